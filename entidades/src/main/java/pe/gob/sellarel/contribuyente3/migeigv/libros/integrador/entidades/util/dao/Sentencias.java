/*
 * Assembles SQL text by string concatenation for the table held in an Entidad, and builds log
 * messages labelled with that table's name. Callers pass the table name and SentenciaSet or
 * SentenciaWhere fragments; each builder joins the rendered fragments into one statement string,
 * using "?" placeholders where values are to be bound later. Every keyword is padded with spaces,
 * so the output contains repeated spaces but words never run together. The entity given to the
 * constructor is used only by the logging methods.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao;

public abstract class Sentencias <T extends Entidad> {

    private final T elementoEntidad;

    public Sentencias(T elementoEntidad) {
        this.elementoEntidad = elementoEntidad;
    }

    /**
     * Keywords carry a space on each side, so they can be concatenated with names directly.
     */
    private final String insert = " insert into ";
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
        return getMax(columna, null);
    }

    /**
     * For example, getMax("monto", "m") gives " max  ( monto ) as m"; with a null alias it ends in
     * " ) " instead.
     */
    public String getMax(String columna, String alias) {
        if (alias != null) {
            return max + " ( " + columna + " ) as " + alias;
        }
        return max + " ( " + columna + " ) ";
    }

    public String getCount() {
        return getCount("*", null);
    }

    public String getCount(boolean todo, String sentencia) {
        if (todo) {
            return getCount(sentencia);
        }
        return getCount(sentencia, null);
    }

    public String getCount(String alias) {
        return getCount("*", alias);
    }

    public String getCount(String columna, String alias) {
        if (alias != null) {
            return count + " ( " + columna + " ) as " + alias;
        }
        return count + " ( " + columna + " ) ";
    }

    /**
     * Example: table "t" with columns "a" and "b" gives " insert into t  ( a, b )  values   ( ?, ?
     * ) ", with one placeholder for each column. With null or no columns, both lists stay a single
     * space and no parentheses are written.
     */
    public String getSentenceInsert(String tabla, String... columnas) {
        StringBuilder listaColumna = new StringBuilder(" ");
        StringBuilder listaEntradas = new StringBuilder(" ");
        if (columnas != null && columnas.length > 0) {
            listaColumna.append(" ( ");
            listaEntradas.append(" ( ");

            // coma counts the items appended so far, and a separator is added only while fewer
            // than all of them are written, so there is no trailing comma.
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
        return insert + tabla + listaColumna.toString() + values + listaEntradas.toString();
    }

    /**
     * setters must not be null, since the loop iterates over it directly. Assignments are joined
     * with ", ". With null or empty conditions no where clause is emitted, so the statement
     * applies to every row.
     */
    public String getSentenceUpdate(String tabla, SentenciaSet[] setters,
                                    SentenciaWhere... condiciones) {

        StringBuilder listaSet = new StringBuilder(" ");

        int coma = 0;
        for (SentenciaSet sent : setters) {
            listaSet.append(sent.getComparacion());
            coma++;
            if (coma < setters.length) {
                listaSet.append(", ");
            }
        }

        StringBuilder listaCondiciones = new StringBuilder(" ");
        if (condiciones != null && condiciones.length > 0) {
            listaCondiciones.append(where);
            // Conditions are separated only by a space, so each condition except the last needs
            // its own AND or OR connector.
            for (SentenciaWhere sent : condiciones) {
                listaCondiciones.append(sent.getComparacion()).append(" ");
            }
        }

        return update + tabla + set + listaSet.toString() + listaCondiciones.toString();
    }

    /**
     * Produces " delete  from " plus the table and any conditions. As in an update, no conditions
     * means no where clause.
     */
    public String getSentenceDelete(String tabla, SentenciaWhere... condiciones) {
        StringBuilder listaCondiciones = new StringBuilder(" ");
        if (condiciones != null && condiciones.length > 0) {
            listaCondiciones.append(where);
            for (SentenciaWhere condicion : condiciones) {
                listaCondiciones.append(condicion.getComparacion()).append(" ");
            }
        }

        return delete + " from " + tabla + listaCondiciones.toString();
    }

    /**
     * The cast selects the overload that takes conditions; a bare null would match both the
     * String[] and the SentenciaWhere varargs overloads.
     */
    public String getSentenceSelect(String tabla) {
        return getSentenceSelect(tabla, (SentenciaWhere[]) null);
    }

    public String getSentenceSelect(String tabla, String[] columnas,
                                    SentenciaWhere... condiciones) {
        return getSentenceSelect(tabla, columnas, null, null, 0, null, condiciones);
    }

    /**
     * A limit of 0 and null columns, ordering and grouping give "select *" with only the optional
     * where clause.
     */
    public String getSentenceSelect(String tabla, SentenciaWhere... condiciones) {
        return getSentenceSelect(tabla, null, null, null, 0, null, condiciones);
    }

    public String getSentenceSelect(String tabla, String[] columnas, String columnaOrdenar, Orden orden, int limite,
                                    SentenciaWhere... condiciones) {
        return getSentenceSelect(tabla, columnas, columnaOrdenar, orden, limite, null, condiciones);
    }

    /**
     * Clauses are emitted in SQL order: columns, from, where, group by, order by, limit. For table
     * "t", columns {"a","b"}, order column "a", null orden, limit 10 and no conditions, the result
     * is " select  a, b from t  order by a asc  limit 10".
     */
    public String getSentenceSelect(String tabla, String[] columnas, String columnaOrdenar, Orden orden, int limite,
                                    String groupBy, SentenciaWhere... condiciones) {
        StringBuilder listaColumna = new StringBuilder(" ");

        // Null columns select "*". An empty array writes nothing between select and from.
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

        StringBuilder listaCondiciones = new StringBuilder(" ");
        if (condiciones != null && condiciones.length > 0) {
            listaCondiciones.append(where);

            for (SentenciaWhere condicion : condiciones) {
                listaCondiciones.append(condicion.getComparacion()).append(" ");
            }
        }

        String addOrden = "";
        // Ordering is added only when a column is given; a null direction defaults to ascending.
        if (columnaOrdenar != null) {
            if (orden == null) {
                orden = Orden.ASCENDENTE;
            }
            addOrden = " order by " + columnaOrdenar + orden.getOrden();
        }

        String addLimite = "";
        // Any limit of zero or below adds no limit clause.
        if (limite > 0) {
            addLimite = limit + limite;
        }

        // The groupBy parameter is reused to hold the finished clause, or "" when there is none.
        if (groupBy != null) {
            groupBy = group_by + groupBy;
        } else {
            groupBy = "";
        }

        return select + listaColumna + from + tabla + listaCondiciones.toString() + groupBy + addOrden + addLimite;
    }

    /**
     * The status words placed after " :: " in log messages.
     */
    private final String LOG_ESTADO_INICIANDO = "!INICIANDO¡";
    private final String LOG_ESTADO_CORRECTO = "!CORRECTO¡";
    private final String LOG_ESTADO_FALLIDO = "!FALLIDO¡";

    /**
     * Each prefix ends in a space, so the table name follows directly:
     * getLoggerCorrecto(LOG_FUNCION_INSERTAR) for table "libro" gives "Insertando datos en la
     * tabla libro :: !CORRECTO¡".
     */
    public final String LOG_FUNCION_INSERTAR = "Insertando datos en la tabla ";
    public final String LOG_FUNCION_ACTUALIZAR = "Actualizando datos en la tabla ";
    public final String LOG_FUNCION_ELIMINAR = "Eliminando datos en la tabla ";
    public final String LOG_FUNCION_BUSCANDO = "Buscando datos en la tabla ";
    public final String LOG_FUNCION_OTRO = "Transaccion de datos en la tabla ";

    /**
     * The entity passed to the constructor must not be null, because its tabla is read here.
     */
    private String getLogger(String funcion, String estado) {
        return funcion + elementoEntidad.tabla + " :: " + estado;
    }

    public String getLoggerCorrecto(String funcion) {
        return getLogger(funcion, LOG_ESTADO_CORRECTO);
    }

    public String getLoggerIniciando(String funcion) {
        return getLogger(funcion, LOG_ESTADO_INICIANDO);
    }

    public String getLoggerFallido(String funcion) {
        return getLogger(funcion, LOG_ESTADO_FALLIDO);
    }

}
