-- Coleccion datosFormularioVirtual621 del periodo.
SELECT json_object('numRuc', d.num_ruc, 'perPeriTributa', d.per_peri_tributa, 'codLibro', d.cod_libro, 'factProrrata', d.fact_prorrata, 'valRcf', d.val_rcf, 'valCfe', d.val_cfe, 'codUsuregis', d.cod_usuregis, 'codUsumodif', d.cod_usumodif, 'fecRegis', d.fec_regis, 'fecModif', d.fec_modif)
FROM DATOSFV621 d
