package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompAjustPostPANDRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

public class AjustePosteriorRCEDAO extends SentenciasRCE implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(AjustePosteriorRCEDAO.class);

	public List<CompAjustPostPANDRCE> busquedaCompAjusPostPAND(Connection conexion, String numRuc,
			String indTipoAjustePosterior, String codLibro, int page, int perPage) throws ExceptionBD {
		try{
			List<CompAjustPostPANDRCE> lista = new ArrayList<CompAjustPostPANDRCE>();
			PreparedStatement sentencia;
			ResultSet rs;
			//Los filtros se enlazan como parametros de la sentencia
	    	String strSentencia = "SELECT * FROM COMPAJUSTPOSTPAND comp WHERE comp.NUM_RUC = ? AND comp.IND_TIPO_AJUSTE_POSTERIOR = ? AND comp.COD_LIBRO = ? ";

	    	StringBuilder stb = new StringBuilder();
	    	Integer offset = page * perPage;
			stb.append(strSentencia);
			stb.append("LIMIT " + offset + "," + perPage);
			//Se prepara la sentencia
			sentencia = conexion.prepareStatement(stb.toString());
			sentencia.setString(1, numRuc);
			sentencia.setString(2, indTipoAjustePosterior);
			sentencia.setString(3, codLibro);
			LOGGER.info("SENTENCIA BUSCAR AJUSTE POSTERIOR PAND : " + stb.toString());
			//Sentencia que devuelve una consulta
			rs = sentencia.executeQuery();
			//Se construye un CompAjustPostPANDRCE por cada fila; los montos vacios quedan en cero
			while(rs.next()){
				String num_ajuste_posterior = rs.getString("num_ajuste_posterior");
				String num_ruc =  rs.getString("num_ruc");
				String per_peri_tributa =  rs.getString("per_peri_tributa");
				String cod_libro =  rs.getString("cod_libro");
				String cod_car =  rs.getString("cod_car");
				String ind_propuesta_ajuste =  rs.getString("ind_propuesta_ajuste");
				String ind_tipo_ajuste_posterior =  rs.getString("ind_tipo_ajuste_posterior");
				String cod_tipo_cdp =  rs.getString("cod_tipo_cdp");
				String num_serie_cdp =  rs.getString("num_serie_cdp");
				String num_cdp =  rs.getString("num_cdp");
				String num_ticket =  rs.getString("num_ticket");

				Integer num_operacion =  rs.getInt("num_operacion");
				Integer num_registro =  rs.getInt("num_registro");
				String cod_tipo_carga =  rs.getString("cod_tipo_carga");
				String cod_estado =  rs.getString("cod_estado");
				String fec_emision =  rs.getString("fec_emision");
				String cod_moneda =  rs.getString("cod_moneda");

				BigDecimal mto_valor_adquisiciones = Util.isNullorEmptyString(rs.getString("mto_valor_adquisiciones")) ? BigDecimal.ZERO : new BigDecimal(rs.getString("mto_valor_adquisiciones"));
				BigDecimal mto_otros = Util.isNullorEmptyString(rs.getString("mto_otros")) ? BigDecimal.ZERO : new BigDecimal(rs.getString("mto_otros"));
				BigDecimal mto_total_cp = Util.isNullorEmptyString(rs.getString("mto_total_cp")) ? BigDecimal.ZERO : new BigDecimal(rs.getString("mto_total_cp"));

				String cod_tipo_cp_cf =  rs.getString("cod_tipo_cp_cf");
				String num_serie_cp_cf =  rs.getString("num_serie_cp_cf");
				Integer ann_dam_dua =  rs.getInt("ann_damdua");
				String num_cp_doc_cf =  rs.getString("num_cp_doc_cf");
				BigDecimal mto_retencion_igv = Util.isNullorEmptyString(rs.getString("mto_retencion_igv")) ? BigDecimal.ZERO : new BigDecimal(rs.getString("mto_retencion_igv"));
				BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(rs.getString("mto_tipo_cambio")) ? BigDecimal.ZERO : new BigDecimal(rs.getString("mto_tipo_cambio"));
				String cod_pais_residencia =  rs.getString("cod_pais_residencia");
				String des_razonsocial_sujeto =  rs.getString("des_razonsocial_sujeto");
				String des_domicilio =  rs.getString("des_domicilio");
				String cod_sujeto =  rs.getString("cod_sujeto");
				String cod_beneficiario =  rs.getString("cod_beneficiario");
				String des_razonsocial_beneficiario =  rs.getString("des_razonsocial_beneficiario");
				String cod_pais_beneficiario =  rs.getString("cod_pais_beneficiario");
				String des_vinculo =  rs.getString("des_vinculo");
				BigDecimal mto_rta_bta = Util.isNullorEmptyString(rs.getString("mto_rtabta")) ? BigDecimal.ZERO : new BigDecimal(rs.getString("mto_rtabta"));

				BigDecimal mto_deduc_costo = Util.isNullorEmptyString(rs.getString("mto_deduc_costo")) ? BigDecimal.ZERO : new BigDecimal(rs.getString("mto_deduc_costo"));

				BigDecimal mto_rta_neta = Util.isNullorEmptyString(rs.getString("mto_rta_neta")) ? BigDecimal.ZERO : new BigDecimal(rs.getString("mto_rta_neta"));
				BigDecimal mto_tasa_retencion = Util.isNullorEmptyString(rs.getString("mto_tasa_retencion")) ? BigDecimal.ZERO : new BigDecimal(rs.getString("mto_tasa_retencion"));
				BigDecimal mto_impto_retenido = Util.isNullorEmptyString(rs.getString("mto_impto_retenido")) ? BigDecimal.ZERO : new BigDecimal(rs.getString("mto_impto_retenido"));
				String num_convenio =  rs.getString("num_convenio");
				BigDecimal mto_exoneracion_aplicada = Util.isNullorEmptyString(rs.getString("mto_exoneracion_aplicada")) ? BigDecimal.ZERO : new BigDecimal(rs.getString("mto_exoneracion_aplicada"));
				String cod_tipo_renta =  rs.getString("cod_tipo_renta");
				String num_mod_serv =  rs.getString("num_mod_serv");
				String des_art76 =  rs.getString("des_art76");
				Integer cod_estado_anot =  rs.getInt("cod_estado_anot");
				String num_cuo =  rs.getString("num_cuo");
				String num_asiento =  rs.getString("num_asiento");

				String des_campo_libre_1 =  rs.getString("des_campo_libre_1");
				String des_campo_libre_2 =  rs.getString("des_campo_libre_2");
				String des_campo_libre_3 =  rs.getString("des_campo_libre_3");
				String des_campo_libre_4 =  rs.getString("des_campo_libre_4");
				String des_campo_libre_5 =  rs.getString("des_campo_libre_5");
				String des_campo_libre_6 =  rs.getString("des_campo_libre_6");
				String des_campo_libre_7 =  rs.getString("des_campo_libre_7");
				String des_campo_libre_8 =  rs.getString("des_campo_libre_8");
				String des_campo_libre_9 =  rs.getString("des_campo_libre_9");
				String des_campo_libre_10 =  rs.getString("des_campo_libre_10");
				String des_campo_libre_11 =  rs.getString("des_campo_libre_11");
				String des_campo_libre_12 =  rs.getString("des_campo_libre_12");
				String des_campo_libre_13 =  rs.getString("des_campo_libre_13");
				String des_campo_libre_14 =  rs.getString("des_campo_libre_14");
				String des_campo_libre_15 =  rs.getString("des_campo_libre_15");
				String des_campo_libre_16 =  rs.getString("des_campo_libre_16");
				String des_campo_libre_17 =  rs.getString("des_campo_libre_17");
				String des_campo_libre_18 =  rs.getString("des_campo_libre_18");
				String des_campo_libre_19 =  rs.getString("des_campo_libre_19");
				String des_campo_libre_20 =  rs.getString("des_campo_libre_20");
				String des_campo_libre_21 =  rs.getString("des_campo_libre_21");
				String des_campo_libre_22 =  rs.getString("des_campo_libre_22");
				String des_campo_libre_23 =  rs.getString("des_campo_libre_23");
				String des_campo_libre_24 =  rs.getString("des_campo_libre_24");
				String des_campo_libre_25 =  rs.getString("des_campo_libre_25");
				String des_campo_libre_26 =  rs.getString("des_campo_libre_26");
				String des_campo_libre_27 =  rs.getString("des_campo_libre_27");
				String des_campo_libre_28 =  rs.getString("des_campo_libre_28");
				String des_campo_libre_29 =  rs.getString("des_campo_libre_29");
				String des_campo_libre_30 =  rs.getString("des_campo_libre_30");
				String des_campo_libre_31 =  rs.getString("des_campo_libre_31");
				String des_campo_libre_32 =  rs.getString("des_campo_libre_32");
				String des_campo_libre_33 =  rs.getString("des_campo_libre_33");
				String des_campo_libre_34 =  rs.getString("des_campo_libre_34");
				String des_campo_libre_35 =  rs.getString("des_campo_libre_35");
				String des_campo_libre_36 =  rs.getString("des_campo_libre_36");

				String cod_usuregis =  rs.getString("cod_usuregis");
				String cod_usumodif =  rs.getString("cod_usumodif");
				String fec_regis =  rs.getString("fec_regis");
				String fec_modif =  rs.getString("fec_modif");

				lista.add(CompAjustPostPANDRCE.builder()
						.num_ajuste_posterior(num_ajuste_posterior)
						.num_ruc(num_ruc)
						.per_peri_tributa(per_peri_tributa)
						.cod_libro(cod_libro)
						.cod_car(cod_car)
						.ind_propuesta_ajuste(ind_propuesta_ajuste)
						.ind_tipo_ajuste_posterior(ind_tipo_ajuste_posterior)
						.cod_tipo_cdp(cod_tipo_cdp)
						.num_serie_cdp(num_serie_cdp)
						.num_cdp(num_cdp)
						.num_ticket(num_ticket)
						.num_operacion(num_operacion)
						.num_registro(num_registro)
						.cod_tipo_carga(cod_tipo_carga)
						.cod_estado(cod_estado)
						.fec_emision(fec_emision)
						.cod_moneda(cod_moneda)
						.mto_valor_adquisiciones(mto_valor_adquisiciones)
						.mto_otros(mto_otros)
						.mto_total_cp(mto_total_cp)
						.cod_tipo_cp_cf(cod_tipo_cp_cf)
						.num_serie_cp_cf(num_serie_cp_cf)
						.ann_dam_dua(ann_dam_dua)
						.num_cp_doc_cf(num_cp_doc_cf)
						.mto_retencion_igv(mto_retencion_igv)
						.mto_tipo_cambio(mto_tipo_cambio)
						.cod_pais_residencia(cod_pais_residencia)
						.des_razonsocial_sujeto(des_razonsocial_sujeto)
						.des_domicilio(des_domicilio)
						.cod_sujeto(cod_sujeto)
						.cod_beneficiario(cod_beneficiario)
						.des_razonsocial_beneficiario(des_razonsocial_beneficiario)
						.cod_pais_beneficiario(cod_pais_beneficiario)
						.des_vinculo(des_vinculo)
						.mto_rta_bta(mto_rta_bta)
						.mto_deduc_costo(mto_deduc_costo)
						.mto_rta_neta(mto_rta_neta)
						.mto_tasa_retencion(mto_tasa_retencion)
						.mto_impto_retenido(mto_impto_retenido)
						.num_convenio(num_convenio)
						.mto_exoneracion_aplicada(mto_exoneracion_aplicada)
						.cod_tipo_renta(cod_tipo_renta)
						.num_mod_serv(num_mod_serv)
						.des_art76(des_art76)
						.cod_estado_anot(cod_estado_anot)
						.num_cuo(num_cuo)
						.num_asiento(num_asiento)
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
						.cod_usuregis(cod_usuregis)
						.cod_usumodif(cod_usumodif)
						.fec_regis(fec_regis)
						.fec_modif(fec_modif)
						.build());
			}
			return lista;
		}catch(Exception e){
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ","COMPAJUSTPOSTPAG"), e);
		}
	}

	/*----------------------------- Exportar Datos ----------------------------*/
	/*-------- Ajuste Post No Domicilio --------*/
	/**
	 * Metodo que arma la sentencia de exportacion de COMPAJUSTPOSTND
	 */
	public String exportarDescargaCARAjustPostNoDomic(String numRuc, String perPeriodoTributario, String codLibro) throws ExceptionBD {

		StringBuilder strb = new StringBuilder();
		try{

			String strSentencia = "SELECT #{campos} FROM COMPAJUSTPOSTND c WHERE c.NUM_RUC = '[NUM_RUC]' AND c.PER_PERI_TRIBUTA ='[PER_PERI_TRIBUTA]' AND c.COD_LIBRO = '[COD_LIBRO]' ".replace("[NUM_RUC]", numRuc).replace("[PER_PERI_TRIBUTA]", perPeriodoTributario).replace("[COD_LIBRO]", codLibro);

			strb.append(strSentencia);

		}catch(Exception e){
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ","COMPAJUSTPOSTND"), e);
		}

		return strb.toString();
	}

	/*-------- Ajuste Post --------*/
	/**
	 * Exportar datos
	 */
	public String exportarDescargaCARAjustPost(String numRuc, String perPeriodoTributario, String codLibro) throws ExceptionBD {

		StringBuilder strb = new StringBuilder();
		try{

			String strSentencia = "SELECT #{campos} FROM COMPAJUSTPOST comp WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA ='[PER_PERI_TRIBUTA]' AND comp.COD_LIBRO = '[COD_LIBRO]' ".replace("[NUM_RUC]", numRuc).replace("[PER_PERI_TRIBUTA]", perPeriodoTributario).replace("[COD_LIBRO]", codLibro);

			strb.append(strSentencia);

		}catch(Exception e){
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ","AJUSTEPOST"), e);
		}

		return strb.toString();
	}
	/*-------- Ajuste Post PAND --------*/
	/**
	 * Exportar datos
	 */
	public String exportarDescargaCARAjusPostPANoDomic(String numRuc, String perPeriodoTributario, String codLibro) throws ExceptionBD {
		StringBuilder strb = new StringBuilder();
		try{

			String strSentencia = "SELECT #{campos} FROM COMPAJUSTPOSTPAND c WHERE c.NUM_RUC = '[NUM_RUC]' AND c.PER_PERI_TRIBUTA ='[PER_PERI_TRIBUTA]' AND c.COD_LIBRO = '[COD_LIBRO]' ".replace("[NUM_RUC]", numRuc).replace("[PER_PERI_TRIBUTA]", perPeriodoTributario).replace("[COD_LIBRO]", codLibro);

			strb.append(strSentencia);

		}catch(Exception e){
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ","COMPAJUSTPOSTPAND"), e);
		}

		return strb.toString();
	}

	/*-------- Ajuste Post PA --------*/
	/**
	 * Exportar datos
	 */
	public String exportarDescargaCARAjustPostPA(String numRuc, String perPeriodoTributario, String codLibro) throws ExceptionBD {

		StringBuilder strb = new StringBuilder();

		try{

			String strSentencia = "SELECT #{campo1}  FROM COMPAJUSTPOSTPAG compPAG WHERE compPAG.NUM_RUC = '[NUM_RUC]' AND compPAG.PER_PERI_TRIBUTA ='[PER_PERI_TRIBUTA]' AND compPAG.COD_LIBRO = '[COD_LIBRO]'  UNION ALL SELECT #{campo2}  FROM  COMPAJUSTPOSTPAS compPAS  WHERE compPAS.NUM_RUC = '[NUM_RUC]' AND compPAS.PER_PERI_TRIBUTA ='[PER_PERI_TRIBUTA]' AND compPAS.COD_LIBRO = '[COD_LIBRO]' ".replace("[NUM_RUC]", numRuc).replace("[PER_PERI_TRIBUTA]", perPeriodoTributario).replace("[COD_LIBRO]", codLibro);

			strb.append(strSentencia);


		}catch(Exception e){
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ","COMPAJUSTPOSTPAG"), e);
		}

		return strb.toString();
	}

}
