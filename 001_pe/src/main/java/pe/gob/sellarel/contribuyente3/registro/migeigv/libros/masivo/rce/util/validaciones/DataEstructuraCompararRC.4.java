package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;

import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_401;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_402;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_403;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_424;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_425;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_437;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA;

import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones.Comprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

/**
 * Validation routines for the amount fields of a record, checking them against
 * the voucher type, the project identifier, the final number and the payment date.
 */
public class DataEstructuraCompararRC {


	private static Validaciones validaciones = null;

    /**
     * Optional minus, up to 12 integer digits with no leading zero, and an optional 1 or 2
     * decimals. For example "-1234.5" and "0.50" match, but "01", "1.234" and "1234567890123" (13
     * digits) do not.
     */
    private static final Pattern PATER_NEGATIVO = Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");
    /**
     * Same shape as PATER_NEGATIVO but without a sign, so any negative value fails the format
     * check.
     */
    private static final  Pattern PATER_POSITIVO = Pattern.compile("^(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");
    /**
     * Accepts the same strings as PATER_NEGATIVO. It is used where either sign is allowed, so it
     * only checks the format.
     */
    private static final Pattern PATER_MONTO = Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");


    /**
     * Checks in a fixed order: presence, then final number, then format and sign by voucher type.
     * The first failure adds one error and returns, so each call records at most one
     * inconsistency.
     */
    public static void validaValorBIGravada(int fila, int columna, String valor, String tipoCP, String idProyecto, 
    		String nroFinal, String fechaPago, List<DetalleValidaciones> errores, String PERIODO) {

    	if(Utilitario.isNullorEmptyString(valor)) {
    		errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));
    		return;
    	}

    	// A blank final number or "0" lets the check go on. Any other final number is rejected
    	// with 424 before the amount is looked at.
    	if(StringUtils.isNotBlank(nroFinal) && !StringUtils.equalsIgnoreCase("0", nroFinal)) {
    		errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_424.getCodigo(), INCONSIS_424.getDescripcion(), null));
    		return;
    	}

    	// Looks up the catalogue entry by exact code. If the type is not in the catalogue, all
    	// format and sign checks below are skipped.
    	Comprobantes tipoComprobante = validaciones.getComprobantes()
    			.stream()
    			.filter(cp -> cp.getCodigo().equals(tipoCP))
    			.findFirst()
    			.orElse(null);

    	if (tipoComprobante != null) {

    		// && binds tighter than ||, so "25" joins the credit-note group only when idProyecto
    		// starts with "1". StringUtils.startsWith returns false for a null idProyecto.
    		if (StringUtils.isNotBlank(tipoCP) && (Arrays.asList("07","87","97").contains(tipoCP)
    				|| "25".equalsIgnoreCase(tipoCP) && StringUtils.startsWith(idProyecto, "1"))){
    			if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {
    				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
    				return;
    			}
    			// compareTo < 0 means the value is above zero. In this group, positive amounts get
    			// 425 while zero and negatives pass.
    			if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
    				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_425.getCodigo(), INCONSIS_425.getDescripcion(), null));
    				return;
    			}
    		}else if(StringUtils.isNotBlank(tipoCP) && Arrays.asList("14","36").contains(tipoCP)) {
    			if (!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches()) {
    				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
    				return;
    			}
    		} else {
    			if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
    				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
    				return;
    			}
    			// compareTo > 0 means the value is below zero.
    			if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
    				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_425.getCodigo(), INCONSIS_425.getDescripcion(), null));
    				return;
    			}
    		}

    	}
    	
    	
    	// A non-numeric value becomes zero here rather than throwing.
    	BigDecimal mtoValor = (Utilitario.isNumericDecimal(valor)) ? new BigDecimal(valor) : BigDecimal.ZERO;
    	List<String> listCP_DAM = Arrays.asList("50","52","53","54");

    }


    /**
     * Same order as validaValorBIGravada, but the sign of BIGravada is checked before the
     * voucher-type rules.
     */
    public static void validaValorIGVIPMDG(int fila, int columna, String valor, String tipoCP, String idProyecto,String BIGravada, 
    		String nroFinal,String fechaPago, List<DetalleValidaciones> errores, String PERIODO) {

    	if(Utilitario.isNullorEmptyString(valor)) {
    		errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));
    		return;
    	}

    	if(StringUtils.isNotBlank(nroFinal) && !StringUtils.equalsIgnoreCase("0", nroFinal)) {
    		errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_424.getCodigo(), INCONSIS_424.getDescripcion(), null));
    		return;
    	}

    	if (!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches()) {
    		errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
    		return;
    	}

    	// The sign of the taxable base decides the allowed sign of this amount. A zero base falls
    	// into the else branch, so the amount must then be zero or negative.
    	BigDecimal mtoBIGravadoDG = stringToBigDecimal(BIGravada);

    	if (mtoBIGravadoDG.compareTo(BigDecimal.ZERO) > 0) {
    		if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
    			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
				return;
    		} else if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_425.getCodigo(), INCONSIS_425.getDescripcion(), null));
				return;
    		}
    	} else {
    		if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {
    			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
				return;
    		} else if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_425.getCodigo(), INCONSIS_425.getDescripcion(), null));
				return;
    		}
    	}

    	// A value that passed the base-sign check above must still pass the voucher-type rules.
    	// With a positive base and type "07", for example, a positive amount gets 425 here.
    	Comprobantes tipoComprobante = validaciones.getComprobantes()
    			.stream()
    			.filter(cp -> cp.getCodigo().equals(tipoCP))
    			.findFirst()
    			.orElse(null);

    	if (tipoComprobante != null) {

    		if (StringUtils.isNotBlank(tipoCP) && (Arrays.asList("07","87","97").contains(tipoCP)
    				|| "25".equalsIgnoreCase(tipoCP) && StringUtils.startsWith(idProyecto, "1"))){
    			if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {
    				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
    				return;
    			}
    			if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
    				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_425.getCodigo(), INCONSIS_425.getDescripcion(), null));
    				return;
    			}
    		}else if(StringUtils.isNotBlank(tipoCP) && Arrays.asList("14","36").contains(tipoCP)) {
    			if (!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches()) {
    				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
    				return;
    			}
    		} else {
    			if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
    				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
    				return;
    			}
    			if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
    				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_425.getCodigo(), INCONSIS_425.getDescripcion(), null));
    				return;
    			}
    		}
    	}

    	// Non-numeric strings become zero instead of throwing.
    	BigDecimal mtoBiGravada = (Utilitario.isNumericDecimal(BIGravada)) ? new BigDecimal(BIGravada) : BigDecimal.ZERO;
    	BigDecimal mtoValor = (Utilitario.isNumericDecimal(valor)) ? new BigDecimal(valor) : BigDecimal.ZERO;
    	List<String> listCP_DAM = Arrays.asList("50","52","53","54");
    }

    /**
     * Unlike the other two methods, this one checks the sign and length by hand instead of with
     * the patterns.
     */
    public static void validaValorBIGravadaDGNG(int fila, int columna, String valor, String tipoCP, String idProyecto,
    		String nroFinal, String fechaPago, List<DetalleValidaciones> errores, String PERIODO) {

    	if(Utilitario.isNullorEmptyString(valor)) {
    		errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));
    		return;
    	}

    	if(StringUtils.isNotBlank(nroFinal) && !StringUtils.equalsIgnoreCase("0", nroFinal)) {
    		errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_424.getCodigo(), INCONSIS_424.getDescripcion(), null));
    		return;
    	}

    	// Non-numeric text becomes zero, so it takes the zero/positive branch and is then caught
    	// by the length or decimal checks.
    	BigDecimal mtoValor = (Utilitario.isNumericDecimal(valor)) ? new BigDecimal(valor) : BigDecimal.ZERO;
    	List<String> listCP_DAM = Arrays.asList("50","52","53","54");

    	// For customs declarations paid in the same period, the amount must be zero
    	if(listCP_DAM.contains(tipoCP)) {
    		// An invalid or missing payment date skips the same-period rule rather than reporting
    		// an error.
    		boolean fecPagoValido = Utilitario.esFechaValida(fechaPago, "dd/MM/yyyy");
    		if(fecPagoValido) {
    			// With slashes removed, dd/MM/yyyy becomes ddMMyyyy, so the year is characters 4
    			// to 8 and the month is characters 2 to 4.
    			String fechaPagoYYYYMM = fechaPago.replace("/","");
        		YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)), Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));
        		// PERIODO is read as yyyyMM in its first six characters.
        		YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));
        		// Uses numeric comparison, so "0.00" counts as zero and passes.
        		if(fechaPagoYM.equals(periodoYM) && mtoValor.compareTo(BigDecimal.ZERO) != 0) {
        			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_437.getCodigo(), 
    						INCONSIS_437.getDescripcion(),
    						null));
    				return;
        		}
    		}
    	}

    	if (mtoValor.signum() == - 1) {//Negativo
    		List<String> listCP_1 = Arrays.asList("14","25","36","07","87");
    		// The limit is one character more than in the positive branch so the minus sign fits.
    		// For example, "-123456789012.34" is 16 characters.
    		if (valor.length() > 16) {
    			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
    			return;
    		}
    		if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
    			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
    			return;
    		}
    		// Only these voucher types may be negative. Type "25" must also pass the idProyecto
    		// test below.
    		if (!listCP_1.contains(tipoCP)) {
    			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_425.getCodigo(), INCONSIS_425.getDescripcion(), null));
    			return;
    		}
    		if (tipoCP.equals("25")) {
    			// Only the first character of idProyecto is checked, and an empty idProyecto
    			// counts as not starting with "1".
    			boolean condicion1 = idProyecto.isEmpty() ? false : idProyecto.substring(0, 1).equals("1");
    			if (!condicion1) {
    				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_425.getCodigo(), INCONSIS_425.getDescripcion(), null));
    				return;
    			}
    		}
    	}else {// 0 y Positivo
    		List<String> listCP_3 = Arrays.asList("07","87","25");
    		// A positive amount on these types fails here, before the length and decimal checks.
    		// Zero passes through.
    		if (listCP_3.contains(tipoCP) && mtoValor.signum() == 1) {
    			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_425.getCodigo(), INCONSIS_425.getDescripcion(), null));
    			return;
    		}
    		if (valor.length() > 15) {
    			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
    			return;
    		}
    		if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
    			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
    			return;
    		}
    		// Type "46" returns after the format checks, so none of the sign rules below apply to
    		// it.
    		if (tipoCP.equals("46")) {
    			return;
    		}
    		List<String> listCP_2 = Arrays.asList("07","87");
    		if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
    			if (listCP_2.contains(tipoCP)) {
    				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_425.getCodigo(), INCONSIS_425.getDescripcion(), null));
    				return;
    			}
    			if (tipoCP.equals("25")) {
    				// The reverse of the negative branch: a positive type "25" amount is rejected
    				// only when idProyecto starts with "1".
    				boolean condicion1 = idProyecto.isEmpty() ? false : idProyecto.substring(0, 1).equals("1");
    				if (condicion1) {
    					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_425.getCodigo(), INCONSIS_425.getDescripcion(), null));
    					return;
    				}
    			}
    		}
    	}
    }




}
