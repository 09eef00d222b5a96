/*
 * Runs the native parametric validation of one file on its own thread. It passes folder, file
 * name, RUC, business name, period, currency and IGV rate to ValidadorMige in that order. Call
 * start() for it to run on a separate thread. run() returns nothing and only prints start, end or
 * a fixed error message to the console.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.hilo;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.c.ValidadorMige;

public class ValidadorParametricoHilo extends Thread {

    private ValidadorMige validadorMige;

    private String carpeta;
    private String archivo;
    private String numRuc;
    private String razSoc;
    private String periodo;
    private String monedaConta;
    private String igv;

    public ValidadorParametricoHilo(ValidadorMige validadorMige, String carpeta, String archivo, String numRuc, String razSoc, String periodo,
            String monedaConta, String igv) {
        this.validadorMige = validadorMige;
        this.carpeta = carpeta;
        this.archivo = archivo;
        this.numRuc = numRuc;
        this.razSoc = razSoc;
        this.periodo = periodo;
        this.monedaConta = monedaConta;
        this.igv = igv;
    }

    public ValidadorParametricoHilo(ValidadorMige validadorMige) {
        this.validadorMige = validadorMige;
    }

    @Override
    public void run() {
    	try {
    		System.out.println("Comienza la validacion::" + archivo);	
    		// Blocks this thread until the native routine returns; on an exception the finish
    		// message is skipped.
    		validadorMige.validaArchivoParametrico(carpeta, archivo, numRuc, razSoc, periodo, monedaConta, igv);
    		System.out.println("Finalizo la validacion::" + archivo);	
    	}catch(Exception e) {
    		System.err.println("ocurrio un error al validar hilo....");
    	}
    }
}
