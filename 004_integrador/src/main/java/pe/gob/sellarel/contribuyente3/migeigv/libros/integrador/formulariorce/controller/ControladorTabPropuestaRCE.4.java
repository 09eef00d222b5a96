package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;
import javafx.beans.value.ChangeListener;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarCpRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.IncluirExcluirRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegimenAmazoniaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestDesktop;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PropuestaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.GeneralServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PropuestaRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/*
 * Controller for the RCE proposal tab: actions on proposal receipts (exclude, delete, edit),
 * the Amazonia, reintegro and prorrata confirmation flows, button enabling,
 * and the validation of the proposal against the portal.
 */
public class ControladorTabPropuestaRCE extends ControladorFormularioMIGE_RCE {
    
    private static final Logger LOGGER = Logger.getLogger(ControladorTabPropuestaRCE.class);
    
    private PropuestaFacade propuestaFacade = PropuestaFacade.getInstance();
    private GeneralFacade generalFacade = GeneralFacade.getInstance();
    private GeneralService generalService = new GeneralServiceImpl();
    
    private String numRuc;
    private String numTicket_validar;
    
    @FXML
    private VBox vbDatos;
    
    @FXML
    private TextField txtMontoDesde;
    
    @FXML
    private TextField txtMontoHasta;
    
    @FXML
    private TextField txtRucProveedor;
    
    @FXML
    private TextField txtSerie;
    
    @FXML
    private TextField txtNroCP;
    
    @FXML
    private TextField txtCarSunat;
    
    @FXML
    private TextField txtCoefPro;
    
    @FXML
    private TextField txtReintegro;

    @FXML
    private TextField txtCredito;
    
    @FXML
    private DatePicker fechaInicio;

    @FXML
    private DatePicker fechaFin;
    
    @FXML
    private ComboBox<ComboItem> cboTipoDocumento;
    
    @FXML
    private Button btnBuscar;
    
    @FXML
    private Button btnLimpiar;
    
    List<PropuestaRCEProperty> listaCheck = new ArrayList<>();
    
    public final ChangeListener<Boolean> ListenerTxtCredito = (obs, oldVal, newVal) -> onFocusCreditoChanged (obs, oldVal, newVal);
    public final ChangeListener<Boolean> ListenerTxtReintegro = (obs, oldVal, newVal) -> onFocusReintegroChanged (obs, oldVal, newVal);
    public final ChangeListener<Boolean> ListenerTxtProrrata = (obs, oldVal, newVal) -> onFocusProrrataChanged (obs, oldVal, newVal);
    
    private void excluirComprobante() {
        try {
            if(listaCheck.isEmpty()){
              Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Debe seleccionar por lo menos un comprobante a excluir");
              return;
            }
            // Credit notes (07 and 87) are rejected before any other check, so a mixed selection
            // is refused as a whole and nothing is excluded.
            int cpNoPermitido = listaCheck.stream().filter(p -> p.getColTipoCPDoc().equals("07")||p.getColTipoCPDoc().equals("87")).collect(Collectors.toList()).size();
            if(cpNoPermitido>0){
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "El tipo de comprobantes 07-Nota de crédito y 87-Nota de crédito especial, no puede ser excluido de la propuesta");
                return;
            }
            // Load types 2 and 3 are receipts imported by the taxpayer; only SUNAT-proposed
            // receipts (type 1) may be excluded, the mirror of the rule in eliminarComprobante.
            int cantNoAutomatico = listaCheck.stream().filter(p -> p.getColTipoCarga().equals("2")||p.getColTipoCarga().equals("3")).collect(Collectors.toList()).size();
            if(cantNoAutomatico>0){
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "No se puede excluir un comprobante importado por el contribuyente.");
                return;
            }
            Boolean isAceptar = Utilitario.mensajeConfirmacion(btnBuscar.getScene(),"MENSAJE DE CONFIRMACIÓN","","¿Esta seguro que desea excluir el/los comprobantes (s) de la propuesta?","Si","No");
            // A null answer means the dialog was closed without choosing; it returns before the
            // unboxing in the next check would throw.
            if (isAceptar==null){
                return;
            }
            if (isAceptar) {
                String numRuc = IntegradorDesktopApp.numRuc;
                String perPeriodoTributario = ConstantesFormulario.PERIODO;
                // indCDP is always 1 for exclusion.
                int indCDP = Integer.parseInt("1");
                List<IncluirExcluirRequest> cps = new ArrayList<>();
                for (PropuestaRCEProperty item : listaCheck) {
                    String codCar = item.getColCARSUNAT();
                    String codTipoCDP = item.getColTipoCPDoc();
                    String numSerieCDP = item.getColSerieCDP().getText();
                    String numCDP = item.getColNroCPDocNroIni().getText();
                    // An empty exchange rate is sent as zero; a non-numeric one throws
                    // NumberFormatException, which the catch only logs, so no receipt in the
                    // selection is excluded.
                    BigDecimal mtoTipoCambio = (Util.isNullorEmptyString(item.getColTipoCambio().getText())) ? BigDecimal.ZERO : new BigDecimal(item.getColTipoCambio().getText());
                    String codTipoCarga = item.getColTipoCarga();
                    cps.add(IncluirExcluirRequest.builder()
                            .codCar(codCar)
                            .codTipoCDP(codTipoCDP)
                            .numSerieCDP(numSerieCDP)
                            .numCDP(numCDP)
                            .mtoTipoCambio(mtoTipoCambio)
                            .codTipoCarga(codTipoCarga)
                            .build());
                }
                propuestaFacade.excluirCP(numRuc, perPeriodoTributario, indCDP, cps);
                // Reloads the proposal after the change so the grid reflects the server state; it
                // is skipped if excluirCP throws.
                iniciarPropuesta(true);
            }
        } catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
            e.printStackTrace();
        }
    }
    
    private void eliminarComprobante(){
        try {
            if(listaCheck.isEmpty()){
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Estimado Contribuyente debe seleccionar por lo menos un comprobante a eliminar.");
                return;
            }
            // Only load type 1 blocks deletion, so any other load type, including unexpected
            // codes, is allowed through.
            int cantAutomatico = listaCheck.stream().filter(p -> p.getColTipoCarga().equals("1")).collect(Collectors.toList()).size();
            if(cantAutomatico>0){
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "No se pueden eliminar comprobantes de pago NO agregados o importados por el contribuyente. Los comprobantes propuestos por SUNAT solo pueden ser excluidos.");
                return;
            }
            Boolean isAceptar = Utilitario.mensajeConfirmacion(btnBuscar.getScene(),"MENSAJE DE CONFIRMACIÓN","","¿Está seguro que desea eliminar el (los) comprobante (s) de pago seleccionado (s)?","Si","No");
            if (isAceptar == null) {
                return;
            }
            if (isAceptar) {
                //CARGA MANUAL
                String numRuc = IntegradorDesktopApp.numRuc;
                String perPeriodoTributario = ConstantesFormulario.PERIODO;
                List<EliminarCpRequest> cps = new ArrayList<>();
                //RECUPERAR LOS DATOS DEL LISTADO SELECCIONADO PARA ELIMINAR
                for (PropuestaRCEProperty item : listaCheck) {
                    String codCar = item.getColCARSUNAT();
                    String codTipoCDP = item.getColTipoCPDoc();
                    String numSerieCDP = item.getColSerieCDP().getText();
                    String numCDP = item.getColNroCPDocNroIni().getText();
                    cps.add(EliminarCpRequest.builder()
                            .codCar(codCar)
                            .codTipoCDP(codTipoCDP)
                            .numSerieCDP(numSerieCDP)
                            .numCDP(numCDP)
                            .build());
                }
                propuestaFacade.eliminarCP(numRuc, perPeriodoTributario, cps);
                iniciarPropuesta(true);
            }
        } catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: "+e);
        }
    }
    
    private void editarComprobante(){
        try {
            if(listaCheck.isEmpty()){
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Debe seleccionar un comprobante para editar");
                return;
            }
            // Editing works on exactly one receipt; the editor receives the single selected row.
            if (listaCheck.size()>1) {
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Seleccione solo un comprobante para su edición");
                return;
            }
            Navigator.irEditarPropuesta(listaCheck.get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void habilitarCredito(){
        Boolean isAcepta = Utilitario.mensajeConfirmacion(txtCredito.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "¿Se encuentra en el Régimen de Amazonía durante el periodo a generar?", "Si", "No");
        if(isAcepta==null){
            return;
        }
        if (isAcepta) {
            validacionRegimenAma();
        } else {
            vbDatos.requestFocus();
        }
    }
    
    private void validacionRegimenAma(){
        try {
            String regiAma = "033101";
            int existe = 0;
            List<RegimenAmazoniaResponse> listaRegimen = propuestaFacade.regimenAmazonia();
            for (int i = 0; i < listaRegimen.size(); i++) {
                List<RegimenAmazoniaResponse.ListaTributo> listaRegimenTributo = listaRegimen.get(i).getLisTributos();
                for (int e = 0; e < listaRegimenTributo.size(); e++) {
                    // existe is overwritten on each pass, so only the last regime in listaRegimen
                    // decides; the inner loop repeats the same stream count
                    // listaRegimenTributo.size() times with the same result. An empty list leaves
                    // existe at 0 and shows the not-in-regime alert.
                    existe = listaRegimenTributo.stream().filter(p -> p.getCodTributo().equals(regiAma) && p.isIndActivo()).collect(Collectors.toList()).size();
                }
            }
            if (existe > 0) {
                txtCredito.setEditable(true);
                txtCredito.requestFocus();
                // Each confirmed "Si" adds the listener again; the listener is a single final
                // instance, but JavaFX keeps every registration, so repeated confirmations make it
                // fire more than once per focus change.
                txtCredito.focusedProperty().addListener(ListenerTxtCredito);
            } else {
                vbDatos.requestFocus();
                Utilitario.mostrarMensajeAlerta(txtCredito.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "Estimado Contribuyente Ud. no se encuentra en el Régimen de la Amazonía.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void habilitarReintegro(){
        Boolean isAcepta = Utilitario.mensajeConfirmacion(btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "¿Le corresponde realizar reintegro del crédito fiscal, en aplicación del Art. 22 de la Ley del IGV?", "Si", "No");
        if(isAcepta==null){
            return;
        }
        if (isAcepta) {
            txtReintegro.setEditable(true);
            txtReintegro.requestFocus();
            txtReintegro.focusedProperty().addListener(ListenerTxtReintegro);
        } else {
            vbDatos.requestFocus();
        }
    }
    
    private void habilitarProrrata(){
        Boolean isAcepta = Utilitario.mensajeConfirmacion(txtCoefPro.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "¿Ha realizado ventas no gravadas con el IGV en los últimos 12 meses?", "Si", "No");
        if(isAcepta==null){
            return;
        }
        if (isAcepta) {
            txtCoefPro.setEditable(true);
            txtCoefPro.requestFocus();
            txtCoefPro.focusedProperty().addListener(ListenerTxtProrrata);
        } else {
            vbDatos.requestFocus();
        }
    }
    
    private void activarBotonBuscar() {
        String montoDeste = txtMontoDesde.getText();
        String montoHasta = txtMontoHasta.getText();
        String serie = txtSerie.getText();
        String car = txtCarSunat.getText();
        String ruc = txtRucProveedor.getText();
        String nroc = txtNroCP.getText();
        String inconsistencias = obteneInconsSeparadoPor(",");
        String tipoDocumento = cboTipoDocumento.getSelectionModel().isEmpty() ? "" : cboTipoDocumento.getSelectionModel().getSelectedItem().getValor();
        Date fechaIni = Utilitario.obtenerDate(fechaInicio);
        Date fechaFina = Utilitario.obtenerDate(fechaFin);
        // The search button stays disabled only when every filter is empty or unset; any single
        // filter, including a date or an inconsistency, enables it.
        if (montoDeste.isEmpty() && montoHasta.isEmpty() && serie.isEmpty() && car.isEmpty() && ruc.isEmpty() && nroc.isEmpty() && inconsistencias.isEmpty() && tipoDocumento.isEmpty() && fechaIni == null && fechaFina == null) {
            btnBuscar.setDisable(true);
        } else {
            btnBuscar.setDisable(false);
        }
    }
    
    public void validarPropuesta() {
    try {
        LOGGER.info("<<BOTON VALIDAR - IMPORTACION CP -> INICIA SOLICITUD DE PERSONALIZADO>>");
        String codFasePortal = obtenerFaseActiva();
        // A null phase from either source ends validation silently apart from the log, with no
        // message to the user.
        if (codFasePortal == null){
            LOGGER.info("Fase portal nula o devuelta de microservicio con valor nulo");
            return;
        }
        // 111 is the process code passed to evaluarFechaSincronizacion.
        Integer codProcesoUnico = 111;
        Integer codFaseDesktop = generalFacade.obtenerFaseActivaDesktop(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO);
        if (codFaseDesktop == null) {
            LOGGER.info("Fase desktop nula o devuelta de base de datos con valor nulo");
            return;
        }
        LOGGER.info("<<BOTON VALIDAR - IMPORTACION CP -> SOLICITAR PERSONALIZADO>>");
        Map<String, String> params = new HashMap<>();
        params.put("tipoDesPer", "D");
        // The sync date is computed once and stored in params so the same value is sent to
        // obtenerTotales below; recomputing it could give a different base date.
        params.put("FEC_DELTA_BASE", evaluarFechaSincronizacion(false, codProcesoUnico, String.valueOf(codFaseDesktop)));
        // Download codes depend on both phases; they are joined with commas, for example
        // ["01","03"] becomes "01,03", which is the form the totals service expects.
        String codDescargas = String.join(",", evaluaMatrizDescarga(Integer.parseInt(codFasePortal), codFaseDesktop));
        params.put("codDescargas", codDescargas);
        Map<String, Object> totales = ClienteRestDesktop.getInstance(IntegradorDesktopApp.token.getAccess_token())
                 .obtenerTotales(ConstantesFormulario.PERIODO, codDescargas, params.get("FEC_DELTA_BASE"), "080000");
        if (totales == null || totales.isEmpty()) {
            LOGGER.warn("Totales nulos o vacíos devueltos del microservicio");
            return;
        }
        // totProp_totInc sums every numeric total except cantNodomiciliados; only this sum decides
        // whether the proposal is validated or needs a resync. totOtro_NoDomi is collected but
        // does not take part in that decision.
        int totProp_totInc = 0;
        int totOtro_NoDomi = 0;
        for (Map.Entry<String, Object> entry : totales.entrySet()) {
            if (entry.getValue() != null) {
                try {
                    // Non-numeric values are logged and skipped rather than aborting, so one bad
                    // entry leaves the rest of the totals counted; null values are skipped
                    // silently.
                    int valor = Integer.parseInt(entry.getValue().toString());
                    if (!"cantNodomiciliados".equals(entry.getKey())) {
                        totProp_totInc += valor;
                    }else {
                        totOtro_NoDomi += valor;
                    }
                } catch (NumberFormatException e){
                    LOGGER.warn("Valor no numérico en totales: " + entry.getValue());
                }
            }
        }
        // A phase mismatch takes priority over the totals: even with pending receipts the user is
        // sent to synchronize first. codFasePortal must parse as an integer or the outer catch
        // ends the validation with only a log entry.
        if (Integer.parseInt(codFasePortal) != codFaseDesktop) {
            // Phases outside 1 to 14 leave the message empty, so the alert still appears but names
            // a blank phase.
            String mensaje = "";
            if(codFasePortal.equals("1")){
                mensaje = "en Propuesta";
            }else if(codFasePortal.equals("2")){
                mensaje = "en Propuesta con No Domiciliado (Preliminar)";
            }else if(codFasePortal.equals("3")){
                mensaje = "en Preliminar (Reemplazo)";
            }else if(codFasePortal.equals("4")){
                mensaje = "en Preliminar con no Domiciliado (Reemplazo)";
            }else if(codFasePortal.equals("5")){
                mensaje = "en Generación de Registro (Preliminar Registrado)";
            }else if(codFasePortal.equals("6")){
                mensaje = "Registro (Generado)";
            }else if(codFasePortal.equals("7")){
                mensaje = "Ajuste posterior en generacion";
            }else if(codFasePortal.equals("8")){
                mensaje = "Ajuste posterior en generacion con no Domiciliado";
            }else if(codFasePortal.equals("9")){
                mensaje = "Registro de Ajustes Posteriores";
            }else if(codFasePortal.equals("10")){
                mensaje = "Registro de Ajustes Posteriores con no Domiciliado";
            }else if(codFasePortal.equals("11")){
                mensaje = "Ajustes posteriores de periodos anteriores en generacion";
            }else if(codFasePortal.equals("12")){
                mensaje = "Ajustes posteriores de periodos anteriores en generacion con no Domiciliado";
            }else if(codFasePortal.equals("13")){
                mensaje = "Registro de Ajustes Posteriores de periodos anteriores";
            }else if(codFasePortal.equals("14")){
                mensaje = "Registro de Ajustes Posteriores de periodos anteriores con no Domiciliado";
            }
            Utilitario.mostrarMensajeAlerta(
                btnLimpiar.getScene(),
                "MENSAJE DE CONFIRMACIÓN",
                null,
                String.format("Estimado Contribuyente, su registro en el Portal se encuentra en la fase \"%s\", se requiere actualizar su información con el Portal utilice el botón Sincronizar, ubicado en la siguiente ruta \"Información de Gestión / Descarga de archivo personalizado\".", mensaje)
            );
        } else if (totProp_totInc == 0){
            Utilitario.mostrarMensajeAlerta(
                    btnLimpiar.getScene(),
                    "MENSAJE DE CONFIRMACIÓN",
                    null,
                    String.format("Estimado Contribuyente, su registro de compras se encuentra validado correctamente.", "")
            );
        } else if (totProp_totInc > 0) {
            Boolean isAceptar = Utilitario.mensajeConfirmacion(btnBuscar.getScene(),"MENSAJE DE CONFIRMACIÓN",null,"Estimado Contribuyente, existen nuevos comprobantes y/o inconsistencias en el portal SUNAT. "
                            + "Se actualizará su propuesta con la nueva información.","Aceptar","Cancelar");
                // Boolean.TRUE.equals treats a closed dialog (null) the same as Cancelar, avoiding
                // an unboxing NullPointerException.
                if (Boolean.TRUE.equals(isAceptar)) {
                    AtomicBoolean resultadoSincronizacion = new AtomicBoolean(true);
                    // Runs after the full download; it only reserves the next correlative ticket
                    // for the VALIDARCP file and stores it in numTicket_validar. A null or empty
                    // ticket leaves the previous numTicket_validar in place.
                    Runnable mostrarAlertaFinal = () -> {
                        String numRuc = IntegradorDesktopApp.numRuc;
                        String perPeriodoTributario = ConstantesFormulario.PERIODO;
                        String codProceso = String.valueOf(77);
                        // File name pattern is RUC-VALIDARCP-PERIOD.txt; for example RUC
                        // 20123456789 and period 202401 give 20123456789-VALIDARCP-202401.txt.
                        String archivo_validar = numRuc + "-VALIDARCP-" + perPeriodoTributario + ".txt";
                        String numTicket = generalService.obtenerActualCorrelativo(archivo_validar, "01", Integer.parseInt(codProceso), "01", perPeriodoTributario);
                        if (numTicket == null || numTicket.isEmpty()) {
                            LOGGER.info("Número de ticket nulo o vacío");
                            return;
                        }
                        numTicket_validar = numTicket;
                   };
                    // Ejecutar threadDescarga y esperar su resultado
                    Thread hiloDescarga = onActionBtnDescargaCompleta(false, resultadoSincronizacion, mostrarAlertaFinal);
                    try {
                        // join makes validarPropuesta wait for the download thread, so nothing
                        // after this call observes a half-finished synchronization; if called on
                        // the JavaFX thread the UI stays blocked until the download ends.
                        hiloDescarga.join(); // Bloquea el hilo actual hasta que hiloDescarga termine
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag and marks the synchronization as failed so
                        // callers can tell the download did not complete normally.
                        Thread.currentThread().interrupt();
                        resultadoSincronizacion.set(false);
                    }
                }
        }
    } catch (Exception e) {
        LOGGER.error(Util.getStackTraceFromException(e));
    }
}
    
    /**
     * Never throws: on failure the stack trace text is returned in place of the facade result, so
     * callers must distinguish an error message from a normal return value.
     */
    public String ejecutarValidacionPropuestaCP(String numRuc, String perPeriodoTributario, String codOrigenEnvio, String codProceso, String codTipoCorrelativo, File archivo, String numTicket) {
        try {
            String valor_devuelto = propuestaFacade.validar_PropuestaCP(numRuc, perPeriodoTributario, codOrigenEnvio, codProceso, codTipoCorrelativo, archivo, numTicket);
            return valor_devuelto;
        } catch (Exception e) {
            String errorMsg = "Error en ejecutarValidacionPropuestaCP: " + Util.getStackTraceFromException(e);
            LOGGER.error(errorMsg);
            return errorMsg;
        }
    }
}
