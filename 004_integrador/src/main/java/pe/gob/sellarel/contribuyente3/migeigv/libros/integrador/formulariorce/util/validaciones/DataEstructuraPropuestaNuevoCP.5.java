package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones;
import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia;

// Static validation routines that check the taxable base and IGV/IPM amounts of a proposal row,
// reporting any inconsistency into the supplied error list.
public class DataEstructuraPropuestaNuevoCP {

    /**
     * Checks the taxable base of one proposal row. It adds at most one inconsistency, the first
     * rule that fails, and returns. Negative amounts are accepted only for the document types in
     * listCP_1.
     */
    public static void validaValorBIGravadaDGNG(int fila, int columna, String valor, String tipoCP, String idProyecto,
    					String nroFinal, String fechaPago, List<ValidacionErrores.DetalleValidaciones> errores) {
		 if (Utilitario.isNullorEmptyString(valor)) {
			 errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
	        		 CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			 return;
	     }

		 	// A non-numeric value becomes zero here, so it skips the negative branch. The length
		 	// and decimal checks in the else branch then report it.
		 	BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? 
		 			new BigDecimal(valor) : BigDecimal.ZERO;
		 	List<String> listCP_DAM = Arrays.asList("50", "52", "53", "54");
		 	// For these document types, a non-zero base is rejected when the payment date falls in
		 	// the declared period. This check runs before any format check.
		 	if (listCP_DAM.contains(tipoCP)) {
		 		boolean fecPagoValido = Utilitario.esFechaValida(fechaPago, "dd/MM/yyyy");	
		 		if (fecPagoValido) {
		 			// The date has passed the dd/MM/yyyy check. With the slashes removed it reads
		 			// ddMMyyyy, so characters 2-4 are the month and 4-8 are the year. For example,
		 			// 05/11/2023 becomes 05112023, giving month 11 and year 2023.
		 			String fechaPagoYYYYMM = fechaPago.replace("/", "");
		 			// Convertir las cadenas de texto a objetos YearMonth
		 			YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)), 
		 					Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));
		 			// PERIODO is read as yyyyMM, with the year in characters 0-4 and the month in
		 			// 4-6.
		 			YearMonth periodoYM = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)), 
		 					Integer.parseInt(ConstantesFormulario.PERIODO.substring(4, 6)));
		 			
		 			 if (fechaPagoYM.equals(periodoYM) && mtoValor.compareTo(BigDecimal.ZERO)!=0) {
		 				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
		 		        		 CatalogoInconsistencia.INCONSIS_437.getCodigo(), CatalogoInconsistencia.INCONSIS_437.getDescripcion(), null));
		 				 return;
		 			 }
		 		}
		 	}
		 
		 	// Only a negative base reaches this branch. Zero and positive bases, including
		 	// non-numeric text turned into zero, go to the else branch.
		 	if (mtoValor.signum() == -1) {
		 		List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");
		 		// The limit is one character longer than the 15 used for non-negative values,
		 		// which leaves room for the minus sign.
		 		if (valor.length() > 16) {
		 			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
			        		 CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
		             return;
		         }		
		 		
		 		if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
		 			 errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
				        		 CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			             return;
		         }  
		 		
		 		// Type 25 may be negative only when idProyecto starts with "1". An empty
		 		// idProyecto counts as not starting with "1".
		 		if (!listCP_1.contains(tipoCP)) {
		 			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
				        		 CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
			             return;
		         }else if (tipoCP.equals("25")) {
		        	 	boolean condicion1 = idProyecto.isEmpty() ? false : idProyecto.substring(0, 1).equals("1");
		        	 	if (!condicion1) {
		        	 		errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
	     				        		 CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
	     			             return;
		        	 	}
		         }
		 	}else {
		 		List<String> listCP_3 = Arrays.asList("07", "87", "25");
		 		// Types 07, 87 and 25 may never carry a positive base. This rule is checked before
		 		// format, so an oversized positive value of these types reports 425, not 402.
		 		if (listCP_3.contains(tipoCP) && mtoValor.signum() == 1) {
		 			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
				        		 CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
	     			             return;
		 		}else if (valor.length() > 15) {
			 			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
				        		 CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			             return;
			      }else if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
			 			 errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
					        		 CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				             return;
			      }else if (tipoCP.equals("46")) { 
			 			return;
			 	}
		 		
		 		List<String> listCP_2 = Arrays.asList("07", "87");
		 		
		 		// For type 25 this rule only rejects a positive base when idProyecto starts with
		 		// "1". Types 07 and 87 were already rejected by the check above.
		 		if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
		 			if (listCP_2.contains(tipoCP)) {
		 				 errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
						        		 CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
			             return;
		 				
		 			}else if (tipoCP.equals("25")) {
		 				boolean condicion1 = idProyecto.substring(0, 1).equals("1");
		 				if (condicion1) {
		 					 errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
							        		 CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
				             return;
		 				}
		 			}
		 		}
		 	}
    }
    
    /**
     * Checks the IGV/IPM amount. The format rules depend on the sign of BIGravadaDGNG, not on the
     * sign of this amount. A base that is empty or not numeric counts as zero.
     */
    public static void validaValorIGVIPMDGNG(int fila, int columna, String valor, String tipoCP, String idProyecto,
			String BIGravadaDGNG, String nroFinal, String fecVen, String periodo, List<ValidacionErrores.DetalleValidaciones> errores) {
		 if (Utilitario.isNullorEmptyString(valor)) {
			 errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
	        		 CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			 return;
	     }

		 BigDecimal mtoBiGravadaDGNG = Utilitario.isNumericDecimal(BIGravadaDGNG) ? 
		 			new BigDecimal(BIGravadaDGNG) : BigDecimal.ZERO;
		 BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? 
		 			new BigDecimal(valor) : BigDecimal.ZERO;
		 
		 // An amount of exactly zero is accepted whatever the base, the type or nroFinal. A
		 // non-numeric value continues and fails the format checks.
		 if (Utilitario.isNumericDecimal(valor)) {
		 	BigDecimal mtoIgvDGNG = new BigDecimal(valor);
		 	if (mtoIgvDGNG.compareTo(BigDecimal.ZERO) == 0) {
		 		return;
		     }
		 }
		 
		 if (mtoBiGravadaDGNG.signum() == -1) {
			 if (valor.length() > 16) {
				 errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
		        		 CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
	             return;
			 }else if (!Utilitario.validarDecimales(12, 2, valor, 2) && mtoValor.compareTo(BigDecimal.ZERO) > 0) {
				 errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
		        		 CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
	             return;
			 }  
		 }else {
			 // When nroFinal is filled, only a zero amount is allowed, and this rule runs before
			 // the period and format checks. Because zero amounts return earlier, any numeric
			 // value that gets here is non-zero.
			 if ( !nroFinal.isEmpty() && mtoValor.compareTo(BigDecimal.ZERO)!=0 ) {
				 errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, 
						 	ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
				        	CatalogoInconsistencia.INCONSIS_424.getCodigo(), 
				        	CatalogoInconsistencia.INCONSIS_424.getDescripcion(), null));
		           return;
			 }
			 
			 List<String> listCP_3 = Arrays.asList("50", "52", "53", "54");
			 // Both fecVen and periodo must be present, or the period rule is skipped. Like the
			 // payment date above, fecVen is read as dd/MM/yyyy and periodo as yyyyMM.
			 if (!Util.isNullorEmptyString(fecVen) && !Util.isNullorEmptyString(periodo)) {
				 String fechaVencimientoYYYYMM = fecVen.replace("/", "");
		 			// Convertir las cadenas de texto a objetos YearMonth
		 			YearMonth fechaVencimientoYM = YearMonth.of(Integer.parseInt(fechaVencimientoYYYYMM.substring(4, 8)), 
		 					Integer.parseInt(fechaVencimientoYYYYMM.substring(2, 4)));
		 			YearMonth periodoYM = YearMonth.of(Integer.parseInt(periodo.substring(0, 4)), 
		 					Integer.parseInt(periodo.substring(4, 6)));
		 				if (listCP_3.contains(tipoCP) && fechaVencimientoYM.equals(periodoYM)
		 	                			&& mtoValor.compareTo(BigDecimal.ZERO)!=0) {
		 		             errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
		 			        		 CatalogoInconsistencia.INCONSIS_437.getCodigo(), CatalogoInconsistencia.INCONSIS_437.getDescripcion(), null));
		 	                return;
		 		}
			 }  
			 List<String> listCP_2 = Arrays.asList("07", "87", "25");
			 // Types 07, 87 and 25 use the sign-tolerant limits: 16 characters and a decimal check
			 // applied only to positive amounts. Type 25 gets these limits only when idProyecto
			 // starts with "1". Otherwise it falls back to the stricter 15-character rule.
			 if (listCP_2.contains(tipoCP)) {
				 if (tipoCP.equals("25")) {
					 // When type 25 has an empty idProyecto, no format check runs at all.
					 if (!Util.isNullorEmptyString(idProyecto)) {
						 boolean condicion1 = idProyecto.substring(0, 1).equals("1");
						 if (condicion1) {
							 if (valor.length() > 16) {
								 errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
								        		 CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
						            return;
							 }else if (!Utilitario.validarDecimales(12, 2, valor, 2) && mtoValor.compareTo(BigDecimal.ZERO) > 0) {
								 errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
						        		 CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					             return;
					         } 
						 }else {
							 if (valor.length() > 15) {
								 errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
								        		 CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
						            return;
							 }else if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
								 errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
						        		 CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					             return;
					         } 
						 }
					 }
				 }else{
					 if (valor.length() > 16) {
						 errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
				        		 CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			            return;
					 }else if (!Utilitario.validarDecimales(12, 2, valor, 2) && mtoValor.compareTo(BigDecimal.ZERO) > 0) {
						 errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
				        		 CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			             return;
			         }
				 }
			 }else {
				 // All other types must be non-negative in form. The 15-character limit leaves no
				 // room for a sign.
				 if (valor.length() > 15) {
					 errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
			        		 CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
		            return;
				 }else if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
					 errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
			        		 CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
		             return;
		         } 
			 }
		 }
	}
}
