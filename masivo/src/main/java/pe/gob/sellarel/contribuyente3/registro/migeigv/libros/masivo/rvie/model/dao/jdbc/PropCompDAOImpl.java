package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import java.io.BufferedReader;
import java.io.FileReader;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.PropComp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.PropCompDAO;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

/**
 * Acceso a PROPCOMP (propuesta RVIE): carga masiva de las lineas .PRO, totales y las comparaciones
 * de la propuesta con los comprobantes del archivo comparado (COMPCOMPARA) para las inconsistencias
 * 103, 105, 108 y 115.
 */
public class PropCompDAOImpl extends GenericDao implements PropCompDAO {

	/** [TABLA] se reemplaza por PROPCOMP o COMPLIBRO. */
	private static final String Q_TOTALES = "SELECT IFNULL(sum(MTO_TOTAL_CP),0) MTO_TOTAL, count(*) CANT_TOTAL FROM [TABLA]";

	/** Comprobantes de la propuesta que no estan en el archivo comparado. */
	private static final String Q_PROPUESTA_NO_COMPARADA = "SELECT p.COD_CAR, p.COD_TIPO_CDP, p.NUM_SERIE_CDP, p.NUM_CDP,"
			+ " IFNULL(p.MTO_BI_GRAVADA,0) MTO_BI_GRAVADA, IFNULL(p.MTO_VAL_FACT_EXPO,0) MTO_VAL_FACT_EXPO,"
			+ " IFNULL(p.MTO_EXONERADO,0) MTO_EXONERADO, IFNULL(p.MTO_INAFECTO,0) MTO_INAFECTO, IFNULL(p.MTO_TOTAL_CP,0) MTO_TOTAL_CP"
			+ " FROM PROPCOMP p WHERE NOT EXISTS (SELECT 1 FROM COMPCOMPARA c WHERE c.COD_CAR = p.COD_CAR)";

	/**
	 * "monto|cantidad" de los comprobantes de la propuesta (tipo 1) o del libro (otro tipo).
	 */
	@Override
	public String totalesComprobantes(KeyUsu keyUsu, int tipo) throws Exception {
		// The table name is put into the text because it cannot be a bound parameter. Type 1 means
		// PROPCOMP, and any other value means COMPLIBRO.
		String sentencia = Q_TOTALES.replace("[TABLA]", tipo == 1 ? "PROPCOMP" : "COMPLIBRO");
		// Returned only when no row comes back. On an empty table IFNULL turns the null sum into
		// 0, so the amount part is 0 rather than null.
		String val = "0.0|0";
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia);
				ResultSet rs = ps.executeQuery()) {
			if (rs.next()) {
				val = rs.getString("MTO_TOTAL") + "|" + rs.getString("CANT_TOTAL");
			}
		}
		return val;
	}

	/**
	 * Comprobantes de la propuesta con base imponible gravada que no se informaron en el archivo
	 * comparado (inconsistencia 115).
	 */
	@Override
	public List<PropComp> listaPropuestaInconsistencia115Compara(KeyUsu keyUsu) throws Exception {
		// Appended with AND because the base query ends in its WHERE NOT EXISTS clause.
		return listaPropuestaNoComparada(keyUsu, Q_PROPUESTA_NO_COMPARADA + " AND IFNULL(p.MTO_BI_GRAVADA,0) > 0");
	}

	/**
	 * Comprobantes de la propuesta sin base gravada pero con exportacion, exonerado o inafecto que no
	 * se informaron en el archivo comparado (inconsistencia 103).
	 */
	@Override
	public List<PropComp> listaPropuestaInconsistencia103Compara(KeyUsu keyUsu) throws Exception {
		// 115 takes a gravada base above 0 and this one takes 0 or less, so no comprobante falls
		// in both lists.
		return listaPropuestaNoComparada(keyUsu, Q_PROPUESTA_NO_COMPARADA + " AND IFNULL(p.MTO_BI_GRAVADA,0) <= 0"
				+ " AND IFNULL(p.MTO_VAL_FACT_EXPO,0) + IFNULL(p.MTO_EXONERADO,0) + IFNULL(p.MTO_INAFECTO,0) > 0");
	}

	/**
	 * The statement must select every column of Q_PROPUESTA_NO_COMPARADA. The amounts come back
	 * non-null because of IFNULL, so new BigDecimal never receives null.
	 */
	private List<PropComp> listaPropuestaNoComparada(KeyUsu keyUsu, String sentencia) throws Exception {
		List<PropComp> lista = new ArrayList<>();
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia);
				ResultSet rs = ps.executeQuery()) {
			while (rs.next()) {
				PropComp propComp = new PropComp();
				propComp.setCod_car(rs.getString("COD_CAR"));
				propComp.setCod_tipo_cdp(rs.getString("COD_TIPO_CDP"));
				propComp.setNum_serie_cdp(rs.getString("NUM_SERIE_CDP"));
				propComp.setNum_cdp(rs.getString("NUM_CDP"));
				// Building from the column's text avoids converting through double.
				propComp.setMto_bi_gravada(new BigDecimal(rs.getString("MTO_BI_GRAVADA")));
				propComp.setMto_val_fact_expo(new BigDecimal(rs.getString("MTO_VAL_FACT_EXPO")));
				propComp.setMto_exonerado(new BigDecimal(rs.getString("MTO_EXONERADO")));
				propComp.setMto_inafecto(new BigDecimal(rs.getString("MTO_INAFECTO")));
				propComp.setMto_total_cp(new BigDecimal(rs.getString("MTO_TOTAL_CP")));
				lista.add(propComp);
			}
		}
		return lista;
	}

	/**
	 * Cantidad de comprobantes de la propuesta menos la del archivo comparado (inconsistencia 105
	 * cuando es positiva).
	 */
	@Override
	public Integer diferenciaPropuestaInconsistencia105Compara(KeyUsu keyUsu) throws Exception {
		// Can be negative when COMPCOMPARA has more rows. For example, 120 in the proposal and 100
		// compared gives 20.
		String sentencia = "SELECT (SELECT count(1) FROM PROPCOMP) - (SELECT count(1) FROM COMPCOMPARA)";
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia);
				ResultSet rs = ps.executeQuery()) {
			// An aggregate query always returns one row, so the 0 fallback only guards an empty
			// result.
			return rs.next() ? rs.getInt(1) : 0;
		}
	}

	/**
	 * Importe total de la propuesta menos el del archivo comparado (inconsistencia 108 cuando es
	 * positivo).
	 */
	@Override
	public BigDecimal diferenciaPropuestaInconsistencia108Compara(KeyUsu keyUsu) throws Exception {
		String sentencia = "SELECT (SELECT IFNULL(sum(MTO_TOTAL_CP),0) FROM PROPCOMP) - (SELECT IFNULL(sum(MTO_TOTAL_CP),0) FROM COMPCOMPARA)";
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia);
				ResultSet rs = ps.executeQuery()) {
			// The IFNULL on each sum keeps the difference non-null, even with both tables empty.
			String valor = rs.next() ? rs.getString(1) : null;
			return valor == null ? BigDecimal.ZERO : new BigDecimal(valor);
		}
	}

	/**
	 * Cantidad de comprobantes de ajustes posteriores (AJPOSTCOMP).
	 */
	@Override
	public Integer totalesComprobantesAjustes(KeyUsu keyUsu) throws Exception {
		String sentencia = "SELECT count(1) FROM AJPOSTCOMP";
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia);
				ResultSet rs = ps.executeQuery()) {
			return rs.next() ? rs.getInt(1) : 0;
		}
	}

	/**
	 * Tras importar un ticket, deja en cada comprobante de la propuesta la cantidad de
	 * inconsistencias que ese ticket le registro y los datos de modificacion del usuario; devuelve
	 * la cantidad de comprobantes actualizados.
	 */
	@Override
	public Integer actualizarComprobante(KeyUsu keyUsu, String numTicket, String codUsuario) throws Exception {
		// The subquery counts per row, so a comprobante of the ticket with no inconsistencies of
		// that ticket gets 0.
		String sentencia = "UPDATE PROPCOMP SET NUM_INCONSISTENCIA ="
				+ " (SELECT count(1) FROM INCONSIST i WHERE i.COD_CAR = PROPCOMP.COD_CAR AND i.NUM_TICKET = ?),"
				+ " COD_USUMODIF = ?, FEC_MODIF = datetime('now','localtime')"
				+ " WHERE NUM_TICKET = ?";
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia)) {
			// The ticket is bound twice: for the count (1) and for the row filter (3).
			ps.setString(1, numTicket);
			ps.setString(2, codUsuario);
			ps.setString(3, numTicket);
			return ps.executeUpdate();
		}
	}

	@Override
	public void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
		insertBatchFile(ruta, keyUsu, null);
	}

	@Override
	public void insertBatchFile(String ruta, KeyUsu keyUsu, Integer totFilas) throws Exception {
		try {
			Connection cnMasivo = getConnection(DBConex.NOMBRE_BD_MASIVO, keyUsu);
			if (totFilas == null) {
				insertBatchFile(ruta, cnMasivo, PropComp.class);
			} else {
				insertBatchFile(ruta, cnMasivo, PropComp.class, totFilas);
			}
			closeConection(DBConex.NOMBRE_BD_MASIVO);
		} catch (Exception e) {
			closeConection(DBConex.NOMBRE_BD_MASIVO);
			throw e;
		}
	}

	/**
	 * Inserta o reemplaza (por la clave de PROPCOMP) cada linea del archivo, con las columnas en el
	 * orden de PropComp.
	 */
	@Override
	public void upsertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
		try {
			Connection cnMasivo = getConnection(DBConex.NOMBRE_BD_MASIVO, keyUsu);
			PersistenceApi<PropComp> persist = new PersistenceApi<>(PropComp.class);
			// Same insert-or-replace rewrite as for NOINCLCOMP. Autocommit is off and rows are
			// committed in groups of 5000.
			String sentencia = persist.getManager().getStamentInsert().getQuery().replaceFirst("INSERT INTO", "INSERT OR REPLACE INTO");
			cnMasivo.setAutoCommit(false);
			try (PreparedStatement ps = cnMasivo.prepareStatement(sentencia);
					BufferedReader br = new BufferedReader(new FileReader(ruta))) {
				String linea;
				int pendientes = 0;
				while ((linea = br.readLine()) != null) {
					persist.setParams(ps, split(linea, "|"));
					ps.addBatch();
					if (++pendientes == 5000) {
						ps.executeBatch();
						cnMasivo.commit();
						pendientes = 0;
					}
				}
				ps.executeBatch();
				cnMasivo.commit();
			}
			closeConection(DBConex.NOMBRE_BD_MASIVO);
		} catch (Exception e) {
			closeConection(DBConex.NOMBRE_BD_MASIVO);
			throw e;
		}
	}
}
