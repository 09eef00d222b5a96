/*
 * Reads the INCONSLIBRO rows that match one RUC, tax period, CDP type, CDP series, CDP number and
 * CAR code, and turns each row into an InconsLibro through its positional constructor. The shared
 * INSTANCE and the public constructor both hand a new InconsLibro to the Sentencias base, which
 * also supplies getLoggerFallido for error messages. The caller owns the Connection: the method
 * closes only its own statement and result set, and never commits or closes the connection.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.InconsLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;

public class DetalleInconsistenciaLibroDAO extends Sentencias<InconsLibro> implements Serializable {

	private static final long serialVersionUID = 3268028458943569858L;

	private static final Logger LOGGER = Logger.getLogger(DetalleResumenComprobanteDAO.class);

	public static final DetalleInconsistenciaLibroDAO INSTANCE = new DetalleInconsistenciaLibroDAO();

	public DetalleInconsistenciaLibroDAO() {
		super(new InconsLibro());
	}

	/**
	 * Método que permite obtener una inconsistencia del Libro
	 * 
	 * @param conexion Representa conexión a la BD
	 * @param numRuc Referencia del número de RUC
	 * @param perPeriodoTributario Referencia del periodo tributario
	 * @param codTipoCDP Referencia del código de tipo CDP
	 * @param numSerieCDP Referencia del número de serie CDP
	 * @param numCDP Referencia del número de CDP
	 * @param codCar Referencia del código CAR
	 * @return List<{@link InconsLibro}>
	 * @throws ExceptionBD
	 */
	public List<InconsLibro> obtenerInconsitenciasLibro(Connection conexion, String numRuc,
			String perPeriodoTributario, String codTipoCDP, String numSerieCDP, String numCDP, String codCar)
			throws ExceptionBD {

		// The list is returned even when no row matches, so callers get an empty list and never
		// null.
		List<InconsLibro> inconsLibroList = new ArrayList<>();

		// All six filters are bound as strings through placeholders; a null argument is bound as
		// SQL NULL, and an equality test against NULL matches no row.
		String sentencia = "SELECT * FROM INCONSLIBRO as A WHERE A.NUM_RUC = ? AND A.PER_PERI_TRIBUTA = ?"
				+ " AND A.COD_TIPO_CDP = ? AND A.NUM_SERIE_CDP = ? AND A.NUM_CDP = ? AND A.COD_CAR = ? ";
		LOGGER.debug("SENTENCIA obtenerInconsitenciasLibro: " + sentencia);

		try {

			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
				sqlQuery.setString(1, numRuc);
				sqlQuery.setString(2, perPeriodoTributario);
				sqlQuery.setString(3, codTipoCDP);
				sqlQuery.setString(4, numSerieCDP);
				sqlQuery.setString(5, numCDP);
				sqlQuery.setString(6, codCar);

				try (ResultSet result = sqlQuery.executeQuery()) {

					while (result.next()) {

						// Columns are read by name, so the column order of SELECT * does not
						// matter; values read with getInt, such as per_peri_tributa or cod_estado,
						// come back as 0 when the column is SQL NULL.
						inconsLibroList.add(new InconsLibro(result.getString("num_ruc"),
								result.getInt("per_peri_tributa"), result.getInt("cod_tipo_regist"),
								result.getString("cod_libro"), result.getString("num_ajuste_posterior"),
								result.getString("cod_car"), result.getString("cod_inconsis"),
								result.getString("cod_tipo_cdp"), result.getString("num_serie_cdp"),
								result.getString("num_cdp"), result.getString("num_ticket"),
								result.getInt("num_operacion"), result.getInt("num_registro"),
								result.getInt("cod_tipo_inconsis"), result.getString("mto_val_inconsis"),
								result.getString("cod_clase"), result.getInt("cod_estado"),
								result.getString("cod_origen"), result.getString("cod_usuregis"),
								result.getString("cod_usumodif"), result.getString("fec_regis"),
								result.getString("fec_modif")));
					}
				}
			}
			return inconsLibroList;

		} catch (Exception e) {
			// Any failure from preparing, binding, executing or mapping is wrapped in ExceptionBD,
			// with the message built by getLoggerFallido.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}

}
