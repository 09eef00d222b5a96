/*
 * Serves the prior-period posterior adjustments of the purchase register in two layouts. The
 * general one (type "3") has 42 fixed columns and the simplified one (type "4") has 32; a
 * non-domiciled set (type "5") is used only when exporting. An import checks the file name's
 * correlative against earlier loads, takes a ticket, writes a parameter file and offers the file
 * to the local REST service. Only when that service answers 503 does the code parse, validate and
 * store the rows itself, on a background thread, writing comprobantes, a header, inconsistencies
 * and a process summary. Listing, exports, sending and migration work on the same tables. They
 * share the DAO fields of each instance and static session data from IntegradorDesktopApp,
 * ConstantesFormulario and VariablesGlobales.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustesPosterioresPARCRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustesPosterioresPARCRCEResponse.CamposLibres;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustesPosterioresPARCRCEResponse.MontoTotalDetalleRce;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustesPosterioresPARCRCEResponse.Registro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustesPosterioresPARCRCEResponse.RegistroComprasPAG;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustesPosterioresPARCRCEResponse.RegistroComprasPAS;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.PaginacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IRegOperacionRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPagRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPasRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.AjustPostAntSireRCService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;
import java.util.Scanner;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarAjustesPosterioresRequest;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.AjustePostRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocuModCompAjustRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasResRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ListaErroresMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.DataEstructuraAjusteApsireRCPag;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.DataEstructuraAjusteApsireRCPas;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.AjustesPosterioresPARCNDResponse;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ZipUtility;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.RegOperacionRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostNDRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPANDRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostRCE;

/**
 * Each instance builds its own DAOs and GeneralServiceImpl when it is constructed. The background
 * threads started by the import, download and export methods capture this instance and use these
 * same fields after the calling method has returned.
 */
public class AjustPostAntSireRCServiceImpl implements AjustPostAntSireRCService {


	private static final Logger LOGGER = Logger.getLogger(AjustPostAntSireRCServiceImpl.class);

	/**
	 * Used for listing, deleting, importing and exporting comprobantes. The ajustePosteriorDAO
	 * field below is filled by a second call to the same factory method and serves consolidated
	 * totals, headers, counts on send, and migration.
	 */
	private IAjustePosteriorRCEDAO ajustePosteriorRCEDAO = PersistenciaFactory.crearAjustePosteriorRCEDAO();

	/**
	 * Process records: earlier loads are looked up by RUC, period and process code to enforce the
	 * file-name correlative. Every background job ends by updating the record, and imports also
	 * insert a summary row.
	 */
	private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();

	/**
	 * Issues ticket numbers, builds the cod_car of inconsistencies, writes the inconsistency
	 * report and updates process control after a send.
	 */
	private GeneralService generalService = new GeneralServiceImpl();

	/**
	 * Reads the header of book "080000", whose register type and preliminary type choose the
	 * export file names. It also inserts the book header when adjustments are sent.
	 */
	private IPreliminarRCEDAO preliminarRCEDAO = PersistenciaFactory.crearPreliminarRCEDAO();

	/**
	 * Receives the operation record written after the book header in
	 * enviarAjustesPosterioresAntSire.
	 */
	private IRegOperacionRCEDAO regOperacionRCEDAO = PersistenciaFactory.crearRegOperacionRCEDAO();

	/**
	 * Bulk-stores the inconsistencies of an import; only those whose type is not the parametric
	 * one reach it.
	 */
	private IInconsistenciaRCEDAO inconsisDao = PersistenciaFactory.crearInconsistenciaRCEDAO();

	/**
	 * Column list put in place of "#{campos}" in the general export of
	 * exportarAjustesPosterioresPARC. Because it is static, it is read once, when the class loads.
	 */
	private static String campoAjustes = ConstantesFormulario.CAMPO_EXPORTAR_AJUSTE_POS_PERANT_RCE;
	/**
	 * Holds the result of a second crearAjustePosteriorRCEDAO call. Whether it is the same object
	 * as ajustePosteriorRCEDAO depends on PersistenciaFactory; the code here reaches the same
	 * tables through either field.
	 */
	private IAjustePosteriorRCEDAO ajustePosteriorDAO = PersistenciaFactory.crearAjustePosteriorRCEDAO();
	/**
	 * Regex forms of the pipe and the hash: String.split and replaceAll take a regular expression,
	 * where a bare | would mean alternation.
	 */
	private static final String SEPARADOR_PALOTE = "\\|";
	private static final String SEPARADOR_NUMERAL = "\\#";

	/**
	 * Returns one page of prior-period adjustments together with period totals. The general table
	 * (type "3") is tried first, and the simplified table (type "4") is paged only when the
	 * general count is zero, so one response never mixes both layouts. Each DB row is rebuilt into
	 * a Registro holding the common header fields, its layout block and its free fields. The
	 * paging block repeats page and perPage and carries the row count of whichever table was used.
	 */
	@Override
	public ListaAjustesPosterioresPARCRCEResponse busquedaCompAjusPostPA(String numRuc, String perTributario,
			String codLibro, int page, int perPage) throws Exception {

		// Filled in the order the DAO returns rows. It stays empty when the chosen table has
		// nothing for this page.
		List<Registro> registros = new ArrayList<>();

		// camposLibres and pas are reassigned for every row, and each Registro keeps the instance
		// built for it.
		CamposLibres camposLibres = null;
		RegistroComprasPAG pag = null;
		RegistroComprasPAS pas = null;
		MontoTotalDetalleRce totales = null;

		// Selects the branch: a count above zero pages the general table, and zero falls through
		// to the simplified one.
		Integer totalRegistro = 0;
		totalRegistro = ajustePosteriorRCEDAO.totalRegistrosCompAjusPostPAG(numRuc, perTributario, "3", codLibro);

		List<CompAjustPostPagRCE> ajustesPostPAG = new ArrayList<>();
		List<CompAjustPostPasRCE> ajustesPostPAS = new ArrayList<>();

		if (totalRegistro > 0) {
			
			// page and perPage go straight to the DAO. The count above covers all rows of the
			// period, not only this page.
			ajustesPostPAG = ajustePosteriorRCEDAO.busquedaCompAjusPostPAG(numRuc, perTributario, "3", codLibro, page,
					perPage);

			for (CompAjustPostPagRCE obj : ajustesPostPAG) {

				// Listed rows are always reported with the not-sent flag "0", whatever the
				// database holds.
				String indEnviadoAjuste = "0";

				String numAjustePosterior = obj.getNum_ajuste_posterior();
				String numRucResponse = obj.getNum_ruc();
				// Same value on every row: the full name of the logged-in user, not a name stored
				// with the comprobante.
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

				// The conditional yields the same value either way, so a null date string reaches
				// convertStringToLocalDate as null. Stored dates are read in yyyy-MM-dd form, for
				// example "2023-05-31".
				LocalDate fecEmision = Utilitario.convertStringToLocalDate(obj.getFec_emision() == null ? null : obj.getFec_emision(), "yyyy-MM-dd");
				
				LocalDate fecVencPag = Utilitario.convertStringToLocalDate(obj.getFec_venc_pag() == null ? null : obj.getFec_venc_pag(), "yyyy-MM-dd");
				
				String numCDPRangoFinal = obj.getNum_cdp_rango_final();
				String codTipoDocIdentidadProveedor = obj.getCod_tipodocidentidad_proveedor();
				String numDocIdentidadProveedor = obj.getNum_docidentidad_proveedor();
				String nomRazonSocialProveedor = obj.getNom_razonsocial_proveedor();
				String codMoneda = obj.getCod_moneda();
				// A null IGV rate is shown as "0", the text of BigDecimal.ZERO. Otherwise toString
				// keeps the stored scale, so 18.00 is sent as "18.00".
				String porTasaIGV = obj.getPor_tasa_igv() == null ? BigDecimal.ZERO.toString()
						: obj.getPor_tasa_igv().toString();

				String desCUO = obj.getDes_cuo();
				String numAsiento = obj.getNum_asiento();
				Integer annDuaDsi = obj.getAnn_duadsi();
				// The amounts are turned into text with no null check, so every amount column but the
				// exchange rate (empty in PEN) must be filled. One null throws a NullPointerException and the whole page fails.
				// toString keeps the scale, so 100.50 goes out as "100.50", not "100.5".
				String mtoBiGravadoDG = obj.getMto_bi_gravado_dg().toString();
				String mtoIgvIpmDG = obj.getMto_igv_ipm_dg().toString();
				String mtoBiGravadoDGNG = obj.getMto_bi_gravado_dgng().toString();
				String mtoIgvIpmDGNG = obj.getMto_igv_ipm_dgng().toString();
				String mtoBiGravadoDNG = obj.getMto_bi_gravado_dng().toString();
				String mtoIgvIpmDNG = obj.getMto_igv_ipm_dng().toString();
				String mtoValorAdqNG = obj.getMto_valor_adq_ng().toString();
				String mtoISC = obj.getMto_isc().toString();
				String mtoIcbp = obj.getMto_icbp().toString();
				String mtoOtrosTrib = obj.getMto_otros_trib().toString();
				String mtoTotalCP = obj.getMto_total_cp().toString();
				// The only amount with a null check: a null exchange rate stays null in the
				// response instead of failing.
				String mtoTipoCambio = obj.getMto_tipo_cambio() == null ? null : obj.getMto_tipo_cambio().toString();
				String codIdProyecto = obj.getCod_id_proyecto();
				String codDuaDsi = obj.getCod_duadsi();
				
				LocalDate fecDepDetraccion = Utilitario.convertStringToLocalDate(obj.getFec_dep_detraccion() == null ? null : obj.getFec_dep_detraccion(), "yyyy-MM-dd");
				
				String numDepDetraccion = obj.getNum_dep_detraccion();
				Integer codCpReten = obj.getCod_cp_reten();
				Integer codClasBssSss = obj.getCod_clas_bienservc();
				Integer codError1TC = obj.getCod_error_1tc();
				Integer codError2NoHab = obj.getCod_error_2nohab();
				Integer codError3RenExon = obj.getCod_error_3renexon();
				Integer codError4ProvRUC = obj.getCod_error_4provruc();
				Integer codMedioPago = obj.getCod_medio_pago();
				Integer codEstadoComp = obj.getCod_estado_comp();
				
				// The general layout carries 42 free fields, copied straight from the entity; null
				// values stay null in the response.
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
			    String desCampoLibre37 = obj.getDes_campo_libre_37();
			    String desCampoLibre38 = obj.getDes_campo_libre_38();
			    String desCampoLibre39 = obj.getDes_campo_libre_39();
			    String desCampoLibre40 = obj.getDes_campo_libre_40();
			    String desCampoLibre41 = obj.getDes_campo_libre_41();
			    String desCampoLibre42 = obj.getDes_campo_libre_42();
				
				// A new CamposLibres for each row, attached to that row's general-layout block.
				camposLibres = CamposLibres.builder()
					
				    .desCampoLibre1(desCampoLibre1)
				    .desCampoLibre2(desCampoLibre2)
				    .desCampoLibre3(desCampoLibre3)
				    .desCampoLibre4(desCampoLibre4)
				    .desCampoLibre5(desCampoLibre5)
				    .desCampoLibre6(desCampoLibre6)
				    .desCampoLibre7(desCampoLibre7)
				    .desCampoLibre8(desCampoLibre8)
				    .desCampoLibre9(desCampoLibre9)
				    .desCampoLibre10(desCampoLibre10)
				    .desCampoLibre11(desCampoLibre11)
				    .desCampoLibre12(desCampoLibre12)
				    .desCampoLibre13(desCampoLibre13)
				    .desCampoLibre14(desCampoLibre14)
				    .desCampoLibre15(desCampoLibre15)
				    .desCampoLibre16(desCampoLibre16)
				    .desCampoLibre17(desCampoLibre17)
				    .desCampoLibre18(desCampoLibre18)
				    .desCampoLibre19(desCampoLibre19)
				    .desCampoLibre20(desCampoLibre20)
				    .desCampoLibre21(desCampoLibre21)
				    .desCampoLibre22(desCampoLibre22)
				    .desCampoLibre23(desCampoLibre23)
				    .desCampoLibre24(desCampoLibre24)
				    .desCampoLibre25(desCampoLibre25)
				    .desCampoLibre26(desCampoLibre26)
				    .desCampoLibre27(desCampoLibre27)
				    .desCampoLibre28(desCampoLibre28)
				    .desCampoLibre29(desCampoLibre29)
				    .desCampoLibre30(desCampoLibre30)
				    .desCampoLibre31(desCampoLibre31)
				    .desCampoLibre32(desCampoLibre32)
				    .desCampoLibre33(desCampoLibre33)
				    .desCampoLibre34(desCampoLibre34)
				    .desCampoLibre35(desCampoLibre35)
				    .desCampoLibre36(desCampoLibre36)
				    .desCampoLibre37(desCampoLibre37)
				    .desCampoLibre38(desCampoLibre38)
				    .desCampoLibre39(desCampoLibre39)
				    .desCampoLibre40(desCampoLibre40)
				    .desCampoLibre41(desCampoLibre41)
				    .desCampoLibre42(desCampoLibre42)
				    .build();

				// General-layout block. The DG, DGNG and DNG bases with their IGV, the non-taxed
				// acquisition value, ISC, the DUA/DSI year and code, the project id and the fourth
				// error code exist only in this layout.
				RegistroComprasPAG regParG = RegistroComprasPAG.builder().desCUO(desCUO).numAsiento(numAsiento)
						.annDuaDsi(annDuaDsi).mtoBiGravadoDG(mtoBiGravadoDG).mtoIgvIpmDG(mtoIgvIpmDG)
						.mtoBiGravadoDGNG(mtoBiGravadoDGNG).mtoIgvIpmDGNG(mtoIgvIpmDGNG).mtoBiGravadoDNG(mtoBiGravadoDNG)
						.mtoIgvIpmDNG(mtoIgvIpmDNG).mtoValorAdqNG(mtoValorAdqNG).mtoISC(mtoISC).mtoIcbp(mtoIcbp)
						.mtoOtrosTrib(mtoOtrosTrib).mtoTotalCP(mtoTotalCP).mtoTipoCambio(mtoTipoCambio)
						.codDuaDsi(codDuaDsi).fecDepDetraccion(fecDepDetraccion).numDepDetraccion(numDepDetraccion)
						.codCpReten(codCpReten).codClasBssSss(codClasBssSss).codError1TC(codError1TC)
						.codError2NoHab(codError2NoHab).codError3RenExon(codError3RenExon)
						.codError4ProvRUC(codError4ProvRUC).codMedioPago(codMedioPago).codEstadoComp(codEstadoComp)
						.codIdProyecto(codIdProyecto).camposLibres(camposLibres).build();

				// One Registro per DB row. The common fields set here match those set in the
				// simplified branch, so the client reads both layouts the same way.
				registros.add(Registro.builder().numAjustePosterior(numAjustePosterior).numRuc(numRucResponse)
						.nomRazonSocial(nomRazonSocial).perTributario(perTributarios)
						.indPropuestaAjuste(indPropuestaAjuste).indTipoAjustePosterior(indTipoAjustePosteriorResponse)
						.codCar(codCar).codTipoCDP(codTipoCDP).numSerieCDP(numSerieCDP).numCDP(numCDP)
						.numTicket(numTicket).numOperacion(numOperacion).numRegistro(numRegistro)
						.codTipoCarga(codTipoCarga).codEstadoComprobante(codEstadoComprobante).fecEmision(fecEmision)
						.fecVencPag(fecVencPag).numCDPRangoFinal(numCDPRangoFinal)
						.codTipoDocIdentidadProveedor(codTipoDocIdentidadProveedor)
						.numDocIdentidadProveedor(numDocIdentidadProveedor).indEnviadoAjuste(indEnviadoAjuste)
						.nomRazonSocialProveedor(nomRazonSocialProveedor).codMoneda(codMoneda).porTasaIGV(porTasaIGV)
						.registroComprasPAG(regParG).build());
			}

			// Suma totales RCE PA

			BigDecimal mtoBIGravadoDG = BigDecimal.ZERO;
			BigDecimal mtoIgvIpmDG = BigDecimal.ZERO;
			BigDecimal mtoBIGravadoDGNG = BigDecimal.ZERO;
			BigDecimal mtoIgvIpmDGNG = BigDecimal.ZERO;
			BigDecimal mtoBIGravadoDNG = BigDecimal.ZERO;
			BigDecimal mtoIgvIpmDNG = BigDecimal.ZERO;
			BigDecimal mtoValorAdqNG = BigDecimal.ZERO;
			BigDecimal mtoISC = BigDecimal.ZERO;
			BigDecimal mtoIcbp = BigDecimal.ZERO;
			BigDecimal mtoOtrosTrib = BigDecimal.ZERO;
			BigDecimal mtoTotalCp = BigDecimal.ZERO;
			BigDecimal mtoIMB = BigDecimal.ZERO;

			// Totals come from a separate consolidated query over the whole period, not from
			// summing the rows of this page, so they do not change with page or perPage.
			CompAjustPostPagRCE resumen = ajustePosteriorDAO.totalConsolidadoAjustePostAntRC(numRuc, perTributario,
					codLibro, "3");

			// Without a consolidated row every total stays ZERO. With one, the getter values are
			// copied as they are, so a null sum from the DAO reaches the response as null.
			if (resumen != null) {

				mtoBIGravadoDG = resumen.getMto_bi_gravado_dg();
				mtoIgvIpmDG = resumen.getMto_igv_ipm_dg();
				mtoBIGravadoDGNG = resumen.getMto_bi_gravado_dgng();
				mtoIgvIpmDGNG = resumen.getMto_igv_ipm_dgng();
				mtoBIGravadoDNG = resumen.getMto_bi_gravado_dng();
				mtoIgvIpmDNG = resumen.getMto_igv_ipm_dng();
				mtoValorAdqNG = resumen.getMto_valor_adq_ng();
				mtoISC = resumen.getMto_isc();
				mtoIcbp = resumen.getMto_icbp();
				mtoOtrosTrib = resumen.getMto_otros_trib();
				mtoTotalCp = resumen.getMto_total_cp();
				mtoIMB = resumen.getMto_tipo_cambio();
			}

			// All eleven amount totals of the general layout are filled, from the DG base through
			// the sum of comprobante totals.
			totales = MontoTotalDetalleRce.builder().mtoTotalBiGravadoDG(mtoBIGravadoDG).mtoTotalIgvIpmDG(mtoIgvIpmDG)
					.mtoTotalBiGravadoDGNG(mtoBIGravadoDGNG).mtoTotalIgvIpmDGNG(mtoIgvIpmDGNG)
					.mtoTotalBiGravadoDNG(mtoBIGravadoDNG).mtoTotalIgvIpmDNG(mtoIgvIpmDNG)
					.mtoTotalValorAdqNG(mtoValorAdqNG).mtoTotalISC(mtoISC).mtoTotalIcbp(mtoIcbp)
					.mtoTotalOtrosTrib(mtoOtrosTrib).mtoSumTotalCP(mtoTotalCp).build();

		} else {

			// Sin registros PA: se consultan los del registro simplificado (PAS)
			totalRegistro = ajustePosteriorRCEDAO.totalRegistrosCompAjusPostPAS(numRuc, perTributario, "4", codLibro);

			// This query runs even when the simplified count is zero, so an empty period still
			// costs one page query. totalRegistro now holds the simplified count, which goes to
			// the paging block.
			ajustesPostPAS = ajustePosteriorRCEDAO.busquedaCompAjusPostPAS(numRuc, perTributario, "4", codLibro, page,
					perPage);

			for (CompAjustPostPasRCE obj : ajustesPostPAS) {
				// As in the general branch, simplified rows are reported as not yet sent.
				String indEnviadoAjuste = "0";

				String numAjustePosterior = obj.getNum_ajuste_posterior();
				String numRucResponse = obj.getNum_ruc();
				// Again the logged-in user's full name, the same on every row.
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
				LocalDate fecEmision = Utilitario.convertStringToLocalDate(obj.getFec_emision() == null ? null : obj.getFec_emision(), "yyyy-MM-dd");
				LocalDate fecVencPag = Utilitario.convertStringToLocalDate(obj.getFec_venc_pag() == null ? null : obj.getFec_venc_pag(), "yyyy-MM-dd");
				String numCDPRangoFinal = obj.getNum_cdp_rango_final();
				String codTipoDocIdentidadProveedor = obj.getCod_tipodocidentidad_proveedor();
				String numDocIdentidadProveedor = obj.getNum_docidentidad_proveedor();
				String nomRazonSocialProveedor = obj.getNom_razonsocial_proveedor();
				String codMoneda = obj.getCod_moneda();
				String porTasaIGV = obj.getPor_tasa_igv() == null ? BigDecimal.ZERO.toString()
						: obj.getPor_tasa_igv().toString();

				// The simplified entity keeps the CUO in cod_cuo, where the general one uses
				// des_cuo.
				String codCUO = obj.getCod_cuo();
				String numAsiento = obj.getNum_asiento();
				// The simplified layout has only five amounts: DG base, DG IGV, ICBPER, other
				// taxes and the comprobante total, plus the exchange rate. These are converted
				// with no null check, so one null amount throws NullPointerException and the page
				// fails.
				String mtoBiGravadoDG = obj.getMto_bi_gravado_dg().toString();
				String mtoIgvIpmDG = obj.getMto_igv_ipm_dg().toString();
				String mtoIcbp = obj.getMto_icbp().toString();
				String mtoOtrosTrib = obj.getMto_otros_trib().toString();
				String mtoImpTotalCP = obj.getMto_total_cp().toString();
				String mtoTipoCambio = obj.getMto_tipo_cambio() == null ? null : obj.getMto_tipo_cambio().toString();
				LocalDate fecDepDetraccion = Utilitario.convertStringToLocalDate(obj.getFec_dep_detraccion() == null ? null : obj.getFec_dep_detraccion(), "yyyy-MM-dd");
				String numDepDetraccion = obj.getNum_dep_detraccion();
				Integer codCpReten = obj.getCod_cp_reten();
				Integer codClasBssSss = obj.getCod_clas_bienservc();
				Integer codError1TC = obj.getCod_error_1tc();
				Integer codError2NoHab = obj.getCod_error_2nohab();
				Integer codError3RenExon = obj.getCod_error_3renexon();
				Integer codMedioPago = obj.getCod_medio_pago();
				Integer codEstadoComp = obj.getCod_estado_comp();
				
				// 32 free fields in this layout, against 42 in the general one.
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

				camposLibres = CamposLibres.builder()
				    .desCampoLibre1(desCampoLibre1)
				    .desCampoLibre2(desCampoLibre2)
				    .desCampoLibre3(desCampoLibre3)
				    .desCampoLibre4(desCampoLibre4)
				    .desCampoLibre5(desCampoLibre5)
				    .desCampoLibre6(desCampoLibre6)
				    .desCampoLibre7(desCampoLibre7)
				    .desCampoLibre8(desCampoLibre8)
				    .desCampoLibre9(desCampoLibre9)
				    .desCampoLibre10(desCampoLibre10)
				    .desCampoLibre11(desCampoLibre11)
				    .desCampoLibre12(desCampoLibre12)
				    .desCampoLibre13(desCampoLibre13)
				    .desCampoLibre14(desCampoLibre14)
				    .desCampoLibre15(desCampoLibre15)
				    .desCampoLibre16(desCampoLibre16)
				    .desCampoLibre17(desCampoLibre17)
				    .desCampoLibre18(desCampoLibre18)
				    .desCampoLibre19(desCampoLibre19)
				    .desCampoLibre20(desCampoLibre20)
				    .desCampoLibre21(desCampoLibre21)
				    .desCampoLibre22(desCampoLibre22)
				    .desCampoLibre23(desCampoLibre23)
				    .desCampoLibre24(desCampoLibre24)
				    .desCampoLibre25(desCampoLibre25)
				    .desCampoLibre26(desCampoLibre26)
				    .desCampoLibre27(desCampoLibre27)
				    .desCampoLibre28(desCampoLibre28)
				    .desCampoLibre29(desCampoLibre29)
				    .desCampoLibre30(desCampoLibre30)
				    .desCampoLibre31(desCampoLibre31)
				    .desCampoLibre32(desCampoLibre32)
				    .build();
				

				// pas is overwritten for every row; each Registro keeps the instance built for it.
				pas = RegistroComprasPAS.builder().codCUO(codCUO).numAsiento(numAsiento).mtoImpTotalCP(mtoImpTotalCP)
						.mtoBiGravadoDG(mtoBiGravadoDG).mtoIgvIpmDG(mtoIgvIpmDG).mtoIcbp(mtoIcbp)
						.mtoOtrosTrib(mtoOtrosTrib).mtoTipoCambio(mtoTipoCambio).fecDepDetraccion(fecDepDetraccion)
						.numDepDetraccion(numDepDetraccion).codCpReten(codCpReten).codClasBssSss(codClasBssSss)
						.codError1TC(codError1TC).codError2NoHab(codError2NoHab).codError3RenExon(codError3RenExon)
						.codMedioPago(codMedioPago).codEstadoComp(codEstadoComp).camposLibres(camposLibres).build();

				// Same common fields as the general branch; only the layout block differs, here
				// registroComprasPAS.
				registros.add(Registro.builder().numAjustePosterior(numAjustePosterior).numRuc(numRucResponse)
						.nomRazonSocial(nomRazonSocial).perTributario(perTributarios)
						.indPropuestaAjuste(indPropuestaAjuste).indTipoAjustePosterior(indTipoAjustePosteriorResponse)
						.codCar(codCar).codTipoCDP(codTipoCDP).numSerieCDP(numSerieCDP).numCDP(numCDP)
						.numTicket(numTicket).numOperacion(numOperacion).numRegistro(numRegistro)
						.codTipoCarga(codTipoCarga).codEstadoComprobante(codEstadoComprobante).fecEmision(fecEmision)
						.fecVencPag(fecVencPag).numCDPRangoFinal(numCDPRangoFinal)
						.codTipoDocIdentidadProveedor(codTipoDocIdentidadProveedor)
						.numDocIdentidadProveedor(numDocIdentidadProveedor).indEnviadoAjuste(indEnviadoAjuste)
						.nomRazonSocialProveedor(nomRazonSocialProveedor).codMoneda(codMoneda).porTasaIGV(porTasaIGV)
						.registroComprasPAS(pas).build());
			}

			// Suma totales RCE PA Simplificado
			BigDecimal mtoBIGravadoDG = BigDecimal.ZERO;
			BigDecimal mtoIgvIpmDG = BigDecimal.ZERO;
			BigDecimal mtoBIGravadoDGNG = BigDecimal.ZERO;
			BigDecimal mtoIgvIpmDGNG = BigDecimal.ZERO;
			BigDecimal mtoBIGravadoDNG = BigDecimal.ZERO;
			BigDecimal mtoIgvIpmDNG = BigDecimal.ZERO;
			BigDecimal mtoValorAdqNG = BigDecimal.ZERO;
			BigDecimal mtoISC = BigDecimal.ZERO;
			BigDecimal mtoIcbp = BigDecimal.ZERO;
			BigDecimal mtoOtrosTrib = BigDecimal.ZERO;
			BigDecimal mtoTotalCp = BigDecimal.ZERO;
			BigDecimal mtoIMB = BigDecimal.ZERO;

			// Consolidated query over the simplified table for the whole period, independent of
			// the page requested.
			CompAjustPostPasRCE resumen = ajustePosteriorDAO.totalConsolidadoAjustePostAntSimpliRC(numRuc, perTributario,
					codLibro, "4");

			// Only the five simplified sums are copied; the general-only variables stay ZERO.
			if (resumen != null) {

				mtoBIGravadoDG = resumen.getMto_bi_gravado_dg();
				mtoIgvIpmDG = resumen.getMto_igv_ipm_dg();
				mtoIcbp = resumen.getMto_icbp();
				mtoOtrosTrib = resumen.getMto_otros_trib();
				mtoTotalCp = resumen.getMto_total_cp();
				mtoIMB = resumen.getMto_tipo_cambio();
			}

			// Only five totals are set on the builder, so the general-only totals are left at
			// whatever the builder defaults to.
			totales = MontoTotalDetalleRce.builder().mtoTotalBiGravadoDG(mtoBIGravadoDG).mtoTotalIgvIpmDG(mtoIgvIpmDG)
					.mtoTotalIcbp(mtoIcbp).mtoTotalOtrosTrib(mtoOtrosTrib).mtoSumTotalCP(mtoTotalCp).build();
		}

		// The paging block is built the same way for both branches.
		PaginacionRCE paginacion = new PaginacionRCE();

		paginacion.setPage(page);
		paginacion.setPerPage(perPage);
		paginacion.setTotalRegistros(totalRegistro);

		// totales is assigned in both branches, so it is never null here; registros may be empty.
		ListaAjustesPosterioresPARCRCEResponse response = ListaAjustesPosterioresPARCRCEResponse.builder()
				.paginacion(paginacion).registros(registros).totales(totales).build();

		return response;
	}



    /**
     * Deletes the selected general-layout rows by cod_car. The request's codes are turned into one
     * quoted, comma-separated string; for example A1 and B2 become 'A1','B2'. That single string
     * is what the DAO receives. Any failure is logged, printed and rethrown, so a true result only
     * means the DAO call returned normally.
     */
    @Override
    public boolean eliminarCompAjusPostPAG(String numRuc, String perTributario, String indTipoAjustePosterior, EliminarAjustesPosterioresRequest listaAjustesPosteriores) throws Exception{
        try
        {
            // An empty detail list yields the empty string, and the DAO is still called with it.
            String listCars = obteneInconsSeparadoPor(",",listaAjustesPosteriores);
            ajustePosteriorRCEDAO.eliminarCompAjusPostPAG(numRuc,perTributario, indTipoAjustePosterior, listCars);
        }
        catch (Exception e){
            // Rethrown unchanged, so the caller sees the exception type the DAO raised.
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
        return true;
    }



    /**
     * Same steps as the general delete, against the simplified table.
     */
    @Override
    public boolean eliminarCompAjusPostPAS(String numRuc, String perTributario, String indTipoAjustePosterior, EliminarAjustesPosterioresRequest listaAjustesPosteriores) throws Exception{
        try
        {
            // Same quoting rule as the general delete, for example 'A1','B2'.
            String listCars = obteneInconsSeparadoPor(",",listaAjustesPosteriores);
            ajustePosteriorRCEDAO.eliminarCompAjusPostPAS(numRuc,perTributario, indTipoAjustePosterior, listCars);
        }
        catch (Exception e){
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
        return true;
    }


    /**
     * Dispatches on the adjustment type: exactly "3" takes the general import, and any other value
     * takes the simplified one. A null type throws NullPointerException from equals, which is
     * printed and rethrown like every other failure. The Ticket created first is always replaced
     * by the one the chosen import returns.
     */
    @Override
    public Ticket importarAjustePosterioresPA(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior, String codLibro, File archivo, String codProceso)
            throws Exception
    {
        try
        {
            Ticket ticket = new Ticket();
            if(indTipoAjustePosterior.equals("3")){
                ticket = importarAjustePosterioresPAG(numRuc, perPeriodoTributario, indTipoAjustePosterior, codLibro, archivo, codProceso);
            }else{
                ticket = importarAjustePosterioresPAS(numRuc, perPeriodoTributario, indTipoAjustePosterior, codLibro, archivo, codProceso);
            }
            return ticket;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Simplified import. It checks the file name against earlier loads, reserves a ticket, writes
     * prams.prop into the ticket folder and offers the file to the local REST service. Only a
     * failed answer with code 503 makes this method parse the file itself, on a new thread, so the
     * ticket returns before any row is stored. Name problems throw ExceptionSIRE with code 422
     * before a ticket is taken.
     */
    private Ticket importarAjustePosterioresPAS(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior, String codLibro, File archivo, String codProceso)
            throws Exception
    {
        try
        {

            //verificar carga previa
            String name = archivo.getName();
            // Characters 34 and 35 of the file name, indices 33 and 34, hold the two-digit
            // correlative. A name shorter than 35 characters throws
            // StringIndexOutOfBoundsException, which is logged and rethrown to the caller.
            String correlativo_ = name.substring(33, 35);

            // Earlier loads for this RUC, period and process code. Their count sets the
            // correlative the new file must carry.
            List<ProcMasivoRCE> lista = procesoMasivoDAO.obtenerPorProceso(numRuc,perPeriodoTributario, codProceso);

            if(lista != null && !lista.isEmpty())
            {
                // A name that equals an earlier load's name, ignoring case, is rejected, so the
                // same file cannot be sent twice under one process.
                ProcMasivoRCE procesoMasivo = lista.stream()
                        .filter(p -> p.getNom_arch_impor().equalsIgnoreCase(name)).findFirst()
                        .orElse(null);

                if(procesoMasivo != null) {
                    // The 422 exception carries the same message in msg, exc and its single Errors
                    // entry.
                    List<Errors> errors = new ArrayList<>();
                    String mensaje = "El archivo $$ fue previamente enviado".replace("$$", name);
                    errors.add(new Errors(422, mensaje ));
                    throw ExceptionSIRE.builder().cod("422")
                            .msg(mensaje)
                            .exc(mensaje)
                            .errors(errors).build();
                }

                //validacion si el archivo corresponde al correlativo
                int numRegistrosplus1 = lista.size()+1;
                // With three earlier loads the expected correlative is String.format("%02d", 4),
                // which is "04". A file whose name carries "03" or "05" at that spot is rejected.
                String SiguienteCorrelativo = String.format("%02d", numRegistrosplus1);
                if(!correlativo_.equals(SiguienteCorrelativo)) {
                    List<Errors> errors = new ArrayList<>();
                    String mensaje = "Error en el nombre del archivo. El correlativo debería de ser $$. Por favor revisar".replace("$$", SiguienteCorrelativo);
                    errors.add(new Errors(422, mensaje ));
                    throw ExceptionSIRE.builder().cod("422")
                            .msg(mensaje)
                            .exc(mensaje)
                            .errors(errors).build();
                }
            }
            else
            {
                // First load for this process: only "01" is accepted.
                if(!correlativo_.equals("01"))
                {
                    List<Errors> errors = new ArrayList<>();
                    String mensaje = "Error en el nombre del archivo. El correlativo debería de ser 01. Por favor revisar";
                    errors.add(new Errors(422, mensaje ));
                    throw ExceptionSIRE.builder().cod("422")
                            .msg(mensaje)
                            .exc(mensaje)
                            .errors(errors).build();
                }
            }

            // The ticket is created only after every name check has passed.
            Ticket ticket = new Ticket();
            //generar ticket
            String numTicket = generalService.obtenerActualCorrelativo(archivo.getName(),"01", Integer.parseInt(codProceso), "01",perPeriodoTributario );
            ticket.setNumTicket(numTicket);

            /*INICIO | CREAR PRAMS*/
            StringBuilder sb = new StringBuilder();
            // prams.prop holds key=value lines built from session data: accounting currency,
            // company name, the fixed nota de crédito CDP type "07" and the SOL user.
            sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
            sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).append("\n");
            sb.append("COD_TIPO_CDP_NOTA_CREDITO=").append("07").append("\n");
            sb.append("USUARIO_SOL=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL()).append("\n");
            // The file name is appended to rutaCarpeta with no separator added here, so the folder
            // path returned must already end with one.
            String rutaCarpeta = ExportarUtil.crearDirectorioTicket(numTicket);
            // getBytes() without arguments encodes with the platform default charset.
            Files.write(Paths.get(rutaCarpeta + "prams.prop"), sb.toString().getBytes());
            /* FIN | CREAR PRAMS */

            /*INICIO | CONECTAR CON LOS SERVICIOS LOCALES*/
            ResponseData response = ClienteRestLocal.getInstance().AjustesPosterioresAnterioresSimplificado(Utilitario.obtenerUsuarioBean().getNumRUC(),codLibro, Utilitario.obtenerPeriodo(), numTicket, archivo.getAbsolutePath());
            // Only a non-success answer with code 503 starts local processing. A success, or a
            // failure with any other code, just logs and returns the ticket.
            if (!response.isStatus() && response.getCode() == 503){
                LOGGER.info("<<<<<NO HAY SERVICIO LOCAL>>>>>>>");
                /* FIN | CONECTAR CON LOS SERVICIOS LOCALES*/
                //ejecución asincrona
                new Thread(() -> {
                    try {
                        String fileName = archivo.getAbsolutePath();
                        Integer numFila = 0;
                        FileInputStream inputStream = null;
                        Scanner sc = null;
                        // The file is read as UTF-8, one line at a time, so it is never held in
                        // memory whole.
                        inputStream = new FileInputStream(fileName);
                        sc = new Scanner(inputStream, "UTF-8");
                        // Process record keyed by session RUC, book "080400", the fixed PERIODO
                        // and the ticket. It is written only once, after every row has been
                        // handled.
                        ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();
                        procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
                        procesoMasi.setCod_libro("080400");
                        procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
                        procesoMasi.setNum_ticket(numTicket);
                        procesoMasi.setNom_arch_impor(archivo.getName());
                        procesoMasi.setFec_carg_impor(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                        // Per-file accumulators. listaAjuste also serves the in-file duplicate
                        // check of later rows, and listaDocuModAjuste is passed along to the
                        // mapping method.
                        List<InconsistRCE> listInconsist = new ArrayList<InconsistRCE>();
                        List<CompAjustPostPasRCE> listaAjuste = new ArrayList<CompAjustPostPasRCE>();
                        List<DocuModCompAjustRCE> listaDocuModAjuste = new ArrayList<DocuModCompAjustRCE>();
                        while (sc.hasNextLine()) {
                            String lineParam = sc.nextLine();
                            // Pattern.quote is needed because split takes a regex, and a bare |
                            // would match the empty string at every position. The limit -1 keeps
                            // trailing empty fields, so "a|b||" gives four fields, not two.
                            String[] fila = lineParam.split(Pattern.quote("|"), -1);
                            // Counts every line read, blank ones included. It is the 1-based row
                            // number reported in errors, and the cnt_cp_informados of the summary.
                            numFila = numFila + 1;
                            // A new list for each row, so errors never carry over from one row to
                            // the next.
                            List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();
                            LOGGER.info("<<importarAjustePosterioresPAS>> VALIDANDO FILA ==>" + numFila);
                            // Validation must run before mapping. addAjusteAntSirePas maps the row
                            // only when no parametric error was recorded, and the duplicate check
                            // here sees only earlier rows in listaAjuste, because the current row
                            // is appended afterwards.
                            validaFilaPas(listaAjuste, listInconsist, fila, numFila, listErrores, numTicket);
                            // addInconsistencias reads general-layout positions, so the simplified
                            // row is first spread over those positions by filaPasComoPag.
                            addInconsistencias(filaPasComoPag(fila), listInconsist, listErrores, numTicket, archivo.getName());
                            addAjusteAntSirePas(fila, numFila, listaAjuste, listErrores, numTicket, listaDocuModAjuste, archivo.getName());
                        }
                        // Header totals are the sums of the mapped rows only; rows skipped for
                        // parametric errors or exceptions add nothing. Every mapped amount is
                        // non-null, because empty columns were turned into ZERO during mapping.
                        BigDecimal total_bi_gravada_dg = BigDecimal.ZERO;
                        BigDecimal total_igv_dg = BigDecimal.ZERO;
                        BigDecimal total_icbp = BigDecimal.ZERO;
                        BigDecimal total_otros_trib = BigDecimal.ZERO;
                        BigDecimal sum_total_cp = BigDecimal.ZERO;
                        // Nothing is ever added to this, so the header's mto_total_imb is always
                        // zero.
                        BigDecimal total_imb = BigDecimal.ZERO;
                        Integer numReg = listaAjuste.size();
                        for (CompAjustPostPasRCE lista_ : listaAjuste) {
                            total_bi_gravada_dg = total_bi_gravada_dg.add(lista_.getMto_bi_gravado_dg());
                            total_igv_dg = total_igv_dg.add(lista_.getMto_igv_ipm_dg());
                            total_icbp = total_icbp.add(lista_.getMto_icbp());
                            total_otros_trib = total_otros_trib.add(lista_.getMto_otros_trib());
                            sum_total_cp = sum_total_cp.add(lista_.getMto_total_cp());
                        }
                        // The scanner and the stream are closed only once the loop has finished.
                        Utilitario.cerrarStream(sc);
                        Utilitario.cerrarStream(inputStream);

                        // Header values of a simplified import: book "080400", type "4", not sent
                        // ("0"), state "1", no proposal, and an empty adjustment number.
                        String codLibroCabeceraRC = "080400";
                        String num_ajuste_posterior = "";
                        String ind_enviado_ajuste = "0";
                        String cod_estado_ajuste = "1";
                        String ind_propuesta_ajuste = "NO";
                        String ind_tipo_ajuste_posterior = "4";
                        String ind_ajuste_posterior_ple = "";
                        Integer cnt_total_documentos = numReg;
                        BigDecimal mto_total_bi_gravada_dg = total_bi_gravada_dg;
                        BigDecimal mto_total_igv_dg = total_igv_dg;
                        BigDecimal mto_total_icbp = total_icbp;
                        BigDecimal mto_total_otros_trib = total_otros_trib;
                        BigDecimal mto_sum_total_cp = sum_total_cp;
                        BigDecimal mto_total_imb = total_imb;


                        // Registration user and time are taken from the session and the clock at
                        // this point.
                        String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                        String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

                        // Nothing is inserted when no row could be mapped. When rows exist, the
                        // comprobantes go in before their header.
                        if (!listaAjuste.isEmpty()) {
                            LOGGER.info("<<importarAjustePosterioresPAS>> INSERTA COMPROBANTE");
                            ajustePosteriorRCEDAO.insertMasivoCompAjusPostPAS(listaAjuste, perPeriodoTributario);
                            AjustePostRCE cabecera = AjustePostRCE.builder()
                                    .num_ajus_post(num_ajuste_posterior)
                                    .num_ruc(numRuc)
                                    .per_periodo_tribu(perPeriodoTributario)
                                    .cod_libro(codLibroCabeceraRC)
                                    .num_ticket(numTicket)
                                    .ind_enviado_ajuste(ind_enviado_ajuste)
                                    .cod_estado_ajuste(cod_estado_ajuste)
                                    .ind_propuesta_ajuste(ind_propuesta_ajuste)
                                    .ind_tipo_ajuste_posterior(ind_tipo_ajuste_posterior)
                                    .ind_ajuste_posterior_ple(ind_ajuste_posterior_ple)
                                    .cnt_total_documentos(cnt_total_documentos)
                                    .mto_total_bi_gravada_dg(mto_total_bi_gravada_dg)
                                    .mto_total_igv_dg(mto_total_igv_dg)
                                    .mto_total_icbp(mto_total_icbp)
                                    .mto_total_otros_trib(mto_total_otros_trib)
                                    .mto_sum_total_cp(mto_sum_total_cp)
                                    .mto_total_imb(mto_total_imb)
                                    .cod_usuregis(cod_usuregis)
                                    .fec_regis(fec_regis)
                                    .build();
                            ajustePosteriorDAO.insertCabAjustPost(cabecera, perPeriodoTributario);
                        }

                        // Rows mapped into listaAjuste are the ones the summary counts as
                        // validated.
                        Integer totalComprobantesValidado = listaAjuste.size();

                        // Only non-parametric inconsistencies are stored. The state is "03"
                        // whenever any inconsistency exists, parametric ones included, and "04"
                        // only when there is none.
                        if (!listInconsist.isEmpty()) {
                            inconsisDao.agregarMasivo(
                                    listInconsist.stream().filter(p -> !p.getCod_tipo_inconsis().equals(String.valueOf(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA))).collect(Collectors.toList()),
                                    perPeriodoTributario);
                            procesoMasi.setCod_esta_proceso("03");
                        } else {
                            procesoMasi.setCod_esta_proceso("04");
                        }

                        // Summary counts: for example, 10 lines read with 7 mapped give
                        // cnt_cp_informados 10, cnt_filas_validada 7 and cnt_cp_error 3.
                        // cnt_errores counts inconsistency entries, so it can exceed the number of
                        // failing rows when one row has several errors.
                        ProcMasResRCE procMasRes = ProcMasResRCE.builder().build();
                        procMasRes.setCod_libro("080400");
                        procMasRes.setNum_ticket(numTicket);
                        procMasRes.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
                        procMasRes.setPer_peri_tributa(ConstantesFormulario.PERIODO);
                        procMasRes.setCnt_filas_validada(totalComprobantesValidado);
                        procMasRes.setCnt_cp_informados(numFila);
                        procMasRes.setCnt_errores(listInconsist.size());
                        procMasRes.setCnt_cp_error(numFila - totalComprobantesValidado);
                        procMasRes.setCod_usuaregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                        procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                        // The modification user and time are set just before the update; creation
                        // data was filled when the record was built.
                        procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                        procesoMasi.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                        // Actualiza
                        LOGGER.info("<<importarAjustePosterioresPAS>> ACTUALIZA PROCESO");
                        // The update runs before the summary insert. Both use
                        // ConstantesFormulario.PERIODO rather than the perPeriodoTributario
                        // argument.
                        procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);
                        LOGGER.info("<<importarAjustePosterioresPAS>> INSERTA RESUMEN PROCESO");
                        procesoMasivoDAO.insertarProcMasResumen(procMasRes, ConstantesFormulario.PERIODO);
                        LOGGER.info("<<importarAjustePosterioresPAS>> GENERA REPORTE INCONSISTENCIA");
                        // The report receives the full list, parametric entries included, with the
                        // file name and the number of lines read.
                        generalService.descargarArchivoReporteInconsisNuevoCP(listInconsist, numTicket, archivo.getName(), numFila, "080400");
                        LOGGER.info("<<importarAjustePosterioresPAS>> PROCESO FINALIZADO");
                    } catch (Exception e) {
                        LOGGER.error(e.getMessage());
                        e.printStackTrace();
                    }
                }).start();
            }else{
                // The local service accepted the file, so nothing further is done here.
                LOGGER.info("<<<<<EJECUTAR POR SERVICIO LOCAL>>>>>>>");
            }

            return ticket;
        }
        catch (Exception e)
        {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }


	/**
	 * Método encargado de mapear la tipología de ajustes de Compras
	 * @param fila
	 * @param numFila
	 * @param listaAjuste
	 * @param listErrores
	 * @param numTicket
	 * @param listaDocuModAjuste
	 * @param name
	 */
	private void addAjusteAntSirePas(String[] fila, Integer numFila, List<CompAjustPostPasRCE> listaAjuste,
			List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket,List<DocuModCompAjustRCE> listaDocuModAjuste, String name) 
	{
		// Rows with any parametric error are skipped. Rows with only other errors are still
		// mapped, and the caller counts them as validated. Any exception, such as
		// NumberFormatException from a non-numeric code column, is logged and the row is left out,
		// so it counts in cnt_cp_error.
		try {
			// The type of each error decides whether the row can be mapped.
			List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream()
					.filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)
					.collect(Collectors.toList());
			List<ValidacionErrores.DetalleValidaciones> listErroresFuncionesCalculadas = listErrores.stream()
					.filter(e -> e.getTipoInconsistencia()
							.compareTo(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA) != 0)
					.collect(Collectors.toList());

			// Si no hay errores paramétricos, realizar el mapeo de la tipología
			if (listErroresParametricas.isEmpty()) {
				// Verificar si la fila esta incompleta
				int totalDatos = fila.length;
				// Needs all 32 fixed columns. Shorter rows are not mapped; validaFilaPas has
				// already given them the 453 error.
				if (totalDatos >= 32) {
					String per_peri_tributa = fila[0];
					String cod_cuo = fila[1];
					String num_asiento = fila[2];
					// Dates arrive as dd/MM/yyyy and are stored as yyyy-MM-dd; for example,
					// 31/05/2023 becomes 2023-05-31.
					String fec_emision = Utilitario.convertFechaBD(fila[3], "dd/MM/yyyy", "yyyy-MM-dd");
					String fec_venc_pag = Utilitario.convertFechaBD(fila[4], "dd/MM/yyyy", "yyyy-MM-dd");
					String cod_tipo_cdp = fila[5];
					String num_serie_cdp = fila[6];
					String num_cdp = fila[7];
					String num_cdp_rango_final = fila[8];
					String cod_tipodocidentidad_proveedor = fila[9];
					String num_docidentidad_proveedor = fila[10];
					String nom_razonsocial_proveedor = fila[11];
					// cod_car is built from the logged-in user's RUC with the CDP type, series and
					// number.
					String cod_car = DataEstructuraAjusteApsireRCPag.generarCodCar(
							Utilitario.obtenerUsuarioBean().getNumRUC(),
							cod_tipo_cdp, num_serie_cdp, num_cdp);
					// An empty amount column becomes ZERO. A non-numeric value throws
					// NumberFormatException, and the catch drops the row.
					BigDecimal mto_bi_gravado_dg = Util.isNullorEmptyString(fila[12]) ? BigDecimal.ZERO
							: new BigDecimal(fila[12]);
					BigDecimal mto_igv_ipm_dg = Util.isNullorEmptyString(fila[13]) ? BigDecimal.ZERO
							: new BigDecimal(fila[13]);
					BigDecimal mto_icbp = Util.isNullorEmptyString(fila[14]) ? BigDecimal.ZERO
							: new BigDecimal(fila[14]);
					BigDecimal mto_otros_trib = Util.isNullorEmptyString(fila[15]) ? BigDecimal.ZERO
							: new BigDecimal(fila[15]);
					BigDecimal mto_total_cp = Util.isNullorEmptyString(fila[16]) ? BigDecimal.ZERO
							: new BigDecimal(fila[16]);
					String cod_moneda = fila[17];
					// An empty exchange rate is stored as ZERO, not null.
					BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(fila[18]) ? BigDecimal.ZERO
							: new BigDecimal(fila[18]);
					String fec_emision_mod = fila[19];
					String tipo_cp_mod = fila[20];
					String serie_cp_mod = fila[21];
					String num_cp_mod = fila[22];
					String fec_dep_detraccion = Utilitario.convertFechaBD(fila[23], "dd/MM/yyyy", "yyyy-MM-dd");
					String num_dep_detraccion = fila[24];
					// Code columns stay null when empty; otherwise they must be whole numbers, or
					// the row is dropped.
					Integer cod_cp_reten = Util.isNullorEmptyString(fila[25]) ? null : Integer.parseInt(fila[25]);
					Integer cod_clas_bienservc = Util.isNullorEmptyString(fila[26]) ? null
							: Integer.parseInt(fila[26]);
					Integer cod_error_1tc = Util.isNullorEmptyString(fila[27]) ? null : Integer.parseInt(fila[27]);
					Integer cod_error_2nohab = Util.isNullorEmptyString(fila[28]) ? null : Integer.parseInt(fila[28]);
					Integer cod_error_3renexon = Util.isNullorEmptyString(fila[29]) ? null : Integer.parseInt(fila[29]);
					Integer cod_medio_pago = Util.isNullorEmptyString(fila[30]) ? null : Integer.parseInt(fila[30]);
					Integer cod_estado_comp = Util.isNullorEmptyString(fila[31]) ? null : Integer.parseInt(fila[31]);
					// Free field n sits at index 31+n and is read only if the row reaches that
					// far. A 34-field row fills free fields 1 and 2 and leaves 3 to 32 null.
					// Columns after index 63 are not read.
					String des_campo_libre_1 = totalDatos >= 33 ? fila[32] : null;
					String des_campo_libre_2 = totalDatos >= 34 ? fila[33] : null;
					String des_campo_libre_3 = totalDatos >= 35 ? fila[34] : null;
					String des_campo_libre_4 = totalDatos >= 36 ? fila[35] : null;
					String des_campo_libre_5 = totalDatos >= 37 ? fila[36] : null;
					String des_campo_libre_6 = totalDatos >= 38 ? fila[37] : null;
					String des_campo_libre_7 = totalDatos >= 39 ? fila[38] : null;
					String des_campo_libre_8 = totalDatos >= 40 ? fila[39] : null;
					String des_campo_libre_9 = totalDatos >= 41 ? fila[40] : null;
					String des_campo_libre_10 = totalDatos >= 42 ? fila[41] : null;
					String des_campo_libre_11 = totalDatos >= 43 ? fila[42] : null;
					String des_campo_libre_12 = totalDatos >= 44 ? fila[43] : null;
					String des_campo_libre_13 = totalDatos >= 45 ? fila[44] : null;
					String des_campo_libre_14 = totalDatos >= 46 ? fila[45] : null;
					String des_campo_libre_15 = totalDatos >= 47 ? fila[46] : null;
					String des_campo_libre_16 = totalDatos >= 48 ? fila[47] : null;
					String des_campo_libre_17 = totalDatos >= 49 ? fila[48] : null;
					String des_campo_libre_18 = totalDatos >= 50 ? fila[49] : null;
					String des_campo_libre_19 = totalDatos >= 51 ? fila[50] : null;
					String des_campo_libre_20 = totalDatos >= 52 ? fila[51] : null;
					String des_campo_libre_21 = totalDatos >= 53 ? fila[52] : null;
					String des_campo_libre_22 = totalDatos >= 54 ? fila[53] : null;
					String des_campo_libre_23 = totalDatos >= 55 ? fila[54] : null;
					String des_campo_libre_24 = totalDatos >= 56 ? fila[55] : null;
					String des_campo_libre_25 = totalDatos >= 57 ? fila[56] : null;
					String des_campo_libre_26 = totalDatos >= 58 ? fila[57] : null;
					String des_campo_libre_27 = totalDatos >= 59 ? fila[58] : null;
					String des_campo_libre_28 = totalDatos >= 60 ? fila[59] : null;
					String des_campo_libre_29 = totalDatos >= 61 ? fila[60] : null;
					String des_campo_libre_30 = totalDatos >= 62 ? fila[61] : null;
					String des_campo_libre_31 = totalDatos >= 63 ? fila[62] : null;
					String des_campo_libre_32 = totalDatos >= 64 ? fila[63] : null;
					String num_ajuste_posterior = "";
					// The RUC comes from the desktop session, not from the row.
					String num_ruc = IntegradorDesktopApp.numRuc;
					String cod_libro = "080400";
					String ind_propuesta_ajuste = "NO";
					String ind_tipo_ajuste_posterior = "4";
					String num_ticket = numTicket;
					// Simplified rows are stored with operation and register number 0, whereas the
					// general import stores the file row number as num_operacion.
					Integer num_operacion = 0;
					Integer num_registro = 0;
					// Fixed values of a row loaded from a file: load type "2", state "1", no
					// proposal, type "4".
					String cod_tipo_carga = "2";
					String cod_estado = "1";
					BigDecimal por_tasa_igv = null;
					String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
					String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
							.convertirFechaToString(new Date());
	
					// Mapeo de la fila
					CompAjustPostPasRCE ajustPost = CompAjustPostPasRCE.builder()
							.num_ajuste_posterior(num_ajuste_posterior).num_ruc(num_ruc)
							.per_peri_tributa(per_peri_tributa).cod_libro(cod_libro).cod_car(cod_car)
							.ind_propuesta_ajuste(ind_propuesta_ajuste)
							.ind_tipo_ajuste_posterior(ind_tipo_ajuste_posterior).cod_tipo_cdp(cod_tipo_cdp)
							.num_serie_cdp(num_serie_cdp).num_cdp(num_cdp).num_ticket(num_ticket)
							.num_operacion(num_operacion).num_registro(num_registro).cod_tipo_carga(cod_tipo_carga)
							.cod_estado(cod_estado).fec_emision(fec_emision).fec_venc_pag(fec_venc_pag)
							.num_cdp_rango_final(num_cdp_rango_final)
							.cod_tipodocidentidad_proveedor(cod_tipodocidentidad_proveedor)
							.num_docidentidad_proveedor(num_docidentidad_proveedor)
							.nom_razonsocial_proveedor(nom_razonsocial_proveedor).cod_moneda(cod_moneda)
							.por_tasa_igv(por_tasa_igv).cod_cuo(cod_cuo).num_asiento(num_asiento)
							.mto_bi_gravado_dg(mto_bi_gravado_dg).mto_igv_ipm_dg(mto_igv_ipm_dg).mto_icbp(mto_icbp)
							.mto_otros_trib(mto_otros_trib).mto_total_cp(mto_total_cp).mto_tipo_cambio(mto_tipo_cambio)
							.fec_dep_detraccion(fec_dep_detraccion).num_dep_detraccion(num_dep_detraccion)
							.cod_cp_reten(cod_cp_reten).cod_clas_bienservc(cod_clas_bienservc)
							.cod_error_1tc(cod_error_1tc).cod_error_3renexon(cod_error_3renexon)
							.cod_medio_pago(cod_medio_pago).cod_estado_comp(cod_estado_comp)
							.cod_error_2nohab(cod_error_2nohab).des_campo_libre_1(des_campo_libre_1)
							.des_campo_libre_2(des_campo_libre_2).des_campo_libre_3(des_campo_libre_3)
							.des_campo_libre_4(des_campo_libre_4).des_campo_libre_5(des_campo_libre_5)
							.des_campo_libre_6(des_campo_libre_6).des_campo_libre_7(des_campo_libre_7)
							.des_campo_libre_8(des_campo_libre_8).des_campo_libre_9(des_campo_libre_9)
							.des_campo_libre_10(des_campo_libre_10).des_campo_libre_11(des_campo_libre_11)
							.des_campo_libre_12(des_campo_libre_12).des_campo_libre_13(des_campo_libre_13)
							.des_campo_libre_14(des_campo_libre_14).des_campo_libre_15(des_campo_libre_15)
							.des_campo_libre_16(des_campo_libre_16).des_campo_libre_17(des_campo_libre_17)
							.des_campo_libre_18(des_campo_libre_18).des_campo_libre_19(des_campo_libre_19)
							.des_campo_libre_20(des_campo_libre_20).des_campo_libre_21(des_campo_libre_21)
							.des_campo_libre_22(des_campo_libre_22).des_campo_libre_23(des_campo_libre_23)
							.des_campo_libre_24(des_campo_libre_24).des_campo_libre_25(des_campo_libre_25)
							.des_campo_libre_26(des_campo_libre_26).des_campo_libre_27(des_campo_libre_27)
							.des_campo_libre_28(des_campo_libre_28).des_campo_libre_29(des_campo_libre_29)
							.des_campo_libre_30(des_campo_libre_30).des_campo_libre_31(des_campo_libre_31)
							.des_campo_libre_32(des_campo_libre_32)
							.cod_usuregis(cod_usuregis)
							.fec_regis(fec_regis)
							.build();
					
					// Appended after the row's validation, so the in-file duplicate check of later
					// rows finds it.
					listaAjuste.add(ajustPost);
				}
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}

	
	/**
	 * Runs the column validators of the simplified layout on one row, collecting errors through
	 * the ListaErroresMasivo built from erroresFormulario. Each validator receives the 1-based
	 * column number. The duplicate checks run only on a row with no other error: first against
	 * this file, then against the database. Rows with fewer than 32 fields get only the 453 check.
	 * Exceptions are printed and swallowed, so a validator that throws can leave a row with fewer
	 * errors than it should carry.
	 */
	private void validaFilaPas(List<CompAjustPostPasRCE> listaCompAjustPostPasRCE,List<InconsistRCE> listInconsist, String[] fila,
			Integer numFila, List<ValidacionErrores.DetalleValidaciones> erroresFormulario, String numTicket) {
		// The caller passes the same erroresFormulario list on to addInconsistencias and
		// addAjusteAntSirePas once this method returns.
		var listErrores = ListaErroresMasivo.de(erroresFormulario);
		try {
			int totalDatos = fila.length;
			if (totalDatos >= 32) {
				// Index of the last fixed column; the loop below advances it through the extra
				// columns.
				int ind = 32;
				// CargarJson de validaciones
				DataEstructuraAjusteApsireRCPas.cargarJsonValidaciones();
				// Obtener datos de la fila
				String perTributario = fila[0];
				String desCUO = fila[1];
				String numAsiento = fila[2];
				// Dates are converted to yyyy-MM-dd before validation, whereas the general layout
				// validates the raw text.
				String fecEmision = Utilitario.convertFechaBD(fila[3], "dd/MM/yyyy", "yyyy-MM-dd");
				String fecVencPag = Utilitario.convertFechaBD(fila[4], "dd/MM/yyyy", "yyyy-MM-dd");
				String codTipoCDP = fila[5];
				String numSerieCDP = fila[6];
				String numCDP = fila[7];
				String numCDPRangoFinal = fila[8];
				String codTipoDocIdentidadProveedor = fila[9];
				String numDocIdentidadProveedor = fila[10];
				String nomRazonSocialProveedor = fila[11];
				String mtoBiGravadoDG = fila[12];
				String mtoIgvIpmDG = fila[13];
				String mtoIcbp = fila[14];
				String mtoOtrosTrib = fila[15];
				String mtoTotalCP = fila[16];
				String codMoneda = fila[17];
				String mtoTipoCambio = fila[18];
				String fecEmisionMod = fila[19];
				String codTipoCDPMod = fila[20];
				String numSerieCDPMod = fila[21];
				String numCDPMod = fila[22];
				String fecDepDetraccion = Utilitario.convertFechaBD(fila[23], "dd/MM/yyyy", "yyyy-MM-dd");
				String numDepDetraccion = fila[24];
				String codCpReten = fila[25];
				String codClasBssSss = fila[26];
				String codError1TC = fila[27];
				String codError2NoHab = fila[28];
				String codError3RenExon = fila[29];
				String codMedioPago = fila[30];
				String codEstadoComp = fila[31];

				// Obtener último período generado
				String ultimoPeriodoGenerado = ConstantesFormulario.PERIODO;
				String periodoObligadoRCE = ConstantesFormulario.PERIODO;
				String periodoGenerado = ConstantesFormulario.PERIODO;

				// bloque de validaciones
				DataEstructuraAjusteApsireRCPas.validaPeriodo(numFila, 1, perTributario, ultimoPeriodoGenerado,
						periodoObligadoRCE, listErrores);
				DataEstructuraAjusteApsireRCPas.validaCuo(numFila, 2, desCUO, codEstadoComp, periodoGenerado,
						listErrores);
				DataEstructuraAjusteApsireRCPas.validaNumAsiento(numFila, 3, numAsiento, listErrores);
				DataEstructuraAjusteApsireRCPas.validaFecEmision(numFila, 4, fecEmision, periodoObligadoRCE,
						listErrores, ListaErroresMasivo.keyUsu());
				DataEstructuraAjusteApsireRCPas.validaFecVtoPago(numFila, 5, fecVencPag, codTipoCDP, codEstadoComp,
						periodoObligadoRCE, listErrores, ListaErroresMasivo.keyUsu());
				DataEstructuraAjusteApsireRCPas.validaTipoCP(numFila, 6, codTipoCDP, listErrores);
				DataEstructuraAjusteApsireRCPas.validaNumSerie(numFila, 7, numSerieCDP, codTipoCDP, listErrores);
				DataEstructuraAjusteApsireRCPas.validaNroCP(numFila, 8, numCDP, codTipoCDP, listErrores);
				DataEstructuraAjusteApsireRCPas.validaNroFinal(numFila, 9, numCDPRangoFinal, codTipoCDP, numCDP,
						listErrores);
				DataEstructuraAjusteApsireRCPas.validaTipoDocIdentidad(numFila, 10, codTipoDocIdentidadProveedor,
						codTipoCDP, codTipoCDPMod, listErrores);
				DataEstructuraAjusteApsireRCPas.validaNroDocIdentidad(numFila, 11, numDocIdentidadProveedor,
						codTipoDocIdentidadProveedor, codTipoCDP, codTipoCDPMod, listErrores);
				DataEstructuraAjusteApsireRCPas.validaRazonSocial(numFila, 12, nomRazonSocialProveedor, codTipoCDP,
						codTipoCDPMod, listErrores);
				DataEstructuraAjusteApsireRCPas.validaBIDG(numFila, 13, mtoBiGravadoDG, listErrores);
				DataEstructuraAjusteApsireRCPas.validaIGVDG(numFila, 14, mtoIgvIpmDG, mtoBiGravadoDG, listErrores);
				DataEstructuraAjusteApsireRCPas.validaValorICBPER(numFila, 15, mtoIcbp, codTipoCDP, listErrores);
				DataEstructuraAjusteApsireRCPas.validaOtrosTrib(numFila, 16, mtoOtrosTrib, listErrores);
				DataEstructuraAjusteApsireRCPas.validaTotalCP(numFila, 17, mtoTotalCP, mtoBiGravadoDG, mtoIgvIpmDG,
						mtoIcbp, mtoOtrosTrib, listErrores);
				DataEstructuraAjusteApsireRCPas.validaMoneda(numFila, 18, codMoneda, listErrores);
				DataEstructuraAjusteApsireRCPas.validaTipoCambio(numFila, 19, mtoTipoCambio, listErrores);
				DataEstructuraAjusteApsireRCPas.validaFecEmisionMod(numFila, 20, fecEmisionMod, codTipoCDP,
						perTributario, listErrores, ListaErroresMasivo.keyUsu());
				DataEstructuraAjusteApsireRCPas.validaTipoCPMod(numFila, 21, codTipoCDPMod, codTipoCDP, listErrores);
				DataEstructuraAjusteApsireRCPas.validaSerieCPMod(numFila, 22, numSerieCDPMod, codTipoCDP, listErrores);
				DataEstructuraAjusteApsireRCPas.validaNumCPMOD(numFila, 23, numCDPMod, codTipoCDP, listErrores);
				DataEstructuraAjusteApsireRCPas.validaFechaDetraccion(numFila, 24, fecDepDetraccion, perTributario,
						listErrores, ListaErroresMasivo.keyUsu());
				DataEstructuraAjusteApsireRCPas.validaNumDetraccion(numFila, 25, numDepDetraccion, listErrores);
				DataEstructuraAjusteApsireRCPas.validaCPRetencion(numFila, 26, codCpReten, listErrores);
				DataEstructuraAjusteApsireRCPas.validaClasifBssSss(numFila, 27, codClasBssSss, listErrores);
				DataEstructuraAjusteApsireRCPas.validaError1(numFila, 28, codError1TC, listErrores);
				DataEstructuraAjusteApsireRCPas.validaError2(numFila, 29, codError2NoHab, listErrores);
				DataEstructuraAjusteApsireRCPas.validaError3(numFila, 30, codError3RenExon, listErrores);
				DataEstructuraAjusteApsireRCPas.validaMedioPago(numFila, 31, codMedioPago, listErrores);
				DataEstructuraAjusteApsireRCPas.validaEstadoCompras(numFila, 32, codEstadoComp, listErrores);

				// Validación de los campos adicionales de la fila
				while (ind + 1 <= totalDatos) {
					DataEstructuraAjusteApsireRCPag.validaCLU(numFila, ++ind, fila[ind - 1], listErrores);
				}
				// Duplicates are checked only when nothing else failed, so a row reports a
				// duplicate CUO only if it is otherwise valid.
				if (listErrores.isEmpty()) {
					// Duplicados en el TXT
					DataEstructuraAjusteApsireRCPag.validaDuplicidadTXTPAS(listaCompAjustPostPasRCE, desCUO, numFila, 0,
							listErrores);
				}
				// Checked again because the in-file check may have added an error; the database
				// check runs only for a row that is unique within the file.
				if (listErrores.isEmpty()) {
					// Duplicados en la BD
					DataEstructuraAjusteApsireRCPag.validaDuplicidadPASBD(numFila, 1, desCUO, listErrores, ListaErroresMasivo.keyUsu(), IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL());
				}
			} else {
				// Agregar inconsistencia 453
				DataEstructuraAjusteApsireRCPag.validaError453(numFila, 0, listErrores);
			}
		} catch (Exception e) {
			// The exception is printed and not rethrown, so the row goes on to inconsistency
			// building and mapping with the errors gathered so far.
			e.printStackTrace();
		}
	}



    /**
     * Valida el nombre y el correlativo del archivo, registra un ticket y, si el servicio local
     * no responde (503), procesa las filas del archivo en un hilo aparte.
     */
    private Ticket importarAjustePosterioresPAG(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior, String codLibro, File archivo, String codProceso) throws Exception {
        // Same flow as the simplified import, but on the 42-column layout. The differences are
        // noted where they occur.
        try {
            //// **** validar nombre del archivo ************
            String name = archivo.getName();
            // Same correlative slice as the simplified import, indices 33 and 34; a name shorter
            // than 35 characters throws, and the exception is rethrown.
            String correlativo_ = name.substring(33, 35);
            List<ProcMasivoRCE> lista = procesoMasivoDAO.obtenerPorProceso(numRuc, perPeriodoTributario, codProceso);
            ProcMasivoRCE procesoMasivo;
            if (lista != null && !lista.isEmpty()) {
                // A case-insensitive name match with an earlier load is rejected with 422.
                procesoMasivo = lista.stream().filter(p -> p.getNom_arch_impor().equalsIgnoreCase(name))
                        .findFirst()
                        .orElse(null);
                if (procesoMasivo != null) {
                    List<Errors> errors = new ArrayList<>();
                    String mensaje = "El archivo $$ fue previamente enviado".replace("$$", name);
                    errors.add(new Errors(422, mensaje));
                    throw ExceptionSIRE.builder().cod("422").msg(mensaje).exc(mensaje).errors(errors).build();
                }

                int numRegistros = lista.size();
                int numRegistrosplus1 = numRegistros + 1;
                // With five earlier loads the expected correlative is "06".
                String SiguienteCorrelativo = String.format("%02d", numRegistrosplus1);
                if (!correlativo_.equals(SiguienteCorrelativo)) {
                    List<Errors> errors = new ArrayList<>();
                    String mensaje = "Error en el nombre del archivo. El correlativo debería de ser $$. Por favor revisar".replace("$$", SiguienteCorrelativo);
                    errors.add(new Errors(422, mensaje));
                    throw ExceptionSIRE.builder().cod("422").msg(mensaje).exc(mensaje).errors(errors).build();

                }
            } else {
                // First load for this process: only "01" is accepted.
                String EsperadoCorrelativo = "01";
                if (!correlativo_.equals(EsperadoCorrelativo)) {
                    List<Errors> errors = new ArrayList<>();
                    String mensaje = "Error en el nombre del archivo. El correlativo debería de ser $$. Por favor revisar".replace("$$", EsperadoCorrelativo);
                    errors.add(new Errors(422, mensaje));
                    throw ExceptionSIRE.builder().cod("422").msg(mensaje).exc(mensaje).errors(errors).build();

                }
            }
            Ticket ticket = new Ticket();
            // The ticket is requested with the fixed process number 94. Here codProceso serves
            // only the earlier-load lookup above.
            String numTicket = this.generalService.obtenerActualCorrelativo(archivo.getName(), "01", 94, "01",perPeriodoTributario);
            ticket.setNumTicket(numTicket);
            StringBuilder sb = new StringBuilder();
            // Same prams.prop content as the simplified import, written to the same place.
            sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
            sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).append("\n");
            sb.append("COD_TIPO_CDP_NOTA_CREDITO=").append("07").append("\n");
            sb.append("USUARIO_SOL=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL()).append("\n");
            String rutaCarpeta = ExportarUtil.crearDirectorioTicket(numTicket);
            Files.write(Paths.get(rutaCarpeta + "prams.prop"), sb.toString().getBytes());
            // Calls the general-layout endpoint of the local service, with the RUC and period
            // taken from the session.
            ResponseData response = ClienteRestLocal.getInstance().AjustesPosterioresAnteriores(Utilitario.obtenerUsuarioBean().getNumRUC(), codLibro, Utilitario.obtenerPeriodo(), numTicket, archivo.getAbsolutePath());
            // Same rule as the simplified import: only a non-success answer with code 503 starts
            // local processing.
            if (!response.isStatus() && response.getCode() == 503) {
                LOGGER.info("<<<<<NO HAY SERVICIO LOCAL>>>>>>>");
                new Thread(() -> {
                    try {
                        // Here prams.prop is deleted before parsing starts; the simplified import
                        // leaves it in place.
                        new File(rutaCarpeta + "prams.prop").delete();
                            String fileName = archivo.getAbsolutePath();

                            Integer numFila = 0;

                            FileInputStream inputStream = null;
                            Scanner sc = null;

                            // Read as UTF-8, one line at a time.
                            inputStream = new FileInputStream(fileName);
                            sc = new Scanner(inputStream, "UTF-8");

                            // Process record keyed by session RUC, book "080400", PERIODO and
                            // ticket, updated once at the end.
                            ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();
                            procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
                            procesoMasi.setCod_libro("080400");
                            procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);

                            procesoMasi.setNum_ticket(numTicket);
                            procesoMasi.setNom_arch_impor(archivo.getName());
                            procesoMasi.setFec_carg_impor(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

                            // Per-file accumulators; listaAjuste also feeds the in-file duplicate
                            // check of later rows.
                            List<InconsistRCE> listInconsist = new ArrayList<>();
                            List<CompAjustPostPagRCE> listaAjuste = new ArrayList<>();
                            List<DocuModCompAjustRCE> listaDocuModAjuste = new ArrayList<>();

                            String lineParam;
                            while (sc.hasNextLine()) {

                                lineParam = sc.nextLine();
                                // The quoted pipe with limit -1 keeps trailing empty fields, so a
                                // row with empty free fields at the end keeps its full length.
                                String[] fila = lineParam.split(Pattern.quote("|"), -1);

                                // Counts blank lines too; a blank line yields one field and gets
                                // the 453 error.
                                numFila += 1;

                                List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();

                                LOGGER.info("<<importarAjustePosterioresPAG>> VALIDANDO FILA ==>" + numFila);

                                // Validation must precede mapping: mapping skips rows with
                                // parametric errors, and the duplicate check must not yet see the
                                // current row.
                                validaFilaPag(listaAjuste, listInconsist, fila, numFila, listErrores, numTicket);

                                // A general row already has the layout addInconsistencias reads,
                                // so no remapping is needed.
                                addInconsistencias(fila, listInconsist, listErrores, numTicket, archivo.getName());

                                addAjusteAntSirePag(fila, numFila, listaAjuste, listErrores, numTicket,listaDocuModAjuste,archivo.getName());

                            }

                            // Eleven sums over the mapped rows; total_imb is never added to and
                            // stays zero.
                            BigDecimal total_bi_gravada_dg = BigDecimal.ZERO;
                            BigDecimal total_igv_dg = BigDecimal.ZERO;
                            BigDecimal total_bi_gravada_dgng = BigDecimal.ZERO;
                            BigDecimal total_igv_dgng = BigDecimal.ZERO;
                            BigDecimal total_bi_gravada_dng = BigDecimal.ZERO;
                            BigDecimal total_igv_dng = BigDecimal.ZERO;
                            BigDecimal total_valor_adq_qng = BigDecimal.ZERO;
                            BigDecimal total_isc = BigDecimal.ZERO;
                            BigDecimal total_icbp = BigDecimal.ZERO;
                            BigDecimal total_otros_trib = BigDecimal.ZERO;
                            BigDecimal sum_total_cp = BigDecimal.ZERO;
                            BigDecimal total_imb = BigDecimal.ZERO;
                            Integer numReg = listaAjuste.size();
                            for (CompAjustPostPagRCE lista_ : listaAjuste) {
                                total_bi_gravada_dg = total_bi_gravada_dg.add(lista_.getMto_bi_gravado_dg());
                                total_igv_dg = total_igv_dg.add(lista_.getMto_igv_ipm_dg());
                                total_bi_gravada_dgng = total_bi_gravada_dgng.add(lista_.getMto_bi_gravado_dgng());
                                total_igv_dgng = total_igv_dgng.add(lista_.getMto_igv_ipm_dgng());
                                total_bi_gravada_dng = total_bi_gravada_dng.add(lista_.getMto_bi_gravado_dng());
                                total_igv_dng = total_igv_dng.add(lista_.getMto_igv_ipm_dng());
                                total_valor_adq_qng = total_valor_adq_qng.add(lista_.getMto_valor_adq_ng());
                                total_isc = total_isc.add(lista_.getMto_isc());
                                total_icbp = total_icbp.add(lista_.getMto_icbp());
                                total_otros_trib = total_otros_trib.add(lista_.getMto_otros_trib());
                                sum_total_cp = sum_total_cp.add(lista_.getMto_total_cp());

                            }


                            // Closed only after the loop completes.
                            Utilitario.cerrarStream(sc);
                            Utilitario.cerrarStream(inputStream);


                            // Header values of a general import: book "080400", type "3", not
                            // sent, state "1", no proposal.
                            String codLibroCabeceraRC = "080400";
                            String num_ajuste_posterior = "";
                            String ind_enviado_ajuste = "0";
                            String cod_estado_ajuste = "1";
                            String ind_propuesta_ajuste = "NO";
                            String ind_tipo_ajuste_posterior = "3";
                            String ind_ajuste_posterior_ple = "";
                            Integer cnt_total_documentos = numReg;
                            BigDecimal mto_total_bi_gravada_dg = total_bi_gravada_dg;
                            BigDecimal mto_total_igv_dg = total_igv_dg;
                            BigDecimal mto_total_bi_gravada_dgng = total_bi_gravada_dgng;
                            BigDecimal mto_total_igv_dgng = total_igv_dgng;
                            BigDecimal mto_total_bi_gravada_dng = total_bi_gravada_dng;
                            BigDecimal mto_total_igv_dng = total_igv_dng;
                            BigDecimal mto_total_valor_adq_qng = total_valor_adq_qng;
                            BigDecimal mto_total_isc = total_isc;
                            BigDecimal mto_total_icbp = total_icbp;
                            BigDecimal mto_total_otros_trib = total_otros_trib;
                            BigDecimal mto_sum_total_cp = sum_total_cp;
                            BigDecimal mto_total_imb = total_imb;
                            String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                            String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

                            // Nothing is stored when no row could be mapped; the comprobantes go
                            // in before their header.
                            if (!listaAjuste.isEmpty()) {
                                LOGGER.info("<<importarAjustePosterioresPAG>> INSERTA COMPROBANTE");
                                ajustePosteriorRCEDAO.insertMasivoCompAjusPostPAG(listaAjuste, perPeriodoTributario);

                                // Unlike the simplified header, this one also carries the DGNG,
                                // DNG, non-taxed value and ISC totals, and cod_situacion "1".
                                AjustePostRCE cabecera = AjustePostRCE.builder()
                                        .num_ajus_post(num_ajuste_posterior)
                                        .num_ruc(numRuc)
                                        .per_periodo_tribu(perPeriodoTributario)
                                        .cod_libro(codLibroCabeceraRC)
                                        .num_ticket(numTicket)
                                        .ind_enviado_ajuste(ind_enviado_ajuste)
                                        .cod_estado_ajuste(cod_estado_ajuste)
                                        .ind_propuesta_ajuste(ind_propuesta_ajuste)
                                        .ind_tipo_ajuste_posterior(ind_tipo_ajuste_posterior)
                                        .ind_ajuste_posterior_ple(ind_ajuste_posterior_ple)
                                        .cnt_total_documentos(cnt_total_documentos)
                                        .mto_total_bi_gravada_dg(mto_total_bi_gravada_dg)
                                        .mto_total_igv_dg(mto_total_igv_dg)
                                        .mto_total_bi_gravada_dgng(mto_total_bi_gravada_dgng)
                                        .mto_total_igv_dgng(mto_total_igv_dgng)
                                        .mto_total_bi_gravada_dng(mto_total_bi_gravada_dng)
                                        .mto_total_igv_dng(mto_total_igv_dng)
                                        .mto_total_valor_adq_qng(mto_total_valor_adq_qng)
                                        .mto_total_isc(mto_total_isc)
                                        .mto_total_icbp(mto_total_icbp)
                                        .mto_total_otros_trib(mto_total_otros_trib)
                                        .mto_sum_total_cp(mto_sum_total_cp)
                                        .mto_total_imb(mto_total_imb)
                                        .cod_usuregis(cod_usuregis)
                                        .fec_regis(fec_regis).cod_situacion("1")
                                        .build();


                                ajustePosteriorDAO.insertCabAjustPost(cabecera, perPeriodoTributario);

                            }

                            // Mapped rows are the ones counted as validated.
                            Integer totalComprobantesValidado = listaAjuste.size();

                            // Inconsistencies of the parametric type are left out of the store but
                            // still decide the "03" state and are still counted.
                            if (!listInconsist.isEmpty()) {
                                inconsisDao.agregarMasivo(listInconsist.stream().filter(p -> !p.getCod_tipo_inconsis().equals(String.valueOf(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA))).collect(Collectors.toList()), perPeriodoTributario);
                                procesoMasi.setCod_esta_proceso("03"); // proceso con inconsistencia
                            } else {
                                procesoMasi.setCod_esta_proceso("04"); // proceso sin inconsistencia
                            }

                            ProcMasResRCE procMasRes = ProcMasResRCE.builder().build();
                            procMasRes.setCod_libro("080400");
                            procMasRes.setNum_ticket(numTicket);
                            procMasRes.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
                            procMasRes.setPer_peri_tributa(ConstantesFormulario.PERIODO);
                            procMasRes.setCnt_filas_validada(totalComprobantesValidado);
                            procMasRes.setCnt_cp_informados(numFila);
                            procMasRes.setCnt_errores(listInconsist.size());
                            // For example, 12 lines with 9 mapped give cnt_cp_error 3.
                            procMasRes.setCnt_cp_error(numFila.intValue() - totalComprobantesValidado.intValue());
                            procMasRes.setCod_usuaregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                            procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

                            procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                            procesoMasi.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

                            LOGGER.info("<<importarAjustePosterioresPAG>> ACTUALIZA PROCESO");
                            // Update, then summary insert, both under
                            // ConstantesFormulario.PERIODO.
                            procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);
                            LOGGER.info("<<importarAjustePosterioresPAG>> INSERTA RESUMEN PROCESO");
                            procesoMasivoDAO.insertarProcMasResumen(procMasRes, ConstantesFormulario.PERIODO);

                            LOGGER.info("<<importarAjustePosterioresPAG>> GENERA REPORTE INCONSISTENCIA");
                            // The report receives every inconsistency, parametric ones included.
                            generalService.descargarArchivoReporteInconsisNuevoCP(listInconsist, numTicket, archivo.getName(), numFila, "080400");
                            LOGGER.info("<<importarAjustePosterioresPAG>> PROCESO FINALIZADO");
                    } catch (Exception e) {
                        LOGGER.error(e.getMessage());
                        e.printStackTrace();
                    }
                }).start();
                // The ticket returns while the thread is still running.
                return ticket;
            } else {
                 // The local service accepted the file; the ticket returns with no local
                 // processing.
                 LOGGER.info("<<<<<EJECUTAR POR SERVICIO LOCAL>>>>>>>");
                return ticket;
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }


    /**
     * Turns a row of prior-period adjustment data into a posterior adjustment
     * record, provided no parametric validation errors were found.
     */
    private void addAjusteAntSirePag(String[] fila, Integer numFila, List<CompAjustPostPagRCE> listaAjuste, List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket, List<DocuModCompAjustRCE> listaDocuModAjuste, String name) {
        // Rows with any parametric error are skipped. Any exception during mapping, such as a
        // non-numeric code column, is logged and the row is left out, so the caller counts it as
        // an error row.
        try {
            List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream().filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA).collect(Collectors.toList());
            List<ValidacionErrores.DetalleValidaciones> listErroresFuncionesCalculadas = listErrores.stream().filter(e -> e.getTipoInconsistencia().compareTo(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA) != 0).collect(Collectors.toList());

            if (listErroresParametricas.isEmpty()) {
                int totalDatos = fila.length;
                // Needs the 42 fixed columns; shorter rows are not mapped.
                if (totalDatos >= 42) {
                    String per_peri_tributa = fila[0];
                    String des_cuo = fila[1];
                    String num_asiento = fila[2];

                    // Dates are converted from dd/MM/yyyy to yyyy-MM-dd here, after validation saw
                    // them as raw text.
                    String fec_emision = Utilitario.convertFechaBD(fila[3], "dd/MM/yyyy", "yyyy-MM-dd");
                    String fec_venc_pag = Utilitario.convertFechaBD(fila[4], "dd/MM/yyyy", "yyyy-MM-dd");
                    String cod_tipo_cdp = fila[5];

                    String num_serie_cdp = fila[6];

                    // ann_duadsi at index 7 shifts every later column one place compared with the
                    // simplified layout: the CDP number is at index 8 here and at 7 there. An
                    // empty year stays null.
                    Integer ann_duadsi = Util.isNullorEmptyString(fila[7]) ? null : Integer.parseInt(fila[7]);

                    String num_cdp = fila[8];
                    String num_cdp_rango_final = fila[9];

                    String cod_tipodocidentidad_proveedor = fila[10];
                    String num_docidentidad_proveedor = fila[11];
                    String nom_razonsocial_proveedor = fila[12];

                    // cod_car is built from the logged-in user's RUC with the CDP type, series and
                    // number, as in the simplified import.
                    String cod_car = DataEstructuraAjusteApsireRCPag.generarCodCar(Utilitario.obtenerUsuarioBean().getNumRUC(), cod_tipo_cdp, num_serie_cdp, num_cdp);

                    // Empty amount columns become ZERO, so the header sums never meet null. A
                    // non-numeric value throws, and the catch drops the row.
                    BigDecimal mto_bi_gravado_dg = Util.isNullorEmptyString(fila[13]) ? BigDecimal.ZERO : new BigDecimal(fila[13]);

                    BigDecimal mto_igv_ipm_dg = Util.isNullorEmptyString(fila[14]) ? BigDecimal.ZERO : new BigDecimal(fila[14]);

                    BigDecimal mto_bi_gravado_dgng = Util.isNullorEmptyString(fila[15]) ? BigDecimal.ZERO : new BigDecimal(fila[15]);

                    BigDecimal mto_igv_ipm_dgng = Util.isNullorEmptyString(fila[16]) ? BigDecimal.ZERO : new BigDecimal(fila[16]);

                    BigDecimal mto_bi_gravado_dng = Util.isNullorEmptyString(fila[17]) ? BigDecimal.ZERO : new BigDecimal(fila[17]);

                    BigDecimal mto_igv_ipm_dng = Util.isNullorEmptyString(fila[18]) ? BigDecimal.ZERO : new BigDecimal(fila[18]);

                    BigDecimal mto_valor_adq_ng = Util.isNullorEmptyString(fila[19]) ? BigDecimal.ZERO : new BigDecimal(fila[19]);

                    BigDecimal mto_isc = Util.isNullorEmptyString(fila[20]) ? BigDecimal.ZERO : new BigDecimal(fila[20]);

                    BigDecimal mto_icbp = Util.isNullorEmptyString(fila[21]) ? BigDecimal.ZERO : new BigDecimal(fila[21]);

                    BigDecimal mto_otros_trib = Util.isNullorEmptyString(fila[22]) ? BigDecimal.ZERO : new BigDecimal(fila[22]);

                    BigDecimal mto_total_cp = Util.isNullorEmptyString(fila[23]) ? BigDecimal.ZERO : new BigDecimal(fila[23]);

                    String cod_moneda = fila[24];

                    // An empty exchange rate is stored as ZERO.
                    BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(fila[25]) ? BigDecimal.ZERO : new BigDecimal(fila[25]);

                    String fec_emision_mod = fila[26];
                    String tipo_cp_mod = fila[27];
                    String serie_cp_mod = fila[28];
                    // cod_duadsi sits between the modified series at index 28 and the modified
                    // number at index 30.
                    String cod_duadsi = fila[29];
                    String num_cp_mod = fila[30];
                    String fec_dep_detraccion = Utilitario.convertFechaBD(fila[31], "dd/MM/yyyy", "yyyy-MM-dd");
                    String num_dep_detraccion = fila[32];
                    // Empty code columns stay null; others must parse as whole numbers.
                    Integer cod_cp_reten = Util.isNullorEmptyString(fila[33]) ? null : Integer.parseInt(fila[33]);
                    Integer cod_clas_bienservc = Util.isNullorEmptyString(fila[34]) ? null : Integer.parseInt(fila[34]);

                    String cod_id_proyecto = fila[35];

                    Integer cod_error_1tc = Util.isNullorEmptyString(fila[36]) ? null : Integer.parseInt(fila[36]);
                    Integer cod_error_2nohab = Util.isNullorEmptyString(fila[37]) ? null : Integer.parseInt(fila[37]);
                    Integer cod_error_3renexon = Util.isNullorEmptyString(fila[38]) ? null : Integer.parseInt(fila[38]);
                    Integer cod_error_4provruc = Util.isNullorEmptyString(fila[39]) ? null : Integer.parseInt(fila[39]);
                    Integer cod_medio_pago = Util.isNullorEmptyString(fila[40]) ? null : Integer.parseInt(fila[40]);
                    Integer cod_estado_comp = Util.isNullorEmptyString(fila[41]) ? null : Integer.parseInt(fila[41]);

                    // Free field n is at index 41+n and is read only if present, so an 84-field
                    // row fills all 42. Columns after index 83 are not read.
                    String des_campo_libre_1 = totalDatos >= 43 ? fila[42] : null;
                    String des_campo_libre_2 = totalDatos >= 44 ? fila[43] : null;
                    String des_campo_libre_3 = totalDatos >= 45 ? fila[44] : null;
                    String des_campo_libre_4 = totalDatos >= 46 ? fila[45] : null;
                    String des_campo_libre_5 = totalDatos >= 47 ? fila[46] : null;

                    String des_campo_libre_6 = totalDatos >= 48 ? fila[47] : null;
                    String des_campo_libre_7 = totalDatos >= 49 ? fila[48] : null;
                    String des_campo_libre_8 = totalDatos >= 50 ? fila[49] : null;
                    String des_campo_libre_9 = totalDatos >= 51 ? fila[50] : null;
                    String des_campo_libre_10 = totalDatos >= 52 ? fila[51] : null;

                    String des_campo_libre_11 = totalDatos >= 53 ? fila[52] : null;
                    String des_campo_libre_12 = totalDatos >= 54 ? fila[53] : null;
                    String des_campo_libre_13 = totalDatos >= 55 ? fila[54] : null;
                    String des_campo_libre_14 = totalDatos >= 56 ? fila[55] : null;
                    String des_campo_libre_15 = totalDatos >= 57 ? fila[56] : null;

                    String des_campo_libre_16 = totalDatos >= 58 ? fila[57] : null;
                    String des_campo_libre_17 = totalDatos >= 59 ? fila[58] : null;
                    String des_campo_libre_18 = totalDatos >= 60 ? fila[59] : null;
                    String des_campo_libre_19 = totalDatos >= 61 ? fila[60] : null;
                    String des_campo_libre_20 = totalDatos >= 62 ? fila[61] : null;

                    String des_campo_libre_21 = totalDatos >= 63 ? fila[62] : null;
                    String des_campo_libre_22 = totalDatos >= 64 ? fila[63] : null;
                    String des_campo_libre_23 = totalDatos >= 65 ? fila[64] : null;
                    String des_campo_libre_24 = totalDatos >= 66 ? fila[65] : null;
                    String des_campo_libre_25 = totalDatos >= 67 ? fila[66] : null;

                    String des_campo_libre_26 = totalDatos >= 68 ? fila[67] : null;
                    String des_campo_libre_27 = totalDatos >= 69 ? fila[68] : null;
                    String des_campo_libre_28 = totalDatos >= 70 ? fila[69] : null;
                    String des_campo_libre_29 = totalDatos >= 71 ? fila[70] : null;
                    String des_campo_libre_30 = totalDatos >= 72 ? fila[71] : null;

                    String des_campo_libre_31 = totalDatos >= 73 ? fila[72] : null;
                    String des_campo_libre_32 = totalDatos >= 74 ? fila[73] : null;
                    String des_campo_libre_33 = totalDatos >= 75 ? fila[74] : null;
                    String des_campo_libre_34 = totalDatos >= 76 ? fila[75] : null;
                    String des_campo_libre_35 = totalDatos >= 77 ? fila[76] : null;

                    String des_campo_libre_36 = totalDatos >= 78 ? fila[77] : null;
                    String des_campo_libre_37 = totalDatos >= 79 ? fila[78] : null;
                    String des_campo_libre_38 = totalDatos >= 80 ? fila[79] : null;
                    String des_campo_libre_39 = totalDatos >= 81 ? fila[80] : null;
                    String des_campo_libre_40 = totalDatos >= 82 ? fila[81] : null;

                    String des_campo_libre_41 = totalDatos >= 83 ? fila[82] : null;
                    String des_campo_libre_42 = totalDatos >= 84 ? fila[83] : null;

                    String num_ajuste_posterior = "";

                    // The RUC comes from the desktop session.
                    String num_ruc = IntegradorDesktopApp.numRuc;
                    String cod_libro = "080400";
                    String ind_propuesta_ajuste = "NO";
                    String ind_tipo_ajuste_posterior = "3";
                    String num_ticket = numTicket;

                    // The 1-based file row number is stored as num_operacion, unlike the
                    // simplified import, which stores 0.
                    Integer num_operacion = numFila;
                    Integer num_registro = 0;

                    // Fixed values of a row loaded from a file: load type "2", state "1".
                    String cod_tipo_carga = "2";
                    String cod_estado = "1";

                    BigDecimal por_tasa_igv = null;
                    String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
                    listaAjuste.add(CompAjustPostPagRCE.builder()
                            .num_ajuste_posterior(num_ajuste_posterior)
                            .num_ruc(num_ruc)
                            .per_peri_tributa(per_peri_tributa)
                            .cod_libro(cod_libro)
                            .cod_car(cod_car)
                            .ind_propuesta_ajuste(ind_propuesta_ajuste)
                            .ind_tipo_ajuste_posterior(ind_tipo_ajuste_posterior)
                            .cod_tipo_cdp(cod_tipo_cdp)
                            .num_serie_cdp(num_serie_cdp)
                            .num_cdp(num_cdp)
                            .num_ticket(num_ticket)
                            .num_operacion(num_operacion)
                            .num_registro(num_registro)
                            .cod_tipo_carga(cod_tipo_carga)
                            .cod_estado(cod_estado)
                            .fec_emision(fec_emision)
                            .fec_venc_pag(fec_venc_pag)
                            .num_cdp_rango_final(num_cdp_rango_final)
                            .cod_tipodocidentidad_proveedor(cod_tipodocidentidad_proveedor)
                            .num_docidentidad_proveedor(num_docidentidad_proveedor)
                            .nom_razonsocial_proveedor(nom_razonsocial_proveedor)
                            .cod_moneda(cod_moneda)
                            .por_tasa_igv(por_tasa_igv)
                            .des_cuo(des_cuo)
                            .num_asiento(num_asiento)
                            .ann_duadsi(ann_duadsi)
                            .mto_bi_gravado_dg(mto_bi_gravado_dg)
                            .mto_igv_ipm_dg(mto_igv_ipm_dg)
                            .mto_bi_gravado_dgng(mto_bi_gravado_dgng)
                            .mto_igv_ipm_dgng(mto_igv_ipm_dgng)
                            .mto_bi_gravado_dng(mto_bi_gravado_dng)
                            .mto_igv_ipm_dng(mto_igv_ipm_dng)
                            .mto_valor_adq_ng(mto_valor_adq_ng)
                            .mto_isc(mto_isc)
                            .mto_icbp(mto_icbp)
                            .mto_otros_trib(mto_otros_trib)
                            .mto_total_cp(mto_total_cp)
                            .mto_tipo_cambio(mto_tipo_cambio)
                            .cod_id_proyecto(cod_id_proyecto)
                            .cod_duadsi(cod_duadsi)
                            .fec_dep_detraccion(fec_dep_detraccion)
                            .num_dep_detraccion(num_dep_detraccion)
                            .cod_cp_reten(cod_cp_reten)
                            .cod_clas_bienservc(cod_clas_bienservc)
                            .cod_error_1tc(cod_error_1tc)
                            .cod_error_2nohab(cod_error_2nohab)
                            .cod_error_3renexon(cod_error_3renexon)
                            .cod_error_4provruc(cod_error_4provruc)
                            .cod_medio_pago(cod_medio_pago)
                            .cod_estado_comp(cod_estado_comp)
                            .des_campo_libre_1(des_campo_libre_1)
                            .des_campo_libre_2(des_campo_libre_2)
                            .des_campo_libre_3(des_campo_libre_3)
                            .des_campo_libre_4(des_campo_libre_4)
                            .des_campo_libre_5(des_campo_libre_5)
                            .des_campo_libre_6(des_campo_libre_6)
                            .des_campo_libre_7(des_campo_libre_7)
                            .des_campo_libre_8(des_campo_libre_8)
                            .des_campo_libre_9(des_campo_libre_9)
                            .des_campo_libre_10(des_campo_libre_10)
                            .des_campo_libre_11(des_campo_libre_11)
                            .des_campo_libre_12(des_campo_libre_12)
                            .des_campo_libre_13(des_campo_libre_13)
                            .des_campo_libre_14(des_campo_libre_14)
                            .des_campo_libre_15(des_campo_libre_15)
                            .des_campo_libre_16(des_campo_libre_16)
                            .des_campo_libre_17(des_campo_libre_17)
                            .des_campo_libre_18(des_campo_libre_18)
                            .des_campo_libre_19(des_campo_libre_19)
                            .des_campo_libre_20(des_campo_libre_20)
                            .des_campo_libre_21(des_campo_libre_21)
                            .des_campo_libre_22(des_campo_libre_22)
                            .des_campo_libre_23(des_campo_libre_23)
                            .des_campo_libre_24(des_campo_libre_24)
                            .des_campo_libre_25(des_campo_libre_25)
                            .des_campo_libre_26(des_campo_libre_26)
                            .des_campo_libre_27(des_campo_libre_27)
                            .des_campo_libre_28(des_campo_libre_28)
                            .des_campo_libre_29(des_campo_libre_29)
                            .des_campo_libre_30(des_campo_libre_30)
                            .des_campo_libre_31(des_campo_libre_31)
                            .des_campo_libre_32(des_campo_libre_32)
                            .des_campo_libre_33(des_campo_libre_33)
                            .des_campo_libre_34(des_campo_libre_34)
                            .des_campo_libre_35(des_campo_libre_35)
                            .des_campo_libre_36(des_campo_libre_36)
                            .des_campo_libre_37(des_campo_libre_37)
                            .des_campo_libre_38(des_campo_libre_38)
                            .des_campo_libre_39(des_campo_libre_39)
                            .des_campo_libre_40(des_campo_libre_40)
                            .des_campo_libre_41(des_campo_libre_41)
                            .des_campo_libre_42(des_campo_libre_42)
                            .cod_usuregis(cod_usuregis)
                            .fec_regis(fec_regis)
                            .build());

                }
            }

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Turns each error of a row into one InconsistRCE. Without parametric errors, comprobante
     * fields are copied from the general-layout positions of the row. With any parametric error,
     * only keys and error data are filled and cod_car stays empty. Exceptions are printed and
     * swallowed; entries added before the failure stay in the list.
     */
    private void addInconsistencias(String[] fila, List<InconsistRCE> listInconsist, List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket, String nombreArchivo) {
        try {
            // An error-free row adds nothing.
            if(!listErrores.isEmpty()){
                InconsistRCE error =  null;
                // Computed once per row, so every error of the row gets the same treatment.
                List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream().filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA).collect(Collectors.toList());

                for(ValidacionErrores.DetalleValidaciones itemError:listErrores){
                    // Taken for each error and used as both fec_envio_ticket and fec_regis.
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
                    // RUC from the session and the fixed session period, not taken from the row.
                    String num_ruc = IntegradorDesktopApp.numRuc;
                    String per_peri_tributa = ConstantesFormulario.PERIODO;
                    String num_ticket = numTicket;
                    String cod_tipo_registro = String.valueOf(2);
                    String cod_libro =  "080400";
                    // The error's row and column become num_operacion and num_registro.
                    Integer num_operacion = itemError.getFila();
                    Integer num_registro = itemError.getColumna();
                    // Stored as text. The imports later filter out parametric entries by comparing
                    // this string with String.valueOf of the same constant.
                    String cod_tipo_inconsis = String.valueOf(itemError.getTipoInconsistencia());
                    String cod_inconsis = itemError.getCod_error();
                    String cod_estado = String.valueOf(1);
                    String cod_origen = "1";
                    String fec_envio_ticket = fechaActual;
                    String nom_archivo = nombreArchivo;
                    String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    String fec_regis = fechaActual;

                    // Row fields are read only when the row has no parametric error; the same
                    // check applies to every error of the row.
                    if(listErroresParametricas.isEmpty()) {
                        num_doc_ident_proveedor = fila[11];
                        cod_tipo_cdp = fila[5];
                        num_serie_cdp = fila[6];
                        num_cdp = fila[8];
                        // Here cod_car comes from generalService using the supplier document
                        // number at index 11, whereas mapped comprobantes build theirs from the
                        // user's RUC.
                        cod_car = generalService.generarCodCar(num_doc_ident_proveedor,cod_tipo_cdp,num_serie_cdp,num_cdp);

                        cod_moneda = fila[24];
                        // The amount and class come from the error itself, not from the row.
                        mto_val_inconsis = itemError.getValorMontoInc();
                        cod_clase = itemError.getCodClase();
                        cod_tipo_doc_ident_proveedor = fila[10];
                        nom_razsocial_proveedor = fila[12];
                        // Dates converted from dd/MM/yyyy to yyyy-MM-dd, as in the mapping
                        // methods.
                        fec_emision = Utilitario.convertFechaBD(fila[3],"dd/MM/yyyy","yyyy-MM-dd");
                        fec_venc_pag = Utilitario.convertFechaBD(fila[4],"dd/MM/yyyy","yyyy-MM-dd");
                        // Empty amounts become ZERO. For a remapped simplified row, the positions
                        // it lacks are "" and end up as ZERO here.
                        mto_total_cp = Util.isNullorEmptyString(fila[23]) ? BigDecimal.ZERO : new BigDecimal(fila[23]);
                        mto_bi_gravada_dg = Util.isNullorEmptyString(fila[13]) ? BigDecimal.ZERO : new BigDecimal(fila[13]);
                        mto_igv_dg = Util.isNullorEmptyString(fila[14]) ? BigDecimal.ZERO : new BigDecimal(fila[14]);
                        mto_bi_gravada_dgng = Util.isNullorEmptyString(fila[15]) ? BigDecimal.ZERO : new BigDecimal(fila[15]);
                        mto_igv_dgng = Util.isNullorEmptyString(fila[16]) ? BigDecimal.ZERO : new BigDecimal(fila[16]);
                        mto_bi_gravada_dng = Util.isNullorEmptyString(fila[17]) ? BigDecimal.ZERO : new BigDecimal(fila[17]);
                        mto_igv_dng = Util.isNullorEmptyString(fila[18]) ? BigDecimal.ZERO : new BigDecimal(fila[18]);
                        mto_valor_adq_ng = Util.isNullorEmptyString(fila[19]) ? BigDecimal.ZERO : new BigDecimal(fila[19]);
                    }

                    error = InconsistRCE.builder().num_ruc(num_ruc)
                            .per_peri_tributa(per_peri_tributa)
                            .cod_car(cod_car)
                            .cod_moneda(cod_moneda)
                            .num_ticket(num_ticket)
                            .cod_tipo_registro(cod_tipo_registro)
                            .cod_libro(cod_libro)
                            .num_operacion(num_operacion)
                            .num_registro(num_registro)
                            .cod_tipo_inconsis(cod_tipo_inconsis)
                            .cod_inconsis(cod_inconsis)
                            .mto_val_inconsis(mto_val_inconsis)
                            .cod_clase(cod_clase)
                            .cod_estado(cod_estado)
                            .cod_origen(cod_origen)
                            .fec_envio_ticket(fec_envio_ticket)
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
                            .cod_usuregis(cod_usuregis)
                            .fec_regis(fec_regis)
                            .build();

                    listInconsist.add(error);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Places the fields of a simplified row at the positions they have in the general layout,
     * leaving empty the columns the simplified layout does not have.
     */
    private String[] filaPasComoPag(String[] fila) {
        // A row shorter than the simplified fixed length is returned unchanged, so
        // addInconsistencias reads it as it is.
        if (fila.length < 32) {
            return fila;
        }
        // Positions with no simplified counterpart stay "": index 7, 15 to 20, and 25 to 41. They
        // read as empty text, or as ZERO where amounts are parsed.
        String[] filaPag = new String[42];
        Arrays.fill(filaPag, "");
        // Indices 0 to 6, period through CDP series, keep their places.
        System.arraycopy(fila, 0, filaPag, 0, 7);
        // Simplified indices 7 to 13, CDP number through DG IGV, move to 8 to 14, past the general
        // ann_duadsi slot; for example, fila[12], the DG base, becomes filaPag[13].
        System.arraycopy(fila, 7, filaPag, 8, 7);
        // Simplified indices 14 to 17, ICBPER through currency, go to 21 to 24, the slots
        // addInconsistencias reads for total and currency.
        System.arraycopy(fila, 14, filaPag, 21, 4);
        return filaPag;
    }

    /**
     * Metodo para Realizar las validaciones de fila (pagos)
     * @param listaCompAjustPostPagRCE
     * @param listInconsist
     * @param fila
     * @param numFila
     */
    private void validaFilaPag(List<CompAjustPostPagRCE> listaCompAjustPostPagRCE, List<InconsistRCE> listInconsist, String[] fila, int numFila, List<ValidacionErrores.DetalleValidaciones> erroresFormulario, String numTicket) throws Exception{
        // Errors are collected through the ListaErroresMasivo built from erroresFormulario; the
        // caller reads erroresFormulario after this returns.
        var listErrores = ListaErroresMasivo.de(erroresFormulario);
        try {
            // Needs the 42 fixed columns; anything shorter gets only the 453 error.
            int totalDatos = fila.length;
            if(totalDatos >= 42){
                // Index of the last fixed column; the loop below advances it through the extra
                // columns.
                int index = 42;
                // Loaded again for every row.
                DataEstructuraAjusteApsireRCPag.cargarJsonValidaciones();
                /*Obtencion de datos de los campos*/
                String perTributario = fila[0];
                String desCUO = fila[1];
                String numAsiento = fila[2];
                // Dates are validated as the raw dd/MM/yyyy text, unlike the simplified
                // validation, which converts them first.
                String fecEmision = fila[3];
                String fecVencPag = fila[4];
                String codTipoCDP = fila[5];
                String numSerieCDP = fila[6];
                String annDuaDsi = fila[7];
                String numCDP = fila[8];
                String numCDPRangoFinal = fila[9];
                String codTipoDocIdentidadProveedor = fila[10];
                String numDocIdentidadProveedor = fila[11];
                String nomRazonSocialProveedor = fila[12];
                String mtoBiGravadoDG = fila[13];
                String mtoIgvIpmDG = fila[14];
                String mtoBiGravadoDGNG = fila[15];
                String mtoIgvIpmDGNG = fila[16];
                String mtoBiGravadoDNG = fila[17];
                String mtoIgvIpmDNG = fila[18];
                String mtoValorAdqNG = fila[19];
                String mtoISC = fila[20];
                String mtoIcbp = fila[21];
                String mtoOtrosTrib = fila[22];
                String mtoTotalCP = fila[23];
                String codMoneda = fila[24];
                String mtoTipoCambio = fila[25];
                String fecEmisionMod = fila[26];
                String codTipoCDPMod = fila[27];
                String numSerieCDPMod = fila[28];
                String codDuaDsi = fila[29];
                String numCDPMod = fila[30];
                String fecDepDetraccion = fila[31];
                String numDepDetraccion = fila[32];
                String codCpReten = fila[33];
                String codClasBssSss = fila[34];
                String codIdProyecto = fila[35];
                String codError1TC = fila[36];
                String codError2NoHab = fila[37];
                String codError3RenExon = fila[38];
                String codError4ProvRUC = fila[39];
                String codMedioPago = fila[40];
                String codEstadoComp = fila[41];

                /* Obteniendo periodo */
                String ultimoPeriodoGenerado =  ConstantesFormulario.PERIODO;
                String periodoObligadoRCE =  ConstantesFormulario.PERIODO;
                String periodoGenerado = ConstantesFormulario.PERIODO;

                // Each validator receives the row number and its 1-based column; the annDuaDsi
                // year at column 8 shifts every later column number by one compared with the
                // simplified layout.
                DataEstructuraAjusteApsireRCPag.validaPeriodo(numFila,1,perTributario, ultimoPeriodoGenerado, periodoObligadoRCE,listErrores);
                DataEstructuraAjusteApsireRCPag.validaCuo(numFila,2,desCUO, codEstadoComp, periodoGenerado, listErrores);
                DataEstructuraAjusteApsireRCPag.validaNumAsiento(numFila,3,numAsiento, listErrores);
                DataEstructuraAjusteApsireRCPag.validaFecEmision(numFila,4,fecEmision, periodoObligadoRCE, listErrores, ListaErroresMasivo.keyUsu());
                DataEstructuraAjusteApsireRCPag.validaFecVtoPago(numFila,5,fecVencPag, codTipoCDP,  codEstadoComp, periodoObligadoRCE, listErrores, ListaErroresMasivo.keyUsu());
                DataEstructuraAjusteApsireRCPag.validaTipoCP(numFila,6,codTipoCDP, listErrores);
                DataEstructuraAjusteApsireRCPag.validaNumSerie(numFila,7,numSerieCDP, codTipoCDP, listErrores);
                DataEstructuraAjusteApsireRCPag.validaAnio(numFila,8,annDuaDsi, codTipoCDP, listErrores, ListaErroresMasivo.keyUsu());
                DataEstructuraAjusteApsireRCPag.validaNroCP(numFila,9,numCDP,codTipoCDP, listErrores);
                DataEstructuraAjusteApsireRCPag.validaNroFinal(numFila,10,numCDPRangoFinal, codTipoCDP, numCDP, listErrores);
                DataEstructuraAjusteApsireRCPag.validaTipoDocIdentidad(numFila, 11, codTipoDocIdentidadProveedor,  codTipoCDP, codTipoCDPMod, listErrores);
                DataEstructuraAjusteApsireRCPag.validaNroDocIdentidad(numFila,12,numDocIdentidadProveedor, codTipoDocIdentidadProveedor, codTipoCDP, codTipoCDPMod, listErrores);
                DataEstructuraAjusteApsireRCPag.validaRazonSocial(numFila,13,nomRazonSocialProveedor, codTipoCDP, codTipoCDPMod, listErrores);
                DataEstructuraAjusteApsireRCPag.validaBIDG(numFila,14,mtoBiGravadoDG, listErrores);
                DataEstructuraAjusteApsireRCPag.validaIGVDG(numFila,15,mtoIgvIpmDG, mtoBiGravadoDG, listErrores);
                DataEstructuraAjusteApsireRCPag.validaBIDGNG(numFila,16,mtoBiGravadoDGNG, listErrores);
                DataEstructuraAjusteApsireRCPag.validaIGVDGNG(numFila,17,mtoIgvIpmDGNG, mtoBiGravadoDGNG, listErrores);
                DataEstructuraAjusteApsireRCPag.validaBIDNG(numFila,18,mtoBiGravadoDNG, listErrores);
                DataEstructuraAjusteApsireRCPag.validaIGVDNG(numFila,19,mtoIgvIpmDNG, mtoBiGravadoDNG, listErrores);
                DataEstructuraAjusteApsireRCPag.validaValorAdq(numFila,20,mtoValorAdqNG, listErrores);
                DataEstructuraAjusteApsireRCPag.validaISC(numFila,21,mtoISC, listErrores);
                DataEstructuraAjusteApsireRCPag.validaValorICBPER(numFila,22,mtoIcbp, codTipoCDP, listErrores);
                DataEstructuraAjusteApsireRCPag.validaOtrosTrib(numFila,23,mtoOtrosTrib, listErrores);
                // The total is validated against every amount column of the general layout.
                DataEstructuraAjusteApsireRCPag.validaTotalCP(numFila,24,mtoTotalCP, mtoBiGravadoDG, mtoIgvIpmDG, mtoBiGravadoDGNG, mtoIgvIpmDGNG, mtoBiGravadoDNG, mtoIgvIpmDNG, mtoValorAdqNG, mtoISC, mtoIcbp, mtoOtrosTrib, listErrores);
                DataEstructuraAjusteApsireRCPag.validaMoneda(numFila,25, codMoneda, listErrores);
                DataEstructuraAjusteApsireRCPag.validaTipoCambio(numFila,26,mtoTipoCambio, listErrores);
                DataEstructuraAjusteApsireRCPag.validaFecEmisionMod(numFila,27,fecEmisionMod, codTipoCDP, perTributario, listErrores, ListaErroresMasivo.keyUsu());
                DataEstructuraAjusteApsireRCPag.validaTipoCPMod(numFila,28,codTipoCDPMod, codTipoCDP, listErrores );
                DataEstructuraAjusteApsireRCPag.validaSerieCPMod(numFila,29,numSerieCDPMod, codTipoCDP, listErrores);
                DataEstructuraAjusteApsireRCPag.validaCodDUA(numFila,30,codDuaDsi, codTipoCDPMod, listErrores);
                DataEstructuraAjusteApsireRCPag.validaNumCPMOD(numFila,31,numCDPMod, codTipoCDP, listErrores);
                DataEstructuraAjusteApsireRCPag.validaFechaDetraccion(numFila,32, fecDepDetraccion, perTributario ,listErrores);
                DataEstructuraAjusteApsireRCPag.validaNumDetraccion(numFila,33,numDepDetraccion, listErrores);
                DataEstructuraAjusteApsireRCPag.validaCPRetencion(numFila,34,codCpReten, listErrores);
                DataEstructuraAjusteApsireRCPag.validaClasifBssSss(numFila,35,codClasBssSss, listErrores);
                DataEstructuraAjusteApsireRCPag.validaIdProyecto(numFila,36,codIdProyecto, listErrores);
                DataEstructuraAjusteApsireRCPag.validaError1(numFila,37,codError1TC, listErrores);
                DataEstructuraAjusteApsireRCPag.validaError2(numFila,38,codError2NoHab, listErrores);
                DataEstructuraAjusteApsireRCPag.validaError3(numFila,39,codError3RenExon, listErrores);
                DataEstructuraAjusteApsireRCPag.validaError4(numFila,40,codError4ProvRUC, listErrores);
                DataEstructuraAjusteApsireRCPag.validaMedioPago(numFila,41,codMedioPago, listErrores);
                DataEstructuraAjusteApsireRCPag.validaEstadoCompras(numFila,42,codEstadoComp, listErrores);
                // Validacion de los campos adicionales (CLU) despues de la columna 42
                while( index+1 <= totalDatos){
                    // A 44-field row validates fila[42] as column 43 and fila[43] as column 44,
                    // then stops.
                    index++;
                    String strCLU = fila[index -1];
                    DataEstructuraAjusteApsireRCPag.validaCLU(numFila,index, strCLU ,listErrores);
                }

                // Validaciones de duplicidad
                if(listErrores.isEmpty()){
                    // The in-file duplicate check runs only on an otherwise valid row, against the
                    // rows mapped so far; the current row is not yet among them.
                    DataEstructuraAjusteApsireRCPag.validaDuplicidadTXTPAG(listaCompAjustPostPagRCE, desCUO, numFila, 2, listErrores);
                }

                // Checked again so that the database lookup runs only for a row that is unique
                // within the file.
                if(listErrores.isEmpty()){
                    DataEstructuraAjusteApsireRCPag.validaDuplicidadPAGBD(numFila, 1, desCUO, listErrores, ListaErroresMasivo.keyUsu(), IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL());
                }
            }else{
                // Short row: only the 453 error, at column 0.
                DataEstructuraAjusteApsireRCPag.validaError453(numFila, 0, listErrores);
            }
        } catch (Exception e) {
            // Printed and not rethrown, so the row continues with whatever errors were gathered.
            e.printStackTrace();
        }
    }


	/**
	 * Reserves a ticket and, on a new thread, exports the general, simplified and non-domiciled
	 * adjustment files. It then zips them under a name derived from the 080000 book header and
	 * marks the process record with state "06". The ticket returns at once. Errors in the thread
	 * are only printed and logged, and in that case the process record is not updated.
	 */
	@Override
	public Ticket consultaDescargaAjustesPostPerAnte(String numRuc, String perPeriodoTributario,
			String indTipoAjustePosterior, String codLibro, int tipoArchivo) throws Exception {
		try {
			/**
			 * Permite generar un ticket para posteriores consultas.
			 */
			String numTicket = generalService.obtenerActualCorrelativo(null, "03",
					28, "05", perPeriodoTributario);
			/* Creamos el objeto ticket y agregamos al response */
			Ticket ticket = new Ticket(numTicket);

			// Runs detached from the caller, who already holds the ticket.
			new Thread(() -> {
				try {
					/* Permite obtener el libro para poder generar las demas tres descargas */
					CabRegLbroRCE libroRCE = preliminarRCEDAO.obtenerCabRegLbro(numRuc, null,
							"080000", "", perPeriodoTributario);

					// A missing header, or a null register type, throws NullPointerException here
					// and ends the thread before any file is written.
					String libro = libroRCE.getCod_tipo_regist();
					String conInfoRce = "";
					// Register types 2 and 7 give "1", 8 and 9 give "2", and any other type leaves
					// the value empty.
					if (libro.equals("2")) {
						conInfoRce = "1";
					} else if (libro.equals("7")) {
						conInfoRce = "1";
					} else if (libro.equals("8")) {
						conInfoRce = "2";
					} else if (libro.equals("9")) {
						conInfoRce = "2";
					}

					String tipoPreliminar = libroRCE.getCod_tipo_prelimin();

					String codTipoPrel = "";

					// Preliminary types map to two-digit codes: 1 to 01, 2 to 02, 10 to 03, 12 to
					// 04, 13 to 06; any other type leaves the code empty.
					if (tipoPreliminar.equals("1")) {
						codTipoPrel = "01";
					} else if (tipoPreliminar.equals("2")) {
						codTipoPrel = "02";
					} else if (tipoPreliminar.equals("10")) {
						codTipoPrel = "03";
					} else if (tipoPreliminar.equals("12")) {
						codTipoPrel = "04";
					} else if (tipoPreliminar.equals("12")) {
						codTipoPrel = "05";
					} else if (tipoPreliminar.equals("13")) {
						codTipoPrel = "06";

					}

					// The base name serves both the zip path and, with ".zip" added, the process
					// record.
					String file = Utilitario.nombreArchivoZipDescargaRCE(codTipoPrel, conInfoRce);

					String extension = ".zip";

					// tipoArchivo is passed down so all three exports use the same format.
					enviarArchivos(numRuc, perPeriodoTributario, numTicket, file, indTipoAjustePosterior, codLibro,
							tipoArchivo, extension);

					ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();
					procesoMasi.setCod_libro("080400");
					procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
					procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
					procesoMasi.setNum_ticket(numTicket);
					procesoMasi.setNom_arch_impor(file + extension);
					procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
					// State "06" is set once enviarArchivos returns, which also happens when an
					// export or the zip failed, since enviarArchivos swallows its errors.
					procesoMasi.setCod_esta_proceso("06");
					procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
					procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));

					procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);

				} catch (Exception e1) {
					e1.printStackTrace();
					LOGGER.info("Error Ajuste Posteriores Per Anterior" + e1.getMessage());
				}
			}).start();

			return ticket;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}


	/**
	 * Writes the three adjustment files into the ticket's folder, zips whatever the folder holds
	 * at that moment, and deletes the .txt files that were listed. Each export swallows its own
	 * errors, so the zip holds only the files that were written. A zip failure is logged and the
	 * deletions still run.
	 */
	private void enviarArchivos(String numRuc, String periodo, String numTicket, String nombreArchivo,
			String indTipoAjustePosterior, String codLibro, int tipoArchivo, String extension) {

		try {

			// The zip name is appended to this path with no separator added, so the path must
			// already end with one.
			String ruta = ExportarUtil.getRuta(numTicket, periodo);
						
			String fileDescargaRCE = nombreArchivo + extension;
			// cada tabla con su tipo de ajuste (3 general, 4 simplificado, 5 no domiciliados, como al listarlas);
			// los no domiciliados en su libro 080500
			exportarAjustesPostPerAntGeneralTxt(numRuc, periodo, numTicket, "3", codLibro,
					tipoArchivo);
			exportarAjustesPostPerAntSimpliTxt(numRuc, periodo, numTicket, "4", codLibro,
					tipoArchivo);
			exportarAjustePostNoDomicTxt(numRuc, periodo, numTicket, "5", "080500", tipoArchivo);

			// Listed before the zip exists, so the archive does not contain itself. Any other file
			// already in the folder is included.
			String[] myFiles = ZipUtility.listFilesForFolder(new File(ruta), ruta);

			String zipFile = ruta.concat(fileDescargaRCE);
			
			try {
				// A zip failure is logged here and does not stop the cleanup below.
				ZipUtility.zip(myFiles, zipFile);
			} catch (Exception e) {
				LOGGER.error("Error al zipear Ajuste Posteriores Per Anterior " + e.getMessage());
			}

			// Borra los archivos de texto ya incluidos en el zip
			for (int i = 0; i < myFiles.length; i++) {
				File exist = new File(myFiles[i]);

				if (exist.exists()) {
					String fileName = exist.getName();
					String extensionFile = fileName.substring(fileName.lastIndexOf(".") + 1);
					if ("Txt".equalsIgnoreCase(extensionFile)) {
						exist.delete();
					}
				}
			}

		} catch (Exception e) {
			LOGGER.error("Error procesar Ajuste Posteriores Per Anterior " + e.getMessage());
			e.printStackTrace();
		}

	}


	/**
	 * Copies the rest of the stream into a byte array in 1 KB chunks until read returns -1; an
	 * empty stream gives an empty array. The stream is left open for the caller to close.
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
	 * Writes the general-layout export for one ticket. The file name comes from the 080000 book
	 * header. The query is a fixed header query UNION ALL the DAO's row query with "#{campos}"
	 * filled in, and it is handed to ExportarUtil.descargarArchivoPorCMD. The element list stays
	 * empty because the rows come from the query. Errors are printed and swallowed, so
	 * enviarArchivos goes on with the next export.
	 */
	private void exportarAjustesPostPerAntGeneralTxt(String numRuc, String perPeriodoTributario, String numTicket,
			String indTipoAjustePosterior, String codLibro, int tipoArchivo) {

		try {			
			
			LOGGER.info("<<EXPORTAR CP - REGISTRO AJUSTE POSTERIORES PERIODO ANTERIORES RCE>> INICIA");

			List<ListaAjustesPosterioresPARCRCEResponse.Registro> listaAjuste = new ArrayList<ListaAjustesPosterioresPARCRCEResponse.Registro>();

			Archivo archivo = new Archivo();
			archivo.setTicket(numTicket);
			// The counter passed to the name builder is always 0 here.
			int ajusteGene = 0;

			// 0 selects Txt with a regex-escaped pipe; any other value selects Csv with commas.
			if (0 == tipoArchivo) {
				archivo.setTipoArchivo("Txt");
				archivo.setSeparador("\\|");
			} else {
				archivo.setTipoArchivo("Csv");
				archivo.setSeparador(",");
			}

			// A null header, or null types, throw NullPointerException, which the catch prints; no
			// file is written.
			CabRegLbroRCE libroRCE = preliminarRCEDAO.obtenerCabRegLbro(numRuc, null,
					"080000", "", perPeriodoTributario);

			String libro = libroRCE.getCod_tipo_regist();
			String conInfoRce = "";
			// Same register-type mapping as in the download method: 2 and 7 give "1", 8 and 9 give
			// "2".
			if (libro.equals("2")) {
				conInfoRce = "1";
			} else if (libro.equals("7")) {
				conInfoRce = "1";
			} else if (libro.equals("8")) {
				conInfoRce = "2";
			} else if (libro.equals("9")) {
				conInfoRce = "2";
			}

			String tipoPreliminar = libroRCE.getCod_tipo_prelimin();

			String codTipoPrel = "";

			if (tipoPreliminar.equals("1")) {
				codTipoPrel = "01";
			} else if (tipoPreliminar.equals("2")) {
				codTipoPrel = "02";
			} else if (tipoPreliminar.equals("10")) {
				codTipoPrel = "03";
			} else if (tipoPreliminar.equals("12")) {
				codTipoPrel = "04";
			} else if (tipoPreliminar.equals("12")) {
				codTipoPrel = "05";
			} else if (tipoPreliminar.equals("13")) {
				codTipoPrel = "06";

			}

			// The name is built from the preliminary code and register flag computed above.
			archivo.setNombreArchivo(Utilitario.nombreArchivoAjusPosterior(codTipoPrel, conInfoRce, ajusteGene));
			archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_AJUSTE_POSTERIOR_PERANT_GENERAL);
			archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_AJUSTE_POSTERIOR_PERANT_GENERAL);

			String registros = ajustePosteriorRCEDAO.exportarCompAjusPostPAG(numRuc, perPeriodoTributario,
					indTipoAjustePosterior, codLibro);
			// replace substitutes every occurrence of the placeholder with the general column
			// list.
			registros = registros.replace("#{campos}",
					ConstantesFormulario.CAMPO_EXPORTAR_AJUSTE_POS_PERANT_GENERAL);
			// UNION ALL keeps every row, duplicates included; the header query supplies the column
			// titles.
			String query = ConstantesFormulario.CABECERA_EXPORTAR_AJUSTE_POS_PERANT_GENERAL + " UNION ALL "
					+ registros;

			// The full query is printed to standard output.
			System.out.println("------------------------------------------>" + query);

			archivo.setListaElementos(new ArrayList<>(listaAjuste));

			LOGGER.info(
					"<<EXPORTAR CP - AJUSTE POSTERIORES PERIODO ANTERIORES RCE>> INICIA DESCARGA ARCHIVO");
			// VariablesGlobales.periodo, not perPeriodoTributario, is passed to the export.
			ExportarUtil.descargarArchivoPorCMD(archivo, query, VariablesGlobales.periodo);
			LOGGER.info(
					"<<EXPORTAR CP - AJUSTE POSTERIORES PERIODO ANTERIORES RCE>> FINALIZA DESCARGA ARCHIVO");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Simplified-layout export for one ticket, built like the general one but with the simplified
	 * header, column lists and DAO query. Errors are printed and swallowed.
	 */
	private void exportarAjustesPostPerAntSimpliTxt(String numRuc, String perPeriodoTributario, String numTicket,
			String indTipoAjustePosterior, String codLibro, int tipoArchivo) {
		try {

			LOGGER.info("<<EXPORTAR CP - REGISTRO AJUSTE POSTERIORES PERIODO ANTERIORES SIMPLIFICADO>> INICIA");

			List<ListaAjustesPosterioresPARCRCEResponse.Registro> listaAjuste = new ArrayList<ListaAjustesPosterioresPARCRCEResponse.Registro>();

			Archivo archivo = new Archivo();
			archivo.setTicket(numTicket);
			int ajusteSimpli = 0;

			// Same format choice: 0 gives Txt, anything else gives Csv.
			if (0 == tipoArchivo) {
				archivo.setTipoArchivo("Txt");
				archivo.setSeparador("\\|");
			} else {
				archivo.setTipoArchivo("Csv");
				archivo.setSeparador(",");
			}

			CabRegLbroRCE libroRCE = preliminarRCEDAO.obtenerCabRegLbro(numRuc, null,
					"080000", "", perPeriodoTributario);

			// Same register-type mapping as the general export.
			String libro = libroRCE.getCod_tipo_regist();
			String conInfoRce = "";
			if (libro.equals("2")) {
				conInfoRce = "1";
			} else if (libro.equals("7")) {
				conInfoRce = "1";
			} else if (libro.equals("8")) {
				conInfoRce = "2";
			} else if (libro.equals("9")) {
				conInfoRce = "2";
			}

			String tipoPreliminar = libroRCE.getCod_tipo_prelimin();

			String codTipoPrel = "";

			// codTipoPrel is computed here but the name below uses the fixed code "05".
			if (tipoPreliminar.equals("1")) {
				codTipoPrel = "01";
			} else if (tipoPreliminar.equals("2")) {
				codTipoPrel = "02";
			} else if (tipoPreliminar.equals("10")) {
				codTipoPrel = "03";
			} else if (tipoPreliminar.equals("12")) {
				codTipoPrel = "04";
			} else if (tipoPreliminar.equals("12")) {
				codTipoPrel = "05";
			} else if (tipoPreliminar.equals("13")) {
				codTipoPrel = "06";

			}

			// con el codigo 05 del archivo simplificado (el de su carga): con el del general, un nombre pisaba al otro
			archivo.setNombreArchivo(Utilitario.nombreArchivoAjusPosterior("05", conInfoRce, ajusteSimpli));
			archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_AJUSTE_POSTERIOR_PERANT_SIMPLI);
			archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_AJUSTE_POSTERIOR_PERANT_SIMPLI);

			// The DAO receives type "4" from enviarArchivos.
			String registros = ajustePosteriorRCEDAO.exportarCompAjusPostPAS(numRuc, perPeriodoTributario,
					indTipoAjustePosterior, codLibro);
			// Fills "#{campos}" with the simplified column list.
			registros = registros.replace("#{campos}",
					ConstantesFormulario.CAMPO_EXPORTAR_AJUSTE_POS_PERANT_SIMPLI);
			String query = ConstantesFormulario.CABECERA_EXPORTAR_AJUSTE_POS_PERANT_SIMPLI + " UNION ALL "
					+ registros;

			System.out.println("------------------------------------------>" + query);

			archivo.setListaElementos(new ArrayList<>(listaAjuste));

			LOGGER.info(
					"<<EXPORTAR CP - AJUSTE POSTERIORES PERIODO ANTERIORES SIMPLIFICADO>> INICIA DESCARGA ARCHIVO");
			// Exported with VariablesGlobales.periodo.
			ExportarUtil.descargarArchivoPorCMD(archivo, query, VariablesGlobales.periodo);
			LOGGER.info(
					"<<EXPORTAR CP - AJUSTE POSTERIORES PERIODO ANTERIORES SIMPLIFICADO>> FINALIZA DESCARGA ARCHIVO");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Non-domiciled export for one ticket, called with type "5" and book "080500". Its file name
	 * uses a register flag mapped differently from the other two exports. Errors are printed and
	 * swallowed.
	 */
	private void exportarAjustePostNoDomicTxt(String numRuc, String perPeriodoTributario, String numTicket,
			String indTipoAjustePosterior, String codLibro, int tipoArchivo) {

		try {

			LOGGER.info("<<EXPORTAR CP - REGISTRO AJUSTE  POSTERIORES PERIODO ANTERIORES ND>> INICIA");

			List<AjustesPosterioresPARCNDResponse.Registro> listAjustPost = new ArrayList<AjustesPosterioresPARCNDResponse.Registro>();

			Archivo archivoNodomic = new Archivo();
			int ajusteND = 0;
			archivoNodomic.setTicket(numTicket);

			// Same format choice as the other exports.
			if (0 == tipoArchivo) {
				archivoNodomic.setTipoArchivo("Txt");
				archivoNodomic.setSeparador("\\|");
			} else {
				archivoNodomic.setTipoArchivo("Csv");
				archivoNodomic.setSeparador(",");
			}

			CabRegLbroRCE libroRCE = preliminarRCEDAO.obtenerCabRegLbro(numRuc, null,
					"080000", "", perPeriodoTributario);

			String libro = libroRCE.getCod_tipo_regist();
			String conInfoND = "";
			// The non-domiciled mapping differs from the others: register types 2 and 9 give "1",
			// and 7 and 8 give "2".
			if (libro.equals("2")) {
				conInfoND = "1";
			} else if (libro.equals("7")) {
				conInfoND = "2";
			} else if (libro.equals("8")) {
				conInfoND = "2";
			} else if (libro.equals("9")) {
				conInfoND = "1";
			}

			String tipoPreliminar = libroRCE.getCod_tipo_prelimin();

			String codTipoPrel = "";

			// Same preliminary-code mapping as the other exports.
			if (tipoPreliminar.equals("1")) {
				codTipoPrel = "01";
			} else if (tipoPreliminar.equals("2")) {
				codTipoPrel = "02";
			} else if (tipoPreliminar.equals("10")) {
				codTipoPrel = "03";
			} else if (tipoPreliminar.equals("12")) {
				codTipoPrel = "04";
			} else if (tipoPreliminar.equals("12")) {
				codTipoPrel = "05";
			} else if (tipoPreliminar.equals("13")) {
				codTipoPrel = "06";

			}

			archivoNodomic
					.setNombreArchivo(Utilitario.nombreArchivoAjusPosteriorPerAntND(codTipoPrel, conInfoND, ajusteND));

			archivoNodomic.setListaElementos(new ArrayList<>(listAjustPost));

			archivoNodomic.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_AJUST_PERANT_ND);
			archivoNodomic.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_AJUSTE_PERANT_ND);

			// codLibro here is the "080500" passed by enviarArchivos.
			String registrosNoDomic = ajustePosteriorRCEDAO.exportarCompAjusPostPAND(numRuc, perPeriodoTributario,
					indTipoAjustePosterior, codLibro);
			registrosNoDomic = registrosNoDomic.replace("#{campos}",
					ConstantesFormulario.CAMPO_EXPORTAR_REGI_AJUSTE_POS_PERANT_ND);
			// Header query UNION ALL the row query, as in the other exports.
			String queryNoDomic = ConstantesFormulario.CABECERA_EXPORTAR_REGI_AJUSTE_POS_PERANT_ND
					+ " UNION ALL " + registrosNoDomic;

			System.out.println("------------------------------------------>" + queryNoDomic);

			LOGGER.info(
					"<<EXPORTAR CP - REGISTRO AJUSTE POSTERIOR PERIODO ANTERIORES ND>> INICIA DESCARGA ARCHIVO");
			// Exported with VariablesGlobales.periodo.
			ExportarUtil.descargarArchivoPorCMD(archivoNodomic, queryNoDomic,
					VariablesGlobales.periodo);
			LOGGER.info(
					"<<EXPORTAR CP - REGISTRO AJUSTE POSTERIOR PERIODO ANTERIORES ND>> FINALIZA DESCARGA ARCHIVO");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


    /**
     * Reserves a ticket, using process number 14, and exports one layout on a background thread. A
     * value of "3" gives the general file with a totals query appended; any other value gives the
     * simplified file. The process record is then set to state "06" with the file name and
     * lowercased extension. Errors in the thread are only printed, and the record is not updated.
     */
    @Override
    public Ticket exportarAjustesPosterioresPARC(final String numRuc, final String perTributario, final String codLibro, final int codTipoArchivo, final String indAjustePosteriorPle) throws Exception {
        try {
            String numTicket = generalService.obtenerActualCorrelativo(null, "03", 14, "05", perTributario);
            Ticket ticket = new Ticket();
            ticket.setNumTicket(numTicket);

            // The export runs in the background; the ticket is returned right away
            new Thread(() -> {
                try {
                    List<ListaAjustesPosterioresPARCRCEResponse.Registro> listregistros = new ArrayList<>();
                    Archivo archivo = new Archivo();
                    // The counter passed to the name builders is always 0.
                    int preliminar = 0;

                    archivo.setTicket(numTicket);

                    // indAjustePosteriorPle selects both the layout and the type filter sent to
                    // the DAO.
                    if (indAjustePosteriorPle.equals("3")) {
                        LOGGER.info("<<EXPORTAR AJUSTES POSTERIORES DE PERIODOS ANTERIORES RCE>> INICIA ");

                        // 0 selects Txt with a pipe separator; anything else selects Csv.
                        if (0 == codTipoArchivo) {
                            archivo.setTipoArchivo("Txt");
                            archivo.setSeparador("\\|");
                        } else {
                            archivo.setTipoArchivo("Csv");
                            archivo.setSeparador(",");
                        }
                        archivo.setNombreArchivo(Utilitario.nombreArchivoAjustePosteriorPerAntRC(preliminar));
                        archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_AJUSTE_POSTERIOR_PERANT_RCE);
                        archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_AJUSTE_POSTERIOR_PERANT_RCE);

                        // Rows and totals come from two separate DAO queries for the same filters.
                        String registros = ajustePosteriorRCEDAO.exportarCompAjusPostPAG(numRuc, perTributario, indAjustePosteriorPle, codLibro);
                        String totales = ajustePosteriorRCEDAO.exportarTotalesAntSireRCPorGeneral(numRuc, perTributario, indAjustePosteriorPle, codLibro);
                        String tipoResumen = "2";

                        // Uses the static campoAjustes list for the detail rows and a totals list
                        // for the totals query.
                        registros = registros.replace("#{campos}", campoAjustes);
                        totales = totales.replace("#{campos}", ConstantesFormulario.TOTALES_ANT_SIRE_RC_GENERAL);
                        // Three parts joined by UNION ALL: the header query, the detail rows and
                        // the totals row.
                        String query = ConstantesFormulario.CABECERA_EXPORTAR_AJUSTE_POS_PERANT_RCE + " UNION ALL " + registros + " UNION ALL " + totales;
                        System.out.println("------------------------------------------>" + query);
                        archivo.setListaElementos(new ArrayList<>(listregistros));
                        LOGGER.info("<<EXPORTAR AJUSTES POSTERIORES DE PERIODOS ANTERIORES RC>> INICIA DESCARGA ARCHIVO");
                        ExportarUtil.descargarArchivoPorCMD(archivo, query, VariablesGlobales.periodo);
                        LOGGER.info("<<EXPORTAR AJUSTES POSTERIORES DE PERIODOS ANTERIORES RC>> FINALIZA DESCARGA ARCHIVO");
                    } else {

                        LOGGER.info("<<EXPORTAR AJUSTES POSTERIORES DE PERIODOS ANTERIORES SIMPLIFICADO>> INICIA ");

                        if (0 == codTipoArchivo) {
                            archivo.setTipoArchivo("Txt");
                            archivo.setSeparador("\\|");
                        } else {
                            archivo.setTipoArchivo("Csv");
                            archivo.setSeparador(",");
                        }
                        archivo.setNombreArchivo(Utilitario.nombreArchivoAjustePosteriorPerAntSIM(preliminar));
                        archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_AJUSTE_POSTERIOR_PERANT_SIM);
                        archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_AJUSTE_POSTERIOR_PERANT_SIM);

                        // The simplified rows and totals come from their own DAO queries.
                        String registrosSimpli = ajustePosteriorRCEDAO.exportarCompAjusPostPAS(numRuc, perTributario, indAjustePosteriorPle, codLibro);
                        String totales = ajustePosteriorRCEDAO.exportarTotalesAntSireRCPorSimplificado(numRuc, perTributario, indAjustePosteriorPle, codLibro);
                        registrosSimpli = registrosSimpli.replace("#{campos}", ConstantesFormulario.CAMPO_EXPORTAR_AJUSTE_POS_PERANT_SIM);
                        totales = totales.replace("#{campos}", ConstantesFormulario.TOTALES_ANT_SIRE_RC_SIMPLIFICADO);
                        // Same three-part layout as the general export, with the simplified lists.
                        String querySimpli = ConstantesFormulario.CABECERA_EXPORTAR_AJUSTE_POS_PERANT_SIM + " UNION ALL " + registrosSimpli + " UNION ALL " + totales;
                        System.out.println("------------------------------------------>" + querySimpli);
                        archivo.setListaElementos(new ArrayList<>(listregistros));
                        LOGGER.info("<<EXPORTAR CP - AJUSTES POSTERIORES DE PERIODOS ANTERIORES SIMPLIFICADO>> INICIA DESCARGA ARCHIVO");
                        ExportarUtil.descargarArchivoPorCMD(archivo, querySimpli, VariablesGlobales.periodo);
                        LOGGER.info("<<EXPORTAR CP - AJUSTES POSTERIORES DE PERIODOS ANTERIORES SIMPLIFICADO>> FINALIZA DESCARGA ARCHIVO");
                    }

                    // Process record keyed by session RUC, book "080400", PERIODO and ticket,
                    // marked "06" after the export call returns.
                    ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();
                    procesoMasi.setCod_libro("080400");
                    procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
                    procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
                    procesoMasi.setNum_ticket(numTicket);
                    // The recorded file name is the export name plus a dot and the lowercased
                    // extension.
                    procesoMasi.setNom_arch_impor(archivo.getNombreArchivo() + "." + archivo.getExtension().toLowerCase());
                    procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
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


    /**
     * Joins the request's cod_car values, each in single quotes, with token between them; for
     * example, token "," and codes X, Y and Z give 'X','Y','Z'. An empty list yields "", and a
     * null detail list throws NullPointerException.
     */
    private String obteneInconsSeparadoPor(String token, EliminarAjustesPosterioresRequest listaAjustesPosteriores) {
        StringBuilder sBuil = new StringBuilder();

        for (int i = 0; i < listaAjustesPosteriores.getDetalleAjustes().size(); i++) {
            // Only the first code is written without a leading token.
            if (i == 0) {
                sBuil.append("'" + listaAjustesPosteriores.getDetalleAjustes().get(i).getCodCar() + "'");
            } else {
                sBuil.append(token + "'" + listaAjustesPosteriores.getDetalleAjustes().get(i).getCodCar() + "'");
            }
        }

        String Incon = sBuil.toString();

        return Incon;
    }


    /**
     * Records that the adjustments of one layout were sent. It counts the rows of the layout
     * chosen by proceso, inserts a book header with the matching state, then an operation record
     * with that count, and finally sets process control to "11". Nothing here undoes an earlier
     * insert when a later step fails; the exception is logged and rethrown.
     */
    @Override
    public boolean enviarAjustesPosterioresAntSire(String numRuc, String perTributario, String codOrigenEnvio, String proceso) throws Exception {
        try {

            // Counts use the session RUC and PERIODO. The numRuc argument reaches only the
            // operation record, and perTributario only the process-control update.
            String num_Ruc = IntegradorDesktopApp.numRuc;
            String perPeriodoTributario = ConstantesFormulario.PERIODO;
            String cod_libro = "080400";
            String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
            String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
            String cod_anotacion = "6";
            Integer totalRegistros = 0;
            String codEstadoRegistro = "";

            // APASIRERCS counts the simplified table (type "4") with header state "16". APASIRERCG
            // counts the general table (type "3") with state "7". Any other value keeps count 0
            // and an empty state, yet every insert still runs.
            switch (proceso) {
                case "APASIRERCS":
                    totalRegistros = ajustePosteriorDAO.totalRegistrosCompAjusPostPAS(num_Ruc, perPeriodoTributario, "4", cod_libro);
                    codEstadoRegistro = "16";
                    break;
                case "APASIRERCG":
                    totalRegistros = ajustePosteriorDAO.totalRegistrosCompAjusPostPAG(num_Ruc, perPeriodoTributario, "3", cod_libro);
                    codEstadoRegistro = "7";
                    break;
                default:
                    break;
            }

            // One timestamp for the transaction, taken after the count.
            String fec_transaccion = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

            // Fixed header values of a send: preliminary type "2", register type "12", and the
            // content, info and generation flags set to "1".
            String codTipPreliminar = "2";
            String indInfoPreliminar = "1";
            String codEstadoGeneracion = "1";
            String indContenido = "1";
            String codTipoRegistro = "12";

            // Errors in this insert are printed inside agregarCabComproLibro and passed on, so the
            // operation record below is inserted only once the header is.
            agregarCabComproLibro(indContenido, codTipPreliminar, codEstadoRegistro, indInfoPreliminar, codEstadoGeneracion, codTipoRegistro, "080400");

            // The count recorded is the one taken before the header insert.
            RegOperacionRCE regOperacion = RegOperacionRCE.builder()
                    .num_ruc(numRuc)
                    .per_peri_tributa(perPeriodoTributario)
                    .cod_tipo_regist(codTipoRegistro)
                    .cod_libro(cod_libro)
                    .num_ajuste_posterior("")
                    .cod_anotacion(cod_anotacion)
                    .cnt_registros(totalRegistros)
                    .fec_transaccion(fec_transaccion)
                    .cod_usuregis(cod_usuregis)
                    .fec_regis(fec_regis)
                    .build();

            regOperacionRCEDAO.insertar(regOperacion, ConstantesFormulario.PERIODO);
            // Runs only after both inserts succeeded.
            generalService.actualizarControlProceso(perTributario, "11");

            return true;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();

            throw e;
        }
    }


    /**
     * Inserts the book header for ConstantesFormulario.PERIODO and the logged-in user's RUC.
     * Insert failures are printed and rethrown.
     */
    private void agregarCabComproLibro(String indContenido, String codTipPreliminar, String codEstadoRegistro, String indInfoPreliminar, String codEstadoGeneracion, String codTipoRegist, String codLibro) throws Exception {
        // "1" when the accounting currency is "PEN", and "2" for any other value.
        String indContabilidad = "";

        if (ConstantesFormulario.CONTABILIDAD.equals("PEN")) {
            indContabilidad = "1";
        } else {
            indContabilidad = "2";
        }

        // One timestamp serves both registration and modification.
        String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

        CabRegLbroRCE cabRegLbro = CabRegLbroRCE.builder().build();
        // RUC and period come from the session, not from the caller.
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
            // The DAO call is the only step that can fail here; its exception is printed and
            // passed on.
            preliminarRCEDAO.agregarCabRegLbro(cabRegLbro, ConstantesFormulario.PERIODO);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }


	/**
	 * Replaces every adjustment table for VariablesGlobales.periodo with rows from INFO. Each item
	 * is one wide row, and item[5] selects the block read: "1" reads 24 to 84, "2" 85 to 123, "3"
	 * 124 to 192, "4" 193 to 241, and "5" 242 to 307. Each type also reads 309 to 311 for audit
	 * fields, so every item needs at least 312 elements. Rows are only collected while parsing;
	 * afterwards the five tables are cleared and refilled.
	 */
	@Override
	public boolean migrarComprobantesAjusPost (List<String[]> INFO) throws Exception {
		try {
			// One list per target table, filled by the matching switch case.
			List<CompAjustPostRCE> listaComAjusPos = new ArrayList<>();
	    	List<CompAjustPostNDRCE> listaComAjusPosND = new ArrayList<>();
	    	List<CompAjustPostPANDRCE> listaComAjusPosPAND = new ArrayList<>();
	    	List<CompAjustPostPagRCE> listaComAjusPosPAg = new ArrayList<>();
	    	List<CompAjustPostPasRCE> listaComAjusPosPAs = new ArrayList<>();
	    	
	    	
	    	List<String[]> listaInfo = new ArrayList<>();
	    	
			final String numRuc = IntegradorDesktopApp.numRuc;
			// The period for every delete and insert comes from VariablesGlobales, not
			// ConstantesFormulario.PERIODO.
			final String periodo = VariablesGlobales.periodo;
			final String cod_libro = "080400";
	    	
				for (String[] item : INFO) {
					
					// Indices 0 to 22 are common to all types; indices 2 and 23 are never read.
					String num_ajuste_posterior = item[0];
					String num_ruc = item[1];
					String per_tributario = item[3];
					String ind_propuesta_ajuste = item[4];
					String ind_tipo_ajuste_posterior = item[5];
					String cod_car = item[6];
					String cod_tipo_CDP = item[7];
					// Empty optional identifiers become null, while cod_moneda and the dates pass
					// through as given.
					String num_serie_CDP = (Util.isNullorEmptyString(item[8]))? null : item[8];
					String num_CDP = (Util.isNullorEmptyString(item[9]))? null : item[9];
					String num_ticket = item[10];
					// Operation and register numbers are parsed with no empty check, so an empty
					// value throws NumberFormatException.
					Integer num_operacion = Integer.parseInt(item[11]);
					Integer num_registro = Integer.parseInt(item[12]);
					String cod_tipo_carga = item[13];
					String cod_estado_comprobante = item[14];
					String fec_emision = item[15];
					String fec_venc_pag= item[16]; 
					String num_CDP_rango_final= (Util.isNullorEmptyString(item[17]))? null : item[17];
					String cod_tipo_doc_identidad_proveedor= (Util.isNullorEmptyString(item[18]))? null : item[18]; 
					String num_doc_identidad_proveedor= (Util.isNullorEmptyString(item[19]))? null : item[19]; 
					String nom_razon_social_proveedor= (Util.isNullorEmptyString(item[20]))? null : item[20];
					String cod_moneda= item[21];
					// An empty IGV rate becomes ZERO.
					BigDecimal por_tasaIGV= (Util.isNullorEmptyString(item[22]))? BigDecimal.ZERO : new BigDecimal(item[22]);
					
					
					
					
		    		// A type outside "1" to "5" matches no case and the row is dropped without
		    		// notice.
		    		switch (ind_tipo_ajuste_posterior) {
		    		case "1" : {
					// No empty check on the year, so an empty value throws NumberFormatException.
					Integer ann_dam_dsi= Integer.parseInt(item[24]);
					BigDecimal mto_bi_gravado_dg= (Util.isNullorEmptyString(item[25]))? BigDecimal.ZERO : new BigDecimal(item[25]);
					BigDecimal mto_igv_ipm_dg= (Util.isNullorEmptyString(item[26]))? BigDecimal.ZERO : new BigDecimal(item[26]);
					BigDecimal mto_bi_gravado_dgng= (Util.isNullorEmptyString(item[27]))? BigDecimal.ZERO : new BigDecimal(item[27]);
					BigDecimal mto_igv_ipm_dgng= (Util.isNullorEmptyString(item[28]))? BigDecimal.ZERO : new BigDecimal(item[28]);
					BigDecimal mto_bi_gravado_dng= (Util.isNullorEmptyString(item[29]))? BigDecimal.ZERO : new BigDecimal(item[29]);
					BigDecimal mto_igv_ipm_dng= (Util.isNullorEmptyString(item[30]))? BigDecimal.ZERO : new BigDecimal(item[30]);
					BigDecimal mto_valor_adq_ng= (Util.isNullorEmptyString(item[31]))? BigDecimal.ZERO : new BigDecimal(item[31]);
					String cod_dam_DsiLc= item[32];
					Integer cod_clasif_BssSss= Integer.parseInt(item[33]);
					BigDecimal mto_imb= (Util.isNullorEmptyString(item[34]))? BigDecimal.ZERO : new BigDecimal(item[34]);
					String cod_car_orig_IndEoI= item[35];
					String ind_detraccion= item[36];
					String cod_tipo_nota= item[37];
					BigDecimal mto_ISC= (Util.isNullorEmptyString(item[38]))? BigDecimal.ZERO : new BigDecimal(item[38]);
					BigDecimal mto_Icbp= (Util.isNullorEmptyString(item[39]))? BigDecimal.ZERO : new BigDecimal(item[39]);
					BigDecimal mto_otros_trib= (Util.isNullorEmptyString(item[40]))? BigDecimal.ZERO : new BigDecimal(item[40]);
					BigDecimal mto_total_CP= (Util.isNullorEmptyString(item[41]))? BigDecimal.ZERO : new BigDecimal(item[41]);
					BigDecimal mto_tipo_cambio= (Util.isNullorEmptyString(item[42]))? BigDecimal.ZERO : new BigDecimal(item[42]);
					String cod_id_proyecto= item[43];
					BigDecimal por_participacion= (Util.isNullorEmptyString(item[44]))? BigDecimal.ZERO : new BigDecimal(item[44]);
					Integer num_inconsistencias= Integer.parseInt(item[45]);
					String des_campo_libre_1= (Util.isNullorEmptyString(item[46]))? null : item[46];
					String des_campo_libre_2= (Util.isNullorEmptyString(item[47]))? null : item[47];
					String des_campo_libre_3= (Util.isNullorEmptyString(item[48]))? null : item[48];
					String des_campo_libre_4= (Util.isNullorEmptyString(item[49]))? null : item[49];
					String des_campo_libre_5= (Util.isNullorEmptyString(item[50]))? null : item[50];
					String des_campo_libre_6= (Util.isNullorEmptyString(item[51]))? null : item[51];
					String des_campo_libre_7= (Util.isNullorEmptyString(item[52]))? null : item[52];
					String des_campo_libre_8= (Util.isNullorEmptyString(item[53]))? null : item[53];
					String des_campo_libre_9= (Util.isNullorEmptyString(item[54]))? null : item[54];
					String des_campo_libre_10= (Util.isNullorEmptyString(item[55]))? null : item[55];
					String des_campo_libre_11= (Util.isNullorEmptyString(item[56]))? null : item[56];
					String des_campo_libre_12= (Util.isNullorEmptyString(item[57]))? null : item[57];
					String des_campo_libre_13= (Util.isNullorEmptyString(item[58]))? null : item[58];
					String des_campo_libre_14= (Util.isNullorEmptyString(item[59]))? null : item[59];
					String des_campo_libre_15= (Util.isNullorEmptyString(item[60]))? null : item[60];
					String des_campo_libre_16= (Util.isNullorEmptyString(item[61]))? null : item[61];
					String des_campo_libre_17= (Util.isNullorEmptyString(item[62]))? null : item[62];
					String des_campo_libre_18= (Util.isNullorEmptyString(item[63]))? null : item[63];
					String des_campo_libre_19= (Util.isNullorEmptyString(item[64]))? null : item[64];
					String des_campo_libre_20= (Util.isNullorEmptyString(item[65]))? null : item[65];
					String des_campo_libre_21= (Util.isNullorEmptyString(item[66]))? null : item[66];
					String des_campo_libre_22= (Util.isNullorEmptyString(item[67]))? null : item[67];
					String des_campo_libre_23= (Util.isNullorEmptyString(item[68]))? null : item[68];
					String des_campo_libre_24= (Util.isNullorEmptyString(item[69]))? null : item[69];
					String des_campo_libre_25= (Util.isNullorEmptyString(item[70]))? null : item[70];
					String des_campo_libre_26= (Util.isNullorEmptyString(item[71]))? null : item[71];
					String des_campo_libre_27= (Util.isNullorEmptyString(item[72]))? null : item[72];
					String des_campo_libre_28= (Util.isNullorEmptyString(item[73]))? null : item[73];
					String des_campo_libre_29= (Util.isNullorEmptyString(item[74]))? null : item[74];
					String des_campo_libre_30= (Util.isNullorEmptyString(item[75]))? null : item[75];
					String des_campo_libre_31= (Util.isNullorEmptyString(item[76]))? null : item[76];
					String des_campo_libre_32= (Util.isNullorEmptyString(item[77]))? null : item[77];
					String des_campo_libre_33= (Util.isNullorEmptyString(item[78]))? null : item[78];
					String des_campo_libre_34= (Util.isNullorEmptyString(item[79]))? null : item[79];
					String des_campo_libre_35= (Util.isNullorEmptyString(item[80]))? null : item[80];
					String des_campo_libre_36= (Util.isNullorEmptyString(item[81]))? null : item[81];
					String des_campo_libre_37= (Util.isNullorEmptyString(item[82]))? null : item[82];
					String des_campo_libre_38= (Util.isNullorEmptyString(item[83]))? null : item[83];
					String des_campo_libre_39= (Util.isNullorEmptyString(item[84]))? null : item[84];
					// The registration user is the logged-in user, not the source row. The
					// modifying user is set the same way only when item[310] is non-empty, and the
					// text of item[310] itself is never stored.
					String cod_usuregis= IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
					String fec_regis= item[309]; 
					
					String cod_usumodif= (Util.isNullorEmptyString(item[310]))? null : IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
					String fec_modif= (Util.isNullorEmptyString(item[311]))? null : item[311];
					
		                          		
								// Type "1" is the only one that copies every common field onto its
								// entity.
								listaComAjusPos.add(CompAjustPostRCE.builder()
										.num_ajuste_posterior(num_ajuste_posterior)
										.num_ruc(num_ruc)
										.per_peri_tributa(per_tributario)
										.ind_propuesta_ajuste(ind_propuesta_ajuste)
										.ind_tipo_ajuste_posterior(ind_tipo_ajuste_posterior)
										.cod_car(cod_car)
										.cod_tipo_cdp(cod_tipo_CDP)
										.num_serie_cdp(num_serie_CDP)
										.num_cdp(num_CDP)
										.num_ticket(num_ticket)
										.num_operacion(num_operacion)
										.num_registro(num_registro)
										.cod_tipo_carga(cod_tipo_carga)
										.cod_estado_comprobante(cod_estado_comprobante)
										.fec_emision(fec_emision)
										.fec_venc_pag(fec_venc_pag)
										.num_cdp_rango_final(num_CDP_rango_final)
										.cod_tipodocidentidad_proveedor(cod_tipo_doc_identidad_proveedor)
										.num_docidentidad_proveedor(num_doc_identidad_proveedor)
										.nom_razonsocial_proveedor(nom_razon_social_proveedor)
										.cod_moneda(cod_moneda)
										.por_tasa_igv(por_tasaIGV)
										.ann_dam_dsi(ann_dam_dsi)
										.mto_bi_gravado_dg(mto_bi_gravado_dg)
										.mto_igv_ipm_dg(mto_igv_ipm_dg)
										.mto_bi_gravado_dgng(mto_bi_gravado_dgng)
										.mto_igv_ipmd_gng(mto_igv_ipm_dgng) 
										.mto_bi_gravado_dng(mto_bi_gravado_dng)
										.mto_igv_ipm_dng(mto_igv_ipm_dng)
										.mto_valor_adq_ng(mto_valor_adq_ng)
										.cod_dam_dsilc(cod_dam_DsiLc)
										.cod_clasif_bienservic(cod_clasif_BssSss)										
										.mto_imb(mto_imb)
										.cod_car_orig_indeoi(cod_car_orig_IndEoI)
										.ind_detraccion(ind_detraccion)
										.cod_tipo_nota(cod_tipo_nota)  
										.mto_isc(mto_ISC)
										.mto_icbp(mto_Icbp)										
										.mto_otros_trib(mto_otros_trib)
										.mto_total_cp(mto_total_CP)
										.mto_tipo_cambio(mto_tipo_cambio)
										.cod_id_proyecto(cod_id_proyecto)
										.por_participacion(por_participacion)
										.num_inconsistencias(num_inconsistencias)
										.des_campo_libre_1(des_campo_libre_1)
										.des_campo_libre_2(des_campo_libre_2)
										.des_campo_libre_3(des_campo_libre_3)
										.des_campo_libre_4(des_campo_libre_4)
										.des_campo_libre_5(des_campo_libre_5)
										.des_campo_libre_6(des_campo_libre_6)
										.des_campo_libre_7(des_campo_libre_7)
										.des_campo_libre_8(des_campo_libre_8)
										.des_campo_libre_9(des_campo_libre_9)
										.des_campo_libre_10(des_campo_libre_10)
										.des_campo_libre_11(des_campo_libre_11)
										.des_campo_libre_12(des_campo_libre_12)
										.des_campo_libre_13(des_campo_libre_13)
										.des_campo_libre_14(des_campo_libre_14)
										.des_campo_libre_15(des_campo_libre_15)
										.des_campo_libre_16(des_campo_libre_16)
										.des_campo_libre_17(des_campo_libre_17)
										.des_campo_libre_18(des_campo_libre_18)
										.des_campo_libre_19(des_campo_libre_19)
										.des_campo_libre_20(des_campo_libre_20)
										.des_campo_libre_21(des_campo_libre_21)
										.des_campo_libre_22(des_campo_libre_22)
										.des_campo_libre_23(des_campo_libre_23)
										.des_campo_libre_24(des_campo_libre_24)
										.des_campo_libre_25(des_campo_libre_25)
										.des_campo_libre_26(des_campo_libre_26)
										.des_campo_libre_27(des_campo_libre_27)
										.des_campo_libre_28(des_campo_libre_28)
										.des_campo_libre_29(des_campo_libre_29)
										.des_campo_libre_30(des_campo_libre_30)
										.des_campo_libre_31(des_campo_libre_31)
										.des_campo_libre_32(des_campo_libre_32)
										.des_campo_libre_33(des_campo_libre_33)
										.des_campo_libre_34(des_campo_libre_34)
										.des_campo_libre_35(des_campo_libre_35)
										.des_campo_libre_36(des_campo_libre_36)
										.des_campo_libre_37(des_campo_libre_37)
										.des_campo_libre_38(des_campo_libre_38)
										.des_campo_libre_39(des_campo_libre_39)
										.cod_usuregis(cod_usuregis)
										.fec_regis(fec_regis)
										.cod_usumodif(cod_usumodif)
										.fec_modif(fec_modif)
										.cod_libro(cod_libro)
										.build());
		                          		
		                          		
		                          		break;
									}
					              // Non-domiciled block. From the common fields it keeps only
					              // cod_car, num_ajuste_posterior and num_ruc, plus the fixed book
					              // code.
					              case "2" : {
					            	  BigDecimal mto_valor_adquisiciones= (Util.isNullorEmptyString(item[85]))? BigDecimal.ZERO :new BigDecimal(item[85]);
					            	  BigDecimal mto_otros= (Util.isNullorEmptyString(item[86]))? BigDecimal.ZERO : new BigDecimal(item[86]);
					            	  BigDecimal mto_totalCP= (Util.isNullorEmptyString(item[87]))? BigDecimal.ZERO : new BigDecimal(item[87]);
					            	  String cod_tipo_CpCf= item[88];
					            	  String num_serie_CpCf= item[89];
					            	  // The year and the two numeric flags at 111 and 112 are
					            	  // parsed without an empty check.
					            	  Integer ann_Dam_Dua= Integer.parseInt(item[90]);
					            	  String num_cp_DocCf= item[91];
					            	  BigDecimal mto_retencion_IGV= (Util.isNullorEmptyString(item[92]))? BigDecimal.ZERO : new BigDecimal(item[92]);
					            	  String codMoneda= item[93];
					            	  BigDecimal mto_tipoCambio= (Util.isNullorEmptyString(item[94]))? BigDecimal.ZERO : new BigDecimal(item[94]);
					            	  String cod_pais_residencia= item[95];
					            	  String des_apeNom_razon_social_sujeto= item[96];
					            	  String des_domicilio= item[97];
					            	  String id_sujeto= item[98];
					            	  String id_beneficiario= item[99];
					            	  String des_apeNom_razon_social_beneficiario= item[100];
					            	  String cod_pais_beneficiario= item[101];
					            	  String des_vinculo= item[102];
					            	  BigDecimal mto_rtaBta= (Util.isNullorEmptyString(item[103]))? BigDecimal.ZERO : new BigDecimal(item[103]);
					            	  BigDecimal mto_deducCosto= (Util.isNullorEmptyString(item[104]))? BigDecimal.ZERO : new BigDecimal(item[104]);
					            	  BigDecimal mto_rtaNeta= (Util.isNullorEmptyString(item[105]))? BigDecimal.ZERO : new BigDecimal(item[105]);
					            	  BigDecimal mto_tasaRetencion= (Util.isNullorEmptyString(item[106]))? BigDecimal.ZERO : new BigDecimal(item[106]);
					            	  BigDecimal mto_imptoRetenido= (Util.isNullorEmptyString(item[107]))? BigDecimal.ZERO : new BigDecimal(item[107]);
					            	  String num_convenio= item[108];
					            	  BigDecimal mto_exoneracionAplicada= (Util.isNullorEmptyString(item[109]))? BigDecimal.ZERO : new BigDecimal(item[109]);
					            	  String cod_tipoRenta= item[110];
					            	  Integer num_modServ= Integer.parseInt(item[111]);
					            	  Integer des_art76= Integer.parseInt(item[112]);
					            	  String des_carOrig= item[113];
					            	  String des_campo_libre1= (Util.isNullorEmptyString(item[114]))? null : item[114];
					            	  String des_campo_libre2= (Util.isNullorEmptyString(item[115]))? null : item[115];
					            	  String des_campo_libre3= (Util.isNullorEmptyString(item[116]))? null : item[116];
					            	  String des_campo_libre4= (Util.isNullorEmptyString(item[117]))? null : item[117];
					            	  String des_campo_libre5= (Util.isNullorEmptyString(item[118]))? null : item[118];
					            	  String des_campo_libre6= (Util.isNullorEmptyString(item[119]))? null : item[119];
					            	  String des_campo_libre7= (Util.isNullorEmptyString(item[120]))? null : item[120];
					            	  String des_campo_libre8= (Util.isNullorEmptyString(item[121]))? null : item[121];
					            	  String des_campo_libre9= (Util.isNullorEmptyString(item[122]))? null : item[122];
					            	  String des_campo_libre10= (Util.isNullorEmptyString(item[123]))? null : item[123];
					            	  String cod_usuregis1= IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
					            	  String fec_regis1= item[309];
					            	  String cod_usumodif1= (Util.isNullorEmptyString(item[310]))? null : IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
										String fec_modif1 = (Util.isNullorEmptyString(item[311])) ? null : item[311];
					            	  
					            	  listaComAjusPosND.add( CompAjustPostNDRCE.builder()
					                  		 .mto_valor_adquisiciones(mto_valor_adquisiciones)
					                  		 .mto_otros(mto_otros)
					                  		 .mto_total_cp(mto_totalCP)
					                  		 .cod_tipo_cpcf(cod_tipo_CpCf)
					                  		 .num_serie_cpcf(num_serie_CpCf)
					                  		 .ann_damdua(ann_Dam_Dua)
					                  		 .num_cp_doccf(num_cp_DocCf)
					                  		 .mto_retencion_igv(mto_retencion_IGV)
					                  		 .cod_moneda(codMoneda)
					                  		 .mto_tipo_cambio(mto_tipoCambio)
					                  		 .cod_pais_residencia(cod_pais_residencia)
					                  		 .des_ape_nomrazonsocial_sujeto(des_apeNom_razon_social_sujeto)
					                  		 .des_domicilio(des_domicilio)
					                  		 .id_sujeto(id_sujeto)
					                  		 .id_beneficiario(id_beneficiario)
					                  		 .des_apenomrazonsocial_beneficiario(des_apeNom_razon_social_beneficiario)
					                  		 .cod_pais_beneficiario(cod_pais_beneficiario)
					                  		 .des_vinculo(des_vinculo)
					                  		 .mto_rtabta(mto_rtaBta)
					                  		 .mto_deduccosto(mto_deducCosto)
					                  		 .mto_rtaneta(mto_rtaNeta)
					                  		 .mto_tasa_retencion(mto_tasaRetencion)
					                  		 .mto_impto_retenido(mto_imptoRetenido)
					                  		 .num_convenio(num_convenio)
					                  		 .mto_exoneracion_aplicada(mto_exoneracionAplicada)
					                  		 .cod_tipo_renta(cod_tipoRenta)
					                  		 .num_modserv(num_modServ)
					                  		 .des_art76(des_art76)
					                  		 .des_carorig(des_carOrig)
					                  		 .des_campo_libre_1(des_campo_libre1)
					                  		 .des_campo_libre_2(des_campo_libre2)
					                  		 .des_campo_libre_3(des_campo_libre3)
					                  		 .des_campo_libre_4(des_campo_libre4)
					                  		 .des_campo_libre_5(des_campo_libre5)
					                  		 .des_campo_libre_6(des_campo_libre6)
					                  		 .des_campo_libre_7(des_campo_libre7)
					                  		 .des_campo_libre_8(des_campo_libre8)
					                  		 .des_campo_libre_9(des_campo_libre9)
					                  		 .des_campo_libre_10(des_campo_libre10)
					                  		 .cod_libro(cod_libro)
					                  		 .num_ajuste_posterior(num_ajuste_posterior)
							   				 .num_ruc(num_ruc)
							   				 .cod_car(cod_car)
				                  		 .build()); 
					              break;
					 	    	}
				                 // General block. Of the common fields only cod_car and
				                 // num_ajuste_posterior reach the entity, plus the fixed book
				                 // code.
				                 case "3" : {
				                	 String des_CUO= item[124];
				                	 String num_Asiento= item[125];
				                	 // The year and the code columns 142 to 149 are parsed without
				                	 // an empty check, so an empty value throws.
				                	 Integer ann_DuaDsi= Integer.parseInt(item[126]);
				                	 // Empty amounts become ZERO.
				                	 BigDecimal mto_BiGravado_DG= (Util.isNullorEmptyString(item[127]))? BigDecimal.ZERO : new BigDecimal(item[127]);
				                	 BigDecimal mto_Igv_IpmDG= (Util.isNullorEmptyString(item[128]))? BigDecimal.ZERO : new BigDecimal(item[128]);
				                	 BigDecimal mto_BiGravado_DGNG= (Util.isNullorEmptyString(item[129]))? BigDecimal.ZERO : new BigDecimal(item[129]);
				                	 BigDecimal mto_Igv_IpmDGNG= (Util.isNullorEmptyString(item[130]))? BigDecimal.ZERO : new BigDecimal(item[130]);
				                	 BigDecimal mto_BiGravado_DNG= (Util.isNullorEmptyString(item[131]))? BigDecimal.ZERO : new BigDecimal(item[131]);
				                	 BigDecimal mto_Igv_IpmDNG= (Util.isNullorEmptyString(item[132]))? BigDecimal.ZERO : new BigDecimal(item[132]);
				                	 BigDecimal mto_Valor_AdqNG= (Util.isNullorEmptyString(item[133]))? BigDecimal.ZERO : new BigDecimal(item[133]);
				                	 BigDecimal mtoISC= (Util.isNullorEmptyString(item[134]))? BigDecimal.ZERO : new BigDecimal(item[134]);
				                	 BigDecimal mtoIcbp= (Util.isNullorEmptyString(item[135]))? BigDecimal.ZERO : new BigDecimal(item[135]);
				                	 BigDecimal mto_Otros_Trib= (Util.isNullorEmptyString(item[136]))? BigDecimal.ZERO : new BigDecimal(item[136]);
				                	 BigDecimal mto_TotalCP= (Util.isNullorEmptyString(item[137]))? BigDecimal.ZERO : new BigDecimal(item[137]); 
				                	 BigDecimal mto_TipoCambio= (Util.isNullorEmptyString(item[138]))? BigDecimal.ZERO : new BigDecimal(item[138]);
				                	 String cod_DuaDsi= item[139];
				                	 String fec_DepDetraccion= (Util.isNullorEmptyString(item[140]))? null : item[140];
				                	 String num_DepDetraccion= item[141];
				                	 Integer cod_CpReten= Integer.parseInt(item[142]);
				                	 Integer cod_ClasBssSss= Integer.parseInt(item[143]);
				                	 Integer cod_Error1TC= Integer.parseInt(item[144]);
				                	 Integer cod_Error2NoHab= Integer.parseInt(item[145]);
				                	 Integer cod_Error3RenExon= Integer.parseInt(item[146]);
				                	 Integer cod_Error4ProvRUC= Integer.parseInt(item[147]);
				                	 Integer cod_MedioPago= Integer.parseInt(item[148]);
				                	 Integer cod_EstadoComp= Integer.parseInt(item[149]);
				                	 String cod_IdProyecto= item[150];
				                	 String des_campolibre1= (Util.isNullorEmptyString(item[151]))? null : item[151];
				                	 String des_campolibre2= (Util.isNullorEmptyString(item[152]))? null : item[152];
				                	 String des_campolibre3= (Util.isNullorEmptyString(item[153]))? null : item[153];
				                	 String des_campolibre4= (Util.isNullorEmptyString(item[154]))? null : item[154];
				                	 String des_campolibre5= (Util.isNullorEmptyString(item[155]))? null : item[155];
				                	 String des_campolibre6= (Util.isNullorEmptyString(item[156]))? null : item[156];
				                	 String des_campolibre7= (Util.isNullorEmptyString(item[157]))? null : item[157];
				                	 String des_campolibre8= (Util.isNullorEmptyString(item[158]))? null : item[158];
				                	 String des_campolibre9= (Util.isNullorEmptyString(item[159]))? null : item[159];
				                	 String des_campolibre10= (Util.isNullorEmptyString(item[160]))? null : item[160];
				                	 String des_campolibre11= (Util.isNullorEmptyString(item[161]))? null : item[161];
				                	 String des_campolibre12= (Util.isNullorEmptyString(item[162]))? null : item[162];
				                	 String des_campolibre13= (Util.isNullorEmptyString(item[163]))? null : item[163];
				                	 String des_campolibre14= (Util.isNullorEmptyString(item[164]))? null : item[164];
				                	 String des_campolibre15= (Util.isNullorEmptyString(item[165]))? null : item[165];
				                	 String des_campolibre16= (Util.isNullorEmptyString(item[166]))? null : item[166];
				                	 String des_campolibre17= (Util.isNullorEmptyString(item[167]))? null : item[167];
				                	 String des_campolibre18= (Util.isNullorEmptyString(item[168]))? null : item[168];
				                	 String des_campolibre19= (Util.isNullorEmptyString(item[169]))? null : item[169];
				                	 String des_campolibre20= (Util.isNullorEmptyString(item[170]))? null : item[170];
				                	 String des_campolibre21= (Util.isNullorEmptyString(item[171]))? null : item[171];
				                	 String des_campolibre22= (Util.isNullorEmptyString(item[172]))? null : item[172];
				                	 String des_campolibre23= (Util.isNullorEmptyString(item[173]))? null : item[173];
				                	 String des_campolibre24= (Util.isNullorEmptyString(item[174]))? null : item[174];
				                	 String des_campolibre25= (Util.isNullorEmptyString(item[175]))? null : item[175];
				                	 String des_campolibre26= (Util.isNullorEmptyString(item[176]))? null : item[176];
				                	 String des_campolibre27= (Util.isNullorEmptyString(item[177]))? null : item[177];
				                	 String des_campolibre28= (Util.isNullorEmptyString(item[178]))? null : item[178];
				                	 String des_campolibre29= (Util.isNullorEmptyString(item[179]))? null : item[179];
				                	 String des_campolibre30= (Util.isNullorEmptyString(item[180]))? null : item[180];
				                	 String des_campolibre31= (Util.isNullorEmptyString(item[181]))? null : item[181];
				                	 String des_campolibre32= (Util.isNullorEmptyString(item[182]))? null : item[182];
				                	 String des_campolibre33= (Util.isNullorEmptyString(item[183]))? null : item[183];
				                	 String des_campolibre34= (Util.isNullorEmptyString(item[184]))? null : item[184];
				                	 String des_campolibre35= (Util.isNullorEmptyString(item[185]))? null : item[185];
				                	 String des_campolibre36= (Util.isNullorEmptyString(item[186]))? null : item[186];
				                	 String des_campolibre37= (Util.isNullorEmptyString(item[187]))? null : item[187];
				                	 String des_campolibre38= (Util.isNullorEmptyString(item[188]))? null : item[188];
				                	 String des_campolibre39= (Util.isNullorEmptyString(item[189]))? null : item[189];
				                	 String des_campolibre40= (Util.isNullorEmptyString(item[190]))? null : item[190];
				                	 String des_campolibre41= (Util.isNullorEmptyString(item[191]))? null : item[191];
				                	 String des_campolibre42= (Util.isNullorEmptyString(item[192]))? null : item[192];
				                	 String cod_usuregis3= IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
				                	 // Here an empty registration date becomes null; the other
				                	 // types keep item[309] as given.
				                	 String  fec_regis3= (Util.isNullorEmptyString(item[309]))? null : item[309];
				                	 String cod_usumodif3= (Util.isNullorEmptyString(item[310]))? null : IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
									String fec_modif3 = (Util.isNullorEmptyString(item[311])) ? null : item[311];
				                	 
				                	 
				                	 listaComAjusPosPAg.add(CompAjustPostPagRCE.builder()
			                       		.cod_car(cod_car)
			                       		.des_cuo(des_CUO)
			                       		.num_asiento(num_Asiento)
			                       		.ann_duadsi(ann_DuaDsi)
			                       		.mto_bi_gravado_dg(mto_BiGravado_DG)
			                       		.mto_igv_ipm_dg(mto_Igv_IpmDG)
			                       		.mto_bi_gravado_dgng(mto_BiGravado_DGNG)
			                       		.mto_igv_ipm_dgng(mto_Igv_IpmDGNG)
			                       		.mto_bi_gravado_dng(mto_BiGravado_DNG)
			                       		.mto_igv_ipm_dng(mto_Igv_IpmDNG)
			                       		.mto_valor_adq_ng(mto_Valor_AdqNG)
			                       		.mto_isc(mtoISC)
			                       		.mto_icbp(mtoIcbp)
			                       		.mto_otros_trib(mto_Otros_Trib)
			                       		.mto_total_cp(mto_TotalCP)
			                       		.mto_tipo_cambio(mto_TipoCambio)
			                       		.cod_duadsi(cod_DuaDsi)
			                       		.fec_dep_detraccion(fec_DepDetraccion)
			                       		.num_dep_detraccion(num_DepDetraccion)
			                       		.cod_cp_reten(cod_CpReten)
			                       		.cod_clas_bienservc(cod_ClasBssSss)
			                       		.cod_error_1tc(cod_Error1TC)
			                       		.cod_error_2nohab(cod_Error2NoHab)
			                       		.cod_error_3renexon(cod_Error3RenExon)
			                       		.cod_error_4provruc(cod_Error4ProvRUC)
			                       		.cod_medio_pago(cod_MedioPago)
			                       		.cod_estado_comp(cod_EstadoComp)
			                       		.cod_id_proyecto(cod_IdProyecto)
			                       		.des_campo_libre_1(des_campolibre1)
			                       		.des_campo_libre_2(des_campolibre2)
			                       		.des_campo_libre_3(des_campolibre3)
			                       		.des_campo_libre_4(des_campolibre4)
			                       		.des_campo_libre_5(des_campolibre5)
			                       		.des_campo_libre_6(des_campolibre6)
			                       		.des_campo_libre_7(des_campolibre7)
			                       		.des_campo_libre_8(des_campolibre8)
			                       		.des_campo_libre_9(des_campolibre9)
			                       		.des_campo_libre_10(des_campolibre10)
			                       		.des_campo_libre_11(des_campolibre11)
			                       		.des_campo_libre_12(des_campolibre12)
			                       		.des_campo_libre_13(des_campolibre13)
			                       		.des_campo_libre_14(des_campolibre14)
			                       		.des_campo_libre_15(des_campolibre15)
			                       		.des_campo_libre_16(des_campolibre16)
			                       		.des_campo_libre_17(des_campolibre17)
			                       		.des_campo_libre_18(des_campolibre18)
			                       		.des_campo_libre_19(des_campolibre19)
			                       		.des_campo_libre_20(des_campolibre20)
			                       		.des_campo_libre_21(des_campolibre21)
			                       		.des_campo_libre_22(des_campolibre22)
			                       		.des_campo_libre_23(des_campolibre23)
			                       		.des_campo_libre_24(des_campolibre24)
			                       		.des_campo_libre_25(des_campolibre25)
			                       		.des_campo_libre_26(des_campolibre26)
			                       		.des_campo_libre_27(des_campolibre27)
			                       		.des_campo_libre_28(des_campolibre28)
			                       		.des_campo_libre_29(des_campolibre29)
			                       		.des_campo_libre_30(des_campolibre30)
			                       		.des_campo_libre_31(des_campolibre31)
			                       		.des_campo_libre_32(des_campolibre32)
			                       		.des_campo_libre_33(des_campolibre33)
			                       		.des_campo_libre_34(des_campolibre34)
			                       		.des_campo_libre_35(des_campolibre35)
			                       		.des_campo_libre_36(des_campolibre36)
			                       		.des_campo_libre_37(des_campolibre37)
			                       		.des_campo_libre_38(des_campolibre38)
			                       		.des_campo_libre_39(des_campolibre39)
			                       		.des_campo_libre_40(des_campolibre40)
			                       		.des_campo_libre_41(des_campolibre41)
			                       		.des_campo_libre_42(des_campolibre42)
			                       		.num_ajuste_posterior(num_ajuste_posterior)
			                       		.cod_libro(cod_libro)
			                       		.build()); 
				                break;
				               		}
								// Simplified block. Its amounts are parsed with no empty check, so
								// an empty amount throws NumberFormatException, as does an empty
								// code column.
								case "4" : {
									String cod_cuo= item[193];
									String num_asiento= item[194];
									BigDecimal mto_total_cp= new BigDecimal(item[195]);
									BigDecimal mto_bi_gravado_dg_pas= new BigDecimal(item[196]);
									BigDecimal mto_igv_ipm_dgng_pas= new BigDecimal(item[197]);
									BigDecimal mto_icbp= new BigDecimal(item[198]);
									BigDecimal mto_Otros_Trib_pas= new BigDecimal(item[199]);
									BigDecimal mto_tipo_cambio_pas= new BigDecimal(item[200]);
									String fec_dep_detraccion= item[201];
									String num_dep_detraccion= item[202];
									Integer cod_cp_reten= Integer.parseInt(item[203]);
									Integer cod_clas_bienservc= Integer.parseInt(item[204]);
									Integer cod_error_1tc= Integer.parseInt(item[205]);
									Integer cod_error_2nohab= Integer.parseInt(item[206]);
									Integer cod_error_3renexon= Integer.parseInt(item[207]);
									Integer cod_medio_pago= Integer.parseInt(item[208]);
									Integer cod_estado_comp= Integer.parseInt(item[209]);
									String des_campolibre_1= (Util.isNullorEmptyString(item[210]))? null : item[210];
									String des_campolibre_2= (Util.isNullorEmptyString(item[211]))? null : item[211];
									String des_campolibre_3= (Util.isNullorEmptyString(item[212]))? null : item[212];
									String des_campolibre_4= (Util.isNullorEmptyString(item[213]))? null : item[213];
									String des_campolibre_5= (Util.isNullorEmptyString(item[214]))? null : item[214];
									String des_campolibre_6= (Util.isNullorEmptyString(item[215]))? null : item[215];
									String des_campolibre_7= (Util.isNullorEmptyString(item[216]))? null : item[216];
									String des_campolibre_8= (Util.isNullorEmptyString(item[217]))? null : item[217];
									String des_campolibre_9= (Util.isNullorEmptyString(item[218]))? null : item[218];
									String des_campolibre_10= (Util.isNullorEmptyString(item[219]))? null : item[219];
									String des_campolibre_11= (Util.isNullorEmptyString(item[220]))? null : item[220];
									String des_campolibre_12= (Util.isNullorEmptyString(item[221]))? null : item[221];
									String des_campolibre_13= (Util.isNullorEmptyString(item[222]))? null : item[222];
									String des_campolibre_14= (Util.isNullorEmptyString(item[223]))? null : item[223];
									String des_campolibre_15= (Util.isNullorEmptyString(item[224]))? null : item[224];
									String des_campolibre_16= (Util.isNullorEmptyString(item[225]))? null : item[225];
									String des_campolibre_17= (Util.isNullorEmptyString(item[226]))? null : item[226];
									String des_campolibre_18= (Util.isNullorEmptyString(item[227]))? null : item[227];
									String des_campolibre_19= (Util.isNullorEmptyString(item[228]))? null : item[228];
									String des_campolibre_20= (Util.isNullorEmptyString(item[229]))? null : item[229];
									String des_campolibre_21= (Util.isNullorEmptyString(item[230]))? null : item[230];
									String des_campolibre_22= (Util.isNullorEmptyString(item[231]))? null : item[231];
									String des_campolibre_23= (Util.isNullorEmptyString(item[232]))? null : item[232];
									String des_campolibre_24= (Util.isNullorEmptyString(item[233]))? null : item[233];
									String des_campolibre_25= (Util.isNullorEmptyString(item[234]))? null : item[234];
									String des_campolibre_26= (Util.isNullorEmptyString(item[235]))? null : item[235];
									String des_campolibre_27= (Util.isNullorEmptyString(item[236]))? null : item[236];
									String des_campolibre_28= (Util.isNullorEmptyString(item[237]))? null : item[237];
									String des_campolibre_29= (Util.isNullorEmptyString(item[238]))? null : item[238];
									String des_campolibre_30= (Util.isNullorEmptyString(item[239]))? null : item[239];
									String des_campolibre_31= (Util.isNullorEmptyString(item[240]))? null : item[240];
									String des_campolibre_32= (Util.isNullorEmptyString(item[241]))? null : item[241];
									String cod_usuregis4= IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
			                	 String  fec_regis4= item[309];
			                	 String cod_usumodif4= (Util.isNullorEmptyString(item[310]))? null : IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
								String fec_modif4 = (Util.isNullorEmptyString(item[311])) ? null : item[311];
								                	 
									
								                	 
								                	 // Of the common fields only cod_car and
								                	 // num_ajuste_posterior reach the entity, plus the
								                	 // fixed book code.
								                	 listaComAjusPosPAs.add(CompAjustPostPasRCE.builder()
											                       		.cod_car(cod_car)
											                       		.cod_cuo(cod_cuo)
											                       		.num_asiento(num_asiento)
											                       		.mto_total_cp(mto_total_cp)
											                       		.mto_bi_gravado_dg(mto_bi_gravado_dg_pas)
											                       		.mto_igv_ipm_dg(mto_igv_ipm_dgng_pas)
											                       		.mto_icbp(mto_icbp)
											                       		.mto_otros_trib(mto_Otros_Trib_pas)
											                       		.mto_tipo_cambio(mto_tipo_cambio_pas)
											                       		.fec_dep_detraccion(fec_dep_detraccion)
											                       		.num_dep_detraccion(num_dep_detraccion)
											                       		.cod_cp_reten(cod_cp_reten)
											                       		.cod_clas_bienservc(cod_clas_bienservc)
											                       		.cod_error_1tc(cod_error_1tc)
											                       		.cod_error_2nohab(cod_error_2nohab)
											                       		.cod_error_3renexon(cod_error_3renexon)
											                       		.cod_medio_pago(cod_medio_pago)
											                       		.cod_estado_comp(cod_estado_comp)
											                       		.des_campo_libre_1(des_campolibre_1)
											                       		.des_campo_libre_2(des_campolibre_2)
											                       		.des_campo_libre_3(des_campolibre_3)
											                       		.des_campo_libre_4(des_campolibre_4)
											                       		.des_campo_libre_5(des_campolibre_5)
											                       		.des_campo_libre_6(des_campolibre_6)
											                       		.des_campo_libre_7(des_campolibre_7)
											                       		.des_campo_libre_8(des_campolibre_8)
											                       		.des_campo_libre_9(des_campolibre_9)
											                       		.des_campo_libre_10(des_campolibre_10)
											                       		.des_campo_libre_11(des_campolibre_11)
											                       		.des_campo_libre_12(des_campolibre_12)
											                       		.des_campo_libre_13(des_campolibre_13)
											                       		.des_campo_libre_14(des_campolibre_14)
											                       		.des_campo_libre_15(des_campolibre_15)
											                       		.des_campo_libre_16(des_campolibre_16)
											                       		.des_campo_libre_17(des_campolibre_17)
											                       		.des_campo_libre_18(des_campolibre_18)
											                       		.des_campo_libre_19(des_campolibre_19)
											                       		.des_campo_libre_20(des_campolibre_20)
											                       		.des_campo_libre_21(des_campolibre_21)
											                       		.des_campo_libre_22(des_campolibre_22)
											                       		.des_campo_libre_23(des_campolibre_23)
											                       		.des_campo_libre_24(des_campolibre_24)
											                       		.des_campo_libre_25(des_campolibre_25)
											                       		.des_campo_libre_26(des_campolibre_26)
											                       		.des_campo_libre_27(des_campolibre_27)
											                       		.des_campo_libre_28(des_campolibre_28)
											                       		.des_campo_libre_29(des_campolibre_29)
											                       		.des_campo_libre_30(des_campolibre_30)
											                       		.des_campo_libre_31(des_campolibre_31)
											                       		.des_campo_libre_32(des_campolibre_32)
											                       		.num_ajuste_posterior(num_ajuste_posterior)
											                       		.cod_libro(cod_libro)
											                       		.build()); 
												break;
								               }
									               // Non-domiciled posterior block. Amounts, the year
									               // and the annotation state are parsed with no empty
									               // check.
									               case "5" :{
									            	   
									            	   BigDecimal mto_valor_adquisiciones_posnd= new BigDecimal (item[242]);
									            	   BigDecimal mto_Otros_Trib_pasnd= new BigDecimal (item[243]);
									            	   BigDecimal mto_total_cp_posnd= new BigDecimal (item[244]);
									            	   String cod_tipo_cp_cf= item[245];
									            	   String num_serie_cp_cf= item[246];
									            	   Integer ann_dam_dua= Integer.parseInt(item[247]);
									            	   String num_cp_doc_cf= item[248];
									            	   BigDecimal mto_retencion_igv= new BigDecimal (item[249]);
									            	   BigDecimal mto_tipo_cambio_pasnd= new BigDecimal (item[250]);
									            	   String cod_pais_residencia_posnd= item[251];
									            	   String des_razonsocial_sujeto= item[252];
									            	   String des_domicilio_posnd= item[253];
									            	   String cod_sujeto= item[254];
									            	   String cod_beneficiario= item[255];
									            	   String des_razonsocial_beneficiario= item[256];
									            	   String cod_pais_beneficiario_posnd= item[257];
									            	   String des_vinculo_posnd= item[258];
									            	   BigDecimal mto_rta_bta= new BigDecimal (item[259]);
									            	   BigDecimal mto_deduc_costo= new BigDecimal (item[260]);
									            	   BigDecimal mto_rta_neta= new BigDecimal (item[261]);
									            	   BigDecimal mto_tasa_retencion= new BigDecimal (item[262]);
									            	   BigDecimal mto_impto_retenido= new BigDecimal (item[263]);
									            	   String num_convenio_posnd= item[264];
									            	   BigDecimal mto_exoneracion_aplicada= new BigDecimal (item[265]);
									            	   String cod_tipo_renta= item[266];
									            	   String num_mod_serv= item[267];
									            	   String des_art76_posnd= item[268];
									            	   Integer cod_estado_anot= Integer.parseInt(item[269]);
									            	   String num_cuo= item[270];
									            	   String num_asiento_posnd= item[271];
									            	   String des_campo_libre_pos_1= (Util.isNullorEmptyString(item[272]))? null : item[272];
						            	             	String des_campo_libre_pos_2= (Util.isNullorEmptyString(item[273]))? null : item[273];
						            	             	String des_campo_libre_pos_3= (Util.isNullorEmptyString(item[274]))? null : item[274];
						            	             	String des_campo_libre_pos_4= (Util.isNullorEmptyString(item[275]))? null : item[275];
						            	             	String des_campo_libre_pos_5= (Util.isNullorEmptyString(item[276]))? null : item[276];
						            	             	String des_campo_libre_pos_6= (Util.isNullorEmptyString(item[277]))? null : item[277];
						            	             	String des_campo_libre_pos_7= (Util.isNullorEmptyString(item[278]))? null : item[278];
						            	             	String des_campo_libre_pos_8= (Util.isNullorEmptyString(item[279]))? null : item[279];
						            	             	String des_campo_libre_pos_9= (Util.isNullorEmptyString(item[280]))? null : item[280];
						            	             	String des_campo_libre_pos_10= (Util.isNullorEmptyString(item[281]))? null : item[281];
						            	             	String des_campo_libre_pos_11= (Util.isNullorEmptyString(item[282]))? null : item[282];
						            	             	String des_campo_libre_pos_12= (Util.isNullorEmptyString(item[283]))? null : item[283];
						            	             	String des_campo_libre_pos_13= (Util.isNullorEmptyString(item[284]))? null : item[284];
						            	             	String des_campo_libre_pos_14= (Util.isNullorEmptyString(item[285]))? null : item[285];
						            	             	String des_campo_libre_pos_15= (Util.isNullorEmptyString(item[286]))? null : item[286];
						            	             	String des_campo_libre_pos_16= (Util.isNullorEmptyString(item[287]))? null : item[287];
						            	             	String des_campo_libre_pos_17= (Util.isNullorEmptyString(item[288]))? null : item[288];
						            	             	String des_campo_libre_pos_18= (Util.isNullorEmptyString(item[289]))? null : item[289];
						            	             	String des_campo_libre_pos_19= (Util.isNullorEmptyString(item[290]))? null : item[290];
						            	             	String des_campo_libre_pos_20= (Util.isNullorEmptyString(item[291]))? null : item[291];
						            	             	String des_campo_libre_pos_21= (Util.isNullorEmptyString(item[292]))? null : item[292];
						            	             	String des_campo_libre_pos_22= (Util.isNullorEmptyString(item[293]))? null : item[293];
						            	             	String des_campo_libre_pos_23= (Util.isNullorEmptyString(item[294]))? null : item[294];
						            	             	String des_campo_libre_pos_24= (Util.isNullorEmptyString(item[295]))? null : item[295];
						            	             	String des_campo_libre_pos_25= (Util.isNullorEmptyString(item[296]))? null : item[296];
						            	             	String des_campo_libre_pos_26= (Util.isNullorEmptyString(item[297]))? null : item[297];
						            	             	String des_campo_libre_pos_27= (Util.isNullorEmptyString(item[298]))? null : item[298];
						            	             	String des_campo_libre_pos_28= (Util.isNullorEmptyString(item[299]))? null : item[299];
						            	             	String des_campo_libre_pos_29= (Util.isNullorEmptyString(item[300]))? null : item[300];
						            	             	String des_campo_libre_pos_30= (Util.isNullorEmptyString(item[301]))? null : item[301];
						            	             	String des_campo_libre_pos_31= (Util.isNullorEmptyString(item[302]))? null : item[302];
						            	             	String des_campo_libre_pos_32= (Util.isNullorEmptyString(item[303]))? null : item[303];
						            	             	String des_campo_libre_pos_33= (Util.isNullorEmptyString(item[304]))? null : item[304];
						            	             	String des_campo_libre_pos_34= (Util.isNullorEmptyString(item[305]))? null : item[305];
						            	             	String des_campo_libre_pos_35= (Util.isNullorEmptyString(item[306]))? null : item[306];
						            	             	String des_campo_libre_pos_36= (Util.isNullorEmptyString(item[307]))? null : item[307];
									            	   String cod_usuregis5= IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
						                	 String  fec_regis5= item[309];
						                	 String cod_usumodif5= (Util.isNullorEmptyString(item[310]))? null : IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
										String fec_modif5 = (Util.isNullorEmptyString(item[311])) ? null : item[311];
	
											                	 
											                	 // Of the common fields only cod_car and
											                	 // num_ajuste_posterior reach the entity, plus the
											                	 // fixed book code.
											                	 listaComAjusPosPAND.add(CompAjustPostPANDRCE.builder()
															                       		.cod_car(cod_car)
															                       		.mto_valor_adquisiciones(mto_valor_adquisiciones_posnd)
															                       		.mto_otros(mto_Otros_Trib_pasnd)
															                       		.mto_total_cp(mto_total_cp_posnd)
															                       		.cod_tipo_cp_cf(cod_tipo_cp_cf)
															                       		.num_serie_cp_cf(num_serie_cp_cf)
															                       		.ann_dam_dua(ann_dam_dua)
															                       		.num_cp_doc_cf(num_cp_doc_cf)
															                       		.mto_retencion_igv(mto_retencion_igv)
															                       		.mto_tipo_cambio(mto_tipo_cambio_pasnd)
															                       		.cod_pais_residencia(cod_pais_residencia_posnd)
															                       		.des_razonsocial_sujeto(des_razonsocial_sujeto)
															                       		.des_domicilio(des_domicilio_posnd)
															                       		.cod_sujeto(cod_sujeto)
															                       		.cod_beneficiario(cod_beneficiario)
															                       		.des_razonsocial_beneficiario(des_razonsocial_beneficiario)
															                       		.cod_pais_beneficiario(cod_pais_beneficiario_posnd)
															                       		.des_vinculo(des_vinculo_posnd)
															                       		.mto_rta_bta(mto_rta_bta)
															                       		.mto_deduc_costo(mto_deduc_costo)
															                       		.mto_rta_neta(mto_rta_neta)
															                       		.mto_tasa_retencion(mto_tasa_retencion)
															                       		.mto_impto_retenido(mto_impto_retenido)
															                       		.num_convenio(num_convenio_posnd)
															                       		.mto_exoneracion_aplicada(mto_exoneracion_aplicada)
															                       		.cod_tipo_renta(cod_tipo_renta)
															                       		.num_mod_serv(num_mod_serv)
															                       		.des_art76(des_art76_posnd)
															                       		.cod_estado_anot(cod_estado_anot)
															                       		.num_cuo(num_cuo)
															                       		.num_asiento(num_asiento_posnd)
															                       		.des_campo_libre_1(des_campo_libre_pos_1)
															                       		.des_campo_libre_2(des_campo_libre_pos_2)
															                       		.des_campo_libre_3(des_campo_libre_pos_3)
															                       		.des_campo_libre_4(des_campo_libre_pos_4)
															                       		.des_campo_libre_5(des_campo_libre_pos_5)
															                       		.des_campo_libre_6(des_campo_libre_pos_6)
															                       		.des_campo_libre_7(des_campo_libre_pos_7)
															                       		.des_campo_libre_8(des_campo_libre_pos_8)
															                       		.des_campo_libre_9(des_campo_libre_pos_9)
															                       		.des_campo_libre_10(des_campo_libre_pos_10)
															                       		.des_campo_libre_11(des_campo_libre_pos_11)
															                       		.des_campo_libre_12(des_campo_libre_pos_12)
															                       		.des_campo_libre_13(des_campo_libre_pos_13)
															                       		.des_campo_libre_14(des_campo_libre_pos_14)
															                       		.des_campo_libre_15(des_campo_libre_pos_15)
															                       		.des_campo_libre_16(des_campo_libre_pos_16)
															                       		.des_campo_libre_17(des_campo_libre_pos_17)
															                       		.des_campo_libre_18(des_campo_libre_pos_18)
															                       		.des_campo_libre_19(des_campo_libre_pos_19)
															                       		.des_campo_libre_20(des_campo_libre_pos_20)
															                       		.des_campo_libre_21(des_campo_libre_pos_21)
															                       		.des_campo_libre_22(des_campo_libre_pos_22)
															                       		.des_campo_libre_23(des_campo_libre_pos_23)
															                       		.des_campo_libre_24(des_campo_libre_pos_24)
															                       		.des_campo_libre_25(des_campo_libre_pos_25)
															                       		.des_campo_libre_26(des_campo_libre_pos_26)
															                       		.des_campo_libre_27(des_campo_libre_pos_27)
															                       		.des_campo_libre_28(des_campo_libre_pos_28)
															                       		.des_campo_libre_29(des_campo_libre_pos_29)
															                       		.des_campo_libre_30(des_campo_libre_pos_30)
															                       		.des_campo_libre_31(des_campo_libre_pos_31)
															                       		.des_campo_libre_32(des_campo_libre_pos_32)
															                       		.des_campo_libre_33(des_campo_libre_pos_33)
															                       		.des_campo_libre_34(des_campo_libre_pos_34)
															                       		.des_campo_libre_35(des_campo_libre_pos_35)
															                       		.des_campo_libre_36(des_campo_libre_pos_36)
															                       		.num_ajuste_posterior(num_ajuste_posterior)
															                       		.cod_libro(cod_libro)
															                       		.build()); 
												break;
								               }
				           }
				}
	    
	    	// The deletes run once every row has parsed and before the emptiness check. A call
	    	// with an empty INFO therefore clears all five tables for the period and inserts
	    	// nothing. An exception thrown while parsing is raised before any delete runs.
	    	ajustePosteriorDAO.eliminarTodoCOMPAJUSTPOST(periodo);
	    	ajustePosteriorDAO.eliminarTodoCOMPAJUSTPOSTND(periodo);
	    	ajustePosteriorDAO.eliminarTodoCOMPAJUSTPOSTPAG(periodo);
	    	ajustePosteriorDAO.eliminarTodoCOMPAJUSTPOSTPAS(periodo);
	    	ajustePosteriorDAO.eliminarTodoCOMPAJUSTPOSTPAND(periodo);
	    	
			// Inserts run in the order general posterior, ND, PAND, PAG, PAS. Each list may be
			// empty when INFO holds no rows of that type, and it is still passed to its insert.
			if (!INFO.isEmpty()) {
	    	ajustePosteriorDAO.insertMasivoCompAjusPost(listaComAjusPos,periodo);
	    	ajustePosteriorDAO.insertMasivoCompAjusPostND(listaComAjusPosND,periodo);
	    	ajustePosteriorDAO.insertMasivoCompAjusPostPAND(listaComAjusPosPAND,periodo);
	    	ajustePosteriorDAO.insertMasivoCompAjusPostPAG(listaComAjusPosPAg,periodo);
	    	ajustePosteriorDAO.insertMasivoCompAjusPostPAS(listaComAjusPosPAs,periodo);

			}
    		// True means every delete and insert returned normally.
    		return true;
		}catch(Exception e) {
    		// Printed and rethrown, so the caller sees the parse or DAO exception unchanged.
    		e.printStackTrace();
    		throw e;
    	}
	}
}
