SELECT n.COD_CAR codCar, n.NUM_TICKET numTicket, n.COD_TIPO_CARGA codTipoCarga, n.COD_ESTADO codEstado,
 n.COD_TIPO_DOC_IDENTIDAD_PROVEEDOR codTipoDocIdentidadProveedor, n.NUM_DOC_IDENTIDAD_PROVEEDOR numDocIdentidadProveedor,
 n.NOM_RAZON_SOCIAL_PROVEEDOR nomRazonSocialProveedor, n.ANIO anio, n.COD_MONEDA codMoneda, n.COD_PAIS_RESIDENCIA codPaisResidencia,
 n.RAZON_SOCIAL_SUJETO razonSocialSujeto, n.DOMICILIO domicilio, n.COD_SUJETO codSujeto, n.COD_BENEFICIARIO codBeneficiario,
 n.NOM_RAZSOCIAL_BENEF razonSocialBeneficiario, n.COD_PAIS_BENEFICIARIO codPaisBeneficiario, n.VINCULO vinculo,
 n.TASA_RETENCION tasaRetencion, n.CONVENIO convenio, n.EXONERACION_APLIC exoneracionAplic, n.COD_TIPO_RENTA codTipRenta,
 n.MOD_SERV modServ, n.COD_ARTICULO codArticulo, n.CAR_ORIG carOrig, n.NUM_INCONSISTENCIAS numInconsistencias,
 n.POR_TASA_IGV porTasaIGV, n.IND_INFO_PRELIMINAR indInfoPreliminar,
 n.COD_TIPO_CDP codTipoCDP, n.NUM_SERIE_CDP numSerieCDP, n.NUM_CDP numCDP, n.NUM_CDP_RANGO_FINAL numCDPRangoFinal,
 n.FEC_EMISION fecEmision, n.FEC_VENC_PAG fecVencPag, n.COD_TIPO_CPCF codTipoCPCF, n.NUM_SERIE_CPCF numSerieCPCF,
 n.NUM_CP_FISCAL numCPFiscal, n.MTO_RENTA_BRUTA mtoRentaBruta, n.MTO_DEDUC_COSTO mtoDeducCosto, n.MTO_RENTA_NETA mtoRentaNeta,
 n.MTO_IMPUESTO mtoImpuesto, n.MTO_RETENCION mtoRetencion, n.MTO_TIPO_CAMBIO mtoTipoCambio,
 n.MTO_VAL_ADQUISICIONES mtoValAdquisiciones, n.MTO_OTROS mtoOtros, n.MTO_TOTAL_CP mtoTotalCP,
 n.DES_CAMPO_LIBRE_1 desCampoLibre1, n.DES_CAMPO_LIBRE_2 desCampoLibre2, n.DES_CAMPO_LIBRE_3 desCampoLibre3, n.DES_CAMPO_LIBRE_4 desCampoLibre4, n.DES_CAMPO_LIBRE_5 desCampoLibre5,
 n.DES_CAMPO_LIBRE_6 desCampoLibre6, n.DES_CAMPO_LIBRE_7 desCampoLibre7, n.DES_CAMPO_LIBRE_8 desCampoLibre8, n.DES_CAMPO_LIBRE_9 desCampoLibre9, n.DES_CAMPO_LIBRE_10 desCampoLibre10,
 n.COD_USUREGIS codUsuRegis, n.FEC_REGIS fecRegis, n.COD_USUMODIF codUsuModif, n.FEC_MODIF fecModif
FROM NODOMICILIADOS n
ORDER BY n.COD_CAR
