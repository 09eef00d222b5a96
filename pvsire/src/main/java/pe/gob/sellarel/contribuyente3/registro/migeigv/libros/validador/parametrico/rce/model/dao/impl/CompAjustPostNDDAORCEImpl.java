/*
 * Checks whether a receipt code (COD_CAR) is recorded in NODOMICILIADOS for the RUC and tax period
 * carried by the KeyUsu, and loads a batch file of CompAjustPostND rows. The lookup uses the
 * connection that GenericDao resolves from the KeyUsu. The batch load opens its own connection
 * named dbmasivo on the database path built from RUC, book code and period, passes it to the
 * inherited insertBatchFile and closes it by the same name.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.CompAjustPostND;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.CompAjustPostNDRCEDAO;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

public class CompAjustPostNDDAORCEImpl extends GenericDao implements
        CompAjustPostNDRCEDAO {

    /**
     * Verifica si el codigo identificador de comprobante (COD_CAR) ingresado al
     * aplicativo se encuentra registrado en la tabla NODOMICILIADOS (el comprobante que se ajusta)
     *
     * @param keyUsu
     * @param codCar
     * @return true si el comprobante existe
     * @throws java.lang.Exception
     */
    @Override
    public boolean validaExistenciaComprobanteAjustePosteriorNoDomBD(
            KeyUsu keyUsu, String codCar) throws Exception {

        // Stays null unless some row matches, so the method returns false when nothing is found; a
        // null codCar matches no row under SQL equality.
        String re = null;
        String sentencia = "SELECT COD_CAR FROM NODOMICILIADOS WHERE NUM_RUC = ?"
                + " AND PER_PERI_TRIBUTA = ?"
                + " AND COD_CAR = ?";

        // Only the statement and result set are closed by this block; the connection from
        // getConnection is left open.
        try (PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia)) {
            sqlQuery.setString(1, keyUsu.getNumRuc());
            sqlQuery.setString(2, keyUsu.getPerTribu());
            sqlQuery.setString(3, codCar);
            try (ResultSet result = sqlQuery.executeQuery()) {
                while (result.next()) {
                    re = result.getString("COD_CAR");
                }
            }
        }
        if (re != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
        // The static flag is set before the connection is opened and is not reset here, so it
        // stays true for any later DBConex use.
        DBConex.IS_MASIVO = true;
        Connection cnMasivo = DBConex.getInstance().initConexion(
                "dbmasivo",
                DBConex.obtenerRutaBDSire(keyUsu.getNumRuc(),
                        keyUsu.getCodLibro(), keyUsu.getPerTribu()));
        insertBatchFile(ruta, cnMasivo, CompAjustPostND.class);
        DBConex.getInstance().closeConexion("dbmasivo");
    }


}
