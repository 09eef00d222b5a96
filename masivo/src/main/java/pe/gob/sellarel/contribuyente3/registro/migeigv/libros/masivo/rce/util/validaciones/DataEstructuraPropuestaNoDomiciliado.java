/*
 * Checks the fields of one row of a non-domiciled proposal, mostly with one static method per
 * field, and appends any inconsistency to the caller's errores list tagged with the row and column
 * it was given. Each check stops at its first failure, so one call adds at most one
 * DetalleValidaciones entry, with its code and description taken from CatalogoInconsistencia. The
 * checks for document type, series, number, currency, exchange rate and country read the shared
 * static validaciones catalog, which cargarJsonValidaciones must load from the classpath JSON
 * before those checks run. Period and date checks compare against KeyUsu.getPerTribu(), read as
 * YYYYMM. The two duplicate checks build a CAR key through GeneralRCEService and look for it
 * either in the database or in a list of rows held in memory.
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
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Moneda;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.NumeroCp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Pais;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Serie;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.NoDomiciliados;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPreliminarNoDomRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PreliminarNoDomRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.GeneralRCEService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl.GeneralRCEServiceImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

/*Utilitario para validar los datos ingresados de la 
propuesta del No Domiciliado*/
public class DataEstructuraPropuestaNoDomiciliado {

	/**
	 * Fetched once from FabricaServicio when the class loads and shared by every call; only
	 * validaDuplicidadNoDomBD uses it, to look up stored rows by CAR key.
	 */
	private static IPreliminarNoDomRCEDAO preliminarNoDomDAO = FabricaServicio.instance
			.getBean(PreliminarNoDomRCEDAOImpl.class);

	/**
	 * Parametric catalog of comprobantes, monedas and paises. It stays null until
	 * cargarJsonValidaciones succeeds, and every catalog-based check dereferences it, so loading
	 * must come first.
	 */
	private static Validaciones validaciones = null;
	/**
	 * Month suffixes accepted in a YYYYMM period; validaPeriodo tests characters 4 and 5 against
	 * this list, so "00" and "13" are rejected while "01" through "12" pass.
	 */
	private static final List<String> LISTA_MES_PERIODO = Arrays.asList("01", "02", "03", "04", "05", "06", "07",
			"08", "09", "10", "11", "12");
	/**
	 * Built directly rather than taken from the factory; both duplicate checks rely on its
	 * generarCodCar so that the in-memory and database comparisons use the same CAR key.
	 */
	private static GeneralRCEService generalRCEService = new GeneralRCEServiceImpl();
	
	/**
	 * Loads the catalog into the static field; a second call replaces the catalog for every later
	 * check across the application, since the field is shared.
	 */
	public static void cargarJsonValidaciones() {
		try {
			final ObjectMapper mapper = new ObjectMapper();

			// Class.getResource returns null when the resource is absent from the classpath, and
			// the exception raised by openStream on that null then lands in the catch below.
			URL urls = DataEstructuraPropuestaNoDomiciliado.class.getResource("/json/validacionesRCE.json");
			InputStreamReader reader = new InputStreamReader(urls.openStream());
			// The field is assigned only after Jackson finishes binding the whole document, so a
			// parse failure leaves the previous value, null on the first load, in place.
			validaciones = mapper.readValue(reader, Validaciones.class);

		} catch (Exception e) {
			// Failures are only printed; the caller gets no signal, so a missing or malformed
			// catalog surfaces later, when a check reads the field.
			e.printStackTrace();
		}
	}

	/*Periodo*/
	public static void validaPeriodo(int fila, int columna, String periodo,
			List<DetalleValidaciones> errores, KeyUsu keyUsu) {
		// Checks run in this order and stop at the first failure: empty gives 401, a length other
		// than 6 gives 402, non-numeric gives 403, a bad month gives 407, a non-digit character
		// gives 409 and a period later than the user's tax period gives 412.
		if (Utilitario.isNullorEmptyString(periodo)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}
		// Guarantees that the substrings (0,4) and (4,6) used below are in range.
		if (periodo.length() != 6) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
		if (!Utilitario.isNumeric(periodo)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
		// For "202413" the month part is "13", which is not in LISTA_MES_PERIODO, so the row gets
		// 407.
		String mes = periodo.substring(4, 6);
		if (!LISTA_MES_PERIODO.contains(mes)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_407.getCodigo(),
					CatalogoInconsistencia.INCONSIS_407.getDescripcion(), null));
			return;
		}
		// The whole string must consist of digits 0-9; an empty match is impossible here because
		// length 6 was already enforced.
		if (!periodo.matches("^[0-9]*$")) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_409.getCodigo(),
					CatalogoInconsistencia.INCONSIS_409.getDescripcion(), null));
			return;
		}
		// The month here is known to be 01-12, so YearMonth.of cannot reject it; perTribu must
		// itself be at least six digits in YYYYMM form or the parse throws out of this method.
		YearMonth periodo_ = YearMonth.of(Integer.parseInt(periodo.substring(0, 4)), Integer.parseInt(periodo.substring(4, 6)));
		YearMonth periodoYM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)), Integer.parseInt(keyUsu.getPerTribu().substring(4, 6)));
		// Only a later month is rejected: with perTribu 202404, a period of 202404 passes and
		// 202405 gets 412.
		if(periodo_.isAfter(periodoYM)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_412.getCodigo(),
					CatalogoInconsistencia.INCONSIS_412.getDescripcion(), null));
			return;
		}
	}
	
	/*CAR*/
	public static void validaCAR(int fila, int columna, String car,
			List<DetalleValidaciones> errores) {
		// The CAR field must arrive empty in this proposal; any content, whatever it is, yields
		// 410.
		if (!Utilitario.isNullorEmptyString(car)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_410.getCodigo(),
					CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
			return;
		}
	}
	
	/*Fecha de Emision*/
	public static void validaFechaEmision(int fila, int columna, String fechaEmision,
			List<DetalleValidaciones> errores, KeyUsu keyUsu) {
		// Order: empty gives 401, a length other than 10 gives 402, an invalid dd/MM/yyyy date
		// gives 411, and a month after perTribu gives 412.
		if (Utilitario.isNullorEmptyString(fechaEmision)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}
		// Ten characters is the exact width of dd/MM/yyyy, so shorter forms such as "1/3/2024"
		// fail here before the date parse.
		if (fechaEmision.length() != 10) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
		// Only after this check is the slash layout known, which the fixed substring positions
		// below depend on.
		if (!Utilitario.esFechaValida(fechaEmision, "dd/MM/yyyy")) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_411.getCodigo(),
					CatalogoInconsistencia.INCONSIS_411.getDescripcion(), null));
			return;
		}
		// Dropping the slashes turns "15/03/2024" into "15032024", so substring(4,8) is the year
		// "2024" and substring(2,4) is the month "03".
		String fechaEmisionYYYYMM = fechaEmision.replace("/", "");
		YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)), Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
		YearMonth periodoYM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)), Integer.parseInt(keyUsu.getPerTribu().substring(4, 6)));
		// Comparison is by month only: any day inside the perTribu month passes, for example
		// 30/04/2024 against 202404, while 01/05/2024 gets 412.
		if(fechaEmisionYM.isAfter(periodoYM)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_412.getCodigo(),
					CatalogoInconsistencia.INCONSIS_412.getDescripcion(), null));
			return;
		}
	}
	
	
	
	/*Tipo de Comprobante de Pago*/
	public static void validaTipoComprobante(int fila, int columna, String tipoCP, boolean isIncluido,
			List<DetalleValidaciones> errores) {
		// Order: empty gives 401, a length other than 2 gives 402, a non-alphanumeric value gives
		// 403, and a code missing from the catalog or outside the allowed set gives 418.
		if (Utilitario.isNullorEmptyString(tipoCP)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}
		// Every accepted code is exactly two characters, so "1" or "001" stop here with 402.
		if (tipoCP.length() != 2) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
		if (!tipoCP.matches("^[a-zA-Z0-9]*$")) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
		/* El tipo debe existir en la tabla validacionesRCE.json Comprobantes */
		List<Comprobantes> findTipoCP = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).collect(Collectors.toList());
		// Needs the loaded catalog; a code absent from validaciones.getComprobantes() stops here
		// with 418.
		if (findTipoCP.isEmpty()) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_418.getCodigo(),
					CatalogoInconsistencia.INCONSIS_418.getDescripcion(), null));
			return;
		}
		// A second, narrower filter: even a code present in the catalog, such as any two-character
		// code other than these four, is rejected with the same 418.
		List<String> tipoCP_ = Arrays.asList("00", "91", "97", "98");
		if (!tipoCP_.contains(tipoCP)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_418.getCodigo(),
					CatalogoInconsistencia.INCONSIS_418.getDescripcion(), null));
			return;
		}
	}
	
	/*Número de Serie*/
	public static void validaNumSerie(int fila, int columna, String numSerie, String tipoCP, boolean isIncluido,
			List<DetalleValidaciones> errores) {
		// The series is optional here, so an empty value ends the check with no error.
		if (Utilitario.isNullorEmptyString(numSerie))
			return;
		// Series rules come from the catalog entry whose code equals tipoCP; when no entry
		// matches, no series check is made.
		Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (tipoComprobante == null)
			return;
		// The Serie entry supplies whether the field is required, whether its length is exact or a
		// maximum, the length itself and two regular expressions.
		Serie serie = tipoComprobante.getNumSerie();
		if (numSerie.isEmpty()) {
			if (serie.isObligatorio()) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_401.getCodigo(),
						CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
				return;
			}
		} else {
			// With exactitud the length must equal getLongitud; otherwise it is only a ceiling.
			// For a length of 4, "F01" fails the exact rule but passes the ceiling rule.
			if (serie.isExactitud()) {
				if (numSerie.length() != serie.getLongitud()) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;
				}
			} else {
				if (numSerie.length() > serie.getLongitud()) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;
				}
			}
			// String.matches tests the whole value, and the series is accepted when it fits either
			// the electronic or the physical pattern from the catalog; only failing both gives
			// 403.
			if (!numSerie.matches(serie.getValidacionElectronico())
					&& !numSerie.matches(serie.getValidacionFisico())) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
		}
	}
	
	/*Numero de Comprobante de Pago*/
	public static void validaNumCP(int fila, int columna, String numCP, String tipoCP,
			List<DetalleValidaciones> errores) {
		// The document number is required, so empty gives 401 before any catalog lookup.
		if (Utilitario.isNullorEmptyString(numCP)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}
		// Number rules come from the catalog entry for tipoCP; an unknown type skips the remaining
		// checks with no error.
		Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (tipoComprobante == null)
			return;
		NumeroCp numero = tipoComprobante.getNumCp();
		if (numero.isObligatorio()) {
			if (numCP.isEmpty()) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_401.getCodigo(),
						CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
				return;
			}
		}
		// Same length rule as the series: exactitud demands equality with getLongitud, otherwise
		// it is a maximum, and either failure gives 402.
		if (numero.isExactitud()) {
			if (numCP.length() != numero.getLongitud()) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			}
		} else {
			if (numCP.length() > numero.getLongitud()) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			}
		}
		// The catalog regex must match the entire number; a failure gives 403.
		if (!numCP.matches(numero.getValidacion())) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
	}
	
	/*Valor de Adquisición*/
	public static void validaValorAdq(int fila, int columna, String valor, String tipoCP,
			List<DetalleValidaciones> errores) {
		// Optional amount: empty means no error. Non-empty values are split by their leading
		// character, because a minus sign takes one extra character of width.
		if (Utilitario.isNullorEmptyString(valor))
			return;
		boolean isNegativo = valor.substring(0, 1).equals("-");
		// Negative values may be 16 characters and others 15, which is the same digit budget once
		// the sign is counted: "-123456789012.34" is 16 characters and passes the length check.
		if (isNegativo) {
			if (valor.length() > 16) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			}
			// The negative branch passes 2 as the last argument to validarDecimales and the
			// non-negative branch passes 3, with the same 12 and 2 limits; a failure in either
			// gives 403.
			if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
		} else {
			// Example: "1234567890123.45" is 16 characters without a sign, so it gets 402 here.
			if (valor.length() > 15) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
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
		}
	}
	
	/**
	 * Applies the same optional, sign-dependent rules as validaValorAdq: a length ceiling of 16 or
	 * 15, then validarDecimales, with 402 or 403 on failure.
	 */
	public static void validaValorOtros(int fila, int columna, String valor, String tipoCP,
			List<DetalleValidaciones> errores) {
		if (Utilitario.isNullorEmptyString(valor))
			return;
		boolean isNegativo = valor.substring(0, 1).equals("-");
		if (isNegativo) {
			if (valor.length() > 16) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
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
		} else {
			if (valor.length() > 15) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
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
		}
	}
	
	/**
	 * Same sign-dependent rules as validaValorAdq, except that the total is required, so empty
	 * gives 401 rather than passing.
	 */
	public static void validaValorTotalCP(int fila, int columna, String valor, String tipoCP,
			List<DetalleValidaciones> errores) {
		if (Utilitario.isNullorEmptyString(valor)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}
		// The leading character alone decides the branch; "-5.00" takes the 16-character limit and
		// "5.00" the 15-character one.
		boolean isNegativo = valor.substring(0, 1).equals("-");
		if (isNegativo) {
			if (valor.length() > 16) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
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
		} else {
			if (valor.length() > 15) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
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
		}
	}
	
	/*Tipo de Comprobante de Pago que Modifica*/
	public static void validaTipoCPCF(int fila, int columna, String tipoCP,
			List<DetalleValidaciones> errores) {
		// The modified-document type is optional; when present it must be one of the listed codes.
		if (Utilitario.isNullorEmptyString(tipoCP))
			return;
		// Only these six codes are accepted as the type of the modified document; every other
		// non-empty value ends in 429.
		List<String> listCP_ = Arrays.asList("00", "46", "50", "51", "52", "53");
		boolean condicion = listCP_.contains(tipoCP);
		if (condicion) {
			if (tipoCP.length() != 2) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			}
			if (!tipoCP.matches("^[a-zA-Z0-9]*$")) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
		} else {
			// Reached for a non-empty value outside the list; for example "01" gets 429.
			if (!Utilitario.isNullorEmptyString(tipoCP)) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_429.getCodigo(),
						CatalogoInconsistencia.INCONSIS_429.getDescripcion(), null));
				return;
			}
		}
	}
	
	/*Numero de Serie del Comprobante de Pago que Modifica*/
	public static void validaNumSerieCPCF(int fila, int columna, String numSerie, String tipoCP,
			List<DetalleValidaciones> errores) {
		// Same rules as validaNumSerie, but looked up by the modified document's type, and checked
		// in the order required, length and then pattern; empty ends the check with no error.
		if (Utilitario.isNullorEmptyString(numSerie))
			return;
		// Without a catalog entry for tipoCP, no series rule applies and the method returns
		// silently.
		Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (tipoComprobante == null)
			return;
		Serie serie = tipoComprobante.getNumSerie();
		if (serie.isObligatorio()) {
			if (numSerie.isEmpty()) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_401.getCodigo(),
						CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
				return;
			}
		}
		// exactitud makes getLongitud an exact length; otherwise it is a maximum. Either failure
		// gives 402.
		if (serie.isExactitud()) {
			if (numSerie.length() != serie.getLongitud()) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			}
		} else {
			if (numSerie.length() > serie.getLongitud()) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			}
		}
		// Accepted when the whole series matches the electronic or the physical pattern; 403 only
		// when both fail.
		if (!numSerie.matches(serie.getValidacionElectronico())
				&& !numSerie.matches(serie.getValidacionFisico())) {
			errores.add(new DetalleValidaciones(fila, columna,
					ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
	}
	
	/*Año de la Emision del Comprobante de Pago que Modifica*/
	public static void validaAnioEmision(int fila, int columna, String anio, String tipoCP, String periodo,
			List<DetalleValidaciones> errores, KeyUsu keyUsu) {
		// For modified-document types "50" and "52" the year is required; for any other type an
		// empty year passes.
		List<String> tipoCP_ = Arrays.asList("50", "52");
		// An empty year gives 401 only when tipoCP is "50" or "52", and in every case ends the
		// check.
		if (Utilitario.isNullorEmptyString(anio)) {
			if(tipoCP_.contains(tipoCP)) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_401.getCodigo(),
						CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
				return;
			}
			return;
		}
		// Order for a present year: a length other than 4 gives 402, non-numeric gives 403, and a
		// value out of range gives 420.
		if(anio.length()!=4) {
			errores.add(new DetalleValidaciones(fila, columna,
					ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
		if(!Utilitario.isNumeric(anio)) {
			errores.add(new DetalleValidaciones(fila, columna,
					ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
		// The year must be at least 1981 and no later than the year of either perTribu or the
		// row's own period. With perTribu 202404 and periodo 202312, the year 2024 exceeds 2023
		// and gets 420.
		Integer anio_ = Integer.parseInt(anio);
		Integer periodo1 = Integer.parseInt(keyUsu.getPerTribu().substring(0, 4));
		// The row period is read here without its own check, so it must start with four digits or
		// the parse throws out of this method.
		Integer periodo2 = Integer.parseInt(periodo.substring(0, 4));
		if (!(anio_ >= 1981 && anio_ <= periodo1 && anio_ <= periodo2)) {
			errores.add(new DetalleValidaciones(fila, columna,
					ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_420.getCodigo(),
					CatalogoInconsistencia.INCONSIS_420.getDescripcion(), null));
			return;
		}
	}
	
	/*Número de Comprobante de Pago que Modifica*/
	public static void validaNumCPCF(int fila, int columna, String numCPMod, String tipoCP,
			List<DetalleValidaciones> errores) {
		// Optional: empty ends the check. Otherwise the number rules are taken from the catalog
		// entry for the modified document's type.
		if (Utilitario.isNullorEmptyString(numCPMod))
			return;
		Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (tipoComprobante == null)
			return;
		NumeroCp numCP = tipoComprobante.getNumCp();
		if(numCP.isObligatorio()) {
			if(numCPMod.isEmpty()) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_401.getCodigo(),
						CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
				return;
			}
		}
		// exactitud makes getLongitud an exact length, otherwise a ceiling; either failure gives
		// 402.
		if(numCP.isExactitud()) {
			if(numCPMod.length()!=numCP.getLongitud()) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			}
		}else {
			if(numCPMod.length()>numCP.getLongitud()) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			}
		}
		// The catalog regex must match the whole number, otherwise 403.
		if(!numCPMod.matches(numCP.getValidacion())) {
			errores.add(new DetalleValidaciones(fila, columna,
					ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
	}
	
	/**
	 * Optional amount that must not be negative: a leading minus gives 409 at once, with no length
	 * check.
	 */
	public static void validaValorMontoRet(int fila, int columna, String valor, String tipoCP,
			List<DetalleValidaciones> errores) {
		if (Utilitario.isNullorEmptyString(valor)) return;
		boolean isNegativo = valor.substring(0, 1).equals("-");
		if (isNegativo) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_409.getCodigo(),
					CatalogoInconsistencia.INCONSIS_409.getDescripcion(), null));
			return;
		}
		// A non-negative value then needs at most 15 characters (402) and must pass
		// validarDecimales with 12, 2 and 3 (403).
		if (valor.length() > 15) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
		if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
	}
	
	/*Moneda*/
	public static void validaMoneda(int fila, int columna, String moneda,
			List<DetalleValidaciones> errores) {
		// Order: empty gives 401, a length other than 3 gives 402, a non-alphanumeric value gives
		// 403, and an unknown code gives 402.
		boolean isVacio = Utilitario.isNullorEmptyString(moneda);
		if (isVacio) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}
		if (moneda.length() != 3) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
		if (!moneda.matches("^[a-zA-Z0-9]*$")) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
		// Catalog entries with a null code are skipped so that equals cannot be called on null;
		// the comparison is case-sensitive, so the value must match the catalog's spelling
		// exactly.
		Moneda monedaObj = validaciones.getMonedas().stream()
				.filter(m -> m.getCodigo() != null)
				.filter(m -> m.getCodigo().equals(moneda))
				.findFirst().orElse(null);
		// An unknown code reuses 402, the same code as a wrong length, so the two cases cannot be
		// told apart by code alone.
		if (monedaObj == null) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
	}
	
	/*Tipo de Cambio*/
	public static void validaTipoCambio(int fila, int columna, String tipoCambio, String moneda,
			List<DetalleValidaciones> errores, String CONTABILIDAD) {
		// The rules depend on the currency. With no currency, the rate must also be empty,
		// otherwise 401.
		boolean isVacio = Utilitario.isNullorEmptyString(moneda);
		if(isVacio) {
			if (!Utilitario.isNullorEmptyString(tipoCambio)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_401.getCodigo(),
						CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
				return;
			}
		} else {
			// Same null-safe, case-sensitive lookup as validaMoneda; an unknown currency ends the
			// check with no error, since the rate cannot be judged without it.
			Moneda monedaObj = validaciones.getMonedas().stream()
					.filter(m -> m.getCodigo() != null)
					.filter(m -> m.getCodigo().equals(moneda))
					.findFirst().orElse(null);
			if (monedaObj == null) return;
			// CONTABILIDAD is the currency code passed by the caller; a row in that currency must
			// leave the rate empty, and any value gets 427.
			if (monedaObj.getCodigo().equals(CONTABILIDAD)) {
				if (!Utilitario.isNullorEmptyString(tipoCambio)) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_427.getCodigo(),
							CatalogoInconsistencia.INCONSIS_427.getDescripcion(), null));
					return;
				}
			} else {
				// Any other catalog currency requires a rate: empty gives 401 and a length other
				// than 5 gives 402, so "3.745" has the expected width.
				if (Utilitario.isNullorEmptyString(tipoCambio)) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_401.getCodigo(),
							CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
					return;
				}
				if (tipoCambio.length() != 5) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;
				}
				// validarFormatoTipoCambio has already appended its own 403 when it returns false,
				// so returning here keeps the row at one entry.
				if(!validarFormatoTipoCambio(fila, columna, tipoCambio, errores)) return;
				// The last gate, with limits 1 and 3 and final argument 3; a failure here gives
				// 427 rather than 403.
				if (!Utilitario.validarDecimales(1, 3, tipoCambio, 3)) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_427.getCodigo(),
							CatalogoInconsistencia.INCONSIS_427.getDescripcion(), null));
					return;
				}
			}
		}
	}
	
	/*Pais*/
	public static void validaPais(int fila, int columna, String valor,
			List<DetalleValidaciones> errores) {
		// The country is required (401 when empty) and must equal the getNumero of a catalog
		// country, compared as strings, otherwise 402.
		boolean isVacio = Utilitario.isNullorEmptyString(valor);
		if (isVacio) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}
		// Entries with a null getNumero are skipped before the comparison; no padding is applied,
		// so the value must match the catalog's form exactly.
		Pais paisObj = validaciones.getPaises().stream()
				.filter(m -> m.getNumero() != null)
				.filter(m -> m.getNumero().equals(valor))
				.findFirst().orElse(null);
		if (paisObj == null) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
	}
	
	/*Razón Social del sujeto*/
	public static void validaRazonSocialSujeto(int fila, int columna, String razonSocial,
			List<DetalleValidaciones> errores) {
		// Required, with at most 100 characters: empty gives 401 and a longer value gives 402.
		if (Utilitario.isNullorEmptyString(razonSocial)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}
		if (razonSocial.length() > 100) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
	}
	
	/*Domicilio del sujeto*/
	public static void validaDomicilio(int fila, int columna, String valor,
			List<DetalleValidaciones> errores) {
		// Optional address: empty passes, and only a length over 100 characters is reported, with
		// 402.
		if (Utilitario.isNullorEmptyString(valor))
			return;
		if (valor.length() > 100) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
	}
	
	
	
	/*Identificacion del sujeto*/
	public static void validaIdSujeto(int fila, int columna, String idSujeto,
			List<DetalleValidaciones> errores) {
		// Required identifier of at most 15 characters: empty gives 401 and anything longer gives
		// 402; its content is not checked.
		if (Utilitario.isNullorEmptyString(idSujeto)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}
		if (idSujeto.length() > 15) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
	}
	
	/*Identificacion del beneficiario*/
	public static void validaIdBeneficiario(int fila, int columna, String valor,
			List<DetalleValidaciones> errores) {
		// Optional beneficiary identifier: empty passes, and over 15 characters gives 402.
		if (Utilitario.isNullorEmptyString(valor)) return;
		if (valor.length() > 15) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
	}
	
	/*Razón Social del beneficiario*/
	public static void validaRazonSocialBeneficiario(int fila, int columna, String valor,
			List<DetalleValidaciones> errores) {
		// Optional beneficiary name: empty passes, and over 100 characters gives 402.
		if (Utilitario.isNullorEmptyString(valor)) return;
		if (valor.length() > 100) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
	}
	
	/*Pais del beneficiario*/
	public static void validaPaisBeneficiario(int fila, int columna, String valor,
			List<DetalleValidaciones> errores) {
		// Optional beneficiary country: empty passes; otherwise it needs the same catalog match by
		// getNumero as validaPais, with 402 when none matches.
		if (Utilitario.isNullorEmptyString(valor)) return;
		Pais paisObj = validaciones.getPaises().stream()
				.filter(m -> m.getNumero() != null)
				.filter(m -> m.getNumero().equals(valor))
				.findFirst().orElse(null);
		if (paisObj == null) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
	}
	
	/*Vinculación del sujeto con el beneficiario del exterior*/
	public static void validaVinculo(int fila, int columna, String vinculo,
			List<DetalleValidaciones> errores) {
		// Optional link code. Order: a length other than 2 gives 402, non-numeric gives 403, and a
		// numeric code outside the list, such as "13", also gives 403.
		if (Utilitario.isNullorEmptyString(vinculo)) return;
		if (vinculo.length() != 2) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
		if (!Utilitario.isNumeric(vinculo)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
	    // The value reaching this point is two numeric characters, and it is compared against the
	    // codes "00" to "12".
	    List<String> vinculos = Arrays.asList("00","01","02","03","04","05","06","07","08","09","10","11","12");
	    if (!vinculos.contains(vinculo)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
	    }
	}
	
	/*Renta Bruta*/
	public static void validaRtaBta(int fila, int columna, String valor,
			List<DetalleValidaciones> errores) {
		// Optional; the only gate is validarDecimales with 12, 2 and 1, which receives the raw
		// value with no separate sign or length check and yields 403 on failure.
		if (Utilitario.isNullorEmptyString(valor)) return;
		if(!Utilitario.validarDecimales(12, 2, valor, 1)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
	}
	
	/*Deducción del costo o gasto*/
	public static void validaDeducCosto(int fila, int columna, String valor,
			List<DetalleValidaciones> errores) {
		// Optional, with the same sign-dependent rules as validaValorAdq: a 16 or 15 character
		// ceiling gives 402, then validarDecimales with last argument 2 or 3 gives 403.
		if (Utilitario.isNullorEmptyString(valor)) return;
		boolean isNegativo = valor.substring(0, 1).equals("-");
		if (isNegativo) {
			if (valor.length() > 16) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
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
		} else {
			if (valor.length() > 15) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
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
		}
	}
	
	/*Renta Neta*/
	public static void validaRtaNeta(int fila, int columna, String valor,
			List<DetalleValidaciones> errores) {
		// Optional; like validaRtaBta, a single validarDecimales call with 12, 2 and 1 decides it,
		// and a failure gives 403.
		if (Utilitario.isNullorEmptyString(valor)) return;
		if(!Utilitario.validarDecimales(12, 2, valor, 1)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
	}
	
	/*Tasa*/
	public static void validaTasa(int fila, int columna, String valor,
			List<DetalleValidaciones> errores) {
		// Optional rate checked by validarDecimales with limits 3 and 2 instead of the 12 and 2
		// used for amounts; a failure gives 403.
		if (Utilitario.isNullorEmptyString(valor)) return;
		if(!Utilitario.validarDecimales(3, 2, valor, 1)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
	}
	
	/*Impuesto*/
	public static void validaImpto(int fila, int columna, String valor,
			List<DetalleValidaciones> errores) {
		// Optional tax amount; a single validarDecimales call with 12, 2 and 1, and 403 on
		// failure.
		if (Utilitario.isNullorEmptyString(valor)) return;
		if(!Utilitario.validarDecimales(12, 2, valor, 1)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
	}
	
	/*Convenio para evitar la doble tributación*/
	public static void validaConvenio(int fila, int columna, String valor,
			List<DetalleValidaciones> errores) {
		// Required two-character code from "00" to "09": empty gives 401, a wrong length gives
		// 402, and any other two characters, such as "10", give 403.
		if (Utilitario.isNullorEmptyString(valor)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}
		if (valor.length() != 2) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
		List<String> convenios = Arrays.asList("00", "01", "02", "03", "04", "05", "06", "07", "08", "09");
		if (!convenios.contains(valor)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
	}
	
	
	/*Exoneración*/
	public static void validaExon(int fila, int columna, String valor,
			List<DetalleValidaciones> errores) {
		// Optional single character that must be "1" to "6"; "0" or "7" pass the length check and
		// get 403.
		if (Utilitario.isNullorEmptyString(valor)) return;
		if (valor.length() != 1) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
	    List<String> exoneraciones = Arrays.asList("1","2","3","4","5","6");
	    if (!exoneraciones.contains(valor)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
	    }
	}
	
	/*Tipo de renta*/
	public static void validaTipoRta(int fila, int columna, String valor,
			List<DetalleValidaciones> errores) {
		// Required two-character code from "00" to "43": empty gives 401, a wrong length gives
		// 402, and "44" or "AB" give 403.
		if (Utilitario.isNullorEmptyString(valor)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}
		if (valor.length() != 2) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
		List<String> tipoRtas = Arrays.asList("00","01","02","03","04","05","06","07","08","09","10","11","12","13","14","15","16","17",
				"18","19","20","21","22","23","24","25","26","27","28","29","30","31","32","33","34","35","36","37","38","39","40","41","42","43");
		if (!tipoRtas.contains(valor)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
	}
	
	/*Modalidad de prestación de servicio*/
	public static void validaModServ(int fila, int columna, String valor,
			List<DetalleValidaciones> errores) {
		// Optional single digit restricted to "1", "2" or "3"; a letter gives 403 at the numeric
		// check and "4" gives 403 at the list check.
		if (Utilitario.isNullorEmptyString(valor)) return;
		if (valor.length() != 1) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
		if (!Utilitario.isNumeric(valor)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
	   List<String> ModServs = Arrays.asList("1","2","3");
	    if (!ModServs.contains(valor)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
	    }
	}
	
	/*Art.76*/
	public static void validaArt76(int fila, int columna, String valor,
			List<DetalleValidaciones> errores) {
		// Optional single character that must be numeric, by Utilitario.isNumeric; no list of
		// allowed digits is applied.
		if (Utilitario.isNullorEmptyString(valor)) return;
		if (valor.length() != 1) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
		if (!Utilitario.isNumeric(valor)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
	}
	
	/*CAR Original*/
	public static void validaCAROrig(int fila, int columna, String valor,
			List<DetalleValidaciones> errores) {
		// The original CAR must be empty here; any content gives 404.
		if(!Utilitario.isNullorEmptyString(valor)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_404.getCodigo(),
					CatalogoInconsistencia.INCONSIS_404.getDescripcion(), null));
			return;
		}
	}

	/*CLU*/
	public static void validaCLU(int fila, int columna, String valor,
			List<DetalleValidaciones> errores) {
		// No empty check comes first, so the caller must pass a non-null value; the only limit is
		// 200 characters, over which 402 is reported.
		if (valor.length() > 200) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
	}
	
	
	
	/**
	 * Reports 436 when the database already holds a row with the same CAR key for this user's RUC
	 * and tax period. The key comes from generarCodCar, fed with the user, subject id, type,
	 * series and number.
	 */
	public static void validaDuplicidadNoDomBD(int fila, int columna, String codTipoCP, String serie,
			String numCp, String idSujeto,List<DetalleValidaciones> errores, KeyUsu keyUsu) {
		// Any exception from key generation or the DAO is printed and swallowed, and in that case
		// no entry is added for the row.
		try {
			String numRuc = keyUsu.getNumRuc();
	    	String periodo = keyUsu.getPerTribu();
	    	String codCar = generalRCEService.generarCodCar(keyUsu, idSujeto, codTipoCP, serie, numCp);
	    	NoDomiciliados cp = preliminarNoDomDAO.noDomiciliadoPorCodCAR(keyUsu, numRuc, periodo, codCar);
	    	// A null result means no stored row has this CAR key, so nothing is reported.
	    	if(cp == null) return;
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_436.getCodigo(),
					CatalogoInconsistencia.INCONSIS_436.getDescripcion(), null));
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * In-memory duplicate check: builds the CAR key the same way as validaDuplicidadNoDomBD and
	 * reports 435 when any row in listaNoDom carries it.
	 */
	public static void validaDuplicidadNoDomTXT(List<NoDomiciliados> listaNoDom, String codTipoCP, String serie,
			String numCp, String idSujeto, Integer fila, Integer columna,List<DetalleValidaciones> errores, KeyUsu keyUsu) {
		try {
			String codCar = generalRCEService.generarCodCar(keyUsu, idSujeto, codTipoCP, serie, numCp);
			// The match ignores case; however many rows match, only one 435 entry is added.
			List<NoDomiciliados> listFilter = listaNoDom.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).collect(Collectors.toList());
			if(!listFilter.isEmpty()) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_435.getCodigo(),
						CatalogoInconsistencia.INCONSIS_435.getDescripcion(), null));
			}
		} catch (Exception e) {
			// Exceptions are printed and swallowed, so a failing key build or a row with a null
			// CAR leaves no entry.
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only for a decimal with exactly one integer digit and three decimals; otherwise
	 * it appends 403 and returns false. Its callers must not add another entry when it returns
	 * false.
	 */
	public static boolean validarFormatoTipoCambio(int fila, int columna, String valor,
			List<DetalleValidaciones> errores) {
		/*Validar si es numerico decimal*/
		if (Utilitario.isNumericDecimal(valor)) {
			// Reached only after Utilitario.isNumericDecimal accepts the text, which is what lets
			// the BigDecimal constructor parse it. toPlainString keeps the scale, so "3.700" stays
			// "3.700" and counts three decimals.
			BigDecimal bigDecimal = new BigDecimal(valor);
			// abs drops a leading minus, so the sign never counts as an integer digit.
			String s = bigDecimal.abs().toPlainString();
			// The dot is escaped because split takes a regex; a value without a decimal point
			// yields one element and falls to the 403 branch below.
			String index[] = s.split("\\.");
			int entero = 0;
			int decimal = 0;
			if (index.length == 2) {
				entero = index[0].length();
				decimal = index[1].length();
				// Example: "3.745" splits into "3" and "745", giving 1 and 3 and returning true;
				// "12.50" gives 2 integer digits and is rejected.
				if (entero == 1 && decimal == 3) {
					return true;
				} else {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return false;
				}
			} else {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return false;
			}

		} else {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return false;
		}
	}

	/**
	 * The amount must be non-empty because its first character is read at once. A negative value
	 * is capped at 16 characters (402), and both branches then need validarFormatoMonto and
	 * validarDecimales with 12, 2 and 1 (403).
	 */
	public static void validaMontoRet(int fila, int columna, String valor, String tipoCP,
			List<String> fechaEmisionMod, List<DetalleValidaciones> errores) {
		// Only the negative branch has a length ceiling; for non-negative values the digit counts
		// in validarFormatoMonto are the only bound on size.
		boolean isNegativo = valor.substring(0, 1).equals("-");
		if (isNegativo) {
			if (valor.length() > 16) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else {
					// validarFormatoMonto already appended 403 when it returns false, so returning
					// keeps one entry per row; for example, "-1234.5" has 4 integer and 1 decimal
					// digits and passes.
					if(!validarFormatoMonto(fila, columna, valor, errores)) return;
					if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_403.getCodigo(),
								CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
						return;
					}
			}
		}else {
			// Same sequence as the negative branch, without the width check first.
			if(!validarFormatoMonto(fila, columna, valor, errores)) return;
			if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
		}
	}
	
	/**
	 * Returns true when the absolute value has at most 12 integer digits and at most 2 decimals;
	 * otherwise it appends 403 and returns false.
	 */
	public static boolean validarFormatoMonto(int fila, int columna, String valor,
			List<DetalleValidaciones> errores) {
		/*Validar si es numerico decimal*/
		if (Utilitario.isNumericDecimal(valor)) {
			BigDecimal bigDecimal = new BigDecimal(valor);
			// Taking abs before toPlainString keeps the minus sign out of the integer digit count.
			String s = bigDecimal.abs().toPlainString();
			String index[] = s.split("\\.");
			int entero = 0;
			int decimal = 0;
			// A value without a dot splits into one element, so the decimal count defaults to 0:
			// "100" gives 3 and 0 and passes, while "123.456" has 3 decimals and fails.
			entero = index.length > 0 ? index[0].length() : 0;
			decimal = index.length > 1 ? index[1].length() : 0;
			if (entero <= 12 && decimal <= 2) {
				return true;
			} else {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return false;
			}
		} else {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return false;
		}
	}
	
	/**
	 * Adds a 453 entry unconditionally; the caller decides when the condition applies, and this
	 * method performs no check of its own.
	 */
	public static void validaError453(int fila, int columna, 
			List<DetalleValidaciones> errores) {
		errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
				CatalogoInconsistencia.INCONSIS_453.getCodigo(),
				CatalogoInconsistencia.INCONSIS_453.getDescripcion(), null));
	}
	
}
