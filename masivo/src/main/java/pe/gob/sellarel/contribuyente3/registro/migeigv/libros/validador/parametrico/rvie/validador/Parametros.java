/*
 * Loads a text file of KEY=value lines once, in the constructor, and exposes the values through
 * getters. Each line is assigned to the first field whose key name it contains, checked in the
 * order below. The value kept is the text between the first and second '='. A later line for the
 * same key overwrites an earlier one. If the file cannot be read, the error is printed and every
 * field keeps its default.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.validador;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class Parametros {
	
	private String NUM_RUC = "";
	
	private String PER_PERI_TRIBUTA = "";
	
	private String NOM_EMPL = "";

	/**
	 * Has no initializer, so it stays null when the file has no NUM_TICKET line; the other fields
	 * default to "".
	 */
	private String NUM_TICKET;
	
	private String MONEDA_CONTA = "";
	
	private String TASA_MONTO_IGV = "";
	
	private String USUARIO_SOL = "";
	
	private String RUTA_SQLITE = "";
	
	private String CIIU = "";
	
	private String ESTABTRIBU = ""; 
	
	public Parametros(String ruta) {
		leerParametros(ruta);
	}
	
	private void leerParametros(String file) {
		List<String> data = leerArchivoToList(file);
		
		// Matching uses contains, so a key name anywhere on the line counts, including inside the
		// value. For example, "NOM_EMPL=NUM_RUC" is stored as NUM_RUC because that test comes
		// first. A matching line with no '=' throws ArrayIndexOutOfBoundsException on index 1.
		data.forEach(string->{
			if(string.contains("NUM_RUC")) {
				// With split limit -1, "NUM_RUC=20100=X" gives ["NUM_RUC","20100","X"], so only
				// "20100" is kept, and "NUM_RUC=" keeps "".
				this.NUM_RUC = string.split("=", -1)[1];
			}else if(string.contains("PER_PERI_TRIBUTA")) {
				this.PER_PERI_TRIBUTA = string.split("=", -1)[1];
			}else if(string.contains("NOM_EMPL")) {
				this.NOM_EMPL = string.split("=", -1)[1];
			}else if(string.contains("NUM_TICKET")) {
				this.NUM_TICKET = string.split("=", -1)[1];
			}else if(string.contains("MONEDA_CONTA")) {
				this.MONEDA_CONTA = string.split("=", -1)[1];
			}else if(string.contains("TASA_MONTO_IGV")) {
				this.TASA_MONTO_IGV = string.split("=", -1)[1];
			}else if(string.contains("USUARIO_SOL")) {
				this.USUARIO_SOL = string.split("=", -1)[1];
			}else if(string.contains("RUTA_SQLITE")) {
				this.RUTA_SQLITE = string.split("=", -1)[1];
			}else if(string.contains("CIIU")) {
				this.CIIU = string.split("=", -1)[1];
			}else if(string.contains("ESTABTRIBU")) {
				this.ESTABTRIBU = string.split("=", -1)[1];
			}
		});
		
	}
	
	/**
	 * Returns every line in file order. On any exception it returns the lines read so far, or an
	 * empty list, instead of throwing.
	 */
	private static List<String> leerArchivoToList(String file){
		List<String> data = new ArrayList<String>();
		try{
			try (FileReader fileReader = new FileReader(file)) {
				try (BufferedReader bufferedReader = new BufferedReader(fileReader)) {
					String linea;
					while ((linea = bufferedReader.readLine()) != null) {
						data.add(linea);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	public String getNUM_RUC() {
		return NUM_RUC;
	}

	public String getPER_PERI_TRIBUTA() {
		return PER_PERI_TRIBUTA;
	}

	public String getNOM_EMPL() {
		return NOM_EMPL;
	}

	public String getNUM_TICKET() {
		return NUM_TICKET;
	}

	public String getMONEDA_CONTA() {
		return MONEDA_CONTA;
	}

	public String getTASA_MONTO_IGV() {
		return TASA_MONTO_IGV;
	}
	
	public String getUSUARIO_SOL() {
		return USUARIO_SOL;
	}
	
	public String getRUTA_SQLITE() {
		return RUTA_SQLITE;
	}
	
	public String getCIIU() {
		return CIIU;
	}
	
	public String getESTABTRIBU() {
		return ESTABTRIBU;
	}

}
