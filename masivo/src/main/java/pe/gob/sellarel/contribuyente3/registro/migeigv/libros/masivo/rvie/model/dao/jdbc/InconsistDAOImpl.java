package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import java.io.BufferedReader;
import java.io.FileReader;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bson.types.ObjectId;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.inconsistencias.InconsistenciasLibros;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.InconsistDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.mappers.MongoCollectionRvieMapper;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.DateUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Parametros;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.JsonExporter;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.mappers.IMongoCollectionMapper;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.Inconsist;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

/**
 * Acceso a INCONSIST del RVIE (usuario.sqlite): carga masiva de las lineas .PAR/.FUN que escriben los
 * validadores, resumenes por ticket, consultas por tipo y exportacion a JSON.
 */
public class InconsistDAOImpl extends GenericDao implements InconsistDAO {

	/** Columnas de INCONSIST en el orden de los campos de Inconsist. */
	private static final String COLUMNAS = "NUM_RUC, PER_PERI_TRIBUTA, COD_CAR, COD_INCONSIS, COD_TIPO_CDP, NUM_SERIE_CDP, NUM_CDP,"
			+ " NUM_TICKET, COD_TIPO_CARGA, NUM_OPERACION, NUM_REGISTRO, COD_TIPO_INCONSIS, MTO_VAL_INCONSIS, MTO_TOTAL_CP,"
			+ " COD_CLASE, COD_ESTADO, COD_ORIGEN, COD_USUREGIS, COD_USUMODIF, FEC_REGIS, FEC_MODIF";

	/**
	 * Inconsistencias de un origen con los datos del comprobante del libro (si esta en COMPLIBRO),
	 * con los alias que lee MongoCollectionRvieMapper.mapPropuestaToInconsistenciasLibros.
	 */
	static final String Q_INCONSISTENCIAS_JSON = "SELECT i.COD_CAR codCar, i.NUM_OPERACION numOperacion, i.NUM_REGISTRO numRegistro,"
			+ " '1' codTipoRegistro, CAST(i.COD_TIPO_INCONSIS AS TEXT) codTipoInconsistencia,"
			+ " CASE i.COD_TIPO_INCONSIS WHEN 1 THEN 'Parametrica' ELSE 'Funcional' END desTipoInconsistencia,"
			+ " i.COD_INCONSIS codInconsistencia, i.MTO_VAL_INCONSIS mtoValInconsistencia, i.COD_CLASE codClase,"
			+ " i.COD_ESTADO codEstado, i.COD_ORIGEN codOrigen, c.NUM_DOC_IDENTIDAD numDocIdentidadClienteProveedor,"
			+ " c.COD_TIPO_DOC_IDENT codTipoDocIdentidadClienteProveedor, c.NOM_RAZSOCIAL_CLIEN nomRazonSocialClienteProveedor,"
			+ " c.COD_MONEDA codMoneda, i.COD_TIPO_CDP codTipoCDP, i.NUM_SERIE_CDP numSerieCDP, i.NUM_CDP numCDP,"
			+ " c.FEC_EMISION fecEmision, c.FEC_VENC_PAG fecVencPag, CAST(c.COD_ESTADO_COMPROBANTE AS TEXT) codEstadoComprobante,"
			+ " c.MTO_VAL_FACT_EXPO mtoValFactExpo, c.MTO_BI_GRAVADA mtoBIGravada, c.MTO_DSCTO_BI mtoDsctoBI, c.MTO_IGV mtoIGV,"
			+ " c.MTO_DSCTO_IGV mtoDsctoIGV, c.MTO_EXONERADO mtoExonerado, c.MTO_INAFECTO mtoInafecto, c.MTO_ISC mtoISC,"
			+ " c.MTO_BI_IVAP mtoBIIvap, c.MTO_IVAP mtoIvap, c.MTO_ICBP mtoIcbp, c.MTO_OTROS_TRIB mtoOtrosTrib,"
			+ " IFNULL(c.MTO_TOTAL_CP, i.MTO_TOTAL_CP) mtoTotalCP, c.MTO_VALOR_OP_GRATUITAS mtoValorOpGratuitas,"
			+ " c.MTO_VALOR_FOB mtoValorFob, c.MTO_TIPO_CAMBIO mtoTipoCambio,"
			+ " i.COD_USUREGIS codUsuRegis, i.FEC_REGIS fecRegis, i.COD_USUMODIF codUsuModif, i.FEC_MODIF fecModif"
			+ " FROM INCONSIST i LEFT JOIN COMPLIBRO c ON c.COD_CAR = i.COD_CAR"
			+ " WHERE i.COD_ORIGEN = ?";

	/**
	 * Inserta la lista por la conexion masiva; devuelve la cantidad de filas insertadas.
	 */
	@Override
	public Integer insertar(KeyUsu keyUsu, List<Inconsist> inconsists) throws Exception {
		try {
			Connection cnMasivo = getConnection(DBConex.NOMBRE_BD_MASIVO, keyUsu);
			// Uses the dbmasivo connection, which is closed on both paths.
			insertBatchList(inconsists, cnMasivo, Inconsist.class);
			closeConection(DBConex.NOMBRE_BD_MASIVO);
			// Returns the list size, not a count reported by the database.
			return inconsists.size();
		} catch (Exception e) {
			closeConection(DBConex.NOMBRE_BD_MASIVO);
			throw e;
		}
	}

	/**
	 * Cantidad de inconsistencias por codigo de un ticket y de un tipo (1 parametrica, 2 funcional),
	 * de la mas frecuente a la menos frecuente.
	 */
	@Override
	public Map<String, Integer> resumenInconsistenciaImport(KeyUsu keyUsu, String numTicket, String tipo) throws Exception {
		// LinkedHashMap keeps the query's descending-count order. Ties have no defined order, and
		// no rows gives an empty map.
		Map<String, Integer> resul = new LinkedHashMap<>();
		String sentencia = "SELECT COD_INCONSIS, count(1) AS CANT FROM INCONSIST"
				+ " WHERE NUM_TICKET = ? AND COD_TIPO_INCONSIS = ? GROUP BY COD_INCONSIS ORDER BY CANT DESC";
		// Uses getConnection(keyUsu), not NOMBRE_BD_MASIVO. Only the statement is closed here, not
		// the connection.
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia)) {
			ps.setString(1, numTicket);
			ps.setString(2, tipo);
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					resul.put(rs.getString("COD_INCONSIS"), rs.getInt("CANT"));
				}
			}
		}
		return resul;
	}

	/**
	 * Inconsistencias de un tipo (COD_TIPO_INCONSIS) y un origen (COD_ORIGEN).
	 */
	@Override
	public List<Inconsist> listaInconsistenciaPorTipo(KeyUsu keyUsu, String codTipoInconsis, String codOrigen) throws Exception {
		List<Inconsist> lista = new ArrayList<>();
		// Rows come back ordered by NUM_OPERACION and then NUM_REGISTRO.
		String sentencia = "SELECT " + COLUMNAS + " FROM INCONSIST WHERE COD_TIPO_INCONSIS = ? AND COD_ORIGEN = ?"
				+ " ORDER BY NUM_OPERACION, NUM_REGISTRO";
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia)) {
			ps.setString(1, codTipoInconsis);
			ps.setString(2, codOrigen);
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					// mapear reads columns by name, so every column it reads must stay in
					// COLUMNAS; their order there does not matter.
					lista.add(mapear(rs));
				}
			}
		}
		return lista;
	}

	/**
	 * Cantidad de inconsistencias funcionales del periodo para un origen.
	 */
	@Override
	public Integer cantidadInconsisFuncionales(KeyUsu keyUsu, String perProceso, String codOrigen) throws Exception {
		String sentencia = "SELECT count(1) FROM INCONSIST WHERE PER_PERI_TRIBUTA = ? AND COD_TIPO_INCONSIS = ? AND COD_ORIGEN = ?";
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia)) {
			ps.setString(1, perProceso);
			// The type is fixed to COD_INCONSISTENCIA_FUNCIONAL; only the period and origin vary.
			ps.setInt(2, ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL);
			ps.setString(3, codOrigen);
			try (ResultSet rs = ps.executeQuery()) {
				// count(1) always yields one row; the 0 covers the case where no row is returned.
				return rs.next() ? rs.getInt(1) : 0;
			}
		}
	}

	/**
	 * Marca como modificadas por el usuario, en la fecha dada, las inconsistencias que aun no tienen
	 * datos de modificacion; devuelve la cantidad de filas actualizadas.
	 */
	@Override
	public Integer updateAuditoria(KeyUsu keyUsu, String codUsuario, String fecha) throws Exception {
		// Rows missing either field get both overwritten. For example, a row with COD_USUMODIF set
		// but FEC_MODIF empty receives the new user and date. Rows that already have both are left
		// alone, so the result can be 0.
		String sentencia = "UPDATE INCONSIST SET COD_USUMODIF = ?, FEC_MODIF = ?"
				+ " WHERE COD_USUMODIF IS NULL OR COD_USUMODIF = '' OR FEC_MODIF IS NULL OR FEC_MODIF = ''";
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia)) {
			ps.setString(1, codUsuario);
			ps.setString(2, fecha);
			return ps.executeUpdate();
		}
	}

	/**
	 * Exporta a rutaArchivo, en formato mongoexport, las inconsistencias del preliminar (origen 3)
	 * como InconsistenciasLibros del registro codRegistroLibro.
	 */
	@Override
	public void descargaDatosLibroJson(KeyUsu keyUsu, String rutaArchivo, String nomRazonSocial, Map<String, String> desTipInc,
			Map<String, String> desTipoCDP, String numTicket, ObjectId codRegistroLibro) throws Exception {
		Path exportedFilePath = Paths.get(rutaArchivo);
		Map<String, Object> mapperParams = new HashMap<>();
		mapperParams.put("nomRazonSocial", nomRazonSocial);
		mapperParams.put("codRegistroLibro", codRegistroLibro);
		mapperParams.put("tipoCdpMap", desTipoCDP);
		mapperParams.put("inconsistenciaMap", desTipInc);
		mapperParams.put("numRuc", keyUsu.getNumRuc());
		// The period comes from keyUsu, converted by DateUtil.stringToYearMonth.
		mapperParams.put("perTributario", DateUtil.stringToYearMonth(keyUsu.getPerTribu()));
		mapperParams.put("numTicket", numTicket);
		// This array fills the single placeholder, COD_ORIGEN, in Q_INCONSISTENCIAS_JSON. Its
		// length and order must follow that query's placeholders. The query's LEFT JOIN keeps
		// inconsistencies with no COMPLIBRO row; their comprobante columns are null and mtoTotalCP
		// falls back to INCONSIST's own total. A COD_CAR with several COMPLIBRO rows repeats the
		// inconsistency once per match.
		mapperParams.put("queryParams", new Object[] { Parametros.ORIGEN_INCONSIS_PRELIMINAR });

		// The mapper reads the column aliases of Q_INCONSISTENCIAS_JSON, so renaming an alias
		// there changes what it gets.
		IMongoCollectionMapper<InconsistenciasLibros> mapper = MongoCollectionRvieMapper::mapPropuestaToInconsistenciasLibros;
		JsonExporter.exportAsMongoexport(keyUsu, Q_INCONSISTENCIAS_JSON, exportedFilePath, mapper, mapperParams);
	}

	@Override
	public void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
		// A null totFilas selects the GenericDao variant that takes no row total.
		insertBatchFile(ruta, keyUsu, null);
	}

	@Override
	public void insertBatchFile(String ruta, KeyUsu keyUsu, Integer totFilas) throws Exception {
		try {
			// Uses the dbmasivo connection. It is closed on both paths, and the original exception
			// is rethrown.
			Connection cnMasivo = getConnection(DBConex.NOMBRE_BD_MASIVO, keyUsu);
			if (totFilas == null) {
				insertBatchFile(ruta, cnMasivo, Inconsist.class);
			} else {
				insertBatchFile(ruta, cnMasivo, Inconsist.class, totFilas);
			}
			closeConection(DBConex.NOMBRE_BD_MASIVO);
		} catch (Exception e) {
			closeConection(DBConex.NOMBRE_BD_MASIVO);
			throw e;
		}
	}

	/**
	 * Inserta o reemplaza (por la clave de INCONSIST) cada linea del archivo, con las columnas en el
	 * orden de Inconsist.
	 */
	@Override
	public void upsertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
		try {
			Connection cnMasivo = getConnection(DBConex.NOMBRE_BD_MASIVO, keyUsu);
			PersistenceApi<Inconsist> persist = new PersistenceApi<>(Inconsist.class);
			// INSERT OR REPLACE makes a line with an existing key replace the whole stored row,
			// not just the columns that differ.
			String sentencia = persist.getManager().getStamentInsert().getQuery().replaceFirst("INSERT INTO", "INSERT OR REPLACE INTO");
			// With autocommit off, rows are committed only at the commit calls below.
			cnMasivo.setAutoCommit(false);
			try (PreparedStatement ps = cnMasivo.prepareStatement(sentencia);
					BufferedReader br = new BufferedReader(new FileReader(ruta))) {
				String linea;
				int pendientes = 0;
				while ((linea = br.readLine()) != null) {
					persist.setParams(ps, split(linea, "|"));
					ps.addBatch();
					// Commits every 5000 lines. For 12000 lines that is 5000, 10000, and then 2000
					// in the final step. Blocks committed before a failure remain.
					if (++pendientes == 5000) {
						ps.executeBatch();
						cnMasivo.commit();
						pendientes = 0;
					}
				}
				// Flushes the remainder; for an empty file this executes an empty batch.
				ps.executeBatch();
				cnMasivo.commit();
			}
			closeConection(DBConex.NOMBRE_BD_MASIVO);
		} catch (Exception e) {
			closeConection(DBConex.NOMBRE_BD_MASIVO);
			throw e;
		}
	}

	/**
	 * Borra las inconsistencias de un tipo (por ejemplo las de la comparacion, tipo 5) una vez
	 * usadas.
	 */
	@Override
	public Boolean eliminaMasivoPreliminar(KeyUsu keyUsu, String codTipoInconsis) throws Exception {
		// Deletes every row of the type, whatever its ticket, origin or period.
		String sentencia = "DELETE FROM INCONSIST WHERE COD_TIPO_INCONSIS = ?";
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia)) {
			ps.setString(1, codTipoInconsis);
			ps.executeUpdate();
		}
		// Returns TRUE whenever no exception was thrown, including when no row matched.
		return Boolean.TRUE;
	}

	private static Inconsist mapear(ResultSet rs) throws Exception {
		Inconsist inconsist = new Inconsist();
		inconsist.setNum_ruc(rs.getString("NUM_RUC"));
		// Integer columns go through entero so that NULL or blank text becomes null. rs.getInt
		// would return 0 for SQL NULL.
		inconsist.setPer_peri_tributa(entero(rs, "PER_PERI_TRIBUTA"));
		inconsist.setCod_car(rs.getString("COD_CAR"));
		inconsist.setCod_inconsis(rs.getString("COD_INCONSIS"));
		inconsist.setCod_tipo_cdp(rs.getString("COD_TIPO_CDP"));
		inconsist.setNum_serie_cdp(rs.getString("NUM_SERIE_CDP"));
		inconsist.setNum_cdp(rs.getString("NUM_CDP"));
		inconsist.setNum_ticket(rs.getString("NUM_TICKET"));
		inconsist.setCod_tipo_carga(entero(rs, "COD_TIPO_CARGA"));
		inconsist.setNum_operacion(entero(rs, "NUM_OPERACION"));
		inconsist.setNum_registro(entero(rs, "NUM_REGISTRO"));
		inconsist.setCod_tipo_inconsis(entero(rs, "COD_TIPO_INCONSIS"));
		// getBigDecimal returns null for SQL NULL, so the amounts can be null.
		inconsist.setMto_val_inconsis(rs.getBigDecimal("MTO_VAL_INCONSIS"));
		inconsist.setMto_total_cp(rs.getBigDecimal("MTO_TOTAL_CP"));
		inconsist.setCod_clase(rs.getString("COD_CLASE"));
		inconsist.setCod_estado(rs.getString("COD_ESTADO"));
		inconsist.setCod_origen(rs.getString("COD_ORIGEN"));
		inconsist.setCod_usuregis(rs.getString("COD_USUREGIS"));
		inconsist.setCod_usumodif(rs.getString("COD_USUMODIF"));
		inconsist.setFec_regis(rs.getString("FEC_REGIS"));
		inconsist.setFec_modif(rs.getString("FEC_MODIF"));
		return inconsist;
	}

	/**
	 * Null or blank text gives null. " 12 " gives 12. "1.5", or a value outside the int range,
	 * throws NumberFormatException.
	 */
	private static Integer entero(ResultSet rs, String columna) throws Exception {
		String valor = rs.getString(columna);
		return valor == null || valor.trim().isEmpty() ? null : Integer.valueOf(valor.trim());
	}
}
