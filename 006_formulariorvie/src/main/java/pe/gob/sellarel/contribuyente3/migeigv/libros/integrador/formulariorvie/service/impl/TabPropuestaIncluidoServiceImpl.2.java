package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.FormularioComprobantePago;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.EliminarComprobanteRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDocuModPropDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IInconsistenciaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IParametroDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IProcesoMasivoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPropuestaComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModProp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Inconsist;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PropComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.CorrelativoTicketService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ResumenComprobanteService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabPropuestaIncluidoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ValidacionArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ValidacionDataArchivoPlano;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class TabPropuestaIncluidoServiceImpl implements TabPropuestaIncluidoService {

	/** The Constant LOGGER. */
	private static final Logger LOGGER = Logger.getLogger(TabPropuestaIncluidoServiceImpl.class);

	/** propuesta comprobante dao. */
	private IPropuestaComprobanteDAO propComprobanteDAO = PersistenciaFactory.crearPropuestaComprobanteDAO();

	/** inconsistencia dao. */
	private IInconsistenciaDAO inconsistenciaDao = PersistenciaFactory.crearInconsistenciaDAO();

	/** procesoMasivoDAO. */
	private IProcesoMasivoDAO iProcesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoDAO();

	/** correlativo ticket service. */
	private CorrelativoTicketService correlativoTicketService = new CorrelativoTicketServiceImpl();

	/** docuModPropDAO. */
	private IDocuModPropDAO docuModPropDAO = PersistenciaFactory.crearDocuModPropDAO();

	/** parametroDAO. */
	private IParametroDao parametroDAO = PersistenciaFactory.crearParametrooDAO();

	/** generalService. */
	private GeneralService generalService = new GeneralServiceImpl();

	 /** resumenComprobanteService. */
	private ResumenComprobanteService resumenComprobanteService = new ResumenComprobanteServiceImpl();

	/**
	 * Valida monto.
	 *
	 * @param monto
	 * @return
	 */
	public String validaMonto(BigDecimal monto) {
		// A null amount is shown as an empty string rather than the text "null".
		if (monto == null) {
			return "";
		} else {
			return monto.toString();
		}
	}

	/**
	 * Eliminar comp.
	 *
	 * @param propComp
	 *            the prop comp
	 * @throws Exception
	 *             the exception
	 */
	@Override
	public void eliminarComp(List<EliminarComprobanteRequest> propComp) throws Exception {
		// An empty request list leaves the code list empty, and that empty string is still passed
		// to every delete call below.
		List<String> listaCodCars = propComp.stream().map(x -> x.getCodCar()).collect(Collectors.toList());
		String arregloCodCars = "";
		int conta = 1;
		// Builds a comma-separated list of quoted codes for an SQL IN clause, for example codes A,
		// B and C give "'A' , 'B' , 'C' ". The last element gets no trailing comma.
		for (String codCar : listaCodCars) {
			// Se escapan las comillas simples porque el arreglo se arma como literal SQL
			String codCarEscapado = String.valueOf(codCar).replace("'", "''");

			if(listaCodCars.size() == 1) {
				arregloCodCars += "'" + codCarEscapado + "' ";
			}else {
				if (conta == listaCodCars.size()) {
					arregloCodCars += "'" + codCarEscapado + "' ";
					// Skipping the counter increment is harmless here because this branch is only
					// reached on the last element.
					continue;
				}

				arregloCodCars += "'" + codCarEscapado + "' , ";
			}
			conta += 1;
		}

		String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
		String periodo = ConstantesFormulario.PERIODO;
		String codOrigen = "1";
		// Inconsistencies and modified-document rows are deleted before the proposal rows
		// themselves, so that nothing is left pointing at removed comprobantes.
		inconsistenciaDao.eliminarInconsitenciaMasivoPreliminar(numRuc,periodo,arregloCodCars,null,codOrigen);
		propComprobanteDAO.eliminaDocuModProp(numRuc, periodo, arregloCodCars, null);
		propComprobanteDAO.eliminarComprobantesPropMasivo(arregloCodCars, null);
		//Actualizar resumen comprobantes
		resumenComprobanteService.generarAgregarResumenComprobante("1");
		//Actualiza flag de cambios bd
		parametroDAO.actualizarParametroCambioBD("1", "RVIE");
	}

	/**
	 * Update propuesta.
	 *
	 * @param propComp
	 *            the prop comp
	 * @throws ExceptionSinPermiso
	 *             the exception sin permiso
	 * @throws ExceptionBD
	 *             the exception bd
	 */
	private void updatePropuesta(PropComp propComp) throws ExceptionSinPermiso, ExceptionBD {

		propComprobanteDAO.actualizarIncluido(propComp, null);
	}

	/**
	 * Creates the propuesta.
	 *
	 * @param propComp
	 *            the prop comp
	 * @throws ExceptionSinPermiso
	 *             the exception sin permiso
	 * @throws ExceptionBD
	 *             the exception bd
	 */
	private void createPropuesta(PropComp propComp) throws ExceptionSinPermiso, ExceptionBD {

		propComprobanteDAO.insertarIncluido(propComp, null);
	}

	/**
	 * Insertar lista documento pro.
	 *
	 * @param propComp
	 *            the prop comp
	 * @throws ExceptionSinPermiso
	 *             the exception sin permiso
	 * @throws ExceptionBD
	 *             the exception bd
	 */
	private void insertaListaDocumentoPro(List<DocuModProp> propComp) throws ExceptionSinPermiso, ExceptionBD {

		docuModPropDAO.agregarListDocuModPropuesta(propComp, null);
	}

	/**
	 * Exportar incluido.
	 *
	 * @param requestRVIEIncluidos the requestRVIE Incluidos
	 * @param codTipoArchivo the cod tipo archivo
	 * @return the ticket
	 * @throws Exception the exception
	 */
	@Override
	public Ticket exportarIncluido(RequestRVIEIncluidos requestRVIEIncluidos, int codTipoArchivo) throws Exception {
		try {
			// The ticket number is taken before the thread starts, so it exists even if the export
			// later fails; if this call throws, no thread is started and the error is logged and
			// rethrown.
			String numTicket = correlativoTicketService.obtenerActualCorrelativo("03", 10, "05");

			Ticket ticket = new Ticket();
			ticket.setNumTicket(numTicket);

            // The export runs on its own thread so the caller gets the ticket number at once; the
            // ticket is the handle for the export's progress, and any failure inside is only
            // printed, never rethrown to the caller.
            new Thread(() -> {
				try {
					LOGGER.info("<<EXPORTAR CP - PROPUESTA>> INICIA");
					String numRuc = requestRVIEIncluidos.getNumRuc();
					String periodo = requestRVIEIncluidos.getPerPeriodoTributario();
					// A null amount limit becomes an empty string, which the DAO receives in place
					// of a missing bound.
					String mtoTotalDesde = requestRVIEIncluidos.getMtoDesde() == null ? "" : requestRVIEIncluidos.getMtoDesde().toString();
					String mtoTotalHasta = requestRVIEIncluidos.getMtoHasta() == null ? "" : requestRVIEIncluidos.getMtoHasta().toString();
					String fecEmisionDesde = requestRVIEIncluidos.getFecEmisionIni();
					String fecEmisionHasta = requestRVIEIncluidos.getFecEmisionFin();
					String numDocIdentidad = requestRVIEIncluidos.getNumDocAdquiriente();
					String codCar = requestRVIEIncluidos.getCodCar();
					String codTipoCDP = requestRVIEIncluidos.getCodTipoCDP();
					String codInconsistencia = requestRVIEIncluidos.getCodInconsistencia();
					String query = propComprobanteDAO.exportarCPVentasIncluido(numRuc, periodo, mtoTotalDesde,
							mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP,
							codInconsistencia, "1");

					query = query.replace("#{campos}", campoPropuesta);
					// Se escapan las comillas simples porque el nombre se inserta como literal SQL
					String nombreCompleto = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
					// A null name is not escaped, and the concatenation below turns it into the
					// literal text null between quotes.
					if (nombreCompleto != null) {
						nombreCompleto = nombreCompleto.replace("'", "''");
					}
					String razonSocial = "'"+nombreCompleto+"'";

					// The quoted, escaped user name replaces the placeholder text in the generated
					// query, so the name appears as a literal value in the exported rows.
					query = query.replace("\'s%'", razonSocial);
					//Por servicio Local
					ExportarUtil.exportarPorServicioLocal(numTicket,
							ExportarUtil.TipoArchivoExportacion.byCodigo(codTipoArchivo),
							Utilitario.nombreArchivoInclNoIncl("1"),
							query,
							true, null, iProcesoMasivoDAO);

				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}).start();

			return ticket;
		} catch (Exception e) {
			LOGGER.error("ERROR AL EXPORTAR EL ARCHIVO: " + e);
			throw e;
		}

	}


	/**
	 * Actualizar propuesta.
	 *
	 * @param formComprPago
	 *            the form compr pago
	 * @throws Exception
	 *             the exception
	 */
	@Override
	public void actualizarPropuesta(FormularioComprobantePago formComprPago) throws Exception {
		try {
			PropComp update = null;

			// The existing proposal is loaded by RUC, period and code so that the fields not set
			// below keep their stored values.
			update = propComprobanteDAO.propCompPorCodCAR(Utilitario.obtenerUsuarioBean().getNumRUC(),
					ConstantesFormulario.PERIODO, formComprPago.getCodCar(), null);

			// El num de operacion y el num de registro son ceros
			update.setNum_ticket(formComprPago.getNumTicket());
			update.setNum_operacion(0);
			update.setNum_registro(0);
			// Load type 3 and situation 1 mark the row as edited through the form rather than
			// loaded from a file.
			update.setCod_tipo_carga(String.valueOf(3));
			update.setCod_situacion("1");

			update.setFec_emision(formComprPago.getFecEmision());
			update.setFec_venc_pag(formComprPago.getFecVencPag());
			update.setNum_cpd_rang_final(formComprPago.getNumCDPRangoFinal());
			update.setCod_tipo_doc_ident(formComprPago.getCodTipoDocIdentidad());
			update.setNum_doc_identidad(formComprPago.getNumDocIdentidad());
			update.setNom_razsocial_clien(formComprPago.getNomRazonSocialCliente());
			// Each empty or null amount from the form is stored as zero; a non-numeric text makes
			// the BigDecimal constructor throw, and the whole update is aborted.
			update.setMto_val_fact_expo(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoValFactExpo())?"0":formComprPago.getMtoValFactExpo()));
			update.setMto_bi_gravada(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoBIGravada())?"0":formComprPago.getMtoBIGravada()));
			update.setMto_dscto_bi(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoDsctoBI())?"0":formComprPago.getMtoDsctoBI()));
			update.setMto_igv(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoIGV())?"0":formComprPago.getMtoIGV()));
			update.setMto_dscto_igv(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoDsctoIGV())?"0":formComprPago.getMtoDsctoIGV()));
			update.setMto_exonerado(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoExonerado())?"0":formComprPago.getMtoExonerado()));
			update.setMto_inafecto(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoInafecto())?"0":formComprPago.getMtoInafecto()));
			update.setMto_isc(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoISC())?"0":formComprPago.getMtoISC()));
			update.setMto_bi_ivap(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoBIIvap())?"0":formComprPago.getMtoBIIvap()));
			update.setMto_ivap(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoIvap())?"0":formComprPago.getMtoIvap()));
			update.setMto_icbp(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoIcbp())?"0":formComprPago.getMtoIcbp()));
			update.setMto_otros_trib(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoOtrosTrib())?"0":formComprPago.getMtoOtrosTrib()));
			update.setMto_total_cp(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoTotalCP())?"0":formComprPago.getMtoTotalCP()));
			update.setCod_moneda(formComprPago.getCodMoneda());
			// The exchange rate goes through its own helper, so its default for an empty value is
			// set there rather than zero.
			update.setMto_tipo_cambio(Utilitario.mtoVacioOneDefault(formComprPago.getMtoTipoCambio()));
			update.setCod_id_proyecto(formComprPago.getCodIdProyecto());
			update.setCod_estado_comprobante(formComprPago.getCodEstadoComprobante());
			update.setInd_oper_gratuita(formComprPago.getIndOperGratuita());
			update.setMto_valor_op_gratuitas(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoValorOpGratuitas())?"0":formComprPago.getMtoValorOpGratuitas()));
			update.setMto_valor_fob(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoValorFob())?"0":formComprPago.getMtoValorFob()));
			update.setInd_tipo_operacion(formComprPago.getIndTipoOperacion());
			// The inconsistency count is reset here and set again further down from the errors
			// actually found.
			update.setNum_inconsistencia(0);
			update.setNum_cdp_asoc_dam(formComprPago.getNumCDPAsocDam());
			update.setMto_porc_participa(BigDecimal.ZERO);
			update.setMto_val_fob_dolar(BigDecimal.ZERO);
			update.setCod_tipo_motivo_nota(formComprPago.getCodTipoMotivoNota());
			update.setInd_editable(1);
			update.setDes_campo_libre_1(formComprPago.getDesCampoLibre1());
			update.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
			update.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));


			String codTipoCdpMod = "";
			// Only these document types carry a modified-document record that must be kept in step
			// with the form.
			List<String> listaModporCpPermitido = Arrays.asList("07", "08", "87", "88");
			if(listaModporCpPermitido.contains(update.getCod_tipo_cdp())){
				// Si es nota de credito o debito se actualiza el documento modificado
				List<DocuModProp> listaDocu = docuModPropDAO.obtenerDocumentoPropFiltro(Utilitario.obtenerPeriodoEntero(), Utilitario.obtenerUsuarioBean().getNumRUC(), update.getCod_car(), null);
				// This takes the first matching record; an empty result makes get(0) throw and the
				// update is abandoned before anything is written.
				DocuModProp documentoLib = listaDocu.get(0);
				// The modified type is kept for the credit-note validation below; for other
				// document types it stays empty.
				codTipoCdpMod = formComprPago.getCodTipoCDPMod();
				documentoLib.setFec_emision_mod(formComprPago.getFecEmisionMod());
				documentoLib.setCod_tipo_cdp_mod(formComprPago.getCodTipoCDPMod());
				documentoLib.setNum_serie_cdp_mod(formComprPago.getNumSerieCDPMod());
				documentoLib.setNum_cdp_mod(formComprPago.getNumCDPMod());
				documentoLib.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
				documentoLib.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				docuModPropDAO.actualizar(documentoLib, null);
			}

			// Eliminando inconsistencias por CODCAR si es que los tuviera
			inconsistenciaDao.eliminarInconsitenciaPorCodCar(Utilitario.obtenerUsuarioBean().getNumRUC(),
					Utilitario.obtenerPeriodoEntero(), update.getCod_car(),
					"1",null);

			// Validacion de campo Porc Tasa IGV
			List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();
			// Row and column are passed as 0 because the data comes from the form, not from a file
			// line; the returned IGV rate is stored on the proposal.
			String porTasaIgv = ValidacionDataArchivoPlano.validaFuncional_cod112(0,
					0, update.getMto_bi_gravada(),
					update.getMto_dscto_bi(),
					update.getMto_igv(),
					update.getMto_dscto_igv(),
					update.getMto_isc(),
					listErrores);
			update.setPorTasaIGV(porTasaIgv);
			System.out.println("========112===TASA===="+porTasaIgv);
			// Validacion de campo Monto de Base Imponible de la
			// operacion Gravada
			ValidacionArchivo.validaFuncional02NotaCreditoForm(0, update.getCod_tipo_cdp(), codTipoCdpMod, update.getMto_bi_gravada(), update.getMto_dscto_bi(), listErrores);

			// Each validation error becomes one inconsistency row tied to the same document code,
			// type, series and number as the proposal.
			List<Inconsist> listInconsist = new ArrayList<Inconsist>();
			// Comprobamos si hubo algun error
			if (!listErrores.isEmpty()) {
				Inconsist error = null;
				for (ValidacionErrores.DetalleValidaciones itemError : listErrores) {
					error = new Inconsist();
					error.setNum_ruc(IntegradorDesktopApp.numRuc);
					error.setPer_peri_tributa(Integer.parseInt(ConstantesFormulario.PERIODO));
					String codTipocP = update.getCod_tipo_cdp();
					String numSeriCp = update.getNum_serie_cdp();
					String numCdp = update.getNum_cdp();
					// If the code cannot be generated, the error is printed and the inconsistency
					// is still added without that code.
					try {
						error.setCod_car(generalService.generarCodCar(Utilitario.obtenerUsuarioBean().getNumRUC(), codTipocP, numSeriCp, numCdp));
					} catch (Exception e) {
						e.printStackTrace();
					}
					error.setCod_inconsis(itemError.getCod_error());
					error.setCod_tipo_cdp(codTipocP);
					error.setNum_serie_cdp(numSeriCp);
					error.setNum_cdp(numCdp);
					// Inconsistencies from the form have an empty ticket and load type 3, matching
					// the proposal row.
					error.setNum_ticket("");
					error.setCod_tipo_carga(3);
					error.setNum_operacion(itemError.getFila());
					error.setNum_registro(itemError.getColumna());
					error.setCod_tipo_inconsis(itemError.getTipoInconsistencia());
					error.setMto_val_inconsis(itemError.getValorMontoInc());
					error.setMto_total_cp(new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoTotalCP())?"0":formComprPago.getMtoTotalCP()));
					error.setCod_clase(itemError.getCodClase());
					error.setCod_estado(1);
					error.setCod_origen("1");
					error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
					error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
					listInconsist.add(error);
				}
			}

			// The stored count always equals the number of inconsistency rows inserted just after.
			update.setNum_inconsistencia(listInconsist.size());
			// The proposal is written before its inconsistencies, and the summary and the change
			// flag are refreshed only after both steps have succeeded.
			updatePropuesta(update);

			//Inserta las inconsistencias
			if (!listInconsist.isEmpty()) {
				inconsistenciaDao.insertar(listInconsist, null);
			}
			//Actualizar resumen comprobantes
			resumenComprobanteService.generarAgregarResumenComprobante("1");
			//Actualiza flag de cambios bd
			parametroDAO.actualizarParametroCambioBD("1", "RVIE");
		} catch (Exception e) {
			// Errors are logged and rethrown so the caller still sees the failure.
			LOGGER.error("ERROR AL actualizarPropuesta: " + e);
			throw e;
		}

	}

}
