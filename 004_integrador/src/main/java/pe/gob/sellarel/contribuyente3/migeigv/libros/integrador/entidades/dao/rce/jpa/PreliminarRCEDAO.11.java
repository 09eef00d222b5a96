package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocuModLibRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * This class has data-access methods for the RCE preliminary tables. Each method uses the
 * connection passed in by the caller and never closes it.
 */
public class PreliminarRCEDAO extends SentenciasRCE implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(PreliminarRCEDAO.class);

    /**
     * Se implemento este metodo para obtener el import de todos los registros
     * de preliminar a tabla de trabajo
     * @return true
     */

    public boolean insertar(Connection conexion, String numRuc, String perPeriTributa, String codTipoRegist, String codLibro, String numAjustePosterior, String codUsuRegis, String fecRegis) {
        boolean pasa = false;

        try {
            // Auto-commit is turned off and then turned back on in the finally block, but no
            // explicit commit or rollback is made in between. The outcome of the insert depends on
            // how the driver handles the pending work when auto-commit is switched back on.
            conexion.setAutoCommit(false);
            // This is 102 target column names. The four key values, the registering user and the
            // registration date come from the parameters as literals. Every other value is copied
            // from the matching COMPLIBRO row.
            String[] columnas = new String[]{"num_ruc", "cod_tipo_regist", "cod_libro", "num_ajuste_posterior", "cod_car", "cod_tipo_cdp", "num_serie_cdp", "num_cdp", "fec_emision", "fec_venc_pag", "num_cpd_rang_final", "cod_tipo_doc_ident_proveedor", "num_doc_identidad_proveedor", "nom_razsocial_proveedor", "cod_tipo_carga", "cod_situacion", "cod_moneda", "cod_estado_comprobante", "ind_oper_gratuita", "cod_tipo_nota", "ind_editable", "per_peri_tributa", "num_inconsistencias", "ind_inf_incompleta", "ind_modificado_contribuyente", "plazo_visualizacion", "ind_detraccion", "cod_ciiu", "des_ciiu", "porc_participacion", "cod_bbss", "cod_id_proyecto", "ann_cdp", "cod_dep_aduanera", "ind_fuente_cp", "list_cod_inconsistencias", "lis_num_casilla", "por_tasa_retencion", "num_ticket", "num_operacion", "num_registro", "nom_archivo", "des_mensaje", "ind_carga_tipo_cambio", "mto_cambio_moneda_extranjera", "mto_cambio_moneda_dolares", "mto_tipo_cambio", "mto_bi_gravada_dg", "mto_igv_dg", "mto_bi_gravada_dgng", "mto_igv_dgng", "mto_bi_gravada_dng", "mto_igv_dng", "mto_valor_adq_ng", "mto_icbp", "mto_otros_trib", "mto_total_cp", "mto_isc", "mto_imb", "por_tasa_igv", "des_campo_libre_1", "des_campo_libre_2", "des_campo_libre_3", "des_campo_libre_4", "des_campo_libre_5", "des_campo_libre_6", "des_campo_libre_7", "des_campo_libre_8", "des_campo_libre_9", "des_campo_libre_10", "des_campo_libre_11", "des_campo_libre_12", "des_campo_libre_13", "des_campo_libre_14", "des_campo_libre_15", "des_campo_libre_16", "des_campo_libre_17", "des_campo_libre_18", "des_campo_libre_19", "des_campo_libre_20", "des_campo_libre_21", "des_campo_libre_22", "des_campo_libre_23", "des_campo_libre_24", "des_campo_libre_25", "des_campo_libre_26", "des_campo_libre_27", "des_campo_libre_28", "des_campo_libre_29", "des_campo_libre_30", "des_campo_libre_31", "des_campo_libre_32", "des_campo_libre_33", "des_campo_libre_34", "des_campo_libre_35", "des_campo_libre_36", "des_campo_libre_37", "des_campo_libre_38", "des_campo_libre_39", "cod_usuregis", "fec_regis"};
            // Values are inlined as SQL literals, so single quotes are doubled
            String sql = "SELECT NUM_RUC, '[COD_TIPO_REGIST]' COD_TIPO_REGIST,'[COD_LIBRO]' COD_LIBRO,'[NUM_AJUSTE_POSTERIOR]' NUM_AJUSTE_POSTERIOR, COD_CAR, COD_TIPO_CDP, NUM_SERIE_CDP, NUM_CDP, FEC_EMISION, FEC_VENC_PAG, NUM_CPD_RANG_FINAL, COD_TIPO_DOC_IDENT_PROVEEDOR, NUM_DOC_IDENTIDAD_PROVEEDOR, NOM_RAZSOCIAL_PROVEEDOR, COD_TIPO_CARGA, COD_SITUACION , COD_MONEDA, COD_ESTADO_COMPROBANTE,IND_OPER_GRATUITA , COD_TIPO_NOTA, IND_EDITABLE, PER_PERI_TRIBUTA, NUM_INCONSISTENCIAS, IND_INF_INCOMPLETA, IND_MODIFICADO_CONTRIBUYENTE, PLAZO_VISUALIZACION , IND_DETRACCION ,COD_CIIU, DES_CIIU, PORC_PARTICIPACION, COD_BBSS , COD_ID_PROYECTO, ANN_CDP, COD_DEP_ADUANERA, IND_FUENTE_CP , LIST_COD_INCONSISTENCIAS , LIS_NUM_CASILLA, POR_TASA_RETENCION, NUM_TICKET ,NUM_OPERACION, NUM_REGISTRO, NOM_ARCHIVO, DES_MENSAJE , IND_CARGA_TIPO_CAMBIO , MTO_CAMBIO_MONEDA_EXTRANJERA, MTO_CAMBIO_MONEDA_DOLARES, MTO_TIPO_CAMBIO, MTO_BI_GRAVADA_DG , MTO_IGV_DG, MTO_BI_GRAVADA_DGNG ,MTO_IGV_DGNG , MTO_BI_GRAVADA_DNG, MTO_IGV_DNG ,MTO_VALOR_ADQ_NG , MTO_ICBP, MTO_OTROS_TRIB ,MTO_TOTAL_CP, MTO_ISC, MTO_IMB,POR_TASA_IGV,  DES_CAMPO_LIBRE_1, DES_CAMPO_LIBRE_2, DES_CAMPO_LIBRE_3, DES_CAMPO_LIBRE_4, DES_CAMPO_LIBRE_5, DES_CAMPO_LIBRE_6 ,  DES_CAMPO_LIBRE_7 , DES_CAMPO_LIBRE_8 , DES_CAMPO_LIBRE_9, DES_CAMPO_LIBRE_10, DES_CAMPO_LIBRE_11, DES_CAMPO_LIBRE_12, DES_CAMPO_LIBRE_13, DES_CAMPO_LIBRE_14, DES_CAMPO_LIBRE_15,  DES_CAMPO_LIBRE_16 , DES_CAMPO_LIBRE_17, DES_CAMPO_LIBRE_18, DES_CAMPO_LIBRE_19, DES_CAMPO_LIBRE_20, DES_CAMPO_LIBRE_21, DES_CAMPO_LIBRE_22, DES_CAMPO_LIBRE_23, DES_CAMPO_LIBRE_24, DES_CAMPO_LIBRE_25, DES_CAMPO_LIBRE_26, DES_CAMPO_LIBRE_27, DES_CAMPO_LIBRE_28 , DES_CAMPO_LIBRE_29, DES_CAMPO_LIBRE_30, DES_CAMPO_LIBRE_31, DES_CAMPO_LIBRE_32, DES_CAMPO_LIBRE_33, DES_CAMPO_LIBRE_34, DES_CAMPO_LIBRE_35, DES_CAMPO_LIBRE_36, DES_CAMPO_LIBRE_37, DES_CAMPO_LIBRE_38, DES_CAMPO_LIBRE_39, '[COD_USUREGIS]' COD_USUREGIS, '[FEC_REGIS]' FEC_REGIS FROM COMPLIBRO WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and COD_SITUACION = '1' ".replace("[COD_TIPO_REGIST]", codTipoRegist.replace("'", "''")).replace("[COD_USUREGIS]", codUsuRegis.replace("'", "''")).replace("[FEC_REGIS]", fecRegis.replace("'", "''")).replace("[NUM_RUC]", numRuc.replace("'", "''")).replace("[PER_PERI_TRIBUTA]", perPeriTributa.replace("'", "''")).replace("[COD_LIBRO]", codLibro.replace("'", "''")).replace("[NUM_AJUSTE_POSTERIOR]", numAjustePosterior.replace("'", "''"));
            // The select list in sql must line up position by position with columnas, since both
            // go to the helper that builds the insert-from-select into COMPLIBRO. Adding, removing
            // or reordering a column in one place without the other shifts every later value into
            // the wrong column.
            String query = super.getSentenceReplaceSelect("COMPLIBRO", columnas, sql);
            // The statement is not closed here, unlike in update, where try-with-resources closes
            // it.
            PreparedStatement ps = conexion.prepareStatement(query);
            ps.executeUpdate();
        } catch (Exception e) {

            try {
                // The ExceptionBD is built and caught right away, so it only prints a stack trace
                // and never reaches the caller.
                throw new ExceptionBD(this.getLoggerFallido("Insertando datos en la tabla ", "COMPLIBRO"), e);
            } catch (ExceptionBD e1) {
                e1.printStackTrace();
            }
        } finally {
            try {
                conexion.setAutoCommit(true);
            } catch (SQLException e) {
                LOGGER.error("ERROR setAutoCommit: " + e);
            }
        }

        // This is reached after the catch block too, so a true result does not show that any rows
        // were copied. A query that matches nothing also ends here with true.
        pasa = true;
        return pasa;


    }

    /**
     * This overwrites the header row of CABREGLBRO that matches the key fields of obj. All 13 SET
     * columns are written from obj on every call, so a null field in obj is written as well, not
     * skipped.
     */
    public boolean update(CabRegLbroRCE obj, Connection conexion) throws ExceptionBD {

        try {
            conexion.setAutoCommit(false);
            SentenciaSet[] sentenciaSet = new SentenciaSet[13];
            sentenciaSet[0] = SentenciaSet.getNew("cod_tipo_regist", ComparadorSet.IGUAL, "?");
            sentenciaSet[1] = SentenciaSet.getNew("cod_tipo_prelimin", ComparadorSet.IGUAL, "?");
            sentenciaSet[2] = SentenciaSet.getNew("cod_estado_regist", ComparadorSet.IGUAL, "?");
            sentenciaSet[3] = SentenciaSet.getNew("ind_info_preliminar", ComparadorSet.IGUAL, "?");
            sentenciaSet[4] = SentenciaSet.getNew("cod_estado_genera", ComparadorSet.IGUAL, "?");
            sentenciaSet[5] = SentenciaSet.getNew("des_correo_opcional", ComparadorSet.IGUAL, "?");
            sentenciaSet[6] = SentenciaSet.getNew("ind_actualizacion", ComparadorSet.IGUAL, "?");
            sentenciaSet[7] = SentenciaSet.getNew("ind_operacion", ComparadorSet.IGUAL, "?");
            sentenciaSet[8] = SentenciaSet.getNew("ind_contabilidad", ComparadorSet.IGUAL, "?");
            sentenciaSet[9] = SentenciaSet.getNew("cod_usuregis", ComparadorSet.IGUAL, "?");
            sentenciaSet[10] = SentenciaSet.getNew("fec_regis", ComparadorSet.IGUAL, "?");
            sentenciaSet[11] = SentenciaSet.getNew("cod_usumodif", ComparadorSet.IGUAL, "?");
            sentenciaSet[12] = SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL, "?");
            // The WHERE clause narrows the update to the row for one RUC, period, book and
            // adjustment number. If those four do not identify a single row, every matching row
            // gets the same values.
            SentenciaWhere[] sentenciaWhere = new SentenciaWhere[4];
            sentenciaWhere[0] = SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND);
            sentenciaWhere[1] = SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND);
            sentenciaWhere[2] = SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND);
            // This last WHERE condition takes no logical operator because nothing follows it. Any
            // condition appended after it must give this one an AND.
            sentenciaWhere[3] = SentenciaWhere.getNew("num_ajuste_posterior", ComparadorWhere.IGUAL, "?");

            String query = this.getSentenceUpdate("CABREGLBRO", sentenciaSet, sentenciaWhere);
            // The placeholders are bound strictly in the order the query is built: the 13 SET
            // columns first, then the 4 WHERE columns. This gives indexes 1 to 17. Reordering
            // either array requires moving the matching setString calls.
            try (PreparedStatement ps = conexion.prepareStatement(query)) {
                int contador = 0;
                contador++;
                StatementHelper.setString(contador, ps, obj.getCod_tipo_regist());
                contador++;
                StatementHelper.setString(contador, ps, obj.getCod_tipo_prelimin());
                contador++;
                StatementHelper.setString(contador, ps, obj.getCod_estado_regist());
                contador++;
                StatementHelper.setString(contador, ps, obj.getInd_info_preliminar());
                contador++;
                StatementHelper.setString(contador, ps, obj.getCod_estado_genera());
                contador++;
                StatementHelper.setString(contador, ps, obj.getDes_correo_opcional());
                contador++;
                StatementHelper.setString(contador, ps, obj.getInd_actualizacion());
                contador++;
                StatementHelper.setString(contador, ps, obj.getInd_operacion());
                contador++;
                StatementHelper.setString(contador, ps, obj.getInd_contabilidad());
                contador++;
                StatementHelper.setString(contador, ps, obj.getCod_usuregis());
                contador++;
                StatementHelper.setString(contador, ps, obj.getFec_regis());
                contador++;
                StatementHelper.setString(contador, ps, obj.getCod_usumodif());
                contador++;
                StatementHelper.setString(contador, ps, obj.getFec_modif());
                contador++;
                StatementHelper.setString(contador, ps, obj.getNum_ruc());
                contador++;
                StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
                contador++;
                StatementHelper.setString(contador, ps, obj.getCod_libro());
                contador++;
                StatementHelper.setString(contador, ps, obj.getNum_ajuste_posterior());

                ps.executeUpdate();
            }
        } catch (Exception e) {
            // Every failure, including a failure to prepare the statement, is passed on as
            // ExceptionBD. The message text says "Insertando" even though this is an update.
            throw new ExceptionBD(this.getLoggerFallido("Insertando datos en la tabla ", "CABREGLBRO"), e);
        } finally {
            try {
                conexion.setAutoCommit(true);
            } catch (SQLException e) {
                LOGGER.error("ERROR setAutoCommit: " + e);
            }
        }
        // True is returned only when executeUpdate completes without throwing. Zero affected rows
        // still returns true.
        return true;
    }

    public boolean agregar(DocuModLibRCE elemento, Connection conexion) throws ExceptionBD {
        try {
            // cod_tipo_regist appears twice in the column list, and both of its placeholders, 2
            // and 4, are bound to the same value. The bindings that follow assume this 16-column
            // order exactly.
            String query = this.getSentenceInsert("DOCUMODLIB", "num_ruc", "cod_tipo_regist", "per_peri_tributa", "cod_tipo_regist", "cod_libro", "num_ajuste_posterior", "cod_car", "num_docu_mod", "fec_emision_mod", "cod_tipo_cdp_mod", "num_serie_cdp_mod", "num_cdp_mod", "cod_usuregis", "fec_regis", "cod_usumodif", "fec_modif");
            PreparedStatement ps = conexion.prepareStatement(query);
            int contador = 0;
            contador++;
            StatementHelper.setString(contador, ps, elemento.getNum_ruc());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getCod_tipo_regist());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getPer_peri_tributa());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getCod_tipo_regist());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getCod_libro());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getNum_ajuste_posterior());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getCod_car());
            contador++;
            // num_docu_mod is the only numeric column here. It is bound with setInt while every
            // other column is bound as a string.
            StatementHelper.setInt(contador, ps, elemento.getNum_docu_mod());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getFec_emision_mod());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getCod_tipo_cdp_mod());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getNum_serie_cdp_mod());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getNum_cdp_mod());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getCod_usuregis());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getFec_regis());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getCod_usumodif());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getFec_modif());
            ps.executeUpdate();
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * This updates the modified-document columns of DOCUMODLIB for one book, period and RUC.
     * num_ajuste_posterior and cod_tipo_regist are not part of the WHERE clause, so every matching
     * row is changed.
     */
    public boolean editar(Connection conexion, DocuModLibRCE obj) throws ExceptionBD {
        try {
            SentenciaSet[] sentenciaSet = new SentenciaSet[7];
            sentenciaSet[0] = SentenciaSet.getNew("num_docu_mod", ComparadorSet.IGUAL, "?");
            sentenciaSet[1] = SentenciaSet.getNew("fec_emision_mod", ComparadorSet.IGUAL, "?");
            sentenciaSet[2] = SentenciaSet.getNew("cod_tipo_cdp_mod", ComparadorSet.IGUAL, "?");
            sentenciaSet[3] = SentenciaSet.getNew("num_serie_cdp_mod", ComparadorSet.IGUAL, "?");
            sentenciaSet[4] = SentenciaSet.getNew("num_cdp_mod", ComparadorSet.IGUAL, "?");
            sentenciaSet[5] = SentenciaSet.getNew("cod_usumodif", ComparadorSet.IGUAL, "?");
            sentenciaSet[6] = SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL, "?");

            // Placeholders 1 to 7 are the SET values and 8 to 11 are the WHERE values, in the
            // order cod_libro, cod_car, per_peri_tributa, num_ruc. The bindings below follow that
            // order exactly.
            String query = this.getSentenceUpdate("DOCUMODLIB", sentenciaSet,
                    SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
                    SentenciaWhere.getNew("cod_car", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
                    SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
                    SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "?")
            );
            PreparedStatement ps = conexion.prepareStatement(query);
            int contador = 0;
            contador++;
            StatementHelper.setInt(contador, ps, obj.getNum_docu_mod());
            contador++;
            StatementHelper.setString(contador, ps, obj.getFec_emision_mod());
            contador++;
            StatementHelper.setString(contador, ps, obj.getCod_tipo_cdp_mod());
            contador++;
            StatementHelper.setString(contador, ps, obj.getNum_serie_cdp_mod());
            contador++;
            StatementHelper.setString(contador, ps, obj.getNum_cdp_mod());
            contador++;
            StatementHelper.setString(contador, ps, obj.getCod_usumodif());
            contador++;
            StatementHelper.setString(contador, ps, obj.getFec_modif());
            contador++;
            // String.valueOf turns a null getter result into the text "null" rather than a SQL
            // NULL, so that text is what the WHERE clause compares against.
            StatementHelper.setString(contador, ps, String.valueOf(obj.getCod_libro()));
            contador++;
            StatementHelper.setString(contador, ps, String.valueOf(obj.getCod_car()));
            contador++;
            StatementHelper.setString(contador, ps, String.valueOf(obj.getPer_peri_tributa()));
            contador++;
            StatementHelper.setString(contador, ps, String.valueOf(obj.getNum_ruc()));
            ps.executeUpdate();
            return true;
        } catch (Exception e) {
            // As with agregar, any failure is reported only as false, with no logging and no
            // exception.
            return false;
        }
    }


}
