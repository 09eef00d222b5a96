SELECT CAST(n.PER_PERI_TRIBUTA AS TEXT) perTributario, n.COD_CAR codCar, n.COD_TIPO_CDP codTipoCDP, n.NUM_SERIE_CDP numSerieCDP,
 n.NUM_CDP numCDP, n.NUM_OPERACION numOperacion, n.NUM_REGISTRO numRegistro, n.COD_TIPO_CARGA codTipoCarga,
 n.COD_SITUACION codSituacion, n.FEC_EMISION fecEmision, n.FEC_VENC_PAG fecVencPag, n.NUM_CPD_RANG_FINAL numCDPRangoFinal,
 n.COD_TIPO_DOC_IDENT codTipoDocIdentidad, n.NUM_DOC_IDENTIDAD numDocIdentidad, n.NOM_RAZSOCIAL_CLIEN nomRazonSocialCliente,
 n.COD_MONEDA codMoneda, n.COD_ID_PROYECTO codIdProyecto, n.COD_ESTADO_COMPROBANTE codEstadoComprobante,
 n.IND_OPER_GRATUITA indOperGratuita, n.IND_TIPO_OPERACION indTipoOperacion, n.NUM_INCONSISTENCIA numInconsistencias,
 n.NUM_CDP_ASOC_DAM numCDPAsocDam, n.COD_TIPO_MOTIVO_NOTA codTipoMotivoNota, n.IND_EDITABLE indEditable,
 n.MTO_VAL_FACT_EXPO mtoValFactExpo, n.MTO_BI_GRAVADA mtoBIGravada, n.MTO_DSCTO_BI mtoDsctoBI, n.MTO_IGV mtoIGV,
 n.MTO_DSCTO_IGV mtoDsctoIGV, n.MTO_EXONERADO mtoExonerado, n.MTO_INAFECTO mtoInafecto, n.MTO_ISC mtoISC,
 n.MTO_BI_IVAP mtoBIIvap, n.MTO_IVAP mtoIvap, n.MTO_ICBP mtoIcbp, n.MTO_OTROS_TRIB mtoOtrosTrib, n.MTO_TOTAL_CP mtoTotalCP,
 n.MTO_VALOR_OP_GRATUITAS mtoValorOpGratuitas, n.MTO_VALOR_FOB mtoValorFob, n.MTO_VAL_FOB_DOLAR mtoValorFobDolar,
 n.MTO_PORC_PARTICIPA mtoPorcParticipacion, n.MTO_TIPO_CAMBIO mtoTipoCambio,
 (SELECT GROUP_CONCAT(d.COD_TIPO_CDP_MOD || '#' || IFNULL(d.NUM_SERIE_CDP_MOD, '') || '#' || IFNULL(d.NUM_CDP_MOD, '') || '#' || IFNULL(NULLIF(d.FEC_EMISION_MOD, ''), ' '), '|')
    FROM DOCUMODNOINCL d WHERE d.NUM_RUC = n.NUM_RUC AND d.PER_PERI_TRIBUTA = n.PER_PERI_TRIBUTA AND d.COD_CAR = n.COD_CAR) lisDocumentosMod,
 n.COD_USUREGIS codUsuRegis, n.FEC_REGIS fecRegis, n.COD_USUMODIF codUsuModif, n.FEC_MODIF fecModif
FROM NOINCLCOMP n
WHERE n.NUM_RUC = ? AND n.COD_SITUACION = ? AND n.PER_PERI_TRIBUTA = ?
ORDER BY n.NUM_OPERACION
