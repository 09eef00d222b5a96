package persistence.api.sqlite.model.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

import persistence.api.sqlite.MetodoAnotado;
import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;

/**
 * Batch inserts into a SQLite database in blocks of 5000 rows, committing after each block and
 * exposing the progress as a percentage through getPorcentajeCargaBatch.
 */
public class GenericDao implements IGenericDao {

    /**
     * Progress of the latest batch load, 0 to 100; shared by every load run on this instance, so
     * concurrent loads overwrite each other's value.
     */
    private Integer porcentajeCargaBatch = 0;

    public GenericDao() {
    }

    // ===================================== METODOS PARA MANEJO DE
    // LAS CONEXIONES A LA BASE DE DATOS =====================================
    /**
     * Obtiene la conexion a la base de datos
     *
     * @return Instancia la conexion a la bd
     * @throws Exception Si no logra abrir la conexion a la bd
     */
    public Connection getConnection() throws Exception {
        // Resets the bulk-load flag on DBConex before taking the public connection; the overloads
        // that take a key path leave it untouched.
        DBConex.IS_MASIVO = false;
        return DBConex.getInstance().getConexionPublica();
    }

    /**
     * Obtiene la conexion a la base de datos
     *
     * @param url Url de la base de datos
     * @return Instancia la conexion a la bd
     * @throws Exception Si no logra abrir la conexion a la bd
     */
    public Connection getConnection(String url) throws Exception {
        return DBConex.getInstance().getConexionPublica(url);
    }

    /**
     * Obtiene la conexion a la base de datos
     *
     * @param keyUsu Key del usuario que posee la ruc, codLibro y periodo
     * tributario
     * @return Instancia la conexion a la bd
     * @throws Exception Si no logra abrir la conexion a la bd
     */
    public Connection getConnection(KeyUsu keyUsu) throws Exception {
        DBConex.IS_MASIVO = false;
        return DBConex.getInstance().getConexionSire(keyUsu);
    }

    /**
     * Obtiene la conexion a la base de datos
     *
     * @param keyBd Llave de conexion a la base de datos
     * @param rutaBD Ruta de la base de datos
     * @return Instancia la conexion a la bd
     * @throws Exception Si no logra abrir la conexion a la bd
     */
    public Connection getConnection(String keyBd, String rutaBD) throws Exception {
        return DBConex.getInstance().initConexion(keyBd, rutaBD);
    }

    /**
     * Obtiene la conexion a la base de datos
     *
     * @param keyBd Llave de conexion a la base de datos
     * @param key Key del usuario que posee la ruc, codLibro y periodo
     * tributario
     * @return Instancia la conexion a la bd
     * @throws Exception Si no logra abrir la conexion a la bd
     */
    public Connection getConnection(String keyBd, KeyUsu key) throws Exception {
        // The database path is derived from the user's RUC, book code and tax period, so the same
        // key always opens the same file.
        return DBConex.getInstance().initConexion(keyBd, DBConex.obtenerRutaBDSire(key.getNumRuc(), key.getCodLibro(), key.getPerTribu()));
    }

    /**
     * Cierra la conexion con la base de datos
     *
     * @param keyBd Llave de conexion a la base de datos
     * @throws Exception Si no logra cerrar la conexion a la bd,
     */
    public void closeConection(String keyBd) throws Exception {
        DBConex.getInstance().closeConexion(keyBd);
    }

    // ===================================== METODOS PARA MANEJO DE INSERTS Y
    // DELETES CON PreparedStatement ======================================
    /**
     * Metodo base que solo imprime un mensaje en consola
     *
     * @param ruta ruta del archivo
     * @param con conexion establecida previamente
     * @throws Exception
     */
    public void insertBatch(String ruta, Connection con) throws Exception {
        // Only prints a message; subclasses that load from a file are expected to override it.
        System.out.println("insert padre::::::::::::::insta");
    }

    public <T> void insertBatchList(List<T> lista, Connection con, Class<T> clazz) throws Exception {
        // Same as the four-argument form without progress calculation.
        insertBatchList(lista, con, clazz, false);
    }

    /**
     * Metodo que permite insertar un conjunto de objetos a la bd
     *
     * @param <T> tipo de los objetos del modelo
     * @param lista conjunto de objetos
     * @param con conexion establecida previamente
     * @param clazz Clase definida en el modelo
     * @param porcentaje si se calcula el porcentaje de carga
     * @throws Exception Si no puede insertar la lista a la bd
     */
    public <T> void insertBatchList(List<T> lista, Connection con, Class<T> clazz, boolean porcentaje) throws Exception {
        //Inicia el contador en 0
        porcentajeCargaBatch = 0;
        //Instancia el persistence
        PersistenceApi<T> persist = new PersistenceApi<>(clazz);
        PreparedStatement ps = null;
        // i counts rows in the pending block and goes back to 0 after each flush; n counts all
        // rows seen and is used for the percentage.
        int i = 0;
        Integer n = 0;
        try {
            // Inicio del BATCH
            con.setAutoCommit(false);
            // Obtenemos el metodo insert
            MetodoAnotado metodoInsert = persist.getManager().getStamentInsert();
            // Preparamos el PreparedStatement el cual nos sirve para ejecutar el BATCH
            ps = con.prepareStatement(metodoInsert.getQuery());
            //Recorre la lista de registros a insertar
            for (T t : lista) {
                // Uses int arithmetic for the percentage; with 12000 rows the first flush gives
                // 5000*100/12000 = 41 and the final one 100.
                n++;
                i++;
                //Setea los parametros segun el modelo
                persist.setParams(ps, metodoInsert, t);
                // Agrega al batch debe ir despues del seteo
                ps.addBatch();
                // Cada 5000 ejecutamos el batch
                if (i == 5000) {
                    //Ejecuta los registros
                    ps.executeBatch();
                    // Se graban los registros en la BD
                    con.commit();
                    //REiniciamos el contador
                    i = 0;
                    //Validamos si se obtendra el porcentaje de carga
                    if (porcentaje) {
                        //Porcentaje = (contador*100)/totalRegistros
                        porcentajeCargaBatch = (n * 100) / lista.size();
                    }
                }
            }
            // Ejecutamos el Batch para los registros restantes que no llegaron a los 5000
            if (i>0) {
                // Ejecutamos el Batch
                ps.executeBatch();
                // Se graban los registros en la BD
                con.commit();
                //Validamos si se obtendra el porcentaje de carga
                if (porcentaje) {
                    //Porcentaje = (contador*100)/totalRegistros
                    porcentajeCargaBatch = (n * 100) / lista.size();
                }
            }
            // Cerramos el PreparedStatement ya que ya no lo necesitamos
            if (ps != null) {
                // Only reached on success; with an empty list no batch runs and the percentage
                // still ends at 100.
                ps.close();
            }
            //Cuando se termina con la carga se setea con el 100%
            porcentajeCargaBatch = 100;
        } catch (Exception e) {
            //Cuando se termino de procesar la carga se setea con el 100%
            porcentajeCargaBatch = 100;
            // Rows already committed in earlier blocks stay in the database; only the pending
            // block is lost.
            e.printStackTrace();
            //Cerramos el PreparedStatement ya que ya no lo necesitamos
            if (ps != null) {
                ps.close();
            }
            // Wraps the cause, so callers see a generic Exception whose cause is the original
            // error.
            throw new Exception(e);
        }
    }

    /**
     * Metodo que permite insertar a partir de un archivo csv en la bd de manera
     * referencial
     *
     * @param ruta ruta del archivo
     * @throws Exception Si no puede insertar
     */
    public <T> void insertBatchFile(String ruta, Connection con, Class<T> clazz) throws Exception {
        // Runs without progress, since a null total row count disables the percentage.
        insertBatchFile(ruta, con, clazz, null);
    }

    /**
     * Metodo que permite insertar a partir de un archivo csv en la bd de manera
     * referencial
     *
     * @param ruta ruta del archivo a leer
     * @param totFilas total de filas del archivo, null si no se calcula el porcentaje
     * @throws Exception Si no puede insertar
     */
    public <T> void insertBatchFile(String ruta, Connection con, Class<T> clazz, Integer totFilas) throws Exception {
        //Inicia el contador en 0
        porcentajeCargaBatch = 0;
        //Instancia el persistence
        PersistenceApi<T> persist = new PersistenceApi<>(clazz);
        // Set once the reader returns null; the loop then flushes whatever remains and stops.
        boolean isTerminado = false;
        PreparedStatement ps = null;
        // Counts read lines only when totFilas is given; it is never reset, so it tracks the total
        // read so far.
        int i = 0;
        try {
            // Inicio el BATCH
            con.setAutoCommit(false);
            // Obtenemos el metodo insert
            MetodoAnotado metodoInsert = persist.getManager().getStamentInsert();
            // Preparamos el PreparedStatement el cual nos sirve para ejecutar el BATCH
            ps = con.prepareStatement(metodoInsert.getQuery());
            //Instancia una lista de arrays
            List<String> listaArr = new ArrayList<>();
            //Recorre el archivo csv
            try (FileReader fr = new FileReader(ruta); BufferedReader br = new BufferedReader(fr);) {
                String linArch;
                // Lines accumulate until 5000 are held or the file ends; an empty file still
                // executes one empty batch and commit.
                while (true) {
                    //Lee el archivo
                    linArch = br.readLine();
                    //Valida si es diferente de null continua agregando registros
                    if (linArch == null) {//Si ya no hay lineas a leer
                        isTerminado = true;//Se setea con true para que se termine el proceso
                    } else {
                        //Validamos si se obtendra el porcentaje de carga
                        if (totFilas != null) {
                            // With totFilas = 8000, the first flush reports 5000*100/8000 = 62 and
                            // the last one 100.
                            i++;
                        }
                        //Si hay registros se añade a la lista de arrays 
                        listaArr.add(linArch);
                    }
                    //Cuando se tenga 5000 registros o el archivo ya ah terminado de leer las lineas se insertara
                    if (listaArr.size() == 5000 || isTerminado) {
                        //Recorre los registros obtenidos
                        for (String string : listaArr) {
                            //split por el pipe |
                            String[] linea = split(string, "|");
                            //Setea los parametros segun el modelo
                            persist.setParams(ps, linea);
                            // Agrega al BATCH
                            ps.addBatch();
                        }
                        //Ejecuta el batch
                        ps.executeBatch();
                        //Ejecuta el commit de los registros
                        con.commit();
                        //Validamos si se obtendra el porcentaje de carga
                        if (totFilas != null) {
                            // A total of 0 or less jumps straight to 100 to avoid dividing by
                            // zero.
                            if (totFilas > 0) {
                                //Porcentaje = (contador*100)/totalRegistros
                                porcentajeCargaBatch = (i * 100) / totFilas;
                            } else {
                                porcentajeCargaBatch = 100;
                            }
                        }
                        if (isTerminado) {
                            // Breaks only after the final block is committed, so no buffered lines
                            // are dropped.
                            break;
                        }
                        //Reiniciamos la lista de arrays
                        listaArr = new ArrayList<>();
                    }
                }
            }
            // Cerrar el preparedStatement
            if (ps != null) {
                // Closed inside the try on success and in the catch on failure; the reader is
                // closed by try-with-resources.
                ps.close();
            }
            //Se setea al 100% cuando finaliza el proceso
            porcentajeCargaBatch = 100;
        } catch (Exception e) {
            //Se setea al 100% cuando finaliza el proceso
            porcentajeCargaBatch = 100;
            // Unlike insertBatchList, no stack trace is printed here; the error only travels in
            // the wrapped exception.
            if (ps != null) {
                ps.close();
            }
            throw new Exception(e);
        }
    }

    
    /**
     * Splits on the first character of cs and keeps separators inside fields that start and end
     * with a double quote; e.g. a|"b|c"|d gives a, "b|c", d with the quotes kept.
     */
    public static String[] split(String cad, String cs){//simula al string split excluyendo los | dentro de las comillas
        char ch=cs.charAt(0);
        int off=0, next=0;
        // limit is fixed at -1, so the limited branch never applies and every field is taken.
        int limit=-1;
        boolean limited = limit > 0;
        int iniComilla = -1;
        List<String> list = new ArrayList<>();
        String c="";
        while ( (next = cad.indexOf(ch, off)) != -1 ) {
            if (!limited || list.size() < limit-1) {                
                c = cad.substring(off, next);
                // A field that opens a quote but does not close it marks where the quoted run
                // begins and keeps scanning.
                if (c.startsWith("\"") && !c.endsWith("\"")) {
                    iniComilla = off;
                    off = next+1;
                    continue;
                }
                // Closing quote found: the whole run from the opening quote to here is added as
                // one field, separators included.
                if (c.endsWith("\"") && iniComilla > -1) {
                    list.add(cad.substring(iniComilla, next));
                    off = next + 1;
                    iniComilla = -1;
                    continue;
                }
                // Pieces between the opening and closing quote are skipped while a quoted run is
                // open.
                if (iniComilla == -1) list.add(cad.substring(off, next));                
                off = next + 1;
            }
        }
        // Agrega el ultimo segmento despues del ultimo separador, o desde la comilla abierta
        if (cad.length() >= off) list.add(cad.substring(iniComilla > -1 ? iniComilla : off, cad.length()));
        String[] miarray=new String[list.size()];
        return list.toArray(miarray);
    }    
    
    public Integer getPorcentajeCargaBatch() {
        return porcentajeCargaBatch;
    }
}
