package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.util.ArrayList;
import java.util.List;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableView;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjusPostSireNoDomFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjusPostSireRCFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRCENoDomiciliadoProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ReporteAjustesPosterioresRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Controller for the RCE later-adjustments report: loads, paginates and fills
 * the report tables, both for domiciled and non-domiciled records.
 */
public class ControladorReporteAjustesPosterioresRCE extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorReporteAjustesPosterioresRCE.class);

    private AjusPostSireRCFacade ajusPostSireRCFacade = AjusPostSireRCFacade.getInstance();
    private AjusPostSireNoDomFacade ajusPostSireNoDomFacade = AjusPostSireNoDomFacade.getInstance();

    @FXML
    private Label lblNroRuc;

    @FXML
    private Label lblPeriodo;
    
    @FXML
    private Label lblCantCP;

    @FXML
    private Label lblRazonSocial;


    private int ROWS_PER_PAGINA = 20;
    Integer totalRegistros = 0;
    private BusquedaRCERequest filtro;

    /**
     * The combo boxes and the paginator are static, so every instance of this controller shares
     * the same controls and their selections.
     */
    private static final ComboBox<ComboItem> cbMostrarNoDomic = new ComboBox<>();
    private int ROWS_PER_PAGINA_ND = 20;

    private static final Pagination pagi = new Pagination();
    private static final ComboBox<ComboItem> cbMostrar = new ComboBox<>();

    private static List<ReporteAjustesPosterioresRCEProperty.Ajustes> listaRCE;
    private ObservableList<ReporteAjustesPosterioresRCEProperty.Ajustes> listaReporteAjustesPosterioresRCE = FXCollections.observableArrayList();
    private ObservableList<DescargaRCENoDomiciliadoProperty.DescargaND> listaDescargaRCEND = FXCollections.observableArrayList();
    private TableView<ReporteAjustesPosterioresRCEProperty.Ajustes> tvRce;

    /*******************************************************
     * Reporte de ajustes posteriores
     *******************************************************/
    public void iniciarReporteAjustePosterior() throws Exception {
        String ruc = IntegradorDesktopApp.numRuc;
        // PERIODO is expected to hold at least six characters, year then month, for example
        // "202102" displays as "2021-02". Anything shorter throws StringIndexOutOfBoundsException.
        String periodo = ConstantesFormulario.PERIODO.substring(0, 4) + "-" + ConstantesFormulario.PERIODO.substring(4, 6);
        String razon = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();

        lblNroRuc.setText(ruc);
        lblPeriodo.setText(periodo);
        lblRazonSocial.setText(razon);

        createComponents(0);
    }
    
    // Filtro Tabla 
    private void filtroTablaAjustPostAPRC(List<ReporteAjustesPosterioresRCEProperty.Ajustes> listaRCE) {

    	tvRce.setItems(FXCollections.observableArrayList(new ArrayList<>()));
    	
        listaReporteAjustesPosterioresRCE = FXCollections.observableArrayList();
        
        listaReporteAjustesPosterioresRCE.addAll(listaRCE);

        tvRce.getItems().clear();

        tvRce.setItems(listaReporteAjustesPosterioresRCE);
        tvRce.refresh();
        
    }    


    /**
     * Loads one page of domiciled records. The paginator is first reset to zero rows and the table
     * emptied, so a failed fetch leaves an empty view rather than stale rows. The page size is
     * read from cbMostrar only after that first reset, so the reset uses the previous
     * ROWS_PER_PAGINA. A combo box with no selected item throws here.
     */
    public void poblarDataRce(Integer page) throws Exception {

        initPaginadorDescargaRCE(page, 0);
        filtroTablaAjustPostAPRC(new ArrayList<>());
        ROWS_PER_PAGINA = Integer.parseInt(cbMostrar.getSelectionModel().getSelectedItem().getValor());
        String numRuc = IntegradorDesktopApp.numRuc;
        String perTributario = ConstantesFormulario.PERIODO;
        String indTipoAjustePosterior = "1";
        String codLibro = "080000";
        String numTicket = "20210200000001";
        ListaAjustePosteriorRCEResponse response = ajusPostSireRCFacade.busquedaCompAjusPost(numRuc, perTributario, indTipoAjustePosterior, codLibro, numTicket, page, ROWS_PER_PAGINA);
        listaRCE = setearData(response);
        totalRegistros = response.getPaginacion().getTotalRegistros();

        initPaginadorDescargaRCE(page, response.getPaginacion().getTotalRegistros());
        filtroTablaAjustPostAPRC(listaRCE);
    }

    /**
     * Appends every record to the shared listaReporteAjustesPosterioresRCE and returns that same
     * list, not a new one. Rows from earlier calls stay in it unless something replaces the list.
     * filtroTablaAjustPostAPRC does replace it, and poblarDataRce calls that with an empty list
     * first, which starts each page clean.
     */
    public List<ReporteAjustesPosterioresRCEProperty.Ajustes> setearData(ListaAjustePosteriorRCEResponse response) {
        for (ListaAjustePosteriorRCEResponse.Registro registro : response.getRegistros()) {
            // Only the first modified document is used. Every record must carry at least one, or
            // get(0) throws. The same holds for a null getRce() or getCamposLibres(), and for any
            // null amount or number field, because each of those is converted with toString().
            String fecEmisionCDPMod = registro.getRce().getDocumentoMod().get(0).getFecEmisionMod() == null ?
                    "" : Utilitario.convertLocalDateToString(registro.getRce().getDocumentoMod().get(0).getFecEmisionMod(), "dd/MM/yyyy");
            String codTipoCDPMod = registro.getRce().getDocumentoMod().get(0).getCodTipoCDPMod();
            String numSerieCDPMod = registro.getRce().getDocumentoMod().get(0).getNumSerieCDPMod();
            String numCDPMod = registro.getRce().getDocumentoMod().get(0).getNumCDPMod();

            // The argument order must match the Ajustes constructor exactly. getCodCar() is passed
            // twice, in the first position and again after getMtoIMB(). The year value
            // getAnnDamDsi() sits between the series and the number.
            listaReporteAjustesPosterioresRCE.add(new ReporteAjustesPosterioresRCEProperty.Ajustes(
                    registro.getCodCar(),
                    registro.getFecEmision() == null ? "" : Utilitario.convertLocalDateToString(registro.getFecEmision(), "dd/MM/yyyy"),
                    registro.getFecVencPag() == null ? "" : Utilitario.convertLocalDateToString(registro.getFecVencPag(), "dd/MM/yyyy"),
                    registro.getCodTipoCDP(),
                    registro.getNumSerieCDP(),
                    registro.getRce().getAnnDamDsi().toString(),
                    registro.getNumCDP(),
                    registro.getNumCDPRangoFinal(),
                    registro.getCodTipoDocIdentidadProveedor(),
                    registro.getNumDocIdentidadProveedor(),
                    registro.getNomRazonSocialProveedor(),
                    registro.getRce().getMtoBiGravadoDG().toString(),
                    registro.getRce().getMtoIgvIpmDG().toString(),
                    registro.getRce().getMtoBiGravadoDGNG().toString(),
                    registro.getRce().getMtoIgvIpmDGNG().toString(),
                    registro.getRce().getMtoBiGravadoDNG().toString(),
                    registro.getRce().getMtoIgvIpmDNG().toString(),
                    registro.getRce().getMtoValorAdqNG().toString(),
                    registro.getRce().getMtoISC().toString(),
                    registro.getRce().getMtoIcbp().toString(),
                    registro.getRce().getMtoOtrosTrib().toString(),
                    registro.getRce().getMtoTotalCP().toString(),
                    registro.getCodMoneda(),
                    registro.getRce().getMtoTipoCambio().toString(),
                    fecEmisionCDPMod,
                    codTipoCDPMod,
                    numSerieCDPMod,
                    registro.getRce().getCodDepAduanera(),
                    numCDPMod,
                    registro.getRce().getCodClasifBssSss().toString(),
                    registro.getRce().getNumIdProyecto(),
                    registro.getRce().getPorcParticipacion().toString(),
                    registro.getRce().getMtoIMB().toString(),
                    registro.getCodCar(),
                    registro.getRce().getIndDetraccion(),
                    registro.getRce().getCodTipoNota(),
                    registro.getCodEstado(),
                    registro.getRce().getNumInconsistencias().toString(),
                    registro.getCamposLibres().getDesCampoLibre1(),
                    registro.getCamposLibres().getDesCampoLibre2(),
                    registro.getCamposLibres().getDesCampoLibre3(),
                    registro.getCamposLibres().getDesCampoLibre4(),
                    registro.getCamposLibres().getDesCampoLibre5(),
                    registro.getCamposLibres().getDesCampoLibre6(),
                    registro.getCamposLibres().getDesCampoLibre7(),
                    registro.getCamposLibres().getDesCampoLibre8(),
                    registro.getCamposLibres().getDesCampoLibre9(),
                    registro.getCamposLibres().getDesCampoLibre10(),
                    registro.getCamposLibres().getDesCampoLibre11(),
                    registro.getCamposLibres().getDesCampoLibre12(),
                    registro.getCamposLibres().getDesCampoLibre13(),
                    registro.getCamposLibres().getDesCampoLibre14(),
                    registro.getCamposLibres().getDesCampoLibre15(),
                    registro.getCamposLibres().getDesCampoLibre16(),
                    registro.getCamposLibres().getDesCampoLibre17(),
                    registro.getCamposLibres().getDesCampoLibre18(),
                    registro.getCamposLibres().getDesCampoLibre19(),
                    registro.getCamposLibres().getDesCampoLibre20(),
                    registro.getCamposLibres().getDesCampoLibre21(),
                    registro.getCamposLibres().getDesCampoLibre22(),
                    registro.getCamposLibres().getDesCampoLibre23(),
                    registro.getCamposLibres().getDesCampoLibre24(),
                    registro.getCamposLibres().getDesCampoLibre25(),
                    registro.getCamposLibres().getDesCampoLibre26(),
                    registro.getCamposLibres().getDesCampoLibre27(),
                    registro.getCamposLibres().getDesCampoLibre28(),
                    registro.getCamposLibres().getDesCampoLibre29(),
                    registro.getCamposLibres().getDesCampoLibre30(),
                    registro.getCamposLibres().getDesCampoLibre31(),
                    registro.getCamposLibres().getDesCampoLibre32(),
                    registro.getCamposLibres().getDesCampoLibre33(),
                    registro.getCamposLibres().getDesCampoLibre34(),
                    registro.getCamposLibres().getDesCampoLibre35(),
                    registro.getCamposLibres().getDesCampoLibre36(),
                    registro.getCamposLibres().getDesCampoLibre37(),
                    registro.getCamposLibres().getDesCampoLibre38(),
                    registro.getCamposLibres().getDesCampoLibre39()
            ));
        }
        // The caller stores this shared list in the static listaRCE. It is then passed back into
        // filtroTablaAjustPostAPRC, which clears and refills the instance list from it.
        return listaReporteAjustesPosterioresRCE;
    }

    /**
     * Adds one non-domiciled row per record, but every column value is null, so the rows carry no
     * data from the response. Only the number of rows reflects the response.
     */
    public void setearDataNoDomic(ListaAjustePosteriorNDResponse response) {

        for (ListaAjustePosteriorNDResponse.Registro registroND : response.getRegistros()) {


            String colCarSunat = null;
            String colFechaEmision = null;
            String colTipoCPDoc = null;
            String colNroSerieCDP = null;
            String colNroCDP = null;
            String colMtoValAdquisiciones = null;
            String colMtoOtros = null;
            String colMtoTotalCP = null;
            String colTipoCPDCF = null;
            String colNroSerieCDPCF = null;
            String colAnio = null;
            String colNroCDPCF = null;
            String colMtoRetencion = null;
            String colMoneda = null;
            String colMtoTipoCambio = null;
            String colCodPaisResidencia = null;
            String colRazonSocialSujeto = null;
            String colDomicilio = null;
            String colCodSujeto = null;
            String colIdBeneficiario = null;
            String colRazonSocialBeneficiario = null;
            String colCodPaisBeneficiario = null;
            String colVinculo = null;
            String colMtoRentaBruta = null;
            String colMtoDeducCosto = null;
            String colMtoRentaNeta = null;
            String colTasaRetencion = null;
            String colMtoImpuesto = null;
            String colConvenio = null;
            String colExoneracionAplic = null;
            String colCodTipRenta = null;
            String colModServ = null;
            String colCodArticulo = null;
            String colCodCarOrigen = null;
            String colCLU1 = null;
            String colCLU2 = null;
            String colCLU3 = null;
            String colCLU4 = null;
            String colCLU5 = null;
            String colCLU6 = null;
            String colCLU7 = null;
            String colCLU8 = null;
            String colCLU9 = null;
            String colCLU10 = null;

            // The argument order must match the DescargaND constructor. Note that colNroCDPCF is
            // passed before colAnio here, while the declarations list them the other way round.
            listaDescargaRCEND.add(new DescargaRCENoDomiciliadoProperty.DescargaND(
                    colCarSunat,
                    colFechaEmision,
                    colTipoCPDoc,
                    colNroSerieCDP,
                    colNroCDP,
                    colMtoValAdquisiciones,
                    colMtoOtros,
                    colMtoTotalCP,
                    colTipoCPDCF,
                    colNroSerieCDPCF,
                    colNroCDPCF,
                    colAnio,
                    colMtoRetencion,
                    colMoneda,
                    colMtoTipoCambio,
                    colCodPaisResidencia,
                    colRazonSocialSujeto,
                    colDomicilio,
                    colCodSujeto,
                    colIdBeneficiario,
                    colRazonSocialBeneficiario,
                    colCodPaisBeneficiario,
                    colVinculo,
                    colMtoRentaBruta,
                    colMtoDeducCosto,
                    colMtoRentaNeta,
                    colTasaRetencion,
                    colMtoImpuesto,
                    colConvenio,
                    colExoneracionAplic,
                    colCodTipRenta,
                    colModServ,
                    colCodArticulo,
                    colCodCarOrigen,
                    colCLU1,
                    colCLU2,
                    colCLU3,
                    colCLU4,
                    colCLU5,
                    colCLU6,
                    colCLU7,
                    colCLU8,
                    colCLU9,
                    colCLU10
            ));

        }

    }

    /**
     * Updates the domiciled paginator and its summary label. Rows are counted from 1 and pages
     * from 0. Example: page 2 with 20 rows per page and 45 in total gives "del 41 al 45", since
     * the cumulative 60 is capped at 45, and 3 pages. With zero rows the start shows 0 and the
     * paginator is hidden. totalFilas must not be null, because it is unboxed on assignment.
     */
    private void initPaginadorDescargaRCE(int paginaActual, Integer totalFilas) {
        int filas = totalFilas;
        int inicio = totalFilas == 0 ? totalFilas : (paginaActual * (ROWS_PER_PAGINA) + 1);
        int acumulado = (paginaActual + 1) * ROWS_PER_PAGINA;
        int fin = acumulado <= totalFilas ? acumulado : totalFilas;
        // The total is rounded up so a partial last page still counts. Example: 41 rows over 20
        // per page gives 3 pages. ROWS_PER_PAGINA must be greater than zero; with zero the
        // division yields infinity and the page count is wrong.
        int totalPage = (int) Math.ceil((filas * 1.0) / ROWS_PER_PAGINA);

        pagi.setPageCount(totalPage);
        pagi.setCurrentPageIndex(paginaActual);

        lblCantCP.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));

        if (filas > 0) {
            pagi.setVisible(true);
        } else {
            pagi.setVisible(false);
        }

    }


    /**
     * Does the same as initPaginadorDescargaRCE, but for the non-domiciled pagination control and
     * label passed in, and it sizes pages with ROWS_PER_PAGINA_ND.
     */
    private void initPaginadorDescargaRCEND(int paginaActual, Integer totalFilas, Pagination pagiNoDomic, Label lblCantCPND) {
        int filas = totalFilas;
        int inicio = totalFilas == 0 ? totalFilas : (paginaActual * (ROWS_PER_PAGINA_ND) + 1);
        int acumulado = (paginaActual + 1) * ROWS_PER_PAGINA_ND;
        int fin = acumulado <= totalFilas ? acumulado : totalFilas;
        int totalPage = (int) Math.ceil((filas * 1.0) / ROWS_PER_PAGINA_ND);

        pagiNoDomic.setPageCount(totalPage);
        pagiNoDomic.setCurrentPageIndex(paginaActual);

        lblCantCPND.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));

        if (filas > 0) {
            pagiNoDomic.setVisible(true);
        } else {
            pagiNoDomic.setVisible(false);
        }

    }


    /**
     * Fetches a domiciled page using the size selected in the given combo box and records the page
     * and size in filtro, so filtro must already be set. The totalRegistros parameter is only
     * reassigned locally, so the caller never sees the new total. This method does not update the
     * paginator or the table.
     */
    private void mostrarRegistros(int page, Integer totalRegistros, Pagination pagi, Label lblMostrarPagi, ComboBox<ComboItem> cbMostrar) throws Exception {
        try {
            ROWS_PER_PAGINA = Integer.parseInt(cbMostrar.getSelectionModel().getSelectedItem().getValor());
            filtro.setPage(page);
            filtro.setPerPage(ROWS_PER_PAGINA);

            String numRuc = IntegradorDesktopApp.numRuc;
            String perPeriodoTributario = ConstantesFormulario.PERIODO;
            String indTipoAjustePosterior = "1";
            String codLibro = "080000";
            String numTicket = "20210200000001";
            Integer perPage = ROWS_PER_PAGINA;

            ListaAjustePosteriorRCEResponse response = ajusPostSireRCFacade.busquedaCompAjusPost(numRuc, perPeriodoTributario, indTipoAjustePosterior, codLibro, numTicket, page, perPage);
            setearData(response);
            // This assignment changes only the parameter and shadows the field of the same name.
            totalRegistros = response.getPaginacion().getTotalRegistros();

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }

    }

    /**
     * Fetches a non-domiciled page using the "080500" book code and then refreshes the given
     * paginator. The page size comes from the non-domiciled combo box and is stored in
     * ROWS_PER_PAGINA_ND.
     */
    private void mostrarRegistrosND(int page, Integer totalRegistrosND, Pagination pagiNoDomic, Label lblMostrarPagiNoDomic, ComboBox<ComboItem> cbMostrarNoDomic) throws Exception {
        try {
            ROWS_PER_PAGINA_ND = Integer.parseInt(cbMostrarNoDomic.getSelectionModel().getSelectedItem().getValor());
            filtro.setPage(page);
            filtro.setPerPage(ROWS_PER_PAGINA_ND);

            String numRuc = IntegradorDesktopApp.numRuc;
            String perPeriodoTributario = ConstantesFormulario.PERIODO;
            String indTipoAjustePosterior = "1";
            String codLibro = "080500";
            String numTicket = "20210200000001";

            ListaAjustePosteriorNDResponse response = ajusPostSireNoDomFacade.busquedaCompAjusPostND(numRuc, perPeriodoTributario, indTipoAjustePosterior, codLibro, numTicket, page, ROWS_PER_PAGINA_ND);
            setearDataNoDomic(response);
            // This changes only the local parameter. The new total reaches the paginator call that
            // follows but not the caller.
            totalRegistrosND = response.getPaginacion().getTotalRegistros();

            initPaginadorDescargaRCEND(page, totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic);

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }

    }


    /**
     * Requests the page already stored in filtro, not the pagina argument. filtro's page must
     * therefore be set beforehand, for example by mostrarRegistros.
     */
    private void pageNext(int pagina, Integer totalRegistros, Pagination pagi, Label lblMostrarPagi) throws Exception {
        try {
            ROWS_PER_PAGINA = Integer.parseInt(cbMostrar.getSelectionModel().getSelectedItem().getValor());

            String numRuc = IntegradorDesktopApp.numRuc;
            String perPeriodoTributario = ConstantesFormulario.PERIODO;
            String indTipoAjustePosterior = "1";
            String codLibro = "080000";
            String numTicket = "20210200000001";
            Integer page = filtro.getPage();
            Integer perPage = ROWS_PER_PAGINA;

            ListaAjustePosteriorRCEResponse response = ajusPostSireRCFacade.busquedaCompAjusPost(numRuc, perPeriodoTributario, indTipoAjustePosterior, codLibro, numTicket, page, perPage);
            setearData(response);
            totalRegistros = response.getPaginacion().getTotalRegistros();

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }

    }

    /**
     * Stores the requested page in filtro and fetches it. It sizes the request with the domiciled
     * ROWS_PER_PAGINA rather than ROWS_PER_PAGINA_ND, so the two combo boxes must agree or the
     * page offsets will differ from the non-domiciled paginator.
     */
    private void pageNextND(int pagina, Integer totalRegistrosND, Pagination pagiNoDomic, Label lblMostrarPagiNoDomic) throws Exception {
        try {
            filtro.setPage(pagina);

            String numRuc = IntegradorDesktopApp.numRuc;
            String perPeriodoTributario = ConstantesFormulario.PERIODO;
            String indTipoAjustePosterior = "1";
            String codLibro = "080500";
            String numTicket = "20210200000001";

            ListaAjustePosteriorNDResponse response = ajusPostSireNoDomFacade.busquedaCompAjusPostND(numRuc, perPeriodoTributario, indTipoAjustePosterior, codLibro, numTicket, filtro.getPage(), ROWS_PER_PAGINA);
            setearDataNoDomic(response);
            totalRegistrosND = response.getPaginacion().getTotalRegistros();

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }

    }
}
