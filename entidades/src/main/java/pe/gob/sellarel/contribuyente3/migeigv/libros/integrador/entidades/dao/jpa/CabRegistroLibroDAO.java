/*
 * Reads and writes rows of the CABREGLBRO header table and the tables joined to it (REGOPERACION,
 * COMPLIBRO, COMPEXPORTA, INCONSLIBRO and others) over a JDBC Connection the caller supplies, and
 * turns each result row into a CabRegLbro. Most reads come in pairs. A count(*) method and a paged
 * list method share the same joins and filters, so a caller can size the pages from the count and
 * then fetch one page through "LIMIT offset,rows". Every method opens and closes its own
 * PreparedStatement and ResultSet but never closes the connection, and rethrows any failure inside
 * its try block as an ExceptionBD. The delete and update methods build their SQL through the
 * Sentencias base class and switch the connection back to auto-commit when they finish.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CabRegLbro;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.FuncionesGenerales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;

/**
 * DAO for the book header table, typed on CabRegLbro through its Sentencias base, which provides
 * getSentenceDelete, getSentenceUpdate and getLoggerFallido used below.
 */
public class CabRegistroLibroDAO extends Sentencias<CabRegLbro>
		implements Serializable {
	private static final long serialVersionUID = -3420822675123739958L;
	/**
	 * Used for the debug echo of generated DELETE text and for errors raised while restoring
	 * auto-commit.
	 */
	private static final Logger LOGGER = Logger.getLogger(CabRegistroLibroDAO.class);

	/**
	 * Shared ready-made instance; the class keeps no per-call state in fields, since each method
	 * works only on its parameters and locals.
	 */
	public static final CabRegistroLibroDAO INSTANCE = new CabRegistroLibroDAO();

	public CabRegistroLibroDAO() {
		// Hands the base class a fresh CabRegLbro as its entity prototype.
		super(new CabRegLbro());
	}

	/**
	 * Counts header rows of one book for a RUC across an inclusive period range, joined to
	 * REGOPERACION on the full five-column key. A header with several matching operation rows is
	 * counted once per match. This is the total that pairs with getListRegistros, which uses the
	 * same join and filter.
	 */
	public Integer getTotalListRegistros(Connection conexion, String numRuc, String codLibro, String perIni, String perFin)
			throws ExceptionBD {

		String sentencia = "SELECT count(*) FROM CABREGLBRO as CRL inner join REGOPERACION as RO on CRL.NUM_RUC = RO.NUM_RUC AND CRL.PER_PERI_TRIBUTA = RO.PER_PERI_TRIBUTA "
				+ "AND CRL.COD_TIPO_REGIST = RO.COD_TIPO_REGIST AND CRL.COD_LIBRO = RO.COD_LIBRO AND CRL.NUM_AJUSTE_POSTERIOR = RO.NUM_AJUSTE_POSTERIOR "
				+ "WHERE CRL.NUM_RUC = ? AND CRL.COD_LIBRO = ? AND CRL.PER_PERI_TRIBUTA >= ? AND CRL.PER_PERI_TRIBUTA <= ? ";
		int filas = 0;
		// Statement and result set are closed by try-with-resources; the connection stays open for
		// the caller.
		try (PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
			pstmt.setString(1, numRuc);
			pstmt.setString(2, codLibro);
			// The periods are bound as strings, so the >= and <= comparisons depend on how the
			// database compares them against PER_PERI_TRIBUTA.
			pstmt.setString(3, perIni);
			pstmt.setString(4, perFin);
			try (ResultSet rs = pstmt.executeQuery()) {
				// count(*) yields exactly one row, so the loop stores that single value; filas
				// stays 0 only if no row comes back.
				while (rs.next()) {
					filas = rs.getInt(1);
				}
			}
		} catch (Exception e) {
			// Any failure, including SQLException from prepare or bind, leaves as ExceptionBD with
			// the original as cause.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
		return filas;
	}

	/**
	 * Returns one page of the rows counted by getTotalListRegistros, ordered by period ascending.
	 * Unlike the pag*rows methods further down, intervalo is used directly as the row offset. For
	 * example, intervalo 20 and filas 10 give "LIMIT 20,10", the 21st to 30th rows.
	 */
	public List<CabRegLbro> getListRegistros(Connection conexion, String numRuc, String codLibro, String perIni, String perFin, Integer intervalo, Integer filas) throws ExceptionBD {
		List<CabRegLbro> list = new ArrayList<CabRegLbro>();
		String sentencia = "SELECT CRL.NUM_RUC, CRL.PER_PERI_TRIBUTA, CRL.COD_TIPO_REGIST, CRL.NUM_AJUSTE_POSTERIOR, RO.FEC_TRANSACCION FROM CABREGLBRO as CRL "
				+ "inner join REGOPERACION as RO on CRL.NUM_RUC = RO.NUM_RUC AND CRL.PER_PERI_TRIBUTA = RO.PER_PERI_TRIBUTA "
				+ "AND CRL.COD_TIPO_REGIST = RO.COD_TIPO_REGIST AND CRL.COD_LIBRO = RO.COD_LIBRO AND CRL.NUM_AJUSTE_POSTERIOR = RO.NUM_AJUSTE_POSTERIOR "
				+ "WHERE CRL.NUM_RUC = ? AND CRL.COD_LIBRO = ? AND CRL.PER_PERI_TRIBUTA >= ? AND CRL.PER_PERI_TRIBUTA <= ? "
				+ "ORDER BY CRL.PER_PERI_TRIBUTA ASC LIMIT " + intervalo + "," + filas;

		try (PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
			pstmt.setString(1, numRuc);
			pstmt.setString(2, codLibro);
			pstmt.setString(3, perIni);
			pstmt.setString(4, perFin);
			try (ResultSet rs = pstmt.executeQuery()) {

				while (rs.next()) {
					// The fourth constructor slot receives FEC_TRANSACCION from REGOPERACION, the
					// only joined column fetched, followed by the adjustment number.
					list.add(new CabRegLbro(rs.getString("num_ruc"), rs.getInt("per_peri_tributa"),
							rs.getInt("cod_tipo_regist"), rs.getString("fec_transaccion"),
							rs.getString("num_ajuste_posterior")));
				}
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
		return list;
	}
	
	/**
	 * Loads every column of all header rows for one RUC and one period. The long constructor is
	 * used, so every column it names must exist in CABREGLBRO for the SELECT * to map. Although it
	 * declares Exception, failures reach callers as ExceptionBD.
	 */
	public List<CabRegLbro> getListRegistrosTxt(Connection conexion, String numRuc, Integer periodo) throws Exception {
		List<CabRegLbro> list = new ArrayList<CabRegLbro>();
		String sentencia = "SELECT * FROM CABREGLBRO "
				+ "WHERE NUM_RUC = ?" 
				+ " AND PER_PERI_TRIBUTA = " + periodo
				+ " ORDER BY PER_PERI_TRIBUTA ASC ";

		try (PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
			pstmt.setString(1, numRuc);
			try (ResultSet rs = pstmt.executeQuery()) {

				while (rs.next()) {
					list.add(new CabRegLbro(
							rs.getString("num_ruc"), 
							rs.getInt("per_peri_tributa"),
							rs.getInt("cod_tipo_regist"), 
							rs.getString("cod_libro"),						
							rs.getString("num_ajuste_posterior"), 
							rs.getInt("ind_contenido"), 
							rs.getInt("cod_tipo_prelimin"), 
							rs.getInt("cod_estado_regist"), 
							rs.getInt("ind_info_preliminar"),
							rs.getString("cod_estado_genera"),
							rs.getString("des_correo_opcional"),
							rs.getString("cod_usuregis"),
							rs.getString("cod_usumodif"),
							rs.getString("fec_regis"),
							rs.getString("fec_modif")));
				}
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
		return list;
	}
	
	/**
	 * Counts COMPEXPORTA rows matched to a header on RUC, book, period and register type, over an
	 * inclusive numeric period range; it is the total used alongside getListRegistrosExportadores.
	 */
	public Integer getTotalListRegistrosExportadores(Connection conexion, String numRuc, Integer perIni, Integer perFin) throws ExceptionBD {

		String sentencia = "";
		sentencia = "SELECT count(*) FROM COMPEXPORTA CE join CABREGLBRO CRL ON CE.NUM_RUC = CRL.NUM_RUC AND CE.COD_LIBRO = CRL.COD_LIBRO AND CE.PER_PERI_TRIBUTA = CRL.PER_PERI_TRIBUTA "
				+ "AND CE.COD_TIPO_REGIST = CRL.COD_TIPO_REGIST "
				+ "WHERE CE.NUM_RUC = ? AND CE.PER_PERI_TRIBUTA >= " + perIni + " AND CE.PER_PERI_TRIBUTA <= " + perFin + " ";
		int filas = 0;
		try (PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
			pstmt.setString(1, numRuc);
			try (ResultSet rs = pstmt.executeQuery()) {
				while (rs.next()) {
					filas = rs.getInt(1);
				}
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
		return filas;
	}

	/**
	 * Returns one page of export-linked header rows. pag is zero-based: pag 2 with rows 10 gives
	 * offset 20 and "LIMIT 20,10".
	 */
	public List<CabRegLbro> getListRegistrosExportadores(Connection conexion, String numRuc, Integer perIni,
			Integer perFin, int pag, int rows) throws ExceptionBD {
		List<CabRegLbro> list = new ArrayList<CabRegLbro>();
		// pag * rows is int arithmetic, so very large page numbers would wrap before reaching the
		// SQL.
		int offset = pag * rows;
		String sentencia = "";
		sentencia = "SELECT CRL.NUM_RUC, CRL.PER_PERI_TRIBUTA, CRL.COD_TIPO_REGIST, CRL.COD_LIBRO, CRL.FEC_REGIS, CRL.COD_USUREGIS "
				+ " FROM COMPEXPORTA CE RIGHT JOIN CABREGLBRO CRL "
				+ " ON CE.NUM_RUC = CRL.NUM_RUC AND CE.COD_LIBRO = CRL.COD_LIBRO "
				+ " AND CE.PER_PERI_TRIBUTA = CRL.PER_PERI_TRIBUTA AND CE.COD_TIPO_REGIST = CRL.COD_TIPO_REGIST "
				+ " WHERE CE.NUM_RUC = ? AND CE.PER_PERI_TRIBUTA >= " + perIni
				+ " "
				+ " AND CE.PER_PERI_TRIBUTA <= " + perFin + " "
				+ " ORDER BY CE.PER_PERI_TRIBUTA ASC LIMIT " + offset + "," + rows;

		try (PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
			pstmt.setString(1, numRuc);
			try (ResultSet rs = pstmt.executeQuery()) {

				while (rs.next()) {
					// The six-argument constructor takes user then registration date, the reverse
					// of the SELECT column order. It reads by column name, so the order in the
					// SELECT does not matter.
					list.add(new CabRegLbro(rs.getString("num_ruc"), rs.getInt("per_peri_tributa"),
							rs.getInt("cod_tipo_regist"), rs.getString("cod_libro"), 
							rs.getString("cod_usuregis"), rs.getString("fec_regis")));
				}
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
		return list;
	}
	
	/**
	 * Counts the COMPLIBRO rows joined to their headers under one of three filters picked by
	 * tipoRegistroLibro, mirroring the cases of getListRegistroLibro. Case 0 is one period, case 1
	 * is the whole table and case 2 is an inclusive range.
	 */
	public Integer getTotalListRegistroLibro(Connection conexion, String numRuc, String periodoInicio, String periodoFin, Integer tipoRegistroLibro) throws ExceptionBD {
		String sentencia = "";
		// valores a enlazar, en el orden de los "?" de la sentencia elegida
		List<String> parametros = new ArrayList<String>();
		// Switching on the Integer unboxes it, so a null tipoRegistroLibro throws
		// NullPointerException here, outside the try, and is not wrapped in ExceptionBD.
		switch (tipoRegistroLibro) {
		case 0:
			sentencia = "SELECT count(*) FROM CABREGLBRO as crl INNER JOIN COMPLIBRO as cl "
					+ "ON crl.NUM_RUC = cl.NUM_RUC AND crl.PER_PERI_TRIBUTA = cl.PER_PERI_TRIBUTA AND crl.COD_TIPO_REGIST = cl.COD_TIPO_REGIST "
					+ "AND crl.COD_LIBRO = cl.COD_LIBRO AND crl.NUM_AJUSTE_POSTERIOR = cl.NUM_AJUSTE_POSTERIOR WHERE crl.NUM_RUC = ?"
					+ " AND crl.PER_PERI_TRIBUTA = ? ";
			parametros.add(numRuc);
			// With a single period, periodoFin is the value compared; periodoInicio is ignored.
			parametros.add(periodoFin);
			break;
		case 1:
			sentencia = "SELECT count(*) FROM CABREGLBRO as crl INNER JOIN COMPLIBRO as cl "
					+ "ON crl.NUM_RUC = cl.NUM_RUC AND crl.PER_PERI_TRIBUTA = cl.PER_PERI_TRIBUTA AND crl.COD_TIPO_REGIST = cl.COD_TIPO_REGIST "
					+ "AND crl.COD_LIBRO = cl.COD_LIBRO AND crl.NUM_AJUSTE_POSTERIOR = cl.NUM_AJUSTE_POSTERIOR ";
			// No WHERE clause: every RUC and period is counted, and parametros stays empty so
			// nothing is bound.
			break;
		case 2:
			sentencia = "SELECT count(*) FROM CABREGLBRO as crl INNER JOIN COMPLIBRO as cl "
					+ "ON crl.NUM_RUC = cl.NUM_RUC AND crl.PER_PERI_TRIBUTA = cl.PER_PERI_TRIBUTA AND crl.COD_TIPO_REGIST = cl.COD_TIPO_REGIST "
					+ "AND crl.COD_LIBRO = cl.COD_LIBRO AND crl.NUM_AJUSTE_POSTERIOR = cl.NUM_AJUSTE_POSTERIOR WHERE crl.NUM_RUC = ?"
					+ " AND crl.PER_PERI_TRIBUTA >= ? AND crl.PER_PERI_TRIBUTA <= ? ";
			parametros.add(numRuc);
			parametros.add(periodoInicio);
			parametros.add(periodoFin);
			break;
		default:
			// Any other value leaves sentencia empty and binds nothing; the prepare or execute
			// outcome then depends on the driver and lands in the catch.
			break;
		}
		int filas = 0;
		try (PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
			// Binds in list order, so index i+1 lines up with the i-th "?" only if each case adds
			// its values in the order they appear in the text.
			for (int i = 0; i < parametros.size(); i++) {
				pstmt.setString(i + 1, parametros.get(i));
			}
			try (ResultSet rs = pstmt.executeQuery()) {
				while (rs.next()) {
					filas = rs.getInt(1);
				}
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
		return filas;
	}
	
	/**
	 * Returns one page of comprobante rows joined to their headers. The SQL and the row mapping
	 * are both chosen by tipoRegistroLibro, so each case's SELECT list must hold every column its
	 * mapping case reads. pag is zero-based: pag 1 with rows 50 gives "LIMIT 50,50".
	 */
	public List<CabRegLbro> getListRegistroLibro(Connection conexion, String numRuc, String periodoInicio, String periodoFin, Integer tipoRegistroLibro, Integer pag, int rows) throws ExceptionBD {
		List<CabRegLbro> list = new ArrayList<CabRegLbro>();
		// pag is an Integer and is unboxed here, so a null pag throws NullPointerException before
		// the switch and outside the try.
		int offset = pag * rows;
		String sentencia = "";
		// valores a enlazar, en el orden de los "?" de la sentencia elegida
		List<String> parametros = new ArrayList<String>();
		switch (tipoRegistroLibro) {
		case 0:
			// Case 0 covers one period. It also pulls the modified-document fields through two
			// LEFT JOINs, so a comprobante with no AJPOSTCOMP or DOCUMODLIB match still appears
			// with those fields null. One with several matches comes back once per match.
			sentencia = "SELECT crl.IND_CONTENIDO "
					+ ",crl.COD_TIPO_PRELIMIN,crl.COD_ESTADO_REGIST,crl.IND_INFO_PRELIMINAR "
					+ ",crl.COD_ESTADO_GENERA, crl.DES_CORREO_OPCIONAL, crl.NUM_RUC, crl.PER_PERI_TRIBUTA,crl.COD_TIPO_REGIST, crl.COD_LIBRO, crl.NUM_AJUSTE_POSTERIOR "
					+ ",cl.COD_CAR,cl.COD_TIPO_CDP,cl.NUM_SERIE_CDP,cl.NUM_CDP,cl.NUM_TICKET, cl.COD_TIPO_CARGA,cl.COD_SITUACION, cl.FEC_EMISION, cl.FEC_VENC_PAG"
					+ ",cl.NUM_CPD_RANG_FINAL,cl.COD_TIPO_DOC_IDENT,cl.NUM_DOC_IDENTIDAD,cl.NOM_RAZSOCIAL_CLIEN, cl.MTO_VAL_FACT_EXPO"
					+ ",cl.MTO_BI_GRAVADA "
					+ ",cl.MTO_DSCTO_BI ,cl.MTO_IGV,cl.MTO_DSCTO_IGV,cl.MTO_EXONERADO"
					+ ",cl.MTO_INAFECTO,cl.MTO_ISC,cl.MTO_BI_IVAP,cl.MTO_IVAP,cl.MTO_ICBP"
					+ ",cl.MTO_OTROS_TRIB,cl.MTO_TOTAL_CP, cl.COD_MONEDA,cl.MTO_TIPO_CAMBIO,cl.COD_ID_PROYECTO"
					+ ",cl.COD_ESTADO_COMPROBANTE,cl.IND_OPER_GRATUITA,cl.MTO_VALOR_OP_GRATUITAS"
					+ ",cl.MTO_VALOR_FOB,cl.IND_TIPO_OPERACION,cl.NUM_INCONSISTENCIA, cl.NUM_CDP_ASOC_DAM"
					+ ",cl.MTO_PORC_PARTICIPA,cl.MTO_VAL_FOB_DOLAR,"
					+ "cl.COD_TIPO_MOTIVO_NOTA,cl.IND_EDITABLE"
					+ ",dml.FEC_EMISION_MOD,dml.COD_TIPO_CDP_MOD,dml.NUM_SERIE_CDP_MOD,dml.NUM_CDP_MOD"
					+ ", cl.COD_USUREGIS,cl.COD_USUMODIF, cl.FEC_REGIS,cl.FEC_MODIF "
					+ "FROM CABREGLBRO as crl "
					+ " INNER JOIN COMPLIBRO as cl "
					+ "ON crl.NUM_RUC = cl.NUM_RUC AND crl.PER_PERI_TRIBUTA = cl.PER_PERI_TRIBUTA AND crl.COD_TIPO_REGIST = cl.COD_TIPO_REGIST "
					+ "AND crl.COD_LIBRO = cl.COD_LIBRO AND crl.NUM_AJUSTE_POSTERIOR = cl.NUM_AJUSTE_POSTERIOR "
					+ "LEFT JOIN AJPOSTCOMP as apc "
					+ "ON cl.NUM_RUC = apc.NUM_RUC AND cl.PER_PERI_TRIBUTA  = apc.PER_PERIODO_TRIBU AND "
					+ "cl.NUM_AJUSTE_POSTERIOR = apc.NUM_AJUS_POST AND cl.COD_CAR  = apc.COD_CAR "
					+ "LEFT JOIN DOCUMODLIB as dml "
					+ "ON apc.NUM_RUC = dml.NUM_RUC AND apc.PER_PERIODO_TRIBU = dml.PER_PERI_TRIBUTA AND "
					+ "cl.COD_TIPO_REGIST = dml.COD_TIPO_REGIST AND cl.COD_LIBRO = dml.COD_LIBRO "
					+ "AND cl.NUM_AJUSTE_POSTERIOR = dml.NUM_AJUSTE_POSTERIOR AND cl.COD_CAR = dml.COD_CAR "
					+ "WHERE crl.NUM_RUC = ? AND crl.PER_PERI_TRIBUTA = ? "
					+ "LIMIT " + offset + "," + rows;
			parametros.add(numRuc);
			// As in the count, only periodoFin filters the single-period case.
			parametros.add(periodoFin);
			break;
		case 1:
			// Case 1 has no WHERE and binds nothing. It lists rows for all RUCs in period order,
			// and the user and date come from COMPLIBRO, not from the header.
			sentencia = "SELECT CRL.NUM_RUC, CRL.PER_PERI_TRIBUTA, CRL.COD_TIPO_REGIST, CRL.COD_LIBRO, CL.COD_USUREGIS, CL.FEC_REGIS "
					+ "FROM CABREGLBRO as crl INNER JOIN COMPLIBRO as cl "
					+ "ON crl.NUM_RUC = cl.NUM_RUC AND crl.PER_PERI_TRIBUTA = cl.PER_PERI_TRIBUTA AND crl.COD_TIPO_REGIST = cl.COD_TIPO_REGIST "
					+ "AND crl.COD_LIBRO = cl.COD_LIBRO AND crl.NUM_AJUSTE_POSTERIOR = cl.NUM_AJUSTE_POSTERIOR "
					+ "ORDER BY crl.PER_PERI_TRIBUTA ASC LIMIT " + offset + "," + rows;
			break;
		case 2:
			// Case 2 covers a period range. Unlike case 0, it adds NUM_OPERACION, NUM_REGISTRO and
			// DES_CAMPO_LIBRE_1 and skips the modified-document joins.
			sentencia = "SELECT crl.IND_CONTENIDO,crl.COD_TIPO_PRELIMIN,crl.COD_ESTADO_REGIST,crl.IND_INFO_PRELIMINAR,crl.COD_ESTADO_GENERA,crl.DES_CORREO_OPCIONAL, "
					+ "cl.NUM_RUC, cl.PER_PERI_TRIBUTA, cl.COD_TIPO_REGIST, cl.COD_LIBRO, cl.NUM_AJUSTE_POSTERIOR, cl.COD_CAR, cl.COD_TIPO_CDP,"
					+ " cl.NUM_SERIE_CDP, cl.NUM_CDP, cl.NUM_TICKET, cl.NUM_OPERACION,cl.NUM_REGISTRO,cl.COD_TIPO_CARGA,"
					+ "cl.COD_SITUACION,cl.FEC_EMISION,cl.FEC_VENC_PAG,cl.NUM_CPD_RANG_FINAL, cl.COD_TIPO_DOC_IDENT,cl.NOM_RAZSOCIAL_CLIEN,cl.NUM_DOC_IDENTIDAD,"
					+ "cl.MTO_VAL_FACT_EXPO,cl.MTO_BI_GRAVADA,cl.MTO_DSCTO_BI,cl.MTO_IGV,cl.MTO_DSCTO_IGV, cl.MTO_EXONERADO,cl.MTO_INAFECTO,cl.MTO_ISC,"
					+ "cl.MTO_BI_IVAP,cl.MTO_IVAP,cl.MTO_ICBP,cl.MTO_OTROS_TRIB,cl.MTO_TOTAL_CP,cl.COD_MONEDA,cl.MTO_TIPO_CAMBIO, "
					+ "cl.COD_ID_PROYECTO,cl.COD_ESTADO_COMPROBANTE,cl.IND_OPER_GRATUITA,cl.MTO_VALOR_OP_GRATUITAS,cl.MTO_VALOR_FOB,cl.IND_TIPO_OPERACION,"
					+ "cl.NUM_INCONSISTENCIA, cl.NUM_CDP_ASOC_DAM,cl.MTO_PORC_PARTICIPA,cl.MTO_VAL_FOB_DOLAR,"
					+ "cl.COD_TIPO_MOTIVO_NOTA,cl.IND_EDITABLE, cl.DES_CAMPO_LIBRE_1, cl.COD_USUREGIS,"
					+ "cl.COD_USUMODIF, cl.FEC_REGIS,cl.FEC_MODIF "
					+ "FROM CABREGLBRO as crl INNER JOIN COMPLIBRO as cl "
					+ "ON crl.NUM_RUC = cl.NUM_RUC AND crl.PER_PERI_TRIBUTA = cl.PER_PERI_TRIBUTA AND crl.COD_TIPO_REGIST = cl.COD_TIPO_REGIST "
					+ "AND crl.COD_LIBRO = cl.COD_LIBRO AND crl.NUM_AJUSTE_POSTERIOR = cl.NUM_AJUSTE_POSTERIOR "
					+ "WHERE crl.NUM_RUC = ? AND crl.PER_PERI_TRIBUTA >= ?"
					+ " AND crl.PER_PERI_TRIBUTA <= ? " + "LIMIT " + offset + "," + rows;
			parametros.add(numRuc);
			parametros.add(periodoInicio);
			parametros.add(periodoFin);
			break;
		default:
			break;
		}
		try (PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
			for (int i = 0; i < parametros.size(); i++) {
				pstmt.setString(i + 1, parametros.get(i));
			}
			try (ResultSet rs = pstmt.executeQuery()) {
				while (rs.next()) {
					// The mapping reuses the same tipoRegistroLibro, so a row is always read with
					// the constructor that matches the SELECT chosen above; a default value adds
					// nothing.
					switch (tipoRegistroLibro) {
					case 0:
						// Long constructor whose last group takes the four *_MOD values from
						// DOCUMODLIB; these are null when the LEFT JOINs found nothing.
						list.add(new CabRegLbro(rs.getInt("ind_contenido"),
								rs.getInt("cod_tipo_prelimin"), 
								rs.getInt("cod_estado_regist"),
								rs.getInt("ind_info_preliminar"), 
								rs.getString("cod_estado_genera"),
								rs.getString("des_correo_opcional"),
								
								rs.getString("num_ruc"), rs.getInt("per_peri_tributa"),
								rs.getInt("cod_tipo_regist"), rs.getString("cod_libro"),
								rs.getString("num_ajuste_posterior"),
								rs.getString("cod_car"), 
								rs.getString("cod_tipo_cdp"),
								rs.getString("num_serie_cdp"), 
								rs.getString("num_cdp"), rs.getString("num_ticket"),
								rs.getInt("cod_tipo_carga"), rs.getInt("cod_situacion"),
								rs.getString("fec_emision"), rs.getString("fec_venc_pag"), rs.getString("num_cpd_rang_final"),
								rs.getString("cod_tipo_doc_ident"), rs.getString("num_doc_identidad"),
								rs.getString("nom_razsocial_clien"),
								rs.getString("mto_val_fact_expo"), rs.getString("mto_bi_gravada"),
								rs.getString("mto_dscto_bi"), rs.getString("mto_igv"),
								rs.getString("mto_dscto_igv"), rs.getString("mto_exonerado"),
								rs.getString("mto_inafecto"), rs.getString("mto_isc"),
								rs.getString("mto_bi_ivap"), rs.getString("mto_ivap"),
								rs.getString("mto_icbp"), rs.getString("mto_otros_trib"),
								rs.getString("mto_total_cp"), rs.getString("cod_moneda"), rs.getString("mto_tipo_cambio"),
								rs.getString("cod_id_proyecto"), rs.getString("cod_estado_comprobante"),
								rs.getString("ind_oper_gratuita"),rs.getString("mto_valor_op_gratuitas"),
								rs.getString("mto_valor_fob"),rs.getString("ind_tipo_operacion"),
								rs.getInt("num_inconsistencia"),rs.getString("num_cdp_asoc_dam"),
								rs.getString("mto_porc_participa"),rs.getString("mto_val_fob_dolar"),
								rs.getString("cod_tipo_motivo_nota"),rs.getInt("ind_editable"),
								rs.getString("fec_emision_mod"),rs.getString("cod_tipo_cdp_mod"),
								rs.getString("num_serie_cdp_mod"),rs.getString("num_cdp_mod"),
								rs.getString("cod_usuregis"), rs.getString("cod_usumodif"), 
								rs.getString("fec_regis"), rs.getString("fec_modif")));
						break;
					case 1:
						// Same six-argument shape as the exporter list: RUC, period, type, book,
						// user, registration date.
						list.add(new CabRegLbro(rs.getString("num_ruc"), rs.getInt("per_peri_tributa"),
								rs.getInt("cod_tipo_regist"), rs.getString("cod_libro"), 
								rs.getString("cod_usuregis"), rs.getString("fec_regis")));
						break;
					case 2:
						// Case 2 constructor: same header fields as case 0, then the operation and
						// register numbers, then DES_CAMPO_LIBRE_1 instead of the four
						// modified-document fields. Note that the client name is read before the
						// identity number here.
						list.add(new CabRegLbro(rs.getInt("ind_contenido"),
								rs.getInt("cod_tipo_prelimin"), 
								rs.getInt("cod_estado_regist"),
								rs.getInt("ind_info_preliminar"), 
								rs.getString("cod_estado_genera"),
								rs.getString("des_correo_opcional"),
								rs.getString("num_ruc"), rs.getInt("per_peri_tributa"),
								rs.getInt("cod_tipo_regist"), rs.getString("cod_libro"), rs.getString("num_ajuste_posterior"),
								rs.getString("cod_car"), rs.getString("cod_tipo_cdp"),
								rs.getString("num_serie_cdp"), rs.getString("num_cdp"), rs.getString("num_ticket"),
								rs.getInt("num_operacion"), 
								rs.getInt("num_registro"),
								rs.getInt("cod_tipo_carga"), rs.getInt("cod_situacion"), 
								rs.getString("fec_emision"),										
								
								rs.getString("fec_venc_pag"), rs.getString("num_cpd_rang_final"), rs.getString("cod_tipo_doc_ident"),
								rs.getString("nom_razsocial_clien"), rs.getString("num_doc_identidad"),
								rs.getString("mto_val_fact_expo"), rs.getString("mto_bi_gravada"),
								rs.getString("mto_dscto_bi"), rs.getString("mto_igv"),
								rs.getString("mto_dscto_igv"), rs.getString("mto_exonerado"),
								rs.getString("mto_inafecto"), rs.getString("mto_isc"),
								rs.getString("mto_bi_ivap"), rs.getString("mto_ivap"),
								rs.getString("mto_icbp"), rs.getString("mto_otros_trib"),
								rs.getString("mto_total_cp"), rs.getString("cod_moneda"), rs.getString("mto_tipo_cambio"),
								rs.getString("cod_id_proyecto"), rs.getString("cod_estado_comprobante"),
								rs.getString("ind_oper_gratuita"),rs.getString("mto_valor_op_gratuitas"),
								rs.getString("mto_valor_fob"),rs.getString("ind_tipo_operacion"),
								rs.getInt("num_inconsistencia"),rs.getString("num_cdp_asoc_dam"),
								rs.getString("mto_porc_participa"),rs.getString("mto_val_fob_dolar"),
								rs.getString("cod_tipo_motivo_nota"),rs.getInt("ind_editable"),
								rs.getString("des_campo_libre_1"),
								rs.getString("cod_usuregis"), rs.getString("cod_usumodif"), 
								rs.getString("fec_regis"), rs.getString("fec_modif")));
						break;
					default:
						break;
					}
				}
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
		return list;
	}
	
	/**
	 * Same query and mapping as case 2 of getListRegistroLibro, but without LIMIT, so it returns
	 * every comprobante in the range at once.
	 */
	public List<CabRegLbro> getListRegistroLibroReporte(Connection conexion, String numRuc, String periodoInicio, String periodoFin) throws ExceptionBD {
		List<CabRegLbro> list = new ArrayList<CabRegLbro>();
		String sentencia = "";
		sentencia = "SELECT crl.IND_CONTENIDO,crl.COD_TIPO_PRELIMIN,crl.COD_ESTADO_REGIST,crl.IND_INFO_PRELIMINAR,crl.COD_ESTADO_GENERA,crl.DES_CORREO_OPCIONAL, "
					+ "cl.NUM_RUC, cl.PER_PERI_TRIBUTA, cl.COD_TIPO_REGIST, cl.COD_LIBRO, cl.NUM_AJUSTE_POSTERIOR, cl.COD_CAR, cl.COD_TIPO_CDP,"
					+ " cl.NUM_SERIE_CDP, cl.NUM_CDP, cl.NUM_TICKET, cl.NUM_OPERACION,cl.NUM_REGISTRO,cl.COD_TIPO_CARGA,"
					+ "cl.COD_SITUACION,cl.FEC_EMISION,cl.FEC_VENC_PAG,cl.NUM_CPD_RANG_FINAL, cl.COD_TIPO_DOC_IDENT,cl.NOM_RAZSOCIAL_CLIEN,cl.NUM_DOC_IDENTIDAD,"
					+ "cl.MTO_VAL_FACT_EXPO,cl.MTO_BI_GRAVADA,cl.MTO_DSCTO_BI,cl.MTO_IGV,cl.MTO_DSCTO_IGV, cl.MTO_EXONERADO,cl.MTO_INAFECTO,cl.MTO_ISC,"
					+ "cl.MTO_BI_IVAP,cl.MTO_IVAP,cl.MTO_ICBP,cl.MTO_OTROS_TRIB,cl.MTO_TOTAL_CP,cl.COD_MONEDA,cl.MTO_TIPO_CAMBIO, "
					+ "cl.COD_ID_PROYECTO,cl.COD_ESTADO_COMPROBANTE,cl.IND_OPER_GRATUITA,cl.MTO_VALOR_OP_GRATUITAS,cl.MTO_VALOR_FOB,cl.IND_TIPO_OPERACION,"
					+ "cl.NUM_INCONSISTENCIA, cl.NUM_CDP_ASOC_DAM,cl.MTO_PORC_PARTICIPA,cl.MTO_VAL_FOB_DOLAR,"
					+ "cl.COD_TIPO_MOTIVO_NOTA,cl.IND_EDITABLE, cl.DES_CAMPO_LIBRE_1, cl.COD_USUREGIS,"
					+ "cl.COD_USUMODIF, cl.FEC_REGIS,cl.FEC_MODIF "
					+ "FROM CABREGLBRO as crl INNER JOIN COMPLIBRO as cl "
					+ "ON crl.NUM_RUC = cl.NUM_RUC AND crl.PER_PERI_TRIBUTA = cl.PER_PERI_TRIBUTA AND crl.COD_TIPO_REGIST = cl.COD_TIPO_REGIST "
					+ "AND crl.COD_LIBRO = cl.COD_LIBRO AND crl.NUM_AJUSTE_POSTERIOR = cl.NUM_AJUSTE_POSTERIOR "
					+ "WHERE crl.NUM_RUC = ? AND crl.PER_PERI_TRIBUTA >= ?"
					+ " AND crl.PER_PERI_TRIBUTA <= ? ";
		try (PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
			pstmt.setString(1, numRuc);
			pstmt.setString(2, periodoInicio);
			pstmt.setString(3, periodoFin);
			try (ResultSet rs = pstmt.executeQuery()) {
				while (rs.next()) {
					list.add(new CabRegLbro(rs.getInt("ind_contenido"),
							rs.getInt("cod_tipo_prelimin"), 
							rs.getInt("cod_estado_regist"),
							rs.getInt("ind_info_preliminar"), 
							rs.getString("cod_estado_genera"),
							rs.getString("des_correo_opcional"),
							rs.getString("num_ruc"), rs.getInt("per_peri_tributa"),
							rs.getInt("cod_tipo_regist"), rs.getString("cod_libro"), rs.getString("num_ajuste_posterior"),
							rs.getString("cod_car"), rs.getString("cod_tipo_cdp"),
							rs.getString("num_serie_cdp"), rs.getString("num_cdp"), rs.getString("num_ticket"),
							rs.getInt("num_operacion"), 
							rs.getInt("num_registro"),
							rs.getInt("cod_tipo_carga"), rs.getInt("cod_situacion"), 
							rs.getString("fec_emision"),										
							
							rs.getString("fec_venc_pag"), rs.getString("num_cpd_rang_final"), rs.getString("cod_tipo_doc_ident"),
							rs.getString("nom_razsocial_clien"), rs.getString("num_doc_identidad"),
							rs.getString("mto_val_fact_expo"), rs.getString("mto_bi_gravada"),
							rs.getString("mto_dscto_bi"), rs.getString("mto_igv"),
							rs.getString("mto_dscto_igv"), rs.getString("mto_exonerado"),
							rs.getString("mto_inafecto"), rs.getString("mto_isc"),
							rs.getString("mto_bi_ivap"), rs.getString("mto_ivap"),
							rs.getString("mto_icbp"), rs.getString("mto_otros_trib"),
							rs.getString("mto_total_cp"), rs.getString("cod_moneda"), rs.getString("mto_tipo_cambio"),
							rs.getString("cod_id_proyecto"), rs.getString("cod_estado_comprobante"),
							rs.getString("ind_oper_gratuita"),rs.getString("mto_valor_op_gratuitas"),
							rs.getString("mto_valor_fob"),rs.getString("ind_tipo_operacion"),
							rs.getInt("num_inconsistencia"),rs.getString("num_cdp_asoc_dam"),
							rs.getString("mto_porc_participa"),rs.getString("mto_val_fob_dolar"),
							rs.getString("cod_tipo_motivo_nota"),rs.getInt("ind_editable"),
							rs.getString("des_campo_libre_1"),
							rs.getString("cod_usuregis"), rs.getString("cod_usumodif"), 
							rs.getString("fec_regis"), rs.getString("fec_modif")));
				}
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
		return list;
	}
	
	/**
	 * Counts header rows of one book for a RUC within an inclusive numeric period range, without
	 * joining any other table.
	 */
	public Integer listaCabecera(Connection conexion, String numRuc, String codLibro, Integer perIni, Integer perFin) throws ExceptionBD {

		String sentencia = "SELECT count(*) FROM CABREGLBRO as CRL "
				+ "WHERE CRL.NUM_RUC = ? AND CRL.COD_LIBRO = ? AND CRL.PER_PERI_TRIBUTA >= "
				+ perIni + " AND CRL.PER_PERI_TRIBUTA <= " + perFin + " ";
		int filas = 0;
		try (PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
			pstmt.setString(1, numRuc);
			pstmt.setString(2, codLibro);
			try (ResultSet rs = pstmt.executeQuery()) {
				while (rs.next()) {
					filas = rs.getInt(1);
				}
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
		return filas;
	}
	
	/**
	 * Returns one page of INCONSLIBRO rows matched to REGOPERACION on the five-column key. Here CE
	 * aliases REGOPERACION and CRL aliases INCONSLIBRO, unlike the other queries in this class.
	 * Only register types '3' and '4' are kept.
	 */
	public List<CabRegLbro> getListRegistrosInconsistencias(Connection conexion, String numRuc, Integer perIni,
			Integer perFin, int pag, int rows) throws ExceptionBD {
		List<CabRegLbro> list = new ArrayList<CabRegLbro>();
		int offset = pag * rows;
		String sentencia = "";
		sentencia = "SELECT CRL.NUM_RUC, CRL.PER_PERI_TRIBUTA, CRL.COD_TIPO_REGIST,CRL.FEC_REGIS, CRL.NUM_AJUSTE_POSTERIOR, CRL.NUM_TICKET, CRL.COD_LIBRO, CRL.COD_TIPO_INCONSIS "
				+ " FROM  REGOPERACION CE INNER JOIN  INCONSLIBRO CRL "
				+ " ON CE.NUM_RUC = CRL.NUM_RUC AND CE.COD_LIBRO = CRL.COD_LIBRO "
				+ " AND CE.PER_PERI_TRIBUTA = CRL.PER_PERI_TRIBUTA AND CE.COD_TIPO_REGIST = CRL.COD_TIPO_REGIST "
				+ " AND CE.NUM_AJUSTE_POSTERIOR = CRL.NUM_AJUSTE_POSTERIOR "
				+ " WHERE CE.NUM_RUC = ? AND CE.PER_PERI_TRIBUTA >= " + perIni
				+ " "
				+ " AND CE.PER_PERI_TRIBUTA <= " + perFin + " AND CE.COD_TIPO_REGIST IN ('3','4')"
				+" GROUP BY CRL.NUM_RUC, CRL.PER_PERI_TRIBUTA, CRL.COD_TIPO_REGIST, CRL.FEC_REGIS, CRL.NUM_AJUSTE_POSTERIOR, CRL.NUM_TICKET, CRL.COD_LIBRO " 
				+ " ORDER BY CE.PER_PERI_TRIBUTA ASC LIMIT " + offset + "," + rows;

		try (PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
			pstmt.setString(1, numRuc);
			try (ResultSet rs = pstmt.executeQuery()) {
				while (rs.next()) {
					// The eight-argument constructor places the registration date where
					// getListRegistros places the transaction date, followed by ticket, book and
					// inconsistency type.
					list.add(new CabRegLbro(rs.getString("num_ruc"), rs.getInt("per_peri_tributa"),
							rs.getInt("cod_tipo_regist"), rs.getString("fec_regis"), 
							rs.getString("num_ajuste_posterior"),rs.getString("num_ticket"),rs.getString("cod_libro"),rs.getInt("cod_tipo_inconsis")));
				}
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
		return list;
	}
	
	/**
	 * Counts INCONSLIBRO rows joined to their header on the five-column key over the period range,
	 * with no grouping and no register-type filter.
	 */
	public Integer getTotalListRegistrosInconsistencias(Connection conexion, String numRuc, Integer perIni,
			Integer perFin) throws ExceptionBD {
		String sentencia = "";
		sentencia = "SELECT count(*) FROM INCONSLIBRO CE join CABREGLBRO CRL ON CE.NUM_RUC = CRL.NUM_RUC AND CE.COD_LIBRO = CRL.COD_LIBRO AND CE.PER_PERI_TRIBUTA = CRL.PER_PERI_TRIBUTA "
				+ "AND CE.COD_TIPO_REGIST = CRL.COD_TIPO_REGIST AND CE.NUM_AJUSTE_POSTERIOR = CRL.NUM_AJUSTE_POSTERIOR "
				+ "WHERE CE.NUM_RUC = ? AND CE.PER_PERI_TRIBUTA >= " + perIni + " AND CE.PER_PERI_TRIBUTA <= " + perFin + " ";

		int filas = 0;
		try (PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
			pstmt.setString(1, numRuc);
			try (ResultSet rs = pstmt.executeQuery()) {
				while (rs.next()) {
					filas = rs.getInt(1);
				}
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
		return filas;
	}
	
	/**
	 * Loads full header rows for a RUC and book, either for a single period or for an inclusive
	 * range.
	 */
	public List<CabRegLbro> getListRegistroLibroTipoRegistro(Connection conexion, String numRuc, Integer periodo,
			Integer perIni, Integer perFin, String codLibro) throws ExceptionBD {

		List<CabRegLbro> list = new ArrayList<CabRegLbro>();
		String sentencia = "";

		sentencia = "Select  *  " + " from cabreglbro WHERE NUM_RUC = ?  ";

		// Both bounds being 0 selects single-period mode with periodo. Any other pair uses the
		// range, e.g. 202301 and 202312 give ">= 202301 AND <= 202312". The comparison unboxes
		// both, so a null bound throws NullPointerException before the try.
		if (perIni == 0 && perFin == 0) {
			sentencia += "AND PER_PERI_TRIBUTA = " + periodo + " ";
		} else {
			sentencia += "AND PER_PERI_TRIBUTA >= " + perIni + " AND PER_PERI_TRIBUTA <= " + perFin + " ";
		}

		// The book filter comes after the concatenated periods, which is why codLibro binds to
		// position 2 and the RUC to position 1.
		sentencia += " AND COD_LIBRO =  ? ";

		try (PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
			pstmt.setString(1, numRuc);
			pstmt.setString(2, codLibro);
			try (ResultSet rs = pstmt.executeQuery()) {
				while (rs.next()) {
					list.add(new CabRegLbro(rs.getString("num_ruc"), rs.getInt("per_peri_tributa"),
							rs.getInt("cod_tipo_regist"), rs.getString("cod_libro"), rs.getString("num_ajuste_posterior"),
							rs.getInt("ind_contenido"), rs.getInt("cod_tipo_prelimin"), rs.getInt("cod_estado_regist"),
							rs.getInt("ind_info_preliminar"), rs.getString("cod_estado_genera"), rs.getString("des_correo_opcional"),
							rs.getString("cod_usuregis"),rs.getString("cod_usumodif"), rs.getString("fec_regis"), rs.getString("fec_modif")));
				}
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}

		return list;
	}
	
	/**
	 * Removes all rows for one RUC and period from REGCONSOL, then REGOPERACION, then CABREGLBRO,
	 * each through its own DELETE. It returns 0 whenever it returns normally, so callers learn
	 * nothing about how many rows went.
	 */
	public Integer eliminarLibrosMigracionPeriodo(String numRuc,String periodo,Connection conexion) throws ExceptionBD {
		try {
			// getSentenceDelete builds the WHERE from this array; the AND on the first entry joins
			// it to the second, and the bindings below assume RUC first, period second.
			SentenciaWhere[] sentenciaWheres = {
					SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL,	"?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, "?")};
			String sentencia = this.getSentenceDelete("REGCONSOL", sentenciaWheres);
			// The generated SQL is echoed only when the global debug flag is on.
			if(FuncionesGenerales.isDebug){
				LOGGER.debug("sentencia:"+sentencia);
			}
			try (PreparedStatement ps=conexion.prepareStatement(sentencia)) {
				ps.setString(1, numRuc);
				// The period is bound as a string even though the column is compared numerically
				// in the read queries.
				ps.setString(2, periodo);
				ps.execute();
			}
			//proceso borrado de la tabla REGOPERACION
			sentenciaWheres = new SentenciaWhere[]{
					SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL,	"?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, "?")};

			
			// Each table's DELETE runs as its own statement in sequence. If one fails, the tables
			// before it have already been processed and the rest are skipped.
			sentencia = this.getSentenceDelete("REGOPERACION", sentenciaWheres);
			if(FuncionesGenerales.isDebug){
				LOGGER.debug("sentencia:"+sentencia);
			}
			try (PreparedStatement ps=conexion.prepareStatement(sentencia)) {
				ps.setString(1, numRuc);
				ps.setString(2, periodo);
				ps.execute();
			}
			sentenciaWheres = new SentenciaWhere[]{
					SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL,	"?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, "?")};
			// The header table is cleared last, after the two tables keyed on the same RUC and
			// period.
			sentencia = this.getSentenceDelete("CABREGLBRO", sentenciaWheres);
			if(FuncionesGenerales.isDebug){
				LOGGER.debug("sentencia:"+sentencia);
			}
			try (PreparedStatement ps=conexion.prepareStatement(sentencia)) {
				ps.setString(1, numRuc);
				ps.setString(2, periodo);
				ps.execute();
			}

		} catch (Exception e) {
			// The message says inserting although this is a delete; the cause carries the real SQL
			// error.
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		} finally {
			try {
				// Runs on success and on failure. Under JDBC, switching a connection that was in
				// manual mode back to auto-commit commits the open transaction, including deletes
				// that ran before a failure.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: "+e);
			}
		}
		return 0;
	}

	/**
	 * Rewrites the state, preliminary, email and audit columns of one header row identified by its
	 * five-column key, taking values from a CabRegLbroRCE. It returns true whenever no exception
	 * is thrown, even if executeUpdate matched no row.
	 */
	public boolean update(CabRegLbroRCE obj, Connection conexion) throws ExceptionBD {
		try {				
			// The seven SET entries map to parameters 1 to 7 in this order, so adding or moving a
			// column means renumbering every binding after it.
			SentenciaSet[] sentenciaSets = {SentenciaSet.getNew("cod_tipo_prelimin", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_estado_regist", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("ind_info_preliminar", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_estado_genera", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_correo_opcional", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_usumodif", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL, "?")
			};
			
			// The key columns follow the SET values, taking parameters 8 to 12, and are all joined
			// with AND.
			SentenciaWhere[] sentenciaWheres = {SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("cod_tipo_regist", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("num_ajuste_posterior", ComparadorWhere.IGUAL, "?")
			};
			
			String sentencia = this.getSentenceUpdate("CABREGLBRO", sentenciaSets, sentenciaWheres);
			try (PreparedStatement ps=conexion.prepareStatement(sentencia)){
				// All values go through StatementHelper.setString, including period and type,
				// which the read methods treat as integers.
				StatementHelper.setString(1,ps, obj.getCod_tipo_prelimin());
				StatementHelper.setString(2,ps, obj.getCod_estado_regist());
				StatementHelper.setString(3,ps, obj.getInd_info_preliminar());
				StatementHelper.setString(4,ps, obj.getCod_estado_genera());
				StatementHelper.setString(5,ps, obj.getDes_correo_opcional());
				StatementHelper.setString(6,ps, obj.getCod_usumodif());
				StatementHelper.setString(7,ps, obj.getFec_modif());
				
				StatementHelper.setString(8,ps, obj.getNum_ruc());
				StatementHelper.setString(9,ps, obj.getPer_peri_tributa());
				StatementHelper.setString(10,ps, obj.getCod_tipo_regist());
				StatementHelper.setString(11,ps, obj.getCod_libro());
				StatementHelper.setString(12,ps, obj.getNum_ajuste_posterior());
				// The affected-row count is discarded.
				ps.executeUpdate();
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), e);
		} finally {
			try {
				// As in the delete, restoring auto-commit commits any open transaction on the
				// caller's connection, and a failure here is only logged.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: "+e);
			}
		}
		return true;
	}
}
