/*
 * Builds SQL text for SQLite tables and opens connections for the DAO classes that extend it. The
 * getSentence* methods put together insert, replace, update and select statements. They join the
 * keyword fields with the table names and column names passed in, plus the comparison text of
 * SentenciaSet and SentenciaWhere objects. Insert and replace use ? placeholders that the caller
 * binds later. Connections come either from the DBConex singleton for a KeyUsu or from conectar
 * with a file path. The getLogger* helpers build progress messages from a function prefix, a table
 * name and a state marker.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.DBConex;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Orden;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.SentenciaComparador;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.SentenciaSet;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.SentenciaWhere;

import persistence.api.sqlite.model.KeyUsu;

public abstract class Generic2Dao {

	/**
	 * Every keyword fragment has a space on each side, so joining it to a table or column name
	 * never runs two words together.
	 */
	private final String insert = " insert into ";
	private final String values = " values ";

	private final String replace = " replace into ";

	private final String update = " update ";
	private final String set = " set ";

	private final String where = " where ";
	private final String select = " select ";
	private final String from = " from ";
	private final String order_by = " order by ";
	private final String limit = " limit ";
	private final String group_by = " group by ";
	private final String count = " count ";
	private final String max = " max ";

	private Connection conn;

	/**
	 * Delegates to the DBConex singleton, so DBConex decides whether a connection is reused for a
	 * given KeyUsu and how long it lives.
	 */
	protected Connection getConnection(KeyUsu keyUsu) throws SQLException {
		return DBConex.getInstance().getConexion(keyUsu);
	}

	public void insertBatch(String ruta, KeyUsu keyUsu) throws Exception {
		System.out.println("insert padre::::::::::::::insta");
	}

	/**
	 * Example: table T with columns a and b gives insert into T ( a, b ) values ( ?, ? ), apart
	 * from padding spaces. There is one placeholder per column in the same order, so parameter i
	 * binds column i. With null or no columns, both bracketed lists are left out.
	 */
	protected String getSentenceInsert(String tabla, String... columnas) {
		StringBuilder listaColumna = new StringBuilder(" ");
		StringBuilder listaEntradas = new StringBuilder(" ");

		if (columnas != null && columnas.length > 0) {
			listaColumna.append(" ( ");
			listaEntradas.append(" ( ");
			int coma = 0;
			for (String par : columnas) {
				listaColumna.append(par);
				listaEntradas.append("?");
				coma++;

				// coma counts the columns written so far, so a separator follows every column
				// except the last.
				if (coma < columnas.length) {
					listaColumna.append(", ");
					listaEntradas.append(", ");
				}
			}
			listaColumna.append(" ) ");
			listaEntradas.append(" ) ");
		}

		return insert + tabla + listaColumna.toString() + values + listaEntradas.toString();
	}

	/**
	 * The select parameter hides the keyword field of the same name, so its text is appended as
	 * given. It must be a full query whose result columns match columnas in count and order.
	 */
	protected String getSentenceReplaceSelect(String tabla, String[] columnas, String select) {
		StringBuilder listaColumna = new StringBuilder(" ");

		if (columnas != null && columnas.length > 0) {
			listaColumna.append(" ( ");
			int coma = 0;
			for (String par : columnas) {
				listaColumna.append(par);
				coma++;

				if (coma < columnas.length) {
					listaColumna.append(", ");
				}
			}
			listaColumna.append(" ) ");
		}

		return replace + tabla + listaColumna.toString() + select;
	}

	/**
	 * Same shape as getSentenceInsert but starts with replace into, so a row that clashes with an
	 * existing key replaces that row.
	 */
	public String getSentenceReplace(String tabla, String... columnas) {
		StringBuilder listaColumna = new StringBuilder(" ");
		StringBuilder listaEntradas = new StringBuilder(" ");

		if (columnas != null && columnas.length > 0) {
			listaColumna.append(" ( ");
			listaEntradas.append(" ( ");
			int coma = 0;
			for (String par : columnas) {
				listaColumna.append(par);
				listaEntradas.append("?");
				coma++;

				if (coma < columnas.length) {
					listaColumna.append(", ");
					listaEntradas.append(", ");
				}
			}
			listaColumna.append(" ) ");
			listaEntradas.append(" ) ");
		}

		return replace + tabla + listaColumna.toString() + values + listaEntradas.toString();
	}

	/**
	 * setters must not be null, and an empty array leaves nothing after set. Setters are joined
	 * with commas. Conditions are appended one after another with only a space between them, so
	 * any connector between them has to be inside each SentenciaWhere's comparison text.
	 */
	public String getSentenceUpdate(String tabla, SentenciaSet[] setters, SentenciaWhere... condiciones) {
		// Parte sentencia set
		StringBuilder listaSet = new StringBuilder(" ");
		int coma = 0;
		for (SentenciaComparador sent : setters) {
			listaSet.append(sent.getComparacion());
			coma++;
			if (coma < setters.length) {
				listaSet.append(", ");
			}
		}

		// Parte condiciones
		StringBuilder listaCondiciones = new StringBuilder(" ");
		if (condiciones != null && condiciones.length > 0) {
			listaCondiciones.append(where);
			for (SentenciaComparador sent : condiciones) {
				listaCondiciones.append(sent.getComparacion()).append(" ");
			}
		}

		return update + tabla + set + listaSet.toString() + listaCondiciones.toString();
	}

	/**
	 * Opens a connection straight to the SQLite file at url, without going through DBConex.
	 * Class.forName loads the org.sqlite.JDBC driver so DriverManager can find it before the
	 * connection is requested.
	 */
	public static Connection conectar(String url) throws Exception {

		Class.forName("org.sqlite.JDBC");
		Properties p = new Properties();

		// These three settings are passed to the driver as connection properties; turning the
		// journal off and setting synchronous to 0 favour write speed over durability.
		p.setProperty("journal_mode", "OFF");
		p.setProperty("synchronous", "0");
		p.setProperty("cache_size", "1000000");

		return DriverManager.getConnection("jdbc:sqlite:" + url, p);
	}

	/**
	 * Measures in milliseconds how long it takes to load the driver and open one SQLite file. The
	 * try-with-resources closes the connection right after the timing is printed.
	 */
	public static void main(String args[]) throws Exception {
		String db = "D:\\MIGE\\DESARROLLO\\SetClienteMige\\data\\usuario\\20100000000\\RVIE\\202402\\usuario.sqlite";

		long startTime = System.nanoTime();

		Class.forName("org.sqlite.JDBC");

		try (var connection = DriverManager.getConnection("jdbc:sqlite:" + db)) {
			long endTime = System.nanoTime();
			System.out.println("DuraciÃ³n: " + ((double) (endTime - startTime)) / 1000000 + " ms");
		}
	}

	public String getSentenceSelect(String tabla) {
		// The cast picks the overload that takes only conditions. A bare null would be ambiguous,
		// since it would also match the overload that takes a String[] of columns first.
		return getSentenceSelect(tabla, (SentenciaWhere[]) null);
	}

	public String getSentenceSelect(String tabla, String[] columnas, SentenciaWhere... condiciones) {
		// These overloads pass null or 0 for the parts they leave out, and the full method treats
		// those as absent: all columns, no ordering, no limit and no grouping.
		return getSentenceSelect(tabla, columnas, null, null, 0, null, condiciones);
	}

	public String getSentenceSelect(String tabla, SentenciaWhere... condiciones) {
		return getSentenceSelect(tabla, null, null, null, 0, null, condiciones);
	}

	public String getSentenceSelect(String tabla, String[] columnas, String columnaOrdenar, Orden orden, int limite,
			SentenciaWhere... condiciones) {
		return getSentenceSelect(tabla, columnas, columnaOrdenar, orden, limite, null, condiciones);
	}

	/**
	 * Clauses come out in SQL order: columns, from, where, group by, order by, limit. Example:
	 * table T, columns a and b, order column a, orden null and limite 10 give select a, b from T
	 * order by a, then the ascending suffix, then limit 10.
	 */
	public String getSentenceSelect(String tabla, String[] columnas, String columnaOrdenar, Orden orden, int limite,
			String groupBy, SentenciaWhere... condiciones) {

		// Parte columnas seleccionadas
		StringBuilder listaColumna = new StringBuilder(" ");
		// null selects every column with *. An empty array, by contrast, writes no column names at
		// all.
		if (columnas != null) {
			int coma = 0;
			for (String par : columnas) {
				listaColumna.append(par);
				coma++;

				if (coma < columnas.length) {
					listaColumna.append(", ");
				}
			}
		} else {
			listaColumna.append(" * ");
		}

		// Parte condiciones
		StringBuilder listaCondiciones = new StringBuilder(" ");
		if (condiciones != null && condiciones.length > 0) {
			listaCondiciones.append(where);
			for (SentenciaComparador condicion : condiciones) {
				listaCondiciones.append(condicion.getComparacion()).append(" ");
			}
		}

		// Parte ordenar
		String addOrden = "";
		if (columnaOrdenar != null) {
			// A missing direction defaults to ascending. getOrden() is appended right after the
			// column name, so any space before it has to come from getOrden() itself.
			if (orden == null) {
				orden = Orden.ASCENDENTE;
			}
			addOrden = order_by + columnaOrdenar + orden.getOrden();
		}

		// Parte limite
		String addLimite = "";
		// A limite of zero or less adds no limit clause.
		if (limite > 0) {
			addLimite = limit + limite;
		}

		// groupBy is reused to hold either the whole clause or an empty string, so the
		// concatenation below never inserts the text null.
		if (groupBy != null) {
			groupBy = group_by + groupBy;
		} else {
			groupBy = "";
		}

		return select + listaColumna + from + tabla + listaCondiciones.toString() + groupBy + addOrden + addLimite;
	}

	/**
	 * The getLogger* helpers append these state markers after ::. The markers are private, so
	 * callers can choose a state only through getLoggerIniciando, getLoggerCorrecto or
	 * getLoggerFallido.
	 */
	private final String LOG_ESTADO_INICIANDO = "!INICIANDO\u00c2\u00a1";
	private final String LOG_ESTADO_CORRECTO = "!CORRECTO\u00c2\u00a1";
	private final String LOG_ESTADO_FALLIDO = "!FALLIDO\u00c2\u00a1";

	public final String LOG_FUNCION_INSERTAR = "Insertando datos en la tabla ";
	public final String LOG_FUNCION_ACTUALIZAR = "Actualizando datos en la tabla ";
	public final String LOG_FUNCION_ELIMINAR = "Eliminando datos en la tabla ";
	public final String LOG_FUNCION_BUSCANDO = "Buscando datos en la tabla ";
	public final String LOG_FUNCION_OTRO = "Transaccion de datos en la tabla ";

	/**
	 * Example: getLoggerIniciando(LOG_FUNCION_INSERTAR, T) returns Insertando datos en la tabla T
	 * :: followed by the starting marker.
	 */
	private String getLogger(String funcion, String tabla, String estado) {
		return funcion + tabla + " :: " + estado;
	}

	public String getLoggerCorrecto(String funcion, String tabla) {
		return getLogger(funcion, tabla, LOG_ESTADO_CORRECTO);
	}

	public String getLoggerIniciando(String funcion, String tabla) {
		return getLogger(funcion, tabla, LOG_ESTADO_INICIANDO);
	}

	public String getLoggerFallido(String funcion, String tabla) {
		return getLogger(funcion, tabla, LOG_ESTADO_FALLIDO);
	}

}
