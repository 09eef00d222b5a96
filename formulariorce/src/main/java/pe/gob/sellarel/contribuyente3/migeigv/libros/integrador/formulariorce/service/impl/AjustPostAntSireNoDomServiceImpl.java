/*
 * Serves the screens for posterior adjustments of earlier periods in book 080500, working on the
 * rows of the period held in ConstantesFormulario.PERIODO. It lists one page of stored rows with
 * their consolidated totals, exports them to a TXT or CSV file on a background thread under a
 * ticket, and deletes chosen rows by their cod_car values. It also registers the book header with
 * an operation record, and imports pipe-separated files. An import first checks the file name's
 * two-digit correlative against earlier processes, then gets a ticket and hands the file to a
 * local REST service. When that service answers 503, a background thread validates each line
 * itself and stores valid rows, a header with sums, inconsistencies, the process state and a
 * summary. The DAOs are instance fields; the user, RUC and period come from static application
 * state.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.AjustePostAntSireNDGeneraResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.AjustesPosterioresPARCNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarAjustesPosterioresRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.PaginacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IControlProcesoAjusteRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IRegOperacionRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.AjustePostRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPANDRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocuModCompAjustRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasResRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.RegOperacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.AjustPostAntSireNoDomService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ListaErroresMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.DataEstructuraAjusteAntSireND;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class AjustPostAntSireNoDomServiceImpl implements AjustPostAntSireNoDomService {

	private static final Logger LOGGER = Logger.getLogger(AjustPostAntSireNoDomServiceImpl.class);

	/**
	 * Every DAO is built once per service instance through PersistenciaFactory; these fields and
	 * generalService are the only state the instance keeps between calls.
	 */
	private IControlProcesoAjusteRCEDAO ctrlProcAjuste = PersistenciaFactory.crearControlProcesoAjusteRCEDAO();	
	private IAjustePosteriorRCEDAO ajustePosteriorDAO = PersistenciaFactory.crearAjustePosteriorRCEDAO();
	private GeneralService generalService = new GeneralServiceImpl();
	private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();
	private IInconsistenciaRCEDAO inconsisDao = PersistenciaFactory.crearInconsistenciaRCEDAO();
	private IPreliminarRCEDAO preliminarRCEDAO = PersistenciaFactory.crearPreliminarRCEDAO();	
	private IRegOperacionRCEDAO regOperacionRCEDAO = PersistenciaFactory.crearRegOperacionRCEDAO();

	@Override
	public boolean eliminarCompAjusPostPAND(String numRuc, String perTributario, String indTipoAjustePosterior,
			EliminarAjustesPosterioresRequest listaAjustesPosteriores) throws Exception {

		try {
			// The DAO receives a ready-made SQL list of quoted values; for cod_car values A1 and
			// B'2 the text is 'A1','B''2'.
			String listCars = obteneInconsSeparadoPor(",", listaAjustesPosteriores);
			ajustePosteriorDAO.eliminarCompAjusPostPAND(numRuc, perTributario, indTipoAjustePosterior, listCars);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			// The inner try only rethrows the exception it just caught, so the caller receives the
			// original exception after its stack trace has been printed twice.
			try {
				throw e;
			} catch (Exception e1) {
				e1.printStackTrace();
				throw e1;
			}
		}

		return true;
	}

	@Override
	public Ticket exportarAjustesPosterioresPARCND(String numRuc, String perTributario, String indTipoAjustePosterior,
			String codLibro, int codTipoArchivo) throws Exception {

		try {

			// The ticket correlative is obtained before the thread starts; if this call fails, no
			// thread is started and the exception is logged and rethrown by the outer catch.
			String numTicket = generalService.obtenerActualCorrelativo(null, "03", 29, "05", perTributario);

			Ticket ticket = new Ticket();
			ticket.setNumTicket(numTicket);
			new Thread(() -> {

				try {
					LOGGER.info("<<EXPORTAR CP- AJUSTES POSTERIORES PERIODOS ANTERIORES ND >> INICIA ");

					List<AjustesPosterioresPARCNDResponse.Registro> listAjustND = new ArrayList<>();

					Archivo archivo = new Archivo();

					int ajusteND = 0;

					archivo.setTicket(numTicket);
					// The separator is stored in escaped regular-expression form rather than as a
					// bare pipe character.
					archivo.setSeparador("\\|");
					archivo.setNombreArchivo(Utilitario.nombreArchivoAjustePosteriorPerAntND(ajusteND));
					// A codTipoArchivo of 0 selects Txt; every other value, such as 1 or 2,
					// selects Csv.
					archivo.setTipoArchivo(codTipoArchivo == 0 ? "Txt" : "Csv");
					archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_AJUST_PERANT_NDOMI);
					archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_AJUSTE_PERANT_NDOMI);
					// Both DAO results are SQL fragments holding the placeholder #{campos}, which
					// the following lines replace with field lists from ConstantesFormulario
					// before the query is assembled.
					String registros = ajustePosteriorDAO.exportarCompAjusPostPAND(numRuc, perTributario,
							indTipoAjustePosterior, codLibro);

					String totales = ajustePosteriorDAO.exportarTotalesPorComprobante(numRuc, perTributario,
							indTipoAjustePosterior, codLibro);

					registros = registros.replace("#{campos}",
							ConstantesFormulario.CAMPO_EXPORTAR_REGI_AJUSTE_POS_PERANT_NDOMIC);
					totales = totales.replace("#{campos}", ConstantesFormulario.TOTALES_ANT_SIRE_ND);
					// The header select, the detail rows and the totals select are joined with
					// UNION ALL, so duplicate rows between the parts are kept and one result set
					// feeds the whole file.
					String query = ConstantesFormulario.CABECERA_EXPORTAR_REGI_AJUSTE_POS_PERANT_NDOMIC + " UNION ALL "
							+ registros + " UNION ALL " + totales;

					System.out.println("------------------------------------------>" + query);

					// The element list is empty; the file's rows come from the query passed to
					// descargarArchivoPorCMD, not from this list.
					archivo.setListaElementos(new ArrayList<>(listAjustND));

					LOGGER.info("<<EXPORTAR CP - AJUSTES POSTERIORES PERIODOS ANTERIORES ND>> INICIA DESCARGA ARCHIVO");
					// The process row is updated only after this call returns normally; an
					// exception here skips the update and is only printed.
					ExportarUtil.descargarArchivoPorCMD(archivo, query, VariablesGlobales.periodo);
					LOGGER.info(
							"<<EXPORTAR CP - AJUSTES POSTERIORES PERIODOS ANTERIORES ND>> FINALIZA DESCARGA ARCHIVO");

					// Marks the ticket's process row with state 06. The stored file name is the
					// base name, a dot and the lowercased extension, so name X with extension Txt
					// is stored as X.txt. The row is keyed by ConstantesFormulario.PERIODO rather
					// than by the perTributario argument.
					ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();
					procesoMasi.setCod_libro("080500");
					procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
					procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
					procesoMasi.setNum_ticket(numTicket);
					procesoMasi.setNom_arch_impor(archivo.getNombreArchivo() + "." + archivo.getExtension().toLowerCase());
					procesoMasi
							.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
					procesoMasi.setCod_esta_proceso("06");
					procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
					procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));

					procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);
					
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}).start();

			return ticket;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public AjustesPosterioresPARCNDResponse mostrarAjustesPosterioresPARCND(String numRuc, String perTributario,
			String indTipoAjustePosterior, int page, int perPage) throws Exception {

		List<AjustesPosterioresPARCNDResponse.Registro> registros = new ArrayList<>();
		String codLibroND = "080500";
		List<CompAjustPostPANDRCE> lista = ajustePosteriorDAO.busquedaCompAjusPostPAND(numRuc, indTipoAjustePosterior,
				"080500", ConstantesFormulario.PERIODO, page, perPage);
		Integer totalRegistros = ajustePosteriorDAO.totalRegistrosCompAjusPostPAND(numRuc, indTipoAjustePosterior,
				"080500", ConstantesFormulario.PERIODO);
		PaginacionRCE paginacion = new PaginacionRCE();
		paginacion.setPage(page);
		paginacion.setPerPage(perPage);
		paginacion.setTotalRegistros(totalRegistros);

		// The phase list is passed already quoted as SQL text, and 1 is the control state the
		// lookup filters on.
		Integer codEstado = 1;
		String fases = "'12'";
		Integer faseActual = ctrlProcAjuste.faseActualProceso(fases, numRuc, perTributario, codLibroND, codEstado);
		
		String codEnvioAjusteND = "";
		
		// The flag is 1 only when a current phase exists and equals
		// ConstantesFormulario.COD_FASE_ND; a null phase or any other phase gives 0. Every row of
		// the page gets the same value.
		if(faseActual == null) {
			codEnvioAjusteND = "0";
		}else {
			if (faseActual.equals(ConstantesFormulario.COD_FASE_ND)) {
				codEnvioAjusteND = "1";
			}else {
				codEnvioAjusteND = "0";
			}
		}

		for (CompAjustPostPANDRCE obj : lista) {

			String numAjustePosterior = obj.getNum_ajuste_posterior();
			// The name shown on every row is the logged-in user's full name, not a value read from
			// the stored row.
			String nomRazonSocial = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
			String perTributarios = obj.getPer_peri_tributa();
			String indPropuestaAjuste = obj.getInd_propuesta_ajuste();
			String indTipoAjustePosteriorResponse = obj.getInd_tipo_ajuste_posterior();
			String codCar = obj.getCod_car();
			String codTipoCDP = obj.getCod_tipo_cdp();
			String numSerieCDP = obj.getNum_serie_cdp();
			String numCDP = obj.getNum_cdp();
			String numTicket = obj.getNum_ticket();
			Integer numOperacion = obj.getNum_operacion();
			Integer numRegistro = obj.getNum_registro();
			String codTipoCarga = obj.getCod_tipo_carga();
			String codEstadoComprobante = obj.getCod_estado();
			// A new formatter is created for each row because applyPattern below changes it in
			// place. A stored date in day/month/year form is reparsed and rewritten as
			// year-month-day before it becomes a LocalDate. Any other stored form throws
			// ParseException and fails the whole call.
			SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
			String fechaInicio = obj.getFec_emision();
			Date d = formato.parse(fechaInicio);
			formato.applyPattern("yyyy-MM-dd");
			String nuevoFormato = formato.format(d);
			LocalDate fecEmision = Utilitario.convertStringToLocalDate(nuevoFormato, "yyyy-MM-dd");
			String codMoneda = obj.getCod_moneda();
			String desCampoLibre1 = obj.getDes_campo_libre_1();
			String desCampoLibre2 = obj.getDes_campo_libre_2();
			String desCampoLibre3 = obj.getDes_campo_libre_3();
			String desCampoLibre4 = obj.getDes_campo_libre_4();
			String desCampoLibre5 = obj.getDes_campo_libre_5();
			String desCampoLibre6 = obj.getDes_campo_libre_6();
			String desCampoLibre7 = obj.getDes_campo_libre_7();
			String desCampoLibre8 = obj.getDes_campo_libre_8();
			String desCampoLibre9 = obj.getDes_campo_libre_9();
			String desCampoLibre10 = obj.getDes_campo_libre_10();
			String desCampoLibre11 = obj.getDes_campo_libre_11();
			String desCampoLibre12 = obj.getDes_campo_libre_12();
			String desCampoLibre13 = obj.getDes_campo_libre_13();
			String desCampoLibre14 = obj.getDes_campo_libre_14();
			String desCampoLibre15 = obj.getDes_campo_libre_15();
			String desCampoLibre16 = obj.getDes_campo_libre_16();
			String desCampoLibre17 = obj.getDes_campo_libre_17();
			String desCampoLibre18 = obj.getDes_campo_libre_18();
			String desCampoLibre19 = obj.getDes_campo_libre_19();
			String desCampoLibre20 = obj.getDes_campo_libre_20();
			String desCampoLibre21 = obj.getDes_campo_libre_21();
			String desCampoLibre22 = obj.getDes_campo_libre_22();
			String desCampoLibre23 = obj.getDes_campo_libre_23();
			String desCampoLibre24 = obj.getDes_campo_libre_24();
			String desCampoLibre25 = obj.getDes_campo_libre_25();
			String desCampoLibre26 = obj.getDes_campo_libre_26();
			String desCampoLibre27 = obj.getDes_campo_libre_27();
			String desCampoLibre28 = obj.getDes_campo_libre_28();
			String desCampoLibre29 = obj.getDes_campo_libre_29();
			String desCampoLibre30 = obj.getDes_campo_libre_30();
			String desCampoLibre31 = obj.getDes_campo_libre_31();
			String desCampoLibre32 = obj.getDes_campo_libre_32();
			String desCampoLibre33 = obj.getDes_campo_libre_33();
			String desCampoLibre34 = obj.getDes_campo_libre_34();
			String desCampoLibre35 = obj.getDes_campo_libre_35();
			String desCampoLibre36 = obj.getDes_campo_libre_36();
			// Amounts are turned into text with toString directly, so each stored row must hold
			// non-null values here or the call fails with a NullPointerException.
			String mtoValorAdquisiciones = obj.getMto_valor_adquisiciones().toString();
			String mtoOtros = obj.getMto_otros().toString();
			String mtoTotalCP = obj.getMto_total_cp().toString();
			String codTipoCpCf = obj.getCod_tipo_cp_cf();
			String numSerieCpCf = obj.getNum_serie_cp_cf();
			Integer annDamDua = obj.getAnn_dam_dua();
			String numCpDocCf = obj.getNum_cp_doc_cf();
			String mtoRetencionIGV = obj.getMto_retencion_igv().toString();
			String mtoTipoCambio = obj.getMto_tipo_cambio().toString();
			String codPaisResidencia = obj.getCod_pais_residencia();
			String desApeNomRazonSocialSujeto = obj.getDes_razonsocial_sujeto();
			String desDomicilio = obj.getDes_domicilio();
			String idSujeto = obj.getCod_sujeto();
			String idBeneficiario = obj.getCod_beneficiario();
			String desApeNomRazonSocialBeneficiario = obj.getDes_razonsocial_beneficiario();
			String codPaisBeneficiario = obj.getCod_pais_beneficiario();
			String desVinculo = obj.getDes_vinculo();
			String mtoRtaBta = obj.getMto_rta_bta().toString();
			String mtoDeducCosto = obj.getMto_deduc_costo().toString();
			String mtoRtaNeta = obj.getMto_rta_neta().toString();
			String mtoTasaRetencion = obj.getMto_tasa_retencion().toString();
			String mtoImptoRetenido = obj.getMto_impto_retenido().toString();
			String numConvenio = obj.getNum_convenio();
			String mtoExoneracionAplicada = obj.getMto_exoneracion_aplicada().toString();
			String codTipoRenta = obj.getCod_tipo_renta();
			String numModServ = obj.getNum_mod_serv();
			String desArt76 = obj.getDes_art76();
			Integer codEstadoAnot = obj.getCod_estado_anot();
			String numCUO = obj.getNum_cuo();
			String numAsiento = obj.getNum_asiento();
			String indEnviadoAjuste = codEnvioAjusteND;

			AjustesPosterioresPARCNDResponse.CamposLibres desCampoLibre = AjustesPosterioresPARCNDResponse.CamposLibres
					.builder().desCampoLibre1(desCampoLibre1).desCampoLibre2(desCampoLibre2)
					.desCampoLibre3(desCampoLibre3).desCampoLibre4(desCampoLibre4).desCampoLibre5(desCampoLibre5)
					.desCampoLibre6(desCampoLibre6).desCampoLibre7(desCampoLibre7).desCampoLibre8(desCampoLibre8)
					.desCampoLibre9(desCampoLibre9).desCampoLibre10(desCampoLibre10).desCampoLibre11(desCampoLibre11)
					.desCampoLibre12(desCampoLibre12).desCampoLibre13(desCampoLibre13).desCampoLibre14(desCampoLibre14)
					.desCampoLibre15(desCampoLibre15).desCampoLibre16(desCampoLibre16).desCampoLibre17(desCampoLibre17)
					.desCampoLibre18(desCampoLibre18).desCampoLibre19(desCampoLibre19).desCampoLibre20(desCampoLibre20)
					.desCampoLibre21(desCampoLibre21).desCampoLibre22(desCampoLibre22).desCampoLibre23(desCampoLibre23)
					.desCampoLibre24(desCampoLibre24).desCampoLibre25(desCampoLibre25).desCampoLibre26(desCampoLibre26)
					.desCampoLibre27(desCampoLibre27).desCampoLibre28(desCampoLibre28).desCampoLibre29(desCampoLibre29)
					.desCampoLibre30(desCampoLibre30).desCampoLibre31(desCampoLibre31).desCampoLibre32(desCampoLibre32)
					.desCampoLibre33(desCampoLibre33).desCampoLibre34(desCampoLibre34).desCampoLibre35(desCampoLibre35)
					.desCampoLibre36(desCampoLibre36).build();

			AjustesPosterioresPARCNDResponse.RegistroComprasAPPAND rcePAND = AjustesPosterioresPARCNDResponse.RegistroComprasAPPAND
					.builder().mtoValorAdquisiciones(mtoValorAdquisiciones).mtoOtros(mtoOtros).mtoTotalCP(mtoTotalCP)
					.codTipoCpCf(codTipoCpCf).numSerieCpCf(numSerieCpCf).annDamDua(annDamDua).numCpDocCf(numCpDocCf)
					.mtoRetencionIGV(mtoRetencionIGV).mtoTipoCambio(mtoTipoCambio).codPaisSujeto(codPaisResidencia)
					.desApeNomRazonSocialSujeto(desApeNomRazonSocialSujeto).desDomicilio(desDomicilio)
					.idSujeto(idSujeto).idBeneficiario(idBeneficiario)
					.desApeNomRazonSocialBeneficiario(desApeNomRazonSocialBeneficiario)
					.codPaisBeneficiario(codPaisBeneficiario).desVinculo(desVinculo).mtoRtaBta(mtoRtaBta)
					.mtoDeducCosto(mtoDeducCosto).mtoRtaNeta(mtoRtaNeta).mtoTasaRetencion(mtoTasaRetencion)
					.mtoImptoRetenido(mtoImptoRetenido).numConvenio(numConvenio)
					.mtoExoneracionAplicada(mtoExoneracionAplicada).codTipoRenta(codTipoRenta).numModServ(numModServ)
					.desArt76(desArt76).codEstadoAnot(codEstadoAnot).numCUO(numCUO).numAsiento(numAsiento)
					.desCampoLibre(desCampoLibre).build();

			registros.add(AjustesPosterioresPARCNDResponse.Registro.builder().numAjustePosterior(numAjustePosterior)
					.nomRazonSocial(nomRazonSocial).perTributario(perTributarios)
					.indPropuestaAjuste(indPropuestaAjuste).indTipoAjustePosterior(indTipoAjustePosteriorResponse)
					.codCar(codCar).codTipoCDP(codTipoCDP).numSerieCDP(numSerieCDP).numCDP(numCDP).numTicket(numTicket)
					.numOperacion(numOperacion).numRegistro(numRegistro).codTipoCarga(codTipoCarga)
					.codEstadoComprobante(codEstadoComprobante).fecEmision(fecEmision).codMoneda(codMoneda)
					.rcePAND(rcePAND).indEnviadoAjuste(indEnviadoAjuste).build());
		}

		// Totals default to zero, so the response still carries a totals block when the
		// consolidated query returns null.
		BigDecimal mtoOtrosTrib = BigDecimal.ZERO;
		BigDecimal mtoTotalCp = BigDecimal.ZERO;
		BigDecimal mtoValorAdq = BigDecimal.ZERO;
		BigDecimal mtoRtaBta = BigDecimal.ZERO;
		BigDecimal mtoRtaNta = BigDecimal.ZERO;
		BigDecimal mtoDeducCosto = BigDecimal.ZERO;
		BigDecimal mtoRtaNeta = BigDecimal.ZERO;
		BigDecimal mtoImptoRet = BigDecimal.ZERO;
		

		CompAjustPostPANDRCE resumen = ajustePosteriorDAO.totalConsolidadoAjustePostPAND(numRuc, perTributario,
				"080500", indTipoAjustePosterior);
		if (resumen != null) {
			mtoOtrosTrib = resumen.getMto_otros();
			mtoTotalCp = resumen.getMto_total_cp();
			mtoValorAdq = resumen.getMto_valor_adquisiciones();
			// Both rta neta variables are read from the same getter, so they always hold the same
			// value.
			mtoRtaNta = resumen.getMto_rta_neta();
			mtoRtaBta = resumen.getMto_rta_bta();
			mtoDeducCosto = resumen.getMto_deduc_costo();
			mtoRtaNeta = resumen.getMto_rta_neta();
			mtoImptoRet = resumen.getMto_impto_retenido();
		}

		// mtoTotalRtaNeta is set twice in this chain; the later call wins, but both values come
		// from getMto_rta_neta, so the result is the same either way.
		AjustesPosterioresPARCNDResponse.Totales totales = AjustesPosterioresPARCNDResponse.Totales.builder()
				.mtoTotalOtros(mtoOtrosTrib).mtoSumTotalCP(mtoTotalCp).mtoTotalValorAdquisiciones(mtoValorAdq)
				.mtoTotalRtaBta(mtoRtaBta).mtoTotalDeducCosto(mtoDeducCosto).mtoTotalRtaNeta(mtoRtaNeta)
				.mtoTotalImptoRetenido(mtoImptoRet).mtoTotalRtaNeta(mtoRtaNta).build();

		AjustesPosterioresPARCNDResponse response = AjustesPosterioresPARCNDResponse.builder().paginacion(paginacion)
				.registros(registros).totales(totales).build();

		return response;
	}

	@Override
	public boolean registrarAjustesPosterioresPARCND(String numRuc, String perTributario) throws Exception {
		try {
		    
	        String num_Ruc = IntegradorDesktopApp.numRuc;
			String perPeriodoTributario = ConstantesFormulario.PERIODO;
			// el registro de no domiciliados en su libro 080500, el de su cabecera y sus filas
			String cod_libro = "080500";
			String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
			String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			String cod_anotacion = "6";
			
			// The count uses the RUC held in IntegradorDesktopApp and
			// ConstantesFormulario.PERIODO; the operation record below uses the numRuc argument
			// instead.
			Integer totalRegistros = ajustePosteriorDAO.totalRegistrosCompAjusPost(num_Ruc, perPeriodoTributario, "5", cod_libro);
			String fec_transaccion = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()); //FECHA TRANSACCION
			String codTipPreliminar = "1";
			String codEstadoRegistro = "14";
			String indInfoPreliminar = "1";
			String codEstadoGeneracion = "1";
			// A count of 0 gives 0 and any positive count, such as 12, gives 1. A null count would
			// fail when unboxed in this comparison.
			String indContenidoRCE = totalRegistros > 0 ? "1":"0";

			String indContenido = indContenidoRCE.equals("1") ? "1" : "0";			
			String codTipoRegistro = "13";
			// The header must be written before the operation record; agregarCabComproLibro wraps
			// a DAO failure in a RuntimeException, so the operation insert and the phase update
			// are never reached after such a failure.
			agregarCabComproLibro(indContenido, codTipPreliminar, codEstadoRegistro, indInfoPreliminar,
					codEstadoGeneracion, codTipoRegistro, cod_libro);
			

			// The operation record carries the same register type 13 and book code as the header,
			// an empty adjustment number, anotación code 6 and the row count found above.
			RegOperacionRCE regOperacion = RegOperacionRCE.builder().num_ruc(numRuc)
					.per_peri_tributa(perPeriodoTributario).cod_tipo_regist(codTipoRegistro).cod_libro(cod_libro)
					.num_ajuste_posterior("").cod_anotacion(cod_anotacion)
					.cnt_registros(totalRegistros).fec_transaccion(fec_transaccion).cod_usuregis(cod_usuregis)
					.fec_regis(fec_regis).build();

			regOperacionRCEDAO.insertar(regOperacion, ConstantesFormulario.PERIODO);
			
			// The control update runs last, so the phase only moves once both inserts have
			// succeeded; its arguments are passed on to generalService unchanged.
			generalService.actualizarControlProcesoAjuste(perPeriodoTributario, "7", "'8','10'");
			return true;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}

	}
	
	
	
	
	/**
	 * Builds and inserts the book header for the current period, taking the RUC and the user from
	 * Utilitario.obtenerUsuarioBean. The registration and modification fields share one timestamp
	 * and one user. Operation and update indicators are fixed at 1, and the adjustment number is
	 * empty.
	 */
	private void agregarCabComproLibro(String indContenido,String codTipPreliminar,String codEstadoRegistro,String indInfoPreliminar,String codEstadoGeneracion,String codTipoRegist,String codLibro ) {
		
		String indContabilidad= "";
		// Contabilidad indicator 1 is used only when ConstantesFormulario.CONTABILIDAD equals PEN;
		// every other value gives 2.
		if(ConstantesFormulario.CONTABILIDAD.equals("PEN")) {
			indContabilidad="1";
		}else{
			indContabilidad="2";
		}
		
		String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
		
		CabRegLbroRCE cabRegLbro= CabRegLbroRCE.builder().build();
		cabRegLbro.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
		cabRegLbro.setPer_peri_tributa(ConstantesFormulario.PERIODO);
		cabRegLbro.setCod_tipo_regist(codTipoRegist);
		cabRegLbro.setCod_libro(codLibro);
		cabRegLbro.setNum_ajuste_posterior("");
		cabRegLbro.setCod_tipo_prelimin(codTipPreliminar);
		cabRegLbro.setCod_estado_regist(codEstadoRegistro);
		cabRegLbro.setInd_info_preliminar(indInfoPreliminar);
		cabRegLbro.setCod_estado_genera(codEstadoGeneracion);
		cabRegLbro.setInd_contabilidad(indContabilidad);
		cabRegLbro.setInd_operacion("1");
		cabRegLbro.setNum_ajuste_posterior("");
		cabRegLbro.setInd_actualizacion("1");
	
		cabRegLbro.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
		cabRegLbro.setFec_regis(fecha);
		cabRegLbro.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
		cabRegLbro.setFec_modif(fecha); 
		
		try {
			preliminarRCEDAO.agregarCabRegLbro(cabRegLbro, ConstantesFormulario.PERIODO);
		} catch (Exception e) {
			e.printStackTrace();
			// The checked DAO exception is wrapped so this method can stay free of a throws
			// clause; callers receive it as a RuntimeException whose cause is the original.
			throw new RuntimeException(e);
		}
	}
	

	@Override
	public String importarAjustePosterioresPARCND(String numRuc, String perPeriodoTributario,
			String indTipoAjustePosterior, File archivo, String codProceso) throws Exception {

		try {
			String name = archivo.getName();
			// correlativo de dos digitos dentro del nombre del archivo
			String correlativo_ = name.substring(33, 35);
			// BUSCAR SI HAY EN LA BASE DE DATOS ARCHIVOS SIMILARES (MISMO NOMBRE)
			List<ProcMasivoRCE> lista = procesoMasivoDAO.obtenerPorProceso(numRuc, perPeriodoTributario, codProceso);
			// Earlier processes for the same RUC, period and process code decide the checks. A
			// file whose name matches an earlier one, ignoring case, is rejected. Otherwise the
			// correlative must be one more than the number of earlier processes.
			if (lista != null && !lista.isEmpty()) {
				ProcMasivoRCE procesoMasivo = lista.stream().filter(p -> p.getNom_arch_impor().equalsIgnoreCase(name))
						.findFirst().orElse(null);

				if (procesoMasivo != null) {
					List<Errors> errors = new ArrayList<>();
					String mensaje = "El archivo $$ fue previamente enviado".replace("$$", name);
					errors.add(new Errors(422, mensaje));
					throw ExceptionSIRE.builder().cod("422").msg(mensaje).exc(mensaje).errors(errors).build();
				}

				// The expected correlative counts every earlier process under this code, whatever
				// its name: with two earlier processes the next file must carry 03.
				int numRegistrosplus1 = lista.size() + 1;
				String SiguienteCorrelativo = String.format("%02d", numRegistrosplus1);

				if (!correlativo_.equals(SiguienteCorrelativo)) {
					List<Errors> errors = new ArrayList<>();
					String mensaje = "Error en el nombre del archivo. El correlativo debería de ser $$. Por favor revisar"
							.replace("$$", SiguienteCorrelativo);
					errors.add(new Errors(422, mensaje));
					throw ExceptionSIRE.builder().cod("422").msg(mensaje).exc(mensaje).errors(errors).build();
				}

			} else {
				// With no earlier process the first file must carry 01; for example 02 is rejected
				// with a 422 error.
				if (!correlativo_.equals("01")) {
					List<Errors> errors = new ArrayList<>();
					String mensaje = "Error en el nombre del archivo. El correlativo debería de ser 01. Por favor revisar";
					errors.add(new Errors(422, mensaje));
					throw ExceptionSIRE.builder().cod("422").msg(mensaje).exc(mensaje).errors(errors).build();
				}
			}

			Ticket ticket = new Ticket();
			// The ticket is requested only after the name checks pass. codProceso must be numeric,
			// or parseInt throws NumberFormatException and the outer catch rethrows it.
			String numTicket = generalService.obtenerActualCorrelativo(archivo.getName(), "01", Integer.parseInt(codProceso),
					"01", perPeriodoTributario);
			ticket.setNumTicket(numTicket);

			// Writes key=value lines holding the contabilidad setting, the user's full name,
			// credit-note type 07 and the user SOL, one per line, for the ticket's processing.
			StringBuilder  sb = new StringBuilder();
			sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
			sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).append("\n");	
			sb.append("COD_TIPO_CDP_NOTA_CREDITO=").append("07").append("\n");
			sb.append("USUARIO_SOL=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL()).append("\n");

			String rutaCarpeta = ExportarUtil.crearDirectorioTicket(numTicket);
			// The path is built by plain concatenation, so it relies on rutaCarpeta ending with a
			// path separator.
			Files.write(Paths.get(rutaCarpeta + "prams.prop"), sb.toString().getBytes());
			
			// Intenta procesar el archivo mediante el servicio local
			ResponseData  response = ClienteRestLocal.getInstance().AjustesPosterioresAnterioresND(Utilitario.obtenerUsuarioBean().getNumRUC(), "080000", Utilitario.obtenerPeriodo(), numTicket, archivo.getAbsolutePath());
			
			// Only a failed status together with code 503 starts processing here. Any other
			// response, success or another failure, falls through and returns the ticket without
			// further work in this method.
			if ((!response.isStatus()) && response.getCode() == 503) {
				// Sin servicio local: se valida y registra el archivo en este proceso
				LOGGER.info("<<<<<NO HAY SERVICIO LOCAL>>>>>>>");
				// The thread owns all further work for the ticket. Its exceptions are only logged,
				// so a failure midway leaves the process row and the summary unwritten while the
				// caller already holds the ticket.
				new Thread(() -> {

					try {
						// The parameters file is removed first because processing now happens in
						// this process rather than in the local service.
						new File(rutaCarpeta + "prams.prop").delete();
						
						String fileName = archivo.getAbsolutePath();
						Integer numFila = 0;
						FileInputStream inputStream = null;
						Scanner sc = null;

						inputStream = new FileInputStream(fileName);
						// Lines are decoded as UTF-8; each line is one record of the file.
						sc = new Scanner(inputStream, "UTF-8");

						ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();
						procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
						procesoMasi.setCod_libro("080500");
						procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
						procesoMasi.setNum_ticket(numTicket);
						procesoMasi.setNom_arch_impor(archivo.getName());
						procesoMasi.setFec_carg_impor(
								FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

						List<InconsistRCE> listInconsist = new ArrayList<>();
						List<CompAjustPostPANDRCE> listaAjuste = new ArrayList<>();
						List<DocuModCompAjustRCE> listaDocuModAjuste = new ArrayList<>();

						while (sc.hasNextLine()) {
							String lineParam = sc.nextLine();
							// Splits on a literal pipe with limit -1, which keeps trailing empty
							// fields: a|b|| gives four elements, the last two empty, so empty
							// trailing columns still count toward the 36-field minimum.
							String[] fila = lineParam.split(Pattern.quote("|"), -1);
							// numFila is 1-based and counts every line read, blank ones included;
							// it becomes the operation number of the row and of its errors.
							numFila++;
							// A fresh error list per line is filled by validaFila and then read by
							// the two calls after it, so the call order must stay as it is.
							List<DetalleValidaciones> listErrores = new ArrayList<>();
							LOGGER.info(	"<<importarAjustePosterioresPARCND>> VALIDANDO FILA ==>" + numFila);

							

							// validaFila receives listaAjuste so its in-file duplicate check sees
							// the rows kept from earlier lines; the row of the current line is
							// only added afterwards by addAjusteAntSireND.
							validaFila(listaAjuste, listInconsist, fila, numFila, listErrores, numTicket);
							addInconsistencias(fila, listInconsist, listErrores, numTicket, archivo.getName());
							// A row is kept whenever it has no parametric errors, so rows with
							// only other kinds of errors are both stored and reported as
							// inconsistencies.
							addAjusteAntSireND(fila, numFila, listaAjuste, listErrores, numTicket, listaDocuModAjuste,
									archivo.getName());
						}

						Utilitario.cerrarStream(sc);
						Utilitario.cerrarStream(inputStream);
						
						// Row amounts are never null here, because addAjusteAntSireND replaces
						// empty fields with zero, so these sums cannot hit a null. With two kept
						// rows whose valor adquisiciones are 100.50 and 20, sum_val_adq becomes
						// 120.50.
						BigDecimal sum_val_adq = BigDecimal.ZERO;
						BigDecimal sum_otros = BigDecimal.ZERO;
						BigDecimal sum_total_cp = BigDecimal.ZERO;
						BigDecimal sum_mto_retencion_igv = BigDecimal.ZERO;
						BigDecimal sum_mto_rta_bta = BigDecimal.ZERO;
						BigDecimal sum_mto_deduc_costo = BigDecimal.ZERO;
						BigDecimal sum_mto_rta_neta = BigDecimal.ZERO;
						BigDecimal sum_mto_tasa_ret = BigDecimal.ZERO;
						BigDecimal sum_impto_ret = BigDecimal.ZERO;
						
						Integer numReg = listaAjuste.size();
						for(CompAjustPostPANDRCE lista_:listaAjuste) {
							sum_val_adq = sum_val_adq.add(lista_.getMto_valor_adquisiciones());
							sum_otros = sum_otros.add(lista_.getMto_otros());
							sum_total_cp = sum_total_cp.add(lista_.getMto_total_cp());
							sum_mto_retencion_igv = sum_mto_retencion_igv.add(lista_.getMto_retencion_igv());
							sum_mto_rta_bta = sum_mto_rta_bta.add(lista_.getMto_rta_bta());
							sum_mto_deduc_costo = sum_mto_deduc_costo.add(lista_.getMto_deduc_costo());
							sum_mto_rta_neta = sum_mto_rta_neta.add(lista_.getMto_rta_neta());
							sum_mto_tasa_ret = sum_mto_tasa_ret.add(lista_.getMto_tasa_retencion());
							sum_impto_ret = sum_impto_ret.add(lista_.getMto_impto_retenido());
							}

						
						
						 
						 String codLibroCabeceraRC = "080500";  
						 String num_ajuste_posterior = "";
						 String ind_enviado_ajuste = "0";
						 String cod_estado_ajuste = "1";
						 String ind_propuesta_ajuste ="NO"; 
						 String ind_tipo_ajuste_posterior ="5";
						 String ind_ajuste_posterior_ple = "";
						 Integer cnt_total_documentos = numReg;
						 BigDecimal mto_total_val_adq = sum_val_adq;
						 BigDecimal mto_total_otros = sum_otros;
						 BigDecimal mto_total_total_cp = sum_total_cp;
						 BigDecimal mto_total_mto_retencion_igv = sum_mto_retencion_igv;
						 BigDecimal mto_total_mto_rta_bta = sum_mto_rta_bta;
						 BigDecimal mto_total_mto_deduc_costo = sum_mto_deduc_costo;
						 BigDecimal mto_total_mto_rta_neta = sum_mto_rta_neta;
						 BigDecimal mto_total_mto_tasa_ret = sum_mto_tasa_ret;
						 BigDecimal mto_total_impto_ret = sum_impto_ret;
						 String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
						 String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
						 // The rows are inserted before their header; the header records the row
						 // count and the sums computed above, with adjustment type 5, proposal NO,
						 // sent flag 0 and state 1.
						 if(!listaAjuste.isEmpty()) {
								// SI en Comprobantes viene vacio no se insert en Cabecera, pero si en inconsistencias.
								LOGGER.info("<<importarAjustePosterioresPARCND>> INSERTA COMPROBANTE");
								ajustePosteriorDAO.insertMasivoCompAjusPostPAND(listaAjuste, perPeriodoTributario);
								AjustePostRCE cabecera = AjustePostRCE.builder().num_ajus_post(num_ajuste_posterior).num_ruc(numRuc).per_periodo_tribu(perPeriodoTributario).cod_libro(codLibroCabeceraRC)
										.num_ticket(numTicket).ind_enviado_ajuste(ind_enviado_ajuste).cod_estado_ajuste(cod_estado_ajuste).ind_propuesta_ajuste(ind_propuesta_ajuste).ind_tipo_ajuste_posterior(ind_tipo_ajuste_posterior)
										.ind_ajuste_posterior_ple(ind_ajuste_posterior_ple).cnt_total_documentos(cnt_total_documentos).mto_total_val_adq(mto_total_val_adq).mto_total_otros_trib(mto_total_otros).mto_sum_total_cp(mto_total_total_cp)
										.mto_total_retencion_igv(mto_total_mto_retencion_igv).mto_total_rta_bta(mto_total_mto_rta_bta).mto_total_deduc_costo(mto_total_mto_deduc_costo).mto_total_rta_neta(mto_total_mto_rta_neta)
										.mto_total_imp_retenido(mto_total_impto_ret).cod_usuregis(cod_usuregis).fec_regis(fec_regis).build();
								
								ajustePosteriorDAO.insertCabAjustPost(cabecera, perPeriodoTributario);
						 }
						
						Integer totalComprobantesValidado = listaAjuste.size();
						// Parametric inconsistencies are left out of the database insert but still
						// decide the state: any inconsistency gives process state 03, none gives
						// 04.
						if (!listInconsist.isEmpty()) {
							inconsisDao.agregarMasivo(listInconsist.stream()
									.filter(p -> !p.getCod_tipo_inconsis()
											.equals(String.valueOf(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)))
									.collect(Collectors.toList()), perPeriodoTributario);
							procesoMasi.setCod_esta_proceso("03"); 
						} else {
							procesoMasi.setCod_esta_proceso("04");
						}

						// Summary counts: lines read, rows kept, error entries and lines not kept.
						// For 10 lines with 7 kept and 5 error entries, cnt_cp_error is 3 and
						// cnt_errores is 5; one line can add several error entries.
						ProcMasResRCE procMasRes = ProcMasResRCE.builder().build();
						procMasRes.setCod_libro("080500");
						procMasRes.setNum_ticket(numTicket);
						procMasRes.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
						procMasRes.setPer_peri_tributa(ConstantesFormulario.PERIODO);
						procMasRes.setCnt_filas_validada(totalComprobantesValidado);
						procMasRes.setCnt_cp_informados(numFila);
						procMasRes.setCnt_errores(listInconsist.size());
						procMasRes.setCnt_cp_error(numFila - totalComprobantesValidado);
						procMasRes.setCod_usuaregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
						procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

						procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
						procesoMasi
								.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
						
						LOGGER.info("<<importarAjustePosterioresPARCND>> ACTUALIZA PROCESO");
						// The process row is updated before the summary is inserted and the report
						// generated; a failure in one step skips the steps after it.
						procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);

						LOGGER.info("<<importarAjustePosterioresPARCND>> INSERTA RESUMEN PROCESO");
						procesoMasivoDAO.insertarProcMasResumen(procMasRes, ConstantesFormulario.PERIODO);

						LOGGER.info("<<importarAjustePosterioresPARCND>> GENERA REPORTE INCONSISTENCIA");						
						// The report receives the full inconsistency list, parametric entries
						// included, together with the total line count.
						generalService.descargarArchivoReporteInconsisNuevoCP(listInconsist, numTicket, archivo.getName(), numFila, "080500");

						LOGGER.info("<<importarAjustePosterioresPARCND>> PROCESO FINALIZADO");	
						
						} catch (Exception e1) {
						LOGGER.error(e1.getMessage());
						e1.printStackTrace();
						}
					}).start();
					
				return numTicket;
				
			}else {
			//EJECUTAR POR SERVICIO LOCAL
				LOGGER.info("<<<<<EJECUTAR POR SERVICIO LOCAL>>>>>>>");
				
			}
			// When the local service handled the file, the same ticket is returned and no further
			// work happens here.
			return numTicket;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Turns one split line into a stored-row object and appends it, but only when the line has no
	 * parametric errors and at least 36 fields. Any parse failure is logged and the line is
	 * skipped without adding an error entry.
	 */
	private void addAjusteAntSireND(String[] fila, Integer numFila, List<CompAjustPostPANDRCE> listaAjuste,
			List<DetalleValidaciones> listErrores, String numTicket, List<DocuModCompAjustRCE> listaDocuModAjuste, String name) {
		
		try {
			List<DetalleValidaciones> listErroresParametricas = listErrores.stream().filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA).collect(Collectors.toList());

			if (listErroresParametricas.isEmpty()) {
				int totalDatos = fila.length;

				if(totalDatos >= 36) {
					// agregar atributos a comprobante
					String num_ajuste_posterior = "";
					String num_ruc = IntegradorDesktopApp.numRuc;
					// Fields map by position from 0: period, cod_car, asiento, emission date,
					// comprobante type, series and number. Field 1 also fills num_cuo further
					// down.
					String per_peri_tributa = fila[0];
					String cod_libro = "080500";
					String cod_car = fila[1];
					String ind_propuesta_ajuste = "NO";
					String ind_tipo_ajuste_posterior = "5";
					String cod_tipo_cdp = fila[4];
					String num_serie_cdp = fila[5];
					String num_cdp = fila[6];
					String num_ticket = numTicket;
					// num_operacion is the 1-based line number, and num_registro is the field
					// count of the line, for example 38 for a line with two free fields.
					Integer num_operacion = numFila;
					Integer num_registro = totalDatos;
					String cod_tipo_carga = "2";
					String cod_estado = "1";	
					String fec_emision = fila[3];
					String cod_moneda = fila[15];
					
					// An empty amount becomes zero; a non-numeric one throws
					// NumberFormatException, which the catch below logs before the line is
					// skipped.
					BigDecimal mto_valor_adquisiciones = Util.isNullorEmptyString(fila[7]) ? BigDecimal.ZERO : new BigDecimal(fila[7]);
					BigDecimal mto_otros = Util.isNullorEmptyString(fila[8]) ? BigDecimal.ZERO : new BigDecimal(fila[8]);
					BigDecimal mto_total_cp = Util.isNullorEmptyString(fila[9]) ? BigDecimal.ZERO : new BigDecimal(fila[9]);
					String cod_tipo_cp_cf = fila[10];
					String num_serie_cp_cf = fila[11];
					// An empty year is stored as null rather than zero.
					Integer ann_dam_dua = Util.isNullorEmptyString(fila[12]) ? null : Integer.parseInt(fila[12]);
					String num_cp_doc_cf = fila[13];
					
					BigDecimal mto_retencion_igv = Util.isNullorEmptyString(fila[14]) ? BigDecimal.ZERO : new BigDecimal(fila[14]);
					BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(fila[16]) ? BigDecimal.ZERO : new BigDecimal(fila[16]);
					
					String cod_pais_residencia = fila[17];
					String des_razonsocial_sujeto = fila[18];
					String des_domicilio = fila[19];
					String cod_sujeto = fila[20];
					String cod_beneficiario = fila[21];
					String des_razonsocial_beneficiario = fila[22];
					String cod_pais_beneficiario = fila[23];
					String des_vinculo = fila[24];
					
		
					BigDecimal mto_rta_bta = Util.isNullorEmptyString(fila[25]) ? BigDecimal.ZERO : new BigDecimal(fila[25]);
					BigDecimal mto_deduc_costo = Util.isNullorEmptyString(fila[26]) ? BigDecimal.ZERO : new BigDecimal(fila[26]);
		
					
					BigDecimal mto_rta_neta = Util.isNullorEmptyString(fila[27]) ? BigDecimal.ZERO : new BigDecimal(fila[27]);
					BigDecimal mto_tasa_retencion = Util.isNullorEmptyString(fila[28]) ? BigDecimal.ZERO : new BigDecimal(fila[28]);
					
					BigDecimal mto_impto_retenido = Util.isNullorEmptyString(fila[29]) ? BigDecimal.ZERO : new BigDecimal(fila[29]);
					
					String num_convenio = fila[30];
					BigDecimal mto_exoneracion_aplicada = Util.isNullorEmptyString(fila[31]) ? BigDecimal.ZERO : new BigDecimal(fila[31]);
					String cod_tipo_renta = fila[32];
					String num_mod_serv = fila[33];
					String des_art76 = fila[34];
					// The anotación state has no empty-field guard, so an empty or non-numeric
					// value throws and the line is skipped.
					Integer cod_estado_anot = Integer.parseInt(fila[35]);
					String num_cuo = fila[1];
					String num_asiento = fila[2];
		
					// Free fields start at index 36 and are null when the line ends earlier: a
					// 38-field line fills free fields 1 and 2 from fila[36] and fila[37] and
					// leaves 3 to 36 null. Fields past index 71 are not stored.
					String des_campo_libre_1 = totalDatos >= 37 ? fila[36] : null;
				    String des_campo_libre_2 = totalDatos >= 38 ? fila[37] : null;
					String des_campo_libre_3 = totalDatos >= 39 ? fila[38] : null;
					String des_campo_libre_4 = totalDatos >= 40 ? fila[39] : null;
					String des_campo_libre_5 = totalDatos >= 41 ? fila[40] : null;
					String des_campo_libre_6 = totalDatos >= 42 ? fila[41] : null;
					String des_campo_libre_7 = totalDatos >= 43 ? fila[42] : null;
					String des_campo_libre_8 = totalDatos >= 44 ? fila[43] : null;
					String des_campo_libre_9 = totalDatos >= 45 ? fila[44] : null;
				
					String des_campo_libre_10 = totalDatos >= 46 ? fila[45] : null;
					String des_campo_libre_11 = totalDatos >= 47 ? fila[46] : null;
					String des_campo_libre_12 = totalDatos >= 48 ? fila[47] : null;
					String des_campo_libre_13 = totalDatos >= 49 ? fila[48] : null;
					String des_campo_libre_14 = totalDatos >= 50 ? fila[49] : null;
					String des_campo_libre_15 = totalDatos >= 51 ? fila[50] : null;
					String des_campo_libre_16 = totalDatos >= 52 ? fila[51] : null;
					String des_campo_libre_17 = totalDatos >= 53 ? fila[52] : null;
				
					String des_campo_libre_18 = totalDatos >= 54 ? fila[53] : null;
					String des_campo_libre_19 = totalDatos >= 55 ? fila[54] : null;
					String des_campo_libre_20 = totalDatos >= 56 ? fila[55] : null;
					String des_campo_libre_21 = totalDatos >= 57 ? fila[56] : null;
					String des_campo_libre_22 = totalDatos >= 58 ? fila[57] : null;
					String des_campo_libre_23 = totalDatos >= 59 ? fila[58] : null;
					String des_campo_libre_24 = totalDatos >= 60 ? fila[59] : null;
					String des_campo_libre_25 = totalDatos >= 61 ? fila[60] : null;
					
					String des_campo_libre_26 = totalDatos >= 62 ? fila[61] : null;
					String des_campo_libre_27 = totalDatos >= 63 ? fila[62] : null;
					String des_campo_libre_28 = totalDatos >= 64 ? fila[63] : null;
					String des_campo_libre_29 = totalDatos >= 65 ? fila[64] : null;
					String des_campo_libre_30 = totalDatos >= 66 ? fila[65] : null;
					String des_campo_libre_31 = totalDatos >= 67 ? fila[66] : null;
					String des_campo_libre_32 = totalDatos >= 68 ? fila[67] : null;
					String des_campo_libre_33 = totalDatos >= 69 ? fila[68] : null;
					
					String des_campo_libre_34 = totalDatos >= 70 ? fila[69] : null;
					String des_campo_libre_35 = totalDatos >= 71 ? fila[70] : null;
					String des_campo_libre_36 = totalDatos >= 72 ? fila[71] : null;
				
					String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
					String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
		
					CompAjustPostPANDRCE cp = CompAjustPostPANDRCE.builder().num_ajuste_posterior(num_ajuste_posterior).num_ruc(num_ruc).per_peri_tributa(per_peri_tributa).cod_libro(cod_libro).cod_car(cod_car)
							.ind_propuesta_ajuste(ind_propuesta_ajuste).ind_tipo_ajuste_posterior(ind_tipo_ajuste_posterior).cod_tipo_cdp(cod_tipo_cdp).num_serie_cdp(num_serie_cdp).num_cdp(num_cdp)
							.num_ticket(num_ticket).num_operacion(num_operacion).num_registro(num_registro).cod_tipo_carga(cod_tipo_carga).cod_estado(cod_estado).fec_emision(fec_emision)
							.cod_moneda(cod_moneda).mto_valor_adquisiciones(mto_valor_adquisiciones).mto_otros(mto_otros).mto_total_cp(mto_total_cp)
							.cod_tipo_cp_cf(cod_tipo_cp_cf).num_serie_cp_cf(num_serie_cp_cf)
							.ann_dam_dua(ann_dam_dua).num_cp_doc_cf(num_cp_doc_cf).mto_retencion_igv(mto_retencion_igv)
							.mto_tipo_cambio(mto_tipo_cambio).cod_pais_residencia(cod_pais_residencia).des_razonsocial_sujeto(des_razonsocial_sujeto)
							.des_domicilio(des_domicilio).cod_sujeto(cod_sujeto).cod_beneficiario(cod_beneficiario).des_razonsocial_beneficiario(des_razonsocial_beneficiario).cod_pais_beneficiario(cod_pais_beneficiario)
							.des_vinculo(des_vinculo)
							.mto_rta_bta(mto_rta_bta).mto_deduc_costo(mto_deduc_costo)
							.mto_rta_neta(mto_rta_neta).mto_tasa_retencion(mto_tasa_retencion).mto_impto_retenido(mto_impto_retenido)
							.num_convenio(num_convenio).mto_exoneracion_aplicada(mto_exoneracion_aplicada).cod_tipo_renta(cod_tipo_renta)
							.num_mod_serv(num_mod_serv)
							.des_art76(des_art76).cod_estado_anot(cod_estado_anot).num_cuo(num_cuo).num_asiento(num_asiento)
							.des_campo_libre_1(des_campo_libre_1).des_campo_libre_2(des_campo_libre_2).des_campo_libre_3(des_campo_libre_3)						
							.des_campo_libre_4(des_campo_libre_4).des_campo_libre_5(des_campo_libre_5).des_campo_libre_6(des_campo_libre_6)
							.des_campo_libre_7(des_campo_libre_7).des_campo_libre_8(des_campo_libre_8).des_campo_libre_9(des_campo_libre_9)
							.des_campo_libre_10(des_campo_libre_10).des_campo_libre_11(des_campo_libre_11).des_campo_libre_12(des_campo_libre_12)
							.des_campo_libre_13(des_campo_libre_13).des_campo_libre_14(des_campo_libre_14).des_campo_libre_15(des_campo_libre_15)
							.des_campo_libre_16(des_campo_libre_16).des_campo_libre_17(des_campo_libre_17).des_campo_libre_18(des_campo_libre_18)
							.des_campo_libre_19(des_campo_libre_19).des_campo_libre_20(des_campo_libre_20).des_campo_libre_21(des_campo_libre_21)
							.des_campo_libre_22(des_campo_libre_22).des_campo_libre_23(des_campo_libre_23).des_campo_libre_24(des_campo_libre_24)
							.des_campo_libre_25(des_campo_libre_25).des_campo_libre_26(des_campo_libre_26).des_campo_libre_27(des_campo_libre_27)
							.des_campo_libre_28(des_campo_libre_28).des_campo_libre_29(des_campo_libre_29).des_campo_libre_30(des_campo_libre_30)
							.des_campo_libre_31(des_campo_libre_31).des_campo_libre_32(des_campo_libre_32).des_campo_libre_33(des_campo_libre_33)
							.des_campo_libre_34(des_campo_libre_34).des_campo_libre_35(des_campo_libre_35).des_campo_libre_36(des_campo_libre_36)
							.cod_usuregis(cod_usuregis).fec_regis(fec_regis).build();
					listaAjuste.add(cp);
				}
			}
		}catch(Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Converts each validation error of a line into an inconsistency entry carrying the error's
	 * row, column, type, code, amount and class. Only when the line has no parametric errors are
	 * identifying values copied from the line and a cod_car generated; otherwise cod_car stays
	 * empty and those values stay null.
	 */
	private void addInconsistencias(String[] fila, List<InconsistRCE> listInconsist, List<DetalleValidaciones> listErrores, String numTicket, String nombreArchivo) {
		
		try {
			if (!listErrores.isEmpty()) {
			
			InconsistRCE error = null;
			List<DetalleValidaciones> listErroresParametricas = listErrores.stream()
					.filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)
					.collect(Collectors.toList());
			
			for (DetalleValidaciones itemError : listErrores) {
				
				// The timestamp is taken per error, so the entries of one line may carry different
				// times.
				String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
				String cod_car = "";
				String cod_moneda = null;
				BigDecimal mto_val_inconsis = null;
				String cod_clase = null;
				String cod_tipo_doc_ident_proveedor = null;
				String num_doc_ident_proveedor = null;
				String nom_razsocial_proveedor = null;
				String cod_tipo_cdp = null;
				String num_serie_cdp = null;
				String num_cdp = null;
				String fec_emision = null;
				String fec_venc_pag = null;
				BigDecimal mto_total_cp = null;
				BigDecimal mto_bi_gravada_dg = null;
				BigDecimal mto_igv_dg = null;
				BigDecimal mto_bi_gravada_dgng = null;
				BigDecimal mto_igv_dgng = null;
				BigDecimal mto_bi_gravada_dng = null;
				BigDecimal mto_igv_dng = null;
				BigDecimal mto_valor_adq_ng = null;
				
				
				
				String num_ruc = IntegradorDesktopApp.numRuc;
				String per_peri_tributa = ConstantesFormulario.PERIODO;
				String num_ticket = numTicket;
				String cod_tipo_registro = String.valueOf(2);
				String cod_libro = "080500";
				Integer num_operacion = itemError.getFila();
				Integer num_registro = itemError.getColumna();
				String cod_tipo_inconsis = String.valueOf(itemError.getTipoInconsistencia());
				String cod_inconsis = itemError.getCod_error();
				String cod_estado = String.valueOf(1);
				String cod_origen = "1";
				String fec_envio_ticket = fechaActual;
				String nom_archivo = nombreArchivo;
				
				
				String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
				String fec_regis = fechaActual;
				
				
				if(listErroresParametricas.isEmpty()) {
					
					num_doc_ident_proveedor = fila[20];
					cod_tipo_cdp = fila[4];
					num_serie_cdp = fila[5];
					num_cdp = fila[6];
					// cod_car is derived by generalService from field 20 with the comprobante
					// type, series and number, not read from field 1 as for stored rows.
					cod_car = generalService.generarCodCar(num_doc_ident_proveedor, cod_tipo_cdp, num_serie_cdp, num_cdp);
					cod_moneda = fila[15];
					mto_val_inconsis = itemError.getValorMontoInc();
					cod_clase = itemError.getCodClase();
					cod_tipo_doc_ident_proveedor = null;
					nom_razsocial_proveedor = fila[18];
					// The emission date is converted from day/month/year to year-month-day for
					// storage.
					fec_emision = Utilitario.convertFechaBD(fila[3], "dd/MM/yyyy", "yyyy-MM-dd");
					fec_venc_pag = null;
					mto_total_cp = Util.isNullorEmptyString(fila[9]) ? BigDecimal.ZERO : new BigDecimal(fila[9]);
					
					mto_bi_gravada_dg = null;
					mto_igv_dg = null;
					mto_bi_gravada_dgng = null;
					mto_igv_dgng = null;
					mto_bi_gravada_dng = null;
					mto_igv_dng = null;
					mto_valor_adq_ng = null;
				}
				
				error = InconsistRCE.builder().num_ruc(num_ruc).per_peri_tributa(per_peri_tributa).cod_car(cod_car).cod_moneda(cod_moneda).num_ticket(num_ticket)
						.cod_tipo_registro(cod_tipo_registro).cod_libro(cod_libro).num_operacion(num_operacion).num_registro(num_registro)
						.cod_tipo_inconsis(cod_tipo_inconsis).cod_inconsis(cod_inconsis).mto_val_inconsis(mto_val_inconsis).cod_clase(cod_clase)
						.cod_estado(cod_estado).cod_origen(cod_origen).fec_envio_ticket(fec_envio_ticket)
						.nom_archivo(nom_archivo)
						
						.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
						.num_doc_ident_proveedor(num_doc_ident_proveedor)
						.nom_razsocial_proveedor(nom_razsocial_proveedor)
						.cod_tipo_cdp(cod_tipo_cdp)
						.num_serie_cdp(num_serie_cdp)
						.num_cdp(num_cdp)
						.fec_emision(fec_emision)
						.fec_venc_pag(fec_venc_pag)
						.mto_total_cp(mto_total_cp)
						
						.mto_bi_gravada_dg(mto_bi_gravada_dg)
						.mto_igv_dg(mto_igv_dg)
						.mto_bi_gravada_dgng(mto_bi_gravada_dgng)
						.mto_igv_dgng(mto_igv_dgng)
						.mto_bi_gravada_dng(mto_bi_gravada_dng)
						.mto_igv_dng(mto_igv_dng)
						.mto_valor_adq_ng(mto_valor_adq_ng) 
						
						.cod_usuregis(cod_usuregis).fec_regis(fec_regis)
						.build();
				listInconsist.add(error);

				}
			}
		}catch(Exception e) {
				// Any exception stops processing of this line's remaining errors; entries already
				// added stay in the list.
				e.printStackTrace();
		}
   }
	
	
	/**
	 * Validates one split line column by column, recording each error through the
	 * ListaErroresMasivo wrapper built from the caller's list. Columns are numbered from 1, so
	 * column n checks fila[n-1]. Lines with fewer than 36 fields get a single error at column 0,
	 * and the two duplicate checks run only when no other error has been recorded.
	 */
	private void validaFila(List<CompAjustPostPANDRCE> listaAjuste, List<InconsistRCE> listInconsist, String[] fila, Integer numFila, List<DetalleValidaciones> erroresFormulario, String numTicket) {
		var listErrores = ListaErroresMasivo.de(erroresFormulario);
		
		int totalDatos = fila.length;
		
		if (totalDatos >= 36) {

			int index = 36;

		
			// The validation data is reloaded for every line that reaches this point.
			DataEstructuraAjusteAntSireND.cargarJsonValidaciones();

			

			String periodo = fila[0];
			String cuo = fila[1];
			String numAsiento = fila[2];
			String fecEmision = fila[3];
			String tipoCP = fila[4];
			String numSerie = fila[5];
			String nroCP = fila[6];
			String valAdquisiones = fila[7];
			String otros = fila[8];
			String totalCP = fila[9];
			String tipoCPCF = fila[10];
			String numSerieCPCF = fila[11];
			String anio = fila[12];
			String nroCPCF = fila[13];
			String mtoRet = fila[14];
			String moneda = fila[15];
			String tipoCambio = fila[16];
			String pais = fila[17];
			String razonSocialSujeto = fila[18];
			String domicilio = fila[19];
			String idSujeto = fila[20];
			String idBeneficiario = fila[21];
			String razonSocialBeneficiario = fila[22];
			String paisBeneficiario = fila[23];
			String vinculo = fila[24];
			String rtaBruta = fila[25];
			String deducCosto = fila[26];
			String rtaNeta = fila[27];
			String tasa = fila[28];
			String impRetenido = fila[29];
			String convenio = fila[30];
			String exoneracion = fila[31];
			String tipoRta = fila[32];
			String modServ = fila[33];
			String art76 = fila[34];
			String estadoAnotacion = fila[35];
			// Both the last generated period and the obligated period are taken as
			// ConstantesFormulario.PERIODO.
			String ultimoPeriodoGenerado = ConstantesFormulario.PERIODO;
			String periodoObligadoRCE = ConstantesFormulario.PERIODO;

			// INICIA VALIDAR CP
			DataEstructuraAjusteAntSireND.validaPeriodo(numFila, 1, periodo, ultimoPeriodoGenerado, periodoObligadoRCE,
					listErrores);			
			// Several checks receive a second field as context: cuo is checked with the anotación
			// state and period, series and number with the comprobante type, and exchange rate
			// with the currency.
			DataEstructuraAjusteAntSireND.validaCuo(numFila, 2, cuo, estadoAnotacion, periodo, listErrores);
			DataEstructuraAjusteAntSireND.validaNumAsiento(numFila, 3, numAsiento, listErrores);
			DataEstructuraAjusteAntSireND.validaFecEmision(numFila, 4, fecEmision, periodoObligadoRCE, listErrores, ListaErroresMasivo.keyUsu());
			DataEstructuraAjusteAntSireND.validaTipoCP(numFila, 5, tipoCP, listErrores);
			DataEstructuraAjusteAntSireND.validaNumSerie(numFila, 6, numSerie, tipoCP, listErrores);		
			DataEstructuraAjusteAntSireND.validaNroCP(numFila, 7, nroCP, tipoCP, listErrores);
			DataEstructuraAjusteAntSireND.validaValAdquisiciones(numFila, 8, valAdquisiones, listErrores);
			DataEstructuraAjusteAntSireND.validaOtros(numFila, 9, otros, listErrores);
			DataEstructuraAjusteAntSireND.validaTotalCP(numFila, 10, totalCP, listErrores);
			DataEstructuraAjusteAntSireND.validaTipoCPCF(numFila, 11, tipoCPCF, listErrores);
			DataEstructuraAjusteAntSireND.validaNumSerieCPCF(numFila, 12, numSerieCPCF, tipoCP, listErrores);
			DataEstructuraAjusteAntSireND.validaAnio(numFila, 13, anio, tipoCP, listErrores, ListaErroresMasivo.keyUsu());
			DataEstructuraAjusteAntSireND.validaNroCPCF(numFila, 14, nroCPCF, tipoCP, listErrores);
			DataEstructuraAjusteAntSireND.validaMtoRet(numFila, 15, mtoRet, listErrores);
			DataEstructuraAjusteAntSireND.validaMoneda(numFila, 16, moneda, listErrores);
			DataEstructuraAjusteAntSireND.validaTipoCambio(numFila, 17, tipoCambio, moneda, listErrores);
			DataEstructuraAjusteAntSireND.validaPais(numFila, 18, pais, listErrores);
			DataEstructuraAjusteAntSireND.validaRazonSocialSujeto(numFila, 19, razonSocialSujeto, listErrores);
			DataEstructuraAjusteAntSireND.validaDomicilio(numFila, 20, domicilio, listErrores);
			DataEstructuraAjusteAntSireND.validaIdSujeto(numFila, 21, idSujeto, listErrores);
			DataEstructuraAjusteAntSireND.validaIdBeneficiario(numFila, 22, idBeneficiario, listErrores);
			DataEstructuraAjusteAntSireND.validaRazonSocialBeneficiario(numFila, 23, razonSocialBeneficiario, listErrores);
			DataEstructuraAjusteAntSireND.validaPaisBeneficiario(numFila, 24, paisBeneficiario, listErrores);
			DataEstructuraAjusteAntSireND.validaVinculo(numFila, 25, vinculo, listErrores);
			DataEstructuraAjusteAntSireND.validaRtaBruta(numFila, 26, rtaBruta, listErrores);
			DataEstructuraAjusteAntSireND.validaDeducCosto(numFila, 27, deducCosto, listErrores);
			DataEstructuraAjusteAntSireND.validaRtaNeta(numFila, 28, rtaNeta, listErrores);
			DataEstructuraAjusteAntSireND.validaTasa(numFila, 29, tasa, listErrores);
			DataEstructuraAjusteAntSireND.validaImpRetenido(numFila, 30, impRetenido, listErrores);
			DataEstructuraAjusteAntSireND.validaConvenio(numFila, 31, convenio, listErrores);			
			DataEstructuraAjusteAntSireND.validaExoneracion(numFila, 32, exoneracion, listErrores);
			DataEstructuraAjusteAntSireND.validaTipoRta(numFila, 33, tipoRta, listErrores);
			DataEstructuraAjusteAntSireND.validaModServ(numFila, 34, modServ, listErrores);
			DataEstructuraAjusteAntSireND.validaArt76(numFila, 35, art76, listErrores);
			DataEstructuraAjusteAntSireND.validaEstadoAnotacion(numFila, 36, estadoAnotacion, listErrores);
			
	
			
			// INICIA VALIDAR CAMPOS LIBRES
			while (++index <= totalDatos) {
				DataEstructuraAjusteAntSireND.validaCLU(numFila, index, fila[index - 1], listErrores);
			}

			if (listErrores.isEmpty()) {
				// The duplicate check within the file runs against rows already kept from earlier
				// lines; the database check then runs only if this one also found nothing.
				DataEstructuraAjusteAntSireND.validaDuplicidadAPANTSIRE_TXT(numFila, 0, listaAjuste, cuo, listErrores);
			}

			if (listErrores.isEmpty()) {
				DataEstructuraAjusteAntSireND.validaDuplicidadAPANTSIRE_ND_BD(numFila, 0, cuo, listErrores);
			}

		} else {
			// A short line gets only this error; no field is read, which keeps the fixed indexes
			// above from going out of range.
			DataEstructuraAjusteAntSireND.validaError453(numFila, 0, listErrores);
		}
	}
	
	

	/**
	 * Joins the request's cod_car values as quoted SQL literals separated by the token. An empty
	 * detail list gives an empty string, and a null cod_car becomes the literal 'null' through
	 * String.valueOf.
	 */
	private String obteneInconsSeparadoPor(String token, EliminarAjustesPosterioresRequest listaAjustesPosteriores) {
		StringBuilder sBuil = new StringBuilder();
		for (int i = 0; i < listaAjustesPosteriores.getDetalleAjustes().size(); i++) {
			// se duplican las comillas simples para que el valor no rompa el literal SQL
			String codCar = String.valueOf(listaAjustesPosteriores.getDetalleAjustes().get(i).getCodCar()).replace("'", "''");
			if (i == 0)
                sBuil.append("'" + codCar + "'");
            else
                sBuil.append(token +"'"+ codCar +"'");
		}
		return sBuil.toString();
	}
	
	@Override
	public AjustePostAntSireNDGeneraResponse mostrarAjustesPosterioresGenePARCND(String numRuc, String perTributario, String indTipoAjustePosterior, int page, int perPage) throws Exception {
		
		List<AjustePostAntSireNDGeneraResponse.Registro> registros = new ArrayList<>();
		List<CompAjustPostPANDRCE> lista = ajustePosteriorDAO.busquedaCompAjusPostPAND(numRuc, indTipoAjustePosterior, "080500", ConstantesFormulario.PERIODO, page, perPage);
		Integer totalRegistros = ajustePosteriorDAO.totalRegistrosCompAjusPostPAND(numRuc, indTipoAjustePosterior, "080500",ConstantesFormulario.PERIODO);
		PaginacionRCE paginacion = new PaginacionRCE();
		paginacion.setPage(page);
		paginacion.setPerPage(perPage);
		paginacion.setTotalRegistros(totalRegistros);
		
		for (CompAjustPostPANDRCE obj : lista) {

			String numAjustePosterior = obj.getNum_ajuste_posterior();
			String nomRazonSocial = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
			String perTributarios = obj.getPer_peri_tributa();
			String indPropuestaAjuste = obj.getInd_propuesta_ajuste();
			String indTipoAjustePosteriorResponse = obj.getInd_tipo_ajuste_posterior();
			String codCar = obj.getCod_car();
			String codTipoCDP = obj.getCod_tipo_cdp();
			String numSerieCDP = obj.getNum_serie_cdp();
			String numCDP = obj.getNum_cdp();
			String numTicket = obj.getNum_ticket();
			Integer numOperacion = obj.getNum_operacion();
			Integer numRegistro = obj.getNum_registro();
			String codTipoCarga = obj.getCod_tipo_carga();
			String codEstadoComprobante = obj.getCod_estado();
			// As in the other listing, each row gets its own formatter because applyPattern
			// changes it, and a date in another form fails the whole call with ParseException.
			SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
			String fechaInicio = obj.getFec_emision();
			Date d = formato.parse(fechaInicio);
			formato.applyPattern("yyyy-MM-dd");
			String nuevoFormato = formato.format(d);
			LocalDate fecEmision = Utilitario.convertStringToLocalDate(nuevoFormato, "yyyy-MM-dd");
			String codMoneda = obj.getCod_moneda();
			String desCampoLibre1 = obj.getDes_campo_libre_1();
			String desCampoLibre2 = obj.getDes_campo_libre_2();
			String desCampoLibre3 = obj.getDes_campo_libre_3();
			String desCampoLibre4 = obj.getDes_campo_libre_4();
			String desCampoLibre5 = obj.getDes_campo_libre_5();
			String desCampoLibre6 = obj.getDes_campo_libre_6();
			String desCampoLibre7 = obj.getDes_campo_libre_7();
			String desCampoLibre8 = obj.getDes_campo_libre_8();
			String desCampoLibre9 = obj.getDes_campo_libre_9();
			String desCampoLibre10 = obj.getDes_campo_libre_10();
			String desCampoLibre11 = obj.getDes_campo_libre_11();
			String desCampoLibre12 = obj.getDes_campo_libre_12();
			String desCampoLibre13 = obj.getDes_campo_libre_13();
			String desCampoLibre14 = obj.getDes_campo_libre_14();
			String desCampoLibre15 = obj.getDes_campo_libre_15();
			String desCampoLibre16 = obj.getDes_campo_libre_16();
			String desCampoLibre17 = obj.getDes_campo_libre_17();
			String desCampoLibre18 = obj.getDes_campo_libre_18();
			String desCampoLibre19 = obj.getDes_campo_libre_19();
			String desCampoLibre20 = obj.getDes_campo_libre_20();
			String desCampoLibre21 = obj.getDes_campo_libre_21();
			String desCampoLibre22 = obj.getDes_campo_libre_22();
			String desCampoLibre23 = obj.getDes_campo_libre_23();
			String desCampoLibre24 = obj.getDes_campo_libre_24();
			String desCampoLibre25 = obj.getDes_campo_libre_25();
			String desCampoLibre26 = obj.getDes_campo_libre_26();
			String desCampoLibre27 = obj.getDes_campo_libre_27();
			String desCampoLibre28 = obj.getDes_campo_libre_28();
			String desCampoLibre29 = obj.getDes_campo_libre_29();
			String desCampoLibre30 = obj.getDes_campo_libre_30();
			String desCampoLibre31 = obj.getDes_campo_libre_31();
			String desCampoLibre32 = obj.getDes_campo_libre_32();
			String desCampoLibre33 = obj.getDes_campo_libre_33();
			String desCampoLibre34 = obj.getDes_campo_libre_34();
			String desCampoLibre35 = obj.getDes_campo_libre_35();
			String desCampoLibre36 = obj.getDes_campo_libre_36();
			String mtoValorAdquisiciones = obj.getMto_valor_adquisiciones().toString();
			String mtoOtros = obj.getMto_otros().toString();
			String mtoTotalCP = obj.getMto_total_cp().toString();
			String codTipoCpCf = obj.getCod_tipo_cp_cf();
			String numSerieCpCf = obj.getNum_serie_cp_cf();
			Integer annDamDua = obj.getAnn_dam_dua();
			String numCpDocCf = obj.getNum_cp_doc_cf();
			String mtoRetencionIGV = obj.getMto_retencion_igv().toString();
			String mtoTipoCambio = obj.getMto_tipo_cambio().toString();
			String codPaisResidencia = obj.getCod_pais_residencia();
			String desApeNomRazonSocialSujeto = obj.getDes_razonsocial_sujeto();
			String desDomicilio = obj.getDes_domicilio();
			String idSujeto = obj.getCod_sujeto();
			String idBeneficiario = obj.getCod_beneficiario();
			String desApeNomRazonSocialBeneficiario = obj.getDes_razonsocial_beneficiario();
			String codPaisBeneficiario = obj.getCod_pais_beneficiario();
			String desVinculo = obj.getDes_vinculo();
			String mtoRtaBta = obj.getMto_rta_bta().toString();
			String mtoDeducCosto = obj.getMto_deduc_costo().toString();
			String mtoRtaNeta = obj.getMto_rta_neta().toString();
			String mtoTasaRetencion = obj.getMto_tasa_retencion().toString();
			String mtoImptoRetenido = obj.getMto_impto_retenido().toString();
			String numConvenio = obj.getNum_convenio();
			String mtoExoneracionAplicada = obj.getMto_exoneracion_aplicada().toString();
			String codTipoRenta = obj.getCod_tipo_renta();
			String numModServ = obj.getNum_mod_serv();
			String desArt76 = obj.getDes_art76();
			Integer codEstadoAnot = obj.getCod_estado_anot();
			String numCUO = obj.getNum_cuo();
			String numAsiento = obj.getNum_asiento();

			AjustePostAntSireNDGeneraResponse.CamposLibres desCampoLibre = AjustePostAntSireNDGeneraResponse.CamposLibres
					.builder().desCampoLibre1(desCampoLibre1).desCampoLibre2(desCampoLibre2)
					.desCampoLibre3(desCampoLibre3).desCampoLibre4(desCampoLibre4).desCampoLibre5(desCampoLibre5)
					.desCampoLibre6(desCampoLibre6).desCampoLibre7(desCampoLibre7).desCampoLibre8(desCampoLibre8)
					.desCampoLibre9(desCampoLibre9).desCampoLibre10(desCampoLibre10).desCampoLibre11(desCampoLibre11)
					.desCampoLibre12(desCampoLibre12).desCampoLibre13(desCampoLibre13).desCampoLibre14(desCampoLibre14)
					.desCampoLibre15(desCampoLibre15).desCampoLibre16(desCampoLibre16).desCampoLibre17(desCampoLibre17)
					.desCampoLibre18(desCampoLibre18).desCampoLibre19(desCampoLibre19).desCampoLibre20(desCampoLibre20)
					.desCampoLibre21(desCampoLibre21).desCampoLibre22(desCampoLibre22).desCampoLibre23(desCampoLibre23)
					.desCampoLibre24(desCampoLibre24).desCampoLibre25(desCampoLibre25).desCampoLibre26(desCampoLibre26)
					.desCampoLibre27(desCampoLibre27).desCampoLibre28(desCampoLibre28).desCampoLibre29(desCampoLibre29)
					.desCampoLibre30(desCampoLibre30).desCampoLibre31(desCampoLibre31).desCampoLibre32(desCampoLibre32)
					.desCampoLibre33(desCampoLibre33).desCampoLibre34(desCampoLibre34).desCampoLibre35(desCampoLibre35)
					.desCampoLibre36(desCampoLibre36).build();

			AjustePostAntSireNDGeneraResponse.RegistroComprasAPPAND rcePAND = AjustePostAntSireNDGeneraResponse.RegistroComprasAPPAND
					.builder().mtoValorAdquisiciones(mtoValorAdquisiciones).mtoOtros(mtoOtros).mtoTotalCP(mtoTotalCP)
					.codTipoCpCf(codTipoCpCf).numSerieCpCf(numSerieCpCf).annDamDua(annDamDua).numCpDocCf(numCpDocCf)
					.mtoRetencionIGV(mtoRetencionIGV).mtoTipoCambio(mtoTipoCambio).codPaisSujeto(codPaisResidencia)
					.desApeNomRazonSocialSujeto(desApeNomRazonSocialSujeto).desDomicilio(desDomicilio)
					.idSujeto(idSujeto).idBeneficiario(idBeneficiario)
					.desApeNomRazonSocialBeneficiario(desApeNomRazonSocialBeneficiario)
					.codPaisBeneficiario(codPaisBeneficiario).desVinculo(desVinculo).mtoRtaBta(mtoRtaBta)
					.mtoDeducCosto(mtoDeducCosto).mtoRtaNeta(mtoRtaNeta).mtoTasaRetencion(mtoTasaRetencion)
					.mtoImptoRetenido(mtoImptoRetenido).numConvenio(numConvenio)
					.mtoExoneracionAplicada(mtoExoneracionAplicada).codTipoRenta(codTipoRenta).numModServ(numModServ)
					.desArt76(desArt76).codEstadoAnot(codEstadoAnot).numCUO(numCUO).numAsiento(numAsiento)
					.desCampoLibre(desCampoLibre).build();

			registros.add(AjustePostAntSireNDGeneraResponse.Registro.builder().numAjustePosterior(numAjustePosterior)
					.nomRazonSocial(nomRazonSocial).perTributario(perTributarios)
					.indPropuestaAjuste(indPropuestaAjuste).indTipoAjustePosterior(indTipoAjustePosteriorResponse)
					.codCar(codCar).codTipoCDP(codTipoCDP).numSerieCDP(numSerieCDP).numCDP(numCDP).numTicket(numTicket)
					.numOperacion(numOperacion).numRegistro(numRegistro).codTipoCarga(codTipoCarga)
					.codEstadoComprobante(codEstadoComprobante).fecEmision(fecEmision).codMoneda(codMoneda)
					.rcePAND(rcePAND).build());
			
		}

		BigDecimal mtoOtrosTrib = BigDecimal.ZERO;
		BigDecimal mtoTotalCp = BigDecimal.ZERO;
		BigDecimal mtoValorAdq = BigDecimal.ZERO;
		BigDecimal mtoRtaBta = BigDecimal.ZERO;
		BigDecimal mtoRtaNta = BigDecimal.ZERO;
		BigDecimal mtoDeducCosto = BigDecimal.ZERO;
		BigDecimal mtoRtaNeta = BigDecimal.ZERO;
		BigDecimal mtoImptoRet = BigDecimal.ZERO;
		

		// When the consolidated query returns null, every total stays zero; otherwise both rta
		// neta variables take the same stored value.
		CompAjustPostPANDRCE resumen = ajustePosteriorDAO.totalConsolidadoAjustePostPAND(numRuc, perTributario,
				"080500", indTipoAjustePosterior);
		if (resumen != null) {
			mtoOtrosTrib = resumen.getMto_otros();
			mtoTotalCp = resumen.getMto_total_cp();
			mtoValorAdq = resumen.getMto_valor_adquisiciones();
			mtoRtaNta = resumen.getMto_rta_neta();
			mtoRtaBta = resumen.getMto_rta_bta();
			mtoDeducCosto = resumen.getMto_deduc_costo();
			mtoRtaNeta = resumen.getMto_rta_neta();
			mtoImptoRet = resumen.getMto_impto_retenido();
		}

		// mtoTotalRtaNeta is set twice in this chain; the later value wins, and both values come
		// from the same getter.
		AjustePostAntSireNDGeneraResponse.Totales totales = AjustePostAntSireNDGeneraResponse.Totales.builder()
				.mtoTotalOtros(mtoOtrosTrib).mtoSumTotalCP(mtoTotalCp).mtoTotalValorAdquisiciones(mtoValorAdq)
				.mtoTotalRtaBta(mtoRtaBta).mtoTotalDeducCosto(mtoDeducCosto).mtoTotalRtaNeta(mtoRtaNeta)
				.mtoTotalImptoRetenido(mtoImptoRet).mtoTotalRtaNeta(mtoRtaNta).build();

		AjustePostAntSireNDGeneraResponse response = AjustePostAntSireNDGeneraResponse.builder().paginacion(paginacion)
				.registros(registros).montosConsolidadosRcePAND(totales).build();

		return response;
	
	   }

}
