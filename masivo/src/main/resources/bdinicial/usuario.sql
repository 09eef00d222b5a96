-- Base inicial RVIE (140000) por RUC y periodo: la construccion genera bdinicial/usuario.sqlite de este texto.
-- La usan el servicio masivo y el formulario RVIE (entidades). Columnas: las que leen y escriben ambos.

CREATE TABLE actinforma (
    cod_informa TEXT,
    per_peri_tributa TEXT,
    num_ticket TEXT,
    cod_estado TEXT,
    fec_actualiza TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE ajpostcomp (
    num_ajus_post TEXT,
    num_ruc TEXT,
    per_periodo_tribu INTEGER,
    cod_car TEXT,
    ind_prop_ajuste TEXT,
    ind_tipo_ajus_post TEXT,
    num_corr_ac TEXT,
    cod_tipo_cdp TEXT,
    num_serie_cdp TEXT,
    num_cdp TEXT,
    num_ticket TEXT,
    num_operacion INTEGER,
    num_registro INTEGER,
    cod_tipo_carga INTEGER,
    cod_estado INTEGER,
    fec_emision TEXT,
    fec_vencpag TEXT,
    num_cdp_rango_fin TEXT,
    cod_tipo_doc_iden TEXT,
    num_doc_iden TEXT,
    nom_razon_soc_clie TEXT,
    mto_val_fact_expo NUMERIC,
    mto_bi_gravada NUMERIC,
    mto_dscto_bi NUMERIC,
    mto_igv NUMERIC,
    mto_dscto_igv NUMERIC,
    mto_exonerado NUMERIC,
    mto_inafecto NUMERIC,
    mto_isc NUMERIC,
    mto_bii_vap NUMERIC,
    mto_ivap NUMERIC,
    mto_icbp NUMERIC,
    mto_otros_trib NUMERIC,
    mto_total_cp NUMERIC,
    cod_moneda TEXT,
    mto_tipo_cambio NUMERIC,
    ind_oper_gratuita TEXT,
    mto_valor_op_gratuitas NUMERIC,
    cod_id_proyecto TEXT,
    num_inc_tc INTEGER,
    ind_medio_pago TEXT,
    cod_anotacion INTEGER,
    cod_estado_comprobante TEXT,
    mto_valor_fob NUMERIC,
    ind_tipo_operacion TEXT,
    num_inconsistencia INTEGER,
    num_cdp_asoc_dam TEXT,
    mto_porc_participa NUMERIC,
    mto_val_fob_dolar NUMERIC,
    cod_tipo_motivo_nota TEXT,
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
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE ajpostcons (
    num_ajus_post TEXT,
    num_ruc TEXT,
    per_periodo_tribu INTEGER,
    mto_tot_val_fac_ex NUMERIC,
    mto_tot_bi_gravada NUMERIC,
    mto_total_dscto_bi NUMERIC,
    mto_total_igv NUMERIC,
    mto_total_dscto_igv NUMERIC,
    mto_total_exonerado NUMERIC,
    mto_total_inafecto NUMERIC,
    mto_total_isc NUMERIC,
    mto_total_bi_ivap NUMERIC,
    mto_total_ivap NUMERIC,
    mto_total_icbp NUMERIC,
    mto_total_otros_trib NUMERIC,
    mto_sum_total_cp NUMERIC,
    mto_total_valor_fob NUMERIC,
    mto_total_oper_gratu NUMERIC,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE ajustepost (
    num_ajus_post TEXT,
    num_ruc TEXT,
    per_periodo_tribu INTEGER,
    num_ticket TEXT,
    ind_enviado_ajus INTEGER,
    cod_estado_ajus INTEGER,
    ind_prop_ajus TEXT,
    ind_tipo_ajus_post INTEGER,
    ind_ajus_post_ple TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE cabreglbro (
    num_ruc TEXT,
    per_peri_tributa INTEGER,
    cod_tipo_regist INTEGER,
    cod_libro TEXT,
    num_ajuste_posterior TEXT,
    ind_contenido INTEGER,
    cod_tipo_prelimin INTEGER,
    cod_estado_regist INTEGER,
    ind_info_preliminar INTEGER,
    cod_estado_genera TEXT,
    des_correo_opcional TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE casillaprop (
    num_ruc TEXT,
    per_peri_tributa TEXT,
    cod_prop_casilla TEXT,
    des_prop_casilla TEXT,
    ind_contenido TEXT,
    des_contenido TEXT,
    cod_moneda_cont TEXT,
    num_ddjj INTEGER,
    cod_estado TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE casillapropdet (
    num_ruc TEXT,
    per_peri_tributa TEXT,
    cod_tipo_casilla TEXT,
    des_tipo_casilla TEXT,
    cod_cla_casilla TEXT,
    des_cla_casilla TEXT,
    num_casilla TEXT,
    des_casilla TEXT,
    val_casilla NUMERIC,
    cod_estado TEXT,
    val_casilla_propuesta NUMERIC,
    mto_val_inconsistencia NUMERIC,
    val_declarado_ddjj NUMERIC,
    ind_nivel_casilla TEXT,
    num_documentos INTEGER,
    num_inconsistencias INTEGER,
    mto_val_inconsistencia_ref NUMERIC,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE casillapropdetaux (
    num_ruc TEXT,
    per_peri_tributa TEXT,
    num_casilla TEXT,
    num_casilla_aux TEXT,
    val_casilla_aux NUMERIC,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE casillapropdetinconsist (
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
    des_inconsis TEXT,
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
    val_casilla NUMERIC,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT,
    cod_estado TEXT,
    mto_casilla_prop NUMERIC,
    mto_inconsistencia NUMERIC,
    mto_declarado_ddjj NUMERIC,
    ind_nivel_casilla TEXT,
    num_documentos TEXT,
    num_inconsistencias INTEGER
);

CREATE TABLE compcompara (
    num_ruc TEXT,
    per_peri_tributa INTEGER,
    cod_car TEXT,
    num_ticket TEXT,
    codidentificador INTEGER,
    nom_razon_social TEXT,
    cod_tipo_cdp TEXT,
    num_serie_cdp TEXT,
    num_cdp TEXT,
    fec_emision TEXT,
    fec_venc_pag TEXT,
    num_cpd_rang_final TEXT,
    cod_tipo_doc_ident TEXT,
    num_doc_identidad TEXT,
    nom_razsocial_clien TEXT,
    mto_val_fact_expo NUMERIC,
    mto_bi_gravada NUMERIC,
    mto_dscto_bi NUMERIC,
    mto_igv NUMERIC,
    mto_dscto_igv NUMERIC,
    mto_exonerado NUMERIC,
    mto_inafecto NUMERIC,
    mto_isc NUMERIC,
    mto_bi_ivap NUMERIC,
    mto_ivap NUMERIC,
    mto_icbp NUMERIC,
    mto_otros_trib NUMERIC,
    mto_total_cp NUMERIC,
    cod_moneda TEXT,
    mto_tipo_cambio NUMERIC,
    cod_id_proyecto TEXT,
    cod_estado_comprobante TEXT,
    mto_valor_op_gratuitas NUMERIC,
    mto_valor_fob NUMERIC,
    ind_tipo_operacion TEXT,
    num_inconsistencia INTEGER,
    num_cdp_asoc_dam TEXT,
    cod_tipo_motivo_nota TEXT,
    fec_emision_mod TEXT,
    cod_tipo_cdp_mod TEXT,
    num_serie_cdp_mod TEXT,
    num_cdp_mod TEXT,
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
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT,
    num_operacion INTEGER,
    num_registro INTEGER
);

CREATE TABLE compexporta (
    num_ruc TEXT,
    per_peri_tributa INTEGER,
    cod_tipo_regist INTEGER,
    cod_libro TEXT,
    num_ajuste_posterior TEXT,
    cod_car TEXT,
    num_serie_cdp TEXT,
    num_cdp_ran_final TEXT,
    num_cdp TEXT,
    fec_venc_pag TEXT,
    mto_val_fob_dolar NUMERIC,
    mto_tipo_cambio NUMERIC,
    mto_valor_fob NUMERIC,
    cod_moneda TEXT,
    cod_tipo_cdpmod TEXT,
    num_cdp_asoc_dam TEXT,
    fec_emision TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE complibro (
    num_ruc TEXT,
    per_peri_tributa INTEGER,
    cod_tipo_regist INTEGER,
    cod_libro TEXT,
    num_ajuste_posterior TEXT,
    cod_car TEXT,
    cod_tipo_cdp TEXT,
    num_serie_cdp TEXT,
    num_cdp TEXT,
    num_ticket TEXT,
    num_operacion INTEGER,
    num_registro INTEGER,
    cod_tipo_carga INTEGER,
    cod_situacion INTEGER,
    fec_emision TEXT,
    fec_venc_pag TEXT,
    num_cpd_rang_final TEXT,
    cod_tipo_doc_ident TEXT,
    nom_razsocial_clien TEXT,
    num_doc_identidad TEXT,
    mto_val_fact_expo NUMERIC,
    mto_bi_gravada NUMERIC,
    mto_dscto_bi NUMERIC,
    mto_igv NUMERIC,
    mto_dscto_igv NUMERIC,
    mto_exonerado NUMERIC,
    mto_inafecto NUMERIC,
    mto_isc NUMERIC,
    mto_bi_ivap NUMERIC,
    mto_ivap NUMERIC,
    mto_icbp NUMERIC,
    mto_otros_trib NUMERIC,
    mto_total_cp NUMERIC,
    cod_moneda TEXT,
    mto_tipo_cambio NUMERIC,
    cod_id_proyecto TEXT,
    cod_estado_comprobante TEXT,
    ind_oper_gratuita TEXT,
    mto_valor_op_gratuitas NUMERIC,
    mto_valor_fob NUMERIC,
    ind_tipo_operacion TEXT,
    num_inconsistencia INTEGER,
    num_cdp_asoc_dam TEXT,
    mto_porc_participa NUMERIC,
    mto_val_fob_dolar NUMERIC,
    cod_tipo_motivo_nota TEXT,
    ind_editable INTEGER,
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
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT,
    por_tasa_igv TEXT,
    PRIMARY KEY (num_ruc, per_peri_tributa, cod_tipo_regist, cod_libro, num_ajuste_posterior, cod_car)
);

CREATE TABLE comptxt (
    id INTEGER,
    num_ruc TEXT,
    nom_razon_social TEXT,
    per_peri_tributa TEXT,
    cod_car TEXT,
    fec_emision TEXT,
    fec_venc_pag TEXT,
    cod_tipo_cdp TEXT,
    num_serie_cdp TEXT,
    num_cdp TEXT,
    num_cpd_rang_final TEXT,
    cod_tipo_doc_ident TEXT,
    num_doc_identidad TEXT,
    nom_razsocial_clien TEXT,
    mto_val_fact_expo TEXT,
    mto_bi_gravada TEXT,
    mto_dscto_bi TEXT,
    mto_igv TEXT,
    mto_dscto_igv TEXT,
    mto_exonerado TEXT,
    mto_inafecto TEXT,
    mto_isc TEXT,
    mto_bi_ivap TEXT,
    mto_ivap TEXT,
    mto_icbp TEXT,
    mto_otros_trib TEXT,
    mto_total_cp TEXT,
    cod_moneda TEXT,
    mto_tipo_cambio TEXT,
    fec_emision_mod TEXT,
    cod_tipo_cdp_mod TEXT,
    num_serie_cdp_mod TEXT,
    num_cdp_mod TEXT,
    cod_id_proyecto TEXT,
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
    des_campo_libre_17 TEXT
);

CREATE TABLE controlproc (
    num_ruc TEXT,
    per_peri_tributa TEXT,
    cod_libro TEXT,
    ind_prop_actualiza TEXT,
    fec_vigencia TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE corrproceso (
    num_ruc TEXT,
    num_anio TEXT,
    num_correl INTEGER,
    cod_tipo_correl TEXT,
    fec_ticket TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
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
    num_fase INTEGER,
    cod_fase INTEGER,
    fec_fase TEXT,
    cod_estado INTEGER,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE documodajus (
    num_ajus_post TEXT,
    num_ruc TEXT,
    per_periodo_tribu INTEGER,
    cod_car TEXT,
    num_docu_mod INTEGER,
    fec_emision_mod TEXT,
    cod_tipo_cdp_mod TEXT,
    num_serie_cdp_mod TEXT,
    num_cdp_mod TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE documodlib (
    num_ruc TEXT,
    per_peri_tributa INTEGER,
    cod_tipo_regist INTEGER,
    cod_libro TEXT,
    num_ajuste_posterior TEXT,
    cod_car TEXT,
    num_docu_mod INTEGER,
    fec_emision_mod TEXT,
    cod_tipo_cdp_mod TEXT,
    num_serie_cdp_mod TEXT,
    num_cdp_mod TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT,
    PRIMARY KEY (num_docu_mod, num_ruc, per_peri_tributa, cod_tipo_regist, cod_libro, num_ajuste_posterior, cod_car)
);

CREATE TABLE documodnoincl (
    num_ruc TEXT,
    per_peri_tributa INTEGER,
    cod_car TEXT,
    num_docu_mod INTEGER,
    fec_emision_mod TEXT,
    cod_tipo_cdp_mod TEXT,
    num_serie_cdp_mod TEXT,
    num_cdp_mod TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT,
    PRIMARY KEY (cod_car)
);

CREATE TABLE documodprop (
    num_ruc TEXT,
    per_peri_tributa INTEGER,
    cod_car TEXT,
    num_docu_mod INTEGER,
    fec_emision_mod TEXT,
    cod_tipo_cdp_mod TEXT,
    num_serie_cdp_mod TEXT,
    num_cdp_mod TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT,
    PRIMARY KEY (cod_car, num_serie_cdp_mod, num_cdp_mod)
);

CREATE TABLE inconsist (
    num_ruc TEXT,
    per_peri_tributa INTEGER,
    cod_car TEXT,
    cod_inconsis TEXT,
    cod_tipo_cdp TEXT,
    num_serie_cdp TEXT,
    num_cdp TEXT,
    num_ticket TEXT,
    cod_tipo_carga INTEGER,
    num_operacion INTEGER,
    num_registro INTEGER,
    cod_tipo_inconsis INTEGER,
    mto_val_inconsis NUMERIC,
    mto_total_cp NUMERIC,
    cod_clase TEXT,
    cod_estado TEXT,
    cod_origen TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT,
    PRIMARY KEY (num_ruc, per_peri_tributa, cod_car, cod_inconsis, num_ticket, num_operacion, num_registro)
);

CREATE TABLE inconsistresumen (
    num_ruc TEXT,
    per_tributario TEXT,
    cod_libro TEXT,
    cod_tipo_resumen TEXT,
    num_rcf INTEGER,
    num_nrcf INTEGER,
    num_sin_validaciones INTEGER,
    num_total INTEGER,
    mto_rcf NUMERIC,
    mto_nrcf NUMERIC,
    mto_sin_validaciones NUMERIC,
    mto_total NUMERIC,
    cod_usuregis TEXT,
    fec_regis TEXT,
    cod_usumodif TEXT,
    fec_modif TEXT,
    PRIMARY KEY (num_ruc, per_tributario, cod_libro, cod_tipo_resumen)
);

CREATE TABLE inconslibro (
    num_ruc TEXT,
    per_peri_tributa INTEGER,
    cod_tipo_regist INTEGER,
    cod_libro TEXT,
    num_ajuste_posterior TEXT,
    cod_car TEXT,
    cod_inconsis TEXT,
    cod_tipo_cdp TEXT,
    num_serie_cdp TEXT,
    num_cdp TEXT,
    num_ticket TEXT,
    num_operacion INTEGER,
    num_registro INTEGER,
    cod_tipo_inconsis INTEGER,
    mto_val_inconsis NUMERIC,
    cod_clase TEXT,
    cod_estado INTEGER,
    cod_origen TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT,
    fec_emision TEXT,
    PRIMARY KEY (num_ruc, per_peri_tributa, cod_tipo_regist, cod_libro, num_ajuste_posterior, cod_car, cod_inconsis, num_ticket, num_operacion, num_registro)
);

CREATE TABLE noinclcomp (
    num_ruc TEXT,
    per_peri_tributa INTEGER,
    cod_car TEXT,
    cod_tipo_cdp TEXT,
    num_serie_cdp TEXT,
    num_cdp TEXT,
    num_ticket TEXT,
    num_operacion INTEGER,
    num_registro INTEGER,
    cod_tipo_carga INTEGER,
    cod_situacion INTEGER,
    fec_emision TEXT,
    fec_venc_pag TEXT,
    num_cpd_rang_final TEXT,
    cod_tipo_doc_ident TEXT,
    nom_razsocial_clien TEXT,
    num_doc_identidad TEXT,
    mto_val_fact_expo NUMERIC,
    mto_bi_gravada NUMERIC,
    mto_dscto_bi NUMERIC,
    mto_igv NUMERIC,
    mto_dscto_igv NUMERIC,
    mto_exonerado NUMERIC,
    mto_inafecto NUMERIC,
    mto_isc NUMERIC,
    mto_bi_ivap NUMERIC,
    mto_ivap NUMERIC,
    mto_icbp NUMERIC,
    mto_otros_trib NUMERIC,
    mto_total_cp NUMERIC,
    cod_moneda TEXT,
    mto_tipo_cambio NUMERIC,
    cod_id_proyecto TEXT,
    cod_estado_comprobante TEXT,
    ind_oper_gratuita TEXT,
    mto_valor_op_gratuitas NUMERIC,
    mto_valor_fob NUMERIC,
    ind_tipo_operacion TEXT,
    num_inconsistencia INTEGER,
    num_cdp_asoc_dam TEXT,
    mto_porc_participa NUMERIC,
    mto_val_fob_dolar NUMERIC,
    cod_tipo_motivo_nota TEXT,
    ind_editable INTEGER,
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
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT,
    PRIMARY KEY (num_ruc, per_peri_tributa, cod_car)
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
    ind_etapa_des INTEGER,
    ind_etapa_car INTEGER,
    cod_usuregis TEXT,
    fec_regis TEXT,
    cod_usumodif TEXT,
    fec_modif TEXT
);

CREATE TABLE personticket (
    num_ticket TEXT,
    cod_proceso INTEGER,
    cod_subproceso INTEGER,
    ind_tipo_delta TEXT,
    num_fragmento_base INTEGER,
    num_fragmento_final INTEGER,
    fec_delta_base TEXT,
    fec_delta_final TEXT,
    ind_cargado_ok TEXT,
    cod_usuregis TEXT,
    fec_regis TEXT,
    cod_usumodif TEXT,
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
    cod_esta_sub_proc TEXT
);

CREATE TABLE procmasres (
    num_ticket TEXT,
    num_ruc TEXT,
    per_peri_tributa INTEGER,
    cnt_filas_validada INTEGER,
    cnt_errores INTEGER,
    cnt_cp_informados INTEGER,
    cnt_cp_no_estruc INTEGER,
    cnt_cp_error INTEGER,
    cnt_cp_propuesta INTEGER,
    mto_total_cpprop INTEGER,
    mto_total_coinfor INTEGER,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE propcomp (
    num_ruc TEXT,
    per_peri_tributa INTEGER,
    cod_car TEXT,
    cod_tipo_cdp TEXT,
    num_serie_cdp TEXT,
    num_cdp TEXT,
    num_ticket TEXT,
    num_operacion INTEGER,
    num_registro INTEGER,
    cod_tipo_carga INTEGER,
    cod_situacion INTEGER,
    fec_emision TEXT,
    fec_venc_pag TEXT,
    num_cpd_rang_final TEXT,
    cod_tipo_doc_ident TEXT,
    num_doc_identidad TEXT,
    nom_razsocial_clien TEXT,
    mto_val_fact_expo NUMERIC,
    mto_bi_gravada NUMERIC,
    mto_dscto_bi NUMERIC,
    mto_igv NUMERIC,
    mto_dscto_igv NUMERIC,
    mto_exonerado NUMERIC,
    mto_inafecto NUMERIC,
    mto_isc NUMERIC,
    mto_bi_ivap NUMERIC,
    mto_ivap NUMERIC,
    mto_icbp NUMERIC,
    mto_otros_trib NUMERIC,
    mto_total_cp NUMERIC,
    cod_moneda TEXT,
    mto_tipo_cambio NUMERIC,
    cod_id_proyecto TEXT,
    cod_estado_comprobante TEXT,
    ind_oper_gratuita TEXT,
    mto_valor_op_gratuitas NUMERIC,
    mto_valor_fob NUMERIC,
    ind_tipo_operacion TEXT,
    num_inconsistencia INTEGER,
    num_cdp_asoc_dam TEXT,
    mto_porc_participa NUMERIC,
    mto_val_fob_dolar NUMERIC,
    cod_tipo_motivo_nota TEXT,
    ind_editable INTEGER,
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
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT,
    por_tasa_igv TEXT,
    PRIMARY KEY (num_ruc, per_peri_tributa, cod_car)
);

CREATE TABLE regconsol (
    num_ruc TEXT,
    per_peri_tributa INTEGER,
    cod_tipo_regist INTEGER,
    cod_libro TEXT,
    num_ajuste_posterior TEXT,
    mto_tot_val_fac_ex NUMERIC,
    mto_tot_bi_gravada NUMERIC,
    mto_total_dscto_bi NUMERIC,
    mto_total_igv NUMERIC,
    mto_total_dscto_igv NUMERIC,
    mto_total_exonerado NUMERIC,
    mto_total_inafecto NUMERIC,
    mto_total_isc NUMERIC,
    mto_total_bi_ivap NUMERIC,
    mto_total_ivap NUMERIC,
    mto_total_icbp NUMERIC,
    mto_total_otros_trib NUMERIC,
    mto_sum_total_cp NUMERIC,
    mto_total_valor_fob NUMERIC,
    mto_tot_valref_opg NUMERIC,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE regoperacion (
    num_ruc TEXT,
    per_peri_tributa INTEGER,
    cod_tipo_regist INTEGER,
    cod_libro TEXT,
    num_ajuste_posterior TEXT,
    cod_anotacion TEXT,
    cnt_registros INTEGER,
    num_operacion TEXT,
    fec_transaccion TEXT,
    nom_arch_rvie TEXT,
    nom_arch_inconsis TEXT,
    nom_arch_exportado TEXT,
    nom_arch_casillas TEXT,
    nom_arch_constaxml TEXT,
    nom_arch_constapdf TEXT,
    des_hash_arch_rvie TEXT,
    des_hash_arch_inco TEXT,
    des_hash_arch_expo TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE rescomp (
    cod_tipo_resumen INTEGER,
    num_ruc TEXT,
    per_periodo_trib INTEGER,
    des_tipo_resumen TEXT,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE resconsol (
    cod_tipo_resumen INTEGER,
    num_ruc TEXT,
    per_periodo_trib INTEGER,
    mto_tot_val_fac_ex NUMERIC,
    mto_tot_bi_gravada NUMERIC,
    mto_total_dscto_bi NUMERIC,
    mto_total_igv NUMERIC,
    mto_total_dscto_igv NUMERIC,
    mto_total_exonerado NUMERIC,
    mto_total_inafecto NUMERIC,
    mto_total_isc NUMERIC,
    mto_total_bi_ivap NUMERIC,
    mto_total_ivap NUMERIC,
    mto_total_icbp NUMERIC,
    mto_total_otros_trib NUMERIC,
    mto_sum_total_cp NUMERIC,
    mto_total_valor_fob NUMERIC,
    mto_tot_valref_opg NUMERIC,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

CREATE TABLE resconstipcp (
    cod_tipo_resumen INTEGER,
    num_ruc TEXT,
    per_periodo_trib INTEGER,
    cod_tipo_cdp TEXT,
    cnt_documentos INTEGER,
    mto_tot_val_facexp NUMERIC,
    mto_tot_bi_gravada NUMERIC,
    mto_tot_dscto_bi NUMERIC,
    mto_tot_igv NUMERIC,
    mto_tot_dscto_igv NUMERIC,
    mto_tot_exonerado NUMERIC,
    mto_tot_inafecto NUMERIC,
    mto_tot_isc NUMERIC,
    mto_tot_bi_ivap NUMERIC,
    mto_tot_ivap NUMERIC,
    mto_tot_icbp NUMERIC,
    mto_tot_otros_trib NUMERIC,
    mto_sum_total_cp NUMERIC,
    cod_usuregis TEXT,
    cod_usumodif TEXT,
    fec_regis TEXT,
    fec_modif TEXT
);

-- Tasas de IGV por periodo (validador.parametrico ParametroDaoImpl.consultarIGV; ValidacionParametricoRVIE.validaIncIGV):
-- TASA = tasa especial (valor_igv), IMPUESTO = tasa general; CASO1..5 = bandas de la tasa hallada (impuesto / base):
-- caso1 observa a TASA, caso2 acepta TASA, caso3 observa a 0.18; caso4 (min,max] acepta TASA y caso5 (min,max] observa,
-- para contribuyentes con estabilidad tributaria. LEY_32387 habilita la tasa especial de restaurantes y hoteles (CIIU 5510/5610).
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
    caso3_min TEXT,
    caso3_max TEXT,
    caso4_min TEXT,
    caso4_max TEXT,
    caso5_min TEXT,
    caso5_max TEXT,
    cod_estado TEXT
);
INSERT INTO igv VALUES ('IGV', '2000-01-01', '2022-08-31', '0.18', '0.18', '0.010', '0.175', '0.176', '0.184', '0.185', '0.189', '0.175', '0.184', '0.184', '0.189', '1');
INSERT INTO igv VALUES ('LEY_32387', '2022-09-01', '2099-12-31', '0.10', '0.18', '0.010', '0.094', '0.095', '0.105', '0.106', '0.175', '0.094', '0.105', '0.105', '0.175', '1');

-- Catalogos de PARAMETRO que el codigo lee (descripciones de inconsistencias 5006/5007/5008, tipo de registro 5016, estados 5028,
-- tipos de comprobante 5038, motivos de nota 5031). La fila UPDATE_BD la crea el servicio.
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5004', '01', 'Factura', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5004', '03', 'Boleta de venta', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5004', '07', 'Nota de credito', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5004', '08', 'Nota de debito', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5006', '1', 'De nuestros sistemas se han detectado comprobantes de pago electrónico que presentarían inconsistencia en el cálculo del IGV.|1|De nuestros sistemas se han detectado comprobantes de pago electrónico que presentarían inconsistencia en el cálculo del IGV.', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5006', '11', 'De nuestros sistemas se han detectado comprobantes de pago emitidos que presentarían montos anómalos, por lo que se le sugiere verificarlos.|11|De nuestros sistemas se han detectado comprobantes de pago emitidos que presentarían montos anómalos, por lo que se le sugiere verificarlos.', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5006', '17', 'Nota de Crédito emitida por monto superior al importe del comprobante de pago anotado (comprobante que modifica) en el mismo periodo|17|Nota de Crédito emitida por monto superior al importe del comprobante de pago anotado (comprobante que modifica) en el mismo periodo', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5006', '18', 'La suma de los campos del 15 al 25 no corresponde al Importe Total del comprobante de pago|18|La suma de los campos del 15 al 25 no corresponde al Importe Total del comprobante de pago', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '101', 'Comprobante de pago con cálculo incorrecto del IGV|101|Comprobante de pago con cálculo incorrecto del IGV', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '103', 'Comprobante de pago presente en la propuesta y no cargado por el contribuyente|103|Comprobante de pago presente en la propuesta y no cargado por el contribuyente', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '104', 'Comprobante de pago no presente en la propuesta y cargado por el contribuyente|104|Comprobante de pago no presente en la propuesta y cargado por el contribuyente', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '105', 'La cantidad de comprobantes informados en su archivo txt son distintos a los que estan contenidos en la propuesta|105|La cantidad de comprobantes informados en su archivo txt son distintos a los que estan contenidos en la propuesta', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '106', 'Nota de crédito se encuentra de baja|106|Nota de crédito se encuentra de baja', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '107', 'Nota de Crédito corresponde a la anulación / modificación de un Recibo por Honorarios|107|Nota de Crédito corresponde a la anulación / modificación de un Recibo por Honorarios', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '108', 'Montos totales informados en su archivo txt son distintos a los que estan contenidos en la propuesta|108|Montos totales informados en su archivo txt son distintos a los que estan contenidos en la propuesta', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '109', 'La suma de los campos 15, 19 y  20 informado en su archivo txt es distitno al que esta contenido en la propuesta|109|La suma de los campos 15, 19 y  20 informado en su archivo txt es distitno al que esta contenido en la propuesta', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '110', 'Montos total informado en su archivo txt es distitno al que esta contenido en la propuesta|110|Montos total informado en su archivo txt es distitno al que esta contenido en la propuesta', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '112', 'La tasa del IGV aplicado al comprobante de pago no corresponde a lo aprobado por las normas legales|112|La tasa del IGV aplicado al comprobante de pago no corresponde a lo aprobado por las normas legales', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '114', 'Comprobante de pago presenta menor monto de base imponible gravada respecto del mismo comprobante de la propuesta.|114|Comprobante de pago presenta menor monto de base imponible gravada respecto del mismo comprobante de la propuesta.', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '115', 'Comprobante de pago presente en la propuesta con base imponible gravada mayor a cero y no cargado por el contribuyente|115|Comprobante de pago presente en la propuesta con base imponible gravada mayor a cero y no cargado por el contribuyente', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '116', 'Información de identificación del adquiriente incompleto|116|Información de identificación del adquiriente incompleto', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5007', '117', 'Debe indicar el tipo de cambio para efectos de la conversión|117|Debe indicar el tipo de cambio para efectos de la conversión', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '201', 'Campo obligatorio vacío|201|Campo obligatorio vacío', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '202', 'Longitud incorrecta|202|Longitud incorrecta', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '203', 'Formato incorrecto|203|Formato incorrecto', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '204', 'El periodo no contiene el formato establecido|204|El periodo no contiene el formato establecido', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '205', 'El periodo seleccionado no corresponde al periodo informar|205|El periodo seleccionado no corresponde al periodo informar', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '206', 'Fecha de emisión no contiene el formato establecido|206|Fecha de emisión no contiene el formato establecido', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '207', 'La fecha de emisión del comprobante de pago es mayor al periodo que desea informar|207|La fecha de emisión del comprobante de pago es mayor al periodo que desea informar', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '208', 'La fecha de emisión es mayor al periodo a informar|208|La fecha de emisión es mayor al periodo a informar', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '209', 'La fecha de vencimiento o fecha de pago no contiene el formato establecido|209|La fecha de vencimiento o fecha de pago no contiene el formato establecido', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '210', 'La fecha de vencimiento o fecha de pago es mayor al periodo que desea informar|210|La fecha de vencimiento o fecha de pago es mayor al periodo que desea informar', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '211', 'El tipo de comprobante de pago no es el permitido|211|El tipo de comprobante de pago no es el permitido', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '212', 'El número de serie no cumple con la longitud establecida|212|El número de serie no cumple con la longitud establecida', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '213', 'El número de serie no cumple con el formato establecido|213|El número de serie no cumple con el formato establecido', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '214', 'El número de serie del comprobante de pago inicia con con F o E, para los tipos de comprobante Tipo 14|214|El número de serie del comprobante de pago inicia con con F o E, para los tipos de comprobante Tipo 14', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '215', 'El número del comprobante de pago no cumple con la longitud establecida|215|El número del comprobante de pago no cumple con la longitud establecida', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '216', 'El número del comprobante de pago no cumple con el formato establecido|216|El número del comprobante de pago no cumple con el formato establecido', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '217', 'El tipo de cambio es menor a cero|217|El tipo de cambio es menor a cero', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '218', 'Comprobante de pago duplicado (a nivel de tipo, serie y número del comprobante) en el mismo archivo txt|218|Comprobante de pago duplicado (a nivel de tipo, serie y número del comprobante) en el mismo archivo txt', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '219', 'Solo se permite estado 8 y 9|219|Solo se permite estado 8 y 9', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '220', 'Documento anotado debe ser positivo|220|Documento anotado debe ser positivo', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '221', 'Documento anotado debe ser negativo|221|Documento anotado debe ser negativo', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '222', 'Comprobantes de pago importado por el contribuyente se encuentra informado en la Propuesta del RV|222|Comprobantes de pago importado por el contribuyente se encuentra informado en la Propuesta del RV', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '223', 'El tipo de documento es incorrecto|223|El tipo de documento es incorrecto', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '224', 'No se permite utilizar este campo para ese tipo de CP|224|No se permite utilizar este campo para ese tipo de CP', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '225', 'Ruc no pertenece al emisor|225|Ruc no pertenece al emisor', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '226', 'El comprobante ya se encuentra registrado|226|El comprobante ya se encuentra registrado', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '228', 'Nota de Crédito corresponde a la anulación / modificación de un Recibo por Honorarios|228|Nota de Crédito corresponde a la anulación / modificación de un Recibo por Honorarios', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '229', 'No debe ingresar tipo de cambio|229|No debe ingresar tipo de cambio', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '230', 'No se permite valor diferente a cero en la BI Gravada|230|No se permite valor diferente a cero en la BI Gravada', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '231', 'No se permite valor diferente a cero en IGV|231|No se permite valor diferente a cero en IGV', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '232', 'No se permite valor diferente a cero en el Descuento BI Gravada|232|No se permite valor diferente a cero en el Descuento BI Gravada', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '233', 'No se permite valor diferente a cero en el Descuento IGV|233|No se permite valor diferente a cero en el Descuento IGV', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '234', 'Debe ingresar un documento de identidad correcto|234|Debe ingresar un documento de identidad correcto', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '238', 'El número de RUC no es válido: el dígito verificador no corresponde|238|El número de RUC no es válido: el dígito verificador no corresponde', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '999', 'Error interno del sistema, por favor volver a subir el comprobante con error|999|Error interno del sistema, por favor volver a subir el comprobante con error', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '301', 'Fecha de emisi�n del comprobante de pago o fecha de pago del impuesto, es posterior al periodo de anotaci�n y esta se produce luego de los doce meses siguientes a la fecha de emisi�n del comprobante o del pago del impuesto, seg�n corresponda.|301|Fecha de emisi�n del comprobante de pago o fecha de pago del impuesto, es posterior al periodo de anotaci�n y esta se produce luego de los doce meses siguientes a la fecha de emisi�n del comprobante o del pago del impuesto, seg�n corresponda.', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '313', 'Nota de Cr�dito emitida por monto superior al importe del comprobante de pago que modifica en el mismo periodo.|313|Nota de Cr�dito emitida por monto superior al importe del comprobante de pago que modifica en el mismo periodo.', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '319', 'Comprobante de pago con IGV calculado incorrectamente|319|Comprobante de pago con IGV calculado incorrectamente', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '330', 'Factura, con forma de pago al crédito, no se encuentra con estado conforme, en la Plataforma de Confirmación de RHE y FE (Factoring).|330|Factura, con forma de pago al crédito, no se encuentra con estado conforme, en la Plataforma de Confirmación de RHE y FE (Factoring).', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5008', '339', 'La factura con tipo de operación al crédito y que presenta estado de ''Conforme'' en la Plataforma de Confirmación de RHE y FE (Factoring), ha obtenido dicha conformidad despuós del plazo requerido para su anotacion en el registro de compras.|339|La factura con tipo de operación al crédito y que presenta estado de ''Conforme'' en la Plataforma de Confirmación de RHE y FE (Factoring), ha obtenido dicha conformidad despuós del plazo requerido para su anotacion en el registro de compras.', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5016', '03', 'Registro RVIE', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5016', '04', 'Registro de ajustes posteriores', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5016', '05', 'Registro de ajustes posteriores de periodos anteriores', '1');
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
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5047', '0', 'Doc. tributario no domiciliado sin RUC', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5047', '1', 'DNI', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5047', '4', 'Carnet de extranjeria', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5047', '6', 'RUC', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5047', '7', 'Pasaporte', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5047', 'A', 'Cedula diplomatica de identidad', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'PEN', 'Sol', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'USD', 'Dolar americano', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5046', 'EUR', 'Euro', '1');
-- limite del detalle de una casilla del registro (Compras / Ingresos DDJJ, como en el RCE): '01' filas que se consultan,
-- '02' filas que se exportan directamente
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5089', '01', '1000', '1');
INSERT INTO parametro (des_tabla, cod_parametro, des_parametro, cod_estado) VALUES ('5089', '02', '1000', '1');
