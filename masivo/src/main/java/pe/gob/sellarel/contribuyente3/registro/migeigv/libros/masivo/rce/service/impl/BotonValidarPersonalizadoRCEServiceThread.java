/*
 * Runs one customised validation job for the purchases book (RCE) of a taxpayer and period. The
 * job waits on a remote service until the ticket reaches a final state, records the ticket's
 * report files in the local database, downloads them with three workers and retries, migrates the
 * data, computes summaries and, for some phases, checks the portal summary files. The job's
 * progress is written to the mass-process record and the ticket record through the DAOs. `run` is
 * the entry point and drives the other methods in that order; `App.PROCESOS` is the shared map
 * that marks the job as active while it runs.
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

public class BotonValidarPersonalizadoRCEServiceThread implements Runnable {

    private static final Logger LOGGER = LoggerFactory.getLogger(BotonValidarPersonalizadoRCEServiceThread.class);

    /**
     * Each instance takes its collaborators from `FabricaServicio` when it is constructed, so
     * every job object holds its own references to the DAOs and services below.
     */
    private PersonalizadoCargaRCEDAO personalizadoCargaRCEDAO = FabricaServicio.instance.getBean(PersonalizadoCargaRCEDAO.class);
    private IProcesoMasivoRCEDAO procesoMasivoDAO = FabricaServicio.instance.getBean(ProcesoMasivoRCEDAOImpl.class);
    private PersonalizadoRceMigracion migracionPersonalizado = FabricaServicio.instance.getBean(PersonalizadoRceMigracion.class);
    private IPersonTicketDAO personTicketDao = FabricaServicio.instance.getBean(PersonTicketDAOImpl.class);
    private PersonalizadoRceResumenesService personalizadoResumenService = FabricaServicio.instance.getBean(PersonalizadoRceResumenesServiceImpl.class);
    private IPreliminarRCEDAO preliminarRCEDAO = FabricaServicio.instance.getBean(PreliminarRCEDAOImpl.class);

    /**
     * Identifies the taxpayer, book and period; nearly every DAO call and the local folder paths
     * are keyed by it.
     */
    private KeyUsu keyUsu;
    private String numTicket;
    private Map<String, String> parametros;
    private String rutaTicket;
    private String fileFullPath;
    private String codProceso;
    private String usuarioSol;

    /**
     * Phases whose portal summaries are validated after migration, and only when the ticket's
     * delta type is "C".
     */
    private static final List<FaseComprasEnum> LIS_FASES_VALIDAR_RESUMEN = Arrays.asList(FaseComprasEnum.PROPUESTA,
            FaseComprasEnum.PRELIMINAR);

    /**
     * Expects the keys numTicket, rutaTicket, codProceso and usuarioSol in `parametros`; a missing
     * key leaves that field null. `run` later also reads codFase, codUsuario and razonSocial from
     * the same map.
     */
    public BotonValidarPersonalizadoRCEServiceThread(KeyUsu keyUsu, Map<String, String> parametros) {
        this.keyUsu = keyUsu;
        this.parametros = parametros;
        this.numTicket = parametros.get("numTicket");
        this.rutaTicket = parametros.get("rutaTicket");
        this.codProceso = parametros.get("codProceso");
        this.usuarioSol = parametros.get("usuarioSol");

        // Backslashes are turned into forward slashes so the ticket folder path has one separator
        // style on every platform.
        fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), "RCE", keyUsu.getPerTribu(), numTicket)
                .replace("\\", "/");
    }

    /**
     * Every failure after the mass-process record is found is caught here and turned into a failed
     * ticket state, so the worker thread does not end with an exception from that part.
     */
    @Override
    public void run() {
        LOGGER.info("Inicio del personalizado de RCE");
        var startTime = Instant.now();
        // The key is RUC + book code + period, so one entry per taxpayer, book and period; it is
        // removed whatever the outcome.
        App.PROCESOS.put(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu(), numTicket);
        ProcMasivoRCE procesoMasivo;
        try {
            // With no mass-process record there is nothing to mark as failed, so the map entry is
            // cleared and the exception leaves `run` unchanged.
            procesoMasivo = obtenerProcesoMasivo(keyUsu, numTicket);
        } catch (RuntimeException e) {
            App.PROCESOS.remove(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu());
            throw e;
        }
        try {
            // The header row is written before the download; for phases other than 3, 4 and 5 this
            // call does nothing.
            agregarCabComproLibro(parametros.get("codFase"), parametros.get("usuarioSol"));

            // A false result covers a ticket that ended in state 07, downloads still pending after
            // five attempts, or an error inside the download. The exception thrown here is caught
            // by the handler below, so it does not leave `run`.
            if (!procesarDescarga()) {
                LOGGER.error("Proceso de descarga no termino correctamente...");
                actualizarTicketFallido(keyUsu, procesoMasivo);
                throw new RuntimeException("Error no esperado, en el proceso de solicitud/descarga: " + numTicket);
            }

            migracionPersonalizado.migrarPersonalizado_botonValidar(keyUsu, parametros);

            // The phase code from the parameters picks the phase both for the summary calculation
            // and for the check against `LIS_FASES_VALIDAR_RESUMEN`.
            FaseComprasEnum fase = FaseComprasEnum.of(parametros.get("codFase"));
            personalizadoResumenService.calcularResumen(keyUsu, fase.getCodigo(),
                    parametros.get("codUsuario"));
            PersonTicketRCE personTicket = personTicketDao.obtenerPersonalizadoTicket(keyUsu, numTicket, 0);
            // `equalsIgnoreCase` on the literal also accepts "c" and returns false for a null
            // delta type, so a null value skips the validation.
            if ("C".equalsIgnoreCase(personTicket.getInd_tipo_delta())
                    && LIS_FASES_VALIDAR_RESUMEN.contains(fase)) {
                validarResumenes(fase);
            }

            // Reached only when download, migration and summaries finished without an exception;
            // failures inside `validarResumenes` are logged there and do not prevent success.
            actualizarTicketExitoso(keyUsu, procesoMasivo);
        } catch (Exception e) {
            LOGGER.error("error no controlado", e);
            actualizarTicketFallido(keyUsu, procesoMasivo);
        } finally {
            App.PROCESOS.remove(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu());
            LOGGER.info("Fin del personalizado de RCE en {} milisegundos",
                    Duration.between(startTime, Instant.now()).toMillis());
        }
    }

    /**
     * Builds a header row for book 080000 and stores it through the preliminary DAO. Phase 3 gets
     * the preliminary register state, and phases 4 and 5 both get the state for a register being
     * generated.
     */
    private void agregarCabComproLibro(String codFase, String codUsuarioSol) {
        if (codFase.equals("5") || codFase.equals("3") || codFase.equals("4")) {
            // El codigo de libro usado en el servicio es 080000
            String codEstadoRegistro = null;
            String codTipPreliminar = "1";
            if (codFase.equals("3")) {
                codEstadoRegistro = ConstantesFormulario.COD_ESTADO_REGIS_PRELIMINAR.toString();
            } else if (codFase.equals("4")) {
                codEstadoRegistro = ConstantesFormulario.COD_ESTADO_REGIS_EN_GENERACION_REGISTRO.toString();
            } else if (codFase.equals("5")) {
                codEstadoRegistro = ConstantesFormulario.COD_ESTADO_REGIS_EN_GENERACION_REGISTRO.toString();
            }
            String indInfoPreliminarND = "1";
            String codTipoRegistro = "1";
            String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

            CabRegLbroRCE cabRegLbro = CabRegLbroRCE.builder().build();
            cabRegLbro.setNum_ruc(keyUsu.getNumRuc());
            // The period comes from `ConstantesFormulario.PERIODO`, not from `keyUsu`, so it does
            // not follow the job's own period.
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
            // Example: `CONTABILIDAD` equal to "PEN" stores "1"; any other value stores "2".
            cabRegLbro.setInd_contabilidad(ConstantesFormulario.CONTABILIDAD.equals("PEN") ? "1" : "2");
            cabRegLbro.setCod_usuregis(codUsuarioSol);
            cabRegLbro.setFec_regis(fecha);

            cabRegLbro.setCod_usumodif(codUsuarioSol);
            cabRegLbro.setFec_modif(fecha);

            // An insert failure is only printed, so the job goes on to the download either way.
            try {
                preliminarRCEDAO.agregarCabRegLbro(keyUsu, cabRegLbro);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs two independent checks against files in the ticket folder
     * RUTA_APP/data/usuario/<ruc>/RCE/<period>/files/<ticket>. Each check has its own try block,
     * so a failure in the first check still lets the second one run.
     */
    private void validarResumenes(FaseComprasEnum fase) {
        Path ticketFolderPath = Paths.get(Parametros.RUTA_APP, "/data/usuario/", keyUsu.getNumRuc(),
                "RCE", keyUsu.getPerTribu(), "files", numTicket);
        try {
            LOGGER.info("validar resumen de comprobantes de portal");
            // The path returned by `findAndUnzipTo` for the named entry is passed on as the file
            // to validate.
            Path fileInDirectory = PersonalizadoZipUtil.findAndUnzipTo(ticketFolderPath,
                    "resumenComprobantes", "resumenesComprobantes.txt");
            personalizadoResumenService.validarResumenComprobantes(keyUsu, parametros.get("razonSocial"),
                    fileInDirectory, fase);
        } catch (Exception e) {
            LOGGER.error("error en validacion de resumenes de comprobantes", e);
        }

        try {
            LOGGER.info("validar resumen de inconsistencias de portal");
            Path fileInDirectory = PersonalizadoZipUtil.findAndUnzipTo(ticketFolderPath, "resumenInconsistencias",
                    "resumenesInconsistencias.txt");
            personalizadoResumenService.validarResumenInconsistencias(keyUsu, fileInDirectory, fase);
        } catch (Exception e) {
            LOGGER.error("error en validacion de resumenes de inconsistencias", e);
        }
    }

    /**
     * Returns true only when every row for the ticket and book 080000 has reached `DESCARGADO_OK`.
     * Any exception inside is logged and the method returns false instead of throwing. On success
     * the mass-process record moves to `DESCARGADO`.
     */
    public boolean procesarDescarga() throws Exception {
        LOGGER.info(">>>>>>>>INICIA PROCESO DE DESCARGA DATA SUNAT >>>>>>>>>>>>");
        boolean exitoDescarga = false;

        try {
            String USUARIO_SOL = usuarioSol;
            String perPeriodoTributario = keyUsu.getPerTribu();

            // Blocks until the remote ticket state is 06 or 07; only 07 stops the download here.
            String estadoDescarga = esperarEstadoTicketProcesado(perPeriodoTributario, numTicket);
            if ("07".equalsIgnoreCase(estadoDescarga)) {
                return exitoDescarga;
            }

            // REVISAR SI BDLOCAL TIENE DATOS, SI ES QUE TIENE MARCAR COMO DESCARGADOS
            List<PersonCargaRCE> listaDescargados = personalizadoCargaRCEDAO.obtenerListaArchivosPersonalizados(keyUsu, numTicket, "080000");
            LOGGER.info("listaDescargados: " + listaDescargados.size());

            ListFragmentoPersonalizadoResponse reportes = ClienteRest.getInstance().listaFragmentoPerzonalizado(numTicket);
            if (listaDescargados.size() == 0) {
                for (ListFragmentoPersonalizadoResponse.ArchivoReporte archivo : reportes.getArchivoReporte()) {
                    String cod_libro = "080000";
                    String nom_archivo = archivo.getNomArchivoReporte();
                    // Type and fragment number come from the file name; see the two parser methods
                    // below for the rules.
                    String ind_tipo_frag = obtenerTipoFragmento(archivo.getNomArchivoReporte()).getCodigo();
                    String num_fragmento = obtenerNumeroFragmento(archivo.getNomArchivoReporte());
                    Integer ind_etapa_des = EnumEstadosDescarga.REGISTRADO.getCodigo();
                    Integer ind_etapa_car = EnumEstadosCarga.REGISTRADO.getCodigo();
                    String cod_usuregis = USUARIO_SOL;
                    String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

                    LOGGER.info("nombre de achivo a insertar en personCarga: " + archivo.getNomArchivoReporte());
                    PersonCargaRCE personCarga = PersonCargaRCE.builder()
                            .num_ticket(numTicket)
                            .cod_libro(cod_libro)
                            .nom_archivo(nom_archivo)
                            .ind_tipo_frag(ind_tipo_frag)
                            .num_fragmento(num_fragmento)
                            .ind_etapa_des(ind_etapa_des)
                            .ind_etapa_car(ind_etapa_car)
                            .cod_usuregis(cod_usuregis)
                            .fec_regis(fec_regis)
                            .build();
                    personalizadoCargaRCEDAO.insertar(keyUsu, personCarga);
                }
                // The process is marked `DESCARGANDO` only after the rows are first registered,
                // not on a rerun.
                actualizaEstadoProcesoMasivo(numTicket, EnumEstadosProceso.DESCARGANDO);
            } else {
                LOGGER.info("verificaArchivosPersonalizadoDescargadosOK");
                verificaArchivosPersonalizadoDescargadosOK(numTicket);
            }

            LOGGER.info("inicio de la descarga...");
            int contador = 0;
            // At most five download rounds. After each round the rows are read again, and the loop
            // ends early only when all of them are downloaded.
            while (!exitoDescarga && contador < 5) {
                LOGGER.info("contador de intentos: " + contador);
                descargarArchivos(numTicket, codProceso, keyUsu.getNumRuc(), USUARIO_SOL, keyUsu.getPerTribu());
                listaDescargados = personalizadoCargaRCEDAO
                        .obtenerListaArchivosPersonalizados(keyUsu, numTicket, "080000");
                LOGGER.info("cantidad lista descargados : " + listaDescargados.size());
                // The loop breaks on the first row still below `DESCARGADO_OK`, so the flag ends
                // true only if every row passed. Example: states OK, OK, pending gives false; an
                // empty list leaves it false.
                for (PersonCargaRCE personalizadoDesc : listaDescargados) {
                    if (personalizadoDesc.getInd_etapa_des().intValue() < EnumEstadosDescarga.DESCARGADO_OK
                            .getCodigo()) {
                        exitoDescarga = false;
                        break;
                    } else {
                        exitoDescarga = true;
                    }
                }
                contador++;
            }
            if (exitoDescarga) {
                actualizaEstadoProcesoMasivo(numTicket, EnumEstadosProceso.DESCARGADO);
            }

        } catch (Exception e) {
            LOGGER.error("error no controlado", e);
            e.printStackTrace();
        }
        LOGGER.info(">>>>>>>>FINALIZA PROCESO DE DESCARGA DATA SUNAT >>>>>>>>>>>>");
        return exitoDescarga;
    }

    /**
     * Polls the ticket state every 3000 ms with no limit on attempts. An empty answer, a missing
     * list or an exception from the REST call leads to another poll, so the method returns only
     * "06" or "07", or throws if the sleep is interrupted. The query uses the period from
     * `keyUsu`, not the `perPeriodoTributario` argument.
     */
    private String esperarEstadoTicketProcesado(String perPeriodoTributario, String numTicket) throws InterruptedException {
        int intervaloMilisegundos = 3000;
        int intentos = 0;

        while (true) {
            try {
                EstadoEnvioTicket estadoEnvio = ClienteRest.getInstance()
                        .obtenerListaEstadoEnvioTicket(keyUsu.getPerTribu(), numTicket, null);

                if (estadoEnvio == null || estadoEnvio.getRegistros() == null || estadoEnvio.getRegistros().isEmpty()) {
                    LOGGER.warn("No se encontrÃ³ informaciÃ³n del ticket en el intento " + intentos);
                } else {
                    // Only the first record of the answer is read; its state code decides the
                    // outcome.
                    String codEstado = estadoEnvio.getRegistros().get(0).getCodEstadoProceso();
                    LOGGER.info("Estado actual del ticket: " + codEstado);

                    // Estados finales posibles
                    if ("06".equals(codEstado)) {
                        LOGGER.info("El ticket ha sido procesado correctamente.");
                        return "06";
                    }

                    if ("07".equals(codEstado)) {
                        LOGGER.info("El ticket no se procesÃ³ correctamente.");
                        return "07";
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
     * Names without "propuestas" are treated as ALTAS. For the others, everything from the first
     * dot on is dropped, the rest is split on underscores and the sixth part is looked up as the
     * type code. Example: "x_propuestas_p_q_r_S_t_7.zip" gives the parts x, propuestas, p, q, r,
     * S, t, 7, so "S" is looked up.
     */
    private EnumTipoFragmento obtenerTipoFragmento(String nombreArchivoPersonalizado) {
        if (nombreArchivoPersonalizado == null || !nombreArchivoPersonalizado.contains("propuestas")) {
            return EnumTipoFragmento.ALTAS;
        }
        String[] partesNombre = nombreArchivoPersonalizado.split("\\.")[0].split("_");
        if (partesNombre.length > 5) {
            return EnumTipoFragmento.getByCodigo(partesNombre[5]);
        }
        LOGGER.warn("Formato inesperado en nombre de archivo: " + nombreArchivoPersonalizado);
        return EnumTipoFragmento.ALTAS;
    }

    /**
     * Same split as `obtenerTipoFragmento` but reads the eighth part; with the example name
     * "x_propuestas_p_q_r_S_t_7.zip" it returns "7". Names with fewer than eight parts, or without
     * "propuestas", give an empty string.
     */
    private String obtenerNumeroFragmento(String nombreArchivoPersonalizado) {
        if (nombreArchivoPersonalizado == null || !nombreArchivoPersonalizado.contains("propuestas")) {
            return "";
        }
        String[] partesNombre = nombreArchivoPersonalizado.split("\\.")[0].split("_");
        if (partesNombre.length > 7) {
            return partesNombre[7];
        }
        LOGGER.warn("Formato de nombre de archivo inesperado: " + nombreArchivoPersonalizado);
        return "";
    }

    /**
     * Makes the download state in the database match the files in the ticket folder. A file found
     * locally promotes its row to `DESCARGADO_OK`. A row marked `DESCARGADO_OK` whose file is gone
     * is reset to `REGISTRADO`, so the download loop fetches it again, and the method returns
     * false. Rows in other states are left unchanged.
     */
    private boolean verificaArchivosPersonalizadoDescargadosOK(String numTicket) {
        boolean archivosOK = true;

        try {
            String fileFullPath = ExportarUtil.crearDirectorioTicket(
                    keyUsu.getNumRuc(), "RCE", keyUsu.getPerTribu(), numTicket
            ).replace("\\", "/");

            File directorio = new File(fileFullPath);
            File[] archivosLocales = directorio.listFiles();

            // `listFiles` returns null when the path cannot be listed as a directory; then no row
            // is changed.
            if (archivosLocales == null) {
                LOGGER.warn("No se pudo listar archivos en el directorio: " + fileFullPath);
                return false;
            }

            List<PersonCargaRCE> listaDescargados = personalizadoCargaRCEDAO
                    .obtenerListaArchivosPersonalizados(keyUsu, numTicket, "080000");

            for (PersonCargaRCE archivo : listaDescargados) {
                boolean existeLocal = Arrays.stream(archivosLocales)
                        .anyMatch(f -> f.getName().equals(archivo.getNom_archivo()));

                if (existeLocal &&
                        archivo.getInd_etapa_des() < EnumEstadosDescarga.DESCARGADO_OK.getCodigo()) {

                    archivo.setInd_etapa_des(EnumEstadosDescarga.DESCARGADO_OK.getCodigo());
                    personalizadoCargaRCEDAO.editaIndicadorEtapaDescarga(keyUsu, archivo);
                }

                if (!existeLocal &&
                        archivo.getInd_etapa_des().intValue() == EnumEstadosDescarga.DESCARGADO_OK.getCodigo()) {

                    archivo.setInd_etapa_des(EnumEstadosDescarga.REGISTRADO.getCodigo());
                    personalizadoCargaRCEDAO.editaIndicadorEtapaDescarga(keyUsu, archivo);
                    archivosOK = false;
                }
            }

        } catch (Exception e) {
            archivosOK = false;
            LOGGER.error("Error al verificar archivos personalizados descargados OK: ", e);
        }

        return archivosOK;
    }

    /**
     * Downloads only the rows still below `DESCARGADO_OK`. If there are none it returns at once,
     * which lets a retry round in `procesarDescarga` cost only one query. Errors are logged and
     * not thrown.
     */
    public void descargarArchivos(String numTicket, String codProceso, String numRuc, String usuarioSOL,
                                  String perTributario) {
        try {
            List<PersonCargaRCE> archivosPendientes = obtenerArchivosPendientes(numTicket);

            if (archivosPendientes.isEmpty()) {
                LOGGER.info("No hay archivos pendientes para descargar.");
                return;
            }

            // A concurrent queue lets several workers take files from the same list.
            ConcurrentLinkedQueue<PersonCargaRCE> colaDescarga = new ConcurrentLinkedQueue<>(archivosPendientes);

            iniciarDescargaMultihilo(colaDescarga, codProceso, numRuc, usuarioSOL, perTributario);

            // Logged after all workers have ended, so the count shows how many items the workers
            // left in the queue.
            LOGGER.info("Descarga personalizada finalizada. Archivos restantes en cola: " + colaDescarga.size());

        } catch (Exception e) {
            LOGGER.error("Error al descargar archivos personalizados para el ticket: " + numTicket, e);
        }
    }

    /**
     * Reads the rows for the ticket and book 080000 again on each call, so states changed by
     * earlier rounds are taken into account.
     */
    private List<PersonCargaRCE> obtenerArchivosPendientes(String numTicket) throws Exception {
        List<PersonCargaRCE> listaDescargados = personalizadoCargaRCEDAO
                .obtenerListaArchivosPersonalizados(keyUsu, numTicket, "080000");

        return listaDescargados.stream()
                .filter(p -> p.getInd_etapa_des() < EnumEstadosDescarga.DESCARGADO_OK.getCodigo())
                .peek(p -> LOGGER.info("Archivo pendiente agregado a cola: " + p.getNom_archivo()))
                .collect(Collectors.toList());
    }

    /**
     * Starts three `HiloDescargaPersonalizado` tasks that share one queue, then blocks until all
     * of them end. `shutdown` accepts no new tasks but lets the running ones finish, and the wait
     * has no practical time limit.
     */
    private void iniciarDescargaMultihilo(ConcurrentLinkedQueue<PersonCargaRCE> colaDescarga,
                                          String codProceso,
                                          String numRuc,
                                          String usuarioSOL,
                                          String perTributario) {

        int cantidadHilos = 3;
        ExecutorService executor = Executors.newFixedThreadPool(cantidadHilos);

        for (int i = 0; i < cantidadHilos; i++) {
            Runnable tarea = new HiloDescargaPersonalizado(
                    colaDescarga, codProceso, numRuc, usuarioSOL, perTributario
            );
            LOGGER.info("Iniciando hilo de descarga personalizado #" + i);
            executor.execute(tarea);
        }

        executor.shutdown();

        try {
            executor.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so code further up can still see that the thread was
            // interrupted.
            Thread.currentThread().interrupt();
            LOGGER.error("Descarga interrumpida", e);
        }
    }

    /**
     * A missing record raises an exception inside the try, which the catch wraps again. The caller
     * therefore always gets a `RuntimeException` with the message "Error al consultar proceso
     * masivo..." and the original error as its cause.
     */
    private ProcMasivoRCE obtenerProcesoMasivo(KeyUsu keyUsu, String numTicket) throws RuntimeException {
        try {
            var procesoMasivo = procesoMasivoDAO.buscarProcesoMasivo(keyUsu, numTicket);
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
     * On success it sets `DATOS_MIGRADOS` and the load result `CORRECTO`; on failure it sets
     * `FINALIZADO_ERROR_SISTEMA` and `CON_ERRORES`. The process record is updated before the
     * ticket, so an exception in the first update skips the second. Errors are only logged.
     */
    private void actualizarTicket(KeyUsu keyUsu, ProcMasivoRCE procMasivo, boolean isSuccessful) {
        try {
            var nuevoEstado = isSuccessful ? EnumEstadosProceso.DATOS_MIGRADOS.getCodigo()
                    : EnumEstadosProceso.FINALIZADO_ERROR_SISTEMA.getCodigo();

            var resultadoCarga = isSuccessful
                    ? EnumResultadoCarga.CORRECTO.getCodigo()
                    : EnumResultadoCarga.CON_ERRORES.getCodigo();

            // One timestamp is used for both the modification date and the end date, so the two
            // always match.
            var fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

            procMasivo.setCod_esta_proceso(nuevoEstado);
            procMasivo.setFec_modif(fechaActual);
            procMasivo.setFec_fin_proceso(fechaActual);

            procesoMasivoDAO.actualizarProceso(procMasivo, keyUsu);

            personTicketDao.actualizarEstado(keyUsu, procMasivo.getNum_ticket(), resultadoCarga);

        } catch (Exception e) {
            LOGGER.error("No se pudo actualizar el estado del ticket personalizado: "
                            + procMasivo.getNum_ticket() + " -> " + (isSuccessful ? "OK" : "ERROR"),
                    e);
        }
    }

    /**
     * Reads the process record again by ticket instead of using the instance held by `run`, and
     * sets only the state and modification date, not the end date. A missing record gives a
     * warning and no update; errors are logged and not thrown.
     */
    private void actualizaEstadoProcesoMasivo(String numTicket, EnumEstadosProceso estado) {
        try {
            ProcMasivoRCE procMasivo = procesoMasivoDAO.buscarProcesoMasivo(keyUsu, numTicket);
            if (procMasivo != null) {
                procMasivo.setCod_esta_proceso(estado.getCodigo());
                procMasivo.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                procesoMasivoDAO.actualizarProceso(procMasivo, keyUsu);
            } else {
                LOGGER.warn("No se encontrÃ³ proceso masivo para el ticket: " + numTicket);
            }
        } catch (Exception e) {
            LOGGER.error("No se pudo actualizar el estado del ticket personalizado: " + numTicket + " -> " + estado, e);
        }
    }

}
