/*
 * Maps instances of a given class, or plain maps, to SQL statements and runs them over a JDBC
 * connection. ManagerReflection supplies each statement's text and its ordered parameter names as
 * a MetodoAnotado. The public insert, update, delete, find and executeQuery methods choose which
 * statement to build and hand it to a private executor. That executor prepares the statement,
 * binds values through setParams, and either executes it or turns the ResultSet into beans, maps
 * or scalars in parserResultSet. The Map-based insert, delete and update put the table name under
 * the "@TABLA" key for the static builders, and that key is removed before binding.
 * downloadBatchFile streams a query into a pipe-separated text file.
 */
package persistence.api.sqlite;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Generic over the mapped class T: the single-object finders and the insert, update and delete
 * variants that take a T are typed by it, while the executeQuery methods can return any class
 * passed to them.
 */
public class PersistenceApi<T> {
    /**
     * Format used by setParam to send every java.util.Date other than Timestamp as day/month/year
     * text rather than as a JDBC date.
     */
    SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Format used by setParam to send Timestamp values as sortable date-time text with seconds.
     */
    SimpleDateFormat sdfDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Number of rows downloadBatchFile collects in memory before appending them to the output file
     * in one write.
     */
    private static final int WRITE_BUFFER_SIZE = 50000;
    private Class<T> clazz;
    /**
     * Stays null after the one-argument constructor until setCn is called, and every
     * statement-running method dereferences it.
     */
    private Connection cn;
    /**
     * Built once per instance from clazz and supplies the table name, the bean column map and the
     * generated insert, update, delete and select statements.
     */
    private ManagerReflection mr;

    public PersistenceApi(Class<T> clazz) {
        this.clazz = clazz;
        mr = new ManagerReflection(clazz);
    }

    public PersistenceApi(Class<T> clazz, Connection cn) {
        this.clazz = clazz;
        this.cn = cn;
        mr = new ManagerReflection(clazz);
    }

    /**
     * Exercises the statement builders with sample values for the RESCOMP summary columns (RUC,
     * tax period, summary type).
     */
    public static void main(String args[]) throws Exception {
        java.util.Map mapa2 = new java.util.HashMap();
        mapa2.put("cod_tipo_resumen", "12");
        mapa2.put("num_ruc", "20000000001");
        mapa2.put("per_periodo_trib", "202405");
        // Static builder call with an explicit table, field list and where map, independent of any
        // instance.
        ManagerReflection.getStamentSelect("TABLA1", new String[]{"c1,c2"}, mapa2);
        PersistenceApi<KeyUsu> pa = new PersistenceApi<>(KeyUsu.class);
        java.util.Map mapa = new java.util.HashMap();
        mapa.put("cod_tipo_resumen", "12");
        mapa.put("num_ruc", "20000000001");
        mapa.put("per_periodo_trib", "202405");
        System.err.println(".....");
        String quey = "Update rescomp set des_tipo_resumen ='hola1' where num_ruc=? and per_periodo_trib=?";
        java.util.Map param = new HashMap();
        param.put("p1", "20000000001");
        param.put("p2", "20000000001");
        param.put("p3", "202404");
        param.put("p4", "1");
        Object[] obs = new Object[1];
        obs[0] = "20000000002";
        String query = "SELECT 1 COD_TIPO_RESUMEN,C.NUM_RUC , C.PER_PERI_TRIBUTA PER_PERIODO_TRIB, C.COD_TIPO_CDP, COUNT(1) CNT_DOCUMENTOS,\n" +
                "\t    SUM(C.MTO_VAL_FACT_EXPO) MTO_TOT_VAL_FACEXP,SUM(C.MTO_BI_GRAVADA) MTO_TOT_BI_GRAVADA,\n" +
                "\t    SUM(C.MTO_DSCTO_BI) MTO_TOT_DSCTO_BI, SUM(C.MTO_IGV) MTO_TOT_IGV, \n" +
                "\t    SUM(C.MTO_DSCTO_IGV) MTO_TOT_DSCTO_IGV, SUM(C.MTO_EXONERADO) MTO_TOT_EXONERADO, \n" +
                "\t    SUM(C.MTO_INAFECTO) MTO_TOT_INAFECTO, SUM(C.MTO_ISC) MTO_TOT_ISC, SUM(C.MTO_BI_IVAP) MTO_TOT_BI_IVAP,\n" +
                "\t    SUM(C.MTO_IVAP) MTO_TOT_IVAP,SUM(MTO_ICBP) MTO_TOT_ICBP, SUM(C.MTO_OTROS_TRIB) MTO_TOT_OTROS_TRIB,\n" +
                "\t    SUM(C.MTO_TOTAL_CP) MTO_SUM_TOTAL_CP,'2024-08-02 00:00:47' FEC_REGIS FROM PROPCOMP C\n" +
                "\tWHERE C.MTO_TIPO_CAMBIO IS NOT NULL AND C.COD_SITUACION = '1' \n" +
                "               GROUP BY C.NUM_RUC, C.PER_PERI_TRIBUTA, C.COD_TIPO_CDP;";
        String w = "select * from RESCONSTIPCP";

        // The aliases in this aggregate query, such as MTO_TOT_IGV, become the result-set labels
        // that parserResultSet compares, ignoring case, with the columns buscarColumnasBean
        // returns for ResConsTipCP.
        pa.executeQueryForList(query, null, ResConsTipCP.class);
        String querySel = "Select * from rescomp where num_ruc=? ";

        System.err.println(".....");

    }

    public ManagerReflection getManager() {
        return mr;
    }

    public void insert(T res) throws Exception {
        if (res == null) {
            throw new Exception("El parametro no puede ser nulo");
        } else {
            MetodoAnotado metodo = mr.getStamentInsert();
            executeQueryUpdate(metodo, res);
        }
    }

    public void insert(Map res) throws Exception {
        if (res == null) {
            throw new Exception("El parametro no puede ser nulo");
        } else {
            // The static builder has no access to mr, so the table name travels inside the
            // caller's map; executeQueryUpdate removes it again before the values are bound.
            res.put("@TABLA", mr.getTabla().getNomTabla());
            MetodoAnotado metodo = ManagerReflection.getStamentInsert(res);
            executeQueryUpdate(metodo, res);
        }
    }

    public void delete(T res) throws Exception {
        if (res == null) {
            throw new Exception("El parametro no puede ser nulo");
        } else {
            MetodoAnotado metodo = mr.getStamentDelete();
            executeQueryUpdate(metodo, res);
        }
    }

    /**
     * A null map adds no conditions, so the delete is refused rather than emptying the table.
     */
    public void delete(Map res) throws Exception {
        if (res == null) {
            res = new HashMap();
        }
        // The same "@TABLA" convention as the Map insert; the map is created first so the key can
        // be stored even when no conditions were given.
        res.put("@TABLA", mr.getTabla().getNomTabla());
        MetodoAnotado metodo = ManagerReflection.getStamentDelete(res);
        executeQueryUpdate(metodo, res);
    }

    public void update(T res) throws Exception {
        if (res == null) {
            throw new Exception("El parametro no puede ser nulo");
        } else {
            MetodoAnotado metodo = mr.getStamentUpdate();
            executeQueryUpdate(metodo, res);
        }
    }


    /**
     * Each where key becomes a ColumnaAnotado whose Java and database names are both the key, so
     * the generated WHERE uses the map's keys as column names. The bean fills the SET values
     * through its getters, while columWhere fills the WHERE values.
     */
    public void update(T res, Map<String, Object> columWhere) throws Exception {
        Map<String, ColumnaAnotado> columnasPk = new HashMap<>();
        for (Map.Entry<String, Object> entry : columWhere.entrySet()) {
            columnasPk.put(entry.getKey(), new ColumnaAnotado(entry.getKey(), entry.getKey()));
        }
        MetodoAnotado metodo = ManagerReflection.getStamentUpdate(mr.getTabla().getNomTabla(), mr.getTabla().getMapaColumnasBean(), columnasPk);
        // The three-argument executor binds the trailing WHERE placeholders from columWhere before
        // the bean values are read.
        executeQueryUpdate(metodo, res, columWhere);
    }

    public void update(Map<String, Object> colums, Map<String, Object> columWhere) throws Exception {
        colums.put("@TABLA", mr.getTabla().getNomTabla());
        MetodoAnotado metodo = ManagerReflection.getStamentUpdate(colums, columWhere);
        executeQueryUpdate(metodo, colums, columWhere);
    }

    public T findById(String campos[], Map<String, Object> columWhere) throws Exception {
        // An absent or empty field list selects every column in the bean's column map, in that
        // map's iteration order.
        if (campos == null || campos.length == 0) {
            Map<String, ColumnaAnotado> mapaColumnasBean = mr.getTabla().getMapaColumnasBean();
            campos = new String[mr.getTabla().getMapaColumnasBean().size()];
            int i = 0;
            for (Map.Entry<String, ColumnaAnotado> entry : mr.getTabla().getMapaColumnasBean().entrySet()) {
                campos[i] = entry.getKey();
                i++;
            }
        }
        MetodoAnotado metodo = ManagerReflection.getStamentSelect(mr.getTabla().getNomTabla(), campos, columWhere);
        metodo.setClaseReturn(clazz);
        // Goes through the single-row path, so only the first matching row is mapped, and null is
        // returned when nothing matches.
        return (T) executeQueryForObject(metodo, columWhere);
    }

    public T findById(Object values) throws Exception {
        // The statement built with true is expected to carry the class's unique-key condition; the
        // test is case-sensitive, so only an upper-case WHERE in the generated text counts.
        MetodoAnotado metodo = mr.getStamentSelect(true);
        if (metodo.getQuery().contains("WHERE")) {

        } else {
            // Without a key condition in the class, a Map argument supplies one: its keys become
            // the WHERE columns, and the same map later binds their values by name.
            if (values instanceof Map) {
                Map<String, ColumnaAnotado> columnasPk = new HashMap<>();
                Map<String, ColumnaAnotado> whereColum = (Map) values;
                for (Map.Entry<String, ColumnaAnotado> entry : whereColum.entrySet()) {
                    columnasPk.put(entry.getKey(), new ColumnaAnotado(entry.getKey(), entry.getKey()));
                }
                metodo = ManagerReflection.getStamentSelect(mr.getTabla().getNomTabla(), mr.getTabla().getMapaColumnasBean(), columnasPk);
            } else {
                throw new Exception("No definido valores unicos en la clase Mapper " + clazz.getSimpleName());
            }
        }
        metodo.setClaseReturn(clazz);
        return (T) executeQuerySelect(metodo, values, true);
    }

    public List<T> findAll() throws Exception {
        // Built with false, so no key condition is added; values are null, so setParams binds
        // nothing.
        MetodoAnotado metodo = mr.getStamentSelect(false);
        metodo.setClaseReturn(clazz);
        return (List<T>) executeQuerySelect(metodo, null, false);
    }

    public List<T> findAll(String campos[], Map<String, Object> columWhere) throws Exception {
        if (campos == null || campos.length == 0) {
            Map<String, ColumnaAnotado> mapaColumnasBean = mr.getTabla().getMapaColumnasBean();
            campos = new String[mr.getTabla().getMapaColumnasBean().size()];
            int i = 0;
            for (Map.Entry<String, ColumnaAnotado> entry : mr.getTabla().getMapaColumnasBean().entrySet()) {
                campos[i] = entry.getKey();
                i++;
            }
        }
        MetodoAnotado metodo = ManagerReflection.getStamentSelect(mr.getTabla().getNomTabla(), campos, columWhere);
        metodo.setClaseReturn(clazz);
        // Unlike findById, every row is collected; rows whose mapped value is null are left out of
        // the list.
        return (List<T>) executeQueryForList(metodo, columWhere);
    }

    public void executeQueryUpdate(String query) throws Exception {
        // The query text is parsed by mr into a MetodoAnotado; with null values setParams returns
        // at once, so no placeholder is bound.
        MetodoAnotado metodo = mr.getStamentMetodoString(query);
        executeQueryUpdate(metodo, null);
    }

    public void executeQueryUpdate(String query, Object values) throws Exception {
        MetodoAnotado metodo = mr.getStamentMetodoString(query);
        executeQueryUpdate(metodo, values);
    }


    /**
     * Without a return class, parserResultSet yields a Map only when the query returns more than
     * one column, and yields null when there is no row.
     */
    public Map executeQueryForObject(String query) throws Exception {
        return (Map) executeQueryForObject(query, null, null);
    }

    public Object executeQueryForObject(String query, Class classReturn) throws Exception {
        return executeQueryForObject(query, null, classReturn);
    }

    public Object executeQueryForObject(String query, Object values, Class classReturn) throws Exception {
        MetodoAnotado metodo = mr.getStamentMetodoString(query);
        if (classReturn != null) {
            metodo.setClaseReturn(classReturn);
            // Filling resultClass makes parserResultSet copy each row into a new instance of
            // classReturn, unless the statement already has a resultMap, which takes precedence.
            metodo.setResultClass(ManagerReflection.buscarColumnasBean(classReturn));
        }
        return executeQuerySelect(metodo, values, true);
    }

    public Object executeQueryForObject(MetodoAnotado metodo, Object values) throws Exception {
        return executeQuerySelect(metodo, values, true);
    }

    public List<Map> executeQueryForList(String query) throws Exception {
        return executeQueryForList(query, null, null);
    }

    public List executeQueryForList(String query, Class classReturn) throws Exception {
        return executeQueryForList(query, null, classReturn);
    }

    public List executeQueryForList(String query, Object values, Class classReturn) throws Exception {

        MetodoAnotado metodo = mr.getStamentMetodoString(query);
        if (classReturn != null) {
            metodo.setClaseReturn(classReturn);
            // Same mapping setup as executeQueryForObject, but every row is kept instead of only
            // the first.
            metodo.setResultClass(ManagerReflection.buscarColumnasBean(classReturn));
        }
        return (List) executeQuerySelect(metodo, values, false);
    }

    public List executeQueryForList(MetodoAnotado metodo, Object values) throws Exception {
        return (List) executeQuerySelect(metodo, values, false);
    }


    // ************************************************** METODOS GENERICO - PRIVADOS **********************************
    private void executeQueryUpdate(MetodoAnotado metodo, Object values) throws Exception {
        executeQueryUpdate(metodo, values, null);

    }

    /**
     * Binds and runs a statement that returns no rows; columWhere is non-null only for the two
     * update overloads that take separate conditions.
     */
    private void executeQueryUpdate(MetodoAnotado metodo, Object values, Map<String, Object> columWhere) throws Exception {
        if (values instanceof Map) {
            Map val = (Map) values;
            // The "@TABLA" entry exists only to name the table for the builder and must not be
            // treated as a column value.
            if (val.containsKey("@TABLA")) {
                ((Map) values).remove("@TABLA");
            }
        }
        try (PreparedStatement ps = cn.prepareStatement(metodo.getQuery())) {
            if (columWhere != null && columWhere.size() > 0) {
                // Los parametros del WHERE son los ultimos de la query
                int nparam = metodo.getParams().size();
                int inicio = nparam - columWhere.size();
                // Walking downward keeps the lower indices valid while names are removed from the
                // list.
                for (int j = nparam - 1; j >= inicio; j--) {
                    Object obj = columWhere.get(metodo.getParams().get(j));
                    setParam(ps, j + 1, obj);
                    metodo.getParams().remove(j);
                }
            }
            // Runs after the WHERE loop so that setParams sees only the remaining SET parameter
            // names.
            setParams(ps, metodo, values);
            ps.execute();
        }
    }

    /**
     * unaLinea selects between returning the first mapped row and returning a list of every row.
     */
    private Object executeQuerySelect(MetodoAnotado metodo, Object values, boolean unaLinea) throws Exception {
        try (PreparedStatement ps = cn.prepareStatement(metodo.getQuery())) {
            setParams(ps, metodo, values);
            try (ResultSet rs = ps.executeQuery()) {
                return parserResultSet(rs, metodo, unaLinea);
            }
        }

    }


    private Object parserResultSet(ResultSet rs, MetodoAnotado metodo, boolean unaLinea) throws Exception {
        // Labels are read once, before iteration, and reused for every row.
        String[] columnsBD = getCamposResultSet(rs);
        List lista = new ArrayList();
        Object objeto = null;
        while (rs.next()) {
            if (metodo.getClaseReturn() != null) {
                // Precedence is resultMap, then resultClass, then a plain Map of label to value
                // for each row.
                if (!metodo.getResultMap().isEmpty()) {
                    Object entity = ManagerReflection.instanciarObjeto(metodo.getClaseReturn());
                    for (ColumnaAnotado colum : metodo.getResultMap()) {
                        ManagerReflection.excecuteSetMetodo(entity, colum.getColumnaJava(), rs.getObject(colum.getColumBd()));
                    }
                    objeto = entity;

                } else {
                    if (!metodo.getResultClass().isEmpty()) {
                        Object entity = ManagerReflection.instanciarObjeto(metodo.getClaseReturn());
                        // A single "*" entry maps every column in the result set onto the property
                        // named by its lower-cased label.
                        if (metodo.getResultClass().size() == 1 && metodo.getResultClass().get(0).getColumBd().equals("*")) {
                            for (String columnsBD1 : columnsBD) {
                                ManagerReflection.excecuteSetMetodo(entity, columnsBD1.toLowerCase(), rs.getObject(columnsBD1));
                            }
                        } else {
                            for (ColumnaAnotado colum : metodo.getResultClass()) {
                                // LIGA LA COLUMNA DE LA BD CON EL OBJETO SI EL NOMBRE COLUMNA DE LA BD NO EXISTE EN LA
                                //EN EL RESULTSET SE OMITE LA COLUMNA DE LA BD Y SIGUE SIN LANZAR EXCPECION
                                boolean existeColum = false;
                                for (String columnsBD1 : columnsBD) {
                                    if (colum.getColumBd().equalsIgnoreCase(columnsBD1)) {
                                        existeColum = true;
                                        break;
                                    }
                                }
                                if (existeColum) {
                                    ManagerReflection.excecuteSetMetodo(entity, colum.getColumnaJava(), rs.getObject(colum.getColumBd()));
                                }
                            }
                        }
                        objeto = entity;
                    } else {
                        // A return class with neither mapping still produces a label-to-value Map,
                        // so the caller receives a Map even though a class was set.
                        Map<String, Object> param = new HashMap<>();
                        //COLOCA EL NOMBRE DE COLUMNA Y EL VALOR DEL QUERIES QUE LLEGAN AL MAP
                        for (String columnsBD1 : columnsBD) {
                            param.put(columnsBD1, rs.getObject(columnsBD1));
                        }
                        objeto = param;
                    }

                }
            } else {
                // CUANDO EL MODELO NO ESTA DEFINIDO
                //SI LA QUERY DEVUELVE VARIAS COLUMNAS, ARMARA UN OBJETO MAP
                if (columnsBD.length > 1) {
                    Map<String, Object> param = new HashMap<>();
                    //COLOCA EL NOMBRE DE COLUMNA Y EL VALOR DEL QUERIES QUE LLEGAN AL MAP
                    for (String columnsBD1 : columnsBD) {
                        param.put(columnsBD1, rs.getObject(columnsBD1));
                    }
                    objeto = param;
                } else {
                    //SI DEVUELVE UNA COLUMNA SE DEFINE EL OBJETO
                    objeto = rs.getObject(1);
                }
            }

            // Returns as soon as the first row is mapped, so later rows are never read.
            if (unaLinea) {
                return objeto;
            } else {
                // Null objects, such as a single-column row holding SQL NULL, are skipped, so the
                // list can be shorter than the number of rows.
                if (objeto != null) {
                    lista.add(objeto);
                }

            }
        }
        // Reached only when there were no rows in single-row mode, so objeto is still null; in
        // list mode it returns the possibly empty list.
        if (unaLinea) {
            return objeto;
        } else {
            return lista;
        }

    }


    // INGRESAR LA QUERY SELECT
    public void downloadBatchFile(String outputFilePath, String query) throws Exception {
        Instant startTime = Instant.now();

        long totalFilas = 0;
        Path out = Paths.get(outputFilePath);
        // Deleting first matters because every later write appends to the file.
        Files.deleteIfExists(out);
        List<String> filas = new ArrayList<>(WRITE_BUFFER_SIZE);
        try (Statement stmt = cn.createStatement(); ResultSet rs = stmt.executeQuery(query)) {

            String[] columnsBD = getCamposResultSet(rs);
            boolean hasData;
            // The loop runs one extra pass after the last row, with hasData false, so the rows
            // left in the buffer are flushed.
            do {
                hasData = rs.next();
                StringBuilder sb = new StringBuilder();
                if (hasData) {
                    for (int i = 1; i <= columnsBD.length; i++) {
                        // getString returns null for SQL NULL, and StringBuilder writes it as the
                        // text null.
                        sb.append(rs.getString(i)).append("|");
                    }
                    // Drops the trailing separator, so a row with values 1, A and 2 becomes 1|A|2.
                    filas.add(sb.substring(0, sb.length() - 1));
                }

                // Example: 120000 rows are written in three appends of 50000, 50000 and 20000, and
                // totalFilas ends at 120000. With no rows, an empty list is written, which still
                // creates the file.
                if (!hasData || filas.size() == WRITE_BUFFER_SIZE) {
                    // Files.write ends each row with the platform line separator.
                    Files.write(out, filas, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                    totalFilas += filas.size();
                    filas.clear();
                }

            } while (hasData);
        }
        System.out.println("Fin de exportacion de " + outputFilePath + " (" + totalFilas + " filas en " + Duration.between(startTime, Instant.now()).toMillis() + " milisegundos): ");
    }

    private String[] getCamposResultSet(ResultSet rs) throws Exception {
        // Uses labels, so SQL aliases rather than underlying column names are returned; JDBC
        // columns are numbered from 1, hence i + 1.
        int totFilas = rs.getMetaData().getColumnCount();
        String[] columns = new String[totFilas];
        for (int i = 0; i < totFilas; i++) {
            columns[i] = rs.getMetaData().getColumnLabel(i + 1);
        }
        return columns;
    }


    // ******************************* SETEO DE PARAMETROS A PREPARE STATEMENT *******************************************

    // Dependiendo de las caracteristicas de los values setea al prepare Statement
    public void setParams(PreparedStatement ps, MetodoAnotado metodo, Object value) throws Exception {
        // Nothing is bound when there are no values or the statement has no parameter names.
        if (value == null || metodo.getParams().isEmpty()) {
            return;
        }
        // The type code decides how values are matched to the parameter names: N for a single
        // scalar, M for a map by name, C for a bean by getter, and an L prefix for a positional
        // array or list.
        String tipoObj = getTipoObject(value);
        Object[] params = new Object[metodo.getParams().size()];
        switch (tipoObj) {
            // A scalar can fill only a statement with exactly one parameter.
            case "N":
                //numero un solo parametro
                if (metodo.getParams().size() == 1) {
                    params[0] = value;
                } else {
                    throw new Exception("La query necesitas mas de un parametro");
                }
                break;
            case "M":
                // Both branches read each parameter name from the map; names missing from the map
                // stay null and are bound as SQL NULL.
                if (metodo.getTypeOper().equals("INTERRO")) {
                    for (int i = 0; i < metodo.getParams().size(); i++) {
                        Map mapValue = (Map) value;
                        if (mapValue.containsKey(metodo.getParams().get(i))) {
                            params[i] = mapValue.get(metodo.getParams().get(i));
                        }
                    }
                } else {
                    Map mapValue = (Map) value;
                    for (int i = 0; i < metodo.getParams().size(); i++) {
                        if (mapValue.containsKey(metodo.getParams().get(i))) {
                            params[i] = mapValue.get(metodo.getParams().get(i));
                        }
                    }
                }
                break;
            case "C":
                //clase devolver los valores de los parametros
                if (!metodo.getTypeOper().equals("INTERRO")) {
                    for (int i = 0; i < metodo.getParams().size(); i++) {
                        params[i] = ManagerReflection.excecuteGetMetodo(value, metodo.getParams().get(i));
                    }
                } else {
                    throw new Exception("No aplica el tipo de parametro Map");
                }
                break;
            default:
                //objeto como un array esta esperando un querie de interrogacion
                if (metodo.getTypeOper().equals("INTERRO") && tipoObj.startsWith("L")) {
                    if (value instanceof List) {
                        params = ((List) value).toArray();
                    } else if (value instanceof Object[]) {
                        params = (Object[]) value;
                    }
                } else {
                    throw new Exception("No aplica el parametro ");
                }
        }
        // Skips binding when a positional list or array was empty.
        if (params.length > 0) {
            setParams(ps, params);
        }
    }


    public void setParams(PreparedStatement ps, Object[] params) throws Exception {
        for (int i = 0; i < params.length; i++) {
            Object object = params[i];
            setParam(ps, i + 1, object);
        }
    }

    public void setParam(PreparedStatement ps, int parameterIndex, Object object) throws Exception {
        // Timestamp is tested before java.util.Date because it is a subclass of it and would
        // otherwise be sent without its time.
        if (object instanceof java.sql.Timestamp) {
            java.util.Date date = new java.util.Date();
            date.setTime(((java.sql.Timestamp) object).getTime());
            ps.setString(parameterIndex, sdfDateTime.format(date));
        } else if (object instanceof java.util.Date) {
            java.util.Date fecha = (java.util.Date) object;
            ps.setString(parameterIndex, sdfDate.format(fecha));

        } else if (object instanceof java.sql.Date) {
            java.sql.Date fecha = (java.sql.Date) object;
            java.util.Date fechaUtil = new java.util.Date(fecha.getTime());
            ps.setString(parameterIndex, sdfDate.format(fechaUtil));
        } else if (object instanceof String) {
            String dato = (String) object;
            ps.setString(parameterIndex, dato);
        } else if (object instanceof Integer) {
            Integer dato = (Integer) object;
            ps.setInt(parameterIndex, dato);
        } else if (object instanceof Long) {
            Long dato = (Long) object;
            ps.setLong(parameterIndex, dato);
        } else if (object instanceof Boolean) {
            Boolean dato = (Boolean) object;
            ps.setBoolean(parameterIndex, dato);
        } else if (object instanceof Double || object instanceof Float) {
            double dato = ((Number) object).doubleValue();
            ps.setDouble(parameterIndex, dato);
        } else if (object instanceof BigDecimal) {
            BigDecimal dato = (BigDecimal) object;
            // The BigDecimal value is converted through doubleValue, so it is bound as a double
            // rather than an exact decimal.
            ps.setDouble(parameterIndex, dato.doubleValue());
        } else {
            if (object == null) {
                // A null value is bound with the generic Types.NULL.
                ps.setNull(parameterIndex, Types.NULL);
            } else {
                // Any other type is passed to the driver unchanged.
                ps.setObject(parameterIndex, object);
            }
        }
    }


    // *************************** PARSEAR LOS VALORES POR CLASES

    private String getTipoObject(Object valor) {
        // A null value yields the empty code, which setParams never reaches because it returns
        // early on null.
        String tipo = "";
        if (valor != null) {
            if (valor.getClass().isArray() || valor instanceof List) {
                tipo = "L";
                // Lists have no component type, so their first element decides the suffix; an
                // empty list stays "L". Example: a List of Strings gives "LN".
                if (valor.getClass().getComponentType() == null) {
                    List lista = (List) valor;
                    if (!lista.isEmpty()) {
                        String interno = getTipoObject(lista.get(0));
                        tipo += interno;
                    }
                } else {
                    // For arrays, a new instance of the component type is created through
                    // ManagerReflection and classified in place of the elements.
                    Object obj = ManagerReflection.instanciarObjeto(valor.getClass().getComponentType());
                    String interno = getTipoObject(obj);
                    tipo += interno;
                }
            } else if (valor.getClass().isPrimitive()
                    || valor instanceof Byte
                    || valor instanceof Short
                    || valor instanceof Integer
                    || valor instanceof Long
                    || valor instanceof Float
                    || valor instanceof Double
                    || valor instanceof Character
                    || valor instanceof Boolean
                    || valor instanceof String) {
                tipo = "N";
            } else {
                if (valor instanceof Map) {
                    tipo = "M";
                } else {
                    tipo = "C";
                }
            }
        }
        return tipo;
    }

    /**
     * Required before any statement runs when the instance was built with the one-argument
     * constructor.
     */
    public void setCn(Connection cn) {
        this.cn = cn;
    }


}
