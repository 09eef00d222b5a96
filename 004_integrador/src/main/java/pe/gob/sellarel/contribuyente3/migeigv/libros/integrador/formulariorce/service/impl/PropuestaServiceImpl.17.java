package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IDocModPropActDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocModPropAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompOri;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PropuestaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ResumenService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class PropuestaServiceImpl implements PropuestaService {

    
    
    /**
     * These collaborators are created once per service instance and shared by every call on it.
     */
    private IPropuestaRCEDAO propuestaDao = PersistenciaFactory.crearPropuestaRCEDAO();
    
    private IDocModPropActDAO docModDao = PersistenciaFactory.crearDocModPropActDAO();
    
    private ResumenService resumenService = new ResumenServiceImpl();
    
    /**
     * Each entry holds the pipe-separated proposal row at index 0 and, optionally,
     * the '#'-separated modified-document rows at index 1.
     */
    @Override
    public boolean migrarPropuesta(List<String[]> INFO) throws Exception {
        try {
            // These lists keep every row of the call until the inserts run, so memory use grows
            // with the size of INFO.
            List<PropCompAct> lista = new ArrayList<>();
            List<PropCompOri> listaOrig = new ArrayList<>();
            List<DocModPropAct> listDocMod = new ArrayList<>();
            
            // An empty list writes nothing, rebuilds no summaries and still returns true. So true
            // only means nothing threw, not that rows were stored.
            if (!INFO.isEmpty()) {
                
                // Every proposal row, current or original, is stored under this fixed book code,
                // whatever the row contains.
                String codLibro = "080400";

                for (String[] DATA : INFO) {
                    // The -1 limit keeps trailing empty fields, so a row ending in blank columns
                    // still has every index up to 102. Without it, reading a trailing optional
                    // column would throw ArrayIndexOutOfBoundsException. A row with fewer than 103
                    // fields still throws.
                    String[] item = DATA[0].split("\\|", -1);
                    
                    String num_ruc = item[0];
                    String per_peri_tributa = item[1];
                    String cod_car = item[2];
                    String fec_emision = item[3]; 
                    // Blank optional text columns become null, not "", so the stored value is
                    // either null or non-empty. Columns read without this check keep an empty
                    // string as it is.
                    String fec_venc_pag = Util.isNullorEmptyString(item[4]) ? null : item[4]; 
                    String cod_tipo_cdp = item[5]; 
                    String num_serie_cdp = Util.isNullorEmptyString(item[6]) ? null : item[6];
                    String ann_cdp = Util.isNullorEmptyString(item[7]) ? null : item[7]; 
                    String num_cdp = Util.isNullorEmptyString(item[8]) ? null : item[8];    
                    String num_cpd_rang_final = Util.isNullorEmptyString(item[9]) ? null : item[9]; 

                    String cod_tipo_doc_ident_proveedor = Util.isNullorEmptyString(item[10]) ? null : item[10]; 
                    String num_doc_identidad_proveedor = Util.isNullorEmptyString(item[11]) ? null : item[11];  
                    String nom_razsocial_proveedor = Util.isNullorEmptyString(item[12]) ? null : item[12];  
                    String cod_moneda = item[13]; 
                    String cod_dep_aduanera = Util.isNullorEmptyString(item[14]) ? null : item[14];  
                    String cod_bbss = Util.isNullorEmptyString(item[15]) ? null : item[15];
                    String cod_id_proyecto = Util.isNullorEmptyString(item[16]) ? null : item[16];
                    String porc_participacion = Util.isNullorEmptyString(item[17]) ? null : item[17];                           

                    String numCarIndIE = Util.isNullorEmptyString(item[18]) ? null : item[18];                    
                    // This column is required. An empty value makes Integer.parseInt throw
                    // NumberFormatException and ends the whole call.
                    Integer ind_inclu_exclu_car = Integer.parseInt(item[19]);
                    String ind_detraccion = Util.isNullorEmptyString(item[20]) ? null : item[20];                        
                    String cod_tipo_nota = Util.isNullorEmptyString(item[21]) ? null : item[21];                      
                    String cod_estado_comprobante = item[22];                           
                    // A blank count becomes 0 rather than null, so the stored count is never null.
                    Integer num_inconsistencias = Util.isNullorEmptyString(item[23]) ? 0 : Integer.parseInt(item[23]); 
                    String list_cod_inconsistencias = Util.isNullorEmptyString(item[24]) ? null : item[24];                        
                    String cod_tipo_carga = item[25];                       
                    String cod_situacion = item[26];                          
                    String ind_oper_gratuita = Util.isNullorEmptyString(item[27]) ? null : item[27];                              
                    String ind_editable = item[28];                           
                    String ind_inf_incompleta = Util.isNullorEmptyString(item[29]) ? null : item[29];                            
                    String ind_modificado_contribuyente = Util.isNullorEmptyString(item[30]) ? null : item[30];                         
                    String ind_fuente_cp = item[31];                          
                    String plazo_visualizacion = Util.isNullorEmptyString(item[32]) ? null : item[32];                           
                    String cod_ciiu = Util.isNullorEmptyString(item[33]) ? null : item[33];
                    String des_ciiu = Util.isNullorEmptyString(item[34]) ? null : item[34];                                
                    String lis_num_casilla = Util.isNullorEmptyString(item[35]) ? null : item[35];                             
                    String des_mensaje_original = Util.isNullorEmptyString(item[36]) ? null : item[36];                         
                    // Blank numeric columns become null here. A non-numeric value throws
                    // NumberFormatException.
                    Integer numCorrelativo = Util.isNullorEmptyString(item[37]) ? null : Integer.valueOf(Integer.parseInt(item[37]));
                    
                    
                    // A blank rate is stored as BigDecimal.ZERO, not null. Readers cannot tell a
                    // blank column from an explicit 0.
                    BigDecimal porTasaIGV = Util.isNullorEmptyString(item[38]) ? BigDecimal.ZERO :  new BigDecimal(item[38]);

                    String num_ticket = Util.isNullorEmptyString(item[39]) ? null : item[39];                       
                    Integer num_operacion = Util.isNullorEmptyString(item[40]) ? null :  Integer.valueOf(Integer.parseInt(item[40]));  
                    Integer num_registro = Util.isNullorEmptyString(item[41]) ? null :  Integer.valueOf(Integer.parseInt(item[41]));    
                    
                    String nom_archivo= Util.isNullorEmptyString(item[42])?null:item[42];
                    String des_mensaje= Util.isNullorEmptyString(item[43])?null:item[43];


                    // The exchange rate and its load indicator go together. When the rate column
                    // is blank both stay null, even if column 45 has a value. When the rate is
                    // present, column 45 is kept as it is, including an empty string.
                    String tipo_cambio = item[44];   
                    BigDecimal mto_tipo_cambio = null;   
                    String ind_carga_tipo_cambio = null; 
                    String carga_tipo_cambio = item[45]; 
                    if (tipo_cambio!=null) {
                    // A non-numeric rate throws NumberFormatException from the BigDecimal
                    // constructor.
                    mto_tipo_cambio = Util.isNullorEmptyString(tipo_cambio) ? null : new BigDecimal(tipo_cambio);
                    ind_carga_tipo_cambio = Util.isNullorEmptyString(tipo_cambio) ? null : carga_tipo_cambio;                                                
                    }                        


                    BigDecimal mto_cambio_moneda_extranjera = Util.isNullorEmptyString(item[46]) ? null : new BigDecimal(item[46]); 
                    BigDecimal mto_cambio_moneda_dolares = Util.isNullorEmptyString(item[47]) ? null : new BigDecimal(item[47]); 
                    // Columns 48 to 58 are required amounts with no blank check. An empty string
                    // makes new BigDecimal throw, so the sender must write 0 instead of leaving
                    // them blank. The scale is kept as sent: "10.50" stays two decimals.
                    BigDecimal mto_bi_gravada_dg = new BigDecimal(item[48]);
                    BigDecimal mto_igv_dg = new BigDecimal(item[49]); 
                    BigDecimal mto_bi_gravada_dgng = new BigDecimal(item[50]); 
                    BigDecimal mto_igv_dgng = new BigDecimal(item[51]);          
                    BigDecimal mto_bi_gravada_dng = new BigDecimal(item[52]); 
                    BigDecimal mto_igv_dng = new BigDecimal(item[53]); 
                    BigDecimal mto_valor_adq_ng = new BigDecimal(item[54]); 
                    BigDecimal mto_isc= new BigDecimal(item[55]); 
                    BigDecimal mto_icbp = new BigDecimal(item[56]);   
                    BigDecimal mto_otros_trib = new BigDecimal(item[57]);
                    BigDecimal mto_total_cp = new BigDecimal(item[58]); 
                    // Unlike the amounts above, this one may be blank and is then null.
                    BigDecimal mto_imb = Util.isNullorEmptyString(item[59]) ? null : new BigDecimal(item[59]);

                    String des_campo_libre_1= Util.isNullorEmptyString(item[60]) ? null : item[60];                  
                    String des_campo_libre_2= Util.isNullorEmptyString(item[61]) ? null : item[61];
                    String des_campo_libre_3= Util.isNullorEmptyString(item[62]) ? null : item[62];                                           
                    String des_campo_libre_4= Util.isNullorEmptyString(item[63]) ? null : item[63];
                    String des_campo_libre_5= Util.isNullorEmptyString(item[64]) ? null : item[64];
                    String des_campo_libre_6= Util.isNullorEmptyString(item[65]) ? null : item[65];
                    String des_campo_libre_7= Util.isNullorEmptyString(item[66]) ? null : item[66];
                    String des_campo_libre_8= Util.isNullorEmptyString(item[67]) ? null : item[67];
                    String des_campo_libre_9= Util.isNullorEmptyString(item[68]) ? null : item[68];
                    String des_campo_libre_10= Util.isNullorEmptyString(item[69]) ? null : item[69];
                    String des_campo_libre_11= Util.isNullorEmptyString(item[70]) ? null : item[70];
                    String des_campo_libre_12= Util.isNullorEmptyString(item[71]) ? null : item[71];
                    String des_campo_libre_13= Util.isNullorEmptyString(item[72]) ? null : item[72];
                    String des_campo_libre_14= Util.isNullorEmptyString(item[73]) ? null : item[73];
                    String des_campo_libre_15= Util.isNullorEmptyString(item[74]) ? null : item[74];
                    String des_campo_libre_16= Util.isNullorEmptyString(item[75]) ? null : item[75];
                    String des_campo_libre_17= Util.isNullorEmptyString(item[76]) ? null : item[76];
                    String des_campo_libre_18= Util.isNullorEmptyString(item[77]) ? null : item[77];
                    String des_campo_libre_19= Util.isNullorEmptyString(item[78]) ? null : item[78];
                    String des_campo_libre_20= Util.isNullorEmptyString(item[79]) ? null : item[79];
                    String des_campo_libre_21= Util.isNullorEmptyString(item[80]) ? null : item[80];
                    String des_campo_libre_22= Util.isNullorEmptyString(item[81]) ? null : item[81];
                    String des_campo_libre_23= Util.isNullorEmptyString(item[82]) ? null : item[82];
                    String des_campo_libre_24= Util.isNullorEmptyString(item[83]) ? null : item[83];
                    String des_campo_libre_25= Util.isNullorEmptyString(item[84]) ? null : item[84];
                    String des_campo_libre_26= Util.isNullorEmptyString(item[85]) ? null : item[85];
                    String des_campo_libre_27= Util.isNullorEmptyString(item[86]) ? null : item[86];
                    String des_campo_libre_28= Util.isNullorEmptyString(item[87]) ? null : item[87];
                    String des_campo_libre_29= Util.isNullorEmptyString(item[88]) ? null : item[88];
                    String des_campo_libre_30= Util.isNullorEmptyString(item[89]) ? null : item[89];
                    String des_campo_libre_31= Util.isNullorEmptyString(item[90]) ? null : item[90];
                    String des_campo_libre_32= Util.isNullorEmptyString(item[91]) ? null : item[91];
                    String des_campo_libre_33= Util.isNullorEmptyString(item[92]) ? null : item[92];
                    String des_campo_libre_34= Util.isNullorEmptyString(item[93]) ? null : item[93];
                    String des_campo_libre_35= Util.isNullorEmptyString(item[94]) ? null : item[94];
                    String des_campo_libre_36= Util.isNullorEmptyString(item[95]) ? null : item[95];
                    String des_campo_libre_37= Util.isNullorEmptyString(item[96]) ? null : item[96];                   
                    String des_campo_libre_38= Util.isNullorEmptyString(item[97]) ? null : item[97];                   
                    String des_campo_libre_39= Util.isNullorEmptyString(item[98]) ? null : item[98];    
                    

                    // The registering user is taken from the session's SOL user, not from the row,
                    // so column 99 is never read. Every row in one call gets the same user.
                    String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    // The registration date is taken from the row as text and is not checked. The
                    // same value is passed to the modified-document records of this row.
                    String fec_regis = item[100];

                    // The session user is recorded as modifier only when the row's column 101 is
                    // non-blank. The column's own value is never stored.
                    String cod_usumodif = Util.isNullorEmptyString(item[101]) ? null : IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    String fec_modif = Util.isNullorEmptyString(item[102]) ? null : item[102];

                    // A second array element is the only source of modified documents. A
                    // one-element entry adds nothing to listDocMod.
                    if (DATA.length>1) {
                        // Modified-document rows are joined by '#', and each one is itself
                        // pipe-separated. The -1 limit keeps an empty trailing segment, so a value
                        // that ends in '#' yields one extra entry whose doc[1] lookup throws.
                        String[] DOCUMOD = DATA[1].split("\\#", -1);
                        for (String mod: DOCUMOD) {
                            // Field 0 of each modified-document row is never read; only fields 1
                            // to 4 are used. The RUC, CAR and period come from the parent proposal
                            // row, so every document is linked to the row it arrived with.
                            String [] doc = mod.split("\\|", -1);
                            String fec_emision_mod = Util.isNullorEmptyString(doc[1]) ? null : doc[1];
                            // Document type is kept as it is, even when empty. The other fields
                            // become null when blank.
                            String cod_tipo_cdp_mod = doc[2];
                            String num_serie_cdp_mod = Util.isNullorEmptyString(doc[3]) ? null : doc[3];
                            String num_cdp_mod = Util.isNullorEmptyString(doc[4]) ? null : doc[4];
                            
                            listDocMod.add(DocModPropAct.builder()
                                .num_ruc(num_ruc)
                                .cod_car(cod_car)
                                .num_docu_mod(1)
                                .per_peri_tributa(per_peri_tributa)
                                .fec_emision_mod(fec_emision_mod)
                                .cod_tipo_cdp_mod(cod_tipo_cdp_mod)
                                .num_serie_cdp_mod(num_serie_cdp_mod)
                                .num_cdp_mod(num_cdp_mod)
                                .cod_usuregis(cod_usuregis)
                                .fec_regis(fec_regis)
                                .build()
                            );
                        }
                    }
                    
                    // Every row goes to the current-proposal list, whatever its load type.
                    lista.add(PropCompAct.builder()
                            .num_ruc(num_ruc)
                            .cod_libro(codLibro)
                            .per_peri_tributa(per_peri_tributa)
                            .cod_car(cod_car)
                            .fec_emision(fec_emision)
                            .fec_venc_pag(fec_venc_pag)
                            .cod_tipo_cdp(cod_tipo_cdp)
                            .num_serie_cdp(num_serie_cdp)
                            .ann_cdp(ann_cdp)
                            .num_cdp(num_cdp)
                            .num_cpd_rang_final(num_cpd_rang_final)
                            .cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
                            .num_doc_identidad_proveedor(num_doc_identidad_proveedor)
                            .nom_razsocial_proveedor(nom_razsocial_proveedor)
                            .cod_moneda(cod_moneda)
                            .cod_dep_aduanera(cod_dep_aduanera)
                            .cod_bbss(cod_bbss)
                            .cod_id_proyecto(cod_id_proyecto)
                            .porc_participacion(porc_participacion)
                            .ind_inclu_exclu_car(ind_inclu_exclu_car)
                            .ind_detraccion(ind_detraccion)
                            .cod_tipo_nota(cod_tipo_nota)                            
                            .cod_estado_comprobante(cod_estado_comprobante)
                            .num_inconsistencias(num_inconsistencias)
                            .list_cod_inconsistencias(list_cod_inconsistencias)
                            .cod_tipo_carga(cod_tipo_carga)
                            .cod_situacion(cod_situacion)
                            .ind_oper_gratuita(ind_oper_gratuita)
                            .ind_editable(ind_editable)
                            .ind_inf_incompleta(ind_inf_incompleta)
                            .ind_modificado_contribuyente(ind_modificado_contribuyente)
                            .ind_fuente_cp(ind_fuente_cp)
                            .plazo_visualizacion(plazo_visualizacion)
                            .cod_ciiu(cod_ciiu)
                            .des_ciiu(des_ciiu)
                            .lis_num_casilla(lis_num_casilla)
                            .des_mensaje_original(des_mensaje_original)
                            .num_correlativo(numCorrelativo)                            
                            .por_tasa_igv(porTasaIGV)
                            .num_ticket(num_ticket)
                            .num_operacion(num_operacion)
                            .num_registro(num_registro)
                            .nom_archivo(nom_archivo)
                            .des_mensaje(des_mensaje)
                            .mto_tipo_cambio(mto_tipo_cambio)
                            .ind_carga_tipo_cambio(ind_carga_tipo_cambio)
                            .mto_cambio_moneda_extranjera(mto_cambio_moneda_extranjera)
                            .mto_cambio_moneda_dolares(mto_cambio_moneda_dolares)
                            .mto_bi_gravada_dg(mto_bi_gravada_dg)
                            .mto_igv_dg(mto_igv_dg)
                            .mto_bi_gravada_dgng(mto_bi_gravada_dgng)
                            .mto_igv_dgng(mto_igv_dgng)
                            .mto_bi_gravada_dng(mto_bi_gravada_dng)
                            .mto_igv_dng(mto_igv_dng)
                            .mto_valor_adq_ng(mto_valor_adq_ng)
                            .mto_icbp(mto_icbp)
                            .mto_otros_trib(mto_otros_trib)
                            .mto_total_cp(mto_total_cp)
                            .mto_isc(mto_isc)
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
                            .build()
                    );
                    // Only rows with load type "1" are also copied into the original-proposal
                    // list, field for field. Other load types go only to the current-proposal
                    // list. equals is called on the column value, and split never yields null, so
                    // a blank column is simply not "1".
                    if (cod_tipo_carga.equals("1")) {
                        listaOrig.add(PropCompOri.builder()
                                .num_ruc(num_ruc)
                                .cod_libro(codLibro)
                                .per_peri_tributa(per_peri_tributa)
                                .cod_car(cod_car)
                                .fec_emision(fec_emision)
                                .fec_venc_pag(fec_venc_pag)
                                .cod_tipo_cdp(cod_tipo_cdp)
                                .num_serie_cdp(num_serie_cdp)
                                .ann_cdp(ann_cdp)
                                .num_cdp(num_cdp)
                                .num_cpd_rang_final(num_cpd_rang_final)
                                .cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
                                .num_doc_identidad_proveedor(num_doc_identidad_proveedor)
                                .nom_razsocial_proveedor(nom_razsocial_proveedor)
                                .cod_moneda(cod_moneda)
                                .cod_dep_aduanera(cod_dep_aduanera)
                                .cod_bbss(cod_bbss)
                                .cod_id_proyecto(cod_id_proyecto)
                                .porc_participacion(porc_participacion)
                                .ind_inclu_exclu_car(ind_inclu_exclu_car)
                                .ind_detraccion(ind_detraccion)
                                .cod_tipo_nota(cod_tipo_nota)                            
                                .cod_estado_comprobante(cod_estado_comprobante)
                                .num_inconsistencias(num_inconsistencias)
                                .list_cod_inconsistencias(list_cod_inconsistencias)
                                .cod_tipo_carga(cod_tipo_carga)
                                .cod_situacion(cod_situacion)
                                .ind_oper_gratuita(ind_oper_gratuita)
                                .ind_editable(ind_editable)
                                .ind_inf_incompleta(ind_inf_incompleta)
                                .ind_modificado_contribuyente(ind_modificado_contribuyente)
                                .ind_fuente_cp(ind_fuente_cp)
                                .plazo_visualizacion(plazo_visualizacion)
                                .cod_ciiu(cod_ciiu)
                                .des_ciiu(des_ciiu)
                                .lis_num_casilla(lis_num_casilla)
                                .des_mensaje_original(des_mensaje_original)
                                .num_correlativo(numCorrelativo)                            
                                .por_tasa_igv(porTasaIGV)
                                .num_ticket(num_ticket)
                                .num_operacion(num_operacion)
                                .num_registro(num_registro)
                                .nom_archivo(nom_archivo)
                                .des_mensaje(des_mensaje)
                                .mto_tipo_cambio(mto_tipo_cambio)
                                .ind_carga_tipo_cambio(ind_carga_tipo_cambio)
                                .mto_cambio_moneda_extranjera(mto_cambio_moneda_extranjera)
                                .mto_cambio_moneda_dolares(mto_cambio_moneda_dolares)
                                .mto_bi_gravada_dg(mto_bi_gravada_dg)
                                .mto_igv_dg(mto_igv_dg)
                                .mto_bi_gravada_dgng(mto_bi_gravada_dgng)
                                .mto_igv_dgng(mto_igv_dgng)
                                .mto_bi_gravada_dng(mto_bi_gravada_dng)
                                .mto_igv_dng(mto_igv_dng)
                                .mto_valor_adq_ng(mto_valor_adq_ng)
                                .mto_icbp(mto_icbp)
                                .mto_otros_trib(mto_otros_trib)
                                .mto_total_cp(mto_total_cp)
                                .mto_isc(mto_isc)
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
                                .build()
                        );
                    }
                }
                // All three lists are built in memory before any insert, so a parse error on any
                // row stops the whole batch before anything is written. Inserts then run in this
                // order: current, original, modified documents. A failure part way through
                // propagates, and the earlier inserts are not undone here.
                propuestaDao.agregarMasivo(lista, ConstantesFormulario.PERIODO);
                propuestaDao.agregarMasivoPropOri(listaOrig, ConstantesFormulario.PERIODO);
                docModDao.agregarMasivo(listDocMod, ConstantesFormulario.PERIODO);                
                
                // Summaries for types "1" and "3" are rebuilt only after all three inserts finish,
                // so they include this batch's rows. They are not rebuilt when INFO is empty.
                resumenService.generarAgregarResumenComprobante("1");  
                resumenService.generarAgregarResumenComprobante("3");
            }

            return true;

        } catch (Exception e) {
            // The stack trace is printed and the same exception is rethrown, so callers still see
            // the failure. Row-level parse errors are not wrapped with the row's position.
            e.printStackTrace();
            throw e;
        }

    }

    
    
}
