package pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.threads;

import contribuyente3.registro.ssppclient.integrador.dao.IArchivoDAO;
import contribuyente3.registro.ssppclient.integrador.dao.IValidacionDAO;
import contribuyente3.registro.ssppclient.integrador.factory.PersistenciaFactory;
import contribuyente3.registro.ssppclient.integrador.model.Archivo;
import contribuyente3.registro.ssppclient.integrador.model.Validacion;
import contribuyente3.registro.ssppclient.integrador.util.Constantes;
import contribuyente3.registro.ssppclient.integrador.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.funcionalidad.FuncionesValidar;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.Estatico;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.bean.WSValidacion;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.enums.CodigoError;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.enums.Estados;

/**
 * Validates one uploaded file line by line and records the result; returns true when validation
 * finished (with or without line errors) and false when an exception was caught.
 */
public class ValidarArchivoThread implements Callable<Boolean> {

    private static final Logger LOGGER = Logger.getLogger(ValidarArchivoThread.class);
    private FuncionesValidar funcionesValidar;
    private Archivo archVal;
    private File local;
    private List<String> listaTipoDocumento;
    private List<String> listaTipoMoneda;
    private IArchivoDAO archivoDAO;
    private IValidacionDAO validacionDAO;

    /**
     * Constructor de la clase
     *
     * @param funVal
     * @param ruta
     * @param archVal
     * @param listaTipDoc
     * @param listaTipMon
     */
    public ValidarArchivoThread(FuncionesValidar funVal, File ruta, Archivo archVal, List<String> listaTipDoc, List<String> listaTipMon) {
        this.funcionesValidar = funVal;
        this.local = ruta;
        this.archVal = archVal;
        this.listaTipoDocumento = listaTipDoc;
        this.listaTipoMoneda = listaTipMon;
    }
    
    private IArchivoDAO getArchivoDAO(){
        if(archivoDAO == null) {
            archivoDAO = PersistenciaFactory.crearArchivoDAO();
        }
        return archivoDAO;
    }
    
    private IValidacionDAO getValidacionDAO(){
        if(validacionDAO == null) {
            validacionDAO = PersistenciaFactory.crearValidacionDAO();
        }
        return validacionDAO;
    }    

    @Override
    public Boolean call() throws Exception {
        Date fechaValidacion = new Date();
        FileInputStream inputStream = null;
        Scanner sc = null;
        try {
            // The file is read from the "validacion" subfolder of the given directory, using the
            // name stored on the Archivo record.
            inputStream = new FileInputStream(local.getCanonicalPath() + File.separator + "validacion" + File.separator + archVal.getDesc_nombre_archivo());
            sc = new Scanner(inputStream, "UTF-8");
            int numeroLinea = 1;
            List<WSValidacion> listResultado = new ArrayList<>();
            List<String> identiComprobantes = new ArrayList<>();
            // The file is marked as being validated before any line is read, so the results table
            // can show progress while the loop runs.
            getArchivoDAO().actualizarArchivo(new Archivo(archVal.getNum_archivo(), Estados.ESTADO_VALIDACION_VALIDANDO_ESTRUCTURA.getValor().charAt(0), Estatico.COD_TIP_ARCH));
            actualizarInformacion();
            while (sc.hasNextLine()) {
                String lecturaArchivos = sc.nextLine();
                // The limit -1 keeps trailing empty fields, so a line ending in "|" still counts
                // its last empty column and the field count stays exact.
                String[] separador = lecturaArchivos.split(Pattern.quote("|"), -1);
                // An 18-field line is treated as a taxed operation and a 4-field line as a
                // cancelled voucher; any other count, including a blank line (which splits to 1
                // field), is reported as bad format.
                int cnt = (separador.length > 0) ? separador.length : 0;
                if (cnt == 18) {
                    // OPERACION GRAVADA
                    String descripcioComprobante = separador[0] + "-" + separador[1] + "-" + separador[2];
                    WSValidacion respVal = new WSValidacion();
                    // Both line types share one key list, so a cancellation that repeats the key
                    // of an earlier taxed line in the same file is also flagged as a duplicate.
                    if (identiComprobantes.contains(descripcioComprobante)) {
                        respVal = new WSValidacion(archVal.getNum_archivo(), numeroLinea, CodigoError.CODIGO_ERROR_8145.getValor(), descripcioComprobante);
                    } else {
                        identiComprobantes.add(descripcioComprobante);
                        respVal = new Validaciones(listaTipoMoneda, listaTipoDocumento).realizarValidacionOpeGravada(separador, archVal.getNum_archivo(), numeroLinea);
                    }
                    // A null result from the validator means the line passed, so only errors are
                    // collected.
                    if (respVal != null) {
                        listResultado.add(respVal);
                    }
                } else if (cnt == 4) {
                    // COMPROBANTE DADO DE BAJA
                    String descripcioComprobante = separador[0] + "-" + separador[1] + "-" + separador[2];
                    WSValidacion respVal = new WSValidacion();
                    if (identiComprobantes.contains(descripcioComprobante)) {
                        respVal = new WSValidacion(archVal.getNum_archivo(), numeroLinea, CodigoError.CODIGO_ERROR_8145.getValor(), descripcioComprobante);
                    } else {
                        identiComprobantes.add(descripcioComprobante);
                        respVal = new Validaciones(listaTipoMoneda, listaTipoDocumento).realizarValidacionOpeBaja(separador, archVal.getNum_archivo(), numeroLinea);
                    }
                    if (respVal != null) {
                        listResultado.add(respVal);
                    }
                } else {
                    listResultado.add(new WSValidacion(archVal.getNum_archivo(), numeroLinea, CodigoError.CODIGO_ERROR_8146.getValor(), "Linea : " + numeroLinea + " - Formato Incorrecto"));
                }
                // Line numbers start at 1 and count every line, including rejected ones, so
                // reported numbers match the file.
                numeroLinea++;
            }
            if (sc.ioException() != null) {
                throw sc.ioException();
            }

            if (inputStream != null) {
                inputStream.close();
            }
            if (sc != null) {
                sc.close();
            }

            // All line errors are stored together as a single JSON record, and the file is marked
            // with an error state; with no errors only the OK state is written.
            if (!listResultado.isEmpty()) {
                // INSERTAR PROCESO DE VALIDACION
                StringBuilder cadenaJson = new StringBuilder();
                cadenaJson.append(Constantes.MANEJADOR_JSON.toJson(listResultado));
                getValidacionDAO().agregarValidacion(new Validacion(0, archVal.getNum_archivo(), cadenaJson.toString(), fechaValidacion, 1));
                getArchivoDAO().actualizarArchivo(new Archivo(archVal.getNum_archivo(), Estados.ESTADO_VALIDACION_ERROR.toString().charAt(0), Estatico.COD_TIP_ARCH));

            } else {
                getArchivoDAO().actualizarArchivo(new Archivo(archVal.getNum_archivo(), Estados.ESTADO_VALIDACION_OK.toString().charAt(0), Estatico.COD_TIP_ARCH));
            }
            actualizarInformacion();
            return true;
        } catch (Exception e) {
            // On any failure the file is set to an error state before the streams are closed, so
            // it is not left in the "validating" state.
            LOGGER.error("ERROR AL VALIDAR==" + e.getMessage());
            getArchivoDAO().actualizarArchivo(new Archivo(archVal.getNum_archivo(), Estados.ESTADO_VALIDACION_ERROR.getValor().charAt(0), Estatico.COD_TIP_ARCH));
            if (sc != null && sc.ioException() != null) {
                LOGGER.error("## Lectura finalizada: ERROR");
                // A read error hidden by the Scanner is rethrown to the caller instead of
                // returning false, and in that case the streams below are not closed.
                throw sc.ioException();
            }
            if (inputStream != null) {
                inputStream.close();
            }
            if (sc != null) {
                sc.close();
            }
            LOGGER.error(Util.getStackTraceFromException(e));
            return false;
        }
    }

    /**
     * Actualizar la informacion de la tabla resultados
     */
    private void actualizarInformacion() {
        try {
            // Waits two seconds before reloading the results table, so the caller is blocked for
            // that time on each refresh.
            Thread.sleep(2000);
            funcionesValidar.cargarTabla(false);
        } catch (InterruptedException e) {
            LOGGER.error("Error" + e.getMessage());
        }
    }
}
