/*
 * Checks the fields of one register row column by column and records each failed rule as a
 * DetalleValidaciones entry in a list the caller supplies, instead of throwing. Most methods pass
 * their arguments straight to DataEstructuraPropuestaNuevoCP. The emission-date, CAR-code,
 * duplicate, exchange-rate, CLU-length and 453 checks are worked out here. The duplicate checks
 * build a key with generalService.generarCodCar and look it up either in the database, scoped to
 * the logged-in user's RUC and ConstantesFormulario.PERIODO, or in a list held in memory. The
 * static service, the DAO and the cached JSON rules are shared by every call.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones;

import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URL;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorOpcionCompra;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.GeneralServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia;

/**
 * Every member is static, so callers never create an instance; each check takes the row (fila),
 * the column (columna) and the shared error list, and the position is copied into any entry it
 * adds.
 */
public class DataEstructuraComparar {

	/**
	 * Cached result of cargarJsonValidaciones. It is null until a load succeeds, and a failed load
	 * leaves the previous value in place.
	 */
	private static Validaciones validaciones = null;

	/**
	 * The twelve zero-padded month codes, "01" through "12", in calendar order.
	 */
	private static final List<String> LISTA_MES_PERIODO = Arrays.asList("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12");
	/**
	 * Created once when the class initializes and shared by all calls; its generarCodCar builds
	 * the lookup key for both the database and the in-memory duplicate checks.
	 */
	private static GeneralService generalService = new GeneralServiceImpl();
	/**
	 * Obtained from the persistence factory once at class initialization; the database duplicate
	 * checks use it to look up a single record by code.
	 */
	private static IPreliminarRCEDAO preliminarRCEDAO =  PersistenciaFactory.crearPreliminarRCEDAO();
	/**
	 * Re-reads /json/validaciones.json from the classpath on every call and replaces the cached
	 * rules with the Jackson result. On any failure it prints the stack trace and returns whatever
	 * was cached before, which is null if no load has ever succeeded.
	 */
	public static Validaciones cargarJsonValidaciones() {
		try {
			// getResource returns null when the resource is absent, so openStream then throws a
			// NullPointerException, which falls into the catch below.
			URL urls = ControladorOpcionCompra.class.getResource("/json/validaciones.json");
			InputStreamReader reader = new InputStreamReader(urls.openStream());
			validaciones = Constantes.OBJECT_MAPPER.readValue(reader, Validaciones.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return validaciones;
	}

	/**
	 * This and the following one-line methods forward to DataEstructuraPropuestaNuevoCP, so the
	 * rules and error codes for those fields are defined there; changing a signature here only
	 * changes this entry point.
	 */
	public static void validaRucDeclarante(int fila, int columna, String ruc, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaRucDeclarante(fila, columna, ruc, errores);
	}

	public static void validaIdRazonSocial(int fila, int columna, String nombre, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaIdRazonSocial(fila, columna, nombre, errores);
	}

	public static void validaPeriodo(int fila, int columna, String periodo, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaPeriodo(fila, columna, periodo, errores);
	}

	public static void validaCAR(int fila, int columna, String valor, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaCAR(fila, columna, valor, errores);
	}

	/**
	 * Runs the checks in a fixed order and stops at the first failure, so at most one entry is
	 * added: empty gives 401, a length other than 10 gives 402, a value that does not parse as
	 * dd/MM/yyyy gives 411, and a month after the declared period gives 412.
	 */
	public static void validaFechaEmision(int fila, int columna, String fechaEmision, String tipoCP, List<DetalleValidaciones> errores, String numSerie) {
		if (Utilitario.isNullorEmptyString(fechaEmision)) {
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		} else if (fechaEmision.length() != 10) {
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		} else if (!Utilitario.esFechaValida(fechaEmision, "dd/MM/yyyy")) {
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_411.getCodigo(),
					CatalogoInconsistencia.INCONSIS_411.getDescripcion(), null));
			return;
		}
		// Removing the slashes leaves ddMMyyyy, so characters 2–3 are the month and 4–7 are the
		// year. The indexes are only correct because the length and format checks above have
		// already passed.
		String fechaEmisionYYYYMM = fechaEmision.replace("/", "");
		YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)),
				Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
		// PERIODO is read as yyyyMM. The comparison is by month only: any day inside the period
		// month passes. With period month 06, a date in month 07 of the same year is after the
		// period and yields 412.
		YearMonth periodoYM = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)),
				Integer.parseInt(ConstantesFormulario.PERIODO.substring(4, 6)));

		if (fechaEmisionYM.isAfter(periodoYM)) {
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_412.getCodigo(),
					CatalogoInconsistencia.INCONSIS_412.getDescripcion(), null));
			return;
		}
	}

	public static void validaFechaVencimiento(int fila, int columna, String fechaVencimiento, String tipoCP,
			String mtoBiGravadoDg, String igvDG, String mtoBiGravadoDGNG, String igvDGNG, String mtoBiGravadoDNG,
			String igvDNG, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaFechaVencimiento(fila, columna, fechaVencimiento, tipoCP, mtoBiGravadoDg, igvDG, mtoBiGravadoDGNG, igvDGNG, mtoBiGravadoDNG, igvDNG, errores);
	}

	public static void validaTipoCP(int fila, int columna, String tipoCP, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaTipoComprobante(fila, columna, tipoCP, errores);
	}

	public static void validaNumSerie(int fila, int columna, String numSerie, String tipoCP, List<DetalleValidaciones> errores) {
		// Calls the target with its trailing boolean set to false; apart from that it is the same
		// as calling the target directly.
		DataEstructuraPropuestaNuevoCP.validaNumSerie(fila, columna, numSerie, tipoCP, errores, false);
	}

	public static void validaAnio(int fila, int columna, String anio, String tipoCP, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaAnioEmision(fila, columna, anio, tipoCP, errores);
	}

	public static void validaNumCP(int fila, int columna, String numCP, String tipoCP, String serie, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaNumCP(fila, columna, numCP, tipoCP, serie, errores);
	}

	public static void validaNroFinal(int fila, int columna, String nroFinal, String tipoCP, String numCP, String tdoc, String BIGravadoDG, String IGVIPMDG, String BIGravadoDGNG,
			String IGVIPMDGNG, String BIGravadoDNG, String IGVIPMDNG, String mtoTotalCpTxt, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaNroFinal(fila, columna, nroFinal, tipoCP, numCP, BIGravadoDG, IGVIPMDG, BIGravadoDGNG, IGVIPMDGNG, BIGravadoDNG, IGVIPMDNG, mtoTotalCpTxt, errores);
	}

	public static void validaTipoDocIdentidad(int fila, int columna, String tipoDocIdentidad, String tipoCP, String nroFinal, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaTipoDocIdentidad(fila, columna, tipoDocIdentidad, tipoCP, nroFinal, errores);
	}

	/**
	 * The arguments are reordered for the target, which takes tipoDocIdentidad before tipoCP and
	 * nroFinal. Keep the order when editing either side.
	 */
	public static void validaNumDocIdentidad(int fila, int columna, String valor, String tipoCP, String nroFinal, String tipoDocIdentidad, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaNumDocIdentidad(fila, columna, valor, tipoDocIdentidad, tipoCP, nroFinal, errores);
	}

	public static void validaRazonSocial(int fila, int columna, String razonSocial, String tipoDocIdentidad, String nroFinal, String tipoCP, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaRazonSocialCliente(fila, columna, razonSocial, tipoDocIdentidad, nroFinal, tipoCP, errores);
	}

	public static void validaValorBIGravadoDG(int fila, int columna, String valor, String tipoCP, String idProyecto, String nroFinal, String fechaPago, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaValorBIGravada(fila, columna, valor, tipoCP, idProyecto, nroFinal, fechaPago, errores);
	}

	public static void validaValorIGVIPMDG(int fila, int columna, String valor, String tipoCP, String idProyecto, String BIGravadoDG, String nroFinal, String fechaPago, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaValorIGVIPMDG(fila, columna, valor, tipoCP, idProyecto, BIGravadoDG, nroFinal, fechaPago, errores);
	}

	public static void validaValorBIGravadaDGNG(int fila, int columna, String valor, String tipoCP, String idProyecto, String nroFinal, String fechaPago, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaValorBIGravadaDGNG(fila, columna, valor, tipoCP, idProyecto, nroFinal, fechaPago, errores);
	}

	public static void validaValorIGVIPMDGNG(int fila, int columna, String valor, String tipoCP, String idProy,
			String BIGravadaDGNG, String nroFinal, String fecVenc, String periodo, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaValorIGVIPMDGNG(fila, columna, valor, tipoCP, idProy, BIGravadaDGNG, nroFinal, fecVenc, periodo, errores);
	}

	public static void validaValorBIGravadaDNG(int fila, int columna, String valor, String tipoCP, String idProyecto, String nroFinal, String fechaPago, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaValorBIGravadaDNG(fila, columna, valor, tipoCP, idProyecto, nroFinal, fechaPago, errores);
	}

	public static void validaValorIGVIPMDNG(int fila, int columna, String valor, String tipoCP, String idProyecto, String BIGravadaDNG, String nroFinal, String fecVen, String periodo, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaValorIGVIPMDNG(fila, columna, valor, tipoCP, idProyecto, BIGravadaDNG, nroFinal, fecVen, periodo, errores);
	}

	public static void validaValorAdqNG(int fila, int columna, String valor, String tipoCP, String idProyecto, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaValorAdqNG(fila, columna, valor, tipoCP, idProyecto, errores);
	}

	public static void validaValorISC(int fila, int columna, String valor, String tipoCP, String idProyecto, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaValorISC(fila, columna, valor, tipoCP, idProyecto, errores);
	}

	public static void validaValorICBPER(int fila, int columna, String valor, String tipoCP, String idProyecto, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaValorICBPER(fila, columna, valor, tipoCP, errores);
	}

	public static void validaValorOtrosTrib(int fila, int columna, String valor, String tipoCP, String idProyecto, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaValorOtrosTrib(fila, columna, valor, tipoCP, idProyecto, errores);
	}

	public static void validaValorTotalCP(int fila, int columna, String valor, String tipoCP, String idProyecto, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaValorTotalCP(fila, columna, valor, tipoCP, idProyecto, errores);
	}

	public static void validaMoneda(int fila, int columna, String moneda, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaMoneda(fila, columna, moneda, errores);
	}

	public static void validaTipoCambio(int fila, int columna, String tipoCambio, String moneda, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaTipoCambio(fila, columna, tipoCambio, moneda, errores);
	}

	public static void validaFechaEmisionMod(int fila, int columna, String fechaEmision, String tipoCP, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaFechaEmisionMod(fila, columna, fechaEmision, tipoCP, errores);
	}

	public static void validaTipoCPMod(int fila, int columna, String tipoCPMod, String tipoCP, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaTipoCPMod(fila, columna, tipoCPMod, tipoCP, errores);
	}

	public static void validaNumSerieCPMod(int fila, int columna, String numSerie, String codTipoCp, String codTipoCPMod, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaNumSerieCPMod(fila, columna, numSerie, codTipoCp, codTipoCPMod, errores);
	}

	public static void validaCodDam(int fila, int columna, String codDam, String codTipoCP, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaCodDam(fila, columna, codDam, codTipoCP, errores);
	}

	public static void validaNumCPMod(int fila, int columna, String numCPMod, String tipoCP, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaNumCPMod(fila, columna, numCPMod, tipoCP, errores);
	}

	public static void validaClasifBssSss(int fila, int columna, String ClasifBssSss, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaClasifBssSss(fila, columna, ClasifBssSss, errores);
	}

	public static void validaIdProyecto(int fila, int columna, String idProyecto, String tipoCP, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaIdProyecto(fila, columna, idProyecto, tipoCP, errores);
	}

	public static void validaPorcPart(int fila, int columna, String PorcPart, String idProyecto, String tipoCP, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaPorcPart(fila, columna, PorcPart, idProyecto, tipoCP, errores);
	}

	public static void validaIMB(int fila, int columna, String valor, String tipoCP, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaIMB(fila, columna, valor, tipoCP, errores);
	}

	public static void validaCAROrig(int fila, int columna, String valor, List<DetalleValidaciones> errores) {
		DataEstructuraPropuestaNuevoCP.validaCAROrig(fila, columna, valor, errores);
	}

	/**
	 * Overload that takes a preliminary list but runs the same database lookup as the six-field
	 * overload below. A record found for the key adds 436; no record adds nothing.
	 */
	public static void validaDuplicidadPreliminarBD(int fila, int columna, List<CompLibroRCE> listaPreliminar, String codTipoCP, String serie,
			String numCp, String numDocIdentidad, List<DetalleValidaciones> errores) {
		try {

			// The RUC comes from the session user bean, so this check needs a logged-in user. Any
			// exception, from the session or from the DAO, ends in the catch, and no entry is
			// added for this check.
			String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
			String perPeriodoTributario = ConstantesFormulario.PERIODO;
			String codCar = generalService.generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);
			// Register type "1", book "080400" and an empty later-adjustment number narrow the
			// lookup together with RUC, period and key; all of them must match the values stored
			// by the code that writes these records.
			String codTipoRegist = "1";
			String codLibro = "080400";
			String numAjustePosterior = "";

			CompLibroRCE cp = preliminarRCEDAO.compLibroPorCodCAR(numRuc, perPeriodoTributario, codTipoRegist, codLibro, numAjustePosterior, codCar);

			if (cp == null) {
				return;
			} else {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_436.getCodigo(),
						CatalogoInconsistencia.INCONSIS_436.getDescripcion(), null));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Validates the stored CAR of a row being edited: empty gives 410, a length other than 27
	 * gives 402, and non-alphanumeric characters give 403, stopping at the first failure. Only
	 * after that is the key rebuilt from the edited fields.
	 */
	public static void validaCAREditarPreliminar(int fila, int columna, String codCarOriginal, String codTipoCP,
			String serie, String numCp, String numDocIdentididad, List<DetalleValidaciones> errores) {
		try {
			if (Utilitario.isNullorEmptyString(codCarOriginal)) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_410.getCodigo(),
						CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
				return;
			} else if (!(codCarOriginal.length() == 27)) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!codCarOriginal.matches("^[a-zA-Z0-9]*$")) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}

			// Built from the same four fields and the same generator as the duplicate checks, so
			// equality with the stored code means those identifying fields were left as they were.
			String codCarNuevo = generalService.generarCodCar(numDocIdentididad, codTipoCP, serie, numCp);

			// Only a changed key is looked up in the database, and the error is reported at the
			// caller's fila and columna.
			if (!codCarOriginal.equals(codCarNuevo)) {
				// comparamos en la BD
				validaDuplicidadPreliminarBD(fila, columna, codTipoCP, serie, numCp, numDocIdentididad, errores);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Database duplicate check: builds the key, fetches at most one matching record for the user's
	 * RUC and the current period, and adds 436 when one exists. Exceptions are printed and not
	 * rethrown, so the list stays unchanged on failure.
	 */
	public static void validaDuplicidadPreliminarBD(int fila, int columna, String codTipoCP, String serie, String numCp,
			String numDocIdentidad, List<ValidacionErrores.DetalleValidaciones> errores) {
		try {
			String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
			String periodo = ConstantesFormulario.PERIODO;
			String numAjustePosterior = "";
			String codTipoRegist = "1";
			String codLibro = "080400";
			// Arguments are passed to generarCodCar with the document number first, unlike this
			// method's own parameter order.
			String codCar = generalService.generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);
			CompLibroRCE cp = preliminarRCEDAO.compLibroPorCodCAR(numRuc, periodo, codTipoRegist, codLibro, numAjustePosterior, codCar);

			if (cp == null) {
				return;
			} else {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_436.getCodigo(),
						CatalogoInconsistencia.INCONSIS_436.getDescripcion(), null));
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * In-memory duplicate check: compares the rebuilt key with cod_car of each element of
	 * listaPreliminar, ignoring case, and adds 435 if any element matches. This code is distinct
	 * from the 436 used for a database match. Note that fila and columna are interleaved with the
	 * other parameters here.
	 */
	public static void validaDuplicidadPreliminarTXT(List<CompLibroRCE> listaPreliminar, String codTipoCP, String serie,
			String numCp, final Integer fila, String numDocIdentidad, final Integer columna,
			List<ValidacionErrores.DetalleValidaciones> errores) {
		try {
			String codCar = generalService.generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);
			List<CompLibroRCE> listFilter = listaPreliminar.stream()
					.filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).collect(Collectors.toList());

			if (!listFilter.isEmpty()) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_435.getCodigo(),
						CatalogoInconsistencia.INCONSIS_435.getDescripcion(), null));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Accepts an exchange rate of exactly one integer digit and three decimals and returns true
	 * without touching the list. Every other path adds one 403 entry and returns false, so callers
	 * can use either the result or the list.
	 */
	public static boolean validarFormatoTipoCambio(int fila, int columna, String valor, List<DetalleValidaciones> errores) {
		if (Utilitario.isNumericDecimal(valor)) {
			BigDecimal bigDecimal = new BigDecimal(valor);
			// abs drops any sign, so "-3.752" is judged like "3.752". toPlainString keeps the
			// scale written in the input and avoids exponent notation, so "3.7520" has four
			// decimals and is rejected.
			String s = bigDecimal.abs().toPlainString();
			String[] index = s.split("\\.");
			int entero = 0, decimal = 0;
			// Worked cases: "3.752" splits into "3" and "752" and is accepted. "3.75" has two
			// decimals and "12.345" has two integer digits, so both fail here. "3" has no dot,
			// gives a single part and falls through to the 403 below.
			if (index.length == 2) {
				entero = index[0].length();
				decimal = index[1].length();
				if ((entero == 1 && decimal == 3)) {
					return true;
				} else {
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return false;
				}
			}
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return false;
		} else {
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return false;
		}

	}
	
	/**
	 * Adds 402 when the value is longer than 200 characters; exactly 200 passes. valor must not be
	 * null, because length() is called on it directly and there is no catch here.
	 */
	public static void validaCLU(int fila, int columna, String valor, List<DetalleValidaciones> errores) {

		if (valor.length() > 200) {
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}
	}
	
	/**
	 * Adds a 453 entry unconditionally, so the caller decides when the condition applies. The type
	 * code comes from ConstantesFormulario rather than from the statically imported
	 * ConstantesValidaciones constant used elsewhere in this class.
	 */
	public static void validaError453(int fila, int columna, List<DetalleValidaciones> errores) {
		errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
				CatalogoInconsistencia.INCONSIS_453.getCodigo(),
				CatalogoInconsistencia.INCONSIS_453.getDescripcion(), null));
	}

}
