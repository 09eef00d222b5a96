/*
 * Adds and deletes DATOSFV621 rows for a taxpayer number, tax period and book code, using the
 * connection the inherited helpers open for a KeyUsu. Database errors from either method reach the
 * caller unwrapped.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;

import java.sql.PreparedStatement;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.DatosFV621;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IDatosFV621RCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;

import persistence.api.sqlite.model.KeyUsu;

/**
 * @see IDatosFV621RCEDAO
 * @see Generic2Dao
 *
 */
public class DatosFV621RCEDAO extends Generic2Dao implements IDatosFV621RCEDAO {
	private static final Logger LOGGER = Logger.getLogger(DatosFV621RCEDAO.class);

	private static final long serialVersionUID = 3970657406177262767L;

	/**
	 * Shared instance created when the class loads.
	 */
	public static final DatosFV621RCEDAO INSTANCE = new DatosFV621RCEDAO();

	public static final String Q_BUSQUEDA_DATOSFV621 = "select * from DATOSFV621 d where "
			+ "d.NUM_RUC = '[NUM_RUC]' AND "
			+ "d.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND "
			+ "d.COD_LIBRO = '[COD_LIBRO]'";

	/**
	 * The placeholders take the three amounts and the audit user and date first, then the three
	 * key columns.
	 */
	public static final String Q_ACTUALIZAR_DATOSFV621 = "UPDATE DATOSFV621 SET "
			+ "FACT_PRORRATA = ?, VAL_RCF = ?, VAL_CFE= ?, COD_USUMODIF = ? , FEC_MODIF = ? "
			+ "WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_LIBRO = ?";

	public static final String Q_ELIMINAR_MIGRAR = "DELETE FROM DATOSFV621 "
			+ "WHERE NUM_RUC = '[NUM_RUC]'  AND "
			+ "PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND "
			+ "COD_LIBRO = '[COD_LIBRO]'";

	public static final String PARAM_NUM_RUC = "[NUM_RUC]";
	public static final String PARAM_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";
	public static final String PARAM_COD_LIBRO = "[COD_LIBRO]";

	private static final String Q_ELIMINAR_MIGRAR_PARAM = "DELETE FROM DATOSFV621 "
			+ "WHERE NUM_RUC = ?  AND "
			+ "PER_PERI_TRIBUTA = ? AND "
			+ "COD_LIBRO = ?";

	/**
	 * Binds the ten columns in the order passed to getSentenceInsert, with the three amounts as
	 * BigDecimal; the period comes from datosFv621 itself. Returns true once execute completes.
	 */
	@Override
	public boolean agregarDatosFV621(KeyUsu key ,DatosFV621 datosFv621, String perTributario) throws Exception {
		String sentencia = getSentenceInsert("DATOSFV621", "num_ruc", "per_peri_tributa", "cod_libro", "fact_prorrata", "val_rcf", "val_cfe",
				"cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif");

		try (PreparedStatement ps = getConnection(key).prepareStatement(sentencia)){
				ps.setString(1, datosFv621.getNum_ruc());
				ps.setString(2, datosFv621.getPer_peri_tributa());
				ps.setString(3, datosFv621.getCod_libro());
				ps.setBigDecimal(4, datosFv621.getFact_prorrata());
				ps.setBigDecimal(5, datosFv621.getVal_rcf());
				ps.setBigDecimal(6, datosFv621.getVal_cfe());
				ps.setString(7, datosFv621.getCod_usuregis());
				ps.setString(8, datosFv621.getCod_usumodif());
				ps.setString(9, datosFv621.getFec_regis());
				ps.setString(10, datosFv621.getFec_modif());
				ps.execute();

		}
		return true;
	}

	/**
	 * Deletes every row matching the three key values. The result is that of
	 * PreparedStatement.execute, which is false for a DELETE because it yields an update count
	 * rather than a result set, so false does not mean nothing was deleted.
	 */
	@Override
	public boolean eliminarPorMigra(KeyUsu key,  String numRuc, String perTributario, String codLibro) throws Exception {

		String sentencia = Q_ELIMINAR_MIGRAR_PARAM;

		try (PreparedStatement pstmt = getConnection(key).prepareStatement(sentencia)){
			pstmt.setString(1, numRuc);
			pstmt.setString(2, perTributario);
			pstmt.setString(3, codLibro);
			return pstmt.execute();
		}
	}
}
