/*
 * Reads and writes rows of the PERSONTICKET table, each keyed by a ticket number together with a
 * process code and a subprocess code, and maps them to and from PersonTicket objects. Insert,
 * update and the lookup by full key take their SQL from the inherited Sentencias helpers, which
 * return text with ? markers. The values are then bound in the same order as the column lists
 * passed in. The two "latest ticket" lookups instead fill bracketed tokens in fixed query
 * templates with String.replace. The caller supplies the Connection; no method here opens, closes
 * or commits it. Every failure surfaces as ExceptionBD, and the class declares no instance fields,
 * so the shared INSTANCE can serve any caller.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PersonTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumResultadoCarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;

public class PersonalizadoTicketDAO extends Sentencias<PersonTicket> implements Serializable {
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = -1702864106345123728L;

    /** LOG de registro. */
    private static final Logger LOGGER = Logger.getLogger(PersonalizadoTicketDAO.class);

    /** Instancia a la clase */
    public static final PersonalizadoTicketDAO INSTANCE = new PersonalizadoTicketDAO();

    /** QUERIES **/
    private static final String Q_PARAM_NUM_TICKET = "[NUM_TICKET]";
    /**
     * Bracketed tokens like this appear literally in the query templates below and are swapped for
     * real values with String.replace before the statement is prepared; for example, codProceso 7
     * turns "COD_PROCESO = [COD_PROCESO]" into "COD_PROCESO = 7".
     */
    private static final String Q_PARAM_COD_PROCESO = "[COD_PROCESO]";
    private static final String Q_PARAM_COD_SUBPROCESO = "[COD_SUBPROCESO]";
    private static final String Q_PARAM_IND_TIPO_DELTA = "[IND_TIPO_DELTA]";
    private static final String Q_PARAM_NUM_FRAGMENTO_BASE = "[NUM_FRAGMENTO_BASE]";
    private static final String Q_PARAM_NUM_FRAGMENTO_FINAL = "[NUM_FRAGMENTO_FINAL]";
    private static final String Q_PARAM_FEC_DELTA_BASE = "[FEC_DELTA_BASE]";
    private static final String Q_PARAM_FEC_DELTA_FINAL = "[FEC_DELTA_FINAL]";
    /**
     * In QUERY_SELECT_ULTIMO_POR_ESTADO this token sits inside single quotes, so its replacement
     * becomes a SQL string literal, while the two process-code tokens are left unquoted and become
     * numeric literals.
     */
    private static final String Q_PARAM_IND_CARGADO_OK = "[IND_CARGADO_OK]";
    private static final String Q_PARAM_COD_USUREGIS = "[COD_USUREGIS]";
    private static final String Q_PARAM_FEC_REGIS = "[FEC_REGIS]";
    private static final String Q_PARAM_COD_USUMODIF = "[COD_USUMODIF]";
    private static final String Q_PARAM_FEC_MODIF = "[FEC_MODIF]";

    /** query para obtener el ultimo ticket por estado de carga segun codigo de proceso y subproceso */
    private static final String QUERY_SELECT_ULTIMO_POR_ESTADO = "SELECT * FROM PERSONTICKET WHERE COD_PROCESO = "
            + Q_PARAM_COD_PROCESO + " AND COD_SUBPROCESO = " + Q_PARAM_COD_SUBPROCESO + "  AND  IND_CARGADO_OK = '"
            + Q_PARAM_IND_CARGADO_OK + "' ORDER BY NUM_TICKET DESC LIMIT 1 ;";
    
    /** query para obtener el ultimo ticket generado segun codigo de proceso y subproceso */
    private static final String QUERY_SELECT_ULTIMO_GENERADO = "SELECT * FROM PERSONTICKET WHERE COD_PROCESO = "
            + Q_PARAM_COD_PROCESO + " AND COD_SUBPROCESO = " + Q_PARAM_COD_SUBPROCESO + "  ORDER BY NUM_TICKET DESC LIMIT 1 ;";

    private static final String QUERY_UPDATE = "";

    public PersonalizadoTicketDAO() {
        super(new PersonTicket());
    }

    /**
     * Metodo eliminar
     * 
     * @param conexion
     * @param numTicket
     * @throws ExceptionBD
     */
    public void eliminar(final Connection conexion, final String numTicket) throws ExceptionBD {
        try {
            // Only the ticket number is matched, so every row with that NUM_TICKET is removed
            // whatever its process and subprocess codes.
            String sentencia = "DELETE FROM PERSONTICKET  WHERE NUM_TICKET=?;";
            LOGGER.info("query eliminar =>> " + sentencia);
            try (PreparedStatement ps = conexion.prepareStatement(sentencia);) {
                ps.setString(1, numTicket);
                // The update count is not read, so deleting a ticket that does not exist finishes
                // without any signal to the caller.
                ps.execute();
            }
        } catch (Exception e) {
            // Any exception, not only SQLException, is wrapped in ExceptionBD with the original
            // kept as the cause, so callers handle a single checked type.
            throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), e);
        }
    }

    /**
     * Metodo insertar
     * 
     * @param conexion
     * @param personTicket
     * @throws ExceptionBD
     */
    public Integer insertar(final Connection conexion, final PersonTicket personTicket) throws ExceptionBD {
        int resultado = 0;
        // Starts as true so that, if getAutoCommit itself throws, the finally block still has a
        // value and sets auto-commit to true.
        boolean autoCommitPrevio = true;
        try {
            autoCommitPrevio = conexion.getAutoCommit();
            // The eleven column names fixed here define the ? order; the setters below use indices
            // 1 to 11 in exactly this order, so adding or moving a column means renumbering every
            // bind after it.
            String sentencia = getSentenceInsert("PERSONTICKET", "num_ticket", "cod_proceso", "cod_subproceso",
                    "ind_tipo_delta", "num_fragmento_base", "num_fragmento_final", "fec_delta_base", "fec_delta_final",
                    "ind_cargado_ok", "cod_usuregis", "fec_regis");
            try (PreparedStatement ps = conexion.prepareStatement(sentencia);) {
                // A null ticket skips binding and execution: the statement is prepared and closed
                // unused, and the method returns 0 rather than throwing.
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
                    ps.setString(11, personTicket.getFec_regis());
                    ps.execute();
                    // For this single-row insert the count is normally 1; it is the value returned
                    // to the caller, boxed into an Integer.
                    resultado = ps.getUpdateCount();
                }
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
        } finally {
            try {
                // Runs on success and on failure, so the connection leaves this method in the
                // auto-commit mode the caller had; a transaction the caller had open stays open. An
                // error here is only logged, so it does not replace the result or the exception
                // already in flight.
                conexion.setAutoCommit(autoCommitPrevio);
            } catch (SQLException e) {
                LOGGER.error("ERROR setAutoCommit: " + e);
            }
        }
        return resultado;
    }

    /**
     * Metodo actualizar
     * 
     * @param conexion
     * @param personTicket
     * @throws ExceptionBD
     */
    public Integer actualizar(final Connection conexion, final PersonTicket personTicket) throws ExceptionBD {
        int resultado = 0;
        boolean autoCommitPrevio = true;
        try {
            autoCommitPrevio = conexion.getAutoCommit();
            // The eight SET columns take bind indices 1 to 8 in array order. Key columns
            // num_ticket, cod_proceso and cod_subproceso are not set, so an update never moves a
            // ticket to another key. Registration fields cod_usuregis and fec_regis are left as
            // inserted.
            SentenciaSet[] setters = { 
                    SentenciaSet.getNew("ind_tipo_delta", ComparadorSet.IGUAL),
                    SentenciaSet.getNew("num_fragmento_base", ComparadorSet.IGUAL),
                    SentenciaSet.getNew("num_fragmento_final", ComparadorSet.IGUAL),
                    SentenciaSet.getNew("fec_delta_base", ComparadorSet.IGUAL),
                    SentenciaSet.getNew("fec_delta_final", ComparadorSet.IGUAL),
                    SentenciaSet.getNew("ind_cargado_ok", ComparadorSet.IGUAL),
                    SentenciaSet.getNew("cod_usumodif", ComparadorSet.IGUAL),
                    SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL) };

            // The three WHERE conditions get bind indices 9 to 11 after the SET values. The first
            // two carry AND to chain to the next one, and the last carries no operator because
            // nothing follows it.
            String sentencia = getSentenceUpdate("PERSONTICKET",
                    setters,
                    SentenciaWhere.getNew("num_ticket", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
                    SentenciaWhere.getNew("cod_proceso", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
                    SentenciaWhere.getNew("cod_subproceso", ComparadorWhere.IGUAL));
            try (PreparedStatement ps = conexion.prepareStatement(sentencia);) {
                // As in insertar, a null ticket prepares the statement without running it and
                // yields 0.
                if (personTicket != null) {
                    ps.setString(1, personTicket.getInd_tipo_delta());
                    ps.setInt(2, personTicket.getNum_fragmento_base());
                    ps.setInt(3, personTicket.getNum_fragmento_final());
                    ps.setString(4, personTicket.getFec_delta_base());
                    ps.setString(5, personTicket.getFec_delta_final());
                    ps.setString(6, personTicket.getInd_cargado_ok());
                    ps.setString(7, personTicket.getCod_usumodif());
                    ps.setString(8, personTicket.getFec_modif());
                    ps.setString(9, personTicket.getNum_ticket());
                    ps.setInt(10, personTicket.getCod_proceso());
                    ps.setInt(11, personTicket.getCod_subproceso());
                    ps.execute();
                    // A count of 0 here means no row matched the three key values, which lets the
                    // caller tell an update of a missing ticket from a successful one.
                    resultado = ps.getUpdateCount();
                }
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
        } finally {
            try {
                // Same reset as in insertar: auto-commit goes back to the caller's mode when the
                // method exits.
                conexion.setAutoCommit(autoCommitPrevio);
            } catch (SQLException e) {
                LOGGER.error("ERROR setAutoCommit: " + e);
            }
        }
        return resultado;
    }

    /**
     * Metodo obtenerPersonalizadoTicket
     * 
     * @param conexion
     * @param numTicket
     * @param codProceso
     * @param codSubProceso
     * @throws ExceptionBD
     */
    public PersonTicket obtenerPersonalizadoTicket(final Connection conexion, final String numTicket,
            final int codProceso, final int codSubProceso) throws ExceptionBD {
        // Stays null when no row matches, so callers must treat null as "not found" rather than as
        // an error.
        PersonTicket personTicket = null;
        try {
            // Selecting by the full key of ticket number, process and subprocess; the three values
            // are bound as parameters 1 to 3 in the order of these conditions.
            String sentencia = getSentenceSelect("PERSONTICKET",
                    SentenciaWhere.getNew("num_ticket", ComparadorWhere.IGUAL,
                            OperadoresLogicos.AND),
                    SentenciaWhere.getNew("cod_proceso", ComparadorWhere.IGUAL,
                            OperadoresLogicos.AND),
                    SentenciaWhere.getNew("cod_subproceso", ComparadorWhere.IGUAL));
            LOGGER.debug("query obtenerPersonalizadoTicket =>> " + sentencia);
            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
                sqlQuery.setString(1, numTicket);
                sqlQuery.setInt(2, codProceso);
                sqlQuery.setInt(3, codSubProceso);
                ResultSet result = sqlQuery.executeQuery();
                // Each matching row replaces the previous object, so if the key ever matched more
                // than one row the last row read would be returned.
                while (result.next()) {
                    // Columns are read by name, so the mapping does not depend on the column order
                    // the select returns; the thirteen values go to the constructor in this fixed
                    // order.
                    personTicket = new PersonTicket(result.getString("num_ticket"),
                            result.getInt("cod_proceso"),
                            result.getInt("cod_subproceso"),
                            result.getString("ind_tipo_delta"),
                            result.getInt("num_fragmento_base"),
                            result.getInt("num_fragmento_final"),
                            result.getString("fec_delta_base"),
                            result.getString("fec_delta_final"),
                            result.getString("ind_cargado_ok"),
                            result.getString("cod_usuregis"),
                            result.getString("fec_regis"),
                            result.getString("cod_usumodif"),
                            result.getString("fec_modif"));
                }
            } catch (Exception e) {
                // Logs only the message and rethrows; the outer catch then wraps the same
                // exception in ExceptionBD, so a query failure is logged here once and reaches the
                // caller once.
                LOGGER.error("error en obtenerPersonalizadoTicket()  =>> " + e.getMessage());
                throw e;
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
        return personTicket;
    }

    /**
     * Obtiene el ultimo ticket obtenido por el estado de carga seleccionado del parámetro.
     *
     * @param conexion
     * @param codProceso
     * @param codSubProceso
     * @param resultadoCarga
     * @throws ExceptionBD
     * @return
     */
    public PersonTicket obtenerUltimoTicketPorResultadoCarga(final Connection conexion, final int codProceso,
            final int codSubProceso, final EnumResultadoCarga resultadoCarga) throws ExceptionBD {
        PersonTicket personTicket = null;
        try {
            // Example: codProceso 3, codSubProceso 1 and a resultadoCarga whose getCodigo()
            // returns c produce "... COD_PROCESO = 3 AND COD_SUBPROCESO = 1  AND  IND_CARGADO_OK =
            // 'c' ORDER BY NUM_TICKET DESC LIMIT 1 ;". A null resultadoCarga throws
            // NullPointerException here, which the outer catch wraps in ExceptionBD.
            String sentencia = QUERY_SELECT_ULTIMO_POR_ESTADO.replace(Q_PARAM_COD_PROCESO, String.valueOf(codProceso))
                    .replace(Q_PARAM_COD_SUBPROCESO, String.valueOf(codSubProceso))
                    .replace(Q_PARAM_IND_CARGADO_OK, resultadoCarga.getCodigo());
            LOGGER.debug("query obtenerUltimoTicketPorResultadoCarga =>> " + sentencia);
            // The values are already part of the SQL text, so nothing is bound; the statement is
            // prepared only to run the query.
            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
                try (ResultSet result = sqlQuery.executeQuery()) {
                    // LIMIT 1 returns at most one row, the one with the highest NUM_TICKET under
                    // the database's ordering for that column, so the loop runs once or not at
                    // all.
                    while (result.next()) {
                        personTicket = new PersonTicket(result.getString("num_ticket"),
                                result.getInt("cod_proceso"),
                                result.getInt("cod_subproceso"),
                                result.getString("ind_tipo_delta"),
                                result.getInt("num_fragmento_base"),
                                result.getInt("num_fragmento_final"),
                                result.getString("fec_delta_base"),
                                result.getString("fec_delta_final"),
                                result.getString("ind_cargado_ok"),
                                result.getString("cod_usuregis"),
                                result.getString("fec_regis"),
                                result.getString("cod_usumodif"),
                                result.getString("fec_modif"));
                    }
                }
            } catch (Exception e) {
                // Same log-and-rethrow pattern as in obtenerPersonalizadoTicket, with the outer
                // catch doing the wrapping.
                LOGGER.error("error en obtenerUltimoTicketPorResultadoCarga()  =>> " + e.getMessage());
                throw e;
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
        // Null means no ticket for that process and subprocess has the requested load state.
        return personTicket;
    }
    
    /**
     * Obtiene el ultimo PersonTicket generado por el estado de proceso y subproceso seleccionado del
     * parámetro.
     * 
     * @param conexion
     *          objecto conexion
     * @param codProceso
     *          codigo de proceso
     * @param codSubProceso
     *          codigo del subproceso
     * @throws ExceptionBD
     *           error al ejecutar consulta
     * @return la entidad PersonTicket
     */
    public PersonTicket obtenerUltimoPersonTicketGenerado(final Connection conexion, final int codProceso,
            final int codSubProceso) throws ExceptionBD {

        PersonTicket personTicket = null;
        try {
            // Unlike the previous method, there is no IND_CARGADO_OK filter, so this returns the
            // newest ticket for the process and subprocess whatever its load state. For codProceso
            // 3 and codSubProceso 1 the text becomes "... COD_PROCESO = 3 AND COD_SUBPROCESO = 1
            // ORDER BY NUM_TICKET DESC LIMIT 1 ;".
            String sentencia = QUERY_SELECT_ULTIMO_GENERADO.replace(Q_PARAM_COD_PROCESO, String.valueOf(codProceso))
                    .replace(Q_PARAM_COD_SUBPROCESO, String.valueOf(codSubProceso));
            LOGGER.debug("query obtenerUltimoPersonTicketGenerado =>> " + sentencia);
            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
                try (ResultSet result = sqlQuery.executeQuery()) {
                    // At most one row arrives because of LIMIT 1; it is mapped with the same
                    // thirteen-column constructor call as the other lookups.
                    while (result.next()) {
                        personTicket = new PersonTicket(result.getString("num_ticket"),
                                result.getInt("cod_proceso"),
                                result.getInt("cod_subproceso"),
                                result.getString("ind_tipo_delta"),
                                result.getInt("num_fragmento_base"),
                                result.getInt("num_fragmento_final"),
                                result.getString("fec_delta_base"),
                                result.getString("fec_delta_final"),
                                result.getString("ind_cargado_ok"),
                                result.getString("cod_usuregis"),
                                result.getString("fec_regis"),
                                result.getString("cod_usumodif"),
                                result.getString("fec_modif"));
                    }
                }
            } catch (Exception e) {
                LOGGER.error("error en obtenerUltimoPersonTicketGenerado()  =>> " + e.getMessage());
                throw e;
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
        // Null when the process and subprocess pair has no ticket yet; any query failure has
        // already been turned into ExceptionBD above.
        return personTicket;
    }    

}
