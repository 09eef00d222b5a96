/*
 * Reads and writes rows of the PROCMASIVO table, which describes bulk processes keyed by RUC, tax
 * period, ticket, book code and process code, plus its summary table PROCMASRES. All access is
 * plain JDBC on a Connection that the caller supplies and keeps open. Each method prepares its own
 * statement, binds parameters by position and maps result rows into ProcMasivoRCE, ProcMasResRCE
 * or ProcMasivo objects. The write methods read the connection's autocommit flag through
 * obtenerAutoCommit first and set it back in a finally block, so whether a write commits depends
 * on the caller's setting. Most failures are wrapped in ExceptionBD, but several lookups catch
 * inner failures, log them and return null, an empty string or an empty list.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasResRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.FuncionesGenerales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * The unqualified getSentenceInsert and getLoggerFallido calls are inherited through
 * SentenciasRCE. That class builds INSERT text and the failure messages passed to ExceptionBD.
 */
public class ProcesoMasivoRCEDAO extends SentenciasRCE implements Serializable {
	private static final long serialVersionUID = -5605529915440906756L;
	private static final Logger LOGGER = Logger.getLogger(ProcesoMasivoRCEDAO.class);
	/**
	 * Every method works only on its arguments and the static constants, so this shared instance
	 * carries no state from one call to the next.
	 */
	public static final ProcesoMasivoRCEDAO INSTANCE = new ProcesoMasivoRCEDAO();

	/**
	 * The four placeholders are book code, RUC, period and process code, in that order.
	 * obtenerProcesoPersonalizado binds them in the same order.
	 */
	private static final String Q_OBTENER_PROCESO_PERSONALIZADO = "SELECT * FROM PROCMASIVO WHERE COD_LIBRO = ? AND NUM_RUC= ? AND PER_PERI_TRIBUTA = ? AND COD_PROCESO = ? ";

	/**
	 * The WHERE clause is identical to Q_OBTENER_PROCESO_PERSONALIZADO, so this delete removes
	 * exactly the rows that lookup would return for the same four values.
	 */
	private static final String Q_ELIMINAR_PROCESO_PERSONALIZADO = "DELETE FROM PROCMASIVO WHERE COD_LIBRO = ? AND NUM_RUC= ? AND PER_PERI_TRIBUTA = ? AND COD_PROCESO = ? ";
	
	/**
	 * This query has no book-code condition, so obtenerPorProceso can return rows from different
	 * books for the same RUC, period and process.
	 */
	private static final String Q_OBTENER_POR_PROCESO =  "SELECT * FROM PROCMASIVO P WHERE P.NUM_RUC = ? AND P.PER_PERI_TRIBUTA = ? AND P.COD_PROCESO = ? ";

	/**
	 * Reads the autocommit flag so a write method can restore it later. Each caller invokes this
	 * before changing anything.
	 */
	private static boolean obtenerAutoCommit(Connection conexion) {
		try {
			return conexion.getAutoCommit();
		} catch (SQLException e) {
			LOGGER.error("ERROR getAutoCommit: " + e);
			// When the flag cannot be read, the caller later sets autocommit to true in its
			// finally block. Under JDBC, that commits any transaction open on the connection.
			return true;
		}
	}

	/**
	 * Returns every PROCMASIVO row for one RUC and tax period in whatever order the database
	 * yields. The result is an empty list, never null, when nothing matches.
	 */
	public List<ProcMasivoRCE> obtenerListadoProcesoMasivo(Connection conexion, String numRuc, String periodoTributaria)
			throws ExceptionBD {
		try {
			List<ProcMasivoRCE> listaProcesoMasivo = new ArrayList<>();

			String sentencia = "";

			// The period placeholder comes before the RUC placeholder here, which is the reverse
			// of the method's parameter order. The two setString calls below follow the SQL order.
			sentencia = "SELECT *  \t\t FROM PROCMASIVO pm where pm.PER_PERI_TRIBUTA =  ?      and pm.NUM_RUC =  ?    ";
			LOGGER.info("query obtenerListadoProcesoMasivo =>> " + sentencia);

			PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
			sqlQuery.setString(1, periodoTributaria);
			sqlQuery.setString(2, numRuc);
			ResultSet result = sqlQuery.executeQuery();

			while (result.next()) {
				String num_ticket = result.getString("num_ticket");
				String num_ruc = result.getString("num_ruc");
				String per_peri_tributa = result.getString("per_peri_tributa");
				String nom_arch_impor = result.getString("nom_arch_impor");
				String fec_carg_impor = result.getString("fec_carg_impor");
				String cod_proceso = result.getString("cod_proceso");
				String cod_tipo_cdp = result.getString("cod_tipo_cdp");
				// ResultSet.getInt returns 0 for SQL NULL, so these Integer fields hold 0 rather
				// than null when the column is empty.
				Integer cod_esta_arch_repo = result.getInt("cod_esta_arch_repo");
				Integer cod_tipo_constancia = result.getInt("cod_tipo_constancia");
				String cod_esta_proceso = result.getString("cod_esta_proceso");
				Integer cod_origen_envio = result.getInt("cod_origen_envio");
				String fec_inicio_proceso = result.getString("fec_inicio_proceso");
				String fec_fin_proceso = result.getString("fec_fin_proceso");
				String cod_usuregis = result.getString("cod_usuregis");
				String cod_usumodif = result.getString("cod_usumodif");
				String fec_regis = result.getString("fec_regis");
				String fec_modif = result.getString("fec_modif");

				// cod_libro is returned by SELECT * but is not copied into the built object in
				// this method.
				ProcMasivoRCE obj = ProcMasivoRCE.builder().num_ticket(num_ticket).num_ruc(num_ruc)
						.per_peri_tributa(per_peri_tributa).nom_arch_impor(nom_arch_impor).fec_carg_impor(fec_carg_impor)
						.cod_proceso(cod_proceso).cod_tipo_cdp(cod_tipo_cdp).cod_esta_arch_repo(cod_esta_arch_repo)
						.cod_tipo_constancia(cod_tipo_constancia).cod_esta_proceso(cod_esta_proceso)
						.cod_origen_envio(cod_origen_envio).fec_inicio_proceso(fec_inicio_proceso)
						.fec_fin_proceso(fec_fin_proceso).cod_usuregis(cod_usuregis).cod_usumodif(cod_usumodif)
						.fec_regis(fec_regis).fec_modif(fec_modif).build();
				listaProcesoMasivo.add(obj);
			}

			// The list starts empty and only grows inside the loop, so a RUC or period without
			// rows yields an empty list.
			return listaProcesoMasivo;
		} catch (Exception e) {
			// Catches Exception rather than only SQLException, so runtime failures during mapping
			// also reach the caller as ExceptionBD.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROCMASIVO"), e);
		}
	}

	/**
	 * Lists the processes of one RUC, newest registration first. The optional period range and
	 * ticket filters are added only when their arguments are non-empty. Each row also carries
	 * descriptions of the process and of its state.
	 */
	public List<ProcMasivoRCE> obtenerListadoProcesoMasivoFiltro(Connection conexion, String numRuc, String iniPeriodo,
			String finPeriodo, String numTicket) throws ExceptionBD {
		try {
			List<ProcMasivoRCE> listaProcesoMasivo = new ArrayList<>();

			// Both joins to PARAMETRO are LEFT JOINs, so a process whose code has no matching
			// parameter row is still listed, with a null description.
			String sentencia = "SELECT pm.*, p.DES_PARAMETRO DES_PROCESO ,pa.DES_PARAMETRO DES_ESTADO_PROCESO  FROM PROCMASIVO pm LEFT JOIN PARAMETRO p ON pm.COD_PROCESO = p.COD_PARAMETRO AND p.DES_TABLA = '5039' LEFT JOIN PARAMETRO pa on pm.COD_ESTA_PROCESO=pa.COD_PARAMETRO AND pa.DES_TABLA='5044' WHERE pm.NUM_RUC = ? ";
			// The period filter needs both bounds. For example, iniPeriodo "202301" with an empty
			// finPeriodo applies no period condition at all.
			boolean filtrarPeriodo = !Util.isNullorEmptyString(iniPeriodo) && !Util.isNullorEmptyString(finPeriodo);
			boolean filtrarTicket = !Util.isNullorEmptyString(numTicket);
			if (filtrarPeriodo) {
				// Both bounds are inclusive, so iniPeriodo equal to finPeriodo selects a single
				// period.
				sentencia += " and ( pm.PER_PERI_TRIBUTA >=   ?  and  pm.PER_PERI_TRIBUTA <=  ? )     ";
			}

			if (filtrarTicket) {
				sentencia += " and  pm.NUM_TICKET = ? ";
			}

			// The ORDER BY is appended last so that it follows every optional WHERE condition.
			sentencia += " order by FEC_REGIS desc";
			LOGGER.info("query obtenerListadoProcesoMasivoFiltro =>> " + sentencia);

			PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
			// indice walks the placeholders in the order they were appended. With both filters on,
			// RUC is 1, the two periods are 2 and 3, and the ticket is 4. With only the ticket
			// filter, the ticket is 2.
			int indice = 1;
			sqlQuery.setString(indice++, numRuc);
			if (filtrarPeriodo) {
				sqlQuery.setString(indice++, iniPeriodo);
				sqlQuery.setString(indice++, finPeriodo);
			}
			if (filtrarTicket) {
				// The ticket is always the last placeholder, so indice is not incremented after
				// it.
				sqlQuery.setString(indice, numTicket);
			}
			ResultSet result = sqlQuery.executeQuery();
			// Declared outside the loop, but every branch below assigns it on each row, so no
			// description carries over from the previous row.
			String des_proceso = "";
			
			while (result.next()) {
				String num_ticket = result.getString("num_ticket");
				String num_ruc = result.getString("num_ruc");
				String per_peri_tributa = result.getString("per_peri_tributa");
				String nom_arch_impor = result.getString("nom_arch_impor");
				String fec_carg_impor = result.getString("fec_carg_impor");
				String cod_proceso = result.getString("cod_proceso");
				// Los procesos de archivo personalizado tienen descripción fija; el resto la toma de PARAMETRO
				if (cod_proceso.equals("80")) {
					des_proceso = "Generación de archivo personalizado Propuesta RCE";
				} else if (cod_proceso.equals("81")) {
					des_proceso = "Generación de archivo personalizado Preliminar RCE";
				} else if (cod_proceso.equals("83") || cod_proceso.equals("84")) {
					des_proceso = "Generación de archivo personalizado Registro Compras";
				} else {
					// Codes other than 80, 81, 83 and 84 take the text from the first PARAMETRO
					// join, which is null when that join found nothing.
					des_proceso = result.getString("des_proceso");
				}
				
				String cod_tipo_cdp = result.getString("cod_tipo_cdp");
				Integer cod_esta_arch_repo = result.getInt("cod_esta_arch_repo");
				Integer cod_tipo_constancia = result.getInt("cod_tipo_constancia");
				String cod_esta_proceso = result.getString("cod_esta_proceso");
				// des_estado_proceso is the alias of the second PARAMETRO join, which is keyed by
				// the state code.
				String des_esta_proceso = result.getString("des_estado_proceso");
				Integer cod_origen_envio = result.getInt("cod_origen_envio");
				String fec_inicio_proceso = result.getString("fec_inicio_proceso");
				String fec_fin_proceso = result.getString("fec_fin_proceso");
				String cod_usuregis = result.getString("cod_usuregis");
				String cod_usumodif = result.getString("cod_usumodif");
				String fec_regis = result.getString("fec_regis");
				String fec_modif = result.getString("fec_modif");

				ProcMasivoRCE obj = ProcMasivoRCE.builder().num_ticket(num_ticket).num_ruc(num_ruc)
						.per_peri_tributa(per_peri_tributa).nom_arch_impor(nom_arch_impor).fec_carg_impor(fec_carg_impor)
						.cod_proceso(cod_proceso).des_proceso(des_proceso).cod_tipo_cdp(cod_tipo_cdp)
						.cod_esta_arch_repo(cod_esta_arch_repo).cod_tipo_constancia(cod_tipo_constancia)
						.cod_esta_proceso(cod_esta_proceso).des_estado_proceso(des_esta_proceso)
						.cod_origen_envio(cod_origen_envio).fec_inicio_proceso(fec_inicio_proceso)
						.fec_fin_proceso(fec_fin_proceso).cod_usuregis(cod_usuregis).cod_usumodif(cod_usumodif)
						.fec_regis(fec_regis).fec_modif(fec_modif).build();
				listaProcesoMasivo.add(obj);
			}

			return listaProcesoMasivo;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROCMASIVO"), e);
		}
	}

	/**
	 * Inserts one PROCMASIVO row from procMasivo. A null procMasivo prepares the statement but
	 * inserts nothing and raises no error. The method returns 0 whether or not a row was written.
	 */
	public Integer insertar(Connection conexion, ProcMasivoRCE procMasivo) throws ExceptionBD {
		// Captured before any work so that the finally block can put the connection back as it
		// found it.
		boolean autoCommitPrevio = obtenerAutoCommit(conexion);
		try {
			// The bind indexes below follow this column list one for one, from cod_libro at 1 to
			// fec_modif at 18. Adding or reordering a column means renumbering every setter after
			// it.
			String sentencia = getSentenceInsert("PROCMASIVO", "cod_libro", "num_ticket", "num_ruc",
					"per_peri_tributa", "nom_arch_impor", "fec_carg_impor", "cod_proceso", "cod_tipo_cdp", "cod_esta_arch_repo",
					"cod_tipo_constancia", "cod_esta_proceso", "cod_origen_envio", "fec_inicio_proceso", "fec_fin_proceso",
					"cod_usuregis", "fec_regis", "cod_usumodif", "fec_modif");
			
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				// This null check lies inside the try-with-resources, so the statement is still
				// prepared and then closed when procMasivo is null.
				if (procMasivo != null) {
					StatementHelper.setString(1, ps, procMasivo.getCod_libro());
					StatementHelper.setString(2, ps, procMasivo.getNum_ticket());
					StatementHelper.setString(3, ps, procMasivo.getNum_ruc());
					StatementHelper.setString(4, ps, procMasivo.getPer_peri_tributa());
					StatementHelper.setString(5, ps, procMasivo.getNom_arch_impor());
					StatementHelper.setString(6, ps, procMasivo.getFec_carg_impor());
					StatementHelper.setString(7, ps, procMasivo.getCod_proceso());
					StatementHelper.setString(8, ps, procMasivo.getCod_tipo_cdp());
					StatementHelper.setInt(9, ps, procMasivo.getCod_esta_arch_repo());
					StatementHelper.setInt(10, ps, procMasivo.getCod_tipo_constancia());
					StatementHelper.setString(11, ps, procMasivo.getCod_esta_proceso());
					StatementHelper.setInt(12, ps, procMasivo.getCod_origen_envio());
					StatementHelper.setString(13, ps, procMasivo.getFec_inicio_proceso());
					StatementHelper.setString(14, ps, procMasivo.getFec_fin_proceso());
					StatementHelper.setString(15, ps, procMasivo.getCod_usuregis());
					StatementHelper.setString(16, ps, procMasivo.getFec_regis());
					StatementHelper.setString(17, ps, procMasivo.getCod_usumodif());
					StatementHelper.setString(18, ps, procMasivo.getFec_modif());
					// The boolean returned by execute is ignored. The method reports nothing about
					// how many rows were inserted.
					ps.execute();
				}
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "PROCMASIVO"), e);
		} finally {
			try {
				// Autocommit is restored to the state it had on entry, even after a failure, so
				// a transaction the caller had open on this connection stays open.
				conexion.setAutoCommit(autoCommitPrevio);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		// Reached only when no exception occurred. Failures leave through the ExceptionBD thrown
		// above.
		return 0;
	}

	/**
	 * Looks up the PROCMASRES summary for one RUC, ticket and period. It returns null when no row
	 * matches, and the last row read when several match.
	 */
	public ProcMasResRCE obtenerProcesoMasivoRes(Connection conexion, String numRuc, String periodo, String numTicket)
			throws ExceptionBD {
		try {
			ProcMasResRCE procMasRes = null;

			String sentencia = "";

			sentencia = "SELECT * FROM  PROCMASRES where 1=1  and NUM_RUC =   ?  and num_ticket = ?  and per_peri_tributa =  ?";
			LOGGER.info("query obtenerProcesoMasivoRes =>> " + sentencia);

			PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
			sqlQuery.setString(1, numRuc);
			sqlQuery.setString(2, numTicket);
			sqlQuery.setString(3, periodo);
			ResultSet result = sqlQuery.executeQuery();

			// Each row overwrites procMasRes, so only the final row of the result survives the
			// loop.
			while (result.next()) {
				String num_ticket = result.getString("num_ticket");
				String num_ruc = result.getString("num_ruc");
				String per_peri_tributa = result.getString("per_peri_tributa");
				Integer cnt_filas_validada = result.getInt("cnt_filas_validada");
				Integer cnt_errores = result.getInt("cnt_errores");
				Integer cnt_cp_informados = result.getInt("cnt_cp_informados");
				Integer cnt_cp_no_estruc = result.getInt("cnt_cp_no_estruc");
				Integer cnt_cp_error = result.getInt("cnt_cp_error");
				Integer cnt_cp_propuesta = result.getInt("cnt_cp_propuesta");
				// The two amount columns are read with getInt, like the counts, and map to 0 when
				// NULL.
				Integer mto_total_cpprop = result.getInt("mto_total_cpprop");
				Integer mto_total_coinfor = result.getInt("mto_total_coinfor");
				// The columns cod_usuregis and cod_usumodif go into builder fields spelled
				// cod_usuaregis and cod_usuamodif.
				String cod_usuaregis = result.getString("cod_usuregis");
				String cod_usuamodif = result.getString("cod_usumodif");
				String fec_regis = result.getString("fec_regis");
				String fec_modif = result.getString("fec_modif");

				procMasRes = ProcMasResRCE.builder().num_ticket(num_ticket).num_ruc(num_ruc)
						.per_peri_tributa(per_peri_tributa).cnt_filas_validada(cnt_filas_validada)
						.cnt_errores(cnt_errores).cnt_cp_informados(cnt_cp_informados)
						.cnt_cp_no_estruc(cnt_cp_no_estruc).cnt_cp_error(cnt_cp_error)
						.cnt_cp_propuesta(cnt_cp_propuesta).mto_total_cpprop(mto_total_cpprop)
						.mto_total_coinfor(mto_total_coinfor).cod_usuaregis(cod_usuaregis).cod_usuamodif(cod_usuamodif)
						.fec_regis(fec_regis).fec_modif(fec_modif).build();
			}

			// Still null here when the query returned no rows.
			return procMasRes;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROCMASRES"), e);
		}
	}

	/**
	 * Fetches only the state code of a process by RUC and ticket, without a period filter. The
	 * returned object has every other field unset.
	 */
	public ProcMasivoRCE obtenerEstadoArchivoPersonalizado(Connection conexion, String numRuc, String numTicket)
			throws ExceptionBD {
		try {
			ProcMasivoRCE procMasivo = null;

			String sentencia = "";

			// No period condition is used, so if one ticket appears under several periods for a
			// RUC, the state of the last row read is returned.
			sentencia = "SELECT COD_ESTA_PROCESO FROM  PROCMASIVO where 1=1  and NUM_RUC =   ?  and num_ticket = ? ";
			LOGGER.info("query obtenerEstadoArchivoPersonalizado =>> " + sentencia);
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
				sqlQuery.setString(1, numRuc);
				sqlQuery.setString(2, numTicket);
				try (ResultSet result = sqlQuery.executeQuery()) {

					while (result.next()) {
						String cod_esta_proceso = result.getString("cod_esta_proceso");

						procMasivo = ProcMasivoRCE.builder().cod_esta_proceso(cod_esta_proceso).build();
					}
				}
			} catch (Exception e){
				// Failures while preparing or reading are only logged at info level, and the
				// method goes on to return null. A caller cannot tell a failed query from a ticket
				// that does not exist.
				LOGGER.info("resultado obtenerEstadoArchivoPersonalizado  =>> " + e.getMessage());
			}

			// null when no row matched or when the inner block failed.
			return procMasivo;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROCMASIVO"), e);
		}
	}

	/**
	 * Rewrites file name, load date, state, end date and modifier fields of the row with the given
	 * RUC, ticket and period. Unlike the other methods, the object comes first and the connection
	 * second. It returns 1 on any success, even when no row matched.
	 */
	public Integer actualizarProceso(ProcMasivoRCE procMasivo, Connection conexion) throws ExceptionBD {
		boolean autoCommitPrevio = obtenerAutoCommit(conexion);
		try {

			// Autocommit is turned off here and restored in the finally block. When the caller had
			// autocommit on, restoring it commits this update; otherwise the caller's transaction owns it.
			conexion.setAutoCommit(false);
			// The three key values are the last three placeholders (7, 8 and 9), after the six
			// values being set.
			String sentencia = " update PROCMASIVO set  nom_arch_impor = ? , fec_carg_impor =  ?,cod_esta_proceso = ?"
					+ ", fec_fin_proceso =  ?,cod_usumodif = ?,fec_modif =  ? where num_ruc =  ? and num_ticket   = ?"
					+ "  and per_peri_tributa = ?";
			
			if (FuncionesGenerales.isDebug) {
				LOGGER.debug("sentencia:" + sentencia);
			}
			
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				// A null procMasivo fails here with NullPointerException, which the catch below
				// wraps in ExceptionBD. The finally block still restores autocommit.
				ps.setString(1, procMasivo.getNom_arch_impor());
				ps.setString(2, procMasivo.getFec_carg_impor());
				ps.setString(3, procMasivo.getCod_esta_proceso());
				ps.setString(4, procMasivo.getFec_fin_proceso());
				ps.setString(5, procMasivo.getCod_usumodif());
				ps.setString(6, procMasivo.getFec_modif());
				ps.setString(7, procMasivo.getNum_ruc());
				ps.setString(8, procMasivo.getNum_ticket());
				ps.setString(9, procMasivo.getPer_peri_tributa());
				ps.execute();
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "PROCMASIVO"), e);
		} finally {
			try {
				conexion.setAutoCommit(autoCommitPrevio);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		// Constant 1 regardless of how many rows the update touched.
		return 1;
	}

	/**
	 * Inserts one PROCMASRES summary row. It works like insertar: a null argument inserts nothing,
	 * and the method returns 0 in every non-failing case.
	 */
	public Integer insertarProcMasResumen(Connection conexion, ProcMasResRCE procMasRes) throws ExceptionBD {
		boolean autoCommitPrevio = obtenerAutoCommit(conexion);
		try {
			// Fourteen columns are listed, matching bind indexes 1 to 14 below. The modifier user
			// and date columns are not part of this insert.
			String sentencia = getSentenceInsert("PROCMASRES", "cod_libro", "num_ticket", "num_ruc",
					"per_peri_tributa", "cnt_filas_validada", "cnt_errores", "cnt_cp_informados", "cnt_cp_no_estruc", "cnt_cp_error",
					"cnt_cp_propuesta", "mto_total_cpprop", "mto_total_coinfor",  "cod_usuregis", "fec_regis");
			
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				// With procMasRes null, the prepared statement is closed without being executed.
				if (procMasRes != null) {
					StatementHelper.setString(1, ps, procMasRes.getCod_libro());
					StatementHelper.setString(2, ps, procMasRes.getNum_ticket());
					StatementHelper.setString(3, ps, procMasRes.getNum_ruc());
					StatementHelper.setString(4, ps, procMasRes.getPer_peri_tributa());
					StatementHelper.setInt(5, ps, procMasRes.getCnt_filas_validada());
					StatementHelper.setInt(6, ps, procMasRes.getCnt_errores());
					StatementHelper.setInt(7, ps, procMasRes.getCnt_cp_informados());
					StatementHelper.setInt(8, ps, procMasRes.getCnt_cp_no_estruc());
					StatementHelper.setInt(9, ps, procMasRes.getCnt_cp_error());	
					StatementHelper.setInt(10, ps, procMasRes.getCnt_cp_propuesta());
					StatementHelper.setInt(11, ps, procMasRes.getMto_total_cpprop());
					StatementHelper.setInt(12, ps, procMasRes.getMto_total_coinfor());
					StatementHelper.setString(13, ps, procMasRes.getCod_usuaregis());
					StatementHelper.setString(14, ps, procMasRes.getFec_regis());
					ps.execute();
				}	
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "PROCMASRES"), e);
		} finally {
			try {
				conexion.setAutoCommit(autoCommitPrevio);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		// Returns 0 whether or not a row was inserted.
		return 0;
	}
	
	
	/**
	 * Returns the PROCMASIVO row that matches book code, RUC, period and process code, including
	 * cod_libro. It returns null when none matches and the last row read when several do.
	 */
	public ProcMasivoRCE obtenerProcesoPersonalizado(Connection conexion, String codLibro, String numRuc, String periodo, String codProceso)
			throws ExceptionBD {
		try {
			ProcMasivoRCE obj = null;
			PreparedStatement ps = conexion.prepareStatement(ProcesoMasivoRCEDAO.Q_OBTENER_PROCESO_PERSONALIZADO);
			ps.setString(1, codLibro);
			ps.setString(2, numRuc);
			ps.setString(3, periodo);
			ps.setString(4, codProceso);
			ResultSet result = ps.executeQuery();

			// Each iteration replaces obj, so only the final matching row is returned.
			while (result.next()) {
				String cod_libro = result.getString("cod_libro");
				String num_ticket = result.getString("num_ticket");
				String num_ruc = result.getString("num_ruc");
				String per_peri_tributa = result.getString("per_peri_tributa");
				String nom_arch_impor = result.getString("nom_arch_impor");
				String fec_carg_impor = result.getString("fec_carg_impor");
				String cod_proceso = result.getString("cod_proceso");
				String cod_tipo_cdp = result.getString("cod_tipo_cdp");
				Integer cod_esta_arch_repo = result.getInt("cod_esta_arch_repo");
				Integer cod_tipo_constancia = result.getInt("cod_tipo_constancia");
				String cod_esta_proceso = result.getString("cod_esta_proceso");
				Integer cod_origen_envio = result.getInt("cod_origen_envio");
				String fec_inicio_proceso = result.getString("fec_inicio_proceso");
				String fec_fin_proceso = result.getString("fec_fin_proceso");
				String cod_usuregis = result.getString("cod_usuregis");
				String cod_usumodif = result.getString("cod_usumodif");
				String fec_regis = result.getString("fec_regis");
				String fec_modif = result.getString("fec_modif");

				obj = ProcMasivoRCE.builder().cod_libro(cod_libro).num_ticket(num_ticket).num_ruc(num_ruc)
						.per_peri_tributa(per_peri_tributa).nom_arch_impor(nom_arch_impor).fec_carg_impor(fec_carg_impor)
						.cod_proceso(cod_proceso).cod_tipo_cdp(cod_tipo_cdp).cod_esta_arch_repo(cod_esta_arch_repo)
						.cod_tipo_constancia(cod_tipo_constancia).cod_esta_proceso(cod_esta_proceso)
						.cod_origen_envio(cod_origen_envio).fec_inicio_proceso(fec_inicio_proceso)
						.fec_fin_proceso(fec_fin_proceso).cod_usuregis(cod_usuregis).cod_usumodif(cod_usumodif)
						.fec_regis(fec_regis).fec_modif(fec_modif).build();
			}
			// null when the loop never ran.
			return obj;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROCMASIVO"), e);
		}
	}
	
	/**
	 * Deletes every row matching the four keys of Q_ELIMINAR_PROCESO_PERSONALIZADO. It returns
	 * true whenever the statement runs, including when zero rows were deleted.
	 */
	public boolean eliminarProcesoPersonalizado(Connection conexion, String codLibro, String numRuc, String periodo, String codProceso)
			throws ExceptionBD {
		try {
			PreparedStatement ps = conexion.prepareStatement(ProcesoMasivoRCEDAO.Q_ELIMINAR_PROCESO_PERSONALIZADO);
			ps.setString(1, codLibro);
			ps.setString(2, numRuc);
			ps.setString(3, periodo);
			ps.setString(4, codProceso);
			// The affected-row count from executeUpdate is discarded, so the true result says
			// nothing about whether anything was removed.
			ps.executeUpdate();
			return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "PROCMASIVO"), e);
		}
	}
	
	/**
	 * Lists all PROCMASIVO rows for a RUC, period and process code across every book. The order is
	 * unspecified because the query has no ORDER BY.
	 */
	public List<ProcMasivoRCE> obtenerPorProceso(Connection conexion, String numRuc, String periodo, String codProceso)
			throws ExceptionBD {
		try {
			
			List<ProcMasivoRCE> lista = new ArrayList<>();
			
			// Bound in the order RUC, period, process, matching the placeholder order of
			// Q_OBTENER_POR_PROCESO.
			PreparedStatement ps = conexion.prepareStatement(ProcesoMasivoRCEDAO.Q_OBTENER_POR_PROCESO);
			ps.setString(1, numRuc);
			ps.setString(2, periodo);
			ps.setString(3, codProceso);
			ResultSet result = ps.executeQuery();

			while (result.next()) {
				String cod_libro = result.getString("cod_libro");
				String num_ticket = result.getString("num_ticket");
				String num_ruc = result.getString("num_ruc");
				String per_peri_tributa = result.getString("per_peri_tributa");
				String nom_arch_impor = result.getString("nom_arch_impor");
				String fec_carg_impor = result.getString("fec_carg_impor");
				String cod_proceso = result.getString("cod_proceso");
				String cod_tipo_cdp = result.getString("cod_tipo_cdp");
				Integer cod_esta_arch_repo = result.getInt("cod_esta_arch_repo");
				Integer cod_tipo_constancia = result.getInt("cod_tipo_constancia");
				String cod_esta_proceso = result.getString("cod_esta_proceso");
				Integer cod_origen_envio = result.getInt("cod_origen_envio");
				String fec_inicio_proceso = result.getString("fec_inicio_proceso");
				String fec_fin_proceso = result.getString("fec_fin_proceso");
				String cod_usuregis = result.getString("cod_usuregis");
				String cod_usumodif = result.getString("cod_usumodif");
				String fec_regis = result.getString("fec_regis");
				String fec_modif = result.getString("fec_modif");

				lista.add(ProcMasivoRCE.builder().cod_libro(cod_libro).num_ticket(num_ticket).num_ruc(num_ruc)
						.per_peri_tributa(per_peri_tributa).nom_arch_impor(nom_arch_impor).fec_carg_impor(fec_carg_impor)
						.cod_proceso(cod_proceso).cod_tipo_cdp(cod_tipo_cdp).cod_esta_arch_repo(cod_esta_arch_repo)
						.cod_tipo_constancia(cod_tipo_constancia).cod_esta_proceso(cod_esta_proceso)
						.cod_origen_envio(cod_origen_envio).fec_inicio_proceso(fec_inicio_proceso)
						.fec_fin_proceso(fec_fin_proceso).cod_usuregis(cod_usuregis).cod_usumodif(cod_usumodif)
						.fec_regis(fec_regis).fec_modif(fec_modif).build());
			}
			return lista;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROCMASIVO"), e);
		}
	}
	
	/**
	 * Returns the highest NUM_TICKET among processes 80, 81, 82, 83, 84 and 111 whose state code
	 * is '10', across all taxpayers.
	 */
	public String obtenerUltimoTicketMigrado(Connection conexion) throws ExceptionBD {
		try {
			String ultimoTicket = "";
			// An aggregate without GROUP BY always returns one row, so result.next() is true when
			// the query succeeds. When nothing matches, MAX yields NULL, and getString returns
			// null rather than the empty string.
			String sentencia = "SELECT  MAX(NUM_TICKET) as num_ticket FROM PROCMASIVO WHERE COD_PROCESO IN (80,81,82,83,84,111) AND COD_ESTA_PROCESO = '10'  ";
			
			LOGGER.info("query obtenerProcesoMasivoMigrado =>> " + sentencia);
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia); ResultSet result = sqlQuery.executeQuery()) {

				if (result.next()) {
					ultimoTicket = result.getString("num_ticket");
					
					return ultimoTicket;					
				}
			} catch (Exception e){
				// Inner failures are logged at info level and fall through to the empty-string
				// return below. The outer catch only sees failures outside this block.
				LOGGER.info("resultado obtenerUltimoTicketMigrado  =>> " + e.getMessage());
			}

			// Reached only when the query failed or produced no row. An empty result with no
			// matches ends as null through the branch above instead.
			return "";
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROCMASIVO"), e);
		}
	}
	
	/**
	 * Runs the same fixed query as obtenerUltimoTicketMigrado. It has no outer try, so every
	 * failure inside is logged and turned into an empty string rather than an ExceptionBD.
	 */
	public String obtenerUltimoTicketMigradoPorProceso(Connection conexion, String codProceso) throws ExceptionBD {
		String ultimoTicket;
		// The text has no placeholders, so nothing is bound before executing.
		String sentencia = "SELECT  MAX(NUM_TICKET) as num_ticket FROM PROCMASIVO WHERE COD_PROCESO IN (80,81,82,83,84,111) AND COD_ESTA_PROCESO = '10'  ";
		
		LOGGER.info("query obtenerProcesoMasivoMigrado =>> " + sentencia);
		try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia); ResultSet result = sqlQuery.executeQuery()) {

			if (result.next()) {
				ultimoTicket = result.getString("num_ticket");
				
				return ultimoTicket;					
			}
		} catch (Exception e){
			LOGGER.info("resultado obtenerUltimoTicketMigrado  =>> " + e.getMessage());
		}

		return "";
	}
	/**
	 * Returns the highest NUM_TICKET among processes 77, 78 and 79 in any state and for any
	 * taxpayer. It returns null when none exist and "" when the inner query fails.
	 */
	public String obtenerUltimoTicketValidado(Connection conexion) throws ExceptionBD {
		try {
			String ultimoTicket;
			// Same single-row MAX behavior as obtenerUltimoTicketMigrado. No state filter is
			// applied here.
			String sentencia = "SELECT MAX(NUM_TICKET) as num_ticket FROM PROCMASIVO WHERE COD_PROCESO IN (77,78,79);";
			
			LOGGER.info("query obtenerProcesoMasivoValidado =>> " + sentencia);
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia); ResultSet result = sqlQuery.executeQuery()) {

				if (result.next()) {
					ultimoTicket = result.getString("num_ticket");
					
					return ultimoTicket;					
				}
			} catch (Exception e){
				LOGGER.info("resultado obtenerUltimoTicketValidado  =>> " + e.getMessage());
			}

			return "";
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROCMASIVO"), e);
		}
	}
	
	/**
	 * Sets state, modifier user and modification date on the row identified by RUC, ticket and
	 * period. All values come from the map under fixed keys. It returns 1 whenever no exception
	 * occurs.
	 */
	public int actualizarEstadoProcesoMasivo(Connection conexion, Map<String, String> queryString) throws ExceptionBD {
		boolean autoCommitPrevio = obtenerAutoCommit(conexion);
		try {

			// Autocommit is switched off and then restored in the finally block, as in
			// actualizarProceso. When the caller had autocommit on, the restore commits this
			// update.
			conexion.setAutoCommit(false);
			String sentencia = " update PROCMASIVO set  cod_esta_proceso = ?,cod_usumodif = ?,fec_modif =  ?"
					+ " where num_ruc =  ? and num_ticket   = ?  and per_peri_tributa = ?";
			
			if (FuncionesGenerales.isDebug) {
				LOGGER.debug("actualizarEstadoProcesoMasivo() sentencia :" + sentencia);
			}
			
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				// The keys codEstadoProceso, usuarioSOL, fecModif, numRuc, numTicket and
				// perPeriodoTributario must be present. Map.get returns null for a missing key,
				// and that null is passed straight to setString.
				ps.setString(1, queryString.get("codEstadoProceso"));
				ps.setString(2, queryString.get("usuarioSOL"));
				ps.setString(3, queryString.get("fecModif"));
				ps.setString(4, queryString.get("numRuc"));
				ps.setString(5, queryString.get("numTicket"));
				ps.setString(6, queryString.get("perPeriodoTributario"));
				ps.execute();
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "PROCMASIVO"), e);
		} finally {
			try {
				conexion.setAutoCommit(autoCommitPrevio);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		// Constant 1 regardless of rows affected.
		return 1;

	}
	
	/**
	 * Loads the main fields of one process by RUC, period and ticket. It returns null when nothing
	 * matches or when the inner query fails, and the last row read when several match.
	 */
	public ProcMasivoRCE obtenerDetalleArchivoPersonalizado(Connection conexion,  String numRuc, String perTributario, String numTicket) throws ExceptionBD {
		try {
			ProcMasivoRCE procMasivo = null;

			String sentencia = "";
			
			// Only eleven columns are selected, so fields such as cod_libro, nom_arch_impor and
			// cod_tipo_cdp stay unset on the returned object.
			sentencia = "SELECT NUM_TICKET, NUM_RUC, PER_PERI_TRIBUTA, COD_PROCESO, COD_ESTA_PROCESO, FEC_INICIO_PROCESO, FEC_FIN_PROCESO, COD_USUREGIS, COD_USUMODIF, FEC_REGIS, FEC_MODIF FROM  PROCMASIVO WHERE  NUM_RUC =   ?  and  PER_PERI_TRIBUTA = ?  and NUM_TICKET = ?; ";
			LOGGER.debug("query obtenerDetalleArchivoPersonalizado =>> " + sentencia);
			
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
				sqlQuery.setString(1, numRuc);
				sqlQuery.setString(2, perTributario);
				sqlQuery.setString(3, numTicket);
				try (ResultSet result = sqlQuery.executeQuery()) {
				
					while (result.next()) {
						// A fresh object is built for every row, so fields from an earlier row
						// never mix into the one returned.
						procMasivo=  ProcMasivoRCE.builder().build();
						procMasivo.setNum_ticket(result.getString("num_ticket"));
						procMasivo.setNum_ruc(result.getString("num_ruc"));
						procMasivo.setPer_peri_tributa(result.getString("per_peri_tributa"));
						procMasivo.setCod_proceso(result.getString("cod_proceso"));
						procMasivo.setCod_esta_proceso(result.getString("cod_esta_proceso"));
						procMasivo.setFec_inicio_proceso(result.getString("fec_inicio_proceso"));
						procMasivo.setFec_fin_proceso(result.getString("fec_fin_proceso"));
						procMasivo.setCod_usuregis(result.getString("cod_usuregis"));
						procMasivo.setCod_usumodif(result.getString("cod_usumodif"));
						procMasivo.setFec_regis(result.getString("fec_regis"));
						procMasivo.setFec_modif(result.getString("fec_modif"));
					}
				}
			} catch (Exception e){
				LOGGER.error("resultado obtenerDetalleArchivoPersonalizado  =>> " + e.getMessage());
			}
			// null both for no match and for an inner failure, which is logged at error level.
			return procMasivo;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROCMASIVO"), e);
		}
	}
	
	/**
	 * Returns the process with the highest NUM_TICKET for a RUC and period among process codes 2,
	 * 59, 60, 83, 93, 94, 95, 98 and 111. It returns null when there is none.
	 */
	public ProcMasivoRCE obtenerProcesoEnvioPortal(Connection conexion,  String numRuc, String perTributario) throws ExceptionBD {
		try {
			ProcMasivoRCE procMasivo = null;

			String sentencia = "";
			
			// ORDER BY NUM_TICKET DESC with LIMIT 1 leaves at most one row, so the loop below runs
			// at most once.
			sentencia = "SELECT NUM_TICKET, NUM_RUC, PER_PERI_TRIBUTA, COD_PROCESO, COD_ESTA_PROCESO, FEC_INICIO_PROCESO, FEC_FIN_PROCESO, COD_USUREGIS, COD_USUMODIF, FEC_REGIS, FEC_MODIF FROM  PROCMASIVO WHERE  NUM_RUC =   ?  AND  PER_PERI_TRIBUTA = ?  AND COD_PROCESO IN (2,59,60,83,93,94,95,98,111) ORDER BY NUM_TICKET DESC LIMIT 1";
			LOGGER.debug("query obtenerProcesoEnvioAPortal =>> " + sentencia);
			
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
				sqlQuery.setString(1, numRuc);
				sqlQuery.setString(2, perTributario);
				try (ResultSet result = sqlQuery.executeQuery()) {
				
					while (result.next()) {
						procMasivo=  ProcMasivoRCE.builder().build();
						procMasivo.setNum_ticket(result.getString("num_ticket"));
						procMasivo.setNum_ruc(result.getString("num_ruc"));
						procMasivo.setPer_peri_tributa(result.getString("per_peri_tributa"));
						procMasivo.setCod_proceso(result.getString("cod_proceso"));
						procMasivo.setCod_esta_proceso(result.getString("cod_esta_proceso"));
						procMasivo.setFec_inicio_proceso(result.getString("fec_inicio_proceso"));
						procMasivo.setFec_fin_proceso(result.getString("fec_fin_proceso"));
						procMasivo.setCod_usuregis(result.getString("cod_usuregis"));
						procMasivo.setCod_usumodif(result.getString("cod_usumodif"));
						procMasivo.setFec_regis(result.getString("fec_regis"));
						procMasivo.setFec_modif(result.getString("fec_modif"));
					}
				}
			} catch (Exception e){
				LOGGER.error("resultado obtenerProcesoEnvioAPortal  =>> " + e.getMessage());
			}
			return procMasivo;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROCMASIVO"), e);
		}
	}
	
	/**
	 * Same lookup as obtenerProcesoEnvioPortal, but limited to book code '080400' and to a code
	 * list that leaves out 83 and 111.
	 */
	public ProcMasivoRCE obtenerProcesoEnvioPortal_AjustePosterior(Connection conexion,  String numRuc, String perTributario) throws ExceptionBD {
		try {
			ProcMasivoRCE procMasivo = null;

			String sentencia = "";
			
			// The code list here is 2, 59, 60, 93, 94, 95 and 98. A matching process of code 83 or
			// 111 is therefore never returned by this method, though obtenerProcesoEnvioPortal
			// would return it.
			sentencia = "SELECT NUM_TICKET, NUM_RUC, PER_PERI_TRIBUTA, COD_PROCESO, COD_ESTA_PROCESO, FEC_INICIO_PROCESO, FEC_FIN_PROCESO, COD_USUREGIS, COD_USUMODIF, FEC_REGIS, FEC_MODIF FROM  PROCMASIVO WHERE  NUM_RUC =   ?  AND  PER_PERI_TRIBUTA = ?  AND COD_LIBRO = '080400' AND COD_PROCESO IN (2,59,60,93,94,95,98) ORDER BY NUM_TICKET DESC LIMIT 1";
			LOGGER.debug("query obtenerProcesoEnvioAPortal =>> " + sentencia);
			
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
				sqlQuery.setString(1, numRuc);
				sqlQuery.setString(2, perTributario);
				try (ResultSet result = sqlQuery.executeQuery()) {
				
					while (result.next()) {
						procMasivo=  ProcMasivoRCE.builder().build();
						procMasivo.setNum_ticket(result.getString("num_ticket"));
						procMasivo.setNum_ruc(result.getString("num_ruc"));
						procMasivo.setPer_peri_tributa(result.getString("per_peri_tributa"));
						procMasivo.setCod_proceso(result.getString("cod_proceso"));
						procMasivo.setCod_esta_proceso(result.getString("cod_esta_proceso"));
						procMasivo.setFec_inicio_proceso(result.getString("fec_inicio_proceso"));
						procMasivo.setFec_fin_proceso(result.getString("fec_fin_proceso"));
						procMasivo.setCod_usuregis(result.getString("cod_usuregis"));
						procMasivo.setCod_usumodif(result.getString("cod_usumodif"));
						procMasivo.setFec_regis(result.getString("fec_regis"));
						procMasivo.setFec_modif(result.getString("fec_modif"));
					}
				}
			} catch (Exception e){
				LOGGER.error("resultado obtenerProcesoEnvioAPortal  =>> " + e.getMessage());
			}
			return procMasivo;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROCMASIVO"), e);
		}
	}
	
	/**
	 * Overwrites only CNT_CP_INFORMADOS on the PROCMASRES row keyed by book code, ticket, RUC and
	 * period. It returns the number of rows changed. It returns 0 without executing anything when
	 * procMasRes is null.
	 */
	public Integer actualizarComprobantesImportadosPersonalizado(Connection conexion, ProcMasResRCE procMasRes)
			throws ExceptionBD {
		boolean autoCommitPrevio = obtenerAutoCommit(conexion);
		try {
			// The new count is placeholder 1 and the four keys follow as 2 to 5.
			String sentencia = "update PROCMASRES set CNT_CP_INFORMADOS = ?"
					.concat(" where COD_LIBRO = ? and NUM_TICKET = ? and NUM_RUC = ? and PER_PERI_TRIBUTA = ?");
			
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				// The null check sits inside the try-with-resources, so a null argument still
				// prepares and closes the statement before reaching the final return 0.
				if (procMasRes != null) {
					ps.setInt(1, procMasRes.getCnt_cp_informados());
					ps.setString(2, procMasRes.getCod_libro());
					ps.setString(3, procMasRes.getNum_ticket());
					ps.setString(4, procMasRes.getNum_ruc());
					ps.setString(5, procMasRes.getPer_peri_tributa());
					Integer filasActualizadas = ps.executeUpdate();
					
					// Returning from inside the try still runs the finally block, so autocommit is
					// restored before the count reaches the caller.
					return filasActualizadas;
				}
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "PROCMASRES"), e);
		} finally {
			try {
				// Autocommit is never turned off in this method, so it is only restored to the
				// state it had on entry and any transaction the caller had open stays open.
				conexion.setAutoCommit(autoCommitPrevio);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		// Only reached when procMasRes was null.
		return 0;
	}
	
	/**
	 * Returns the ten most recently registered processes with codes 80, 81, 82, 83, 84 or 111, for
	 * any taxpayer. Each one carries the IND_TIPO_DELTA of its ticket from PERSONTICKET.
	 */
	public List<ProcMasivo> obtenerListadoArchivoPersonalizado(Connection conexion) throws ExceptionBD {
	     try {
	         List<ProcMasivo> listaProcesoMasivo = new ArrayList<>();
	         String sentencia = "";
	         // The correlated subquery pulls IND_TIPO_DELTA for the row's ticket. It yields null
	         // when PERSONTICKET has no row for that ticket.
	         sentencia = "SELECT *,(Select IND_TIPO_DELTA from PERSONTICKET a where a.NUM_TICKET = b.NUM_TICKET)  ind_tipo_delta  FROM PROCMASIVO b WHERE COD_PROCESO in (80,81,82,83,84,111) order by fec_regis desc LIMIT 10";
	         LOGGER.info("query obtenerListadoProcesoMasivo =>> " + sentencia);
	         try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia); ResultSet result = sqlQuery.executeQuery()) {
	             // per_peri_tributa and cod_proceso are read with getInt and boxed, unlike the
	             // String handling elsewhere, so NULL becomes 0.
	             while (result.next())
	                 listaProcesoMasivo.add(new ProcMasivo(result.getString("num_ticket"), result.getString("num_ruc"), Integer.valueOf(result.getInt("per_peri_tributa")), result.getString("nom_arch_impor"), result.getString("fec_carg_impor"), Integer.valueOf(result.getInt("cod_proceso")), result.getString("cod_tipo_cdp"), Integer.valueOf(result.getInt("cod_tipo_constancia")), result.getString("cod_esta_proceso"), Integer.valueOf(result.getInt("cod_origen_envio")), result
	                       .getString("fec_inicio_proceso"), result.getString("fec_fin_proceso"), result.getString("cod_usuregis"), result.getString("fec_regis"), result.getString("cod_usumodif"), result.getString("fec_modif"), result.getString("ind_tipo_delta")));
	         } catch (Exception e) {
	             // A failure is only logged, and rows added before it stay in the list. A query
	             // that fails partway can therefore return a partial list.
	             LOGGER.info("resultado obtenerListadoProcesoMasivo  =>> " + e.getMessage());
	         } 
	         // Both branches return an empty or populated list, so callers never get null from
	         // this method.
	         if(!listaProcesoMasivo.isEmpty())
	             return listaProcesoMasivo; 
	         return new ArrayList<>();
	         
	     } catch (Exception e) {
	         // The failure message names PERSONTICKET, although the main table read is PROCMASIVO.
	         throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PERSONTICKET"), e);
       }
	 }

}
