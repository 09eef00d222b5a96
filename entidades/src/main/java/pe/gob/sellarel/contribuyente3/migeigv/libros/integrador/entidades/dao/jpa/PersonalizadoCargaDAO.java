/*
 * Reads and writes rows of the PERSONCARGA table, each identified by NUM_TICKET, COD_LIBRO and
 * NOM_ARCHIVO and carrying a fragment type and number, two stage indicators and audit columns.
 * Every method takes a Connection from the caller, prepares one statement, binds values by
 * position and closes that statement itself; the code here never commits or closes the connection,
 * so transaction control stays with the caller. Statements come either from the Sentencias
 * superclass builders or from the constant templates below, where stage values are spliced in as
 * text before preparing. Any failure reaches the caller as ExceptionBD, and the four read methods
 * log the cause first.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PersonCarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumTipoFragmento;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Orden;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;

/**
 * Holds no instance fields of its own, only static constants, so the shared INSTANCE can serve
 * every caller as long as each call brings its own Connection.
 */
public class PersonalizadoCargaDAO extends Sentencias<PersonCarga> implements Serializable{
	

	private static final long serialVersionUID = -1702864106345123728L;
	
	private final static Logger LOGGER = Logger.getLogger(PersonalizadoCargaDAO.class);

	/**
	 * Shared instance built once when the class loads.
	 */
	public static final PersonalizadoCargaDAO INSTANCE = new PersonalizadoCargaDAO();
	
	/** Parametros en el SQL */
	private static final String Q_PARAM_NUM_TICKET = "[NUM_TICKET]";
	/**
	 * These bracketed tokens are plain text markers swapped out with String.replace before a
	 * statement is prepared, not JDBC placeholders; in the shown methods only the IND_ETAPA_DES
	 * and IND_ETAPA_CAR tokens are replaced.
	 */
	private static final String Q_PARAM_COD_LIBRO = "[COD_LIBRO]";
	private static final String Q_PARAM_NOM_ARCHIVO = "[NOM_ARCHIVO]";
	private static final String Q_PARAM_IND_TIPO_FRAG = "[IND_TIPO_FRAG]";
	private static final String Q_PARAM_IND_ETAPA_DES = "[IND_ETAPA_DES]";
	private static final String Q_PARAM_IND_ETAPA_CAR = "[IND_ETAPA_CAR]";
	private static final String Q_PARAM_COD_USUREGIS = "[COD_USUREGIS]";
	private static final String Q_PARAM_FEC_REGIS = "[FEC_REGIS]";
	private static final String Q_PARAM_COD_USUMODIF = "[COD_USUMODIF]";
	private static final String Q_PARAM_FEC_MODIF = "[FEC_MODIF]";
	/**
	 * The stage value is inlined as text while the five question marks are bound in this order:
	 * COD_USUMODIF, FEC_MODIF, NUM_TICKET, COD_LIBRO, NOM_ARCHIVO. For example, a stage of 2
	 * yields "SET IND_ETAPA_DES = 2, COD_USUMODIF = ?, ...".
	 */
	private static final String QUERY_UPDATE_INDICADOR_ETAPA_DESCARGA = "" 
			+ "UPDATE PERSONCARGA \n"
			+ "SET IND_ETAPA_DES = " + Q_PARAM_IND_ETAPA_DES + ", COD_USUMODIF = ?, FEC_MODIF = ? \n"
			+ "WHERE NUM_TICKET = ? AND COD_LIBRO = ? AND NOM_ARCHIVO = ? ";
	/**
	 * Same layout as the download-stage update, but it sets IND_ETAPA_CAR; the bind order of the
	 * five placeholders is identical.
	 */
	private static final String QUERY_UPDATE_INDICADOR_ETAPA_CARGA = "" 
			+ "UPDATE PERSONCARGA \n"
			+ "SET IND_ETAPA_CAR = " + Q_PARAM_IND_ETAPA_CAR + ", COD_USUMODIF = ?, FEC_MODIF = ? \n"
			+ "WHERE NUM_TICKET = ? AND COD_LIBRO = ? AND NOM_ARCHIVO = ? ";
	/**
	 * Template whose tokens sit inside SQL quotes and a LIKE pattern; it ends with "ORDER BY ", so
	 * an order column must be appended before it is a complete statement.
	 */
	private static final String QUERY_SELECT_ULTIMO_ARCHIVO_BY_CARGA =
			  "SELECT * FROM PERSONCARGA \n"
			+ "WHERE COD_LIBRO = '" + Q_PARAM_COD_LIBRO + "' AND NOM_ARCHIVO LIKE '%" + Q_PARAM_NOM_ARCHIVO +  "%' AND IND_ETAPA_CAR = " + Q_PARAM_IND_ETAPA_CAR + " \n"
			+ "ORDER BY ";
	/**
	 * MAX over no matching rows still returns one row, with a NULL value in FRAGMENTO_MAXIMO.
	 */
	private static final String QUERY_SELECT_MAXIMO_FRAGMENTO_TICKET =
			  "SELECT MAX(NUM_FRAGMENTO) AS FRAGMENTO_MAXIMO from PERSONCARGA "
			+ "WHERE NUM_TICKET = ? AND COD_LIBRO = ?;";

	/**
	 * Hands the superclass a PersonCarga built with its no-argument constructor.
	 */
	public PersonalizadoCargaDAO() {
		super(new PersonCarga());
	}

	/**
	 * Returns the update count of the insert, or 0 when personCarga is null, because the statement
	 * is then prepared but never executed.
	 */
	public Integer insertar(final Connection conexion, final PersonCarga personCarga) throws ExceptionBD {
		int resultado = 0;

		try {
			
			// The setter indexes below assume the built statement lists its nine placeholders in
			// the same order as these column names; adding or reordering a column means
			// renumbering the binds.
			final String sentencia = this.getSentenceInsert("PERSONCARGA", "num_ticket", "cod_libro", "nom_archivo", "ind_tipo_frag",
					"num_fragmento", "ind_etapa_des", "ind_etapa_car", "cod_usuregis", "fec_regis");
			
			try(final PreparedStatement ps = conexion.prepareStatement(sentencia);) {
				if (personCarga != null) {
					ps.setString(1, personCarga.getNum_ticket());
					ps.setString(2, personCarga.getCod_libro());
					ps.setString(3, personCarga.getNom_archivo());
					ps.setString(4, personCarga.getInd_tipo_frag());
					ps.setString(5, personCarga.getNum_fragmento());
					// Both stage indicators are bound as ints, while num_fragmento travels as a
					// String.
					ps.setInt(6, personCarga.getInd_etapa_des());
					ps.setInt(7, personCarga.getInd_etapa_car());
					ps.setString(8, personCarga.getCod_usuregis());
					ps.setString(9, personCarga.getFec_regis());
					
					ps.execute();
					// After execute on a single-row INSERT the update count is the number of
					// inserted rows, normally 1.
					resultado = ps.getUpdateCount();
				}
			}
		} catch (Exception e) {
			// Any exception, including one from building or preparing the statement, is wrapped
			// with the message built by getLoggerFallido.
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		}

		return resultado;
	}

	/**
	 * Deletes every row with this NUM_TICKET, whatever its book or file name, and reports no row
	 * count.
	 */
	public void eliminar(final Connection conexion, final String numTicket) throws ExceptionBD {

		try {
			
			String sentencia = "DELETE FROM PERSONCARGA  WHERE NUM_TICKET=?;";
			
			LOGGER.info("query eliminar =>> " + sentencia);
			
			try(final PreparedStatement ps = conexion.prepareStatement(sentencia);) {
				ps.setString(1, numTicket);
				ps.execute();
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), e);
		}
	}
	
	/**
	 * Returns the row matching ticket, book and file name, or null when none matches. If several
	 * rows match, the last one read wins. Errors while preparing or reading are logged and
	 * thrown as ExceptionBD.
	 */
	public PersonCarga obtenerPersonalizadoCarga(final Connection conexion, final String numTicket, final String codLibro, final String nomArchivoPerson ) throws ExceptionBD {
		PersonCarga personCarga = null;
		
		try {
			// Three equality conditions joined by AND, so the binds below must follow the order
			// num_ticket, cod_libro, nom_archivo.
			final String sentencia = this.getSentenceSelect("PERSONCARGA", SentenciaWhere.getNew("num_ticket", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
					SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
					SentenciaWhere.getNew("nom_archivo", ComparadorWhere.IGUAL));
			
			LOGGER.debug("query obtenerPersonalizadoCarga =>> " + sentencia);
			try {
				// Prepared outside the resource clause and then named as a resource, so it is
				// still closed when the inner block ends, even when a bind or the query fails.
				final PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);

				try(sqlQuery;) {
					sqlQuery.setString(1, numTicket);
					sqlQuery.setString(2, codLibro);
					sqlQuery.setString(3, nomArchivoPerson);

					// If reading fails before the explicit close, closing the statement also
					// closes this ResultSet under JDBC rules.
					final ResultSet result = sqlQuery.executeQuery();
				
					while(result.next()) {
						// The eleven constructor arguments follow the same column order in all
						// three read methods; a change to PersonCarga's constructor must be made
						// in each of them.
						personCarga = new PersonCarga(
											result.getString("num_ticket"),
											result.getString("cod_libro"),
											result.getString("nom_archivo"),
											result.getString("ind_tipo_frag"),
											result.getString("num_fragmento"),
											result.getInt("ind_etapa_des"),
											result.getInt("ind_etapa_car"),
											result.getString("cod_usuregis"),
											result.getString("fec_regis"),
											result.getString("cod_usumodif"),
											result.getString("fec_modif")
							);
					}
					result.close();
				}
			} catch( final Exception e ) {
				// This inner catch logs query failures and rethrows them, so the outer catch
				// wraps them in ExceptionBD for the caller.
				LOGGER.error("error en obtenerPersonalizadoCarga()  =>> " + e.getMessage());
				throw e;
			}
			
		} catch( final Exception e ) {
			throw new ExceptionBD( getLoggerFallido("Buscando datos en la tabla "), e );
		}
		
		return personCarga;
	}
	
	/**
	 * Sets only the download stage and audit columns of the row matched by the three key fields,
	 * returning the number of rows changed, which is 0 when no row matches. A null personCarga
	 * fails when the template is filled and surfaces as ExceptionBD.
	 */
	public Integer editaIndicadorEtapaDescarga(final Connection conexion, final PersonCarga personCarga ) throws ExceptionBD {
		int resultado = 0;
		
		try {
			// The int stage is written into the SQL text, so a stage of 3 becomes the literal 3 in
			// the SET clause.
			final String sentencia = QUERY_UPDATE_INDICADOR_ETAPA_DESCARGA.replace(Q_PARAM_IND_ETAPA_DES , String.valueOf(personCarga.getInd_etapa_des()));
			
			LOGGER.info("query editaIndicadorEtapaDescarga =>> " + sentencia);
			
			try(final PreparedStatement ps = conexion.prepareStatement(sentencia);) {
				ps.setString(1, personCarga.getCod_usumodif());
				// The modification time is taken from the clock at call time, not from the
				// object's fec_modif, and is stored as text in the format of this FechasConversor
				// constant.
				ps.setString(2, FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				ps.setString(3, personCarga.getNum_ticket());
				ps.setString(4, personCarga.getCod_libro());
				ps.setString(5, personCarga.getNom_archivo());
				ps.execute();
				resultado = ps.getUpdateCount();
			}
		} catch (final Exception e) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), e);
		}
		
		return resultado;
	}
	
	/**
	 * Mirror of the download-stage update for IND_ETAPA_CAR, with the same bind order, audit
	 * stamping and return value.
	 */
	public Integer editaIndicadorEtapaCarga(final Connection conexion, final PersonCarga personCarga ) throws ExceptionBD {
		int resultado = 0;
		
		try {
			final String sentencia = QUERY_UPDATE_INDICADOR_ETAPA_CARGA.replace(Q_PARAM_IND_ETAPA_CAR , String.valueOf(personCarga.getInd_etapa_car()));
			
			LOGGER.info("query editaIndicadorEtapaCarga =>> " + sentencia);
			
			try(final PreparedStatement ps = conexion.prepareStatement(sentencia);) {
				ps.setString(1, personCarga.getCod_usumodif());
				// As in the other update, the current time is formatted here instead of reading
				// fec_modif from personCarga.
				ps.setString(2, FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				ps.setString(3, personCarga.getNum_ticket());
				ps.setString(4, personCarga.getCod_libro());
				ps.setString(5, personCarga.getNom_archivo());
				ps.execute();
				resultado = ps.getUpdateCount();
			}
		} catch (final Exception e) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), e);
		}
		
		return resultado;
	}
	
	/**
	 * Lists all files of a ticket and book ordered by file name descending. Query failures are
	 * logged and rethrown as ExceptionBD.
	 */
	@SuppressWarnings("resource")
	public List<PersonCarga> obtenerListaArchivosPersonalizados(final Connection conexion, final String numTicket, final String codLibro) throws ExceptionBD {
		// Stays empty, not null, when no row matches.
		final List<PersonCarga> listaPersonCarga = new ArrayList<>();
		
		try {
			// The two conditions are bound as num_ticket then cod_libro.
			final String sentencia = this.getSentenceSelect("PERSONCARGA", null, "nom_archivo", Orden.DESCENDENTE, 0, 
					SentenciaWhere.getNew("num_ticket", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
					SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL));
			
			LOGGER.debug("query obtenerListaArchivosPersonalizados =>> " + sentencia);
			try {
				final PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);

				try(sqlQuery;) {
					sqlQuery.setString(1, numTicket);
					sqlQuery.setString(2, codLibro);

					final ResultSet result = sqlQuery.executeQuery();
					
					while(result.next()) {
						final PersonCarga personCarga = new PersonCarga(
								result.getString("num_ticket"),
								result.getString("cod_libro"),
								result.getString("nom_archivo"),
								result.getString("ind_tipo_frag"),
								result.getString("num_fragmento"),
								result.getInt("ind_etapa_des"),
								result.getInt("ind_etapa_car"),
								result.getString("cod_usuregis"),
								result.getString("fec_regis"),
								result.getString("cod_usumodif"),
								result.getString("fec_modif"));
						
						// Rows are added in the order the database returns them, so the requested
						// ordering carries into the list.
						listaPersonCarga.add(personCarga);
					}
					result.close();
				}
				
				
			} catch( final Exception e ) {
				LOGGER.error("error en obtenerListaArchivosPersonalizados()  =>> " + e.getMessage());
				throw e;
			}
			
		} catch( final Exception e ) {
			throw new ExceptionBD( getLoggerFallido("Buscando datos en la tabla "), e );
		}
		
		return listaPersonCarga;
	}
	
	/**
	 * Lists the files of a ticket and book with the given fragment type, ordered by fragment
	 * number ascending. A null type throws when its code is read; the failure is logged and
	 * rethrown as ExceptionBD.
	 */
	@SuppressWarnings("resource")
	public List<PersonCarga> obtenerListaArchivosPersonalizados(final Connection conexion, final String numTicket, final String codLibro, final EnumTipoFragmento tipoDataFragmento) throws ExceptionBD {
		// Returns an empty list when nothing matches.
		final List<PersonCarga> listaPersonCarga = new ArrayList<>();
		
		try {
			final String sentencia = this.getSentenceSelect("PERSONCARGA", null, "num_fragmento", Orden.ASCENDENTE, 0, 
					SentenciaWhere.getNew("num_ticket", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
					SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
					SentenciaWhere.getNew("ind_tipo_frag", ComparadorWhere.IGUAL));
			
			LOGGER.debug("query obtenerListaArchivosPersonalizados =>> " + sentencia);
			try {
				final PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);

				try(sqlQuery;) {
					sqlQuery.setString(1, numTicket);
					sqlQuery.setString(2, codLibro);
					// The fragment type is matched through its getCodigo value, so it must equal
					// what insertar stored in ind_tipo_frag.
					sqlQuery.setString(3, tipoDataFragmento.getCodigo());

					final ResultSet result = sqlQuery.executeQuery();
					
					while(result.next()) {
						final PersonCarga personCarga = new PersonCarga(
								result.getString("num_ticket"),
								result.getString("cod_libro"),
								result.getString("nom_archivo"),
								result.getString("ind_tipo_frag"),
								result.getString("num_fragmento"),
								result.getInt("ind_etapa_des"),
								result.getInt("ind_etapa_car"),
								result.getString("cod_usuregis"),
								result.getString("fec_regis"),
								result.getString("cod_usumodif"),
								result.getString("fec_modif"));
						
						// Keeps the database ordering by num_fragmento in the list.
						listaPersonCarga.add(personCarga);
					}
					result.close();
				}
				
				
			} catch( final Exception e ) {
				LOGGER.error("error en obtenerListaArchivosPersonalizados()  =>> " + e.getMessage());
				throw e;
			}
			
		} catch( final Exception e ) {
			throw new ExceptionBD( getLoggerFallido("Buscando datos en la tabla "), e );
		}
		
		return listaPersonCarga;
	}
	
	/**
	 * Returns the highest fragment number for the ticket and book, or 0 when there are none.
	 * Query failures are logged and rethrown as ExceptionBD.
	 */
	public Integer obtenerNumeroFragmentoMaximoTicket(final Connection conexion, final String numTicket, final String codLibro ) throws ExceptionBD {
		// Starts at 0 so that the method yields 0 whenever the query returns no usable value.
		int numFragmentoMaximo = 0;
		
		try {
			// The constant uses two positional placeholders, bound as NUM_TICKET then COD_LIBRO.
			final String sentencia = QUERY_SELECT_MAXIMO_FRAGMENTO_TICKET;
			
			LOGGER.debug("query obtenerNumeroFragmentoMaximoTicket =>> " + sentencia);
			
			try {
				final PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);

				try(sqlQuery;) {
					sqlQuery.setString(1, numTicket);
					sqlQuery.setString(2, codLibro);

					final ResultSet result = sqlQuery.executeQuery();
					
					// Declared as a resource so the ResultSet is closed even if reading the value
					// throws.
					try(result;) {
						while(result.next()) {
							// The aggregate yields exactly one row; when no fragments exist MAX is
							// NULL and getInt returns 0 for SQL NULL, so an unseen pair of keys
							// gives 0. With fragments 1, 2 and 5 stored, this reads 5.
							numFragmentoMaximo = result.getInt("FRAGMENTO_MAXIMO");
						}
					}
				}
				
			} catch( final Exception e ) {
				LOGGER.error("error en obtenerNumeroFragmentoMaximoTicket()  =>> " + e.getMessage());
				throw e;
			}
			
		} catch( final Exception e ) {
			throw new ExceptionBD( getLoggerFallido("Buscando datos en la tabla "), e );
		}
		
		// The int is boxed on return, so callers never receive null.
		return numFragmentoMaximo;
	}
	
}
