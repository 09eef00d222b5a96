package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

public class PropuestaRCEDAO extends SentenciasRCE implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(PropuestaRCEDAO.class);
    private static final long serialVersionUID = 3970657406177262767L;
    public static final PropuestaRCEDAO INSTANCE = new PropuestaRCEDAO();

    public static final String Q_ADD_PAGINADO = " LIMIT [LIMIT]  OFFSET [OFFSET] ";

    public static final String Q_BUSQUEDA_CP = "SELECT prop.*, CASE prop.NUM_INCONSISTENCIAS WHEN 0 THEN '0' ELSE "
            + "(SELECT MIN(i.COD_CLASE) FROM INCONSIST i where i.NUM_RUC = prop.NUM_RUC AND i.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA "
            + "and i.COD_CAR = prop.COD_CAR and i.COD_ORIGEN = '[COD_ORIGEN]'  and i.COD_ESTADO = '1' and i.COD_TIPO_INCONSIS in ('2','3')) END COD_CLASE, "
            + "doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD "
            + "FROM PROPCOMPACT prop left join DOCUMODPROPACT doc on  doc.NUM_RUC = prop.NUM_RUC AND doc.COD_LIBRO = prop.COD_LIBRO "
            + "AND doc.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA and doc.COD_CAR = prop.COD_CAR AND doc.NUM_DOCU_MOD = 1 "
            + "WHERE prop.NUM_RUC = '[NUM_RUC]' AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and prop.COD_SITUACION = '1' "
            + "AND prop.IND_OPER_GRATUITA <> '1' and prop.IND_INCLU_EXCLU_CAR = '[IND_INCLU_EXCLU_CAR]' ";

    public static final String Q_LISTA_CP = "SELECT * FROM PROPCOMPACT prop "
            + "WHERE prop.NUM_RUC = '[NUM_RUC]' AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and prop.COD_SITUACION = '1' "
            + "and prop.IND_INCLU_EXCLU_CAR = '[IND_INCLU_EXCLU_CAR]' ";

    public static final String Q_EXPORTAR_CP = "SELECT #{campos} FROM PROPCOMPACT prop "
            + "left join DOCUMODPROPACT doc on  doc.NUM_RUC = prop.NUM_RUC AND doc.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA "
            + "and doc.COD_CAR = prop.COD_CAR AND doc.NUM_DOCU_MOD = 1 "
            + "WHERE prop.NUM_RUC = '[NUM_RUC]' AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and prop.COD_SITUACION = '1' "
            + "AND prop.IND_OPER_GRATUITA <> '1' and prop.IND_INCLU_EXCLU_CAR = '[IND_INCLU_EXCLU_CAR]' ";

    public static final String Q_EXPORTAR_VALIDAR_PROPUESTA = "SELECT #{campos} FROM PROPCOMPACT prop "
            + "left join DOCUMODPROPACT doc on  doc.NUM_RUC = prop.NUM_RUC AND doc.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA "
            + "and doc.COD_CAR = prop.COD_CAR AND doc.NUM_DOCU_MOD = 1 "
            + "WHERE prop.NUM_RUC = '[NUM_RUC]' AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and prop.COD_SITUACION = '1' "
            + "and prop.IND_INCLU_EXCLU_CAR = '[IND_INCLU_EXCLU_CAR]' AND prop.COD_TIPO_CARGA = '1' AND prop.FEC_MODIF IS NOT NULL "
            + "OR prop.COD_TIPO_CARGA IN ('2','3') ";

    public static final String Q_EXPORTAR_VALIDAR_PROPUESTAND = "SELECT #{campos} FROM PROPCOMPACT prop "
            + "left join DOCUMODPROPACT doc on  doc.NUM_RUC = prop.NUM_RUC AND doc.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA "
            + "and doc.COD_CAR = prop.COD_CAR AND doc.NUM_DOCU_MOD = 1 "
            + "WHERE prop.NUM_RUC = '[NUM_RUC]' AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and prop.COD_SITUACION = '1' "
            + "and prop.IND_INCLU_EXCLU_CAR = '[IND_INCLU_EXCLU_CAR]'";

    public static final String Q_COUNT_CP = "SELECT COUNT(1) ROW_COUNT FROM PROPCOMPACT prop "
            + "WHERE prop.NUM_RUC = '[NUM_RUC]' AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and prop.COD_SITUACION = '1' "
            + "AND prop.IND_OPER_GRATUITA <> '1' and prop.IND_INCLU_EXCLU_CAR = '[IND_INCLU_EXCLU_CAR]' ";

    public static final String Q_ELIMINAR_CP = "DELETE FROM PROPCOMPACT WHERE NUM_RUC= ?  AND PER_PERI_TRIBUTA = ? AND COD_CAR IN (%s)";

    public static final String Q_EDITAR_CP = "UPDATE PROPCOMPACT SET IND_INCLU_EXCLU_CAR = ?, COD_USUMODIF = ? , FEC_MODIF = ? "
            + "WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_CAR = ?";

    public static final String Q_RESUMEN_INCONSIST_COMPROB = "SELECT COUNT(1) CANTIDAD, CASE WHEN COUNT(1) = 0 THEN 0 ELSE SUM(MTO_TOTAL_CP) END  MONTO " +
            "FROM PROPCOMPACT WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' " +
            " AND  COD_SITUACION = '1' AND IND_OPER_GRATUITA <> '1' ";

    public static final String PARAM_LIMIT = "[LIMIT]";
    public static final String PARAM_OFFSET = "[OFFSET]";
    public static final String PARAM_COD_ORIGEN = "[COD_ORIGEN]";
    public static final String PARAM_NUM_RUC = "[NUM_RUC]";
    public static final String PARAM_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";
    public static final String PARAM_IND_INCLU_EXCLU_CAR = "[IND_INCLU_EXCLU_CAR]";
    public static final String PARAM_COD_LIBRO = "[COD_LIBRO]";
    public static final String PARAM_COD_MONEDA = "[COD_MONEDA]";
    public static final String PARAM_COD_CAR = "[COD_CAR]";
    public static final String PARAM_COD_ESTADO = "[COD_ESTADO]";
    public static final String PARAM_FEC_EMISION = "[FEC_EMISION]";
    public static final String PARAM_COD_TIPO_REGIST = "[COD_TIPO_REGIST]";
    public static final String PARAM_COD_USUREGIS = "[COD_USUREGIS]";
    public static final String PARAM_FEC_REGIS = "[FEC_REGIS]";
    public static final String PARAM_NUM_INCONSISTENCIAS = "[NUM_INCONSISTENCIAS]";
    public static final String P_NUM_AJUSTE_POSTERIOR = "[NUM_AJUSTE_POSTERIOR]";

    public final static String Q_RESUMEN_CP
            = "SELECT COD_TIPO_CDP,COUNT(1) CNT_DOCUMENTOS,COALESCE(SUM(MTO_BI_GRAVADA_DG),0) MTO_BI_GRAVADA_DG,COALESCE(SUM(MTO_IGV_DG),0) MTO_IGV_DG,COALESCE(SUM(MTO_BI_GRAVADA_DGNG),0) MTO_BI_GRAVADA_DGNG,COALESCE(SUM(MTO_IGV_DGNG),0) MTO_IGV_DGNG,COALESCE(SUM(MTO_BI_GRAVADA_DNG),0) MTO_BI_GRAVADA_DNG,COALESCE(SUM(MTO_IGV_DNG),0) MTO_IGV_DNG,COALESCE(SUM(MTO_VALOR_ADQ_NG),0) MTO_VALOR_ADQ_NG,COALESCE(SUM(MTO_ISC),0) MTO_ISC,COALESCE(SUM(MTO_ICBP),0) MTO_ICBP,COALESCE(SUM(MTO_OTROS_TRIB),0) MTO_OTROS_TRIB,COALESCE(SUM(MTO_IMB),0) MTO_IMB,COALESCE(SUM(MTO_TOTAL_CP),0) MTO_TOTAL_CP FROM PROPCOMPACT WHERE NUM_RUC= ? AND PER_PERI_TRIBUTA= ? AND COD_SITUACION='1' AND IND_OPER_GRATUITA<> '1' AND IND_INCLU_EXCLU_CAR= ? GROUP BY COD_TIPO_CDP";

    public final static String Q_EXPORTAR_DESCARGA_CAR
            = "SELECT #{campos} FROM PROPCOMPACT prop "
            + "WHERE prop.NUM_RUC = '[NUM_RUC]' AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and prop.COD_SITUACION = '1' "
            + "and prop.IND_INCLU_EXCLU_CAR = '[IND_INCLU_EXCLU_CAR]' ";

    //TIPO DE CAMBIO

    /*CAMBIO MASIVO DE TIPO DE CAMBIO*/
    public final static String Q_LISTA_TC_MASIVO_MN = "SELECT DISTINCT p.FEC_EMISION as FEC_EMISION, p.COD_MONEDA "
            + "FROM PROPCOMPACT p WHERE p.NUM_RUC = '[NUM_RUC]' AND p.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA] AND p.COD_MONEDA <> '[COD_MONEDA]' "
            + "AND P.COD_TIPO_CDP NOT IN('07','87') AND P.COD_TIPO_CARGA ='1' AND p.MTO_TIPO_CAMBIO IS NULL "
            + "OR p.MTO_TIPO_CAMBIO = '' "
            + "UNION ALL "
            + "SELECT DISTINCT strftime('%d/%m/%Y',d.FEC_EMISION_MOD) as FEC_EMISION_MOD, p.COD_MONEDA "
            + "FROM PROPCOMPACT p left JOIN DOCUMODPROPACT d ON p.NUM_RUC = d.NUM_RUC AND p.PER_PERI_TRIBUTA = d.PER_PERI_TRIBUTA "
            + "WHERE p.NUM_RUC = '[NUM_RUC]' AND p.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA] AND p.COD_MONEDA <> '[COD_MONEDA]' "
            + "AND P.COD_TIPO_CDP IN('07','87') AND p.MTO_TIPO_CAMBIO IS NULL OR p.MTO_TIPO_CAMBIO = '' "
            + "AND d.FEC_EMISION_MOD IS NOT NULL";

    public final static String Q_LISTA_TC_MASIVO_VACIOS_MN = "SELECT * "
            + "FROM PROPCOMPACT p WHERE p.NUM_RUC = '[NUM_RUC]' AND p.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA] "
            + "AND p.COD_MONEDA = '[COD_MONEDA]' AND p.FEC_EMISION = '[FEC_EMISION]' AND P.COD_TIPO_CDP "
            + "NOT IN('07','87') AND p.MTO_TIPO_CAMBIO IS NULL OR p.MTO_TIPO_CAMBIO = '' "
            + "UNION ALL "
            + "SELECT p.* "
            + "FROM PROPCOMPACT p left JOIN DOCUMODPROPACT d "
            + "ON p.NUM_RUC = d.NUM_RUC AND p.PER_PERI_TRIBUTA = d.PER_PERI_TRIBUTA "
            + "WHERE p.NUM_RUC = '[NUM_RUC]' AND p.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA] AND p.COD_MONEDA ='[COD_MONEDA]' "
            + "AND d.FEC_EMISION_MOD = '[FEC_EMISION]'AND P.COD_TIPO_CDP IN('07','87') "
            + "AND p.MTO_TIPO_CAMBIO IS NULL OR p.MTO_TIPO_CAMBIO = '' AND d.FEC_EMISION_MOD IS NOT NULL";

    public final static String Q_EXPORTAR_TC_MASIVO = "SELECT DISTINCT #{campos} "
            + "FROM PROPCOMPACT p WHERE p.NUM_RUC = '%s' AND p.PER_PERI_TRIBUTA = %s AND "
            + "p.COD_MONEDA <> '%s' AND P.COD_TIPO_CDP NOT IN('07','87') AND p.MTO_TIPO_CAMBIO IS NULL";

    public final static String Q_EXPORTAR_TC_MASIVO_NOTA = "SELECT DISTINCT #{campos} "
            + "FROM PROPCOMPACT p left JOIN DOCUMODPROPACT d "
            + "ON p.NUM_RUC = d.NUM_RUC AND p.PER_PERI_TRIBUTA = d.PER_PERI_TRIBUTA "
            + "WHERE p.NUM_RUC = '%s' AND p.PER_PERI_TRIBUTA = %s AND p.COD_MONEDA <> '%s' AND "
            + "P.COD_TIPO_CDP IN('07','87') AND p.MTO_TIPO_CAMBIO IS NULL AND d.FEC_EMISION_MOD IS NOT NULL";

    public final static String Q_UPDATE_TC_MASIVO_MN = "UPDATE PROPCOMPACT SET MTO_TIPO_CAMBIO = ? WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? "
            + " AND FEC_EMISION = ? AND COD_MONEDA = ? AND IND_INCLU_EXCLU_CAR = ? AND MTO_TIPO_CAMBIO IS NULL";

    public final static String Q_UPDATE_INCONS_MASIVO= "UPDATE PROPCOMPACT set NUM_INCONSISTENCIAS = NUM_INCONSISTENCIAS + [NUM_INCONSISTENCIAS] where NUM_RUC = ? and PER_PERI_TRIBUTA = ? and "
            + "COD_CAR = ? ";

    public final static String Q_UPDATE_TC_INDIVIDUAL_MN = "UPDATE PROPCOMPACT SET MTO_TIPO_CAMBIO = ? "
            + "WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ?  AND COD_CAR = ? AND COD_MONEDA = ? "
            + "AND IND_INCLU_EXCLU_CAR = ?";

    //END TIPO DE CAMBIO

    /*OBTENER CP POR COD_CAR*/

    public final static String Q_OBTENER_CP_POR_CODCAR = "SELECT * FROM PROPCOMPACT p WHERE p.NUM_RUC = '[NUM_RUC]' "
            + "AND p.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA] AND p.COD_CAR = '[COD_CAR]' ";

    public final static String Q_OBTENER_CP_ORI_POR_CODCAR = "SELECT * FROM PROPCOMPORI p WHERE p.NUM_RUC = '[NUM_RUC]' "
            + "AND p.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA] AND p.COD_CAR = '[COD_CAR]' ";

    public final static String Q_OBTENER_DOCUMODCP_POR_CODCAR = "SELECT * FROM DOCUMODPROPACT p WHERE p.NUM_RUC = '[NUM_RUC]' "
            + "AND p.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA] AND p.COD_CAR = '[COD_CAR]' ";

    public final static String Q_LISTA_TC_MASIVO_ME = "SELECT DISTINCT p.FEC_EMISION as FEC_EMISION, p.COD_MONEDA, p.MTO_CAMBIO_MONEDA_EXTRANJERA, p.MTO_CAMBIO_MONEDA_DOLARES  "
            + "FROM PROPCOMPACT p WHERE p.NUM_RUC = '[NUM_RUC]' AND p.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA] AND p.COD_MONEDA <> '[COD_MONEDA]' "
            + "AND P.COD_TIPO_CDP NOT IN('07','87') AND P.COD_TIPO_CARGA ='1' AND p.MTO_TIPO_CAMBIO IS NULL "
            + "OR p.MTO_TIPO_CAMBIO = '' "
            + "UNION ALL "
            + "SELECT DISTINCT strftime('%d/%m/%Y',d.FEC_EMISION_MOD) as FEC_EMISION_MOD, p.COD_MONEDA, p.MTO_CAMBIO_MONEDA_EXTRANJERA, p.MTO_CAMBIO_MONEDA_DOLARES "
            + "FROM PROPCOMPACT p left JOIN DOCUMODPROPACT d ON p.NUM_RUC = d.NUM_RUC AND p.PER_PERI_TRIBUTA = d.PER_PERI_TRIBUTA "
            + "WHERE p.NUM_RUC = '[NUM_RUC]' AND p.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA] AND p.COD_MONEDA <> '[COD_MONEDA]' "
            + "AND P.COD_TIPO_CDP IN('07','87') AND p.MTO_TIPO_CAMBIO IS NULL OR p.MTO_TIPO_CAMBIO = '' "
            + "AND d.FEC_EMISION_MOD IS NOT NULL";

    public final static String Q_LISTA_TC_MASIVO_VACIOS_ME = "SELECT * "
            + "FROM PROPCOMPACT p WHERE p.NUM_RUC = '[NUM_RUC]' AND p.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA] "
            + "AND p.COD_MONEDA = '[COD_MONEDA]' AND p.FEC_EMISION = '[FEC_EMISION]' AND P.COD_TIPO_CDP NOT IN('07','87') "
            + "AND P.COD_TIPO_CARGA ='1' AND P.MTO_CAMBIO_MONEDA_EXTRANJERA IS NULL AND P.MTO_CAMBIO_MONEDA_DOLARES IS NULL AND p.MTO_TIPO_CAMBIO IS NULL "
            + "UNION ALL "
            + "SELECT p.* "
            + "FROM PROPCOMPACT p left JOIN DOCUMODPROPACT d "
            + "ON p.NUM_RUC = d.NUM_RUC AND p.PER_PERI_TRIBUTA = d.PER_PERI_TRIBUTA "
            + "WHERE p.NUM_RUC = '[NUM_RUC]' AND p.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA] AND p.COD_MONEDA ='[COD_MONEDA]' "
            + "AND d.FEC_EMISION_MOD = '[FEC_EMISION]' AND P.COD_TIPO_CDP IN('07','87') "
            + "AND P.MTO_CAMBIO_MONEDA_EXTRANJERA IS NULL AND P.MTO_CAMBIO_MONEDA_DOLARES IS NULL AND p.MTO_TIPO_CAMBIO IS NULL AND d.FEC_EMISION_MOD IS NOT NULL";

}
