/*
 * Reads consolidated amounts from REGCONSOL for one taxpayer ruc and tax period, and also computes
 * such amounts by summing the PROPCOMP table. The two lookups share asignarParametros to bind the
 * same two parameters, and each one builds a Regconsol per row by reading columns by name. The
 * caller supplies and keeps the Connection, while every statement and result set here is closed by
 * try-with-resources. Any failure, including a binding error, is rethrown as ExceptionBD with the
 * original exception as its cause.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Regconsol;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;

/**
 * Clase DAO para el mantenimiento de la tabla REGCONSOL
 *
 */
public class RegistroRvieConsolidadoDAO extends Sentencias<Regconsol>  implements Serializable {

    private static final long serialVersionUID = 179530451207646564L;
	private static final Logger LOGGER = Logger.getLogger(RegistroRvieConsolidadoDAO.class);

	/**
	 * Singleton.
	 */
	public static final RegistroRvieConsolidadoDAO INSTANCE = new RegistroRvieConsolidadoDAO();

	/**
	 * @see Sentencias#Sentencias(Object)
	 */
	public RegistroRvieConsolidadoDAO() {
		super(new Regconsol());
	}

	/**
	 * Asigna el ruc y el periodo tributario a la consulta sobre REGCONSOL.
	 */
	private static void asignarParametros(final PreparedStatement sqlQuery, final String numRuc, final Integer perPeriodoTributario) throws SQLException {
		sqlQuery.setString(1, numRuc);
		// A null period is bound as an SQL NULL of INTEGER type. Because PER_PERI_TRIBUTA = NULL
		// is never true in SQL, a null period matches no rows: obtenerMontosConsolidados then
		// returns null and obtenerListaMontosConsolidados returns an empty list.
		if (perPeriodoTributario == null) {
			sqlQuery.setNull(2, Types.INTEGER);
		} else {
			// Unboxing is reached only after the null check, so it cannot throw here.
			sqlQuery.setInt(2, perPeriodoTributario);
		}
	}

	/**
	 * Buscar el primer registro de la tabla REGCONSOL para el ruc y periodo indicados
	 * @param conexion
	 * @param numRuc
	 * @param perPeriodoTributario
	 * @return
	 * @throws ExceptionBD
	 */
	public Regconsol obtenerMontosConsolidados(final Connection conexion, final String numRuc, final Integer perPeriodoTributario) throws ExceptionBD {
		// Every matching row is collected, but only the first one is returned.
		final List<Regconsol> regconsolList = new ArrayList<>();
		// SELECT * means every column label read by name below must exist in REGCONSOL, or
		// getString and getInt throw and the call fails with ExceptionBD.
		String sentencia = "SELECT * FROM REGCONSOL WHERE NUM_RUC  = ? AND PER_PERI_TRIBUTA = ?";
		try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
			asignarParametros(sqlQuery, numRuc, perPeriodoTributario);
			// The nested try closes the result set before the statement that produced it.
			try (ResultSet result = sqlQuery.executeQuery()) {
			while (result.next()) {
				// getInt returns 0 when cod_tipo_regist or per_peri_tributa is SQL NULL, and the
				// amounts are read as strings in whatever text form the driver gives the numeric
				// columns.
				regconsolList.add(new Regconsol(result.getString("num_ajuste_posterior"), result.getInt("cod_tipo_regist"), result.getString("cod_libro"), result.getString("num_ruc"), result.getInt("per_peri_tributa")
						, result.getString("mto_tot_val_fac_ex")
						, result.getString("mto_tot_bi_gravada")
						, result.getString("mto_total_dscto_bi")
						, result.getString("mto_total_igv")
						, result.getString("mto_total_dscto_igv")
						, result.getString("mto_total_exonerado")
						, result.getString("mto_total_inafecto")
						, result.getString("mto_total_isc")
						, result.getString("mto_total_bi_ivap")
						, result.getString("mto_total_ivap")
						, result.getString("mto_total_icbp")
						, result.getString("mto_total_otros_trib")
						, result.getString("mto_sum_total_cp")
						, result.getString("mto_total_valor_fob")
						, result.getString("mto_tot_valref_opg")
						, result.getString("cod_usuregis")
						, result.getString("cod_usumodif")
						, result.getString("fec_regis")
						, result.getString("fec_modif"))
						);
			}
			// The query has no ORDER BY. When the ruc and period have several rows, for example
			// one per num_ajuste_posterior, which row comes first is not fixed.
			if (!regconsolList.isEmpty()) {

				return regconsolList.get(0);
			} else {
				return null;
			}
			}
		} catch (Exception ex) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), ex);
		}
	}
	
	/**
	 * Buscar lista de registro de ajuste posterior de la tabla REGCONSOL
	 * @param conexion
	 * @param numRuc
	 * @param perPeriodoTributario
	 * @return
	 * @throws ExceptionBD
	 */
	public List<Regconsol> obtenerListaMontosConsolidados(final Connection conexion, final String numRuc, final Integer perPeriodoTributario) throws ExceptionBD {
		// Same query and mapping as obtenerMontosConsolidados, but every row is kept.
		final List<Regconsol> regconsolList = new ArrayList<>();
		String sentencia = "SELECT * FROM REGCONSOL WHERE NUM_RUC  = ? AND PER_PERI_TRIBUTA = ?";
		try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
			asignarParametros(sqlQuery, numRuc, perPeriodoTributario);
			try (ResultSet result = sqlQuery.executeQuery()) {
			while (result.next()) {
				regconsolList.add(new Regconsol(result.getString("num_ajuste_posterior"), result.getInt("cod_tipo_regist"), result.getString("cod_libro"), result.getString("num_ruc"), result.getInt("per_peri_tributa")
						, result.getString("mto_tot_val_fac_ex")
						, result.getString("mto_tot_bi_gravada")
						, result.getString("mto_total_dscto_bi")
						, result.getString("mto_total_igv")
						, result.getString("mto_total_dscto_igv")
						, result.getString("mto_total_exonerado")
						, result.getString("mto_total_inafecto")
						, result.getString("mto_total_isc")
						, result.getString("mto_total_bi_ivap")
						, result.getString("mto_total_ivap")
						, result.getString("mto_total_icbp")
						, result.getString("mto_total_otros_trib")
						, result.getString("mto_sum_total_cp")
						, result.getString("mto_total_valor_fob")
						, result.getString("mto_tot_valref_opg")
						, result.getString("cod_usuregis")
						, result.getString("cod_usumodif")
						, result.getString("fec_regis")
						, result.getString("fec_modif"))
						);
			}
				// The caller always receives a list, which is empty when nothing matches, never
				// null.
				return regconsolList;
			}
		} catch (Exception ex) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), ex);
		}
	}
	
	/**
	 * Buscar, agrupar y sumar los campos del registro de ajuste posterior de la tabla PROPCOMP, para luego ser transportado al objeto Regconsol
	 * @param conexion
	 * @return
	 * @throws ExceptionBD
	 */
	public Regconsol calcularMontosConsolidados(final Connection conexion) throws ExceptionBD {
		final List<Regconsol> regconsolList = new ArrayList<>();
		// There is no WHERE clause, so the sums cover whatever rows PROPCOMP holds at call time.
		// Each alias matches a column label read in the loop below.
		String sentencia = "SELECT\r\n" + 
				"    SUM(MTO_TOTAL_CP) MTO_SUM_TOTAL_CP,\r\n" + 
				"    SUM(MTO_BI_GRAVADA) MTO_TOT_BI_GRAVADA,\r\n" + 
				"    SUM(MTO_BI_IVAP) MTO_TOTAL_BI_IVAP,\r\n" + 
				"    SUM(MTO_DSCTO_BI) MTO_TOTAL_DSCTO_BI,\r\n" + 
				"    SUM(MTO_DSCTO_IGV) MTO_TOTAL_DSCTO_IGV,\r\n" + 
				"    SUM(MTO_EXONERADO) MTO_TOTAL_EXONERADO,\r\n" + 
				"    SUM(MTO_IGV) MTO_TOTAL_IGV,\r\n" + 
				"    SUM(MTO_ISC) MTO_TOTAL_ISC,\r\n" + 
				"    SUM(MTO_ICBP) MTO_TOTAL_ICBP,\r\n" + 
				"    SUM(MTO_INAFECTO) MTO_TOTAL_INAFECTO,\r\n" + 
				"    SUM(MTO_IVAP) MTO_TOTAL_IVAP,\r\n" + 
				"    SUM(MTO_OTROS_TRIB) MTO_TOTAL_OTROS_TRIB,\r\n" + 
				"    SUM(MTO_VAL_FACT_EXPO) MTO_TOT_VAL_FAC_EX,\r\n" + 
				"    SUM(MTO_VALOR_OP_GRATUITAS) MTO_TOT_VALREF_OPG,\r\n" + 
				"    SUM(MTO_VALOR_FOB) MTO_TOTAL_VALOR_FOB     \r\n" + 
				"FROM PROPCOMP;";
		// The query takes no parameters, so the statement and its result set are opened together
		// in one try.
		try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
			ResultSet result = sqlQuery.executeQuery()) {
			while (result.next()) {
				// The query returns only sums, so the key fields are set to empty strings and the
				// number 1 instead of being read, and the audit user and date fields are set to
				// empty strings.
				regconsolList.add(new Regconsol("", 1, "", "", 1, result.getString("mto_tot_val_fac_ex")
						, result.getString("mto_tot_bi_gravada")
						, result.getString("mto_total_dscto_bi")
						, result.getString("mto_total_igv")
						, result.getString("mto_total_dscto_igv")
						, result.getString("mto_total_exonerado")
						, result.getString("mto_total_inafecto")
						, result.getString("mto_total_isc")
						, result.getString("mto_total_bi_ivap")
						, result.getString("mto_total_ivap")
						, result.getString("mto_total_icbp")
						, result.getString("mto_total_otros_trib")
						, result.getString("mto_sum_total_cp")
						, result.getString("mto_total_valor_fob")
						, result.getString("mto_tot_valref_opg")
						, ""
						, ""
						, ""
						, "")
						);
			}
			// An aggregate without GROUP BY yields exactly one row. When PROPCOMP is empty, that
			// row's sums are SQL NULL, so the amounts come back as null strings rather than the
			// method returning null.
			if (!regconsolList.isEmpty()) {

				return regconsolList.get(0);
			} else {
				return null;
			}
		} catch (Exception ex) {
			// The same message prefix is used as in both REGCONSOL lookups, so the cause is what
			// tells these failures apart.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), ex);
		}
	}
}
