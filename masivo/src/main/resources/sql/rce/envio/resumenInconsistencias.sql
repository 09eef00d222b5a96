SELECT CAST(r.COD_TIPO_RESUMEN AS TEXT) codTipoResumen,
 r.NUM_RCF cantidadRelFiscal, r.NUM_NRCF cantidadNoRelFiscal, r.NUM_SIN_VALIDACIONES cantidadSinValidaciones, r.NUM_TOTAL cantidadTotal,
 r.MTO_RCF montoRelFiscal, r.MTO_NRCF montoNoRelFiscal, r.MTO_SIN_VALIDACIONES montoSinValidaciones, r.MTO_TOTAL montoTotal,
 (SELECT GROUP_CONCAT(x.COD_INCONSIS || '#' || x.cnt, '|')
    FROM (SELECT i.COD_INCONSIS, COUNT(*) cnt FROM INCONSIST i WHERE i.COD_ESTADO = '1' GROUP BY i.COD_INCONSIS) x) lisDetTipInconsistencias,
 r.COD_USUREGIS codUsuRegis, r.FEC_REGIS fecRegis, r.COD_USUMODIF codUsuModif, r.FEC_MODIF fecModif
FROM INCONSISTRESUMEN r
ORDER BY r.COD_TIPO_RESUMEN
