package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ActInforma;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;

/**
 * The Class ActInformaDAO.
 *
 */
public class ActInformaDAO extends Sentencias<ActInforma> implements Serializable{

	private static final long serialVersionUID = -3420822675123739958L;

	/** LOG. */
	@SuppressWarnings("unused")
	private static final Logger LOGGER = Logger.getLogger(ActInformaDAO.class);
	
	/** INSTANCIA ESTATICA. **/
	public static final ActInformaDAO INSTANCE = new ActInformaDAO();

	/** 
	 * The Constructor.
	 **/ 
	public ActInformaDAO() {
		super(new ActInforma());
	}
	
	
	/**
	 * Metodo que obtiene las descargas personalizadas del contribuyente entre dos periodos.
	 * Ante cualquier error se lanza una excepcion.
	 * 
	 * @param conexion	the conexion
	 * @param numRuc	the num ruc
	 * @param perIni	periodo inicial
	 * @param perFin	periodo final
	 * @return lista de descargas
	 * 
	 * @exception ExceptionBD
	 */
	public List<ActInforma> getDescargasPersonalizadas(Connection conexion,String numRuc,Integer perIni,Integer perFin)
			throws ExceptionBD {
		List<ActInforma> list = new ArrayList<ActInforma>();

		String sentencia = "";
		sentencia = "SELECT AI.COD_INFORMA, AI.PER_PERI_TRIBUTA, AI.NUM_TICKET, AI.COD_ESTADO, AI.FEC_ACTUALIZA"
				+ " FROM ACTINFORMA AI"
				+ " JOIN PROCMASIVO PM ON AI.NUM_TICKET = PM.NUM_TICKET AND AI.COD_ESTADO = PM.COD_ESTA_PROCESO AND AI.PER_PERI_TRIBUTA = PM.PER_PERI_TRIBUTA"
				+ " WHERE PM.NUM_RUC = ?" + " AND AI.PER_PERI_TRIBUTA >= ?" + " AND AI.PER_PERI_TRIBUTA <= ?"
				+ " ORDER BY AI.COD_INFORMA ASC ";
		
		// The join keeps only rows whose ticket, state and period match a PROCMASIVO row of the
		// given RUC; both period bounds are inclusive.
		try (PreparedStatement pstmt = conexion.prepareStatement(sentencia);) {
			pstmt.setString(1, numRuc);
			pstmt.setInt(2, perIni);
			pstmt.setInt(3, perFin);

			try (ResultSet rs = pstmt.executeQuery();) {

				String format = "yyyy-MM-dd HH:mm:ss";
				SimpleDateFormat sdf = new SimpleDateFormat(format);

				while (rs.next()) {
					ActInforma actInforma = new ActInforma(rs.getString("cod_informa"), rs.getInt("per_peri_tributa"),
							rs.getInt("num_ticket"), rs.getString("cod_estado"), sdf.parse(rs.getString("fec_actualiza")));
					list.add(actInforma);
				}
			}

		} catch (Exception e) {
			// Los errores se propagan al llamador
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}

		// Any failure, including a bad date on one row, is propagated by the catch above, so the
		// caller can tell an error from no data.
		return list.isEmpty() ? new ArrayList<>() : list;
	}

}
