/*
 * Serves the purchase-register (RCE) side of the desktop app in three ways: it lists registered
 * preliminaries and casillas from the local database, removes a period's preliminary data and
 * resets its control-process state, and sends preliminary data to the server. buscar and
 * verCasillasRegistro walk the period folders under <rutaBD>/usuario/<ruc>/RCE and query a DAO
 * once per period. They flatten the rows into response records. enviarPreliminarRegistrado gets a
 * server ticket, writes the local bulk-process row, and then starts a background thread. That
 * thread exports SQL query results as JSON files into the ticket folder, zips the folder and
 * uploads the zip through the REST client. Every DAO is built once in the constructor and shared
 * by all methods, and the REST and export calls read the access token and user data held
 * statically in IntegradorDesktopApp and Utilitario.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.io.filefilter.WildcardFileFilter;
import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.GeneraIdResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaCasillasPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.PaginacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IControlProcesoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IEstadisticaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IGeneracionRegistroRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarNoDomDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaCasillaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IRegConSolComRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IRegOperacionRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IResumenComprobanteRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasillaPropRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorOpcionCompra;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.exceptions.EnvioInformacionException;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneraRegistroService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ZipUtility;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Holds no per-call state beyond the DAOs and GeneralService built in the constructor. Each public
 * method works only from its arguments and those collaborators, plus the static application state
 * it reads.
 */
public class GeneraRegistroServiceImpl implements GeneraRegistroService {

	private static final Logger LOGGER = Logger.getLogger(GeneraRegistroServiceImpl.class);

	/**
	 * Source of the register header rows (CabRegLbroRCE) that both listing methods turn into
	 * responses. Both query it with state "3".
	 */
	private IGeneracionRegistroRCEDAO GeneracionRegistroDAO;
	private IControlProcesoRCEDAO controlProcesoRCEDAO;
	/**
	 * Used for header deletion, header reads and updates, bulk comprobante deletion and the
	 * casilla-CP cleanup. It comes from the same factory method as preliminarRCEDAO below.
	 */
	private IPreliminarRCEDAO preliminarDAO;
	private IInconsistenciaRCEDAO inconsistDAO;
	/**
	 * Deletes operation rows keyed by RUC, period, record type, book code and adjustment number;
	 * every call here passes an empty adjustment number.
	 */
	private IRegOperacionRCEDAO regOperacionDAO;
	private IEstadisticaRCEDAO estadisticaRCEDAO;
	private IRegConSolComRCEDAO regConSolComDAO;
	private IPreliminarNoDomDAO preliminarNoDomDAO;

	/**
	 * A concrete GeneralServiceImpl created here, not injected. The deletion paths use it to reset
	 * control-process state, and enviarInformacion uses it to take a correlative number.
	 */
	private GeneralService generalService;

	private IProcesoMasivoRCEDAO procesoMasivoDAO;
	/**
	 * Built by the same factory call as preliminarDAO. Only the text export of comprobantes reads
	 * from this instance.
	 */
	private IPreliminarRCEDAO preliminarRCEDAO;

	private IPropuestaCasillaRCEDAO propuestaCasillaRCEDAO;
	private IResumenComprobanteRCEDAO resumenDao;

	/**
	 * Builds every collaborator up front, so an instance is usable as soon as construction
	 * returns. A factory that throws makes the constructor throw as well.
	 */
	public GeneraRegistroServiceImpl() {
		GeneracionRegistroDAO = PersistenciaFactory.crearGeneracionRegistroRCEDAO();
		controlProcesoRCEDAO = PersistenciaFactory.crearControlProcesoRCEDAO();
		preliminarDAO = PersistenciaFactory.crearPreliminarRCEDAO();
		inconsistDAO = PersistenciaFactory.crearInconsistenciaRCEDAO();
		regOperacionDAO = PersistenciaFactory.crearRegOperacionRCEDAO();
		estadisticaRCEDAO = PersistenciaFactory.crearEstadisticaRCEDAO();
		regConSolComDAO = PersistenciaFactory.crearRegConSolComRCEDAO();
		preliminarNoDomDAO = PersistenciaFactory.crearPreliminarNoDomDAO();
		generalService = new GeneralServiceImpl();
		procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();
		preliminarRCEDAO = PersistenciaFactory.crearPreliminarRCEDAO();

		propuestaCasillaRCEDAO = PersistenciaFactory.crearPropuestaCasillaRCEDAO();
		resumenDao = PersistenciaFactory.crearResumenComprobanteRCEDAO();

	}

	/**
	 * Placeholder tokens in the SQL templates under /colecciones. Each one is swapped in with
	 * String.replace, which replaces every literal occurrence, brackets included, and applies no
	 * escaping to the inserted value.
	 */
	private static final String PARA_NOM_RAZON_SOCIAL = "[NOM_RAZON_SOCIAL]";
	private static final String PARA_RAZON_SOCIAL = "[RAZON_SOCIAL]";
	private static final String PARA_OBJECT_ID = "[OBJECT_ID]";
	private static final String PARA_ESTADO_REGIST = "[COD_ESTADO_REGIST]";
	private static final String PARA_COD_LIBRO = "[COD_LIBRO]";
	private static final String PARA_IND_TIPO_AJUSTE_POSTERIOR = "[IND_TIPO_AJUSTE_POSTERIOR]";
	private static final String PARAM_NUMERO_RUC = "[NUM_RUC]";
	private static final String PARAM_PERIODO = "[PERIODO]";
	private static final String PARAM_USUARIO = "[USUARIO]";
	private static final String PARAM_FEC_REGISTRO = "[FECHA_REGIS]";

	/**
	 * Collects every header in state "3" across all period folders of the RUC. Each header becomes
	 * one Registro with a nested Operacion holding its file names and hashes, and the whole list
	 * is returned as a single page.
	 */
	@Override
	public ListaPreliminarRegistradoResponse buscar(String numRuc) throws Exception {

		try {
			List<ListaPreliminarRegistradoResponse.Registro> registros = new ArrayList<>();

			// Same state filter that buscarPreliminaresRegistrados passes to the DAO.
			String cod_estado_regist = "3";
			// Folder layout <rutaBD>/usuario/<numRuc>/RCE. Each child name is treated as a period:
			// for RUC 20000000001 with children 202401 and 202402, the DAO is queried twice.
			String ruta = Util.getRutaBD() + File.separator + "usuario" + File.separator + numRuc
					+ File.separator + "RCE";
			String rutaAbsoluta = new File(ruta).getAbsolutePath();
			File file = new File(rutaAbsoluta);
			// Every entry name goes to the DAO as a period, as is. An empty folder gives zero
			// iterations and an empty response.
			List<String> filePeriodo = Arrays.asList(file.list());

			List<CabRegLbroRCE> listaFinal = new ArrayList<CabRegLbroRCE>();
			// Concatenates the per-period results in the order File.list returned the names, which
			// the platform does not define.
			for (int i = 0; i < filePeriodo.size(); i++) {
				List<CabRegLbroRCE> lista = GeneracionRegistroDAO.getBuscarRegisros(numRuc, filePeriodo.get(i),
						cod_estado_regist);
				listaFinal.addAll(lista);
			}

			for (CabRegLbroRCE obj : listaFinal) {

				String num_Ruc = obj.getNum_ruc();
				String per_Periodo_Tributario = obj.getPer_peri_tributa();
				String cod_Tipo_Registro = obj.getCod_tipo_regist();
				String des_Tipo_Registro = obj.getDes_tipo_regist();
				String cod_Libro = obj.getCod_libro();
				String cod_Tipo_Preliminar = obj.getCod_tipo_prelim();
				String cod_Estado_Registro = obj.getCod_estado_regist();
				String des_Estado_Registro = obj.getDes_estado_regist();
				String ind_Info_Preliminar = obj.getInd_info_preliminar();
				String des_Info_Preliminar = obj.getDes_info_preliminar();
				String num_Ajuste_Posterior = obj.getNum_ajuste_posterior();
				String cod_Estado_Generacion = obj.getCod_estado_genera();
				String des_Estado_Generacion = obj.getDes_estado_genera();
				String des_Correo_Opcional = obj.getDes_correo_opcional();
				String ind_Actualizacion = obj.getInd_actualizacion();

				String codAnotacion = obj.getCod_anotacion();
				String desAnotacion = obj.getDes_anotacion();
				Integer cntRegistros = obj.getCnt_registros();
				String numOperacion = obj.getNum_operacion();
				String fecTransaccion = obj.getFec_transaccion();
				String nomArchivoRvie = obj.getNom_arch_rvie_rce();
				String nomArchivoInconsistencias = obj.getNom_arch_inconsis();
				String nomArchivoExportadores = obj.getNom_arch_exportado();
				String nomArchivoCasillas = obj.getNom_arch_casillas();
				String nomArchivoConstanciaXml = obj.getNom_arch_constaxml();
				String nomArchivoConstanciaPdf = obj.getNom_arch_constapdf();
				String desHashArchivoRvie = obj.getDes_hash_arch_rvie_rce();
				String desHashArchivoInconsistencias = obj.getDes_hash_arch_inco();
				String desHashArchivoExportadores = obj.getDes_hash_arch_expo();

				// Per-header file names, hashes and counts are grouped in an Operacion so the
				// Registro carries one nested object. buscarPreliminaresRegistrados fills the same
				// fields.
				ListaPreliminarRegistradoResponse.Operacion operacion = ListaPreliminarRegistradoResponse.Operacion
						.builder().codAnotacion(codAnotacion).desAnotacion(desAnotacion)
						.cntRegistros(cntRegistros).numOperacion(numOperacion).fecTransaccion(fecTransaccion)
						.nomArchivoRvie(nomArchivoRvie).nomArchivoInconsistencias(nomArchivoInconsistencias)
						.nomArchivoExportadores(nomArchivoExportadores).nomArchivoCasillas(nomArchivoCasillas)
						.nomArchivoConstanciaXml(nomArchivoConstanciaXml).nomArchivoConstanciaPdf(nomArchivoConstanciaPdf)
						.desHashArchivoRvie(desHashArchivoRvie)
						.desHashArchivoInconsistencias(desHashArchivoInconsistencias)
						.desHashArchivoExportadores(desHashArchivoExportadores).build();

				registros.add(ListaPreliminarRegistradoResponse.Registro.builder().numRuc(num_Ruc)
						.perTributario(per_Periodo_Tributario)
						.codTipoRegistro(cod_Tipo_Registro).desTipoRegistro(des_Tipo_Registro).codLibro(cod_Libro)
						.codTipoPreliminar(cod_Tipo_Preliminar).codEstadoRegistro(cod_Estado_Registro)
						.desEstadoRegistro(des_Estado_Registro).indInfoPreliminar(ind_Info_Preliminar)
						.desInfoPreliminar(des_Info_Preliminar).numAjustePosterior(num_Ajuste_Posterior)
						.codEstadoGeneracion(cod_Estado_Generacion).desEstadoGeneracion(des_Estado_Generacion)
						.desCorreoOpcional(des_Correo_Opcional).indActualizacion(ind_Actualizacion).operacion(operacion)
						.build());
			}

			// Everything goes in one page: for 7 records the page is 0, perPage 7 and total 7.
			// With no records both counts are 0.
			PaginacionRCE paginacion = new PaginacionRCE();
			paginacion.setPage(0);
			paginacion.setPerPage(registros.size());
			paginacion.setTotalRegistros(registros.size());

			ListaPreliminarRegistradoResponse response = ListaPreliminarRegistradoResponse.builder().registros(registros)
					.paginacion(paginacion).build();

			return response;
		} catch (Exception e) {
			// Logs only the message and rethrows the same exception, so callers see the original
			// type.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Single-period version of buscar: queries the DAO once for state "3" and maps each header
	 * with the same fields. The Operacion is attached after the Registro is built, not through the
	 * builder.
	 */
	@Override
	public ListaPreliminarRegistradoResponse buscarPreliminaresRegistrados(String numRuc, String perTributario)
			throws Exception {
		List<ListaPreliminarRegistradoResponse.Registro> registros = new ArrayList<>();
		List<CabRegLbroRCE> lista = GeneracionRegistroDAO.getBuscarRegisros(numRuc, perTributario, "3");
		for (CabRegLbroRCE obj : lista) {
			ListaPreliminarRegistradoResponse.Registro registro = ListaPreliminarRegistradoResponse.Registro.builder()
					.numRuc(obj.getNum_ruc()).perTributario(obj.getPer_peri_tributa())
					.codTipoRegistro(obj.getCod_tipo_regist()).desTipoRegistro(obj.getDes_tipo_regist())
					.codLibro(obj.getCod_libro()).codTipoPreliminar(obj.getCod_tipo_prelim())
					.codEstadoRegistro(obj.getCod_estado_regist()).desEstadoRegistro(obj.getDes_estado_regist())
					.indInfoPreliminar(obj.getInd_info_preliminar()).desInfoPreliminar(obj.getDes_info_preliminar())
					.numAjustePosterior(obj.getNum_ajuste_posterior()).codEstadoGeneracion(obj.getCod_estado_genera())
					.desEstadoGeneracion(obj.getDes_estado_genera()).desCorreoOpcional(obj.getDes_correo_opcional())
					.indActualizacion(obj.getInd_actualizacion()).build();

			ListaPreliminarRegistradoResponse.Operacion operacion = ListaPreliminarRegistradoResponse.Operacion
					.builder().codAnotacion(obj.getCod_anotacion())
					.desAnotacion(obj.getDes_anotacion()).cntRegistros(obj.getCnt_registros())
					.numOperacion(obj.getNum_operacion()).fecTransaccion(obj.getFec_transaccion())
					.nomArchivoRvie(obj.getNom_arch_rvie_rce()).nomArchivoInconsistencias(obj.getNom_arch_inconsis())
					.nomArchivoExportadores(obj.getNom_arch_exportado()).nomArchivoCasillas(obj.getNom_arch_casillas())
					.nomArchivoConstanciaXml(obj.getNom_arch_constaxml())
					.nomArchivoConstanciaPdf(obj.getNom_arch_constapdf())
					.desHashArchivoRvie(obj.getDes_hash_arch_rvie_rce())
					.desHashArchivoInconsistencias(obj.getDes_hash_arch_inco())
					.desHashArchivoExportadores(obj.getDes_hash_arch_expo()).build();
			// The Registro was built without an operation, so this setter attaches it before the
			// record is added.
			registro.setOperacion(operacion);
			registros.add(registro);
		}
		// Same one-page pagination as buscar: page 0, and perPage equal to the total count.
		PaginacionRCE paginacion = new PaginacionRCE();
		paginacion.setPage(0);
		paginacion.setPerPage(registros.size());
		paginacion.setTotalRegistros(registros.size());
		return ListaPreliminarRegistradoResponse.builder().registros(registros).paginacion(paginacion).build();
	}

	/**
	 * Chooses the deletion path by record type. Types listed in
	 * ConstantesFormulario.COD_TIPO_COMPRAS go to the phase-driven path, and every other type goes
	 * to the adjustment path. Both helpers catch their own exceptions, so this returns true
	 * whenever dispatching itself succeeds.
	 */
	@Override
	public boolean eliminarPreliminarRegistrado(String numRuc, Integer perPeriodoTributario, String codTipoRegist,
			String codLibro, Integer codOrigenEnvio) throws Exception {

		try {
			// List.contains compares with equals. A null codTipoRegist is not found and falls to
			// the adjustment branch.
			List<String> arrayCodTipoCompras = Arrays.asList(ConstantesFormulario.COD_TIPO_COMPRAS);

			if (arrayCodTipoCompras.contains(codTipoRegist)) {
				eliminarPrelRegistrado(numRuc, perPeriodoTributario, codTipoRegist, codLibro, codOrigenEnvio);
			} else {
				eliminarPrelRegistradoAjuste(numRuc, perPeriodoTributario, codTipoRegist, codLibro, codOrigenEnvio);
			}
			return true;

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Removes an adjustment preliminary by record type, then resets the adjustment control-process
	 * states listed for that type. Types 10, 12 and 15 work on book 080400, and types 11 and 13
	 * (no domiciliados) on 080500. Any other type does nothing. Errors are printed and not rethrown.
	 */
	private void eliminarPrelRegistradoAjuste(String numRuc, Integer perPeriodoTributario, String codTipoRegist,
			String codLibro, Integer codOrigenEnvio) {

		try {
			// Adjustment deletions here always use an empty adjustment number when matching header
			// and operation rows.
			String numAjustePosterior = "";
			// A null period throws here; the catch at the end prints it and the method returns
			// normally.
			String periodoTributario = perPeriodoTributario.toString();

			switch (codTipoRegist) {

			case "10":

				preliminarDAO.eliminarCabRegLbro(numRuc, codTipoRegist, "080400",
						numAjustePosterior, periodoTributario);
				regOperacionDAO.eliminar(numRuc, periodoTributario, codTipoRegist,
						"080400", numAjustePosterior);
				// The states to reset go as one string, with each code already single-quoted and
				// comma-separated, while the second argument is null. Each case below passes its
				// own pair in the same format.
				generalService.actualizarControlProcesoAjuste(periodoTributario, null, "'7','9'");
				break;

			case "11":

				preliminarDAO.eliminarCabRegLbro(numRuc, codTipoRegist, "080500",
						numAjustePosterior, periodoTributario);
				regOperacionDAO.eliminar(numRuc, periodoTributario, codTipoRegist,
						"080500", numAjustePosterior);
				generalService.actualizarControlProcesoAjuste(periodoTributario, null, "'8','10'");
				break;

			case "12":

				preliminarDAO.eliminarCabRegLbro(numRuc, codTipoRegist, "080400",
						numAjustePosterior, periodoTributario);
				regOperacionDAO.eliminar(numRuc, periodoTributario, codTipoRegist,
						"080400", numAjustePosterior);
				generalService.actualizarControlProcesoAjuste(periodoTributario, null, "'11','13'");
				break;

			case "15":

				preliminarDAO.eliminarCabRegLbro(numRuc, codTipoRegist, "080400",
						numAjustePosterior, periodoTributario);
				regOperacionDAO.eliminar(numRuc, periodoTributario, codTipoRegist,
						"080400", numAjustePosterior);
				generalService.actualizarControlProcesoAjuste(periodoTributario, null, "'15','16'");
				break;

			case "13":

				preliminarDAO.eliminarCabRegLbro(numRuc, codTipoRegist, "080500",
						numAjustePosterior, periodoTributario);
				regOperacionDAO.eliminar(numRuc, periodoTributario, codTipoRegist,
						"080500", numAjustePosterior);
				generalService.actualizarControlProcesoAjuste(periodoTributario, null, "'12','14'");
				break;

			default:
				break;
			}

		} catch (Exception e) {
			// Failures are printed only. eliminarPreliminarRegistrado still reports true.
			e.printStackTrace();
		}

	}

	/**
	 * Reads the previous phase of book 080000 from the control process and picks the cleanup.
	 * Phases 1 and 2 remove the whole proposal and reset control to that same phase. Phases 3 and
	 * 4 revert the preliminary and both reset control to "3". Any other phase does nothing.
	 */
	private void eliminarPrelRegistrado(String numRuc, Integer perPeriodoTributario, String codTipoRegist,
			String codLibro, Integer codOrigenEnvio) {

		try {
			String periodoTributario = perPeriodoTributario.toString();

			// A null phase makes toString below throw. The outer catch prints it, so nothing is
			// deleted and no error reaches the caller.
			Integer faseAnterior = controlProcesoRCEDAO.faseAnteriorProceso(numRuc, periodoTributario,
					"080000");

			switch (faseAnterior.toString()) {

			case "1":
				try {
					eliminarPropuesta_ND(numRuc, perPeriodoTributario, codTipoRegist, codLibro);
					generalService.actualizarControlProceso(periodoTributario, "1");

				} catch (Exception e) {
					LOGGER.error(e.getMessage());
					e.printStackTrace();
					// Rethrowing only reaches the outer catch of this method, which prints the
					// trace again and swallows it.
					throw e;
				}

				break;

			case "2":
				try {
					eliminarPropuesta_ND(numRuc, perPeriodoTributario, codTipoRegist, codLibro);
					generalService.actualizarControlProceso(periodoTributario, "2");
				} catch (Exception e) {
					LOGGER.error(e.getMessage());
					e.printStackTrace();
					throw e;
				}

				break;

			case "3":
				try {
					eliminarPreliminar_ND(numRuc, perPeriodoTributario, codTipoRegist, codLibro);
					generalService.actualizarControlProceso(periodoTributario, "3");
				} catch (Exception e) {
					LOGGER.error(e.getMessage());
					e.printStackTrace();
					throw e;
				}

				break;

			case "4":
				try {
					eliminarPreliminar_ND(numRuc, perPeriodoTributario, codTipoRegist, codLibro);
					// Phase 4 resets the control process to "3", the same value as phase 3, not to
					// "4".
					generalService.actualizarControlProceso(periodoTributario, "3");
				} catch (Exception e) {
					LOGGER.error(e.getMessage());
					e.printStackTrace();
					throw e;
				}

				break;

			default:
				break;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes all data derived for the period in one sequence: the bulk comprobantes and modified
	 * documents of book 080400, the 080000 header and its operation rows, the consolidated rows,
	 * inconsistencies, statistics and every casilla table. It also clears the 080500 preliminary
	 * indicator and removes summary types "5" and "6". The first failing step stops the rest, is
	 * logged and rethrown, and steps that already ran are not undone here.
	 */
	public void eliminarPropuesta_ND(String numRuc, Integer periodo, String codTipoRegist, String codLibro)
			throws Exception {
		try {

			String numAjustePosterior = "";
			String periodoTributario = periodo.toString();

			preliminarDAO.eliminarMasivo(numRuc, codTipoRegist, "080400",
					numAjustePosterior, periodoTributario);

			preliminarDAO.eliminarDocModMasivo(numRuc, codTipoRegist, "080400",
					numAjustePosterior, periodoTributario);

			// The header is matched under book 080000, while the detail deletions above use
			// 080400.
			preliminarDAO.eliminarCabRegLbro(numRuc, codTipoRegist, "080000", numAjustePosterior, periodoTributario);

			regOperacionDAO.eliminar(numRuc, periodoTributario, codTipoRegist, "080000", numAjustePosterior);
			regConSolComDAO.eliminar(numRuc, periodoTributario, codTipoRegist,
					"080400", numAjustePosterior);

			// Inconsistencies and statistics are cleared by period (and RUC where given), whatever
			// the record type.
			inconsistDAO.eliminarpPorCodOrigenInconsLibro(numRuc, periodoTributario);
			inconsistDAO.eliminarCasillaInconsLibro(periodoTributario);
			estadisticaRCEDAO.eliminar(periodoTributario);

			propuestaCasillaRCEDAO.eliminarCasillaComprobantes(numRuc, periodoTributario, "1");
			propuestaCasillaRCEDAO.eliminarCasillaList(numRuc, periodoTributario);
			propuestaCasillaRCEDAO.eliminarCasillaListInconsist(numRuc, periodoTributario);

			propuestaCasillaRCEDAO.eliminarCasillaListAux(numRuc, periodoTributario);
			propuestaCasillaRCEDAO.eliminarPropCompActCasilla(numRuc, periodoTributario);
			propuestaCasillaRCEDAO.eliminarCasillaIncon(numRuc, periodoTributario);
			// eliminarCabCasilla receives "1" and eliminarDetCasilla receives "2" as their third
			// argument. eliminarPreliminar_ND repeats these same calls in the same order.
			propuestaCasillaRCEDAO.eliminarCabCasilla(numRuc, periodoTributario, "1");
			propuestaCasillaRCEDAO.eliminarDetCasilla(numRuc, periodoTributario, "2");
			propuestaCasillaRCEDAO.eliminarDetCasillaInc(numRuc, periodoTributario);
			propuestaCasillaRCEDAO.eliminarDetCasillaAux(numRuc, periodoTributario);

			// Takes only the period. String.valueOf(periodo) yields the same text as
			// periodoTributario.
			preliminarDAO.eliminarTodoCasillaCP(String.valueOf(periodo));
			String indInfoPreliminarND = "0";
			// The 080500 data is kept. Only its preliminary indicator is set to "0".
			preliminarNoDomDAO.actualizarInfPreliminar(numRuc, periodoTributario, "080500",
					indInfoPreliminarND);

			resumenDao.eliminarResumenPorTipo(numRuc, periodoTributario, "5", "6");

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Reverts a preliminary to the proposal without deleting the comprobantes. The header is
	 * reset, inconsistencies, operations and statistics are removed, and comprobante and
	 * modified-document rows of 080400 are set back to record type "1". The casilla cleanup is the
	 * same as in eliminarPropuesta_ND. A failure in any later step is logged and rethrown.
	 */
	public void eliminarPreliminar_ND(String numRuc, Integer periodo, String codTipoRegist, String codLibro)
			throws Exception {

		try {
			String numAjustePosterior = "";

			String periodoTributario = periodo.toString();

			// updateACabRegLbro catches its own errors, so a header that cannot be loaded or saved
			// does not stop the deletions that follow.
			updateACabRegLbro(numRuc, periodo, codTipoRegist, numAjustePosterior);
			inconsistDAO.eliminarpPorCodOrigenInconsLibro(numRuc, periodoTributario);
			inconsistDAO.eliminarCasillaInconsLibro(periodoTributario);
			regOperacionDAO.eliminar(numRuc, periodoTributario, codTipoRegist, "080400", numAjustePosterior);
			regConSolComDAO.eliminar(numRuc, periodoTributario, codTipoRegist, "080400", numAjustePosterior);
			estadisticaRCEDAO.eliminar(periodoTributario);

			String indInfoPreliminarND = "0";
			preliminarNoDomDAO.actualizarInfPreliminar(numRuc, periodoTributario, "080500",
					indInfoPreliminarND);

			// These two calls update the comprobante and modified-document rows in place instead
			// of deleting them, so the proposal data stays in the database.
			preliminarDAO.updateCodTipoRegisCompLibro(numRuc, "1", "080400", numAjustePosterior, periodoTributario);
			preliminarDAO.updateCodTipoRegisDocumodLib(numRuc, "1", "080400", numAjustePosterior, periodoTributario);

			propuestaCasillaRCEDAO.eliminarCasillaComprobantes(numRuc, periodoTributario, "1");
			propuestaCasillaRCEDAO.eliminarCasillaList(numRuc, periodoTributario);
			propuestaCasillaRCEDAO.eliminarCasillaListInconsist(numRuc, periodoTributario);

			propuestaCasillaRCEDAO.eliminarCasillaListAux(numRuc, periodoTributario);
			propuestaCasillaRCEDAO.eliminarPropCompActCasilla(numRuc, periodoTributario);
			propuestaCasillaRCEDAO.eliminarCasillaIncon(numRuc, periodoTributario);
			propuestaCasillaRCEDAO.eliminarCabCasilla(numRuc, periodoTributario, "1");
			propuestaCasillaRCEDAO.eliminarDetCasilla(numRuc, periodoTributario, "2");
			propuestaCasillaRCEDAO.eliminarDetCasillaInc(numRuc, periodoTributario);
			propuestaCasillaRCEDAO.eliminarDetCasillaAux(numRuc, periodoTributario);

			preliminarDAO.eliminarTodoCasillaCP(String.valueOf(periodo));
			resumenDao.eliminarResumenPorTipo(numRuc, periodoTributario, "5", "6");

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Loads the 080000 header with an empty adjustment number. It sets record type "1", state "2"
	 * and preliminary indicator "0", stamps the current user and time, and saves it under the
	 * period. If no header comes back, the first setter throws and the catch prints it, leaving
	 * the database unchanged.
	 */
	private void updateACabRegLbro(String numRuc, Integer periodo, String codTipoRegist, String numAjustePosterior) {
		try {

			String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			CabRegLbroRCE cabRegLbro = preliminarDAO.obtenerCabRegLbro(numRuc, codTipoRegist,
					"080000", "", periodo.toString());
			cabRegLbro.setCod_tipo_regist("1");
			cabRegLbro.setCod_estado_regist("2");
			cabRegLbro.setInd_info_preliminar("0");
			// The modifying user is read from the session user bean at the moment of the update.
			cabRegLbro.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
			cabRegLbro.setFec_modif(fecha);
			preliminarDAO.update(cabRegLbro, String.valueOf(periodo));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes the next correlative (type "03", 12, correlative "05") as the ticket number. It then
	 * starts a thread that builds and uploads <ruc>-PREDESK-<periodo>.zip and afterwards marks the
	 * local bulk process as state "06". True is returned right after the thread starts, so the
	 * caller never learns whether the upload worked.
	 */
	@Override
	public boolean enviarInformacion(String numRuc, String periodo, String codLibro, String codProceso)
			throws Exception {

		try {
			String codCorrelativo = "05";
			String numTicket = generalService.obtenerActualCorrelativo(null, "03", 12, codCorrelativo, periodo);

			Thread enviarDataAlPortaRVIE = new Thread(() -> {

				try {
					// For RUC 20000000001 and period 202401 the name is
					// 20000000001-PREDESK-202401.zip; the same pattern is used in
					// enviarPreliminarRegistrado.
					String file = numRuc.concat("-").concat("PREDESK").concat("-").concat(periodo);
					String extension = ".zip";
					procesarEnviarData(numTicket, numRuc, periodo, file.concat(extension), codProceso);
					ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();
					procesoMasi.setCod_libro("080000");
					procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
					// The stored period and the DAO call below use ConstantesFormulario.PERIODO,
					// not the periodo argument used for the export.
					procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
					procesoMasi.setNum_ticket(numTicket);
					procesoMasi.setNom_arch_impor(file + extension);
					procesoMasi.setFec_carg_impor(
							Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
					procesoMasi.setCod_esta_proceso("06");
					procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
					procesoMasi.setFec_modif(
							Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));

					// Runs only if procesarEnviarData returned normally. A failure skips this
					// update and only leaves an info-level log line.
					procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);
				} catch (Exception e) {
					LOGGER.info("Error al enviarInformacion " + e.getMessage());
				}

			});
			// Not joined, so the method returns while the export and upload are still running.
			enviarDataAlPortaRVIE.start();

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
		return true;

	}

	/**
	 * Decides the process code from the portal-process row: adjustment codes 59, 60, 93, 94 and 95
	 * are kept, and anything else becomes "65". It obtains a server ticket, records the local bulk
	 * process, and returns the ticket while a background thread does the export and upload. If
	 * that thread fails, it marks the local process as "11" and then the server process as "07".
	 */
	@Override
	public String enviarPreliminarRegistrado(String numRuc, String periodo) throws Exception {
		try {

			String codLibro = "080000";
			// If this lookup returns null, getCod_proceso throws and the catch below wraps the
			// error with mapErrorInterno.
			ProcMasivoRCE procesoMasivoRCE = procesoMasivoDAO.obtenerProcesoEnvioPortal(numRuc, periodo);

			List<String> lisCodProcesoAjustesPost = Arrays.asList("59", "60", "93", "94", "95");

			String codProceso;
			// A stored code of "94" is sent as "94", while "12" or a null code becomes "65", since
			// contains(null) is false.
			if (lisCodProcesoAjustesPost.contains(procesoMasivoRCE.getCod_proceso())) {
				codProceso = procesoMasivoRCE.getCod_proceso();

			} else {
				codProceso = "65";
			}

			String codOrigenEnvio = "3";
			String codTipoCorrelativo = "01";

			String extension = ".zip";
			String nomArchivo = numRuc.concat("-").concat("PREDESK").concat("-").concat(periodo).concat(extension);

			LOGGER.info("obteniendo ticket de servidor");
			// The server ticket must exist before the local row is written, because the local row
			// stores it as num_ticket.
			String numTicket = obtenerTicketServidor(nomArchivo, codOrigenEnvio, codProceso, codTipoCorrelativo,
					codLibro);

			LOGGER.info("registrando proceso masivo local");
			// Written before the thread starts so the thread's error path has a row to update. The
			// variable is final so the lambda can capture it.
			final ProcMasivoRCE procesoMasivo = registrarProcesoMasivoLocal(periodo, codProceso, numTicket,
					nomArchivo);

			Thread enviarDataTicketDesktopAlPortal = new Thread(() -> {
				try {
					procesarEnviarData(numTicket, numRuc, periodo, nomArchivo, codProceso);
				} catch (Exception e1) {
					LOGGER.error("Error al enviar preliminar registrado", e1);
					try {
						LOGGER.info("actualizando estado del proceso local a '11: Finalizado (Error de Sistema)'");
						String updateDate = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
								.convertirFechaToString(new Date());

						// The same timestamp is used for the end-of-process and modification
						// dates.
						procesoMasivo.setFec_fin_proceso(updateDate);
						procesoMasivo.setCod_esta_proceso("11");
						procesoMasivo.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
						procesoMasivo.setFec_modif(updateDate);
						// The server update below sits in the same try. If this local update
						// throws, the server state is not changed and only the log records it.
						procesoMasivoDAO.actualizarProceso(procesoMasivo, periodo);

						LOGGER.info("actualizando estado del proceso servidor a '07: Finalizado (Error del sistema)'");
						ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
								.actualizarEstadoProcesoMasivo(periodo, numTicket, codProceso, "07");

					} catch (Exception e11) {
						LOGGER.error("Error no controlado al actualizar estado del proceso masivo", e11);
					}

				}
			});

			enviarDataTicketDesktopAlPortal.start();

			// The ticket returns before the upload ends. A later failure shows up only in the
			// process states the thread writes.
			return numTicket;

		} catch (Exception e) {
			LOGGER.error(e);
			// An ExceptionSIRE propagates unchanged; any other failure before the thread starts,
			// such as the local insert, is replaced by the generic ExceptionSIRE from
			// mapErrorInterno.
			if (e instanceof ExceptionSIRE)
				throw e;

			throw mapErrorInterno(e);
		}
	}

	/**
	 * Inserts the local bulk-process row for the server ticket. It always stores book 080400,
	 * process code "12" and state "05", whatever codProceso was passed, and records the start and
	 * registration times. Any failure, including a missing user bean, becomes an
	 * EnvioInformacionException with a fixed message.
	 */
	private ProcMasivoRCE registrarProcesoMasivoLocal(String periodo, String codProceso, String numTicketServer,
			String nomArchivo) throws EnvioInformacionException {

		String auditDate;
		String auditUser;

		try {
			// The same timestamp and user serve as start date, registration date and registering
			// user.
			auditDate = Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
			auditUser = Utilitario.obtenerUsuarioBean().getUsuarioSOL();
			ProcMasivoRCE procMasivo = ProcMasivoRCE.builder().build();
			procMasivo.setCod_libro("080400");
			procMasivo.setNum_ticket(numTicketServer);
			procMasivo.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
			procMasivo.setPer_peri_tributa(periodo);
			procMasivo.setCod_proceso(String.valueOf(12));
			procMasivo.setCod_esta_proceso("05");
			procMasivo.setNom_arch_impor(nomArchivo);
			// The import load date stays null at registration.
			procMasivo.setFec_carg_impor(null);
			procMasivo.setCod_origen_envio(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);
			procMasivo.setFec_inicio_proceso(auditDate);
			procMasivo.setCod_usuregis(auditUser);
			procMasivo.setFec_regis(auditDate);
			procesoMasivoDAO.insertar(procMasivo, periodo);
			return procMasivo;

		} catch (Exception e) {
			throw new EnvioInformacionException("no se pudo registrar el ticket local", e);
		}

	}

	/**
	 * Asks the REST client, built with the current access token, for a ticket for this file name,
	 * origin, process, correlative type and book. Any failure propagates unchanged.
	 */
	private String obtenerTicketServidor(String nomArchivo, String codOrigenEnvio, String codProceso,
			String codTipoCorrelativo, String codLibro) throws Exception {
		try {
			return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
					.generarTicketEnviarInformacion(nomArchivo, codOrigenEnvio, codProceso, codTipoCorrelativo,
							codLibro);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Wraps any failure in an ExceptionSIRE with an empty code and a fixed message. The original
	 * stays attached as a suppressed exception, and its stack trace is copied so logs point at
	 * where the failure happened.
	 */
	private ExceptionSIRE mapErrorInterno(Exception e) {
		ExceptionSIRE ex = ExceptionSIRE.builder().cod("").msg("Error al obtener ticket SUNAT").build();
		ex.addSuppressed(e);
		ex.setStackTrace(e.getStackTrace());
		return ex;
	}

	/**
	 * Builds the zip the same way procesarEnviarData does, except that code "65" exports eight
	 * JSON files here instead of going to the local REST client. It checks that the zip exists and
	 * is not empty, and returns it. Every failure, including that check, becomes an
	 * EnvioInformacionException.
	 */
	private File generarPreliminarRegistradoZip(String numTicket, String numRuc, String periodo, String nombreArchivo,
			String codProceso) throws EnvioInformacionException {

		try {
			String codLibroRCE = "";
			String codEstadoRegistro = "";
			String ruta = ExportarUtil.getRuta(numTicket, periodo);
			String filePreliminarRegistrado = nombreArchivo;
			// One server-generated id per zip goes into the [OBJECT_ID] placeholder of every
			// export that takes it.
			GeneraIdResponse idGenerado = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
					.generaId(periodo);

			if (codProceso.equals("65")) {
				// Each export swallows its own errors, so a failed export only leaves its file out
				// of the folder and the zip.
				exportarResumenComprobantesJson(numTicket, numRuc, periodo, "resumenComprobantes");
				exportarResumenInconsistenciaJson(numTicket, numRuc, periodo, "resumenInconsistencia");
				exportarnoDomiciliadoJson(numTicket, numRuc, periodo, "noDomiciliado");
				exportarcomprobantesLibrosJson(numTicket, numRuc, periodo, "comprobantesLibros", idGenerado.getId());
				exportarinconsistenciaLibroJson(numTicket, numRuc, periodo, "inconsistenciaLibro", idGenerado.getId());
				exportarResumenEstadisticaJson(numTicket, numRuc, periodo, "resumenEstadistica");
				exportaregistrosLibrosJson(numTicket, numRuc, periodo, "registrosLibros", idGenerado.getId());
				exportarcasillasJson(numTicket, numRuc, periodo, "casillas");

			} else {
				// Non-65 codes always export the inconsistency file first; then at most one block
				// below matches. A code other than 59, 60, 93, 94 or 95 gets only that file.
				exportarinconsistenciaLibroJson(numTicket, numRuc, periodo, "inconsistenciaLibro", idGenerado.getId());

				// Code mapping used in both export methods: 59 gives book 080400, state 5, type 1;
				// 60 gives 080500, 12, 2; 94 gives 080400, 7, 3; 95 gives 080500, 14, 5; 93 gives
				// 080400, 16, 4. Each code also picks its own comprobante template.
				if (codProceso.equals("59")) {

					codLibroRCE = "080400";
					codEstadoRegistro = "5";
					String ind_tipo_ajuste_posterior = "1";

					exportaregistrosLibrosAjustesPosterioresJson(numTicket, numRuc, periodo, "registrosLibros",
							idGenerado.getId(), codEstadoRegistro);

					exportarAjustesPostComprasJson(numTicket, numRuc, periodo, "ajustesPosteriores",
							idGenerado.getId(), codLibroRCE, ind_tipo_ajuste_posterior);

					String nombreArchivoEnviado = "/colecciones/comprobantesAjustesPostCompras.sql";
					exportarComprobanteAjustePosJson(numTicket, numRuc, periodo, "comprobantesAjustesPost",
							idGenerado.getId(), nombreArchivoEnviado);

				}
				if (codProceso.equals("60")) {

					codLibroRCE = "080500";
					codEstadoRegistro = "12";
					String ind_tipo_ajuste_posterior = "2";

					exportaregistrosLibrosAjustesPosterioresJson(numTicket, numRuc, periodo, "registrosLibros",
							idGenerado.getId(), codEstadoRegistro);

					exportarAjustesPostComprasJson(numTicket, numRuc, periodo, "ajustesPosteriores",
							idGenerado.getId(), codLibroRCE, ind_tipo_ajuste_posterior);

					String nombreArchivoEnviado = "/colecciones/comprobantesAjustesPostND.sql";
					exportarComprobanteAjustePosJson(numTicket, numRuc, periodo, "comprobantesAjustesPost",
							idGenerado.getId(), nombreArchivoEnviado);

				}
				if (codProceso.equals("94")) {

					codLibroRCE = "080400";
					codEstadoRegistro = "7";
					String ind_tipo_ajuste_posterior = "3";

					exportaregistrosLibrosAjustesPosterioresJson(numTicket, numRuc, periodo, "registrosLibros",
							idGenerado.getId(), codEstadoRegistro);

					exportarAjustesPostComprasJson(numTicket, numRuc, periodo, "ajustesPosteriores",
							idGenerado.getId(), codLibroRCE, ind_tipo_ajuste_posterior);

					String nombreArchivoEnviado = "/colecciones/comprobantesAjustesPostAnt.sql";
					exportarComprobanteAjustePosJson(numTicket, numRuc, periodo, "comprobantesAjustesPost",
							idGenerado.getId(), nombreArchivoEnviado);

				}
				if (codProceso.equals("95")) {

					codLibroRCE = "080500";
					codEstadoRegistro = "14";
					String ind_tipo_ajuste_posterior = "5";

					exportaregistrosLibrosAjustesPosterioresJson(numTicket, numRuc, periodo, "registrosLibros",
							idGenerado.getId(), codEstadoRegistro);

					exportarAjustesPostComprasJson(numTicket, numRuc, periodo, "ajustesPosteriores",
							idGenerado.getId(), codLibroRCE, ind_tipo_ajuste_posterior);

					String nombreArchivoEnviado = "/colecciones/comprobantesAjustesPostAntND.sql";
					exportarComprobanteAjustePosJson(numTicket, numRuc, periodo, "comprobantesAjustesPost",
							idGenerado.getId(), nombreArchivoEnviado);

				}
				if (codProceso.equals("93")) {

					codLibroRCE = "080400";
					codEstadoRegistro = "16";
					String ind_tipo_ajuste_posterior = "4";

					exportaregistrosLibrosAjustesPosterioresJson(numTicket, numRuc, periodo, "registrosLibros",
							idGenerado.getId(), codEstadoRegistro);

					exportarAjustesPostComprasJson(numTicket, numRuc, periodo, "ajustesPosteriores",
							idGenerado.getId(), codLibroRCE, ind_tipo_ajuste_posterior);

					String nombreArchivoEnviado = "/colecciones/comprobantesAjustesPostAntSimpl.sql";
					exportarComprobanteAjustePosJson(numTicket, numRuc, periodo, "comprobantesAjustesPost",
							idGenerado.getId(), nombreArchivoEnviado);

				}

			}

			// Lists everything in the ticket folder, not just the files from this run. The zip
			// path is formed by plain concatenation, so ruta must end with a separator for the zip
			// to land inside the folder.
			String[] myFiles = ZipUtility.listFilesForFolder(new File(ruta), ruta);
			String zipFile = ruta.concat(filePreliminarRegistrado);
			ZipUtility.zip(myFiles, zipFile);
			Path zipPath = Paths.get(zipFile);
			// A missing or zero-byte zip is treated as a failure instead of being returned.
			if (!Files.exists(zipPath) || Files.size(zipPath) <= 0)
				throw new EnvioInformacionException("zip vacio o no generado");

			// Only codes 65 and 94 delete the JSON files after zipping. The other codes leave them
			// in the ticket folder.
			if (codProceso.equals("65") || codProceso.equals("94")) {
				File carpeta = new File(ruta);
				FileFilter fileFilter = new WildcardFileFilter("*.json");
				// Obteniendo lista actualizada conteniendo solo archivos json
				File[] archivos = carpeta.listFiles(fileFilter);
				for (int i = 0; i < archivos.length; i++) {
					new File(ruta + archivos[i].getName()).delete();
					LOGGER.info("Eliminando archivo [" + archivos[i].getName() + "]");
				}

			}

			return zipPath.toFile();
		} catch (Exception e) {
			throw new EnvioInformacionException("Error al generar zip de preliminar registrado", e);
		}
	}

	/**
	 * Uploads an already built zip under an existing ticket with origin "3", correlative type "01"
	 * and book 080000. Any failure is wrapped in an EnvioInformacionException.
	 */
	private void enviarPreliminarRegistradoZip(String numTicket, String codProceso, File zipFile)
			throws EnvioInformacionException {
		try {

			String codOrigenEnvio = "3";
			String codTipoCorrelativo = "01";

			ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).cargaInformacionDesktop(zipFile,
					codOrigenEnvio, codProceso, codTipoCorrelativo, "080000", numTicket);
		} catch (Exception e) {
			throw new EnvioInformacionException("Error al enviar zip de preliminar registrado", e);
		}
	}

	/**
	 * Exports the data for the given process code and uploads it. Code "65" is handed in full to
	 * the local REST client and returns early, with no zip and no portal upload from this method.
	 * The other codes export JSON files into the ticket folder, zip them and upload the zip. Every
	 * exception is logged and rethrown unchecked, so callers can handle a failure from this method.
	 */
	private void procesarEnviarData(String numTicket, String numRuc, String periodo, String nomArchivo,
			String codProceso) {
		try {
			String codLibroRCE = "";
			String codEstadoRegistro = "";
			// Ticket folder that the exports write into and that is zipped afterwards, from
			// ExportarUtil.getRuta.
			String ruta = ExportarUtil.getRuta(numTicket, periodo);

			if (codProceso.equals("65")) {

				// The local REST client receives the file name, the user's full name and login,
				// and the application path. The export, zip and upload below are skipped for this
				// code.
				Map<String, Object> params = new HashMap<>();
				params.put("nomArchivo", nomArchivo);
				params.put("razonSocial", Utilitario.obtenerUsuarioBean().getNombreCompleto());
				params.put("codUsuario", Utilitario.obtenerUsuarioBean().getLogin());
				params.put("rutaApp", IntegradorDesktopApp.pathApp);

				ClienteRestLocal.getInstance().enviarPreliminarRegistrado(numRuc, "080000", periodo,
						codProceso, numTicket, params);
				return;

			} else {
				// A new server id is requested on every call, before any file is written; if this
				// request fails nothing is exported.
				GeneraIdResponse idGenerado = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
						.generaId(periodo);

				exportarinconsistenciaLibroJson(numTicket, numRuc, periodo, "inconsistenciaLibro", idGenerado.getId());

				// The same five adjustment blocks and code mapping as in
				// generarPreliminarRegistradoZip.
				if (codProceso.equals("59")) {

					codLibroRCE = "080400";
					codEstadoRegistro = "5";
					String ind_tipo_ajuste_posterior = "1";

					exportaregistrosLibrosAjustesPosterioresJson(numTicket, numRuc, periodo, "registrosLibros",
							idGenerado.getId(), codEstadoRegistro);

					exportarAjustesPostComprasJson(numTicket, numRuc, periodo, "ajustesPosteriores",
							idGenerado.getId(), codLibroRCE, ind_tipo_ajuste_posterior);

					String nombreArchivoEnviado = "/colecciones/comprobantesAjustesPostCompras.sql";
					exportarComprobanteAjustePosJson(numTicket, numRuc, periodo, "comprobantesAjustesPost",
							idGenerado.getId(), nombreArchivoEnviado);

				}

				if (codProceso.equals("60")) {

					codLibroRCE = "080500";
					codEstadoRegistro = "12";
					String ind_tipo_ajuste_posterior = "2";

					exportaregistrosLibrosAjustesPosterioresJson(numTicket, numRuc, periodo, "registrosLibros",
							idGenerado.getId(), codEstadoRegistro);

					exportarAjustesPostComprasJson(numTicket, numRuc, periodo, "ajustesPosteriores",
							idGenerado.getId(), codLibroRCE, ind_tipo_ajuste_posterior);

					String nombreArchivoEnviado = "/colecciones/comprobantesAjustesPostND.sql";
					exportarComprobanteAjustePosJson(numTicket, numRuc, periodo, "comprobantesAjustesPost",
							idGenerado.getId(), nombreArchivoEnviado);

				}

				if (codProceso.equals("94")) {

					codLibroRCE = "080400";
					codEstadoRegistro = "7";
					String ind_tipo_ajuste_posterior = "3";

					exportaregistrosLibrosAjustesPosterioresJson(numTicket, numRuc, periodo, "registrosLibros",
							idGenerado.getId(), codEstadoRegistro);

					exportarAjustesPostComprasJson(numTicket, numRuc, periodo, "ajustesPosteriores",
							idGenerado.getId(), codLibroRCE, ind_tipo_ajuste_posterior);

					String nombreArchivoEnviado = "/colecciones/comprobantesAjustesPostAnt.sql";
					exportarComprobanteAjustePosJson(numTicket, numRuc, periodo, "comprobantesAjustesPost",
							idGenerado.getId(), nombreArchivoEnviado);

				}
				if (codProceso.equals("95")) {

					codLibroRCE = "080500";
					codEstadoRegistro = "14";
					String ind_tipo_ajuste_posterior = "5";

					exportaregistrosLibrosAjustesPosterioresJson(numTicket, numRuc, periodo, "registrosLibros",
							idGenerado.getId(), codEstadoRegistro);

					exportarAjustesPostComprasJson(numTicket, numRuc, periodo, "ajustesPosteriores",
							idGenerado.getId(), codLibroRCE, ind_tipo_ajuste_posterior);

					String nombreArchivoEnviado = "/colecciones/comprobantesAjustesPostAntND.sql";
					exportarComprobanteAjustePosJson(numTicket, numRuc, periodo, "comprobantesAjustesPost",
							idGenerado.getId(), nombreArchivoEnviado);

				}

				if (codProceso.equals("93")) {

					codLibroRCE = "080400";
					codEstadoRegistro = "16";
					String ind_tipo_ajuste_posterior = "4";

					exportaregistrosLibrosAjustesPosterioresJson(numTicket, numRuc, periodo, "registrosLibros",
							idGenerado.getId(), codEstadoRegistro);

					exportarAjustesPostComprasJson(numTicket, numRuc, periodo, "ajustesPosteriores",
							idGenerado.getId(), codLibroRCE, ind_tipo_ajuste_posterior);

					String nombreArchivoEnviado = "/colecciones/comprobantesAjustesPostAntSimpl.sql";
					exportarComprobanteAjustePosJson(numTicket, numRuc, periodo, "comprobantesAjustesPost",
							idGenerado.getId(), nombreArchivoEnviado);

				}

			}

			// As in generarPreliminarRegistradoZip, the zip takes every file in the folder and its
			// path assumes ruta ends with a separator.
			String[] myFiles = ZipUtility.listFilesForFolder(new File(ruta), ruta);
			String zipFile = ruta.concat(nomArchivo);
			// Zip errors are logged and not rethrown, so the upload below still runs with whatever
			// file exists at that path.
			try {
				ZipUtility.zip(myFiles, zipFile);
			} catch (Exception ex) {
				LOGGER.error("Error al zipear los libros " + ex.getMessage());
			}

			File archivo = new File(ruta.concat(nomArchivo));

			// Removes the exported JSON files after zipping for codes 65 and 94; other codes keep
			// them in the folder.
			if (codProceso.equals("65") || codProceso.equals("94")) {
				File carpeta = new File(ruta);
				FileFilter fileFilter = new WildcardFileFilter("*.json");
				// Obteniendo lista actualizada conteniendo solo archivos json
				File[] archivos = carpeta.listFiles(fileFilter);
				// listFiles returns null if the folder cannot be read. In that case this loop
				// throws, and the outer catch logs and rethrows the error.
				for (int i = 0; i < archivos.length; i++) {
					// Each file is deleted by a path rebuilt from ruta and its name, and the
					// boolean result of delete is ignored.
					new File(ruta + archivos[i].getName()).delete();
					LOGGER.info("Eliminando archivo [" + archivos[i].getName() + "]");
				}

			}

			String codOrigenEnvio = "3";
			String codTipoCorrelativo = "01";

			// This call does not pass the numTicket argument. The ticket the server answers with
			// is only logged.
			Ticket ticket = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
					.envioInformacionDesktop(archivo, codOrigenEnvio, codProceso, codTipoCorrelativo, "080000");

			LOGGER.info("Número de Ticket generado del portal : " + ticket.getNumTicket());

		} catch (Exception e) {
			LOGGER.error("Error procesarEnvioPreliminarRegistrado " + e.getMessage());
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * Every JSON export below follows this pattern. It fills an Archivo with the ticket, type
	 * "Json", separator ",", file name, header and field list. It then loads a SQL template from
	 * /colecciones on the classpath, substitutes placeholders, and lets
	 * ExportarUtil.descargarArchivoPorCMD write the result for the period. Errors are printed and
	 * swallowed, so the caller continues without that file.
	 */
	private void exportarResumenComprobantesJson(String numTicket, String numRuc, String periodo,
			String nombreArchivo) {
		try {
			Archivo archivo = new Archivo();
			archivo.setTicket(numTicket);
			archivo.setTipoArchivo("Json");
			archivo.setSeparador(",");
			archivo.setNombreArchivo(nombreArchivo);
			archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_REGI_PRELI_RCE);
			archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_REGI_PRELI_RCE);
			archivo.setListaElementos(new ArrayList<>());

			// The absolute path is resolved from the classpath root through
			// ControladorOpcionCompra's class loader. A missing resource yields null, toByteArray
			// then throws, and the catch below swallows it.
			InputStream urls = ControladorOpcionCompra.class
					.getResourceAsStream("/colecciones/resumenesComprobantes.sql");
			// new String(byte[]) decodes with the platform default charset, so the template's
			// non-ASCII text depends on that setting.
			String query = new String(toByteArray(urls));
			String razonSocial = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
			// Inserts the user's full name verbatim into the SQL text, in every place the token
			// appears.
			query = query.replace(PARA_NOM_RAZON_SOCIAL, razonSocial);

			System.out.println("------------------------------------------>" + query);
			LOGGER.info("<<exportarResumenComprobantesJson>> INICIA DESCARGA ARCHIVO");

			ExportarUtil.descargarArchivoPorCMD(archivo, query, periodo);

			LOGGER.info("<<exportarResumenComprobantesJson>> FINALIZA DESCARGA ARCHIVO");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the stream into memory in 1024-byte chunks until read returns -1. A 2500-byte
	 * resource usually takes reads of 1024, 1024 and 452, and an empty stream gives an empty
	 * array. The stream is left open for the caller.
	 */
	public static byte[] toByteArray(InputStream in) throws IOException {

		ByteArrayOutputStream os = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;

		while ((len = in.read(buffer)) != -1) {
			os.write(buffer, 0, len);
		}

		return os.toByteArray();
	}

	/**
	 * The inconsistency summary template is used as loaded, with no placeholder replaced.
	 */
	private void exportarResumenInconsistenciaJson(String numTicket, String numRuc, String periodo,
			String nombreArchivo) {
		try {
			Archivo archivo = new Archivo();
			archivo.setTicket(numTicket);
			archivo.setTipoArchivo("Json");
			archivo.setSeparador(",");
			archivo.setNombreArchivo(nombreArchivo);
			archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_INCONSISTENCIA);
			archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_INCONSISTENCIA);
			archivo.setListaElementos(new ArrayList<>());

			InputStream url = ControladorOpcionCompra.class
					.getResourceAsStream("/colecciones/resumenInconsistencias.sql");
			String query = new String(toByteArray(url));

			System.out.println("------------------------------------------>" + query);
			LOGGER.info("<<exportarResumenInconsistenciaJson>> INICIA DESCARGA ACHIVO");

			ExportarUtil.descargarArchivoPorCMD(archivo, query, periodo);

			LOGGER.info("<<exportarResumenInconsistenciaJson>> FINALIZA DESCARGA ARCHIVO");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the full name is substituted into the non-domiciliado template.
	 */
	private void exportarnoDomiciliadoJson(String numTicket, String numRuc, String periodo, String nombreArchivo) {
		try {
			Archivo archivo = new Archivo();
			archivo.setTicket(numTicket);
			archivo.setTipoArchivo("Json");
			archivo.setSeparador(",");
			archivo.setNombreArchivo(nombreArchivo);
			archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_PRELI_NO_DOMIC);
			archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_PRELI_NO_DOMIC);
			archivo.setListaElementos(new ArrayList<>());

			InputStream url = ControladorOpcionCompra.class.getResourceAsStream("/colecciones/noDomiciliados.sql");
			String query = new String(toByteArray(url));

			String razonSocial = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
			query = query.replace(PARA_NOM_RAZON_SOCIAL, razonSocial);

			System.out.println("------------------------------------------>" + query);
			LOGGER.info("<<exportarnoDomiciliadoJson>> INICIA DESCARGA ACHIVO");

			ExportarUtil.descargarArchivoPorCMD(archivo, query, periodo);

			LOGGER.info("<<exportarnoDomiciliadoJson>> FINALIZA DESCARGA ARCHIVO");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the same header and fields as the comprobante summary, and additionally fills
	 * [OBJECT_ID] with the server id.
	 */
	private void exportarcomprobantesLibrosJson(String numTicket, String numRuc, String periodo, String nombreArchivo,
			String idGenerado) {
		try {
			Archivo archivo = new Archivo();
			archivo.setTicket(numTicket);
			archivo.setTipoArchivo("Json");
			archivo.setSeparador(",");
			archivo.setNombreArchivo(nombreArchivo);
			archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_REGI_PRELI_RCE);
			archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_REGI_PRELI_RCE);
			archivo.setListaElementos(new ArrayList<>());

			InputStream url = ControladorOpcionCompra.class
					.getResourceAsStream("/colecciones/comprobantesLibrosCompras.sql");
			String query = new String(toByteArray(url));

			String razonSocial = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
			query = query.replace(PARA_NOM_RAZON_SOCIAL, razonSocial);
			query = query.replace(PARA_OBJECT_ID, idGenerado);

			System.out.println("------------------------------------------>" + query);
			LOGGER.info("<<exportarcomprobantesLibrosJson>> INICIA DESCARGA ACHIVO");

			ExportarUtil.descargarArchivoPorCMD(archivo, query, periodo);

			LOGGER.info("<<exportarcomprobantesLibrosJson>> FINALIZA DESCARGA ARCHIVO");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the other exports, the RUC and period come from IntegradorDesktopApp.numRuc and
	 * ConstantesFormulario.PERIODO, not from the arguments, and a registration timestamp is taken
	 * at export time. The user name goes into [USUARIO].
	 */
	private void exportarResumenEstadisticaJson(String numTicket, String numRuc, String periodo, String nombreArchivo) {
		try {
			Archivo archivo = new Archivo();
			archivo.setTicket(numTicket);
			archivo.setTipoArchivo("Json");
			archivo.setSeparador(",");
			archivo.setNombreArchivo(nombreArchivo);
			archivo.setCabecera(ConstantesFormulario.CABECERA_MTO_PROVEEDOR);
			archivo.setListaCampos(ConstantesFormulario.CAMPOS_MTO_PROVEEDOR);
			archivo.setListaElementos(new ArrayList<>());

			InputStream url = ControladorOpcionCompra.class.getResourceAsStream("/colecciones/resumenEstadistica.sql");
			String query = new String(toByteArray(url));

			String razonSocial = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
			String numeroRuc = IntegradorDesktopApp.numRuc;
			String perPeriodo = ConstantesFormulario.PERIODO;
			String usuario = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
			String fechaRegis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
					.convertirFechaToString(new Date());

			// This template uses [RAZON_SOCIAL]. Because replace is literal, the token is not a
			// substring of [NOM_RAZON_SOCIAL] (the bracket differs), so each template must use the
			// token its method replaces.
			query = query.replace(PARA_RAZON_SOCIAL, razonSocial);
			query = query.replace(PARAM_NUMERO_RUC, numeroRuc);
			query = query.replace(PARAM_PERIODO, perPeriodo);
			query = query.replace(PARAM_USUARIO, usuario);
			query = query.replace(PARAM_FEC_REGISTRO, fechaRegis);

			System.out.println("------------------------------------------>" + query);
			LOGGER.info("<<exportarResumenEstadisticaJson>> INICIA DESCARGA ACHIVO");

			ExportarUtil.descargarArchivoPorCMD(archivo, query, periodo);

			LOGGER.info("<<exportarResumenEstadisticaJson>> FINALIZA DESCARGA ARCHIVO");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * No header is set here, only the field list. The template receives the full name and the
	 * server id.
	 */
	private void exportarinconsistenciaLibroJson(String numTicket, String numRuc, String periodo, String nombreArchivo,
			String idGenerado) {
		try {
			Archivo archivo = new Archivo();
			archivo.setTicket(numTicket);
			archivo.setTipoArchivo("Json");
			archivo.setSeparador(",");
			archivo.setNombreArchivo(nombreArchivo);
			archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_INCONSISTENCIA);
			archivo.setListaElementos(new ArrayList<>());

			InputStream url = ControladorOpcionCompra.class
					.getResourceAsStream("/colecciones/inconsistenciasLibrosYYYYMM.sql");
			String query = new String(toByteArray(url));

			String razonSocial = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
			query = query.replace(PARA_NOM_RAZON_SOCIAL, razonSocial);
			query = query.replace(PARA_OBJECT_ID, idGenerado);

			System.out.println("------------------------------------------>" + query);
			LOGGER.info("<<exportarinconsistenciaLibroJson>> INICIA DESCARGA ACHIVO");

			ExportarUtil.descargarArchivoPorCMD(archivo, query, periodo);

			LOGGER.info("<<exportarinconsistenciaLibroJson>> FINALIZA DESCARGA ARCHIVO");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The book code, adjustment-type indicator and server id are all substituted. For code 60 the
	 * values are 080500 and "2".
	 */
	private void exportarAjustesPostComprasJson(String numTicket, String numRuc, String periodo, String nombreArchivo,
			String idGenerado, String codLibroRCE, String indTipoAjustePosterior) {
		try {
			Archivo archivo = new Archivo();
			archivo.setTicket(numTicket);
			archivo.setTipoArchivo("Json");
			archivo.setSeparador(",");
			archivo.setNombreArchivo(nombreArchivo);
			archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_AJUSTE_POSTERIOR_RC);
			archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_AJUSTE_POSTERIOR_RC);
			archivo.setListaElementos(new ArrayList<>());

			InputStream url = ControladorOpcionCompra.class
					.getResourceAsStream("/colecciones/ajustesPosterioresCompras.sql");
			String query = new String(toByteArray(url));

			String razonSocial = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
			query = query.replace(PARA_NOM_RAZON_SOCIAL, razonSocial);
			query = query.replace(PARA_COD_LIBRO, codLibroRCE);
			query = query.replace(PARA_IND_TIPO_AJUSTE_POSTERIOR, indTipoAjustePosterior);
			query = query.replace(PARA_OBJECT_ID, idGenerado);

			System.out.println("------------------------------------------>" + query);
			LOGGER.info("<<exportarAjustesPostComprasJson>> INICIA DESCARGA ACHIVO");

			ExportarUtil.descargarArchivoPorCMD(archivo, query, periodo);

			LOGGER.info("<<exportarAjustesPostComprasJson>> FINALIZA DESCARGA ARCHIVO");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The template path comes from the caller. For code 60 it is
	 * /colecciones/comprobantesAjustesPostND.sql, and a path with no resource is swallowed like
	 * any other failure.
	 */
	private void exportarComprobanteAjustePosJson(String numTicket, String numRuc, String periodo, String nombreArchivo,
			String idGenerado, String nombreArchivoProcesado) {
		try {
			Archivo archivo = new Archivo();
			archivo.setTicket(numTicket);
			archivo.setTipoArchivo("Json");
			archivo.setSeparador(",");
			archivo.setNombreArchivo(nombreArchivo);
			archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_AJUSTE_POSTERIOR_PERANT_GENERAL);
			archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_AJUSTE_POSTERIOR_PERANT_GENERAL);
			archivo.setListaElementos(new ArrayList<>());

			InputStream url = ControladorOpcionCompra.class.getResourceAsStream(nombreArchivoProcesado);
			String query = new String(toByteArray(url));

			String razonSocial = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
			query = query.replace(PARA_NOM_RAZON_SOCIAL, razonSocial);
			query = query.replace(PARA_OBJECT_ID, idGenerado);

			System.out.println("------------------------------------------>" + query);
			LOGGER.info("<<ComprobanteAjustePosJson>> INICIA DESCARGA ACHIVO");

			ExportarUtil.descargarArchivoPorCMD(archivo, query, periodo);

			LOGGER.info("<<exportarComprobanteAjustePosJson>> FINALIZA DESCARGA ARCHIVO");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Exports the register rows for the normal flow, filling the full name and the server id.
	 */
	private void exportaregistrosLibrosJson(String numTicket, String numRuc, String periodo, String nombreArchivo,
			String idGenerado) {
		try {
			Archivo archivo = new Archivo();
			archivo.setTicket(numTicket);
			archivo.setTipoArchivo("Json");
			archivo.setSeparador(",");
			archivo.setNombreArchivo(nombreArchivo);
			archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_REGI_PRELI_RCE);
			archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_REGI_PRELI_RCE);
			archivo.setListaElementos(new ArrayList<>());

			InputStream url = ControladorOpcionCompra.class.getResourceAsStream("/colecciones/registrosLibros.sql");
			String query = new String(toByteArray(url));

			String razonSocial = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
			query = query.replace(PARA_NOM_RAZON_SOCIAL, razonSocial);
			query = query.replace(PARA_OBJECT_ID, idGenerado);

			System.out.println("------------------------------------------>" + query);
			LOGGER.info("<<exportarregistrosLibrosJson>> INICIA DESCARGA ACHIVO");

			ExportarUtil.descargarArchivoPorCMD(archivo, query, periodo);

			LOGGER.info("<<exportarregistrosLibrosJson>> FINALIZA DESCARGA ARCHIVO");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Exports the casilla proposals using only the full name. It reuses the preliminary RCE header
	 * and fields.
	 */
	private void exportarcasillasJson(String numTicket, String numRuc, String periodo, String nombreArchivo) {
		try {
			Archivo archivo = new Archivo();
			archivo.setTicket(numTicket);
			archivo.setTipoArchivo("Json");
			archivo.setSeparador(",");
			archivo.setNombreArchivo(nombreArchivo);
			archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_REGI_PRELI_RCE);
			archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_REGI_PRELI_RCE);
			archivo.setListaElementos(new ArrayList<>());

			InputStream url = ControladorOpcionCompra.class.getResourceAsStream("/colecciones/casillasPropuestas.sql");
			String query = new String(toByteArray(url));

			String razonSocial = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
			query = query.replace(PARA_NOM_RAZON_SOCIAL, razonSocial);

			System.out.println("------------------------------------------>" + query);
			LOGGER.info("<<exportarcasillasJson>> INICIA DESCARGA ACHIVO");

			ExportarUtil.descargarArchivoPorCMD(archivo, query, periodo);

			LOGGER.info("<<exportarcasillasJson>> FINALIZA DESCARGA ARCHIVO");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The virtual-form template is used as loaded, with a proposal header and the
	 * included-comprobante field list.
	 */
	private void exportardatosFv621Json(String numTicket, String numRuc, String periodo, String nombreArchivo) {
		try {
			Archivo archivo = new Archivo();
			archivo.setTicket(numTicket);
			archivo.setTipoArchivo("Json");
			archivo.setSeparador(",");
			archivo.setNombreArchivo(nombreArchivo);
			archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_PROPUESTA);
			archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_INCLCOMP);
			archivo.setListaElementos(new ArrayList<>());

			InputStream url = ControladorOpcionCompra.class
					.getResourceAsStream("/colecciones/datosFormularioVirtual621.sql");
			String query = new String(toByteArray(url));

			System.out.println("------------------------------------------>" + query);
			LOGGER.info("<<exportardatosFv621Json>> INICIA DESCARGA ACHIVO");

			ExportarUtil.descargarArchivoPorCMD(archivo, query, periodo);

			LOGGER.info("<<exportardatosFv621Json>> FINALIZA DESCARGA ARCHIVO");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * No header is set, and only the full name is substituted into the control-process template.
	 */
	private void exportarcontrolProcesosJson(String numTicket, String numRuc, String periodo, String nombreArchivo) {
		try {
			Archivo archivo = new Archivo();
			archivo.setTicket(numTicket);
			archivo.setTipoArchivo("Json");
			archivo.setSeparador(",");
			archivo.setNombreArchivo(nombreArchivo);
			archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_INCONSISTENCIA);
			archivo.setListaElementos(new ArrayList<>());

			InputStream url = ControladorOpcionCompra.class.getResourceAsStream("/colecciones/controlProcesos.sql");
			String query = new String(toByteArray(url));

			String razonSocial = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
			query = query.replace(PARA_NOM_RAZON_SOCIAL, razonSocial);

			System.out.println("------------------------------------------>" + query);
			LOGGER.info("<<exportarcontrolProcesosJson>> INICIA DESCARGA ACHIVO");

			ExportarUtil.descargarArchivoPorCMD(archivo, query, periodo);

			LOGGER.info("<<exportarcontrolProcesosJson>> FINALIZA DESCARGA ARCHIVO");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Like the register export, but the template also receives the registration state chosen by
	 * process code, for example "14" for code 95.
	 */
	private void exportaregistrosLibrosAjustesPosterioresJson(String numTicket, String numRuc, String periodo,
			String nombreArchivo, String idGenerado, String codEstadoRegistro) {
		try {
			Archivo archivo = new Archivo();
			archivo.setTicket(numTicket);
			archivo.setTipoArchivo("Json");
			archivo.setSeparador(",");
			archivo.setNombreArchivo(nombreArchivo);
			archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_REGI_PRELI_RCE);
			archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_REGI_PRELI_RCE);
			archivo.setListaElementos(new ArrayList<>());

			InputStream url = ControladorOpcionCompra.class
					.getResourceAsStream("/colecciones/registrosLibrosAjustesPosteriores.sql");
			String query = new String(toByteArray(url));

			String razonSocial = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
			query = query.replace(PARA_NOM_RAZON_SOCIAL, razonSocial);
			query = query.replace(PARA_ESTADO_REGIST, codEstadoRegistro);
			query = query.replace(PARA_OBJECT_ID, idGenerado);

			System.out.println("------------------------------------------>" + query);
			LOGGER.info("<<exportarregistrosLibrosAjustesPosterioresJson>> INICIA DESCARGA ACHIVO");

			ExportarUtil.descargarArchivoPorCMD(archivo, query, periodo);

			LOGGER.info("<<exportarregistrosLibrosAjustesPosterioresJson>> FINALIZA DESCARGA ARCHIVO");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a text or CSV export of the type-"1" comprobantes of book 080400 with every filter
	 * blank. The DAO returns the data query, #{campos} is filled with the export columns, and the
	 * header query is joined with UNION ALL. The export writes under VariablesGlobales.periodo,
	 * not perPeriodoTributario.
	 */
	@SuppressWarnings("unused")
	private void exportarComprobantesLibrosTxt(String numRuc, String perPeriodoTributario, String numTicket,
			int tipoArchivo) {
		int preliRCE;
		try {

			String montoDesde = "";
			String montoHasta = "";
			String fecEmisionIni = "";
			String fecEmisionFin = "";
			String numDocAdquiriente = "";
			String codCar = "";
			String codTipoCDP = "";
			String serie = "";
			String numCp = "";
			String codLibro = "080400";
			String codInconsistencia = "";
			String numAjustePosterior = "";
			String codTipoRegist = "1";

			List<ListaPreliminarResponse.ComprobantesLibrosCompras> listPreliRCE = new ArrayList<>();

			Archivo archivo = new Archivo();

			preliRCE = 0;
			archivo.setTicket(numTicket);
			// tipoArchivo 0 selects "Txt" with separator "\\|", which is the two characters
			// backslash and pipe, a regex-escaped pipe. Any other value selects "Csv" with a
			// comma.
			if (0 == tipoArchivo) {
				archivo.setTipoArchivo("Txt");
				archivo.setSeparador("\\|");
			} else {
				archivo.setTipoArchivo("Csv");
				archivo.setSeparador(",");
			}
			// The file name comes from Utilitario for index 0, the value preliRCE is set to just
			// above.
			archivo.setNombreArchivo(Utilitario.nombreArchivoRegisPreliRce(preliRCE));
			archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_REGI_PRELI_RCE);
			archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_REGI_PRELI_RCE);

			String registros = preliminarRCEDAO.exportar(numRuc, codTipoRegist, codLibro, numAjustePosterior,
					perPeriodoTributario, montoDesde, montoHasta, fecEmisionIni, fecEmisionFin, numDocAdquiriente,
					codCar, codTipoCDP, serie, numCp, codInconsistencia);

			registros = registros.replace("#{campos}", ConstantesFormulario.CAMPO_EXPORTAR_PRELIMINAR_RCE);

			// One SQL statement results, with the header select first and the data select after
			// UNION ALL.
			String query = ConstantesFormulario.CABECERA_EXPORTAR_PRELIMINAR_RCE + " UNION ALL " + registros;

			String razonSocial = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
			query = query.replace(PARA_NOM_RAZON_SOCIAL, razonSocial);

			System.out.println("------------------------------------------>" + query);
			// The element list stays empty; the data is produced by the query, not by this list.
			archivo.setListaElementos(new ArrayList<>(listPreliRCE));

			LOGGER.info("<<EXPORTAR CP - REGISTRO PRELIMINAR RCE>> INICIA DESCARGA ARCHIVO");

			ExportarUtil.descargarArchivoPorCMD(archivo, query, VariablesGlobales.periodo);

			LOGGER.info("<<EXPORTAR CP - REGISTRO PRELIMINAR RCE>> FINALIZA DESCARGA ARCHIVO");

		}

		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the period's inconsistencies through the DAO and passes the list to GeneralService to
	 * write the report under the ticket. Failures are printed only.
	 */
	private void exportarInconsistenciaLibrosTxt(String numRuc, String perPeriodoTributario, String numTicket) {

		try {
			List<InconsLibroRCE> listIncon = inconsistDAO.buscarInconsisLibro(numRuc, perPeriodoTributario);
			generalService.descargarArchivoReporteInconsisLibro(listIncon, numTicket,
					Utilitario.nombreArchivoInconsistencia());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lists the casilla headers in the given state for every yyyyMM folder of the RUC. Each row
	 * becomes a Registro labelled "Casilla <code>", with its period and a content text. Errors are
	 * logged and rethrown unchanged.
	 */
	@Override
	public List<ListaCasillasPropuestaResponse.Registro> verCasillasRegistro(String numRuc, String perTributario,
			String codEstado) throws Exception {
		try {

			String ruta = Util.getRutaBD() + File.separator + "usuario" + File.separator + numRuc
					+ File.separator + "RCE";
			String rutaAbsoluta = new File(ruta).getAbsolutePath();
			File file = new File(rutaAbsoluta);
			// Keeps only names of four digits followed by a month from 01 to 12: "202401" passes,
			// while "202413" and "2024" are skipped.
			List<String> filePeriodo = Arrays.stream(file.list()).filter(s -> s.matches("\\d{4}(0[1-9]|1[0-2])"))
					.collect(Collectors.toList());

			List<ListaCasillasPropuestaResponse.Registro> registros = new ArrayList<>();

			for (int i = 0; i < filePeriodo.size(); i++) {

				List<CasillaPropRCE> datos = propuestaCasillaRCEDAO.obtenerCabCasilla(numRuc, filePeriodo.get(i),
						String.valueOf(codEstado));

				// A period with a null or empty result adds nothing.
				if (datos != null && !datos.isEmpty()) {

					for (CasillaPropRCE dato : datos) {
						String desContenido = "Con Información";
						// Only an indicator of exactly "0" means no information; any other value
						// keeps "Con Información", and a null indicator throws and is rethrown.
						if (dato.getInd_contenido().equals("0")) {
							desContenido = "Sin Información";
						}

						// For casilla code 100 the label is "Casilla 100".
						String desPropuestaCasilla = "Casilla " + dato.getCod_prop_casilla();

						registros.add(ListaCasillasPropuestaResponse.Registro.builder()
								.desPropuestaCasilla(desPropuestaCasilla).perTributario(filePeriodo.get(i))
								.desContenido(desContenido).build());
					}

				}
			}

			return registros;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
}
