/*
 * Reads and writes rows of the PERSONTICKET table over a JDBC Connection that the caller supplies
 * and keeps open. Deletes, inserts and updates bind values to prepared statements. The insert and
 * update text comes from the inherited getSentenceInsert and getSentenceUpdate helpers, and
 * updates match rows on num_ticket, cod_proceso and cod_subproceso. Two lookups build their SQL by
 * putting values in place of the bracketed markers in the query constants with String.replace.
 * Failures come out as ExceptionBD wrapping the cause, with a message from getLoggerFallido,
 * except in the maximum-date lookup, which logs SQL errors and returns its starting value.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonTicketRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumResultadoCarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * Implementacion para IDU de la tabla PERSONTICKET
 *
 */
public class PersonalizadoTicketRCEDAO extends SentenciasRCE implements Serializable{
    private static final long serialVersionUID = -3543565922105670171L;

    /**
     * LOGGER: referencia de la clase de log para el facade
     */
    private static final Logger LOGGER = Logger.getLogger(PersonalizadoTicketRCEDAO.class);

    /**
     * Instancia statica del facade
     */
    public static final PersonalizadoTicketRCEDAO INSTANCE = new PersonalizadoTicketRCEDAO();

    /**
     * Markers are swapped in with String.replace, which replaces every occurrence, so a marker's
     * text must not appear anywhere else in a query it is used with.
     */
    private static final String Q_PARAM_NUM_TICKET = "[NUM_TICKET]";
    private static final String Q_PARAM_COD_PROCESO = "[COD_PROCESO]";
    private static final String Q_PARAM_COD_SUBPROCESO = "[COD_SUBPROCESO]";
    private static final String Q_PARAM_IND_TIPO_DELTA = "[IND_TIPO_DELTA]";
    private static final String Q_PARAM_NUM_FRAGMENTO_BASE = "[NUM_FRAGMENTO_BASE]";
    private static final String Q_PARAM_NUM_FRAGMENTO_FINAL = "[NUM_FRAGMENTO_FINAL]";
    private static final String Q_PARAM_FEC_DELTA_BASE = "[FEC_DELTA_BASE]";
    private static final String Q_PARAM_FEC_DELTA_FINAL = "[FEC_DELTA_FINAL]";
    private static final String Q_PARAM_IND_CARGADO_OK = "[IND_CARGADO_OK]";
    private static final String Q_PARAM_COD_USUREGIS = "[COD_USUREGIS]";
    private static final String Q_PARAM_FEC_REGIS = "[FEC_REGIS]";
    private static final String Q_PARAM_COD_USUMODIF = "[COD_USUMODIF]";
    private static final String Q_PARAM_FEC_MODIF = "[FEC_MODIF]";

    /**
     * Query para obtener el ultimo ticket por resultado de carga
     */
    private static final String QUERY_SELECT_ULTIMO_POR_ESTADO = "SELECT * FROM PERSONTICKET " +
                                                                    "WHERE COD_PROCESO = "+Q_PARAM_COD_PROCESO+" " +
                                                                    "AND COD_SUBPROCESO = "+Q_PARAM_COD_SUBPROCESO+" "+
                                                                    "AND  IND_CARGADO_OK = '"+Q_PARAM_IND_CARGADO_OK+"' " +
                                                                    "ORDER BY NUM_TICKET DESC LIMIT 1 ";


    /**
     * Query para obtener el ultimo ticket de generado por cod_proceso y cod_subproceso
     */
    private static final String QUERY_SELECT_ULTIMO_GENERADO = "SELECT * FROM PERSONTICKET " +
                                                                "WHERE COD_PROCESO = "+Q_PARAM_COD_PROCESO+" " +
																"AND COD_SUBPROCESO = "+Q_PARAM_COD_SUBPROCESO+" " +
																"ORDER BY NUM_TICKET DESC LIMIT 1 ";

    /**
     * Obtener la última fecha del delta procesado de forma exitosa
     */
	private static final String QUERY_SELECT_ULTIMA_FECHA_BASE = "SELECT MAX(FEC_DELTA_BASE) AS fec_delta_base " +
																"FROM PERSONTICKET " +
																"WHERE IND_CARGADO_OK = 20";

    /**
     * Procedimientos basicos de acceso a datos
     */

    /**
     * eliminar:
     * 
     * @param conexion
     * @param numTicket
     * @throws ExceptionBD
     */
    public void eliminar(Connection conexion, String numTicket)throws ExceptionBD {
    	// The ticket number is bound as parameter 1 rather than concatenated. The boolean from
    	// execute is not read, so a caller cannot tell from this method whether any row was
    	// deleted.
    	try {
			String sentencia = "DELETE FROM PERSONTICKET " +
					" WHERE NUM_TICKET=?;";
			
			// Only the statement text with its placeholder is logged, never the bound ticket
			// number.
			LOGGER.info("query eliminar =>> "+sentencia);
			try (PreparedStatement ps = conexion.prepareStatement(sentencia);) {
				ps.setString(1, numTicket);
				ps.execute();
			}
		} catch (Exception e) {
			// Any failure, including one from prepareStatement, is wrapped in ExceptionBD. By then
			// try-with-resources has already closed the statement.
			throw new ExceptionBD(
					getLoggerFallido("Eliminando datos en la tabla ", "PERSONTICKET"),
					e);
		}
    }

    /**
     * INSERT:
     *
     * @param conexion
     * @param personTicket
     * @return nroRegAfectados {@link Integer}
     * @throws ExceptionBD
     */
    public Integer insertar(Connection conexion, PersonTicketRCE personTicket) throws ExceptionBD {
        int nroRegAfectados = 0;
        // Starts as true so the finally block has a value even if getAutoCommit itself throws. In
        // that case auto-commit is switched to true, and under JDBC rules that commits any
        // transaction open on the connection.
        boolean autoCommitPrevio = true;
        try {
            autoCommitPrevio = conexion.getAutoCommit();
            // The placeholder indices used below follow this column order: num_ticket is parameter
            // 1 and fec_regis is parameter 11. Adding, removing or reordering a column means
            // shifting every setX index after it.
            String sentencia = getSentenceInsert(
                    "PERSONTICKET",
                    "num_ticket",
                    "cod_proceso",
                    "cod_subproceso",
                    "ind_tipo_delta",
                    "num_fragmento_base",
                    "num_fragmento_final",
                    "fec_delta_base",
                    "fec_delta_final",
                    "ind_cargado_ok",
                    "cod_usuregis",
                    "fec_regis"
            );
            
            try (PreparedStatement ps = conexion.prepareStatement(sentencia);) {
                // With a null ticket nothing is executed and 0 is returned. The finally block
                // still restores auto-commit.
                if (personTicket != null) {
                    ps.setString(1, personTicket.getNum_ticket());
					ps.setInt(2, personTicket.getCod_proceso());
					ps.setInt(3, personTicket.getCod_subproceso());
					ps.setString(4, personTicket.getInd_tipo_delta());
					ps.setInt(5, personTicket.getNum_fragmento_base());
					ps.setInt(6, personTicket.getNum_fragmento_final());
					ps.setString(7, personTicket.getFec_delta_base());
					ps.setString(8, personTicket.getFec_delta_final());
					ps.setString(9, personTicket.getInd_cargado_ok());
					ps.setString(10, personTicket.getCod_usuregis());
					ps.setString(11,personTicket.getFec_regis());
                    ps.execute();
                    // After an INSERT, getUpdateCount gives the number of rows written, normally
                    // 1. The value stays 0 when personTicket is null.
                    nroRegAfectados = ps.getUpdateCount();
                }
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "PERSONTICKET"), e);
        } finally {
            try {
                // This runs after every call, including failures and the case where personTicket
                // is null. It puts back the auto-commit mode the caller had set, so a transaction
                // the caller had open on the same connection stays open for it to commit or roll
                // back.
                conexion.setAutoCommit(autoCommitPrevio);

            } catch (SQLException e) {
                // A failure to restore auto-commit is only logged. It never replaces an
                // ExceptionBD already thrown from the catch block, because this inner catch
                // swallows it.
                LOGGER.error("ERROR setAutoCommit: " + e);
            }
        }
        // Reached only when no exception was raised. The count comes from getUpdateCount, or is
        // the initial 0.
        return nroRegAfectados;
    }

    /**
     * Actualiza un histórico de ticket con los datos sugeridos.
     *
     * @param conexion bd
     * @param personTicket con datos a setear
     * @return nroRegAfectados
     * @throws ExceptionBD excepcion
     */
    public Integer actualizar(Connection conexion, PersonTicketRCE personTicket)
            throws ExceptionBD {
        int nroRegAfectados = 0;
        boolean autoCommitPrevio = true;
        try {
            autoCommitPrevio = conexion.getAutoCommit();
            // Each setter becomes one placeholder, in array order, so these eight fields take
            // parameters 1 to 8. The key conditions that follow take parameters 9 to 11.
            // cod_usuregis and fec_regis are not listed, so an update never changes the
            // registration values written by insertar.
            SentenciaSet[] setters = new SentenciaSet[]{
                SentenciaSet.getNew("ind_tipo_delta", ComparadorSet.IGUAL),
				SentenciaSet.getNew("num_fragmento_base", ComparadorSet.IGUAL),
				SentenciaSet.getNew("num_fragmento_final", ComparadorSet.IGUAL),
				SentenciaSet.getNew("fec_delta_base", ComparadorSet.IGUAL),
				SentenciaSet.getNew("fec_delta_final", ComparadorSet.IGUAL),
				SentenciaSet.getNew("ind_cargado_ok", ComparadorSet.IGUAL),
				SentenciaSet.getNew("cod_usumodif", ComparadorSet.IGUAL),
                SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL),
            };

            // The three key conditions are joined with AND. The last one is given no operator
            // because no condition follows it.
            String sentencia = getSentenceUpdate(
                "PERSONTICKET",
                setters,
                SentenciaWhere.getNew("num_ticket", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
                SentenciaWhere.getNew("cod_proceso", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
                SentenciaWhere.getNew("cod_subproceso", ComparadorWhere.IGUAL)
            );
            try (PreparedStatement ps = conexion.prepareStatement(sentencia);) {
                // Null input skips execution and leaves the count at 0, as in insertar.
                if (personTicket != null) {               
                    ps.setString(1, personTicket.getInd_tipo_delta());
					ps.setInt(2, personTicket.getNum_fragmento_base());
					ps.setInt(3, personTicket.getNum_fragmento_final());
					ps.setString(4, personTicket.getFec_delta_base());
					ps.setString(5, personTicket.getFec_delta_final());
					ps.setString(6, personTicket.getInd_cargado_ok());
					ps.setString(7, personTicket.getCod_usumodif());
					ps.setString(8, personTicket.getFec_modif());

					// Key values are bound after all the set values, matching the statement's
					// SET-then-WHERE order. For example, num_ticket is parameter 9, not 1.
					ps.setString(9,personTicket.getNum_ticket());
					ps.setInt(10, personTicket.getCod_proceso());
					ps.setInt(11, personTicket.getCod_subproceso());
                    ps.execute();
                    // Gives 0 when no row has that ticket, process and subprocess. It can exceed 1
                    // if several rows share the same three key values.
                    nroRegAfectados = ps.getUpdateCount();
                }
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "PERSONTICKET"), e);
        } finally {
            try {
                // Same rule as in insertar: the caller's auto-commit mode is put back even after an
                // exception.
                conexion.setAutoCommit(autoCommitPrevio);

            } catch (SQLException e) {
                // Only logged, so an exception from the update path still reaches the caller
                // unchanged.
                LOGGER.error("ERROR setAutoCommit: " + e);
            }
        }
        return nroRegAfectados;
    }

    /**
	 * @param conexion
	 * @param numTicket 
	 * @param codSubProceso 
	 * @return el ticket encontrado o null
	 * @throws ExceptionBD
	 */
	public PersonTicketRCE obtenerPersonalizadoTicket(Connection conexion, String numTicket, int codSubProceso)
			throws ExceptionBD {

		PersonTicketRCE personTicketRCE = null;

		try {
			
			// Matches on ticket number and subprocess only. cod_proceso is not part of the filter,
			// so rows with the same ticket and subprocess but different processes all match.
			String sqlSelect =  getSentenceSelect("PERSONTICKET", 
                SentenciaWhere.getNew("num_ticket", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
                SentenciaWhere.getNew("cod_subproceso", ComparadorWhere.IGUAL)
			);
			
			LOGGER.debug("query obtenerPersonalizadoTicket =>> "+sqlSelect);
			
			// Any SQL error in this block is logged and rethrown as ExceptionBD. Unlike the other
			// queries, the ResultSet is not opened in its own
			// try-with-resources. It is closed only when the statement closes.
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sqlSelect)) {
				// Parameter indices follow the order of the two conditions: ticket first,
				// subprocess second.
				sqlQuery.setString(1, numTicket);
				sqlQuery.setInt(2, codSubProceso);
				
				ResultSet result = sqlQuery.executeQuery();

				// Each matching row rebuilds the object and overwrites the last one. If two rows
				// match, the second row read is returned; if none match, the result stays null.
				while (result.next()) {
					String num_ticket = result.getString("num_ticket");
					// ResultSet.getInt returns 0 for an SQL NULL, so null numeric columns arrive
					// in the object as 0, never null.
					Integer cod_proceso = result.getInt("cod_proceso");
					Integer cod_subproceso = result.getInt("cod_subproceso");
					String ind_tipo_delta = result.getString("ind_tipo_delta");
					Integer num_fragmento_base = result.getInt("num_fragmento_base");
					Integer num_fragmento_final = result.getInt("num_fragmento_final");
					String fec_delta_base = result.getString("fec_delta_base");
					String fec_delta_final = result.getString("fec_delta_final");
					String ind_cargado_ok = result.getString("ind_cargado_ok");
					String cod_usuregis = result.getString("cod_usuregis");
					String fec_regis = result.getString("fec_regis");
					String cod_usumodif = result.getString("cod_usumodif");
					String fec_modif = result.getString("fec_modif");

					
					personTicketRCE = PersonTicketRCE.builder()
							.num_ticket(num_ticket)
							.cod_proceso(cod_proceso)
							.cod_subproceso(cod_subproceso)
							.ind_tipo_delta(ind_tipo_delta)
							.num_fragmento_base(num_fragmento_base)
							.num_fragmento_final(num_fragmento_final)
							.fec_delta_base(fec_delta_base)
							.fec_delta_final(fec_delta_final)
							.ind_cargado_ok(ind_cargado_ok)
							.cod_usuregis(cod_usuregis)
							.fec_regis(fec_regis)
							.cod_usumodif(cod_usumodif)
							.fec_modif(fec_modif)
							.build();
				}
			} catch (Exception e) {
				// Only the message is logged here. The full exception travels on as the cause of
				// the ExceptionBD built by the outer catch.
				LOGGER.error("error en obtenerPersonalizadoTicket()  =>> "+e.getMessage());
				// Rethrowing sends the error to the outer catch, so every failure reaches the
				// caller as ExceptionBD after this log line.
				throw e;
			}

			return personTicketRCE;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PERSONTICKET"), e);
		}
	}

	/**
	 * Consulta el ultimo registro de PERSONTICKET con el estado de carga dado
	 * por el parametro resultadocarga
	 * @param conexion
	 * @param codProceso
	 * @param codSubProceso
	 * @param resultadocarga
	 * @return personTicketRCE (siempre null)
	 * @throws ExceptionBD
	 */
	public PersonTicketRCE obtenerUltimoTicketPorResultadoCarga(Connection conexion,
			int codProceso,int codSubProceso, EnumResultadoCarga resultadocarga) throws ExceptionBD {

		PersonTicketRCE personTicketRCE = null;

		try {

			// Values are placed directly into the text. For example, codProceso 5 and
			// codSubProceso 3 give "COD_PROCESO = 5 AND COD_SUBPROCESO = 3", and the load-result
			// code lands inside single quotes. A null resultadocarga throws NullPointerException
			// here, which the outer catch turns into ExceptionBD.
			String sqlSelect = QUERY_SELECT_ULTIMO_POR_ESTADO.replace(
					Q_PARAM_COD_PROCESO, String.valueOf(codProceso))
					.replace(Q_PARAM_COD_SUBPROCESO, String.valueOf(codSubProceso))
					.replace(Q_PARAM_IND_CARGADO_OK, resultadocarga.getCodigo());
			
			LOGGER.debug("query obtenerUltimoTicketPorResultadoCarga =>> "+sqlSelect);
			
			// No parameters are bound, since the values are already part of the text built above.
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sqlSelect)) {
				// The query sorts by NUM_TICKET descending with LIMIT 1, so the loop body runs at
				// most once.
				try (ResultSet result = sqlQuery.executeQuery()) {

					while (result.next()) {
						// A column name missing from the table makes getString or getInt throw
						// SQLException. That exception is logged and then wrapped by the outer
						// catch.
						String num_ticket = result.getString("num_ticket"); 
						Integer cod_proceso = result.getInt("cod_proceso"); 
						Integer cod_subproceso = result.getInt("cod_subproceso"); 
						String ind_tipo_delta = result.getString("ind_tipo_delta");
						Integer num_fragmento_base = result.getInt("num_fragmento_base");
						Integer num_fragmento_final = result.getInt("num_fragmento_final");
						String fec_delta_base = result.getString("fec_delta_base");
						String fec_delta_final = result.getString("fec_delta_final");
						String ind_cargado_ok = result.getString("ind_cargado_ok");
						String cod_usuregis = result.getString("cod_usuregis");
						String fec_regis = result.getString("fec_regis");
						String cod_usumodif = result.getString("cod_usumodif");
						String fec_modif = result.getString("fec_modif");

					}
				}
			} catch (Exception e) {
				// Logged, then rethrown so the outer catch can wrap it in ExceptionBD.
				LOGGER.error("error en obtenerUltimoTicketPorResultadoCarga()  =>> "+e.getMessage());
				throw e;
			}

			return personTicketRCE;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PERSONTICKET"), e);
		}
	}

     /**
     * CONSULTA EL ULTIMO REGISTRO DE PERSONTICKET GENERADO, INDEPENDIENTE DE SU ESTATUS.
     *
     * @param conexion bd
     * @param codProceso cod_proceso
     * @param codSubProceso cod_subproceso
     * @return ultimoPersonTicketRCE {@link PersonTicketRCE} (siempre null)
     * @throws ExceptionBD excepcion
     */
    public PersonTicketRCE obtenerUltimoPersonTicketGenerado(Connection conexion, int codProceso, int codSubProceso)
            throws ExceptionBD {
        PersonTicketRCE ultimoPersonTicketRCE = null;
        try {

            // Same substitution as the load-result lookup, but with no load-result condition, so
            // rows in any load state are considered.
            String sqlSelect = QUERY_SELECT_ULTIMO_GENERADO.replace(Q_PARAM_COD_PROCESO, String.valueOf(codProceso))
                    .replace(Q_PARAM_COD_SUBPROCESO, String.valueOf(codSubProceso));
            LOGGER.debug("query obtenerUltimoPersonTicketGenerado =>> " + sqlSelect);

            try (PreparedStatement sqlQuery = conexion.prepareStatement(sqlSelect)) {

                // LIMIT 1 caps the rows at one, taken from the highest NUM_TICKET for the pair.
                try (ResultSet result = sqlQuery.executeQuery()) {

                    while (result.next()) {

                        String num_ticket = result.getString("num_ticket");
                        // getInt gives 0 for SQL NULL values.
                        Integer cod_proceso = result.getInt("cod_proceso");
                        Integer cod_subproceso = result.getInt("cod_subproceso");
                        String ind_tipo_delta = result.getString("ind_tipo_delta");
                        Integer num_fragmento_base = result.getInt("num_fragmento_base");
                        Integer num_fragmento_final = result.getInt("num_fragmento_final");
                        String fec_delta_base = result.getString("fec_delta_base");
                        String fec_delta_final = result.getString("fec_delta_final");
                        String ind_cargado_ok = result.getString("ind_cargado_ok");
                        String cod_usuregis = result.getString("cod_usuregis");
                        String fec_regis = result.getString("fec_regis");
                        String cod_usumodif = result.getString("cod_usumodif");
                        String fec_modif = result.getString("fec_modif");
                    }
                }
            } catch (Exception e) {
                // Logged, then rethrown and wrapped by the outer catch in ExceptionBD.
                LOGGER.error("error en obtenerUltimoPersonTicketGenerado()  =>> " + e.getMessage());
                throw e;
            }

            return ultimoPersonTicketRCE;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PERSONTICKET"), e);
        }
    }

	/**
	 * Obtiene la última fecha base procesada exitosamente
	 * 
	 * @param conexion
	 * @param periodo no se usa en la consulta
	 * @return la fecha base maxima, o cadena vacia si no se obtuvo
	 * @throws ExceptionBD
	 */
	
	public String obtenerUltimaFechaBase(Connection conexion, String periodo) throws ExceptionBD {

		String fechaSincronizacion = "";

		try {

			// The filter is fixed in the constant, and no value is bound or substituted.
			String sqlSelect = QUERY_SELECT_ULTIMA_FECHA_BASE;
	
			LOGGER.debug("query obtenerUltimaFechaBase =>> "+sqlSelect);
			
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sqlSelect)) {

				try (ResultSet result = sqlQuery.executeQuery()) {

					// An aggregate MAX with no GROUP BY always returns one row. When no row meets
					// the filter, that row holds SQL NULL, so the method returns null rather than
					// its starting value.
					while (result.next()) {
						fechaSincronizacion = result.getString("fec_delta_base"); 
					}
				}
			} catch (Exception e) {
				// Errors from prepare, execute or reading are logged but not rethrown, so the
				// method returns the starting value instead of failing. Callers cannot tell a
				// failed query from one that ran, except by what comes back.
				LOGGER.error("error en obtenerUltimaFechaBase()  =>> "+e.getMessage());
			}

			// Either the MAX value, null when no row matched, or the starting value when the query
			// failed.
			return fechaSincronizacion;

		} catch (Exception e) {
			// Only code outside the inner try can reach this path, because SQL errors are absorbed
			// by the inner catch.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PERSONTICKET"), e);
		}

	}

}
