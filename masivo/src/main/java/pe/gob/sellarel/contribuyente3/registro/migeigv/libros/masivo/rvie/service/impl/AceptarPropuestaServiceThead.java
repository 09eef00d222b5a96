/*
 * Runs the acceptance of a proposal for one taxpayer key (RUC, book code, tax period) on its own
 * thread. It writes a set of JSON text exports into a directory for numTicket, zips them, uploads
 * the zip through tusClientRVI and then registers the returned upload id through ClienteRest. run
 * delegates to aceptarPropuesta, which marks the key as busy in App.PROCESOS, calls
 * procesarAceptarPropuestaTus and records success or failure through procMasivoDAO. The export
 * methods share rutaTicket, which is set first in procesarAceptarPropuestaTus, so it must be set
 * before any of them run. One ObjectId links the exported book record to the proposals and
 * inconsistencies.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bson.types.ObjectId;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.App;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.inconsistencias.InconsistenciasLibros;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.libros.RegistrosLibros;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.propuesta.rvie.NoIncluidos;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.ResumenesComprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ParametroDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ProcMasivoDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ParametroDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ProcMasivoDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.mappers.MongoCollectionRvieMapper;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.GeneralService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.GrabadorcpcasillaspropuestaService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.GrabadorcpcasillaspropuestaServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CasillasComprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.dto.ComprobantesLibrosVentas;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.tusio.TusClientRVI;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.tusio.TusClientRVIImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.DateUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FilesUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ZipUtility;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.JsonBatchExporter;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.JsonExporter;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.mappers.IMongoCollectionMapper;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.client.ClienteRest;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;

/**
 * Administrar thread de aceptar propuesta
 */

public class AceptarPropuestaServiceThead implements Runnable {

    private final static Logger LOGGER = LoggerFactory.getLogger(AceptarPropuestaServiceThead.class);

    /**
     * The DAOs and service come from FabricaServicio when the instance is built. tusClientRVI and
     * casillaService below are created fresh for each instance.
     */
    private ProcMasivoDAO procMasivoDAO  = FabricaServicio.instance.getBean(ProcMasivoDAOImpl.class);
    private GeneralService generalService = FabricaServicio.instance.getBean(GeneralServiceImpl.class);
    private ParametroDAO parametroDAO = FabricaServicio.instance.getBean(ParametroDAOImpl.class);

    private KeyUsu keyUsu;
    private String numTicket;
    /**
     * Caller-supplied values read by key: numTicket, usuario, contabilidad, nomRuc and esAmazonia.
     * A missing esAmazonia throws a NullPointerException in exportarPropuestasAndCasillas.
     */
    private Map<String, String> parametros;
    /**
     * Directory for this run, with forward slashes. It is null until procesarAceptarPropuestaTus
     * assigns it, and every export file name is appended to it.
     */
    private String rutaTicket;

    private TusClientRVI tusClientRVI = new TusClientRVIImpl();
    private GrabadorcpcasillaspropuestaService casillaService = new GrabadorcpcasillaspropuestaServiceImpl();

    /**
     * numTicket is copied out of parametros once here, so later changes to the map do not change
     * it.
     */
    public AceptarPropuestaServiceThead(KeyUsu keyUsu, Map<String, String> parametros) {
        this.keyUsu = keyUsu;
        this.parametros = parametros;
        this.numTicket = parametros.get("numTicket");
    }

    @Override
    public void run() {
        aceptarPropuesta();
    }

    /**
     * Never throws. Every failure is logged and stored as status "03", and failures while storing
     * that status are only printed.
     */
    public void aceptarPropuesta() {

        // The key is RUC, book code and period joined with no separator. It is removed on both the
        // success path and the catch path, so an exception thrown while saving the success status
        // still clears it.
        App.PROCESOS.put(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu(), numTicket);
        ProcMasivo procesoMasi = new ProcMasivo();

        try {
            procesoMasi.setNum_ticket(numTicket);
            LOGGER.info("<<aceptarPropuesta>>  procesar Inicia");
            
            procesarAceptarPropuestaTus();  

            // Status "04" is set only after the whole export, zip and upload chain returned
            // normally.
            procesoMasi.setCod_esta_proceso("04");
            procesoMasi.setCod_usumodif(parametros.get("usuario"));
            // fec_modif and fec_carg_impor each format their own new Date(), so they can differ if
            // a second boundary passes between the calls.
            procesoMasi.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
            procesoMasi.setFec_carg_impor(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
            procMasivoDAO.actualizar(keyUsu, procesoMasi);

            // Runs only after the status row was updated, so a failure here goes to the catch
            // block and overwrites that row with "03".
            generalService.actualizarControlProceso(keyUsu, "3");

            App.PROCESOS.remove(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu());
            LOGGER.info("<<aceptarPropuesta>>  procesar finaliza");

        } catch (Exception e) {

            /** ACTUALIZAR AL PROCESO GENERADA OBSERVACION**/
            App.PROCESOS.remove(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu());
            LOGGER.error(Utilitario.getStackTraceFromException(e));
            LOGGER.error("OCURRIO UN ERROR");

            // A fresh ProcMasivo is used so that only the failure fields are sent. The success
            // fields set on procesoMasi are not reused.
            ProcMasivo procesoFallido = new ProcMasivo();
            procesoFallido.setNum_ticket(numTicket);
            procesoFallido.setCod_esta_proceso("03");
            procesoFallido.setCod_usumodif(parametros.get("usuario"));
            procesoFallido.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
            // For most steps this is the short message of the wrapping exception, not the root
            // cause. The root cause only reaches the log written above.
            procesoFallido.setDes_error(e.getMessage());
            // The local row is updated first and the remote call follows. If the local update
            // throws, the remote status call is skipped.
            try {
                LOGGER.error("ACTUALIZO ERROR");
                procMasivoDAO.actualizar(keyUsu, procesoFallido);
                LOGGER.error("ACTUALIZO SERVIDOR");
                ClienteRest.getInstance().actualizarEstadoProcesoMasivo(keyUsu.getPerTribu(), numTicket,
                        "108", "07");
                LOGGER.error("FIN DE TICKET");
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            LOGGER.error(":::aceptarPropuesta:::" + e.getMessage());

        }

    }

    private void procesarAceptarPropuestaTus() throws Exception {
        // The file names below are appended with concat and no separator is added, so the returned
        // path must already end with one for the files to land inside the directory.
        rutaTicket = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu(), numTicket)
        .replace("\\", "/");

        String filePropuestas = "cargaArchivo"+ keyUsu.getNumRuc() + ".zip";
        // Generated once per run and passed to both generarDataLibros and the proposal and
        // inconsistency exports, so their records carry the same book id.
        ObjectId codRegistroLibro = new ObjectId();
        // The order only matters through rutaTicket and codRegistroLibro. Each step writes its own
        // file, and the first exception stops the chain before the zip is made.
        generarDataLibros(codRegistroLibro);
        exportarPropuestasAndCasillas(codRegistroLibro);
        descargarDataPropuestaNoIncluido(numTicket);
        descargarDataInconsistencia(numTicket, codRegistroLibro);
        // "1" is the summary type, parsed to an Integer inside descargarDataResumenComprobante.
        descargarDataResumenComprobante("1");

        String idTus;
        // comprimir los archivos generados en la carpeta del ticket
        try {                 
            String[] myFiles; 
            File folder = new File(rutaTicket);
            // The folder is listed before the zip is created, so the new zip is not among the
            // files it compresses.
            myFiles = ZipUtility.listFilesForFolder(folder, rutaTicket);

            String zipFile = rutaTicket.concat(filePropuestas);
            ZipUtility.zip(myFiles , zipFile);

            idTus ="";
        } catch (Exception ex) {
            LOGGER.error(Utilitario.getStackTraceFromException(ex));
            // The original cause is logged but not chained, so only this message reaches
            // des_error.
            throw new Exception("Ocurrio error al zipear los archivos");
        }

        // enviar al tus
        try {
            
            // LinkedHashMap keeps the metadata entries in the order they are put.
            Map<String, String> metadata = new LinkedHashMap<>();
            metadata.put("type", "ACEPTAR_PROPUESTAS");
            metadata.put("origen", "desktop");
            metadata.put("fileName", filePropuestas);
            metadata.put("numRuc", keyUsu.getNumRuc());
            metadata.put("periodo", keyUsu.getPerTribu());
            
            File archivo = new File(rutaTicket.concat(filePropuestas));
            // The zip is read from the same folder path it was written to above.
            idTus = tusClientRVI.enviarDatosTus(metadata, archivo);
        } catch (Exception ex) {    
            LOGGER.error(Utilitario.getStackTraceFromException(ex));
            throw new Exception("Ocurrio error al enviar datos por TUS.");
        }

        // An empty id from the upload is treated as a failed upload, and the throw sends control
        // to the failure path in aceptarPropuesta.
        if (!idTus.equals("")) {    
             //envio correctamente el archivo, ahora avisamos al servidor SUNAT
             ClienteRest.getInstance().registrarPropuestaOfflineTus(
                    1, idTus, filePropuestas, keyUsu.getNumRuc(), keyUsu
                            .getPerTribu(), numTicket);
             LOGGER.info("<<aceptarPropuesta>>  datos correctamente enviados al servidor SUNAT.");

        } else{
            throw new Exception("No se cargo correctamente el archivo por TUS.");
        }
    }

    /**
     * Exporta las propuestas de comprobantes de ventas y sus casillas
     */
    private void exportarPropuestasAndCasillas(ObjectId codRegistroLibro) throws Exception {
        
        // Unlike the other export methods, this one has no wrapping catch, so its exceptions reach
        // aceptarPropuesta with their original messages.
        String numRuc = keyUsu.getNumRuc();
        String perTributario = keyUsu.getPerTribu();
        String codLibro = keyUsu.getCodLibro();

        String codMonedaContab = parametros.get("contabilidad");  
        String nomRazonSocial = parametros.get("nomRuc");
        // True only for the text "true" in any letter case. Any other value, including "1", gives
        // false.
        boolean esAmazonia = parametros.get("esAmazonia").equalsIgnoreCase(Boolean.toString(true));

        Date date = new Date();
        String fecha = FechasConversor.YYYYMMDD.convertirFechaToString(date);
        String hora = FechasConversor.HHMMSS_24HORAS.convertirFechaToString(date);
        // Each export method formats its own new Date(), so files from one run can carry different
        // time parts.
        String comprobantesFileName = numRuc + "_propuestas_" + fecha + "_" + hora
				+ ".txt";

        HashMap<String, Object> mapperParams = new HashMap<>();
        mapperParams.put("nomRazonSocial", nomRazonSocial);
        mapperParams.put("codRegistroLibro", codRegistroLibro);
        // The code list is passed as a quoted SQL literal. The inconsistency export passes two
        // codes the same way.
        mapperParams.put("tipoCdpMap", parametroDAO.obtenerMapParametros(keyUsu, "'5038'"));
        mapperParams.put("tipoMotivoNotaMap", parametroDAO.obtenerMapParametros(keyUsu, "'5031'"));
        mapperParams.put("numRuc", numRuc);
        mapperParams.put("perTributario", perTributario);
        mapperParams.put("numTicket", numTicket);

        // One accumulator for the whole period. generarCasillasxComprobante adds to it for each
        // proposal row, and it is written once after the loop.
        CasillasComprobantes casillasComprobantes = 
			casillaService.crearCasilla(numRuc, perTributario, codMonedaContab);

        String query = FilesUtil.readFromTextResource("/sql/rvie/envio/propuestaaceptada/comprobantesLibrosVentasYYYYMM.sql");
        // The id is unique per RUC and period, and the finally block closes it even when the query
        // or the mapping fails.
        String conexionId = "aceptar-propuesta-" + numRuc + perTributario;
        Connection conexion = DBConex.getInstance().initConexion(conexionId, DBConex.obtenerRutaBDSire(numRuc, codLibro, perTributario));

        try (PreparedStatement ps = conexion.prepareStatement(query)) {
			// Declared inside the statement's try, so the exporter is closed and flushed before
			// the statement is closed.
			try (JsonBatchExporter comprobantesExporter = JsonBatchExporter.builder()
					.outputFilePath(Paths.get(rutaTicket.concat(comprobantesFileName)))
					.jsonType(JsonBatchExporter.JsonType.MONGO_EXPORT)
					.build()) {

                ps.setString(1, numRuc);
                ps.setInt(2, 1); // estado 1
                // A period that is not numeric throws NumberFormatException here, before the query
                // runs.
                ps.setInt(3, Integer.valueOf(perTributario));

                ResultSet rs = ps.executeQuery();
                while (rs.next()) {
                    ComprobantesLibrosVentas comprobante = MongoCollectionRvieMapper.mapPropuestaToComprobantesLibrosVentasDTO(rs, mapperParams);
                    
                    casillaService.generarCasillasxComprobante(casillasComprobantes, comprobante, codMonedaContab, esAmazonia, "I");

                    // Cleared after the casillas were computed and before writing, so
                    // inconsistencies do not appear in the proposals file. They are exported
                    // separately by descargarDataInconsistencia.
                    comprobante.setInconsis(null);
                    comprobantesExporter.write(comprobante);
                }
            }
        } finally {
            DBConex.getInstance().closeConexion(conexionId);
        }

        // The content fields are only overwritten when at least one casilla was generated. With no
        // rows, the values from crearCasilla remain.
        if (!casillasComprobantes.getLisCasillas().isEmpty()) {
            casillasComprobantes.setIndContenido("1");
            casillasComprobantes.setDesContenido("Con Información");
        }
        String casillasFileName = numRuc + "_casillas_" + fecha + "_" + hora
                + ".json";
        // Written as a one-element list, so the file is a JSON array even though there is a single
        // object.
        JsonExporter.exportAsJson(Paths.get(rutaTicket.concat(casillasFileName)), Collections.singletonList(casillasComprobantes));

    }

    /**
     * The numTicket parameter hides the field and is passed the same value by its only caller.
     */
    private void descargarDataPropuestaNoIncluido(String numTicket) throws Exception {
        try {
            String numRuc = keyUsu.getNumRuc();
            String perTributario = keyUsu.getPerTribu();
            String nomRazonSocial = parametros.get("nomRuc");

            Date date = new Date();
            String fecha = FechasConversor.YYYYMMDD.convertirFechaToString(date);
            String hora = FechasConversor.HHMMSS_24HORAS.convertirFechaToString(date);
            String exportedFileName = numRuc + "_noIncluidos_" + fecha + "_" + hora + ".txt";
            
            Path exportedFilePath = Paths.get(rutaTicket.concat(exportedFileName));

            String query = FilesUtil.readFromTextResource("/sql/rvie/envio/propuestaaceptada/noIncluidos.sql");

            HashMap<String, Object> mapperParams = new HashMap<>();
            mapperParams.put("nomRazonSocial", nomRazonSocial);
            mapperParams.put("tipoMotivoNotaMap", 
                parametroDAO.obtenerMapParametros(keyUsu, "'5031'"));
            mapperParams.put("numRuc", numRuc);
            mapperParams.put("perTributario", perTributario);
            mapperParams.put("numTicket", numTicket);
            // JsonExporter binds these in order (RUC, status 1, numeric period) to the query it
            // runs for keyUsu, instead of a statement prepared here.
            mapperParams.put("queryParams", new Object[] { numRuc, 1, Integer.valueOf(perTributario) });

            IMongoCollectionMapper<NoIncluidos> mapper = MongoCollectionRvieMapper::toNoIncluidos;
            JsonExporter.exportAsJson(keyUsu, query, exportedFilePath, mapper, mapperParams);
        } catch (Exception e) {
            LOGGER.error(Utilitario.getStackTraceFromException(e));
            // The cause is logged but not chained to the new exception.
            throw new Exception("Ocurrio error al descargar la data de propuesta no incluido.");
        }
    }

    private void descargarDataInconsistencia(String numTicket, ObjectId codRegistroLibro) throws Exception {
        try {
            String numRuc = keyUsu.getNumRuc();
            String perTributario = keyUsu.getPerTribu();
            String nomRazonSocial = parametros.get("nomRuc");

            Date date = new Date();
            String fecha = FechasConversor.YYYYMMDD.convertirFechaToString(date);
            String hora = FechasConversor.HHMMSS_24HORAS.convertirFechaToString(date);
            String exportedFileName = numRuc + "_periodoInconsistencia_" + fecha + "_" + hora + ".txt";
            Path exportedFilePath = Paths.get(rutaTicket.concat(exportedFileName));
            
            String query = FilesUtil.readFromTextResource("/sql/rvie/envio/propuestaaceptada/inconsistenciasLibrosYYYYMM.sql");

            HashMap<String, Object> mapperParams = new HashMap<>();
            mapperParams.put("nomRazonSocial", nomRazonSocial);
            mapperParams.put("codRegistroLibro", codRegistroLibro);
            mapperParams.put("tipoCdpMap", 
                    parametroDAO.obtenerMapParametros(keyUsu, "'5038'"));
            mapperParams.put("inconsistenciaMap", 
                parametroDAO.obtenerMapParametros(keyUsu, "'5006','5007'"));
            mapperParams.put("numRuc", numRuc);
            // The period is converted with DateUtil here, while the proposals export passes the
            // raw string.
            mapperParams.put("perTributario", DateUtil.stringToYearMonth(perTributario));
            mapperParams.put("numTicket", numTicket);

            IMongoCollectionMapper<InconsistenciasLibros> mapper = MongoCollectionRvieMapper::mapPropuestaToInconsistenciasLibros;
            // Uses the mongoexport form rather than exportAsJson, and no queryParams are supplied
            // for this query.
            JsonExporter.exportAsMongoexport(keyUsu, query, exportedFilePath, mapper, mapperParams);
        } catch (Exception e) {
            LOGGER.error(Utilitario.getStackTraceFromException(e));
            throw new Exception("Ocurrio error al descargar la data de inconsistencia.");
        }
    }

    private void descargarDataResumenComprobante(String codTipoResumen) throws Exception {
        try {

            String numRuc = keyUsu.getNumRuc();
            String perTributario = keyUsu.getPerTribu();
            String nomRazonSocial = parametros.get("nomRuc");

            Date date = new Date();
            String fecha = FechasConversor.YYYYMMDD.convertirFechaToString(date);
            String hora = FechasConversor.HHMMSS_24HORAS.convertirFechaToString(date);
            String exportedFileName = numRuc + "_resumenComprobantes_" + fecha + "_" + hora + ".txt";
            Path exportedFilePath = Paths.get(rutaTicket.concat(exportedFileName));

            String query = FilesUtil.readFromTextResource("/sql/rvie/envio/propuestaaceptada/resumenesComprobantes.sql");

            HashMap<String, Object> mapperParams = new HashMap<>();
            mapperParams.put("nomRazonSocial", nomRazonSocial);
            mapperParams.put("tipoCdpMap", parametroDAO.obtenerMapParametros(keyUsu, "'5038'"));
            mapperParams.put("numRuc", numRuc);
            mapperParams.put("perTributario", 
                DateUtil.stringToYearMonth(perTributario));
            mapperParams.put("queryParams",
                new Object[] { numRuc, Integer.valueOf(perTributario), Integer.valueOf(codTipoResumen) });

            IMongoCollectionMapper<ResumenesComprobantes> mapper = MongoCollectionRvieMapper::mapPropuestaToResumenesComprobantes;
            JsonExporter.exportAsJson(keyUsu, query, exportedFilePath, mapper, mapperParams);
        } catch (Exception e) {
            LOGGER.error(Utilitario.getStackTraceFromException(e));
            throw new Exception("Ocurrio error al descargar la data de Resumen propuesta.");
        }

    }

    /**
     * Writes the single book header record whose id is codRegistroLibro, and it is the first file
     * created in rutaTicket.
     */
    private void generarDataLibros(ObjectId codRegistroLibro) throws Exception {
        try {
            RegistrosLibros registrosLibros = new RegistrosLibros();
            registrosLibros.setId(codRegistroLibro);
            registrosLibros.setNumRuc(keyUsu.getNumRuc());
            registrosLibros.setPerTributario(DateUtil.stringToYearMonth(keyUsu.getPerTribu()));
            // The book code is fixed here and does not come from keyUsu.getCodLibro(), which is
            // still used for the directory and the database path.
            registrosLibros.setCodLibro("140000");
            registrosLibros.setNomRazonSocial(parametros.get("nomRuc"));

            Date date = new Date();
            String fecha = FechasConversor.YYYYMMDD.convertirFechaToString(date);
            String hora = FechasConversor.HHMMSS_24HORAS.convertirFechaToString(date);
            String nameTxt = keyUsu.getNumRuc() + "_registrosLibros_" + fecha + "_" + hora
            + ".txt";
            
            Path exportedFilePath = Paths.get(rutaTicket.concat(nameTxt));

            LOGGER.info("<<GENERAR - ACEPTAR PROPUESTA REGISTROLIBROS>> INICIA DESCARGA ARCHIVO");
            // Written as a one-element list, like the casillas file.
            JsonExporter.exportAsJson(exportedFilePath, Collections.singletonList(registrosLibros));
            LOGGER.info("<<GENERAR - ACEPTAR PROPUESTA REGISTROLIBROS>> FINALIZA DESCARGA ARCHIVO");

        } catch (Exception e) {
            LOGGER.error(Utilitario.getStackTraceFromException(e));
            throw new Exception("Ocurrio error al descargar la data de RegistroLibros.");
        }
    }

}
