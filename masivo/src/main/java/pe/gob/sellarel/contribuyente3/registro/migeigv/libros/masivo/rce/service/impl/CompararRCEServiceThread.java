/*
 * Runs as a background job that loads a pipe-delimited comparison file for one taxpayer key and
 * ticket, validates every line and stores the results. importarComparar first reads run parameters
 * from a per-ticket properties file. For each line it then calls validaFila to collect errors,
 * addInconsistencias to turn those errors into inconsistency records, and addPropuesta to build a
 * comparison record unless a parametric error was found. When the file is done, both lists are
 * batch-inserted, the process row gets its end state, a summary row with counts is inserted and an
 * inconsistency report is generated. The parameter fields are instance state shared with the
 * per-row methods, so they are loaded before the first line is processed.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompComparaRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.InconsistRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasResRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IComparaPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.ComparaPropuestaRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.InconsistenciaRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.ProcesoMasivoRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.GeneralRCEService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.DataEstructuraCompararRC;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

/**
 * One instance carries out one run for the KeyUsu, file and ticket given to its constructor; the
 * row lists live only inside importarComparar, while the parameter fields below persist on the
 * instance.
 */
public class CompararRCEServiceThread implements Runnable {

    private static final Logger LOGGER = LoggerFactory.getLogger(CompararRCEServiceThread.class);

    /**
     * Collaborators are looked up from the FabricaServicio registry once, when the object is
     * constructed, not at the start of each run.
     */
    private IProcesoMasivoRCEDAO procesoMasivoDAO = FabricaServicio.instance.getBean(ProcesoMasivoRCEDAOImpl.class);
    private IComparaPropuestaRCEDAO comparaPropuestaRCEDAO = FabricaServicio.instance.getBean(ComparaPropuestaRCEDAOImpl.class);
    private IInconsistenciaRCEDAO inconsistenciaRCEDAO = FabricaServicio.instance.getBean(InconsistenciaRCEDAOImpl.class);
    private GeneralRCEService generalRCEService = FabricaServicio.instance.getBean(GeneralRCEServiceImpl.class);

    /**
     * keyUsu supplies the RUC, book code and tax period used in every DAO call and in several
     * validations; numTicket identifies the process row and the report.
     */
    private KeyUsu keyUsu;
    private File fileExport;
    private String numTicket;
    /**
     * Set from prams.prop at the start of importarComparar; validaFila then assigns column 1 of
     * each row with at least 37 columns, so the report at the end receives the value from the last
     * such row, or the file value if there was none.
     */
    private String NOM_RUC;
    /**
     * Handed to validaNumSerie as an extra input for the series check.
     */
    private String COD_TIPO_CDP_NOTA_CREDITO;
    /**
     * Handed to validaTipoCambio together with the currency column.
     */
    private String CONTABILIDAD;
    /**
     * Stamped as the registering user on inconsistencies, comparison records and the summary, and
     * as the modifying user on the process row.
     */
    private String USUARIO_SOL;

    /**
     * Only stores its arguments; no file or database work happens until run is invoked.
     */
    public CompararRCEServiceThread(KeyUsu keyUsu, File fileExport, String numTicket){
        this.keyUsu = keyUsu;
        this.fileExport = fileExport;
        this.numTicket = numTicket;
    }

    @Override
    public void run() {
        // Failures are printed and the ticket ends in state 11 (system error), as in the sibling
        // jobs; the summary is left unwritten.
        try {
            importarComparar();
        }catch (Exception e){
            e.printStackTrace();
            try {
                // The process row is matched by num_ticket alone and receives the state and an end
                // timestamp; a mutable copy of the column map is passed to the DAO.
                procesoMasivoDAO.actualizar(keyUsu, new HashMap<>(Map.of("cod_esta_proceso", "11", "fec_fin_proceso",
                        FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()))),
                        Map.of("num_ticket", numTicket));
            } catch (Exception ex) {
                // If this state update also fails, the ticket keeps whatever state it had before,
                // and only the message is logged.
                LOGGER.error(ex.getMessage());
            }
        }
    }

    /**
     * Propagates any exception to run, including a missing import file or a failing batch insert;
     * steps after the failing one are then skipped.
     */
    public void importarComparar() throws Exception {

        LocalDateTime datetime = LocalDateTime.now();
        LOGGER.info("Hora inicio = "+ datetime);

        // Runs before the file is opened, ahead of any row being read or validated.
        comparaPropuestaRCEDAO.eliminarDatosTabla(keyUsu);
        String fileName = fileExport.getAbsolutePath();
        // Counts every line read, whether valid or not, and ends up as cnt_cp_informados in the
        // summary.
        Integer numFila = 0;
        // The directory is built from RUC, book, period and ticket; backslashes become forward
        // slashes because "prams.prop" is appended directly to this path.
        String fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu(), numTicket).replace("\\","/");
        Map<String, String> pa = ExportarUtil.leerParametros(fileFullPath + "prams.prop");
        NOM_RUC = pa.get("NOM_RUC");
        COD_TIPO_CDP_NOTA_CREDITO = pa.get("COD_TIPO_CDP_NOTA_CREDITO");
        CONTABILIDAD = pa.get("CONTABILIDAD");
        USUARIO_SOL = pa.get("USUARIO_SOL");
        // The parameter file is removed as soon as it has been read, so it is consumed by this
        // run; the boolean result of delete is ignored.
        new File(fileFullPath + "prams.prop").delete();
        FileInputStream inputStream = new FileInputStream(fileName);
        // Lines are decoded as UTF-8, and nextLine returns each line without its line terminator.
        Scanner sc = new Scanner(inputStream, "UTF-8");
        // procesoMasi gathers values for the single actualizarProceso call near the end; its load
        // timestamp is taken before any row is read.
        ProcMasivoRCE procesoMasi = new ProcMasivoRCE();
        procesoMasi.setNum_ruc(keyUsu.getNumRuc());
        procesoMasi.setPer_peri_tributa(keyUsu.getPerTribu());
        procesoMasi.setCod_libro(keyUsu.getCodLibro());
        procesoMasi.setNum_ticket(numTicket);
        procesoMasi.setNom_arch_impor(fileExport.getName());
        procesoMasi.setFec_carg_impor(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

        List<InconsistRCE> listInconsist = new ArrayList<>();
        List<CompComparaRCE> listaCompara = new ArrayList<>();

        while(sc.hasNextLine()){
            String lineParam = sc.nextLine();
            // Pattern.quote is needed because split takes a regex in which a bare "|" matches the
            // empty string. The limit of -1 keeps trailing empty fields, so "a|b||" gives 4
            // elements; without it, a row ending in empty columns could fall below 37 and be
            // reported as incomplete.
            String[] fila = lineParam.split(Pattern.quote("|"), -1);

            numFila = numFila + 1;

            // A fresh error list per row is shared by the three calls below; validaFila must run
            // first because the other two only read what it adds.
            List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();

            LOGGER.info("<<IMPORTAR COMPARAR - PROPUESTA>> VALIDANDO FILA ==>" + numFila);
            // The ticket field is passed explicitly, as are the two accumulating lists.
            validaFila(listaCompara, listInconsist, fila, numFila, listErrores, numTicket);
            addInconsistencias(fila, listInconsist, listErrores, numTicket, true);
            addPropuesta(fila, numFila, listaCompara, listErrores, numTicket, fileExport.getName());
        }

        Utilitario.cerrarStream(sc);
        Utilitario.cerrarStream(inputStream);

        //INSERTA COMPROBANTE
        if (!listaCompara.isEmpty()) {
            LOGGER.info("<<IMPORTAR COMPARAR - PROPUESTA>> INSERTA COMPROBANTE"); 
            // All accepted rows are written in one batch only after the whole file has been read,
            // so nothing from this file is inserted if an exception occurs earlier.
            comparaPropuestaRCEDAO.agregarMasivo(listaCompara, keyUsu);
        }
        //INSERTA COMPROBANTE

        Integer totalComprobantesValidado = listaCompara.size();

        String codTipoRegist = "1";
        String numAjustePosterior = "";

        /* INICIO - INSERTA INCONSISTENCIAS */
        if (!listInconsist.isEmpty()) {
            // The state becomes "03" when at least one inconsistency was recorded and "04" when
            // there was none.
            inconsistenciaRCEDAO.agregarMasivo(keyUsu, listInconsist);
            procesoMasi.setCod_esta_proceso("03");
        }else{
            procesoMasi.setCod_esta_proceso("04");
        }
        /* FIN - INSERTA INCONSISTENCIAS */

        /* INICIO - INSERTA RESUMEN DEL PROCESO */
        ProcMasResRCE procMasRes = new ProcMasResRCE();
        procMasRes.setNum_ticket(numTicket);
        procMasRes.setCod_libro(keyUsu.getCodLibro());
        procMasRes.setNum_ruc(keyUsu.getNumRuc());
        procMasRes.setPer_peri_tributa(keyUsu.getPerTribu());
        procMasRes.setCnt_filas_validada(totalComprobantesValidado);
        // Example: a 10-line file with 7 rows added to listaCompara gives 10 informed, 7 validated
        // and 3 in error. Rows that have only non-parametric errors are still in listaCompara and
        // count as validated.
        procMasRes.setCnt_cp_informados(numFila);
        // Counts inconsistency records, which is one per error, so a single row with two errors
        // adds 2.
        procMasRes.setCnt_errores(listInconsist.size());
        procMasRes.setCnt_cp_error(numFila - totalComprobantesValidado);
        procMasRes.setCod_usuaregis(USUARIO_SOL);
        procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
        procesoMasi.setFec_fin_proceso(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
        procesoMasi.setCod_usumodif(USUARIO_SOL);
        procesoMasi.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

        LOGGER.info("<<COMPARAR PROPUESTA>> ACTUALIZA PROCESO");
        // The process update, the summary insert and the report run in this order; if a later step
        // throws, run sets state 11 over the "03" or "04" already written.
        procesoMasivoDAO.actualizarProceso(procesoMasi, keyUsu);
        LOGGER.info("<<COMPARAR PROPUESTA>> INSERTA RESUMEN PROCESO");
        procesoMasivoDAO.insertarProcMasResumen(keyUsu, procMasRes);
        LOGGER.info("<<COMPARAR PROPUESTA>> GENERA REPORTE INCONSISTENCIA");
        // The report receives the full inconsistency list, the import file name and the total line
        // count.
        generalRCEService.descargarArchivoReporteInconsisCompararParametrico(listInconsist, numTicket, fileExport.getName(), numFila, keyUsu, NOM_RUC);

        LOGGER.info("<<COMPARAR PROPUESTA>> PROCESO FINALIZADO");

        LocalDateTime datetime2 = LocalDateTime.now();
        LOGGER.info("Hora fin = "+ datetime2);
    }

    /**
     * Rows with at least 37 columns get one check per fixed column 0 to 36, and each check is
     * given the 1-based column number (index + 1) so errors point at the user's column. Shorter
     * rows skip every column check and get only the incomplete-record error.
     */
    private void validaFila(List<CompComparaRCE> listaCompara, List<InconsistRCE> listaInconsistencia, String[] fila,
                            int numFila, List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket) throws Exception
    {

        int totalDatos = fila.length;

        if (totalDatos >= 37) {

            // Starts at the number of fixed columns; extra columns after them are free fields.
            int index = 37;

        /* PARAMETRIZACION */
        String periodo  = keyUsu.getPerTribu();
        String fecEmi   = fila[4];
        String fecVenc  = fila[5];
        String tipoCP   = fila[6];
        String serie    = fila[7];
        String nroFinal = fila[10];
        String tdoc     = fila[11];
        String ndoc     = fila[12];
        String BIGravadoDG      = fila[14];
        String IGVIPMDG         = fila[15];
        String BIGravadoDGNG    = fila[16];
        String IGVIPMDGNG       = fila[17];
        String BIGravadoDNG     = fila[18];
        String IGVIPMDNG        = fila[19];
        String mtoTotalCp       = fila[24];
        String fechaEmisionMod  = fila[27];
        String idProyecto       = fila[33];

        NOM_RUC = fila[1];

        // Validation definitions are loaded before the column checks and are reloaded for every
        // row that reaches this point.
        DataEstructuraCompararRC.cargarJsonValidaciones();
        DataEstructuraCompararRC.validaRucDeclarante(numFila, 0 + 1, fila[0], listErrores, keyUsu.getNumRuc()); //RUC DECLARANTE
        DataEstructuraCompararRC.validaIdRazonSocial(numFila, 1 + 1, fila[1], listErrores, NOM_RUC); //ID RAZON SOCIAL
        DataEstructuraCompararRC.validaPeriodo(numFila, 2 + 1, fila[2], listErrores, keyUsu.getPerTribu()); //PERIODO
        DataEstructuraCompararRC.validaCAR(numFila, 3 + 1, fila[3], tipoCP, fila[7], fila[9], ndoc, listErrores, keyUsu); //CAR
        DataEstructuraCompararRC.validaFechaEmision(numFila, 4 + 1, fila[4], tipoCP, listErrores, fila[7], keyUsu.getPerTribu(),"3"); //FECHA DE EMISION
        DataEstructuraCompararRC.validaFechaVencimiento(numFila, 5 + 1, fila[5], tipoCP, fila[14], fila[15], fila[16], fila[17], fila[18], fila[19], listErrores, keyUsu.getPerTribu()); //FECHA DE VENCIMIENTO
        DataEstructuraCompararRC.validaTipoComprobante(numFila, 6 + 1, tipoCP, listErrores); //TIPO DE COMPROBANTE
        DataEstructuraCompararRC.validaNumSerie(numFila, 7 + 1, fila[7], tipoCP, listErrores, false, COD_TIPO_CDP_NOTA_CREDITO); //NUMERO DE SERIE CDP
        DataEstructuraCompararRC.validaAnioEmision(numFila, 8 + 1, fila[8], tipoCP, listErrores, keyUsu.getPerTribu()); //AÑO DE EMISION DE LA DUA, DSI O BOLETOS O ENTRADAS
        DataEstructuraCompararRC.validaNumCP(numFila, 9 + 1, fila[9], tipoCP, fila[7], listErrores); //NUMERO CDP
        DataEstructuraCompararRC.validaNroFinal(numFila, 10 + 1, nroFinal, tipoCP, fila[9], BIGravadoDG, IGVIPMDG, BIGravadoDGNG, IGVIPMDGNG, BIGravadoDNG, IGVIPMDNG, mtoTotalCp, listErrores); //NRO FINAL
        DataEstructuraCompararRC.validaTipoDocIdentidad(numFila, 11 + 1, tdoc, tipoCP, nroFinal, listErrores); //TIPO DE DOCUMENTO DE IDENTIDAD
        DataEstructuraCompararRC.validaNumDocIdentidad(numFila, 12 + 1, ndoc, tipoCP, nroFinal, tdoc, listErrores, keyUsu.getNumRuc()); //NUMERO DE DOCUMENTO DE IDENTIDAD
        DataEstructuraCompararRC.validaRazonSocialCliente(numFila, 13 + 1, fila[13], tdoc, nroFinal, tipoCP, listErrores); //RAZON SOCIAL
        DataEstructuraCompararRC.validaValorBIGravada(numFila, 14 + 1, BIGravadoDG, tipoCP, idProyecto, nroFinal, fecVenc, listErrores, keyUsu.getPerTribu()); //VALOR IMPONIBLE DEL GRAVADA DG
        DataEstructuraCompararRC.validaValorIGVIPMDG(numFila, 15 + 1, IGVIPMDG, tipoCP, idProyecto, BIGravadoDG, nroFinal, fecVenc, listErrores, keyUsu.getPerTribu()); //MONTO IGV IPM DG
        DataEstructuraCompararRC.validaValorBIGravadaDGNG(numFila, 16 + 1, BIGravadoDGNG, tipoCP, idProyecto, nroFinal, fecVenc, listErrores, keyUsu.getPerTribu()); //MONTO BI GRAVADO DGNG
        DataEstructuraCompararRC.validaValorIGVIPMDGNG(numFila, 17 + 1, IGVIPMDGNG, tipoCP, idProyecto, BIGravadoDGNG, nroFinal, fecEmi, serie, periodo, listErrores); //MONTO IGV IPM DGNG
        DataEstructuraCompararRC.validaValorBIGravadaDNG(numFila, 18 + 1, BIGravadoDNG, tipoCP, idProyecto, nroFinal, fecVenc,listErrores, keyUsu.getPerTribu()); //MONTO BI GRAVADO DNG
        DataEstructuraCompararRC.validaValorIGVIPMDNG(numFila, 19 + 1, IGVIPMDNG, tipoCP, idProyecto, BIGravadoDNG, nroFinal, fecVenc, periodo, listErrores); //MONTO IGV IPM DNG
        DataEstructuraCompararRC.validaValorAdqNG(numFila, 20 + 1, fila[20], tipoCP, idProyecto, listErrores); //MONTO VALOR ADQ NG
        DataEstructuraCompararRC.validaValorISC(numFila, 21 + 1, fila[21], tipoCP, idProyecto, listErrores); //MONTO DE ISC
        DataEstructuraCompararRC.validaValorICBPER(numFila, 22 + 1, fila[22], tipoCP, listErrores); //MONTO DE ICBPER
        DataEstructuraCompararRC.validaValorOtrosTrib(numFila, 23 + 1, fila[23], tipoCP, idProyecto, listErrores); //MONTO DE OTROS TRIB
        DataEstructuraCompararRC.validaValorTotalCP(numFila, 24 + 1, mtoTotalCp, tipoCP, idProyecto, listErrores); //VALOR TOTAL DE CPF
        DataEstructuraCompararRC.validaMoneda(numFila, 25 + 1, fila[25], listErrores); //CODIGO DE MONEDA
        DataEstructuraCompararRC.validaTipoCambio(numFila, 26 + 1, fila[26], fila[25], listErrores, CONTABILIDAD); //TIPO DE CAMBIO
        DataEstructuraCompararRC.validaFechaEmisionMod(numFila, 27 + 1, fechaEmisionMod, tipoCP, listErrores, keyUsu.getPerTribu()); //FECHA DE EMISION DEL CP A MODIFICAR
        DataEstructuraCompararRC.validaTipoCPMod(numFila, 28 + 1, fila[28], tipoCP, listErrores); //TIPO DE CP A MODIFICAR
        DataEstructuraCompararRC.validaNumSerieCPMod(numFila, 29 + 1, fila[29], tipoCP, fila[28], listErrores); //NUMERO DE SERIE DEL CP A MODIFICAR
        DataEstructuraCompararRC.validaCodDam(numFila, 30 + 1, fila[30], fila[28], listErrores); //CODIGO DE LA DEPARTAMENTO ADUANERA
        DataEstructuraCompararRC.validaNumCPMod(numFila, 31 + 1, fila[31], tipoCP, listErrores); //NUMERO CDP MODIFICAR
        DataEstructuraCompararRC.validaClasifBssSss(numFila, 32 + 1, fila[32], listErrores); //CLASIFICACION DE BS OSS
        DataEstructuraCompararRC.validaIdProyecto(numFila, 33 + 1, idProyecto, tipoCP, listErrores); //ID PROYECTO
        DataEstructuraCompararRC.validaPorcPart(numFila, 34 + 1, fila[34], idProyecto, tipoCP,  listErrores); //PORCENTAJE PART
        DataEstructuraCompararRC.validaIMB(numFila, 35 + 1, fila[35], tipoCP, listErrores); //MONTO DE IMB
        DataEstructuraCompararRC.validaCAROrig(numFila, 36 + 1, fila[36], listErrores); //CAR Origen
            /* INICIO - CAMPO LIBRE */
            while (index + 1 <= totalDatos){
                index++;
                DataEstructuraCompararRC.validaCLU(numFila, index, fila[index-1], listErrores); //CLU
            }
            /* FIN - CAMPO LIBRE */

        }else{ //REGISTRO INCOMPLETO
            // Column 0 is passed because the error concerns the whole row rather than any single
            // column.
            DataEstructuraCompararRC.validaError453(numFila, 0, listErrores);
        }

    }

    /**
     * Builds one InconsistRCE per collected error, each tagged with the row's document
     * identifiers, so a row with no errors adds nothing.
     */
    private void addInconsistencias(String[] fila, List<InconsistRCE> listInconsist,
                                    List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket, boolean b){
        if (!listErrores.isEmpty()) {
            InconsistRCE error = null;
            for (ValidacionErrores.DetalleValidaciones itemError : listErrores) {

                error = new InconsistRCE();
                error.setNum_ruc(keyUsu.getNumRuc());
                error.setPer_peri_tributa(keyUsu.getPerTribu());

                // Una fila incompleta puede no traer estas columnas
                String codTipoCP = fila.length > 6 ? fila[6] : null;
                String numSeriCp = fila.length > 7 ? fila[7] : null;
                String numCdp = fila.length > 9 ? fila[9] : null;
                String numDocIdentidad = fila.length > 12 ? fila[12] : null;

                try {
                    // The parts may be null for short rows; if generating the code throws, the
                    // trace is printed and the record is still added without cod_car.
                    error.setCod_car(DataEstructuraCompararRC.generarCodCar(numDocIdentidad, codTipoCP, numSeriCp, numCdp));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                error.setCod_inconsis(itemError.getCod_error());
                error.setCod_tipo_cdp(codTipoCP);
                error.setNum_serie_cdp(numSeriCp);
                error.setNum_cdp(numCdp);
                error.setNum_ticket(numTicket);
                error.setCod_tipo_registro(String.valueOf(2));
                // The operation number is the row number taken from the error, and the registro
                // number is the error's column.
                error.setNum_operacion(itemError.getFila());
                error.setNum_registro(itemError.getColumna());
                error.setCod_tipo_inconsis(String.valueOf(itemError.getTipoInconsistencia()));
                error.setMto_val_inconsis(itemError.getValorMontoInc());
                error.setCod_clase(itemError.getCodClase());
                error.setCod_estado(String.valueOf(1));
                error.setCod_origen("5");
                error.setCod_usuregis(USUARIO_SOL);
                // Each record gets its own timestamp at the moment it is built.
                error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                listInconsist.add(error);
            }
        }
    }

    /**
     * Only errors of the parametric inconsistency type stop a row from being stored; a row whose
     * errors are all of other types still becomes a comparison record and also appears among the
     * inconsistencies.
     */
    private void addPropuesta(String[] fila, Integer numFila, List<CompComparaRCE> listaPropuesta,
                              List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket, String nomArchivo){

        try {
            List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream().filter(e1 -> e1.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA).collect(Collectors.toList());

            if (listErroresParametricas.isEmpty()){

                int totalDatos = fila.length;

                // Rows with fewer than 37 columns never produce a comparison record, even though
                // they have no parametric error of their own.
                if (totalDatos >= 37){

                    String num_doc_identidad_proveedor = fila[12],
                            num_ruc = keyUsu.getNumRuc(),
                            cod_libro = keyUsu.getCodLibro(),
                            cod_car = DataEstructuraCompararRC.generarCodCar(num_doc_identidad_proveedor, fila[6], fila[7], fila[9]),
                            cod_tipo_cdp = fila[6],
                            num_serie_cdp = fila[7],
                            num_cdp = fila[9],
                            fec_emision = fila[4],
                            fec_venc_pag = fila[5],
                            num_cpd_rang_final = fila[10],
                            cod_tipo_doc_ident_proveedor = fila[11],
                            nom_razsocial_proveedor = fila[13],
                            cod_tipo_carga = String.valueOf(2),
                            cod_situacion = "1",
                            cod_moneda = fila[25],
                            cod_estado_comprobante = "1",
                            ind_oper_gratuita = "",
                            cod_tipo_nota = null,
                            ind_editable = "1",
                            per_peri_tributa = fila[2];

                    Integer num_inconsistencias = 0;
                    String ind_inf_incompleta = null;
                    String ind_modificado_contribuyente = "2";
                    String plazo_visualizacion = null;
                    String ind_detraccion = null;
                    String cod_ciiu = "",
                            des_ciiu = "";
                    Integer ind_inclu_exclu_car = Integer.parseInt("2");

                    String porc_participacion = fila[34];
                    String cod_bbss = fila[32];
                    String cod_id_proyecto = fila[33];
                    String ann_cdp = fila[8];
                    String cod_dep_aduanera = fila[30];
                    String ind_fuente_cp = "2";
                    String list_cod_inconsistencias = "";
                    String lis_num_casilla = "";
                    String por_tasa_retencion = "";
                    String num_ticket = numTicket;
                    Integer num_operacion = 0;
                    Integer num_registro = 0;
                    String nom_archivo = nomArchivo;
                    String des_mensaje = "";
                    String ind_carga_tipo_cambio = "3";

                    //***MONTOS***/
                    BigDecimal mto_cambio_moneda_extranjera = BigDecimal.ZERO;

                    BigDecimal mto_cambio_moneda_dolares = BigDecimal.ZERO;

                    // An empty exchange-rate column defaults to 1 and empty amount columns default
                    // to 0; a non-numeric value throws NumberFormatException, which the catch
                    // below handles by dropping the row.
                    BigDecimal mto_tipo_cambio =  ((Utilitario.isNullorEmptyString(fila[26])) ? BigDecimal.ONE :  new BigDecimal(fila[26]));

                    BigDecimal mto_bi_gravado_dg = ((Utilitario.isNullorEmptyString(fila[14])) ? BigDecimal.ZERO : new BigDecimal(fila[14]));

                    BigDecimal mto_igv_dg = ((Utilitario.isNullorEmptyString(fila[15])) ? BigDecimal.ZERO : new BigDecimal(fila[15]));

                    BigDecimal mto_bi_gravado_dgng = ((Utilitario.isNullorEmptyString(fila[16])) ? BigDecimal.ZERO : new BigDecimal(fila[16]));

                    BigDecimal mto_igv_dgng = ((Utilitario.isNullorEmptyString(fila[17])) ? BigDecimal.ZERO : new BigDecimal(fila[17]));

                    BigDecimal mto_bi_gravado_dng = ((Utilitario.isNullorEmptyString(fila[18])) ? BigDecimal.ZERO : new BigDecimal(fila[18]));

                    BigDecimal mto_igv_dng = ((Utilitario.isNullorEmptyString(fila[19])) ? BigDecimal.ZERO : new BigDecimal(fila[19]));

                    BigDecimal mto_valor_adq_ng = ((Utilitario.isNullorEmptyString(fila[20])) ? BigDecimal.ZERO : new BigDecimal(fila[20]));

                    BigDecimal mto_icbp = ((Utilitario.isNullorEmptyString(fila[22])) ? BigDecimal.ZERO : new BigDecimal(fila[22]));

                    BigDecimal mto_otros_trib = ((Utilitario.isNullorEmptyString(fila[23])) ? BigDecimal.ZERO : new BigDecimal(fila[23]));

                    BigDecimal mto_total_cp = ((Utilitario.isNullorEmptyString(fila[24])) ? BigDecimal.ZERO : new BigDecimal(fila[24]));

                    BigDecimal mto_isc = ((Utilitario.isNullorEmptyString(fila[21])) ? BigDecimal.ZERO : new BigDecimal(fila[21]));
                    BigDecimal mto_imb = ((Utilitario.isNullorEmptyString(fila[35])) ? BigDecimal.ZERO : new BigDecimal(fila[35]));
                    /***MONTOS***/

                    String des_campo_libre_1 = (totalDatos >= 38) ? fila[37] : null;
                    String des_campo_libre_2 = (totalDatos >= 39) ? fila[38] : null;
                    String des_campo_libre_3 = (totalDatos >= 40) ? fila[39] : null;
                    String des_campo_libre_4 = (totalDatos >= 41) ? fila[40] : null;
                    String des_campo_libre_5 = (totalDatos >= 42) ? fila[41] : null;
                    String des_campo_libre_6 = (totalDatos >= 43) ? fila[42] : null;
                    String des_campo_libre_7 = (totalDatos >= 44) ? fila[43] : null;
                    String des_campo_libre_8 = (totalDatos >= 45) ? fila[44] : null;
                    String des_campo_libre_9 = (totalDatos >= 46) ? fila[45] : null;
                    String des_campo_libre_10 = (totalDatos >= 47) ? fila[46] : null;
                    String des_campo_libre_11 = (totalDatos >= 48) ? fila[47] : null;
                    String des_campo_libre_12 = (totalDatos >= 49) ? fila[48] : null;
                    String des_campo_libre_13 = (totalDatos >= 50) ? fila[49] : null;
                    String des_campo_libre_14 = (totalDatos >= 51) ? fila[50] : null;
                    String des_campo_libre_15 = (totalDatos >= 52) ? fila[51] : null;
                    String des_campo_libre_16 = (totalDatos >= 53) ? fila[52] : null;
                    String des_campo_libre_17 = (totalDatos >= 54) ? fila[53] : null;
                    String des_campo_libre_18 = (totalDatos >= 55) ? fila[54] : null;
                    String des_campo_libre_19 = (totalDatos >= 56) ? fila[55] : null;
                    String des_campo_libre_20 = (totalDatos >= 57) ? fila[56] : null;
                    String des_campo_libre_21 = (totalDatos >= 58) ? fila[57] : null;
                    String des_campo_libre_22 = (totalDatos >= 59) ? fila[58] : null;
                    String des_campo_libre_23 = (totalDatos >= 60) ? fila[59] : null;
                    String des_campo_libre_24 = (totalDatos >= 61) ? fila[60] : null;
                    String des_campo_libre_25 = (totalDatos >= 62) ? fila[61] : null;
                    String des_campo_libre_26 = (totalDatos >= 63) ? fila[62] : null;
                    String des_campo_libre_27 = (totalDatos >= 64) ? fila[63] : null;
                    String des_campo_libre_28 = (totalDatos >= 65) ? fila[64] : null;
                    String des_campo_libre_29 = (totalDatos >= 66) ? fila[65] : null;
                    String des_campo_libre_30 = (totalDatos >= 67) ? fila[66] : null;
                    String des_campo_libre_31 = (totalDatos >= 68) ? fila[67] : null;
                    String des_campo_libre_32 = (totalDatos >= 69) ? fila[68] : null;
                    String des_campo_libre_33 = (totalDatos >= 70) ? fila[69] : null;
                    String des_campo_libre_34 = (totalDatos >= 71) ? fila[70] : null;
                    String des_campo_libre_35 = (totalDatos >= 72) ? fila[71] : null;
                    String des_campo_libre_36 = (totalDatos >= 73) ? fila[72] : null;
                    String des_campo_libre_37 = (totalDatos >= 74) ? fila[73] : null;
                    String des_campo_libre_38 = (totalDatos >= 75) ? fila[74] : null;
                    String des_campo_libre_39 = (totalDatos >= 76) ? fila[75] : null;

                    String cod_usuregis = USUARIO_SOL;
                    String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

                    // Arguments are positional, so their order must match the CompComparaRCE
                    // constructor exactly; a swap between two String or BigDecimal arguments would
                    // still compile.
                    CompComparaRCE entidad = new CompComparaRCE(num_ruc, cod_libro, per_peri_tributa, cod_car, cod_tipo_cdp, num_serie_cdp, num_cdp,
                            num_ticket, num_operacion, num_registro, cod_tipo_carga, cod_situacion, fec_emision, fec_venc_pag, num_cpd_rang_final,
                            cod_tipo_doc_ident_proveedor, num_doc_identidad_proveedor, nom_razsocial_proveedor, mto_bi_gravado_dg,
                            mto_igv_dg, ind_oper_gratuita, list_cod_inconsistencias, lis_num_casilla, por_tasa_retencion,
                            mto_cambio_moneda_extranjera, mto_cambio_moneda_dolares, mto_bi_gravado_dgng, mto_igv_dgng, mto_bi_gravado_dng,
                            mto_igv_dng, mto_valor_adq_ng, mto_isc, mto_icbp, mto_otros_trib, mto_total_cp, cod_moneda,
                            mto_tipo_cambio, cod_estado_comprobante, ind_editable, des_mensaje, ann_cdp, cod_dep_aduanera, cod_bbss,
                            cod_id_proyecto, porc_participacion, ind_detraccion, cod_tipo_nota, num_inconsistencias, ind_inclu_exclu_car,
                            ind_fuente_cp, ind_inf_incompleta, ind_carga_tipo_cambio, ind_modificado_contribuyente, plazo_visualizacion,
                            cod_ciiu, des_ciiu, mto_imb, nom_archivo, des_campo_libre_1, des_campo_libre_2,
                            des_campo_libre_3, des_campo_libre_4, des_campo_libre_5, des_campo_libre_6, des_campo_libre_7, des_campo_libre_8,
                            des_campo_libre_9, des_campo_libre_10, des_campo_libre_11, des_campo_libre_12, des_campo_libre_13, des_campo_libre_14,
                            des_campo_libre_15, des_campo_libre_16, des_campo_libre_17, des_campo_libre_18, des_campo_libre_19, des_campo_libre_20,
                            des_campo_libre_21, des_campo_libre_22, des_campo_libre_23, des_campo_libre_24, des_campo_libre_25, des_campo_libre_26,
                            des_campo_libre_27, des_campo_libre_28, des_campo_libre_29, des_campo_libre_30, des_campo_libre_31, des_campo_libre_32,
                            des_campo_libre_33, des_campo_libre_34, des_campo_libre_35, des_campo_libre_36, des_campo_libre_37, des_campo_libre_38,
                            des_campo_libre_39, cod_usuregis, fec_regis);

                    listaPropuesta.add(entidad);
                }
            }
        }catch (Exception e){
            // Any exception drops only this row's comparison record; its inconsistencies were
            // already added, and the loop moves on to the next line.
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }
}
