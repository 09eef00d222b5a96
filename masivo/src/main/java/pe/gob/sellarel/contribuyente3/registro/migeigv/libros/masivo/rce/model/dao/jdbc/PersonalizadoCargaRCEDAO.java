/*
 * Reads and writes rows of the PERSONCARGA table, each keyed by ticket number, book code and file
 * name, for the book-load process. Two lookups return every row of a ticket and book, either
 * filtered by fragment type and sorted by fragment number ascending or unfiltered and sorted by
 * file name descending, and one lookup returns a single row by its full key. Insertion stores the
 * row's registration user and date as the caller supplies them. The two updates change the
 * download-stage or load-stage indicator, stamping the modifier and the current time. Every method
 * borrows a connection from the inherited getConnection for the given KeyUsu, closes its statement
 * itself, and wraps any failure in an Exception carrying a table-specific message.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.enums.EnumTipoFragmento;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonCargaRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPersonalizadoCargaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Orden;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.SentenciaWhere;

import persistence.api.sqlite.model.KeyUsu;

public class PersonalizadoCargaRCEDAO extends Generic2Dao implements IPersonalizadoCargaRCEDAO{

    private static final long serialVersionUID = 2010834369001078598L;

    /**
     * Records the SQL of the updates at info level and of the selects at debug level, and the
     * message of a failed select before it is wrapped.
     */
    private static final Logger LOGGER = Logger.getLogger(PersonalizadoCargaRCEDAO.class);

    /**
     * Shared instance for callers that don't build their own; the DAO keeps no per-call state in
     * fields, so one instance can serve every caller.
     */
    public static final PersonalizadoCargaRCEDAO INSTANCE = new PersonalizadoCargaRCEDAO();

    /**
     * Bracketed tokens written into SQL text; of these, only the ticket and book tokens appear,
     * quoted, in the maximum-fragment query below.
     */
    private static final String Q_PARAM_NUM_TICKET = "[NUM_TICKET]";
    private static final String Q_PARAM_COD_LIBRO = "[COD_LIBRO]";
    private static final String Q_PARAM_NOM_ARCHIVO = "[NOM_ARCHIVO]";
    private static final String Q_PARAM_IND_TIPO_FRAG = "[IND_TIPO_FRAG]";
    private static final String Q_PARAM_IND_ETAPA_DES = "[IND_ETAPA_DES]";
    private static final String Q_PARAM_NUM_FRAGMENTO = "[NUM_FRAGMENTO]";
    private static final String Q_PARAM_IND_ETAPA_CAR = "[IND_ETAPA_CAR]";
    private static final String Q_PARAM_COD_USUREGIS = "[COD_USUREGIS]";
    private static final String Q_PARAM_FEC_REGIS = "[FEC_REGIS]";
    private static final String Q_PARAM_COD_USUMODIF = "[COD_USUMODIF]";
    private static final String Q_PARAM_FEC_MODIF = "[FEC_MODIF]";

    /**
     * Both updates bind the new indicator, the modifier and the modification time first, then the
     * three key columns, so the positions in the two update methods must keep this order.
     */
    private static final String QUERY_UPDATE_INDICADOR_ETAPA_DESCARGA = "UPDATE PERSONCARGA SET " + "IND_ETAPA_DES = ?, "
    		+ "COD_USUMODIF = ?, " + "FEC_MODIF = ? "
    		+ "WHERE " + "NUM_TICKET = ? AND COD_LIBRO = ? AND NOM_ARCHIVO = ? ";
    
    private static final String QUERY_UPDATE_INDICADOR_ETAPA_CARGA = "UPDATE PERSONCARGA SET " + "IND_ETAPA_CAR = ?, "
    		+ "COD_USUMODIF = ?, " + "FEC_MODIF = ? "
    		+ "WHERE " + "NUM_TICKET = ? AND COD_LIBRO = ? AND NOM_ARCHIVO = ? ";

    /**
     * Unlike the other statements, this one has no ? markers, so its bracketed ticket and book
     * tokens sit inside SQL quotes as literal text.
     */
    private static final String QUERY_SELECT_MAXIMO_FRAGMENTO_TICKET = "SELECT MAX(NUM_FRAGMENTO) AS FRAGMENTO_MAXIMO from PERSONCARGA "
    		+ "WHERE NUM_TICKET = '" + Q_PARAM_NUM_TICKET + "' AND COD_LIBRO = '" + Q_PARAM_COD_LIBRO + "' ";

    @Override
    public PersonCargaRCE obtenerPersonalizadoCarga(KeyUsu keyUsu, String numTicket, String codLibro,
    		String nomArchivoPerson) throws Exception {
        // Stays null when no row matches the key, so callers get null rather than an exception for
        // a missing row.
        PersonCargaRCE personCarga = null;
        try {

            // The three conditions are joined with AND, and the bound positions 1 to 3 below
            // follow their order: ticket, book, file name.
            String sentencia = getSentenceSelect("PERSONCARGA",
                    SentenciaWhere.getNew("num_ticket", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
                    SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
                    SentenciaWhere.getNew("nom_archivo", ComparadorWhere.IGUAL));
        	
            LOGGER.debug("query obtenerPersonalizadoCarga =>> " + sentencia);
            try (PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia)) {
            	
            	sqlQuery.setString(1, numTicket);
            	sqlQuery.setString(2, codLibro);
            	sqlQuery.setString(3, nomArchivoPerson);
            	
                ResultSet result = sqlQuery.executeQuery();

                // Each row read overwrites personCarga, so if more than one row shared the key the
                // last one returned would win.
                while (result.next()) {
                	
                    String num_ticket = result.getString("num_ticket");
					String cod_libro = result.getString("cod_libro");
					String nom_archivo = result.getString("nom_archivo");
					String ind_tipo_frag = result.getString("ind_tipo_frag");
					String num_fragmento = result.getString("num_fragmento");
					// getInt returns 0 for a SQL NULL, so a missing stage indicator reaches the
					// object as 0, not as null.
					Integer ind_etapa_des = result.getInt("ind_etapa_des");
					Integer ind_etapa_car = result.getInt("ind_etapa_car");
					String cod_usuregis = result.getString("cod_usuregis");
					String fec_regis = result.getString("fec_regis");
					String cod_usumodif = result.getString("cod_usumodif");
					String fec_modif = result.getString("fec_modif");
					
					personCarga = PersonCargaRCE.builder()
                                .num_ticket(num_ticket)
                                .cod_libro(cod_libro)
                                .nom_archivo(nom_archivo)
                                .ind_tipo_frag(ind_tipo_frag)
                                .num_fragmento(num_fragmento)
                                .ind_etapa_des(ind_etapa_des)
                                .ind_etapa_car(ind_etapa_car)
                                .cod_usuregis(cod_usuregis)
                                .fec_regis(fec_regis)
                                .cod_usumodif(cod_usumodif)
                                .fec_modif(fec_modif)
                                .build();
                }
            } catch (Exception e) {
                // Only the message is logged here; the full cause travels in the wrapping
                // exception built by the outer catch.
                LOGGER.error("error en obtenerPersonalizadoCarga()  =>> " + e.getMessage());
                throw e;
            }
            return personCarga;
        } catch (Exception e) {
            // Every error, including those of the inner query block, is rethrown with the table
            // name and the original cause.
            throw new Exception(getLoggerFallido("Buscando datos en la tabla ", "PERSONCARGA"), e);
        }
    }

    @Override
	public Integer actualizarIndicadorEtapaCargaPersonalizado(KeyUsu keyUsu, PersonCargaRCE personCarga) throws Exception {
        // Holds the JDBC update count: 0 when no row has this ticket, book and file name,
        // otherwise the number of rows changed.
        int resultado = 0;

        try {
            String sentencia = QUERY_UPDATE_INDICADOR_ETAPA_CARGA;

            LOGGER.info("query editaIndicadorEtapaCarga =>> " + sentencia);
            try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia)) {
                // The indicator is bound with setObject, unlike insertar, which unboxes it through
                // setInt.
                ps.setObject(1, personCarga.getInd_etapa_car());
                ps.setString(2, personCarga.getCod_usumodif());
                // The modification time is taken from the clock at the moment of the update, not
                // from personCarga, so any fec_modif already set on the object is ignored.
                ps.setString(3, FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                // Positions 4 to 6 are the WHERE key; a null ticket, book or file name makes the
                // equality false and no row changes.
                ps.setString(4, personCarga.getNum_ticket());
                ps.setString(5, personCarga.getCod_libro());
                ps.setString(6, personCarga.getNom_archivo());
                ps.execute();
                resultado = ps.getUpdateCount();
            }
        } catch (Exception e) {
            throw new Exception(getLoggerFallido("Buscando datos en la tabla ", "PERSONCARGA"), e);
        }
        return resultado;
    }

	@Override
	public List<PersonCargaRCE> obtenerListaArchivosPersonalizados(KeyUsu keyUsu, String numTicket, String codLibro, EnumTipoFragmento tipoDataFragmento)
			throws Exception {
        // Returned empty, not null, when no fragment of the requested type exists for the ticket
        // and book.
        List<PersonCargaRCE> listaPersonCarga = new ArrayList<>();
        try {
            // Rows are sorted by num_fragmento ascending, so the caller receives the fragments in
            // their numbering order.
            String sentencia = getSentenceSelect("PERSONCARGA", null, "num_fragmento", Orden.ASCENDENTE, 0,
                    SentenciaWhere.getNew("num_ticket", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
                    SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
                    SentenciaWhere.getNew("ind_tipo_frag", ComparadorWhere.IGUAL));
        	
            LOGGER.debug("query obtenerListaArchivosPersonalizados =>> " + sentencia);
            try (PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia)) {
            	
            	sqlQuery.setString(1, numTicket);
            	sqlQuery.setString(2, codLibro);
            	// The enum's code is the bound value; a null tipoDataFragmento fails here and
            	// reaches the caller wrapped by the outer catch.
            	sqlQuery.setString(3, tipoDataFragmento.getCodigo());
            	
                ResultSet result = sqlQuery.executeQuery();

                // Each matching row becomes a new PersonCargaRCE, read column by column as in
                // obtenerPersonalizadoCarga, with NULL stage indicators read as 0.
                while (result.next()) {
                	
                    String num_ticket = result.getString("num_ticket");
					String cod_libro = result.getString("cod_libro");
					String nom_archivo = result.getString("nom_archivo");
					String ind_tipo_frag = result.getString("ind_tipo_frag");
					String num_fragmento = result.getString("num_fragmento");
					Integer ind_etapa_des = result.getInt("ind_etapa_des");
					Integer ind_etapa_car = result.getInt("ind_etapa_car");
					String cod_usuregis = result.getString("cod_usuregis");
					String fec_regis = result.getString("fec_regis");
					String cod_usumodif = result.getString("cod_usumodif");
					String fec_modif = result.getString("fec_modif");
					
					listaPersonCarga.add(PersonCargaRCE.builder()
                                		.num_ticket(num_ticket)
                                		.cod_libro(cod_libro)
                                		.nom_archivo(nom_archivo)
                                		.ind_tipo_frag(ind_tipo_frag)
                                		.num_fragmento(num_fragmento)
                                		.ind_etapa_des(ind_etapa_des)
                                		.ind_etapa_car(ind_etapa_car)
                                		.cod_usuregis(cod_usuregis)
                                		.fec_regis(fec_regis)
                                		.cod_usumodif(cod_usumodif)
                                		.fec_modif(fec_modif)
                                		.build());
                }
            } catch (Exception e) {
                LOGGER.error("error en obtenerListaArchivosPersonalizados()  =>> " + e.getMessage());
                throw e;
            }
            return listaPersonCarga;
        } catch (Exception e) {
            throw new Exception(getLoggerFallido("Buscando datos en la tabla ", "PERSONCARGA"), e);
        }
	}
	
	@Override
	public List<PersonCargaRCE> obtenerListaArchivosPersonalizados(KeyUsu keyUsu, String numTicket, String codLibro)
			throws Exception {
        // Returned empty, not null, when the ticket and book have no rows.
        List<PersonCargaRCE> listaPersonCarga = new ArrayList<>();
        try {
            // With no fragment-type condition, rows of every type are returned, ordered by file
            // name descending rather than by fragment number.
            String sentencia = getSentenceSelect("PERSONCARGA", null, "nom_archivo", Orden.DESCENDENTE, 0,
                    SentenciaWhere.getNew("num_ticket", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
                    SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL));
        	
            LOGGER.debug("query obtenerListaArchivosPersonalizados =>> " + sentencia);
            try (PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia)) {
            	
            	// Only two positions are bound, matching the two conditions of this select.
            	sqlQuery.setString(1, numTicket);
            	sqlQuery.setString(2, codLibro);
            	
                ResultSet result = sqlQuery.executeQuery();

                while (result.next()) {
                	
                    String num_ticket = result.getString("num_ticket");
					String cod_libro = result.getString("cod_libro");
					String nom_archivo = result.getString("nom_archivo");
					String ind_tipo_frag = result.getString("ind_tipo_frag");
					String num_fragmento = result.getString("num_fragmento");
					Integer ind_etapa_des = result.getInt("ind_etapa_des");
					Integer ind_etapa_car = result.getInt("ind_etapa_car");
					String cod_usuregis = result.getString("cod_usuregis");
					String fec_regis = result.getString("fec_regis");
					String cod_usumodif = result.getString("cod_usumodif");
					String fec_modif = result.getString("fec_modif");
					
					listaPersonCarga.add(PersonCargaRCE.builder()
                                		.num_ticket(num_ticket)
                                		.cod_libro(cod_libro)
                                		.nom_archivo(nom_archivo)
                                		.ind_tipo_frag(ind_tipo_frag)
                                		.num_fragmento(num_fragmento)
                                		.ind_etapa_des(ind_etapa_des)
                                		.ind_etapa_car(ind_etapa_car)
                                		.cod_usuregis(cod_usuregis)
                                		.fec_regis(fec_regis)
                                		.cod_usumodif(cod_usumodif)
                                		.fec_modif(fec_modif)
                                		.build());
                }
            } catch (Exception e) {
                LOGGER.error("error en obtenerListaArchivosPersonalizados()  =>> " + e.getMessage());
                throw e;
            }
            return listaPersonCarga;
        } catch (Exception e) {
            throw new Exception(getLoggerFallido("Buscando datos en la tabla ", "PERSONCARGA"), e);
        }
	}
	
	@Override
	public Integer insertar(KeyUsu keyUsu, PersonCargaRCE personCarga) throws Exception {
		// Stays 0 when personCarga is null, because then nothing is executed and the caller gets 0
		// rather than an error.
		int resultado = 0;
        try {
            // Nine columns are listed; cod_usumodif and fec_modif are left out, so a new row gets
            // no modifier or modification time from this insert.
            String sentencia = getSentenceInsert("PERSONCARGA", "num_ticket", "cod_libro", "nom_archivo", "ind_tipo_frag", "num_fragmento", "ind_etapa_des", "ind_etapa_car", "cod_usuregis", "fec_regis");    
            
            try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia)) {

            	// The statement is prepared before this check, so a null personCarga still opens
            	// and closes a statement without running it.
            	if (personCarga != null) {
            		
            		ps.setString(1, personCarga.getNum_ticket());
            		ps.setString(2, personCarga.getCod_libro());
            		ps.setString(3, personCarga.getNom_archivo());
            		ps.setString(4, personCarga.getInd_tipo_frag());
            		ps.setString(5, personCarga.getNum_fragmento());
            		// setInt unboxes the Integer getters, so a null stage indicator throws here
            		// and is reported through the wrapping exception.
            		ps.setInt(6, personCarga.getInd_etapa_des());
            		ps.setInt(7, personCarga.getInd_etapa_car());
            		ps.setString(8, personCarga.getCod_usuregis());
            		// The registration date is taken from personCarga as the caller formatted it,
            		// whereas both updates stamp the current time themselves.
            		ps.setString(9, personCarga.getFec_regis());
                    
            		ps.execute();
            		// For a single-row insert the update count is normally 1.
            		resultado = ps.getUpdateCount();
            	}
            }
        } catch (Exception e) {
            throw new Exception(getLoggerFallido("Insertando datos en la tabla ", "PERSONCARGA"), e);
        }
        return resultado;
    }

    @Override
    public Integer editaIndicadorEtapaDescarga(KeyUsu keyUsu, PersonCargaRCE personCarga) throws Exception {
        // Same pattern as actualizarIndicadorEtapaCargaPersonalizado, but the download-stage
        // indicator is set; the result is the count of rows changed, 0 when the key matches
        // nothing.
        int resultado = 0;
        try {
            String sentencia = QUERY_UPDATE_INDICADOR_ETAPA_DESCARGA;

            LOGGER.info("query editaIndicadorEtapaDescarga =>> " + sentencia);
            try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia)) {
                // A null Integer from getInd_etapa_des reaches the driver through setObject, with
                // no unboxing in this method.
                ps.setObject(1, personCarga.getInd_etapa_des());
                ps.setString(2, personCarga.getCod_usumodif());
                // The current time is formatted by the same FechasConversor pattern used for the
                // load-stage update, so both indicators record their modification time alike.
                ps.setString(3, FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                ps.setString(4, personCarga.getNum_ticket());
                ps.setString(5, personCarga.getCod_libro());
                ps.setString(6, personCarga.getNom_archivo());
                ps.execute();
                resultado = ps.getUpdateCount();
            }
        } catch (Exception e) {
            throw new Exception(getLoggerFallido("Actualizando datos en la tabla ", "PERSONCARGA"), e);
        }
        return resultado;
    }
    
}
