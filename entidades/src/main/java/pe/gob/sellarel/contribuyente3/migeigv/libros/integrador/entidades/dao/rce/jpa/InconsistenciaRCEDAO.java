/*
 * Reads and writes the RCE inconsistency tables INCONSIST, INCONSLIBRO, CASILLAINCON and
 * CASILLAINCONSLIBRO, joining PARAMETRO rows of tables 5006 and 5007 for descriptions. The class
 * keeps no state beyond static constants, and every database method works on a Connection the
 * caller passes in, so the single INSTANCE can be shared. Most searches and counts start from a
 * constant template and turn its '%s' or bracketed slots into ? marks. They then append optional
 * filters, collect the values in a list in the same order, and bind that list by position. Bulk
 * writes switch auto-commit off, send batches, roll back on failure and switch auto-commit back on
 * in finally, while export methods only return SQL text for other code to run.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.TipoInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.basebdmigelibro.enums.TipoResumenInconsistenciasEnum;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaIncon;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

/**
 * Has no instance fields. The statement builders getSentenceInsert, getSentenceUpdate,
 * getSentenceReplace and getSentenceReplaceSelect and the message helper getLoggerFallido come
 * from SentenciasRCE. The public constants are the SQL templates that the methods below fill in.
 */
public class InconsistenciaRCEDAO extends SentenciasRCE implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(InconsistenciaRCEDAO.class);
	private static final long serialVersionUID = -1339409249244288847L;
	/**
	 * A single shared instance is enough because all fields are static constants and each method
	 * receives its Connection as an argument, so callers share no mutable state held by this
	 * class.
	 */
	public static final InconsistenciaRCEDAO INSTANCE = new InconsistenciaRCEDAO();

	/**
	 * Bound in the order NUM_RUC, PER_PERI_TRIBUTA, COD_ORIGEN, COD_CAR by buscarPorCar. The LEFT
	 * JOIN keeps inconsistencies whose code has no entry in parameter tables 5006 or 5007; for
	 * those rows DES_INCONSIS comes back NULL instead of the row being dropped.
	 */
	public static final String Q_BUSQUEDA_INCONSTENCIA = "SELECT i.COD_INCONSIS,p.DES_PARAMETRO DES_INCONSIS, i.MTO_VAL_INCONSIS FROM INCONSIST i LEFT JOIN PARAMETRO p on i.COD_INCONSIS= p.COD_PARAMETRO AND p.DES_TABLA IN ('5006','5007') WHERE i.NUM_RUC=? AND i.PER_PERI_TRIBUTA=? AND i.COD_ORIGEN=? AND i.COD_CAR=?";
	/**
	 * String.format fills the %s slot with the caller's COD_CAR list exactly as given, so the list
	 * must already be SQL text such as 'C1','C2'. The three ? marks left afterwards are NUM_RUC,
	 * PER_PERI_TRIBUTA and COD_ORIGEN, in that order.
	 */
	public static final String Q_ELIMINAR_CP = "DELETE FROM INCONSIST WHERE NUM_RUC= ?  AND PER_PERI_TRIBUTA = ? AND COD_CAR IN (%s) AND COD_ORIGEN = ?";
	/**
	 * Same shape and bind order as Q_ELIMINAR_CP, applied to the matching CASILLAINCON rows.
	 */
	public static final String Q_ELIMINAR_CASILLA_INCON = "DELETE FROM CASILLAINCON WHERE NUM_RUC= ?  AND PER_PERI_TRIBUTA = ? AND COD_CAR IN (%s) AND COD_ORIGEN = ?";
	/**
	 * Used by eliminarInconsitenciaPorCodInconsistencia, which swaps each quoted token, quotes
	 * included, for a ?, and [COD_INCONSIS] for one ? per code. The marks then read in the order
	 * ruc, period, codes, origin.
	 */
	public static final String Q_ELIMINAR_POR_COD_INCOSIS = "DELETE FROM INCONSIST WHERE NUM_RUC= '[NUM_RUC]'  AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND COD_INCONSIS IN ([COD_INCONSIS]) AND COD_ORIGEN = '[COD_ORIGEN]'";
	/**
	 * Removes every INCONSIST row of one taxpayer, period and origin, whatever its state or car.
	 */
	public static final String Q_ELIMINAR_COD_ORIGEN = "DELETE FROM INCONSIST WHERE NUM_RUC= ?  AND PER_PERI_TRIBUTA = ? AND COD_ORIGEN = ?";
	/**
	 * Binds the three SET values first (origin, modifying user, modification date) and then the
	 * WHERE keys (ruc, period, car), which is why editarPorOrigen uses indexes 1 to 6 in that
	 * order.
	 */
	public static final String Q_EDITAR_CP = "UPDATE INCONSIST SET COD_ORIGEN = ?, COD_USUMODIF = ? , FEC_MODIF = ? WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_CAR = ?";
	/**
	 * Removes the INCONSIST rows of one taxpayer and period that have the given COD_ESTADO, across
	 * every origin.
	 */
	public static final String Q_ELIMINAR_COD_ESTADO = "DELETE FROM INCONSIST WHERE NUM_RUC= ?  AND PER_PERI_TRIBUTA = ? AND COD_ESTADO = ?";
	/**
	 * [COD_ESTADO] is replaced as text, not bound, and is added to the stored value. For example,
	 * a row with COD_ESTADO 1 updated with an element whose cod_estado is 2 ends at 3. The three ?
	 * marks are ruc, period and car.
	 */
	public static final String Q_UPDATE_INCONS_MASIVO_COD_ESTADO = "UPDATE INCONSIST set COD_ESTADO = COD_ESTADO + [COD_ESTADO] where NUM_RUC = ? and PER_PERI_TRIBUTA = ? and COD_CAR = ? ";

	/**
	 * The paged search replaces each quoted '%s' with a bare ? and binds origin, ruc and period in
	 * that order. Only rows with COD_ESTADO '1' and inconsistency types 2 and 3 are listed, and
	 * codes 331 and 334 are left out; the monto queries select exactly those two codes. The
	 * trailing space lets the appended filters start as a separate token.
	 */
	public static final String Q_BUSQUEDA = "SELECT i.*, p.DES_PARAMETRO DES_INCONSIS FROM INCONSIST i LEFT JOIN PARAMETRO p on i.COD_INCONSIS = p.COD_PARAMETRO AND p.DES_TABLA IN ('5006','5007') WHERE  i.COD_ORIGEN = '%s' AND i.COD_ESTADO = '1' AND i.NUM_RUC = '%s' AND i.PER_PERI_TRIBUTA = '%s' AND i.COD_TIPO_INCONSIS IN ('2','3') AND i.COD_INCONSIS NOT IN ('331', '334') ";
	// INCONSLIBRO has a DES_INCONSIS column of its own; the catalogue text comes first, so getString("des_inconsis") reads it
	public static final String Q_BUSQUEDA_LIBRO = "SELECT p.DES_PARAMETRO DES_INCONSIS, i.* FROM INCONSLIBRO i LEFT JOIN PARAMETRO p on i.COD_INCONSIS = p.COD_PARAMETRO AND p.DES_TABLA IN ('5006','5007') WHERE i.COD_ESTADO = '1' AND i.NUM_RUC = '%s' AND i.PER_PERI_TRIBUTA = '%s' AND i.COD_TIPO_INCONSIS IN ('2','3') AND i.COD_INCONSIS NOT IN ('331', '334') ";
	/**
	 * Counterpart of Q_BUSQUEDA that keeps only codes 331 and 334 and takes their descriptions
	 * from parameter table 5007 alone. Its bracketed tokens sit inside quotes.
	 */
	public static final String Q_BUSQUEDA_MONTO = "SELECT i.NUM_RUC, i.PER_PERI_TRIBUTA, i.NUM_TICKET, i.FEC_ENVIO_TICKET, i.NOM_ARCHIVO, i.COD_INCONSIS,param.DES_PARAMETRO DES_INCONSIS,i.MTO_VAL_INCONSIS,i.COD_CLASE  FROM INCONSIST i LEFT JOIN PARAMETRO param ON i.COD_INCONSIS = param.COD_PARAMETRO AND param.DES_TABLA = '5007' WHERE i.NUM_RUC= '[NUM_RUC]' AND i.PER_PERI_TRIBUTA= '[PER_PERI_TRIBUTA]' AND i.COD_LIBRO= '[COD_LIBRO]' AND i.COD_INCONSIS IN ('331', '334') AND i.COD_ESTADO = '1'";

	/**
	 * exportarPorComprobante does not touch the #{campos} token, so the SQL text it returns still
	 * carries it where the column list goes. The three %s slots are origin, ruc and period.
	 */
	public static final String Q_EXPORTA_POR_CP = "SELECT #{campos} FROM INCONSIST i LEFT JOIN PARAMETRO p on i.COD_INCONSIS = p.COD_PARAMETRO AND p.DES_TABLA IN ('5006','5007') WHERE  i.COD_ORIGEN = '%s' AND i.COD_ESTADO = '1' AND i.NUM_RUC = '%s' AND i.PER_PERI_TRIBUTA = '%s' AND i.COD_TIPO_INCONSIS IN ('2','3') AND i.COD_INCONSIS NOT IN ('331', '334')";
	/**
	 * Same #{campos} slot. The %s values are ruc, period and COD_LIBRO, and only codes 331 and 334
	 * with COD_ESTADO '1' are exported, with descriptions from table 5007 only.
	 */
	public static final String Q_EXPORTA_POR_MONTO = "SELECT #{campos} FROM INCONSIST i LEFT JOIN PARAMETRO p on i.COD_INCONSIS = p.COD_PARAMETRO AND p.DES_TABLA IN ('5007') WHERE i.NUM_RUC = '%s' AND i.PER_PERI_TRIBUTA = '%s' AND  i.COD_LIBRO = '%s'   AND i.COD_INCONSIS IN ('331', '334')  AND i.COD_ESTADO = '1'";
	/**
	 * DISTINCT collapses the result to one row per code and description, giving the set of codes
	 * present for an origin and period. The bind order is origin, ruc, period.
	 */
	public static final String Q_BUSQUEDA_PERIODO = "SELECT DISTINCT i.COD_INCONSIS, p.DES_PARAMETRO DES_INCONSIS FROM INCONSIST i LEFT JOIN PARAMETRO p on i.COD_INCONSIS = p.COD_PARAMETRO AND p.DES_TABLA IN ('5006','5007') WHERE  i.COD_ORIGEN = '%s' AND i.COD_ESTADO = '1' AND i.NUM_RUC = '%s' AND i.PER_PERI_TRIBUTA = '%s' AND i.COD_TIPO_INCONSIS IN ('2','3') AND i.COD_INCONSIS NOT IN ('331', '334') ";
	/**
	 * Same WHERE as Q_BUSQUEDA without the PARAMETRO join, which cannot change the number of rows.
	 * The count is read back through the alias ROW_COUNT.
	 */
	public static final String Q_TOTAL_REGISTROS = "SELECT COUNT(1) ROW_COUNT FROM INCONSIST i WHERE  i.COD_ORIGEN = '%s' AND i.COD_ESTADO = '1' AND i.NUM_RUC = '%s' AND i.PER_PERI_TRIBUTA = '%s' AND i.COD_TIPO_INCONSIS IN ('2','3') AND i.COD_INCONSIS NOT IN ('331', '334') ";
	/**
	 * INCONSLIBRO version of the count: it has no COD_ORIGEN condition, so only ruc and period are
	 * bound before the optional filters.
	 */
	public static final String Q_TOTAL_REGISTROS_LIBRO = "SELECT COUNT(1) ROW_COUNT FROM INCONSLIBRO i WHERE i.COD_ESTADO = '1' AND i.NUM_RUC = '%s' AND i.PER_PERI_TRIBUTA = '%s' AND i.COD_TIPO_INCONSIS IN ('2','3') AND i.COD_INCONSIS NOT IN ('331', '334') ";
	
	/**
	 * Feeds insertarInconsistLibro. Its 34 output columns line up one for one with that method's
	 * column array. COD_TIPO_REGISTRO is aliased to COD_TIPO_REGIST, and the three proveedor
	 * columns land in cod_tipo_doc_ident, ruc_cliente_proveedor and nom_razsocial_clien.
	 * NUM_AJUSTE_POSTERIOR is a constant written in as text, the same on every copied row.
	 */
	private static final String QUERY_SELECT_INCONSIS_TO_INCONSISLIBRO = "SELECT "
			+ "NUM_RUC, PER_PERI_TRIBUTA, COD_CAR, NUM_TICKET, COD_LIBRO, NUM_OPERACION, NUM_REGISTRO, COD_TIPO_REGISTRO COD_TIPO_REGIST, COD_TIPO_INCONSIS, COD_INCONSIS, MTO_VAL_INCONSIS, COD_CLASE, COD_ESTADO,  "
			+ "COD_ORIGEN, '[NUM_AJUSTE_POSTERIOR]' NUM_AJUSTE_POSTERIOR, cod_tipo_doc_ident_proveedor, num_doc_ident_proveedor, nom_razsocial_proveedor, "
			+ "COD_MONEDA, COD_TIPO_CDP, NUM_SERIE_CDP, NUM_CDP, FEC_EMISION, FEC_VENC_PAG, MTO_TOTAL_CP, "
			+ "MTO_BI_GRAVADA_DG, MTO_IGV_DG, MTO_BI_GRAVADA_DGNG, MTO_IGV_DGNG, MTO_BI_GRAVADA_DNG, MTO_IGV_DNG, MTO_VALOR_ADQ_NG, COD_USUREGIS, FEC_REGIS "
			+ "FROM INCONSIST WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND COD_ORIGEN = '[COD_ORIGEN]'";

	
	/**
	 * Binds only ruc and period, so every INCONSLIBRO row of that pair is deleted, whatever its
	 * origin.
	 */
	public static final String Q_ELIMINAR_INCONSISLIBRO_COD_ORIGEN = "DELETE FROM INCONSLIBRO WHERE NUM_RUC= ?  AND PER_PERI_TRIBUTA = ?";
	/**
	 * Removes a taxpayer's INCONSIST rows for one period and one COD_LIBRO, across all origins and
	 * states.
	 */
	public static final String Q_ELIMINAR_MIGRAR_INCONSIS = "DELETE FROM INCONSIST WHERE NUM_RUC= ? AND PER_PERI_TRIBUTA = ? AND COD_LIBRO = ?";
	/**
	 * Binds only ruc and period, so all CASILLAINCON rows of the pair are deleted, whatever their
	 * origin.
	 */
	public static final String Q_ELIMINAR_MIGRAR_CASILLA = "DELETE FROM CASILLAINCON WHERE NUM_RUC= ? AND PER_PERI_TRIBUTA = ?";
	
	/**
	 * Filled by text replacement in listaInconsistenciaPorTipo. The period token has no quotes
	 * around it, so the period is written into the SQL as a bare value, while the other three
	 * values are quoted.
	 */
	private static final String QUERY_LISTA_POR_TIPO_INCONSIS = "select * from INCONSIST i where i.NUM_RUC = '[NUM_RUC]' AND i.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA] AND i.COD_TIPO_INCONSIS = '[COD_TIPO_INCONSIS]' AND i.COD_ORIGEN = '[COD_ORIGEN]' AND i.COD_ESTADO = '1'";
	
	/**
	 * Has no WHERE clause, so running it empties CASILLAINCONSLIBRO for every taxpayer and period.
	 */
	private static final String Q_ELIMINAR_CASILLA_INCONS = " DELETE FROM CASILLAINCONSLIBRO ";
	
	/**
	 * These tokens are swapped with String.replace, which replaces every occurrence. In the
	 * templates they sit inside single quotes, so the substituted values become SQL string
	 * literals, not bound parameters.
	 */
	private static final String P_COD_TIPO_REGIST = "[COD_TIPO_REGIST]";
	private static final String P_COD_USUREGIS = "[COD_USUREGIS]";
	private static final String P_FEC_REGIS = "[FEC_REGIS]";
	private static final String P_NUM_RUC = "[NUM_RUC]";
	private static final String P_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";
	private static final String P_COD_LIBRO = "[COD_LIBRO]";
	private static final String P_NUM_AJUSTE_POSTERIOR = "[NUM_AJUSTE_POSTERIOR]";
	private static final String P_COD_INCONSIS = "[COD_INCONSIS]";
	private static final String P_COD_ORIGEN = "[COD_ORIGEN]";
	private static final String P_COD_TIPO_INCONSIS = "[COD_TIPO_INCONSIS]";
	/**
	 * Public, unlike the other tokens. Within this class only Q_UPDATE_INCONS_MASIVO_COD_ESTADO
	 * carries this text, and updateByCodEstadoInconsis replaces it with a literal string instead
	 * of this constant.
	 */
	public static final String P_COD_ESTADO = "[COD_ESTADO]";
	
	/**
	 * Feeds insertarCasillaInconsLibro, whose 11 column names match these 11 output columns by
	 * position. COD_LIBRO, COD_TIPO_REGIST and NUM_AJUSTE_POSTERIOR are not read from
	 * CASILLAINCON; they are constants from the caller, repeated on every copied row.
	 */
	private static final String QUERY_SELECT_CASILLAINCON_TO_CASILLAINCONSLIBRO = "SELECT "
			+ "NUM_RUC, PER_PERI_TRIBUTA, COD_CAR, '[COD_LIBRO]' COD_LIBRO, '[COD_TIPO_REGIST]' COD_TIPO_REGIST, COD_INCONSIS, '[NUM_AJUSTE_POSTERIOR]' NUM_AJUSTE_POSTERIOR, NUM_CASILLA, MTO_VAL_INCONSIS, COD_USUREGIS, FEC_REGIS "
			+ "FROM CASILLAINCON WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND COD_ORIGEN = '[COD_ORIGEN]'";

	
	public Integer totalListadoInconsistencias(Connection conexion, String numRuc, String periodoTributaria,
			String fechaInicioEmision, String fechaFinEmision, String codIncons, String nroDocumentoAdquiriente,
			String codTipoCdp, String numSerie, String numCdp, String codCar, String origen) throws ExceptionBD {
		try {
			return 0;

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "INCONSIST"), e);
		}
	}
	
	public String exportarListadoInconsistenciasQuery(Connection conexion, String numRuc, String periodoTributaria,
			String fechaInicioEmision, String fechaFinEmision, String codIncons, String nroDocumentoAdquiriente,
			String codTipoCompro, String numSerie, String numCdp) throws ExceptionBD {
		return null;
	}
	
	
	
	public List<InconsistRCE> obtenerListadoInconsistencias(Connection conexion, String numRuc,
			String periodoTributaria, String fechaInicioEmision, String fechaFinEmision, String codIncons,
			String nroDocumentoAdquiriente, String codTipoCdp, String numSerie, String numCdp, String codCar,
			String origen, int pag, int rows) throws ExceptionBD {
		
		return null;
	}

	public boolean eliminarInconsitencia(Connection conexion, String numRuc, String periodoTributaria,
			String listaCodCars, String codInconsistencia, String numTicket, String codOrigen) throws ExceptionBD {

		return true;
		
	}
	
	/**
	 * Inserts each element as one INCONSIST row, sending the inserts in batches within a single
	 * transaction. Values are bound in the same order as the 38 column names given to
	 * getSentenceInsert. A new column must go in both places at the same position, or every later
	 * value shifts by one. An empty list sends nothing and still returns true.
	 */
	public boolean agregarMasivo(Connection conexion, List<InconsistRCE> objs) throws ExceptionBD {

		try {
			// Turning auto-commit off groups all batches into one transaction. Under JDBC,
			// switching auto-commit back on in finally commits whatever is pending, which is how a
			// successful run gets committed. On failure the rollback runs first, so nothing is
			// left to commit.
			conexion.setAutoCommit(false);
			String sentencia = this.getSentenceInsert("INCONSIST", "num_ruc", "per_peri_tributa", "cod_car", "cod_moneda", "num_ticket", "cod_tipo_registro","cod_libro", "num_operacion", "num_registro", "cod_tipo_inconsis",
					"cod_inconsis", "mto_val_inconsis", "cod_clase", "cod_estado", "cod_origen", "fec_envio_ticket", "nom_archivo",
					"cod_tipo_doc_ident_proveedor", "num_doc_ident_proveedor", "nom_razsocial_proveedor", "cod_tipo_cdp", "num_serie_cdp", "num_cdp",
					"fec_emision", "fec_venc_pag", "mto_total_cp", "mto_bi_gravada_dg", "mto_igv_dg",
					"mto_bi_gravada_dgng", "mto_igv_dgng", "mto_bi_gravada_dng", "mto_igv_dng", "mto_valor_adq_ng",
					"cod_estado_comprobante", "cod_usuregis", "fec_regis", "cod_usumodif", "fec_modif");
			
			Integer ctdEntidades = 0;
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				for (InconsistRCE elemento : objs) {
					// The counter restarts for each element and is incremented before every set,
					// so parameters run from 1 to 38 and the order of these lines is the bind
					// order.
					int contador = 0;
					contador++;StatementHelper.setString(contador, ps, elemento.getNum_ruc());
					contador++;StatementHelper.setString(contador, ps, elemento.getPer_peri_tributa());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_car());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_moneda());
					contador++;StatementHelper.setString(contador, ps, elemento.getNum_ticket());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_tipo_registro());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_libro());					
					contador++;StatementHelper.setInt(contador, ps, elemento.getNum_operacion());
					contador++;StatementHelper.setInt(contador, ps, elemento.getNum_registro());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_tipo_inconsis());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_inconsis());
					contador++;StatementHelper.setBigDecimal(contador, ps, elemento.getMto_val_inconsis());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_clase());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_estado());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_origen());
					contador++;StatementHelper.setString(contador, ps, elemento.getFec_envio_ticket());
					contador++;StatementHelper.setString(contador, ps, elemento.getNom_archivo());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_tipo_doc_ident_proveedor());
					contador++;StatementHelper.setString(contador, ps, elemento.getNum_doc_ident_proveedor());
					contador++;StatementHelper.setString(contador, ps, elemento.getNom_razsocial_proveedor());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_tipo_cdp());
					contador++;StatementHelper.setString(contador, ps, elemento.getNum_serie_cdp());
					contador++;StatementHelper.setString(contador, ps, elemento.getNum_cdp());
					contador++;StatementHelper.setString(contador, ps, elemento.getFec_emision());
					contador++;StatementHelper.setString(contador, ps, elemento.getFec_venc_pag());
					contador++;StatementHelper.setBigDecimal(contador, ps, elemento.getMto_total_cp());
					contador++;StatementHelper.setBigDecimal(contador, ps, elemento.getMto_bi_gravada_dg());
					contador++;StatementHelper.setBigDecimal(contador, ps, elemento.getMto_igv_dg());
					contador++;StatementHelper.setBigDecimal(contador, ps, elemento.getMto_bi_gravada_dgng());
					contador++;StatementHelper.setBigDecimal(contador, ps, elemento.getMto_igv_dgng());
					contador++;StatementHelper.setBigDecimal(contador, ps, elemento.getMto_bi_gravada_dng());
					contador++;StatementHelper.setBigDecimal(contador, ps, elemento.getMto_igv_dng());
					contador++;StatementHelper.setBigDecimal(contador, ps, elemento.getMto_valor_adq_ng());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_estado_comprobante());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_usuregis());
					contador++;StatementHelper.setString(contador, ps, elemento.getFec_regis());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_usumodif());
					contador++;StatementHelper.setString(contador, ps, elemento.getFec_modif());
					ps.addBatch();
					ctdEntidades++;
					// The batch is sent each time the running count reaches a multiple of
					// CTD_ENTIDADES_BATCH, and once more at the last element so a partial tail is
					// also executed. For example, with batch size B and 2B+3 elements it runs
					// after elements B, 2B and 2B+3. When the size is an exact multiple of B, both
					// conditions hold at the last element and the batch still runs only once.
					if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == objs.size()) {
						LOGGER.info("<<agregarMasivo - InconsistRCE>> cantidad :" + ctdEntidades);
						ps.executeBatch();
					}
				}
			}
		} catch (Exception e) {
			// Because auto-commit is off, the rollback undoes every batch this call has already
			// sent. A rollback failure is only logged, so the exception rethrown is still the
			// original cause.
			try {
				conexion.rollback();
			} catch (SQLException ex) {
				LOGGER.error("ERROR rollback: " + ex);
			}
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "INCONSIST"), e);
		} finally {
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		// Success is reported only by returning true; any failure leaves through ExceptionBD
		// instead of returning false.
		return true;
	
	}

	public boolean editaCodOrigenPorCar(Connection conexion, String numRuc, String periodo, String codCar,
			String codOrigenActual, String codOrigenNuevo, String userEdit, String fecUserEdit) throws ExceptionBD {

		return true;
	}

	/**
	 * Returns the inconsistency codes, descriptions and amounts recorded for one COD_CAR of a
	 * taxpayer, period and origin. The objects built here carry only those three fields.
	 */
	public List<InconsistRCE> buscarPorCar(Connection conexion, String numRuc, String periodoTributaria,
			String codOrigen, String codCar) throws ExceptionBD {

		try {
			List<InconsistRCE> lista = new ArrayList<>();
			PreparedStatement sentencia = conexion.prepareStatement(Q_BUSQUEDA_INCONSTENCIA);
			sentencia.setString(1, numRuc);
			sentencia.setString(2, periodoTributaria);
			sentencia.setString(3, codOrigen);
			sentencia.setString(4, codCar);
			ResultSet res = sentencia.executeQuery();
			while (res.next()) {
				String cod_inconsis = res.getString("cod_inconsis");
				String des_inconsis = res.getString("des_inconsis");
				// The amount is read as a string and then parsed, so NULL or empty text becomes
				// BigDecimal.ZERO and the exact decimal text is kept. A non-numeric value raises
				// NumberFormatException, which the catch turns into ExceptionBD.
				BigDecimal mto_val_inconsis = Util.isNullorEmptyString(res.getString("mto_val_inconsis")) ? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_val_inconsis"));
				InconsistRCE obj = InconsistRCE.builder().cod_inconsis(cod_inconsis).des_inconsis(des_inconsis)
						.mto_val_inconsis(mto_val_inconsis).build();
				lista.add(obj);
			}
			res.close();
			sentencia.close();
			return lista;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "INCONSIST"), e);
		}
	}

	/**
	 * Returns one page of INCONSIST rows for a taxpayer, period and origin, narrowed by whichever
	 * optional filters are non-empty. The SQL text and the bind values are built side by side:
	 * each appended ? has its value added to parametros at the same moment, so the list order
	 * always equals the order of the marks. totalRegistros applies the same filters, so the count
	 * matches the rows being paged.
	 */
	public List<InconsistRCE> buscarPorComprobante(Connection conexion, String numRuc, String perPeriodoTributario,
			String codOrigen, String montoDesde, String montoHasta, String fecEmisionIni, String fecEmisionFin,
			String codInconsistencia, String numDocAdquiriente, String codTipoCDP, String serie, String numCp,
			String codEstadoComprobante, int page, int perPage) throws ExceptionBD {
		try {

			// page is zero-based. Page 2 with perPage 20 gives filaInicial 40, so the query ends
			// with LIMIT 40,20 and returns rows 41 to 60 of the result.
			int filaInicial = (page * perPage);
			StringBuilder setencia = new StringBuilder();
			List<Object> parametros = new ArrayList<>();
			// Replacing the quoted slot '%s' also removes its quotes, leaving bare ? marks. The
			// three values added next follow the template's slot order: origin, then ruc, then
			// period.
			setencia.append(Q_BUSQUEDA.replace("'%s'", "?"));
			parametros.add(codOrigen);
			parametros.add(numRuc);
			parametros.add(perPeriodoTributario);

			// The amount range applies only when both bounds are given; a single bound is ignored.
			// Bounds are trimmed and parsed, so ' 150.50 ' works, and a non-numeric bound ends the
			// call with ExceptionBD.
			if (!Util.isNullorEmptyString(montoDesde) && !Util.isNullorEmptyString(montoHasta)) {
				setencia.append("and i.MTO_TOTAL_CP  BETWEEN ?    and ?  ");
				parametros.add(new BigDecimal(montoDesde.trim()));
				parametros.add(new BigDecimal(montoHasta.trim()));
			}

			// Dates are bound as the caller's strings, so the BETWEEN compares against FEC_EMISION
			// as it is stored. As with the amounts, both ends are required.
			if (!Util.isNullorEmptyString(fecEmisionIni) && !Util.isNullorEmptyString(fecEmisionFin)) {
				setencia.append("AND i.FEC_EMISION BETWEEN ? AND ? ");
				parametros.add(fecEmisionIni);
				parametros.add(fecEmisionFin);
			}

			// marcadoresLista adds its values to parametros while it returns the marks, so calling
			// it exactly here keeps the list in step with the SQL. For '331','332' it adds two
			// values and the clause reads IN (?, ?).
			if (!Util.isNullorEmptyString(codInconsistencia)) {
				setencia.append("AND i.COD_INCONSIS IN (" + marcadoresLista(codInconsistencia, parametros) + ") ");
			}

			// In INCONSIST the document filter targets NUM_DOC_IDENT_PROVEEDOR, whereas the
			// INCONSLIBRO variants filter RUC_CLIENTE_PROVEEDOR.
			if (!Util.isNullorEmptyString(numDocAdquiriente)) {
				setencia.append("AND i.NUM_DOC_IDENT_PROVEEDOR = ? ");
				parametros.add(numDocAdquiriente);
			}

			if (!Util.isNullorEmptyString(codTipoCDP)) {
				setencia.append("AND i.COD_TIPO_CDP = ? ");
				parametros.add(codTipoCDP);
			}

			if (!Util.isNullorEmptyString(serie)) {
				setencia.append("AND i.NUM_SERIE_CDP = ? ");
				parametros.add(serie);
			}

			if (!Util.isNullorEmptyString(numCp)) {
				setencia.append("AND i.NUM_CDP = ? ");
				parametros.add(numCp);
			}
			
			if (!Util.isNullorEmptyString(codEstadoComprobante)) {
				setencia.append("AND i.COD_ESTADO_COMPROBANTE = ? ");
				parametros.add(codEstadoComprobante);
			}

			// LIMIT is appended last, after every filter. The offset and size are ints written
			// into the text in the offset,count form, not bound as parameters.
			setencia.append(String.format("LIMIT %s,%s", filaInicial, perPage));

			List<InconsistRCE> lista = new ArrayList<>();
			LOGGER.info("QUERY buscarPorComprobante :" + setencia.toString());
			PreparedStatement ps = conexion.prepareStatement(setencia.toString());
			asignarParametros(ps, parametros);
			ResultSet res = ps.executeQuery();
			while (res.next()) {

				String num_ruc = res.getString("num_ruc");
				String per_peri_tributa = res.getString("per_peri_tributa");
				String cod_car = res.getString("cod_car");
				String cod_moneda = res.getString("cod_moneda");
				String num_ticket = res.getString("num_ticket");
				String cod_tipo_registro = res.getString("cod_tipo_registro");
				String cod_libro = res.getString("cod_libro");
				// getInt returns 0 for a SQL NULL, so a missing operation or register number reads
				// back as 0, not null.
				Integer num_operacion = res.getInt("num_operacion");
				Integer num_registro = res.getInt("num_registro");
				String cod_tipo_inconsis = res.getString("cod_tipo_inconsis");
				// Every money column follows the same rule: NULL or empty text becomes ZERO, and
				// anything else is parsed exactly.
				BigDecimal mto_total_cp = Util.isNullorEmptyString(res.getString("mto_total_cp")) ? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_total_cp"));
				String cod_inconsis = res.getString("cod_inconsis");
				BigDecimal mto_val_inconsis = Util.isNullorEmptyString(res.getString("mto_val_inconsis"))
						? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_val_inconsis"));
				String cod_clase = res.getString("cod_clase");
				String cod_estado = res.getString("cod_estado");
				String cod_origen = res.getString("cod_origen");
				String fec_envio_ticket = res.getString("fec_envio_ticket");
				String nom_archivo = res.getString("nom_archivo");
				String cod_tipo_doc_ident_proveedor = res.getString("cod_tipo_doc_ident_proveedor");
				String num_doc_ident_proveedor = res.getString("num_doc_ident_proveedor");
				String nom_razsocial_proveedor = res.getString("nom_razsocial_proveedor");
				String cod_tipo_cdp = res.getString("cod_tipo_cdp");
				String num_serie_cdp = res.getString("num_serie_cdp");
				String num_cdp = res.getString("num_cdp");
				String fec_emision = res.getString("fec_emision");
				String fec_venc_pag = res.getString("fec_venc_pag");
				BigDecimal mto_bi_gravada_dg = Util.isNullorEmptyString(res.getString("mto_bi_gravada_dg"))
						? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_bi_gravada_dg"));
				BigDecimal mto_igv_dg = Util.isNullorEmptyString(res.getString("mto_igv_dg")) ? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_igv_dg"));
				BigDecimal mto_bi_gravada_dgng = Util.isNullorEmptyString(res.getString("mto_bi_gravada_dgng"))
						? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_bi_gravada_dgng"));
				BigDecimal mto_igv_dgng = Util.isNullorEmptyString(res.getString("mto_igv_dgng")) ? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_igv_dgng"));
				BigDecimal mto_bi_gravada_dng = Util.isNullorEmptyString(res.getString("mto_bi_gravada_dng"))
						? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_bi_gravada_dng"));
				BigDecimal mto_igv_dng = Util.isNullorEmptyString(res.getString("mto_igv_dng")) ? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_igv_dng"));
				BigDecimal mto_valor_adq_ng = Util.isNullorEmptyString(res.getString("mto_valor_adq_ng"))
						? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_valor_adq_ng"));
				String cod_usuregis = res.getString("cod_usuregis");
				String cod_usumodif = res.getString("cod_usumodif");
				String fec_regis = res.getString("fec_regis");
				String fec_modif = res.getString("fec_modif");
				// Comes from the PARAMETRO side of the LEFT JOIN, so it is NULL when the code has
				// no catalogue entry.
				String des_inconsis = res.getString("des_inconsis");
				
		

				InconsistRCE obj = InconsistRCE.builder().num_ruc(num_ruc).per_peri_tributa(per_peri_tributa)
						.cod_car(cod_car).cod_moneda(cod_moneda).num_ticket(num_ticket)
						.cod_tipo_registro(cod_tipo_registro).cod_libro(cod_libro).num_operacion(num_operacion)
						.num_registro(num_registro).cod_tipo_inconsis(cod_tipo_inconsis).cod_inconsis(cod_inconsis)
						.mto_val_inconsis(mto_val_inconsis).cod_clase(cod_clase).cod_estado(cod_estado)
						.cod_origen(cod_origen).fec_envio_ticket(fec_envio_ticket).nom_archivo(nom_archivo)
						.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
						.num_doc_ident_proveedor(num_doc_ident_proveedor).nom_razsocial_proveedor(nom_razsocial_proveedor)
						.cod_tipo_cdp(cod_tipo_cdp).num_serie_cdp(num_serie_cdp).num_cdp(num_cdp).fec_emision(fec_emision)
						.fec_venc_pag(fec_venc_pag).mto_total_cp(mto_total_cp).mto_bi_gravada_dg(mto_bi_gravada_dg)
						.mto_igv_dg(mto_igv_dg).mto_bi_gravada_dgng(mto_bi_gravada_dgng).mto_igv_dgng(mto_igv_dgng)
						.mto_bi_gravada_dng(mto_bi_gravada_dng).mto_igv_dng(mto_igv_dng)
						.mto_valor_adq_ng(mto_valor_adq_ng).cod_usuregis(cod_usuregis).cod_usumodif(cod_usumodif)
						.fec_regis(fec_regis).fec_modif(fec_modif).des_inconsis(des_inconsis).build();
				lista.add(obj);
			}
			res.close();
			ps.close();
			return lista;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "INCONSIST"), e);
		}
	}

	/**
	 * INCONSLIBRO counterpart of buscarPorComprobante. There is no origin condition, so only ruc
	 * and period open the parameter list, and the document filter targets RUC_CLIENTE_PROVEEDOR.
	 * The paging arithmetic and the rule of adding each mark together with its value are the same.
	 */
	public List<InconsLibroRCE> buscarPorComprobanteLibro(Connection conexion, String numRuc,
			String perPeriodoTributario, String montoDesde, String montoHasta, String fecEmisionIni,
			String fecEmisionFin, String codInconsistencia, String numDocAdquiriente, String codTipoCDP, String serie,
			String numCp, String codEstadoComprobante, int page, int perPage) throws ExceptionBD {
		try {

			int filaInicial = (page * perPage);
			StringBuilder setencia = new StringBuilder();
			List<Object> parametros = new ArrayList<>();
			// Q_BUSQUEDA_LIBRO has two quoted slots, ruc then period, matched by the two values
			// added next.
			setencia.append(Q_BUSQUEDA_LIBRO.replace("'%s'", "?"));
			parametros.add(numRuc);
			parametros.add(perPeriodoTributario);

			if (!Util.isNullorEmptyString(montoDesde) && !Util.isNullorEmptyString(montoHasta)) {
				setencia.append("and i.MTO_TOTAL_CP  BETWEEN ?    and ?  ");
				parametros.add(new BigDecimal(montoDesde.trim()));
				parametros.add(new BigDecimal(montoHasta.trim()));
			}

			if (!Util.isNullorEmptyString(fecEmisionIni) && !Util.isNullorEmptyString(fecEmisionFin)) {
				setencia.append("AND i.FEC_EMISION BETWEEN ? AND ? ");
				parametros.add(fecEmisionIni);
				parametros.add(fecEmisionFin);
			}

			if (!Util.isNullorEmptyString(codInconsistencia)) {
				setencia.append("AND i.COD_INCONSIS IN (" + marcadoresLista(codInconsistencia, parametros) + ") ");
			}

			if (!Util.isNullorEmptyString(numDocAdquiriente)) {
				setencia.append("AND i.RUC_CLIENTE_PROVEEDOR = ? ");
				parametros.add(numDocAdquiriente);
			}

			if (!Util.isNullorEmptyString(codTipoCDP)) {
				setencia.append("AND i.COD_TIPO_CDP = ? ");
				parametros.add(codTipoCDP);
			}

			if (!Util.isNullorEmptyString(serie)) {
				setencia.append("AND i.NUM_SERIE_CDP = ? ");
				parametros.add(serie);
			}

			if (!Util.isNullorEmptyString(numCp)) {
				setencia.append("AND i.NUM_CDP = ? ");
				parametros.add(numCp);
			}

			setencia.append(String.format("LIMIT %s,%s", filaInicial, perPage));

			List<InconsLibroRCE> lista = new ArrayList<>();
			LOGGER.info("QUERY buscarPorComprobante :" + setencia.toString());
			PreparedStatement ps = conexion.prepareStatement(setencia.toString());
			asignarParametros(ps, parametros);
			ResultSet res = ps.executeQuery();
			while (res.next()) {

				String num_ruc = res.getString("num_ruc");
				String per_peri_tributa = res.getString("per_peri_tributa");
				String cod_car = res.getString("cod_car");
				String cod_moneda = res.getString("cod_moneda");
				String num_ticket = res.getString("num_ticket");
				// INCONSLIBRO names some columns differently, so these reads use cod_tipo_regist,
				// cod_tipo_doc_ident, ruc_cliente_proveedor and nom_razsocial_clien, and the
				// values fill the builder fields of the same names.
				String cod_tipo_registro = res.getString("cod_tipo_regist");
				String cod_libro = res.getString("cod_libro");
				Integer num_operacion = res.getInt("num_operacion");
				Integer num_registro = res.getInt("num_registro");
				String cod_tipo_inconsis = res.getString("cod_tipo_inconsis");
				BigDecimal mto_total_cp = Util.isNullorEmptyString(res.getString("mto_total_cp")) ? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_total_cp"));
				String cod_inconsis = res.getString("cod_inconsis");
				BigDecimal mto_val_inconsis = Util.isNullorEmptyString(res.getString("mto_val_inconsis"))
						? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_val_inconsis"));
				String cod_clase = res.getString("cod_clase");
				String cod_estado = res.getString("cod_estado");
				String cod_origen = res.getString("cod_origen");
				String cod_tipo_doc_ident_proveedor = res.getString("cod_tipo_doc_ident");
				String ruc_cliente_proveedor = res.getString("ruc_cliente_proveedor");
				String nom_razsocial_clien = res.getString("nom_razsocial_clien");
				String cod_tipo_cdp = res.getString("cod_tipo_cdp");
				String num_serie_cdp = res.getString("num_serie_cdp");
				String num_cdp = res.getString("num_cdp");
				String fec_emision = res.getString("fec_emision");
				String fec_venc_pag = res.getString("fec_venc_pag");
				BigDecimal mto_bi_gravada_dg = Util.isNullorEmptyString(res.getString("mto_bi_gravada_dg"))
						? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_bi_gravada_dg"));
				BigDecimal mto_igv_dg = Util.isNullorEmptyString(res.getString("mto_igv_dg")) ? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_igv_dg"));
				BigDecimal mto_bi_gravada_dgng = Util.isNullorEmptyString(res.getString("mto_bi_gravada_dgng"))
						? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_bi_gravada_dgng"));
				BigDecimal mto_igv_dgng = Util.isNullorEmptyString(res.getString("mto_igv_dgng")) ? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_igv_dgng"));
				BigDecimal mto_bi_gravada_dng = Util.isNullorEmptyString(res.getString("mto_bi_gravada_dng"))
						? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_bi_gravada_dng"));
				BigDecimal mto_igv_dng = Util.isNullorEmptyString(res.getString("mto_igv_dng")) ? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_igv_dng"));
				BigDecimal mto_valor_adq_ng = Util.isNullorEmptyString(res.getString("mto_valor_adq_ng"))
						? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_valor_adq_ng"));
				String cod_usuregis = res.getString("cod_usuregis");
				String cod_usumodif = res.getString("cod_usumodif");
				String fec_regis = res.getString("fec_regis");
				String fec_modif = res.getString("fec_modif");
				String des_inconsis = res.getString("des_inconsis");

				InconsLibroRCE obj = InconsLibroRCE.builder().num_ruc(num_ruc).per_peri_tributa(per_peri_tributa)
						.cod_car(cod_car).cod_moneda(cod_moneda).num_ticket(num_ticket)
						.cod_tipo_regist(cod_tipo_registro).cod_libro(cod_libro).num_operacion(num_operacion)
						.num_registro(num_registro).cod_tipo_inconsis(cod_tipo_inconsis).cod_inconsis(cod_inconsis)
						.mto_val_inconsis(mto_val_inconsis).cod_clase(cod_clase).cod_estado(cod_estado)
						.cod_origen(cod_origen).cod_tipo_doc_ident(cod_tipo_doc_ident_proveedor)
						.ruc_cliente_proveedor(ruc_cliente_proveedor).nom_razsocial_clien(nom_razsocial_clien)
						.cod_tipo_cdp(cod_tipo_cdp).num_serie_cdp(num_serie_cdp).num_cdp(num_cdp)
						.fec_emision(fec_emision).fec_venc_pag(fec_venc_pag).mto_total_cp(mto_total_cp)
						.mto_bi_gravada_dg(mto_bi_gravada_dg).mto_igv_dg(mto_igv_dg)
						.mto_bi_gravada_dgng(mto_bi_gravada_dgng).mto_igv_dgng(mto_igv_dgng)
						.mto_bi_gravada_dng(mto_bi_gravada_dng).mto_igv_dng(mto_igv_dng)
						.mto_valor_adq_ng(mto_valor_adq_ng).cod_usuregis(cod_usuregis).cod_usumodif(cod_usumodif)
						.fec_regis(fec_regis).fec_modif(fec_modif).des_inconsis(des_inconsis).build();
				lista.add(obj);
			}
			res.close();
			ps.close();
			return lista;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "INCONSLIBRO"), e);
		}
	}

	/**
	 * Deletes the INCONSIST rows of one taxpayer, period and origin whose COD_CAR appears in
	 * listaCodCars. String.format writes the list straight into the SQL, so it must already be
	 * quoted values separated by commas; only the three remaining marks are bound.
	 */
	public boolean eliminarInconsitenciaPorCar(Connection conexion, String numRuc, String periodoTributaria,
			String listaCodCars, String codOrigen) throws ExceptionBD {
		try {

			String sentencia = String.format(Q_ELIMINAR_CP, listaCodCars);
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				StatementHelper.setString(1, ps, numRuc);
				StatementHelper.setString(2, ps, periodoTributaria);
				StatementHelper.setString(3, ps, codOrigen);
				LOGGER.info("sentencia" + Q_ELIMINAR_CP);
				ps.executeUpdate();
			}
			return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "INCONSIST"), e);
		}

	}

	/**
	 * Same contract as eliminarInconsitenciaPorCar, applied to CASILLAINCON through
	 * Q_ELIMINAR_CASILLA_INCON; the list is again written into the SQL as given, and ruc, period
	 * and origin are bound.
	 */
	public boolean eliminarCasillaInconsPorCar(Connection conexion, String numRuc, String periodoTributaria,
			String listaCodCars, String codOrigen) throws ExceptionBD {
		try {
			String sentencia = String.format(Q_ELIMINAR_CASILLA_INCON, listaCodCars);
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				StatementHelper.setString(1, ps, numRuc);
				StatementHelper.setString(2, ps, periodoTributaria);
				StatementHelper.setString(3, ps, codOrigen);
				LOGGER.info("sentencia" + Q_ELIMINAR_CP);
				ps.executeUpdate();
			}
			return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "INCONSIST"), e);
		}

	}

	/**
	 * Deletes INCONSIST rows by inconsistency code for one taxpayer, period and origin, optionally
	 * narrowed by a COD_CAR list and a ticket. The bind list is filled in the order the marks
	 * appear: ruc and period, then the codes, then origin, then the cars, then the ticket.
	 */
	public boolean eliminarInconsitenciaPorCodInconsistencia(Connection conexion, String numRuc,
			String periodoTributaria, String listaCodCars, String listaCodInconsistencia, String numTicket,
			String codOrigen) throws ExceptionBD {
		try {

			List<Object> parametros = new ArrayList<>();
			parametros.add(numRuc);
			parametros.add(periodoTributaria);
			// The quoted tokens are replaced together with their quotes, so the marks are bare.
			// marcadoresLista runs as an argument inside the chain, after ruc and period are in
			// the list and before the origin is added below. That matches the position of the
			// marks in the template.
			String strSentencia = Q_ELIMINAR_POR_COD_INCOSIS.replace("'[NUM_RUC]'", "?")
					.replace("'[PER_PERI_TRIBUTA]'", "?")
					.replace("[COD_INCONSIS]", marcadoresLista(listaCodInconsistencia, parametros)).replace("'[COD_ORIGEN]'", "?");
			parametros.add(codOrigen);

			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);

			// Neither optional filter is added when its argument is null or empty.
			if(listaCodCars != null && !listaCodCars.isEmpty()) {
				// The list is wrapped in one pair of quotes before splitting, so it is expected in
				// the form C1','C2. Wrapping gives 'C1','C2', which splits into 'C1' and 'C2', and
				// each is stripped to a bare value bound to its own mark. A single car C1 becomes
				// 'C1' and then C1.
				stb.append("and COD_CAR IN (" + marcadoresLista("'" + listaCodCars + "'", parametros) + ") ");
			}
			
			if (numTicket != null && !numTicket.isEmpty()) {
				stb.append("and NUM_TICKET = ?  ");
				parametros.add(numTicket);
			}

			PreparedStatement rs = conexion.prepareStatement(stb.toString());
			asignarParametros(rs, parametros);
			LOGGER.info("SENTENCIA ELIMINAR ININCISTENCIA POR COD_INCONSIS: " + stb.toString());

			rs.executeUpdate();
			return true;

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "INCONSIST"), e);
		}
	}

	/**
	 * Moves the INCONSIST rows of one car to another origin and stamps the modifying user and
	 * date. The origin is not part of the WHERE, so rows of every origin for that car are updated.
	 */
	public boolean editarPorOrigen(Connection conexion, String numRuc, String perPeriodoTributario, String codCar,
			String codOrigen, String codUsuModif, String fecModif) throws ExceptionBD {
		try {
			try (PreparedStatement ps = conexion.prepareStatement(Q_EDITAR_CP)) {
				StatementHelper.setString(1, ps, codOrigen);
				StatementHelper.setString(2, ps, codUsuModif);
				StatementHelper.setString(3, ps, fecModif);
				StatementHelper.setString(4, ps, numRuc);
				StatementHelper.setString(5, ps, perPeriodoTributario);
				StatementHelper.setString(6, ps, codCar);
				LOGGER.info("sentencia" + Q_EDITAR_CP);
				ps.executeUpdate();
			}
			return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "INCONSIST"), e);
		}
	}

	/**
	 * Batch form of editarPorOrigen, where each element supplies its own new origin, user, date
	 * and key. The bind order is the three SET values, then the WHERE values in the order the
	 * SentenciaWhere objects are passed (car, period, ruc). Reordering either array means changing
	 * the bindings to match.
	 */
	public boolean editarPorOrigenMasivo(Connection conexion, List<InconsistRCE> listaInconsistencias)
			throws ExceptionBD {
		
		try {
			conexion.setAutoCommit(false);
			Integer ctdEntidades = 0;
			
			SentenciaSet[] sentenciaSets = new SentenciaSet[] {
					SentenciaSet.getNew("cod_origen", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_usumodif", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL, "?") };

			// The last condition carries no logical operator because nothing follows it; the first
			// two are joined with AND.
			String update = this.getSentenceUpdate("INCONSIST", sentenciaSets,
					SentenciaWhere.getNew("cod_car", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "?"));
			
			PreparedStatement ps = conexion.prepareStatement(update);

			for (InconsistRCE obj : listaInconsistencias) {				
				int contador = 0;
				contador++;StatementHelper.setString(contador, ps, obj.getCod_origen());
				contador++;StatementHelper.setString(contador, ps, obj.getCod_usumodif());
				contador++;StatementHelper.setString(contador, ps, obj.getFec_modif());
				contador++;StatementHelper.setString(contador, ps, obj.getCod_car());
				contador++;StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
				contador++;StatementHelper.setString(contador, ps, obj.getNum_ruc());

				ps.addBatch();
				ctdEntidades++;
				// Same flush rule as agregarMasivo: the batch runs every CTD_ENTIDADES_BATCH
				// elements and at the last one. The commit again comes from restoring auto-commit
				// in finally.
				if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == listaInconsistencias.size()) {
					LOGGER.info("<<editarMasivo - InconsistRCE>> cantidad :" + ctdEntidades);
					ps.executeBatch();
				}
			}
		} catch (Exception e) {
			try {
				conexion.rollback();
			} catch (SQLException ex) {
				LOGGER.error("ERROR rollback: " + ex);
			}
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "INCONSIST"), e);
		} finally {
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		return true;
		
	}

	/**
	 * Removes all INCONSIST rows of a taxpayer, period and origin using Q_ELIMINAR_COD_ORIGEN,
	 * bound in that order.
	 */
	public boolean eliminarInconsitenciaPorOrigen(Connection conexion, String numRuc, String periodoTributaria,
			String codOrigen) throws ExceptionBD {

		try {
			try (PreparedStatement ps = conexion.prepareStatement(Q_ELIMINAR_COD_ORIGEN)) {
				StatementHelper.setString(1, ps, numRuc);
				StatementHelper.setString(2, ps, periodoTributaria);
				StatementHelper.setString(3, ps, codOrigen);
				LOGGER.info("sentencia" + Q_ELIMINAR_COD_ORIGEN);
				ps.executeUpdate();
			}
			return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "INCONSIST"), e);
		}
	}

	/**
	 * Counts the rows buscarPorComprobante would return across all pages. It uses the same base
	 * conditions and the same optional filters in the same order, with the same both-bounds rule,
	 * but without the LIMIT. A filter added to one method must be added to the other, or the count
	 * no longer matches the rows.
	 */
	public Integer totalRegistros(Connection conexion, String numRuc, String perPeriodoTributario, String codOrigen,
			String montoDesde, String montoHasta, String fecEmisionIni, String fecEmisionFin, String codInconsistencia,
			String numDocAdquiriente, String codTipoCDP, String serie, String numCp, String codEstadoComprobante) throws ExceptionBD {
		try {
			StringBuilder setencia = new StringBuilder();
			List<Object> parametros = new ArrayList<>();
			setencia.append(Q_TOTAL_REGISTROS.replace("'%s'", "?"));
			parametros.add(codOrigen);
			parametros.add(numRuc);
			parametros.add(perPeriodoTributario);

			if (!Util.isNullorEmptyString(montoDesde) && !Util.isNullorEmptyString(montoHasta)) {
				setencia.append("and i.MTO_TOTAL_CP  BETWEEN ?    and ?  ");
				parametros.add(new BigDecimal(montoDesde.trim()));
				parametros.add(new BigDecimal(montoHasta.trim()));
			}

			if (!Util.isNullorEmptyString(fecEmisionIni) && !Util.isNullorEmptyString(fecEmisionFin)) {
				setencia.append("AND i.FEC_EMISION BETWEEN ? AND ? ");
				parametros.add(fecEmisionIni);
				parametros.add(fecEmisionFin);
			}

			if (!Util.isNullorEmptyString(codInconsistencia)) {
				setencia.append("AND i.COD_INCONSIS IN (" + marcadoresLista(codInconsistencia, parametros) + ") ");
			}

			if (!Util.isNullorEmptyString(numDocAdquiriente)) {
				setencia.append("AND i.NUM_DOC_IDENT_PROVEEDOR = ? ");
				parametros.add(numDocAdquiriente);
			}

			if (!Util.isNullorEmptyString(codTipoCDP)) {
				setencia.append("AND i.COD_TIPO_CDP = ? ");
				parametros.add(codTipoCDP);
			}

			if (!Util.isNullorEmptyString(serie)) {
				setencia.append("AND i.NUM_SERIE_CDP = ? ");
				parametros.add(serie);
			}

			if (!Util.isNullorEmptyString(numCp)) {
				setencia.append("AND i.NUM_CDP = ? ");
				parametros.add(numCp);
			}
			
			if (!Util.isNullorEmptyString(codEstadoComprobante)) {
				setencia.append("AND i.COD_ESTADO_COMPROBANTE = ? ");
				parametros.add(codEstadoComprobante);
			}

			LOGGER.info("QUERY totalRegistros :" + setencia.toString());
			PreparedStatement ps = conexion.prepareStatement(setencia.toString());
			asignarParametros(ps, parametros);
			ResultSet rs = ps.executeQuery();
			// COUNT returns exactly one row, so the loop reads it once; filas stays 0 only if no
			// row comes back.
			int filas = 0;
			while (rs.next()) {
				filas = rs.getInt("ROW_COUNT");
			}
			rs.close();
			ps.close();
			return filas;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "INCONSIST"), e);
		}
	}

	/**
	 * Lists each inconsistency code present for a taxpayer, period and origin, with its
	 * description. The three slots become ? marks, bound as origin, ruc and period to follow the
	 * template.
	 */
	public List<InconsistRCE> listaInconsistenciaPorPeriodo(Connection conexion, String numRuc,
			String perPeriodoTributario, String codOrigen) throws ExceptionBD {
		try {
			String setencia = Q_BUSQUEDA_PERIODO.replace("'%s'", "?");
			List<InconsistRCE> lista = new ArrayList<>();
			LOGGER.info("QUERY listaInconsistenciaPorPeriodo :" + setencia);
			PreparedStatement ps = conexion.prepareStatement(setencia.toString());
			ps.setString(1, codOrigen);
			ps.setString(2, numRuc);
			ps.setString(3, perPeriodoTributario);
			ResultSet res = ps.executeQuery();
			while (res.next()) {
				String cod_inconsis = res.getString("cod_inconsis");
				String des_inconsis = res.getString("des_inconsis");
				InconsistRCE obj = InconsistRCE.builder().cod_inconsis(cod_inconsis).des_inconsis(des_inconsis).build();
				lista.add(obj);
			}
			res.close();
			ps.close();
			return lista;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "INCONSIST"), e);
		}

	}

	/**
	 * Builds the SQL that exports the filtered rows but does not run it. With no connection to
	 * bind to, every filter value is written into the text as a literal. Strings go through
	 * literalSql, which doubles embedded quotes, and code lists through listaLiteralesSql. Amounts
	 * go through BigDecimal.toPlainString, so a bound of 1E+3 is written as 1000 and a non-numeric
	 * bound fails with ExceptionBD.
	 */
	public String exportarPorComprobante(String numRuc, String perPeriodoTributario, String codOrigen,
			String montoDesde, String montoHasta, String fecEmisionIni, String fecEmisionFin, String codInconsistencia,
			String numDocAdquiriente, String codTipoCDP, String serie, String numCp, String codEstadoComprobante)
			throws Exception {
		try {
			StringBuilder setencia = new StringBuilder();
			// With no origin (phases 5 and 6) the rows come from the register's inconsistencies, as the search of the screen reads them.
			String query = codOrigen == null ? String.format(Q_EXPORTA_POR_CP.replace("FROM INCONSIST i", "FROM INCONSLIBRO i").replace("i.COD_ORIGEN = '%s' AND ", ""), numRuc, perPeriodoTributario)
					: String.format(Q_EXPORTA_POR_CP, codOrigen, numRuc, perPeriodoTributario);
			setencia.append(query);

			if (!Util.isNullorEmptyString(montoDesde) && !Util.isNullorEmptyString(montoHasta)) {
				setencia.append("and i.MTO_TOTAL_CP  BETWEEN " + new BigDecimal(montoDesde.trim()).toPlainString() + "    and " + new BigDecimal(montoHasta.trim()).toPlainString() + "  ");
			}

			if (!Util.isNullorEmptyString(fecEmisionIni) && !Util.isNullorEmptyString(fecEmisionFin)) {
				setencia.append(String.format("AND i.FEC_EMISION BETWEEN %s AND %s ", literalSql(fecEmisionIni), literalSql(fecEmisionFin)));
			}

			if (!Util.isNullorEmptyString(codInconsistencia)) {
				setencia.append(String.format("AND i.COD_INCONSIS IN (%s) ", listaLiteralesSql(codInconsistencia)));
			}

			if (!Util.isNullorEmptyString(numDocAdquiriente)) {
				// The document column depends on the source table chosen above:
				// RUC_CLIENTE_PROVEEDOR when codOrigen is null (INCONSLIBRO),
				// NUM_DOC_IDENT_PROVEEDOR otherwise.
				setencia.append(String.format("AND i.%s = %s ", codOrigen == null ? "RUC_CLIENTE_PROVEEDOR" : "NUM_DOC_IDENT_PROVEEDOR", literalSql(numDocAdquiriente)));
			}

			if (!Util.isNullorEmptyString(codTipoCDP)) {
				setencia.append(String.format("AND i.COD_TIPO_CDP = %s ", literalSql(codTipoCDP)));
			}

			if (!Util.isNullorEmptyString(serie)) {
				setencia.append(String.format("AND i.NUM_SERIE_CDP = %s ", literalSql(serie)));
			}

			if (!Util.isNullorEmptyString(numCp)) {
				setencia.append(String.format("AND i.NUM_CDP = %s ", literalSql(numCp)));
			}
			
			// The COD_ESTADO_COMPROBANTE filter is added only when codOrigen is set, that is, only
			// when the rows come from INCONSIST.
			if (!Util.isNullorEmptyString(codEstadoComprobante) && codOrigen != null) {
				setencia.append(String.format("AND i.COD_ESTADO_COMPROBANTE = %s ", literalSql(codEstadoComprobante)));
			}

			LOGGER.info("QUERY exportarPorComprobante :" + setencia.toString());
			return setencia.toString();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "INCONSIST"), e);
		}
	}

	/**
	 * Builds the single totals row for the same export. An inner query groups the filtered rows by
	 * COD_CAR, and the outer query sums those groups and formats each sum to two decimals with
	 * printf. The leading nulls and the 'TOTAL' label pad the row to 21 columns, with the label in
	 * the twelfth position and the sums after it.
	 */
	public String exportarTotalesPorComprobante(String numRuc, String perPeriodoTributario, String codOrigen,
			String montoDesde, String montoHasta, String fecEmisionIni, String fecEmisionFin, String codInconsistencia,
			String numDocAdquiriente, String codTipoCDP, String serie, String numCp, String codEstadoComprobante)
			throws Exception {
		try {
			// Within a car group the comprobante amounts take MAX, so a car appearing on three
			// inconsistency rows with MTO_TOTAL_CP 100 counts 100 once. Its MTO_VAL_INCONSIS
			// values 5, 5 and 10 are summed to 20. The outer SUM then adds these per-car figures
			// across all cars.
			String querySql = "SELECT null,null,null,null,null,null,null,null,null,null,null, 'TOTAL', printf('%.2f',SUM(TOTALES.MTO_BI_GRAVADA_DG)) MTO_BI_GRAVADA_DG, printf('%.2f',SUM(TOTALES.MTO_IGV_DG)) MTO_IGV_DG, printf('%.2f',SUM(TOTALES.MTO_BI_GRAVADA_DGNG)) MTO_BI_GRAVADA_DGNG, printf('%.2f',SUM(TOTALES.MTO_IGV_DGNG)) MTO_IGV_DGNG, printf('%.2f',SUM(TOTALES.MTO_TOTAL_CP)) MTO_TOTAL_CP, null,null, printf('%.2f',SUM(TOTALES.MTO_VAL_INCONSIS)) MTO_VAL_INCONSIS, null FROM "
					+ "(SELECT MAX(i.MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG , MAX(i.MTO_IGV_DG) MTO_IGV_DG , MAX(i.MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG, MAX(i.MTO_IGV_DGNG) MTO_IGV_DGNG, MAX(i.MTO_TOTAL_CP) MTO_TOTAL_CP, SUM(i.MTO_VAL_INCONSIS) MTO_VAL_INCONSIS "
					+ "FROM " + (codOrigen == null ? "INCONSLIBRO" : "INCONSIST") + " i ";

			// Kept apart from querySql and formatted on its own because querySql contains
			// printf('%.2f', ...) patterns that String.format would try to consume.
			String where = "WHERE  i.COD_ORIGEN = '%s' AND i.COD_ESTADO = '1' AND i.NUM_RUC = '%s' AND i.PER_PERI_TRIBUTA = '%s' AND i.COD_TIPO_INCONSIS IN ('2','3') AND i.COD_INCONSIS NOT IN ('331', '334')";

			StringBuilder setencia = new StringBuilder();
			// With no origin (phases 5 and 6) the totals are those of the register's inconsistencies, as the rows.
			where = codOrigen == null ? String.format(where.replace("i.COD_ORIGEN = '%s' AND ", ""), numRuc, perPeriodoTributario)
					: String.format(where, codOrigen, numRuc, perPeriodoTributario);
			setencia.append(querySql);
			setencia.append(where);

			if (!Util.isNullorEmptyString(montoDesde) && !Util.isNullorEmptyString(montoHasta)) {
				setencia.append("and i.MTO_TOTAL_CP  BETWEEN " + new BigDecimal(montoDesde.trim()).toPlainString() + "    and " + new BigDecimal(montoHasta.trim()).toPlainString() + "  ");
			}

			if (!Util.isNullorEmptyString(fecEmisionIni) && !Util.isNullorEmptyString(fecEmisionFin)) {
				setencia.append(String.format("AND i.FEC_EMISION BETWEEN %s AND %s ", literalSql(fecEmisionIni), literalSql(fecEmisionFin)));
			}

			if (!Util.isNullorEmptyString(codInconsistencia)) {
				setencia.append(String.format("AND i.COD_INCONSIS IN (%s) ", listaLiteralesSql(codInconsistencia)));
			}

			if (!Util.isNullorEmptyString(numDocAdquiriente)) {
				setencia.append(String.format("AND i.%s = %s ", codOrigen == null ? "RUC_CLIENTE_PROVEEDOR" : "NUM_DOC_IDENT_PROVEEDOR", literalSql(numDocAdquiriente)));
			}

			if (!Util.isNullorEmptyString(codTipoCDP)) {
				setencia.append(String.format("AND i.COD_TIPO_CDP = %s ", literalSql(codTipoCDP)));
			}

			if (!Util.isNullorEmptyString(serie)) {
				setencia.append(String.format("AND i.NUM_SERIE_CDP = %s ", literalSql(serie)));
			}

			if (!Util.isNullorEmptyString(numCp)) {
				setencia.append(String.format("AND i.NUM_CDP = %s ", literalSql(numCp)));
			}
			
			if (!Util.isNullorEmptyString(codEstadoComprobante) && codOrigen != null) {
				setencia.append(String.format("AND i.COD_ESTADO_COMPROBANTE = %s ", literalSql(codEstadoComprobante)));
			}

			// Closes the inner query and names it TOTALES. The filters above sit inside it, so
			// they act on rows before grouping.
			setencia.append("GROUP BY i.COD_CAR) TOTALES");

			LOGGER.info("QUERY exportarTotalesPorComprobante :" + setencia.toString());
			return setencia.toString();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "INCONSIST"), e);
		}
	}

	/**
	 * Runs the query stored in the classpath resource /rce/inconsislibro/buscar.sql, reading it on
	 * every call, and binds its two marks as ruc then period; the resource and this binding must
	 * change together. Only the columns read here are set on the returned objects.
	 */
	public List<InconsLibroRCE> buscarInconsisLibro(Connection conexion, String numRuc, String perPeriodoTributario)
			throws Exception {
		try {
			InputStream url = InconsistenciaRCEDAO.class.getResourceAsStream("/rce/inconsislibro/buscar.sql");
			// new String(byte[]) decodes with the platform default charset, so non-ASCII text in
			// the resource depends on that setting.
			String query = new String(Util.toByteArray(url));
			LOGGER.info("QUERY buscarInconsisLibro :" + query);

			PreparedStatement ps = conexion.prepareStatement(query);
			ps.setString(1, numRuc);
			ps.setString(2, perPeriodoTributario);
			ResultSet res = ps.executeQuery();
			List<InconsLibroRCE> lista = new ArrayList<>();

			while (res.next()) {
				String per_peri_tributa = res.getString("per_peri_tributa");
				String cod_libro = res.getString("cod_libro");
				Integer num_operacion = res.getInt("num_operacion");
				Integer num_registro = res.getInt("num_registro");
				String cod_inconsis = res.getString("cod_inconsis");
				String des_inconsis = res.getString("des_inconsis");
				BigDecimal mto_val_inconsis = Util.isNullorEmptyString(res.getString("mto_val_inconsis"))
						? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_val_inconsis"));
				String cod_clase = res.getString("cod_clase");
				String cod_tipo_doc_ident = res.getString("cod_tipo_doc_ident");
				String ruc_cliente_proveedor = res.getString("ruc_cliente_proveedor");
				String nom_razsocial_clien = res.getString("nom_razsocial_clien");
				String cod_tipo_cdp = res.getString("cod_tipo_cdp");
				String num_serie_cdp = res.getString("num_serie_cdp");
				String num_cdp = res.getString("num_cdp");
				String fec_emision = res.getString("fec_emision");

				lista.add(InconsLibroRCE.builder().per_peri_tributa(per_peri_tributa).cod_libro(cod_libro)
						.num_operacion(num_operacion).num_registro(num_registro).cod_inconsis(cod_inconsis)
						.des_inconsis(des_inconsis).mto_val_inconsis(mto_val_inconsis).cod_clase(cod_clase)
						.cod_tipo_doc_ident(cod_tipo_doc_ident).ruc_cliente_proveedor(ruc_cliente_proveedor)
						.nom_razsocial_clien(nom_razsocial_clien).cod_tipo_cdp(cod_tipo_cdp)
						.num_serie_cdp(num_serie_cdp).num_cdp(num_cdp).fec_emision(fec_emision).build());
			}
			res.close();
			ps.close();
			return lista;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "INCONSLIBRO"), e);
		}
	}

	/**
	 * Returns, without running it, the export SQL for codes 331 and 334 of one taxpayer, period
	 * and COD_LIBRO. The three values go straight into the template's quoted slots in that order,
	 * and #{campos} stays in the text.
	 */
	public String exportarPorMonto(String numRuc, String perPeriodoTributario, String codLibro) throws Exception {
		try {
			StringBuilder setencia = new StringBuilder();
			String query = String.format(Q_EXPORTA_POR_MONTO, numRuc, perPeriodoTributario, codLibro);
			setencia.append(query);

			LOGGER.info("QUERY exportarPorMonto:" + setencia.toString());
			return setencia.toString();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "INCONSIST"), e);
		}
	}

	/**
	 * Returns totals SQL for the same rows as exportarPorMonto. There is no outer query, so GROUP
	 * BY COD_CAR yields one row per car carrying the SUM of its inconsistency values, each
	 * labelled 'TOTAL' and padded to 7 columns. The WHERE slots are filled in the order libro,
	 * ruc, period, which is why codLibro is the first format argument.
	 */
	public String exportarTotalesPorMonto(String numRuc, String perPeriodoTributario, String codLibro) throws Exception {
		try {
			String querySql = "SELECT null,null,null,null,'TOTAL', SUM(i.MTO_VAL_INCONSIS) MTO_VAL_INCONSIS, null FROM INCONSIST i ";

			String where = "WHERE  i.COD_LIBRO = '%s' AND i.COD_ESTADO = '1' AND i.NUM_RUC = '%s' AND i.PER_PERI_TRIBUTA = '%s' AND i.COD_TIPO_INCONSIS IN ('2','3') AND i.COD_INCONSIS IN ('331', '334')";

			StringBuilder setencia = new StringBuilder();
			where = String.format(where, codLibro, numRuc, perPeriodoTributario);
			setencia.append(querySql);
			setencia.append(where);
			setencia.append("GROUP BY i.COD_CAR");

			LOGGER.info("QUERY exportarTotalesPorComprobante :" + setencia.toString());
			return setencia.toString();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "INCONSIST"), e);
		}
	}

	/**
	 * Copies every INCONSIST row of one taxpayer, period and origin into INCONSLIBRO with a single
	 * statement from getSentenceReplaceSelect, so no rows pass through Java. The 34 names in
	 * columnas must stay in the same order as the select's 34 output columns.
	 */
	public boolean insertarInconsistLibro(Connection conexion, String numRuc, String perPeriTributa,
			String numAjustePosterior, String codOrigen, String codUsuRegis, String fecRegis) throws ExceptionBD {

		try {
			conexion.setAutoCommit(false);
			String[] columnas = new String[] {"num_ruc", "per_peri_tributa", "cod_car", "num_ticket", "cod_libro", "num_operacion",
					"num_registro", "cod_tipo_regist", "cod_tipo_inconsis", "cod_inconsis", "mto_val_inconsis",
					"cod_clase", "cod_estado", "cod_origen", "num_ajuste_posterior", "cod_tipo_doc_ident",
					"ruc_cliente_proveedor", "nom_razsocial_clien", "cod_moneda", "cod_tipo_cdp", "num_serie_cdp",
					"num_cdp", "fec_emision", "fec_venc_pag", "mto_total_cp", "mto_bi_gravada_dg", "mto_igv_dg",
					"mto_bi_gravada_dgng", "mto_igv_dgng", "mto_bi_gravada_dng", "mto_igv_dng", "mto_valor_adq_ng",
					"cod_usuregis", "fec_regis"};
			
			String select = QUERY_SELECT_INCONSIS_TO_INCONSISLIBRO;
			select = select.replace(P_COD_USUREGIS, codUsuRegis);
			select = select.replace(P_FEC_REGIS, fecRegis);
			select = select.replace(P_NUM_RUC, numRuc);
			select = select.replace(P_PER_PERI_TRIBUTA, perPeriTributa);
			// numAjustePosterior lands between quotes in the select, so it is written as a text
			// literal on every copied row.
			select = select.replace(P_NUM_AJUSTE_POSTERIOR, numAjustePosterior);
			select = select.replace(P_COD_ORIGEN, codOrigen);
			
			String sentencia = this.getSentenceReplaceSelect("INCONSLIBRO", columnas, select);

			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				ps.executeUpdate();
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "INCONSLIBRO"), e);
		} finally {
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		return true;
	
	}

	/**
	 * Lists the rows with codes 331 and 334 for one taxpayer, period and COD_LIBRO. Each row
	 * carries ticket, file name, a description from table 5007, amount and class. The query is
	 * Q_BUSQUEDA_MONTO with its three tokens turned into bound marks.
	 */
	public List<InconsistRCE> buscarPorMonto(Connection conexion, String numRuc, String perPeriodoTributario,
			String codLibro) throws ExceptionBD {

		String query = "SELECT i.NUM_RUC, i.PER_PERI_TRIBUTA, i.NUM_TICKET, i.FEC_ENVIO_TICKET, i.NOM_ARCHIVO, i.COD_INCONSIS,param.DES_PARAMETRO DES_INCONSIS,i.MTO_VAL_INCONSIS,i.COD_CLASE  FROM INCONSIST i LEFT JOIN PARAMETRO param ON i.COD_INCONSIS = param.COD_PARAMETRO AND param.DES_TABLA = '5007' WHERE i.NUM_RUC= ? AND i.PER_PERI_TRIBUTA= ? AND i.COD_LIBRO= ? AND i.COD_INCONSIS IN ('331', '334') AND i.COD_ESTADO = '1'";

		try {
			List<InconsistRCE> lista = new ArrayList<>();
			LOGGER.info("QUERY buscarPorMonto : " + query.toString());
			PreparedStatement ps = conexion.prepareStatement(query);
			ps.setString(1, numRuc);
			ps.setString(2, perPeriodoTributario);
			ps.setString(3, codLibro);
			ResultSet res = ps.executeQuery();

			while (res.next()) {
				String num_ruc = res.getString("num_ruc");
				String per_peri_tributa = res.getString("per_peri_tributa");
				String num_Ticket = res.getString("num_ticket");
				String fec_Envio_Ticket = res.getString("fec_envio_ticket");
				String nom_Archivo = res.getString("nom_archivo");
				String cod_Inconsis = res.getString("cod_inconsis");
				String des_Inconsis = res.getString("des_inconsis");
				// The amount is parsed with no null check, so a NULL or empty MTO_VAL_INCONSIS
				// raises inside the loop, and the catch turns that into ExceptionBD for the whole
				// call.
				BigDecimal mto_val_inconsis = new BigDecimal(res.getString("mto_val_inconsis"));
				String cod_clase = res.getString("cod_clase");
				InconsistRCE obj = InconsistRCE.builder().num_ruc(num_ruc).per_peri_tributa(per_peri_tributa)
						.num_ticket(num_Ticket).fec_envio_ticket(fec_Envio_Ticket).nom_archivo(nom_Archivo)
						.cod_inconsis(cod_Inconsis).des_inconsis(des_Inconsis).mto_val_inconsis(mto_val_inconsis)
						.cod_clase(cod_clase).build();
				lista.add(obj);
			}
			res.close();
			ps.close();
			return lista;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "INCONSIST"), e);
		}
	}

	/**
	 * Deletes every INCONSLIBRO row of one taxpayer and period, whatever the origin.
	 */
	public boolean eliminarPorOrigenInconsLibro(Connection conexion, String numRuc, String periodoTributaria)
			throws ExceptionBD {

		try {
			try (PreparedStatement ps = conexion.prepareStatement(Q_ELIMINAR_INCONSISLIBRO_COD_ORIGEN)) {
				StatementHelper.setString(1, ps, numRuc);
				StatementHelper.setString(2, ps, periodoTributaria);
				LOGGER.info("sentencia" + Q_ELIMINAR_INCONSISLIBRO_COD_ORIGEN);
				ps.executeUpdate();
			}
			return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "INCONSLIBRO"), e);
		}
	}

	/**
	 * Batch insert into CASILLAINCON with the same transaction handling as agregarMasivo. The 14
	 * bound values follow the 14 column names given to getSentenceInsert, in order.
	 */
	public boolean insertMasivoCasillaIncosis(Connection conexion, List<CasillaIncon> objs) throws ExceptionBD {
		try {
			conexion.setAutoCommit(false);
			String sentencia = this.getSentenceInsert("CASILLAINCON", "num_ruc", "per_peri_tributa", "cod_car", "num_ticket", "num_operacion", "num_registro",
					"cod_inconsis", "cod_origen", "num_casilla", "mto_val_inconsis", "cod_usuregis", "fec_regis", "cod_usumodif", "fec_modif");
			Integer ctdEntidades = 0;
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				for (CasillaIncon elemento : objs) {
					int contador = 0;
					contador++;StatementHelper.setString(contador, ps, elemento.getNum_ruc());
					contador++;StatementHelper.setString(contador, ps, elemento.getPer_peri_tributa());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_car());
					contador++;StatementHelper.setString(contador, ps, elemento.getNum_ticket());
					contador++;StatementHelper.setInt(contador, ps, elemento.getNum_operacion());
					contador++;StatementHelper.setInt(contador, ps, elemento.getNum_registro());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_inconsis());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_origen());
					contador++;StatementHelper.setString(contador, ps, elemento.getNum_casilla());
					contador++;StatementHelper.setBigDecimal(contador, ps, elemento.getMto_val_inconsis());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_usuregis());
					contador++;StatementHelper.setString(contador, ps, elemento.getFec_regis());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_usumodif());
					contador++;StatementHelper.setString(contador, ps, elemento.getFec_modif());
					ps.addBatch();
					ctdEntidades++;
					// Flushes every CTD_ENTIDADES_BATCH elements and once at the last element; an
					// empty list runs no statement and still returns true.
					if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == objs.size()) {
						LOGGER.info("<<insertMasivoCasillaIncosis>> cantidad :" + ctdEntidades);
						ps.executeBatch();
					}
				}
			}
		} catch (Exception e) {
			try {
				conexion.rollback();
			} catch (SQLException ex) {
				LOGGER.error("ERROR rollback: " + ex);
			}
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "CASILLAINCON"), e);
		} finally {
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}

		return true;
	
	}

	/**
	 * Removes a taxpayer's INCONSIST rows for one period and COD_LIBRO through
	 * Q_ELIMINAR_MIGRAR_INCONSIS. The logged text is that template before binding.
	 */
	public boolean eliminarPorMigraInconsis(Connection conexion, String numRuc, String perPeriTributa, String codLibro)
			throws ExceptionBD {

		try {
			LOGGER.info("DELETE FROM INCONSIST WHERE NUM_RUC= ? AND PER_PERI_TRIBUTA = ? AND COD_LIBRO = ?");
			PreparedStatement pstmt = conexion.prepareStatement(Q_ELIMINAR_MIGRAR_INCONSIS);
			pstmt.setString(1, numRuc);
			pstmt.setString(2, perPeriTributa);
			pstmt.setString(3, codLibro);
			pstmt.executeUpdate();
			return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "INCONSIST"), e);
		}
	
	}

	/**
	 * execute() returns true only when the statement yields a result set, so a successful DELETE
	 * returns false here. A failure is thrown as ExceptionBD, not returned.
	 */
	public boolean eliminarPorMigraCasillaInconsis(Connection conexion, String numRuc, String perPeriTributa)
			throws ExceptionBD {

		try {
			LOGGER.info("DELETE FROM CASILLAINCON WHERE NUM_RUC= ? AND PER_PERI_TRIBUTA = ?");
			PreparedStatement pstmt = conexion.prepareStatement(Q_ELIMINAR_MIGRAR_CASILLA);
			pstmt.setString(1, numRuc);
			pstmt.setString(2, perPeriTributa);
			return pstmt.execute();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "INCONSIST"), e);
		}
	}

	/**
	 * Lists INCONSIST rows with COD_ESTADO '1' for a taxpayer, period, inconsistency type and
	 * origin. The four values are substituted into the template as text, not bound: the period
	 * without quotes, the others inside quotes. When nothing matches, the result is an empty list,
	 * never null.
	 */
	public List<InconsistRCE> listaInconsistenciaPorTipo(Connection conexion, String numRuc, String periodoTributaria,
			String tipoInconsistencia, String origen) throws ExceptionBD {

		try {
			List<InconsistRCE> listaInconsistencia = new ArrayList<InconsistRCE>();
			String sentencia = QUERY_LISTA_POR_TIPO_INCONSIS;
			sentencia = sentencia.replace("[NUM_RUC]", numRuc);
			sentencia = sentencia.replace("[PER_PERI_TRIBUTA]", periodoTributaria);
			sentencia = sentencia.replace("[COD_TIPO_INCONSIS]", tipoInconsistencia);
			sentencia = sentencia.replace("[COD_ORIGEN]", origen);
			LOGGER.info("query obtenerListadoInconsistenciasRCE =>> " + sentencia);

			try {
				// try-with-resources closes the result set and the statement even when a row fails
				// to parse.
				try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
					try (ResultSet res = sqlQuery.executeQuery()) {

						while (res.next()) {
							String num_ruc = res.getString("num_ruc");
							String per_peri_tributa = res.getString("per_peri_tributa");
							String cod_car = res.getString("cod_car");
							String cod_inconsis = res.getString("cod_inconsis");
							String cod_tipo_cdp = res.getString("cod_tipo_cdp");
							String num_serie_cdp = res.getString("num_serie_cdp");
							String num_cdp = res.getString("num_cdp");
							String num_ticket = res.getString("num_ticket");
							Integer num_operacion = res.getInt("num_operacion");
							Integer num_registro = res.getInt("num_registro");
							String cod_tipo_incosis = res.getString("cod_tipo_inconsis");
							BigDecimal mto_val_inconsis = Util.isNullorEmptyString(res.getString("mto_val_inconsis"))
									? BigDecimal.ZERO
									: new BigDecimal(res.getString("mto_val_inconsis"));
							String cod_clase = res.getString("cod_clase");
							String cod_estado = res.getString("cod_estado");
							String cod_origen = res.getString("cod_origen");
							String cod_usuregis = res.getString("cod_usuregis");
							String cod_usumodif = res.getString("cod_usumodif");
							String fec_regis = res.getString("fec_regis");
							String fec_modif = res.getString("fec_modif");

							InconsistRCE obj = InconsistRCE.builder().num_ruc(num_ruc)
									.per_peri_tributa(per_peri_tributa).cod_car(cod_car).cod_inconsis(cod_inconsis)
									.cod_tipo_cdp(cod_tipo_cdp).num_serie_cdp(num_serie_cdp).num_cdp(num_cdp)
									.num_ticket(num_ticket).num_operacion(num_operacion).num_registro(num_registro)
									.cod_tipo_inconsis(cod_tipo_incosis).mto_val_inconsis(mto_val_inconsis)
									.cod_clase(cod_clase).cod_estado(cod_estado).cod_origen(cod_origen)
									.cod_usuregis(cod_usuregis).cod_usumodif(cod_usumodif).fec_regis(fec_regis)
									.fec_modif(fec_modif).build();
							listaInconsistencia.add(obj);
						}
					}
				}
			} catch (Exception e) {
				// The inner catch only logs the message and rethrows, so the outer catch still
				// wraps the failure in ExceptionBD.
				LOGGER.error("resultado listaInconsistenciaPorTipo  =>> " + e.getMessage());
				throw e;
			}

			if (!listaInconsistencia.isEmpty()) {
				return listaInconsistencia;
			}
			return new ArrayList<InconsistRCE>();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "INCONSIST"), e);
		}
	}

	/**
	 * Runs /rce/inconsis/reporte_inconsis.sql, reading the resource on every call, with its marks
	 * bound as ruc, period and origin. The resource's proveedor columns are copied into the
	 * proveedor fields of InconsistRCE.
	 */
	public List<InconsistRCE> buscarInconsisReporte(Connection conexion, String numRuc, String perPeriodoTributario, String codOrigen) throws ExceptionBD {
		try {
			InputStream url = InconsistenciaRCEDAO.class.getResourceAsStream("/rce/inconsis/reporte_inconsis.sql");
			String query = new String(Util.toByteArray(url));
			LOGGER.info("QUERY buscarInconsisReporte :" + query);

			PreparedStatement ps = conexion.prepareStatement(query);
			ps.setString(1, numRuc);
			ps.setString(2, perPeriodoTributario);
			ps.setString(3, codOrigen);
			ResultSet res = ps.executeQuery();
			List<InconsistRCE> lista = new ArrayList<>();
			while (res.next()) {
				String per_peri_tributa = res.getString("per_peri_tributa");
				String cod_libro = res.getString("cod_libro");
				Integer num_operacion = res.getInt("num_operacion");
				Integer num_registro = res.getInt("num_registro");
				String cod_inconsis = res.getString("cod_inconsis");
				String des_inconsis = res.getString("des_inconsis");
				BigDecimal mto_val_inconsis = Util.isNullorEmptyString(res.getString("mto_val_inconsis"))
						? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_val_inconsis"));
				String cod_clase = res.getString("cod_clase");
				String cod_tipo_doc_ident = res.getString("cod_tipo_doc_ident_proveedor");
				String ruc_cliente_proveedor = res.getString("num_doc_ident_proveedor");
				String nom_razsocial_clien = res.getString("nom_razsocial_proveedor");
				String cod_tipo_cdp = res.getString("cod_tipo_cdp");
				String num_serie_cdp = res.getString("num_serie_cdp");
				String num_cdp = res.getString("num_cdp");
				String fec_emision = res.getString("fec_emision");
				
				lista.add(InconsistRCE.builder()
						.per_peri_tributa(per_peri_tributa)
						.cod_libro(cod_libro)
						.num_operacion(num_operacion)
						.num_registro(num_registro)
						.cod_inconsis(cod_inconsis)
						.des_inconsis(des_inconsis)
						.mto_val_inconsis(mto_val_inconsis)
						.cod_clase(cod_clase)
						.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident)
						.num_doc_ident_proveedor(ruc_cliente_proveedor)
						.nom_razsocial_proveedor(nom_razsocial_clien)
						.cod_tipo_cdp(cod_tipo_cdp)
						.num_serie_cdp(num_serie_cdp)
						.num_cdp(num_cdp)
						.fec_emision(fec_emision)
						.build());
			}
			res.close();
			ps.close();
			return lista;

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "INCONSLIBRO"), e);
		}
	}

	/**
	 * Runs the DELETE with no WHERE, emptying CASILLAINCONSLIBRO for all taxpayers and periods. As
	 * with the other execute() calls, success returns false.
	 */
	public boolean eliminarCasillaInconsLibro(Connection conexion) throws ExceptionBD {
		try {
			PreparedStatement ps = conexion.prepareStatement(Q_ELIMINAR_CASILLA_INCONS);
			LOGGER.info("sentencia METODO CasillaIncon:" + Q_ELIMINAR_CASILLA_INCONS);
			return ps.execute();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "CASILLAINCONSLIBRO"), e);
		}
	}

	/**
	 * Copies one taxpayer's CASILLAINCON rows for a period and origin into CASILLAINCONSLIBRO with
	 * one statement from getSentenceReplaceSelect. Each copy is stamped with the given COD_LIBRO,
	 * COD_TIPO_REGIST and NUM_AJUSTE_POSTERIOR. The 11 names in columnas must keep the positions
	 * of the select's 11 output columns.
	 */
	public boolean insertarCasillaInconsLibro(Connection conexion, String numRuc, String perPeriTributa,
			String codLibro, String codTipoRegist, String numAjustePosterior, String codOrigen) throws ExceptionBD {
		try {
			conexion.setAutoCommit(false);
			String[] columnas = new String[] {"num_ruc", "per_peri_tributa", "cod_car", "cod_libro", "cod_tipo_regist",
					"cod_inconsis", "num_ajuste_posterior", "num_casilla", "mto_val_inconsis", "cod_usuregis",
					"fec_regis"};
			
			String select = QUERY_SELECT_CASILLAINCON_TO_CASILLAINCONSLIBRO;
			select = select.replace(P_COD_TIPO_REGIST, codTipoRegist);
			select = select.replace(P_NUM_RUC, numRuc);
			select = select.replace(P_COD_LIBRO, codLibro);
			select = select.replace(P_PER_PERI_TRIBUTA, perPeriTributa);
			select = select.replace(P_NUM_AJUSTE_POSTERIOR, numAjustePosterior);
			select = select.replace(P_COD_ORIGEN, codOrigen);
			
			String sentencia = this.getSentenceReplaceSelect("CASILLAINCONSLIBRO", columnas, select);
			PreparedStatement ps = conexion.prepareStatement(sentencia);
			ps.executeUpdate();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "CASILLAINCONSLIBRO"), e);
		} finally {
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		return true;
	}

	/**
	 * Uses the same 38 columns and bind order as agregarMasivo, but the statement comes from
	 * getSentenceReplace instead of getSentenceInsert. Batching, rollback and the commit through
	 * finally work the same way.
	 */
	public boolean migrarInconsistencia(Connection conexion, List<InconsistRCE> objs) throws ExceptionBD {
		try {
			conexion.setAutoCommit(false);
			String sentencia = this.getSentenceReplace("INCONSIST", "num_ruc", "per_peri_tributa", "cod_car", "cod_moneda",
					"num_ticket", "cod_tipo_registro", "cod_libro", "num_operacion", "num_registro",
					"cod_tipo_inconsis", "cod_inconsis", "mto_val_inconsis", "cod_clase", "cod_estado", "cod_origen",
					"fec_envio_ticket", "nom_archivo", "cod_tipo_doc_ident_proveedor", "num_doc_ident_proveedor",
					"nom_razsocial_proveedor", "cod_tipo_cdp", "num_serie_cdp", "num_cdp", "fec_emision",
					"fec_venc_pag", "mto_total_cp", "mto_bi_gravada_dg", "mto_igv_dg", "mto_bi_gravada_dgng",
					"mto_igv_dgng", "mto_bi_gravada_dng", "mto_igv_dng", "mto_valor_adq_ng", "cod_estado_comprobante",
					"cod_usuregis", "fec_regis", "cod_usumodif", "fec_modif");
			Integer ctdEntidades = 0;
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				for (InconsistRCE elemento : objs) {
					int contador = 0;
					contador++;StatementHelper.setString(contador, ps, elemento.getNum_ruc());
					contador++;StatementHelper.setString(contador, ps, elemento.getPer_peri_tributa());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_car());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_moneda());
					contador++;StatementHelper.setString(contador, ps, elemento.getNum_ticket());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_tipo_registro());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_libro());
					contador++;StatementHelper.setInt(contador, ps, elemento.getNum_operacion());
					contador++;StatementHelper.setInt(contador, ps, elemento.getNum_registro());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_tipo_inconsis());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_inconsis());
					contador++;StatementHelper.setBigDecimal(contador, ps, elemento.getMto_val_inconsis());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_clase());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_estado());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_origen());
					contador++;StatementHelper.setString(contador, ps, elemento.getFec_envio_ticket());
					contador++;StatementHelper.setString(contador, ps, elemento.getNom_archivo());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_tipo_doc_ident_proveedor());
					contador++;StatementHelper.setString(contador, ps, elemento.getNum_doc_ident_proveedor());
					contador++;StatementHelper.setString(contador, ps, elemento.getNom_razsocial_proveedor());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_tipo_cdp());
					contador++;StatementHelper.setString(contador, ps, elemento.getNum_serie_cdp());
					contador++;StatementHelper.setString(contador, ps, elemento.getNum_cdp());
					contador++;StatementHelper.setString(contador, ps, elemento.getFec_emision());
					contador++;StatementHelper.setString(contador, ps, elemento.getFec_venc_pag());
					contador++;StatementHelper.setBigDecimal(contador, ps, elemento.getMto_total_cp());
					contador++;StatementHelper.setBigDecimal(contador, ps, elemento.getMto_bi_gravada_dg());
					contador++;StatementHelper.setBigDecimal(contador, ps, elemento.getMto_igv_dg());
					contador++;StatementHelper.setBigDecimal(contador, ps, elemento.getMto_bi_gravada_dgng());
					contador++;StatementHelper.setBigDecimal(contador, ps, elemento.getMto_igv_dgng());
					contador++;StatementHelper.setBigDecimal(contador, ps, elemento.getMto_bi_gravada_dng());
					contador++;StatementHelper.setBigDecimal(contador, ps, elemento.getMto_igv_dng());
					contador++;StatementHelper.setBigDecimal(contador, ps, elemento.getMto_valor_adq_ng());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_estado_comprobante());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_usuregis());
					contador++;StatementHelper.setString(contador, ps, elemento.getFec_regis());
					contador++;StatementHelper.setString(contador, ps, elemento.getCod_usumodif());
					contador++;StatementHelper.setString(contador, ps, elemento.getFec_modif());

					ps.addBatch();
					ctdEntidades++;
					if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == objs.size()) {
						LOGGER.info("<<migrarInconsistencia - InconsistRCE>> cantidad :" + ctdEntidades);
						ps.executeBatch();
					}
				}
			}
		} catch (Exception e) {
			try {
				conexion.rollback();
			} catch (SQLException ex) {
				LOGGER.error("ERROR rollback: " + ex);
			}
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "INCONSIST"), e);
		} finally {
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}

		return true;
	}

	/**
	 * Deletes INCONSIST rows whose COD_CAR is in listaCodCars, with no taxpayer or period
	 * condition. The list is concatenated into the SQL as given, so it must already be quoted
	 * values. perPeriodoTributario appears only in the failure message.
	 */
	public void eliminarComprobantesInconsis2(Connection conexion, String listaCodCars, String perPeriodoTributario) throws ExceptionBD {
		try {
			String sentencia = "DELETE FROM INCONSIST "
					+ " WHERE COD_CAR  in  ( " + listaCodCars + " )";

			LOGGER.info("sentencia:" + sentencia);
			System.out.println("Elimando.........." + sentencia);
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)){
				ps.execute();
			}

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", perPeriodoTributario), e);
		}

	}

	/**
	 * Count that pairs with buscarPorComprobanteLibro. It uses the same base conditions and the
	 * same optional filters, plus a state filter at the end.
	 */
	public Integer totalRegistrosLibro(Connection conexion, String numRuc, String periodoTributaria,
			String montoDesde, String montoHasta, String fecEmisionIni, String fecEmisionFin, String codInconsistencia,
			String numDocAdquiriente, String codTipoCDP, String serie, String numCp, String codEstadoComprobante) throws ExceptionBD {
		try {

			StringBuilder setencia = new StringBuilder();
			List<Object> parametros = new ArrayList<>();
			setencia.append(Q_TOTAL_REGISTROS_LIBRO.replace("'%s'", "?"));
			parametros.add(numRuc);
			parametros.add(periodoTributaria);

			if (!Util.isNullorEmptyString(montoDesde) && !Util.isNullorEmptyString(montoHasta)) {
				setencia.append("and i.MTO_TOTAL_CP  BETWEEN ?    and ?  ");
				parametros.add(new BigDecimal(montoDesde.trim()));
				parametros.add(new BigDecimal(montoHasta.trim()));
			}

			if (!Util.isNullorEmptyString(fecEmisionIni) && !Util.isNullorEmptyString(fecEmisionFin)) {
				setencia.append("AND i.FEC_EMISION BETWEEN ? AND ? ");
				parametros.add(fecEmisionIni);
				parametros.add(fecEmisionFin);
			}

			if (!Util.isNullorEmptyString(codInconsistencia)) {
				setencia.append("AND i.COD_INCONSIS IN (" + marcadoresLista(codInconsistencia, parametros) + ") ");
			}

			if (!Util.isNullorEmptyString(numDocAdquiriente)) {
				setencia.append("AND i.RUC_CLIENTE_PROVEEDOR = ? ");
				parametros.add(numDocAdquiriente);
			}

			if (!Util.isNullorEmptyString(codTipoCDP)) {
				setencia.append("AND i.COD_TIPO_CDP = ? ");
				parametros.add(codTipoCDP);
			}

			if (!Util.isNullorEmptyString(serie)) {
				setencia.append("AND i.NUM_SERIE_CDP = ? ");
				parametros.add(serie);
			}

			if (!Util.isNullorEmptyString(numCp)) {
				setencia.append("AND i.NUM_CDP = ? ");
				parametros.add(numCp);
			}

			// codEstadoComprobante is compared with COD_ESTADO, which the base query already fixes
			// at '1'. Passing '1' therefore leaves the count unchanged, and any other value gives
			// 0.
			if (!Util.isNullorEmptyString(codEstadoComprobante)) {
				setencia.append("AND i.COD_ESTADO = ? ");
				parametros.add(codEstadoComprobante);
			}

			LOGGER.info("QUERY totalRegistrosLibro :" + setencia.toString());
			PreparedStatement ps = conexion.prepareStatement(setencia.toString());
			asignarParametros(ps, parametros);
			ResultSet rs = ps.executeQuery();
			int filas = 0;
			while (rs.next()) {
				filas = rs.getInt("ROW_COUNT");
			}
			rs.close();
			ps.close();
			return filas;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "INCONSLIBRO"), e);
		}
	}

	/**
	 * Removes all INCONSIST rows of a taxpayer and period that have the given COD_ESTADO, across
	 * every origin.
	 */
	public boolean eliminarPorCodEstadoCalculadaIncosis(Connection conexion, String numRuc,
			String periodoTributaria, String codEstado) throws ExceptionBD {
		try {
			try (PreparedStatement ps = conexion.prepareStatement(Q_ELIMINAR_COD_ESTADO)) {
				StatementHelper.setString(1, ps, numRuc);
				StatementHelper.setString(2, ps, periodoTributaria);
				StatementHelper.setString(3, ps, codEstado);
				LOGGER.info("sentencia" + Q_ELIMINAR_COD_ESTADO);
				ps.executeUpdate();
			}
			return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "INCONSIST"), e);
		}
	}

	/**
	 * Adds each element's cod_estado to COD_ESTADO on the INCONSIST rows of that element's car.
	 * The taxpayer and period come from the arguments, not from the elements. The increment is
	 * written into the SQL text, so each element gets its own prepared statement.
	 * setAutoCommit(false) runs before the try, so a failure there escapes as SQLException without
	 * the rollback or restore steps.
	 */
	public boolean updateByCodEstadoInconsis(Connection conexion, String numRuc, String periodoTributaria,
			List<InconsistRCE> lista) throws ExceptionBD, SQLException {
		conexion.setAutoCommit(false);
		Integer ctdEntidades = 0;
		try {
			PreparedStatement ps = null;
			for (InconsistRCE elemento : lista) {
				// String.valueOf turns the element's value into text, so a cod_estado of 2
				// produces COD_ESTADO = COD_ESTADO + 2.
				String query = Q_UPDATE_INCONS_MASIVO_COD_ESTADO.replace("[COD_ESTADO]",
						String.valueOf(elemento.getCod_estado()));
				ps = conexion.prepareStatement(query);
				StatementHelper.setString(1, ps, numRuc);
				StatementHelper.setString(2, ps, periodoTributaria);
				StatementHelper.setString(3, ps, elemento.getCod_car());
				ps.addBatch();
				// each element has its own statement, so it is executed right away
				ps.executeBatch();
				ps.close();
				ctdEntidades++;
				// Here only the progress log follows the batch-size rule; each statement has
				// already run above.
				if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == lista.size()) {
					LOGGER.info("<<actualizarMasivo - TipoMonedaMasivo>> cantidad :" + ctdEntidades);
				}
			}
		} catch (Exception e) {
			try {
				conexion.rollback();
			} catch (SQLException ex) {
				LOGGER.error("ERROR rollback: " + ex);
			}
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "INCONSIST"), e);
		} finally {
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		return true;
	}

	/**
	 * Counts INCONSIST rows per inconsistency code across every taxpayer and period, for types 2
	 * and 3 with COD_ESTADO '1' and the origin derived from tipoResumen. It then attaches the
	 * PARAMETRO description, and the LEFT JOIN keeps codes without one, with a null description.
	 * Columns are read by position: code, description, count.
	 */
	public List<TipoInconsistencia> resumirInconsistencias(Connection conexion, String tipoResumen) throws ExceptionBD {
		String sentencia = "SELECT R.COD_INCONSIS, I.DES_INCONSIS, R.CANTIDAD\r\n"
				+ "FROM\r\n"
				+ "  (SELECT COD_INCONSIS, COUNT(1) CANTIDAD\r\n"
				+ "  FROM INCONSIST \r\n"
				+ "  WHERE COD_TIPO_INCONSIS IN ('2','3') AND COD_ESTADO = '1' AND COD_ORIGEN = ?\r\n"
				+ "  GROUP BY COD_INCONSIS) R\r\n"
				+ "  LEFT JOIN\r\n"
				+ "  (SELECT COD_PARAMETRO COD_INCONSIS, DES_PARAMETRO DES_INCONSIS\r\n"
				+ "  FROM PARAMETRO \r\n"
				+ "  WHERE DES_TABLA IN ('5006', '5007')) I ON R.COD_INCONSIS = I.COD_INCONSIS";
		
		try {
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				// If tipoResumen matches neither known type, the origin is null. COD_ORIGEN = NULL
				// is never true in SQL, so the summary comes back empty instead of failing.
				ps.setString(1, getOrigenFromTipoResumen(tipoResumen));
				List<TipoInconsistencia> resumen = new ArrayList<>();
				try (ResultSet result = ps.executeQuery()) {
					while (result.next()) {
						resumen.add(new TipoInconsistencia(result.getString(1), result.getString(2), result.getInt(3)));
					}
				}
				return resumen;
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "INCONSIST"), e);
		}
	}
	
	/**
	 * Binds values by list position, index i to mark i+1, and lets setObject choose the SQL type
	 * from the Java class (String or BigDecimal in this class).
	 */
	private static void asignarParametros(PreparedStatement ps, List<Object> parametros) throws SQLException {
		for (int i = 0; i < parametros.size(); i++) {
			ps.setObject(i + 1, parametros.get(i));
		}
	}

	/**
	 * Splits a comma-separated list into trimmed items and strips one pair of surrounding single
	 * quotes from each. It adds each bare value to parametros and returns one ? per item, joined
	 * by ', '. For '331', 332 it adds 331 and 332 and returns ?, ?. Quotes are stripped only when
	 * present at both ends, so 'A stays 'A, and a comma inside a value always splits it.
	 */
	private static String marcadoresLista(String valores, List<Object> parametros) {
		StringBuilder marcadores = new StringBuilder();
		for (String valor : valores.split(",")) {
			String codigo = valor.trim();
			if (codigo.length() >= 2 && codigo.startsWith("'") && codigo.endsWith("'")) {
				codigo = codigo.substring(1, codigo.length() - 1);
			}
			if (marcadores.length() > 0) {
				marcadores.append(", ");
			}
			marcadores.append("?");
			parametros.add(codigo);
		}
		return marcadores.toString();
	}

	/**
	 * Wraps the value in single quotes and doubles any quote inside it, so O'Hara becomes
	 * 'O''Hara'. Callers reach it only after an emptiness check, since a null value would throw.
	 */
	private static String literalSql(String valor) {
		return "'" + valor.replace("'", "''") + "'";
	}

	/**
	 * Uses marcadoresLista only for its parsing and discards the marks it returns, then writes
	 * each parsed value as a literal. For example, '331',332 becomes '331', '332'.
	 */
	private static String listaLiteralesSql(String valores) {
		List<Object> codigos = new ArrayList<>();
		marcadoresLista(valores, codigos);
		StringBuilder lista = new StringBuilder();
		for (Object codigo : codigos) {
			if (lista.length() > 0) {
				lista.append(", ");
			}
			lista.append(literalSql((String) codigo));
		}
		return lista.toString();
	}

	/**
	 * Maps the summary type to an origin code: PROPUESTA gives "1", EXCLUIDOS gives "6", and
	 * anything else gives null.
	 */
	private String getOrigenFromTipoResumen(String codTipoResumen) {
		String codOrigen = null;
		if (TipoResumenInconsistenciasEnum.PROPUESTA.codigoEquals(codTipoResumen)) {
			codOrigen = "1";
		} else if (TipoResumenInconsistenciasEnum.EXCLUIDOS.codigoEquals(codTipoResumen)) {
			codOrigen = "6";
		}
		return codOrigen;
	}
	
}
