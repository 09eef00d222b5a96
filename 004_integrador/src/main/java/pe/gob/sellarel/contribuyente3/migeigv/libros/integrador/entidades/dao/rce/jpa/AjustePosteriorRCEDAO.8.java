package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompAjustPostPasRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * Data access for the COMPAJUSTPOSTPAS table. The statement text and the failure message come from
 * the SentenciasRCE helpers.
 */
public class AjustePosteriorRCEDAO extends SentenciasRCE implements Serializable {


	private static final Logger LOGGER = Logger.getLogger(AjustePosteriorRCEDAO.class);

	// Bulk insert into COMPAJUSTPOSTPAS, executing the batch every 5000 rows and at the end of the list.
	public boolean insertMasivoCompAjusPostPAS(Connection conexion, List<CompAjustPostPasRCE> lista) throws ExceptionBD {

		try {
			// Auto-commit is switched off so the batches run inside one transaction until the
			// finally block switches it back on.
			conexion.setAutoCommit(false);
			final String sentencia = getSentenceInsert("COMPAJUSTPOSTPAS", "num_ajuste_posterior", "num_ruc", "per_peri_tributa",
					"cod_libro", "cod_car", "ind_propuesta_ajuste", "ind_tipo_ajuste_posterior", "cod_tipo_cdp", "num_serie_cdp",
					"num_cdp", "num_ticket", "num_operacion", "num_registro", "cod_tipo_carga", "cod_estado", "fec_emision", "fec_venc_pag",
					"num_cdp_rango_final", "cod_tipodocidentidad_proveedor", "num_docidentidad_proveedor", "nom_razonsocial_proveedor",
					"cod_moneda", "por_tasa_igv", "cod_cuo", "num_asiento", "mto_bi_gravado_dg", "mto_igv_ipm_dg", "mto_icbp", "mto_otros_trib",
					"mto_total_cp", "mto_tipo_cambio", "fec_dep_detraccion", "num_dep_detraccion", "cod_cp_reten", "cod_clas_bienservc",
					"cod_error_1tc", "cod_error_3renexon", "cod_medio_pago", "cod_estado_comp", "cod_error_2nohab", "des_campo_libre_1", "des_campo_libre_2",
					"des_campo_libre_3", "des_campo_libre_4", "des_campo_libre_5", "des_campo_libre_6", "des_campo_libre_7", "des_campo_libre_8",
					"des_campo_libre_9", "des_campo_libre_10", "des_campo_libre_11", "des_campo_libre_12", "des_campo_libre_13", "des_campo_libre_14",
					"des_campo_libre_15", "des_campo_libre_16", "des_campo_libre_17", "des_campo_libre_18", "des_campo_libre_19", "des_campo_libre_20",
					"des_campo_libre_21", "des_campo_libre_22", "des_campo_libre_23", "des_campo_libre_24", "des_campo_libre_25", "des_campo_libre_26",
					"des_campo_libre_27", "des_campo_libre_28", "des_campo_libre_29", "des_campo_libre_30", "des_campo_libre_31", "des_campo_libre_32",
					"cod_usuregis","cod_usumodif","fec_regis","fec_modif");
			// The running count of queued rows. It is compared with lista.size() to detect the
			// final row.
			Integer ctdEntidades = 0;
			// The statement is prepared once and reused for every row. try-with-resources closes
			// it before the finally block restores auto-commit.
			try (PreparedStatement ps = conexion.prepareStatement(sentencia);) {
				for (CompAjustPostPasRCE obj : lista) {
					// The parameter index restarts at zero for each row, so every row binds
					// positions 1 through 75 of the same statement.
					int contador = 0;


					// Parameters are bound by position, so this sequence must follow the column
					// list given to getSentenceInsert exactly, 75 in all. Adding, removing or
					// reordering a column means changing both lists in the same way, or values
					// land in the wrong columns.
					StatementHelper.setString(++contador, ps, obj.getNum_ajuste_posterior());
					StatementHelper.setString(++contador, ps, obj.getNum_ruc());
					StatementHelper.setString(++contador, ps, obj.getPer_peri_tributa());
					StatementHelper.setString(++contador, ps, obj.getCod_libro());
					StatementHelper.setString(++contador, ps, obj.getCod_car());
					StatementHelper.setString(++contador, ps, obj.getInd_propuesta_ajuste());
					StatementHelper.setString(++contador, ps, obj.getInd_tipo_ajuste_posterior());
					StatementHelper.setString(++contador, ps, obj.getCod_tipo_cdp());
					StatementHelper.setString(++contador, ps, obj.getNum_serie_cdp());
					StatementHelper.setString(++contador, ps, obj.getNum_cdp());
					StatementHelper.setString(++contador, ps, obj.getNum_ticket());
					// Numeric and code columns go through setInt and money or rate columns through
					// setBigDecimal. A getter's type and the setter used for it have to change
					// together.
					StatementHelper.setInt(++contador, ps, obj.getNum_operacion());
					StatementHelper.setInt(++contador, ps, obj.getNum_registro());
					StatementHelper.setString(++contador, ps, obj.getCod_tipo_carga());


					StatementHelper.setString(++contador, ps, obj.getCod_estado());
					// Dates are bound as strings, so the column or the SQL has to accept text in
					// whatever format the entity holds.
					StatementHelper.setString(++contador, ps, obj.getFec_emision());
					StatementHelper.setString(++contador, ps, obj.getFec_venc_pag());
					StatementHelper.setString(++contador, ps, obj.getNum_cdp_rango_final());
					StatementHelper.setString(++contador, ps, obj.getCod_tipodocidentidad_proveedor());
					StatementHelper.setString(++contador, ps, obj.getNum_docidentidad_proveedor());
					StatementHelper.setString(++contador, ps, obj.getNom_razonsocial_proveedor());
					StatementHelper.setString(++contador, ps, obj.getCod_moneda());
					StatementHelper.setBigDecimal(++contador, ps, obj.getPor_tasa_igv());
					StatementHelper.setString(++contador, ps, obj.getCod_cuo());
					StatementHelper.setString(++contador, ps, obj.getNum_asiento());

					StatementHelper.setBigDecimal(++contador, ps, obj.getMto_bi_gravado_dg());
					StatementHelper.setBigDecimal(++contador, ps, obj.getMto_igv_ipm_dg());
					StatementHelper.setBigDecimal(++contador, ps, obj.getMto_icbp());
					StatementHelper.setBigDecimal(++contador, ps, obj.getMto_otros_trib());
					StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_cp());
					StatementHelper.setBigDecimal(++contador, ps, obj.getMto_tipo_cambio());
					StatementHelper.setString(++contador, ps, obj.getFec_dep_detraccion());
					StatementHelper.setString(++contador, ps, obj.getNum_dep_detraccion());
					StatementHelper.setInt(++contador, ps, obj.getCod_cp_reten());
					StatementHelper.setInt(++contador, ps, obj.getCod_clas_bienservc());
					StatementHelper.setInt(++contador, ps, obj.getCod_error_1tc());
					StatementHelper.setInt(++contador, ps, obj.getCod_error_3renexon());
					StatementHelper.setInt(++contador, ps, obj.getCod_medio_pago());
					StatementHelper.setInt(++contador, ps, obj.getCod_estado_comp());
					StatementHelper.setInt(++contador, ps, obj.getCod_error_2nohab());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_1());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_2());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_3());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_4());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_5());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_6());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_7());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_8());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_9());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_10());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_11());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_12());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_13());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_14());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_15());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_16());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_17());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_18());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_19());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_20());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_21());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_22());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_23());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_24());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_25());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_26());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_27());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_28());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_29());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_30());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_31());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_32());
					StatementHelper.setString(++contador, ps, obj.getCod_usuregis());
					StatementHelper.setString(++contador, ps, obj.getCod_usumodif());
					StatementHelper.setString(++contador, ps, obj.getFec_regis());
					StatementHelper.setString(++contador, ps, obj.getFec_modif());

					ps.addBatch();


					// The counter is raised here, after addBatch, so it counts rows already
					// queued. A batch is sent every 5000 rows, and once more when the counter
					// reaches the list size so the last partial batch is sent. For example, 12000
					// rows send batches at 5000, 10000 and 12000. An empty list never enters the
					// loop and sends nothing, and the method still returns true.
					if ((++ctdEntidades % 5000 == 0) || (ctdEntidades == lista.size())) {
						LOGGER.info("<<insertMasivoCompAjusPostPAS>> cantidad :" + ctdEntidades);
						ps.executeBatch();
					}
				}
			}

		} catch (Exception e) {
			// Any failure is wrapped in ExceptionBD with a message naming the table, including SQL
			// errors from binding or executing and runtime exceptions from the list or its
			// elements. The original exception is kept as the cause.
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "COMPAJUSTPOSTPAS"), e);
		} finally {
			try {
				// This runs on both the success and the failure path. Under JDBC, turning
				// auto-commit back on while a transaction is open commits that transaction, so
				// every batch already executed is committed here. The method itself never calls
				// commit or rollback.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				// A failure to restore auto-commit is only logged. It does not replace an
				// ExceptionBD that is already being thrown.
				LOGGER.error("ERROR setAutoCommit: " + e);
			}

		}
		return true;
	}


}
