/*
 * Reads rows of the PARAMETRO table over a JDBC connection supplied by the caller and never closed
 * here. Two list methods return code/description pairs for active rows (COD_ESTADO = 1) whose
 * DES_TABLA is in a list the caller builds, ordered by description. The first builds its SQL
 * through the inherited getSentenceSelect helper and the second writes it inline. indMaxDetalle
 * reads one row's description as an integer. Failures become ExceptionBD, except query errors in
 * indMaxDetalle, which are only logged.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ParametroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

public class ParametroRCEDAO extends SentenciasRCE implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Shared instance; the class keeps no per-call state in fields, so one object can serve every
	 * caller.
	 */
	public static final ParametroRCEDAO INSTANCE = new ParametroRCEDAO();

	private static final String QUERY_IND_MAXIMO = "SELECT * FROM PARAMETRO WHERE COD_PARAMETRO=? AND DES_TABLA=?";
	private static final Logger LOGGER = Logger.getLogger(ParametroRCE.class);

	public List<ParametroRCE> obtenerListaParametros(Connection conexion, String tabla) throws ExceptionBD {
		try {
			List<ParametroRCE> list = new ArrayList<>();
			String[] columnas = { "cod_parametro", "des_parametro" };
			// tabla is placed between the parentheses as is, so it must already be a
			// comma-separated list of quoted literals: 'A','B' yields des_tabla IN ('A','B').
			SentenciaWhere[] sentenciaWheres = {
					SentenciaWhere.getNew("des_tabla", ComparadorWhere.IN, "(" + tabla + ")", OperadoresLogicos.AND),
					SentenciaWhere.getNew("cod_estado", ComparadorWhere.IGUAL, "1") };
			String sentencia = getSentenceSelect("PARAMETRO", columnas, "des_parametro", null, 0, sentenciaWheres);
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
					ResultSet result = sqlQuery.executeQuery()) {
				while (result.next()) {
					list.add(ParametroRCE.builder().cod_parametro(result.getString("cod_parametro"))
							.des_parametro(result.getString("des_parametro")).build());
				}
			}
			return list;
		} catch (Exception exception) {
			// Any failure, including SQL errors and failures while building the sentence, is
			// wrapped with the same message.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PARAMETRO"), exception);
		}
	}

	public List<ParametroRCE> obtenerDescripInc(Connection conexion, String tabla) throws ExceptionBD {
		try {
			List<ParametroRCE> list = new ArrayList<>();
			// Uses the same filter, order and tabla format as obtenerListaParametros, with the SQL
			// written by hand.
			String sentencia = "SELECT COD_PARAMETRO, DES_PARAMETRO FROM PARAMETRO WHERE DES_TABLA IN (" + tabla
					+ ") AND COD_ESTADO = 1 ORDER BY DES_PARAMETRO";
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
					ResultSet result = sqlQuery.executeQuery()) {
				while (result.next()) {
					list.add(ParametroRCE.builder().cod_parametro(result.getString("cod_parametro"))
							.des_parametro(result.getString("des_parametro")).build());
				}
			}
			if (!list.isEmpty()) {
				return list;
			} else {
				return new ArrayList<>();
			}
		} catch (Exception exception) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PARAMETRO"), exception);
		}
	}

	public Integer indMaxDetalle(Connection conexion, String desTabla, String codParametro) throws ExceptionBD {
		int indMax = 0;
		try {
			String sentencia = QUERY_IND_MAXIMO;
			LOGGER.debug("query NumMaximo =>> " + sentencia);
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
				// Both values are bound as parameters here, unlike the IN lists above.
				sqlQuery.setString(1, codParametro);
				sqlQuery.setString(2, desTabla);
				try (ResultSet result = sqlQuery.executeQuery()) {
					// If several rows match, the last one read wins, and with no rows indMax stays
					// 0. DES_PARAMETRO must hold an integer string: "25" gives 25.
					while (result.next()) {
						indMax = result.getInt("DES_PARAMETRO");
					}
				}
			} catch (Exception exception) {
				// Query errors are logged and not rethrown, so the caller gets 0, or any value
				// read before the error, instead of an ExceptionBD.
				LOGGER.error("error en NumMaximo()  =>> " + exception.getMessage());
			}
		} catch (Exception exception) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PARAMETRO"), exception);
		}
		return indMax;
	}

}
