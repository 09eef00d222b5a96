/*
 * Reads, counts, inserts, updates and deletes rows of the INCONSIST table over a Connection the
 * caller supplies, mapping result rows into Inconsist, IncosisPorComp and TipoInconsistencia
 * objects. The listing, count and export methods build SQL by appending optional filter clauses.
 * At each step they append the matching value to a parameter list that asignarParametros binds by
 * position, so clause order and parameter order must stay aligned. Comma-separated code lists are
 * split by valoresLista and become either placeholders through marcadores or escaped literals
 * through literales, the latter when SQL text is returned instead of executed. Two bulk deletes
 * manage their own commit and rollback; the other writes run in whatever transaction mode the
 * caller left on the connection, and failures reach callers as ExceptionBD built from the
 * inherited getLoggerFallido.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.TipoInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.IncosisPorComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Inconsist;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Formatos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.FuncionesGenerales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

public class InconsistenciaDAO extends Sentencias<Inconsist> implements Serializable {

	private static final long serialVersionUID = -3622734694506378100L;

	private static final Logger LOGGER = Logger.getLogger(InconsistenciaDAO.class);

	/**
	 * Shared instance for callers that do not build their own; the constructor is public as well,
	 * and every field declared in this class is a static constant.
	 */
	public final static InconsistenciaDAO INSTANCE = new InconsistenciaDAO();
	
 
	// PARAMETRO may hold descripcion|codigo|mensaje (the shape the masivo service splits): the lists
	// below take the description before the first "|".
	private static final String QUERY_LISTA_POR_COMPROBANTE = "select i.COD_INCONSIS, p.DES_PARAMETRO DES_INCONSIS, i.MTO_VAL_INCONSIS "
			+ "from INCONSIST i "
			+ "LEFT JOIN PARAMETRO p on i.COD_INCONSIS = p.COD_PARAMETRO AND p.DES_TABLA IN ('5006','5007') "
			+ "WHERE i.NUM_RUC = ? "
			+ "AND i.PER_PERI_TRIBUTA = ? "
			+ "AND i.COD_TIPO_CDP = ? "
			+ "AND i.NUM_SERIE_CDP = ? "
			+ "AND i.NUM_CDP = ? "
			+ "AND i.COD_CAR = ?  "
			+ "AND i.COD_ESTADO = '1' "
			+ "AND i.COD_ORIGEN = ? "
			+ "AND i.COD_TIPO_INCONSIS in ('2','3')";
	
	/**
	 * Parameter order is the new origin, the modifying user and the modification date, then the
	 * row key: RUC, period, CAR and current origin; editaCodOrigenPorCar binds them in exactly
	 * that order, and rows are matched whatever their COD_ESTADO.
	 */
	private static final String QUERY_EDITA_COD_ORIGEN_POR_CAR = "UPDATE INCONSIST "
			+ "SET COD_ORIGEN = ? , "
			+ "COD_USUMODIF = ?, "
			+ "FEC_MODIF = ? "
			+ "WHERE NUM_RUC = ? "
			+ "AND PER_PERI_TRIBUTA = ? "
			+ "AND COD_CAR = ? "
			+ "AND COD_ORIGEN = ?";
	
	/**
	 * These bracketed tokens are found by plain String.replace, so a token is filled only where it
	 * appears verbatim in a template, as in listaPorPeriodoQuery.
	 */
	private static final String Q_PARAM_NUM_RUC = "[NUM_RUC]";
	private static final String Q_PARAM_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";
	private static final String Q_PARAM_COD_TIPO_CDP = "[COD_TIPO_CDP]";
	private static final String Q_PARAM_NUM_SERIE_CDP = "[NUM_SERIE_CDP]";
	private static final String Q_PARAM_NUM_CDP = "[NUM_CDP]";
	private static final String Q_PARAM_COD_CAR = "[COD_CAR]";
	private static final String Q_PARAM_COD_ORIGEN = "[COD_ORIGEN]";
	private static final String Q_PARAM_COD_TIPO_INCONSIS = "[COD_TIPO_INCONSIS]";
	
	private static final String Q_PARAM_COD_ORIGEN_NUEVO = "[COD_ORIGEN_NUEVO]";
	private static final String Q_PARAM_COD_USUMODIF = "[COD_USUMODIF]";
	private static final String Q_PARAM_FEC_MODIF = "[FEC_MODIF]";
	
	
	/**
	 * Returns every row of one RUC and period with no filter on state, origin or inconsistency
	 * type; listaPorPeriodo reads its columns by name, so the select must keep exposing them.
	 */
	private static final String QUERY_LISTA_POR_PERIODO = "select * from INCONSIST i where i.NUM_RUC = ? "
			+ "AND i.PER_PERI_TRIBUTA = ?";
	
	/**
	 * Unlike the period query, only active rows with COD_ESTADO '1' are returned, and the type and
	 * origin are bound as the third and fourth parameters.
	 */
	private static final String QUERY_LISTA_POR_TIPO_INCONSIS = "select * from INCONSIST i where i.NUM_RUC = ? "
			+ "AND i.PER_PERI_TRIBUTA = ? AND i.COD_TIPO_INCONSIS = ? AND i.COD_ORIGEN = ? AND i.COD_ESTADO = '1'";
	
	
	/**
	 * The base Sentencias receives an empty Inconsist; getSentenceInsert, getSentenceDelete and
	 * getLoggerFallido used below are inherited rather than defined here.
	 */
	public InconsistenciaDAO() {
		super(new Inconsist());
	}

	/**
	 * Must match the alias given to count(1) in both count queries of totalListadoInconsistencias,
	 * because each count is read by column label.
	 */
	private static final String ROW_COUNT = "row_count";

	/**
	 * Splits a comma-separated list, trims each item and strips one pair of enclosing single
	 * quotes, so "'101', 102" gives 101 and 102 alike; quotes inside an item are kept, and a lone
	 * quote stays because the length check needs two characters. An input with no comma yields a
	 * single item, the whole trimmed string, and a null input throws NullPointerException.
	 */
	private static List<String> valoresLista(String lista) {
		List<String> valores = new ArrayList<String>();
		for (String valor : lista.split(",")) {
			String elemento = valor.trim();
			if (elemento.length() >= 2 && elemento.startsWith("'") && elemento.endsWith("'")) {
				elemento = elemento.substring(1, elemento.length() - 1);
			}
			valores.add(elemento);
		}
		return valores;
	}

	/**
	 * Produces a comma-separated run of placeholders, for instance 3 gives "?, ?, ?", while zero
	 * gives an empty string.
	 */
	private static String marcadores(int cantidad) {
		StringBuilder marcas = new StringBuilder();
		for (int i = 0; i < cantidad; i++) {
			marcas.append(i == 0 ? "?" : ", ?");
		}
		return marcas.toString();
	}

	/**
	 * Binds every value with setString at 1-based positions in list order, so callers must add
	 * values in the same order as their placeholders appear in the SQL.
	 */
	private static void asignarParametros(PreparedStatement ps, List<String> parametros) throws SQLException {
		for (int i = 0; i < parametros.size(); i++) {
			ps.setString(i + 1, parametros.get(i));
		}
	}

	/**
	 * Wraps a value in single quotes and doubles any quote inside, so a'b becomes 'a''b'; a null
	 * value throws NullPointerException.
	 */
	private static String literal(String valor) {
		return "'" + valor.replace("'", "''") + "'";
	}

	/**
	 * Runs the list through valoresLista and re-quotes each item with literal, so "'101',102"
	 * becomes '101', '102' for an IN clause written straight into SQL text.
	 */
	private static String literales(String lista) {
		StringBuilder texto = new StringBuilder();
		for (String valor : valoresLista(lista)) {
			texto.append(texto.length() == 0 ? "" : ", ").append(literal(valor));
		}
		return texto.toString();
	}

	/**
	 * Returns one page of active type 2 and 3 inconsistencies for a RUC and period by running two
	 * queries that differ only in the voucher table they join, PROPCOMP first and COMPLIBRO
	 * second, and appending both results to one list. Each query gets the same optional filters
	 * and its own LIMIT, so a page can hold up to twice the requested number of rows.
	 */
	public List<Inconsist> obtenerListadoInconsistencias(Connection conexion, String numRuc,
			String periodoTributaria, String fechaInicioEmision, String fechaFinEmision, String codIncons, String nroDocumentoAdquiriente,
			String codTipoCompro, String numSerie, String numCdp, String codOrigen, int pag, int rows) throws ExceptionBD {
		try {

			List<Inconsist> listaInconsistencia = new ArrayList<Inconsist>();
			// pag counts from zero: pag 0 with rows 20 reads the first 20 rows, and pag 3 with
			// rows 20 skips 60.
			int offset = (pag * rows);
			String sentencia_importacion="";
			String sentencia_reemplazo="";
			// Each query keeps its own parameter list because the second statement is prepared
			// separately and binds its own copy of the same values; both lists start with RUC and
			// period for the two fixed placeholders.
			List<String> parametros_importacion = new ArrayList<String>();
			List<String> parametros_reemplazo = new ArrayList<String>();
			parametros_importacion.add(numRuc);
			parametros_importacion.add(periodoTributaria);
			parametros_reemplazo.add(numRuc);
			parametros_reemplazo.add(periodoTributaria);
 

			// The inner select takes file names from PROCMASIVO, descriptions from PARAMETRO
			// tables 5006 and 5007 and voucher data from PROPCOMP by COD_CAR, leaving out codes
			// 105 and 108 and non-active rows; SEMAFORO is 'Rojo' for class 1, 'Ambar' for class 2
			// and null otherwise. The outer test drops rows with no emission date, including those
			// the left join matched to no PROPCOMP row, and lets the filters below refer to joined
			// columns through the INCONSIS alias.
			sentencia_importacion = "SELECT * FROM (\r\n"
					+ "select masivo.NOM_ARCH_IMPOR, i.NUM_OPERACION, i.NUM_REGISTRO,\r\n"
					+ "libro.FEC_EMISION , libro.FEC_VENC_PAG ,i.COD_TIPO_CDP, i.NUM_SERIE_CDP,i.NUM_CDP, \r\n"
						+ "libro.COD_TIPO_DOC_IDENT, libro.NUM_DOC_IDENTIDAD,libro.NOM_RAZSOCIAL_CLIEN,libro.MTO_BI_GRAVADA\r\n"
						+ ",libro.MTO_TOTAL_CP, i.COD_INCONSIS, par.DES_PARAMETRO DES_INCONSIS, i.MTO_VAL_INCONSIS, CASE \r\n"
						+ "\tWHEN i.COD_CLASE = '1' THEN 'Rojo' "
						+ "\tWHEN i.COD_CLASE = '2' THEN 'Ambar'\r\n"
					+ "END AS SEMAFORO from INCONSIST i\r\n"
					+ "LEFT JOIN PROCMASIVO masivo on i.NUM_RUC = masivo.NUM_RUC and i.PER_PERI_TRIBUTA = masivo.PER_PERI_TRIBUTA AND i.NUM_TICKET = masivo.NUM_TICKET\r\n" 
					+ "LEFT JOIN PARAMETRO par on i.COD_INCONSIS = par.COD_PARAMETRO AND par.DES_TABLA IN ('5006','5007')\r\n" 
					+ "LEFT JOIN PROPCOMP  libro ON i.COD_CAR = libro.COD_CAR\r\n"
					+ "WHERE i.NUM_RUC = ? AND i.PER_PERI_TRIBUTA = ?  AND i.COD_TIPO_INCONSIS IN (2,3)\r\n" 
					+ "AND i.COD_INCONSIS not in ('105' , '108') AND i.COD_ESTADO = '1'" 
					+ ") INCONSIS WHERE INCONSIS.FEC_EMISION IS NOT NULL ";
			
			
			// The date range is applied only when both ends are given; with either missing no date
			// filter is added at all. Both ends pass through Formatos.formatFechaToddMMyyyy2
			// before binding, and the range is inclusive.
			if (Util.isNullorEmptyString(fechaInicioEmision) != true
					&& Util.isNullorEmptyString(fechaFinEmision) != true) {
				sentencia_importacion += "AND INCONSIS.FEC_EMISION >= ? AND INCONSIS.FEC_EMISION <= ? ";
				parametros_importacion.add(Formatos.formatFechaToddMMyyyy2(fechaInicioEmision));
				parametros_importacion.add(Formatos.formatFechaToddMMyyyy2(fechaFinEmision));
			}
			
			// A list such as "'101','102'" adds "in (?, ?)" and binds 101 and 102, keeping the
			// values out of the SQL text.
			if (Util.isNullorEmptyString(codIncons) != true) {
				List<String> codigos = valoresLista(codIncons);
				sentencia_importacion += "AND INCONSIS.COD_INCONSIS in (" + marcadores(codigos.size()) + ") ";
				parametros_importacion.addAll(codigos);
			}
			
			// This filter and the three after it each compare one column of the INCONSIS subquery
			// for equality, adding one placeholder and one value in the same order.
			if (Util.isNullorEmptyString(nroDocumentoAdquiriente) != true) {
				sentencia_importacion += "AND INCONSIS.NUM_DOC_IDENTIDAD = ? ";
				parametros_importacion.add(nroDocumentoAdquiriente);
			}
			
			if (Util.isNullorEmptyString(codTipoCompro) != true) {
				sentencia_importacion += "AND INCONSIS.COD_TIPO_CDP = ? ";
				parametros_importacion.add(codTipoCompro);
			}
			
			if (Util.isNullorEmptyString(numSerie) != true) {
				sentencia_importacion += "AND INCONSIS.NUM_SERIE_CDP = ? ";
				parametros_importacion.add(numSerie);
			}
			
			if (Util.isNullorEmptyString(numCdp) != true) {
				sentencia_importacion += "AND INCONSIS.NUM_CDP = ? ";
				parametros_importacion.add(numCdp);
			}
			
			
			
			// offset and rows are int values written into the text in the offset-first LIMIT form;
			// rows are ordered by emission date ascending before the page is cut.
			sentencia_importacion += "ORDER BY INCONSIS.FEC_EMISION ASC LIMIT " + offset + " , " + rows + " ";
			LOGGER.info("query obtenerListadoInconsistencias importacion =>> " + sentencia_importacion);
			
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia_importacion)) {
				asignarParametros(sqlQuery, parametros_importacion);
				try (ResultSet result = sqlQuery.executeQuery()) {
					while (result.next()) {
						// getInt returns 0 for a null operation or record number; a description
						// with no "|" is kept whole, and a null description, when PARAMETRO has no
						// match, stays null under StringUtils.substringBefore.
						listaInconsistencia.add(new Inconsist(result.getString("nom_arch_impor"),
								result.getInt("num_operacion"), result.getInt("num_registro"),
								result.getString("fec_emision"), result.getString("fec_venc_pag"),
								result.getString("cod_tipo_cdp"), result.getString("num_serie_cdp"),
								result.getString("num_cdp"), result.getString("cod_tipo_doc_ident"),
								result.getString("num_doc_identidad"), result.getString("nom_razsocial_clien"),
								result.getString("mto_bi_gravada"), result.getString("mto_total_cp"),
								result.getString("cod_inconsis"), StringUtils.substringBefore(result.getString("des_inconsis"), "|"),
								result.getString("mto_val_inconsis"), result.getString("semaforo")));
					}
				}
			}catch (Exception e) {
				// The error is logged and rethrown so the outer catch wraps it in ExceptionBD; the
				// second query is then never run.
				LOGGER.error("resultado obtenerListadoInconsistencias importacion =>> " + e.getMessage());
				throw e;
			}
			
			
			
			// Same statement as the first, but voucher data comes from COMPLIBRO, so an
			// inconsistency whose CAR has dated vouchers in both tables appears once from each
			// query.
			sentencia_reemplazo = "SELECT * FROM (\r\n"
					+ "select masivo.NOM_ARCH_IMPOR, i.NUM_OPERACION, i.NUM_REGISTRO,\r\n"
					+ "libro.FEC_EMISION , libro.FEC_VENC_PAG ,i.COD_TIPO_CDP, i.NUM_SERIE_CDP,i.NUM_CDP, \r\n"
						+ "libro.COD_TIPO_DOC_IDENT, libro.NUM_DOC_IDENTIDAD,libro.NOM_RAZSOCIAL_CLIEN,libro.MTO_BI_GRAVADA\r\n"
						+ ",libro.MTO_TOTAL_CP, i.COD_INCONSIS, par.DES_PARAMETRO DES_INCONSIS, i.MTO_VAL_INCONSIS, CASE \r\n"
						+ "\tWHEN i.COD_CLASE = '1' THEN 'Rojo' "
						+ "\tWHEN i.COD_CLASE = '2' THEN 'Ambar'\r\n"
					+ "END AS SEMAFORO from INCONSIST i\r\n"
					+ "LEFT JOIN PROCMASIVO masivo on i.NUM_RUC = masivo.NUM_RUC and i.PER_PERI_TRIBUTA = masivo.PER_PERI_TRIBUTA AND i.NUM_TICKET = masivo.NUM_TICKET\r\n" 
					+ "LEFT JOIN PARAMETRO par on i.COD_INCONSIS = par.COD_PARAMETRO AND par.DES_TABLA IN ('5006','5007')\r\n" 
					+ "LEFT JOIN COMPLIBRO  libro ON i.COD_CAR = libro.COD_CAR\r\n"
					+ "WHERE i.NUM_RUC = ? AND i.PER_PERI_TRIBUTA = ?  AND i.COD_TIPO_INCONSIS IN (2,3)\r\n" 
					+ "AND i.COD_INCONSIS not in ('105' , '108') AND i.COD_ESTADO = '1'" 
					+ ") INCONSIS WHERE INCONSIS.FEC_EMISION IS NOT NULL ";
			
			
			// These filters repeat the first query's block one for one, feeding
			// parametros_reemplazo; a change to one block must be mirrored in the other to keep
			// both halves of the page consistent.
			if (Util.isNullorEmptyString(fechaInicioEmision) != true
					&& Util.isNullorEmptyString(fechaFinEmision) != true) {
				sentencia_reemplazo += "AND INCONSIS.FEC_EMISION >= ? AND INCONSIS.FEC_EMISION <= ? ";
				parametros_reemplazo.add(Formatos.formatFechaToddMMyyyy2(fechaInicioEmision));
				parametros_reemplazo.add(Formatos.formatFechaToddMMyyyy2(fechaFinEmision));
			}
			
			if (Util.isNullorEmptyString(codIncons) != true) {
				List<String> codigos = valoresLista(codIncons);
				sentencia_reemplazo += "AND INCONSIS.COD_INCONSIS in (" + marcadores(codigos.size()) + ") ";
				parametros_reemplazo.addAll(codigos);
			}
			
			if (Util.isNullorEmptyString(nroDocumentoAdquiriente) != true) {
				sentencia_reemplazo += "AND INCONSIS.NUM_DOC_IDENTIDAD = ? ";
				parametros_reemplazo.add(nroDocumentoAdquiriente);
			}
			
			if (Util.isNullorEmptyString(codTipoCompro) != true) {
				sentencia_reemplazo += "AND INCONSIS.COD_TIPO_CDP = ? ";
				parametros_reemplazo.add(codTipoCompro);
			}
			
			if (Util.isNullorEmptyString(numSerie) != true) {
				sentencia_reemplazo += "AND INCONSIS.NUM_SERIE_CDP = ? ";
				parametros_reemplazo.add(numSerie);
			}
			
			if (Util.isNullorEmptyString(numCdp) != true) {
				sentencia_reemplazo += "AND INCONSIS.NUM_CDP = ? ";
				parametros_reemplazo.add(numCdp);
			}
			
			// The same offset and rows apply to this query independently of how many rows the
			// first one returned.
			sentencia_reemplazo += "ORDER BY INCONSIS.FEC_EMISION ASC LIMIT " + offset + " , " + rows + " ";
			
			
			LOGGER.info("query obtenerListadoInconsistencias reemplazo =>> " + sentencia_reemplazo);
			
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia_reemplazo)) {
				asignarParametros(sqlQuery, parametros_reemplazo);
				try (ResultSet result = sqlQuery.executeQuery()) {
					while (result.next()) {
						listaInconsistencia.add(new Inconsist(result.getString("nom_arch_impor"),
								result.getInt("num_operacion"), result.getInt("num_registro"),
								result.getString("fec_emision"), result.getString("fec_venc_pag"),
								result.getString("cod_tipo_cdp"), result.getString("num_serie_cdp"),
								result.getString("num_cdp"), result.getString("cod_tipo_doc_ident"),
								result.getString("num_doc_identidad"), result.getString("nom_razsocial_clien"),
								result.getString("mto_bi_gravada"), result.getString("mto_total_cp"),
								result.getString("cod_inconsis"), StringUtils.substringBefore(result.getString("des_inconsis"), "|"),
								result.getString("mto_val_inconsis"), result.getString("semaforo")));
					}
				}
			}catch (Exception e) {
				LOGGER.error("resultado obtenerListadoInconsistencias reemplazo =>> " + e.getMessage());
				throw e;
			}
			
			
			
			// Rows from the PROPCOMP query come first, followed by the COMPLIBRO rows; when
			// neither matched, a new empty list is returned rather than null.
			if (listaInconsistencia.isEmpty() != true) {
				return listaInconsistencia;
			}

			return new ArrayList<Inconsist>();

		} catch (Exception e) {
			// Any failure, including the rethrown query errors, reaches the caller as ExceptionBD.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}
	
	
	
	
	/**
	 * Inserts every element with one prepared statement, sending the batch each time the running
	 * count reaches a multiple of Constantes.CTD_ENTIDADES_BATCH and once more at the last
	 * element. With a batch size of 500 and 1200 elements, batches go out after 500, 1000 and 1200
	 * rows. An empty list sends nothing, the method returns 0 whatever was inserted, and
	 * committing is left to the caller.
	 */
	public Integer insertar(List<Inconsist> elementos, Connection conexion) throws ExceptionBD {
		try {
			String sentencia = getSentenceInsert("INCONSIST", "num_ruc", "per_peri_tributa", "cod_car",
					"cod_inconsis", "cod_tipo_cdp", "num_serie_cdp", "num_cdp", "num_ticket", "cod_tipo_carga",
					"num_operacion", "num_registro", "cod_tipo_inconsis", "mto_val_inconsis", "mto_total_cp",
					"cod_clase", "cod_estado", "cod_origen", "cod_usuregis",
					"fec_regis");

			Integer ctdEntidades = 0;
			// The statement is closed by try-with-resources only after the final batch has been
			// executed.
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				for (Inconsist elemento : elementos) {
					ps.setString(1, elemento.getNum_ruc());
					ps.setInt(2, elemento.getPer_peri_tributa());
					ps.setString(3, elemento.getCod_car());
					ps.setString(4, elemento.getCod_inconsis());
					ps.setString(5, elemento.getCod_tipo_cdp());
					ps.setString(6, elemento.getNum_serie_cdp());
					ps.setString(7, elemento.getNum_cdp());
					ps.setString(8, elemento.getNum_ticket());
					// Null loading type, operation and record numbers and a null state are written
					// as 0, and null amounts as "0.00", so these columns never receive SQL NULL
					// from here.
					ps.setInt(9, (elemento.getCod_tipo_carga() == null) ? 0 : elemento.getCod_tipo_carga());
					ps.setInt(10, (elemento.getNum_operacion() == null) ? 0 : elemento.getNum_operacion());
					ps.setInt(11, (elemento.getNum_registro() == null) ? 0 : elemento.getNum_registro());
					ps.setInt(12, elemento.getCod_tipo_inconsis());
					ps.setString(13,
							(elemento.getMto_val_inconsis() == null) ? "0.00" : elemento.getMto_val_inconsis().toString());
					ps.setString(14, (elemento.getMto_total_cp() == null) ? "0.00" : elemento.getMto_total_cp().toString());
					ps.setString(15, elemento.getCod_clase());
					ps.setInt(16, (elemento.getCod_estado() == null) ? 0 : elemento.getCod_estado());
					ps.setString(17, elemento.getCod_origen());
					ps.setString(18, elemento.getCod_usuregis());
					ps.setString(19, elemento.getFec_regis());
					ps.addBatch();
					ctdEntidades++; //Controla batch
					// The second test flushes the last partial batch; without it rows after the
					// final full multiple would be queued but never executed.
					if(ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == elementos.size()){
						ps.executeBatch();
					}
				}
				return 0;
			}
		} catch (Exception ex) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), ex);
		}
	}
	
	/**
	 * Deletes the rows whose COD_CAR is in the comma-separated list, optionally limited to one
	 * ticket, inside its own transaction: auto-commit is turned off, the delete runs as a
	 * one-statement batch and commit follows. On any failure it rolls back and throws ExceptionBD
	 * wrapping the original error, even when the rollback itself fails. The finally block switches
	 * auto-commit back on, so the connection ends in auto-commit mode whatever its prior state,
	 * and the commit also covers any work already pending on it.
	 */
	public Boolean eliminarInconsitenciaMasivo(String listaCodCars, String numTicket, Connection conexion) throws ExceptionBD {
		try {
		
			conexion.setAutoCommit(false); // Por seguridad, para no ejecutar nada hasta el COMMIT
			String cadena ="";
			List<String> codCars = valoresLista(listaCodCars);
			List<String> parametros = new ArrayList<String>(codCars);
			
			// Without a ticket the delete removes the listed CARs' rows across every RUC and
			// period.
			if (Util.isNullorEmptyString(numTicket) != true) {
			cadena = "   and NUM_TICKET = ?";
			parametros.add(numTicket);
			}
				
			// The placeholder count follows the parsed list size, and the ticket, when present, is
			// bound last, matching the order of parametros.
			PreparedStatement st = conexion.prepareStatement("DELETE FROM INCONSIST where  COD_CAR   in  ( " + marcadores(codCars.size()) + " )   "  + cadena);
			asignarParametros(st, parametros);
			st.addBatch();
			// executeBatch returns one count per queued statement, here a single entry holding the
			// number of rows deleted, which is only logged at debug level.
			int[] updateCounts = st.executeBatch();
			for (int i : updateCounts) {
				LOGGER.debug("la sentencian en el batch afecto a " + i + " filas");
			}
			conexion.commit();
		} catch (Exception e) {
			try {
				conexion.rollback();
			} catch (SQLException ex) {
				throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), e);
			}
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), e);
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
	 * Follows the same transactional pattern as eliminarInconsitenciaMasivo, with RUC, period,
	 * ticket and origin each added as an AND filter only when non-empty. With two CARs, a RUC and
	 * an origin, the statement ends "in (?, ?) and NUM_RUC = ? and COD_ORIGEN = ?" and binds both
	 * CARs, then the RUC, then the origin.
	 */
	public Boolean eliminarInconsitenciaMasivoPreliminar(Connection conexion,String numRuc , String periodoTributaria,String listaCodCars, String numTicket, String codOrigen) throws ExceptionBD {

		try {
			conexion.setAutoCommit(false); // Por seguridad, para no ejecutar nada hasta el COMMIT
			String cadena = "";
			List<String> codCars = valoresLista(listaCodCars);
			List<String> parametros = new ArrayList<String>(codCars);

			if (Util.isNullorEmptyString(numRuc) != true) {
				cadena += " and NUM_RUC = ?";
				parametros.add(numRuc);
			}
			if (Util.isNullorEmptyString(periodoTributaria) != true) {
				cadena += " and PER_PERI_TRIBUTA = ?";
				parametros.add(periodoTributaria);
			}
			if (Util.isNullorEmptyString(numTicket) != true) {
				cadena += " and NUM_TICKET = ?";
				parametros.add(numTicket);
			}
			if (Util.isNullorEmptyString(codOrigen) != true) {
				cadena += " and COD_ORIGEN = ?";
				parametros.add(codOrigen);
			}

			PreparedStatement st = conexion.prepareStatement("DELETE FROM INCONSIST WHERE  COD_CAR   in  ( " + marcadores(codCars.size()) + " )   " + cadena);
			asignarParametros(st, parametros);
			st.addBatch();
			int[] updateCounts = st.executeBatch();
			for (int i : updateCounts) {
				LOGGER.debug("la sentencian en el batch afecto a " + i + " filas");
			}
			conexion.commit();
		} catch (Exception e) {
			try {
				conexion.rollback();
			} catch (SQLException ex) {
				throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla "), e);
			}
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla "), e);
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
	 * Returns the active type 2 and 3 inconsistencies of one voucher, identified by RUC, period,
	 * voucher type, series, number, CAR and origin, each bound as a string in the query's
	 * placeholder order; an empty list means no match.
	 */
	public List<IncosisPorComp> listPorComp(Connection conexion , String numRuc , String periodoTributaria , String codTipoCdp ,
			 String numSerie , String numCdp,String codCar , String codOrigen) throws ExceptionBD {
		 
		try {
			List<IncosisPorComp> lista = new ArrayList<IncosisPorComp>();
			String sentencia = InconsistenciaDAO.QUERY_LISTA_POR_COMPROBANTE;
					
			LOGGER.info("SENTENCIA listPorComp Inconsstencia: " + sentencia);

			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) { 

				ps.setString(1, numRuc);
				ps.setString(2, periodoTributaria);
				ps.setString(3, codTipoCdp);
				ps.setString(4, numSerie);
				ps.setString(5, numCdp);
				ps.setString(6, codCar);
				ps.setString(7, codOrigen);
				try (ResultSet result = ps.executeQuery()) {
					while (result.next()) {
						lista.add(new IncosisPorComp(result.getString("cod_inconsis"),StringUtils.substringBefore(result.getString("des_inconsis"), "|"),
								result.getString("mto_val_inconsis")));
					}
				}
			}
			return lista;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}

	
	
	/**
	 * Returns SQL text rather than running it: the RUC goes between quotes and the period
	 * unquoted, both substituted verbatim, while #{campos} is left in place for the caller to
	 * replace with a column list.
	 */
	public String listaPorPeriodoQuery(String numRuc, String periodoTributaria) {
		final String query = "select #{campos} from INCONSIST i where i.NUM_RUC = '[NUM_RUC]' AND i.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA]";
		return query
				.replace(Q_PARAM_NUM_RUC, numRuc)
				.replace(Q_PARAM_PER_PERI_TRIBUTA, periodoTributaria);
	 
	}
	
	/**
	 * Loads every INCONSIST row of a RUC and period into full Inconsist objects; integer columns
	 * that are null arrive as 0 through getInt.
	 */
	public List<Inconsist> listaPorPeriodo(String numRuc, String periodoTributaria, Connection conexion) throws ExceptionBD {
		try {

			List<Inconsist> listaInconsistencia = new ArrayList<Inconsist>();
			String sentencia = QUERY_LISTA_POR_PERIODO;
			LOGGER.info("query obtenerListadoInconsistencias =>> " + sentencia);
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
				sqlQuery.setString(1, numRuc);
				sqlQuery.setString(2, periodoTributaria);
				try (ResultSet result = sqlQuery.executeQuery()) {
					while (result.next()) {
						listaInconsistencia.add(new Inconsist(result.getString("num_ruc"), result.getInt("per_peri_tributa"),
								result.getString("cod_car"), result.getString("cod_inconsis"),  result.getString("cod_tipo_cdp"), 
								result.getString("num_serie_cdp"), result.getString("num_cdp"),
								result.getString("num_ticket"), result.getInt("cod_tipo_carga"), result.getInt("num_operacion"),
								result.getInt("num_registro"), result.getInt("cod_tipo_inconsis"),
								result.getString("mto_val_inconsis"), result.getString("cod_clase"),
								result.getInt("cod_estado"), result.getString("cod_origen"),
								result.getString("cod_usuregis"), result.getString("cod_usumodif"),
								result.getString("fec_regis"), result.getString("fec_modif")));
					}
				}
			}catch (Exception e) {
				// A query failure is logged at info level and not rethrown, so the caller gets
				// whatever rows were read before it, possibly none, instead of an ExceptionBD.
				LOGGER.info("resultado listaPorPeriodo  =>> " + e.getMessage());
			}
			
			if (listaInconsistencia.isEmpty() != true) {
				return listaInconsistencia;
			}

			return new ArrayList<Inconsist>();

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
		
	}
	
	/**
	 * Removes all rows of a RUC and period, of any state or origin, using the DELETE text the
	 * inherited getSentenceDelete builds from the two AND-joined equality conditions; that text is
	 * executed as is, with no parameters bound here, and 0 is returned regardless of rows
	 * affected.
	 */
	public Integer eliminaInconsistenciasPeriodo(String numRuc, String periodoTributaria, Connection conexion) throws ExceptionBD {
		try {
			SentenciaWhere[] sentenciaWheres = { SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, numRuc,
					OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, periodoTributaria) };
			String sentencia = getSentenceDelete("INCONSIST", sentenciaWheres);
			if (FuncionesGenerales.isDebug) {
				LOGGER.debug("sentencia:" + sentencia);
			}
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				ps.execute();
			}
			return 0;
		} catch (Exception ex) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), ex);
		}
	}
	
	
	/**
	 * Returns the count used for the paged listing: rows of type 2 or 3 of any state for the RUC
	 * and period, minus the rows carrying codes 105 or 108. When any optional filter is given the
	 * subtraction is dropped and the filtered count is returned as is. With 40 rows of type 2 or 3
	 * and 3 rows with those codes, no filters give 37, while a series filter matching 12 rows
	 * gives 12.
	 */
	public Integer totalListadoInconsistencias(Connection conexion, String numRuc,
			String periodoTributaria, String fechaInicioEmision, String fechaFinEmision, String codIncons, String nroDocumentoAdquiriente,
			String codTipoCompro, String numSerie, String numCdp, String codOrigen) throws ExceptionBD {
		
		String sentencia_importacion="";
		String sentencia_reemplazo="";
		try  {
			

			// Counts rows with codes 105 or 108 across every type, state and origin of the RUC and
			// period; only those two values are bound.
			sentencia_importacion = "select  count(1) row_count  from INCONSIST i  WHERE  i.NUM_RUC = ? AND i.PER_PERI_TRIBUTA = ? AND i.COD_INCONSIS in ('105' , '108') ";

			int total_importacion = 0;
			
			
			try (PreparedStatement pstmt = conexion.prepareStatement(sentencia_importacion)) {
				pstmt.setString(1, numRuc);
				pstmt.setString(2, periodoTributaria);
				 
				try (ResultSet rs = pstmt.executeQuery()) {
				
					// A count without GROUP BY yields exactly one row, so next is called once
					// without checking its result.
					rs.next();
					total_importacion = rs.getInt(ROW_COUNT);
							
				}}
				
			 
			
			
			sentencia_reemplazo = " SELECT  count(1) row_count FROM INCONSIST i  WHERE i.NUM_RUC = ? AND i.PER_PERI_TRIBUTA = ? AND i.COD_TIPO_INCONSIS IN (2,3) ";
			List<String> parametros_reemplazo = new ArrayList<String>();
			parametros_reemplazo.add(numRuc);
			parametros_reemplazo.add(periodoTributaria);
			
			// Valida si envio datos opcionales para filtrar
			if ( Util.isNullorEmptyString(codIncons) != true)
			{	total_importacion=0;
				// Any optional filter resets the 105 and 108 count to zero, so the result becomes
				// the plain filtered count of type 2 and 3 rows.
				List<String> codigos = valoresLista(codIncons);
				sentencia_reemplazo  += "AND i.COD_INCONSIS in (" + marcadores(codigos.size()) + ") ";
				parametros_reemplazo.addAll(codigos);}
			if ( Util.isNullorEmptyString(nroDocumentoAdquiriente) != true)
			{	total_importacion=0;
			// The buyer document lives in COMPLIBRO, so this keeps only rows with a COMPLIBRO
			// voucher on the same CAR carrying that document number; vouchers found only in
			// PROPCOMP do not match.
			sentencia_reemplazo  += "AND EXISTS (SELECT 1 FROM COMPLIBRO libro WHERE libro.COD_CAR = i.COD_CAR AND libro.NUM_DOC_IDENTIDAD = ?) ";
			parametros_reemplazo.add(nroDocumentoAdquiriente);}
			if ( Util.isNullorEmptyString(codTipoCompro) != true)
			{total_importacion=0;
			sentencia_reemplazo  += "AND i.COD_TIPO_CDP = ? ";
			parametros_reemplazo.add(codTipoCompro);}
			if ( Util.isNullorEmptyString(numSerie) != true)
			{
				total_importacion=0;
				sentencia_reemplazo  += "AND i.NUM_SERIE_CDP = ? ";
				parametros_reemplazo.add(numSerie);}
			if ( Util.isNullorEmptyString(numCdp) != true){
				total_importacion=0;
				sentencia_reemplazo  += "AND i.NUM_CDP = ? ";
				parametros_reemplazo.add(numCdp);
			}
			
			LOGGER.info("query totalListadoInconsistencias reemplazo =>> " + sentencia_reemplazo);
			
			int total_reemplazo = 0;
			
			// Values are bound in the order their clauses were appended above, starting with RUC
			// and period.
			try (PreparedStatement pstmt = conexion.prepareStatement(sentencia_reemplazo)) {
				asignarParametros(pstmt, parametros_reemplazo);
				 
				try (ResultSet rs = pstmt.executeQuery()) {
				
					rs.next();
					total_reemplazo = rs.getInt(ROW_COUNT);
							
				}}
				
			LOGGER.info("query totalListadoInconsistencias =>> " + total_reemplazo + "-"+total_importacion );
			// With no optional filter this subtracts the codes left out of the listing; otherwise
			// total_importacion is 0 at this point.
			int total = total_reemplazo - total_importacion;
			

			return total;

		} catch (Exception e) {	
		throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}
	
	
	/**
	 * Builds, without executing, the export form of the listing as SQL text, with every value
	 * embedded through literal or literales, column aliases serving as the export headers, and
	 * dates and amounts formatted in SQL with strftime and printf. Voucher columns are picked per
	 * row by COD_ORIGEN: origin 1 reads PROPCOMP, 3 reads COMPLIBRO and 4 reads AJPOSTCOMP, and
	 * any other origin yields a null date that the outer FEC_EMISION test removes.
	 */
	public String exportaListadoInconsistenciasQuery(String numRuc, String periodoTributaria,
			String fechaInicioEmision, String fechaFinEmision, String codIncons, String nroDocumentoAdquiriente,
			String codTipoCompro, String numSerie, String numCdp) throws ExceptionBD {

		String sentencia="SELECT NOM_ARCH_IMPOR as 'Archivo Cargado', NUM_OPERACION as 'Número de Operación', NUM_REGISTRO as 'Campo de Registro',"
				+ "strftime('%d-%m-%Y',FEC_EMISION) as 'Fecha de Emisión' ,strftime('%d-%m-%Y',FEC_VENC_PAG) as 'Fecha de Pago/Vcto',"
				+ "COD_TIPO_CDP as 'Tipo CP', NUM_SERIE_CDP as 'Serie', NUM_CDP as 'Número',"
				+ "COD_TIPO_DOC_IDENT as 'Tipo Doc' ,NUM_DOC_IDENTIDAD as 'Número Doc. Adquiriente', "
				+ "NOM_RAZSOCIAL_CLIEN as 'Apellidos y Nombres/Razón Social',"
				+ "printf('%.2f',MTO_BI_GRAVADA) as 'Monto de Venta Gravada', "
				+ "printf('%.2f',MTO_TOTAL_CP) as 'Monto Total CP',"
				+ "COD_INCONSIS as 'Código de Inconsistencia', DES_INCONSIS as 'Descripción de Inconsistencia', "
				+ "printf('%.2f', MTO_VAL_INCONSIS) as 'Valor de la Inconsistencia',"
				+ "SEMAFORO as 'Semáforo Inconsistencia'  FROM \r\n"
				+ "(select masivo.NOM_ARCH_IMPOR, i.NUM_OPERACION, i.NUM_REGISTRO,\r\n"
				+ "CASE \r\n"
				+ "\tWHEN i.COD_ORIGEN = '1' THEN prop.FEC_EMISION \r\n"
				+ "\tWHEN i.COD_ORIGEN = '3' THEN libro.FEC_EMISION\r\n"
				+ "\tWHEN i.COD_ORIGEN = '4' THEN ajuste.FEC_EMISION\r\n"
				+ "END AS FEC_EMISION,\r\n"
				+ "CASE \r\n"
				+ "\tWHEN i.COD_ORIGEN = '1' THEN prop.FEC_VENC_PAG \r\n"
				+ "\tWHEN i.COD_ORIGEN = '3' THEN libro.FEC_VENC_PAG\r\n"
				+ "\tWHEN i.COD_ORIGEN = '4' THEN ajuste.FEC_VENCPAG\r\n"
				+ "END AS FEC_VENC_PAG,\r\n"
				+ "i.COD_TIPO_CDP, i.NUM_SERIE_CDP,i.NUM_CDP,\r\n"
				+ "CASE \r\n"
				+ "\tWHEN i.COD_ORIGEN = '1' THEN prop.COD_TIPO_DOC_IDENT \r\n"
				+ "\tWHEN i.COD_ORIGEN = '3' THEN libro.COD_TIPO_DOC_IDENT\r\n"
				+ "\tWHEN i.COD_ORIGEN = '4' THEN ajuste.COD_TIPO_DOC_IDEN\r\n"
				+ "END AS COD_TIPO_DOC_IDENT,\r\n"
				+ "CASE \r\n"
				+ "\tWHEN i.COD_ORIGEN = '1' THEN prop.NUM_DOC_IDENTIDAD \r\n"
				+ "\tWHEN i.COD_ORIGEN = '3' THEN libro.NUM_DOC_IDENTIDAD\r\n"
				+ "\tWHEN i.COD_ORIGEN = '4' THEN ajuste.NUM_DOC_IDEN\r\n"
				+ "END AS NUM_DOC_IDENTIDAD,\r\n"
				+ "CASE \r\n"
				+ "\tWHEN i.COD_ORIGEN = '1' THEN prop.NOM_RAZSOCIAL_CLIEN \r\n"
				+ "\tWHEN i.COD_ORIGEN = '3' THEN libro.NOM_RAZSOCIAL_CLIEN\r\n"
				+ "\tWHEN i.COD_ORIGEN = '4' THEN ajuste.NOM_RAZON_SOC_CLIE\r\n"
				+ "END AS NOM_RAZSOCIAL_CLIEN,\r\n"
				+ "CASE \r\n"
				+ "\tWHEN i.COD_ORIGEN = '1' THEN prop.MTO_BI_GRAVADA \r\n"
				+ "\tWHEN i.COD_ORIGEN = '3' THEN libro.MTO_BI_GRAVADA\r\n"
				+ "\tWHEN i.COD_ORIGEN = '4' THEN ajuste.MTO_BI_GRAVADA\r\n"
				+ "END AS MTO_BI_GRAVADA,\r\n"
				+ "CASE \r\n"
				+ "\tWHEN i.COD_ORIGEN = '1' THEN prop.MTO_TOTAL_CP \r\n"
				+ "\tWHEN i.COD_ORIGEN = '3' THEN libro.MTO_TOTAL_CP\r\n"
				+ "\tWHEN i.COD_ORIGEN = '4' THEN ajuste.MTO_TOTAL_CP\r\n"
				+ "END AS MTO_TOTAL_CP,\r\n"
				+ "i.COD_INCONSIS, par.DES_PARAMETRO DES_INCONSIS, i.MTO_VAL_INCONSIS,\r\n"
				+ "CASE \r\n"
				+ "\tWHEN i.COD_CLASE = '1' THEN 'Rojo'\r\n"
				+ "\tWHEN i.COD_CLASE = '2' THEN 'Ambar'\r\n"
				+ "END AS SEMAFORO\r\n"
				+ "from INCONSIST i\r\n"
				+ "LEFT JOIN PROCMASIVO masivo on i.NUM_RUC = masivo.NUM_RUC and i.PER_PERI_TRIBUTA = masivo.PER_PERI_TRIBUTA AND\r\n"
				+ "i.NUM_TICKET = masivo.NUM_TICKET\r\n"
				+ "LEFT JOIN PARAMETRO par on i.COD_INCONSIS = par.COD_PARAMETRO AND par.DES_TABLA IN ('5006','5007')\r\n"
				+ "LEFT JOIN PROPCOMP prop ON i.NUM_RUC = prop.NUM_RUC and i.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA\r\n"
				+ "and i.COD_CAR = prop.COD_CAR\r\n"
				+ "LEFT JOIN COMPLIBRO  libro ON i.NUM_RUC = libro.NUM_RUC and i.PER_PERI_TRIBUTA = libro.PER_PERI_TRIBUTA\r\n"
				+ "and i.COD_CAR = libro.COD_CAR\r\n"
				+ "LEFT JOIN AJPOSTCOMP ajuste ON i.NUM_RUC = ajuste.NUM_RUC and i.PER_PERI_TRIBUTA = ajuste.PER_PERIODO_TRIBU\r\n"
				+ "and i.COD_CAR = ajuste.COD_CAR\r\n"
				+ "WHERE i.NUM_RUC = " + literal(numRuc) + " AND i.PER_PERI_TRIBUTA = " + literal(periodoTributaria) + " AND i.COD_TIPO_INCONSIS IN (2,3)\r\n"
				+ "AND i.COD_INCONSIS not in ('105' , '108') AND i.COD_ESTADO = '1') INCONSIS\r\n"
				+ "WHERE INCONSIS.FEC_EMISION IS NOT NULL ";
		
		// Same rule as the bound queries: both dates are needed and converted with
		// Formatos.formatFechaToddMMyyyy2, here quoted through literal.
		if (Util.isNullorEmptyString(fechaInicioEmision) != true
				&& Util.isNullorEmptyString(fechaFinEmision) != true) {
			sentencia += "AND INCONSIS.FEC_EMISION >= " + literal(Formatos.formatFechaToddMMyyyy2(fechaInicioEmision))
					+ " AND INCONSIS.FEC_EMISION <= " + literal(Formatos.formatFechaToddMMyyyy2(fechaFinEmision)) + " ";
		}
		
		if (Util.isNullorEmptyString(codIncons) != true) {
			// literales re-quotes each parsed code, so "101,'102'" becomes in ('101', '102').
			sentencia += "AND INCONSIS.COD_INCONSIS in (" + literales(codIncons) + ") ";
		}
		
		if (Util.isNullorEmptyString(nroDocumentoAdquiriente) != true) {
			sentencia += "AND INCONSIS.NUM_DOC_IDENTIDAD = " + literal(nroDocumentoAdquiriente) + " ";
		}
		
		if (Util.isNullorEmptyString(codTipoCompro) != true) {
			sentencia += "AND INCONSIS.COD_TIPO_CDP = " + literal(codTipoCompro) + " ";
		}
		
		if (Util.isNullorEmptyString(numSerie) != true) {
			sentencia += "AND INCONSIS.NUM_SERIE_CDP = " + literal(numSerie) + " ";
		}
		
		if (Util.isNullorEmptyString(numCdp) != true) {
			sentencia += "AND INCONSIS.NUM_CDP = " + literal(numCdp) + " ";
		}
		
		// Ordered by the computed emission date with no LIMIT, so the whole filtered set is
		// exported.
		sentencia += "ORDER BY INCONSIS.FEC_EMISION ASC ";
		
		LOGGER.info("query exportaListadoInconsistencias =>> " + sentencia);
		return sentencia;
	}
	
	/**
	 * Runs the export query with bound parameters and maps each row into the short Inconsist form
	 * used by the paged listing, keeping raw dates and amounts rather than the formatted text of
	 * exportaListadoInconsistenciasQuery. Its joins to PROPCOMP, COMPLIBRO and AJPOSTCOMP also
	 * match on RUC and period, whereas the paged listing joins its voucher table on COD_CAR alone.
	 */
	public List<Inconsist> exportaListadoInconsistencias(Connection conexion, String numRuc, String periodoTributaria,
			String fechaInicioEmision, String fechaFinEmision, String codIncons, String nroDocumentoAdquiriente,
			String codTipoCompro, String numSerie, String numCdp) throws ExceptionBD {

		try {
			List<Inconsist> listaInconsistencia = new ArrayList<Inconsist>();
			String sentencia = "";
			List<String> parametros = new ArrayList<String>();
			parametros.add(numRuc);
			parametros.add(periodoTributaria);

			sentencia = "SELECT * FROM \r\n" + "(select masivo.NOM_ARCH_IMPOR, i.NUM_OPERACION, i.NUM_REGISTRO,\r\n"
					+ "CASE \r\n" 
					+ "\tWHEN i.COD_ORIGEN = '1' THEN prop.FEC_EMISION \r\n"
					+ "\tWHEN i.COD_ORIGEN = '3' THEN libro.FEC_EMISION\r\n" 
					+ "\tWHEN i.COD_ORIGEN = '4' THEN ajuste.FEC_EMISION\r\n"
					+ "END AS FEC_EMISION,\r\n" 
					+ "CASE \r\n" 
					+ "\tWHEN i.COD_ORIGEN = '1' THEN prop.FEC_VENC_PAG \r\n"
					+ "\tWHEN i.COD_ORIGEN = '3' THEN libro.FEC_VENC_PAG\r\n"
					+ "\tWHEN i.COD_ORIGEN = '4' THEN ajuste.FEC_VENCPAG\r\n" 
					+ "END AS FEC_VENC_PAG,\r\n"
					+ "i.COD_TIPO_CDP, i.NUM_SERIE_CDP,i.NUM_CDP,\r\n" 
					+ "CASE \r\n"
					+ "\tWHEN i.COD_ORIGEN = '1' THEN prop.COD_TIPO_DOC_IDENT \r\n"
					+ "\tWHEN i.COD_ORIGEN = '3' THEN libro.COD_TIPO_DOC_IDENT\r\n"
					+ "\tWHEN i.COD_ORIGEN = '4' THEN ajuste.COD_TIPO_DOC_IDEN\r\n" 
					+ "END AS COD_TIPO_DOC_IDENT,\r\n"
					+ "CASE \r\n" 
					+ "\tWHEN i.COD_ORIGEN = '1' THEN prop.NUM_DOC_IDENTIDAD \r\n"
					+ "\tWHEN i.COD_ORIGEN = '3' THEN libro.NUM_DOC_IDENTIDAD\r\n"
					+ "\tWHEN i.COD_ORIGEN = '4' THEN ajuste.NUM_DOC_IDEN\r\n" 
					+ "END AS NUM_DOC_IDENTIDAD,\r\n"
					+ "CASE \r\n" 
					+ "\tWHEN i.COD_ORIGEN = '1' THEN prop.NOM_RAZSOCIAL_CLIEN \r\n"
					+ "\tWHEN i.COD_ORIGEN = '3' THEN libro.NOM_RAZSOCIAL_CLIEN\r\n"
					+ "\tWHEN i.COD_ORIGEN = '4' THEN ajuste.NOM_RAZON_SOC_CLIE\r\n" 
					+ "END AS NOM_RAZSOCIAL_CLIEN,\r\n"
					+ "CASE \r\n" 
					+ "\tWHEN i.COD_ORIGEN = '1' THEN prop.MTO_BI_GRAVADA \r\n"
					+ "\tWHEN i.COD_ORIGEN = '3' THEN libro.MTO_BI_GRAVADA\r\n"
					+ "\tWHEN i.COD_ORIGEN = '4' THEN ajuste.MTO_BI_GRAVADA\r\n" 
					+ "END AS MTO_BI_GRAVADA,\r\n"
					+ "CASE \r\n" 
					+ "\tWHEN i.COD_ORIGEN = '1' THEN prop.MTO_TOTAL_CP \r\n"
					+ "\tWHEN i.COD_ORIGEN = '3' THEN libro.MTO_TOTAL_CP\r\n"
					+ "\tWHEN i.COD_ORIGEN = '4' THEN ajuste.MTO_TOTAL_CP\r\n" 
					+ "END AS MTO_TOTAL_CP,\r\n"
					+ "i.COD_INCONSIS, par.DES_PARAMETRO DES_INCONSIS, i.MTO_VAL_INCONSIS,\r\n" 
					+ "CASE \r\n"
					+ "\tWHEN i.COD_CLASE = '1' THEN 'Rojo'\r\n" 
					+ "\tWHEN i.COD_CLASE = '2' THEN 'Ambar'\r\n"
					+ "END AS SEMAFORO\r\n" 
					+ "from INCONSIST i\r\n"
					+ "LEFT JOIN PROCMASIVO masivo on i.NUM_RUC = masivo.NUM_RUC and i.PER_PERI_TRIBUTA = masivo.PER_PERI_TRIBUTA AND\r\n"
					+ "i.NUM_TICKET = masivo.NUM_TICKET\r\n"
					+ "LEFT JOIN PARAMETRO par on i.COD_INCONSIS = par.COD_PARAMETRO AND par.DES_TABLA IN ('5006','5007')\r\n"
					+ "LEFT JOIN PROPCOMP prop ON i.NUM_RUC = prop.NUM_RUC and i.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA\r\n"
					+ "and i.COD_CAR = prop.COD_CAR\r\n"
					+ "LEFT JOIN COMPLIBRO  libro ON i.NUM_RUC = libro.NUM_RUC and i.PER_PERI_TRIBUTA = libro.PER_PERI_TRIBUTA\r\n"
					+ "and i.COD_CAR = libro.COD_CAR\r\n"
					+ "LEFT JOIN AJPOSTCOMP ajuste ON i.NUM_RUC = ajuste.NUM_RUC and i.PER_PERI_TRIBUTA = ajuste.PER_PERIODO_TRIBU\r\n"
					+ "and i.COD_CAR = ajuste.COD_CAR\r\n"
					+ "WHERE i.NUM_RUC = ? AND i.PER_PERI_TRIBUTA = ? AND i.COD_TIPO_INCONSIS IN (2,3)\r\n"
					+ "AND i.COD_INCONSIS not in ('105' , '108') AND i.COD_ESTADO = '1') INCONSIS\r\n"
					+ "WHERE INCONSIS.FEC_EMISION IS NOT NULL ";

			
			if (Util.isNullorEmptyString(fechaInicioEmision) != true
					&& Util.isNullorEmptyString(fechaFinEmision) != true) {
				sentencia += "AND INCONSIS.FEC_EMISION >= ? AND INCONSIS.FEC_EMISION <= ? ";
				parametros.add(Formatos.formatFechaToddMMyyyy2(fechaInicioEmision));
				parametros.add(Formatos.formatFechaToddMMyyyy2(fechaFinEmision));
			}
			
			if (Util.isNullorEmptyString(codIncons) != true) {
				List<String> codigos = valoresLista(codIncons);
				sentencia += "AND INCONSIS.COD_INCONSIS in (" + marcadores(codigos.size()) + ") ";
				parametros.addAll(codigos);
			}
			
			if (Util.isNullorEmptyString(nroDocumentoAdquiriente) != true) {
				sentencia += "AND INCONSIS.NUM_DOC_IDENTIDAD = ? ";
				parametros.add(nroDocumentoAdquiriente);
			}
			
			if (Util.isNullorEmptyString(codTipoCompro) != true) {
				sentencia += "AND INCONSIS.COD_TIPO_CDP = ? ";
				parametros.add(codTipoCompro);
			}
			
			if (Util.isNullorEmptyString(numSerie) != true) {
				sentencia += "AND INCONSIS.NUM_SERIE_CDP = ? ";
				parametros.add(numSerie);
			}
			
			if (Util.isNullorEmptyString(numCdp) != true) {
				sentencia += "AND INCONSIS.NUM_CDP = ? ";
				parametros.add(numCdp);
			}
			
			sentencia += "ORDER BY INCONSIS.FEC_EMISION ASC ";
			
			LOGGER.info("query exportaListadoInconsistencias =>> " + sentencia);

			
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
				asignarParametros(sqlQuery, parametros);
				try (ResultSet result = sqlQuery.executeQuery()) {
					while (result.next()) {
						listaInconsistencia.add(new Inconsist(result.getString("nom_arch_impor"),
								result.getInt("num_operacion"), result.getInt("num_registro"),
								result.getString("fec_emision"), result.getString("fec_venc_pag"),
								result.getString("cod_tipo_cdp"), result.getString("num_serie_cdp"),
								result.getString("num_cdp"), result.getString("cod_tipo_doc_ident"),
								result.getString("num_doc_identidad"), result.getString("nom_razsocial_clien"),
								result.getString("mto_bi_gravada"), result.getString("mto_total_cp"),
								result.getString("cod_inconsis"), StringUtils.substringBefore(result.getString("des_inconsis"), "|"),
								result.getString("mto_val_inconsis"), result.getString("semaforo")));
					}
				}
			}catch (Exception e) {
				// As in listaPorPeriodo, a query failure is logged and not rethrown, leaving a
				// partial or empty list.
				LOGGER.info("resultado exportaListadoInconsistencias  =>> " + e.getMessage());
			}
			


			if (listaInconsistencia.isEmpty() != true) {
				return listaInconsistencia;
			}

			return new ArrayList<Inconsist>();

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}

	
	/**
	 * Moves every row of one CAR from codOrigenActual to codOrigenNuevo, stamping the user and
	 * modification date, within the caller's transaction; returns 0 however many rows changed,
	 * including none.
	 */
	public Integer editaCodOrigenPorCar(Connection conexion, String numRuc, String periodo, 
			String codCar, String codOrigenActual,String codOrigenNuevo,String userEdit,String fecUserEdit) throws ExceptionBD {
		try {
			String sentencia = QUERY_EDITA_COD_ORIGEN_POR_CAR;
			LOGGER.info("query editaCodOrigenPorCar =>> " + sentencia);
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				ps.setString(1, codOrigenNuevo);
				ps.setString(2, userEdit);
				ps.setString(3, fecUserEdit);
				ps.setString(4, numRuc);
				ps.setString(5, periodo);
				ps.setString(6, codCar);
				ps.setString(7, codOrigenActual);
				ps.execute();
			}
			return 0;
		} catch (Exception ex) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), ex);
		}
	}
	
	/**
	 * Deletes active rows of one inconsistency code on one CAR for a RUC, period and origin. The
	 * index starts at 0 and is incremented before each bind, giving positions 1 to 5 in
	 * placeholder order; the period goes through StatementHelper.setInt and the rest as strings.
	 */
	public Integer eliminaPorCodInconsis(Connection conexion, String numRuc, Integer periodo, String codCar , String codInconsistencia, String codOrigen) throws ExceptionBD {
		try {
			String sentencia = "DELETE FROM INCONSIST "
					+ "WHERE NUM_RUC = ? "
					+ "AND PER_PERI_TRIBUTA = ? "
					+ "AND COD_CAR = ? \r\n"
					+ "AND COD_INCONSIS = ? "
					+ "AND COD_ESTADO = '1' AND COD_ORIGEN = ?";
			
			LOGGER.info("sentencia:" + sentencia);
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				int indice = 0;
				indice++;
				StatementHelper.setString(indice, ps, numRuc);
				indice++;
				StatementHelper.setInt(indice, ps, periodo);
				indice++;
				StatementHelper.setString(indice, ps, codCar);
				indice++;
				StatementHelper.setString(indice, ps, codInconsistencia);
				indice++;
				StatementHelper.setString(indice, ps, codOrigen);
				LOGGER.info("sentencia:" + sentencia);
				ps.executeUpdate();
			}
			return 0;
		} catch (Exception ex) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla "), ex);
		}
	}
	
	/**
	 * Overload without a CAR: removes the active rows of the code across every CAR of the RUC,
	 * period and origin, binding positions 1 to 4.
	 */
	public Integer eliminaPorCodInconsis(Connection conexion, String numRuc, Integer periodo, String codInconsistencia , String codOrigen) throws ExceptionBD {
		try {
			String sentencia = "DELETE FROM INCONSIST "
					+ "WHERE NUM_RUC = ? "
					+ "AND PER_PERI_TRIBUTA = ? \r\n"
					+ "AND COD_INCONSIS = ? "
					+ "AND COD_ESTADO = '1' AND COD_ORIGEN = ?";
			
			LOGGER.info("sentencia:" + sentencia);
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				int indice = 0;
				indice++;
				StatementHelper.setString(indice, ps, numRuc);
				indice++;
				StatementHelper.setInt(indice, ps, periodo);
				indice++;
				StatementHelper.setString(indice, ps, codInconsistencia);
				indice++;
				StatementHelper.setString(indice, ps, codOrigen);
				LOGGER.info("sentencia:" + sentencia);
				ps.executeUpdate();
			}
			return 0;
		} catch (Exception ex) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla "), ex);
		}
	}
	
	
	/**
	 * Removes the active rows of every inconsistency code on one CAR for the RUC, period and
	 * origin.
	 */
	public Integer eliminarInconsitenciaPorCodCar(Connection conexion, String numRuc, Integer periodo, String codCar, String codOrigen) throws ExceptionBD {
		try {
			String sentencia = "DELETE FROM INCONSIST "
					+ "WHERE NUM_RUC = ? "
					+ "AND PER_PERI_TRIBUTA = ? "
					+ "AND COD_CAR = ? \r\n"
					+ " AND COD_ESTADO = '1' AND COD_ORIGEN = ?";
			
			LOGGER.info("sentencia:" + sentencia);
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				int indice = 0;
				indice++;
				StatementHelper.setString(indice, ps, numRuc);
				indice++;
				StatementHelper.setInt(indice, ps, periodo);
				indice++;
				StatementHelper.setString(indice, ps, codCar);
				indice++;
				StatementHelper.setString(indice, ps, codOrigen);
				LOGGER.info("sentencia:" + sentencia);
				ps.executeUpdate();
			}
			return 0;
		} catch (Exception ex) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla "), ex);
		}
	}
	
	/**
	 * Clears all active rows of one origin for a RUC and period. The period is parsed with
	 * Integer.parseInt before binding, so null or non-numeric text fails with
	 * NumberFormatException and reaches the caller as ExceptionBD; true is returned whenever the
	 * statement ran, even if it deleted nothing.
	 */
	public Boolean eliminaMasivoPreliminar(Connection conexion, String numRuc, String periodoTributaria, String codOrigen) throws ExceptionBD {
		try {
			String sentencia = "DELETE FROM INCONSIST "
					+ "WHERE NUM_RUC = ? "
					+ "AND PER_PERI_TRIBUTA = ? \r\n"
					+ " AND COD_ESTADO = '1' AND COD_ORIGEN = ?";
			
			LOGGER.info("sentencia:" + sentencia);
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				int indice = 0;
				indice++;
				StatementHelper.setString(indice, ps, numRuc);
				indice++;
				StatementHelper.setInt(indice, ps, Integer.parseInt(periodoTributaria));
				indice++;
				StatementHelper.setString(indice, ps, codOrigen);
				LOGGER.info("sentencia:" + sentencia);
				ps.executeUpdate();
			}
			return true;
		} catch (Exception ex) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla "), ex);
		}
	}
	
	
	/**
	 * Returns the active rows of one inconsistency type and origin for a RUC and period, all four
	 * values bound as strings, as full Inconsist objects mapped the same way as in
	 * listaPorPeriodo.
	 */
	public List<Inconsist> listaInconsistenciaPorTipo(Connection conexion, String numRuc, String periodoTributaria, String tipoInconsistencia, String origen) throws ExceptionBD {
		try {

			List<Inconsist> listaInconsistencia = new ArrayList<Inconsist>();
			String sentencia = QUERY_LISTA_POR_TIPO_INCONSIS;
			 
			LOGGER.info("query obtenerListadoInconsistencias =>> " + sentencia);
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
				sqlQuery.setString(1, numRuc);
				sqlQuery.setString(2, periodoTributaria);
				sqlQuery.setString(3, tipoInconsistencia);
				sqlQuery.setString(4, origen);
				try (ResultSet result = sqlQuery.executeQuery()) {
					while (result.next()) {
						listaInconsistencia.add(new Inconsist(result.getString("num_ruc"), result.getInt("per_peri_tributa"),
								result.getString("cod_car"), result.getString("cod_inconsis"),  result.getString("cod_tipo_cdp"), 
								result.getString("num_serie_cdp"), result.getString("num_cdp"),
								result.getString("num_ticket"), result.getInt("cod_tipo_carga"), result.getInt("num_operacion"),
								result.getInt("num_registro"), result.getInt("cod_tipo_inconsis"),
								result.getString("mto_val_inconsis"), result.getString("cod_clase"),
								result.getInt("cod_estado"), result.getString("cod_origen"),
								result.getString("cod_usuregis"), result.getString("cod_usumodif"),
								result.getString("fec_regis"), result.getString("fec_modif")));
					}
				}
			}catch (Exception e) {
				LOGGER.error("resultado listaInconsistenciaPorTipo  =>> " + e.getMessage());
				// Unlike listaPorPeriodo, errors here are rethrown and then wrapped into
				// ExceptionBD by the outer catch.
				throw e;
			}
			
			if (listaInconsistencia.isEmpty() != true) {
				return listaInconsistencia;
			}

			return new ArrayList<Inconsist>();

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}
	
	/**
	 * Counts rows of one ticket and inconsistency type per code; GROUP BY 1 groups by the first
	 * selected column, COD_INCONSIS. A ticket with three rows of one code and one row of another
	 * yields a map with those two keys and values 3 and 1. A query failure is only logged,
	 * returning the entries read so far.
	 */
	public Map<String,Integer> resumenInconsistenciaImport(Connection conexion, String numTicket, String tipo) throws ExceptionBD {
		try {

			Map<String,Integer> resul=new HashMap<String,Integer>();
			String sentencia = "SELECT COD_INCONSIS,count(1) as CANT FROM INCONSIST WHERE NUM_TICKET=? AND COD_TIPO_INCONSIS=? GROUP BY 1";
			 
			LOGGER.info("query resumenInconsistenciaImport =>> " + sentencia);
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
				sqlQuery.setString(1, numTicket);
				sqlQuery.setString(2, tipo);
				try (ResultSet result = sqlQuery.executeQuery()) {
					while (result.next()) {
						resul.put(result.getString("COD_INCONSIS"),result.getInt("CANT"));
					}
				}
			}catch (Exception e) {
				LOGGER.info("resultado listaInconsistenciaPorTipo  =>> " + e.getMessage());
			}
		 
			return resul;

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}
	
	/**
	 * Deletes every row whose COD_CAR is in the list, with no RUC, period, state or origin
	 * condition and no commit handling of its own.
	 */
	public void eliminarXListCodCarMasivo(String listaCodCars, Connection conexion) throws ExceptionBD {

		try {
			List<String> codCars = valoresLista(listaCodCars);
			String sentencia = "DELETE FROM INCONSIST  WHERE COD_CAR  in  ( " + marcadores(codCars.size()) + " )";
			LOGGER.info("sentencia:" + sentencia);

			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				asignarParametros(ps, codCars);
				ps.execute();
			}
		} catch (Exception ex) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), ex);
		}
	}
	
	 
	
	/**
	 * Runs a DELETE with no WHERE clause, removing every row of INCONSIST in the connection's
	 * current transaction mode.
	 */
	public void eliminarInconsistenciasMasivo(String ticket, Connection conexion) throws ExceptionBD {

		try {
			String sentencia = "DELETE FROM INCONSIST";
			LOGGER.info("sentencia:" + sentencia);

			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				ps.execute();
			}
		} catch (Exception ex) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), ex);
		}

	}
	/**
	 * Summarises active type 2 and 3 rows of one origin per code: the inner query counts them, and
	 * the left join to PARAMETRO tables 5006 and 5007 adds the description, so a code with no
	 * PARAMETRO entry still appears with a null description. A code present in both parameter
	 * tables appears once per matching entry, each row carrying the same count.
	 */
	public List<TipoInconsistencia> resumirInconsistencias(Connection conexion,  String tipoResumen) throws ExceptionBD {
		final String sentencia = "SELECT R.COD_INCONSIS, I.DES_INCONSIS, R.CANTIDAD\r\n" + 
				"FROM\r\n" + 
				"  (SELECT COD_INCONSIS, COUNT(1) CANTIDAD\r\n" + 
				"  FROM INCONSIST \r\n" + 
				"  WHERE COD_TIPO_INCONSIS IN ('2','3') AND COD_ESTADO = '1' AND COD_ORIGEN = ?\r\n" + 
				"  GROUP BY COD_INCONSIS) R\r\n" + 
				"  LEFT JOIN\r\n" + 
				"  (SELECT COD_PARAMETRO COD_INCONSIS, DES_PARAMETRO DES_INCONSIS\r\n" + 
				"  FROM PARAMETRO \r\n" + 
				"  WHERE DES_TABLA IN ('5006', '5007')) I ON R.COD_INCONSIS = I.COD_INCONSIS";
		
		// The statement and result set are closed by try-with-resources, and any error, a closing
		// failure included, is wrapped in ExceptionBD.
		try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
			ps.setString(1, tipoResumen);
			List<TipoInconsistencia> resumen = new ArrayList<TipoInconsistencia>();
			try (ResultSet result = ps.executeQuery()) {
				while(result.next()) {
					// Columns are read by position as code, description and count, so the select
					// list order must not change.
					resumen.add(new TipoInconsistencia(result.getString(1), StringUtils.substringBefore(result.getString(2), "|"), result.getInt(3)));
				}
			}
			return resumen;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}
}
