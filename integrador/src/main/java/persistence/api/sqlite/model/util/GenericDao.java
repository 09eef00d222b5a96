/*
 * Base class for data access objects. Its getConnection overloads delegate to the DBConex
 * singleton, which caches one open connection per key, and its batch methods insert rows through a
 * PersistenceApi built for the row class. insertBatchList takes beans from a list, and
 * insertBatchFile reads a text file whose lines split breaks on "|". Both turn auto-commit off on
 * the given connection and commit every 5000 rows.
 */
package persistence.api.sqlite.model.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

import persistence.api.sqlite.MetodoAnotado;
import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;

public  abstract class GenericDao {

	public Connection getConnection() throws Exception
    {
		// IS_MASIVO is cleared first so that a flag left set elsewhere cannot make initConexion
		// open this connection with journal and sync turned off.
		DBConex.IS_MASIVO = false;
        return DBConex.getInstance().getConexionPublica();
    }
	
	/**
	 * The argument only becomes the cache key; the file opened is always the public database path.
	 */
	public Connection getConnection(String url) throws Exception
    {
        return DBConex.getInstance().getConexionPublica(url);
    }
    
    public Connection getConnection(KeyUsu keyUsu) throws Exception
    {
    	DBConex.IS_MASIVO = false;
        return DBConex.getInstance().getConexionSire(keyUsu);
    }
    
    public Connection getConnection(String keyBd, String rutaBD) throws Exception
    {
        return DBConex.getInstance().initConexion(keyBd, rutaBD);
    }
    
    public Connection getConnection(String keyBd, KeyUsu keyUsu) throws Exception
    {
        // keyBd, not the key DBConex builds from keyUsu, names the cached connection. No template
        // file is copied when the database file is missing.
        return DBConex.getInstance().initConexion(keyBd, DBConex.obtenerRutaBDSire(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu()));
    }
    
    public void  closeConection(String keyBd) throws Exception
    {
        DBConex.getInstance().closeConexion(keyBd);
    }
    
	
	/**
	 * ImportadorMasivo calls this on a fresh subclass instance; this version only prints a line.
	 */
	public void insertBatch(String ruta, Connection connection) throws Exception{
		
		System.out.println("insert padre::::::::::::::insta");
		
	}
	
	public <T> void insertBatchList(List<T> lista , Connection connection, Class<T> clase) throws Exception {
		
		
		PersistenceApi<T> persist = new PersistenceApi<T>(clase);
		PreparedStatement ps = null;
		int i = 0;
		try {
			// Auto-commit stays off after return. With 12,000 items, commits fall at 5,000 and
			// 10,000, and the last 2,000 are committed after the loop. On failure, rows from
			// earlier commits stay written and the error is rethrown wrapped.
			connection.setAutoCommit(false);
			
			MetodoAnotado metodoInsert = persist.getManager().getStamentInsert();
			ps = connection.prepareStatement(metodoInsert.getQuery());
			for (T t : lista) {
				i++;
				persist.setParams(ps, metodoInsert, t);
				ps.addBatch();
				if (i == 5000) {
					ps.executeBatch();
					connection.commit();
					i = 0;
				}
			}
			if (i > 0) {
				ps.executeBatch();
				connection.commit();				
			}			
			if (ps != null)ps.close();
			
		}catch (Exception e) {
			e.printStackTrace();
			if (ps != null) ps.close();
			throw new Exception(e);
			
	    }
	}
	
	/**
	 * Inserta las lineas del archivo separadas por "|", confirmando cada 5000 lineas
	 */
	public <T> void insertBatchFile(String ruta , Connection connection, Class<T> clase) throws Exception {
		PersistenceApi<T> persist = new PersistenceApi<T>(clase);
		boolean isTerminado = false;
		PreparedStatement ps = null;
		int i = 0;
		try {
			connection.setAutoCommit(false);
			
			MetodoAnotado metodoInsert = persist.getManager().getStamentInsert();
			ps = connection.prepareStatement(metodoInsert.getQuery());
			
			
			List<String> listaArr = new ArrayList<String>();
			try (FileReader fr = new FileReader(ruta); BufferedReader br = new BufferedReader(fr); ) {
				while(true){
					String linArch = br.readLine();
					if(linArch == null){
						isTerminado = true;
					}else{
						listaArr.add(linArch);
					}
					// The buffer is flushed at 5000 lines or at end of file, so 12,001 lines run
					// as batches of 5000, 5000 and 2001. An empty file, or a line count that is a
					// multiple of 5000, ends with one empty batch and commit.
					if(listaArr.size() == 5000 || isTerminado ){
						for (String string : listaArr) {
							String[] linea = GenericDao.split(string, "|");
							persist.setParams(ps, linea);
							ps.addBatch();
						}
						i++;
						ps.executeBatch();
						connection.commit();
						if (isTerminado) {
							break;
						}
						listaArr = new ArrayList<String>();
					}
				}

				if (ps != null) ps.close();
			}
			
		}catch (Exception e) {
			e.printStackTrace();
			if (ps != null) ps.close();
			throw new Exception(e);
			
	    }
	}
	
	/**
	 * Divide la cadena por el primer caracter de cs, manteniendo juntos los campos entre comillas
	 */
	public static String[] split(String cad, String cs) {
		// Only the first character of cs is used as the separator.
		char ch = cs.charAt(0);
		int off = 0;
		int next = 0;
		boolean limited = false;
		int limit = -1;
		limited = limit > 0;
		int iniComilla = -1;
		int fin = 0;
		ArrayList<String> list = new ArrayList<String>();
		String c = "";
		while ((next = cad.indexOf(ch, off)) != -1) {
			if (!limited || list.size() < limit - 1) {
				c = cad.substring(off, next);
				// A field that opens with a quote but does not close one starts a quoted run.
				// Fields inside the run are skipped until one ends with a quote; then everything
				// from the opening quote is added, separators and quotes kept. For a|"b|c"|d the
				// result is a, "b|c", d.
				if(c.startsWith("\"") && !c.endsWith("\"")){
					iniComilla = off;
					off = next + 1;
				}else if(c.endsWith("\"") && iniComilla > -1){
					list.add(cad.substring(iniComilla, next));
					off = next + 1;
					iniComilla = -1;
				}else{
					if(iniComilla == -1){
						list.add(cad.substring(off, next));
					}
					off = next + 1;
				}
			} else {
				continue;
			}

		}
		// The text after the last separator is always added, so a trailing "|" gives an empty last
		// field; a quoted run still open is added from its opening quote.
		fin = (iniComilla > -1) ? iniComilla : (off >= 0) ? off : 0;
		if (cad.length() >= fin) {
			list.add(cad.substring(fin, cad.length()));
		}
		String[] miarray = new String[list.size()];
		return list.toArray(miarray);
	}
	
}
