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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/*
 * Validation routines for the fields of a new proposal record (RUC, business
 * name, period, CAR, issue date) and the loader for the validation rules JSON.
 */
public class DataEstructuraPropuestaNuevoCP {

	private static IPropuestaRCEDAO propuestaDAO = PersistenciaFactory.crearPropuestaRCEDAO();
	private static GeneralService generalService = new GeneralServiceImpl();
	private static Validaciones validaciones = null;
	private static final List<String> LISTA_MES_PERIODO = Arrays.asList("01", "02", "03", "04", "05", "06", "07", "08",
			"09", "10", "11", "12");
	
	
	
	/**
	 * The rules are loaded from the classpath resource /json/validaciones.json into the shared
	 * static field, which validaFechaEmision later reads. If loading fails, the stack trace is
	 * printed and the previous value, null on first call, is returned.
	 */
	public static Validaciones cargarJsonValidaciones() {
		try {			
			URL urls = ControladorOpcionCompra.class.getResource("/json/validaciones.json");
			InputStreamReader reader = new InputStreamReader(urls.openStream());
			validaciones = Constantes.OBJECT_MAPPER.readValue(reader, Validaciones.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return validaciones;
	}
	
	/**
	 * Checks run in order and stop at the first failure, so each field gets at most one error:
	 * empty, then length 11, then digits only, then equality with the logged-in RUC.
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
		if (!ruc.matches("^[0-9]*$")) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
		if (!ruc.equals(IntegradorDesktopApp.numRuc)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_405.getCodigo(), CatalogoInconsistencia.INCONSIS_405.getDescripcion(),
					null));
			return;
		}
		
	}
	
	public static void validaIdRazonSocial(int fila, int columna, String nombre, List<ValidacionErrores.DetalleValidaciones> errores) {
		if (Utilitario.isNullorEmptyString(nombre)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}
		// Names over 1500 characters are rejected with the same length code, 402, used for
		// fixed-length fields.
		if (nombre.length() > 1500) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
		// The business name must match the logged-in user's full name exactly, with case and
		// spacing significant.
		String nomCompleto = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
		if (!nombre.equals(nomCompleto)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_406.getCodigo(), CatalogoInconsistencia.INCONSIS_406.getDescripcion(), null));
			return;
		}
	}
	
	public static void validaPeriodo(int fila, int columna, String periodo, List<ValidacionErrores.DetalleValidaciones> errores) {
		if (Utilitario.isNullorEmptyString(periodo)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}
		if (periodo.length() != 6) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
		// This runs after the length check, so the optional 0 never shortens the month. An input
		// such as "2024 3" is already rejected by length or here.
		if (!periodo.matches("\\d{4}(0?[1-9]|1[012])$")) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_409.getCodigo(), CatalogoInconsistencia.INCONSIS_409.getDescripcion(), null));
			return;
		}
		String mes = periodo.substring(4, 6);
		if (!LISTA_MES_PERIODO.contains(mes)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_407.getCodigo(), CatalogoInconsistencia.INCONSIS_407.getDescripcion(), null));
			return;
		}
		// This check comes after the regex above, which already requires digits, so it is only
		// reached by values that passed that pattern.
		if (!periodo.matches("^[0-9]*$")) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
		// The period must equal the form's current PERIODO exactly. A well-formed but different
		// month is reported as 408 rather than passing.
		if (!periodo.equals(ConstantesFormulario.PERIODO)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_408.getCodigo(), CatalogoInconsistencia.INCONSIS_408.getDescripcion(), null));
			return;
		}
	}
	
	/**
	 * For a new proposal the CAR must be left blank. Any non-empty value is an inconsistency,
	 * since a CAR is only expected when editing.
	 */
	public static void validaCAR(int fila, int columna, String car, List<ValidacionErrores.DetalleValidaciones> errores) {
		if (!Utilitario.isNullorEmptyString(car)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
			return;
		}
		
	}
	
	public static void validaCAREditarPropuesta(int fila, int columna, String codCarOriginal, String codTipoCP, String serie, String numCp, String numDocIdentidad, List<ValidacionErrores.DetalleValidaciones> errores) {
		try {
			if (Utilitario.isNullorEmptyString(codCarOriginal)) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
				return;
			}
			// A CAR must be exactly 27 alphanumeric characters. Length is checked before content
			// so that a wrong length always reports 402.
			if (codCarOriginal.length() != 27) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			}
			if (!codCarOriginal.matches("^[a-zA-Z0-9]*$")) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			// The CAR is rebuilt from the edited fields. If it differs from the original, the
			// document identity has changed, so the new combination is checked for duplicates. If
			// it is unchanged, there is no need to check.
			String codCarNuevo = generalService.generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);
			if (!codCarOriginal.equals(codCarNuevo)) {
				// Row and column are passed as 0 here rather than the caller's fila and columna.
				validaDuplicidadPropuestaBD(0, 0, codTipoCP, serie, numCp, numDocIdentidad, errores);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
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
		String fechaEmisionYYYYMM = fechaEmision.replace("/", "");
		
		// Splitting dd/MM/yyyy with the slashes removed gives ddMMyyyy, so chars 4-8 are the year
		// and 2-4 the month; for example "15/03/2024" becomes "15032024", which gives year 2024
		// and month 3. The day is dropped because only year and month are compared with the
		// period.
		YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4,8)), Integer.parseInt(fechaEmisionYYYYMM.substring(2,4)));
		// The PERIODO constant is read as yyyyMM, the same shape validaPeriodo enforces, so chars
		// 0-4 are the year and 4-6 the month.
		YearMonth periodoYM = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0,4)), Integer.parseInt(ConstantesFormulario.PERIODO.substring(4,6)));
		
		List<String> tipoCPAnticipo = Arrays.asList("01","08","23","30","34","42","50","52","53","54");
		
		if (fechaEmisionYM.isAfter(periodoYM)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_412.getCodigo(), CatalogoInconsistencia.INCONSIS_412.getDescripcion(), null));
			return;
		}
		
		// For these comprobante types the earlier isAfter check has already returned, so only an
		// issue month equal to the period can reach the error below. Such a document is therefore
		// rejected when its serie matches the electronic pattern and it was issued in the period
		// month itself.
		if (tipoCP.matches("^(01|08|23|30|34|42|50|52|53|54)$")) {
			// This relies on cargarJsonValidaciones having filled the static validaciones field
			// first, and on the JSON listing every code in the pattern above. If no entry matches,
			// orElse yields null and the next line throws.
			Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
			Validaciones.Serie serie = tipoComprobante.getNumSerie();
			// Only series that match the electronic validation pattern from the JSON get the
			// stricter month rule. Other series need only not be later than the period.
			if (numSerie.matches(serie.getValidacionElectronico())) {
				if (fechaEmisionYM.isAfter(periodoYM) || fechaEmisionYM.equals(periodoYM)) {
					errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_412.getCodigo(), CatalogoInconsistencia.INCONSIS_412.getDescripcion(), null));
					return;
				}
			}
		}
	}
	
}
