/*
 * Reads, writes, counts and deletes rows of the header table AJUSTEPOST, the detail tables
 * COMPAJUSTPOST, COMPAJUSTPOSTND, COMPAJUSTPOSTPAG, COMPAJUSTPOSTPAS and COMPAJUSTPOSTPAND, and
 * the modified-document table DOCUMODCOMPAJUST. All work goes through a JDBC Connection that the
 * caller supplies and keeps owning. Searches page with LIMIT and build one model object per row.
 * Bulk inserts bind by position and execute in batches, switching auto-commit off and back on
 * around the work. Deletes by COD_CAR parse a caller-formatted list into one bound placeholder per
 * value. Export methods run nothing and return SQL text with #{...} column tokens for the caller
 * to fill.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;
import java.io.Serializable;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.AjustePostRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import java.sql.SQLException;
import java.util.Collections;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostNDRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPagRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocuModCompAjustRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPasRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPANDRCE;
import java.io.InputStream;

/**
 * The class keeps no instance state: every field is a static constant, so one object can serve any
 * caller, and each method works only through the Connection passed in. getSentenceInsert and
 * getLoggerFallido are called without a qualifier and are not declared here, so they come from
 * SentenciasRCE or a class above it. getLoggerFallido supplies the message text of every
 * ExceptionBD thrown below, and the original exception is always passed as the cause, so stack
 * traces still show the SQL or parsing error.
 */
public class AjustePosteriorRCEDAO extends SentenciasRCE implements Serializable {

	private static final Logger LOGGER = Logger
			.getLogger(AjustePosteriorRCEDAO.class);
	

	private static final long serialVersionUID = 3970657406177262767L;

	/**
	 * Shared instance for callers. Because every field is static and final, sharing it carries no
	 * data from one call to the next. The implicit public constructor still allows other
	 * instances, which behave identically.
	 */
	public static final AjustePosteriorRCEDAO INSTANCE = new AjustePosteriorRCEDAO();

	/**
	 * Counts COMPAJUSTPOST rows whose COD_TIPO_CARGA is '2' for one RUC, period, adjustment type
	 * and book. Like the other Q_ templates, the bracketed tokens sit inside single quotes and are
	 * meant to be swapped textually with String.replace. busquedaCompAjusPost and
	 * totalRegistrosCompAjusPost run the same count with bound ? parameters instead of these
	 * tokens.
	 */
	public static final String Q_BUSQUEDA_AP_CARGA_MASIVA="SELECT count(comp.NUM_RUC) as RECORDCOUNT FROM COMPAJUSTPOST comp " 
															+ "WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' " 
															+ "AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' " 
															+ "AND comp.COD_LIBRO = '[COD_LIBRO]' " 
															+ "AND comp.COD_TIPO_CARGA = '2' ";


	/**
	 * Lists the COD_TIPO_CARGA '2' rows of COMPAJUSTPOST together with four columns of the
	 * modified document numbered 1 in DOCUMODCOMPAJUST. The LEFT JOIN keeps detail rows that have
	 * no such document, giving null in those four columns. The text ends with ORDER BY and a
	 * trailing space but no LIMIT, so a paging clause can be appended directly.
	 */
	public static final String Q_BUSQUEDA_AP_MASIVA = "SELECT comp.*, doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD "
			+ "FROM COMPAJUSTPOST comp "
			+ "LEFT JOIN DOCUMODCOMPAJUST doc "
			+ "ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 "
			+ "WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "
			+ "AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' "
			+ "AND comp.COD_LIBRO = '[COD_LIBRO]' "
			+ "AND comp.COD_TIPO_CARGA = '2' " + "ORDER BY FEC_EMISION ";
	
	/**
	 * Same listing as Q_BUSQUEDA_AP_MASIVA but for every COD_TIPO_CARGA other than '2'. Under SQL
	 * rules the <> test is unknown for a NULL load type, so rows with no load type appear in
	 * neither this listing nor the '2' listing.
	 */
	public static final String Q_BUSQUEDA_AP_AUTOMATICA = "SELECT comp.*, doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD "
			+ "FROM COMPAJUSTPOST comp "
			+ "LEFT JOIN DOCUMODCOMPAJUST doc "
			+ "ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 "
			+ "WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "
			+ "AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' "
			+ "AND comp.COD_LIBRO = '[COD_LIBRO]' "
			+ "AND comp.COD_TIPO_CARGA <> '2' " + "ORDER BY FEC_EMISION ";

	/**
	 * Row count with exactly the filter of Q_BUSQUEDA_AP_MASIVA, so a page count worked out from
	 * it matches that listing. COUNT(1) with no GROUP BY always yields one row, 0 when nothing
	 * matches.
	 */
	public static final String Q_TOTAL_REGISTRO_AP_MASIVA = "SELECT COUNT(1) ROW_COUNT "
			+ "FROM COMPAJUSTPOST comp "
			+ "WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "
			+ "AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' "
			+ "AND comp.COD_LIBRO = '[COD_LIBRO]' " + "AND comp.COD_TIPO_CARGA = '2' ";


	/**
	 * Row count with exactly the filter of Q_BUSQUEDA_AP_AUTOMATICA, NULL load types excluded for
	 * the same reason as there.
	 */
	public static final String Q_TOTAL_REGISTRO_AP_AUTOMATICA = "SELECT COUNT(1) ROW_COUNT "
			+ "FROM COMPAJUSTPOST comp "
			+ "WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "
			+ "AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' "
			+ "AND comp.COD_LIBRO = '[COD_LIBRO]' " + "AND comp.COD_TIPO_CARGA <> '2' ";

	/**
	 * Delete template mixing two substitution styles: bracket tokens for String.replace and a %s
	 * for String.format, which would take the comma-separated COD_CAR list. eliminarCompAjusPost
	 * runs a statement of the same shape with ? marks in place of the tokens and one ? per COD_CAR
	 * value in place of %s.
	 */
	public static final String Q_DELETE_AP = "DELETE FROM COMPAJUSTPOST " +
										  	  "WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "+
										  	  "AND IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' AND COD_LIBRO = '[COD_LIBRO]' AND COD_CAR IN (%s) " ; 

	/**
	 * Export query for COMPAJUSTPOST joined to its first modified document. #{campos} is left as a
	 * token for the caller's column list. It has no load-type filter, so '2' rows and rows of
	 * every other load type come out together, unlike the search pair above.
	 */
	public static final String Q_EXPORTAR_AP = "SELECT #{campos} " +
											    "FROM COMPAJUSTPOST comp " +
											    "LEFT JOIN DOCUMODCOMPAJUST doc " +
											    "ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 " +
											    "WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "+
											    "AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' "+
											    "AND comp.COD_LIBRO = '[COD_LIBRO]' ";

	/**
	 * Export for COMPAJUSTPOST filtered by RUC, period and book only, with no adjustment-type
	 * filter and no join, so every adjustment type of that period comes out and only COMPAJUSTPOST
	 * columns can be named in #{campos}.
	 */
	public static final String Q_EXPORTAR_DESCARGA_CAR_AP = "SELECT #{campos} FROM COMPAJUSTPOST comp "
			+ "WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA ='[PER_PERI_TRIBUTA]' AND comp.COD_LIBRO = '[COD_LIBRO]' ";

	// NO DOMICILIADO
	public static final String Q_BUSQUEDA_AP_ND = "SELECT * "
			+ "FROM COMPAJUSTPOSTND comp "
			+ "WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "
			+ "AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' "
			+ "AND comp.COD_LIBRO = '[COD_LIBRO]' " + "ORDER BY FEC_EMISION ";

	/**
	 * Count over COMPAJUSTPOSTND with the same four filters as the ND search; this table has no
	 * load-type split, so one count covers every row the ND search can page through.
	 */
	public static final String Q_TOTAL_REGISTRO_AP_ND = "SELECT COUNT(1) ROW_COUNT "
			+ "FROM COMPAJUSTPOSTND comp "
			+ "WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "
			+ "AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' "
			+ "AND comp.COD_LIBRO = '[COD_LIBRO]' ";

	/**
	 * Same two-style template as Q_DELETE_AP, over COMPAJUSTPOSTND: tokens for the four fixed
	 * filters and %s for the COD_CAR list.
	 */
	public static final String Q_DELETE_AP_ND = "DELETE FROM COMPAJUSTPOSTND " +
												 "WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "+
												 "AND IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' AND COD_LIBRO = '[COD_LIBRO]' AND COD_CAR IN (%s) " ; 

	/**
	 * ND export without a join to DOCUMODCOMPAJUST, so only COMPAJUSTPOSTND's own columns are
	 * available for #{campos}.
	 */
	public static final String Q_EXPORTAR_AP_ND = "SELECT #{campos} " +
												   "FROM COMPAJUSTPOSTND comp " +
												   "WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "+
												   "AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' AND comp.COD_LIBRO = '[COD_LIBRO]' ";



	/**
	 * Deletes DOCUMODCOMPAJUST rows for a COD_CAR list using the same four fixed filters as the
	 * COMPAJUSTPOST delete, followed by the %s list.
	 */
	public static final String Q_DELETE_DOC_MOD_AP = "DELETE FROM DOCUMODCOMPAJUST " +
													  "WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "+
													  "AND IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' AND COD_LIBRO = '[COD_LIBRO]' AND COD_CAR IN (%s) " ; 

	
	
	
	/**
	 * PAG delete template filtered only by RUC, adjustment type and COD_CAR, with no period or
	 * book, so it reaches matching PAG rows of any period.
	 */
	public static final String Q_DELETE_AP_PAG = "DELETE FROM COMPAJUSTPOSTPAG " +
			  								      "WHERE NUM_RUC = '[NUM_RUC]' AND IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' AND COD_CAR IN (%s) " ; 
	
	/**
	 * Same shape as the PAG delete, but the list is compared against COD_CUO rather than COD_CAR.
	 */
	public static final String Q_DELETE_AP_PAS = "DELETE FROM COMPAJUSTPOSTPAS " +
				  			  			          "WHERE NUM_RUC = '[NUM_RUC]' AND IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' AND COD_CUO IN (%s) " ; 

	/**
	 * Same shape again, with the list compared against NUM_CUO.
	 */
	public static final String Q_DELETE_AP_PAND = "DELETE FROM COMPAJUSTPOSTPAND " +
			  			  			          	   "WHERE NUM_RUC = '[NUM_RUC]' AND IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' AND NUM_CUO IN (%s) " ; 
	
	/**
	 * Literal token strings that appear inside the Q_ templates. Passing one of these to
	 * String.replace with a value fills every occurrence in a template, since replace is not
	 * limited to the first match; the value still sits inside the template's own single quotes.
	 */
	public static final String PARAM_NUM_RUC = "[NUM_RUC]";
	public static final String PARAM_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";
	/**
	 * This token appears in Q_OBTENER_AP_PAG and Q_OBTENER_AP_PAS, where one COD_CAR value is
	 * compared with = rather than a list.
	 */
	public static final String PARAM_COD_CAR = "[COD_CAR]";
	public static final String PARAM_COD_LIBRO = "[COD_LIBRO]";
	public static final String PARAM_IND_TIPO_AJUSTE_POSTERIOR = "[IND_TIPO_AJUSTE_POSTERIOR]";
	/**
	 * Among the templates, only Q_UPDATE_CABAJUSTEPOST carries this token.
	 */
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
	
	

	/**
	 * PAG export joined to the first modified document by RUC and COD_CAR, filtered by exact
	 * period with =, whereas the PAG search and count take every period up to the given one.
	 */
	public static final String Q_EXPORTAR_AP_PAG = "SELECT #{campos} " +
												    "FROM COMPAJUSTPOSTPAG comp " +
												    "LEFT JOIN DOCUMODCOMPAJUST doc " +
												    "ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 " +
												    "WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "+
												    "AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' "+
												    "AND comp.COD_LIBRO = '[COD_LIBRO]' ";

	/**
	 * PAS export with the same join and the same exact-period filter as the PAG export.
	 */
	public static final String Q_EXPORTAR_AP_PAS = "SELECT #{campos} " +
			  										"FROM COMPAJUSTPOSTPAS comp " +
			  										"LEFT JOIN DOCUMODCOMPAJUST doc " +
			  										"ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 " +
			  										"WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "+
			  										"AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' "+
			  										"AND comp.COD_LIBRO = '[COD_LIBRO]' ";

	/**
	 * PAND export; like the PAG and PAS exports it joins DOCUMODCOMPAJUST on RUC and COD_CAR, and
	 * it filters on exact period.
	 */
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

	/**
	 * Fetches COMPAJUSTPOSTPAG rows for one RUC and one COD_CAR plus the first modified document's
	 * columns; obtenerCompAjusPostPAG runs a bound form of this query.
	 */
	public static final String Q_OBTENER_AP_PAG = "SELECT comp.*, doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD"
			+ " FROM COMPAJUSTPOSTPAG comp"
			+ " LEFT JOIN DOCUMODCOMPAJUST doc"
			+ " ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1"
			+ " WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.COD_CAR = '[COD_CAR]' ";
	
	/**
	 * PAS search template; the period test is <=, so earlier periods are included, and there is no
	 * ORDER BY or LIMIT in the text.
	 */
	public static final String Q_BUSQUEDA_AP_PAS = "SELECT comp.*, doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD"
			+ " FROM COMPAJUSTPOSTPAS comp"
			+ " LEFT JOIN DOCUMODCOMPAJUST doc"
			+ " ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1"
			+ " WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA <= '[PER_PERI_TRIBUTA]'"
			+ " AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]'"
			+ " AND comp.COD_LIBRO = '[COD_LIBRO]' ";
	
	/**
	 * Single-row lookup of PAS by RUC and COD_CAR with the first modified document;
	 * obtenerCompAjusPostPAS runs a bound form of it.
	 */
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
	
	
	/**
	 * Export over COMPAJUSTPOSTND, aliased c, filtered by RUC, period and book without an
	 * adjustment-type filter.
	 */
	public static final String Q_EXPORTAR_DESCARGA_CAR_AJUST_POST_NO_DOMIC ="SELECT #{campos} FROM COMPAJUSTPOSTND c "
			 +"WHERE c.NUM_RUC = '[NUM_RUC]' AND c.PER_PERI_TRIBUTA ='[PER_PERI_TRIBUTA]' "
			 +"AND c.COD_LIBRO = '[COD_LIBRO]' ";
	

	/**
	 * Same shape as the ND download export, over COMPAJUSTPOSTPAND.
	 */
	public static final String Q_EXPORTAR_DESCARGA_CAR_AJUST_POST_PA_NO_DOMIC ="SELECT #{campos} FROM COMPAJUSTPOSTPAND c "
			 +"WHERE c.NUM_RUC = '[NUM_RUC]' AND c.PER_PERI_TRIBUTA ='[PER_PERI_TRIBUTA]' "
			 +"AND c.COD_LIBRO = '[COD_LIBRO]' ";
			 

	/**
	 * Two SELECTs joined by UNION ALL, one over PAG and one over PAS, each with its own column
	 * token, #{campo1} and #{campo2}. Under SQL's UNION rules both column lists must have the same
	 * number of columns, and UNION ALL keeps duplicate rows. Each bracket token occurs twice, once
	 * per branch, and String.replace fills both.
	 */
	public static final String Q_EXPORTAR_DESCARGA_CAR_AJUST_POST_PA ="SELECT #{campo1}  FROM COMPAJUSTPOSTPAG compPAG "
				+ "WHERE compPAG.NUM_RUC = '[NUM_RUC]' AND compPAG.PER_PERI_TRIBUTA ='[PER_PERI_TRIBUTA]' AND compPAG.COD_LIBRO = '[COD_LIBRO]' "
				+" UNION ALL "
				+ "SELECT #{campo2}  FROM  COMPAJUSTPOSTPAS compPAS "
				+" WHERE compPAS.NUM_RUC = '[NUM_RUC]' AND compPAS.PER_PERI_TRIBUTA ='[PER_PERI_TRIBUTA]' AND compPAS.COD_LIBRO = '[COD_LIBRO]' ";
			 
	
	
	/**
	 * Reads COD_PROCESO of the PROCMASIVO row with the highest NUM_TICKET for a RUC, period and
	 * book; LIMIT 1 keeps at most one row, and no row comes back when nothing matches.
	 */
	public static final String Q_INDICADOR_COD_PROCESO = "SELECT COD_PROCESO FROM PROCMASIVO WHERE NUM_RUC = '[NUM_RUC]' "+
					  "AND PER_PERI_TRIBUTA ='[PER_PERI_TRIBUTA]' AND COD_LIBRO = '[COD_LIBRO]' ORDER BY NUM_TICKET DESC LIMIT 1" ;
	

	/**
	 * Unfiltered delete of the whole AJUSTEPOST table; eliminarPorMigra runs the same statement
	 * text inline.
	 */
	public static final String Q_ELIMINAR_POR_MIGRA = "DELETE FROM AJUSTEPOST";

	/**
	 * Unfiltered whole-table deletes for the detail tables; the eliminarTodo methods run the same
	 * statement texts inline.
	 */
	public static final String Q_ELIMINAR_COMPAJUSTEPOST = "DELETE FROM COMPAJUSTPOST";
	public static final String Q_ELIMINAR_COMPAJUSTEPOSTND = "DELETE FROM COMPAJUSTPOSTND";
	public static final String Q_ELIMINAR_COMPAJUSTEPOSTPAND = "DELETE FROM COMPAJUSTPOSTPAND";
	
	/**
	 * Whole-table deletes for the PAG and PAS tables, with no RUC or period filter.
	 */
	public static final String Q_ELIMINAR_COMPAJUSTEPOSTPAG = "DELETE FROM COMPAJUSTPOSTPAG";
	public static final String Q_ELIMINAR_COMPAJUSTEPOSTPAS = "DELETE FROM COMPAJUSTPOSTPAS";
	
	/**
	 * Sums twelve amount columns of COMPAJUSTPOST for one RUC, period, book and adjustment type.
	 * As an aggregate without GROUP BY it always yields exactly one row, and each SUM is NULL when
	 * no row matches. The alias MTO_IGV_IPMD_GNG follows this table's column spelling.
	 */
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
	
	/**
	 * Same style of sums over COMPAJUSTPOSTPAG, where the DGNG tax column is spelled
	 * MTO_IGV_IPM_DGNG. It sums MTO_TIPO_CAMBIO instead of MTO_IMB and filters by RUC, book and
	 * adjustment type, with no period.
	 */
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

	/**
	 * Distinct tickets among the COMPAJUSTPOST rows of a COD_CAR list;
	 * busquedaNumTicketCompAjusPost runs a bound form with one ? per value in place of %s.
	 */
	public static final String Q_BUSQUEDA_NUM_TICKET_COMPAJUSTPOST = "SELECT DISTINCT NUM_TICKET FROM COMPAJUSTPOST "
			+ "WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' AND COD_LIBRO = '[COD_LIBRO]' AND COD_CAR IN (%s)  ";

	/**
	 * Same ticket lookup over COMPAJUSTPOSTND, run in bound form by
	 * busquedaNumTicketCompAjusPostND.
	 */
	public static final String Q_BUSQUEDA_NUM_TICKET_COMPAJUSTPOSTND = "SELECT DISTINCT NUM_TICKET FROM COMPAJUSTPOSTND "
			+ "WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' AND COD_LIBRO = '[COD_LIBRO]' AND COD_CAR IN (%s)  ";

	/**
	 * Sets COD_SITUACION to '0' on the header rows of one ticket. The header table names its
	 * period column PER_PERIODO_TRIBU while detail tables use PER_PERI_TRIBUTA, yet both are
	 * filled from the [PER_PERI_TRIBUTA] token.
	 */
	public static final String Q_UPDATE_CABAJUSTEPOST = "UPDATE AJUSTEPOST SET COD_SITUACION ='0' "
			+ "WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERIODO_TRIBU = '[PER_PERI_TRIBUTA]' AND IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' "
			+ "AND COD_LIBRO = '[COD_LIBRO]' AND NUM_TICKET = '[NUM_TICKET]'";

	/**
	 * Situation of the latest header row by highest NUM_TICKET for a RUC, period and book; LIMIT 1
	 * keeps at most one row.
	 */
	public static final String Q_OBTENER_ULTIMO_CABAJUSTEPOST = "SELECT COD_SITUACION FROM AJUSTEPOST "
			+ "WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERIODO_TRIBU ='[PER_PERI_TRIBUTA]' AND COD_LIBRO = '[COD_LIBRO]' ORDER BY NUM_TICKET DESC LIMIT 1";

	/**
	 * Uses ? placeholders, unlike most templates here. totalConsolidadoAjusteND and
	 * totalConsolidadoAjustePostPAND run this same query text inline, binding RUC, period, book
	 * and adjustment type in that order.
	 */
	private static final String Q_BUSQUEDA_CONSOLIDADO_ND = "SELECT MTO_TOTAL_OTROS_TRIB, MTO_SUM_TOTAL_CP, MTO_TOTAL_VAL_ADQ, "
			+ "MTO_TOTAL_RTA_BTA, MTO_TOTAL_DEDUC_COSTO, MTO_TOTAL_RTA_NETA, MTO_TOTAL_IMP_RETENIDO FROM AJUSTEPOST "
			+ "WHERE NUM_RUC = ? AND PER_PERIODO_TRIBU = ? AND COD_LIBRO = ? AND IND_TIPO_AJUSTE_POSTERIOR = ?";

	/**
	 * Six sums over COMPAJUSTPOSTPAS filtered by RUC, book and adjustment type, with no period;
	 * totalConsolidadoAjustePostAntSimpliRC runs a bound form.
	 */
	private static final String Q_TOTALES_CONSOLIDADOS_ANT_SIMPLI_RC = "SELECT SUM(MTO_BI_GRAVADO_DG) MTO_BI_GRAVADO_DG, SUM(MTO_IGV_IPM_DG) MTO_IGV_IPM_DG, "
			+ "SUM(MTO_ICBP) MTO_ICBP, SUM(MTO_OTROS_TRIB) MTO_OTROS_TRIB, SUM(MTO_TOTAL_CP) MTO_TOTAL_CP, "
			+ "SUM(MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO FROM COMPAJUSTPOSTPAS WHERE NUM_RUC = '[NUM_RUC]' AND COD_LIBRO = '[COD_LIBRO]' "
			+ "AND IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]'";

    /**
     * Returns one page of COMPAJUSTPOST rows for a RUC, period, adjustment type and book, each
     * with the first modified document's data. It first counts rows of load type '2': if any exist
     * only those are paged, otherwise the rows of every other load type are.
     * totalRegistrosCompAjusPost applies the same choice, so its total fits the pages returned
     * here. page is zero-based, so page 0 starts at the first row.
     */
    public List<CompAjustPostRCE> busquedaCompAjusPost(Connection conexion, String numRuc, String perPeriodoTributario, String indTipoAjustePosterior, String codLibro, int page, int perPage) throws ExceptionBD {
        try {
            List <CompAjustPostRCE> lista = new ArrayList<CompAjustPostRCE>();
            /** Consulta paginada de registros; incluye los datos del documento modificado **/
            String queryConsulta = "SELECT comp.*, doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD FROM COMPAJUSTPOST comp LEFT JOIN DOCUMODCOMPAJUST doc ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 WHERE comp.NUM_RUC = ? AND comp.PER_PERI_TRIBUTA = ? AND comp.IND_TIPO_AJUSTE_POSTERIOR = ? AND comp.COD_LIBRO = ? AND comp.COD_TIPO_CARGA <> '2' ORDER BY FEC_EMISION ";
                    /** Consultando cantidad de registros de carga masiva **/
            String
            strSentencia_masiva =
                    "SELECT count(comp.NUM_RUC) as RECORDCOUNT FROM COMPAJUSTPOST comp WHERE comp.NUM_RUC = ? AND comp.PER_PERI_TRIBUTA = ? AND comp.IND_TIPO_AJUSTE_POSTERIOR = ? AND comp.COD_LIBRO = ? AND comp.COD_TIPO_CARGA = '2' ";
            // The count query is used as written; the StringBuilder just carries the same text
            // into prepareStatement.
            StringBuilder stbMasivo = new StringBuilder();
            stbMasivo.append(strSentencia_masiva);
            // Starts at 0 so that, if the count returned no row, the default listing of non-'2'
            // load types stays selected.
            Integer numRegMasivos = 0;
            LOGGER.info("SENTENCIA BUSCAR AJUSTE POSTERIOR AUTOMATICA: " + strSentencia_masiva.toString());
            // The count must run and finish before the page query is built, because its result may
            // replace queryConsulta.
            try (PreparedStatement sentenciaMasiva = conexion.prepareStatement(stbMasivo.toString())) {
                // Bind order follows the ? order in the WHERE clause: RUC, period, adjustment
                // type, then book.
                sentenciaMasiva.setString(1, numRuc);
                sentenciaMasiva.setString(2, perPeriodoTributario);
                sentenciaMasiva.setString(3, indTipoAjustePosterior);
                sentenciaMasiva.setString(4, codLibro);
                try (ResultSet rsMasivo = sentenciaMasiva.executeQuery()) {
                    if (rsMasivo.next()) {
                        // COUNT without GROUP BY yields one row, so this normally reads the number
                        // of '2' rows, possibly 0.
                        numRegMasivos = rsMasivo.getInt("RECORDCOUNT");
                    }
                    // Si hay registros de carga masiva, solo se consultan esos
                    if (numRegMasivos > 0) {
                        // Example: with 3 rows of load type '2' and 10 of load type '1', the count
                        // is 3 and only the 3 '2' rows are paged; the 10 others are not returned
                        // on any page while '2' rows exist.
                        queryConsulta = "SELECT comp.*, doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD FROM COMPAJUSTPOST comp LEFT JOIN DOCUMODCOMPAJUST doc ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 WHERE comp.NUM_RUC = ? AND comp.PER_PERI_TRIBUTA = ? AND comp.IND_TIPO_AJUSTE_POSTERIOR = ? AND comp.COD_LIBRO = ? AND comp.COD_TIPO_CARGA = '2' ORDER BY FEC_EMISION ";
                    }
                }
            }

            StringBuilder stb = new StringBuilder();
            // Zero-based page times page size gives the number of rows to skip: page 2 with
            // perPage 50 skips 100 rows, producing LIMIT 100,50. Both values are ints, so the
            // product is plain int arithmetic.
            Integer offset = page * perPage;
            stb.append(queryConsulta);
            // The offset,count form of LIMIT is concatenated into the text rather than bound. Both
            // possible queryConsulta texts end with a space after FEC_EMISION, which keeps the
            // LIMIT keyword separate from the column name.
            stb.append("LIMIT " + offset + "," + perPage);
            LOGGER.info("SENTENCIA BUSCAR AJUSTE POSTERIOR MASIVA: " + stb.toString());
            // A new statement, so the same four filters are bound again; the page query has no
            // other placeholders because the LIMIT numbers are already in the text.
            try (PreparedStatement sentencia = conexion.prepareStatement(stb.toString())) {
                sentencia.setString(1, numRuc);
                sentencia.setString(2, perPeriodoTributario);
                sentencia.setString(3, indTipoAjustePosterior);
                sentencia.setString(4, codLibro);
                try (ResultSet rs = sentencia.executeQuery()) {
                while (rs.next()) {
                    // JDBC looks up column labels without regard to case, so these lowercase names
                    // match the upper-case columns, and comp.* supplies every COMPAJUSTPOST column
                    // read here.
                    String num_ajuste_posterior = rs.getString("num_ajuste_posterior");
                    String num_ruc = rs.getString("num_ruc");
                    String per_peri_tributa = rs.getString("per_peri_tributa");
                    String cod_libro = rs.getString("cod_libro");
                    String ind_propuesta_ajuste = rs.getString("ind_propuesta_ajuste");
                    String ind_tipo_ajuste_posterior = rs.getString("ind_tipo_ajuste_posterior");
                    String num_ticket = rs.getString("num_ticket");

                    // getInt turns SQL NULL into 0, so these Integer fields never come back null;
                    // a missing number and a stored 0 look the same to callers.
                    Integer num_operacion = rs.getInt("num_operacion");
                    Integer num_registro = rs.getInt("num_registro");
                    // Kept as text, so a caller can tell a '2' load from others exactly as the
                    // queries above do.
                    String cod_tipo_carga = rs.getString("cod_tipo_carga");
                    String fec_emision = rs.getString("fec_emision");
                    String fec_venc_pag = rs.getString("fec_venc_pag");
                    String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
                    String num_serie_cdp = rs.getString("num_serie_cdp");
                    Integer ann_dam_dsi = rs.getInt("ann_dam_dsi");
                    String num_cdp = rs.getString("num_cdp");
                    String num_cdp_rango_final = rs.getString("num_cdp_rango_final");
                    String cod_tipodocidentidad_proveedor = rs.getString("cod_tipodocidentidad_proveedor");
                    String num_docidentidad_proveedor = rs.getString("num_docidentidad_proveedor");
                    String nom_razonsocial_proveedor = rs.getString("nom_razonsocial_proveedor");
                    // Amounts are read as text and parsed. Text that Util.isNullorEmptyString
                    // flags gives a null field; text such as 120.50 gives an exact BigDecimal with
                    // its scale kept; text BigDecimal cannot parse throws NumberFormatException,
                    // which the outer catch wraps in ExceptionBD. The column is fetched twice,
                    // once for the test and once for parsing.
                    BigDecimal mto_bi_gravado_dg = Util.isNullorEmptyString(rs.getString("mto_bi_gravado_dg")) ? null : new BigDecimal(rs.getString("mto_bi_gravado_dg"));
                    BigDecimal mto_igv_ipm_dg = Util.isNullorEmptyString(rs.getString("mto_igv_ipm_dg")) ? null : new BigDecimal(rs.getString("mto_igv_ipm_dg"));
                    BigDecimal mto_bi_gravado_dgng = Util.isNullorEmptyString(rs.getString("mto_bi_gravado_dgng")) ? null : new BigDecimal(rs.getString("mto_bi_gravado_dgng"));
                    // This table spells the column mto_igv_ipmd_gng, and the builder method below
                    // uses the same spelling; the PAG table spells its equivalent
                    // mto_igv_ipm_dgng.
                    BigDecimal mto_igv_ipmd_gng = Util.isNullorEmptyString(rs.getString("mto_igv_ipmd_gng")) ? null : new BigDecimal(rs.getString("mto_igv_ipmd_gng"));

                    BigDecimal mto_bi_gravado_dng = Util.isNullorEmptyString(rs.getString("mto_bi_gravado_dng")) ? null : new BigDecimal(rs.getString("mto_bi_gravado_dng"));
                    BigDecimal mto_igv_ipm_dng = Util.isNullorEmptyString(rs.getString("mto_igv_ipm_dng")) ? null : new BigDecimal(rs.getString("mto_igv_ipm_dng"));

                    BigDecimal mto_valor_adq_ng = Util.isNullorEmptyString(rs.getString("mto_valor_adq_ng")) ? null : new BigDecimal(rs.getString("mto_valor_adq_ng"));
                    BigDecimal mto_isc = Util.isNullorEmptyString(rs.getString("mto_isc")) ? null : new BigDecimal(rs.getString("mto_isc"));
                    BigDecimal mto_icbp = Util.isNullorEmptyString(rs.getString("mto_icbp")) ? null : new BigDecimal(rs.getString("mto_icbp"));
                    BigDecimal mto_otros_trib = Util.isNullorEmptyString(rs.getString("mto_otros_trib")) ? null : new BigDecimal(rs.getString("mto_otros_trib"));
                    BigDecimal mto_total_cp = Util.isNullorEmptyString(rs.getString("mto_total_cp")) ? null : new BigDecimal(rs.getString("mto_total_cp"));

                    // The currency code stays as stored text; no conversion with mto_tipo_cambio
                    // is applied here.
                    String cod_moneda = rs.getString("cod_moneda");
                    BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(rs.getString("mto_tipo_cambio")) ? null : new BigDecimal(rs.getString("mto_tipo_cambio"));
                    // These four come from the LEFT JOIN and are null for a detail row that has no
                    // DOCUMODCOMPAJUST row numbered 1 with the same RUC and COD_CAR.
                    String fec_emision_mod = rs.getString("fec_emision_mod");
                    String cod_tipo_cdp_mod= rs.getString("cod_tipo_cdp_mod");
                    String num_serie_cdp_mod = rs.getString("num_serie_cdp_mod");
                    String cod_dam_dsilc = rs.getString("cod_dam_dsilc");
                    String num_cdp_mod = rs.getString("num_cdp_mod");
                    // Read through getInt, so a NULL classification arrives as 0, like the other
                    // integer codes.
                    Integer cod_clasif_bienservic = rs.getInt("cod_clasif_bienservic");
                    String cod_id_proyecto = rs.getString("cod_id_proyecto");
                    BigDecimal por_participacion = Util.isNullorEmptyString(rs.getString("por_participacion")) ? null : new BigDecimal(rs.getString("por_participacion"));
                    BigDecimal mto_imb = Util.isNullorEmptyString(rs.getString("mto_imb")) ? null : new BigDecimal(rs.getString("mto_imb"));
                    String cod_car_orig_indeoi = rs.getString("cod_car_orig_indeoi");
                    String ind_detraccion = rs.getString("ind_detraccion");
                    String cod_tipo_nota = rs.getString("cod_tipo_nota");
                    String cod_estado_comprobante = rs.getString("cod_estado_comprobante");
                    // Numeric, so NULL arrives as 0 rather than null.
                    Integer num_inconsistencias = rs.getInt("num_inconsistencias");
                    // cod_car is the key the joins and the COD_CAR deletes use, so it is the value
                    // a caller needs to delete or look up this row later.
                    String cod_car = rs.getString("cod_car");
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

                    // One object per row, appended in result order, so the list keeps the
                    // FEC_EMISION ordering of the query.
                    lista.add(CompAjustPostRCE.builder()
                            .num_ajuste_posterior(num_ajuste_posterior)
                            .num_ruc(num_ruc)
                            .per_peri_tributa(per_peri_tributa)
                            .cod_libro(cod_libro)
                            .ind_propuesta_ajuste(ind_propuesta_ajuste)
                            .ind_tipo_ajuste_posterior(ind_tipo_ajuste_posterior)
                            .num_ticket(num_ticket)
                            .num_operacion(num_operacion)
                            .num_registro(num_registro)
                            .cod_tipo_carga(cod_tipo_carga)
                            .fec_emision(fec_emision)
                            .fec_venc_pag(fec_venc_pag)
                            .cod_tipo_cdp(cod_tipo_cdp)
                            .num_serie_cdp(num_serie_cdp)
                            .ann_dam_dsi(ann_dam_dsi)
                            .num_cdp(num_cdp)
                            .num_cdp_rango_final(num_cdp_rango_final)
                            .cod_tipodocidentidad_proveedor(cod_tipodocidentidad_proveedor)
                            .num_docidentidad_proveedor(num_docidentidad_proveedor)
                            .nom_razonsocial_proveedor(nom_razonsocial_proveedor)
                            .mto_bi_gravado_dg(mto_bi_gravado_dg)
                            .mto_igv_ipm_dg(mto_igv_ipm_dg)
                            .mto_bi_gravado_dgng(mto_bi_gravado_dgng)
                            .mto_igv_ipmd_gng(mto_igv_ipmd_gng)
                            .mto_bi_gravado_dng(mto_bi_gravado_dng)
                            .mto_igv_ipm_dng(mto_igv_ipm_dng)
                            .mto_valor_adq_ng(mto_valor_adq_ng)
                            .mto_isc(mto_isc)
                            .mto_icbp(mto_icbp)
                            .mto_otros_trib(mto_otros_trib)
                            .mto_total_cp(mto_total_cp)
                            .cod_moneda(cod_moneda)
                            .mto_tipo_cambio(mto_tipo_cambio)
                            .cod_dam_dsilc(cod_dam_dsilc)
                            .cod_clasif_bienservic(cod_clasif_bienservic)
                            .cod_id_proyecto(cod_id_proyecto)
                            .por_participacion(por_participacion)
                            .mto_imb(mto_imb)
                            .cod_car_orig_indeoi(cod_car_orig_indeoi)
                            .ind_detraccion(ind_detraccion)
                            .cod_tipo_nota(cod_tipo_nota)
                            .cod_estado_comprobante(cod_estado_comprobante)
                            .num_inconsistencias(num_inconsistencias)
                            .cod_car(cod_car)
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
                            .fec_emision_mod(fec_emision_mod)
                            .cod_tipo_cdp_mod(cod_tipo_cdp_mod)
                            .num_serie_cdp_mod(num_serie_cdp_mod)
                            .num_cdp_mod(num_cdp_mod)
                            .build());
                }
                }
            }
            // A page past the end, or a filter with no match, gives an empty list, never null.
            return lista;
        } catch (Exception e) {
            // Any failure, including SQL errors and amount parsing, is wrapped with the
            // getLoggerFallido message; by then the try-with-resources blocks have closed every
            // statement and result set opened above.
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOST"), e);
        }
    }

    /**
     * Cuenta el total de registros del comprobante de ajuste posterior
     * @param conexion Conexion
     * @param numRuc numero de ruc
     * @param perPeriodoTributario periodo tributario
     * @param indTipoAjustePosterior indicador del tipo de ajuste posterior
     * @param codLibro codigo de libro
     * @return total de registros
     * @throws ExceptionBD error al consultar la base de datos
     */
    public Integer totalRegistrosCompAjusPost(Connection conexion, String numRuc, String perPeriodoTributario,
                                              String indTipoAjustePosterior, String codLibro) throws ExceptionBD {
        try {
            // Applies the same load-type choice as busquedaCompAjusPost, so the total agrees with
            // the pages. Example: 3 rows of type '2' and 10 others give 3, while no '2' rows and
            // 10 others give 10.
            Integer numRegMasivos = 0;

            // Default count covering every load type except '2', replaced below when '2' rows
            // exist.
            String queryConsulta = "SELECT COUNT(1) ROW_COUNT FROM COMPAJUSTPOST comp "
                    +"WHERE comp.NUM_RUC = ? AND comp.PER_PERI_TRIBUTA = ? AND comp.IND_TIPO_AJUSTE_POSTERIOR = ? AND comp.COD_LIBRO = ? "
                    +"AND comp.COD_TIPO_CARGA <> '2' ";

            // Counts only '2' rows; its result decides which of the two count queries runs
            // afterwards.
            String strSentencia_masiva = "SELECT count(comp.NUM_RUC) as RECORDCOUNT FROM COMPAJUSTPOST comp "
                    +"WHERE comp.NUM_RUC = ? AND comp.PER_PERI_TRIBUTA = ? AND comp.IND_TIPO_AJUSTE_POSTERIOR = ? AND comp.COD_LIBRO = ? "
                    +"AND comp.COD_TIPO_CARGA = '2' ";

            StringBuilder stbMasivo = new StringBuilder();
            stbMasivo.append(strSentencia_masiva);
            LOGGER.info("SENTENCIA BUSCAR AJUSTE POSTERIOR AUTOMATICA: " + strSentencia_masiva.toString());

            // Runs first because its result picks which count statement is prepared next.
            try (PreparedStatement sentenciaMasiva = conexion.prepareStatement(stbMasivo.toString())) {
                sentenciaMasiva.setString(1, numRuc);
                sentenciaMasiva.setString(2, perPeriodoTributario);
                sentenciaMasiva.setString(3, indTipoAjustePosterior);
                sentenciaMasiva.setString(4, codLibro);
                try (ResultSet rsMasivo = sentenciaMasiva.executeQuery()) {
                    if (rsMasivo.next()) {
                        // COUNT yields one row, so this holds the number of '2' rows, 0 when there
                        // are none.
                        numRegMasivos = rsMasivo.getInt("RECORDCOUNT");
                    }
                    // Si hay registros de carga masiva, solo se cuentan esos
                    if (numRegMasivos > 0) {
                        // Replacement count matching the '2' listing in busquedaCompAjusPost.
                        queryConsulta = "SELECT COUNT(1) ROW_COUNT FROM COMPAJUSTPOST comp "
                                +"WHERE comp.NUM_RUC = ? AND comp.PER_PERI_TRIBUTA = ? AND comp.IND_TIPO_AJUSTE_POSTERIOR = ? AND comp.COD_LIBRO = ? "
                                +"AND comp.COD_TIPO_CARGA = '2' ";
                    }
                }
            }


            Integer integer;

            String strSentencia = queryConsulta;
            LOGGER.info("SENTENCIA TOTAL REGISTRO AJUSTE POSTERIOR : " + strSentencia);

            // Bound in the same order as the WHERE clause: RUC, period, adjustment type, book.
            try (PreparedStatement sentencia = conexion.prepareStatement(strSentencia)) {
                sentencia.setString(1, numRuc);
                sentencia.setString(2, perPeriodoTributario);
                sentencia.setString(3, indTipoAjustePosterior);
                sentencia.setString(4, codLibro);
                try (ResultSet rs = sentencia.executeQuery()) {
                    // Starts at 0 and keeps the last ROW_COUNT read; COUNT without GROUP BY
                    // returns a single row, so the loop reads it once.
                    int filas = 0;
                    while (rs.next()) {
                        filas = rs.getInt("ROW_COUNT");
                    }
                    integer = filas;
                }
            } 
            // The int count is returned boxed as an Integer.
            return integer;
        } catch (Exception e) {
            // Wraps any SQL failure with the lookup message for COMPAJUSTPOST, after the resources
            // have been closed.
            throw new ExceptionBD(this.getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOST"), e);
        }
    }

    /**
     * Inserta una cabecera de ajuste posterior RCE
     * @param conexion Conexion
     * @param obj Datos de ajuste post
     * @return true si se inserto la cabecera
     * @throws ExceptionBD error al insertar en la base de datos
     */
    public boolean insertCabAjustPost(Connection conexion, AjustePostRCE obj) throws ExceptionBD {
        // Inserts one AJUSTEPOST header row from obj and returns true when the insert did not
        // throw; it does not touch auto-commit, so whether the row is committed at once depends on
        // the mode the caller left on the connection.
        try {
            // Thirty-five columns; the binds below follow this list position by position, with
            // cod_situacion last. insertarMasivoAjustPost places cod_situacion twelfth instead, so
            // the two methods' bind sequences cannot be copied between them.
            String sentencia = getSentenceInsert("AJUSTEPOST", "num_ajus_post",
                    "num_ruc", "per_periodo_tribu", "cod_libro",
                    "cod_libro_sle_ple", "num_ticket", "ind_enviado_ajuste",
                    "cod_estado_ajuste", "ind_propuesta_ajuste", "ind_tipo_ajuste_posterior",
                    "ind_ajuste_posterior_ple", "cnt_total_documentos",
                    "mto_total_bi_gravada_dg", "mto_total_igv_dg",
                    "mto_total_bi_gravada_dgng", "mto_total_igv_dgng",
                    "mto_total_bi_gravada_dng", "mto_total_igv_dng",
                    "mto_total_valor_adq_qng", "mto_total_isc",
                    "mto_total_icbp", "mto_total_otros_trib",
                    "mto_sum_total_cp","mto_total_imb",
                    "mto_total_val_adq", "mto_total_retencion_igv", "mto_total_rta_bta",
                    "mto_total_deduc_costo","mto_total_rta_neta", "mto_total_imp_retenido",
                    "cod_usuregis", "cod_usumodif", "fec_regis",
                    "fec_modif", "cod_situacion");
            // The statement is closed by try-with-resources even when a bind or execute throws.
            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                // contador is raised before each bind, so the binds use parameter indexes 1
                // through 35 in column order; inserting a column in the list needs a bind at the
                // matching position here.
                int contador = 0;
                contador++;
                StatementHelper.setString(contador, ps, obj.getNum_ajus_post());
                contador++;
                StatementHelper.setString(contador, ps, obj.getNum_ruc());
                contador++;
                StatementHelper.setString(contador, ps, obj.getPer_periodo_tribu());
                contador++;
                StatementHelper.setString(contador, ps, obj.getCod_libro());
                contador++;
                StatementHelper.setString(contador, ps, obj.getCod_libro_sle_ple());
                contador++;
                StatementHelper.setString(contador, ps, obj.getNum_ticket());

                contador++;
                StatementHelper.setString(contador, ps, obj.getInd_enviado_ajuste());
                contador++;
                StatementHelper.setString(contador, ps, obj.getCod_estado_ajuste());
                contador++;
                StatementHelper.setString(contador, ps, obj.getInd_propuesta_ajuste());
                contador++;
                StatementHelper.setString(contador, ps, obj.getInd_tipo_ajuste_posterior());
                contador++;
                StatementHelper.setString(contador, ps, obj.getInd_ajuste_posterior_ple());
                contador++;
                // Document count bound through StatementHelper.setInt; how a null count is bound
                // is left to that helper.
                StatementHelper.setInt(contador, ps, obj.getCnt_total_documentos());

                contador++;
                // Amounts go through StatementHelper.setBigDecimal, in the order
                // mto_total_bi_gravada_dg to mto_sum_total_cp, matching the column list.
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_bi_gravada_dg());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_igv_dg());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_bi_gravada_dgng());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_igv_dgng());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_bi_gravada_dng());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_igv_dng());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_valor_adq_qng());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_isc());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_icbp());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_otros_trib());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_sum_total_cp());



                contador++;
                // Amounts 24 to 30, mto_total_imb through mto_total_imp_retenido, follow in the
                // same order as in the column list.
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_imb());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_val_adq());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_retencion_igv());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_rta_bta());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_deduc_costo());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_rta_neta());
                contador++;
                StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_imp_retenido());


                contador++;
                // Audit fields are taken from obj as given; no user or date is filled in here.
                StatementHelper.setString(contador, ps, obj.getCod_usuregis());
                contador++;
                StatementHelper.setString(contador, ps, obj.getCod_usumodif());
                contador++;
                StatementHelper.setString(contador, ps, obj.getFec_regis());
                contador++;
                StatementHelper.setString(contador, ps, obj.getFec_modif());
                contador++;
                // Position 35, matching cod_situacion as the last listed column.
                StatementHelper.setString(contador, ps, obj.getCod_situacion());
                // execute rather than executeUpdate; the affected row count is not examined.
                ps.execute();
            }
            // Reached only when the insert did not throw.
            return true;
        } catch (Exception e) {
            // Any failure, including a constraint violation, becomes ExceptionBD with the
            // AJUSTEPOST insert message; no rollback is issued here, since this method never
            // opened a transaction of its own.
            throw new ExceptionBD(this.getLoggerFallido("Insertando datos en la tabla ", "AJUSTEPOST"), e);
        }
    }


    /**
     * Adds every CompAjustPostRCE in lista to COMPAJUSTPOST in batches on the caller's connection,
     * executing each time the running count reaches a multiple of Constantes.CTD_ENTIDADES_BATCH
     * and after the last element. Auto-commit is turned off for the work, a failure rolls back,
     * and finally turns auto-commit back on. An empty list binds nothing, executes no batch and
     * still returns true.
     */
    public boolean insertMasivoCompAjusPost(Connection conexion, List<CompAjustPostRCE> lista) throws ExceptionBD {

        try {
            // Must come before the first executeBatch; with auto-commit still on, each executed
            // batch would be committed by itself and the rollback below could not undo it.
            conexion.setAutoCommit(false);

            // The column order here is the bind order below: cod_car is fifth and cod_tipo_carga
            // fourteenth, for example, and des_campo_libre_1 to des_campo_libre_39 follow
            // num_inconsistencias, ahead of the four audit columns.
            String sentencia = getSentenceInsert("COMPAJUSTPOST", "num_ajuste_posterior", "num_ruc", "per_peri_tributa", "cod_libro", "cod_car", "ind_propuesta_ajuste", "ind_tipo_ajuste_posterior", "cod_tipo_cdp", "num_serie_cdp", "num_cdp", "num_ticket", "num_operacion", "num_registro", "cod_tipo_carga", "cod_estado_comprobante", "fec_emision", "fec_venc_pag", "num_cdp_rango_final", "cod_tipodocidentidad_proveedor", "num_docidentidad_proveedor", "nom_razonsocial_proveedor", "cod_moneda", "mto_tipo_cambio", "ann_dam_dsi", "mto_bi_gravado_dg", "mto_igv_ipm_dg", "mto_bi_gravado_dgng", "mto_igv_ipmd_gng", "mto_bi_gravado_dng", "mto_igv_ipm_dng", "mto_valor_adq_ng", "cod_dam_dsilc", "cod_clasif_bienservic", "mto_imb", "cod_car_orig_indeoi", "ind_detraccion", "cod_tipo_nota", "mto_isc", "mto_icbp", "mto_otros_trib", "mto_total_cp", "cod_id_proyecto", "por_participacion", "num_inconsistencias", "des_campo_libre_1", "des_campo_libre_2", "des_campo_libre_3", "des_campo_libre_4", "des_campo_libre_5", "des_campo_libre_6", "des_campo_libre_7", "des_campo_libre_8", "des_campo_libre_9", "des_campo_libre_10", "des_campo_libre_11", "des_campo_libre_12", "des_campo_libre_13", "des_campo_libre_14", "des_campo_libre_15", "des_campo_libre_16", "des_campo_libre_17", "des_campo_libre_18", "des_campo_libre_19", "des_campo_libre_20", "des_campo_libre_21", "des_campo_libre_22", "des_campo_libre_23", "des_campo_libre_24", "des_campo_libre_25", "des_campo_libre_26", "des_campo_libre_27", "des_campo_libre_28", "des_campo_libre_29", "des_campo_libre_30", "des_campo_libre_31", "des_campo_libre_32", "des_campo_libre_33", "des_campo_libre_34", "des_campo_libre_35", "des_campo_libre_36", "des_campo_libre_37", "des_campo_libre_38", "des_campo_libre_39", "cod_usuregis", "cod_usumodif","fec_regis", "fec_modif");

            // Boxed counter; comparing it with lista.size() unboxes it, so == compares values
            // rather than references.
            Integer ctdEntidades = 0;

            // One statement serves every row: each pass overwrites the previous row's parameters,
            // and addBatch records the current set before the next pass.
            try (PreparedStatement ps= conexion.prepareStatement(sentencia)){
                for (CompAjustPostRCE obj : lista) {
                    // Reset for each element so every row binds from index 1.
                    int contador = 0;
                    contador = contador + 1;
                    // Each value is bound right after contador is raised, so index and column list
                    // stay in step one to one.
                    StatementHelper.setString(contador, ps, obj.getNum_ajuste_posterior());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getNum_ruc());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getCod_libro());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getCod_car());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getInd_propuesta_ajuste());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getInd_tipo_ajuste_posterior());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getCod_tipo_cdp());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getNum_serie_cdp());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getNum_cdp());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getNum_ticket());
                    contador = contador+1;
                    // num_operacion and num_registro are bound as integers through
                    // StatementHelper.setInt.
                    StatementHelper.setInt(contador, ps,obj.getNum_operacion());
                    contador = contador+1;
                    StatementHelper.setInt(contador, ps,obj.getNum_registro());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getCod_tipo_carga());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getCod_estado_comprobante());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getFec_emision());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getFec_venc_pag());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getNum_cdp_rango_final());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getCod_tipodocidentidad_proveedor());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getNum_docidentidad_proveedor());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getNom_razonsocial_proveedor());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getCod_moneda());
                    contador = contador+1;
                    // The exchange rate is bound as a BigDecimal right after the currency code,
                    // matching cod_moneda then mto_tipo_cambio in the column list.
                    StatementHelper.setBigDecimal(contador,ps,obj.getMto_tipo_cambio());
                    contador = contador+1;
                    StatementHelper.setInt(contador, ps,obj.getAnn_dam_dsi());
                    contador = contador+1;
                    StatementHelper.setBigDecimal(contador,ps,obj.getMto_bi_gravado_dg());
                    contador = contador+1;
                    StatementHelper.setBigDecimal(contador,ps,obj.getMto_igv_ipm_dg());
                    contador = contador+1;
                    StatementHelper.setBigDecimal(contador,ps,obj.getMto_bi_gravado_dgng());
                    contador = contador+1;
                    StatementHelper.setBigDecimal(contador,ps,obj.getMto_igv_ipmd_gng());
                    contador = contador+1;
                    StatementHelper.setBigDecimal(contador,ps,obj.getMto_bi_gravado_dng());
                    contador = contador+1;
                    StatementHelper.setBigDecimal(contador,ps,obj.getMto_igv_ipm_dng());
                    contador = contador+1;
                    StatementHelper.setBigDecimal(contador,ps,obj.getMto_valor_adq_ng());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getCod_dam_dsilc());
                    contador = contador+1;
                    StatementHelper.setInt(contador,ps,obj.getCod_clasif_bienservic());
                    contador = contador+1;
                    StatementHelper.setBigDecimal(contador,ps,obj.getMto_imb());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getCod_car_orig_indeoi());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getInd_detraccion());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getCod_tipo_nota());
                    contador = contador+1;
                    StatementHelper.setBigDecimal(contador,ps,obj.getMto_isc());
                    contador = contador+1;
                    StatementHelper.setBigDecimal(contador,ps,obj.getMto_icbp());
                    contador = contador+1;
                    StatementHelper.setBigDecimal(contador,ps,obj.getMto_otros_trib());
                    contador = contador+1;
                    StatementHelper.setBigDecimal(contador,ps,obj.getMto_total_cp());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getCod_id_proyecto());
                    contador = contador+1;
                    StatementHelper.setBigDecimal(contador,ps,obj.getPor_participacion());
                    contador = contador+1;
                    StatementHelper.setInt(contador,ps,obj.getNum_inconsistencias());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_1());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_2());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_3());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_4());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_5());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_6());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_7());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_8());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_9());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_10());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_11());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_12());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_13());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_14());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_15());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_16());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_17());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_18());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_19());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_20());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_21());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_22());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_23());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_24());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_25());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_26());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_27());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_28());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_29());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_30());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_31());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_32());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_33());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_34());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_35());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_36());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_37());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_38());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_39());
                    contador = contador+1;
                    StatementHelper.setString(contador,ps,obj.getCod_usuregis());
                    contador = contador+1;
                    StatementHelper.setString(contador,ps,obj.getCod_usumodif());
                    contador = contador+1;
                    StatementHelper.setString(contador,ps,obj.getFec_regis());
                    contador = contador+1;
                    StatementHelper.setString(contador,ps,obj.getFec_modif());
                    // Stores this element's parameters as one more entry of the pending batch.
                    ps.addBatch();
                    // Counts elements added so far, which drives the flush test below.
                    ctdEntidades++;
                    // Flush every 5000 rows and once more at the end of the list
                    if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == lista.size()) {
                        LOGGER.info("<<insertMasivoCompAjusPost>> cantidad :" + ctdEntidades);
                        // Sends the pending entries; after this the batch is empty and the next
                        // addBatch starts a new one.
                        ps.executeBatch();
                    }
                 }
            }

        } catch (Exception e) {
            try {
                // Undoes every batch executed in this transaction; a failing rollback is only
                // logged, so the error thrown is still the original insert failure.
                conexion.rollback();
            } catch (SQLException ex) {
                LOGGER.error("ERROR rollback: " + ex);
            }
            // The original exception is kept as the cause of ExceptionBD.
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "COMPAJUSTPOST"), e);
        }finally {
            try {
                // Runs on success and failure alike, and leaves auto-commit on no matter which
                // mode the caller had before the call. A failure here is only logged and does not
                // change the method's result.
                conexion.setAutoCommit(true);
            } catch (SQLException e) {
                LOGGER.error("ERROR setAutoCommit: "+e);
            }
        }

        // Reached only when no exception was thrown above.
        return true;

    }

    /**
     * Deletes the COMPAJUSTPOST rows of one RUC, period, adjustment type and book whose COD_CAR is
     * in cars. cars is parsed by valoresLista, so it may hold bare or single-quoted values
     * separated by commas, such as 'A1','B2'. Returns true once the delete ran, whether or not any
     * row matched.
     */
    public boolean eliminarCompAjusPost(Connection conexion, String numRuc, String perPeriodoTributario, String indTipoAjustePosterior, String codLibro, String cars) throws ExceptionBD {        
        try {
            // The four fixed filters are passed in the order of the ? marks before the IN list,
            // and eliminarPorCars binds them first, then the COD_CAR values.
            eliminarPorCars(conexion, "DELETE FROM COMPAJUSTPOST WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND IND_TIPO_AJUSTE_POSTERIOR = ? AND COD_LIBRO = ? AND COD_CAR IN (%s) ",
                    "AJUSTE POSTERIOR", cars, numRuc, perPeriodoTributario, indTipoAjustePosterior, codLibro);
            return true;

        } catch (Exception e) {
            // Parsing, SQL and binding failures all arrive here and are wrapped with the
            // COMPAJUSTPOST delete message.
            throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "COMPAJUSTPOST"), e);
        }

    }

    /**
     * Builds, but does not run, the COMPAJUSTPOST export query joined to the first modified
     * document. The four values are written into the text with single quotes doubled, so O'B
     * becomes O''B. #{campos} stays for the caller to replace with a column list. A null argument
     * makes literal throw NullPointerException, which returns to the caller as ExceptionBD.
     */
    public String exportarAjusPost(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior, String codLibro) throws Exception {        
        try {
            String strSentencia = "SELECT #{campos} FROM COMPAJUSTPOST comp LEFT JOIN DOCUMODCOMPAJUST doc ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' AND comp.COD_LIBRO = '[COD_LIBRO]' ";
                // String.replace fills every occurrence of the token; each token appears once in
                // this text.
                strSentencia = strSentencia.replace("[NUM_RUC]", literal(numRuc));
                strSentencia = strSentencia.replace("[PER_PERI_TRIBUTA]", literal(perPeriodoTributario));
                strSentencia = strSentencia.replace("[IND_TIPO_AJUSTE_POSTERIOR]", literal(indTipoAjustePosterior));
                strSentencia = strSentencia.replace("[COD_LIBRO]", literal(codLibro));

            // The caller receives complete filters but still has to substitute #{campos} before
            // the text is valid SQL.
            return strSentencia;
        } catch (Exception e) {
            // Wraps only failures from building the text, such as a null argument; no database
            // work happens here.
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOST"), e);
        }

    }

    /**
     * Runs a DELETE whose last condition is "COD_CAR IN (%s)". One placeholder is generated per
     * value that valoresLista parses from cars, so three values give "IN (?,?,?)". The fixed
     * filters are bound first, in order, and the COD_CAR values after them.
     */
    private static void eliminarPorCars(Connection conexion, String strSentencia, String descripcion, String cars, String... filtros) throws SQLException {
        // Example: cars "'A1', 'B2'" parses to [A1, B2]; values keep the order they had in cars,
        // and each becomes one bound parameter.
        List<String> listaCars = valoresLista(cars);
        // Two values give "?,?" through Collections.nCopies and String.join. The statement must
        // contain no other % sign, because String.format would read it as a format specifier. An
        // empty list leaves "IN ()", and any error the driver raises for it reaches the calling
        // method, which wraps it.
        strSentencia = String.format(strSentencia, String.join(",", Collections.nCopies(listaCars.size(), "?")));
        // The log shows the statement with its ? marks, not the bound values.
        LOGGER.info("SENTENCIA ELIMINAR REGISTROS " + descripcion + " : " + strSentencia);
        try (PreparedStatement ps = conexion.prepareStatement(strSentencia)) {
            // Parameter indexes start at 1 under JDBC; indice carries on from the last filter to
            // the first COD_CAR value.
            int indice = 1;
            for (String valor : filtros) {
                ps.setString(indice++, valor);
            }
            // Example with two filters and values [A1, B2]: the filters take 1 and 2, A1 takes 3
            // and B2 takes 4.
            for (String car : listaCars) {
                ps.setString(indice++, car);
            }
            // The number of deleted rows returned by executeUpdate is discarded.
            ps.executeUpdate();
        }
    }

    /**
     * Doubles each single quote so a value can sit inside a '...' string in SQL text: O'B becomes
     * O''B. Backslashes pass through unchanged, unlike literalSql, and a null value throws
     * NullPointerException.
     */
    private static String literal(String valor) {
        return valor.replace("'", "''");
    }

    /**
     * Splits a comma-separated list where each value is bare or wrapped in single quotes, with ''
     * inside quotes standing for one quote. Outside quotes, whitespace is dropped everywhere, even
     * inside a value, so "C 3" becomes C3. Example: "'A1', 'B''2', C3" gives [A1, B'2, C3]. An
     * empty or blank string gives an empty list, while "," gives two empty values. A null string
     * throws NullPointerException at length().
     */
    private static List<String> valoresLista(String lista) {
        List<String> valores = new ArrayList<>();
        StringBuilder actual = new StringBuilder();
        // True between an opening quote and its closing quote; commas and spaces seen while true
        // are kept as part of the value.
        boolean enComillas = false;
        // Records that the current value has started, so a lone '' still produces one empty value
        // at the end.
        boolean hayValor = false;
        // i is also advanced inside the loop when a doubled quote is consumed.
        for (int i = 0; i < lista.length(); i++) {
            char c = lista.charAt(i);
            // Inside quotes every character except a quote is copied as is, including commas and
            // spaces.
            if (enComillas) {
                if (c != '\'') {
                    actual.append(c);
                } else if (i + 1 < lista.length() && lista.charAt(i + 1) == '\'') {
                    actual.append(c);
                    i++;
                } else {
                    // A single quote closes the value; characters after it up to the next comma
                    // are still appended, so 'A'B gives AB.
                    enComillas = false;
                }
            } else if (c == '\'') {
                // Marking the value as started here is what lets an empty quoted value '' count at
                // the end of input.
                enComillas = true;
                hayValor = true;
            } else if (c == ',') {
                // A comma ends the current value, even an empty one, so "A,,B" gives [A, , B] with
                // an empty middle entry.
                valores.add(actual.toString());
                actual.setLength(0);
                hayValor = false;
            } else if (!Character.isWhitespace(c)) {
                // Bare characters are appended; any whitespace between them was skipped by the
                // test above.
                actual.append(c);
                hayValor = true;
            }
        }
        // The last value has no comma after it, so it is added here. The test keeps "A," as [A,
        // ""] yet returns an empty list for blank input, where nothing started and nothing was
        // added.
        if (hayValor || !valores.isEmpty()) {
            valores.add(actual.toString());
        }
        return valores;
    }

    /**
     * Batch-inserts CompAjustPostNDRCE rows into COMPAJUSTPOSTND, executing at each multiple of
     * Constantes.CTD_ENTIDADES_BATCH and after the last element, exactly as
     * insertMasivoCompAjusPost does for COMPAJUSTPOST. Returns true when no exception occurred; an
     * empty list executes nothing.
     */
    public boolean insertMasivoCompAjusPostND(Connection conexion,
            List<CompAjustPostNDRCE> lista) throws ExceptionBD {
        try {
            // Auto-commit is turned off for the whole insert; the finally block switches it back
            // on, which under JDBC commits the pending transaction. A failure in one batch rolls
            // the earlier batches back first.
            conexion.setAutoCommit(false);
            // The binds follow this column order. num_operacion, num_registro, ann_damdua,
            // num_modserv and des_art76 are bound as integers; the PAND insert binds its
            // num_mod_serv and des_art76 as strings instead.
            String sentencia = getSentenceInsert("COMPAJUSTPOSTND",
                    "num_ajuste_posterior",
                    "num_ruc", "per_peri_tributa", "cod_libro",
                    "cod_car", "ind_propuesta_ajuste",
                    "ind_tipo_ajuste_posterior", "cod_tipo_cdp", "num_serie_cdp",
                    "num_cdp", "num_ticket", "num_operacion", "num_registro",
                    "cod_tipo_carga", "cod_estado_comprobante", "fec_emision",
                    "cod_moneda", "mto_valor_adquisiciones", "mto_otros",
                    "mto_total_cp", "cod_tipo_cpcf", "num_serie_cpcf",
                    "ann_damdua", "num_cp_doccf", "mto_retencion_igv",
                    "mto_tipo_cambio", "cod_pais_residencia",
                    "des_ape_nomrazonsocial_sujeto", "des_domicilio",
                    "id_sujeto", "id_beneficiario",
                    "des_apenomrazonsocial_beneficiario", "cod_pais_beneficiario",
                    "des_vinculo", "mto_rtabta", "mto_deduccosto",
                    "mto_rtaneta", "mto_tasa_retencion",
                    "mto_impto_retenido", "num_convenio",
                    "mto_exoneracion_aplicada", "cod_tipo_renta",
                    "num_modserv", "des_art76", "des_carorig",
                    "des_campo_libre_1", "des_campo_libre_2", "des_campo_libre_3",
                    "des_campo_libre_4", "des_campo_libre_5", "des_campo_libre_6",
                    "des_campo_libre_7", "des_campo_libre_8", "des_campo_libre_9",
                    "des_campo_libre_10", "cod_usuregis", "cod_usumodif",
                    "fec_regis", "fec_modif");
            // Boxed counter, compared by value with lista.size() after unboxing.
            Integer ctdEntidades = 0;
            // One prepared statement for all rows; each row's values overwrite the previous row's
            // before addBatch.
            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                for (CompAjustPostNDRCE obj : lista) {
                    // Pre-increment before each bind gives indexes 1, 2, 3 and so on in column
                    // order.
                    int contador = 0;
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getNum_ajuste_posterior());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getNum_ruc());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getCod_libro());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getCod_car());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getInd_propuesta_ajuste());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getInd_tipo_ajuste_posterior());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getCod_tipo_cdp());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getNum_serie_cdp());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getNum_cdp());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getNum_ticket());
                    ++contador;
                    StatementHelper.setInt(contador, ps, obj.getNum_operacion());
                    ++contador;
                    StatementHelper.setInt(contador, ps, obj.getNum_registro());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getCod_tipo_carga());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getCod_estado_comprobante());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getFec_emision());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getCod_moneda());
                    ++contador;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_valor_adquisiciones());
                    ++contador;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_otros());
                    ++contador;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_cp());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getCod_tipo_cpcf());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getNum_serie_cpcf());
                    ++contador;
                    StatementHelper.setInt(contador, ps, obj.getAnn_damdua());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getNum_cp_doccf());
                    ++contador;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_retencion_igv());
                    ++contador;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_tipo_cambio());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getCod_pais_residencia());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_ape_nomrazonsocial_sujeto());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_domicilio());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getId_sujeto());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getId_beneficiario());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_apenomrazonsocial_beneficiario());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getCod_pais_beneficiario());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_vinculo());
                    ++contador;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_rtabta());
                    ++contador;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_deduccosto());
                    ++contador;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_rtaneta());
                    ++contador;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_tasa_retencion());
                    ++contador;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_impto_retenido());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getNum_convenio());
                    ++contador;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_exoneracion_aplicada());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getCod_tipo_renta());
                    ++contador;
                    StatementHelper.setInt(contador, ps, obj.getNum_modserv());
                    ++contador;
                    StatementHelper.setInt(contador, ps, obj.getDes_art76());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_carorig());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_1());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_2());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_3());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_4());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_5());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_6());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_7());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_8());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_9());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_10());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getCod_usuregis());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getCod_usumodif());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getFec_regis());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getFec_modif());
                    // Records this element's parameters in the pending batch.
                    ps.addBatch();
                    ctdEntidades++;
                    // With 4 elements and a batch size of 3, the batch runs after elements 3 and
                    // 4; with exactly 3 elements it runs once, after element 3.
                    if ((ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0) || (ctdEntidades == lista.size())) {
                        LOGGER.info("<<insertMasivoCompAjusPostND>> cantidad : " + ctdEntidades);
                        // Update counts from the batch are not examined; a failing entry shows up
                        // as an exception instead.
                        ps.executeBatch();
                    }
                }
            }
        } catch (Exception e) {
            try {
                // Rolls back every batch executed in this transaction; a rollback failure is only
                // logged.
                conexion.rollback();
            } catch (SQLException ex) {
                LOGGER.error("ERROR rollback: " + ex);
            }
            // Wraps with the COMPAJUSTPOSTND insert message and keeps the cause.
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "COMPAJUSTPOSTND"), e);
        } finally {
            try {
                // Leaves auto-commit on whatever mode the caller had; an error switching it is
                // only logged.
                conexion.setAutoCommit(true);
            } catch (SQLException e) {
                LOGGER.error("ERROR setAutoCommit: " + e);
            }
        }
        // Reached only when the inserts did not throw.
        return true;
    }

    /**
     * Returns one zero-based page of COMPAJUSTPOSTND rows for a RUC, period, adjustment type and
     * book, ordered by FEC_EMISION. Unlike busquedaCompAjusPost there is no load-type split and no
     * join. Empty amount columns come back as BigDecimal.ZERO rather than null.
     */
    public List<CompAjustPostNDRCE> busquedaCompAjusPostND(Connection conexion,
            String numRuc, String perPeriodoTributario, String indTipoAjustePosterior,
            String codLibro, final int page, final int perPage) throws ExceptionBD {
        try {
            List<CompAjustPostNDRCE> lista = new ArrayList<>();
            // ORDER BY ends with a space so the LIMIT clause appended below stays a separate word.
            String strSentencia = "SELECT * FROM COMPAJUSTPOSTND comp WHERE "
                    + "comp.NUM_RUC = ? AND "
                    + "comp.PER_PERI_TRIBUTA = ? AND "
                    + "comp.IND_TIPO_AJUSTE_POSTERIOR = ? AND "
                    + "comp.COD_LIBRO = ? "
                    + "ORDER BY FEC_EMISION ";
            StringBuilder stb = new StringBuilder();
            // page 0 with perPage 20 gives LIMIT 0,20; page 3 gives LIMIT 60,20.
            Integer offset = page * perPage;
            stb.append(strSentencia);
            // Offset and count are placed in the text; the four filters remain the only bound
            // parameters.
            stb.append("LIMIT " + offset + "," + perPage);
            LOGGER.info("SENTENCIA BUSCAR AJUSTE POSTERIOR NO DOMICILIADO : " + stb.toString());
            // Filters bound in WHERE order: RUC, period, adjustment type, book.
            try (PreparedStatement sentencia = conexion.prepareStatement(stb.toString())) {
                sentencia.setString(1, numRuc);
                sentencia.setString(2, perPeriodoTributario);
                sentencia.setString(3, indTipoAjustePosterior);
                sentencia.setString(4, codLibro);
                try (ResultSet rs = sentencia.executeQuery()) {

                    while (rs.next()) {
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
                        Integer num_operacion = rs.getInt("num_operacion");
                        Integer num_registro = rs.getInt("num_registro");
                        String cod_tipo_carga = rs.getString("cod_tipo_carga");
                        String cod_estado_comprobante = rs.getString("cod_estado_comprobante");
                        String fec_emision = rs.getString("fec_emision");
                        String cod_moneda = rs.getString("cod_moneda");
                        // Text flagged by Util.isNullorEmptyString maps to ZERO here, not to null
                        // as in the COMPAJUSTPOST search, so a blank amount and a stored 0 cannot
                        // be told apart afterwards. Unparseable text throws and ends in
                        // ExceptionBD.
                        BigDecimal mto_valor_adquisiciones = Util
                                .isNullorEmptyString(rs.getString("mto_valor_adquisiciones"))
                                ? BigDecimal.ZERO
                                : new BigDecimal(rs.getString("mto_valor_adquisiciones"));
                        BigDecimal mto_otros = Util.isNullorEmptyString(rs.getString("mto_otros"))
                                ? BigDecimal.ZERO
                                : new BigDecimal(rs.getString("mto_otros"));
                        BigDecimal mto_totalCP = Util.isNullorEmptyString(rs.getString("mto_total_cp"))
                                ? BigDecimal.ZERO
                                : new BigDecimal(rs.getString("mto_total_cp"));
                        String cod_tipo_cpcf = rs.getString("cod_tipo_cpcf");
                        String num_serie_cpcf = rs.getString("num_serie_cpcf");
                        // getInt returns 0 for NULL, so a missing year arrives as 0.
                        Integer ann_damdua = rs.getInt("ann_damdua");
                        String num_cp_doccf = rs.getString("num_cp_doccf");
                        BigDecimal mto_retencion_igv = Util
                                .isNullorEmptyString(rs.getString("mto_retencion_igv"))
                                ? BigDecimal.ZERO
                                : new BigDecimal(rs.getString("mto_retencion_igv"));
                        BigDecimal mto_tipo_cambio = Util
                                .isNullorEmptyString(rs.getString("mto_tipo_cambio"))
                                ? BigDecimal.ZERO
                                : new BigDecimal(rs.getString("mto_tipo_cambio"));
                        String cod_pais_residencia = rs.getString("cod_pais_residencia");
                        String des_ape_nomrazonsocial_sujeto = rs.getString("des_ape_nomrazonsocial_sujeto");
                        String des_domicilio = rs.getString("des_domicilio");
                        String id_sujeto = rs.getString("id_sujeto");
                        String id_beneficiario = rs.getString("id_beneficiario");
                        String des_apenomrazonsocial_beneficiario = rs.getString("des_apenomrazonsocial_beneficiario");
                        String cod_pais_beneficiario = rs.getString("cod_pais_beneficiario");
                        String des_vinculo = rs.getString("des_vinculo");
                        BigDecimal mto_rtabta = Util.isNullorEmptyString(rs.getString("mto_rtabta"))
                                ? BigDecimal.ZERO
                                : new BigDecimal(rs.getString("mto_rtabta"));
                        BigDecimal mto_deduccosto = Util.isNullorEmptyString(rs.getString("mto_deduccosto"))
                                ? BigDecimal.ZERO
                                : new BigDecimal(rs.getString("mto_deduccosto"));
                        BigDecimal mto_rtaneta = Util.isNullorEmptyString(rs.getString("mto_rtaneta"))
                                ? BigDecimal.ZERO
                                : new BigDecimal(rs.getString("mto_rtaneta"));
                        BigDecimal mto_tasa_retencion = Util
                                .isNullorEmptyString(rs.getString("mto_tasa_retencion"))
                                ? BigDecimal.ZERO
                                : new BigDecimal(rs.getString("mto_tasa_retencion"));
                        BigDecimal mto_impto_retenido = Util
                                .isNullorEmptyString(rs.getString("mto_impto_retenido"))
                                ? BigDecimal.ZERO
                                : new BigDecimal(rs.getString("mto_impto_retenido"));
                        String num_convenio = rs.getString("num_convenio");
                        BigDecimal mto_exoneracion_aplicada = Util
                                .isNullorEmptyString(rs.getString("mto_exoneracion_aplicada"))
                                ? BigDecimal.ZERO
                                : new BigDecimal(rs.getString("mto_exoneracion_aplicada"));
                        String cod_tipo_renta = rs.getString("cod_tipo_renta");
                        // Both codes are read with getInt, so NULL arrives as 0, matching the
                        // integer binds used by the ND insert.
                        Integer num_modserv = rs.getInt("num_modserv");
                        Integer des_art76 = rs.getInt("des_art76");
                        String des_carorig = rs.getString("des_carorig");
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
                        String cod_usumodif = rs.getString("cod_usumodif");
                        String fec_regis = rs.getString("fec_regis");
                        String fec_modif = rs.getString("fec_modif");
                        // One object per row, appended in FEC_EMISION order.
                        lista.add(CompAjustPostNDRCE.builder()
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
                                .cod_estado_comprobante(cod_estado_comprobante)
                                .fec_emision(fec_emision)
                                .cod_moneda(cod_moneda)
                                .mto_valor_adquisiciones(mto_valor_adquisiciones)
                                .mto_otros(mto_otros)
                                .mto_total_cp(mto_totalCP)
                                .cod_tipo_cpcf(cod_tipo_cpcf)
                                .num_serie_cpcf(num_serie_cpcf)
                                .ann_damdua(ann_damdua)
                                .num_cp_doccf(num_cp_doccf)
                                .mto_retencion_igv(mto_retencion_igv)
                                .mto_tipo_cambio(mto_tipo_cambio)
                                .cod_pais_residencia(cod_pais_residencia)
                                .des_ape_nomrazonsocial_sujeto(des_ape_nomrazonsocial_sujeto)
                                .des_domicilio(des_domicilio)
                                .id_sujeto(id_sujeto)
                                .id_beneficiario(id_beneficiario)
                                .des_apenomrazonsocial_beneficiario(des_apenomrazonsocial_beneficiario)
                                .cod_pais_beneficiario(cod_pais_beneficiario)
                                .des_vinculo(des_vinculo)
                                .mto_rtabta(mto_rtabta)
                                .mto_deduccosto(mto_deduccosto)
                                .mto_rtaneta(mto_rtaneta)
                                .mto_tasa_retencion(mto_tasa_retencion)
                                .mto_impto_retenido(mto_impto_retenido)
                                .num_convenio(num_convenio)
                                .mto_exoneracion_aplicada(mto_exoneracion_aplicada)
                                .cod_tipo_renta(cod_tipo_renta)
                                .num_modserv(num_modserv)
                                .des_art76(des_art76)
                                .des_carorig(des_carorig)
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
                                .cod_usuregis(cod_usuregis)
                                .cod_usumodif(cod_usumodif)
                                .fec_regis(fec_regis)
                                .fec_modif(fec_modif)
                                .build());

                    }
                    // Returning inside both try-with-resources blocks still closes the result set
                    // and then the statement before the list reaches the caller.
                    return lista;
                }
            }
        } catch (Exception e) {
            // Wraps any failure, including amount parsing, with the getLoggerFallido message and
            // the original cause.
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOST"), e);
        }
    }

    /**
     * Builds, without running it, the COMPAJUSTPOSTND export text; values go through literalSql,
     * which escapes backslashes as well as quotes, whereas the other export builders here use
     * literal. #{campos} remains for the caller.
     */
    public String exportarCompAjusPostND(
            String numRuc, String perPeriodoTributario, String indTipoAjustePosterior,
            String codLibro) throws Exception {

        try {
            // No join here, so #{campos} can name only COMPAJUSTPOSTND columns.
            String strSentencia = "SELECT #{campos} FROM COMPAJUSTPOSTND comp WHERE "
                    + "comp.NUM_RUC = '[NUM_RUC]' AND "
                    + "comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND "
                    + "comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' AND "
                    + "comp.COD_LIBRO = '[COD_LIBRO]' ";
            // Example: a value a\b'c becomes a\\b''c in the SQL text. A null argument throws
            // NullPointerException inside literalSql and ends in ExceptionBD.
            strSentencia = strSentencia.replace("[NUM_RUC]", literalSql(numRuc))
                    .replace("[PER_PERI_TRIBUTA]", literalSql(perPeriodoTributario))
                    .replace("[IND_TIPO_AJUSTE_POSTERIOR]", literalSql(indTipoAjustePosterior))
                    .replace("[COD_LIBRO]", literalSql(codLibro));
            // The returned text still holds #{campos} and is not valid SQL until the caller fills
            // it.
            return strSentencia;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOSTND"), e);
        }
    }

    /**
     * Doubles backslashes, then single quotes: a\b becomes a\\b and O'B becomes O''B. Neither
     * replacement introduces the other's character, so the result would be the same in either
     * order. A null value throws NullPointerException.
     */
    private static String literalSql(String valor) {
        return valor.replace("\\", "\\\\").replace("'", "''");
    }

	/**
	 * Counts COMPAJUSTPOSTND rows with the same four filters as busquedaCompAjusPostND, so the
	 * result matches the rows that search can page through.
	 */
	public Integer totalRegistrosCompAjusPostND(Connection conexion, String numRuc, String perPeriodoTributario,
																String indTipoAjustePosterior, String codLibro) throws ExceptionBD {
		try {
			// COUNT(1) without GROUP BY always yields one row, 0 when nothing matches.
			String strSentencia = "SELECT COUNT(1) ROW_COUNT "
					+ "FROM COMPAJUSTPOSTND comp "
					+ "WHERE comp.NUM_RUC = ? "
					+ "AND comp.PER_PERI_TRIBUTA = ? "
					+ "AND comp.IND_TIPO_AJUSTE_POSTERIOR = ? "
					+ "AND comp.COD_LIBRO = ? ";

			LOGGER.info("SENTENCIA TOTAL REGISTRO AJUSTE POSTERIOR NO DOMICILIADO : " + strSentencia);

			// Stays 0 only if the count returned no row at all.
			int filasCantidad = 0;

			// Filters bound in the same order as the ND search.
			try (PreparedStatement sentencia = conexion.prepareStatement(strSentencia)) {
				sentencia.setString(1, numRuc);
				sentencia.setString(2, perPeriodoTributario);
				sentencia.setString(3, indTipoAjustePosterior);
				sentencia.setString(4, codLibro);
				try (ResultSet rsult = sentencia.executeQuery()) {
					// Keeps the last ROW_COUNT read; with a single result row that is the count
					// itself.
					while (rsult.next()) {
						filasCantidad = rsult.getInt("ROW_COUNT");
					}
					// Returning inside the resource blocks still closes the result set and
					// statement first.
					return filasCantidad;
				}
			}
		} catch (Exception e) {
			// Any SQL failure is wrapped with the lookup message for COMPAJUSTPOSTND.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOSTND"), e);
		}
	}

	/**
	 * Deletes COMPAJUSTPOSTND rows of one RUC, period, adjustment type and book whose COD_CAR is
	 * in cars. It parses cars with valoresListaIn rather than valoresLista, so inner spaces of
	 * bare values survive and empty entries such as those in "A,,B" are skipped.
	 */
	public boolean eliminarCompAjusPostND(Connection conexion, String numRuc, String perPeriodoTributario,
																				String indTipoAjustePosterior, String codLibro, String cars) throws ExceptionBD {
		try {
			// cars is the already formatted list of COD_CAR values; each value is bound to its own placeholder in the IN clause
			List<String> valoresCar = valoresListaIn(cars);
			// The statement has four fixed ? marks followed by the %s that becomes the COD_CAR
			// placeholders.
			String strSentencia = "DELETE FROM COMPAJUSTPOSTND"
					+ " WHERE NUM_RUC = ?"
					+ " AND PER_PERI_TRIBUTA = ?"
					+ " AND IND_TIPO_AJUSTE_POSTERIOR = ?"
					+ " AND COD_LIBRO = ?"
					+ " AND COD_CAR IN (%s) ";

			// Two values give "IN (?,?)"; an empty list gives "IN ()", and any driver error about
			// it is wrapped below. No other % sign may appear in the text, since String.format
			// would treat it as a specifier.
			strSentencia = String.format(strSentencia, String.join(",", Collections.nCopies(valoresCar.size(), "?")));

			// Logs the statement with ? marks, not the values.
			LOGGER.info("SENTENCIA ELIMINAR REGISTROS AJUSTE POSTERIOR NO DOMICILIADO : " + strSentencia);

			// The statement is closed by try-with-resources even if a bind or the delete fails.
			try (PreparedStatement ps = conexion.prepareStatement(strSentencia)) {
			ps.setString(1, numRuc);
			ps.setString(2, perPeriodoTributario);
			ps.setString(3, indTipoAjustePosterior);
			ps.setString(4, codLibro);
			// COD_CAR values start at parameter 5, right after the four fixed filters; three
			// values take 5, 6 and 7.
			int indice = 5;
			for (String valorCar : valoresCar) {
				ps.setString(indice++, valorCar);
			}
			// The deleted row count is not examined.
			ps.executeUpdate();
			}

		} catch (Exception e) {
			// Parsing, binding and SQL failures all end here, wrapped with the delete message.
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "COMPAJUSTPOST"), e);
		}
		// Reached only when the delete ran without an exception, matching rows or not.
		return true;
	}

	/**
	 * Tokenizes a comma-separated list of bare or single-quoted values. Commas and whitespace
	 * between values are skipped, so ",," gives an empty list. A quoted value ends at its closing
	 * quote, with '' read as one quote; a bare value runs to the next comma and is trimmed,
	 * keeping inner spaces. Example: "'A1', 'B''2',  C 3 " gives [A1, B'2, C 3]. Text right after
	 * a closing quote starts a new value, so 'A'B gives [A, B].
	 */
	private static List<String> valoresListaIn(String lista) {
		List<String> valores = new ArrayList<>();
		int i = 0;
		int n = lista.length();
		// i only moves forward, and every branch below advances it, so the loop always ends.
		while (i < n) {
			char c = lista.charAt(i);
			// Separators and blanks between values are skipped, which is why empty entries produce
			// nothing.
			if (Character.isWhitespace(c) || c == ',') {
				i++;
				continue;
			}
			// A fresh builder per value, so nothing carries over between values.
			StringBuilder valor = new StringBuilder();
			// A leading quote selects the quoted form; any other character starts a bare value.
			if (c == '\'') {
				i++;
				// An unterminated quote reads to the end of input, so "'AB" still gives [AB].
				while (i < n) {
					char d = lista.charAt(i++);
					if (d != '\'') {
						valor.append(d);
					} else if (i < n && lista.charAt(i) == '\'') {
						valor.append('\'');
						i++;
					} else {
						// Closing quote; i already points past it, at the next separator or
						// character.
						break;
					}
				}
				// A quoted value is kept exactly, including leading or trailing spaces inside the
				// quotes.
				valores.add(valor.toString());
			} else {
				// A bare value may hold quotes and spaces; it ends only at a comma or the end of
				// input.
				while (i < n && lista.charAt(i) != ',') {
					valor.append(lista.charAt(i++));
				}
				// Trimming removes only outer whitespace, so "C 3" stays "C 3".
				valores.add(valor.toString().trim());
			}
		}
		// Values appear in input order; the list is empty for empty, blank or separator-only
		// input. A null list throws NullPointerException at length().
		return valores;
	}

	/**
	 * Batch-inserts DocuModCompAjustRCE rows into DOCUMODCOMPAJUST, the table the searches LEFT
	 * JOIN on NUM_RUC, COD_CAR and NUM_DOCU_MOD = 1, under the same auto-commit, flush, rollback
	 * and finally rules as the other bulk inserts. Only rows inserted with num_docu_mod equal to 1
	 * show up in those searches' modified-document columns.
	 */
	public boolean insertMasivoDocModAjusPost(Connection conexion, List<DocuModCompAjustRCE> lista)throws ExceptionBD{	
		try {
			// Turned off before the first batch so a later failure can roll back batches already
			// sent.
			conexion.setAutoCommit(false);
			// Fourteen columns; the audit columns come in the order cod_usuregis, fec_regis,
			// cod_usumodif, fec_modif, unlike the detail inserts, and the binds below follow that
			// order.
			String sentencia =
					getSentenceInsert	(
							"DOCUMODCOMPAJUST",
							"num_ajus_post","num_ruc","cod_libro","cod_car",
							"num_docu_mod","fec_emision_mod","cod_tipo_cdp_mod","num_serie_cdp_mod","num_cdp_mod",
							"ind_tipo_ajuste_posterior","cod_usuregis","fec_regis","cod_usumodif","fec_modif");
			// Boxed counter compared by value with lista.size().
			Integer ctdEntidades=0;
			// The extra semicolon in the resource list is allowed by the try-with-resources syntax
			// and changes nothing.
			try(PreparedStatement ps= conexion.prepareStatement(sentencia);){
				for(DocuModCompAjustRCE obj: lista){
					int contador=0;
					// Each statement raises contador and binds at the new index, so the fourteen
					// binds run from 1 to 14 in column order.
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getNum_ajus_post());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getNum_ruc());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_libro());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_car());
					// num_docu_mod is the only integer column in this insert, and it is the value
					// the searches compare with 1.
					contador=contador+1;StatementHelper.setInt(contador,ps, obj.getNum_docu_mod());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getFec_emision_mod());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_tipo_cdp_mod());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getNum_serie_cdp_mod());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getNum_cdp_mod());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getInd_tipo_ajuste_posterior());
					// Position 11 is cod_usuregis and 12 is fec_regis, following the column list
					// rather than the order used by the other inserts.
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_usuregis());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getFec_regis());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_usumodif());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getFec_modif());

					// Stores this element's values in the pending batch.
					ps.addBatch();
					ctdEntidades++;
					// Same flush rule as the other bulk inserts: at every multiple of the batch
					// size and after the last element.
					if(ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades==lista.size()) {
						LOGGER.info("<<insertMasivoDocModAjusPost>> cantidad :"+ctdEntidades);
						ps.executeBatch();
					}
				}
			}
		}catch(Exception e) {
			try {
				// Rolls back all executed batches of this transaction; a rollback failure is only
				// logged.
				conexion.rollback();
			} catch (SQLException ex) {
				LOGGER.error("ERROR rollback: " + ex);
			}
			// Wrapped with the DOCUMODCOMPAJUST insert message and the original cause.
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "DOCUMODCOMPAJUST"), e);
		}finally{
			try {
				// Leaves auto-commit on regardless of the caller's earlier mode.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: "+e);
			}
		}

		// Reached only when no exception was thrown.
		return true;
	}

	/**
	 * Batch-inserts CompAjustPostPagRCE rows into COMPAJUSTPOSTPAG under the shared flush and
	 * transaction rules. Each row binds forty-two free-text columns, the year ann_duadsi and eight
	 * integer codes from cod_cp_reten to cod_estado_comp.
	 */
	public boolean insertMasivoCompAjusPostPAG(Connection conexion, List<CompAjustPostPagRCE> lista)throws ExceptionBD{
		try {
			// Must precede the first executeBatch so that the rollback below can undo earlier
			// batches.
			conexion.setAutoCommit(false);
			// This table has both cod_estado, bound as text, and cod_estado_comp, bound as an
			// integer, where COMPAJUSTPOST uses cod_estado_comprobante. It also holds des_cuo and
			// num_asiento after por_tasa_igv, and the binds follow this list position by position.
			String sentencia =
					getSentenceInsert	(
							"COMPAJUSTPOSTPAG",
							"num_ajuste_posterior","num_ruc","per_peri_tributa","cod_libro","cod_car",
							"ind_propuesta_ajuste","ind_tipo_ajuste_posterior","cod_tipo_cdp","num_serie_cdp",
							"num_cdp","num_ticket","num_operacion","num_registro","cod_tipo_carga",
							"cod_estado","fec_emision","fec_venc_pag","num_cdp_rango_final","cod_tipodocidentidad_proveedor","num_docidentidad_proveedor",
							"nom_razonsocial_proveedor","cod_moneda","por_tasa_igv","des_cuo","num_asiento",
							"ann_duadsi","mto_bi_gravado_dg","mto_igv_ipm_dg","mto_bi_gravado_dgng","mto_igv_ipm_dgng",
							"mto_bi_gravado_dng","mto_igv_ipm_dng","mto_valor_adq_ng","mto_isc","mto_icbp", 
							"mto_otros_trib","mto_total_cp","mto_tipo_cambio","cod_id_proyecto","cod_duadsi", 
							"fec_dep_detraccion","num_dep_detraccion","cod_cp_reten","cod_clas_bienservc",
							"cod_error_1tc","cod_error_2nohab","cod_error_3renexon","cod_error_4provruc",
							"cod_medio_pago","cod_estado_comp",
							"des_campo_libre_1","des_campo_libre_2","des_campo_libre_3","des_campo_libre_4","des_campo_libre_5",
							"des_campo_libre_6","des_campo_libre_7","des_campo_libre_8","des_campo_libre_9","des_campo_libre_10",
							"des_campo_libre_11","des_campo_libre_12","des_campo_libre_13","des_campo_libre_14","des_campo_libre_15",
							"des_campo_libre_16","des_campo_libre_17","des_campo_libre_18","des_campo_libre_19","des_campo_libre_20",
							"des_campo_libre_21","des_campo_libre_22","des_campo_libre_23","des_campo_libre_24","des_campo_libre_25",
							"des_campo_libre_26","des_campo_libre_27","des_campo_libre_28","des_campo_libre_29","des_campo_libre_30",
							"des_campo_libre_31","des_campo_libre_32","des_campo_libre_33","des_campo_libre_34","des_campo_libre_35",
							"des_campo_libre_36","des_campo_libre_37","des_campo_libre_38","des_campo_libre_39","des_campo_libre_40",
							"des_campo_libre_41","des_campo_libre_42",
							"cod_usuregis","cod_usumodif","fec_regis","fec_modif"
					);
			Integer ctdEntidades=0;
			// One prepared statement reused for every element; each pass overwrites the previous
			// parameters.
			try(PreparedStatement ps= conexion.prepareStatement(sentencia);){
				for(CompAjustPostPagRCE obj: lista){
					int contador=0;
					// Each statement raises contador and binds at the new index, one column per
					// statement, keeping index and column list aligned.
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getNum_ajuste_posterior());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getNum_ruc());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getPer_peri_tributa());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_libro());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_car());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getInd_propuesta_ajuste());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getInd_tipo_ajuste_posterior());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_tipo_cdp());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getNum_serie_cdp());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getNum_cdp());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getNum_ticket());
					contador=contador+1;StatementHelper.setInt(contador,ps, obj.getNum_operacion());
					contador=contador+1;StatementHelper.setInt(contador,ps, obj.getNum_registro());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_tipo_carga());
					// cod_estado is text here; the integer cod_estado_comp comes later at its own
					// position.
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_estado());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getFec_emision());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getFec_venc_pag());					
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getNum_cdp_rango_final());					
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_tipodocidentidad_proveedor());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getNum_docidentidad_proveedor());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getNom_razonsocial_proveedor());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_moneda());
					// The IGV rate is bound as a BigDecimal, so its scale is kept as given.
					contador=contador+1;StatementHelper.setBigDecimal(contador,ps, obj.getPor_tasa_igv());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_cuo());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getNum_asiento());
					// ann_duadsi is bound as an integer through StatementHelper.setInt.
					contador=contador+1;StatementHelper.setInt(contador,ps, obj.getAnn_duadsi());
					contador=contador+1;StatementHelper.setBigDecimal(contador,ps, obj.getMto_bi_gravado_dg());
					contador=contador+1;StatementHelper.setBigDecimal(contador,ps, obj.getMto_igv_ipm_dg());
					contador=contador+1;StatementHelper.setBigDecimal(contador,ps, obj.getMto_bi_gravado_dgng());
					contador=contador+1;StatementHelper.setBigDecimal(contador,ps, obj.getMto_igv_ipm_dgng());
					contador=contador+1;StatementHelper.setBigDecimal(contador,ps, obj.getMto_bi_gravado_dng());
					contador=contador+1;StatementHelper.setBigDecimal(contador,ps, obj.getMto_igv_ipm_dng());
					contador=contador+1;StatementHelper.setBigDecimal(contador,ps, obj.getMto_valor_adq_ng());
					contador=contador+1;StatementHelper.setBigDecimal(contador,ps, obj.getMto_isc());
					contador=contador+1;StatementHelper.setBigDecimal(contador,ps, obj.getMto_icbp());
					contador=contador+1;StatementHelper.setBigDecimal(contador,ps, obj.getMto_otros_trib());					
					contador=contador+1;StatementHelper.setBigDecimal(contador,ps, obj.getMto_total_cp());
					contador=contador+1;StatementHelper.setBigDecimal(contador,ps, obj.getMto_tipo_cambio());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_id_proyecto());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_duadsi());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getFec_dep_detraccion());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getNum_dep_detraccion());
					// From here to cod_estado_comp the eight codes are bound as integers, in the
					// column list order.
					contador=contador+1;StatementHelper.setInt(contador,ps, obj.getCod_cp_reten());
					contador=contador+1;StatementHelper.setInt(contador,ps, obj.getCod_clas_bienservc());
					contador=contador+1;StatementHelper.setInt(contador,ps, obj.getCod_error_1tc());
					contador=contador+1;StatementHelper.setInt(contador,ps, obj.getCod_error_2nohab());
					contador=contador+1;StatementHelper.setInt(contador,ps, obj.getCod_error_3renexon());
					contador=contador+1;StatementHelper.setInt(contador,ps, obj.getCod_error_4provruc());
					contador=contador+1;StatementHelper.setInt(contador,ps, obj.getCod_medio_pago());
					contador=contador+1;StatementHelper.setInt(contador,ps, obj.getCod_estado_comp());
					// Free-text columns 1 to 42 follow in numeric order, ahead of the four audit
					// columns.
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_1());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_2());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_3());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_4());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_5());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_6());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_7());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_8());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_9());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_10());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_11());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_12());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_13());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_14());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_15());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_16());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_17());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_18());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_19());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_20());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_21());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_22());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_23());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_24());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_25());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_26());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_27());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_28());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_29());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_30());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_31());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_32());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_33());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_34());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_35());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_36());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_37());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_38());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_39());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_40());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_41());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_42());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_usuregis());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_usumodif());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getFec_regis());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getFec_modif());
					// Stores this element's values in the pending batch.
					ps.addBatch();
					ctdEntidades++;
					// Runs at every multiple of the batch size and once after the last element,
					// never twice for the same row.
					if(ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades==lista.size()) {
						LOGGER.info("<<insertMasivoCompAjusPostPAG>> cantidad :"+ctdEntidades);
						ps.executeBatch();
					}
				}
			}
		}catch(Exception e) {
			try {
				// Rolls back all batches of this transaction; a rollback failure is only logged.
				conexion.rollback();
			} catch (SQLException ex) {
				LOGGER.error("ERROR rollback: " + ex);
			}
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "COMPAJUSTPOSTPAG"), e);
		}finally{
			try {
				// Auto-commit is left on afterwards whatever the caller's mode was.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: "+e);
			}
		}

		return true;
	}

	// Bulk insert into COMPAJUSTPOSTPAS, executing the batch every 5000 rows and at the end of the list.
	public boolean insertMasivoCompAjusPostPAS(Connection conexion, List<CompAjustPostPasRCE> lista) throws ExceptionBD {

		// Any failure inside, including one from setAutoCommit, is handled by the catch below.
		try {
			// Turned off before the first batch so every batch belongs to one transaction.
			conexion.setAutoCommit(false);
			// PAS column order differs from PAG: cod_cuo takes the place of des_cuo, there is no
			// ann_duadsi, no DGNG or DNG amounts, no cod_error_4provruc, and cod_error_2nohab
			// comes after cod_estado_comp. Thirty-two free-text columns follow. The binds below
			// keep this same order.
			final String sentencia = getSentenceInsert("COMPAJUSTPOSTPAS", "num_ajuste_posterior", "num_ruc", "per_peri_tributa",
					"cod_libro", "cod_car", "ind_propuesta_ajuste", "ind_tipo_ajuste_posterior", "cod_tipo_cdp", "num_serie_cdp",
					"num_cdp", "num_ticket", "num_operacion", "num_registro", "cod_tipo_carga", "cod_estado", "fec_emision", "fec_venc_pag",
					"num_cdp_rango_final", "cod_tipodocidentidad_proveedor", "num_docidentidad_proveedor", "nom_razonsocial_proveedor",
					"cod_moneda", "por_tasa_igv", "cod_cuo", "num_asiento", "mto_bi_gravado_dg", "mto_igv_ipm_dg", "mto_icbp", "mto_otros_trib",
					"mto_total_cp", "mto_tipo_cambio", "fec_dep_detraccion", "num_dep_detraccion", "cod_cp_reten", "cod_clas_bienservc",
					"cod_error_1tc", "cod_error_3renexon", "cod_medio_pago", "cod_estado_comp", "cod_error_2nohab", "des_campo_libre_1", "des_campo_libre_2",
					"des_campo_libre_3", "des_campo_libre_4", "des_campo_libre_5", "des_campo_libre_6", "des_campo_libre_7", "des_campo_libre_8",
					"des_campo_libre_9", "des_campo_libre_10", "des_campo_libre_11", "des_campo_libre_12", "des_campo_libre_13", "des_campo_libre_14",
					"des_campo_libre_15", "des_campo_libre_16", "des_campo_libre_17", "des_campo_libre_18", "des_campo_libre_19", "des_campo_libre_20",
					"des_campo_libre_21", "des_campo_libre_22", "des_campo_libre_23", "des_campo_libre_24", "des_campo_libre_25", "des_campo_libre_26",
					"des_campo_libre_27", "des_campo_libre_28", "des_campo_libre_29", "des_campo_libre_30", "des_campo_libre_31", "des_campo_libre_32",
					"cod_usuregis","cod_usumodif","fec_regis","fec_modif");
			// Boxed counter compared by value with lista.size().
			Integer ctdEntidades = 0;
			// The statement is closed by try-with-resources before the catch or finally runs.
			try (PreparedStatement ps = conexion.prepareStatement(sentencia);) {
				for (CompAjustPostPasRCE obj : lista) {
					// Pre-increment inside each call raises contador before it is used, so the
					// first bind gets index 1 and each later one the next index.
					int contador = 0;


					StatementHelper.setString(++contador, ps, obj.getNum_ajuste_posterior());
					StatementHelper.setString(++contador, ps, obj.getNum_ruc());
					StatementHelper.setString(++contador, ps, obj.getPer_peri_tributa());
					StatementHelper.setString(++contador, ps, obj.getCod_libro());
					StatementHelper.setString(++contador, ps, obj.getCod_car());
					StatementHelper.setString(++contador, ps, obj.getInd_propuesta_ajuste());
					StatementHelper.setString(++contador, ps, obj.getInd_tipo_ajuste_posterior());
					StatementHelper.setString(++contador, ps, obj.getCod_tipo_cdp());
					StatementHelper.setString(++contador, ps, obj.getNum_serie_cdp());
					StatementHelper.setString(++contador, ps, obj.getNum_cdp());
					StatementHelper.setString(++contador, ps, obj.getNum_ticket());
					StatementHelper.setInt(++contador, ps, obj.getNum_operacion());
					StatementHelper.setInt(++contador, ps, obj.getNum_registro());
					StatementHelper.setString(++contador, ps, obj.getCod_tipo_carga());


					// cod_estado is bound as text, separate from the integer cod_estado_comp
					// further on.
					StatementHelper.setString(++contador, ps, obj.getCod_estado());
					StatementHelper.setString(++contador, ps, obj.getFec_emision());
					StatementHelper.setString(++contador, ps, obj.getFec_venc_pag());
					StatementHelper.setString(++contador, ps, obj.getNum_cdp_rango_final());
					StatementHelper.setString(++contador, ps, obj.getCod_tipodocidentidad_proveedor());
					StatementHelper.setString(++contador, ps, obj.getNum_docidentidad_proveedor());
					StatementHelper.setString(++contador, ps, obj.getNom_razonsocial_proveedor());
					StatementHelper.setString(++contador, ps, obj.getCod_moneda());
					StatementHelper.setBigDecimal(++contador, ps, obj.getPor_tasa_igv());
					// cod_cuo is bound at position 24, where the PAG insert binds des_cuo.
					StatementHelper.setString(++contador, ps, obj.getCod_cuo());
					StatementHelper.setString(++contador, ps, obj.getNum_asiento());

					StatementHelper.setBigDecimal(++contador, ps, obj.getMto_bi_gravado_dg());
					StatementHelper.setBigDecimal(++contador, ps, obj.getMto_igv_ipm_dg());
					StatementHelper.setBigDecimal(++contador, ps, obj.getMto_icbp());
					StatementHelper.setBigDecimal(++contador, ps, obj.getMto_otros_trib());
					StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_cp());
					StatementHelper.setBigDecimal(++contador, ps, obj.getMto_tipo_cambio());
					StatementHelper.setString(++contador, ps, obj.getFec_dep_detraccion());
					StatementHelper.setString(++contador, ps, obj.getNum_dep_detraccion());
					StatementHelper.setInt(++contador, ps, obj.getCod_cp_reten());
					StatementHelper.setInt(++contador, ps, obj.getCod_clas_bienservc());
					StatementHelper.setInt(++contador, ps, obj.getCod_error_1tc());
					StatementHelper.setInt(++contador, ps, obj.getCod_error_3renexon());
					StatementHelper.setInt(++contador, ps, obj.getCod_medio_pago());
					StatementHelper.setInt(++contador, ps, obj.getCod_estado_comp());
					// cod_error_2nohab is bound last among the integer codes, matching its place
					// in the PAS column list.
					StatementHelper.setInt(++contador, ps, obj.getCod_error_2nohab());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_1());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_2());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_3());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_4());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_5());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_6());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_7());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_8());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_9());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_10());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_11());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_12());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_13());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_14());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_15());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_16());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_17());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_18());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_19());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_20());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_21());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_22());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_23());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_24());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_25());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_26());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_27());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_28());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_29());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_30());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_31());
					StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_32());
					StatementHelper.setString(++contador, ps, obj.getCod_usuregis());
					StatementHelper.setString(++contador, ps, obj.getCod_usumodif());
					StatementHelper.setString(++contador, ps, obj.getFec_regis());
					StatementHelper.setString(++contador, ps, obj.getFec_modif());

					// Stores this element's values in the pending batch.
					ps.addBatch();


					// ++ctdEntidades sits in the left operand, which is always evaluated, so the
					// count rises by one per row even when the modulo test fails; placed in the
					// right operand it would be skipped whenever the left side is true.
					if ((++ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0) || (ctdEntidades == lista.size())) {
						LOGGER.info("<<insertMasivoCompAjusPostPAS>> cantidad :" + ctdEntidades);
						ps.executeBatch();
					}
				}
			}

		} catch (Exception e) {
			try {
				// Rolls back every batch of this transaction; a rollback failure is only logged.
				conexion.rollback();
			} catch (SQLException ex) {
				LOGGER.error("ERROR rollback: " + ex);
			}
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "COMPAJUSTPOSTPAS"), e);
		} finally {
			try {
				// This runs on both the success and the failure path. Under JDBC, turning
				// auto-commit back on while a transaction is open commits that transaction, so
				// every batch already executed is committed here. On failure the batches were
				// rolled back first.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}

		}
		return true;
	}

	/**
	 * Batch-inserts CompAjustPostPANDRCE rows into COMPAJUSTPOSTPAND under the same flush and
	 * transaction rules. Several column names differ from the ND insert, such as cod_tipo_cp_cf,
	 * cod_sujeto, mto_deduc_costo and num_mod_serv, so the two column lists are not
	 * interchangeable.
	 */
	public boolean insertMasivoCompAjusPostPAND(Connection conexion,
			List<CompAjustPostPANDRCE> lista) throws ExceptionBD {
		try {
			// Switched off first so a failure part way can roll back batches already executed.
			conexion.setAutoCommit(false);

			// Besides the ND-style fields, this table holds cod_estado_anot, num_cuo and
			// num_asiento before its thirty-six free-text columns; the binds below follow this
			// order.
			String sentencia = getSentenceInsert("COMPAJUSTPOSTPAND",
					"num_ajuste_posterior", "num_ruc", "per_peri_tributa",
					"cod_libro", "cod_car", 
					"ind_propuesta_ajuste",
					"ind_tipo_ajuste_posterior",
					"cod_tipo_cdp", "num_serie_cdp", "num_cdp", "num_ticket",
					"num_operacion", "num_registro", "cod_tipo_carga",
					"cod_estado", "fec_emision", "cod_moneda",
					"mto_valor_adquisiciones", "mto_otros", "mto_total_cp",
					"cod_tipo_cp_cf", "num_serie_cp_cf", "ann_damdua",
					"num_cp_doc_cf", "mto_retencion_igv", "mto_tipo_cambio",
					"cod_pais_residencia", "des_razonsocial_sujeto",
					"des_domicilio", "cod_sujeto", "cod_beneficiario",
					"des_razonsocial_beneficiario", "cod_pais_beneficiario",
					"des_vinculo", "mto_rtabta", "mto_deduc_costo",
					"mto_rta_neta", "mto_tasa_retencion", "mto_impto_retenido",
					"num_convenio", "mto_exoneracion_aplicada",
					"cod_tipo_renta", "num_mod_serv", "des_art76",
					"cod_estado_anot", "num_cuo", "num_asiento",
					"des_campo_libre_1", "des_campo_libre_2",
					"des_campo_libre_3", "des_campo_libre_4",
					"des_campo_libre_5", "des_campo_libre_6",
					"des_campo_libre_7", "des_campo_libre_8",
					"des_campo_libre_9", "des_campo_libre_10",
					"des_campo_libre_11", "des_campo_libre_12",
					"des_campo_libre_13", "des_campo_libre_14",
					"des_campo_libre_15", "des_campo_libre_16",
					"des_campo_libre_17", "des_campo_libre_18",
					"des_campo_libre_19", "des_campo_libre_20",
					"des_campo_libre_21", "des_campo_libre_22",
					"des_campo_libre_23", "des_campo_libre_24",
					"des_campo_libre_25", "des_campo_libre_26",
					"des_campo_libre_27", "des_campo_libre_28",
					"des_campo_libre_29", "des_campo_libre_30",
					"des_campo_libre_31", "des_campo_libre_32",
					"des_campo_libre_33", "des_campo_libre_34",
					"des_campo_libre_35", "des_campo_libre_36", "cod_usuregis",
					"cod_usumodif", "fec_regis", "fec_modif");

			// Boxed counter compared by value with lista.size().
			Integer ctdEntidades = 0;

			// One prepared statement reused for every element.
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {

				for (CompAjustPostPANDRCE obj : lista) {
					// Reset per element so each row binds from index 1.
					int contador = 0;

					// contador is raised before every bind, so indexes run 1, 2, 3 in column
					// order.
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getNum_ajuste_posterior());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_ruc());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getPer_peri_tributa());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_libro());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_car());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getInd_propuesta_ajuste());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getInd_tipo_ajuste_posterior());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getCod_tipo_cdp());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getNum_serie_cdp());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_cdp());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getNum_ticket());
					contador++;
					// Row numbers are bound as integers through StatementHelper.setInt.
					StatementHelper
							.setInt(contador, ps, obj.getNum_operacion());
					contador++;
					StatementHelper
							.setInt(contador, ps, obj.getNum_registro());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getCod_tipo_carga());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getCod_estado());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getFec_emision());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getCod_moneda());
					contador++;
					StatementHelper.setBigDecimal(contador, ps,
							obj.getMto_valor_adquisiciones());
					contador++;
					StatementHelper.setBigDecimal(contador, ps,
							obj.getMto_otros());
					contador++;
					StatementHelper.setBigDecimal(contador, ps,
							obj.getMto_total_cp());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getCod_tipo_cp_cf());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getNum_serie_cp_cf());
					contador++;
					// The column is ann_damdua while the getter is getAnn_dam_dua; only the
					// position links them.
					StatementHelper
							.setInt(contador, ps, obj.getAnn_dam_dua());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getNum_cp_doc_cf());
					contador++;
					StatementHelper.setBigDecimal(contador, ps,
							obj.getMto_retencion_igv());
					contador++;
					StatementHelper.setBigDecimal(contador, ps,
							obj.getMto_tipo_cambio());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getCod_pais_residencia());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_razonsocial_sujeto());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_domicilio());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_sujeto());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getCod_beneficiario());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_razonsocial_beneficiario());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getCod_pais_beneficiario());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_vinculo());
					contador++;
					StatementHelper.setBigDecimal(contador, ps,
							obj.getMto_rta_bta());
					contador++;
					StatementHelper.setBigDecimal(contador, ps,
							obj.getMto_deduc_costo());
					contador++;
					StatementHelper.setBigDecimal(contador, ps,
							obj.getMto_rta_neta());
					contador++;
					StatementHelper.setBigDecimal(contador, ps,
							obj.getMto_tasa_retencion());
					contador++;
					StatementHelper.setBigDecimal(contador, ps,
							obj.getMto_impto_retenido());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getNum_convenio());
					contador++;
					StatementHelper.setBigDecimal(contador, ps,
							obj.getMto_exoneracion_aplicada());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getCod_tipo_renta());
					contador++;
					// num_mod_serv and des_art76 are bound as strings in this table, while the ND
					// insert binds num_modserv and des_art76 as integers.
					StatementHelper.setString(contador, ps,
							obj.getNum_mod_serv());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_art76());
					contador++;
					// cod_estado_anot is an integer bind placed before num_cuo and num_asiento, as
					// in the column list.
					StatementHelper.setInt(contador, ps,
							obj.getCod_estado_anot());
					contador++;
					// num_cuo is the column the PAND delete template compares against.
					StatementHelper.setString(contador, ps, obj.getNum_cuo());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getNum_asiento());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_1());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_2());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_3());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_4());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_5());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_6());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_7());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_8());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_9());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_10());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_11());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_12());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_13());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_14());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_15());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_16());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_17());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_18());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_19());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_20());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_21());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_22());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_23());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_24());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_25());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_26());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_27());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_28());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_29());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_30());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_31());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_32());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_33());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_34());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_35());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_36());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getCod_usuregis());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getCod_usumodif());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getFec_regis());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getFec_modif());

					// Stores this element's values in the pending batch.
					ps.addBatch();
					ctdEntidades++;
					// run the batch every 5000 rows and after the last row
					if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0
							|| ctdEntidades == lista.size()) {
						LOGGER.info("<<insertMasivoCompAjusPostPAND>> cantidad :"+ctdEntidades);
						ps.executeBatch();
					}
				}
			}
		} catch (Exception e) {
			try {
				// Rolls back every batch of this transaction; a rollback failure is only logged.
				conexion.rollback();
			} catch (SQLException ex) {
				LOGGER.error("ERROR rollback: " + ex);
			}
			throw new ExceptionBD(getLoggerFallido(
					"Insertando datos en la tabla ", "COMPAJUSTPOSTPAND"), e);
		} finally {
			try {
				// Leaves auto-commit on regardless of the mode the caller had.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: "+ e);
			}
		}
		// Reached only when no exception was thrown.
		return true;
	}

	/**
	 * Deletes DOCUMODCOMPAJUST rows for a COD_CAR list through eliminarPorCars, binding RUC,
	 * period, adjustment type and book before the values parsed from cars. The detail rows with
	 * those COD_CAR values stay; the searches then show null modified-document columns for them.
	 */
	public boolean eliminarDocModAjusPost(Connection conexion, String numRuc,
			String perPeriodoTributario, String indTipoAjustePosterior,
			String codLibro,String cars) throws ExceptionBD {
		try {
			// Filters are passed in the order of the ? marks, so RUC, period, adjustment type and
			// book take indexes 1 to 4.
			eliminarPorCars(conexion, "DELETE FROM DOCUMODCOMPAJUST WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND IND_TIPO_AJUSTE_POSTERIOR = ? AND COD_LIBRO = ? AND COD_CAR IN (%s) ",
					"DOCUMENTO MODIFICADO AJUSTE POSTERIOR", cars, numRuc, perPeriodoTributario, indTipoAjustePosterior, codLibro);

			// Returned once the delete ran, whether or not any row matched.
			return true;
			
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido(
					"Eliminando datos en la tabla ", "DOCUMODCOMPAJUST"), e);
		}
	}

	/**
	 * Deletes COMPAJUSTPOSTPAG rows matched by RUC, adjustment type and the COD_CAR list only, so
	 * rows of every period and every book with those codes are removed.
	 */
	public boolean eliminarCompAjusPostPAG(Connection conexion, String numRuc,
			String perPeriodoTributario, String indTipoAjustePosterior,String cars)
			throws ExceptionBD {
		try {
			// Only two filters are passed, matching the two ? marks before the IN list; passing
			// more would shift the COD_CAR values to later indexes than the statement has.
			eliminarPorCars(conexion, "DELETE FROM COMPAJUSTPOSTPAG WHERE NUM_RUC = ? AND IND_TIPO_AJUSTE_POSTERIOR = ? AND COD_CAR IN (%s) ",
					"AJUSTE POSTERIOR PAG", cars, numRuc, indTipoAjustePosterior);

			return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido(
					"Eliminando datos en la tabla ", "COMPAJUSTPOSTPAG"), e);
		}
	}

	/**
	 * Deletes COMPAJUSTPOSTPAS rows matched by RUC, adjustment type and the COD_CAR list, across
	 * every period and book.
	 */
	public boolean eliminarCompAjusPostPAS(Connection conexion, String numRuc,
			String perPeriodoTributario, String indTipoAjustePosterior,String cars)
			throws ExceptionBD {
		try {
			// Two filters for the two ? marks; the COD_CAR values follow from index 3.
			eliminarPorCars(conexion, "DELETE FROM COMPAJUSTPOSTPAS WHERE NUM_RUC = ? AND IND_TIPO_AJUSTE_POSTERIOR = ? AND COD_CAR IN (%s) ",
					"AJUSTE POSTERIOR PAS", cars, numRuc, indTipoAjustePosterior);

			return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido(
					"Eliminando datos en la tabla ", "COMPAJUSTPOSTPAS"), e);
		}
	}

	/**
	 * Deletes COMPAJUSTPOSTPAND rows matched by RUC, adjustment type and the COD_CAR list, across
	 * every period and book.
	 */
	public boolean eliminarCompAjusPostPAND(Connection conexion, String numRuc,
			String perPeriodoTributario, String indTipoAjustePosterior,String cars)
			throws ExceptionBD {
		try {
			// Two filters for the two ? marks before the list.
			eliminarPorCars(conexion, "DELETE FROM COMPAJUSTPOSTPAND WHERE NUM_RUC = ? AND IND_TIPO_AJUSTE_POSTERIOR = ? AND COD_CAR IN (%s) ",
					"AJUSTE POSTERIOR PAND", cars, numRuc, indTipoAjustePosterior);

			return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido(
					"Eliminando datos en la tabla ", "COMPAJUSTPOSTPAND"), e);
		}
	}

	/**
	 * Counts PAG rows of a RUC, adjustment type and book whose period compares at or below the
	 * given one after "00" is appended, binding exactly the values busquedaCompAjusPostPAG binds,
	 * so the total fits its pages.
	 */
	public Integer totalRegistrosCompAjusPostPAG(Connection conexion,
			String numRuc, String perPeriodoTributario,
			String indTipoAjustePosterior, String codLibro) throws ExceptionBD {
		try {

			// The <= compares text, because the period is bound with setString.
			String strSentencia = "SELECT COUNT(1) ROW_COUNT FROM COMPAJUSTPOSTPAG comp WHERE comp.NUM_RUC = ? AND comp.PER_PERI_TRIBUTA <= ? AND comp.IND_TIPO_AJUSTE_POSTERIOR = ? AND comp.COD_LIBRO = ? ";

			PreparedStatement sentencia = conexion
					.prepareStatement(strSentencia);
			sentencia.setString(1, numRuc);
			// "00" is appended before the text comparison. With "202403" the bound value is
			// "20240300": a stored "202403" is a prefix of it and sorts lower, so it is counted,
			// while "20240301" sorts higher and is not.
			sentencia.setString(2, perPeriodoTributario + "00");
			sentencia.setString(3, indTipoAjustePosterior);
			sentencia.setString(4, codLibro);

			LOGGER.info("SENTENCIA TOTAL REGISTRO AJUSTE POSTERIOR ANTERIOR PAG [RC]: "
					+ strSentencia);
			// COUNT without GROUP BY always yields one row.
			ResultSet rs = sentencia.executeQuery();
			int filas = 0;
			// Keeps the last ROW_COUNT, which with a single row is the count.
			while (rs.next()) {
				filas = rs.getInt("ROW_COUNT");
			}
			// Returned boxed as an Integer.
			return filas;

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido(
					"Buscando datos en la tabla ", "COMPAJUSTPOSTPAG"), e);
		}
	}

	/**
	 * Counts PAS rows with the same "00" suffix and <= period test as the PAG count, so it fits
	 * busquedaCompAjusPostPAS.
	 */
	public Integer totalRegistrosCompAjusPostPAS(Connection conexion,
			String numRuc, String perPeriodoTributario,
			String indTipoAjustePosterior,String codLibro) throws ExceptionBD {
		try {

			// Same filter shape as the PAS search: RUC, period at or below, adjustment type, book.
			String strSentencia = "SELECT COUNT(1) ROW_COUNT FROM COMPAJUSTPOSTPAS comp WHERE comp.NUM_RUC = ? AND comp.PER_PERI_TRIBUTA <= ? AND comp.IND_TIPO_AJUSTE_POSTERIOR = ? AND comp.COD_LIBRO = ? ";

			PreparedStatement sentencia = conexion
					.prepareStatement(strSentencia);
			sentencia.setString(1, numRuc);
			// Same suffix as in the PAG count, so a period given as "202403" becomes "20240300"
			// for the comparison.
			sentencia.setString(2, perPeriodoTributario + "00");
			sentencia.setString(3, indTipoAjustePosterior);
			sentencia.setString(4, codLibro);

			LOGGER.info("SENTENCIA TOTAL REGISTRO AJUSTE POSTERIOR PAS : "
					+ strSentencia);
			ResultSet rs = sentencia.executeQuery();
			int filas = 0;
			while (rs.next()) {
				filas = rs.getInt("ROW_COUNT");
			}
			return filas;

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido(
					"Buscando datos en la tabla ", "COMPAJUSTPOSTPAS"), e);
		}
	}

		/**
		 * Counts PAND rows by RUC, adjustment type and book; the method has no period parameter,
		 * so rows of every period are counted, matching busquedaCompAjusPostPAND.
		 */
		public Integer totalRegistrosCompAjusPostPAND(Connection conexion, String numRuc,
				String indTipoAjustePosterior, String codLibro) throws ExceptionBD {
			try {
				// Three ? marks, bound as RUC, adjustment type and book.
				String strSentencia = "SELECT COUNT(1) ROW_COUNT FROM COMPAJUSTPOSTPAND comp WHERE comp.NUM_RUC = ? AND comp.IND_TIPO_AJUSTE_POSTERIOR = ? AND comp.COD_LIBRO = ? ";
				PreparedStatement sentencia = conexion.prepareStatement(strSentencia);
				sentencia.setString(1, numRuc);
				sentencia.setString(2, indTipoAjustePosterior);
				sentencia.setString(3, codLibro);
				LOGGER.info(("SENTENCIA TOTAL REGISTRO AJUSTE POSTERIOR PAND : " + strSentencia));
				ResultSet rs = sentencia.executeQuery();
				int filas = 0;

				while (rs.next()) {
					filas = rs.getInt("ROW_COUNT");
				}

				return filas;
			} catch (Exception e) {
				throw new ExceptionBD(this.getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOSTPAND"), e);
			}
		}

		/**
		 * Returns the PAG export text joined to the first modified document, with values quoted
		 * through literal; it filters on the exact period, unlike the PAG search and count, which
		 * use <=.
		 */
		public String exportarCompAjusPostPAG(String numRuc, String perPeriodoTributario,
				String indTipoAjustePosterior, String codLibro) throws Exception {
			try {
				// The replace calls are chained on the string literal itself, so every token is
				// filled before the text is assigned; a null argument throws inside literal and
				// ends in ExceptionBD.
				String strSentencia = "SELECT #{campos} FROM COMPAJUSTPOSTPAG comp LEFT JOIN DOCUMODCOMPAJUST doc ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' AND comp.COD_LIBRO = '[COD_LIBRO]' ".replace("[NUM_RUC]", literal(numRuc))
						.replace("[PER_PERI_TRIBUTA]", literal(perPeriodoTributario))
						.replace("[IND_TIPO_AJUSTE_POSTERIOR]", literal(indTipoAjustePosterior)).replace("[COD_LIBRO]", literal(codLibro));
				return strSentencia;
			} catch (Exception e) {
				throw new ExceptionBD(this.getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOSTPAG"), e);
			}
		}

		/**
		 * Returns the PAS export text, built the same way as the PAG one and filtered on the exact
		 * period.
		 */
		public String exportarCompAjusPostPAS(String numRuc, String perPeriodoTributario,
				String indTipoAjustePosterior, String codLibro) throws Exception {
			try {
				// Each token appears once and is filled by the chained replace calls.
				String strSentencia = "SELECT #{campos} FROM COMPAJUSTPOSTPAS comp LEFT JOIN DOCUMODCOMPAJUST doc ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' AND comp.COD_LIBRO = '[COD_LIBRO]' ".replace("[NUM_RUC]", literal(numRuc))
						.replace("[PER_PERI_TRIBUTA]", literal(perPeriodoTributario))
						.replace("[IND_TIPO_AJUSTE_POSTERIOR]", literal(indTipoAjustePosterior)).replace("[COD_LIBRO]", literal(codLibro));
				return strSentencia;
			} catch (Exception e) {
				throw new ExceptionBD(this.getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOSTPAS"), e);
			}
		}

		/**
		 * Returns the PAND export text joined to DOCUMODCOMPAJUST on RUC and COD_CAR, filtered on
		 * the exact period.
		 */
		public String exportarCompAjusPostPAND(String numRuc, String perPeriodoTributario,
				String indTipoAjustePosterior, String codLibro) throws Exception {
			try {
				// Chained replace calls fill the four tokens; #{campos} stays for the caller.
				String strSentencia = "SELECT #{campos} FROM COMPAJUSTPOSTPAND comp LEFT JOIN DOCUMODCOMPAJUST doc ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' AND comp.COD_LIBRO = '[COD_LIBRO]' ".replace("[NUM_RUC]", literal(numRuc))
						.replace("[PER_PERI_TRIBUTA]", literal(perPeriodoTributario))
						.replace("[IND_TIPO_AJUSTE_POSTERIOR]", literal(indTipoAjustePosterior)).replace("[COD_LIBRO]", literal(codLibro));
				return strSentencia;
			} catch (Exception e) {
				throw new ExceptionBD(this.getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOSTPAND"), e);
			}
		}

		/**
		 * Pages through PAG rows of a RUC, adjustment type and book whose period compares at or
		 * below perPeriodoTributario with "00" appended. The statement has no ORDER BY. Amount
		 * text flagged as empty gives null, as in the COMPAJUSTPOST search.
		 */
		public List<CompAjustPostPagRCE> busquedaCompAjusPostPAG(Connection conexion, String numRuc,
				String perPeriodoTributario, String indTipoAjustePosterior, String codLibro, int page, int perPage)
				throws ExceptionBD {
			try {
				List<CompAjustPostPagRCE> lista = new ArrayList<>();
				// The statement text ends with a space, so LIMIT can be appended directly.
				String strSentencia = "SELECT comp.*, doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD FROM COMPAJUSTPOSTPAG comp LEFT JOIN DOCUMODCOMPAJUST doc ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 WHERE comp.NUM_RUC = ? AND comp.PER_PERI_TRIBUTA <= ? AND comp.IND_TIPO_AJUSTE_POSTERIOR = ? AND comp.COD_LIBRO = ? ";
				StringBuilder stb = new StringBuilder();
				// Zero-based: page 1 with perPage 30 skips 30 rows, giving LIMIT 30,30.
				Integer offset = page * perPage;
				stb.append(strSentencia);
				// Offset and count go into the text; only the four filters are bound.
				stb.append("LIMIT " + offset + "," + perPage);
				PreparedStatement sentencia = conexion.prepareStatement(stb.toString());
				sentencia.setString(1, numRuc);
				// Same suffix as totalRegistrosCompAjusPostPAG, so the search and the count select
				// the same rows.
				sentencia.setString(2, perPeriodoTributario + "00");
				sentencia.setString(3, indTipoAjustePosterior);
				sentencia.setString(4, codLibro);
				LOGGER.info(("SENTENCIA BUSCAR AJUSTE POSTERIOR ANTERIOR PAG [RC] : " + stb.toString()));
				ResultSet rs = sentencia.executeQuery();

				// One CompAjustPostPagRCE per row, in the order the database returns them.
				while (rs.next()) {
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
					Integer num_operacion = rs.getInt("num_operacion");
					Integer num_registro = rs.getInt("num_registro");
					String cod_tipo_carga = rs.getString("cod_tipo_carga");
					// cod_estado is read as text, while cod_estado_comp further on is read with
					// getInt.
					String cod_estado = rs.getString("cod_estado");
					String fec_emision = rs.getString("fec_emision");
					String fec_venc_pag = rs.getString("fec_venc_pag");
					String num_cdp_rango_final = rs.getString("num_cdp_rango_final");
					String cod_tipodocidentidad_proveedor = rs.getString("cod_tipodocidentidad_proveedor");
					String num_docidentidad_proveedor = rs.getString("num_docidentidad_proveedor");
					String nom_razonsocial_proveedor = rs.getString("nom_razonsocial_proveedor");
					String cod_moneda = rs.getString("cod_moneda");
					String des_cuo = rs.getString("des_cuo");
					String num_asiento = rs.getString("num_asiento");
					// getInt gives 0 for a NULL year.
					Integer ann_duadsi = rs.getInt("ann_duadsi");
					// Amounts are parsed from text; flagged empty text gives null and unparseable
					// text throws, ending in ExceptionBD.
					BigDecimal mto_bi_gravado_dg = Util.isNullorEmptyString(rs.getString("mto_bi_gravado_dg")) ? null
							: new BigDecimal(rs.getString("mto_bi_gravado_dg"));
					BigDecimal mto_igv_ipm_dg = Util.isNullorEmptyString(rs.getString("mto_igv_ipm_dg")) ? null
							: new BigDecimal(rs.getString("mto_igv_ipm_dg"));
					BigDecimal mto_bi_gravado_dgng = Util.isNullorEmptyString(rs.getString("mto_bi_gravado_dgng")) ? null
							: new BigDecimal(rs.getString("mto_bi_gravado_dgng"));
					// This table spells the column mto_igv_ipm_dgng, while COMPAJUSTPOST uses
					// mto_igv_ipmd_gng.
					BigDecimal mto_igv_ipm_dgng = Util.isNullorEmptyString(rs.getString("mto_igv_ipm_dgng")) ? null
							: new BigDecimal(rs.getString("mto_igv_ipm_dgng"));
					BigDecimal mto_bi_gravado_dng = Util.isNullorEmptyString(rs.getString("mto_bi_gravado_dng")) ? null
							: new BigDecimal(rs.getString("mto_bi_gravado_dng"));
					BigDecimal mto_igv_ipm_dng = Util.isNullorEmptyString(rs.getString("mto_igv_ipm_dng")) ? null
							: new BigDecimal(rs.getString("mto_igv_ipm_dng"));
					BigDecimal mto_valor_adq_ng = Util.isNullorEmptyString(rs.getString("mto_valor_adq_ng")) ? null
							: new BigDecimal(rs.getString("mto_valor_adq_ng"));
					BigDecimal mto_isc = Util.isNullorEmptyString(rs.getString("mto_isc")) ? null
							: new BigDecimal(rs.getString("mto_isc"));
					BigDecimal mto_icbp = Util.isNullorEmptyString(rs.getString("mto_icbp")) ? null
							: new BigDecimal(rs.getString("mto_icbp"));
					BigDecimal mto_otros_trib = Util.isNullorEmptyString(rs.getString("mto_otros_trib")) ? null
							: new BigDecimal(rs.getString("mto_otros_trib"));
					BigDecimal mto_total_cp = Util.isNullorEmptyString(rs.getString("mto_total_cp")) ? null
							: new BigDecimal(rs.getString("mto_total_cp"));
					BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(rs.getString("mto_tipo_cambio")) ? null
							: new BigDecimal(rs.getString("mto_tipo_cambio"));
					String cod_id_proyecto = rs.getString("cod_id_proyecto");
					String cod_duadsi = rs.getString("cod_duadsi");
					String fec_dep_detraccion = rs.getString("fec_dep_detraccion");
					String num_dep_detraccion = rs.getString("num_dep_detraccion");
					// The eight codes are read with getInt, so NULL arrives as 0.
					Integer cod_cp_reten = rs.getInt("cod_cp_reten");
					Integer cod_clas_bienservc = rs.getInt("cod_clas_bienservc");
					Integer cod_error_1tc = rs.getInt("cod_error_1tc");
					Integer cod_error_2nohab = rs.getInt("cod_error_2nohab");
					Integer cod_error_3renexon = rs.getInt("cod_error_3renexon");
					Integer cod_error_4provruc = rs.getInt("cod_error_4provruc");
					Integer cod_medio_pago = rs.getInt("cod_medio_pago");
					Integer cod_estado_comp = rs.getInt("cod_estado_comp");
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
					String des_campo_libre_40 = rs.getString("des_campo_libre_40");
					String des_campo_libre_41 = rs.getString("des_campo_libre_41");
					String des_campo_libre_42 = rs.getString("des_campo_libre_42");
					String cod_usuregis = rs.getString("cod_usuregis");
					String cod_usumodif = rs.getString("cod_usumodif");
					String fec_regis = rs.getString("fec_regis");
					String fec_modif = rs.getString("fec_modif");
					// Each row's values are passed to the builder and the object is appended to
					// the list.
					lista.add(CompAjustPostPagRCE.builder().num_ajuste_posterior(num_ajuste_posterior).num_ruc(num_ruc)
							.per_peri_tributa(per_peri_tributa).cod_libro(cod_libro).cod_car(cod_car)
							.ind_propuesta_ajuste(ind_propuesta_ajuste)
							.ind_tipo_ajuste_posterior(ind_tipo_ajuste_posterior).cod_tipo_cdp(cod_tipo_cdp)
							.num_serie_cdp(num_serie_cdp).num_cdp(num_cdp).num_ticket(num_ticket)
							.num_operacion(num_operacion).num_registro(num_registro).cod_tipo_carga(cod_tipo_carga)
							.cod_estado(cod_estado).fec_emision(fec_emision).fec_venc_pag(fec_venc_pag)
							.num_cdp_rango_final(num_cdp_rango_final)
							.cod_tipodocidentidad_proveedor(cod_tipodocidentidad_proveedor)
							.num_docidentidad_proveedor(num_docidentidad_proveedor)
							.nom_razonsocial_proveedor(nom_razonsocial_proveedor).cod_moneda(cod_moneda)
							.des_cuo(des_cuo).num_asiento(num_asiento).ann_duadsi(ann_duadsi)
							.mto_bi_gravado_dg(mto_bi_gravado_dg).mto_igv_ipm_dg(mto_igv_ipm_dg)
							.mto_bi_gravado_dgng(mto_bi_gravado_dgng).mto_igv_ipm_dgng(mto_igv_ipm_dgng)
							.mto_bi_gravado_dng(mto_bi_gravado_dng).mto_igv_ipm_dng(mto_igv_ipm_dng)
							.mto_valor_adq_ng(mto_valor_adq_ng).mto_isc(mto_isc).mto_icbp(mto_icbp)
							.mto_otros_trib(mto_otros_trib).mto_total_cp(mto_total_cp).mto_tipo_cambio(mto_tipo_cambio)
							.cod_id_proyecto(cod_id_proyecto).cod_duadsi(cod_duadsi)
							.fec_dep_detraccion(fec_dep_detraccion).num_dep_detraccion(num_dep_detraccion)
							.cod_cp_reten(cod_cp_reten).cod_clas_bienservc(cod_clas_bienservc)
							.cod_error_1tc(cod_error_1tc).cod_error_2nohab(cod_error_2nohab)
							.cod_error_3renexon(cod_error_3renexon).cod_error_4provruc(cod_error_4provruc)
							.cod_medio_pago(cod_medio_pago).cod_estado_comp(cod_estado_comp)
							.des_campo_libre_1(des_campo_libre_1).des_campo_libre_2(des_campo_libre_2)
							.des_campo_libre_3(des_campo_libre_3).des_campo_libre_4(des_campo_libre_4)
							.des_campo_libre_5(des_campo_libre_5).des_campo_libre_6(des_campo_libre_6)
							.des_campo_libre_7(des_campo_libre_7).des_campo_libre_8(des_campo_libre_8)
							.des_campo_libre_9(des_campo_libre_9).des_campo_libre_10(des_campo_libre_10)
							.des_campo_libre_11(des_campo_libre_11).des_campo_libre_12(des_campo_libre_12)
							.des_campo_libre_13(des_campo_libre_13).des_campo_libre_14(des_campo_libre_14)
							.des_campo_libre_15(des_campo_libre_15).des_campo_libre_16(des_campo_libre_16)
							.des_campo_libre_17(des_campo_libre_17).des_campo_libre_18(des_campo_libre_18)
							.des_campo_libre_19(des_campo_libre_19).des_campo_libre_20(des_campo_libre_20)
							.des_campo_libre_21(des_campo_libre_21).des_campo_libre_22(des_campo_libre_22)
							.des_campo_libre_23(des_campo_libre_23).des_campo_libre_24(des_campo_libre_24)
							.des_campo_libre_25(des_campo_libre_25).des_campo_libre_26(des_campo_libre_26)
							.des_campo_libre_27(des_campo_libre_27).des_campo_libre_28(des_campo_libre_28)
							.des_campo_libre_29(des_campo_libre_29).des_campo_libre_30(des_campo_libre_30)
							.des_campo_libre_31(des_campo_libre_31).des_campo_libre_32(des_campo_libre_32)
							.des_campo_libre_33(des_campo_libre_33).des_campo_libre_34(des_campo_libre_34)
							.des_campo_libre_35(des_campo_libre_35).des_campo_libre_36(des_campo_libre_36)
							.des_campo_libre_37(des_campo_libre_37).des_campo_libre_38(des_campo_libre_38)
							.des_campo_libre_39(des_campo_libre_39).des_campo_libre_40(des_campo_libre_40)
							.des_campo_libre_41(des_campo_libre_41).des_campo_libre_42(des_campo_libre_42)
							.cod_usuregis(cod_usuregis).cod_usumodif(cod_usumodif).fec_regis(fec_regis)
							.fec_modif(fec_modif).build());
				}

				// An empty page gives an empty list, never null.
				return lista;
			} catch (Exception e) {
				// Wraps any failure with the lookup message and the original cause.
				throw new ExceptionBD(this.getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOSTPAG"), e);
			}
		}

	/**
	 * Looks up post-adjustment records for a taxpayer, period and book, one page
	 * at a time, and maps each result row onto a CompAjustPostPasRCE object.
	 */
	public List<CompAjustPostPasRCE> busquedaCompAjusPostPAS(Connection conexion,
			String numRuc, String perPeriodoTributario, String indTipoAjustePosterior, String codLibro, int page,
			int perPage) throws ExceptionBD {
		try {
			// Same paging and "00" period rule as busquedaCompAjusPostPAG; PAS rows carry cod_cuo
			// and fewer amount columns.
			List<CompAjustPostPasRCE> lista = new ArrayList<>();
			// Filters by RUC, period at or below, adjustment type and book, with the first
			// modified document joined.
			String strSentencia = "SELECT comp.*, doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD "
					+ "FROM COMPAJUSTPOSTPAS comp "
					+ "LEFT JOIN DOCUMODCOMPAJUST doc ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 "
					+ "WHERE comp.NUM_RUC = ? AND comp.PER_PERI_TRIBUTA <= ? AND comp.IND_TIPO_AJUSTE_POSTERIOR = ? AND comp.COD_LIBRO = ? ";
			
			StringBuilder stb = new StringBuilder();
			// Zero-based: page 1 with perPage 25 skips 25 rows, giving LIMIT 25,25.
			Integer offset = (page)* perPage;
			stb.append(strSentencia);
			// The statement text ends with a space, so the clause joins cleanly.
			stb.append("LIMIT " + offset+ "," + perPage);
			
			PreparedStatement sentencia = conexion.prepareStatement(stb.toString());
			sentencia.setString(1, numRuc);
			// "00" appended as in totalRegistrosCompAjusPostPAS, so both select the same rows.
			sentencia.setString(2, perPeriodoTributario + "00");
			sentencia.setString(3, indTipoAjustePosterior);
			sentencia.setString(4, codLibro);
			LOGGER.info("SENTENCIA BUSCAR AJUSTE POSTERIOR PAS : "+stb.toString());
			
			ResultSet rs = sentencia.executeQuery();
			// One CompAjustPostPasRCE per row, in database order.
			while (rs.next()) {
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
				// cod_cuo is read in the place where the PAG search reads des_cuo.
				String cod_cuo = rs.getString("cod_cuo");
				// The entry number is text (it starts with A, M or C), read as it is stored.
				String num_asiento = rs.getString("num_asiento");
				BigDecimal mto_bi_gravado_dg = Util.isNullorEmptyString(rs.getString("mto_bi_gravado_dg")) ?  null : new BigDecimal(rs.getString("mto_bi_gravado_dg"));
				BigDecimal mto_igv_ipm_dg = Util.isNullorEmptyString(rs.getString("mto_igv_ipm_dg")) ?  null :  new BigDecimal(rs.getString("mto_igv_ipm_dg"));
				BigDecimal mto_icbp = Util.isNullorEmptyString(rs.getString("mto_icbp")) ?  null :  new BigDecimal(rs.getString("mto_icbp"));
				BigDecimal mto_otros_trib = Util.isNullorEmptyString(rs.getString("mto_otros_trib")) ?  null : new BigDecimal(rs.getString("mto_otros_trib"));
				BigDecimal mto_total_cp = Util.isNullorEmptyString(rs.getString("mto_total_cp")) ?  null : new BigDecimal(rs.getString("mto_total_cp"));
				BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(rs.getString("mto_tipo_cambio")) ?  null : new BigDecimal(rs.getString("mto_tipo_cambio"));
				String fec_dep_detraccion = rs.getString("fec_dep_detraccion");
				String num_dep_detraccion = rs.getString("num_dep_detraccion");
				// Integer codes come through getInt, so NULL arrives as 0.
				Integer cod_cp_reten = rs.getInt("cod_cp_reten");
				Integer cod_clas_bienservc = rs.getInt("cod_clas_bienservc");
				Integer cod_error_1tc = rs.getInt("cod_error_1tc");
				Integer cod_error_3renexon = rs.getInt("cod_error_3renexon");
				Integer cod_medio_pago = rs.getInt("cod_medio_pago");
				Integer cod_estado_comp = rs.getInt("cod_estado_comp");
				// Read after cod_estado_comp, matching its position in the PAS insert.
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


				// Builds the object from the values read above and appends it.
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
						.num_asiento(num_asiento)    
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

			// An empty page gives an empty list.
			return lista;
		} catch (Exception e) {
			// Wraps any failure with the lookup message and the original cause.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOSTPAG"), e);
		}
	}

	/**
	 * Pages through PAND rows of a RUC, adjustment type and book. There is no period parameter, so
	 * every period's rows are included. Amount text flagged as empty becomes ZERO, as in the ND
	 * search.
	 */
	public List<CompAjustPostPANDRCE> busquedaCompAjusPostPAND(Connection conexion, String numRuc,
			String indTipoAjustePosterior, String codLibro, int page, int perPage) throws ExceptionBD {
		try{
			// Starts empty; a page past the end returns it as is.
			List<CompAjustPostPANDRCE> lista = new ArrayList<CompAjustPostPANDRCE>();
			PreparedStatement sentencia;
			ResultSet rs;
			//Los filtros se enlazan como parametros de la sentencia
	    	String strSentencia = "SELECT * FROM COMPAJUSTPOSTPAND comp WHERE comp.NUM_RUC = ? AND comp.IND_TIPO_AJUSTE_POSTERIOR = ? AND comp.COD_LIBRO = ? ";

	    	// The statement text ends with a space, so LIMIT can be appended directly.
	    	StringBuilder stb = new StringBuilder();
	    	// Zero-based: page 2 with perPage 10 gives LIMIT 20,10.
	    	Integer offset = page * perPage;
			stb.append(strSentencia);
			// Offset and count go into the text; only RUC, adjustment type and book are bound.
			stb.append("LIMIT " + offset + "," + perPage);
			//Se prepara la sentencia
			sentencia = conexion.prepareStatement(stb.toString());
			// Three binds, in WHERE order.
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

				// getInt gives 0 for NULL row numbers.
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
				// The column is ann_damdua while the builder field is ann_dam_dua; getInt gives 0
				// for NULL.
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
				// The column is mto_rtabta, the same name the PAND insert uses, while the other
				// rent columns carry underscores, mto_deduc_costo and mto_rta_neta.
				BigDecimal mto_rta_bta = Util.isNullorEmptyString(rs.getString("mto_rtabta")) ? BigDecimal.ZERO : new BigDecimal(rs.getString("mto_rtabta"));

				// Parsed like the other amounts: ZERO for flagged empty text, an exception for
				// unparseable text.
				BigDecimal mto_deduc_costo = Util.isNullorEmptyString(rs.getString("mto_deduc_costo")) ? BigDecimal.ZERO : new BigDecimal(rs.getString("mto_deduc_costo"));

				BigDecimal mto_rta_neta = Util.isNullorEmptyString(rs.getString("mto_rta_neta")) ? BigDecimal.ZERO : new BigDecimal(rs.getString("mto_rta_neta"));
				BigDecimal mto_tasa_retencion = Util.isNullorEmptyString(rs.getString("mto_tasa_retencion")) ? BigDecimal.ZERO : new BigDecimal(rs.getString("mto_tasa_retencion"));
				BigDecimal mto_impto_retenido = Util.isNullorEmptyString(rs.getString("mto_impto_retenido")) ? BigDecimal.ZERO : new BigDecimal(rs.getString("mto_impto_retenido"));
				String num_convenio =  rs.getString("num_convenio");
				BigDecimal mto_exoneracion_aplicada = Util.isNullorEmptyString(rs.getString("mto_exoneracion_aplicada")) ? BigDecimal.ZERO : new BigDecimal(rs.getString("mto_exoneracion_aplicada"));
				String cod_tipo_renta =  rs.getString("cod_tipo_renta");
				// Read as strings, matching the string binds of the PAND insert.
				String num_mod_serv =  rs.getString("num_mod_serv");
				String des_art76 =  rs.getString("des_art76");
				// Read with getInt, matching its integer bind in the insert; NULL arrives as 0.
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

				// One CompAjustPostPANDRCE per row, appended in database order.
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
			// An empty page gives an empty list.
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

		// The builder only carries the finished text to the return; if quoting fails, ExceptionBD
		// is thrown before anything is appended.
		StringBuilder strb = new StringBuilder();
		try{

			// Filters by RUC, period and book only; each value goes through literal, so quotes are
			// doubled and a null argument ends in ExceptionBD.
			String strSentencia = "SELECT #{campos} FROM COMPAJUSTPOSTND c WHERE c.NUM_RUC = '[NUM_RUC]' AND c.PER_PERI_TRIBUTA ='[PER_PERI_TRIBUTA]' AND c.COD_LIBRO = '[COD_LIBRO]' ".replace("[NUM_RUC]", literal(numRuc)).replace("[PER_PERI_TRIBUTA]", literal(perPeriodoTributario)).replace("[COD_LIBRO]", literal(codLibro));

			// The text still contains #{campos} for the caller to fill.
			strb.append(strSentencia);

		}catch(Exception e){
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ","COMPAJUSTPOSTND"), e);
		}

		// Returns the SQL text only; nothing is executed.
		return strb.toString();
	}

	/*-------- Ajuste Post --------*/
	/**
	 * Exportar datos
	 */
	public String exportarDescargaCARAjustPost(String numRuc, String perPeriodoTributario, String codLibro) throws ExceptionBD {

		// Holds the finished text, if building succeeds.
		StringBuilder strb = new StringBuilder();
		try{

			// COMPAJUSTPOST filtered by RUC, period and book, without an adjustment-type filter;
			// values are quoted through literal.
			String strSentencia = "SELECT #{campos} FROM COMPAJUSTPOST comp WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA ='[PER_PERI_TRIBUTA]' AND comp.COD_LIBRO = '[COD_LIBRO]' ".replace("[NUM_RUC]", literal(numRuc)).replace("[PER_PERI_TRIBUTA]", literal(perPeriodoTributario)).replace("[COD_LIBRO]", literal(codLibro));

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
		// Holds the finished text, if building succeeds.
		StringBuilder strb = new StringBuilder();
		try{

			// COMPAJUSTPOSTPAND filtered by RUC, period and book; values are quoted through
			// literal.
			String strSentencia = "SELECT #{campos} FROM COMPAJUSTPOSTPAND c WHERE c.NUM_RUC = '[NUM_RUC]' AND c.PER_PERI_TRIBUTA ='[PER_PERI_TRIBUTA]' AND c.COD_LIBRO = '[COD_LIBRO]' ".replace("[NUM_RUC]", literal(numRuc)).replace("[PER_PERI_TRIBUTA]", literal(perPeriodoTributario)).replace("[COD_LIBRO]", literal(codLibro));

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

		// Holds the finished UNION ALL text, if building succeeds.
		StringBuilder strb = new StringBuilder();

		try{

			// Each bracket token appears in both branches of the UNION ALL, and String.replace
			// fills both, so both tables are filtered by the same RUC, period and book. The caller
			// must give #{campo1} and #{campo2} column lists of equal length.
			String strSentencia = "SELECT #{campo1}  FROM COMPAJUSTPOSTPAG compPAG WHERE compPAG.NUM_RUC = '[NUM_RUC]' AND compPAG.PER_PERI_TRIBUTA ='[PER_PERI_TRIBUTA]' AND compPAG.COD_LIBRO = '[COD_LIBRO]'  UNION ALL SELECT #{campo2}  FROM  COMPAJUSTPOSTPAS compPAS  WHERE compPAS.NUM_RUC = '[NUM_RUC]' AND compPAS.PER_PERI_TRIBUTA ='[PER_PERI_TRIBUTA]' AND compPAS.COD_LIBRO = '[COD_LIBRO]' ".replace("[NUM_RUC]", literal(numRuc)).replace("[PER_PERI_TRIBUTA]", literal(perPeriodoTributario)).replace("[COD_LIBRO]", literal(codLibro));

			strb.append(strSentencia);


		}catch(Exception e){
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ","COMPAJUSTPOSTPAG"), e);
		}

		// Returns the SQL text only; nothing is executed.
		return strb.toString();
	}
   /**
    * Looks up COMPAJUSTPOSTPAG rows by RUC and COD_CAR, with the cuo argument bound to COD_CAR,
    * and returns one CompAjustPostPagRCE, or null when nothing matches. If several rows match,
    * each is built in turn and the last one read is returned.
    */
   public CompAjustPostPagRCE obtenerCompAjusPostPAG(Connection conexion,String numRuc, String cuo ) throws ExceptionBD {
        try {
            // Stays null when the query yields no row.
            CompAjustPostPagRCE obj = null;
            // Filters only by RUC and COD_CAR, so period, book and adjustment type play no part in
            // the match.
            String strSentencia = "SELECT comp.*, doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD FROM COMPAJUSTPOSTPAG comp LEFT JOIN DOCUMODCOMPAJUST doc ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 WHERE comp.NUM_RUC = ? AND comp.COD_CAR = ? ";
            StringBuilder stb = new StringBuilder();
            stb.append(strSentencia);
            // The builder adds nothing to the text; the query is used as written.
            PreparedStatement sentencia =  conexion.prepareStatement(stb.toString());
            sentencia.setString(1, numRuc);
            // cuo is bound to COD_CAR, the second ? in the statement.
            sentencia.setString(2, cuo);
            ResultSet rs = sentencia.executeQuery();
            // Loops over every match; each pass replaces obj.
            while (rs.next()) {
                String      num_ajuste_posterior = rs.getString("num_ajuste_posterior");
                String      num_ruc  = rs.getString("num_ruc");
                String      per_peri_tributa = rs.getString("per_peri_tributa");
                String      cod_libro = rs.getString("cod_libro");
                String      cod_car = rs.getString("cod_car");
                String      ind_propuesta_ajuste = rs.getString("ind_propuesta_ajuste");
                String      ind_tipo_ajuste_posterior = rs.getString("ind_tipo_ajuste_posterior");
                String      cod_tipo_cdp = rs.getString("cod_tipo_cdp");
                String      num_serie_cdp = rs.getString("num_serie_cdp");
                String      num_cdp = rs.getString("num_cdp");
                String      num_ticket = rs.getString("num_ticket");
                // getInt gives 0 for NULL, as in the PAG search.
                Integer      num_operacion = rs.getInt("num_operacion");
                Integer      num_registro = rs.getInt("num_registro");
                String      cod_tipo_carga = rs.getString("cod_tipo_carga");
                String      cod_estado = rs.getString("cod_estado");
                String      fec_emision = rs.getString("fec_emision");
                String      fec_venc_pag = rs.getString("fec_venc_pag");
                String      num_cdp_rango_final = rs.getString("num_cdp_rango_final");
                String      cod_tipodocidentidad_proveedor = rs.getString("cod_tipodocidentidad_proveedor");
                String      num_docidentidad_proveedor = rs.getString("num_docidentidad_proveedor");
                String      nom_razonsocial_proveedor = rs.getString("nom_razonsocial_proveedor");
                String      cod_moneda = rs.getString("cod_moneda");
                // des_cuo is read as text, as stored.
                String      des_cuo = rs.getString("des_cuo");
                String      num_asiento = rs.getString("num_asiento");
                Integer      ann_duadsi = rs.getInt("ann_duadsi");
                // Flagged empty amount text gives null here, as in the PAG search; unparseable
                // text throws and ends in ExceptionBD.
                BigDecimal      mto_bi_gravado_dg = Util.isNullorEmptyString(rs.getString("mto_bi_gravado_dg")) ? null : new BigDecimal(rs.getString("mto_bi_gravado_dg"));
                BigDecimal      mto_igv_ipm_dg = Util.isNullorEmptyString(rs.getString("mto_igv_ipm_dg")) ? null : new BigDecimal(rs.getString("mto_igv_ipm_dg"));
                BigDecimal      mto_bi_gravado_dgng = Util.isNullorEmptyString(rs.getString("mto_bi_gravado_dgng")) ? null : new BigDecimal(rs.getString("mto_bi_gravado_dgng"));
                BigDecimal      mto_igv_ipm_dgng = Util.isNullorEmptyString(rs.getString("mto_igv_ipm_dgng")) ? null : new BigDecimal(rs.getString("mto_igv_ipm_dgng"));
                BigDecimal      mto_bi_gravado_dng = Util.isNullorEmptyString(rs.getString("mto_bi_gravado_dng")) ? null : new BigDecimal(rs.getString("mto_bi_gravado_dng"));                
                BigDecimal      mto_igv_ipm_dng = Util.isNullorEmptyString(rs.getString("mto_igv_ipm_dng")) ? null : new BigDecimal(rs.getString("mto_igv_ipm_dng"));
                BigDecimal      mto_valor_adq_ng = Util.isNullorEmptyString(rs.getString("mto_valor_adq_ng")) ? null : new BigDecimal(rs.getString("mto_valor_adq_ng"));
                // Read as text, like the other document references.
                String      cod_duadsi = rs.getString("cod_duadsi");
                String      fec_dep_detraccion = rs.getString("fec_dep_detraccion");
                String      num_dep_detraccion = rs.getString("num_dep_detraccion");
                Integer      cod_cp_reten = rs.getInt("cod_cp_reten");
                Integer      cod_clas_bienservc = rs.getInt("cod_clas_bienservc");
                Integer      cod_error_1tc = rs.getInt("cod_error_1tc");
                Integer      cod_error_2nohab = rs.getInt("cod_error_2nohab");
                Integer      cod_error_3renexon = rs.getInt("cod_error_3renexon");
                Integer      cod_error_4provruc = rs.getInt("cod_error_4provruc");
                Integer      cod_medio_pago = rs.getInt("cod_medio_pago");
                Integer      cod_estado_comp = rs.getInt("cod_estado_comp");
                String      des_campo_libre_1 = rs.getString("des_campo_libre_1");
                String      des_campo_libre_2 = rs.getString("des_campo_libre_2");
                String      des_campo_libre_3 = rs.getString("des_campo_libre_3");
                String      des_campo_libre_4 = rs.getString("des_campo_libre_4");
                String      des_campo_libre_5 = rs.getString("des_campo_libre_5");
                String      des_campo_libre_6 = rs.getString("des_campo_libre_6");
                String      des_campo_libre_7 = rs.getString("des_campo_libre_7");
                String      des_campo_libre_8 = rs.getString("des_campo_libre_8");
                String      des_campo_libre_9 = rs.getString("des_campo_libre_9");
                String      des_campo_libre_10 = rs.getString("des_campo_libre_10");
                String      des_campo_libre_11 = rs.getString("des_campo_libre_11");
                String      des_campo_libre_12 = rs.getString("des_campo_libre_12");
                String      des_campo_libre_13 = rs.getString("des_campo_libre_13");
                String      des_campo_libre_14 = rs.getString("des_campo_libre_14");
                String      des_campo_libre_15 = rs.getString("des_campo_libre_15");
                String      des_campo_libre_16 = rs.getString("des_campo_libre_16");
                String      des_campo_libre_17 = rs.getString("des_campo_libre_17");
                String      des_campo_libre_18 = rs.getString("des_campo_libre_18");
                String      des_campo_libre_19 = rs.getString("des_campo_libre_19");
                String      des_campo_libre_20 = rs.getString("des_campo_libre_20");
                String      des_campo_libre_21 = rs.getString("des_campo_libre_21");
                String      des_campo_libre_22 = rs.getString("des_campo_libre_22");
                String      des_campo_libre_23 = rs.getString("des_campo_libre_23");
                String      des_campo_libre_24 = rs.getString("des_campo_libre_24");
                String      des_campo_libre_25 = rs.getString("des_campo_libre_25");
                String      des_campo_libre_26 = rs.getString("des_campo_libre_26");
                String      des_campo_libre_27 = rs.getString("des_campo_libre_27");
                String      des_campo_libre_28 = rs.getString("des_campo_libre_28");
                String      des_campo_libre_29 = rs.getString("des_campo_libre_29");
                String      des_campo_libre_30 = rs.getString("des_campo_libre_30");
                String      des_campo_libre_31 = rs.getString("des_campo_libre_31");
                String      des_campo_libre_32 = rs.getString("des_campo_libre_32");
                String      des_campo_libre_33 = rs.getString("des_campo_libre_33");
                String      des_campo_libre_34 = rs.getString("des_campo_libre_34");
                String      des_campo_libre_35 = rs.getString("des_campo_libre_35");
                String      des_campo_libre_36 = rs.getString("des_campo_libre_36");
                String      des_campo_libre_37 = rs.getString("des_campo_libre_37");
                String      des_campo_libre_38 = rs.getString("des_campo_libre_38");
                String      des_campo_libre_39 = rs.getString("des_campo_libre_39");
                String      des_campo_libre_40 = rs.getString("des_campo_libre_40");
                String      des_campo_libre_41 = rs.getString("des_campo_libre_41");
                String      des_campo_libre_42 = rs.getString("des_campo_libre_42");
                String      cod_usuregis = rs.getString("cod_usuregis");
                String      cod_usumodif = rs.getString("cod_usumodif");
                String      fec_regis = rs.getString("fec_regis");
                String      fec_modif = rs.getString("fec_modif");    
                
                // Reassigned on every row, so only the last row read survives.
                obj = CompAjustPostPagRCE.builder()
                		.num_ajuste_posterior(num_ajuste_posterior).num_ruc(num_ruc).per_peri_tributa(per_peri_tributa)
                		.cod_libro(cod_libro).cod_car(cod_car).ind_propuesta_ajuste(ind_propuesta_ajuste)
                		.ind_tipo_ajuste_posterior(ind_tipo_ajuste_posterior).cod_tipo_cdp(cod_tipo_cdp).num_serie_cdp(num_serie_cdp)
                		.num_cdp(num_cdp).num_ticket(num_ticket).num_operacion(num_operacion)
                		.num_registro(num_registro).cod_tipo_carga(cod_tipo_carga).cod_estado(cod_estado)
                		.fec_emision(fec_emision).fec_venc_pag(fec_venc_pag).num_cdp_rango_final(num_cdp_rango_final)
                		.cod_tipodocidentidad_proveedor(cod_tipodocidentidad_proveedor)
                		.num_docidentidad_proveedor(num_docidentidad_proveedor)
                		.nom_razonsocial_proveedor(nom_razonsocial_proveedor).cod_moneda(cod_moneda).des_cuo(des_cuo)
                		.num_asiento(num_asiento).ann_duadsi(ann_duadsi)
                		.mto_bi_gravado_dg(mto_bi_gravado_dg).mto_igv_ipm_dg(mto_igv_ipm_dg)
                		.mto_bi_gravado_dgng(mto_bi_gravado_dgng).mto_igv_ipm_dgng(mto_igv_ipm_dgng)
                		.mto_bi_gravado_dng(mto_bi_gravado_dng).mto_igv_ipm_dng(mto_igv_ipm_dng)
                		.mto_valor_adq_ng(mto_valor_adq_ng).cod_duadsi(cod_duadsi)
                		.fec_dep_detraccion(fec_dep_detraccion).num_dep_detraccion(num_dep_detraccion)
                		.cod_cp_reten(cod_cp_reten).cod_clas_bienservc(cod_clas_bienservc)
                		.cod_error_1tc(cod_error_1tc).cod_error_2nohab(cod_error_2nohab)
                		.cod_error_3renexon(cod_error_3renexon).cod_error_4provruc(cod_error_4provruc)
                		.cod_medio_pago(cod_medio_pago).cod_estado_comp(cod_estado_comp)
                		.des_campo_libre_1(des_campo_libre_1).des_campo_libre_2(des_campo_libre_2)
                		.des_campo_libre_3(des_campo_libre_3).des_campo_libre_4(des_campo_libre_4)
                		.des_campo_libre_5(des_campo_libre_5).des_campo_libre_6(des_campo_libre_6)
                		.des_campo_libre_7(des_campo_libre_7).des_campo_libre_8(des_campo_libre_8)
                		.des_campo_libre_9(des_campo_libre_9).des_campo_libre_10(des_campo_libre_10)
                		.des_campo_libre_11(des_campo_libre_11).des_campo_libre_12(des_campo_libre_12)
                		.des_campo_libre_13(des_campo_libre_13).des_campo_libre_14(des_campo_libre_14)
                		.des_campo_libre_15(des_campo_libre_15).des_campo_libre_16(des_campo_libre_16)
                		.des_campo_libre_17(des_campo_libre_17).des_campo_libre_18(des_campo_libre_18)
                		.des_campo_libre_19(des_campo_libre_19).des_campo_libre_20(des_campo_libre_20)
                		.des_campo_libre_21(des_campo_libre_21).des_campo_libre_22(des_campo_libre_22)
                		.des_campo_libre_23(des_campo_libre_23).des_campo_libre_24(des_campo_libre_24)
                		.des_campo_libre_25(des_campo_libre_25).des_campo_libre_26(des_campo_libre_26)
                		.des_campo_libre_27(des_campo_libre_27).des_campo_libre_28(des_campo_libre_28)
                		.des_campo_libre_29(des_campo_libre_29).des_campo_libre_30(des_campo_libre_30)
                		.des_campo_libre_31(des_campo_libre_31).des_campo_libre_32(des_campo_libre_32)
                		.des_campo_libre_33(des_campo_libre_33).des_campo_libre_34(des_campo_libre_34)
                		.des_campo_libre_35(des_campo_libre_35).des_campo_libre_36(des_campo_libre_36)
                		.des_campo_libre_37(des_campo_libre_37).des_campo_libre_38(des_campo_libre_38)
                		.des_campo_libre_39(des_campo_libre_39).des_campo_libre_40(des_campo_libre_40)
                		.des_campo_libre_41(des_campo_libre_41).des_campo_libre_42(des_campo_libre_42)
                		.cod_usuregis(cod_usuregis).cod_usumodif(cod_usumodif).fec_regis(fec_regis).fec_modif(fec_modif)
                		.build();    
                
            }
            // null when no row matched.
            return obj;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ","COMPAJUSTPOSTPAG"), e);
        }
   }

    /**
     * Looks up COMPAJUSTPOSTPAS rows by RUC and COD_CAR, with cuo bound to COD_CAR, and returns
     * the last row read as a CompAjustPostPasRCE, or null when nothing matches.
     */
    public CompAjustPostPasRCE obtenerCompAjusPostPAS(Connection conexion, String numRuc, String cuo) throws ExceptionBD {
        try {

            // Stays null when the query yields no row.
            CompAjustPostPasRCE obj = null;
            // Filters only by RUC and COD_CAR, with the first modified document joined.
            String strSentencia ="SELECT comp.*, doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD " +
                    "FROM COMPAJUSTPOSTPAS comp " +
                    "LEFT JOIN DOCUMODCOMPAJUST doc ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 " +
                    "WHERE comp.NUM_RUC = ? AND comp.COD_CAR = ? ";
            StringBuilder stb= new StringBuilder();

            stb.append(strSentencia);
            // The query is used as written; the builder only carries the text.
            PreparedStatement sentencia = conexion.prepareStatement(stb.toString());
            sentencia.setString(1, numRuc);
            // cuo is bound to COD_CAR.
            sentencia.setString(2, cuo);

            // Logs the statement with ? marks, not the values.
            LOGGER.info("SENTENCIA OBTENER AJUSTE POSTERIOR PAS : " + stb.toString());
            ResultSet rs = sentencia.executeQuery();
            // Each matching row rebuilds obj, so the last row wins.
            while (rs.next()) {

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
                // cod_cuo is read as text, as stored.
                String cod_cuo = rs.getString("cod_cuo");
                String num_asiento = rs.getString("num_asiento");
                // Flagged empty amount text gives null; unparseable text throws and ends in
                // ExceptionBD.
                BigDecimal mto_bi_gravado_dg = Util.isNullorEmptyString(rs.getString("mto_bi_gravado_dg")) ? null :
                                        new BigDecimal(rs.getString("mto_bi_gravado_dg"));
                BigDecimal mto_igv_ipm_dg = Util.isNullorEmptyString(rs.getString("mto_igv_ipm_dg")) ? null :
                                        new BigDecimal(rs.getString("mto_igv_ipm_dg"));
                BigDecimal mto_icbp = Util.isNullorEmptyString(rs.getString("mto_icbp")) ? null :
                                        new BigDecimal(rs.getString("mto_icbp"));
                BigDecimal mto_otros_trib = Util.isNullorEmptyString(rs.getString("mto_otros_trib")) ? null :
                                        new BigDecimal(rs.getString("mto_otros_trib"));
                BigDecimal mto_total_cp = Util.isNullorEmptyString(rs.getString("mto_total_cp")) ? null :
                                        new BigDecimal(rs.getString("mto_total_cp"));
                BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(rs.getString("mto_tipo_cambio")) ? null :
                                        new BigDecimal(rs.getString("mto_tipo_cambio"));
                String fec_dep_detraccion = rs.getString("fec_dep_detraccion");
                String num_dep_detraccion = rs.getString("num_dep_detraccion");
                Integer cod_cp_reten = rs.getInt("cod_cp_reten");
                Integer cod_clas_bienservc = rs.getInt("cod_clas_bienservc");
                Integer cod_error_1tc = rs.getInt("cod_error_1tc");
                Integer cod_error_3renexon = rs.getInt("cod_error_3renexon");
                Integer cod_medio_pago = rs.getInt("cod_medio_pago");
                Integer cod_estado_comp = rs.getInt("cod_estado_comp");
                // Read after cod_estado_comp, in the same order as the PAS insert.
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

                // Reassigned for each row; earlier rows are discarded.
                obj = CompAjustPostPasRCE.builder()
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
                        .fec_venc_pag(fec_venc_pag)
                        .num_cdp_rango_final(num_cdp_rango_final)
                        .cod_tipodocidentidad_proveedor(cod_tipodocidentidad_proveedor)
                        .num_docidentidad_proveedor(num_docidentidad_proveedor)
                        .nom_razonsocial_proveedor(nom_razonsocial_proveedor)
                        .cod_moneda(cod_moneda)
                        .cod_cuo(cod_cuo)
                        .num_asiento(num_asiento)
                        .mto_bi_gravado_dg(mto_bi_gravado_dg)
                        .mto_igv_ipm_dg(mto_igv_ipm_dg)
                        .mto_icbp(mto_icbp)
                        .mto_otros_trib(mto_otros_trib)
                        .mto_total_cp(mto_total_cp)
                        .mto_tipo_cambio(mto_tipo_cambio)
                        .fec_dep_detraccion(fec_dep_detraccion)
                        .num_dep_detraccion(num_dep_detraccion)
                        .cod_cp_reten(cod_cp_reten)
                        .cod_clas_bienservc(cod_clas_bienservc)
                        .cod_error_1tc(cod_error_1tc)
                        .cod_error_3renexon(cod_error_3renexon)
                        .cod_medio_pago(cod_medio_pago)
                        .cod_estado_comp(cod_estado_comp)
                        .cod_error_2nohab(cod_error_2nohab)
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
                        .build();
            }


            // null when no row matched.
            return obj;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOSTPAG"), e);

        }
    }

    /**
     * Inserts every element of the list into AJUSTEPOST as one batch stream on the caller's
     * connection. Auto-commit is switched off here and back on in the finally block, which commits
     * the pending work under JDBC rules. A failure part way through rolls back the batches already
     * flushed first. An empty list binds nothing, executes no batch and still returns true.
     */
    public boolean insertarMasivoAjustPost(Connection conexion, List<AjustePostRCE> lista) throws ExceptionBD {
        try {
            conexion.setAutoCommit(false);
            // Unlike insertCabAjustPost, cod_situacion is the twelfth column here, ahead of
            // cnt_total_documentos; the binds below follow this list, not that method's order.
            String sentencia = getSentenceInsert("AJUSTEPOST",
                    "num_ajus_post",
                    "num_ruc",
                    "per_periodo_tribu",
                    "cod_libro",
                    "cod_libro_sle_ple",
                    "num_ticket",
                    "ind_enviado_ajuste",
                    "cod_estado_ajuste",
                    "ind_propuesta_ajuste",
                    "ind_tipo_ajuste_posterior",
                    "ind_ajuste_posterior_ple",
                    "cod_situacion",
                    "cnt_total_documentos",
                    "mto_total_bi_gravada_dg",
                    "mto_total_igv_dg",
                    "mto_total_bi_gravada_dgng",
                    "mto_total_igv_dgng",
                    "mto_total_bi_gravada_dng",
                    "mto_total_igv_dng",
                    "mto_total_valor_adq_qng",
                    "mto_total_isc",
                    "mto_total_icbp",
                    "mto_total_otros_trib",
                    "mto_sum_total_cp",
                    "mto_total_imb",
                    "mto_total_val_adq",
                    "mto_total_retencion_igv",
                    "mto_total_rta_bta",
                    "mto_total_deduc_costo",
                    "mto_total_rta_neta",
                    "mto_total_imp_retenido",
                    "cod_usuregis",
                    "cod_usumodif",
                    "fec_regis",
                    "fec_modif"
            );

            // Boxed counter compared by value with lista.size().
            Integer ctdEntidades = 0;
            // One prepared statement for every element; each pass overwrites the previous
            // parameters.
            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                for (AjustePostRCE obj : lista) {
                    // Reset per element so each row binds from index 1.
                    int contador = 0;

                    contador++;
                    StatementHelper.setString(contador, ps, obj.getNum_ajus_post());

                    contador++;
                    StatementHelper.setString(contador, ps, obj.getNum_ruc());

                    contador++;
                    StatementHelper.setString(contador, ps, obj.getPer_periodo_tribu());

                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_libro());

                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_libro_sle_ple());

                    contador++;
                    StatementHelper.setString(contador, ps, obj.getNum_ticket());

                    contador++;
                    StatementHelper.setString(contador, ps, obj.getInd_enviado_ajuste());

                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_estado_ajuste());

                    contador++;
                    StatementHelper.setString(contador, ps, obj.getInd_propuesta_ajuste());

                    contador++;
                    StatementHelper.setString(contador, ps, obj.getInd_tipo_ajuste_posterior());

                    contador++;
                    StatementHelper.setString(contador, ps, obj.getInd_ajuste_posterior_ple());

                    contador++;
                    // Position 12, matching cod_situacion in the column list.
                    StatementHelper.setString(contador, ps, obj.getCod_situacion());

                    contador++;
                    // Position 13, the document count, bound as an integer.
                    StatementHelper.setInt(contador, ps, obj.getCnt_total_documentos());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_bi_gravada_dg());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_igv_dg());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_bi_gravada_dgng());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_igv_dgng());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_bi_gravada_dng());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_igv_dng());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_valor_adq_qng());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_isc());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_icbp());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_otros_trib());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_sum_total_cp());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_imb());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_val_adq());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_retencion_igv());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_rta_bta());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_deduc_costo());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_rta_neta());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_imp_retenido());

                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_usuregis());

                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_usumodif());

                    contador++;
                    StatementHelper.setString(contador, ps, obj.getFec_regis());

                    contador++;
                    StatementHelper.setString(contador, ps, obj.getFec_modif());

                    // Stores this element's values in the pending batch.
                    ps.addBatch();
                    // Counts elements added, which drives the flush test.
                    ctdEntidades++;

                    // Flush every 5000 rows and once more at the end of the list
                    if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0
                            || ctdEntidades == lista.size()) {
                        LOGGER.info("<<insertMasivoCompAjusPost>> cantidad :" + ctdEntidades);
                        // Update counts from the batch are not examined.
                        ps.executeBatch();
                    }
                }

            }

        } catch (Exception e) {
            // Any failure while binding or executing is wrapped in ExceptionBD, after the
            // batches already executed before the error are rolled back.
            try {
                // Undoes every batch executed in this transaction; a rollback failure is only
                // logged.
                conexion.rollback();
            } catch (SQLException ex) {
                LOGGER.error("ERROR rollback: " + ex);
            }
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "COMPAJUSTPOST"), e);
        } finally {
            try {
                // Leaves auto-commit on regardless of the mode the caller had; an error here is
                // only logged.
                conexion.setAutoCommit(true);

            } catch (SQLException e) {
                LOGGER.error("ERROR setAutoCommit: " + e);
            }
        }
        // Reached only when no exception was thrown.
        return true;
    }

    /**
     * Deletes every row of AJUSTEPOST. Unlike the other deletes here, a SQLException is not
     * wrapped in ExceptionBD: it reaches the caller as is, after try-with-resources has closed the
     * statement.
     */
    public boolean eliminarPorMigra(Connection conexion) throws  ExceptionBD, SQLException {
        // Logs the fixed statement; there are no parameters.
        LOGGER.info("sentencia:DELETE FROM AJUSTEPOST");
        // The statement text has no WHERE clause, so every header row of every RUC goes.
        try(PreparedStatement ps = conexion.prepareStatement("DELETE FROM AJUSTEPOST");) {

            // The number of deleted rows is not examined.
            ps.executeUpdate();

            // Returned whenever the statement ran, even on an empty table.
            return true;
        }

    }

    /**
     * Total Consolidado Ajuste ND
     *
     * @param conexion                   conexión a la BD
     * @param numRuc                     número de ruc
     * @param perPeriodoTributario       periodo tributario
     * @param codLibro                   código de libro
     * @param indTipoAjustePosterior     indicador de tipo de ajuste posterior
     * @return CompAjustPostNDRCE
     * @throws ExceptionBD
     */
    public CompAjustPostNDRCE totalConsolidadoAjusteND(Connection conexion,
                                                       String numRuc,
                                                       String perPeriodoTributario,
                                                       String codLibro,
                                                       String indTipoAjustePosterior) throws ExceptionBD {
        try {
            // Stays null when no AJUSTEPOST row matches; with several matching rows the last one
            // read wins.
            CompAjustPostNDRCE obj = null;

            // Reads totals stored in header rows rather than summing detail rows; the ? order is
            // RUC, period, book, adjustment type, which is why book is bound third.
            PreparedStatement sentencia = conexion
                    .prepareStatement("SELECT MTO_TOTAL_OTROS_TRIB, MTO_SUM_TOTAL_CP, MTO_TOTAL_VAL_ADQ," +
                            " MTO_TOTAL_RTA_BTA, MTO_TOTAL_DEDUC_COSTO, MTO_TOTAL_RTA_NETA, MTO_TOTAL_IMP_RETENIDO" +
                            " FROM AJUSTEPOST WHERE NUM_RUC = ? AND PER_PERIODO_TRIBU = ? AND COD_LIBRO = ?" +
                            " AND IND_TIPO_AJUSTE_POSTERIOR = ?");
            // Bound in the statement's order: RUC, period, book, adjustment type.
            sentencia.setString(1, numRuc);
            sentencia.setString(2, perPeriodoTributario);
            sentencia.setString(3, codLibro);
            sentencia.setString(4, indTipoAjustePosterior);

            // Each matching header row replaces obj in the loop below.
            ResultSet rs = sentencia.executeQuery();
            // Usually one header row per combination, though the code accepts any number.
            while (rs.next()) {
                // Flagged empty text becomes ZERO, so the returned totals are never null once a
                // row is found.
                BigDecimal mto_total_otros_trib = Util
                        .isNullorEmptyString(rs.getString("mto_total_otros_trib")) ? BigDecimal.ZERO
                        : new BigDecimal(rs.getString("mto_total_otros_trib"));
                BigDecimal monto_sum_total_cp = Util
                        .isNullorEmptyString(rs.getString("mto_sum_total_cp")) ? BigDecimal.ZERO
                        : new BigDecimal(rs.getString("mto_sum_total_cp"));
                BigDecimal mto_total_val_adq = Util
                        .isNullorEmptyString(rs.getString("mto_total_val_adq")) ? BigDecimal.ZERO
                        : new BigDecimal(rs.getString("mto_total_val_adq"));
                BigDecimal mto_total_rta_bta = Util
                        .isNullorEmptyString(rs.getString("mto_total_rta_bta")) ? BigDecimal.ZERO
                        : new BigDecimal(rs.getString("mto_total_rta_bta"));
                BigDecimal mto_total_deduc_costo = Util
                        .isNullorEmptyString(rs.getString("mto_total_deduc_costo")) ? BigDecimal.ZERO
                        : new BigDecimal(rs.getString("mto_total_deduc_costo"));
                BigDecimal mto_total_rta_neta = Util
                        .isNullorEmptyString(rs.getString("mto_total_rta_neta")) ? BigDecimal.ZERO
                        : new BigDecimal(rs.getString("mto_total_rta_neta"));
                BigDecimal mto_total_imp_retenido = Util
                        .isNullorEmptyString(rs.getString("mto_total_imp_retenido")) ? BigDecimal.ZERO
                        : new BigDecimal(rs.getString("mto_total_imp_retenido"));


                // Header totals are mapped onto detail-style fields: MTO_TOTAL_OTROS_TRIB into
                // mto_otros, MTO_SUM_TOTAL_CP into mto_total_cp, MTO_TOTAL_VAL_ADQ into
                // mto_valor_adquisiciones, and so on.
                obj = CompAjustPostNDRCE
                        .builder()
                        .mto_otros(mto_total_otros_trib)
                        .mto_total_cp(monto_sum_total_cp)
                        .mto_valor_adquisiciones(mto_total_val_adq)
                        .mto_rtabta(mto_total_rta_bta)
                        .mto_deduccosto(mto_total_deduc_costo)
                        .mto_rtaneta(mto_total_rta_neta)
                        .mto_impto_retenido(mto_total_imp_retenido)
                        .build();

            }
            rs.close();
            sentencia.close();
            // null when no header row matched.
            return obj;

        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "AJUSTEPOST"), e);
        }
    }

    /**
     * Total Consolidado de Ajustes Posteriores del PAND.
     *
     * @param conexion               la conexión a la BD
     * @param numRuc                 el número de RUC
     * @param perPeriodoTributario   el periodo tributario
     * @param codLibro               el código de libro
     * @param indTipoAjustePosterior el indicador de tipo de ajuste posterior
     * @return CompAjustPostPANDRCE
     * @throws ExceptionBD ExceptionBD
     */
    public CompAjustPostPANDRCE totalConsolidadoAjustePostPAND(Connection conexion,
                                                               String numRuc,
                                                               String perPeriodoTributario,
                                                               String codLibro,
                                                               String indTipoAjustePosterior) throws ExceptionBD {
        // Same AJUSTEPOST totals query as totalConsolidadoAjusteND, mapped into a
        // CompAjustPostPANDRCE with PAND field names such as mto_rta_bta, mto_deduc_costo and
        // mto_rta_neta. null when no header row matches.
        CompAjustPostPANDRCE obj = null;
        try {

            // The ? order is RUC, period, book, adjustment type, as in the ND totals.
            PreparedStatement sentencia = conexion
                    .prepareStatement("SELECT MTO_TOTAL_OTROS_TRIB, MTO_SUM_TOTAL_CP, MTO_TOTAL_VAL_ADQ, MTO_TOTAL_RTA_BTA, MTO_TOTAL_DEDUC_COSTO, MTO_TOTAL_RTA_NETA, MTO_TOTAL_IMP_RETENIDO FROM AJUSTEPOST WHERE NUM_RUC = ? AND PER_PERIODO_TRIBU = ? AND COD_LIBRO = ? AND IND_TIPO_AJUSTE_POSTERIOR = ?");
            sentencia.setString(1, numRuc);
            sentencia.setString(2, perPeriodoTributario);
            sentencia.setString(3, codLibro);
            sentencia.setString(4, indTipoAjustePosterior);

            ResultSet rs = sentencia.executeQuery();
            // Each matching row rebuilds obj; the last one wins.
            while (rs.next()) {
                BigDecimal mto_total_otros_trib = Util
                        .isNullorEmptyString(rs.getString("mto_total_otros_trib")) ? BigDecimal.ZERO
                        : new BigDecimal(rs.getString("mto_total_otros_trib"));
                BigDecimal monto_sum_total_cp = Util
                        .isNullorEmptyString(rs.getString("mto_sum_total_cp")) ? BigDecimal.ZERO
                        : new BigDecimal(rs.getString("mto_sum_total_cp"));
                BigDecimal mto_total_val_adq = Util
                        .isNullorEmptyString(rs.getString("mto_total_val_adq")) ? BigDecimal.ZERO
                        : new BigDecimal(rs.getString("mto_total_val_adq"));
                BigDecimal mto_total_rta_bta = Util
                        .isNullorEmptyString(rs.getString("mto_total_rta_bta")) ? BigDecimal.ZERO
                        : new BigDecimal(rs.getString("mto_total_rta_bta"));
                BigDecimal mto_total_deduc_costo = Util
                        .isNullorEmptyString(rs.getString("mto_total_deduc_costo")) ? BigDecimal.ZERO
                        : new BigDecimal(rs.getString("mto_total_deduc_costo"));
                BigDecimal mto_total_rta_neta = Util
                        .isNullorEmptyString(rs.getString("mto_total_rta_neta")) ? BigDecimal.ZERO
                        : new BigDecimal(rs.getString("mto_total_rta_neta"));
                BigDecimal mto_total_imp_retenido = Util
                        .isNullorEmptyString(rs.getString("mto_total_imp_retenido")) ? BigDecimal.ZERO
                        : new BigDecimal(rs.getString("mto_total_imp_retenido"));

                // Only the seven totals are set; the other fields of the object are left to the
                // builder.
                obj = CompAjustPostPANDRCE.builder()
                        .mto_otros(mto_total_otros_trib)
                        .mto_total_cp(monto_sum_total_cp)
                        .mto_valor_adquisiciones(mto_total_val_adq)
                        .mto_rta_bta(mto_total_rta_bta)
                        .mto_deduc_costo(mto_total_deduc_costo)
                        .mto_rta_neta(mto_total_rta_neta)
                        .mto_impto_retenido(mto_total_imp_retenido)
                        .build();
            }
            rs.close();
            sentencia.close();
            // null when no header row matched.
            return obj;

        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "AJUSTEPOST"), e);
        }
    }

    /**
     * Total Consolidado de Ajustes Posteriores RC.
     *
     * @param conexion               la conexión a la BD
     * @param numRuc                 el número de RUC
     * @param perPeriodoTributario   el periodo tributario
     * @param codLibro               el código de libro
     * @param indTipoAjustePosterior el indicador de tipo de ajuste posterior
     * @return CompAjustPostRCE
     * @throws ExceptionBD ExceptionBD
     */
    public CompAjustPostRCE totalConsolidadoAjusteRC(Connection conexion,
                                                     String numRuc,
                                                     String perPeriodoTributario,
                                                     String codLibro,
                                                     String indTipoAjustePosterior) throws ExceptionBD {
        // Returns null only if the query yields no row; an aggregate without GROUP BY always
        // yields one, so this returns an object, with ZERO amounts when nothing matches because
        // SUM over no rows is NULL.
        CompAjustPostRCE obj = null;
        try {

            // Sums twelve COMPAJUSTPOST amounts for one RUC, period, book and adjustment type, the
            // same sums as Q_TOTALES_CONSOLIDADOS_RC but with ? marks.
            String strSentencia_masiva = "SELECT SUM(MTO_BI_GRAVADO_DG) MTO_BI_GRAVADO_DG,"
                    + " SUM(MTO_IGV_IPM_DG) MTO_IGV_IPM_DG,"
                    + " SUM(MTO_BI_GRAVADO_DGNG) MTO_BI_GRAVADO_DGNG,"
                    + " SUM(MTO_IGV_IPMD_GNG) MTO_IGV_IPMD_GNG,"
                    + " SUM(MTO_BI_GRAVADO_DNG) MTO_BI_GRAVADO_DNG,"
                    + " SUM(MTO_IGV_IPM_DNG) MTO_IGV_IPM_DNG,"
                    + " SUM(MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG,"
                    + " SUM(MTO_ISC) MTO_ISC,"
                    + " SUM(MTO_ICBP) MTO_ICBP,"
                    + " SUM(MTO_OTROS_TRIB) MTO_OTROS_TRIB,"
                    + " SUM(MTO_TOTAL_CP) MTO_TOTAL_CP,"
                    + " SUM(MTO_IMB) MTO_IMB"
                    + " FROM COMPAJUSTPOST"
                    + " WHERE NUM_RUC = ?"
                    + " AND PER_PERI_TRIBUTA = ?"
                    + " AND COD_LIBRO = ?"
                    + " AND IND_TIPO_AJUSTE_POSTERIOR = ?";

            StringBuilder stbMasivo = new StringBuilder();
            stbMasivo.append(strSentencia_masiva);
            LOGGER.info("SENTENCIA MONTOS TOTALES AJUSTE POSTERIOR RC: " + strSentencia_masiva.toString());
            // The statement is closed by try-with-resources; the result set is read before it
            // closes.
            try (PreparedStatement sentenciaMasiva = conexion.prepareStatement(stbMasivo.toString())) {
                sentenciaMasiva.setString(1, numRuc);
                sentenciaMasiva.setString(2, perPeriodoTributario);
                sentenciaMasiva.setString(3, codLibro);
                sentenciaMasiva.setString(4, indTipoAjustePosterior);
                // Bound in the order RUC, period, book, adjustment type.
                ResultSet rs = sentenciaMasiva.executeQuery();

                // Runs once, since the aggregate returns one row.
                while (rs.next()) {
                    BigDecimal mto_bi_gravado_dg = Util
                            .isNullorEmptyString(rs.getString("mto_bi_gravado_dg")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_bi_gravado_dg"));
                    BigDecimal mto_igv_ipm_dg = Util
                            .isNullorEmptyString(rs.getString("mto_igv_ipm_dg")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_igv_ipm_dg"));
                    BigDecimal mto_bi_gravado_dgng = Util
                            .isNullorEmptyString(rs.getString("mto_bi_gravado_dgng")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_bi_gravado_dgng"));
                    // The alias is MTO_IGV_IPMD_GNG, so the lookup uses that spelling while the
                    // local variable uses another.
                    BigDecimal mto_igv_ipm_dgng = Util
                            .isNullorEmptyString(rs.getString("mto_igv_ipmd_gng")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_igv_ipmd_gng"));
                    BigDecimal mto_bi_gravado_dng = Util
                            .isNullorEmptyString(rs.getString("mto_bi_gravado_dng")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_bi_gravado_dng"));
                    BigDecimal mto_igv_ipm_dng = Util
                            .isNullorEmptyString(rs.getString("mto_igv_ipm_dng")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_igv_ipm_dng"));
                    BigDecimal mto_valor_adq_ng = Util
                            .isNullorEmptyString(rs.getString("mto_valor_adq_ng")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_valor_adq_ng"));
                    BigDecimal mto_isc = Util
                            .isNullorEmptyString(rs.getString("mto_isc")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_isc"));
                    // The ICBP sum is held in mto_icb_per and set through the builder's mto_icbp.
                    BigDecimal mto_icb_per = Util
                            .isNullorEmptyString(rs.getString("mto_icbp")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_icbp"));
                    BigDecimal mto_otros_trib = Util
                            .isNullorEmptyString(rs.getString("mto_otros_trib")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_otros_trib"));
                    BigDecimal mto_total_cp = Util
                            .isNullorEmptyString(rs.getString("mto_total_cp")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_total_cp"));
                    BigDecimal mto_imb = Util
                            .isNullorEmptyString(rs.getString("mto_imb")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_imb"));

                    // Only the twelve sums are set; identifying fields such as RUC and period are
                    // not filled.
                    obj = CompAjustPostRCE.builder()
                            .mto_bi_gravado_dg(mto_bi_gravado_dg)
                            .mto_igv_ipm_dg(mto_igv_ipm_dg)
                            .mto_bi_gravado_dgng(mto_bi_gravado_dgng)
                            .mto_igv_ipmd_gng(mto_igv_ipm_dgng)
                            .mto_bi_gravado_dng(mto_bi_gravado_dng)
                            .mto_igv_ipm_dng(mto_igv_ipm_dng)
                            .mto_valor_adq_ng(mto_valor_adq_ng)
                            .mto_isc(mto_isc)
                            .mto_icbp(mto_icb_per)
                            .mto_otros_trib(mto_otros_trib)
                            .mto_total_cp(mto_total_cp)
                            .mto_imb(mto_imb)
                            .build();
                }
            }

        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOST"), e);
        }
        // Returned after the try, so a failure never reaches here.
        return obj;
    }

    /**
     * Total Consolidado de Ajustes Posteriores para el Anterior RC(PAG).
     *
     * @param conexion               la conexión a la BD
     * @param numRuc                 el número de RUC
     * @param perPeriodoTributario   el periodo tributario (no filtra la consulta)
     * @param codLibro               el código de libro
     * @param indTipoAjustePosterior el indicador de tipo de ajuste posterior
     * @return CompAjustPostPagRCE
     * @throws ExceptionBD ExceptionBD
     */
    public CompAjustPostPagRCE totalConsolidadoAjustePostAntRC(Connection conexion,
                                                               String numRuc,
                                                               String perPeriodoTributario,
                                                               String codLibro,
                                                               String indTipoAjustePosterior) throws ExceptionBD {
        // Stays null only if the query yields no row, which an aggregate without GROUP BY does not
        // do.
        CompAjustPostPagRCE obj = null;
        try {

            // Sums PAG rows for the RUC, book and adjustment type across every period, including
            // MTO_TIPO_CAMBIO as one more column total.
            String strSentencia_masiva = "SELECT SUM(MTO_BI_GRAVADO_DG) MTO_BI_GRAVADO_DG,"
                    + " SUM(MTO_IGV_IPM_DG) MTO_IGV_IPM_DG,"
                    + " SUM(MTO_BI_GRAVADO_DGNG) MTO_BI_GRAVADO_DGNG,"
                    + " SUM(MTO_IGV_IPM_DGNG) MTO_IGV_IPM_DGNG,"
                    + " SUM(MTO_BI_GRAVADO_DNG) MTO_BI_GRAVADO_DNG,"
                    + " SUM(MTO_IGV_IPM_DNG) MTO_IGV_IPM_DNG,"
                    + " SUM(MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG,"
                    + " SUM(MTO_ISC) MTO_ISC,"
                    + " SUM(MTO_ICBP) MTO_ICBP,"
                    + " SUM(MTO_OTROS_TRIB) MTO_OTROS_TRIB,"
                    + " SUM(MTO_TOTAL_CP) MTO_TOTAL_CP,"
                    + " SUM(MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO"
                    + " FROM COMPAJUSTPOSTPAG"
                    + " WHERE NUM_RUC = ?"
                    + " AND COD_LIBRO = ?"
                    + " AND IND_TIPO_AJUSTE_POSTERIOR = ?";

            StringBuilder stbMasivo = new StringBuilder();
            stbMasivo.append(strSentencia_masiva);
            LOGGER.info("SENTENCIA MONTOS TOTALES AJUSTE POSTERIOR ANTERIOR RC [PAG]: " + strSentencia_masiva.toString());
            try (PreparedStatement sentenciaMasiva = conexion.prepareStatement(stbMasivo.toString())) {
                // Three binds only, in the order RUC, book, adjustment type.
                sentenciaMasiva.setString(1, numRuc);
                sentenciaMasiva.setString(2, codLibro);
                sentenciaMasiva.setString(3, indTipoAjustePosterior);
                ResultSet rs = sentenciaMasiva.executeQuery();

                // Runs once for the single aggregate row.
                while (rs.next()) {
                    BigDecimal mto_bi_gravado_dg = Util
                            .isNullorEmptyString(rs.getString("mto_bi_gravado_dg")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_bi_gravado_dg"));
                    BigDecimal mto_igv_ipm_dg = Util
                            .isNullorEmptyString(rs.getString("mto_igv_ipm_dg")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_igv_ipm_dg"));
                    BigDecimal mto_bi_gravado_dgng = Util
                            .isNullorEmptyString(rs.getString("mto_bi_gravado_dgng")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_bi_gravado_dgng"));
                    BigDecimal mto_bi_gravado_dng = Util
                            .isNullorEmptyString(rs.getString("mto_bi_gravado_dng")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_bi_gravado_dng"));
                    BigDecimal mto_igv_ipm_dng = Util
                            .isNullorEmptyString(rs.getString("mto_igv_ipm_dng")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_igv_ipm_dng"));
                    BigDecimal mto_valor_adq_ng = Util
                            .isNullorEmptyString(rs.getString("mto_valor_adq_ng")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_valor_adq_ng"));
                    BigDecimal mto_isc = Util
                            .isNullorEmptyString(rs.getString("mto_isc")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_isc"));
                    BigDecimal mto_icb_per = Util
                            .isNullorEmptyString(rs.getString("mto_icbp")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_icbp"));
                    BigDecimal mto_otros_trib = Util
                            .isNullorEmptyString(rs.getString("mto_otros_trib")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_otros_trib"));
                    BigDecimal mto_total_cp = Util
                            .isNullorEmptyString(rs.getString("mto_total_cp")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_total_cp"));
                    // The exchange-rate column total is mapped like the amounts, ZERO when nothing
                    // matches.
                    BigDecimal mto_tipo_cambio = Util
                            .isNullorEmptyString(rs.getString("mto_tipo_cambio")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_tipo_cambio"));
                    // The PAG table spells this sum mto_igv_ipm_dgng, unlike the COMPAJUSTPOST sum
                    // above.
                    BigDecimal mto_igv_ipm_dgng = Util
                            .isNullorEmptyString(rs.getString("mto_igv_ipm_dgng")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_igv_ipm_dgng"));

                    // Only the twelve sums are set on the returned object.
                    obj = CompAjustPostPagRCE.builder()
                            .mto_bi_gravado_dg(mto_bi_gravado_dg)
                            .mto_igv_ipm_dg(mto_igv_ipm_dg)
                            .mto_bi_gravado_dgng(mto_bi_gravado_dgng)
                            .mto_igv_ipm_dgng(mto_igv_ipm_dgng)
                            .mto_bi_gravado_dng(mto_bi_gravado_dng)
                            .mto_igv_ipm_dng(mto_igv_ipm_dng)
                            .mto_valor_adq_ng(mto_valor_adq_ng)
                            .mto_isc(mto_isc)
                            .mto_icbp(mto_icb_per)
                            .mto_otros_trib(mto_otros_trib)
                            .mto_total_cp(mto_total_cp)
                            .mto_tipo_cambio(mto_tipo_cambio)
                            .build();
                }
            }

        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOST"), e);
        }
        // Returned after the try, so a failure never reaches here.
        return obj;
    }


	/**
	 * Sums six PAS amount columns for a RUC, book and adjustment type across every period and
	 * returns them in a CompAjustPostPasRCE. SUM over no rows is NULL, which maps to ZERO, so a
	 * missing match still gives an object with zero amounts.
	 */
	public CompAjustPostPasRCE totalConsolidadoAjustePostAntSimpliRC(Connection conexion, String numRuc, String perPeriodoTributario, String codLibro, String indTipoAjustePosterior) throws ExceptionBD {
		try {
			
			CompAjustPostPasRCE obj = null;

			// Filters by RUC, book and adjustment type only, matching the three binds below.
			String strSentencia_masiva = "SELECT SUM(MTO_BI_GRAVADO_DG) MTO_BI_GRAVADO_DG, SUM(MTO_IGV_IPM_DG) MTO_IGV_IPM_DG, SUM(MTO_ICBP) MTO_ICBP, SUM(MTO_OTROS_TRIB) MTO_OTROS_TRIB, SUM(MTO_TOTAL_CP) MTO_TOTAL_CP, SUM(MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO FROM COMPAJUSTPOSTPAS WHERE NUM_RUC = ? AND COD_LIBRO = ? AND IND_TIPO_AJUSTE_POSTERIOR = ?";
			
			StringBuilder stbMasivo = new StringBuilder();
			stbMasivo.append(strSentencia_masiva);
			LOGGER.info("SENTENCIA MONTOS TOTALES AJUSTE POSTERIOR ANTERIOR RC SIMPLIFICADO [PAS]: "+strSentencia_masiva.toString());
			// The statement is closed by try-with-resources after the result is read.
			try (PreparedStatement sentenciaMasiva =  conexion.prepareStatement(stbMasivo.toString());)
			{
				// Three binds: RUC, book, adjustment type.
				sentenciaMasiva.setString(1, numRuc);
				sentenciaMasiva.setString(2, codLibro);
				sentenciaMasiva.setString(3, indTipoAjustePosterior);
				// The aggregate returns one row, so the loop runs once.
				ResultSet rs = sentenciaMasiva.executeQuery();
				while(rs.next()){
					
					BigDecimal mto_bi_gravado_dg=Util.isNullorEmptyString(rs.getString("mto_bi_gravado_dg"))?BigDecimal.ZERO: new BigDecimal(rs.getString("mto_bi_gravado_dg"));
					BigDecimal mto_igv_ipm_dg=Util.isNullorEmptyString(rs.getString("mto_igv_ipm_dg"))?BigDecimal.ZERO: new BigDecimal(rs.getString("mto_igv_ipm_dg"));
					BigDecimal mto_icb_per=Util.isNullorEmptyString(rs.getString("mto_icbp"))?BigDecimal.ZERO: new BigDecimal(rs.getString("mto_icbp"));
					BigDecimal mto_otros_trib=Util.isNullorEmptyString(rs.getString("mto_otros_trib"))?BigDecimal.ZERO: new BigDecimal(rs.getString("mto_otros_trib"));
					BigDecimal mto_total_cp=Util.isNullorEmptyString(rs.getString("mto_total_cp"))?BigDecimal.ZERO: new BigDecimal(rs.getString("mto_total_cp"));
					BigDecimal mto_tipo_cambio=Util.isNullorEmptyString(rs.getString("mto_tipo_cambio"))?BigDecimal.ZERO: new BigDecimal(rs.getString("mto_tipo_cambio"));

					// Only the six sums are set on the returned object.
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
			// Returns the object built from the single aggregate row.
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
			// Whole-table delete with no WHERE clause, so rows of every RUC and every period are
			// removed.
			try (PreparedStatement ps = conexion.prepareStatement("DELETE FROM COMPAJUSTPOST");)
			{
				// Logs the fixed statement text; there are no parameters.
				LOGGER.info("sentencia:DELETE FROM COMPAJUSTPOST");
				ps.executeUpdate();
			}

			// Returned whenever the delete ran, even on an empty table.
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
			// Whole-table delete of COMPAJUSTPOSTND, every RUC and every period.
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
			// Whole-table delete of COMPAJUSTPOSTPAG, every RUC and every period.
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
			// Whole-table delete of COMPAJUSTPOSTPAS, every RUC and every period.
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
			// Whole-table delete of COMPAJUSTPOSTPAND, every RUC and every period.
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
		// Returns SQL text; nothing is executed. The query has no WHERE clause, so it totals every
		// COMPAJUSTPOSTPAND row of the table it runs against. Five leading NULLs put 'TOTALES' in
		// the sixth column, followed by the two-decimal sums at fixed positions between NULL
		// fillers. printf('%.2f', ...) renders a sum of 1234.5 as 1234.50.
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
				
     // The builder only carries the finished text.
     StringBuilder setencia=new StringBuilder();
     setencia.append(querySql);
     LOGGER.info("QUERY exportarTotalesPorComprobanteAntSireND :"+setencia.toString());
			// The text is complete SQL with no tokens left to fill.
			return setencia.toString();
			
		} catch (Exception e) 
		{
			// codLibro is used as the table name in the failure message.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", codLibro), e);
		}
	}

	/**
	 * Runs the SQL stored in the classpath resource /rce/ajustepost/consolidado_ajusterce_rc.sql
	 * with RUC, period and ticket bound to its three parameters. It builds an AjustePostRCE header
	 * from the twelve amounts the query returns plus the caller's header values. Returns null when
	 * the query yields no row; with several rows the last one wins.
	 */
	public AjustePostRCE calcularTotalesRC(Connection conexion, String numRuc, String perPeriodoTributario
            , String num_ajuste_posterior
            , String codLibroCabeceraRC, String numTicket, String ind_enviado_ajuste, String cod_estado_ajuste
            , String ind_propuesta_ajuste, String ind_tipo_ajuste_posterior, String ind_ajuste_posterior_ple
            , Integer cnt_total_documentos, String cod_usuregis, String fec_regis) throws ExceptionBD {

        try {
            // The leading slash makes the path absolute from the classpath root.
            // getResourceAsStream returns null when the resource is missing, and whatever failure
            // follows is wrapped in ExceptionBD.
            InputStream url = InconsistenciaRCEDAO.class.getResourceAsStream(
                    "/rce/ajustepost/consolidado_ajusterce_rc.sql");
            // new String(byte[]) decodes with the platform default charset.
            String query = new String(Util.toByteArray(url));
            LOGGER.info("QUERY calcularTotalesRC :" + query);
            // The whole resource is one statement prepared as is.
            PreparedStatement ps = conexion.prepareStatement(query);
            // The resource must expect exactly three parameters, in this order.
            ps.setString(1, numRuc);
            ps.setString(2, perPeriodoTributario);
            // The ticket is the third parameter, after RUC and period.
            ps.setString(3, numTicket);
            // Each returned row rebuilds obj below; the last one wins.
            ResultSet res = ps.executeQuery();
            // Stays null when the query returns no row.
            AjustePostRCE obj = null;
            while (res.next()) {

                // Column labels are those of the resource query, such as mto_bi_gravada_dg and
                // mto_igv_dg, not the detail-table names. Flagged empty text becomes ZERO.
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
                // Total CP is parsed like the others: ZERO for flagged empty text, an exception
                // for unparseable text.
                BigDecimal mtoTotalCP = Util.isNullorEmptyString(res.getString("mto_total_cp")) ? BigDecimal.ZERO
                        : new BigDecimal(res.getString("mto_total_cp"));
                BigDecimal mtoIMB = Util.isNullorEmptyString(res.getString("mto_imb")) ? BigDecimal.ZERO :
                        new BigDecimal(res.getString("mto_imb"));

                // Combines the caller's header values with the sums; codLibroCabeceraRC becomes
                // the header's book code.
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
            // null when the resource query returned no row.
            return obj;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOST"), e);
        }
    }



	/**
	 * Runs the SQL stored in /rce/ajustepost/consolidado_ajusterce_nd.sql with RUC, period and
	 * ticket bound, and builds an AjustePostRCE header from the eight ND totals plus the caller's
	 * header values. Returns null when the query yields no row; with several rows the last one
	 * wins.
	 */
	public AjustePostRCE calcularTotalesND(Connection conexion, String numRuc, String perPeriodoTributario
            , String num_ajuste_posterior
            , String codLibro, String numTicket, String ind_enviado_ajuste, String cod_estado_ajuste
            , String ind_propuesta_ajuste, String ind_tipo_ajuste_posterior, String ind_ajuste_posterior_ple
            , Integer cnt_total_documentos, String cod_usuregis, String fec_regis) throws ExceptionBD {

        try {
            // Absolute classpath path; a missing resource gives a null stream, and the failure
            // that follows is wrapped in ExceptionBD.
            InputStream url = InconsistenciaRCEDAO.class.getResourceAsStream("/rce/ajustepost/consolidado_ajusterce_nd.sql");
            String query = new String(Util.toByteArray(url));
            LOGGER.info("QUERY calcularTotalesND :" + query);
            PreparedStatement ps = conexion.prepareStatement(query);
            // Bound as RUC, period, ticket, the three parameters the resource must expect.
            ps.setString(1, numRuc);
            ps.setString(2, perPeriodoTributario);
            ps.setString(3, numTicket);
            ResultSet res = ps.executeQuery();
            AjustePostRCE obj = null;
            // Each returned row rebuilds obj; the last one wins.
            while (res.next()) {

                // mto_val_adquisiciones from the query becomes mto_total_val_adq on the header;
                // flagged empty text becomes ZERO.
                BigDecimal mto_total_val_adq=Util.isNullorEmptyString(res.getString("mto_val_adquisiciones"))?BigDecimal.ZERO: new BigDecimal(res.getString("mto_val_adquisiciones"));
                BigDecimal mto_total_otros =Util.isNullorEmptyString(res.getString("mto_otros"))?BigDecimal.ZERO: new BigDecimal(res.getString("mto_otros"));
                BigDecimal mto_total_total_cp =Util.isNullorEmptyString(res.getString("mto_total_cp"))?BigDecimal.ZERO: new BigDecimal(res.getString("mto_total_cp"));
                // mto_retencion maps to mto_total_retencion_igv.
                BigDecimal mto_total_mto_retencion_igv = Util.isNullorEmptyString(res.getString("mto_retencion"))?BigDecimal.ZERO: new BigDecimal(res.getString("mto_retencion"));
                // mto_renta_bruta maps to mto_total_rta_bta, and mto_renta_neta below to
                // mto_total_rta_neta.
                BigDecimal mto_total_mto_rta_bta = Util.isNullorEmptyString(res.getString("mto_renta_bruta"))?BigDecimal.ZERO: new BigDecimal(res.getString("mto_renta_bruta"));
                BigDecimal mto_total_mto_deduc_costo = Util.isNullorEmptyString(res.getString("mto_deduc_costo"))?BigDecimal.ZERO: new BigDecimal(res.getString("mto_deduc_costo"));
                BigDecimal mto_total_mto_rta_neta = Util.isNullorEmptyString(res.getString("mto_renta_neta"))?BigDecimal.ZERO: new BigDecimal(res.getString("mto_renta_neta"));
                // mto_impuesto maps to mto_total_imp_retenido.
                BigDecimal mto_total_impto_ret = Util.isNullorEmptyString(res.getString("mto_impuesto"))?BigDecimal.ZERO: new BigDecimal(res.getString("mto_impuesto"));
	            // The ND sum of other amounts goes into mto_total_otros_trib and the CP total into
	            // mto_sum_total_cp, the same header fields the RC totals use.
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
            // null when the resource query returned no row.
            return obj;

        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOST"), e);
        }
	}
	// Builds the query for the totals row of the simplified export; the parameters are not used in the SQL
	public String exportarTotalesAntSireRCPorSimplificado
			(String numRuc,String perPeriodoTributario, String indTipoAjustePosterior,String codLibro) 
					throws Exception {
		try {
				
				// Nine leading nulls put 'TOTALES' in column 10 and the five sums in columns 11 to
				// 15; printf('%.2f', ...) renders each sum with two decimals, so 1234.5 becomes
				// 1234.50. There is no WHERE clause, so every COMPAJUSTPOSTPAS row is totalled.
				String querySql = "SELECT null,null,null,null,null,null,null,null,null,"
				+"'TOTALES',"	
				+"printf('%.2f', SUM(comp.MTO_BI_GRAVADO_DG)) as MTO_BI_GRAVADO_DG,"
				+"printf('%.2f', SUM(comp.MTO_IGV_IPM_DG)) as MTO_IGV_IPM_DG,"
				+"printf('%.2f', SUM(comp.MTO_ICBP)) as MTO_ICBP,"
				+"printf('%.2f', SUM(comp.MTO_OTROS_TRIB)) as MTO_OTROS_TRIB,"
				+"printf('%.2f', SUM(comp.MTO_TOTAL_CP)) as MTO_TOTAL_CP,"
				+"null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null"
				+",null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null "
				+"FROM COMPAJUSTPOSTPAS comp "
				+"";
				// The builder only carries the finished text.
				StringBuilder setencia = new StringBuilder();
				setencia.append(querySql);
				LOGGER.info("QUERY exportarTotalesPorComprobanteAntSireRCSimplificado :" + setencia.toString());
				return setencia.toString();
		}catch (Exception e) {
			// codLibro is used as the table name in the failure message.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", codLibro), e);
		}
	}
	
	// Builds the query for the totals row of the general export; the parameters are not used in the SQL
	public String exportarTotalesAntSireRCPorGeneral
			(String numRuc,String perPeriodoTributario, String indTipoAjustePosterior,String codLibro) 
					throws Exception {
		try {
				
				// Ten leading nulls put 'TOTALES' in column 11 and the eleven sums in columns 12
				// to 22, each rendered with two decimals. There is no WHERE clause, so every
				// COMPAJUSTPOSTPAG row is totalled.
				String querySql = "SELECT null,null,null,null,null,null,null,null,null,null,"
				+"'TOTALES',"	
				+"printf('%.2f', SUM(comp.MTO_BI_GRAVADO_DG)) as MTO_BI_GRAVADO_DG,"
				+"printf('%.2f', SUM(comp.MTO_IGV_IPM_DG)) as MTO_IGV_IPM_DG,"
				+"printf('%.2f', SUM(comp.MTO_BI_GRAVADO_DGNG)) as MTO_BI_GRAVADO_DGNG,"
				+"printf('%.2f', SUM(comp.MTO_IGV_IPM_DGNG)) as MTO_IGV_IPM_DGNG,"
				+"printf('%.2f', SUM(comp.MTO_BI_GRAVADO_DNG)) as MTO_BI_GRAVADO_DNG,"
				+"printf('%.2f', SUM(comp.MTO_IGV_IPM_DNG)) as MTO_IGV_IPM_DNG,"			
				+"printf('%.2f', SUM(comp.MTO_VALOR_ADQ_NG)) as MTO_VALOR_ADQ_NG,"
				+"printf('%.2f', SUM(comp.MTO_ISC)) as MTO_ISC,"
				+"printf('%.2f', SUM(comp.MTO_ICBP)) as MTO_ICBP,"
				+"printf('%.2f', SUM(comp.MTO_OTROS_TRIB)) as MTO_OTROS_TRIB,"
				+"printf('%.2f', SUM(comp.MTO_TOTAL_CP)) as MTO_TOTAL_CP,"
				+"null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null"
				+",null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null "
				+"FROM COMPAJUSTPOSTPAG comp "
				+"";
				// The builder only carries the finished text.
				StringBuilder setencia = new StringBuilder();
				setencia.append(querySql);
				LOGGER.info("QUERY exportarTotalesPorComprobanteAntSireRCGeneral :" + setencia.toString());
				return setencia.toString();
		}catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", codLibro), e);
		}
	}
	
	/**
	 * Returns one NUM_TICKET among the COMPAJUSTPOST rows of a RUC, period, adjustment type, book
	 * and COD_CAR list, or null when none match. If the rows carry several tickets, the last
	 * distinct value read is returned, and with no ORDER BY the SQL does not fix which one that
	 * is.
	 */
	public String busquedaNumTicketCompAjusPost(final Connection conexion,String numRuc,
			String perPeriodoTributario, String indTipoAjustePosterior, String codLibro,String cars) throws ExceptionBD
	{
		try 
		{
			// Four fixed ? marks, then %s for one ? per COD_CAR value.
			String strSentencia = "SELECT DISTINCT NUM_TICKET FROM COMPAJUSTPOST WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND IND_TIPO_AJUSTE_POSTERIOR = ? AND COD_LIBRO = ? AND COD_CAR IN (%s)  ";
			// valoresCars differs from valoresLista and valoresListaIn: it splits on every comma
			// before removing quotes, so a comma inside quotes still separates values.
			List<String> valoresCars = valoresCars(cars);
			// Three values give "IN (?,?,?)"; an empty list gives "IN ()", and any driver error
			// about it is wrapped below.
			strSentencia = String.format(strSentencia, String.join(",", Collections.nCopies(valoresCars.size(), "?")));
			// Stays null when no row matches.
			String actualizarCodSituacion = null;
			// Logs the statement with ? marks, not the values.
			LOGGER.info("SENTENCIA ELIMINAR REGISTROS DOCUMENTO MODIFICADO AJUSTE POSTERIOR : " +strSentencia);
			try (PreparedStatement ps = conexion.prepareStatement(strSentencia);)
			{
				ps.setString(1, numRuc);
				ps.setString(2, perPeriodoTributario);
				ps.setString(3, indTipoAjustePosterior);
				ps.setString(4, codLibro);
				// COD_CAR values start at index 5, right after the four fixed filters.
				for (int i = 0; i < valoresCars.size(); i++)
				{
					ps.setString(5 + i, valoresCars.get(i));
				}
				// Each distinct ticket comes back as one row.
				ResultSet rs = ps.executeQuery();
				while(rs.next())
				{
					// Overwritten on every row, so the last ticket read is kept.
					actualizarCodSituacion = rs.getString("num_ticket");
				}
			}
			// null when no row matched.
			return actualizarCodSituacion;
		} 
		catch (Exception e) 
		{
			throw new ExceptionBD(
					getLoggerFallido("Eliminando datos en la tabla ", "COMPAJUSTPOST"), e);
		} 		
	}
	
	/**
	 * Sets COD_SITUACION to '0' on the AJUSTEPOST header rows matched by RUC, period, adjustment
	 * type, book and ticket. Returns true whether or not any row matched.
	 */
	public boolean actualizarCodSituacionCabAjusPost(final Connection conexion,String numRuc,
			String perPeriodoTributario, String indTipoAjustePosterior, String codLibro,String numTicket) throws ExceptionBD
	{
		try 
		{
			// Five ? marks, bound in the order RUC, period, adjustment type, book, ticket.
			String strSentencia = 
					"UPDATE AJUSTEPOST SET COD_SITUACION ='0' WHERE NUM_RUC = ? AND PER_PERIODO_TRIBU = ? AND IND_TIPO_AJUSTE_POSTERIOR = ? AND COD_LIBRO = ? AND NUM_TICKET = ?";
			LOGGER.info("SENTENCIA ACTUALIZAR CODIGO SITUACION CABECERA AJUSTE POSTERIOR : " +strSentencia);
			try (PreparedStatement ps = conexion.prepareStatement(strSentencia);)
			{
				// Logs the template with its bracket tokens, not the bound values.
				LOGGER.info("sentencia:UPDATE AJUSTEPOST SET COD_SITUACION ='0' WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERIODO_TRIBU = '[PER_PERI_TRIBUTA]' AND IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' AND COD_LIBRO = '[COD_LIBRO]' AND NUM_TICKET = '[NUM_TICKET]'");
				ps.setString(1, numRuc);
				ps.setString(2, perPeriodoTributario);
				ps.setString(3, indTipoAjustePosterior);
				ps.setString(4, codLibro);
				// The ticket is the fifth parameter.
				ps.setString(5, numTicket);
				// The number of updated rows is not examined.
				ps.executeUpdate();
			}
			// Returned once the update ran without an exception.
			return true;
		} 
		catch (Exception e) 
		{
			throw new ExceptionBD(
					getLoggerFallido("Eliminando datos en la tabla ", "COMPAJUSTPOSTPAND"), e);
		} 		
	}
	
	/**
	 * Returns COD_SITUACION of the AJUSTEPOST row with the highest NUM_TICKET for a RUC, period
	 * and book, or null when there is none. The filter is RUC, period and book.
	 */
	public String obtenerUltimoCabAjustPost(final Connection conexion,String numRuc,
			String perPeriodoTributario, String indTipoAjustePosterior, String codLibro) throws ExceptionBD
	{
		try 
		{
			// LIMIT 1 after ORDER BY NUM_TICKET DESC leaves at most the row with the highest
			// ticket.
			String strSentencia = 
					"SELECT COD_SITUACION FROM AJUSTEPOST WHERE NUM_RUC = ? AND PER_PERIODO_TRIBU = ? AND COD_LIBRO = ? ORDER BY NUM_TICKET DESC LIMIT 1";
			LOGGER.info("SENTENCIA ACTUALIZAR CODIGO SITUACION CABECERA AJUSTE POSTERIOR : " +strSentencia);
			// Stays null when no header row matches.
			String ultimoCodSituacion = null;
			try (PreparedStatement ps = conexion.prepareStatement(strSentencia);)
			{
				// Three binds: RUC, period, book.
				ps.setString(1, numRuc);
				ps.setString(2, perPeriodoTributario);
				ps.setString(3, codLibro);
				ResultSet rs = ps.executeQuery();
				// Runs at most once because of LIMIT 1.
				while(rs.next())
				{
					// A NULL situation in the row also gives null.
					ultimoCodSituacion = rs.getString("cod_situacion");						
				}
			}
			return ultimoCodSituacion;
		} 
		catch (Exception e) 
		{
			throw new ExceptionBD(
					getLoggerFallido("Eliminando datos en la tabla ", "COMPAJUSTPOSTPAND"), e);
		} 		
	}
	
	/**
	 * Same ticket lookup as busquedaNumTicketCompAjusPost, over COMPAJUSTPOSTND; returns the last
	 * distinct ticket read, or null when none match.
	 */
	public String busquedaNumTicketCompAjusPostND(final Connection conexion,String numRuc,
			String perPeriodoTributario, String indTipoAjustePosterior, String codLibro,String cars) throws ExceptionBD
	{
		try 
		{
			// Four fixed ? marks, then %s for the COD_CAR placeholders.
			String strSentencia = "SELECT DISTINCT NUM_TICKET FROM COMPAJUSTPOSTND WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND IND_TIPO_AJUSTE_POSTERIOR = ? AND COD_LIBRO = ? AND COD_CAR IN (%s)  ";
			// Parsed with valoresCars, so a comma inside quotes still splits a value.
			List<String> valoresCars = valoresCars(cars);
			strSentencia = String.format(strSentencia, String.join(",", Collections.nCopies(valoresCars.size(), "?")));
			String actualizarCodSituacion = null;
			LOGGER.info("SENTENCIA ELIMINAR REGISTROS DOCUMENTO MODIFICADO AJUSTE POSTERIOR NO DOMICILIADOS : " +strSentencia);
			try (PreparedStatement ps = conexion.prepareStatement(strSentencia);)
			{
				ps.setString(1, numRuc);
				ps.setString(2, perPeriodoTributario);
				ps.setString(3, indTipoAjustePosterior);
				ps.setString(4, codLibro);
				for (int i = 0; i < valoresCars.size(); i++)
				{
					// COD_CAR values start at index 5, after the four fixed filters.
					ps.setString(5 + i, valoresCars.get(i));
				}
				ResultSet rs = ps.executeQuery();
				while(rs.next())
				{
					actualizarCodSituacion = rs.getString("num_ticket");
				}
			}
			// null when no row matched.
			return actualizarCodSituacion;
		} 
		catch (Exception e) 
		{
			throw new ExceptionBD(
					getLoggerFallido("Eliminando datos en la tabla ", "COMPAJUSTPOST"), e);
		} 		
	}	
	
	/**
	 * Splits cars on commas, trims each piece and strips one pair of surrounding single quotes,
	 * turning '' into '. Example: " 'A1', B2 ,'C''3' " gives [A1, B2, C'3]. Null or blank input
	 * gives an empty list. A piece shorter than two characters, or not quoted at both ends, is
	 * kept as trimmed text, so a lone ' stays '.
	 */
	private static List<String> valoresCars(String cars)
	{
		List<String> valores = new ArrayList<>();
		// Null and blank input both return the empty list, so the caller formats "IN ()".
		if (cars == null || cars.trim().isEmpty())
		{
			return valores;
		}
		// String.split drops trailing empty strings, so "A,B," gives [A, B], while "A,,B" keeps an
		// empty middle entry.
		for (String valor : cars.split(","))
		{
			// Trimming before the quote test lets " 'A1' " be recognized as quoted.
			String v = valor.trim();
			// The length check keeps a single ' from counting as both the opening and the closing
			// quote.
			if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'"))
			{
				// Only doubled quotes inside the stripped value are collapsed, so 'C''3' becomes
				// C'3.
				v = v.substring(1, v.length() - 1).replace("''", "'");
			}
			// Every piece is added, including empty ones from consecutive commas.
			valores.add(v);
		}
		return valores;
	}
}
