package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ConstantesFormulario.LIST_COD_TIPO_DOC;

import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones.Comprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones.DocumentoIdentidad;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Each method checks one flat-file cell. It adds at most one DetalleValidaciones to errores and
 * returns its message, or an empty string when the cell passes.
 */
public class ValidacionDataArchivoPlano  {

	/**
	 * Must be loaded before any method here runs; every method reads the receipt and identity
	 * catalogues from this field.
	 */
	public static Validaciones validaciones = null;

	// Inicio validacion Tipo documento identidad
	/**
	 * Metodo para validar el tipo de documento de identidad
	 * 
	 * @param fila-Nro  registro en la hoja
	 * @param columna   -Columna
	 * @param tipoDocId - Tipo de documento de identidad
	 * @param tipoCP    -Tipo de comprobante de pago
	 * @param tipoCPMod -tipo de comprobante de pago a modificar
	 * @param errores   - Lista de errores a reportar
	 * @return retorna código de error
	 */
	public static String validaTipoDocIdentidad(int fila, int columna, String tipoDocId, String tipoCP, String tipoCPMod,
			String valFacExpoStr, String valTotalCPStr, String perioDoc, boolean isIncluido,
			List<DetalleValidaciones> errores) {

		// Obtener el objeto de tipo comprobante de pago, segun el tipo de comprobante de
		// pago
		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);

		// For rows marked as included, only receipt types in LISTA_PARA_INCLUIDO are validated.
		// Any other type is treated like an unknown type and passes with an empty result.
		if (isIncluido)
			objCP = LISTA_PARA_INCLUIDO.contains(tipoCP) ? objCP : null;

		// Tipos de documentos que el dato del tipo y numero de documento de identidad
		// del cliente sea OPCIONAL
		List<String> tipoCP_1 = Arrays.asList("00", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "18",
				"19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "64", "87", "88");
		List<String> tipoCP_2 = Arrays.asList("07", "08", "87", "88");
		List<String> tipoCPMod_1 = Arrays.asList("03", "12", "13", "14", "36");

		// Validar si el valor de la exportacion es mayor a CERO
		boolean isValFacExpoDecimal = Utilitario.validarDecimales(12, 2, valFacExpoStr, 1);
		// A value that is not a valid decimal with 12 integer and 2 decimal digits counts as zero.
		// It can then never make the identity type optional through the export value.
		BigDecimal valFactExpo = isValFacExpoDecimal ? new BigDecimal(valFacExpoStr) : BigDecimal.ZERO;
		// A result of 1 from compareTo means strictly greater than zero; an export value of
		// exactly 0.00 does not relax the rule.
		boolean isValFacExpoMayorCero = valFactExpo.compareTo(BigDecimal.ZERO) == 1 ? true : false;

		List<String> tipoCP_3 = Arrays.asList("03", "12");

		// Validar si el valor total del CP es menor a S/700.00
		boolean isValTotalCPDecimal = Utilitario.validarDecimales(12, 2, valTotalCPStr, 1);
		BigDecimal valTotalCP = isValTotalCPDecimal ? new BigDecimal(valTotalCPStr) : BigDecimal.ZERO;
		// An unparseable total also counts as zero and therefore counts as under 700.00. For types
		// 03 and 12 that makes the identity type optional.
		boolean isValTotalCPMenor = valTotalCP.compareTo(new BigDecimal("700.00")) == -1 ? true : false;

		// perioDoc must not be null, because trim is called on it. Any non-blank value makes the
		// identity type optional, whatever the receipt type.
		boolean isNroFinalNoEmpty = !perioDoc.trim().isEmpty();

		// An unknown receipt type yields no errors; this method then returns an empty string.
		if (objCP != null) {
			// Es opcional si cumple alguna de las condiciones de abajo
			boolean isTipoDocOpcional = tipoCP_1.contains(tipoCP) || (tipoCP_2.contains(tipoCP) && tipoCPMod_1.contains(tipoCPMod)) ||
					isValFacExpoMayorCero || ((isValTotalCPMenor && tipoCP_3.contains(tipoCP)) || isNroFinalNoEmpty);

			// Configurar valores
			String MSJ_NO_OBLIGATORIO = "";
			String MSJ_VAL_OBLIGATORIO = "Campo obligatorio vacío";
			String MSJ_INC_LONGITUD = "Longitud incorrecta";
			String MSJ_FORMATO = "Formato incorrecto";
			int LONGITUD = 1;
			int NO_CUMPLE_TIPO_DOC = 201;
			int NO_CUMPLE_LONGITUD = 202;
			int NO_CUMPLE_TIPO_DATO = 203;

			// Si el dato es opcional
			if (isTipoDocOpcional) {
				// When the field is optional, an empty value is accepted. A value that is present
				// must still be one character long and appear in LIST_COD_TIPO_DOC.
				if (Utilitario.isNullorEmptyString(tipoDocId)) {
					return MSJ_NO_OBLIGATORIO;
				} else if (tipoDocId.length() != LONGITUD) {
					errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
							COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_LONGITUD),
							MSJ_INC_LONGITUD, null));
					return MSJ_INC_LONGITUD;
				} else if (!LIST_COD_TIPO_DOC.contains(tipoDocId)) {
					// En caso de que no contenga ninguno de los codigos de los documentos
					// de identidad
					errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
							COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_TIPO_DATO), MSJ_FORMATO,
							null));
					return MSJ_FORMATO;
				}
			} else {
				// Si el dato es obligatorio
				if (Utilitario.isNullorEmptyString(tipoDocId)) {
					errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
							COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_TIPO_DOC),
							MSJ_VAL_OBLIGATORIO, null));
					return MSJ_VAL_OBLIGATORIO;
				} else if (tipoDocId.length() != LONGITUD) {
					errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
							COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_LONGITUD),
							MSJ_INC_LONGITUD, null));
					return MSJ_INC_LONGITUD;
				} else if (!LIST_COD_TIPO_DOC.contains(tipoDocId)) {
					// En caso de que no contenga ninguno de los codigos de los documentos
					// de identidad
					errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
							COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_TIPO_DATO), MSJ_FORMATO,
							null));
					return MSJ_FORMATO;
				}
			}
		}

		return "";
	}

	// Fin validacion Tipo documento identidad

	// Inicio validacion Numero documento identidad
	/**
	 * Metodo para validar el numero de documento de identidad de acuerdo al tipo de
	 * documento de identidad seleccionado
	 * 
	 * @param fila        -Nro registro en la hoja
	 * @param columna     - Columna
	 * @param numDocId    - Numero de documento de identidad
	 * @param tipoDocId   - Tipo de Documento de identidad
	 * @param tipoCP      - Tipo de comprobante de pago
	 * @param isIncluido
	 * @param errores     - Lista de errores a reportar
	 * @return Cadena de numero documento de identidad
	 */
	public static String validaNumDocIdentidad(int fila, int columna, String numDocId, String tipoDocId, String tipoCP,
			boolean isIncluido, List<DetalleValidaciones> errores) {

		// Obtener el objeto de tipo comprobante de pago, segun el tipo de comprobante de
		// pago
		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);

		if (isIncluido)
			objCP = LISTA_PARA_INCLUIDO.contains(tipoCP) ? objCP : null;

		if (objCP != null) {
			// Configurar valores
			String MSJ_VAL_OBLIGATORIO = "Campo obligatorio vacío";
			String MSJ_INC_LONGITUD = "Longitud incorrecta";
			String MSJ_INC_ALFA_NUM = "Formato incorrecto";
			int NO_CUMPLE_OBLIGATORIO = 201;
			int NO_CUMPLE_LONGITUD = 202;
			int NO_CUMPLE_ALFA_NUM = 203;

			// Despite the name, this tests the identity document type, not the number. Without a
			// type, any number given is rejected with the length error code 202.
			boolean isNumDocVacio = Utilitario.isNullorEmptyString(tipoDocId);

			if (isNumDocVacio) {
				if (!Utilitario.isNullorEmptyString(numDocId)) {
					errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
							COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_LONGITUD), MSJ_INC_LONGITUD,
							null));
					return MSJ_INC_LONGITUD;
				}
			} else {
				DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream()
						.filter(cp -> cp.getCodigo().equals(tipoDocId)).findFirst().orElse(null);

				// Se seleciono en el combo el valor correcto
				if (docIdentiObj != null) {
					if (Utilitario.isNullorEmptyString(numDocId)) {
						errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
								COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_OBLIGATORIO),
								MSJ_VAL_OBLIGATORIO, null));
						return MSJ_VAL_OBLIGATORIO;
					}
					
					// With exactitud the number must have exactly the catalogue length; otherwise
					// the catalogue length is only an upper limit.
					if (docIdentiObj.isExactitud()) {
						if (numDocId.length() != docIdentiObj.getLongitud()) {
							errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
									COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_LONGITUD),
									MSJ_INC_LONGITUD, null));
							return MSJ_INC_LONGITUD;
						}
					} else {
						if (numDocId.length() > docIdentiObj.getLongitud()) {
							errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
									COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_LONGITUD),
									MSJ_INC_LONGITUD, null));
							return MSJ_INC_LONGITUD;
						}
					}

					// The length is checked before the character set, so a number that is too long
					// and non-numeric reports only the length error.
					if (docIdentiObj.isNumerico()) {
						if (!numDocId.matches("^[0-9]*$")) {
							errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
									COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_ALFA_NUM),
									MSJ_INC_ALFA_NUM, null));
							return MSJ_INC_ALFA_NUM;
						}
					} else {
						if (!numDocId.matches("^[a-zA-Z0-9]*$")) {
							errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
									COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_ALFA_NUM),
									MSJ_INC_ALFA_NUM, null));
							return MSJ_INC_ALFA_NUM;
						}
					}

					// Type 6 gets an extra check through esDocumentoValido after the digits-only
					// check. A failure uses the same code 203 and message as a format error.
					if (tipoDocId.equals("6")) {
						if (!Utilitario.esDocumentoValido(numDocId)) {
							errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
									COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_ALFA_NUM),
									MSJ_INC_ALFA_NUM, null));
							return MSJ_INC_ALFA_NUM;
						}
					}

				}
			}
		}

		return "";
	}
	// Fin validacion Numero documento identidad

	// Inicio validacion Apellidos, nombres, denominacion o razon social
	/**
	 * Metodo para validar el Apellidos, nombres, denominacion o razon social
	 * 
	 * @param fila              -Nro registro en la hoja
	 * @param columna           - Columna
	 * @param razonSocialCli    - Razon social del cliente
	 * @param tipoDocIdentidad- Tipo de Documento de identidad
	 * @param tipoCP            - Tipo de comprobante de pago
	 * @param isIncluido
	 * @param errores           - Lista de errores a reportar
	 * @return Cadena de razon soscial cliente
	 */
	public static String validaRazonSocialCliente(int fila, int columna, String razonSocialCli, String tipoDocIdentidad,
			String tipoCP, boolean isIncluido, List<DetalleValidaciones> errores) {

		// Obtener el objeto de tipo comprobante de pago, segun el tipo de comprobante de
		// pago
		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);

		if (isIncluido)
			objCP = LISTA_PARA_INCLUIDO.contains(tipoCP) ? objCP : null;

		if (objCP != null) {
			// Configurar valores
			String MSJ_VAL_OBLIGATORIO = "Campo obligatorio vacío";
			String MSJ_INC_LONGITUD = "Longitud incorrecta";
			int NO_CUMPLE_OBLIGATORIO = 201;
			int NO_CUMPLE_LONGITUD = 202;

			// The test is on the identity type, as in validaNumDocIdentidad. A name given without
			// a type is rejected; a type from the catalogue makes the name mandatory, up to 1500
			// characters.
			boolean isRazonSocialVacio = Utilitario.isNullorEmptyString(tipoDocIdentidad);

			if (isRazonSocialVacio) {
				if (!Utilitario.isNullorEmptyString(razonSocialCli)) {
					errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
							COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_LONGITUD), MSJ_INC_LONGITUD,
							null));
					return MSJ_INC_LONGITUD;
				}
			} else {
				DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream()
						.filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);

				if (docIdentiObj != null) { // Se selecciono en el combo el valor correcto
					if (Utilitario.isNullorEmptyString(razonSocialCli)) {
						errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
								COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_OBLIGATORIO),
								MSJ_VAL_OBLIGATORIO, null));
						return MSJ_VAL_OBLIGATORIO;
					} else if (razonSocialCli.length() > 1500) {
						errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
								COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_LONGITUD),
								MSJ_INC_LONGITUD, null));
						return MSJ_INC_LONGITUD;
					}

				}
			}
		}

		return "";
	}

	// Fin validacion Apellidos, nombres, denominacion o razon social

	// Inicio validacion Valor facturado de la exportacion
	/**
	 * Metodo para validación del valor {@code Valor facturado de la exportación}, del formulario NOMIGEIGV registrado en el archivo plano.
	 * de acuerdo al tipo de comprobante de pago
	 * 
	 * @param fila     -Nro registro en la hoja
	 * @param columna  - Columna
	 * @param valor    - Valor facturado de la exportacion
	 * @param tipoCP   - Tipo de comprobante de pago
	 * 
	 * @return Cadena de valor facturado de la exportación
	 */
	public static String validaValorFacturadoExportacion(int fila, int columna, String valor, String tipoCP,
			List<DetalleValidaciones> errores) {

		// Obtener el objeto de tipo comprobante de pago, segun el tipo de comprobante de
		// pago
		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);

		if (objCP != null) {
			// Configurar valores
			String MSJ_INC_LONGITUD = "Longitud incorrecta";
			int NO_CUMPLE_LONGITUD = 202;

			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			// Tipos de comprobantes de pagos cuyo valor debe ser negativo
			List<String> listCP = Arrays.asList("07", "87");

			String cod;
			if (!isVacio) {
				if (listCP.contains(tipoCP)) {
					// For types 07 and 87 the value is expected to be negative, so the limit
					// already includes the sign: 15 characters plus the minus gives 16.
					if (valor.length() > 16) {
						errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
								COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_LONGITUD), MSJ_INC_LONGITUD,
								null));
						return MSJ_INC_LONGITUD;
					}

					// validarFormatoMonto adds its own error entry when the format is wrong. Its
					// non-empty result is returned unchanged, so no second error is added for the
					// same cell.
					cod = validarFormatoMonto(fila, columna, valor, errores);

					if ("".equals(cod)) {
						// Mode 2 of validarDecimales stands for the negative-amount check for
						// these types. A zero value is still accepted and returns an empty result
						// with no error.
						if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
							if (Utilitario.isZeroDecimal(valor))
								return "";
							else {
								errores.add(new DetalleValidaciones(fila, columna,
										COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(221),
										"Documento anotado debe ser negativo", null));
								return "Documento anotado debe ser negativo";
							}
						}
					} else
						return cod;
				} else {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					// Twelve integer digits, a decimal point and two decimals give 15 characters,
					// for example 123456789012.34. A leading minus sign allows 16. substring
					// cannot fail here because empty values were skipped above.
					if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
						errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
								COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_LONGITUD), MSJ_INC_LONGITUD,
								null));
						return MSJ_INC_LONGITUD;
					}

					cod = validarFormatoMonto(fila, columna, valor, errores);

					if ("".equals(cod)) {
						// Mode 3 stands for the non-negative check used for every other receipt
						// type; a failure is reported with code 220.
						if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
							errores.add(
									new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
											String.valueOf(220), "Documento anotado debe ser positivo", null));
							return "Documento anotado debe ser positivo";
						}
					} else
						return cod;
				}
			}
		}

		return "";
	}

	// Fin validacion Valor facturado de la exportacion

	/**
	   * Metodo para validación del valor {@code Valor de BI Gravado},
	   * del formulario NOMIGEIGV registrado en el archivo plano
	   * 
	   * @param fila - Nro registro en la hoja
	   * @param columna - Columna
	   * @param valor - Valor de BI Gravado
	   * @param tipoCP - Tipo de comprobante de pago
	   * @param fechaEmisionMod - Lista de fecha Emisión del documento a modificar asociado al comprobante
	   * @return Cadena de valor de BI Gravado
	   */
	  public static String validaValorBIGravada(int fila, int columna, String valor, String tipoCP, List<String> fechaEmisionMod,
	      List<DetalleValidaciones> errores) {
	    // Obtener el objeto de tipo comprobante de pago, segun el tipo de comprobante de pago
	    Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst()
	        .orElse(null);

	    if (objCP != null) {
	      // Configurar valores
	      String MSJ_INC_LONGITUD = "Longitud incorrecta";
	      int NO_CUMPLE_LONGITUD = 202;

	      boolean isVacio = Utilitario.isNullorEmptyString(valor);
	      // Tipos de comprobantes de pagos cuyo valor debe ser negativo
	      List<String> listCP = Arrays.asList("07", "87");
	      
	      String cod;
	      if (!isVacio) {
	        if (listCP.contains(tipoCP)) {
	          if (valor.length() > 16) {
	            errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
	                COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_LONGITUD), MSJ_INC_LONGITUD, null));
	            return MSJ_INC_LONGITUD;
	          }
	          
	          cod = validarFormatoMonto(fila, columna, valor, errores);
	          
	          if ("".equals(cod)) {
	            if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
	              if (Utilitario.isZeroDecimal(valor))
	                return "";
	              else {
	                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
	                    String.valueOf(221), "Documento anotado debe ser negativo", null));
	                return "Documento anotado debe ser negativo";
	              }
	            }
	          } else
	            return cod;
	        } else {
	          boolean isNegativo = valor.substring(0, 1).equals("-") ? true : false;
	          if (!isNegativo && valor.length() > 15 || (isNegativo && valor.length() > 16)) {
	            errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
	                COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_LONGITUD), MSJ_INC_LONGITUD, null));
	            return MSJ_INC_LONGITUD;
	          }
	          
	          cod = validarFormatoMonto(fila, columna, valor, errores);
	          
	          if ("".equals(cod)) {
	            if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
	              errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
	                  String.valueOf(220), "Documento anotado debe ser positivo", null));
	              return "Documento anotado debe ser positivo";
	            }
	          } else
	            return cod;
	        }
	      }
	    }

	    return "";
	  }
	  
	  
	  /**
	   * Método para validación del valor {@code Descuentos/Bonificaciones que no afectan la BI Gravadas},
	   * del formulario NOMIGEIGV registrado en el archivo plano
	   * 
	   * @param fila - Nro registro en la hoja
	   * @param columna - Columna
	   * @param valor - Valor de Descuentos que no afectan la BI
	   * @param tipoCP - Tipo de comprobante de pago
	   * @param fechaEmisionMod - Lista de fecha Emisión del documento a modificar asociado al comprobante
	   * @return Cadena Descuentos que no afectan la BI Gravadas
	   */
	  public static String validaValorDsctoBI(KeyUsu keyUsu, int fila, int columna, String valor, String tipoCP,
	      List<String> fechaEmisionMod, List<DetalleValidaciones> errores) {
	    // Obtener el objeto de tipo comprobante de pago, segun el tipo de comprobante de pago
	    Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst()
	        .orElse(null);
	    
	    if (objCP != null) {
	      boolean isVacio = Utilitario.isNullorEmptyString(valor);
	      // Tipos de comprobantes de pagos que admiten descuento en la BI
	      List<String> listCP = Arrays.asList("07", "87");
	      
	      if (!isVacio) {
	        	
	        // For every type except 07 and 87, the discount must be empty or zero; any other value
	        // gets code 232.
	        if (!listCP.contains(tipoCP)) {
	        	
		        if (Utilitario.isZeroDecimal(valor))
		            return "";
		        else {
		           errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
		        		COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(232), "No se permite valor diferente a cero en el Descuento BI Gravada", null));;
		            return "No se permite valor diferente a cero en el Descuento BI Gravada";
		        }
	        	
	        } else {
	        	// Configurar valores
			      String MSJ_INC_LONGITUD = "Longitud incorrecta"; int NO_CUMPLE_LONGITUD = 202;
	        	// Negative discount amounts are limited to 16 characters, the sign included, as
	        	// for the other amount fields.
	        	if (valor.length() > 16) {
		            errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
		                COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(NO_CUMPLE_LONGITUD), MSJ_INC_LONGITUD, null));
		            return MSJ_INC_LONGITUD;
		          }
	        	
        		String cod = validarFormatoMonto(fila, columna, valor, errores);
            // A non-empty code means the amount format failed and the error was already recorded.
            // Only a correctly formatted non-zero negative discount goes on to the date checks.
            if ("".equals(cod)) {
            	
	            	if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
			          if (Utilitario.isZeroDecimal(valor))
			            return "";
			          else {
			            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
			                String.valueOf(221), "Documento anotado debe ser negativo", null));
			            return "Documento anotado debe ser negativo";
			          }
	            	}
	            
            } else return cod;
            

	        	// Reached only for types 07 and 87 with a non-zero negative amount. Such a
	        	// discount needs at least one date for the modified document, and every date must
	        	// be present, exactly ten characters long and valid as uuuu-MM-dd.
	        	if (!fechaEmisionMod.isEmpty()) {
				        	for (String fecha : fechaEmisionMod) {
				        		
				        		// An empty date is reported with the same code 232 and message as
				        		// a non-zero discount on a type that does not allow it. The caller
				        		// cannot tell these cases apart.
				        		if (Utilitario.isNullorEmptyString(fecha)) {
				                 errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
				             		COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(232), "No se permite valor diferente a cero en el Descuento BI Gravada", null));;
				                 return  "No se permite valor diferente a cero en el Descuento BI Gravada";
				        		}					
				        	
									// The length check keeps the substring calls below within
									// bounds; the date must be valid before it is parsed into a
									// YearMonth.
									if (!(fecha.length() == 10) || !Utilitario.esFechaValida(fecha, "uuuu-MM-dd")) {
								      errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
					             		COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(232), "No se permite valor diferente a cero en el Descuento BI Gravada", null));
								      return "No se permite valor diferente a cero en el Descuento BI Gravada";
									}
								
				              // The first eight characters of a date of the form uuuu-MM-dd are
				              // the year, a hyphen, the month and a hyphen; removing the hyphens
				              // leaves six digits, read below as a four-digit year and a two-digit
				              // month.
				              String fechaEmisionModYYYYMM = fecha.substring(0, 8).replace("-", "");

				    					YearMonth fechaEmisionModYM = YearMonth.of(
				    							Integer.parseInt(fechaEmisionModYYYYMM.substring(0, 4)), 
				    							Integer.parseInt(fechaEmisionModYYYYMM.substring(4, 6)));
				    				
				    					YearMonth periodoYM = YearMonth.of(
				    							Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)), 
				    							Integer.parseInt(keyUsu.getPerTribu().substring(5, 6)));
				    					
				    					// La fecha de emision del documento modificado debe ser anterior al periodo
				    					if (!fechaEmisionModYM.isBefore(periodoYM)) {
				    						errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
								             		COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(232), "No se permite valor diferente a cero en el Descuento BI Gravada", null));
											      return "No se permite valor diferente a cero en el Descuento BI Gravada";
				    					}
					    
				    				}
						
				    		} else {
				    			// A non-zero discount with no date for the modified document is
				    			// rejected.
				    			errores.add(new DetalleValidaciones(Integer.valueOf(fila), Integer.valueOf(columna),
				    					COD_INCONSISTENCIA_PARAMETRICA, String.valueOf(232), "No se permite valor diferente a cero en el Descuento BI Gravada", null));
				    			return "No se permite valor diferente a cero en el Descuento BI Gravada";
				    		}
	        	}
		        
	        }
	    }

	    return "";
	  }
	
}
