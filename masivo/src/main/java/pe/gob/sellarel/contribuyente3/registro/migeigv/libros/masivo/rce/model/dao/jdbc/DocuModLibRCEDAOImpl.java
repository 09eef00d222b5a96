/*
 * Loads a pipe-delimited upload file into the DOCUMODLIB table of a taxpayer's bulk SQLite
 * database. insertBatchFile hands the file and the DocuModLib class to the inherited generic batch
 * insert. upsertBatchFile reads the file itself and turns each line into an INSERT ... ON
 * CONFLICT(COD_CAR) DO UPDATE statement, committing in chunks. Both methods close their named
 * connection on success and on failure, then rethrow the original exception.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.DocuModLib;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IDocuModLibRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Constantes;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

/**
 * Implementación de los DAO para la tabla <b>DOCUMODLIB</b>.
 *
 */
public class DocuModLibRCEDAOImpl extends GenericDao implements IDocuModLibRCEDAO {

	/**
	 * Inserta el contenido de la lista de DOCUMODLIB obtenida a partir del archivo subido.
	 */
	@Override
	public void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
		try{
			Connection cnMasivo = getConnection(DBConex.NOMBRE_BD_MASIVO, keyUsu);
			insertBatchFile(ruta, cnMasivo, DocuModLib.class);
			closeConection(DBConex.NOMBRE_BD_MASIVO);
		}catch(Exception e){
			// The connection is closed on the failure path too, so a failed load does not leave it
			// open before the exception is rethrown unchanged.
			closeConection(DBConex.NOMBRE_BD_MASIVO);
			throw e;
		}
	}

	/**
	 * Inserta o actualiza en DOCUMODLIB las líneas del archivo, separadas por "|",
	 * ejecutándolas en lotes de 5000.
	 */
	@Override
	public void upsertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
		try{
			// The static flag is set before the connection is opened and is not reset in this
			// method, so it stays true after it returns.
			DBConex.IS_MASIVO = true;
			
			// The database path comes from the RUC, book code and tax period in keyUsu. The
			// connection is registered as dbmasivo, the same name used to close it below.
			Connection cnMasivo = DBConex.getInstance().initConexion("dbmasivo", DBConex.obtenerRutaBDSire(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu()));
			
			try ( FileReader fr = new FileReader(ruta);
				  BufferedReader br = new BufferedReader(fr);){
				
				// With auto-commit off, each chunk becomes one transaction. If a later chunk
				// fails, chunks committed earlier stay in the table.
				cnMasivo.setAutoCommit(false);
				
				boolean isTerminado = false;
				
				List<String> listaArr = new ArrayList<>();
				try(Statement stmt = cnMasivo.createStatement();){
				    while (true) {
				        String linArch = br.readLine();
				        
				        // At end of file, isTerminado is set so the partly filled last chunk is
				        // still flushed. An empty file runs one empty batch and commit.
				        if (linArch == null) { 
				        	isTerminado = true;
				        } else {
				        	listaArr.add(linArch);
				        }
				        // For example, with a chunk size of 5000 and 12000 lines, chunks of 5000,
				        // 5000 and a final 2000 are executed, the last only once readLine returns
				        // null.
				        if (listaArr.size() == Constantes.CTD_ENTIDADES_BATCH || isTerminado ) { 
				        	for(String linea: listaArr) {
								String[] arr = escaparComillas(split(linea, "|"));
								String sql = generarQueryUpsert(arr); 
								stmt.addBatch(sql);
							}
				        	
			        		// If executeBatch throws, the commit is skipped and the outer catch
			        		// closes the connection.
			        		stmt.executeBatch();
			    			cnMasivo.commit();
			        		if(isTerminado) {
			        			break;
			        		} else {
			        			listaArr= new ArrayList<>();
			        		}
						}
				    }
				}
			}
			
			DBConex.getInstance().closeConexion("dbmasivo");
		}catch(Exception e){
			DBConex.getInstance().closeConexion("dbmasivo");
			throw e;
		}
	}

	/**
	 * Duplica las comillas simples de cada valor para usarlo dentro de un literal SQL.
	 */
	private String[] escaparComillas(String[] data) {
		String[] escapados = new String[data.length];
		for (int i = 0; i < data.length; i++) {
			// Null entries stay null. A value A'B becomes A''B, so it stays inside its
			// single-quoted literal.
			escapados[i] = data[i] == null ? null : data[i].replace("'", "''");
		}
		return escapados;
	}
	
	/**
	 * Needs at least 15 values in the column order listed; a shorter line throws
	 * ArrayIndexOutOfBoundsException. A null value is concatenated as the text 'null'. On a
	 * COD_CAR conflict, which depends on a unique constraint on that column, every column except
	 * NUM_RUC, PER_PERI_TRIBUTA, COD_TIPO_REGIST, COD_LIBRO and COD_CAR is overwritten.
	 */
	private String generarQueryUpsert(String[] data) {
		return "INSERT INTO "
				+ "DOCUMODLIB (NUM_RUC, PER_PERI_TRIBUTA,COD_TIPO_REGIST,COD_LIBRO,NUM_AJUSTE_POSTERIOR, COD_CAR, NUM_DOCU_MOD, FEC_EMISION_MOD,    COD_TIPO_CDP_MOD, NUM_SERIE_CDP_MOD, NUM_CDP_MOD, COD_USUREGIS, COD_USUMODIF, FEC_REGIS, FEC_MODIF)"
				+ "VALUES ('"+ data[0] +"','"+ data[1] +"','"+ data[2] +"','"+ data[3] +"','"+ data[4] +"','"+ data[5] +"','"+ data[6] +"','"+ data[7] +"','"+ data[8] +"','"+ data[9] +"','"+ data[10] +"','"+ data[11] +"','"+ data[12] +"','"+ data[13] +"','"+ data[14] +"' )"
				+ " ON CONFLICT(COD_CAR)"
				+ " DO UPDATE SET NUM_AJUSTE_POSTERIOR='"+ data[4] +"',NUM_DOCU_MOD='"+ data[6] +"',FEC_EMISION_MOD='"+ data[7] +"',COD_TIPO_CDP_MOD='"+ data[8] +"',NUM_SERIE_CDP_MOD='"+ data[9] +"',"
				+ "NUM_CDP_MOD='"+ data[10] +"',COD_USUREGIS='"+ data[11] +"',COD_USUMODIF='"+ data[12] +"',FEC_REGIS='"+ data[13] +"',FEC_MODIF='"+ data[14] +"'";
	}
}
