package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;

import org.apache.log4j.Logger;
import org.controlsfx.control.CheckComboBox;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PreliminarRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorPreliminarRCE extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorPreliminarRCE.class);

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
    @FXML
    private ComboBox<ComboItem> cbCantidadMostrarRegistro;
    
    private CheckComboBox<ComboItem> cboInconsistencia;
    
    @FXML
    private DatePicker fechaInicio;
    
    @FXML
    private DatePicker fechaFin;
    
    @FXML
    private Button btnBuscar;

    @FXML
    private TableView<PreliminarRCEProperty> tvPreliminarRCE;
    
    @FXML
    private Label lblContadorCarSunat;
    
    private ObservableList<PreliminarRCEProperty> preliminarRCE = FXCollections.observableArrayList();
    
    private List<PreliminarRCEProperty> listaPreliminar = new ArrayList<>();
    private OpenModal openM = new OpenModal();
    
    
    /**
     * Método para actualizar el contenido de la tabla tvPreliminarRCE
     */
    private void filtroTablaPreliminarRCE(List<PreliminarRCEProperty> lista) {
    	
        tvPreliminarRCE.setItems(FXCollections.observableArrayList(new ArrayList<>()));

        // A new list is built so the previous preliminarRCE instance is left untouched when the
        // table is repointed.
        preliminarRCE = FXCollections.observableArrayList();
        preliminarRCE.addAll(lista);

        tvPreliminarRCE.getItems().clear();
        tvPreliminarRCE.setItems(preliminarRCE);
        
        tvPreliminarRCE.refresh();
    }
    
    /**
     * Método para mostrar la vista Editar Preliminar.
     */
    private void irEditar() {
        
        try {
        	
        	listaPreliminar.clear();
        	
            // Only rows whose editable flag is set count, so the check below works on flagged
            // rows, not on the table selection.
            listaPreliminar = preliminarRCE.stream().filter(p -> p.isIndEditable()).collect(Collectors.toList());
            
           // Exactly one row must be flagged editable; none or several both show the alert instead
           // of navigating.
           if (listaPreliminar.isEmpty() || listaPreliminar.size() > 1) {
                
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Debe seleccionar el comprobante que desea modificar o eliminar");
                
            } else {
            		Navigator.irEditarPreliminar(listaPreliminar.get(0));
            }
           
        } catch (Exception e) {
        	
            // Failures are only logged; the user sees no message.
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }
    
    /**
	 * Metodo para poblar combos en formulario de ayuda
	 */
    private void cargaCombo() {
		try {
			//Tipo de Documento
			Utilitario.poblarCombo(cboTipoDocumento, Utilitario.listaTipoDocumento("2"), true);
			
			//Inconsistencia
			Utilitario.poblarCheckComboBox(cboInconsistencia, Utilitario.listaInconsistencia("3", "2"));
			
		} catch (Exception e) {
			// A failure leaves the combos partly or wholly unfilled and is only logged.
			LOGGER.error("ERROR AL OBTENER PARAMETROS:", e);
		}
	}
    
    private void activarBotonBuscar() {
        String montoDeste = txtMontoInicial.getText();
        String montoHasta = txtMontoFinal.getText();
        String serie = txtSerie.getText();
        String car = txtCarSunat.getText();
        String ruc = txtRucProveedor.getText();
        String nroc = txtNroCP.getText();
        String inconsistencias = obteneInconsSeparadoPor(",");
        // An empty selection maps to "" so it counts as no filter.
        String tipoDocumento = cboTipoDocumento.getSelectionModel().isEmpty() ? "" : cboTipoDocumento.getSelectionModel().getSelectedItem().getValor();
        
        Date fechaIni = Utilitario.obtenerDate(fechaInicio);
		Date fechaFina = Utilitario.obtenerDate(fechaFin);
		
        // True means every filter is blank, so the search stays disabled until at least one field,
        // date, type or inconsistency is given.
        boolean activar = montoDeste.isEmpty() && montoHasta.isEmpty() && serie.isEmpty() && car.isEmpty() && ruc.isEmpty() && nroc.isEmpty() && inconsistencias.isEmpty() && tipoDocumento.isEmpty() && fechaIni == null && fechaFina == null;
        btnBuscar.setDisable(activar);
    }
    
    private void limpiar() {
    	
    	txtMontoInicial.clear();
    	txtMontoFinal.clear();
    	txtRucProveedor.clear();
    	txtSerie.clear();
    	txtNroCP.clear();
    	txtCarSunat.clear();
    	
        cboTipoDocumento.getSelectionModel().selectFirst(); 
        
        cboInconsistencia.getCheckModel().clearChecks();
        
        fechaInicio.getEditor().clear();
        fechaInicio.setValue(null);
        
        fechaFin.getEditor().clear();
        fechaFin.setValue(null);

        // Recount after clearing so the counter matches the now empty CAR field.
        Utilitario.contarLabelCarSunat(lblContadorCarSunat, txtCarSunat.getText().length());
        
        // The table is given its own empty list before preliminarRCE is cleared, leaving the table
        // empty and irEditar with no rows to pick from.
        tvPreliminarRCE.setItems(FXCollections.observableArrayList(new ArrayList<>()));
        preliminarRCE.clear();
        
        // Reset paging to zero pages and records to match the empty table.
        initPaginator(0, 0);
        
        // Disabled directly because activarBotonBuscar is not rerun after the fields are cleared.
        btnBuscar.setDisable(true);
        
        // Page size goes back to the second entry of its combo, not the first.
        cbCantidadMostrarRegistro.getSelectionModel().select(1);
    }
    
    /**
     * Metodo para mostrar la Vista Previa del Comprobante
     */
    private void openVistaPreviaComprobantePreliminar(Event e, ListaPreliminarResponse.ComprobantesLibrosCompras data) {
		try {
			FXMLArchivo<ControladorVistaPreviaComprobante> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE(ControladorVistaPreviaComprobante.class, RutasFormulario.PATH_VISTA_COMPROBANTE);

            // The controller gets its data before the modal opens so the preview is filled when
            // shown.
            fxml.getController().iniciarVistaPreviaComprobantePreliminar(data);

			OpenModal.open(e, fxml.getScene());
			
		} catch (Exception ex) {
			LOGGER.error("ERROR OPEN VISTA PREVIA COMPROBANTE: " + ex);
		}
	}

	private static void copiarTextoCelda(String texto){
        // Null text is ignored and the clipboard keeps its current content; otherwise the whole
        // clipboard is replaced.
        if(texto!=null){
            Clipboard clipboard = Clipboard.getSystemClipboard();
            ClipboardContent content = new ClipboardContent();
            content.putString(texto);
            clipboard.setContent(content);
        }
    }
    
    private static void copiarTextoCeldaHL(Hyperlink hp){
        // A null link is ignored, leaving the clipboard as it was.
        if(hp!=null){
            Clipboard clipboard = Clipboard.getSystemClipboard();
            ClipboardContent content = new ClipboardContent();
            content.putString(hp.getText());
            clipboard.setContent(content);
        }
    }
}
