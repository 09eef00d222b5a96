package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse.CamposLibres;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse.ComprobantesLibrosCompras;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse.DocumentoModRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse.Montos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse.MontosTotales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse.TipoCambio;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.PaginacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IResumenComprobanteRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompConRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PreliminarRCEService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Implementation of the preliminary RCE service. The search of preliminary purchase records
 * reads the filter, queries the DAOs, maps each record into the response, and builds the totals.
 */
public class PreliminarRCEServiceImpl implements PreliminarRCEService {

	private IPreliminarRCEDAO preliminarDAO = PersistenciaFactory.crearPreliminarRCEDAO();
	private static final Logger LOGGER = Logger.getLogger(PreliminarRCEServiceImpl.class);
	private IResumenComprobanteRCEDAO resumenDao = PersistenciaFactory.crearResumenComprobanteRCEDAO();

	/**
	 * Runs one page of the preliminary purchase-record search for the filter's taxpayer and
	 * period. It returns that page's rows, the pagination data and the period totals. Any failure
	 * is logged and rethrown unchanged.
	 */
	@Override
	public ListaPreliminarResponse busquedaCP(BusquedaRCERequest filtro) throws Exception {
		try {
			List<ComprobantesLibrosCompras> comprobantesLibrosCompras = new ArrayList<>();

			String numRuc = filtro.getNumRuc();
			// These fixed values go to both the page query and the count query. Keep them the same
			// in both, or the count will not match the rows. The summary query below reuses
			// codLibro.
			String codTipoRegist = "1";
			String codLibro = "080400";
			String numAjustePosterior = "";
			String perPeriodoTributario = filtro.getPerPeriodoTributario();
			String montoDesde = filtro.getMontoDesde();
			String montoHasta = filtro.getMontoHasta();
			String fecEmisionIni = filtro.getFecEmisionIni();
			String fecEmisionFin = filtro.getFecEmisionFin();
			String numDocAdquiriente = filtro.getNumDocAdquiriente();
			String codCar = filtro.getCodCar();
			String codTipoCDP = filtro.getCodTipoCDP();
			String serie = filtro.getSerie();
			String numCp = filtro.getNumCp();
			String codInconsistencia = filtro.getCodInconsistencia();
			// These unboxed ints are passed to the DAO for paging and echoed unchanged into the
			// pagination block.
			int page = filtro.getPage();
			int perPage = filtro.getPerPage();

			List<CompLibroRCE> compLibroRCE = preliminarDAO.buscar(numRuc, codTipoRegist, codLibro, numAjustePosterior,
					perPeriodoTributario, montoDesde, montoHasta, fecEmisionIni, fecEmisionFin, numDocAdquiriente,
					codCar, codTipoCDP, serie, numCp, codInconsistencia, page, perPage);

			// Takes the same filters as the page query but no page or perPage. The count therefore
			// covers every matching record across all pages, not just the rows returned here.
			Integer totalRegistros = preliminarDAO.totalRegistros(numRuc, codTipoRegist, codLibro, numAjustePosterior,
					perPeriodoTributario, montoDesde, montoHasta, fecEmisionIni, fecEmisionFin, numDocAdquiriente,
					codCar, codTipoCDP, serie, numCp, codInconsistencia);

			PaginacionRCE paginacion = new PaginacionRCE();
			paginacion.setPage(filtro.getPage());
			paginacion.setPerPage(filtro.getPerPage());
			paginacion.setTotalRegistros(totalRegistros);

			// Each DAO row becomes exactly one response entry, in DAO order. An empty result gives
			// an empty list, but the totals and pagination are still built.
			for (CompLibroRCE obj : compLibroRCE) {

				String num_ruc = obj.getNum_ruc();
				obj.getCod_tipo_regist();
				obj.getCod_libro();
				obj.getNum_ajuste_posterior();
				String cod_car = obj.getCod_car();
				String cod_tipo_cdp = obj.getCod_tipo_cdp();
				String num_serie_cdp = obj.getNum_serie_cdp();
				String num_cdp = obj.getNum_cdp();
				// Dates must arrive as yyyy-MM-dd text, for example "2024-01-31". The same pattern
				// applies to the payment due date and the modified document's issue date.
				LocalDate fec_emision = Utilitario.convertStringToLocalDate(obj.getFec_emision(), "yyyy-MM-dd");
				LocalDate fec_venc_pag = Utilitario.convertStringToLocalDate(obj.getFec_venc_pag(), "yyyy-MM-dd");
				String num_cpd_rang_final = obj.getNum_cpd_rang_final();
				String cod_tipo_doc_ident_proveedor = obj.getCod_tipo_doc_ident_proveedor();
				String num_doc_identidad_proveedor = obj.getNum_doc_identidad_proveedor();
				String nom_razsocial_proveedor = obj.getNom_razsocial_proveedor();
				String cod_tipo_carga = obj.getCod_tipo_carga();
				String cod_situacion = obj.getCod_situacion();
				String cod_moneda = obj.getCod_moneda();
				String cod_estado_comprobante = obj.getCod_estado_comprobante();
				obj.getInd_oper_gratuita();
				String cod_tipo_nota = obj.getCod_tipo_nota();
				String ind_editable = obj.getInd_editable();
				String per_peri_tributa = obj.getPer_peri_tributa();
				Integer num_inconsistencias = obj.getNum_inconsistencias();
				String ind_inf_incompleta = obj.getInd_inf_incompleta();
				String ind_modificado_contribuyente = obj.getInd_modificado_contribuyente();
				// A null or empty value maps to null. Any other value must be an integer string,
				// because a non-numeric value throws NumberFormatException and aborts the whole
				// search through the catch below.
				Integer plazo_visualizacion = Util.isNullorEmptyString(obj.getPlazo_visualizacion()) ? null
						: Integer.parseInt(obj.getPlazo_visualizacion());
				String ind_detraccion = obj.getInd_detraccion();
				obj.getCod_ciiu();
				obj.getDes_ciiu();
				String porc_participacion= obj.getPorc_participacion();
				// A null or empty value is sent as "" rather than null. The customs deposit code
				// gets the same handling.
				String cod_bbss = Util.isNullorEmptyString(obj.getCod_bbss()) ? "" : obj.getCod_bbss();
				String cod_id_proyecto = obj.getCod_id_proyecto();
				String ann_cdp = obj.getAnn_cdp();
				String cod_dep_aduanera = Util.isNullorEmptyString(obj.getCod_dep_aduanera()) ? ""
						: obj.getCod_dep_aduanera();

				String ind_fuente_cp = obj.getInd_fuente_cp();

				// values read but not mapped into the response
				obj.getList_cod_inconsistencias();
				obj.getLis_num_casilla();
				obj.getPor_tasa_retencion();
				obj.getNum_ticket();
				obj.getNum_operacion();
				obj.getNum_registro();
				obj.getNom_archivo();
				obj.getDes_mensaje();

				BigDecimal mtoTipoCambio = obj.getMto_tipo_cambio() == null ? null : obj.getMto_tipo_cambio();
				BigDecimal mtoCambioMonedaExtranjera = obj.getMto_cambio_moneda_extranjera() == null ? null
						: obj.getMto_cambio_moneda_extranjera();
				BigDecimal mtoCambioMonedaDolares = obj.getMto_cambio_moneda_dolares() == null ? null
						: obj.getMto_cambio_moneda_dolares();
				BigDecimal mto_bi_gravada_dg = obj.getMto_bi_gravada_dg();
				BigDecimal mto_igv_dg = obj.getMto_igv_dg();
				BigDecimal mto_bi_gravada_dgng = obj.getMto_bi_gravada_dgng();
				BigDecimal mto_igv_dgng = obj.getMto_igv_dgng();
				BigDecimal mto_bi_gravada_dng = obj.getMto_bi_gravada_dng();
				BigDecimal mto_igv_dng =obj.getMto_igv_dng();
				BigDecimal mto_valor_adq_ng =obj.getMto_valor_adq_ng();
				BigDecimal mto_icbp = obj.getMto_icbp();
				BigDecimal mto_otros_trib = obj.getMto_otros_trib();
				BigDecimal mto_total_cp = obj.getMto_total_cp();
				BigDecimal mto_isc = obj.getMto_isc();
				BigDecimal mto_imb = obj.getMto_imb();
				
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
				LocalDate fec_emision_mod = Utilitario.convertStringToLocalDate(obj.getFec_emision_mod(), "yyyy-MM-dd");
				String cod_tipo_cdp_mod = obj.getCod_tipo_cdp_mod(); 
				String num_serie_cdp_mod = obj.getNum_serie_cdp_mod(); 
				String num_cdp_mod = obj.getNum_cdp_mod();
				// The business name shown on every row comes from the logged-in user, not from the
				// record. The value is identical for all rows, and the user bean must already be
				// set before the search runs.
				String nom_Razon_Social = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
				obj.getNum_cpd_rang_inicial();

				// This is always null in this mapping, so the response never carries a value for
				// it.
				Integer carCpAmodifIndIE = null;
				// The class code is parsed the same way as the visibility period. Empty becomes
				// null, and non-numeric text fails the search.
				Integer flagObs = Util.isNullorEmptyString(obj.getCod_clase()) ? null
						:Integer.parseInt(obj.getCod_clase());
				
				// The list always holds exactly one entry, even when every modified-document field
				// is null. Consumers cannot use list emptiness to tell whether a modified document
				// exists.
				List<DocumentoModRCE> documentoMod = new ArrayList<>();
				DocumentoModRCE documentoModRCE = DocumentoModRCE.builder().fecEmisionMod(fec_emision_mod).codTipoCDPMod(cod_tipo_cdp_mod).numSerieCDPMod(num_serie_cdp_mod).numCDPMod(num_cdp_mod).build();
				documentoMod.add(documentoModRCE);
				
				// The per-row amounts are passed through as read, nulls included. Nothing is
				// summed here.
				Montos montos = Montos.builder().mtoBIGravadaDG(mto_bi_gravada_dg).mtoIgvIpmDG(mto_igv_dg).mtoBIGravadaDGNG(mto_bi_gravada_dgng).mtoIgvIpmDGNG(mto_igv_dgng).mtoBIGravadaDNG(mto_bi_gravada_dng).mtoIgvIpmDNG(mto_igv_dng)
						.mtoValorAdqNG(mto_valor_adq_ng).mtoISC(mto_isc).mtoIcbp(mto_icbp).mtoOtrosTrib(mto_otros_trib).mtoTotalCp(mto_total_cp).mtoIMB(mto_imb).build();
				
				TipoCambio tipoCambio = TipoCambio.builder()
						.mtoTipoCambio(mtoTipoCambio)
						.mtoCambioMonedaExtranjera(mtoCambioMonedaExtranjera)
						.mtoCambioMonedaDolares(mtoCambioMonedaDolares)
						.build();
				
				CamposLibres camposLibres = CamposLibres.builder() 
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
						.build();
				
				// The response entry combines the row values with the grouped amounts, exchange
				// data, free fields and modified-document list built above.
				comprobantesLibrosCompras.add(ComprobantesLibrosCompras.builder().numRuc(num_ruc).nomRazonSocial(nom_Razon_Social)
						.perTributario(per_peri_tributa)
						.codCar(cod_car)
						.fecEmision(fec_emision)
						.fecVencPag(fec_venc_pag)
						.codTipoCDP(cod_tipo_cdp)
						.numSerieCDP(num_serie_cdp)
						.annCP(ann_cdp)
						.numCDP(num_cdp)
						.numCDPRangoFinal(num_cpd_rang_final)
						.codTipoDocIdentidadProveedor(cod_tipo_doc_ident_proveedor)
						.numDocIdentidadProveedor(num_doc_identidad_proveedor)
						.nomRazonSocialProveedor(nom_razsocial_proveedor)
						.montos(montos)
						.codMoneda(cod_moneda)
						.tipoCambio(tipoCambio)
						.codDamOdsi(cod_dep_aduanera)
						.codBbss(cod_bbss)
						.idProyectoOperadoresParticipes(cod_id_proyecto)
						.porParticipacion(porc_participacion)
						.carCpAmodifIndIE(carCpAmodifIndIE)
						.codDetraccion(ind_detraccion)
						.codTipoNota(cod_tipo_nota)
						.codEstadoComprobante(cod_estado_comprobante)
						.numInconsistencias(num_inconsistencias)
						.camposLibres(camposLibres)
						.flagObs(flagObs)
						.codTipoCarga(cod_tipo_carga)
						.codSituacion(cod_situacion)
						.porParticipacion(porc_participacion)
						.indEditable(ind_editable)
						.indFuenteCp(ind_fuente_cp)
						.indInfIncompleta(ind_inf_incompleta)
						.indModificadoContribuyente(ind_modificado_contribuyente)
						.plazoVisualizacion(plazo_visualizacion)
						.lisDocumentosMod(documentoMod)
						.build());
			}

			// Every total starts at zero so the response has numeric totals when no summary exists
			// for the period.
			BigDecimal mtoBIGravadaDG = BigDecimal.ZERO;
			BigDecimal mtoIgvIpmDG = BigDecimal.ZERO;
			BigDecimal mtoBIGravadaDGNG = BigDecimal.ZERO;
			BigDecimal mtoIgvIpmDGNG = BigDecimal.ZERO;
			BigDecimal mtoBIGravadaDNG = BigDecimal.ZERO;
			BigDecimal mtoIgvIpmDNG = BigDecimal.ZERO;
			BigDecimal mtoValorAdqNG = BigDecimal.ZERO;
			BigDecimal mtoISC = BigDecimal.ZERO;
			BigDecimal mtoIcbp = BigDecimal.ZERO;
			BigDecimal mtoOtrosTrib = BigDecimal.ZERO;
			BigDecimal mtoTotalCp = BigDecimal.ZERO;
			BigDecimal mtoIMB = BigDecimal.ZERO;

			// The totals come from the stored consolidated summary for the whole taxpayer, period
			// and book. They are not computed from this page. Amount, date, series and other row
			// filters do not affect them, so the totals stay the same across pages and filter
			// changes.
			String codTipoResumen = "2";
			
			ResCompConRCE resumen = resumenDao.obtenerResumenConsolidado(numRuc, perPeriodoTributario, codLibro, codTipoResumen);

			// When a summary exists, each getter's value replaces the zero as is. A null field in
			// the summary therefore reaches the response as null, not zero.
			if (resumen != null) {
				mtoBIGravadaDG = resumen.getMto_bi_gravada_dg();
				mtoIgvIpmDG = resumen.getMto_igv_dg();
				mtoBIGravadaDGNG = resumen.getMto_bi_gravada_dgng();
				mtoIgvIpmDGNG = resumen.getMto_igv_dgng();
				mtoBIGravadaDNG = resumen.getMto_bi_gravada_dng();
				mtoIgvIpmDNG = resumen.getMto_igv_dng();
				mtoValorAdqNG = resumen.getMto_valor_adq_ng();
				mtoISC = resumen.getMto_isc();
				mtoIcbp = resumen.getMto_icbp();
				mtoOtrosTrib = resumen.getMto_otros_trib();
				mtoTotalCp = resumen.getMto_total_cp();
				mtoIMB = resumen.getMto_imb();
			}

			MontosTotales montosTotales = MontosTotales.builder().mtoBIGravadaDG(mtoBIGravadaDG)
					.mtoIgvIpmDG(mtoIgvIpmDG).mtoBIGravadaDGNG(mtoBIGravadaDGNG).mtoIgvIpmDGNG(mtoIgvIpmDGNG)
					.mtoBIGravadaDNG(mtoBIGravadaDNG).mtoIgvIpmDNG(mtoIgvIpmDNG).mtoValorAdqNG(mtoValorAdqNG)
					.mtoISC(mtoISC).mtoIcbp(mtoIcbp).mtoOtrosTrib(mtoOtrosTrib).mtoTotalCp(mtoTotalCp).mtoIMB(mtoIMB)
					.build();

			ListaPreliminarResponse response = ListaPreliminarResponse.builder().paginacion(paginacion)
					.comprobantesLibrosCompras(comprobantesLibrosCompras).montosTotales(montosTotales).build();

			return response;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

}
