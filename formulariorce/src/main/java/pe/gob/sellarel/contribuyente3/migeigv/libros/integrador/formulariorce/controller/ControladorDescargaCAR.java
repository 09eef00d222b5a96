/*
 * A JavaFX screen that asks a facade for a download ticket for book code "080000" and a chosen
 * month. initialize registers the controller with the shared dispatcher and wires both buttons.
 * iniciarDescargaCar must then run before any download, because it builds the month picker that
 * every period lookup reads. Each picker change reloads the phase list into cbOrigen and enables
 * the download button only when phases exist. Pressing download sends the taxpayer number, period,
 * send origin, book code and selected phase to the facade, then shows either the ticket number or
 * an error alert.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EntidadesUtil;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaFaseResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DescargaCARFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItemConverter;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

import se.alipsa.ymp.YearMonthPicker;
import java.time.YearMonth;

public class ControladorDescargaCAR extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorDescargaCAR.class);    
    
    /**
     * Singleton registry through which other controllers reach this one.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
    private DescargaCARFacade descargaFacade = DescargaCARFacade.getInstance();

    /**
     * Stays null until configurePickerDate runs, so obtenerPeriodoSeleccionado and faseActual fail
     * if called earlier.
     */
    private YearMonthPicker ympDesde;

    @FXML
    private HBox hbDesde;

    @FXML
    private Button btnDescargarTXT;
    @FXML
    private Button btnRegresar;

    @FXML
    private ComboBox<ComboItem> cbOrigen;
    
    @FXML
    private Label txtOrigen;

    
    public String CODIGO_FASE_ACTUAL = "0";
    
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Only the first instance is registered; later instances leave the existing registration
        // in place.
        if (controllers.getControladorDescargaCAR() == null)
            controllers.setControladorDescargaCAR(this);

        Utilitario.addToolTip(this.btnDescargarTXT, "Descargar lista de CAR");
        
        btnDescargarTXT.setOnAction(e -> this.ticket());
        btnRegresar.setOnAction(e -> Navigator.irConsultasDescagas());
    }
    
    /**
     * The picker must exist and hold a value before faseActual reads it, hence this order.
     */
    public void iniciarDescargaCar() {

        // Seleccion del mes
        this.configurePickerDate();
        
        this.faseActual();
    }

    /**
     * Takes day 1 of the picked month at the system zone's start of day and formats it as
     * four-digit year plus two-digit month, so month 3 yields the year followed by "03".
     */
    private String obtenerPeriodoSeleccionado() {
        LocalDate localDate = this.ympDesde.getValue().atDay(1);
        Instant instant = Instant.from(localDate.atStartOfDay(ZoneId.systemDefault()));
        Date date = Date.from(instant);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM", ConstantesFormulario.DEFAULT_LOCALE);
        return dateFormat.format(date);
    }

    private void faseActual() {
        try {
            String numRuc = IntegradorDesktopApp.numRuc;
            String perPeriodoTributario = this.obtenerPeriodoSeleccionado();
            String codLibro = "080000";

            // The phases depend on the taxpayer, the period and the book, so the lookup is
            // repeated whenever the month changes.
            List<ListaFaseResponse> listaFase = descargaFacade.obtenerListaFase(numRuc, perPeriodoTributario, codLibro);

            // Cleared before refilling so that repeated lookups do not pile up duplicate phases.
            this.cbOrigen.getItems().clear();

            cbOrigen.setConverter(new ComboItemConverter());
            for (ListaFaseResponse item : listaFase) {
                cbOrigen.getItems().add(new ComboItem(item.getCodFase(), item.getDesFase()));
            }

            
            // With no phases nothing can be selected, so the download button is disabled, because
            // ticket needs a selected phase.
            if(!listaFase.isEmpty()) {
                cbOrigen.getSelectionModel().selectFirst();
                btnDescargarTXT.setDisable(false);
            }
            else
                btnDescargarTXT.setDisable(true);

        } catch (Exception e) {
            // Any failure only prints the trace; the combo and button keep whatever state they
            // reached before the exception.
            e.printStackTrace();
        }

    }

    /**
     * Defaults to the current month unless ConstantesFormulario.PERIODO holds a non-blank
     * year-month, which is completed with day "01" and parsed; a value that does not fit yyyyMM
     * throws here.
     */
    void configurePickerDate() {
        LocalDate fecha = LocalDate.now();

        this.ympDesde = EntidadesUtil.mostrarValorSelector(new YearMonthPicker());

        final String periodo = ConstantesFormulario.PERIODO;

        if (periodo != null && !periodo.trim().isEmpty()) {
            fecha = LocalDate.parse(periodo + "01", DateTimeFormatter.ofPattern("yyyyMMdd"));
        }
        // The value is set before the listener is attached, so this first value does not trigger
        // faseActual; iniciarDescargaCar calls it explicitly.
        this.ympDesde.setValue(YearMonth.from(fecha));

        // Cleared so that calling this method again replaces the old picker instead of adding a
        // second one.
        this.hbDesde.getChildren().clear();
        this.hbDesde.getChildren().add(this.ympDesde);
       
        this.ympDesde.setMaxWidth(130d);
        
        this.ympDesde.valueProperty().addListener(e -> this.faseActual());
    }

    private void ticket() {
        try {
            String numRuc = IntegradorDesktopApp.numRuc;
            String perPeriodoTributario = this.obtenerPeriodoSeleccionado();
            String codLibro = "080000";
            String codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString();
            
            // With no selection this dereference throws, and the catch below shows the generic
            // error alert.
            String codFase = cbOrigen.getSelectionModel().getSelectedItem().getValor();

            Ticket ticket = descargaFacade.exportar(numRuc, perPeriodoTributario, codOrigenEnvio, codLibro, codFase);
            Utilitario.mostrarMensajeAlerta(btnDescargarTXT.getScene(),"MENSAJE DE CONFIRMACIÓN",
                    null,
                    String.format(
                            "El número de ticket generado es %s," +
                                    "para el periodo %s, por favor verificar que el estado de ticket a través de la sub opción Estado de envío de Ticket de la opción Consultas y Descargas de la pestaña de Información de Gestión.",
                            ticket.getNumTicket(), perPeriodoTributario));
        } catch (Exception e) {
            // Any failure, from lookup to export, ends in the same generic error message for the
            // user.
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            Utilitario.mostrarMensajeAlerta(btnDescargarTXT.getScene(), "MENSAJE DE ERROR",
                    null,
                    "No se pudo generar el ticket de descarga para el periodo seleccionado. Por favor, intente nuevamente.");
        }
    }

}
