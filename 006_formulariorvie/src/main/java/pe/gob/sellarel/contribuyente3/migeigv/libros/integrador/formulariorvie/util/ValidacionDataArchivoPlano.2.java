package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;

/**
 * Field-level checks for the invoice number, document type, document number,
 * company name and amount columns of the flat file.
 */
public class ValidacionDataArchivoPlano {


	/**
	 * Shared catalogue of vouchers and identity documents used by every method here; it must be
	 * assigned before any method runs, since each one dereferences it first.
	 */
	public static Validaciones validaciones = null;

	// número de comprobante de pago final
	public static String validaNroFinal(int fila, int columna, String nroFinal, String tipoCP, boolean isIncluido, String mtoTotalCpTxt, List<ValidacionErrores.DetalleValidaciones> errores) {
		// The file's voucher type code must be present in the loaded validaciones catalogue; a
		// code not found there skips every check below and the method returns an empty string.
		Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		// For rows marked isIncluido, only voucher types in LISTA_PARA_INCLUIDO are checked; any
		// other type is treated as unknown and passes.
		if (isIncluido) {
			objCP = LISTA_PARA_INCLUIDO.contains(tipoCP) ? objCP : null;
		}
		List<String> tipoCpValidos = Arrays.asList("00", "03", "12", "13", "18",
				"87", "88");
		// validando importe total
		boolean isValTotalCPDecimal = Utilitario.validarDecimales(12, 2, mtoTotalCpTxt, 1);
		BigDecimal valTotalCP = isValTotalCPDecimal ? new BigDecimal(mtoTotalCpTxt) : BigDecimal.ZERO;
		boolean isValTotalCPMenor = valTotalCP.compareTo(new BigDecimal("700.00")) == -1;
		// Only codes in tipoCpValidos may carry a final number of up to 20 characters; for every
		// other catalogued type the column must be empty.
		if (objCP != null) {
			if(tipoCpValidos.contains(objCP.getCodigo()))
			{
				// An empty final number is always accepted for the listed types.
				if (Utilitario.isNullorEmptyString(nroFinal)) {
					return "";
				} else {
					if (nroFinal.length() > 20) {
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
						return "Longitud incorrecta";
					}
				}
			}
			else
			{
				// The error reported here is the length error 202, even though the cause is a
				// value that is present where none is allowed.
				if (! Utilitario.isNullorEmptyString(nroFinal)) {
					errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
					return "Longitud incorrecta";
				}
			}
		}
		return "";
	}

	
	
	// Tipo de documento de indentidad
	
	public static String validaTipoDocIdentidad(int fila, int columna, String tipoDocIdentidad, String tipoCP, String tipoCPMod, String valFacExpString, 
			String valTotalCPString, String nroFinal, boolean isIncluido, List<ValidacionErrores.DetalleValidaciones> errores) {
		Validaciones.Comprobantes objCP  = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if(isIncluido) {
			objCP = LISTA_PARA_INCLUIDO.contains(tipoCP) ? objCP : null;
		}
		List<String> tipoCP1 = java.util.Arrays.asList("00", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "18",
				"19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "64", "87", "88"); // CODIGO CP
		List<String> tipoCP2 = java.util.Arrays.asList("07", "08", "87", "88"); // CODIGO TIPO_CP
		List<String> tipoCPMod1 = java.util.Arrays.asList("03", "12", "13", "14", "36"); // CODIGO TIPO_CP_MOD
//		valor en exportación
		boolean isValFacExpoDecimal = Utilitario.validarDecimales(12, 2, valFacExpString, 1);
		BigDecimal valFactExpo= isValFacExpoDecimal ? new BigDecimal(valFacExpString) : BigDecimal.ZERO;
		boolean isValFacExpoMayorCero = valFactExpo.compareTo(BigDecimal.ZERO) == 1;	
//		código de tipo de CP
		List<String> tipoCP3 = java.util.Arrays.asList("03", "12"); // CODIGO TIPO_CP
//		validando importe total
		boolean isValTotalCPDecimal = Utilitario.validarDecimales(12, 2, valTotalCPString, 1);
		BigDecimal valTotalCP = isValTotalCPDecimal ? new BigDecimal(valTotalCPString) : BigDecimal.ZERO;
		boolean isValTotalCPMenor = valTotalCP.compareTo(new BigDecimal("700.00")) == -1;
//		validando número de comprobante
		boolean isNroFinalNoEmpty = !nroFinal.trim().isEmpty();
		if (objCP != null) {
			// The identity document type becomes optional if any one condition holds: a listed
			// voucher type, a credit or debit note that modifies a listed type, an export value
			// above zero, a type 03 or 12 with a total under 700.00, or a non-empty final number.
			// For example, type 03 with a total of 699.99 needs no document type.
			boolean isTipoDocOpcional = tipoCP1.contains(tipoCP)
					|| (tipoCP2.contains(tipoCP) && tipoCPMod1.contains(tipoCPMod))
					|| isValFacExpoMayorCero
					|| (isValTotalCPMenor && tipoCP3.contains(tipoCP))
					|| isNroFinalNoEmpty;
			// When the type is required, an empty value is error 201. Both branches then demand a
			// single character found in LIST_COD_TIPO_DOC.
			if (!isTipoDocOpcional) {
				if (Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
					errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
					return "Campo obligatorio vac\u00edo";
				} else {
					if (tipoDocIdentidad.length() != 1) {
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
						return "Longitud incorrecta";
					} else {
						if (!ConstantesFormulario.LIST_COD_TIPO_DOC.contains(tipoDocIdentidad)) {
							errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
									ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
							return "Formato incorrecto";
						}
					}
				}
			} else {
				if (!Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
					if(tipoDocIdentidad.length()!=1) {
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
						return "Longitud incorrecta";
					}else {
						if(!ConstantesFormulario.LIST_COD_TIPO_DOC.contains(tipoDocIdentidad)) {
							errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
							return "Formato incorrecto";
						}
					}
				}
			}
		}
		return "";
	}

	
	
//	Número de Documento de Identidad.	
	public static String validaNumDocIdentidad(int fila, int columna, String numDocIdentidad, String tipoDocIdentidad, String tipoCP, boolean isIncluido, 
			List<ValidacionErrores.DetalleValidaciones> errores) {
		Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if(isIncluido) {
			objCP = LISTA_PARA_INCLUIDO.contains(tipoCP) ? objCP : null;
		}
		if (objCP != null) {
			// The document number's rules depend on the document type column. With no type, the
			// number must also be empty.
			boolean isNumDocVacio = Utilitario.isNullorEmptyString(tipoDocIdentidad);
			if (isNumDocVacio) {
				if (!Utilitario.isNullorEmptyString(numDocIdentidad)) {
					errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
					return "Longitud incorrecta";
				}
			} else {
				Validaciones.DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream()
						.filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
				// A document type missing from the catalogue leaves the number unchecked.
				if (docIdentiObj != null) {
					if (Utilitario.isNullorEmptyString(numDocIdentidad)) {
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
						return "Campo obligatorio vac\u00edo";
					} else {
						// isExactitud demands the exact catalogue length; otherwise the length is
						// only an upper bound. A number 8 characters long fails an exact length of
						// 11 but passes a maximum of 11.
						if( docIdentiObj.isExactitud()) {
							if(numDocIdentidad.length()!= docIdentiObj.getLongitud()) {
								errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
								return "Longitud incorrecta";
							}
						}else {
							if(numDocIdentidad.length() > docIdentiObj.getLongitud()) {
								errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
								return "Longitud incorrecta";
							}
						}
						

						// Length is checked before character content, so an overlong value reports
						// 202 and never 203.
						if (docIdentiObj.isNumerico()) {
							if (!numDocIdentidad.matches("^[0-9]*$")) {
								errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
										ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
								return "Formato incorrecto";
							}
						} else {
							if (!numDocIdentidad.matches("^[a-zA-Z0-9]*$")) {
								errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
										ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
								return "Formato incorrecto";
							}
						}

						// Type "6" gets an extra check from Utilitario.esDocumentoValido, made
						// only after the length and character checks have passed.
						if (tipoDocIdentidad.equals("6") && !Utilitario.esDocumentoValido(numDocIdentidad)) {
							errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
							
							return "Formato incorrecto";
						}
					}
				}
			}
		}
		return "";
	}

	// Apellidos, nombres o razón social del proveedor o cliente
	public static String validaRazonSocialCliente(int fila, int columna, String razonSocial, String tipoDocIdentidad, String tipoCP, boolean isIncluido,
			List<ValidacionErrores.DetalleValidaciones> errores) {
		Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if(isIncluido) {
			objCP = LISTA_PARA_INCLUIDO.contains(tipoCP) ? objCP : null;
		}
		if (objCP != null) {
			// Whether a name is required follows the document type column: no type means the name
			// must be empty, and a catalogued type means it is required, up to 1500 characters.
			boolean isRazonSocialVacio = Utilitario.isNullorEmptyString(tipoDocIdentidad);
			if (isRazonSocialVacio) {
				if (!Utilitario.isNullorEmptyString(razonSocial)) {
					errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
					return "Longitud incorrecta";
				}
			} else {
				Validaciones.DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream()
						.filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
				if (docIdentiObj != null) {
					if (Utilitario.isNullorEmptyString(razonSocial)) {
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
						return "Campo obligatorio vac\u00edo";
					}else {
						if (razonSocial.length() >1500 ) {
							errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
							return "Longitud incorrecta";
						}
					}
						
				}
			}
		}
		return "";
	}

	
// Valor facturado de la exportación	
	public static String validaValorFacturadoExportacion(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
		String cod;
		boolean isNegativo;
		
		Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			// Codes 07 and 87 are credit notes: their amounts must be negative or zero, and all
			// other types must be positive.
			List<String> listCP = java.util.Arrays.asList("07", "87"); // CODIGO NOTA_CREDITO						
			if(!isVacio) {
				if(listCP.contains(tipoCP)) {
					// Credit notes allow 16 characters whatever the sign, since a minus sign is
					// expected.
					if (valor.length() > 16) {
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
						return "Longitud incorrecta";
					}
					
					cod = validarFormatoMonto(fila, columna, valor, errores);
					if(!"".equals(cod))
						return cod;
					// Mode 2 of validarDecimales covers the negative case. A value that fails it
					// but equals zero, such as "0.00", is still accepted.
					if(!Utilitario.validarDecimales(12, 2, valor, 2)) {
						//valor negativo
						if(Utilitario.isZeroDecimal(valor))
						{
							return "";
						}
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
						return "Documento anotado debe ser negativo";
					}
						
				}
				else
				{
					// The first character decides the length limit: 16 with a leading minus, 15
					// without, so a signed value keeps the same room for digits. valor is known to
					// be non-empty here, so substring cannot fail.
					isNegativo = valor.substring(0, 1).equals("-");
					if(isNegativo){
						if (valor.length() > 16) {
							errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
							return "Longitud incorrecta";
						}
												
					}else {
						if (valor.length() > 15) {
							errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
							return "Longitud incorrecta";
						}
					}

					// Format errors from validarFormatoMonto are returned before the sign check,
					// so a malformed value never reports the sign error 220.
					cod = validarFormatoMonto(fila, columna, valor, errores);
					if(!"".equals(cod))
						return cod;
					// Mode 3 requires a positive value; a negative amount on a non-credit type is
					// reported as 220.
					if(!Utilitario.validarDecimales(12, 2, valor,3)) {
						//valor positivo
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220", "Documento anotado debe ser positivo", null));
						return "Documento anotado debe ser positivo";
					}
				}
			}
		}
		return "";

	}

	// Base imponible de la operación gravada con IGV	
	public static String validaValorBIGravada(int fila, int columna, String valor, String tipoCP, 
			List<String> fechaEmisionMod, List<ValidacionErrores.DetalleValidaciones> errores) {
		String cod;
		boolean isNegativo;
				
		Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			List<String> listCP = java.util.Arrays.asList("07", "87"); // CODIGO NOTA_CREDITO			
			if(!isVacio) {
				// Same sign and length rules as the export value: credit notes 07 and 87 must be
				// negative or zero, and other types must be positive. fechaEmisionMod is not
				// consulted.
				if (listCP.contains(tipoCP)) {
					if (valor.length() > 16) {
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
						return "Longitud incorrecta";
					}
					cod = validarFormatoMonto(fila, columna, valor, errores);
					if (!"".equals(cod))
						return cod;
					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						// valor negativo
						if (Utilitario.isZeroDecimal(valor))
							return "";
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221",
								"Documento anotado debe ser negativo", null));
						return "Documento anotado debe ser negativo";
					}
				} else {
					// Leading minus allows 16 characters, otherwise 15; valor is non-empty here.
					isNegativo = valor.substring(0, 1).equals("-");
					if(isNegativo){
						if (valor.length() > 16) {
							errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
							return "Longitud incorrecta";
						}
												
					}else {
						if (valor.length() > 15) {
							errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
							return "Longitud incorrecta";
						}
					}
					cod = validarFormatoMonto(fila, columna, valor, errores);
					if (!"".equals(cod))
						return cod;
					if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
						// valor positivo
						errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220",
								"Documento anotado debe ser positivo", null));
						return "Documento anotado debe ser positivo";
					}
					
				}
			}
			
		}
		return "";
		
	}


}
