SELECT i.COD_CAR codCar, i.NUM_OPERACION numOperacion, i.NUM_REGISTRO numRegistro, '1' codTipoRegistro,
 CAST(i.COD_TIPO_INCONSIS AS TEXT) codTipoInconsistencia,
 CASE i.COD_TIPO_INCONSIS WHEN 1 THEN 'Parametrica' ELSE 'Funcional' END desTipoInconsistencia,
 i.COD_INCONSIS codInconsistencia, i.MTO_VAL_INCONSIS mtoValInconsistencia, i.COD_CLASE codClase, i.COD_ESTADO codEstado,
 i.COD_ORIGEN codOrigen, p.NUM_DOC_IDENTIDAD numDocIdentidadClienteProveedor, p.COD_TIPO_DOC_IDENT codTipoDocIdentidadClienteProveedor,
 p.NOM_RAZSOCIAL_CLIEN nomRazonSocialClienteProveedor, p.COD_MONEDA codMoneda, i.COD_TIPO_CDP codTipoCDP, i.NUM_SERIE_CDP numSerieCDP,
 i.NUM_CDP numCDP, p.FEC_EMISION fecEmision, p.FEC_VENC_PAG fecVencPag, p.COD_ESTADO_COMPROBANTE codEstadoComprobante,
 p.MTO_VAL_FACT_EXPO mtoValFactExpo, p.MTO_BI_GRAVADA mtoBIGravada, p.MTO_DSCTO_BI mtoDsctoBI, p.MTO_IGV mtoIGV,
 p.MTO_DSCTO_IGV mtoDsctoIGV, p.MTO_EXONERADO mtoExonerado, p.MTO_INAFECTO mtoInafecto, p.MTO_ISC mtoISC, p.MTO_BI_IVAP mtoBIIvap,
 p.MTO_IVAP mtoIvap, p.MTO_ICBP mtoIcbp, p.MTO_OTROS_TRIB mtoOtrosTrib, IFNULL(p.MTO_TOTAL_CP, i.MTO_TOTAL_CP) mtoTotalCP,
 p.MTO_VALOR_OP_GRATUITAS mtoValorOpGratuitas, p.MTO_VALOR_FOB mtoValorFob, p.MTO_TIPO_CAMBIO mtoTipoCambio,
 i.COD_USUREGIS codUsuRegis, i.FEC_REGIS fecRegis, i.COD_USUMODIF codUsuModif, i.FEC_MODIF fecModif
FROM INCONSIST i
LEFT JOIN PROPCOMP p ON p.NUM_RUC = i.NUM_RUC AND p.PER_PERI_TRIBUTA = i.PER_PERI_TRIBUTA AND p.COD_CAR = i.COD_CAR
WHERE i.COD_ESTADO = 1 AND i.COD_TIPO_INCONSIS IN (2, 3)
ORDER BY i.NUM_OPERACION, i.NUM_REGISTRO
