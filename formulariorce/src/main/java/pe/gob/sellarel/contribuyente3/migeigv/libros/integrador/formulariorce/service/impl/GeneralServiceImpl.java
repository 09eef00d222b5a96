/*
 * Backs the purchase register form of a desktop client. It turns parameter tables into combo
 * items, and it hands out ticket numbers by advancing a per-year counter and then recording a
 * mass-process row. It also tracks the active processing phase per book and period, and writes
 * inconsistency reports as pipe-separated text files. Each report method keeps inconsistency rows
 * by type code, groups them by inconsistency code into count-and-description summary lines, and
 * reads each description from a parameter catalogue through obtenerListaParametros. ExportarUtil
 * writes the files first; agregaZipear then archives the ticket's output folder and deletes it, so
 * zipping has to come last. Phase changes deactivate earlier phases before inserting the new
 * active one, and take the RUC and user code from Utilitario.obtenerUsuarioBean rather than from
 * parameters.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ParametroRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaEstadoCpPeriodoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaInconsisPeriodoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTipoCpPeriodoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IParametroDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IControlProcesoAjusteRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IControlProcesoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.ICorrelativoProcesoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IResumenComprobanteRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Parametro;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ControlprocRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CorrProcesoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DetCtrlProcAjusteRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DetCtrlProcRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompTipCPRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil.detalleParametrica;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil.resumenInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ZipUtility;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.TablasParametria;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Service for the purchase register form. It handles parameter lookups, ticket counters, phase
 * control, and building and zipping the inconsistency report files. The DAOs are created once per
 * instance by the factory.
 */
public class GeneralServiceImpl implements GeneralService {

    /**
     * Only the parameter lookup, the ticket counter and the three period list methods log through
     * this logger. The report, zip and phase methods print stack traces instead, so their failures
     * do not reach the log4j output.
     */
    private static final Logger LOGGER = Logger.getLogger(GeneralServiceImpl.class);

    /**
     * Field initializers run on every construction, so each GeneralServiceImpl gets its own set of
     * DAO references. parametroDao serves both the catalogue reads behind obtenerListaParametros
     * and the flag reset in limpiarCambioBasedatos.
     */
    private IParametroDao parametroDao = PersistenciaFactory.crearParametrooDAO();
    /**
     * Read only by listaInconsistenciaPorPeriodo. The report methods never query the database for
     * inconsistencies; they work on the list the caller passes in.
     */
    private IInconsistenciaRCEDAO inconsistenciaDao = PersistenciaFactory.crearInconsistenciaRCEDAO();
    /**
     * Holds the per-RUC, per-type, per-year ticket counter that obtenerActualCorrelativo reads and
     * then either updates or inserts.
     */
    private ICorrelativoProcesoRCEDAO correlativoProcesoDAO = PersistenciaFactory.crearCorrelativoProcesoRCEDAO();
    /**
     * Receives one mass-process row for each ticket number handed out, written after the counter
     * has been saved.
     */
    private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();

    /**
     * Feeds both the document type list and the document state list. The same row type carries
     * both pairs of code and description.
     */
    private IResumenComprobanteRCEDAO resumenDao = PersistenciaFactory.crearResumenComprobanteRCEDAO();
    /**
     * Used by the normal phase methods: creating the control header, switching phases, and reading
     * the active phase with either of the two fase queries.
     */
    private IControlProcesoRCEDAO controlProcesoDao = PersistenciaFactory.crearControlProcesoRCEDAO();

    /**
     * A separate DAO with its own detail type, used only by actualizarControlProcesoAjuste, which
     * can deactivate a list of phases instead of just the previous one.
     */
    private IControlProcesoAjusteRCEDAO ctrlProcAjuste = PersistenciaFactory.crearControlProcesoAjusteRCEDAO();

    /**
     * split takes a regular expression, so the pipe must be escaped. An unescaped "|" would split
     * between every character.
     */
    private static final String SEPARADOR_PALOTE = "\\|";

    /**
     * Each Parametro becomes one ComboItem, holding the parameter code as value and its
     * description as text, in the order the DAO returns them. An empty table gives an empty list.
     * Both description lookups call this once per lookup and match on the value.
     */
    @Override
    public List<ComboItem> obtenerListaParametros(String tabla)
            throws Exception {
        try {
            // Exceptions are logged and rethrown, so callers still see the failure.
            List<Parametro> listTodoComprobante = obtenerListaParametrosDB(tabla);

            List<ComboItem> listaTipoDocuCompro = new ArrayList<>();
            // A null list from the DAO makes the for-each throw NullPointerException. The catch
            // below logs it and rethrows it like any other failure.
            for (Parametro item : listTodoComprobante) {
                listaTipoDocuCompro.add(new ComboItem(item.getCod_parametro(), item.getDes_parametro()));
            }

            return listaTipoDocuCompro;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * The first DAO argument is a literal null here, so only the table name selects which rows
     * come back.
     */
    private List<Parametro> obtenerListaParametrosDB(String tabla) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
        return parametroDao.obtenerListaParametros(null, tabla);
    }

    /**
     * The method itself checks nothing. Any rejection of a field comes from
     * Utilitario.validaDatoCar, and its exceptions propagate because the method declares throws
     * Exception.
     */
    @Override
    public String generarCodCar(String numRuc, String codCp, String numSerie, String numCp) throws Exception {
        // The widths 11, 2, 4 and 10 are handed to validaDatoCar, and the four results are
        // concatenated in this fixed order. Any caller that splits the code depends on that order.
        String numRucCar = Utilitario.validaDatoCar(numRuc, 11);
        String codCpCar = Utilitario.validaDatoCar(codCp, 2);
        String numSerieCar = Utilitario.validaDatoCar(numSerie, 4);
        String numCpCar = Utilitario.validaDatoCar(numCp, 10);

        return numRucCar + codCpCar + numSerieCar + numCpCar;
    }

    /**
     * Builds the next ticket in three database steps: read the counter, save counter + 1, then
     * insert a mass-process row that carries the ticket. The method never throws. Every failure,
     * including a malformed periodo or a missing user bean, ends in the catch and gives "".
     */
    @Override
    public String obtenerActualCorrelativo(String nombreArchivo, String codTipoCorrel, Integer codProceso, String codEstaProceso, String periodo) {
        String correlativoTicket = "";
        try {
            // The first four characters of periodo are taken as the year. A null periodo, or one
            // shorter than four characters, throws here; the catch below swallows it and the
            // method returns "".
            Integer year = Integer.parseInt(periodo.substring(0, 4));

            // The RUC comes from the current user bean, not from a parameter. The year is passed
            // as a string next to the full periodo, and the DAO decides how each is used to find
            // the counter row.
            List<CorrProcesoRCE> listaCorrelativoProceso = listaCorrelativoProceso(Utilitario.obtenerUsuarioBean().getNumRUC(),
                    codTipoCorrel, year.toString(), periodo);
            Integer numeroActual = 0;
            // One bean is filled once and used for either the update or the insert. Key fields,
            // the ticket date and the registering user are set first; only the counter value and
            // the date field differ between the two branches.
            CorrProcesoRCE corrProceso = CorrProcesoRCE.builder().build();
            corrProceso.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
            corrProceso.setNum_anio(String.valueOf(year));
            corrProceso.setCod_tipo_correl(codTipoCorrel);
            corrProceso.setFec_ticket(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd"));

            Integer numero;
            // The first row returned counts as the current counter. If a row exists, it is updated
            // to current + 1. If none exists, a new counter is inserted starting at 1.
            if (listaCorrelativoProceso != null && !listaCorrelativoProceso.isEmpty()) {
                // A null num_correl in the stored row makes the + 1 below unbox null and throw
                // NullPointerException. The outer catch turns that into an empty ticket, and
                // nothing is written.
                numeroActual = listaCorrelativoProceso.get(0).getNum_correl();
                numero = numeroActual + 1;
                corrProceso.setNum_correl(numero);
                corrProceso.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                corrProceso.setFec_modif(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd"));
                actualizarCorrelativoProceso(corrProceso, periodo);
            } else {
                // numeroActual is still 0 on this path, so a fresh counter always starts at 1. The
                // insert records fec_regis, while the update path above records fec_modif instead.
                numero = numeroActual + 1;
                corrProceso.setNum_correl(numero);
                corrProceso.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                corrProceso.setFec_regis(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd"));
                insertarCorrelativoProceso(corrProceso, periodo);
            }

            // The ticket number is made from the year, the correlative type and the zero-padded
            // counter. With year 2024 and counter 1, it starts with "2024", then codTipoCorrel,
            // then the padded 1.
            String numCorrelativo = Utilitario.completarCerosIzquierda(numero);

            // year is an Integer and codTipoCorrel a String, so + does string concatenation, not
            // addition. For example, 2024 with "01" gives "202401", and the padded counter is
            // appended after that.
            correlativoTicket = year + codTipoCorrel + numCorrelativo;

            ProcMasivoRCE procMasivo = ProcMasivoRCE.builder().build();
            // The mass-process row uses the fixed book code "080400". The phase control methods
            // further down use "080000".
            procMasivo.setCod_libro("080400");
            procMasivo.setNum_ticket(correlativoTicket);
            procMasivo.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
            procMasivo.setPer_peri_tributa(Util.isNullorEmptyString(periodo) ? ConstantesFormulario.PERIODO : periodo);
            procMasivo.setCod_proceso(String.valueOf(codProceso));
            procMasivo.setCod_esta_proceso(codEstaProceso);
            procMasivo.setNom_arch_impor(nombreArchivo);
            procMasivo.setFec_carg_impor(null);
            procMasivo.setCod_origen_envio(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);
            // These timestamps carry the time of day, yyyy-MM-dd HH:mm:ss. The counter bean above
            // records only the date, yyyy-MM-dd.
            procMasivo.setFec_inicio_proceso(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
            procMasivo.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
            procMasivo.setFec_regis(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
            // The counter has already been saved before this insert. If this insert fails, the
            // number is still used up, but no mass-process row exists for it.
            insertarProcMasivo(procMasivo, periodo);

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            correlativoTicket = "";
        }
        // An empty string means that some step failed. Callers must check for it before using the
        // ticket.
        return correlativoTicket;
    }

    /**
     * The four private helpers below only forward to the DAOs and pass periodo along. Their
     * checked exceptions all end in the catch (Exception) of obtenerActualCorrelativo.
     */
    private List<CorrProcesoRCE> listaCorrelativoProceso(String numRuc, String codTipoProc, String numAnio, String periodo) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos, SQLException {
        return correlativoProcesoDAO.obtenerActualCorrelativo(numRuc, codTipoProc, numAnio, periodo);
    }

    /**
     * Returns the DAO's Integer result. obtenerActualCorrelativo ignores it, so a zero-row insert
     * is not detected there.
     */
    private Integer insertarCorrelativoProceso(CorrProcesoRCE corrProceso, String periodo) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos, SQLException {
        return correlativoProcesoDAO.insertar(corrProceso, periodo);
    }

    /**
     * Like the insert, the update count is discarded by the caller. An update that matches no row
     * still goes on to produce a ticket.
     */
    private Integer actualizarCorrelativoProceso(CorrProcesoRCE corrProceso, String periodo) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos, SQLException {
        return correlativoProcesoDAO.update(corrProceso, periodo);
    }

    private Integer insertarProcMasivo(ProcMasivoRCE procMasivo, String periodo) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos, SQLException {
        return procesoMasivoDAO.insertar(procMasivo, periodo);
    }

    /**
     * Passes numRuc, the period and codOrigen straight to the DAO. The result has one more entry
     * than the DAO returned: with three rows the response holds four items, the "000" entry
     * followed by the three rows in DAO order. Exceptions are logged and rethrown.
     */
    @Override
    public List<ListaInconsisPeriodoResponse> listaInconsistenciaPorPeriodo(
            String numRuc,
            String perPeriodoTributario,
            String codOrigen)
            throws Exception {
        try {
            List<InconsistRCE> listaDao = inconsistenciaDao.listaInconsistenciaPorPeriodo(numRuc,
                    perPeriodoTributario, codOrigen);
            List<ListaInconsisPeriodoResponse> response = new ArrayList<>();
            // The "000" entry is always first, even when the database returns nothing, so the list
            // is never empty.
            response.add(ListaInconsisPeriodoResponse.builder().codInconsistencia("000").desInconsistencia("Ninguna inconsistencia").build());
            // A null list from the DAO throws NullPointerException here. That exception is logged
            // and rethrown, not replaced by the placeholder-only list.
            for (InconsistRCE obj : listaDao) {
                String codInconsistencia = obj.getCod_inconsis();
                String desInconsistencia = obj.getDes_inconsis();
                response.add(ListaInconsisPeriodoResponse.builder().codInconsistencia(codInconsistencia)
                        .desInconsistencia(desInconsistencia).build());
            }
            return response;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Unlike the inconsistency list, no placeholder entry is added, so an empty DAO result gives
     * an empty response. codLibro and codResumen go to the DAO unchanged.
     */
    @Override
    public List<ListaTipoCpPeriodoResponse> listaTipoCdpPorPeriodo(
            String numRuc,
            String perPeriodoTributario,
            String codLibro,
            String codResumen)
            throws Exception {
        try {
            List<ResCompTipCPRCE> lista = resumenDao.obtenerCodTipoCP(
                    numRuc, perPeriodoTributario, codLibro, codResumen);
            List<ListaTipoCpPeriodoResponse> response = new ArrayList<>();
            for (ResCompTipCPRCE obj : lista) {
                String codTipoCDP = obj.getCod_tipo_cdp();
                String desTipoCDP = obj.getDes_tipo_cdp();
                response.add(ListaTipoCpPeriodoResponse.builder()
                        .codTipoCDP(codTipoCDP)
                        .desCodTipoCDP(desTipoCDP).build());
            }
            return response;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Same DAO and row type as listaTipoCdpPorPeriodo, but this reads the state code and state
     * description getters instead of the document type ones.
     */
    @Override
    public List<ListaEstadoCpPeriodoResponse> listaEstadoCdpPorPeriodo(
            String numRuc,
            String perPeriodoTributario,
            String codLibro,
            String codResumen)
            throws Exception {
        try {
            List<ResCompTipCPRCE> lista = resumenDao.obtenerCodEstadoCP(
                    numRuc, perPeriodoTributario, codLibro, codResumen);
            List<ListaEstadoCpPeriodoResponse> response = new ArrayList<>();
            for (ResCompTipCPRCE obj : lista) {
                String codEstadoCDP = obj.getCod_estado_cdp();
                String desEstadoCDP = obj.getDes_estado_cdp();
                response.add(ListaEstadoCpPeriodoResponse.builder()
                        .codEstadoCDP(codEstadoCDP)
                        .desEstadoCDP(desEstadoCDP).build());
            }
            return response;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Looks up a parametric observation description by code. The first match wins. It returns ""
     * when nothing matches or the lookup throws. Each call reads the whole parameter table again,
     * so calling it once per detail row means one read per row.
     */
    public String obtenerParametroDescropcionParamet(String codigoObser) {
        String descripcion = "";
        try {
            // The catalogue table name comes from the TablasParametria constant. The whole
            // catalogue is mapped to combo items before any filtering.
            List<ComboItem> listaParamet = obtenerListaParametros(TablasParametria.CATALOGO_DE_OBSERVACIONES_PARAMETRICAS_DESCIP_ABRV_MSJ.getTabla());

            // item.getValor() is the receiver of equals. A catalogue row with a null value throws
            // NullPointerException, and the catch below returns "". A null codigoObser never
            // matches and also gives "".
            List<String> descrip = listaParamet.stream()
                    .filter(item -> item.getValor().equals(codigoObser))
                    .map(dato -> dato.getDescripcion()).collect(Collectors.toList());

            // The non-short-circuit & still works here because collect never returns null.
            if (descrip != null & !descrip.isEmpty()) {
                descripcion = descrip.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return descripcion;
    }

    /**
     * Covers the parametric part only. It writes a count-per-code summary and a detail line per
     * row through generarTxtArchivoImportadoParametrica, then zips the ticket output as
     * nombre.zip. Only the four checked exception types are caught; an unchecked one, such as the
     * NullPointerExceptions noted below, leaves the method with no zip made.
     */
    @Override
    public void descargarArchivoReporteInconsisCompararParametrico(List<InconsistRCE> listInconsist, String numTicket, String nombreArchivo, Integer contadorCPValidos, String codLibro) {
        try {
            // The file name must contain a dot. Everything from the last dot onward is replaced by
            // ".zip", so "reporte.txt" becomes "reporte.zip". A name without a dot makes substring
            // throw StringIndexOutOfBoundsException, and none of the catch blocks below handle
            // that.
            String nombre = nombreArchivo.substring(0, nombreArchivo.lastIndexOf("."));
            nombreArchivo = nombre + "." + "zip";

            // Marks the summary as a pipe-separated txt file tied to the ticket. The separator
            // given here is a plain "|", not the escaped regex form used for split.
            Archivo archivoReporteParam = new Archivo();
            archivoReporteParam.setTipoArchivo("Txt");
            archivoReporteParam.setExtension("txt");
            archivoReporteParam.setSeparador("|");
            archivoReporteParam.setTicket(numTicket);

            // The header labels here and the field names set further down are built in the same
            // order and count, CANTIDAD with cantidadObser and DESCRIPCIÓN with descripcionObs, so
            // a column change has to touch both lists.
            List<String> listaCabecera = new ArrayList<>();
            listaCabecera.add("CANTIDAD");
            listaCabecera.add("DESCRIPCIÓN");
            archivoReporteParam.setCabecera(listaCabecera);

            // Only parametric and parametric-comparison rows are kept, then grouped by
            // inconsistency code. A row whose type or code is null throws NullPointerException,
            // from equals or from groupingBy.
            Map<String, List<InconsistRCE>> listIncons = listInconsist.stream().
                    filter(dato -> (dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA.toString()))
                    || dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION.toString()))
                    .collect(Collectors.groupingBy(InconsistRCE::getCod_inconsis));

            List<resumenInconsistencia> listResumen = new ArrayList<>();
            if (!listIncons.isEmpty()) {
                // groupingBy gives no key order, so the summary lines can come out in any order
                // between runs.
                for (String clave : listIncons.keySet()) {

                    List<InconsistRCE> listaValor = listIncons.get(clave);

                    resumenInconsistencia resumenInconsistencia1
                            = new resumenInconsistencia();

                    // The count is the group size. For example, five kept rows with code "A" and
                    // two with code "B" give two summary lines, counts 5 and 2, each with its
                    // catalogue description.
                    resumenInconsistencia1.setCantidadObser(listaValor.size());
                    // All rows in a group share the same code, so the first row is enough to look
                    // up the description.
                    resumenInconsistencia1
                            .setDescripcionObs(obtenerParametroDescropcionParamet(listaValor.get(0).getCod_inconsis()));
                    listResumen.add(resumenInconsistencia1);
                }
            } else {
                new Exception("No existe inconsistencia parametrica para descargar");
            }

            // listaElementos wraps the summary list as its single element, a list inside a list.
            // The same listResumen is also passed to the exporter as its own argument.
            List<Object> listaElementos = new ArrayList<>();
            listaElementos.add(listResumen);
            archivoReporteParam.setListaElementos(listaElementos);

            List<String> listaCampos = new ArrayList<>();
            listaCampos.add("cantidadObser");
            listaCampos.add("descripcionObs");
            archivoReporteParam.setListaCampos(listaCampos);

            archivoReporteParam.setNombreArchivo("REPORTE_PARAMETRICA");

            /*
            DETALLE DE INCONSISTENCIA PARAMETRICA
             */
            Archivo archivoDetalle = new Archivo();

            // The detail file gets a fresh header list. Reassigning listaCabecera does not change
            // the list already handed to the summary Archivo.
            listaCabecera = new ArrayList<>();
            listaCabecera.add("NÚMERO DE OPERACIÓN");
            listaCabecera.add("CAMPO DEL REGISTRO");
            listaCabecera.add("DATOS COMPROBANTE");
            listaCabecera.add("CÓDIGO DE INCONSISTENCIA");
            listaCabecera.add("DESCRIPCIÓN");
            archivoDetalle.setCabecera(listaCabecera);

            listaCampos = new ArrayList<>();
            listaCampos.add("numOperacion");
            listaCampos.add("campoRegistro");
            listaCampos.add("datosComprob");
            listaCampos.add("codigoError");
            listaCampos.add("descripcion");
            archivoDetalle.setListaCampos(listaCampos);

            List<detalleParametrica> detalle = new ArrayList<>();

            // The same type filter is applied again, but collected as a list, so detail lines keep
            // the caller's row order while summary lines follow map key order.
            List<InconsistRCE> listInconsistParametrica = listInconsist.stream().
                    filter(dato -> dato.getCod_tipo_inconsis()
                            .equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA.toString())
                            || dato.getCod_tipo_inconsis()
                                    .equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION.toString()))
                    .collect(Collectors.toList());
            for (InconsistRCE inconsist : listInconsistParametrica) {
                detalleParametrica detalleBean = new ExportarUtil.detalleParametrica();
                detalleBean.setNumOperacion(inconsist.getNum_operacion());
                // campoRegistro is the text form of num_registro, produced by String.valueOf.
                detalleBean.setCampoRegistro(String.valueOf(inconsist.getNum_registro()));

                String num_doc_ident_proveedor = inconsist.getNum_doc_ident_proveedor() == null ? "" : inconsist.getNum_doc_ident_proveedor();
                String codTipoCdp = inconsist.getCod_tipo_cdp() == null ? "" : inconsist.getCod_tipo_cdp();
                String numSerieCdp = inconsist.getNum_serie_cdp() == null ? "" : inconsist.getNum_serie_cdp();
                String numCdp = inconsist.getNum_cdp() == null ? "" : inconsist.getNum_cdp();

                // Null parts become empty strings, so the field always has three underscores. For
                // example "A", null, "C", "D" gives "A__C_D".
                detalleBean.setDatosComprob(num_doc_ident_proveedor + "_" + codTipoCdp + "_" + numSerieCdp + "_" + numCdp);
                detalleBean.setCodigoError(inconsist.getCod_inconsis());
                detalleBean.setDescripcion(obtenerParametroDescropcionParamet(inconsist.getCod_inconsis()));
                detalle.add(detalleBean);
            }

            // The summary file is written here with the name REPORTE_PARAMETRICA; the detail file
            // comes from the same call. The valid-document count and the book code go to the
            // exporter unchanged.
            ExportarUtil.generarTxtArchivoImportadoParametrica(archivoReporteParam, listResumen, archivoDetalle, detalle, numTicket, contadorCPValidos, codLibro);
            // Zipping runs only after both text files are written. An exception above skips it.
            agregaZipear(numTicket, nombreArchivo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the comparison report, this first writes the parametric files. It then writes the
     * functional summary and detail, which also carry the proposed, loaded and difference counts
     * and amounts, and zips the result.
     */
    @Override
    public void descargarArchivoReporteInconsisReemplazo(List<InconsistRCE> listInconsist, String numTicket, String nombreArchivo, Integer contadorCPValidos, String codLibro,
                                                         Integer cantProp, Integer cantCargado, Integer cantDiferencia,
                                                         BigDecimal mtoProp, BigDecimal mtoCargado, BigDecimal mtoDiferencia) {
        /*
         * Añadiendo .zip a reporte
         */
        String nombre = nombreArchivo.substring(0, nombreArchivo.lastIndexOf("."));
        nombreArchivo = nombre + "." + "zip";

        Archivo archivoReporteParam = new Archivo();
        archivoReporteParam.setTipoArchivo("Txt");
        archivoReporteParam.setExtension("txt");
        archivoReporteParam.setSeparador("|");
        archivoReporteParam.setTicket(numTicket);

        List<String> listaCabecera = new ArrayList<>();
        listaCabecera.add("CANTIDAD");
        listaCabecera.add("DESCRIPCIÓN");
        archivoReporteParam.setCabecera(listaCabecera);

        // Same filter and grouping as the parametric summary in the other report methods. A null
        // type or code throws NullPointerException.
        Map<String, List<InconsistRCE>> listIncons = listInconsist.stream().
                filter(dato -> (dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA.toString()))
                || dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION.toString()))
                .collect(Collectors.groupingBy(InconsistRCE::getCod_inconsis));

        List<resumenInconsistencia> listResumen = new ArrayList<>();
        if (!listIncons.isEmpty()) {
            for (String clave : listIncons.keySet()) {

                List<InconsistRCE> listaValor = listIncons.get(clave);

                resumenInconsistencia resumenInconsistencia1
                        = new resumenInconsistencia();

                resumenInconsistencia1.setCantidadObser(listaValor.size());
                resumenInconsistencia1
                        .setDescripcionObs(obtenerParametroDescropcionParamet(listaValor.get(0).getCod_inconsis()));
                listResumen.add(resumenInconsistencia1);
            }
        } else {
            new Exception("No existe inconsistencia parametrica para descargar");
        }

        List<Object> listaElementos = new ArrayList<>();
        listaElementos.add(listResumen);
        archivoReporteParam.setListaElementos(listaElementos);

        List<String> listaCampos = new ArrayList<>();
        listaCampos.add("cantidadObser");
        listaCampos.add("descripcionObs");
        archivoReporteParam.setListaCampos(listaCampos);

        archivoReporteParam.setNombreArchivo("REPORTE_PARAMETRICA");

        /*
        DETALLE DE INCONSISTENCIA PARAMETRICA
         */
        Archivo archivoDetalle = new Archivo();

        listaCabecera = new ArrayList<>();
        listaCabecera.add("NÚMERO DE OPERACIÓN");
        listaCabecera.add("CAMPO DEL REGISTRO");
        listaCabecera.add("DATOS COMPROBANTE");
        listaCabecera.add("CÓDIGO DE INCONSISTENCIA");
        listaCabecera.add("DESCRIPCIÓN");
        archivoDetalle.setCabecera(listaCabecera);

        listaCampos = new ArrayList<>();
        listaCampos.add("numOperacion");
        listaCampos.add("campoRegistro");
        listaCampos.add("datosComprob");
        listaCampos.add("codigoError");
        listaCampos.add("descripcion");
        archivoDetalle.setListaCampos(listaCampos);

        List<detalleParametrica> detalle = new ArrayList<>();

        List<InconsistRCE> listInconsistParametrica = listInconsist.stream().
                filter(dato -> dato.getCod_tipo_inconsis()
                        .equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA.toString())
                        || dato.getCod_tipo_inconsis()
                                .equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION.toString()))
                .collect(Collectors.toList());
        for (InconsistRCE inconsist : listInconsistParametrica) {
            detalleParametrica detalleBean = new ExportarUtil.detalleParametrica();
            detalleBean.setNumOperacion(inconsist.getNum_operacion());
            detalleBean.setCampoRegistro(String.valueOf(inconsist.getNum_registro()));

            String num_doc_ident_proveedor = inconsist.getNum_doc_ident_proveedor() == null ? "" : inconsist.getNum_doc_ident_proveedor();
            String codTipoCdp = inconsist.getCod_tipo_cdp() == null ? "" : inconsist.getCod_tipo_cdp();
            String numSerieCdp = inconsist.getNum_serie_cdp() == null ? "" : inconsist.getNum_serie_cdp();
            String numCdp = inconsist.getNum_cdp() == null ? "" : inconsist.getNum_cdp();

            detalleBean.setDatosComprob(num_doc_ident_proveedor + "_" + codTipoCdp + "_" + numSerieCdp + "_" + numCdp);
            detalleBean.setCodigoError(inconsist.getCod_inconsis());
            detalleBean.setDescripcion(obtenerParametroDescropcionParamet(inconsist.getCod_inconsis()));
            detalle.add(detalleBean);
        }

        // Only the exports and the zip sit inside this try. The parametric export must finish
        // first, because archivoDetalle's header and fields are overwritten below for the
        // functional file.
        try {
            ExportarUtil.generarTxtArchivoImportadoParametrica(
                    archivoReporteParam, listResumen, archivoDetalle, detalle, numTicket, contadorCPValidos, codLibro);

            /*
              Funcional
             */
            listaCabecera = new ArrayList<>();
            listaCabecera.add("NÚMERO DE OPERACIÓN");
            listaCabecera.add("CAMPO DE REGISTRO");
            listaCabecera.add("TIPO CP");
            listaCabecera.add("SERIE CP");
            listaCabecera.add("NÚMERO CP");
            listaCabecera.add("FECHA DE EMISIÓN CP");
            listaCabecera.add("TIPO DE DOC. DEL PROVEEDOR");
            listaCabecera.add("NÚMERO DE DOC. DEL PROVEEDOR");
            listaCabecera.add("APELLIDOS Y NOMBRES O RAZON SOCIAL DEL PROVEEDOR");
            listaCabecera.add("CÓDIGO DE INCONSISTENCIA");
            listaCabecera.add("VALOR DE INCONSISTENCIA");
            listaCabecera.add("MENSAJE");
            listaCabecera.add("SEMÁFORO DE INCONSISTENCIA");
            // The functional detail uses thirteen labels and thirteen snake_case field names.
            // Those names are the property names of InconsistRCE itself, because the functional
            // rows are exported as the raw entities and are not copied into detail beans.
            archivoDetalle.setCabecera(listaCabecera);

            listaCampos = new ArrayList<>();
            listaCampos.add("num_operacion");
            listaCampos.add("num_registro");
            listaCampos.add("cod_tipo_cdp");
            listaCampos.add("num_serie_cdp");
            listaCampos.add("num_cdp");
            listaCampos.add("fec_emision");
            listaCampos.add("cod_tipo_doc_ident_proveedor");
            listaCampos.add("num_doc_ident_proveedor");
            listaCampos.add("nom_razsocial_proveedor");
            listaCampos.add("cod_inconsis");
            listaCampos.add("mto_val_inconsis");
            listaCampos.add("num_ticket");
            listaCampos.add("cod_clase");
            archivoDetalle.setListaCampos(listaCampos);

            // Functional and functional-comparison rows are grouped by code to build the
            // functional summary.
            Map<String, List<InconsistRCE>> listaFun = listInconsist.stream()
                    .filter(dato -> dato.getCod_tipo_inconsis()
                            .equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL.toString())
                            || dato.getCod_tipo_inconsis()
                                    .equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION.toString()))
                    .collect(Collectors.groupingBy(InconsistRCE::getCod_inconsis));

            listResumen = new ArrayList<>();
            if (!listaFun.isEmpty()) {
                for (String clave : listaFun.keySet()) {

                    List<InconsistRCE> listaValor = listaFun.get(clave);

                    resumenInconsistencia resumenInconsistencia1
                            = new resumenInconsistencia();

                    resumenInconsistencia1.setCantidadObser(listaValor.size());
                    resumenInconsistencia1
                            .setDescripcionObs(obtenerParametroDescripcFuncional(listaValor.get(0).getCod_inconsis()));
                    listResumen.add(resumenInconsistencia1);
                }
            } else {
                new Exception("No existe inconsistencia FUNCIONAL para descargar");
            }

            // The same Archivo object is reused. Renaming it here is what separates the functional
            // output from the parametric output written above.
            archivoReporteParam.setNombreArchivo("REPORTE_FUNCIONAL");
            // The functional rows are filtered again as a list in caller order. The three counts
            // and three amounts are passed through unchanged, and this method does no arithmetic
            // with them.
            ExportarUtil.descargarArchivoReporteInconsisReemplazo(
                        archivoReporteParam, listResumen, archivoDetalle,
                        listInconsist.stream().filter(dato -> dato.getCod_tipo_inconsis()
                                        .equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL.toString())
                                        || dato.getCod_tipo_inconsis()
                                                .equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION.toString()))
                                .collect(Collectors.toList()), codLibro, numTicket, contadorCPValidos,
                                cantProp, cantCargado, cantDiferencia, mtoProp, mtoCargado, mtoDiferencia);
            // Zipping runs only if both exports finished without one of the caught exceptions.
            agregaZipear(numTicket, nombreArchivo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the replacement report, but the functional part is written without the totals.
     */
    @Override
    public void descargarArchivoReporteInconsisNuevoCP(List<InconsistRCE> listInconsist, String numTicket, String nombreArchivo, Integer contadorCPValidos, String codLibro) {
        /*
         * Añadiendo .zip a reporte
         */
        String nombre = nombreArchivo.substring(0, nombreArchivo.lastIndexOf("."));
        nombreArchivo = nombre + "." + "zip";

        Archivo archivoReporteParam = new Archivo();
        archivoReporteParam.setTipoArchivo("Txt");
        archivoReporteParam.setExtension("txt");
        archivoReporteParam.setSeparador("|");
        archivoReporteParam.setTicket(numTicket);

        List<String> listaCabecera = new ArrayList<>();
        listaCabecera.add("CANTIDAD");
        listaCabecera.add("DESCRIPCIÓN");
        archivoReporteParam.setCabecera(listaCabecera);

        // Builds the same parametric summary and detail as the replacement report. The shared
        // steps only stay aligned if both methods are changed together.
        Map<String, List<InconsistRCE>> listIncons = listInconsist.stream().
                filter(dato -> (dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA.toString()))
                || dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION.toString()))
                .collect(Collectors.groupingBy(InconsistRCE::getCod_inconsis));

        List<resumenInconsistencia> listResumen = new ArrayList<>();
        if (!listIncons.isEmpty()) {
            for (String clave : listIncons.keySet()) {

                List<InconsistRCE> listaValor = listIncons.get(clave);

                resumenInconsistencia resumenInconsistencia1
                        = new resumenInconsistencia();

                resumenInconsistencia1.setCantidadObser(listaValor.size());
                resumenInconsistencia1
                        .setDescripcionObs(obtenerParametroDescropcionParamet(listaValor.get(0).getCod_inconsis()));
                listResumen.add(resumenInconsistencia1);
            }
        } else {
            new Exception("No existe inconsistencia parametrica para descargar");
        }

        List<Object> listaElementos = new ArrayList<>();
        listaElementos.add(listResumen);
        archivoReporteParam.setListaElementos(listaElementos);

        List<String> listaCampos = new ArrayList<>();
        listaCampos.add("cantidadObser");
        listaCampos.add("descripcionObs");
        archivoReporteParam.setListaCampos(listaCampos);

        archivoReporteParam.setNombreArchivo("REPORTE_PARAMETRICA");

        /*
        DETALLE DE INCONSISTENCIA PARAMETRICA
         */
        Archivo archivoDetalle = new Archivo();

        listaCabecera = new ArrayList<>();
        listaCabecera.add("NÚMERO DE OPERACIÓN");
        listaCabecera.add("CAMPO DEL REGISTRO");
        listaCabecera.add("DATOS COMPROBANTE");
        listaCabecera.add("CÓDIGO DE INCONSISTENCIA");
        listaCabecera.add("DESCRIPCIÓN");
        archivoDetalle.setCabecera(listaCabecera);

        listaCampos = new ArrayList<>();
        listaCampos.add("numOperacion");
        listaCampos.add("campoRegistro");
        listaCampos.add("datosComprob");
        listaCampos.add("codigoError");
        listaCampos.add("descripcion");
        archivoDetalle.setListaCampos(listaCampos);

        List<detalleParametrica> detalle = new ArrayList<>();

        List<InconsistRCE> listInconsistParametrica = listInconsist.stream().
                filter(dato -> dato.getCod_tipo_inconsis()
                        .equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA.toString())
                        || dato.getCod_tipo_inconsis()
                                .equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION.toString()))
                .collect(Collectors.toList());
        for (InconsistRCE inconsist : listInconsistParametrica) {
            detalleParametrica detalleBean = new ExportarUtil.detalleParametrica();
            detalleBean.setNumOperacion(inconsist.getNum_operacion());
            detalleBean.setCampoRegistro(String.valueOf(inconsist.getNum_registro()));

            String num_doc_ident_proveedor = inconsist.getNum_doc_ident_proveedor() == null ? "" : inconsist.getNum_doc_ident_proveedor();
            String codTipoCdp = inconsist.getCod_tipo_cdp() == null ? "" : inconsist.getCod_tipo_cdp();
            String numSerieCdp = inconsist.getNum_serie_cdp() == null ? "" : inconsist.getNum_serie_cdp();
            String numCdp = inconsist.getNum_cdp() == null ? "" : inconsist.getNum_cdp();

            detalleBean.setDatosComprob(num_doc_ident_proveedor + "_" + codTipoCdp + "_" + numSerieCdp + "_" + numCdp);
            detalleBean.setCodigoError(inconsist.getCod_inconsis());
            detalleBean.setDescripcion(obtenerParametroDescropcionParamet(inconsist.getCod_inconsis()));
            detalle.add(detalleBean);
        }

        try {
            // The parametric files are written first. The header and field lists of archivoDetalle
            // are then reset for the functional file.
            ExportarUtil.generarTxtArchivoImportadoParametrica(
                    archivoReporteParam, listResumen, archivoDetalle, detalle, numTicket, contadorCPValidos, codLibro);

            /*
              Funcional
             */
            listaCabecera = new ArrayList<>();
            listaCabecera.add("NÚMERO DE OPERACIÓN");
            listaCabecera.add("CAMPO DE REGISTRO");
            listaCabecera.add("TIPO CP");
            listaCabecera.add("SERIE CP");
            listaCabecera.add("NÚMERO CP");
            listaCabecera.add("FECHA DE EMISIÓN CP");
            listaCabecera.add("TIPO DE DOC. DEL PROVEEDOR");
            listaCabecera.add("NÚMERO DE DOC. DEL PROVEEDOR");
            listaCabecera.add("APELLIDOS Y NOMBRES O RAZON SOCIAL DEL PROVEEDOR");
            listaCabecera.add("CÓDIGO DE INCONSISTENCIA");
            listaCabecera.add("VALOR DE INCONSISTENCIA");
            listaCabecera.add("MENSAJE");
            listaCabecera.add("SEMÁFORO DE INCONSISTENCIA");
            archivoDetalle.setCabecera(listaCabecera);

            listaCampos = new ArrayList<>();
            listaCampos.add("num_operacion");
            listaCampos.add("num_registro");
            listaCampos.add("cod_tipo_cdp");
            listaCampos.add("num_serie_cdp");
            listaCampos.add("num_cdp");
            listaCampos.add("fec_emision");
            listaCampos.add("cod_tipo_doc_ident_proveedor");
            listaCampos.add("num_doc_ident_proveedor");
            listaCampos.add("nom_razsocial_proveedor");
            listaCampos.add("cod_inconsis");
            listaCampos.add("mto_val_inconsis");
            listaCampos.add("num_ticket");
            listaCampos.add("cod_clase");
            archivoDetalle.setListaCampos(listaCampos);

            Map<String, List<InconsistRCE>> listaFun = listInconsist.stream()
                    .filter(dato -> dato.getCod_tipo_inconsis()
                            .equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL.toString())
                            || dato.getCod_tipo_inconsis()
                                    .equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION.toString()))
                    .collect(Collectors.groupingBy(InconsistRCE::getCod_inconsis));

            listResumen = new ArrayList<>();
            if (!listaFun.isEmpty()) {
                for (String clave : listaFun.keySet()) {

                    List<InconsistRCE> listaValor = listaFun.get(clave);

                    resumenInconsistencia resumenInconsistencia1
                            = new resumenInconsistencia();

                    resumenInconsistencia1.setCantidadObser(listaValor.size());
                    resumenInconsistencia1
                            .setDescripcionObs(obtenerParametroDescripcFuncional(listaValor.get(0).getCod_inconsis()));
                    listResumen.add(resumenInconsistencia1);
                }
            } else {
                new Exception("No existe inconsistencia FUNCIONAL para descargar");
            }

            archivoReporteParam.setNombreArchivo("REPORTE_FUNCIONAL");
            // Unlike the replacement report, no counts or amounts are passed. The exporter gets
            // only the book code, the ticket and the valid-document count.
            ExportarUtil.generarTxtArchivoImportadoFuncional(
                        archivoReporteParam, listResumen, archivoDetalle,
                        listInconsist.stream().filter(dato -> dato.getCod_tipo_inconsis()
                                        .equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL.toString())
                                        || dato.getCod_tipo_inconsis()
                                                .equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION.toString()))
                                .collect(Collectors.toList()), codLibro, numTicket, contadorCPValidos);
            agregaZipear(numTicket, nombreArchivo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other report methods, the name is not changed to ".zip", so nombreArchivo is used
     * exactly as given for the archive.
     */
    @Override
    public void descargarArchivoReporteInconsisComparacion(List<InconsistRCE> listInconsist, String numTicket, String nombreArchivo, Integer contadorCPValidos, Integer cantTotalCPCargados, String codLibro) {
        // The parametric summary is built as in the other reports. The detail section differs: its
        // header names the issuer RUC and the document parts as separate columns.
        Archivo archivoReporteParam = new Archivo();
        archivoReporteParam.setTipoArchivo("Txt");
        archivoReporteParam.setExtension("txt");
        archivoReporteParam.setSeparador("|");
        archivoReporteParam.setTicket(numTicket);

        List<String> listaCabecera = new ArrayList<>();
        listaCabecera.add("CANTIDAD");
        listaCabecera.add("DESCRIPCIÓN");
        archivoReporteParam.setCabecera(listaCabecera);

        Map<String, List<InconsistRCE>> listIncons = listInconsist.stream().
                filter(dato -> (dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA.toString()))
                        || dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION.toString()))
                .collect(Collectors.groupingBy(InconsistRCE::getCod_inconsis));

        List<resumenInconsistencia> listResumen = new ArrayList<>();
        if (!listIncons.isEmpty()) {
            for (String clave : listIncons.keySet()) {

                List<InconsistRCE> listaValor = listIncons.get(clave);

                resumenInconsistencia resumenInconsistencia1
                        = new resumenInconsistencia();

                resumenInconsistencia1.setCantidadObser(listaValor.size());
                resumenInconsistencia1
                        .setDescripcionObs(obtenerParametroDescropcionParamet(listaValor.get(0).getCod_inconsis()));
                listResumen.add(resumenInconsistencia1);
            }
        } else {
            new Exception("No existe inconsistencia parametrica para descargar");
        }

        List<Object> listaElementos = new ArrayList<>();
        listaElementos.add(listResumen);
        archivoReporteParam.setListaElementos(listaElementos);

        List<String> listaCampos = new ArrayList<>();
        listaCampos.add("cantidadObser");
        listaCampos.add("descripcionObs");
        archivoReporteParam.setListaCampos(listaCampos);

        archivoReporteParam.setNombreArchivo("REPORTE_PARAMETRICA");

        /*
        DETALLE DE INCONSISTENCIA PARAMETRICA
         */
        Archivo archivoDetalle = new Archivo();

        listaCabecera = new ArrayList<>();
        listaCabecera.add("NÚMERO DE OPERACIÓN");
        listaCabecera.add("CAMPO DEL REGISTRO");
        listaCabecera.add("RUC EMISOR CP");
        listaCabecera.add("TIPO CP");
        listaCabecera.add("SERIE CP");
        listaCabecera.add("NÚMERO CP");
        listaCabecera.add("CODIGO DE INCONSISTENCIA");
        listaCabecera.add("DESCRIPCIÓN");
        archivoDetalle.setCabecera(listaCabecera);

        listaCampos = new ArrayList<>();
        listaCampos.add("numOperacion");
        listaCampos.add("campoRegistro");
        listaCampos.add("rucEmisorCp");
        listaCampos.add("tipoCdp");
        listaCampos.add("serieCdp");
        listaCampos.add("numCdp");
        listaCampos.add("codInconsistencia");
        listaCampos.add("descripcion");
        archivoDetalle.setListaCampos(listaCampos);

        List<detalleParametrica> detalle = new ArrayList<>();

        List<InconsistRCE> listInconsistParametrica = listInconsist.stream().
                filter(dato -> dato.getCod_tipo_inconsis()
                        .equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA.toString())
                        || dato.getCod_tipo_inconsis()
                        .equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION.toString()))
                .collect(Collectors.toList());

        // Each detail bean sets only numOperacion, campoRegistro, datosComprob, codigoError and
        // descripcion. No supplier document number is added to datosComprob in this report.
        for (InconsistRCE inconsist : listInconsistParametrica) {
            detalleParametrica detalleBean = new ExportarUtil.detalleParametrica();
            detalleBean.setNumOperacion(inconsist.getNum_operacion());
            detalleBean.setCampoRegistro(String.valueOf(inconsist.getNum_registro()));

            String codTipoCdp = inconsist.getCod_tipo_cdp() == null ? "" : inconsist.getCod_tipo_cdp();
            String numSerieCdp = inconsist.getNum_serie_cdp() == null ? "" : inconsist.getNum_serie_cdp();
            String numCdp = inconsist.getNum_cdp() == null ? "" : inconsist.getNum_cdp();

            // When the document type is empty, the whole field is left empty instead of showing
            // bare underscores.
            detalleBean.setDatosComprob(codTipoCdp.isEmpty() ? "" : codTipoCdp + "_" + numSerieCdp + "_" + numCdp);
            detalleBean.setCodigoError(inconsist.getCod_inconsis());
            detalleBean.setDescripcion(obtenerParametroDescropcionParamet(inconsist.getCod_inconsis()));
            detalle.add(detalleBean);
        }

        try {
            ExportarUtil.generarTxtArchivoImportadoParametrica(
                    archivoReporteParam, listResumen, archivoDetalle, detalle, numTicket, contadorCPValidos, codLibro);

            /*
              Funcional
             */
            listaCabecera = new ArrayList<>();
            listaCabecera.add("NÚMERO DE de OPERACIÓN");
            listaCabecera.add("CAMPO DE REGISTRO");
            listaCabecera.add("RUC EMISOR CP");
            listaCabecera.add("TIPO CP");
            listaCabecera.add("SERIE CP");
            listaCabecera.add("NÚMERO CP");
            listaCabecera.add("CÓDIGO DE INCONSISTENCIA");
            listaCabecera.add("VALOR DE INCONSISTENCIA");
            listaCabecera.add("MENSAJE");
            listaCabecera.add("SEMÁFORO DE INCONSISTENCIA");
            archivoDetalle.setCabecera(listaCabecera);

            // The functional field list here uses num_ruc and leaves out the emission date and the
            // supplier columns of the other functional layouts. It has ten names against ten
            // labels.
            listaCampos = new ArrayList<>();
            listaCampos.add("num_operacion");
            listaCampos.add("num_registro");
            listaCampos.add("num_ruc");
            listaCampos.add("cod_tipo_cdp");
            listaCampos.add("num_serie_cdp");
            listaCampos.add("num_cdp");
            listaCampos.add("cod_inconsis");
            listaCampos.add("mto_val_inconsis");
            listaCampos.add("num_ticket");
            listaCampos.add("cod_clase");
            archivoDetalle.setListaCampos(listaCampos);

            Map<String, List<InconsistRCE>> listaFun = listInconsist.stream()
                    .filter(dato -> dato.getCod_tipo_inconsis()
                            .equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL.toString())
                            || dato.getCod_tipo_inconsis()
                            .equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION.toString()))
                    .collect(Collectors.groupingBy(InconsistRCE::getCod_inconsis));

            listResumen = new ArrayList<>();
            if (!listaFun.isEmpty()) {
                for (String clave : listaFun.keySet()) {

                    List<InconsistRCE> listaValor = listaFun.get(clave);

                    resumenInconsistencia resumenInconsistencia1
                            = new resumenInconsistencia();

                    resumenInconsistencia1.setCantidadObser(listaValor.size());
                    resumenInconsistencia1
                            .setDescripcionObs(obtenerParametroDescripcFuncional(listaValor.get(0).getCod_inconsis()));
                    listResumen.add(resumenInconsistencia1);
                }
            } else {
                new Exception("No existe inconsistencia FUNCIONAL para descargar");
            }

            archivoReporteParam.setNombreArchivo("REPORTE_FUNCIONAL");
            // The comparison variant receives the total count of loaded documents in addition to
            // the valid count.
            ExportarUtil.generarTxtArchivoImportadoFuncionalComparacion(
                    archivoReporteParam, listResumen, archivoDetalle,
                    listInconsist.stream().filter(dato -> dato.getCod_tipo_inconsis()
                                    .equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL.toString())
                                    || dato.getCod_tipo_inconsis()
                                    .equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION.toString()))
                            .collect(Collectors.toList()), contadorCPValidos, cantTotalCPCargados, numTicket);
            // nombreArchivo goes to agregaZipear exactly as the caller gave it, so the caller
            // supplies any ".zip" ending.
            agregaZipear(numTicket, nombreArchivo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Zips everything in the ticket's "1/" subfolder into nombreArchivo, placed in the ticket
     * folder, then deletes that subfolder. The path is built from VariablesGlobales.periodo, not
     * from a parameter.
     */
    public void agregaZipear(String numTicket, String nombreArchivo) {
        String ruta = null;
        try {
            // If getRuta throws, ruta stays null, and new File(null) below throws
            // NullPointerException out of this method.
            ruta = ExportarUtil.getRuta(numTicket, VariablesGlobales.periodo) + "1/";
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The archive name is used as given. agregaZipear does not add or check any extension.
        String filePropuestas = nombreArchivo;

        // Lists the "1/" subfolder, passing its path both as a File and as a string. The returned
        // names are what gets archived.
        String[] myFiles = ZipUtility.listFilesForFolder(new File(ruta), ruta);

        try {
            // The archive goes into the ticket folder itself, one level above "1/". It is
            // therefore not among the files just listed, and it survives when "1/" is deleted.
            String zipFile = ExportarUtil.getRuta(numTicket, VariablesGlobales.periodo).concat(filePropuestas);
            ZipUtility.zip(myFiles, zipFile);
            // Deletion happens only after zip returns normally. A failed zip leaves the subfolder
            // in place.
            eliminarCarpetaImportar(Paths.get(ruta));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Works like agregaZipear but takes the period as a parameter rather than reading
     * VariablesGlobales.periodo. It lists the ticket folder itself, not a "1/" subfolder. A
     * failing getRuta leaves ruta null, and new File(null) then throws outside any try.
     */
    @Override
    public void agregaZipearCAR(String numTicket, String nombreArchivo, String periodo) {
        String ruta = null;
        try {
            ruta = ExportarUtil.getRuta(numTicket, periodo) + "/";
        } catch (Exception e) {
            e.printStackTrace();
        }

        String filePropuestas = nombreArchivo;

        String[] myFiles = ZipUtility.listFilesForFolder(new File(ruta), ruta);

        try {
            // The archive is written into the same folder that was listed. The listing was taken
            // before the archive existed, so the archive is not in myFiles and is not deleted by
            // the loop below.
            String zipFile = ExportarUtil.getRuta(numTicket, periodo).concat(filePropuestas);
            ZipUtility.zip(myFiles, zipFile);

            // Each listed entry is removed with the recursive delete, leaving the new archive in
            // the ticket folder. An entry that fails to delete is printed and skipped, and the
            // loop continues.
            for(String file : myFiles){
                eliminarCarpetaImportar(Paths.get(file));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Deletes children before the parent, because Files.delete fails on a non-empty directory.
     * With NOFOLLOW_LINKS, a link to a directory is deleted as a link and never walked into.
     * Errors are swallowed per entry, so if one child fails, its parent's delete fails too.
     */
    private void eliminarCarpetaImportar(Path ruta) {
        try {
            if (Files.isDirectory(ruta, LinkOption.NOFOLLOW_LINKS)) {
                // try-with-resources closes the directory stream before Files.delete runs on the
                // parent, so the parent is not deleted while its listing is still open.
                try (DirectoryStream<Path> entries = Files.newDirectoryStream(ruta)) {
                    for (Path entry : entries) {
                        eliminarCarpetaImportar(entry);
                    }
                }
            }
            // Runs for files and for directories once their children are gone. A path that no
            // longer exists makes delete throw, and the catch only prints it.
            Files.delete(ruta);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same lookup as the parametric version, but against the functional observations table.
     */
    public String obtenerParametroDescripcFuncional(String codigoObser) {
        String descripcion = "";
        try {
            List<ComboItem> listaParamet = obtenerListaParametros(TablasParametria.CATALOGO_DE_OBSERVACIONES_FUNCIONALES_DESCIP_ABRV_MSJ.getTabla());

            // Same matching as the parametric lookup: the first catalogue value equal to
            // codigoObser wins, a null value in the table ends in the catch, and no match gives
            // "".
            List<String> descrip = listaParamet.stream()
                    .filter(item -> item.getValor().equals(codigoObser))
                    .map(dato -> dato.getDescripcion()).collect(Collectors.toList());

            if (descrip != null & !descrip.isEmpty()) {
                descripcion = descrip.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return descripcion;
    }

    @Override
    public void descargarArchivoReporteInconsisND(List<InconsistRCE> listInconsist, String numTicket, String nombreArchivo) {

    }

    /*###########################         PROCESOS                                   ########################*/
    @Override
    public String obtenerFaseActiva(String numRuc, String perPeriodoTributario, String codLibro) throws Exception {
        try {
            // The final argument 1 is passed as a fixed value to the DAO.
            Integer codFase = controlProcesoDao.faseActualProceso(numRuc, perPeriodoTributario, codLibro, 1);
            return String.valueOf(codFase);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public void crearControlProceso() throws Exception {
        try {
            String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
            String periodo = ConstantesFormulario.PERIODO;

            // The control header and its first phase detail are created only when no control row
            // exists for book "080000" in PERIODO. This makes repeated calls harmless.
            List<ControlprocRCE> listaControlProceso = controlProcesoDao.listProcesoControl(numRuc, periodo, "080000");

            if (listaControlProceso.isEmpty()) {
                // One Date is taken and formatted for every timestamp, so the header and the first
                // detail carry identical vigencia, phase, registration and modification times.
                Date fechaActual = new Date();
                String codUsuario = Utilitario.obtenerUsuarioBean().getUsuarioSOL();

                //++++++++++++++++++++++++ CONTROL CABECERA +++++++++++++++++++++++++
                ControlprocRCE ctrlProceso = ControlprocRCE.builder().build();
                ctrlProceso.setNum_ruc(numRuc);
                ctrlProceso.setPer_peri_tributa(periodo);
                ctrlProceso.setCod_libro("080000");
                ctrlProceso.setInd_prop_actualiza("0");
                ctrlProceso.setFec_vigencia(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));
                ctrlProceso.setCod_usuregis(codUsuario);
                ctrlProceso.setCod_usumodif(codUsuario);
                ctrlProceso.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));
                ctrlProceso.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));
                // The header is inserted before the detail. If the detail insert then fails, the
                // header row already exists, so the next call finds a non-empty list and skips
                // both inserts.
                controlProcesoDao.insertarProcesoControl(ctrlProceso,periodo);
                //++++++++++++++++++++++++ CONTROL CABECERA +++++++++++++++++++++++++

                //++++++++++++++++++++++++ DETALLE CABECERA +++++++++++++++++++++++++
                DetCtrlProcRCE detCtrlProceso = DetCtrlProcRCE.builder().build();
                detCtrlProceso.setNum_ruc(numRuc);
                detCtrlProceso.setPer_periodo_tribu(periodo);
                detCtrlProceso.setCod_libro("080000");
                // The first detail is phase number 1, with phase code 1 and state 1, meaning
                // active.
                detCtrlProceso.setNum_fase(1);
                detCtrlProceso.setCod_fase(Integer.parseInt("1"));
                detCtrlProceso.setFec_fase(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));
                detCtrlProceso.setCod_estado(1);
                detCtrlProceso.setCod_usuregis(codUsuario);
                detCtrlProceso.setCod_usumodif(codUsuario);
                detCtrlProceso.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));
                detCtrlProceso.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));
                controlProcesoDao.insertarDetalleControl(detCtrlProceso, periodo);
                //++++++++++++++++++++++++ DETALLE CABECERA +++++++++++++++++++++++++
            }
        } catch (Exception e) {
            // Failures are only printed, even though the signature declares throws Exception.
            e.printStackTrace();
        }
    }

    @Override
    public void actualizarControlProceso(String perPeriodoTributario, String codFase) throws Exception {
        try {
            String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
            String periodo = perPeriodoTributario;
            Date fechaActual = new Date();
            String codUsuario = Utilitario.obtenerUsuarioBean().getUsuarioSOL();
            String codLibro = "080000";

            // The next phase number is read before the previous phase is deactivated, and it
            // becomes num_fase of the new row.
            Integer correlativo = controlProcesoDao.correlativoDetCtrlProceso(numRuc, periodo, codLibro);

            DetCtrlProcRCE detCtrlProceso = DetCtrlProcRCE.builder().build();
            detCtrlProceso.setNum_ruc(numRuc);
            detCtrlProceso.setPer_periodo_tribu(periodo);
            detCtrlProceso.setCod_libro(codLibro);
            // This first bean carries only the key fields, state 0 and the modifier data. The
            // fixed value 1 and the period go to inactivaFaseAnterior alongside it.
            detCtrlProceso.setCod_estado(0);
            detCtrlProceso.setCod_usumodif(codUsuario);
            detCtrlProceso.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));
            // The previous phase is set to state 0 before the new one is inserted with state 1.
            // This keeps at most one active phase per book and period, as long as both calls
            // succeed.
            controlProcesoDao.inactivaFaseAnterior(detCtrlProceso,1,periodo);

            // A fresh bean is built for the insert, so no field set for the deactivation carries
            // over into the new row.
            detCtrlProceso = DetCtrlProcRCE.builder().build();
            detCtrlProceso.setNum_ruc(numRuc);
            detCtrlProceso.setPer_periodo_tribu(periodo);
            detCtrlProceso.setCod_libro(codLibro);
            detCtrlProceso.setNum_fase(correlativo);
            // codFase must be numeric. Otherwise parseInt throws, and the exception reaches the
            // caller after the previous phase has already been deactivated.
            detCtrlProceso.setCod_fase(Integer.parseInt(codFase));
            detCtrlProceso.setFec_fase(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));
            detCtrlProceso.setCod_estado(1);
            detCtrlProceso.setCod_usuregis(codUsuario);
            detCtrlProceso.setCod_usumodif(codUsuario);
            detCtrlProceso.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));
            detCtrlProceso.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));
            controlProcesoDao.insertarDetalleControl(detCtrlProceso, periodo);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
    /*###########################         PROCESOS                                   ########################*/
    @Override
    public List<ComboItem> getParametros(
            Map<String, String> ids)
            throws Exception {
        List<ComboItem> listaParametros = new ArrayList<>();
        // Parameters come from the REST service using the token of the running application, not
        // from the local database.
        List<ParametroRest> parametroRest = ClienteRestRCE
                .getInstance(IntegradorDesktopApp.token.getAccess_token())
                .consultarParametro(ids);

        // A null or empty REST result gives an empty list. A group whose getListParametros returns
        // null throws NullPointerException in forEach.
        if (parametroRest != null && !parametroRest.isEmpty()) {
            for (ParametroRest parametro : parametroRest) {
                // Parameter groups are flattened into one list in the order received. Duplicate
                // codes across groups are kept.
                parametro.getListParametros().forEach(dato -> {
                    ComboItem comboItem = new ComboItem();
                    comboItem.setValor(dato.getCodParametro());
                    comboItem.setDescripcion(dato.getDesParametro());
                    listaParametros.add(comboItem);
                });
            }
        }

        return listaParametros;
    }

    @Override
    public Integer obtenerFaseActivaPorPeriodo(String numRuc, String perPeriodoTributario, String codLibro) throws Exception {
        try {
            // Returns the DAO value without conversion. Unlike obtenerFaseActiva, null is not
            // turned into the string "null".
            return controlProcesoDao.faseActualProcesoPorPeriodo(numRuc, perPeriodoTributario, codLibro, 1);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Builds a combined report from every row passed in. It writes through
     * generarTxtReporteInconsisReporte and zips nothing. It declares throws Exception but catches
     * only the four checked types, so unchecked exceptions still propagate.
     */
    @Override
    public void descargarArchivoReporteInconsis(List<InconsistRCE> listInconsist, String numTicket, String nombreArchivo, String codLibro) throws Exception {
        try {
            Archivo archivoReporteParam = new Archivo();
            archivoReporteParam.setTipoArchivo("Txt");
            archivoReporteParam.setExtension("txt");
            archivoReporteParam.setSeparador("|");
            archivoReporteParam.setTicket(numTicket);

            List<String> listaCabecera = new ArrayList<>();
            listaCabecera.add("CANTIDAD");
            listaCabecera.add("DESCRIPCIÓN");
            archivoReporteParam.setCabecera(listaCabecera);

            List<resumenInconsistencia> listResumen = new ArrayList<>();

            // listaElementos keeps a reference to the empty list created just above. The filled
            // summary built later is a new list object and reaches the exporter only as a separate
            // argument.
            List<Object> listaElementos = new ArrayList<>();
            listaElementos.add(listResumen);
            archivoReporteParam.setListaElementos(listaElementos);

            List<String> listaCampos = new ArrayList<>();
            listaCampos.add("cantidadObser");
            listaCampos.add("descripcionObs");
            archivoReporteParam.setListaCampos(listaCampos);

            archivoReporteParam.setNombreArchivo("REPORTE_PARAMETRICA");

            /*
            DETALLE DE INCONSISTENCIA PARAMETRICA
             */
            Archivo archivoDetalle = new Archivo();

            listaCabecera = new ArrayList<>();
            listaCabecera.add("NÚMERO DE OPERACIÓN");
            listaCabecera.add("CAMPO DEL REGISTRO");
            listaCabecera.add("DATOS COMPROBANTE");
            listaCabecera.add("CÓDIGO DE INCONSISTENCIA");
            listaCabecera.add("DESCRIPCIÓN");
            archivoDetalle.setCabecera(listaCabecera);

            listaCampos = new ArrayList<>();
            listaCampos.add("numOperacion");
            listaCampos.add("campoRegistro");
            listaCampos.add("datosComprob");
            listaCampos.add("codigoError");
            listaCampos.add("descripcion");
            archivoDetalle.setListaCampos(listaCampos);

            /*
              Funcional
             */
            listaCabecera = new ArrayList<>();
            listaCabecera.add("NÚMERO DE OPERACIÓN");
            listaCabecera.add("CAMPO DE REGISTRO");
            listaCabecera.add("TIPO CP");
            listaCabecera.add("SERIE CP");
            listaCabecera.add("NÚMERO CP");
            listaCabecera.add("FECHA DE EMISIÓN CP");
            listaCabecera.add("TIPO DE DOC. DEL PROVEEDOR");
            listaCabecera.add("NÚMERO DE DOC. DEL PROVEEDOR");
            listaCabecera.add("APELLIDOS Y NOMBRES O RAZON SOCIAL DEL PROVEEDOR");
            listaCabecera.add("CÓDIGO DE INCONSISTENCIA");
            listaCabecera.add("VALOR DE INCONSISTENCIA");
            listaCabecera.add("MENSAJE");
            listaCabecera.add("SEMÁFORO DE INCONSISTENCIA");
            archivoDetalle.setCabecera(listaCabecera);

            listaCampos = new ArrayList<>();
            listaCampos.add("num_operacion");
            listaCampos.add("num_registro");
            listaCampos.add("cod_tipo_cdp");
            listaCampos.add("num_serie_cdp");
            listaCampos.add("num_cdp");
            listaCampos.add("fec_emision");
            listaCampos.add("cod_tipo_doc_ident_proveedor");
            listaCampos.add("num_doc_ident_proveedor");
            listaCampos.add("nom_razsocial_proveedor");
            listaCampos.add("cod_inconsis");
            listaCampos.add("mto_val_inconsis");
            listaCampos.add("num_ticket");
            listaCampos.add("cod_clase");
            archivoDetalle.setListaCampos(listaCampos);

            // Unlike the other report methods, nothing is filtered by type here. Every row is
            // grouped and described through the functional catalogue.
            Map<String, List<InconsistRCE>> listaFun = listInconsist.stream()
                    .collect(Collectors.groupingBy(InconsistRCE::getCod_inconsis));

            listResumen = new ArrayList<>();
            // This checks the input list rather than the map. With no filter, the map is empty
            // exactly when the input is empty, so both tests give the same result.
            if (!listInconsist.isEmpty()) {
                for (String clave : listaFun.keySet()) {

                    List<InconsistRCE> listaValor = listaFun.get(clave);

                    resumenInconsistencia resumenInconsistencia1
                            = new resumenInconsistencia();

                    resumenInconsistencia1.setCantidadObser(listaValor.size());
                    resumenInconsistencia1
                            .setDescripcionObs(obtenerParametroDescripcFuncional(listaValor.get(0).getCod_inconsis()));
                    listResumen.add(resumenInconsistencia1);
                }
            } else {
                new Exception("No existe inconsistencia FUNCIONAL para descargar");
            }

            // The caller's file name replaces "REPORTE_PARAMETRICA" before export, and no zip step
            // follows.
            archivoReporteParam.setNombreArchivo(nombreArchivo);

            // The exporter receives the full unfiltered list, along with the book code and the
            // ticket.
            ExportarUtil.generarTxtReporteInconsisReporte(
                    archivoReporteParam, listResumen, archivoDetalle, listInconsist, codLibro, numTicket);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as descargarArchivoReporteInconsis but for InconsLibroRCE rows. The exporter gets
     * no ticket or book code as arguments; the ticket reaches it only through the Archivo set
     * below.
     */
    @Override
    public void descargarArchivoReporteInconsisLibro(List<InconsLibroRCE> listInconsist, String numTicket, String nombreArchivo) throws Exception {
        try {
            Archivo archivoReporteParam = new Archivo();
            archivoReporteParam.setTipoArchivo("Txt");
            archivoReporteParam.setExtension("txt");
            archivoReporteParam.setSeparador("|");
            archivoReporteParam.setTicket(numTicket);

            List<String> listaCabecera = new ArrayList<>();
            listaCabecera.add("CANTIDAD");
            listaCabecera.add("DESCRIPCIÓN");
            archivoReporteParam.setCabecera(listaCabecera);

            List<resumenInconsistencia> listResumen = new ArrayList<>();

            List<Object> listaElementos = new ArrayList<>();
            listaElementos.add(listResumen);
            archivoReporteParam.setListaElementos(listaElementos);

            List<String> listaCampos = new ArrayList<>();
            listaCampos.add("cantidadObser");
            listaCampos.add("descripcionObs");
            archivoReporteParam.setListaCampos(listaCampos);

            archivoReporteParam.setNombreArchivo("REPORTE_PARAMETRICA");

            /*
            DETALLE DE INCONSISTENCIA PARAMETRICA
             */
            Archivo archivoDetalle = new Archivo();

            listaCabecera = new ArrayList<>();
            listaCabecera.add("NÚMERO DE OPERACIÓN");
            listaCabecera.add("CAMPO DEL REGISTRO");
            listaCabecera.add("DATOS COMPROBANTE");
            listaCabecera.add("CÓDIGO DE INCONSISTENCIA");
            listaCabecera.add("DESCRIPCIÓN");
            archivoDetalle.setCabecera(listaCabecera);

            listaCampos = new ArrayList<>();
            listaCampos.add("numOperacion");
            listaCampos.add("campoRegistro");
            listaCampos.add("datosComprob");
            listaCampos.add("codigoError");
            listaCampos.add("descripcion");
            archivoDetalle.setListaCampos(listaCampos);

            /*
              Funcional
             */
            listaCabecera = new ArrayList<>();
            listaCabecera.add("NÚMERO DE OPERACIÓN");
            listaCabecera.add("CAMPO DE REGISTRO");
            listaCabecera.add("TIPO CP");
            listaCabecera.add("SERIE CP");
            listaCabecera.add("NÚMERO CP");
            listaCabecera.add("FECHA DE EMISIÓN CP");
            listaCabecera.add("TIPO DE DOC. DEL PROVEEDOR");
            listaCabecera.add("NÚMERO DE DOC. DEL PROVEEDOR");
            listaCabecera.add("APELLIDOS Y NOMBRES O RAZON SOCIAL DEL PROVEEDOR");
            listaCabecera.add("CÓDIGO DE INCONSISTENCIA");
            listaCabecera.add("VALOR DE INCONSISTENCIA");
            listaCabecera.add("MENSAJE");
            listaCabecera.add("SEMÁFORO DE INCONSISTENCIA");
            archivoDetalle.setCabecera(listaCabecera);

            listaCampos = new ArrayList<>();
            listaCampos.add("num_operacion");
            listaCampos.add("num_registro");
            listaCampos.add("cod_tipo_cdp");
            listaCampos.add("num_serie_cdp");
            listaCampos.add("num_cdp");
            listaCampos.add("fec_emision");
            listaCampos.add("cod_tipo_doc_ident_proveedor");
            listaCampos.add("num_doc_ident_proveedor");
            listaCampos.add("nom_razsocial_proveedor");
            listaCampos.add("cod_inconsis");
            listaCampos.add("mto_val_inconsis");
            listaCampos.add("num_ticket");
            listaCampos.add("cod_clase");
            archivoDetalle.setListaCampos(listaCampos);

            // InconsLibroRCE rows are grouped by code. A null code throws NullPointerException
            // from groupingBy.
            Map<String, List<InconsLibroRCE>> listaFun = listInconsist.stream()
                    .collect(Collectors.groupingBy(InconsLibroRCE::getCod_inconsis));

            listResumen = new ArrayList<>();
            // Every row is grouped and counted, and each description comes from the functional
            // catalogue whatever the row's type.
            if (!listInconsist.isEmpty()) {
                for (String clave : listaFun.keySet()) {

                    List<InconsLibroRCE> listaValor = listaFun.get(clave);

                    resumenInconsistencia resumenInconsistencia1
                            = new resumenInconsistencia();

                    resumenInconsistencia1.setCantidadObser(listaValor.size());
                    resumenInconsistencia1
                            .setDescripcionObs(obtenerParametroDescripcFuncional(listaValor.get(0).getCod_inconsis()));
                    listResumen.add(resumenInconsistencia1);
                }
            } else {
                new Exception("No existe inconsistencia FUNCIONAL para descargar");
            }

            archivoReporteParam.setNombreArchivo(nombreArchivo);

            // The summary Archivo carries the caller's file name, set just above. The raw
            // InconsLibroRCE list is exported as the detail.
            ExportarUtil.generarTxtReporteInconsisLibro(
                    archivoReporteParam, listResumen, archivoDetalle, listInconsist);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the new-document report step for step. The only difference is the parametric detail,
     * which shows cod_car. Unlike that method, this one declares throws Exception, so a dotless
     * name or a null type reaches the caller as before.
     */
    @Override
    public void descargarArchivoReporteInconsisComplementarCP(List<InconsistRCE> listInconsist, String numTicket, String nombreArchivo, Integer contadorCPValidos, String codLibro) throws Exception {
        /*
         * Añadiendo .zip a reporte
         */
        String nombre = nombreArchivo.substring(0, nombreArchivo.lastIndexOf("."));
        nombreArchivo = nombre + "." + "zip";

        Archivo archivoReporteParam = new Archivo();
        archivoReporteParam.setTipoArchivo("Txt");
        archivoReporteParam.setExtension("txt");
        archivoReporteParam.setSeparador("|");
        archivoReporteParam.setTicket(numTicket);

        List<String> listaCabecera = new ArrayList<>();
        listaCabecera.add("CANTIDAD");
        listaCabecera.add("DESCRIPCIÓN");
        archivoReporteParam.setCabecera(listaCabecera);

        Map<String, List<InconsistRCE>> listIncons = listInconsist.stream().
                filter(dato -> (dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA.toString()))
                        || dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION.toString()))
                .collect(Collectors.groupingBy(InconsistRCE::getCod_inconsis));

        List<resumenInconsistencia> listResumen = new ArrayList<>();
        if (!listIncons.isEmpty()) {
            for (String clave : listIncons.keySet()) {

                List<InconsistRCE> listaValor = listIncons.get(clave);

                resumenInconsistencia resumenInconsistencia1
                        = new resumenInconsistencia();

                resumenInconsistencia1.setCantidadObser(listaValor.size());
                resumenInconsistencia1
                        .setDescripcionObs(obtenerParametroDescropcionParamet(listaValor.get(0).getCod_inconsis()));
                listResumen.add(resumenInconsistencia1);
            }
        } else {
            new Exception("No existe inconsistencia parametrica para descargar");
        }

        List<Object> listaElementos = new ArrayList<>();
        listaElementos.add(listResumen);
        archivoReporteParam.setListaElementos(listaElementos);

        List<String> listaCampos = new ArrayList<>();
        listaCampos.add("cantidadObser");
        listaCampos.add("descripcionObs");
        archivoReporteParam.setListaCampos(listaCampos);

        archivoReporteParam.setNombreArchivo("REPORTE_PARAMETRICA");

        /*
        DETALLE DE INCONSISTENCIA PARAMETRICA
         */
        Archivo archivoDetalle = new Archivo();

        listaCabecera = new ArrayList<>();
        listaCabecera.add("NÚMERO DE OPERACIÓN");
        listaCabecera.add("CAMPO DEL REGISTRO");
        listaCabecera.add("DATOS COMPROBANTE");
        listaCabecera.add("CÓDIGO DE INCONSISTENCIA");
        listaCabecera.add("DESCRIPCIÓN");
        archivoDetalle.setCabecera(listaCabecera);

        listaCampos = new ArrayList<>();
        listaCampos.add("numOperacion");
        listaCampos.add("campoRegistro");
        listaCampos.add("datosComprob");
        listaCampos.add("codigoError");
        listaCampos.add("descripcion");
        archivoDetalle.setListaCampos(listaCampos);

        List<detalleParametrica> detalle = new ArrayList<>();

        List<InconsistRCE> listInconsistParametrica = listInconsist.stream().
                filter(dato -> dato.getCod_tipo_inconsis()
                        .equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA.toString())
                        || dato.getCod_tipo_inconsis()
                        .equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION.toString()))
                .collect(Collectors.toList());
        for (InconsistRCE inconsist : listInconsistParametrica) {
            detalleParametrica detalleBean = new ExportarUtil.detalleParametrica();
            detalleBean.setNumOperacion(inconsist.getNum_operacion());
            detalleBean.setCampoRegistro(String.valueOf(inconsist.getNum_registro()));

            // This report shows cod_car instead of the concatenated document fields. A null
            // cod_car becomes "".
            String codCar = inconsist.getCod_car() == null ? "" : inconsist.getCod_car();

            detalleBean.setDatosComprob(codCar);
            detalleBean.setCodigoError(inconsist.getCod_inconsis());
            detalleBean.setDescripcion(obtenerParametroDescropcionParamet(inconsist.getCod_inconsis()));
            detalle.add(detalleBean);
        }

        try {
            // Parametric files are written first. The functional header and fields then replace
            // those on archivoDetalle, and the zip follows only if both exports succeed.
            ExportarUtil.generarTxtArchivoImportadoParametrica(
                    archivoReporteParam, listResumen, archivoDetalle, detalle, numTicket, contadorCPValidos, codLibro);

            /*
              Funcional
             */
            listaCabecera = new ArrayList<>();
            listaCabecera.add("NÚMERO DE OPERACIÓN");
            listaCabecera.add("CAMPO DE REGISTRO");
            listaCabecera.add("TIPO CP");
            listaCabecera.add("SERIE CP");
            listaCabecera.add("NÚMERO CP");
            listaCabecera.add("FECHA DE EMISIÓN CP");
            listaCabecera.add("TIPO DE DOC. DEL PROVEEDOR");
            listaCabecera.add("NÚMERO DE DOC. DEL PROVEEDOR");
            listaCabecera.add("APELLIDOS Y NOMBRES O RAZON SOCIAL DEL PROVEEDOR");
            listaCabecera.add("CÓDIGO DE INCONSISTENCIA");
            listaCabecera.add("VALOR DE INCONSISTENCIA");
            listaCabecera.add("MENSAJE");
            listaCabecera.add("SEMÁFORO DE INCONSISTENCIA");
            archivoDetalle.setCabecera(listaCabecera);

            listaCampos = new ArrayList<>();
            listaCampos.add("num_operacion");
            listaCampos.add("num_registro");
            listaCampos.add("cod_tipo_cdp");
            listaCampos.add("num_serie_cdp");
            listaCampos.add("num_cdp");
            listaCampos.add("fec_emision");
            listaCampos.add("cod_tipo_doc_ident_proveedor");
            listaCampos.add("num_doc_ident_proveedor");
            listaCampos.add("nom_razsocial_proveedor");
            listaCampos.add("cod_inconsis");
            listaCampos.add("mto_val_inconsis");
            listaCampos.add("num_ticket");
            listaCampos.add("cod_clase");
            archivoDetalle.setListaCampos(listaCampos);

            Map<String, List<InconsistRCE>> listaFun = listInconsist.stream()
                    .filter(dato -> dato.getCod_tipo_inconsis()
                            .equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL.toString())
                            || dato.getCod_tipo_inconsis()
                            .equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION.toString()))
                    .collect(Collectors.groupingBy(InconsistRCE::getCod_inconsis));

            listResumen = new ArrayList<>();
            if (!listaFun.isEmpty()) {
                for (String clave : listaFun.keySet()) {

                    List<InconsistRCE> listaValor = listaFun.get(clave);

                    resumenInconsistencia resumenInconsistencia1
                            = new resumenInconsistencia();

                    resumenInconsistencia1.setCantidadObser(listaValor.size());
                    resumenInconsistencia1
                            .setDescripcionObs(obtenerParametroDescripcFuncional(listaValor.get(0).getCod_inconsis()));
                    listResumen.add(resumenInconsistencia1);
                }
            } else {
                new Exception("No existe inconsistencia FUNCIONAL para descargar");
            }

            archivoReporteParam.setNombreArchivo("REPORTE_FUNCIONAL");
            // Same exporter and arguments as in descargarArchivoReporteInconsisNuevoCP, so both
            // reports share one functional layout.
            ExportarUtil.generarTxtArchivoImportadoFuncional(
                    archivoReporteParam, listResumen, archivoDetalle,
                    listInconsist.stream().filter(dato -> dato.getCod_tipo_inconsis()
                                    .equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL.toString())
                                    || dato.getCod_tipo_inconsis()
                                    .equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION.toString()))
                            .collect(Collectors.toList()), codLibro, numTicket, contadorCPValidos);
            agregaZipear(numTicket, nombreArchivo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean migrarControlProcesosCompras(List<String[]> INFO) throws Exception {
        try {
            if(!INFO.isEmpty()){
                List<DetCtrlProcRCE> fases = new ArrayList<>();
                // Only the second column of the first row is read. It holds "#"-separated phases,
                // and each phase is "|"-separated, with the phase code at index 1 and the date at
                // index 3. For example, "a|3|b|<date>" yields phase 3. The -1 limit keeps trailing
                // empty fields, so indexes stay fixed. A shorter item throws
                // ArrayIndexOutOfBoundsException.
                String detalle = INFO.get(0)[1];
                String[] data = detalle.split("#",-1);

                for(String item : data){
                    String[] fase = item.split(SEPARADOR_PALOTE,-1);
                    // A phase code that is not numeric throws NumberFormatException here, before
                    // any phase has been replayed.
                    Integer cod_fase = Integer.parseInt(fase[1]);
                    String fec_fase = fase[3];
                    // Only the phase code and its date are kept. The date serves only for sorting,
                    // because actualizarControlProceso stamps each replayed phase with the current
                    // time.
                    fases.add(
                            DetCtrlProcRCE
                                    .builder()
                                    .cod_fase(cod_fase)
                                    .fec_fase(fec_fase)
                                    .build()
                    );
                }

                // Dates are sorted as strings. This gives chronological order only when they share
                // a fixed, year-first format. Phases are replayed oldest first, so the last one
                // replayed stays active.
                fases = fases
                        .stream()
                        .sorted(Comparator.comparing(DetCtrlProcRCE::getFec_fase))
                        .collect(Collectors.toList());

                // Each replay is its own deactivate-and-insert pair. If a later replay fails, the
                // earlier ones stay in the database.
                for(DetCtrlProcRCE item : fases){
                    // Each replayed phase deactivates the one before it and always uses PERIODO,
                    // whatever period the data came from.
                    actualizarControlProceso(ConstantesFormulario.PERIODO, String.valueOf(item.getCod_fase()));
                }
            }
            return true;
        } catch (Exception e){
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Works on the adjustment DAO and its own detail type. All timestamps share one formatted
     * string taken at the start. The RUC and user come from the current user bean, and the book is
     * fixed at "080000". Failures are printed and rethrown.
     */
    @Override
    public void actualizarControlProcesoAjuste(String perPeriodoTributario,
                                               String codFase,
                                               String codFasesInactivas)
            throws Exception {
        try {
            String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
            String periodo = perPeriodoTributario;
            String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
            String codUsuario = Utilitario.obtenerUsuarioBean().getUsuarioSOL();
            String codLibro = "080000";

            // The next phase number is read before any deactivation, as in
            // actualizarControlProceso, and is used only if a new phase is inserted.
            Integer correlativo = ctrlProcAjuste.correlativoDetCtrlProceso(numRuc, periodo, codLibro);

            DetCtrlProcAjusteRCE detCtrlProceso = DetCtrlProcAjusteRCE.builder().build();
            // The listed inactive phases are deactivated even when no new phase is given.
            // codFasesInactivas is passed to the DAO as a single string.
            ctrlProcAjuste.inactivaFaseAnterior(codFasesInactivas, codUsuario, fechaActual, 1, 0, periodo);
            // A new active phase is inserted only when codFase is non-empty. It gets the number
            // read before the deactivation.
            if(!Util.isNullorEmptyString(codFase)){
                detCtrlProceso = DetCtrlProcAjusteRCE.builder().build();
                detCtrlProceso.setNum_ruc(numRuc);
                detCtrlProceso.setPer_periodo_tribu(periodo);
                detCtrlProceso.setCod_libro(codLibro);
                detCtrlProceso.setNum_fase(correlativo);
                // A non-numeric codFase throws here, after the listed phases have already been
                // deactivated. The exception is rethrown to the caller.
                detCtrlProceso.setCod_fase(Integer.parseInt(codFase));
                detCtrlProceso.setFec_fase(fechaActual);
                detCtrlProceso.setCod_estado(1);
                detCtrlProceso.setCod_usuregis(codUsuario);
                detCtrlProceso.setCod_usumodif(codUsuario);
                detCtrlProceso.setFec_regis(fechaActual);
                detCtrlProceso.setFec_modif(fechaActual);
                ctrlProcAjuste.insertarDetalleControl(detCtrlProceso, periodo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Has no try/catch, so any DAO failure reaches the caller directly, unlike most methods in
     * this class.
     */
    @Override
    public void limpiarCambioBasedatos() throws Exception {
        // Sets the database-change flag for "RVIE" back to "0".
        parametroDao.actualizarParametroCambioBD("0", "RVIE");
    }
}
