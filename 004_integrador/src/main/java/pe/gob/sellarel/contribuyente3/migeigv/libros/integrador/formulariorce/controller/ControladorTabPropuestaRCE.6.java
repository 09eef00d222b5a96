package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.DatePicker;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;

import org.apache.log4j.Logger;
import org.controlsfx.control.CheckComboBox;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaTipoCambioResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.Datos621Response;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTicketResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DatosFV621Facade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PropuestaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PropuestaRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class ControladorTabPropuestaRCE extends ControladorFormularioMIGE_RCE{
    private static final Logger LOGGER = Logger.getLogger(ControladorTabPropuestaRCE.class);
    private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
    private PropuestaFacade propuestaFacade = PropuestaFacade.getInstance();
    private DatosFV621Facade datosFV621Facade = DatosFV621Facade.getInstance();
    private GeneralFacade generalFacade = GeneralFacade.getInstance();
    private String periodo;
    private String numRuc;
    @FXML
    private VBox vbTipoCambio;
    @FXML
    private TextField txtMontoDesde, txtMontoHasta, txtRucProveedor, txtSerie,txtNroCP, txtCarSunat, txtCoefPro, txtReintegro, txtCredito;
    @FXML
    private DatePicker fechaInicio, fechaFin;
    @FXML
    private ComboBox<ComboItem> cbCantidadMostrarRegistro;
    @FXML
    private Button btnBuscar;
    @FXML
    private CustomMenuItem cmiEditar, cmiEliminar, cmiExcluir;
    @FXML
    private Button btnActualizar;
    @FXML
    private Button btnAceptarProp;
    private CheckComboBox<ComboItem> cboTipoInconsistencia;
    private int ROWS_PER_PAGINA=10;
    private BusquedaRCERequest filtro;
    List<PropuestaRCEProperty> listaCheck = new ArrayList<>();
    private String ticketProceso = "";
    public final ChangeListener<ComboItem> ListenerCantidadMostrar = (obs, oldVal, newVal) -> _lambda$new$135(obs, oldVal, newVal);

    /**
     * Runs a chain of checks and confirmations before accepting the RCE proposal; each failed
     * check or cancelled dialog returns without accepting. ExceptionSIRE is shown as an alert and
     * logged, other exceptions propagate.
     */
    public void aceptarPropuesta(boolean isNoDomiciliado) throws Exception {
        try {
            String numRuc = IntegradorDesktopApp.numRuc;
            String perPeriodoTributario = ConstantesFormulario.PERIODO;
            // Offline mode requires a local validation of the register before acceptance; server
            // mode instead checks pending tickets and exchange rates below.
            if(!ControllerFactory.getControladorSeleccion().SERVIDOR){
                boolean validar = propuestaFacade.validaPropuestOffline(numRuc, perPeriodoTributario);
                if(!validar){
                    Utilitario.mostrarMensajeAlerta(btnAceptarProp.getScene(), "MENSAJE DE ALERTA", null, "Estimado Contribuyente, por favor validar su registro utilizando el botón \"Validar\", recuerde que pasada las 12 horas de su validación se le volverá a pedir que valide");
                    return;
                }
            }
            if(ControllerFactory.getControladorSeleccion().SERVIDOR){
                ListaTicketResponse listaTicket = propuestaFacade.consultarProcesosMasivos(perPeriodoTributario);
                // Any pending mass-process ticket for the period stops acceptance, so two proposal
                // processes never overlap.
                if(!listaTicket.getListaTicket().isEmpty()) {
                    Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "Mensaje Informativo", null, "Estimado contribuyente existe un proceso pendiente relacionado con su propuesta, por favor revisar la opci\u00c3\u00b3n \u00e2\u20ac\u0153Estado de envio del ticket");
                    return;
                }
                ConsultaTipoCambioResponse responseTC = propuestaFacade.consultarCpTipoDeCambio(perPeriodoTributario,ConstantesFormulario.CONTABILIDAD);
                // A non-null, non-zero count means documents in a foreign currency lack an
                // exchange rate; choosing "Informar" (false) or closing the dialog (null) cancels.
                if(responseTC.getCntRegistros()!=null && responseTC.getCntRegistros()!=0 ){
                    Boolean isValidaTipoCambio=Utilitario.mensajeConfirmacion(btnBuscar.getScene(), "Mensaje Informativo", "", "Estimado contribuyente, no inform\u00f3 Tipo de Cambio de comprobantes emitidos en moneda diferente a la de su contabilidad.", "Continuar", "Informar");
                    // mensajeConfirmacion returns null when the dialog is dismissed; every
                    // confirmation in this method treats null like a refusal.
                    if(isValidaTipoCambio==null) {
                        return;
                    }
                    if(!isValidaTipoCambio) {
                        return;
                    }
                }
            }
            // The date check builds the 8th of the tax period (PERIODO is taken as yyyyMM), then
            // moves one month on; e.g. PERIODO "202403" gives 2024-03-08, then 2024-04-08, and
            // acceptance is blocked while today is before that day.
            String periodoString=ConstantesFormulario.PERIODO+"08";
            LocalDate periodo = LocalDate.parse(periodoString, DateTimeFormatter.ofPattern("yyyyMMdd"));
            periodo = periodo.plusMonths(1);
            LocalDate fechaActual = LocalDate.now();
            // isBefore is strict, so on the 8th of the following month itself acceptance is
            // already allowed.
            boolean flag = fechaActual.isBefore(periodo);
            if(flag){
                //Aun no se cumple el 8
                Utilitario.mostrarMensajeAlerta(btnAceptarProp.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", "", "Estimado contribuyente, podr\u00e1 aceptar o reemplazar la propuesta a partir del octavo d\u00eda calendario  o del d\u00e9cimo d\u00eda calendario del mes siguiente en caso de ser emisor de recibos de servicios p\u00fablicos.");
                return;
            }
            int cantRegistros;
            filtro.setNumRuc(numRuc);
            filtro.setPerPeriodoTributario(perPeriodoTributario);
            // The filter is reused from the last search and overwritten with the current RUC,
            // period and operation type 1 before counting, so earlier search criteria (dates,
            // amounts, page) remain in it. filtro is only assigned in buscar, so a search must
            // have run first.
            filtro.setCodTipoOpe(1);
            try{
                ListaPropuestaResponse response = propuestaFacade.busquedaCP(filtro);
                cantRegistros = response.getPaginacion().getTotalRegistros();
            }catch (ExceptionSIRE e){
                // A 422 from the proposal search is read as "no records" and leads to the
                // no-movement confirmation; any other error code is rethrown to the outer handler.
                if (e.getCod().equals("422")) {
                    cantRegistros = 0;
                } else {
                    e.printStackTrace();
                    throw e;
                }
            }
            if(cantRegistros<=0){
                Boolean isValidaSinMoviSi=Utilitario.mensajeConfirmacion(btnBuscar.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", "", "Est\u00e1 seguro que desea aceptar la Propuesta sin movimiento.", "Aceptar", "Cancelar");
                if(isValidaSinMoviSi==null) {
                    return;
                }
                if(!isValidaSinMoviSi) {
                    return;
                }
            }
            if(!isNoDomiciliado){
                Datos621Response datoFV621;
                try {
                    datoFV621 = datosFV621Facade.busqueda(numRuc, perPeriodoTributario);
                } catch (ExceptionSIRE e) {
                    if (e.getCod().equals("422")) {
                        // Only error 1013 inside a 422 is treated as "no FV621 data yet"; it
                        // yields an empty Registros whose null fields force the FV621 confirmation
                        // below. Any other code is rethrown.
                        int cod = e.getErrors().get(0).getCod();
                        if (cod == 1013) {
                            datoFV621 = Datos621Response.builder().registros(Datos621Response.Registros.builder().build()).build();
                        } else {
                            e.printStackTrace();
                            throw e;
                        }
                    } else {
                        e.printStackTrace();
                        throw e;
                    }
                }
                if(datoFV621.getRegistros().getFactProrrata() == null || datoFV621.getRegistros().getValorRCF() == null || datoFV621.getRegistros().getValorCFE() == null){
                    Boolean isDatoFV621Si=Utilitario.mensajeConfirmacion(btnBuscar.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", "","Estimado contribuyente, para aceptar la propuesta debe ingresar la informaci\u00f3n de los Datos FV621: Coeficiente de la prorrata del cr\u00e9dito fiscal, Reintegro del Cr\u00e9dito Fiscal y Cr\u00e9dito Fiscal Especial, de corresponder", "Continuar", "Regresar");
                    if(isDatoFV621Si==null) {
                        return;
                    }
                    if(!isDatoFV621Si) {
                        return;
                    }
                    // Confirming without FV621 data enables the preliminary tab so the data can be
                    // entered there.
                    controllers.getControladorTabGeneradorRegistro().tabPreliminar.setDisable(false);
                }
                Boolean isDomSi =Utilitario.mensajeConfirmacion(btnBuscar.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", "","\u00bfEstimado contribuyente, tiene operaciones con sujetos No Domiciliados?", "Si", "No");
                if(isDomSi==null) return;
                // With non-domiciled operations the flow records phase "2" and goes to the
                // preliminary instead of accepting here; the final confirmation is reached only
                // when the answer is No or isNoDomiciliado is true.
                if(isDomSi) {
                    generalFacade.agregarFase(perPeriodoTributario, "2");
                    controllers.getControladorTabGeneradorRegistro().irAPreliminar();
                    return;
                }
            }
            Boolean isAceptarPropuesta=Utilitario.mensajeConfirmacion(btnBuscar.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", "","Estimado contribuyente: Se generar\u00e1 el preliminar del RCE sin informaci\u00f3n y el Preliminar del Registro de Compras de operaciones con sujetos No Domiciliados sin informaci\u00f3n. \u00bfDesea continuar?", "Si", "No");
            if(isAceptarPropuesta==null) return;
            if(isAceptarPropuesta){
                // The third argument "1" and the null are passed as they stand; the returned
                // ticket number is shown to the user, who must check its state afterwards.
                Ticket ticket = propuestaFacade.aceptarPropuesta(numRuc, perPeriodoTributario, "1", null);

                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", null, "El n\u00famero de ticket generado es %s, por \nfavor verificar que el estado de ticket sea diferente a \n\"En proceso\".\nPuede consultar el ticket a trav\u00e9s de la sub opci\u00f3n Estado de \nenv\u00edo de Ticket RCE de la opci\u00f3n Consultas y Descargas,\nde la pesta\u00f1a Informaci\u00f3n de Gesti\u00f3n".formatted(ticket.getNumTicket()));
                ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().irAGeneradorRegistro();
            }
        } catch (ExceptionSIRE e) {
            Utilitario.alertaErrorCatch(e, btnAceptarProp.getScene());
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }
    /**
     * Asks for confirmation and reloads the proposal only on an explicit Accept.
     */
    private void mensajeActualizar(){
        Boolean isAceptar=Utilitario.mensajeConfirmacion(btnActualizar.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", "", "Se van a actualizar los comprobantes de la propuesta", "Aceptar", "Cancelar");
        if(isAceptar==null) {
            return;
        }
        if(isAceptar){
            iniciarPropuesta(true);
        }
    }
    public void buscar(Integer page, int codTipoOpeProp){
        LOGGER.info("Inicia carga del Tab Propuesta ..... ");
        // A non-empty ticket means a process is still running for this RUC, and the search is not
        // started.
        ticketProceso = propuestaFacade.validarProcesoEnEjecucion(Utilitario.obtenerUsuarioBean().getNumRUC());
        if(!ticketProceso.equals("")){
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "El n\u00famero de ticket {numeroTicket} se encuentra en ejecuci\u00f3n, para verificar el estado del ticket puede consultarlo a trav\u00e9s de la opci\u00f3n Estado de env\u00edo de ticket RCE".replace("{numeroTicket}", ticketProceso));
        } else {
            controllers.getControladorOpcionCompra().muestraLoading(new Task<>() {
                @Override
                protected Void call() throws Exception {
                    // The body runs on the FX thread because it reads and writes controls; the
                    // Task only drives the loading indicator, so succeeded may close it before
                    // this block finishes.
                    Platform.runLater(() -> {
                        try {
                            // Only type 2 searches validate the filter fields; other types search
                            // without them.
                            if(codTipoOpeProp == 2 && !validarBusquedaPropuestaRCE()){
                                return;
                            }
                            listaCheck.clear();
                            cmiEditar.setDisable(true);
                            cmiEliminar.setDisable(true);
                            cmiExcluir.setDisable(true);
                            limpiarPropuesta();
                            // The listener is removed while the page size is reset to the second
                            // item so that select(1) does not fire it and start another load; it
                            // is added back right after.
                            cbCantidadMostrarRegistro.getSelectionModel().selectedItemProperty().removeListener(ListenerCantidadMostrar);
                            cbCantidadMostrarRegistro.getSelectionModel().select(1);
                            // The selected item's valor must be a numeric string or parseInt
                            // throws, which is caught and only printed.
                            ROWS_PER_PAGINA = Integer.parseInt(cbCantidadMostrarRegistro.getSelectionModel().getSelectedItem().getValor());
                            cbCantidadMostrarRegistro.getSelectionModel().selectedItemProperty().addListener(ListenerCantidadMostrar);
                            filtro = obtenerFiltro(codTipoOpeProp,page);
                            ListaPropuestaResponse response = propuestaFacade.busquedaCP(filtro);
                            List<PropuestaRCEProperty> lista = dataPropuestaRCE(response);
                            // The exchange-rate box is enabled only when the page has rows.
                            if(lista.size() == 0){
                                vbTipoCambio.setDisable(true);
                            }else{
                                vbTipoCambio.setDisable(false);
                            }
                            initPaginator(page, response.getPaginacion().getTotalRegistros());
                            filtroTablaPropuestaRCE(lista);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    return null;
                }

                protected void succeeded() {
                    controllers.getControladorOpcionCompra().cierraLoading();
                }
            });
        }
    }
    /**
     * Returns true when every filter is empty, so an unfiltered search is allowed; otherwise
     * amounts and dates must come in pairs with from not after to, the RUC must have 11 digits and
     * pass esDocumentoValido, and the CAR must have 27 characters.
     */
    private boolean validarBusquedaPropuestaRCE() throws Exception {
        Date fechaIni = Utilitario.obtenerDate(fechaInicio);
        Date fechaFina = Utilitario.obtenerDate(fechaFin);
        String mtoIni = txtMontoDesde.getText(), mtoFin = txtMontoHasta.getText();
        String serie = txtSerie.getText();
        String car = txtCarSunat.getText();
        String ruc = txtRucProveedor.getText();
        String nroc = txtNroCP.getText();
        if (fechaIni == null && fechaFina == null && Utilitario.isNullorEmptyString(mtoIni)
                && Utilitario.isNullorEmptyString(mtoFin) && Utilitario.isNullorEmptyString(ruc)
                && Utilitario.isNullorEmptyString(serie) && Utilitario.isNullorEmptyString(nroc)
                && Utilitario.isNullorEmptyString(car)) {
            return true;
        }
        // These checks call isEmpty directly, so they assume getText is non-null once the
        // all-empty check has passed.
        if(mtoIni.isEmpty() && !mtoFin.isEmpty()){
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato obligatorio");
            txtMontoDesde.requestFocus();
            return false;
        }
        if(!mtoIni.isEmpty() && mtoFin.isEmpty()){
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato obligatorio");
            txtMontoHasta.requestFocus();
            return false;
        }
        if(!mtoIni.isEmpty() && !mtoFin.isEmpty()) {
            // Spaces are stripped because the amount fields accept a space as thousands separator
            // (see textLimiter); e.g. "1 250.50" parses as 1250.50.
            BigDecimal desde = new BigDecimal(txtMontoDesde.getText().replace(" ", ""));
            BigDecimal hasta = new BigDecimal(txtMontoHasta.getText().replace(" ", ""));
            // Equal amounts pass; only "Hasta" below "Desde" is rejected.
            if(hasta.compareTo(desde) == -1) {
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "El Monto total \"Hasta\" debe ser mayor o igual que el Monto total \"Desde\"");
                txtMontoHasta.requestFocus();
                return false;
            }
        }
        if(fechaIni != null && fechaFina == null){
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato obligatorio");
            fechaFin.requestFocus();
            return false;
        }
        if(fechaIni == null && fechaFina != null){
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato obligatorio");
            fechaInicio.requestFocus();
            return false;
        }
        if(fechaFina != null && fechaIni != null){
            if (fechaIni.after(fechaFina)){
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "La fecha del documento hasta debe ser mayor o igual que la fecha del documento desde");
                fechaInicio.requestFocus();
                return false;
            }
        }
        if(!txtRucProveedor.getText().isEmpty()){
            if(txtRucProveedor.getText().length() != 11){
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato inválido");
                txtRucProveedor.requestFocus();
                return false;
            }
            if(!Utilitario.esDocumentoValido(txtRucProveedor.getText())){
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato inválido");
                txtRucProveedor.requestFocus();
                return false;
            }
        }
        if(!txtCarSunat.getText().isEmpty() && txtCarSunat.getText().length() != 27){
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Dato inválido");
            txtCarSunat.requestFocus();
            return false;
        }
        return true;
    }
    /**
     * Joins the valor of the checked inconsistency types with the token, without a leading
     * separator; e.g. values A and B with "," give "A,B", and no checked items give "".
     */
    private String obteneInconsSeparadoPor(String token) {
        StringBuilder sBuil = new StringBuilder();
        for(int i=0; i < cboTipoInconsistencia.getCheckModel().getCheckedItems().size(); i++) {
            if(i==0) {
                sBuil.append(cboTipoInconsistencia.getCheckModel().getCheckedItems().get(i).getValor());
            }
            else {
                sBuil.append(token + cboTipoInconsistencia.getCheckModel().getCheckedItems().get(i).getValor());
            }

        }
        String Incon = sBuil.toString();
        return  Incon;
    }
    /**
     * Sets input limits: amounts up to 12 integer and 2 decimal digits, RUC up to 11 digits,
     * series and number up to 20 alphanumerics, CAR up to 27; these match the lengths checked in
     * validarBusquedaPropuestaRCE.
     */
    public void textLimiter() {
        Utilitario.validarDecimalesPositivoNegativoEspacioMil(txtMontoDesde,12,2);
        Utilitario.validarDecimalesPositivoNegativoEspacioMil(txtMontoHasta,12,2);
        Utilitario.addTextLimiterEntero(txtRucProveedor, 11, true);
        Utilitario.addTextLimiterAlfanumerico(txtSerie,20);
        Utilitario.addTextLimiterAlfanumerico(txtNroCP,20);
        Utilitario.validarDecimalesProrrata(txtCoefPro);
        Utilitario.validarDecimales(txtReintegro, 12, 2);
        Utilitario.validarDecimales(txtCredito, 12, 2);
        Utilitario.addTextLimiterAlfanumerico(txtCarSunat,27);
    }
}
