/*
 * Writes DOCUMODPROPACT rows in bulk. editarMasivo updates rows from a list of objects in batches,
 * insertBatchFile hands a file to the inherited loader, and upsertBatchFile reads a pipe-separated
 * file and inserts or updates each line, committing one block at a time. Both file methods close
 * the connection they open, whether they finish or fail.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.DocModPropAct;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IDocModPropActRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.StatementHelper;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

/**
 * @see GenericDao
 * @see IDocModPropActRCEDAO
 *
 */
public class DocModPropActRCEDAOImpl extends GenericDao implements IDocModPropActRCEDAO {

/**
 * Rows per JDBC batch in editarMasivo and per committed block in upsertBatchFile.
 */
public static final int CTD_ENTIDADES_BATCH = 5000;

    public static final String Q_UPDATE_EDITAR_MASIVO = "UPDATE DOCUMODPROPACT SET " +
        "NUM_DOCU_MOD = ?, FEC_EMISION_MOD = ?, COD_TIPO_CDP_MOD = ?, NUM_SERIE_CDP_MOD = ?, "+
        "NUM_CDP_MOD = ?, COD_USUMODIF = ?, FEC_MODIF = ? WHERE COD_LIBRO = ? AND COD_CAR = ? AND "+
        "PER_PERI_TRIBUTA = ? AND NUM_RUC = ?";

	/**
	 * A row whose COD_CAR already exists is updated from the incoming values instead of raising a
	 * conflict; NUM_RUC, COD_LIBRO, PER_PERI_TRIBUTA and COD_CAR keep their stored values.
	 */
	private static final String Q_UPSERT_DOCUMODPROPACT = "INSERT INTO DOCUMODPROPACT "
        + "(NUM_RUC, COD_LIBRO, COD_CAR, PER_PERI_TRIBUTA, NUM_DOCU_MOD, FEC_EMISION_MOD,"
        + " COD_TIPO_CDP_MOD, NUM_SERIE_CDP_MOD, NUM_CDP_MOD, COD_USUREGIS, FEC_REGIS, "
        + "COD_USUMODIF, FEC_MODIF)"
        + "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,? ) "
		+ "ON CONFLICT(COD_CAR) DO UPDATE SET " + "NUM_DOCU_MOD=excluded.NUM_DOCU_MOD,"
		+ "FEC_EMISION_MOD=excluded.FEC_EMISION_MOD," + "COD_TIPO_CDP_MOD=excluded.COD_TIPO_CDP_MOD,"
		+ "NUM_SERIE_CDP_MOD=excluded.NUM_SERIE_CDP_MOD," + "NUM_CDP_MOD=excluded.NUM_CDP_MOD,"
        + "COD_USUREGIS=excluded.COD_USUREGIS," + "FEC_REGIS=excluded.FEC_REGIS,"
		+ "COD_USUMODIF=excluded.COD_USUMODIF," + "FEC_MODIF=excluded.FEC_MODIF";

	private static final int CTD_COLUMNAS_UPSERT = 13;
    
    /**
     * Rows are matched by book, COD_CAR, period and taxpayer number; returns true once the loop
     * ends, and an empty list runs no batch.
     */
    @Override
	public boolean editarMasivo(List<DocModPropAct> objs, KeyUsu keyUsu) throws Exception {
        String sentencia = Q_UPDATE_EDITAR_MASIVO;
        Integer ctdEntidades = 0;
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia)) {
			
			int contador = 0;

			for (DocModPropAct obj: objs) {
				// Restarting at 0 per object keeps indices 1 to 11 aligned: seven SET values, then
				// the four WHERE keys.
				contador = 0;

                StatementHelper.setInt(++contador, ps, obj.getNum_docu_mod());
                StatementHelper.setString(++contador, ps, obj.getFec_emision_mod());
				StatementHelper.setString(++contador, ps, obj.getCod_tipo_cdp_mod());

                StatementHelper.setString(++contador, ps, obj.getNum_serie_cdp_mod());
				StatementHelper.setString(++contador, ps, obj.getNum_cdp_mod());
				StatementHelper.setString(++contador, ps, obj.getCod_usumodif());
				StatementHelper.setString(++contador, ps, obj.getFec_modif());
				StatementHelper.setString(++contador, ps, obj.getCod_libro());
				StatementHelper.setString(++contador, ps, obj.getCod_car());

				StatementHelper.setString(++contador, ps, obj.getPer_peri_tributa());
				StatementHelper.setString(++contador, ps, obj.getNum_ruc());
				ps.addBatch();

				// Runs the batch at each multiple of CTD_ENTIDADES_BATCH and at the last object,
				// so 12000 objects go as 5000, 5000 and 2000.
				if ((++ctdEntidades % CTD_ENTIDADES_BATCH == 0) || (ctdEntidades == objs.size())) {
					ps.executeBatch();
				}
			}
		}

		return true;
	}

    /**
     * On failure the connection is closed too, and the same exception is rethrown.
     */
    @Override
	public void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
		try {
			Connection cnMasivo = getConnection(DBConex.NOMBRE_BD_MASIVO, keyUsu);
			insertBatchFile(ruta, cnMasivo, DocModPropAct.class);
			closeConection(DBConex.NOMBRE_BD_MASIVO);
		} catch (Exception ex) {
			closeConection(DBConex.NOMBRE_BD_MASIVO);
			throw ex;
		}
	}

    @Override
    public void upsertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
		try {
			DBConex.IS_MASIVO = true;

			String nameTable = "dbmasivo";
			// The database location comes from the key's taxpayer number, book and period; the
			// connection is registered under "dbmasivo", the name later used to close it.
			String url = DBConex.obtenerRutaBDSire(
					keyUsu.getNumRuc(),
					keyUsu.getCodLibro(),
					keyUsu.getPerTribu());
			Connection cnMasivo = DBConex.getInstance().initConexion(nameTable, url);

			try (FileReader fr = new FileReader(ruta);
				 BufferedReader br = new BufferedReader(fr)) {

				// With auto-commit off, each block is one transaction; if a later block fails,
				// blocks already committed remain.
				cnMasivo.setAutoCommit(false);
				
				boolean isTerminado = false;
				List<String> listaArr = new ArrayList<>();
				try (PreparedStatement stmt = cnMasivo.prepareStatement(Q_UPSERT_DOCUMODPROPACT)){

					String linArch;
					while (true) {						
						linArch = br.readLine();
						
						if (linArch == null) {
							isTerminado = true;
						} else {
							listaArr.add(linArch);
						}
						
						// Commit every full block of lines, and the remainder at end of file
						if (listaArr.size() == CTD_ENTIDADES_BATCH  || isTerminado) {
							// A file of 12001 lines commits blocks of 5000, 5000 and 1; an empty
							// file runs an empty batch and commit before leaving the loop.
							for (String linea : listaArr) {
								agregarUpsert(stmt, split(linea,"|"));
							}
							
							stmt.executeBatch();
							cnMasivo.commit();
							if (isTerminado) { 
								break;								
							} else {
								listaArr = new ArrayList<>();	
							}
						}
					}
				}
			}
			DBConex.getInstance().closeConexion(nameTable);
		} catch (Exception ex) {
			DBConex.getInstance().closeConexion("dbmasivo");
			throw ex;
		}
    }

	/**
	 * Binds fields 0 to 12 of one line as strings to placeholders 1 to 13 and queues the row;
	 * later fields are ignored.
	 */
	private void agregarUpsert(PreparedStatement stmt, String[] data) throws SQLException {
		for (int i = 0; i < CTD_COLUMNAS_UPSERT; i++) {
			stmt.setString(i + 1, data[i]);
		}
		stmt.addBatch();
	}

}
