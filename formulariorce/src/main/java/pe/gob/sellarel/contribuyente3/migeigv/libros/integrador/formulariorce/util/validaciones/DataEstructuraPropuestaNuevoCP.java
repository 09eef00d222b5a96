/*
 * Checks the text fields of one proposal row. Each method appends DetalleValidaciones entries
 * (row, column, CatalogoInconsistencia code and description) to a list the caller supplies,
 * instead of throwing. Most validators test in a fixed order and stop at the first failure. Type,
 * series, number, identity-document and currency rules come from the static Validaciones
 * catalogue, so cargarJsonValidaciones must run before those validators. Period checks compare
 * against ConstantesFormulario.PERIODO as yyyyMM, and declarant checks compare against the
 * logged-in session in IntegradorDesktopApp. The duplicate checks build a CAR key through
 * GeneralService and search the stored proposals or an in-memory list.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones;

import java.io.InputStreamReader;
import java.net.URL;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorOpcionCompra;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.GeneralServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import java.math.BigDecimal;
import java.util.stream.Collectors;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Comprobantes;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.DocumentoIdentidad;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;

/*
 * Validation routines for the fields of a new proposal record (RUC, business
 * name, period, CAR, issue date) and the loader for the validation rules JSON.
 */
public class DataEstructuraPropuestaNuevoCP {

	/**
	 * DAO used only by validaDuplicidadPropuestaBD, to look up an already stored proposal by RUC,
	 * period and CAR. It is created once, when the class is initialised.
	 */
	private static IPropuestaRCEDAO propuestaDAO = PersistenciaFactory.crearPropuestaRCEDAO();
	/**
	 * Builds the CAR key from document number, voucher type, series and number.
	 * validaCAREditarPropuesta and both duplicate checks rely on it producing the same key for the
	 * same four values.
	 */
	private static GeneralService generalService = new GeneralServiceImpl();
	/**
	 * Catalogue of voucher types, series and number rules, identity documents and currencies. It
	 * stays null until cargarJsonValidaciones succeeds. Every method that streams over it
	 * dereferences it without a check, so loading must happen before any row is validated.
	 */
	private static Validaciones validaciones = null;
	/**
	 * Valid two-digit months for validaPeriodo; a yyyyMM period such as "202406" yields "06" from
	 * positions 4 to 6.
	 */
	private static final List<String> LISTA_MES_PERIODO = Arrays.asList("01", "02", "03", "04", "05", "06", "07", "08",
			"09", "10", "11", "12");
	
	
	
	/**
	 * Reads /json/validaciones.json from the classpath, maps it into a Validaciones object with
	 * Constantes.OBJECT_MAPPER, stores it in the shared static field and returns it. Any failure
	 * is printed and swallowed. The method then returns whatever the field already held, which is
	 * null if no earlier load succeeded, so callers cannot tell a failed reload from a good one.
	 */
	public static Validaciones cargarJsonValidaciones() {
		try {			
			// Class.getResource returns null when the resource is absent, so openStream then
			// throws a NullPointerException, which the catch below absorbs like any other loading
			// failure.
			URL urls = ControladorOpcionCompra.class.getResource("/json/validaciones.json");
			InputStreamReader reader = new InputStreamReader(urls.openStream());
			// The result replaces the shared catalogue for every later validation call in the JVM,
			// not just for the caller.
			validaciones = Constantes.OBJECT_MAPPER.readValue(reader, Validaciones.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return validaciones;
	}
	
	/**
	 * Checks the declarant RUC in a fixed order and stops at the first failure, so at most one
	 * entry is added. Empty gives 401, a length other than 11 gives 402, any non-digit gives 403,
	 * and a value different from the session RUC gives 405. For example, "2010012345" (10
	 * characters) is reported as 402 even if it also differs from the session RUC.
	 */
	public static void validaRucDeclarante(int fila, int columna, String ruc, List<ValidacionErrores.DetalleValidaciones> errores) {
		if (Utilitario.isNullorEmptyString(ruc)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}
		if (ruc.length() != 11) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
		// Length is already known to be 11 here, so this pattern demands exactly eleven digits; a
		// value like "2010012345A" ends as 403.
		if (!ruc.matches("^[0-9]*$")) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
		// The comparison is an exact string match against IntegradorDesktopApp.numRuc, the RUC of
		// the logged-in taxpayer, so leading or trailing spaces make an otherwise correct RUC fail
		// with 405.
		if (!ruc.equals(IntegradorDesktopApp.numRuc)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_405.getCodigo(), CatalogoInconsistencia.INCONSIS_405.getDescripcion(),
					null));
			return;
		}
		
	}
	
	/**
	 * Checks the declarant's business name. Empty gives 401, more than 1500 characters gives 402,
	 * and anything not exactly equal to the session user's full name gives 406. The comparison is
	 * case- and space-sensitive, so "Empresa SAC" and "EMPRESA SAC" do not match.
	 */
	public static void validaIdRazonSocial(int fila, int columna, String nombre, List<ValidacionErrores.DetalleValidaciones> errores) {
		if (Utilitario.isNullorEmptyString(nombre)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}
		if (nombre.length() > 1500) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
		// Requires a logged-in session: usuarioBean and its inner object are read without null
		// checks.
		String nomCompleto = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
		if (!nombre.equals(nomCompleto)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_406.getCodigo(), CatalogoInconsistencia.INCONSIS_406.getDescripcion(), null));
			return;
		}
	}
	
	/**
	 * Validates the declared period as yyyyMM and returns after the first problem. Empty gives
	 * 401, a length other than 6 gives 402, a malformed month gives 409, and a mismatch with
	 * ConstantesFormulario.PERIODO gives 408. For example, with PERIODO "202406", "202413" stops
	 * at 409 and "202405" reaches 408.
	 */
	public static void validaPeriodo(int fila, int columna, String periodo, List<ValidacionErrores.DetalleValidaciones> errores) {
		if (Utilitario.isNullorEmptyString(periodo)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}
		if (periodo.length() != 6) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
		// With the length fixed at 6, this pattern accepts four digits followed by 01 to 09 or 10
		// to 12. Both "202400" and "2024ab" fail here with 409.
		if (!periodo.matches("\\d{4}(0?[1-9]|1[012])$")) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_409.getCodigo(), CatalogoInconsistencia.INCONSIS_409.getDescripcion(), null));
			return;
		}
		// Characters 4 to 6 hold the month, for example "06" from "202406".
		String mes = periodo.substring(4, 6);
		if (!LISTA_MES_PERIODO.contains(mes)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_407.getCodigo(), CatalogoInconsistencia.INCONSIS_407.getDescripcion(), null));
			return;
		}
		if (!periodo.matches("^[0-9]*$")) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
		// Only the period currently being declared is accepted; the string must equal PERIODO
		// exactly.
		if (!periodo.equals(ConstantesFormulario.PERIODO)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_408.getCodigo(), CatalogoInconsistencia.INCONSIS_408.getDescripcion(), null));
			return;
		}
	}
	
	/**
	 * For a new proposal the CAR must not be supplied. Any non-empty value is reported as 410,
	 * while null or empty adds nothing.
	 */
	public static void validaCAR(int fila, int columna, String car, List<ValidacionErrores.DetalleValidaciones> errores) {
		if (!Utilitario.isNullorEmptyString(car)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
			return;
		}
		
	}
	
	/**
	 * Used when an existing proposal is edited. The original CAR must be present (410), exactly 27
	 * characters (402) and letters or digits only (403). The CAR is then rebuilt from the edited
	 * document number, type, series and number. If it differs from the original, the key fields
	 * changed, so the new combination is checked against the stored proposals; an unchanged key
	 * skips the database lookup. Any exception is printed and leaves errores untouched.
	 */
	public static void validaCAREditarPropuesta(int fila, int columna, String codCarOriginal, String codTipoCP, String serie, String numCp, String numDocIdentidad, List<ValidacionErrores.DetalleValidaciones> errores) {
		try {
			if (Utilitario.isNullorEmptyString(codCarOriginal)) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
				return;
			}
			if (codCarOriginal.length() != 27) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			}
			if (!codCarOriginal.matches("^[a-zA-Z0-9]*$")) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			// generarCodCar takes the document number first, then type, series and number. Both
			// duplicate checks use the same argument order, so the keys are comparable.
			String codCarNuevo = generalService.generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);
			if (!codCarOriginal.equals(codCarNuevo)) {
				// The duplicate entry produced by this call carries row 0 and column 0, not the
				// fila and columna received here.
				validaDuplicidadPropuestaBD(0, 0, codTipoCP, serie, numCp, numDocIdentidad, errores);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Validates the issue date in dd/MM/yyyy. Empty gives 401, a length other than 10 gives 402,
	 * an unparseable date gives 411, and an issue month later than the declared period gives 412.
	 * For the listed voucher types whose series matches the catalogue's electronic pattern, an
	 * issue month equal to the period also gives 412. Needs the catalogue loaded, and numSerie
	 * non-null when the type is in that set.
	 */
	public static void validaFechaEmision(int fila, int columna, String fechaEmision, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores, String numSerie) {
		if (Utilitario.isNullorEmptyString(fechaEmision)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}
		if (fechaEmision.length() != 10) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
		if (!Utilitario.esFechaValida(fechaEmision, "dd/MM/yyyy")) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_411.getCodigo(), CatalogoInconsistencia.INCONSIS_411.getDescripcion(), null));
			return;
		}
		// Removing the slashes turns "15/06/2024" into "15062024". Positions 4 to 8 then give the
		// year "2024" and positions 2 to 4 give the month "06".
		String fechaEmisionYYYYMM = fechaEmision.replace("/", "");
		
		// Only year and month are kept, so the day plays no part in the comparisons below.
		YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4,8)), Integer.parseInt(fechaEmisionYYYYMM.substring(2,4)));
		// PERIODO is read as yyyyMM; "202406" becomes 2024-06.
		YearMonth periodoYM = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0,4)), Integer.parseInt(ConstantesFormulario.PERIODO.substring(4,6)));
		
		List<String> tipoCPAnticipo = Arrays.asList("01","08","23","30","34","42","50","52","53","54");
		
		// Example with period 2024-06: 01/07/2024 is 2024-07, later than the period, so it gives
		// 412; 30/06/2024 passes this check.
		if (fechaEmisionYM.isAfter(periodoYM)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_412.getCodigo(), CatalogoInconsistencia.INCONSIS_412.getDescripcion(), null));
			return;
		}
		
		// The pattern accepts exactly one of the listed two-digit codes. The catalogue lookup has
		// no null guard, so each of these codes is expected to have an entry in validaciones.json.
		if (tipoCP.matches("^(01|08|23|30|34|42|50|52|53|54)$")) {
			Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
			Validaciones.Serie serie = tipoComprobante.getNumSerie();
			// Only a series matching the catalogue's electronic pattern gets the stricter rule. A
			// series matching only the physical pattern keeps the plain period limit.
			if (numSerie.matches(serie.getValidacionElectronico())) {
				// Later months already returned above, so this fires when the issue month equals
				// the period, for example 15/06/2024 against 2024-06.
				if (fechaEmisionYM.isAfter(periodoYM) || fechaEmisionYM.equals(periodoYM)) {
					errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_412.getCodigo(), CatalogoInconsistencia.INCONSIS_412.getDescripcion(), null));
					return;
				}
			}
		}
	}


    /**
     * Validates the due or payment date. It is required only for the types in the list below; for
     * other types an empty value adds nothing. A filled value must be 10 characters (402) and a
     * valid dd/MM/yyyy date (413). Type 14 may fall up to one month after the declared period, and
     * a later month gives 417. Every other type may not pass the period month, giving 416. The six
     * amount arguments only select one of two branches, and both branches apply these same month
     * limits.
     */
    public static void validaFechaVencimiento(int fila, int columna, String fechaVencimiento, String tipoCP, String mtoBiGravadoDg, String igvDG, String mtoBiGravadoDGNG, String igvDGNG, String mtoBiGravadoDNG, String igvDNG, List<ValidacionErrores.DetalleValidaciones> errores) {

        // Types for which the date is mandatory; the list is also used to route type 14 into the
        // early check below.
        List<String> tiposFechaVencimiento = Arrays.asList("14", "46", "50", "51", "52", "53", "54");

        if (Utilitario.isNullorEmptyString(fechaVencimiento)) {
            if (tiposFechaVencimiento.contains(tipoCP)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            }
            return;
        }

        if (fechaVencimiento.length() != 10) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }

        if (!Utilitario.esFechaValida(fechaVencimiento, "dd/MM/yyyy")) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_413.getCodigo(), CatalogoInconsistencia.INCONSIS_413.getDescripcion(), null));
            return;
        }

        String fechaVencimientoYYYYMM = fechaVencimiento.replace("/", "");
        YearMonth fechaVencimientoYM = YearMonth.of(Integer.parseInt(fechaVencimientoYYYYMM.substring(4, 8)),
                Integer.parseInt(fechaVencimientoYYYYMM.substring(2, 4)));
        YearMonth periodoYM = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)), Integer.parseInt(ConstantesFormulario.PERIODO.substring(4, 6)));
        // One month past the period, with YearMonth handling the year rollover. Period "202412"
        // gives 2025-01, so for type 14 a due date of 31/01/2025 passes and 01/02/2025 gives 417.
        YearMonth periodoYM14 = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)), Integer.parseInt(ConstantesFormulario.PERIODO.substring(4, 6))).plusMonths(1);

        // Type 14 is in the mandatory list, so this first block rejects a type-14 date beyond the
        // month after the period before any amounts are parsed.
        if (tiposFechaVencimiento.contains(tipoCP)) {
            if (tipoCP.equals("14")) {
                if (fechaVencimientoYM.isAfter(periodoYM14)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila,
                            columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_417.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_417.getDescripcion(),
                            null
                    ));
                    return;
                }
            }
        }

        if (!Utilitario.isNullorEmptyString(fechaVencimiento)) {
            String fechaPagoYYYYMM = fechaVencimiento.replace("/", "");
            YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)),
                    Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));

            // Each amount that is not a numeric decimal counts as zero, so blank or malformed
            // amounts never throw here.
            BigDecimal mtoDg = Utilitario.isNumericDecimal(mtoBiGravadoDg) ? new BigDecimal(mtoBiGravadoDg) : BigDecimal.ZERO;
            BigDecimal mtoIgvDG = Utilitario.isNumericDecimal(igvDG) ? new BigDecimal(igvDG) : BigDecimal.ZERO;
            BigDecimal mtoDGNG = Utilitario.isNumericDecimal(mtoBiGravadoDGNG) ? new BigDecimal(mtoBiGravadoDGNG) : BigDecimal.ZERO;
            BigDecimal mtoIgvDGNG = Utilitario.isNumericDecimal(igvDGNG) ? new BigDecimal(igvDGNG) : BigDecimal.ZERO;
            BigDecimal mtoDNG = Utilitario.isNumericDecimal(mtoBiGravadoDNG) ? new BigDecimal(mtoBiGravadoDNG) : BigDecimal.ZERO;
            BigDecimal mtoIgvDNG = Utilitario.isNumericDecimal(igvDNG) ? new BigDecimal(igvDNG) : BigDecimal.ZERO;

            // Sum of the three bases and their taxes. For example, 100.00 + 18.00 + 0 + 0 + 0 + 0
            // = 118.00, which selects the non-zero branch.
            BigDecimal Sumatoria = mtoDg.add(mtoIgvDG).add(mtoDGNG).add(mtoIgvDGNG).add(mtoDNG).add(mtoIgvDNG);

            if (Sumatoria.compareTo(BigDecimal.ZERO) == 0) {
                if (tipoCP.equals("14")) {
                    if (fechaPagoYM.isAfter(periodoYM14)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(
                                fila,
                                columna,
                                ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_417.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_417.getDescripcion(),
                                null
                        ));
                        return;
                    }
                } else {
                    // Any type other than 14 is limited to the period month, whether or not it is
                    // in the mandatory list. With period 2024-06, a date of 01/07/2024 gives 416.
                    if (fechaPagoYM.isAfter(periodoYM)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(
                                fila,
                                columna,
                                ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_416.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_416.getDescripcion(),
                                null
                        ));
                        return;
                    }
                }

            } else {

                if (tipoCP.equals("14")) {
                    if (fechaPagoYM.isAfter(periodoYM14)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(
                                fila,
                                columna,
                                ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_417.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_417.getDescripcion(),
                                null
                        ));
                        return;
                    }
                } else {
                    if (fechaPagoYM.isAfter(periodoYM)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(
                                fila,
                                columna,
                                ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_416.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_416.getDescripcion(),
                                null
                        ));
                        return;
                    }
                }
            }
        }
    }


    /**
     * Validates the voucher type code in order. Empty gives 401, a length other than 2 gives 402,
     * a non-alphanumeric value gives 403, and a code with no catalogue entry gives 418. Codes 91,
     * 97 and 98 are rejected with 418 even when the catalogue lists them.
     */
    public static void validaTipoComprobante(int fila, int columna, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(tipoCP)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }

        if (tipoCP.length() != 2) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }

        if (!tipoCP.matches("^[a-zA-Z0-9]*$")) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
            return;
        }

        // The comparison with each catalogue code is exact and case-sensitive.
        if (validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).collect(Collectors.toList()).isEmpty()) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_418.getCodigo(), CatalogoInconsistencia.INCONSIS_418.getDescripcion(), null));
            return;
        }

        List<String> tiposNoPermitidos = Arrays.asList("91", "97", "98");
        if (tiposNoPermitidos.contains(tipoCP)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_418.getCodigo(), CatalogoInconsistencia.INCONSIS_418.getDescripcion(), null));
            return;
        }
    }


    /**
     * Validates the series against the catalogue entry for the voucher type; if the type has no
     * entry, nothing is checked here. numSerie must be non-null. An empty series is accepted
     * unless the catalogue marks it mandatory (401). Length is exact or a maximum, depending on
     * isExactitud (402). With isPropuesta true, a type 07 series matching the electronic pattern
     * gives 810. Otherwise the series must match the electronic or the physical pattern, or 403 is
     * reported.
     */
    public static void validaNumSerie(int fila, int columna, String numSerie, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores, boolean isPropuesta) {
        Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);

        if (tipoComprobante != null) {
            Validaciones.Serie serie = tipoComprobante.getNumSerie();

            // An empty series exits either way, so the length and pattern checks never see one.
            if (numSerie.isEmpty()) {
                if (serie.isObligatorio()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                }
                return;
            }

            // With exactitud set and longitud 4, "F01" fails with 402. Without exactitud it passes
            // the length test and goes on to the patterns.
            if (serie.isExactitud()) {
                if (numSerie.length() != serie.getLongitud()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                }
            } else {
                if (numSerie.length() > serie.getLongitud()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                }
            }

            // This check runs before the general pattern test, so an electronic type 07 series in
            // a proposal reports 810 instead of passing.
            if (isPropuesta && tipoCP.equals("07") && numSerie.matches(serie.getValidacionElectronico())) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_810.getCodigo(), CatalogoInconsistencia.INCONSIS_810.getDescripcion(), null));
                return;
            }

            // Both patterns are full-string regular expressions taken from the catalogue, and the
            // series is accepted if either one matches.
            if (!numSerie.matches(serie.getValidacionElectronico()) && !numSerie.matches(serie.getValidacionFisico())) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }

        }
    }


    /**
     * Validates the year of issue used by types 50 to 54. Empty is an error (401) only for those
     * types and is otherwise accepted. A filled value must have 4 characters (402), be numeric
     * (403), and lie between 1982 and the declared period's year inclusive (420).
     */
    public static void validaAnioEmision(int fila, int columna, String anio, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        List<String> tiposAnio = Arrays.asList("50", "51", "52", "53", "54");

        if (Utilitario.isNullorEmptyString(anio)) {
            if (tiposAnio.contains(tipoCP)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila,
                        columna,
                        ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_401.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_401.getDescripcion(),
                        null
                ));
            }
            return;
        }

        if (anio.length() != 4) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila,
                    columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
                    null
            ));
            return;
        }

        if (!Utilitario.isNumeric(anio)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila,
                    columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                    null
            ));
            return;
        }

        Integer anioNumerico = Integer.parseInt(anio);
        // The period year is the first four characters of PERIODO.
        Integer periodoNumerico = Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4));

        // With PERIODO "202406", the years 1981 and 2025 give 420, while 1982 through 2024 pass.
        if (anioNumerico <= 1981 || anioNumerico > periodoNumerico) {
            errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila,
                    columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_420.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_420.getDescripcion(),
                    null
            ));
        }
    }


    /**
     * Validates the voucher number with the catalogue rules for its type. Nothing is checked when
     * the type has no entry or is "00". numCP and numSerie must be non-null. A mandatory number
     * left empty gives 401, a length outside the exact or maximum limit gives 402, and a mismatch
     * with the catalogue pattern gives 403. Before matching, the [MAXIMO] placeholder in the
     * stored pattern is replaced by 7 for type 04 with a series not starting with "E", and by 8 in
     * every other case.
     */
    public static void validaNumCP(int fila, int columna, String numCP, String tipoCP, String numSerie, List<ValidacionErrores.DetalleValidaciones> errores) {
        Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);

        if (tipoComprobante != null) {
            Validaciones.NumeroCp numero = tipoComprobante.getNumCp();

            if (!tipoCP.equals("00")) {
                // An empty number that is not mandatory continues into the length and pattern
                // checks. Whether it passes then depends on the catalogue pattern accepting an
                // empty string.
                if (numero.isObligatorio() && numCP.isEmpty()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                    return;
                }

                if (numero.isExactitud()) {
                    if (numCP.length() != numero.getLongitud()) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                } else {
                    if (numCP.length() > numero.getLongitud()) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                }

                // For type 04 the series decides the substitution: series "E001" uses 8, and
                // series "0001" uses 7.
                if (tipoCP.equals("04")) {
                    if (numSerie.startsWith("E")) {
                        if (!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "8"))) {
                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                            return;
                        }
                    } else {
                        if (!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "7"))) {
                            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                            return;
                        }
                    }
                } else {
                    if (!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "8"))) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                        return;
                    }
                }
            }

        }
    }

	
	/**
	 * Parses the six amounts with Utilitario.validarDecimales(12, 2, …, 1), counting any that fail
	 * as zero, and sums them. Then it tests whether the type is in the list below, the number is
	 * filled and the sum is zero.
	 */
	public static void validaNroFinal(int fila, int columna,
            String nroFinal,
            String tipoCP,
            String numCP,
            String BIGravadoDG,
            String IGVIPMDG,
            String BIGravadoDGNG,
            String IGVIPMDGNG,
            String BIGravadoDNG,
            String IGVIPMDNG,
            String mtoTotalCpTxt, List<DetalleValidaciones> errores) {
		
        boolean isBIGravadoDGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDG, 1);
        BigDecimal valBIGravadoDG = isBIGravadoDGDecimal ? new BigDecimal(BIGravadoDG) : BigDecimal.valueOf(0);

        boolean isIGVIPMDGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDG, 1);
        BigDecimal valIGVIPMDG = isIGVIPMDGDecimal ? new BigDecimal(IGVIPMDG) : BigDecimal.valueOf(0);

        boolean isBIGravadoDGNGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDGNG, 1);
        BigDecimal valBIGravadoDGNG = isBIGravadoDGNGDecimal ? new BigDecimal(BIGravadoDGNG) : BigDecimal.valueOf(0);

        boolean isIGVIPMDGNGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDGNG, 1);
        BigDecimal valIGVIPMDGNG = isIGVIPMDGNGDecimal ? new BigDecimal(IGVIPMDGNG) : BigDecimal.valueOf(0);

        boolean isBIGravadoDNGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDNG, 1);
        BigDecimal valBIGravadoDNG = isBIGravadoDNGDecimal ? new BigDecimal(BIGravadoDNG) : BigDecimal.valueOf(0);

        boolean isIGVIPMDNGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDNG, 1);
        BigDecimal valIGVIPMDNG = isIGVIPMDNGDecimal ? new BigDecimal(IGVIPMDNG) : BigDecimal.valueOf(0);

        BigDecimal sum = valBIGravadoDG
                .add(valIGVIPMDG)
                .add(valBIGravadoDGNG)
                .add(valIGVIPMDGNG)
                .add(valBIGravadoDNG)
                .add(valIGVIPMDNG); 

        List<String> tipoCP_1 = Arrays.asList("00", "03", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16",
                "18", "19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");

        boolean permitido = tipoCP_1.contains(tipoCP) && !Utilitario.isNullorEmptyString(numCP) && sum.compareTo(BigDecimal.ZERO) == 0; // 0 == permitir vacio
        if (permitido) {
            return;
        }

    }

	
	/**
	 * Validates the customer's identity document type when the voucher type has a catalogue entry.
	 * An empty value is accepted for type "00", or for a listed type when nroFinal is filled;
	 * otherwise it gives 401. A filled value must be one character (402), alphanumeric (403), and
	 * present in the catalogue's identity documents (423). An if/else chain gives at most one
	 * entry.
	 */
	public static void validaTipoDocIdentidad(int fila, int columna,
            String tipoDocIdentidad,
            String tipoCP,
            String nroFinal, List<DetalleValidaciones> errores) {

        Comprobantes tipoComprobante = validaciones.getComprobantes()
                .stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);
        if (tipoComprobante != null) {

            List<String> tipoCP_1 = Arrays.asList("03", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16",
                    "18", "19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");
            boolean condicion_a = tipoCP.equals("00");
            // nroFinal is read only when the type is in the list, so it may be null for other
            // types but not for these. For example, type "03" with a filled nroFinal allows an
            // empty document type.
            boolean condicion_b = tipoCP_1.contains(tipoCP) && !nroFinal.isEmpty();

            if (Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
                if (condicion_a || condicion_b) {
                } else {
                    DetalleValidaciones detalleVali = new DetalleValidaciones(fila, columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_401.getCodigo(), /* No puede ser vacío */
                            CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null);
                    errores.add(detalleVali);
                }
            } else {
                if (tipoDocIdentidad.length() != 1) {
                    DetalleValidaciones detalleVali = new DetalleValidaciones(fila, columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_402.getCodigo(), /* Debe tener exactamente 1 caracter */
                            CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null);
                    errores.add(detalleVali);
                } else if (!tipoDocIdentidad.matches("^[a-zA-Z0-9]*$")) {
                    DetalleValidaciones detalleVali = new DetalleValidaciones(fila, columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(), /* Solo debe tener números o letras */
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null);
                    errores.add(detalleVali);
                } else {
                    Validaciones.DocumentoIdentidad tipoDocumento = validaciones.getDocIdentidad()
                            .stream()
                            .filter(cp -> cp.getCodigo().equals(tipoDocIdentidad))
                            .findFirst()
                            .orElse(null);
                    // A document type found in the catalogue needs no further checks; only a
                    // missing one is reported.
                    if (tipoDocumento != null) {
                    } else {
                        DetalleValidaciones detalleVali = new DetalleValidaciones(fila, columna,
                                ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_423.getCodigo(), /* Dato del registro no coincide con catálogo */
                                CatalogoInconsistencia.INCONSIS_423.getDescripcion(), null);
                        errores.add(detalleVali);
                    }
                }
            }
        }
    }

	
	/**
	 * Validates the customer's identity document number against the rules of its document type. An
	 * empty value gets the same exemption as in validaTipoDocIdentidad; otherwise it gives 401. If
	 * the document type is not in the catalogue, nothing more is checked. Length is then checked
	 * as exact or maximum (402, stopping there). Characters must be digits only when isNumerico is
	 * set, and letters or digits otherwise (403).
	 */
	public static void validaNumDocIdentidad(int fila, int columna,
            String numDocIdentidad,
            String tipoDocIdentidad,
            String tipoCP,
            String nroFinal, List<DetalleValidaciones> errores) {

        Comprobantes tipoComprobante = validaciones.getComprobantes()
                .stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);
        if (tipoComprobante != null) {
            List<String> tipoCP_1 = Arrays.asList("03", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16",
                    "18", "19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");
            boolean condicion_a = tipoCP.equals("00");
            boolean condicion_b = tipoCP_1.contains(tipoCP) && !nroFinal.isEmpty();

            if (Utilitario.isNullorEmptyString(numDocIdentidad)) {
                if (condicion_a || condicion_b) {
                } else {
                    DetalleValidaciones detalleVali = new DetalleValidaciones(fila, columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_401.getCodigo(), /* No puede ser vacío */
                            CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null);
                    errores.add(detalleVali);
                }
            } else {
                Validaciones.DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad()
                        .stream()
                        .filter(cp -> cp.getCodigo().equals(tipoDocIdentidad))
                        .findFirst()
                        .orElse(null);
                if (docIdentiObj != null) {

                    // Example: a document type with longitud 8 and exactitud true rejects
                    // "1234567" with 402. With exactitud false, the same value passes this step.
                    if (docIdentiObj.isExactitud()) {
                        if (numDocIdentidad.length() != docIdentiObj.getLongitud()) {
                            DetalleValidaciones detalleVali = new DetalleValidaciones(fila, columna,
                                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_402.getCodigo(), /* Debe ser de exactamente Longitud = C caracteres */
                                    CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null);
                            errores.add(detalleVali);
                            return;
                        }
                    } else {
                        if (numDocIdentidad.length() > docIdentiObj.getLongitud()) {
                            DetalleValidaciones detalleVali = new DetalleValidaciones(fila, columna,
                                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_402.getCodigo(), /* Debe tener como máximo Longitud = C caracteres */
                                    CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null);
                            errores.add(detalleVali);
                            return;
                        }
                    }
                    // Once the length test passes, "1234567A" fails the digits-only rule with 403
                    // for a numeric document type.
                    if (docIdentiObj.isNumerico()) {
                        if (!numDocIdentidad.matches("^[0-9]*$")) {
                            DetalleValidaciones detalleVali = new DetalleValidaciones(fila, columna,
                                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_403.getCodigo(), /* Solo debe tener números */
                                    CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null);
                            errores.add(detalleVali);
                        }
                    } else {
                        if (!numDocIdentidad.matches("^[a-zA-Z0-9]*$")) {
                            DetalleValidaciones detalleVali = new DetalleValidaciones(fila, columna,
                                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_403.getCodigo(), /* Solo debe tener números o letras */
                                    CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null);
                            errores.add(detalleVali);
                        }
                    }
                }
            }
        }
    }

	
	/**
	 * Runs the same checks as validaNumDocIdentidad, each returning after its entry, then a
	 * blocked-number check for document type 06 (or 6). listaBloqueados maps a document number to
	 * a list whose first two items are a start date and an end date. An issue date between them,
	 * both ends included, gives 817. Dates are parsed here, so a malformed fechaEmision or list
	 * date throws ParseException to the caller. tipoCPMod and tipoDocIdentidad must be non-null.
	 */
	public static void validaNumDocIdentidad_Preliminar(int fila, int columna,
            String numDocIdentidad,
            String tipoDocIdentidad,
            String tipoCP,
            String nroFinal, List<DetalleValidaciones> errores, String fechaEmision, Map<String, List<String>> listaBloqueados, String tipoCPMod) throws ParseException {

        Comprobantes tipoComprobante = validaciones.getComprobantes()
                .stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);
        if (tipoComprobante != null) {
            List<String> tipoCP_1 = Arrays.asList("03", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16",
                    "18", "19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");
            boolean condicion_a = tipoCP.equals("00");
            boolean condicion_b = tipoCP_1.contains(tipoCP) && !nroFinal.isEmpty();

            if (Utilitario.isNullorEmptyString(numDocIdentidad)) {
                if (condicion_a || condicion_b) {
                } else {
                    DetalleValidaciones detalleVali = new DetalleValidaciones(fila, columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_401.getCodigo(), /* No puede ser vacío */
                            CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null);
                    errores.add(detalleVali);
                }
            } else {
                Validaciones.DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad()
                        .stream()
                        .filter(cp -> cp.getCodigo().equals(tipoDocIdentidad))
                        .findFirst()
                        .orElse(null);
                if (docIdentiObj != null) {

                    if (docIdentiObj.isExactitud()) {
                        if (numDocIdentidad.length() != docIdentiObj.getLongitud()) {
                            DetalleValidaciones detalleVali = new DetalleValidaciones(fila, columna,
                                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_402.getCodigo(), /* Debe ser de exactamente Longitud = C caracteres */
                                    CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null);
                            errores.add(detalleVali);
                            return;
                        }
                    } else {
                        if (numDocIdentidad.length() > docIdentiObj.getLongitud()) {
                            DetalleValidaciones detalleVali = new DetalleValidaciones(fila, columna,
                                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_402.getCodigo(), /* Debe tener como máximo Longitud = C caracteres */
                                    CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null);
                            errores.add(detalleVali);
                            return;
                        }
                    }
                    if (docIdentiObj.isNumerico()) {
                        if (!numDocIdentidad.matches("^[0-9]*$")) {
                            DetalleValidaciones detalleVali = new DetalleValidaciones(fila, columna,
                                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_403.getCodigo(), /* Solo debe tener números */
                                    CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null);
                            errores.add(detalleVali);
                            return;
                        }
                    } else {
                        if (!numDocIdentidad.matches("^[a-zA-Z0-9]*$")) {
                            DetalleValidaciones detalleVali = new DetalleValidaciones(fila, columna,
                                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_403.getCodigo(), /* Solo debe tener números o letras */
                                    CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null);
                            errores.add(detalleVali);
                            return;
                        }
                    }
                    // Types 03, 07 and 08, with or without the leading zero, skip this first
                    // blocked check. Types 07 and 08 are reconsidered further down based on the
                    // modified voucher type.
                    if (tipoCP.equals("03") || tipoCP.equals("3") || tipoCP.equals("07") || tipoCP.equals("7") || tipoCP.equals("08") || tipoCP.equals("8")){

                    }else if(tipoDocIdentidad.equals("06") || tipoDocIdentidad.equals("6")){
                        // The map is scanned entry by entry and keys are compared with equals, so
                        // only an exact document number matches.
                        for (Map.Entry<String, List<String>> obj : listaBloqueados.entrySet()) {
                            if(obj.getKey().equals(numDocIdentidad)){

                                SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                                Date fechaEmiCom = formato.parse(fechaEmision) ;
                                // Index 0 is the start of the blocked range and index 1 its end,
                                // so each entry's list needs at least two dates.
                                Date fechaVigIni = formato.parse(obj.getValue().get(0)) ;
                                Date fechaVigFin = formato.parse(obj.getValue().get(1)) ;

                                // The three tests together make the range inclusive. With
                                // 01/03/2024 to 31/03/2024, the issue dates 01/03/2024, 15/03/2024
                                // and 31/03/2024 each give 817, while 01/04/2024 adds nothing.
                                // SimpleDateFormat parses each date to midnight, so equality
                                // compares whole days.
                                if(fechaEmiCom.equals(fechaVigIni)) {
                                    DetalleValidaciones detalleVali = new DetalleValidaciones(fila,columna,
                                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                            CatalogoInconsistencia.INCONSIS_817.getCodigo(),
                                            CatalogoInconsistencia.INCONSIS_817.getDescripcion(), null);
                                    errores.add(detalleVali);
                                    return;
                                }
                                if(fechaEmiCom.equals(fechaVigFin)) {
                                    DetalleValidaciones detalleVali = new DetalleValidaciones(fila,columna,
                                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                            CatalogoInconsistencia.INCONSIS_817.getCodigo(),
                                            CatalogoInconsistencia.INCONSIS_817.getDescripcion(), null);
                                    errores.add(detalleVali);
                                    return;
                                }
                                if(fechaEmiCom.after(fechaVigIni) && fechaEmiCom.before(fechaVigFin)){
                                    DetalleValidaciones detalleVali = new DetalleValidaciones(fila,columna,
                                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                            CatalogoInconsistencia.INCONSIS_817.getCodigo(),
                                            CatalogoInconsistencia.INCONSIS_817.getDescripcion(), null);
                                    errores.add(detalleVali);
                                    return;
                                }
                            }
                        }
                    }

                    // An empty modified type ends the method. For notes 07 or 08, the blocked
                    // check is repeated unless the modified voucher is a 03.
                    if(tipoCPMod.equals("")){
                    }else if(tipoCP.equals("07") || tipoCP.equals("7") || tipoCP.equals("08") || tipoCP.equals("8") ){
                        if(tipoCPMod.equals("03") || tipoCPMod.equals("3")) {

                        }else{
                            if(tipoDocIdentidad.equals("06") || tipoDocIdentidad.equals("6")){
                                for (Map.Entry<String, List<String>> obj : listaBloqueados.entrySet()) {
                                    if(obj.getKey().equals(numDocIdentidad)){

                                        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                                        Date fechaEmiCom = formato.parse(fechaEmision) ;
                                        Date fechaVigIni = formato.parse(obj.getValue().get(0)) ;
                                        Date fechaVigFin = formato.parse(obj.getValue().get(1)) ;

                                        if(fechaEmiCom.equals(fechaVigIni)) {
                                            DetalleValidaciones detalleVali = new DetalleValidaciones(fila,columna,
                                                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                                    CatalogoInconsistencia.INCONSIS_817.getCodigo(),
                                                    CatalogoInconsistencia.INCONSIS_817.getDescripcion(), null);
                                            errores.add(detalleVali);
                                            return;
                                        }
                                        if(fechaEmiCom.equals(fechaVigFin)) {
                                            DetalleValidaciones detalleVali = new DetalleValidaciones(fila,columna,
                                                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                                    CatalogoInconsistencia.INCONSIS_817.getCodigo(),
                                                    CatalogoInconsistencia.INCONSIS_817.getDescripcion(), null);
                                            errores.add(detalleVali);
                                            return;
                                        }
                                        if(fechaEmiCom.after(fechaVigIni) && fechaEmiCom.before(fechaVigFin)){
                                            DetalleValidaciones detalleVali = new DetalleValidaciones(fila,columna,
                                                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                                    CatalogoInconsistencia.INCONSIS_817.getCodigo(),
                                                    CatalogoInconsistencia.INCONSIS_817.getDescripcion(), null);
                                            errores.add(detalleVali);
                                            return;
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


    /**
     * Validates the customer's name. An empty name gets the same exemption as the identity fields
     * (type "00", or a listed type with nroFinal filled); otherwise it gives 401. A filled name is
     * length-checked only when the identity document type is in the catalogue, and more than 1500
     * characters then gives 402. With an unknown document type, any length passes here.
     */
    public static void validaRazonSocialCliente(int fila, int columna, String valor, String tipoDocIdentidad, String nroFinal, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        //Información del momento de emisión del comprobante de pago
        Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if(tipoComprobante!=null){
            List<String> tipoCP_1=Arrays.asList("03", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "18", "19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");
            boolean condicion_a = tipoCP.equals("00");
            boolean condicion_b = (tipoCP_1.contains(tipoCP) && !nroFinal.isEmpty());

            if(Utilitario.isNullorEmptyString(valor)){
                // la razón social vacía solo se admite en los casos anteriores
                if(!(condicion_a||condicion_b)){
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                    return;
                }
            } else {
                DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream().filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
                if(docIdentiObj!=null){
                    if(valor.length()>1500){
                        errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    }
                }//Tipo documentos de identidad
            }


        }//Tipo documentos
        //Fin Información del momento de emisión del comprobante de pago
    }


    /**
     * Validates the taxable base. Empty gives 401. A value that is not a numeric decimal is
     * treated as zero and takes the non-negative path, where the unsigned length and format checks
     * apply to it. A negative value must fit 16 characters and the signed format, and is allowed
     * only for types 14, 25, 36, 07 and 87; type 25 also needs a project id starting with "1"
     * (425). A positive value is refused for 07, 87 and 25 (425).
     */
    public static void validaValorBIGravada(int fila, int columna, String valor, String tipoCP, String idProyecto, String nroFinal, String fechaPago,List<ValidacionErrores.DetalleValidaciones> errores) {
        //Información de imputación del comprobante de pago a las operaciones realizadas.
        List<String> cpListTCExcepcional = Arrays.asList("50","52","53","54");
        BigDecimal mtoValor;
        if(Utilitario.isNullorEmptyString(valor)){
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }else{
            mtoValor= Utilitario.isNumericDecimal(valor)? new BigDecimal(valor):BigDecimal.ZERO;
        }
        if(mtoValor.signum()==-1){
            List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");
            // The limits fit 12 integer digits, a point and 2 decimals: "123456789012.34" is 15
            // characters, and the minus sign makes "-123456789012.34" 16.
            if(valor.length()>16){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            } else if(!Utilitario.validarDecimales(12, 2, valor, 2)){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            } else if(!listCP_1.contains(tipoCP)){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            } else if(tipoCP.equals("25")){
                // idProyecto must be non-null here, and an empty id counts as no project. So a
                // negative base on type 25 whose project does not start with "1", such as "2-ABC",
                // gives 425.
                boolean condicion1 = idProyecto.isEmpty() ? false : idProyecto.substring(0, 1).equals("1");
                if(!condicion1){
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
            }
        }else{
            List<String> listCP_3 = Arrays.asList("07", "87", "25");
            // Types 07, 87 and 25 with a positive base are rejected before length and format are
            // checked; for example, 150.00 on a 07 gives 425.
            if (listCP_3.contains(tipoCP) && mtoValor.signum()==1) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }else
            if(valor.length()>15){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }else if(!Utilitario.validarDecimales(12, 2, valor, 3)){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }else if(tipoCP.equals("46")){
                return;
            }else{

                List<String> listCP_2 = Arrays.asList("07", "87");
                if(mtoValor.compareTo(BigDecimal.ZERO)>0){
                    if(listCP_2.contains(tipoCP)){
                        errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                        return;
                    } else if(tipoCP.equals("25")){
                        boolean condicion1 = idProyecto.substring(0, 1).equals("1");
                        if(condicion1){
                            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                                    CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                            return;
                        }
                    }
                }
            }
        }
        //Fin Información de imputación del comprobante de pago a las operaciones realizadas.
    }


    /**
     * Validates the tax on the base checked by validaValorIGVIPMDG's companion, choosing rules by
     * the sign of BIGravada, with non-numeric counted as zero. Empty gives 401, and a numeric zero
     * passes at once. Under a negative base, the value may use the signed 16-character form. Under
     * a non-negative base, a non-zero tax with nroFinal filled gives 424. Types 07, 87, and 25
     * with a project starting "1", then get the signed limits, and other types get the
     * 15-character unsigned ones.
     */
    public static void validaValorIGVIPMDG(int fila, int columna, String valor, String tipoCP, String idProyecto, String BIGravada, String nroFinal, String fechaPago, List<ValidacionErrores.DetalleValidaciones> errores) {

        //Información de imputación del comprobante de pago a las operaciones realizadas.
        List<String> cpListTCExcepcional = Arrays.asList("50","52","53","54");

        if(Utilitario.isNullorEmptyString(valor)){
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }
        // The base's sign decides which limits apply to the tax; an empty or non-numeric base
        // counts as zero, so it takes the non-negative path.
        BigDecimal mtoBiGravada = Utilitario.isNumericDecimal(BIGravada)? new BigDecimal(BIGravada):BigDecimal.ZERO;
        BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)? new BigDecimal(valor):BigDecimal.ZERO;
        // un monto igual a cero no requiere más validación
        if(Utilitario.isNumericDecimal(valor) && new BigDecimal(valor).compareTo(BigDecimal.ZERO)==0){
            return;
        }
        // Under a negative base, only a positive tax that fails the signed format gets 403; a
        // negative tax failing that format adds nothing here.
        if(mtoBiGravada.signum()==-1){
            if(valor.length()>16){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            } else if(!Utilitario.validarDecimales(12, 2, valor, 2)&&mtoValor.compareTo(BigDecimal.ZERO)>0){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }else{//base imponible mayor o igual a cero
            // nroFinal must be non-null here. For example, base 100.00 with nroFinal "00000150"
            // and tax 18.00 gives 424, while a tax of 0.00 already returned above.
            if(!nroFinal.isEmpty() && mtoValor.compareTo(BigDecimal.ZERO)!=0){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_424.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_424.getDescripcion(), null));
                return;
            }
            List<String> listCP_2 = Arrays.asList("07", "87", "25");
            if(listCP_2.contains(tipoCP)){
                if(tipoCP.equals("25")){
                    // For type 25, an empty project id leaves the value without any length or
                    // format check.
                    if(!Util.isNullorEmptyString(idProyecto)){
                        if(idProyecto.substring(0, 1).equals("1")){
                            if(valor.length()>16){
                                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                                        CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                                return;
                            }else if(!Utilitario.validarDecimales(12, 2, valor, 2)&&mtoValor.compareTo(BigDecimal.ZERO)>0){
                                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                                return;
                            }
                        }else{
                            if(valor.length()>15){
                                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                                        CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                                return;
                            }else if(!Utilitario.validarDecimales(12, 2, valor, 3)){
                                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                                return;
                            }
                        }
                    }
                }else{
                    if(valor.length()>16){
                        errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                        return;
                    } else if (!Utilitario.validarDecimales(12, 2, valor, 2)&&mtoValor.compareTo(BigDecimal.ZERO)>0){
                        errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                        return;
                    }
                }
            }else{
                if(valor.length()>15){
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                } else if(!Utilitario.validarDecimales(12, 2, valor, 3)){
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
            }
        }
        //Fin Información de imputación del comprobante de pago a las operaciones realizadas.
    }


    public static void validaValorBIGravadaDGNG(int fila, int columna, String valor, String tipoCP, String idProyecto,
    					String nroFinal, String fechaPago, List<ValidacionErrores.DetalleValidaciones> errores) {
		 if (Utilitario.isNullorEmptyString(valor)) {
			 errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
	        		 CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			 return;
	     }

		 	// Non-numeric text becomes zero, so it never triggers the 437 rule and goes to the
		 	// non-negative branch with its length and format checks.
		 	BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? 
		 			new BigDecimal(valor) : BigDecimal.ZERO;
		 	List<String> listCP_DAM = Arrays.asList("50", "52", "53", "54");
		 	if (listCP_DAM.contains(tipoCP)) {
		 		// Only a date that passes esFechaValida is split, so an invalid or empty fechaPago
		 		// skips the import rule and does not reach the substring calls.
		 		boolean fecPagoValido = Utilitario.esFechaValida(fechaPago, "dd/MM/yyyy");	
		 		if (fecPagoValido) {
		 			String fechaPagoYYYYMM = fechaPago.replace("/", "");
		 			// Convertir las cadenas de texto a objetos YearMonth
		 			YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)), 
		 					Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));
		 			YearMonth periodoYM = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)), 
		 					Integer.parseInt(ConstantesFormulario.PERIODO.substring(4, 6)));
		 			
		 			 // Example with period 2024-06: type 52 with fechaPago 10/06/2024 and amount
		 			 // 500.00 gives 437. The same amount paid on 10/05/2024 continues to the
		 			 // normal checks.
		 			 if (fechaPagoYM.equals(periodoYM) && mtoValor.compareTo(BigDecimal.ZERO)!=0) {
		 				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
		 		        		 CatalogoInconsistencia.INCONSIS_437.getCodigo(), CatalogoInconsistencia.INCONSIS_437.getDescripcion(), null));
		 				 return;
		 			 }
		 		}
		 	}
		 
		 	// From here the flow matches validaValorBIGravada. Negative values need 16 characters,
		 	// the signed format and a permitted type; non-negative ones need 15 characters and the
		 	// unsigned format.
		 	if (mtoValor.signum() == -1) {
		 		List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");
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
		 		
		 		if (!listCP_1.contains(tipoCP)) {
		 			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
				        		 CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
			             return;
		         }else if (tipoCP.equals("25")) {
		        	 	// idProyecto must be non-null, and an empty id is treated as having no
		        	 	// project.
		        	 	boolean condicion1 = idProyecto.isEmpty() ? false : idProyecto.substring(0, 1).equals("1");
		        	 	if (!condicion1) {
		        	 		errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
	     				        		 CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
	     			             return;
		        	 	}
		         }
		 	}else {
		 		List<String> listCP_3 = Arrays.asList("07", "87", "25");
		 		// A positive amount on 07, 87 or 25 is refused before length and format; for
		 		// example, 10.00 on an 87 gives 425.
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
     * Validates the DGNG tax with the same structure as validaValorIGVIPMDG. It adds an import
     * rule after the nroFinal check: for types 50, 52, 53 and 54, a non-zero tax whose fecVen
     * falls in the month of the periodo argument gives 437. Rules are chosen by the sign of
     * BIGravadaDGNG, with non-numeric text counted as zero. A numeric zero tax passes at once.
     */
    public static void validaValorIGVIPMDGNG(int fila, int columna, String valor, String tipoCP, String idProyecto,
			String BIGravadaDGNG, String nroFinal, String fecVen, String periodo, List<ValidacionErrores.DetalleValidaciones> errores) {
		 if (Utilitario.isNullorEmptyString(valor)) {
			 errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
	        		 CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			 return;
	     }

		 // An empty or non-numeric base counts as zero, which places the row in the non-negative
		 // branch.
		 BigDecimal mtoBiGravadaDGNG = Utilitario.isNumericDecimal(BIGravadaDGNG) ? 
		 			new BigDecimal(BIGravadaDGNG) : BigDecimal.ZERO;
		 BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? 
		 			new BigDecimal(valor) : BigDecimal.ZERO;
		 
		 if (Utilitario.isNumericDecimal(valor)) {
		 	BigDecimal mtoIgvDGNG = new BigDecimal(valor);
		 	if (mtoIgvDGNG.compareTo(BigDecimal.ZERO) == 0) {
		 		return;
		     }
		 }
		 
		 // A negative base allows the signed 16-character form, and only a positive tax failing
		 // that format is reported.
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
			 // Example: base 200.00 with nroFinal filled and tax 36.00 gives 424.
			 if ( !nroFinal.isEmpty() && mtoValor.compareTo(BigDecimal.ZERO)!=0 ) {
				 errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, 
						 	ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
				        	CatalogoInconsistencia.INCONSIS_424.getCodigo(), 
				        	CatalogoInconsistencia.INCONSIS_424.getDescripcion(), null));
		           return;
			 }
			 
			 List<String> listCP_3 = Arrays.asList("50", "52", "53", "54");
			 // The import rule runs only when fecVen is a valid 10-character date and periodo is
			 // filled, and periodo must then be yyyyMM. For example, fecVen "03/11/2023" with
			 // periodo "202311" both become 2023-11, and a non-zero tax on type 53 gives 437.
			 if (!Util.isNullorEmptyString(fecVen) && !Util.isNullorEmptyString(periodo)
					 && fecVen.length() == 10 && Utilitario.esFechaValida(fecVen, "dd/MM/yyyy")) {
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
			 if (listCP_2.contains(tipoCP)) {
				 if (tipoCP.equals("25")) {
					 // Type 25 with an empty project id is not checked any further.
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
				 // Types other than 07, 87 and 25 get the 15-character unsigned limits.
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


	/**
	 * Validacion de la Base Imponible Gravada DNG.
	 * 
	 * @param fila
	 * @param columna
	 * @param valor
	 * @param tipoCP
	 * @param idProyecto
	 * @param nroFinal
	 * @param fechaPago
	 * @param errores
	 */
	// Ititializar Validaciones Base Imponible Gravada DNG
	public static void validaValorBIGravadaDNG(int fila, int columna, String valor, String tipoCP, String idProyecto,
			String nroFinal, String fechaPago, List<DetalleValidaciones> errores) {

		// Validar si el valor esta vacio o nulo
		if (Utilitario.isNullorEmptyString(valor)) {
			// Mensaje de inconsistencia (*)
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;

		}

		// Puede venir como numero o decimal
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? new BigDecimal(valor) : BigDecimal.ZERO;

		// (*)Importación (sí existe el cp 50 52 53 54 y fecPago igual a Periodo
		// Declarado) y (montoOpeGravadas != 0)
		List<String> listCP_DAM = Arrays.asList("50", "52", "53", "54");

		// Only a fechaPago that passes esFechaValida is converted. An invalid or empty one skips
		// this rule, and the value continues to the sign checks.
		if (listCP_DAM.contains(tipoCP)) {
			// Validar el formato de la fecha de pago
			boolean fecPagoValido = Utilitario.esFechaValida(fechaPago, "dd/MM/yyyy");

			// Verificar si "fecPago" corresponde al período.
			if (fecPagoValido) {
				// Conversión de fecha a formato ddMMyyyy
				String fechaPagoYYYYMM = fechaPago.replace("/", "");

				// Convertir la fecha a YearMonth del mes y año
				// eg: 2024-06
				YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)),
						Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));

				// Convertir el período en YearMonth de la forma YYYYMM
				// eg: 2024-06
				YearMonth periodoYM = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)),
						Integer.parseInt(ConstantesFormulario.PERIODO.substring(4, 6)));

				// Verificar si "fechaPago" es igual al "periodoYM" & mtoValor != 0
				if (fechaPagoYM.equals(periodoYM) && (mtoValor.compareTo(BigDecimal.ZERO) != 0)) {
					// Mensaje de inconsistencia
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_437.getCodigo(),
							CatalogoInconsistencia.INCONSIS_437.getDescripcion(), null));
					return;
				}

			}

		}

		// Si el valor es menor a 0
		if (mtoValor.signum() == -1) {
			// Negative amounts are permitted for the same set of types as in the DG and DGNG
			// bases.
			List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");

			// Validar la longitud del valor
			if (valor.length() > 16) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			}

			// Validar el formato del valor -> (12-2)
			if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}

			// (tipoCP -> 14, 25, 36, 07 y 87)
			if (!listCP_1.contains(tipoCP)) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_425.getCodigo(),
						CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
				return;

			} else if (tipoCP.equals("25")) {

				// idProyecto must be non-null, and empty means no project. So type 25 needs an id
				// such as "1-ABC" to carry a negative amount.
				boolean condicion1 = idProyecto.isEmpty() ? false : idProyecto.substring(0, 1).equals("1");

				if (!condicion1) {
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_425.getCodigo(),
							CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
					return;
				}
			}

		} else {

			List<String> listCP_3 = Arrays.asList("07", "87", "25");
			// validar el tipoCP
			if (listCP_3.contains(tipoCP) && mtoValor.signum() == 1) {
				// Example: 50.00 on type 25 is refused here whatever the project id.
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_425.getCodigo(),
						CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
				return;
			}
			// Validar la longitud del valor
			if (valor.length() > 15) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			}

			// Validar el formato del valor -> (12-2)
			if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}

			// Type 46 accepts any non-negative value that passes length and format.
			if (tipoCP.equals("46")) {
				return;
			}

			List<String> listCP_2 = Arrays.asList("07", "87");

			if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
				if (listCP_2.contains(tipoCP)) {
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_425.getCodigo(),
							CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
					return;
				} else if (tipoCP.equals("25")) {

					boolean condicion1 = idProyecto.substring(0, 1).equals("1");

					if (condicion1) {
						errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					}

				}

			}

		}
	}


	/**
	 * Validacion del IGV / IPM DNG.
	 * 
	 * @param fila
	 * @param columna
	 * @param valor
	 * @param tipoCP
	 * @param idProyecto
	 * @param BIGravadaDNG
	 * @param nroFinal
	 * @param fecVen
	 * @param periodo
	 * @param errores
	 */
	public static void validaValorIGVIPMDNG(int fila, int columna, String valor, String tipoCP, String idProyecto,
			String BIGravadaDNG, String nroFinal, String fecVen, String periodo,
			List<DetalleValidaciones> errores) {
		// Validar si el valor esta vacio o nulo
		if (Utilitario.isNullorEmptyString(valor)) {
			// Mensaje de inconsistencia (*)
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;

		}
		// Puede venir como numero o decimal
		BigDecimal mtoBiGravadaDNG = Utilitario.isNumericDecimal(BIGravadaDNG) ? new BigDecimal(BIGravadaDNG)
				: BigDecimal.ZERO;

		// Non-numeric text becomes zero here, but unlike a numeric zero it does not return below,
		// so it reaches the length and format checks.
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? new BigDecimal(valor) : BigDecimal.ZERO;

		// si valor (valor de la celda) = 0
		if (Utilitario.isNumericDecimal(valor) && new BigDecimal(valor).compareTo(BigDecimal.ZERO) == 0)
			return;


		// Si la base imponible gravada es negativa
		if (mtoBiGravadaDNG.signum() == -1) {
			// Validar la longitud del valor
			if (valor.length() > 16) {
				// Mensaje de inconsistencia
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;

			}

			// Under a negative base, a non-numeric value counts as zero and therefore adds nothing
			// even when the format fails.
			if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
				if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
					// Mensaje de inconsistencia
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}
			}

		} else {

			// Si la base imponible gravada no es negativa
			if (!nroFinal.isEmpty() && mtoValor.compareTo(BigDecimal.ZERO) != 0) {

				// nroFinal must be non-null in this branch. For example, base 0.00 with nroFinal
				// filled and tax 5.00 gives 424.
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_424.getCodigo(),
						CatalogoInconsistencia.INCONSIS_424.getDescripcion(), null));
				return;
			}

			// (*) Importación (sí existe el cp 50 52 53 54 y fecVen igual a Periodo
			// Declarado) y (montoOpeGravadas != 0)
			List<String> listCP_3 = Arrays.asList("50", "52", "53", "54");

			// Unlike the base check, this uses the period parameter instead of
			// ConstantesFormulario.PERIODO, and a fecVen that is not a valid dd/MM/yyyy date skips
			// the rule. fecVen is expected as dd/MM/yyyy and periodo as yyyyMM, for example
			// "15/06/2024" and "202406", which both give 2024-06; any other periodo throws on parsing.
			if (!Util.isNullorEmptyString(fecVen) && !Util.isNullorEmptyString(periodo)
					&& fecVen.length() == 10 && Utilitario.esFechaValida(fecVen, "dd/MM/yyyy")) {
				// Conversion de fecha a ddMMyyyy y luego a YearMonth
				// eg: 2024-06
				String fechaVencimientoYYYYMM = fecVen.replace("/", "");
				YearMonth fechaVencimientoYM = YearMonth.of(Integer.parseInt(fechaVencimientoYYYYMM.substring(4, 8)),
						Integer.parseInt(fechaVencimientoYYYYMM.substring(2, 4)));

				YearMonth periodoYM = YearMonth.of(Integer.parseInt(periodo.substring(0, 4)),
						Integer.parseInt(periodo.substring(4, 6)));

				if (listCP_3.contains(tipoCP) && fechaVencimientoYM.equals(periodoYM)
						&& mtoValor.compareTo(BigDecimal.ZERO) != 0) {
					// Mensaje de inconsistencia
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_437.getCodigo(),
							CatalogoInconsistencia.INCONSIS_437.getDescripcion(), null));
					return;

				}

			}
			// IGV cp [07 87 25] --> BI no_negativo
			// Si el tipocp contiene 07 ,87 , 25
			List<String> listCP_2 = Arrays.asList("07", "87", "25");

			// Types 07 and 87, and type 25 with a project starting "1", get the signed
			// 16-character limits because their tax may be negative. The other types stay at 15
			// characters unsigned.
			if (listCP_2.contains(tipoCP)) {

				// tipoCP 25: depende del proyecto
				if (tipoCP.equals("25")) {
					// An empty project id on type 25 leaves the value unchecked.
					if (!Util.isNullorEmptyString(idProyecto)) {

						boolean condicion1 = idProyecto.substring(0, 1).equals("1");

						// el proyecto empieza con 1 --> con proyecto
						if (condicion1) {
							// Validar la longitud del valor
							if (valor.length() > 16) {
								// Mensaje de inconsistencia
								errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
										CatalogoInconsistencia.INCONSIS_402.getCodigo(),
										CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
								return;

							}
							if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
								if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
									// Mensaje de inconsistencia
									errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
											CatalogoInconsistencia.INCONSIS_403.getCodigo(),
											CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
									return;
								}

							}

						} else {
							// sin proyecto
							// Validar la longitud del valor
							if (valor.length() > 15) {

								// Mensaje de inconsistencia
								errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
										CatalogoInconsistencia.INCONSIS_402.getCodigo(),
										CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
								return;

							}

							// Validar el formato del valor -> (12-2)
							if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
								// Mensaje de inconsistencia
								errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
										CatalogoInconsistencia.INCONSIS_403.getCodigo(),
										CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
								return;
							}
						}
					}

				} else {
					// Validar la longitud del valor
					if (valor.length() > 16) {
						// Mensaje de inconsistencia
						errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_402.getCodigo(),
								CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
						return;
					}

					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
							// Mensaje de inconsistencia
							errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_403.getCodigo(),
									CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
							return;
						}

					}
				}

			} else {
				// Validar la longitud del valor
				if (valor.length() > 15) {
					// Mensaje de inconsistencia
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;

				}

				// Validar el formato del valor -> (12-2)
				if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
					// Mensaje de inconsistencia
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}
			}

		}

	}


	/**
	 * Validates the non-taxed acquisitions value. It nests if/else instead of returning early,
	 * which still yields at most one entry. Empty gives 401, and non-numeric text is treated as
	 * zero and goes through the unsigned checks. A negative value is checked for 16 characters,
	 * the signed format, then the permitted types. A non-negative one is checked for 15
	 * characters, the unsigned format, then whether a positive amount is refused for its type.
	 */
	public static void validaValorAdqNG(int nroFil, int nroCol,
			String valor, String tipoCP, String idProyecto, List<DetalleValidaciones> listaResultado) {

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
								// Util.isNullorEmptyString guards the substring, so a null or
								// empty project id counts as no project, and a negative type-25
								// amount then gives 425.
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
								// For type 25 the rule is the reverse of the negative case: a
								// positive value is refused only when the project id starts with
								// "1". For example, "1-X9" with 20.00 gives 425, and "2-X9"
								// passes.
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
	 * Validates the selective consumption tax. An empty value is optional and adds nothing. The
	 * rest matches validaValorAdqNG, except that 14 and 36 may not carry a negative amount here,
	 * so -5.00 on type 14 gives 425.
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
							// A null or empty project id makes a negative type-25 tax fail with
							// 425.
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
	 * Validates the ICBPER amount. Empty is an error (401) only for types 01, 03, 07, 08, 12, 87
	 * and 88. Otherwise the same length and format steps as the other amounts apply. A negative
	 * value is limited to types 14, 36, 07 and 87 with no project condition, and a positive one is
	 * refused for 07 and 87.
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
				if (Utilitario.isNullorEmptyString(valor)){
					listaResultado.add(new DetalleValidaciones(nroFil, nroCol,
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_401.getCodigo(),
							CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
				}
			}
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
						// Type 25 is not in the permitted set, so a negative ICBPER on 25 gives
						// 425 whatever the project id.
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
	 * Validates the other-taxes amount. It is optional when empty; otherwise it follows the same
	 * sign, length, format, type and project rules as validaValorAdqNG.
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


    /**
     * Valida el campo Valor Total
     *
     * @param fila    Fila de la lista
     * @param valor   Valor a validar
     * @param errores Esquema de errores a retornar
     */

    public static void validaValorTotalCP(int fila, int columna, String valor, String tipoCP, String idProyecto, List<ValidacionErrores.DetalleValidaciones> errores) {
        // An empty total adds nothing. Any other value follows the early-return form of the amount
        // rules, with the same permitted negative types and the same type-25 project condition as
        // validaValorAdqNG.
        if (Utilitario.isNullorEmptyString(valor)) return;

        List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");
        BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? new BigDecimal(valor) : BigDecimal.ZERO;

        if (mtoValor.signum() == -1) {
            if (valor.length() > 16) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
            if(!listCP_1.contains(tipoCP)){
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }
            // Example: -300.00 on type 25 with project "2-AB12" gives 425, while with "1-AB12" it
            // passes.
            if (tipoCP.equals("25")) {
                boolean condicion1 = Util.isNullorEmptyString(idProyecto) ? false : idProyecto.substring(0, 1).equals("1");
                if (!condicion1) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
            }

        } else {
            if (valor.length() > 15) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }

            // Zero needs no type check. Only a positive total can be refused, for 07, 87, or a
            // type-25 row whose project starts with "1".
            if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
                List<String> listCP_3 = Arrays.asList("07", "87");
                if (listCP_3.contains(tipoCP)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
                if (tipoCP.equals("25")) {
                    boolean condicion1 = Util.isNullorEmptyString(idProyecto) ? false : idProyecto.substring(0, 1).equals("1");
                    if (condicion1) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                        return;
                    }
                }
            }
        }
    }


    /**
     * Valida el campo Moneda
     *
     * @param fila    Fila de la lista
     * @param moneda  Valor a validar
     * @param errores Esquema de errores a retornar
     */
    public static void validaMoneda(int fila, int columna, String moneda, List<ValidacionErrores.DetalleValidaciones> errores) {
        // The currency is mandatory. Empty gives 401, a code that is not 3 characters gives 402,
        // and a code missing from the catalogue's currencies gives 426. Catalogue entries with a
        // null code are skipped rather than throwing.
        boolean isVacio = Utilitario.isNullorEmptyString(moneda);
        if (isVacio) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }
        if (moneda.length() != 3) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }
        Validaciones.Moneda monedaObj = validaciones.getMonedas().stream().filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda)).findFirst().orElse(null);
        if (monedaObj == null) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_426.getCodigo(), CatalogoInconsistencia.INCONSIS_426.getDescripcion(), null));
            return;
        }
    }


    /**
     * Valida el campo Tipo de Cambio
     *
     * @param fila       Fila de la lista
     * @param moneda     Moneda a validar
     * @param tipoCambio Tipo de Cambio a validar
     * @param errores    Esquema de errores a retornar
     */
    public static void validaTipoCambio(int fila, int columna, String tipoCambio, String moneda, List<ValidacionErrores.DetalleValidaciones> errores) {
        // The rules depend on the currency column as well as the rate. With no currency, a rate
        // must not be given, and a filled rate is reported with 401. An unknown currency adds
        // nothing here. For the currency equal to ConstantesFormulario.CONTABILIDAD, the rate must
        // be empty (410). For any other currency the rate is required (401), 5 characters long
        // (402), shaped as one integer digit and three decimals (403), and non-zero (427).
        boolean isVacio = Utilitario.isNullorEmptyString(moneda);

        if (isVacio) {
            if (!Utilitario.isNullorEmptyString(tipoCambio)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                return;
            }
        } else {
            Validaciones.Moneda monedaObj = validaciones.getMonedas().stream().filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda)).findFirst().orElse(null);
            if (monedaObj != null) {
                // The code read here equals moneda, because the lookup above matched on it.
                if (monedaObj.getCodigo().equals(ConstantesFormulario.CONTABILIDAD)) {
                    if (!Utilitario.isNullorEmptyString(tipoCambio)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
                        return;
                    }
                } else {
                    if (Utilitario.isNullorEmptyString(tipoCambio)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                        return;
                    }
                    // "3.75" fails here with 402; "37.52" passes this length test but fails the
                    // shape check next with 403.
                    if (tipoCambio.length() != 5) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                    // validarFormatoTipoCambio adds its own 403 entry before returning false, so
                    // this line only stops, without adding another.
                    if (!validarFormatoTipoCambio(fila, columna, tipoCambio, errores)) return;
                    if (!Utilitario.validarDecimales(1, 3, tipoCambio, 3)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_427.getCodigo(), CatalogoInconsistencia.INCONSIS_427.getDescripcion(), null));
                        return;
                    }
                    BigDecimal mtoTipoCambio = new BigDecimal(tipoCambio);
                    // The shape check accepts "0.000", so zero is rejected separately with 427.
                    if (mtoTipoCambio.compareTo(BigDecimal.ZERO) == 0) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_427.getCodigo(), CatalogoInconsistencia.INCONSIS_427.getDescripcion(), null));
                        return;
                    }
                }
            }
        }
    }


    /**
     * Valida el campo Fecha de Emision de Comprobante de Pago a modificar
     *
     * @param fila          Fila de la lista
     * @param fechaEmision  Fecha de Emision
     * @param codTipoCDP    Codigo Tipo de Comprobante de Pago
     * @param errores       Esquema de errores a retornar
     */
    public static void validaFechaEmisionMod(int fila, int columna, String fechaEmision, String codTipoCDP, List<ValidacionErrores.DetalleValidaciones> errores) {

        // The modified voucher's issue date belongs only to types 07, 08, 87 and 88. For them it
        // is required (428), 10 characters (402), a valid dd/MM/yyyy date (411), and no later than
        // the period month (412). For any other type, a filled value gives 429.
        List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");

        boolean condicion = listCP_1.contains(codTipoCDP);
        if (condicion) {
            if (Utilitario.isNullorEmptyString(fechaEmision)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_428.getCodigo(), CatalogoInconsistencia.INCONSIS_428.getDescripcion(), null));
                return;
            }
            if (fechaEmision.length() != 10) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if (!Utilitario.esFechaValida(fechaEmision, "dd/MM/yyyy")) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_411.getCodigo(), CatalogoInconsistencia.INCONSIS_411.getDescripcion(), null));
                return;
            }
            String fechaEmisionYYYYMM = fechaEmision.replace("/", "");
            YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)), Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
            YearMonth periodoYM = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)), Integer.parseInt(ConstantesFormulario.PERIODO.substring(4, 6)));
            // Example with period 2024-06: a modified voucher dated 02/07/2024 gives 412, and one
            // dated 15/12/2023 passes.
            if (fechaEmisionYM.isAfter(periodoYM)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_412.getCodigo(), CatalogoInconsistencia.INCONSIS_412.getDescripcion(), null));
                return;
            }
        } else {
            if (!Utilitario.isNullorEmptyString(fechaEmision)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_429.getCodigo(), CatalogoInconsistencia.INCONSIS_429.getDescripcion(), null));
                return;
            }
        }
    }


    /**
     * Valida el campo Tipo de Comprobante de Pago a Modificar
     *
     * @param fila        Fila de la lista
     * @param valor       Tipo de Comprobante a Modificar
     * @param tipoCP      Codigo de Tipo de Comprobante de Pago
     * @param errores     Esquema de errores a retornar
     */
    public static void validaTipoCPMod(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {

        // Applies the same presence rule to 07, 08, 87 and 88: 428 when empty, and 429 when filled
        // for other types. A filled value must be two letters or digits (402, 403); it is not
        // looked up in the catalogue here.
        List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");

        boolean condicion = listCP_1.contains(tipoCP);
        if (condicion) {
            if (Utilitario.isNullorEmptyString(valor)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_428.getCodigo(), CatalogoInconsistencia.INCONSIS_428.getDescripcion(), null));
                return;
            }
            if (valor.length() != 2) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if (!(valor.matches("^[a-zA-Z0-9]*$"))) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        } else {
            if (!Utilitario.isNullorEmptyString(valor)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_429.getCodigo(), CatalogoInconsistencia.INCONSIS_429.getDescripcion(), null));
                return;
            }
        }
    }


    /**
     * Valida el campo Numero de Serie del Comprobante de Pago a Modificar
     *
     * @param fila        Fila de la lista
     * @param numSerie    Numero de Serie a validar
     * @param tipoCP      Codigo de Tipo de Comprobante de Pago
     * @param tipoCPMod   Codigo Tipo de Comprobante de Pago a Modificar
     * @param errores     Esquema de errores a retornar
     */

    public static void validaNumSerieCPMod(int fila, int columna, String numSerie, String tipoCP, String tipoCPMod, List<ValidacionErrores.DetalleValidaciones> errores) {

        // For 07, 08, 87 and 88 the modified voucher's series is required (428). It is then
        // checked with the catalogue rules of tipoCPMod rather than tipoCP. If tipoCPMod has no
        // entry, only the presence check applies. Length is exact or maximal (402), and the series
        // must match the electronic or the physical pattern (403). Other types must leave it empty
        // (429).
        List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");

        boolean condicion = listCP_1.contains(tipoCP);
        if (condicion) {
            if (Utilitario.isNullorEmptyString(numSerie)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_428.getCodigo(), CatalogoInconsistencia.INCONSIS_428.getDescripcion(), null));
                return;
            }
            // A null tipoCPMod matches no catalogue code, so the lookup returns null and the rule
            // checks are skipped.
            Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCPMod)).findFirst().orElse(null);
            if (tipoComprobante != null) {
                Validaciones.Serie serie = tipoComprobante.getNumSerie();
                if (serie.isObligatorio() && numSerie.isEmpty()) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                    return;
                } else if (serie.isExactitud()) {
                    if (numSerie.length() != serie.getLongitud()) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                } else {
                    if (numSerie.length() > serie.getLongitud()) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                }
                if (!numSerie.matches(serie.getValidacionElectronico()) && !numSerie.matches(serie.getValidacionFisico())) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
            }
        } else {
            if (!Utilitario.isNullorEmptyString(numSerie)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_429.getCodigo(), CatalogoInconsistencia.INCONSIS_429.getDescripcion(), null));
                return;
            }
        }
    }

	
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
		// The code is required (401) only when the modified voucher type is 50 or 52; otherwise an
		// empty code adds nothing. A filled code must equal one of the three-digit values in the
		// pattern below, whatever the type, or 403 is reported.
		List<String> listCP_1 = Arrays.asList("50","52");
		boolean condicion = listCP_1.contains(codTipoCPMod);
		
		/*V1*/
		if(Utilitario.isNullorEmptyString(codDam))
		{
			if(!condicion)return;
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}
		
		/*V2*/
		if(!codDam.matches("^(000|019|028|037|046|055|064|073|082|091|109|118|127|136|145|154|163|172|181|190|217|226|235|244|253|262|271|280|299|884|893|901|910|929|938|947|956|965|974)$")){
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
		// For 07, 08, 87 and 88 the modified voucher number is required (428); other types must
		// leave it empty (429). Length and pattern come from the catalogue entry of tipoCP itself,
		// not of the modified type. When that entry is missing, only presence is checked. The
		// number is matched directly against the stored pattern (403).
		List<String> listCP_1 = Arrays.asList("07","08","87","88");
		boolean condicion = listCP_1.contains(tipoCP);
		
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
			
			if(tipoComprobante!=null) {
				
				Validaciones.NumeroCp numCP = tipoComprobante.getNumCp();
				
				if(numCP.isObligatorio()&&numCPMod.isEmpty()){
					errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
					return;
				}else {
					// Exactitud selects an exact length; otherwise longitud is a maximum. Either
					// failure gives 402.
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
			// The classification is optional, and an empty value adds nothing. A filled one must
			// be a single character (402), numeric (403), and one of 1 to 5 (446). For example,
			// "12" gives 402, "a" gives 403, and "0" or "7" gives 446.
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
		// The project id is mandatory only for type 25, which gets 439 when it is empty; any other
		// type accepts an empty id. tipoCP must be non-null.
		boolean isVacio = Utilitario.isNullorEmptyString(idProyecto);
		
		/*V1*/
		if(isVacio){
			
			if(tipoCP.equals("25"))
			{
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_439.getCodigo(), CatalogoInconsistencia.INCONSIS_439.getDescripcion(), null));
				return;
			}
			
			return;
		}
		
		/*V2*/
		if(idProyecto.length()>50){
			// The cap of 50 equals the longest id the pattern below allows: one leading character,
			// a hyphen and 48 letters or digits.
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
		
		/*V3*/
		if(!idProyecto.matches("^[1|2]{1}-[a-zA-Z0-9]{1,48}?$"))
		{
			// The accepted shape is a leading character from the bracket class, a hyphen, then 1
			// to 48 letters or digits. "1-ABC123" passes, while "3-ABC", "1ABC" and "1-AB_C" give
			// 403.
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
				// The participation percentage is optional. A filled value must pass
				// validarDecimales(2, 2, …, 3) (403). It must also be absent for type 25 when the
				// project id starts with "1" (439); for example, "50.00" with "1-ABC" on type 25
				// is reported.
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			
			/*V2*/
			boolean condicion1 = Util.isNullorEmptyString(idProyecto)?false: idProyecto.substring(0,1).equals("1");
			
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
		
		// Empty adds nothing. Negative values need 16 characters and the signed format, and for
		// types other than 07 and 87 any non-zero value gives 425. Non-negative values need 15
		// characters and the unsigned format, and for 07 and 87 any non-zero value gives 425. Zero
		// is accepted for every type.
		List<String> listCP_1 = Arrays.asList("07","87");
		
		if(Utilitario.isNullorEmptyString(valor)){
			return;
		}
		
		// The sign is read from the first character rather than from parsing, so "-0.00" takes the
		// negative branch.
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
			
			if(!listCP_1.contains(tipoCP)){
				
				/*V3*/
				BigDecimal mto = new BigDecimal(valor);
			
				// Example: "-0.00" on type 01 passes, and "-10.00" on type 01 gives 425.
				if(mto.compareTo(BigDecimal.ZERO)==0){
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
			// The original CAR must come empty for this record; any filled value is reported as
			// 410.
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
			// valor must be non-null, because its length is read without an empty check. An empty
			// string passes, and a 201-character value gives 402.
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
		}
		
	}


	/**
	 * Adds the 453 entry unconditionally; the caller decides when the condition applies.
	 */
	public static void validaError453(int fila, int columna, List<DetalleValidaciones> errores) {
		errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_453.getCodigo(), CatalogoInconsistencia.INCONSIS_453.getDescripcion(), null));
		return;
	}

	
	
	/**
	 * Returns true only for a numeric decimal whose absolute value, written without an exponent,
	 * has exactly one integer digit and three decimals. Every false return first adds a 403 entry.
	 * toPlainString keeps the scale as written, so "3.750" passes, while "3.75", "3" and "12.345"
	 * fail.
	 */
	public static boolean validarFormatoTipoCambio(int fila, int columna, String valor, List<DetalleValidaciones> errores) {
		
		if(Utilitario.isNumericDecimal(valor)) {
			
			BigDecimal bigDecimal = new BigDecimal(valor);
			
			// abs() drops a leading minus, so "-3.752" passes this shape test.
			String s = bigDecimal.abs().toPlainString();
			
			// Splitting on the literal point gives ["3", "752"] for "3.752". A value with no point
			// gives a single part and goes to the else branch.
			String[] index = s.split("\\.");
			int entero = 0;
			int decimal = 0;
			
			if(index.length==2) {
				entero = index[0].length();
				decimal = index[1].length();
				
				if(entero==1 && decimal==3) {
					return true;
				}else {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return false;
				}
			}else {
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
		// Builds the CAR from document number, type, series and number, then asks the DAO for a
		// stored proposal under the session RUC and PERIODO. A hit gives 436, and no hit adds
		// nothing. Any exception from the session lookup, the generator or the DAO is printed and
		// no entry is added, so a failed lookup reads the same as no duplicate.
		try {
			
			String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
			String periodo = ConstantesFormulario.PERIODO;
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
		// Builds the same CAR key and reports 435 if any proposal in listaPropuesta has a cod_car
		// equal to it, ignoring case. If the list already contains the current row, that row
		// matches itself. A null cod_car in the list throws inside the stream, and the catch
		// prints the exception without adding an entry.
		try {
			
			Utilitario.obtenerUsuarioBean().getNumRUC();
			String codCar = generalService.generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);
			
			//Valida si la operacion esta duplicada en la lista de la propuesta
			List<PropCompAct> listFilter = listaPropuesta.stream()
			   .filter(p->p.getCod_car().equalsIgnoreCase(codCar))
			   .collect(Collectors.toList());
			
			if(!listFilter.isEmpty()) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_435.getCodigo(), CatalogoInconsistencia.INCONSIS_435.getDescripcion(), null));
			}
			
		} catch (Exception e) {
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
