/*
 * Reads and writes tax-adjustment document rows over JDBC. The table at the centre is AJPOSTCOMP.
 * The listing methods join it with AJUSTEPOST, getListaDocuModi reads the linked DOCUMODAJUS rows,
 * migrarAjPostComp loads a whole RUC and period, and insertar writes lists back in batches.
 * calcularAjusteConsolidado merges AJPOSTCOMP with COMPLIBRO entries into one row per document.
 * Every method takes the caller's Connection and closes its own statements and result sets but not
 * the connection, and every method turns a failure into ExceptionBD using the inherited
 * getLoggerFallido. The only shared state is the static query text and its bracketed markers,
 * which the methods turn into bind parameters by text replacement.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.AjConsImport;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.AjPostComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModAjus;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

/**
 * Each public method receives the Connection it works on, so the fields shown here hold no
 * connection, statement or query state between calls. Only insertar changes connection settings,
 * and it resets auto-commit before returning.
 */
public class AjustePosteriorComprobanteDAO extends Sentencias<AjPostComp> implements Serializable {
	private static final long serialVersionUID = 595759511880614922L;
	/**
	 * The logger is static, so it is not part of the serialized state. The two listing methods log
	 * their full query text at info level before running it, and log the message of any read error
	 * before wrapping it.
	 */
	private final static Logger LOGGER = Logger.getLogger(AjustePosteriorComprobanteDAO.class);

	/**
	 * A shared instance for callers that do not build their own. The public constructor still
	 * allows separate instances.
	 */
	public static final AjustePosteriorComprobanteDAO INSTANCE = new AjustePosteriorComprobanteDAO();

	/**
	 * Since every query receives its Connection as an argument, building an instance opens
	 * nothing, and INSTANCE and separately built instances behave the same in the code shown.
	 */
	public AjustePosteriorComprobanteDAO() {
		// The AjPostComp instance handed to Sentencias is the entity type the inherited helpers
		// such as getSentenceInsert and getLoggerFallido work with.
		super(new AjPostComp());
	}

	/**
	 * Returns the AJPOSTCOMP rows of adjustments for the given RUC and period whose adjustment
	 * type, sent flag and state match the arguments, excluding rows with IND_PROP_AJUSTE 'NO'.
	 * Each row also carries ind_ajus_post_ple from AJUSTEPOST. The result is never null; when no
	 * row matches, an empty list is returned.
	 */
	public List<AjPostComp> obtenerListadoAjusteCompXTipoRegist(Connection conexion, String numRuc,
			Integer periodoTributaria, Integer tipoAjuste, Integer indEnviaAjus, Integer codEstAjus)
			throws ExceptionBD {
		try {
			// Rows are added in the order the database returns them, since the query has no ORDER
			// BY.
			List<AjPostComp> listaAjustePosterior = new ArrayList<AjPostComp>();
			String sentencia = "";
			// The four Integer filters are pasted into the text through string concatenation, so a
			// period of 7 and a type of 2 appear as "PER_PERIODO_TRIBU = 7 ... IND_TIPO_AJUS_POST
			// =  2". A null Integer is pasted as the word null, giving "= null", which matches no
			// row in SQL, so the call returns an empty list instead of failing. The last condition
			// keeps only rows whose IND_PROP_AJUSTE equals 'NO'.
			sentencia = "Select ac.* ,ap.ind_ajus_post_ple from  AJUSTEPOST ap inner join AJPOSTCOMP ac  on ap.NUM_RUC  = ac.NUM_RUC AND ap.PER_PERIODO_TRIBU  = ac.PER_PERIODO_TRIBU  AND ap.NUM_AJUS_POST  = ac.NUM_AJUS_POST where ap.NUM_RUC  = ?"
					+ "    and ap.PER_PERIODO_TRIBU = " + periodoTributaria + "   and ap.IND_TIPO_AJUS_POST =  "
					+ tipoAjuste + " and ap.IND_ENVIADO_AJUS =  " + indEnviaAjus + " " + "and COD_ESTADO_AJUS =     "
					+ codEstAjus + " and IND_PROP_AJUSTE =   'NO'";

			// The logged text shows the pasted filter values, but the RUC still appears as "?"
			// because it is bound only after this line.
			LOGGER.info("query obtenerListadoAjusteCompXTipoRegist =>> " + sentencia);

			// The statement and result set are closed by try-with-resources even when reading
			// fails, while the connection stays open for the caller.
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
				// Only the RUC travels as a bind parameter, while the period, type, sent flag and
				// state are written into the text above. So there is exactly one "?" here.
				sqlQuery.setString(1, numRuc);
				try (ResultSet result = sqlQuery.executeQuery()) {

					// Each row becomes one AjPostComp. Integer columns go through getInt, which
					// gives 0 for SQL NULL, so those fields are 0 rather than null for empty
					// columns. Amounts are taken as strings, and the last value,
					// ind_ajus_post_ple, comes from the joined AJUSTEPOST row.
					while (result.next()) {
						// Arguments are matched to the AjPostComp constructor by position only.
						// Most of them are Strings, so swapping two columns would still compile
						// and would silently store values in the wrong fields.
						listaAjustePosterior
								.add(new AjPostComp(result.getString("num_ajus_post"), result.getString("num_ruc"),
										Integer.valueOf(result.getInt("per_periodo_tribu")), result.getString("cod_car"),
										result.getString("ind_prop_ajuste"), result.getString("ind_tipo_ajus_post"),
										result.getString("num_corr_ac"), result.getString("cod_tipo_cdp"),
										result.getString("num_serie_cdp"), result.getString("num_cdp"),
										result.getString("num_ticket"), Integer.valueOf(result.getInt("num_operacion")),
										Integer.valueOf(result.getInt("num_registro")),
										Integer.valueOf(result.getInt("cod_tipo_carga")),
										Integer.valueOf(result.getInt("cod_estado")), result.getString("fec_emision"),
										result.getString("fec_vencpag"), result.getString("num_cdp_rango_fin"),
										result.getString("cod_tipo_doc_iden"), result.getString("num_doc_iden"),
										result.getString("nom_razon_soc_clie"), result.getString("mto_val_fact_expo"),
										result.getString("mto_bi_gravada"), result.getString("mto_dscto_bi"),
										result.getString("mto_igv"), result.getString("mto_dscto_igv"),
										result.getString("mto_exonerado"), result.getString("mto_inafecto"),
										result.getString("mto_isc"), result.getString("mto_bii_vap"),
										result.getString("mto_ivap"), result.getString("mto_icbp"),
										result.getString("mto_otros_trib"), result.getString("mto_total_cp"),
										result.getString("cod_moneda"), result.getString("mto_tipo_cambio"),
										result.getString("ind_oper_gratuita"), result.getString("mto_valor_op_gratuitas"),
										result.getString("cod_id_proyecto"), Integer.valueOf(result.getInt("num_inc_tc")),
										result.getString("ind_medio_pago"), Integer.valueOf(result.getInt("cod_anotacion")),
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
										result.getString("fec_modif"), result.getString("ind_ajus_post_ple")));
					}
				}
			} catch (Exception e) {
				// An error while reading is logged and passed on, so it is raised as ExceptionBD
				// rather than returning the rows collected before it.
				LOGGER.error("resultado obtenerListadoAjusteCompXTipoRegist  =>> " + e.getMessage());
				throw e;
			}
			// Both branches hand back an ArrayList, and the else branch returns a new empty list
			// in place of the collected empty one, so the caller sees the same result either way.
			if (!listaAjustePosterior.isEmpty()) {
				return listaAjustePosterior;
			} else {
				return new ArrayList<AjPostComp>();
			}
		} catch (Exception e) {
			// Every exception reaches this point, including SQL errors rethrown by the inner catch
			// and runtime errors from the mapping. It is wrapped with the message built by the
			// inherited getLoggerFallido, and the original is kept as the cause.
			throw new ExceptionBD(this.getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}

	/**
	 * Returns the modified-document rows of DOCUMODAJUS for one adjustment, identified by RUC,
	 * period, adjustment number and cod_car. The period is written into the text, while the other
	 * three are bound in the order they appear. The result is never null.
	 */
	public List<DocuModAjus> getListaDocuModi(Connection conexion, String numRuc, Integer periodoTributaria,
			String numAjustePost, String codCar) throws ExceptionBD {
		try {
			List<DocuModAjus> listaDocuModi = new ArrayList<DocuModAjus>();
			String sentencia = "";
			// With a period of 5 the text reads "... PER_PERIODO_TRIBU = 5   AND NUM_AJUS_POST = ?
			// AND COD_CAR = ? ", so it holds three "?" filled in the order RUC, adjustment number,
			// cod_car. A null period is pasted as null and matches no row.
			sentencia = "Select  * from documodajus where NUM_RUC  = ?" + "    AND  PER_PERIODO_TRIBU = "
					+ periodoTributaria + "   AND NUM_AJUS_POST = ?" + "  AND COD_CAR = ?"
					+ " ";

			// The logged text shows the pasted period, but the three bound values appear only as
			// "?".
			LOGGER.info("query getListaDocuModi =>> " + sentencia);
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
				sqlQuery.setString(1, numRuc);
				sqlQuery.setString(2, numAjustePost);
				sqlQuery.setString(3, codCar);
				try (ResultSet result = sqlQuery.executeQuery()) {

					// num_docu_mod is read with getInt, so an empty column becomes 0. The other
					// columns are read as strings and passed to DocuModAjus in constructor order.
					while (result.next()) {
						listaDocuModi.add(new DocuModAjus(result.getString("num_ajus_post"), result.getString("num_ruc"),
								Integer.valueOf(result.getInt("per_periodo_tribu")), result.getString("cod_car"),
								Integer.valueOf(result.getInt("num_docu_mod")), result.getString("fec_emision_mod"),
								result.getString("cod_tipo_cdp_mod"), result.getString("num_serie_cdp_mod"),
								result.getString("num_cdp_mod"), result.getString("cod_usuregis"),
								result.getString("cod_usumodif"), result.getString("fec_regis"),
								result.getString("fec_modif")));
					}
				}
			} catch (Exception e) {
				// As in the listing above, a read error is logged and passed on to be raised as
				// ExceptionBD.
				LOGGER.error("resultado getListaDocuModi  =>> " + e.getMessage());
				throw e;
			}
			// As in the listing above, an empty result still comes back as an empty list, never
			// null.
			if (!listaDocuModi.isEmpty()) {
				return listaDocuModi;
			} else {
				return new ArrayList<DocuModAjus>();
			}
		} catch (Exception e) {
			// Read failures rethrown by the inner catch and mapping errors all end here, wrapped
			// as ExceptionBD with the original exception as cause.
			throw new ExceptionBD(this.getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}

	/**
	 * The bracketed markers are text placeholders that migrarAjPostComp turns into bind
	 * parameters. Q_NUM_RUC and Q_PER_PERIODO_TRIB must match them character for character, or
	 * replace leaves them in place.
	 */
	public static final String QUERY_MIGRAR_COMPROBANTES_AJUSTE = "SELECT * FROM AJPOSTCOMP a where a.NUM_RUC = '[NUM_RUC]' and a.PER_PERIODO_TRIBU = [PER_PERIODO_TRIBU]";
	/**
	 * Used only wrapped in single quotes, because the query text has the RUC marker inside quotes.
	 */
	private static final String Q_NUM_RUC = "[NUM_RUC]";
	/**
	 * Used bare, because the period marker has no quotes around it in the query text.
	 */
	private static final String Q_PER_PERIODO_TRIB = "[PER_PERIODO_TRIBU]";

	/**
	 * Writes every element as one AJPOSTCOMP row through a single reused statement. Parameter
	 * indexes 1 to 71 must follow the exact column order passed to getSentenceInsert, so adding or
	 * moving a column means renumbering every index after it. Auto-commit is switched off while
	 * the batches run and switched back on in the finally block, even when an insert fails. With
	 * an empty list the loop never runs and no batch is sent.
	 */
	public Integer insertar(List<AjPostComp> elementos, Connection conexion) throws ExceptionBD {
		try {
			// With auto-commit off, all batches in this call share one transaction. Under JDBC,
			// the setAutoCommit(true) in the finally block commits that open transaction when the
			// insert succeeds. When it fails, the catch has already rolled back, so there is
			// nothing left to commit.
			conexion.setAutoCommit(false);
			// The first argument is the table and the remaining 71 strings are the columns, in the
			// same order as indexes 1 to 71 below. ind_ajus_post_ple is not among them, because
			// the listings read that value from AJUSTEPOST and not from AJPOSTCOMP.
			String sentencia = getSentenceInsert("AJPOSTCOMP", "num_ajus_post", "num_ruc", "per_periodo_tribu",
					"cod_car", "ind_prop_ajuste", "ind_tipo_ajus_post", "num_corr_ac", "cod_tipo_cdp", "num_serie_cdp",
					"num_cdp", "num_ticket", "num_operacion", "num_registro", "cod_tipo_carga", "cod_estado",
					"fec_emision", "fec_vencpag", "num_cdp_rango_fin", "cod_tipo_doc_iden", "num_doc_iden",
					"nom_razon_soc_clie", "mto_val_fact_expo", "mto_bi_gravada", "mto_dscto_bi", "mto_igv",
					"mto_dscto_igv", "mto_exonerado", "mto_inafecto", "mto_isc", "mto_bii_vap", "mto_ivap", "mto_icbp",
					"mto_otros_trib", "mto_total_cp", "cod_moneda", "mto_tipo_cambio", "ind_oper_gratuita",
					"mto_valor_op_gratuitas", "cod_id_proyecto", "num_inc_tc", "ind_medio_pago", "cod_anotacion",
					"cod_estado_comprobante", "mto_valor_fob", "ind_tipo_operacion", "num_inconsistencia",
					"num_cdp_asoc_dam", "mto_porc_participa", "mto_val_fob_dolar", "cod_tipo_motivo_nota",
					"des_campo_libre_1", "des_campo_libre_2", "des_campo_libre_3", "des_campo_libre_4",
					"des_campo_libre_5", "des_campo_libre_6", "des_campo_libre_7", "des_campo_libre_8",
					"des_campo_libre_9", "des_campo_libre_10", "des_campo_libre_11", "des_campo_libre_12",
					"des_campo_libre_13", "des_campo_libre_14", "des_campo_libre_15", "des_campo_libre_16",
					"des_campo_libre_17", "cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif");
			// Counts the rows queued so far. It decides when to flush a batch and is not returned
			// to the caller.
			Integer ctdEntidades = 0;
			// One prepared statement serves every element. Each pass overwrites all 71 parameters
			// before addBatch, so no value carries over from the previous element.
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				for (AjPostComp elemento : elementos) {
					// Index n fills the n-th column named above. The helper chosen for each index
					// (setString, setInt or setBigDecimal) follows the kind of value that column
					// holds.
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(1, ps, elemento.getNum_ajus_post());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(2, ps, elemento.getNum_ruc());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setInt(3, ps, elemento.getPer_periodo_tribu());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(4, ps, elemento.getCod_car());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(5, ps, elemento.getInd_prop_ajuste());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(6, ps, elemento.getInd_tipo_ajus_post());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(7, ps, elemento.getNum_corr_ac());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(8, ps, elemento.getCod_tipo_cdp());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(9, ps, elemento.getNum_serie_cdp());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(10, ps, elemento.getNum_cdp());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(11, ps, elemento.getNum_ticket());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setInt(12, ps, elemento.getNum_operacion());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setInt(13, ps, elemento.getNum_registro());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setInt(14, ps, elemento.getCod_tipo_carga());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setInt(15, ps, elemento.getCod_estado());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(16, ps, elemento.getFec_emision());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(17, ps, elemento.getFec_vencpag());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(18, ps, elemento.getNum_cdp_rango_fin());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(19, ps, elemento.getCod_tipo_doc_iden());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(20, ps, elemento.getNum_doc_iden());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(21, ps, elemento.getNom_razon_soc_clie());
					// Indexes 22 to 34 are the amount columns and go through setBigDecimal, while
					// the listing methods read these same columns back with getString.
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setBigDecimal(22, ps, elemento.getMto_val_fact_expo());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setBigDecimal(23, ps, elemento.getMto_bi_gravada());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setBigDecimal(24, ps, elemento.getMto_dscto_bi());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setBigDecimal(25, ps, elemento.getMto_igv());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setBigDecimal(26, ps, elemento.getMto_dscto_igv());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setBigDecimal(27, ps, elemento.getMto_exonerado());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setBigDecimal(28, ps, elemento.getMto_inafecto());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setBigDecimal(29, ps, elemento.getMto_isc());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setBigDecimal(30, ps, elemento.getMto_bii_vap());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setBigDecimal(31, ps, elemento.getMto_ivap());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setBigDecimal(32, ps, elemento.getMto_icbp());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setBigDecimal(33, ps, elemento.getMto_otros_trib());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setBigDecimal(34, ps, elemento.getMto_total_cp());
					// cod_moneda sits at 35 between two amount groups, so inserting a column
					// before it shifts every later index, including the amounts at 36 and 38.
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(35, ps, elemento.getCod_moneda());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setBigDecimal(36, ps, elemento.getMto_tipo_cambio());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(37, ps, elemento.getInd_oper_gratuita());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setBigDecimal(38, ps, elemento.getMto_valor_op_gratuitas());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(39, ps, elemento.getCod_id_proyecto());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setInt(40, ps, elemento.getNum_inc_tc());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(41, ps, elemento.getInd_medio_pago());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setInt(42, ps, elemento.getCod_anotacion());
					// Indexes 43 to 50 are the export, FOB and note-reason columns.
					// migrarAjPostComp reads them back, but the two listing methods do not.
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(43, ps, elemento.getCod_estado_comprobante());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setBigDecimal(44, ps, elemento.getMto_valor_fob());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(45, ps, elemento.getInd_tipo_operacion());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setInt(46, ps, elemento.getNum_inconsistencia());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(47, ps, elemento.getNum_cdp_asoc_dam());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setBigDecimal(48, ps, elemento.getMto_porc_participa());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setBigDecimal(49, ps, elemento.getMto_val_fob_dolar());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(50, ps, elemento.getCod_tipo_motivo_nota());
					// Indexes 51 to 67 carry the seventeen free-text fields in numeric order.
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(51, ps, elemento.getDes_campo_libre_1());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(52, ps, elemento.getDes_campo_libre_2());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(53, ps, elemento.getDes_campo_libre_3());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(54, ps, elemento.getDes_campo_libre_4());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(55, ps, elemento.getDes_campo_libre_5());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(56, ps, elemento.getDes_campo_libre_6());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(57, ps, elemento.getDes_campo_libre_7());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(58, ps, elemento.getDes_campo_libre_8());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(59, ps, elemento.getDes_campo_libre_9());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(60, ps, elemento.getDes_campo_libre_10());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(61, ps, elemento.getDes_campo_libre_11());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(62, ps, elemento.getDes_campo_libre_12());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(63, ps, elemento.getDes_campo_libre_13());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(64, ps, elemento.getDes_campo_libre_14());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(65, ps, elemento.getDes_campo_libre_15());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(66, ps, elemento.getDes_campo_libre_16());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(67, ps, elemento.getDes_campo_libre_17());
					// Indexes 68 to 71 are the registration and modification user and date
					// columns, the last four names in the column list.
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(68, ps, elemento.getCod_usuregis());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(69, ps, elemento.getCod_usumodif());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(70, ps, elemento.getFec_regis());
					pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper
							.setString(71, ps, elemento.getFec_modif());

					// Queues the current parameter values as one row. Nothing reaches the database
					// until executeBatch runs.
					ps.addBatch();
					ctdEntidades++;
					// The batch is sent every 5000 rows and once more after the last element
					if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == elementos.size()) {
						// Suppose, as an example, the batch constant were 3 and the list held 7
						// elements: executeBatch would run after rows 3, 6 and 7. With 6 elements,
						// the sixth row meets both tests, but the batch is still sent only once.
						ps.executeBatch();
					}
				}
			}
		} catch (Exception e) {
			try {
				// Because auto-commit is off, this undoes every batch already executed in this
				// call. A rollback failure is only logged, so the exception thrown below is still
				// the one from the insert.
				conexion.rollback();
			} catch (SQLException ex) {
				LOGGER.error("ERROR rollback: " + ex);
			}
			// The caller receives ExceptionBD with the original failure as cause, after the
			// rollback has been attempted.
			throw new ExceptionBD(this.getLoggerFallido("Insertando datos en la tabla "), e);
		} finally {
			try {
				// This runs whether or not the batch succeeded, so the connection is never left
				// with auto-commit off. A failure here is only logged, so it does not replace the
				// insert exception.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		// Returns 0 whatever number of rows was written, so callers cannot read the insert count
		// from the result.
		return 0;
	}

	/**
	 * Loads every AJPOSTCOMP row of one RUC and period, including the export, FOB and note-reason
	 * columns that the adjustment listings do not read. Any failure is rethrown as ExceptionBD.
	 */
	public List<AjPostComp> migrarAjPostComp(String numRuc, String periodo, Connection conexion) throws ExceptionBD {
		try {
			// After both replacements the text is "SELECT * FROM AJPOSTCOMP a where a.NUM_RUC = ?
			// and a.PER_PERIODO_TRIBU = ?", with exactly two parameters. Replacing the RUC marker
			// without its quotes would leave '?' as a string literal, the statement would have one
			// parameter, and binding index 2 would fail.
			String sentencia = QUERY_MIGRAR_COMPROBANTES_AJUSTE.replace("'" + Q_NUM_RUC + "'", "?")
					.replace(Q_PER_PERIODO_TRIB, "?");

			try (PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
			pstmt.setString(1, numRuc);
			// The period is bound as a string even though the column is compared as a number in
			// the query text.
			pstmt.setString(2, periodo);
			// Closing order is result set first, then statement, and it happens even when the
			// return below leaves the block.
			try (ResultSet rs = pstmt.executeQuery()) {

			// A fresh list for each call. When the RUC and period have no rows, it is returned
			// empty rather than null.
			List<AjPostComp> lista = new ArrayList<>();
			// Uses the longer AjPostComp constructor, which takes cod_estado_comprobante through
			// cod_tipo_motivo_nota and no ind_ajus_post_ple, since AJUSTEPOST is not joined here.
			// Integer columns that are NULL come back as 0 through getInt.
			while (rs.next()) {
				// The placeholder for the RUC is replaced together with its surrounding quotes so
				// that a bare "?" remains, while the period placeholder has no quotes because it
				// stands for a number. The RUC is therefore bound first and the period second,
				// following their order in the text.
				lista.add(new AjPostComp(rs.getString("num_ajus_post"), rs.getString("num_ruc"),
						Integer.valueOf(rs.getInt("per_periodo_tribu")), rs.getString("cod_car"),
						rs.getString("ind_prop_ajuste"), rs.getString("ind_tipo_ajus_post"),
						rs.getString("num_corr_ac"), rs.getString("cod_tipo_cdp"), rs.getString("num_serie_cdp"),
						rs.getString("num_cdp"), rs.getString("num_ticket"), Integer.valueOf(rs.getInt("num_operacion")),
						Integer.valueOf(rs.getInt("num_registro")), Integer.valueOf(rs.getInt("cod_tipo_carga")),
						Integer.valueOf(rs.getInt("cod_estado")), rs.getString("fec_emision"),
						rs.getString("fec_vencpag"), rs.getString("num_cdp_rango_fin"),
						rs.getString("cod_tipo_doc_iden"), rs.getString("num_doc_iden"),
						rs.getString("nom_razon_soc_clie"), rs.getString("mto_val_fact_expo"),
						rs.getString("mto_bi_gravada"), rs.getString("mto_dscto_bi"), rs.getString("mto_igv"),
						rs.getString("mto_dscto_igv"), rs.getString("mto_exonerado"), rs.getString("mto_inafecto"),
						rs.getString("mto_isc"), rs.getString("mto_bii_vap"), rs.getString("mto_ivap"),
						rs.getString("mto_icbp"), rs.getString("mto_otros_trib"), rs.getString("mto_total_cp"),
						rs.getString("cod_moneda"), rs.getString("mto_tipo_cambio"), rs.getString("ind_oper_gratuita"),
						rs.getString("mto_valor_op_gratuitas"), rs.getString("cod_id_proyecto"),
						Integer.valueOf(rs.getInt("num_inc_tc")), rs.getString("ind_medio_pago"),
						Integer.valueOf(rs.getInt("cod_anotacion")), rs.getString("cod_estado_comprobante"),
						rs.getString("mto_valor_fob"), rs.getString("ind_tipo_operacion"),
						Integer.valueOf(rs.getInt("num_inconsistencia")), rs.getString("num_cdp_asoc_dam"),
						rs.getString("mto_porc_participa"), rs.getString("mto_val_fob_dolar"),
						rs.getString("cod_tipo_motivo_nota"), rs.getString("des_campo_libre_1"),
						rs.getString("des_campo_libre_2"), rs.getString("des_campo_libre_3"),
						rs.getString("des_campo_libre_4"), rs.getString("des_campo_libre_5"),
						rs.getString("des_campo_libre_6"), rs.getString("des_campo_libre_7"),
						rs.getString("des_campo_libre_8"), rs.getString("des_campo_libre_9"),
						rs.getString("des_campo_libre_10"), rs.getString("des_campo_libre_11"),
						rs.getString("des_campo_libre_12"), rs.getString("des_campo_libre_13"),
						rs.getString("des_campo_libre_14"), rs.getString("des_campo_libre_15"),
						rs.getString("des_campo_libre_16"), rs.getString("des_campo_libre_17"),
						rs.getString("cod_usuregis"), rs.getString("cod_usumodif"), rs.getString("fec_regis"),
						rs.getString("fec_modif")));

			}
			// The list is fully built before returning, so closing the result set and statement on
			// the way out does not affect the data handed back.
			return lista;
			}
			}
		} catch (Exception e) {
			// Unlike the listing methods, no error line is logged here before wrapping. The
			// failure surfaces only through ExceptionBD and its cause.
			throw new ExceptionBD(this.getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}

	/**
	 * These markers must match the bracketed tokens in QUERY_UNION_AJUSTE_LIBRO exactly, because
	 * calcularAjusteConsolidado finds them by plain text replacement.
	 */
	private static final String PARAM_NUM_RUC = "[NUM_RUC]";
	/**
	 * This marker is quoted in the query text, so calcularAjusteConsolidado replaces it together
	 * with its quotes to leave a bare parameter.
	 */
	private static final String PARAM_IND_TIPO_AJUS_POST = "[IND_TIPO_AJUS_POST]";
	/**
	 * Appears once in each branch of the UNION, and is replaced without quotes because it stands
	 * for a number. Its text is the same as Q_PER_PERIODO_TRIB.
	 */
	private static final String PARAM_PER_PERIODO_TRIBU = "[PER_PERIODO_TRIBU]";
	/**
	 * Appears only in the COMPLIBRO branch, without quotes, as the filter on the register header
	 * state.
	 */
	private static final String PARAM_COD_ESTADO_REGIST = "[COD_ESTADO_REGIST]";

	/**
	 * The COMPLIBRO branch renames PER_PERI_TRIBUTA to PER_PERIODO_TRIBU and MTO_BI_IVAP to
	 * MTO_BII_VAP so that both branches expose the same column names. The reader in
	 * calcularAjusteConsolidado depends on those shared names. UNION ALL keeps rows that appear in
	 * both tables, and the outer query groups them by period, RUC, document type, series and
	 * number, keeping the latest FEC_REGIS.
	 */
	public static final String QUERY_UNION_AJUSTE_LIBRO = "select\r\n"
			+ "AJCONSOL.PER_PERIODO_TRIBU,AJCONSOL.NUM_RUC,AJCONSOL.COD_TIPO_CDP, AJCONSOL.NUM_SERIE_CDP, AJCONSOL.NUM_CDP,\r\n"
			+ "AJCONSOL.MTO_VAL_FACT_EXPO, AJCONSOL.MTO_BI_GRAVADA, AJCONSOL.MTO_DSCTO_BI, AJCONSOL.MTO_IGV, AJCONSOL.MTO_DSCTO_IGV,\r\n"
			+ "AJCONSOL.MTO_EXONERADO, AJCONSOL.MTO_INAFECTO, AJCONSOL.MTO_ISC,\r\n"
			+ "AJCONSOL.MTO_BII_VAP, AJCONSOL.MTO_IVAP, AJCONSOL.MTO_ICBP, AJCONSOL.MTO_OTROS_TRIB, AJCONSOL.MTO_TOTAL_CP,\r\n"
			+ "MAX(AJCONSOL.FEC_REGIS) FEC_REGIS\r\n" + "from(select a.PER_PERIODO_TRIBU,a.NUM_RUC,a.COD_TIPO_CDP, "
			+ "a.NUM_SERIE_CDP, a.NUM_CDP, a.MTO_VAL_FACT_EXPO, a.MTO_BI_GRAVADA, "
			+ "a.MTO_DSCTO_BI, a.MTO_IGV, a.MTO_DSCTO_IGV, a.MTO_EXONERADO, a.MTO_INAFECTO, a.MTO_ISC,\r\n"
			+ "a.MTO_BII_VAP, a.MTO_IVAP, a.MTO_ICBP, a.MTO_OTROS_TRIB, a.MTO_TOTAL_CP, a.FEC_REGIS from AJPOSTCOMP a\r\n"
			+ "where a.IND_TIPO_AJUS_POST = '[IND_TIPO_AJUS_POST]' AND a.NUM_RUC='[NUM_RUC]' AND a.PER_PERIODO_TRIBU= [PER_PERIODO_TRIBU]\r\n"
			+ "UNION ALL\r\n"
			+ "select c.PER_PERI_TRIBUTA PER_PERIODO_TRIBU,c.NUM_RUC,c.COD_TIPO_CDP, c.NUM_SERIE_CDP, c.NUM_CDP, "
			+ "c.MTO_VAL_FACT_EXPO, c.MTO_BI_GRAVADA,\r\n"
			+ "c.MTO_DSCTO_BI, c.MTO_IGV, c.MTO_DSCTO_IGV, c.MTO_EXONERADO, c.MTO_INAFECTO, c.MTO_ISC,\r\n"
			+ "c.MTO_BI_IVAP MTO_BII_VAP, c.MTO_IVAP, c.MTO_ICBP, c.MTO_OTROS_TRIB, c.MTO_TOTAL_CP, c.FEC_REGIS from COMPLIBRO c\r\n"
			+ "inner join CABREGLBRO cab on\r\n" + "c.NUM_RUC = cab.NUM_RUC and \r\n"
			+ "c.PER_PERI_TRIBUTA = cab.PER_PERI_TRIBUTA and \r\n"
			+ "c.COD_TIPO_REGIST = cab.COD_TIPO_REGIST and\r\n" + "c.COD_LIBRO = cab.COD_LIBRO AND\r\n"
			+ "c.NUM_AJUSTE_POSTERIOR = cab.NUM_AJUSTE_POSTERIOR\r\n"
			+ "where cab.COD_ESTADO_REGIST = [COD_ESTADO_REGIST] AND c.NUM_RUC='[NUM_RUC]' AND c.PER_PERI_TRIBUTA= [PER_PERIODO_TRIBU]) AJCONSOL \r\n"
			+ "group by PER_PERIODO_TRIBU, NUM_RUC, COD_TIPO_CDP, NUM_SERIE_CDP, NUM_CDP";

	/**
	 * Builds one consolidated row per document, identified by period, RUC, type, series and
	 * number. It merges AJPOSTCOMP adjustments of the given type with COMPLIBRO entries whose
	 * register header has the given state. Every argument is bound as a string.
	 */
	public List<AjConsImport> calcularAjusteConsolidado(String numRuc, String periodo, String tipoAjuste,
			String codEstadoRegist, Connection conexion) throws ExceptionBD {
		try {
			// String.replace substitutes every occurrence, so the RUC and period placeholders,
			// which each appear once in each branch of the UNION, become two "?" apiece. Quotes
			// are stripped from the RUC and adjustment type placeholders only, since the other two
			// stand for numbers. The statement ends up with six "?" in total.
			String sentencia = QUERY_UNION_AJUSTE_LIBRO.replace("'" + PARAM_NUM_RUC + "'", "?")
					.replace(PARAM_PER_PERIODO_TRIBU, "?").replace("'" + PARAM_IND_TIPO_AJUS_POST + "'", "?")
					.replace(PARAM_COD_ESTADO_REGIST, "?");

			try (PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
			// Parameters follow the placeholder order of both branches of the UNION
			pstmt.setString(1, tipoAjuste);
			// Parameter positions follow the text from top to bottom. The AJPOSTCOMP branch
			// filters on type, then RUC, then period, and the COMPLIBRO branch on state, then RUC,
			// then period. With type T, RUC R, period P and state E, the values bound are T, R, P,
			// E, R, P.
			pstmt.setString(2, numRuc);
			pstmt.setString(3, periodo);
			// The state is bound as a string, though its marker stood unquoted, so the database
			// compares the string value with COD_ESTADO_REGIST.
			pstmt.setString(4, codEstadoRegist);
			// The RUC and period are bound a second time because each "?" takes its own value.
			// Leaving indexes 5 and 6 unset would make executeQuery fail.
			pstmt.setString(5, numRuc);
			pstmt.setString(6, periodo);
			try (ResultSet rs = pstmt.executeQuery()) {

			// Holds one entry per grouped row. It is empty, not null, when neither table has
			// matching data.
			List<AjConsImport> lista = new ArrayList<>();
			// Labels are read in lower case while the query uses upper case, which works because
			// JDBC column labels are case-insensitive. fec_regis is the MAX alias from the outer
			// select. A NULL period would come back as 0 through getInt.
			while (rs.next()) {
				lista.add(new AjConsImport(rs.getString("num_ruc"), Integer.valueOf(rs.getInt("per_periodo_tribu")),
						rs.getString("cod_tipo_cdp"), rs.getString("num_serie_cdp"), rs.getString("num_cdp"),
						rs.getString("mto_val_fact_expo"), rs.getString("mto_bi_gravada"),
						rs.getString("mto_dscto_bi"), rs.getString("mto_igv"), rs.getString("mto_dscto_igv"),
						rs.getString("mto_exonerado"), rs.getString("mto_inafecto"), rs.getString("mto_isc"),
						rs.getString("mto_bii_vap"), rs.getString("mto_ivap"), rs.getString("mto_icbp"),
						rs.getString("mto_otros_trib"), rs.getString("mto_total_cp"), rs.getString("fec_regis")));

			}
			// Returning from inside the nested try blocks closes the result set and then the
			// statement, after the list is complete.
			return lista;
			}
			}
		} catch (Exception e) {
			// Any failure, from preparing the six-parameter statement to reading a row, is wrapped
			// as ExceptionBD with the original as cause.
			throw new ExceptionBD(this.getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}

	/**
	 * Runs the same selection as obtenerListadoAjusteCompXTipoRegist, filtering on RUC, period,
	 * type, sent flag and state and excluding rows with IND_PROP_AJUSTE 'NO'. It returns an empty
	 * list, not null, when nothing matches.
	 */
	public List<AjPostComp> obtenerListadoAjustePost(Connection conexion, String numRuc, Integer periodoTributaria,
			Integer tipoAjuste, Integer indEnviaAjus, Integer codEstAjus) throws ExceptionBD {
		try {
			List<AjPostComp> listaAjustePosterior = new ArrayList<AjPostComp>();
			String sentencia = "";
			// The query text is identical to the one in obtenerListadoAjusteCompXTipoRegist, so a
			// change to the filters must be made in both methods to keep them in step. As there,
			// the filter keeps only rows whose IND_PROP_AJUSTE equals 'NO', and a null Integer is
			// pasted as null and matches nothing.
			sentencia = "Select ac.* ,ap.ind_ajus_post_ple from  AJUSTEPOST ap inner join AJPOSTCOMP ac  on ap.NUM_RUC  = ac.NUM_RUC AND ap.PER_PERIODO_TRIBU  = ac.PER_PERIODO_TRIBU  AND ap.NUM_AJUS_POST  = ac.NUM_AJUS_POST where ap.NUM_RUC  = ?"
					+ "    and ap.PER_PERIODO_TRIBU = " + periodoTributaria + "   and ap.IND_TIPO_AJUS_POST =  "
					+ tipoAjuste + " and ap.IND_ENVIADO_AJUS =  " + indEnviaAjus + " " + "and COD_ESTADO_AJUS =     "
					+ codEstAjus + " and IND_PROP_AJUSTE =   'NO'";

			// The info line uses the other listing's label, so queries from both methods appear
			// under the same prefix in the log. The error line below uses this method's own name.
			LOGGER.info("query obtenerListadoAjusteCompXTipoRegist =>> " + sentencia);

			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
				// As in the first listing, the RUC is the only bound value, and the other filters
				// are already part of the text.
				sqlQuery.setString(1, numRuc);
				try (ResultSet result = sqlQuery.executeQuery()) {

					// Builds each AjPostComp with the same argument order as the first listing,
					// ending with ind_ajus_post_ple from AJUSTEPOST. Empty integer columns become
					// 0.
					while (result.next()) {
						listaAjustePosterior
								.add(new AjPostComp(result.getString("num_ajus_post"), result.getString("num_ruc"),
										Integer.valueOf(result.getInt("per_periodo_tribu")), result.getString("cod_car"),
										result.getString("ind_prop_ajuste"), result.getString("ind_tipo_ajus_post"),
										result.getString("num_corr_ac"), result.getString("cod_tipo_cdp"),
										result.getString("num_serie_cdp"), result.getString("num_cdp"),
										result.getString("num_ticket"), Integer.valueOf(result.getInt("num_operacion")),
										Integer.valueOf(result.getInt("num_registro")),
										Integer.valueOf(result.getInt("cod_tipo_carga")),
										Integer.valueOf(result.getInt("cod_estado")), result.getString("fec_emision"),
										result.getString("fec_vencpag"), result.getString("num_cdp_rango_fin"),
										result.getString("cod_tipo_doc_iden"), result.getString("num_doc_iden"),
										result.getString("nom_razon_soc_clie"), result.getString("mto_val_fact_expo"),
										result.getString("mto_bi_gravada"), result.getString("mto_dscto_bi"),
										result.getString("mto_igv"), result.getString("mto_dscto_igv"),
										result.getString("mto_exonerado"), result.getString("mto_inafecto"),
										result.getString("mto_isc"), result.getString("mto_bii_vap"),
										result.getString("mto_ivap"), result.getString("mto_icbp"),
										result.getString("mto_otros_trib"), result.getString("mto_total_cp"),
										result.getString("cod_moneda"), result.getString("mto_tipo_cambio"),
										result.getString("ind_oper_gratuita"), result.getString("mto_valor_op_gratuitas"),
										result.getString("cod_id_proyecto"), Integer.valueOf(result.getInt("num_inc_tc")),
										result.getString("ind_medio_pago"), Integer.valueOf(result.getInt("cod_anotacion")),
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
										result.getString("fec_modif"), result.getString("ind_ajus_post_ple")));
					}
				}
			} catch (Exception e) {
				// A read error is logged under this method's name and passed on to be raised as
				// ExceptionBD.
				LOGGER.error("resultado obtenerListadoAjustePost  =>> " + e.getMessage());
				throw e;
			}
			// An empty result is returned as a new empty list, so callers never receive null.
			if (!listaAjustePosterior.isEmpty()) {
				return listaAjustePosterior;
			} else {
				return new ArrayList<AjPostComp>();
			}
		} catch (Exception e) {
			// Read errors logged and rethrown above, and any other exception, end here wrapped as
			// ExceptionBD.
			throw new ExceptionBD(this.getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}
}
