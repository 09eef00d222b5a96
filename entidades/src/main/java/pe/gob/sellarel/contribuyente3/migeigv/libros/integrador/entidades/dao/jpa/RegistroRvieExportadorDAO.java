/*
 * Stores, deletes and reads export voucher rows of the COMPEXPORTA table over a JDBC connection
 * that the caller supplies and keeps ownership of, along with any transaction. The insert and
 * delete SQL text comes from the inherited Sentencias helpers, while the read query is written out
 * here. insertar writes a list in batches, eliminaInconsistenciasPeriodo removes the rows of one
 * taxpayer number and period, and listaExportadores reads such rows back under fixed filters.
 * Every failure reaches the caller as an ExceptionBD wrapping the original cause.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CompExporta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.FuncionesGenerales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

public class RegistroRvieExportadorDAO extends Sentencias<CompExporta> implements Serializable {

	private static final long serialVersionUID = -2914637902682197516L;
	private static final Logger LOGGER = Logger.getLogger(RegistroRvieExportadorDAO.class);
	/**
	 * Shared instance for callers; the constructor stays public, so separate instances can still
	 * be created and nothing here limits them to one.
	 */
	public static final RegistroRvieExportadorDAO INSTANCE = new RegistroRvieExportadorDAO();
	public static final String P_NUM_RUC = "[NUM_RUC]";
	public static final String P_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";

	public RegistroRvieExportadorDAO() {
		super(new CompExporta());
	}

	/**
	 * Inserts every element through one reused prepared statement and returns 0 on success, so
	 * callers learn of problems only through ExceptionBD. Nothing here rolls back batches already
	 * sent when a later one fails; that is left to whoever controls the connection.
	 */
	public Integer insertar(List<CompExporta> elementos, Connection conexion)
			throws ExceptionBD {
		try{
			// The setters below assume one placeholder per column in exactly this order, so
			// inserting or moving a column means renumbering every later parameter index.
			String sentencia = getSentenceInsert("COMPEXPORTA", "num_ruc",
					"per_peri_tributa", "cod_tipo_regist", "cod_libro",
					"num_ajuste_posterior", "cod_car", "num_serie_cdp",
					"num_cdp_ran_final", "num_cdp", "fec_venc_pag",
					"mto_val_fob_dolar", "mto_tipo_cambio", "mto_valor_fob",
					"cod_moneda", "cod_tipo_cdpmod", "num_cdp_asoc_dam",
					"fec_emision",
					"cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif");

			Integer ctdEntidades = 0;
			  
			 
			try(PreparedStatement ps = conexion.prepareStatement(sentencia);) {
				for (CompExporta ent : elementos) {
					
					// Dates and amounts are bound through StatementHelper, while every other field
					// is set directly on the statement.
					ps.setString(1, ent.getNum_ruc());
					ps.setInt(2, ent.getPer_peri_tributa());
					ps.setInt(3, ent.getCod_tipo_regist());
					ps.setString(4, ent.getCod_libro());
					ps.setString(5, ent.getNum_ajuste_posterior());
					ps.setString(6, ent.getCod_car());
					ps.setString(7, ent.getNum_serie_cdp());
					ps.setString(8, ent.getNum_cdp_ran_final());
					ps.setString(9, ent.getNum_cdp());
					StatementHelper.setString(10, ps, ent.getFec_venc_pag());
					StatementHelper.setBigDecimal(11, ps, ent.getMto_val_fob_dolar());
					StatementHelper.setBigDecimal(12, ps, ent.getMto_tipo_cambio());
					StatementHelper.setBigDecimal(13, ps, ent.getMto_valor_fob());
					ps.setString(14, ent.getCod_moneda());
					ps.setString(15, ent.getCod_tipo_cdpmod());
					ps.setString(16, ent.getNum_cdp_asoc_dam());
					StatementHelper.setString(17, ps, ent.getFec_emision());
					ps.setString(18, ent.getCod_usuregis());
					ps.setString(19, ent.getCod_usumodif());
					StatementHelper.setString(20, ps, ent.getFec_regis());
					StatementHelper.setString(21, ps, ent.getFec_modif());
					ps.addBatch();
					ctdEntidades++;
					// Flushes at each multiple of CTD_ENTIDADES_BATCH and again at the last
					// element, so a partial tail is not lost. If the constant were 100, a 250-row
					// list runs batches after rows 100, 200 and 250, and a 200-row list flushes
					// only at 100 and 200 because both tests hit the same row. An empty list skips
					// the loop and executes nothing.
					if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0
							|| ctdEntidades == elementos.size()) {
						ps.executeBatch();
					}
				}
			} // End try
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		}
			
		return 0;
	}

	/**
	 * Deletes the COMPEXPORTA rows whose num_ruc and per_peri_tributa equal the arguments, with
	 * the two conditions joined by AND, and returns 0 without reading how many rows were removed.
	 */
	public Integer eliminaInconsistenciasPeriodo(String numRuc,
			String periodoTributaria, Connection conexion) throws Exception {
		try{
			SentenciaWhere[] sentenciaWheres = {
					SentenciaWhere.getNew("num_ruc",
							ComparadorWhere.IGUAL, numRuc,
							OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_peri_tributa",
							ComparadorWhere.IGUAL, periodoTributaria) };
	
			String sentencia = getSentenceDelete("COMPEXPORTA", sentenciaWheres);
			// The generated DELETE text is logged only while the global debug flag is on.
			if (FuncionesGenerales.isDebug)
				LOGGER.debug("sentencia:" + sentencia);
			
		
		try(PreparedStatement ps = conexion.prepareStatement(sentencia);) {
			ps.execute();
		} // End try
		}catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		}
	
		return 0;
	}
	
	/**
	 * Returns the export rows of one taxpayer and period, restricted in SQL to a fixed
	 * registration type, book code and adjustment value; an empty list means no row matched.
	 * Amount columns are read as strings and passed to the CompExporta constructor in the same
	 * column order that insertar writes.
	 */
	public List<CompExporta> listaExportadores(String numRuc,
			String periodo, Connection conexion) throws Exception {
		try{
			
			String sentencia = "SELECT * FROM COMPEXPORTA C WHERE C.NUM_RUC = ? AND C.PER_PERI_TRIBUTA = ? " +
							   "AND C.COD_TIPO_REGIST = 3 AND C.COD_LIBRO = '140000' AND C.NUM_AJUSTE_POSTERIOR = ''";
			
			List<CompExporta> lista = new ArrayList<CompExporta>();
			
			// An error while querying or reading is logged at info level and then passed on to the
			// caller wrapped in ExceptionBD.
			try(PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);) {
				sqlQuery.setString(1, numRuc);
				sqlQuery.setString(2, periodo);
				
				try (ResultSet result = sqlQuery.executeQuery())  {
					
			    	while (result.next())
			    		lista.add(new CompExporta(result.getString("num_ruc"), result.getInt("per_peri_tributa"), result.getInt("cod_tipo_regist"),
			    			 result.getString("cod_libro"), result.getString("num_ajuste_posterior"), result.getString("cod_car"), 
			    			 result.getString("num_serie_cdp"), result.getString("num_cdp_ran_final"), result.getString("num_cdp"), 
			    			 result.getString("fec_venc_pag"), result.getString("mto_val_fob_dolar"), result.getString("mto_tipo_cambio"), 
			    			 result.getString("mto_valor_fob"), result.getString("cod_moneda"), result.getString("cod_tipo_cdpmod"), 
			    			 result.getString("num_cdp_asoc_dam"), result.getString("fec_emision"), result.getString("cod_usuregis"), 
			    			 result.getString("cod_usumodif"), result.getString("fec_regis"), result.getString("fec_modif")));
				}
			} catch (Exception e) {	LOGGER.info("resultado listaExportadores  =>> " + e.getMessage()); throw e; }
			
			return lista;
		}catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		}
	}
	
}
