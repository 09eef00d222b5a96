package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

public class PropuestaRCEDAO extends SentenciasRCE implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(PropuestaRCEDAO.class);

	public List<PropCompAct> listaPropuestaxAceptar(final Connection conexion,String numRuc, String perPeriodoTributario, String indIncluExcluCar, final Integer limit, final Integer offset)throws ExceptionBD {
	    try {
	        
	        List<PropCompAct> lista = new ArrayList<PropCompAct>();

			String camposProp = "cod_car,cod_estado_comprobante,cod_id_proyecto,cod_tipo_cdp,cod_tipo_nota,fec_emision,fec_venc_pag,mto_bi_gravada_dg,mto_bi_gravada_dgng,mto_bi_gravada_dng,mto_igv_dg,mto_igv_dgng,mto_igv_dng,mto_valor_adq_ng,num_cdp,num_doc_identidad_proveedor,num_ruc,num_serie_cdp,per_peri_tributa,por_tasa_igv";

	        // RUC, period and inclusion flag are bound as parameters; "*" is replaced by the column list
	        String strSentencia = "SELECT * FROM PROPCOMPACT prop WHERE prop.NUM_RUC = ? AND prop.PER_PERI_TRIBUTA = ? and prop.COD_SITUACION = '1' and prop.IND_INCLU_EXCLU_CAR = ? "
			                        .concat(" LIMIT [LIMIT]  OFFSET [OFFSET] ")
									.replace("*", camposProp)
									.replace("[LIMIT]", limit.toString())
									.replace("[OFFSET]", offset.toString())
									;
			                                        
			
	        PreparedStatement sentencia = conexion.prepareStatement(strSentencia);
	        sentencia.setString(1, numRuc);
	        sentencia.setString(2, perPeriodoTributario);
	        sentencia.setString(3, indIncluExcluCar);
	        
	        LOGGER.info("SENTENCIA BUSCAR LISTA PROPUESTA PAGINADO: "+strSentencia);
	        ResultSet rs = sentencia.executeQuery();
	        while (rs.next()) {
	            lista.add(PropCompAct.builder().cod_car(rs.getString("cod_car"))
										 .cod_estado_comprobante(rs.getString("cod_estado_comprobante"))
										 .cod_id_proyecto(rs.getString("cod_id_proyecto"))
										 .cod_tipo_cdp(rs.getString("cod_tipo_cdp"))
										 .cod_tipo_nota(rs.getString("cod_tipo_nota"))
										 .fec_emision(rs.getString("fec_emision"))
										 .fec_venc_pag(rs.getString("fec_venc_pag"))
										 .mto_bi_gravada_dg(new BigDecimal(rs.getString("mto_bi_gravada_dg")))
										 .mto_bi_gravada_dgng(new BigDecimal(rs.getString("mto_bi_gravada_dgng")))
										 .mto_bi_gravada_dng(new BigDecimal(rs.getString("mto_bi_gravada_dng")))
										 .mto_igv_dg(new BigDecimal(rs.getString("mto_igv_dg")))
										 .mto_igv_dgng(new BigDecimal(rs.getString("mto_igv_dgng")))
										 .mto_igv_dng(new BigDecimal(rs.getString("mto_igv_dng")))
										 .mto_valor_adq_ng(new BigDecimal(rs.getString("mto_valor_adq_ng")))
                                         .num_cdp(rs.getString("num_cdp"))
                                         .num_doc_identidad_proveedor(rs.getString("num_doc_identidad_proveedor"))
                                         .num_ruc(rs.getString("num_ruc"))
                                         .num_serie_cdp(rs.getString("num_serie_cdp"))
                                         .per_peri_tributa(rs.getString("per_peri_tributa"))
                                         .por_tasa_igv(new BigDecimal(rs.getString("por_tasa_igv")))
	                                     .build());
	        }

	        return lista;
	    } catch (Exception e) {
	        throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "PROPCOMPACT"), e);
	    }
	}

	public void eliminarComprobantesPropMasivo2(final Connection conexion, String listaCodCars, String perPeriodoTributario)
    throws ExceptionBD {
		try {

            String sentencia="DELETE FROM PROPCOMPACT WHERE COD_CAR  in  ( " + listaCodCars + " )";
			LOGGER.info("sentencia:"+sentencia);
			System.out.println("Elimando.........."+sentencia);
			try (PreparedStatement ps = conexion.prepareStatement(sentencia);) {
				ps.execute();	
			} 
					
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "PROPCOMPACT"), e);
		}
	}

	public String validarPropuesta(String numRuc, String perPeriodoTributario, String indIncluExcluCar) throws ExceptionBD {
		try {

			String codOrigen= indIncluExcluCar.equals("1")? "2":"1";
			String strSentencia = "SELECT #{campos} FROM PROPCOMPACT prop left join DOCUMODPROPACT doc on  doc.NUM_RUC = prop.NUM_RUC AND doc.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA and doc.COD_CAR = prop.COD_CAR AND doc.NUM_DOCU_MOD = 1 WHERE prop.NUM_RUC = '[NUM_RUC]' AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and prop.COD_SITUACION = '1' and prop.IND_INCLU_EXCLU_CAR = '[IND_INCLU_EXCLU_CAR]' AND prop.COD_TIPO_CARGA = '1' AND prop.FEC_MODIF IS NOT NULL OR prop.COD_TIPO_CARGA IN ('2','3') "
					.replace("[COD_ORIGEN]", codOrigen).replace("[NUM_RUC]", numRuc)
					.replace("[PER_PERI_TRIBUTA]", perPeriodoTributario).replace("[IND_INCLU_EXCLU_CAR]",
							indIncluExcluCar);
			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);
			return stb.toString();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
		}
	}
}
