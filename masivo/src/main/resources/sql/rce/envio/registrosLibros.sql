SELECT r.COD_TIPO_REGIST codTipoRegistro, CASE WHEN r.COD_TIPO_REGIST IN ('1', '2', '6', '7', '8', '9') THEN 'Registro' ELSE 'Ajuste posterior' END desTipoRegistro,
 r.COD_TIPO_PRELIMIN codTipoPreliminar, r.COD_ESTADO_REGIST codEstadoRegistro,
 CASE r.COD_ESTADO_REGIST WHEN '2' THEN 'Preliminar' WHEN '3' THEN 'En generacion de registro' WHEN '4' THEN 'Registro' ELSE '' END desEstadoRegistro,
 r.IND_INFO_PRELIMINAR indInfoPreliminar, CASE r.IND_INFO_PRELIMINAR WHEN '1' THEN 'Registrado' ELSE 'No registrado' END desInfoPreliminar,
 r.NUM_AJUSTE_POSTERIOR numAjustePosterior, r.COD_ESTADO_GENERA codEstadoGeneracion,
 CASE r.COD_ESTADO_GENERA WHEN '1' THEN 'No generado' WHEN '2' THEN 'En proceso' WHEN '3' THEN 'Generado' ELSE '' END desEstadoGeneracion,
 r.DES_CORREO_OPCIONAL desCorreoOpcional, r.IND_ACTUALIZACION indActualizacion, r.IND_OPERACION indOperacion, r.IND_CONTABILIDAD indContabilidad,
 o.COD_ANOTACION codAnotacion,
 CASE o.COD_ANOTACION WHEN '1' THEN 'Propuesta aceptada' WHEN '2' THEN 'Reemplazo de propuesta' WHEN '3' THEN 'Ajuste posterior'
  WHEN '4' THEN 'Ajuste posterior anterior' ELSE NULL END desAnotacion,
 IFNULL(o.CNT_REGISTROS, t.cnt + (SELECT COUNT(*) FROM NODOMICILIADOS)) cntRegistros, IFNULL(o.CNT_REGISTROS_RCE_RVIE, t.cnt) cntRegistrosRceRvie,
 IFNULL(o.CNT_REGISTROS_ND, (SELECT COUNT(*) FROM NODOMICILIADOS)) cntRegistrosND,
 t.cnt cntTotalDocumentos, t.bidg mtoTotalBIGravadaDG, t.igvdg mtoTotalIGVDG, t.bidgng mtoTotalBIGravadaDGNG, t.igvdgng mtoTotalIGVDGNG,
 t.bidng mtoTotalBIGravadaDNG, t.igvdng mtoTotalIGVDNG, t.adqng mtoTotalValorAdqNG, t.isc mtoTotalISC, t.icbp mtoTotalICPBP,
 t.otros mtoTotalOtrosTrib, t.total mtoSumTotalCP, t.imb mtoTotalIMB,
 f.FACT_PRORRATA factProrrata, f.VAL_RCF valorRCF, f.VAL_CFE valorCFE,
 r.COD_USUREGIS codUsuRegis, r.FEC_REGIS fecRegis, r.COD_USUMODIF codUsuModif, r.FEC_MODIF fecModif
FROM CABREGLBRO r
LEFT JOIN REGOPERACION o ON o.COD_TIPO_REGIST = r.COD_TIPO_REGIST AND IFNULL(o.NUM_AJUSTE_POSTERIOR, '') = IFNULL(r.NUM_AJUSTE_POSTERIOR, '')
LEFT JOIN DATOSFV621 f ON f.NUM_RUC = r.NUM_RUC AND f.PER_PERI_TRIBUTA = r.PER_PERI_TRIBUTA
CROSS JOIN (SELECT COUNT(*) cnt, ROUND(IFNULL(SUM(MTO_BI_GRAVADA_DG), 0), 2) bidg, ROUND(IFNULL(SUM(MTO_IGV_DG), 0), 2) igvdg,
  ROUND(IFNULL(SUM(MTO_BI_GRAVADA_DGNG), 0), 2) bidgng, ROUND(IFNULL(SUM(MTO_IGV_DGNG), 0), 2) igvdgng,
  ROUND(IFNULL(SUM(MTO_BI_GRAVADA_DNG), 0), 2) bidng, ROUND(IFNULL(SUM(MTO_IGV_DNG), 0), 2) igvdng,
  ROUND(IFNULL(SUM(MTO_VALOR_ADQ_NG), 0), 2) adqng, ROUND(IFNULL(SUM(MTO_ISC), 0), 2) isc, ROUND(IFNULL(SUM(MTO_ICBP), 0), 2) icbp,
  ROUND(IFNULL(SUM(MTO_OTROS_TRIB), 0), 2) otros, ROUND(IFNULL(SUM(MTO_TOTAL_CP), 0), 2) total, ROUND(IFNULL(SUM(MTO_IMB), 0), 2) imb
  FROM COMPLIBRO WHERE IFNULL(NUM_AJUSTE_POSTERIOR, '') = '') t
WHERE r.COD_TIPO_REGIST IN ('1', '2', '6', '7', '8', '9')
