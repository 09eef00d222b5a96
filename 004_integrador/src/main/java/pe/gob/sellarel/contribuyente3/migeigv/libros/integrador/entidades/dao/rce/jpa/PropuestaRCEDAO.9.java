package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTipoCambioResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * Reads from the PROPCOMPACT table. Methods that take a Connection use the caller's connection.
 * Any failure reaches the caller as ExceptionBD with the same table message.
 */
public class PropuestaRCEDAO extends SentenciasRCE implements Serializable {

	/**
	 * Returns one summary per COD_TIPO_CDP. Only rows with COD_SITUACION '1' and IND_OPER_GRATUITA
	 * other than '1' are counted, for the given RUC, period and inclusion flag. If nothing
	 * matches, the list is empty.
	 */
	public List<PropCompAct> consolidadoResumenPorTipoCDP(Connection conexion,  String numRuc, String perPeriodoTributario, String indIncluExcluCar) throws ExceptionBD {
        try {
            List<PropCompAct> lista = new ArrayList<>();
            PreparedStatement ps = conexion.prepareStatement("SELECT COD_TIPO_CDP," +
                    "COUNT(1) CNT_DOCUMENTOS," +
                    "COALESCE(SUM(MTO_BI_GRAVADA_DG),0) MTO_BI_GRAVADA_DG," +
                    "COALESCE(SUM(MTO_IGV_DG),0) MTO_IGV_DG," +
                    "COALESCE(SUM(MTO_BI_GRAVADA_DGNG),0) MTO_BI_GRAVADA_DGNG," +
                    "COALESCE(SUM(MTO_IGV_DGNG),0) MTO_IGV_DGNG," +
                    "COALESCE(SUM(MTO_BI_GRAVADA_DNG),0) MTO_BI_GRAVADA_DNG," +
                    "COALESCE(SUM(MTO_IGV_DNG),0) MTO_IGV_DNG," +
                    "COALESCE(SUM(MTO_VALOR_ADQ_NG),0) MTO_VALOR_ADQ_NG," +
                    "COALESCE(SUM(MTO_ISC),0) MTO_ISC," +
                    "COALESCE(SUM(MTO_ICBP),0) MTO_ICBP," +
                    "COALESCE(SUM(MTO_OTROS_TRIB),0) MTO_OTROS_TRIB," +
                    "COALESCE(SUM(MTO_IMB),0) MTO_IMB," +
                    "COALESCE(SUM(MTO_TOTAL_CP),0) MTO_TOTAL_CP " +
                    "FROM PROPCOMPACT WHERE NUM_RUC= ? AND PER_PERI_TRIBUTA= ? AND COD_SITUACION='1' " +
                    "AND IND_OPER_GRATUITA<> '1' AND IND_INCLU_EXCLU_CAR= ? GROUP BY COD_TIPO_CDP");

            ps.setString(1, numRuc);
            ps.setString(2, perPeriodoTributario);
            ps.setString(3, indIncluExcluCar);

            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
                // COUNT(1) is never NULL, so getInt returns the actual count and not the 0 it
                // gives for NULL.
                Integer cnt_documentos = rs.getInt("cnt_documentos");
                // COALESCE in the query turns an all-NULL sum into 0, so getString never returns
                // null here. Building the BigDecimal from the text keeps the exact decimal digits.
                BigDecimal mto_bi_gravada_dg = new BigDecimal(rs.getString("mto_bi_gravada_dg"));
                BigDecimal mto_bi_gravada_dgng = new BigDecimal(rs.getString("mto_bi_gravada_dgng"));
                BigDecimal mto_bi_gravada_dng = new BigDecimal(rs.getString("mto_bi_gravada_dng"));
                BigDecimal mto_igv_dg = new BigDecimal(rs.getString("mto_igv_dg"));
                BigDecimal mto_igv_dgng = new BigDecimal(rs.getString("mto_igv_dgng"));
                BigDecimal mto_igv_dng = new BigDecimal(rs.getString("mto_igv_dng"));
                BigDecimal mto_valor_adq_ng = new BigDecimal(rs.getString("mto_valor_adq_ng"));
                BigDecimal mto_isc = new BigDecimal(rs.getString("mto_isc"));
                BigDecimal mto_icbp = new BigDecimal(rs.getString("mto_icbp"));
                BigDecimal mto_otros_trib = new BigDecimal(rs.getString("mto_otros_trib"));
                BigDecimal mto_imb = new BigDecimal(rs.getString("mto_imb"));
                BigDecimal mto_total_cp = new BigDecimal(rs.getString("mto_total_cp"));

                lista.add(PropCompAct.builder().cod_tipo_cdp(cod_tipo_cdp).cnt_documentos(cnt_documentos)
                        .mto_bi_gravada_dg(mto_bi_gravada_dg).mto_igv_dg(mto_igv_dg)
                        .mto_bi_gravada_dgng(mto_bi_gravada_dgng).mto_igv_dgng(mto_igv_dgng)
                        .mto_bi_gravada_dng(mto_bi_gravada_dng).mto_igv_dng(mto_igv_dng)
                        .mto_valor_adq_ng(mto_valor_adq_ng).mto_isc(mto_isc).mto_icbp(mto_icbp)
                        .mto_otros_trib(mto_otros_trib).mto_imb(mto_imb).mto_total_cp(mto_total_cp)
                        .build());
            }
            return lista;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
        }
    }

    public String exportarDescargaCAR(String numRuc, String perPeriodoTributario, String indIncluExcluCar) throws ExceptionBD {
        try {
            // Builds SQL text and does not run it. The #{campos} placeholder is left in place for
            // the caller to replace with a column list. Each value goes inside a quoted literal,
            // so it passes through valorLiteral first.
            String strSentencia = ("SELECT #{campos} " +
                    "FROM PROPCOMPACT prop "+
                    "WHERE prop.NUM_RUC = '[NUM_RUC]'"+
                    " AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and prop.COD_SITUACION = '1' and prop.IND_INCLU_EXCLU_CAR = '[IND_INCLU_EXCLU_CAR]' ")
                            .replace("[NUM_RUC]", valorLiteral(numRuc))
                            .replace("[PER_PERI_TRIBUTA]", valorLiteral(perPeriodoTributario))
                            .replace("[IND_INCLU_EXCLU_CAR]", valorLiteral(indIncluExcluCar));
            StringBuilder stb = new StringBuilder();
            stb.append(strSentencia);
            return stb.toString();
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
        }
    }

    /**
     * Doubles single quotes so the value stays inside one SQL literal, e.g. O'X becomes O''X. A
     * null value throws NullPointerException, which exportarDescargaCAR wraps in ExceptionBD.
     */
    private static String valorLiteral(String valor) {
        return valor.replace("'", "''");
    }

    public List<ListaTipoCambioResponse.ListTipoCambioMasivos> listaTipoCambioMasivoMN(String numRuc, String periodo, String codMoneda, Connection conexion) throws ExceptionBD {
        try {
            List<ListaTipoCambioResponse.ListTipoCambioMasivos> list = new ArrayList<>();
            // In a UNION the result columns are named by the first SELECT, so rows from both
            // halves are read as "fec_emision" below. The second half returns FEC_EMISION_MOD
            // formatted by strftime as dd/mm/yyyy, e.g. 2024-03-05 becomes 05/03/2024. UNION ALL
            // keeps a date that both halves return, so the same date and currency can appear
            // twice.
            String sentencia =
                    "SELECT DISTINCT p.FEC_EMISION as FEC_EMISION, p.COD_MONEDA FROM PROPCOMPACT p WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? AND p.COD_MONEDA <> ? AND P.COD_TIPO_CDP NOT IN('07','87') AND P.COD_TIPO_CARGA ='1' AND p.MTO_TIPO_CAMBIO IS NULL OR p.MTO_TIPO_CAMBIO = ''" +
                            " UNION ALL " +
                            "SELECT DISTINCT strftime('%d/%m/%Y',d.FEC_EMISION_MOD) as FEC_EMISION_MOD, p.COD_MONEDA FROM PROPCOMPACT p left JOIN DOCUMODPROPACT d ON p.NUM_RUC = d.NUM_RUC AND p.PER_PERI_TRIBUTA = d.PER_PERI_TRIBUTA WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? AND p.COD_MONEDA <> ? AND P.COD_TIPO_CDP IN('07','87') AND p.MTO_TIPO_CAMBIO IS NULL OR p.MTO_TIPO_CAMBIO = '' AND d.FEC_EMISION_MOD IS NOT NULL";
            // Six placeholders in total: three for each half of the UNION.
            PreparedStatement pstmt = conexion.prepareStatement(sentencia);
            // both halves of the UNION take the same three values
            pstmt.setString(1, numRuc);
            pstmt.setString(2, periodo);
            pstmt.setString(3, codMoneda);
            pstmt.setString(4, numRuc);
            pstmt.setString(5, periodo);
            pstmt.setString(6, codMoneda);
            ResultSet result = pstmt.executeQuery();
            while (result.next()) {
                String fec_Emision = result.getString("fec_emision");
                String cod_Moneda = result.getString("cod_moneda");
                ListaTipoCambioResponse.ListTipoCambioMasivos obj = ListaTipoCambioResponse.ListTipoCambioMasivos.builder().fecEmision(fec_Emision).codMoneda(cod_Moneda).build();
                list.add(obj);
            }
            return list;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
        }
    }
	public List<ListaTipoCambioResponse.ListTipoCambioMasivos> listaTipoCambioMasivoME(String numRuc, String periodo, String codMoneda, Connection conexion) throws ExceptionBD {
        try {
            List<ListaTipoCambioResponse.ListTipoCambioMasivos> list = new ArrayList<>();
            // Same as listaTipoCambioMasivoMN, but the two exchange columns also count toward
            // DISTINCT. One date and currency with different exchange amounts yields several rows,
            // even though only date and currency are read.
            String sentencia =
                    "SELECT DISTINCT p.FEC_EMISION as FEC_EMISION, p.COD_MONEDA, p.MTO_CAMBIO_MONEDA_EXTRANJERA, p.MTO_CAMBIO_MONEDA_DOLARES  FROM PROPCOMPACT p WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? AND p.COD_MONEDA <> ? AND P.COD_TIPO_CDP NOT IN('07','87') AND P.COD_TIPO_CARGA ='1' AND p.MTO_TIPO_CAMBIO IS NULL OR p.MTO_TIPO_CAMBIO = ''" +
                            " UNION ALL " +
                            "SELECT DISTINCT strftime('%d/%m/%Y',d.FEC_EMISION_MOD) as FEC_EMISION_MOD, p.COD_MONEDA, p.MTO_CAMBIO_MONEDA_EXTRANJERA, p.MTO_CAMBIO_MONEDA_DOLARES FROM PROPCOMPACT p left JOIN DOCUMODPROPACT d ON p.NUM_RUC = d.NUM_RUC AND p.PER_PERI_TRIBUTA = d.PER_PERI_TRIBUTA WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? AND p.COD_MONEDA <> ? AND P.COD_TIPO_CDP IN('07','87') AND p.MTO_TIPO_CAMBIO IS NULL OR p.MTO_TIPO_CAMBIO = '' AND d.FEC_EMISION_MOD IS NOT NULL";
            PreparedStatement pstmt = conexion.prepareStatement(sentencia);
            // both halves of the UNION take the same three values
            pstmt.setString(1, numRuc);
            pstmt.setString(2, periodo);
            pstmt.setString(3, codMoneda);
            pstmt.setString(4, numRuc);
            pstmt.setString(5, periodo);
            pstmt.setString(6, codMoneda);
            ResultSet result = pstmt.executeQuery();
            while (result.next()) {
                String fec_Emision = result.getString("fec_emision");
                String cod_Moneda = result.getString("cod_moneda");
                ListaTipoCambioResponse.ListTipoCambioMasivos obj = ListaTipoCambioResponse.ListTipoCambioMasivos.builder().fecEmision(fec_Emision).codMoneda(cod_Moneda).build();
                list.add(obj);
            }
            return list;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
        }
    }
}
