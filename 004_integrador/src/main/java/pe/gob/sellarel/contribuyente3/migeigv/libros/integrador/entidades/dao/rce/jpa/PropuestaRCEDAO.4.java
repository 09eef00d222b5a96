package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * DAO over PROPCOMPACT. Each query is built with "?" markers, and the values are bound later by
 * position from a list kept in the same order.
 */
public class PropuestaRCEDAO extends SentenciasRCE implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(PropuestaRCEDAO.class);

    /**
     * Cuenta los registros de PROPCOMPACT que cumplen los filtros indicados.
     *
     * @param conexion             Conexion a BD.
     * @param numRuc               RUC.
     * @param perPeriodoTributario Periodo Tributario.
     * @param codTipoOpe           Código de Operación.
     * @param montoDesde           Monto mínimo del comprobante.
     * @param montoHasta           Monto máximo del comprobante.
     * @param fecEmisionIni        Fecha de emisión inicial.
     * @param fecEmisionFin        Fecha de emisión final.
     * @param numDocAdquiriente    Documento de identidad del proveedor.
     * @param codCar               Código CAR.
     * @param codTipoCDP           Tipo de CDP.
     * @param serie                Serie del CDP.
     * @param numCp                Número del CDP.
     * @param codInconsistencia    Códigos de inconsistencia separados por coma.
     * @param indIncluExcluCar     Indicador de inclusión/exclusión CAR para filtrar PROPCOMPACT.
     * @return cantidad de registros encontrados.
     * @throws ExceptionBD pinchado por parte de la base de datos.
     */
    public Integer totalRegistros(Connection conexion, final String numRuc,
                                  final String perPeriodoTributario, final int codTipoOpe,
                                  String montoDesde, String montoHasta, String fecEmisionIni,
                                  String fecEmisionFin, String numDocAdquiriente, String codCar,
                                  String codTipoCDP, String serie, String numCp,
                                  String codInconsistencia, String indIncluExcluCar)
            throws ExceptionBD {
        try {
            // Con indIncluExcluCar = "1" el codOrigen es 2, en otro caso 1.
            String codOrigen = indIncluExcluCar.equals("1") ? "2" : "1";
            // TIP: Sentencia base
            String strSentencia = "SELECT COUNT(1) ROW_COUNT FROM PROPCOMPACT prop WHERE prop.NUM_RUC = ? AND prop.PER_PERI_TRIBUTA = ? and prop.COD_SITUACION = '1' AND prop.IND_OPER_GRATUITA <> '1' and prop.IND_INCLU_EXCLU_CAR = ? "
                    .replace("[COD_ORIGEN]", codOrigen);
            // Valores a enlazar en el orden de los parámetros de la sentencia
            List<String> parametros = new ArrayList<>();
            // The position in this list is the JDBC index minus one. Every filter below must
            // append its values in the same order as its "?" markers.
            parametros.add(numRuc);
            parametros.add(perPeriodoTributario);
            parametros.add(indIncluExcluCar);
            // SB: almacenara la sentencia previa para modificar en cada if para filtrado
            StringBuilder stb = new StringBuilder();
            stb.append(strSentencia);
            //Filtro: rango de monto del comprobante
            if (montoDesde != null && !montoDesde.isEmpty()
                    && montoHasta != null && !montoHasta.isEmpty()) {
                // The filter only applies when both bounds are given; a single bound is ignored.
                // Amounts and dates are bound as strings, like every other value here.
                stb.append("and prop.MTO_TOTAL_CP  BETWEEN ?   "
                        + " and ?  ");
                parametros.add(montoDesde);
                parametros.add(montoHasta);
            }
            //Filtro: fecha de Emisión o Emitida
            if (fecEmisionIni != null && !fecEmisionIni.isEmpty()
                    && fecEmisionFin != null && !fecEmisionFin.isEmpty()) {
                stb.append("and prop.FEC_EMISION  BETWEEN ?   "
                        + " and ?  ");
                parametros.add(fecEmisionIni);
                parametros.add(fecEmisionFin);
            }
            //Filtro: CAR
            if (codCar != null && !codCar.isEmpty()) {
                stb.append("and prop.COD_CAR = ?  ");
                parametros.add(codCar);
            }
            // FILTRO POR TIPO IDENTIFICACION (PROVEDOR ADQUIRIENTE )
            if (numDocAdquiriente != null && !numDocAdquiriente.isEmpty()) {
                stb.append("and prop.NUM_DOC_IDENTIDAD_PROVEEDOR = ?  ");
                parametros.add(numDocAdquiriente);
            }
            //Filtro: Tipo CDP
            if (codTipoCDP != null && !codTipoCDP.isEmpty()) {
                stb.append("and prop.COD_TIPO_CDP = ?  ");
                parametros.add(codTipoCDP);
            }
            //Filtro: Serie CDP
            if (serie != null && !serie.isEmpty()) {
                stb.append("and prop.NUM_SERIE_CDP = ?  ");
                parametros.add(serie);
            }
            //Filtro: Numero CDP
            if (numCp != null && !numCp.isEmpty()) {
                stb.append("and prop.NUM_CDP = ?  ");
                parametros.add(numCp);
            }
            // Filtro : TIPO DE OBSERVACIÓN
            if (codInconsistencia != null && !codInconsistencia.isEmpty()) {
                // Codes are not trimmed, so " A1" keeps its space. For "000,A1,B2" this produces
                // NUM_INCONSISTENCIAS = 0 OR EXISTS(... IN(?,?)) and binds A1 and B2. For "000"
                // alone, only the zero-inconsistency condition is added.
                List<String> tiposObservacion = Arrays.asList(codInconsistencia.split(","));
                // TIP: Si contiene NI, anexar la condicion
                if (tiposObservacion.contains("000")) {
                    stb.append("and prop.NUM_INCONSISTENCIAS = 0 ");
                    stb.append(tiposObservacion.size() > 1 ? "OR " : "");
                } else {
                    // Without "000", the EXISTS condition alone follows this AND.
                    stb.append("AND ");
                }
                List<String> tiposObservacionSinNI = tiposObservacion.stream().filter(p -> !p.equals("000")).collect(Collectors.toList());
                // TIP: Si hay códigos distintos de NI, anexar la segunda condicion
                if (tiposObservacionSinNI != null && !tiposObservacionSinNI.isEmpty()) {
                    // SB para la lista de códigos del IN
                    StringBuilder stbto = new StringBuilder();
                    // Each code gets one marker and is added to parametros in the same pass, which
                    // keeps the IN list and the bindings aligned.
                    for (int i = 0; i < tiposObservacionSinNI.size(); i++) {
                        if (i == 0) {
                            stbto.append("?");
                        } else if (i > 0) {
                            stbto.append(",?");
                        }
                        parametros.add(tiposObservacionSinNI.get(i));
                    }
                    stb.append("EXISTS (SELECT NULL FROM INCONSIST B " +
                            "WHERE prop.NUM_RUC = B.NUM_RUC AND prop.PER_PERI_TRIBUTA = B.PER_PERI_TRIBUTA AND prop.COD_CAR = B.COD_CAR " +
                            "AND B.COD_INCONSIS IN(" + stbto + ") AND B.COD_ESTADO = '1' AND B.COD_ORIGEN = '" + codOrigen + "') ");
                }
            }
            PreparedStatement sentencia = conexion.prepareStatement(stb.toString());
            for (int i = 0; i < parametros.size(); i++) {
                sentencia.setString(i + 1, parametros.get(i));
            }
            ResultSet rs = sentencia.executeQuery();
            int filas = 0;
            // COUNT returns a single row. If no row is read, the result stays 0.
            while (rs.next()) {
                filas = rs.getInt("ROW_COUNT");
            }
            return filas;
        } catch (Exception e) {
            // Every failure, including SQL errors and a null indIncluExcluCar, reaches the caller
            // as ExceptionBD.
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
        }
    }

    /**
     * Elimina de PROPCOMPACT los registros del RUC y periodo indicados para los códigos CAR dados.
     *
     * @param conexion             (obligatorio): Conexion a BD.
     * @param numRuc               (obligatorio): RUC.
     * @param perPeriodoTributario (obligatorio): Periódo Tributario.
     * @param codCar               (obligatorio): Códigos CAR para la cláusula IN.
     * @return true si se realizo la eliminación
     * @throws ExceptionBD
     */
    public boolean eliminar(Connection conexion,
                            final String numRuc, final String perPeriodoTributario,
                            final String codCar) throws ExceptionBD {
        try {
            // Sentencia de tipo de DELETE
            final List<String> codigosCar = codigosCar(codCar);
            // Each code gets one marker. For example, "'01','02'" becomes IN (?,?) with 01 and 02
            // bound. An empty codCar still yields one marker bound to "".
            final String marcadores = codigosCar.stream().map(c -> "?").collect(Collectors.joining(","));
            final String sentencia = String.format("DELETE FROM PROPCOMPACT WHERE NUM_RUC= ?  AND PER_PERI_TRIBUTA = ? AND COD_CAR IN (%s)", marcadores);
            // Preparar la sentencia
            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                // The bind order is RUC, then period, then the CAR codes, matching the markers in
                // the sentence.
                int i = 1;
                StatementHelper.setString(i++, ps, numRuc);
                StatementHelper.setString(i++, ps, perPeriodoTributario);
                for (String codigo : codigosCar) {
                    StatementHelper.setString(i++, ps, codigo);
                }
                LOGGER.info("sentencia:DELETE FROM PROPCOMPACT WHERE NUM_RUC= ?  AND PER_PERI_TRIBUTA = ? AND COD_CAR IN (%s)");
                // The affected-row count is not checked, so the method returns true even when
                // nothing was deleted.
                ps.executeUpdate();
            }
            return true;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "PROPCOMPACT"), e);
        }
    }

    /**
     * Splits on commas, trims each piece and removes one pair of surrounding single quotes. Empty
     * pieces are kept. A null codCar throws, and eliminar wraps that in ExceptionBD.
     */
    private static List<String> codigosCar(String codCar) {
        List<String> codigos = new ArrayList<>();
        for (String codigo : codCar.split(",")) {
            String valor = codigo.trim();
            // The length check keeps a lone "'" as it is. Without it, substring(1, 0) would throw.
            if (valor.length() >= 2 && valor.startsWith("'") && valor.endsWith("'")) {
                valor = valor.substring(1, valor.length() - 1);
            }
            codigos.add(valor);
        }
        return codigos;
    }
}
