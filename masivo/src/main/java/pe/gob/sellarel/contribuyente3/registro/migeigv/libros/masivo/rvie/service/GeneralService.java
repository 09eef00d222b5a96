/*
 * Declares report-download and process-control operations for a KeyUsu. Report methods take a base
 * path, a file name and a process type, and several also take row, observation and error totals
 * and a ticket id. Only the code-generation and process-control methods declare checked
 * exceptions.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.Inconsist;

import persistence.api.sqlite.model.KeyUsu;

public interface GeneralService {

    /**
     * Overloaded with the last method: this form takes no Inconsist list, while the other receives
     * the inconsistencies directly.
     */
    public void descargarArchivoReporteObs(KeyUsu keyUsu, String rutaBase, String nomArchivo, String tipoProceso);

    public void descargarArchivoReporteObsImpPropu(KeyUsu keyUsu, String rutaBase, String nomArchivo, String tipoProceso,
            String idProceso, Integer totFilas, Integer totObs, Integer totErrPar, String idTicket);

    /**
     * Two overloads return a String code: this one from a KeyUsu and a process id, the other from
     * a RUC and a period; both also take a process type and an indicator.
     */
    public String generarCodCar(KeyUsu keyUsuario, String tipoProceso, String idProceso, String numRuc, String indicador) throws Exception;

    public String generarCodCar(String numRuc, String tipoProceso, String periodo, String indicador) throws Exception;

    public void actualizarControlProceso(KeyUsu keyUsu, String fila) throws Exception;

    public String migrarControlProceso(KeyUsu keyUsu, String codigoLibro) throws Exception;

    public void descargarReporteObservacionesParametricas(KeyUsu keyUsu, String tipoProceso, List<Inconsist> lista,
            String rutaBase, String nomArchivo, String importarPropuestas, String idProceso, Integer totFilas, Integer totObs, Integer totErrPar, String idTicket);

    public void descargarArchivoReporteObsReemplazar(KeyUsu keyUsu, String tipoProceso, List<Inconsist> lista, String rutaBase, String nomArchivo,
            String importarPropuestas, String idProceso, Integer totFilas, Integer totObs, Integer totErrPar, String idTicket);

    public void descargarArchivoReporteAjustePosterior(KeyUsu keyUsu, String rutaBase, String nomArchivo, String tipoProceso,
            Integer totFilas, Integer totObs, Integer totErrPar, String idTicket);

    public void descargarArchivoReporteAjusteAnterior(KeyUsu keyUsu, List<Inconsist> listaInconsistencias, String rutaBase, Integer totFilas, String nomArchivo, String tipoProceso);

    public void descargarArchivoReporteObsComparar(KeyUsu keyUsu, List<Inconsist> listaInconsistencias, String rutaPath, String nomArchivo, String tipoProceso, Integer totReg);

    public void descargarArchivoReporteObs(KeyUsu keyUsu, List<Inconsist> lista, String rutaPath, String nomArchivo, String tipoProceso);
}
