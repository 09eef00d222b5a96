/*
 * Holds the settings for one submission, either passed straight to the first constructor or read
 * from a text file of key=value lines. The path constructor reads every line of the file, then
 * gives each line to the first field whose key name it contains. It stores the text after '=' as a
 * string, except for RUCS_BLOQUEADOS, which is parsed into a map from key to two values. The
 * object is not changed after construction except by that one-time read, and the getters return
 * the stored values directly.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.validador;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnvioParam {

	/**
	 * A field that no line or constructor argument sets keeps its initial value: an empty string
	 * for most fields, null for NUM_TICKET and RUCS_BLOQUEADOS.
	 */
	private String NUM_RUC = "";
    private String PER_TRIB = "";
    private String NOM_RUC = "";
    private String NUM_TICKET;

    private String MONEDA_CONTA = "";
    private String COD_TIPO_CDP_NOTA_CREDITO = "";
    private String USUARIO_SOL = "";
    private String RUTA_SQLITE = "";
    private Map<String, List<String>> RUCS_BLOQUEADOS;
    
    /**
     * NUM_RUC, PER_TRIB and RUTA_SQLITE stay empty and NUM_TICKET stays null; the given map
     * reference is stored without copying.
     */
    public EnvioParam(String NOM_RUC, String MONEDA_CONTA, String COD_TIPO_CDP_NOTA_CREDITO, String USUARIO_SOL, Map<String, List<String>> RUCS_BLOQUEADOS){
    	this.NOM_RUC = NOM_RUC;
    	this.MONEDA_CONTA = MONEDA_CONTA;
    	this.COD_TIPO_CDP_NOTA_CREDITO = COD_TIPO_CDP_NOTA_CREDITO;
		this.USUARIO_SOL = USUARIO_SOL;
		this.RUCS_BLOQUEADOS = RUCS_BLOQUEADOS;
    }


    public EnvioParam(String ruta){
        leerParametros(ruta);
    }

    private void leerParametros(String file){
        List<String> data = leerArchivoToList(file);
        // A line that holds several key names sets only the field tested first in this chain. A
        // later line for the same key overwrites the earlier value. A matching line with no '='
        // throws ArrayIndexOutOfBoundsException.
        data.forEach(line->{
            if(line.contains("NUM_RUC")){
                // Takes only the text between the first and second '='. A line with nothing after
                // '=' gives an empty value.
                NUM_RUC = line.split("=", -1)[1];
            }
            else if(line.contains("PER_PERI_TRIBUTA")){
                PER_TRIB = line.split("=", -1)[1];
            }
            else if(line.contains("NOM_RUC")){
                NOM_RUC = line.split("=", -1)[1];
            }
            else if(line.contains("NUM_TICKET")){
                NUM_TICKET = line.split("=", -1)[1];
            }else if (line.contains("CONTABILIDAD")){
            	MONEDA_CONTA = line.split("=", -1)[1];
            }else if (line.contains("USUARIO_SOL")){
            	USUARIO_SOL = line.split("=", -1)[1];
            }else if (line.contains("RUTA_SQLITE")){
            	RUTA_SQLITE = line.split("=", -1)[1];
            }else if (line.contains("COD_TIPO_CDP_NOTA_CREDITO")){
            	COD_TIPO_CDP_NOTA_CREDITO = line.split("=", -1)[1];
            }else if (line.contains("RUCS_BLOQUEADOS")){
            	
            	// Expects map text such as {A=[x, y], B=[p, q]}. The braces are stripped, and
            	// splitting on '],' gives 'A=[x, y' and ' B=[p, q]'. Each piece then becomes a
            	// trimmed key mapped to its first two trimmed values: A to [x, y] and B to [p, q].
            	String temporal = line.replace("RUCS_BLOQUEADOS=", "");
            	Map<String, List<String>> map = new HashMap<String, List<String>>();
            	
            	// Only '{}' (after trimming) gives an empty map; an empty value instead reaches
            	// the substring below and throws StringIndexOutOfBoundsException.
            	if (!temporal.trim().equals("{}")) { 
	            	temporal = temporal.substring(1, temporal.length() - 1);
	            	String[] keyValuePairs = temporal.split("],");
        			for(String pair : keyValuePairs) {
        				String[] entry = pair.split("=");
        				String[] fecha = entry[1].toString().replace("[","").replace("]","").split(",");
        				// Values after the second are dropped, and fewer than two throw
        				// ArrayIndexOutOfBoundsException. A key repeated in the text keeps its
        				// last pair.
        				map.put(entry[0].trim(), Arrays.asList(fecha[0].trim(), fecha[1].trim()));
        			}
            	}
            	// The field is replaced rather than merged, so the last RUCS_BLOQUEADOS line wins.
            	RUCS_BLOQUEADOS = map;
            }
        });
    }

    /**
     * A missing or unreadable file, or a read error partway through, throws
     * IllegalStateException instead of returning an empty or partial list.
     */
    private static List<String> leerArchivoToList(String file) {
        List<String> data = new ArrayList<>();
        try (FileReader fr = new FileReader(file);
             BufferedReader br = new BufferedReader(fr)) {
            String linea;
            while((linea = br.readLine()) != null) {
                data.add(linea);
            }
        } catch (Exception e) {
            throw new IllegalStateException("No se pudo leer el archivo de parametros: " + file, e);
        }
        return data;
    }

    public String getNUM_RUC() {
        return NUM_RUC;
    }

    public String getPER_TRIB() {
        return PER_TRIB;
    }

    public String getNOM_RUC() {
        return NOM_RUC;
    }

    public String getNUM_TICKET() {
        return NUM_TICKET;
    }

	public String getMONEDA_CONTA() {
		return MONEDA_CONTA;
	}

	public String getCOD_TIPO_CDP_NOTA_CREDITO() {
		return COD_TIPO_CDP_NOTA_CREDITO;
	}


	public String getUSUARIO_SOL() {
		return USUARIO_SOL;
	}


	public String getRUTA_SQLITE() {
		return RUTA_SQLITE;
	}


	/**
	 * Returns the stored map itself, or null when neither the constructor nor a file line set it.
	 */
	public Map<String, List<String>> getRUCS_BLOQUEADOS() {
		return RUCS_BLOQUEADOS;
	}
 
}
