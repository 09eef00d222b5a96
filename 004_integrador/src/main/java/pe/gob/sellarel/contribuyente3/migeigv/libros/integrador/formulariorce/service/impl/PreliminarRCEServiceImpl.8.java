package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EditarPreliminarRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocuModLibRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PreliminarRCEService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ResumenService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.ValidacionesFuncionales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class PreliminarRCEServiceImpl implements PreliminarRCEService {

	private IPreliminarRCEDAO preliminarDAO = PersistenciaFactory.crearPreliminarRCEDAO();
	private static final Logger LOGGER = Logger.getLogger(PreliminarRCEServiceImpl.class);
	private GeneralService generalService = new GeneralServiceImpl();
	private ResumenService resumenService = new ResumenServiceImpl();
	private IInconsistenciaRCEDAO inconsistenciaRCEDAO = PersistenciaFactory.crearInconsistenciaRCEDAO();
	private IPropuestaRCEDAO propuestaDao = PersistenciaFactory.crearPropuestaRCEDAO();

	@Override
	public String editarCP(String numRuc, String perPeriodoTributario, EditarPreliminarRequest.ComprobantesLibrosCompras comprobante) throws Exception{

		try {

			DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

			String numAjustePosterior = "";
			String faseActual = generalService.obtenerFaseActiva(numRuc, perPeriodoTributario, "080000");
			// Fase "4" registra con tipo "2"; cualquier otra fase con tipo "1"
			String codTipoRegist = faseActual.equals("4")?"2":"1";
			String codLibro = "080400";
			//CAMPOS USADOS EN DATOS DEL COMPROBANTE DE DETALLE DE COMPROBANTE
			String cod_tipo_cdp = comprobante.getCodTipoCDP(); // cod_tipo_cdp
			String num_serie_cdp = comprobante.getNumSerieCDP(); // num_serie_cdp
			String num_cdp = comprobante.getNumCDP(); // num_cdp
			String num_ticket = comprobante.getNumTicket();
			Integer num_operacion = 0;
			Integer num_registro = 0;
			// COMPROBANTE_PERIODO
			String ann_cdp = comprobante.getAnnCP();
			String cod_tipo_carga = comprobante.getCodTipoCarga();
			String cod_situacion = comprobante.getCodSituacion();
			// DATOS GENERALES DEL COMPROBANTE RCE
			String fec_emision = comprobante.getFecEmision().format(formatter);
			String fec_venc_pag = (comprobante.getFecVencPag()==null)?null:comprobante.getFecVencPag().format(formatter);

			String num_cpd_rang_final = comprobante.getNumCDPRangoFinal();
			String cod_tipo_doc_ident_proveedor = comprobante.getCodTipoDocIdentidadProveedor();
			String num_doc_identidad_proveedor = comprobante.getNumDocIdentidadProveedor();
			String nom_razsocial_clien = comprobante.getNomRazonSocialProveedor();
			BigDecimal mto_bi_gravado_dg = comprobante.getMontos().getMtoBIGravadaDG();
			BigDecimal mto_igv_ipm_dg = comprobante.getMontos().getMtoIgvIpmDG();
			BigDecimal mto_bi_gravado_dgng = comprobante.getMontos().getMtoBIGravadaDGNG();
			BigDecimal mto_igv_ipm_dgng = comprobante.getMontos().getMtoIgvIpmDGNG();
			BigDecimal mto_bi_gravado_dng = comprobante.getMontos().getMtoBIGravadaDNG();
			BigDecimal mto_igv_ipm_dng = comprobante.getMontos().getMtoIgvIpmDNG();
			BigDecimal mto_valor_adq_ng = comprobante.getMontos().getMtoValorAdqNG();
			BigDecimal mto_isc = comprobante.getMontos().getMtoISC();
			BigDecimal mto_icbp = comprobante.getMontos().getMtoIcbp();
			BigDecimal mto_otros_trib = comprobante.getMontos().getMtoOtrosTrib();
			BigDecimal mto_total_cp = comprobante.getMontos().getMtoTotalCp();
			String cod_moneda = comprobante.getCodMoneda();
			BigDecimal mto_tipo_cambio = null;
			String ind_carga_tipo_cambio = null;
			if(comprobante.getTipoCambio().getMtoTipoCambio()!=null){
				mto_tipo_cambio = (comprobante.getTipoCambio().getMtoTipoCambio()==null)?null:comprobante.getTipoCambio().getMtoTipoCambio();
				ind_carga_tipo_cambio = (comprobante.getTipoCambio().getMtoTipoCambio()==null)?null:comprobante.getIndCargaTipoCambio();
			}
			//COMPROBANTE_PROPUESTA
			String cod_estado_comprobante = comprobante.getCodEstComp();
			// INFO ADICIONAL DE COMPROBANTE
			String ind_editable = comprobante.getIndEditable();
			String des_mensaje = null;
			String anio_cdp = comprobante.getAnnCDP();
			String cod_dep_aduanera = comprobante.getCodDepAduanera();
			String cod_bbss = comprobante.getCodBbss();
			String num_id_proyecto = comprobante.getCodIdProyecto();
			String porc_participacion = comprobante.getPorParticipacion();
			String num_car_indie = (comprobante.getNumCarIndIE()==null)?null:comprobante.getNumCarIndIE().toString();
			//COMPROBANTE_SIR
			String ind_detraccion = comprobante.getCodDetraccion();
			String cod_tipo_nota = comprobante.getCodTipoNota();
			//COMPROBANTE PERIODO
			String codEstadoComprobante = comprobante.getCodEstComp();
			Integer num_inconsistencias = comprobante.getNumInconsistencias();
			String ind_incluido_excluido_ld = comprobante.getIndIncluExcluCar();
			String ind_propuesta = comprobante.getIndPropuesta();
			String ind_origen_cp = comprobante.getIndFuenteCp();
			String ind_inf_incompleta = comprobante.getIndInfIncompleta();
			String cod_inco_origen = comprobante.getIndDestinoOperacion();
			String ind_modificado_contribuyente = comprobante.getIndModificadoContribuyente();
			String plazo_visualizacion = (comprobante.getPlazoVisualizacion()==null)?null:comprobante.getPlazoVisualizacion().toString();
			String cod_ciiu = "";
			String des_ciiu = "";
			BigDecimal mto_imb = comprobante.getMontos().getMtoIMB();
			//Campos libres

			String des_campo_libre_1 = comprobante.getCamposLibres().getDesCampoLibre1();
			String des_campo_libre_2 = comprobante.getCamposLibres().getDesCampoLibre2();
			String des_campo_libre_3 = comprobante.getCamposLibres().getDesCampoLibre3();
			String des_campo_libre_4 = comprobante.getCamposLibres().getDesCampoLibre4();
			String des_campo_libre_5 = comprobante.getCamposLibres().getDesCampoLibre5();
			String des_campo_libre_6 = comprobante.getCamposLibres().getDesCampoLibre6();
			String des_campo_libre_7 = comprobante.getCamposLibres().getDesCampoLibre7();
			String des_campo_libre_8 = comprobante.getCamposLibres().getDesCampoLibre8();
			String des_campo_libre_9 = comprobante.getCamposLibres().getDesCampoLibre9();
			String des_campo_libre_10 = comprobante.getCamposLibres().getDesCampoLibre10();
			String des_campo_libre_11 = comprobante.getCamposLibres().getDesCampoLibre11();
			String des_campo_libre_12 = comprobante.getCamposLibres().getDesCampoLibre12();
			String des_campo_libre_13 = comprobante.getCamposLibres().getDesCampoLibre13();
			String des_campo_libre_14 = comprobante.getCamposLibres().getDesCampoLibre14();
			String des_campo_libre_15 = comprobante.getCamposLibres().getDesCampoLibre15();
			String des_campo_libre_16 = comprobante.getCamposLibres().getDesCampoLibre16();
			String des_campo_libre_17 = comprobante.getCamposLibres().getDesCampoLibre17();
			String des_campo_libre_18 = comprobante.getCamposLibres().getDesCampoLibre18();
			String des_campo_libre_19 = comprobante.getCamposLibres().getDesCampoLibre19();
			String des_campo_libre_20 = comprobante.getCamposLibres().getDesCampoLibre20();
			String des_campo_libre_21 = comprobante.getCamposLibres().getDesCampoLibre21();
			String des_campo_libre_22 = comprobante.getCamposLibres().getDesCampoLibre22();
			String des_campo_libre_23 = comprobante.getCamposLibres().getDesCampoLibre23();
			String des_campo_libre_24 = comprobante.getCamposLibres().getDesCampoLibre24();
			String des_campo_libre_25 = comprobante.getCamposLibres().getDesCampoLibre25();
			String des_campo_libre_26 = comprobante.getCamposLibres().getDesCampoLibre26();
			String des_campo_libre_27 = comprobante.getCamposLibres().getDesCampoLibre27();
			String des_campo_libre_28 = comprobante.getCamposLibres().getDesCampoLibre28();
			String des_campo_libre_29 = comprobante.getCamposLibres().getDesCampoLibre29();
			String des_campo_libre_30 = comprobante.getCamposLibres().getDesCampoLibre30();
			String des_campo_libre_31 = comprobante.getCamposLibres().getDesCampoLibre31();
			String des_campo_libre_32 = comprobante.getCamposLibres().getDesCampoLibre32();
			String des_campo_libre_33 = comprobante.getCamposLibres().getDesCampoLibre33();
			String des_campo_libre_34 = comprobante.getCamposLibres().getDesCampoLibre34();
			String des_campo_libre_35 = comprobante.getCamposLibres().getDesCampoLibre35();
			String des_campo_libre_36 = comprobante.getCamposLibres().getDesCampoLibre36();
			String des_campo_libre_37 = comprobante.getCamposLibres().getDesCampoLibre37();
			String des_campo_libre_38 = comprobante.getCamposLibres().getDesCampoLibre38();
			String des_campo_libre_39 = comprobante.getCamposLibres().getDesCampoLibre39();

			String cod_usumodif = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
			String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			String fec_emision_mod = null;
			String cod_tipo_cdp_mod = null;
			String num_serie_cdp_mod = null;
			String num_cdp_mod = null;
			if(comprobante.getLisDocumentosMod()!=null && comprobante.getLisDocumentosMod().size()>0){
				fec_emision_mod = (comprobante.getLisDocumentosMod().get(0).getFecEmisionMod()==null)?null:comprobante.getLisDocumentosMod().get(0).getFecEmisionMod().format(formatter);
				cod_tipo_cdp_mod = comprobante.getLisDocumentosMod().get(0).getCodTipoCDPMod();
				num_serie_cdp_mod = comprobante.getLisDocumentosMod().get(0).getNumSerieCDPMod();
				num_cdp_mod = comprobante.getLisDocumentosMod().get(0).getNumCDPMod();
			}
			String car = "";
			// Obtener el valor original cod_car y el valor nuevo
			String codCarOriginal = comprobante.getOriginal().getCodCar();
			String cod_car_nuevo = generalService.generarCodCar(num_doc_identidad_proveedor,cod_tipo_cdp,num_serie_cdp,num_cdp);
			if(codCarOriginal.equals(cod_car_nuevo)){
				car = codCarOriginal;
			}else{
				car = cod_car_nuevo;
			}

			String fecEmision_final = (fec_emision==null)?"":fec_emision;
			String fecVenPag_ = (fec_venc_pag==null)?"":fec_venc_pag;
			String fecEmisionMod_final = (fec_emision_mod==null)?"":fec_emision_mod;


			List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();
			List<InconsistRCE> listInconsist = new ArrayList<>();
			ValidacionesFuncionales.validacionFuncional_301(0, 0,
					fecEmision_final, fecVenPag_, cod_tipo_cdp, mto_bi_gravado_dg.toString(), mto_bi_gravado_dgng.toString(),
					mto_bi_gravado_dng.toString(), mto_valor_adq_ng.toString(),
					listErrores);

			ValidacionesFuncionales.validacionFuncional_307(0, 0,
					fec_emision, fec_venc_pag, cod_tipo_cdp, num_serie_cdp,num_cdp,
					cod_tipo_doc_ident_proveedor, num_doc_identidad_proveedor,ann_cdp,
					mto_bi_gravado_dg.toString(), mto_bi_gravado_dgng.toString(), mto_bi_gravado_dng.toString(), mto_valor_adq_ng.toString(),
					listErrores);

			ValidacionesFuncionales.validacionFuncional_313(0, 0,
					null, cod_tipo_cdp, fecEmision_final, fecEmisionMod_final, cod_tipo_cdp_mod, num_serie_cdp_mod, num_cdp_mod,
					mto_bi_gravado_dg.toString(), mto_bi_gravado_dgng.toString(), mto_bi_gravado_dng.toString(), num_doc_identidad_proveedor,
					listErrores);

			ValidacionesFuncionales.validacionFuncional_320(0, 0,
					cod_tipo_cdp, mto_bi_gravado_dg.toString(), mto_bi_gravado_dgng.toString(), mto_bi_gravado_dng.toString(),
					listErrores);

			ValidacionesFuncionales.validacionFuncional_324(0, 0,
					mto_total_cp.toString(), car, listErrores);

			ValidacionesFuncionales.validacionFuncional_325(0, 0,
					mto_total_cp.toString(), mto_bi_gravado_dg.toString(), mto_bi_gravado_dgng.toString(),
					mto_bi_gravado_dng.toString(), mto_igv_ipm_dg.toString(), mto_igv_ipm_dgng.toString(), mto_igv_ipm_dng.toString(),
					mto_valor_adq_ng.toString(), mto_isc.toString(), mto_icbp.toString(), mto_otros_trib.toString(),
					listErrores);

			ValidacionesFuncionales.validacionFuncional_326(0, 0,
					cod_moneda, car, listErrores);

			ValidacionesFuncionales.validacionFuncional_327(0, 0,
					(mto_tipo_cambio==null)?"":mto_tipo_cambio.toString(), cod_car_nuevo, listErrores);

			ValidacionesFuncionales.validacionFuncional_333(0, 0,
					perPeriodoTributario, fec_emision, cod_tipo_cdp, mto_bi_gravado_dg.toString(), mto_bi_gravado_dgng.toString(),
					mto_bi_gravado_dng.toString(), mto_valor_adq_ng.toString(), listErrores);

			ValidacionesFuncionales.validacionFuncional_346(0, 0,
					mto_bi_gravado_dg.toString(), mto_bi_gravado_dgng.toString(), mto_bi_gravado_dng.toString(),
					mto_igv_ipm_dg.toString(), mto_igv_ipm_dgng.toString(), mto_igv_ipm_dng.toString(), listErrores, false);

			ValidacionesFuncionales.validacionFuncional_349(0, 0,
					cod_tipo_cdp, cod_tipo_cdp_mod,
					mto_bi_gravado_dg.toString(), mto_igv_ipm_dg.toString(), listErrores);

			num_inconsistencias = listErrores.size();
			fec_emision = (Utilitario.isNullorEmptyString(fec_emision)) ? null : fec_emision;
			fec_venc_pag = (Utilitario.isNullorEmptyString(fec_venc_pag)) ? null : fec_venc_pag;
			fec_emision_mod = (Utilitario.isNullorEmptyString(fec_emision_mod)) ? null : fec_emision_mod;
			String cod_origen = "3";

			// La validación 346 en modo cálculo devuelve la tasa de IGV aplicada
			BigDecimal por_tasa_igv = BigDecimal.ZERO;
			por_tasa_igv = ValidacionesFuncionales.validacionFuncional_346(0, 0,
					mto_bi_gravado_dg.toString(), mto_bi_gravado_dgng.toString(), mto_bi_gravado_dng.toString(),
					mto_igv_ipm_dg.toString(), mto_igv_ipm_dgng.toString(), mto_igv_ipm_dng.toString(), null, true);
			por_tasa_igv = por_tasa_igv.multiply(new BigDecimal("100")).setScale(2, RoundingMode.HALF_UP);


			if(codCarOriginal.equals(cod_car_nuevo) )// CUANDO EL CAR NO CAMBIA
			{
				CompLibroRCE prel = preliminarDAO.compLibroPorCodCAR(numRuc, perPeriodoTributario, codTipoRegist, codLibro,
						numAjustePosterior, codCarOriginal);

				// Elimina también las inconsistencias de acuerdo al CAR enviado
				inconsistenciaRCEDAO.eliminarInconsitenciaPorCar(numRuc, perPeriodoTributario, literalSql(codCarOriginal), cod_origen);


				prel.setNom_razsocial_proveedor(nom_razsocial_clien);
				prel.setMto_bi_gravada_dg(mto_bi_gravado_dg);
				prel.setMto_igv_dg(mto_igv_ipm_dg);
				prel.setMto_bi_gravada_dgng(mto_bi_gravado_dgng);
				prel.setMto_igv_dgng(mto_igv_ipm_dgng);
				prel.setMto_bi_gravada_dng(mto_bi_gravado_dng);
				prel.setMto_igv_dng(mto_igv_ipm_dng);
				prel.setMto_valor_adq_ng(mto_valor_adq_ng);
				prel.setMto_isc(mto_isc);
				prel.setMto_icbp(mto_icbp);
				prel.setMto_otros_trib(mto_otros_trib);
				prel.setMto_total_cp(mto_total_cp);
				prel.setCod_moneda(cod_moneda);
				prel.setMto_tipo_cambio(mto_tipo_cambio);
				prel.setCod_dep_aduanera(cod_dep_aduanera);
				prel.setCod_bbss(cod_bbss);
				prel.setCod_id_proyecto(num_id_proyecto);
				prel.setPorc_participacion(porc_participacion);

				prel.setInd_detraccion(ind_detraccion);
				prel.setCod_tipo_nota(cod_tipo_nota);

				prel.setNum_inconsistencias(num_inconsistencias);
				prel.setInd_fuente_cp(ind_origen_cp);
				prel.setInd_inf_incompleta(ind_inf_incompleta);
				prel.setInd_carga_tipo_cambio(ind_carga_tipo_cambio);
				prel.setInd_modificado_contribuyente(ind_modificado_contribuyente);
				prel.setPlazo_visualizacion(plazo_visualizacion);

				prel.setMto_imb(mto_imb);
				prel.setPor_tasa_igv(por_tasa_igv);

				prel.setDes_campo_libre_1(des_campo_libre_1);
				prel.setDes_campo_libre_2(des_campo_libre_2);
				prel.setDes_campo_libre_3(des_campo_libre_3);
				prel.setDes_campo_libre_4(des_campo_libre_4);
				prel.setDes_campo_libre_5(des_campo_libre_5);
				prel.setDes_campo_libre_6(des_campo_libre_6);
				prel.setDes_campo_libre_7(des_campo_libre_7);
				prel.setDes_campo_libre_8(des_campo_libre_8);
				prel.setDes_campo_libre_9(des_campo_libre_9);
				prel.setDes_campo_libre_10(des_campo_libre_10);

				prel.setDes_campo_libre_11(des_campo_libre_11);
				prel.setDes_campo_libre_12(des_campo_libre_12);
				prel.setDes_campo_libre_13(des_campo_libre_13);
				prel.setDes_campo_libre_14(des_campo_libre_14);
				prel.setDes_campo_libre_15(des_campo_libre_15);
				prel.setDes_campo_libre_16(des_campo_libre_16);
				prel.setDes_campo_libre_17(des_campo_libre_17);
				prel.setDes_campo_libre_18(des_campo_libre_18);
				prel.setDes_campo_libre_19(des_campo_libre_19);
				prel.setDes_campo_libre_20(des_campo_libre_20);

				prel.setDes_campo_libre_21(des_campo_libre_21);
				prel.setDes_campo_libre_22(des_campo_libre_22);
				prel.setDes_campo_libre_23(des_campo_libre_23);
				prel.setDes_campo_libre_24(des_campo_libre_24);
				prel.setDes_campo_libre_25(des_campo_libre_25);
				prel.setDes_campo_libre_26(des_campo_libre_26);
				prel.setDes_campo_libre_27(des_campo_libre_27);
				prel.setDes_campo_libre_28(des_campo_libre_28);
				prel.setDes_campo_libre_29(des_campo_libre_29);
				prel.setDes_campo_libre_30(des_campo_libre_30);

				prel.setDes_campo_libre_31(des_campo_libre_31);
				prel.setDes_campo_libre_32(des_campo_libre_32);
				prel.setDes_campo_libre_33(des_campo_libre_33);
				prel.setDes_campo_libre_34(des_campo_libre_34);
				prel.setDes_campo_libre_35(des_campo_libre_35);
				prel.setDes_campo_libre_36(des_campo_libre_36);
				prel.setDes_campo_libre_37(des_campo_libre_37);
				prel.setDes_campo_libre_38(des_campo_libre_38);
				prel.setDes_campo_libre_39(des_campo_libre_39);

				prel.setCod_usumodif(cod_usumodif);
				prel.setFec_modif(fec_modif);

				//Modificar en DOCU_MOD_LIB_RCE
				Integer numDocuMod = 1;
				List<String> listCP_1 = Arrays.asList(new String[]{"07","08","87","88"});
				boolean condicion = listCP_1.contains(cod_tipo_cdp);

				if (condicion){
					DocuModLibRCE docMod = DocuModLibRCE.builder()
							.num_ruc(numRuc)
							.cod_libro(codLibro)
							.cod_car(cod_car_nuevo)
							.per_peri_tributa(perPeriodoTributario)
							.num_docu_mod(numDocuMod)
							.fec_emision_mod(fec_emision_mod)
							.cod_tipo_regist(codTipoRegist)
							.num_ajuste_posterior(numAjustePosterior)
							.cod_tipo_cdp_mod(cod_tipo_cdp_mod)
							.num_serie_cdp_mod(num_serie_cdp_mod)
							.num_cdp_mod(num_cdp_mod)
							//Auditoria
							.cod_usuregis(cod_usumodif) //String
							.fec_regis(fec_modif) //String
							.build();
					preliminarDAO.editar(docMod, ConstantesFormulario.PERIODO);
				}

				addInconsistenciasPreliminarValidacionesFunc(prel,listInconsist,listErrores);

				preliminarDAO.editarCP(prel, ConstantesFormulario.PERIODO);
			}

			else{ // CUANDO HACE ELIMINAR Y AGREGAR
				// Operación - Eliminar por codigo CAR
				preliminarDAO.eliminarDocModporCar(numRuc, codTipoRegist, codLibro, numAjustePosterior, perPeriodoTributario, literalSql(codCarOriginal));
				preliminarDAO.eliminarCpPorCar(numRuc, codTipoRegist, codLibro, numAjustePosterior, perPeriodoTributario, literalSql(codCarOriginal));
				inconsistenciaRCEDAO.eliminarInconsitenciaPorCar(numRuc, perPeriodoTributario, literalSql(codCarOriginal), "3");

				// Operación - Agregar
				CompLibroRCE entidad = CompLibroRCE.builder()
						.num_ruc(numRuc) //String
						.cod_libro(codLibro) //String
						.per_peri_tributa(perPeriodoTributario) //String
						.cod_tipo_cdp(cod_tipo_cdp) //String
						.num_serie_cdp(num_serie_cdp) //String
						.num_cdp(num_cdp) //String
						.num_ticket(num_ticket) //String
						.cod_car(cod_car_nuevo) //String
						.num_operacion(num_operacion) //Integer
						.num_registro(num_registro) //Integer
						.cod_tipo_carga(cod_tipo_carga)//String
						.cod_situacion(cod_situacion)//String
						.fec_emision(fec_emision)//String
						.fec_venc_pag(fec_venc_pag)//String
						.num_cpd_rang_final(num_cpd_rang_final)//String
						.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)//String
						.num_doc_identidad_proveedor(num_doc_identidad_proveedor)//String
						.nom_razsocial_proveedor(nom_razsocial_clien)//String
						.mto_bi_gravada_dg(mto_bi_gravado_dg) //BigDecimal
						.mto_igv_dg(mto_igv_ipm_dg) //BigDecimal
						.mto_bi_gravada_dgng(mto_bi_gravado_dgng) //BigDecimal
						.mto_igv_dgng(mto_igv_ipm_dgng) //BigDecimal
						.mto_bi_gravada_dng(mto_bi_gravado_dng) //BigDecimal
						.mto_igv_dng(mto_igv_ipm_dng) //BigDecimal
						.mto_valor_adq_ng(mto_valor_adq_ng) //BigDecimal
						.mto_isc(mto_isc) //BigDecimal
						.mto_icbp(mto_icbp) //BigDecimal
						.mto_otros_trib(mto_otros_trib) //BigDecimal
						.mto_total_cp(mto_total_cp) //BigDecimal
						.cod_moneda(cod_moneda) //String
						.mto_tipo_cambio(mto_tipo_cambio) //BigDecimal
						.cod_estado_comprobante(cod_estado_comprobante) //String
						.ind_editable(ind_editable) //String
						.des_mensaje(des_mensaje) //String
						.ann_cdp(anio_cdp) //String
						.cod_dep_aduanera(cod_dep_aduanera) //String
						.cod_bbss(cod_bbss) //String
						.cod_id_proyecto(num_id_proyecto) //String
						.porc_participacion(porc_participacion) //String
						.ind_detraccion(ind_detraccion) //String
						.cod_tipo_nota(cod_tipo_nota) //String
						.num_ajuste_posterior("") //String
						.num_inconsistencias(num_inconsistencias) //Integer
						.cod_tipo_regist("1")
						.ind_fuente_cp(ind_origen_cp)
						.ind_inf_incompleta(ind_inf_incompleta)
						.ind_carga_tipo_cambio(ind_carga_tipo_cambio)
						.por_tasa_igv(por_tasa_igv)
						.ind_modificado_contribuyente(ind_modificado_contribuyente)
						.plazo_visualizacion(plazo_visualizacion)
						.cod_ciiu(cod_ciiu)
						.des_ciiu(des_ciiu)
						.mto_imb(mto_imb) //BigDecimal
						.des_campo_libre_1(des_campo_libre_1) //String
						.des_campo_libre_2(des_campo_libre_2) //String
						.des_campo_libre_3(des_campo_libre_3) //String
						.des_campo_libre_4(des_campo_libre_4) //String
						.des_campo_libre_5(des_campo_libre_5) //String
						.des_campo_libre_6(des_campo_libre_6) //String
						.des_campo_libre_7(des_campo_libre_7) //String
						.des_campo_libre_8(des_campo_libre_8) //String
						.des_campo_libre_9(des_campo_libre_9) //String
						.des_campo_libre_10(des_campo_libre_10) //String
						.des_campo_libre_11(des_campo_libre_11) //String
						.des_campo_libre_12(des_campo_libre_12) //String
						.des_campo_libre_13(des_campo_libre_13) //String
						.des_campo_libre_14(des_campo_libre_14) //String
						.des_campo_libre_15(des_campo_libre_15) //String
						.des_campo_libre_16(des_campo_libre_16) //String
						.des_campo_libre_17(des_campo_libre_17) //String
						.des_campo_libre_18(des_campo_libre_18) //String
						.des_campo_libre_19(des_campo_libre_19) //String
						.des_campo_libre_20(des_campo_libre_20) //String
						.des_campo_libre_21(des_campo_libre_21) //String
						.des_campo_libre_22(des_campo_libre_22) //String
						.des_campo_libre_23(des_campo_libre_23) //String
						.des_campo_libre_24(des_campo_libre_24) //String
						.des_campo_libre_25(des_campo_libre_25) //String
						.des_campo_libre_26(des_campo_libre_26) //String
						.des_campo_libre_27(des_campo_libre_27) //String
						.des_campo_libre_28(des_campo_libre_28) //String
						.des_campo_libre_29(des_campo_libre_29) //String
						.des_campo_libre_30(des_campo_libre_30) //String
						.des_campo_libre_31(des_campo_libre_31) //String
						.des_campo_libre_32(des_campo_libre_32) //String
						.des_campo_libre_33(des_campo_libre_33) //String
						.des_campo_libre_34(des_campo_libre_34) //String
						.des_campo_libre_35(des_campo_libre_35) //String
						.des_campo_libre_36(des_campo_libre_36) //String
						.des_campo_libre_37(des_campo_libre_37) //String
						.des_campo_libre_38(des_campo_libre_38) //String
						.des_campo_libre_39(des_campo_libre_39)
						//Auditoria
						.cod_usumodif(cod_usumodif) //String
						.fec_modif(fec_modif) //String
						.build();

				String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
				String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

				addInconsistenciasPreliminarValidacionesFunc(entidad,listInconsist,listErrores);

				preliminarDAO.agregarCP(entidad, ConstantesFormulario.PERIODO);

				//Operaciones de agregar
				List<String> listCP_1 = Arrays.asList(new String[]{"07","08","87","88"});
				boolean condicion = listCP_1.contains(cod_tipo_cdp);

				if (condicion){
					Integer numDocuMod = 1;
					DocuModLibRCE docMod = DocuModLibRCE.builder()
							.num_ruc(numRuc)
							.cod_libro(codLibro)
							.cod_car(cod_car_nuevo)
							.per_peri_tributa(perPeriodoTributario)
							.num_docu_mod(numDocuMod)
							.fec_emision_mod(fec_emision_mod)
							.cod_tipo_regist(codTipoRegist)
							.num_ajuste_posterior(numAjustePosterior)
							.cod_tipo_cdp_mod(cod_tipo_cdp_mod)
							.num_serie_cdp_mod(num_serie_cdp_mod)
							.num_cdp_mod(num_cdp_mod)
							//Auditoria
							.cod_usuregis(cod_usuregis) //String
							.fec_regis(fec_regis) //String
							.build();
					preliminarDAO.agregar(docMod, ConstantesFormulario.PERIODO);
				}
			}

			String cod_inconsistencia ="'331', '334'";
			inconsistenciaRCEDAO.eliminarInconsitenciaPorCodInconsistencia(numRuc, perPeriodoTributario, "", cod_inconsistencia,"","3");

			String ticket = "";
			String NomArchivo = "";


			//Validación funcional 331
			Integer diferencia331 = propuestaDao.diferenciaPropuestaInconsistencia331(numRuc,
					perPeriodoTributario, codTipoRegist, codLibro, numAjustePosterior);

			ValidacionesFuncionales.validacionFuncional_331(diferencia331, listInconsist, ticket, true, NomArchivo);

			//Validación funcional 334
			BigDecimal diferencia334 = propuestaDao.diferenciaPropuestaInconsistencia334(numRuc,
					perPeriodoTributario, codTipoRegist, codLibro, numAjustePosterior);

			ValidacionesFuncionales.validacionFuncional_334(diferencia334, listInconsist, ticket, true, NomArchivo);
			resumenService.generarAgregarResumenComprobante("2");

			resumenService.registrarInconsistenciaResumen(numRuc, perPeriodoTributario, "2");


			return "OK";
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	private static String literalSql(String valor) {
		return "'" + valor.replace("'", "''") + "'";
	}

}
