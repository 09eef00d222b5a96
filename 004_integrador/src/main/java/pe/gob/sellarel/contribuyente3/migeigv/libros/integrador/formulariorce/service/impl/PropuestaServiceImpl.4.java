package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarPropuestaRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IParametroDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IDocModPropActDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocModPropAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PropuestaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ResumenService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.ValidacionesFuncionales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class PropuestaServiceImpl implements PropuestaService {

	private static final Logger LOGGER = Logger.getLogger(PropuestaServiceImpl.class);

	private IPropuestaRCEDAO propuestaDao = PersistenciaFactory.crearPropuestaRCEDAO();
	private IDocModPropActDAO docModDao = PersistenciaFactory.crearDocModPropActDAO();
	private ResumenService resumenService = new ResumenServiceImpl();
	private IParametroDao parametroDAO = PersistenciaFactory.crearParametrooDAO();
	private GeneralService generalService = new GeneralServiceImpl();

	@Override
	public String agregarCP(String numRuc, String perPeriodoTributario, RegistrarPropuestaRequest comprobante) throws Exception {
		try {
			String num_ruc = numRuc;
			String cod_libro = "080400";
			String per_peri_tributa = perPeriodoTributario;
			
			String cod_tipo_cdp = comprobante.getCodTipoCDP();
			String num_serie_cdp = comprobante.getNumSerieCDP();
			String num_cdp = comprobante.getNumCDP();
			String num_ticket = comprobante.getNumTicket();
			Integer num_operacion = null;
			Integer num_registro = 0;
			String cod_tipo_carga = comprobante.getCodTipoCarga();
			String cod_situacion = comprobante.getCodSituacion();
			String fec_emision = comprobante.getFecEmision();
			String fec_venc_pag = comprobante.getFecVencPag();
			String num_cpd_rang_final = comprobante.getNumCDPRangoFinal();
			String cod_tipo_doc_ident_Proveedor = comprobante.getCodTipoDocIdentidad();
			String num_doc_identidad_Proveedor = comprobante.getNumDocIdentidad();
			// The code is built from the provider's document number and the receipt type, series
			// and number; the same value links the proposal row and its modified-document row
			// below, so both must use this one variable.
			String cod_car = generalService.generarCodCar(num_doc_identidad_Proveedor, cod_tipo_cdp, num_serie_cdp, num_cdp);
			 String nom_razsocial_Proveedor = comprobante.getNomRazonSocialCliente(); 
			 // Thousands separators are stripped before parsing, so "1,234.50" becomes 1234.50;
			 // null or empty amounts become zero so the validations and the stored row never see
			 // null amounts. Any other text that is not a number throws NumberFormatException,
			 // which the catch below logs and rethrows.
			 BigDecimal mto_bi_gravada_dg = Util.isNullorEmptyString(comprobante.getMontos().getMtoBIGravadaDG()) ? BigDecimal.ZERO : new BigDecimal(comprobante.getMontos().getMtoBIGravadaDG().replace(",", "")) ;
			 BigDecimal mto_igv_dg =  Util.isNullorEmptyString(comprobante.getMontos().getMtoIGVDG()) ? BigDecimal.ZERO : new BigDecimal(comprobante.getMontos().getMtoIGVDG().replace(",", ""));
			 BigDecimal mto_bi_gravada_dgng =  Util.isNullorEmptyString(comprobante.getMontos().getMtoBIGravadaDGNG()) ? BigDecimal.ZERO : new BigDecimal(comprobante.getMontos().getMtoBIGravadaDGNG().replace(",", ""));
			 BigDecimal mto_igv_dgng =  Util.isNullorEmptyString(comprobante.getMontos().getMtoIGVDGNG()) ? BigDecimal.ZERO : new BigDecimal(comprobante.getMontos().getMtoIGVDGNG().replace(",", ""));
			 BigDecimal  mto_bi_gravada_dng = Util.isNullorEmptyString(comprobante.getMontos().getMtoBIGravadaDNG()) ? BigDecimal.ZERO : new BigDecimal(comprobante.getMontos().getMtoBIGravadaDNG().replace(",", ""));
			 BigDecimal  mto_igv_dng =  Util.isNullorEmptyString(comprobante.getMontos().getMtoIGVDNG()) ? BigDecimal.ZERO : new BigDecimal(comprobante.getMontos().getMtoIGVDNG().replace(",", ""));
			 BigDecimal  mto_valor_adq_ng =  Util.isNullorEmptyString(comprobante.getMontos().getMtoValorAdqNG()) ? BigDecimal.ZERO : new BigDecimal(comprobante.getMontos().getMtoValorAdqNG().replace(",", "")) ;
			BigDecimal mto_isc = Util.isNullorEmptyString(comprobante.getMontos().getMtoIsc()) ? BigDecimal.ZERO : new BigDecimal(comprobante.getMontos().getMtoIsc().replace(",", ""));  
			BigDecimal mto_icbp = Util.isNullorEmptyString(comprobante.getMontos().getMtoIcbp()) ? BigDecimal.ZERO : new BigDecimal(comprobante.getMontos().getMtoIcbp().replace(",", ""));
			BigDecimal mto_otros_trib = Util.isNullorEmptyString(comprobante.getMontos().getMtoOtrosTrib()) ? BigDecimal.ZERO : new BigDecimal(comprobante.getMontos().getMtoOtrosTrib().replace(",", ""));
			BigDecimal mto_total_cp = Util.isNullorEmptyString(comprobante.getMontos().getMtoTotalCp()) ? BigDecimal.ZERO : new BigDecimal(comprobante.getMontos().getMtoTotalCp().replace(",", ""));
			String cod_moneda = comprobante.getCodMoneda();
			BigDecimal mto_tipo_cambio = null;
			String ind_carga_tipo_cambio = null;
			if(comprobante.getTipoCambio()!=null) {
				// The exchange rate is parsed without stripping commas, unlike the amounts above,
				// and its load indicator is kept only when a rate is present, so a missing rate
				// leaves both fields null.
				mto_tipo_cambio =  comprobante.getTipoCambio().getMtoTipoCambio()==null ? null : new BigDecimal(comprobante.getTipoCambio().getMtoTipoCambio());
				ind_carga_tipo_cambio = comprobante.getTipoCambio().getMtoTipoCambio()==null ? null : comprobante.getTipoCambio().getIndCargaTipoCambio();
			}
			
			String cod_estado_comprobante = comprobante.getCodEstComp();
			String ind_editable =comprobante.getIndEditable();
			String des_mensaje = null; //DATO NULL
			String ann_cdp = comprobante.getAnnCDP();
			String cod_dep_aduanera = comprobante.getCodDamOdsi();
			String cod_bbss = comprobante.getCodBbss();
			String cod_id_proyecto = comprobante.getIdProyectoOperadoresParticipes();
			String porc_participacion = comprobante.getPorParticipacion();
			String ind_detraccion = comprobante.getCodDetraccion();
			String cod_tipo_nota = comprobante.getCodTipoNota();
			Integer num_inconsistencias = comprobante.getNumInconsistencias();
			Integer indIncluExcluCar = comprobante.getIndIncluExcluCar();
			String ind_fuente_cp = comprobante.getIndFuenteCp();
			String ind_inf_incompleta = comprobante.getIndInfIncompleta();
			String ind_modificado_contribuyente = comprobante.getIndModificadoContribuyente();
			String plazo_visualizacion = comprobante.getPlazoVisualizacion()==null?null:comprobante.getPlazoVisualizacion().toString();
			// Every new proposal is stored with these fixed CIIU values, whatever the request
			// contains.
			String cod_ciiu = "-";
			String des_ciiu = "Sin CIIU";
			BigDecimal mto_imb = Util.isNullorEmptyString(comprobante.getMontos().getMtoIMB()) ? BigDecimal.ZERO : new BigDecimal(comprobante.getMontos().getMtoIMB().replace(",", ""));;
			String des_campo_libre_1 = "";
			String des_campo_libre_2 = "";
			String des_campo_libre_3 = "";
			String des_campo_libre_4 = "";
			String des_campo_libre_5 = "";
			String des_campo_libre_6 = "";
			String des_campo_libre_7 = "";
			String des_campo_libre_8 = "";
			String des_campo_libre_9 = "";
			String des_campo_libre_10 = "";
			String des_campo_libre_11 = "";
			String des_campo_libre_12 = "";
			String des_campo_libre_13 = "";
			String des_campo_libre_14 = "";
			String des_campo_libre_15 = "";
			String des_campo_libre_16 = "";
			String des_campo_libre_17 = "";
			String des_campo_libre_18 = "";
			String des_campo_libre_19 = "";
			String des_campo_libre_20 = "";
			String des_campo_libre_21 = "";
			String des_campo_libre_22 = "";
			String des_campo_libre_23 = "";
			String des_campo_libre_24 = "";
			String des_campo_libre_25 = "";
			String des_campo_libre_26 = "";
			String des_campo_libre_27 = "";
			String des_campo_libre_28 = "";
			String des_campo_libre_29 = "";
			String des_campo_libre_30 = "";
			String des_campo_libre_31 = "";
			String des_campo_libre_32 = "";
			String des_campo_libre_33 = "";
			String des_campo_libre_34 = "";
			String des_campo_libre_35 = "";
			String des_campo_libre_36 = "";
			String des_campo_libre_37 = ""; 
			String des_campo_libre_38 = "";
			String des_campo_libre_39 = "";			
			// When the request has no free-field block, all 39 fields stay "" instead of null.
			if(comprobante.getCamposLibres()!=null) {
				des_campo_libre_1 = comprobante.getCamposLibres().getDesCampoLibre1();
				des_campo_libre_2 = comprobante.getCamposLibres().getDesCampoLibre2();
				des_campo_libre_3 = comprobante.getCamposLibres().getDesCampoLibre3();
				des_campo_libre_4 = comprobante.getCamposLibres().getDesCampoLibre4();
				des_campo_libre_5 = comprobante.getCamposLibres().getDesCampoLibre5();
				des_campo_libre_6 = comprobante.getCamposLibres().getDesCampoLibre6();
				des_campo_libre_7 = comprobante.getCamposLibres().getDesCampoLibre7();
				des_campo_libre_8 = comprobante.getCamposLibres().getDesCampoLibre8();
				des_campo_libre_9 = comprobante.getCamposLibres().getDesCampoLibre9();
				des_campo_libre_10 = comprobante.getCamposLibres().getDesCampoLibre10();
				des_campo_libre_11 = comprobante.getCamposLibres().getDesCampoLibre11();
				des_campo_libre_12 = comprobante.getCamposLibres().getDesCampoLibre12();
				des_campo_libre_13 = comprobante.getCamposLibres().getDesCampoLibre13();
				des_campo_libre_14 = comprobante.getCamposLibres().getDesCampoLibre14();
				des_campo_libre_15 = comprobante.getCamposLibres().getDesCampoLibre15();
				des_campo_libre_16 = comprobante.getCamposLibres().getDesCampoLibre16();
				des_campo_libre_17 = comprobante.getCamposLibres().getDesCampoLibre17();
				des_campo_libre_18 = comprobante.getCamposLibres().getDesCampoLibre18();
				des_campo_libre_19 = comprobante.getCamposLibres().getDesCampoLibre19();
				des_campo_libre_20 = comprobante.getCamposLibres().getDesCampoLibre20();
				des_campo_libre_21 = comprobante.getCamposLibres().getDesCampoLibre21();
				des_campo_libre_22 = comprobante.getCamposLibres().getDesCampoLibre22();
				des_campo_libre_23 = comprobante.getCamposLibres().getDesCampoLibre23();
				des_campo_libre_24 = comprobante.getCamposLibres().getDesCampoLibre24();
				des_campo_libre_25 = comprobante.getCamposLibres().getDesCampoLibre25();
				des_campo_libre_26 = comprobante.getCamposLibres().getDesCampoLibre26();
				des_campo_libre_27 = comprobante.getCamposLibres().getDesCampoLibre27();
				des_campo_libre_28 = comprobante.getCamposLibres().getDesCampoLibre28();
				des_campo_libre_29 = comprobante.getCamposLibres().getDesCampoLibre29();
				des_campo_libre_30 = comprobante.getCamposLibres().getDesCampoLibre30();
				des_campo_libre_31 = comprobante.getCamposLibres().getDesCampoLibre31();
				des_campo_libre_32 = comprobante.getCamposLibres().getDesCampoLibre32();
				des_campo_libre_33 = comprobante.getCamposLibres().getDesCampoLibre33();
				des_campo_libre_34 = comprobante.getCamposLibres().getDesCampoLibre34();
				des_campo_libre_35 = comprobante.getCamposLibres().getDesCampoLibre35();
				des_campo_libre_36 = comprobante.getCamposLibres().getDesCampoLibre36();
				des_campo_libre_37 = comprobante.getCamposLibres().getDesCampoLibre37();
				des_campo_libre_38 = comprobante.getCamposLibres().getDesCampoLibre38();
				des_campo_libre_39 = comprobante.getCamposLibres().getDesCampoLibre39();	
			}
			
			// The registering and modifying user are both the logged-in SOL user; this needs
			// IntegradorDesktopApp.usuarioBean to be set before this method runs.
			String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();;
			String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			String cod_usumodif = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
			// The registration and modification timestamps come from separate new Date() calls and
			// can differ by a second at a boundary.
			String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			String fec_emision_mod = "";
			String cod_tipo_cdp_mod = "";
			String num_serie_cdp_mod = "";
			String num_cdp_mod =  "";
			String fecEmision_ = "";
			String fecVenPag_ = "";
			String fecEmisionMod_ = "";
			// The first modified document is copied only when the list is non-empty; with no list,
			// the four reference fields stay "" and the three date strings passed to validation
			// stay "", not null.
			if(comprobante.getDocumentoMod()!=null && !comprobante.getDocumentoMod().isEmpty()) {
			fec_emision_mod = comprobante.getDocumentoMod().get(0).getFecEmisionMod();
			cod_tipo_cdp_mod = comprobante.getDocumentoMod().get(0).getCodTipoCDPMod();
			num_serie_cdp_mod = comprobante.getDocumentoMod().get(0).getNumSerieCDPMod();
			num_cdp_mod = comprobante.getDocumentoMod().get(0).getNumCDPMod();
			
			 // These blank-safe date copies are filled only inside this branch, so a receipt with
			 // no modified document reaches validations 301 and 313 with empty emission and due
			 // dates even when fec_emision and fec_venc_pag hold values.
			 fecEmision_ = Utilitario.isNullorEmptyString(fec_emision)?"":fec_emision;
			 fecVenPag_ = Utilitario.isNullorEmptyString(fec_venc_pag)?"":fec_venc_pag;	
			 fecEmisionMod_ = Utilitario.isNullorEmptyString(fec_emision_mod)?"":fec_emision_mod;
			}
			
			
			//validacion funcionales
			List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<ValidacionErrores.DetalleValidaciones>();
			List<InconsistRCE> listInconsist = new ArrayList<InconsistRCE>();

			ValidacionesFuncionales.validacionFuncional_301(0, 0, fecEmision_, fecVenPag_, cod_tipo_cdp,
					mto_bi_gravada_dg.toString(), mto_bi_gravada_dgng.toString(), mto_bi_gravada_dng.toString(),
					mto_valor_adq_ng.toString(), listErrores);
			
			ValidacionesFuncionales.validacionFuncional_313(0,0, null, cod_tipo_cdp,
						fecEmision_, fecEmisionMod_, 
						cod_tipo_cdp_mod, num_serie_cdp_mod, 
						num_cdp_mod, mto_bi_gravada_dg.toString(), 
						mto_bi_gravada_dgng.toString(), mto_bi_gravada_dng.toString(),
						num_doc_identidad_Proveedor,listErrores);
			
			ValidacionesFuncionales.validacionFuncional_325(0, 0, mto_total_cp.toString(), 
					mto_bi_gravada_dg.toString(), mto_bi_gravada_dgng.toString(), mto_bi_gravada_dng.toString(),
					mto_igv_dg.toString(), mto_igv_dgng.toString(), mto_igv_dng.toString(),
					mto_valor_adq_ng.toString(), mto_isc.toString(), mto_icbp.toString(), 
					mto_otros_trib.toString(), listErrores);
			
			ValidacionesFuncionales.validacionFuncional_346(0,0,
					mto_bi_gravada_dg.toString(), mto_bi_gravada_dgng.toString(), mto_bi_gravada_dng.toString(),
					mto_igv_dg.toString(), mto_igv_dgng.toString(), mto_igv_dng.toString(),
					listErrores,false);
			
			ValidacionesFuncionales.validacionFuncional_349(0,0,
					cod_tipo_cdp, cod_tipo_cdp_mod,
					mto_bi_gravada_dg.toString(),mto_igv_dg.toString(),
					listErrores);

			
			// The count of inconsistencies always comes from the validations run here, so any
			// value carried by the request is overwritten.
			num_inconsistencias = listErrores.size();
			
		
			// Dates arrive as dd/MM/yyyy and are stored as yyyy-MM-dd, so 31/01/2024 becomes
			// 2024-01-31; this must run after the validations above, which are given the original
			// dd/MM/yyyy strings.
			fec_emision = Utilitario.isNullorEmptyString(fec_emision) ? null : Utilitario.convertFechaBD(fec_emision, "dd/MM/yyyy", "yyyy-MM-dd");
			fec_venc_pag = Utilitario.isNullorEmptyString(fec_venc_pag) ? null : Utilitario.convertFechaBD(fec_venc_pag, "dd/MM/yyyy", "yyyy-MM-dd");
			// An empty modified emission date becomes null here, so the DocModPropAct row built
			// below gets null rather than "" when no modified document was supplied.
			fec_emision_mod= Utilitario.isNullorEmptyString(fec_emision_mod) ? null : Utilitario.convertFechaBD(fec_emision_mod, "dd/MM/yyyy", "yyyy-MM-dd");
			
			BigDecimal por_tasa_igv = BigDecimal.ZERO;
			// The same validation 346 is called a second time with a null error list and the final
			// flag true, and its return value is taken as the rate; the first call only adds
			// errors and its result is ignored.
			por_tasa_igv = ValidacionesFuncionales.validacionFuncional_346(0,0,
					mto_bi_gravada_dg.toString(),mto_bi_gravada_dgng.toString(), mto_bi_gravada_dng.toString(),
					mto_igv_dg.toString(),mto_igv_dgng.toString(), mto_igv_dng.toString(),
					null,true);
			// The returned rate is a fraction turned into a percentage with two decimals, rounding
			// half up, so 0.18 is stored as 18.00 and 0.1849 as 18.49.
			por_tasa_igv = por_tasa_igv.multiply(new BigDecimal("100")).setScale(2, RoundingMode.HALF_UP);
			
			PropCompAct entidad =PropCompAct.builder()
					.num_ruc(num_ruc).cod_libro(cod_libro).per_peri_tributa(per_peri_tributa)
					.cod_tipo_cdp(cod_tipo_cdp).num_serie_cdp(num_serie_cdp).num_cdp(num_cdp)
					.num_ticket(num_ticket).cod_car(cod_car).num_operacion(num_operacion)
					.num_registro(num_registro).cod_tipo_carga(cod_tipo_carga).cod_situacion(cod_situacion)
					.fec_emision(fec_emision).fec_venc_pag(fec_venc_pag).num_cpd_rang_final(num_cpd_rang_final)
					.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_Proveedor)	.num_doc_identidad_proveedor(num_doc_identidad_Proveedor)
					.nom_razsocial_proveedor(nom_razsocial_Proveedor)
					.mto_bi_gravada_dg(mto_bi_gravada_dg).mto_igv_dg(mto_igv_dg).mto_bi_gravada_dgng(mto_bi_gravada_dgng)
					.mto_igv_dgng(mto_igv_dgng).mto_bi_gravada_dng(mto_bi_gravada_dng)
					.mto_igv_dng(mto_igv_dng).mto_valor_adq_ng(mto_valor_adq_ng)
					.mto_isc(mto_isc).mto_icbp(mto_icbp).mto_otros_trib(mto_otros_trib)
					.mto_total_cp(mto_total_cp)
					.cod_moneda(cod_moneda)
					.mto_tipo_cambio(mto_tipo_cambio).ind_oper_gratuita("")
					.cod_estado_comprobante(cod_estado_comprobante).ind_editable(ind_editable).des_mensaje(des_mensaje)
					.ann_cdp(ann_cdp).cod_dep_aduanera(cod_dep_aduanera).cod_bbss(cod_bbss)
					.cod_id_proyecto(cod_id_proyecto).porc_participacion(porc_participacion)
					.ind_detraccion(ind_detraccion).cod_tipo_nota(cod_tipo_nota)
					.num_inconsistencias(num_inconsistencias).ind_inclu_exclu_car(indIncluExcluCar)
					.ind_fuente_cp(ind_fuente_cp).ind_inf_incompleta(ind_inf_incompleta)
					.ind_carga_tipo_cambio(ind_carga_tipo_cambio).por_tasa_igv(por_tasa_igv)
					.ind_modificado_contribuyente(ind_modificado_contribuyente).plazo_visualizacion(plazo_visualizacion)
					.cod_ciiu(cod_ciiu).des_ciiu(des_ciiu).mto_imb(mto_imb)
					.des_campo_libre_1(des_campo_libre_1).des_campo_libre_2(des_campo_libre_2)
					.des_campo_libre_3(des_campo_libre_3).des_campo_libre_4(des_campo_libre_4)
					.des_campo_libre_5(des_campo_libre_5).des_campo_libre_6(des_campo_libre_6)
					.des_campo_libre_7(des_campo_libre_7).des_campo_libre_8(des_campo_libre_8)
					.des_campo_libre_9(des_campo_libre_9).des_campo_libre_10(des_campo_libre_10)
					.des_campo_libre_11(des_campo_libre_11).des_campo_libre_12(des_campo_libre_12)
					.des_campo_libre_13(des_campo_libre_13).des_campo_libre_14(des_campo_libre_14)
					.des_campo_libre_15(des_campo_libre_15).des_campo_libre_16(des_campo_libre_16) 
					.des_campo_libre_17(des_campo_libre_17).des_campo_libre_18(des_campo_libre_18)
					.des_campo_libre_19(des_campo_libre_19).des_campo_libre_20(des_campo_libre_20) 
					.des_campo_libre_21(des_campo_libre_21).des_campo_libre_22(des_campo_libre_22)
					.des_campo_libre_23(des_campo_libre_23).des_campo_libre_24(des_campo_libre_24)
					.des_campo_libre_25(des_campo_libre_25).des_campo_libre_26(des_campo_libre_26)
					.des_campo_libre_27(des_campo_libre_27).des_campo_libre_28(des_campo_libre_28)
					.des_campo_libre_29(des_campo_libre_29).des_campo_libre_30(des_campo_libre_30)
					.des_campo_libre_31(des_campo_libre_31).des_campo_libre_32(des_campo_libre_32)
					.des_campo_libre_33(des_campo_libre_33).des_campo_libre_34(des_campo_libre_34)
					.des_campo_libre_35(des_campo_libre_35).des_campo_libre_36(des_campo_libre_36)
					.des_campo_libre_37(des_campo_libre_37).des_campo_libre_38(des_campo_libre_38)
					.des_campo_libre_39(des_campo_libre_39).cod_usuregis(cod_usuregis).fec_regis(fec_regis)
					.cod_usumodif(cod_usumodif).fec_modif(fec_modif)
					.build();
			
			// The proposal row is written before the modified-document row, the parameter change
			// flag and the summary updates, and none of these steps roll back the insert if a
			// later one fails.
			propuestaDao.agregar(entidad, ConstantesFormulario.PERIODO);
			// Flags that the RCE data changed, presumably so other readers refresh; it runs after
			// every successful insert.
			parametroDAO.actualizarParametroCambioBD("1","RCE");
			
			
			// Only receipt types 07, 08, 87 and 88 get a modified-document row; for them the
			// reference fields come from the first entry of the request's list, or stay empty and
			// null when the list is missing.
			List<String> listCP_1 = Arrays.asList("07","08","87","88");
	
			boolean condicion = listCP_1.contains(cod_tipo_cdp);
			if(condicion) {
				// Only the first modified document is stored, always with sequence number 1, even
				// if the request lists several.
				Integer numDocuMod = 1;
				DocModPropAct docMod =DocModPropAct.builder()
						.num_ruc(num_ruc).cod_libro(cod_libro).cod_car(cod_car)
						.per_peri_tributa(per_peri_tributa).num_docu_mod(numDocuMod)
						.fec_emision_mod(fec_emision_mod)
						.cod_tipo_cdp_mod(cod_tipo_cdp_mod)
						.num_serie_cdp_mod(num_serie_cdp_mod)
						.num_cdp_mod(num_cdp_mod)
						.cod_usuregis(cod_usuregis)
						.fec_regis(fec_regis)
						.build();

				docModDao.agregar(docMod, ConstantesFormulario.PERIODO);
				
			}
			
			// This runs after the insert, so the inconsistencies are tied to the entity that was
			// already saved; listInconsist starts empty and is not read again here.
			addInconsistenciasPreliminarValidacionesFunc(entidad, listInconsist, listErrores);
			
			// The summary is rebuilt first and then its inconsistency totals are recorded, both
			// for the same period as the new proposal.
			resumenService.generarAgregarResumenComprobante("1");
	        resumenService.registrarInconsistenciaResumen(numRuc, perPeriodoTributario, "1");	 
			
		}catch (Exception e) {
			LOGGER.error(  e.getMessage());
			e.printStackTrace();
			throw e;
		}
		
		return "Ok";
	}
	

}
