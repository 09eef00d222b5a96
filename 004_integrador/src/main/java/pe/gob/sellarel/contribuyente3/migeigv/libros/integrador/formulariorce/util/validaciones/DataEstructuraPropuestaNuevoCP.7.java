package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia;

/**
 * Static validators for monetary values of a new CP entry,
 * one per tax concept, which add error details to a list.
 */
public class DataEstructuraPropuestaNuevoCP {

	/**
	 * Validates the mandatory "valor de adquisiciones no gravadas" field. At most one error is
	 * added per call: 401 when empty, 402 for length, 403 for format, and 425 when the sign is not
	 * allowed for tipoCP. The checks run in that order and stop at the first failure. tipoCP must
	 * not be null when the value is numeric and within format, because equals is called on it.
	 */
	public static void validaValorAdqNG(int nroFil, int nroCol,
			String valor, String tipoCP, String idProyecto, List<DetalleValidaciones> listaResultado) {

		// An empty value is the only case that yields 401. Any other content reaches the length
		// and format checks.
		if (Utilitario.isNullorEmptyString(valor)) {
			listaResultado.add(new DetalleValidaciones(nroFil, nroCol,
					ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
		} else {
			/**
			 * El registro de CP debe contar necesariamente con el grupo "Valor 
			 * de adquisiciones no gravadas". 
			 * Un valor negativo solo se admite para 14 - innafectas,
			 * 25 - devolucion del impuesto (con proyecto que empieza en "1"),
			 * 36 - recibos por los servicios publicos
			 * y Nota de credito (07 y 87)
			 */
			List<String> listCP_1 = Arrays.asList("14","25","36","07","87");
			
			// A non-numeric value becomes zero here, so it takes the non-negative branch and is
			// rejected only by the 12.2 format check, never by the sign rules.
			BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)?
					new BigDecimal(valor):BigDecimal.ZERO;
			if ( mtoValor.signum() == -1) {

				// The limit is 16 here and 15 in the non-negative branch because the minus sign
				// takes one extra character. For example, "-123456789012.34" has 16 characters.
				if (valor.length() > 16) {
					listaResultado.add(new DetalleValidaciones(nroFil, nroCol, 							
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				} else { // se valida formato 12.2

					// The last argument is 2 here and 3 for non-negative values. The sign changes
					// the expected layout of the string, so keep this argument paired with the
					// length limit above.
					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						listaResultado.add(new DetalleValidaciones(nroFil,
								nroCol, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
										CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					} else{
						/*
						 * Valida Valor de la Adquisicion no Gravadas negativo
						 */
						if (!listCP_1.contains(tipoCP)){
							listaResultado.add(new DetalleValidaciones(nroFil,
									nroCol, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_425.getCodigo(), 
									CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						} else{
							if (tipoCP.equals("25")) {
								// For type 25 a negative value is only accepted when idProyecto
								// starts with "1". A null or empty idProyecto counts as not
								// starting with "1", which keeps substring(0, 1) from running on
								// an empty string.
								boolean condicion1 = Util.isNullorEmptyString(idProyecto) ? false :
													idProyecto.substring(0, 1).equals("1"); 
								if (!condicion1) {
									listaResultado.add(new DetalleValidaciones(nroFil,
											nroCol, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
											CatalogoInconsistencia.INCONSIS_425.getCodigo(), 
											CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
								}
							}
						}
					}
				}
			} else { //Valor es mayor o igual a CERO 0.0 a +
				// Valida longitud 15 
				if (valor.length() > 15) {
					// For a non-negative value, 15 characters fit the 12.2 shape; for example
					// "123456789012.34" has 15.
					listaResultado.add(new DetalleValidaciones(nroFil, nroCol, 							
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				}else {
					// se valida formato 12.2
					if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
						listaResultado.add(new DetalleValidaciones(nroFil,
								nroCol, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), 
								CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					} else {
						/*
						 * Valor positivo no admitido para Nota de credito (07 y 87)
						 * ni para 25 con proyecto que empieza en "1"
						 */
						if (mtoValor.compareTo(BigDecimal.ZERO)>0){
							// Credit notes 07 and 87 may be zero or negative but never positive. A
							// zero amount passes because this check only runs when the value is
							// greater than zero.
							List<String> listCP_3 = Arrays.asList("07","87");
							if ( listCP_3.contains(tipoCP) ){
								listaResultado.add(new DetalleValidaciones(nroFil,
										nroCol, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
										CatalogoInconsistencia.INCONSIS_425.getCodigo(), 
										CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
							} else{
								// This mirrors the negative branch. For type 25, an idProyecto
								// starting with "1" allows only negative or zero values, and any
								// other idProyecto allows only zero or positive values.
								if (tipoCP.equals("25")) {
									boolean condicion1 = Util.isNullorEmptyString(idProyecto) ? false :
														idProyecto.substring(0, 1).equals("1"); 
									if (condicion1) {
										listaResultado.add(new DetalleValidaciones(nroFil,
												nroCol, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_425.getCodigo(), 
												CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Same rules as validaValorAdqNG, except that an empty value is allowed and adds nothing.
	 * Types 14 and 36 are not in the negative list here, so a negative ISC is rejected for them
	 * with 425.
	 */
	public static void validaValorISC(int nroFil, int nroCol,
			String valor, String tipoCP, String idProyecto, List<DetalleValidaciones> listaResultado) {
		if (Utilitario.isNullorEmptyString(valor)) {
			/*
			 *  no informado
			 */
			return;
		} else {
			/**
			 * Valor del Impuesto Selectivo al Consumo.
			 * Un valor negativo solo se admite para 25 - devolucion del impuesto
			 * (con proyecto que empieza en "1") y Nota de credito (07 y 87)
			 */
			List<String> listCP_1 = Arrays.asList("25","07","87");
			
			BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)?
					new BigDecimal(valor):BigDecimal.ZERO;
			// Negative ISC is only checked for types 25, 07 and 87, and for type 25 the idProyecto
			// condition also applies.
			if ( mtoValor.signum() == -1) {

				if (valor.length() > 16) {
					listaResultado.add(new DetalleValidaciones(nroFil, nroCol, 							
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				} else { // se valida formato 12.2

					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						listaResultado.add(new DetalleValidaciones(nroFil,
								nroCol, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
										CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					} else{
						/*
						 * Valida Valor del Impuesto Selectivo al Consumo
						 */
						if (!listCP_1.contains(tipoCP)){
							listaResultado.add(new DetalleValidaciones(nroFil,
									nroCol, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_425.getCodigo(), 
									CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						} else{
							if (tipoCP.equals("25")) {
								boolean condicion1 = Util.isNullorEmptyString(idProyecto) ? false :
													idProyecto.substring(0, 1).equals("1"); 
								if (!condicion1) {
									listaResultado.add(new DetalleValidaciones(nroFil,
											nroCol, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
											CatalogoInconsistencia.INCONSIS_425.getCodigo(), 
											CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
								}
							}
						}
					}
				}
			} else { //Valor es mayor o igual a CERO 0.0 a +
				// Valida longitud 15 
				if (valor.length() > 15) {
					listaResultado.add(new DetalleValidaciones(nroFil, nroCol, 							
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				}else {
					// se valida formato 12.2
					if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
						listaResultado.add(new DetalleValidaciones(nroFil,
								nroCol, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), 
								CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					} else {
						/*
						 * Valor positivo no admitido para Nota de credito (07 y 87)
						 * ni para 25 con proyecto que empieza en "1"
						 */
						if (mtoValor.compareTo(BigDecimal.ZERO)>0){
							List<String> listCP_3 = Arrays.asList("07","87");
							if ( listCP_3.contains(tipoCP) ){
								listaResultado.add(new DetalleValidaciones(nroFil,
										nroCol, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
										CatalogoInconsistencia.INCONSIS_425.getCodigo(), 
										CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
							} else{
								if (tipoCP.equals("25")) {
									boolean condicion1 = Util.isNullorEmptyString(idProyecto) ? false :
														idProyecto.substring(0, 1).equals("1"); 
									if (condicion1) {
										listaResultado.add(new DetalleValidaciones(nroFil,
												nroCol, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_425.getCodigo(), 
												CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * ICBPER is mandatory only for the types in listCP_2. For other types an empty value adds
	 * nothing. Type 25 has no special handling here, so idProyecto is not taken.
	 */
	public static void validaValorICBPER(int nroFil, int nroCol,
			String valor, String tipoCP, List<DetalleValidaciones> listaResultado) {

		List<String> listCP_2 = Arrays.asList("01","03","07","08","12","87","88");
		
		if (Utilitario.isNullorEmptyString(valor)) {
			/*
			 *  no informado: obligatorio para los tipos de listCP_2
			 */
			boolean condicion2 = listCP_2.contains(tipoCP);
			if ( condicion2 ){
				// This repeats the outer empty check and is always true at this point.
				if (Utilitario.isNullorEmptyString(valor)){
					listaResultado.add(new DetalleValidaciones(nroFil, nroCol,
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_401.getCodigo(),
							CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
				}
			}
			// Returns whether or not 401 was added, so an empty value is never checked for length
			// or format.
			return;
		} else {
			/**
			 * ICBPER: un valor negativo solo se admite para 14 - innafectas,
			 * 36 - recibos por los servicios publicos y Nota de credito (07 y 87)
			 */
			List<String> listCP_1 = Arrays.asList("14","36","07","87");
			
			BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)?
					new BigDecimal(valor):BigDecimal.ZERO;
			if ( mtoValor.signum() == -1) {

				if (valor.length() > 16) {
					listaResultado.add(new DetalleValidaciones(nroFil, nroCol, 							
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				} else { // se valida formato 12.2

					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						listaResultado.add(new DetalleValidaciones(nroFil,
								nroCol, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
										CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					} else{
						// With no type-25 rule, this list alone decides the sign. A positive value
						// is accepted for every type except 07 and 87.
						if (!listCP_1.contains(tipoCP)){
							listaResultado.add(new DetalleValidaciones(nroFil,
									nroCol, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_425.getCodigo(), 
									CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						}
					}
				}
			} else { //Valor es mayor o igual a CERO 0.0 a +
				// Valida longitud 15 
				if (valor.length() > 15) {
					listaResultado.add(new DetalleValidaciones(nroFil, nroCol, 							
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				}else {
					// se valida formato 12.2
					if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
						listaResultado.add(new DetalleValidaciones(nroFil,
								nroCol, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), 
								CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					} else {
						/*
						 * Valor positivo no admitido para Nota de credito (07 y 87)
						 */
						if (mtoValor.compareTo(BigDecimal.ZERO)>0){
							List<String> listCP_3 = Arrays.asList("07","87");
							if ( listCP_3.contains(tipoCP) ){
								listaResultado.add(new DetalleValidaciones(nroFil,
										nroCol, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
										CatalogoInconsistencia.INCONSIS_425.getCodigo(), 
										CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Same rules as validaValorAdqNG, including the type-25 idProyecto condition, except that an
	 * empty value is optional and adds nothing.
	 */
	public static void validaValorOtrosTrib(int nroFil, int nroCol,
			String valor,  String tipoCP, String idProyecto, List<DetalleValidaciones> listaResultado) {
		if (Utilitario.isNullorEmptyString(valor)) {
			/*
			 *  no informado
			 */
			return;
		} else {
			/**
			 * Otros tributos: un valor negativo solo se admite para 14 - innafectas,
			 * 25 - devolucion del impuesto (con proyecto que empieza en "1"),
			 * 36 - recibos por los servicios publicos
			 * y Nota de credito (07 y 87)
			 */
			List<String> listCP_1 = Arrays.asList("14","25","36","07","87");
			
			BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)?
					new BigDecimal(valor):BigDecimal.ZERO;
			if ( mtoValor.signum() == -1) {

				if (valor.length() > 16) {
					listaResultado.add(new DetalleValidaciones(nroFil, nroCol, 							
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				} else { // se valida formato 12.2

					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						listaResultado.add(new DetalleValidaciones(nroFil,
								nroCol, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
										CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					} else{
						if (!listCP_1.contains(tipoCP)){
							listaResultado.add(new DetalleValidaciones(nroFil,
									nroCol, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_425.getCodigo(), 
									CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						} else{
							if (tipoCP.equals("25")) {
								boolean condicion1 = Util.isNullorEmptyString(idProyecto) ? false :
													idProyecto.substring(0, 1).equals("1"); 
								if (!condicion1) {
									listaResultado.add(new DetalleValidaciones(nroFil,
											nroCol, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
											CatalogoInconsistencia.INCONSIS_425.getCodigo(), 
											CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
								}
							}
						}
					}
				}
			} else { //Valor es mayor o igual a CERO 0.0 a +
				// Valida longitud 15 
				if (valor.length() > 15) {
					listaResultado.add(new DetalleValidaciones(nroFil, nroCol, 							
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				}else {
					// se valida formato 12.2
					if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
						listaResultado.add(new DetalleValidaciones(nroFil,
								nroCol, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), 
								CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					} else {
						/*
						 * Valor positivo no admitido para Nota de credito (07 y 87)
						 * ni para 25 con proyecto que empieza en "1"
						 */
						if (mtoValor.compareTo(BigDecimal.ZERO)>0){
							List<String> listCP_3 = Arrays.asList("07","87");
							if ( listCP_3.contains(tipoCP) ){
								listaResultado.add(new DetalleValidaciones(nroFil,
										nroCol, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
										CatalogoInconsistencia.INCONSIS_425.getCodigo(), 
										CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
							} else{
								if (tipoCP.equals("25")) {
									boolean condicion1 = Util.isNullorEmptyString(idProyecto) ? false :
														idProyecto.substring(0, 1).equals("1"); 
									if (condicion1) {
										listaResultado.add(new DetalleValidaciones(nroFil,
												nroCol, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_425.getCodigo(), 
												CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
									}
								}
							}
						}
					}
				}
			}
		}
	}

}
