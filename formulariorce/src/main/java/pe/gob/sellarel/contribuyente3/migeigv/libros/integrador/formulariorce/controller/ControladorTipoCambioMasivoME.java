/*
 * Shows and saves bulk exchange rates in a JavaFX window: one table row per emission date and
 * currency, each with an editable rate to soles and an editable rate to dollars.
 * iniciarDatosTipoCambMasivaME stores the incoming records, cargarDatos wraps a TextField in an
 * HBox for each rate and builds the rows, and fillTable puts them in the table. irGrabar reads the
 * text back from those HBoxes, checks each value with validaTipoCambio, builds a proposal, asks
 * for confirmation and sends it through TipoCambioFacade. Export sends the stored records rather
 * than the edited fields. The controller also registers itself with the shared
 * ControllerDispatcherService.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.math.BigDecimal;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.layout.HBox;
import javafx.util.Callback;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTipoCambioResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TipoCambioMasivoPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.TipoCambioFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.TipoCambioMasivoMEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.DataEstructuraPropuestaNuevoCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

/**
 * Extends the form controller base; the FXML fields below are injected before initialize runs, so
 * none of them can be used from field initializers.
 */
public class ControladorTipoCambioMasivoME extends ControladorFormularioMIGE_RCE {
	
	private static final Logger LOGGER = Logger.getLogger(ControladorTipoCambioMasivoME.class);
	
	/**
	 * Shared registry of controllers; the back button reaches the proposal tab controller through
	 * it, and initialize stores this instance there.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
		
	@FXML
	private TableView<TipoCambioMasivoMEProperty> tblvCargaMasiva;
	@FXML
	private TableColumn<TipoCambioMasivoMEProperty, String> colFecEmision;
	@FXML
	private TableColumn<TipoCambioMasivoMEProperty, String> colTipoMoneda;
	@FXML
	private TableColumn<TipoCambioMasivoMEProperty, HBox> colTipoSoles;
	/**
	 * Both rate columns hold HBox nodes, not values: each HBox wraps the editable TextField whose
	 * text irGrabar reads back as child 0.
	 */
	@FXML
	private TableColumn<TipoCambioMasivoMEProperty, HBox> colTipoDolar;
	
	/**
	 * Rows currently shown; cargarDatos clears and refills it, fillTable replaces it with a fresh
	 * list, and irGrabar iterates it to collect the typed rates.
	 */
	private ObservableList<TipoCambioMasivoMEProperty> listaCargaMasiva = FXCollections.observableArrayList();
	
	private TipoCambioFacade tipoCambioFacade = TipoCambioFacade.getInstance();
	
	/**
	 * Raw records last passed to iniciarDatosTipoCambMasivaME; export sends these, so the file
	 * reflects the loaded amounts, not unsaved edits in the text fields.
	 */
	public List<ListaTipoCambioResponse.ListTipoCambioMasivos> listaRegistros = new ArrayList<>();
	
	@FXML
	private Label lblCerrar;
	@FXML
	private Label lblTipoSoles;
	@FXML
	private Label lblTipoDolares;
	@FXML
	private Button btnGrabar;
	@FXML
	private Button btnExportar;
	@FXML
	private Button btnImportar;
	@FXML
	private Button btnVolver;
	
	private OpenModal openM = new OpenModal();
	
	/**
	 * Holds the most recently created text listener; getEventoTipoCambio overwrites it on each
	 * call, and addEventoTipoCambio removes that previous instance from the field it is
	 * configuring before adding a new one.
	 */
	private ChangeListener eventoTipoCambio;
	
	/**
	 * Shared static cell factory for the two plain-text columns: each cell shows its string
	 * centred in black on white and offers a context menu whose single item copies the cell's
	 * value to the system clipboard.
	 */
	@SuppressWarnings("rawtypes")
	public static final Callback<TableColumn<TipoCambioMasivoMEProperty, String>, TableCell<TipoCambioMasivoMEProperty, String>> TEXTO_NEGRO_COLOR = new Callback<TableColumn<TipoCambioMasivoMEProperty, String>, TableCell<TipoCambioMasivoMEProperty, String>>() {
        @Override
        public TableCell<TipoCambioMasivoMEProperty, String> call(TableColumn<TipoCambioMasivoMEProperty, String> param) {
            TableCell<TipoCambioMasivoMEProperty, String> tableCell = new TableCell<TipoCambioMasivoMEProperty, String>() {
                private final ContextMenu contextMenu = new ContextMenu();
                private final MenuItem copiarMenuItem = new MenuItem("Copiar");
 
                {
                    // The handler reads the item at click time, so after the cell is reused for
                    // another row it copies that row's value.
                    copiarMenuItem.setOnAction(event -> copiarTextoCelda(this.getItem()));
                    contextMenu.getItems().add(copiarMenuItem);
                    copiarMenuItem.setStyle("-fx-text-fill: black");
                }
 
                @Override
                protected void updateItem(String item, boolean empty) {
                    super.updateItem(item, empty);
                    if (!empty || item == null) {
                    	setText(item);
                    	setStyle("-fx-font-family: system; -fx-text-fill: black;-fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
                        // Empty cells get no context menu, so copying is offered only where a
                        // value is shown.
                        setContextMenu(empty ? null : contextMenu);
                    }
                }
            };
            return tableCell;
        }
    };
    
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Registering only when the slot is empty keeps the first instance in the dispatcher if
		// this view is initialized again.
		if (controllers.getControladorTipoCambioMasivoME() == null)
			controllers.setControladorTipoCambioMasivoME(this);
		// The cell factories are installed before any rows arrive, so the date and currency
		// columns render with the black style from the start.
		ColorNegroText();
		lblCerrar.setOnMouseClicked(event -> openM.closeStage(event));
		
		btnVolver.setOnAction(event -> {
			openM.closeStage(event);
			// Closes this window first, then asks the proposal tab to restart its proposal flow
			// with the flag set to true.
			controllers.getControladorTabPropuestaRCE().iniciarPropuesta(true);
		});
		
		btnImportar.setOnAction(event -> {
			// Opens the file upload view with process code RCETCA.
			irCargaArchivos(event, "RCETCA");
		});
		
		btnExportar.setOnAction(event -> {
			exportarTipoCambio();
		});
		
		configureCollumns();	
		
		btnGrabar.setOnAction(e -> {
			irGrabar(e);
		});
	}

	private void configureCollumns() {
		// With no selection model, rows cannot be selected, so clicks reach only the text fields
		// inside the cells.
		tblvCargaMasiva.setSelectionModel(null);
		// Each factory wraps the row's current value in a new property; the table does not observe
		// later changes to the bean, which is why fillTable calls refresh.
		colFecEmision.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getFecEmision()));
		colTipoMoneda.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getTipoMoneda()));
		colTipoSoles.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getContainerME()));
		colTipoDolar.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getContainerMD()));
	}
	
	public void fillTable(List<TipoCambioMasivoMEProperty> lista) {
    	// Giving the table a new empty list detaches the previous items before the rows are copied
    	// in.
    	tblvCargaMasiva.setItems(FXCollections.observableArrayList(new ArrayList<>()));
    	listaCargaMasiva = FXCollections.observableArrayList();
		listaCargaMasiva.addAll(lista);
    	tblvCargaMasiva.getItems().clear();
    	// The table holds its own list, so later changes to listaCargaMasiva are not seen until
    	// fillTable runs again.
    	tblvCargaMasiva.getItems().addAll(listaCargaMasiva);
    	tblvCargaMasiva.refresh();
    }
	
	/**
	 * Loads the shared upload view, tells its controller which process to run, then opens its
	 * scene through OpenModal from the triggering event.
	 */
	private void irCargaArchivos(Event e, String proceso) {
		FXMLArchivo<ControladorCargaArchivos> fxml = ContenedorVistasSire.INSTANCIA
				.getInterfazRCE(ControladorCargaArchivos.class, RutasFormulario.PATH_CARGA_ARCHIVOS);
		fxml.getController().iniciarProceso(proceso);
		openM.open(e, fxml.getScene());
	}
	
	/**
	 * Builds one row per record in input order, each with two fields: the foreign-currency rate,
	 * disabled for PEN, and the rate to dollars. A null or zero amount leaves the field blank, so
	 * 0.000 shows as empty and 3.752 shows as "3.752".
	 */
	public void cargarDatos(List<ListaTipoCambioResponse.ListTipoCambioMasivos> data) {
		listaCargaMasiva.clear();
		for (ListaTipoCambioResponse.ListTipoCambioMasivos item : data) {
			HBox containerSoles = new HBox();
			TextField tipoCambioSoles = new TextField();
			tipoCambioSoles.setAlignment(Pos.TOP_RIGHT);
			// getCodMoneda must be non-null here; a null currency throws a NullPointerException.
			if (item.getCodMoneda().equals("PEN")) {
				tipoCambioSoles.setDisable(true);
			}
			tipoCambioSoles.requestFocus();
			// compareTo rather than equals treats 0 and 0.000 alike, because BigDecimal equals
			// also compares scale.
			tipoCambioSoles.setText(
					item.getMtoCambioMonedaExtranjera() != null  &&
					item.getMtoCambioMonedaExtranjera().compareTo(BigDecimal.ZERO) != 0 
					? item.getMtoCambioMonedaExtranjera().toString() : "");
			addEventoTipoCambio(tipoCambioSoles);
			// PEN rows skip the input restriction on the foreign field because that field stays
			// disabled.
			if (!item.getCodMoneda().equals("PEN"))
				Utilitario.validarDecimales(tipoCambioSoles, 1, 3);
			containerSoles.setAlignment(Pos.CENTER);
			containerSoles.getChildren().add(tipoCambioSoles);
			// Applies the "%.3f" pattern to the field through the shared utility, the same way as
			// for the dollar field below.
			Utilitario.autoCompleteTextField(tipoCambioSoles, "%.3f", null);
			
			HBox containerDolares = new HBox();
			TextField tipoCambioDolares = new TextField();
			tipoCambioDolares.setAlignment(Pos.TOP_RIGHT);
			tipoCambioDolares.requestFocus();
			tipoCambioDolares.setText(
					item.getMtoCambioMonedaDolares() != null  &&
					item.getMtoCambioMonedaDolares().compareTo(BigDecimal.ZERO) != 0 
					? item.getMtoCambioMonedaDolares().toString() : "");
			addEventoTipoCambio(tipoCambioDolares);
			Utilitario.validarDecimales(tipoCambioDolares, 1, 3);
			containerDolares.setAlignment(Pos.CENTER);
			containerDolares.getChildren().add(tipoCambioDolares);
			Utilitario.autoCompleteTextField(tipoCambioDolares, "%.3f", null);
			TipoCambioMasivoMEProperty carga = new TipoCambioMasivoMEProperty(
					containerSoles,
					containerDolares,
					item.getFecEmision(),
					item.getCodMoneda()
					);
			// The header tooltips depend on the first record's amounts, not on the current item.
			// The dollar call runs second, so its amount decides what both labels end up showing.
			mostrarAyudaToolTip(data.get(0).getMtoCambioMonedaExtranjera());
			mostrarAyudaToolTip(data.get(0).getMtoCambioMonedaDolares());
			listaCargaMasiva.add(carga);
		}
		// Passing listaCargaMasiva itself works because fillTable copies the given list into a new
		// one before it reassigns the field.
		fillTable(listaCargaMasiva);
	}
	
	/**
	 * Entry point from outside: keeps the records for export, renders them and starts with Grabar
	 * disabled. Export and import are enabled only when at least one record exists. Any exception
	 * is logged and leaves the buttons in whatever state was reached.
	 */
	public void iniciarDatosTipoCambMasivaME(List<ListaTipoCambioResponse.ListTipoCambioMasivos> listaRegistros) {	
		try {
			this.listaRegistros = listaRegistros;
	    	cargarDatos(listaRegistros);
	    	// This runs after cargarDatos, so any enabling done by listeners while the fields were
	    	// being built is undone; loaded values alone do not enable Grabar.
	    	btnGrabar.setDisable(true);
			btnExportar.setDisable(true);
			btnImportar.setDisable(true);
			if (listaRegistros.size() > 0) {
				btnExportar.setDisable(false);
				btnImportar.setDisable(false);
			}
		}catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}
	
	private void addEventoTipoCambio(TextField tf) {
		if (eventoTipoCambio != null)
			tf.textProperty().removeListener(eventoTipoCambio);
		tf.textProperty().addListener(getEventoTipoCambio(tf));
	}
	
	/**
	 * Each edit enables Grabar when the new text is non-empty and disables it when empty, judged
	 * only by the field just edited, not by the other fields.
	 */
	private ChangeListener getEventoTipoCambio(TextField tf) {
		return eventoTipoCambio = (ChangeListener<String>) (ov, oldValue, newValue) -> {
			if (newValue.isEmpty()) {
				btnGrabar.setDisable(true);
			} else {
				btnGrabar.setDisable(false);
			}
		};
	}
	
	/**
	 * Sends the stored records to the facade. The confirmation appears only if that call returns
	 * normally; otherwise the stack trace is printed and no message is shown.
	 */
	public void exportarTipoCambio() {
		try {
			tipoCambioFacade.exportTCMasivoME(listaRegistros);
			Utilitario.mostrarMensajeAlerta(btnExportar.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", null,
					"Archivo TXT generado satisfactoriamente");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Valida el tipo de cambio ingresado y agrega las inconsistencias encontradas.
	 * 
	 * @param fila
	 * @param columna
	 * @param tipoCambio
	 * @param errores
	 */
	public static void validaTipoCambio(int fila, int columna, String tipoCambio,
			List<ValidacionErrores.DetalleValidaciones> errores) {
		// Null or empty input adds no error, so blank fields pass here; irGrabar decides
		// separately whether a row with blanks is sent.
		if (Utilitario.isNullorEmptyString(tipoCambio))
			return;

		// Exactly five characters are required: "3.752" passes this check, while "3.75" or
		// "12.345" are reported as INCONSIS_402.
		if (tipoCambio.length() != 5) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
					ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}

		// Validacion de formato del tipo de cambio
		if (!DataEstructuraPropuestaNuevoCP.validarFormatoTipoCambio(fila, columna, tipoCambio, errores))
			return;
		
		// Each failing check returns right away, so later checks never run on a value that has
		// already been rejected.
		if (!Utilitario.validarDecimales(1,3, tipoCambio, 3)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
					ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_427.getCodigo(),
					CatalogoInconsistencia.INCONSIS_427.getDescripcion(), null));
			return;
		}
		
		// Un tipo de cambio igual a cero se registra como inconsistencia
		BigDecimal mtoTipoCambio = new BigDecimal(tipoCambio);
		// "0.000" has five characters and can pass the earlier checks, yet it reaches this point
		// as zero and is reported with INCONSIS_427.
		if (mtoTipoCambio.compareTo(BigDecimal.ZERO) == 0) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
					ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_427.getCodigo(),
					CatalogoInconsistencia.INCONSIS_427.getDescripcion(), null));
			return;
		}
	}

	/**
	 * Removes each header tooltip and adds it back only when the given amount is null or zero, so
	 * the help text shows while the rate is missing and disappears once one is present.
	 */
	private void mostrarAyudaToolTip(BigDecimal mtoTipoCambio) {
		Utilitario.removeToolTip(lblTipoSoles,
				"Estimado contribuyente, el \n tipo de cambio a considerar \n en esta columna corresponde \n"
						+ " al tipo de cambio de la moneda \n"
						+ " de emisión del comprobante de \n" + " pago, para la conversión a soles");
		if (mtoTipoCambio == null || mtoTipoCambio.compareTo(BigDecimal.ZERO) == 0) {
			Utilitario.addToolTip(lblTipoSoles,
					"Estimado contribuyente, el \n tipo de cambio a considerar \n en esta columna corresponde \n"
							+ " al tipo de cambio de la moneda \n"
							+ " de emisión del comprobante de \n" + " pago, para la conversión a soles");
		}
		Utilitario.removeToolTip(lblTipoDolares,
				"Estimado contribuyente, el \n tipo de cambio a considerar \n en esta columna, corresponde \n"
						+ " al tipo de cambio para la conversión \n" + " de soles a dólares");
		if (mtoTipoCambio == null || mtoTipoCambio.compareTo(BigDecimal.ZERO) == 0) {
			Utilitario.addToolTip(lblTipoDolares,
					"Estimado contribuyente, el \n tipo de cambio a considerar \n en esta columna, corresponde \n"
							+ " al tipo de cambio para la conversión \n" + " de soles a dólares");
		}
	}

	/**
	 * Walks every row in order, reading the text fields, validating them and collecting the rows
	 * that have all needed rates. The first invalid field stops the whole save: an alert is shown,
	 * focus moves to that field and nothing is sent.
	 */
	private void irGrabar(Event e) {

		List<TipoCambioMasivoPropuesta.ListTipoCambioMasivos> listaTipoMasivaME = new ArrayList<>();
		TipoCambioMasivoPropuesta listaPropuesta = TipoCambioMasivoPropuesta.builder().build();
		
		Integer codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP;
		
		for (TipoCambioMasivoMEProperty item : listaCargaMasiva) {
			TipoCambioMasivoPropuesta.ListTipoCambioMasivos tipoMasivaME = TipoCambioMasivoPropuesta.ListTipoCambioMasivos
					.builder().build();
			List<ValidacionErrores.DetalleValidaciones> errores = new ArrayList<>();	
			try {
				// Converts the displayed date to yyyy-MM-dd; on ParseException the trace is
				// printed and the row continues without a date.
				tipoMasivaME.setFecEmision(Utilitario.convertFechaBD(item.getFecEmision(), 
						"dd/MM/yyyy", "yyyy-MM-dd"));
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			tipoMasivaME.setTipoContabilidad(ConstantesFormulario.CONTABILIDAD);
			tipoMasivaME.setCodMoneda(item.getTipoMoneda());
			
			TextField tipoCambioExtranjero = null;
			String txtTipoCambioExtranj = "";
			// PEN rows keep empty foreign text and a null field reference. The reference is used
			// only after the foreign validation fails, and PEN rows skip that validation, so
			// errores is still empty for them at that check.
			if (!item.getTipoMoneda().equals("PEN")) {
				tipoCambioExtranjero = (TextField) item.getContainerME().getChildren().get(0);
				txtTipoCambioExtranj = tipoCambioExtranjero.getText();
			}
			TextField tipoCambioDolares = (TextField) item.getContainerMD().getChildren().get(0);
			String txtTipoCambioDolares = tipoCambioDolares.getText();
			// valido el tipo de cambio extranjero
			if (!item.getTipoMoneda().equals("PEN"))
				validaTipoCambio(1, 1, txtTipoCambioExtranj, errores);
			if (!errores.isEmpty()) {
				Utilitario.mostrarMensajeAlerta(btnGrabar.getScene(), "MENSAJE DE ALERTA", null,
						errores.get(0).getDescripcion());
				tipoCambioExtranjero.requestFocus();
				return;
			}
			// valido el tipo de cambio a dolares
			validaTipoCambio(1, 1, txtTipoCambioDolares, errores);
			if (!errores.isEmpty()) {
				Utilitario.mostrarMensajeAlerta(btnGrabar.getScene(), "MENSAJE DE ALERTA", null,
						errores.get(0).getDescripcion());
				tipoCambioDolares.requestFocus();
				return;
			}
			
			// For PEN the foreign rate is sent as 1 whatever the disabled field holds: a PEN row
			// with dollar text 3.752 sends 1 and 3.752, and a row with an empty dollar field is
			// omitted.
			if (item.getTipoMoneda().equals("PEN")) {
				// en soles el tipo de cambio extranjero es siempre 1
				if (!Util.isNullorEmptyString(txtTipoCambioDolares)) {
					BigDecimal tipoCambioDecimalExtranjero = BigDecimal.ONE;
					BigDecimal tipoCambioDecimalDolares = new BigDecimal(txtTipoCambioDolares);
					tipoMasivaME.setMtoCambioMonedaExtranjera(tipoCambioDecimalExtranjero);
					tipoMasivaME.setMtoCambioMonedaDolares(tipoCambioDecimalDolares);
					listaTipoMasivaME.add(tipoMasivaME);
				}
				continue;
			} else {
				// Non-PEN rows are sent only when both rates are filled; a row with one blank
				// field is left out without any message.
				if (!Util.isNullorEmptyString(txtTipoCambioExtranj) && !Util.isNullorEmptyString(txtTipoCambioDolares)) {
					BigDecimal tipoCambioDecimalExtranjero = new BigDecimal(txtTipoCambioExtranj);
					BigDecimal tipoCambioDecimalDolares = new BigDecimal(txtTipoCambioDolares);
					tipoMasivaME.setMtoCambioMonedaExtranjera(tipoCambioDecimalExtranjero);
					tipoMasivaME.setMtoCambioMonedaDolares(tipoCambioDecimalDolares);
					listaTipoMasivaME.add(tipoMasivaME);
				}
			}
		}
		
		// The proposal is rebuilt here so it carries only the rows collected above; the empty one
		// created at the start is discarded.
		listaPropuesta = TipoCambioMasivoPropuesta.builder()
				.codOrigenEnvio(codOrigenEnvio)
				.listTipoCambioMasivos(listaTipoMasivaME)
				.build();
		
		Boolean isAcepta = 
				Utilitario.mensajeConfirmacion(btnGrabar.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", "",
						"\u00bfEstimado contribuyente est\u00e1 seguro de Grabar?", "Grabar", "Cancelar");
		// A null answer from the dialog is treated like cancelling, and nothing is saved.
		if (isAcepta == null)
			return;

		if (isAcepta) {
			try {
				// Uses the RUC and the period held in static application state; the facade returns
				// the ticket number that is shown to the user.
				String numTicket = tipoCambioFacade.guardarTipoCambioMasivoME(
						IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO, listaPropuesta);
				Utilitario.mostrarMensajeAlerta(btnGrabar.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", null,
						String.format(
								"Estimado contribuyente, nos encontramos procesando su archivo. El número de ticket "
								+ "generado es %s, para verificar el estado del ticket puede consultarlo a través de "
								+ "la sub opción Estado de Envío de Ticket RCE de la opción \"consultas y Descargas\" de la "
								+ "pestaña \"Información de Gestión\".", numTicket));
				// After a successful send all three buttons are disabled, so repeated clicks
				// cannot resend the same proposal from this screen.
				btnGrabar.setDisable(true);
				btnExportar.setDisable(true);
				btnImportar.setDisable(true);
			} catch (Exception e1) {
				e1.printStackTrace();
				Utilitario.mostrarMensajeAlerta(btnGrabar.getScene(), "MENSAJE DE ALERTA", null,
						"Estimado contribuyente, no se pudo grabar el tipo de cambio. Por favor, intente nuevamente.");
			}
		}
	}
	
	/**
	 * Keeps only the records that have both amounts present, then enables Grabar depending on the
	 * size of that filtered list.
	 */
	public void habilitarGrabar(List<ListaTipoCambioResponse.ListTipoCambioMasivos> listaRegistros) {
		List<ListaTipoCambioResponse.ListTipoCambioMasivos> lista = listaRegistros.stream()
				.filter(p -> p.getMtoCambioMonedaExtranjera() != null && p.getMtoCambioMonedaDolares() != null)
				.collect(Collectors.toList());
		if (lista.size() >= 0) {
			btnGrabar.setDisable(false);
		}
	}
	
	/**
	 * A null item, such as from an empty cell, leaves the clipboard unchanged.
	 */
	private static void copiarTextoCelda(String texto) {
        if (texto != null) {
            Clipboard clipboard = Clipboard.getSystemClipboard();
            ClipboardContent content = new ClipboardContent();
            content.putString(texto);
            clipboard.setContent(content);
        }
    }
	
	/**
	 * Installs the shared black-text factory on the date and currency columns; initialize calls it
	 * before any rows are loaded.
	 */
	public void ColorNegroText() {
		colFecEmision.setCellFactory(TEXTO_NEGRO_COLOR);
		colTipoMoneda.setCellFactory(TEXTO_NEGRO_COLOR);
    }
}
