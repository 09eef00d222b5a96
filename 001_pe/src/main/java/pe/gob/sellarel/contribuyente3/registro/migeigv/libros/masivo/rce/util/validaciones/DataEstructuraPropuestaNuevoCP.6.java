package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;

import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario.isNullorEmptyString;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario.isNumericDecimal;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario.validarDecimales;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

/**
 * Validation routines for amount fields (IGV, IPM, DNG, ISC and NG adquisitions) of a voucher proposal.
 */
public class DataEstructuraPropuestaNuevoCP {
	private static Validaciones validaciones=null;
	/**
	 * The three patterns accept at most 12 integer digits with no leading zero except a lone "0",
	 * and one or two decimals. For example "-12.5" and "999999999999.99" match, while "012", "1."
	 * and "1.234" do not. PATER_NEGATIVO and PATER_MONTO allow a leading minus; PATER_POSITIVO
	 * does not.
	 */
	private static final Pattern PATER_NEGATIVO = Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");// mayor número 999999999999.99
	private static final Pattern PATER_POSITIVO = Pattern.compile("^(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");// mayor número 999999999999.99
	private static final Pattern PATER_MONTO = Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");// mayor número 999999999999.99

	/**
	 * Appends at most one inconsistency to errores and returns at the first failed rule, so the
	 * order of the checks decides which code is reported.
	 */
	public static void validaValorIGVIPMDNG(int fila, int columna, String valor,String tipoCP, String idProyecto, 
	String BIGravadaDNG,
	String nroFinal, String fecVen,
	String periodo,
	List<ValidacionErrores.DetalleValidaciones> errores) {
		if (isNullorEmptyString(valor)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		} else if (StringUtils.isNotBlank(nroFinal) && !StringUtils.equalsIgnoreCase("0", nroFinal)) {//if para INCONSIS_424
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_424.getCodigo(),
					CatalogoInconsistencia.INCONSIS_424.getDescripcion(), null));
			return;
		} else if(!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches()) {//if para INCONSIS_403
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;	
		}else {
			BigDecimal mtoBIGravadoDG = stringToBigDecimal(BIGravadaDNG);
			// The sign of BIGravadaDNG fixes the allowed sign of the value. A positive base needs
			// the value to be zero or more. A zero or negative base needs the value to be zero or
			// less.
			if(mtoBIGravadoDG.compareTo(BigDecimal.ZERO)>0){//if para INCONSIS_425
				if(!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
					errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}else if(BigDecimal.ZERO.compareTo(stringToBigDecimal(valor))>0) {
					errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_425.getCodigo(),
							CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					}
			}else{
				if(!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {//if para INCONSIS_403
					errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;	
				}else if(BigDecimal.ZERO.compareTo(stringToBigDecimal(valor))<0) {//if para regla INCONSIS_425
					errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_425.getCodigo(),
							CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
					return;
				}
			}
			
			// An unknown tipoCP skips every voucher-type rule below, so only the base-sign rule
			// applies.
			Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
			if(tipoComprobante!=null){
				// Types 07, 87, 97, and 25 with an idProyecto starting with "1", require a value
				// of zero or less. Combined with a positive base, which already required zero or
				// more, only a zero value such as "0" or "0.00" gets through.
				if(StringUtils.isNotBlank(tipoCP) &&
						 (Arrays.asList("07", "87", "97").contains(tipoCP)
						|| ("25".equalsIgnoreCase(tipoCP) && StringUtils.startsWith(idProyecto,"1")))) {
					 	if(!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {//if para INCONSIS_403
							errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_403.getCodigo(),
									CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
							return;	
						}else if(BigDecimal.ZERO.compareTo(stringToBigDecimal(valor))<0) {//if para regla INCONSIS_425
							errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_425.getCodigo(),
									CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
							return;
						}
			    }else if (StringUtils.isNotBlank(tipoCP) &&
						(Arrays.asList("14", "36").contains(tipoCP))){
					if(!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches()) {
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_403.getCodigo(),
								CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
						return;		
					}
				}else{//Cualquier otro CP
					if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {//if para INCONSIS_403
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_403.getCodigo(),
								CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
						return;	
					}else if(BigDecimal.ZERO.compareTo(stringToBigDecimal(valor))>0) {//if para INCONSIS_425
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					}										
				}
			}		
			BigDecimal mtoBiGravadaDNG =  Utilitario.isNumericDecimal(BIGravadaDNG)?new BigDecimal(BIGravadaDNG):BigDecimal.ZERO;
			BigDecimal mtoValor = isNumericDecimal(valor)?new BigDecimal(valor):BigDecimal.ZERO;

		}
	}

	/**
	 * Validates the adquisitions NG amount and adds at most one inconsistency, stopping at the
	 * first failed rule.
	 */
	public static void validaValorAdqNG(int fila, int columna, String valor, String tipoCP, String idProyecto, 
			List<ValidacionErrores.DetalleValidaciones> errores) {
		
		if (isNullorEmptyString(valor)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}
		
		List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");
		// A non-numeric value becomes zero. It is then checked on the non-negative path, where the
		// length and decimal checks report it.
		BigDecimal mtoValor = isNumericDecimal(valor)?new BigDecimal(valor):BigDecimal.ZERO;

		if(mtoValor.signum()==-1){
			// 16 characters is the sign, 12 digits, the point and 2 decimals, as in
			// "-999999999999.99". The non-negative limit is 15 because there is no sign.
			if (valor.length() > 16) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			}
			else if (!validarDecimales(12, 2, valor, 2)) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}

			else if (!listCP_1.contains(tipoCP)) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_425.getCodigo(),
						CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
				return;
			}else {
				// validaciones Condición2_(25)
				if (tipoCP.equals("25")) {
					// substring(0, 1) cannot fail here because an empty or null idProyecto
					// short-circuits to false first.
					boolean condicion1 = (isNullorEmptyString(idProyecto)) ? false : idProyecto.substring(0, 1).equals("1");
					// Type 25 may be negative only when idProyecto starts with "1".
					if (!condicion1) {
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					}
				}
			}

		}else{
			if (valor.length() > 15) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			}
			else if (!validarDecimales(12, 2, valor, 3)) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}else {
				// validaciones Condición Montos Positivos
				if(mtoValor.compareTo(BigDecimal.ZERO)>0){

					List<String> listCP_3 = Arrays.asList("07", "87");
					// validaciones Condicion_3
					if (listCP_3.contains(tipoCP)) {
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					}
					else if (tipoCP.equals("25")) {
						boolean condicion1 = (isNullorEmptyString(idProyecto)) ? false : idProyecto.substring(0, 1).equals("1");
						// This mirrors the negative rule: type 25 with idProyecto starting with
						// "1" may not be positive.
						if (condicion1) {
							errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_425.getCodigo(),
									CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
							return;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Same rule set as validaValorAdqNG. The difference is that negative ISC amounts are allowed
	 * only for 25, 07 and 87, not for 14 or 36.
	 */
	public static void validaValorISC(int fila, int columna, String valor, String tipoCP, String idProyecto, 
			List<ValidacionErrores.DetalleValidaciones> errores) {

		if (isNullorEmptyString(valor)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}
		
		List<String> listCP_1 = Arrays.asList("25", "07", "87");
		BigDecimal mtoValor = isNumericDecimal(valor)?new BigDecimal(valor):BigDecimal.ZERO;

		if(mtoValor.signum()==-1){
			// The limit is 16 for a negative value because the minus sign takes one character, as
			// in "-999999999999.99".
			if (valor.length() > 16) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			}
			else if (!validarDecimales(12, 2, valor, 2)) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}

			else if (!listCP_1.contains(tipoCP)) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_425.getCodigo(),
						CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
				return;
			}
			else {

				// validaciones Condición2_(25)
				if (tipoCP.equals("25")) {
					// The empty check comes first, so substring(0, 1) always has a character to
					// read.
					boolean condicion1 = (isNullorEmptyString(idProyecto)) ? false : idProyecto.substring(0, 1).equals("1");
					if (!condicion1) {
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					}
				}
			}

		}else{
			// The limit is 15 characters, which is 12 digits, the point and 2 decimals.
			if (valor.length() > 15) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			}
			else if (!validarDecimales(12, 2, valor, 3)) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}else {
				// validaciones Condición Montos Positivos
				if(mtoValor.compareTo(BigDecimal.ZERO)>0){
					List<String> listCP_3 = Arrays.asList("07", "87");
					// validaciones Condicion_3
					if (listCP_3.contains(tipoCP)) {
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					}
					else if (tipoCP.equals("25")) {
						boolean condicion1 = (isNullorEmptyString(idProyecto)) ? false : idProyecto.substring(0, 1).equals("1");
						// Type 25 with idProyecto starting with "1" must not be positive; the
						// negative path requires exactly this prefix.
						if (condicion1) {
							errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_425.getCodigo(),
									CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
							return;
						}
					}
				
				}
			}
		}
	}
}
