/*
 * Prepares ledger files and runs their parametric validation. validarArchivoZip checks a
 * replacement file and returns a message. cantidadCortes extracts or copies the file into a
 * per-ticket folder under pathApp/data and works out how many chunks it will be split into.
 * validarArchivo builds a parameter map and hands the full check to one of two services, chosen by
 * book code, together with the work queue and the percentage array. For book "140000" a properties
 * file of taxpayer settings is first written into the ticket folder.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.facade;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.util.ServiciosSunat;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.service.ValidadorParametricoRCEService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.service.ValidadorParametricoRVIEService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.service.impl.ValidadorParametricoRCEServiceImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.service.impl.ValidadorParametricoRVIEServiceImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.ArchivoUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.ZipUtil;

import persistence.api.sqlite.model.util.DBConex;

public class ValidadorParametricoServiceFacade {

    private static final Logger LOGGER = Logger.getLogger(ValidadorParametricoServiceFacade.class);

    /**
     * Both services are taken from FabricaServicio when the facade is created; "140000" goes to
     * the RVIE service and every other book code goes to the RCE service.
     */
    ValidadorParametricoRCEService validadorParametricoRCEService = FabricaServicio.instance.getBean(ValidadorParametricoRCEServiceImpl.class);
    ValidadorParametricoRVIEService validadorParametricoRVIEService = FabricaServicio.instance.getBean(ValidadorParametricoRVIEServiceImpl.class);

    /**
     * Validar archivo.
     *
     * @param codLibro
     * @param archivo
     * @throws Exception
     */
    public String validarArchivoZip(String codLibro, File archivo, String tipoArchivo) throws Exception {
        System.out.println("Cod_libro:" + codLibro + "-TipoArchivo:" + tipoArchivo);
        // The default message is returned when tipoArchivo is anything but "1", the only case
        // either branch handles; a null tipoArchivo makes the switch throw.
        String msgValidacion = "Tipo de Archivo no existe.";
        if ("140000".equals(codLibro)) {
            switch (tipoArchivo) {
                //Archivo de reemplazo
                case "1":
                    msgValidacion = validadorParametricoRVIEService.validarArchivoReemplazo(archivo, IntegradorDesktopApp.numRuc, "PVS");
                    break;
            }
        } else {
            switch (tipoArchivo) {
                //Archivo de reemplazo
                case "1":
                    msgValidacion = validadorParametricoRCEService.validarArchivoReemplazo(archivo, IntegradorDesktopApp.numRuc);
                    break;
            }
        }
        return msgValidacion;
    }


    public Integer cantidadCortes(File archivo) throws Exception {
        //Extraer archivo txt....
        LOGGER.info("1. Extraer archivo txt");
        // The ticket is the upper-cased file name with every ".ZIP" and ".TXT" removed, so
        // "abc.zip" becomes "ABC"; it names the working folder.
        String ticket = archivo.getName().toUpperCase().replace(".ZIP", "").replace(".TXT", "");
        String fileFullPath = IntegradorDesktopApp.pathApp + "/data/" + ticket + "/";
        LOGGER.info("Eliminar carpeta .." + fileFullPath);
        // The folder is wiped first so that files left by an earlier run of the same ticket are
        // not counted again.
        borrarDirectorio(fileFullPath);
        String ruta = archivo.getAbsolutePath();
        if (archivo.getName().toLowerCase().endsWith("zip")) {
            //unzip
            ruta = Utilitario.getElementoNotNull(ZipUtil.unZip(archivo, fileFullPath), 0);
        } else {
            //Copiar el txt a la carpeta de trabajo
            Path txtRuta = archivo.toPath();
            Path txtFin = Paths.get(fileFullPath + archivo.getName());
            // The folder was just deleted, so it must be recreated before the copy, or Files.copy
            // fails for lack of a parent directory.
            new File(fileFullPath).mkdirs();
            Files.copy(txtRuta, txtFin, StandardCopyOption.REPLACE_EXISTING);
            ruta = fileFullPath + archivo.getName();
        }
        //Enumerar y generar car
        LOGGER.info("2. Enumerar y genera car del archivo.");
        Long totalComprobantesValParam = ArchivoUtil.countFile(ruta);
        //Calcular la cantidad de cortes del archivo
        LOGGER.info("3. Corta el archivo." );
        double nFilasCorte;
        // Larger files use larger chunks: up to 50000 rows, 5000 per chunk; up to 100000, 10000;
        // above that, 25000.
        if (totalComprobantesValParam <= 50000) {
            nFilasCorte = 5000.0;
        } else if (totalComprobantesValParam <= 100000) {
            nFilasCorte = 10000.0;
        } else {
            nFilasCorte = 25000.0;
        }
        LOGGER.info("Culmina cortar ." + nFilasCorte);
        // Rounding up counts a partial chunk: 75000 rows give ceil(7.5) = 8 chunks, 120000 give
        // ceil(4.8) = 5, and an empty file gives 0.
        Double cant = Math.ceil(totalComprobantesValParam / nFilasCorte);
        return cant.intValue();
    }

    /**
     * Validar el parametrico del archivo.
     *
     * @param codLibro
     * @param archivo
     * @param tipoArchivo
     * @throws Exception
     */
    public Map<String, Object> validarArchivo(String codLibro, File archivo, String tipoArchivo,
                                              ConcurrentLinkedQueue<String> colaValidacion, Integer[] matrizPorcentaje) throws Exception {
        // This static field is shared by every user of DBConex and is set before either service is
        // called.
        DBConex.PATH_APP = IntegradorDesktopApp.pathApp;
        //Obtenemos el periodo
        String periodo = archivo.getName().substring(13, 19);
        // The ticket and folder follow the same rule as in cantidadCortes, so the folder prepared
        // there is reused. Here it is only created when missing, never cleared.
        String ticket = archivo.getName().toUpperCase().replace(".ZIP", "").replace(".TXT", "");
        String fileFullPath = IntegradorDesktopApp.pathApp + "/data/" + ticket + "/";
        //Crear directorio
        File f = new File(fileFullPath.trim());
        if (!f.exists()) f.mkdirs();
        if ("140000".equals(codLibro)) {
            //Descargar archivo de parametro.
            descargarParametrosCPP(codLibro, ticket, fileFullPath, periodo);
            Map<String, Object> param = new HashMap<>();
            param.put("fileFullPath", fileFullPath);
            param.put("fileExport", archivo);
            param.put("numRuc", IntegradorDesktopApp.numRuc);
            // This branch stores the period under "periodo"; the RCE branch below uses "perTribu".
            param.put("periodo", periodo);
            param.put("nomRuc", IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto());
            param.put("numTicket", ticket);
            param.put("matrizPorcentaje", matrizPorcentaje);
            // The queue goes to the service separately from the map, and the service's result map
            // is returned as is.
            return validadorParametricoRVIEService.ValidarDatosParametricoReemplazo(param, colaValidacion);
        } else {
            Map<String, Object> param = new HashMap<>();
            param.put("fileFullPath", fileFullPath);
            param.put("fileExport", archivo);
            param.put("numRuc", IntegradorDesktopApp.numRuc);
            param.put("perTribu", periodo);
            param.put("nomRuc", IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto());
            param.put("numTicket", ticket);
            param.put("notaCredito", "07");
            //Moneda de contabilidad del periodo elegido.
            param.put("codMoneda", ServiciosSunat.obtenerContabilidadContribuyenteConPeriodo(periodo));
            //UIT
            param.put("uit", ServiciosSunat.obtenerUITContribuyenteConPeriodo(periodo));
            //Lista contribuyente bloqueado
            param.put("listaBloqueados", ServiciosSunat.obtenerContribuyenteBloqueadoSSCO());
            //usuarioSOL
            param.put("usuarioSOL", IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL());
            param.put("matrizPorcentaje", matrizPorcentaje);
            return validadorParametricoRCEService.ValidarDatosParametricoReemplazo(param, colaValidacion);
        }
    }

    /**
     * Descargar parámetros de Properties que necesita PVS.
     *
     * @param codLibro
     * @param ticket
     * @param fileFullPath
     */
    private void descargarParametrosCPP(String codLibro, String ticket, String fileFullPath, String periodo) throws Exception {

        // Each entry is a KEY=value line; descargarListaArchivo writes the list to prop.properties
        // in the ticket folder.
        List<String> params = new ArrayList<>();
        //ruc
        params.add("NUM_RUC=" + IntegradorDesktopApp.numRuc);
        params.add("PER_PERI_TRIBUTA=" + periodo);
        params.add("NOM_EMPL=" + IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto());
        params.add("NUM_TICKET=" + ticket);
        //Moneda de contabilidad del periodo elegido.
        params.add("MONEDA_CONTA=" + ServiciosSunat.obtenerContabilidadContribuyenteConPeriodo(periodo));
        params.add("TASA_MONTO_IGV=" + Constantes.TASA_MONTO_IGV);
        params.add("USUARIO_SOL=" + IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL());
        //Ruta sqlite
        params.add("RUTA_SQLITE=" + DBConex.obtenerRutaBDSire(IntegradorDesktopApp.numRuc, codLibro, periodo));
        //Atributos por defecto.
        params.add("CIIU=" + Constantes.CIIU);
        params.add("ESTABTRIBU=" + Constantes.ESTABTRIBU);
        Utilitario.descargarListaArchivo(params, fileFullPath + "prop.properties");
    }

    private void borrarDirectorio(String direccion) {
        File directorio = new File(direccion);
        // Deletes depth-first: the recursive call empties each subfolder before the folder itself
        // is removed, because File.delete cannot remove a non-empty directory. A missing path or a
        // plain file is left alone, and the results of delete are not checked.
        if (directorio.exists() && directorio.isDirectory()) {
            for (String archivo : directorio.list()) {
                File f = new File(direccion + File.separator + archivo);
                if (f.isDirectory()) {
                    borrarDirectorio(f.getAbsolutePath());
                    f.delete();
                } else {
                    f.delete();
                }
            }
            directorio.delete();
        }
    }
}
