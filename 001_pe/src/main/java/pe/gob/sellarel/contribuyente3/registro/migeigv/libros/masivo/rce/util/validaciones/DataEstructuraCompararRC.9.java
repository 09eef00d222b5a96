package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PropCompAct;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PropuestaRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

/**
 * The Class DataEstructuraCompararRC.
 */
public class DataEstructuraCompararRC {
	
	
	/**  PropuestaRCEDAO. */
	private static IPropuestaRCEDAO propuestaDAO = FabricaServicio.instance.getBean(PropuestaRCEDAOImpl.class);
	
	public static void validaClasifBssSss(int fila, int columna, String clasifBssSss,
			List<DetalleValidaciones> errores) {
		// Opcional; si se informa debe ser un digito entre 1 y 5
		if (!Utilitario.isNullorEmptyString(clasifBssSss)) {
			// Checked in this order so that a too-long value reports 402 before the numeric test
			// (403) and the range test (446).
			if (clasifBssSss.length() != 1) {
				errores.add(new DetalleValidaciones(fila, columna, 
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			} else {
				if (!Utilitario.isNumeric(clasifBssSss)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				}else{
					
					// Only the single digits 1 to 5 are accepted; "0" and "6" to "9" are numeric
					// but fail with 446.
					List<String> opciones = Arrays.asList("1", "2", "3", "4", "5");
					boolean b = opciones.contains(clasifBssSss);
					
					if(!b){
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_446.getCodigo(),
								CatalogoInconsistencia.INCONSIS_446.getDescripcion(), null));
					}
				}
			}
		}
	}
	
	public static void validaIdProyecto(int fila, int columna, String idProyecto, String tipoCP,
			List<DetalleValidaciones> errores) {
		// Para CP = 25 es obligatorio
		
		boolean isVacio = Utilitario.isNullorEmptyString(idProyecto);
		
		// An empty project id is an error only for CP 25; for every other CP it is accepted and no
		// further checks run.
		if(isVacio){
			
			// tipoCP must not be null here, or equals throws.
			if (tipoCP.equals("25")) {
				
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_434.getCodigo(), CatalogoInconsistencia.INCONSIS_434.getDescripcion(), null));
			}
			
			return;
		}

		// formato - tamaño maximo
		if (idProyecto.length() > 50) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}

		// The id must start with 1 or 2, then a hyphen, then 1 to 48 letters or digits, e.g.
		// "2-ABC123"; inside the brackets the "|" is a literal character, so "|-X" also passes.
		if (!idProyecto.matches("^[1|2]{1}-[a-zA-Z0-9]{1,48}?$")) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
					null));
			return;
		}
	}
	
	
	public static void validaPorcPart(int fila, int columna, String porcPart, String idProyecto, String tipoCP,
			List<DetalleValidaciones> errores) {

		// Para todos los CP, es opcional pero debe tener formato
		
		if(Utilitario.isNullorEmptyString(porcPart)){
			return;
		}
			// formato - verificar formato
			if (!Utilitario.validarDecimales(2, 2, porcPart, 3)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}

			// Para CP = 25 y primer caracter del campo Id Proyecto = 1,
			// no debe informarse

			boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto)?false:idProyecto.substring(0, 1).equals("1");
			if (condicion1 && tipoCP.equals("25")) {

				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_439.getCodigo(),
						CatalogoInconsistencia.INCONSIS_439.getDescripcion(), null));
				return;
			}

	

	}
	
	public static void validaIMB(int fila, int columna, String valor, String tipoCP,
			List<DetalleValidaciones> errores) {
		
		// 13) IMB, 


		if (Utilitario.isNullorEmptyString(valor)) {
            return;
        }
		List<String> listCP_1 = Arrays.asList("07", "87");

		
		//Primer caracter es "-"
		
		boolean isNegativo = valor.substring(0, 1).equals("-");

		if(isNegativo){

			// formato - tamaño max IMB - 16
			if (valor.length() > 16) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			}

			// verificar formato
			if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}

			// Para CP distinto a 07 y 87, el IMB no puede ser negativo
			if(!listCP_1.contains(tipoCP)){
				
				// Safe to parse here because validarDecimales has already accepted the format.
				BigDecimal mto = new BigDecimal(valor);
				
				// Un IMB igual a cero no genera inconsistencia
				if(mto.compareTo(BigDecimal.ZERO) == 0){
					return;
				}
				
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_425.getCodigo(),
						CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
				return;
			}

		}else{

			// formato - tamaño max IMB - 15
			if (valor.length() > 15) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			}

			// verificar formato
			if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}

			// Para los CP 07 y 87, un IMB no negativo
			// deberá ser 0 obligatoriamente
			if(listCP_1.contains(tipoCP)){
				
				BigDecimal mto = new BigDecimal(valor);
				
				// Un IMB igual a cero no genera inconsistencia
				if(mto.compareTo(BigDecimal.ZERO) == 0){
					return;
				}
				
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_425.getCodigo(),
						CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
				return;
			}

		}

	}
	
	/**
	 * Any non-empty value is rejected with 404 for every CP.
	 */
	public static void validaCAROrig(int fila, int columna, String valor, List<DetalleValidaciones> errores) {
		
		//CAR Origen, Para todos los CP, debe ser nulo
		
		if (!Utilitario.isNullorEmptyString(valor)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_404.getCodigo(), CatalogoInconsistencia.INCONSIS_404.getDescripcion(), null));
			return;
		}

	}
	
	
	public static void validaDetraccion(int fila, int columna, String valor, List<DetalleValidaciones> errores) {
		
		//Detracción, debe ser nulo
		
		
		if (!Utilitario.isNullorEmptyString(valor)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_404.getCodigo(), CatalogoInconsistencia.INCONSIS_404.getDescripcion(), null));
			return;
		}

	}
	
	
	
	
	
	public static void validaCodTipoNota(int fila, int columna, String valor, List<DetalleValidaciones> errores) {
		
	
		
	}
	
	
	
	
	
	
	public static void validaCodEstCDP(int fila, int columna, String valor, List<DetalleValidaciones> errores) {
		
		//Codigo de estado del CP, debe ser nulo
		
		if (!Utilitario.isNullorEmptyString(valor)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_404.getCodigo(), CatalogoInconsistencia.INCONSIS_404.getDescripcion(), null));
			return;
		}

	}
	
	
	public static void validaInconsistencia(int fila, int columna, String valor, List<DetalleValidaciones> errores) {
		
		//Codigo de inconsistencia, debe ser nulo
        
      
		if (!Utilitario.isNullorEmptyString(valor)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_404.getCodigo(), CatalogoInconsistencia.INCONSIS_404.getDescripcion(), null));
			return;
		}

	}
	

public static void validaCLU(int fila, int columna, String valor, List<DetalleValidaciones> errores) {
		
		//Numero de CLU
		
		
		if (valor.length()>200) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
	
	}
	
	
	
	public static boolean validarFormatoTipoCambio(int fila, int columna, String valor,
			List<DetalleValidaciones> errores) {
		
			// Formato esperado: 1 entero y 3 decimales
			if (Utilitario.isNumericDecimal(valor)) {
	            BigDecimal bigDecimal = new BigDecimal(valor);
	            
	            // abs() drops the sign, so the digit counts apply to negative rates too;
	            // toPlainString avoids exponent notation that would break the split on ".".
	            String s = bigDecimal.abs().toPlainString();
	            
	            String[] index = s.split("\\.");
	            
	            int entero = 0;
	            int decimal = 0;
	            if(index.length == 2){
	            	entero = index[0].length();
					decimal = index[1].length() ;
					// Only the form d.ddd passes, e.g. "3.752"; "3.75", "13.752" and "3" are all
					// rejected with 403.
					if (entero == 1 && decimal == 3) {
		            		return true;
		            	} else {
		            		errores.add(new DetalleValidaciones(fila, columna,
				                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
				                    CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
				                    null));
		            	}
				}else {
					errores.add(new DetalleValidaciones(fila, columna,
		                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
		                    CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
	           }
	        } else {
	        	errores.add(new DetalleValidaciones(fila, columna,
	                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
	                    CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
	        }
			return false;
		
	}

	
	
	
	
	public static void validaDuplicidadPropuestaBD(int fila, int columna, String codTipoCP, String serie, String numCp,
			String numDocIdentidad, List<DetalleValidaciones> errores, KeyUsu keyUsu) {
		// Passed as the third argument of the DAO lookup.
		String vacio = "";
		
		
		try {
			String codCar = generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);
			
			PropCompAct cp = propuestaDAO.propCompActPorCodCAR(keyUsu, codCar, vacio);
			// Any existing proposal with the same CAR in the database counts as a duplicate (436);
			// a null result means no conflict.
			if (cp == null) {
				return;
			}else{
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_436.getCodigo(), CatalogoInconsistencia.INCONSIS_436.getDescripcion(),
                        null));
			}

				

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	
	
	public static void validaDuplicidadPropuestaTXT(List<PropCompAct>  listaPropuesta, String codTipoCP, String serie,
			String numCp,Integer fila, String numDocIdentidad, Integer columna,List<DetalleValidaciones> errores) {
		

		try {
			String codCar = generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);

			List<PropCompAct> listFilter = listaPropuesta.stream()
					.filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).collect(Collectors.toList());
			
			if (!listFilter.isEmpty()) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_435.getCodigo(), CatalogoInconsistencia.INCONSIS_435.getDescripcion(),
                        null));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	
	
	/**
	 * Always returns true and adds no error; the digit counts it computes are never used.
	 */
	public static boolean validarFormatoMonto(int fila, int columna, String valor,
			List<DetalleValidaciones> errores) {
			
			int entero = 0;
            int decimal = 0;
			
			if (Utilitario.isNumericDecimal(valor)) {
	            BigDecimal bigDecimal = new BigDecimal(valor);
	            
	            String s = bigDecimal.abs().toPlainString();
	            
	            String[] index = s.split("\\.");
	            
	         
	            if(index.length > 0){
	            	entero = index[0].length();
	            }
	            
	            if(index.length > 1){
	            	decimal = index[1].length() ;
	            }
	        }
			return true;
		
	}
	
	
	
	public static void validaDuplicidadPreliminarTXT(List<CompLibroRCE>  listaPreliminar, String codTipoCP, String serie,
			String numCp,Integer fila, String numDocIdentidad, Integer columna,List<DetalleValidaciones> errores) {
		

		try {
			String codCar = generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);

			List<CompLibroRCE> listFilter = listaPreliminar.stream()
					.filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).collect(Collectors.toList());
			
			if (!listFilter.isEmpty()) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_435.getCodigo(), CatalogoInconsistencia.INCONSIS_435.getDescripcion(),
                        null));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	
	/**
	 * Builds the CAR key by concatenating four fields, each passed through validaDatoCar with its
	 * width (11, 2, 4 and 10); the result is compared against stored cod_car values, so the order
	 * of the parts must stay RUC, CP type, series, number.
	 */
	public static String generarCodCar(String numRuc, String codCp, String numSerie, String numCp) throws Exception {
		String numRucCar = Utilitario.validaDatoCar(numRuc, 11);
		String codCpCar = Utilitario.validaDatoCar(codCp, 2);
		String numSerieCar = Utilitario.validaDatoCar(numSerie, 4);
		String numCpCar = Utilitario.validaDatoCar(numCp, 10);
		return numRucCar + codCpCar + numSerieCar + numCpCar;
	}
	
	/**
	 * Adds error 453 unconditionally; the caller decides when it applies.
	 */
	public static void validaError453(int fila, int columna,List<DetalleValidaciones> errores) {
		    errores.add(new DetalleValidaciones(fila, columna, 
					ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_453.getCodigo(),
					CatalogoInconsistencia.INCONSIS_453.getDescripcion(), null));
	}
	
	/**
	 * Never throws: any input that BigDecimal cannot parse, including null, yields ZERO, so
	 * callers cannot tell a bad value from a real zero.
	 */
	public static BigDecimal stringToBigDecimal(String s) {

		BigDecimal b = null;
		try {
			b = new BigDecimal(s);
		} catch (Exception e) {
			b = BigDecimal.ZERO;
		}
		return b;

	}
	
	
}
