SELECT CAST(p.PER_PERI_TRIBUTA AS TEXT) perTributario, p.COD_CAR codCar, p.COD_TIPO_CDP codTipoCDP, p.NUM_SERIE_CDP numSerieCDP,
 p.NUM_CDP numCDP, p.NUM_OPERACION numOperacion, p.NUM_REGISTRO numRegistro, p.COD_TIPO_CARGA codTipoCarga,
 p.COD_SITUACION codSituacion, p.FEC_EMISION fecEmision, p.FEC_VENC_PAG fecVencPag, p.NUM_CPD_RANG_FINAL numCDPRangoFinal,
 p.COD_TIPO_DOC_IDENT codTipoDocIdentidad, p.NUM_DOC_IDENTIDAD numDocIdentidad, p.NOM_RAZSOCIAL_CLIEN nomRazonSocialCliente,
 p.COD_MONEDA codMoneda, p.COD_ID_PROYECTO codIdProyecto, p.COD_ESTADO_COMPROBANTE codEstadoComprobante,
 p.IND_OPER_GRATUITA indOperGratuita, p.IND_TIPO_OPERACION indTipoOperacion, p.NUM_INCONSISTENCIA numInconsistencias,
 p.NUM_CDP_ASOC_DAM numCDPAsocDam, p.COD_TIPO_MOTIVO_NOTA codTipoMotivoNota, p.IND_EDITABLE indEditable, p.POR_TASA_IGV porTasaIGV,
 p.MTO_VAL_FACT_EXPO mtoValFactExpo, p.MTO_BI_GRAVADA mtoBIGravada, p.MTO_DSCTO_BI mtoDsctoBI, p.MTO_IGV mtoIGV,
 p.MTO_DSCTO_IGV mtoDsctoIGV, p.MTO_EXONERADO mtoExonerado, p.MTO_INAFECTO mtoInafecto, p.MTO_ISC mtoISC,
 p.MTO_BI_IVAP mtoBIIvap, p.MTO_IVAP mtoIvap, p.MTO_ICBP mtoIcbp, p.MTO_OTROS_TRIB mtoOtrosTrib, p.MTO_TOTAL_CP mtoTotalCP,
 p.MTO_VALOR_OP_GRATUITAS mtoValorOpGratuitas, p.MTO_VALOR_FOB mtoValorFob, p.MTO_VAL_FOB_DOLAR mtoValorFobDolar,
 p.MTO_PORC_PARTICIPA mtoPorcParticipacion, p.MTO_TIPO_CAMBIO mtoTipoCambio,
 (SELECT GROUP_CONCAT(d.COD_TIPO_CDP_MOD || '#' || IFNULL(d.NUM_SERIE_CDP_MOD, '') || '#' || IFNULL(d.NUM_CDP_MOD, '') || '#' || IFNULL(NULLIF(d.FEC_EMISION_MOD, ''), ' '), '|')
    FROM DOCUMODPROP d WHERE d.NUM_RUC = p.NUM_RUC AND d.PER_PERI_TRIBUTA = p.PER_PERI_TRIBUTA AND d.COD_CAR = p.COD_CAR) lisDocumentosMod,
 p.DES_CAMPO_LIBRE_1 desCampoLibre1, p.DES_CAMPO_LIBRE_2 desCampoLibre2, p.DES_CAMPO_LIBRE_3 desCampoLibre3, p.DES_CAMPO_LIBRE_4 desCampoLibre4,
 p.DES_CAMPO_LIBRE_5 desCampoLibre5, p.DES_CAMPO_LIBRE_6 desCampoLibre6, p.DES_CAMPO_LIBRE_7 desCampoLibre7, p.DES_CAMPO_LIBRE_8 desCampoLibre8,
 p.DES_CAMPO_LIBRE_9 desCampoLibre9, p.DES_CAMPO_LIBRE_10 desCampoLibre10, p.DES_CAMPO_LIBRE_11 desCampoLibre11, p.DES_CAMPO_LIBRE_12 desCampoLibre12,
 p.DES_CAMPO_LIBRE_13 desCampoLibre13, p.DES_CAMPO_LIBRE_14 desCampoLibre14, p.DES_CAMPO_LIBRE_15 desCampoLibre15, p.DES_CAMPO_LIBRE_16 desCampoLibre16,
 p.DES_CAMPO_LIBRE_17 desCampoLibre17, p.COD_USUREGIS codUsuRegis, p.FEC_REGIS fecRegis, p.COD_USUMODIF codUsuModif, p.FEC_MODIF fecModif,
 (SELECT GROUP_CONCAT(i.COD_INCONSIS || '#' || IFNULL(i.MTO_VAL_INCONSIS, 0), '|')
    FROM INCONSIST i WHERE i.NUM_RUC = p.NUM_RUC AND i.PER_PERI_TRIBUTA = p.PER_PERI_TRIBUTA AND i.COD_CAR = p.COD_CAR AND i.COD_ESTADO = 1) inconsis
FROM PROPCOMP p
WHERE p.NUM_RUC = ? AND p.COD_SITUACION = ? AND p.PER_PERI_TRIBUTA = ?
ORDER BY p.NUM_OPERACION
