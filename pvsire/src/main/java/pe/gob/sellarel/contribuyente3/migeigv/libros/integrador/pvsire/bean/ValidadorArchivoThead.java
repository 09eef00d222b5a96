/*
 * Wraps one file validation as a Callable so it can run off the UI thread. The constructor copies
 * the book code and file type from the main controller's selected combo-box item when the task is
 * built, so later changes to the selection do not reach a task already created. call() then passes
 * those values, the file, the validation queue and the percentage array to the facade's
 * validarArchivo and returns its result map unchanged.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.bean;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.controller.ControladorPrincipalPVSSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.facade.ValidadorParametricoServiceFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FabricaServicio;

public class ValidadorArchivoThead implements Callable<Map<String, Object>> {

    private ConcurrentLinkedQueue<String> colaValidacion;

    private ValidadorParametricoServiceFacade validadorFacade = FabricaServicio.instance.getBean(ValidadorParametricoServiceFacade.class);

    private String codLibro;

    private File archivoValidar;

    private String tipoArchivo;

    private Integer[] matrizPorcentaje;

    Map<String, Object> response;

    public ValidadorArchivoThead(ConcurrentLinkedQueue<String> colaValidacion, ControladorPrincipalPVSSIRE control,
                                 File archivo, Integer[] matrizPorcentaje) {
        this.colaValidacion = colaValidacion;
        // The item's tipo becomes the book code and its valor, read below, becomes the file type;
        // the facade branches on both.
        this.codLibro = control.cboTipoArchivo.getValue().getTipo();
        this.archivoValidar = archivo;
        this.tipoArchivo = control.cboTipoArchivo.getValue().getValor();
        this.matrizPorcentaje = matrizPorcentaje;
    }

    @Override
    public Map<String, Object> call() throws Exception {
        return validadorFacade.validarArchivo(codLibro, archivoValidar, tipoArchivo, colaValidacion, matrizPorcentaje);
    }
}
