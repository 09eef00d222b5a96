/*
 * Builds the ticket status listing for the RCE book from local process records, then pages it in
 * memory. obtenerListaEstadoEnvioTicketRCE asks the DAO for each month from perIni to perFin. For
 * each record it normalises the state code and, for process 12, syncs the state with the REST
 * service, persisting final states. It also lists the report files in the ticket's folder under
 * the RUC data path and fills the ticket detail from the summary row, or else by counting rows in
 * those files. The DAO field and the static RUC and token of IntegradorDesktopApp are shared by
 * these steps, so the user session must be loaded first.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EstadoEnvioTicketRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListFragmentoPersonalizadoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasResRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumEstadosProceso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.EstadoEnvioTicketService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * <p>
 * Nombre: EstadoEnvioTicketServiceImpl.java
 * </p>
 * <p>
 * Implementación que se encarga de implementar la
 * interface EstadoEnvioTicketService.java
 * </p>
 */
public class EstadoEnvioTicketServiceImpl implements EstadoEnvioTicketService {

    /**
     * One DAO instance per service object; every query and the state update below go through it.
     */
    private IProcesoMasivoRCEDAO iProcesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();

    private final static Logger LOGGER = Logger.getLogger(EstadoEnvioTicketServiceImpl.class);

    @Override
    public EstadoEnvioTicketRCE obtenerListaEstadoEnvioTicketRCE(String numRuc, String perIni, String perFin,
            String numTicket, int page, int perPage) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos,
            SQLException {
        try{
        // Current timestamp, used below as the load date of any record that has none.
        Format formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String hora = formatter.format(new Date());
        List<EstadoEnvioTicketRCE.Registros> responseEstadoTicketList = new ArrayList<>();
        EstadoEnvioTicketRCE responseConsultaEstadoTicket = new EstadoEnvioTicketRCE();

        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMM");
        // Both periods must be yyyyMM, for example "202401"; a bad value throws a parse exception
        // that the outer catch logs and rethrows.
        YearMonth perIniYM = YearMonth.parse(perIni, dateTimeFormatter);
        YearMonth perFinYM = YearMonth.parse(perFin, dateTimeFormatter);
        boolean isMayorIni = true;
        List<ProcMasivoRCE> procMasivo = new ArrayList<>();

        // One DAO query per month, with the same month as start and end: perIni 202311 and perFin
        // 202401 give three queries, for 202311, 202312 and 202401. If perIni is after perFin no
        // query runs and the list stays empty.
        while (isMayorIni) {
            if (perIniYM.isAfter(perFinYM)) {
                isMayorIni = false;
                continue;
            }
            procMasivo.addAll(obtenerProcesoMasivoDAO(numRuc, perIniYM.format(dateTimeFormatter),
                    perIniYM.format(dateTimeFormatter), numTicket));
            perIniYM = perIniYM.plusMonths(1);
        }

        Paginacion paginacion = new Paginacion();
        paginacion.setPage(page);
        paginacion.setPerPage(perPage);
        // The total counts every record found, before the page is cut out below.
        paginacion.setTotalRegistros(procMasivo.size());

        procMasivo.forEach(dato ->{
            EstadoEnvioTicketRCE.Registros registros = new EstadoEnvioTicketRCE.Registros();
            registros.setNumTicket(dato.getNum_ticket());
            registros.setPerTributario(String.valueOf(dato.getPer_peri_tributa()));
            if(dato.getFec_carg_impor()==null){
                registros.setFecCargaImportacion(hora);
            }else{
                registros.setFecCargaImportacion(dato.getFec_carg_impor());
            }
            String estadoProceso = dato.getDes_estado_proceso();
            String codEstadoProceso = dato.getCod_esta_proceso();

            // For processes 80 to 84, states 07, 08, 09 and 10 are shown to the user as 06,
            // Terminado.
            if(Arrays.asList("80","81","82","83","84").contains(String.valueOf(dato.getCod_proceso()))){
                if(Arrays.asList("07","08","09","10").contains(dato.getCod_esta_proceso())){
                    codEstadoProceso="06";
                    estadoProceso="Terminado";
                }
            }

            // This may change the record's description and state code. codEstadoProceso was read
            // before this call, but the lines below read the record after it, so the description
            // and the ticket detail can show the synced state.
            actualizarEstadoProcesoEnvioInformacion(dato);

            registros.setCodProceso(String.valueOf(dato.getCod_proceso()));
            registros.setDesProceso(dato.getDes_proceso());
            registros.setNomArchivoImportacion(dato.getNom_arch_impor());
            registros.setCodEstadoProceso(codEstadoProceso);

            // Four-character state codes get no description. State 07 is described with the text
            // of code 11; every other code uses its own text.
            if(dato.getCod_esta_proceso().length()!=4) {
                if("07".equalsIgnoreCase(dato.getCod_esta_proceso())){
                    registros.setDesEstadoProceso(EnumEstadosProceso.getByCodigo("11").getDescripcion());
                }else{
                    registros.setDesEstadoProceso(EnumEstadosProceso.getByCodigo(dato.getCod_esta_proceso()).getDescripcion());
                }

            }

            // 1 when the ticket folder holds more than one entry, otherwise 0.
            registros.setShowReporteDescarga(validaArchivoReporte(dato.getNum_ticket(), dato.getPer_peri_tributa()));

            ListFragmentoPersonalizadoResponse listaArchivo =listarArchivoReporte(dato.getNum_ticket(),dato.getPer_peri_tributa());
            List<EstadoEnvioTicketRCE.Archivos> listaArch = new ArrayList<>();
            for(ListFragmentoPersonalizadoResponse.ArchivoReporte item: listaArchivo.getArchivoReporte()){
                EstadoEnvioTicketRCE.Archivos archivoReporte = new EstadoEnvioTicketRCE.Archivos();

                archivoReporte.setNomArchivoReporte(item.getNomArchivoReporte());

                listaArch.add(archivoReporte);
            }
            // An empty file list is sent as null rather than as an empty list.
            registros.setArchivoReporte(listaArch.isEmpty()?null:listaArch);
            try {

                // The summary row is looked up with the RUC of the logged-in user, not the numRuc
                // argument.
                ProcMasResRCE procMasRes =obtenerProcesoMasRes(Utilitario.obtenerUsuarioBean().getNumRUC(),dato.getPer_peri_tributa(),dato.getNum_ticket());
                EstadoEnvioTicketRCE.DetalleTicket detalleTicket = new EstadoEnvioTicketRCE.DetalleTicket();
                detalleTicket.setNumTicket(dato.getNum_ticket());
                detalleTicket.setDesEstadoEnvio(dato.getDes_estado_proceso());
                detalleTicket.setCodEstadoEnvio(dato.getCod_esta_proceso());
                detalleTicket.setDesProceso(obtenerDescripcionProceso(dato.getCod_proceso()));
                // fec_regis must be at least 16 characters, such as "2024-01-15 09:30:45", which
                // gives "2024-01-15" and "09:30". A shorter value throws an unchecked exception
                // that leaves the whole listing through the outer catch.
                detalleTicket.setFecCargaImportacion(dato.getFec_regis().substring(0,10));
                detalleTicket.setHoraCargaImportacion(dato.getFec_regis().substring(11,16));
                // With no result row for the ticket the rejected count stays zero.
                detalleTicket.setCntFilasvalidada(0);
                detalleTicket.setCntCPError(0);
                detalleTicket.setCntCPInformados(0);
                if(procMasRes!=null){
                    detalleTicket.setCntFilasvalidada(procMasRes.getCnt_filas_validada());
                    detalleTicket.setCntCPError(procMasRes.getCnt_cp_error());
                    detalleTicket.setCntCPInformados(procMasRes.getCnt_cp_informados());
                } else {
                    // An export keeps no summary row: it counts the rows of its zip, txt or csv files, as the server counts its file.
                    int filas = contarFilasZip(dato.getNum_ticket(), dato.getPer_peri_tributa(), listaArch);
                    detalleTicket.setCntFilasvalidada(filas);
                    detalleTicket.setCntCPInformados(filas);
                }
                registros.setDetalleTicket(detalleTicket);


            } catch (ExceptionSinPermiso exceptionSinPermiso) {
                exceptionSinPermiso.printStackTrace();
            } catch (ExceptionBD exceptionBD) {
                exceptionBD.printStackTrace();
            } catch (ExceptionArchivos exceptionArchivos) {
                exceptionArchivos.printStackTrace();
            }
            responseEstadoTicketList.add(registros);
        });
        // page is zero-based: page 2 with perPage 10 skips 20 rows and returns rows 21 to 30. A
        // page past the end gives an empty list, while the pagination still reports the full
        // total.
        int offset = page * perPage;
        List<EstadoEnvioTicketRCE.Registros> listadoFinal = responseEstadoTicketList.stream().skip(offset).limit(perPage)
                .collect(Collectors.toList());

        responseConsultaEstadoTicket.setRegistros(listadoFinal);
        responseConsultaEstadoTicket.setPaginacion(paginacion);

        return responseConsultaEstadoTicket;
        }catch(Exception e){
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Metodo para sincronizar el estado del proceso del servidor con el estado del proceso local
     */
    private void actualizarEstadoProcesoEnvioInformacion(ProcMasivoRCE procesoLocal) {
        // Local states treated as final: once a record holds one of these, its state is no longer
        // taken from the server.
        List<String> estadosFinalesProcesoLocal = Arrays.asList("11", "03", "10");
        try {
            // Only process 12 is synced. A non-numeric process code throws here and is only logged
            // by the catch below.
            if (12 != Integer.parseInt(procesoLocal.getCod_proceso())) {
                return;
            }

            String periodo = procesoLocal.getPer_peri_tributa();
            String codLibro = "080000";
            String numTicket = procesoLocal.getNum_ticket();

            // Asks the server for this one ticket in its own period, first page of up to 20 rows,
            // for book 080000.
            EstadoEnvioTicketRCE listado = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
                    .obtenerListaEstadoEnvioTicketRCE(periodo, periodo, 0, 20, numTicket, "3", codLibro);

            if (listado.getRegistros().isEmpty()) {
                return;
            }

            // Only the first row returned by the server is used.
            EstadoEnvioTicketRCE.Registros procesoServidor = listado.getRegistros().get(0);
            // The server's process description is copied even when the local state is already
            // final, because this step runs before that check.
            if (procesoServidor.getDesProceso() != null && !procesoServidor.getDesProceso().equalsIgnoreCase(procesoLocal.getDes_proceso())) {
                procesoLocal.setDes_proceso(procesoServidor.getDesProceso());
            }
            if (estadosFinalesProcesoLocal.contains(procesoLocal.getCod_esta_proceso())) {
                return;
            }

            // Server state 07 becomes the system-error final state, and 06 becomes local 10. Any
            // other server state leaves the local code as it was.
            switch (procesoServidor.getCodEstadoProceso()) {
                case "07":
                    procesoLocal.setCod_esta_proceso(EnumEstadosProceso.FINALIZADO_ERROR_SISTEMA.getCodigo());
                    break;
                case "06":
                    procesoLocal.setCod_esta_proceso("10");
                    break;
                default:
            }
            // Persists only when the mapped code is in the final list. For example, local 05 with
            // server 06 becomes 10 and is saved.
            if (estadosFinalesProcesoLocal.contains(procesoLocal.getCod_esta_proceso())) {
                actualizarEstadoProcesoLocal(procesoLocal);
            }

        } catch (Exception e) {
            // Errors are logged and swallowed. The record keeps whatever changes were already
            // made, and the listing goes on.
            LOGGER.error(e);
        }
    }

    /**
     * Actualiza en base de datos el estado del proceso
     */
    private void actualizarEstadoProcesoLocal(ProcMasivoRCE procesoLocal) throws ExceptionBD {
        // Keys read by the DAO update: the record is found by RUC, ticket and period. It is
        // stamped with the session user's SOL user and the current time formatted by
        // FechasConversor.
        Map<String, String> queryString = new HashMap<>();
        queryString.put("numRuc", procesoLocal.getNum_ruc());
        queryString.put("numTicket", procesoLocal.getNum_ticket());
        queryString.put("perPeriodoTributario", procesoLocal.getPer_peri_tributa());
        queryString.put("codEstadoProceso", procesoLocal.getCod_esta_proceso());
        queryString.put("usuarioSOL", Utilitario.obtenerUsuarioBean().getUsuarioSOL());
        queryString.put("fecModif", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
        iProcesoMasivoDAO.actualizarEstadoProcesoMasivo(queryString);
    }

    /**
     * Rows of the files inside the ticket's zips and of its bare txt and csv files, each without its header line
     * and its TOTALES line.
     */
    private int contarFilasZip(String numTicket, String periodo, List<EstadoEnvioTicketRCE.Archivos> archivos) {
        int filas = 0;
        // Same ticket folder as listarArchivoReporte, built from the application's RUC and the
        // given period.
        String ruta = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RCE", periodo) + "/files/" + numTicket + "/";
        for (EstadoEnvioTicketRCE.Archivos archivo : archivos) {
            // Every entry of each zip is counted. A file that cannot be opened or read is logged
            // and skipped, so the total covers only the readable files.
            if (archivo.getNomArchivoReporte().endsWith(".zip")) {
                try (ZipFile zip = new ZipFile(ruta + archivo.getNomArchivoReporte())) {
                    for (ZipEntry entrada : Collections.list(zip.entries())) {
                        filas += contarFilas(zip.getInputStream(entrada));
                    }
                } catch (IOException e) {
                    LOGGER.error(e);
                }
            } else if (archivo.getNomArchivoReporte().endsWith(".txt") || archivo.getNomArchivoReporte().endsWith(".csv")) {
                try (InputStream flujo = new FileInputStream(ruta + archivo.getNomArchivoReporte())) {
                    filas += contarFilas(flujo);
                } catch (IOException e) {
                    LOGGER.error(e);
                }
            }
        }
        return filas;
    }

    /** Rows of one file, without its header line and its TOTALES line. */
    private static int contarFilas(InputStream flujo) {
        // The caller owns the stream and closes it; this method does not.
        BufferedReader lector = new BufferedReader(new InputStreamReader(flujo, StandardCharsets.UTF_8));
        // Non-blank lines without "|TOTALES|", minus one for the header. A header, three data
        // lines and a totals line give 3. An empty file gives max(0, -1) = 0.
        return Math.max(0, (int) lector.lines().filter(linea -> !linea.isBlank() && !linea.contains("|TOTALES|")).count() - 1);
    }

    private ProcMasResRCE obtenerProcesoMasRes(String numRuc, String periodo, String numTicket)
            throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {

        // The caller treats a null result as a ticket with no summary row.
        ProcMasResRCE prmRes = iProcesoMasivoDAO.obtenerProcesoMasivoRes(numRuc, periodo, numTicket);

        return prmRes;
    }

    /**
     * Maps codes 01 to 06 to their text; any other code gives an empty string.
     */
    private String obtenerDescripcionEstadoProc(String codEstadoProce) {
        switch (codEstadoProce) {
        case "01":
            return "Cargado (solicitado)";
        case "02":
            return "Validando Archivo ";
        case "03":
            return "Procesado con Errores";
        case "04":
            return "Procesado";
        case "05":
            return "En proceso";
        case "06":
            return "Terminado";
        }
        return "";
    }

    private List<ProcMasivoRCE> obtenerProcesoMasivoDAO(String numRuc, String iniPeriodo, String finPeriodo,
            String numTicket) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos, SQLException {

        // Called once per month by the loop above, with the same month as start and end.
        return iProcesoMasivoDAO.obtenerListadoProcesoMasivoFiltro(numRuc, iniPeriodo, finPeriodo, numTicket);
    }

    private int validaArchivoReporte(String numTicket, String periodo) {

        // The folder is resolved with the record's own period, as in listarArchivoReporte.
        String rutaSqlite = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RCE",periodo);
        String ruta = rutaSqlite + "/files" + "/" + numTicket + "/";

        File file = new File(ruta);

        if (file.exists()) {
            File lista[] = file.listFiles();

            // A folder holding exactly one entry counts as having no report, the same threshold
            // listarArchivoReporte uses to switch to zip-only listing.
            if (lista.length > 1) {

                return 1;
            }
        }

        return 0;
    }
    
    @Override
	public void descargarArchivoXNombre(String periodo, String nombre, String numTicket) throws Exception {
		// The arguments are passed in a different order: period, ticket, then name.
		ExportarUtil.descargarNombreArchivo(periodo, numTicket, nombre);
	}

    @Override
    public ListFragmentoPersonalizadoResponse listarArchivoReporte(String numTicket, String periodo) {

        ListFragmentoPersonalizadoResponse archivoReporte = new ListFragmentoPersonalizadoResponse();
        List<ListFragmentoPersonalizadoResponse.ArchivoReporte> reporte = new ArrayList<>();


        String rutaSqlite = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RCE", periodo);
        String ruta = rutaSqlite + "/files" + "/" + numTicket + "/";

        // A missing folder leaves the list empty, and the response carries that empty list.
        File file = new File(ruta);
        try {
            if (file.exists()) {
                File lista[] = file.listFiles();

                // With more than one entry, only names ending in ".zip" (case-sensitive, at least
                // four characters) are listed. With one or no entry, that entry is listed whatever
                // its extension.
                if (lista.length > 1) {
                    for (File archivo : lista) {
                        ListFragmentoPersonalizadoResponse.ArchivoReporte archivoLista = new ListFragmentoPersonalizadoResponse.ArchivoReporte();
                        if (archivo.getName().length() > 3) {
                            String extArchivo=archivo.getName().substring(archivo.getName().length()-4);
                            if(extArchivo.equals(".zip")){

                                archivoLista.setNomArchivoReporte(archivo.getName());
                                reporte.add(archivoLista);

                            }

                        }


                    }
                } else {

                    for (File archivo : lista) {
                        ListFragmentoPersonalizadoResponse.ArchivoReporte archivoLista = new ListFragmentoPersonalizadoResponse.ArchivoReporte();

                        archivoLista.setNomArchivoReporte(archivo.getName());
                        reporte.add(archivoLista);


                    }

                }
            }
            archivoReporte.setArchivoReporte(reporte);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return archivoReporte;

    }
    
	/**
	 * The code is compared with the decimal text of each number, so only exact "80", "81", "82",
	 * "84" or "111" match. Any other code, 83 included, gives an empty description.
	 */
	private String obtenerDescripcionProceso(String codProc) {
		String desc = "";
		if (String.valueOf(80).equals(codProc)) {
			desc = "Generar Archivo personalizado Propuesta";
		} else if (String.valueOf(81).equals(codProc)) {
			desc = "Generar Archivo personalizado Preliminar RCE";
		} else if (String.valueOf(82).equals(codProc)) {
			desc = "Generar Archivo personalizado Preliminar Registrado RCE";
		} else if (String.valueOf(111).equals(codProc)) {
			desc = "Generar Archivo personalizado Libros";
		} else if (String.valueOf(84).equals(codProc)) {
			desc = "Generar Archivo personalizado Ajustes Posteriores";
		}
		return desc;

	}
}
