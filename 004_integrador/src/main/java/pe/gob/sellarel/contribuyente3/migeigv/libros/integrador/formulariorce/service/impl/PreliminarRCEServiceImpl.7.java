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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaCiiuResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarPreliminarRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IParametroDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocuModLibRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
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
    private GeneralFacade generalFacade = GeneralFacade.getInstance();
    private IParametroDao parametroDAO= PersistenciaFactory.crearParametrooDAO();
    @Override
    public String agregarCP(String numRuc, String perPeriodoTributario, RegistrarPreliminarRequest.ComprobantesLibrosCompras cps) throws Exception {

        // Any exception from the steps below is logged and rethrown unchanged, so a failure in the
        // middle leaves behind whatever the DAO calls before it already wrote. The comprobante
        // row, the parameter flag and the modified-document row are not undone here.
        try {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

            String num_ruc=numRuc;
            String cod_tipo_regist="1"; //fijo por la SUNAT
            String cod_libro="080400"; //fijo por la SUNAT
            String num_ajuste_posterior="";//Si cod_tipo_registro = '1' entonces ‘ ’
            String cod_tipo_cdp=cps.getCodTipoCDP();
            String num_serie_cdp=cps.getNumSerieCDP();
            String num_cdp=cps.getNumCDP();
            // The emission date is required. A missing date throws a NullPointerException before
            // any validation runs, while fecVencPag, plazoVisualizacion and the modified-document
            // date are null-checked.
            String fec_emision=cps.getFecEmision().format(formatter);
            String fec_venc_pag= cps.getFecVencPag()==null?null: cps.getFecVencPag().format(formatter);
            // The range start is always the comprobante number itself. Only the range end comes
            // from its own field.
            String num_cpd_rang_inicial=cps.getNumCDP();
            String num_cpd_rang_final=cps.getNumCDPRangoFinal();
            String cod_tipo_doc_ident_proveedor=cps.getCodTipoDocIdentidadProveedor();
            String num_doc_identidad_proveedor=cps.getNumDocIdentidadProveedor();
            // cod_car is built from the supplier document, type, series and number before
            // validation. Validations 324, 326 and 327 receive it, and it also keys the
            // modified-document row.
            String cod_car = generalService.generarCodCar(num_doc_identidad_proveedor,cod_tipo_cdp,num_serie_cdp,num_cdp);
            String nom_razsocial_proveedor=cps.getNomRazonSocialProveedor();
            String cod_tipo_carga=cps.getCodTipoCarga();
            String cod_situacion=cps.getCodSituacion();
            String cod_moneda=cps.getCodMoneda();
            String cod_estado_comprobante=cps.getCodEstadoComprobante();
            String ind_oper_gratuita=cps.getIndOperGratuita();
            String cod_tipo_nota=cps.getCodTipoNota();
            String ind_editable=cps.getIndEditable();
            String per_peri_tributa=perPeriodoTributario;
            // This value from the request is overwritten with the count of functional-validation
            // errors before it is stored.
            Integer num_inconsistencias=cps.getNumInconsistencias();//Cantidad de Inconsistencias asociadas al CP
            String ind_inf_incompleta=cps.getIndInfIncompleta();
            String ind_modificado_contribuyente=cps.getIndModificadoContribuyente();
            // Kept as text. A null plazo stays null, and does not become the string "null".
            String plazo_visualizacion=cps.getPlazoVisualizacion()==null?null:cps.getPlazoVisualizacion().toString();//Indica la cantidad de días para la fecha de visualización de comprobante.
            String ind_detraccion=cps.getCodDetraccion();//Constancia de detraccion
            // These defaults are stored when the supplier is not identified by RUC (type "6"), or
            // when the CIIU query returns nothing.
            String cod_ciiu ="-";
            String des_ciiu = "Sin CIIU";
            String porc_participacion = cps.getPorParticipacion();
            String cod_bbss=cps.getCodBbss();//Codigo BBSS
            String cod_id_proyecto=cps.getIdProyectoOperadoresParticipes();//ID proyecto operadores participes
            String ann_cdp=cps.getAnnCP(); //Año de emisión de la DUA o DSI
            String cod_dep_aduanera=cps.getCodDamOdsi();  //Código de la dependencia aduanera.
            String ind_fuente_cp=cps.getIndFuenteCp();//Fuente del comprobante
            String list_cod_inconsistencias="";//Lista de código de inconsistencias
            String lis_num_casilla="";//Lista de números de casilla
            String por_tasa_retencion="";
            String num_ticket=cps.getNumTicket(); //Numero de ticket
            Integer num_operacion=0;//Número de la operación
            Integer num_registro=0; // Número de registro
            String nom_archivo="";         //Nombre del archivo
            String des_mensaje="";//Descripción del mensaje de error
            BigDecimal mto_cambio_moneda_extranjera=null;
            BigDecimal mto_cambio_moneda_dolares=null;
            BigDecimal mto_tipo_cambio=null;
            String ind_carga_tipo_cambio=null;//Tipo de cambio si es obtenido desde SUNAT o ingresado por el contribuyente.
            // getTipoCambio() must not be null. Only the amount inside it may be null, and in that
            // case both the rate and its load indicator stay null. The inner null checks repeat
            // the outer test and always take the non-null branch.
            if(cps.getTipoCambio().getMtoTipoCambio()!=null){
                mto_tipo_cambio=(cps.getTipoCambio().getMtoTipoCambio()==null? null : new BigDecimal(cps.getTipoCambio().getMtoTipoCambio()));
                ind_carga_tipo_cambio=(cps.getTipoCambio().getMtoTipoCambio()==null? null : cps.getTipoCambio().getIndCargaTipoCambio());
            }

            // Every amount is required and must be numeric once thousands separators are removed.
            // For example, "1,234.50" becomes 1234.50. A null amount throws a
            // NullPointerException, and text such as "" or "abc" throws a NumberFormatException,
            // which aborts the whole insert.
            BigDecimal mto_bi_gravada_dg = new BigDecimal(cps.getMontos().getMtoBIGravadaDG().replace(",",""));
            BigDecimal mto_igv_dg = new BigDecimal(cps.getMontos().getMtoIgvIpmDG().replace(",",""));
            BigDecimal mto_bi_gravada_dgng = new BigDecimal(cps.getMontos().getMtoBIGravadaDGNG().replace(",",""));
            BigDecimal mto_igv_dgng = new BigDecimal(cps.getMontos().getMtoIgvIpmDGNG().replace(",",""));
            BigDecimal mto_bi_gravada_dng = new BigDecimal(cps.getMontos().getMtoBIGravadaDNG().replace(",",""));
            BigDecimal mto_igv_dng = new BigDecimal(cps.getMontos().getMtoIgvIpmDNG().replace(",",""));
            BigDecimal mto_valor_adq_ng = new BigDecimal(cps.getMontos().getMtoValorAdqNG().replace(",",""));
            BigDecimal mto_icbp = new BigDecimal(cps.getMontos().getMtoIcbp().replace(",",""));
            BigDecimal mto_otros_trib = new BigDecimal(cps.getMontos().getMtoOtrosTrib().replace(",",""));
            BigDecimal mto_total_cp = new BigDecimal(cps.getMontos().getMtoTotalCp().replace(",",""));
            BigDecimal mto_isc = new BigDecimal(cps.getMontos().getMtoISC().replace(",",""));
            BigDecimal mto_imb = new BigDecimal(cps.getMontos().getMtoIMB().replace(",",""));
            String fec_emision_mod=null;//Fecha de emisión del CP modificado por la nota
            String cod_tipo_cdp_mod=null;//Codigo del tipo del CP modificado por la nota
            String num_serie_cdp_mod=null;//Número de la serie del CP modificado por la nota
            String num_cdp_mod=null;//Número del CP modificado por la nota
            //Documento modificado: se toma el primero de la lista
            if (cps.getLisDocumentosMod()!=null){
                LocalDate fecEmisionMod = cps.getLisDocumentosMod().get(0).getFecEmisionMod();
                fec_emision_mod= fecEmisionMod==null? null : fecEmisionMod.format(formatter);
                cod_tipo_cdp_mod = cps.getLisDocumentosMod().get(0).getCodTipoCDPMod();//Codigo del tipo del CP modificado por la nota
                num_serie_cdp_mod = cps.getLisDocumentosMod().get(0).getNumSerieCDPMod();
                num_cdp_mod = cps.getLisDocumentosMod().get(0).getNumCDPMod();
            }
            // getCamposLibres() must not be null, because each of the 39 free fields is read from
            // it directly.
            String des_campo_libre_1 = cps.getCamposLibres().getDesCampoLibre1();
            String des_campo_libre_2 = cps.getCamposLibres().getDesCampoLibre2();
            String des_campo_libre_3 = cps.getCamposLibres().getDesCampoLibre3();
            String des_campo_libre_4 = cps.getCamposLibres().getDesCampoLibre4();
            String des_campo_libre_5 = cps.getCamposLibres().getDesCampoLibre5();
            String des_campo_libre_6 = cps.getCamposLibres().getDesCampoLibre6();
            String des_campo_libre_7 = cps.getCamposLibres().getDesCampoLibre7();
            String des_campo_libre_8 = cps.getCamposLibres().getDesCampoLibre8();
            String des_campo_libre_9 = cps.getCamposLibres().getDesCampoLibre9();
            String des_campo_libre_10 = cps.getCamposLibres().getDesCampoLibre10();
            String des_campo_libre_11 = cps.getCamposLibres().getDesCampoLibre11();
            String des_campo_libre_12 = cps.getCamposLibres().getDesCampoLibre12();
            String des_campo_libre_13 = cps.getCamposLibres().getDesCampoLibre13();
            String des_campo_libre_14 = cps.getCamposLibres().getDesCampoLibre14();
            String des_campo_libre_15 = cps.getCamposLibres().getDesCampoLibre15();
            String des_campo_libre_16 = cps.getCamposLibres().getDesCampoLibre16();
            String des_campo_libre_17 = cps.getCamposLibres().getDesCampoLibre17();
            String des_campo_libre_18 = cps.getCamposLibres().getDesCampoLibre18();
            String des_campo_libre_19 = cps.getCamposLibres().getDesCampoLibre19();
            String des_campo_libre_20 = cps.getCamposLibres().getDesCampoLibre20();
            String des_campo_libre_21 = cps.getCamposLibres().getDesCampoLibre21();
            String des_campo_libre_22 = cps.getCamposLibres().getDesCampoLibre22();
            String des_campo_libre_23 = cps.getCamposLibres().getDesCampoLibre23();
            String des_campo_libre_24 = cps.getCamposLibres().getDesCampoLibre24();
            String des_campo_libre_25 = cps.getCamposLibres().getDesCampoLibre25();
            String des_campo_libre_26 = cps.getCamposLibres().getDesCampoLibre26();
            String des_campo_libre_27 = cps.getCamposLibres().getDesCampoLibre27();
            String des_campo_libre_28 = cps.getCamposLibres().getDesCampoLibre28();
            String des_campo_libre_29 = cps.getCamposLibres().getDesCampoLibre29();
            String des_campo_libre_30 = cps.getCamposLibres().getDesCampoLibre30();
            String des_campo_libre_31 = cps.getCamposLibres().getDesCampoLibre31();
            String des_campo_libre_32 = cps.getCamposLibres().getDesCampoLibre32();
            String des_campo_libre_33 = cps.getCamposLibres().getDesCampoLibre33();
            String des_campo_libre_34 = cps.getCamposLibres().getDesCampoLibre34();
            String des_campo_libre_35 = cps.getCamposLibres().getDesCampoLibre35();
            String des_campo_libre_36 = cps.getCamposLibres().getDesCampoLibre36();
            String des_campo_libre_37 = cps.getCamposLibres().getDesCampoLibre37();
            String des_campo_libre_38 = cps.getCamposLibres().getDesCampoLibre38();
            String des_campo_libre_39 = cps.getCamposLibres().getDesCampoLibre39();
            // The registering and modifying user are both the SOL user of the current desktop
            // session. The two timestamps come from separate new Date() calls, so they can differ
            // by a tick.
            String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
            String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()); //se registra la fecha de hoy
            String cod_usumodif = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
            String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()); //se registra la fecha de hoy
            //------------------------------------------------------------------------------------
            //Valiadciones para agregar preliminar
            String fecEmision_ = Utilitario.isNullorEmptyString(fec_emision)? "" : fec_emision;
            String fecVenPag_ = Utilitario.isNullorEmptyString(fec_venc_pag)? "" : fec_venc_pag;
            String fecEmisionMod_ = Utilitario.isNullorEmptyString(fec_emision_mod)? "" : fec_emision_mod;
            List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();
            List<InconsistRCE> listInconsist = new ArrayList<>();
            // The row and line arguments are 0 because this is a single comprobante entered by
            // hand, not a line of an uploaded file. Each validation appends its findings to
            // listErrores, and the list is counted and later turned into inconsistencies.
            ValidacionesFuncionales.validacionFuncional_301(0, 0, fecEmision_, fecVenPag_, cod_tipo_cdp,
                    mto_bi_gravada_dg.toString(), mto_bi_gravada_dgng.toString(), mto_bi_gravada_dng.toString(), mto_valor_adq_ng.toString(), listErrores);
            ValidacionesFuncionales.validacionFuncional_307(0, 0, fec_emision, fec_venc_pag, cod_tipo_cdp,
                    num_serie_cdp, num_cdp, cod_tipo_doc_ident_proveedor, num_doc_identidad_proveedor, ann_cdp,
                    mto_bi_gravada_dg.toString(),mto_bi_gravada_dgng.toString(), mto_bi_gravada_dng.toString(), mto_valor_adq_ng.toString(), listErrores);
            ValidacionesFuncionales.validacionFuncional_313(0, 0, null, cod_tipo_cdp, fecEmision_, fecEmisionMod_, cod_tipo_cdp_mod, num_serie_cdp_mod,
                    num_cdp_mod, mto_bi_gravada_dg.toString(),mto_bi_gravada_dgng.toString(), mto_bi_gravada_dng.toString(),num_doc_identidad_proveedor , listErrores);
            ValidacionesFuncionales.validacionFuncional_320(0, 0, cod_tipo_cdp, mto_bi_gravada_dg.toString(),
                    mto_bi_gravada_dgng.toString(), mto_bi_gravada_dng.toString(), listErrores);
            ValidacionesFuncionales.validacionFuncional_324(0, 0, mto_total_cp.toString(), cod_car, listErrores);
            ValidacionesFuncionales.validacionFuncional_325(0, 0, mto_total_cp.toString(),
                    mto_bi_gravada_dg.toString(), mto_bi_gravada_dgng.toString(), mto_bi_gravada_dng.toString(),
                    mto_igv_dg.toString(), mto_igv_dgng.toString(), mto_igv_dng.toString(), mto_valor_adq_ng.toString(),
                    mto_isc.toString(), mto_icbp.toString(), mto_otros_trib.toString(), listErrores);
            ValidacionesFuncionales.validacionFuncional_326(0, 0, cod_moneda, cod_car, listErrores);
            ValidacionesFuncionales.validacionFuncional_327(0, 0, mto_tipo_cambio==null?"":mto_tipo_cambio.toString(), cod_car, listErrores);
            ValidacionesFuncionales.validacionFuncional_333(0, 0, perPeriodoTributario, fecEmision_, cod_tipo_cdp,
                     mto_bi_gravada_dg.toString(), mto_bi_gravada_dgng.toString(), mto_bi_gravada_dng.toString(), mto_valor_adq_ng.toString(), listErrores);
            // The false flag runs 346 in validation mode, which appends errors. It is called again
            // further down in calculation mode, which returns the rate.
            ValidacionesFuncionales.validacionFuncional_346(0, 0, mto_bi_gravada_dg.toString(), mto_bi_gravada_dgng.toString(),
                     mto_bi_gravada_dng.toString(), mto_igv_dg.toString(), mto_igv_dgng.toString(), mto_igv_dng.toString(), listErrores, false);
            ValidacionesFuncionales.validacionFuncional_349(0, 0, cod_tipo_cdp, cod_tipo_cdp_mod,
                    mto_bi_gravada_dg.toString(), mto_igv_dg.toString(), listErrores);
            // The number of inconsistencies stored on the row is the number of errors found above.
            num_inconsistencias = listErrores.size();

            // This reverses the "" substitution so that empty dates are persisted as null.
            fec_emision=Utilitario.isNullorEmptyString(fec_emision)? null : fec_emision;
            fec_venc_pag=Utilitario.isNullorEmptyString(fec_venc_pag)? null : fec_venc_pag;
            fec_emision_mod= Utilitario.isNullorEmptyString(fec_emision_mod)? null : fec_emision_mod;

            //por_tasa_igv: la validacion 346 en modo calculo devuelve la tasa
            BigDecimal por_tasa_igv= BigDecimal.ZERO;
            // The tax rate is derived from the amounts rather than taken from the request. No
            // error list is passed, so this call only computes.
            por_tasa_igv = ValidacionesFuncionales.validacionFuncional_346(0, 0, mto_bi_gravada_dg.toString(), mto_bi_gravada_dgng.toString(), mto_bi_gravada_dng.toString(),
                    mto_igv_dg.toString(), mto_igv_dgng.toString(), mto_igv_dng.toString(), null, true);
            // The fraction returned above is stored as a percentage with two decimals. For
            // example, 0.18 becomes 18.00 and 0.185 becomes 18.50, rounded HALF_UP.
            por_tasa_igv = por_tasa_igv.multiply(new BigDecimal("100")).setScale(2, RoundingMode.HALF_UP);

            // The CIIU is looked up only for RUC suppliers. equals is called on the type itself,
            // so a null supplier document type throws here.
            if (cod_tipo_doc_ident_proveedor.equals("6")) {
                // SE BUSCA EL TIPO DE CIIU SABIENDO EL RUC
                List<CompLibroRCE> lista=preliminarDAO.buscar(num_doc_identidad_proveedor,cod_tipo_regist,cod_libro,num_ajuste_posterior,perPeriodoTributario, "", "", "", "", "", "", "", "", "", "", 1, 10);
                if (lista == null || lista.size() == 0) {
                    try {
                        // The remote query runs only when the period has no earlier row for this
                        // supplier. A failure here is logged and rethrown, which aborts the
                        // insert.
                        List<ConsultaCiiuResponse> response = generalFacade.consultaCiiu(num_doc_identidad_proveedor);
                        if (response != null && response.size() != 0) {
                            cod_ciiu = response.get(0).getCodCiiu();
                            des_ciiu = response.get(0).getDesCiiu();
                        }
                    } catch (Exception e) {
                        LOGGER.error("No se encontrÃ³ COD CIIU para el RUC " + num_doc_identidad_proveedor);
                        e.printStackTrace();
                        throw e;
                    }

                } else {
                    // When there are several rows, the last one wins. All rows of one supplier are
                    // expected to carry the same CIIU.
                    for(CompLibroRCE lis : lista) {
                        cod_ciiu = lis.getCod_ciiu();
                        des_ciiu = lis.getDes_ciiu();
                    }
                }
            }

            CompLibroRCE entidad = CompLibroRCE.builder()
                    .num_ruc(num_ruc)
                    .cod_libro(cod_libro)
                    .per_peri_tributa(per_peri_tributa)
                    .cod_tipo_cdp(cod_tipo_cdp)
                    .num_serie_cdp(num_serie_cdp)
                    .num_cdp(num_cdp)
                    .num_ticket(num_ticket)
                    .cod_car(cod_car)
                    .num_operacion(num_operacion)
                    .num_registro(num_registro)
                    .cod_tipo_carga(cod_tipo_carga)
                    .cod_situacion(cod_situacion)
                    .fec_emision(fec_emision)
                    .fec_venc_pag(fec_venc_pag)
                    .num_cpd_rang_final(num_cpd_rang_final)
                    .cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
                    .list_cod_inconsistencias(list_cod_inconsistencias)
                    .por_tasa_igv(por_tasa_igv)
                    .num_doc_identidad_proveedor(num_doc_identidad_proveedor)
                    .cod_tipo_regist(cod_tipo_regist)
                    .num_ajuste_posterior(num_ajuste_posterior)
                    .nom_razsocial_proveedor(nom_razsocial_proveedor)
                    .mto_bi_gravada_dg(mto_bi_gravada_dg)
                    .num_cpd_rang_inicial(num_cpd_rang_inicial)
                    .mto_igv_dg(mto_igv_dg)
                    .mto_bi_gravada_dgng(mto_bi_gravada_dgng)
                    .mto_igv_dgng(mto_igv_dgng)
                    .mto_bi_gravada_dng(mto_bi_gravada_dng)
                    .mto_igv_dng(mto_igv_dng)
                    .mto_valor_adq_ng(mto_valor_adq_ng)
                    .mto_isc(mto_isc)
                    .mto_icbp(mto_icbp)
                    .mto_otros_trib(mto_otros_trib)
                    .mto_total_cp(mto_total_cp)
                    .cod_moneda(cod_moneda)
                    .mto_tipo_cambio(mto_tipo_cambio)
                    .ind_oper_gratuita(ind_oper_gratuita)
                    .cod_estado_comprobante(cod_estado_comprobante)
                    .ind_editable(ind_editable)
                    .des_mensaje(des_mensaje)
                    .ann_cdp(ann_cdp)
                    .cod_dep_aduanera(cod_dep_aduanera)
                    .cod_bbss(cod_bbss)
                    .por_tasa_retencion(por_tasa_retencion)
                    .cod_id_proyecto(cod_id_proyecto)
                    .porc_participacion(porc_participacion)
                    .nom_archivo(nom_archivo)
                    .ind_detraccion(ind_detraccion)
                    .cod_tipo_nota(cod_tipo_nota)
                    .lis_num_casilla(lis_num_casilla)
                    .mto_cambio_moneda_dolares(mto_cambio_moneda_dolares)
                    .num_inconsistencias(num_inconsistencias)
                    .ind_fuente_cp(ind_fuente_cp)
                    .mto_cambio_moneda_extranjera(mto_cambio_moneda_extranjera)
                    .ind_inf_incompleta(ind_inf_incompleta)
                    .ind_carga_tipo_cambio(ind_carga_tipo_cambio)
                    .ind_modificado_contribuyente(ind_modificado_contribuyente)
                    .plazo_visualizacion(plazo_visualizacion)
                    //Adicion de ciiu por ruc
                    .cod_ciiu(cod_ciiu)
                    .des_ciiu(des_ciiu)
                    //------------------------------------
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
                    .cod_usuregis(cod_usuregis)
                    .fec_regis(fec_regis)
                    .cod_usumodif(cod_usumodif)
                    .fec_modif(fec_modif)
                    .build();
            // The comprobante row is written first. The modified-document row and the
            // inconsistencies below share its cod_car, periodo and book, and refer to it.
            preliminarDAO.agregarCP( entidad ,ConstantesFormulario.PERIODO);
            //actualizar estado de integracion con la BD en el registro rceparametro campo estabd
                parametroDAO.actualizarParametroCambioBD("1","RCE");

            // The types listed here are the ones that modify another comprobante. A
            // modified-document row is written only for them, even when the request carried no
            // document list, in which case its fields are null.
            List<String> listCP_1 = Arrays.asList("07", "08", "87","88");
            boolean condicion = listCP_1.contains(cod_tipo_cdp);
            if(condicion){
                //Insertar en la tabla RCEDOCU_MODRCE
                Integer numDocuMod = 1;
                DocuModLibRCE docMod = DocuModLibRCE
                        .builder()
                        .num_ruc(num_ruc)
                        .cod_libro(cod_libro)
                        .cod_car(cod_car)
                        .per_peri_tributa(per_peri_tributa)
                        .num_docu_mod(numDocuMod)
                        .fec_emision_mod(fec_emision_mod)
                        .cod_tipo_regist(cod_tipo_regist)
                        .num_ajuste_posterior(num_ajuste_posterior)
                        .cod_tipo_cdp_mod(cod_tipo_cdp_mod)
                        .num_serie_cdp_mod(num_serie_cdp_mod)
                        .num_cdp_mod(num_cdp_mod)
                        .cod_usuregis(cod_usuregis)
                        .fec_regis(fec_regis)
                        .build();
                preliminarDAO.agregar(docMod,ConstantesFormulario.PERIODO);
            }

            // The errors gathered earlier are stored as inconsistencies linked to the entity. This
            // runs after the insert so that the comprobante row already exists.
            addInconsistenciasPreliminarValidacionesFunc(entidad, listInconsist, listErrores);

            //actualizar total RCE_RESUMENCOMPROBANTE de Cantidad de CP
            resumenService.generarAgregarResumenComprobante("2");
            resumenService.registrarInconsistenciaResumen(numRuc, perPeriodoTributario,
                    "2");

            //Luego de registrar inconsistencia general(EliminarInconsitenciaPorCodInconsistencia);
            String cod_inconsistencia = "331, 334";
            inconsistenciaRCEDAO.eliminarInconsitenciaPorCodInconsistencia(
                    numRuc,
                    perPeriodoTributario,
                    "",
                    cod_inconsistencia,
                    "",//ind_incluido_ro
                    "3"
            );

            //Verifica si la diferencia con la propuesta se registra como inconsistencia
            String codTipoRegist = "1";
            String numAjustePosterior = "";
            String codLibro = "080400";
            String ticket = "";
            String NomArchivo = "";
            // The difference against the proposal is recalculated with the same fixed book and
            // register type used for the insert.
            Integer diferencia331 = propuestaDao.diferenciaPropuestaInconsistencia331(numRuc, perPeriodoTributario, codTipoRegist, codLibro, numAjustePosterior);
            // listInconsist is still the local list created in this method. The true flag marks a
            // manual entry, and the empty ticket and file name mean no file load.
            ValidacionesFuncionales.validacionFuncional_331(diferencia331, listInconsist, ticket, true, NomArchivo);
            //----------
            BigDecimal diferencia334 = propuestaDao.diferenciaPropuestaInconsistencia334(numRuc, perPeriodoTributario, codTipoRegist, codLibro, numAjustePosterior);
            ValidacionesFuncionales.validacionFuncional_334(diferencia334, listInconsist, ticket, true, NomArchivo);
            // "Ok" is the only value returned. Every failure propagates as an exception instead.
            return "Ok";

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }

    }


}
