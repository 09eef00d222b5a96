package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;
import java.io.Serializable;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

public class AjustePosteriorRCEDAO extends SentenciasRCE implements Serializable {

	private static final Logger LOGGER = Logger
			.getLogger(AjustePosteriorRCEDAO.class);
	

	private static final long serialVersionUID = 3970657406177262767L;

	public static final AjustePosteriorRCEDAO INSTANCE = new AjustePosteriorRCEDAO();

	public static final String Q_BUSQUEDA_AP_CARGA_MASIVA="SELECT count(comp.NUM_RUC) as RECORDCOUNT FROM COMPAJUSTPOST comp " 
															+ "WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' " 
															+ "AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' " 
															+ "AND comp.COD_LIBRO = '[COD_LIBRO]' " 
															+ "AND comp.COD_TIPO_CARGA = '2' ";


	public static final String Q_BUSQUEDA_AP_MASIVA = "SELECT comp.*, doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD "
			+ "FROM COMPAJUSTPOST comp "
			+ "LEFT JOIN DOCUMODCOMPAJUST doc "
			+ "ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 "
			+ "WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "
			+ "AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' "
			+ "AND comp.COD_LIBRO = '[COD_LIBRO]' "
			+ "AND comp.COD_TIPO_CARGA = '2' " + "ORDER BY FEC_EMISION ";
	
	public static final String Q_BUSQUEDA_AP_AUTOMATICA = "SELECT comp.*, doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD "
			+ "FROM COMPAJUSTPOST comp "
			+ "LEFT JOIN DOCUMODCOMPAJUST doc "
			+ "ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 "
			+ "WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "
			+ "AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' "
			+ "AND comp.COD_LIBRO = '[COD_LIBRO]' "
			+ "AND comp.COD_TIPO_CARGA <> '2' " + "ORDER BY FEC_EMISION ";

	public static final String Q_TOTAL_REGISTRO_AP_MASIVA = "SELECT COUNT(1) ROW_COUNT "
			+ "FROM COMPAJUSTPOST comp "
			+ "WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "
			+ "AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' "
			+ "AND comp.COD_LIBRO = '[COD_LIBRO]' " + "AND comp.COD_TIPO_CARGA = '2' ";


	public static final String Q_TOTAL_REGISTRO_AP_AUTOMATICA = "SELECT COUNT(1) ROW_COUNT "
			+ "FROM COMPAJUSTPOST comp "
			+ "WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "
			+ "AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' "
			+ "AND comp.COD_LIBRO = '[COD_LIBRO]' " + "AND comp.COD_TIPO_CARGA <> '2' ";

	public static final String Q_DELETE_AP = "DELETE FROM COMPAJUSTPOST " +
										  	  "WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "+
										  	  "AND IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' AND COD_LIBRO = '[COD_LIBRO]' AND COD_CAR IN (%s) " ; 

	public static final String Q_EXPORTAR_AP = "SELECT #{campos} " +
											    "FROM COMPAJUSTPOST comp " +
											    "LEFT JOIN DOCUMODCOMPAJUST doc " +
											    "ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 " +
											    "WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "+
											    "AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' "+
											    "AND comp.COD_LIBRO = '[COD_LIBRO]' ";

	public static final String Q_EXPORTAR_DESCARGA_CAR_AP = "SELECT #{campos} FROM COMPAJUSTPOST comp "
			+ "WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA ='[PER_PERI_TRIBUTA]' AND comp.COD_LIBRO = '[COD_LIBRO]' ";

	// NO DOMICILIADO
	public static final String Q_BUSQUEDA_AP_ND = "SELECT * "
			+ "FROM COMPAJUSTPOSTND comp "
			+ "WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "
			+ "AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' "
			+ "AND comp.COD_LIBRO = '[COD_LIBRO]' " + "ORDER BY FEC_EMISION ";

	public static final String Q_TOTAL_REGISTRO_AP_ND = "SELECT COUNT(1) ROW_COUNT "
			+ "FROM COMPAJUSTPOSTND comp "
			+ "WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "
			+ "AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' "
			+ "AND comp.COD_LIBRO = '[COD_LIBRO]' ";

	public static final String Q_DELETE_AP_ND = "DELETE FROM COMPAJUSTPOSTND " +
												 "WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "+
												 "AND IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' AND COD_LIBRO = '[COD_LIBRO]' AND COD_CAR IN (%s) " ; 

	public static final String Q_EXPORTAR_AP_ND = "SELECT #{campos} " +
												   "FROM COMPAJUSTPOSTND comp " +
												   "WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "+
												   "AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' AND comp.COD_LIBRO = '[COD_LIBRO]' ";



	public static final String Q_DELETE_DOC_MOD_AP = "DELETE FROM DOCUMODCOMPAJUST " +
													  "WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "+
													  "AND IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' AND COD_LIBRO = '[COD_LIBRO]' AND COD_CAR IN (%s) " ; 

	
	
	
	public static final String Q_DELETE_AP_PAG = "DELETE FROM COMPAJUSTPOSTPAG " +
			  								      "WHERE NUM_RUC = '[NUM_RUC]' AND IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' AND COD_CAR IN (%s) " ; 
	
	public static final String Q_DELETE_AP_PAS = "DELETE FROM COMPAJUSTPOSTPAS " +
				  			  			          "WHERE NUM_RUC = '[NUM_RUC]' AND IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' AND COD_CUO IN (%s) " ; 

	public static final String Q_DELETE_AP_PAND = "DELETE FROM COMPAJUSTPOSTPAND " +
			  			  			          	   "WHERE NUM_RUC = '[NUM_RUC]' AND IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' AND NUM_CUO IN (%s) " ; 
	
	public static final String PARAM_NUM_RUC = "[NUM_RUC]";
	public static final String PARAM_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";
	public static final String PARAM_COD_CAR = "[COD_CAR]";
	public static final String PARAM_COD_LIBRO = "[COD_LIBRO]";
	public static final String PARAM_IND_TIPO_AJUSTE_POSTERIOR = "[IND_TIPO_AJUSTE_POSTERIOR]";
	public static final String PARAM_NUM_TICKET = "[NUM_TICKET]";
	

	//Nombrados PAGADOS
	public static final String Q_TOTAL_REGISTRO_AP_PAG = "SELECT COUNT(1) ROW_COUNT "
			+ "FROM COMPAJUSTPOSTPAG comp "
			+ "WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "
			+ "AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' "
			+ "AND comp.COD_LIBRO = '[COD_LIBRO]' ";

	//Nombrados PAGADOS SUSTENTO
	public static final String Q_TOTAL_REGISTRO_AP_PAS = "SELECT COUNT(1) ROW_COUNT "
			+ "FROM COMPAJUSTPOSTPAS comp "
			+ "WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "
			+ "AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' "
			+ "AND comp.COD_LIBRO = '[COD_LIBRO]' ";
	
	//Nombrados PAGADOS NO DOMICILIADO
	public static final String Q_TOTAL_REGISTRO_AP_PAND = "SELECT COUNT(1) ROW_COUNT "
			+ "FROM COMPAJUSTPOSTPAND comp "
			+ "WHERE comp.NUM_RUC = '[NUM_RUC]' "
			+ "AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' "
			+ "AND comp.COD_LIBRO = '[COD_LIBRO]' ";
	
	

	public static final String Q_EXPORTAR_AP_PAG = "SELECT #{campos} " +
												    "FROM COMPAJUSTPOSTPAG comp " +
												    "LEFT JOIN DOCUMODCOMPAJUST doc " +
												    "ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 " +
												    "WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "+
												    "AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' "+
												    "AND comp.COD_LIBRO = '[COD_LIBRO]' ";

	public static final String Q_EXPORTAR_AP_PAS = "SELECT #{campos} " +
			  										"FROM COMPAJUSTPOSTPAS comp " +
			  										"LEFT JOIN DOCUMODCOMPAJUST doc " +
			  										"ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 " +
			  										"WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "+
			  										"AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' "+
			  										"AND comp.COD_LIBRO = '[COD_LIBRO]' ";

	public static final String Q_EXPORTAR_AP_PAND = "SELECT #{campos} " +
													 "FROM COMPAJUSTPOSTPAND comp " +
													 "LEFT JOIN DOCUMODCOMPAJUST doc " +
													 "ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 " +
													 "WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "+
													 "AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' "+
													 "AND comp.COD_LIBRO = '[COD_LIBRO]' ";


	//Pagados DOMICILIADOS
	public static final String Q_BUSQUEDA_AP_PAG = "SELECT comp.*, doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD"
			+ " FROM COMPAJUSTPOSTPAG comp"
			+ " LEFT JOIN DOCUMODCOMPAJUST doc"
			+ " ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1"
			+ " WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA <= '[PER_PERI_TRIBUTA]'"
			+ " AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]'"
			+ " AND comp.COD_LIBRO = '[COD_LIBRO]' ";

	public static final String Q_OBTENER_AP_PAG = "SELECT comp.*, doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD"
			+ " FROM COMPAJUSTPOSTPAG comp"
			+ " LEFT JOIN DOCUMODCOMPAJUST doc"
			+ " ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1"
			+ " WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.COD_CAR = '[COD_CAR]' ";
	
	public static final String Q_BUSQUEDA_AP_PAS = "SELECT comp.*, doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD"
			+ " FROM COMPAJUSTPOSTPAS comp"
			+ " LEFT JOIN DOCUMODCOMPAJUST doc"
			+ " ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1"
			+ " WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA <= '[PER_PERI_TRIBUTA]'"
			+ " AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]'"
			+ " AND comp.COD_LIBRO = '[COD_LIBRO]' ";
	
	public static final String Q_OBTENER_AP_PAS = "SELECT comp.*, doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD"
			+ " FROM COMPAJUSTPOSTPAS comp"
			+ " LEFT JOIN DOCUMODCOMPAJUST doc"
			+ " ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1"
			+ " WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.COD_CAR = '[COD_CAR]' ";

	
	//Pagados NO DOMICILIADOS
	public static final String Q_BUSQUEDA_AP_PAND = "SELECT * "
			+ "FROM COMPAJUSTPOSTPAND comp "
			+ "WHERE comp.NUM_RUC = '[NUM_RUC]' "
			+ "AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' "
			+ "AND comp.COD_LIBRO = '[COD_LIBRO]' ";
	
	
	public static final String Q_EXPORTAR_DESCARGA_CAR_AJUST_POST_NO_DOMIC ="SELECT #{campos} FROM COMPAJUSTPOSTND c "
			 +"WHERE c.NUM_RUC = '[NUM_RUC]' AND c.PER_PERI_TRIBUTA ='[PER_PERI_TRIBUTA]' "
			 +"AND c.COD_LIBRO = '[COD_LIBRO]' ";
	

	public static final String Q_EXPORTAR_DESCARGA_CAR_AJUST_POST_PA_NO_DOMIC ="SELECT #{campos} FROM COMPAJUSTPOSTPAND c "
			 +"WHERE c.NUM_RUC = '[NUM_RUC]' AND c.PER_PERI_TRIBUTA ='[PER_PERI_TRIBUTA]' "
			 +"AND c.COD_LIBRO = '[COD_LIBRO]' ";
			 

	public static final String Q_EXPORTAR_DESCARGA_CAR_AJUST_POST_PA ="SELECT #{campo1}  FROM COMPAJUSTPOSTPAG compPAG "
				+ "WHERE compPAG.NUM_RUC = '[NUM_RUC]' AND compPAG.PER_PERI_TRIBUTA ='[PER_PERI_TRIBUTA]' AND compPAG.COD_LIBRO = '[COD_LIBRO]' "
				+" UNION ALL "
				+ "SELECT #{campo2}  FROM  COMPAJUSTPOSTPAS compPAS "
				+" WHERE compPAS.NUM_RUC = '[NUM_RUC]' AND compPAS.PER_PERI_TRIBUTA ='[PER_PERI_TRIBUTA]' AND compPAS.COD_LIBRO = '[COD_LIBRO]' ";
			 
	
	
	public static final String Q_INDICADOR_COD_PROCESO = "SELECT COD_PROCESO FROM PROCMASIVO WHERE NUM_RUC = '[NUM_RUC]' "+
					  "AND PER_PERI_TRIBUTA ='[PER_PERI_TRIBUTA]' AND COD_LIBRO = '[COD_LIBRO]' ORDER BY NUM_TICKET DESC LIMIT 1" ;
	

	public static final String Q_ELIMINAR_POR_MIGRA = "DELETE FROM AJUSTEPOST";

	public static final String Q_ELIMINAR_COMPAJUSTEPOST = "DELETE FROM COMPAJUSTPOST";
	public static final String Q_ELIMINAR_COMPAJUSTEPOSTND = "DELETE FROM COMPAJUSTPOSTND";
	public static final String Q_ELIMINAR_COMPAJUSTEPOSTPAND = "DELETE FROM COMPAJUSTPOSTPAND";
	
	public static final String Q_ELIMINAR_COMPAJUSTEPOSTPAG = "DELETE FROM COMPAJUSTPOSTPAG";
	public static final String Q_ELIMINAR_COMPAJUSTEPOSTPAS = "DELETE FROM COMPAJUSTPOSTPAS";
	
	private static final String Q_TOTALES_CONSOLIDADOS_RC = "SELECT "
			+ "SUM(MTO_BI_GRAVADO_DG) MTO_BI_GRAVADO_DG, "
			+ "SUM(MTO_IGV_IPM_DG) MTO_IGV_IPM_DG, "
			+ "SUM(MTO_BI_GRAVADO_DGNG) MTO_BI_GRAVADO_DGNG, "	
			+ "SUM(MTO_IGV_IPMD_GNG) MTO_IGV_IPMD_GNG, "
			+ "SUM(MTO_BI_GRAVADO_DNG) MTO_BI_GRAVADO_DNG, "
			+ "SUM(MTO_IGV_IPM_DNG) MTO_IGV_IPM_DNG, "
			+ "SUM(MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, "
			+ "SUM(MTO_ISC) MTO_ISC, "
			+ "SUM(MTO_ICBP) MTO_ICBP, "
			+ "SUM(MTO_OTROS_TRIB) MTO_OTROS_TRIB, "
			+ "SUM(MTO_TOTAL_CP) MTO_TOTAL_CP, "
			+ "SUM(MTO_IMB) MTO_IMB FROM COMPAJUSTPOST "
			+ "WHERE NUM_RUC = '[NUM_RUC]' "
			+ "AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "
			+ "AND COD_LIBRO = '[COD_LIBRO]' "
			+ "AND IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]'";
	
	private static final String Q_TOTALES_CONSOLIDADOS_ANT_RC = "SELECT "
			+ "SUM(MTO_BI_GRAVADO_DG) MTO_BI_GRAVADO_DG, "
			+ "SUM(MTO_IGV_IPM_DG) MTO_IGV_IPM_DG, "
			+ "SUM(MTO_BI_GRAVADO_DGNG) MTO_BI_GRAVADO_DGNG, "	
			+ "SUM(MTO_IGV_IPM_DGNG) MTO_IGV_IPM_DGNG, "
			+ "SUM(MTO_BI_GRAVADO_DNG) MTO_BI_GRAVADO_DNG, "
			+ "SUM(MTO_IGV_IPM_DNG) MTO_IGV_IPM_DNG, "
			+ "SUM(MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, "
			+ "SUM(MTO_ISC) MTO_ISC, "
			+ "SUM(MTO_ICBP) MTO_ICBP, "
			+ "SUM(MTO_OTROS_TRIB) MTO_OTROS_TRIB, "
			+ "SUM(MTO_TOTAL_CP) MTO_TOTAL_CP, "
			+ "SUM(MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO FROM COMPAJUSTPOSTPAG "
			+ "WHERE NUM_RUC = '[NUM_RUC]' "
			+ "AND COD_LIBRO = '[COD_LIBRO]' "
			+ "AND IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]'";
}
