/*
 * Validates stored comprobante records, lists them page by page and accepts an imported file,
 * using DAOs and services that each instance creates once in its field initializers.
 * compararComprobantes gets a ticket and returns it at once. A background thread then reads every
 * stored record for the RUC, period and book, runs validacionesFuncionalesComparar on each one,
 * turns each error into an inconsistency record through addInconsistenciasComparar, bulk-inserts
 * those records, closes the mass-process row and asks for a report. buscar maps one page of stored
 * records into response rows and adds pagination totals. importar checks the file name's sequence
 * number against earlier processes, gets a ticket, writes a parameter file into the ticket folder
 * and passes the file to a local REST client. The RUC, the user and the period are read from
 * static application state, so that state must be set before the methods that read it are called.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseComprobantesComparacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaCompararResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.PaginacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IComparaPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompComparaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.CompararService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ResumenService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.DataEstructuraComparar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.DataEstructuraPropuestaNuevoCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.ValidacionesFuncionales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * The DAO and service fields below are plain instance fields created by direct construction or the
 * persistence factory, so each CompararServiceImpl holds its own set, and the comparison thread
 * started by compararComprobantes uses the same instances as the calling thread.
 */
public class CompararServiceImpl implements CompararService {
    private static final Logger LOGGER = Logger.getLogger(CompararServiceImpl.class);
    /**
     * This service supplies the CAR code for each inconsistency and proposal record, the ticket
     * correlatives for comparison and import, and the final inconsistency report of a comparison
     * run.
     */
    private GeneralService generalService = new GeneralServiceImpl();
    /**
     * Used in three ways: buscar reads one page of stored records, compararComprobantes first
     * counts and then reads all of them in one call, and eliminarCompComparacion deletes them by
     * period.
     */
    private IComparaPropuestaRCEDAO comparaPropuestaRCEDAO = PersistenciaFactory.crearComparaPropuestaRCEDAO();
    /**
     * Receives the inconsistency records of a comparison run in a single bulk insert after the
     * loop, and only when at least one record was produced.
     */
    private IInconsistenciaRCEDAO inconsisDao = PersistenciaFactory.crearInconsistenciaRCEDAO();
    /**
     * importar reads the earlier processes from this DAO to check the file name and its sequence
     * number, and the comparison thread writes the final state and end time of its process row
     * through it.
     */
    private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();
    private ResumenService resumenService = new ResumenServiceImpl();
    private IPropuestaRCEDAO propuestaDao = PersistenciaFactory.crearPropuestaRCEDAO();
    private String numTk = null;
    private String nombreArchivoImpotartado = null;
    /**
     * Validates the structure of one text row column by column. Column numbers are 1-based, and
     * fila[n] is column n+1. Errors are appended to listErrores, and the two lists passed in are
     * not modified here.
     */
    private void validaFila(List<CompComparaRCE> listaCompara, List<InconsistRCE> listaInconsistencia, String[] fila, int numFila, List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket) throws Exception {
        // The field count decides two things: whether the fixed columns are validated at all, and
        // how many trailing free fields the loop at the end of this method checks.
        int totalDatos = fila.length;
        // A row needs at least 37 fields. A shorter row only records error 453 at column 0, and no
        // field is validated.
        if (totalDatos >= 37) {
            // index starts at 37, the last fixed column. The loop at the end adds one before each
            // use, so the first free field checked is column 38, read from fila[37].
            int index = 37;
            // Checks 18 and 20 receive the period from ConstantesFormulario.PERIODO rather than
            // from the row's own period column fila[2]. A row whose period differs from that
            // constant is therefore still checked against the constant.
            String periodo = ConstantesFormulario.PERIODO;
            // fecVenc holds the same value as fila[5]. Some checks below receive fila[5] directly
            // and others receive fecVenc, but they see identical text.
            String fecVenc = fila[5];
            String tipoCP = fila[6];
            String nroFinal = fila[10]; //Número Final
            String tdoc = fila[11]; //tipo de documento de identidad
            String ndoc = fila[12]; //Numero de documento de identidad
            String BIGravadoDG = fila[14];
            String IGVIPMDG = fila[15];
            String BIGravadoDGNG = fila[16];
            String IGVIPMDGNG = fila[17];
            String BIGravadoDNG = fila[18];
            String IGVIPMDNG = fila[19];
            String mtoTotalCp = fila[24];
            String fechaEmisionMod = fila[27];
            // idProyecto is read before the checks because most amount checks, from column 15 to
            // column 25, need it as well as the check for its own column 34.
            String idProyecto = fila[33];

            // The validation JSON is reloaded for every row, before any check that depends on it.
            DataEstructuraComparar.cargarJsonValidaciones();
            DataEstructuraPropuestaNuevoCP.cargarJsonValidaciones();

            // Each check gets the 1-based column number, which is the array index plus one. No
            // result is examined here, so the 37 fixed checks run in column order and add to the
            // same listErrores, and a row can end up with several errors, unless a check throws
            // out of this method.
            DataEstructuraComparar.validaRucDeclarante(numFila, 1, fila[0], listErrores);
            DataEstructuraComparar.validaIdRazonSocial(numFila, 2, fila[1], listErrores);
            DataEstructuraComparar.validaPeriodo(numFila, 3, fila[2], listErrores);
            DataEstructuraComparar.validaCAR(numFila, 4, fila[3], listErrores);
            // Besides the type, the emission date check receives the series in fila[7], so its
            // outcome can depend on column 8 as well as on the date itself.
            DataEstructuraComparar.validaFechaEmision(numFila, 5, fila[4], tipoCP, listErrores, fila[7]);
            // The due-date check receives the six amount columns 15 to 20, so an empty or present
            // due date can be judged against the taxable bases and taxes of the row.
            DataEstructuraComparar.validaFechaVencimiento(numFila, 6, fila[5], tipoCP, fila[14], fila[15], fila[16], fila[17], fila[18], fila[19], listErrores);
            DataEstructuraComparar.validaTipoCP(numFila, 7, tipoCP, listErrores); //COLUMNA TIPO DE CP
            DataEstructuraComparar.validaNumSerie(numFila, 8, fila[7], tipoCP, listErrores);
            DataEstructuraComparar.validaAnio(numFila, 9, fila[8], tipoCP, listErrores);
            DataEstructuraComparar.validaNumCP(numFila, 10, fila[9], tipoCP, fila[7], listErrores); //Número de CP
            // The final-number check looks at the start number, the identity document type and all
            // six base and tax amounts plus the total. Changing any of those columns can change
            // whether column 11 passes.
            DataEstructuraComparar.validaNroFinal(numFila, 11, nroFinal, tipoCP, fila[9], tdoc, BIGravadoDG, IGVIPMDG, BIGravadoDGNG, IGVIPMDGNG, BIGravadoDNG, IGVIPMDNG, mtoTotalCp, listErrores);
            DataEstructuraComparar.validaTipoDocIdentidad(numFila, 12, tdoc, tipoCP, nroFinal, listErrores);// Tipo de doc. de identidad
            DataEstructuraComparar.validaNumDocIdentidad(numFila, 13, ndoc, tipoCP, nroFinal, tdoc, listErrores);
            DataEstructuraComparar.validaRazonSocial(numFila, 14, fila[13], tdoc, nroFinal, tipoCP, listErrores);
            DataEstructuraComparar.validaValorBIGravadoDG(numFila, 15, BIGravadoDG, tipoCP, idProyecto, nroFinal, fila[5], listErrores);
            DataEstructuraComparar.validaValorIGVIPMDG(numFila, 16, IGVIPMDG, tipoCP, idProyecto, BIGravadoDGNG, nroFinal, fila[5], listErrores);
            DataEstructuraComparar.validaValorBIGravadaDGNG(numFila, 17, BIGravadoDGNG, tipoCP, idProyecto, nroFinal, fila[5], listErrores);
            // Unlike its neighbours, this check and the one for column 20 also receive the due
            // date and the constant period, so their result can change with the period currently
            // set.
            DataEstructuraComparar.validaValorIGVIPMDGNG(numFila, 18, IGVIPMDGNG, tipoCP, idProyecto, BIGravadoDGNG, nroFinal, fecVenc, periodo, listErrores);
            DataEstructuraComparar.validaValorBIGravadaDNG(numFila, 19, BIGravadoDNG, tipoCP, idProyecto, nroFinal, fila[5], listErrores);
            DataEstructuraComparar.validaValorIGVIPMDNG(numFila, 20, IGVIPMDNG, tipoCP, idProyecto, BIGravadoDNG, nroFinal, fecVenc, periodo, listErrores);
            DataEstructuraComparar.validaValorAdqNG(numFila, 21, fila[20], tipoCP, idProyecto, listErrores);
            DataEstructuraComparar.validaValorISC(numFila, 22, fila[21], tipoCP, idProyecto, listErrores);
            DataEstructuraComparar.validaValorICBPER(numFila, 23, fila[22], tipoCP, idProyecto, listErrores);
            DataEstructuraComparar.validaValorOtrosTrib(numFila, 24, fila[23], tipoCP, idProyecto, listErrores);
            DataEstructuraComparar.validaValorTotalCP(numFila, 25, mtoTotalCp, tipoCP, idProyecto, listErrores);
            DataEstructuraComparar.validaMoneda(numFila, 26, fila[25], listErrores);
            // The exchange rate is checked together with the currency in fila[25], so the same
            // rate can pass or fail depending on column 26's companion currency code.
            DataEstructuraComparar.validaTipoCambio(numFila, 27, fila[26], fila[25], listErrores);
            //emision modf
            DataEstructuraComparar.validaFechaEmisionMod(numFila, 28, fechaEmisionMod, tipoCP, listErrores);
            DataEstructuraComparar.validaTipoCPMod(numFila, 29, fila[28], tipoCP, listErrores);

            DataEstructuraComparar.validaNumSerieCPMod(numFila, 30, fila[29], tipoCP, fila[28], listErrores);
            // The customs code in column 31 is judged against the modified-document type in
            // fila[28], not against the row's own type in fila[6].
            DataEstructuraComparar.validaCodDam(numFila, 31, fila[30], fila[28], listErrores);
            DataEstructuraComparar.validaNumCPMod(numFila, 32, fila[31], tipoCP, listErrores);
            DataEstructuraComparar.validaClasifBssSss(numFila, 33, fila[32], listErrores);
            DataEstructuraComparar.validaIdProyecto(numFila, 34, idProyecto, tipoCP, listErrores);
            DataEstructuraComparar.validaPorcPart(numFila, 35, fila[34], idProyecto, tipoCP, listErrores);
            DataEstructuraComparar.validaIMB(numFila, 36, fila[35], tipoCP, listErrores);
            // This is the last fixed column. Any field after it is treated only as a free field by
            // the loop below.
            DataEstructuraComparar.validaCAROrig(numFila, 37, fila[36], listErrores);
            //validacion desde campo libre
            while ((index + 1) <= totalDatos) {
                index++;
                // For a row of 40 fields the loop runs with index 38, 39 and 40 and reads
                // fila[37], fila[38] and fila[39]. It then stops because 41 is greater than 40. A
                // row of exactly 37 fields checks no free field.
                DataEstructuraComparar.validaCLU(numFila, index, fila[index - 1], listErrores);
            }
        } else {
            // Column 0 marks a problem with the whole row rather than with one field. This is the
            // only error recorded for a short row.
            DataEstructuraComparar.validaError453(numFila, 0, listErrores);
        }
    }

    /**
     * Builds one inconsistency record per error for a text row, using type, series, number and
     * identity document from fixed columns 7, 8, 10 and 13. When listErrores is empty, nothing is
     * added.
     */
    private void addInconsistencias(String[] fila, List<InconsistRCE> listInconsist,
                                    List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket, boolean b) {
        // With no errors the method adds nothing. Otherwise it adds exactly one record per error,
        // in the same order as listErrores.
        if (!listErrores.isEmpty()) {
            InconsistRCE error = null;

            for (ValidacionErrores.DetalleValidaciones itemError : listErrores) {
                // A new record is built for each error, so the records of one row share the row's
                // keys but are separate objects in listInconsist.
                error = InconsistRCE.builder().build();
                // The RUC comes from the static application state, not from the row's own RUC
                // column fila[0], so every record carries the logged-in RUC.
                error.setNum_ruc(IntegradorDesktopApp.numRuc);
                error.setPer_peri_tributa(ConstantesFormulario.PERIODO);
                // The four key values are read again for each error. Since fila does not change
                // inside the loop, all records of one row get the same type, series, number and
                // identity document.
                String codTipoCP = fila[6];
                String numSeriCp = fila[7];
                String numCdp = fila[9];
                String numDocIdentidad = fila[12];
                try {
                    // If the CAR cannot be generated, the error is printed and the record is still
                    // added without a CAR.
                    error.setCod_car(generalService.generarCodCar(numDocIdentidad, codTipoCP, numSeriCp, numCdp));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The error's row and column become num_operacion and num_registro. These two
                // values are how a record points back to the position of the fault in the input.
                error.setCod_inconsis(itemError.getCod_error());
                error.setCod_tipo_cdp(codTipoCP);
                error.setNum_serie_cdp(numSeriCp);
                error.setNum_cdp(numCdp);
                error.setNum_ticket(numTicket);
                // Registry type, state and origin are fixed values here. Every record from this
                // method gets the same three codes, whatever the error.
                error.setCod_tipo_registro(String.valueOf(2));
                error.setNum_operacion(itemError.getFila());
                error.setNum_registro(itemError.getColumna());
                error.setCod_tipo_inconsis(String.valueOf(itemError.getTipoInconsistencia()));
                error.setMto_val_inconsis(itemError.getValorMontoInc());
                error.setCod_clase(itemError.getCodClase());
                error.setCod_estado(String.valueOf(1));
                error.setCod_origen("5");
                error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL());
                // The timestamp is taken per record, so records from a single row can carry
                // different seconds when the loop crosses a second boundary.
                error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                listInconsist.add(error);
            }
        }
    }

    /**
     * Same mapping as for text rows, but the values are read from an already stored comparison
     * record.
     */
    private void addInconsistenciasComparar(CompComparaRCE obj, List<InconsistRCE> listInconsist,
                                    List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket) {
        // Called once per stored record by the comparison thread. An empty error list adds
        // nothing, so records that pass all checks leave no trace in listInconsist.
        if (!listErrores.isEmpty()) {
            InconsistRCE error = null;

            for (ValidacionErrores.DetalleValidaciones itemError : listErrores) {
                error = InconsistRCE.builder().build();
                error.setNum_ruc(IntegradorDesktopApp.numRuc);
                error.setPer_peri_tributa(ConstantesFormulario.PERIODO);
                // The key values come from the stored record's getters, so the CAR below is
                // rebuilt from stored data rather than taken from the record's own cod_car.
                String codTipoCP = obj.getCod_tipo_cdp();
                String numSeriCp = obj.getNum_serie_cdp();
                String numCdp = obj.getNum_cdp();
                String numDocIdentidad = obj.getNum_doc_identidad_proveedor();
                try {
                    // A CAR generation failure leaves cod_car unset and does not stop the loop.
                    error.setCod_car(generalService.generarCodCar(numDocIdentidad, codTipoCP, numSeriCp, numCdp));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                error.setCod_inconsis(itemError.getCod_error());
                error.setCod_tipo_cdp(codTipoCP);
                error.setNum_serie_cdp(numSeriCp);
                error.setNum_cdp(numCdp);
                error.setNum_ticket(numTicket);
                error.setCod_tipo_registro(String.valueOf(2));
                // For comparison runs, getFila is the 0-based position c in the result list and
                // getColumna is 0, because validacionesFuncionalesComparar passes those values to
                // every check.
                error.setNum_operacion(itemError.getFila());
                error.setNum_registro(itemError.getColumna());
                error.setCod_tipo_inconsis(String.valueOf(itemError.getTipoInconsistencia()));
                error.setMto_val_inconsis(itemError.getValorMontoInc());
                error.setCod_clase(itemError.getCodClase());
                error.setCod_estado(String.valueOf(1));
                error.setCod_origen("5");
                // The registering user is the SOL user of the logged-in account. It is read from
                // static state on the comparison thread, so that state must still be set while the
                // thread runs.
                error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL());
                error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                listInconsist.add(error);
            }
        }
    }

    /**
     * Adds one proposal record built from a text row. The row is skipped when any error is
     * parametric, or when it has fewer than 37 fields. Other error types do not block it.
     */
    private void addPropuesta(String[] fila, Integer numFila, List<CompComparaRCE> listaPropuesta,
                              List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket, String nomArchivo) {
        // Everything, including the CAR call and the number parsing, sits inside this try. Any
        // exception drops only the current row's proposal and lets the caller continue with the
        // next row.
        try {
            // Filtro los errores de tipo Parametricas
            List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream()
                    .filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA).collect(Collectors.toList());
            // Si no tiene errores de tipo Parametricas, puedo agregarlos en la tabla de propuestas
            if(listErroresParametricas.isEmpty()) {
                int totalDatos = fila.length;
                // Every fixed index read below is at most 35, so a length of at least 37 keeps
                // those reads inside the array.
                if (totalDatos >= 37) {
                    String num_doc_identidad_proveedor = fila[12];
                    String num_ruc = IntegradorDesktopApp.numRuc;
                    String cod_libro = "080400";
                    // The CAR is built from the same four columns used for inconsistency records,
                    // identity document, type, series and number, so a proposal and its
                    // inconsistencies share the same CAR.
                    String cod_car = generalService.generarCodCar(num_doc_identidad_proveedor, fila[6], fila[7], fila[9]);
                    String cod_tipo_cdp = fila[6];
                    String num_serie_cdp = fila[7];
                    String num_cdp = fila[9];
                    String fec_emision = fila[4];
                    String fec_venc_pag = fila[5];
                    String num_cpd_rang_final = fila[10];
                    String cod_tipo_doc_ident_proveedor = fila[11];
                    String nom_razsocial_proveedor = fila[13];
                    String cod_tipo_carga = String.valueOf(2); // Archivo txt
                    String cod_situacion = "1"; // No modificado ni chequeado
                    String cod_moneda = fila[25];
                    String cod_estado_comprobante = "1"; // Agregado
                    String ind_oper_gratuita = "";
                    String cod_tipo_nota = null;
                    String ind_editable = "1"; // Si es editable
                    // The stored period is the row's own column 3. Inconsistency records instead
                    // use ConstantesFormulario.PERIODO, so the two can differ if the row's period
                    // does not match the constant.
                    String per_peri_tributa = fila[2];
                    // The count starts at 0 even when the row had non-parametric errors. Those
                    // errors are not counted into this record here.
                    Integer num_inconsistencias = 0;
                    String ind_inf_incompleta = null;
                    String ind_modificado_contribuyente = "2";
                    String plazo_visualizacion = null;
                    String ind_detraccion = null;
                    String cod_ciiu = "";
                    String des_ciiu = "";
                    // The value 2 is stored as an Integer field, not as text.
                    Integer ind_inclu_exclu_car = Integer.parseInt("2");
                    String porc_participacion = fila[34];
                    String cod_bbss = fila[32];
                    String cod_id_proyecto = fila[33];
                    String ann_cdp = fila[8];
                    //cod_dep_aduanera SOLO PARA DUA DSI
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
                    // Both foreign-currency conversion amounts start at zero. Nothing in this
                    // method computes them from the exchange rate.
                    BigDecimal mto_cambio_moneda_extranjera = BigDecimal.ZERO;
                    BigDecimal mto_cambio_moneda_dolares = BigDecimal.ZERO;
                    // Campos numericos
                    BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(fila[26]) ? BigDecimal.ONE : new BigDecimal(fila[26]);
                    BigDecimal mto_bi_gravado_dg = Util.isNullorEmptyString(fila[14]) ? BigDecimal.ZERO : new BigDecimal(fila[14]);
                    BigDecimal mto_igv_ipm_dg = Util.isNullorEmptyString(fila[15]) ? BigDecimal.ZERO : new BigDecimal(fila[15]);
                    BigDecimal mto_bi_gravado_dgng = Util.isNullorEmptyString(fila[16]) ? BigDecimal.ZERO : new BigDecimal(fila[16]);
                    BigDecimal mto_igv_ipm_dgng = Util.isNullorEmptyString(fila[17]) ? BigDecimal.ZERO : new BigDecimal(fila[17]);
                    BigDecimal mto_bi_gravado_dng = Util.isNullorEmptyString(fila[18]) ? BigDecimal.ZERO : new BigDecimal(fila[18]);
                    BigDecimal mto_igv_ipm_dng = Util.isNullorEmptyString(fila[19]) ? BigDecimal.ZERO : new BigDecimal(fila[19]);
                    BigDecimal mto_valor_adq_ng = Util.isNullorEmptyString(fila[20]) ? BigDecimal.ZERO : new BigDecimal(fila[20]);
                    BigDecimal mto_icbp = Util.isNullorEmptyString(fila[22]) ? BigDecimal.ZERO : new BigDecimal(fila[22]);
                    BigDecimal mto_otros_trib = Util.isNullorEmptyString(fila[23]) ? BigDecimal.ZERO : new BigDecimal(fila[23]);
                    BigDecimal mto_total_cp = Util.isNullorEmptyString(fila[24]) ? BigDecimal.ZERO : new BigDecimal(fila[24]);
                    BigDecimal mto_isc = Util.isNullorEmptyString(fila[21]) ? BigDecimal.ZERO : new BigDecimal(fila[21]);
                    BigDecimal mto_imb = Util.isNullorEmptyString(fila[35]) ? BigDecimal.ZERO : new BigDecimal(fila[35]);

                    // Free fields 1 to 39 map to columns 38 to 76. A free field is null when the
                    // row is shorter than its column, and columns after 76 are not stored.
                    String des_campo_libre_1 = totalDatos >= 38 ? fila[37] : null;
                    String des_campo_libre_2 = totalDatos >= 39 ? fila[38] : null;
                    String des_campo_libre_3 = totalDatos >= 40 ? fila[39] : null;
                    String des_campo_libre_4 = totalDatos >= 41 ? fila[40] : null;
                    String des_campo_libre_5 = totalDatos >= 42 ? fila[41] : null;
                    String des_campo_libre_6 = totalDatos >= 43 ? fila[42] : null;
                    String des_campo_libre_7 = totalDatos >= 44 ? fila[43] : null;
                    String des_campo_libre_8 = totalDatos >= 45 ? fila[44] : null;
                    String des_campo_libre_9 = totalDatos >= 46 ? fila[45] : null;
                    String des_campo_libre_10 = totalDatos >= 47 ? fila[46] : null;
                    String des_campo_libre_11 = totalDatos >= 48 ? fila[47] : null;
                    String des_campo_libre_12 = totalDatos >= 49 ? fila[48] : null;
                    String des_campo_libre_13 = totalDatos >= 50 ? fila[49] : null;
                    String des_campo_libre_14 = totalDatos >= 51 ? fila[50] : null;
                    String des_campo_libre_15 = totalDatos >= 52 ? fila[51] : null;
                    String des_campo_libre_16 = totalDatos >= 53 ? fila[52] : null;
                    String des_campo_libre_17 = totalDatos >= 54 ? fila[53] : null;
                    String des_campo_libre_18 = totalDatos >= 55 ? fila[54] : null;
                    String des_campo_libre_19 = totalDatos >= 56 ? fila[55] : null;
                    String des_campo_libre_20 = totalDatos >= 57 ? fila[56] : null;
                    String des_campo_libre_21 = totalDatos >= 58 ? fila[57] : null;
                    String des_campo_libre_22 = totalDatos >= 59 ? fila[58] : null;
                    String des_campo_libre_23 = totalDatos >= 60 ? fila[59] : null;
                    String des_campo_libre_24 = totalDatos >= 61 ? fila[60] : null;
                    String des_campo_libre_25 = totalDatos >= 62 ? fila[61] : null;
                    String des_campo_libre_26 = totalDatos >= 63 ? fila[62] : null;
                    String des_campo_libre_27 = totalDatos >= 64 ? fila[63] : null;
                    String des_campo_libre_28 = totalDatos >= 65 ? fila[64] : null;
                    String des_campo_libre_29 = totalDatos >= 66 ? fila[65] : null;
                    String des_campo_libre_30 = totalDatos >= 67 ? fila[66] : null;
                    String des_campo_libre_31 = totalDatos >= 68 ? fila[67] : null;
                    String des_campo_libre_32 = totalDatos >= 69 ? fila[68] : null;
                    String des_campo_libre_33 = totalDatos >= 70 ? fila[69] : null;
                    String des_campo_libre_34 = totalDatos >= 71 ? fila[70] : null;
                    String des_campo_libre_35 = totalDatos >= 72 ? fila[71] : null;
                    String des_campo_libre_36 = totalDatos >= 73 ? fila[72] : null;
                    String des_campo_libre_37 = totalDatos >= 74 ? fila[73] : null;
                    String des_campo_libre_38 = totalDatos >= 75 ? fila[74] : null;
                    String des_campo_libre_39 = totalDatos >= 76 ? fila[75] : null;
                    // User and timestamp are taken once per proposal, so all fields of one record
                    // share the same registration time.
                    String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
                    // num_operacion and num_registro are both 0 here. Unlike inconsistency
                    // records, a proposal does not point back to a row or column of the file.
                    listaPropuesta.add(CompComparaRCE.builder().num_ruc(num_ruc).cod_libro(cod_libro)
                            .per_peri_tributa(per_peri_tributa).cod_car(cod_car).cod_tipo_cdp(cod_tipo_cdp)
                            .num_serie_cdp(num_serie_cdp).num_cdp(num_cdp).num_ticket(num_ticket)
                            .num_operacion(num_operacion).num_registro(num_registro)
                            .cod_tipo_carga(cod_tipo_carga).cod_situacion(cod_situacion)
                            .fec_emision(fec_emision).fec_venc_pag(fec_venc_pag)
                            .num_cpd_rang_final(num_cpd_rang_final)
                            .cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
                            .num_doc_identidad_proveedor(num_doc_identidad_proveedor)
                            .nom_razsocial_proveedor(nom_razsocial_proveedor)
                            .mto_bi_gravada_dg(mto_bi_gravado_dg).mto_igv_dg(mto_igv_ipm_dg)
                            .ind_oper_gratuita(ind_oper_gratuita)
                            .list_cod_inconsistencias(list_cod_inconsistencias)
                            .lis_num_casilla(lis_num_casilla)
                            .por_tasa_retencion(por_tasa_retencion)
                            .mto_cambio_moneda_extranjera(mto_cambio_moneda_extranjera)
                            .mto_cambio_moneda_dolares(mto_cambio_moneda_dolares)
                            .mto_bi_gravada_dgng(mto_bi_gravado_dgng)
                            .mto_igv_dgng(mto_igv_ipm_dgng)
                            .mto_bi_gravada_dng(mto_bi_gravado_dng)
                            .mto_igv_dng(mto_igv_ipm_dng)
                            .mto_valor_adq_ng(mto_valor_adq_ng)
                            .mto_isc(mto_isc)
                            .mto_icbp(mto_icbp).mto_otros_trib(mto_otros_trib)
                            .mto_total_cp(mto_total_cp).cod_moneda(cod_moneda)
                            .mto_tipo_cambio(mto_tipo_cambio)
                            .cod_estado_comprobante(cod_estado_comprobante)
                            .ind_editable(ind_editable).des_mensaje(des_mensaje)
                            .ann_cdp(ann_cdp)
                            .cod_dep_aduanera(cod_dep_aduanera)
                            .cod_bbss(cod_bbss).cod_id_proyecto(cod_id_proyecto)
                            .porc_participacion(porc_participacion)
                            .ind_detraccion(ind_detraccion)
                            .cod_tipo_nota(cod_tipo_nota)
                            .num_inconsistencias(num_inconsistencias)
                            .ind_inclu_exclu_car(ind_inclu_exclu_car)
                            .ind_fuente_cp(ind_fuente_cp)
                            .ind_inf_incompleta(ind_inf_incompleta)
                            .ind_carga_tipo_cambio(ind_carga_tipo_cambio)
                            .ind_modificado_contribuyente(ind_modificado_contribuyente)
                            .plazo_visualizacion(plazo_visualizacion)
                            .cod_ciiu(cod_ciiu).des_ciiu(des_ciiu)
                            .mto_imb(mto_imb)
                            .nom_archivo(nom_archivo)
                            .des_campo_libre_1(des_campo_libre_1)
                            .des_campo_libre_2(des_campo_libre_2)
                            .des_campo_libre_3(des_campo_libre_3)
                            .des_campo_libre_4(des_campo_libre_4)
                            .des_campo_libre_5(des_campo_libre_5)
                            .des_campo_libre_6(des_campo_libre_6)
                            .des_campo_libre_7(des_campo_libre_7)
                            .des_campo_libre_8(des_campo_libre_8)
                            .des_campo_libre_9(des_campo_libre_9)
                            .des_campo_libre_10(des_campo_libre_10)
                            .des_campo_libre_11(des_campo_libre_11)
                            .des_campo_libre_12(des_campo_libre_12)
                            .des_campo_libre_13(des_campo_libre_13)
                            .des_campo_libre_14(des_campo_libre_14)
                            .des_campo_libre_15(des_campo_libre_15)
                            .des_campo_libre_16(des_campo_libre_16)
                            .des_campo_libre_17(des_campo_libre_17)
                            .des_campo_libre_18(des_campo_libre_18)
                            .des_campo_libre_19(des_campo_libre_19)
                            .des_campo_libre_20(des_campo_libre_20)
                            .des_campo_libre_21(des_campo_libre_21)
                            .des_campo_libre_22(des_campo_libre_22)
                            .des_campo_libre_23(des_campo_libre_23)
                            .des_campo_libre_24(des_campo_libre_24)
                            .des_campo_libre_25(des_campo_libre_25)
                            .des_campo_libre_26(des_campo_libre_26)
                            .des_campo_libre_27(des_campo_libre_27)
                            .des_campo_libre_28(des_campo_libre_28)
                            .des_campo_libre_29(des_campo_libre_29)
                            .des_campo_libre_30(des_campo_libre_30)
                            .des_campo_libre_31(des_campo_libre_31)
                            .des_campo_libre_32(des_campo_libre_32)
                            .des_campo_libre_33(des_campo_libre_33)
                            .des_campo_libre_34(des_campo_libre_34)
                            .des_campo_libre_35(des_campo_libre_35)
                            .des_campo_libre_36(des_campo_libre_36)
                            .des_campo_libre_37(des_campo_libre_37)
                            .des_campo_libre_38(des_campo_libre_38)
                            .des_campo_libre_39(des_campo_libre_39)
                            .cod_usuregis(cod_usuregis)
                            .fec_regis(fec_regis)
                            .build());
                }
            }
        } catch (Exception e) {
            // Any failure while building the record only logs the error, and the list stays
            // unchanged for this row.
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public ResponseComprobantesComparacion obtenerListaCompComparacion(Map<String, Object> params) throws Exception {
        return null;
    }

    @Override
    public void eliminarCompComparacion(List<CompComparaRCE> listCompCompara) throws Exception {
    }

    @Override
    public void eliminarCompComparacion() throws Exception {
        // Deletes the comparison data for the period held in ConstantesFormulario.PERIODO, not for
        // a period passed by the caller.
        comparaPropuestaRCEDAO.eliminarDatosTabla(ConstantesFormulario.PERIODO);
    }

    @Override
    public Ticket compararComprobantes(String numRuc, String perPeriodoTriburario) throws Exception{
        // This try covers only the synchronous part, which obtains the ticket and builds the
        // names. Failures there are logged and rethrown to the caller, while failures in the
        // thread are not.
        try {
            // The ticket is requested before the thread starts. If this call throws, no thread is
            // started and the caller gets the exception.
            String ticket = generalService.obtenerActualCorrelativo(null, "01",
                    16, "05", perPeriodoTriburario);
            String cod_libro = "080400";
            Ticket tckt = new Ticket();
            String _periodo = String.valueOf(perPeriodoTriburario);
            tckt.setNumTicket(ticket);
            String ruc = IntegradorDesktopApp.numRuc;
            // The report name is the RUC, "-COMP-", the period and "-01.zip". For RUC R and period
            // P it gives "R-COMP-P-01.zip". The RUC here comes from the static application state,
            // while the queries use the numRuc argument and the process row uses the user bean's
            // RUC.
            String nombreTemporalArchivo = ruc + "-COMP-" +_periodo+ "-01.zip";

            // The comparison runs on a separate thread and the ticket is returned at once. Errors
            // inside the thread are only printed, so the caller never sees them. The process row
            // is updated only if the whole loop and the insert finish.
            new Thread(() -> {
                try {
                    // One list collects the inconsistencies of all records, so the bulk insert and
                    // the report below see the whole run at once.
                    List<InconsistRCE> listInconsist = new ArrayList<>();

                    Archivo archivo = new Archivo();
                    archivo.setTicket(ticket);
                    // The process row is filled with its keys and start time now. Its state and
                    // end time are set only after the loop, so a failure midway never reaches the
                    // update call below.
                    ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();
                    procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
                    procesoMasi.setPer_peri_tributa(_periodo);
                    procesoMasi.setCod_libro(cod_libro);
                    procesoMasi.setNum_ticket(ticket);
                    procesoMasi.setNom_arch_impor(nombreTemporalArchivo);
                    // The start time is taken when the thread begins, not when the ticket was
                    // issued. The two can differ if the thread starts late.
                    procesoMasi.setFec_carg_impor(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

                    // The total count is read first and then used as the page size, so a single
                    // query returns every row for the RUC, period and book.
                    Integer numRows = comparaPropuestaRCEDAO.totalRegistros(numRuc,_periodo, cod_libro);
                    // The page index passed is 0 and the page size is the total. With numRows =
                    // 250, for example, one call asks for rows 0 to 249.
                    List<CompComparaRCE> response = comparaPropuestaRCEDAO.buscar(numRuc,_periodo, cod_libro, 0, numRows);

                    Integer contadorCPValidos = 0;

                    // c is the 0-based position in the result list. It is passed as numFila, so
                    // inconsistency records of the first stored record carry operation number 0.
                    for (int c = 0; c < response.size(); c ++){
                        // A fresh error list per record keeps each record's errors apart, so
                        // addInconsistenciasComparar tags them with the right record's keys.
                        List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();
                        String fechaEmision = response.get(c).getFec_emision();
                        String fechaVenc = response.get(c).getFec_venc_pag();
                        String tipoCP = response.get(c).getCod_tipo_cdp();
                        // Every amount getter is converted with toString, so these amounts must be
                        // non-null on every stored row. Only the exchange rate is mapped to ""
                        // when it is null.
                        String BIGravadoDG = response.get(c).getMto_bi_gravada_dg().toString();
                        String BIGravadoDGNG = response.get(c).getMto_bi_gravada_dgng().toString();
                        String BIGravadoDNG = response.get(c).getMto_bi_gravada_dng().toString();
                        String IGVIPMDG = response.get(c).getMto_igv_dg().toString();
                        String IGVIPMDGNG = response.get(c).getMto_igv_dgng().toString();
                        String IGVIPMDNG = response.get(c).getMto_igv_dng().toString();
                        String fechaEmisionMod = response.get(c).getFec_emision_mod();
                        String ValorAdq = response.get(c).getMto_valor_adq_ng().toString();
                        String anio = response.get(c).getAnn_cdp();
                        String tdoc = response.get(c).getCod_tipo_doc_ident_proveedor();
                        String ndoc = response.get(c).getNum_doc_identidad_proveedor();
                        String numSerie = response.get(c).getNum_serie_cdp();
                        String numCP = response.get(c).getNum_cdp();
                        String tipoCPMod = response.get(c).getCod_tipo_cdp_mod();
                        String numSerieMod = response.get(c).getNum_serie_cdp_mod();
                        String numCPMod = response.get(c).getNum_cdp_mod();
                        String totalCP = response.get(c).getMto_total_cp().toString();
                        String ICBPER = response.get(c).getMto_icbp().toString();
                        String ISC = response.get(c).getMto_isc().toString();
                        String OtrosTrib = response.get(c).getMto_otros_trib().toString();
                        String moneda = response.get(c).getCod_moneda();
                        // A null exchange rate becomes "" so the check for 327 receives an empty
                        // value instead of causing an exception.
                        String tipoCambio = response.get(c).getMto_tipo_cambio() == null ? "" : response.get(c).getMto_tipo_cambio().toString();
                        String codCar = response.get(c).getCod_car();
                        validacionesFuncionalesComparar(c, fechaEmision, fechaVenc, tipoCP, BIGravadoDG,
                            BIGravadoDGNG, BIGravadoDNG, IGVIPMDG, IGVIPMDGNG, IGVIPMDNG, fechaEmisionMod, ValorAdq,
                            anio, tdoc, ndoc, numSerie, numCP, tipoCPMod, numSerieMod, numCPMod, totalCP, ICBPER, ISC,
                            OtrosTrib, moneda, tipoCambio, codCar, listErrores);
                        // Errors are turned into inconsistency records tagged with the comparison
                        // ticket.
                        addInconsistenciasComparar(response.get(c), listInconsist, listErrores, ticket);

                        // Every row processed is counted, whether or not it produced
                        // inconsistencies. This count is passed to the report together with the
                        // total size.
                        contadorCPValidos++;
                    }

                    //inserta en la tabla de inconsistencias
                    if (!listInconsist.isEmpty()) {
                        LOGGER.info("<<COMPARAR PROPUESTA>> INSERTA INCONSISTENCIAS MASIVO");
                        // The insert uses the method's period argument, while the process update
                        // below uses ConstantesFormulario.PERIODO. Both must name the same period
                        // for the inserted data and the process row to match.
                        inconsisDao.agregarMasivo(listInconsist, perPeriodoTriburario);
                        // The state is set to "03" when any inconsistency exists and to "04" when
                        // the list is empty. The choice depends only on whether listInconsist is
                        // empty, not on how many records there are.
                        procesoMasi.setCod_esta_proceso("03");
                    } else {
                        procesoMasi.setCod_esta_proceso("04");
                    }

                    procesoMasi.setFec_fin_proceso(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                    LOGGER.info("<<COMPARAR PROPUESTA>> ACTUALIZA PROCESO MASIVO");
                    // This update runs only if every record was checked and, when needed, the
                    // insert succeeded. An exception earlier leaves the process row with whatever
                    // state it had before.
                    procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);
                    LOGGER.info("<<COMPARAR PROPUESTA>> GENERA REPORTE INCONSISTENCIA");
                    // The report is requested even when there are no inconsistencies, in which
                    // case an empty list is passed. Because contadorCPValidos is incremented once
                    // per loop pass, it always equals response.size() here.
                    generalService.descargarArchivoReporteInconsisComparacion(listInconsist, ticket, nombreTemporalArchivo, contadorCPValidos,response.size(), "080400");
                    LOGGER.info("<<COMPARAR PROPUESTA>> PROCESO FINALIZADO");
                }catch (Exception e1) {
                    // Any exception on the thread, from the queries, checks, insert, update or
                    // report, is only printed to standard error. The caller already holds the
                    // ticket and receives no sign of the failure.
                    e1.printStackTrace();
                }
            }).start();
            // The method returns while the thread may still be running. The ticket is the caller's
            // only handle for following the outcome of the run.
            return tckt;
        } catch (Exception e) {
            // Only failures before the thread started reach this catch. The exception is logged
            // and rethrown unchanged.
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    /**
     * Runs the functional checks on one stored record. numFila is the position in the result list,
     * and column 0 is passed so that errors refer to the record rather than to a column.
     */
    public void validacionesFuncionalesComparar(int numFila, String fechaEmision, String fechaVenc, String tipoCP, String BIGravadoDG,
                              String BIGravadoDGNG, String BIGravadoDNG, String IGVIPMDG, String IGVIPMDGNG, String IGVIPMDNG,
                              String fechaEmisionMod, String ValorAdq, String anio, String tdoc, String ndoc, String numSerie,
                              String numCP, String codTipoCPMod, String numSerieMod, String numCPMod, String totalCP, String ICBPER,
                              String ISC, String OtrosTrib, String moneda, String tipoCambio, String codCar,
                              List<ValidacionErrores.DetalleValidaciones> listErrores) {
        // The period from the constant is used only by check 333. All other checks here depend
        // only on the values of the record.
        String periodo = ConstantesFormulario.PERIODO;
        // Both JSON rule sets are loaded before the checks, on every call.
        ValidacionesFuncionales.cargarJsonValidaciones();
        DataEstructuraPropuestaNuevoCP.cargarJsonValidaciones();
        // codTipoDoc is the same value as tipoCP under another name and is used only for check
        // 320.
        String codTipoDoc = tipoCP;
        // Every check receives the record position and column 0 and appends to listErrores. The
        // checks run in a fixed order, so the errors of one record appear in the order 301, 307,
        // 313 and onwards up to 346, for each check that fires.
        ValidacionesFuncionales.validacionFuncional_301(numFila, 0, fechaEmision, fechaVenc, tipoCP, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, ValorAdq, listErrores);
        ValidacionesFuncionales.validacionFuncional_307(numFila, 0, fechaEmision, fechaVenc, tipoCP, numSerie, numCP, tdoc, ndoc, anio, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, ValorAdq, listErrores);
        // The third argument of check 313 is passed as null here, while the rest are the record's
        // modified-document data, base amounts and identity document.
        ValidacionesFuncionales.validacionFuncional_313(numFila, 0, null, tipoCP, fechaEmision, fechaEmisionMod, codTipoCPMod, numSerieMod, numCPMod, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, ndoc, listErrores);
        ValidacionesFuncionales.validacionFuncional_320(numFila, 0, codTipoDoc, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, listErrores);
        // Checks 324, 326 and 327 also receive the record's stored CAR, so a record without a CAR
        // can produce different results from one that has it.
        ValidacionesFuncionales.validacionFuncional_324(numFila, 0, totalCP, codCar, listErrores);
        ValidacionesFuncionales.validacionFuncional_325(numFila, 0, totalCP, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, IGVIPMDG, IGVIPMDGNG, IGVIPMDNG, ValorAdq, ISC, ICBPER, OtrosTrib, listErrores);
        ValidacionesFuncionales.validacionFuncional_326(numFila, 0, moneda, codCar, listErrores);
        ValidacionesFuncionales.validacionFuncional_327(numFila, 0, tipoCambio, codCar, listErrores);
        ValidacionesFuncionales.validacionFuncional_333(numFila, 0, periodo, fechaEmision, tipoCP, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, ValorAdq, listErrores);
        // The final argument of check 346 is passed as false for every record compared by this
        // method.
        ValidacionesFuncionales.validacionFuncional_346(numFila, 0, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, IGVIPMDG, IGVIPMDGNG, IGVIPMDNG, listErrores, false);
    }

    @Override
    public ListaCompararResponse buscar(String numRuc, String periodo, Integer page, Integer perPage) throws Exception {
        // Response rows are collected in the order the DAO returns the stored records. No sorting
        // happens in this method.
        List<ListaCompararResponse.Registro> registros = new ArrayList<>();
        final String codLibro = "080400";
        // page and perPage are passed unchanged to the DAO. The total is counted separately for
        // the pagination data.
        List<CompComparaRCE> listCompComparaRCE = this.comparaPropuestaRCEDAO.buscar(numRuc,periodo, codLibro, page, perPage);

        // The total is counted over all stored records for the RUC, period and book, so it does
        // not depend on page or perPage. For example, a page of 10 rows can report a total of 250.
        Integer totalRegistros = this.comparaPropuestaRCEDAO.totalRegistros(numRuc,periodo, codLibro);
        PaginacionRCE paginacion = new PaginacionRCE();
        paginacion.setPage(page);
        paginacion.setPerPage(perPage);
        paginacion.setTotalRegistros(totalRegistros);

        // Each stored record yields exactly one response row. An empty page gives an empty
        // registros list with the pagination data still set.
        for (CompComparaRCE obj : listCompComparaRCE){
            String numRucResponse = obj.getNum_ruc();
            // The business name comes from the logged-in user, not from the stored record, so it
            // is the same for every row.
            String nomRazonSocial = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
            String perPeriodoTributarioResponse = obj.getPer_peri_tributa();
            String codCarResponse = obj.getCod_car();
            String fecEmision = obj.getFec_emision();
            String fecVencPag = obj.getFec_venc_pag();
            String codTipoCDPResponse = obj.getCod_tipo_cdp();
            String numSerieCDP = obj.getNum_serie_cdp();
            String ann_cp = obj.getAnn_cdp();
            String numCDPRangoInicial = obj.getNum_cdp();
            String numCDPRangoFinal = obj.getNum_cpd_rang_final();
            String codTipoDocIdentidad = obj.getCod_tipo_doc_ident_proveedor();
            String numDocIdentidad = obj.getNum_doc_identidad_proveedor();
            String nomRazonSocialCliente = obj.getNom_razsocial_proveedor();
            BigDecimal mtoBIGravadoDG = obj.getMto_bi_gravada_dg();
            BigDecimal mtoIgvIpmDG = obj.getMto_igv_dg();
            BigDecimal mtoBiGravadoDGNG = obj.getMto_bi_gravada_dgng();
            BigDecimal mtoIgvIpmDGNG = obj.getMto_igv_dgng();
            BigDecimal mtoBiGravadoDNG = obj.getMto_bi_gravada_dng();
            BigDecimal mtoIgvIpmDNG = obj.getMto_igv_dng();
            BigDecimal mtoValorAdqNG = obj.getMto_valor_adq_ng();
            BigDecimal mtoISC = obj.getMto_isc();
            BigDecimal mtoIcbper = obj.getMto_icbp();
            BigDecimal mtoOtrosTribCargos = obj.getMto_otros_trib();
            BigDecimal mtoTotalCP = obj.getMto_total_cp();
            String codMoneda = obj.getCod_moneda();
            BigDecimal mtoTipoCambio = obj.getMto_tipo_cambio();
            // A null or empty customs code or goods and services class is sent as "".
            String codDamOdsi = Util.isNullorEmptyString(obj.getCod_dep_aduanera()) ? "" : obj.getCod_dep_aduanera();
            String classBssYserv = Util.isNullorEmptyString(obj.getCod_bbss()) ? "" : obj.getCod_bbss();
            // The project id and participation are copied as stored. Unlike the customs code and
            // goods class above, null values are not replaced with "".
            String idProyectoOperadoresParticipes = obj.getCod_id_proyecto();
            String mtoPorcPart = obj.getPorc_participacion();
            BigDecimal mtoImb = obj.getMto_imb();
            int carCpAmodifIndIE = 0;
            String codDetraccion = obj.getInd_detraccion();
            String codTipoNota = obj.getCod_tipo_nota();
            String codEstComp = obj.getCod_estado_comprobante();
            int numInconsistencias = obj.getNum_inconsistencias();
            String desCampoLibre1 = obj.getDes_campo_libre_1();
            String desCampoLibre2 = obj.getDes_campo_libre_2();
            String desCampoLibre3 = obj.getDes_campo_libre_3();
            String desCampoLibre4 = obj.getDes_campo_libre_4();
            String desCampoLibre5 = obj.getDes_campo_libre_5();
            String desCampoLibre6 = obj.getDes_campo_libre_6();
            String desCampoLibre7 = obj.getDes_campo_libre_7();
            String desCampoLibre8 = obj.getDes_campo_libre_8();
            String desCampoLibre9 = obj.getDes_campo_libre_9();
            String desCampoLibre10 = obj.getDes_campo_libre_10();
            String desCampoLibre11 = obj.getDes_campo_libre_11();
            String desCampoLibre12 = obj.getDes_campo_libre_12();
            String desCampoLibre13 = obj.getDes_campo_libre_13();
            String desCampoLibre14 = obj.getDes_campo_libre_14();
            String desCampoLibre15 = obj.getDes_campo_libre_15();
            String desCampoLibre16 = obj.getDes_campo_libre_16();
            String desCampoLibre17 = obj.getDes_campo_libre_17();
            String desCampoLibre18 = obj.getDes_campo_libre_18();
            String desCampoLibre19 = obj.getDes_campo_libre_19();
            String desCampoLibre20 = obj.getDes_campo_libre_20();
            String desCampoLibre21 = obj.getDes_campo_libre_21();
            String desCampoLibre22 = obj.getDes_campo_libre_22();
            String desCampoLibre23 = obj.getDes_campo_libre_23();
            String desCampoLibre24 = obj.getDes_campo_libre_24();
            String desCampoLibre25 = obj.getDes_campo_libre_25();
            String desCampoLibre26 = obj.getDes_campo_libre_26();
            String desCampoLibre27 = obj.getDes_campo_libre_27();
            String desCampoLibre28 = obj.getDes_campo_libre_28();
            String desCampoLibre29 = obj.getDes_campo_libre_29();
            String desCampoLibre30 = obj.getDes_campo_libre_30();
            String desCampoLibre31 = obj.getDes_campo_libre_31();
            String desCampoLibre32 = obj.getDes_campo_libre_32();
            String desCampoLibre33 = obj.getDes_campo_libre_33();
            String desCampoLibre34 = obj.getDes_campo_libre_34();
            String desCampoLibre35 = obj.getDes_campo_libre_35();
            String desCampoLibre36 = obj.getDes_campo_libre_36();
            String desCampoLibre37 = obj.getDes_campo_libre_37();
            String desCampoLibre38 = obj.getDes_campo_libre_38();
            String desCampoLibre39 = obj.getDes_campo_libre_39();
            String numTicket = obj.getNum_ticket();
            String codSituacion = obj.getCod_situacion();
            String indEditable = obj.getInd_editable();
            Integer indIncluExcluCar = obj.getInd_inclu_exclu_car();
            String fecEmisionMod = obj.getFec_emision_mod();
            String codTipoCDPMod = obj.getCod_tipo_cdp_mod();
            String numSerieCDPMod = obj.getNum_serie_cdp_mod();
            String numCDPMod =  obj.getNum_cdp_mod();

            // The free fields 1 to 39 are copied one to one from the stored record. Unlike the
            // import path, nothing here checks how many of them were filled.
            registros.add(ListaCompararResponse.Registro.builder()
                    .numRuc(numRucResponse)
                    .nomRazonSocial(nomRazonSocial)
                    .perTributario(perPeriodoTributarioResponse)
                    .codCar(codCarResponse)
                    .fecEmision(fecEmision)
                    .fecVencPag(fecVencPag)
                    .codTipoCDP(codTipoCDPResponse)
                    .numSerieCDP(numSerieCDP)
                    .annCP(ann_cp)
                    .numCDP(numCDPRangoInicial)
                    .numCDPRangoFinal(numCDPRangoFinal)
                    .codTipoDocIdentidadProveedor(codTipoDocIdentidad)
                    .numDocIdentidadProveedor(numDocIdentidad)
                    .nomRazonSocialProveedor(nomRazonSocialCliente)
                    .mtoBIGravadaDG(mtoBIGravadoDG)
                    .mtoIGVDG(mtoIgvIpmDG)
                    .mtoBIGravadaDGNG(mtoBiGravadoDGNG)
                    .mtoIGVDGNG(mtoIgvIpmDGNG)
                    .mtoBIGravadaDNG(mtoBiGravadoDNG)
                    .mtoIGVDNG(mtoIgvIpmDNG)
                    .mtoValorAdqNG(mtoValorAdqNG)
                    .mtoISC(mtoISC)
                    .mtoIcbp(mtoIcbper)
                    .mtoOtrosTrib(mtoOtrosTribCargos)
                    .mtoTotalCp(mtoTotalCP)
                    .codMoneda(codMoneda)
                    .mtoTipoCambio(mtoTipoCambio)
                    .codDepAduanera(codDamOdsi)
                    .codBbss(classBssYserv)
                    .codIdProyecto(idProyectoOperadoresParticipes)
                    .porParticipacion(mtoPorcPart)
                    .mtoIMB(mtoImb)
                    .indIncluExcluCar(carCpAmodifIndIE)
                    .codDetraccion(codDetraccion)
                    .codTipoNota(codTipoNota)
                    .codEstComp(codEstComp)
                    .numInconsistencias(numInconsistencias)
                    .desCampoLibre1(desCampoLibre1)
                    .desCampoLibre2(desCampoLibre2)
                    .desCampoLibre3(desCampoLibre3)
                    .desCampoLibre4(desCampoLibre4)
                    .desCampoLibre5(desCampoLibre5)
                    .desCampoLibre6(desCampoLibre6)
                    .desCampoLibre7(desCampoLibre7)
                    .desCampoLibre8(desCampoLibre8)
                    .desCampoLibre9(desCampoLibre9)
                    .desCampoLibre10(desCampoLibre10)
                    .desCampoLibre11(desCampoLibre11)
                    .desCampoLibre12(desCampoLibre12)
                    .desCampoLibre13(desCampoLibre13)
                    .desCampoLibre14(desCampoLibre14)
                    .desCampoLibre15(desCampoLibre15)
                    .desCampoLibre16(desCampoLibre16)
                    .desCampoLibre17(desCampoLibre17)
                    .desCampoLibre18(desCampoLibre18)
                    .desCampoLibre19(desCampoLibre19)
                    .desCampoLibre20(desCampoLibre20)
                    .desCampoLibre21(desCampoLibre21)
                    .desCampoLibre22(desCampoLibre22)
                    .desCampoLibre23(desCampoLibre23)
                    .desCampoLibre24(desCampoLibre24)
                    .desCampoLibre25(desCampoLibre25)
                    .desCampoLibre26(desCampoLibre26)
                    .desCampoLibre27(desCampoLibre27)
                    .desCampoLibre28(desCampoLibre28)
                    .desCampoLibre29(desCampoLibre29)
                    .desCampoLibre30(desCampoLibre30)
                    .desCampoLibre31(desCampoLibre31)
                    .desCampoLibre32(desCampoLibre32)
                    .desCampoLibre33(desCampoLibre33)
                    .desCampoLibre34(desCampoLibre34)
                    .desCampoLibre35(desCampoLibre35)
                    .desCampoLibre36(desCampoLibre36)
                    .desCampoLibre37(desCampoLibre37)
                    .desCampoLibre38(desCampoLibre38)
                    .desCampoLibre39(desCampoLibre39)
                    .numTicket(numTicket)
                    .codSituacion(codSituacion)
                    .indEditable(indEditable)
                    .indIncluExcluCar(indIncluExcluCar)
                    .fecEmisionMod(fecEmisionMod)
                    .codTipoCDPMod(codTipoCDPMod)
                    .numSerieCDPMod(numSerieCDPMod)
                    .numCDPMod(numCDPMod)
                    .build()
                    );
        }

        // The response pairs the page's rows with pagination data that echoes the page and perPage
        // arguments together with the separate total.
        final ListaCompararResponse response = ListaCompararResponse.builder()
                .paginacion(paginacion)
                .registros(registros)
                .build();

        return response;
    }

    @Override
    public String importar(String numRuc,String perPeriodoTributario, String codOrigenEnvio, File archivo, String codProceso) throws Exception{
        try {
            // Only the file name is checked, not its path. Two files with the same name in
            // different folders count as the same import.
            final String name = archivo.getName();
            // The file name must contain a dot and at least four dash-separated parts before the
            // extension. The fourth part must parse as an integer, otherwise substring, the index
            // or parseInt throws. For example, "a-b-c-03.txt" yields correlativo 3.
            final String nombre = name.substring(0, name.lastIndexOf("."));
            // For "a-b-c-03.txt" the name without the extension is "a-b-c-03", the split yields
            // four parts, and correlativo[3] is "03", which parses to 3.
            final String[] correlativo = nombre.split("-");
            int numCorrelativo = Integer.parseInt(correlativo[3]);

            // All processes already recorded for the RUC, period and codProceso are read. Their
            // count sets the expected next sequence number, and their names are used to detect a
            // repeated file.
            List<ProcMasivoRCE> lista = procesoMasivoDAO.obtenerPorProceso(numRuc, perPeriodoTributario, codProceso);
            // The lookup keeps the first process whose stored import name matches the new file's
            // name, ignoring case. "A-B-C-03.TXT" therefore matches "a-b-c-03.txt".
            ProcMasivoRCE procesoMasivo = lista.stream().filter(p -> p.getNom_arch_impor().equalsIgnoreCase(name)).findFirst().orElse(null);

            // True when the correlativo in the file name is not one more than the number of
            // processes already recorded for this codProceso. For example, with 2 earlier imports
            // only correlativo 3 is accepted, and 5 or 2 are rejected.
            boolean isCorrCorrecto = ((lista.size() + 1) != numCorrelativo);
            // The import is rejected with a 422 if a process already holds this exact file name,
            // ignoring case, or if the correlativo is out of sequence. The message tells the user
            // the expected next correlativo.
            boolean isFileExist = procesoMasivo != null || isCorrCorrecto;
            if (isFileExist) {
                // The same message is placed in the error list, in the code and message fields,
                // and in the exception text of the ExceptionSIRE. With 2 earlier imports the
                // message asks for correlativo 3.
                List<Errors> errors = new ArrayList<>();
                String mensaje = String.format("Error en el nombre del archivo. El correlativo debería ser %s. Por favor revisar.", lista.size() +1);
                errors.add(new Errors(422, mensaje));
                throw ExceptionSIRE.builder()
                        .cod("422")
                        .msg(mensaje)
                        .exc(mensaje)
                        .errors(errors)
                        .build();
            }
            String periodo = ConstantesFormulario.PERIODO;
            String codLibro = "080400";
            // The ticket is taken only after the name checks pass, so a rejected file does not
            // request a ticket.
            String ticket = generalService.obtenerActualCorrelativo(archivo.getName(), "01",
                    Integer.parseInt(codProceso), "05", perPeriodoTributario);

            // The parameter text is four key=value lines joined by newlines. It holds the
            // accounting value, the user's full name, the fixed value "07" and the SOL user, in
            // that order.
            final StringBuilder sb = new StringBuilder();
            sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
            sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).append("\n");
            sb.append("COD_TIPO_CDP_NOTA_CREDITO=").append("07").append("\n");
            sb.append("USUARIO_SOL=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL()).append("\n");
            // A folder is created per ticket. The parameter file path is plain string
            // concatenation, so the file lands inside the folder only when rutaCarpeta ends with a
            // path separator.
            final String rutaCarpeta = ExportarUtil.crearDirectorioTicket(ticket);
            // The parameter file is written into the ticket folder before the local REST call, so
            // it is already in place when that call runs.
            Files.write(Paths.get(rutaCarpeta + "prams.prop"), sb.toString().getBytes());

            // The local client receives the absolute path of the chosen file itself, not a copy,
            // together with the RUC from the user bean, the fixed book, the current period and the
            // new ticket.
            ResponseData response = ClienteRestLocal.getInstance().comparar(Utilitario.obtenerUsuarioBean().getNumRUC(),
                    "080400",
                    Utilitario.obtenerPeriodo(),
                    ticket,
                    archivo.getAbsolutePath());

            // Status and code are printed to standard output before the decision below, so both
            // values appear in the console for every import that reaches this point.
            System.out.println("response.isStatus() = " + response.isStatus());
            System.out.println("response.getCode() = " + response.getCode());

            // Solo un servicio no disponible (503) sin estado correcto se considera fallo
            if (response.isStatus() || response.getCode() != 503) {
                // For example, status false with code 500 returns the ticket, status false with
                // code 503 returns "-1", and status true with code 503 returns the ticket.
                return ticket;
            }
            // The ticket has already been taken and the parameter file written before this point,
            // so a "-1" result still leaves those behind.
            return "-1";
        } catch (Exception e) {
            // This catch also sees the 422 ExceptionSIRE built above. It logs and prints that
            // exception and then rethrows it unchanged, so the caller still receives the code and
            // message.
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }
}
