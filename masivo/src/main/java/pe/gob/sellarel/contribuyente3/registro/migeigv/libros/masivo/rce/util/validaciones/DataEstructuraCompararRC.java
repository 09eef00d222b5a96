/*
 * Checks the text fields of one comprobante row, one column per static method. Each problem is
 * recorded by appending a DetalleValidaciones, carrying the row, column, parametric inconsistency
 * type and a CatalogoInconsistencia code, to the caller's list, so a single pass can collect
 * errors for many fields without throwing. Most methods stop at the first rule that fails for
 * their field. The shared catalog in validaciones must be loaded by cargarJsonValidaciones before
 * any method that looks up comprobante types, identity documents or currencies. Duplicate checks
 * build a key with generarCodCar and compare it with the database through propuestaDAO or with
 * in-memory lists.
 */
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
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Comprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Serie;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PropuestaRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;
import java.math.BigDecimal;
import java.util.stream.Collectors;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_402;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_403;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_421;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_422;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_423;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_498;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA;
import java.text.ParseException;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_401;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_424;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_425;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.INCONSIS_437;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Moneda;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PropCompAct;

/**
 * Has no instance state: every method is static and reads the static fields below, so all callers
 * in the process share one catalog and one DAO.
 */
public class DataEstructuraCompararRC {

	/**
	 * Resolved once from the service factory when the class is initialised; only
	 * validaDuplicidadPropuestaBD uses it, through propCompActPorCodCAR.
	 */
	private static IPropuestaRCEDAO propuestaDAO = FabricaServicio.instance
			.getBean(PropuestaRCEDAOImpl.class);

	/**
	 * Catalog of comprobante types with their series and number rules, identity document types and
	 * currencies. It stays null until cargarJsonValidaciones succeeds, and every method that
	 * streams over it dereferences it directly, so the loader has to run first. A later reload
	 * replaces it for every caller at once.
	 */
	private static Validaciones validaciones=null;
	
	/**
	 * Two-digit month codes 01 to 12, against which validaPeriodo checks the last two characters
	 * of a YYYYMM period.
	 */
	private static final List<String> LISTA_MES_PERIODO = Arrays.asList("01","02","03","04","05","06",
																		"07","08","09","10","11","12");
	
	/**
	 * Pattern passed to Utilitario.esFechaValida for the emission date; the other date checks pass
	 * the same literal directly.
	 */
	public static final String DATEFORMAT_DDMMYYYY_SLASH = "dd/MM/yyyy";
	
	//Exp regulares
	private static final Pattern FORMATO_NOMBRE_RAZONSOCIAL=Pattern.compile("^[\\s\\S]*$");
	/**
	 * Letters, digits and the characters _ ( ) , . - only; because of the * quantifier the empty
	 * string also matches. Used for the final number and the customs code.
	 */
	private static final Pattern ALFANUMERICO=Pattern.compile("^[a-zA-Z0-9_(),.-]*$");
	/**
	 * Optional minus sign, then 0 or up to twelve digits without a leading zero, then optionally
	 * one or two decimals: "-1500.5", "0" and "-0.00" match, while "012" and "1.234" do not.
	 */
	private static final Pattern PATER_NEGATIVO=Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");
	/**
	 * Same shape without the sign, so any leading minus fails it: "18.00" matches and "-18.00"
	 * does not.
	 */
	private static final Pattern PATER_POSITIVO=Pattern.compile("^(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");	
	/**
	 * The same expression as PATER_NEGATIVO; used where either sign is allowed and only the format
	 * is checked.
	 */
	private static final Pattern PATER_MONTO=Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");
	/**
	 * Exactly one digit, a point and three decimals, with the lookahead refusing "0.000": "3.750"
	 * matches, while "3.75" and "10.000" do not.
	 */
	private static final Pattern PATER_TIPO_CAMBIO=Pattern.compile("^(?!0\\.000)(\\d\\.\\d{3})$");
	
	/**
	 * Reads /json/validacionesRCE.json from the classpath with Jackson into the shared
	 * validaciones field and returns that field. Any failure, including a missing resource
	 * (getResource then returns null and openStream throws), is printed and swallowed. The return
	 * is therefore whatever validaciones held before the call: null after a failed first load.
	 */
	public static Validaciones cargarJsonValidaciones () {
		try {
			ObjectMapper mapper= new ObjectMapper();
			// The leading slash makes the path absolute from the classpath root; the class named
			// here only supplies the class loader for the lookup.
			URL urls = DataEstructuraPropuestaNuevoCP.class.getResource("/json/validacionesRCE.json");
			InputStreamReader reader = new InputStreamReader(urls.openStream());
			// Assigns the static field directly, so the new catalog is visible to every validator
			// as soon as this line completes.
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
		
		// Applies four rules in a fixed order and reports only the first that fails: presence
		// (401), exactly eleven characters (402), digits only (403), and equality with the
		// declarant's NUM_RUC (405). For example, "2010012345" has ten characters and gets 402
		// without any further test.
		if (isNullorEmptyString(ruc)) {
			// Each entry carries the row, the column, the parametric inconsistency type and a
			// catalog code and description; every entry built in this class passes null as the
			// last argument.
			errores.add(new DetalleValidaciones(fila, columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_401.getCodigo(),
												CatalogoInconsistencia.INCONSIS_401.getDescripcion(),
												null));
			return;
		}
		// Length is tested before the character pattern, so "ABCDEFGHIJK" reaches the 403 check,
		// while a twelve-digit value stops at 402.
		if (ruc.length()!=11) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_402.getCodigo(),
												CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
												null));
			return;
		}
		// The * pattern would accept an empty string, but emptiness was already rejected, so here
		// it means all eleven characters are digits.
		if (!ruc.matches("^[0-9]*$")) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_403.getCodigo(),
												CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
												null));
			return;
		}
		
		// Exact, case-sensitive String.equals; a null NUM_RUC makes every well-formed RUC fail
		// with 405.
		if (!ruc.equals(NUM_RUC)) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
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
		
		// Same ordered rule chain as the RUC check: presence 401, at most 1500 characters 402, the
		// name pattern 403, then exact equality with NOM_RUC 406. A name of 1501 characters stops
		// at 402.
		if (isNullorEmptyString(nombre)) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_401.getCodigo(),
												CatalogoInconsistencia.INCONSIS_401.getDescripcion(),
												null));
			return;
		}
		
		if (nombre.length()>1500) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_402.getCodigo(),
												CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
												null));
			return;
		}
		
		if (!FORMATO_NOMBRE_RAZONSOCIAL.matcher(StringUtils.defaultString(nombre)).matches()) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_403.getCodigo(),
												CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
												null));
			return;
		}
		
		// The comparison is exact, so a name that differs from NOM_RUC only in letter case or
		// surrounding spaces is reported as 406.
		if (!nombre.equals(NOM_RUC)) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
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
		// Checks the YYYYMM period in order: presence 401, six characters 402, the year-month
		// pattern 409, the month code 407, and equality with the expected PERIODO 408. Only the
		// first failing rule is reported.
		if (isNullorEmptyString(periodo)) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_401.getCodigo(),
												CatalogoInconsistencia.INCONSIS_401.getDescripcion(),
												null));
			return;
		}
		if(periodo.length()!=6) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_402.getCodigo(),
												CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
												null));
			return;
		}
		// With six characters guaranteed, the expression takes four digits for the year and then
		// 01–09 or 10–12 for the month: "202407" passes, while "202413" and "2024A1" give 409.
		if(!periodo.matches("\\d{4}(0?[1-9]|1[012])$")) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_409.getCodigo(),
												CatalogoInconsistencia.INCONSIS_409.getDescripcion(),
												null));
			return;
		}
		
		// Characters 4 and 5 hold the month, so "202407" gives "07".
		String mes=periodo.substring(4,6);
		
		if(!LISTA_MES_PERIODO.contains(mes)) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_407.getCodigo(),
												CatalogoInconsistencia.INCONSIS_407.getDescripcion(),
												null));
			return;
		}

		// Only a well-formed period reaches this comparison, so a malformed value never also gets
		// 408.
		if (!periodo.equals(PERIODO)) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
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
		// A new comprobante must arrive without a CAR: any non-empty value gets 410 and skips the
		// duplicate lookup. With an empty CAR the key is rebuilt from the document number, type,
		// series and number, and checked against the database.
		if (!isNullorEmptyString(car)) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_410.getCodigo(),
												CatalogoInconsistencia.INCONSIS_410.getDescripcion(),
												null));
			return;
		}
		try {
			// validaDuplicidadPropuestaBD already catches its own exceptions; this outer catch
			// only prints, so a failure here never adds an error for the row.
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
			// When editing, the original CAR is required (410), must have 27 characters (402) and
			// must be letters or digits only (403). The widths that generarCodCar passes to
			// Utilitario.validaDatoCar, 11 + 2 + 4 + 10, also add up to 27.
			if(isNullorEmptyString(codCarOriginal)){
				errores.add(new DetalleValidaciones(fila, columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
															CatalogoInconsistencia.INCONSIS_410.getCodigo(),
															CatalogoInconsistencia.INCONSIS_410.getDescripcion(),
															null));
				return;
			}else if(codCarOriginal.length() != 27){
				errores.add(new DetalleValidaciones(fila, columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
						null));
				return;
			}else if(!codCarOriginal.matches("^[a-zA-Z0-9]*$")){
				errores.add(new DetalleValidaciones(fila, columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
											CatalogoInconsistencia.INCONSIS_403.getCodigo(),
											CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
											null));
				return;
			}else{
				// The key is rebuilt from the edited fields, and the database lookup runs only
				// when it differs from the original CAR. An unchanged document number, type,
				// series and number therefore skips the lookup, while any change, such as a new
				// number, checks the new key for duplicates.
				String codCarNuevo = generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);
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

		// Checks in order: presence 401, ten characters 402, a real dd/MM/yyyy date 411, then two
		// month rules against PERIODO that both report 412.
		if (Utilitario.isNullorEmptyString(fechaEmision)) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_401.getCodigo(),
												CatalogoInconsistencia.INCONSIS_401.getDescripcion(),
												null));
			return;
		}
		
		if (fechaEmision.length()!=10) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_402.getCodigo(),
												CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
												null));
			return;
		}
		
		// Only a value that passed this format check is cut by position below.
		if (!Utilitario.esFechaValida(fechaEmision, DATEFORMAT_DDMMYYYY_SLASH)) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_411.getCodigo(),
												CatalogoInconsistencia.INCONSIS_411.getDescripcion(),
												null));
			return;
		}
		
		// Removing the slashes leaves ddMMyyyy: "15/03/2024" becomes "15032024", giving year 2024
		// from positions 4–8 and month 03 from positions 2–4.
		String fechaEmisionYYYYMM = fechaEmision.replace("/","");
		YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)), 
				  								Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
		// PERIODO is read as YYYYMM, so "202403" gives March 2024. An emission date in a later
		// month, such as 01/04/2024 against 202403, is 412 for every type.
		YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), 
				  						   Integer.parseInt(PERIODO.substring(4, 6)));
		List<String> comprobantePeruanoElectronica = Arrays.asList("01","08","23","30","34","42","50","52","53","54");
		
		// Fecha de emisión > Periodo
		if (fechaEmisionYM.isAfter(periodoYM)) {
			errores.add(new DetalleValidaciones(fila, columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
												CatalogoInconsistencia.INCONSIS_412.getCodigo(),
												CatalogoInconsistencia.INCONSIS_412.getDescripcion(),
												null));
			return;
		}else if (!origen.equals("3") && tipoCP.matches("^(01|08|23|30|34|42|50|52|53|54)$")) {
			
			// Finds the type's catalog entry, loaded by cargarJsonValidaciones, to get its series
			// expressions.
			Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp-> cp.getCodigo().equals(tipoCP)).findFirst().orElse (null);
			Serie serie = tipoComprobante.getNumSerie();
			// Fecha de emisión >= Periodo y serie de tipo electrónico
			if (numSerie.matches(serie.getValidacionElectronico()) &&
					(fechaEmisionYM.isAfter(periodoYM) || fechaEmisionYM.equals(periodoYM))) {
				
					errores.add(new DetalleValidaciones(fila, columna,ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
														CatalogoInconsistencia.INCONSIS_412.getCodigo(),
														CatalogoInconsistencia.INCONSIS_412.getDescripcion(),
														null));
					return;
			}
			
		}
		
	}

	/**
	 * Validates the due date. It is mandatory only for types 14, 46 and 50–54 (414 when missing);
	 * for every other type an empty value is accepted. A given date must have ten characters (402)
	 * and be a real dd/MM/yyyy date (413). Its month is then compared with the period, with type
	 * 14 allowed one extra month.
	 */
	public static void validaFechaVencimiento(int iO_FilaActual,
			int columna, 
			String Fecha_Vencimiento,
			String Tipo_CP,
			String MontoBaseImponibleDG,
			String IgvDG,
			String MontoBaseImponibleDGNG,
			String IgvDNGN, 
			String MontoBaseImponibleDNG,
			String IgvDNG,
			List<ValidacionErrores.DetalleValidaciones> ListaValidaciones,
			String PERIODO) {
		// Validar fecha de vencimiento
		List<String>tipoCP = Arrays.asList("14","46","50","51","52","53","54");
		List<String>listTipoCPSin14 = Arrays.asList("46","50","51","52","53","54");
		// The return applies to all types, so an empty due date on a type outside the list ends
		// here without any error.
		if (Utilitario.isNullorEmptyString(Fecha_Vencimiento)) {
			if(tipoCP.contains(Tipo_CP)) {
			
				ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_414.getCodigo(),
						CatalogoInconsistencia.INCONSIS_414.getDescripcion(),
						null));}
			return;
		}

		// Validar estructura de la fecha de vencimiento
		if (Fecha_Vencimiento.length() != 10) {
			ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
					ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402
					  .getCodigo(),
					CatalogoInconsistencia.INCONSIS_402
					  .getDescripcion(), null));
			return;
		}

		// Valida fecha de vencimiento en el formato dd/MM/yyyy
		if (!Utilitario.esFechaValida(Fecha_Vencimiento, "dd/MM/yyyy")) {
			ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
					ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_413
					  .getCodigo(),
					CatalogoInconsistencia.INCONSIS_413
					  .getDescripcion(), null));
			return;
		}

		// Validar si es posterior al mes de generación
		String YYYYMMFechaVencimiento = Fecha_Vencimiento.replace("/", "");
		YearMonth YMFechaVencimiento = YearMonth.of(
				Integer.parseInt(YYYYMMFechaVencimiento.substring(4, 8)),
				Integer.parseInt(YYYYMMFechaVencimiento.substring(2, 4)));
		YearMonth YMPeriodo = YearMonth.of((Integer.parseInt(PERIODO.substring(0, 4))),
				(Integer.parseInt(PERIODO.substring(4, 6))));

		// Para el tipo de CP 14 se admite hasta el mes siguiente al periodo
		YearMonth YMPeriodo14 = YearMonth.of((Integer.parseInt(PERIODO.substring(0, 4))),
				(Integer.parseInt(PERIODO.substring(4, 6))))
				.plusMonths(1);

		// Types 46 and 50–54 get 415 for any month after the period and stop here; 14 is left out
		// of this list so that its extra month is allowed.
		if (listTipoCPSin14.contains(Tipo_CP)) {

			// Tipo de CP sin 14
			if (YMFechaVencimiento.isAfter(YMPeriodo)) {
				ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_415
						  .getCodigo(),
						CatalogoInconsistencia.INCONSIS_415
						  .getDescripcion(), null));
				return;
			}
		}

		// Tipo de CP 14
		if (tipoCP.contains(Tipo_CP)) {
			// A type-14 date past the month after the period gets 417 and stops, so only in-range
			// type-14 dates and types outside tipoCP reach the block below.
			if(Tipo_CP.equals("14")) {
				if (YMFechaVencimiento.isAfter(YMPeriodo14)) {
					ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_417
							  .getCodigo(),
							CatalogoInconsistencia.INCONSIS_417
							  .getDescripcion(), null));
					return;
				}
			}
		}

		// The date is known to be present here. The six amounts are added, with unreadable ones
		// counting as zero, and both branches of the zero test apply the same month rules: type 14
		// against the month after the period (417), others against the period (416). Listed types
		// with an out-of-range month already returned, so what remains is 416 for other types
		// whose due month is after the period, e.g. type 01 due 05/04/2024 against 202403.
		if (!Utilitario.isNullorEmptyString(Fecha_Vencimiento)) {
			String YYYYMMFechaPago = Fecha_Vencimiento.replace("/", "");
			YearMonth YMFechaPago = YearMonth.of(
					Integer.parseInt(YYYYMMFechaPago.substring(4, 8)),
					Integer.parseInt(YYYYMMFechaPago.substring(2, 4)));

			
			// Utilitario.isNumericDecimal guards the constructor, so "" or "abc" counts as zero
			// instead of throwing.
			BigDecimal MtoDG =Utilitario.isNumericDecimal(MontoBaseImponibleDG)
									? new BigDecimal(MontoBaseImponibleDG)
							        : BigDecimal.ZERO;
			BigDecimal mtoIgvDG =  Utilitario.isNumericDecimal(IgvDG)
									? new BigDecimal(IgvDG)
							        : BigDecimal.ZERO;
			BigDecimal MtoDGNG = Utilitario.isNumericDecimal(MontoBaseImponibleDGNG)
									? new BigDecimal(MontoBaseImponibleDGNG)
							        : BigDecimal.ZERO;
			BigDecimal mtoIgvDGNG =  Utilitario.isNumericDecimal(IgvDNGN)
									? new BigDecimal(IgvDNGN)
							        : BigDecimal.ZERO;

							        
			BigDecimal MtoDNG = Utilitario.isNumericDecimal(MontoBaseImponibleDNG)
									? new BigDecimal(MontoBaseImponibleDNG)
							        : BigDecimal.ZERO;
			BigDecimal mtoIgvDNG =  Utilitario.isNumericDecimal(IgvDNG)
									? new BigDecimal(IgvDNG)
							        : BigDecimal.ZERO;
							        
			// Base plus IGV for the three acquisition groups; for example 100.00 + 18.00 + 0 + 0 +
			// 0 + 0 gives 118.00.
			BigDecimal  Sumatoria = MtoDG.add(mtoIgvDG).add(MtoDGNG).add(mtoIgvDGNG).add(MtoDNG).add(mtoIgvDNG);
			
			if(Sumatoria.compareTo(BigDecimal.ZERO)==0) {
				if(Tipo_CP.equals("14")) {
					if (YMFechaPago.isAfter(YMPeriodo14)) {

						ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_417
								  .getCodigo(),
								CatalogoInconsistencia.INCONSIS_417
								  .getDescripcion(), null));
					}
				}else {
					if (YMFechaPago.isAfter(YMPeriodo)) {

						ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_416
								  .getCodigo(),
								CatalogoInconsistencia.INCONSIS_416
								  .getDescripcion(), null));
					}

				}
		        
			}else {
			
				if(Tipo_CP.equals("14")) {
					if (YMFechaPago.isAfter(YMPeriodo14)) {

						ListaValidaciones.add	(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_417
								  .getCodigo(),
								CatalogoInconsistencia.INCONSIS_417
								  .getDescripcion(), null));
					}
				}else {
					if (YMFechaPago.isAfter(YMPeriodo)) {

						ListaValidaciones.add	(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_416
								  .getCodigo(),
								CatalogoInconsistencia.INCONSIS_416
								  .getDescripcion(), null));
					}
				}
			}
		}
	}
	

	/**
	 * The type code must be present (401) and two characters long (402), and must then exist in
	 * the loaded catalog; an unknown code and the catalog codes 91, 97 and 98 both get 418. At
	 * most one error is added, because each rule is nested under the previous one.
	 */
	public static void validaTipoComprobante(int iO_FilaActual,
			int columna, String tipoCP,
			List<ValidacionErrores.DetalleValidaciones> ListaValidaciones) {

		if (Utilitario.isNullorEmptyString(tipoCP)) {
			ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
					ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401
					  .getCodigo(),
					CatalogoInconsistencia.INCONSIS_401
					  .getDescripcion(), null));
		} else {
			if (tipoCP.length() != 2) {
				ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402
						  .getCodigo(),
						CatalogoInconsistencia.INCONSIS_402
						  .getDescripcion(), null));
			} else {
				// Validar que el tipo de comprobante exista
				List<Validaciones.Comprobantes> tipoComprobante = validaciones.getComprobantes().stream()
						.filter(cp -> cp.getCodigo().equals(tipoCP))
						.collect(Collectors.toList());
				if (tipoComprobante.isEmpty()) {
					ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_418
							  .getCodigo(),
							CatalogoInconsistencia.INCONSIS_418
							  .getDescripcion(), null));
				}else {
					// These three codes exist in the catalog but are refused here with the same
					// 418 as an unknown code.
					List<String>tipoCP97_98 = Arrays.asList("91","97","98");
					if(tipoCP97_98.contains(tipoCP)) {
						ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_418
								  .getCodigo(),
								CatalogoInconsistencia.INCONSIS_418
								  .getDescripcion(), null));
						
					}
					
				}
			}
		}
	}
	/**
	 * Checks the series against the rules of the comprobante type in the catalog. An unknown type
	 * skips every series check, since validaTipoComprobante reports it. NumSerie must not be null,
	 * because isEmpty is called on it directly.
	 */
	public static void validaNumSerie(int iO_FilaActual,
			int columna, String NumSerie,
			String tipoCP,
			List<ValidacionErrores.DetalleValidaciones> ListaValidaciones,
			boolean isPropuesta, String COD_TIPO_CDP_NOTA_CREDITO) {

		// A type missing from the catalog yields null here.
		Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

		if (tipoComprobante != null) {
			Validaciones.Serie serie = tipoComprobante.getNumSerie();
			// An empty series is an error (401) only where the catalog marks it obligatory;
			// otherwise it is accepted with no further checks.
			if (NumSerie.isEmpty()) {
				if (serie.isObligatorio()) {
					ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_401
							  .getCodigo(),
							CatalogoInconsistencia.INCONSIS_401
							  .getDescripcion(), null));
				}
			} else {
				// isExactitud selects between an exact length and a maximum length taken from
				// getLongitud: with a length of 4, "F01" fails the exact rule but passes the
				// maximum rule.
				if (serie.isExactitud()) {
					if (NumSerie.length() != serie.getLongitud()) {
						ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_402
								  .getCodigo(),
								CatalogoInconsistencia.INCONSIS_402
								  .getDescripcion(), null));
						return;
					}
				} else {
					if (NumSerie.length() > serie.getLongitud()) {
						ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_402
								  .getCodigo(),
								CatalogoInconsistencia.INCONSIS_402
								  .getDescripcion(), null));
						return;
					}
				}

				// Only in a proposal, and only for the credit-note type code supplied by the
				// caller, a series that matches the electronic expression is refused with 810,
				// before the general pattern test.
				if (isPropuesta) {
					if (tipoCP.equals(COD_TIPO_CDP_NOTA_CREDITO)) {
						if (NumSerie.matches(serie.getValidacionElectronico())) {
							ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
									ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_810
									  .getCodigo(),
									CatalogoInconsistencia.INCONSIS_810
									  .getDescripcion(), null));
							return;
						}
					}
				}

				// The series must match at least one of the type's two catalog expressions,
				// electronic or physical, used as full-match regular expressions through
				// String.matches.
				if (!NumSerie.matches(serie.getValidacionElectronico()) && !NumSerie.matches(serie.getValidacionFisico())) {
					ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_403
							  .getCodigo(),
							CatalogoInconsistencia.INCONSIS_403
							  .getDescripcion(), null));
					return;
				}
				
				// Types 50 to 54 also need the series to be one of a fixed set of three-digit
				// codes, reported as 419; validaCodDam uses the same set.
				List<String>listTipoCP = Arrays.asList("50","51","52","53","54");
				
				if(listTipoCP.contains(tipoCP)){
					Pattern REGEX_ELECTRONICO_PROPUESTA = Pattern.compile(
							"^(000|019|028|037|046|055|064|073|082|091|109|118|127|136|145|154|163|172|181|190|217|226|235|244|253|262|271|280|299|884|893|901|910|929|938|947|956|965|974)$");
					if(!REGEX_ELECTRONICO_PROPUESTA.matcher(NumSerie).matches()) {
						ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_419
								  .getCodigo(),
								CatalogoInconsistencia.INCONSIS_419
								  .getDescripcion(), null));
					}
				}
			}
		}
	}
	
	/**
	 * The year is mandatory only for types 50 to 54 (401). A given year must have four characters
	 * (402), be numeric (403), and lie after 1981 and no later than the period's year (420): with
	 * period 202403, 1982 and 2024 pass, while 1981 and 2025 fail.
	 */
	public static void validaAnioEmision(int iO_FilaActual,
			int columna, String NumAnioEmision,
			String tipoCP,
			List<ValidacionErrores.DetalleValidaciones> ListaValidaciones,String periodo) {

		List<String>listTipoCP = Arrays.asList("50","51","52","53","54");
		if (Utilitario.isNullorEmptyString(NumAnioEmision)) {
			if(listTipoCP.contains(tipoCP)) {
					ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_401
							  .getCodigo(),
							CatalogoInconsistencia.INCONSIS_401
							  .getDescripcion(), null));
			}
		} else {
				if (NumAnioEmision.length() != 4) {
					ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_402
							  .getCodigo(),
							CatalogoInconsistencia.INCONSIS_402
							  .getDescripcion(), null));
				} else {
					if (!Utilitario.isNumeric(NumAnioEmision)) {
						ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_403
								  .getCodigo(),
								CatalogoInconsistencia.INCONSIS_403
								  .getDescripcion(), null));
					} else {
						// The period year is read from the first four characters of periodo, so
						// periodo must be at least four characters long.
						Integer anio = Integer.parseInt(NumAnioEmision);
						Integer periodo_= Integer.parseInt(periodo.substring(0,4));
						if (anio <= 1981 || anio > periodo_) {
							ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
									ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_420
									  .getCodigo(),
									CatalogoInconsistencia.INCONSIS_420
									  .getDescripcion(), null));
						}
					}
				}
		}
	}
	/**
	 * Checks the comprobante number against the type's catalog rules; unknown types and type "00"
	 * skip every check. An empty number is 401 only where the catalog marks it obligatory;
	 * otherwise it goes on to the length rules, exact or maximum according to isExactitud (402).
	 */
	public static void validaNumCP(int iO_FilaActual,
			int columna, String NumCP,
			String tipoCP, String NumSerie,
			List<ValidacionErrores.DetalleValidaciones> ListaValidaciones) {

		Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

		if (tipoComprobante != null) {
			Validaciones.NumeroCp numero = tipoComprobante.getNumCp();
			if(!tipoCP.equals("00")) {
				if (numero.isObligatorio() && NumCP.isEmpty()) {
					ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_401
							  .getCodigo(),
							CatalogoInconsistencia.INCONSIS_401
							  .getDescripcion(), null));
				} else {
					if (numero.isExactitud()) {
						if (NumCP.length() != numero.getLongitud()) {
							ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
									ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_402
									  .getCodigo(),
									CatalogoInconsistencia.INCONSIS_402
									  .getDescripcion(), null));
							return;
						}
					} else {
						if (NumCP.length() > numero.getLongitud()) {
							ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
									ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_402
									  .getCodigo(),
									CatalogoInconsistencia.INCONSIS_402
									  .getDescripcion(), null));
							return;
						}
					}

					// For type 04 the catalog's number expression carries a [MAXIMO] placeholder,
					// replaced by 8 when the series starts with E and by 7 otherwise before
					// matching. Other types get no pattern check here.
					if (tipoCP.equals("04")) {
						if (NumSerie.startsWith("E")) {
							if (!NumCP.matches(numero.getValidacion().replace("[MAXIMO]", "8"))) {
								ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
										ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
										CatalogoInconsistencia.INCONSIS_403
										  .getCodigo(),
										CatalogoInconsistencia.INCONSIS_403
										  .getDescripcion(), null));
							}
						} else {
							if (!NumCP.matches(numero.getValidacion().replace("[MAXIMO]", "7"))) {
								ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
										ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
										CatalogoInconsistencia.INCONSIS_403
										  .getCodigo(),
										CatalogoInconsistencia.INCONSIS_403
										  .getDescripcion(), null));
							}
						}

					}

				}
				
			}
		}
	} // letras, numeros y _(),.-

    /**
     * A final number other than empty or "0" is allowed only for the listed types, with a
     * non-empty comprobante number and all six base and IGV amounts adding to zero; otherwise it
     * gets 421. An allowed value must then have at most 20 characters (402) and match ALFANUMERICO
     * (403).
     */
    public static void validaNroFinal(int fila, int columna, String nroFinal,
                                      String tipoCP, String numCP,
                                      String BIGravadoDG, String IGVIPMDG,
                                      String BIGravadoDGNG, String IGVIPMDGNG,
                                      String BIGravadoDNG, String IGVIPMDNG,
                                      String mtoTotalCpTxt,
                                      List<DetalleValidaciones> errores) {
        if (StringUtils.isNotEmpty(nroFinal) && !StringUtils.equalsIgnoreCase("0", nroFinal)) {
            // An amount is parsed only when Utilitario.validarDecimales accepts it; otherwise it
            // counts as zero, so an amount that fails that check does not by itself block the
            // final number.
            boolean isBIGravadoDGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDG,1);
            BigDecimal valBIGravadoDG = isBIGravadoDGDecimal ? new BigDecimal(BIGravadoDG) : BigDecimal.ZERO;
            boolean isIGVIPMDGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDG,1);
            BigDecimal valIGVIPMDG = isIGVIPMDGDecimal ? new BigDecimal(IGVIPMDG) : BigDecimal.ZERO;
            boolean  isBIGravadoDGNGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDGNG,1);
            BigDecimal valBIGravadoDGNG = isBIGravadoDGNGDecimal ? new BigDecimal(BIGravadoDGNG) : BigDecimal.ZERO;
            boolean isIGVIPMDGNGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDGNG,1);
            BigDecimal valIGVIPMDGNG = isIGVIPMDGNGDecimal ? new BigDecimal(IGVIPMDGNG) : BigDecimal.ZERO;
            boolean isBIGravadoDNGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDNG,1);
            BigDecimal valBIGravadoDNG = isBIGravadoDNGDecimal ? new BigDecimal(BIGravadoDNG) : BigDecimal.ZERO;
            boolean isIGVIPMDNGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDNG,1);
            BigDecimal valIGVIPMDNG = isIGVIPMDNGDecimal ? new BigDecimal(IGVIPMDNG) : BigDecimal.ZERO;
            // Example: type 03, number "150" and "0.00" in every amount give a sum of zero, so the
            // final number is permitted; a base of "10.00" makes the sum 10 and yields 421.
            BigDecimal sum = valBIGravadoDG.add(valIGVIPMDG).add(valBIGravadoDGNG).add(valIGVIPMDGNG).add(valBIGravadoDNG).add(valIGVIPMDNG);
            List<String> tiposCp = Arrays.asList("00", "03", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "18", "19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");
            boolean permitido = tiposCp.contains(tipoCP) &&
                    !Utilitario.isNullorEmptyString(numCP) &&
                    sum.compareTo(BigDecimal.ZERO) == 0;
            if (!permitido) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_421.getCodigo(), INCONSIS_421.getDescripcion(), null));
                return;
            }
            if (nroFinal.length() > 20) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!ALFANUMERICO.matcher(nroFinal).matches()) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
            }
        }
    }

    /**
     * The document type may be blank only for type 00, or for the listed types when a final number
     * is present; otherwise a blank value is 422. A given value must be one character (402), a
     * letter or digit (403), and a code in the catalog's identity document list (423). Unknown
     * comprobante types skip all checks, and nroFinal must not be null.
     */
    public static void validaTipoDocIdentidad(int fila, int columna, String tipoDocIdentidad, String tipoCP, String nroFinal, List<DetalleValidaciones> errores){
        Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if (tipoComprobante != null) {
            List<String> tiposCp = Arrays.asList("03", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "18", "19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");
            boolean condicion_a = tipoCP.equals("00");
            boolean condicion_b = (tiposCp.contains(tipoCP) && !nroFinal.isEmpty());
            if (Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
                if(!condicion_a && !condicion_b){
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_422.getCodigo(), INCONSIS_422.getDescripcion(), null));
                }
                return;
            }

            if (tipoDocIdentidad.length() != 1) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                return;
            }
            if (!tipoDocIdentidad.matches("^[a-zA-Z0-9]*$")) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
                return;
            }
            Validaciones.DocumentoIdentidad tipoDocumento = validaciones.getDocIdentidad().stream().filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
            if (tipoDocumento == null){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_423.getCodigo(), INCONSIS_423.getDescripcion(), null));
            }
        }
    }

    /**
     * Uses the same blank rule as the document type (422). A given number is checked against its
     * document type in the catalog: the type must exist (423), the length must equal or not exceed
     * getLongitud per isExactitud (402), the characters must be digits or letters and digits per
     * isNumerico (403), and it may not equal the declarant's own RUC (498).
     */
    public static void validaNumDocIdentidad(int fila, int columna, String numDocIdentidad, String tipoDocIdentidad, String tipoCP, String nroFinal, List<DetalleValidaciones> errores, String NUM_RUC) throws ParseException {
        Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if (tipoComprobante != null) {
            List<String> tiposCp = Arrays.asList("03", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "18", "19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");
            boolean condicion_a = tipoCP.equals("00");
            boolean condicion_b = (tiposCp.contains(tipoCP) && !nroFinal.isEmpty());
            /* Valida Num de Documento en Blanco */
            if (Utilitario.isNullorEmptyString(numDocIdentidad)) {
                if(!condicion_a && !condicion_b){
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_422.getCodigo(), INCONSIS_422.getDescripcion(), null));
                }
                return;
            }
            Validaciones.DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream().filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
            if(docIdentiObj == null){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_423.getCodigo(), INCONSIS_423.getDescripcion(), null));
                return;
            }

            /* Valida Longitud */
            if(docIdentiObj.isExactitud()) {
                if (numDocIdentidad.length() != docIdentiObj.getLongitud()) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                    return;
                }
            }else {
                if(numDocIdentidad.length() > docIdentiObj.getLongitud()) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                    return;
                }
            }

            /* Valida caracteres Alfanuméricos o Numéricos */
            if (docIdentiObj.isNumerico()) {
                if(!numDocIdentidad.matches("^[0-9]*$")) {
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
                    return;
                }
            }else{
                if (!numDocIdentidad.matches("^[a-zA-Z0-9]*$")){
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
                    return;
                }
            }

            /* Valida el mismo Num de Documento Identidad del RUC del contribuyente */
            if (numDocIdentidad.equals(NUM_RUC)){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_498.getCodigo(), INCONSIS_498.getDescripcion(), null));
            }
        }
    }

    /**
     * Same blank rule as the document fields (422). A given name also requires a known document
     * type (423), so a bad type is reported on this column as well; then the name must have at
     * most 1500 characters (402) and match the name pattern (403).
     */
    public static void validaRazonSocialCliente(int fila, int columna, String razonSocial, String tipoDocIdentidad, String nroFinal, String tipoCP, List<DetalleValidaciones> errores) {
        Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if (tipoComprobante != null) {
            List<String> tiposCp = Arrays.asList("03", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "18", "19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");
            boolean condicion_a = tipoCP.equals("00");
            boolean condicion_b = (tiposCp.contains(tipoCP) && !nroFinal.isEmpty());
            /* Valida El campo Razon Social en Blanco */
            if (Utilitario.isNullorEmptyString(razonSocial)) {
                if(!condicion_a && !condicion_b){
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_422.getCodigo(),  INCONSIS_422.getDescripcion(), null));
                }
                return;
            }

            Validaciones.DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream().filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
            if(docIdentiObj == null){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_423.getCodigo(), INCONSIS_423.getDescripcion(), null));
                return;
            }

            /* Validar longitud del nombre o razón social  */
            if (razonSocial.length() > 1500){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                return;
            }
            /* Validar que permita todo tipo de caracteres */
            if(!FORMATO_NOMBRE_RAZONSOCIAL.matcher(StringUtils.defaultString(razonSocial)).matches()){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(),INCONSIS_403.getDescripcion(), null));
            }
        }
    }


    /**
     * Validates the taxed base amount: it is required (401) and forbidden with a final number
     * (424). For a type found in the catalog, the sign follows the type: 07, 87 and 97, and 25
     * with a project id starting with 1, need zero or less; 14 and 36 accept either sign; all
     * others need zero or more. A wrong format is 403, and a wrong sign after a valid format is
     * 425.
     */
    public static void validaValorBIGravada(int fila, int columna, String valor, String tipoCP, String idProyecto, 
    		String nroFinal, String fechaPago, List<DetalleValidaciones> errores, String PERIODO) {

    	if(Utilitario.isNullorEmptyString(valor)) {
    		errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));
    		return;
    	}

    	// Any non-blank final number other than "0" rules out an amount in this column.
    	if(StringUtils.isNotBlank(nroFinal) && !StringUtils.equalsIgnoreCase("0", nroFinal)) {
    		errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_424.getCodigo(), INCONSIS_424.getDescripcion(), null));
    		return;
    	}

    	Comprobantes tipoComprobante = validaciones.getComprobantes()
    			.stream()
    			.filter(cp -> cp.getCodigo().equals(tipoCP))
    			.findFirst()
    			.orElse(null);

    	if (tipoComprobante != null) {

    		// && binds tighter than ||, so the project-id condition applies only to type 25: "25"
    		// with id "1-ABC" takes this branch, while "25" with "2-ABC" falls to the non-negative
    		// rule. StringUtils.startsWith returns false for a null id.
    		if (StringUtils.isNotBlank(tipoCP) && (Arrays.asList("07","87","97").contains(tipoCP)
    				|| "25".equalsIgnoreCase(tipoCP) && StringUtils.startsWith(idProyecto, "1"))){
    			if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {
    				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
    				return;
    			}
    			// A value that passed the negative pattern may still be positive, because the
    			// minus is optional there: "-5.00" passes, and "5.00" matches the pattern but gets
    			// 425 here.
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
    			// A negative value already fails PATER_POSITIVO, so for type 01 "-5.00" is
    			// reported as 403, not 425.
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
    	
    	
    	BigDecimal mtoValor = (Utilitario.isNumericDecimal(valor)) ? new BigDecimal(valor) : BigDecimal.ZERO;
    	List<String> listCP_DAM = Arrays.asList("50","52","53","54");

    }


    /**
     * Validates the IGV amount of the first group. After presence (401), the final-number rule
     * (424) and the general amount format (403), its sign must follow the base: with a positive
     * base the IGV must be zero or more, otherwise zero or less. Then the same type-based sign
     * rules as for the base apply.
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

    	// stringToBigDecimal turns an empty or unreadable base into zero, which puts the row on
    	// the non-positive side.
    	BigDecimal mtoBIGravadoDG = stringToBigDecimal(BIGravada);

    	// Example: base "100.00" with IGV "-18.00" fails PATER_POSITIVO (403); base "0.00" with
    	// IGV "18.00" gets 425; base "-100.00" with IGV "-18.00" passes.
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

    	// The type rules run after the base rule, so both must hold: for type 01 with base
    	// "-100.00", the IGV must be both zero or less and zero or more, which leaves only zero.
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

    	BigDecimal mtoBiGravada = (Utilitario.isNumericDecimal(BIGravada)) ? new BigDecimal(BIGravada) : BigDecimal.ZERO;
    	BigDecimal mtoValor = (Utilitario.isNumericDecimal(valor)) ? new BigDecimal(valor) : BigDecimal.ZERO;
    	List<String> listCP_DAM = Arrays.asList("50","52","53","54");
    }

    /**
     * Validates the second group's base by parsed sign and type instead of by the regular
     * expressions used for the first group. It is required (401) and forbidden with a final number
     * (424), and customs types 50, 52, 53 and 54 paid in the period must carry zero (437).
     * Negatives are allowed only for 14, 25, 36, 07 and 87, with type 25 needing a project id
     * starting with 1.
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

    	// An unreadable value becomes zero and is then judged by the length and validarDecimales
    	// tests of the non-negative branch.
    	BigDecimal mtoValor = (Utilitario.isNumericDecimal(valor)) ? new BigDecimal(valor) : BigDecimal.ZERO;
    	List<String> listCP_DAM = Arrays.asList("50","52","53","54");

    	// For customs declarations paid in the same period, the amount must be zero
    	if(listCP_DAM.contains(tipoCP)) {
    		// An invalid payment date skips the same-period rule instead of raising an error here.
    		boolean fecPagoValido = Utilitario.esFechaValida(fechaPago, "dd/MM/yyyy");
    		if(fecPagoValido) {
    			String fechaPagoYYYYMM = fechaPago.replace("/","");
        		// The same ddMMyyyy slicing as the other dates: "20/03/2024" against "202403" is
        		// the same month, so any non-zero amount gets 437.
        		YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)), Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));
        		YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));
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
    		// Fifteen characters is twelve integer digits, the point and two decimals (12 + 1 +
    		// 2); the negative limit of sixteen adds one for the sign.
    		if (valor.length() > 16) {
    			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
    			return;
    		}
    		if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
    			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
    			return;
    		}
    		// The type test comes after the format tests, so a badly formatted negative value on
    		// type 01 is reported as 403, not 425.
    		if (!listCP_1.contains(tipoCP)) {
    			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_425.getCodigo(), INCONSIS_425.getDescripcion(), null));
    			return;
    		}
    		if (tipoCP.equals("25")) {
    			// idProyecto.isEmpty() is called directly, so the id must not be null; an empty id
    			// counts as not starting with 1, and a negative type-25 value then gets 425.
    			boolean condicion1 = idProyecto.isEmpty() ? false : idProyecto.substring(0, 1).equals("1");
    			if (!condicion1) {
    				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_425.getCodigo(), INCONSIS_425.getDescripcion(), null));
    				return;
    			}
    		}
    	}else {// 0 y Positivo
    		List<String> listCP_3 = Arrays.asList("07","87","25");
    		// A positive amount on these types fails here, before the length and decimal checks.
    		// Zero passes through. Type "25" fails here only with an empty idProyecto; otherwise
    		// the idProyecto rule below decides.
    		if (listCP_3.contains(tipoCP) && mtoValor.signum() == 1 && (!tipoCP.equals("25") || idProyecto.isEmpty())) {
    			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_425.getCodigo(), INCONSIS_425.getDescripcion(), null));
    			return;
    		}
    		// Reached by zero on 07, 87 and 25, by a positive type 25 with a non-empty id, and by
    		// any non-negative value of other types.
    		if (valor.length() > 15) {
    			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
    			return;
    		}
    		if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
    			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
    			return;
    		}
    		// Type 46 skips the remaining sign rules once its format is valid.
    		if (tipoCP.equals("46")) {
    			return;
    		}
    		List<String> listCP_2 = Arrays.asList("07","87");
    		// A positive type 25 with a non-empty id reaches this point and is refused when the id
    		// starts with 1, e.g. "1-OBRA"; with "2-OBRA" it passes.
    		if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
    			if (listCP_2.contains(tipoCP)) {
    				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_425.getCodigo(), INCONSIS_425.getDescripcion(), null));
    				return;
    			}
    			if (tipoCP.equals("25")) {
    				boolean condicion1 = idProyecto.isEmpty() ? false : idProyecto.substring(0, 1).equals("1");
    				if (condicion1) {
    					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_425.getCodigo(), INCONSIS_425.getDescripcion(), null));
    					return;
    				}
    			}
    		}
    	}
    }

    /**
     * Validates the second group's IGV with the regular-expression approach of the first group:
     * presence 401, final number 424, amount format 403, and a sign that follows the base, where a
     * positive IGV on a non-positive base gets 425B instead of 425. Then the type-based sign rules
     * apply, and types 01 and 08 with series E001 get a rule on the emission month.
     */
    public static void validaValorIGVIPMDGNG(int fila,
            int columna, String valor, String tipoCP, String idProyecto, String BIGravadaDGNG,
            String nroFinal, String fecEmi, String serie, String periodo,
            List<DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(valor)) {
        	errores.add(new DetalleValidaciones(fila, columna,
                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }
        if (StringUtils.isNotBlank(nroFinal)
                && !StringUtils.equalsIgnoreCase("0", nroFinal)) {
        	errores.add(new DetalleValidaciones(fila, columna,
                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_424.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_424.getDescripcion(), null));
            return;
        }
        if (!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches()) {
        	errores.add(new DetalleValidaciones(fila, columna,
                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
            return;
        }
        // A zero or unreadable base falls to the non-positive branch, as in validaValorIGVIPMDG.
        BigDecimal mtoBIGravadoDG = stringToBigDecimal(BIGravadaDGNG);
        if(mtoBIGravadoDG.compareTo(BigDecimal.ZERO)>0) {
            if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor))
                    .matches()) {
                errores.add(new DetalleValidaciones(fila, columna,
                        ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                        null));
                return;
            }
            if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
                errores.add(new DetalleValidaciones(fila, columna,
                        ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                        null));
                return;
            }
         }else {
             if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor))
                     .matches()) {
                 errores.add(new DetalleValidaciones(fila, columna,
                         ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                         CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                         CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                         null));
                 return;
             }
             // This is the one IGV validator that reports a positive IGV on a non-positive base
             // with 425B.
             if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
                 errores.add(new DetalleValidaciones(fila, columna,
                         ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                         CatalogoInconsistencia.INCONSIS_425B.getCodigo(),
                         CatalogoInconsistencia.INCONSIS_425B.getDescripcion(),
                         null));
                 return;
             }
        }
        Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst().orElse(null);
        if (tipoComprobante != null) {
            // Si es nota de crédito entonces valida el signo negativo si es
            // comprobante valida signo positivo
            if (StringUtils.isNotBlank(tipoCP)
                    && (Arrays.asList("07", "87", "97").contains(tipoCP)
                            || ("25".equalsIgnoreCase(tipoCP)
                                    && StringUtils.startsWith(idProyecto, "1")))) {
                if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor))
                        .matches()) {
                	errores.add(new DetalleValidaciones(fila, columna,
                    		ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
                if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
                	errores.add(new DetalleValidaciones(fila, columna,
                    		ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
                // 14, 36
            } else if (StringUtils.isNotBlank(tipoCP)
                    && Arrays.asList("14", "36").contains(tipoCP)) {
                if (!PATER_MONTO.matcher(StringUtils.defaultString(valor))
                        .matches()) {
                	errores.add(new DetalleValidaciones(fila, columna,
                    		ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
                // Valida signo positivo
            } else {
                if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor))
                        .matches()) {
                	errores.add(new DetalleValidaciones(fila, columna,
                    		ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
                if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
                	errores.add(new DetalleValidaciones(fila, columna,
                    		ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
            }
            // Valida que el mes de emisión no coincida con el periodo.

            if (Arrays.asList("01", "08").contains(tipoCP)
                    && serie.equals("E001")) {
                // Convertir la fecha de emisión a un objeto de fecha (sin día)
                String fechaEmisionYYYYMM = fecEmi.replace("/", "");
                // Only types 01 and 08 with the exact series "E001" are tested: an emission date
                // in the period month, e.g. 10/03/2024 against 202403, gives 808. fecEmi is cut by
                // position without a format check, so it must already be in dd/MM/yyyy form.
                YearMonth fechaEmisionYM = YearMonth.of(
                        Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)),
                        Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));

                // Combinar año y mes del período
                YearMonth periodoYM = YearMonth.of(
                        Integer.parseInt(periodo.substring(0, 4)),
                        Integer.parseInt(periodo.substring(4, 6)));

                if (fechaEmisionYM.equals(periodoYM)) {
                	errores.add(new DetalleValidaciones(fila, columna,
                    		ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    		CatalogoInconsistencia.INCONSIS_808.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_808.getDescripcion(), null));
                    return;
                }
            }
        }
        // Validacion Cruzada.
        BigDecimal mtoBiGravadaDGNG = Utilitario.isNumericDecimal(BIGravadaDGNG)
                ? new BigDecimal(BIGravadaDGNG)
                : BigDecimal.ZERO;
        BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)
                ? new BigDecimal(valor)
                : BigDecimal.ZERO;

    }

    /**
     * Validates the third group's base in the same sequence as validaValorBIGravadaDGNG: presence,
     * final number, the customs same-period zero rule (437), then the sign-dependent length,
     * decimal and type rules.
     */
    public static void validaValorBIGravadaDNG(int fila, int columna, String valor, String tipoCP, 
    		String idProyecto, String nroFinal, String fechaPago,
            List<DetalleValidaciones> errores, String PERIODO) {
        if (Utilitario.isNullorEmptyString(valor)) {
        	errores.add(new DetalleValidaciones(fila, columna,
                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }
        if (StringUtils.isNotBlank(nroFinal) && !StringUtils.equalsIgnoreCase("0", nroFinal)){
        	errores.add(new DetalleValidaciones(fila, columna,
                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_424.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_424.getDescripcion(), null));
            return;
        }
        BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)
                ? new BigDecimal(valor)
                : BigDecimal.ZERO;
        List<String> listCP_DAM= Arrays.asList("50","52","53","54");
        // For the customs types, a valid payment date in the period month with any non-zero amount
        // gives 437 and ends the checks; an invalid payment date skips the rule.
        if(listCP_DAM.contains(tipoCP)) {
        	boolean fecPagoValido = Utilitario.esFechaValida(fechaPago, "dd/MM/yyyy");
        	if(fecPagoValido) {
        		  // Convertir la fecha de pago a un objeto de fecha (sin día)
                String fechaPagoYYYYMM = fechaPago.replace("/", "");
                YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)), Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));
                
                YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));
                
                if(fechaPagoYM.equals(periodoYM)) {
                	if(mtoValor.compareTo(BigDecimal.ZERO)!=0) {
                		errores.add(new DetalleValidaciones(fila, columna,
                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_437.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_437.getDescripcion(), null));
                		return;
                	}
                }
        	}
        }
        
        
        
        // For negatives the limit is sixteen characters, one more than the non-negative limit to
        // make room for the sign, and the type must be one that allows a negative base.
        if (mtoValor.signum() == -1) {
            // Si es negativo el signo
            List<String> listCP_1 = Arrays.asList("14", "25", "36","07","87");
            if (valor.length() > 16) {
            	errores.add(new DetalleValidaciones(fila, columna,
                        ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
            	errores.add(new DetalleValidaciones(fila, columna,
                        ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
            if (!listCP_1.contains(tipoCP)) {
            	errores.add(new DetalleValidaciones(fila, columna,
                        ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }
            // Type 25 needs a project id starting with 1 to carry a negative amount; "2-X" or an
            // empty id gives 425.
            if (tipoCP.equals("25")) {
                boolean condicion1 = idProyecto.isEmpty() ? false
                        : idProyecto.substring(0, 1).equals("1");
                if (!condicion1) {
                	errores.add(new DetalleValidaciones(fila, columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
            }

        } else {
            // Si es positivo el signo
            List<String> listCP_3 = Arrays.asList("07", "87", "25");
            // Type "25" is refused here only with an empty idProyecto; otherwise the idProyecto
            // rule below decides.
            if (listCP_3.contains(tipoCP) && (mtoValor.signum() == 1) && (!tipoCP.equals("25") || idProyecto.isEmpty())) {
            	errores.add(new DetalleValidaciones(fila, columna,
                        ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

            // Fifteen characters fits twelve integer digits, the point and two decimals.
            if (valor.length() > (15)) {
            	errores.add(new DetalleValidaciones(fila, columna,
                        ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
            	errores.add(new DetalleValidaciones(fila, columna,
                        ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
            // Type 46 returns here, before the positive-value rules.
            if(tipoCP.equals("46")) {
            	return;
            }
            List<String> listCP_2 = Arrays.asList("07", "87");
            // After the earlier rejection of positive 07 and 87, the first check repeats that
            // condition; a positive type 25 reaches here only with a non-empty idProyecto, and is
            // rejected when it starts with "1".
            if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
                // mayor a 0
                if (listCP_2.contains(tipoCP)) {
                	errores.add(new DetalleValidaciones(fila, columna,
                            ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
                if (tipoCP.equals("25")) {
                    boolean condicion1 = idProyecto.substring(0, 1).equals("1");
                    if (condicion1) {
                    	errores.add(new DetalleValidaciones(fila, columna,
                                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                        return;
                    }

                }
            }
        }

    }
    /**
     * Validaciones Formato de campo - Valor IGV
     */
    public static void validaValorIGVIPMDNG(int fila, int columna, String valor, String tipoCP, String idProyecto, String BIGravadaDNG, String nroFinal, String fecVen, String periodo, List<ValidacionErrores.DetalleValidaciones> errores) {
        // Same rules as validaValorIGVIPMDG applied to the third group's base, but the first three
        // tests form one else-if chain, so exactly one of 401, 424 or 403 can be added before the
        // sign rules run.
        if (Utilitario.isNullorEmptyString(valor)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
        } else if (StringUtils.isNotBlank(nroFinal) && !StringUtils.equalsIgnoreCase("0", nroFinal)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_424.getCodigo(), CatalogoInconsistencia.INCONSIS_424.getDescripcion(), null));
        } else if (!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches()) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
        } else {
            // The IGV sign must follow the base: with a positive base the IGV must be zero or
            // more; with a zero, negative or unreadable base it must be zero or less.
            BigDecimal mtoBIGravadoDG = stringToBigDecimal(BIGravadaDNG);
            if (mtoBIGravadoDG.compareTo(BigDecimal.ZERO) > 0) {
                if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                } else {
                    if( BigDecimal.ZERO.compareTo(stringToBigDecimal(valor))  > 0 ){
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                        return;
                    }
                }
            }
            else {
                if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                } else {
                    if( BigDecimal.ZERO.compareTo(stringToBigDecimal(valor))  < 0 ){
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                        return;
                    }
                }

            }

            Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                    .filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

            if (tipoComprobante != null){
                // && binds tighter than ||, so the project-id condition applies only to type 25.
                if (StringUtils.isNotBlank(tipoCP) && (Arrays.asList("07", "87", "97").contains(tipoCP)
                        || ("25".equalsIgnoreCase(tipoCP) && StringUtils.startsWith(idProyecto, "1")))) {
                    if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                        return;
                    } else {
                        if( BigDecimal.ZERO.compareTo( stringToBigDecimal(valor) ) < 0 ){
                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                            return;
                        }
                    }
                } else if (StringUtils.isNotBlank(tipoCP) && Arrays.asList("14", "36").contains(tipoCP)) {
                    if (!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches()) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                        return;
                    }
                } else {
                    if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                        return;
                    } else {
                        if( BigDecimal.ZERO.compareTo( stringToBigDecimal(valor) ) > 0 ){
                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                            return;
                        }
                    }
                }
            }

            BigDecimal mtoBiGravadaDNG = Utilitario.isNumericDecimal(BIGravadaDNG) ? new BigDecimal(BIGravadaDNG) : BigDecimal.ZERO;
            BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? new BigDecimal(valor) : BigDecimal.ZERO;
        }


    }

    /**
     * Validaciones Formato de campo - Valor adquisiciones no gravadas
     */
    public static void validaValorAdqNG(int fila, int columna, String valor, String tipoCP, String idProyecto, List<ValidacionErrores.DetalleValidaciones> errores) {
        // Validates the non-taxed acquisitions amount, with no final-number rule. It is required
        // (401), and the sign chooses the rules: a negative value may have up to sixteen
        // characters, must pass validarDecimales with last argument 2 (403), and is allowed only
        // for 14, 25, 36, 07 and 87. A non-negative value may have up to fifteen characters,
        // passes with last argument 3, and must be zero for 07, 87 and project-1 type 25.
        if (Utilitario.isNullorEmptyString(valor)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
        } else {
            List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");
            // Only a value accepted by isNumericDecimal is parsed; anything else is zero and takes
            // the non-negative branch.
            BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? new BigDecimal(valor) : BigDecimal.ZERO;
            if(mtoValor.signum() == -1){
                if (valor.length() > 16) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                }
                if (!Utilitario.validarDecimales(12, 2, valor,2)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
                if (!listCP_1.contains(tipoCP)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
                if (tipoCP.equals("25")) {
                    // Null-safe: an empty or null id counts as not starting with 1, so a negative
                    // type-25 amount then gets 425.
                    boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false : (idProyecto.substring(0, 1).equals("1"));
                    if (!condicion1) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                        return;
                    }
                }
            }else{
                if (valor.length() > 15) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                }
                if (!Utilitario.validarDecimales(12, 2, valor,3)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
                // Zero passes for every type; only a strictly positive value is checked against
                // the credit-type and project rules.
                if(mtoValor.compareTo(BigDecimal.ZERO) > 0){
                    List<String> listCP_3 = Arrays.asList("07", "87");
                    if (listCP_3.contains(tipoCP)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                        return;
                    }
                    if (tipoCP.equals("25")) {
                        boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false : (idProyecto.substring(0, 1).equals("1"));
                        if (condicion1) {
                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Validaciones Formato de campo - Valor ISC
     */
    public static void validaValorISC(int fila, int columna, String valor, String tipoCP, String idProyecto, List<ValidacionErrores.DetalleValidaciones> errores) {
        // Same structure as validaValorAdqNG, but a negative ISC is allowed only for 25, 07 and
        // 87. Types 14 and 36 are not in this list, so "-1.00" on type 14 gets 425.
        if (Utilitario.isNullorEmptyString(valor)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
        } else {
            List<String> listCP_1 = Arrays.asList("25", "07", "87");
            BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? new BigDecimal(valor) : BigDecimal.ZERO;
            if(mtoValor.signum() == -1){
                if (valor.length() > 16) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                }
                if (!Utilitario.validarDecimales(12, 2, valor,2)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
                if (!listCP_1.contains(tipoCP)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
                if (tipoCP.equals("25")) {
                    boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false : (idProyecto.substring(0, 1).equals("1"));
                    if (!condicion1) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                        return;
                    }
                }
            }else{
                if (valor.length() > 15) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                }
                if (!Utilitario.validarDecimales(12, 2, valor,3)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
                // A positive ISC is refused for 07 and 87, and for type 25 when the project id
                // starts with 1.
                if(mtoValor.compareTo(BigDecimal.ZERO) > 0){
                    List<String> listCP_3 = Arrays.asList("07", "87");
                    if (listCP_3.contains(tipoCP)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                        return;
                    }
                    if (tipoCP.equals("25")) {
                        boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false : (idProyecto.substring(0, 1).equals("1"));
                        if (condicion1) {
                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                            return;
                        }
                    }
                }
            }
        }
    }
	
	/**
	 * An empty value is accepted except for types 01, 03, 07, 08, 12, 87 and 88, which get 438.
	 * Otherwise the same sign rules apply as for the other amounts, with negatives allowed only
	 * for 14, 36, 07 and 87 and no special case for type 25.
	 */
	public static void validaValorICBPER(int nuFila, int nuColumna, String valorImpICBPER, String tipCP,
			List<DetalleValidaciones> errores) {

		List<String> listCP_2 = Arrays.asList("01", "03", "07", "08", "12", "87", "88");
		if (Utilitario.isNullorEmptyString(valorImpICBPER)) {
			boolean condicion2 = listCP_2.contains(tipCP);
			if (condicion2 && Utilitario.isNullorEmptyString(valorImpICBPER)) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_438.getCodigo(),
						CatalogoInconsistencia.INCONSIS_438.getDescripcion(), null));
				return;
			}
			return;
		}

		List<String> listCP_1 = Arrays.asList("14", "36", "07", "87");
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valorImpICBPER)
				? new BigDecimal(valorImpICBPER)
				: BigDecimal.ZERO;

		// The sign is read from the parsed value, so an unreadable value such as "-abc" is zero
		// and handled by the non-negative branch.
		if(mtoValor.signum() == -1){
			
			if (valorImpICBPER.length() > 16) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, valorImpICBPER, 2)) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			} else if (!listCP_1.contains(tipCP)) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_425.getCodigo(),
						CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
				return;
			}
			
		}else{
			
			if (valorImpICBPER.length() > 15) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, valorImpICBPER, 3)) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			} else {
				// A positive ICBPER is refused only for 07 and 87.
				if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
					List<String> listCP_3 = Arrays.asList("07", "87");
					if (listCP_3.contains(tipCP)) {
						errores.add(new DetalleValidaciones(nuFila, nuColumna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					}
				}
			}
		}
	}
	
	/**
	 * Other taxes and charges follow the same sequence of rules as validaValorAdqNG: required,
	 * negatives allowed for 14, 25, 36, 07 and 87 with the project-1 condition on 25, and
	 * positives refused for 07, 87 and project-1 type 25.
	 */
	public static void validaValorOtrosTrib(int nuFila, int nuColumna, String valorOtrosTrib, String tipCP, String idProyecto,
			List<DetalleValidaciones> errores) {
		if (Utilitario.isNullorEmptyString(valorOtrosTrib)) {
			errores.add(new DetalleValidaciones(nuFila, nuColumna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}

		List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valorOtrosTrib) ? new BigDecimal(valorOtrosTrib)
				: BigDecimal.ZERO;

		if (mtoValor.signum() == -1) {

			if (valorOtrosTrib.length() > 16) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, valorOtrosTrib, 2)) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			} else if (!listCP_1.contains(tipCP)) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_425.getCodigo(),
						CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
				return;
			} else {
				// A negative type 25 needs an id starting with 1: "1-ABC" passes, while "2-ABC"
				// gets 425.
				if (tipCP.equals("25")) {
					boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false
							: idProyecto.substring(0, 1).equals("1");
					if (!condicion1) {
						errores.add(new DetalleValidaciones(nuFila, nuColumna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					}
				}
			}

		} else {

			if (valorOtrosTrib.length() > 15) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, valorOtrosTrib, 3)) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			} else {
				if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
					List<String> listCP_3 = Arrays.asList("07", "87");
					if (listCP_3.contains(tipCP)) {
						errores.add(new DetalleValidaciones(nuFila, nuColumna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					} else if (tipCP.equals("25")) {
						boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false
								: idProyecto.substring(0, 1).equals("1");
						if (condicion1) {
							errores.add(new DetalleValidaciones(nuFila, nuColumna,
									ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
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
	 * The comprobante total uses the same sign, length and type rules as the other-charges amount,
	 * and is checked on its own, without comparing it with the component amounts.
	 */
	public static void validaValorTotalCP(int nuFila, int nuColumna, String valorTotalCP, String tipCP, String idProyecto,
			List<DetalleValidaciones> errores) {

		if (Utilitario.isNullorEmptyString(valorTotalCP)) {
			errores.add(new DetalleValidaciones(nuFila, nuColumna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}

		List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valorTotalCP)
				? new BigDecimal(valorTotalCP)
				: BigDecimal.ZERO;

		// Example: "-1234567890123.45" has seventeen characters and gets 402; "-120.00" on type 01
		// gets 425; "-120.00" on type 07 passes.
		if (mtoValor.signum() == -1) {

			if (valorTotalCP.length() > 16) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, valorTotalCP, 2)) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			} else if (!listCP_1.contains(tipCP)) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_425.getCodigo(),
						CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
				return;
			} else {
				if (tipCP.equals("25")) {
					boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false
							: idProyecto.substring(0, 1).equals("1");
					if (!condicion1) {
						errores.add(new DetalleValidaciones(nuFila, nuColumna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					}
				}
			}

		} else {

			if (valorTotalCP.length() > 15) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, valorTotalCP, 3)) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			} else {
				if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
					List<String> listCP_3 = Arrays.asList("07", "87");
					if (listCP_3.contains(tipCP)) {
						errores.add(new DetalleValidaciones(nuFila, nuColumna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					} else if (tipCP.equals("25")) {
						boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false
								: idProyecto.substring(0, 1).equals("1");
						if (condicion1) {
							errores.add(new DetalleValidaciones(nuFila, nuColumna,
									ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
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
	 * The currency must be present (401), three characters long (402), and a code in the catalog's
	 * currency list (426).
	 */
	public static void validaMoneda(int nuFila, int nuColumna, String moneda, List<DetalleValidaciones> errores) {

		boolean isVacio = Utilitario.isNullorEmptyString(moneda);
		if (isVacio) {
			errores.add(new DetalleValidaciones(nuFila, nuColumna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		} else if (moneda.length() != 3) {
			errores.add(new DetalleValidaciones(nuFila, nuColumna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		} else {
			// The lambda skips catalog entries with a null code and then compares exactly, so
			// "pen" does not match an entry coded "PEN".
			Moneda monedaBean = validaciones.getMonedas().stream().filter(
					m -> m.getCodigo() != null && m.getCodigo().equals(moneda)).findFirst().orElse(null);
			if (monedaBean == null) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_426.getCodigo(),
						CatalogoInconsistencia.INCONSIS_426.getDescripcion(), null));
				return;
			}
		}
	}

    /**
     * The exchange rate depends on the currency and on the currency code passed as CONTABILIDAD.
     * With no currency, or with that same currency, a rate is refused (401). With any other
     * catalog currency the rate is required (401), must not be negative (425), must be one digit
     * and three decimals (427), must pass validarDecimales (402), and must not be zero (427). A
     * currency missing from the catalog gets no rate check.
     */
    public static void validaTipoCambio(int fila, int columna, String tipoCambio, String moneda, List<ValidacionErrores.DetalleValidaciones> errores, String CONTABILIDAD) {
    boolean isVacio = Utilitario.isNullorEmptyString(moneda);

    if (isVacio) {
        if (!Utilitario.isNullorEmptyString(tipoCambio)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, 
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(), 
                    CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }
    } else {
        Validaciones.Moneda monedaObj = validaciones.getMonedas().stream()
                .filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda))
                .findFirst()
                .orElse(null);

        if (monedaObj != null) {
            // A currency equal to CONTABILIDAD needs no rate; a rate given anyway is reported with
            // 401, the same code used for a missing one.
            if (monedaObj.getCodigo().equals(CONTABILIDAD)) {
                if (!Utilitario.isNullorEmptyString(tipoCambio)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, 
                            CatalogoInconsistencia.INCONSIS_401.getCodigo(), 
                            CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                    return;
                }
            } else {

                // Any other known currency needs a rate.
                if (Utilitario.isNullorEmptyString(tipoCambio)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, 
                            CatalogoInconsistencia.INCONSIS_401.getCodigo(), 
                            CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                    return;
                }

                // stringToBigDecimal makes an unreadable rate zero, so "abc" is not caught here
                // but by the pattern below (427); "-3.750" gets 425.
                if (BigDecimal.ZERO.compareTo(stringToBigDecimal(tipoCambio)) > 0) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, 
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(), 
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }

                // Example: "3.750" passes, while "3.75" and "0.000" give 427.
                if (!PATER_TIPO_CAMBIO.matcher(StringUtils.defaultString(tipoCambio)).matches()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, 
                            CatalogoInconsistencia.INCONSIS_427.getCodigo(), 
                            CatalogoInconsistencia.INCONSIS_427.getDescripcion(), null));
                    return;
                }

                if (!Utilitario.validarDecimales(1, 3, tipoCambio, 3)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, 
                            CatalogoInconsistencia.INCONSIS_402.getCodigo(), 
                            CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                }

                // The value already matched PATER_TIPO_CAMBIO, so this constructor receives a
                // well-formed number.
                BigDecimal mtoTipoCambio = new BigDecimal(tipoCambio);
                if (mtoTipoCambio.compareTo(BigDecimal.ZERO) == 0) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, 
                            CatalogoInconsistencia.INCONSIS_427.getCodigo(), 
                            CatalogoInconsistencia.INCONSIS_427.getDescripcion(), null));
                    return;
                }
            }

            // With PEN or USD on both sides, compared without regard to case, a present rate gets
            // 499.
            if (StringUtils.equalsIgnoreCase("PEN", CONTABILIDAD) && StringUtils.equalsIgnoreCase("PEN", moneda)) {
                if (!Utilitario.isNullorEmptyString(tipoCambio)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, 
                            CatalogoInconsistencia.INCONSIS_499.getCodigo(), 
                            CatalogoInconsistencia.INCONSIS_499.getDescripcion(), null));
                    return;
                }
            } else if (StringUtils.equalsIgnoreCase("USD", CONTABILIDAD) && StringUtils.equalsIgnoreCase("USD", moneda)) {
                if (StringUtils.isNotBlank(tipoCambio)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, 
                            CatalogoInconsistencia.INCONSIS_499.getCodigo(), 
                            CatalogoInconsistencia.INCONSIS_499.getDescripcion(), null));
                    return;
                }
            }

        }
    }
}

    /**
     * Validar Fecha de Emision de Doc Mod
     */
    public static void validaFechaEmisionMod(int fila, int columna, String fechaEmision, String codTipoCDP, List<ValidacionErrores.DetalleValidaciones> errores, String PERIODO) {

        // Applies to the date of the modified document. For types 07, 08, 87 and 88 it is required
        // (428), ten characters long (402), a real dd/MM/yyyy date (430), and not in a month after
        // the period (431); for every other type it must be empty (429).
        List<String> listCP_1 = Arrays.asList(
                "07", "08", "87", "88"
        );

        boolean condicion = listCP_1.contains(codTipoCDP);

        if (condicion) {

            if (Utilitario.isNullorEmptyString(fechaEmision)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_428.getCodigo(), CatalogoInconsistencia.INCONSIS_428.getDescripcion(), null));
                return;
            }

            if (fechaEmision.length() != 10) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.esFechaValida(fechaEmision, "dd/MM/yyyy")) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_430.getCodigo(), CatalogoInconsistencia.INCONSIS_430.getDescripcion(), null));
                return;
            }

            // The modified document may come from any earlier month; only a month after PERIODO is
            // refused, e.g. 05/04/2024 against 202403.
            String fechaEmisionYYYYMM = fechaEmision.replace("/", "");
            YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)), Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
            YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));

            if (fechaEmisionYM.isAfter(periodoYM)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_431.getCodigo(), CatalogoInconsistencia.INCONSIS_431.getDescripcion(), null));

            }

        } else {
            if (!Utilitario.isNullorEmptyString(fechaEmision)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                        columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_429.getCodigo(), CatalogoInconsistencia.INCONSIS_429.getDescripcion(), null));
            }
        }

    }

    /**
     * Validar Tipo de Comprobante de Pago Modificado
     */
    public static void validaTipoCPMod(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) throws ParseException {

        // For the same four types, the modified document's type is required (428), two characters
        // long (402), and letters or digits (403); it is not looked up in the catalog here. Other
        // types must leave it empty (429).
        List<String> listCP_1 = Arrays.asList(
                "07", "08", "87", "88"
        );

        boolean condicion = listCP_1.contains(tipoCP);
        if (condicion) {

            if (Utilitario.isNullorEmptyString(valor)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_428.getCodigo(), CatalogoInconsistencia.INCONSIS_428.getDescripcion(), null));
                return;

            }

            if (valor.length() != 2) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if (!valor.matches("^[a-zA-Z0-9]*$")) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }

        } else {
            if (!Utilitario.isNullorEmptyString(valor)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                        columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_429.getCodigo(), CatalogoInconsistencia.INCONSIS_429.getDescripcion(), null));
                return;
            }
        }

    }

    /**
     * Validar Numero de Serie del Comprobante de Pago Modificado
     */
    public static void validaNumSerieCPMod(int fila, int columna, String numSerie, String tipoCP, String tipoCPMod, List<ValidacionErrores.DetalleValidaciones> errores) {

        // For types 07, 08, 87 and 88, the modified series is required (428) and then checked with
        // the series rules of tipoCPMod rather than the note's own type; when tipoCPMod is not in
        // the catalog, no format check is made. Other types must leave the field empty (429).
        List<String> listCP_1 = Arrays.asList(
                "07", "08", "87", "88"
        );
        boolean condicion = listCP_1.contains(tipoCP);
        if (condicion) {

            if (Utilitario.isNullorEmptyString(numSerie)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_428.getCodigo(), CatalogoInconsistencia.INCONSIS_428.getDescripcion(), null));
                return;
            }
            // The lookup uses the modified type, so a type-07 note with tipoCPMod "01" is checked
            // with the series rules of 01.
            Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                    .filter(cp -> cp.getCodigo().equals(tipoCPMod))
                    .findFirst()
                    .orElse(null);

            if (tipoComprobante != null) {
                Validaciones.Serie serie = tipoComprobante.getNumSerie();

                if (serie.isObligatorio() && numSerie.isEmpty()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                    return;
                }

                // The length is exact or maximum per the catalog, and the series must then match
                // the electronic or physical expression (403), as in validaNumSerie but without
                // the proposal and customs rules.
                if (serie.isExactitud()) {

                    if (numSerie.length() != serie.getLongitud()) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(
                                fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                } else {

                    if (numSerie.length() > serie.getLongitud()) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(
                                fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                }

                if (!numSerie.matches(serie.getValidacionElectronico()) && !numSerie.matches(serie.getValidacionFisico())) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }

            }

        } else {
            if (!Utilitario.isNullorEmptyString(numSerie)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                        columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_429.getCodigo(), CatalogoInconsistencia.INCONSIS_429.getDescripcion(), null));
                return;
            }
        }

    }

    /**
     * Validar Codigo de Aduana
     */
    public static void validaCodDam(int fila, int columna, String codDam, String codTipoCPMod, List<ValidacionErrores.DetalleValidaciones> errores) {

        // The customs code is required when the modified type is 50 or 52 (401) and optional
        // otherwise, but any value given is checked: three characters (402), ALFANUMERICO (403),
        // and membership in the fixed code list shared with validaNumSerie (433).
        List<String> listCP_1 = Arrays.asList(
                "50", "52"
        );

        boolean condicion = listCP_1.contains(codTipoCPMod);
        if (Utilitario.isNullorEmptyString(codDam)) {
            if (condicion) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                return;
            }
        } else {
            // No return follows the length error, so a value such as "0190" gets 402 and then 433
            // from the list test.
            if (StringUtils.length(codDam) != 3) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            }
            if (!ALFANUMERICO.matcher(codDam).matches()) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
            String pattern = "^(000|019|028|037|046|055|064|073|082|091|109|118|127|136|145|154|163|172|181|190|217|226|235|244|253|262|271|280|299|884|893|901|910|929|938|947|956|965|974)$";
            if (!codDam.matches(pattern)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_433.getCodigo(), CatalogoInconsistencia.INCONSIS_433.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Validar Numero del Comprobante de Pago Modificado
     */
    public static void validaNumCPMod(int fila, int columna, String numCPMod, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        // For the four note types, the modified number is required (428) and length-checked, exact
        // or maximum (402), using the catalog rules of tipoCP, the note's own type; no character
        // pattern is applied. Other types must leave it empty (429).
        List<String> listCP_1 = Arrays.asList(
                "07", "08", "87", "88"
        );

        boolean condicion = listCP_1.contains(tipoCP);
        if (condicion) {

            if (Utilitario.isNullorEmptyString(numCPMod)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_428.getCodigo(), CatalogoInconsistencia.INCONSIS_428.getDescripcion(), null));
                return;
            }

            // Unlike the series check, this lookup uses tipoCP rather than the modified type.
            Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                    .filter(cp -> cp.getCodigo().equals(tipoCP))
                    .findFirst()
                    .orElse(null);

            if (tipoComprobante != null) {
                Validaciones.NumeroCp numCP = tipoComprobante.getNumCp();

                if (numCP.isObligatorio() && numCPMod.isEmpty()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                    return;
                }

                if (numCP.isExactitud()) {
                    if (numCPMod.length() != numCP.getLongitud()) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(
                                fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                } else {

                    if (numCPMod.length() > numCP.getLongitud()) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(
                                fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                }

            }

        } else {
            if (!Utilitario.isNullorEmptyString(numCPMod)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila,
                        columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_429.getCodigo(), CatalogoInconsistencia.INCONSIS_429.getDescripcion(), null));
                return;
            }
        }

    }
	
	public static void validaClasifBssSss(int fila, int columna, String clasifBssSss,
			List<DetalleValidaciones> errores) {
		// Opcional; si se informa debe ser un digito entre 1 y 5
		if (!Utilitario.isNullorEmptyString(clasifBssSss)) {
			// One character (402), numeric (403), and one of 1 to 5 (446): "7" reaches 446, while
			// "12" stops at 402.
			if (clasifBssSss.length() != 1) {
				errores.add(new DetalleValidaciones(fila, columna, 
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			} else {
				if (!Utilitario.isNumeric(clasifBssSss)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				}else{
					
					List<String> opciones = Arrays.asList("1", "2", "3", "4", "5");
					boolean b = opciones.contains(clasifBssSss);
					
					if(!b){
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_446.getCodigo(),
								CatalogoInconsistencia.INCONSIS_446.getDescripcion(), null));
					}
				}
			}
		}
	}
	
	/**
	 * Required only for type 25 (434). A given id must have at most 50 characters (402) and match
	 * the pattern below (403).
	 */
	public static void validaIdProyecto(int fila, int columna, String idProyecto, String tipoCP,
			List<DetalleValidaciones> errores) {
		// Para CP = 25 es obligatorio
		
		boolean isVacio = Utilitario.isNullorEmptyString(idProyecto);
		
		if(isVacio){
			
			if (tipoCP.equals("25")) {
				
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_434.getCodigo(), CatalogoInconsistencia.INCONSIS_434.getDescripcion(), null));
			}
			
			return;
		}

		// formato - tamaño maximo
		if (idProyecto.length() > 50) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}

		// A leading 1 or 2, a hyphen, then 1 to 48 letters or digits: "1-OBRA01" passes, while
		// "3-OBRA" and "1-" fail. 1 + 1 + 48 gives the 50-character cap above.
		if (!idProyecto.matches("^[1|2]{1}-[a-zA-Z0-9]{1,48}?$")) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
					null));
			return;
		}
	}
	
	
	/**
	 * An empty percentage is accepted for every type. A given one must pass validarDecimales with
	 * the arguments 2 and 2 (403), and for type 25 with a project id starting with 1 it must not
	 * be given at all (439).
	 */
	public static void validaPorcPart(int fila, int columna, String porcPart, String idProyecto, String tipoCP,
			List<DetalleValidaciones> errores) {

		// Para todos los CP, es opcional pero debe tener formato
		
		if(Utilitario.isNullorEmptyString(porcPart)){
			return;
		}
			// formato - verificar formato
			if (!Utilitario.validarDecimales(2, 2, porcPart, 3)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}

			// Para CP = 25 y primer caracter del campo Id Proyecto = 1,
			// no debe informarse

			boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto)?false:idProyecto.substring(0, 1).equals("1");
			// The format is checked before the project rule, so a malformed percentage on a
			// project-1 type 25 gets 403, not 439.
			if (condicion1 && tipoCP.equals("25")) {

				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_439.getCodigo(),
						CatalogoInconsistencia.INCONSIS_439.getDescripcion(), null));
				return;
			}

	

	}
	
	/**
	 * Optional amount whose sign is read from its first character rather than from a parsed value.
	 * Negative values may have up to sixteen characters and are allowed only for 07 and 87, unless
	 * the value is zero such as "-0.00". Non-negative values may have up to fifteen characters and
	 * must equal zero for 07 and 87.
	 */
	public static void validaIMB(int fila, int columna, String valor, String tipoCP,
			List<DetalleValidaciones> errores) {
		
		// 13) IMB, 


		if (Utilitario.isNullorEmptyString(valor)) {
            return;
        }
		List<String> listCP_1 = Arrays.asList("07", "87");

		
		//Primer caracter es "-"
		
		boolean isNegativo = valor.substring(0, 1).equals("-");

		// The sign comes from the first character: "-0.50" is treated as negative and "0.50" as
		// non-negative, and the value is parsed only later.
		if(isNegativo){

			// formato - tamaño max IMB - 16
			if (valor.length() > 16) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			}

			// verificar formato
			if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}

			// Para CP distinto a 07 y 87, el IMB no puede ser negativo
			if(!listCP_1.contains(tipoCP)){
				
				// Parsing happens only after validarDecimales has accepted the value.
				BigDecimal mto = new BigDecimal(valor);
				
				// Un IMB igual a cero no genera inconsistencia
				if(mto.compareTo(BigDecimal.ZERO) == 0){
					return;
				}
				
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_425.getCodigo(),
						CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
				return;
			}

		}else{

			// formato - tamaño max IMB - 15
			if (valor.length() > 15) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			}

			// verificar formato
			if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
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
				
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_425.getCodigo(),
						CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
				return;
			}

		}

	}
	
	/**
	 * The original CAR must be empty for every type; any value gets 404, the same code used for
	 * the other fields that must be empty.
	 */
	public static void validaCAROrig(int fila, int columna, String valor, List<DetalleValidaciones> errores) {
		
		//CAR Origen, Para todos los CP, debe ser nulo
		
		if (!Utilitario.isNullorEmptyString(valor)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_404.getCodigo(), CatalogoInconsistencia.INCONSIS_404.getDescripcion(), null));
			return;
		}

	}
	
	
	/**
	 * Any detraction value gets 404, because the field must be empty.
	 */
	public static void validaDetraccion(int fila, int columna, String valor, List<DetalleValidaciones> errores) {
		
		//Detracción, debe ser nulo
		
		
		if (!Utilitario.isNullorEmptyString(valor)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_404.getCodigo(), CatalogoInconsistencia.INCONSIS_404.getDescripcion(), null));
			return;
		}

	}
	
	
	
	
	
	public static void validaCodTipoNota(int fila, int columna, String valor, List<DetalleValidaciones> errores) {
		
	
		
	}
	
	
	
	
	
	
	/**
	 * The state code must be empty; any value gets 404.
	 */
	public static void validaCodEstCDP(int fila, int columna, String valor, List<DetalleValidaciones> errores) {
		
		//Codigo de estado del CP, debe ser nulo
		
		if (!Utilitario.isNullorEmptyString(valor)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_404.getCodigo(), CatalogoInconsistencia.INCONSIS_404.getDescripcion(), null));
			return;
		}

	}
	
	
	/**
	 * The inconsistency field must arrive empty; any value gets 404.
	 */
	public static void validaInconsistencia(int fila, int columna, String valor, List<DetalleValidaciones> errores) {
		
		//Codigo de inconsistencia, debe ser nulo
        
      
		if (!Utilitario.isNullorEmptyString(valor)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_404.getCodigo(), CatalogoInconsistencia.INCONSIS_404.getDescripcion(), null));
			return;
		}

	}
	

/**
 * Only a maximum of 200 characters is enforced (402). valor is dereferenced directly, so the
 * caller must pass a non-null string; an empty one passes.
 */
public static void validaCLU(int fila, int columna, String valor, List<DetalleValidaciones> errores) {
		
		//Numero de CLU
		
		
		if (valor.length()>200) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
	
	}
	
	
	
	/**
	 * Returns true only when the absolute value, written without an exponent, has one integer
	 * digit and three decimals; in every other case it adds 403 and returns false. "3.750" and
	 * "-3.750" return true, "3.75" and "12.000" add 403, and "3" adds 403 because it has no
	 * decimal part.
	 */
	public static boolean validarFormatoTipoCambio(int fila, int columna, String valor,
			List<DetalleValidaciones> errores) {
		
			// Formato esperado: 1 entero y 3 decimales
			if (Utilitario.isNumericDecimal(valor)) {
	            BigDecimal bigDecimal = new BigDecimal(valor);
	            
	            // abs drops the sign and toPlainString keeps the scale, so "-3.750" becomes
	            // "3.750", which the split turns into "3" and "750".
	            String s = bigDecimal.abs().toPlainString();
	            
	            String[] index = s.split("\\.");
	            
	            int entero = 0;
	            int decimal = 0;
	            if(index.length == 2){
	            	entero = index[0].length();
					decimal = index[1].length() ;
					if (entero == 1 && decimal == 3) {
		            		return true;
		            	} else {
		            		errores.add(new DetalleValidaciones(fila, columna,
				                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
				                    CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
				                    null));
		            	}
				}else {
					errores.add(new DetalleValidaciones(fila, columna,
		                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
		                    CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
	           }
	        } else {
	        	errores.add(new DetalleValidaciones(fila, columna,
	                    ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
	                    CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
	        }
			return false;
		
	}

	
	
	
	
	/**
	 * Builds the CAR for the row and asks propuestaDAO for a proposal record with that key,
	 * passing keyUsu and an empty string as the third argument; a found record gives 436. Any
	 * exception, from building the key or from the query, is printed and leaves the row without an
	 * error.
	 */
	public static void validaDuplicidadPropuestaBD(int fila, int columna, String codTipoCP, String serie, String numCp,
			String numDocIdentidad, List<DetalleValidaciones> errores, KeyUsu keyUsu) {
		String vacio = "";
		
		
		try {
			String codCar = generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);
			
			PropCompAct cp = propuestaDAO.propCompActPorCodCAR(keyUsu, codCar, vacio);
			if (cp == null) {
				return;
			}else{
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_436.getCodigo(), CatalogoInconsistencia.INCONSIS_436.getDescripcion(),
                        null));
			}

				

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	
	
	/**
	 * Compares the row's CAR, ignoring case, with the cod_car of every proposal in the given list;
	 * any match adds one 435, whatever the number of matches. If the list includes the current row
	 * itself, that entry matches too.
	 */
	public static void validaDuplicidadPropuestaTXT(List<PropCompAct>  listaPropuesta, String codTipoCP, String serie,
			String numCp,Integer fila, String numDocIdentidad, Integer columna,List<DetalleValidaciones> errores) {
		

		try {
			String codCar = generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);

			// An element with a null cod_car throws inside the stream; the catch below prints it,
			// and no error is added.
			List<PropCompAct> listFilter = listaPropuesta.stream()
					.filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).collect(Collectors.toList());
			
			if (!listFilter.isEmpty()) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_435.getCodigo(), CatalogoInconsistencia.INCONSIS_435.getDescripcion(),
                        null));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	
	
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
	
	
	
	/**
	 * The same test as validaDuplicidadPropuestaTXT, run against the preliminary register rows in
	 * CompLibroRCE, also reporting 435.
	 */
	public static void validaDuplicidadPreliminarTXT(List<CompLibroRCE>  listaPreliminar, String codTipoCP, String serie,
			String numCp,Integer fila, String numDocIdentidad, Integer columna,List<DetalleValidaciones> errores) {
		

		try {
			String codCar = generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);

			List<CompLibroRCE> listFilter = listaPreliminar.stream()
					.filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).collect(Collectors.toList());
			
			if (!listFilter.isEmpty()) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_435.getCodigo(), CatalogoInconsistencia.INCONSIS_435.getDescripcion(),
                        null));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	
	/**
	 * Concatenates the four fields after Utilitario.validaDatoCar with widths 11, 2, 4 and 10,
	 * which add up to the 27 characters validaCAREditarPropuesta requires. Every duplicate check
	 * compares keys built here, and exceptions from validaDatoCar propagate to the caller.
	 */
	public static String generarCodCar(String numRuc, String codCp, String numSerie, String numCp) throws Exception {
		String numRucCar = Utilitario.validaDatoCar(numRuc, 11);
		String codCpCar = Utilitario.validaDatoCar(codCp, 2);
		String numSerieCar = Utilitario.validaDatoCar(numSerie, 4);
		String numCpCar = Utilitario.validaDatoCar(numCp, 10);
		return numRucCar + codCpCar + numSerieCar + numCpCar;
	}
	
	/**
	 * Adds 453 unconditionally; the caller decides when the condition holds.
	 */
	public static void validaError453(int fila, int columna,List<DetalleValidaciones> errores) {
		    errores.add(new DetalleValidaciones(fila, columna, 
					ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_453.getCodigo(),
					CatalogoInconsistencia.INCONSIS_453.getDescripcion(), null));
	}
	
	/**
	 * Parses s and returns zero for anything the BigDecimal constructor rejects, including null:
	 * "12.50" gives 12.50, while "" and "abc" give 0. The sign rules in this class rely on this,
	 * so an unreadable amount or rate is treated as zero.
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
