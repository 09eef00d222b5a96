package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPasRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.StatementHelper;

import persistence.api.sqlite.model.KeyUsu;

/**
 * DAO for the COMPAJUSTPOSTPAS table. It gets connections and the insert sentence and
 * failure-message helpers from Generic2Dao.
 */
public class AjustePosteriorRCEDAOImpl extends Generic2Dao implements IAjustePosteriorRCEDAO {

	private static final Logger LOGGER = Logger.getLogger(AjustePosteriorRCEDAOImpl.class);

    @Override
	public boolean insertMasivoCompAjusPostPAS(KeyUsu keyUsu, List<CompAjustPostPasRCE> lista) throws Exception {
		final Connection cn = getConnection(keyUsu);
		try {
			// The column order here is the contract for the 76 positional parameters bound below.
			// Adding, removing or reordering a column means shifting every later contador position
			// to match, or values land in the wrong columns.
			final String sentencia = getSentenceInsert("COMPAJUSTPOSTPAS", "num_ajuste_posterior", "num_ruc", "per_peri_tributa", "cod_libro", "cod_car", "ind_propuesta_ajuste", "ind_tipo_ajuste_posterior", "cod_tipo_cdp", "num_serie_cdp", "num_cdp", "num_ticket", "num_operacion", "num_registro", "cod_tipo_carga", "cod_estado", "fec_emision", "fec_venc_pag", "num_cdp_rango_final", "cod_tipodocidentidad_proveedor", "num_docidentidad_proveedor", "nom_razonsocial_proveedor", "cod_moneda", "por_tasa_igv", "cod_cuo", "num_asiento", "mto_bi_gravado_dg", "mto_igv_ipm_dg", "mto_icbp", "mto_otros_trib", "mto_total_cp", "mto_tipo_cambio", "fec_dep_detraccion", "num_dep_detraccion", "cod_cp_reten", "cod_clas_bienservc", "cod_error_1tc", "cod_error_3renexon", "cod_medio_pago", "cod_estado_comp", "cod_error_2nohab", "des_campo_libre_1", "des_campo_libre_2", "des_campo_libre_3", "des_campo_libre_4", "des_campo_libre_5", "des_campo_libre_6", "des_campo_libre_7", "des_campo_libre_8", "des_campo_libre_9", "des_campo_libre_10", "des_campo_libre_11", "des_campo_libre_12", "des_campo_libre_13", "des_campo_libre_14", "des_campo_libre_15", "des_campo_libre_16", "des_campo_libre_17", "des_campo_libre_18", "des_campo_libre_19", "des_campo_libre_20", "des_campo_libre_21", "des_campo_libre_22", "des_campo_libre_23", "des_campo_libre_24", "des_campo_libre_25", "des_campo_libre_26", "des_campo_libre_27", "des_campo_libre_28", "des_campo_libre_29", "des_campo_libre_30", "des_campo_libre_31", "des_campo_libre_32", "cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif");
			// Counts rows added to the batch across the whole list, so the flush check can spot
			// each 5000-row boundary and the last element.
			Integer ctdEntidades = 0;
			// One prepared statement is reused for every row and closed by try-with-resources
			// before the outer catch runs.
			try (PreparedStatement ps = cn.prepareStatement(sentencia)) {
				for (CompAjustPostPasRCE obj : lista) {
					// The position restarts at zero for each element, so every row binds
					// parameters 1 to 76 again.
					int contador = 0;
//					  1
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_ajuste_posterior());
//					  2
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_ruc());
//					  3
					contador++;
					StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
//					  4
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_libro());
//					  5
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_car());
//					  6
					contador++;
					StatementHelper.setString(contador, ps, obj.getInd_propuesta_ajuste());
//					  7
					contador++;
					StatementHelper.setString(contador, ps, obj.getInd_tipo_ajuste_posterior());
//					  8
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_tipo_cdp());
//					  9
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_serie_cdp());
//					  10
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_cdp());
//					  11
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_ticket());
//					  12
					contador++;
					// The numeric and code columns go through setInt and the tax rate and amounts
					// through setBigDecimal. Changing a getter's type means choosing the matching
					// StatementHelper setter.
					StatementHelper.setInt(contador, ps, obj.getNum_operacion());
//					  13
					contador++;
					StatementHelper.setInt(contador, ps, obj.getNum_registro());
//					  14
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_tipo_carga());
//					  15
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_estado());
//					  16
					contador++;
					StatementHelper.setString(contador, ps, obj.getFec_emision());
//					  17
					contador++;
					StatementHelper.setString(contador, ps, obj.getFec_venc_pag());
//					  18
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_cdp_rango_final());
//					  19
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_tipodocidentidad_proveedor());
//					  20
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_docidentidad_proveedor());
//					  21
					contador++;
					StatementHelper.setString(contador, ps, obj.getNom_razonsocial_proveedor());
//					  22
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_moneda());
//					  23
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getPor_tasa_igv());
//					  24
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_cuo());
//					  25
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_asiento());
//					  26
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravado_dg());
//					  27
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_ipm_dg());
//					  28
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_icbp());
//					  29
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_otros_trib());
//					  30
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_cp());
//					  31
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_tipo_cambio());
//					  32
					contador++;
					StatementHelper.setString(contador, ps, obj.getFec_dep_detraccion());
//					  33
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_dep_detraccion());
//					  34
					contador++;
					StatementHelper.setInt(contador, ps, obj.getCod_cp_reten());
//					  35
					contador++;
					StatementHelper.setInt(contador, ps, obj.getCod_clas_bienservc());
//					  36
					contador++;
					StatementHelper.setInt(contador, ps, obj.getCod_error_1tc());
//					  37
					contador++;
					StatementHelper.setInt(contador, ps, obj.getCod_error_3renexon());
//					  38
					contador++;
					StatementHelper.setInt(contador, ps, obj.getCod_medio_pago());
//					  39
					contador++;
					StatementHelper.setInt(contador, ps, obj.getCod_estado_comp());
//					  40
					contador++;
					StatementHelper.setInt(contador, ps, obj.getCod_error_2nohab());
//					  41
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_1());
//					  42
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_2());
//					  43
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_3());
//					  44
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_4());
//					  45
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_5());
//					  46
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_6());
//					  47
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_7());
//					  48
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_8());
//					  49
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_9());
//					  50
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_10());
//					  51
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_11());
//					  52
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_12());
//					  53
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_13());
//					  54
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_14());
//					  55
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_15());
//					  56
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_16());
//					  57
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_17());
//					  58
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_18());
//					  59
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_19());
//					  60
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_20());
//					  61
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_21());
//					  62
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_22());
//					  63
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_23());
//					  64
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_24());
//					  65
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_25());
//					  66
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_26());
//					  67
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_27());
//					  68
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_28());
//					  69
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_29());
//					  70
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_30());
//					  71
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_31());
//					  72
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_32());
//					  73
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_usuregis());
//					  74
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_usumodif());
//					  75
					contador++;
					StatementHelper.setString(contador, ps, obj.getFec_regis());
//					  76
					contador++;
					StatementHelper.setString(contador, ps, obj.getFec_modif());

					// Queues the fully bound row. The row is not sent to the database until
					// executeBatch runs.
					ps.addBatch();
					ctdEntidades++;
					// run and commit the batch every 5000 rows and at the end of the list
					if (ctdEntidades % 5000 == 0 || ctdEntidades == lista.size()) {
						// Logs the running total at each flush. For example, with 12000 rows it
						// logs 5000, 10000 and 12000.
						LOGGER.info("<<insertMasivoCompAjusPostPAS>> cantidad :" + ctdEntidades);
						// Auto-commit is switched off only around each flush, so each chunk of up
						// to 5000 rows commits as one unit. Chunks committed earlier stay in the
						// table if a later chunk fails.
						cn.setAutoCommit(false);
						ps.executeBatch();
						// After this commit, auto-commit is restored until the next flush. A
						// failure in binding between flushes therefore finds auto-commit on, and
						// no rollback is issued for it.
						cn.commit();
						cn.setAutoCommit(true);
					}

				}
			}
		} catch (Exception e) {
			// Rollback runs only when the failure happened inside a flush, while auto-commit was
			// off. It undoes just the current chunk.
			if (!cn.getAutoCommit()) {
				cn.rollback();
			}
			// The cause is kept as the wrapped exception, so the original SQL error stays in the
			// stack trace.
			throw new Exception(getLoggerFallido("Insertando datos en la tabla ", "COMPAJUSTPOSTPAS"), e);
		} finally {
			// Leaves the connection in auto-commit mode on every exit path, including when the
			// rollback itself throws.
			cn.setAutoCommit(true);
		}
		// Reached only when every chunk has committed.
		return true;
	}
}
