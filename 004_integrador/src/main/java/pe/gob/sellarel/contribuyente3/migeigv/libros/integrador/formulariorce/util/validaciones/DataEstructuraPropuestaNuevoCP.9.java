package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.GeneralServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia;

// Static validation routines for fields of a new proposal record, each adding errors to a shared list.
public class DataEstructuraPropuestaNuevoCP {
	
	/**
	 * DAO de propuestas RCE
	 */
	private static IPropuestaRCEDAO propuestaDAO = PersistenciaFactory.crearPropuestaRCEDAO();
	private static GeneralService generalService = new GeneralServiceImpl();
	
	private static Validaciones validaciones = null;
	
	/**
	 * Valida el Codigo del Documento de Autorizacion de 
	 * Ingreso de Mercancias (DAM) o Documento 
	 * Complementario de Importacion (DCl)
	 * 
	 * @param fila
	 * @param columna
	 * @param codDam
	 * @param codTipoCPMod
	 * @param errores
	 */
	public static void validaCodDam(int fila, int columna,
			String codDam, String codTipoCPMod, 
			List<DetalleValidaciones> errores)
	{
		List<String> listCP_1 = Arrays.asList("50","52");
		boolean condicion = listCP_1.contains(codTipoCPMod);
		
		/*V1*/
		if(Utilitario.isNullorEmptyString(codDam))
		{
			// A missing DAM code is an error only for document types 50 and 52. For any other type
			// an empty value is accepted silently.
			if(!condicion)return;
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}
		
		/*V2*/
		if(!codDam.matches("^(000|019|028|037|046|055|064|073|082|091|109|118|127|136|145|154|163|172|181|190|217|226|235|244|253|262|271|280|299|884|893|901|910|929|938|947|956|965|974)$")){
			// The code must match one entry of the fixed list exactly. The anchors reject any
			// longer or shorter string.
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
	}
	
	/**
	 * Valida el numero del comprobante de pago modificado.
	 * 
	 * @param fila
	 * @param columna
	 * @param numCPMod
	 * @param tipoCP
	 * @param errores
	 */
	public static void validaNumCPMod(int fila, int columna, String numCPMod, String tipoCP, List<DetalleValidaciones> errores)
	{
		List<String> listCP_1 = Arrays.asList("07","08","87","88");
		boolean condicion = listCP_1.contains(tipoCP);
		
		// Types 07, 08, 87 and 88 must carry the modified document number. Every other type must
		// leave it empty, and a value there is reported as 429.
		if(condicion) {
			
			/*V1*/
			if(Utilitario.isNullorEmptyString(numCPMod)){
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_428.getCodigo(), CatalogoInconsistencia.INCONSIS_428.getDescripcion(), null));
				return;
			}
			
			/*V2*/
			Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes()
						.stream()
						.filter(cp->cp.getCodigo().equals(tipoCP))
						.findFirst()
						.orElse(null);
			
			// If the type is not in the configured catalogue, the length and pattern checks are
			// skipped and no error is added.
			if(tipoComprobante!=null) {
				
				Validaciones.NumeroCp numCP = tipoComprobante.getNumCp();
				
				if(numCP.isObligatorio()&&numCPMod.isEmpty()){
					errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
					return;
				}else {
					// When exactitud is set, the length must equal getLongitud(). Otherwise
					// getLongitud() is only an upper bound.
					if(numCP.isExactitud()) {
						if(numCPMod.length()!=numCP.getLongitud()) {
							errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
							return;
						}
					}else {
						if(numCPMod.length()>numCP.getLongitud()){
							errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
							return;
						}
					}
				}
				
				/*V3*/
				if(!numCPMod.matches(numCP.getValidacion())){
					errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				}
				
			}
			
		}else {
			
			/*V1*/
			if(!Utilitario.isNullorEmptyString(numCPMod)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_429.getCodigo(), CatalogoInconsistencia.INCONSIS_429.getDescripcion(), null));
				return;
			}
		}	
	}
	
	/**
	 * Valida el codigo de clasificacion (un digito del 1 al 5).
	 * 
	 * @param fila
	 * @param clasifBssSss
	 * @param errores
	 */
	public static void validaClasifBssSss(int fila, int columna, String clasifBssSss,				 
			List<DetalleValidaciones> errores)
	{
		/*V1*/
		/*V2*/
		if(!Util.isNullorEmptyString(clasifBssSss)){
			// Length is checked before the digit test, so "12" is reported as 402, not as 446.
			if(clasifBssSss.length()!=1)
			{
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			}
			
			/*V3*/
			if(!Utilitario.isNumeric(clasifBssSss))
			{
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			
			/*V4*/
		    List<String> opciones = Arrays.asList("1", "2", "3", "4", "5");
		    
			boolean condicion = opciones.contains(clasifBssSss);
		    
			// A single digit outside 1 to 5, such as "0" or "9", reaches this check and gets 446.
			if(!condicion){
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_446.getCodigo(), CatalogoInconsistencia.INCONSIS_446.getDescripcion(), null));
				return;
			}
		}
		
		
	}
	
	/**
	 * Valida el identificador del proyecto.
	 * 
	 * @param fila
	 * @param idProyecto
	 * @param errores
	 */
	public static void validaIdProyecto(int fila, int columna, String idProyecto, String tipoCP,
										List<DetalleValidaciones> errores)
	{
		boolean isVacio = Utilitario.isNullorEmptyString(idProyecto);
		
		/*V1*/
		if(isVacio){
			
			// An empty project id is an error only for type 25. For every other type the field is
			// optional.
			if(tipoCP.equals("25"))
			{
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_439.getCodigo(), CatalogoInconsistencia.INCONSIS_439.getDescripcion(), null));
				return;
			}
			
			return;
		}
		
		/*V2*/
		if(idProyecto.length()>50){
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
		
		/*V3*/
		if(!idProyecto.matches("^[1|2]{1}-[a-zA-Z0-9]{1,48}?$"))
		{
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
		
	}
	
	/**
	 * Valida el porcentaje de participacion.
	 * 
	 * @param fila
	 * @param idProyecto
	 * @param errores
	 */
	public static void validaPorcPart(int fila, int columna, String porcPart, String idProyecto, String tipoCP,
            						  List<DetalleValidaciones> errores)
	{
		/*V1*/
		if(!Utilitario.isNullorEmptyString(porcPart))
		{
			/*V1*/
			if(!Utilitario.validarDecimales(2, 2, porcPart, 3)){
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			
			/*V2*/
			boolean condicion1 = Util.isNullorEmptyString(idProyecto)?false: idProyecto.substring(0,1).equals("1");
			
			// With type 25 and a project id starting with "1", any supplied percentage is reported
			// as 439.
			if(condicion1&&tipoCP.equals("25")){
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_439.getCodigo(), CatalogoInconsistencia.INCONSIS_439.getDescripcion(), null));
				return;
			}
			
		}
		
	}
	
	/**
	 * Valida el importe; su signo debe corresponder al tipo de comprobante.
	 * 
	 * @param fila
	 * @param valor
	 * @param tipoCP
	 * @param errores
	 */
	public static void validaIMB(int fila, int columna, String valor, String tipoCP, List<DetalleValidaciones> errores)
	{
		
		// Types 07 and 87 are the only ones whose amounts are expected to be negative.
		List<String> listCP_1 = Arrays.asList("07","87");
		
		// An empty amount is accepted here with no error.
		if(Utilitario.isNullorEmptyString(valor)){
			return;
		}
		
		// valor is non-empty here because the blank case returned above, so substring(0,1) cannot
		// go out of range.
		boolean isNegativo = valor.substring(0,1).equals("-");
		
		if(isNegativo){
			
			/*V1*/
			if(valor.length()>16){
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			}
			
			/*V2*/
			if(!Utilitario.validarDecimales(12, 2, valor, 2)){
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			
			// Outside types 07 and 87, a negative non-zero amount is rejected with 425.
			if(!listCP_1.contains(tipoCP)){
				
				/*V3*/
				BigDecimal mto = new BigDecimal(valor);
			
				if(mto.compareTo(BigDecimal.ZERO)==0){
					// A signed zero such as "-0.00" is accepted for every document type, because
					// BigDecimal compares it equal to zero.
					return;
				}
				
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
				return;
			}
			
		}else{
			
			/*V1*/
			if(valor.length()>15){
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			}
			
			/*V2*/
			if(!Utilitario.validarDecimales(12, 2, valor, 3)){
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			
			// For types 07 and 87, a positive non-zero amount is rejected with 425, the mirror of
			// the negative-branch rule.
			if(listCP_1.contains(tipoCP)){
				
				/*V3*/
				BigDecimal mto = new BigDecimal(valor);
			
				if(mto.compareTo(BigDecimal.ZERO)==0){
					return;
				}
				
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
				return;
			}
			
		}
		
		
	}
	
	/**
	 * Valida que el CAR original venga vacio.
	 * 
	 * @param fila
	 * @param valor
	 * @param errores
	 */
	public static void validaCAROrig(int fila, int columna, String valor,
			 List<DetalleValidaciones> errores)
	{
		
		/*V1*/
		if(!Utilitario.isNullorEmptyString(valor)){
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
            return;
		}
		
	}
		
	/**
	 * Valida la longitud maxima del CLU.
	 * 
	 * @param fila
	 * @param valor
	 * @param errores
	 */
	public static void validaCLU(int fila, int columna, String valor,
			 List<DetalleValidaciones> errores)
	{
		
		/*V1*/
		if(valor.length()>200){
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
		}
		
	}

	/**
	 * This always adds error 453. The caller decides when the condition applies.
	 */
	public static void validaError453(int fila, int columna, List<DetalleValidaciones> errores) {
		errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_453.getCodigo(), CatalogoInconsistencia.INCONSIS_453.getDescripcion(), null));
		return;
	}
	
	
	public static boolean validarFormatoTipoCambio(int fila, int columna, String valor, List<DetalleValidaciones> errores) {
		
		if(Utilitario.isNumericDecimal(valor)) {
			
			BigDecimal bigDecimal = new BigDecimal(valor);
			
			// abs() stops a leading minus from counting as an integer digit, and toPlainString()
			// keeps large or small values out of exponent form so the split on '.' sees real
			// digits.
			String s = bigDecimal.abs().toPlainString();
			
			String[] index = s.split("\\.");
			int entero = 0;
			int decimal = 0;
			
			if(index.length==2) {
				entero = index[0].length();
				decimal = index[1].length();
				
				// Only one integer digit with exactly three decimals is accepted. BigDecimal keeps
				// the written scale, so "3.750" passes, while "3.75" (two decimals) and "12.500"
				// (two integer digits) get 403.
				if(entero==1 && decimal==3) {
					return true;
				}else {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return false;
				}
			}else {
				// A value with no decimal point, such as "3", splits into one part and is
				// rejected.
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return false;
			}
			
		}else {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return false;
		}
		
	}
	
	/**
	 * Valida si una propuesta ya se encuentra registrada en la BD
	 * 
	 * @param fila
	 * @param codTipoCP
	 * @param serie
	 * @param numCp
	 * @param errores
	 */
	public static void validaDuplicidadPropuestaBD(int fila, int columna, String codTipoCP, String serie,
			String numCp, String numDocIdentidad, List<DetalleValidaciones> errores)
	{
		try {
			
			// The RUC comes from the logged-in user's bean, not from the row being checked.
			String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
			String periodo = ConstantesFormulario.PERIODO;
			// The CAR built from the identity document, type, series and number is the key for
			// both duplicate checks. The same inputs must reach generarCodCar in each check.
			String codCar = generalService.generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);
			
			/*V1*/
			/*Se valida que la propuesta no se encuentre previamente en el RCE*/
			PropCompAct cp = propuestaDAO.propCompActPorCodCAR(numRuc, periodo, codCar, null);
			
			if(cp==null) {
				return;
			}
						
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_436.getCodigo(), CatalogoInconsistencia.INCONSIS_436.getDescripcion(), null));
            return;
			
			
		} catch (Exception e) {
			// Any exception is only printed and no error is added, so a failing lookup lets the
			// row through without 436.
			e.printStackTrace();
		}

	}
	
	/**
	 * Valida si existe duplicidad en la propuesta (registros reiterados).
	 * 
	 * @param listaPropuesta
	 * @param codTipoCP
	 * @param serie
	 * @param numCp
	 * @param fila
	 * @param errores
	 */
	public static void validaDuplicidadPropuestaTXT(
			List<PropCompAct> listaPropuesta, String codTipoCP, 
			String serie, String numCp, 
			Integer fila, String numDocIdentidad,
			Integer columna,
			List<DetalleValidaciones> errores)
	{
		try {
			
			Utilitario.obtenerUsuarioBean().getNumRUC();
			// The CAR is compared against the proposal rows already collected, so a repeated
			// record in the same file is caught.
			String codCar = generalService.generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);
			
			//Valida si la operacion esta duplicada en la lista de la propuesta
			List<PropCompAct> listFilter = listaPropuesta.stream()
			   .filter(p->p.getCod_car().equalsIgnoreCase(codCar))
			   .collect(Collectors.toList());
			
			if(!listFilter.isEmpty()) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_435.getCodigo(), CatalogoInconsistencia.INCONSIS_435.getDescripcion(), null));
			}
			
		} catch (Exception e) {
			// As in the database check, an exception is printed and the row gets no 435 error.
			e.printStackTrace();
		}
		
	}
	

	public static boolean validarFormatoMonto(int fila, int columna, String valor, List<DetalleValidaciones> errores) {
		
		if(Utilitario.isNumericDecimal(valor)) {
			
			BigDecimal bigDecimal = new BigDecimal(valor);
			
			String s = bigDecimal.abs().toPlainString();
			
			String[] index = s.split("\\.");
			int entero = 0;
			int decimal = 0;
			
			entero = index.length>0?  index[0].length():0;
			
			decimal = index.length>1? index[1].length():0;
			
			return true;
			
		}else {
			return true;
		}
			
	}
	
}
