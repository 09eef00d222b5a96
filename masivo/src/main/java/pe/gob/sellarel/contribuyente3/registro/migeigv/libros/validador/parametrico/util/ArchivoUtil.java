/*
 * Prepares pipe-separated register text files for parametric validation and runs that validation
 * on a thread pool. The enumera methods read an input file line by line, prefix each non-empty
 * line with its 1-based physical line number, and write a numbered copy plus a companion file. The
 * RCE variants write a .car file pairing each number with a key from a generarCar method. The RVIE
 * variants write a .999 file with one txtInc record for each row whose field count is out of
 * range. Rows are cut by the quote-aware split and rebuilt with convertStringArrayToString.
 * splitFiles cuts a file into pieces named by appending 1, 2, 3 and so on to its path;
 * validaParametrico starts one validator task per piece name built with the same suffixes and
 * returns when all have finished; unionFiles and copyFile join files back into one.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador.BotonValidarImportarCPHilo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador.BotonValidarReemplazarHilo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador.ValidarDatosParametricoAjustesPostAntHilo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador.ValidarDatosParametricoAjustesPostAntNoDomHilo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador.ValidarDatosParametricoAjustesPostAntSimplifiHilo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador.ValidarDatosParametricoAjustesPosterioresHilo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador.ValidarDatosParametricoAjustesPosterioresNoDomHilo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador.ValidarDatosParametricoImportarCPHilo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador.ValidarDatosParametricoPreliminarHilo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador.ValidarDatosParametricoPreliminarNoDomHilo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador.ValidarDatosParametricoReemplazoHilo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.validador.Parametros;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.validador.ValidacionParametricoRVIE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.validador.ValidadorParametricoAjustesPostAntHilo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.validador.ValidadorParametricoAjustesPostHilo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.validador.ValidadorParametricoImportarCPHilo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.validador.ValidadorParametricoPreliminarHilo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.validador.ValidadorParametricoReemplazoHilo;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Only static methods and no fields, so callers share nothing through this class itself.
 */
public class ArchivoUtil {
	
	/**
	 * Runs enumeraFileMigeRCE once on a fixed input file, writing the numbered copy and its .car
	 * file into the same folder.
	 */
	public static void main(String[] args) throws IOException {
		
		String ticket = "LE2000000000120240100080400021112";
		File fileIn = new File("D:\\SFS\\data\\LE2000000000220240700140400021112\\LE2000000000120240100080400021112.txt");
		File fileOut = new File("D:\\SFS\\data\\LE2000000000220240700140400021112\\diff.txt");
		
		enumeraFileMigeRCE(fileIn,fileOut,ticket);
		
	}
	
	/**
	 * Writes fileWrite with lines "number|row" and fileWrite plus ".car" with lines "number|key".
	 * Rows with at least 10 fields get their key from generarCarRCE and their text from
	 * lineaSerieRCE. Shorter rows are copied as read, with the key "CAR" followed by the number.
	 */
	public static int enumeraFileMigeRCE(File fileInArchivo , File fileWrite,String ticket) throws IOException {
		
		StringBuilder sb = new StringBuilder();
		StringBuilder sbCar = new StringBuilder();	
		// Both buffers are written out and reset when the line number is a multiple of 25000,
		// which bounds memory to about that many rows. The test sits inside the non-empty branch,
		// so a blank line on a multiple only leaves those rows for the next flush.
		int cantCorte = 25000;
		int i=1;

		try(BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileInArchivo)))){
			// fileWrite and its .car file are created, or truncated if they exist, before any line
			// is read.
			OutputStream out = new FileOutputStream(fileWrite);
			OutputStream outcar = new FileOutputStream(new File(fileWrite.getPath()+".car"));
			// readLine strips the line terminator, so the "\n" appended below is the only
			// separator in the output.
			while (reader.ready()) {			
				String linea = reader.readLine();
				// Blank lines write nothing but still consume a number, so numbers stay equal to
				// physical line positions: with a blank third line, the fourth line is written as
				// 4.
				if(linea.length() != 0) {
					// Putting a space between a separator and an opening quote means no field
					// after the first starts with a quote, so split groups quoted text only when
					// the first field starts with one.
					String lineaFin                           = linea.replace("|\"", "| \"");
					String[] x = split(lineaFin,"|"); 
					String codCar = "";
					String lineaSerie = "";
					
					// In this branch lineaSerie already ends in "\n", unlike the other branch,
					// which appends it separately.
					if(x.length<10) {
						codCar = "CAR"+i;
						lineaSerie = i+"|"+lineaFin+"\n";
						sb.append(lineaSerie);
					}else {						
						codCar = generarCarRCE(x);
						// lineaSerieRCE returns an empty string for rows outside 37 to 76 fields,
						// so such rows are written as just "number|".
						lineaSerie = lineaSerieRCE(x,codCar);
						sb.append(i).append("|").append(lineaSerie).append("\n");
					}
					
					// Every non-empty line gets a .car entry, so the .car file and fileWrite list
					// the same numbers in the same order.
					sbCar.append(i).append("|").append(codCar).append("\n");
					if (i % cantCorte == 0) {
						out.write(sb.toString().getBytes());
						outcar.write(sbCar.toString().getBytes());
						sb = new StringBuilder();
						sbCar = new StringBuilder();	
					}
				} 
				i+=1;
			}
			
			// Writes whatever is left after the last multiple of 25000 and closes both outputs.
			if (out != null) {
				out.write(sb.toString().getBytes());
		        out.close();
		        outcar.write(sbCar.toString().getBytes());
		        outcar.close();
		    }	
		}
		
		// i ends one past the last line number, so this is the count of lines read, blank lines
		// included; an empty file returns 0.
		return i-1;
	}

	
	/**
	 * Same flow as enumeraFileMigeRCE, with keys from generarCarRCE_NoDomiciliados.
	 */
	public static int enumeraFileMigeRCE_NoDomiciliados(File fileInArchivo , File fileWrite,String ticket) throws IOException {
		
		StringBuilder sb = new StringBuilder();
		StringBuilder sbCar = new StringBuilder();	
		int cantCorte = 25000;
		int i=1;

		try(BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileInArchivo)))){
			OutputStream out = new FileOutputStream(fileWrite);
			OutputStream outcar = new FileOutputStream(new File(fileWrite.getPath()+".car"));
			while (reader.ready()) {			
				String linea = reader.readLine();
				if(linea.length() != 0) {
					String lineaFin                           = linea.replace("|\"", "| \"");
					String[] x = split(lineaFin,"|"); 
					String codCar = "";
					String lineaSerie = "";
					
					if(x.length<10) {
						codCar = "CAR"+i;
						lineaSerie = i+"|"+lineaFin+"\n";
						sb.append(lineaSerie);
					}else {						
						codCar = generarCarRCE_NoDomiciliados(x);
						// Rows of 10 or more fields are rejoined without a length check or
						// padding, so their field count stays as read.
						lineaSerie = x[0]+"|"+x[1]+"|"+x[2]+"|"+x[3]+"|"+convertStringArrayToString(x,"|");
						sb.append(i).append("|").append(lineaSerie).append("\n");
					}
					
					sbCar.append(i).append("|").append(codCar).append("\n");
					if (i % cantCorte == 0) {
						out.write(sb.toString().getBytes());
						outcar.write(sbCar.toString().getBytes());
						sb = new StringBuilder();
						sbCar = new StringBuilder();	
					}
				} 
				i+=1;
			}
			
			if (out != null) {
				out.write(sb.toString().getBytes());
		        out.close();
		        outcar.write(sbCar.toString().getBytes());
		        outcar.close();
		    }	
		}
		return i-1;
	}
	
	/**
	 * Same flow as enumeraFileMigeRCE_NoDomiciliados, but the first key part comes from the input
	 * file name instead of the row.
	 */
	public static int enumeraFileMigeRCE_AjustPostAnterior(File fileInArchivo , File fileWrite,String ticket) throws IOException {
		
		StringBuilder sb = new StringBuilder();
		StringBuilder sbCar = new StringBuilder();	
		int cantCorte = 25000;
		int i=1;

		try(BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileInArchivo)))){
			OutputStream out = new FileOutputStream(fileWrite);
			OutputStream outcar = new FileOutputStream(new File(fileWrite.getPath()+".car"));
			while (reader.ready()) {			
				String linea = reader.readLine();
				if(linea.length() != 0) {
					String lineaFin = linea.replace("|\"", "| \"");
					String[] x = split(lineaFin,"|"); 
					String codCar = "";
					String lineaSerie = "";
					
					if(x.length<10) {
						codCar = "CAR"+i;
						lineaSerie = i+"|"+lineaFin+"\n";
						sb.append(lineaSerie);
					}else {						
						// Characters 2 to 12 of the file name, 11 in all, form the first key part;
						// for a name such as "AB12345678901X.txt" that is "12345678901". A name
						// shorter than 13 characters makes substring throw.
						codCar = generarCarRCE_AjustPostAnterior(fileInArchivo.getName().substring(2, 13), x);
						lineaSerie = x[0]+"|"+x[1]+"|"+x[2]+"|"+x[3]+"|"+convertStringArrayToString(x,"|");
						sb.append(i).append("|").append(lineaSerie).append("\n");
					}
					
					sbCar.append(i).append("|").append(codCar).append("\n");
					if (i % cantCorte == 0) {
						out.write(sb.toString().getBytes());
						outcar.write(sbCar.toString().getBytes());
						sb = new StringBuilder();
						sbCar = new StringBuilder();	
					}
				} 
				i+=1;
			}
			
			if (out != null) {
				out.write(sb.toString().getBytes());
		        out.close();
		        outcar.write(sbCar.toString().getBytes());
		        outcar.close();
		    }	
		}
		return i-1;
	}
	
	/**
	 * Same as enumeraFileMigeRCE_AjustPostAnterior, except that the key generator reads the number
	 * from a different field.
	 */
	public static int enumeraFileMigeRCE_AjustPostAnterior_Simplificado(File fileInArchivo , File fileWrite,String ticket) throws IOException {
		
		StringBuilder sb = new StringBuilder();
		StringBuilder sbCar = new StringBuilder();	
		int cantCorte = 25000;
		int i=1;

		try(BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileInArchivo)))){
			OutputStream out = new FileOutputStream(fileWrite);
			OutputStream outcar = new FileOutputStream(new File(fileWrite.getPath()+".car"));
			while (reader.ready()) {			
				String linea = reader.readLine();
				if(linea.length() != 0) {
					String lineaFin = linea.replace("|\"", "| \"");
					String[] x = split(lineaFin,"|"); 
					String codCar = "";
					String lineaSerie = "";
					
					if(x.length<10) {
						codCar = "CAR"+i;
						lineaSerie = i+"|"+lineaFin+"\n";
						sb.append(lineaSerie);
					}else {						
						codCar = generarCarRCE_AjustPostAnterior_Simplificado(fileInArchivo.getName().substring(2, 13), x);
						lineaSerie = x[0]+"|"+x[1]+"|"+x[2]+"|"+x[3]+"|"+convertStringArrayToString(x,"|");
						sb.append(i).append("|").append(lineaSerie).append("\n");
					}
					
					sbCar.append(i).append("|").append(codCar).append("\n");
					if (i % cantCorte == 0) {
						out.write(sb.toString().getBytes());
						outcar.write(sbCar.toString().getBytes());
						sb = new StringBuilder();
						sbCar = new StringBuilder();	
					}
				} 
				i+=1;
			}
			
			if (out != null) {
				out.write(sb.toString().getBytes());
		        out.close();
		        outcar.write(sbCar.toString().getBytes());
		        outcar.close();
		    }	
		}
		return i-1;
	}
	
	/**
	 * Same as enumeraFileMigeRCE_AjustPostAnterior, with keys from
	 * generarCarRCE_AjustPostAnterior_NoDomiciliado; the file name also needs at least 13
	 * characters.
	 */
	public static int enumeraFileMigeRCE_AjustPostAnterior_NoDomiciliado(File fileInArchivo , File fileWrite,String ticket) throws IOException {
		
		StringBuilder sb = new StringBuilder();
		StringBuilder sbCar = new StringBuilder();	
		int cantCorte = 25000;
		int i=1;

		try(BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileInArchivo)))){
			OutputStream out = new FileOutputStream(fileWrite);
			OutputStream outcar = new FileOutputStream(new File(fileWrite.getPath()+".car"));
			while (reader.ready()) {			
				String linea = reader.readLine();
				if(linea.length() != 0) {
					String lineaFin = linea.replace("|\"", "| \"");
					String[] x = split(lineaFin,"|"); 
					String codCar = "";
					String lineaSerie = "";
					
					if(x.length<10) {
						codCar = "CAR"+i;
						lineaSerie = i+"|"+lineaFin+"\n";
						sb.append(lineaSerie);
					}else {						
						codCar = generarCarRCE_AjustPostAnterior_NoDomiciliado(fileInArchivo.getName().substring(2, 13), x);
						lineaSerie = x[0]+"|"+x[1]+"|"+x[2]+"|"+x[3]+"|"+convertStringArrayToString(x,"|");
						sb.append(i).append("|").append(lineaSerie).append("\n");
					}
					
					sbCar.append(i).append("|").append(codCar).append("\n");
					if (i % cantCorte == 0) {
						out.write(sb.toString().getBytes());
						outcar.write(sbCar.toString().getBytes());
						sb = new StringBuilder();
						sbCar = new StringBuilder();	
					}
				} 
				i+=1;
			}
			
			if (out != null) {
				out.write(sb.toString().getBytes());
		        out.close();
		        outcar.write(sbCar.toString().getBytes());
		        outcar.close();
		    }	
		}
		return i-1;
	}

	/**
	 * For rows of 33 to 50 fields, returns the row with its fourth field replaced by a
	 * 27-character key and padded with empty fields to 50. Any other count yields an empty string,
	 * which enumeraFileMigeRVIE treats as a rejected row.
	 */
	private static String lineaSerie(String[] x) {
		if(x.length>=33 && x.length<=50) {
			String numRucCar= "00000000000"+x[0];
			String codCpCar 	= "00"+x[6];
			String numSerieCar = "0000"+x[7];
			String numCpCar = "0000000000"+x[8];
			// Each part is left-padded with zeros and cut to its last characters, so longer values
			// lose leading characters: x[0]="12345678901", x[6]="1", x[7]="F001", x[8]="123" give
			// "12345678901" + "01" + "F001" + "0000000123".
			String codCar = numRucCar.substring(numRucCar.length()-11)+codCpCar.substring(codCpCar.length()-2)+
					numSerieCar.substring(numSerieCar.length()-4)+numCpCar.substring(numCpCar.length()-10);
			String linea = x[0]+"|"+x[1]+"|"+x[2]+"|"+codCar+"|"+convertStringArrayToString(x,"|");
			// A 33-field row has 32 separators; 17 more make 49, so the line always carries 50
			// fields.
			if(x.length<50) {
				for(int i=x.length;i<50;i++) {
					linea+="|";
				}
			}
			return linea;	
		}else
			return "";
	}
	
	/**
	 * For rows of 37 to 76 fields, rejoins all fields as split and pads with empty fields to 76;
	 * any other count yields an empty string.
	 */
	private static String lineaSerieRCE(String[] x,String codCar) {
		if(x.length>=37 && x.length<=76) {
			String linea = x[0]+"|"+x[1]+"|"+x[2]+"|"+x[3]+"|"+convertStringArrayToString(x,"|");
			// A 37-field row has 36 separators and gets 39 more, giving 75 separators and so 76
			// fields before the number prefix.
			if(x.length<76) {
				for(int i=x.length;i<76;i++) {
					linea+="|";
				}
			}
			return linea;	
		}else
			return "";
	}
	
	/**
	 * Same as lineaSerie, but x[3] is kept as read instead of being replaced by a key.
	 */
	private static String lineaSerie_AjusAnt(String[] x) {
		if(x.length>=33 && x.length<=50) {
			String linea = x[0]+"|"+x[1]+"|"+x[2]+"|"+x[3]+"|"+convertStringArrayToString(x,"|");
			if(x.length<50) {
				for(int i=x.length;i<50;i++) {
					linea+="|";
				}
			}
			return linea;	
		}else
			return "";
	}
	
	
	/**
	 * Rows that lineaSerie accepts go to fileWrite as "number|row". Each other row produces one
	 * line in fileWrite plus ".999" and is left out of fileWrite, so numbers there can have gaps.
	 * Returns the count of lines read, blank ones included.
	 */
	public static int enumeraFileMigeRVIE(File fileInArchivo , File fileWrite,String ticket) throws IOException {
		
		StringBuilder sb = new StringBuilder();
		int cantCorte = 25000;
		int i=1;
		
		try(BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileInArchivo)))){
			OutputStream out = new FileOutputStream(fileWrite);
			OutputStream out999 = new FileOutputStream(new File(fileWrite.getPath() + ".999"));
			while (reader.ready()) {			
				String linea = reader.readLine();
				if(linea.length() != 0) {
					String lineaFin                           = linea.replace("|\"", "| \"");
					String[] x = split(lineaFin,"|"); 
					String lineaSerie = lineaSerie(x);
					if(lineaSerie.equals("")) {
						// Each field is used only if the row is long enough, else an empty string;
						// x[0] always exists because split returns at least one element.
						String codCp = x.length >= 7 ? x[6]:"";
						String numSerie = x.length >= 8 ? x[7]:"";
						String numCp = x.length >= 9 ? x[8]:"";
						String periodo = x.length >= 3 ? x[2]:"";
						// The record is written straight to out999 rather than buffered, and
						// carries the row number i so it can be matched to the input line.
						String lineaSerie999 =ValidadorParametricoReemplazoHilo.txtInc(codCp, numSerie, numCp,999,i, "0","1","0", "",3, x[0], periodo, ticket,"USUARIO")+"\n";
						out999.write(lineaSerie999.getBytes());
					}else
						sb.append(i).append("|").append(lineaSerie).append("\n");
					
					if (i % cantCorte == 0) {
						out.write(sb.toString().getBytes());
						sb = new StringBuilder();
					}
				} 
				i+=1;
			}
			
			if (out != null) {
				out.write(sb.toString().getBytes());
		        out.close();
		        out999.close();
		    }	
		}
		
		return i-1;
	}
	
	/**
	 * Same as enumeraFileMigeRVIE, but rows are rebuilt with lineaSerie_AjusAnt, and rejected rows
	 * take their fields from positions 5 to 7 and pass an empty period.
	 */
	public static int enumeraFileMigeRVIE_AjusAnt(File fileInArchivo , File fileWrite,String ticket) throws IOException {
		
		StringBuilder sb = new StringBuilder();
		int cantCorte = 25000;
		int i=1;
		
		try(BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileInArchivo)))){
			OutputStream out = new FileOutputStream(fileWrite);
			OutputStream out999 = new FileOutputStream(new File(fileWrite.getPath() + ".999"));
			while (reader.ready()) {			
				String linea = reader.readLine();
				if(linea.length() != 0) {
					String lineaFin                           = linea.replace("|\"", "| \"");
					String[] x = split(lineaFin,"|"); 
					String lineaSerie = lineaSerie_AjusAnt(x);
					if(lineaSerie.equals("")) {
						String codCp = x.length >= 6 ? x[5]:"";
						String numSerie = x.length >= 7 ? x[6]:"";
						String numCp = x.length >= 8 ? x[7]:"";
						String lineaSerie999 =ValidadorParametricoReemplazoHilo.txtInc(codCp, numSerie, numCp,999,i, "0","1","0", "", 3, x[0], "", ticket,"USUARIO")+"\n";
						out999.write(lineaSerie999.getBytes());
					}else
						sb.append(i).append("|").append(lineaSerie).append("\n");
					
					if (i % cantCorte == 0) {
						out.write(sb.toString().getBytes());
						sb = new StringBuilder();
					}
				} 
				i+=1;
			}
			
			if (out != null) {
				out.write(sb.toString().getBytes());
		        out.close();
		        out999.close();
		    }	
		}
		
		return i-1;
	}
	
	/**
	 * Builds a 27-character key from 11 characters of x[12], 2 of x[6], 4 of x[7] and 10 of x[9],
	 * each left-padded with zeros and cut to its last characters. An empty field becomes all
	 * zeros, and x[7]="F0012" gives "0012". x must hold at least 13 elements.
	 */
	public static String generarCarRCE(String[] x) {
		
			String numRucCar= "00000000000"+x[12];
			String codCpCar 	= "00"+x[6];
			String numSerieCar = "0000"+x[7];
			String numCpCar = "0000000000"+x[9];
			return numRucCar.substring(numRucCar.length()-11)
					+codCpCar.substring(codCpCar.length()-2)
					+numSerieCar.substring(numSerieCar.length()-4)
					+numCpCar.substring(numCpCar.length()-10);

	}
	
	/**
	 * Same layout, read from x[19], x[3], x[4] and x[5]; x needs at least 20 elements.
	 */
	public static String generarCarRCE_NoDomiciliados(String[] x) {
		
		String numRucCar= "00000000000"+x[19];
		String codCpCar 	= "00"+x[3];
		String numSerieCar = "0000"+x[4];
		String numCpCar = "0000000000"+x[5];
		return numRucCar.substring(numRucCar.length()-11)
				+codCpCar.substring(codCpCar.length()-2)
				+numSerieCar.substring(numSerieCar.length()-4)
				+numCpCar.substring(numCpCar.length()-10);

	}
	
	/**
	 * Same layout, with numRuc as the first part and the rest from x[5], x[6] and x[8].
	 */
	public static String generarCarRCE_AjustPostAnterior(String numRuc, String[] x) {
		
		String numRucCar= "00000000000"+numRuc; 
		String codTipoCdpCar 	= "00"+x[5];
		String numSerieCdpCar = "0000"+x[6];
		String numCdpCar = "0000000000"+x[8];
		return numRucCar.substring(numRucCar.length()-11)
				+codTipoCdpCar.substring(codTipoCdpCar.length()-2)
				+numSerieCdpCar.substring(numSerieCdpCar.length()-4)
				+numCdpCar.substring(numCdpCar.length()-10);

	}
	
	/**
	 * Differs from generarCarRCE_AjustPostAnterior only in reading the last part from x[7].
	 */
	public static String generarCarRCE_AjustPostAnterior_Simplificado(String numRuc, String[] x) {
		
		String numRucCar= "00000000000"+numRuc; 
		String codTipoCdpCar 	= "00"+x[5];
		String numSerieCdpCar = "0000"+x[6];
		String numCdpCar = "0000000000"+x[7];
		return numRucCar.substring(numRucCar.length()-11)
				+codTipoCdpCar.substring(codTipoCdpCar.length()-2)
				+numSerieCdpCar.substring(numSerieCdpCar.length()-4)
				+numCdpCar.substring(numCdpCar.length()-10);

	}
	
	/**
	 * Same layout, with numRuc followed by x[4], x[5] and x[6].
	 */
	public static String generarCarRCE_AjustPostAnterior_NoDomiciliado(String numRuc, String[] x) {
		
		String numRucCar= "00000000000"+numRuc; 
		String codTipoCdpCar 	= "00"+x[4];
		String numSerieCdpCar = "0000"+x[5];
		String numCdpCar = "0000000000"+x[6];
		return numRucCar.substring(numRucCar.length()-11)
				+codTipoCdpCar.substring(codTipoCdpCar.length()-2)
				+numSerieCdpCar.substring(numSerieCdpCar.length()-4)
				+numCdpCar.substring(numCdpCar.length()-10);

	}
	
	// Joins the elements after the first four, separated by the delimiter
	private static String convertStringArrayToString(String[] strArr, String delimiter) {
		StringBuilder sb = new StringBuilder();
		int i = 0;
        for (String str : strArr) {
        	i +=1;
        	if(i>4)
        		sb.append(str).append(delimiter);
        }
        // Drops the final delimiter, so the delimiter must be one character long. With four or
        // fewer elements the builder is empty and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        return sb.substring(0, sb.length() - 1);
    }
	
	/**
	 * Splits cad on the first character of cs and keeps empty fields, a trailing one included:
	 * "a||b|" yields ["a", "", "b", ""]. A piece that opens a quote without closing it starts a
	 * group, which ends at the next piece ending in a quote, so a|"x|y"|b yields a, "x|y" with its
	 * quotes, and b.
	 */
	public static String[] split(String cad, String cs) { 
		   
        char ch = cs.charAt(0);
        int off = 0;
        int next = 0;
        int limit = -1;
        boolean limited = limit > 0;
        int iniComilla = -1;
        ArrayList<String> list = new ArrayList<String>();
        String c="";
        while ((next = cad.indexOf(ch, off)) != -1) {
            if (!limited || list.size() < limit - 1) {
            	c = cad.substring(off, next);
            	// A quoted field may contain the separator; keep it whole
            	if(c.startsWith("\"") && !c.endsWith("\"")) {
            		// Remembers where the quoted field begins; nothing is added until its closing
            		// piece.
            		iniComilla = off;
            		off = next + 1;
                    continue;
            	}else if(c.endsWith("\"") && iniComilla >-1) {
            		// Adds the whole span from the opening quote, inner separators included.
            		list.add(cad.substring(iniComilla, next));
            		off = next + 1;
            		iniComilla= -1;
            		continue;
            	}else if(iniComilla ==-1) {
            		list.add(cad.substring(off, next));
            	}
                off = next + 1;
            }
        }
        // Add the remaining segment
        if (cad.length()>=off) {
            list.add(cad.substring(off, cad.length()));
        } 

        // Create result
        String[] miarray = new String[list.size()];
        return list.toArray(miarray);
    }
	
	/**
	 * Counts lines with BufferedReader.lines(): a final line without terminator still counts, and
	 * an empty file gives 0.
	 */
	public static Long countFile(String file) throws Exception {
		
		FileReader fr = new FileReader(file);
		BufferedReader bf = new BufferedReader(fr);//envolvemos el fr
		long num = bf.lines().count();
		bf.close();
		return num;
	}
	
	/**
	 * Writes fileReader's lines into files named by its absolute path followed by 1, 2 and so on,
	 * cantCorte lines each, and returns how many files were opened. cantCorte must be positive. A
	 * new file opens right after each full piece, so 50000 lines with cantCorte 25000 give full
	 * pieces 1 and 2, an empty piece 3, and return 3. Empty input opens no file and returns 0.
	 */
	public static int splitFiles(File fileReader, int cantCorte) throws IOException {
		
		StringBuilder sb = new StringBuilder();
        OutputStream out = null;
        int i=1;
        int n = 0;
		
		try(BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileReader)))){
			while (reader.ready()) {
	            // i is never reset, so only the first line opens a file here; later files open
	            // right after each full piece.
	            if(i==1) {
	                n+=1;
	                out = new FileOutputStream(new File(fileReader.getAbsolutePath()+n));
	            }
	            // Each line is rewritten with "\n", whatever terminator it had in the input.
	            sb.append(reader.readLine());
                sb.append("\n");
                 if (i % cantCorte == 0) {
                	 	out.write(sb.toString().getBytes());
                        sb = new StringBuilder();
                        n+=1;
                        out.close();
                        out = new FileOutputStream(new File(fileReader.getAbsolutePath()+n));
               }
             i+=1;
	        }
			
		}
		
		
        if (out != null) {
        	out.write(sb.toString().getBytes());
            out.close();
        }
		
        return n;
	}
	
	
	/**
	 * t == 1 matches names containing patron; any other value matches names starting with patron.
	 * listFiles gives no order, so the order of the joined content is not fixed; the output file
	 * itself is skipped (it may also match).
	 */
	public static void unionFiles(File fileCarpeta, String nameFileOut,String patron,int t) throws IOException {
		
		File out = new File(fileCarpeta.getAbsolutePath(),nameFileOut);
		// FileOutputStream truncates any existing file with this name before the folder is listed.
		OutputStream diffOutputStream = new FileOutputStream(out);
		// fileCarpeta must be an existing directory; for anything else listFiles returns null and
		// the loop throws NullPointerException.
		for (File arg : fileCarpeta.listFiles()) {
			if (arg.equals(out)) continue;
			if(t == 0 && arg.getName().endsWith(patron))
				copyFile(arg, diffOutputStream);
			if(t==1) {
				if(arg.getName().contains(patron))
					copyFile(arg, diffOutputStream);
			}else
				if(arg.getName().startsWith(patron))
					copyFile(arg, diffOutputStream);
		}
		// copyFile flushes but never closes the shared stream, so it is closed only here, after
		// every matching file is appended.
		diffOutputStream.close();
	}
	
	/**
	 * Appends origenFile to detinoFile in 2048-byte blocks and flushes it. Only the input is
	 * closed, so the caller keeps ownership of detinoFile and can append several files to it, as
	 * unionFiles does.
	 */
	public static void copyFile(File origenFile, OutputStream detinoFile) throws IOException {
		InputStream oldInputStream = new BufferedInputStream(new FileInputStream(origenFile));
		try {
			byte buf[] = new byte[2048];
			int n = 0;
			while (-1 != (n = oldInputStream.read(buf))) {   
			  detinoFile.write(buf, 0, n);
			}
			detinoFile.flush();
		} finally {
			oldInputStream.close(); 
		}
		
	}
	
	/**
	 * String.split drops trailing empty strings, so "a\nb\n" counts 2 and "a\n\nb" counts 3, while
	 * an empty string counts 1.
	 */
	public static int contarFilas(String cadena) {
		
		String[] filas = cadena.split("\n");
		
		return filas.length;
	}

	/**
	 * Reads key=value lines into a new map. An IOException, such as a missing file, is caught and
	 * printed, and the map read so far, possibly empty, is returned. Nothing is trimmed: "a = b"
	 * stores key "a " and value " b".
	 */
	public static Map<String, String> leerParametros(String pathFile) throws IOException {
        Map<String,String> param = new HashMap<String,String>();
        try {
        	try (Stream<String> stream = Files.lines( Paths.get(pathFile))) {
	            stream.forEach(p->{
	                // Everything after the first "=" is kept as the value. A line
	                // without "=", such as a blank line, is skipped. A repeated key keeps its last value.
	                String [] pe = p.split("=", 2);
	                if (pe.length > 1)
	                	param.put(pe[0],pe[1]);
	            });
        	}
        } catch (IOException e) {
            e.printStackTrace();
        }

        return param;
    }   
	
	/**
	 * Starts one validator task per piece, nomArchivo+1 up to nomArchivo+nArchivosCortados, on a
	 * pool of five threads and returns only when all have finished. With parametros null,
	 * origenProc picks one of five validators from the rvie package (1, 2, 6, 8, 10). Otherwise
	 * parametros goes to one of eleven validators (1, 2, 6 to 14). Any other origenProc starts no
	 * task. Every task gets the same listDuplicados, colaValidacion and keyUsu.
	 */
	public static void validaParametrico(Map<String, Object> parametros,String rutaCarpeta, String nomArchivo,Integer origenProc,Integer nArchivosCortados,Map<String, Object> listDuplicados,ConcurrentLinkedQueue<String> colaValidacion,KeyUsu keyUsu,Integer tipoVal,Integer aplicativo) {
		ExecutorService executor = Executors.newFixedThreadPool(5);
		if(parametros == null) {
			//Inicio Parametros
	    	ValidacionParametricoRVIE.asignarParametros();
	    	// rutaCarpeta is joined to the file name with no separator, so it must end with one.
	    	Parametros param = new Parametros(rutaCarpeta+"prop.properties");
	    	// origenProc and nArchivosCortados are unboxed, so a null value throws
	    	// NullPointerException.
	    	switch(origenProc) {
		    	case 1:
		    		for(int i=0;i<nArchivosCortados;i++) {
						String nomArchFramento = nomArchivo+(i+1);
						ValidadorParametricoImportarCPHilo hilo = new ValidadorParametricoImportarCPHilo(param,rutaCarpeta,nomArchFramento,origenProc,tipoVal,listDuplicados,colaValidacion,keyUsu);
			    		executor.execute(hilo);
		    		}
		    		break;
		    	case 2:
		    		for(int i=0;i<nArchivosCortados;i++) {
						String nomArchFramento = nomArchivo+(i+1);
						ValidadorParametricoReemplazoHilo hilo = new ValidadorParametricoReemplazoHilo(param,rutaCarpeta,nomArchFramento,origenProc,tipoVal,listDuplicados,colaValidacion,keyUsu);
			    		executor.execute(hilo);
		    		}
		    		break;
		    	case 6:
		    		for(int i=0;i<nArchivosCortados;i++) {
						String nomArchFramento = nomArchivo+(i+1);
							ValidadorParametricoPreliminarHilo hilo = new ValidadorParametricoPreliminarHilo(param,rutaCarpeta,nomArchFramento,origenProc,tipoVal,listDuplicados,colaValidacion,keyUsu);
				    		executor.execute(hilo);
		    		}
		    		break;
		    	case 8: 
		    		for(int i=0;i<nArchivosCortados;i++) {
						String nomArchFramento = nomArchivo+(i+1);
							ValidadorParametricoAjustesPostHilo hilo = new ValidadorParametricoAjustesPostHilo(param,rutaCarpeta,nomArchFramento,origenProc,tipoVal,listDuplicados,colaValidacion,keyUsu);
				    		executor.execute(hilo);
		    		}
		    		break;
		    	case 10: 
		    		for(int i=0;i<nArchivosCortados;i++) {
						String nomArchFramento = nomArchivo+(i+1);
							ValidadorParametricoAjustesPostAntHilo hilo = new ValidadorParametricoAjustesPostAntHilo(param,rutaCarpeta,nomArchFramento,origenProc,tipoVal,listDuplicados,colaValidacion,keyUsu);
				    		executor.execute(hilo);
		    		}
		    		break;
	    	}
		}else {
			// Here the switch runs once per piece; each break leaves only the switch, so the loop
			// goes on to the next piece.
			for(int i=0;i<nArchivosCortados;i++) {
				String nomArchFramento = nomArchivo+(i+1);
				switch(origenProc) {
					case 1:
						{
						// Only cases 1, 2 and 6 also pass aplicativo to their task.
						ValidarDatosParametricoImportarCPHilo hilo = new ValidarDatosParametricoImportarCPHilo(parametros,rutaCarpeta,nomArchFramento,origenProc,tipoVal,listDuplicados,colaValidacion,keyUsu,aplicativo);
						executor.execute(hilo);
						break;
						}
					case 2:
						{
						ValidarDatosParametricoReemplazoHilo hilo = new ValidarDatosParametricoReemplazoHilo(parametros,rutaCarpeta,nomArchFramento,origenProc,tipoVal,listDuplicados,colaValidacion,keyUsu,aplicativo);
						executor.execute(hilo);
						break;
						}
					case 6:
						{
						ValidarDatosParametricoPreliminarHilo hilo = new ValidarDatosParametricoPreliminarHilo(parametros,rutaCarpeta,nomArchFramento,origenProc,tipoVal,listDuplicados,colaValidacion,keyUsu,aplicativo);
						executor.execute(hilo);
						break;
						}
					case 7:
						{
						ValidarDatosParametricoPreliminarNoDomHilo hilo = new ValidarDatosParametricoPreliminarNoDomHilo(parametros,rutaCarpeta,nomArchFramento,origenProc,tipoVal,listDuplicados,colaValidacion,keyUsu);
						executor.execute(hilo);
						break;
						}
					case 8:
						{
						ValidarDatosParametricoAjustesPosterioresHilo hilo = new ValidarDatosParametricoAjustesPosterioresHilo(parametros,rutaCarpeta,nomArchFramento,origenProc,tipoVal,listDuplicados,colaValidacion,keyUsu);
						executor.execute(hilo);
						break;
						}
					case 9:
						{
						ValidarDatosParametricoAjustesPosterioresNoDomHilo hilo = new ValidarDatosParametricoAjustesPosterioresNoDomHilo(parametros,rutaCarpeta,nomArchFramento,origenProc,tipoVal,listDuplicados,colaValidacion,keyUsu);
						executor.execute(hilo);
						break;
						}
					case 10:{
						ValidarDatosParametricoAjustesPostAntHilo hilo = new ValidarDatosParametricoAjustesPostAntHilo(parametros,rutaCarpeta,nomArchFramento,origenProc,tipoVal,listDuplicados,colaValidacion,keyUsu);
						executor.execute(hilo);
						break;
					}
					case 11: {
						ValidarDatosParametricoAjustesPostAntSimplifiHilo hilo = new ValidarDatosParametricoAjustesPostAntSimplifiHilo(parametros,rutaCarpeta,nomArchFramento,origenProc,tipoVal,listDuplicados,colaValidacion,keyUsu);
						executor.execute(hilo);
						break;
					}
					case 12: {
						ValidarDatosParametricoAjustesPostAntNoDomHilo hilo = new ValidarDatosParametricoAjustesPostAntNoDomHilo(parametros,rutaCarpeta,nomArchFramento,origenProc,tipoVal,listDuplicados,colaValidacion,keyUsu);
						executor.execute(hilo);
						break;
					}
					case 13: {
						BotonValidarImportarCPHilo hilo = new BotonValidarImportarCPHilo(parametros,rutaCarpeta,nomArchFramento,origenProc,tipoVal,listDuplicados,colaValidacion,keyUsu);
						executor.execute(hilo);
						break;
					}
					case 14: {
						BotonValidarReemplazarHilo hilo = new BotonValidarReemplazarHilo(parametros,rutaCarpeta,nomArchFramento,origenProc,tipoVal,listDuplicados,colaValidacion,keyUsu);
						executor.execute(hilo);
						break;
					}
				}
			}
		}
		
		// shutdown lets submitted tasks finish while refusing new ones; the loop then keeps
		// polling isTerminated, so this method returns only after every task has ended.
		executor.shutdown();
		while(!executor.isTerminated()){
		}
		
	}

}
