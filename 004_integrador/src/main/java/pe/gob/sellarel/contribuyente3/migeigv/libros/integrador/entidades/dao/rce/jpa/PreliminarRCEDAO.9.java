package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * DAO for RCE preliminary data that runs its SQL on a Connection supplied by the caller. The
 * caller owns that connection: this class never opens, commits or closes it. Failures surface as
 * ExceptionBD.
 */
public class PreliminarRCEDAO extends SentenciasRCE implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(PreliminarRCEDAO.class);
	
	/**
	 * Reads the COMPLIBRO row with the given RUC, tax period and CAR code and maps it
	 * to a CompLibroRCE; returns null when no row matches.
	 */
	public CompLibroRCE compLibroPorCodCAR(
			final Connection conexion, 
			final String numRuc, 
			final String perPeriodoTributario, 
			final String codTipoRegist, 
			final String codLibro, 
			final String numAjustePosterior,
			final String codCar) throws ExceptionBD   {
		
		try{
			// These locals are overwritten on every pass of the row loop, so each built
			// CompLibroRCE carries only the values of its own row.
			List<CompLibroRCE> list = new ArrayList<CompLibroRCE>();String num_ruc;String cod_tipo_regist;String cod_libro;String num_ajuste_posterior;String cod_car;String cod_tipo_cdp;String num_serie_cdp;
			String num_cdp;String fec_emision;String fec_venc_pag;String num_cpd_rang_final;String cod_tipo_doc_ident_proveedor;String num_doc_identidad_proveedor;
			String nom_razsocial_proveedor;String cod_tipo_carga;String cod_situacion;String cod_moneda;String cod_estado_comprobante;String ind_oper_gratuita;
			String cod_tipo_nota;String ind_editable;String per_peri_tributa;Integer num_inconsistencias;String ind_inf_incompleta;String ind_modificado_contribuyente;
			String plazo_visualizacion;String ind_detraccion;String cod_ciiu;String des_ciiu;String porc_participacion;String cod_bbss;String cod_id_proyecto;
			String ann_cdp;String cod_dep_aduanera;String ind_fuente_cp;String list_cod_inconsistencias;String lis_num_casilla;String por_tasa_retencion;
			String num_ticket;Integer num_operacion;Integer num_registro;String nom_archivo;String des_mensaje;String ind_carga_tipo_cambio;BigDecimal mto_cambio_moneda_extranjera;
			BigDecimal mto_cambio_moneda_dolares;BigDecimal mto_tipo_cambio;BigDecimal mto_bi_gravada_dg;BigDecimal mto_igv_dg;BigDecimal mto_bi_gravada_dgng;BigDecimal mto_igv_dgng;
			BigDecimal mto_bi_gravada_dng;BigDecimal mto_igv_dng;BigDecimal mto_valor_adq_ng;BigDecimal mto_icbp;BigDecimal mto_otros_trib;BigDecimal mto_total_cp;BigDecimal mto_isc;
			BigDecimal mto_imb;BigDecimal por_tasa_igv;String desCampoLibre1;String desCampoLibre2;String desCampoLibre3;String desCampoLibre4;String desCampoLibre5;String desCampoLibre6;
			String desCampoLibre7;String desCampoLibre8;String desCampoLibre9;String desCampoLibre10;String desCampoLibre11;String desCampoLibre12;String desCampoLibre13;String desCampoLibre14;
			String desCampoLibre15;String desCampoLibre16;String desCampoLibre17;String desCampoLibre18;String desCampoLibre19;String desCampoLibre20;String desCampoLibre21;String desCampoLibre22;
			String desCampoLibre23;String desCampoLibre24;String desCampoLibre25;String desCampoLibre26;String desCampoLibre27;String desCampoLibre28;String desCampoLibre29;String desCampoLibre30;
			String desCampoLibre31;String desCampoLibre32;String desCampoLibre33;String desCampoLibre34;String desCampoLibre35;String desCampoLibre36;String desCampoLibre37;String desCampoLibre38;
			String desCampoLibre39;String cod_usuregis;String cod_usumodif;String fec_regis;String fec_modif;
						
			// SELECT * means columns are read back by label rather than by position. Renaming a
			// column in COMPLIBRO breaks the matching getter call below. Adding a column has no
			// effect on this method.
			final String sentencia = "SELECT *  FROM COMPLIBRO c WHERE c.NUM_RUC=? AND c.PER_PERI_TRIBUTA = ? AND c.COD_CAR = ?";
				
			// Only the SQL text with its placeholders is logged. The bound RUC, period and CAR
			// values never reach the log.
			LOGGER.info("sentencia <compLibroPorCodCAR> ==>"+sentencia);
							
			// Parameters are bound by position. The order RUC, period, CAR in the setString calls
			// below must match the order of the three placeholders in the WHERE clause.
			PreparedStatement pstmt = conexion.prepareStatement(sentencia.toString());	
			pstmt.setString(1, numRuc);
			pstmt.setString(2, perPeriodoTributario);
			pstmt.setString(3, codCar);
					
			ResultSet rs = pstmt.executeQuery();
			
			// Every matching row is mapped and added to the list, even though only the first one
			// is returned. There is no ORDER BY, so when several rows match, which one comes first
			// is left to the database.
			while (rs.next()) {
				 num_ruc = rs.getString("num_ruc");
				 cod_tipo_regist = rs.getString("cod_tipo_regist");
				 cod_libro = rs.getString("cod_libro");
				 num_ajuste_posterior = rs.getString("num_ajuste_posterior");
				 cod_car = rs.getString("cod_car");
				 cod_tipo_cdp = rs.getString("cod_tipo_cdp");
				 num_serie_cdp = rs.getString("num_serie_cdp");
				 num_cdp = rs.getString("num_cdp");
				 fec_emision = rs.getString("fec_emision");
				 fec_venc_pag = rs.getString("fec_venc_pag");
				 num_cpd_rang_final = rs.getString("num_cpd_rang_final");
				 cod_tipo_doc_ident_proveedor = rs.getString("cod_tipo_doc_ident_proveedor");
				 num_doc_identidad_proveedor = rs.getString("num_doc_identidad_proveedor");
				 nom_razsocial_proveedor = rs.getString("nom_razsocial_proveedor");
				 cod_tipo_carga = rs.getString("cod_tipo_carga");
				 cod_situacion = rs.getString("cod_situacion");
				 cod_moneda = rs.getString("cod_moneda");
				 cod_estado_comprobante = rs.getString("cod_estado_comprobante");
				 ind_oper_gratuita = rs.getString("ind_oper_gratuita");
				 cod_tipo_nota = rs.getString("cod_tipo_nota");
				 ind_editable = rs.getString("ind_editable");
				 per_peri_tributa = rs.getString("per_peri_tributa");
				 // ResultSet.getInt returns 0 for a SQL NULL. This count, num_operacion and
				 // num_registro therefore never come back null: an empty column reads as 0 after
				 // autoboxing.
				 num_inconsistencias = rs.getInt("num_inconsistencias");
				 ind_inf_incompleta = rs.getString("ind_inf_incompleta");
				 ind_modificado_contribuyente = rs.getString("ind_modificado_contribuyente");
				 plazo_visualizacion = rs.getString("plazo_visualizacion");
				 ind_detraccion = rs.getString("ind_detraccion");
				 cod_ciiu = rs.getString("cod_ciiu");
				 des_ciiu = rs.getString("des_ciiu");
				 porc_participacion = rs.getString("porc_participacion");
				 cod_bbss = rs.getString("cod_bbss");
				 cod_id_proyecto = rs.getString("cod_id_proyecto");
				 ann_cdp = rs.getString("ann_cdp");
				 cod_dep_aduanera = rs.getString("cod_dep_aduanera");
				 ind_fuente_cp = rs.getString("ind_fuente_cp");
				 list_cod_inconsistencias = rs.getString("list_cod_inconsistencias");
				 lis_num_casilla = rs.getString("lis_num_casilla");
				 por_tasa_retencion = rs.getString("por_tasa_retencion");
				 num_ticket = rs.getString("num_ticket");
				 num_operacion = rs.getInt("num_operacion");
				 num_registro = rs.getInt("num_registro");
				 nom_archivo = rs.getString("nom_archivo");
				 des_mensaje = rs.getString("des_mensaje");
				 ind_carga_tipo_cambio = rs.getString("ind_carga_tipo_cambio");
				 // Amount columns are read as text first. A null or empty value becomes a null
				 // BigDecimal instead of zero. Any other text must parse as a decimal number, or
				 // the BigDecimal constructor throws NumberFormatException. That exception is
				 // caught below and rethrown as ExceptionBD, so one malformed amount fails the
				 // whole lookup. The column is read twice: once for the check and once to parse
				 // it.
				 mto_cambio_moneda_extranjera = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_extranjera"))? null: new BigDecimal(rs.getString("mto_cambio_moneda_extranjera"));
				 mto_cambio_moneda_dolares = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_dolares"))? null: new BigDecimal(rs.getString("mto_cambio_moneda_dolares"));
				 mto_tipo_cambio = Util.isNullorEmptyString(rs.getString("mto_tipo_cambio"))? null: new BigDecimal(rs.getString("mto_tipo_cambio"));
				 mto_bi_gravada_dg = Util.isNullorEmptyString(rs.getString("mto_bi_gravada_dg"))? null: new BigDecimal(rs.getString("mto_bi_gravada_dg"));
				 mto_igv_dg = Util.isNullorEmptyString(rs.getString("mto_igv_dg"))? null: new BigDecimal(rs.getString("mto_igv_dg"));
				 mto_bi_gravada_dgng = Util.isNullorEmptyString(rs.getString("mto_bi_gravada_dgng"))? null: new BigDecimal(rs.getString("mto_bi_gravada_dgng"));
				 mto_igv_dgng = Util.isNullorEmptyString(rs.getString("mto_igv_dgng"))? null: new BigDecimal(rs.getString("mto_igv_dgng"));
				 mto_bi_gravada_dng = Util.isNullorEmptyString(rs.getString("mto_bi_gravada_dng"))? null: new BigDecimal(rs.getString("mto_bi_gravada_dng"));
				 mto_igv_dng = Util.isNullorEmptyString(rs.getString("mto_igv_dng"))? null: new BigDecimal(rs.getString("mto_igv_dng"));
				 mto_valor_adq_ng = Util.isNullorEmptyString(rs.getString("mto_valor_adq_ng"))? null: new BigDecimal(rs.getString("mto_valor_adq_ng"));
				 mto_icbp = Util.isNullorEmptyString(rs.getString("mto_icbp"))? null: new BigDecimal(rs.getString("mto_icbp"));
				 mto_otros_trib = Util.isNullorEmptyString(rs.getString("mto_otros_trib"))? null: new BigDecimal(rs.getString("mto_otros_trib"));
				 mto_total_cp = Util.isNullorEmptyString(rs.getString("mto_total_cp"))? null: new BigDecimal(rs.getString("mto_total_cp"));
				 mto_isc = Util.isNullorEmptyString(rs.getString("mto_isc"))? null: new BigDecimal(rs.getString("mto_isc"));
				 mto_imb = Util.isNullorEmptyString(rs.getString("mto_imb"))? null: new BigDecimal(rs.getString("mto_imb"));
				 // The rate is handled like the amounts: null or empty gives null. For example,
				 // the text "18.00" gives a BigDecimal with scale 2, since the string constructor
				 // keeps trailing zeros.
				 por_tasa_igv = Util.isNullorEmptyString(rs.getString("por_tasa_igv"))? null: new BigDecimal(rs.getString("por_tasa_igv"));
				 // Free-text columns use snake_case labels with a numeric suffix
				 // (des_campo_libre_N). They are copied to the camelCase locals unchanged, with no
				 // null or empty handling.
				 desCampoLibre1 = rs.getString("des_campo_libre_1");
				 desCampoLibre2 = rs.getString("des_campo_libre_2");
				 desCampoLibre3 = rs.getString("des_campo_libre_3");
				 desCampoLibre4 = rs.getString("des_campo_libre_4");
				 desCampoLibre5 = rs.getString("des_campo_libre_5");
				 desCampoLibre6 = rs.getString("des_campo_libre_6");
				 desCampoLibre7 = rs.getString("des_campo_libre_7");
				 desCampoLibre8 = rs.getString("des_campo_libre_8");
				 desCampoLibre9 = rs.getString("des_campo_libre_9");
				 desCampoLibre10 = rs.getString("des_campo_libre_10");
				 desCampoLibre11 = rs.getString("des_campo_libre_11");
				 desCampoLibre12 = rs.getString("des_campo_libre_12");
				 desCampoLibre13 = rs.getString("des_campo_libre_13");
				 desCampoLibre14 = rs.getString("des_campo_libre_14");
				 desCampoLibre15 = rs.getString("des_campo_libre_15");
				 desCampoLibre16 = rs.getString("des_campo_libre_16");
				 desCampoLibre17 = rs.getString("des_campo_libre_17");
				 desCampoLibre18 = rs.getString("des_campo_libre_18");
				 desCampoLibre19 = rs.getString("des_campo_libre_19");
				 desCampoLibre20 = rs.getString("des_campo_libre_20");
				 desCampoLibre21 = rs.getString("des_campo_libre_21");
				 desCampoLibre22 = rs.getString("des_campo_libre_22");
				 desCampoLibre23 = rs.getString("des_campo_libre_23");
				 desCampoLibre24 = rs.getString("des_campo_libre_24");
				 desCampoLibre25 = rs.getString("des_campo_libre_25");
				 desCampoLibre26 = rs.getString("des_campo_libre_26");
				 desCampoLibre27 = rs.getString("des_campo_libre_27");
				 desCampoLibre28 = rs.getString("des_campo_libre_28");
				 desCampoLibre29 = rs.getString("des_campo_libre_29");
				 desCampoLibre30 = rs.getString("des_campo_libre_30");
				 desCampoLibre31 = rs.getString("des_campo_libre_31");
				 desCampoLibre32 = rs.getString("des_campo_libre_32");
				 desCampoLibre33 = rs.getString("des_campo_libre_33");
				 desCampoLibre34 = rs.getString("des_campo_libre_34");
				 desCampoLibre35 = rs.getString("des_campo_libre_35");
				 desCampoLibre36 = rs.getString("des_campo_libre_36");
				 desCampoLibre37 = rs.getString("des_campo_libre_37");
				 desCampoLibre38 = rs.getString("des_campo_libre_38");
				 desCampoLibre39 = rs.getString("des_campo_libre_39");
				 cod_usuregis = rs.getString("cod_usuregis");
				 cod_usumodif = rs.getString("cod_usumodif");
				 // Dates are kept as the driver's string rendering of the column. No date parsing
				 // or formatting happens here.
				 fec_regis = rs.getString("fec_regis");
				 fec_modif = rs.getString("fec_modif");

				 // Builder calls may appear in any order. Each setter only stores its own field,
				 // so por_tasa_igv being set among the code fields changes nothing.
				 list.add(CompLibroRCE.builder()
						 .num_ruc(num_ruc)
						 .cod_tipo_regist(cod_tipo_regist)
						 .cod_libro(cod_libro)
						 .num_ajuste_posterior(num_ajuste_posterior)
						 .cod_car(cod_car)
						 .cod_tipo_cdp(cod_tipo_cdp)
						 .num_serie_cdp(num_serie_cdp)
						 .num_cdp(num_cdp)
						 .fec_emision(fec_emision)
						 .fec_venc_pag(fec_venc_pag)
						 .num_cpd_rang_final(num_cpd_rang_final)
						 .cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
						 .num_doc_identidad_proveedor(num_doc_identidad_proveedor)
						 .nom_razsocial_proveedor(nom_razsocial_proveedor)
						 .cod_tipo_carga(cod_tipo_carga)
						 .cod_situacion(cod_situacion)
						 .cod_moneda(cod_moneda)
						 .por_tasa_igv(por_tasa_igv)
						 .cod_estado_comprobante(cod_estado_comprobante)
						 .ind_oper_gratuita(ind_oper_gratuita)
						 .cod_tipo_nota(cod_tipo_nota)
						 .ind_editable(ind_editable)
						 .per_peri_tributa(per_peri_tributa)
						 .num_inconsistencias(num_inconsistencias)
						 .ind_inf_incompleta(ind_inf_incompleta)
						 .ind_modificado_contribuyente(ind_modificado_contribuyente)
						 .plazo_visualizacion(plazo_visualizacion)
						 .ind_detraccion(ind_detraccion)
						 .cod_ciiu(cod_ciiu)
						 .des_ciiu(des_ciiu)
						 .porc_participacion(porc_participacion)
						 .cod_bbss(cod_bbss)
						 .cod_id_proyecto(cod_id_proyecto)
						 .ann_cdp(ann_cdp)
						 .cod_dep_aduanera(cod_dep_aduanera)
						 .ind_fuente_cp(ind_fuente_cp)
						 .list_cod_inconsistencias(list_cod_inconsistencias)
						 .lis_num_casilla(lis_num_casilla)
						 .por_tasa_retencion(por_tasa_retencion)
						 .num_ticket(num_ticket)
						 .num_operacion(num_operacion)
						 .num_registro(num_registro)
						 .nom_archivo(nom_archivo)
						 .des_mensaje(des_mensaje)
						 .ind_carga_tipo_cambio(ind_carga_tipo_cambio)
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
						 .des_campo_libre_1(desCampoLibre1)
						 .des_campo_libre_2(desCampoLibre2)
						 .des_campo_libre_3(desCampoLibre3)
						 .des_campo_libre_4(desCampoLibre4)
						 .des_campo_libre_5(desCampoLibre5)
						 .des_campo_libre_6(desCampoLibre6)
						 .des_campo_libre_7(desCampoLibre7)
						 .des_campo_libre_8(desCampoLibre8)
						 .des_campo_libre_9(desCampoLibre9)
						 .des_campo_libre_10(desCampoLibre10)
						 .des_campo_libre_11(desCampoLibre11)
						 .des_campo_libre_12(desCampoLibre12)
						 .des_campo_libre_13(desCampoLibre13)
						 .des_campo_libre_14(desCampoLibre14)
						 .des_campo_libre_15(desCampoLibre15)
						 .des_campo_libre_16(desCampoLibre16)
						 .des_campo_libre_17(desCampoLibre17)
						 .des_campo_libre_18(desCampoLibre18)
						 .des_campo_libre_19(desCampoLibre19)
						 .des_campo_libre_20(desCampoLibre20)
						 .des_campo_libre_21(desCampoLibre21)
						 .des_campo_libre_22(desCampoLibre22)
						 .des_campo_libre_23(desCampoLibre23)
						 .des_campo_libre_24(desCampoLibre24)
						 .des_campo_libre_25(desCampoLibre25)
						 .des_campo_libre_26(desCampoLibre26)
						 .des_campo_libre_27(desCampoLibre27)
						 .des_campo_libre_28(desCampoLibre28)
						 .des_campo_libre_29(desCampoLibre29)
						 .des_campo_libre_30(desCampoLibre30)
						 .des_campo_libre_31(desCampoLibre31)
						 .des_campo_libre_32(desCampoLibre32)
						 .des_campo_libre_33(desCampoLibre33)
						 .des_campo_libre_34(desCampoLibre34)
						 .des_campo_libre_35(desCampoLibre35)
						 .des_campo_libre_36(desCampoLibre36)
						 .des_campo_libre_37(desCampoLibre37)
						 .des_campo_libre_38(desCampoLibre38)
						 .des_campo_libre_39(desCampoLibre39)
						 .cod_usuregis(cod_usuregis)
						 .cod_usumodif(cod_usumodif)
						 .fec_regis(fec_regis)
						 .fec_modif(fec_modif)
						 .build());
			}

			// Returns null, not an empty object, when no row matches. Callers must check for null
			// before using the result.
			return list.isEmpty() ? null : list.get(0);	
			
		}catch(Exception e){			
			// Every exception from preparing, executing or mapping is wrapped here, including
			// SQLException and parse errors, with the original kept as the cause. The message text
			// comes from getLoggerFallido in SentenciasRCE.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ","COMPLIBRO"),e);
		}
	}

}
