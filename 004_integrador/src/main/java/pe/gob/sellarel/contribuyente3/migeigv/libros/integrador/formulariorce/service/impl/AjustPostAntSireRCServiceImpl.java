package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompAjustPostPagRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompAjustPostPasRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.AjustPostAntSireRCService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Builds one page of later adjustments for the purchase register (RCE). It reads the PAG records
 * first and falls back to the simplified PAS records only when there are no PAG records. The two
 * kinds are never mixed in one response.
 */
public class AjustPostAntSireRCServiceImpl implements AjustPostAntSireRCService {


	private static final Logger LOGGER = Logger.getLogger(AjustPostAntSireRCServiceImpl.class);

	private IAjustePosteriorRCEDAO ajustePosteriorRCEDAO = PersistenciaFactory.crearAjustePosteriorRCEDAO();

	private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();

	private GeneralService generalService = new GeneralServiceImpl();

	private IPreliminarRCEDAO preliminarRCEDAO = PersistenciaFactory.crearPreliminarRCEDAO();

	private IRegOperacionRCEDAO regOperacionRCEDAO = PersistenciaFactory.crearRegOperacionRCEDAO();

	private IInconsistenciaRCEDAO inconsisDao = PersistenciaFactory.crearInconsistenciaRCEDAO();

	private static String campoAjustes = ConstantesFormulario.CAMPO_EXPORTAR_AJUSTE_POS_PERANT_RCE;
	private IAjustePosteriorRCEDAO ajustePosteriorDAO = PersistenciaFactory.crearAjustePosteriorRCEDAO();
	private static final String SEPARADOR_PALOTE = "\\|";
	private static final String SEPARADOR_NUMERAL = "\\#";

	/**
	 * Returns the requested page of records, the period totals and the paging data. Exceptions
	 * from the DAOs are not caught here and reach the caller unchanged.
	 */
	@Override
	public ListaAjustesPosterioresPARCRCEResponse busquedaCompAjusPostPA(String numRuc, String perTributario,
			String codLibro, int page, int perPage) throws Exception {

		List<Registro> registros = new ArrayList<>();

		CamposLibres camposLibres = null;
		RegistroComprasPAG pag = null;
		RegistroComprasPAS pas = null;
		MontoTotalDetalleRce totales = null;

		// The count has to be non-null. The comparison below unboxes it, so a null count throws a
		// NullPointerException before any query for rows.
		Integer totalRegistro = 0;
		// The PAG count, page and totals queries all pass the code "3", and the PAS ones pass "4".
		// The count, page and totals queries of one kind must keep the same code, or the total
		// sent in the paging data no longer matches the rows returned.
		totalRegistro = ajustePosteriorRCEDAO.totalRegistrosCompAjusPostPAG(numRuc, perTributario, "3", codLibro);

		List<CompAjustPostPagRCE> ajustesPostPAG = new ArrayList<>();
		List<CompAjustPostPasRCE> ajustesPostPAS = new ArrayList<>();

		// A single PAG record is enough to choose this branch, and then the PAS tables are not
		// read at all. If there are none, the count is replaced by the PAS count.
		if (totalRegistro > 0) {
			
			// The page and perPage values are passed through unchanged. How they turn into an
			// offset is up to the DAO.
			ajustesPostPAG = ajustePosteriorRCEDAO.busquedaCompAjusPostPAG(numRuc, perTributario, "3", codLibro, page,
					perPage);

			for (CompAjustPostPagRCE obj : ajustesPostPAG) {

				// Every record built here, PAG or PAS, is sent with this flag set to "0".
				String indEnviadoAjuste = "0";

				String numAjustePosterior = obj.getNum_ajuste_posterior();
				String numRucResponse = obj.getNum_ruc();
				// The company name comes from the logged-in user, not from the record, so every
				// row on the page shows the same name. The user bean must already be loaded, or
				// this line fails for the first record.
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

				// Date text is parsed with a four-digit year, then a two-digit month and a
				// two-digit day, separated by hyphens. Text in any other layout depends on how
				// Utilitario handles it.
				LocalDate fecEmision = Utilitario.convertStringToLocalDate(obj.getFec_emision() == null ? null : obj.getFec_emision(), "yyyy-MM-dd");
				
				LocalDate fecVencPag = Utilitario.convertStringToLocalDate(obj.getFec_venc_pag() == null ? null : obj.getFec_venc_pag(), "yyyy-MM-dd");
				
				String numCDPRangoFinal = obj.getNum_cdp_rango_final();
				String codTipoDocIdentidadProveedor = obj.getCod_tipodocidentidad_proveedor();
				String numDocIdentidadProveedor = obj.getNum_docidentidad_proveedor();
				String nomRazonSocialProveedor = obj.getNom_razonsocial_proveedor();
				String codMoneda = obj.getCod_moneda();
				// A missing IGV rate is sent as the text "0" and not as null, so the client always
				// gets a value.
				String porTasaIGV = obj.getPor_tasa_igv() == null ? BigDecimal.ZERO.toString()
						: obj.getPor_tasa_igv().toString();

				String desCUO = obj.getDes_cuo();
				String numAsiento = obj.getNum_asiento();
				Integer annDuaDsi = obj.getAnn_duadsi();
				// The amounts are turned into text with no null check, so every amount column must
				// be filled. One null throws a NullPointerException and the whole page fails.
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
				String mtoTipoCambio = obj.getMto_tipo_cambio().toString();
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
				
				// The PAG records carry 42 free fields and the PAS records only 32. The object is
				// rebuilt for each record, so no values carry over from the record before.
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

				// In this branch only registroComprasPAG is set on each Registro. The PAS part is
				// left out, so a client can tell the record kind by which of the two is present.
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

				// The fields shared with the PAS branch below are set in the same order and with
				// the same meaning. A change to one builder chain usually has to be copied to the
				// other.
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
			// Every total starts at zero, so a missing summary row gives zero totals instead of
			// nulls.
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

			// The totals come from a separate query that takes no page arguments. They are not
			// summed from the rows above, so they cover the whole period and book and stay the
			// same from page to page.
			CompAjustPostPagRCE resumen = ajustePosteriorDAO.totalConsolidadoAjustePostAntRC(numRuc, perTributario,
					codLibro, "3");

			// When the summary row exists, its values are copied exactly as the getters return
			// them. A null column there comes out as a null total and not as zero.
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

			totales = MontoTotalDetalleRce.builder().mtoTotalBiGravadoDG(mtoBIGravadoDG).mtoTotalIgvIpmDG(mtoIgvIpmDG)
					.mtoTotalBiGravadoDGNG(mtoBIGravadoDGNG).mtoTotalIgvIpmDGNG(mtoIgvIpmDGNG)
					.mtoTotalBiGravadoDNG(mtoBIGravadoDNG).mtoTotalIgvIpmDNG(mtoIgvIpmDNG)
					.mtoTotalValorAdqNG(mtoValorAdqNG).mtoTotalISC(mtoISC).mtoTotalIcbp(mtoIcbp)
					.mtoTotalOtrosTrib(mtoOtrosTrib).mtoSumTotalCP(mtoTotalCp).build();

		} else {

			// Sin registros PA: se consultan los del registro simplificado (PAS)
			totalRegistro = ajustePosteriorRCEDAO.totalRegistrosCompAjusPostPAS(numRuc, perTributario, "4", codLibro);

			// This query runs even when the PAS count is zero. An empty result leaves the record
			// list empty, and the response still carries totals and paging.
			ajustesPostPAS = ajustePosteriorRCEDAO.busquedaCompAjusPostPAS(numRuc, perTributario, "4", codLibro, page,
					perPage);

			for (CompAjustPostPasRCE obj : ajustesPostPAS) {
				String indEnviadoAjuste = "0";

				String numAjustePosterior = obj.getNum_ajuste_posterior();
				String numRucResponse = obj.getNum_ruc();
				// This uses the same rule as the PAG branch: the name comes from the logged-in
				// user, not from the record.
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

				// The PAS records give the CUO through getCod_cuo, while the PAG records use
				// getDes_cuo. The two also go to builder fields with different names.
				String codCUO = obj.getCod_cuo();
				String numAsiento = obj.getNum_asiento();
				// As in the PAG branch, these amounts must be non-null, because toString is called
				// on them directly.
				String mtoBiGravadoDG = obj.getMto_bi_gravado_dg().toString();
				String mtoIgvIpmDG = obj.getMto_igv_ipm_dg().toString();
				String mtoIcbp = obj.getMto_icbp().toString();
				String mtoOtrosTrib = obj.getMto_otros_trib().toString();
				// The PAS total is sent as mtoImpTotalCP, while the PAG branch uses mtoTotalCP. A
				// client reading both kinds has to check both names.
				String mtoImpTotalCP = obj.getMto_total_cp().toString();
				String mtoTipoCambio = obj.getMto_tipo_cambio().toString();
				LocalDate fecDepDetraccion = Utilitario.convertStringToLocalDate(obj.getFec_dep_detraccion() == null ? null : obj.getFec_dep_detraccion(), "yyyy-MM-dd");
				String numDepDetraccion = obj.getNum_dep_detraccion();
				Integer codCpReten = obj.getCod_cp_reten();
				Integer codClasBssSss = obj.getCod_clas_bienservc();
				Integer codError1TC = obj.getCod_error_1tc();
				Integer codError2NoHab = obj.getCod_error_2nohab();
				Integer codError3RenExon = obj.getCod_error_3renexon();
				Integer codMedioPago = obj.getCod_medio_pago();
				Integer codEstadoComp = obj.getCod_estado_comp();
				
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
				

				// The builder is rebuilt for each record and gets only the columns that PAS
				// records have. There are no non-taxed, ISC or DUA fields here.
				pas = RegistroComprasPAS.builder().codCUO(codCUO).numAsiento(numAsiento).mtoImpTotalCP(mtoImpTotalCP)
						.mtoBiGravadoDG(mtoBiGravadoDG).mtoIgvIpmDG(mtoIgvIpmDG).mtoIcbp(mtoIcbp)
						.mtoOtrosTrib(mtoOtrosTrib).mtoTipoCambio(mtoTipoCambio).fecDepDetraccion(fecDepDetraccion)
						.numDepDetraccion(numDepDetraccion).codCpReten(codCpReten).codClasBssSss(codClasBssSss)
						.codError1TC(codError1TC).codError2NoHab(codError2NoHab).codError3RenExon(codError3RenExon)
						.codMedioPago(codMedioPago).codEstadoComp(codEstadoComp).camposLibres(camposLibres).build();

				// In this branch only registroComprasPAS is set, so registroComprasPAG stays unset
				// on every record.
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

			// Like the PAG totals, these come from their own whole-period query with the code "4"
			// and do not depend on the page.
			CompAjustPostPasRCE resumen = ajustePosteriorDAO.totalConsolidadoAjustePostAntSimpliRC(numRuc, perTributario,
					codLibro, "4");

			// Only five summary columns are copied. The other locals keep their starting zero.
			if (resumen != null) {

				mtoBIGravadoDG = resumen.getMto_bi_gravado_dg();
				mtoIgvIpmDG = resumen.getMto_igv_ipm_dg();
				mtoIcbp = resumen.getMto_icbp();
				mtoOtrosTrib = resumen.getMto_otros_trib();
				mtoTotalCp = resumen.getMto_total_cp();
				mtoIMB = resumen.getMto_tipo_cambio();
			}

			// Only the taxed base, IGV, ICBP, other taxes and total are set here. The non-taxed
			// and ISC totals are left to the builder's defaults, because the PAS rows read above
			// carry no such amounts.
			totales = MontoTotalDetalleRce.builder().mtoTotalBiGravadoDG(mtoBIGravadoDG).mtoTotalIgvIpmDG(mtoIgvIpmDG)
					.mtoTotalIcbp(mtoIcbp).mtoTotalOtrosTrib(mtoOtrosTrib).mtoSumTotalCP(mtoTotalCp).build();
		}

		// The page and perPage values go back as received. The total comes from whichever branch
		// ran: the PAG count, or the PAS count when there are no PAG records. When both are zero,
		// the response has an empty list, a total of zero and the PAS totals.
		PaginacionRCE paginacion = new PaginacionRCE();

		paginacion.setPage(page);
		paginacion.setPerPage(perPage);
		paginacion.setTotalRegistros(totalRegistro);

		ListaAjustesPosterioresPARCRCEResponse response = ListaAjustesPosterioresPARCRCEResponse.builder()
				.paginacion(paginacion).registros(registros).totales(totales).build();

		return response;
	}

}
