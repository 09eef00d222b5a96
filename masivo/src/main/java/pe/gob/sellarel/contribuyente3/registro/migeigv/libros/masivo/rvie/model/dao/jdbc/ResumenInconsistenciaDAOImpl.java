/*
 * Stores summaries of inconsistencies in a per-taxpayer SQLite database, either one record at a
 * time through the shared persistResuInconsist helper or in bulk from a pipe-delimited file. Each
 * single-record method first points that helper at the connection for the given KeyUsu. Bulk
 * inserts go through the inherited batch loader on the masivo database. The upsert path prepares
 * its own statement from generarQueryUpsert and commits every 5000 lines. Each bulk method closes
 * its named connection whether it succeeds or fails, and rethrows any error.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.InconsistResumen;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ResumenInconsistenciaDAO;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

public class ResumenInconsistenciaDAOImpl extends GenericDao implements ResumenInconsistenciaDAO {

    /**
     * Holds whichever connection was set last, so each method must call setCn before using it.
     */
    PersistenceApi<InconsistResumen> persistResuInconsist = new PersistenceApi<InconsistResumen>(InconsistResumen.class);

    @Override
    public Integer eliminarResumen(KeyUsu keyUsu,String codTipoResumen) throws Exception {
        // These four keys are the columns of the upsert's ON CONFLICT target, so the delete
        // removes one summary type for one taxpayer, period and book; the method returns 0
        // whatever was deleted.
        Map<String,Object> mapa = new HashMap<String,Object>();
        mapa.put("num_ruc",keyUsu.getNumRuc());
        mapa.put("per_tributario",keyUsu.getPerTribu());
        mapa.put("cod_libro",keyUsu.getCodLibro());
        mapa.put("cod_tipo_resumen",codTipoResumen);
        persistResuInconsist.setCn(getConnection(keyUsu));
        persistResuInconsist.delete(mapa);
        return 0;
    }

    @Override
    public Integer insertar(KeyUsu keyUsu, InconsistResumen resuIncon) throws Exception {
        persistResuInconsist.setCn(getConnection(keyUsu));
        persistResuInconsist.insert(resuIncon);
        return 0;
    }

    @Override
    public void insertBatchFile(String ruta,KeyUsu keyUsu) throws Exception {
        // A null row count makes the other overload choose the loader variant that takes no total.
        insertBatchFile(ruta, keyUsu, null);
    }

    @Override
    public void insertBatchFile(String ruta, KeyUsu keyUsu, Integer totFilas) throws Exception {
        try {
            Connection cnMasivo = getConnection(DBConex.NOMBRE_BD_MASIVO,keyUsu);
            if (totFilas == null) {
                insertBatchFile(ruta, cnMasivo, InconsistResumen.class);
            } else {
                insertBatchFile(ruta, cnMasivo, InconsistResumen.class, totFilas);
            }
            closeConection(DBConex.NOMBRE_BD_MASIVO);
        } catch (Exception e) {
            closeConection(DBConex.NOMBRE_BD_MASIVO);
            throw e;
        }
    }

    @Override
    public void upsertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
        PreparedStatement ps = null;
        try {
            DBConex.IS_MASIVO = true;
            // The file path comes from the RUC, book code and tax period in keyUsu, and the
            // connection is registered as dbmasivo, the name both close calls use.
            Connection cnMasivo = DBConex.getInstance().initConexion("dbmasivo",
                                    DBConex.obtenerRutaBDSire(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu()));
            ps = cnMasivo.prepareStatement(generarQueryUpsert());
            //insercion en bloques
            String[] linArr = null;
            // Holds one statement's 28 parameters, the 16 line fields followed by 12 of them
            // repeated; it is reused for each line.
            String[] linArrTot = new String[28];
            int i=0;
            try (FileReader fr = new FileReader(ruta); BufferedReader br = new BufferedReader(fr);) {
                cnMasivo.setAutoCommit(false);
                String linArch = null;
                boolean isTerminado = false;
                List<String> listaArr = new ArrayList<>();
                while (true) {
                    linArch = br.readLine();
                    if (linArch == null) {
                        isTerminado = true;
                    } else {
                        listaArr.add(linArch);
                    }
                    // Example: a 12,000-line file flushes 5000, 5000 and then 2000 rows, the last
                    // flush coming when readLine returns null; exactly 10,000 lines ends with an
                    // empty flush.
                    if (listaArr.size() == 5000 || isTerminado) {
                        for (String linea : listaArr) {
                            i = 0;
                            // A line must split into exactly 16 fields so the copies fill slots 16
                            // to 27; fewer or more fields throws an index error.
                            linArr = split(linea, "|");
                            for (String campo : linArr) {
                                linArrTot[i] = campo;
                                i++;
                            }
                            // valores repetidos para la parte DO UPDATE SET
                            linArrTot[i] = linArr[4]; //num_rcf
                            i++;
                            linArrTot[i] = linArr[5]; //num_nrcf
                            i++;
                            linArrTot[i] = linArr[6]; //noval
                            i++;
                            linArrTot[i] = linArr[7]; //total
                            i++;
                            linArrTot[i] = linArr[8]; //mto_rcf
                            i++;
                            linArrTot[i] = linArr[9]; //mto_nrcf
                            i++;
                            linArrTot[i] = linArr[10]; //mto_sin
                            i++;
                            linArrTot[i] = linArr[11]; //mto_total
                            i++;
                            linArrTot[i] = linArr[12]; //cod_usuregi
                            i++;
                            linArrTot[i] = linArr[13]; //cod_usumodi
                            i++;
                            linArrTot[i] = linArr[14]; //fec_resis
                            i++;
                            linArrTot[i] = linArr[15]; //fecmodificacion
                            i++;
                            persistResuInconsist.setParams(ps, linArrTot);
                            ps.addBatch();
                        }
                        // Each batch is committed before the next is read, so earlier batches stay
                        // saved if a later line fails.
                        ps.executeBatch();
                        cnMasivo.commit();
                        if (isTerminado) {
                            break;
                        }
                        listaArr = new ArrayList<>();
                    }
                }
            }
            DBConex.getInstance().closeConexion("dbmasivo");
        } catch (Exception e) {
            DBConex.getInstance().closeConexion("dbmasivo");
            throw e;
        }
    }

    private String generarQueryUpsert() {
        StringBuilder sbUpsert = new StringBuilder();
        sbUpsert.append("INSERT INTO INCONSISTRESUMEN (NUM_RUC,PER_TRIBUTARIO,COD_LIBRO,COD_TIPO_RESUMEN,");
        sbUpsert.append("NUM_RCF, NUM_NRCF,NUM_SIN_VALIDACIONES,NUM_TOTAL,MTO_RCF,MTO_NRCF,");
        sbUpsert.append("MTO_SIN_VALIDACIONES, MTO_TOTAL, COD_USUREGIS, COD_USUMODIF, FEC_REGIS, FEC_MODIF ) ");
        // The 16 insert placeholders plus 12 update placeholders make 28, in the order
        // upsertBatchFile fills them; the key columns are not updated.
        sbUpsert.append(" VALUES (  ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ? ) ");
        sbUpsert.append("ON CONFLICT(NUM_RUC,PER_TRIBUTARIO,COD_LIBRO,COD_TIPO_RESUMEN) ");
        sbUpsert.append("DO UPDATE SET NUM_RCF=?,NUM_NRCF=?,NUM_SIN_VALIDACIONES=?,NUM_TOTAL=?,");
        sbUpsert.append("MTO_RCF=?,MTO_NRCF=?,MTO_SIN_VALIDACIONES=?,MTO_TOTAL=?,COD_USUREGIS=?,COD_USUMODIF=?,FEC_REGIS=?,FEC_MODIF=?");
        return sbUpsert.toString();
    }
}
