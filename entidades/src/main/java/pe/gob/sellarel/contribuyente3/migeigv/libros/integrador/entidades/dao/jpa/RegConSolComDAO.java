package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * Clase DAO para el mantenimiento de la tabla REGCONSOLCOM
 *
 */
public class RegConSolComDAO extends SentenciasRCE implements Serializable {
	
	private static final Logger LOGGER = Logger.getLogger(RegConSolComDAO.class);

    private static final long serialVersionUID = 3970657406177262767L;
    /**
     * Singleton.
     */
	public static final RegConSolComDAO INSTANCE = new RegConSolComDAO();

	  /**
	   * Template with bracketed markers filled in by text replacement, not bind parameters; each
	   * marker sits inside single quotes, so values must be escaped before substitution. COUNT(1)
	   * and the SUMs yield one summary row per ruc, period, book and register type among rows with
	   * COD_SITUACION '1'.
	   */
	  private final static String QUERY_RESUMEN_ND = "SELECT NUM_RUC, PER_PERI_TRIBUTA, COD_TIPO_REGIST, " +
			   "COD_LIBRO, NUM_AJUSTE_POSTERIOR, COUNT(1) CNT_TOTAL_DOCUMENTOS, " +
			   "SUM(MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG, SUM(MTO_IGV_DG) MTO_IGV_DG, " +
			   "SUM(MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG, " +
			   "SUM(MTO_IGV_DGNG) MTO_IGV_DGNG, " +
			   "SUM(MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG, " +
			   "SUM(MTO_IGV_DNG) MTO_IGV_DNG, " +
			   "SUM(MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, " +
			   "SUM(MTO_ISC) MTO_ISC, " +
			   "SUM(MTO_ICBP) MTO_ICBP, " +
			   "SUM(MTO_OTROS_TRIB) MTO_OTROS_TRIB, " +
			   "SUM(MTO_TOTAL_CP) MTO_TOTAL_CP, " +
			   "SUM(MTO_IMB) MTO_IMB, " +
			   "'[COD_USUREGIS]' COD_USUREGIS, '[FEC_REGIS]' FEC_REGIS " +
			   "FROM COMPLIBRO " +
			   "WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND COD_LIBRO = '[COD_LIBRO]' " +
			   "AND COD_SITUACION = '1' AND COD_TIPO_REGIST = '[COD_TIPO_REGIST]' " +
			   "GROUP BY NUM_RUC, PER_PERI_TRIBUTA,COD_LIBRO,COD_TIPO_REGIST"; 
	  
	/**
	 * Query para eliminar registros de la tabla
	 */
	public static final String Q_ELIMINAR_CP = "DELETE FROM REGCONSOLCOM " +
	 "WHERE NUM_RUC= ?  AND PER_PERI_TRIBUTA = ? AND COD_TIPO_REGIST = ?" +
	 " AND COD_LIBRO IN (%s) AND NUM_AJUSTE_POSTERIOR = ?";
	
	/**
	 * Parametro para los valores del tipo de registro.
	 */
	private static final String P_COD_TIPO_REGIST = "[COD_TIPO_REGIST]";
	/**
	 * Parametro para el codigo de usuario.
	 */
	private static final String P_COD_USUREGIS = "[COD_USUREGIS]";
	/**
	 * Parametro para la fecha de registro.
	 */
	private static final String P_FEC_REGIS = "[FEC_REGIS]";
	/**
	 * Parametro para el rùc.
	 */
	private static final String P_NUM_RUC = "[NUM_RUC]";
	/**
	 * Parametro para el periodo tributario.
	 */
	private static final String P_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";
	/**
	 * Parametro para el codigo del libro.
	 */
	private static final String P_COD_LIBRO = "[COD_LIBRO]";

  /**
   * Insertar en la tabla REGCONSOLCOM
   * @param conexion
   * @param numRuc
   * @param periodo
   * @param codLibro
   * @param codTipoRegist
   * @param usuRegis
   * @param fecRegis
   * @return
   * @throws ExceptionBD
   */
  public boolean insertar(Connection conexion, String numRuc, String periodo, String codLibro,
                                                          String codTipoRegist, String usuRegis, String fecRegis) throws ExceptionBD {
      try {
          // Column order must match the select list of QUERY_RESUMEN_ND position by position; the
          // select has 20 expressions and this array has 20 names, so adding a sum means adding a
          // column in the same place.
          String[] columnas = new String[] 
        		  {"num_ruc", "per_peri_tributa",
        				  "cod_tipo_regist", "cod_libro", "num_ajuste_posterior","cnt_total_documentos",
        				  "mto_total_bi_gravada_dg","mto_total_igv_dg","mto_total_bi_gravada_dgng", "mto_total_igv_dgng",
        				  		"mto_total_bi_gravada_dng", "mto_total_igv_dng","mto_total_valor_adq_ng","mto_total_isc",
        				  				"mto_total_icb_per","mto_total_otros_trib","mto_sum_total_cp","mto_total_imb","cod_usuregis"
        				  						,"fec_regis"};
          // Every bracketed marker is swapped for the caller's value with quotes doubled, so a
          // value like O'Brien becomes O''Brien and stays inside its SQL literal. A null value
          // makes String.replace throw NullPointerException, which the catch below turns into
          // ExceptionBD.
          String select = QUERY_RESUMEN_ND.replace(P_COD_TIPO_REGIST, escapar(codTipoRegist)).replace(P_COD_USUREGIS, escapar(usuRegis)).replace(P_FEC_REGIS, escapar(fecRegis))
        		  .replace(P_NUM_RUC, escapar(numRuc)).replace(P_PER_PERI_TRIBUTA, escapar(periodo)).replace(P_COD_LIBRO, escapar(codLibro));
          String sentencia = getSentenceReplaceSelect("REGCONSOLCOM", columnas, select);
          
          try (PreparedStatement st = conexion.prepareStatement(sentencia)) {
              st.executeUpdate();
          } 
      } catch (Exception ex) {
    	  // Any failure, including a null argument, reaches the caller as ExceptionBD; on success
    	  // the method always returns true.
    	  throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "REGCONSOLCOM"), ex);
      } 
      return true;
  }

  /**
   * Duplica las comillas simples para usar el valor dentro de un literal SQL.
   */
  private static String escapar(String valor) {
      // Null passes through unchanged; only the single quote is doubled.
      return valor == null ? null : valor.replace("'", "''");
  }

  /**
   * Eliminar en la tabla REGCONSOLCOM
   * @param conexion
   * @param numRuc
   * @param perPeriodoTributario
   * @param codTipoRegist
   * @param codLibro
   * @param numAjustePosterior
   * @return
   * @throws ExceptionBD
   */
  public boolean eliminar(Connection conexion, final String numRuc, final String perPeriodoTributario, final String codTipoRegist,
		  final String codLibro, final String numAjustePosterior) throws ExceptionBD {
      // The IN list receives exactly one placeholder, so codLibro is bound as a single book code
      // rather than a list.
      try (PreparedStatement ps = conexion.prepareStatement(String.format(Q_ELIMINAR_CP, "?"))) {
    	     StatementHelper.setString(1, ps, numRuc);
    	     StatementHelper.setString(2, ps, perPeriodoTributario);
    	     StatementHelper.setString(3, ps, codTipoRegist);
    	     StatementHelper.setString(4, ps, codLibro);
    	     StatementHelper.setString(5, ps, numAjustePosterior);
    	     // Logs the template with the %s marker, not the bound values.
    	     LOGGER.info("sentencia:"+Q_ELIMINAR_CP);
    	     ps.executeUpdate();
    	} catch (Exception ex) {
    	    throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "REGCONSOLCOM"), ex);
    	}
      return true;
  }

 
}
