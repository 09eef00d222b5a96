/*
 * Runnable that takes one customized RCE ticket from request to migrated data. It registers the
 * ticket in App.PROCESOS and inserts a book header for phases 3 to 5. It then polls the remote
 * service until the ticket is processed, records the ticket's report files as rows and downloads
 * them with three worker threads over up to five rounds. Finally it migrates the data, computes
 * summaries and, for some phases, checks them against the portal's summary files. The steps share
 * state through each file row's download stage (ind_etapa_des), which decides what is pending,
 * what is reconciled with the local folder and whether the download is complete. The process row
 * moves to DESCARGANDO, then DESCARGADO, then to a success or system-error state, and the ticket's
 * load result is updated to match.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.App;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.enums.FaseComprasEnum;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.enums.EnumEstadosCarga;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.enums.EnumEstadosProceso;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.enums.EnumResultadoCarga;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.enums.EnumTipoFragmento;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonCargaRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonTicketRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPersonTicketDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PersonTicketDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PersonalizadoCargaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PreliminarRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.ProcesoMasivoRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.personalizado.PersonalizadoRceMigracion;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.personalizado.PersonalizadoRceResumenesService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.personalizado.PersonalizadoRceResumenesServiceImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.EnumEstadosDescarga;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Parametros;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.PersonalizadoZipUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.client.ClienteRest;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.EstadoEnvioTicket;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.ListFragmentoPersonalizadoResponse;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Meant to run on its own thread; after the process lookup, run() does not propagate failures and
 * reports them only through the process and ticket rows and the log.
 */
public class DescargaPersonalizadoRCEServiceThread  implements Runnable {

    private static final Logger LOGGER = LoggerFactory.getLogger(DescargaPersonalizadoRCEServiceThread.class);
    /**
     * Collaborators are fetched from FabricaServicio when the instance is created, so construction
     * needs that factory to be ready.
     */
    private PersonalizadoCargaRCEDAO personalizadoCargaRCEDAO = FabricaServicio.instance.getBean(PersonalizadoCargaRCEDAO.class);
    private IProcesoMasivoRCEDAO procesoMasivoDAO = FabricaServicio.instance.getBean(ProcesoMasivoRCEDAOImpl.class);
    private PersonalizadoRceMigracion migracionPersonalizado = FabricaServicio.instance.getBean(PersonalizadoRceMigracion.class);
    private IPersonTicketDAO personTicketDao = FabricaServicio.instance.getBean(PersonTicketDAOImpl.class);
    private PersonalizadoRceResumenesService personalizadoResumenService = FabricaServicio.instance.getBean(PersonalizadoRceResumenesServiceImpl.class);
    private IPreliminarRCEDAO preliminarRCEDAO = FabricaServicio.instance.getBean(PreliminarRCEDAOImpl.class);
    private KeyUsu keyUsu ;
    private String numTicket ;
    /**
     * Request parameters; besides the keys read in the constructor, run and the helpers read
     * codFase, codUsuario and razonSocial from this map.
     */
    private Map<String,String> parametros ;
    private String rutaTicket;
    /**
     * Ticket directory path returned by ExportarUtil.crearDirectorioTicket, with backslashes
     * turned into forward slashes; verificaArchivosPersonalizadoDescargadosOK computes the same
     * path again instead of reading this field.
     */
    private String fileFullPath;
    private   String codProceso;
    private String usuarioSol;

    /**
     * keyUsu must not be null because its RUC and period are read here to build the ticket path;
     * absent map keys simply leave the matching fields null.
     */
    public DescargaPersonalizadoRCEServiceThread(KeyUsu keyUsu, Map<String,String> parametros) {

        this.keyUsu = keyUsu;
        this.parametros = parametros;
        this.numTicket = parametros.get("numTicket");
        this.rutaTicket = parametros.get("rutaTicket");
        this.codProceso = parametros.get("codProceso");
        this.usuarioSol = parametros.get("usuarioSol");

        fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), "RCE", keyUsu.getPerTribu(), numTicket).replace("\\", "/");
    }

    @Override
    public void run() {
        LOGGER.info("Inicio del personalizado de RCE");

        // Used only for the elapsed-time log in the finally block.
        final var startTime = Instant.now();

        // The key is RUC + book code + period and holds the ticket while this run is active; it
        // is removed whatever the outcome, including when the process lookup fails.
        App.PROCESOS.put(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu(), numTicket);

        //Retrieve the ProcMasivoRCE code
        final ProcMasivoRCE procesoMasivo;
        // The lookup runs before the main try, so a missing process row aborts the run with an
        // exception instead of going through actualizarTicketFallido, which needs that row.
        try {
            procesoMasivo = obtenerProcesoMasivo(keyUsu, numTicket);
        } catch (RuntimeException e) {
            App.PROCESOS.remove(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu());
            throw e;
        }

        try {

            // Insertion errors are swallowed inside agregarCabComproLibro, so only an exception
            // from its phase checks themselves, such as one caused by a null codFase, reaches the
            // catch below.
            agregarCabComproLibro(parametros.get("codFase"),parametros.get("usuarioSol"));

            if (!procesarDescarga()) {
                LOGGER.error("Proceso de descarga no termino correctamente...");
                actualizarTicketFallido(keyUsu, procesoMasivo);
                // This exception is caught by the catch of this same try, so run logs it and
                // returns normally.
                throw new RuntimeException("Error no esperado, en el proceso de solicitud/descarga: " + numTicket);
            }

            // Migration is reached only after procesarDescarga saw every file row at DESCARGADO_OK
            // or beyond.
            migracionPersonalizado.migrar(keyUsu, parametros);

            // FaseComprasEnum.of maps the codFase parameter; calcularResumen receives the enum's
            // code together with the codUsuario parameter.
            var fase = FaseComprasEnum.of(parametros.get("codFase"));
            //Generate resumen records:
            personalizadoResumenService.calcularResumen(keyUsu, fase.getCodigo(), parametros.get("codUsuario"));

            //Validate if resumen coincide con portal
            PersonTicketRCE personTicket = personTicketDao.obtenerPersonalizadoTicket(keyUsu, numTicket, 0);
            // Solo si es C y la fase es Propuesta o Preliminar
            if ("C".equalsIgnoreCase(personTicket.getInd_tipo_delta()) && LIS_FASES_VALIDAR_RESUMEN.contains(fase)) {
                // Validation failures are logged inside validarResumenes and never mark the ticket
                // as failed.
                validarResumenes(fase);
            }

            // Reached only when download, migration and summary calculation all returned without
            // throwing.
            actualizarTicketExitoso(keyUsu, procesoMasivo);

        } catch (Exception e) {
            LOGGER.error("error no controlado", e);
            // Any failure in the steps above ends here; the ticket is marked failed and the
            // finally block still clears the App.PROCESOS entry.
            actualizarTicketFallido(keyUsu, procesoMasivo);
            return;
        } finally {
            App.PROCESOS.remove(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu());
            LOGGER.info("Fin del personalizado de RCE en {} milisegundos", Duration.between(startTime, Instant.now()).toMillis());
        }
    }

    /**
     * Metodo para insertar en la tabla MGLBS_LBROS_CABEC_LBRO cuando es flujo de personalizado
     * Se inserta un registro en la tabla cabecera libros para las fases 3, 4 y 5 del flujo personalizado

     * @param codFase
     */
    private void agregarCabComproLibro(String codFase,String codUsuarioSol){

        // Solo se inserta cabLib para las fases 3, 4 y 5
        if (codFase.equals("5") || codFase.equals("3") || codFase.equals("4")) {

            // Phase 3 gets the preliminary state, while phases 4 and 5 share the in-generation
            // state; for example codFase "5" ends with COD_ESTADO_REGIS_EN_GENERACION_REGISTRO.
            String codEstadoRegistro = null;
            String codTipPreliminar = "1";
            // Segun la fase se determina cod_estado_regis
            if (codFase.equals("3")) {
                //si fase = preliminar
                codEstadoRegistro = ConstantesFormulario.COD_ESTADO_REGIS_PRELIMINAR.toString();
            } else if (codFase.equals("4")) {
                //si fase = propuesta
                codEstadoRegistro = ConstantesFormulario.COD_ESTADO_REGIS_EN_GENERACION_REGISTRO.toString();
            } else if (codFase.equals("5")) {
                //si fase = consulta
                codEstadoRegistro = ConstantesFormulario.COD_ESTADO_REGIS_EN_GENERACION_REGISTRO.toString();
            }

            String indInfoPreliminarND = "1";
            String codTipoRegistro = "1";

            //Se inicializa el registro
            String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

            // The header is built empty and filled field by field: the book code is fixed at
            // 080000, the period comes from ConstantesFormulario.PERIODO rather than keyUsu, and
            // registration and modification share one user and one timestamp.
            CabRegLbroRCE cabRegLbro = CabRegLbroRCE.builder().build();
            cabRegLbro.setNum_ruc(keyUsu.getNumRuc());
            cabRegLbro.setPer_peri_tributa(ConstantesFormulario.PERIODO);
            cabRegLbro.setCod_tipo_regist(codTipoRegistro);
            cabRegLbro.setCod_libro("080000");
            cabRegLbro.setNum_ajuste_posterior("");
            cabRegLbro.setCod_tipo_prelimin(codTipPreliminar);
            cabRegLbro.setCod_estado_regist(codEstadoRegistro);
            cabRegLbro.setInd_info_preliminar(indInfoPreliminarND);
            cabRegLbro.setCod_estado_genera("");
            cabRegLbro.setNum_ajuste_posterior("");
            cabRegLbro.setInd_actualizacion("1");

            cabRegLbro.setInd_operacion("1");
            // The accounting indicator is 1 when ConstantesFormulario.CONTABILIDAD equals "PEN"
            // and 2 for any other value.
            cabRegLbro.setInd_contabilidad(ConstantesFormulario.CONTABILIDAD.equals("PEN") ? "1" : "2"); // 1 o 2

            cabRegLbro.setCod_usuregis(codUsuarioSol);
            cabRegLbro.setFec_regis(fecha);
            cabRegLbro.setCod_usumodif(codUsuarioSol);
            cabRegLbro.setFec_modif(fecha);

            // Insertion failures are only printed to standard error, so run continues with the
            // download even when no header row was written.
            try {
                preliminarRCEDAO.agregarCabRegLbro(keyUsu, cabRegLbro);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Unzips the portal's summary files from the ticket's files folder and hands each one to its
     * validator; the two checks are independent, so a failure in the first is logged and the
     * second still runs.
     */
    private void validarResumenes(FaseComprasEnum fase) {
        // Folder is RUTA_APP, data/usuario, the RUC, RCE, the period, files and the ticket number,
        // in that order; both archives are searched there.
        Path ticketFolderPath = Paths.get(Parametros.RUTA_APP, "/data/usuario/", keyUsu.getNumRuc(), "RCE", keyUsu.getPerTribu(), "files", numTicket);

        try {
            LOGGER.info("validar resumen de comprobantes de portal");
            // findAndUnzipTo receives the folder, the label resumenComprobantes and the expected
            // text file name; the path it returns is what the validator is given.
            Path fileInDirectory = PersonalizadoZipUtil.findAndUnzipTo(ticketFolderPath, "resumenComprobantes", "resumenesComprobantes.txt");
            personalizadoResumenService.validarResumenComprobantes(keyUsu, parametros.get("razonSocial"), fileInDirectory, fase);
        } catch (Exception e) {
            LOGGER.error("error en validacion de resumenes de comprobantes", e);
        }

        try {
            LOGGER.info("validar resumen de inconsistencias de portal");
            Path fileInDirectory = PersonalizadoZipUtil.findAndUnzipTo(ticketFolderPath, "resumenInconsistencias", "resumenesInconsistencias.txt");
            personalizadoResumenService.validarResumenInconsistencias(keyUsu, fileInDirectory, fase);
        } catch (Exception e) {
            LOGGER.error("error en validacion de resumenes de inconsistencias", e);
        }
    }

    /**
     * Orquestador del proceso completo:
     * - Espera a que el ticket sea procesado
     * - Registra la lista inicial de archivos (si no la hubiera) o verifica los ya descargados
     * - Descarga los archivos pendientes con reintentos
     * @throws Exception
     */
    public boolean procesarDescarga() throws Exception {
        LOGGER.info(">>>>>>>>INICIA PROCESO DE DESCARGA DATA SUNAT >>>>>>>>>>>>");
        // Starts false and becomes true only when a round finds every registered file at
        // DESCARGADO_OK or beyond; an exception below keeps its last value and is logged, never
        // rethrown.
        boolean exitoDescarga = false;

        try {

            final var USUARIO_SOL = usuarioSol;
            final var perPeriodoTributario = keyUsu.getPerTribu(); // Periodo tributario

            // Blocks, polling every three seconds, until the remote status is 06 or 07; on 07
            // nothing is downloaded and false is returned, which run turns into a failed ticket.
            String estadoDescarga = esperarEstadoTicketProcesado(perPeriodoTributario, numTicket);

            if("07".equalsIgnoreCase(estadoDescarga)) {
                return exitoDescarga;
            }

            // Existing rows tell a first run apart from a resumed one: with none, the remote file
            // list is registered; otherwise the local folder is reconciled with the rows.
            List<PersonCargaRCE> listaDescargados = personalizadoCargaRCEDAO.obtenerListaArchivosPersonalizados(keyUsu, numTicket, "080000");
            LOGGER.info("listaDescargados: " + listaDescargados.size());

            // The remote report list is fetched in both branches but only read when rows are
            // registered for the first time.
            ListFragmentoPersonalizadoResponse reportes = ClienteRest.getInstance().listaFragmentoPerzonalizado(numTicket);

            if (listaDescargados.size() == 0) {
                for (var archivo : reportes.getArchivoReporte()) {
                    var cod_libro = "080000";
                    var nom_archivo = archivo.getNomArchivoReporte();
                    // Fragment type and number are parsed from the report file name; names without
                    // "propuestas" get ALTAS and an empty number.
                    var ind_tipo_frag = obtenerTipoFragmento(archivo.getNomArchivoReporte()).getCodigo();
                    var num_fragmento = obtenerNumeroFragmento(archivo.getNomArchivoReporte());
                    var ind_etapa_des = EnumEstadosDescarga.REGISTRADO.getCodigo();
                    var ind_etapa_car = EnumEstadosCarga.REGISTRADO.getCodigo();
                    var cod_usuregis = USUARIO_SOL;
                    // Each row gets its own timestamp, taken at the moment it is inserted.
                    var fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
                    LOGGER.info("nombre de achivo a insertar en personCarga: "+archivo.getNomArchivoReporte());
                    var personCarga = PersonCargaRCE.builder().num_ticket(numTicket).cod_libro(cod_libro).nom_archivo(nom_archivo)
                            .ind_tipo_frag(ind_tipo_frag).num_fragmento(num_fragmento).ind_etapa_des(ind_etapa_des).ind_etapa_car(ind_etapa_car)
                            .cod_usuregis(cod_usuregis).fec_regis(fec_regis).build();

                    // New rows start with both the download stage and the load stage at
                    // REGISTRADO.
                    personalizadoCargaRCEDAO.insertar(keyUsu, personCarga);
                }
                //se marca el proceso como descargando
                actualizaEstadoProcesoMasivo(numTicket,EnumEstadosProceso.DESCARGANDO);

            } else {
                LOGGER.info("verificaArchivosPersonalizadoDescargadosOK");
                // Its boolean result is not used; what matters are the stage updates it writes,
                // because they decide which files the rounds below treat as pending.
                verificaArchivosPersonalizadoDescargadosOK(numTicket);
            }

            LOGGER.info("inicio de la descarga...");
            // Up to five rounds, each downloading whatever is still pending and then re-reading
            // the rows, stopping early once all are complete; for example, if two of ten rows stay
            // below DESCARGADO_OK after round 0, round 1 retries only those two.
            for (int contador = 0; !exitoDescarga && contador < 5; contador++) {
                LOGGER.info("contador de intentos: "+contador);
                descargarArchivos(numTicket,codProceso,keyUsu.getNumRuc(),USUARIO_SOL,keyUsu.getPerTribu());

                listaDescargados = personalizadoCargaRCEDAO.obtenerListaArchivosPersonalizados(keyUsu, numTicket,"080000");
                LOGGER.info("cantidad lista descargados : "+listaDescargados.size());
                // The flag is recomputed each round: the first row below DESCARGADO_OK resets it
                // to false and ends the scan. With an empty list it stays false, so a ticket
                // without files runs all five rounds and reports failure.
                for (PersonCargaRCE personalizadoDesc : listaDescargados) {

                    if (personalizadoDesc.getInd_etapa_des().intValue() < EnumEstadosDescarga.DESCARGADO_OK.getCodigo()) {
                        exitoDescarga = false;
                        break;
                    }
                    exitoDescarga = true;
                }

            }

            if (exitoDescarga) {
                // DESCARGADO is written only on success; after a failed download the process state
                // is later overwritten by run with the error state.
                actualizaEstadoProcesoMasivo(numTicket,EnumEstadosProceso.DESCARGADO);
            }

        } catch (Exception e) {
            LOGGER.error("error no controlado", e);
            e.printStackTrace();
        }
        LOGGER.info(">>>>>>>>FINALIZA PROCESO DE DESCARGA DATA SUNAT >>>>>>>>>>>>");
        return exitoDescarga;
    }
    private String esperarEstadoTicketProcesado(String perPeriodoTributario, String numTicket) throws InterruptedException {
        // Only the first record of the status response is examined; an empty response or a request
        // error counts as not ready, and the loop sleeps and tries again.
        int intervaloMilisegundos = 3000;
        int intentos = 0;

        // The loop ends only on status 06 or 07, or when the sleep is interrupted, which
        // propagates to the caller; intentos only numbers the warnings.
        while (true) {
            try {

                var estadoEnvio = ClienteRest.getInstance().obtenerListaEstadoEnvioTicket(keyUsu.getPerTribu(), numTicket, null);


                if (estadoEnvio == null || estadoEnvio.getRegistros() == null || estadoEnvio.getRegistros().isEmpty()) {
                    LOGGER.warn("No se encontr\u00c3\u00b3 informaci\u00c3\u00b3n del ticket en el intento " + intentos);
                } else {

                    String codEstado = estadoEnvio.getRegistros().get(0).getCodEstadoProceso();

                    LOGGER.info("Estado actual del ticket: " + codEstado);

                    if ("06".equals(codEstado)) {
                        LOGGER.info("El ticket ha sido procesado correctamente.");
                        return "06"; // ticket listo
                    }

                    if("07".equals(codEstado)) {
                        LOGGER.info("El ticket no se proces\u00c3\u00b3 correctamente.");
                        return "07"; // no se proceso el ticket
                    }

                }

            } catch (Exception e) {
                LOGGER.error("Error al consultar el estado del ticket: " + e.getMessage(), e);
            }

            Thread.sleep(intervaloMilisegundos);
            intentos++;
        }

    }

    /**
     * Only names containing "propuestas" are parsed: the part before the first dot is split on
     * underscores and the sixth token goes to EnumTipoFragmento.getByCodigo. Example:
     * "x_propuestas_a_b_c_2_d_007.zip" yields tokens x, propuestas, a, b, c, 2, d, 007, so "2" is
     * looked up. Fewer than six tokens, no "propuestas" or a null name all give ALTAS.
     */
    private EnumTipoFragmento obtenerTipoFragmento(String nombreArchivoPersonalizado) {
        if (nombreArchivoPersonalizado != null && nombreArchivoPersonalizado.contains("propuestas")) {
            // Extraer partes del nombre del archivo
            String[] partesNombre = nombreArchivoPersonalizado.split("\\.")[0].split("_");
            if (partesNombre.length > 5) {
                return EnumTipoFragmento.getByCodigo(partesNombre[5]);
            }
            LOGGER.warn("Formato inesperado en nombre de archivo: " + nombreArchivoPersonalizado);
            return EnumTipoFragmento.ALTAS; // Valor por defecto
        }
        return EnumTipoFragmento.ALTAS; // Valor por defecto
    }

    /**
     * Same parsing as obtenerTipoFragmento, but it returns the eighth token as is; for the example
     * name there it returns "007". Shorter names, names without "propuestas" and null give an
     * empty string.
     */
    private String obtenerNumeroFragmento(String nombreArchivoPersonalizado) {
        if (nombreArchivoPersonalizado != null && nombreArchivoPersonalizado.contains("propuestas")) {
            // Extraer partes del nombre del archivo
            String[] partesNombre = nombreArchivoPersonalizado.split("\\.")[0].split("_");
            if (partesNombre.length > 7) {
                return partesNombre[7];
            }
            LOGGER.warn("Formato de nombre de archivo inesperado: " + nombreArchivoPersonalizado);
            return ""; // Valor por defecto
        }
        return ""; // Valor por defecto
    }

    /**
     * Matches rows to the folder's direct entries by exact file name. A file present locally but
     * marked below DESCARGADO_OK is promoted. A row at DESCARGADO_OK whose file is gone is reset
     * to REGISTRADO, so the next round downloads it again. Returns false on such a reset, on an
     * unlistable folder or on any error.
     */
    private boolean verificaArchivosPersonalizadoDescargadosOK(String numTicket) {
        boolean archivosOK = true;
        try {
            // Verificar si la ruta existe y listar los archivos
            String fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), "RCE", keyUsu.getPerTribu(), numTicket).replace("\\", "/");
            File directorio = new File(fileFullPath);
            File[] archivosLocales = directorio.listFiles();
            // listFiles returns null when the path is not a readable directory, and then no row is
            // touched.
            if (archivosLocales == null) {
                LOGGER.warn("No se pudo listar archivos en el directorio: " + fileFullPath);
                return false;
            }

            List<PersonCargaRCE> listaDescargados = personalizadoCargaRCEDAO.obtenerListaArchivosPersonalizados(keyUsu, numTicket,"080000");
            for (PersonCargaRCE archivo : listaDescargados) {
                boolean existeLocal = Arrays.stream(archivosLocales).anyMatch(f -> f.getName().equals(archivo.getNom_archivo()));

                if (existeLocal && archivo.getInd_etapa_des().intValue() < EnumEstadosDescarga.DESCARGADO_OK.getCodigo()) {
                    archivo.setInd_etapa_des(EnumEstadosDescarga.DESCARGADO_OK.getCodigo());
                    personalizadoCargaRCEDAO.editaIndicadorEtapaDescarga(keyUsu, archivo);
                }

                if (!existeLocal && archivo.getInd_etapa_des().intValue() == EnumEstadosDescarga.DESCARGADO_OK.getCodigo()) {
                    archivo.setInd_etapa_des(EnumEstadosDescarga.REGISTRADO.getCodigo());
                    personalizadoCargaRCEDAO.editaIndicadorEtapaDescarga(keyUsu, archivo);
                    archivosOK = false; // Si encontramos incoherencia, se marca como false
                }
            }
        } catch (Exception e) {
            archivosOK = false;
            LOGGER.error("Error al verificar archivos personalizados descargados OK: ", e);
        }
        return archivosOK;
    }

    // Método principal para la descarga de archivos
    public void descargarArchivos(String numTicket, String codProceso, String numRuc, String usuarioSOL, String perTributario) {
        // Failures are logged and swallowed; procesarDescarga judges the outcome only by
        // re-reading the rows afterwards.
        try {
            List<PersonCargaRCE> archivosPendientes = obtenerArchivosPendientes(numTicket);
            if (archivosPendientes.isEmpty()) {
                LOGGER.info("No hay archivos pendientes para descargar.");
                return;
            }
            // Se usa una cola concurrente para que los hilos tomen elementos sin conflicto
            ConcurrentLinkedQueue<PersonCargaRCE> colaDescarga = new ConcurrentLinkedQueue<>(archivosPendientes);
            // Inicia la descarga en múltiples hilos
            iniciarDescargaMultihilo(colaDescarga, codProceso, numRuc, usuarioSOL, perTributario);
            // Logged after iniciarDescargaMultihilo returns, which is after the pool terminated or
            // the wait was interrupted.
            LOGGER.info("Descarga personalizada finalizada. Archivos restantes en cola: " + colaDescarga.size());
        } catch (Exception e) {
            LOGGER.error("Error al descargar archivos personalizados para el ticket: " + numTicket, e);
        }
    }

    // Método privado para obtener los archivos pendientes en modo stream
    private List<PersonCargaRCE> obtenerArchivosPendientes(String numTicket) throws Exception {
        // Pending means a download stage below DESCARGADO_OK; peek only logs each selected name
        // and does not change the list.
        List<PersonCargaRCE> listaDescargados = personalizadoCargaRCEDAO.obtenerListaArchivosPersonalizados(keyUsu, numTicket,"080000");
        return listaDescargados.stream()
                .filter(p -> p.getInd_etapa_des().intValue() < EnumEstadosDescarga.DESCARGADO_OK.getCodigo())
                .peek(p -> LOGGER.info("Archivo pendiente agregado a cola: " + p.getNom_archivo()))
                .collect(Collectors.toList());
    }

    // Método privado que gestiona la ejecución de hilos de descarga
    private void iniciarDescargaMultihilo(ConcurrentLinkedQueue<PersonCargaRCE> colaDescarga, String codProceso, String numRuc, String usuarioSOL, String perTributario) {
        // Three tasks are started on a pool of three threads, all given the same queue, so the
        // pending files are shared among them rather than split up front.
        int cantidadHilos = 3; // Cantidad fija de hilos
        ExecutorService executor = Executors.newFixedThreadPool(cantidadHilos);

        for (int i = 0; i < cantidadHilos; i++) {
            Runnable tarea = new HiloDescargaPersonalizado(colaDescarga, codProceso, numRuc, usuarioSOL, perTributario);
            LOGGER.info("Iniciando hilo de descarga personalizado #" + i);
            executor.execute(tarea);
        }

        // Espera a que todos los hilos terminen
        executor.shutdown();
        try {
            // shutdown lets the submitted tasks finish; awaiting for Long.MAX_VALUE milliseconds
            // in effect waits until they all end, so this method blocks for the whole download.
            executor.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // On interruption the flag is restored and the method returns while tasks may still be
            // running in the pool.
            Thread.currentThread().interrupt(); // Restaura el estado de interrupción
            LOGGER.error("Descarga interrumpida", e);
        }
    }

    private ProcMasivoRCE obtenerProcesoMasivo(KeyUsu keyUsu, String numTicket) throws RuntimeException {
        try {
            ProcMasivoRCE procesoMasivo = procesoMasivoDAO.buscarProcesoMasivo(keyUsu, numTicket);
            // The not-found exception is thrown inside the try, so the catch wraps it, and callers
            // always see the consultation message with the original as its cause.
            if (procesoMasivo == null) {
                throw new RuntimeException("Proceso masivo no encontrado para el ticket: " + numTicket);
            }
            return procesoMasivo;
        } catch (Exception e) {
            String mensajeError = "Error al consultar proceso masivo para el ticket: " + numTicket;
            LOGGER.error(mensajeError, e);
            throw new RuntimeException(mensajeError, e);
        }
    }

    private void actualizarTicketExitoso(KeyUsu keyUsu, ProcMasivoRCE procesoMasivo) {
        actualizarTicket(keyUsu, procesoMasivo, true);
    }

    private void actualizarTicketFallido(KeyUsu keyUsu, ProcMasivoRCE procesoMasivo) {
        actualizarTicket(keyUsu, procesoMasivo, false);
    }

    /**
     * Success yields DATOS_MIGRADOS with CORRECTO, and failure yields FINALIZADO_ERROR_SISTEMA
     * with CON_ERRORES. The process row is written first and the ticket row second, so if the
     * process update throws, the ticket keeps its previous result; errors are only logged.
     */
    private void actualizarTicket(KeyUsu keyUsu, ProcMasivoRCE procMasivo, boolean isSuccessful) {
        try {
            // Determinar estado y resultado de carga basados en el resultado
            final String nuevoEstado = isSuccessful ? EnumEstadosProceso.DATOS_MIGRADOS.getCodigo() : EnumEstadosProceso.FINALIZADO_ERROR_SISTEMA.getCodigo();
            final String resultadoCarga = isSuccessful ? EnumResultadoCarga.CORRECTO.getCodigo() : EnumResultadoCarga.CON_ERRORES.getCodigo();

            final String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

            // Actualizar proceso masivo
            procMasivo.setCod_esta_proceso(nuevoEstado);
            // Modification and end-of-process dates share one timestamp.
            procMasivo.setFec_modif(fechaActual);
            procMasivo.setFec_fin_proceso(fechaActual);

            procesoMasivoDAO.actualizarProceso(procMasivo, keyUsu);

            // Actualizar estado en personTicket
            personTicketDao.actualizarEstado(keyUsu, procMasivo.getNum_ticket(), resultadoCarga);
        } catch (Exception e) {
            LOGGER.error("No se pudo actualizar el estado del ticket personalizado: " + procMasivo.getNum_ticket() + " -> " + (isSuccessful ? "OK" : "ERROR"), e);
        }
    }

    /**
     * Reads the process row again instead of reusing the instance held by run, and changes only
     * the state and the modification date, leaving the stored end date as it was; a missing row or
     * a failed update is only logged.
     */
    private void actualizaEstadoProcesoMasivo(String numTicket,EnumEstadosProceso estado) {
        try {

            ProcMasivoRCE procMasivo = procesoMasivoDAO.buscarProcesoMasivo(keyUsu, numTicket);
            if (procMasivo != null) {
                procMasivo.setCod_esta_proceso(estado.getCodigo());
                procMasivo.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                procesoMasivoDAO.actualizarProceso(procMasivo, keyUsu);
            } else {
                LOGGER.warn("No se encontr\u00c3\u00b3 proceso masivo para el ticket: " + numTicket);
            }

        } catch (Exception e) {
            LOGGER.error("No se pudo actualizar el estado del ticket personalizado: " + numTicket + " -> " + estado, e);
        }
    }

    // Se definen las fases que requieren validar resúmenes
    private static final List<FaseComprasEnum> LIS_FASES_VALIDAR_RESUMEN = Arrays.asList(
            FaseComprasEnum.PROPUESTA,
            FaseComprasEnum.PRELIMINAR
    );

}
