/*
 * Copies comparison receipt rows into the COMPCOMPARA table and empties that table, each time
 * through the connection that the inherited getConnection returns for the given KeyUsu.
 * agregarMasivo prepares one parameterized insert and runs it once per list element, binding 105
 * values by position. eliminarDatosTabla runs an unconditional delete. The two methods share only
 * the table, so a caller that wants the table to hold just one load's rows has to call
 * eliminarDatosTabla before agregarMasivo.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;

import java.sql.PreparedStatement;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompComparaRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IComparaPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Takes getConnection and getSentenceInsert from Generic2Dao and keeps no per-instance state, so
 * one instance can serve calls for different KeyUsu values.
 */
public class ComparaPropuestaRCEDAOImpl extends Generic2Dao implements IComparaPropuestaRCEDAO{
	private static final Logger LOGGER = Logger.getLogger(ComparaPropuestaRCEDAOImpl.class);
	/**
	 * Has no WHERE clause, so every row of COMPCOMPARA in the database behind the connection is
	 * removed, not only the rows of one taxpayer or period.
	 */
	public static final String Q_TRUNCAR_CP =  "DELETE FROM COMPCOMPARA";

	/**
	 * Inserts each element of the list as one row of COMPCOMPARA. With an empty list the statement
	 * is prepared and closed without touching the table.
	 */
	@Override
	public boolean agregarMasivo(List<CompComparaRCE> lisCompComparaRCE, KeyUsu keyUsu) throws Exception{
		// The bind positions used below follow the order of these column names: num_ruc is 1,
		// cod_libro is 2, and so on up to fec_modif at 105. Adding, removing or reordering a name
		// here needs the same shift in every setter index after it, or values land in the wrong
		// columns or binding fails.
		String sentencia = getSentenceInsert("COMPCOMPARA", "num_ruc", "cod_libro", "cod_car",
				"cod_tipo_cdp", "num_serie_cdp", "num_cdp", "fec_emision", "fec_venc_pag", 
				"num_cpd_rang_final", "cod_tipo_doc_ident_proveedor", "num_doc_identidad_proveedor", "nom_razsocial_proveedor",
				"cod_tipo_carga", "cod_situacion", "cod_moneda", "cod_estado_comprobante", 
				"ind_oper_gratuita", "cod_tipo_nota", "ind_editable", "per_peri_tributa", 
				"num_inconsistencias", "ind_inf_incompleta", "ind_modificado_contribuyente", "plazo_visualizacion",
				"ind_detraccion", "cod_ciiu", "des_ciiu", "ind_inclu_exclu_car", "porc_participacion", 
				"cod_bbss", "cod_id_proyecto", "ann_cdp", 
				"cod_dep_aduanera", "ind_fuente_cp", "list_cod_inconsistencias", "lis_num_casilla", 
				"por_tasa_retencion", "num_ticket", "num_operacion", "num_registro", 
				"nom_archivo", "des_mensaje", "ind_carga_tipo_cambio", "mto_cambio_moneda_extranjera",
				"mto_cambio_moneda_dolares", "mto_tipo_cambio", "mto_bi_gravada_dg", "mto_igv_dg",
				"mto_bi_gravada_dgng", "mto_igv_dgng", "mto_bi_gravada_dng", "mto_igv_dng",
				"mto_valor_adq_ng", "mto_icbp", "mto_otros_trib", "mto_total_cp", 
				"mto_isc", "mto_imb", "des_campo_libre_1",
				"des_campo_libre_2","des_campo_libre_3","des_campo_libre_4","des_campo_libre_5",
				"des_campo_libre_6","des_campo_libre_7","des_campo_libre_8","des_campo_libre_9",
				"des_campo_libre_10", "des_campo_libre_11","des_campo_libre_12","des_campo_libre_13",
				"des_campo_libre_14","des_campo_libre_15","des_campo_libre_16","des_campo_libre_17",
				"des_campo_libre_18","des_campo_libre_19","des_campo_libre_20","des_campo_libre_21",
				"des_campo_libre_22","des_campo_libre_23","des_campo_libre_24","des_campo_libre_25",
				"des_campo_libre_26","des_campo_libre_27","des_campo_libre_28","des_campo_libre_29",
				"des_campo_libre_30","des_campo_libre_31","des_campo_libre_32","des_campo_libre_33",
				"des_campo_libre_34","des_campo_libre_35","des_campo_libre_36","des_campo_libre_37",
				"des_campo_libre_38","des_campo_libre_39",
				"fec_emision_mod", "cod_tipo_cdp_mod", "num_serie_cdp_mod", "num_cdp_mod",
				"cod_usuregis", "fec_regis", "cod_usumodif", "fec_modif");
		
		// The try-with-resources closes the statement after the loop or on an exception; the
		// connection itself is not closed here.
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia);) {
			// Each element gets its own execute call on the same prepared statement, so the SQL is
			// reused. An exception on one element ends the loop and later elements are never sent;
			// whether earlier rows stay depends on the connection's commit mode.
			for (CompComparaRCE listaComp : lisCompComparaRCE) {
				ps.setString(1,listaComp.getNum_ruc());
				ps.setString(2, listaComp.getCod_libro());
				ps.setString(3, listaComp.getCod_car());
				ps.setString(4, listaComp.getCod_tipo_cdp());
				ps.setString(5, listaComp.getNum_serie_cdp());
				ps.setString(6, listaComp.getNum_cdp());
				ps.setString(7, listaComp.getFec_emision());
				ps.setString(8, listaComp.getFec_venc_pag());
				ps.setString(9, listaComp.getNum_cpd_rang_final());
				ps.setString(10, listaComp.getCod_tipo_doc_ident_proveedor());
				ps.setString(11, listaComp.getNum_doc_identidad_proveedor());
				ps.setString(12, listaComp.getNom_razsocial_proveedor());
				ps.setString(13, listaComp.getCod_tipo_carga());
				ps.setString(14, listaComp.getCod_situacion());
				ps.setString(15, listaComp.getCod_moneda());
				ps.setString(16, listaComp.getCod_estado_comprobante());
				ps.setString(17, listaComp.getInd_oper_gratuita());
				ps.setString(18, listaComp.getCod_tipo_nota());
				ps.setString(19, listaComp.getInd_editable());
				ps.setString(20, listaComp.getPer_peri_tributa());
				// Integer columns such as num_inconsistencias, ind_inclu_exclu_car, num_operacion
				// and num_registro are bound with setInt. The other values in this block are text,
				// including dates and percentages, and are stored as the strings the getters
				// return.
				ps.setInt(21, listaComp.getNum_inconsistencias());
				ps.setString(22, listaComp.getInd_inf_incompleta());
				ps.setString(23, listaComp.getInd_modificado_contribuyente());
				ps.setString(24, listaComp.getPlazo_visualizacion());
				ps.setString(25, listaComp.getInd_detraccion());
				ps.setString(26, listaComp.getCod_ciiu());
				ps.setString(27, listaComp.getDes_ciiu());
				ps.setInt(28, listaComp.getInd_inclu_exclu_car());
				ps.setString(29, listaComp.getPorc_participacion());
				ps.setString(30, listaComp.getCod_bbss());
				ps.setString(31, listaComp.getCod_id_proyecto());
				ps.setString(32, listaComp.getAnn_cdp());
				ps.setString(33, listaComp.getCod_dep_aduanera());
				ps.setString(34, listaComp.getInd_fuente_cp());
				
				// Positions 35 to 43 carry the inconsistency codes, ticket and operation
				// identifiers, file name and message.
				ps.setString(35, listaComp.getList_cod_inconsistencias());
				ps.setString(36, listaComp.getLis_num_casilla());
				ps.setString(37, listaComp.getPor_tasa_retencion());
				ps.setString(38, listaComp.getNum_ticket());
				ps.setInt(39, listaComp.getNum_operacion());
				ps.setInt(40, listaComp.getNum_registro());
				ps.setString(41, listaComp.getNom_archivo());
				ps.setString(42, listaComp.getDes_mensaje());
				ps.setString(43, listaComp.getInd_carga_tipo_cambio());
				
				// Amounts 44 to 58 are bound as BigDecimal, so exchange rates and taxes keep their
				// exact decimal scale rather than passing through double.
				ps.setBigDecimal(44, listaComp.getMto_cambio_moneda_extranjera());
				ps.setBigDecimal(45, listaComp.getMto_cambio_moneda_dolares());
				ps.setBigDecimal(46, listaComp.getMto_tipo_cambio());
				ps.setBigDecimal(47, listaComp.getMto_bi_gravada_dg());
				ps.setBigDecimal(48, listaComp.getMto_igv_dg());
				ps.setBigDecimal(49, listaComp.getMto_bi_gravada_dgng());
				ps.setBigDecimal(50, listaComp.getMto_igv_dgng());
				ps.setBigDecimal(51, listaComp.getMto_bi_gravada_dng());
				ps.setBigDecimal(52, listaComp.getMto_igv_dng());
				ps.setBigDecimal(53, listaComp.getMto_valor_adq_ng());
				ps.setBigDecimal(54, listaComp.getMto_icbp());
				ps.setBigDecimal(55, listaComp.getMto_otros_trib());
				ps.setBigDecimal(56, listaComp.getMto_total_cp());
				ps.setBigDecimal(57, listaComp.getMto_isc());
				ps.setBigDecimal(58, listaComp.getMto_imb());
				
				// The 39 free-text fields take the consecutive positions 59 to 97, so field n goes
				// to position 58 plus n; for example, field 10 goes to 68.
				ps.setString(59,listaComp.getDes_campo_libre_1());
				ps.setString(60,listaComp.getDes_campo_libre_2());
				ps.setString(61,listaComp.getDes_campo_libre_3());
				ps.setString(62,listaComp.getDes_campo_libre_4());
				ps.setString(63,listaComp.getDes_campo_libre_5());
				ps.setString(64,listaComp.getDes_campo_libre_6());
				ps.setString(65,listaComp.getDes_campo_libre_7());
				ps.setString(66,listaComp.getDes_campo_libre_8());
				ps.setString(67,listaComp.getDes_campo_libre_9());
				
				ps.setString(68,listaComp.getDes_campo_libre_10());
				ps.setString(69,listaComp.getDes_campo_libre_11());
				ps.setString(70,listaComp.getDes_campo_libre_12());
				ps.setString(71,listaComp.getDes_campo_libre_13());
				ps.setString(72,listaComp.getDes_campo_libre_14());
				ps.setString(73,listaComp.getDes_campo_libre_15());
				ps.setString(74,listaComp.getDes_campo_libre_16());
				ps.setString(75,listaComp.getDes_campo_libre_17());
				ps.setString(76,listaComp.getDes_campo_libre_18());
				ps.setString(77,listaComp.getDes_campo_libre_19());
				
				ps.setString(78,listaComp.getDes_campo_libre_20());
				ps.setString(79,listaComp.getDes_campo_libre_21());
				ps.setString(80,listaComp.getDes_campo_libre_22());
				ps.setString(81,listaComp.getDes_campo_libre_23());
				ps.setString(82,listaComp.getDes_campo_libre_24());
				ps.setString(83,listaComp.getDes_campo_libre_25());
				ps.setString(84,listaComp.getDes_campo_libre_26());
				ps.setString(85,listaComp.getDes_campo_libre_27());
				ps.setString(86,listaComp.getDes_campo_libre_28());
				ps.setString(87,listaComp.getDes_campo_libre_29());
				
				ps.setString(88,listaComp.getDes_campo_libre_30());
				ps.setString(89,listaComp.getDes_campo_libre_31());
				ps.setString(90,listaComp.getDes_campo_libre_32());
				ps.setString(91,listaComp.getDes_campo_libre_33());
				ps.setString(92,listaComp.getDes_campo_libre_34());
				ps.setString(93,listaComp.getDes_campo_libre_35());
				ps.setString(94,listaComp.getDes_campo_libre_36());
				ps.setString(95,listaComp.getDes_campo_libre_37());
				ps.setString(96,listaComp.getDes_campo_libre_38());
				ps.setString(97,listaComp.getDes_campo_libre_39());
				
				// The last positions hold the referenced-document fields of a modified receipt,
				// followed by the audit user and date columns at 102 to 105.
				ps.setString(98, listaComp.getFec_emision_mod());
				ps.setString(99, listaComp.getCod_tipo_cdp_mod());
				ps.setString(100, listaComp.getNum_serie_cdp_mod());
				ps.setString(101, listaComp.getNum_cdp_mod());
				ps.setString(102, listaComp.getCod_usuregis());
				ps.setString(103, listaComp.getFec_regis());
				ps.setString(104, listaComp.getCod_usumodif());
				ps.setString(105, listaComp.getFec_modif());
				
				// Every position has to be set on each pass because JDBC keeps parameter values
				// between executions; a skipped setter would silently reuse the previous element's
				// value.
				ps.execute();
			}    	 
    	}

		// The result does not reflect how many rows were inserted; failures reach the caller only
		// as exceptions.
		return false;
	}
	
	
	/**
	 * Empties COMPCOMPARA for the connection of keyUsu.
	 */
	@Override
	public boolean eliminarDatosTabla(KeyUsu keyUsu) throws Exception{
		// The constant has no percent sign and no format arguments are given, so String.format
		// returns the statement text unchanged.
		String sentencia = String.format(Q_TRUNCAR_CP);
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia);) {
			// Logs the fixed statement text before it runs, so the log shows each time the table
			// was emptied.
			LOGGER.info("sentencia:"+Q_TRUNCAR_CP);
			ps.execute();
		}
		// Reaching this line means execute did not throw. The number of deleted rows is not
		// checked, so an already empty table also yields true.
		return true;
	}
}
