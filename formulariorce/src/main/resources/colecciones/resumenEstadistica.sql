-- Coleccion resumenEstadistica: montos por proveedor del periodo. [RAZON_SOCIAL] [NUM_RUC] [PERIODO] [USUARIO] [FECHA_REGIS]
SELECT json_object('numRuc', '[NUM_RUC]', 'nomRazonSocial', '[RAZON_SOCIAL]', 'perPeriodoTributario', '[PERIODO]',
    'codTipoDocIdentProveedor', e.cod_tipo_doc_ident_proveedor, 'numDocIdentidadProveedor', e.num_doc_identidad_proveedor,
    'nomRazsocialProveedor', MAX(e.nom_razsocial_proveedor), 'cntComprobantes', COUNT(1), 'mtoTotalCp', SUM(e.mto_total_cp),
    'codUsuregis', '[USUARIO]', 'fecRegis', '[FECHA_REGIS]')
FROM ESTADISTICA e GROUP BY e.cod_tipo_doc_ident_proveedor, e.num_doc_identidad_proveedor
