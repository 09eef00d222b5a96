/*
 * JavaFX controller for a screen that requests a CAR report ticket for a tax period. initialize
 * registers this instance with the dispatcher and wires the back and download buttons.
 * inicializarPeriodos must be called separately to build the year-month picker; each picked period
 * looks up the active phase and shows it in lblOrigenCar. exportarTxt reads the picked period
 * again, looks up the phase itself and asks the facade for a ticket, then shows the ticket number
 * or a generic error in an alert.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EntidadesUtil;
import java.net.URL;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.DescargaCARFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;

import se.alipsa.ymp.YearMonthPicker;

public class ControladorDescargaCAR extends ControladorFormularioMIGE {

    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
    private GeneralFacade generalFacade =GeneralFacade.getInstance();

    public static final String EXTENSION_ARCHIVO = "txt";

    public static final String ALERTA_TITULO_MENU_ALERTA ="MENSAJE DE ALERTA";

    int CASO = 0;
    @FXML
    Button btnRegresar;

    @FXML
    Button btnDescargarTXT;

    @FXML
    AnchorPane panel_principal;

    //BUSQUEDA FILTROS
    @FXML private VBox vbPeriodo;
    private YearMonthPicker ympPeriodo;

    @FXML
    public TextField txtSerieNumero;

    @FXML
    public TextField txtNroDoc;

    @FXML
    public Label lblOrigenCar;

    public static final int ROWS_PER_PAGE = 50;
    public static int PAGE_TABLE=0;
    public static int CASO_SINFILTRO=0;

    public String CODIGO_FASE_ACTUAL = "0";

    private DescargaCARFacade descargaCARFacade = DescargaCARFacade.getInstance();


    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Only the first instance is registered; later instances leave the registered one in
        // place.
        if (controllers.getControladorDescargaCAR() == null) {
            controllers.setControladorDescargaCAR(this);
        }

        btnRegresar.setOnAction(event -> {
            Utilitario.regresarVista();
        });

        btnDescargarTXT.setOnAction(event -> {
            exportarTxt();
        });
    }

    public void inicializarPeriodos() {
        // The picker exists only after this call, so exportarTxt fails into its error alert if it
        // runs before inicializarPeriodos.
        ympPeriodo= EntidadesUtil.mostrarValorSelector(new YearMonthPicker());

        // The listener is attached before the default value is set, so setting that default also
        // triggers the phase lookup.
        ympPeriodo.valueProperty().addListener((obs, oldval, newval) -> {
            if (newval != null) {
                try {
                    //el periodo se expresa como numero en formato yyyyMM
                    String patronAnioMes = "yyyyMM";
                    DateTimeFormatter dtf = DateTimeFormatter.ofPattern(patronAnioMes);
                    // The period becomes its four-digit year followed by its two-digit month,
                    // parsed as one integer, which is the form the facades take.
                    Integer fechaInicioString = Integer.parseInt(ympPeriodo.getValue().format(dtf));
                    obtenerFase(fechaInicioString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //CARGAR VALORES POR DEFECTO
        inicializarValorPeriodos();

        vbPeriodo.getChildren().clear();
        vbPeriodo.getChildren().add(ympPeriodo);
        ympPeriodo.setMaxWidth(130.0);
    }

    private void inicializarValorPeriodos(){
        LocalDate fecha = null;
        String periodo = ConstantesFormulario.PERIODO;
        if(periodo!=null && !periodo.trim().isEmpty()){
            // PERIODO is read as yyyyMM, and appending day 01 makes it a full date; a value in any
            // other form throws here and stops inicializarPeriodos.
            fecha = LocalDate.parse(periodo+"01", DateTimeFormatter.ofPattern("yyyyMMdd"));
        }else{
            // A null or blank PERIODO falls back to the current month.
            fecha = LocalDate.now();
        }
        ympPeriodo.setValue(YearMonth.from(fecha));
    }

    /**
     * Asks for the CAR report for the picked period and shows the ticket number; any failure,
     * including a null ticket, is printed and an error message is shown.
     */
    public void exportarTxt() {
        try {

            //el periodo se expresa como numero en formato yyyyMM
            String patronAnioMes = "yyyyMM";
            DateTimeFormatter dtf = DateTimeFormatter.ofPattern(patronAnioMes);
            // The same yyyyMM integer the listener builds, taken from the current picker value.
            Integer periodo = Integer.parseInt(ympPeriodo.getValue().format(dtf));

            // The active phase here is looked up with the picked period.
            String codFase = generalFacade.obtenerFaseActiva(Utilitario.obtenerUsuarioBean().getNumRUC(), periodo,"140000");

            Ticket ticket =  descargaCARFacade.generarReporteCar(Utilitario.obtenerUsuarioBean().getNumRUC(), periodo,codFase);

            // The placeholder in the message text is replaced with the ticket number.
            Utilitario.mostrarMensajeAlerta(btnDescargarTXT.getScene(),"MENSAJE DE CONFIRMACIÓN", null,"Se ha generado un ticket para realizar la exportación. El número de ticket generado es {numeroTicket}, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE".replace("{numeroTicket}", ticket.getNumTicket()));

        } catch (Exception e) {
            e.printStackTrace();
            Utilitario.mostrarMensajeAlerta(btnDescargarTXT.getScene(), "MENSAJE DE ERROR", null,
                    "No se pudo generar el ticket de descarga para el periodo seleccionado. Por favor, intente nuevamente.");
        }
    }

    private void obtenerFase(Integer periodoTrib) throws Exception {
        //OBTENER LOS DATOS DE LA FASE ACTIVA
        String codFase= generalFacade.obtenerFaseActiva(Utilitario.obtenerUsuarioBean().getNumRUC(), periodoTrib,"140000");

        // Keeps the last looked-up phase code on the instance; exportarTxt does its own lookup
        // instead of reading it.
        CODIGO_FASE_ACTUAL = codFase;

        List<ComboItem> listaFase= generalFacade.listarParametrosTabla("5042");

        // Picks the first parameter of table 5042 whose value equals the phase code.
        ComboItem item = listaFase.stream().filter( p -> p.getValor().equals(codFase)).findFirst().orElse(null);

        if( item!=null ){
            // Shown as the code and its description joined by a hyphen; when nothing matches, the
            // label is blanked.
            lblOrigenCar.setText(item.getValor() +"-"+ item.getDescripcion());
        }else{
            lblOrigenCar.setText("");
        }

    }


}
