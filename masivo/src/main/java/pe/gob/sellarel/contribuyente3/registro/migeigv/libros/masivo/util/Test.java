/*
 * Runs ArchivoUtil.enumeraFile once on a fixed local text file, passing a sibling file whose name
 * adds an .enu suffix.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

import java.io.File;
import java.io.IOException;

public class Test {

	public static void main(String[] args) throws IOException {
		File file = new File("D:\\MIGE\\DESARROLLO\\LE2000000000120241200140400021112.txt");
		File fileEnu = new File("D:\\MIGE\\DESARROLLO", "LE2000000000120241200140400021112.txt.enu");
		ArchivoUtil.enumeraFile(file, fileEnu);
	}
	
}
