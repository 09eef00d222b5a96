/*
 * Static helpers that each bind one PreparedStatement parameter, turning a null argument into
 * setNull with Types.NULL and otherwise calling the matching setter. Dates are bound as text:
 * setDate formats with the YYYYMMDD_GUION converter of FechasConversor, and setDatetime with
 * DDMMYYYY_GUION_HHMMSS_DOSPUNTOS_12HORAS.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;

public class StatementHelper {
	
	public static void setDouble(int index, PreparedStatement ps, Double val) throws SQLException {
		if ( val == null )
			ps.setNull(index, Types.NULL);
		else
			ps.setDouble(index, val);
	}

	/**
	 * The value goes through doubleValue, so the driver receives a double and any digits beyond
	 * double precision are lost.
	 */
	public static void setBigDecimal(int index, PreparedStatement ps, BigDecimal val) throws SQLException {
		if ( val == null )
			ps.setNull(index, Types.NULL);
		else
			ps.setDouble(index, val.doubleValue());
	}
	
	public static void setString(int index, PreparedStatement ps, String val) throws SQLException {
		if ( val == null )
			ps.setNull(index, Types.NULL);
		else
			ps.setString(index, val);
	}
	
	public static void setInt(int index, PreparedStatement ps, Integer val) throws SQLException {
		if ( val == null )
			ps.setNull(index, Types.NULL);
		else
			ps.setInt(index, val);
	}
	
	public static void setDate(int index, PreparedStatement ps, Date val) throws SQLException {
		if ( val == null )
			ps.setNull(index, Types.NULL);
		else
			ps.setString(index, FechasConversor.YYYYMMDD_GUION.convertirFechaToString(val));
	}
	
	public static void setDatetime(int index, PreparedStatement ps, Date val) throws SQLException {
		if ( val == null )
			ps.setNull(index, Types.NULL);
		else
			ps.setString(index, FechasConversor.DDMMYYYY_GUION_HHMMSS_DOSPUNTOS_12HORAS.convertirFechaToString(val));
	}
	
}
