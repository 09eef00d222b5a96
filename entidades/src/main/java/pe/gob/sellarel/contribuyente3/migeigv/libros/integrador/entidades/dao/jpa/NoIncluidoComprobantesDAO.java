/*
 * Reads and writes the NOINCLCOMP table, plus its DOCUMODNOINCL and INCONSIST companions, with
 * plain JDBC on a Connection that each method gets from its caller and never closes. insertar
 * writes rows in batches. Several finder methods read rows back into NoInclComp objects,
 * totalRegistros and listaNoIncluido count and page them, and other methods delete rows by code,
 * by code list or by RUC and period. The filtered queries share agregarFiltros, which appends each
 * optional condition together with its bind value so placeholders and values stay in one order,
 * and asignarParametros then binds them. The two export methods run nothing: they build SQL text
 * with values quoted through literal and return it with a #{campos} token still to be replaced.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.NoInclComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

/**
 * Extends the generic Sentencias base with NoInclComp as its entity. The inherited
 * getSentenceInsert, getSentenceDelete, getSentenceSelect and getLoggerFallido return the strings
 * used below as SQL and as error messages.
 */
public class NoIncluidoComprobantesDAO  extends Sentencias<NoInclComp> implements Serializable {

	private static final long serialVersionUID = 6154700766689421220L;
	private static final Logger LOGGER = Logger.getLogger(NoIncluidoComprobantesDAO.class);

	/**
	 * A ready instance shared through this field. The public constructor still lets callers create
	 * their own.
	 */
	public static final NoIncluidoComprobantesDAO INSTANCE = new NoIncluidoComprobantesDAO();

	/**
	 * Template queries whose bracketed tokens, such as [NUM_RUC], are spelled exactly like the NI_
	 * constants below, so they can be filled with String.replace. row_count is the alias that
	 * ROW_COUNT names.
	 */
	public static final String Q_COUNT_NOINCLUIDO = "SELECT COUNT(1) row_count FROM NOINCLCOMP n";
	
	/**
	 * Pairs each NOINCLCOMP row with the modified-document columns of DOCUMODNOINCL, matched on
	 * RUC, period and COD_CAR. The LEFT JOIN keeps rows that have no match, with NULL in those
	 * four columns, and repeats a row once per match.
	 */
	public static final String Q_LISTA_NOINCLUIDO = "SELECT n.*, d.FEC_EMISION_MOD, d.COD_TIPO_CDP_MOD, d.NUM_SERIE_CDP_MOD, d.NUM_CDP_MOD FROM NOINCLCOMP n LEFT JOIN DOCUMODNOINCL d ON "
			+ "n.NUM_RUC = d.NUM_RUC AND n.PER_PERI_TRIBUTA = d.PER_PERI_TRIBUTA AND n.COD_CAR = d.COD_CAR";
	
	/**
	 * SEMAFORO is the smallest COD_CLASE among INCONSIST rows that share the row's RUC, period and
	 * COD_CAR and also have COD_ORIGEN '2', COD_ESTADO '1' and COD_TIPO_INCONSIS '2' or '3'. MIN
	 * over no rows gives NULL, so rows without such entries still appear, with SEMAFORO NULL. The
	 * same subquery is written out again in exportarNoIncluido and listaNoIncluido.
	 */
	public static final String Q_LISTA_NOINCLUIDO_SEMAFORO = "SELECT n.*,(select MIN(i.COD_CLASE) from INCONSIST i WHERE i.NUM_RUC = n.NUM_RUC"
			+" and i.PER_PERI_TRIBUTA = n.PER_PERI_TRIBUTA and i.COD_ORIGEN = '2' AND i.COD_TIPO_INCONSIS IN ('2','3')"
			+" AND i.COD_ESTADO = '1'  and i.COD_CAR = n.COD_CAR) SEMAFORO FROM NOINCLCOMP n";

	/**
	 * Join on the same three keys. A NOINCLCOMP row matched by several INCONSIST rows appears once
	 * per match. Q_WHERE_COD_INCONSIS refers to the alias i, so it only resolves after this join.
	 */
	public static final String Q_JOIN_INCOSISTENCIA = "LEFT JOIN INCONSIST i ON n.NUM_RUC = i.NUM_RUC AND n.PER_PERI_TRIBUTA = i.PER_PERI_TRIBUTA AND i.COD_CAR = n.COD_CAR"; 
	
	/**
	 * The only fragment that starts with WHERE, so it comes first and the AND fragments follow it.
	 * The fragments have no leading or trailing spaces, so joined pieces need a separator such as
	 * ESPACIO_1 between them.
	 */
	public static final String Q_WHERE_RUC_PERIODO = "WHERE n.NUM_RUC = '[NUM_RUC]' AND n.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA]";
	
	/**
	 * The range tokens are not quoted here, so [DESDE] and [HASTA] must be numeric text. The date
	 * variant below wraps its tokens in quotes.
	 */
	public static final String Q_WHERE_MTO_TOTAL_CP = "AND n.MTO_TOTAL_CP  BETWEEN [DESDE] AND [HASTA]";
	
	/**
	 * The dates are quoted and compared as text, in whatever format the substituted values carry.
	 */
	public static final String Q_WHERE_FEC_EMISION = "AND n.FEC_EMISION  BETWEEN '[DESDE]' AND '[HASTA]'";
	
	public static final String Q_WHERE_NUM_DOC_IDENTIDAD = "AND n.NUM_DOC_IDENTIDAD = '[NUM_DOC_IDENTIDAD]'";
	
	public static final String Q_WHERE_COD_CAR = "AND n.COD_CAR = '[COD_CAR]'";
	
	public static final String Q_WHERE_COD_TIPO_CDP = "AND n.COD_TIPO_CDP = '[COD_TIPO_CDP]'";
	
	/**
	 * LIMIT offset,count form: [OFFSETT] is the number of rows skipped and [TOTAL_FILAS] the page
	 * size. For example, 40 and 20 give the 41st to 60th rows in newest-first FEC_REGIS order.
	 */
	public static final String Q_ORDERBY_AND_LIMIT = "ORDER BY n.FEC_REGIS DESC LIMIT [OFFSETT],[TOTAL_FILAS]";
	
	public static final String Q_WHERE_COD_INCONSIS = "AND i.COD_INCONSIS = '[COD_INCONSIS]'";
	

	/**
	 * The same delete that eliminarPorPeriodo runs, but as a template, with the RUC quoted and the
	 * period unquoted.
	 */
	public static final String QUERY_ELIMINAR_POR_PERIODO = "DELETE FROM NOINCLCOMP WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA= [PER_PERI_TRIBUTA]";

	//CONSTANTES
	
	public static final String NI_NUM_RUC = "[NUM_RUC]";
	/**
	 * Each token is matched literally against the templates above, brackets included, so its
	 * spelling must stay identical in both places.
	 */
	public static final String NI_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";
	public static final String NI_COD_INCONSIS = "[COD_INCONSIS]";
	public static final String NI_DESDE = "[DESDE]";
	public static final String NI_HASTA = "[HASTA]";
	public static final String NI_NUM_DOC_IDENTIDAD = "[NUM_DOC_IDENTIDAD]";
	public static final String NI_COD_CAR = "[COD_CAR]";
	public static final String NI_COD_TIPO_CDP = "[COD_TIPO_CDP]";
	public static final String NI_OFFSETT = "[OFFSETT]";
	public static final String NI_TOTAL_FILAS = "[TOTAL_FILAS]";
	
	/**
	 * The alias given to COUNT(1) in Q_COUNT_NOINCLUIDO.
	 */
	@SuppressWarnings("unused")
	private static final String ROW_COUNT = "row_count";

	public static final String ESPACIO_1 = " ";
	

	
	/**
	 * Hands a fresh NoInclComp to the Sentencias base, whose constructor takes the entity.
	 */
	public NoIncluidoComprobantesDAO() {
		super(new NoInclComp());
	}

	/**
	 * inserta una lista de entidades en la tabla
	 * 
	 * @param elementos
	 * @param conexion
	 * @return
	 * @throws ExceptionBD 
	 */
	public Integer insertar(List<NoInclComp> elementos, Connection conexion) throws ExceptionBD {
		// Any failure, whether in building the SQL, binding or executing, is wrapped in
		// ExceptionBD. Rows already sent by an earlier executeBatch are not undone here; that
		// depends on the connection's commit mode.
		try {
			// Column names are passed in the same order as bind indexes 1 to 65 below. Adding or
			// moving a column here means renumbering every setter after it.
			String sentencia = getSentenceInsert("NOINCLCOMP", "num_ruc", "per_peri_tributa", "cod_car", "cod_tipo_cdp",
					"num_serie_cdp", "num_cdp", "num_ticket", "num_operacion", "num_registro", "cod_tipo_carga",
					"cod_situacion", "fec_emision", "fec_venc_pag", "num_cpd_rang_final", "cod_tipo_doc_ident",
					"nom_razsocial_clien", "num_doc_identidad", "mto_val_fact_expo", "mto_bi_gravada", "mto_dscto_bi",
					"mto_igv", "mto_dscto_igv", "mto_exonerado", "mto_inafecto", "mto_isc", "mto_bi_ivap", "mto_ivap",
					"mto_icbp", "mto_otros_trib", "mto_total_cp", "cod_moneda", "mto_tipo_cambio", "cod_id_proyecto",
					"cod_estado_comprobante", "ind_oper_gratuita", "mto_valor_op_gratuitas", "mto_valor_fob",
					"ind_tipo_operacion", "num_inconsistencia", "num_cdp_asoc_dam", "mto_porc_participa",
					"mto_val_fob_dolar", "cod_tipo_motivo_nota", "ind_editable", "des_campo_libre_1",
					"des_campo_libre_2", "des_campo_libre_3", "des_campo_libre_4", "des_campo_libre_5",
					"des_campo_libre_6", "des_campo_libre_7", "des_campo_libre_8", "des_campo_libre_9",
					"des_campo_libre_10", "des_campo_libre_11", "des_campo_libre_12", "des_campo_libre_13",
					"des_campo_libre_14", "des_campo_libre_15", "des_campo_libre_16", "des_campo_libre_17",
					"cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif");

			// Counts the rows queued so far. It drives both the periodic flush and the final
			// flush.
			Integer ctdEntidades = 0;
			// One PreparedStatement is reused for every element, and try-with-resources closes it
			// even when a batch fails.
			try (PreparedStatement ps = conexion.prepareStatement(sentencia);) {

				for (NoInclComp elemento : elementos) {
					
					// Each value goes through the StatementHelper setter for its type (string, int
					// or BigDecimal), at the index matching its column's position in the insert
					// list.
					StatementHelper.setString(1,  ps, elemento.getNum_ruc());
					StatementHelper.setInt(2,  ps,elemento.getPer_peri_tributa());
					StatementHelper.setString(3,  ps,elemento.getCod_car());
					StatementHelper.setString(4,  ps,elemento.getCod_tipo_cdp());
					StatementHelper.setString(5,  ps,elemento.getNum_serie_cdp());
					StatementHelper.setString(6,  ps,elemento.getNum_cdp());
					StatementHelper.setString(7,  ps,elemento.getNum_ticket());
					StatementHelper.setInt(8,  ps,elemento.getNum_operacion());
					StatementHelper.setInt(9,  ps,elemento.getNum_registro());
					StatementHelper.setInt(10,  ps,elemento.getCod_tipo_carga());
					StatementHelper.setInt(11,  ps,elemento.getCod_situacion());
					StatementHelper.setString(12,  ps,elemento.getFec_emision());
					StatementHelper.setString(13,  ps,elemento.getFec_venc_pag());
					StatementHelper.setString(14,  ps,elemento.getNum_cpd_rang_final());
					StatementHelper.setString(15,  ps,elemento.getCod_tipo_doc_ident());
					StatementHelper.setString(16,  ps,elemento.getNom_razsocial_clien());
					StatementHelper.setString(17,  ps,elemento.getNum_doc_identidad());
					StatementHelper.setBigDecimal(18,  ps,elemento.getMto_val_fact_expo());
					StatementHelper.setBigDecimal(19,  ps, elemento.getMto_bi_gravada());
					StatementHelper.setBigDecimal(20,  ps, elemento.getMto_dscto_bi());
					StatementHelper.setBigDecimal(21,  ps, elemento.getMto_igv());
					StatementHelper.setBigDecimal(22,  ps, elemento.getMto_dscto_igv());
					StatementHelper.setBigDecimal(23,  ps, elemento.getMto_exonerado());
					StatementHelper.setBigDecimal(24,  ps, elemento.getMto_inafecto());
					StatementHelper.setBigDecimal(25,  ps, elemento.getMto_isc());
					StatementHelper.setBigDecimal(26,  ps, elemento.getMto_bi_ivap());
					StatementHelper.setBigDecimal(27,  ps, elemento.getMto_ivap());
					
					StatementHelper.setBigDecimal(28,  ps, elemento.getMto_icbp());
					StatementHelper.setBigDecimal(29,  ps, elemento.getMto_otros_trib());
					StatementHelper.setBigDecimal(30,  ps, elemento.getMto_total_cp());                     
					StatementHelper.setString(31,  ps, elemento.getCod_moneda());
					StatementHelper.setBigDecimal(32,  ps, elemento.getMto_tipo_cambio());
					StatementHelper.setString(33,  ps, elemento.getCod_id_proyecto());
					StatementHelper.setString(34,  ps, elemento.getCod_estado_comprobante());
					StatementHelper.setString(35,  ps, elemento.getInd_oper_gratuita());
					StatementHelper.setBigDecimal(36,  ps, elemento.getMto_valor_op_gratuitas());
					StatementHelper.setBigDecimal(37,  ps, elemento.getMto_valor_fob());
					StatementHelper.setString(38,  ps, elemento.getInd_tipo_operacion());
					StatementHelper.setInt(39,  ps, elemento.getNum_inconsistencia());
					StatementHelper.setString(40,  ps, elemento.getNum_cdp_asoc_dam()  );
					StatementHelper.setBigDecimal(41,  ps, elemento.getMto_porc_participa()); 
					StatementHelper.setBigDecimal(42,  ps, elemento.getMto_val_fob_dolar());                     
					StatementHelper.setString(43,  ps, elemento.getCod_tipo_motivo_nota());
					StatementHelper.setInt(44,  ps, elemento.getInd_editable());
					StatementHelper.setString(45,  ps, elemento.getDes_campo_libre_1());
					StatementHelper.setString(46,  ps, elemento.getDes_campo_libre_2());
					StatementHelper.setString(47,  ps, elemento.getDes_campo_libre_3());
					StatementHelper.setString(48,  ps, elemento.getDes_campo_libre_4());
					StatementHelper.setString(49,  ps, elemento.getDes_campo_libre_5());
					StatementHelper.setString(50,  ps, elemento.getDes_campo_libre_6());
					StatementHelper.setString(51,  ps, elemento.getDes_campo_libre_7());
					StatementHelper.setString(52,  ps, elemento.getDes_campo_libre_8());
					StatementHelper.setString(53,  ps, elemento.getDes_campo_libre_9());
					StatementHelper.setString(54,  ps, elemento.getDes_campo_libre_10());
					StatementHelper.setString(55,  ps, elemento.getDes_campo_libre_11());
					StatementHelper.setString(56,  ps, elemento.getDes_campo_libre_12());
					StatementHelper.setString(57,  ps, elemento.getDes_campo_libre_13());
					StatementHelper.setString(58,  ps, elemento.getDes_campo_libre_14());
					StatementHelper.setString(59,  ps, elemento.getDes_campo_libre_15());
					StatementHelper.setString(60,  ps, elemento.getDes_campo_libre_16());
					StatementHelper.setString(61,  ps, elemento.getDes_campo_libre_17());
					StatementHelper.setString(62,  ps, elemento.getCod_usuregis());
					StatementHelper.setString(63,  ps, elemento.getCod_usumodif());
					StatementHelper.setString(64,  ps, elemento.getFec_regis());
					StatementHelper.setString(65,  ps, elemento.getFec_modif());
					

					// Queues the current row. Nothing reaches the database until executeBatch
					// runs.
					ps.addBatch();
					ctdEntidades++;
					// Flushes whenever the count reaches a multiple of
					// Constantes.CTD_ENTIDADES_BATCH or equals the list size, so the last partial
					// group is sent too. With a batch size of 500 and 1200 elements, flushes
					// happen after 500, 1000 and 1200. An empty list runs no statement at all.
					if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == elementos.size()) {
						ps.executeBatch();
					}
				}

				// Returns 0 whatever the number of rows written, so this value gives callers no
				// count.
				return 0;
			}
		} catch (Exception e) {
			// getLoggerFallido builds the message text, and the original exception is kept as the
			// cause.
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "),e);
		}
	}

	/**
	 * elimina un registro de la tabla segun el valor del(os) campo(s) de la entidad
	 * 
	 * @param elemento
	 * @param conexion
	 * @throws ExceptionBD 
	 */
	public void eliminar(NoInclComp elemento, Connection conexion) throws ExceptionBD {

		try{
			// Builds the delete through the inherited helper with one equality condition on
			// cod_car, so the single placeholder is bound to the element's code. Every other field
			// of elemento is ignored, and all rows sharing that code are removed.
			String sentencia = getSentenceDelete( "NOINCLCOMP", SentenciaWhere.getNew("cod_car", ComparadorWhere.IGUAL));
			LOGGER.debug("sentencia:" + sentencia);
			
			try(PreparedStatement st = conexion.prepareStatement(sentencia);){
				st.setString(1, elemento.getCod_car());
				st.execute();
			}
		}catch(Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla "),e);
		}
	}

	/**
	 * extrae todos los registros de la tabla
	 * 
	 * @param conexion
	 * @return
	 * @throws ExceptionBD 
	 */
	public List<NoInclComp> extraerTodo(Connection conexion) throws ExceptionBD {
		try{
			// Collects rows while the result set is open. The method always returns a mutable
			// ArrayList, never null, and it is empty when the table has no rows.
			List<NoInclComp> listNoIncluidos = new ArrayList<>();
			// The inherited helper selects the whole table with no filter, so every row is loaded
			// into memory at once.
			String sentencia = getSentenceSelect("NOINCLCOMP");

			try(PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)){
				
				
				try( ResultSet result = sqlQuery.executeQuery()){
					
					Long ctdRegistros = 0L;

					// Columns are read by name, so their order in the table doesn't matter. getInt
					// yields 0 for a NULL numeric column. Amounts are read as strings and passed
					// to the NoInclComp constructor in the same positional order as the insert
					// list.
					while (result.next()) {
						ctdRegistros++;
						listNoIncluidos.add(
								new NoInclComp(
										
										result.getString("num_ruc"),
										result.getInt("per_peri_tributa"),
										result.getString("cod_car"),
										result.getString("cod_tipo_cdp"),
										result.getString("num_serie_cdp"),
										result.getString("num_cdp"),
										result.getString("num_ticket"),
										result.getInt("num_operacion"),
										result.getInt("num_registro"),
										result.getInt("cod_tipo_carga"),
										result.getInt("cod_situacion"),
										result.getString("fec_emision"),
										result.getString("fec_venc_pag"),
										result.getString("num_cpd_rang_final"),
										result.getString("cod_tipo_doc_ident"),
										result.getString("nom_razsocial_clien"),
										result.getString("num_doc_identidad"),
										result.getString("mto_val_fact_expo"),
										result.getString("mto_bi_gravada"),
										result.getString("mto_dscto_bi"),
										result.getString("mto_igv"),
										result.getString("mto_dscto_igv"),
										result.getString("mto_exonerado"),
										result.getString("mto_inafecto"),
										result.getString("mto_isc"),
										result.getString("mto_bi_ivap"),
										result.getString("mto_ivap"),
										result.getString("mto_icbp"),
										result.getString("mto_otros_trib"),
										result.getString("mto_total_cp"),
										result.getString("cod_moneda"),
										result.getString("mto_tipo_cambio"),
										result.getString("cod_id_proyecto"),
										result.getString("cod_estado_comprobante"),
										result.getString("ind_oper_gratuita"),
										result.getString("mto_valor_op_gratuitas"),
										result.getString("mto_valor_fob"),
										result.getString("ind_tipo_operacion"),
										result.getInt("num_inconsistencia"),
										result.getString("num_cdp_asoc_dam"),
										result.getString("mto_porc_participa"),
										result.getString("mto_val_fob_dolar"),
										result.getString("cod_tipo_motivo_nota"),
										result.getInt("ind_editable"),
										result.getString("des_campo_libre_1"),
										result.getString("des_campo_libre_2"),
										result.getString("des_campo_libre_3"),
										result.getString("des_campo_libre_4"),
										result.getString("des_campo_libre_5"),
										result.getString("des_campo_libre_6"),
										result.getString("des_campo_libre_7"),
										result.getString("des_campo_libre_8"),
										result.getString("des_campo_libre_9"),
										result.getString("des_campo_libre_10"),
										result.getString("des_campo_libre_11"),
										result.getString("des_campo_libre_12"),
										result.getString("des_campo_libre_13"),
										result.getString("des_campo_libre_14"),
										result.getString("des_campo_libre_15"),
										result.getString("des_campo_libre_16"),
										result.getString("des_campo_libre_17"),
										result.getString("cod_usuregis"),
										result.getString("cod_usumodif"),
										result.getString("fec_regis"),
										result.getString("fec_modif"))
								);
					}
				}
			}catch (Exception e) {
				// Rethrows to the outer handler, which wraps any failure, including one from
				// prepare or executeQuery, in ExceptionBD with a read-error message.
				throw e;
			}
			
			// Both branches return an ArrayList, filled or empty, so callers may add to the
			// result.
			if (!listNoIncluidos.isEmpty()) {
				return listNoIncluidos;
			} else {
				return new ArrayList<NoInclComp>();
			}
		}
		catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "),e);
		}

	}

	//Obtenemos los registros Segun un Periodo y un Anio
	public List<NoInclComp> extraerPorPeriodo(Connection conexion, String periodo) throws ExceptionBD {
		try{
			List<NoInclComp> listNoIncluidos = new ArrayList<>();
			// Filters only on the FEC_EMISION text with LIKE, not on RUC or PER_PERI_TRIBUTA, so
			// rows of every RUC whose date text contains periodo are returned.
			String sentencia = "SELECT * FROM NOINCLCOMP where fec_emision like ?";

			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
				// periodo is wrapped in % on both sides, so it may match anywhere in the text:
				// '03' matches 03 as day, as month or inside the year. Any % or _ inside periodo
				// also acts as a wildcard, and a null periodo is concatenated as the text null.
				sqlQuery.setString(1, "%" + periodo + "%");

				try (ResultSet result = sqlQuery.executeQuery()) {

					Long ctdRegistros = 0L;

					while (result.next()) {
						ctdRegistros++;
						listNoIncluidos.add(new NoInclComp(result.getString("num_ruc"), result.getInt("per_peri_tributa"),
								result.getString("cod_car"), result.getString("cod_tipo_cdp"),
								result.getString("num_serie_cdp"), result.getString("num_cdp"),
								result.getString("num_ticket"), result.getInt("num_operacion"),
								result.getInt("num_registro"), result.getInt("cod_tipo_carga"),
								result.getInt("cod_situacion"), result.getString("fec_emision"),
								result.getString("fec_venc_pag"), result.getString("num_cpd_rang_final"),
								result.getString("cod_tipo_doc_ident"), result.getString("nom_razsocial_clien"),
								result.getString("num_doc_identidad"), result.getString("mto_val_fact_expo"),
								result.getString("mto_bi_gravada"), result.getString("mto_dscto_bi"),
								result.getString("mto_igv"), result.getString("mto_dscto_igv"),
								result.getString("mto_exonerado"), result.getString("mto_inafecto"),
								result.getString("mto_isc"), result.getString("mto_bi_ivap"),
								result.getString("mto_ivap"), result.getString("mto_icbp"),
								result.getString("mto_otros_trib"), result.getString("mto_total_cp"),
								result.getString("cod_moneda"), result.getString("mto_tipo_cambio"),
								result.getString("cod_id_proyecto"), result.getString("cod_estado_comprobante"),
								result.getString("ind_oper_gratuita"), result.getString("mto_valor_op_gratuitas"),
								result.getString("mto_valor_fob"), result.getString("ind_tipo_operacion"),
								result.getInt("num_inconsistencia"), result.getString("num_cdp_asoc_dam"),
								result.getString("mto_porc_participa"), result.getString("mto_val_fob_dolar"),
								result.getString("cod_tipo_motivo_nota"), result.getInt("ind_editable"),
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
			} catch (Exception e) {
				throw e;
			}

			if (!listNoIncluidos.isEmpty()) {
				return listNoIncluidos;
			} else {
				return new ArrayList<NoInclComp>();
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}
	
	/**
	 * Loads every NOINCLCOMP row of one RUC and period, without the COD_SITUACION = 1 condition
	 * that the listing and export methods add.
	 */
	public List<NoInclComp> obtenerListaNoIncluidoCompro(Connection conexion, String numRuc, Integer periodoTributaria)  throws ExceptionBD {
		try{
			List<NoInclComp> listNoIncluidos = new ArrayList<>();

		// periodoTributaria is concatenated into the SQL as a number, while the RUC is bound as a
		// parameter. A null period produces = null, which SQL never evaluates as true, so the
		// result is empty.
		String sentencia =	"SELECT " +
						 	"*  FROM NoInclComp " +
							" where  PER_PERI_TRIBUTA =  " + periodoTributaria +
							 					 
							"   and    NUM_RUC = ?    ";

			try(PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)){
				sqlQuery.setString(1, numRuc);

				try( ResultSet result = sqlQuery.executeQuery()){

					Long ctdRegistros = 0L;

					while (result.next()) {
						ctdRegistros++;
						listNoIncluidos.add(
								new NoInclComp(

										result.getString("num_ruc"),
										result.getInt("per_peri_tributa"),
										result.getString("cod_car"),
										result.getString("cod_tipo_cdp"),
										result.getString("num_serie_cdp"),
										result.getString("num_cdp"),
										result.getString("num_ticket"),
										result.getInt("num_operacion"),
										result.getInt("num_registro"),
										result.getInt("cod_tipo_carga"),
										result.getInt("cod_situacion"),
										result.getString("fec_emision"),
										result.getString("fec_venc_pag"),
										result.getString("num_cpd_rang_final"),
										result.getString("cod_tipo_doc_ident"),
										result.getString("nom_razsocial_clien"),
										result.getString("num_doc_identidad"),
										result.getString("mto_val_fact_expo"),
										result.getString("mto_bi_gravada"),
										result.getString("mto_dscto_bi"),
										result.getString("mto_igv"),
										result.getString("mto_dscto_igv"),
										result.getString("mto_exonerado"),
										result.getString("mto_inafecto"),
										result.getString("mto_isc"),
										result.getString("mto_bi_ivap"),
										result.getString("mto_ivap"),
										result.getString("mto_icbp"),
										result.getString("mto_otros_trib"),
										result.getString("mto_total_cp"),
										result.getString("cod_moneda"),
										result.getString("mto_tipo_cambio"),
										result.getString("cod_id_proyecto"),
										result.getString("cod_estado_comprobante"),
										result.getString("ind_oper_gratuita"),
										result.getString("mto_valor_op_gratuitas"),
										result.getString("mto_valor_fob"),
										result.getString("ind_tipo_operacion"),
										result.getInt("num_inconsistencia"),
										result.getString("num_cdp_asoc_dam"),
										result.getString("mto_porc_participa"),
										result.getString("mto_val_fob_dolar"),
										result.getString("cod_tipo_motivo_nota"),
										result.getInt("ind_editable"),
										result.getString("des_campo_libre_1"),
										result.getString("des_campo_libre_2"),
										result.getString("des_campo_libre_3"),
										result.getString("des_campo_libre_4"),
										result.getString("des_campo_libre_5"),
										result.getString("des_campo_libre_6"),
										result.getString("des_campo_libre_7"),
										result.getString("des_campo_libre_8"),
										result.getString("des_campo_libre_9"),
										result.getString("des_campo_libre_10"),
										result.getString("des_campo_libre_11"),
										result.getString("des_campo_libre_12"),
										result.getString("des_campo_libre_13"),
										result.getString("des_campo_libre_14"),
										result.getString("des_campo_libre_15"),
										result.getString("des_campo_libre_16"),
										result.getString("des_campo_libre_17"),
										result.getString("cod_usuregis"),
										result.getString("cod_usumodif"),
										result.getString("fec_regis"),
										result.getString("fec_modif"))
								);
					}
				}
			}catch (Exception e) {
				throw e;
			}

			if (!listNoIncluidos.isEmpty()) {
				return listNoIncluidos;
			} else {
				return new ArrayList<NoInclComp>();
			}
		}
		catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "),e);
		} 

	}

	/**
	 * Builds a SELECT without running it. Its column list is still the literal token #{campos},
	 * which must be replaced before the text can run. Each value is embedded as a quoted literal,
	 * so a null numRuc or periodo throws NullPointerException outside any ExceptionBD handling.
	 */
	public String exportarNoIncluidoQuery(String numRuc, String periodo
			, String mtoTotalDesde, String mtoTotalHasta
			, String fecEmisionDesde, String fecEmisionHasta
			, String numDocIdentidad, String codCar
			, String codTipoCDP, String codInconsistencia) throws ExceptionBD
	{
		String sentencia = "";
		// Only rows with COD_SITUACION 1 are selected. The LEFT JOIN to DOCUMODNOINCL matches on
		// COD_CAR alone, so a NOINCLCOMP row appears once per DOCUMODNOINCL row with that code, or
		// once with NULLs when there is none.
		sentencia = "SELECT #{campos} FROM NOINCLCOMP A LEFT JOIN ("
				+ "    SELECT COD_CAR,NUM_DOCU_MOD,FEC_EMISION_MOD,NUM_SERIE_CDP_MOD,NUM_CDP_MOD FROM DOCUMODNOINCL) B "
				+ " ON A.COD_CAR = B.cod_car where A.NUM_RUC  = " + literal(numRuc) + " and A.COD_SITUACION = 1 "
				+ " and A.PER_PERI_TRIBUTA = " + literal(periodo) + " ";
		StringBuilder stb = new StringBuilder();
		stb.append(sentencia);
		// Each optional filter is added only when its values are non-null and non-empty. A range
		// needs both ends, so a lone lower or upper bound is ignored. Every fragment ends with
		// spaces so the next one can be appended directly.
		if(mtoTotalDesde != null && !mtoTotalDesde.isEmpty() && mtoTotalHasta != null && !mtoTotalHasta.isEmpty()) {
			stb.append("and A.MTO_TOTAL_CP  BETWEEN " + literal(mtoTotalDesde) + "    and " + literal(mtoTotalHasta) + "  ");
		}
		// The dates are compared exactly as passed; no dd/MM/yyyy conversion happens here.
		if(fecEmisionDesde != null && !fecEmisionDesde.isEmpty() && fecEmisionHasta != null && !fecEmisionHasta.isEmpty()) {
			stb.append("and A.FEC_EMISION  BETWEEN " + literal(fecEmisionDesde) + "    and " + literal(fecEmisionHasta) + "  ");
		}
		if(codCar != null && !codCar.isEmpty()) {
			stb.append("and A.COD_CAR = " + literal(codCar) + "  ");
		}
		if(numDocIdentidad != null && !numDocIdentidad.isEmpty()) {
			stb.append("and A.NUM_DOC_IDENTIDAD = " + literal(numDocIdentidad) + "  ");
		}
		if(codTipoCDP != null && !codTipoCDP.isEmpty()) {
			stb.append("and A.COD_TIPO_CDP = " + literal(codTipoCDP) + "  ");
		}
		// codInconsistencia is a comma-separated list of codes: X,Y becomes IN('X','Y').
		if(codInconsistencia != null && !codInconsistencia.isEmpty()) {			
			List<String> tiposObservacion = Arrays.asList(codInconsistencia.split(","));
			// String.split drops trailing empty strings, so an input made only of commas, such as
			// ",", yields an empty list and adds no clause. An inner gap such as X,,Y keeps an
			// empty code ''.
			if(tiposObservacion != null && !tiposObservacion.isEmpty()) {
				StringBuilder stbto = new StringBuilder();
				// The first code gets no leading comma, and every later code is preceded by one.
				for (int i = 0; i < tiposObservacion.size(); i++) {
					if(i == 0) {
						stbto.append(literal(tiposObservacion.get(i)));
					} else if(i > 0) {
						stbto.append("," + literal(tiposObservacion.get(i)));
					}
				}
				
				// Keeps only rows that have at least one INCONSIST row with the same RUC, period
				// and COD_CAR, a COD_INCONSIS in the list, COD_ESTADO '1' and COD_ORIGEN '2'.
				// EXISTS adds no duplicates when several inconsistencies match. Inside the
				// subquery, B refers to INCONSIST, not to the joined DOCUMODNOINCL.
				stb.append("AND EXISTS (SELECT NULL FROM INCONSIST B WHERE A.NUM_RUC = B.NUM_RUC "
						+ "AND A.PER_PERI_TRIBUTA = B.PER_PERI_TRIBUTA AND A.COD_CAR = B.COD_CAR "
						+ "AND B.COD_INCONSIS IN(" + stbto + ") AND B.COD_ESTADO = '1' "
						+ "AND B.COD_ORIGEN = '2') ");
			}
		}
		
		// The statement ends with trailing spaces after the last condition, so a caller can append
		// further text such as ORDER BY directly.
		return stb.toString();
	}

	/**
	 * Runs the filtered query without paging and returns every matching row with COD_SITUACION 1.
	 * All values go through placeholders, so unlike exportarNoIncluidoQuery nothing is quoted by
	 * hand.
	 */
	public List<NoInclComp> exportarNoIncluido(Connection conexion, String numRuc, String periodo
			, String mtoTotalDesde, String mtoTotalHasta
			, String fecEmisionDesde, String fecEmisionHasta
			, String numDocIdentidad, String codCar
			, String codTipoCDP, String codInconsistencia) throws ExceptionBD
	{	
		try
		{
			List<NoInclComp> listNoIncluidos = new ArrayList<>();
			String sentencia = "";
			// NOINCLCOMP carries the alias A because every condition that agregarFiltros appends
			// is written against A.
			sentencia = "SELECT A.*,(select MIN(i.COD_CLASE) from INCONSIST i WHERE i.NUM_RUC = A.NUM_RUC"
					+ " and i.PER_PERI_TRIBUTA = A.PER_PERI_TRIBUTA and i.COD_ORIGEN = '2' AND i.COD_TIPO_INCONSIS IN ('2','3')"
					+ " AND i.COD_ESTADO = '1'  and i.COD_CAR = A.COD_CAR) SEMAFORO FROM NOINCLCOMP A where A.NUM_RUC  = "
					+ "? and A.COD_SITUACION = 1  and A.PER_PERI_TRIBUTA = ? ";
			// The RUC and period come first because they fill the two ? of the base text.
			// agregarFiltros then appends one value per ? it adds, in the same order.
			List<String> parametros = new ArrayList<>();
			parametros.add(numRuc);
			parametros.add(periodo);
			StringBuilder stb = new StringBuilder();
			stb.append(sentencia);
			agregarFiltros(stb, parametros, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta,
					numDocIdentidad, codCar, codTipoCDP, codInconsistencia);

			sentencia = stb.toString();	

			try(PreparedStatement pstmt = conexion.prepareStatement(sentencia);){
				// Binds every collected value as a string by position. It must run after
				// agregarFiltros so the list is complete.
				asignarParametros(pstmt, parametros);


				try( ResultSet result = pstmt.executeQuery()){


					while (result.next()) {

						listNoIncluidos.add(
								new NoInclComp(

										result.getString("num_ruc"),
										result.getInt("per_peri_tributa"),
										result.getString("cod_car"),
										result.getString("cod_tipo_cdp"),
										result.getString("num_serie_cdp"),
										result.getString("num_cdp"),
										result.getString("num_ticket"),
										result.getInt("num_operacion"),
										result.getInt("num_registro"),
										result.getInt("cod_tipo_carga"),
										result.getInt("cod_situacion"),
										result.getString("fec_emision"),
										result.getString("fec_venc_pag"),
										result.getString("num_cpd_rang_final"),
										result.getString("cod_tipo_doc_ident"),
										result.getString("nom_razsocial_clien"),
										result.getString("num_doc_identidad"),
										result.getString("mto_val_fact_expo"),
										result.getString("mto_bi_gravada"),
										result.getString("mto_dscto_bi"),
										result.getString("mto_igv"),
										result.getString("mto_dscto_igv"),
										result.getString("mto_exonerado"),
										result.getString("mto_inafecto"),
										result.getString("mto_isc"),
										result.getString("mto_bi_ivap"),
										result.getString("mto_ivap"),
										result.getString("mto_icbp"),
										result.getString("mto_otros_trib"),
										result.getString("mto_total_cp"),
										result.getString("cod_moneda"),
										result.getString("mto_tipo_cambio"),
										result.getString("cod_id_proyecto"),
										result.getString("cod_estado_comprobante"),
										result.getString("ind_oper_gratuita"),
										result.getString("mto_valor_op_gratuitas"),
										result.getString("mto_valor_fob"),
										result.getString("ind_tipo_operacion"),
										result.getInt("num_inconsistencia"),
										result.getString("num_cdp_asoc_dam"),
										result.getString("mto_porc_participa"),
										result.getString("mto_val_fob_dolar"),
										result.getString("cod_tipo_motivo_nota"),
										result.getInt("ind_editable"),
										result.getString("des_campo_libre_1"),
										result.getString("des_campo_libre_2"),
										result.getString("des_campo_libre_3"),
										result.getString("des_campo_libre_4"),
										result.getString("des_campo_libre_5"),
										result.getString("des_campo_libre_6"),
										result.getString("des_campo_libre_7"),
										result.getString("des_campo_libre_8"),
										result.getString("des_campo_libre_9"),
										result.getString("des_campo_libre_10"),
										result.getString("des_campo_libre_11"),
										result.getString("des_campo_libre_12"),
										result.getString("des_campo_libre_13"),
										result.getString("des_campo_libre_14"),
										result.getString("des_campo_libre_15"),
										result.getString("des_campo_libre_16"),
										result.getString("des_campo_libre_17"),
										result.getString("cod_usuregis"),
										result.getString("cod_usumodif"),
										result.getString("fec_regis"),
										result.getString("fec_modif"))
								);
					}
				}
			}catch (Exception e) {
				throw e;
			}	

			if (!listNoIncluidos.isEmpty()) {
				return listNoIncluidos;
			} else {
				return new ArrayList<NoInclComp>();
			}
		}
		catch (Exception e) {
			// Logs the message before wrapping. The inner catch only rethrows, so this is the
			// single place a failure is logged.
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "),e);
		} 

	}

	/**
	 * Counts rows under the same base conditions and agregarFiltros filters used by
	 * listaNoIncluido and exportarNoIncluido, with no LIMIT. The dates are bound as given, without
	 * the dd/MM/yyyy conversion that listaNoIncluido applies.
	 */
	public Integer totalRegistros(Connection conexion, String numRuc, String periodo
			, String mtoTotalDesde, String mtoTotalHasta
			, String fecEmisionDesde, String fecEmisionHasta
			, String numDocIdentidad, String codCar
			, String codTipoCDP, String codInconsistencia) throws ExceptionBD {
		String sentencia = "";
		// The alias A is required for the filter fragments to resolve.
		sentencia = "SELECT COUNT(*) FROM NOINCLCOMP as A where A.NUM_RUC  = ? and A.COD_SITUACION = 1 and A.PER_PERI_TRIBUTA = ? ";
		List<String> parametros = new ArrayList<>();
		parametros.add(numRuc);
		parametros.add(periodo);
		StringBuilder stb = new StringBuilder();
		stb.append(sentencia);
		agregarFiltros(stb, parametros, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta,
				numDocIdentidad, codCar, codTipoCDP, codInconsistencia);

		sentencia = stb.toString();
		// The logged text shows ? placeholders, not the bound values.
		LOGGER.info("query totalRegistros =>> " + sentencia);
		int filas = 0;
		try (PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
			asignarParametros(pstmt, parametros);
			try (ResultSet rs = pstmt.executeQuery()) {
				// COUNT(*) returns one row, and the loop keeps its value. filas stays 0 only if no
				// row comes back.
				while (rs.next()) {
					filas = rs.getInt(1);
				}
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "),e);
		}
		// Failures while preparing, binding or reading are wrapped in ExceptionBD. Building the
		// SQL text before the try runs outside that handler.
		return filas;

	}
	
	/**
	 * Returns one page of matching rows, each with its SEMAFORO value. page is zero-based and rows
	 * is the page size.
	 */
	public List<NoInclComp> listaNoIncluido(Connection conexion, String numRuc, String periodo
			, String mtoTotalDesde, String mtoTotalHasta
			, String fecEmisionDesde, String fecEmisionHasta
			, String numDocIdentidad, String codCar
			, String codTipoCDP, String codInconsistencia
			, int page, int rows) throws ExceptionBD {
		try {
			List<NoInclComp> listNoIncluidos = new ArrayList<>();
			String sentencia = "";
			sentencia = "SELECT A.*,(select MIN(i.COD_CLASE) from INCONSIST i WHERE i.NUM_RUC = A.NUM_RUC"
					+ " and i.PER_PERI_TRIBUTA = A.PER_PERI_TRIBUTA and i.COD_ORIGEN = '2' AND i.COD_TIPO_INCONSIS IN ('2','3')"
					+ " AND i.COD_ESTADO = '1'  and i.COD_CAR = A.COD_CAR) SEMAFORO FROM NOINCLCOMP A where A.NUM_RUC  = "
					+ "? and A.COD_SITUACION = 1  and A.PER_PERI_TRIBUTA = ? ";
			List<String> parametros = new ArrayList<>();
			parametros.add(numRuc);
			parametros.add(periodo);
			
			StringBuilder stb = new StringBuilder();
			stb.append(sentencia);
			String fecDesde = null;
			String fecHasta = null;
			// Converts both dates from dd/MM/yyyy to yyyy-MM-dd by splitting on '/' and reversing
			// the parts, so DD/MM/YYYY becomes YYYY-MM-DD. This happens only when both ends are
			// given. A value with fewer than three parts throws ArrayIndexOutOfBoundsException,
			// which the outer catch wraps in ExceptionBD.
			if(fecEmisionDesde != null && !fecEmisionDesde.isEmpty() && fecEmisionHasta != null && !fecEmisionHasta.isEmpty()) {
				// dd/MM/yyyy -> yyyy-MM-dd
				String[] fecIniArr = fecEmisionDesde.split("/");
				String[] fecFinArr = fecEmisionHasta.split("/");
				fecDesde = fecIniArr[2] + "-" + fecIniArr[1] + "-" + fecIniArr[0];
				fecHasta = fecFinArr[2] + "-" + fecFinArr[1] + "-" + fecFinArr[0];
			}
			// The converted dates go to agregarFiltros. When either end was missing both stay
			// null, so agregarFiltros skips the date range.
			agregarFiltros(stb, parametros, mtoTotalDesde, mtoTotalHasta, fecDesde, fecHasta,
					numDocIdentidad, codCar, codTipoCDP, codInconsistencia);
			// The offset is page times rows: page 2 with rows 20 gives LIMIT 40,20, the 41st to
			// 60th rows. It can be appended directly because every filter fragment ends in spaces.
			stb.append("LIMIT " + page * rows + "," + rows);
			
			LOGGER.info("query listaNoIncluido =>> " + stb);

			try(PreparedStatement sqlQuery = conexion.prepareStatement(stb.toString())){
				asignarParametros(sqlQuery, parametros);


				try( ResultSet result = sqlQuery.executeQuery()){


					while (result.next()) {

						// This uses the 66-argument constructor, whose last value is semaforo.
						// JDBC matches column labels without regard to case, so it reads the
						// SEMAFORO alias, which is NULL when no qualifying inconsistency exists.
						listNoIncluidos.add(
								new NoInclComp(

										result.getString("num_ruc"),
										result.getInt("per_peri_tributa"),
										result.getString("cod_car"),
										result.getString("cod_tipo_cdp"),
										result.getString("num_serie_cdp"),
										result.getString("num_cdp"),
										result.getString("num_ticket"),
										result.getInt("num_operacion"),
										result.getInt("num_registro"),
										result.getInt("cod_tipo_carga"),
										result.getInt("cod_situacion"),
										result.getString("fec_emision"),
										result.getString("fec_venc_pag"),
										result.getString("num_cpd_rang_final"),
										result.getString("cod_tipo_doc_ident"),
										result.getString("nom_razsocial_clien"),
										result.getString("num_doc_identidad"),
										result.getString("mto_val_fact_expo"),
										result.getString("mto_bi_gravada"),
										result.getString("mto_dscto_bi"),
										result.getString("mto_igv"),
										result.getString("mto_dscto_igv"),
										result.getString("mto_exonerado"),
										result.getString("mto_inafecto"),
										result.getString("mto_isc"),
										result.getString("mto_bi_ivap"),
										result.getString("mto_ivap"),
										result.getString("mto_icbp"),
										result.getString("mto_otros_trib"),
										result.getString("mto_total_cp"),
										result.getString("cod_moneda"),
										result.getString("mto_tipo_cambio"),
										result.getString("cod_id_proyecto"),
										result.getString("cod_estado_comprobante"),
										result.getString("ind_oper_gratuita"),
										result.getString("mto_valor_op_gratuitas"),
										result.getString("mto_valor_fob"),
										result.getString("ind_tipo_operacion"),
										result.getInt("num_inconsistencia"),
										result.getString("num_cdp_asoc_dam"),
										result.getString("mto_porc_participa"),
										result.getString("mto_val_fob_dolar"),
										result.getString("cod_tipo_motivo_nota"),
										result.getInt("ind_editable"),
										result.getString("des_campo_libre_1"),
										result.getString("des_campo_libre_2"),
										result.getString("des_campo_libre_3"),
										result.getString("des_campo_libre_4"),
										result.getString("des_campo_libre_5"),
										result.getString("des_campo_libre_6"),
										result.getString("des_campo_libre_7"),
										result.getString("des_campo_libre_8"),
										result.getString("des_campo_libre_9"),
										result.getString("des_campo_libre_10"),
										result.getString("des_campo_libre_11"),
										result.getString("des_campo_libre_12"),
										result.getString("des_campo_libre_13"),
										result.getString("des_campo_libre_14"),
										result.getString("des_campo_libre_15"),
										result.getString("des_campo_libre_16"),
										result.getString("des_campo_libre_17"),
										result.getString("cod_usuregis"),
										result.getString("cod_usumodif"),
										result.getString("fec_regis"),
										result.getString("fec_modif"),
										result.getString("semaforo")
										)
								);
					}
				}
			}catch (Exception e) {
				// Failures while preparing, binding or reading are logged and wrapped here. The
				// outer catch covers the earlier steps, such as splitting the dates.
				LOGGER.error(e.getMessage());
				throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "),e);
			}	

			if (!listNoIncluidos.isEmpty()) {
				return listNoIncluidos;
			} else {
				return new ArrayList<NoInclComp>();
			}
		}
		catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "),e);
		}
		
	}
	
	/**
	 * Deletes, in its own transaction, every NOINCLCOMP row whose COD_CAR is in listaCodCars. That
	 * text is pasted verbatim inside IN ( ), so it must already be SQL list text such as 'A','B'.
	 * Returns true on success; any failure rolls back and throws ExceptionBD.
	 */
	public Boolean eliminaNoIncluidoComprob(String listaCodCars, Connection conexion ) throws ExceptionBD {
		
		try
		{
			Statement st = conexion.createStatement();
			// Auto-commit is switched off after the statement is created but before the batch
			// runs, so the delete becomes permanent only at the commit below.
			conexion.setAutoCommit(false);
			
			// A one-statement batch, so executeBatch returns a single update count, which is
			// logged at debug level.
			st.addBatch("DELETE FROM NOINCLCOMP where  COD_CAR   in  ( " + listaCodCars + " )");
		    int[] updateCounts = st.executeBatch();
		    for (int count : updateCounts) {
		    	LOGGER.debug("la sentencian en el batch afecto a " + count + " filas");
			}
		    
		    conexion.commit();
		    
		} catch (Exception e) {
			// Rolls back and throws ExceptionBD with the original cause. If the rollback itself
			// fails, the same message and original cause are thrown, and the rollback's own
			// exception is not kept.
			try {
				conexion.rollback();
			} catch (SQLException ex) {
				throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "),e);
			}
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "),e);
		}
		finally
		{
			// Sets auto-commit back to true whatever the connection's mode was on entry. A failure
			// here is only logged and does not change the result.
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		
		// Reached only when the commit succeeded, since every failure path throws.
		return true;
	}
	
	/**
	 * Applies the same transactional pattern to the DOCUMODNOINCL rows of the given codes. This
	 * method and eliminaNoIncluidoComprob each commit on their own, so calling both means two
	 * separate transactions.
	 */
	public Boolean eliminaNoIncluidoDocuModNoIncl(String listaCodCars, Connection conexion) throws ExceptionBD
	{
		try
		{
			Statement st = conexion.createStatement();
			conexion.setAutoCommit(false);
			
			st.addBatch("DELETE FROM DOCUMODNOINCL where  COD_CAR   in  ( " + listaCodCars + " )");
		    int[] updateCounts = st.executeBatch();
		    for (int count : updateCounts) {
		    	LOGGER.debug("la sentencian en el batch afecto a " + count + " filas");
			}
		    
		    conexion.commit();
		    
		} catch (Exception e) {
			try {
				conexion.rollback();
			} catch (SQLException ex) {
				throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "),e);
			}
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "),e);
		}
		finally
		{
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		
		return true;
	}
	
	/**
	 * Reads the rows whose COD_CAR is in listadoCodcars, which is pasted verbatim into IN ( ) and
	 * so must be SQL list text. The LEFT JOIN with DOCUMODNOINCL yields one result row per
	 * matching modified document, and each becomes a separate NoInclComp.
	 */
	public List<NoInclComp> listaNoIncluidoXCodCars(Connection conexion, String listadoCodcars)  throws ExceptionBD {
		try{
			List<NoInclComp> listNoIncluidos = new ArrayList<>();
			StringBuilder sentencia = new StringBuilder();
			sentencia.append("SELECT n.*, d.FEC_EMISION_MOD, d.COD_TIPO_CDP_MOD, d.NUM_SERIE_CDP_MOD, d.NUM_CDP_MOD FROM NOINCLCOMP n LEFT JOIN DOCUMODNOINCL d ON n.NUM_RUC = d.NUM_RUC AND n.PER_PERI_TRIBUTA = d.PER_PERI_TRIBUTA AND n.COD_CAR = d.COD_CAR");
			sentencia.append(" ");
			sentencia.append(" where n.COD_CAR IN   (  " + listadoCodcars + ")");
			sentencia.append(" ");

			try(PreparedStatement pstmt = conexion.prepareStatement(sentencia.toString())){


				try( ResultSet result = pstmt.executeQuery()){


					while (result.next()) {

						listNoIncluidos.add(
								new NoInclComp(

										result.getString("num_ruc"),
										result.getInt("per_peri_tributa"),
										result.getString("cod_car"),
										result.getString("cod_tipo_cdp"),
										result.getString("num_serie_cdp"),
										result.getString("num_cdp"),
										result.getString("num_ticket"),
										result.getInt("num_operacion"),
										result.getInt("num_registro"),
										result.getInt("cod_tipo_carga"),
										result.getInt("cod_situacion"),
										result.getString("fec_emision"),
										result.getString("fec_venc_pag"),
										result.getString("num_cpd_rang_final"),
										result.getString("cod_tipo_doc_ident"),
										result.getString("nom_razsocial_clien"),
										result.getString("num_doc_identidad"),
										result.getString("mto_val_fact_expo"),
										result.getString("mto_bi_gravada"),
										result.getString("mto_dscto_bi"),
										result.getString("mto_igv"),
										result.getString("mto_dscto_igv"),
										result.getString("mto_exonerado"),
										result.getString("mto_inafecto"),
										result.getString("mto_isc"),
										result.getString("mto_bi_ivap"),
										result.getString("mto_ivap"),
										result.getString("mto_icbp"),
										result.getString("mto_otros_trib"),
										result.getString("mto_total_cp"),
										result.getString("cod_moneda"),
										result.getString("mto_tipo_cambio"),
										result.getString("cod_id_proyecto"),
										result.getString("cod_estado_comprobante"),
										result.getString("ind_oper_gratuita"),
										result.getString("mto_valor_op_gratuitas"),
										result.getString("mto_valor_fob"),
										result.getString("ind_tipo_operacion"),
										result.getInt("num_inconsistencia"),
										result.getString("num_cdp_asoc_dam"),
										result.getString("mto_porc_participa"),
										result.getString("mto_val_fob_dolar"),
										result.getString("cod_tipo_motivo_nota"),
										result.getInt("ind_editable"),
										result.getString("des_campo_libre_1"),
										result.getString("des_campo_libre_2"),
										result.getString("des_campo_libre_3"),
										result.getString("des_campo_libre_4"),
										result.getString("des_campo_libre_5"),
										result.getString("des_campo_libre_6"),
										result.getString("des_campo_libre_7"),
										result.getString("des_campo_libre_8"),
										result.getString("des_campo_libre_9"),
										result.getString("des_campo_libre_10"),
										result.getString("des_campo_libre_11"),
										result.getString("des_campo_libre_12"),
										result.getString("des_campo_libre_13"),
										result.getString("des_campo_libre_14"),
										result.getString("des_campo_libre_15"),
										result.getString("des_campo_libre_16"),
										result.getString("des_campo_libre_17"),
										result.getString("cod_usuregis"),
										result.getString("cod_usumodif"),
										result.getString("fec_regis"),
										result.getString("fec_modif")
										)
								);
					}
				}
			}catch (Exception e) {
				throw e;
			}

			if (!listNoIncluidos.isEmpty()) {
				return listNoIncluidos;
			} else {
				return new ArrayList<NoInclComp>();
			}
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "),e);
		}
	}
	
	/**
	 * Removes every NOINCLCOMP row of one RUC and period, with both values bound as parameters and
	 * the period bound as a string. It runs under the connection's current commit mode and touches
	 * no other table. Returns true when the statement runs; failures become ExceptionBD.
	 */
	public boolean eliminarPorPeriodo(Connection conexion, String numRuc, String periodo) throws ExceptionBD {
		
		try {
			String sentencia = "DELETE FROM NOINCLCOMP WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA= ?";
			LOGGER.info(sentencia);
			
			try (PreparedStatement st = conexion.prepareStatement(sentencia);) {
				st.setString(1, numRuc);
				st.setString(2, periodo);
				st.execute();
			}
			
			return true;
			
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla "), e);
		}
		
	}

	/**
	 * Elimina los registros de No incluidos en comprobantes
	 * @param listaCodCars
	 * @param conexion
	 * @throws ExceptionBD
	 */
	public void eliminarXListCodCarMasivo(String listaCodCars, Connection conexion) throws ExceptionBD {
		
		// Unlike eliminaNoIncluidoComprob, this sets up no transaction: the delete follows the
		// connection's current auto-commit mode. listaCodCars goes verbatim into IN ( ) as SQL
		// list text.
		try{
			String sentencia = "DELETE FROM NOINCLCOMP   WHERE COD_CAR  in  ( " + listaCodCars + " )";
			LOGGER.info("sentencia:" + sentencia);
			try(PreparedStatement ps = conexion.prepareStatement(sentencia);){
				ps.execute();
			}
		}
		catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "),e);
		}

	}
	
	/**
	 * Appends each optional AND condition on alias A to stb and, in the same step, pushes its
	 * values onto parametros, so the n-th ? added always matches the n-th value added. The order
	 * is amount range, date range, COD_CAR, NUM_DOC_IDENTIDAD, COD_TIPO_CDP, then inconsistency
	 * codes. The base text must already end with a WHERE condition followed by a space.
	 */
	private static void agregarFiltros(StringBuilder stb, List<String> parametros
			, String mtoTotalDesde, String mtoTotalHasta
			, String fecEmisionDesde, String fecEmisionHasta
			, String numDocIdentidad, String codCar
			, String codTipoCDP, String codInconsistencia) {
		// A range is added only when both ends are non-empty. Both bounds, like every value
		// collected here, are later bound as strings.
		if(mtoTotalDesde != null && !mtoTotalDesde.isEmpty() && mtoTotalHasta != null && !mtoTotalHasta.isEmpty()) {
			stb.append("and A.MTO_TOTAL_CP  BETWEEN ?    and ?  ");
			parametros.add(mtoTotalDesde);
			parametros.add(mtoTotalHasta);
		}
		if(fecEmisionDesde != null && !fecEmisionDesde.isEmpty() && fecEmisionHasta != null && !fecEmisionHasta.isEmpty()) {
			stb.append("and A.FEC_EMISION  BETWEEN ?    and ?  ");
			parametros.add(fecEmisionDesde);
			parametros.add(fecEmisionHasta);
		}
		if(codCar != null && !codCar.isEmpty()) {
			stb.append("and A.COD_CAR = ?  ");
			parametros.add(codCar);
		}
		if(numDocIdentidad != null && !numDocIdentidad.isEmpty()) {
			stb.append("and A.NUM_DOC_IDENTIDAD = ?  ");
			parametros.add(numDocIdentidad);
		}
		if(codTipoCDP != null && !codTipoCDP.isEmpty()) {
			stb.append("and A.COD_TIPO_CDP = ?  ");
			parametros.add(codTipoCDP);
		}
		// Example: X,Y appends IN(?,?) and pushes X then Y. An input of "," splits into an empty
		// array, so the check below adds no clause and no values.
		if(codInconsistencia != null && !codInconsistencia.isEmpty()) {
			List<String> tiposObservacion = Arrays.asList(codInconsistencia.split(","));
			if(!tiposObservacion.isEmpty()) {
				StringBuilder stbto = new StringBuilder();
				for (int i = 0; i < tiposObservacion.size(); i++) {
					// The first code gets a bare ?, and each later one gets ,?, keeping one
					// placeholder per pushed value.
					stbto.append(i == 0 ? "?" : ",?");
					parametros.add(tiposObservacion.get(i));
				}
				// The same EXISTS condition as in the export methods, with placeholders in place
				// of quoted literals.
				stb.append("AND EXISTS (SELECT NULL FROM INCONSIST B WHERE A.NUM_RUC = B.NUM_RUC "
						+ "AND A.PER_PERI_TRIBUTA = B.PER_PERI_TRIBUTA AND A.COD_CAR = B.COD_CAR "
						+ "AND B.COD_INCONSIS IN(" + stbto + ") AND B.COD_ESTADO = '1' "
						+ "AND B.COD_ORIGEN = '2') ");
			}
		}
	}

	/**
	 * JDBC positions start at 1, hence i + 1. parametros.size() must equal the number of ? in the
	 * statement, or JDBC throws SQLException.
	 */
	private static void asignarParametros(PreparedStatement ps, List<String> parametros) throws SQLException {
		for (int i = 0; i < parametros.size(); i++) {
			ps.setString(i + 1, parametros.get(i));
		}
	}

	/**
	 * Wraps the value in single quotes and doubles any quote inside it, so a'b becomes 'a''b'. A
	 * null value throws NullPointerException.
	 */
	private static String literal(String valor) {
		return "'" + valor.replace("'", "''") + "'";
	}

	/**
	 * Same as exportarNoIncluidoQuery, except the DOCUMODNOINCL subquery also returns
	 * COD_TIPO_CDP_MOD, so #{campos} may refer to B.COD_TIPO_CDP_MOD. The filters, quoting and
	 * EXISTS clause are built the same way.
	 */
	public String exportarNoIncluidoVentasCP(String numRuc, String periodo
			, String mtoTotalDesde, String mtoTotalHasta
			, String fecEmisionDesde, String fecEmisionHasta
			, String numDocIdentidad, String codCar
			, String codTipoCDP, String codInconsistencia) throws ExceptionBD
	{
		String sentencia = "";
		// Only rows with COD_SITUACION 1 are selected. The join on COD_CAR alone repeats a row
		// once per DOCUMODNOINCL match.
		sentencia = "SELECT #{campos} FROM NOINCLCOMP A LEFT JOIN ("
				+ "    SELECT COD_CAR, NUM_DOCU_MOD, FEC_EMISION_MOD, COD_TIPO_CDP_MOD, NUM_SERIE_CDP_MOD, NUM_CDP_MOD"
				+ " FROM DOCUMODNOINCL) B"
				+ "  ON A.COD_CAR = B.COD_CAR WHERE A.NUM_RUC = " + literal(numRuc) 
				+ " AND A.COD_SITUACION = 1 AND A.PER_PERI_TRIBUTA = " + literal(periodo) + " ";
		StringBuilder stb = new StringBuilder();
		stb.append(sentencia);
		if(mtoTotalDesde != null && !mtoTotalDesde.isEmpty() && mtoTotalHasta != null && !mtoTotalHasta.isEmpty()) {
			stb.append("and A.MTO_TOTAL_CP  BETWEEN " + literal(mtoTotalDesde) + "    and " + literal(mtoTotalHasta) + "  ");
		}
		if(fecEmisionDesde != null && !fecEmisionDesde.isEmpty() && fecEmisionHasta != null && !fecEmisionHasta.isEmpty()) {
			stb.append("and A.FEC_EMISION  BETWEEN " + literal(fecEmisionDesde) + "    and " + literal(fecEmisionHasta) + "  ");
		}
		if(codCar != null && !codCar.isEmpty()) {
			stb.append("and A.COD_CAR = " + literal(codCar) + "  ");
		}
		if(numDocIdentidad != null && !numDocIdentidad.isEmpty()) {
			stb.append("and A.NUM_DOC_IDENTIDAD = " + literal(numDocIdentidad) + "  ");
		}
		if(codTipoCDP != null && !codTipoCDP.isEmpty()) {
			stb.append("and A.COD_TIPO_CDP = " + literal(codTipoCDP) + "  ");
		}
		if(codInconsistencia != null && !codInconsistencia.isEmpty()) {			
			List<String> tiposObservacion = Arrays.asList(codInconsistencia.split(","));
			if(tiposObservacion != null && !tiposObservacion.isEmpty()) {
				StringBuilder stbto = new StringBuilder();
				for (int i = 0; i < tiposObservacion.size(); i++) {
					if(i == 0) {
						stbto.append(literal(tiposObservacion.get(i)));
					} else if(i > 0) {
						stbto.append("," + literal(tiposObservacion.get(i)));
					}
				}
				
				stb.append("AND EXISTS (SELECT NULL FROM INCONSIST B WHERE A.NUM_RUC = B.NUM_RUC "
						+ "AND A.PER_PERI_TRIBUTA = B.PER_PERI_TRIBUTA AND A.COD_CAR = B.COD_CAR "
						+ "AND B.COD_INCONSIS IN(" + stbto + ") AND B.COD_ESTADO = '1' "
						+ "AND B.COD_ORIGEN = '2') ");
			}
		}
		
		return stb.toString();
	}
	
	

}
