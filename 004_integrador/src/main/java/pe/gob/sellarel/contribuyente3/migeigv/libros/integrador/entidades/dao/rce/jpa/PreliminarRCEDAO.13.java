package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * Reads COMPLIBRO rows for the RCE preliminary view and builds the SQL for its totals export.
 */
public class PreliminarRCEDAO extends SentenciasRCE implements Serializable {
		
	private static final Logger LOGGER = Logger.getLogger(PreliminarRCEDAO.class);
		
	/**
	 * Busca en la tabla COMPLIBRO los comprobantes en situacion preliminar del periodo.
	 */
	public List<CompLibroRCE> listaPreliminar(Connection conexion, String numRuc, String codLibro, String numAjustePosterior, String perPeriodoTributario) 
			throws ExceptionBD {
		
		try {
			List<CompLibroRCE> lista = new ArrayList<CompLibroRCE>();
			
			// Only rows with COD_SITUACION = '1' are read. All other filter values go through
			// placeholders rather than string concatenation.
			String strSentencia = "SELECT * FROM COMPLIBRO prop WHERE prop.NUM_RUC = ? AND prop.PER_PERI_TRIBUTA = ? and prop.COD_SITUACION = '1' and prop.COD_LIBRO = ? and prop.NUM_AJUSTE_POSTERIOR = ? ";
	    	
			LOGGER.info("SENTENCIA LISTA PRELIMINAR : " + strSentencia);
			PreparedStatement sentencia = conexion.prepareStatement(strSentencia);
			// The parameters are bound in placeholder order (RUC, period, book, adjustment), which
			// is not the order of the method arguments. Keep the two in step if the WHERE clause
			// changes.
			sentencia.setString(1, numRuc);
			sentencia.setString(2, perPeriodoTributario);
			sentencia.setString(3, codLibro);
			sentencia.setString(4, numAjustePosterior);
			ResultSet rs = sentencia.executeQuery();
			while(rs.next()){
				
				String num_ruc = rs.getString("num_ruc");
				String cod_car = rs.getString("cod_car");
				
				String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
				String num_serie_cdp = rs.getString("num_serie_cdp");
						
				String num_cdp = rs.getString("num_cdp");
				String fec_emision = rs.getString("fec_emision");
				String fec_venc_pag = rs.getString("fec_venc_pag");
				String num_cpd_rang_final = rs.getString("num_cpd_rang_final");
				
				String cod_tipo_doc_ident_proveedor = rs.getString("cod_tipo_doc_ident_proveedor");				
				String num_doc_identidad_proveedor = rs.getString("num_doc_identidad_proveedor");
				
				String nom_razsocial_proveedor = rs.getString("nom_razsocial_proveedor");
				String cod_tipo_regist = rs.getString("cod_tipo_regist");
				
				// These amount columns are parsed without a null check. A NULL or non-numeric
				// value throws, the catch below rethrows it as ExceptionBD, and no partial list is
				// returned.
				BigDecimal mto_bi_gravada_dg = new BigDecimal(rs.getString("mto_bi_gravada_dg"));
				BigDecimal mto_valor_adq_ng = new BigDecimal(rs.getString("mto_valor_adq_ng"));
				BigDecimal mto_isc = new BigDecimal(rs.getString("mto_isc"));
				BigDecimal mto_icbp = new BigDecimal(rs.getString("mto_icbp"));
				BigDecimal mto_otros_trib = new BigDecimal(rs.getString("mto_otros_trib"));
				BigDecimal mto_total_cp = new BigDecimal(rs.getString("mto_total_cp"));
				String cod_moneda = rs.getString("cod_moneda");
				// A null or empty exchange rate becomes null instead of failing the parse. The IGV
				// rate, the foreign-currency amount and the dollar amount are handled the same
				// way.
				BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(rs.getString("mto_tipo_cambio")) ? null : new BigDecimal(rs.getString("mto_tipo_cambio")); 
				BigDecimal por_tasa_igv = Util.isNullorEmptyString(rs.getString("por_tasa_igv")) ? null : new BigDecimal(rs.getString("por_tasa_igv")); 
				
				String cod_tipo_carga = rs.getString("cod_tipo_carga");
				String cod_situacion = rs.getString("cod_situacion");
				String cod_estado_comprobante = rs.getString("cod_estado_comprobante");
				String ind_oper_gratuita = rs.getString("ind_oper_gratuita");
				String cod_tipo_nota = rs.getString("cod_tipo_nota");
				String ind_editable = rs.getString("ind_editable");
				String per_peri_tributa = rs.getString("per_peri_tributa");
				// JDBC getInt returns 0 for SQL NULL, so a missing count cannot be told apart from
				// zero here. The same holds for num_operacion and num_registro.
				Integer num_inconsistencias = rs.getInt("num_inconsistencias");
				String ind_inf_incompleta = rs.getString("ind_inf_incompleta");
				String ind_modificado_contribuyente = rs.getString("ind_modificado_contribuyente");
				String plazo_visualizacion = rs.getString("plazo_visualizacion");
				String cod_ciiu = rs.getString("cod_ciiu");
				String des_ciiu = rs.getString("des_ciiu");
				String ind_detraccion = rs.getString("ind_detraccion");
				String porc_participacion = rs.getString("porc_participacion");
				String cod_bbss = rs.getString("cod_bbss");
				String cod_id_proyecto = rs.getString("cod_id_proyecto");				
				String ann_cdp = rs.getString("ann_cdp");				
				String cod_dep_aduanera = rs.getString("cod_dep_aduanera");
				String ind_fuente_cp = rs.getString("ind_fuente_cp");
				String lis_num_casilla = rs.getString("lis_num_casilla");
				String por_tasa_retencion = rs.getString("por_tasa_retencion");
				String num_ticket = rs.getString("num_ticket");
				
				Integer num_operacion = rs.getInt("num_operacion");
				Integer num_registro = rs.getInt("num_registro");
				String nom_archivo = rs.getString("nom_archivo");
				String des_mensaje = rs.getString("des_mensaje");
				String ind_carga_tipo_cambio = rs.getString("ind_carga_tipo_cambio");
				
				BigDecimal mto_cambio_moneda_extranjera = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_extranjera")) ? null : new BigDecimal(rs.getString("mto_cambio_moneda_extranjera"));				
				BigDecimal mto_cambio_moneda_dolares = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_dolares")) ? null : new BigDecimal(rs.getString("mto_cambio_moneda_dolares"));
				
				// The amount columns here are also parsed without a null check, so a NULL in any
				// of them fails the whole read, as above.
				BigDecimal mto_igv_dg = new BigDecimal(rs.getString("mto_igv_dg"));
				BigDecimal mto_bi_gravada_dgng = new BigDecimal(rs.getString("mto_bi_gravada_dgng"));
				BigDecimal mto_igv_dgng = new BigDecimal(rs.getString("mto_igv_dgng"));
				BigDecimal mto_bi_gravada_dng = new BigDecimal(rs.getString("mto_bi_gravada_dng"));
				BigDecimal mto_igv_dng = new BigDecimal(rs.getString("mto_igv_dng"));
				BigDecimal mto_imb = new BigDecimal(rs.getString("mto_imb"));
				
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
				String des_campo_libre_33 = rs.getString("des_campo_libre_33");
				String des_campo_libre_34 = rs.getString("des_campo_libre_34");
				String des_campo_libre_35 = rs.getString("des_campo_libre_35");
				String des_campo_libre_36 = rs.getString("des_campo_libre_36");
				String des_campo_libre_37 = rs.getString("des_campo_libre_37");
				String des_campo_libre_38 = rs.getString("des_campo_libre_38");				
				String des_campo_libre_39 = rs.getString("des_campo_libre_39");
				
				String cod_usuregis = rs.getString("cod_usuregis");
				String cod_usumodif = rs.getString("cod_usumodif");
				String fec_regis = rs.getString("fec_regis");
				String fec_modif = rs.getString("fec_modif");			
				
				lista.add(CompLibroRCE.builder()
						.num_ruc(num_ruc)
						.per_peri_tributa(per_peri_tributa)
						.cod_car(cod_car)
						.cod_tipo_cdp(cod_tipo_cdp)
						.num_serie_cdp(num_serie_cdp)
						.num_cdp(num_cdp)
						.num_ticket(num_ticket)
						.num_operacion(num_operacion)
						.num_registro(num_registro)
						.cod_situacion(cod_situacion)
						
						.fec_emision(fec_emision)
						.fec_venc_pag(fec_venc_pag)
						.num_cpd_rang_final(num_cpd_rang_final)
						.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
						.num_doc_identidad_proveedor(num_doc_identidad_proveedor)
						.cod_tipo_regist(cod_tipo_regist)
						.nom_razsocial_proveedor(nom_razsocial_proveedor)
						.cod_tipo_carga(cod_tipo_carga)
						.cod_situacion(cod_situacion)
						.cod_moneda(cod_moneda)
						
						.cod_estado_comprobante(cod_estado_comprobante)
						.ind_oper_gratuita(ind_oper_gratuita)
						.cod_tipo_nota(cod_tipo_nota)
						.ind_editable(ind_editable)
						.per_peri_tributa(per_peri_tributa)
						.num_inconsistencias(num_inconsistencias)
						.ind_inf_incompleta(ind_inf_incompleta)
						.ind_modificado_contribuyente(ind_modificado_contribuyente)
						.plazo_visualizacion(plazo_visualizacion)
						.cod_ciiu(cod_ciiu)
						.des_ciiu(des_ciiu)						
						.ind_detraccion(ind_detraccion)
						.porc_participacion(porc_participacion)
						.cod_bbss(cod_bbss)
						.cod_id_proyecto(cod_id_proyecto)
						.ann_cdp(ann_cdp)
						.cod_dep_aduanera(cod_dep_aduanera)
						.ind_fuente_cp(ind_fuente_cp)
						.lis_num_casilla(lis_num_casilla)
						.por_tasa_retencion(por_tasa_retencion)
						.num_ticket(num_ticket)
						.num_operacion(num_operacion)
						.num_registro(num_registro)
						.nom_archivo(nom_archivo)
						.des_mensaje(des_mensaje)
						.ind_carga_tipo_cambio(ind_carga_tipo_cambio)
						.por_tasa_igv(por_tasa_igv)
						.mto_cambio_moneda_extranjera(mto_cambio_moneda_extranjera)
						.mto_cambio_moneda_dolares(mto_cambio_moneda_dolares)
						.mto_tipo_cambio(mto_tipo_cambio)
						.mto_bi_gravada_dg(mto_bi_gravada_dg)
						.mto_igv_dg(mto_igv_dg)
						
						.mto_bi_gravada_dgng(mto_bi_gravada_dgng)
						.mto_igv_dgng(mto_igv_dgng)
						.mto_bi_gravada_dng(mto_bi_gravada_dng)
						.mto_igv_dng(mto_igv_dng)
						.mto_valor_adq_ng(mto_valor_adq_ng)
						.mto_icbp(mto_icbp)
						.mto_otros_trib(mto_otros_trib)
						.mto_total_cp(mto_total_cp)
						.mto_isc(mto_isc)
						.mto_imb(mto_imb)						
						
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
						.des_campo_libre_33(des_campo_libre_33)
						.des_campo_libre_34(des_campo_libre_34)
						.des_campo_libre_35(des_campo_libre_35)
						.des_campo_libre_36(des_campo_libre_36)
						.des_campo_libre_37(des_campo_libre_37)
						.des_campo_libre_38(des_campo_libre_38)
						.des_campo_libre_39(des_campo_libre_39)				
						.cod_usuregis(cod_usuregis)
						.cod_usumodif(cod_usumodif)
						.fec_regis(fec_regis)
						.fec_modif(fec_modif)
						.build());
					
			}
			
			// An empty list is returned when no row matches, never null.
			return lista;
		} catch (Exception e) {
			// Any failure, including a bad number in a row, is reported as ExceptionBD with the
			// original cause attached.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPLIBRO"), e);
		}
	}	
	
	/**
	 * Retorna el query para obtener los totales para el Detalle Preliminar.
	 */
	@SuppressWarnings("unused")
	public String exportarTotalesDetallePreliRCE(String numRuc, String codLibro, String numAjustePosterior, String perPeriodoTributario, 
			String montoDesde, String montoHasta, String fecEmisionIni, String fecEmisionFin, String numDocAdquiriente, String codCar, String codTipoCDP, 
			String serie, String numCp, String codInconsistencia) throws Exception{
		
		try {
			
			// The result columns are positional: nine nulls, then the 'TOTALES' label, then the
			// summed amounts. printf('%.2f', ...) renders each sum with two decimals, so 1234.5
			// becomes '1234.50'. MTO_IMB is formatted but not summed, unlike the other amounts.
			String querySql = " SELECT null,null, null, null, null, null, null,null, null, 'TOTALES', printf('%.2f',SUM(prop.MTO_BI_GRAVADA_DG)) MTO_BI_GRAVADA_DG, printf('%.2f',SUM(prop.MTO_IGV_DG)) MTO_IGV_DG,printf('%.2f',SUM(prop.MTO_BI_GRAVADA_DGNG)) MTO_BI_GRAVADA_DGNG, printf('%.2f',SUM(prop.MTO_IGV_DGNG)) MTO_IGV_DGNG, printf('%.2f',SUM(prop.MTO_BI_GRAVADA_DNG))MTO_BI_GRAVADA_DNG, printf('%.2f',SUM(prop.MTO_IGV_DNG))MTO_IGV_DNG,printf('%.2f',SUM(prop.MTO_VALOR_ADQ_NG)) MTO_VALOR_ADQ_NG, printf('%.2f',SUM(prop.MTO_ISC)) MTO_ISC, printf('%.2f',SUM(prop.MTO_ICBP)) MTO_ICBP,printf('%.2f',SUM(prop.MTO_OTROS_TRIB))MTO_OTROS_TRIB, printf('%.2f',SUM(prop.MTO_TOTAL_CP)) MTO_TOTAL_CP, null,null,null, null, null,null, null, null,null,null, printf('%.2f',prop.MTO_IMB) MTO_IMB,null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null  FROM COMPLIBRO  prop ";			
			StringBuilder setencia = new StringBuilder();			
			setencia.append(querySql);			
			
			// An empty string counts as absent, so the filter is skipped unless both bounds have
			// text.
			if(montoDesde != null && !montoDesde.isEmpty() && montoHasta != null && !montoHasta.isEmpty()) {
				// The bounds go through BigDecimal, so only numeric text reaches the SQL.
				// toPlainString keeps the literal free of exponents, so "1E+3" is written as 1000.
				// Non-numeric input throws and ends up as ExceptionBD. The range filter applies
				// only when both bounds are given.
				setencia.append("and prop.MTO_TOTAL_CP  BETWEEN "+ new BigDecimal(montoDesde.trim()).toPlainString() +"    and "+new BigDecimal(montoHasta.trim()).toPlainString() +"  ");
			}
			if(fecEmisionIni != null && !fecEmisionIni.isEmpty() && fecEmisionFin != null && !fecEmisionFin.isEmpty()) {
				// Both dates must be present for the range to apply. Each is quoted through
				// literal() and compared as text.
				setencia.append("and prop.FEC_EMISION  BETWEEN "+ literal(fecEmisionIni) +"    and "+literal(fecEmisionFin) + "  ");
			}
			
			// Each optional filter below is appended only when its value is non-null and
			// non-empty.
			if(codCar != null && !codCar.isEmpty()) {
				setencia.append("and prop.COD_CAR = "+ literal(codCar) +"  ");
			}
							
			if(numDocAdquiriente != null && !numDocAdquiriente.isEmpty()) {
				setencia.append("and prop.NUM_DOC_IDENTIDAD_PROVEEDOR = "+ literal(numDocAdquiriente) +"  ");
			}
			
			if(codTipoCDP != null && !codTipoCDP.isEmpty()) {
				setencia.append("and prop.COD_TIPO_CDP = "+ literal(codTipoCDP) +"  ");
			}
			
			if(serie != null && !serie.isEmpty()) {
				setencia.append("and prop.NUM_SERIE_CDP = "+ literal(serie) +"  ");
			}
			
			if(numCp != null && !numCp.isEmpty()) {
				setencia.append("and prop.NUM_CDP = "+ literal(numCp) +"  ");
			}
			
			if(!Util.isNullorEmptyString(codInconsistencia)) {
				// Codes are split on commas with no trimming, so "001, 002" yields "001" and "
				// 002", and the second will not match.
				List<String> tiposObservacion = Arrays.asList(codInconsistencia.split(","));				
				
				// "000" means "no inconsistencies"; the other codes are matched against INCONSIST
				if(tiposObservacion.contains("000")) {
					setencia.append("and prop.NUM_INCONSISTENCIAS = 0 ");
					// OR is added only when codes other than "000" follow, so the
					// zero-inconsistency condition can be combined with the EXISTS clause.
					setencia.append(tiposObservacion.size() > 1 ? "OR ": "");
				} else {
					// Without "000", the EXISTS clause below is joined with AND.
					setencia.append("AND ");
				}
				
				// "000" is removed because it is covered by the NUM_INCONSISTENCIAS test, not by
				// INCONSIST rows.
				List<String> tiposObservacionSinNI = tiposObservacion.stream()
						.filter( p-> !p.equals("000"))
						.collect(Collectors.toList());
				
				
				if(tiposObservacionSinNI!= null && !tiposObservacionSinNI.isEmpty()) {
					
					StringBuilder stbto = new StringBuilder();
					// Builds a quoted, comma-separated list, for example ["001","002"] becomes
					// '001','002'.
					for( int i=0; i < tiposObservacionSinNI.size(); i++) {							
						if(i==0) {
							stbto.append(literal(tiposObservacionSinNI.get(i)));
						}else if(i>0) {
							stbto.append(","+literal(tiposObservacionSinNI.get(i)));
						}
					}
					
					// An observation counts only when its INCONSIST row matches on RUC, period and
					// COD_CAR and has COD_ESTADO '1' and COD_ORIGEN '3'.
					setencia.append("EXISTS (SELECT NULL FROM INCONSIST B WHERE prop.NUM_RUC = B.NUM_RUC AND prop.PER_PERI_TRIBUTA = B.PER_PERI_TRIBUTA AND prop.COD_CAR = B.COD_CAR AND B.COD_INCONSIS IN("
							+ stbto + ") AND B.COD_ESTADO = '1' AND B.COD_ORIGEN = '3') ");
				}
			}
			
			LOGGER.info("QUERY exportarTotalesDetallePreliRCE :" + setencia.toString());
			// Only the SQL text is returned. Running it is left to the caller.
			return setencia.toString();
		} catch (Exception e) {
			// Parsing errors in the amount bounds are reported here as ExceptionBD.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPLIBRO"), e);
		}
	}
	
	/**
	 * Wraps a value in single quotes and doubles any quote inside it, so a'b becomes 'a''b'. A
	 * null value throws, which is why every caller checks for null or empty first.
	 */
	private static String literal(String valor) {
		return "'" + valor.replace("'", "''") + "'";
	}
}
