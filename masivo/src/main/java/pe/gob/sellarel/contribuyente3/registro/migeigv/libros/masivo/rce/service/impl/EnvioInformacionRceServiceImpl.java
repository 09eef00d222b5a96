/*
 * Exports one taxpayer's purchase-register data for one tax period from a local store into JSON
 * files in a per-ticket folder, zips them, and uploads the zip through a REST client. The public
 * entry point runs three steps in a fixed order: export collections, build the zip from the
 * exported JSON, then send that zip. Each step reads its inputs from one SqliteMasivoParam built
 * at the start. Any failure in these steps is caught, and the process is marked as finished with a
 * system error, both in the local process record and on the server. The two DAOs are the only
 * state the instance holds.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.filefilter.WildcardFileFilter;
import org.bson.types.ObjectId;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.Auditoria;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.casillas.CasillasPropuestas;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.estadisticos.ResumenesEstadisticos;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.inconsistencias.InconsistenciasLibros;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.libros.RegistrosLibros;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.libros.rce.ComprobantesLibrosCompras;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.nodomiciliados.NoDomiciliados;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.ResumenesComprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.ResumenesInconsistencias;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.enums.EnumEstadosProceso;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.exceptions.ExportException;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IParametroRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.ParametroRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.ProcesoMasivoRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.mappers.MongoCollectionRceMapper;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.EnvioInformacionRceService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.DateUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FilesUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.MapUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ZipUtility;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.JsonExporter;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.SqliteMasivoParam;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.mappers.IMongoCollectionMapper;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.client.ClienteRest;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.client.ClienteTusRceRest;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Holds no per-call state. Everything a single send needs travels in the SqliteMasivoParam built
 * by enviarPreliminarRegistrado, and the export helpers read only from that object and the
 * parameter DAO.
 */
public class EnvioInformacionRceServiceImpl implements EnvioInformacionRceService {
    private static final Logger LOGGER = LoggerFactory.getLogger(EnvioInformacionRceServiceImpl.class);

    /**
     * Used only in the error path, to find and update the local process record by KeyUsu and
     * ticket number.
     */
    private IProcesoMasivoRCEDAO procesoMasivoDAO = FabricaServicio.instance.getBean(ProcesoMasivoRCEDAOImpl.class);
    /**
     * Supplies the parameter lists that several exporters add to their query values. Each lookup
     * is given the same KeyUsu the exports run with.
     */
    private IParametroRCEDAO parametroDAO = FabricaServicio.instance.getBean(ParametroRCEDAOImpl.class);

    /**
     * Never propagates an exception. A failure in export, zip or send is logged and turned into an
     * error status. A failure while setting that status is also logged and swallowed, so callers
     * get no signal beyond the logs.
     */
    @Override
    public void enviarPreliminarRegistrado(String numRuc, String perTributario, String codProceso, String numTicket,
            Map<String, Object> params) {

        // The book code is also passed as a literal in enviarZipFile, so a change here must be
        // repeated there.
        String codLibro = "080000";
        // Built before the try block so that the catch block can use the same key to find the
        // process record.
        KeyUsu keyUsu = new KeyUsu(numRuc, codLibro, perTributario);
        try {
            //directorio donde se ubicarán los archivos generados
            Path ticketFolderPath = Paths
                    .get(ExportarUtil.crearDirectorioTicket(numRuc, codLibro, perTributario, numTicket));

            // obtener parametros
            String nomArchivo = MapUtil.obtainRequiredParam(params, "nomArchivo", String.class);
            // nomArchivo becomes the zip's file name inside the ticket folder, and razonSocial is
            // copied into every exporter's values as nomRazonSocial.
            String razonSocial = MapUtil.obtainRequiredParam(params, "razonSocial", String.class);
            // numRuc is passed as the fallback for codUsuario when params has no such entry.
            String codUsuario = MapUtil.obtainOptionalParam(params, "codUsuario", String.class, numRuc);

            // The steps below take all of their inputs from this object, so a value needed by an
            // exporter must be added to the builder here.
            SqliteMasivoParam exportParams = SqliteMasivoParam.builder().numRuc(numRuc).codLibro(codLibro)
                    .perTributario(perTributario).numTicket(numTicket).codProceso(codProceso)
                    .razonSocial(razonSocial).ticketFolderPath(ticketFolderPath).nomArchivo(nomArchivo)
                    .codUsuario(codUsuario).keyUsu(keyUsu).build();

            // exportar informacion en colecciones mongo (json)
            exportAsColecciones(exportParams);
            // crear zipFile
            Path zipFilePath = crearZipFile(exportParams);
            // enviar zipFile
            enviarZipFile(zipFilePath, codProceso, numTicket);
            
        } catch (Exception e) {
            // Reached by failures from any of the three steps, including the ExportException
            // thrown for an unsupported codProceso.
            LOGGER.error("Error al enviar preliminar registrado", e);

            // A nested try keeps a failure in the status update from escaping the method after the
            // original error has been logged.
            try {
                LOGGER.info("buscando proceso masivo");
                // The lookup uses the same KeyUsu and ticket as the export. A null result only
                // produces a warning, and the server update still runs.
                ProcMasivoRCE procesoMasivo = procesoMasivoDAO.buscarProcesoMasivo(keyUsu, numTicket);
                if (procesoMasivo != null) {
                    LOGGER.info("proceso masivo encontrado");
                    // One timestamp string is used for both the end date and the modification
                    // date, so the two fields match exactly.
                    String updateDate = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
                    procesoMasivo.setFec_fin_proceso(updateDate);
                    // The state is set through the enum rather than a literal. The log message
                    // below labels this state '11'.
                    procesoMasivo.setCod_esta_proceso(EnumEstadosProceso.FINALIZADO_ERROR_SISTEMA.getCodigo());
                    // The modifying user is the fixed value "MASIVO", not the codUsuario taken
                    // from params.
                    procesoMasivo.setCod_usumodif("MASIVO");
                    procesoMasivo.setFec_modif(updateDate);

                    LOGGER.info("actualizando estado del proceso local a '11: Finalizado (Error de Sistema)'");
                    procesoMasivoDAO.actualizarProceso(procesoMasivo, keyUsu);
                } else {
                    LOGGER.warn("no se encontro proceso masivo: {}", numTicket);
                }
                // This runs whether or not a local record was found. The state is the literal
                // "07", which the log message labels as a system-error finish.
                LOGGER.info("actualizando estado del proceso servidor a '07: Finalizado (Error del sistema)'");
                ClienteRest.getInstance().actualizarEstadoProcesoMasivo(perTributario, numTicket, codProceso, "07");
            } catch (Exception e1) {
                LOGGER.error("Error no controlado al actualizar estado del proceso masivo", e1);
            }
        }
    }

    /**
     * 
     * @param exportParams parametros del export; contiene el directorio y el nombre del zip
     * @return ruta del archivo zip creado
     */
    private Path crearZipFile(SqliteMasivoParam exportParams) throws Exception {
        // Needs the JSON files already written by exportAsColecciones in the ticket folder. It
        // returns the zip path that enviarZipFile uploads.
        LOGGER.info("Inicio de creacion de zip");
        Instant startTime = Instant.now();
        //configurar full path del archivo zip
        Path zipFilePath = exportParams.getTicketFolderPath().resolve(exportParams.getNomArchivo());

        //crear zip a partir de json exportados
        ZipUtility.zipFolder(exportParams.getTicketFolderPath(), zipFilePath, ".json"); //ZIP

        //eliminar json originales segun el proceso
        if (Arrays.asList("65", "94").contains(exportParams.getCodProceso())) {
            deleteFiles(exportParams.getTicketFolderPath(), "*.json");
        }
        // The elapsed time covers both the zipping and the optional deletion.
        LOGGER.info("Fin de creacion de {} en {} milisegundos", zipFilePath,
                Duration.between(startTime, Instant.now()).toMillis());
        return zipFilePath;
    }

    /**
     * 
     * @param zipFilePath ruta donde se ubica el archivo del ticket
     * @param codProceso  codigo del proceso masivo
     * @param numTicket   numero del ticket
     */
    private void enviarZipFile(Path zipFilePath, String codProceso, String numTicket) throws Exception {
        // A failure in the upload propagates to enviarPreliminarRegistrado, which then sets the
        // error status.
        LOGGER.info("Inicio de envio de {}", zipFilePath);
        Instant startTime = Instant.now();

        // These fixed codes are sent with every upload, together with the caller's codProceso and
        // ticket number.
        final String codOrigenEnvio = "3";
        final String codTipoCorrelativo = "01";
        
        // A new client is created for each upload.
        ClienteTusRceRest clienteTusRceRest = new ClienteTusRceRest();
        // The book code is repeated here as a literal and must match codLibro in
        // enviarPreliminarRegistrado. The ticket returned by the portal is only logged, not
        // returned to the caller.
        Ticket ticket =clienteTusRceRest.cargaInformacionDesktop(zipFilePath.toFile(), codOrigenEnvio, codProceso, codTipoCorrelativo, "080000", numTicket);
        LOGGER.info("Número de Ticket generado del portal : {}", ticket.getNumTicket());
        LOGGER.info("Fin de envio de {} en {} milisegundos", zipFilePath,Duration.between(startTime, Instant.now()).toMillis());
    }

    /**
     * 
     * @param exportParams parametros para el export del sqlite
     */
    private void exportAsColecciones(SqliteMasivoParam exportParams) throws Exception {
        // The exporters run in sequence. Each one wraps its failure in an ExportException, so the
        // first failure stops the remaining exports, and files already written stay in the ticket
        // folder.
        Instant startTime = Instant.now();
        LOGGER.info("Inicio de exportacion");

        // One id is generated per export and shared by the comprobantes, inconsistencias and
        // registros exports, so their records point to the same registrosLibros document.
        // Generating it separately per exporter would break that link.
        ObjectId idRegistroLibros = ObjectId.get();
        // Only codProceso "65" is handled. Any other code throws before any file is written, which
        // leads to the error status with nothing zipped or sent.
        switch (exportParams.getCodProceso()) {
            case "65":
                //consistencia1: exportar resumenes
                exportarResumenComprobantesJson(exportParams);
                exportarResumenInconsistenciasJson(exportParams);
                exportarNoDomiciliadosJson(exportParams);

                //consistencia3: exportar comprobantes libro
                //consistencia6: exportar inconsistenciasLibro
                exportarComprobantesLibroJson(exportParams, idRegistroLibros);
                exportarInconsistenciasLibroJson(exportParams, idRegistroLibros);

                //consistencia2: resumen estadisticas
                exportarResumenEstadisticaJson(exportParams);

                //consistencia7: registro libros
                exportarRegistrosLibroJson(exportParams, idRegistroLibros);

                //casillas
                exportarCasillasJson(exportParams);
                break;
            default:
                // The message includes the rejected code, which makes it visible in the error log
                // written by the caller.
                throw new Exception("Proceso no soportado: " + exportParams.getCodProceso());
        }
        LOGGER.info("Fin de exportacion en {} milisegundos", Duration.between(startTime, Instant.now()).toMillis());
    }

    /**
     * Matches names in the single folder against a wildcard pattern such as "*.json". Subfolders
     * are not searched, and any failure is logged rather than thrown.
     */
    private void deleteFiles(Path folderPath, String filtro) {
        try {
            // File.listFiles returns null if the path is not a directory or cannot be read. The
            // loop would then throw, and the outer catch only logs that.
            File[] files = folderPath.toFile()
                    .listFiles((FilenameFilter) WildcardFileFilter.builder().setWildcards(filtro).get());
            for (File f : files) {
                // Each file is deleted in its own try, so one file that cannot be deleted does not
                // stop the others from being removed.
                try {
                    Files.delete(f.toPath());
                } catch (IOException e) {
                    LOGGER.error("Error eliminando archivo: " + f.toPath(), e);
                }
            }
        } catch (Exception e) {
            LOGGER.error("Error no controlado eliminando archivos", e);
        }
    }

    /**
     * consistencia3: comprobantes del libro
     * 
     * @param exportParams
     * @param idRegistroLibros id para la relación con la colección registroLibros
     * @throws ExportException
     */
    private void exportarComprobantesLibroJson(SqliteMasivoParam exportParams, ObjectId idRegistroLibros)
            throws ExportException {
        // Follows the pattern shared by the query-based exporters: read an SQL resource, fill
        // named values, then JsonExporter runs the query against the KeyUsu store and writes each
        // mapped row to the target file.
        try {
            String exportedFileName = "comprobantesLibros.json";
            Path exportedFilePath = exportParams.getTicketFolderPath().resolve(exportedFileName);
            // The query is read from the classpath on every call, not cached.
            String query = FilesUtil.readFromTextResource("/sql/rce/envio/comprobantesLibrosCompras.sql");

            // configurar parametros
            HashMap<String, Object> values = new HashMap<>();
            values.put("nomRazonSocial", exportParams.getRazonSocial());
            // This is the shared registrosLibros id from exportAsColecciones. The same id is
            // stored as registrosLibrosId in exportarRegistrosLibroJson.
            values.put("codRegistroLibro", idRegistroLibros);
            // The list for parameter code "5038" is stored here as lisTipoCdp. Other exporters
            // store the same lookup as tipoCdpMap or paramTipoCdp, so each key name belongs to its
            // own method and should not be unified blindly.
            values.put("lisTipoCdp",
                    parametroDAO.obtenerParametros(exportParams.getKeyUsu(), Arrays.asList("5038")));
            values.put("numRuc", exportParams.getNumRuc());
            // The period string is converted through DateUtil before it is put into the values,
            // and the converted value is what the exporter receives.
            values.put("perTributario", DateUtil.stringToYearMonth(exportParams.getPerTributario()));

            // The mapper turns each result row into a ComprobantesLibrosCompras document before it
            // is written.
            IMongoCollectionMapper<ComprobantesLibrosCompras> fnMapper = MongoCollectionRceMapper::toComprobantesLibrosCompras;
            // exportar como mongoexport
            JsonExporter.exportAsMongoexport(exportParams.getKeyUsu(), query, exportedFilePath, fnMapper, values);
        } catch (Exception e) {
            // Any failure, including a missing SQL resource or a failed parameter lookup, is
            // rethrown as ExportException with the original exception as its cause.
            throw new ExportException("Error al exportar comprobantesLibros", e);
        }
    }

    /**
     * consistencia6: inconsistencias del libro
     * 
     * @param exportParams
     * @param idRegistroLibros id para la relación con la colección registroLibros
     * @throws ExportException
     */
    private void exportarInconsistenciasLibroJson(SqliteMasivoParam exportParams, ObjectId idRegistroLibros)
            throws ExportException {
        try {
            // The file name is singular, unlike the resource name, and it is what ends up inside
            // the zip.
            String exportedFileName = "inconsistenciaLibro.json";
            Path exportedFilePath = exportParams.getTicketFolderPath().resolve(exportedFileName);

            String query = FilesUtil.readFromTextResource("/sql/rce/envio/inconsistenciasLibrosYYYYMM.sql");

            // configurar parametros
            HashMap<String, Object> values = new HashMap<>();
            values.put("nomRazonSocial", exportParams.getRazonSocial());
            values.put("codRegistroLibro", idRegistroLibros);
            // Reads the same "5038" list as the comprobantes export, but stores it under the key
            // tipoCdpMap.
            values.put("tipoCdpMap",
                    parametroDAO.obtenerParametros(exportParams.getKeyUsu(), Arrays.asList("5038")));
            // Codes "5006" and "5007" are fetched in one call and stored as a single entry.
            values.put("inconsistenciaMap",
                    parametroDAO.obtenerParametros(exportParams.getKeyUsu(),
                            Arrays.asList("5006", "5007")));
            values.put("numRuc", exportParams.getNumRuc());
            values.put("perTributario", DateUtil.stringToYearMonth(exportParams.getPerTributario()));

            // The mapper turns each row of the inconsistencies query into an InconsistenciasLibros
            // document.
            IMongoCollectionMapper<InconsistenciasLibros> fnMapper = MongoCollectionRceMapper::toInconsistenciasLibros;
            // exportar como mongoexport
            JsonExporter.exportAsMongoexport(exportParams.getKeyUsu(), query, exportedFilePath, fnMapper, values);

        } catch (Exception e) {
            throw new ExportException("Error al exportar inconsistenciasLibroJson", e);
        }

    }

    /**
     * consistencia1: no domiciliados
     * 
     * @param exportParams
     * @throws ExportException
     */
    private void exportarNoDomiciliadosJson(SqliteMasivoParam exportParams) throws ExportException {
        try {
            // Unlike the other exporters, this one needs no parameter lookups; it uses only the
            // business name, RUC and period.
            String exportedFileName = "noDomiciliado.json";
            Path exportedFilePath = exportParams.getTicketFolderPath().resolve(exportedFileName);
            String query = FilesUtil.readFromTextResource("/sql/rce/envio/noDomiciliados.sql");

            // configurar parametros
            HashMap<String, Object> values = new HashMap<>();
            values.put("nomRazonSocial", exportParams.getRazonSocial());
            values.put("numRuc", exportParams.getNumRuc());
            values.put("perTributario", DateUtil.stringToYearMonth(exportParams.getPerTributario()));

            IMongoCollectionMapper<NoDomiciliados> fnMapper = MongoCollectionRceMapper::toNoDomiciliados;
            // exportar como mongoexport
            JsonExporter.exportAsMongoexport(exportParams.getKeyUsu(), query, exportedFilePath, fnMapper, values);

        } catch (Exception e) {
            throw new ExportException("Error al exportar noDomiciliados", e);
        }
    }

    /**
     * consistencia7: registros del Libro
     * 
     * @param exportParams
     * @param idRegistrosLibros id del registro de libros
     * @throws ExportException
     */
    private void exportarRegistrosLibroJson(SqliteMasivoParam exportParams, ObjectId idRegistrosLibros)
            throws ExportException {
        try {
            // This writes the document that the comprobantes and inconsistencias exports reference
            // through the shared id.
            String exportedFileName = "registrosLibros.json";
            Path exportedFilePath = exportParams.getTicketFolderPath().resolve(exportedFileName);
            String query = FilesUtil.readFromTextResource("/sql/rce/envio/registrosLibros.sql");

            // configurar parametros
            HashMap<String, Object> values = new HashMap<>();
            // The shared id goes under the key registrosLibrosId here, not codRegistroLibro as in
            // the two related exports.
            values.put("registrosLibrosId", idRegistrosLibros);
            values.put("nomRazonSocial", exportParams.getRazonSocial());
            values.put("numRuc", exportParams.getNumRuc());
            values.put("perTributario", DateUtil.stringToYearMonth(exportParams.getPerTributario()));

            IMongoCollectionMapper<RegistrosLibros> fnMapper = MongoCollectionRceMapper::toRegistrosLibros;
            // exportar como mongoexport
            JsonExporter.exportAsMongoexport(exportParams.getKeyUsu(), query, exportedFilePath, fnMapper, values);

        } catch (Exception e) {
            throw new ExportException("Error al exportar registrosLibros", e);
        }
    }

    /**
     * casillasPropuestas
     * 
     * @param exportParams
     * @throws ExportException
     */
    private void exportarCasillasJson(SqliteMasivoParam exportParams) throws ExportException {
        // No SQL file is read here. A single CasillasPropuestas document is built by the mapper
        // from the RUC, the period and the values, then written as a one-element list.
        try {            
            String exportedFileName = "casillas.json";
            Path exportedFilePath = exportParams.getTicketFolderPath().resolve(exportedFileName);

            HashMap<String, Object> values = new HashMap<>();
            values.put("nomRazonSocial", exportParams.getRazonSocial());
            values.put("numRuc", exportParams.getNumRuc());
            // The values hold the converted period, while the mapper call below also receives the
            // raw perTributario string.
            values.put("perTributario", DateUtil.stringToYearMonth(exportParams.getPerTributario()));
            // Parameter code "5051" is stored as paramDesCasilla. Codes "5006" and "5007" are
            // stored under the same key name that exportarResumenInconsistenciasJson uses.
            values.put("paramDesCasilla", 
                    parametroDAO.obtenerParametros(exportParams.getKeyUsu(), Arrays.asList("5051")));
            values.put("paramDesInconsistencia", 
                    parametroDAO.obtenerParametros(exportParams.getKeyUsu(), 
                        Arrays.asList("5006", "5007")));
            
            CasillasPropuestas casillasPropuestas = MongoCollectionRceMapper.toCasillasPropuestas(
                    exportParams.getNumRuc(), exportParams.getPerTributario(), values);

            // exportAsJson takes a list, so the single document is wrapped with
            // Collections.singletonList.
            JsonExporter.exportAsJson(exportedFilePath, Collections.singletonList(casillasPropuestas));
        } catch (Exception e) {
            throw new ExportException("Error al exportar casillasPropuestas", e);
        }
    }

    /**
     * consistencia1: resumenes de cabecera por tipo CDP
     * 
     * @param exportParams
     * @throws ExportException
     */
    private void exportarResumenComprobantesJson(SqliteMasivoParam exportParams) throws ExportException {
        // Runs the resumenesComprobantes query, with the "5038" parameter list passed this time
        // under the key paramTipoCdp.
        try {
            String exportedFileName = "resumenComprobantes.json";
            Path exportedFilePath = exportParams.getTicketFolderPath().resolve(exportedFileName);
            String query = FilesUtil.readFromTextResource("/sql/rce/envio/resumenesComprobantes.sql");

            // configurar parametros
            HashMap<String, Object> values = new HashMap<>();
            values.put("nomRazonSocial", exportParams.getRazonSocial());
            values.put("numRuc", exportParams.getNumRuc());
            values.put("perTributario", DateUtil.stringToYearMonth(exportParams.getPerTributario()));
            values.put("paramTipoCdp", 
                    parametroDAO.obtenerParametros(exportParams.getKeyUsu(), Arrays.asList("5038")));

            IMongoCollectionMapper<ResumenesComprobantes> fnMapper = MongoCollectionRceMapper::toResumenesComprobantes;
            // exportar como mongoexport
            JsonExporter.exportAsMongoexport(exportParams.getKeyUsu(), query, exportedFilePath, fnMapper, values);

        } catch (Exception e) {
            throw new ExportException("Error al exportar resumenComprobantes", e);
        }
    }

    /**
     * consistencia1: resumen de inconsistencias de cabecera
     * 
     * @param exportParams
     * @throws ExportException
     */
    private void exportarResumenInconsistenciasJson(SqliteMasivoParam exportParams) throws ExportException {
        try {
            // Uses the same key name, paramDesInconsistencia, and the same codes as
            // exportarCasillasJson.
            String exportedFileName = "resumenInconsistencia.json";
            Path exportedFilePath = exportParams.getTicketFolderPath().resolve(exportedFileName);
            String query = FilesUtil.readFromTextResource("/sql/rce/envio/resumenInconsistencias.sql");

            // configurar parametros
            HashMap<String, Object> values = new HashMap<>();
            values.put("nomRazonSocial", exportParams.getRazonSocial());
            values.put("numRuc", exportParams.getNumRuc());
            values.put("perTributario", DateUtil.stringToYearMonth(exportParams.getPerTributario()));
            values.put("paramDesInconsistencia", 
            		parametroDAO.obtenerParametros(exportParams.getKeyUsu(), 
                    Arrays.asList("5006", "5007")));

            IMongoCollectionMapper<ResumenesInconsistencias> fnMapper = MongoCollectionRceMapper::toResumenesInconsistencias;
            // exportar como mongoexport
            JsonExporter.exportAsMongoexport(exportParams.getKeyUsu(), query, exportedFilePath, fnMapper, values);

        } catch (Exception e) {
            throw new ExportException("Error al exportar resumenInconsistencia", e);
        }
    }

    /**
     * consistencia2: resumen estadistico
     * 
     * @param exportParams
     * @throws ExportException
     */
    private void exportarResumenEstadisticaJson(SqliteMasivoParam exportParams) throws ExportException {
        try {
            // There is no SQL query and no parameter lookup here. A single ResumenesEstadisticos
            // document is built by the mapper from the RUC, the raw period string and a values map
            // holding only the business name.
            String exportedFileName = "resumenEstadistica.json";
            Path exportedFilePath = exportParams.getTicketFolderPath().resolve(exportedFileName);

            // configurar parametros
            HashMap<String, Object> values = new HashMap<>();
            values.put("nomRazonSocial", exportParams.getRazonSocial());
            ResumenesEstadisticos resumenesEstadisticos = MongoCollectionRceMapper.toResumenesEstadisticos(
                    exportParams.getNumRuc(),
                    exportParams.getPerTributario(), values);

            // An Auditoria carrying the current local time as its registration date is attached
            // before writing, so each run produces a different timestamp.
            Auditoria auditoria = new Auditoria();
            auditoria.setFecRegis(LocalDateTime.now());
            resumenesEstadisticos.setAuditoria(auditoria);

            // Written as a one-element list, in the same way as the casillas document.
            JsonExporter.exportAsJson(exportedFilePath, Collections.singletonList(resumenesEstadisticos));
        } catch (Exception e) {
            throw new ExportException("Error al exportar resumenEstadistica", e);
        }
    }

}
