package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompActCasillaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

public class PropuestaRCEDAO extends SentenciasRCE implements Serializable{

	private static final Logger LOGGER = Logger.getLogger(PropuestaRCEDAO.class);

    /**
     * Copia en COMPLIBRO los comprobantes incluidos de la propuesta del periodo
     */
    public boolean insertar(Connection conexion, String numRuc, String perPeriTributa, String codTipoRegist, String numAjustePosterior
    		, String codUsuRegis, String fecRegis) throws ExceptionBD{
        try {
        	String[] columnas = new String[]{"num_ruc","cod_tipo_regist","cod_libro","num_ajuste_posterior","cod_car","cod_tipo_cdp","num_serie_cdp"
        			, "num_cdp", "fec_emision", "fec_venc_pag", "num_cpd_rang_final", "cod_tipo_doc_ident_proveedor", "num_doc_identidad_proveedor"
        			, "nom_razsocial_proveedor", "cod_tipo_carga", "cod_situacion", "cod_moneda", "cod_estado_comprobante", "ind_oper_gratuita"
        			, "cod_tipo_nota", "ind_editable", "per_peri_tributa", "num_inconsistencias", "ind_inf_incompleta"
        			, "ind_modificado_contribuyente", "plazo_visualizacion" , "ind_detraccion" ,"cod_ciiu", "des_ciiu"
        			, "porc_participacion", "cod_bbss" , "cod_id_proyecto", "ann_cdp", "cod_dep_aduanera", "ind_fuente_cp" , "list_cod_inconsistencias" 
        			, "lis_num_casilla", "por_tasa_retencion", "num_ticket" ,"num_operacion", "num_registro", "nom_archivo", "des_mensaje" 
        			, "ind_carga_tipo_cambio", "mto_cambio_moneda_extranjera", "mto_cambio_moneda_dolares", "mto_tipo_cambio", "mto_bi_gravada_dg" 
        			, "mto_igv_dg", "mto_bi_gravada_dgng" ,"mto_igv_dgng" , "mto_bi_gravada_dng", "mto_igv_dng" ,"mto_valor_adq_ng" , "mto_icbp"
        			, "mto_otros_trib" ,"mto_total_cp", "mto_isc", "mto_imb", "por_tasa_igv", "des_campo_libre_1", "des_campo_libre_2", "des_campo_libre_3"
        			, "des_campo_libre_4", "des_campo_libre_5", "des_campo_libre_6" ,  "des_campo_libre_7" , "des_campo_libre_8" , "des_campo_libre_9"
        			, "des_campo_libre_10", "des_campo_libre_11", "des_campo_libre_12", "des_campo_libre_13", "des_campo_libre_14", "des_campo_libre_15"
        			,  "des_campo_libre_16" , "des_campo_libre_17", "des_campo_libre_18", "des_campo_libre_19", "des_campo_libre_20", "des_campo_libre_21"
        			, "des_campo_libre_22", "des_campo_libre_23", "des_campo_libre_24", "des_campo_libre_25", "des_campo_libre_26", "des_campo_libre_27"
        			, "des_campo_libre_28" , "des_campo_libre_29", "des_campo_libre_30", "des_campo_libre_31", "des_campo_libre_32", "des_campo_libre_33"
        			, "des_campo_libre_34", "des_campo_libre_35", "des_campo_libre_36", "des_campo_libre_37", "des_campo_libre_38", "des_campo_libre_39"
        			, "cod_usuregis", "fec_regis", "cod_usumodif", "fec_modif"};
        	
            String select = 
            		"SELECT NUM_RUC, ? COD_TIPO_REGIST,"
            		+ "COD_LIBRO, ? NUM_AJUSTE_POSTERIOR, COD_CAR, COD_TIPO_CDP, NUM_SERIE_CDP, NUM_CDP"
            		+ ", FEC_EMISION, FEC_VENC_PAG, NUM_CPD_RANG_FINAL, COD_TIPO_DOC_IDENT_PROVEEDOR, NUM_DOC_IDENTIDAD_PROVEEDOR"
            		+ ", NOM_RAZSOCIAL_PROVEEDOR, COD_TIPO_CARGA, COD_SITUACION , COD_MONEDA, COD_ESTADO_COMPROBANTE,IND_OPER_GRATUITA"
            		+ " , COD_TIPO_NOTA, IND_EDITABLE, PER_PERI_TRIBUTA, NUM_INCONSISTENCIAS, IND_INF_INCOMPLETA, IND_MODIFICADO_CONTRIBUYENTE"
            		+ ", PLAZO_VISUALIZACION , IND_DETRACCION ,COD_CIIU, DES_CIIU, PORC_PARTICIPACION, COD_BBSS , COD_ID_PROYECTO, ANN_CDP"
            		+ ", COD_DEP_ADUANERA, IND_FUENTE_CP , LIST_COD_INCONSISTENCIAS , LIS_NUM_CASILLA, POR_TASA_RETENCION"
            		+ ", NUM_TICKET ,NUM_OPERACION, NUM_REGISTRO, NOM_ARCHIVO, DES_MENSAJE , IND_CARGA_TIPO_CAMBIO"
            		+ " , MTO_CAMBIO_MONEDA_EXTRANJERA, MTO_CAMBIO_MONEDA_DOLARES, MTO_TIPO_CAMBIO, MTO_BI_GRAVADA_DG"
            		+ " , MTO_IGV_DG, MTO_BI_GRAVADA_DGNG ,MTO_IGV_DGNG , MTO_BI_GRAVADA_DNG, MTO_IGV_DNG ,MTO_VALOR_ADQ_NG , MTO_ICBP"
            		+ ", MTO_OTROS_TRIB ,MTO_TOTAL_CP, MTO_ISC, MTO_IMB, POR_TASA_IGV, DES_CAMPO_LIBRE_1, DES_CAMPO_LIBRE_2, DES_CAMPO_LIBRE_3"
            		+ ", DES_CAMPO_LIBRE_4, DES_CAMPO_LIBRE_5, DES_CAMPO_LIBRE_6 ,  DES_CAMPO_LIBRE_7 , DES_CAMPO_LIBRE_8 , DES_CAMPO_LIBRE_9"
            		+ ", DES_CAMPO_LIBRE_10, DES_CAMPO_LIBRE_11, DES_CAMPO_LIBRE_12, DES_CAMPO_LIBRE_13, DES_CAMPO_LIBRE_14, DES_CAMPO_LIBRE_15"
            		+ ",  DES_CAMPO_LIBRE_16 , DES_CAMPO_LIBRE_17, DES_CAMPO_LIBRE_18, DES_CAMPO_LIBRE_19, DES_CAMPO_LIBRE_20, DES_CAMPO_LIBRE_21"
            		+ ", DES_CAMPO_LIBRE_22, DES_CAMPO_LIBRE_23, DES_CAMPO_LIBRE_24, DES_CAMPO_LIBRE_25, DES_CAMPO_LIBRE_26, DES_CAMPO_LIBRE_27"
            		+ ", DES_CAMPO_LIBRE_28 , DES_CAMPO_LIBRE_29, DES_CAMPO_LIBRE_30, DES_CAMPO_LIBRE_31, DES_CAMPO_LIBRE_32, DES_CAMPO_LIBRE_33"
            		+ ", DES_CAMPO_LIBRE_34, DES_CAMPO_LIBRE_35, DES_CAMPO_LIBRE_36, DES_CAMPO_LIBRE_37, DES_CAMPO_LIBRE_38, DES_CAMPO_LIBRE_39"
            		+ ", ? COD_USUREGIS, ? FEC_REGIS, NULL AS COD_USUMODIF, NULL AS FEC_MODIF"
            		+ " FROM PROPCOMPACT WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? and COD_SITUACION = '1' and IND_INCLU_EXCLU_CAR = '2' ";
            
            
            String sentencia = getSentenceReplaceSelect("COMPLIBRO", columnas, select);

        	PreparedStatement ps = conexion.prepareStatement(sentencia);
        	ps.setString(1, codTipoRegist);
        	ps.setString(2, numAjustePosterior);
        	ps.setString(3, codUsuRegis);
        	ps.setString(4, fecRegis);
        	ps.setString(5, numRuc);
        	ps.setString(6, perPeriTributa);
        	ps.executeUpdate();
            return true;
        }  
        catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "COMPLIBRO"), e);
        }
    }
    
    public Integer diferenciaPropuestaInconsistencia331(Connection conexion, String numRuc, String perPeriTributa, 
    		String codTipoRegist, String codLibro, String numAjustePosterior) throws ExceptionBD {

		try {

			String sentencia = 
	    			"SELECT ABS((SELECT COUNT(*) FROM PROPCOMPACT p "
	    			+ "WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? "
	    			+ "AND p.COD_LIBRO = ?)  - "
	    			+ "(SELECT COUNT(*) FROM COMPLIBRO c "
	    			+ "WHERE c.NUM_RUC = ? AND c.PER_PERI_TRIBUTA = ? "
	    			+ "AND c.COD_TIPO_REGIST = ? AND c.COD_LIBRO = ? "
	    			+ "AND c.NUM_AJUSTE_POSTERIOR = ?)) "
	    			+ "AS DIFERENCIA";
			
			LOGGER.info("sentencia <diferenciaPropuestaInconsistencia331> ==> " + sentencia);
			
			PreparedStatement pstmt = conexion.prepareStatement(sentencia.toString()); 
			pstmt.setString(1, numRuc);
			pstmt.setString(2, perPeriTributa);
			pstmt.setString(3, codLibro);
			pstmt.setString(4, numRuc);
			pstmt.setString(5, perPeriTributa);
			pstmt.setString(6, codTipoRegist);
			pstmt.setString(7, codLibro);
			pstmt.setString(8, numAjustePosterior);
	        ResultSet result = pstmt.executeQuery();
	        
	        Integer diferencia = 0;
	        
	        while(result.next()){        	
	        	diferencia = result.getInt("DIFERENCIA");
			}
	        
		return diferencia;
		
		}catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
		}
	}
    
    public BigDecimal diferenciaPropuestaInconsistencia334(Connection conexion, String numRuc, String perPeriTributa, 
    		String codTipoRegist, String codLibro, String numAjustePosterior) throws ExceptionBD {
		try {

			String sentencia = 
	    			"SELECT ABS((SELECT CASE WHEN COUNT(1) = 0 THEN 0 ELSE SUM(p.MTO_TOTAL_CP) END AS MTO_TOTAL_CP FROM PROPCOMPACT p "
	    			+ "WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? "
	    			+ "AND p.COD_LIBRO = ?) - "
	    			+ "(SELECT CASE WHEN COUNT(1) = 0 THEN 0 ELSE SUM(c.MTO_TOTAL_CP) END AS MTO_TOTAL_CP FROM COMPLIBRO c "
	    			+ "WHERE c.NUM_RUC = ? AND c.PER_PERI_TRIBUTA = ? "
	    			+ "AND c.COD_TIPO_REGIST = ? AND c.COD_LIBRO = ? "
	    			+ "AND c.NUM_AJUSTE_POSTERIOR = ?)) "
	    			+ "AS 'DIFERENCIA_TOTAL_CP'";
			LOGGER.info("sentencia <diferenciaPropuestaInconsistencia334> ==> " + sentencia);
			
			PreparedStatement pstmt = conexion.prepareStatement(sentencia.toString()); 
			pstmt.setString(1, numRuc);
			pstmt.setString(2, perPeriTributa);
			pstmt.setString(3, codLibro);
			pstmt.setString(4, numRuc);
			pstmt.setString(5, perPeriTributa);
			pstmt.setString(6, codTipoRegist);
			pstmt.setString(7, codLibro);
			pstmt.setString(8, numAjustePosterior);
	        ResultSet result = pstmt.executeQuery();
	        
	        String diferencia = BigDecimal.ZERO.toString();
	        
	        while(result.next()){        	
	        	diferencia = result.getString("DIFERENCIA_TOTAL_CP");
			}
	        
		return new BigDecimal(diferencia).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		
		}catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
		}
	}

	
    /**
     * Cuenta y suma los comprobantes vigentes de la propuesta del periodo.
     * 
     * @param conexion
     * @param numRuc
     * @param perPeriodoTributario
     * @param numInconsistencias filtro opcional, se omite si es null
     * @param indIncluExcluCar
     * @return resumen, o null si no hay resultado
     * @throws ExceptionBD
     */
	public PropCompAct resumenInconsistenciasComprobantes(Connection conexion, String numRuc, String perPeriodoTributario,
			Integer numInconsistencias, Integer indIncluExcluCar) throws ExceptionBD{
		try {
			PropCompAct lista = null;
			String strSentencia = "SELECT COUNT(1) CANTIDAD, CASE WHEN COUNT(1) = 0 THEN 0 ELSE SUM(MTO_TOTAL_CP) END  MONTO FROM PROPCOMPACT"
					+ " WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ?  AND  COD_SITUACION = '1' AND IND_OPER_GRATUITA <> '1' ";
			
			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);

			if(numInconsistencias != null) {
				stb.append(" and NUM_INCONSISTENCIAS =  " + numInconsistencias + " ");
			} 

			stb.append(" and IND_INCLU_EXCLU_CAR =  " + indIncluExcluCar + "  ");

			PreparedStatement sentencia = conexion.prepareStatement(stb.toString());
			sentencia.setString(1, numRuc);
			sentencia.setString(2, perPeriodoTributario);
			LOGGER.info("SENTENCIA RESUMEN INCONSISTENCIA PROPUESTA : " + stb.toString());
			ResultSet rs = sentencia.executeQuery();

			while(rs.next()){
				
				Integer cntDocumentos = rs.getInt("CANTIDAD");
				BigDecimal mto_total_cp = new BigDecimal(rs.getString("MONTO"));
		
				lista = PropCompAct.builder()
									.cnt_documentos(cntDocumentos)
									.mto_total_cp(mto_total_cp)
									.build();
			}
			return lista;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
		} 
	}
	
 
	public boolean eliminarPorMigra(Connection conexion, String numRuc, String codLibro, String perPeriTributa, int indIncluExcluCAR) throws ExceptionBD {
		try {
    		PreparedStatement pstmt = conexion.prepareStatement("DELETE FROM PROPCOMPACT WHERE NUM_RUC= ? AND COD_LIBRO"
    				+ " = ? AND PER_PERI_TRIBUTA = ? AND IND_INCLU_EXCLU_CAR = ?");
    		pstmt.setString(1, numRuc);
    		pstmt.setString(2, codLibro);
    		pstmt.setString(3, perPeriTributa);
    		pstmt.setInt(4, indIncluExcluCAR);
    		
    		LOGGER.info("SENTENCIA METODO eliminarPorMigra : DELETE FROM PROPCOMPACT WHERE NUM_RUC= ? AND COD_LIBRO"
    				+ " = ? AND PER_PERI_TRIBUTA = ? AND IND_INCLU_EXCLU_CAR = ?");
    		
    		return pstmt.execute();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "PROPCOMPACT"), e);
		}
	}

	public boolean eliminarPorMigraPropuestaOri(Connection conexion, String numRuc, String codLibro, String perPeriTributa,
			int indIncluExcluCAR) throws ExceptionBD {
		try {
    		PreparedStatement pstmt = conexion.prepareStatement("DELETE FROM PROPCOMPORI WHERE NUM_RUC= ? AND COD_LIBRO"
    				+ " = ? AND PER_PERI_TRIBUTA = ? AND IND_INCLU_EXCLU_CAR = ?");
    		pstmt.setString(1, numRuc);
    		pstmt.setString(2, codLibro);
    		pstmt.setString(3, perPeriTributa);
    		pstmt.setInt(4, indIncluExcluCAR);
    		
    		LOGGER.info("SENTENCIA METODO eliminarPorMigraPropuestaOri : DELETE FROM PROPCOMPORI WHERE NUM_RUC= ? AND COD_LIBRO"
    				+ " = ? AND PER_PERI_TRIBUTA = ? AND IND_INCLU_EXCLU_CAR = ?");
    		
    		return pstmt.execute();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "PROPCOMPORI"), e);
		}

	}
	
	/**
	 * Método <b>exportarDescargaCARNoDomic </b>
	 * Arma la consulta de no domiciliados; #{campos} queda para ser reemplazado por el llamador.
	 * 
	 * @param numRuc
	 * @param perPeriodoTributario
	 * @param codLibro
	 * @param codEstado
	 * @return String
	 * @throws ExceptionBD
	 */
	public String exportarDescargaCARNoDomic(String numRuc, String perPeriodoTributario, 
			String codLibro, int codEstado) throws ExceptionBD{
		
		try {
			String strSentencia = ("SELECT #{campos} FROM NODOMICILIADOS c"
					+ " WHERE c.NUM_RUC = '[NUM_RUC]' AND"
					+ " c.PER_PERI_TRIBUTA ='[PER_PERI_TRIBUTA]' AND c.COD_LIBRO = '[COD_LIBRO]' "
					+ "AND c.COD_ESTADO = '[COD_ESTADO]' ")
					.replace("[NUM_RUC]", numRuc)
					.replace("[PER_PERI_TRIBUTA]", perPeriodoTributario)
					.replace("[COD_LIBRO]", codLibro)
					.replace("[COD_ESTADO]", String.valueOf(codEstado));

			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);
			return stb.toString();
		}catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "NODOMICILIADOS"), e);
		} 
	}

	/**
     * Método para insertar una casilla de la propuesta
     */
    public boolean insertarCasillaCP(Connection conexion, PropCompActCasillaRCE obj) throws ExceptionBD{
        try {
        	
        	String sentencia = getSentenceInsert("PROPCOMPACTCASILLA", 
                	"num_ruc"	,"cod_libro","cod_car","per_peri_tributa","num_casilla","cod_usuregis","fec_regis","cod_usumodif","fec_modif");
        	
        	
        	PreparedStatement ps = conexion.prepareStatement(sentencia);
            
            int contador = 0;
            contador++; StatementHelper.setString(contador, ps, obj.getNum_ruc());
            contador++; StatementHelper.setString(contador, ps, obj.getCod_libro());
            contador++; StatementHelper.setString(contador, ps, obj.getCod_car());
            contador++; StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
            contador++; StatementHelper.setString(contador, ps, obj.getNum_casilla());
            contador++; StatementHelper.setString(contador, ps, obj.getCod_usuregis());
            contador++; StatementHelper.setString(contador, ps, obj.getFec_regis());
            contador++; StatementHelper.setString(contador, ps, obj.getCod_usumodif());
            contador++; StatementHelper.setString(contador, ps, obj.getFec_modif());
            ps.executeUpdate();
            
            return true;
        }  
        catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "PROPCOMPACTCASILLA"), e);
        } finally {

        	try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: "+e);
			}

        }
    }

	 
}
