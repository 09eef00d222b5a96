/*
 * Reads and writes rows of the DOCUMODPROP table over a JDBC Connection supplied by the caller,
 * mapping each row to and from a DocuModProp with twelve columns. The SQL text comes either from
 * the inherited Sentencias builders or from literal strings in this class, and string parameters
 * are bound through the shared preparar helper. Every public method catches any exception and
 * rethrows it as ExceptionBD, using a message from getLoggerFallido. The class never commits or
 * closes the connection, so the caller owns transaction boundaries and connection lifetime.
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

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModProp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.FuncionesGenerales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

public class DocuModPropuestaDAO extends Sentencias<DocuModProp> implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(DocuModPropuestaDAO.class);

	/**
	 * Shared instance built once when the class loads, which callers may use instead of
	 * constructing their own.
	 */
	public static final DocuModPropuestaDAO INSTANCE = new DocuModPropuestaDAO();

	private static final long serialVersionUID = -3916861155052456096L;
	/**
	 * Used by eliminarPorPeriodo; the first placeholder takes the RUC as text and the second takes
	 * the period as an integer.
	 */
	private static final String QUERY_ELIMINAR_POR_PERIODO = "DELETE FROM DOCUMODPROP "
			+ "WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA= ?";
	public static final String P_NUM_RUC = "[NUM_RUC]";
	public static final String P_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";
	/**
	 * Alias given to MAX(NUM_DOCU_MOD) in correlativo's query; the two must stay identical for
	 * rs.getInt to find the value.
	 */
	private static final String CORRELATIVO = "correlativo";

	public DocuModPropuestaDAO() {
		super(new DocuModProp());

	}

	/**
	 * Binds each value as a string to placeholders 1..n in argument order, so values must be
	 * passed in the same order as the '?' markers appear in the SQL. If binding fails, the
	 * statement is closed before the exception propagates, because the caller's try-with-resources
	 * never receives it. On success, the caller owns the statement and must close it.
	 */
	private static PreparedStatement preparar(Connection conexion, String sentencia, String... valores)
			throws SQLException {
		PreparedStatement ps = conexion.prepareStatement(sentencia);
		try {
			for (int i = 0; i < valores.length; i++) {
				ps.setString(i + 1, valores[i]);
			}
		} catch (SQLException e) {
			ps.close();
			throw e;
		}
		return ps;
	}

	/**
	 * Metodo para insertar lista de documento modificado propuesto
	 * 
	 * @method insertar
	 * @param List<DocuModProp>
	 * @param Connection
	 * @return Integer
	 * @throws ExceptionBD
	 */

	public Integer insertar(List<DocuModProp> elementos, Connection conexion) throws ExceptionBD {
		try {
			// The setters below assume placeholders follow this column order, so adding or
			// reordering a column means renumbering every set call.
			String sentencia = getSentenceInsert("DOCUMODPROP", "num_ruc", "per_peri_tributa", "cod_car",
					"num_docu_mod", "fec_emision_mod", "cod_tipo_cdp_mod", "num_serie_cdp_mod", "num_cdp_mod",
					"cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif");

			Integer ctdEntidades = 0;
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				for (DocuModProp elemento : elementos) {
					ps.setString(1, elemento.getNum_ruc());
					ps.setInt(2, elemento.getPer_peri_tributa());
					ps.setString(3, elemento.getCod_car());
					ps.setInt(4, elemento.getNum_docu_mod());
					ps.setString(5, elemento.getFec_emision_mod());
					ps.setString(6, elemento.getCod_tipo_cdp_mod());
					ps.setString(7, elemento.getNum_serie_cdp_mod());
					ps.setString(8, elemento.getNum_cdp_mod());
					ps.setString(9, elemento.getCod_usuregis());
					ps.setString(10, elemento.getCod_usumodif());
					ps.setString(11, elemento.getFec_regis());
					ps.setString(12, elemento.getFec_modif());
					ps.addBatch();

					// Runs the batch every CTD_ENTIDADES_BATCH rows and once more at the last row,
					// so a remainder smaller than the batch size is still sent. For example, with
					// a batch size of 500 and 1200 elements, batches run after rows 500, 1000 and
					// 1200. An empty list adds nothing and executes nothing.
					if (++ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == elementos.size())
						ps.executeBatch();
				}
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		}
		return 0;
	}

	/**
	 * Eliminar un registro
	 * 
	 * @param elemento
	 * @param conexion
	 * @throws ExceptionBD
	 */
	public void eliminarDocuModPropuesta(DocuModProp elemento, Connection conexion) throws ExceptionBD {
		try {
			// The only condition is cod_car, so every row carrying that code is removed whatever
			// its RUC or period.
			String sentencia = getSentenceDelete("DOCUMODPROP",
					SentenciaWhere.getNew("cod_car", ComparadorWhere.IGUAL));
			LOGGER.debug("sentencia:" + sentencia);
			try (PreparedStatement st = conexion.prepareStatement(sentencia)) {
				// Binds the single placeholder to the element's cod_car; the element's other
				// fields are not used.
				st.setString(1, elemento.getCod_car());
				st.execute();
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla "), e);
		}
	}

	/**
	 * 
	 * @method extraerTodoDocuModPropuesta
	 * @param Connection
	 * @return List<DocuModProp>
	 * @throws ExceptionBD
	 */
	public List<DocuModProp> extraerTodoDocuModPropuesta(Connection conexion) throws ExceptionBD {
		try {
			List<DocuModProp> listDocuModProp = new ArrayList<>();
			String sentencia = getSentenceSelect("DOCUMODPROP");

			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
					ResultSet result = sqlQuery.executeQuery();) {

				DocuModProp docuModProp = null;
				Long ctdRegistros = 0L;
				while (result.next()) {
					ctdRegistros++;
					// Maps the current row by column name, in the constructor's parameter order:
					// RUC, period, cod_car, document number, then the modified document's issue
					// date, type, series and number, then the registering and modifying users and
					// dates.
					docuModProp = new DocuModProp(result.getString("num_ruc"), result.getInt("per_peri_tributa"),
							result.getString("cod_car"), result.getInt("num_docu_mod"),
							result.getString("fec_emision_mod"), result.getString("cod_tipo_cdp_mod"),
							result.getString("num_serie_cdp_mod"), result.getString("num_cdp_mod"),
							result.getString("cod_usuregis"), result.getString("cod_usumodif"),
							result.getString("fec_regis"), result.getString("fec_modif"));
					listDocuModProp.add(docuModProp);
				}
			}
			// Both branches yield an ArrayList, so callers get an empty list, never null, when no
			// rows match.
			if (!listDocuModProp.isEmpty()) {
				return listDocuModProp;
			} else {
				return new ArrayList<>();
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}

	/**
	 * 
	 * @method extraerPorPeriodo
	 * @param Integer
	 * @param Connection
	 * @return List<DocuModProp>
	 * @throws ExceptionBD
	 */
	public List<DocuModProp> extraerPorPeriodo(Integer periodo, Connection conexion) throws ExceptionBD {
		try {
			List<DocuModProp> listDocuModProp = new ArrayList<DocuModProp>();
			String sentencia = "SELECT * FROM DOCUMODPROP where PER_PERI_TRIBUTA = " + periodo + " ";

			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
					ResultSet result = sqlQuery.executeQuery();) {

				DocuModProp docuModProp = null;
					// Rows arrive in whatever order the database returns them, since this query
					// has no ORDER BY.
					while (result.next()) {
					
						docuModProp = new DocuModProp(result.getString("num_ruc"), result.getInt("per_peri_tributa"),
								result.getString("cod_car"), result.getInt("num_docu_mod"),
								result.getString("fec_emision_mod"), result.getString("cod_tipo_cdp_mod"),
								result.getString("num_serie_cdp_mod"), result.getString("num_cdp_mod"),
								result.getString("cod_usuregis"), result.getString("cod_usumodif"),
								result.getString("fec_regis"), result.getString("fec_modif"));
						listDocuModProp.add(docuModProp);

					}
				}
			
			if (!listDocuModProp.isEmpty()) {
				return listDocuModProp;
			} else {
				return new ArrayList<DocuModProp>();
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}

	/**
	 * 
	 * @method obtenerDocumentoPropFiltro
	 * @param periodo
	 * @param numRuc
	 * @param codCar
	 * @return List<DocuModProp>
	 * @throws ExceptionBD
	 */
	public List<DocuModProp> obtenerDocumentoPropFiltro(Integer periodo, String numRuc, String codCar,
			Connection conexion) throws ExceptionBD {
		try {
			List<DocuModProp> listDocuModProp = new ArrayList<DocuModProp>();
			// Filters by period, RUC and cod_car and sorts by NUM_DOCU_MOD ascending, so results
			// come out in document-number order.
			String sentencia = "SELECT * FROM DOCUMODPROP where PER_PERI_TRIBUTA = " + periodo + "   and num_ruc = "
					+ "?  and cod_car = ? ORDER BY NUM_DOCU_MOD ASC";

			// numRuc and codCar fill the two '?' markers in that order.
			try (PreparedStatement sqlQuery = preparar(conexion, sentencia, numRuc, codCar);
					ResultSet result = sqlQuery.executeQuery();) {

				DocuModProp docuModProp = null;
					while (result.next()) {
					
						docuModProp = new DocuModProp(result.getString("num_ruc"), result.getInt("per_peri_tributa"),
								result.getString("cod_car"), result.getInt("num_docu_mod"),
								result.getString("fec_emision_mod"), result.getString("cod_tipo_cdp_mod"),
								result.getString("num_serie_cdp_mod"), result.getString("num_cdp_mod"),
								result.getString("cod_usuregis"), result.getString("cod_usumodif"),
								result.getString("fec_regis"), result.getString("fec_modif"));
						listDocuModProp.add(docuModProp);

					}
				}
			
			if (!listDocuModProp.isEmpty()) {
				return listDocuModProp;
			} else {
				return new ArrayList<DocuModProp>();
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}

	/**
	 * Actualizar un registro
	 * 
	 * @param docuModProp
	 * @param conexion
	 * @throws ExceptionBD
	 */
	public Integer actualizar(DocuModProp docuModProp, Connection conexion) throws ExceptionBD {
		try {
			// Six SET columns, each with a '?' placeholder, whose order must match the first six
			// values passed to preparar below; the registration user and date are left unchanged.
			final SentenciaSet[] sentenciaSets = {
					SentenciaSet.getNew("fec_emision_mod", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_tipo_cdp_mod", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("num_serie_cdp_mod", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("num_cdp_mod", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_usumodif", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL, "?") };
			// Rows are matched on RUC, period, cod_car and document number; only RUC and cod_car
			// use placeholders, so they are the seventh and eighth values bound below.
			final String sentencia = getSentenceUpdate("DOCUMODPROP", sentenciaSets,
					SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL,
							docuModProp.getPer_peri_tributa() + "", OperadoresLogicos.AND),
					SentenciaWhere.getNew("cod_car", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("num_docu_mod", ComparadorWhere.IGUAL, docuModProp.getNum_docu_mod() + ""));

			LOGGER.info("sentencia:" + sentencia);
			// A second copy at debug level appears only when the global debug flag is set; the
			// info line above logs the sentence every time.
			if (FuncionesGenerales.isDebug) {
				LOGGER.debug("sentencia:" + sentencia);
			}

			try (PreparedStatement ps = preparar(conexion, sentencia, docuModProp.getFec_emision_mod(),
					docuModProp.getCod_tipo_cdp_mod(), docuModProp.getNum_serie_cdp_mod(),
					docuModProp.getNum_cdp_mod(), docuModProp.getCod_usumodif(), docuModProp.getFec_modif(),
					docuModProp.getNum_ruc(), docuModProp.getCod_car())) {
				ps.execute();

			}

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		}
		return 0;
	}

	/**
	 * Metodo para obtener la lista de doc. que sustentan los canjes o d&eacute;bito
	 * por periodo
	 * 
	 * @param periodo
	 * @param numRuc
	 * @param conexion
	 * @return
	 */
	public List<DocuModProp> listaPorPeriodo(Integer periodo, String numRuc, Connection conexion) throws ExceptionBD {
		try {
			List<DocuModProp> listDocuModProp = new ArrayList<DocuModProp>();

			// Filters by period and RUC across every cod_car, with no ordering.
			String sentencia = "SELECT * FROM DOCUMODPROP where PER_PERI_TRIBUTA = " + periodo + "   and num_ruc = "
					+ "?";
			// The RUC fills the single '?' marker.
			try (PreparedStatement sqlQuery = preparar(conexion, sentencia, numRuc);
					ResultSet result = sqlQuery.executeQuery();) {

				DocuModProp docuModProp = null;
					while (result.next()) {
					
						docuModProp = new DocuModProp(result.getString("num_ruc"), result.getInt("per_peri_tributa"),
								result.getString("cod_car"), result.getInt("num_docu_mod"),
								result.getString("fec_emision_mod"), result.getString("cod_tipo_cdp_mod"),
								result.getString("num_serie_cdp_mod"), result.getString("num_cdp_mod"),
								result.getString("cod_usuregis"), result.getString("cod_usumodif"),
								result.getString("fec_regis"), result.getString("fec_modif"));
						listDocuModProp.add(docuModProp);

					}
				}
			if (!listDocuModProp.isEmpty()) {
				return listDocuModProp;
			} else {
				return new ArrayList<DocuModProp>();
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
			
		}
	}

	/**
	 * Eliminar los registros por periodo y por numRuc
	 * 
	 * @param periodo
	 * @param numRuc
	 * @param conexion
	 * @throws ExceptionBD
	 */
	public boolean eliminarPorPeriodo(String periodo, String numRuc, Connection conexion)
			throws ExceptionBD {
		try {
			String sentencia = QUERY_ELIMINAR_POR_PERIODO;
			LOGGER.info(sentencia);
			try (PreparedStatement st = conexion.prepareStatement(sentencia);) {
				st.setString(1, numRuc);
				// The period arrives as text and is trimmed and parsed to int before binding. A
				// blank or non-numeric value throws NumberFormatException, which the catch wraps
				// as ExceptionBD, so the method either returns true or throws.
				st.setInt(2, Integer.parseInt(periodo.trim()));
				st.execute();
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla "), e);
		}
		return true;
	}

	/**
	 * Metodo para obtener el correlativo de registros de documentos modificatorios
	 * 
	 * @param conexion
	 * @param numRuc
	 * @param periodo
	 * @param codCar
	 * @return el correlativo de los registros presentes
	 */
	public Integer correlativo(Connection conexion, String numRuc, final Integer periodo, final String codCar) throws ExceptionBD {
		try {
			String sentencia = "";
			// MAX over one RUC, period and cod_car gives the highest document number already used
			// in that group.
			sentencia = "SELECT MAX(NUM_DOCU_MOD) as correlativo FROM DOCUMODPROP "
					+ " where NUM_RUC  = ? and PER_PERI_TRIBUTA = " + periodo + " AND COD_CAR =  "
					+ "?";

			LOGGER.info("query correlativo DocuModProp =>> " + sentencia);

			// Remains 1 only if the query returns no row at all.
			Integer total = 1;
			try (PreparedStatement pstmt = preparar(conexion, sentencia, numRuc, codCar);
					ResultSet rs = pstmt.executeQuery();) {
				while (rs.next()) {
					// When no rows match, MAX yields SQL NULL, which getInt reads as 0, so the
					// result becomes 1. For example, a stored maximum of 7 gives 8 as the next
					// number.
					total = rs.getInt(CORRELATIVO);
					total++;
				}
			}
			return total;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}

	/**
	 * Eliminar los registros cuyo cod_car esta en la lista indicada
	 * 
	 * @param listaCodCars
	 * @param conexion
	 * @throws ExceptionBD
	 */
	public void eliminarXListCodCarMasivo(String listaCodCars, Connection conexion) throws ExceptionBD {
		// Any failure of the delete is wrapped as ExceptionBD; nothing is returned, so callers
		// cannot tell how many rows were removed.
		try {
			final String sentencia = "DELETE FROM DOCUMODPROP  WHERE COD_CAR  in  ( " + listaCodCars + " )";

			LOGGER.info("sentencia:" + sentencia);
			try (PreparedStatement ps = conexion.prepareStatement(sentencia);) {
				ps.execute();
			}

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), e);
		}
	}
}
