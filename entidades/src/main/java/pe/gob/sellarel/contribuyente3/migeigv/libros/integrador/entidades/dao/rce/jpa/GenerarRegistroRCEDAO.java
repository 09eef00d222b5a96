/*
 * Reads register-book header rows for one taxpayer number and tax period, with their related
 * descriptions and operation data, and maps each row to a CabRegLbroRCE. The fixed query text
 * carries bracketed placeholders. The search method swaps two of them for bind markers before
 * preparing it, so the values are sent as parameters. The connection belongs to the caller. Any
 * failure is rethrown as ExceptionBD.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

public class GenerarRegistroRCEDAO extends SentenciasRCE implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final Logger LOGGER = Logger.getLogger(GenerarRegistroRCEDAO.class);

	public static final GenerarRegistroRCEDAO INSTANCE = new GenerarRegistroRCEDAO();

	/**
	 * Selects CABREGLBRO rows in the listed state codes. Each LEFT JOIN to PARAMETRO picks a
	 * description by code plus a table code, so a missing entry gives a null description rather
	 * than dropping the row. REGOPERACION is joined on the five-column book key, so one header may
	 * come back once per matching operation row, or once with null operation fields.
	 */
	public static final String Q_BUSQUEDA_G = "SELECT CAB.NUM_RUC, CAB.PER_PERI_TRIBUTA, CAB.COD_TIPO_REGIST, "
			+ "PARAM_TIPO_REG.DES_PARAMETRO DES_TIPO_REGIST, CAB.COD_LIBRO, CAB.COD_TIPO_PRELIMIN, "
			+ "CAB.COD_ESTADO_REGIST, PARAM_ESTA_REG.DES_PARAMETRO DES_ESTADO_REGIST,"
			+ "CAB.IND_INFO_PRELIMINAR,PARAM_INFO_PRELIMINAR.DES_PARAMETRO DES_INFO_PRELIMINAR, CAB.NUM_AJUSTE_POSTERIOR,"
			+ "CAB.COD_ESTADO_GENERA,PARAM_ESTADO_GENERA.DES_PARAMETRO DES_ESTADO_GENERA,CAB.DES_CORREO_OPCIONAL,CAB.IND_ACTUALIZACION, "
			+ "REG.COD_ANOTACION,PARAM_COD_ANOTACION.DES_PARAMETRO DES_ANOTACION,REG.CNT_REGISTROS, REG.NUM_OPERACION,"
			+ "REG.FEC_TRANSACCION,REG.NOM_ARCH_RVIE_RCE,REG.NOM_ARCH_INCONSIS,REG.NOM_ARCH_EXPORTADO, "
			+ "REG.NOM_ARCH_CASILLAS,REG.NOM_ARCH_CONSTAXML,REG.NOM_ARCH_CONSTAPDF,REG.DES_HASH_ARCH_RVIE_RCE,REG.DES_HASH_ARCH_INCO, "
			+ "REG.DES_HASH_ARCH_EXPO FROM CABREGLBRO CAB "
			+ "LEFT JOIN PARAMETRO PARAM_TIPO_REG ON CAB.COD_TIPO_REGIST = " + " PARAM_TIPO_REG.COD_PARAMETRO "
			+ " AND PARAM_TIPO_REG.DES_TABLA = '5016'\r\n" + "LEFT JOIN PARAMETRO PARAM_ESTA_REG ON "
			+ "CAB.COD_ESTADO_REGIST = " + " PARAM_ESTA_REG.COD_PARAMETRO "
			+ " AND PARAM_ESTA_REG.DES_TABLA = '5017' LEFT JOIN PARAMETRO PARAM_INFO_PRELIMINAR ON "
			+ "CAB.IND_INFO_PRELIMINAR = " + " PARAM_INFO_PRELIMINAR.COD_PARAMETRO "
			+ " AND PARAM_INFO_PRELIMINAR.DES_TABLA = '5020' LEFT JOIN PARAMETRO PARAM_ESTADO_GENERA ON "
			+ "CAB.COD_ESTADO_GENERA = " + " PARAM_ESTADO_GENERA.COD_PARAMETRO "
			+ " AND PARAM_ESTADO_GENERA.DES_TABLA = '5018' LEFT JOIN REGOPERACION REG ON "
			+ "CAB.NUM_RUC = REG.NUM_RUC AND CAB.PER_PERI_TRIBUTA = REG.PER_PERI_TRIBUTA AND CAB.COD_LIBRO = "
			+ "REG.COD_LIBRO AND CAB.COD_TIPO_REGIST = REG.COD_TIPO_REGIST AND CAB.NUM_AJUSTE_POSTERIOR = "
			+ "REG.NUM_AJUSTE_POSTERIOR LEFT JOIN PARAMETRO PARAM_COD_ANOTACION ON REG.COD_ANOTACION = "
			+ "PARAM_COD_ANOTACION.COD_PARAMETRO " + " AND PARAM_COD_ANOTACION.DES_TABLA = '5021' " + "WHERE "
			+ "CAB.NUM_RUC = '[NUM_RUC]' AND CAB.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND CAB.COD_ESTADO_REGIST "
			+ "IN ('3','5','7','12','14','16') ";

	/**
	 * Bracketed tokens that the query text may contain; only the RUC and period tokens are
	 * replaced in this class.
	 */
	public static final String PARAM_COD_ORIGEN = "[COD_ORIGEN]";

	public static final String PARAM_NUM_RUC = "[NUM_RUC]";

	public static final String PARAM_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";

	public static final String PARAM_COD_CAR = "[COD_CAR]";

	public static final String PARAM_COD_TIPO_REGIST = "[COD_TIPO_REGIST]";

	public static final String PARAM_COD_LIBRO = "[COD_LIBRO]";

	public static final String PARAM_NUM_AJUSTE_POSTERIOR = "[NUM_AJUSTE_POSTERIOR]";

	public static final String PARAM_ESTADO_REGIST = "[COD_ESTADO_REGIST]";

	/**
	 * Returns an empty list when nothing matches, never null.
	 */
	public List<CabRegLbroRCE> buscar(Connection conexion, String numRuc, String perPeriodoTributario,
			String cod_estado_regist) throws ExceptionBD {

		try {

			// Placeholders are turned into bind parameters
			String sentencia = Q_BUSQUEDA_G.replace("'" + PARAM_NUM_RUC + "'", "?")
					.replace("'" + PARAM_PER_PERI_TRIBUTA + "'", "?");

			LOGGER.info("sentencia GenerarRegistroRCEDAO buscar :" + sentencia);

			// The statement and result set are closed when their blocks end.
			try (PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
			pstmt.setString(1, numRuc);
			pstmt.setString(2, perPeriodoTributario);

			try (ResultSet rs = pstmt.executeQuery()) {

			List<CabRegLbroRCE> lista = new ArrayList<>();

			// Declared once outside the loop, but every field is reassigned on each row, so
			// nothing carries over between rows.
			String num_ruc, periodo, cod_tipo_regis, des_tipo_regist, cod_libro, cod_tipo_prelim, cod_estado_regis,
					des_estado_regist, ind_info_preliminar, des_info_preliminar, num_ajuste_posterior,
					cod_estado_genera, des_estado_genera, des_correo_opcional, ind_actualizacion, cod_anotacion,
					des_anotacion, num_operacion, fec_transaccion, nom_arch_rvie_rce, nom_arch_inconsis,
					nom_arch_exportado, nom_arch_casillas, nom_arch_constaxml, nom_arch_constapdf,
					des_hash_arch_rvie_rce, des_hash_arch_inco, des_hash_arch_expo;
			Integer cnt_registros;
			while (rs.next()) {

				// JDBC column labels match case-insensitively, so these lower-case names find the
				// upper-case columns and aliases of the query.
				num_ruc = rs.getString("num_ruc");
				periodo = rs.getString("per_peri_tributa");
				cod_tipo_regis = rs.getString("cod_tipo_regist");
				des_tipo_regist = rs.getString("des_tipo_regist");
				cod_libro = rs.getString("cod_libro");
				cod_tipo_prelim = rs.getString("cod_tipo_prelimin");
				cod_estado_regis = rs.getString("cod_estado_regist");
				des_estado_regist = rs.getString("des_estado_regist");
				ind_info_preliminar = rs.getString("ind_info_preliminar");
				des_info_preliminar = rs.getString("des_info_preliminar");
				num_ajuste_posterior = rs.getString("num_ajuste_posterior");
				cod_estado_genera = rs.getString("cod_estado_genera");
				des_estado_genera = rs.getString("des_estado_genera");
				des_correo_opcional = rs.getString("des_correo_opcional");
				ind_actualizacion = rs.getString("ind_actualizacion");
				cod_anotacion = rs.getString("cod_anotacion");
				des_anotacion = rs.getString("des_anotacion");
				// When no REGOPERACION row matched, the column is SQL NULL and getInt returns 0,
				// so the built object gets 0 rather than null.
				cnt_registros = rs.getInt("cnt_registros");
				num_operacion = rs.getString("num_operacion");
				fec_transaccion = rs.getString("fec_transaccion");
				nom_arch_rvie_rce = rs.getString("nom_arch_rvie_rce");
				nom_arch_inconsis = rs.getString("nom_arch_inconsis");
				nom_arch_exportado = rs.getString("nom_arch_exportado");
				nom_arch_casillas = rs.getString("nom_arch_casillas");
				nom_arch_constaxml = rs.getString("nom_arch_constaxml");
				nom_arch_constapdf = rs.getString("nom_arch_constapdf");
				des_hash_arch_rvie_rce = rs.getString("des_hash_arch_rvie_rce");
				des_hash_arch_inco = rs.getString("des_hash_arch_inco");
				des_hash_arch_expo = rs.getString("des_hash_arch_expo");

				// One object is built per result row, so duplicate headers produced by the
				// operation join stay as separate list entries.
				lista.add(CabRegLbroRCE.builder().num_ruc(num_ruc).per_peri_tributa(periodo)
						.cod_tipo_regist(cod_tipo_regis).des_tipo_regist(des_tipo_regist).cod_libro(cod_libro)
						.nom_arch_inconsis(nom_arch_inconsis).cod_tipo_prelimin(cod_tipo_prelim)
						.cod_estado_regist(cod_estado_regis).des_estado_regist(des_estado_regist)
						.ind_info_preliminar(ind_info_preliminar).des_info_preliminar(des_info_preliminar)
						.num_ajuste_posterior(num_ajuste_posterior).cod_estado_genera(cod_estado_genera)
						.des_estado_genera(des_estado_genera).des_correo_opcional(des_correo_opcional)
						.ind_actualizacion(ind_actualizacion).cod_anotacion(cod_anotacion).des_anotacion(des_anotacion)
						.cnt_registros(cnt_registros).num_operacion(num_operacion).fec_transaccion(fec_transaccion)
						.nom_arch_rvie_rce(nom_arch_rvie_rce).nom_arch_inconsis(nom_arch_inconsis)
						.nom_arch_exportado(nom_arch_exportado).nom_arch_casillas(nom_arch_casillas)
						.nom_arch_constaxml(nom_arch_constaxml).nom_arch_constapdf(nom_arch_constapdf)
						.des_hash_arch_rvie_rce(des_hash_arch_rvie_rce).des_hash_arch_inco(des_hash_arch_inco)
						.des_hash_arch_expo(des_hash_arch_expo).build());

			}

			return lista;
			}
			}

		} catch (Exception e) {
			// Errors from preparing, binding, executing or reading are all wrapped here; the
			// resources opened above are already closed by then.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "CABREGLBRO"), e);
		}
	}

}
