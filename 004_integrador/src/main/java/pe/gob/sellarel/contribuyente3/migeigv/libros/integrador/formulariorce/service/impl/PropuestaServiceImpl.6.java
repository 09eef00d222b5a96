package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DocumentoModRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EditarPropuestaRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IParametroDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IDocModPropActDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocModPropAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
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
	private IInconsistenciaRCEDAO inconsisDao = PersistenciaFactory.crearInconsistenciaRCEDAO();
	private IParametroDao parametroDAO = PersistenciaFactory.crearParametrooDAO();
	private GeneralService generalService = new GeneralServiceImpl();
	
	/**
	 * Saves a user edit of one proposal voucher for the given RUC and period. Validation runs
	 * first, then the row is updated or replaced depending on whether its key changed. Returns
	 * "Ok" on success and rethrows any exception.
	 */
	@Override
	public String editarCP(String numRuc, String perPeriodoTributario, EditarPropuestaRequest comprobante)
			throws Exception {
		try {

			String num_ruc = numRuc;
			String cod_libro = "080400";
			String per_peri_tributa = perPeriodoTributario;

			String cod_tipo_cdp = comprobante.getCodTipoCDP();
			String num_serie_cdp = comprobante.getNumSerieCDP();
			String num_cdp = comprobante.getNumCDP();
			String num_ticket = comprobante.getNumTicket();
			Integer num_operacion = 0;
			Integer num_registro = 0;
			String cod_tipo_carga = comprobante.getCodTipoCarga();
			String cod_situacion = comprobante.getCodSituacion();
			
			String fec_emision = comprobante.getFecEmision();
			String fec_venc_pag = comprobante.getFecVencPag();
			String num_cpd_rang_final = comprobante.getNumCDPRangoFinal();
			
			String cod_tipo_doc_ident = comprobante.getCodTipoDocIdentidad();
			String num_doc_identidad = comprobante.getNumDocIdentidad();
			String nom_razsocial_clien = comprobante.getNomRazonSocialCliente();
			
			BigDecimal mto_bi_gravado_dg = comprobante.getMtoBIGravadaDG();
			BigDecimal mto_igv_ipm_dg = comprobante.getMtoIGVDG();
			BigDecimal mto_bi_gravado_dgng = comprobante.getMtoBIGravadaDGNG();
			BigDecimal mto_igv_ipm_dgng = comprobante.getMtoIGVDGNG();
			BigDecimal mto_bi_gravado_dng = comprobante.getMtoBIGravadaDNG();
			BigDecimal mto_igv_ipm_dng = comprobante.getMtoIGVDNG();
			BigDecimal mto_valor_adq_ng = comprobante.getMtoValorAdqNG();
			BigDecimal mto_isc = comprobante.getMtoIsc();
			BigDecimal mto_icbp = comprobante.getMtoIcbp();
			BigDecimal mto_otros_trib = comprobante.getMtoOtrosTrib();
			BigDecimal mto_total_cp = comprobante.getMtoTotalCp();
			
			String cod_moneda = comprobante.getCodMoneda();
			BigDecimal mto_tipo_cambio = null;
			String ind_carga_tipo_cambio = null;
			// The exchange rate and its load indicator are set only when a rate is given. Without
			// a rate both stay null, and validation 327 receives "".
			if (comprobante.getMtoTipoCambio() != null) {
				mto_tipo_cambio = comprobante.getMtoTipoCambio() == null ? null : comprobante.getMtoTipoCambio();
				ind_carga_tipo_cambio = comprobante.getMtoTipoCambio() == null ? null : comprobante.getIndCargaTipoCambio();
			}
					
			String cod_estado_comprobante = comprobante.getCodEstComp();
			String ind_editable = comprobante.getIndEditable();
			String des_mensaje = null;
			String anio_cdp = comprobante.getAnnCDP();
			
			String cod_dep_aduanera = comprobante.getCodDepAduanera();
			String cod_bbss = comprobante.getCodBbss();
			String num_id_proyecto = comprobante.getCodIdProyecto();
			
			String porc_participacion = comprobante.getPorParticipacion();
			String num_car_indie = comprobante.getNumCarIndIE() == null ? null : comprobante.getNumCarIndIE().toString();
			
			String ind_detraccion = comprobante.getCodDetraccion();
			String cod_tipo_nota = comprobante.getCodTipoNota();
			String cod_estado_propcomp = comprobante.getCodEstComp();
			Integer num_inconsistencias = comprobante.getNumInconsistencias();
			// Parsing this indicator throws NumberFormatException when it is null or non-numeric,
			// so the edit stops before any validation or write.
			Integer ind_cp = Integer.parseInt( comprobante.getIndIncluExcluCar());
			
			String ind_propuesta = comprobante.getIndPropuesta();
			String ind_origen_cp = comprobante.getIndFuenteCp();
			String ind_inf_incompleta = comprobante.getIndInfIncompleta();
			String ind_destino_operacion = comprobante.getIndDestinoOperacion();
			String ind_modificado_contribuyente = comprobante.getIndModificadoContribuyente();
			String plazo_visualizacion = comprobante.getPlazoVisualizacion() == null ? null : comprobante.getPlazoVisualizacion().toString();
			String cod_ciiu = "";
			String des_ciiu = "";
			BigDecimal mto_imb = comprobante.getMtoIMB();
			
			String des_campo_libre_1 = comprobante.getDesCampoLibre1();
			String des_campo_libre_2 = comprobante.getDesCampoLibre2();
			String des_campo_libre_3 = comprobante.getDesCampoLibre3();
			String des_campo_libre_4 = comprobante.getDesCampoLibre4();
			String des_campo_libre_5 = comprobante.getDesCampoLibre5();
			String des_campo_libre_6 = comprobante.getDesCampoLibre6();
			String des_campo_libre_7 = comprobante.getDesCampoLibre7();
			String des_campo_libre_8 = comprobante.getDesCampoLibre8();
			String des_campo_libre_9 = comprobante.getDesCampoLibre9();
			String des_campo_libre_10 = comprobante.getDesCampoLibre10();
			String des_campo_libre_11 = comprobante.getDesCampoLibre11();
			String des_campo_libre_12 = comprobante.getDesCampoLibre12();
			String des_campo_libre_13 = comprobante.getDesCampoLibre13();
			String des_campo_libre_14 = comprobante.getDesCampoLibre14();
			String des_campo_libre_15 = comprobante.getDesCampoLibre15();
			String des_campo_libre_16 = comprobante.getDesCampoLibre16();
			String des_campo_libre_17 = comprobante.getDesCampoLibre17();
			String des_campo_libre_18 = comprobante.getDesCampoLibre18();
			String des_campo_libre_19 = comprobante.getDesCampoLibre19();
			String des_campo_libre_20 = comprobante.getDesCampoLibre20();
			String des_campo_libre_21 = comprobante.getDesCampoLibre21();
			String des_campo_libre_22 = comprobante.getDesCampoLibre22();
			String des_campo_libre_23 = comprobante.getDesCampoLibre23();
			String des_campo_libre_24 = comprobante.getDesCampoLibre24();
			String des_campo_libre_25 = comprobante.getDesCampoLibre25();
			String des_campo_libre_26 = comprobante.getDesCampoLibre26();
			String des_campo_libre_27 = comprobante.getDesCampoLibre27();
			String des_campo_libre_28 = comprobante.getDesCampoLibre28();
			String des_campo_libre_29 = comprobante.getDesCampoLibre29();
			String des_campo_libre_30 = comprobante.getDesCampoLibre30();
			String des_campo_libre_31 = comprobante.getDesCampoLibre31();
			String des_campo_libre_32 = comprobante.getDesCampoLibre32();
			String des_campo_libre_33 = comprobante.getDesCampoLibre33();
			String des_campo_libre_34 = comprobante.getDesCampoLibre34();
			String des_campo_libre_35 = comprobante.getDesCampoLibre35();
			String des_campo_libre_36 = comprobante.getDesCampoLibre36();
			String des_campo_libre_37 = comprobante.getDesCampoLibre37();
			String des_campo_libre_38 = comprobante.getDesCampoLibre38();
			String des_campo_libre_39 = comprobante.getDesCampoLibre39();

			// The modifying user comes from the logged-in desktop session. The timestamp is the
			// local time of this call, and both are written to the proposal and to its
			// modified-document row.
			String cod_usumodif = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
			String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
					.convertirFechaToString(new Date());
			
			String fec_emision_mod = null;
			String cod_tipo_cdp_mod = null; 
			String num_serie_cdp_mod = null;
			String num_cdp_mod = null;
			
			// Only the first modified document of the request is read. With a null or empty list
			// all four fields stay null and are passed as null to validations and persistence.
			if(comprobante.getDocumentoMod() != null && !comprobante.getDocumentoMod().isEmpty()) {
				fec_emision_mod = ((DocumentoModRCE) comprobante.getDocumentoMod().get(0)).getFecEmisionMod();
				cod_tipo_cdp_mod = ((DocumentoModRCE) comprobante.getDocumentoMod().get(0)).getCodTipoCDPMod();
				num_serie_cdp_mod = ((DocumentoModRCE) comprobante.getDocumentoMod().get(0)).getNumSerieCDPMod();
				num_cdp_mod = ((DocumentoModRCE) comprobante.getDocumentoMod().get(0)).getNumCDPMod();
			}
				
			// Validations receive "" instead of null for missing dates. The null form is restored
			// below, after validation, for the database.
			String fecEmision_ = Utilitario.isNullorEmptyString(fec_emision) ? "" : fec_emision;
			String fecVenPag_ = Utilitario.isNullorEmptyString(fec_venc_pag) ? "" : fec_venc_pag;
			String fecEmisionMod_ = Utilitario.isNullorEmptyString(fec_emision_mod) ? "" : fec_emision_mod;
			
			//obtenemos los IDS anteriores editados de esta propuesta para comparar si se ha editado el contenido del PK
			String codCarOriginal = comprobante.getOriginal().getCodCar();
			
			// The key is rebuilt from identity document, document type, series and number. Any
			// change in one of these four fields gives a new key and sends the edit down the
			// delete-and-insert branch below.
			String cod_car_nuevo = generalService.generarCodCar(num_doc_identidad, cod_tipo_cdp, num_serie_cdp, num_cdp);
			
			List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();
			List<InconsistRCE> listInconsist = new ArrayList<>();

			// Every validation calls toString on the amounts. A null amount in the request throws
			// a NullPointerException before anything is deleted or saved.
			ValidacionesFuncionales.validacionFuncional_301(0, 0, fecEmision_, fecVenPag_, cod_tipo_cdp,
					mto_bi_gravado_dg.toString(), mto_bi_gravado_dgng.toString(),
					mto_bi_gravado_dng.toString(), mto_valor_adq_ng.toString(), listErrores);

			ValidacionesFuncionales.validacionFuncional_313(0, 0, null, cod_tipo_cdp, fecEmision_, fecEmisionMod_,
					cod_tipo_cdp_mod, num_serie_cdp_mod, num_cdp_mod, mto_bi_gravado_dg.toString(),
					mto_bi_gravado_dgng.toString(), mto_bi_gravado_dng.toString(), num_doc_identidad, listErrores);

			
			ValidacionesFuncionales.validacionFuncional_325(0, 0, mto_total_cp.toString(), mto_bi_gravado_dg.toString(),
					mto_bi_gravado_dgng.toString(), mto_bi_gravado_dng.toString(), mto_igv_ipm_dg.toString(),
					mto_igv_ipm_dgng.toString(), mto_igv_ipm_dng.toString(), mto_valor_adq_ng.toString(),
					mto_isc.toString(), mto_icbp.toString(), mto_otros_trib.toString(), listErrores);

			ValidacionesFuncionales.validacionFuncional_327(0, 0,
					mto_tipo_cambio == null ? "" : mto_tipo_cambio.toString(), cod_car_nuevo, listErrores);

			ValidacionesFuncionales.validacionFuncional_346(0, 0, mto_bi_gravado_dg.toString(),
					mto_bi_gravado_dgng.toString(), mto_bi_gravado_dng.toString(), mto_igv_ipm_dg.toString(),
					mto_igv_ipm_dgng.toString(), mto_igv_ipm_dng.toString(), listErrores, false);

			ValidacionesFuncionales.validacionFuncional_349(0, 0, cod_tipo_cdp, cod_tipo_cdp_mod,
					mto_bi_gravado_dg.toString(), mto_igv_ipm_dg.toString(), listErrores);

			// The request's own count is discarded. The stored count is always the number of
			// errors these validations found in this call.
			num_inconsistencias = listErrores.size();
			
			// Dates arrive as dd/MM/yyyy and are stored as yyyy-MM-dd. For example, 05/03/2024
			// becomes 2024-03-05, and an empty date becomes null.
			fec_emision = Utilitario.isNullorEmptyString(fec_emision) ? null
					: Utilitario.convertFechaBD(fec_emision, "dd/MM/yyyy", "yyyy-MM-dd");
			fec_venc_pag = Utilitario.isNullorEmptyString(fec_venc_pag) ? null
					: Utilitario.convertFechaBD(fec_venc_pag, "dd/MM/yyyy", "yyyy-MM-dd");
			fec_emision_mod = Utilitario.isNullorEmptyString(fec_emision_mod) ? null
					: Utilitario.convertFechaBD(fec_emision_mod, "dd/MM/yyyy", "yyyy-MM-dd");
			
			String cod_origen = "1";
			// -- CALCULO DEL PORCENTAJE DE IGV

			BigDecimal por_tasa_igv = BigDecimal.ZERO;
			// Called with true and no error list, this returns a ratio instead of recording
			// errors. The ratio is then scaled to a percentage with two decimals, half up; for
			// example, 0.18 becomes 18.00.
			por_tasa_igv = ValidacionesFuncionales.validacionFuncional_346(0, 0,
					mto_bi_gravado_dg.toString(), mto_bi_gravado_dgng.toString(), mto_bi_gravado_dng.toString(),
					mto_igv_ipm_dg.toString(), mto_igv_ipm_dgng.toString(), mto_igv_ipm_dng.toString(), null, true);
			
			por_tasa_igv = por_tasa_igv.multiply(new BigDecimal("100")).setScale(2, RoundingMode.HALF_UP);
			
			/**INICIO EDITAR PROPUESTA*/
			
			
			if(codCarOriginal.equals(cod_car_nuevo)) {//SI coinciden|entonces igual se edita en b.d con el nuevo valor PERO con los mismos campos CAR
				
				//-->obtenemos la data anterior|segun el car
				PropCompAct prop = propuestaDao.propCompActPorCodCAR(numRuc, perPeriodoTributario,codCarOriginal,"2");
				
				// The key is passed already quoted by literalSql, so the DAO receives a SQL
				// literal rather than the raw code. Old inconsistencies are removed before the new
				// ones are attached to prop, so the record does not keep stale ones.
				inconsisDao.eliminarInconsitenciaPorCar(num_ruc, per_peri_tributa, literalSql(codCarOriginal),cod_origen);
				
				String tipoCargaActual = prop.getCod_tipo_carga();
				
				// Rows whose load type is "1" keep their identifying and date fields. Only
				// amounts, indicators and free fields are overwritten for them. The check calls
				// equals on the stored value, so a null load type throws.
				if(!tipoCargaActual.equals("1")) {
					
					prop.setCod_tipo_cdp(cod_tipo_cdp);
					prop.setNum_serie_cdp(num_serie_cdp);					
					prop.setNum_cdp( num_cdp); 
					prop.setNum_ticket( num_ticket);
					prop.setNum_operacion(  num_operacion);
					prop.setNum_registro( num_registro);
					
					prop.setFec_emision(fec_emision);
					prop.setFec_venc_pag(fec_venc_pag);
					prop.setNum_cpd_rang_final(num_cpd_rang_final);
					prop.setCod_tipo_doc_ident_proveedor(cod_tipo_doc_ident);
					prop.setNum_doc_identidad_proveedor(num_doc_identidad);
					prop.setNom_razsocial_proveedor(nom_razsocial_clien);
					
					prop.setCod_moneda(cod_moneda);
					prop.setAnn_cdp(anio_cdp);
					List<String> listCP_1 = Arrays.asList("07","08","87","88");
					
					// Only these four document types carry a modified-document row. For them the
					// stored row is fetched and updated, and a missing row throws on the first
					// setter.
					if(listCP_1.contains(cod_tipo_cdp)) {
						DocModPropAct docuMod = propuestaDao.docuModPropCompActPorCodCAR(numRuc,perPeriodoTributario,codCarOriginal);
						docuMod.setFec_emision_mod(fec_emision_mod);
						docuMod.setCod_tipo_cdp_mod(cod_tipo_cdp_mod);
						docuMod.setNum_serie_cdp_mod(num_serie_cdp_mod);
						docuMod.setNum_cdp_mod(num_cdp_mod);
						docuMod.setCod_usumodif(cod_usumodif);
						docuMod.setFec_modif(fec_modif);
						
						docModDao.editar(docuMod,ConstantesFormulario.PERIODO);
						
					}
				}
				
				prop.setMto_bi_gravada_dg( mto_bi_gravado_dg);
				prop.setMto_igv_dg( mto_igv_ipm_dg);
				prop.setMto_bi_gravada_dgng( mto_bi_gravado_dgng);
				prop.setMto_igv_dgng( mto_igv_ipm_dgng);
				prop.setMto_bi_gravada_dng( mto_bi_gravado_dng);
				prop.setMto_igv_dng( mto_igv_ipm_dng);
				prop.setMto_valor_adq_ng(mto_valor_adq_ng);
				prop.setMto_isc( mto_isc);
				prop.setMto_icbp( mto_icbp);
				prop.setMto_otros_trib( mto_otros_trib);
				prop.setMto_total_cp( mto_total_cp);
				prop.setMto_tipo_cambio( mto_tipo_cambio);
				prop.setCod_dep_aduanera(cod_dep_aduanera);
				prop.setCod_bbss(cod_bbss);
				prop.setCod_id_proyecto(num_id_proyecto);
				prop.setPorc_participacion(porc_participacion);
				prop.setInd_detraccion(ind_detraccion);
				prop.setCod_tipo_nota(cod_tipo_nota);
				prop.setNum_inconsistencias(num_inconsistencias);
				
				prop.setInd_fuente_cp(ind_origen_cp);
				prop.setInd_inf_incompleta(ind_inf_incompleta);
				prop.setInd_carga_tipo_cambio(ind_carga_tipo_cambio);
				prop.setInd_modificado_contribuyente(ind_modificado_contribuyente);
				prop.setPlazo_visualizacion(plazo_visualizacion);
				prop.setMto_imb(mto_imb);
				prop.setPor_tasa_igv(por_tasa_igv);
				
				prop.setDes_campo_libre_1(des_campo_libre_1);
				prop.setDes_campo_libre_2(des_campo_libre_2);
				prop.setDes_campo_libre_3(des_campo_libre_3);
				prop.setDes_campo_libre_4(des_campo_libre_4);
				prop.setDes_campo_libre_5(des_campo_libre_5);
				prop.setDes_campo_libre_6(des_campo_libre_6);
				prop.setDes_campo_libre_7(des_campo_libre_7);
				prop.setDes_campo_libre_8(des_campo_libre_8);
				prop.setDes_campo_libre_9(des_campo_libre_9);
				prop.setDes_campo_libre_10(des_campo_libre_10);
				prop.setDes_campo_libre_11(des_campo_libre_11);
				prop.setDes_campo_libre_12(des_campo_libre_12);
				prop.setDes_campo_libre_13(des_campo_libre_13);
				prop.setDes_campo_libre_14(des_campo_libre_14);
				prop.setDes_campo_libre_15(des_campo_libre_15);
				prop.setDes_campo_libre_16(des_campo_libre_16);
				prop.setDes_campo_libre_17(des_campo_libre_17);
				prop.setDes_campo_libre_18(des_campo_libre_18);
				prop.setDes_campo_libre_19(des_campo_libre_19);
				prop.setDes_campo_libre_20(des_campo_libre_20);
				prop.setDes_campo_libre_21(des_campo_libre_21);
				prop.setDes_campo_libre_22(des_campo_libre_22);
				prop.setDes_campo_libre_23(des_campo_libre_23);
				prop.setDes_campo_libre_24(des_campo_libre_24);
				prop.setDes_campo_libre_25(des_campo_libre_25);
				prop.setDes_campo_libre_26(des_campo_libre_26);
				prop.setDes_campo_libre_27(des_campo_libre_27);
				prop.setDes_campo_libre_28(des_campo_libre_28);
				prop.setDes_campo_libre_29(des_campo_libre_29);
				prop.setDes_campo_libre_30(des_campo_libre_30);
				prop.setDes_campo_libre_31(des_campo_libre_31);
				prop.setDes_campo_libre_32(des_campo_libre_32);
				prop.setDes_campo_libre_33(des_campo_libre_33);
				prop.setDes_campo_libre_34(des_campo_libre_34);
				prop.setDes_campo_libre_35(des_campo_libre_35);
				prop.setDes_campo_libre_36(des_campo_libre_36);
				prop.setDes_campo_libre_37(des_campo_libre_37);
				prop.setDes_campo_libre_38(des_campo_libre_38);
				prop.setDes_campo_libre_39(des_campo_libre_39);
				
				prop.setCod_usumodif(cod_usumodif);
				prop.setFec_modif(fec_modif);
				// Inconsistencies are attached before the row is saved, so they are written
				// together with it. Moving this after editar would drop them from this save.
				addInconsistenciasPreliminarValidacionesFunc(prop,listInconsist,listErrores);
				propuestaDao.editar(prop,ConstantesFormulario.PERIODO);
				
				
			}else {//SI no coinciden entonces tenemos que eliminarlo de la b.d y registrar otro con los nuevos valores CAR 
				
				//elimina DocuModPropuesta
				docModDao.eliminar(numRuc,perPeriodoTributario,literalSql(codCarOriginal));
				//elimina la propuesta 
				propuestaDao.eliminar(numRuc,perPeriodoTributario,literalSql(codCarOriginal));
				
				// This call passes origin "1" literally while the matching-key branch passes
				// cod_origen. Both are "1" today, so a change to cod_origen must be made in both
				// places.
				inconsisDao.eliminarInconsitenciaPorCar(numRuc,perPeriodoTributario,literalSql(codCarOriginal),"1");  
				
				PropCompAct entidad = PropCompAct.builder()
				.num_ruc(num_ruc)
				.cod_libro(cod_libro)
				.per_peri_tributa(per_peri_tributa)
				.cod_tipo_cdp(cod_tipo_cdp)
				.num_serie_cdp(num_serie_cdp)
				.num_cdp(num_cdp)
				.num_ticket(num_ticket)
				.cod_car(cod_car_nuevo)
				.num_operacion(num_operacion)
				.num_registro(num_registro)
				.cod_tipo_carga(cod_tipo_carga)
				.cod_situacion(cod_situacion)
				.fec_emision(fec_emision)
				.fec_venc_pag(fec_venc_pag)
				.num_cpd_rang_final(num_cpd_rang_final)
				.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident)
				.num_doc_identidad_proveedor(num_doc_identidad)
				.nom_razsocial_proveedor(nom_razsocial_clien)
				.mto_bi_gravada_dg(mto_bi_gravado_dg)
				.mto_igv_dg(mto_igv_ipm_dg)
				.mto_bi_gravada_dgng(mto_bi_gravado_dgng)
				.ind_oper_gratuita("")
				.mto_igv_dgng(mto_igv_ipm_dgng)
				.mto_bi_gravada_dng(mto_bi_gravado_dng)
				.mto_igv_dng(mto_igv_ipm_dng)
				.mto_valor_adq_ng(mto_valor_adq_ng)
				.mto_isc(mto_isc)
				.mto_icbp(mto_icbp)
				.mto_otros_trib(mto_otros_trib)
				.mto_total_cp(mto_total_cp)
				.cod_moneda(cod_moneda)
				.mto_tipo_cambio(mto_tipo_cambio)
				.cod_estado_comprobante(cod_estado_comprobante)
				.ind_editable(ind_editable)
				.des_mensaje(des_mensaje)
				.ann_cdp(anio_cdp)
				.cod_dep_aduanera(cod_dep_aduanera)
				.cod_bbss(cod_bbss)
				.cod_id_proyecto(num_id_proyecto)
				.porc_participacion(porc_participacion)
				.ind_detraccion(ind_detraccion)
				.cod_tipo_nota(cod_tipo_nota)
				.num_inconsistencias(num_inconsistencias)
				.ind_inclu_exclu_car(ind_cp)
				.ind_fuente_cp(ind_origen_cp)
				.ind_inf_incompleta(ind_inf_incompleta)
				.ind_carga_tipo_cambio(ind_carga_tipo_cambio)
				.por_tasa_igv(por_tasa_igv)
				.ind_modificado_contribuyente(ind_modificado_contribuyente)
				.plazo_visualizacion(plazo_visualizacion)
				.cod_ciiu(cod_ciiu)
				.des_ciiu(des_ciiu)
				.mto_imb(mto_imb)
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
				.cod_usumodif(cod_usumodif)
				.fec_modif(fec_modif)
                .build();
				
				addInconsistenciasPreliminarValidacionesFunc(entidad,listInconsist,listErrores);
				// The new row takes ind_inclu_exclu_car, cod_tipo_carga, cod_situacion, estado and
				// editable flags from the request. The in-place update branch does not write these
				// fields.
				propuestaDao.agregar(entidad,ConstantesFormulario.PERIODO);
				
				List<String> listCP_1 = Arrays.asList( "07","08","87","88");
				
				if(listCP_1.contains(cod_tipo_cdp)) {
					// A freshly inserted proposal has exactly one modified document, so its
					// sequence always starts at 1. Only the first element of the request's
					// document list is used.
					Integer numDocuMod = 1;
					DocModPropAct docMod = DocModPropAct.builder()
						.num_ruc(num_ruc)
						.cod_libro(cod_libro)
						.cod_car(cod_car_nuevo)
						.per_peri_tributa(per_peri_tributa)
						.num_docu_mod(numDocuMod)
						.fec_emision_mod(fec_emision_mod)
						.cod_tipo_cdp_mod(cod_tipo_cdp_mod)
						.num_serie_cdp_mod(num_serie_cdp_mod)
						.num_cdp_mod(num_cdp_mod)
						.cod_usumodif(cod_usumodif)
						.fec_modif(fec_modif)
					.build(); 
					docModDao.agregar(docMod,ConstantesFormulario.PERIODO);
				}
			}
			
			/**FIN EDITAR PROPUESTA*/
			parametroDAO.actualizarParametroCambioBD("1","RCE");
			
			resumenService.generarAgregarResumenComprobante("1");
			resumenService.registrarInconsistenciaResumen(numRuc, perPeriodoTributario, "1");
			

			return "Ok";

		} catch (Exception e) {
			// Logs the message, prints the trace and rethrows unchanged, so the caller still sees
			// the original exception. Writes already made before the failure are not undone here.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Wraps a value as a single-quoted SQL string literal, doubling any embedded quote so the
	 * value cannot end the literal early. Null becomes an empty literal, so null and "" produce
	 * the same key text; for example O'X becomes 'O''X'.
	 */
	private static String literalSql(String valor) {
		return "'" + (valor == null ? "" : valor.replace("'", "''")) + "'";
	}

}
