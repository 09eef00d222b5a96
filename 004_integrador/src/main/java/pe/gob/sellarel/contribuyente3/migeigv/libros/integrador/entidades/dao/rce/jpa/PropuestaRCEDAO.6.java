package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * Data access for the PROPCOMPACT table. It only inserts, using column names and parameter setters
 * inherited from SentenciasRCE and StatementHelper.
 */
public class PropuestaRCEDAO extends SentenciasRCE implements Serializable{

	/**
	 * Inserts one PROPCOMPACT row from obj on the caller's connection. It never commits or closes
	 * the connection, so the transaction belongs to the caller. It returns true on success. Any
	 * failure, including a null obj or a failing getter, is thrown as ExceptionBD, so the method
	 * never returns false.
	 */
	public boolean agregar(Connection conexion, PropCompAct obj) throws ExceptionBD {
		
			try {
			// The order of the column names is a contract with the bind sequence below. The
			// parameter filled at position n goes to the n-th column listed here. There are 101
			// columns: 36 identifying and indicator fields, 22 control and amount fields, 39 free
			// fields and 4 audit fields. Adding, removing or moving a column here needs the same
			// change among the binds, or values land in the wrong columns or the parameter count
			// no longer matches.
			String sentencia = getSentenceInsert("PROPCOMPACT",
						
					"num_ruc",
					"cod_libro",
					"cod_car",
					"cod_tipo_cdp",
					"num_serie_cdp",
					"num_cdp",
					"per_peri_tributa",
					"fec_emision",
					"fec_venc_pag",
					"num_cpd_rang_final",
					"cod_tipo_doc_ident_proveedor",
					"num_doc_identidad_proveedor",
					"nom_razsocial_proveedor",
					"cod_tipo_carga",
					"cod_situacion",
					"cod_moneda",
					
					"cod_estado_comprobante",
					"ind_oper_gratuita",
					"cod_tipo_nota",
					"ind_editable",
					"num_inconsistencias",
					"ind_inf_incompleta",
					"ind_modificado_contribuyente",
					"plazo_visualizacion",
					"ind_detraccion",
					"cod_ciiu",
					
					"des_ciiu",
					"ind_inclu_exclu_car",
					"porc_participacion",
					"cod_bbss",
					"cod_id_proyecto",
					"ann_cdp",
					"cod_dep_aduanera",
					"ind_fuente_cp",
					"lis_num_casilla",
					"por_tasa_retencion",
					
					"num_ticket",
					"num_operacion",
					"num_registro",
					"nom_archivo",
					"des_mensaje",
					"ind_carga_tipo_cambio",
					"mto_cambio_moneda_extranjera",
					"mto_cambio_moneda_dolares",
					"mto_tipo_cambio",
					"mto_bi_gravada_dg",
					"mto_igv_dg",
					"mto_bi_gravada_dgng",
					"mto_igv_dgng",
					"mto_bi_gravada_dng",
					"mto_igv_dng",
					"mto_valor_adq_ng",
					"mto_icbp",
					"mto_otros_trib",
					"mto_total_cp",
					"mto_isc",
					"mto_imb",
					"por_tasa_igv",
					"des_campo_libre_1",
					"des_campo_libre_2",
					"des_campo_libre_3",
					"des_campo_libre_4",
					"des_campo_libre_5",
					"des_campo_libre_6",
					"des_campo_libre_7",
					"des_campo_libre_8",
					"des_campo_libre_9",
					"des_campo_libre_10",
					"des_campo_libre_11",
					"des_campo_libre_12",
					"des_campo_libre_13",
					"des_campo_libre_14",
					"des_campo_libre_15",
					"des_campo_libre_16",
					"des_campo_libre_17",
					"des_campo_libre_18",
					"des_campo_libre_19",
					"des_campo_libre_20",
					"des_campo_libre_21",
					"des_campo_libre_22",
					"des_campo_libre_23",
					"des_campo_libre_24",
					"des_campo_libre_25",
					"des_campo_libre_26",
					"des_campo_libre_27",
					"des_campo_libre_28",
					"des_campo_libre_29",
					"des_campo_libre_30",
					"des_campo_libre_31",
					"des_campo_libre_32",
					"des_campo_libre_33",
					"des_campo_libre_34",
					"des_campo_libre_35",
					"des_campo_libre_36",
					"des_campo_libre_37",
					"des_campo_libre_38",
					"des_campo_libre_39",
					"cod_usuregis",
					"cod_usumodif",
					"fec_regis",
					"fec_modif");
					
			// The statement is prepared with the caller's connection, so it runs inside whatever
			// transaction the caller has open.
			PreparedStatement ps = conexion.prepareStatement(sentencia);
			// The counter starts at 0 and is incremented before every bind. The first parameter is
			// therefore 1, matching JDBC's 1-based indexes, and the last is 101, one per listed
			// column.
			int contador = 0;
	  
			   // Each bind is one line, in the same order as the column list. Inserting a line
			   // shifts every later index by one, so a new bind must go at the position of its
			   // column.
			   ++contador;	            StatementHelper.setString(contador, ps, obj.getNum_ruc());	          
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_libro());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_car());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_tipo_cdp());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getNum_serie_cdp());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getNum_cdp());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getFec_emision());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getFec_venc_pag());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getNum_cpd_rang_final());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_tipo_doc_ident_proveedor());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getNum_doc_identidad_proveedor());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getNom_razsocial_proveedor());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_tipo_carga());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_situacion());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_moneda());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_estado_comprobante());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getInd_oper_gratuita());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_tipo_nota());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getInd_editable());
					            // num_inconsistencias, ind_inclu_exclu_car, num_operacion and
					            // num_registro are bound with setInt. All other non-amount fields,
					            // including the fec_ dates and por_tasa_retencion, are bound with
					            // setString. A changed getter type needs the matching setter here.
					            ++contador;	            StatementHelper.setInt(contador, ps, obj.getNum_inconsistencias());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getInd_inf_incompleta());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getInd_modificado_contribuyente());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getPlazo_visualizacion());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getInd_detraccion());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_ciiu());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_ciiu());					           
					            ++contador;	            StatementHelper.setInt(contador, ps, obj.getInd_inclu_exclu_car());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getPorc_participacion());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_bbss());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_id_proyecto());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getAnn_cdp());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_dep_aduanera());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getInd_fuente_cp());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getLis_num_casilla());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getPor_tasa_retencion());       
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getNum_ticket());
					            ++contador;	            StatementHelper.setInt(contador, ps, obj.getNum_operacion());
					            ++contador;	            StatementHelper.setInt(contador, ps, obj.getNum_registro());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getNom_archivo());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_mensaje());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getInd_carga_tipo_cambio());
					            // From here through por_tasa_igv the values are bound as
					            // BigDecimal, keeping their exact decimal form. Note that
					            // por_tasa_igv is numeric while por_tasa_retencion above is bound
					            // as text.
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_cambio_moneda_extranjera());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_cambio_moneda_dolares());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_tipo_cambio());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravada_dg());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_dg());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravada_dgng());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_dgng());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravada_dng());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_dng());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_valor_adq_ng());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_icbp());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_otros_trib());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_cp());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_isc());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_imb());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getPor_tasa_igv());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_1());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_2());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_3());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_4());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_5());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_6());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_7());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_8());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_9());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_10());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_11());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_12());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_13());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_14());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_15());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_16());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_17());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_18());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_19());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_20());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_21());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_22());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_23());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_24());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_25());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_26());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_27());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_28());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_29());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_30());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_31());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_32());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_33());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_34());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_35());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_36());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_37());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_38());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_39());		           
					            // The four audit columns come last and are taken from obj as
					            // given. This method does not fill in the user or the timestamps
					            // itself.
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_usuregis());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_usumodif());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getFec_regis());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getFec_modif());
					            
			// The affected row count is not checked. Success means only that executeUpdate did not
			// throw.
			ps.executeUpdate();
		} catch (Exception e) {
			// Catches every Exception, checked or runtime, and wraps it with a message naming the
			// table. The original exception is kept as the cause.
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "PROPCOMPACT"), e);
		}
			
			// Reached only when the insert did not throw.
			return true;
	}
}
