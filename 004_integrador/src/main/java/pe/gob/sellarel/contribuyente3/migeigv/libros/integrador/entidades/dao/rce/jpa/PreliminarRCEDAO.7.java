package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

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

public class PreliminarRCEDAO extends SentenciasRCE implements Serializable{

    private static final Logger LOGGER = Logger.getLogger(PreliminarRCEDAO.class);

    /**
     * Splits a comma-separated IN list into separate values so each one can be bound as a
     * parameter. For example, " 'a''b', c ,'d'x" gives [a'b, c, d].
     */
    private static List<String> valoresIn(String lista) {
        List<String> valores = new ArrayList<String>();
        int i = 0;
        // A null list is treated like an empty one, so the result is an empty list.
        int n = lista == null ? 0 : lista.length();
        while (i < n) {
            while (i < n && Character.isWhitespace(lista.charAt(i))) i++;
            if (i >= n) break;
            StringBuilder valor = new StringBuilder();
            // A quoted value keeps its inner spaces and is not trimmed.
            if (lista.charAt(i) == '\'') {
                i++;
                while (i < n) {
                    char c = lista.charAt(i++);
                    if (c != '\'') {
                        valor.append(c);
                    } else if (i < n && lista.charAt(i) == '\'') {
                        valor.append('\'');
                        i++;
                    } else {
                        break;
                    }
                }
                while (i < n && lista.charAt(i) != ',') i++;
                valores.add(valor.toString());
            } else {
                while (i < n && lista.charAt(i) != ',') valor.append(lista.charAt(i++));
                valores.add(valor.toString().trim());
            }
            // Steps past the comma, or past the end of the input.
            i++;
        }
        return valores;
    }

    /**
     * Builds one "?" per value, comma-separated, so that cantidad 3 gives "?,?,?". A count of zero
     * or less gives "".
     */
    private static String marcadores(int cantidad) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cantidad; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.toString();
    }

    //**********************************************
    //****** TABLA COMPLIBRO ***********************
    //**********************************************

    public boolean eliminarCpPorCar(Connection conexion,
                                String numRuc, String codTipoRegist, String codLibro, String numAjustePosterior,
                                String perPeriodoTributario, String codCar)
            throws ExceptionBD {
        try {
            // The number of markers in the IN clause must equal valoresCar.size(), or the bind
            // loop below would not line up with the placeholders.
            List<String> valoresCar = valoresIn(codCar);
            String sentencia = String.format("DELETE FROM COMPLIBRO " +
                    "WHERE NUM_RUC= ?" +
                    " AND COD_LIBRO = ? AND NUM_AJUSTE_POSTERIOR = ?" +
                    " AND PER_PERI_TRIBUTA = ? AND COD_CAR IN (%s)", marcadores(valoresCar.size()));
            try ( PreparedStatement ps = conexion.prepareStatement(sentencia);) {

                // Parameters are bound in the same order as the placeholders in the WHERE clause.
                int contador = 0;
                contador++;
                StatementHelper.setString(contador, ps, numRuc);
                contador++;StatementHelper.setString(contador, ps, codLibro);
                contador++;StatementHelper.setString(contador, ps, numAjustePosterior);
                contador++;StatementHelper.setString(contador, ps, perPeriodoTributario);
                // These bind positions start at 5, right after the four fixed parameters.
                for (String valor : valoresCar) {
                    contador++;StatementHelper.setString(contador, ps, valor);
                }
                LOGGER.info("sentencia eliminar:"+sentencia);
                ps.executeUpdate();
            }
            return true;
        } catch (Exception e) {
            // Every failure, including one from SQL preparation, is wrapped in ExceptionBD with
            // the cause kept.
            throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ",
                    "COMPLIBRO"), e);
        }
    }

    public boolean eliminarMasivo(Connection conexion,
                                String numRuc, String codTipoRegist, String codLibro, String numAjustePosterior,
                                String perPeriodoTributario)
            throws ExceptionBD {
        try {
            // Deletes every COMPLIBRO row for the ruc, libro, ajuste and periodo, whatever its
            // COD_CAR.
            try (PreparedStatement ps = conexion.prepareStatement(
                    "DELETE FROM COMPLIBRO " +
                            "WHERE NUM_RUC= ? " +
                            " AND COD_LIBRO = ? AND NUM_AJUSTE_POSTERIOR = ?" +
                            " AND PER_PERI_TRIBUTA = ?")) {

                // The bind order matches the four placeholders in the statement text.
                int contador = 0;
                contador++;StatementHelper.setString(contador, ps, numRuc);
                contador++; StatementHelper.setString(contador, ps, codLibro);
                contador++; StatementHelper.setString(contador, ps, numAjustePosterior);
                contador++; StatementHelper.setString(contador, ps, perPeriodoTributario);
                LOGGER.info("sentencia:DELETE FROM COMPLIBRO " +
                        "WHERE NUM_RUC= ? " +
                        " AND COD_LIBRO = ? AND NUM_AJUSTE_POSTERIOR = ?" +
                        " AND PER_PERI_TRIBUTA = ?");
                ps.executeUpdate();
            }
            return true;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ",
                "COMPLIBRO"), e);
        }
    }

    //**********************************************
    //****** TABLA DOCUMODLIB **********************
    //**********************************************

    public boolean eliminarDocModporCar(Connection conexion,
                                       String numRuc, String codTipoRegist, String codLibro,
                                       String numAjustePosterior, String perPeriodoTributario, String cars)
            throws ExceptionBD {
        try {
            // One marker is generated per parsed value, and the loop below binds them starting at
            // position 6.
            List<String> valoresCar = valoresIn(cars);
            String sentencia = String.format("DELETE FROM DOCUMODLIB " +
                    "WHERE NUM_RUC= ? " +
                    " AND COD_TIPO_REGIST = ?" +
                    " AND COD_LIBRO = ? AND NUM_AJUSTE_POSTERIOR = ?" +
                    " AND PER_PERI_TRIBUTA = ? AND COD_CAR IN (%s)", marcadores(valoresCar.size()));
            try ( PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                // The binding order must follow the WHERE clause exactly.
                int contador = 0;
                contador++;StatementHelper.setString(contador, ps, numRuc);
                contador++;StatementHelper.setString(contador, ps, codTipoRegist);
                contador++;StatementHelper.setString(contador, ps, codLibro);
                contador++;StatementHelper.setString(contador, ps, numAjustePosterior);
                contador++;StatementHelper.setString(contador, ps, perPeriodoTributario);
                for (String valor : valoresCar) {
                    contador++;StatementHelper.setString(contador, ps, valor);
                }
                LOGGER.info("sentencia:DELETE FROM DOCUMODLIB " +
                        "WHERE NUM_RUC= ? " +
                        " AND COD_TIPO_REGIST = ?" +
                        " AND COD_LIBRO = ? AND NUM_AJUSTE_POSTERIOR = ?" +
                        " AND PER_PERI_TRIBUTA = ? AND COD_CAR IN (%s)");
                ps.executeUpdate();
            }
            return true;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ",
                    "DOCUMODLIB"), e);
        }
    }

    public boolean eliminarDocModMasivo(Connection conexion,
                                       String numRuc, String codTipoRegist, String codLibro,
                                       String numAjustePosterior, String perPeriodoTributario)
            throws ExceptionBD {
        try {
            // This statement filters only by ruc, libro and periodo, so it has three placeholders.
            try ( PreparedStatement ps = conexion.prepareStatement(
                   "DELETE FROM DOCUMODLIB " +
                    "WHERE NUM_RUC= ? " +
                    " AND COD_LIBRO = ?" +
                    " AND PER_PERI_TRIBUTA = ?")) {

                // Only three values are bound, matching the three placeholders.
                int contador = 0;
                contador++;StatementHelper.setString(contador, ps, numRuc);
                contador++;StatementHelper.setString(contador, ps, codLibro);
                contador++;StatementHelper.setString(contador, ps, perPeriodoTributario);
                LOGGER.info("sentencia:DELETE FROM DOCUMODLIB " +
                        "WHERE NUM_RUC= ? " +
                        " AND COD_LIBRO = ?" +
                        " AND PER_PERI_TRIBUTA = ?");
                ps.executeUpdate();
            }
            return true;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ",
                    "DOCUMODLIB"), e);
        }
    }

    /**
     * Inserts all documents through one prepared statement, sending them in batches.
     */
    public boolean agregarDocModMasivo(Connection conexion, List<DocuModLibRCE> docs)
            throws ExceptionBD {
        try {
            // Auto-commit is turned off so that each batch is not committed row by row. The
            // finally block turns it back on.
            conexion.setAutoCommit(false);
            // The column order here defines the bind order used inside the loop.
            String sentencia = getSentenceInsert(
                    "DOCUMODLIB",
                    "num_ruc", "cod_tipo_regist", "cod_libro", "num_ajuste_posterior",
                    "cod_car", "per_peri_tributa", "num_docu_mod", "fec_emision_mod",
                    "cod_tipo_cdp_mod", "num_serie_cdp_mod", "num_cdp_mod",
                    "cod_usuregis", "fec_regis", "cod_usumodif", "fec_modif");
            // The counter runs across the whole list, so 12000 documents are sent at rows 5000,
            // 10000 and 12000. An empty list sends nothing.
            Integer ctdEntidades = 0;
            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                for (DocuModLibRCE elemento : docs) {

                    // The counter restarts for each row because the same statement is reused for
                    // every batch entry.
                    int contador = 0;
                    contador++; StatementHelper.setString(contador, ps, elemento.getNum_ruc());
                    contador++; StatementHelper.setString(contador, ps, elemento.getCod_tipo_regist());
                    contador++; StatementHelper.setString(contador, ps, elemento.getCod_libro());
                    contador++; StatementHelper.setString(contador, ps, elemento.getNum_ajuste_posterior());
                    contador++; StatementHelper.setString(contador, ps, elemento.getCod_car());
                    contador++; StatementHelper.setString(contador, ps, elemento.getPer_peri_tributa());
                    // This is the only column bound as an int. All the others are bound as
                    // strings.
                    contador++; StatementHelper.setInt(contador, ps, elemento.getNum_docu_mod());

                    contador++; StatementHelper.setString(contador, ps, elemento.getFec_emision_mod());
                    contador++; StatementHelper.setString(contador, ps, elemento.getCod_tipo_cdp_mod());
                    contador++; StatementHelper.setString(contador, ps, elemento.getNum_serie_cdp_mod());
                    contador++; StatementHelper.setString(contador, ps, elemento.getNum_cdp_mod());
                    contador++; StatementHelper.setString(contador, ps, elemento.getCod_usuregis());
                    contador++; StatementHelper.setString(contador, ps, elemento.getFec_regis());
                    contador++; StatementHelper.setString(contador, ps, elemento.getCod_usumodif());
                    contador++; StatementHelper.setString(contador, ps, elemento.getFec_modif());

                    ps.addBatch();
                    // the batch is sent every 5000 rows and once more at the last row
                    if ((++ctdEntidades % 5000 == 0) || (ctdEntidades == docs.size())) {
                        LOGGER.info("<<agregarMasivo - DocuModLibRCE>> cantidad :" + ctdEntidades);
                        ps.executeBatch();
                    }

                }
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ",
                    "DOCUMODLIB"), e);
        }finally {
            try {
                // Under JDBC, turning auto-commit back on commits any open transaction. This
                // happens even after a batch has failed and its exception has been wrapped.
                conexion.setAutoCommit(true);
            } catch (SQLException e) {
                // A failure here is only logged, so it does not hide the original exception.
                LOGGER.error("ERROR setAutoCommit: "+e);
            }
        }
        return true;
    }

    //**********************************************
    //****** TABLA CABREGLBRO **********************
    //**********************************************

    public boolean agregarCabRegLbro(Connection conexion, CabRegLbroRCE obj) throws ExceptionBD {
        try {
            // The column order here must match the bind order below, one value per column.
            String sentencia = getSentenceInsert(
                    "CABREGLBRO",
                    "num_ruc", "per_peri_tributa", "cod_tipo_regist", "cod_libro", "cod_tipo_prelimin", "cod_estado_regist",
                    "ind_info_preliminar", "num_ajuste_posterior", "cod_estado_genera", "des_correo_opcional", "ind_actualizacion",
                    "ind_operacion", "ind_contabilidad", "cod_usuregis", "fec_regis", "cod_usumodif", "fec_modif");

            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {


                // Seventeen values are bound, one per inserted column, in the same order as the
                // column list.
                int contador = 0;
                contador++; StatementHelper.setString(contador, ps, obj.getNum_ruc());
                contador++; StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_tipo_regist());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_libro());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_tipo_prelimin());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_estado_regist());
                contador++; StatementHelper.setString(contador, ps, obj.getInd_info_preliminar());
                contador++; StatementHelper.setString(contador, ps, obj.getNum_ajuste_posterior());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_estado_genera());
                contador++; StatementHelper.setString(contador, ps, obj.getDes_correo_opcional());
                contador++; StatementHelper.setString(contador, ps, obj.getInd_actualizacion());
                contador++; StatementHelper.setString(contador, ps, obj.getInd_operacion());
                contador++; StatementHelper.setString(contador, ps, obj.getInd_contabilidad());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_usuregis());
                contador++; StatementHelper.setString(contador, ps, obj.getFec_regis());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_usumodif());
                contador++; StatementHelper.setString(contador, ps, obj.getFec_modif());

                ps.executeUpdate();
            }
            return true;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ",
                    "CABREGLBRO"), e);
        }
    }


    public boolean editarCabRegLbro(Connection conexion, CabRegLbroRCE obj) throws ExceptionBD {
        try {
            // Auto-commit is turned off for the duration of this call and restored in the finally
            // block.
            conexion.setAutoCommit(false);
            // The SET placeholders are numbered first, in array order, before any WHERE
            // placeholder.
            SentenciaSet[] sentenciaSets = new SentenciaSet[]
                    {
                            SentenciaSet.getNew("num_ruc", ComparadorSet.IGUAL, "?"),
                            SentenciaSet.getNew("per_peri_tributa",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("cod_tipo_regist",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("cod_libro",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("cod_tipo_prelimin",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("cod_estado_regist",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("ind_info_preliminar",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("num_ajuste_posterior",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("cod_estado_genera",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("des_correo_opcional",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("ind_actualizacion",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("ind_operacion",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("ind_contabilidad",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("cod_usuregis",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("fec_regis",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("cod_usumodif",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("fec_modif",ComparadorSet.IGUAL,"?")
                    };
            // The WHERE clause adds five more placeholders after the seventeen SET ones. Only the
            // last condition has no trailing logical operator.
            String update = getSentenceUpdate("CABREGLBRO", sentenciaSets,
                    SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "?",OperadoresLogicos.AND),
                    SentenciaWhere.getNew("per_peri_tributa",ComparadorWhere.IGUAL,"?",OperadoresLogicos.AND),
                    SentenciaWhere.getNew("cod_tipo_regist",ComparadorWhere.IGUAL,"?",OperadoresLogicos.AND),
                    SentenciaWhere.getNew("cod_libro",ComparadorWhere.IGUAL,"?",OperadoresLogicos.AND),
                    SentenciaWhere.getNew("num_ajuste_posterior",ComparadorWhere.IGUAL,"?"));

            try (PreparedStatement ps = conexion.prepareStatement(update)) {

                // The values bound here fill the SET placeholders, in the order of sentenciaSets.
                int contador = 0;
                contador++; StatementHelper.setString(contador, ps, obj.getNum_ruc());
                contador++; StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_tipo_regist());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_libro());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_tipo_prelimin());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_estado_regist());
                contador++; StatementHelper.setString(contador, ps, obj.getInd_info_preliminar());
                contador++; StatementHelper.setString(contador, ps, obj.getNum_ajuste_posterior());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_estado_genera());
                contador++; StatementHelper.setString(contador, ps, obj.getDes_correo_opcional());
                contador++; StatementHelper.setString(contador, ps, obj.getInd_actualizacion());
                contador++; StatementHelper.setString(contador, ps, obj.getInd_operacion());
                contador++; StatementHelper.setString(contador, ps, obj.getInd_contabilidad());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_usuregis());
                contador++; StatementHelper.setString(contador, ps, obj.getFec_regis());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_usumodif());
                contador++; StatementHelper.setString(contador, ps, obj.getFec_modif());

                ps.addBatch();
            }
            return true;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ",
                    "CABREGLBRO"), e);
        }finally {
            try {
                // A failure to restore auto-commit is only logged.
                conexion.setAutoCommit(true);
            } catch (SQLException e) {
                LOGGER.error("ERROR setAutoCommit: "+e);
            }
        }
    }

}
