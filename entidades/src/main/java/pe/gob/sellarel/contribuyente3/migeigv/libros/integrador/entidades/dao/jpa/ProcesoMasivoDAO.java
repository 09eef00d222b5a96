/*
 * Reads and writes the PROCMASIVO table of bulk-process tickets, with side lookups in PROCMASRES,
 * PERSONTICKET, COMPCOMPARA, REGOPERACION and CABREGLBRO, all through plain JDBC on a Connection
 * that the caller supplies. Many methods bind their values through prepararSentencia, which sets
 * positional parameters in argument order. A few build their SQL text with the inherited
 * getSentenceInsert and getSentenceSelect helpers. Reads either map rows into ProcMasivo or
 * ProcMasRes objects or return one column as a String, and several of them log failures in
 * execution or reading and return an empty string, empty list or null, while other failures are
 * wrapped in ExceptionBD. The class never commits, rolls back or closes the connection, and it
 * keeps no state between calls apart from the logger and the shared INSTANCE, so its methods need
 * no particular call order.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasRes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.OrigenEnvio;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.FuncionesGenerales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Orden;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;

/**
 * Data-access class for PROCMASIVO built on the Sentencias helper. A fresh ProcMasivo is passed to
 * the superclass constructor as the entity this DAO works with, and the inherited helpers
 * (getSentenceInsert, getSentenceSelect, getLoggerFallido) are used below to build statements and
 * error messages.
 */
public class ProcesoMasivoDAO extends Sentencias<ProcMasivo> implements Serializable {

    private static final long serialVersionUID = 2700864006315127727L;
    private static final Logger LOGGER = Logger.getLogger(ProcesoMasivoDAO.class);
    
    
    /**
     * Shared instance for callers that don't create their own; the class holds no mutable fields,
     * so one instance can serve every caller, and the constructor stays public so other instances
     * are still possible.
     */
    public static final ProcesoMasivoDAO INSTANCE = new ProcesoMasivoDAO();
    
    
    

    public ProcesoMasivoDAO() {
        super(new ProcMasivo());
    }

    /**
     * Deletes every PROCMASIVO row whose NUM_TICKET equals the given value; if no row matches, the
     * statement simply affects nothing and no error is raised. Any failure, including one from
     * preparing the statement, is wrapped in ExceptionBD.
     */
    public void eliminar(Connection conexion, String numTicket) throws ExceptionBD {
        try {
            String sentencia  = "DELETE FROM PROCMASIVO  WHERE NUM_TICKET=?;";
            LOGGER.info("query eliminar =>> "+ sentencia);
            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                ps.setString(1, numTicket);
                ps.execute();
            }

        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), e);
        }
    }
    
    /**
     * Returns the highest NUM_TICKET among rows of the given process that have status '10'. MAX is
     * compared by the column's own type, so the result is the greatest ticket by the database
     * ordering, not the most recently registered row.
     */
    public String obtenerUltimoTicketMigrado(Connection conexion, String codProceso) throws ExceptionBD {
        String valor = "";
        try {
            String sentencia = "SELECT  MAX(NUM_TICKET) as num_ticket FROM PROCMASIVO WHERE COD_PROCESO = ? AND COD_ESTA_PROCESO = '10'  ";
            LOGGER.info("query obtenerProcesoMasivoMigrado =>> " + sentencia);
            // An aggregate query with no GROUP BY always yields exactly one row. When no ticket
            // matches, that row holds NULL, so getString returns null and the method returns null
            // rather than the initial empty string.
            try (PreparedStatement sqlQuery = prepararSentencia(conexion, sentencia, codProceso);
                    ResultSet result = sqlQuery.executeQuery();) {
                if (result.next()) {
                    valor = result.getString("num_ticket");
                }
            } catch (Exception e) {
                LOGGER.info("resultado obtenerUltimoTicketMigrado  =>> " + e.getMessage());
                return "";
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
        return valor;
    }

    
    
    /**
     * Same lookup as obtenerUltimoTicketMigrado, but it takes the maximum over the fixed set of
     * process codes in the IN list instead of a single code. No parameters are bound, because the
     * whole filter is part of the SQL text.
     */
    public String obtenerUltimoTicketMigradoProceso(Connection conexion) throws ExceptionBD {
        String valor = "";
        try {
            String sentencia = "SELECT  MAX(NUM_TICKET) as num_ticket FROM PROCMASIVO WHERE COD_PROCESO IN (24,25,26,109,110) AND COD_ESTA_PROCESO = '10'  ";
            LOGGER.info("query obtenerProcesoMasivoMigrado =>> " + sentencia);
            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
                    ResultSet result = sqlQuery.executeQuery();) {
                if (result.next()) {
                    valor = result.getString("num_ticket");
                }
            } catch (Exception e) {
                LOGGER.info("resultado obtenerUltimoTicketMigrado  =>> " + e.getMessage());
                return "";
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
        return valor;
    }
    
    
    /**
     * Lists the ten most recently registered PROCMASIVO rows, ordered by fec_regis descending, for
     * the process codes in the IN list. Each row also carries IND_TIPO_DELTA, which a correlated
     * subquery takes from the PERSONTICKET row that has the same ticket; it is NULL when no such
     * row exists.
     */
    public List<ProcMasivo> obtenerListadoArchivoPersonalizado(Connection conexion) throws ExceptionBD {
        try {
            List<ProcMasivo> listaProcesoMasivo = new ArrayList<>();
            String sentencia = "";
            sentencia = "SELECT *,"
                    + "(Select IND_TIPO_DELTA from PERSONTICKET a where a.NUM_TICKET = b.NUM_TICKET)  ind_tipo_delta  FROM PROCMASIVO b WHERE COD_PROCESO in (24,25,26,80,84,109,110,111,112,113) order by fec_regis desc LIMIT 10";
                       
            LOGGER.info("query obtenerListadoProcesoMasivo =>> " + sentencia);
            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
                    ResultSet result = sqlQuery.executeQuery();) {
                while (result.next()) {
                    // This constructor form takes nineteen values, three more than the other list
                    // queries use: ind_tipo_delta, cod_error and des_error. The SELECT * must
                    // therefore expose the cod_error and des_error columns, or reading the row
                    // fails.
                    listaProcesoMasivo.add(new ProcMasivo(result.getString("num_ticket"),
                            result.getString("num_ruc"),
                            result.getInt("per_peri_tributa"),
                            result.getString("nom_arch_impor"),
                            result.getString("fec_carg_impor"),
                            result.getInt("cod_proceso"),
                            result.getString("cod_tipo_cdp"),
                            result.getInt("tipo_constancia"),
                            result.getString("cod_esta_proceso"),
                            result.getInt("cod_origen_envio"),
                            result.getString("fec_inicio_proceso"),
                            result.getString("fec_fin_proceso"),
                            result.getString("cod_usuregis"),
                            result.getString("fec_regis"),
                            result.getString("cod_usumodif"),
                            result.getString("fec_modif"),
                            result.getString("ind_tipo_delta"),
                            result.getString("cod_error"),
                            result.getString("des_error")));

                }
            } catch (Exception e) {
                LOGGER.info("resultado obtenerListadoProcesoMasivo  =>> " + e.getMessage());
            }
            // Both the empty branch and the fallback after the try return a new empty list, so
            // callers never get null from this method.
            if (!listaProcesoMasivo.isEmpty()) {
                return listaProcesoMasivo;
            }
            
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
        return new ArrayList<>();
    }

    
    /**
     * Returns every PROCMASIVO row for one process code, in no stated order, using the
     * sixteen-value ProcMasivo constructor. The code arrives as a String and is bound with
     * setObject, so the driver decides how it compares with the COD_PROCESO column.
     */
    public List<ProcMasivo> obtenerListadoProcesoMasivo(Connection conexion, String codProceso) throws ExceptionBD {
        try {
            List<ProcMasivo> listaProcesoMasivo = new ArrayList<>();
            String sentencia = "";
            sentencia = "SELECT * FROM " + "PROCMASIVO" + " WHERE " + "COD_PROCESO = ?";
            LOGGER.info("query obtenerListadoProcesoMasivo =>> " + sentencia);

            try (PreparedStatement sqlQuery = prepararSentencia(conexion, sentencia, codProceso);
                    ResultSet result = sqlQuery.executeQuery();) {
                while (result.next()) {
                    listaProcesoMasivo.add(new ProcMasivo(result.getString("num_ticket"),
                            result.getString("num_ruc"),
                            result.getInt("per_peri_tributa"),
                            result.getString("nom_arch_impor"),
                            result.getString("fec_carg_impor"),
                            result.getInt("cod_proceso"),
                            result.getString("cod_tipo_cdp"),
                            result.getInt("tipo_constancia"),
                            result.getString("cod_esta_proceso"),
                            result.getInt("cod_origen_envio"),
                            result.getString("fec_inicio_proceso"),
                            result.getString("fec_fin_proceso"),
                            result.getString("cod_usuregis"),
                            result.getString("fec_regis"),
                            result.getString("cod_usumodif"),
                            result.getString("fec_modif")));
                }
            } catch (Exception e) {
                LOGGER.info("resultado obtenerListadoProcesoMasivo  =>> " + e.getMessage());
            }

            if (!listaProcesoMasivo.isEmpty()) {
                return listaProcesoMasivo;
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
        return new ArrayList<>();
    }
    
    
    
    
    /**
     * Builds a filtered listing of tickets for one RUC. The period range is added only when both
     * ends are non-empty, and the ticket filter only when numTicket is non-empty.
     */
    public List<ProcMasivo> obtenerListadoProcesoMasivoFiltro(Connection conexion, String numRuc, String iniPeriodo, String finPeriodo, String numTicket) throws ExceptionBD {
        try {
            List<ProcMasivo> listaProcesoMasivo = new ArrayList<>();
            String sentencia = "";
            // Parameters are collected in the same order as their placeholders are appended, which
            // keeps positional binding aligned. For example, with periods "202301" and "202312",
            // RUC r and no ticket, the list is [202301, 202312, r] for three placeholders.
            List<Object> parametros = new ArrayList<>();
            sentencia = "SELECT *  \t\t FROM PROCMASIVO pm where 1=1";
                     
            // If only one end of the period range is given, the range is dropped completely rather
            // than applied as an open bound.
            if(!Util.isNullorEmptyString(iniPeriodo) && !Util.isNullorEmptyString(finPeriodo) ){
                sentencia += " and ( pm.PER_PERI_TRIBUTA >=   ?  and  pm.PER_PERI_TRIBUTA <=  ? )     ";    
                parametros.add(iniPeriodo);
                parametros.add(finPeriodo);
            }
            
            // The RUC filter is always appended, so a null numRuc still produces "NUM_RUC = ?"
            // bound to null, and under SQL comparison rules that condition is never true.
            sentencia += "  and pm.NUM_RUC =  ?    ";
            parametros.add(numRuc);
                
            if(!Util.isNullorEmptyString(numTicket)){
                sentencia +=  " and  pm.NUM_TICKET = ? ";
                parametros.add(numTicket);
            }
            
            sentencia += " order by FEC_REGIS desc  ";
                    
            LOGGER.info("query obtenerListadoProcesoMasivoFiltro =>> " + sentencia);

            try (PreparedStatement sqlQuery = prepararSentencia(conexion, sentencia, parametros.toArray());
                    ResultSet result = sqlQuery.executeQuery();) {
                while (result.next()) {
                    listaProcesoMasivo.add(new ProcMasivo(result.getString("num_ticket"),
                            result.getString("num_ruc"),
                            result.getInt("per_peri_tributa"),
                            result.getString("nom_arch_impor"),
                            result.getString("fec_carg_impor"),
                            result.getInt("cod_proceso"),
                            result.getString("cod_tipo_cdp"),
                            result.getInt("tipo_constancia"),
                            result.getString("cod_esta_proceso"),
                            result.getInt("cod_origen_envio"),
                            result.getString("fec_inicio_proceso"),
                            result.getString("fec_fin_proceso"),
                            result.getString("cod_usuregis"),
                            result.getString("fec_regis"),
                            result.getString("cod_usumodif"),
                            result.getString("fec_modif")));
                }
            } catch (Exception e) {
                LOGGER.info("resultado obtenerListadoProcesoMasivoFiltro  =>> " + e.getMessage());
            }

            if (!listaProcesoMasivo.isEmpty()) {
                return listaProcesoMasivo;
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
        return new ArrayList<>();
    }
    

    /**
     * Inserts one PROCMASIVO row, binding twelve values in the same order as the column names
     * passed to getSentenceInsert. Adding or reordering a column means changing both lists
     * together. nom_arch_impor, fec_carg_impor, cod_tipo_cdp and tipo_constancia are not part of
     * this insert.
     */
    public Integer insertar(Connection conexion, ProcMasivo procMasivo) throws ExceptionBD {

        try {
            String sentencia = getSentenceInsert("PROCMASIVO",
                    "num_ticket",
                    "num_ruc",
                    "per_peri_tributa",
                    "cod_proceso",
                    "cod_esta_proceso",
                    "cod_origen_envio",
                    "fec_inicio_proceso",
                    "fec_fin_proceso",
                    "cod_usuregis",
                    "fec_regis",
                    "cod_usumodif",
                    "fec_modif");

            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                // When procMasivo is null the statement is prepared but never run, and the method
                // still returns 0, exactly as after a successful insert.
                if (procMasivo != null) {
                    ps.setString(1, procMasivo.getNum_ticket());
                    ps.setString(2, procMasivo.getNum_ruc());
                    // setInt takes primitive ints, so these getters must not return null if they
                    // return Integer; unboxing a null would throw, and that would surface as
                    // ExceptionBD.
                    ps.setInt(3, procMasivo.getPer_peri_tributa());
                    ps.setInt(4, procMasivo.getCod_proceso());
                    ps.setString(5, procMasivo.getCod_esta_proceso());
                    ps.setInt(6, procMasivo.getCod_origen_envio());
                    ps.setString(7, procMasivo.getFec_inicio_proceso());
                    ps.setString(8, procMasivo.getFec_fin_proceso());
                    ps.setString(9, procMasivo.getCod_usuregis());
                    ps.setString(10, procMasivo.getFec_regis());
                    ps.setString(11, procMasivo.getCod_usumodif());
                    ps.setString(12, procMasivo.getFec_modif());
                    ps.execute();
                }
            }

        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
        }
        // The return value is always 0 and does not reflect the number of rows inserted.
        return 0;
    }

    /**
     * Looks up the PROCMASRES summary row for a RUC, ticket and period. If several rows match, the
     * loop keeps the last one read. If none match, or reading fails (the error is only logged),
     * the method returns null.
     */
    public ProcMasRes obtenerProcesoMasivoRes(Connection conexion, String numRuc, Integer periodo, String numTicket) throws ExceptionBD {
        ProcMasRes procMasRes = null;
        try {
            String sentencia = "";
            sentencia = "SELECT * FROM "
                    + " PROCMASRES where 1=1  and NUM_RUC =   ?  and num_ticket = ?  and per_peri_tributa =  ?";

            LOGGER.info("query obtenerProcesoMasivoRes =>> " + sentencia);
            // Arguments are passed in placeholder order (RUC, ticket, period), which differs from
            // the method's parameter order. The Integer period goes through setObject, and a null
            // period binds NULL, so no row matches.
            try (PreparedStatement sqlQuery = prepararSentencia(conexion, sentencia, numRuc, numTicket, periodo);
                    ResultSet result = sqlQuery.executeQuery();) {
                while (result.next()) {
                    // The mto_ amount columns are read with getInt, so any fractional part stored
                    // in them is not carried into ProcMasRes.
                    procMasRes = new ProcMasRes(result.getString("num_ticket"),
                            result.getString("num_ruc"),
                            result.getInt("per_peri_tributa"),
                            result.getInt("cnt_filas_validada"),
                            result.getInt("cnt_errores"),
                            result.getInt("cnt_cp_informados"),
                            result.getInt("cnt_cp_no_estruc"),
                            result.getInt("cnt_cp_error"),
                            result.getInt("cnt_cp_propuesta"),
                            result.getInt("mto_total_cpprop"),
                            result.getInt("mto_total_coinfor"),
                            result.getString("cod_usuregis"),
                            result.getString("fec_regis"),
                            result.getString("cod_usumodif"),
                            result.getString("fec_modif"));
                }

            } catch (Exception e) {
                LOGGER.info("resultado obtenerProcesoMasivoRes  =>> " + e.getMessage());
            }

        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
        return procMasRes;
    }

    /**
     * Fetches a single ticket's detail by RUC, period and ticket, filling only the selected
     * columns through setters, including cod_esta_sub_proc, which the other readers do not load.
     * Columns left out of the SELECT keep the defaults of a new ProcMasivo.
     */
    public ProcMasivo obtenerDetalleArchivoPersonalizado(Connection conexion, String numRuc, String perTributario, String numTicket) throws ExceptionBD {
        ProcMasivo procMasivo = null;
        try {
            String sentencia = "";
            sentencia = "SELECT NUM_TICKET, NUM_RUC, PER_PERI_TRIBUTA, COD_PROCESO, COD_ESTA_PROCESO, FEC_INICIO_PROCESO, FEC_FIN_PROCESO, COD_USUREGIS, COD_USUMODIF, FEC_REGIS, FEC_MODIF,COD_ESTA_SUB_PROC FROM "
                    + " PROCMASIVO WHERE "
                    + " NUM_RUC =   ?"
                    + "  and "
                    + " PER_PERI_TRIBUTA = ?"
                    + "  and NUM_TICKET = ?; ";
            LOGGER.debug("query obtenerDetalleArchivoPersonalizado =>> " + sentencia);
            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);) {
                sqlQuery.setString(1, numRuc);
                // The period is bound as a String here, unlike the Integer used in
                // obtenerProcesoMasivoRes, so the database converts it when comparing with
                // PER_PERI_TRIBUTA.
                sqlQuery.setString(2, perTributario);
                sqlQuery.setString(3, numTicket);
                try (ResultSet result = sqlQuery.executeQuery();) {
                    // Each row replaces the previous object, so with duplicates the last row read
                    // wins. With no rows, or on a logged read error, the method returns null.
                    while (result.next()) {
                        procMasivo = new ProcMasivo();
                        procMasivo.setNum_ticket(result.getString("num_ticket"));
                        procMasivo.setNum_ruc(result.getString("num_ruc"));
                        procMasivo.setPer_peri_tributa(result.getInt("per_peri_tributa"));
                        procMasivo.setCod_proceso(result.getInt("cod_proceso"));
                        procMasivo.setCod_esta_proceso(result.getString("cod_esta_proceso"));
                        procMasivo.setFec_inicio_proceso(result.getString("fec_inicio_proceso"));
                        procMasivo.setFec_fin_proceso(result.getString("fec_fin_proceso"));
                        procMasivo.setCod_usuregis(result.getString("cod_usuregis"));
                        procMasivo.setCod_usumodif(result.getString("cod_usumodif"));
                        procMasivo.setFec_regis(result.getString("fec_regis"));
                        procMasivo.setFec_modif(result.getString("fec_modif"));
                        procMasivo.setCod_esta_sub_proc(result.getString("cod_esta_sub_proc"));

                    }
                }
            } catch (Exception e) {
                LOGGER.error("resultado obtenerDetalleArchivoPersonalizado  =>> " + e.getMessage());
            }

        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
        return procMasivo;
    }

    
    
    /**
     * Finds one PROCMASIVO row either by ticket or by RUC, period and process. The query text
     * comes from getSentenceSelect with num_ticket ordering in Orden.DESCENDENTE and the value 1,
     * and the filter values are placed inside that text, since no parameters are bound afterwards.
     */
    public ProcMasivo obtenerUltimoTicketPersonalizado(Connection conexion, Map<String, String> queryString) throws ExceptionBD {
    
        ProcMasivo procesoMasivo = null;
        try {
            String sentencia = "";

            // If the map has a numTicket key, the row is found by ticket and codProceso only, and
            // numRuc and the period are ignored. The key only has to be present for this branch to
            // be taken, even when its value is null.
            if (queryString.containsKey("numTicket")) {
                sentencia = getSentenceSelect("PROCMASIVO", null, "num_ticket", Orden.DESCENDENTE, 1,
                        SentenciaWhere.getNew("num_ticket", ComparadorWhere.IGUAL, queryString.get("numTicket"), OperadoresLogicos.AND),
                        SentenciaWhere.getNew("cod_proceso", ComparadorWhere.IGUAL, queryString.get("codProceso")));

            } else {
                // Without a ticket, the filter adds the origin code of
                // OrigenEnvio.CLIENTE_DESKTOP, so rows sent from any other origin are never
                // returned here. Map keys that are absent give null values to
                // SentenciaWhere.getNew.
                sentencia = getSentenceSelect("PROCMASIVO", null, "num_ticket", Orden.DESCENDENTE, 1,
                        SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, queryString.get("numRuc"), OperadoresLogicos.AND),
                        SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, queryString.get("perPeriodoTributario"), OperadoresLogicos.AND),
                        SentenciaWhere.getNew("cod_proceso", ComparadorWhere.IGUAL, queryString.get("codProceso"), OperadoresLogicos.AND),
                        SentenciaWhere.getNew("cod_origen_envio", ComparadorWhere.IGUAL, String.valueOf(OrigenEnvio.CLIENTE_DESKTOP.getCodigo())));
            }
            LOGGER.debug("query obtenerUltimoTicketPersonalizado =>> " + sentencia);
            
            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
                    ResultSet result = sqlQuery.executeQuery();) {
                // The loop keeps the last row it reads. With the descending order and the count of
                // 1 passed above, that row is expected to be the highest ticket, and the method
                // returns null when nothing matches or a read error is logged.
                while (result.next()) {
                    Date fecInicioProceso = null;
                    Date fecFinProceso = null;    
                    
                     if(Util.esTextoNoVacio(result.getString("fec_inicio_proceso"))){
                         fecInicioProceso = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToDate(result.getString("fec_inicio_proceso"));
                     }
                     
                     if(Util.esTextoNoVacio(result.getString("fec_fin_proceso"))){
                        fecFinProceso = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToDate(result.getString("fec_fin_proceso"));
                     }
                     
                    procesoMasivo = new ProcMasivo(
                            result.getString("num_ticket"),
                            result.getString("num_ruc"),
                            result.getInt("per_peri_tributa"),
                            result.getString("nom_arch_impor"),
                            result.getString("fec_carg_impor"),
                            result.getInt("cod_proceso"),
                            result.getString("cod_tipo_cdp"),
                            result.getInt("tipo_constancia"),
                            result.getString("cod_esta_proceso"),
                            result.getInt("cod_origen_envio"),
                            result.getString("fec_inicio_proceso"),
                            result.getString("fec_fin_proceso"),
                            result.getString("cod_usuregis"),
                            result.getString("fec_regis"),
                            result.getString("cod_usumodif"),
                            result.getString("fec_modif"));
                    
                }
            } catch (Exception e) {
                LOGGER.error("error en obtenerUltimoTicketPersonalizado()  =>> " + e.getMessage());
            }

        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
        return procesoMasivo;
    }

    
  

    /**
     * Updates one PROCMASIVO row, identified by RUC, ticket and period. cod_esta_proceso is always
     * written, and each other column is written only when its getter returns non-null, so a null
     * field leaves the stored value unchanged instead of clearing it.
     */
    public Integer actualizarProceso(ProcMasivo procMasivo, Connection conexion) throws ExceptionBD {

        try {

            SentenciaSet[] sentenciaSets = {
                SentenciaSet.getNew("nom_arch_impor", ComparadorSet.IGUAL, "'" + procMasivo.getNom_arch_impor() + "'"),
                SentenciaSet.getNew("fec_carg_impor", ComparadorSet.IGUAL, "'" + procMasivo.getFec_carg_impor() + "'"),
                SentenciaSet.getNew("fec_inicio_proceso", ComparadorSet.IGUAL, "'" + procMasivo.getFec_inicio_proceso() + "'"),
                SentenciaSet.getNew("fec_fin_proceso", ComparadorSet.IGUAL, "'" + procMasivo.getFec_fin_proceso() + "'"),
                SentenciaSet.getNew("cod_esta_proceso", ComparadorSet.IGUAL, "'" + procMasivo.getCod_esta_proceso() + "'"),
                SentenciaSet.getNew("cod_usumodif", ComparadorSet.IGUAL, "'" + procMasivo.getCod_usumodif() + "'"),
                SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL, "'" + procMasivo.getFec_modif() + "'")
           };

            // The parameters grow in step with the SET fragments, so their order must follow the
            // order in which the fragments are appended. Example: if only fec_modif is non-null,
            // the statement becomes "SET cod_esta_proceso = ? , fec_modif = ? where ..." with five
            // values [estado, fecModif, ruc, ticket, periodo].
            List<Object> parametros = new ArrayList<>();
            String sentencia = " UPDATE PROCMASIVO SET cod_esta_proceso = ?";   
            parametros.add(procMasivo.getCod_esta_proceso());

            if (procMasivo.getNom_arch_impor() != null) {
                sentencia += " , nom_arch_impor   = ? ";
                parametros.add(procMasivo.getNom_arch_impor());
            }
            
            if (procMasivo.getFec_carg_impor() != null) {
                sentencia += " , fec_carg_impor   = ? ";
                parametros.add(procMasivo.getFec_carg_impor());
            }

            if (procMasivo.getFec_inicio_proceso() != null) {
                sentencia += " , fec_inicio_proceso   = ? ";
                parametros.add(procMasivo.getFec_inicio_proceso());
            }
            
            if (procMasivo.getFec_fin_proceso() != null) {
                sentencia += " , fec_fin_proceso   = ? ";
                parametros.add(procMasivo.getFec_fin_proceso());
            }
            
            if (procMasivo.getCod_tipo_cdp() != null) {
                sentencia += " , cod_tipo_cdp   = ? ";
                parametros.add(procMasivo.getCod_tipo_cdp());
            }
            
            if (procMasivo.getCod_usumodif() != null) {
                sentencia += " , cod_usumodif   = ? ";
                parametros.add(procMasivo.getCod_usumodif());
            }
            
            if (procMasivo.getFec_modif() != null) {
                sentencia += " , fec_modif   = ? ";
                parametros.add(procMasivo.getFec_modif());
            }
            
           // The key values are appended last to match the WHERE placeholders that come after all
           // SET fragments. Moving this block before the optional SET clauses would misalign every
           // value that is bound.
           sentencia += " where num_ruc =  ?"
                    + " and num_ticket   = ?"
                    + "  and per_peri_tributa = ?";
            parametros.add(procMasivo.getNum_ruc());
            parametros.add(procMasivo.getNum_ticket());
            parametros.add(procMasivo.getPer_peri_tributa());

            // The SQL text is logged only when the global debug flag is on; bound values are never
            // logged.
            if (FuncionesGenerales.isDebug) {
                LOGGER.debug("sentencia:" + sentencia);
            }

            try (PreparedStatement ps = prepararSentencia(conexion, sentencia, parametros.toArray())) {
                ps.execute();
            }

        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
        }
        // Returns 1 whenever execution does not throw, even if the WHERE clause matched no row; it
        // is not an affected-row count.
        return 1;

    }
    
    

    /**
     * Runs the SQL read from the classpath resource configuracion/<nomTabla>.sql as a single
     * prepared statement. The whole file therefore has to be one statement that the driver accepts
     * in a single execute call.
     */
    public void createTableScript(Connection conexion, String nomTabla) throws ExceptionBD {
        try {
            String sentencia = getQueryFile(nomTabla);

            System.out.println(sentencia);
            LOGGER.info("query createTableScript =>> " + sentencia);
            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                ps.execute();
            }

        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("OCURRIO ERROR A CREAR TABLA " + nomTabla), e);
        }
    }
    
    /**
     * Sets status, end time, modifying user and modification date on one row, identified by RUC,
     * ticket and period, with values taken from the map. The keys mix naming styles
     * (codEstadoProceso, fec_fin_proceso, usuarioSOL, fecModif), and a key that is absent yields
     * null, which is passed to setObject as is.
     */
    public int actualizarEstadoProcesoMasivo(Connection conexion,  Map<String, String> queryString) throws ExceptionBD {

        try {
            
            String sentencia = " update PROCMASIVO set  cod_esta_proceso = ?,"
                                + "fec_fin_proceso =  ?,"
                                + "cod_usumodif = ?,"
                                + "fec_modif =  ? where num_ruc =  ?"
                                + " and num_ticket   = ?"
                                + "  and per_peri_tributa = ?";
            if (FuncionesGenerales.isDebug) {
                LOGGER.debug("actualizarEstadoProcesoMasivo() sentencia :" + sentencia);
            }

            // The map values are passed in the exact order of the seven placeholders: four SET
            // values, then RUC, ticket and period.
            try (PreparedStatement ps = prepararSentencia(conexion, sentencia,
                    queryString.get("codEstadoProceso"),
                    queryString.get("fec_fin_proceso"),
                    queryString.get("usuarioSOL"),
                    queryString.get("fecModif"),
                    queryString.get("numRuc"),
                    queryString.get("numTicket"),
                    queryString.get("perPeriodoTributario"))) {
                ps.execute();
            }

        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
        }

        // As in actualizarProceso, 1 means only that no exception occurred, not that a row was
        // changed.
        return 1;

    }
    
    
    /**
     * Inserts one PROCMASRES summary row, binding thirteen values in the same order as the columns
     * given to getSentenceInsert. cod_usumodif and fec_modif are not part of this insert. A null
     * procMasRes skips execution and the method still returns 0.
     */
    public Integer insertarProcMasResumen(Connection conexion, ProcMasRes procMasRes) throws ExceptionBD {

        try {
            String sentencia = getSentenceInsert("PROCMASRES",
                    "num_ticket",
                    "num_ruc",
                    "per_peri_tributa",
                    "cnt_filas_validada",
                    "cnt_errores",
                    "cnt_cp_informados",
                    "cnt_cp_no_estruc",
                    "cnt_cp_error",
                    "cnt_cp_propuesta",
                    "mto_total_cpprop",
                    "mto_total_coinfor",
                    "cod_usuregis",
                    "fec_regis");

            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                if (procMasRes != null) {
                    ps.setString(1, procMasRes.getNum_ticket());
                    ps.setString(2, procMasRes.getNum_ruc());
                    ps.setInt(3, procMasRes.getPer_peri_tributa());
                    ps.setInt(4, procMasRes.getCnt_filas_validada());
                    ps.setInt(5, procMasRes.getCnt_errores());
                    ps.setInt(6, procMasRes.getCnt_cp_informados());
                    ps.setInt(7, procMasRes.getCnt_cp_no_estruc());
                    ps.setInt(8, procMasRes.getCnt_cp_error());
                    ps.setInt(9, procMasRes.getCnt_cp_propuesta());
                    // The amount columns are written from int getters, matching the getInt reads
                    // in obtenerProcesoMasivoRes.
                    ps.setInt(10, procMasRes.getMto_total_cpprop());
                    ps.setInt(11, procMasRes.getMto_total_coinfor());                    
                    ps.setString(12, procMasRes.getCod_usuaregis());
                    ps.setString(13, procMasRes.getFec_regis());
                    ps.execute();
                }
            }

        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
        }
        return 0;
    }
 

    /**
     * Loads configuracion/<tabla>.sql from the classpath and joins its lines with no separator,
     * because readLine strips line breaks. For example, the lines "CREATE TABLE T (" and "ID INT)"
     * become "CREATE TABLE T (ID INT)", so each line of the script must end or begin with whatever
     * spacing the SQL needs.
     */
    private static String getQueryFile(String tabla) {
        String contenido = "";

        try {

            // getResourceAsStream returns null when the resource is missing. The reader then
            // fails, the exception is only printed, and the method returns the text read so far,
            // which is "" in that case.
            InputStream flujo = ProcesoMasivoDAO.class.getResourceAsStream("/configuracion/" + tabla + ".sql");
            InputStreamReader isr = new InputStreamReader(flujo);
            BufferedReader lector = new BufferedReader(isr);

            String lineaActual;
            while ((lineaActual = lector.readLine()) != null) {
                contenido += lineaActual;
            }
            flujo.close();
        } catch (Exception e) {
            System.out.println(e);
        }
        return contenido;

    }

    /**
     * Prepares the SQL and binds each argument with setObject at 1-based position i + 1, so
     * argument order must match placeholder order. If binding fails, the statement is closed
     * before the exception is rethrown, because the caller's try-with-resources never receives it
     * and could not close it.
     */
    private static PreparedStatement prepararSentencia(Connection conexion, String sentencia, Object... parametros) throws SQLException {
        PreparedStatement ps = conexion.prepareStatement(sentencia);
        try {
            for (int i = 0; i < parametros.length; i++) {
                ps.setObject(i + 1, parametros[i]);
            }
        } catch (SQLException e) {
            ps.close();
            throw e;
        }
        return ps;
    }

    /**
     * Returns the greatest NOM_ARCH_IMPOR for a period, RUC and process. MAX on a text column
     * compares text, so "A10" ranks below "A9". A NULL aggregate, produced when no row matches, is
     * turned into "" on return.
     */
    public String obtenerUltimoCorrelativo(Connection conexion, String numRuc, Integer periodoTributaria, Integer codProceso) throws ExceptionBD {
        String ultimoCorrelativo = "";
        try {
            String sentencia = "SELECT max(NOM_ARCH_IMPOR) as nom_arch_impor FROM PROCMASIVO "
                               + " where PER_PERI_TRIBUTA =  ?"
                               + "      and NUM_RUC =  ?"
                               + "      and COD_PROCESO =  ?  ";
            LOGGER.info("query obtenerUltimoCorrelativo =>> " + sentencia);
            // Placeholders come in the order period, RUC, process code, which differs from the
            // order of the method parameters.
            try (PreparedStatement sqlQuery = prepararSentencia(conexion, sentencia, periodoTributaria, numRuc, codProceso);
                    ResultSet result = sqlQuery.executeQuery();) {
                while (result.next()) {
                    ultimoCorrelativo = result.getString("nom_arch_impor");
                }
                LOGGER.info("resultado obtenerUltimoCorrelativo  =>> " + ultimoCorrelativo);
            } catch (Exception e) {
                LOGGER.info("exception obtenerUltimoCorrelativo  =>> " + e.getMessage());
                throw new Exception("error obtenerUltimoCorrelativo " + e.getMessage());
            }

        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
        return (ultimoCorrelativo != null ? ultimoCorrelativo : "");
    }

    /**
     * Returns the highest NUM_TICKET in COMPCOMPARA for a period and RUC, or "" when none exists,
     * because the NULL from MAX is mapped to "". Errors propagate as ExceptionBD.
     */
    public String obtenerUltimoTicketComparar(Connection conexion, String numRuc, Integer periodoTributaria) throws ExceptionBD {
        String ultimoTicketComparar = "";
        try {
            String sentencia = "SELECT max(NUM_TICKET) as num_ticket FROM COMPCOMPARA "
                               + " where PER_PERI_TRIBUTA =  ?"
                               + "      and NUM_RUC =  ? ";
            LOGGER.info("query ultimoTicketComparar =>> " + sentencia);
            try (PreparedStatement sqlQuery = prepararSentencia(conexion, sentencia, periodoTributaria, numRuc);
                    ResultSet result = sqlQuery.executeQuery();) {
                while (result.next()) {
                    ultimoTicketComparar = result.getString("num_ticket");
                }
                LOGGER.info("resultado ultimoTicketComparar  =>> " + ultimoTicketComparar);
            } catch (Exception e) {
                LOGGER.info("exception ultimoTicketComparar  =>> " + e.getMessage());
                throw new Exception("error obtenerUltimoCorrelativo " + e.getMessage());
            }

        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
        return (ultimoTicketComparar != null ? ultimoTicketComparar : "");
    }

    /**
     * Returns the status code of the first row read for the ticket. It returns "" both when no row
     * exists and when the query fails, and it can return null if the stored status is NULL.
     */
    public String obtenerCodigoEstadoProceso(Connection conexion, String numTicket) throws ExceptionBD {
        String valor = "";
        try {
            String sentencia = "SELECT COD_ESTA_PROCESO FROM PROCMASIVO WHERE NUM_TICKET = ?";
            LOGGER.info("query obtenerCodigoEstadoProceso =>> " + sentencia);
            try (PreparedStatement sqlQuery = prepararSentencia(conexion, sentencia, numTicket);
                    ResultSet result = sqlQuery.executeQuery();) {
                if (result.next()) {
                    valor = result.getString("cod_esta_proceso");
                }
            } catch (Exception e) {
                LOGGER.info("resultado obtenerCodigoEstadoProceso  =>> " + e.getMessage());
                return "";
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
        return valor;
    }
    
    /**
     * Obtiene el ticket más reciente del proceso indicado con estado '11'.
     * 
     * @param conexion
     * @param codProceso
     * @return
     * @throws ExceptionBD 
     */
    public String obtenerUltimoEstadoProceso(Connection conexion, String codProceso) throws ExceptionBD {
        // The status value '11' is fixed in the SQL text. The ticket is read by column position 1
        // because the query selects only NUM_TICKET. With LIMIT 1 and ordering by FEC_REGIS
        // descending, ties on FEC_REGIS leave the choice of row to the database.
        String valor = "";
        try {
            String sentencia = "SELECT NUM_TICKET FROM PROCMASIVO WHERE COD_PROCESO = ? AND COD_ESTA_PROCESO='11' ORDER BY FEC_REGIS DESC LIMIT 1;";
            LOGGER.debug("query obteneroUltimoEstadoProceso =>> " + sentencia);
            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);) {
                sqlQuery.setString(1, codProceso);
                try (ResultSet result = sqlQuery.executeQuery();) {
                    if (result.next()) {
                        valor = result.getString(1);
                    }
                }
            } catch (Exception e) {
                LOGGER.info("resultado obtenerCodigoEstadoProceso  =>> " + e.getMessage());
                return "";
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
        return valor;
    }
    
    
    //recuperar estado proceso 
	public String obtenerUltimoCodigoEstadoProceso(Connection conexion) throws ExceptionBD {
		// Looks at the row or rows registered at the latest FEC_REGIS across all of PROCMASIVO.
		// The CASE reports their status only when the process is '108' and gives '0' otherwise.
		// With an empty table, MAX is NULL, the equality is never true, and the method returns "".
		String sentencia = "SELECT CASE WHEN COD_PROCESO = '108' THEN COD_ESTA_PROCESO ELSE '0' END AS COD_ESTA_PROCESO FROM "
				+ "PROCMASIVO WHERE FEC_REGIS = (SELECT MAX(FEC_REGIS) FROM PROCMASIVO)";
		LOGGER.info("query obtenerUltimoCodigoEstadoProceso en aceptar propuesta =>> " + sentencia);
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
					ResultSet result = sqlQuery.executeQuery();) {
				
				// The loop returns on the first row, so if several rows share the latest
				// FEC_REGIS, whichever the database returns first decides the result. Any error is
				// logged and the method falls through to "".
				while (result.next()) {
					return result.getString("COD_ESTA_PROCESO");
				}
			} catch (Exception e) {
				LOGGER.info("resultado obtenerCodigoEstadoProceso  =>> " + e.getMessage());
				
			}
		return "";
	}

   /**
    * Reads COD_ESTA_PROCESO for process 16 of a period and RUC. With several matching rows, the
    * loop keeps the last one read, and with none, or with a NULL status, the result is "". Read
    * failures are rethrown and surface as ExceptionBD.
    */
   public String obtenerCodigoEstadoProcesoComparar(Connection conexion, String numRuc, Integer periodoTributaria) throws ExceptionBD {
        String ultimoCodigo = "";
        try {
            String sentencia = "SELECT COD_ESTA_PROCESO FROM PROCMASIVO "
                               + " where PER_PERI_TRIBUTA =  ?"
                               + "      and NUM_RUC =  ?"
                               + "      and COD_PROCESO = 16 ";
            LOGGER.info("query obtenerCodigoEstadoProcesoComparar =>> " + sentencia);
            try (PreparedStatement sqlQuery = prepararSentencia(conexion, sentencia, periodoTributaria, numRuc);
                    ResultSet result = sqlQuery.executeQuery();) {
                while (result.next()) {
                    ultimoCodigo = result.getString("cod_esta_proceso");
                }
                LOGGER.info("resultado obtenerCodigoEstadoProcesoComparar  =>> " + ultimoCodigo);
            } catch (Exception e) {
                LOGGER.info("exception obtenerCodigoEstadoProcesoComparar  =>> " + e.getMessage());
                throw new Exception("error obtenerCodigoEstadoProcesoComparar " + e.getMessage());
            }

        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
        return (ultimoCodigo != null ? ultimoCodigo : "");
   }


    /**
     * Returns COD_ANOTACION from the first REGOPERACION row that matches RUC, period and book
     * code. The result is null when no row matches, but getInt turns a SQL NULL into 0, so a row
     * with a NULL annotation yields 0, not null.
     */
    public Integer obtenerEstadoPropuesta(Connection conexion, String numRuc, Integer perPeriTributa, String codLibro) throws ExceptionBD {
        Integer codAnotacion = null;
        String LOG_FUNCION_BUSCANDO = "obtenerEstadoPropuesta";
        try {
            String sentencia = "SELECT COD_ANOTACION FROM REGOPERACION WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_LIBRO = ?";
            LOGGER.debug("query obtenerEstadoPropuesta =>> " + sentencia);
            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);) {
                sqlQuery.setString(1, numRuc);
                sqlQuery.setInt(2, perPeriTributa);
                sqlQuery.setString(3, codLibro);
                try (ResultSet result = sqlQuery.executeQuery();) {
                    if (result.next()) {
                        codAnotacion = result.getInt("COD_ANOTACION");
                        LOGGER.debug("COD_ANOTACION:" + codAnotacion);
                    }
                }
            } catch (Exception e) {
                LOGGER.error("error en obtenerEstadoPropuesta() =>> " + e.getMessage());
                throw new ExceptionBD(getLoggerFallido(LOG_FUNCION_BUSCANDO), e);
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido(LOG_FUNCION_BUSCANDO), e);
        }
        return codAnotacion;
    }
    
    
    // Obtiene el código de proceso del último registro de PROCMASIVO
     public int obtenerUltimoCodigoProceso(Connection conexion) {
        // Returns COD_PROCESO of a row registered at the latest FEC_REGIS in the whole table, or 0
        // when the table is empty or the query fails. Ties on FEC_REGIS are resolved by whichever
        // row the database returns first.
        String sentencia = "SELECT COD_PROCESO FROM PROCMASIVO WHERE FEC_REGIS = (SELECT MAX(FEC_REGIS) FROM PROCMASIVO)"; 
        LOGGER.info("query obtenerUltimoCodigoProceso en propuesta =>> " + sentencia);
        try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
                    ResultSet result = sqlQuery.executeQuery();) {
                while (result.next()) {
                    return   result.getInt("COD_PROCESO");
                }
            } catch (Exception e) { 
                LOGGER.info("resultado obtenerCodigoProceso  =>> " + e.getMessage());
                
            }
        return 0;
    }
    
    
    /**
     * Lists every PROCMASIVO row for a RUC, period and process, with all three bound as Strings.
     * Unlike the other listings, any failure, including one while reading rows, is thrown as
     * ExceptionBD instead of yielding a partial list, and no match gives an empty list.
     */
    public List<ProcMasivo> listarProcesosMasivosPorCodigo(Connection conexion, String numRuc, String perTributario, String codProceso) throws ExceptionBD {
       String sentencia = "SELECT * FROM PROCMASIVO WHERE NUM_RUC = ? and PER_PERI_TRIBUTA =  ? and COD_PROCESO = ?";

       List<ProcMasivo> listaProcesoMasivo = new ArrayList<>();
       try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
            ps.setString(1, numRuc); 
            ps.setString(2, perTributario); 
            ps.setString(3, codProceso); 
            try (ResultSet result = ps.executeQuery();) {
                while (result.next()) {
                    listaProcesoMasivo.add(new ProcMasivo(result.getString("num_ticket"),
                            result.getString("num_ruc"),
                            result.getInt("per_peri_tributa"),
                            result.getString("nom_arch_impor"),
                            result.getString("fec_carg_impor"),
                            result.getInt("cod_proceso"),
                            result.getString("cod_tipo_cdp"),
                            result.getInt("tipo_constancia"),
                            result.getString("cod_esta_proceso"),
                            result.getInt("cod_origen_envio"),
                            result.getString("fec_inicio_proceso"),
                            result.getString("fec_fin_proceso"),
                            result.getString("cod_usuregis"),
                            result.getString("fec_regis"),
                            result.getString("cod_usumodif"),
                            result.getString("fec_modif"))); 
                }
            }
       } catch (Exception e) {
           throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
       }
       return listaProcesoMasivo;
    }
    
    
    /**
    * Se obtiene el codigo tipo preliminar del registro en CABREGLBRO
    */
    public Integer obtenerCodTipoPreliminar(Connection conexion, String numRuc, String perTributario) throws ExceptionBD {
       // Returns COD_TIPO_PRELIMIN from the first CABREGLBRO row for the RUC and period, or null
       // when no row exists. A NULL column value comes back as 0 because of getInt, and failures
       // are thrown as ExceptionBD.
       String sentencia = "SELECT COD_TIPO_PRELIMIN FROM CABREGLBRO WHERE NUM_RUC = ? and PER_PERI_TRIBUTA =  ?";
       try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
            ps.setString(1, numRuc); 
            ps.setString(2, perTributario); 
            try (ResultSet result = ps.executeQuery();) {
                while (result.next()) {                  
                    return result.getInt("COD_TIPO_PRELIMIN");
                }
            }
       } catch (Exception e) {
           throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
       }
       return null;
    }

}
