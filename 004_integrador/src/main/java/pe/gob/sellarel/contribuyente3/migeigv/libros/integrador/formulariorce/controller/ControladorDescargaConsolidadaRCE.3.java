package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleNoDomGeneradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DescargaRCEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaConsolidadaRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRCENoDomiciliadoProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * This controller shows the consolidated RCE download and the non-domiciled records as two
 * separately paged tables. Each has its own page size and total.
 */
public class ControladorDescargaConsolidadaRCE extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorDescargaConsolidadaRCE.class);
    private DescargaRCEFacade descargaRCEFacade = DescargaRCEFacade.getInstance();
    @FXML
    private Label lblNroRuc;
    @FXML
    private Label lblPeriodo;
    @FXML
    private Label lblRazonSocial;
    private BusquedaRCERequest filtro;
    private ObservableList<DescargaConsolidadaRCEProperty.DescargaConRCE> listaDescargaRCE = FXCollections.observableArrayList();
    private ObservableList<DescargaRCENoDomiciliadoProperty.DescargaND> listaDescargaRCEND = FXCollections.observableArrayList();
    /**
     * The default RCE page size is 20 until a value is chosen in the combo.
     */
    private int ROWS_PER_PAGINA = 20;
    private String codTipoRegistro;
    Integer totalRegistros = 0;
    private static final ComboBox<ComboItem> cbMostrar = new ComboBox<>();
    private static final ComboBox<ComboItem> cbMostrarNoDomic = new ComboBox<>();
    Integer totalRegistrosND = 0;
    /**
     * The default non-domiciled page size is 20 until a value is chosen in its combo.
     */
    private int ROWS_PER_PAGINA_ND = 20;

    public void iniciarReporteConsolidado() throws Exception {

        String ruc = IntegradorDesktopApp.numRuc;
        // PERIODO must have at least six characters; "202403" is shown as "2024-03", and a shorter
        // value throws StringIndexOutOfBoundsException.
        String periodo = ConstantesFormulario.PERIODO.substring(0, 4) + "-" + ConstantesFormulario.PERIODO.substring(4, 6);
        String razon = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();

        lblNroRuc.setText(ruc);
        lblPeriodo.setText(periodo);
        lblRazonSocial.setText(razon);

        codTipoRegistro = "7";
        int codTipoOpeProp = 1;
        // The filter also becomes the field filtro, which later page changes mutate instead of
        // rebuilding.
        filtro = obtenerFiltro(codTipoOpeProp, 0);
        DetallePreliminarRegistradoResponse response = descargaRCEFacade.busquedaDescargaConsoRCE(codTipoRegistro, "080000", filtro);

        // The total is kept so the paginator can be sized when the components are built.
        totalRegistros = response.getPaginacion().getTotalRegistros();

        setearData(response);

        // The non-domiciled data and its total must be loaded before createComponents(0) builds
        // both tables on page 0.
        iniciarNoDomic();

        // Page 0 is the first page, the same one requested by both initial queries.
        createComponents(0);
    }

    public void iniciarNoDomic() throws Exception {

        // The first non-domiciled request always asks for page 0 with the current ND page size.
        int perPage = ROWS_PER_PAGINA_ND;
        String perPeriodoTributario = ConstantesFormulario.PERIODO;
        String codOrigen = String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);
        int page = 0;

        DetalleNoDomGeneradoResponse response = descargaRCEFacade.busquedaNoDomic(perPeriodoTributario, codOrigen, page, perPage);

        totalRegistrosND = response.getPaginacion().getTotalRegistros();

        setearDataNoDomic(response);
    }

    /**
     * This builds an RCE query for the session RUC and PERIODO with the current RCE page size. It
     * also overwrites the field filtro.
     */
    private BusquedaRCERequest obtenerFiltro(int codTipoOpeProp, int pageProp) {
        String numRuc = IntegradorDesktopApp.numRuc;
        String perPeriodoTributario = ConstantesFormulario.PERIODO;
        Integer codTipoOpe = codTipoOpeProp;
        Integer btnLimpiarMaxPage = null;
        Integer btnLimpiarMax = null;
        Integer page = pageProp;
        Integer perPage = ROWS_PER_PAGINA;

        filtro = BusquedaRCERequest.builder().numRuc(numRuc)
                .perPeriodoTributario(perPeriodoTributario)
                .codTipoOpe(codTipoOpe)
                .btnLimpiarMaxPage(btnLimpiarMaxPage)
                .btnLimpiarMax(btnLimpiarMax)
                .page(page)
                .perPage(perPage)
                .build();

        return filtro;
    }

    /**
     * This is the same as obtenerFiltro(), but with the non-domiciled page size. It also replaces
     * the shared field filtro.
     */
    private BusquedaRCERequest obtenerFiltroND(int codTipoOpeProp, int pageProp) {

        String numRuc = IntegradorDesktopApp.numRuc;
        String perPeriodoTributario = ConstantesFormulario.PERIODO;
        Integer codTipoOpe = codTipoOpeProp;
        Integer btnLimpiarMaxPage = null;
        Integer btnLimpiarMax = null;
        Integer page = pageProp;
        Integer perPage = ROWS_PER_PAGINA_ND;

        filtro = BusquedaRCERequest.builder().numRuc(numRuc)
                .perPeriodoTributario(perPeriodoTributario)
                .codTipoOpe(codTipoOpe)
                .btnLimpiarMaxPage(btnLimpiarMaxPage)
                .btnLimpiarMax(btnLimpiarMax)
                .page(page)
                .perPage(perPage)
                .build();

        return filtro;
    }

    /**
     * Rows are appended to listaDescargaRCE. The method does not clear earlier rows.
     */
    public void setearData(DetallePreliminarRegistradoResponse response) {

        // The amount fields call toString() without a null check, so any null amount from the
        // service throws NullPointerException. The non-domiciled mapping checks for null first.
        for (DetallePreliminarRegistradoResponse.Comprobantes comprobante : response.getComprobantes()) {
            // Only the first modified document is shown. getDocumentoMod() must hold at least one
            // entry, or get(0) throws.
            String fecEmisionCDPMod = Utilitario.convertLocalDateToString(comprobante.getDocumentoMod().get(0).getFecEmisionMod(), "dd/MM/yyyy");
            String codTipoCDPMod = comprobante.getDocumentoMod().get(0).getCodTipoCDPMod();
            String numSerieCDPMod = comprobante.getDocumentoMod().get(0).getNumSerieCDPMod();
            String numCDPMod = comprobante.getDocumentoMod().get(0).getNumCDPMod();

            String fecEmision = Utilitario.convertLocalDateToString(comprobante.getFecEmision(), "dd/MM/yyyy");
            String fecVencPago = Utilitario.convertLocalDateToString(comprobante.getFecVencPag(), "dd/MM/yyyy");

            listaDescargaRCE.add(new DescargaConsolidadaRCEProperty.DescargaConRCE(
                    comprobante.getCodTipoRegist(),
                    comprobante.getNumAjustePosterior(),
                    comprobante.getCodCar(),
                    fecEmision,
                    fecVencPago,
                    comprobante.getCodTipoCDP(),
                    comprobante.getNumSerieCDP(),
                    comprobante.getAnnCP(),
                    comprobante.getNumCDPRangoInicial(),
                    comprobante.getNumCDPRangoFinal(),
                    comprobante.getCodTipoDocIdentidad(),
                    comprobante.getNumDocIdentidad(),
                    comprobante.getNomRazonSocialCliente(),
                    comprobante.getMtoBIGravada().toString(),
                    comprobante.getMtoIGV().toString(),
                    comprobante.getMtoBIGravadaDGNG().toString(),
                    comprobante.getMtoIgvIpmDGNG().toString(),
                    comprobante.getMtoBIGravadaDNG().toString(),
                    comprobante.getMtoIgvIpmDNG().toString(),
                    comprobante.getMtoValorAdqNG().toString(),
                    comprobante.getMtoIsc().toString(),
                    comprobante.getMtoIcbper().toString(),
                    comprobante.getMtoOtrosTrib().toString(),
                    comprobante.getMtoTotalCp().toString(),
                    comprobante.getCodMoneda(),
                    comprobante.getMtoTipoCambio(),
                    fecEmisionCDPMod,
                    codTipoCDPMod,
                    numSerieCDPMod,
                    comprobante.getCodDepAduanera(),
                    numCDPMod,
                    comprobante.getCodBbss(),
                    comprobante.getNumIdProyecto(),
                    comprobante.getPorcParticipacion(),
                    comprobante.getMtoIMB().toString(),
                    comprobante.getCodCar(),
                    comprobante.getCodDetraccion(),
                    comprobante.getCodTipoNota(),
                    comprobante.getCodEstadoComprobante(),
                    comprobante.getNumInconsistencias().toString(),
                    comprobante.getCamposLibres().getDesCampoLibre1()));
        }

    }

    /**
     * Each service record becomes one table row, with numbers and codes turned into strings for
     * display.
     */
    public void setearDataNoDomic(DetalleNoDomGeneradoResponse response) {

        for (DetalleNoDomGeneradoResponse.Registro registro : response.getRegistros()) {
            // Nullable numeric fields become null strings instead of "null". getCamposLibres()
            // must not be null, because ten free fields are read from it.
            listaDescargaRCEND.add(new DescargaRCENoDomiciliadoProperty.DescargaND(
                    registro.getCodCar(),
                    registro.getFecEmision(),
                    registro.getCodTipoCDP(),
                    registro.getNumSerieCDP(),
                    registro.getNumCDP(),
                    registro.getMtoValAdquisiciones() == null ? null : registro.getMtoValAdquisiciones().toString(),
                    registro.getMtoOtros() == null ? null : registro.getMtoOtros().toString(),
                    registro.getMtoTotalCP() == null ? null : registro.getMtoTotalCP().toString(),
                    registro.getCodTipoCPCF() == null ? null : registro.getCodTipoCPCF().toString(),
                    registro.getNumSerieCPCF(),
                    registro.getAnio() == null ? null : registro.getAnio().toString(),
                    registro.getNumCPFiscal(),
                    registro.getMtoRetencion() == null ? null : registro.getMtoRetencion().toString(),
                    registro.getCodMoneda(),
                    registro.getMtoTipoCambio() == null ? null : registro.getMtoTipoCambio().toString(),
                    registro.getCodPaisResidencia() == null ? null : registro.getCodPaisResidencia().toString(),
                    registro.getRazonSocialSujeto(),
                    registro.getDomicilio(),
                    registro.getCodSujeto(),
                    registro.getCodBeneficiario(),
                    registro.getRazonSocialBeneficiario(),
                    registro.getCodPaisBeneficiario() == null ? null : registro.getCodPaisBeneficiario().toString(),
                    registro.getVinculo(),
                    registro.getMtoRentaBruta() == null ? null : registro.getMtoRentaBruta().toString(),
                    registro.getMtoDeducCosto() == null ? null : registro.getMtoDeducCosto().toString(),
                    registro.getMtoRentaNeta() == null ? null : registro.getMtoRentaNeta().toString(),
                    registro.getTasaRetencion() == null ? null : registro.getTasaRetencion().toString(),
                    registro.getMtoImpuesto() == null ? null : registro.getMtoImpuesto().toString(),
                    registro.getConvenio(),
                    registro.getExoneracionAplic() == null ? null : registro.getExoneracionAplic().toString(),
                    registro.getCodTipRenta(),
                    registro.getModServ() == null ? null : registro.getModServ().toString(),
                    registro.getCodArticulo() == null ? null : registro.getCodArticulo().toString(),
                    registro.getCarOrig(),
                    registro.getCamposLibres().getDesCampoLibre1(),
                    registro.getCamposLibres().getDesCampoLibre2(),
                    registro.getCamposLibres().getDesCampoLibre3(),
                    registro.getCamposLibres().getDesCampoLibre4(),
                    registro.getCamposLibres().getDesCampoLibre5(),
                    registro.getCamposLibres().getDesCampoLibre6(),
                    registro.getCamposLibres().getDesCampoLibre7(),
                    registro.getCamposLibres().getDesCampoLibre8(),
                    registro.getCamposLibres().getDesCampoLibre9(),
                    registro.getCamposLibres().getDesCampoLibre10()
            ));
        }
    }

    /**
     * This sets the page count, the current page and the "Mostrando del X al Y" label, and it
     * hides the pager when there are no rows.
     */
    private void initPaginadorDescargaRCE(int paginaActual, Integer totalFilas, Pagination pagi, Label lblCantCP) {
        int filas = totalFilas;
        // Page indexes are zero-based. With 20 rows per page, page 2 and 45 rows give inicio 41,
        // fin min(60, 45) = 45 and ceil(45 / 20) = 3 pages.
        int inicio = totalFilas == 0 ? totalFilas : paginaActual * ROWS_PER_PAGINA + 1;
        // With zero rows, inicio is 0, fin is 0 and the page count is 0, so the label reads "del 0
        // al 0".
        int acumulado = ((paginaActual + 1) * ROWS_PER_PAGINA);
        int fin = acumulado <= totalFilas ? acumulado : totalFilas;
        int totalPage = (int) Math.ceil(filas * 1.0 / ROWS_PER_PAGINA);

        pagi.setPageCount(totalPage);
        pagi.setCurrentPageIndex(paginaActual);
        lblCantCP.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
        // The pager is shown only when at least one row exists.
        if (filas > 0) {
            pagi.setVisible(true);
        } else {
            pagi.setVisible(false);
        }
    }

    private void initPaginadorDescargaRCEND(int paginaActual, Integer totalFilas, Pagination pagiNoDomic, Label lblCantCPND) {
        int filas = totalFilas;
        // The arithmetic is the same as the RCE paginator, but it uses ROWS_PER_PAGINA_ND, so each
        // table can have its own page size.
        int inicio = totalFilas == 0 ? totalFilas : paginaActual * ROWS_PER_PAGINA_ND + 1;
        int acumulado = ((paginaActual + 1) * ROWS_PER_PAGINA_ND);
        int fin = acumulado <= totalFilas ? acumulado : totalFilas;
        int totalPage = (int) Math.ceil(filas * 1.0 / ROWS_PER_PAGINA_ND);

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
     * This changes the RCE page size from the combo, reloads the requested page and resizes the
     * pager.
     */
    private void mostrarRegistros(int page, Integer totalRegistros, Pagination pagi, Label lblMostrarPagi, ComboBox<ComboItem> cbMostrar) throws Exception {
        try {
            // The page size is read from the combo's selected value and stored in the field, so
            // later filters and the paginator use it. A missing selection or a non-numeric value
            // throws before any query is sent.
            ROWS_PER_PAGINA = Integer.parseInt((cbMostrar.getSelectionModel().getSelectedItem()).getValor());
            // This reuses the filter built by iniciarReporteConsolidado(), so that method must run
            // first or filtro is null.
            filtro.setPage(page);
            filtro.setPerPage(ROWS_PER_PAGINA);
            DetallePreliminarRegistradoResponse response = descargaRCEFacade.busquedaDescargaConsoRCE(codTipoRegistro, "080000", filtro);
            setearData(response);
            // The total comes from the new response, so the page count follows the server's
            // current count, not the value passed in.
            totalRegistros = response.getPaginacion().getTotalRegistros();

            //Los valores que contiene el componente Paginador
            initPaginadorDescargaRCE(page, totalRegistros, pagi, lblMostrarPagi);
        } catch (Exception e) {
            // Only the message is logged. The exception is rethrown so the caller still sees the
            // failure.
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    /**
     * This changes the non-domiciled page size from its combo, reloads that page and resizes its
     * pager.
     */
    private void mostrarRegistrosND(int page, Integer totalRegistrosND, Pagination pagiNoDomic, Label lblMostrarPagiNoDomic, ComboBox<ComboItem> cbMostrarNoDomic) throws Exception {
        try {
            // This stores the new page size before the query so that initPaginadorDescargaRCEND()
            // splits pages with the same size the service used.
            ROWS_PER_PAGINA_ND = Integer.parseInt((cbMostrarNoDomic.getSelectionModel().getSelectedItem()).getValor());

            int perPage = ROWS_PER_PAGINA_ND;
            String perPeriodoTributario = ConstantesFormulario.PERIODO;
            String codOrigen = String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);

            DetalleNoDomGeneradoResponse response = descargaRCEFacade.busquedaNoDomic(perPeriodoTributario, codOrigen, page, perPage);

            setearDataNoDomic(response);

            totalRegistrosND = response.getPaginacion().getTotalRegistros();
            //Los valores que contiene el componente Paginador
            initPaginadorDescargaRCEND(page, totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic);

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }

    }

    /**
     * This loads another RCE page while keeping the current page size in filtro.
     */
    private void pageNext(int pageIndex, Integer totalRegistros, Pagination pagi, Label lblMostrarPagi) throws Exception {
        try {
            filtro.setPage(pageIndex);
            DetallePreliminarRegistradoResponse response = descargaRCEFacade.busquedaDescargaConsoRCE(codTipoRegistro, "080000", filtro);
            setearData(response);
            totalRegistros = response.getPaginacion().getTotalRegistros();

            //Los valores que contiene el componente Paginador
            initPaginadorDescargaRCE(pageIndex, totalRegistros, pagi, lblMostrarPagi);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    /**
     * This loads another non-domiciled page with the page size in effect.
     */
    private void pageNextND(int pageIndex, Integer totalRegistrosND, Pagination pagiNoDomic, Label lblMostrarPagiNoDomic) throws Exception {
        try {
            filtro.setPage(pageIndex);
            int perPage = ROWS_PER_PAGINA_ND;
            String perPeriodoTributario = ConstantesFormulario.PERIODO;
            String codOrigen = String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);

            // The non-domiciled query takes pageIndex and the page size as arguments. The filtro
            // page set above does not reach this request.
            DetalleNoDomGeneradoResponse response = descargaRCEFacade.busquedaNoDomic(perPeriodoTributario, codOrigen, pageIndex, perPage);

            setearDataNoDomic(response);

            totalRegistrosND = response.getPaginacion().getTotalRegistros();

            //Los valores que contiene el componente Paginador
            initPaginadorDescargaRCEND(pageIndex, totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }

    }

}
