package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroCasillaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/*
 * Data access methods that summarize, insert, delete and update the preliminary
 * RCE records (COMPLIBRO, COMPLIBROCASILLA, DOCUMODLIB and CASILLAPROP).
 */
public class PreliminarRCEDAO extends SentenciasRCE
		implements Serializable {

	private final static Logger LOGGER = Logger.getLogger(PreliminarRCEDAO.class);

	/**
	 * Counts and totals COMPLIBRO rows in situation '1' for the given taxpayer, period and later
	 * adjustment. Returns null only if no row comes back; the aggregate normally returns one row,
	 * with zero count and zero amount when nothing matches.
	 */
	public CompLibroRCE resumenInconsistenciasComprobantes(
			Connection conexion, String numRuc, String perPeriodoTributario,
			String numAjustePosterior, Integer numInconsistencias) throws ExceptionBD {
		try{
			CompLibroRCE lista = null;
			String strSentencia = "SELECT COUNT(1) CANTIDAD, " +
					"CASE WHEN COUNT(1) = 0 THEN 0 ELSE SUM(MTO_TOTAL_CP) END  MONTO " +
					"FROM COMPLIBRO " +
					"WHERE NUM_RUC = ? " +
					"AND PER_PERI_TRIBUTA = ? " +
					"AND NUM_AJUSTE_POSTERIOR = ?  " +
					"AND  COD_SITUACION = '1' ";


			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);
			// A null count of inconsistencies means no filter on that column.
			if(numInconsistencias != null){
				stb.append(" and NUM_INCONSISTENCIAS =  "  + numInconsistencias + " ");
			}



			final PreparedStatement sentencia = conexion.prepareStatement(stb.toString());
			sentencia.setString(1, numRuc);
			sentencia.setString(2, perPeriodoTributario);
			sentencia.setString(3, numAjustePosterior);
			LOGGER.info("SENTENCIA RESUMEN INCONSISTENCIA PROPUESTA : "+ stb.toString());
			final ResultSet rs = sentencia.executeQuery();
			while (rs.next()) {
				Integer cntDocumentos = rs.getInt("CANTIDAD");
				// Read as text and parsed to keep the exact decimal amount.
				BigDecimal mto_total_cp = new BigDecimal(rs.getString("MONTO"));

				lista = CompLibroRCE.builder()
						.cnt_documentos(cntDocumentos)
						.mto_total_cp(mto_total_cp)
						.build();
			}
			return lista;
		}
		catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPLIBRO"), e);
		}
	}


	public boolean insertarCasillaCP(Connection conexion,
			final CompLibroCasillaRCE obj) throws ExceptionBD {
		try {
			final String sentencia = getSentenceInsert("COMPLIBROCASILLA",
					"num_ruc", "cod_tipo_regist",
					"cod_libro", "num_ajuste_posterior",
					"per_peri_tributa", "cod_car", "num_casilla",
					"cod_usuregis", "fec_regis", "cod_usumodif", "fec_modif");

			final PreparedStatement ps = conexion.prepareStatement(sentencia);
			int contador = 0;
			// Placeholder order must match the column order passed to getSentenceInsert; adding or
			// moving a column means changing both.
			contador++;
			StatementHelper.setString(contador, ps, obj.getNum_ruc());
			contador++;
			StatementHelper.setString(contador, ps, obj.getCod_tipo_regist());
			contador++;
			StatementHelper.setString(contador, ps, obj.getCod_libro());
			contador++;
			StatementHelper.setString(contador, ps, obj.getNum_ajuste_posterior());
			contador++;
			StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
			contador++;
			StatementHelper.setString(contador, ps, obj.getCod_car());
			contador++;
			StatementHelper.setString(contador, ps, obj.getNum_casilla());
			contador++;
			StatementHelper.setString(contador, ps, obj.getCod_usuregis());
			contador++;
			StatementHelper.setString(contador, ps, obj.getFec_regis());
			contador++;
			StatementHelper.setString(contador, ps, obj.getCod_usumodif());
			contador++;
			StatementHelper.setString(contador, ps, obj.getFec_modif());
			ps.executeUpdate();
			return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ",
					"COMPLIBROCASILLA"), e);
		} finally {
			try {
				// This method never turns autocommit off, yet still forces it on, which commits
				// any work the caller left pending on this connection.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: "+e);
			}
		}
	}
	/**
	 * This insert shares its column list and binding with insertarCasillaCP; keep both in step.
	 */
	@SuppressWarnings("Duplicates")
	public boolean insertarMasivoCasillaCP(Connection conexion,
										   List<CompLibroCasillaRCE> lista) throws ExceptionBD {
		try {
			// Autocommit is off while batching, and this method never commits; the finally block
			// turns autocommit back on, which under JDBC commits the open work. On a failure that
			// also applies to batches already executed, since no rollback happens.
			conexion.setAutoCommit(false);
			final String sentencia = getSentenceInsert("COMPLIBROCASILLA",
					"num_ruc", "cod_tipo_regist",
					"cod_libro", "num_ajuste_posterior",
					"per_peri_tributa", "cod_car", "num_casilla",
					"cod_usuregis", "fec_regis", "cod_usumodif", "fec_modif");
			Integer ctdEntidades = 0;
			try(final PreparedStatement ps = conexion.prepareStatement(sentencia)){
				for(CompLibroCasillaRCE obj : lista){
					int contador = 0;
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_ruc());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_tipo_regist());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_libro());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_ajuste_posterior());
					contador++;
					StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_car());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_casilla());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_usuregis());
					contador++;
					StatementHelper.setString(contador, ps, obj.getFec_regis());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_usumodif());
					contador++;
					StatementHelper.setString(contador, ps, obj.getFec_modif());
					ps.addBatch();
					ctdEntidades++;
					// Flush every 5000 rows and at the end of the list
					if(ctdEntidades % 5000 == 0 || ctdEntidades == lista.size()){
						LOGGER.info("<<agregarMasivo - CompLibroCasilla>> cantidad :"+ctdEntidades);
						ps.executeBatch();
					}
				}
			}

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ",
					"COMPLIBROCASILLA"), e);
		} finally {
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: "+e);
			}
		}
		return true;
	}

	public boolean eliminarCasillaCP(Connection conexion, String numRuc, String codTipoRegist,
									 String codLibro, String numAjustePosterior,
									 String perPeriodoTributario, String listaCar) throws ExceptionBD {
		try {
			// The codes are bound as parameters rather than pasted into the SQL, so the
			// placeholder count must equal the list size built below.
			final List<String> valoresCar = separarValores(listaCar);
			final String sentencia = String.format("DELETE FROM COMPLIBROCASILLA WHERE NUM_RUC= ?  AND COD_TIPO_REGIST = ? AND COD_LIBRO = ? AND NUM_AJUSTE_POSTERIOR = ? AND PER_PERI_TRIBUTA = ? AND COD_CAR IN (%s)",
					String.join(",", Collections.nCopies(valoresCar.size(), "?")));
			final PreparedStatement ps = conexion.prepareStatement(sentencia);
			ps.setString(1, numRuc);
			ps.setString(2, codTipoRegist);
			ps.setString(3, codLibro);
			ps.setString(4, numAjustePosterior);
			ps.setString(5, perPeriodoTributario);
			// Parameters 1 to 5 are the fixed filters; the code values start at 6, in list order.
			int indice = 6;
			for (String valor : valoresCar) {
				ps.setString(indice++, valor);
			}
			LOGGER.info("sentencia METODO eliminarCasillaCP : " + sentencia);
			// execute returns false for a DELETE, so this result does not say whether rows were
			// removed.
			return ps.execute();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ",
					"COMPLIBROCASILLA"), e);
		}
	}

	/**
	 * Splits a comma list of values into bind values for an IN clause. Outside single quotes,
	 * whitespace is dropped and commas separate; inside quotes, commas and spaces are kept and a
	 * doubled quote becomes one quote. Example: "'A', 'B''C' , D" gives [A, B'C, D]. Null or empty
	 * input gives one empty value, never an empty list, so the IN clause always has at least one
	 * placeholder.
	 */
	private static List<String> separarValores(String lista) {
		final List<String> valores = new ArrayList<>();
		final String texto = lista == null ? "" : lista;
		final StringBuilder actual = new StringBuilder();
		boolean enComillas = false;
		for (int i = 0; i < texto.length(); i++) {
			char c = texto.charAt(i);
			if (c == '\'') {
				// A doubled quote only counts as an escape while inside quotes; the extra index
				// step skips the second quote so it does not close the value.
				if (enComillas && i + 1 < texto.length() && texto.charAt(i + 1) == '\'') {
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
		// The last value has no trailing comma, so it is added after the loop; a trailing comma
		// therefore yields a final empty value.
		valores.add(actual.toString());
		return valores;
	}
    /**
     * Removes every row of COMPLIBROCASILLA with no filter, for all taxpayers and periods.
     */
    public boolean eliminarTodoCasillaCP(Connection conexion) throws ExceptionBD {
		try (final PreparedStatement ps = conexion.prepareStatement("DELETE FROM COMPLIBROCASILLA")) {
			LOGGER.info("sentencia:DELETE FROM COMPLIBROCASILLA");
			ps.executeUpdate();
			return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ",
					"COMPLIBROCASILLA"), e);
		}
	}
    /**
     * Same filters as the two methods below; run together they keep COD_TIPO_REGIST in step across
     * COMPLIBRO, COMPLIBROCASILLA and DOCUMODLIB. These three do not filter on the current type,
     * so every matching row is overwritten.
     */
    public boolean updateCodTipoRegisCompLibro(Connection conexion, String numRuc, String codTipoRegist,
											   String codLibro, String numAjustePosterior, String perPeriodoTributario) throws ExceptionBD {
		try (final PreparedStatement ps = conexion.prepareStatement("UPDATE COMPLIBRO SET COD_TIPO_REGIST = ? WHERE NUM_RUC = ? AND COD_LIBRO = ? AND  NUM_AJUSTE_POSTERIOR = ? AND PER_PERI_TRIBUTA = ?")) {
			ps.setString(1, codTipoRegist);
			ps.setString(2, numRuc);
			ps.setString(3, codLibro);
			ps.setString(4, numAjustePosterior);
			ps.setString(5, perPeriodoTributario);
			LOGGER.info("sentencia:UPDATE COMPLIBRO SET COD_TIPO_REGIST = ? WHERE NUM_RUC = ? AND COD_LIBRO = ? AND  NUM_AJUSTE_POSTERIOR = ? AND PER_PERI_TRIBUTA = ?");
			ps.executeUpdate();
			return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ",
					"COMPLIBRO"), e);
		}
	}
	
	public boolean updateCodTipoRegisCompLibroCasilla(Connection conexion, String numRuc, String codTipoRegist,
													  String codLibro, String numAjustePosterior, String perPeriodoTributario) throws ExceptionBD {
		try (final PreparedStatement ps = conexion.prepareStatement("UPDATE COMPLIBROCASILLA SET COD_TIPO_REGIST = ? WHERE NUM_RUC = ? AND COD_LIBRO = ? AND  NUM_AJUSTE_POSTERIOR = ? AND PER_PERI_TRIBUTA = ?")) {
			ps.setString(1, codTipoRegist);
			ps.setString(2, numRuc);
			ps.setString(3, codLibro);
			ps.setString(4, numAjustePosterior);
			ps.setString(5, perPeriodoTributario);
			LOGGER.info("sentencia:UPDATE COMPLIBROCASILLA SET COD_TIPO_REGIST = ? WHERE NUM_RUC = ? AND COD_LIBRO = ? AND  NUM_AJUSTE_POSTERIOR = ? AND PER_PERI_TRIBUTA = ?");
			ps.executeUpdate();
			return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ",
					"COMPLIBROCASILLA"), e);
		}
	}
	
	public boolean updateCodTipoRegisDocumodLib(Connection conexion, String numRuc, String codTipoRegist,
												String codLibro, String numAjustePosterior, String perPeriodoTributario) throws ExceptionBD {
		try (final PreparedStatement ps = conexion.prepareStatement("UPDATE DOCUMODLIB SET COD_TIPO_REGIST = ? WHERE NUM_RUC = ? AND COD_LIBRO = ? AND  NUM_AJUSTE_POSTERIOR = ? AND PER_PERI_TRIBUTA = ?")) {
			ps.setString(1, codTipoRegist);
			ps.setString(2, numRuc);
			ps.setString(3, codLibro);
			ps.setString(4, numAjustePosterior);
			ps.setString(5, perPeriodoTributario);
			LOGGER.info("sentencia:UPDATE DOCUMODLIB SET COD_TIPO_REGIST = ? WHERE NUM_RUC = ? AND COD_LIBRO = ? AND  NUM_AJUSTE_POSTERIOR = ? AND PER_PERI_TRIBUTA = ?");
			ps.executeUpdate();
			return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ",
					"DOCUMODLIB"), e);
		}
	}
	
	public boolean updateIndCotenidoCasillaProp(Connection conexion, String numRuc, String perPeriodoTributario) throws ExceptionBD {
		// The subquery counts all of CASPROPDET with no taxpayer or period filter, so
		// IND_CONTENIDO becomes '1' whenever that table has any row at all.
		try (final PreparedStatement ps = conexion.prepareStatement("UPDATE CASILLAPROP SET IND_CONTENIDO = CASE (SELECT COUNT(1) CANTIDAD FROM CASPROPDET) > 0 WHEN  TRUE THEN '1' WHEN  FALSE THEN '0' ELSE NULL END WHERE NUM_RUC = ? AND  PER_PERI_TRIBUTA = ?")) {
			ps.setString(1, numRuc);
			ps.setString(2, perPeriodoTributario);
			LOGGER.info("sentencia:UPDATE CASILLAPROP SET IND_CONTENIDO = CASE (SELECT COUNT(1) CANTIDAD FROM CASPROPDET) > 0 WHEN  TRUE THEN '1' WHEN  FALSE THEN '0' ELSE NULL END WHERE NUM_RUC = ? AND  PER_PERI_TRIBUTA = ?");
			ps.executeUpdate();
			return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ",
					"CASILLAPROP"), e);
		}
	}


}
