/*
 * Looks up one record of the NODOMICILIADOS table and maps it into a NoDomiciliados object. The
 * record is matched by the taxpayer number and tax period taken from the KeyUsu and by a code the
 * caller passes in. The SQL templates carry bracketed placeholder tokens that are swapped out by
 * plain text replacement. In the lookup method the tokens are turned into JDBC bind markers and
 * then filled with trimmed values. The connection comes from the inherited getConnection(keyUsu),
 * and the statement and result set are closed in a finally block whether the query succeeds or
 * fails.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.NoDomiciliados;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPreliminarNoDomDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

public class PreliminarNoDomDAOImpl extends Generic2Dao implements IPreliminarNoDomDAO {

	private static final Logger LOGGER = Logger.getLogger(PreliminarRCEDAOImpl.class);

	/**
	 * Placeholder tokens are bracketed so that String.replace can find them literally inside the
	 * templates below; any change here must match how the templates embed them.
	 */
	public final static String PARAM_NUM_RUC = "[NUM_RUC]";
	public final static String PARAM_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";	
	public final static String PARAM_COD_CAR = "[COD_CAR]";
	public final static String PARAM_COD_LIBRO = "[COD_LIBRO]";	
	public final static String PARAM_NUM_INCONSISTENCIAS = "[NUM_INCONSISTENCIAS]";	
	public final static String PARAM_COD_ESTADO = "[COD_ESTADO]";	

	/**
	 * Both NUM_RUC and COD_CAR sit inside single quotes, but the period does not, so callers must
	 * strip the quotes for the first two only; after the lookup method's replacements the WHERE
	 * clause reads "nd.NUM_RUC = ? AND nd.PER_PERI_TRIBUTA = ? AND nd.COD_CAR= ?".
	 */
	public static final String Q_OBTENER_CP_POR_CODCAR = "" +"SELECT * FROM NODOMICILIADOS nd " +					
			"WHERE nd.NUM_RUC = '"+PARAM_NUM_RUC+"' " +
			"AND nd.PER_PERI_TRIBUTA = "+ PARAM_PER_PERI_TRIBUTA + " " +
			"AND nd.COD_CAR= '"+ PARAM_COD_CAR + "' ";
	
	/**
	 * The #{campos} marker stands for the selected column list and must be replaced along with the
	 * four quoted placeholders before this text is valid SQL; unlike the template above, the
	 * period is quoted here.
	 */
	public static final String Q_EXPORTAR_DESCARGA_CAR = "" +
			"SELECT #{campos} "+
			"FROM NODOMICILIADOS c "+			
			"WHERE c.NUM_RUC = '" +PARAM_NUM_RUC+"' "+
			"AND c.PER_PERI_TRIBUTA ='"+PARAM_PER_PERI_TRIBUTA+"' "+
			"AND c.COD_LIBRO = '"+PARAM_COD_LIBRO+"' " +
			"AND c.COD_ESTADO = '"+PARAM_COD_ESTADO +"' ";
	


	@Override
	public NoDomiciliados noDomiciliadoPorCodCAR(KeyUsu keyUsu, String codCar) throws Exception {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {			
			// Every matching row is collected, though only the first is handed back.
			List<NoDomiciliados> list = new ArrayList<NoDomiciliados>();
			Connection conexion = this.getConnection(keyUsu);
			
			// Placeholders become bind parameters so the values are never spliced into the SQL
			String sentencia = Q_OBTENER_CP_POR_CODCAR.replace(
					"'" + PARAM_NUM_RUC + "'", "?");
			// This token is replaced without quotes because the template has none around it; if
			// the search text did not match the template exactly, the token would stay in the SQL
			// and the bind indices below would no longer line up.
			sentencia = sentencia.replace(PARAM_PER_PERI_TRIBUTA, "?");
			sentencia = sentencia.replace("'" + PARAM_COD_CAR + "'", "?");			
			
			LOGGER.info("sentencia <noDomiciliadoPorCodCAR> ==> " + sentencia);			
			pstmt = conexion.prepareStatement(sentencia.toString());
			// Bind positions 1 to 3 follow the order of the markers in the WHERE clause: number,
			// period, code. The period is bound as a string even though its template slot is
			// unquoted.
			pstmt.setString(1, keyUsu.getNumRuc().trim());
			pstmt.setString(2, keyUsu.getPerTribu().trim());
			pstmt.setString(3, codCar.trim());
			
			rs = pstmt.executeQuery();
			
			while (rs.next()) {
				System.out.println("PRUEBA 0");
				String cod_libro = rs.getString("cod_libro");
				String num_ruc = rs.getString("num_ruc");
				String per_peri_tributa = rs.getString("per_peri_tributa");
				String cod_car = rs.getString("cod_car");
				String num_ticket = rs.getString("num_ticket");
				// getInt yields 0 for an SQL NULL, so these Integer fields are never null, unlike
				// the decimal fields below.
				Integer cod_tipo_carga = rs.getInt("cod_tipo_carga");							
				Integer cod_estado = rs.getInt("cod_estado");											
				String cod_tipo_doc_identidad_proveedor = rs.getString("cod_tipo_doc_identidad_proveedor");
				String num_doc_identidad_proveedor = rs.getString("num_doc_identidad_proveedor");
				String nom_razon_social_proveedor = rs.getString("nom_razon_social_proveedor");
				Integer anio = rs.getInt("anio");
				String cod_moneda = rs.getString("cod_moneda");
				String cod_pais_residencia = rs.getString("cod_pais_residencia");
				String razon_social_sujeto = rs.getString("razon_social_sujeto");
				String domicilio = rs.getString("domicilio");
				String cod_sujeto = rs.getString("cod_sujeto");
				String cod_beneficiario = rs.getString("cod_beneficiario");
				String nom_razsocial_benef = rs.getString("nom_razsocial_benef");
				String cod_pais_beneficiario = rs.getString("cod_pais_beneficiario");
				String vinculo = rs.getString("vinculo");
				// Decimal columns are read as text and parsed only when non-empty, so NULL or ""
				// becomes null. For example, "18.00" becomes a BigDecimal that keeps its scale of
				// 2, while non-numeric text throws NumberFormatException, which the catch below
				// wraps.
				BigDecimal tasa_retencion = Utilitario.isNullorEmptyString(rs.getString("tasa_retencion")) ? null : 
					new BigDecimal(rs.getString("tasa_retencion"));
				String convenio = rs.getString("convenio");
				Integer exoneracion_aplic = rs.getInt("exoneracion_aplic");
				String cod_tipo_renta = rs.getString("cod_tipo_renta");
				Integer mod_serv = rs.getInt("mod_serv");
				Integer cod_articulo = rs.getInt("cod_articulo");
				String car_orig = rs.getString("car_orig");
				String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
				String num_serie_cdp = rs.getString("num_serie_cdp");
				String num_cdp = rs.getString("num_cdp");
				String fec_emision = rs.getString("fec_emision");
				String fec_venc_pag = rs.getString("fec_venc_pag");
				String num_cdp_rango_final  = rs.getString("num_cdp_rango_final");
				String cod_tipo_cpcf = rs.getString("cod_tipo_cpcf");
				String num_serie_cpcf = rs.getString("num_serie_cpcf");
				String num_cp_fiscal = rs.getString("num_cp_fiscal");
				BigDecimal mto_renta_bruta = Utilitario.isNullorEmptyString(rs.getString("mto_renta_bruta")) ? null : 
					new BigDecimal(rs.getString("mto_renta_bruta"));
				BigDecimal mto_deduc_costo = Utilitario.isNullorEmptyString(rs.getString("mto_deduc_costo")) ? null : 
					new BigDecimal(rs.getString("mto_deduc_costo"));
				BigDecimal mto_renta_neta = Utilitario.isNullorEmptyString(rs.getString("mto_renta_neta")) ? null : 
					new BigDecimal(rs.getString("mto_renta_neta"));
				BigDecimal mto_impuesto = Utilitario.isNullorEmptyString(rs.getString("mto_impuesto")) ? null : 
					new BigDecimal(rs.getString("mto_impuesto"));
				BigDecimal mto_retencion = Utilitario.isNullorEmptyString(rs.getString("mto_retencion")) ? null : 
						new BigDecimal(rs.getString("mto_retencion"));
				BigDecimal mto_tipo_cambio = Utilitario.isNullorEmptyString(rs.getString("mto_tipo_cambio")) ? null : 
					new BigDecimal(rs.getString("mto_tipo_cambio"));
				BigDecimal mto_val_adquisiciones = Utilitario.isNullorEmptyString(rs.getString("mto_val_adquisiciones")) ? null : 
					new BigDecimal(rs.getString("mto_val_adquisiciones"));
				BigDecimal mto_otros = Utilitario.isNullorEmptyString(rs.getString("mto_otros")) ? null : 
						new BigDecimal(rs.getString("mto_otros"));
				BigDecimal mto_total_cp = Utilitario.isNullorEmptyString(rs.getString("mto_total_cp")) ? null : 
					new BigDecimal(rs.getString("mto_total_cp"));
				Integer num_inconsistencias = rs.getInt("num_inconsistencias");					
				BigDecimal por_tasa_igv = Utilitario.isNullorEmptyString(rs.getString("por_tasa_igv")) ? null : 
					new BigDecimal(rs.getString("por_tasa_igv"));
				String ind_info_preliminar = rs.getString("ind_info_preliminar");
				String des_campo_libre_1 = rs.getString("des_campo_libre_1");
				String des_campo_libre_2 = rs.getString("des_campo_libre_2");
				String des_campo_libre_3 = rs.getString("des_campo_libre_3");
				String des_campo_libre_4 = rs.getString("des_campo_libre_4");
				String des_campo_libre_5 = rs.getString("des_campo_libre_5");
				String des_campo_libre_6 = rs.getString("des_campo_libre_6");
				String des_campo_libre_7 = rs.getString("des_campo_libre_7");
				String des_campo_libre_8 = rs.getString("des_campo_libre_8");
				String des_campo_libre_9 = rs.getString("des_campo_libre_9");
				String des_campo_libre_10 = rs.getString("des_campo_libre_10");
				String cod_usuregis = rs.getString("cod_usuregis");	
				String fec_regis = rs.getString("fec_regis");	
				String cod_usumodif = rs.getString("cod_usumodif");	
				String fec_modif = rs.getString("fec_modif");
				System.out.println("PRUEBA 1");

				// Arguments are positional and must follow the NoDomiciliados constructor's
				// parameter order exactly; many neighbouring parameters are Strings, so swapping
				// two would still compile and silently misplace data.
				list.add(new NoDomiciliados(cod_libro, num_ruc,per_peri_tributa, cod_car,																				
						num_ticket, cod_tipo_carga, cod_estado, cod_tipo_doc_identidad_proveedor, 
						num_doc_identidad_proveedor, nom_razon_social_proveedor, anio, 
						cod_moneda, cod_pais_residencia, razon_social_sujeto, domicilio, 
						cod_sujeto, cod_beneficiario, nom_razsocial_benef, cod_pais_beneficiario, 
						vinculo, tasa_retencion, convenio, exoneracion_aplic, cod_tipo_renta, 
						mod_serv, cod_articulo, car_orig, cod_tipo_cdp, num_serie_cdp, 
						num_cdp, fec_emision, fec_venc_pag, num_cdp_rango_final, 
						cod_tipo_cpcf, num_serie_cpcf, num_cp_fiscal, mto_renta_bruta, 
						mto_deduc_costo, mto_renta_neta, mto_impuesto, 
						mto_retencion, mto_tipo_cambio, mto_val_adquisiciones,
						mto_otros, mto_total_cp, num_inconsistencias, por_tasa_igv, 
						ind_info_preliminar, des_campo_libre_1, des_campo_libre_2, des_campo_libre_3, des_campo_libre_4,
						des_campo_libre_5, des_campo_libre_6, des_campo_libre_7, des_campo_libre_8, des_campo_libre_9,
						des_campo_libre_10, cod_usuregis, fec_regis, cod_usumodif, fec_modif));	
				System.out.println("PRUEBA 2");

			}	
			if (!list.isEmpty()) {
				System.out.println("list -> " + list.get(0));
			}
			// With several matching rows the query has no ORDER BY, so which row comes first
			// depends on the database.
			return (list.isEmpty() ? null : list.get(0));
		} catch (Exception e) {
			// The original exception is kept as the cause, so its type and message stay reachable
			// from the wrapper.
			throw new Exception(e);
		} finally {
			// Each close has its own try so that a failure closing the result set still lets the
			// statement close, and neither failure replaces the method's return value or its
			// thrown exception; they are only logged as warnings.
			if (rs != null) {
				try { rs.close(); } catch (Exception ex) { LOGGER.warn("No se pudo cerrar el ResultSet", ex); }
			}
			if (pstmt != null) {
				try { pstmt.close(); } catch (Exception ex) { LOGGER.warn("No se pudo cerrar el PreparedStatement", ex); }
			}
		}
	}
	
	
	
}
