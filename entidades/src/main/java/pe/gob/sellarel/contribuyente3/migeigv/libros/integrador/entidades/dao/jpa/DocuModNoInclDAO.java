/*
 * Data-access object for the DOCUMODNOINCL table: it batch-inserts rows, reads them all or
 * filtered by period, RUC and cod_car, updates four columns by cod_car, and deletes by cod_car, by
 * RUC plus period, or by a comma-separated list of cod_car values. Some SQL strings come from the
 * inherited Sentencias builders (getSentenceInsert, getSentenceSelect, getSentenceUpdate,
 * getSentenceDelete), and the rest are written inline. Every public method works on a connection
 * supplied by the caller and never closes it. Statements and result sets are released by
 * try-with-resources, and any failure is rethrown as ExceptionBD with a message from
 * getLoggerFallido.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModNoIncl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.FuncionesGenerales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

public class DocuModNoInclDAO extends Sentencias<DocuModNoIncl> implements Serializable {

	private static final long serialVersionUID = -4358191384057763781L;
	private static final Logger LOGGER = Logger.getLogger(DocuModNoInclDAO.class);
	/**
	 * Shared instance for callers that do not build their own; the class declares no mutable
	 * fields of its own.
	 */
	public static final DocuModNoInclDAO INSTANCE = new DocuModNoInclDAO();

	/**
	 * Placeholder order is RUC first, then period; eliminarPorPeriodo binds its arguments in that
	 * order.
	 */
	private static final String QUERY_ELIMINAR_POR_PERIODO = "DELETE FROM DOCUMODNOINCL "
			+"WHERE NUM_RUC = ? "
			+ "AND PER_PERI_TRIBUTA= ?";

	public static final String P_NUM_RUC = "[NUM_RUC]";
	public static final String P_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";
	
	public DocuModNoInclDAO() {
		// Hands the base class an empty DocuModNoIncl, which the inherited builders are given
		// alongside the table and column names.
		super(new DocuModNoIncl());
	}

	/**
	 * Insertar lista de DocuModNoIncl
	 * 
	 * @param elementos:
	 *            recibimos la lista a guardar
	 * @param conexion:
	 *            conexion base de datos
	 * @return Integer
	 * 
	 */
	public Integer insertar(List<DocuModNoIncl> elementos, Connection conexion) throws ExceptionBD {
		// Stays null until the current mode is read, so the finally block restores only a value
		// that was actually captured.
		Boolean autoCommitOriginal = null;

		try {
	
			autoCommitOriginal = conexion.getAutoCommit();

			// 1.Generamos la sentencia
			String sentencia = getSentenceInsert("DOCUMODNOINCL",
					"num_ruc",
					"per_peri_tributa",
					"cod_car",
					"num_docu_mod",
					"fec_emision_mod",
					"cod_tipo_cdp_mod",
					"num_serie_cdp_mod",
					"num_cdp_mod",
					"cod_usuregis",
					"cod_usumodif",
					"fec_regis",
					"fec_modif");					


			// 2.Contador de Entidades
			Integer ctdEntidades = 0;

			// 3.Objeto preparestatement para insertar las nuevas entidades en la
			// BD
			try (PreparedStatement ps = conexion.prepareStatement(sentencia);) {
				// An empty list never enters the loop, so no batch is executed and nothing is
				// written.
				for (DocuModNoIncl elemento : elementos) {


					// The twelve bindings follow the column order passed to getSentenceInsert;
					// reordering either side stores values in the wrong columns.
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
					ctdEntidades++;

					// The batch is flushed at each multiple of the batch size and once more at the
					// last element. With a size of 500 and 1200 elements, flushes happen at 500,
					// 1000 and 1200, so the final partial batch is not lost.
					if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == elementos.size()) {
						ps.executeBatch();
					}
				}
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		} finally {
			// Whatever the outcome, the connection is left in the auto-commit mode it had on entry,
			// so a caller holding a manual transaction keeps control of it. A failure here is only
			// logged.
			try {
				if (autoCommitOriginal != null) {
					conexion.setAutoCommit(autoCommitOriginal);
				}
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		// The result is always 0, whatever the number of rows sent.
		return 0;
	}

	/**
	 * Método que borra las DocuModNoIncl en la BD por cod_car
	 * 
	 * @param elemento
	 * @param conexion
	 * @throws ExceptionBD
	 */
	public void eliminarDocuModNoIncl(DocuModNoIncl elemento, Connection conexion) throws ExceptionBD {
		try {
			// The only condition is cod_car, so this removes every row with that code, whatever
			// its RUC or period.
			String sentencia = getSentenceDelete("DOCUMODNOINCL",
					SentenciaWhere.getNew("cod_car", ComparadorWhere.IGUAL));

			LOGGER.debug("sentencia:" + sentencia);

			try (PreparedStatement st = conexion.prepareStatement(sentencia);) {
				st.setString(1, elemento.getCod_car());
				st.execute();
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla "), e);
		}
	}

	/**
	 * Obtener una lista de DocuModNoIncl de la tabla
	 * 
	 * @param conexion
	 * @throws ExceptionBD
	 */
	public List<DocuModNoIncl> extraerTodoDocuModNoIncl(Connection conexion) throws ExceptionBD {

		try {

			List<DocuModNoIncl> listDocuModNoIncl = new ArrayList<DocuModNoIncl>();
			// The statement is built from the table name alone and has no bound parameters, so
			// every row of the table is read.
			String sentencia = getSentenceSelect("DOCUMODNOINCL");

			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);) {
				try (ResultSet result = sqlQuery.executeQuery();) {
					Long ctdRegistros = 0L;
					while (result.next()) {
						ctdRegistros++;
						listDocuModNoIncl
								.add(new DocuModNoIncl(result.getString("num_ruc"),result.getInt("per_peri_tributa"),
										result.getString("cod_car"),result.getInt("num_docu_mod"),
										result.getString("fec_emision_mod"),result.getString("cod_tipo_cdp_mod"),
										result.getString("num_serie_cdp_mod"),result.getString("num_cdp_mod"),
										result.getString("cod_usuregis"),result.getString("cod_usumodif"),
										result.getString("fec_regis"),result.getString("fec_modif")));
					}
				}
			}
			// Callers always get a list, empty when nothing matched, never null.
			if (!listDocuModNoIncl.isEmpty()) {
				return listDocuModNoIncl;
			} else {
				return new ArrayList<DocuModNoIncl>();
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}

	/**
	 * Actualiza los datos del documento modificado por cod_car
	 * 
	 * @param docuModNoIncl
	 * @param conexion
	 * @throws ExceptionBD
	 */
	public Integer actualizar(DocuModNoIncl docuModNoIncl, Connection conexion) throws ExceptionBD {

		try {

			// Only these four columns change; RUC, period, document number and audit columns are
			// left as stored. Their placeholders come first, and the WHERE value on cod_car is
			// bound fifth.
			SentenciaSet[] sentenciaSets = {
					SentenciaSet.getNew("fec_emision_mod", ComparadorSet.IGUAL, "?"),

					SentenciaSet.getNew("cod_tipo_cdp_mod", ComparadorSet.IGUAL, "?"),

					SentenciaSet.getNew("num_serie_cdp_mod", ComparadorSet.IGUAL, "?"),

					SentenciaSet.getNew("num_cdp_mod", ComparadorSet.IGUAL, "?")};

			String sentencia = getSentenceUpdate("DOCUMODNOINCL", sentenciaSets,
					SentenciaWhere.getNew("cod_car", ComparadorWhere.IGUAL));
		
			// The statement is logged at info level on every call, and again at debug level when
			// the debug flag is set.
			LOGGER.info("sentencia:" + sentencia);
			if (FuncionesGenerales.isDebug) {
				LOGGER.debug("sentencia:" + sentencia);
			}
			
			try (PreparedStatement ps = conexion.prepareStatement(sentencia);) {
				ps.setString(1, docuModNoIncl.getFec_emision_mod());
				ps.setString(2, docuModNoIncl.getCod_tipo_cdp_mod());
				ps.setString(3, docuModNoIncl.getNum_serie_cdp_mod());
				ps.setString(4, docuModNoIncl.getNum_cdp_mod());
				ps.setString(5, docuModNoIncl.getCod_car());
				ps.execute();
			}

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		}
		return 0;
	}

	/**
	 * Se consulta los DocuModNoIncl por periodo, RUC y cod_car
	 * 
	 * @param conexion
	 * @param periodo
	 * @param numRuc
	 * @param codCar
	 * @throws ExceptionBD
	 */
	public List<DocuModNoIncl> obtenerDocuModNoInclFiltro(Connection conexion, Integer periodo, String numRuc,
			String codCar)
			throws ExceptionBD {

		try {

			List<DocuModNoIncl> listDocuModProp = new ArrayList<>();

			// Bind order is period, RUC, cod_car, matching the three placeholders left to right.
			String sentencia = "SELECT * FROM DOCUMODNOINCL where PER_PERI_TRIBUTA = ?   and num_ruc = ?  and cod_car = ?";

			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia); ) {
				// Binding with setObject and Types.INTEGER lets a null period go through as SQL
				// NULL; under "=" that matches no rows, giving an empty list rather than an
				// exception.
				sqlQuery.setObject(1, periodo, Types.INTEGER);
				sqlQuery.setString(2, numRuc);
				sqlQuery.setString(3, codCar);
				try (ResultSet result = sqlQuery.executeQuery(); ) {

					while (result.next()) {

						listDocuModProp.add(
								new DocuModNoIncl(result.getString("num_ruc"), result.getInt("per_peri_tributa"),
										result.getString("cod_car"), result.getInt("num_docu_mod"),
										result.getString("fec_emision_mod"), result.getString("cod_tipo_cdp_mod"),
										result.getString("num_serie_cdp_mod"), result.getString("num_cdp_mod"),
										result.getString("cod_usuregis"), result.getString("cod_usumodif"),
										result.getString("fec_regis"), result.getString("fec_modif")));
					}
				}
			}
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
	 * Obtener una lista de DocuModNoIncl por periodo y RUC
	 * 
	 * @param conexion
	 * @param periodo
	 * @param numRuc
	 * @throws ExceptionBD
	 */
	public List<DocuModNoIncl> listaPorPeriodo(Connection conexion, Integer periodo, String numRuc)
			throws ExceptionBD {

		try {

			List<DocuModNoIncl> listDocuModNoIncl = new ArrayList<DocuModNoIncl>();
			// Filters on period and RUC only, so all cod_car values for that pair are returned.
			String sentencia = "SELECT * FROM DOCUMODNOINCL where PER_PERI_TRIBUTA = ?"
					+ "   and NUM_RUC = ?";

			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);) {
				sqlQuery.setObject(1, periodo, Types.INTEGER);
				sqlQuery.setString(2, numRuc);
				try (ResultSet result = sqlQuery.executeQuery();) {
					while (result.next()) {
						listDocuModNoIncl
								.add(new DocuModNoIncl(result.getString("num_ruc"),result.getInt("per_peri_tributa"),
										result.getString("cod_car"),result.getInt("num_docu_mod"),
										result.getString("fec_emision_mod"),result.getString("cod_tipo_cdp_mod"),
										result.getString("num_serie_cdp_mod"),result.getString("num_cdp_mod"),
										result.getString("cod_usuregis"),result.getString("cod_usumodif"),
										result.getString("fec_regis"),result.getString("fec_modif")));
					}
				}
			}
			// As in the other readers, the result is never null.
			if (!listDocuModNoIncl.isEmpty()) {
				return listDocuModNoIncl;
			} else {
				return new ArrayList<DocuModNoIncl>();
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}

	
	
	
	/**
	 * Metodo que permite eliminar registros por periodo y Ruc
	 * 
	 * @return el resultado de PreparedStatement.execute()
	 * @throws ExceptionBD
	 *             Excepcion
	 * 
	 */
	public boolean eliminarPorPeriodo(String periodo, String numRuc, Connection conexion) throws ExceptionBD {
		boolean resultado = false;
		try {

			// Here the period is bound as a String, not an Integer as in the readers, and it is
			// bound second, after the RUC.
			String sentencia = QUERY_ELIMINAR_POR_PERIODO;

			LOGGER.info(sentencia);

			try(PreparedStatement pstmt = conexion.prepareStatement(sentencia);){

				pstmt.setString(1, numRuc);
				pstmt.setString(2, periodo);
				// JDBC execute returns true only when the first result is a ResultSet, so a DELETE
				// normally yields false here, even when rows were removed.
				resultado = pstmt.execute();
	
			}

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla "), e);
		}

		return resultado;
	}
	
	
	/**
	 * Método que elimina DocuModNoIncl en la BD por una lista de cod_car
	 * 
	 * @param listaCodCars
	 * @param conexion
	 * @throws ExceptionBD
	 */
	public void eliminarXListCodCarMasivo(String listaCodCars, Connection conexion) throws ExceptionBD {
		try {
			// The input is split on commas and one "?" is emitted per piece. For "'A1','B2'" the
			// statement gets "?, ?" and the bound values A1 and B2. An empty string still yields
			// one piece and binds "". A null argument fails inside the try and surfaces as
			// ExceptionBD.
			String[] codCars = listaCodCars.split(",");
			StringBuilder marcadores = new StringBuilder();
			for (int i = 0; i < codCars.length; i++) {
				marcadores.append(i == 0 ? "?" : ", ?");
			}
			String sentencia = "DELETE FROM DOCUMODNOINCL  WHERE COD_CAR  in  ( " + marcadores + " )";
			LOGGER.info("sentencia:" + sentencia);			
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				for (int i = 0; i < codCars.length; i++) {
					// Each piece is bound as a parameter after valorCodCar removes its quoting, so
					// the values never become part of the SQL text.
					ps.setString(i + 1, valorCodCar(codCars[i]));
				}
				ps.execute();
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), e);
		}
	}

	/**
	 * Accepts a cod_car either bare or in SQL-literal form and returns the bare value for binding.
	 */
	private static String valorCodCar(String codCar) {
		// Trimming first lets spaces after the commas, as in "'A1', 'B2'", still match the quote
		// test.
		String valor = codCar.trim();
		// The length check keeps a lone "'" from reaching substring(1, 0), which would throw. Such
		// input is returned unchanged.
		if (valor.length() >= 2 && valor.startsWith("'") && valor.endsWith("'")) {
			// Strips the outer quotes and collapses doubled quotes, so "'O''X'" becomes O'X.
			valor = valor.substring(1, valor.length() - 1).replace("''", "'");
		}
		return valor;
	}
		

}
