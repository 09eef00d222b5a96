package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;

import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario.isNullorEmptyString;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStreamReader;
import java.net.URL;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones.Comprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones.Serie;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PropuestaRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Static validators that add DetalleValidaciones entries to the caller's list. Each method stops
 * at the first failed rule, so a field yields at most one error per call.
 */
public class DataEstructuraCompararRC {

	/**
	 * Created when the class loads and shared by every call.
	 */
	private static IPropuestaRCEDAO propuestaDAO = FabricaServicio.instance
			.getBean(PropuestaRCEDAOImpl.class);

	private static Validaciones validaciones=null;
	
	private static final List<String> LISTA_MES_PERIODO = Arrays.asList("01","02","03","04","05","06",
																		"07","08","09","10","11","12");
	
	public static final String DATEFORMAT_DDMMYYYY_SLASH = "dd/MM/yyyy";
	
	//Exp regulares
	private static final Pattern FORMATO_NOMBRE_RAZONSOCIAL=Pattern.compile("^[\\s\\S]*$");
	/**
	 * Letters, digits and the characters _ ( ) , . - only; the empty string also matches.
	 */
	private static final Pattern ALFANUMERICO=Pattern.compile("^[a-zA-Z0-9_(),.-]*$");
	/**
	 * Optional minus, up to twelve integer digits with no leading zeros, and at most two decimals:
	 * "-123.45" matches, "012" and "1.234" do not.
	 */
	private static final Pattern PATER_NEGATIVO=Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");
	private static final Pattern PATER_POSITIVO=Pattern.compile("^(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");	
	private static final Pattern PATER_MONTO=Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");
	/**
	 * One integer digit and exactly three decimals, excluding 0.000: "3.750" matches, "3.75" and
	 * "0.000" do not.
	 */
	private static final Pattern PATER_TIPO_CAMBIO=Pattern.compile("^(?!0\\.000)(\\d\\.\\d{3})$");
	
	/**
	 * Loads the rules into the static field used by validaFechaEmision. On failure the error is
	 * only printed and the previous value, possibly null, is returned.
	 */
	public static Validaciones cargarJsonValidaciones () {
		try {
			ObjectMapper mapper= new ObjectMapper();
			// The resource is looked up through another class; the leading slash makes the path
			// absolute on the classpath, so the class chosen does not change the result.
			URL urls = DataEstructuraPropuestaNuevoCP.class.getResource("/json/validacionesRCE.json");
			InputStreamReader reader = new InputStreamReader(urls.openStream());
			validaciones = mapper.readValue(reader,Validaciones.class);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return validaciones;
	}
	/**
	 * Validar número de RUC del declarante
	 * @param fila
	 * @param columna
	 * @param ruc
	 * @param errores
	 * @param NUM_RUC
	 */
	public static void validaRucDeclarante(int fila, int columna, String ruc, List<DetalleValidaciones> errores, String NUM_RUC) {
		
		if (isNullorEmptyString(ruc)) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_401.getCodigo(),
												CatalogoInconsistencia.INCONSIS_401.getDescripcion(),
												null));
			return;
		}
		if (ruc.length()!=11) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_402.getCodigo(),
												CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
												null));
			return;
		}
		if (!ruc.matches("^[0-9]*$")) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_403.getCodigo(),
												CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
												null));
			return;
		}
		
		// Compared only after the length and digit checks, so a malformed RUC reports its format
		// error rather than a mismatch with the declarant.
		if (!ruc.equals(NUM_RUC)) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_405.getCodigo(),
												CatalogoInconsistencia.INCONSIS_405.getDescripcion(),
												null));
			return;
		}
		
	}
	/**
	 * Validar razón social; no debe ser nula ni vacía, debe tener como máximo 1500 caracteres y debe ser igual a la razón social del declarante
	 * @param fila
	 * @param columna
	 * @param nombre
	 * @param errores
	 * @param NOM_RUC
	 */
	public static void validaIdRazonSocial(int fila, int columna, String nombre, List<DetalleValidaciones> errores, String NOM_RUC) {
		
		if (isNullorEmptyString(nombre)) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_401.getCodigo(),
												CatalogoInconsistencia.INCONSIS_401.getDescripcion(),
												null));
			return;
		}
		
		if (nombre.length()>1500) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_402.getCodigo(),
												CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
												null));
			return;
		}
		
		// This pattern matches any text, including line breaks, so 403 is never added from this
		// check.
		if (!FORMATO_NOMBRE_RAZONSOCIAL.matcher(StringUtils.defaultString(nombre)).matches()) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_403.getCodigo(),
												CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
												null));
			return;
		}
		
		// Exact, case-sensitive comparison; any difference in spacing or case from the declarant's
		// name reports 406.
		if (!nombre.equals(NOM_RUC)) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_406.getCodigo(),
												CatalogoInconsistencia.INCONSIS_406.getDescripcion(),
												null));
			return;
		}
		
	}
	/**
	 * Validar campo Periodo
	 * @param fila
	 * @param columna
	 * @param periodo
	 * @param errores
	 */
	public static void validaPeriodo(int fila, int columna, String periodo, List<DetalleValidaciones> errores, String PERIODO) {
		if (isNullorEmptyString(periodo)) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_401.getCodigo(),
												CatalogoInconsistencia.INCONSIS_401.getDescripcion(),
												null));
			return;
		}
		if(periodo.length()!=6) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_402.getCodigo(),
												CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
												null));
			return;
		}
		// Accepts yyyyMM with month 01 to 12; the optional zero would allow a one-digit month, but
		// that cannot pass the six-character check above.
		if(!periodo.matches("\\d{4}(0?[1-9]|1[012])$")) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_409.getCodigo(),
												CatalogoInconsistencia.INCONSIS_409.getDescripcion(),
												null));
			return;
		}
		
		String mes=periodo.substring(4,6);
		
		// With the pattern above already passed, every month reaching this point is in the list,
		// so this is a second guard on the same rule.
		if(!LISTA_MES_PERIODO.contains(mes)) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_407.getCodigo(),
												CatalogoInconsistencia.INCONSIS_407.getDescripcion(),
												null));
			return;
		}

		if (!periodo.equals(PERIODO)) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_408.getCodigo(),
												CatalogoInconsistencia.INCONSIS_408.getDescripcion(),
												null));
			return;
		}
		
		
	}

	/**
	 * Validar que el código CAR esté vacío y que el comprobante no esté duplicado.
	 * @param fila
	 * @param columna
	 * @param car
	 * @param codTipoCP
	 * @param serie
	 * @param numCp
	 * @param errores
	 */
	public static void validaCAR(int fila, int columna, String car, String codTipoCP, String serie, String numCp, String numDocIdentidad, List<DetalleValidaciones> errores, KeyUsu keyUsu) {
		// A new proposal must not bring a CAR; only when it is empty is the voucher checked for
		// duplicates.
		if (!isNullorEmptyString(car)) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_410.getCodigo(),
												CatalogoInconsistencia.INCONSIS_410.getDescripcion(),
												null));
			return;
		}
		// A failure in the duplicate lookup is printed and swallowed, so no error is added and
		// validation goes on as if the voucher were unique.
		try {
			validaDuplicidadPropuestaBD(fila, columna, codTipoCP, serie, numCp, numDocIdentidad, errores, keyUsu);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * Validar código CAR con formato alfanumérico, de 27 caracteres; si no coincide con el código CAR generado se valida la duplicidad
	 * @param fila
	 * @param columna
	 * @param codCarOriginal
	 * @param codTipoCP
	 * @param serie
	 * @param numCp
	 * @param errores
	 */
	public static void validaCAREditarPropuesta(int fila, int columna, String codCarOriginal, String codTipoCP, String serie, String numCp, String numDocIdentidad, List<DetalleValidaciones> errores, KeyUsu keyUsu){
		try{
			if(isNullorEmptyString(codCarOriginal)){
				errores.add(new DetalleValidaciones(fila, columna,ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
															CatalogoInconsistencia.INCONSIS_410.getCodigo(),
															CatalogoInconsistencia.INCONSIS_410.getDescripcion(),
															null));
				return;
			}else if(codCarOriginal.length() != 27){
				errores.add(new DetalleValidaciones(fila, columna,ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
						null));
				return;
			}else if(!codCarOriginal.matches("^[a-zA-Z0-9]*$")){
				errores.add(new DetalleValidaciones(fila, columna,ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
											CatalogoInconsistencia.INCONSIS_403.getCodigo(),
											CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
											null));
				return;
			}else{
				String codCarNuevo = generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);
				// If the voucher data still produce the same CAR, the record is its own and is not
				// checked for duplicates; it is checked only when the key fields changed.
				if(!codCarOriginal.equals(codCarNuevo))
					validaDuplicidadPropuestaBD(0, 0, codTipoCP, serie, numCp, numDocIdentidad, errores, keyUsu);
			}
			
		} catch (Exception e){
			e.printStackTrace();
		}
	
	}


	/**
	 * Validar fecha de emisión
	 * @param fila
	 * @param columna
	 * @param fechaEmision
	 * @param tipoCP
	 * @param errores
	 */
	public static void validaFechaEmision(int fila, int columna, String fechaEmision, String tipoCP, List<DetalleValidaciones> errores, String numSerie, String PERIODO, String origen) {

		if (Utilitario.isNullorEmptyString(fechaEmision)) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_401.getCodigo(),
												CatalogoInconsistencia.INCONSIS_401.getDescripcion(),
												null));
			return;
		}
		
		// Length ten fits dd/MM/yyyy with two-digit day and month, so "5/3/2024" is rejected
		// before the date is parsed.
		if (fechaEmision.length()!=10) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_402.getCodigo(),
												CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
												null));
			return;
		}
		
		if (!Utilitario.esFechaValida(fechaEmision, DATEFORMAT_DDMMYYYY_SLASH)) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_411.getCodigo(),
												CatalogoInconsistencia.INCONSIS_411.getDescripcion(),
												null));
			return;
		}
		
		String fechaEmisionYYYYMM = fechaEmision.replace("/","");
		// The text is dd/MM/yyyy with the slashes removed, so ddMMyyyy: "15/03/2024" becomes
		// "15032024", year at 4..8 and month at 2..4, giving 2024-03.
		YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)), 
				  								Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
		// PERIODO is taken as yyyyMM without a length check here; a value shorter than six
		// characters or with non-digits throws instead of adding an error.
		YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), 
				  						   Integer.parseInt(PERIODO.substring(4, 6)));
		List<String> comprobantePeruanoElectronica = Arrays.asList("01","08","23","30","34","42","50","52","53","54");
		
		// Fecha de emisión > Periodo
		if (fechaEmisionYM.isAfter(periodoYM)) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_412.getCodigo(),
												CatalogoInconsistencia.INCONSIS_412.getDescripcion(),
												null));
			return;
		}else if (!origen.equals("3") && tipoCP.matches("^(01|08|23|30|34|42|50|52|53|54)$")) {
			
			// Reads the static validaciones field, so cargarJsonValidaciones must have run first;
			// if it is still null, or no entry has this code, the next line throws.
			Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp-> cp.getCodigo().equals(tipoCP)).findFirst().orElse (null);
			Serie serie = tipoComprobante.getNumSerie();
			// Fecha de emisión >= Periodo y serie de tipo electrónico
			if (numSerie.matches(serie.getValidacionElectronico()) &&
					(fechaEmisionYM.isAfter(periodoYM) || fechaEmisionYM.equals(periodoYM))) {
				
					errores.add(new DetalleValidaciones(fila, columna,ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
														CatalogoInconsistencia.INCONSIS_412.getCodigo(),
														CatalogoInconsistencia.INCONSIS_412.getDescripcion(),
														null));
					return;
			}
			
		}
		
	}
	
}
