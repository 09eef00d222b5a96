package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * Data access for the PROPCOMPACT table. The SQL text comes from the inherited getSentenceUpdate,
 * and the failure messages come from getLoggerFallido.
 */
public class PropuestaRCEDAO extends SentenciasRCE implements Serializable{
	    
    /**
     * Overwrites all 97 listed columns of the PROPCOMPACT rows that match cod_car,
     * per_peri_tributa and num_ruc. No column is left out, so the object must carry every value
     * that should remain in the row.
     */
    public boolean editar(Connection conexion, PropCompAct obj) throws ExceptionBD  {
		// The try block also covers SQL generation and prepareStatement, so failures there are
		// wrapped in the same way as failures from the update.
		try {
			SentenciaSet[] sentenciaSets;

			// The position of each entry here fixes the position of its "?" in the generated
			// UPDATE. The binding sequence below must follow exactly the same order. Adding,
			// removing or reordering a column here without the same change there shifts every
			// later value into the wrong column, or leaves a placeholder unbound.
			sentenciaSets = new SentenciaSet[]{
					SentenciaSet.getNew("cod_tipo_cdp", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("num_serie_cdp", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("num_cdp", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("fec_emision", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("fec_venc_pag", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("num_cpd_rang_final", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_tipo_doc_ident_proveedor", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("num_doc_identidad_proveedor", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("nom_razsocial_proveedor", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_tipo_carga", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_situacion", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_moneda", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_estado_comprobante", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("ind_oper_gratuita", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_tipo_nota", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("ind_editable", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("num_inconsistencias", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("ind_inf_incompleta", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("ind_modificado_contribuyente", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("plazo_visualizacion", ComparadorSet.IGUAL, "?"),
					//Indicador de detraccion
					SentenciaSet.getNew("ind_detraccion", ComparadorSet.IGUAL, "?"),
					//Código de actividad de detraccion
					SentenciaSet.getNew("cod_ciiu", ComparadorSet.IGUAL, "?"),
					//Descripción de la actividad de detracción.
					SentenciaSet.getNew("des_ciiu", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("ind_inclu_exclu_car", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("porc_participacion", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_bbss", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_id_proyecto", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("ann_cdp", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_dep_aduanera", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("ind_fuente_cp", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("lis_num_casilla", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("por_tasa_retencion", ComparadorSet.IGUAL, "?"),
					//Ticket de la operación
					SentenciaSet.getNew("num_ticket", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("num_operacion", ComparadorSet.IGUAL, "?"),
					//Número de registro
					SentenciaSet.getNew("num_registro", ComparadorSet.IGUAL, "?"),
					//Nombre Archivo
					SentenciaSet.getNew("nom_archivo", ComparadorSet.IGUAL, "?"),
					//Mensaje del comprobante
					SentenciaSet.getNew("des_mensaje", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("ind_carga_tipo_cambio", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_cambio_moneda_extranjera", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_cambio_moneda_dolares", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_tipo_cambio", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_bi_gravada_dg", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_igv_dg", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_bi_gravada_dgng", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_igv_dgng", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_bi_gravada_dng", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_igv_dng", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_valor_adq_ng", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_icbp", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_otros_trib", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_total_cp", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_isc", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_imb", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("por_tasa_igv", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_1", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_2", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_3", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_4", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_5", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_6", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_7", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_8", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_9", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_10", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_11", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_12", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_13", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_14", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_15", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_16", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_17", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_18", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_19", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_20", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_21", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_22", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_23", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_24", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_25", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_26", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_27", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_28", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_29", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_30", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_31", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_32", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_33", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_34", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_35", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_36", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_37", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_38", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_39", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_usuregis", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_usumodif", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("fec_regis", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL, "?")};

			// The WHERE values are bound as parameters after the SET values
			String update = getSentenceUpdate("PROPCOMPACT", sentenciaSets,
					SentenciaWhere.getNew("cod_car", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "?")
			);
			// The statement is prepared on the caller's connection. This method does not commit or
			// roll back.
			PreparedStatement ps = conexion.prepareStatement(update);

			// JDBC parameter indexes start at 1, so the counter is incremented before each bind.
			// After the last key it reaches 100: 97 SET slots plus 3 WHERE slots.
			int contador = 0;

			// Slot 1 corresponds to cod_tipo_cdp, the first SET entry. Each following line takes
			// the next SET column in order.
			contador++; StatementHelper.setString(contador,ps, obj.getCod_tipo_cdp());
			contador++; StatementHelper.setString(contador,ps, obj.getNum_serie_cdp());
			contador++; StatementHelper.setString(contador,ps, obj.getNum_cdp());
			contador++; StatementHelper.setString(contador,ps, obj.getFec_emision());
			contador++; StatementHelper.setString(contador,ps, obj.getFec_venc_pag());
			contador++; StatementHelper.setString(contador,ps, obj.getNum_cpd_rang_final());
			contador++; StatementHelper.setString(contador,ps, obj.getCod_tipo_doc_ident_proveedor());
			contador++; StatementHelper.setString(contador,ps, obj.getNum_doc_identidad_proveedor());
			contador++; StatementHelper.setString(contador,ps, obj.getNom_razsocial_proveedor());
			contador++; StatementHelper.setString(contador,ps, obj.getCod_tipo_carga());
			contador++; StatementHelper.setString(contador,ps, obj.getCod_situacion());
			contador++; StatementHelper.setString(contador,ps, obj.getCod_moneda());
			contador++; StatementHelper.setString(contador,ps, obj.getCod_estado_comprobante());
			contador++; StatementHelper.setString(contador,ps, obj.getInd_oper_gratuita());
			contador++; StatementHelper.setString(contador,ps, obj.getCod_tipo_nota());
			contador++; StatementHelper.setString(contador,ps, obj.getInd_editable());
			// Slot 17 is bound as an int, unlike the string slots around it. If the getter type
			// changes, the helper call must change with it.
			contador++; StatementHelper.setInt(contador,ps, obj.getNum_inconsistencias());
			contador++; StatementHelper.setString(contador,ps, obj.getInd_inf_incompleta());
			contador++; StatementHelper.setString(contador,ps, obj.getInd_modificado_contribuyente());
			// Slot 20 is bound with a string. The inline comment below is placed before slot 21,
			// ind_detraccion.
			contador++; StatementHelper.setString(contador,ps, obj.getPlazo_visualizacion());
			//Detraccion
			contador++; StatementHelper.setString(contador,ps, obj.getInd_detraccion());
			// Slots 22 and 23 follow the detraccion indicator in slot 21, matching the commented
			// detraccion entries in the SET list.
			contador++; StatementHelper.setString(contador,ps, obj.getCod_ciiu());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_ciiu());
			// Slot 24 is bound as an int even though the other ind_ columns are strings. Keep the
			// helper consistent with the getter type.
			contador++; StatementHelper.setInt(contador,ps, obj.getInd_inclu_exclu_car());
			contador++; StatementHelper.setString(contador,ps, obj.getPorc_participacion());
			contador++; StatementHelper.setString(contador,ps, obj.getCod_bbss());
			contador++; StatementHelper.setString(contador,ps, obj.getCod_id_proyecto());
			contador++; StatementHelper.setString(contador,ps, obj.getAnn_cdp());
			contador++; StatementHelper.setString(contador,ps, obj.getCod_dep_aduanera());
			contador++; StatementHelper.setString(contador,ps, obj.getInd_fuente_cp());
			contador++; StatementHelper.setString(contador,ps, obj.getLis_num_casilla());
			contador++; StatementHelper.setString(contador,ps, obj.getPor_tasa_retencion());
			// Slot 33 corresponds to num_ticket.
			contador++; StatementHelper.setString(contador,ps, obj.getNum_ticket());
			// Slots 34 and 35, num_operacion and num_registro, are bound as ints. The ticket in
			// slot 33 just above is a string.
			contador++; StatementHelper.setInt(contador,ps, obj.getNum_operacion());
			contador++; StatementHelper.setInt(contador,ps, obj.getNum_registro());
			contador++; StatementHelper.setString(contador,ps, obj.getNom_archivo());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_mensaje());
			contador++; StatementHelper.setString(contador,ps, obj.getInd_carga_tipo_cambio());
			// Slots 39 to 54 are monetary amounts and rates, and all of them are bound as
			// BigDecimal. That group runs from mto_cambio_moneda_extranjera through por_tasa_igv.
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_cambio_moneda_extranjera());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_cambio_moneda_dolares());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_tipo_cambio());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_bi_gravada_dg());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_igv_dg());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_bi_gravada_dgng());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_igv_dgng());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_bi_gravada_dng());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_igv_dng());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_valor_adq_ng());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_icbp());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_otros_trib());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_total_cp());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_isc());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_imb());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getPor_tasa_igv());
			// Slots 55 to 93 hold the 39 free-text fields in ascending numeric order. Free field n
			// sits at slot 54 + n, for example field 1 at slot 55 and field 39 at slot 93.
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_1());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_2());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_3());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_4());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_5());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_6());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_7());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_8());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_9());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_10());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_11());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_12());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_13());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_14());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_15());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_16());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_17());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_18());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_19());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_20());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_21());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_22());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_23());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_24());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_25());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_26());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_27());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_28());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_29());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_30());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_31());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_32());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_33());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_34());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_35());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_36());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_37());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_38());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_39());
			// Slots 94 to 97 are the audit columns, ending the SET list. The registration user and
			// date are rewritten on every edit together with the modification ones.
			contador++; StatementHelper.setString(contador,ps, obj.getCod_usuregis());
			contador++; StatementHelper.setString(contador,ps, obj.getCod_usumodif());
			contador++; StatementHelper.setString(contador,ps, obj.getFec_regis());
			contador++; StatementHelper.setString(contador,ps, obj.getFec_modif());
			// Slots 98 to 100 bind the WHERE keys in the same order as the WHERE clauses above.
			// Each key is converted with String.valueOf, so it is always sent as text. If a getter
			// returns a null object, the text "null" is bound rather than SQL NULL.
			contador++; StatementHelper.setString(contador,ps, String.valueOf(obj.getCod_car()));
			contador++; StatementHelper.setString(contador,ps, String.valueOf(obj.getPer_peri_tributa()));
			contador++; StatementHelper.setString(contador,ps, String.valueOf(obj.getNum_ruc()));

			// Runs the UPDATE only after all 100 parameters are bound.
			ps.executeUpdate();

			// True is returned whenever executeUpdate completes. The affected row count is not
			// inspected, so a key that matches no row still yields true.
			return true;
		}catch(Exception e) {
			// Every exception is wrapped here, both from building and binding and from the update
			// itself. This includes a NullPointerException when obj is null, so callers only ever
			// see ExceptionBD.
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "PROPCOMPACT"), e);
		}
	}

}
