package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao;

/**
 * Builds SQL text by plain concatenation; every keyword constant carries its own surrounding
 * spaces so pieces can be joined without adding separators.
 */
public class SentenciasRCE {
	
	/**
	 * The keyword texts are instance constants, so each builder call goes through a SentenciasRCE
	 * object, which holds no other state.
	 */
	private final String insert = " insert into ";
	private final String replace = " replace into ";
	private final String where = " where ";
	private final String delete = " delete ";
	private final String update = " update ";
	private final String select = " select ";
	private final String set = " set ";
	private final String values = " values ";
	private final String from = " from ";
	private final String order_by = " order by ";
	private final String limit = " limit ";
	private final String group_by = " group by ";
	private final String count = " count ";
	private final String max = " max ";
	
	public String getMax(String columna) {
		return this.getMax(columna, null);
	}
	
	public String getMax(String columna, String alias) {
		if(alias != null) {
			// Example: getMax("id", "m") yields " max  ( id ) as m".
			return this.max + " ( "+columna+" ) as "+alias;
		} else {
			return this.max + " ( "+columna+" ) ";
		}
	}
	
	public String getCount() {
		return this.getCount("*", null);
	}
	
	public String getCount(boolean todo, String sentencia) {
		if(todo) {
			return this.getCount(sentencia);
		} else {
			return this.getCount(sentencia, null);
		}
	}
	
	public String getCount(String alias) {
		return this.getCount("*", alias);
	}
	
	public String getCount(String columna, String alias) {
		if(alias != null) {
			return this.count + " ( "+columna+" ) as "+alias;
		} else {
			return this.count + " ( "+columna+" ) ";
		}
	}

	/**
	 * One "?" placeholder is emitted per column, so callers must bind exactly columnas.length
	 * parameters in the same order.
	 */
	public String getSentenceInsert(String tabla, String... columnas) {
		StringBuilder listaColumna = new StringBuilder(" ");
		StringBuilder listaEntradas = new StringBuilder(" ");
		// With null or empty columnas no column list or parentheses are written, leaving " values
		// " followed by blanks.
		if(columnas != null && columnas.length > 0) {
			listaColumna.append(" ( ");
			listaEntradas.append(" ( ");
			int coma = 0;
			for(String par : columnas) {
				listaColumna.append(par);
				listaEntradas.append("?");
				coma++;
				// The counter puts a comma between items but not after the last; for three columns
				// this gives "( a, b, c )" and "( ?, ?, ? )".
				if(coma < columnas.length) {
					listaColumna.append(", ");
					listaEntradas.append(", ");
				}
			}
			listaColumna.append(" ) ");
			listaEntradas.append(" ) ");
		}
		// Example: getSentenceInsert("t", "a", "b") gives, apart from spacing, "insert into t ( a,
		// b ) values ( ?, ? )".
		return this.insert + tabla + listaColumna.toString() + this.values + listaEntradas.toString();
	}
	
	/**
	 * Column and placeholder rules are the same as in getSentenceInsert; only the leading keyword
	 * differs.
	 */
	public String getSentenceReplace(String tabla, String... columnas) {
		StringBuilder listaColumna = new StringBuilder(" ");
		StringBuilder listaEntradas = new StringBuilder(" ");
		if(columnas != null && columnas.length > 0) {
			listaColumna.append(" ( ");
			listaEntradas.append(" ( ");
			int coma = 0;
			for(String par : columnas) {
				listaColumna.append(par);
				listaEntradas.append("?");
				coma++;
				if(coma < columnas.length) {
					listaColumna.append(", ");
					listaEntradas.append(", ");
				}
			}
			listaColumna.append(" ) ");
			listaEntradas.append(" ) ");
		}
		return this.replace + tabla + listaColumna.toString() + this.values + listaEntradas.toString();
	}
	
	/**
	 * The select text is appended as is after the column list, so its column count must match
	 * columnas.
	 */
	public String getSentenceReplaceSelect(String tabla, String[] columnas, String select) {
		StringBuilder listaColumna = new StringBuilder(" ");
		// No VALUES keyword is written here. With empty columnas the select text follows the table
		// name directly.
		if(columnas != null && columnas.length > 0) {
			listaColumna.append(" ( ");
			int coma = 0;
			for(String par : columnas) {
				listaColumna.append(par);
				coma++;
				if(coma < columnas.length) {
					listaColumna.append(", ");
				}
			}
			listaColumna.append(" ) ");
		}
		return this.replace + tabla + listaColumna.toString() + select;
	}

	/**
	 * setters is iterated without a null check, so a null array throws NullPointerException; an
	 * empty one leaves an empty SET clause.
	 */
	public String getSentenceUpdate(String tabla, SentenciaSet[] setters, SentenciaWhere... condiciones) {
		StringBuilder listaSet = new StringBuilder(" ");
		int coma = 0;
		// Items are joined with commas, so two setters give " x, y", where x and y are their
		// getComparacion texts.
		for(SentenciaComparador sent : setters) {
			listaSet.append(sent.getComparacion());
			coma++;
			if(coma < setters.length) {
				listaSet.append(", ");
			}
		}

		StringBuilder listaCondiciones = new StringBuilder(" ");
		if(condiciones != null && condiciones.length > 0) {
			listaCondiciones.append(this.where);
			for(SentenciaComparador sent : condiciones) {
				// Conditions are joined only by a space, so each SentenciaWhere must carry its own
				// connector between comparisons.
				listaCondiciones.append(sent.getComparacion()).append(" ");
			}
		}

		// Placeholders appear with the SET items first and the conditions after, and that order
		// fixes the bind order.
		return this.update + tabla + this.set + listaSet.toString() + listaCondiciones.toString();
	}

	public String getSentenceDelete(String tabla, SentenciaWhere... condiciones) {
		StringBuilder listaCondiciones = new StringBuilder(" ");
		if(condiciones != null && condiciones.length > 0) {
			listaCondiciones.append(this.where);
			for(SentenciaComparador condicion : condiciones) {
				listaCondiciones.append(condicion.getComparacion()).append(" ");
			}
		}
		// Without conditions no WHERE is written, so the statement covers every row of tabla.
		return this.delete + " from " + tabla + listaCondiciones.toString();
	}
	
	public String getSentenceSelect(String tabla) {
		// The cast picks the varargs overload on conditions rather than the one taking a String
		// array of columns.
		return this.getSentenceSelect(tabla, (SentenciaWhere[]) null);
	}

	public String getSentenceSelect(String tabla, String[] columnas, SentenciaWhere... condiciones) {
		// Passing null and 0 means no ORDER BY, GROUP BY or LIMIT is added.
		return this.getSentenceSelect(tabla, columnas, null, null, 0, null, condiciones);
	}

	public String getSentenceSelect(String tabla, SentenciaWhere... condiciones) {
		return this.getSentenceSelect(tabla, null, null, null, 0, null, condiciones);
	}

	public String getSentenceSelect(String tabla, String[] columnas, String columnaOrdenar, Orden orden, int limite, SentenciaWhere... condiciones) {
		return this.getSentenceSelect(tabla, columnas, columnaOrdenar, orden, limite, null, condiciones);
	}

	public String getSentenceSelect(String tabla, String[] columnas, String columnaOrdenar, Orden orden, int limite, String groupBy, SentenciaWhere... condiciones) {
		StringBuilder listaColumna = new StringBuilder(" ");
		// A null array selects "*", but an empty array writes no columns at all.
		if(columnas != null) {
			int coma = 0;
			for(String par : columnas) {
				listaColumna.append(par);
				coma++;
				if(coma < columnas.length) {
					listaColumna.append(", ");
				}
			}
		} else {
			listaColumna.append(" * ");
		}

		StringBuilder listaCondiciones = new StringBuilder(" ");
		// With null or empty condiciones no WHERE is written.
		if(condiciones != null && condiciones.length > 0) {
			listaCondiciones.append(this.where);
			for(SentenciaComparador condicion : condiciones) {
				listaCondiciones.append(condicion.getComparacion()).append(" ");
			}
		}
		String addOrden = "";
		if(columnaOrdenar != null) {
			// A sort column with no direction defaults to ascending.
			if(orden == null) {
				orden = Orden.ASCENDENTE;
			}
			// The direction text is joined to the column with no separator added here.
			addOrden = this.order_by + columnaOrdenar + orden.getOrden();
		}
		String addLimite = "";
		// A limit of zero or less adds no LIMIT clause, which is why overloads pass 0 for "no
		// limit".
		if(limite > 0) {
			// Example: limite 10 appends " limit 10".
			addLimite = this.limit + limite;
		}
		if(groupBy != null) {
			// The parameter is reused to hold the whole clause text.
			groupBy = this.group_by + groupBy; 
		} else {
			groupBy = "";
		}
		// Clause order is WHERE, GROUP BY, ORDER BY, LIMIT; group by goes after the conditions
		// here.
		return this.select + listaColumna + this.from + tabla + listaCondiciones.toString() + groupBy + addOrden + addLimite;
	}
	
	private final String LOG_ESTADO_INICIANDO = "\u00c2\u00a1INICIANDO!";
	private final String LOG_ESTADO_CORRECTO = "\u00c2\u00a1CORRECTO!";
	private final String LOG_ESTADO_FALLIDO = "\u00c2\u00a1FALLIDO!";
	
	/**
	 * These prefixes are passed as funcion to the getLogger methods. Each ends with a space so the
	 * table name follows it directly.
	 */
	public final String LOG_FUNCION_INSERTAR = "Insertando datos en la tabla ";
	public final String LOG_FUNCION_ACTUALIZAR = "Actualizando datos en la tabla ";
	public final String LOG_FUNCION_ELIMINAR = "Eliminando datos en la tabla ";
	public final String LOG_FUNCION_BUSCANDO = "Buscando datos en la tabla ";
	public final String LOG_FUNCION_OTRO = "Transaccion de datos en la tabla ";
	
	private String getLogger(String funcion, String tabla, String estado) {
		// Example: getLoggerCorrecto(LOG_FUNCION_INSERTAR, "t1") gives "Insertando datos en la
		// tabla t1 :: " followed by the correct-state text.
		return funcion+tabla+" :: " + estado;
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
