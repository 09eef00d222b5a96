package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompAjustPostPasRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * DAO for the post-adjustment records of the RCE book, built on the statement helpers inherited
 * from SentenciasRCE.
 */
public class AjustePosteriorRCEDAO extends SentenciasRCE implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(AjustePosteriorRCEDAO.class);

	/**
	 * Looks up post-adjustment records for a taxpayer, period and book, one page
	 * at a time, and maps each result row onto a CompAjustPostPasRCE object.
	 */
	public List<CompAjustPostPasRCE> busquedaCompAjusPostPAS(Connection conexion,
			String numRuc, String perPeriodoTributario, String indTipoAjustePosterior, String codLibro, int page,
			int perPage) throws ExceptionBD {
		try {
			List<CompAjustPostPasRCE> lista = new ArrayList<>();
			String strSentencia = "SELECT comp.*, doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD "
					+ "FROM COMPAJUSTPOSTPAS comp "
					+ "LEFT JOIN DOCUMODCOMPAJUST doc ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 "
					+ "WHERE comp.NUM_RUC = ? AND comp.PER_PERI_TRIBUTA <= ? AND comp.IND_TIPO_AJUSTE_POSTERIOR = ? AND comp.COD_LIBRO = ? ";
			
			StringBuilder stb = new StringBuilder();
			// Pages are zero-based. Page 0 starts at offset 0, and page 2 with perPage 50 starts
			// at offset 100, returning rows 101 to 150. The product is plain int arithmetic.
			Integer offset = (page)* perPage;
			stb.append(strSentencia);
			// Uses the "LIMIT offset,count" form, so the offset comes first. This relies on the
			// trailing space at the end of strSentencia to keep "?" and "LIMIT" apart.
			stb.append("LIMIT " + offset+ "," + perPage);
			
			PreparedStatement sentencia = conexion.prepareStatement(stb.toString());
			sentencia.setString(1, numRuc);
			// The period gets "00" appended before the string comparison, so "202301" becomes the
			// bound "20230100". The <= is a lexicographic string comparison, so only stored
			// periods that sort at or below that text match, which includes earlier periods.
			sentencia.setString(2, perPeriodoTributario + "00");
			sentencia.setString(3, indTipoAjustePosterior);
			sentencia.setString(4, codLibro);
			// Only the SQL text with its "?" placeholders is logged. The bound RUC, period, type
			// and book values do not appear in the log.
			LOGGER.info("SENTENCIA BUSCAR AJUSTE POSTERIOR PAS : "+stb.toString());
			
			ResultSet rs = sentencia.executeQuery();
			// When no row matches, the loop never runs and an empty list is returned, never null.
			while (rs.next()) {
				// Columns are looked up by name, so every name here must exist in COMPAJUSTPOSTPAS
				// as selected by comp.*. A missing column throws SQLException, which is wrapped
				// below.
				String num_ajuste_posterior = rs.getString("num_ajuste_posterior");
				String num_ruc = rs.getString("num_ruc");
				String per_peri_tributa = rs.getString("per_peri_tributa");
				String cod_libro = rs.getString("cod_libro");
				String cod_car = rs.getString("cod_car");
				String ind_propuesta_ajuste = rs.getString("ind_propuesta_ajuste");
				String ind_tipo_ajuste_posterior = rs.getString("ind_tipo_ajuste_posterior");
				String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
				String num_serie_cdp = rs.getString("num_serie_cdp");
				String num_cdp = rs.getString("num_cdp");
				String num_ticket = rs.getString("num_ticket");
				// getInt returns 0 for a SQL NULL, so a missing integer column reaches the builder
				// as 0, not null. This is unlike the amount columns below, which stay null.
				Integer num_operacion = rs.getInt("num_operacion");
				Integer num_registro = rs.getInt("num_registro");
				String cod_tipo_carga = rs.getString("cod_tipo_carga");
				String cod_estado = rs.getString("cod_estado");
				String fec_emision = rs.getString("fec_emision");
				String fec_venc_pag = rs.getString("fec_venc_pag");
				String num_cdp_rango_final = rs.getString("num_cdp_rango_final");
				String cod_tipodocidentidad_proveedor = rs.getString("cod_tipodocidentidad_proveedor");
				String num_docidentidad_proveedor = rs.getString("num_docidentidad_proveedor");
				String nom_razonsocial_proveedor = rs.getString("nom_razonsocial_proveedor");
				String cod_moneda = rs.getString("cod_moneda");
				String cod_cuo = rs.getString("cod_cuo");
				// Since getInt never yields null, the later num_asiento.toString() cannot throw,
				// and a NULL column becomes the text "0".
				Integer num_asiento = rs.getInt("num_asiento");
				// Amounts are read as text so that a null or empty value maps to null instead of
				// failing. Any other non-numeric text makes the BigDecimal constructor throw
				// NumberFormatException, which the catch below turns into ExceptionBD.
				BigDecimal mto_bi_gravado_dg = Util.isNullorEmptyString(rs.getString("mto_bi_gravado_dg")) ?  null : new BigDecimal(rs.getString("mto_bi_gravado_dg"));
				BigDecimal mto_igv_ipm_dg = Util.isNullorEmptyString(rs.getString("mto_igv_ipm_dg")) ?  null :  new BigDecimal(rs.getString("mto_igv_ipm_dg"));
				BigDecimal mto_icbp = Util.isNullorEmptyString(rs.getString("mto_icbp")) ?  null :  new BigDecimal(rs.getString("mto_icbp"));
				BigDecimal mto_otros_trib = Util.isNullorEmptyString(rs.getString("mto_otros_trib")) ?  null : new BigDecimal(rs.getString("mto_otros_trib"));
				BigDecimal mto_total_cp = Util.isNullorEmptyString(rs.getString("mto_total_cp")) ?  null : new BigDecimal(rs.getString("mto_total_cp"));
				BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(rs.getString("mto_tipo_cambio")) ?  null : new BigDecimal(rs.getString("mto_tipo_cambio"));
				String fec_dep_detraccion = rs.getString("fec_dep_detraccion");
				String num_dep_detraccion = rs.getString("num_dep_detraccion");
				Integer cod_cp_reten = rs.getInt("cod_cp_reten");
				Integer cod_clas_bienservc = rs.getInt("cod_clas_bienservc");
				Integer cod_error_1tc = rs.getInt("cod_error_1tc");
				Integer cod_error_3renexon = rs.getInt("cod_error_3renexon");
				Integer cod_medio_pago = rs.getInt("cod_medio_pago");
				Integer cod_estado_comp = rs.getInt("cod_estado_comp");
				Integer cod_error_2nohab = rs.getInt("cod_error_2nohab");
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
				String des_campo_libre_11 = rs.getString("des_campo_libre_11");
				String des_campo_libre_12 = rs.getString("des_campo_libre_12");
				String des_campo_libre_13 = rs.getString("des_campo_libre_13");
				String des_campo_libre_14 = rs.getString("des_campo_libre_14");
				String des_campo_libre_15 = rs.getString("des_campo_libre_15");
				String des_campo_libre_16 = rs.getString("des_campo_libre_16");
				String des_campo_libre_17 = rs.getString("des_campo_libre_17");
				String des_campo_libre_18 = rs.getString("des_campo_libre_18");
				String des_campo_libre_19 = rs.getString("des_campo_libre_19");
				String des_campo_libre_20 = rs.getString("des_campo_libre_20");
				String des_campo_libre_21 = rs.getString("des_campo_libre_21");
				String des_campo_libre_22 = rs.getString("des_campo_libre_22");
				String des_campo_libre_23 = rs.getString("des_campo_libre_23");
				String des_campo_libre_24 = rs.getString("des_campo_libre_24");
				String des_campo_libre_25 = rs.getString("des_campo_libre_25");
				String des_campo_libre_26 = rs.getString("des_campo_libre_26");
				String des_campo_libre_27 = rs.getString("des_campo_libre_27");
				String des_campo_libre_28 = rs.getString("des_campo_libre_28");
				String des_campo_libre_29 = rs.getString("des_campo_libre_29");
				String des_campo_libre_30 = rs.getString("des_campo_libre_30");
				String des_campo_libre_31 = rs.getString("des_campo_libre_31");
				String des_campo_libre_32 = rs.getString("des_campo_libre_32");
				String cod_usuregis = rs.getString("cod_usuregis");
				String cod_usumodif = rs.getString("cod_usumodif");
				String fec_regis = rs.getString("fec_regis");
				String fec_modif = rs.getString("fec_modif");


				// Each row becomes one immutable object through the builder, in result-set order.
				lista.add(CompAjustPostPasRCE.builder()
						.num_ajuste_posterior(num_ajuste_posterior)
						.num_ruc(num_ruc) 
						.per_peri_tributa( per_peri_tributa)  
						.cod_libro(cod_libro)   
						.cod_car(cod_car)   
						.ind_propuesta_ajuste(ind_propuesta_ajuste)  
						.ind_tipo_ajuste_posterior( ind_tipo_ajuste_posterior)
						.cod_tipo_cdp(cod_tipo_cdp) 
						.num_serie_cdp(num_serie_cdp) 
						.num_cdp(num_cdp)   
						.num_ticket(num_ticket)   
						.num_operacion(num_operacion)      
						.num_registro( num_registro)    
						.cod_tipo_carga(cod_tipo_carga)    
						.cod_estado(cod_estado)    
						.fec_emision(fec_emision)    
						.fec_venc_pag(fec_venc_pag)    
						.num_cdp_rango_final(num_cdp_rango_final )    
						.cod_tipodocidentidad_proveedor(cod_tipodocidentidad_proveedor)  
						.num_docidentidad_proveedor(num_docidentidad_proveedor)  
						.nom_razonsocial_proveedor(nom_razonsocial_proveedor)
						.cod_moneda(cod_moneda)   
						.cod_cuo(cod_cuo)    
						.num_asiento(num_asiento.toString())    
						.mto_bi_gravado_dg(mto_bi_gravado_dg)    
						.mto_igv_ipm_dg(mto_igv_ipm_dg)    
						.mto_icbp(mto_icbp)   
						.mto_otros_trib(mto_otros_trib)    
						.mto_total_cp(mto_total_cp)    
						.mto_tipo_cambio(mto_tipo_cambio)
						.fec_dep_detraccion(fec_dep_detraccion)    
						.num_dep_detraccion(num_dep_detraccion) 
						.cod_cp_reten(cod_cp_reten )     
						.cod_clas_bienservc(cod_clas_bienservc)    
						.cod_error_1tc(cod_error_1tc)    
						.cod_error_3renexon( cod_error_3renexon) 
						.cod_medio_pago(cod_medio_pago)     
						.cod_estado_comp(cod_estado_comp)     
						.cod_error_2nohab( cod_error_2nohab) 
						.des_campo_libre_1(des_campo_libre_1)  
						.des_campo_libre_2(des_campo_libre_2)  
						.des_campo_libre_3(des_campo_libre_3)  
						.des_campo_libre_4(des_campo_libre_4)  
						.des_campo_libre_5(des_campo_libre_5)  
						.des_campo_libre_6(des_campo_libre_6)  
						.des_campo_libre_7(des_campo_libre_7)  
						.des_campo_libre_8(des_campo_libre_8)  
						.des_campo_libre_9(des_campo_libre_9)  
						.des_campo_libre_10(des_campo_libre_10)
						.des_campo_libre_11(des_campo_libre_11)  
						.des_campo_libre_12(des_campo_libre_12)  
						.des_campo_libre_13(des_campo_libre_13)  
						.des_campo_libre_14(des_campo_libre_14)  
						.des_campo_libre_15(des_campo_libre_15)  
						.des_campo_libre_16(des_campo_libre_16)  
						.des_campo_libre_17(des_campo_libre_17)  
						.des_campo_libre_18(des_campo_libre_18)  
						.des_campo_libre_19(des_campo_libre_19)  
						.des_campo_libre_20(des_campo_libre_20)
						.des_campo_libre_21(des_campo_libre_21)  
						.des_campo_libre_22(des_campo_libre_22)  
						.des_campo_libre_23(des_campo_libre_23)  
						.des_campo_libre_24(des_campo_libre_24)  
						.des_campo_libre_25(des_campo_libre_25)  
						.des_campo_libre_26(des_campo_libre_26)  
						.des_campo_libre_27(des_campo_libre_27)  
						.des_campo_libre_28(des_campo_libre_28)  
						.des_campo_libre_29(des_campo_libre_29)  
						.des_campo_libre_30(des_campo_libre_30)
						.des_campo_libre_31(des_campo_libre_31)  
						.des_campo_libre_32(des_campo_libre_32)  
						.cod_usuregis(cod_usuregis)  
						.cod_usumodif(cod_usumodif)  
						.fec_regis(fec_regis)  
						.fec_modif(fec_modif)  
						.build() );
			}

			return lista;
		} catch (Exception e) {
			// Every failure is rethrown as ExceptionBD with the original exception as cause. This
			// covers SQL errors, bad numbers and null arguments alike, so callers see a single
			// exception type.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOSTPAG"), e);
		}
	}
}
