-- Coleccion resumenInconsistencias del periodo.
SELECT json_object('codLibro', i.cod_libro, 'numRuc', i.num_ruc, 'perPeriodoTrib', i.per_periodo_trib, 'codTipoResumen', i.cod_tipo_resumen, 'numRcf', i.num_rcf, 'numNrcf', i.num_nrcf, 'numSinValidaciones', i.num_sin_validaciones, 'numTotal', i.num_total, 'mtoRcf', i.mto_rcf, 'mtoNrcf', i.mto_nrcf, 'mtoSinValidaciones', i.mto_sin_validaciones, 'mtoTotal', i.mto_total, 'codUsuregis', i.cod_usuregis, 'fecRegis', i.fec_regis, 'codUsumodif', i.cod_usumodif, 'fecModif', i.fec_modif, 'perPeriTributa', i.per_peri_tributa)
FROM INCONSISTRESUMEN i
