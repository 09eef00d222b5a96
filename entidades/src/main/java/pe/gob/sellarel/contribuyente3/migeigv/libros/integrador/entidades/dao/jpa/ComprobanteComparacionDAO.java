/*
 * Reads, writes and deletes rows of the COMPCOMPARA table for one taxpayer number (num_ruc) and
 * tax period, over a JDBC connection that the caller owns. Statement text comes from the inherited
 * Sentencias builders or is written inline, and values are bound by position. insertar sends a
 * list as JDBC batches. The two extraerTodo overloads turn each row into a CompCompara, one paged
 * and one not, and totalExtraerTodo counts rows with the paged filter. correlativo returns the
 * next CODIDENTIFICADOR as the current maximum plus one, and most failures are rethrown as
 * ExceptionBD.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CompCompara;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

/**
 * DAO encargado de realizar lo operaciones CRUD de la entidad CompCompara
 *
 **/
public class ComprobanteComparacionDAO extends Sentencias<CompCompara> implements Serializable {

	/**
	 * Al logger del Log4j
	 */
	private static final Logger LOGGER = Logger.getLogger(ComprobanteComparacionDAO.class);

	/**
	 * Instancia singleton de la clase.
	 */
	public static final ComprobanteComparacionDAO INSTANCE = new ComprobanteComparacionDAO();

	/**
	 * Identificador UID de la clase.
	 */
	private static final long serialVersionUID = -3622734694506378100L;
	
	/**
	 * Column alias that correlativo reads from its result set; it has to match the "as
	 * correlativo" alias written into that query's text, or getInt fails and the call ends in
	 * ExceptionBD.
	 */
	private static final String CORRELATIVO = "correlativo";

	/**
	 * Invocamos al SuperClase
	 */
	public ComprobanteComparacionDAO() {
		// The Sentencias superclass receives a fresh CompCompara, and the getSentenceInsert,
		// getSentenceSelect and getSentenceDelete builders used below are inherited from it.
		super(new CompCompara());
	}

	/**
	 * M&eacute;todo para insertar el Objto CompCompara.
	 * 
	 * @param elementos Lista de entidades CompCompara.
	 * @param conexion  Conexi&oacute;n.
	 */
	public Integer insertar(List<CompCompara> elementos, Connection conexion) throws ExceptionBD {
		// Counts rows added to the batch so far; it drives the flush test after each addBatch.
		int ctdEntidades;
		// Stays null until getAutoCommit succeeds, so the finally block restores a mode only when
		// one was actually read; if getAutoCommit itself throws, nothing is restored.
		Boolean autoCommitOriginal = null;
		try {
			// Read before any statement is built so the finally block can put the connection back
			// exactly as it was received.
			autoCommitOriginal = conexion.getAutoCommit();
			// Obtenemos la sentencia .
			String sentencia = getSentenceInsert("COMPCOMPARA", "num_ruc", "per_peri_tributa", "cod_car",
					"cod_tipo_cdp", "num_serie_cdp", "num_cdp", "num_ticket", "codidentificador", "nom_razon_social",
					"fec_emision", "fec_venc_pag", "num_cpd_rang_final", "cod_tipo_doc_ident", "nom_razsocial_clien",
					"num_doc_identidad", "mto_val_fact_expo", "mto_bi_gravada", "mto_dscto_bi", "mto_igv",
					"mto_dscto_igv", "mto_exonerado", "mto_inafecto", "mto_isc", "mto_bi_ivap", "mto_ivap", "mto_icbp",
					"mto_otros_trib", "mto_total_cp", "cod_moneda", "mto_tipo_cambio", "cod_id_proyecto",
					"cod_estado_comprobante", "mto_valor_op_gratuitas", "mto_valor_fob", "ind_tipo_operacion",
					"num_inconsistencia", "num_cdp_asoc_dam", "cod_tipo_motivo_nota", "fec_emision_mod",
					"cod_tipo_cdp_mod", "num_serie_cdp_mod", "num_cdp_mod", "des_campo_libre_1", "des_campo_libre_2",
					"des_campo_libre_3", "des_campo_libre_4", "des_campo_libre_5", "des_campo_libre_6",
					"des_campo_libre_7", "des_campo_libre_8", "des_campo_libre_9", "des_campo_libre_10",
					"des_campo_libre_11", "des_campo_libre_12", "des_campo_libre_13", "des_campo_libre_14",
					"des_campo_libre_15", "des_campo_libre_16", "des_campo_libre_17", "cod_usuregis", "cod_usumodif",
					"fec_regis", "fec_modif");
			// Crear cantidad de enteros que representara a las entidades.
			ctdEntidades = 0;

			// Preparamos la sentencia.
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				// Agregamos una entidad a la sentencia.
				for (CompCompara elemento : elementos) {
					// Realizamo el mapeo de cada campo de la Entidad hacia la Base de Datos.
					ps.setString(1, elemento.getNum_ruc());
					// Parameter indexes 1 to 63 follow the column order passed to
					// getSentenceInsert one for one; adding, removing or moving a column means
					// renumbering every later setter.
					ps.setInt(2, elemento.getPer_peri_tributa());
					ps.setString(3, elemento.getCod_car());
					ps.setString(4, elemento.getCod_tipo_cdp());
					ps.setString(5, elemento.getNum_serie_cdp());
					ps.setString(6, elemento.getNum_cdp());
					ps.setString(7, elemento.getNum_ticket());
					ps.setInt(8, elemento.getCodidentificador());
					ps.setString(9, elemento.getNom_razon_social());
					// Dates, like the audit columns at the end, are bound as strings, so their
					// text format is whatever the entity holds.
					ps.setString(10, elemento.getFec_emision());
					ps.setString(11, elemento.getFec_venc_pag());
					ps.setString(12, elemento.getNum_cpd_rang_final());
					ps.setString(13, elemento.getCod_tipo_doc_ident());
					ps.setString(14, elemento.getNom_razsocial_clien());
					ps.setString(15, elemento.getNum_doc_identidad());
					// Each amount is converted with doubleValue(), so a null amount throws
					// NullPointerException; it is caught below and becomes ExceptionBD, and rows
					// already flushed by an earlier executeBatch are not undone here.
					ps.setDouble(16, elemento.getMto_val_fact_expo().doubleValue());
					ps.setDouble(17, elemento.getMto_bi_gravada().doubleValue());
					ps.setDouble(18, elemento.getMto_dscto_bi().doubleValue());
					ps.setDouble(19, elemento.getMto_igv().doubleValue());
					ps.setDouble(20, elemento.getMto_dscto_igv().doubleValue());
					ps.setDouble(21, elemento.getMto_exonerado().doubleValue());
					ps.setDouble(22, elemento.getMto_inafecto().doubleValue());
					ps.setDouble(23, elemento.getMto_isc().doubleValue());
					ps.setDouble(24, elemento.getMto_bi_ivap().doubleValue());
					ps.setDouble(25, elemento.getMto_ivap().doubleValue());
					ps.setDouble(26, elemento.getMto_icbp().doubleValue());
					ps.setDouble(27, elemento.getMto_otros_trib().doubleValue());
					ps.setDouble(28, elemento.getMto_total_cp().doubleValue());
					ps.setString(29, elemento.getCod_moneda());
					ps.setDouble(30, elemento.getMto_tipo_cambio().doubleValue());
					ps.setString(31, elemento.getCod_id_proyecto());
					ps.setString(32, elemento.getCod_estado_comprobante());
					// These two amounts pass through Util.validaMontoDecimal instead of a direct
					// doubleValue() call, so how they are handled depends on that helper.
					ps.setDouble(33, Util.validaMontoDecimal(elemento.getMto_valor_op_gratuitas()));
					ps.setDouble(34, Util.validaMontoDecimal(elemento.getMto_valor_fob()));
					ps.setString(35, elemento.getInd_tipo_operacion());
					// setInt takes a primitive int, so a null Integer from this getter, or from
					// the other setInt calls, fails on unboxing and ends in ExceptionBD.
					ps.setInt(36, elemento.getNum_inconsistencia());
					ps.setString(37, elemento.getNum_cdp_asoc_dam());
					ps.setString(38, elemento.getCod_tipo_motivo_nota());
					ps.setString(39, elemento.getFec_emision_mod());
					ps.setString(40, elemento.getCod_tipo_cdp_mod());
					ps.setString(41, elemento.getNum_serie_cdp_mod());
					ps.setString(42, elemento.getNum_cdp_mod());
					ps.setString(43, elemento.getDes_campo_libre_1());
					ps.setString(44, elemento.getDes_campo_libre_2());
					ps.setString(45, elemento.getDes_campo_libre_3());
					ps.setString(46, elemento.getDes_campo_libre_4());
					ps.setString(47, elemento.getDes_campo_libre_5());
					ps.setString(48, elemento.getDes_campo_libre_6());
					ps.setString(49, elemento.getDes_campo_libre_7());
					ps.setString(50, elemento.getDes_campo_libre_8());
					ps.setString(51, elemento.getDes_campo_libre_9());
					ps.setString(52, elemento.getDes_campo_libre_10());
					ps.setString(53, elemento.getDes_campo_libre_11());
					ps.setString(54, elemento.getDes_campo_libre_12());
					ps.setString(55, elemento.getDes_campo_libre_13());
					ps.setString(56, elemento.getDes_campo_libre_14());
					ps.setString(57, elemento.getDes_campo_libre_15());
					ps.setString(58, elemento.getDes_campo_libre_16());
					ps.setString(59, elemento.getDes_campo_libre_17());
					// The last four parameters are the audit columns, registering user, modifying
					// user and their dates, bound in the same order as the column list.
					ps.setString(60, elemento.getCod_usuregis());
					ps.setString(61, elemento.getCod_usumodif());
					ps.setString(62, elemento.getFec_regis());
					ps.setString(63, elemento.getFec_modif());

					// Agregamos la entidad al lote y una unidad al contador de Entidades.
					ps.addBatch();
					// The counter rises only after addBatch, so the test below sees how many rows
					// are queued in total, not the position of the row in the list.
					ctdEntidades++;
					// Cada 5000 objetos es que impactamos a la base de datos.
					if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == elementos.size()) {
						// Flushes when the count reaches a multiple of
						// Constantes.CTD_ENTIDADES_BATCH or reaches the last element. With a batch
						// size of 5000 and 12000 elements, executeBatch runs at 5000, 10000 and
						// 12000. An empty list never enters the loop, so nothing is executed.
						ps.executeBatch();
					}
				} // fin del for.

			} // fin del try anidado.
		} catch (Exception e) {
			// Any failure, whether from getAutoCommit, a setter or executeBatch, is wrapped here;
			// the finally block below still runs before the ExceptionBD leaves the method.
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		} finally {
			try {
				// This runs on success and on failure, and leaves the connection in the auto-commit
				// mode it had on entry, so a transaction the caller holds is neither committed nor
				// rolled back here: the caller keeps control of it.
				if (autoCommitOriginal != null) {
					conexion.setAutoCommit(autoCommitOriginal);
				}
			} catch (SQLException e) {
				// A failure to restore auto-commit is only logged, so it neither replaces the
				// ExceptionBD already being thrown nor stops a normal return.
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}// fin del try.

		return 0;

	}// fin del metodo insertar().

	/**
	 * M&eacute;todo para obtener una lista del Objeto CompCompara.
	 * 
	 * @param Map<String, Object>
	 * @param Connection         Conexion.
	 */
	public List<CompCompara> extraerTodo(Map<String, Object> params, Connection conexion) throws ExceptionBD {
		try {
			// String.valueOf turns a missing key into the text "null". For numRuc that text is
			// bound as the RUC. For the period and paging keys, parseInt throws
			// NumberFormatException, which becomes ExceptionBD.
			String numRuc = String.valueOf(params.get("numRuc"));
			String numTicket = String.valueOf(params.get("numTicket"));
			String periodo = String.valueOf(params.get("perPeriTributario"));
			String page = String.valueOf(params.get("page"));
			String perPage = String.valueOf(params.get("perPage"));
			// Pages are zero-based: page 2 with perPage 20 gives offset 40, so rows 41 to 60 of
			// the result are returned.
			Integer offset = Integer.parseInt(page) * Integer.parseInt(perPage);

			// Contiene la lista de CompCompara.
			List<CompCompara> listCompCompara = new ArrayList<>();

			// Sentencia para extraer todos los objetos de las tablas.
			String sentencia = getSentenceSelect("COMPCOMPARA");

			// The period and both paging numbers are parsed to int before being concatenated, so
			// only integer text reaches the SQL. The RUC goes through the single placeholder.
			// LIMIT uses its two-argument form: offset first, then row count.
			sentencia += " WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = " + Integer.parseInt(periodo)
					+ " LIMIT " + offset + "," + Integer.parseInt(perPage);
			
			// The RUC is a placeholder, so it does not appear in this logged text; the period and
			// paging values do.
			LOGGER.debug("Obteniendo todos los comprobantes sin errores " + sentencia);
			// Se instancia los objetos.
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
				sqlQuery.setString(1, numRuc);
				try (ResultSet result = sqlQuery.executeQuery()) {
					while (result.next()) {
						// Arguments are positional and must follow the CompCompara constructor's
						// parameter order, which differs from the insert column order in places;
						// for example, num_doc_identidad is passed before nom_razsocial_clien
						// here. Amounts are read as strings. getInt returns 0 for a SQL NULL.
						listCompCompara.add(new CompCompara(result.getString("num_ruc"),
								Integer.valueOf(result.getInt("per_peri_tributa")), result.getString("cod_car"),
								result.getString("cod_tipo_cdp"), result.getString("num_serie_cdp"),
								result.getString("num_cdp"), result.getString("num_ticket"),
								Integer.valueOf(result.getInt("codidentificador")), result.getString("nom_razon_social"),
								result.getString("fec_emision"), result.getString("fec_venc_pag"),
								result.getString("num_cpd_rang_final"), result.getString("cod_tipo_doc_ident"),
								result.getString("num_doc_identidad"), result.getString("nom_razsocial_clien"),
								result.getString("mto_val_fact_expo"), result.getString("mto_bi_gravada"),
								result.getString("mto_dscto_bi"), result.getString("mto_igv"),
								result.getString("mto_dscto_igv"), result.getString("mto_exonerado"),
								result.getString("mto_inafecto"), result.getString("mto_isc"),
								result.getString("mto_bi_ivap"), result.getString("mto_ivap"),
								result.getString("mto_icbp"), result.getString("mto_otros_trib"),
								result.getString("mto_total_cp"), result.getString("cod_moneda"),
								result.getString("mto_tipo_cambio"), result.getString("cod_id_proyecto"),
								result.getString("cod_estado_comprobante"), result.getString("mto_valor_op_gratuitas"),
								result.getString("mto_valor_fob"), result.getString("ind_tipo_operacion"),
								Integer.valueOf(result.getInt("num_inconsistencia")),
								result.getString("num_cdp_asoc_dam"), result.getString("cod_tipo_motivo_nota"),
								result.getString("fec_emision_mod"), result.getString("cod_tipo_cdp_mod"),
								result.getString("num_serie_cdp_mod"), result.getString("num_cdp_mod"),
								result.getString("des_campo_libre_1"), result.getString("des_campo_libre_2"),
								result.getString("des_campo_libre_3"), result.getString("des_campo_libre_4"),
								result.getString("des_campo_libre_5"), result.getString("des_campo_libre_6"),
								result.getString("des_campo_libre_7"), result.getString("des_campo_libre_8"),
								result.getString("des_campo_libre_9"), result.getString("des_campo_libre_10"),
								result.getString("des_campo_libre_11"), result.getString("des_campo_libre_12"),
								result.getString("des_campo_libre_13"), result.getString("des_campo_libre_14"),
								result.getString("des_campo_libre_15"), result.getString("des_campo_libre_16"),
								result.getString("des_campo_libre_17"), result.getString("cod_usuregis"),
								result.getString("cod_usumodif"), result.getString("fec_regis"),
								result.getString("fec_modif")));
					}
				}
			}

			// Verifica si la lista de comprobantes no esta vacia.
			if (!listCompCompara.isEmpty()) {
				// Both branches return a list, so callers get an empty list rather than null when
				// no row matches.
				return listCompCompara;
			} else {
				return new ArrayList<>();
			}

			// En caso no sea posible realizar el proceso, se muestra un error.
		} catch (Exception e) {
			// Parsing errors, SQL errors and mapping errors all arrive here and are rethrown with
			// the same search message.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);

		}

	}// fin del metodo extraerTodo().
	
	
	/**
	 * Counts the rows matching the same RUC and period filter as the paged extraerTodo, with no
	 * LIMIT, so page and perPage play no part here.
	 */
	public Integer totalExtraerTodo(Map<String, Object> params, Connection conexion) throws ExceptionBD {
		String numRuc = String.valueOf(params.get("numRuc"));
		String numTicket = String.valueOf(params.get("numTicket"));
		// These lines and the parseInt below sit outside the try block. A null params map, or a
		// period that is not a number, therefore escapes as a plain runtime exception instead of
		// ExceptionBD.
		String periodo = String.valueOf(params.get("perPeriTributario"));

		String sentencia = "SELECT COUNT(*) FROM  COMPCOMPARA";

		sentencia += " WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = " + Integer.parseInt(periodo);

		Integer ctdComprobantes = 0;

		try {
			// Preparamos la Sentencia.
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
				sqlQuery.setString(1, numRuc);
				try (ResultSet rs = sqlQuery.executeQuery()) {
					while (rs.next()) {
						// COUNT(*) yields a single row, so the loop assigns once; the initial 0 is
						// kept only if no row comes back.
						ctdComprobantes = rs.getInt(1);
					}
				}
			}
			return ctdComprobantes;

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}// fin del metodo totalExtraerTodo();

	/**
	 * M&eacute;todo para eliminar CompCompara.
	 * 
	 * @param String        NUM_RUC
	 * @param Integer       PER_PERI_TRIBUTA
	 * @param Connection    Conexion
	 */
	public void eliminar(String numRuc, Integer periodo, Connection conexion) throws ExceptionBD {
		// Deletes every row for the given RUC and period. The execute result is ignored, so the
		// caller does not learn how many rows were removed.
		try {
			// The two conditions are joined by AND in the order they are listed, which fixes
			// placeholder 1 as num_ruc and placeholder 2 as per_peri_tributa, matching the setters
			// below.
			String sentencia = getSentenceDelete("COMPCOMPARA",
					SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL));

			LOGGER.debug("sentencia:" + sentencia);

			try (PreparedStatement st = conexion.prepareStatement(sentencia);) {
				st.setString(1, numRuc);
				// A null periodo fails on unboxing in setInt and is rethrown as ExceptionBD.
				st.setInt(2, periodo);
				st.execute();
			}

			// En caso no sea posible realizar el proceso, se muestra un error.
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla "), e);
		}

	}// fin del metodo eliminar();
	
	/**
	 * Unpaged variant: returns every row for the RUC and period, and uses the same
	 * column-to-constructor mapping as the paged overload, so a change to one mapping has to be
	 * copied to the other.
	 */
	public List<CompCompara> extraerTodo(String numRuc, Integer periodo, Connection conexion) throws ExceptionBD {
		try {
			// Contiene la lista de CompCompara.
			List<CompCompara> listCompCompara = new ArrayList<>();

			// Sentencia para extraer todos los objetos de las tablas.
			String sentencia = getSentenceSelect("COMPCOMPARA");

			// The period is concatenated as the Integer's text, while the RUC is bound through the
			// placeholder.
			sentencia += " WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = " + periodo;
			LOGGER.debug("Obteniendo todos los comprobantes sin errores " + sentencia);
			// Se instancia los objetos.
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
				sqlQuery.setString(1, numRuc);
				try (ResultSet result = sqlQuery.executeQuery()) {
					while (result.next()) {
						listCompCompara.add(new CompCompara(result.getString("num_ruc"),
								Integer.valueOf(result.getInt("per_peri_tributa")), result.getString("cod_car"),
								result.getString("cod_tipo_cdp"), result.getString("num_serie_cdp"),
								result.getString("num_cdp"), result.getString("num_ticket"),
								Integer.valueOf(result.getInt("codidentificador")), result.getString("nom_razon_social"),
								result.getString("fec_emision"), result.getString("fec_venc_pag"),
								result.getString("num_cpd_rang_final"), result.getString("cod_tipo_doc_ident"),
								result.getString("num_doc_identidad"), result.getString("nom_razsocial_clien"),
								result.getString("mto_val_fact_expo"), result.getString("mto_bi_gravada"),
								result.getString("mto_dscto_bi"), result.getString("mto_igv"),
								result.getString("mto_dscto_igv"), result.getString("mto_exonerado"),
								result.getString("mto_inafecto"), result.getString("mto_isc"),
								result.getString("mto_bi_ivap"), result.getString("mto_ivap"),
								result.getString("mto_icbp"), result.getString("mto_otros_trib"),
								result.getString("mto_total_cp"), result.getString("cod_moneda"),
								result.getString("mto_tipo_cambio"), result.getString("cod_id_proyecto"),
								result.getString("cod_estado_comprobante"), result.getString("mto_valor_op_gratuitas"),
								result.getString("mto_valor_fob"), result.getString("ind_tipo_operacion"),
								Integer.valueOf(result.getInt("num_inconsistencia")),
								result.getString("num_cdp_asoc_dam"), result.getString("cod_tipo_motivo_nota"),
								result.getString("fec_emision_mod"), result.getString("cod_tipo_cdp_mod"),
								result.getString("num_serie_cdp_mod"), result.getString("num_cdp_mod"),
								result.getString("des_campo_libre_1"), result.getString("des_campo_libre_2"),
								result.getString("des_campo_libre_3"), result.getString("des_campo_libre_4"),
								result.getString("des_campo_libre_5"), result.getString("des_campo_libre_6"),
								result.getString("des_campo_libre_7"), result.getString("des_campo_libre_8"),
								result.getString("des_campo_libre_9"), result.getString("des_campo_libre_10"),
								result.getString("des_campo_libre_11"), result.getString("des_campo_libre_12"),
								result.getString("des_campo_libre_13"), result.getString("des_campo_libre_14"),
								result.getString("des_campo_libre_15"), result.getString("des_campo_libre_16"),
								result.getString("des_campo_libre_17"), result.getString("cod_usuregis"),
								result.getString("cod_usumodif"), result.getString("fec_regis"),
								result.getString("fec_modif")));
					}
				}
			}

			// Verifica si la lista de comprobantes no esta vacia.
			if (!listCompCompara.isEmpty()) {
				// As in the paged overload, an empty result gives a new empty list, never null.
				return listCompCompara;
			} else {
				return new ArrayList<>();
			}

			// En caso no sea posible realizar el proceso, se muestra un error.
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);

		}

	}// fin del metodo extraerTodo().
	
	/**
	 * Returns the next CODIDENTIFICADOR for a RUC and period as the stored maximum plus one: if
	 * the maximum is 41, the result is 42.
	 */
	public Integer correlativo(String numRuc, Integer periodo , Connection conexion) throws ExceptionBD {
		String sentencia = "";
		try {

			// MAX always yields exactly one row. When no row matches it is SQL NULL, getInt reads
			// that as 0, and the result is 1.
			sentencia = "SELECT MAX(CODIDENTIFICADOR) as correlativo FROM COMPCOMPARA  where NUM_RUC  = ? and PER_PERI_TRIBUTA = "
					+ periodo;

			LOGGER.info("query correlativo CompCompara =>> " + sentencia);
			// Starts at 1, which survives only if the query returns no row at all; with the
			// aggregate above, the loop normally overwrites it.
			Integer total = 1;
			// Preparamos la Sentencia.
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
				sqlQuery.setString(1, numRuc);
				try (ResultSet rs = sqlQuery.executeQuery()) {
					while (rs.next()) {
						// Reads by the alias held in CORRELATIVO rather than by column position.
						total = rs.getInt(CORRELATIVO) + 1;
					}
				}
			}
			return total;

		} catch (Exception e) {
			// SQL and mapping errors are wrapped with the same search message used by the read
			// methods.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}// fin del metodo correlativo().

}// fin de la clase.
