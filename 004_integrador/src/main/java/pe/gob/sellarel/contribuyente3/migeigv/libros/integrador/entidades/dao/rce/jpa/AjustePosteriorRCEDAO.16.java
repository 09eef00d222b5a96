package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.AjustePostRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompAjustPostPasRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

public class AjustePosteriorRCEDAO extends SentenciasRCE implements Serializable{
    private static final Logger LOGGER = Logger.getLogger(AjustePosteriorRCEDAO.class);


	public CompAjustPostPasRCE totalConsolidadoAjustePostAntSimpliRC(Connection conexion, String numRuc, String perPeriodoTributario, String codLibro, String indTipoAjustePosterior) throws ExceptionBD {
		try {
			
			CompAjustPostPasRCE obj = null;

			String strSentencia_masiva = "SELECT SUM(MTO_BI_GRAVADO_DG) MTO_BI_GRAVADO_DG, SUM(MTO_IGV_IPM_DG) MTO_IGV_IPM_DG, SUM(MTO_ICBP) MTO_ICBP, SUM(MTO_OTROS_TRIB) MTO_OTROS_TRIB, SUM(MTO_TOTAL_CP) MTO_TOTAL_CP, SUM(MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO FROM COMPAJUSTPOSTPAS WHERE NUM_RUC = ? AND COD_LIBRO = ? AND IND_TIPO_AJUSTE_POSTERIOR = ?";
			
			StringBuilder stbMasivo = new StringBuilder();
			stbMasivo.append(strSentencia_masiva);
			LOGGER.info("SENTENCIA MONTOS TOTALES AJUSTE POSTERIOR ANTERIOR RC SIMPLIFICADO [PAS]: "+strSentencia_masiva.toString());
			try (PreparedStatement sentenciaMasiva =  conexion.prepareStatement(stbMasivo.toString());)
			{
				sentenciaMasiva.setString(1, numRuc);
				sentenciaMasiva.setString(2, codLibro);
				sentenciaMasiva.setString(3, indTipoAjustePosterior);
				ResultSet rs = sentenciaMasiva.executeQuery();
				while(rs.next()){
					
					BigDecimal mto_bi_gravado_dg=Util.isNullorEmptyString(rs.getString("mto_bi_gravado_dg"))?BigDecimal.ZERO: new BigDecimal(rs.getString("mto_bi_gravado_dg"));
					BigDecimal mto_igv_ipm_dg=Util.isNullorEmptyString(rs.getString("mto_igv_ipm_dg"))?BigDecimal.ZERO: new BigDecimal(rs.getString("mto_igv_ipm_dg"));
					BigDecimal mto_icb_per=Util.isNullorEmptyString(rs.getString("mto_icbp"))?BigDecimal.ZERO: new BigDecimal(rs.getString("mto_icbp"));
					BigDecimal mto_otros_trib=Util.isNullorEmptyString(rs.getString("mto_otros_trib"))?BigDecimal.ZERO: new BigDecimal(rs.getString("mto_otros_trib"));
					BigDecimal mto_total_cp=Util.isNullorEmptyString(rs.getString("mto_total_cp"))?BigDecimal.ZERO: new BigDecimal(rs.getString("mto_total_cp"));
					BigDecimal mto_tipo_cambio=Util.isNullorEmptyString(rs.getString("mto_tipo_cambio"))?BigDecimal.ZERO: new BigDecimal(rs.getString("mto_tipo_cambio"));

					obj = CompAjustPostPasRCE.builder()
							.mto_bi_gravado_dg(mto_bi_gravado_dg)
							.mto_igv_ipm_dg(mto_igv_ipm_dg)
							.mto_icbp(mto_icb_per)
							.mto_otros_trib(mto_otros_trib)
							.mto_total_cp(mto_total_cp)
							.mto_tipo_cambio(mto_tipo_cambio)
							.build();
					
				}
			}
			return obj;
			
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOST"), e);
		}
	}

	// Elimina los datos de la tabla COMPAJUSTPOST
	public boolean eliminarTodoCOMPAJUSTPOST(Connection conexion, String perPeriodoTributario) throws ExceptionBD
	{
		try 
		{
			try (PreparedStatement ps = conexion.prepareStatement("DELETE FROM COMPAJUSTPOST");)
			{
				LOGGER.info("sentencia:DELETE FROM COMPAJUSTPOST");
				ps.executeUpdate();
			}

			return true;
		} catch (Exception e) 
		{
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "COMPAJUSTPOST"), e);
		}

	}

	// Elimina los datos de la tabla COMPAJUSTPOSTND
	public boolean eliminarTodoCOMPAJUSTPOSTND(Connection conexion, String perPeriodoTributario) throws ExceptionBD
	{
		try 
		{
			try (PreparedStatement ps = conexion.prepareStatement("DELETE FROM COMPAJUSTPOSTND");)
			{
				LOGGER.info("sentencia:DELETE FROM COMPAJUSTPOSTND");
				ps.executeUpdate();
			}

			return true;
		} catch (Exception e) 
		{
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "COMPAJUSTPOSTND"), e);
		}

	}
	
	// Elimina los datos de la tabla COMPAJUSTPOSTPAG
	public boolean eliminarTodoCOMPAJUSTPOSTPAG(Connection conexion, String perPeriodoTributario) throws ExceptionBD
	{
		try 
		{
			try (PreparedStatement ps = conexion.prepareStatement("DELETE FROM COMPAJUSTPOSTPAG");)
			{
				LOGGER.info("sentencia:DELETE FROM COMPAJUSTPOSTPAG");
				ps.executeUpdate();
			}
			return true;
		} catch (Exception e) 
		{
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "COMPAJUSTPOSTPAG"), e);
		}

	}
	// Elimina los datos de la tabla COMPAJUSTPOSTPAS
	public boolean eliminarTodoCOMPAJUSTPOSTPAS(Connection conexion, String perPeriodoTributario) throws ExceptionBD
	{
		try 
		{
			try (PreparedStatement ps = conexion.prepareStatement("DELETE FROM COMPAJUSTPOSTPAS");)
			{
				LOGGER.info("sentencia:DELETE FROM COMPAJUSTPOSTPAS");
				ps.executeUpdate();
			}
			return true;
		} catch (Exception e) 
		{
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "COMPAJUSTPOSTPAS"), e);
		}

	}
	// Elimina los datos de la tabla COMPAJUSTPOSTPAND
	public boolean eliminarTodoCOMPAJUSTPOSTPAND(Connection conexion, String perPeriodoTributario) throws ExceptionBD
	{
		try 
		{
			try (PreparedStatement ps = conexion.prepareStatement("DELETE FROM COMPAJUSTPOSTPAND");)
			{
				LOGGER.info("sentencia:DELETE FROM COMPAJUSTPOSTPAND");
				ps.executeUpdate();
			}
			return true;
		} catch (Exception e) 
		{
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "COMPAJUSTPOSTPAND"), e);
		}

	}

	/**
	 * Arma la sentencia con la fila de totales de COMPAJUSTPOSTPAND para exportar a TXT.
	 */
	public String exportarTotalesPorComprobante(String numRuc, String perPeriodoTributario,String indTipoAjustePosterior,String codLibro) throws Exception {
		try {
			// Los montos se formatean con dos decimales para el TXT
			String querySql="SELECT " +
					"NULL,NULL,NULL,NULL,NULL,'TOTALES',printf('%.2f', SUM(comp.MTO_OTROS)) as MTO_OTROS" +
					",printf('%.2f', SUM(comp.MTO_TOTAL_CP)) as MTO_TOTAL_CP,NULL,NULL,NULL" +
					",printf('%.2f', SUM(comp.MTO_RETENCION_IGV)) as MTO_RETENCION_IGV" +
					",NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL" +
					",printf('%.2f', SUM(comp.MTO_RTABTA)) as MTO_RTABTA" +
					",printf('%.2f', SUM(comp.MTO_DEDUC_COSTO)) as MTO_DEDUC_COSTO" +
					",printf('%.2f', SUM(comp.MTO_RTA_NETA)) as MTO_RTA_NETA" +
					",printf('%.2f', SUM(comp.MTO_TASA_RETENCION)) as MTO_TASA_RETENCION" +
					",printf('%.2f', SUM(comp.MTO_IMPTO_RETENIDO)) as MTO_IMPTO_RETENIDO" +
					",NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL" +
					",NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL" +
					",NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL" +
					",NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL" +
					",NULL,NULL,NULL,NULL,NULL,NULL" +
					" FROM COMPAJUSTPOSTPAND  comp ";
				
     StringBuilder setencia=new StringBuilder();
     setencia.append(querySql);
     LOGGER.info("QUERY exportarTotalesPorComprobanteAntSireND :"+setencia.toString());
			return setencia.toString();
			
		} catch (Exception e) 
		{
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", codLibro), e);
		}
	}

	public AjustePostRCE calcularTotalesRC(Connection conexion, String numRuc, String perPeriodoTributario
            , String num_ajuste_posterior
            , String codLibroCabeceraRC, String numTicket, String ind_enviado_ajuste, String cod_estado_ajuste
            , String ind_propuesta_ajuste, String ind_tipo_ajuste_posterior, String ind_ajuste_posterior_ple
            , Integer cnt_total_documentos, String cod_usuregis, String fec_regis) throws ExceptionBD {

        try {
            InputStream url = InconsistenciaRCEDAO.class.getResourceAsStream(
                    "/rce/ajustepost/consolidado_ajusterce_rc.sql");
            String query = new String(Util.toByteArray(url));
            query = String.format(query, numRuc, perPeriodoTributario);
            LOGGER.info("QUERY calcularTotalesRC :" + query);
            PreparedStatement ps = conexion.prepareStatement(query);
            ResultSet res = ps.executeQuery();
            AjustePostRCE obj = null;
            while (res.next()) {

                BigDecimal mtoBI_DG = Util.isNullorEmptyString(res.getString("mto_bi_gravada_dg")) ? BigDecimal.ZERO :
                        new BigDecimal(res.getString("mto_bi_gravada_dg"));
                BigDecimal mtoIGV_DG = Util.isNullorEmptyString(res.getString("mto_igv_dg")) ? BigDecimal.ZERO :
                        new BigDecimal(res.getString("mto_igv_dg"));
                BigDecimal mtoBI_DGNG = Util.isNullorEmptyString(res.getString("mto_bi_gravada_dgng")) ? BigDecimal.ZERO :
                        new BigDecimal(res.getString("mto_bi_gravada_dgng"));
                BigDecimal mtoIGV_DGNG = Util.isNullorEmptyString(res.getString("mto_igv_dgng")) ? BigDecimal.ZERO :
                        new BigDecimal(res.getString("mto_igv_dgng"));
                BigDecimal mtoBI_DNG = Util.isNullorEmptyString(res.getString("mto_bi_gravada_dng")) ? BigDecimal.ZERO :
                        new BigDecimal(res.getString("mto_bi_gravada_dng"));
                BigDecimal mtoIGV_DNG = Util.isNullorEmptyString(res.getString("mto_igv_dng")) ? BigDecimal.ZERO :
                        new BigDecimal(res.getString("mto_igv_dng"));
                BigDecimal mtoValAdq = Util.isNullorEmptyString(res.getString("mto_valor_adq_ng")) ? BigDecimal.ZERO :
                        new BigDecimal(res.getString("mto_valor_adq_ng"));
                BigDecimal mtoISC = Util.isNullorEmptyString(res.getString("mto_isc")) ? BigDecimal.ZERO :
                        new BigDecimal(res.getString("mto_isc"));
                BigDecimal mtoICBP = Util.isNullorEmptyString(res.getString("mto_icbp")) ? BigDecimal.ZERO :
                        new BigDecimal(res.getString("mto_icbp"));
                BigDecimal mtoOtrosTrib = Util.isNullorEmptyString(res.getString("mto_otros_trib")) ? BigDecimal.ZERO :
                        new BigDecimal(res.getString("mto_otros_trib"));
                BigDecimal mtoTotalCP = Util.isNullorEmptyString(res.getString("mto_total_cp")) ? BigDecimal.ZERO
                        : new BigDecimal(res.getString("mto_total_cp"));
                BigDecimal mtoIMB = Util.isNullorEmptyString(res.getString("mto_imb")) ? BigDecimal.ZERO :
                        new BigDecimal(res.getString("mto_imb"));

                obj = AjustePostRCE.builder().num_ajus_post(num_ajuste_posterior).num_ruc(numRuc)
                        .per_periodo_tribu(perPeriodoTributario).cod_libro(codLibroCabeceraRC)
                        .num_ticket(numTicket).ind_enviado_ajuste(ind_enviado_ajuste).cod_estado_ajuste(cod_estado_ajuste)
                        .ind_propuesta_ajuste(ind_propuesta_ajuste).ind_tipo_ajuste_posterior(ind_tipo_ajuste_posterior)
                        .ind_ajuste_posterior_ple(ind_ajuste_posterior_ple).cnt_total_documentos(cnt_total_documentos)
                        .mto_total_bi_gravada_dg(mtoBI_DG).mto_total_igv_dg(mtoIGV_DG)
                        .mto_total_bi_gravada_dgng(mtoBI_DGNG).mto_total_igv_dgng(mtoIGV_DGNG)
                        .mto_total_bi_gravada_dng(mtoBI_DNG).mto_total_igv_dng(mtoIGV_DNG)
                        .mto_total_valor_adq_qng(mtoValAdq).mto_total_isc(mtoISC).mto_total_icbp(mtoICBP)
                        .mto_total_otros_trib(mtoOtrosTrib).mto_sum_total_cp(mtoTotalCP).mto_total_imb(mtoIMB)
                        .cod_usuregis(cod_usuregis).fec_regis(fec_regis).build();
            }

            res.close();
            ps.close();
            return obj;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOST"), e);
        }
    }



	public AjustePostRCE calcularTotalesND(Connection conexion, String numRuc, String perPeriodoTributario
            , String num_ajuste_posterior
            , String codLibro, String numTicket, String ind_enviado_ajuste, String cod_estado_ajuste
            , String ind_propuesta_ajuste, String ind_tipo_ajuste_posterior, String ind_ajuste_posterior_ple
            , Integer cnt_total_documentos, String cod_usuregis, String fec_regis) throws ExceptionBD {

        try {
            InputStream url = InconsistenciaRCEDAO.class.getResourceAsStream("/rce/ajustepost/consolidado_ajusterce_nd.sql");
            String query = new String(Util.toByteArray(url));
            query = String.format(query, numRuc, perPeriodoTributario);
            LOGGER.info("QUERY calcularTotalesND :" + query);
            PreparedStatement ps = conexion.prepareStatement(query);
            ResultSet res = ps.executeQuery();
            AjustePostRCE obj = null;
            while (res.next()) {

                BigDecimal mto_total_val_adq=Util.isNullorEmptyString(res.getString("mto_val_adquisiciones"))?BigDecimal.ZERO: new BigDecimal(res.getString("mto_val_adquisiciones"));
                BigDecimal mto_total_otros =Util.isNullorEmptyString(res.getString("mto_otros"))?BigDecimal.ZERO: new BigDecimal(res.getString("mto_otros"));
                BigDecimal mto_total_total_cp =Util.isNullorEmptyString(res.getString("mto_total_cp"))?BigDecimal.ZERO: new BigDecimal(res.getString("mto_total_cp"));
                BigDecimal mto_total_mto_retencion_igv = Util.isNullorEmptyString(res.getString("mto_retencion"))?BigDecimal.ZERO: new BigDecimal(res.getString("mto_retencion"));
                BigDecimal mto_total_mto_rta_bta = Util.isNullorEmptyString(res.getString("mto_renta_bruta"))?BigDecimal.ZERO: new BigDecimal(res.getString("mto_renta_bruta"));
                BigDecimal mto_total_mto_deduc_costo = Util.isNullorEmptyString(res.getString("mto_deduc_costo"))?BigDecimal.ZERO: new BigDecimal(res.getString("mto_deduc_costo"));
                BigDecimal mto_total_mto_rta_neta = Util.isNullorEmptyString(res.getString("mto_renta_neta"))?BigDecimal.ZERO: new BigDecimal(res.getString("mto_renta_neta"));
                BigDecimal mto_total_impto_ret = Util.isNullorEmptyString(res.getString("mto_impuesto"))?BigDecimal.ZERO: new BigDecimal(res.getString("mto_impuesto"));
	            obj = AjustePostRCE.builder().num_ajus_post(num_ajuste_posterior).num_ruc(numRuc)
                        .per_periodo_tribu(perPeriodoTributario).cod_libro(codLibro)
                        .num_ticket(numTicket).ind_enviado_ajuste(ind_enviado_ajuste).cod_estado_ajuste(cod_estado_ajuste)
                        .ind_propuesta_ajuste(ind_propuesta_ajuste).ind_tipo_ajuste_posterior(ind_tipo_ajuste_posterior)
                        .ind_ajuste_posterior_ple(ind_ajuste_posterior_ple).cnt_total_documentos(cnt_total_documentos)
                        .mto_total_val_adq(mto_total_val_adq)
                        .mto_total_otros_trib(mto_total_otros)
                        .mto_sum_total_cp(mto_total_total_cp)
                        .mto_total_retencion_igv(mto_total_mto_retencion_igv)
                        .mto_total_rta_bta(mto_total_mto_rta_bta)
                        .mto_total_deduc_costo(mto_total_mto_deduc_costo)
                        .mto_total_rta_neta(mto_total_mto_rta_neta)
                        .mto_total_imp_retenido(mto_total_impto_ret)
                        .cod_usuregis(cod_usuregis).fec_regis(fec_regis).build();
            }

            res.close();
            ps.close();
            return obj;

        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOST"), e);
        }
	}
	
}
