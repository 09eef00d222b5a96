/*
 * Binds Java to native routines in validadormige.dll that split, count, validate, intersect and
 * diff files. The static block loads the library once, when the class is first initialized, from
 * the usuario folder under Util.getRutaBD(). If loading fails, initialization fails and the class
 * cannot be used.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.c;

import java.io.File;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;

public class ValidadorMige {
    static {
            String rutaPrograma = Util.getRutaBD() + File.separator
					+ "usuario" + File.separator + "validadormige.dll";
			// System.load requires an absolute path, hence getAbsolutePath.
			System.load(new File(rutaPrograma).getAbsolutePath());
    }

    public native  String[] cortarArchivo(String nombreArchivo, String nombreArchivoSalida, int cantmilLineas);

    public native int contarFilas(String nombreArchivo);

    public native void validaArchivoParametrico(String direccionArchivo, String nombreArchivo, String ruc, String razonSocial,
    		String periodoTributario, String monedaLibros, String tasaIGV);

   	public native void interseccion(String direccionArchivo1, String direccionArchivo2, String archivoSalida, String ruc);
   	
   	public native void diff(String archivo1, String archivo2,String archivoDiff);

	public static void main(String[] args) {
	}


}
