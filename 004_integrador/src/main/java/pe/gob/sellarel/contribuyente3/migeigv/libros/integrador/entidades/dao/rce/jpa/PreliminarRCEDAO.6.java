package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * Data access for the preliminary RCE book rows stored in COMPLIBRO. The SQL text comes from the
 * SentenciasRCE builder this class inherits from.
 */
public class PreliminarRCEDAO extends SentenciasRCE implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(PreliminarRCEDAO.class);

    /**
     * Updates the rows of COMPLIBRO in bulk, one row per entity, matched on the six key columns of
     * each entity. All work is done on the caller's connection, and this method never closes it.
     * With an empty list no batch is ever executed, and the method still returns true. Any
     * exception during preparing, binding or executing is wrapped in ExceptionBD. Batches executed
     * before the failure stay applied once auto-commit is turned back on.
     */
    public boolean editarCPMasivo(Connection conexion,List<CompLibroRCE> entidades) throws ExceptionBD {
		try {
			// Auto-commit is switched off so that the batched updates share one transaction until
			// the finally block turns it back on.
			conexion.setAutoCommit(false);
			Integer ctdEntidades=0;
			// Each entry becomes a "column = ?" assignment in the UPDATE, in array order. The
			// position of each entry here fixes which parameter index it takes when the values are
			// bound in the loop below.
			SentenciaSet[] sentencias = new SentenciaSet[]{
                    SentenciaSet.getNew("cod_tipo_cdp", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("num_serie_cdp", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("num_cdp", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("fec_emision", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("fec_venc_pag", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("num_cpd_rang_final", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("cod_tipo_doc_ident_proveedor", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("num_doc_identidad_proveedor", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("nom_razsocial_proveedor", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("cod_tipo_carga", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("cod_situacion", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("cod_moneda", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("cod_estado_comprobante", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("ind_oper_gratuita", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("cod_tipo_nota", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("ind_editable", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("num_inconsistencias", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("ind_inf_incompleta", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("ind_modificado_contribuyente", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("plazo_visualizacion", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("ind_detraccion", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("cod_ciiu", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_ciiu", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("porc_participacion", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("cod_bbss", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("cod_id_proyecto", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("ann_cdp", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("cod_dep_aduanera", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("ind_fuente_cp", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("lis_num_casilla", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("por_tasa_retencion", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("num_ticket", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("num_operacion", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("num_registro", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("nom_archivo", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_mensaje", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("ind_carga_tipo_cambio", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_cambio_moneda_extranjera", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_cambio_moneda_dolares", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_tipo_cambio", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_bi_gravada_dg", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_igv_dg", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_bi_gravada_dgng", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_igv_dgng", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_bi_gravada_dng", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_igv_dng", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_valor_adq_ng", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_icbp", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_otros_trib", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_total_cp", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_isc", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_imb", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("por_tasa_igv", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_1", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_2", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_3", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_4", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_5", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_6", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_7", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_8", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_9", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_10", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_11", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_12", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_13", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_14", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_15", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_16", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_17", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_18", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_19", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_20", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_21", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_22", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_23", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_24", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_25", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_26", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_27", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_28", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_29", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_30", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_31", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_32", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_33", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_34", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_35", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_36", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_37", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_38", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_39", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("cod_usuregis", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("cod_usumodif", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("fec_regis", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL, "?")
			};
			// Every row of COMPLIBRO that matches all six key columns is updated. An entity whose
			// key matches no row leaves the table unchanged and raises no error here. If two
			// entities carry the same key, both updates run in list order, so the later one's
			// values remain.
			String sentencia = getSentenceUpdate("COMPLIBRO",sentencias,SentenciaWhere.getNew("cod_car", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
                    SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
                    SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
                    SentenciaWhere.getNew("cod_tipo_regist", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
                    SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
                    SentenciaWhere.getNew("num_ajuste_posterior", ComparadorWhere.IGUAL, "?")
            );
			// A single statement is prepared and reused for every entity. Only the bound values
			// change from row to row, and the SQL text is built once.
			PreparedStatement ps = conexion.prepareStatement(sentencia);
			for (CompLibroRCE entidad:entidades) {
				// The parameter index restarts at zero for every entity. Each row's 102
				// placeholders are then numbered 1 to 102 again, never continuing from the
				// previous row.
				int contador = 0;
                // The order of these bindings must match the order of the SentenciaSet array
                // exactly, column for column. Indexes 1 to 96 fill the SET placeholders in that
                // array's order. Adding, removing or reordering a column in one place without the
                // other shifts every later value into the wrong column. The types must match too:
                // setInt, setBigDecimal or setString has to fit each column.
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_tipo_cdp());
                contador++;StatementHelper.setString(contador, ps, entidad.getNum_serie_cdp());
                contador++;StatementHelper.setString(contador, ps, entidad.getNum_cdp());
                contador++;StatementHelper.setString(contador, ps, entidad.getFec_emision());
                contador++;StatementHelper.setString(contador, ps, entidad.getFec_venc_pag());
                contador++;StatementHelper.setString(contador, ps, entidad.getNum_cpd_rang_final());
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_tipo_doc_ident_proveedor());
                contador++;StatementHelper.setString(contador, ps, entidad.getNum_doc_identidad_proveedor());
                contador++;StatementHelper.setString(contador, ps, entidad.getNom_razsocial_proveedor());
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_tipo_carga());
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_situacion());
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_moneda());
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_estado_comprobante());
                contador++;StatementHelper.setString(contador, ps, entidad.getInd_oper_gratuita());
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_tipo_nota());
                contador++;StatementHelper.setString(contador, ps, entidad.getInd_editable());
                // The counters num_inconsistencias, num_operacion and num_registro are bound as
                // integers, unlike the neighbouring text columns.
                contador++;StatementHelper.setInt(contador, ps, entidad.getNum_inconsistencias());
                contador++;StatementHelper.setString(contador, ps, entidad.getInd_inf_incompleta());
                contador++;StatementHelper.setString(contador, ps, entidad.getInd_modificado_contribuyente());
                contador++;StatementHelper.setString(contador, ps, entidad.getPlazo_visualizacion());
                contador++;StatementHelper.setString(contador, ps, entidad.getInd_detraccion());
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_ciiu());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_ciiu());
                contador++;StatementHelper.setString(contador, ps, entidad.getPorc_participacion());
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_bbss());
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_id_proyecto());
                contador++;StatementHelper.setString(contador, ps, entidad.getAnn_cdp());
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_dep_aduanera());
                contador++;StatementHelper.setString(contador, ps, entidad.getInd_fuente_cp());
                contador++;StatementHelper.setString(contador, ps, entidad.getLis_num_casilla());
                contador++;StatementHelper.setString(contador, ps, entidad.getPor_tasa_retencion());
                contador++;StatementHelper.setString(contador, ps, entidad.getNum_ticket());
                contador++;StatementHelper.setInt(contador, ps, entidad.getNum_operacion());
                contador++;StatementHelper.setInt(contador, ps, entidad.getNum_registro());
                contador++;StatementHelper.setString(contador, ps, entidad.getNom_archivo());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_mensaje());
                contador++;StatementHelper.setString(contador, ps, entidad.getInd_carga_tipo_cambio());
                // Amounts, exchange rates and tax rates are bound as BigDecimal so their decimal
                // values pass through with no floating-point rounding.
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_cambio_moneda_extranjera());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_cambio_moneda_dolares());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_tipo_cambio());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_bi_gravada_dg());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_igv_dg());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_bi_gravada_dgng());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_igv_dgng());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_bi_gravada_dng());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_igv_dng());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_valor_adq_ng());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_icbp());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_otros_trib());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_total_cp());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_isc());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_imb());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getPor_tasa_igv());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_1());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_2());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_3());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_4());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_5());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_6());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_7());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_8());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_9());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_10());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_11());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_12());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_13());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_14());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_15());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_16());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_17());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_18());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_19());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_20());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_21());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_22());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_23());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_24());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_25());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_26());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_27());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_28());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_29());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_30());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_31());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_32());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_33());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_34());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_35());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_36());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_37());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_38());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_39());
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_usuregis());
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_usumodif());
                contador++;StatementHelper.setString(contador, ps, entidad.getFec_regis());
                contador++;StatementHelper.setString(contador, ps, entidad.getFec_modif());

                // The last six bindings, indexes 97 to 102, fill the WHERE placeholders. They must
                // follow the same order as the SentenciaWhere arguments: cod_car,
                // per_peri_tributa, num_ruc, cod_tipo_regist, cod_libro, num_ajuste_posterior.
                // These values are used only to find the row, never to change it.
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_car());
                contador++;StatementHelper.setString(contador, ps, entidad.getPer_peri_tributa());
                contador++;StatementHelper.setString(contador, ps, entidad.getNum_ruc());
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_tipo_regist());
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_libro());
                contador++;StatementHelper.setString(contador, ps, entidad.getNum_ajuste_posterior());

				// The current bindings are queued as one entry in the batch. They reach the
				// database only when executeBatch runs below.
				ps.addBatch();
				ctdEntidades++;
				// The batch is sent every 5000 rows and once more when the last entity has been
				// added, so nothing is left unsent. For example, 12000 entities are sent as three
				// batches: at 5000, at 10000 and at 12000. The second condition compares against
				// entidades.size(). It only matches if the counter reaches exactly that size, so
				// the list must not change while this loop runs.
				if(ctdEntidades%5000==0||ctdEntidades==entidades.size()){
					// The log line records how many entities have been queued so far each time a
					// batch is sent. This gives a running total, for example 5000, then 10000,
					// then 12000.
					LOGGER.info("<<editarMasivo - CompLibroRCE>> cantidad :"+ctdEntidades);
					ps.executeBatch();
				}
			}
		} catch (Exception e) {
			// Any exception, whether SQLException or a runtime error from a getter or a helper, is
			// reported as ExceptionBD with the table name. The original exception is kept as the
			// cause.
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ","COMPLIBRO"),e);
		} finally{
			// Turning auto-commit back on takes place on success and on failure alike. Under JDBC,
			// changing the auto-commit mode in the middle of a transaction commits that
			// transaction. So every batch already executed becomes permanent at this point, even
			// when a later batch threw. A failure here is only logged, so it never hides the
			// original ExceptionBD.
			try{conexion.setAutoCommit(true);}catch (SQLException sqle){
				LOGGER.error("ERROR setAutoCommit: "+sqle);
			}
		}
    
		// The method reaches this point only when no exception was thrown, so it never returns
		// false.
		return true;
    }
}
