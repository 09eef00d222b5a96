/*
 * Reads and writes the COMPLIBRO table of an SQLite database through JDBC, using connections
 * obtained from GenericDao and DBConex. The two summary methods share prepararResumen and
 * Q_RESUMEN_TIPO_CDP and differ only in the result type they build. The JSON methods run
 * Q_COMPROBANTES_JSON and map each row with MongoCollectionRvieMapper into mongoexport output.
 * descargarDatosComprobantes also feeds every mapped row to casillaService while streaming, then
 * writes the box totals and the inconsistencies as two more files. The batch methods load
 * pipe-separated lines into the masivo database, and downloadBatchFile writes the PROPCOMP rows
 * that have no COD_CAR match in COMPLIBRO.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import java.io.BufferedReader;
import java.io.FileReader;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bson.types.ObjectId;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CasillasComprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.inconsistencias.InconsistenciasLibros;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CompLibro;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CompLibroResu;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CompLibroDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ParametroDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.mappers.MongoCollectionRvieMapper;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.GrabadorcpcasillaspropuestaService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.GrabadorcpcasillaspropuestaServiceImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.dto.ComprobantesLibrosVentas;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.DateUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Parametros;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.JsonBatchExporter;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.JsonExporter;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.mappers.IMongoCollectionMapper;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.mappers.ParamRegistrarPreliminar;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

/**
 * Acceso a COMPLIBRO (comprobantes del libro / preliminar RVIE): carga masiva de las lineas .LIB,
 * resumenes por tipo de comprobante, exportacion a JSON para registrar el preliminar y el archivo de
 * comprobantes de la propuesta no informados en el libro (inconsistencias 115 y 103).
 */
public class CompLibroDAOImpl extends GenericDao implements CompLibroDAO {

	/** Montos agrupados por tipo de comprobante, en el orden de los constructores de CompLibro y CompLibroResu. */
	private static final String Q_RESUMEN_TIPO_CDP = "SELECT NUM_RUC, PER_PERI_TRIBUTA, COD_TIPO_CDP, count(1) CNT_DOCUMENTOS,"
			+ " sum(MTO_VAL_FACT_EXPO) MTO_VAL_FACT_EXPO, sum(MTO_BI_GRAVADA) MTO_BI_GRAVADA, sum(MTO_DSCTO_BI) MTO_DSCTO_BI,"
			+ " sum(MTO_IGV) MTO_IGV, sum(MTO_DSCTO_IGV) MTO_DSCTO_IGV, sum(MTO_EXONERADO) MTO_EXONERADO,"
			+ " sum(MTO_INAFECTO) MTO_INAFECTO, sum(MTO_ISC) MTO_ISC, sum(MTO_BI_IVAP) MTO_BI_IVAP, sum(MTO_IVAP) MTO_IVAP,"
			+ " sum(MTO_ICBP) MTO_ICBP, sum(MTO_OTROS_TRIB) MTO_OTROS_TRIB, sum(MTO_TOTAL_CP) MTO_TOTAL_CP"
			+ " FROM COMPLIBRO WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_TIPO_REGIST = ?"
			+ " GROUP BY NUM_RUC, PER_PERI_TRIBUTA, COD_TIPO_CDP ORDER BY COD_TIPO_CDP";

	/**
	 * Comprobantes de la propuesta que no estan en el libro y tienen base gravada (115) o
	 * exportacion, exonerado o inafecto (103): car|tipo|serie|numero|bi|exportacion|exonerado|inafecto|total.
	 */
	private static final String Q_PROPUESTA_NO_INFORMADA = "SELECT p.COD_CAR, p.COD_TIPO_CDP, p.NUM_SERIE_CDP, p.NUM_CDP,"
			+ " IFNULL(p.MTO_BI_GRAVADA,0), IFNULL(p.MTO_VAL_FACT_EXPO,0), IFNULL(p.MTO_EXONERADO,0), IFNULL(p.MTO_INAFECTO,0),"
			+ " IFNULL(p.MTO_TOTAL_CP,0) FROM PROPCOMP p"
			+ " WHERE NOT EXISTS (SELECT 1 FROM COMPLIBRO c WHERE c.COD_CAR = p.COD_CAR)"
			+ " AND (IFNULL(p.MTO_BI_GRAVADA,0) > 0"
			+ " OR IFNULL(p.MTO_VAL_FACT_EXPO,0) + IFNULL(p.MTO_EXONERADO,0) + IFNULL(p.MTO_INAFECTO,0) > 0)";

	/**
	 * Comprobantes del libro con los alias que lee MongoCollectionRvieMapper.mapPropuestaToComprobantesLibrosVentasDTO;
	 * documentos modificados como "tipo#serie#numero#fecha" e inconsistencias del preliminar como
	 * "codigo#monto", separados por "|".
	 */
	private static final String Q_COMPROBANTES_JSON = "SELECT CAST(c.PER_PERI_TRIBUTA AS TEXT) perTributario, c.COD_CAR codCar,"
			+ " c.COD_TIPO_CDP codTipoCDP, c.NUM_SERIE_CDP numSerieCDP, c.NUM_CDP numCDP, c.NUM_OPERACION numOperacion,"
			+ " c.NUM_REGISTRO numRegistro, CAST(c.COD_TIPO_CARGA AS TEXT) codTipoCarga, CAST(c.COD_SITUACION AS TEXT) codSituacion,"
			+ " c.FEC_EMISION fecEmision, c.FEC_VENC_PAG fecVencPag, c.NUM_CPD_RANG_FINAL numCDPRangoFinal,"
			+ " c.COD_TIPO_DOC_IDENT codTipoDocIdentidad, c.NUM_DOC_IDENTIDAD numDocIdentidad,"
			+ " c.NOM_RAZSOCIAL_CLIEN nomRazonSocialCliente, c.COD_MONEDA codMoneda, c.COD_ID_PROYECTO codIdProyecto,"
			+ " CAST(c.COD_ESTADO_COMPROBANTE AS TEXT) codEstadoComprobante, c.IND_OPER_GRATUITA indOperGratuita,"
			+ " c.IND_TIPO_OPERACION indTipoOperacion, c.NUM_INCONSISTENCIA numInconsistencias, c.NUM_CDP_ASOC_DAM numCDPAsocDam,"
			+ " c.COD_TIPO_MOTIVO_NOTA codTipoMotivoNota, CAST(c.IND_EDITABLE AS TEXT) indEditable,"
			+ " NULLIF(c.POR_TASA_IGV,'') porTasaIGV,"
			+ " c.MTO_VAL_FACT_EXPO mtoValFactExpo, c.MTO_BI_GRAVADA mtoBIGravada, c.MTO_DSCTO_BI mtoDsctoBI, c.MTO_IGV mtoIGV,"
			+ " c.MTO_DSCTO_IGV mtoDsctoIGV, c.MTO_EXONERADO mtoExonerado, c.MTO_INAFECTO mtoInafecto, c.MTO_ISC mtoISC,"
			+ " c.MTO_BI_IVAP mtoBIIvap, c.MTO_IVAP mtoIvap, c.MTO_ICBP mtoIcbp, c.MTO_OTROS_TRIB mtoOtrosTrib,"
			+ " c.MTO_TOTAL_CP mtoTotalCP, c.MTO_VALOR_OP_GRATUITAS mtoValorOpGratuitas, c.MTO_VALOR_FOB mtoValorFob,"
			+ " c.MTO_VAL_FOB_DOLAR mtoValorFobDolar, NULLIF(c.MTO_PORC_PARTICIPA,'') mtoPorcParticipacion,"
			+ " NULLIF(c.MTO_TIPO_CAMBIO,'') mtoTipoCambio,"
			+ " (SELECT group_concat(d.COD_TIPO_CDP_MOD || '#' || d.NUM_SERIE_CDP_MOD || '#' || d.NUM_CDP_MOD || '#' || d.FEC_EMISION_MOD, '|')"
			+ " FROM DOCUMODLIB d WHERE d.COD_CAR = c.COD_CAR AND IFNULL(d.FEC_EMISION_MOD,'') <> '') lisDocumentosMod,"
			+ " c.DES_CAMPO_LIBRE_1 desCampoLibre1, c.DES_CAMPO_LIBRE_2 desCampoLibre2, c.DES_CAMPO_LIBRE_3 desCampoLibre3,"
			+ " c.DES_CAMPO_LIBRE_4 desCampoLibre4, c.DES_CAMPO_LIBRE_5 desCampoLibre5, c.DES_CAMPO_LIBRE_6 desCampoLibre6,"
			+ " c.DES_CAMPO_LIBRE_7 desCampoLibre7, c.DES_CAMPO_LIBRE_8 desCampoLibre8, c.DES_CAMPO_LIBRE_9 desCampoLibre9,"
			+ " c.DES_CAMPO_LIBRE_10 desCampoLibre10, c.DES_CAMPO_LIBRE_11 desCampoLibre11, c.DES_CAMPO_LIBRE_12 desCampoLibre12,"
			+ " c.DES_CAMPO_LIBRE_13 desCampoLibre13, c.DES_CAMPO_LIBRE_14 desCampoLibre14, c.DES_CAMPO_LIBRE_15 desCampoLibre15,"
			+ " c.DES_CAMPO_LIBRE_16 desCampoLibre16, c.DES_CAMPO_LIBRE_17 desCampoLibre17,"
			+ " c.COD_USUREGIS codUsuRegis, c.FEC_REGIS fecRegis, c.COD_USUMODIF codUsuModif, c.FEC_MODIF fecModif,"
			+ " (SELECT group_concat(i.COD_INCONSIS || '#' || IFNULL(i.MTO_VAL_INCONSIS,0), '|') FROM INCONSIST i"
			+ " WHERE i.COD_CAR = c.COD_CAR AND i.COD_ORIGEN = ?) inconsis"
			+ " FROM COMPLIBRO c ORDER BY c.NUM_OPERACION";

	/**
	 * One service instance per DAO. descargarDatosComprobantes uses it first to create the box
	 * accumulator and then to add each exported row.
	 */
	private final GrabadorcpcasillaspropuestaService casillaService = new GrabadorcpcasillaspropuestaServiceImpl();

	/**
	 * Builds one CompLibro per COD_TIPO_CDP group, in ascending type order. An RUC, period or
	 * register type with no rows yields an empty list.
	 */
	@Override
	public List<CompLibro> obtenerListadoComprobanteLibroXTipoRegist(KeyUsu keyUsu, Integer tipoRegistro, String perProceso)
			throws Exception {
		List<CompLibro> lista = new ArrayList<>();
		// Try-with-resources closes the ResultSet and then the statement built by prepararResumen.
		// The connection itself is left to GenericDao.
		try (PreparedStatement ps = prepararResumen(keyUsu, tipoRegistro); ResultSet rs = ps.executeQuery()) {
			while (rs.next()) {
				// The count is read as int and every sum as a String, so the constructor receives
				// the textual form of each aggregate. That text is an integer form such as 150
				// when the summed values are integral, and a decimal form such as 150.5 otherwise.
				lista.add(new CompLibro(rs.getString("NUM_RUC"), rs.getInt("PER_PERI_TRIBUTA"), rs.getString("COD_TIPO_CDP"),
						rs.getInt("CNT_DOCUMENTOS"), rs.getString("MTO_VAL_FACT_EXPO"), rs.getString("MTO_BI_GRAVADA"),
						rs.getString("MTO_DSCTO_BI"), rs.getString("MTO_IGV"), rs.getString("MTO_DSCTO_IGV"),
						rs.getString("MTO_EXONERADO"), rs.getString("MTO_INAFECTO"), rs.getString("MTO_ISC"),
						rs.getString("MTO_BI_IVAP"), rs.getString("MTO_IVAP"), rs.getString("MTO_ICBP"),
						rs.getString("MTO_OTROS_TRIB"), rs.getString("MTO_TOTAL_CP")));
			}
		}
		return lista;
	}

	/**
	 * Totales por tipo de comprobante de los registros de un tipo (COD_TIPO_REGIST) del RUC y periodo
	 * de keyUsu.
	 */
	@Override
	public List<CompLibroResu> obtenerListadoComprobanteLibroXTipoRegistResu(KeyUsu keyUsu, Integer tipoRegistro, String perProceso)
			throws Exception {
		// Same query and column reads as the method above; only the target class differs, so the
		// two must change together if the query's columns change.
		List<CompLibroResu> lista = new ArrayList<>();
		try (PreparedStatement ps = prepararResumen(keyUsu, tipoRegistro); ResultSet rs = ps.executeQuery()) {
			while (rs.next()) {
				lista.add(new CompLibroResu(rs.getString("NUM_RUC"), rs.getInt("PER_PERI_TRIBUTA"), rs.getString("COD_TIPO_CDP"),
						rs.getInt("CNT_DOCUMENTOS"), rs.getString("MTO_VAL_FACT_EXPO"), rs.getString("MTO_BI_GRAVADA"),
						rs.getString("MTO_DSCTO_BI"), rs.getString("MTO_IGV"), rs.getString("MTO_DSCTO_IGV"),
						rs.getString("MTO_EXONERADO"), rs.getString("MTO_INAFECTO"), rs.getString("MTO_ISC"),
						rs.getString("MTO_BI_IVAP"), rs.getString("MTO_IVAP"), rs.getString("MTO_ICBP"),
						rs.getString("MTO_OTROS_TRIB"), rs.getString("MTO_TOTAL_CP")));
			}
		}
		return lista;
	}

	/**
	 * The caller owns the returned statement and must close it. The three bindings follow the
	 * three placeholders in order: RUC, period and register type. A period such as "202401" is
	 * parsed to 202401, a non-numeric period throws NumberFormatException, and a null tipoRegistro
	 * fails on unboxing.
	 */
	private PreparedStatement prepararResumen(KeyUsu keyUsu, Integer tipoRegistro) throws Exception {
		PreparedStatement ps = getConnection(keyUsu).prepareStatement(Q_RESUMEN_TIPO_CDP);
		ps.setString(1, keyUsu.getNumRuc());
		ps.setInt(2, Integer.parseInt(keyUsu.getPerTribu()));
		ps.setInt(3, tipoRegistro);
		return ps;
	}

	/**
	 * Marca como modificados por el usuario, en la fecha dada, los comprobantes que aun no tienen
	 * datos de modificacion; devuelve la cantidad de filas actualizadas.
	 */
	@Override
	public Integer updateAuditoria(KeyUsu keyUsu, String codUsuario, String fecha) throws Exception {
		// A row is updated when either audit field is missing. A row with a user but an empty date
		// therefore gets both fields overwritten, while a row with both filled is left alone.
		String sentencia = "UPDATE COMPLIBRO SET COD_USUMODIF = ?, FEC_MODIF = ?"
				+ " WHERE COD_USUMODIF IS NULL OR COD_USUMODIF = '' OR FEC_MODIF IS NULL OR FEC_MODIF = ''";
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia)) {
			ps.setString(1, codUsuario);
			ps.setString(2, fecha);
			// executeUpdate returns the affected row count, autoboxed into the Integer result; it
			// is zero when every row is already filled.
			return ps.executeUpdate();
		}
	}

	/**
	 * Exporta a rutaArchivo, en formato mongoexport, los comprobantes del libro como un registro nuevo
	 * (sin ticket); desTipInc es el catalogo de motivos de nota y desTipoCDP el de tipos de comprobante.
	 */
	@Override
	public void descargaDatosLibroJson(KeyUsu keyUsu, String rutaArchivo, String nomRazonSocial, Map<String, String> desTipInc,
			Map<String, String> desTipoCDP) throws Exception {
		// Each call makes a new ObjectId, so two exports of the same book carry different
		// codRegistroLibro values. The ticket is set to empty because no ticket exists yet.
		Map<String, Object> mapperParams = new HashMap<>();
		mapperParams.put("nomRazonSocial", nomRazonSocial);
		mapperParams.put("codRegistroLibro", new ObjectId());
		mapperParams.put("tipoCdpMap", desTipoCDP);
		mapperParams.put("tipoMotivoNotaMap", desTipInc);
		mapperParams.put("numRuc", keyUsu.getNumRuc());
		mapperParams.put("numTicket", "");
		// queryParams supplies the single placeholder in Q_COMPROBANTES_JSON, which filters the
		// concatenated inconsistencies to the preliminary origin.
		mapperParams.put("queryParams", new Object[] { Parametros.ORIGEN_INCONSIS_PRELIMINAR });
		IMongoCollectionMapper<ComprobantesLibrosVentas> mapper = MongoCollectionRvieMapper::mapPropuestaToComprobantesLibrosVentasDTO;
		JsonExporter.exportAsMongoexport(keyUsu, Q_COMPROBANTES_JSON, Paths.get(rutaArchivo), mapper, mapperParams);
	}

	/**
	 * Genera los archivos del registro del preliminar: comprobantes del libro (mongoexport), las
	 * casillas calculadas de esos comprobantes (JSON) y las inconsistencias del preliminar
	 * (mongoexport), en las rutas que trae param.
	 */
	@Override
	public void descargarDatosComprobantes(ParamRegistrarPreliminar param) throws Exception {
		// Works in three steps that must run in this order. Streaming the comprobantes fills the
		// casillas accumulator, which is written only after the loop; the inconsistency file is
		// exported last from its own query.
		KeyUsu keyUsu = param.getKeyUsu();
		String numRuc = keyUsu.getNumRuc();
		String perTributario = keyUsu.getPerTribu();
		String codMoneda = param.getParamCasillas().getMonedaContabilidad();
		boolean esAmazonia = param.getParamCasillas().isExisteRegimenAmazonia033101();

		ParametroDAO parametroDAO = FabricaServicio.instance.getBean(ParametroDAOImpl.class);
		Map<String, Object> mapperParams = new HashMap<>();
		mapperParams.put("nomRazonSocial", param.getNomRuc());
		mapperParams.put("codRegistroLibro", param.getCodRegistroLibro());
		mapperParams.put("tipoCdpMap", param.getDesTipoCDP());
		// Unlike descargaDatosLibroJson, the note-reason catalogue is loaded from ParametroDAO
		// here instead of being passed in.
		mapperParams.put("tipoMotivoNotaMap", parametroDAO.obtenerMapParametros(keyUsu, "'5031'"));
		mapperParams.put("numRuc", numRuc);
		mapperParams.put("numTicket", param.getNumTicket());

		// Created once before the loop so that every row adds to the same accumulator; its moneda
		// must match the codMoneda passed per row.
		CasillasComprobantes casillas = casillaService.crearCasilla(numRuc, perTributario, codMoneda);

		// The connection is named by RUC plus period, which lets the finally block close exactly
		// this connection through DBConex.
		String conexionId = "registrar-preliminar-" + numRuc + perTributario;
		Connection conexion = DBConex.getInstance().initConexion(conexionId,
				DBConex.obtenerRutaBDSire(numRuc, keyUsu.getCodLibro(), perTributario));
		// The exporter and the statement are closed by try-with-resources before the finally block
		// closes the named connection, so output is flushed even when a row throws.
		try (PreparedStatement ps = conexion.prepareStatement(Q_COMPROBANTES_JSON);
				JsonBatchExporter exporter = JsonBatchExporter.builder()
						.outputFilePath(Paths.get(param.getParamCompLibro().getFile()))
						.jsonType(JsonBatchExporter.JsonType.MONGO_EXPORT)
						.build()) {
			// Binds the only placeholder, the origin filter inside the inconsis subquery, before
			// the query runs.
			ps.setString(1, Parametros.ORIGEN_INCONSIS_PRELIMINAR);
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					ComprobantesLibrosVentas comprobante = MongoCollectionRvieMapper.mapPropuestaToComprobantesLibrosVentasDTO(rs, mapperParams);
					// The box totals are computed from the fully mapped row, still holding its
					// inconsistencies, before that list is cleared for writing.
					casillaService.generarCasillasxComprobante(casillas, comprobante, codMoneda, esAmazonia, "I");
					// Las inconsistencias van en su propio archivo.
					comprobante.setInconsis(null);
					exporter.write(comprobante);
				}
			}
		} finally {
			// Runs on success and on failure, so a failed export does not leave the named
			// connection open.
			DBConex.getInstance().closeConexion(conexionId);
		}

		// Only when at least one box was produced is the content indicator set to "1"; otherwise
		// the file keeps whatever indicator crearCasilla gave the object.
		if (!casillas.getLisCasillas().isEmpty()) {
			casillas.setIndContenido("1");
			casillas.setDesContenido("Con Información");
		}
		// Writes the single accumulator as a one-element JSON list, not as mongoexport lines.
		JsonExporter.exportAsJson(Paths.get(param.getParamCasillas().getFile()), Collections.singletonList(casillas));

		// These parameters differ from the comprobante ones: they carry the inconsistency
		// catalogue instead of the note-reason map, plus the period.
		Map<String, Object> inconsisParams = new HashMap<>();
		inconsisParams.put("nomRazonSocial", param.getNomRuc());
		inconsisParams.put("codRegistroLibro", param.getCodRegistroLibro());
		inconsisParams.put("tipoCdpMap", param.getDesTipoCDP());
		inconsisParams.put("inconsistenciaMap", param.getDesTipInc());
		inconsisParams.put("numRuc", numRuc);
		// The period string is converted through DateUtil.stringToYearMonth before being handed to
		// the inconsistency mapper.
		inconsisParams.put("perTributario", DateUtil.stringToYearMonth(perTributario));
		inconsisParams.put("numTicket", param.getNumTicket());
		inconsisParams.put("queryParams", new Object[] { Parametros.ORIGEN_INCONSIS_PRELIMINAR });
		IMongoCollectionMapper<InconsistenciasLibros> mapper = MongoCollectionRvieMapper::mapPropuestaToInconsistenciasLibros;
		// Reuses InconsistDAOImpl's query with the same origin bound, and JsonExporter resolves
		// the connection from keyUsu.
		JsonExporter.exportAsMongoexport(keyUsu, InconsistDAOImpl.Q_INCONSISTENCIAS_JSON, Paths.get(param.getParamInconsis().getFile()),
				mapper, inconsisParams);
	}

	@Override
	public void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
		// Passing null makes the overload below choose the variant that takes no expected row
		// count.
		insertBatchFile(ruta, keyUsu, null);
	}

	@Override
	public void insertBatchFile(String ruta, KeyUsu keyUsu, Integer totFilas) throws Exception {
		// The masivo connection is closed on both paths; on failure it is closed first and the
		// original exception is then rethrown.
		try {
			Connection cnMasivo = getConnection(DBConex.NOMBRE_BD_MASIVO, keyUsu);
			// The choice depends only on whether a row count was given; both variants map lines to
			// CompLibro.
			if (totFilas == null) {
				insertBatchFile(ruta, cnMasivo, CompLibro.class);
			} else {
				insertBatchFile(ruta, cnMasivo, CompLibro.class, totFilas);
			}
			closeConection(DBConex.NOMBRE_BD_MASIVO);
		} catch (Exception e) {
			closeConection(DBConex.NOMBRE_BD_MASIVO);
			throw e;
		}
	}

	/**
	 * Inserta o reemplaza (por la clave de COMPLIBRO) cada linea del archivo, con las columnas en el
	 * orden de CompLibro.
	 */
	@Override
	public void upsertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
		try {
			Connection cnMasivo = getConnection(DBConex.NOMBRE_BD_MASIVO, keyUsu);
			PersistenceApi<CompLibro> persist = new PersistenceApi<>(CompLibro.class);
			// The generated INSERT is turned into SQLite's INSERT OR REPLACE, so a line whose key
			// already exists deletes and replaces the stored row instead of failing.
			String sentencia = persist.getManager().getStamentInsert().getQuery().replaceFirst("INSERT INTO", "INSERT OR REPLACE INTO");
			// Autocommit is turned off so that work is committed in the 5000-line chunks below
			// rather than one statement at a time.
			cnMasivo.setAutoCommit(false);
			try (PreparedStatement ps = cnMasivo.prepareStatement(sentencia);
					BufferedReader br = new BufferedReader(new FileReader(ruta))) {
				String linea;
				int pendientes = 0;
				while ((linea = br.readLine()) != null) {
					// Each line is split on the literal "|" and its values are bound in
					// CompLibro's column order, so the file's field order must match the entity.
					persist.setParams(ps, split(linea, "|"));
					ps.addBatch();
					if (++pendientes == 5000) {
						ps.executeBatch();
						cnMasivo.commit();
						pendientes = 0;
					}
				}
				// Flushes whatever is left, even when the count is zero (an empty file runs an
				// empty batch and a commit).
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
	 * Escribe en ruta, separados por "|", los comprobantes de la propuesta que no figuran en el libro
	 * y que generan la inconsistencia 115 o 103 (ValidacionDataArchivoPlano.validaFuncional_cod115y103).
	 */
	@Override
	public void downloadBatchFile(KeyUsu keyUsu, String ruta) throws Exception {
		// The statement runs on the keyUsu connection, which must contain both PROPCOMP and
		// COMPLIBRO for the NOT EXISTS check.
		PersistenceApi<CompLibro> persistence = new PersistenceApi<>(CompLibro.class);
		persistence.setCn(getConnection(keyUsu));
		// Writes the nine columns of Q_PROPUESTA_NO_INFORMADA to ruta, with null amounts already
		// turned into zero by IFNULL.
		persistence.downloadBatchFile(ruta, Q_PROPUESTA_NO_INFORMADA);
	}
}
