/*
 * Checks single fields of register rows and records each failure as a DetalleValidaciones in the
 * list the caller passes in. The static methods return nothing, and each one stops at the first
 * failure for its field. Each record carries the row and column it was given, the parametric
 * inconsistency type, and a code and description from CatalogoInconsistencia; in most methods an
 * empty required value gives 401, a bad length 402 and bad characters or format 403. Checks
 * against code tables read the shared static validaciones, so cargarJsonValidaciones must run
 * before any of them. Date checks compare year and month against KeyUsu's tax period and against
 * the period strings passed in, and duplicate checks search caller-supplied lists or stored
 * records through the DAO.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URL;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Comprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.DocumentoIdentidad;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Moneda;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.NumeroCp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Serie;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPagRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPasRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.AjustePosteriorRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.GeneralRCEService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl.GeneralRCEServiceImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

public class DataEstructuraAjusteApsireRCPag {
	
	/**
	 * Shared code tables: voucher types with their series and number rules, identity documents,
	 * currencies, customs offices and goods or services classes. The field stays null until
	 * cargarJsonValidaciones reads the JSON successfully. Every method that streams over one of
	 * these tables calls a getter on it directly, so calling such a method before a successful
	 * load throws a NullPointerException instead of recording an error.
	 */
	private static Validaciones validaciones = null;
	
	/**
	 * Only two-digit months with a leading zero are listed, so in validaPeriodo the month text "1"
	 * or "001" can never match, only "01" to "12".
	 */
	private static final List<String> LISTA_MES_PERIODO = Arrays.asList("01","02","03","04","05","06","07","08","09","10","11","12");
	
	//GENERALES
	private static GeneralRCEService generalRCEService = new GeneralRCEServiceImpl();
	
	/**
	 * Obtained once from FabricaServicio when the class is initialized and shared by all calls. In
	 * this class only the two database duplicate checks, validaDuplicidadPAGBD and
	 * validaDuplicidadPASBD, use it.
	 */
	private static IAjustePosteriorRCEDAO iAjustePosteriorRCEDAO = FabricaServicio.instance.getBean (AjustePosteriorRCEDAOImpl.class);
	
	
	/**
	 * Loads the code tables from the classpath with Jackson and replaces validaciones with the
	 * parsed object. Any failure is caught and only printed: a missing resource (a null URL), an
	 * I/O error or JSON that does not fit Validaciones. In that case validaciones keeps its
	 * earlier value, which is null on the first call, and the error surfaces later as a
	 * NullPointerException in a table-based check.
	 */
	public static void cargarJsonValidaciones() {
		
		try {
			
			ObjectMapper mapper = new ObjectMapper();
			// The leading slash makes the path absolute from the classpath root. The class used
			// for the lookup therefore only chooses the class loader, not a package-relative
			// folder.
			URL urls = DataEstructuraPropuestaNuevoCP.class.getResource("/json/validacionesRCE.json");
			InputStreamReader reader = new InputStreamReader(urls.openStream());
			validaciones = mapper.readValue(reader, Validaciones.class);
			
		} catch (Exception e) {
			// The exception is swallowed here, so callers cannot tell whether the tables loaded.
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Adds error 453 unconditionally. Deciding when the condition holds is left entirely to the
	 * caller.
	 */
	public static void validaError453(int fila, int columna, List<DetalleValidaciones> errores) {
		errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_453.getCodigo(),
				CatalogoInconsistencia.INCONSIS_453.getDescripcion(), null));
	}
	
	/**
	 * Expects the period as eight characters, yyyyMM followed by "00". The tests run in a fixed
	 * order: empty (401), length (402), year and month shape (483), the "00" suffix (483), and the
	 * month list (407). Only after all of these does it compare against the two reference periods
	 * for 466. Each failing branch returns, so at most one error is recorded per call.
	 */
	public static void validaPeriodo(int fila, int columna, String periodo, String ultimoPeriodoGenerado, String periodoObligadoRCE, List<DetalleValidaciones> errores) {
		
		if (Utilitario.isNullorEmptyString(periodo)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		} else if (periodo.length() != 8) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		} else if (!periodo.substring(0,6).matches("\\d{4}(0?[1-9]|1[012])$")){
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_483.getCodigo(),
					CatalogoInconsistencia.INCONSIS_483.getDescripcion(), null));
			return;
		} else if (!periodo.substring(6, 8).equals("00")) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_483.getCodigo(),
					CatalogoInconsistencia.INCONSIS_483.getDescripcion(), null));
			return;
		} else {
			String mes = periodo.substring(4, 6);
			
			if (!LISTA_MES_PERIODO.contains(mes)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_407.getCodigo(),
						CatalogoInconsistencia.INCONSIS_407.getDescripcion(), null));
				return;
			}
			
			// The two reference strings are not checked here. Both must start with six digits in
			// yyyyMM form, or parseInt, substring or YearMonth.of throws instead of recording an
			// error.
			YearMonth periodoYM = YearMonth.of(Integer.parseInt(periodo.substring(0,4)), Integer.parseInt(periodo.substring(4, 6)));
			YearMonth ultimoPeriodoGeneradoYM = YearMonth.of(Integer.parseInt(ultimoPeriodoGenerado.substring(0,4)), Integer.parseInt(ultimoPeriodoGenerado.substring(4, 6)));
			YearMonth periodoObligadoRCEYM = YearMonth.of(Integer.parseInt(periodoObligadoRCE.substring(0, 4)), Integer.parseInt(periodoObligadoRCE.substring(4,6)));

			// The error needs the period to be later than both reference periods. For example,
			// periodo 20240500 with ultimoPeriodoGenerado 202403 and periodoObligadoRCE 202401 is
			// after both and gets 466. With periodoObligadoRCE 202406, 2024-05 is not after
			// 2024-06, so no error is recorded.
			if ((periodoYM.isAfter(ultimoPeriodoGeneradoYM)) && 
				periodoYM.isAfter(periodoObligadoRCEYM)) {
				
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_466.getCodigo(),
						CatalogoInconsistencia.INCONSIS_466.getDescripcion(), null));
				return;
			}

		} 
		
	}

	
	/**
	 * Checks the CUO text in order: empty (401), any ampersand (463), more than 40 characters
	 * (402), then forbidden characters (403). The value may otherwise contain any characters,
	 * including spaces and punctuation.
	 */
	public static void validaCuo(int fila, int columna, String cuo, String estadoAnotacion, String periodoGenerado,List<DetalleValidaciones> errores) {
		
		if (Utilitario.isNullorEmptyString(cuo)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		} else if (cuo.contains("&")) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_463.getCodigo(),
					CatalogoInconsistencia.INCONSIS_463.getDescripcion(), null));
			return;
		} else if (cuo.length() > 40) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		} else if (!cuo.matches("[^\\\\//\\|]*")) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
	}		

	/**
	 * The entry number must start with an upper-case A, M or C, contain no ampersand, be 2 to 10
	 * characters long and contain only ASCII letters and digits. For example, "M1" passes. "X12"
	 * fails on its first letter with 463, "A" fails on length with 402, and "A-1" fails on
	 * characters with 403.
	 */
	public static void validaNumAsiento(int fila, int columna, String numAsiento, List<DetalleValidaciones> errores) {
		
		if (Utilitario.isNullorEmptyString(numAsiento)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		} else {
			List<String> listNumAsiento = Arrays.asList("A","M","C");
			// Taking the first character is safe because the empty case has already returned. A
			// lower-case "a" is not in the list and gets 463.
			if (!listNumAsiento.contains(numAsiento.substring(0,1))) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_463.getCodigo(),
						CatalogoInconsistencia.INCONSIS_463.getDescripcion(), null));
				return;
			} else if (numAsiento.contains("&")) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_463.getCodigo(),
						CatalogoInconsistencia.INCONSIS_463.getDescripcion(), null));
				return;
			} else if (numAsiento.length() < 2 || numAsiento.length() > 10) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!numAsiento.matches("^[a-zA-Z0-9]*$")) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			
		}
		
	}

	/**
	 * Requires a ten-character date of the form day, separator, month, separator, year, with 19xx
	 * or 20xx as the year. It then reports 466 if the year and month fall after both KeyUsu's tax
	 * period and periodoObligadoRCE.
	 */
	public static void validaFecEmision(int fila, int columna, String fecEmision, String periodoObligadoRCE, List<DetalleValidaciones> errores, KeyUsu keyUsu) {
		
		if (Utilitario.isNullorEmptyString(fecEmision)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}
		
		if (fecEmision.length() != 10) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		} else if (!fecEmision.matches("^(0[1-9]|[12][0-9]|3[01])[- /.](0[1-9]|1[012])[- /.](19|20)\\d\\d$")) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
		
		// The month and year are taken from positions 3-5 and 6-10, which assumes dd/MM/yyyy. The
		// length and pattern checks above guarantee digits at those positions.
		YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fecEmision.substring(6, 10 )), Integer.parseInt(fecEmision.substring(3,5)));
		// getPerTribu() must start with yyyyMM. Neither it nor periodoObligadoRCE is validated
		// here, so a short or non-numeric value throws.
		YearMonth periodoGeneradoYM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)), Integer.parseInt(keyUsu.getPerTribu().substring(4, 6)));
		YearMonth periodoObligadoRCEYM = YearMonth.of(Integer.parseInt(periodoObligadoRCE.substring(0, 4)), Integer.parseInt(periodoObligadoRCE.substring(4,6)));
		
		// For example, with a tax period of 202403 and periodoObligadoRCE of 202401, an emission
		// date of 10/04/2024 (2024-04) is after both and gets 466, while 31/03/2024 passes.
		if (fechaEmisionYM.isAfter(periodoGeneradoYM) && 
			fechaEmisionYM.isAfter(periodoObligadoRCEYM)) {
			
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_466.getCodigo(),
					CatalogoInconsistencia.INCONSIS_466.getDescripcion(), null));
			return;
		}
	
	}
	
	
	/**
	 * The due date is optional except for one case, and a present value gets the same length,
	 * pattern and 466 period checks as the emission date. tipoCP and estComp are read only when
	 * fecVto is empty, and only then must they be non-null.
	 */
	public static void validaFecVtoPago(int fila, int columna, String fecVto, String tipoCP, String estComp, String periodoObligadoRCE, List<DetalleValidaciones> errores,KeyUsu keyUsu) {

		if (Utilitario.isNullorEmptyString(fecVto)) {
			// Only the combination of tipoCP "14" with estComp "9" makes an empty due date an
			// error (480). Any other empty value returns with no error.
			if (tipoCP.equals("14") && estComp.equals("9")) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_480.getCodigo(),
						CatalogoInconsistencia.INCONSIS_480.getDescripcion(), null));
			}
			return;
		}
		
		if (fecVto.length() != 10) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		} else if (!fecVto.matches("^(0[1-9]|[12][0-9]|3[01])[- /.](0[1-9]|1[012])[- /.](19|20)\\d\\d$")) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
		
		// As in validaFecEmision, the date is split into month and year after its length and
		// format are checked, so there are digits at positions 3-4 and 6-9.
		YearMonth fechaVtoYM = YearMonth.of(Integer.parseInt(fecVto.substring(6, 10 )), Integer.parseInt(fecVto.substring(3,5)));
		YearMonth periodoGeneradoYM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)), Integer.parseInt(keyUsu.getPerTribu().substring(4, 6)));
		YearMonth periodoObligadoRCEYM = YearMonth.of(Integer.parseInt(periodoObligadoRCE.substring(0, 4)), Integer.parseInt(periodoObligadoRCE.substring(4,6)));
		
		// Both comparisons must hold. A due date in a later month than the tax period is still
		// accepted if periodoObligadoRCE is later still.
		if (fechaVtoYM.isAfter(periodoGeneradoYM) && 
			fechaVtoYM.isAfter(periodoObligadoRCEYM)) {
			
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_466.getCodigo(),
					CatalogoInconsistencia.INCONSIS_466.getDescripcion(), null));
			return;
		}

		
	}

	/**
	 * Checks the voucher type in this order: empty (401), not a code in the loaded table (418),
	 * one of 91, 97 or 98 (also 418, even when the table lists it), length other than two (402),
	 * and non-alphanumeric characters (403).
	 */
	public static void validaTipoCP(int fila, int columna, String tipoCP, List<DetalleValidaciones> errores) {
		
		if (Utilitario.isNullorEmptyString(tipoCP)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		} else if (validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).collect(Collectors.toList()).isEmpty()) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_418.getCodigo(),
					CatalogoInconsistencia.INCONSIS_418.getDescripcion(), null));
			return;
		}
		
		List<String> listTipoCP = Arrays.asList("91","97","98");
		// These three codes are rejected here after passing the table lookup, so they remain
		// unusable as a row's own type in this validator.
		if (listTipoCP.contains(tipoCP)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_418.getCodigo(),
					CatalogoInconsistencia.INCONSIS_418.getDescripcion(), null));
			return;
		} else if (tipoCP.length() != 2) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		} else if (!tipoCP.matches("^[a-zA-Z0-9]*$")) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		} 
		
	}
	

	/**
	 * All rules come from the table entry for tipoCP. An unknown or empty type records nothing,
	 * because validaTipoCP reports that case. numSerie must not be null, since isEmpty is called
	 * on it.
	 */
	public static void validaNumSerie(int fila, int columna, String numSerie, String tipoCP, List<DetalleValidaciones> errores) {
		
		Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		
		if (tipoComprobante != null) {
			
			Serie serie = tipoComprobante.getNumSerie();
			
			// An empty series is an error (401) only when the entry marks it as mandatory. Either
			// way the length and pattern tests are skipped.
			if (numSerie.isEmpty()) {
				if (serie.isObligatorio()) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(),
							CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
				}
				return;
			}
			
			// Exact mode needs the length to equal the entry's length; otherwise the length is
			// only an upper bound. For example, with a length of 4, "F01" fails in exact mode but
			// passes in maximum mode.
			if (serie.isExactitud()) {
				if (numSerie.length() != serie.getLongitud()) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;
				}
			} else {
				if (numSerie.length() > serie.getLongitud()) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;
				}
			}

			// The series passes if it fully matches either the electronic pattern or the physical
			// pattern from the entry. It gets 403 only when it matches neither.
			if (!numSerie.matches(serie.getValidacionElectronico()) && !numSerie.matches(serie.getValidacionFisico())) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			
		}
		
	}
	
	
	/**
	 * The year is required (401) only when tipoCP is 50 or 52; for other types an empty value is
	 * accepted. A present value must have four characters, be numeric according to
	 * Utilitario.isNumeric, and fall in a range tied to the tax period.
	 */
	public static void validaAnio(int fila, int columna, String anio, String tipoCP, List<DetalleValidaciones> errores, KeyUsu keyUsu) {
		List<String> tipoCP_1 = Arrays.asList("50","52");
		
		if (Utilitario.isNullorEmptyString(anio)) {
			if (tipoCP_1.contains(tipoCP)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(),
						CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			}
			return;
		} else if (anio.length() != 4) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		} else if (!Utilitario.isNumeric(anio)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		} 
		
		// parseInt is safe because the value has four characters and passed the numeric check.
		// KeyUsu's tax period must start with a four-digit year.
		Integer anio_ = Integer.parseInt(anio);
		Integer periodo_ = Integer.parseInt(keyUsu.getPerTribu().substring(0, 4));
		
		// The accepted range is 1982 up to the tax-period year, inclusive. With a tax period of
		// 202405, 1981 and 2025 get 469, while 1982 and 2024 pass.
		if (!(anio_ > 1981 && anio_ <= periodo_)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_469.getCodigo(),
					CatalogoInconsistencia.INCONSIS_469.getDescripcion(), null));
			return;
		}
		
	}
	
	
	/**
	 * An empty number is always an error here (401), whatever the table says. A present number
	 * must meet the length rule of tipoCP's table entry, if the type is known, and then the
	 * general limit of 20 alphanumeric characters.
	 */
	public static void validaNroCP(int fila, int columna, String nroCP, String tipoCP, List<DetalleValidaciones> errores) {
		
		if (Utilitario.isNullorEmptyString(nroCP)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}
		
		// If tipoCP is not in the table, the entry-specific length rule is skipped and only the
		// general limits below apply.
		Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		
		if (tipoComprobante != null) {
			
			NumeroCp numero = tipoComprobante.getNumCp();
			
			if (numero.isObligatorio() && nroCP.isEmpty()) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(),
						CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
				return;
			}
			
			if (numero.isExactitud()) {
				if (nroCP.length() != numero.getLongitud()) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;
				}
			} else {
				if (nroCP.length() > numero.getLongitud()) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;
				}
			}
			
		}
		
		// These limits apply to every type, even after the entry's rule has passed. For example,
		// an entry with a maximum length of 30 still cannot admit 21 characters.
		if (nroCP.length() > 20) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		} else if (!nroCP.matches("^[a-zA-Z0-9]*$")) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
		
	}

	/**
	 * Two separate rules are checked. A negative nroCP is reported (470) unless tipoCP is in the
	 * listed set. Then nroFinal may have at most 20 characters, all digits. nroFinal must not be
	 * null, since its length is read.
	 */
	public static void validaNroFinal(int fila, int columna, String nroFinal, String tipoCP, String nroCP, List<DetalleValidaciones> errores) {
		
		List<String> tipoCP_1 = Arrays.asList("00", "03", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "18", "19", 
						"23", "26", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");
		
		// nroCP is parsed as a number. A value that is not numeric, or empty, is read as zero.
		BigDecimal valorNroCP = Utilitario.isNumericDecimal(nroCP) ? new BigDecimal(nroCP) : BigDecimal.ZERO;
		
		// Only a negative number can trigger 470. An empty or non-numeric nroCP is read as zero,
		// so it never does, and neither does a listed type such as "03" with "-5".
		if (!tipoCP_1.contains(tipoCP) && (valorNroCP.compareTo(BigDecimal.ZERO) < 0)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_470.getCodigo(),
					CatalogoInconsistencia.INCONSIS_470.getDescripcion(), null));
			return;
		}  if (nroFinal.length() > 20) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		} else if (!nroFinal.matches("^[0-9]*$")) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
		
	}


	/**
	 * The identity-document type is checked unless tipoCP is in the first list and either tipoCP
	 * is in the second list or tipoCPMod is in the third. For example, "01" is checked. "03" with
	 * an empty tipoCPMod is checked, "07" is skipped, and "03" with tipoCPMod "12" is skipped. The
	 * same condition appears in the number and name checks below.
	 */
	public static void validaTipoDocIdentidad(int fila, int columna, String tipoDocIdentidad, String tipoCP, String tipoCPMod, List<DetalleValidaciones> errores) {
		
		List<String> tipoCP_1 = Arrays.asList("00", "03", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "18", "19", 
				 							 "22", "23", "26", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88", "91", "97", "98");
		List<String> tipoCP_2 = Arrays.asList("07","08","87","88","97","98");
		List<String> tipoCP_3 = Arrays.asList("03","12","13","14");
		
		// Arrays.asList lists accept a null argument to contains, so a null tipoCP or tipoCPMod
		// simply counts as not listed. That leads into the required branch.
		if (!tipoCP_1.contains(tipoCP) || (!tipoCP_2.contains(tipoCP) && !tipoCP_3.contains(tipoCPMod))) {
			
			if (Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_471.getCodigo(),
						CatalogoInconsistencia.INCONSIS_471.getDescripcion(), null));
				return;
			} else {
				
				// The table lookup comes before the length and character tests. A code the table
				// does not list, such as "AB", therefore gets 481 rather than the length error.
				DocumentoIdentidad tipoDocumento = validaciones.getDocIdentidad().stream().filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
				
				if (tipoDocumento == null) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_481.getCodigo(),
							CatalogoInconsistencia.INCONSIS_481.getDescripcion(), null));
					return;
				} else {
					if (tipoDocIdentidad.length() != 1) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
								CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
						return;
					} else if (!tipoDocIdentidad.matches("^[a-zA-Z0-9]*$")) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
								CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
						return;
					}
				}
			}

		} else {
			return;
		}
		
	}
	
	
	/**
	 * Uses the same condition as validaTipoDocIdentidad to decide whether the number is required.
	 * The length and character rules come from the table entry of tipoDocIdentidad, so an unknown
	 * or empty type gets 496 even when the number itself looks right.
	 */
	public static void validaNroDocIdentidad(int fila, int columna, String numDocIdentidad, String tipoDocIdentidad, String tipoCP, String tipoCPMod, List<DetalleValidaciones> errores) {
		
		List<String> tipoCP_1 = Arrays.asList("00", "03", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "18", "19", 
				 							 "22", "23", "26", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88", "91", "97", "98");
		List<String> tipoCP_2 = Arrays.asList("07","08","87","88","97","98");
		List<String> tipoCP_3 = Arrays.asList("03","12","13","14");
		
		if (!tipoCP_1.contains(tipoCP) || (!tipoCP_2.contains(tipoCP) && !tipoCP_3.contains(tipoCPMod))) {
			
			if (Utilitario.isNullorEmptyString(numDocIdentidad)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_471.getCodigo(),
						CatalogoInconsistencia.INCONSIS_471.getDescripcion(), null));
				return;
			} else {
				
				// The lookup uses the document type, not the number. This ties the two fields
				// together: a bad type is reported again here under 496.
				DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream().filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
				
				if (docIdentiObj == null) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_496.getCodigo(),
							CatalogoInconsistencia.INCONSIS_496.getDescripcion(), null));
					return;
				} else {
					
					// For example, with an entry of length 8 and exact mode, "1234567" fails with
					// 402. In maximum mode it passes the length test.
					if (docIdentiObj.isExactitud()) {
						if (numDocIdentidad.length() != docIdentiObj.getLongitud()) {
							errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
									CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
							return;
						}
					} else {
						
						if (numDocIdentidad.length() > docIdentiObj.getLongitud()) {
							errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
									CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
							return;
						}
					}
					
					// Numeric entries accept digits only; others accept ASCII letters and digits.
					// So "1234567A" fails with 403 only under a numeric entry.
					if (docIdentiObj.isNumerico()) {
						if (!numDocIdentidad.matches("^[0-9]*$")) {
							errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
									CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
							return;
						}
					} else {
						if (!numDocIdentidad.matches("^[a-zA-Z0-9]*$")) {
							errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
									CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
							return;
						}
					}

				}
			}

		} else {
			return;
		}
		
	}
	
	
	/**
	 * Uses the same condition as the identity-document checks to decide whether a name is
	 * required. An empty name gets 471. A present name may have up to 100 characters of any kind
	 * except backslash, slash and vertical bar.
	 */
	public static void validaRazonSocial(int fila, int columna, String razonSocial, String tipoCP, String tipoCPMod, List<DetalleValidaciones> errores) {

		List<String> tipoCP_1 = Arrays.asList("00", "03", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "18", "19", 
											   "22", "23", "26", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88", "91", "97", "98");
		List<String> tipoCP_2 = Arrays.asList("07","08","87","88","97","98");
		List<String> tipoCP_3 = Arrays.asList("03","12","13","14");
		
		if (!tipoCP_1.contains(tipoCP) || (!tipoCP_2.contains(tipoCP) && !tipoCP_3.contains(tipoCPMod))) {

			if (Utilitario.isNullorEmptyString(razonSocial)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_471.getCodigo(),
						CatalogoInconsistencia.INCONSIS_471.getDescripcion(), null));
				return;
			} else if (razonSocial.length() > 100) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				// This is the same exclusion pattern as for the CUO, so accented letters, spaces
				// and most punctuation are allowed.
				return;
			} else if (!razonSocial.matches("[^\\\\//\\|]*")) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			
		} else {
			return;
		}

	}
	
	
	/**
	 * Validates an optional amount: a value that is empty or not numeric under
	 * Utilitario.isNumericDecimal is read as zero and checked in the non-negative branch. The
	 * value must not be null, because its length is read in both branches. The same structure is
	 * repeated for every amount field below.
	 */
	public static void validaBIDG(int fila, int columna, String BIDG, List<DetalleValidaciones> errores) {
		
		// Conversion happens only to read the sign; the length and format tests that follow work
		// on the original text.
		BigDecimal mtoBIDG = (Utilitario.isNumericDecimal(BIDG) ? new BigDecimal(BIDG) : BigDecimal.ZERO);
		
		// A negative amount is allowed one more character (16) than a non-negative one (15), which
		// leaves room for the minus sign. The same decimal helper is then called with a final
		// argument of 2 for negatives and 3 otherwise. For example, "-123.45" takes the first
		// branch and "123.45" the second.
		if (mtoBIDG.signum() == -1) {
			
			if (BIDG.length() > 16) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, BIDG, 2)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			} 
			
		} else {
			
			if (BIDG.length() > 15) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, BIDG, 3)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			} 

		}
		
	}
	
	
	/**
	 * The tax amount must have the same sign as its base: both negative, both zero, or both
	 * positive. Otherwise 425 is recorded without checking the tax amount's length or format. When
	 * the signs agree, the tax amount gets the usual length and format checks for that sign.
	 */
	public static void validaIGVDG(int fila, int columna, String IGVDG, String BIDG, List<DetalleValidaciones> errores) {
		
		BigDecimal mtoBIDG = (Utilitario.isNumericDecimal(BIDG) ? new BigDecimal(BIDG) : BigDecimal.ZERO);
		BigDecimal mtoIGVDG = (Utilitario.isNumericDecimal(IGVDG) ? new BigDecimal(IGVDG) : BigDecimal.ZERO);

		// signum gives -1, 0 or 1, and an empty or non-numeric text counts as 0. For example, a
		// base of 100.00 with a tax of 18.00 passes, a base of 100.00 with an empty tax gives 1
		// against 0 and records 425, and both empty pass as zero.
		if (mtoBIDG.signum() == (mtoIGVDG.signum())) {
			
			if (mtoBIDG.signum() == -1) {
				
				if (IGVDG.length() > 16) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;
				} else if (!Utilitario.validarDecimales(12, 2, IGVDG, 2)) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				} 
				
			} else {
				
				if (IGVDG.length() > 15) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;
				} else if (!Utilitario.validarDecimales(12, 2, IGVDG, 3)) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				} 
				
			}

		} else {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(),
					CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
		}

	}
	
	
	/**
	 * Applies the same sign-dependent length and format checks as validaBIDG to the second base
	 * amount, BIDGNG.
	 */
	public static void validaBIDGNG(int fila, int columna, String BIDGNG, List<DetalleValidaciones> errores) {
		
		BigDecimal mtoBIDGNG = (Utilitario.isNumericDecimal(BIDGNG) ? new BigDecimal(BIDGNG) : BigDecimal.ZERO);
		
		if (mtoBIDGNG.signum() == -1) {
			
			if (BIDGNG.length() > 16) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, BIDGNG, 2)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			} 
			
		} else {
			
			if (BIDGNG.length() > 15) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, BIDGNG, 3)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			} 
			
		}
		
	}
	
	/**
	 * Pairs IGVDGNG with BIDGNG in the same way validaIGVDG pairs IGVDG with BIDG: a sign mismatch
	 * gives 425, and otherwise the tax text is checked for its sign.
	 */
	public static void validaIGVDGNG(int fila, int columna, String IGVDGNG, String BIDGNG, List<DetalleValidaciones> errores) {
		
		BigDecimal mtoBIDGNG = (Utilitario.isNumericDecimal(BIDGNG) ? new BigDecimal(BIDGNG) : BigDecimal.ZERO);
		BigDecimal mtoIGVDGNG = (Utilitario.isNumericDecimal(IGVDGNG) ? new BigDecimal(IGVDGNG) : BigDecimal.ZERO);

		if (mtoBIDGNG.signum() == (mtoIGVDGNG.signum())) {
			
			if (mtoBIDGNG.signum() == -1) {
				
				if (IGVDGNG.length() > 16) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;
				} else if (!Utilitario.validarDecimales(12, 2, IGVDGNG, 2)) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				} 
				
			} else {
				
				if (IGVDGNG.length() > 15) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;
				} else if (!Utilitario.validarDecimales(12, 2, IGVDGNG, 3)) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				} 
				
			}

		} else {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(),
					CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
		}

	}
	
	
	/**
	 * Applies the same sign-dependent length and format checks as validaBIDG to the third base
	 * amount, BIDNG.
	 */
	public static void validaBIDNG(int fila, int columna, String BIDNG, List<DetalleValidaciones> errores) {
		
		BigDecimal mtoBIDNG = (Utilitario.isNumericDecimal(BIDNG) ? new BigDecimal(BIDNG) : BigDecimal.ZERO);
		
		if (mtoBIDNG.signum() == -1) {
			
			if (BIDNG.length() > 16) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, BIDNG, 2)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			} 
			
		} else {
			
			if (BIDNG.length() > 15) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, BIDNG, 3)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			} 
			
		}
		
	}
	
	
	/**
	 * Pairs IGVDNG with BIDNG: the signs must match or 425 is recorded, and otherwise IGVDNG is
	 * checked for length and format by its sign.
	 */
	public static void validaIGVDNG(int fila, int columna, String IGVDNG, String BIDNG, List<DetalleValidaciones> errores) {
		
		BigDecimal mtoBIDNG = (Utilitario.isNumericDecimal(BIDNG) ? new BigDecimal(BIDNG) : BigDecimal.ZERO);
		BigDecimal mtoIGVDNG = (Utilitario.isNumericDecimal(IGVDNG) ? new BigDecimal(IGVDNG) : BigDecimal.ZERO);

		if (mtoBIDNG.signum() == (mtoIGVDNG.signum())) {
			
			if (mtoBIDNG.signum() == -1) {
				
				if (IGVDNG.length() > 16) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;
				} else if (!Utilitario.validarDecimales(12, 2, IGVDNG, 2)) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				} 
				
			} else {
				
				if (IGVDNG.length() > 15) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;
				} else if (!Utilitario.validarDecimales(12, 2, IGVDNG, 3)) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				} 
			}

		} else {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(),
					CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
		}

	}
	
	
	/**
	 * Applies the same sign-dependent length and format checks to valorAdq. Negative values are
	 * accepted as long as they fit 16 characters and the format rule.
	 */
	public static void validaValorAdq(int fila, int columna, String valorAdq, List<DetalleValidaciones> errores) {
		
		BigDecimal mtovalorAdq = (Utilitario.isNumericDecimal(valorAdq) ? new BigDecimal(valorAdq) : BigDecimal.ZERO);
		
		if (mtovalorAdq.signum() == -1) {
			
			if (valorAdq.length() > 16) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, valorAdq, 2)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			
			
		} else {
			
			if (valorAdq.length() > 15) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, valorAdq, 3)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			
		}
		
	}
	
	
	/**
	 * Applies the same sign-dependent length and format checks to the ISC amount, with no
	 * dependency on any other field.
	 */
	public static void validaISC(int fila, int columna, String valorISC, List<DetalleValidaciones> errores) {
		
		BigDecimal mtovalorISC = (Utilitario.isNumericDecimal(valorISC) ? new BigDecimal(valorISC) : BigDecimal.ZERO);
		
		if (mtovalorISC.signum() == -1) {
			
			if (valorISC.length() > 16) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, valorISC, 2)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			
			
		} else {
			
			if (valorISC.length() > 15) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, valorISC, 3)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			
		}
		
	}

	
	/**
	 * First applies the sign-dependent length and format checks. Then, for voucher types 01, 03,
	 * 07, 08 and 12, it reports 472 when the value is empty.
	 */
	public static void validaValorICBPER(int fila, int columna, String valorICBPER, String tipoCP, List<DetalleValidaciones> errores) {
		
		BigDecimal mtovalorICBPER = (Utilitario.isNumericDecimal(valorICBPER) ? new BigDecimal(valorICBPER) : BigDecimal.ZERO);
		
		if (mtovalorICBPER.signum() == -1) {
			
			if (valorICBPER.length() > 16) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, valorICBPER, 2)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			
			
		} else {
			
			if (valorICBPER.length() > 15) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, valorICBPER, 3)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}

		}

		List<String> listCP_1 = Arrays.asList( "01", "03", "07", "08", "12" );
		
		// This test is reached only after the amount has passed its length and format checks. An
		// empty string converts to zero, so for a listed type an empty value that got this far
		// records 472, while "0.00" does not.
		if (listCP_1.contains(tipoCP) && Utilitario.isNullorEmptyString(valorICBPER) && (mtovalorICBPER.compareTo(BigDecimal.ZERO) == 0)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_472.getCodigo(),
					CatalogoInconsistencia.INCONSIS_472.getDescripcion(), null));
			return;
		}
		
	}
	
	
	public static void validaOtrosTrib(int fila, int columna, String valorOtrosTrib, List<DetalleValidaciones> errores) {
		
		BigDecimal mtovalorOtrosTrib = (Utilitario.isNumericDecimal(valorOtrosTrib) ? new BigDecimal(valorOtrosTrib) : BigDecimal.ZERO);
		
		if (mtovalorOtrosTrib.signum() == -1) {
			
			if (valorOtrosTrib.length() > 16) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, valorOtrosTrib, 2)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			
			
		} else {
			
			if (valorOtrosTrib.length() > 15) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, valorOtrosTrib, 3)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			
		}
		
	}
	
	
	/**
	 * The total is required. It gets the same sign-dependent length and format checks as the other
	 * amounts. It must then equal exactly the sum of the ten component amounts, where each
	 * component that is empty or not numeric counts as zero.
	 */
	public static void validaTotalCP(int fila, int columna, String valorTotalCP, String BIDG, String IGVDG, String BIDGNG, String IGVDGNG, String BIDNG, String IGVDNG, 
									 String valorAdq, String ISC, String ICBPER, String otrosTrib, List<DetalleValidaciones> errores) {
		
		if (Utilitario.isNullorEmptyString(valorTotalCP)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}
		
		
		// A total that is present but not numeric is read as zero for the sign test. Its format is
		// then judged by the decimal helper before any sum is taken.
		BigDecimal mtovalorTotalCP = (Utilitario.isNumericDecimal(valorTotalCP) ? new BigDecimal(valorTotalCP) : BigDecimal.ZERO);
		
		if (mtovalorTotalCP.signum() == -1) {
			
			if (valorTotalCP.length() > 16) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, valorTotalCP, 2)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			} 
			
			
		} else {
			
			if (valorTotalCP.length() > 15) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, valorTotalCP, 3)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			
		}
		
		BigDecimal mtovalorBIDG = (Utilitario.isNumericDecimal(BIDG) ? new BigDecimal(BIDG) : BigDecimal.ZERO);
		BigDecimal mtovalorIGVDG = (Utilitario.isNumericDecimal(IGVDG) ? new BigDecimal(IGVDG) : BigDecimal.ZERO);
		BigDecimal mtovalorBIDGNG = (Utilitario.isNumericDecimal(BIDGNG) ? new BigDecimal(BIDGNG) : BigDecimal.ZERO);
		BigDecimal mtovalorIGVDGNG = (Utilitario.isNumericDecimal(IGVDGNG) ? new BigDecimal(IGVDGNG) : BigDecimal.ZERO);
		BigDecimal mtovalorBIDNG = (Utilitario.isNumericDecimal(BIDNG) ? new BigDecimal(BIDNG) : BigDecimal.ZERO);
		BigDecimal mtovalorIGVDNG = (Utilitario.isNumericDecimal(IGVDNG) ? new BigDecimal(IGVDNG) : BigDecimal.ZERO);
		BigDecimal mtovalorValorAdq = (Utilitario.isNumericDecimal(valorAdq) ? new BigDecimal(valorAdq) : BigDecimal.ZERO);
		BigDecimal mtovalorISC = (Utilitario.isNumericDecimal(ISC) ? new BigDecimal(ISC) : BigDecimal.ZERO);
		BigDecimal mtovalorICBPER = (Utilitario.isNumericDecimal(ICBPER) ? new BigDecimal(ICBPER) : BigDecimal.ZERO);
		BigDecimal mtovalorOtrosTrib = (Utilitario.isNumericDecimal(otrosTrib) ? new BigDecimal(otrosTrib) : BigDecimal.ZERO);
		
		// The sum covers all three base and tax pairs plus valorAdq, ISC, ICBPER and otrosTrib.
		// For example, BIDG 100.00 plus IGVDG 18.00 with all other components empty gives 118.00.
		BigDecimal sumatoria = mtovalorBIDG.add(mtovalorIGVDG).add(mtovalorBIDGNG).add(mtovalorIGVDGNG).add(mtovalorBIDNG).add(mtovalorIGVDNG).add(mtovalorValorAdq).add(mtovalorISC).add(mtovalorICBPER).add(mtovalorOtrosTrib);
		
		// compareTo ignores scale, so "118.0" equals a sum of 118.00. Any difference, even 118.01
		// against 118.00, records 473; no tolerance is applied.
		if (mtovalorTotalCP.compareTo(sumatoria) != 0) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_473.getCodigo(),
					CatalogoInconsistencia.INCONSIS_473.getDescripcion(), null));
			return;
		}
		
		
	}
	
	
	/**
	 * The currency must be a code in the loaded table (426). It must then have exactly three
	 * characters (402) and contain only ASCII letters and digits (403).
	 */
	public static void validaMoneda(int fila, int columna, String moneda, List<DetalleValidaciones> errores) {
		
		// Table entries with a null code are skipped. A null or empty moneda matches nothing and
		// gets 426, so that case never reaches the length test.
		Moneda monedaObj = validaciones.getMonedas().stream().filter(m -> m.getCodigo()!= null && m.getCodigo().equals(moneda)).findFirst().orElse(null);
		
		if (monedaObj == null) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_426.getCodigo(),
					CatalogoInconsistencia.INCONSIS_426.getDescripcion(), null));
			return;
		} else if (moneda.length() != 3) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		} else if (!moneda.matches("^[a-zA-Z0-9]*$")) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}

	}
	
	
	/**
	 * The exchange rate is optional. A present value is first judged by the decimal helper (427),
	 * then rejected if it starts with a minus sign (425), and finally must be exactly five
	 * characters long.
	 */
	public static void validaTipoCambio(int fila, int columna, String tipoCambio, List<DetalleValidaciones> errores) {
		
		if (!Utilitario.isNullorEmptyString(tipoCambio)) {
		
			// Because the helper runs first, a negative rate reaches the 425 test only if the
			// helper accepts the minus sign.
			if (!Utilitario.validarDecimales(1, 3, tipoCambio, 3)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_427.getCodigo(),
						CatalogoInconsistencia.INCONSIS_427.getDescripcion(), null));
				return;
			} else {
				boolean isNegativo = tipoCambio.substring(0,1).equals("-");
				
				if (isNegativo) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(),
							CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
					return;
				} else if (tipoCambio.length() != 5) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;
				}
			}

		}  
		
	}
	
	
	/**
	 * Applies only when the row's voucher type is 07, 08, 87, 88, 97 or 98; for any other type the
	 * field is ignored. periodo must begin with yyyyMM.
	 */
	public static void validaFecEmisionMod(int fila, int columna, String fecEmisionMod, String tipoCP, String periodo, List<DetalleValidaciones> errores, KeyUsu keyUsu) {
		List<String> listCP_1 = Arrays.asList( "07", "08", "87", "88", "97", "98" );
		boolean condicion = listCP_1.contains(tipoCP);
		
		if (condicion) {
	
			if (Utilitario.isNullorEmptyString(fecEmisionMod)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_474.getCodigo(),
						CatalogoInconsistencia.INCONSIS_474.getDescripcion(), null));
				return;
			}
			
			if (fecEmisionMod.length() != 10) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.esFechaValida(fecEmisionMod, "dd/MM/yyyy")) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			
			// The order matters. Length and calendar validity are checked first, so the substrings
			// read a dd/MM/yyyy value. Then error 412 (after the user's tax period) is reported in
			// preference to 475 (after the row's own period, field 1).
			YearMonth fechaEmisionModYM = YearMonth.of(Integer.parseInt(fecEmisionMod.substring(6, 10 )), Integer.parseInt(fecEmisionMod.substring(3,5)));
			YearMonth periodoInformadoYM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)), Integer.parseInt(keyUsu.getPerTribu().substring(4, 6)));
			YearMonth periodoCampo1YM = YearMonth.of(Integer.parseInt(periodo.substring(0, 4)), Integer.parseInt(periodo.substring(4,6)));
			
			// For example, with a tax period of 202405 and a row period of 20240400, the date
			// 15/05/2024 is not after 2024-05 but is after 2024-04, so it gets 475. The date
			// 01/06/2024 is after both and gets only 412.
			if (fechaEmisionModYM.isAfter(periodoInformadoYM)) {
			
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_412.getCodigo(),
						CatalogoInconsistencia.INCONSIS_412.getDescripcion(), null));
				return;
			} else if (fechaEmisionModYM.isAfter(periodoCampo1YM)) {
				
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_475.getCodigo(),
						CatalogoInconsistencia.INCONSIS_475.getDescripcion(), null));
				return;
			}
	
		}
	
	}
	
	
	/**
	 * For the same six row types, the modified voucher type is required (474) and must be a code
	 * in the loaded table (476). Then it must have two characters and contain only ASCII letters
	 * and digits.
	 */
	public static void validaTipoCPMod(int fila, int columna, String tipoCPMOD, String tipoCP, List<DetalleValidaciones> errores) {
		List<String> listCP_1 = Arrays.asList( "07", "08", "87", "88", "97", "98" );
		boolean condicion = listCP_1.contains(tipoCP);
		if (condicion) {
			
			if (Utilitario.isNullorEmptyString(tipoCPMOD)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_474.getCodigo(),
						CatalogoInconsistencia.INCONSIS_474.getDescripcion(), null));
				return;
			} else if (validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCPMOD)).collect(Collectors.toList()).isEmpty()) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_476.getCodigo(),
						CatalogoInconsistencia.INCONSIS_476.getDescripcion(), null));
				return;
			} else {
				if (tipoCPMOD.length() != 2) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;
				} else if (!tipoCPMOD.matches("^[a-zA-Z0-9]*$")) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}
			}
			
		}

	}
	
	
	/**
	 * For the same six row types, the modified series is required (474). Its length and pattern
	 * rules then come from a table entry.
	 */
	public static void validaSerieCPMod(int fila, int columna, String serieCPMOD, String tipoCP, List<DetalleValidaciones> errores) {
		List<String> listCP_1 = Arrays.asList( "07", "08", "87", "88", "97", "98" );
		boolean condicion = listCP_1.contains(tipoCP);
		if (condicion) {
			
			if (Utilitario.isNullorEmptyString(serieCPMOD)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_474.getCodigo(),
						CatalogoInconsistencia.INCONSIS_474.getDescripcion(), null));
				return;
			} else {
				
				// The entry is looked up by tipoCP, the row's own type, not by the modified type.
				// The limits therefore follow whichever of the six types the row has, and a type
				// missing from the table gets 477.
				Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
				
				if (tipoComprobante == null) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_477.getCodigo(),
							CatalogoInconsistencia.INCONSIS_477.getDescripcion(), null));
					return;
				} else {
					
					Serie serie = tipoComprobante.getNumSerie();
					
					if (serie.isObligatorio() && serieCPMOD.isEmpty()) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(),
								CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
						return;
					}
					

					if (serie.isExactitud()) {
						if (serieCPMOD.length() != serie.getLongitud()) {
							errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
									CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
							return;
						}
					} else {
						
						if (serieCPMOD.length() > serie.getLongitud()) {
							errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
									CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
							return;
						}
					}

					
					if (!serieCPMOD.matches(serie.getValidacionElectronico()) && !serieCPMOD.matches(serie.getValidacionFisico())) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
								CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
						return;
					}
					
				}
				
			}
			
		}

	}
	

	/**
	 * Applies only when the modified type is 50 or 52. The customs code is then required (478),
	 * must be a code in the loaded customs table (433), and must have three ASCII letters or
	 * digits.
	 */
	public static void validaCodDUA(int fila, int columna, String codDUA, String tipoCPMOD, List<DetalleValidaciones> errores) {
		List<String> listCP_1 = Arrays.asList( "50", "52" );
		// This check is keyed on tipoCPMOD, while the other modified-document checks are keyed on
		// the row's own tipoCP.
		boolean condicion = listCP_1.contains(tipoCPMOD);
		
		if (condicion) {
			
			if (Utilitario.isNullorEmptyString(codDUA)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_478.getCodigo(),
						CatalogoInconsistencia.INCONSIS_478.getDescripcion(), null));
				return;
			} else if (validaciones.getAduanas().stream().filter(cp -> cp.getCodigo().equals(codDUA)).collect(Collectors.toList()).isEmpty()) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_433.getCodigo(),
						CatalogoInconsistencia.INCONSIS_433.getDescripcion(), null));
				return;
			} else {
				
				if (codDUA.length() != 3) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;
				} else if (!codDUA.matches("^[a-zA-Z0-9]*$")) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}
			}
			
		}

	}
	
	
	/**
	 * For the same six row types, the modified document number is required (474) and may have at
	 * most 20 ASCII letters or digits. No table rule applies to it.
	 */
	public static void validaNumCPMOD(int fila, int columna, String numCPMOD, String tipoCP, List<DetalleValidaciones> errores) {
		List<String> listCP_1 = Arrays.asList( "07", "08", "87", "88", "97", "98" );
		boolean condicion = listCP_1.contains(tipoCP);
		
		if (condicion) {
			
			if (Utilitario.isNullorEmptyString(numCPMOD)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_474.getCodigo(),
						CatalogoInconsistencia.INCONSIS_474.getDescripcion(), null));
				return;
			} else if (numCPMOD.length() > 20) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!numCPMOD.matches("^[a-zA-Z0-9]*$")) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			
		}
		
	}
	
	
	/**
	 * The deposit date is optional. A present value must have ten characters and be a real
	 * calendar date in dd/MM/yyyy according to Utilitario.esFechaValida. Its month may then be at
	 * most one month after the row's period.
	 */
	public static void validaFechaDetraccion(int fila, int columna, String fechaDet, String periodo, List<DetalleValidaciones> errores) {

		if (Utilitario.isNullorEmptyString(fechaDet)) {
			return;
		} else {
			if (fechaDet.length() != 10) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.esFechaValida(fechaDet, "dd/MM/yyyy")) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			
			// Removing the slashes turns dd/MM/yyyy into ddMMyyyy, so the month is at positions 2
			// to 4 and the year at 4 to 8.
			String fechaDetraccionYYYYMM = fechaDet.replace("/", "");
			YearMonth fechaDetraccionYM = YearMonth.of(Integer.parseInt(fechaDetraccionYYYYMM.substring(4, 8 )), Integer.parseInt(fechaDetraccionYYYYMM.substring(2,4)));
			// The limit is the row's period plus one month. For example, periodo 20240400 gives
			// 2024-05, so 31/05/2024 passes and 01/06/2024 gets 475. December rolls over, so
			// 20241200 allows January of the next year.
			YearMonth periodoYM14 = YearMonth.of(Integer.parseInt(periodo.substring(0, 4)), Integer.parseInt(periodo.substring(4,6))).plusMonths(1);
			
			// The range check runs after the length and calendar checks above, so the digits are
			// where ddMMyyyy puts them.
			if (fechaDetraccionYM.isAfter(periodoYM14)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_475.getCodigo(),
						CatalogoInconsistencia.INCONSIS_475.getDescripcion(), null));
				return;
			}

		}
		
	}
	
	
	/**
	 * The deposit number is optional. A present value may have at most 24 characters and only
	 * ASCII letters and digits.
	 */
	public static void validaNumDetraccion(int fila, int columna, String numDet, List<DetalleValidaciones> errores) {

		if (Utilitario.isNullorEmptyString(numDet)) {
			return;
		} else {
			
			
			if (numDet.matches("^[0-9]*$")) {
				
				boolean isNegativo = numDet.substring(0,1).equals("-");
				
				if (isNegativo) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(),
							CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
					return;
				}
			} 
			
			// Because only letters and digits are accepted, a value such as "-123" is rejected
			// here with 403.
			if (numDet.length() > 24) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!numDet.matches("^[a-zA-Z0-9]*$")) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			
			
		}
	
	}


	/**
	 * The retention mark is optional; when present it must be a single digit. Any digit from 0 to
	 * 9 is accepted, with no further list.
	 */
	public static void validaCPRetencion(int fila, int columna, String CPRetencion, List<DetalleValidaciones> errores) {

		if (Utilitario.isNullorEmptyString(CPRetencion)) {
			return;
		} else {

			if (CPRetencion.length() != 1) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!CPRetencion.matches("^[0-9]*$")) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			
		}
		
	}


	/**
	 * The goods or services class is optional. A present value must be a code in the loaded table
	 * (482), and then a single digit.
	 */
	public static void validaClasifBssSss(int fila, int columna, String clasifBssSss, List<DetalleValidaciones> errores) {

		if (Utilitario.isNullorEmptyString(clasifBssSss)) {
			return;
		} else if (validaciones.getClasifBssSss().stream().filter(cp -> cp.getCodigo().equals(clasifBssSss)).collect(Collectors.toList()).isEmpty()) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_482.getCodigo(),
					CatalogoInconsistencia.INCONSIS_482.getDescripcion(), null));
			return;
		} else { 
			if (clasifBssSss.length() != 1) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!clasifBssSss.matches("^[0-9]*$")) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}

		}
		
	}


	/**
	 * The project identifier is optional. A present value must have exactly 12 characters, none of
	 * them backslash, slash or vertical bar. Letters, digits and other punctuation are all
	 * accepted.
	 */
	public static void validaIdProyecto(int fila, int columna, String idProyecto, List<DetalleValidaciones> errores) {

		if (Utilitario.isNullorEmptyString(idProyecto)) {
			return;
		} else {

			if (idProyecto.length() != 12) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!idProyecto.matches("[^\\\\//\\|]*")) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			
		}
		
	}


	/**
	 * An optional one-character field: a present value must be a single digit, giving 402 for any
	 * other length and 403 for a non-digit. Empty or null returns with no error.
	 */
	public static void validaError1(int fila, int columna, String error1, List<DetalleValidaciones> errores) {

		if (Utilitario.isNullorEmptyString(error1)) {
			return;
		} else {

			if (error1.length() != 1) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!error1.matches("^[0-9]*$")) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			
		}
		
	}


	/**
	 * Same rule as validaError1, applied to the second flag: empty is accepted, and otherwise
	 * exactly one digit is required.
	 */
	public static void validaError2(int fila, int columna, String error2, List<DetalleValidaciones> errores) {

		if (Utilitario.isNullorEmptyString(error2)) {
			return;
		} else {

			if (error2.length() != 1) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!error2.matches("^[0-9]*$")) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			
		}
		
	}


	/**
	 * Same rule as validaError1, applied to the third flag.
	 */
	public static void validaError3(int fila, int columna, String error3, List<DetalleValidaciones> errores) {

		if (Utilitario.isNullorEmptyString(error3)) {
			return;
		} else {

			if (error3.length() != 1) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!error3.matches("^[0-9]*$")) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			
		}
		
	}


	/**
	 * Same rule as validaError1, applied to the fourth flag.
	 */
	public static void validaError4(int fila, int columna, String error4,List<DetalleValidaciones> errores) {

		if (Utilitario.isNullorEmptyString(error4)) {
			return;
		} else {

			if (error4.length() != 1) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!error4.matches("^[0-9]*$")) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			
		}
		
	}


	/**
	 * The payment method is optional; when present it must be exactly one digit, with no table
	 * lookup.
	 */
	public static void validaMedioPago(int fila, int columna, String medioPago, List<DetalleValidaciones> errores) {

		if (Utilitario.isNullorEmptyString(medioPago)) {
			return;
		} else {

			if (medioPago.length() != 1) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!medioPago.matches("^[0-9]*$")) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			
		}
		
	}


	/**
	 * Unlike the flags above, the state is required: an empty value gets 474. It must then be a
	 * single digit.
	 */
	public static void validaEstadoCompras(int fila, int columna, String estadoCompras, List<DetalleValidaciones> errores) {

		if (Utilitario.isNullorEmptyString(estadoCompras)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_474.getCodigo(),
					CatalogoInconsistencia.INCONSIS_474.getDescripcion(), null));
			return;
		} 

		if (estadoCompras.length() != 1) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		} else if (!estadoCompras.matches("^[0-9]*$")) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}

	}
	

	/**
	 * Checks only that the value has at most 200 characters; empty is accepted. The value must not
	 * be null, since its length is read directly.
	 */
	public static void validaCLU(int fila, int columna, String valor, List<DetalleValidaciones> errores){
		if (valor.length() > 200) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), 
					CatalogoInconsistencia.INCONSIS_402.getDescripcion() , null));
			return;
		}
		
	}	

	/**
	 * Reports 435 when any element of the given list has a des_cuo equal to numCuo, ignoring case.
	 * Which rows the list holds is up to the caller.
	 */
	public static void validaDuplicidadTXTPAG(List<CompAjustPostPagRCE> listaCompAjustPostPagRCE, String numCuo, Integer fila, Integer columna, List<DetalleValidaciones> errores) {
		try {
			// A null numCuo matches nothing, because equalsIgnoreCase(null) returns false. An
			// element whose des_cuo is null throws instead, and the catch below then ends the
			// check with no error.
			List<CompAjustPostPagRCE> listFilter = listaCompAjustPostPagRCE.stream().filter(p -> p.getDes_cuo().equalsIgnoreCase(numCuo)).collect(Collectors.toList());

			if (!listFilter.isEmpty()) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, 
						CatalogoInconsistencia.INCONSIS_435.getCodigo() , CatalogoInconsistencia.INCONSIS_435.getDescripcion() , null));
			} 

		} catch (Exception e) {
			// Any exception is printed and swallowed, so the row is treated as having no
			// duplicate.
			e.printStackTrace();
		} 
	}
	
	/**
	 * Asks the DAO for a stored record with KeyUsu's RUC and this CUO. If one is found, 436 is
	 * recorded; a null result means no duplicate.
	 */
	public static void validaDuplicidadPAGBD(int fila, int columna, String numCuo, List<DetalleValidaciones> errores, KeyUsu keyUsu, String USUARIO_SOL) {
		try {
			String numRuc = keyUsu.getNumRuc();
			// keyUsu must not be null. If it is, the NullPointerException is caught below like any
			// DAO failure.
			CompAjustPostPagRCE pagRCE = iAjustePosteriorRCEDAO.obtenerCompAjusPostPAG(numRuc, numCuo, keyUsu, USUARIO_SOL);
			
			if (pagRCE == null ) { return; }

			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, 
					CatalogoInconsistencia.INCONSIS_436.getCodigo() , CatalogoInconsistencia.INCONSIS_436.getDescripcion() , null));

		} catch (Exception e) {
			// A failed query is only printed, so the row passes this check as if no stored record
			// existed.
			e.printStackTrace();
		} 
	}
	
	/**
	 * Compares num_cdp case-insensitively against numCDP in the given list and records 435 on any
	 * match. The error is always placed in column 8; the columna argument is ignored.
	 */
	public static void validaDuplicidadSerieCDP_RC(List<CompAjustPostPagRCE> listaCompAjustPostPagRCE, String numCDP, Integer fila, Integer columna, List<DetalleValidaciones> errores) {
		try {
			List<CompAjustPostPagRCE> listFilter = listaCompAjustPostPagRCE.stream().filter(p -> p.getNum_cdp().equalsIgnoreCase(numCDP)).collect(Collectors.toList());
			
			if (!listFilter.isEmpty()) {
				// The fixed column 8 means the error is reported against the same column no matter
				// which column the caller validated.
				errores.add(new DetalleValidaciones(fila, 8, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, 
						CatalogoInconsistencia.INCONSIS_435.getCodigo() , CatalogoInconsistencia.INCONSIS_435.getDescripcion() , null));
			} 

		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Same as validaDuplicidadSerieCDP_RC, but searches a list of CompAjustPostPasRCE. The 435
	 * error is again placed in column 8.
	 */
	public static void validaDuplicidadSerieCDP_RCSimplificado(List<CompAjustPostPasRCE> listaCompAjustPostPasRCE, String numCDP, Integer fila, Integer columna, List<DetalleValidaciones> errores) {
		try {
			List<CompAjustPostPasRCE> listFilter = listaCompAjustPostPasRCE.stream().filter(p -> p.getNum_cdp().equalsIgnoreCase(numCDP)).collect(Collectors.toList());
			
			if (!listFilter.isEmpty()) {
				errores.add(new DetalleValidaciones(fila, 8, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, 
						CatalogoInconsistencia.INCONSIS_435.getCodigo() , CatalogoInconsistencia.INCONSIS_435.getDescripcion() , null));
			} 

		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	
	/**
	 * Same as validaDuplicidadTXTPAG, but matches cod_cuo in a list of CompAjustPostPasRCE instead
	 * of des_cuo.
	 */
	public static void validaDuplicidadTXTPAS(List<CompAjustPostPasRCE> listaCompAjustPostPasRCE, String numCuo, Integer fila, Integer columna, List<DetalleValidaciones> errores) {
		try {
			List<CompAjustPostPasRCE> listFilter = listaCompAjustPostPasRCE.stream().filter(p -> p.getCod_cuo().equalsIgnoreCase(numCuo)).collect(Collectors.toList());

			if (!listFilter.isEmpty()) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, 
						CatalogoInconsistencia.INCONSIS_435.getCodigo() , CatalogoInconsistencia.INCONSIS_435.getDescripcion() , null));
			} 

		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Same as validaDuplicidadPAGBD, but asks the DAO for the stored record through
	 * obtenerCompAjusPostPAS. Errors are again printed and swallowed.
	 */
	public static void validaDuplicidadPASBD(int fila, int columna, String numCuo, List<DetalleValidaciones> errores, KeyUsu keyUsu, String USUARIO_SOL) {
		try {
			String numRuc = keyUsu.getNumRuc();
			CompAjustPostPasRCE pagRCE = iAjustePosteriorRCEDAO.obtenerCompAjusPostPAS(numRuc, numCuo, keyUsu, USUARIO_SOL);
			
			if (pagRCE == null ) { return; }

			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, 
					CatalogoInconsistencia.INCONSIS_436.getCodigo() , CatalogoInconsistencia.INCONSIS_436.getDescripcion() , null));

		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Builds a key by passing the RUC, type, series and number through Utilitario.validaDatoCar
	 * with widths 11, 2, 4 and 10. Any exception from the helper reaches the caller.
	 */
	public static String generarCodCar(String numRuc, String codCp, String numSerie, String numCp) throws Exception {
		String numRucCar = Utilitario.validaDatoCar(numRuc, 11);
		String codCpCar = Utilitario.validaDatoCar(codCp, 2);
		String numSerieCar = Utilitario.validaDatoCar(numSerie, 4);
		String numCpCar	= Utilitario.validaDatoCar(numCp, 10);
		
		// The parts are joined in a fixed order with no separator, so each part's width decides
		// where the next one starts.
		return numRucCar + codCpCar + numSerieCar + numCpCar;
	}

}
