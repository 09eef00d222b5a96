/*
 * Runs a modal dialog in which the user picks TXT or CSV and requests a download ticket for the
 * inconsistencies of one nroCasilla in one periodo. A caller first fills the box, phase and period
 * through one of the two obtenerData methods, which also clear both radio buttons. The accept
 * button then runs crearArchivo, which calls ticket with 0 for TXT or 1 for CSV. ticket asks
 * DetCasillaRegisFacade for the ticket using IntegradorDesktopApp.numRuc, shows the ticket number,
 * and records success in ticketGenerado. Only on success does crearArchivo use codFase to set the
 * state code "05" on one of six screens reached through ControllerDispatcherService.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.DetCasillaRegisFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.DetallePreliminarRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.TabRepInconsDetProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorSeleccionTipoArchivoParaTicket extends ControladorFormularioMIGE {
    private static final Logger LOGGER = Logger.getLogger(ControladorSeleccionTipoArchivoParaTicket.class);

    /**
     * Shared dispatcher singleton, used both to register this controller and to reach the six
     * screens whose ticket state crearArchivo updates.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
    @FXML private Label lbCerrar;
    @FXML public RadioButton rbTxt;
    @FXML public RadioButton rbCsv;
    @FXML public ToggleGroup grupoTipoTicket;
    @FXML private Button btnAceptar;

    OpenModal openM = new OpenModal();

    private String nroTicket;
    /**
     * nroCasilla, codFase and periodo are written only by the two obtenerData methods and must be
     * set before the accept button is pressed.
     */
    private String nroCasilla;
    private String codFase;
    private String periodo;
    /**
     * Set to false at the start of every ticket call and to true only after the confirmation alert
     * returns, so crearArchivo reads the outcome of the call it just made.
     */
    private boolean ticketGenerado;

    private ObservableList<TabRepInconsDetProperty> listaDestalleInconsistenciasXCasilla = FXCollections.observableArrayList();
    private ObservableList<DetallePreliminarRVIE.DetallePreliminarCasilla> listaDestallePreliminar = FXCollections.observableArrayList();

    /**
     * Facade singleton that performs the remote ticket request in ticket.
     */
    private DetCasillaRegisFacade detCasillaRegisFacade = DetCasillaRegisFacade.getInstance();

    @Override
    public void initialize(URL url, ResourceBundle resources) {
        // Registers this instance only when the dispatcher holds none, so a dispatcher that
        // already has an earlier instance keeps it.
        if(controllers.getControladorSeleccionTipoArchivoParaTicket() == null) {
            controllers.setControladorSeleccionTipoArchivoParaTicket(this);
        }

        // Accept runs the whole request flow, while clicking the close label closes the dialog's
        // stage through OpenModal using the click event.
        btnAceptar.setOnAction(event -> crearArchivo(event));
        lbCerrar.setOnMouseClicked(event -> openM.closeStage(event));
    }

    private String getNroCasilla() {
        return nroCasilla;
    }

    private void setNroCasilla(String nroCasilla) {
        this.nroCasilla = nroCasilla;
    }

    /**
     * Stores the box, phase and period that crearArchivo and ticket read; the list argument is not
     * kept.
     */
    public void obtenerDataResumenInconsistencia(ObservableList<TabRepInconsDetProperty> listaDestalleInconsistenciasXCasilla,
                                                 String nroCasillaSelect, String codFaseSelect, String periodo) {
        nroCasilla = nroCasillaSelect;
        codFase = codFaseSelect;
        this.periodo = periodo;

        // Clearing both options makes the user choose again each time the dialog is filled;
        // otherwise accepting stops at the "select an option" alert.
        rbTxt.setSelected(false);
        rbCsv.setSelected(false);
    }

    /**
     * Stores the box, phase and period used by crearArchivo, as obtenerDataResumenInconsistencia
     * does; the list argument is not kept.
     */
    public void obtenerDataDetallePreliminar(ObservableList<DetallePreliminarRVIE.DetallePreliminarCasilla> listaDestallePreliminar,
                                             String nroCasillaSelect, String codFaseSelect, String periodo) {
        nroCasilla = nroCasillaSelect;
        codFase = codFaseSelect;
        this.periodo = periodo;

        rbTxt.setSelected(false);
        rbCsv.setSelected(false);
    }

    /**
     * Requests the ticket for the chosen format and then flags the calling screen by codFase. With
     * no option chosen the alert is shown and the method returns; if the ticket request fails the
     * phase switch is skipped.
     */
    public void crearArchivo(Event event){
        if(!rbTxt.isSelected() && !rbCsv.isSelected()) {
            Utilitario.mostrarMensajeAlerta(btnAceptar.getScene(), "MENSAJE DE ALERTA", null, "Debe seleccionar al menos una opción.");
            return;
        }

        // TXT is tested first, so if both were selected it would win; the code passed on is 0 for
        // TXT and 1 for CSV.
        if(rbTxt.isSelected()) {
            ticket(0);
        }else if(rbCsv.isSelected()) {
            ticket(1);
        }
        // A failed request has already shown its own alert, so nothing more happens here.
        if(!ticketGenerado) {
            return;
        }

        // Example: codFase "3" sets "05" on ControladorResumenInconsistenciaGR; any value outside
        // "1" to "6" changes nothing, and a null codFase makes the String switch throw.
        switch (codFase) {
            case "1":
                ControllerDispatcherService.getInstance().getControladorDetallePreliminarRVIE_GR().setCodEstadoTicket("05");
                break;
            case "2":
                ControllerDispatcherService.getInstance().getControladorDetallePreliminarRVIE_CI().setCodEstadoTicket("05");
                break;
            case "3":
                ControllerDispatcherService.getInstance().getControladorResumenInconsistenciaGR().setCodEstadoTicket("05");
                break;
            case "4":
                ControllerDispatcherService.getInstance().getControladorResumenInconsistenciaCI().setCodEstadoTicket("05");
                break;
            case "5":
                ControllerDispatcherService.getInstance().getControladorResumenInconsistenciaPorCasillaGR().setCodEstadoTicket("05");
                break;
            case "6":
                ControllerDispatcherService.getInstance().getControladorResumenInconsistenciaPorCasillaCI().setCodEstadoTicket("05");
                break;
            default:
                break;
        }
    }

    /**
     * Exceptions, including a null periodo or a null ticket from the facade, are logged and
     * reported to the user with an alert.
     */
    private void ticket(int codTipoArchivo) {
        // Reset before the try, so any exception leaves the flag false.
        ticketGenerado = false;
        try {
            String numRuc = IntegradorDesktopApp.numRuc;
            // Hyphens are stripped before the call, e.g. "12-34" becomes "1234"; a null periodo
            // throws here and ends in the failure alert.
            String periodo = this.periodo.replace("-","");
            String num_casilla = nroCasilla;

            Ticket ticket = detCasillaRegisFacade.exportarDetalleInconsistenciasPorCasillaTicket(numRuc, periodo, num_casilla, codTipoArchivo);
            String mensaje = "Se ha generado el ticket %s para la descarga de las inconsistencias, " +
                    "para ver el estado de la descarga ingresar a la opción Descarga de Inconsistencia " +
                    "en >> Registro de Ventas e Ingresos Electrónicos o en el Registro de compras Electrónico" +
                    ">>Información de Gestión>>Consulta y descargas>>Estado de envío de Ticket";

            // The confirmation is shown over the main window's scene, taken from the principal
            // controller's lblUsuario, with the ticket number put in place of %s.
            Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE CONFIRMACIÓN", null, String.format(mensaje, ticket.getNumTicket()));
            ticketGenerado = true;
        }catch(Exception e) {
            // The failure alert uses the dialog's own scene, unlike the success message.
            Utilitario.mostrarMensajeAlerta(btnAceptar.getScene(), "MENSAJE DE ALERTA", null, "No se pudo generar el ticket.");
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Shows a confirmation over the main window; its text is set only when tipoArchivo is 1, and
     * any exception is only printed.
     */
    public void generarArchivoExp(int tipoArchivo){
        try {
            String msg = "";
            String periodo = this.periodo.replace("-","");
            String num_casilla = nroCasilla;
            if(tipoArchivo == 1) {
                msg = "Archivo CSV generado satisfactoriamente";
            }
            Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE CONFIRMACIÓN", null, msg);
        }catch(Exception e){ e.printStackTrace(); }
    }

    /**
     * Shows a confirmation over the dialog and then closes it with the given event; if the alert
     * throws, the stage stays open and the error is only printed.
     */
    private void generarArchivo(int tipoArchivo, Event event) {
        try {
            nroTicket = "20220000000142";
            Utilitario.mostrarMensajeAlerta(btnAceptar.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "El número de ticket generado es %s, por favor verificar que el estado de ticket sea diferente a Validando archivo (en proceso). Puede consultar el ticket a través de la opción Estado de envío de Ticket RCE de la opción Consultas y Descargas.".replace("<<numero de ticket>>", nroTicket));
            openM.closeStage(event);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void exportarComprobante(int codTipoArchivo) {
        try {
            int codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP;

        }catch(Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }

}
