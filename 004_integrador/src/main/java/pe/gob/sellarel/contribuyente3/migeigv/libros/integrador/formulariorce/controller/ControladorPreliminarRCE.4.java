package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.math.BigDecimal;
import java.util.Date;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.util.Callback;

import org.apache.log4j.Logger;
import org.controlsfx.control.CheckComboBox;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EstadoEnvioTicketRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.EstadoEnvioTicketFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PreliminarRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

/**
 * Controller for the preliminary RCE screen: it builds search filters, validates them, drives the
 * paging label and pager, and enables the editing buttons by phase and replacement-ticket state.
 */
public class ControladorPreliminarRCE  extends ControladorFormularioMIGE_RCE {

    // Logger para la clase
    private static final Logger LOGGER = Logger.getLogger(ControladorPreliminarRCE.class);

    private GeneralFacade generalFacade = GeneralFacade.getInstance();
    private EstadoEnvioTicketFacade envioTicketFacade = EstadoEnvioTicketFacade.getInstance();

    private String numRuc;

    @FXML
    private VBox vbFiltros;
    @FXML
    private HBox hbFiltros;

    //Controles de filtro
    @FXML
    private TextField txtMontoInicial;
    @FXML
    private TextField txtMontoFinal;

    @FXML
    private TextField txtRucProveedor;

    @FXML
    private TextField txtSerie;

    @FXML
    private TextField txtNroCP;

    @FXML
    private TextField txtCarSunat;

    @FXML
    private ComboBox<ComboItem> cboTipoDocumento;

    private CheckComboBox<ComboItem> cboInconsistencia;

    @FXML
    private DatePicker fechaInicio;
    @FXML
    private DatePicker fechaFin;

    @FXML
    private Button btnBuscar;

    @FXML
    private Button btnAgregar;

    @FXML
    private Button btnImportar;

    @FXML
    private Button btnRegistrarPreliminar;

    @FXML
    private Button btnEliminarPreliminar;

    @FXML
    private TableColumn<PreliminarRCEProperty, CheckBox> colSeleccionar;

    @FXML
    private Pagination paginador;

    @FXML
    private Label lblCantRegistros;

    private OpenModal openM = new OpenModal();

    private int ROWS_PER_PAGINA = 10;

    private BusquedaRCERequest filtro;

    private String codFase = "";

    private BusquedaRCERequest obtenerFiltro(int codTipoOpeProp, int pageProp) {
        String numRuc = IntegradorDesktopApp.numRuc;
        String perPeriodoTributario = ConstantesFormulario.PERIODO;
        Integer codTipoOpe = codTipoOpeProp;

        // All spaces are stripped, not just the outer ones, so text such as "1 000" is sent as
        // "1000".
        String montoDesde = txtMontoInicial.getText().replace(" ", "").trim();
        String montoHasta = txtMontoFinal.getText().replace(" ", "").trim();

        // DatePicker values are LocalDate, so the text is ISO yyyy-MM-dd. A cleared picker sends
        // null, not an empty string.
        String fecEmisionIni = fechaInicio.getValue() == null ? null : fechaInicio.getValue().toString();
        String fecEmisionFin = fechaFin.getValue() == null ? null : fechaFin.getValue().toString();

        String numDocAdquiriente = txtRucProveedor.getText().trim();
        String codCar = txtCarSunat.getText().trim();
        // This requires a selected item. With no selection, getValor throws.
        String codTipoCDP = cboTipoDocumento.getSelectionModel().getSelectedItem().getValor();
        String serie = txtSerie.getText().trim();
        String numCp = txtNroCP.getText().trim();
        String codInconsistencia = obtenerInconsistenciasSeparadasPor(",");

        Integer btnLimpiarMaxPage = null;
        Integer btnLimpiarMax = null;

        Integer page = pageProp;
        // The same page size drives the paginator math, so the requested page and the displayed
        // range stay aligned.
        Integer perPage = ROWS_PER_PAGINA;

        // The result is also kept in the filtro field, replacing the previous filter.
        filtro = BusquedaRCERequest.builder()
                .numRuc(numRuc)
                .perPeriodoTributario(perPeriodoTributario)
                .codTipoOpe(codTipoOpe)
                .montoDesde(montoDesde)
                .montoHasta(montoHasta)
                .fecEmisionIni(fecEmisionIni)
                .fecEmisionFin(fecEmisionFin)
                .numDocAdquiriente(numDocAdquiriente)
                .codCar(codCar)
                .codTipoCDP(codTipoCDP)
                .serie(serie)
                .numCp(numCp)
                .btnLimpiarMaxPage(btnLimpiarMaxPage)
                .btnLimpiarMax(btnLimpiarMax)
                .page(page)
                .perPage(perPage)
                .codInconsistencia(codInconsistencia)
                .build();

        return filtro;
    }

    public void iniciarPreliminarRCE() {
        try {

            // The panel is forced visible so that the toggle in vistaFiltro always collapses it,
            // which means the screen starts with the filters hidden.
            vbFiltros.setVisible(true);
            vistaFiltro();
            cargaCombo();
            limpiar();

            fechaInicio.setEditable(false);
            fechaFin.setEditable(false);

            // If this returns null, the equals call below throws, the catch logs it, and the
            // buttons keep their earlier state.
            codFase = generalFacade.obtenerFaseActiva(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO);

            // The first page (index 0) is loaded before the button state is decided.
            buscar(0, false);

            // Editing is allowed only in phases "3" and "4", and even then only if the replacement
            // ticket permits it. Any other phase disables it outright.
            if (!codFase.equals("3") && !codFase.equals("4")) {
                desactivarBotones();

            } else {
                enviarTicketCodEstadoProceso();
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();

        }
    }

    /**
     * Desactiva los botones de edición del preliminar
     */
    public void desactivarBotones() {
        btnAgregar.setDisable(true);
        btnImportar.setDisable(true);
        btnEliminarPreliminar.setDisable(true);
        btnRegistrarPreliminar.setDisable(true);
        colSeleccionar.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, CheckBox>, TableCell<PreliminarRCEProperty, CheckBox>>() {
            @Override
            public TableCell<PreliminarRCEProperty, CheckBox> call(TableColumn<PreliminarRCEProperty, CheckBox> param) {
                return new TableCell<PreliminarRCEProperty, CheckBox>() {
                    @Override
                    protected void updateItem(CheckBox item, boolean empty) {
                        super.updateItem(item, empty);
                        if (item != null) {
                            setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
                            setGraphic(item);
                        }
                    }
                };
            }
        });
    }

    /**
     * Activa los botones de edición del preliminar
     */
    public void activarBotones() {
        btnAgregar.setDisable(false);
        btnImportar.setDisable(false);
        btnEliminarPreliminar.setDisable(false);
        btnRegistrarPreliminar.setDisable(false);
        // This matches the factory in desactivarBotones except that it re-enables each checkbox
        // cell.
        colSeleccionar.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, CheckBox>, TableCell<PreliminarRCEProperty, CheckBox>>() {
            @Override
            public TableCell<PreliminarRCEProperty, CheckBox> call(TableColumn<PreliminarRCEProperty, CheckBox> param) {
                return new TableCell<PreliminarRCEProperty, CheckBox>() {
                    @Override
                    protected void updateItem(CheckBox item, boolean empty) {
                        super.updateItem(item, empty);
                        if (item != null) {
                            setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
                            setGraphic(item);
                            setDisable(false);
                        }
                    }
                };
            }
        });
    }

    /*
     * Consulta el estado del ticket y habilita los botones según su estado de proceso
     */
    private void enviarTicketCodEstadoProceso() {
        String ticketValidador;

        try {

            String numRuc = IntegradorDesktopApp.numRuc;
            String perIni = ConstantesFormulario.PERIODO;
            String perFin = ConstantesFormulario.PERIODO;
            String numTicket = ConstantesFormulario.TICKET_REEMPLAZO;

            // With no replacement ticket there is nothing to wait for, so every editing button is
            // enabled.
            if (Util.isNullorEmptyString(numTicket)) {
                btnAgregar.setDisable(false);
                btnImportar.setDisable(false);
                btnEliminarPreliminar.setDisable(false);
                btnRegistrarPreliminar.setDisable(false);
                return;
            }

            // Realiza la búsqueda
            EstadoEnvioTicketRCE ticket = envioTicketFacade.obtenerListaEstadoEnvioTicketRCE(numRuc, perIni, perFin, 0, 1, numTicket, ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString(), "080000");
            // Only the first record is read. An empty list throws here, before the buttons are
            // touched, so they stay as they were.
            ticketValidador = ticket.getRegistros().get(0).getCodEstadoProceso();

            // All buttons are disabled first so that any state other than the three listed leaves
            // editing locked.
            btnAgregar.setDisable(true);
            btnImportar.setDisable(true);
            btnEliminarPreliminar.setDisable(true);
            btnRegistrarPreliminar.setDisable(true);

            if (ticketValidador.equals("03") || ticketValidador.equals("04") || ticketValidador.equals("06")) {
                btnAgregar.setDisable(false);
                btnImportar.setDisable(false);
                btnEliminarPreliminar.setDisable(false);
                btnRegistrarPreliminar.setDisable(false);
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            return;
        }

    }

    /**
     * Inicia el paginado o lo recontruye
     *
     * @param paginaActual
     * @param totalFilas
     */
    private void initPaginator(int paginaActual, int totalFilas) {
        int filas = totalFilas;
        // paginaActual is zero-based. For example, page 2 with 25 rows gives inicio = 21,
        // acumulado = 30, fin = 25 and totalPage = ceil(2.5) = 3. With 0 rows, inicio, fin and the
        // page count are all 0 and the pager is hidden.
        int inicio = totalFilas == 0 ? totalFilas : (paginaActual * ROWS_PER_PAGINA + 1);
        int acumulado = ((paginaActual + 1) * ROWS_PER_PAGINA);
        int fin = acumulado <= totalFilas ? acumulado : totalFilas;
        int totalPage = (int) Math.ceil((filas * 1.0) / ROWS_PER_PAGINA);

        paginador.setPageCount(totalPage);
        paginador.setCurrentPageIndex(paginaActual);

        lblCantRegistros.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
        if (filas > 0) {
            paginador.setVisible(true);
        } else {
            paginador.setVisible(false);
        }
    }

    /**
     * Valida los campos obligatorios para la busqueda de archivos para mostrar en la grilla
     *
     * @return
     */
    private boolean validarBusquedaPreliminar() throws Exception {
        //obtener rango de fechas
        Date fechaIni = Utilitario.obtenerDate(fechaInicio);
        Date fechaFina = Utilitario.obtenerDate(fechaFin);
        String mtoIni = txtMontoInicial.getText();
        String mtoFin = txtMontoFinal.getText();
        String serie = txtSerie.getText();
        String car = txtCarSunat.getText();
        String ruc = txtRucProveedor.getText();
        String nroc = txtNroCP.getText();

        // A search with no text or date filter is always accepted. The document-type and
        // inconsistency combos are not checked here.
        if (fechaIni == null && fechaFina == null && Utilitario.isNullorEmptyString(mtoIni) && Utilitario.isNullorEmptyString(mtoFin)
                && Utilitario.isNullorEmptyString(ruc) && Utilitario.isNullorEmptyString(serie) && Utilitario.isNullorEmptyString(nroc)
                && Utilitario.isNullorEmptyString(car)) {
            return true;
        }

        // The amounts must be given as a pair. Either one alone is rejected with focus on the
        // missing field.
        if (mtoIni.isEmpty() && !mtoFin.isEmpty()) {
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato obligatorio");
            txtMontoInicial.requestFocus();
            return false;
        }

        if (!mtoIni.isEmpty() && mtoFin.isEmpty()) {
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato obligatorio");
            txtMontoFinal.requestFocus();
            return false;
        }

        if (!mtoIni.isEmpty() && !mtoFin.isEmpty()) {
            // Non-numeric text makes the BigDecimal constructor throw, and that exception
            // propagates to the caller.
            BigDecimal desde = new BigDecimal(txtMontoInicial.getText().replace(" ", ""));
            BigDecimal hasta = new BigDecimal(txtMontoFinal.getText().replace(" ", ""));
            // Only "hasta" < "desde" is rejected, so equal amounts pass. compareTo returns exactly
            // -1 for BigDecimal.
            if (hasta.compareTo(desde) == -1) {
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null,
                        "El Monto total \"Hasta\" debe ser mayor o igual que el Monto total \"Desde\"");
                txtMontoFinal.requestFocus();
                return false;
            }
        }

        // The dates must also be given as a pair.
        if (fechaIni != null && fechaFina == null) {
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato obligatorio");
            fechaFin.requestFocus();
            return false;
        }

        if (fechaIni == null && fechaFina != null) {
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato obligatorio");
            fechaInicio.requestFocus();
            return false;
        }

        // Equal dates pass because only a start strictly after the end is rejected.
        if (fechaFina != null && fechaIni != null && fechaIni.after(fechaFina)) {
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null,
                    "La fecha del documento hasta debe ser mayor o igual que la fecha del documento desde");
            fechaInicio.requestFocus();
            return false;
        }

        // The length is checked on the untrimmed text, so surrounding spaces count. Only an
        // 11-character value goes on to esDocumentoValido.
        if (!txtRucProveedor.getText().isEmpty()) {
            if (txtRucProveedor.getText().length() != 11) {
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato inv\u00e1lido");
                txtRucProveedor.requestFocus();
                return false;
            } else {
                if (!Utilitario.esDocumentoValido(txtRucProveedor.getText())) {
                    Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato inv\u00e1lido");
                    txtRucProveedor.requestFocus();
                    return false;
                }
            }

        }

        if (!txtCarSunat.getText().isEmpty()) {
            // The CAR must be exactly 27 characters of untrimmed text.
            if (txtCarSunat.getText().length() != 27) {
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato inv\u00e1lido");
                txtCarSunat.requestFocus();
                return false;
            }
        }

        return true;
    }

    /**
     * Obtiene el Valor de inconsistencia Seleccionado en el combo box multiseleccion.
     */
    private String obteneInconsSeparadoPor(String token) {

        // The checked values are joined with the token and no leading token. For example, values A
        // and B with "," give "A,B". No selection gives "".
        StringBuilder sBuil = new StringBuilder();

        for (int i = 0; i < cboInconsistencia.getCheckModel().getCheckedItems().size(); i++) {
            if (i == 0) {
                sBuil.append(cboInconsistencia.getCheckModel().getCheckedItems().get(i).getValor());
            } else {
                sBuil.append(token + cboInconsistencia.getCheckModel().getCheckedItems().get(i).getValor());
            }
        }

        String Incon = sBuil.toString();

        return Incon;
    }

    /**
     * Abre el modal de carga de archivos
     */
    private void irModalCargaArchivo(Event e, String proceso) {
        FXMLArchivo<ControladorCargaArchivos> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE(ControladorCargaArchivos.class, RutasFormulario.PATH_CARGA_ARCHIVOS);
        // The controller is given the process before the modal opens, so the loaded view starts
        // with that process.
        ControladorCargaArchivos controlador = fxml.getController();
        controlador.iniciarProceso(proceso);
        openM.open(e, fxml.getScene());
    }

    private void vistaFiltro() {
        // This toggles the panel each time it is called. Min, pref and max heights are set
        // together because an invisible node still takes layout space, so the collapsed box must
        // shrink to 0.
        if (vbFiltros.isVisible()) {
            vbFiltros.setVisible(false);
            vbFiltros.setMinHeight(0.0);
            vbFiltros.setPrefHeight(0.0);
            vbFiltros.setMaxHeight(0.0);
            hbFiltros.setTranslateY(0);
        } else {
            vbFiltros.setVisible(true);
            vbFiltros.setMinHeight(208.0);
            vbFiltros.setPrefHeight(208.0);
            vbFiltros.setMaxHeight(208.0);
            // The shift of hbFiltros goes with the expanded height, and collapsing resets it to 0.
            // Change both values together.
            hbFiltros.setTranslateY(-209);
        }
    }
}
