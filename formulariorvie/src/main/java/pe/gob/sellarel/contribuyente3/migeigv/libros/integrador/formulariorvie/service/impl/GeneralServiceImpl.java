/*
 * Implements the form's general service: it records which processing phase a taxpayer is in,
 * issues ticket numbers, looks up code descriptions and writes observation and inconsistency
 * reports as pipe-separated text. A phase change reads the next phase number, inactivates the
 * active phase and then inserts a new active row, in that order, through DAOs that
 * PersistenciaFactory supplies when the instance is built. The file-based report variants write
 * REPORTE_PARAMETRICA and REPORTE_FUNCIONAL into <RUC base>/files/<ticket>/1/ from intermediate
 * diff files, while the list-based variants hand prepared beans to ExportarUtil. The observation
 * variants then call agregaZipear, which zips the folder ExportarUtil.getRuta gives for the ticket
 * plus "1/" and deletes that folder. The logged-in user bean from Utilitario supplies the RUC and
 * user code for every row and report header, and descriptions come from catalogue tables read
 * through ParametrosServiceImpl.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ParametroRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IConstrolProcesoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDetalleControlProcesoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IInconsistenciaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IProcesoMasivoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IControlProcesoAjusteRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IControlProcesoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.ICorrelativoProcesoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Controlproc;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DetCtrlProc;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Inconsist;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CorrProcesoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DetCtrlProcAjusteRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DetCtrlProcRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ParametrosService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil.detalleParametrica;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil.resumenInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.TablasParametria;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ZipUtility;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Each instance holds its own DAO and ParametrosServiceImpl objects and keeps no other state
 * between calls. User identity, period and token are read at call time from Utilitario,
 * ConstantesFormulario or IntegradorDesktopApp statics.
 */
public class GeneralServiceImpl implements GeneralService {

	private static final Logger LOGGER = Logger.getLogger(GeneralServiceImpl.class);
	/**
	 * The pipe is escaped as in a regular expression. migrarControlProceso passes it to
	 * Utilitario.txtToListPersonalizado to split the extracted control file into fields.
	 */
	private static final String SEPARADOR_PALOTE = "\\|";

	/**
	 * Detail-row DAO used by the single-argument phase update, by crearControlProceso and by the
	 * obtenerFaseActiva overload that takes an Integer period.
	 */
	private IDetalleControlProcesoDAO iDetalleControlProcesoDAO = PersistenciaFactory.crearDetalleControlProceso();

	/**
	 * Header-row DAO. Only crearControlProceso reads through it and inserts through it.
	 */
	private IConstrolProcesoDAO iConstrolProcesoDAO = PersistenciaFactory.crearControlProceso();

	/**
	 * Supplies the per-code counts that the file-based reports print in their summary sections.
	 * Each map is keyed by inconsistency code, with the count as the value.
	 */
	private IInconsistenciaDAO iInconsistenciaDAO = PersistenciaFactory.crearInconsistenciaDAO();

	/**
	 * Counter-table DAO that obtenerActualCorrelativo reads and then either updates or inserts
	 * into.
	 */
	private ICorrelativoProcesoRCEDAO correlativoProcesoDAO = PersistenciaFactory.crearCorrelativoProcesoRCEDAO();
	/**
	 * Inserts the process row that obtenerActualCorrelativo creates for each new ticket.
	 */
	private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();
	/**
	 * Detail-row DAO for the methods that take the period as a String: obtenerFaseActiva with a
	 * String period and the two-argument actualizarControlProceso.
	 */
	private IControlProcesoRCEDAO controlProcesoDao = PersistenciaFactory.crearControlProcesoRCEDAO();
	/**
	 * Separate DAO for the adjustment flow. Only actualizarControlProcesoAjuste uses it, both for
	 * the phase number and for the inactivation and insert.
	 */
	private IControlProcesoAjusteRCEDAO ctrlProcAjuste = PersistenciaFactory.crearControlProcesoAjusteRCEDAO();
	
	/**
	 * Catalogue source for both description lookups. Each lookup asks it for a whole catalogue
	 * table and filters the result in memory.
	 */
	private ParametrosService parametrosService = new ParametrosServiceImpl();

	/**
	 * Used only for reads here: it answers the last-correlative and last-compare-ticket queries.
	 */
	private IProcesoMasivoDAO iProcesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoDAO();
	
	/**
	 * Actualiza el proceso del contribuyente con la nueva fase
	 * 
	 * @param codFase
	 * @throws Exception
	 */
	@Override
	public void actualizarControlProceso(String codFase) throws Exception {
		try {

			// RUC and user come from the session bean, and the period is always
			// ConstantesFormulario.PERIODO. This overload therefore cannot change the phase of any
			// other period.
			String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
			String periodo = ConstantesFormulario.PERIODO;
			Date fechaActual = new Date();
			String codUsuario = Utilitario.obtenerUsuarioBean().getUsuarioSOL();

			// The next phase number is read before the previous phase is inactivated. The number
			// used in the insert therefore reflects the state before this change.
			Integer correlativo = iDetalleControlProcesoDAO.correlativoDetCtrlProceso(numRuc, periodo, "140000", null);

			// This object only identifies the rows to inactivate. It carries the keys, state 0 and
			// the modification stamp, with no phase number or phase code.
			DetCtrlProc detCtrlProceso = new DetCtrlProc();
			detCtrlProceso.setNum_ruc(numRuc);
			detCtrlProceso.setPer_periodo_tribu(periodo);
			detCtrlProceso.setCod_libro("140000");
			detCtrlProceso.setCod_estado(0);

			detCtrlProceso.setCod_usumodif(codUsuario);
			detCtrlProceso
					.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));

			// The currently active phase must be inactivated before the new one is inserted.
			// Reversing the order would leave two active phases for the same RUC, period and book.
			iDetalleControlProcesoDAO.inactivaFaseAnterior(detCtrlProceso, 1, null);

			// A new object is built for the insert, so no field that was set for the inactivation
			// call carries over into the new active row.
			detCtrlProceso = new DetCtrlProc();
			detCtrlProceso.setNum_ruc(numRuc);
			detCtrlProceso.setPer_periodo_tribu(periodo);
			detCtrlProceso.setCod_libro("140000");
			detCtrlProceso.setNum_fase(correlativo);

			// A non-numeric codFase throws NumberFormatException here, after the inactivation call
			// has already run. The catch below rethrows it unchanged to the caller.
			detCtrlProceso.setCod_fase(Integer.parseInt(codFase));
			// The single fechaActual value is formatted into every stamp. The phase, registration
			// and modification times on the new row are therefore identical.
			detCtrlProceso
					.setFec_fase(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));
			detCtrlProceso.setCod_estado(1);

			detCtrlProceso.setCod_usuregis(codUsuario);
			detCtrlProceso.setCod_usumodif(codUsuario);
			detCtrlProceso
					.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));
			detCtrlProceso
					.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));

			iDetalleControlProcesoDAO.insertarDetalleControl(detCtrlProceso, null);

		} catch (Exception e) {
			// The stack trace is printed and the same exception is rethrown, so callers still
			// decide how to react to a failed phase change.
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * @return el código CAR formado por RUC, tipo, serie y número del comprobante
	 * @throws Exception
	 */
	@Override
	public String generarCodCar(String numRuc, String codCp, String numSerie, String numCp)
			throws Exception {

		// Each part is passed with its width (RUC 11, type 2, series 4, number 10). The parts are
		// concatenated without separators, so the positions within the CAR code depend on those
		// widths.
		String numRucCar = Utilitario.validaDatoCar(numRuc, 11);
		String codCpCar = Utilitario.validaDatoCar(codCp, 2);
		String numSerieCar = Utilitario.validaDatoCar(numSerie, 4);
		String numCpCar = Utilitario.validaDatoCar(numCp, 10);
		String codigoCar = numRucCar + codCpCar + numSerieCar + numCpCar;

		// When each part comes back at its stated width, the CAR code is 27 characters long: 11 +
		// 2 + 4 + 10.
		return codigoCar;

	}

	@Override
	public List<ComboItem> getParametros(Map<String, String> ids) throws Exception {

		// A new list is built on every call and handed to the caller, which may change it freely.
		List<ComboItem> listaParametros = new ArrayList<ComboItem>();
		// The REST client is created from the static access token on IntegradorDesktopApp, so that
		// token must already be set. The ids map is passed through unchanged.
		List<ParametroRest> parametroRest = ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token())
				.consultarParametro(ids);

		// When the REST result is null or empty, the method returns an empty list rather than
		// null.
		if (parametroRest != null && !parametroRest.isEmpty()) {
			for (ParametroRest parametro : parametroRest) {
				// The inner parameters of every ParametroRest are flattened into one list in
				// arrival order, with duplicates kept. A ParametroRest whose inner list is null
				// throws NullPointerException here.
				parametro.getListParametros().forEach(dato -> {
					ComboItem comboItem = new ComboItem();
					// codParametro becomes the combo value and desParametro becomes its visible
					// description.
					comboItem.setValor(dato.getCodParametro());
					comboItem.setDescripcion(dato.getDesParametro());
					listaParametros.add(comboItem);
				});

			}
		}
		return listaParametros;
	}

	@Override
	public String migrarControlProceso(String rutaArchivo) throws Exception {
		// This stays empty when no matching zip is found. The method then returns "" and updates
		// no phase.
		String codFase = "";
		try {
			LOGGER.info("migrarControlProceso..." + rutaArchivo);
			File carpeta = new File(rutaArchivo);
			File[] names = carpeta.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					// The match is case-sensitive: a name is accepted only if it contains
					// "controlProcesos" and ends in ".zip".
					return name.contains("controlProcesos") && name.endsWith(".zip");
				}
			});

			// listFiles returns null when the path is not a readable directory, so this test would
			// then throw NullPointerException. Only the first matching zip is processed, and
			// listing order is not defined.
			if (names.length > 0) {
				// The archive is extracted into the same folder that was searched, so the text
				// file is looked for right next to the zip.
				Utilitario.unzipToFile(names[0].getAbsolutePath(), rutaArchivo);
				// This derives the extracted text path by replacing every "zip" in the absolute
				// path, not only the extension. A folder or file name containing "zip" elsewhere
				// would point to a different file.
				String pathfile = names[0].getAbsolutePath().replace("zip", "txt");
				List<String[]> data = Utilitario.txtToListPersonalizado(pathfile, SEPARADOR_PALOTE);
				// The phase code is taken from the sixth pipe-separated field of the first row. An
				// empty text file or a row with fewer than six fields throws, and the exception is
				// rethrown.
				codFase = data.get(0)[5];
				// The phase is written through the single-argument overload. That overload always
				// uses the default period constant, never a period read from the file.
				actualizarControlProceso(codFase);
			}
			LOGGER.info("Finaliza migrarControlProceso...CodigoFase:" + codFase);
			return codFase;
		} catch (Exception e) {
			// Errors are logged with their message, printed and rethrown, so the caller still
			// receives the original exception.
			LOGGER.error("<migrarControlProceso> : " + e.getMessage());
			e.printStackTrace();
			throw e;
		}

	}

	@Override
	public void crearControlProceso() throws Exception {
		try {
			// The period here comes from Utilitario.obtenerPeriodoEntero, while the
			// single-argument phase update uses ConstantesFormulario.PERIODO. That update finds
			// these rows only when the two values are equal.
			String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
			String periodo = String.valueOf(Utilitario.obtenerPeriodoEntero());
			List<Controlproc> listaControlProceso = iConstrolProcesoDAO.listProcesoControl(numRuc, periodo, "140000",
					null);

			// Rows are created only when no control record exists for this RUC, period and book,
			// so repeated calls are idempotent. The first detail row always starts at phase number
			// 1 with code 1.
			if (listaControlProceso.isEmpty()) {

				Date fechaActual = new Date();
				String codUsuario = Utilitario.obtenerUsuarioBean().getUsuarioSOL();

				// The header row is inserted before its first detail row. It has
				// ind_prop_actualiza set to "0", and the validity, registration and modification
				// dates share one timestamp.
				Controlproc ctrlProceso = new Controlproc();
				ctrlProceso.setNum_ruc(numRuc);
				ctrlProceso.setPer_peri_tributa(periodo);
				ctrlProceso.setCod_libro("140000");
				ctrlProceso.setInd_prop_actualiza("0");
				ctrlProceso.setFec_vigencia(
						FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));

				ctrlProceso.setCod_usuregis(codUsuario);
				ctrlProceso.setCod_usumodif(codUsuario);
				ctrlProceso.setFec_regis(
						FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));
				ctrlProceso.setFec_modif(
						FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));

				iConstrolProcesoDAO.insertarProcesoControl(ctrlProceso, null);

				DetCtrlProc detCtrlProceso = new DetCtrlProc();
				detCtrlProceso.setNum_ruc(numRuc);
				detCtrlProceso.setPer_periodo_tribu(periodo);
				detCtrlProceso.setCod_libro("140000");
				detCtrlProceso.setNum_fase(1);

				detCtrlProceso.setCod_fase(Integer.parseInt("1"));
				detCtrlProceso.setFec_fase(
						FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));
				detCtrlProceso.setCod_estado(1);

				detCtrlProceso.setCod_usuregis(codUsuario);
				detCtrlProceso.setCod_usumodif(codUsuario);
				detCtrlProceso.setFec_regis(
						FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));
				detCtrlProceso.setFec_modif(
						FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));
				iDetalleControlProcesoDAO.insertarDetalleControl(detCtrlProceso, null);

			}

		} catch (Exception e) {
			// Any failure is printed and not rethrown, so the method returns normally whether or
			// not the rows were created.
			e.printStackTrace();
		}

	}

	@Override
	public String obtenerFaseActiva(String numRuc, Integer perPeriodoTributario, String codLibro) throws Exception {
		try {

			// The Integer period is turned into text for the DAO. If the DAO returns null, the
			// result is the string "null", because String.valueOf receives an Object.
			Integer codFase = iDetalleControlProcesoDAO.faseActualProceso(numRuc,
					String.valueOf(perPeriodoTributario), codLibro, 1, null);
			return String.valueOf(codFase);

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public void descargarArchivoReporteObs(List<Inconsist> listInconsist, String numTicket, String nombreArchivo) {

		// This describes the summary part of the parametric report: a pipe-separated text file for
		// this ticket with two columns.
		Archivo archivoReporteParam = new Archivo();
		archivoReporteParam.setTipoArchivo("Txt");
		archivoReporteParam.setExtension("txt");
		archivoReporteParam.setSeparador("|");
		archivoReporteParam.setTicket(numTicket);
		// These two headers pair with the two field names set further down, cantidadObser and
		// descripcionObs, in the same order.
		List<String> listaCabecera = new ArrayList<>();
		listaCabecera.add("Cantidad");
		listaCabecera.add("Descripci\u00f3n");
		archivoReporteParam.setCabecera(listaCabecera);

		// Only parametric inconsistencies, plain or comparison, are grouped by code. The summary
		// line shows each group's size and the description of its code.
		Map<String, List<Inconsist>> listIncons = listInconsist.stream()
				.filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)
						|| dato.getCod_tipo_inconsis()
								.equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION))
				.collect(Collectors.groupingBy(Inconsist::getCod_inconsis));
		// Summary order follows the iteration of the map that groupingBy returns, so lines are not
		// sorted by code. An element whose type code is null throws NullPointerException in the
		// filter above.
		List<resumenInconsistencia> listResumen = new ArrayList<>();
		if (!listIncons.isEmpty()) {
			for (String clave : listIncons.keySet()) {
				List<Inconsist> listaValor = listIncons.get(clave);
				resumenInconsistencia resumenInconsistencia1 = new resumenInconsistencia();
				resumenInconsistencia1.setCantidadObser(listaValor.size());
				// Every member of a group shares its code, so the first element's code stands for
				// the whole group. Each description lookup requests the full parametric catalogue
				// from parametrosService.
				resumenInconsistencia1.setDescripcionObs(obtenerParametroDescropcionParamet(listaValor.get(0).getCod_inconsis()));
				listResumen.add(resumenInconsistencia1);
			}
		} else {
			// The exception is created but not thrown, so an empty set still produces a report
			// with an empty summary.
			new Exception("No existe inconsistencia parametrica para descargar");
		}
		// The summary list is wrapped as the single element of listaElementos.
		List<Object> listaElementos = new ArrayList<Object>();
		listaElementos.add(listResumen);

		archivoReporteParam.setListaElementos(listaElementos);

		List<String> listaCampos = new ArrayList<String>();
		listaCampos.add("cantidadObser");
		listaCampos.add("descripcionObs");
		archivoReporteParam.setListaCampos(listaCampos);

		archivoReporteParam.setNombreArchivo("REPORTE_PARAMETRICA");

		// A second Archivo describes the detail section. The functional report later reuses it
		// with new headers and fields.
		Archivo archivoDetalle = new Archivo();

		listaCabecera = new ArrayList<>();
		listaCabecera.add("N\u00daMERO DE OPERACI\u00d3N");
		listaCabecera.add("CAMPO DEL REGISTRO");
		listaCabecera.add("DATOS COMPROBANTE");
		listaCabecera.add("C\u00d3DIGO DE ERROR");
		listaCabecera.add("DESCRIPCI\u00d3N");
		archivoDetalle.setCabecera(listaCabecera);

		listaCampos = new ArrayList<>();
		listaCampos.add("numOperacion");
		listaCampos.add("campoRegistro");
		listaCampos.add("datosComprob");
		listaCampos.add("codigoError");
		listaCampos.add("descripcion");
		// numOperacion is listed twice, so the field list has six entries for five headers.
		listaCampos.add("numOperacion");

		archivoDetalle.setListaCampos(listaCampos);

		List<detalleParametrica> detalle = new ArrayList<>();

		// The same parametric filter runs again, this time keeping the records themselves in input
		// order for the detail lines.
		List<Inconsist> listInconsistParametrica = listInconsist.stream()
				.filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)
						|| dato.getCod_tipo_inconsis()
								.equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION))
				.collect(Collectors.toList());

		for (Inconsist inconsist : listInconsistParametrica) {
			detalleParametrica detalleBean = new detalleParametrica();
			detalleBean.setNumOperacion(inconsist.getNum_operacion());
			detalleBean.setCampoRegistro(String.valueOf(inconsist.getNum_registro()));
			// For example, type 01, series F001 and number 123 give "01_F001_123". A null part
			// prints as "null" because of string concatenation.
			detalleBean.setDatosComprob(
					inconsist.getCod_tipo_cdp() + "_" + inconsist.getNum_serie_cdp() + "_" + inconsist.getNum_cdp());
			detalleBean.setCodigoError(inconsist.getCod_inconsis());
			// The description is looked up per record, so N parametric records lead to N catalogue
			// requests.
			detalleBean.setDescripcion(obtenerParametroDescropcionParamet(inconsist.getCod_inconsis()));
			detalle.add(detalleBean);

		}

		try {
			// Reporte de Observaciones Parametricas
			ExportarUtil.generarTxtArchivoImportadoParametrica(archivoReporteParam, listResumen, archivoDetalle,
					detalle);

			// Reporte de Observaciones Funcionales

			// Convierte texto a utf-8

			byte[] byteArray1 = "N\u00famero de Operaci\u00f3n".getBytes("UTF-8");
			// Encoding to UTF-8 and then decoding with the same charset gives back an equal
			// string. cabecera1 to cabecera4 therefore hold exactly the text of their literals.
			String cabecera1 = new String(byteArray1, StandardCharsets.UTF_8);

			byte[] byteArray2 = "N\u00famero CDP".getBytes("UTF-8");
			String cabecera2 = new String(byteArray2, StandardCharsets.UTF_8);

			byte[] byteArray3 = "C\u00f3digo de Inconsistencia".getBytes("UTF-8");
			String cabecera3 = new String(byteArray3, StandardCharsets.UTF_8);

			byte[] byteArray4 = "Sem\u00e1foro".getBytes("UTF-8");
			String cabecera4 = new String(byteArray4, StandardCharsets.UTF_8);

			// The five parametric headers on the detail Archivo are replaced by nine functional
			// ones. Its field list is replaced right after, so both lists have nine entries.
			listaCabecera = new ArrayList<>();
			listaCabecera.add(cabecera1);
			listaCabecera.add("Campo del Registro");
			listaCabecera.add("Tipo CDP");
			listaCabecera.add("Serie CDP");
			listaCabecera.add(cabecera2);
			listaCabecera.add(cabecera3);
			listaCabecera.add("Valor de Inconsistencia");
			listaCabecera.add("Mensaje");
			listaCabecera.add(cabecera4);
			archivoDetalle.setCabecera(listaCabecera);

			listaCampos = new ArrayList<String>();
			// There are nine field names, one for each functional header above, naming properties
			// of the Inconsist records passed to the exporter.
			listaCampos.add("num_operacion");
			listaCampos.add("num_registro");
			listaCampos.add("cod_tipo_cdp");
			listaCampos.add("num_serie_cdp");
			listaCampos.add("num_cdp");
			listaCampos.add("cod_inconsis");
			listaCampos.add("mto_val_inconsis");
			listaCampos.add("num_ticket");
			listaCampos.add("cod_clase");
			archivoDetalle.setListaCampos(listaCampos);

			Map<String, List<Inconsist>> listaFun = listInconsist.stream()
					.filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL)
							|| dato.getCod_tipo_inconsis()
									.equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION))
					.collect(Collectors.groupingBy(Inconsist::getCod_inconsis));
			// A fresh summary list is built for the functional codes. The parametric summary has
			// already been exported by this point, so replacing the variable does not affect it.
			listResumen = new ArrayList<>();
			if (!listaFun.isEmpty()) {
				for (String clave : listaFun.keySet()) {
					List<Inconsist> listaValor = listaFun.get(clave);
					resumenInconsistencia resumenInconsistencia1 = new resumenInconsistencia();
					resumenInconsistencia1.setCantidadObser(listaValor.size());
					resumenInconsistencia1.setDescripcionObs(obtenerParametroDescripcFuncional(listaValor.get(0).getCod_inconsis()));
					listResumen.add(resumenInconsistencia1);
				}
			} else {
				new Exception("No existe inconsistencia FUNCIONAL para descargar");
			}

			// Asignación del Nombre del Archivo para caso Funcionales

			archivoReporteParam.setNombreArchivo("REPORTE_FUNCIONAL");

			// The functional report reuses archivoReporteParam, renamed to REPORTE_FUNCIONAL, so
			// both reports are written under the same ticket folder before zipping.
			ExportarUtil.generarTxtArchivoImportadoFuncional(archivoReporteParam, listResumen, archivoDetalle,
					listInconsist.stream()
							.filter(dato -> dato.getCod_tipo_inconsis()
									.equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL)
									|| dato.getCod_tipo_inconsis()
											.equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION))
							.collect(Collectors.toList()));

			// Zipping runs only if both reports were generated without a checked exception.
			// Otherwise the folder is left in place.
			agregaZipear(numTicket, nombreArchivo);

		} catch (IOException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void descargarArchivoReporteParamCMP(Integer cantFilaValidada, Integer cantFilasError, String listInconsist,
			String numTicket, String nombreArchivo) {

		// The reports are written under <RUC RVIE base>/files/<ticket>/1/. agregaZipear zips this
		// same folder, which is why the "1/" suffix must match.
		String fileFullPath = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RVIE", ConstantesFormulario.PERIODO)
				+ "/files/" + numTicket + "/1/";

		// This variant produces only the parametric report. Its counts come from the arguments,
		// and its rows come from the ticket's type "4" summary and the .PAR file.
		String rutaParametrico = fileFullPath + "REPORTE_PARAMETRICA" + ".txt";

		// If the folders cannot be created, opening the FileWriter below throws, and the catch
		// prints the error.
		File f = new File(fileFullPath.trim());
		if (!f.exists()) {
			f.mkdirs();
		}

		try {

			// FileWriter writes in the platform default charset, which decides how the accented
			// literals end up encoded in the file.
			PrintWriter out = new PrintWriter(new FileWriter(new File(rutaParametrico)));

			out.println("REPORTE DE OBSERVACIONES PARAMETRICAS");
			out.println("Datos del contribuyente");
			// The session bean is read again for each header line. The RUC and full name come from
			// it, not from the arguments.
			out.println("N\u00famero de RUC: " + Utilitario.obtenerUsuarioBean().getNumRUC());
			out.println("Nombre o raz\u00f3n social: " + Utilitario.obtenerUsuarioBean().getNombreCompleto());
			out.println();
			out.println();
			out.println("Datos del archivo con errores");
			out.println("Registro: 140000 - RVIE");
			out.println("Cantidad de filas validadas: " + cantFilaValidada);
			out.println("Cantidad de errores: " + cantFilasError);
			out.println();
			out.println();
			out.println();
			out.println("Mensaje:");
			out.println("Se\u00f1or contribuyente, se muestran algunas observaciones que presenta su archivo");
			out.println();
			out.println();
			out.println("1. OBSERVACIONES A NIVEL RESUMEN");
			out.println();
			out.println();
			out.println("Cantidad|Descripci\u00f3n");

			// The summary here uses inconsistency type "4", while the other text reports use "1"
			// for parametric and "2" for functional.
			Map<String, Integer> resumen = iInconsistenciaDAO.resumenInconsistenciaImport(null, numTicket, "4");

			if (resumen.size() > 0) {
				for (Map.Entry<String, Integer> entry : resumen.entrySet()) {
					// Each entry prints as count|description. A code missing from the catalogue
					// prints with an empty description, because the lookup returns "".
					out.printf("%s|%s\n", entry.getValue(), obtenerParametroDescropcionParamet(entry.getKey()));
				}
			}

			out.println();
			out.println();
			out.println("2. OBSERVACIONES A NIVEL DETALLE");
			out.println();
			out.println();
			out.println("N\u00daMERO DE OPERACI\u00d3N|CAMPO DEL REGISTRO|DATOS COMPROBANTE|CODIGO DE ERROR|DESCRIPCI\u00d3N");

			// Libro Parametricas

			String linea = null;
			// The parametric detail comes from "<prefix>diff.txt.PAR". Each line needs at least 11
			// pipe-separated fields: field 3 is the code, 4 to 6 identify the document, and 9 and
			// 10 are the operation and record.
			BufferedReader reader = new BufferedReader(new FileReader(new File(listInconsist + "diff.txt" + ".PAR")));
			while ((linea = reader.readLine()) != null) {
				String[] campos = linea.split("\\|"); // separador |
				// For example, a line whose fields 3 to 6 are E1, 01, F001 and 123, and whose
				// fields 9 and 10 are 5 and 7, prints as 5|7|01_F001_123|E1| followed by the
				// description of E1.
				out.printf("%s|%s|%s|%s|%s\n", campos[9], campos[10], campos[4] + "_" + campos[5] + "_" + campos[6],
						campos[3], obtenerParametroDescropcionParamet(campos[3]));
			}
			reader.close();

			// The writer is closed only on the normal path. An exception above leaves it open and
			// the file possibly partial, yet zipping still runs.
			out.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Agrega al Zip
		agregaZipear(numTicket, nombreArchivo);

	}

	@Override
	public void descargarArchivoReporteObs(String listInconsist, String numTicket, String nombreArchivo,
			Integer totalComprobantesValidado, Integer totIncParam, Integer totIncFuncion) {

		// This uses the same ticket folder as the other file-based reports. Both text files land
		// there, and agregaZipear then packs the folder.
		String fileFullPath = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RVIE", ConstantesFormulario.PERIODO)
				+ "/files/" + numTicket + "/1/";

		String rutaParametrico = fileFullPath + "REPORTE_PARAMETRICA" + ".txt";
		String rutaFuncional = fileFullPath + "REPORTE_FUNCIONAL" + ".txt";

		File f = new File(fileFullPath.trim());
		if (!f.exists()) {
			f.mkdirs();
		}

		try {

			// The parametric file comes first. It holds a contributor block with
			// totalComprobantesValidado and totIncParam, then the summary and detail sections.
			PrintWriter out = new PrintWriter(new FileWriter(new File(rutaParametrico)));
			out.println();
			out.println("REPORTE DE OBSERVACIONES");
			out.println("Datos del contribuyente");
			out.printf("Numero de RUC: %s \n", Utilitario.obtenerUsuarioBean().getNumRUC());
			out.printf("Nombre o Raz\u00f3n Social: %s \n", Utilitario.obtenerUsuarioBean().getNombreCompleto());
			out.println();
			out.println("Datos del archivo con errores");
			out.println("Registro: RVIE");
			// %d formats the Integer argument, and a null count prints as "null" rather than
			// failing.
			out.printf("Cantidad de filas validadas: %d \n", totalComprobantesValidado);
			out.printf("Cantidad de errores: %d \n", totIncParam);
			out.println();
			out.printf("\nMensaje\r\n" + "Se\u00f1or Contribuyente, se muestran algunas observaciones que presenta su archivo \n");
			out.println();
			out.println();
			out.println();
			out.println("1. OBSERVACIONES A NIVEL RESUMEN");
			out.println();
			out.println();
			out.println("Cantidad|Descripci\u00f3n");

			// Obtiene observaciones parametricas
			Map<String, Integer> resumen = iInconsistenciaDAO.resumenInconsistenciaImport(null, numTicket, "1");

			if (resumen.size() > 0) {
				for (Map.Entry<String, Integer> entry : resumen.entrySet()) {
					out.printf("%s|%s\n", entry.getValue(), obtenerParametroDescropcionParamet(entry.getKey()));
				}
			}

			out.println();
			out.println();
			out.println("2. OBSERVACIONES A NIVEL DETALLE");
			out.println();
			out.println();
			out.println("N\u00daMERO DE OPERACI\u00d3N|CAMPO DEL REGISTRO|DATOS COMPROBANTE|CODIGO DE ERROR|DESCRIPCI\u00d3N");

			// Libro Parametricas

			String linea = null;
			// This detail section first copies the .PAR lines, then appends the "inter.txt" lines
			// with the same layout.
			BufferedReader reader = new BufferedReader(new FileReader(new File(listInconsist + "diff.txt" + ".PAR")));
			while ((linea = reader.readLine()) != null) {
				String[] campos = linea.split("\\|"); // separador |
				out.printf("%s|%s|%s|%s|%s\n", campos[9], campos[10], campos[4] + "_" + campos[5] + "_" + campos[6],
						campos[3], obtenerParametroDescropcionParamet(campos[3]));
			}
			reader.close();

			// If this file is missing, FileNotFoundException ends this block before out.close. The
			// functional block below still runs.
			reader = new BufferedReader(new FileReader(new File(listInconsist + "inter.txt")));
			while ((linea = reader.readLine()) != null) {

				String[] campos = linea.split("\\|"); // separador |
				out.printf("%s|%s|%s|%s|%s\n", campos[9], campos[10], campos[4] + "_" + campos[5] + "_" + campos[6],
						campos[3], obtenerParametroDescropcionParamet(campos[3]));
			}
			reader.close();

			out.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Creación del archivo FUNCIONALES

		try {

			// This block is independent of the one above. A failure there does not stop the
			// functional file from being written.
			PrintWriter out = new PrintWriter(new FileWriter(new File(rutaFuncional)));

			out.println();
			out.println("REPORTE DE OBSERVACIONES");
			out.println("Datos del contribuyente");
			out.printf("Numero de RUC: %s \n", Utilitario.obtenerUsuarioBean().getNumRUC());
			out.printf("Nombre o Raz\u00f3n Social: %s \n", Utilitario.obtenerUsuarioBean().getNombreCompleto());
			out.println();
			out.println("Datos del archivo con errores");
			out.println("Registro: RVIE");
			out.printf("Cantidad de filas validadas: %d \n", totalComprobantesValidado);
			// The functional file reports totIncFuncion as its error count, while the parametric
			// file above used totIncParam.
			out.printf("Cantidad de errores: %d \n", totIncFuncion);
			out.println();
			out.printf("\nMensaje\r\n" + "Se\u00f1or Contribuyente, se muestran algunas observaciones que presenta su archivo \n");
			out.println();
			out.println();
			out.println();
			out.println("1. OBSERVACIONES A NIVEL RESUMEN");
			out.println();
			out.println();
			out.println("Cantidad|Descripci\u00f3n");

			// Type "2" selects this ticket's functional summary counts, described from the
			// functional catalogue.
			Map<String, Integer> resumen = iInconsistenciaDAO.resumenInconsistenciaImport(null, numTicket, "2");

			if (resumen.size() > 0) {
				for (Map.Entry<String, Integer> entry : resumen.entrySet()) {
					out.printf("%s|%s\n", entry.getValue(), obtenerParametroDescripcFuncional(entry.getKey()));
				}
			}

			out.println();
			out.println();
			out.println("2. OBSERVACIONES A NIVEL DETALLE");
			out.println();
			out.println();
			out.println("N\u00famero de Operaci\u00f3n|Campo del Registro |Tipo CDP|Serie CDP|N\u00famero CDP|C\u00f3digo de Inconsistencia|Valor de Inconsistencia|Mensaje|Sem\u00e1foro");

			// Inconsistencias funcionales
			String linea = null;
			// Only the .FUN diff file feeds the functional detail in this variant.
			BufferedReader reader = new BufferedReader(new FileReader(new File(listInconsist + "diff.txt" + ".FUN")));
			while ((linea = reader.readLine()) != null) {
				String[] campos = linea.split("\\|"); // separador |
				// A functional line needs at least 15 fields: 12 is the value and 14 the
				// traffic-light class, in addition to the fields used by the parametric layout.
				out.printf("%s|%s|%s|%s|%s|%s|%s|%s|%s\n", campos[9], campos[10], campos[4], campos[5], campos[6],
						campos[3], campos[12], obtenerParametroDescripcFuncional(campos[3]), campos[14]);
			}
			reader.close();

			out.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Agrega al Zip
		agregaZipear(numTicket, nombreArchivo);

	}

	@Override
	public void descargarArchivoReporteObsPreliminar(String listInconsist, String numTicket, String nombreArchivo) {

		String fileFullPath = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RVIE", ConstantesFormulario.PERIODO)
				+ "/files/" + numTicket + "/1/";

		String rutaParametrico = fileFullPath + "REPORTE_PARAMETRICA" + ".txt";
		String rutaFuncional = fileFullPath + "REPORTE_FUNCIONAL" + ".txt";

		File f = new File(fileFullPath.trim());
		if (!f.exists()) {
			f.mkdirs();
		}

		try {

			// Unlike the final variant, the preliminary parametric file has no contributor block
			// and starts directly with the summary.
			PrintWriter out = new PrintWriter(new FileWriter(new File(rutaParametrico)));

			out.println();
			out.println();
			out.println("1. OBSERVACIONES A NIVEL RESUMEN");
			out.println();
			out.println();
			out.println("Cantidad|Descripci\u00f3n");

			// Obtiene observaciones parametricas
			Map<String, Integer> resumen = iInconsistenciaDAO.resumenInconsistenciaImport(null, numTicket, "1");

			if (resumen.size() > 0) {
				for (Map.Entry<String, Integer> entry : resumen.entrySet()) {
					out.printf("%s|%s\n", entry.getValue(), obtenerParametroDescropcionParamet(entry.getKey()));
				}
			}

			out.println();
			out.println();
			out.println("2. OBSERVACIONES A NIVEL DETALLE");
			out.println();
			out.println();
			out.println("N\u00daMERO DE OPERACI\u00d3N|CAMPO DEL REGISTRO|DATOS COMPROBANTE|CODIGO DE ERROR|DESCRIPCI\u00d3N");

			// Libro Parametricas

			String linea = null;
			// The .PAR lines come first, then the interInc.txt lines below, all in the five-column
			// parametric layout.
			BufferedReader reader = new BufferedReader(new FileReader(new File(listInconsist + "diff.txt" + ".PAR")));
			while ((linea = reader.readLine()) != null) {
				String[] campos = linea.split("\\|"); // separador |
				out.printf("%s|%s|%s|%s|%s\n", campos[9], campos[10], campos[4] + "_" + campos[5] + "_" + campos[6],
						campos[3], obtenerParametroDescropcionParamet(campos[3]));
			}
			reader.close();

			// The preliminary variant reads "interInc.txt" for parametric lines and
			// "inter.txt.FUN" for functional lines, unlike the final variant.
			reader = new BufferedReader(new FileReader(new File(listInconsist + "interInc.txt")));
			while ((linea = reader.readLine()) != null) {

				String[] campos = linea.split("\\|"); // separador |
				out.printf("%s|%s|%s|%s|%s\n", campos[9], campos[10], campos[4] + "_" + campos[5] + "_" + campos[6],
						campos[3], obtenerParametroDescropcionParamet(campos[3]));
			}
			reader.close();

			out.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Creación del archivo FUNCIONALES

		try {

			// The functional file also has no contributor block in the preliminary variant.
			PrintWriter out = new PrintWriter(new FileWriter(new File(rutaFuncional)));

			out.println();
			out.println();
			out.println("1. OBSERVACIONES A NIVEL RESUMEN");
			out.println();
			out.println();
			out.println("Cantidad|Descripci\u00f3n");

			Map<String, Integer> resumen = iInconsistenciaDAO.resumenInconsistenciaImport(null, numTicket, "2");

			if (resumen.size() > 0) {
				for (Map.Entry<String, Integer> entry : resumen.entrySet()) {
					out.printf("%s|%s\n", entry.getValue(), obtenerParametroDescripcFuncional(entry.getKey()));
				}
			}

			out.println();
			out.println();
			out.println("2. OBSERVACIONES A NIVEL DETALLE");
			out.println();
			out.println();
			out.println("N\u00famero de Operaci\u00f3n|Campo del Registro |Tipo CDP|Serie CDP|N\u00famero CDP|C\u00f3digo de Inconsistencia|Valor de Inconsistencia|Mensaje|Sem\u00e1foro");

			// Inconsistencias FUNCIONALES
			String linea = null;

			BufferedReader reader = new BufferedReader(new FileReader(new File(listInconsist + "diff.txt" + ".FUN")));
			while ((linea = reader.readLine()) != null) {

				String[] campos = linea.split("\\|"); // separador |
				out.printf("%s|%s|%s|%s|%s|%s|%s|%s|%s\n", campos[9], campos[10], campos[4], campos[5], campos[6],
						campos[3], campos[12], obtenerParametroDescripcFuncional(campos[3]), campos[14]);

			}
			reader.close();

			// The lines from inter.txt.FUN follow the .FUN diff lines in the same nine columns. If
			// that file is missing, the block ends before out.close.
			reader = new BufferedReader(new FileReader(new File(listInconsist + "inter.txt" + ".FUN")));
			while ((linea = reader.readLine()) != null) {

				String[] campos = linea.split("\\|"); // separador |
				out.printf("%s|%s|%s|%s|%s|%s|%s|%s|%s\n", campos[9], campos[10], campos[4], campos[5], campos[6],
						campos[3], campos[12], obtenerParametroDescripcFuncional(campos[3]), campos[14]);
			}
			reader.close();

			out.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Agrega al Zip
		agregaZipear(numTicket, nombreArchivo);

	}

	@Override
	public void descargarArchivoReporteObsReemplazar(List<Inconsist> listInconsist, String numTicket,
			String nombreArchivo, Integer filaValidadas, Integer cantProp, Integer cantCargado, Integer cantDiferencia,
			BigDecimal mtoProp, BigDecimal mtoCargado, BigDecimal mtoDiferencia) {

		// This builds the same parametric report as the list-based descargarArchivoReporteObs.
		// Only the functional step differs, by also passing the proposal and loaded totals.
		Archivo archivoReporteParam = new Archivo();
		archivoReporteParam.setTipoArchivo("Txt");
		archivoReporteParam.setExtension("txt");
		archivoReporteParam.setSeparador("|");
		archivoReporteParam.setTicket(numTicket);
		List<String> listaCabecera = new ArrayList<>();
		listaCabecera.add("Cantidad");
		listaCabecera.add("Descripci\u00f3n");
		archivoReporteParam.setCabecera(listaCabecera);

		Map<String, List<Inconsist>> listIncons = listInconsist.stream()
				.filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)
						|| dato.getCod_tipo_inconsis()
								.equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION))
				.collect(Collectors.groupingBy(Inconsist::getCod_inconsis));
		List<resumenInconsistencia> listResumen = new ArrayList<>();
		if (!listIncons.isEmpty()) {
			for (String clave : listIncons.keySet()) {
				List<Inconsist> listaValor = listIncons.get(clave);
				resumenInconsistencia resumenInconsistencia1 = new resumenInconsistencia();
				resumenInconsistencia1.setCantidadObser(listaValor.size());
				resumenInconsistencia1.setDescripcionObs(obtenerParametroDescropcionParamet(listaValor.get(0).getCod_inconsis()));
				listResumen.add(resumenInconsistencia1);
			}
		} else {
			new Exception("No existe inconsistencia parametrica para descargar");
		}
		List<Object> listaElementos = new ArrayList<Object>();
		listaElementos.add(listResumen);

		archivoReporteParam.setListaElementos(listaElementos);

		List<String> listaCampos = new ArrayList<String>();
		listaCampos.add("cantidadObser");
		listaCampos.add("descripcionObs");
		archivoReporteParam.setListaCampos(listaCampos);

		archivoReporteParam.setNombreArchivo("REPORTE_PARAMETRICA");

		Archivo archivoDetalle = new Archivo();

		listaCabecera = new ArrayList<>();
		listaCabecera.add("N\u00daMERO DE OPERACI\u00d3N");
		listaCabecera.add("CAMPO DEL REGISTRO");
		listaCabecera.add("DATOS COMPROBANTE");
		listaCabecera.add("CODIGO DE ERROR");
		listaCabecera.add("DESCRIPCI\u00d3N");
		archivoDetalle.setCabecera(listaCabecera);

		listaCampos = new ArrayList<>();
		listaCampos.add("numOperacion");
		listaCampos.add("campoRegistro");
		listaCampos.add("datosComprob");
		listaCampos.add("codigoError");
		listaCampos.add("descripcion");
		listaCampos.add("numOperacion");

		archivoDetalle.setListaCampos(listaCampos);

		List<detalleParametrica> detalle = new ArrayList<>();

		List<Inconsist> listInconsistParametrica = listInconsist.stream()
				.filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)
						|| dato.getCod_tipo_inconsis()
								.equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION))
				.collect(Collectors.toList());

		for (Inconsist inconsist : listInconsistParametrica) {
			detalleParametrica detalleBean = new detalleParametrica();
			detalleBean.setNumOperacion(inconsist.getNum_operacion());
			detalleBean.setCampoRegistro(String.valueOf(inconsist.getNum_registro()));
			detalleBean.setDatosComprob(
					inconsist.getCod_tipo_cdp() + "_" + inconsist.getNum_serie_cdp() + "_" + inconsist.getNum_cdp());
			detalleBean.setCodigoError(inconsist.getCod_inconsis());
			detalleBean.setDescripcion(obtenerParametroDescropcionParamet(inconsist.getCod_inconsis()));
			detalle.add(detalleBean);

		}

		try {
			// Reporte de Observaciones Parametricas
			ExportarUtil.generarTxtArchivoImportadoParametrica(archivoReporteParam, listResumen, archivoDetalle,
					detalle);

			// Reporte de Observaciones Funcionales

			listaCabecera = new ArrayList<>();
			// The nine functional headers are given as plain literals, with Unicode escapes for
			// the accented letters.
			listaCabecera.add("N\u00famero de Operaci\u00f3n");
			listaCabecera.add("Campo del Registro ");
			listaCabecera.add("Tipo CDP");
			listaCabecera.add("Serie CDP");
			listaCabecera.add("N\u00famero CDP");
			listaCabecera.add("C\u00f3digo de Inconsistencia");
			listaCabecera.add("Valor de Inconsistencia");
			listaCabecera.add("Mensaje");
			listaCabecera.add("Sem\u00e1foro");
			archivoDetalle.setCabecera(listaCabecera);

			listaCampos = new ArrayList<String>();
			listaCampos.add("num_operacion");
			listaCampos.add("num_registro");
			listaCampos.add("cod_tipo_cdp");
			listaCampos.add("num_serie_cdp");
			listaCampos.add("num_cdp");
			listaCampos.add("cod_inconsis");
			listaCampos.add("mto_val_inconsis");
			listaCampos.add("num_ticket");
			listaCampos.add("cod_clase");
			archivoDetalle.setListaCampos(listaCampos);

			Map<String, List<Inconsist>> listaFun = listInconsist.stream()
					.filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL)
							|| dato.getCod_tipo_inconsis()
									.equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION))
					.collect(Collectors.groupingBy(Inconsist::getCod_inconsis));
			listResumen = new ArrayList<resumenInconsistencia>();
			if (!listaFun.isEmpty()) {
				for (String clave : listaFun.keySet()) {
					List<Inconsist> listaValor = listaFun.get(clave);
					resumenInconsistencia resumenInconsistencia1 = new resumenInconsistencia();
					resumenInconsistencia1.setCantidadObser(listaValor.size());
					resumenInconsistencia1.setDescripcionObs(obtenerParametroDescripcFuncional(listaValor.get(0).getCod_inconsis()));
					listResumen.add(resumenInconsistencia1);
				}
			} else {
				new Exception("No existe inconsistencia FUNCIONAL para descargar");
			}

			// Asignación del Nombre del Archivo para caso Funcionales

			archivoReporteParam.setNombreArchivo("REPORTE_FUNCIONAL");

			// The counts and amounts go straight through to ExportarUtil together with the
			// functional records, with no rounding or checks here.
			ExportarUtil.generarTxtArchivoImportadoFuncionalReemplazar(archivoReporteParam, listResumen, archivoDetalle,
					listInconsist.stream()
							.filter(dato -> dato.getCod_tipo_inconsis()
									.equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL)
									|| dato.getCod_tipo_inconsis()
											.equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION))
							.collect(Collectors.toList()),
					filaValidadas, cantProp, cantCargado, cantDiferencia, mtoProp, mtoCargado, mtoDiferencia);
			agregaZipear(numTicket, nombreArchivo);

		} catch (IOException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void descargarArchivoReporteObsReemplazar(String dirInconsist, List<Inconsist> listInconsist,
			String numTicket, String nombreArchivo, String propTot, String libTot, Integer validas, Integer inc) {

		// Paths are built as in the other file-based variants, under the ticket's "1/" folder.
		String fileFullPath = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RVIE", ConstantesFormulario.PERIODO)
				+ "/files/" + numTicket + "/1/";

		String rutaParametrico = fileFullPath + "REPORTE_PARAMETRICA" + ".txt";
		String rutaFuncional = fileFullPath + "REPORTE_FUNCIONAL" + ".txt";

		File f = new File(fileFullPath.trim());
		if (!f.exists()) {
			f.mkdirs();
		}

		try {

			// In this variant the parametric file holds only the summary and detail sections, with
			// no contributor block.
			PrintWriter out = new PrintWriter(new FileWriter(new File(rutaParametrico)));
			out.println();
			out.println();
			out.println("1. OBSERVACIONES A NIVEL RESUMEN");
			out.println();
			out.println();
			out.println("Cantidad|Descripci\u00f3n");

			// Obtiene observaciones parametricas
			Map<String, Integer> resumen = iInconsistenciaDAO.resumenInconsistenciaImport(null, numTicket, "1");

			if (resumen.size() > 0) {
				for (Map.Entry<String, Integer> entry : resumen.entrySet()) {
					out.printf("%s|%s\n", entry.getValue(), obtenerParametroDescropcionParamet(entry.getKey()));
				}
			}

			out.println();
			out.println();
			out.println("2. OBSERVACIONES A NIVEL DETALLE");
			out.println();
			out.println();
			out.println("N\u00daMERO DE OPERACI\u00d3N|CAMPO DEL REGISTRO|DATOS COMPROBANTE|CODIGO DE ERROR|DESCRIPCI\u00d3N");

			// Libro Parametricas

			String linea = null;
			// Only the .PAR diff file feeds the parametric detail in this variant. dirInconsist is
			// the prefix for every intermediate file name.
			BufferedReader reader = new BufferedReader(new FileReader(new File(dirInconsist + "diff.txt" + ".PAR")));
			while ((linea = reader.readLine()) != null) {
				String[] campos = linea.split("\\|"); // separador |
				out.printf("%s|%s|%s|%s|%s\n", campos[9], campos[10], campos[4] + "_" + campos[5] + "_" + campos[6],
						campos[3], obtenerParametroDescropcionParamet(campos[3]));
			}
			reader.close();

			out.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Creación del archivo FUNCIONALES

		try {

			// The functional file opens with the contributor block and the validas and inc counts,
			// then compares the proposal totals with the loaded totals.
			PrintWriter out = new PrintWriter(new FileWriter(new File(rutaFuncional)));

			out.println();
			out.println("REPORTE DE OBSERVACIONES");
			out.println("Datos del contribuyente");
			out.printf("Numero de RUC: %s \n", Utilitario.obtenerUsuarioBean().getNumRUC());
			out.printf("Nombre o Raz\u00f3n Social: %s \n", Utilitario.obtenerUsuarioBean().getNombreCompleto());
			out.println();
			out.println("Datos del archivo con observaciones");
			out.println("Registro: RVIE");
			out.printf("Cantidad de filas validadas: %d \n", validas);
			out.printf("Cantidad de inconsistencias: %d \n", inc);
			out.println();

			// Cada total llega como "monto|cantidad"
			String[] propTotArr = propTot.split("\\|");
			String[] libTotArr = libTot.split("\\|");

			out.println("Cantidad Total de CP de la propuesta | Cantidad Total de CP cargados | Diferencia");
			// Each total arrives as "amount|count": index 1 is the count and index 0 the amount.
			// For example propTot "1500.456|12" and libTot "1000|10" print counts 12 | 10 | 2. An
			// input without a '|' throws ArrayIndexOutOfBoundsException, and the catch below
			// swallows it, leaving the file cut short.
			out.printf("%s | %s | %s \n", propTotArr[1], libTotArr[1],
					Integer.parseInt(propTotArr[1]) - Integer.parseInt(libTotArr[1]));

			out.println("Monto Total de CP de la propuesta | Monto Total de CP cargados | Diferencia");

			// This throws NumberFormatException if the amount part is not a plain decimal. The
			// remaining lines of this report are then never written.
			BigDecimal bigpropTotArr = new BigDecimal(propTotArr[0]).setScale(Constantes.DOS_DECIMALES,
					RoundingMode.HALF_UP);

			BigDecimal biglibTotArr = new BigDecimal(libTotArr[0]).setScale(Constantes.DOS_DECIMALES,
					RoundingMode.HALF_UP);

			// Both operands are rounded to two decimals before subtracting, so the difference
			// matches the printed figures. For example 1500.456 becomes 1500.46, 1000 becomes
			// 1000.00, and the difference prints as 500.46.
			BigDecimal resta = bigpropTotArr.subtract(biglibTotArr).setScale(Constantes.DOS_DECIMALES,
					RoundingMode.HALF_UP);

			// Each amount has scale 2, so BigDecimal.toString always prints it in plain notation,
			// such as 1500.46. All three amounts therefore share one format.
			out.printf("%s | %s | %s \n", bigpropTotArr.toString(), biglibTotArr.toString(), resta);

			out.printf("\nMensaje\r\n" + "Se\u00f1or Contribuyente, muestran algunas inconsistencias que presenta su archivo \n");
			out.println();
			out.println("1. OBSERVACIONES A NIVEL RESUMEN");
			out.println();
			out.println();
			out.println("Cantidad|Descripci\u00f3n");

			Map<String, Integer> resumen = iInconsistenciaDAO.resumenInconsistenciaImport(null, numTicket, "2");

			if (resumen.size() > 0) {
				for (Map.Entry<String, Integer> entry : resumen.entrySet()) {
					out.printf("%s|%s\n", entry.getValue(), obtenerParametroDescripcFuncional(entry.getKey()));
				}
			}

			out.println();
			out.println();
			out.println("2. OBSERVACIONES A NIVEL DETALLE");
			out.println();
			out.println();
			out.println(
					"N\u00famero de Operaci\u00f3n|Campo del Registro |Tipo CDP|Serie CDP|N\u00famero CDP|C\u00f3digo de Inconsistencia|Valor de Inconsistencia|Mensaje|Sem\u00e1foro");

			// Inconsistencias funcionales

			String linea = null;
			// The functional detail draws on three sources in order: this .FUN diff file, the
			// inc_115_103 file and then the in-memory list.
			BufferedReader reader = new BufferedReader(new FileReader(new File(dirInconsist + "diff.txt" + ".FUN")));
			while ((linea = reader.readLine()) != null) {
				String[] campos = linea.split("\\|"); // separador |
				out.printf("%s|%s|%s|%s|%s|%s|%s|%s|%s\n", campos[9], campos[10], campos[4], campos[5], campos[6],
						campos[3], campos[12], obtenerParametroDescripcFuncional(campos[3]), campos[14]);
			}
			reader.close();

			// Lines from "inc_115_103.txt.inc" are appended using the same 15-field functional
			// layout.
			reader = new BufferedReader(new FileReader(new File(dirInconsist + "inc_115_103.txt" + ".inc")));
			while ((linea = reader.readLine()) != null) {

				String[] campos = linea.split("\\|"); // separador |
				out.printf("%s|%s|%s|%s|%s|%s|%s|%s|%s\n", campos[9], campos[10], campos[4], campos[5], campos[6],
						campos[3], campos[12], obtenerParametroDescripcFuncional(campos[3]), campos[14]);

			}
			reader.close();

			// The in-memory inconsistencies are appended last, in the same nine columns, with the
			// description looked up by code.
			for (Inconsist in : listInconsist) {
				out.printf("%s|%s|%s|%s|%s|%s|%s|%s|%s\n", in.getNum_operacion(), in.getNum_registro(),
						in.getCod_tipo_cdp(), in.getNum_serie_cdp(), in.getNum_cdp(), in.getCod_inconsis(),
						in.getMto_val_inconsis(), obtenerParametroDescripcFuncional(in.getCod_inconsis()),
						in.getCod_clase());
			}

			out.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Agrega al Zip
		agregaZipear(numTicket, nombreArchivo);

	}

	/**
	 * Obtiene la descripcion de error parametrico de acuerdo al codigo de error
	 * 
	 * @param codigoObser
	 * @return
	 */
	public String obtenerParametroDescropcionParamet(String codigoObser) {
		// Starts empty, so callers always get a String and never null.
		String descripcion = "";
		try {
			// The whole parametric catalogue is requested on every call, and nothing is cached in
			// this class.
			List<ComboItem> listaParamet = parametrosService
					.obtenerDescErroresParametricos(TablasParametria.CATALOGO_DE_OBSERVACIONES_PARAMETRICAS_DESCIP_ABRV_MSJ.getTabla());
			// The code is matched exactly against the parametric observations catalogue. An
			// unknown code yields "", and only the first match is used.
			List<String> descrip = listaParamet.stream().filter(item -> item.getValor().equals(codigoObser))
					.map(dato -> dato.getDescripcion()).collect(Collectors.toList());
			// The non-short-circuit & still evaluates isEmpty. Because collect never yields null,
			// the null check has no effect here.
			if (descrip != null & !descrip.isEmpty()) {
				descripcion = descrip.get(0);
			}
		} catch (Exception e) {
			// A failure from the service, or a null catalogue value that breaks the filter, is
			// printed and leaves the description empty.
			e.printStackTrace();
		}
		return descripcion;
	}

	/**
	 * This is the counterpart of the parametric lookup, reading the functional catalogue. Its
	 * result feeds every functional summary line and detail line.
	 */
	public String obtenerParametroDescripcFuncional(String codigoObser) {
		String descripcion = "";
		try {
			// It calls the same service method as the parametric lookup, with the functional table
			// name instead.
			List<ComboItem> listaParamet = parametrosService
					.obtenerDescErroresParametricos(TablasParametria.CATALOGO_DE_OBSERVACIONES_FUNCIONALES_DESCIP_ABRV_MSJ.getTabla());
			// The same lookup is done against the functional observations catalogue. An unknown
			// code or a lookup failure returns "".
			List<String> descrip = listaParamet.stream().filter(item -> item.getValor().equals(codigoObser))
					.map(dato -> dato.getDescripcion()).collect(Collectors.toList());
			if (descrip != null & !descrip.isEmpty()) {
				descripcion = descrip.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return descripcion;
	}

	/**
	 * Packs the ticket's "1/" folder into a zip named nombreArchivo one level above it, then
	 * deletes the folder. It is the last step of each observation report.
	 */
	public void agregaZipear(String numTicket, String nombreArchivo) {
		String ruta = null;
		try {
			// The folder comes from ExportarUtil.getRuta. It must match the path that the
			// file-based reports build with Util.getRutaBD_ruc, or their files are not packed.
			ruta = ExportarUtil.getRuta(numTicket) + "1/";

		} catch (Exception e) {
			e.printStackTrace();
		}

		// nombreArchivo is appended as given, with nothing added, so any extension the zip needs
		// must already be part of it.
		String filePropuestas = nombreArchivo;

		// If getRuta fails, ruta stays null and this call throws NullPointerException outside any
		// try block.
		String[] myFiles = ZipUtility.listFilesForFolder(new File(ruta), ruta);

		try {
			// The zip is written one level above the "1/" folder, and that folder is then deleted
			// recursively. The generated text reports therefore exist only inside the zip.
			String zipFile = ExportarUtil.getRuta(numTicket).concat(filePropuestas);
			ZipUtility.zip(myFiles, zipFile);
			// If zipping throws, this deletion is skipped and the folder keeps its text files.
			eliminarCarpetaImportar(Paths.get(ruta));
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Elimina las carpetas de archivos generadas en el proceso de descarga
	 * 
	 * @param ruta
	 */
	private void eliminarCarpetaImportar(Path ruta) {
		try {

			// Recursion descends into real directories only, because symbolic links are not
			// followed. A link is deleted as an entry, not through its target, and children are
			// removed before their parent.
			if (Files.isDirectory(ruta, LinkOption.NOFOLLOW_LINKS)) {
				// Try-with-resources closes the directory stream before the parent itself is
				// deleted below.
				try (DirectoryStream<Path> entries = Files.newDirectoryStream(ruta)) {
					for (Path entry : entries) {
						eliminarCarpetaImportar(entry);
					}
				}
			}
			// Each call catches its own failure. A child that cannot be deleted is printed, its
			// siblings are still tried, and the parent's delete then fails because the folder is
			// not empty.
			Files.delete(ruta);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String obtenerUltimoCorrelativo(String numRuc, Integer periodoTributaria, Integer codProceso)
			throws ExceptionBD {
		String ultimoCorrelativo = iProcesoMasivoDAO.obtenerUltimoCorrelativo(null, numRuc, periodoTributaria,
				codProceso);
		// This simply returns the DAO value, which may be null when no correlative exists.
		return (null != ultimoCorrelativo ? ultimoCorrelativo : null);
	}

	@Override
	public String obtenerUltimoTicketComparar(String numRuc, Integer periodoTributaria) throws ExceptionBD {
		// The DAO's value is returned unchanged, including null.
		String ultimoTicketComparar = iProcesoMasivoDAO.obtenerUltimoTicketComparar(null, numRuc, periodoTributaria);
		return (null != ultimoTicketComparar ? ultimoTicketComparar : null);
	}

	@Override
	public String obtenerActualCorrelativo(String nombreArchivo, String codTipoCorrel, Integer codProceso,
			String codEstaProceso, String periodo) {
		// This is returned as "" if anything fails before the ticket text is built below.
		String correlativoTicket = "";
		try {
			Calendar cal = Calendar.getInstance();
			// The counter is kept per RUC, correlative type, calendar year and period. A new year
			// therefore finds no row and starts again at 1.
			Integer year = cal.get(Calendar.YEAR);

			List<CorrProcesoRCE> listaCorrelativoProceso = this.listaCorrelativoProceso(
					Utilitario.obtenerUsuarioBean().getNumRUC(), codTipoCorrel, year.toString(), periodo);
			// Starts at 0, so when no counter row exists the insert branch writes number 1.
			Integer numeroActual = 0;
			CorrProcesoRCE corrProceso = CorrProcesoRCE.builder().build();
			corrProceso.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
			corrProceso.setNum_anio(String.valueOf(year));
			corrProceso.setCod_tipo_correl(codTipoCorrel);
			// fec_ticket carries only the date part, in yyyy-MM-dd form.
			corrProceso.setFec_ticket(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd"));

			Integer numero;
			// si existe -> actualizamos
			if ((listaCorrelativoProceso != null && !listaCorrelativoProceso.isEmpty())) {
				// Only the first row returned is used as the current counter value. The read and
				// the update are separate calls, so two concurrent callers could obtain the same
				// number.
				numeroActual = listaCorrelativoProceso.get(0).getNum_correl();
				// For example, a stored counter of 41 becomes 42. That value is written back and
				// used in the ticket.
				numero = numeroActual + 1;
				corrProceso.setNum_correl(numero);
				corrProceso.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
				corrProceso.setFec_modif(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd"));
				// The updated row carries the new number together with cod_usuregis and fec_modif.
				// fec_regis is not set on this path.
				this.actualizarCorrelativoProceso(corrProceso, periodo);
			} // si no existe se inserta
			else {
				numero = numeroActual + 1;
				corrProceso.setNum_correl(numero);
				corrProceso.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
				corrProceso.setFec_regis(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd"));
				this.insertarCorrelativoProceso(corrProceso, periodo);
			}

			// The ticket is the current year, then the correlative type, then the zero-padded
			// number. The year comes from the system clock at call time, not from the tax period.
			String numCorrelativo = Utilitario.completarCerosIzquierda(numero);
			correlativoTicket = year + codTipoCorrel + numCorrelativo;

			// Each ticket gets a process row with book "080400", the desktop origin code, the
			// state given by the caller and start and registration times.
			ProcMasivoRCE procMasivo = ProcMasivoRCE.builder().build();
			procMasivo.setCod_libro("080400");
			procMasivo.setNum_ticket(correlativoTicket);
			procMasivo.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
			// An empty or null period falls back to the form's default period, so the row always
			// carries a period.
			procMasivo.setPer_peri_tributa(Util.isNullorEmptyString(periodo)?ConstantesFormulario.PERIODO:periodo);
			procMasivo.setCod_proceso(String.valueOf(codProceso));
			procMasivo.setCod_esta_proceso(codEstaProceso);
			procMasivo.setNom_arch_impor(nombreArchivo);
			// fec_carg_impor is left null when the row is created.
			procMasivo.setFec_carg_impor(null);
			procMasivo.setCod_origen_envio(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);
			procMasivo.setFec_inicio_proceso(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
			procMasivo.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
			procMasivo.setFec_regis(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
			
			// If this insert fails, the counter has already advanced. The catch then still returns
			// the full ticket text, because correlativoTicket was set above.
			insertarProcMasivo(procMasivo, periodo);

		} catch (Exception e) {
			// Failures are logged and printed but never rethrown. The caller can only tell from an
			// empty result that the ticket text was not built.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
		return correlativoTicket;
	}

	private List<CorrProcesoRCE> listaCorrelativoProceso(String numRuc, String codTipoProc, String numAnio, String periodo)
			throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos, SQLException {
		return correlativoProcesoDAO.obtenerActualCorrelativo(numRuc, codTipoProc, numAnio, periodo);
	}

	/**
	 * Returns the DAO's Integer result, which obtenerActualCorrelativo does not read.
	 */
	private Integer actualizarCorrelativoProceso(CorrProcesoRCE corrProceso, String periodo) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos, SQLException {
		return correlativoProcesoDAO.update(corrProceso, periodo);

	}

	/**
	 * Returns the DAO's Integer result unchanged. The caller ignores it.
	 */
	private Integer insertarProcMasivo(ProcMasivoRCE procMasivo, String periodo) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos, SQLException {
		return procesoMasivoDAO.insertar(procMasivo, periodo);

	}

	/**
	 * Returns the DAO's Integer result unchanged. The caller ignores it.
	 */
	private Integer insertarCorrelativoProceso(CorrProcesoRCE corrProceso, String periodo) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos, SQLException {
		return correlativoProcesoDAO.insertar(corrProceso, periodo);
	}

	@Override
	public String obtenerFaseActiva(String numRuc, String perPeriodoTributario, String codLibro) throws Exception {
		try {
			// This overload queries the RCE control DAO with the period text as given. A null
			// phase comes back as the string "null".
			Integer codFase = controlProcesoDao.faseActualProceso(numRuc, perPeriodoTributario, codLibro, 1);
			return String.valueOf(codFase);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public void descargarArchivoReporteInconsis(List<InconsistRCE> listInconsist, String numTicket, String nombreArchivo,
			String codLibro) throws Exception {
		try {
			// Sets up the same summary descriptor as the observation reports, but with upper-case
			// headers. Its file name is replaced by nombreArchivo before export.
			Archivo archivoReporteParam = new Archivo();
			archivoReporteParam.setTipoArchivo("Txt");
			archivoReporteParam.setExtension("txt");
			archivoReporteParam.setSeparador("|");
			archivoReporteParam.setTicket(numTicket);
			List<String> listaCabecera = new ArrayList<>();
			listaCabecera.add("CANTIDAD");
			listaCabecera.add("DESCRIPCI\u00d3N");
			archivoReporteParam.setCabecera(listaCabecera);
			List<resumenInconsistencia> listResumen = new ArrayList<>();
			List<Object> listaElementos = new ArrayList<Object>();
			listaElementos.add(listResumen);

			archivoReporteParam.setListaElementos(listaElementos);

			List<String> listaCampos = new ArrayList<String>();
			listaCampos.add("cantidadObser");
			listaCampos.add("descripcionObs");
			archivoReporteParam.setListaCampos(listaCampos);

			archivoReporteParam.setNombreArchivo("REPORTE_PARAMETRICA");

			// The five-column headers and fields set on this descriptor are overwritten below, so
			// only the thirteen-column layout reaches ExportarUtil.
			Archivo archivoDetalle = new Archivo();

			listaCabecera = new ArrayList<>();
			listaCabecera.add("N\u00daMERO DE OPERACI\u00d3N");
			listaCabecera.add("CAMPO DEL REGISTRO");
			listaCabecera.add("DATOS COMPROBANTE");
			listaCabecera.add("C\u00d3DIGO DE INCONSISTENCIA");
			listaCabecera.add("DESCRIPCI\u00d3N");
			archivoDetalle.setCabecera(listaCabecera);

			listaCampos = new ArrayList<>();
			listaCampos.add("numOperacion");
			listaCampos.add("campoRegistro");
			listaCampos.add("datosComprob");
			listaCampos.add("codigoError");
			listaCampos.add("descripcion");

			archivoDetalle.setListaCampos(listaCampos);

			// Reporte de Observaciones Funcionales
			listaCabecera = new ArrayList<>();
			listaCabecera.add("N\u00daMERO DE OPERACI\u00d3N");
			listaCabecera.add("CAMPO DE REGISTRO");
			listaCabecera.add("TIPO CP");
			listaCabecera.add("SERIE CP");
			listaCabecera.add("N\u00daMERO CP");
			listaCabecera.add("FECHA DE EMISI\u00d3N CP");
			listaCabecera.add("TIPO DE DOC. DEL PROVEEDOR");
			listaCabecera.add("N\u00daMERO DE DOC. DEL PROVEEDOR");
			listaCabecera.add("APELLIDOS Y NOMBRES O RAZON SOCIAL DEL PROVEEDOR");
			listaCabecera.add("C\u00d3DIGO DE INCONSISTENCIA");
			listaCabecera.add("VALOR DE INCONSISTENCIA");
			listaCabecera.add("MENSAJE");
			listaCabecera.add("SEM\u00c1FORO DE INCONSISTENCIA");
			archivoDetalle.setCabecera(listaCabecera);

			// There are thirteen field names, one for each header above. They include the issue
			// date and the supplier identity fields.
			listaCampos = new ArrayList<String>();
			listaCampos.add("num_operacion");
			listaCampos.add("num_registro");
			listaCampos.add("cod_tipo_cdp");
			listaCampos.add("num_serie_cdp");
			listaCampos.add("num_cdp");
			listaCampos.add("fec_emision");
			listaCampos.add("cod_tipo_doc_ident_proveedor");
			listaCampos.add("num_doc_ident_proveedor");
			listaCampos.add("nom_razsocial_proveedor");
			listaCampos.add("cod_inconsis");
			listaCampos.add("mto_val_inconsis");
			listaCampos.add("num_ticket");
			listaCampos.add("cod_clase");
			archivoDetalle.setListaCampos(listaCampos);

			// All RCE inconsistencies are grouped by code without filtering by type. Every entry
			// therefore counts toward a functional summary line.
			Map<String, List<InconsistRCE>> listaFun = listInconsist.stream()
					.collect(Collectors.groupingBy(InconsistRCE::getCod_inconsis));
			// groupingBy throws NullPointerException for an element whose code is null, and it
			// does so before any file is written.
			listResumen = new ArrayList<resumenInconsistencia>();
			// Testing the input list gives the same answer as testing the grouped map, because
			// each element lands in exactly one group.
			if (!listInconsist.isEmpty()) {
				for (String clave : listaFun.keySet()) {
					List<InconsistRCE> listaValor = listaFun.get(clave);
					resumenInconsistencia resumenInconsistencia1 = new resumenInconsistencia();
					resumenInconsistencia1.setCantidadObser(listaValor.size());
					resumenInconsistencia1.setDescripcionObs(obtenerParametroDescripcFuncional(listaValor.get(0).getCod_inconsis()));
					listResumen.add(resumenInconsistencia1);
				}
			} else {
				new Exception("No existe inconsistencia FUNCIONAL para descargar");
			}
			// Asignación del Nombre del Archivo para caso Funcionales

			archivoReporteParam.setNombreArchivo(nombreArchivo);
			
			// Unlike the observation reports, no zip step follows here. codLibro and numTicket are
			// passed to the exporter as separate arguments.
			ExportarUtil.generarTxtReporteInconsisReporte(archivoReporteParam, listResumen, archivoDetalle, listInconsist,
					codLibro, numTicket);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void actualizarControlProcesoAjuste(String perPeriodoTributario, String codFase, String codFasesInactivas)
			throws Exception {
		try {

			String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
			String periodo = perPeriodoTributario;
			// One formatted timestamp string is reused for every date field and for the
			// inactivation call.
			String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
					.convertirFechaToString(new Date());
			String codUsuario = Utilitario.obtenerUsuarioBean().getUsuarioSOL();
			String codLibro = "080000";
			// The next phase number is read before any phase is inactivated, so it reflects the
			// state before this call.
			Integer correlativo = ctrlProcAjuste.correlativoDetCtrlProceso(numRuc, periodo, codLibro);

			// Se inactivan las fases indicadas

			DetCtrlProcAjusteRCE detCtrlProceso = DetCtrlProcAjusteRCE.builder().build();
			// The phases listed in codFasesInactivas are inactivated first, and this happens even
			// when codFase is empty. In that case the method only inactivates and inserts no new
			// phase.
			Integer codFaseNuevo = Util.isNullorEmptyString(codFase) ? null : Integer.parseInt(codFase);
			ctrlProcAjuste.inactivaFaseAnterior(codFasesInactivas, codUsuario, fechaActual, 1, 0, periodo);

			// A new active phase is written only for a non-empty code. A non-numeric code makes
			// parseInt throw before any phase is inactivated, and the error reaches the caller.
			if (!Util.isNullorEmptyString(codFase)) {
				detCtrlProceso = DetCtrlProcAjusteRCE.builder().build();
				detCtrlProceso.setNum_ruc(numRuc);
				detCtrlProceso.setPer_periodo_tribu(periodo);
				detCtrlProceso.setCod_libro(codLibro);
				detCtrlProceso.setNum_fase(correlativo);

				detCtrlProceso.setCod_fase(codFaseNuevo);
				detCtrlProceso.setFec_fase(fechaActual);
				detCtrlProceso.setCod_estado(1);

				detCtrlProceso.setCod_usuregis(codUsuario);
				detCtrlProceso.setCod_usumodif(codUsuario);
				detCtrlProceso.setFec_regis(fechaActual);
				detCtrlProceso.setFec_modif(fechaActual);

				// The period is passed to the insert, just as it was passed to the inactivation
				// call.
				ctrlProcAjuste.insertarDetalleControl(detCtrlProceso, periodo);
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public void actualizarControlProceso(String perPeriodoTributario, String codFase) throws Exception {
		try {

			String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
			String periodo = perPeriodoTributario;
			Date fechaActual = new Date();
			String codUsuario = Utilitario.obtenerUsuarioBean().getUsuarioSOL();
			String codLibro = "080000";
			// The phase number comes from the RCE control DAO for book "080000" and the given
			// period. It is read before the inactivation below.
			Integer correlativo = controlProcesoDao.correlativoDetCtrlProceso(numRuc, periodo, codLibro);

			// Se inactiva la fase activa anterior

			DetCtrlProcRCE detCtrlProceso = DetCtrlProcRCE.builder().build();
			detCtrlProceso.setNum_ruc(numRuc);
			detCtrlProceso.setPer_periodo_tribu(periodo);
			detCtrlProceso.setCod_libro(codLibro);
			// State 0 plus the modification stamp marks the rows to inactivate. No phase number or
			// phase code is set on this object.
			detCtrlProceso.setCod_estado(0);

			detCtrlProceso.setCod_usumodif(codUsuario);
			detCtrlProceso
					.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));

			// This inactivates the active phase before inserting the new one, so only one phase
			// stays active. Failures are rethrown from the catch, as in the single-argument
			// overload.
			controlProcesoDao.inactivaFaseAnterior(detCtrlProceso, 1, periodo);

			detCtrlProceso = DetCtrlProcRCE.builder().build();
			detCtrlProceso.setNum_ruc(numRuc);
			detCtrlProceso.setPer_periodo_tribu(periodo);
			detCtrlProceso.setCod_libro(codLibro);
			detCtrlProceso.setNum_fase(correlativo);

			// A non-numeric codFase throws here, after the previous phase has already been
			// inactivated.
			detCtrlProceso.setCod_fase(Integer.parseInt(codFase));
			detCtrlProceso
					.setFec_fase(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));
			detCtrlProceso.setCod_estado(1);

			detCtrlProceso.setCod_usuregis(codUsuario);
			detCtrlProceso.setCod_usumodif(codUsuario);
			detCtrlProceso
					.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));
			detCtrlProceso
					.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));

			controlProcesoDao.insertarDetalleControl(detCtrlProceso, periodo);

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public void descargarArchivoReporteInconsisLibro(List<InconsLibroRCE> listInconsist, String numTicket,
			String nombreArchivo) throws Exception {
		try {
			// Uses the same descriptor set-up as descargarArchivoReporteInconsis, with
			// InconsLibroRCE records in place of InconsistRCE.
			Archivo archivoReporteParam = new Archivo();
			archivoReporteParam.setTipoArchivo("Txt");
			archivoReporteParam.setExtension("txt");
			archivoReporteParam.setSeparador("|");
			archivoReporteParam.setTicket(numTicket);
			List<String> listaCabecera = new ArrayList<>();
			listaCabecera.add("CANTIDAD");
			listaCabecera.add("DESCRIPCI\u00d3N");
			archivoReporteParam.setCabecera(listaCabecera);
			List<resumenInconsistencia> listResumen = new ArrayList<>();
			List<Object> listaElementos = new ArrayList<Object>();
			listaElementos.add(listResumen);

			archivoReporteParam.setListaElementos(listaElementos);

			List<String> listaCampos = new ArrayList<String>();
			listaCampos.add("cantidadObser");
			listaCampos.add("descripcionObs");
			archivoReporteParam.setListaCampos(listaCampos);

			archivoReporteParam.setNombreArchivo("REPORTE_PARAMETRICA");

			Archivo archivoDetalle = new Archivo();

			listaCabecera = new ArrayList<>();
			listaCabecera.add("N\u00daMERO DE OPERACI\u00d3N");
			listaCabecera.add("CAMPO DEL REGISTRO");
			listaCabecera.add("DATOS COMPROBANTE");
			listaCabecera.add("C\u00d3DIGO DE INCONSISTENCIA");
			listaCabecera.add("DESCRIPCI\u00d3N");
			archivoDetalle.setCabecera(listaCabecera);

			listaCampos = new ArrayList<>();
			listaCampos.add("numOperacion");
			listaCampos.add("campoRegistro");
			listaCampos.add("datosComprob");
			listaCampos.add("codigoError");
			listaCampos.add("descripcion");

			archivoDetalle.setListaCampos(listaCampos);

			// Reporte de Observaciones Funcionales
			listaCabecera = new ArrayList<>();
			listaCabecera.add("N\u00daMERO DE OPERACI\u00d3N");
			listaCabecera.add("CAMPO DE REGISTRO");
			listaCabecera.add("TIPO CP");
			listaCabecera.add("SERIE CP");
			listaCabecera.add("N\u00daMERO CP");
			listaCabecera.add("FECHA DE EMISI\u00d3N CP");
			listaCabecera.add("TIPO DE DOC. DEL PROVEEDOR");
			listaCabecera.add("N\u00daMERO DE DOC. DEL PROVEEDOR");
			listaCabecera.add("APELLIDOS Y NOMBRES O RAZON SOCIAL DEL PROVEEDOR");
			listaCabecera.add("C\u00d3DIGO DE INCONSISTENCIA");
			listaCabecera.add("VALOR DE INCONSISTENCIA");
			listaCabecera.add("MENSAJE");
			listaCabecera.add("SEM\u00c1FORO DE INCONSISTENCIA");
			archivoDetalle.setCabecera(listaCabecera);

			listaCampos = new ArrayList<String>();
			listaCampos.add("num_operacion");
			listaCampos.add("num_registro");
			listaCampos.add("cod_tipo_cdp");
			listaCampos.add("num_serie_cdp");
			listaCampos.add("num_cdp");
			listaCampos.add("fec_emision");
			listaCampos.add("cod_tipo_doc_ident_proveedor");
			listaCampos.add("num_doc_ident_proveedor");
			listaCampos.add("nom_razsocial_proveedor");
			listaCampos.add("cod_inconsis");
			listaCampos.add("mto_val_inconsis");
			listaCampos.add("num_ticket");
			listaCampos.add("cod_clase");
			archivoDetalle.setListaCampos(listaCampos);

			// All records are grouped by code with no type filter. A null code makes groupingBy
			// throw before the export.
			Map<String, List<InconsLibroRCE>> listaFun = listInconsist.stream()
					.collect(Collectors.groupingBy(InconsLibroRCE::getCod_inconsis));
			listResumen = new ArrayList<resumenInconsistencia>();
			if (!listInconsist.isEmpty()) {
				for (String clave : listaFun.keySet()) {
					List<InconsLibroRCE> listaValor = listaFun.get(clave);
					resumenInconsistencia resumenInconsistencia1 = new resumenInconsistencia();
					resumenInconsistencia1.setCantidadObser(listaValor.size());
					resumenInconsistencia1.setDescripcionObs(obtenerParametroDescripcFuncional(listaValor.get(0).getCod_inconsis()));
					listResumen.add(resumenInconsistencia1);
				}
			} else {
				new Exception("No existe inconsistencia FUNCIONAL para descargar");
			}
			// Asignación del Nombre del Archivo para caso Funcionales

			archivoReporteParam.setNombreArchivo(nombreArchivo);
			
			// The exporter receives no book code or ticket argument here. The ticket reaches it
			// only through the summary descriptor, and no zip step follows.
			ExportarUtil.generarTxtReporteInconsisLibro(archivoReporteParam, listResumen, archivoDetalle, listInconsist);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		
	}

}
