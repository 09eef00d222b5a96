/*
 * Reads and writes rows of the PARAMETRO table over a JDBC connection that the caller supplies.
 * The two lookup methods split a comma-separated list of table names into separate values and bind
 * each one to its own generated placeholder. They return the active rows (COD_ESTADO = 1), ordered
 * by description. A row keyed by DES_TABLA 'UPDATE_BD' holds a status flag that one method upserts
 * and another reads back. A last method runs a semicolon-separated script one statement at a time.
 * Lookup failures are wrapped in ExceptionBD, while the other methods let exceptions propagate.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Parametro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;

public class ParametroDAO extends Sentencias<Parametro> implements Serializable {

    private static final long serialVersionUID = 595759511880614922L;

    private static final Logger LOGGER = Logger.getLogger(ParametroDAO.class);

    public static final ParametroDAO INSTANCE = new ParametroDAO();

    public ParametroDAO() {
        super(new Parametro());
    }

    /**
     * Walks the text character by character, toggling a quoted state at each single quote. Inside
     * quotes, two quotes in a row become one literal quote. A comma outside quotes ends a value,
     * and whitespace outside quotes is dropped. For example, "'A', 'B''C'" gives [A, B'C]. The
     * final add means at least one value is always returned, so an empty input gives [""].
     */
    private static List<String> separarValores(String lista) {
        List<String> valores = new ArrayList<String>();
        StringBuilder actual = new StringBuilder();
        boolean enComillas = false;
        for (int i = 0; i < lista.length(); i++) {
            char c = lista.charAt(i);
            if (c == '\'') {
                if (enComillas && i + 1 < lista.length() && lista.charAt(i + 1) == '\'') {
                    actual.append('\'');
                    i++;
                } else {
                    enComillas = !enComillas;
                }
            } else if (c == ',' && !enComillas) {
                valores.add(actual.toString());
                actual.setLength(0);
            } else if (enComillas || !Character.isWhitespace(c)) {
                actual.append(c);
            }
        }
        valores.add(actual.toString());
        return valores;
    }

    /**
     * Builds one placeholder per value, so 3 gives "?,?,?". Callers always pass at least 1, which
     * keeps the IN list from being empty.
     */
    private static String marcadores(int cantidad) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cantidad; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.toString();
    }

    public List<Parametro> obtenerListaParametros(Connection conexion, String tabla) throws ExceptionBD {
        try {
            List<Parametro> listaParametros = new ArrayList<Parametro>();

            // Values are bound as parameters rather than concatenated, so quotes inside a table
            // name reach the database only as data.
            List<String> valores = separarValores(tabla);

            String sentencia = "SELECT COD_PARAMETRO, DES_PARAMETRO FROM PARAMETRO WHERE DES_TABLA IN ("
                    + marcadores(valores.size()) + ") AND COD_ESTADO = 1 ORDER BY DES_PARAMETRO";

            try ( PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {

                // JDBC parameter indexes start at 1, which is why the list index is shifted by
                // one.
                for (int i = 0; i < valores.size(); i++) {
                    sqlQuery.setString(i + 1, valores.get(i));
                }

                try ( ResultSet result = sqlQuery.executeQuery()) {

                    while (result.next()) {
                        listaParametros.add(new Parametro(result.getString("cod_parametro"),
                                result.getString("des_parametro")));
                    }
                }
            }

            // Both branches hand back a list that was created inside this call, whether it is
            // filled or empty.
            if (!listaParametros.isEmpty()) {
                return listaParametros;
            } else {
                return new ArrayList<Parametro>();
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }

    /**
     * Runs the same query as obtenerListaParametros but trims each description before building the
     * Parametro.
     */
    public List<Parametro> obtenerDescripInc(Connection conexion, String tabla) throws ExceptionBD {
        try {
            List<Parametro> listaParametros = new ArrayList<Parametro>();

            List<String> valores = separarValores(tabla);

            String sentencia = "SELECT COD_PARAMETRO, DES_PARAMETRO FROM PARAMETRO WHERE DES_TABLA IN ("
                    + marcadores(valores.size()) + ") AND COD_ESTADO = 1 ORDER BY DES_PARAMETRO";

            try ( PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {

                for (int i = 0; i < valores.size(); i++) {
                    sqlQuery.setString(i + 1, valores.get(i));
                }

                try ( ResultSet result = sqlQuery.executeQuery()) {

                    String[] arrDes;

                    while (result.next()) {
                        // Descriptions may hold several fields separated by '|'. A description
                        // with one field is kept whole, and otherwise the third field is taken, so
                        // "X|Y|Z" yields Z.
                        arrDes = result.getString("des_parametro").split("\\|");

                        if (arrDes.length == 1) {
                            listaParametros.add(new Parametro(result.getString("cod_parametro"),
                                    arrDes[0]));
                        } else {
                            listaParametros.add(new Parametro(result.getString("cod_parametro"),
                                    arrDes[2]));
                        }
                    }
                }
            }

            if (!listaParametros.isEmpty()) {
                return listaParametros;
            } else {
                return new ArrayList<Parametro>();
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }

    public void actualizarParametroCambioBD(Connection conexion, String estado) throws Exception {

        // The ON CONFLICT clause turns the insert into an upsert on (DES_TABLA, COD_PARAMETRO). It
        // creates the flag row the first time and afterwards only changes its COD_ESTADO.
        String sentencia = "INSERT INTO PARAMETRO (DES_TABLA ,COD_PARAMETRO,DES_PARAMETRO,COD_ESTADO) VALUES "
                + "('UPDATE_BD','01','Parametro para verificar si hay un cambio en la base datos',"
                + "?"
                + ") ON CONFLICT( DES_TABLA, COD_PARAMETRO) DO UPDATE SET COD_ESTADO = "
                + "?"
                + ";";

        try ( PreparedStatement ps = conexion.prepareStatement(sentencia)) {
            // The same state fills both placeholders, so the inserted value and the updated value
            // always match.
            ps.setString(1, estado);
            ps.setString(2, estado);
            ps.execute();
        }
    }

    public String verificarCambioBD(Connection conexion) throws Exception {

        // Returns "0" when no UPDATE_BD row exists. Otherwise it returns the COD_ESTADO of the
        // first row read.
        String resultado = "0";

        String sentencia = "SELECT COD_ESTADO FROM PARAMETRO WHERE DES_TABLA = 'UPDATE_BD'; ";

        try ( PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {

            try ( ResultSet result = sqlQuery.executeQuery()) {

                while (result.next()) {
                    resultado = result.getString(1);
                    return resultado;
                }
            }
        }

        return resultado;
    }

    public void ejecutarQueryString(Connection conexion, String listaQuery) throws Exception {

        // String.split drops trailing empty pieces, and the length check skips empty pieces
        // between separators, such as the one produced by ";;".
        String[] querys = listaQuery.toString().split(";");

        try ( Statement stmt = conexion.createStatement()) {

            for (String consulta : querys) {
                if (consulta.length() > 0) {
                    // Pieces run in order on one Statement. An exception stops the remaining
                    // pieces, and the Statement is still closed by try-with-resources.
                    stmt.execute(consulta);
                }
            }
        }
    }
}
