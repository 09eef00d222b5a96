/*
 * Binds values that may be missing to PreparedStatement parameters, turning null into SQL NULL so
 * raw file fields can be passed straight through.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public class StatementHelper {

    public static void setDouble(int index, PreparedStatement ps, Double val) throws SQLException {
        if (val == null) {
            ps.setNull(index, Types.NULL);
        } else {
            ps.setDouble(index, val);
        }
    }

    /**
     * Binds a double despite the name: blank or whitespace-only text becomes NULL, "12.50" becomes
     * 12.5, and non-numeric text throws NumberFormatException.
     */
    public static void setBigDecimal(int index, PreparedStatement ps, String val) throws SQLException {
        if (val == null || val.trim().equals("")) {
            ps.setNull(index, Types.NULL);
        } else {
            ps.setDouble(index, Double.valueOf(val));
        }
    }

    public static void setString(int index, PreparedStatement ps, String val) throws SQLException {
        if (val == null) {
            ps.setNull(index, Types.NULL);
        } else {
            ps.setString(index, val);
        }
    }

    public static void setInt(int index, PreparedStatement ps, String val) throws SQLException {
        if (val == null || val.trim().equals("")) {
            ps.setNull(index, Types.NULL);
        } else {
            ps.setInt(index, Integer.parseInt(val));
        }
    }

    /**
     * A blank field binds the default as a string rather than NULL; for example "" with default
     * "0" binds the text 0.
     */
    public static void setInt(int index, PreparedStatement ps, String val,String def) throws SQLException {
        if (val == null || val.trim().equals("")) {
            ps.setString(index, def);
        } else {
            ps.setInt(index, Integer.parseInt(val));
        }
    }

    /**
     * Text is bound as given, so an empty string stays empty rather than becoming NULL, unlike the
     * numeric setters.
     */
    public static void setDate(int index, PreparedStatement ps, String val) throws SQLException {
        if (val == null) {
            ps.setNull(index, Types.NULL);
        } else {
            ps.setString(index, val);
        }
    }

    public static void setDatetime(int index, PreparedStatement ps, String val) throws SQLException {
        if (val == null) {
            ps.setNull(index, Types.NULL);
        } else {
            ps.setString(index, val);
        }
    }
}
