/*
 * Reads and writes rows of the NODOMICILIADOS table, always scoped to one RUC and one tax period.
 * buscar and totalRegistros bind the same optional filters as ? markers, one to fetch a page and
 * one to count all matches. The export methods return SQL text instead of running it; they inline
 * values as quoted literals and leave a #{campos} marker for the caller to fill. The bracketed
 * tokens in the query constants are swapped either for ? markers or for escaped values. Methods
 * that take a Connection never open or close it; the two bulk methods switch off auto-commit and
 * restore it when done.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.NoDomiciliados;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompTipCPRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

/**
 * Stateless apart from static constants, so callers share the single INSTANCE. getSentenceInsert
 * and getLoggerFallido are called unqualified, so they come from SentenciasRCE. Every method wraps
 * any failure, including bad number text, in an ExceptionBD.
 */
public class PreliminarNoDomDAO extends SentenciasRCE implements Serializable{
     private static final Logger LOGGER = Logger.getLogger(PreliminarNoDomDAO.class);
    private static final long serialVersionUID = 4277680323719044624L;
    /**
     * Shared instance. The class keeps no per-call state in fields, so concurrent callers do not
     * disturb each other's queries.
     */
    public static final PreliminarNoDomDAO INSTANCE = new PreliminarNoDomDAO();

    /**
     * Adds a derived COD_CLASE column. It is the text '0' when NUM_INCONSISTENCIAS is 0; otherwise
     * it is the smallest COD_CLASE among INCONSIST rows with the same RUC, period and CAR that
     * match the fixed origin, state and type codes. MIN over no matching rows yields NULL. Only
     * rows with COD_ESTADO 1 are read, and the trailing space lets "and ..." filters be appended
     * directly.
     */
    public static final String Q_BUSQUEDA = "select nd.*, CASE nd.NUM_INCONSISTENCIAS WHEN 0 THEN '0' ELSE (SELECT MIN(i.COD_CLASE) FROM INCONSIST i where i.NUM_RUC = nd.NUM_RUC AND i.PER_PERI_TRIBUTA = nd.PER_PERI_TRIBUTA and i.COD_CAR = nd.COD_CAR and i.COD_ORIGEN = '6' and i.COD_ESTADO = '1' and i.COD_TIPO_INCONSIS in ('2','3'))END COD_CLASE from NODOMICILIADOS nd WHERE nd.NUM_RUC = '[NUM_RUC]' AND nd.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and nd.COD_ESTADO = 1 ";
    /**
     * #{campos} is left in the text for the caller to replace with a column list. The trailing
     * space lets exportar append its filters.
     */
    public static final String Q_EXPORTAR = "select #{campos} from NODOMICILIADOS nd WHERE nd.NUM_RUC = '[NUM_RUC]' AND nd.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]'"+"and nd.COD_ESTADO = 1 ";
    /**
     * Same text as Q_EXPORTAR, kept separate for exportarValidarND, which appends no filters.
     */
    public static final String Q_VALIDAR_PRELIMINARND = "select #{campos} from NODOMICILIADOS nd WHERE nd.NUM_RUC = '[NUM_RUC]' AND nd.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]'"+"and nd.COD_ESTADO = 1 ";
    /**
     * Returns a single row whose ROW_COUNT column holds the total. totalRegistros appends to it
     * the same filters that buscar appends to Q_BUSQUEDA.
     */
    public static final String Q_COUNT_BUSQUEDA = "select count(1) ROW_COUNT from NODOMICILIADOS nd WHERE nd.NUM_RUC = '[NUM_RUC]' AND nd.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]'"+"and nd.COD_ESTADO = 1 ";
    /**
     * %s is filled by String.format with the caller's text exactly as given, so that text must
     * already be a comma-separated list that is valid inside IN. The two ? markers are the RUC and
     * the period, in that order.
     */
    public static final String Q_ELIMINAR_CP = "DELETE FROM NODOMICILIADOS WHERE NUM_RUC= ?  AND PER_PERI_TRIBUTA = ? AND COD_CAR IN (%s)";
    /**
     * Removes every row of the RUC and period, whatever its COD_CAR or COD_ESTADO.
     */
    public static final String Q_ELIMINAR_TODO = "DELETE FROM NODOMICILIADOS WHERE NUM_RUC= ?  AND PER_PERI_TRIBUTA = ? ";
    /**
     * Tokens searched for literally in the templates. When a token is swapped for a ? marker, the
     * search string includes the surrounding single quotes, so the marker is not left inside a
     * string literal.
     */
    public static final String PARAM_NUM_RUC = "[NUM_RUC]";
    public static final String PARAM_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";
    public static final String PARAM_COD_CAR = "[COD_CAR]";
    public static final String PARAM_COD_LIBRO ="[COD_LIBRO]";
    public static final String PARAM_NUM_INCONSISTENCIAS = "[NUM_INCONSISTENCIAS]";
    public static final String PARAM_COD_ESTADO ="[COD_ESTADO]";
    /**
     * Here the period token has no quotes around it, so noDomiciliadoPorCodCAR replaces the bare
     * token. There is no COD_ESTADO condition, so a row in any state can be returned.
     */
    public static final String Q_OBTENER_CP_POR_CODCAR = "SELECT * FROM NODOMICILIADOS nd WHERE nd.NUM_RUC = '[NUM_RUC]' AND nd.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA] AND nd.COD_CAR= '[COD_CAR]' ";
    /**
     * The state token sits inside quotes, so the int code is compared as text after
     * String.valueOf. Unlike the other exports, this one also filters by book code.
     */
    public static final String Q_EXPORTAR_DESCARGA_CAR = "SELECT #{campos} FROM NODOMICILIADOS c WHERE c.NUM_RUC = '[NUM_RUC]' AND c.PER_PERI_TRIBUTA ='[PER_PERI_TRIBUTA]' AND c.COD_LIBRO = '[COD_LIBRO]' AND c.COD_ESTADO = '[COD_ESTADO]' ";
    /**
     * Lists each distinct CDP type code of the RUC, period and book, with its description from
     * PARAMETRO. Because of the LEFT JOIN, a type with no PARAMETRO entry under that table code
     * still appears, with a null description.
     */
    private static final String Q_BUSQUEDA_COD_TIPO_CDP = "SELECT DISTINCT n.COD_TIPO_CDP, p.DES_PARAMETRO DES_TIPO_CDP FROM NODOMICILIADOS n LEFT JOIN PARAMETRO p on n.COD_TIPO_CDP = p.COD_PARAMETRO AND p.DES_TABLA = '5038' WHERE n.NUM_RUC = ? AND n.PER_PERI_TRIBUTA = ? AND COD_LIBRO = ?";
    /**
     * Bind order is the indicator first, then RUC, period and book. It touches every row of that
     * book regardless of COD_ESTADO.
     */
    private static final String Q_ACTUALIZAR_IND_INFO_PRELIMINAR = "UPDATE NODOMICILIADOS SET IND_INFO_PRELIMINAR = ? WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND  COD_LIBRO = ?";
    /**
     * [NUM_INCONSISTENCIAS] is replaced with a literal number, so the count is added to the stored
     * value rather than overwriting it. For example, a stored 2 plus an increment of 3 gives 5.
     * Under SQL rules, a NULL stored value stays NULL after the addition.
     */
    public static final String Q_UPDATE_INCONS_MASIVO_PRELIMINAR_NO_DOM = "UPDATE NODOMICILIADOS set NUM_INCONSISTENCIAS = NUM_INCONSISTENCIAS + [NUM_INCONSISTENCIAS] where NUM_RUC = ? and PER_PERI_TRIBUTA = ? and COD_CAR = ? ";

    /**
     * Doubles each single quote so the value can sit inside a '...' literal: a'b becomes a''b. A
     * null value raises NullPointerException, which every caller's catch turns into an
     * ExceptionBD.
     */
    private static String escaparSql(String valor) {
        return valor.replace("'", "''");
    }
    
    /**
     * Returns one page of matching rows. The ? markers are collected in parametros in the same
     * order as the SQL fragments are appended, and both must stay in step. page is zero-based:
     * page 2 with perPage 20 gives LIMIT 40,20, which is rows 41 to 60. A page past the end
     * returns an empty list.
     */
    public List<NoDomiciliados> buscar(Connection conexion, String numRuc, String perPeriodoTributario, int codTipoOpe, String montoDesde, String montoHasta, String fecDocumentoDesde, String fecDocumentoHasta, String numRucAdquiriente, String numCarSunat, String codTipoCDP, String serie, String numCp, String codTipoInconsistencia, int page, int perPage) throws ExceptionBD {
        try {
            List<NoDomiciliados> lista = new ArrayList();

            List<Object> parametros = new ArrayList<>();
            // Replaces the quoted tokens, quotes included, so '[NUM_RUC]' becomes a bare ? whose
            // first two bind values are the RUC and the period.
            String strSentencia = Q_BUSQUEDA.replace("'" + PARAM_NUM_RUC + "'", "?").replace("'" + PARAM_PER_PERI_TRIBUTA + "'", "?");
            parametros.add(numRuc);
            parametros.add(perPeriodoTributario);
            StringBuilder stb = new StringBuilder();
            // The offset is computed in int arithmetic before boxing, so a very large page times
            // perPage wraps around.
            Integer offset = (page * perPage);

            stb.append(strSentencia);

            // The range is applied only when both bounds are present; a one-sided range is
            // ignored. BETWEEN includes both ends. Text that is not a number makes the BigDecimal
            // constructor throw, and the whole call fails.
            if (montoDesde != null && !montoDesde.isEmpty() && montoHasta != null && !montoHasta.isEmpty()) {
                stb.append("and nd.MTO_TOTAL_CP  BETWEEN ?    and ?  ");
                parametros.add(new BigDecimal(montoDesde.trim()));
                parametros.add(new BigDecimal(montoHasta.trim()));

            }
            // Dates are bound as the strings received, unparsed. The comparison follows the
            // database column's type.
            if (fecDocumentoDesde != null && !fecDocumentoDesde.isEmpty() && fecDocumentoHasta != null && !fecDocumentoHasta.isEmpty()) {                
                stb.append("and nd.FEC_EMISION  BETWEEN ?    and ?  ");
                parametros.add(fecDocumentoDesde);
                parametros.add(fecDocumentoHasta);
            }
            if (numCarSunat != null && !numCarSunat.isEmpty()) {
                stb.append("and nd.COD_CAR = ?  ");
                parametros.add(numCarSunat);
            }
            // Despite the parameter name, this filter matches the NUM_DOC_IDENTIDAD column
            // exactly.
            if (numRucAdquiriente != null && !numRucAdquiriente.isEmpty()) {
                stb.append("and nd.NUM_DOC_IDENTIDAD = ?  ");
                parametros.add(numRucAdquiriente);
            }
            if (codTipoCDP != null && !codTipoCDP.isEmpty()) {
                stb.append("and nd.COD_TIPO_CDP = ?  ");
                parametros.add(codTipoCDP);
            }
            if (serie != null && !serie.isEmpty()) {
                stb.append("and nd.NUM_SERIE_CDP = ?  ");
                parametros.add(serie);
            }
            if (numCp != null && !numCp.isEmpty()) {
                stb.append("and nd.NUM_CDP = ?  ");
                parametros.add(numCp);
            }
            // The codes are split on commas, and each piece gets its own ? marker and bind value:
            // "A,B,C" becomes "?,?,?" with three values. Pieces are not trimmed, so "A, B" binds "
            // B". String.split drops trailing empty pieces, so "A," yields only "A".
            if (codTipoInconsistencia != null && !codTipoInconsistencia.isEmpty()) {
                List<String> tiposObservacion = Arrays.asList(codTipoInconsistencia.split(","));
                if (tiposObservacion != null && !tiposObservacion.isEmpty()) {
                    StringBuilder stbto = new StringBuilder();
                    for (int i = 0; i < tiposObservacion.size(); i++) {
                        if (i == 0) {
                            stbto.append("?");
                        } else if (i > 0) {
                            stbto.append(",?");
                        }
                        parametros.add(tiposObservacion.get(i));
                    }
                    // EXISTS keeps a row when at least one live INCONSIST record of the same RUC,
                    // period and CAR has one of the listed codes. A row with several matches still
                    // appears only once.
                    stb.append("AND EXISTS (SELECT NULL FROM INCONSIST B WHERE nd.NUM_RUC = B.NUM_RUC AND nd.PER_PERI_TRIBUTA = B.PER_PERI_TRIBUTA AND nd.COD_CAR = B.COD_CAR AND B.COD_INCONSIS IN(" + stbto + ") AND B.COD_ESTADO = '1' AND B.COD_ORIGEN = '6') ");
                }
            }

            // LIMIT goes last, after every filter, in the offset,count form. The query has no
            // ORDER BY, so which rows fall on each page depends on the database's row order.
            stb.append("LIMIT " + offset + "," + perPage);
            System.out.println("Sentencia : " + stb.toString());
            PreparedStatement sentencia = conexion.prepareStatement(stb.toString());
            // JDBC indexes start at 1, so list entry i goes to marker i+1. The BigDecimal values
            // bind as numbers and the rest as strings.
            for (int i = 0; i < parametros.size(); i++) {
                sentencia.setObject(i + 1, parametros.get(i));
            }
            ResultSet rs = sentencia.executeQuery();

            while (rs.next()) {
                String cod_libro = rs.getString("cod_libro");
                String num_ruc = rs.getString("num_ruc");
                String per_peri_tributa = rs.getString("per_peri_tributa");
                String cod_car = rs.getString("cod_car");
                String num_ticket = rs.getString("num_ticket");
                // getInt returns 0 for SQL NULL, so these two fields are 0 rather than null when
                // the column is empty.
                Integer cod_tipo_carga = rs.getInt("cod_tipo_carga");
                Integer cod_estado = rs.getInt("cod_estado");
                String cod_tipo_doc_identidad_proveedor = rs.getString("cod_tipo_doc_identidad_proveedor");
                String num_doc_identidad_proveedor = rs.getString("num_doc_identidad_proveedor");
                String nom_razon_social_proveedor = rs.getString("nom_razon_social_proveedor");
                // The column is first read as text because getInt alone cannot tell NULL from 0.
                // An empty or NULL value leaves anio null.
                Integer anio = Util.isNullorEmptyString(rs.getString("anio")) ? null : rs.getInt("anio");
                String fec_emision = rs.getString("fec_emision");
                String fec_venc_pag = rs.getString("fec_venc_pag");
                String num_cdp_rango_final = rs.getString("num_cdp_rango_final");
                // Amounts go through their text form into BigDecimal, which keeps exact decimals
                // and keeps null apart from zero. Each of these calls getString twice on the same
                // column.
                BigDecimal mto_val_adquisiciones = Util.isNullorEmptyString(rs.getString("mto_val_adquisiciones")) ? null : new BigDecimal(rs.getString("mto_val_adquisiciones"));
                BigDecimal mto_otros = Util.isNullorEmptyString(rs.getString("mto_otros")) ? null : new BigDecimal(rs.getString("mto_otros"));
                BigDecimal mto_total_cp = Util.isNullorEmptyString(rs.getString("mto_total_cp")) ? null : new BigDecimal(rs.getString("mto_total_cp"));
                String cod_tipo_cpcf = rs.getString("cod_tipo_cpcf");
                String num_serie_cpcf = rs.getString("num_serie_cpcf");
                BigDecimal mto_retencion = Util.isNullorEmptyString(rs.getString("mto_retencion")) ? null : new BigDecimal(rs.getString("mto_retencion"));
                String cod_moneda = rs.getString("cod_moneda");
                String cod_pais_residencia = rs.getString("cod_pais_residencia");
                String razon_social_sujeto = rs.getString("razon_social_sujeto");
                String domicilio = rs.getString("domicilio");
                String cod_sujeto = rs.getString("cod_sujeto");
                String cod_beneficiario = rs.getString("cod_beneficiario");
                String nom_razsocial_benef = rs.getString("nom_razsocial_benef");
                String cod_pais_beneficiario = rs.getString("cod_pais_beneficiario");
                String vinculo = rs.getString("vinculo");
                BigDecimal tasa_retencion = Util.isNullorEmptyString(rs.getString("tasa_retencion")) ? null : new BigDecimal(rs.getString("tasa_retencion"));
                String convenio = rs.getString("convenio");
                Integer exoneracion_aplic = Util.isNullorEmptyString(rs.getString("exoneracion_aplic")) ? null : rs.getInt("exoneracion_aplic");
                String cod_tipo_renta = rs.getString("cod_tipo_renta");
                // Integer.parseInt accepts only whole-number text, so a stored "1.0" throws and
                // fails the whole search.
                Integer mod_serv = Util.isNullorEmptyString(rs.getString("mod_serv")) ? null : Integer.parseInt(rs.getString("mod_serv"));
                String var_cod_articulo = rs.getString("cod_articulo");
                // A NULL code is turned into "" first so the emptiness check below sees a string;
                // parseInt then reads the column again.
                if (var_cod_articulo == null) {
                    var_cod_articulo = "";
                }
                Integer cod_articulo = Util.isNullorEmptyString(var_cod_articulo) ? null : Integer.parseInt(rs.getString("cod_articulo"));
                String car_orig = rs.getString("car_orig");
                // Read with getInt, so a NULL count becomes 0.
                Integer num_inconsistencia = rs.getInt("num_inconsistencias");
                String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
                String num_serie_cdp = rs.getString("num_serie_cdp");
                String num_cdp = rs.getString("num_cdp");
                String num_cp_fiscal = rs.getString("num_cp_fiscal");
                BigDecimal mto_renta_bruta = Util.isNullorEmptyString(rs.getString("mto_renta_bruta")) ? null : new BigDecimal(rs.getString("mto_renta_bruta"));
                BigDecimal mto_deduc_costo = Util.isNullorEmptyString(rs.getString("mto_deduc_costo")) ? null : new BigDecimal(rs.getString("mto_deduc_costo"));
                BigDecimal mto_renta_neta = Util.isNullorEmptyString(rs.getString("mto_renta_neta")) ? null : new BigDecimal(rs.getString("mto_renta_neta"));
                BigDecimal mto_impuesto = Util.isNullorEmptyString(rs.getString("mto_impuesto")) ? null : new BigDecimal(rs.getString("mto_impuesto"));
                BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(rs.getString("mto_tipo_cambio")) ? null : new BigDecimal(rs.getString("mto_tipo_cambio"));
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
                String cod_usuregis =rs.getString("cod_usuregis");
                String fec_regis =rs.getString("fec_regis");
                String cod_usumodif = rs.getString("cod_usumodif");
                String fec_modif = rs.getString("fec_modif");

                // The derived column from Q_BUSQUEDA: "0", the smallest matching class code, or
                // null.
                String cod_clase = rs.getString("cod_clase");

                // por_tasa_igv and ind_info_preliminar are read by noDomiciliadoPorCodCAR but not
                // here, so in search results they keep whatever default the builder gives them.
                lista.add(NoDomiciliados.builder()
                        .cod_libro(cod_libro)
                        .num_ruc(num_ruc)
                        .per_peri_tributa(per_peri_tributa)
                        .cod_car(cod_car)
                        .cod_tipo_cdp(cod_tipo_cdp)
                        .num_serie_cdp(num_serie_cdp)
                        .num_cdp(num_cdp)
                        .num_ticket(num_ticket)
                        .cod_tipo_carga(cod_tipo_carga)
                        .cod_estado(cod_estado)
                        .fec_emision(fec_emision)
                        .fec_venc_pag(fec_venc_pag)
                        .num_cdp_rango_final(num_cdp_rango_final)
                        .cod_tipo_doc_identidad_proveedor(cod_tipo_doc_identidad_proveedor)
                        .num_doc_identidad_proveedor(num_doc_identidad_proveedor)
                        .nom_razon_social_proveedor(nom_razon_social_proveedor)
                        .mto_val_adquisiciones(mto_val_adquisiciones)
                        .mto_otros(mto_otros)
                        .mto_total_cp(mto_total_cp)
                        .cod_tipo_cpcf(cod_tipo_cpcf)
                        .num_serie_cpcf(num_serie_cpcf)
                        .anio(anio)
                        .num_cp_fiscal(num_cp_fiscal)
                        .mto_retencion(mto_retencion)
                        .cod_moneda(cod_moneda)
                        .mto_tipo_cambio(mto_tipo_cambio)
                        .cod_pais_residencia(cod_pais_residencia)
                        .razon_social_sujeto(razon_social_sujeto)
                        .domicilio(domicilio)
                        .cod_sujeto(cod_sujeto)
                        .cod_beneficiario(cod_beneficiario)
                        .nom_razsocial_benef(nom_razsocial_benef)
                        .cod_pais_beneficiario(cod_pais_beneficiario)
                        .vinculo(vinculo)
                        .mto_renta_bruta(mto_renta_bruta)
                        .mto_deduc_costo(mto_deduc_costo)
                        .mto_renta_neta(mto_renta_neta)
                        .tasa_retencion(tasa_retencion)
                        .mto_impuesto(mto_impuesto)
                        .convenio(convenio)
                        .exoneracion_aplic(exoneracion_aplic)
                        .cod_tipo_renta(cod_tipo_renta)
                        .mod_serv(mod_serv)
                        .cod_articulo(cod_articulo)
                        .car_orig(car_orig)
                        .num_inconsistencias(num_inconsistencia)
                        .des_campo_libre_1(des_campo_libre_1)
                        .des_campo_libre_2(des_campo_libre_2)
                        .des_campo_libre_3(des_campo_libre_3)
                        .des_campo_libre_4(des_campo_libre_4)
                        .des_campo_libre_5(des_campo_libre_5)
                        .des_campo_libre_6(des_campo_libre_6)
                        .des_campo_libre_7(des_campo_libre_7)
                        .des_campo_libre_8(des_campo_libre_8)
                        .des_campo_libre_9(des_campo_libre_9)
                        .des_campo_libre_10(des_campo_libre_10).cod_usuregis(cod_usuregis).cod_usumodif(cod_usumodif).fec_regis(fec_regis).fec_modif(fec_modif).cod_clase(cod_clase).build());

            }
            return lista;
        } catch (Exception e) {
            // Parse errors raised while mapping a row land here too, so one bad row fails the
            // whole page.
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "NODOMICILIADOS"), e);
        }
    }

    /**
     * Counts every row that buscar could return across all pages. It appends the same filters
     * under the same conditions and in the same order, so a change to one method's filters must be
     * made in the other, or the page totals will disagree with the pages.
     */
    public Integer totalRegistros(Connection conexion, String numRuc, String perPeriodoTributario, int codTipoOpe, String montoDesde, String montoHasta, String fecDocumentoDesde, String fecDocumentoHasta, String numRucAdquiriente, String numCarSunat, String codTipoCDP, String serie, String numCp, String codTipoInconsistencia) throws ExceptionBD {
        try {
            List<Object> parametros = new ArrayList<>();
            // As in buscar, the quoted tokens become ? markers bound to the RUC and the period.
            String strSentencia = Q_COUNT_BUSQUEDA.replace("'" + PARAM_NUM_RUC + "'", "?").replace("'" + PARAM_PER_PERI_TRIBUTA + "'", "?");
            parametros.add(numRuc);
            parametros.add(perPeriodoTributario);
            StringBuilder stb = new StringBuilder();
            stb.append(strSentencia);

            if (montoDesde != null && !montoDesde.isEmpty() && montoHasta != null && !montoHasta.isEmpty()) {
                stb.append("and nd.MTO_TOTAL_CP  BETWEEN ?    and ?  ");
                parametros.add(new BigDecimal(montoDesde.trim()));
                parametros.add(new BigDecimal(montoHasta.trim()));

            }
            if (fecDocumentoDesde != null && !fecDocumentoDesde.isEmpty() && fecDocumentoHasta != null && !fecDocumentoHasta.isEmpty()) {           
                stb.append("and nd.FEC_EMISION  BETWEEN ?    and ?  ");
                parametros.add(fecDocumentoDesde);
                parametros.add(fecDocumentoHasta);
            }
            if (numCarSunat != null && !numCarSunat.isEmpty()) {
                stb.append("and nd.COD_CAR = ?  ");
                parametros.add(numCarSunat);
            }
            if (numRucAdquiriente != null && !numRucAdquiriente.isEmpty()) {
                stb.append("and nd.NUM_DOC_IDENTIDAD = ?  ");
                parametros.add(numRucAdquiriente);
            }
            if (codTipoCDP != null && !codTipoCDP.isEmpty()) {
                stb.append("and nd.COD_TIPO_CDP = ?  ");
                parametros.add(codTipoCDP);
            }
            if (serie != null && !serie.isEmpty()) {
                stb.append("and nd.NUM_SERIE_CDP = ?  ");
                parametros.add(serie);
            }
            if (numCp != null && !numCp.isEmpty()) {
                stb.append("and nd.NUM_CDP = ?  ");
                parametros.add(numCp);
            }
            // Same comma splitting as in buscar: one ? per piece, untrimmed, with trailing empty
            // pieces dropped.
            if (codTipoInconsistencia != null && !codTipoInconsistencia.isEmpty()) {
                List<String> tiposObservacion = Arrays.asList(codTipoInconsistencia.split(","));
                if (tiposObservacion != null && !tiposObservacion.isEmpty()) {
                    StringBuilder stbto = new StringBuilder();
                    for (int i = 0; i < tiposObservacion.size(); i++) {
                        if (i == 0) {
                            stbto.append("?");
                        } else if (i > 0) {
                            stbto.append(",?");
                        }
                        parametros.add(tiposObservacion.get(i));
                    }
                    stb.append("AND EXISTS (SELECT NULL FROM INCONSIST B WHERE nd.NUM_RUC = B.NUM_RUC AND nd.PER_PERI_TRIBUTA = B.PER_PERI_TRIBUTA AND nd.COD_CAR = B.COD_CAR AND B.COD_INCONSIS IN(" + stbto + ") AND B.COD_ESTADO = '1' AND B.COD_ORIGEN = '6') ");
                }
            }
            System.out.println("Sentencia : " + stb.toString());
            PreparedStatement sentencia = conexion.prepareStatement(stb.toString());
            for (int i = 0; i < parametros.size(); i++) {
                sentencia.setObject(i + 1, parametros.get(i));
            }
            ResultSet rs = sentencia.executeQuery();

            // Starts at 0 so an empty result still returns a number. The count query yields one
            // row, so the loop keeps that row's value.
            Integer total = 0;
            while (rs.next()) {
                total = rs.getInt("ROW_COUNT");
            }

            return total;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "NODOMICILIADOS"), e);
        }
    }

    /**
     * Deletes the rows of the RUC and period whose COD_CAR is in the given list, in any state.
     * codCar is pasted as-is into the IN list, so the caller decides its quoting and separators.
     * The statement runs under the connection's current auto-commit mode. The method returns true
     * whenever no exception is raised, even if no row matched.
     */
    public boolean eliminar(Connection conexion, String numRuc, String perPeriodoTributario, String codCar) throws ExceptionBD {
        try {
            // String.format fills only the %s; the ? markers stay for the RUC and the period bound
            // below.
            String sentencia = String.format(Q_ELIMINAR_CP, codCar);
            
            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                StatementHelper.setString(1, ps, numRuc);
                StatementHelper.setString(2, ps, perPeriodoTributario);
                LOGGER.info("sentencia:"+Q_ELIMINAR_CP);
                ps.executeUpdate();
                
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "NODOMICILIADOS"), e);
        }
        return true;
    }
    
    /**
     * Inserts all elements in JDBC batches inside one transaction. The column names given to
     * getSentenceInsert and the setter calls below both number 62 and follow the same order.
     * Adding or moving a column means changing both lists at the same position, or values land in
     * the wrong columns.
     */
    public boolean agregarMasivo(Connection conexion, List<NoDomiciliados> objs) throws ExceptionBD {

        try {
            // With auto-commit off, every executed batch belongs to one transaction. On success,
            // the finally block's setAutoCommit(true) commits it, because JDBC commits pending
            // work when the mode changes.
            conexion.setAutoCommit(false);
            String sentencia = getSentenceInsert("NODOMICILIADOS", "cod_libro", "num_ruc", "per_peri_tributa", 
            "cod_car", "num_ticket", "cod_tipo_carga", "cod_estado", 
            "cod_tipo_doc_identidad_proveedor", "num_doc_identidad_proveedor", "nom_razon_social_proveedor", 
            "anio", "cod_moneda", "cod_pais_residencia",
            "razon_social_sujeto", "domicilio", "cod_sujeto", 
            "cod_beneficiario", "nom_razsocial_benef", "cod_pais_beneficiario", 
            "vinculo", "tasa_retencion", "convenio", 
            "exoneracion_aplic", "cod_tipo_renta", "mod_serv", 
            "cod_articulo", "car_orig", "cod_tipo_cdp", 
            "num_serie_cdp", "num_cdp", "fec_emision", 
            "fec_venc_pag", "num_cdp_rango_final", "cod_tipo_cpcf", 
            "num_serie_cpcf", "num_cp_fiscal", "mto_renta_bruta", 
            "mto_deduc_costo", "mto_renta_neta", "mto_impuesto", 
            "mto_retencion", "mto_tipo_cambio", "mto_val_adquisiciones",
            "mto_otros", "mto_total_cp", "num_inconsistencias", 
            "por_tasa_igv", "ind_info_preliminar", "des_campo_libre_1", 
            "des_campo_libre_2", "des_campo_libre_3", "des_campo_libre_4", 
            "des_campo_libre_5", "des_campo_libre_6", "des_campo_libre_7", 
            "des_campo_libre_8", "des_campo_libre_9", "des_campo_libre_10", 
            "cod_usuregis", "fec_regis", "cod_usumodif", 
            "fec_modif"
            );

            // Counts the rows queued so far across all batches; it is compared with objs.size()
            // below.
            Integer ctdEntidades = 0;
            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
               for (NoDomiciliados elemento : objs) {
                    // Reset for each element and incremented before each bind, so the first value
                    // goes to index 1 and the last to 62.
                    int contador = 0;
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getCod_libro());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getNum_ruc());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getPer_peri_tributa());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getCod_car());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getNum_ticket());
                    contador++;
                    StatementHelper.setInt(contador, ps, elemento.getCod_tipo_carga());
                    contador++;
                    StatementHelper.setInt(contador, ps, elemento.getCod_estado());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getCod_tipo_doc_identidad_proveedor());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getNum_doc_identidad_proveedor());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getNom_razon_social_proveedor());
                    contador++;
                    StatementHelper.setInt(contador, ps, elemento.getAnio());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getCod_moneda());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getCod_pais_residencia());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getRazon_social_sujeto());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getDomicilio());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getCod_sujeto());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getCod_beneficiario());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getNom_razsocial_benef());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getCod_pais_beneficiario());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getVinculo());
                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, elemento.getTasa_retencion());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getConvenio());
                    contador++;
                    StatementHelper.setInt(contador, ps, elemento.getExoneracion_aplic());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getCod_tipo_renta());
                    contador++;
                    StatementHelper.setInt(contador, ps, elemento.getMod_serv());
                    contador++;
                    StatementHelper.setInt(contador, ps, elemento.getCod_articulo());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getCar_orig());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getCod_tipo_cdp());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getNum_serie_cdp());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getNum_cdp());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getFec_emision());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getFec_venc_pag());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getNum_cdp_rango_final());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getCod_tipo_cpcf());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getNum_serie_cpcf());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getNum_cp_fiscal());
                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, elemento.getMto_renta_bruta());
                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, elemento.getMto_deduc_costo());
                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, elemento.getMto_renta_neta());
                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, elemento.getMto_impuesto());
                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, elemento.getMto_retencion());
                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, elemento.getMto_tipo_cambio());
                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, elemento.getMto_val_adquisiciones());
                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, elemento.getMto_otros());
                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, elemento.getMto_total_cp());
                    contador++;
                    StatementHelper.setInt(contador, ps, elemento.getNum_inconsistencias());
                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, elemento.getPor_tasa_igv());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getInd_info_preliminar());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getDes_campo_libre_1());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getDes_campo_libre_2());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getDes_campo_libre_3());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getDes_campo_libre_4());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getDes_campo_libre_5());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getDes_campo_libre_6());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getDes_campo_libre_7());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getDes_campo_libre_8());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getDes_campo_libre_9());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getDes_campo_libre_10());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getCod_usuregis());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getFec_regis());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getCod_usumodif());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getFec_modif());
                
                    ps.addBatch();
                    // An empty list never enters the loop, so nothing is executed and the method
                    // still returns true. The last-row check relies on objs not changing size
                    // during the loop.
                    ++ctdEntidades;
                    // the batch is flushed every 5000 rows and after the last one
                    if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == objs.size()) {
                        LOGGER.info("<<agregarMasivo - NoDomiciliados>> cantidad :" + ctdEntidades);
                        ps.executeBatch();
                    }
                }

            }
        } catch (Exception e) {
            // Because auto-commit was off, the rollback undoes the batches already executed in
            // this call. A rollback failure is only logged, so the original error is what gets
            // thrown.
            try {
                conexion.rollback();
            } catch (SQLException ex) {
                LOGGER.error("ERROR rollback: " + ex);
            }
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "NODOMICILIADOS"), e);
        } finally {
            // Runs on both paths. After a rollback there is nothing pending, so this commits
            // nothing; after success it commits the whole insert.
            try {
                conexion.setAutoCommit(true);
            } catch (SQLException e) {
                LOGGER.error("ERROR setAutoCommit: " + e);
            }
        }
        return true;
    }
    
    /**
     * Builds and returns SQL text without running it. Every value is inlined as a quoted literal
     * after escaparSql, and #{campos} is left for the caller. The filters mirror buscar's: same
     * conditions and the same inclusive ranges, with no LIMIT.
     */
    public String exportar(String numRuc, String perPeriodoTributario, int codTipoOpe, String montoDesde, String montoHasta, String fecDocumentoDesde, String fecDocumentoHasta, String numRucAdquiriente, String numCarSunat, String codTipoCDP, String serie, String numCp, String codTipoInconsistencia) throws Exception {
        try {
            // The tokens are replaced without their quotes, so the template's own quotes wrap the
            // escaped values.
            String strSentencia = Q_EXPORTAR.replace(PARAM_NUM_RUC, escaparSql(numRuc)).replace(PARAM_PER_PERI_TRIBUTA, escaparSql(perPeriodoTributario));
            StringBuilder stb = new StringBuilder();
            stb.append(strSentencia);

            if (montoDesde != null && !montoDesde.isEmpty() && montoHasta != null && !montoHasta.isEmpty()) {
                // Amounts are parsed and written back with toPlainString, so the SQL gets plain
                // digits: "1E+3" becomes 1000, and non-numeric text throws before any SQL is
                // built.
                stb.append("and nd.MTO_TOTAL_CP  BETWEEN " + new BigDecimal(montoDesde.trim()).toPlainString() + "    and " + new BigDecimal(montoHasta.trim()).toPlainString() + "  ");
                
            }
            if (fecDocumentoDesde != null && !fecDocumentoDesde.isEmpty() && fecDocumentoHasta != null && !fecDocumentoHasta.isEmpty()) {           
                stb.append("and nd.FEC_EMISION  BETWEEN '" + escaparSql(fecDocumentoDesde) + "'    and '" + escaparSql(fecDocumentoHasta) + "'  ");
            }
            if (numCarSunat != null && !numCarSunat.isEmpty()) {
                stb.append("and nd.COD_CAR = '" + escaparSql(numCarSunat) + "'  ");
            }
            if (numRucAdquiriente != null && !numRucAdquiriente.isEmpty()) {
                stb.append("and nd.NUM_DOC_IDENTIDAD = '" + escaparSql(numRucAdquiriente) + "'  ");
            }
            if (codTipoCDP != null && !codTipoCDP.isEmpty()) {
                stb.append("and nd.COD_TIPO_CDP = '" + escaparSql(codTipoCDP) + "'  ");
            }
            if (serie != null && !serie.isEmpty()) {
                stb.append("and nd.NUM_SERIE_CDP = '" + escaparSql(serie) + "'  ");
            }
            if (numCp != null && !numCp.isEmpty()) {
                stb.append("and nd.NUM_CDP = '" + escaparSql(numCp) + "'  ");
            }
            if (codTipoInconsistencia != null && !codTipoInconsistencia.isEmpty()) {
                List<String> tiposObservacion = Arrays.asList(codTipoInconsistencia.split(","));
                if (tiposObservacion != null && !tiposObservacion.isEmpty()) {
                    StringBuilder stbto = new StringBuilder();
                    for (int i = 0; i < tiposObservacion.size(); i++) {
                        if (i == 0) {
                            // Each code is quoted and escaped separately: "A,B" becomes 'A','B'
                            // inside IN.
                            stbto.append("'" + escaparSql(tiposObservacion.get(i)) + "'");
                        } else if (i > 0) {
                            stbto.append(",'" + escaparSql(tiposObservacion.get(i)) + "'");
                        }
                    }
                    stb.append("AND EXISTS (SELECT NULL FROM INCONSIST B WHERE nd.NUM_RUC = B.NUM_RUC AND nd.PER_PERI_TRIBUTA = B.PER_PERI_TRIBUTA AND nd.COD_CAR = B.COD_CAR AND B.COD_INCONSIS IN(" + stbto + ") AND B.COD_ESTADO = '1' AND B.COD_ORIGEN = '6') ");
                }
            }
            System.out.println("Sentencia : " + stb.toString());

            return stb.toString();
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "NODOMICILIADOS"), e);
        }
    }

    /**
     * Removes every row of the RUC and period and returns true unless the statement fails. Like
     * eliminar, it leaves committing to the connection's current mode.
     */
    public boolean eliminarTodo(Connection conexion, String numRuc, String perPeriodoTributario) throws ExceptionBD {
        try {
            
            LOGGER.info("<<<<<<< INGRESO VALOR NUMRUC>>>>>:"+numRuc);
            LOGGER.info("<<<<<<< INGRESO VALOR PERPERIODOTRIBUTARIO>>>>>:"+perPeriodoTributario);
            LOGGER.info("<<<<<<< SENTENCIA ELIMINAR TODO>>>>>:"+Q_ELIMINAR_TODO);
            try (PreparedStatement ps = conexion.prepareStatement(Q_ELIMINAR_TODO)) {
                StatementHelper.setString(1, ps, numRuc);
                StatementHelper.setString(2, ps, perPeriodoTributario);
                LOGGER.info("sentencia:"+Q_ELIMINAR_TODO);
                ps.executeUpdate();                
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "NODOMICILIADOS"), e);
        }
        return true;
    }
    /**
     * Looks up rows by RUC, period and CAR code, in any state; note that the connection is the
     * last parameter here. Unlike buscar, most integer columns are read with getInt alone, so a
     * NULL anio, exoneracion_aplic, mod_serv or cod_articulo comes back as 0 rather than null.
     */
    public NoDomiciliados noDomiciliadoPorCodCAR(String numRuc, String periodo, String codCar, Connection conexion) throws ExceptionBD {

       try {

           List<NoDomiciliados> list = new ArrayList<>();
           // The period token has no quotes in this template, so it is replaced bare. The RUC and
           // CAR tokens are replaced together with their quotes.
           String sentencia = Q_OBTENER_CP_POR_CODCAR
                   .replace("'" + PARAM_NUM_RUC + "'", "?")
                   .replace(PARAM_PER_PERI_TRIBUTA, "?")
                   .replace("'" + PARAM_COD_CAR + "'", "?");
           LOGGER.info("sentencia <noDomiciliadoPorCodCAR> ==> " + sentencia);
          
           PreparedStatement pstmt = conexion.prepareStatement(sentencia.toString());
           pstmt.setString(1, numRuc);
           pstmt.setString(2, periodo);
           pstmt.setString(3, codCar);
           ResultSet rs = pstmt.executeQuery();
          
           while (rs.next()) {  
            String cod_libro = rs.getString("cod_libro");
            String num_ruc = rs.getString("num_ruc");
            String per_peri_tributa = rs.getString("per_peri_tributa");
            String cod_car = rs.getString("cod_car");
            String num_ticket = rs.getString("num_ticket");
            Integer cod_tipo_carga = rs.getInt("cod_tipo_carga");
            Integer cod_estado = rs.getInt("cod_estado");
            String cod_tipo_doc_identidad_proveedor = rs.getString("cod_tipo_doc_identidad_proveedor");
            String num_doc_identidad_proveedor = rs.getString("num_doc_identidad_proveedor");
            String nom_razon_social_proveedor = rs.getString("nom_razon_social_proveedor");
            // getInt turns a NULL year into 0.
            Integer anio = rs.getInt("anio");
            String cod_moneda = rs.getString("cod_moneda"); 
            String cod_pais_residencia = rs.getString("cod_pais_residencia");
            String razon_social_sujeto = rs.getString("razon_social_sujeto"); 
            String domicilio = rs.getString("domicilio");
            String cod_sujeto = rs.getString("cod_sujeto");
            String cod_beneficiario = rs.getString("cod_beneficiario");
            String nom_razsocial_benef = rs.getString("nom_razsocial_benef");
            String cod_pais_beneficiario = rs.getString("cod_pais_beneficiario");
            String vinculo = rs.getString("vinculo");
            BigDecimal tasa_retencion =  Util.isNullorEmptyString(rs.getString("tasa_retencion")) ? null : new BigDecimal(rs.getString("tasa_retencion"));
            String convenio = rs.getString("convenio");
            Integer exoneracion_aplic = rs.getInt("exoneracion_aplic");
            String cod_tipo_renta = rs.getString("cod_tipo_renta");
            Integer mod_serv = rs.getInt("mod_serv");
            Integer cod_articulo = rs.getInt("cod_articulo");
            String car_orig = rs.getString("car_orig");
            String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
            String num_serie_cdp = rs.getString("num_serie_cdp");
            String num_cdp = rs.getString("num_cdp");
            String fec_emision = rs.getString("fec_emision");
            String fec_venc_pag = rs.getString("fec_venc_pag");
            String num_cdp_rango_final = rs.getString("num_cdp_rango_final");
            String cod_tipo_cpcf = rs.getString("cod_tipo_cpcf");
            String num_serie_cpcf = rs.getString("num_serie_cpcf");
            String num_cp_fiscal = rs.getString("num_cp_fiscal");
            BigDecimal mto_renta_bruta = Util.isNullorEmptyString(rs.getString("mto_renta_bruta")) ? null : new BigDecimal(rs.getString("mto_renta_bruta"));
            BigDecimal mto_deduc_costo = Util.isNullorEmptyString(rs.getString("mto_deduc_costo")) ? null : new BigDecimal(rs.getString("mto_deduc_costo"));
            BigDecimal mto_renta_neta = Util.isNullorEmptyString(rs.getString("mto_renta_neta")) ? null : new BigDecimal(rs.getString("mto_renta_neta"));
            BigDecimal mto_impuesto =  Util.isNullorEmptyString(rs.getString("mto_impuesto")) ? null : new BigDecimal(rs.getString("mto_impuesto"));
            BigDecimal mto_retencion =  Util.isNullorEmptyString(rs.getString("mto_retencion")) ? null : new BigDecimal(rs.getString("mto_retencion"));
            BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(rs.getString("mto_tipo_cambio")) ? null : new BigDecimal(rs.getString("mto_tipo_cambio"));
            BigDecimal mto_val_adquisiciones = Util.isNullorEmptyString(rs.getString("mto_val_adquisiciones")) ? null : new BigDecimal(rs.getString("mto_val_adquisiciones"));
            BigDecimal mto_otros = Util.isNullorEmptyString(rs.getString("mto_otros")) ? null : new BigDecimal(rs.getString("mto_otros"));
            BigDecimal mto_total_cp =  Util.isNullorEmptyString(rs.getString("mto_total_cp")) ? null : new BigDecimal(rs.getString("mto_total_cp"));
            Integer num_inconsistencias = rs.getInt("num_inconsistencias");
            // This lookup also reads the IGV rate and the preliminary-info indicator, which buscar
            // leaves unset.
            BigDecimal por_tasa_igv = Util.isNullorEmptyString(rs.getString("por_tasa_igv")) ? null : new BigDecimal(rs.getString("por_tasa_igv"));
            String ind_info_preliminar = rs.getString("ind_info_preliminar");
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
            String fec_regis = rs.getString("fec_regis");
            String cod_usumodif = rs.getString("cod_usumodif");
            String fec_modif = rs.getString("fec_modif");

            list.add(NoDomiciliados.builder()
            .cod_libro(cod_libro)
            .num_ruc(num_ruc)
            .per_peri_tributa(per_peri_tributa)
            .cod_car(cod_car)
            .num_ticket(num_ticket)
            .cod_tipo_carga(cod_tipo_carga)
            .cod_estado(cod_estado)
            .cod_tipo_doc_identidad_proveedor(cod_tipo_doc_identidad_proveedor).num_doc_identidad_proveedor(num_doc_identidad_proveedor)
            .nom_razon_social_proveedor(nom_razon_social_proveedor)
            .anio(anio)
            .cod_moneda(cod_moneda)
            .cod_pais_residencia(cod_pais_residencia)
            .razon_social_sujeto(razon_social_sujeto)
            .domicilio(domicilio).cod_sujeto(cod_sujeto)
            .cod_beneficiario(cod_beneficiario)
            .nom_razsocial_benef(nom_razsocial_benef)
            .cod_pais_beneficiario(cod_pais_beneficiario)
            .vinculo(vinculo)
            .tasa_retencion(tasa_retencion)
            .convenio(convenio)
            .exoneracion_aplic(exoneracion_aplic).cod_tipo_renta(cod_tipo_renta)
            .mod_serv(mod_serv)
            .cod_articulo(cod_articulo)
            .car_orig(car_orig)
            .cod_tipo_cdp(cod_tipo_cdp)
            .num_serie_cdp(num_serie_cdp)
            .num_cdp(num_cdp)
            .fec_emision(fec_emision)
            .fec_venc_pag(fec_venc_pag)
            .num_cdp_rango_final(num_cdp_rango_final)
            .cod_tipo_cpcf(cod_tipo_cpcf)
            .num_serie_cpcf(num_serie_cpcf)
            .num_cp_fiscal(num_cp_fiscal)
            .mto_renta_bruta(mto_renta_bruta)
            .mto_deduc_costo(mto_deduc_costo)
            .mto_renta_neta(mto_renta_neta)
            .mto_impuesto(mto_impuesto)
            .mto_retencion(mto_retencion)
            .mto_tipo_cambio(mto_tipo_cambio)
            .mto_val_adquisiciones(mto_val_adquisiciones)
            .mto_otros(mto_otros)
            .mto_total_cp(mto_total_cp)
            .num_inconsistencias(num_inconsistencias)
            .por_tasa_igv(por_tasa_igv)
            .ind_info_preliminar(ind_info_preliminar).des_campo_libre_1(des_campo_libre_1)
            .des_campo_libre_2(des_campo_libre_2).des_campo_libre_3(des_campo_libre_3)
            .des_campo_libre_4(des_campo_libre_4).des_campo_libre_5(des_campo_libre_5)
            .des_campo_libre_6(des_campo_libre_6).des_campo_libre_7(des_campo_libre_7)
            .des_campo_libre_8(des_campo_libre_8).des_campo_libre_9(des_campo_libre_9)
            .des_campo_libre_10(des_campo_libre_10).cod_usuregis(cod_usuregis).fec_regis(fec_regis).cod_usumodif(cod_usumodif).fec_modif(fec_modif).build());
            }
          
           // Returns null when nothing matches. If several rows share the key, only the first one
           // in result order is returned.
           return list.isEmpty() ? null : list.get(0);
       } catch (Exception e) {

           throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "NODOMICILIADOS"), e);
       }

   }
    /**
     * Returns a SELECT over one RUC, period, book and state, with #{campos} left for the caller.
     * The three string values are escaped; the int state needs no escaping and is written as its
     * decimal text.
     */
    public String exportarDescargaCAR(String numRuc, String perPeriodoTributario, String codLibro, int codEstado) throws ExceptionBD {
        try {
            String strSentencia = Q_EXPORTAR_DESCARGA_CAR.replace(PARAM_NUM_RUC, escaparSql(numRuc)).replace(PARAM_PER_PERI_TRIBUTA, escaparSql(perPeriodoTributario)).replace(PARAM_COD_LIBRO, escaparSql(codLibro)).replace(PARAM_COD_ESTADO, String.valueOf(codEstado));
            StringBuilder stb = new StringBuilder();
            stb.append(strSentencia);
            return stb.toString();
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "NODOMICILIADOS"), e);
        }
    }
     
     /**
      * Returns one entry per distinct CDP type in the book, with the description null when
      * PARAMETRO has none. The result set and statement are closed only when the loop finishes
      * without an exception.
      */
     public List<ResCompTipCPRCE> obtenerCodTipoCP(Connection conexion, String numRuc, String perPeriodoTributario, String codLibro) throws ExceptionBD {
	try {
            List<ResCompTipCPRCE> lista = new ArrayList();
            String strSentencia = Q_BUSQUEDA_COD_TIPO_CDP;

            PreparedStatement sentencia = conexion.prepareStatement(strSentencia);
            sentencia.setString(1, numRuc);
            sentencia.setString(2, perPeriodoTributario);
            sentencia.setString(3, codLibro);

            ResultSet rs = sentencia.executeQuery();
             while (rs.next()){
                String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
                String des_tipo_cdp = rs.getString("des_tipo_cdp");

                ResCompTipCPRCE obj = ResCompTipCPRCE.builder()
                .cod_tipo_cdp(cod_tipo_cdp)
                .des_tipo_cdp(des_tipo_cdp)
                .build();

                lista.add(obj);
            }
            rs.close();
             sentencia.close();
             return lista;
	}catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "RESCOMPTIPCP"), e);		 		
	}
    }
     
    /**
     * Sets the indicator on every row of the given book. It returns true even when no row matched,
     * since the update count is not checked. Committing follows the connection's current mode.
     */
    public boolean actualizarInfPreliminar(Connection conexion, String numRuc, String perPeriodoTributario, String codLibro, String indInfPreliminar) throws ExceptionBD {

       try {
           String sentencia = Q_ACTUALIZAR_IND_INFO_PRELIMINAR;
           PreparedStatement ps = conexion.prepareStatement(sentencia);
           ps.setString(1, indInfPreliminar);
           ps.setString(2, numRuc);
           ps.setString(3, perPeriodoTributario);
           ps.setString(4, codLibro);
           ps.executeUpdate();
           return true;

       } catch (Exception e) {
           throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "NODOMICILIADOS"), e);
       }
   }
   /**
    * Builds the same kind of SQL text as exportar, with the same optional filters inlined as
    * escaped literals. Its base query has no COD_ESTADO condition, so it covers rows in every
    * state.
    */
   public String exportarTotalesPorComprobante(String numRuc, String perPeriodoTributario, int codTipoOpe, String montoDesde, String montoHasta, String fecDocumentoDesde, String fecDocumentoHasta, String numRucAdquiriente, String numCarSunat, String codTipoCDP, String serie, String numCp, String codTipoInconsistencia) throws Exception {
       
       try {
           String querySql = "SELECT #{campos} FROM NODOMICILIADOS  nd where nd.num_ruc = '" + escaparSql(numRuc) + "' and nd.PER_PERI_TRIBUTA = '" + escaparSql(perPeriodoTributario) + "' ";
           StringBuilder setencia = new StringBuilder();
            setencia.append(querySql);
         
            if (montoDesde != null && !montoDesde.isEmpty() && montoHasta != null && !montoHasta.isEmpty()) {
                // Same number normalisation as exportar: toPlainString writes plain digits, and
                // invalid text throws.
                setencia.append("and nd.MTO_TOTAL_CP  BETWEEN " + new BigDecimal(montoDesde.trim()).toPlainString() + "    and " + new BigDecimal(montoHasta.trim()).toPlainString() + "  ");

            }
            if (fecDocumentoDesde != null && !fecDocumentoDesde.isEmpty() && fecDocumentoHasta != null && !fecDocumentoHasta.isEmpty()) {
                setencia.append("and nd.FEC_EMISION  BETWEEN '" + escaparSql(fecDocumentoDesde) + "'    and '" + escaparSql(fecDocumentoHasta) + "'  ");
            }
            if (numCarSunat != null && !numCarSunat.isEmpty()) {
                setencia.append("and nd.COD_CAR = '" + escaparSql(numCarSunat) + "'  ");
            }
            if (numRucAdquiriente != null && !numRucAdquiriente.isEmpty()) {
                setencia.append("and nd.NUM_DOC_IDENTIDAD = '" + escaparSql(numRucAdquiriente) + "'  ");
            }
            if (codTipoCDP != null && !codTipoCDP.isEmpty()) {
                setencia.append("and nd.COD_TIPO_CDP = '" + escaparSql(codTipoCDP) + "'  ");
            }
            if (serie != null && !serie.isEmpty()) {
                setencia.append("and nd.NUM_SERIE_CDP = '" + escaparSql(serie) + "'  ");
            }
            if (numCp != null && !numCp.isEmpty()) {
                setencia.append("and nd.NUM_CDP = '" + escaparSql(numCp) + "'  ");
            }
            if (codTipoInconsistencia != null && !codTipoInconsistencia.isEmpty()) {
                List<String> tiposObservacion = Arrays.asList(codTipoInconsistencia.split(","));
                if (tiposObservacion != null && !tiposObservacion.isEmpty()) {
                    StringBuilder stbto = new StringBuilder();
                    for (int i = 0; i < tiposObservacion.size(); i++) {
                        if (i == 0) {
                            stbto.append("'" + escaparSql(tiposObservacion.get(i)) + "'");
                        } else if (i > 0) {
                            stbto.append(",'" + escaparSql(tiposObservacion.get(i)) + "'");
                        }
                    }
                    setencia.append("AND EXISTS (SELECT NULL FROM INCONSIST B WHERE nd.NUM_RUC = B.NUM_RUC AND nd.PER_PERI_TRIBUTA = B.PER_PERI_TRIBUTA AND nd.COD_CAR = B.COD_CAR AND B.COD_INCONSIS IN(" + stbto + ") AND B.COD_ESTADO = '1' AND B.COD_ORIGEN = '6') ");
                }
            }
            LOGGER.info("QUERY exportarTotalesPorComprobante :" + setencia.toString());
            return setencia.toString();
       } catch (Exception e) {
           throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "NODOMICILIADOS"), e);
       }
   }
   /**
    * Returns the SELECT for the live rows of one RUC and period, with no optional filters and with
    * #{campos} left for the caller.
    */
   public String exportarValidarND(String numRuc, String perPeriodoTributario) throws Exception {
        try {
            String strSentencia = Q_VALIDAR_PRELIMINARND.replace(PARAM_NUM_RUC, escaparSql(numRuc)).replace(PARAM_PER_PERI_TRIBUTA, escaparSql(perPeriodoTributario));
            StringBuilder stb = new StringBuilder();
            stb.append(strSentencia);

            System.out.println("Sentencia : " + stb.toString());

            return stb.toString();
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "NODOMICILIADOS"), e);
        }
    }
     
    /**
     * Adds each element's num_inconsistencias to the stored count of the row with its COD_CAR, all
     * in one transaction. setAutoCommit(false) runs before the try, so an error there reaches the
     * caller as a plain SQLException, with no rollback. A COD_CAR that appears twice in the list
     * is incremented twice.
     */
    public boolean updateProByNumInconsisPreliminarNoDom(Connection conexion, String numRuc, String perTributario, List<NoDomiciliados> lista) throws ExceptionBD, SQLException {
        conexion.setAutoCommit(false);
        Integer ctdEntidades = 0;
        try {
            PreparedStatement ps = null;
            for (NoDomiciliados elemento : lista) {
                // For an element whose count is 2, the statement becomes "NUM_INCONSISTENCIAS =
                // NUM_INCONSISTENCIAS + 2". A null count becomes the text null, which makes the
                // column NULL.
                String query = Q_UPDATE_INCONS_MASIVO_PRELIMINAR_NO_DOM.replace(PARAM_NUM_INCONSISTENCIAS, String.valueOf(elemento.getNum_inconsistencias()));
                // each element has its own statement, so its batch is run right away
                ps = conexion.prepareStatement(query);
                StatementHelper.setString(1, ps, numRuc);
                StatementHelper.setString(2, ps, perTributario);
                StatementHelper.setString(3, ps, elemento.getCod_car());
                ps.addBatch();
                ps.executeBatch();
                // Closed before the next element prepares its own statement, so only one statement
                // is open at a time.
                ps.close();
                ++ctdEntidades;
                // This check only controls logging; the updates have already been executed by
                // then.
                if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == lista.size()) {
                    LOGGER.info("<<actualizarMasivo - TipoMonedaMasivo>> cantidad :" + ctdEntidades);
                }
            }
        } catch (Exception e) {
            // Undoes the increments already executed for earlier elements in this call, so a
            // failed call leaves no partial counts.
            try {
                conexion.rollback();
            } catch (SQLException ex) {
                LOGGER.error("ERROR rollback: " + ex);
            }
            throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "NODOMICILIADOS"), e);
        } finally {
            try {
                // On success, switching auto-commit back on commits every increment made in the
                // loop.
                conexion.setAutoCommit(true);
            } catch (SQLException e) {
                LOGGER.error("ERROR setAutoCommit: " + e);
            }
        }
        // An empty list runs no update and still returns true.
        return true;
    }
}
