/*
 * Reads and writes PERSONCARGA rows keyed by ticket, book code and file name, using a Connection
 * supplied by the caller; no method commits or closes it. The insert and the record and list
 * selects build their SQL through the inherited getSentenceInsert and getSentenceSelect helpers,
 * and the delete is a literal statement. The two indicator updates and the maximum-fragment query
 * start from string templates whose bracketed tokens are replaced before the statement is
 * prepared. Each method turns any failure into ExceptionBD with a message from getLoggerFallido,
 * and the four select methods log the error first. The same eleven-column row mapping is written
 * out in three methods, so a new column must be added to each.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonCargaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumTipoFragmento;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Orden;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * Gets getSentenceInsert, getSentenceSelect and getLoggerFallido from SentenciasRCE; the ?
 * positions bound in each method follow the order of the columns or conditions passed to those
 * helpers.
 */
public class PersonalizadoCargaRCEDAO extends SentenciasRCE implements Serializable {

	private static final long serialVersionUID = 2010834369001078598L;

	private static final Logger LOGGER = Logger.getLogger(PersonalizadoCargaRCEDAO.class);

	/**
	 * Shared instance for callers; the methods below hold no state between calls and take
	 * everything from their parameters and the Connection.
	 */
	public static final PersonalizadoCargaRCEDAO INSTANCE = new PersonalizadoCargaRCEDAO();

	/**
	 * Bracketed tokens placed in the query templates below; a method replaces a token wrapped in
	 * single quotes with a ? marker, and a bare token with a literal value.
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
	 * Template for the IND_ETAPA_DES update; the indicator token is not quoted, so it becomes a
	 * numeric literal, while the five quoted tokens become ? markers whose text order is
	 * COD_USUMODIF, FEC_MODIF, NUM_TICKET, COD_LIBRO, NOM_ARCHIVO.
	 */
	private static final String QUERY_UPDATE_INDICADOR_ETAPA_DESCARGA = "UPDATE PERSONCARGA SET IND_ETAPA_DES = "
			+ "" + Q_PARAM_IND_ETAPA_DES + ", COD_USUMODIF = '" + Q_PARAM_COD_USUMODIF + "', FEC_MODIF = '"
			+ Q_PARAM_FEC_MODIF + "' WHERE NUM_TICKET = '" + Q_PARAM_NUM_TICKET + "' AND COD_LIBRO = '"
			+ Q_PARAM_COD_LIBRO + "' AND NOM_ARCHIVO = '" + Q_PARAM_NOM_ARCHIVO + "' ";

	/**
	 * Same shape as the IND_ETAPA_DES template but sets IND_ETAPA_CAR, so it uses the same five
	 * parameter positions.
	 */
	private static final String QUERY_UPDATE_INDICADOR_ETAPA_CARGA = "UPDATE PERSONCARGA SET IND_ETAPA_CAR = "
			+ "" + Q_PARAM_IND_ETAPA_CAR + ", COD_USUMODIF = '" + Q_PARAM_COD_USUMODIF + "', FEC_MODIF = '"
			+ Q_PARAM_FEC_MODIF + "' WHERE NUM_TICKET = '" + Q_PARAM_NUM_TICKET + "' AND COD_LIBRO = '"
			+ Q_PARAM_COD_LIBRO + "' AND NOM_ARCHIVO = '" + Q_PARAM_NOM_ARCHIVO + "' ";

	/**
	 * Aggregate over all fragments of one ticket and book; the alias FRAGMENTO_MAXIMO is the
	 * column name the reader looks up, so renaming one means renaming the other.
	 */
	private static final String QUERY_SELECT_MAXIMO_FRAGMENTO_TICKET = "SELECT MAX(NUM_FRAGMENTO) "
			+ "AS FRAGMENTO_MAXIMO " + "from PERSONCARGA WHERE NUM_TICKET = '" + Q_PARAM_NUM_TICKET
			+ "' AND COD_LIBRO = '" + Q_PARAM_COD_LIBRO + "' ";

	/**
	 * Metodo que elimina los registros de carga personalizada por ticket.
	 * 
	 * @param conexion
	 * @param numTicket
	 */
	public void eliminar(Connection conexion, String numTicket) throws ExceptionBD {
		try {
			// Filters only on NUM_TICKET, so rows of every book and file under that ticket are
			// removed; matching no rows is not an error.
			String sentencia = "DELETE FROM PERSONCARGA " + " WHERE NUM_TICKET=?;";
			LOGGER.info("query eliminar =>> " + sentencia);
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				ps.setString(1, numTicket);
				ps.execute();
			}

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "PERSONCARGA"), e);
		}
	}

	/**
	 * Metodo que inserta un registro de carga personalizada
	 * 
	 * @param conexion
	 * @param personCarga
	 * @return
	 * 
	 */
	public Integer insertar(Connection conexion, PersonCargaRCE personCarga) throws ExceptionBD {

		// Stays 0 when personCarga is null, because nothing is executed then; otherwise it holds
		// the driver's update count, 1 for one inserted row.
		int resultado = 0;
		Boolean autoCommitOriginal = null;
		try {
			// Read before any work so the finally block can restore it; if this read throws, the
			// value stays null and the restore is skipped.
			autoCommitOriginal = conexion.getAutoCommit();

			// The positions bound below, 1 to 9, follow the order of these column names;
			// cod_usumodif and fec_modif are not supplied on insert.
			String sentencia = getSentenceInsert("PERSONCARGA", "num_ticket", "cod_libro", "nom_archivo",
					"ind_tipo_frag", "num_fragmento", "ind_etapa_des", "ind_etapa_car", "cod_usuregis", "fec_regis");

			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				// A null record is not an error: the statement is prepared but never executed, and
				// 0 is returned.
				if (personCarga != null) {
					ps.setString(1, personCarga.getNum_ticket()); // num_ticket
					ps.setString(2, personCarga.getCod_libro()); // cod_libro
					ps.setString(3, personCarga.getNom_archivo()); // nom_archivo
					ps.setString(4, personCarga.getInd_tipo_frag()); // ind_tipo_frag
					ps.setString(5, personCarga.getNum_fragmento()); // num_fragmento
					ps.setInt(6, personCarga.getInd_etapa_des()); // ind_etapa_des
					ps.setInt(7, personCarga.getInd_etapa_car()); // ind_etapa_car
					ps.setString(8, personCarga.getCod_usuregis()); // cod_usuregis
					ps.setString(9, personCarga.getFec_regis()); // fec_regis
					ps.execute();
					resultado = ps.getUpdateCount();
				}
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "PERSONCARGA"), e);
		} finally {
			// Auto-commit is set back to the value it had on entry, on both success and failure,
			// so any transaction the caller opened on this connection stays open.
			try {
				if (autoCommitOriginal != null) {
					conexion.setAutoCommit(autoCommitOriginal);
				}
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}

		return resultado;
	}

	/**
	 * Obtiene el registro de carga personalizada por ticket, libro y nombre de
	 * archivo
	 * 
	 * @param conexion
	 * @param numTicket
	 * @param codLibro
	 * @param nomArchivoPerson
	 * @return
	 */
	public PersonCargaRCE obtenerPersonalizadoCarga(Connection conexion, String numTicket, String codLibro,
			String nomArchivoPerson) throws ExceptionBD {

		// Returned as null when no row matches.
		PersonCargaRCE personCarga = null;

		try {
			// Three equality conditions joined by AND; the last has no logical operator because
			// nothing follows it, and the three setString calls bind in this same order.
			String sentencia = getSentenceSelect("PERSONCARGA",
					SentenciaWhere.getNew("num_ticket", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
					SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
					SentenciaWhere.getNew("nom_archivo", ComparadorWhere.IGUAL));

			LOGGER.debug("query obtenerPersonalizadoCarga =>> " + sentencia);

			// Failures while preparing, binding or reading are logged here and rethrown.
			try {
				try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
					sqlQuery.setString(1, numTicket); // num_ticket
					sqlQuery.setString(2, codLibro); // cod_libro
					sqlQuery.setString(3, nomArchivoPerson); // nom_archivo
					// This ResultSet is not in its own try-with-resources; JDBC closes it when the
					// enclosing statement closes.
					ResultSet result = sqlQuery.executeQuery();

					// If several rows match, each pass overwrites personCarga, so the last row
					// read is the one returned.
					while (result.next()) {

						String num_ticket = result.getString("num_ticket");
						String cod_libro = result.getString("cod_libro");
						String nom_archivo = result.getString("nom_archivo");
						String ind_tipo_frag = result.getString("ind_tipo_frag");
						String num_fragmento = result.getString("num_fragmento");
						// getInt yields 0 for a SQL NULL, so a missing indicator reads the same as
						// a stored 0.
						Integer ind_etapa_des = result.getInt("ind_etapa_des");
						Integer ind_etapa_car = result.getInt("ind_etapa_car");
						String cod_usuregis = result.getString("cod_usuregis");
						String fec_regis = result.getString("fec_regis");
						String cod_usumodif = result.getString("cod_usumodif");
						String fec_modif = result.getString("fec_modif");

						personCarga = PersonCargaRCE.builder()
								.num_ticket(num_ticket) // num_ticket
								.cod_libro(cod_libro) // cod_libro
								.nom_archivo(nom_archivo) // nom_archivo
								.ind_tipo_frag(ind_tipo_frag) // ind_tipo_frag
								.num_fragmento(num_fragmento) // num_fragmento
								.ind_etapa_des(ind_etapa_des) // ind_etapa_des
								.ind_etapa_car(ind_etapa_car) // ind_etapa_car
								.cod_usuregis(cod_usuregis) // cod_usuregis
								.fec_regis(fec_regis) // fec_regis
								.cod_usumodif(cod_usumodif) // cod_usumodif
								.fec_modif(fec_modif) // fec_modif
								.build();
					}
				}
			} catch (Exception e) {
				LOGGER.error("error en obtenerPersonalizadoCarga()  =>> " + e.getMessage());
				throw e;
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PERSONCARGA"), e);
		}

		return personCarga;
	}

	/**
	 * Metodo que actualiza el indicador de etapa de descarga
	 * 
	 * @param conexion
	 * @param personCarga
	 * @return
	 * 
	 */
	public Integer editaIndicadorEtapaDescarga(Connection conexion, PersonCargaRCE personCarga) throws ExceptionBD {

		// Holds the number of rows updated; 0 means no row matched ticket, book and file name. A
		// null personCarga throws inside the try and reaches the caller as ExceptionBD.
		int resultado = 0;
		try {

			// los valores de texto se enlazan como parametros de la sentencia
			String sentencia = QUERY_UPDATE_INDICADOR_ETAPA_DESCARGA

					.replace("'" + Q_PARAM_NUM_TICKET + "'", "?") // num_ticket
					.replace("'" + Q_PARAM_COD_LIBRO + "'", "?") // cod_libro
					.replace("'" + Q_PARAM_NOM_ARCHIVO + "'", "?") // nom_archivo
					.replace(Q_PARAM_IND_ETAPA_DES, String.valueOf(personCarga.getInd_etapa_des())) // ind_etapa_des
					.replace("'" + Q_PARAM_COD_USUMODIF + "'", "?") // cod_usumodif
					.replace("'" + Q_PARAM_FEC_MODIF + "'", "?"); // fec_modif

			LOGGER.info("query editaIndicadorEtapaDescarga =>> " + sentencia);

			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				ps.setString(1, personCarga.getCod_usumodif());
				// FEC_MODIF is stamped with the current time in the FechasConversor pattern rather
				// than taken from personCarga, so any fec_modif the caller set is ignored.
				ps.setString(2,
						(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS).convertirFechaToString(new Date()));
				ps.setString(3, personCarga.getNum_ticket());
				ps.setString(4, personCarga.getCod_libro());
				ps.setString(5, personCarga.getNom_archivo());
				ps.execute();
				resultado = ps.getUpdateCount();
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "PERSONCARGA"), e);
		}

		return resultado;
	}

	/**
	 * Metodo que actualiza el indicador de etapa de carga
	 * 
	 * @param conexion
	 * @param personCarga
	 * @return
	 * 
	 */
	public Integer editaIndicadorEtapaCarga(Connection conexion, PersonCargaRCE personCarga) throws ExceptionBD {

		int resultado = 0;
		try {

			// los valores de texto se enlazan como parametros de la sentencia
			String sentencia = QUERY_UPDATE_INDICADOR_ETAPA_CARGA
					.replace("'" + Q_PARAM_NUM_TICKET + "'", "?") // num_ticket
					.replace("'" + Q_PARAM_COD_LIBRO + "'", "?") // cod_libro
					.replace("'" + Q_PARAM_NOM_ARCHIVO + "'", "?") // nom_archivo
					.replace(Q_PARAM_IND_ETAPA_CAR, String.valueOf(personCarga.getInd_etapa_car())) // ind_etapa_car
					.replace("'" + Q_PARAM_COD_USUMODIF + "'", "?") // cod_usumodif
					.replace("'" + Q_PARAM_FEC_MODIF + "'", "?"); // fec_modif

			LOGGER.info("query editaIndicadorEtapaCarga =>> " + sentencia);

			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				ps.setString(1, personCarga.getCod_usumodif());
				// The modification time is generated here as in the IND_ETAPA_DES update, and
				// positions 1 to 5 are bound in the same order as there.
				ps.setString(2,
						(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS).convertirFechaToString(new Date()));
				ps.setString(3, personCarga.getNum_ticket());
				ps.setString(4, personCarga.getCod_libro());
				ps.setString(5, personCarga.getNom_archivo());
				ps.execute();
				resultado = ps.getUpdateCount();
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PERSONCARGA"), e);
		}

		return resultado;
	}

	/**
	 * Metodo que obtiene el maximo numero de fragmento por numero de ticket
	 * 
	 * @param conexion
	 * @param numTicket
	 * @param codLibro
	 * @return
	 */
	public Integer obtenerNumeroFragmentoMaximoTicket(Connection conexion, String numTicket, String codLibro)
			throws ExceptionBD {

		// Stays 0 when there are no rows. For stored fragments 1, 2 and 3 it returns 3.
		int numFragmentoMaximo = 0;

		try {

			// Both tokens are quoted in the template, so both become ? markers: position 1 is the
			// ticket and position 2 the book.
			String sentencia = QUERY_SELECT_MAXIMO_FRAGMENTO_TICKET.replace("'" + Q_PARAM_NUM_TICKET + "'", "?") // num_ticket
					.replace("'" + Q_PARAM_COD_LIBRO + "'", "?"); // cod_libro

			LOGGER.debug("query obtenerNumeroFragmentoMaximoTicket =>> " + sentencia);
			// Errors in this block are logged and rethrown as ExceptionBD.
			try {
				try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
					sqlQuery.setString(1, numTicket);
					sqlQuery.setString(2, codLibro);
					try (ResultSet result = sqlQuery.executeQuery()) {

						// An aggregate without GROUP BY returns exactly one row, so this loop body
						// runs once.
						while (result.next()) {

							// When no row matches, MAX yields SQL NULL and getInt reads it as 0.
							numFragmentoMaximo = result.getInt("FRAGMENTO_MAXIMO");
						}
					}
				}
			} catch (Exception e) {
				LOGGER.error("error en obtenerNumeroFragmentoMaximoTicket()  =>> " + e.getMessage());
				throw e;
			}

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PERSONCARGA"), e);
		}

		return numFragmentoMaximo;
	}

	/**
	 * Metodo que obtiene una lista de archivos personalizados por numero ticket,
	 * libro
	 * 
	 * @param conexion
	 * @param numTicket
	 * @param codLibro
	 * @return
	 */
	public List<PersonCargaRCE> obtenerListaArchivosPersonalizados(Connection conexion, String numTicket,
			String codLibro) throws ExceptionBD {

		// Never returns null: an empty list means no rows matched.
		List<PersonCargaRCE> listaPersonCarga = new ArrayList<>();
		try {
			// Selects by ticket and book only and requests ordering by nom_archivo descending;
			// both conditions are bound below in the order given here.
			String sentencia = getSentenceSelect("PERSONCARGA", null, "nom_archivo", Orden.DESCENDENTE, 0,
					SentenciaWhere.getNew("num_ticket", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
					SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL));

			LOGGER.debug("query obtenerListaArchivosPersonalizados =>> " + sentencia);

			// A failure here is logged and rethrown.
			try {
				try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
					sqlQuery.setString(1, numTicket); // num_ticket
					sqlQuery.setString(2, codLibro); // cod_libro

					// Rows are appended in the order the query returns them, so the list keeps the
					// requested ordering.
					ResultSet result = sqlQuery.executeQuery();

					while (result.next()) {

						String num_ticket = result.getString("num_ticket");
						String cod_libro = result.getString("cod_libro");
						String nom_archivo = result.getString("nom_archivo");
						String ind_tipo_frag = result.getString("ind_tipo_frag");
						String num_fragmento = result.getString("num_fragmento");
						// As in obtenerPersonalizadoCarga, a NULL indicator is read as 0.
						Integer ind_etapa_des = result.getInt("ind_etapa_des");
						Integer ind_etapa_car = result.getInt("ind_etapa_car");
						String cod_usuregis = result.getString("cod_usuregis");
						String fec_regis = result.getString("fec_regis");
						String cod_usumodif = result.getString("cod_usumodif");
						String fec_modif = result.getString("fec_modif");

						listaPersonCarga.add(PersonCargaRCE.builder()
								.num_ticket(num_ticket) // num_ticket
								.cod_libro(cod_libro) // cod_libro
								.nom_archivo(nom_archivo) // nom_archivo
								.ind_tipo_frag(ind_tipo_frag) // ind_tipo_frag
								.num_fragmento(num_fragmento) // num_fragmento
								.ind_etapa_des(ind_etapa_des) // ind_etapa_des
								.ind_etapa_car(ind_etapa_car) // ind_etapa_car
								.cod_usuregis(cod_usuregis) // cod_usuregis
								.fec_regis(fec_regis) // fec_regis
								.cod_usumodif(cod_usumodif) // cod_usumodif
								.fec_modif(fec_modif) // fec_modif
								.build());
					}
				}
			} catch (Exception e) {
				LOGGER.error("error en obtenerListaArchivosPersonalizados()  =>> " + e.getMessage());
				throw e;
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PERSONCARGA"), e);
		}

		return listaPersonCarga;
	}

	/**
	 * Metodo que obtiene una lista de archivos personalizados por numero ticket,
	 * libro y tipo de fragmento, ordenados por el numero de fragmento
	 * 
	 * @param conexion
	 * @param numTicket
	 * @param codLibro
	 * @param tipoDataFragmento
	 * @return
	 */
	public List<PersonCargaRCE> obtenerListaArchivosPersonalizados(Connection conexion, String numTicket,
			String codLibro, EnumTipoFragmento tipoDataFragmento) throws ExceptionBD {

		// Empty, not null, when nothing matches ticket, book and fragment type.
		List<PersonCargaRCE> listaPersonCarga = new ArrayList<>();
		try {
			// Adds ind_tipo_frag as a third condition and requests ordering by num_fragmento
			// ascending, unlike the file-name descending order of the two-argument overload.
			String sentencia = getSentenceSelect("PERSONCARGA", null, "num_fragmento", Orden.ASCENDENTE, 0,
					SentenciaWhere.getNew("num_ticket", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
					SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
					SentenciaWhere.getNew("ind_tipo_frag", ComparadorWhere.IGUAL));

			LOGGER.debug("query obtenerListaArchivosPersonalizados =>> " + sentencia);

			// A null tipoDataFragmento fails inside this block; the failure is logged and rethrown.
			try {
				try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
					sqlQuery.setString(1, numTicket); // num_ticket
					sqlQuery.setString(2, codLibro); // cod_libro
					// The enum's getCodigo value, not the constant's name, is what gets compared
					// with IND_TIPO_FRAG.
					sqlQuery.setString(3, tipoDataFragmento.getCodigo()); // ind_tipo_frag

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
								.num_ticket(num_ticket) // num_ticket
								.cod_libro(cod_libro) // cod_libro
								.nom_archivo(nom_archivo) // nom_archivo
								.ind_tipo_frag(ind_tipo_frag) // ind_tipo_frag
								.num_fragmento(num_fragmento) // num_fragmento
								.ind_etapa_des(ind_etapa_des) // ind_etapa_des
								.ind_etapa_car(ind_etapa_car) // ind_etapa_car
								.cod_usuregis(cod_usuregis) // cod_usuregis
								.fec_regis(fec_regis) // fec_regis
								.cod_usumodif(cod_usumodif) // cod_usumodif
								.fec_modif(fec_modif) // fec_modif
								.build());
					}
				}
			} catch (Exception e) {
				LOGGER.error("error en obtenerListaArchivosPersonalizados()  =>> " + e.getMessage());
				throw e;
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PERSONCARGA"), e);
		}

		return listaPersonCarga;
	}
}
