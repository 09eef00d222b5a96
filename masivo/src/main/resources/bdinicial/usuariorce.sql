-- Base inicial RCE (080000/080500) por RUC y periodo: la construccion genera bdinicial/usuariorce.sqlite de este texto.
-- La usan el servicio masivo y el formulario RCE (entidades). Columnas: las que leen y escriben ambos.

CREATE TABLE ajustepost (
    num_ajus_post TEXT,
    num_ruc TEXT,
    per_periodo_tribu TEXT,
    cod_libro TEXT,
    cod_libro_sle_ple TEXT,
    num_ticket TEXT,
    ind_enviado_ajuste TEXT,
    cod_estado_ajuste TEXT,
    ind_propuesta_ajuste TEXT,
    ind_tipo_ajuste_posterior TEXT,
    ind_ajuste_posterior_ple TEXT,
    cod_situacion TEXT,
    cnt_total_documentos INTEGER,
    mto_total_bi_gravada_dg NUMERIC,
    mto_total_igv_dg NUMERIC,
    mto_total_bi_gravada_dgng NUMERIC,
    mto_total_igv_dgng NUMERIC,
    mto_total_bi_gravada_dng NUMERIC,
    mto_total_igv_dng NUMERIC,
    mto_total_valor_adq_qng NUMERIC,
    mto_total_isc NUMERIC,
    mto_total_icbp NUMERIC,
    mto_total_otros_trib NUMERIC,
    mto_sum_total_cp NUMERIC,
    mto_total_imb NUMERIC,
    mto_total_val_adq NUMERIC,
    mto_total_retencion_igv NUMERIC,
    mto_total_rta_bta NUMERIC,
    mto_total_deduc_costo NUMERIC,
    mto_total_rta_neta NUMERIC,
    mto_total_imp_retenido NUMERIC,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE cabreglbro (
    num_ruc TEXT,
    per_peri_tributa TEXT,
    cod_tipo_regist TEXT,
    cod_libro TEXT,
    cod_tipo_prelimin TEXT,
    cod_estado_regist TEXT,
    ind_info_preliminar TEXT,
    num_ajuste_posterior TEXT,
    cod_estado_genera TEXT,
    des_correo_opcional TEXT,
    ind_actualizacion TEXT,
    ind_operacion TEXT,
    ind_contabilidad TEXT,
    cod_usuregis TEXT,
    fec_regis TEXT,
    cod_usumodif TEXT,
    fec_modif TEXT
);

CREATE TABLE casillacomprobantes (
    num_ruc TEXT,
    per_peri_tributa TEXT,
    cod_prop_casilla TEXT,
    des_prop_casilla TEXT,
    ind_contenido TEXT,
    des_contenido TEXT,
    cod_moneda_cont TEXT,
    cod_estado TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE casillaincon (
    num_ruc TEXT,
    per_peri_tributa TEXT,
    cod_car TEXT,
    num_ticket TEXT,
    num_operacion TEXT,
    num_registro TEXT,
    cod_inconsis TEXT,
    cod_origen TEXT,
    num_casilla TEXT,
    mto_val_inconsis NUMERIC,
    cod_usuregis TEXT,
    fec_regis TEXT,
    cod_usumodif TEXT,
    fec_modif TEXT
);

CREATE TABLE casillainconslibro (
    num_ruc TEXT,
    per_peri_tributa TEXT,
    cod_car TEXT,
    cod_libro TEXT,
    cod_tipo_regist TEXT,
    cod_inconsis TEXT,
    num_ajuste_posterior TEXT,
    num_casilla TEXT,
    mto_val_inconsis NUMERIC,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE casillalist (
    num_ruc TEXT,
    per_peri_tributa TEXT,
    cod_clas_casilla TEXT,
    cod_tipo_casilla TEXT,
    des_clas_casilla TEXT,
    num_casilla TEXT,
    des_casilla TEXT,
    val_casilla TEXT,
    val_casilla_propuesta TEXT,
    cod_estado TEXT,
    mto_inconsistencia NUMERIC,
    ind_nivel_casilla TEXT,
    num_documentos TEXT,
    num_inconsistencias INTEGER,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE casillalistaux (
    num_ruc TEXT,
    per_peri_tributa TEXT,
    num_casilla TEXT,
    num_casilla_aux TEXT,
    val_casilla_aux TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE casillalistinconsist (
    num_ruc TEXT,
    per_peri_tributa TEXT,
    num_casilla TEXT,
    cod_tipo_cdp TEXT,
    num_serie_cdp TEXT,
    num_cdp TEXT,
    fec_emision TEXT,
    ruc_cliente_proveedor TEXT,
    mto_base NUMERIC,
    cod_inconsis TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE casillaprop (
    num_ruc TEXT,
    per_peri_tributa TEXT,
    cod_prop_casilla TEXT,
    ind_contenido TEXT,
    cod_estado TEXT,
    cod_moneda_cont TEXT,
    num_ddjj TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE casproinc (
    num_ruc TEXT,
    per_peri_tributa TEXT,
    num_casilla TEXT,
    cod_tipo_cdp TEXT,
    num_serie_cdp TEXT,
    num_cdp TEXT,
    fec_emision TEXT,
    ruc_cliente_proveedor TEXT,
    mto_base NUMERIC,
    cod_inconsis TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE caspropaux (
    num_ruc TEXT,
    per_peri_tributa TEXT,
    num_casilla TEXT,
    num_casilla_aux TEXT,
    val_casilla_aux TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE caspropdet (
    num_ruc TEXT,
    per_peri_tributa TEXT,
    num_casilla TEXT,
    cod_tipo_casilla TEXT,
    cod_clas_casilla TEXT,
    cod_estado TEXT,
    val_casilla TEXT,
    mto_casilla_prop NUMERIC,
    mto_inconsistencia NUMERIC,
    mto_declarado_ddjj NUMERIC,
    ind_nivel_casilla TEXT,
    num_documentos TEXT,
    num_inconsistencias INTEGER,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE compajustpost (
    num_ajuste_posterior TEXT,
    num_ruc TEXT,
    per_peri_tributa TEXT,
    cod_libro TEXT,
    cod_car TEXT,
    ind_propuesta_ajuste TEXT,
    ind_tipo_ajuste_posterior TEXT,
    cod_tipo_cdp TEXT,
    num_serie_cdp TEXT,
    num_cdp TEXT,
    num_ticket TEXT,
    num_operacion INTEGER,
    num_registro INTEGER,
    cod_tipo_carga TEXT,
    cod_estado_comprobante TEXT,
    fec_emision TEXT,
    fec_venc_pag TEXT,
    num_cdp_rango_final TEXT,
    cod_tipodocidentidad_proveedor TEXT,
    num_docidentidad_proveedor TEXT,
    nom_razonsocial_proveedor TEXT,
    cod_moneda TEXT,
    por_tasa_igv NUMERIC,
    mto_tipo_cambio NUMERIC,
    ann_dam_dsi INTEGER,
    mto_bi_gravado_dg NUMERIC,
    mto_igv_ipm_dg NUMERIC,
    mto_bi_gravado_dgng NUMERIC,
    mto_igv_ipmd_gng NUMERIC,
    mto_bi_gravado_dng NUMERIC,
    mto_igv_ipm_dng NUMERIC,
    mto_valor_adq_ng NUMERIC,
    cod_dam_dsilc TEXT,
    cod_clasif_bienservic INTEGER,
    mto_imb NUMERIC,
    cod_car_orig_indeoi TEXT,
    ind_detraccion TEXT,
    cod_tipo_nota TEXT,
    mto_isc NUMERIC,
    mto_icbp NUMERIC,
    mto_otros_trib NUMERIC,
    mto_total_cp NUMERIC,
    cod_id_proyecto TEXT,
    por_participacion NUMERIC,
    num_inconsistencias INTEGER,
    des_campo_libre_1 TEXT,
    des_campo_libre_2 TEXT,
    des_campo_libre_3 TEXT,
    des_campo_libre_4 TEXT,
    des_campo_libre_5 TEXT,
    des_campo_libre_6 TEXT,
    des_campo_libre_7 TEXT,
    des_campo_libre_8 TEXT,
    des_campo_libre_9 TEXT,
    des_campo_libre_10 TEXT,
    des_campo_libre_11 TEXT,
    des_campo_libre_12 TEXT,
    des_campo_libre_13 TEXT,
    des_campo_libre_14 TEXT,
    des_campo_libre_15 TEXT,
    des_campo_libre_16 TEXT,
    des_campo_libre_17 TEXT,
    des_campo_libre_18 TEXT,
    des_campo_libre_19 TEXT,
    des_campo_libre_20 TEXT,
    des_campo_libre_21 TEXT,
    des_campo_libre_22 TEXT,
    des_campo_libre_23 TEXT,
    des_campo_libre_24 TEXT,
    des_campo_libre_25 TEXT,
    des_campo_libre_26 TEXT,
    des_campo_libre_27 TEXT,
    des_campo_libre_28 TEXT,
    des_campo_libre_29 TEXT,
    des_campo_libre_30 TEXT,
    des_campo_libre_31 TEXT,
    des_campo_libre_32 TEXT,
    des_campo_libre_33 TEXT,
    des_campo_libre_34 TEXT,
    des_campo_libre_35 TEXT,
    des_campo_libre_36 TEXT,
    des_campo_libre_37 TEXT,
    des_campo_libre_38 TEXT,
    des_campo_libre_39 TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT,
    ann_cdp TEXT,
    cod_bbss TEXT,
    cod_tipo_doc_ident_proveedor TEXT,
    mto_igv_dg TEXT,
    mto_igv_dgng TEXT,
    mto_igv_dng TEXT,
    nom_razsocial_proveedor TEXT,
    num_cpd_rang_final TEXT,
    num_doc_identidad_proveedor TEXT,
    porc_participacion TEXT,
    cod_dep_aduanera TEXT
);

CREATE TABLE compajustpostnd (
    num_ajuste_posterior TEXT,
    num_ruc TEXT,
    per_peri_tributa TEXT,
    cod_libro TEXT,
    cod_car TEXT,
    ind_propuesta_ajuste TEXT,
    ind_tipo_ajuste_posterior TEXT,
    cod_tipo_cdp TEXT,
    num_serie_cdp TEXT,
    num_cdp TEXT,
    num_ticket TEXT,
    num_operacion INTEGER,
    num_registro INTEGER,
    cod_tipo_carga TEXT,
    cod_estado_comprobante TEXT,
    fec_emision TEXT,
    cod_moneda TEXT,
    mto_valor_adquisiciones NUMERIC,
    mto_otros NUMERIC,
    mto_total_cp NUMERIC,
    cod_tipo_cpcf TEXT,
    num_serie_cpcf TEXT,
    ann_damdua INTEGER,
    num_cp_doccf TEXT,
    mto_retencion_igv NUMERIC,
    mto_tipo_cambio NUMERIC,
    cod_pais_residencia TEXT,
    des_ape_nomrazonsocial_sujeto TEXT,
    des_domicilio TEXT,
    id_sujeto TEXT,
    id_beneficiario TEXT,
    des_apenomrazonsocial_beneficiario TEXT,
    cod_pais_beneficiario TEXT,
    des_vinculo TEXT,
    mto_rtabta NUMERIC,
    mto_deduccosto NUMERIC,
    mto_rtaneta NUMERIC,
    mto_tasa_retencion NUMERIC,
    mto_impto_retenido NUMERIC,
    num_convenio TEXT,
    mto_exoneracion_aplicada NUMERIC,
    cod_tipo_renta TEXT,
    num_modserv INTEGER,
    des_art76 INTEGER,
    des_carorig TEXT,
    des_campo_libre_1 TEXT,
    des_campo_libre_2 TEXT,
    des_campo_libre_3 TEXT,
    des_campo_libre_4 TEXT,
    des_campo_libre_5 TEXT,
    des_campo_libre_6 TEXT,
    des_campo_libre_7 TEXT,
    des_campo_libre_8 TEXT,
    des_campo_libre_9 TEXT,
    des_campo_libre_10 TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT,
    nom_razonsocial_proveedor TEXT
);

CREATE TABLE compajustpostpag (
    num_ajuste_posterior TEXT,
    num_ruc TEXT,
    per_peri_tributa TEXT,
    cod_libro TEXT,
    cod_car TEXT,
    ind_propuesta_ajuste TEXT,
    ind_tipo_ajuste_posterior TEXT,
    cod_tipo_cdp TEXT,
    num_serie_cdp TEXT,
    num_cdp TEXT,
    num_ticket TEXT,
    num_operacion INTEGER,
    num_registro INTEGER,
    cod_tipo_carga TEXT,
    cod_estado TEXT,
    fec_emision TEXT,
    fec_venc_pag TEXT,
    num_cdp_rango_final TEXT,
    cod_tipodocidentidad_proveedor TEXT,
    num_docidentidad_proveedor TEXT,
    nom_razonsocial_proveedor TEXT,
    cod_moneda TEXT,
    por_tasa_igv NUMERIC,
    des_cuo TEXT,
    num_asiento TEXT,
    ann_duadsi INTEGER,
    mto_bi_gravado_dg NUMERIC,
    mto_igv_ipm_dg NUMERIC,
    mto_bi_gravado_dgng NUMERIC,
    mto_igv_ipm_dgng NUMERIC,
    mto_bi_gravado_dng NUMERIC,
    mto_igv_ipm_dng NUMERIC,
    mto_valor_adq_ng NUMERIC,
    mto_isc NUMERIC,
    mto_icbp NUMERIC,
    mto_otros_trib NUMERIC,
    mto_total_cp NUMERIC,
    mto_tipo_cambio NUMERIC,
    cod_id_proyecto TEXT,
    cod_duadsi TEXT,
    fec_dep_detraccion TEXT,
    num_dep_detraccion TEXT,
    cod_cp_reten INTEGER,
    cod_clas_bienservc INTEGER,
    cod_error_1tc INTEGER,
    cod_error_2nohab INTEGER,
    cod_error_3renexon INTEGER,
    cod_error_4provruc INTEGER,
    cod_medio_pago INTEGER,
    cod_estado_comp INTEGER,
    des_campo_libre_1 TEXT,
    des_campo_libre_2 TEXT,
    des_campo_libre_3 TEXT,
    des_campo_libre_4 TEXT,
    des_campo_libre_5 TEXT,
    des_campo_libre_6 TEXT,
    des_campo_libre_7 TEXT,
    des_campo_libre_8 TEXT,
    des_campo_libre_9 TEXT,
    des_campo_libre_10 TEXT,
    des_campo_libre_11 TEXT,
    des_campo_libre_12 TEXT,
    des_campo_libre_13 TEXT,
    des_campo_libre_14 TEXT,
    des_campo_libre_15 TEXT,
    des_campo_libre_16 TEXT,
    des_campo_libre_17 TEXT,
    des_campo_libre_18 TEXT,
    des_campo_libre_19 TEXT,
    des_campo_libre_20 TEXT,
    des_campo_libre_21 TEXT,
    des_campo_libre_22 TEXT,
    des_campo_libre_23 TEXT,
    des_campo_libre_24 TEXT,
    des_campo_libre_25 TEXT,
    des_campo_libre_26 TEXT,
    des_campo_libre_27 TEXT,
    des_campo_libre_28 TEXT,
    des_campo_libre_29 TEXT,
    des_campo_libre_30 TEXT,
    des_campo_libre_31 TEXT,
    des_campo_libre_32 TEXT,
    des_campo_libre_33 TEXT,
    des_campo_libre_34 TEXT,
    des_campo_libre_35 TEXT,
    des_campo_libre_36 TEXT,
    des_campo_libre_37 TEXT,
    des_campo_libre_38 TEXT,
    des_campo_libre_39 TEXT,
    des_campo_libre_40 TEXT,
    des_campo_libre_41 TEXT,
    des_campo_libre_42 TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT,
    fec_emision_mod TEXT,
    cod_tipo_cdp_mod TEXT,
    num_serie_cdp_mod TEXT,
    num_cdp_mod TEXT,
    cod_error4provruc TEXT,
    num_cpd_rang_final TEXT
);

CREATE TABLE compajustpostpand (
    num_ajuste_posterior TEXT,
    num_ruc TEXT,
    per_peri_tributa TEXT,
    cod_libro TEXT,
    cod_car TEXT,
    ind_propuesta_ajuste TEXT,
    ind_tipo_ajuste_posterior TEXT,
    cod_tipo_cdp TEXT,
    num_serie_cdp TEXT,
    num_cdp TEXT,
    num_ticket TEXT,
    num_operacion INTEGER,
    num_registro INTEGER,
    cod_tipo_carga TEXT,
    cod_estado TEXT,
    fec_emision TEXT,
    cod_moneda TEXT,
    mto_valor_adquisiciones NUMERIC,
    mto_otros NUMERIC,
    mto_total_cp NUMERIC,
    cod_tipo_cp_cf TEXT,
    num_serie_cp_cf TEXT,
    ann_damdua INTEGER,
    num_cp_doc_cf TEXT,
    mto_retencion_igv NUMERIC,
    mto_tipo_cambio NUMERIC,
    cod_pais_residencia TEXT,
    des_razonsocial_sujeto TEXT,
    des_domicilio TEXT,
    cod_sujeto TEXT,
    cod_beneficiario TEXT,
    des_razonsocial_beneficiario TEXT,
    cod_pais_beneficiario TEXT,
    des_vinculo TEXT,
    mto_rtabta NUMERIC,
    mto_deduc_costo NUMERIC,
    mto_rta_neta NUMERIC,
    mto_tasa_retencion NUMERIC,
    mto_impto_retenido NUMERIC,
    num_convenio TEXT,
    mto_exoneracion_aplicada NUMERIC,
    cod_tipo_renta TEXT,
    num_mod_serv TEXT,
    des_art76 TEXT,
    cod_estado_anot INTEGER,
    num_cuo TEXT,
    num_asiento TEXT,
    des_campo_libre_1 TEXT,
    des_campo_libre_2 TEXT,
    des_campo_libre_3 TEXT,
    des_campo_libre_4 TEXT,
    des_campo_libre_5 TEXT,
    des_campo_libre_6 TEXT,
    des_campo_libre_7 TEXT,
    des_campo_libre_8 TEXT,
    des_campo_libre_9 TEXT,
    des_campo_libre_10 TEXT,
    des_campo_libre_11 TEXT,
    des_campo_libre_12 TEXT,
    des_campo_libre_13 TEXT,
    des_campo_libre_14 TEXT,
    des_campo_libre_15 TEXT,
    des_campo_libre_16 TEXT,
    des_campo_libre_17 TEXT,
    des_campo_libre_18 TEXT,
    des_campo_libre_19 TEXT,
    des_campo_libre_20 TEXT,
    des_campo_libre_21 TEXT,
    des_campo_libre_22 TEXT,
    des_campo_libre_23 TEXT,
    des_campo_libre_24 TEXT,
    des_campo_libre_25 TEXT,
    des_campo_libre_26 TEXT,
    des_campo_libre_27 TEXT,
    des_campo_libre_28 TEXT,
    des_campo_libre_29 TEXT,
    des_campo_libre_30 TEXT,
    des_campo_libre_31 TEXT,
    des_campo_libre_32 TEXT,
    des_campo_libre_33 TEXT,
    des_campo_libre_34 TEXT,
    des_campo_libre_35 TEXT,
    des_campo_libre_36 TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE compajustpostpas (
    num_ajuste_posterior TEXT,
    num_ruc TEXT,
    per_peri_tributa TEXT,
    cod_libro TEXT,
    cod_car TEXT,
    ind_propuesta_ajuste TEXT,
    ind_tipo_ajuste_posterior TEXT,
    cod_tipo_cdp TEXT,
    num_serie_cdp TEXT,
    num_cdp TEXT,
    num_ticket TEXT,
    num_operacion INTEGER,
    num_registro INTEGER,
    cod_tipo_carga TEXT,
    cod_estado TEXT,
    fec_emision TEXT,
    fec_venc_pag TEXT,
    num_cdp_rango_final TEXT,
    cod_tipodocidentidad_proveedor TEXT,
    num_docidentidad_proveedor TEXT,
    nom_razonsocial_proveedor TEXT,
    cod_moneda TEXT,
    por_tasa_igv NUMERIC,
    cod_cuo TEXT,
    num_asiento TEXT,
    mto_bi_gravado_dg NUMERIC,
    mto_igv_ipm_dg NUMERIC,
    mto_icbp NUMERIC,
    mto_otros_trib NUMERIC,
    mto_total_cp NUMERIC,
    mto_tipo_cambio NUMERIC,
    fec_dep_detraccion TEXT,
    num_dep_detraccion TEXT,
    cod_cp_reten INTEGER,
    cod_clas_bienservc INTEGER,
    cod_error_1tc INTEGER,
    cod_error_3renexon INTEGER,
    cod_medio_pago INTEGER,
    cod_estado_comp INTEGER,
    cod_error_2nohab INTEGER,
    des_campo_libre_1 TEXT,
    des_campo_libre_2 TEXT,
    des_campo_libre_3 TEXT,
    des_campo_libre_4 TEXT,
    des_campo_libre_5 TEXT,
    des_campo_libre_6 TEXT,
    des_campo_libre_7 TEXT,
    des_campo_libre_8 TEXT,
    des_campo_libre_9 TEXT,
    des_campo_libre_10 TEXT,
    des_campo_libre_11 TEXT,
    des_campo_libre_12 TEXT,
    des_campo_libre_13 TEXT,
    des_campo_libre_14 TEXT,
    des_campo_libre_15 TEXT,
    des_campo_libre_16 TEXT,
    des_campo_libre_17 TEXT,
    des_campo_libre_18 TEXT,
    des_campo_libre_19 TEXT,
    des_campo_libre_20 TEXT,
    des_campo_libre_21 TEXT,
    des_campo_libre_22 TEXT,
    des_campo_libre_23 TEXT,
    des_campo_libre_24 TEXT,
    des_campo_libre_25 TEXT,
    des_campo_libre_26 TEXT,
    des_campo_libre_27 TEXT,
    des_campo_libre_28 TEXT,
    des_campo_libre_29 TEXT,
    des_campo_libre_30 TEXT,
    des_campo_libre_31 TEXT,
    des_campo_libre_32 TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT,
    num_cpd_rango_final TEXT
);

CREATE TABLE compcompara (
    num_ruc TEXT,
    cod_libro TEXT,
    cod_car TEXT,
    cod_tipo_cdp TEXT,
    num_serie_cdp TEXT,
    num_cdp TEXT,
    fec_emision TEXT,
    fec_venc_pag TEXT,
    num_cpd_rang_final TEXT,
    cod_tipo_doc_ident_proveedor TEXT,
    num_doc_identidad_proveedor TEXT,
    nom_razsocial_proveedor TEXT,
    cod_tipo_carga TEXT,
    cod_situacion TEXT,
    cod_moneda TEXT,
    cod_estado_comprobante TEXT,
    ind_oper_gratuita TEXT,
    cod_tipo_nota TEXT,
    ind_editable TEXT,
    per_peri_tributa TEXT,
    num_inconsistencias INTEGER,
    ind_inf_incompleta TEXT,
    ind_modificado_contribuyente TEXT,
    plazo_visualizacion TEXT,
    ind_detraccion TEXT,
    cod_ciiu TEXT,
    des_ciiu TEXT,
    ind_inclu_exclu_car TEXT,
    porc_participacion NUMERIC,
    cod_bbss TEXT,
    cod_id_proyecto TEXT,
    ann_cdp TEXT,
    cod_dep_aduanera TEXT,
    ind_fuente_cp TEXT,
    list_cod_inconsistencias TEXT,
    lis_num_casilla TEXT,
    por_tasa_retencion NUMERIC,
    num_ticket TEXT,
    num_operacion TEXT,
    num_registro TEXT,
    nom_archivo TEXT,
    des_mensaje TEXT,
    ind_carga_tipo_cambio TEXT,
    mto_cambio_moneda_extranjera NUMERIC,
    mto_cambio_moneda_dolares NUMERIC,
    mto_tipo_cambio NUMERIC,
    mto_bi_gravada_dg NUMERIC,
    mto_igv_dg NUMERIC,
    mto_bi_gravada_dgng NUMERIC,
    mto_igv_dgng NUMERIC,
    mto_bi_gravada_dng NUMERIC,
    mto_igv_dng NUMERIC,
    mto_valor_adq_ng NUMERIC,
    mto_icbp NUMERIC,
    mto_otros_trib NUMERIC,
    mto_total_cp NUMERIC,
    mto_isc NUMERIC,
    mto_imb NUMERIC,
    des_campo_libre_1 TEXT,
    des_campo_libre_2 TEXT,
    des_campo_libre_3 TEXT,
    des_campo_libre_4 TEXT,
    des_campo_libre_5 TEXT,
    des_campo_libre_6 TEXT,
    des_campo_libre_7 TEXT,
    des_campo_libre_8 TEXT,
    des_campo_libre_9 TEXT,
    des_campo_libre_10 TEXT,
    des_campo_libre_11 TEXT,
    des_campo_libre_12 TEXT,
    des_campo_libre_13 TEXT,
    des_campo_libre_14 TEXT,
    des_campo_libre_15 TEXT,
    des_campo_libre_16 TEXT,
    des_campo_libre_17 TEXT,
    des_campo_libre_18 TEXT,
    des_campo_libre_19 TEXT,
    des_campo_libre_20 TEXT,
    des_campo_libre_21 TEXT,
    des_campo_libre_22 TEXT,
    des_campo_libre_23 TEXT,
    des_campo_libre_24 TEXT,
    des_campo_libre_25 TEXT,
    des_campo_libre_26 TEXT,
    des_campo_libre_27 TEXT,
    des_campo_libre_28 TEXT,
    des_campo_libre_29 TEXT,
    des_campo_libre_30 TEXT,
    des_campo_libre_31 TEXT,
    des_campo_libre_32 TEXT,
    des_campo_libre_33 TEXT,
    des_campo_libre_34 TEXT,
    des_campo_libre_35 TEXT,
    des_campo_libre_36 TEXT,
    des_campo_libre_37 TEXT,
    des_campo_libre_38 TEXT,
    des_campo_libre_39 TEXT,
    fec_emision_mod TEXT,
    cod_tipo_cdp_mod TEXT,
    num_serie_cdp_mod TEXT,
    num_cdp_mod TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE complibro (
    num_ruc TEXT,
    cod_tipo_regist TEXT,
    cod_libro TEXT,
    num_ajuste_posterior TEXT,
    cod_car TEXT,
    cod_tipo_cdp TEXT,
    num_serie_cdp TEXT,
    num_cdp TEXT,
    fec_emision TEXT,
    fec_venc_pag TEXT,
    num_cpd_rang_final TEXT,
    cod_tipo_doc_ident_proveedor TEXT,
    num_doc_identidad_proveedor TEXT,
    nom_razsocial_proveedor TEXT,
    cod_tipo_carga TEXT,
    cod_situacion TEXT,
    cod_moneda TEXT,
    cod_estado_comprobante TEXT,
    ind_oper_gratuita TEXT,
    cod_tipo_nota TEXT,
    ind_editable TEXT,
    per_peri_tributa TEXT,
    num_inconsistencias INTEGER,
    ind_inf_incompleta TEXT,
    ind_modificado_contribuyente TEXT,
    plazo_visualizacion TEXT,
    ind_detraccion TEXT,
    cod_ciiu TEXT,
    des_ciiu TEXT,
    porc_participacion TEXT,
    cod_bbss TEXT,
    cod_id_proyecto TEXT,
    ann_cdp TEXT,
    cod_dep_aduanera TEXT,
    ind_fuente_cp TEXT,
    list_cod_inconsistencias TEXT,
    lis_num_casilla TEXT,
    por_tasa_retencion TEXT,
    num_ticket TEXT,
    num_operacion INTEGER,
    num_registro INTEGER,
    nom_archivo TEXT,
    des_mensaje TEXT,
    ind_carga_tipo_cambio TEXT,
    mto_cambio_moneda_extranjera NUMERIC,
    mto_cambio_moneda_dolares NUMERIC,
    mto_tipo_cambio NUMERIC,
    mto_bi_gravada_dg NUMERIC,
    mto_igv_dg NUMERIC,
    mto_bi_gravada_dgng NUMERIC,
    mto_igv_dgng NUMERIC,
    mto_bi_gravada_dng NUMERIC,
    mto_igv_dng NUMERIC,
    mto_valor_adq_ng NUMERIC,
    mto_icbp NUMERIC,
    mto_otros_trib NUMERIC,
    mto_total_cp NUMERIC,
    mto_isc NUMERIC,
    mto_imb NUMERIC,
    por_tasa_igv NUMERIC,
    des_campo_libre_1 TEXT,
    des_campo_libre_2 TEXT,
    des_campo_libre_3 TEXT,
    des_campo_libre_4 TEXT,
    des_campo_libre_5 TEXT,
    des_campo_libre_6 TEXT,
    des_campo_libre_7 TEXT,
    des_campo_libre_8 TEXT,
    des_campo_libre_9 TEXT,
    des_campo_libre_10 TEXT,
    des_campo_libre_11 TEXT,
    des_campo_libre_12 TEXT,
    des_campo_libre_13 TEXT,
    des_campo_libre_14 TEXT,
    des_campo_libre_15 TEXT,
    des_campo_libre_16 TEXT,
    des_campo_libre_17 TEXT,
    des_campo_libre_18 TEXT,
    des_campo_libre_19 TEXT,
    des_campo_libre_20 TEXT,
    des_campo_libre_21 TEXT,
    des_campo_libre_22 TEXT,
    des_campo_libre_23 TEXT,
    des_campo_libre_24 TEXT,
    des_campo_libre_25 TEXT,
    des_campo_libre_26 TEXT,
    des_campo_libre_27 TEXT,
    des_campo_libre_28 TEXT,
    des_campo_libre_29 TEXT,
    des_campo_libre_30 TEXT,
    des_campo_libre_31 TEXT,
    des_campo_libre_32 TEXT,
    des_campo_libre_33 TEXT,
    des_campo_libre_34 TEXT,
    des_campo_libre_35 TEXT,
    des_campo_libre_36 TEXT,
    des_campo_libre_37 TEXT,
    des_campo_libre_38 TEXT,
    des_campo_libre_39 TEXT,
    cod_usuregis TEXT,
    fec_regis TEXT,
    cod_usumodif TEXT,
    fec_modif TEXT,
    PRIMARY KEY (num_ruc, cod_tipo_regist, cod_libro, num_ajuste_posterior, cod_car, per_peri_tributa)
);

CREATE TABLE complibrocasilla (
    num_ruc TEXT,
    cod_tipo_regist TEXT,
    cod_libro TEXT,
    num_ajuste_posterior TEXT,
    per_peri_tributa TEXT,
    cod_car TEXT,
    num_casilla TEXT,
    cod_usuregis TEXT,
    fec_regis TEXT,
    cod_usumodif TEXT,
    fec_modif TEXT
);

CREATE TABLE comptxt (
    id INTEGER,
    cod_car TEXT
);

CREATE TABLE controlproc (
    num_ruc TEXT,
    per_peri_tributa TEXT,
    cod_libro TEXT,
    ind_prop_actualiza TEXT,
    fec_vigencia TEXT,
    cod_usuregis TEXT,
    fec_regis TEXT,
    cod_usumodif TEXT,
    fec_modif TEXT
);

CREATE TABLE corrproceso (
    num_ruc TEXT,
    num_anio TEXT,
    cod_tipo_correl TEXT,
    fec_ticket TEXT,
    num_correl TEXT,
    cod_usuregis TEXT,
    fec_regis TEXT,
    cod_usumodif TEXT,
    fec_modif TEXT
);

CREATE TABLE datosfv621 (
    num_ruc TEXT,
    per_peri_tributa TEXT,
    cod_libro TEXT,
    fact_prorrata NUMERIC,
    val_rcf TEXT,
    val_cfe TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE detctrlproc (
    num_ruc TEXT,
    per_peri_tributa TEXT,
    cod_libro TEXT,
    num_fase TEXT,
    cod_fase TEXT,
    fec_fase TEXT,
    cod_estado TEXT,
    cod_usuregis TEXT,
    fec_regis TEXT,
    cod_usumodif TEXT,
    fec_modif TEXT
);

CREATE TABLE detctrlprocajuste (
    num_ruc TEXT,
    per_peri_tributa TEXT,
    cod_libro TEXT,
    num_fase TEXT,
    cod_fase TEXT,
    fec_fase TEXT,
    cod_estado TEXT,
    cod_usuregis TEXT,
    fec_regis TEXT,
    cod_usumodif TEXT,
    fec_modif TEXT
);

CREATE TABLE documodcompajust (
    num_ajus_post TEXT,
    num_ruc TEXT,
    cod_libro TEXT,
    ind_tipo_ajuste_posterior TEXT,
    cod_car TEXT,
    num_docu_mod INTEGER,
    fec_emision_mod TEXT,
    cod_tipo_cdp_mod TEXT,
    num_serie_cdp_mod TEXT,
    num_cdp_mod TEXT,
    cod_usuregis TEXT,
    fec_regis TEXT,
    cod_usumodif TEXT,
    fec_modif TEXT,
    per_peri_tributa TEXT
);

CREATE TABLE documodlib (
    num_ruc TEXT,
    cod_tipo_regist TEXT,
    cod_libro TEXT,
    num_ajuste_posterior TEXT,
    cod_car TEXT,
    per_peri_tributa TEXT,
    num_docu_mod INTEGER,
    fec_emision_mod TEXT,
    cod_tipo_cdp_mod TEXT,
    num_serie_cdp_mod TEXT,
    num_cdp_mod TEXT,
    cod_usuregis TEXT,
    fec_regis TEXT,
    cod_usumodif TEXT,
    fec_modif TEXT,
    PRIMARY KEY (cod_car)
);

CREATE TABLE documodpropact (
    num_ruc TEXT,
    cod_libro TEXT,
    cod_car TEXT,
    per_peri_tributa TEXT,
    num_docu_mod INTEGER,
    fec_emision_mod TEXT,
    cod_tipo_cdp_mod TEXT,
    num_serie_cdp_mod TEXT,
    num_cdp_mod TEXT,
    cod_usuregis TEXT,
    fec_regis TEXT,
    cod_usumodif TEXT,
    fec_modif TEXT,
    PRIMARY KEY (cod_car)
);

CREATE TABLE estadistica (
    fec_emision TEXT,
    cod_tipo_cdp TEXT,
    des_tipo_cdp TEXT,
    cod_tipo_doc_ident_proveedor TEXT,
    num_doc_identidad_proveedor TEXT,
    nom_razsocial_proveedor TEXT,
    cod_ciiu TEXT,
    des_ciiu TEXT,
    mto_total_cp NUMERIC
);

CREATE TABLE estadosomisos (
    per_registro_omiso TEXT,
    fec_registro_omiso TEXT,
    num_ruc TEXT,
    num_termino_ruc TEXT,
    cod_dependencia TEXT,
    cod_libro TEXT,
    cod_resultadocump TEXT,
    des_resultadocump TEXT,
    ann_preslibro TEXT,
    num_preslibro TEXT,
    fec_presentacion TEXT,
    nom_arch_constapdf TEXT,
    cod_usuregis TEXT,
    fec_regis TEXT,
    cod_usumodif TEXT,
    fec_modif TEXT
);

CREATE TABLE inconsist (
    num_ruc TEXT,
    per_peri_tributa TEXT,
    cod_car TEXT,
    cod_moneda TEXT,
    num_ticket TEXT,
    cod_tipo_registro TEXT,
    cod_libro TEXT,
    num_operacion INTEGER,
    num_registro INTEGER,
    cod_tipo_inconsis TEXT,
    cod_inconsis TEXT,
    mto_val_inconsis NUMERIC,
    cod_clase TEXT,
    cod_estado TEXT,
    cod_origen TEXT,
    fec_envio_ticket TEXT,
    nom_archivo TEXT,
    cod_tipo_doc_ident_proveedor TEXT,
    num_doc_ident_proveedor TEXT,
    nom_razsocial_proveedor TEXT,
    cod_tipo_cdp TEXT,
    num_serie_cdp TEXT,
    num_cdp TEXT,
    fec_emision TEXT,
    fec_venc_pag TEXT,
    mto_total_cp NUMERIC,
    mto_bi_gravada_dg NUMERIC,
    mto_igv_dg NUMERIC,
    mto_bi_gravada_dgng NUMERIC,
    mto_igv_dgng NUMERIC,
    mto_bi_gravada_dng NUMERIC,
    mto_igv_dng NUMERIC,
    mto_valor_adq_ng NUMERIC,
    cod_estado_comprobante TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE inconsistresumen (
    cod_libro TEXT,
    num_ruc TEXT,
    per_periodo_trib TEXT,
    cod_tipo_resumen TEXT,
    num_rcf TEXT,
    num_nrcf TEXT,
    num_sin_validaciones TEXT,
    num_total TEXT,
    mto_rcf NUMERIC,
    mto_nrcf NUMERIC,
    mto_sin_validaciones NUMERIC,
    mto_total NUMERIC,
    cod_usuregis TEXT,
    fec_regis TEXT,
    cod_usumodif TEXT,
    fec_modif TEXT,
    per_peri_tributa TEXT,
    PRIMARY KEY (cod_libro, num_ruc, per_peri_tributa, cod_tipo_resumen)
);

CREATE TABLE inconslibro (
    cod_inconsis TEXT,
    num_ruc TEXT,
    per_peri_tributa TEXT,
    cod_car TEXT,
    num_ticket TEXT,
    cod_libro TEXT,
    num_operacion TEXT,
    num_registro TEXT,
    cod_tipo_regist TEXT,
    cod_tipo_inconsis TEXT,
    mto_val_inconsis NUMERIC,
    cod_clase TEXT,
    cod_estado TEXT,
    cod_origen TEXT,
    num_ajuste_posterior TEXT,
    cod_tipo_doc_ident TEXT,
    ruc_cliente_proveedor TEXT,
    nom_razsocial_clien TEXT,
    cod_moneda TEXT,
    cod_tipo_cdp TEXT,
    num_serie_cdp TEXT,
    num_cdp TEXT,
    fec_emision TEXT,
    fec_venc_pag TEXT,
    mto_total_cp NUMERIC,
    mto_bi_gravada_dg NUMERIC,
    mto_igv_dg NUMERIC,
    mto_bi_gravada_dgng NUMERIC,
    mto_igv_dgng NUMERIC,
    mto_bi_gravada_dng NUMERIC,
    mto_igv_dng NUMERIC,
    mto_valor_adq_ng NUMERIC,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT,
    des_inconsis TEXT,
    cantidad TEXT
);

CREATE TABLE nodomiciliados (
    cod_libro TEXT,
    num_ruc TEXT,
    per_peri_tributa TEXT,
    cod_car TEXT,
    num_ticket TEXT,
    cod_tipo_carga INTEGER,
    cod_estado INTEGER,
    cod_tipo_doc_identidad_proveedor TEXT,
    num_doc_identidad_proveedor TEXT,
    nom_razon_social_proveedor TEXT,
    anio INTEGER,
    cod_moneda TEXT,
    cod_pais_residencia TEXT,
    razon_social_sujeto TEXT,
    domicilio TEXT,
    cod_sujeto TEXT,
    cod_beneficiario TEXT,
    nom_razsocial_benef TEXT,
    cod_pais_beneficiario TEXT,
    vinculo TEXT,
    tasa_retencion NUMERIC,
    convenio TEXT,
    exoneracion_aplic INTEGER,
    cod_tipo_renta TEXT,
    mod_serv INTEGER,
    cod_articulo INTEGER,
    car_orig TEXT,
    cod_tipo_cdp TEXT,
    num_serie_cdp TEXT,
    num_cdp TEXT,
    fec_emision TEXT,
    fec_venc_pag TEXT,
    num_cdp_rango_final TEXT,
    cod_tipo_cpcf TEXT,
    num_serie_cpcf TEXT,
    num_cp_fiscal TEXT,
    mto_renta_bruta NUMERIC,
    mto_deduc_costo NUMERIC,
    mto_renta_neta NUMERIC,
    mto_impuesto NUMERIC,
    mto_retencion NUMERIC,
    mto_tipo_cambio NUMERIC,
    mto_val_adquisiciones NUMERIC,
    mto_otros NUMERIC,
    mto_total_cp NUMERIC,
    num_inconsistencias INTEGER,
    por_tasa_igv NUMERIC,
    ind_info_preliminar TEXT,
    des_campo_libre_1 TEXT,
    des_campo_libre_2 TEXT,
    des_campo_libre_3 TEXT,
    des_campo_libre_4 TEXT,
    des_campo_libre_5 TEXT,
    des_campo_libre_6 TEXT,
    des_campo_libre_7 TEXT,
    des_campo_libre_8 TEXT,
    des_campo_libre_9 TEXT,
    des_campo_libre_10 TEXT,
    cod_usuregis TEXT,
    fec_regis TEXT,
    cod_usumodif TEXT,
    fec_modif TEXT,
    cod_clase TEXT,
    cnt_documentos INTEGER
);

CREATE TABLE omisos (
    per_registro_omiso TEXT,
    fec_registro_omiso TEXT,
    num_ruc TEXT,
    num_termino_ruc TEXT,
    cod_dependencia TEXT,
    cod_ubigeo TEXT,
    cod_tipo_obligado TEXT,
    fec_inicio_obligado TEXT,
    per_inioblig TEXT,
    cod_motivosusp TEXT,
    des_motivosusp TEXT,
    cod_estadoobliga TEXT,
    ind_vencimientoespecial TEXT,
    fec_vencimiento TEXT,
    fec_vencimientocro TEXT,
    ind_buen_contribuyente TEXT,
    ind_origenregistro TEXT,
    des_origenregistro TEXT,
    cod_libro TEXT,
    cod_usuregis TEXT,
    fec_regis TEXT,
    cod_usumodif TEXT,
    fec_modif TEXT,
    periodo_inicio TEXT,
    periodo_fin TEXT
);

CREATE TABLE parametro (
    des_tabla TEXT,
    cod_parametro TEXT,
    des_parametro TEXT,
    cod_estado TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT,
    PRIMARY KEY (des_tabla, cod_parametro)
);

CREATE TABLE personcarga (
    num_ticket TEXT,
    cod_libro TEXT,
    nom_archivo TEXT,
    ind_tipo_frag TEXT,
    num_fragmento TEXT,
    ind_etapa_des TEXT,
    ind_etapa_car TEXT,
    cod_usuregis TEXT,
    fec_regis TEXT,
    cod_usumodif TEXT,
    fec_modif TEXT
);

CREATE TABLE personticket (
    num_ticket TEXT,
    cod_proceso TEXT,
    cod_subproceso TEXT,
    ind_tipo_delta TEXT,
    num_fragmento_base TEXT,
    num_fragmento_final TEXT,
    fec_delta_base TEXT,
    fec_delta_final TEXT,
    ind_cargado_ok TEXT,
    cod_usuregis TEXT,
    fec_regis TEXT,
    cod_usumodif TEXT,
    fec_modif TEXT
);

CREATE TABLE presenlibro (
    num_ruc TEXT,
    ann_pres_libro TEXT,
    num_pres_libro TEXT,
    cod_libro TEXT,
    num_version_libro TEXT,
    per_anio_pres_lib TEXT,
    per_mes_pres_lib TEXT,
    per_dia_pres_lib TEXT,
    fec_presentacion TEXT,
    cod_origen TEXT,
    ind_operacion TEXT,
    fec_recepcion TEXT,
    ind_estado_pres_lib TEXT,
    ann_archivo_res TEXT,
    num_archivo_res TEXT,
    ind_rectificatoria TEXT,
    ind_tipo_envio TEXT,
    ind_confirmacion TEXT,
    ind_moneda TEXT,
    cod_oportunidad TEXT,
    ind_atraso TEXT,
    ind_tipo_atraso TEXT,
    fec_atraso TEXT,
    num_version_ple TEXT,
    ind_simplificado TEXT,
    cod_usu_regis TEXT,
    fec_regis TEXT,
    cod_usu_modif TEXT,
    fec_modif TEXT
);

CREATE TABLE procmasivo (
    num_ticket TEXT,
    num_ruc TEXT,
    per_peri_tributa INTEGER,
    nom_arch_impor TEXT,
    fec_carg_impor TEXT,
    cod_proceso INTEGER,
    cod_tipo_cdp TEXT,
    cod_esta_arch_repo INTEGER,
    tipo_constancia INTEGER,
    cod_esta_proceso TEXT,
    cod_origen_envio INTEGER,
    fec_inicio_proceso TEXT,
    fec_fin_proceso TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT,
    cod_error TEXT,
    des_error TEXT,
    cod_esta_sub_proc TEXT,
    cod_libro TEXT,
    cod_tipo_constancia TEXT
);

CREATE TABLE procmasres (
    cod_libro TEXT,
    num_ticket TEXT,
    num_ruc TEXT,
    per_peri_tributa TEXT,
    cnt_filas_validada INTEGER,
    cnt_errores INTEGER,
    cnt_cp_informados INTEGER,
    cnt_cp_no_estruc INTEGER,
    cnt_cp_error INTEGER,
    cnt_cp_propuesta INTEGER,
    mto_total_cpprop NUMERIC,
    mto_total_coinfor NUMERIC,
    cod_usuregis TEXT,
    fec_regis TEXT,
    cod_usumodif TEXT,
    fec_modif TEXT,
    PRIMARY KEY (cod_libro, num_ticket, num_ruc, per_peri_tributa)
);

CREATE TABLE propcompact (
    num_ruc TEXT,
    cod_libro TEXT,
    cod_car TEXT,
    cod_tipo_cdp TEXT,
    num_serie_cdp TEXT,
    num_cdp TEXT,
    fec_emision TEXT,
    fec_venc_pag TEXT,
    num_cpd_rang_final TEXT,
    cod_tipo_doc_ident_proveedor TEXT,
    num_doc_identidad_proveedor TEXT,
    nom_razsocial_proveedor TEXT,
    cod_tipo_carga TEXT,
    cod_situacion TEXT,
    cod_moneda TEXT,
    cod_estado_comprobante TEXT,
    ind_oper_gratuita TEXT,
    cod_tipo_nota TEXT,
    ind_editable TEXT,
    per_peri_tributa TEXT,
    num_inconsistencias INTEGER,
    ind_inf_incompleta TEXT,
    ind_modificado_contribuyente TEXT,
    plazo_visualizacion TEXT,
    ind_detraccion TEXT,
    cod_ciiu TEXT,
    des_ciiu TEXT,
    ind_inclu_exclu_car INTEGER,
    porc_participacion TEXT,
    cod_bbss TEXT,
    cod_id_proyecto TEXT,
    ann_cdp TEXT,
    cod_dep_aduanera TEXT,
    ind_fuente_cp TEXT,
    list_cod_inconsistencias TEXT,
    lis_num_casilla TEXT,
    por_tasa_retencion TEXT,
    num_ticket TEXT,
    num_operacion INTEGER,
    num_registro INTEGER,
    nom_archivo TEXT,
    des_mensaje TEXT,
    ind_carga_tipo_cambio TEXT,
    mto_cambio_moneda_extranjera NUMERIC,
    mto_cambio_moneda_dolares NUMERIC,
    mto_tipo_cambio NUMERIC,
    mto_bi_gravada_dg NUMERIC,
    mto_igv_dg NUMERIC,
    mto_bi_gravada_dgng NUMERIC,
    mto_igv_dgng NUMERIC,
    mto_bi_gravada_dng NUMERIC,
    mto_igv_dng NUMERIC,
    mto_valor_adq_ng NUMERIC,
    mto_icbp NUMERIC,
    mto_otros_trib NUMERIC,
    mto_total_cp NUMERIC,
    mto_isc NUMERIC,
    mto_imb NUMERIC,
    des_mensaje_original TEXT,
    num_correlativo INTEGER,
    por_tasa_igv NUMERIC,
    des_campo_libre_1 TEXT,
    des_campo_libre_2 TEXT,
    des_campo_libre_3 TEXT,
    des_campo_libre_4 TEXT,
    des_campo_libre_5 TEXT,
    des_campo_libre_6 TEXT,
    des_campo_libre_7 TEXT,
    des_campo_libre_8 TEXT,
    des_campo_libre_9 TEXT,
    des_campo_libre_10 TEXT,
    des_campo_libre_11 TEXT,
    des_campo_libre_12 TEXT,
    des_campo_libre_13 TEXT,
    des_campo_libre_14 TEXT,
    des_campo_libre_15 TEXT,
    des_campo_libre_16 TEXT,
    des_campo_libre_17 TEXT,
    des_campo_libre_18 TEXT,
    des_campo_libre_19 TEXT,
    des_campo_libre_20 TEXT,
    des_campo_libre_21 TEXT,
    des_campo_libre_22 TEXT,
    des_campo_libre_23 TEXT,
    des_campo_libre_24 TEXT,
    des_campo_libre_25 TEXT,
    des_campo_libre_26 TEXT,
    des_campo_libre_27 TEXT,
    des_campo_libre_28 TEXT,
    des_campo_libre_29 TEXT,
    des_campo_libre_30 TEXT,
    des_campo_libre_31 TEXT,
    des_campo_libre_32 TEXT,
    des_campo_libre_33 TEXT,
    des_campo_libre_34 TEXT,
    des_campo_libre_35 TEXT,
    des_campo_libre_36 TEXT,
    des_campo_libre_37 TEXT,
    des_campo_libre_38 TEXT,
    des_campo_libre_39 TEXT,
    cod_usuregis TEXT,
    fec_regis TEXT,
    cod_usumodif TEXT,
    fec_modif TEXT,
    PRIMARY KEY (num_ruc, cod_libro, cod_car, per_peri_tributa)
);

CREATE TABLE propcompactcasilla (
    num_ruc TEXT,
    cod_libro TEXT,
    cod_car TEXT,
    per_peri_tributa TEXT,
    num_casilla TEXT,
    cod_usuregis TEXT,
    fec_regis TEXT,
    cod_usumodif TEXT,
    fec_modif TEXT
);

CREATE TABLE propcompori (
    num_ruc TEXT,
    cod_libro TEXT,
    cod_car TEXT,
    cod_tipo_cdp TEXT,
    num_serie_cdp TEXT,
    num_cdp TEXT,
    fec_emision TEXT,
    fec_venc_pag TEXT,
    num_cpd_rang_final TEXT,
    cod_tipo_doc_ident_proveedor TEXT,
    num_doc_identidad_proveedor TEXT,
    nom_razsocial_proveedor TEXT,
    cod_tipo_carga TEXT,
    cod_situacion TEXT,
    cod_moneda TEXT,
    cod_estado_comprobante TEXT,
    ind_oper_gratuita TEXT,
    cod_tipo_nota TEXT,
    ind_editable TEXT,
    per_peri_tributa TEXT,
    num_inconsistencias INTEGER,
    ind_inf_incompleta TEXT,
    ind_modificado_contribuyente TEXT,
    plazo_visualizacion TEXT,
    ind_detraccion TEXT,
    cod_ciiu TEXT,
    des_ciiu TEXT,
    ind_inclu_exclu_car TEXT,
    porc_participacion NUMERIC,
    cod_bbss TEXT,
    cod_id_proyecto TEXT,
    ann_cdp TEXT,
    cod_dep_aduanera TEXT,
    ind_fuente_cp TEXT,
    list_cod_inconsistencias TEXT,
    lis_num_casilla TEXT,
    por_tasa_retencion NUMERIC,
    num_ticket TEXT,
    num_operacion TEXT,
    num_registro TEXT,
    nom_archivo TEXT,
    des_mensaje TEXT,
    ind_carga_tipo_cambio TEXT,
    mto_cambio_moneda_extranjera NUMERIC,
    mto_cambio_moneda_dolares NUMERIC,
    mto_tipo_cambio NUMERIC,
    mto_bi_gravada_dg NUMERIC,
    mto_igv_dg NUMERIC,
    mto_bi_gravada_dgng NUMERIC,
    mto_igv_dgng NUMERIC,
    mto_bi_gravada_dng NUMERIC,
    mto_igv_dng NUMERIC,
    mto_valor_adq_ng NUMERIC,
    mto_icbp NUMERIC,
    mto_otros_trib NUMERIC,
    mto_total_cp NUMERIC,
    mto_isc NUMERIC,
    mto_imb NUMERIC,
    des_campo_libre_1 TEXT,
    des_campo_libre_2 TEXT,
    des_campo_libre_3 TEXT,
    des_campo_libre_4 TEXT,
    des_campo_libre_5 TEXT,
    des_campo_libre_6 TEXT,
    des_campo_libre_7 TEXT,
    des_campo_libre_8 TEXT,
    des_campo_libre_9 TEXT,
    des_campo_libre_10 TEXT,
    des_campo_libre_11 TEXT,
    des_campo_libre_12 TEXT,
    des_campo_libre_13 TEXT,
    des_campo_libre_14 TEXT,
    des_campo_libre_15 TEXT,
    des_campo_libre_16 TEXT,
    des_campo_libre_17 TEXT,
    des_campo_libre_18 TEXT,
    des_campo_libre_19 TEXT,
    des_campo_libre_20 TEXT,
    des_campo_libre_21 TEXT,
    des_campo_libre_22 TEXT,
    des_campo_libre_23 TEXT,
    des_campo_libre_24 TEXT,
    des_campo_libre_25 TEXT,
    des_campo_libre_26 TEXT,
    des_campo_libre_27 TEXT,
    des_campo_libre_28 TEXT,
    des_campo_libre_29 TEXT,
    des_campo_libre_30 TEXT,
    des_campo_libre_31 TEXT,
    des_campo_libre_32 TEXT,
    des_campo_libre_33 TEXT,
    des_campo_libre_34 TEXT,
    des_campo_libre_35 TEXT,
    des_campo_libre_36 TEXT,
    des_campo_libre_37 TEXT,
    des_campo_libre_38 TEXT,
    des_campo_libre_39 TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT,
    des_mensaje_original TEXT,
    num_correlativo TEXT,
    por_tasa_igv NUMERIC
);

CREATE TABLE regconsolcom (
    num_ruc TEXT,
    per_peri_tributa TEXT,
    cod_tipo_regist TEXT,
    cod_libro TEXT,
    num_ajuste_posterior TEXT,
    cnt_total_documentos INTEGER,
    mto_total_bi_gravada_dg NUMERIC,
    mto_total_igv_dg NUMERIC,
    mto_total_bi_gravada_dgng NUMERIC,
    mto_total_igv_dgng NUMERIC,
    mto_total_bi_gravada_dng NUMERIC,
    mto_total_igv_dng NUMERIC,
    mto_total_valor_adq_ng NUMERIC,
    mto_total_isc NUMERIC,
    mto_total_icb_per NUMERIC,
    mto_total_otros_trib NUMERIC,
    mto_sum_total_cp NUMERIC,
    mto_total_imb NUMERIC,
    cod_usuregis TEXT,
    fec_regis TEXT
);

CREATE TABLE regoperacion (
    num_ruc TEXT,
    per_peri_tributa TEXT,
    cod_tipo_regist TEXT,
    cod_libro TEXT,
    num_ajuste_posterior TEXT,
    cod_anotacion TEXT,
    cnt_registros INTEGER,
    cnt_registros_rce_rvie INTEGER,
    cnt_registros_nd INTEGER,
    num_operacion TEXT,
    fec_transaccion TEXT,
    nom_arch_rvie_rce TEXT,
    nom_arch_nd TEXT,
    nom_arch_inconsis TEXT,
    nom_arch_exportado TEXT,
    nom_arch_casillas TEXT,
    nom_arch_constaxml TEXT,
    nom_arch_constapdf TEXT,
    des_hash_arch_rvie_rce TEXT,
    des_hash_arch_nd TEXT,
    des_hash_arch_inco TEXT,
    des_hash_arch_expo TEXT,
    cod_usuregis TEXT,
    fec_regis TEXT,
    cod_usumodif TEXT,
    fec_modif TEXT
);

CREATE TABLE rescomp (
    cod_libro TEXT,
    cod_tipo_resumen TEXT,
    num_ruc TEXT,
    per_periodo_trib TEXT,
    des_tipo_resumen TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE rescompcon (
    cod_tipo_resumen TEXT,
    num_ruc TEXT,
    per_periodo_trib TEXT,
    cod_libro TEXT,
    cnt_documentos INTEGER,
    mto_bi_gravada_dg NUMERIC,
    mto_igv_dg NUMERIC,
    mto_bi_gravada_dgng NUMERIC,
    mto_igv_dgng NUMERIC,
    mto_bi_gravada_dng NUMERIC,
    mto_igv_dng NUMERIC,
    mto_valor_adq_ng NUMERIC,
    mto_isc NUMERIC,
    mto_icbp NUMERIC,
    mto_otros_trib NUMERIC,
    mto_imb NUMERIC,
    mto_total_cp NUMERIC,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE rescompconnd (
    cod_libro TEXT,
    cod_tipo_resumen TEXT,
    num_ruc TEXT,
    per_periodo_trib TEXT,
    cnt_documentos INTEGER,
    mto_val_adquisiciones NUMERIC,
    mto_otros NUMERIC,
    mto_total_cp NUMERIC,
    mto_retencion NUMERIC,
    mto_renta_bruta NUMERIC,
    mto_deduc_costo NUMERIC,
    mto_renta_neta NUMERIC,
    mto_impuesto NUMERIC,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT,
    PRIMARY KEY (cod_libro, cod_tipo_resumen, num_ruc, per_periodo_trib)
);

CREATE TABLE rescomptipcp (
    cod_tipo_resumen TEXT,
    num_ruc TEXT,
    per_periodo_trib TEXT,
    cod_libro TEXT,
    cod_tipo_cdp TEXT,
    cnt_documentos INTEGER,
    mto_bi_gravada_dg NUMERIC,
    mto_igv_dg NUMERIC,
    mto_bi_gravada_dgng NUMERIC,
    mto_igv_dgng NUMERIC,
    mto_bi_gravada_dng NUMERIC,
    mto_igv_dng NUMERIC,
    mto_valor_adq_ng NUMERIC,
    mto_isc NUMERIC,
    mto_icbp NUMERIC,
    mto_otros_trib NUMERIC,
    mto_imb NUMERIC,
    mto_total_cp NUMERIC,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

-- Tasas de IGV por fecha de emision (validador.parametrico ParametroDAORCEImpl.consultarIGV; ValidacionFuncionalRCE):
-- TASA = tasa especial, IMPUESTO = tasa general; la tasa hallada (IGV / base, 3 decimales) es valida en [caso1] (TASA)
-- y en [caso2] (IMPUESTO); se observa si es menor que caso4_max, si esta en (caso5) o si es mayor que caso6_min.
CREATE TABLE igv (
    cod_igv TEXT,
    fecha_inicio TEXT,
    fecha_fin TEXT,
    tasa TEXT,
    impuesto TEXT,
    caso1_min TEXT,
    caso1_max TEXT,
    caso2_min TEXT,
    caso2_max TEXT,
    caso4_max TEXT,
    caso5_min TEXT,
    caso5_max TEXT,
    caso6_min TEXT,
    cod_estado TEXT
);
INSERT INTO igv VALUES ('IGV', '2000-01-01', '2022-08-31', '0.18', '0.18', '0.175', '0.185', '0.175', '0.185', '0.175', '0.185', '0.185', '0.185', '1');
INSERT INTO igv VALUES ('LEY_32387', '2022-09-01', '2099-12-31', '0.10', '0.18', '0.095', '0.105', '0.175', '0.185', '0.095', '0.105', '0.175', '0.185', '1');

-- Catalogos de PARAMETRO que el codigo lee (descripciones de inconsistencias 5006/5007/5008, tipos de registro de ajustes 5016, estados 5028,
-- tipos de comprobante 5038, motivos de nota 5031). La fila UPDATE_BD la crea el servicio.
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '301', 'Fecha de emisión del comprobante de pago o fecha de pago del impuesto, es posterior al periodo de anotación y esta se produce luego de los doce meses siguientes a la fecha de emisión del comprobante o del pago del impuesto, según corresponda.', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '307', 'Comprobante de pago no se encuentra en la propuesta', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '313', 'Nota de Crédito emitida por monto superior al importe del comprobante de pago que modifica en el mismo periodo', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '320', 'La sumatoria de los campos 15, 17 y 19  del archivo incorporado por el contribuyente es mayor que la sumatoria de los campos 15, 17 y 19 de la propuesta', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '324', 'El importe Total del CP es distinto al contenido en la Propuesta del RCE. ', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '325', 'El importe del campo 25 es distinto a la sumatoria de los campos 15 al 24 excepto el campo 22.', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '326', 'La Moneda es distinta a la contenida en la Propuesta de RCE.', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '327', 'Los montos convertidos del Comprobante de Pago, presentan diferencias debido a que el tipo de cambio es distinto al contenido en la Propuesta de RCE.', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '330', 'Factura, con forma de pago al crédito, no se encuentra con estado conforme, en la Plataforma de Confirmación de RHE y FE (Factoring).', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '331', 'La cantidad de comprobantes informados en su archivo plano (txt) es distinta a la cantidad contenida en la propuesta', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '333', 'Nota de Crédito Electrónica no corresponde al Periodo.', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '334', 'Montos totales informados en su archivo txt son distintos a los que estan contenidos en la propuesta', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '335', 'El valor del campo del archivo txt es distinto al de la propuesta.', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '339', 'La factura con tipo de operaciÃ³n al crédito y que presenta estado de ''Conforme'' en la Plataforma de Confirmación de RHE y FE (Factoring), ha obtenido dicha conformidad después del plazo requerido para su anotacion en el registro de compras.', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '341', 'Comprobante de pago no se encuentra en el archivo plano', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '342', 'El importe del campo es distinto al de la propuesta', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '343', 'Base del IGV calculado incorrectamente', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '344', 'El valor de las adquisiciones no gravadas de la propuesta no coinciden con el consignado', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '345', 'La sumatoria de los campos 16, 18 y 20  del archivo incorporado por el contribuyente es mayor que la sumatoria de los campos 16, 18 y 20 de la propuesta', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '315', 'RUC del emisor no existe a la fecha de emisión del CP', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '346', 'La tasa del IGV aplicado al comprobante de pago no corresponde a lo aprobado por las normas legales.', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '347', 'Comprobante de pago con estado distinto a ''activo'' o ''autorizado''.', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '348', 'El valor del campo del archivo txt es distinto al de la propuesta.', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '338', 'El comprobante de pago a cargar en el Registro de Compras Electrónico ya se encuentra informado en en el Registro de Compras de No domiciliados, o el CP a cargar en el RC de No domiciliados ya se encuentra informado en  el RCE.', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '349', 'Una Nota (de Crédito o Débito) no puede modificar a otra Nota (de Crédito o Débito). ', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '401', 'Campo no debe estar vacio', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '402', 'Longitud incorrecta', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '403', 'Formato incorrecto', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '404', 'Campo debe estar vacio', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '405', 'RUC no existe / RUC no corresponde al generador del RCE', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '406', 'Nombre no corresponde al RUC', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '407', 'Periodo no corresponde al rango 01<=MM<=12', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '408', 'El periodo no corresponde al periodo del RCE a generar', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '409', 'Formato incorrecto', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '410', 'Campo debe estar vacio', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '411', 'Formato incorrecto', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '412', 'Fecha de emisión no es menor ni igual al periodo del RCE a generar', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '413', 'Formato incorrecto', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '414', 'Campo debe contener fecha de vencimiento o pago', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '415', 'Fecha de pago no es menor ni igual al periodo del RCE a generar', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '416', 'Fecha de pago no es menor al periodo del RCE a generar', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '417', 'Fecha de vencimiento o pago de CP tipo ''14'', no es menor ni igual al mes siguiente del periodo del RCE a generar', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '418', 'Tipo de CP no se encuentra en la Tabla N° 06 o El tipo de comprobante de pago no es el permitido', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '419', 'Código de Aduana no se encuentra en la Tabla N° 05', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '420', 'Año de emisión de la (DAM) o DSI o Liquidación de Cobranza no corresponde al rango establecido', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '421', 'Tipo de CP no se encuentra en la Tabla N° 06 o El tipo de comprobante de pago no es el permitido; y/o no se anotó el número inicial, y/o los campos 15 al 20 deben ser 0.00', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '422', 'Debe consignar Información del Proveedor', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '423', 'Dato no cumple con parametros establecidos en Tabla 1 y 7 del Anexo N° 1', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '424', 'Este campo debe consignar ''0.00'' cuando ha consignado rango final (campo 11)', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '425', 'Debe consignar valor positivo / Debe consignar valor negativo', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '426', 'Tipo de Moneda no existe en la Tabla 2 del Anexo N° 1', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '427', 'Tipo de Cambio debe ser mayor a ''0'' y/o no cumple con el formato establecido', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '428', 'Campos obligatorios para Tipo de CP = ''07'', ''08'', ''87'' y ''88''', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '429', 'No aplicable para este tipo de comprobante', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '430', 'Formato incorrecto', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '431', 'Fecha debe ser menor o igual al periodo señalado en el campo 3', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '432', 'No aplicable tipo de comprobante, no otorga derecho a crédito fiscal', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '433', 'Campo debe contener dato del CÓDIGO DE LA ADUANA Tabla 3 del Anexo N° 1', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '434', 'Campo debe contener informaciÃ³n y corresponder al formato ("#-Número de Contrato")', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '435', 'Comprobante de pago duplicado en el archivo', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '436', 'Comprobante de pago duplicado en el registro de compras', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '437', 'Campo debe ser cero', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '438', 'Campo es obligatorio', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '439', 'Campo es obligatorio', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '440', 'Corresponde al comprobante de pago propuesto en el Módulo del RCE (Propuesta del RCE)', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '441', 'Aplicable si campo 15 de la Propuesta de RCE es mayor a 0.00', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '442', 'Aplicable si campo 16 de la Propuesta de RCE es mayor a 0.00', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '443', 'Valida que sumatoria de campos 15, 17 y 19 sea igual al campo 15 de la propuesta de RCE, tolerancia +/- 1', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '444', 'Valida que sumatoria de campos 16, 18 y 20 sea igual al campo 16 de la propuesta de RCE, tolerancia +/- 1', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '445', 'Validar con parÃ¡metro TABLA CÓDIGO DE LA  ADUANA (Tabla 3) del Anexo NÂ° 1', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '446', 'Validar con parámetro de la TABLA 18: CLASIFICACIÓN DE LOS BIENES Y SERVICIOS ADQUIRIDOS, del Anexo N° 1', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '447', 'Obligatorio si campo 28 es vacío', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '448', 'Fecha debe encontrarse en la lista proporcionada de fechas sin tipo de cambio', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '449', 'Código de moneda debe encontrarse en la lista proporcionada de fechas sin tipo de cambio', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '450', 'Código de moneda debe encontrarse en la lista proporcionada de fechas sin tipo de cambio', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '451', 'Valor debe ser diferente a cero', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '452', 'El comprobante de pago se encuentre ya informado en algun periodo anterior del registro de compras', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '453', 'Fila no cumple con estructura(numero de campos incorrecto)', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '454', 'Suma de campos 16, 18 y 20 es igual a cero', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '455', 'Suma de campos 15, 17 y 19 es igual a cero', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '456', 'No aplicable debido a que lleva contabilidad en moneda distinta a la nacional', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '457', 'Debe ser comprobante de pago físico modificado por NC o ND electrónica', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '458', 'Debe iniciar con ''1'' ó ''2''', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '459', 'El campo en la propuesta contiene información', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '460', 'El comprobante se encuentra de Baja, anulado con nota de crédito tipo 2 o revertido', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '461', 'Año de emisión de la DAM o DSI no corresponde al rango establecido', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '462', 'Fecha no corresponde', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '463', 'No acepta el caracter ''&''', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '464', 'Debe iniciar con A ó M ó C', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '465', 'Debe consignar ''M-RER''', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '466', 'Es mayor al último período generado y o mayor al periodo de la obligación de llevar registros en el SIRE', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '467', 'Tipo de CP no se encuentra en la Tabla N° 06 o El tipo de comprobante de pago no es el permitido', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '468', 'No cumple parámetros de Tablas  3 ó 6 ó 7.', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '469', 'Año no corresponde', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '470', 'Tipo de CP no permitido ó número de comprobantes es menor a cero', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '471', 'Campo es obligatorio', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '472', 'Campo es obligatorio', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '473', 'Debe ser igual a la suma de los campos 14 al 23', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '474', 'Campo es obligatorio por ser nota', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '475', 'No menor o igual al período seÃ±alado en el campo 1(período)', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '476', 'No cumple parámetros de tablas 6 ó 10', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '477', 'No cumple parÃ¡metros de tablas 6 ó 7', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '478', 'Campo es obligatorio', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '479', 'Debe ser menor o igual al campo 1 (período)', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '480', 'Campo es obligatorio', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '481', 'No cumple parámetros de tabla 1', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '482', 'No cumple parámetros de tabla 18', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '483', 'Formato incorrecto', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '484', 'Código del país no corresponde', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '485', 'Código de vinculación no corresponde', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '486', 'Código de convenio no corresponde', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '487', 'Código de exoneración no corresponde', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '488', 'Código de tipo renta no corresponde', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '489', 'Código de modalidad de servicio no corresponde', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '490', 'Debe ser igual a la suma de los campos 13 al 16', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '491', 'Campo es obligatorio', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '492', 'Error 1: Tipo de cambio no corresponde (fecha de emsión)', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '493', 'Error 1: Tipo de cambio no corresponde (fecha de vencimiento o pago)', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '494', 'Error 2: proveedor no habido', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '495', 'Error 3: Proveedor con renuncia a la exoneración del IGV', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '496', 'Longitud no corresponde al tipo de documento de identidad', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '497', 'Error 4 Prov. RUC', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '498', 'Número de documento de Identidad del proveedor debe ser diferencte al RUC del generador', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '499', 'El campo debe estar vac\u00c3\u00ado', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '801', 'Tipo de documento no corresponde', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '802', 'Comprobante de pago no existe en "Propuesta" o "Excluidos"', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '803', 'Código no corresponde a la opción.', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '804', 'Código  de inclusión/exclusión no corresponde', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '805', 'No aplicable pues no lleva contabilidad en moneda extranjera', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '806', 'CAR no existe', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '807', 'Los ingresos superan las 1500 UIT en el año anterior, debe ingresar dato en el campo', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '808', 'CPE es del mismo periodo del RCE a generar', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '810', 'No se permite agregar nota de crédito electrónica, ni nota de crédito física emitada con fecha anterior al periodo del RCE a generar', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '811', 'No se puede "excluir" o "incluir" un comprobante importado por el contribuyente', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '817', 'Emisor tiene la condici\\u00f3n de Sujeto sin Capacidad Operativa o es un Relacionado al mismo en virtud al Art. 12 del DL 1532.', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5016', '10', 'Registro de ajustes posteriores', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5016', '11', 'Registro de ajustes posteriores', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5016', '12', 'Registro de ajustes posteriores de periodos anteriores', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5016', '13', 'Registro de ajustes posteriores de periodos anteriores', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5028', '0', 'Anotado en el periodo', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5028', '1', 'Emitido / activo', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5028', '2', 'Anulado', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5028', '8', 'Corresponde a un periodo anterior', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5028', '9', 'Ajuste de un periodo anterior', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '00', 'Otros', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '01', 'Factura', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '02', 'Recibo por honorarios', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '03', 'Boleta de venta', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '04', 'Liquidacion de compra', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '05', 'Boleto de transporte aereo', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '06', 'Carta de porte aereo', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '07', 'Nota de credito', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '08', 'Nota de debito', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '10', 'Recibo por arrendamiento', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '11', 'Poliza de bolsa de valores', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '12', 'Ticket o cinta de maquina registradora', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '13', 'Documento de empresas del sistema financiero', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '14', 'Recibo de servicios publicos', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '15', 'Boleto de transporte publico urbano', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '16', 'Boleto de viaje interprovincial', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '17', 'Documento de la Iglesia Catolica', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '18', 'Documento de AFP', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '19', 'Boleto de espectaculos publicos', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '21', 'Conocimiento de embarque', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '22', 'Comprobante por operaciones no habituales', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '23', 'Poliza de adjudicacion por remate', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '24', 'Certificado de pago de regalias', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '25', 'Documento de atribucion (IGV - IVAP)', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '26', 'Recibo de pago por uso de agua', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '27', 'Seguro complementario de trabajo de riesgo', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '28', 'Tarifa unificada de uso de aeropuerto', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '29', 'Documento emitido por COFOPRI', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '30', 'Documento de empresas de tarjetas', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '32', 'Documento de recaudacion de gas natural', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '34', 'Documento del operador', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '35', 'Documento del participe', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '36', 'Recibo de distribucion de gas natural', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '37', 'Documento de revision tecnica vehicular', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '42', 'Documento de empresas de medios de pago', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '43', 'Boleto de compania de aviacion no regular', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '44', 'Billete de loteria y apuestas', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '45', 'Documento de centros educativos', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '46', 'Formulario de declaracion de pago de tributos', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '48', 'Comprobante de operaciones Ley 29972', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '50', 'Declaracion unica de aduanas', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '51', 'Poliza o DUI fraccionada', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '52', 'Despacho simplificado de importacion', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '53', 'Declaracion de mensajeria o courier', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '54', 'Liquidacion de cobranza', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '55', 'BVME para transporte ferroviario', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '56', 'Comprobante de pago SEAE', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '87', 'Nota de credito especial', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '88', 'Nota de debito especial', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '89', 'Nota de ajuste de operaciones Ley 29972', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '91', 'Comprobante de no domiciliado', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '96', 'Exceso de credito fiscal por retiro de bienes', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '97', 'Nota de credito - no domiciliado', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5038', '98', 'Nota de debito - no domiciliado', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5031', '01', 'Anulacion de la operacion', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5031', '02', 'Anulacion por error en el RUC', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5031', '03', 'Correccion por error en la descripcion', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5031', '04', 'Descuento global', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5031', '05', 'Descuento por item', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5031', '06', 'Devolucion total', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5031', '07', 'Devolucion por item', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5031', '08', 'Bonificacion', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5031', '09', 'Disminucion en el valor', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5031', '10', 'Otros conceptos', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5031', '11', 'Ajustes de operaciones de exportacion', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5031', '12', 'Ajustes afectos al IVAP', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5031', '13', 'Correccion del monto neto pendiente de pago', '1');
-- tipos de documento de identidad 5047 (formulario RCE: agregar y editar comprobantes)
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5047', '0', 'Otros', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5047', '1', 'DNI', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5047', '4', 'Carnet de extranjeria', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5047', '6', 'RUC', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5047', '7', 'Pasaporte', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5047', 'A', 'Cedula diplomatica de identidad', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5047', 'B', 'Documento de identidad del pais de residencia', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5047', 'C', 'Tax Identification Number - TIN', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5047', 'D', 'Identification Number - IN', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5047', 'E', 'Tarjeta Andina de Migracion', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5047', 'F', 'Permiso temporal de permanencia', '1');
-- monedas 5046 y clasificacion de bienes y servicios 5072 (formulario RCE: agregar y editar comprobantes)
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'PEN', 'Sol', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'USD', 'Dolar estadounidense', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'EUR', 'Euro', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'GBP', 'Libra esterlina', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'JPY', 'Yen', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'CHF', 'Franco suizo', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'CAD', 'Dolar canadiense', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'AUD', 'Dolar australiano', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'CNY', 'Yuan', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'BRL', 'Real', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'CLP', 'Peso chileno', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'COP', 'Peso colombiano', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'MXN', 'Peso mexicano', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'ARS', 'Peso argentino', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'BOB', 'Boliviano', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'UYU', 'Peso uruguayo', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'PYG', 'Guarani', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'VES', 'Bolivar', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'SEK', 'Corona sueca', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'NOK', 'Corona noruega', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'DKK', 'Corona danesa', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'KRW', 'Won', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'INR', 'Rupia india', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'HKD', 'Dolar de Hong Kong', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'SGD', 'Dolar de Singapur', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'NZD', 'Dolar neozelandes', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'ZAR', 'Rand', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'RUB', 'Rublo', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5072', '1', 'Mercaderia, materia prima, suministro, envases y embalajes', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5072', '2', 'Activo fijo', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5072', '3', 'Otros activos no considerados en los numerales 1 y 2', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5072', '4', 'Gastos de educacion, recreacion, salud, culturales, representacion, capacitacion, viaje, mantenimiento de vehiculos y de premios', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5072', '5', 'Otros gastos no incluidos en el numeral 4', '1');
-- limites del detalle de casillas (formulario RCE, generacion de registro): 5089 detalle de preliminar, 5057 inconsistencias;
-- '01' filas que se consultan, '02' filas que se exportan directamente
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5089', '01', '1000', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5089', '02', '1000', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5057', '01', '1000', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5057', '02', '1000', '1');
-- procesos 5039 y estados de proceso 5044 de PROCMASIVO (formulario RCE: Estado de envio de ticket), con los codigos que el RCE escribe
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '1', 'Importar CP - Propuesta', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '2', 'Aceptar propuesta', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '3', 'Reemplazo de la Propuesta', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '4', 'Importa CP - Preliminar', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '10', 'Generar archivo exportar propuesta', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '11', 'Generar archivo exportar excluidos', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '12', 'Generar archivo exportar preliminar', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '13', 'Generar archivo exportar inconsistencias', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '14', 'Generar archivo exportar propuesta ajustes posteriores', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '15', 'Generar archivo exportar CAR', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '16', 'Generar reporte de inconsistencias de comparación', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '28', 'Generar archivo exportar preliminar registrado', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '29', 'Generar archivo exportar preliminar ajustes posteriores registrado', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '40', 'Carga Tipo de Cambio ', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '54', 'Importar Datos Complementarios de los CP de la Propuesta', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '55', 'Importar Incluir/Excluir', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '56', 'Carga Registro de Compra No Domiciliados', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '57', 'Cargar Archivo de Comparación', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '59', 'Carga Ajustes Posteriores', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '60', 'Carga Ajustes Posteriores No Domiciliados', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '61', 'Reemplazo de la Propuesta', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '77', 'Validar Propuesta', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '78', 'Validar Preliminar', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '80', 'Generar Archivo personalizado Propuesta', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '81', 'Generar Archivo personalizado Preliminar RCE', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '83', 'Generar Archivo personalizado Registro Compras', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '84', 'Generar Archivo personalizado Ajustes Posteriores', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '91', 'Generar archivo exportar detalle de propuesta por casilla', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '92', 'Generar archivo exportar inconsistencias por casilla', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '93', 'Carga Ajustes Posteriores de Periodos Anteriores SIRE Simplificado', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '94', 'Carga Ajustes Posteriores de Periodos Anteriores SIRE', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '95', 'Carga Ajustes Posteriores de Periodos Anteriores SIRE No Domiciliados', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '98', 'Registrar Preliminar RCE - Desktop', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5039', '111', 'Generar Archivo personalizado Libros', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5044', '01', 'Cargado (solicitado)', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5044', '02', 'Validando Archivo', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5044', '03', 'Procesado con Errores', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5044', '04', 'Procesado sin Errores (concluido)', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5044', '05', 'En Proceso', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5044', '06', 'Solicitud Procesada', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5044', '07', 'Descargando', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5044', '08', 'Descarga Completada', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5044', '09', 'Migrando Datos', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5044', '10', 'Terminado', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5044', '11', 'Finalizado (Error del sistema)', '1');
