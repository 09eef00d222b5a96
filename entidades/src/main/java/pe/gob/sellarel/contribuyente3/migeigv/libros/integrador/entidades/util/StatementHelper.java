/*
 * Static helpers that bind one optional value to a PreparedStatement parameter. A null argument
 * always becomes an SQL NULL, and any other value goes to a typed setter. Dates are formatted to
 * text through FechasConversor before binding.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;

public class StatementHelper {

    public static void setDouble(int index, final PreparedStatement ps, final Double val) throws SQLException {
        if (val == null) {
            // Types.NULL is passed as the SQL type, so no column type is declared for the null.
            ps.setNull(index, Types.NULL);
        } else {
            ps.setDouble(index, val);
        }
    }

    public static void setBigDecimal(int index, final PreparedStatement ps, final BigDecimal val) throws SQLException {
        if (val == null) {
            ps.setNull(index, Types.NULL);
        } else {
            // The driver receives a double made by doubleValue, not a decimal, so digits beyond
            // double precision are not sent.
            ps.setDouble(index, val.doubleValue());
        }
    }

    public static void setString(int index, final PreparedStatement ps, final String val) throws SQLException {
        if (val == null) {
            ps.setNull(index, Types.NULL);
        } else {
            ps.setString(index, val);
        }
    }

    public static void setInt(int index, final PreparedStatement ps, final Integer val) throws SQLException {
        if (val == null) {
            ps.setNull(index, Types.NULL);
        } else {
            ps.setInt(index, val);
        }
    }


    public static void setDate(int index, final PreparedStatement ps, final Date val) throws SQLException {
        if (val == null) {
            ps.setNull(index, Types.NULL);
        } else {
            // The date is bound as a string built by FechasConversor.YYYYMMDD_GUION, so the
            // statement gets text rather than a SQL date value.
            ps.setString(index, FechasConversor.YYYYMMDD_GUION.convertirFechaToString(val));
        }
    }

    public static void setDatetime(int index, final PreparedStatement ps, final Date val) throws SQLException {
        if (val == null) {
            ps.setNull(index, Types.NULL);
        } else {
            // Uses a different FechasConversor pattern from setDate, so the time of day is kept in
            // the bound string.
            ps.setString(index, FechasConversor.DDMMYYYY_GUION_HHMMSS_DOSPUNTOS_12HORAS.convertirFechaToString(val));
        }
    }

}
