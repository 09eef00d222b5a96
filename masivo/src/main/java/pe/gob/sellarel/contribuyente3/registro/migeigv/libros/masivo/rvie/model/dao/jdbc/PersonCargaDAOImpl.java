/*
 * Reads and updates PERSONCARGA rows through a shared PersistenceApi mapped to PersonCarga. Each
 * method first points that API at the KeyUsu connection with setCn and then runs its statement, so
 * the field holds whatever connection the latest call set. The query returns every fragment of a
 * ticket in ascending num_fragmento order. The update changes the load-stage indicator for one
 * file of a ticket and book.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.PersonCarga;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.PersonCargaDAO;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.GenericDao;

/**
 * Implementation for the operations of the table "PersonCarga".
 */
public class PersonCargaDAOImpl extends GenericDao implements PersonCargaDAO {

  private static final Logger LOGGER = LoggerFactory.getLogger(PersonCargaDAOImpl.class);
  PersistenceApi<PersonCarga> persistence = new PersistenceApi<>(PersonCarga.class);

  /**
   * Return all the information corresponding to the ticket.
   *
   * @throws Exception with error information
   * @return List of PersonCarga
   */
  @Override
  public List<PersonCarga> obtenerListaArchivosPersonalizados(KeyUsu keyUsu,
      String numTicket) throws Exception {

    StringBuilder sentencia = new StringBuilder();
    sentencia.append("SELECT ");
    sentencia.append("* ");
    // Single quotes are doubled so the ticket text stays inside the SQL literal. A null ticket is
    // appended as the text null, so it only matches a ticket stored as that literal word.
    sentencia
        .append("FROM PERSONCARGA WHERE  NUM_TICKET = '")
        .append(numTicket == null ? null : numTicket.replace("'", "''"))
        .append("' ");
    sentencia.append(" ORDER BY ").append("num_fragmento asc");

    // setCn must come before the query, because the API runs against the connection set most
    // recently.
    persistence.setCn(getConnection(keyUsu));
    return persistence.executeQueryForList(sentencia.toString(), PersonCarga.class);
  }

  /**
   * Realiza la actualizacion de un indicador.
   *
   * @param keyUsu
   * @param personCarga
   * @throws Exception
   */
  @Override
  public Integer editaIndicadorEtapaCarga(KeyUsu keyUsu, PersonCarga personCarga)
      throws Exception {
    int resultado = 0;

    StringBuilder sentencia = new StringBuilder();
    sentencia.append("UPDATE ").append("PERSONCARGA ").append("SET ");
    sentencia.append("IND_ETAPA_CAR = ?, ");
    sentencia.append("COD_USUMODIF = ?, ");
    sentencia.append("FEC_MODIF = ? ");
    // Six placeholders in this order: stage indicator, modifying user, modification date, ticket,
    // book code and file name. personCarga is handed to executeQueryUpdate to supply their values.
    sentencia.append("WHERE ").append("NUM_TICKET = ? ");
    sentencia.append("AND ").append("COD_LIBRO = ? ");
    sentencia.append("AND ").append("NOM_ARCHIVO = ? ");

    persistence.setCn(getConnection(keyUsu));

    persistence.executeQueryUpdate(sentencia.toString(), personCarga);

    // Returns resultado, which nothing in this method changes from 0.
    return resultado;
  }

}
