-- Coleccion controlProcesos: control del periodo con sus fases. [NOM_RAZON_SOCIAL]
SELECT json_patch(json_patch(json_object('numRuc', c.num_ruc, 'perPeriTributa', c.per_peri_tributa, 'codLibro', c.cod_libro, 'indPropActualiza', c.ind_prop_actualiza, 'fecVigencia', c.fec_vigencia, 'codUsuregis', c.cod_usuregis, 'fecRegis', c.fec_regis),
    json_object('nomRazonSocial', '[NOM_RAZON_SOCIAL]')),
    json_object('fases', json((SELECT json_group_array(json_object('numFase', d.num_fase, 'codFase', d.cod_fase, 'fecFase', d.fec_fase, 'codEstado', d.cod_estado)) FROM DETCTRLPROC d WHERE d.num_ruc = c.num_ruc AND d.per_peri_tributa = c.per_peri_tributa AND d.cod_libro = c.cod_libro))))
FROM CONTROLPROC c
