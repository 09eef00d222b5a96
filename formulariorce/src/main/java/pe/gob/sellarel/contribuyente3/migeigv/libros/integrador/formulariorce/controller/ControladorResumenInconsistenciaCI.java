/*
 * Builds a JavaFX screen that lists inconsistencies per casilla for the current RUC and period,
 * and starts the related file downloads. iniciarResumenInconsistenciaCI stores the comparison list
 * and rebuilds the screen through createComponents from detCasillaRegisFacade data; it then sets
 * the period and the ticket state. Each casilla's hyperlink calls descargarData, and the two menu
 * items call crearArchivo. codEstadoTicket is the shared state: it starts at "0", becomes "05"
 * when a request with fewer than 100 comparison rows is answered with the ticket message, and
 * while it is "05" descargarData only shows a processing alert. crearArchivo needs
 * iniciarResumenInconsistenciaCI to have run first, so that periodo is set.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleInconsistenciaCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DetCasillaRegisFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.GeneralServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ReportePropuestaCasillaVistaComparadaProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.TabRepInconsDetProperty;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

/**
 * Controller for the inconsistency summary view; initialize uses the inherited controllers
 * registry to publish this instance.
 */
public class ControladorResumenInconsistenciaCI extends ControladorFormularioMIGE_RCE {

	private final static Logger LOGGER = Logger.getLogger(ControladorResumenInconsistenciaCI.class);

	@FXML
	private AnchorPane panel_principal;

	@FXML
	private Button btnRegresar;

	@FXML
	private VBox vbContenedor;

	@FXML
	private ComboBox<?> cbDescarga;

	@FXML
	private MenuItem crearArchivoTxt;

	@FXML
	private MenuItem crearArchivoCsv;

	@FXML
	private Label lblMensajeRepInconsistencia;

	/**
	 * One facade instance serves both the table data in createComponents and every export call
	 * below.
	 */
	private DetCasillaRegisFacade detCasillaRegisFacade = DetCasillaRegisFacade.getInstance();

	private GeneralService generalService = new GeneralServiceImpl();
	/**
	 * createComponents clears this list, but each table gets its own list built inside the loop,
	 * which hides this field there.
	 */
	private ObservableList<TabRepInconsDetProperty> inconsDetalle = FXCollections.observableArrayList();
	/**
	 * Replaced as a whole by cargarDataPreliminar; only its size is read, against the threshold of
	 * 100 in descargarData and crearArchivoXls.
	 */
	private List<ReportePropuestaCasillaVistaComparadaProperty> dataVistaComparada = FXCollections.observableArrayList();
	private OpenModal openM = new OpenModal();

	/**
	 * Set by descargarData from the clicked hyperlink before any check, so alerts and exports use
	 * the clicked casilla.
	 */
	private String nroCasilla;
    private String tipoCasilla;
    /**
     * Ticket state: "0" after iniciarResumenInconsistenciaCI, "05" once a small-data download has
     * produced the ticket message; descargarData returns early while it is "05".
     */
    private String codEstadoTicket;
    private String periodo;
	
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Registers only the first instance; if the view is loaded again, the registry keeps
		// pointing at the earlier controller.
		if (controllers.getControladorResumenInconsistenciaCI() == null) {
			controllers.setControladorResumenInconsistenciaCI(this);
		}

		// The lambda reads periodo at click time, not at wiring time, so it sees the value set
		// later by iniciarResumenInconsistenciaCI; before that call it passes null.
		btnRegresar.setOnAction(event -> Navigator.irVistaComparada(periodo));

		// crearArchivoTxt passes 0, which crearArchivo treats as TXT, and crearArchivoCsv
		// passes 1, which it treats as Excel.
		crearArchivoTxt.setOnAction(event -> crearArchivo(0));
		crearArchivoCsv.setOnAction(event -> crearArchivo(1));

	}

	private String getNroCasilla() {
		return this.nroCasilla;
	}

	private void setNroCasilla(String nroCasilla) {
		this.nroCasilla = nroCasilla;
	}

	public String getTipoCasilla() {
		return this.tipoCasilla;
	}

	public void setTipoCasilla(String tipoCasilla) {
		this.tipoCasilla = tipoCasilla;
	}

	public String getCodEstadoTicket() {
		return codEstadoTicket;
	}

	public void setCodEstadoTicket(String codEstadoTicket) {
		this.codEstadoTicket = codEstadoTicket;
	}

	/**
	 * Keeps the caller's list by reference, so later changes the caller makes to it show up in the
	 * size checks.
	 */
	protected void cargarDataPreliminar(List<ReportePropuestaCasillaVistaComparadaProperty> data) {
		this.dataVistaComparada = data;

	}

	/**
	 * Método de carga inicial de vista de Resumen de Inconsistencias CI
	 */

	public void iniciarResumenInconsistenciaCI(List<ReportePropuestaCasillaVistaComparadaProperty> lista,
			String periodo) {

		// createComponents reads neither this.periodo nor codEstadoTicket, so setting them after
		// the rebuild is harmless; the reset to "0" re-enables downloads blocked by an earlier
		// "05".
		cargarDataPreliminar(lista);
		createComponents();
		this.periodo = periodo;
		this.codEstadoTicket = "0";
	}

	/**
	 * Método de carga de interfaz de vista de Resumen de Inconsistencias CI
	 */

	protected void createComponents() {
		
		
		try {

			// Clearing first makes repeated calls replace the casilla blocks instead of appending
			// duplicates.
			vbContenedor.getChildren().clear();
			inconsDetalle.clear();

			String numRuc = IntegradorDesktopApp.numRuc;
			String periodo = ConstantesFormulario.PERIODO;
			// Page size sent to the service; it matches the 20-record limit stated in
			// lblMensajeRepInconsistencia.
			String maxPageInconxcasilla = "20";
			
			// One response element per casilla; each one adds a header block and a totals row to
			// vbContenedor, in the order the service returns them.
			List<DetalleInconsistenciaCasillaResponse> response = detCasillaRegisFacade.detalleInconsistenciaGeneral(numRuc, periodo, maxPageInconxcasilla);
			
			for (DetalleInconsistenciaCasillaResponse obj : response) {

				VBox vbContentCab = new VBox();
				vbContentCab.setAlignment(Pos.CENTER_LEFT);
				vbContentCab.setPrefWidth(120.0);
				vbContentCab.setPrefHeight(26.0);
				VBox vbContentDet = new VBox();
				vbContentDet.setMinHeight(170.0);
				HBox hbTotal = new HBox();
				hbTotal.setPadding(new Insets(10.0, 0.0, 30.0, 10.0));
				hbTotal.setAlignment(Pos.CENTER);
				Label lbltotal = new Label("Total inconsistencias:");
				Label lblTotalDiferencia = new Label();
				Hyperlink hlDescarga = new Hyperlink("Descargar Inconsistencias");

				// onaction para descargar tabla detalle
				hlDescarga.setOnAction(event -> descargarData(event, obj.getNumCasilla().toString(), obj.getNumCasilla().toString()) );

				TableView<TabRepInconsDetProperty> tvDetalle = new TableView<>();
				TableColumn<TabRepInconsDetProperty, String> tcTipoCDP = new TableColumn<>();
				TableColumn<TabRepInconsDetProperty, String> tcSerie = new TableColumn<>();
				TableColumn<TabRepInconsDetProperty, String> tcNumero = new TableColumn<>();
				TableColumn<TabRepInconsDetProperty, String> tcFecha = new TableColumn<>();
				TableColumn<TabRepInconsDetProperty, String> tcRuc = new TableColumn<>();
				TableColumn<TabRepInconsDetProperty, String> tcMontoBase = new TableColumn<>();
				TableColumn<TabRepInconsDetProperty, String> tcDesInconsDet = new TableColumn<>();

				tvDetalle.setStyle("-fx-border-color:#aaa; -fx-min-height: 170px; -fx-pref-height:170px; -fx-max-height:170px;");
				// Unconstrained resizing keeps the fixed column widths, 150+80+80+150+150+150+740
				// = 1500 px, instead of squeezing them into the table width.
				tvDetalle.setColumnResizePolicy(TableView.UNCONSTRAINED_RESIZE_POLICY);

				tcTipoCDP.setMinWidth(150.0);
				tcTipoCDP.setPrefWidth(150.0);
				tcTipoCDP.setMaxWidth(5000.0);
				tcTipoCDP.setEditable(false);
				tcTipoCDP.setSortable(false);
				tcTipoCDP.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER;");

				tcSerie.setMinWidth(80.0);
				tcSerie.setPrefWidth(80.0);
				tcSerie.setMaxWidth(5000.0);
				tcSerie.setEditable(false);
				tcSerie.setSortable(false);
				tcSerie.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER;");

				tcNumero.setMinWidth(80.0);
				tcNumero.setPrefWidth(80.0);
				tcNumero.setMaxWidth(5000.0);
				tcNumero.setEditable(false);
				tcNumero.setSortable(false);
				tcNumero.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER;");

				tcFecha.setMinWidth(150.0);
				tcFecha.setPrefWidth(150.0);
				tcFecha.setMaxWidth(5000.0);
				tcFecha.setEditable(false);
				tcFecha.setSortable(false);
				tcFecha.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER;");

				tcRuc.setMinWidth(150.0);
				tcRuc.setPrefWidth(150.0);
				tcRuc.setMaxWidth(5000.0);
				tcRuc.setEditable(false);
				tcRuc.setSortable(false);
				tcRuc.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER;");

				tcMontoBase.setMinWidth(150.0);
				tcMontoBase.setPrefWidth(150.0);
				tcMontoBase.setMaxWidth(5000.0);
				tcMontoBase.setEditable(false);
				tcMontoBase.setSortable(false);
				tcMontoBase.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER_RIGHT;");

				tcDesInconsDet.setMinWidth(740.0);
				tcDesInconsDet.setPrefWidth(740.0);
				tcDesInconsDet.setMaxWidth(5000.0);
				tcDesInconsDet.setEditable(false);
				tcDesInconsDet.setSortable(false);
				tcDesInconsDet.setStyle("-fx-border-color:#ccc;");

				tvDetalle.getColumns().add(tcTipoCDP);
				tvDetalle.getColumns().add(tcSerie);
				tvDetalle.getColumns().add(tcNumero);
				tvDetalle.getColumns().add(tcFecha);
				tvDetalle.getColumns().add(tcRuc);
				tvDetalle.getColumns().add(tcMontoBase);
				tvDetalle.getColumns().add(tcDesInconsDet);

				Label lblNroCasilla = new Label();
				lblNroCasilla.setStyle("-fx-border-color:#aaa;-fx-alignment: CENTER;");
				lblNroCasilla.setPrefWidth(150.0);
				lblNroCasilla.setPrefHeight(26.0);
				lblNroCasilla.setPadding(new Insets(10.0, 0.0, 10.0, 10.0));

				Label lblTipoCDP = new Label("Tipo CDP");
				lblTipoCDP.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
				lblTipoCDP.setMinWidth(150.0);
				lblTipoCDP.setPrefHeight(50.0);
				lblTipoCDP.setWrapText(true);
				lblTipoCDP.setMaxWidth(Double.MAX_VALUE);

				Label lblNroSerie = new Label("Serie");
				lblNroSerie.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
				lblNroSerie.setMinWidth(80.0);
				lblNroSerie.setPrefHeight(50.0);
				lblNroSerie.setMaxWidth(Double.MAX_VALUE);

				Label lblNumero = new Label("Número");
				lblNumero.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
				lblNumero.setMinWidth(80.0);
				lblNumero.setPrefHeight(50.0);
				lblNumero.setMaxWidth(Double.MAX_VALUE);

				Label lblFecEmision = new Label("Fecha Emisión");
				lblFecEmision.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
				lblFecEmision.setMinWidth(150.0);
				lblFecEmision.setPrefHeight(50.0);
				lblFecEmision.setMaxWidth(Double.MAX_VALUE);

				Label lblNroRuc = new Label("RUC");
				lblNroRuc.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
				lblNroRuc.setMinWidth(150.0);
				lblNroRuc.setPrefHeight(50.0);
				lblNroRuc.setMaxWidth(Double.MAX_VALUE);

				Label lblMontBase = new Label("Monto Base");
				lblMontBase.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
				lblMontBase.setMinWidth(150.0);
				lblMontBase.setPrefHeight(50.0);
				lblMontBase.setMaxWidth(Double.MAX_VALUE);

				Label lblDescripInconsist = new Label("Descripción de Inconsistencias en Registros");
				lblDescripInconsist.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
				lblDescripInconsist.setMinWidth(740.0);
				lblDescripInconsist.setPrefHeight(50.0);
				lblDescripInconsist.setMaxWidth(Double.MAX_VALUE);

				// The headers are Labels set as column graphics rather than column text, so they
				// can wrap and carry the gray border and background style.
				tcTipoCDP.setGraphic(lblTipoCDP);
				tcSerie.setGraphic(lblNroSerie);
				tcNumero.setGraphic(lblNumero);
				tcFecha.setGraphic(lblFecEmision);
				tcRuc.setGraphic(lblNroRuc);
				tcMontoBase.setGraphic(lblMontBase);
				tcDesInconsDet.setGraphic(lblDescripInconsist);

				vbContentCab.getChildren().add(lblNroCasilla);
				vbContentDet.getChildren().add(tvDetalle);
				vbContentCab.getChildren().add(vbContentDet);
				hbTotal.getChildren().add(lbltotal);
				hbTotal.getChildren().add(lblTotalDiferencia);
				hbTotal.getChildren().add(hlDescarga);

				vbContenedor.getChildren().add(vbContentCab);
				vbContenedor.getChildren().add(hbTotal);

				// With no selection model, rows cannot be selected; the table only displays data.
				tvDetalle.setSelectionModel(null);

				tcTipoCDP.setCellValueFactory(cellData -> cellData.getValue().getTipoCDPProperty());
				tcSerie.setCellValueFactory(cellData -> cellData.getValue().getSerieProperty());
				tcNumero.setCellValueFactory(cellData -> cellData.getValue().getNumInconsProperty());
				tcFecha.setCellValueFactory(cellData -> cellData.getValue().getFecEmisionProperty());
				tcRuc.setCellValueFactory(cellData -> cellData.getValue().getNumRucProperty());
				tcMontoBase.setCellValueFactory(cellData -> cellData.getValue().getMtoInconsBaseProperty());
				tcDesInconsDet.setCellValueFactory(cellData -> cellData.getValue().getDescInconsProperty());

				lblNroCasilla.setText("N° Casilla " + obj.getNumCasilla());
				// Set inside the loop, so the note appears only when the service returns at least
				// one casilla.
				lblMensajeRepInconsistencia.setText("Se están mostrando como máximo un total de 20 registros por casilla. La totalidad de registros puede ser obtenida en la opción de Descargar Inconsistencias.");
				lblMensajeRepInconsistencia.setWrapText(true);

				lblNroCasilla.setCursor(Cursor.HAND);
				// al hacer clic en la casilla se muestra u oculta su detalle
				lblNroCasilla.setOnMouseClicked(event -> {

					// Hiding alone would keep the table's space in the VBox; forcing min, max and
					// pref height to 0 collapses it, and 170 restores the height set when the
					// block was built.
					if (vbContentDet.isVisible()) {
						vbContentDet.setVisible(false);
						vbContentDet.setMinHeight(0.0);
						vbContentDet.setMaxHeight(0.0);
						vbContentDet.setPrefHeight(0.0);

					} else {
						vbContentDet.setVisible(true);
						vbContentDet.setMinHeight(170.0);
						vbContentDet.setMaxHeight(170.0);
						vbContentDet.setPrefHeight(170.0);
					}

				});

				// A fresh list per casilla, so each table keeps its own rows.
				ObservableList<TabRepInconsDetProperty> inconsDetalle = FXCollections.observableArrayList();
				// The casilla total is formatted by the Utilitario helper with the pattern %,.2f,
				// that is, with grouping and two decimals.
				String montoTotalAjuste = Utilitario.cambiarMtoNegativoParentesisCasilla(obj.getValCasilla(), "%,.2f");
				lblTotalDiferencia.setText(montoTotalAjuste);
				
				for (DetalleInconsistenciaCasillaResponse.Registros data1 : obj.getRegistros()) {
					// The type column joins code and description as "code - description"; the
					// amount uses the same helper and pattern as the total.
					inconsDetalle.add(new TabRepInconsDetProperty(data1.getCodTipoCDP() + " - " + data1.getDesTipoCDP(),
							data1.getNumSerieCDP(), data1.getNumCDP(), data1.getFecEmision(), data1.getNumRuc(),
							
							Utilitario.cambiarMtoNegativoParentesisCasilla(data1.getMtoValInconsistencia(), "%,.2f"),
							data1.getDesInconsistencia()));

				}

				tvDetalle.getItems().clear();
				tvDetalle.setItems(inconsDetalle);
				tvDetalle.refresh();
			}

		} catch (Exception e) {
			// Any failure, including one from the service call, is only printed; blocks already
			// added stay on screen and no alert is shown.
			e.printStackTrace();
		}
	}
	
	
	/* Método de carga de Descarga de inconsistencia en casilla */
    public void descargarData(Event e, String nroCasillaSelect, String tipoCasillaSelect ) {
        
        // Both values come from the hyperlink, which passes the casilla number for both of them.
        this.nroCasilla   = nroCasillaSelect; 
        this.tipoCasilla = tipoCasillaSelect;
    	
        // Matching is on exact strings, so "110.1" is in the list but "110.10" would not be.
        List<String> listaCasillasCompras= 
        		Arrays.asList("107", "108", "156", "157", "110", "110.1", "110.2", "111", "111.1", "111.2", "113", "113.1", "113.2", "114", "115", "116", "117", "119", "120", "122", "178", "172", "173", "140");

        
        
        // Once the ticket message has set "05", every later click stops here until
        // iniciarResumenInconsistenciaCI resets the state.
        if ("05".equals(this.codEstadoTicket)) {

            Utilitario.mostrarMensajeAlerta(this.lblMensajeRepInconsistencia.getScene(), "MENSAJE DE ALERTA", null,
                    "Su solicitud de descarga para la casilla <<nro de casilla>> esta siendo procesada en la opción de estado de envios de tickets.".replace("<<nro de casilla>>", this.nroCasilla));

            return;
        }
        
        // tipoCasillaSelect must be non-null here, because getTipoCasilla returns the value just
        // stored from it.
        if (getTipoCasilla().equals("RVIE")) {
            // With 40 comparison rows, the user gets the ticket message and the state becomes
            // "05", so the next click hits the early return above; with 150 rows, the Excel alert
            // is shown and execution continues to the casilla check.
            if (this.dataVistaComparada.size() < 100) {
                Utilitario.mostrarMensajeAlerta(this.lblMensajeRepInconsistencia.getScene(), "MENSAJE DE ALERTA",
                        null, "El número de ticket generado es %s, por favor verificar que el estado de ticket sea diferente a Validando archivo (en proceso). Puede consultar el ticket a través de la opción Estado de envío de Ticket RCE de la opción Consultas y Descargas."
                                .replace("%s", "20210345655453"));
                this.codEstadoTicket = "05";
                return;
            } else {
                crearArchivoCsvEnlace();
            }

        }      
        
        // This check is independent of the RVIE branch: casilla "113", for example, reaches this
        // export with tipoArchivo 1, which is the Excel path.
        if (listaCasillasCompras.contains(this.nroCasilla)){
           	
        	crearArchivoInconsistenciaPorCasilla(1, this.nroCasilla);
        }
        
    	
	}

    
    /**
     * Both branches call the facade with the same arguments, tipoArchivo included, so the branch
     * only picks the confirmation text.
     */
    public void crearArchivoInconsistenciaPorCasilla(int tipoArchivo, String nroCasilla) {
    	
    	
    	try {
    		
    		String msg = "";
            String numRuc = IntegradorDesktopApp.numRuc;
            String archivo = "";
            // The same page size as createComponents, passed on to the per-casilla export.
            String maxPageInconxcasilla = "20";
            String n_periodo = ConstantesFormulario.PERIODO;
            
    		if (tipoArchivo == 0) {
			msg = "Archivo TXT generado satisfactoriamente";
			archivo = "txt";
			 detCasillaRegisFacade.exportarDetalleInconsistenciasPorCasilla(numRuc, n_periodo, nroCasilla, tipoArchivo, maxPageInconxcasilla);
			} else {
			msg = "Archivo Excel generado satisfactoriamente";
			archivo = "xls";
			detCasillaRegisFacade.exportarDetalleInconsistenciasPorCasilla(numRuc, n_periodo, nroCasilla,tipoArchivo, maxPageInconxcasilla);
			}
			// The confirmation is shown over the main controller's scene, taken from its
			// lblUsuario, not over this view's scene.
			Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
					"MENSAJE DE CONFIRMACIÓN", null, msg);
		} catch (Exception e) {
			// On failure no alert is shown; the stack trace is only printed.
			e.printStackTrace();
		}
    	
    	
    	
    }
    
	
	/**
	 * Only shows the Excel success alert; this method writes no file.
	 */
	private void crearArchivoCsvEnlace() {

		Utilitario.mostrarMensajeAlerta(lblMensajeRepInconsistencia.getScene(), "MENSAJE DE ALERTA", null,
				"Archivo Excel se descargó satisfactoriamente");

	}

	public void crearArchivo(int tipoArchivo) {

		try {

			String msg = "";
			String archivo = "";
			// Requires iniciarResumenInconsistenciaCI to have set periodo; otherwise this line
			// throws and the catch below only prints the trace. Dashes are stripped, so "1234-56"
			// becomes "123456".
			String n_periodo = this.periodo.replace("-", "");
			String periodo = ConstantesFormulario.PERIODO;

			// Takes a ticket correlative from the general service using
			// ConstantesFormulario.PERIODO, not the stripped value above.
			String numTicket = generalService.obtenerActualCorrelativo(null, "03", 91, "05", periodo);
			Ticket ticket = new Ticket();
			ticket.setNumTicket(numTicket);

			// 0 selects TXT, any other value Excel; initialize wires crearArchivoTxt to 0 and
			// crearArchivoCsv to 1.
			if (tipoArchivo == 0) {
				msg = "Archivo TXT generado satisfactoriamente";
				archivo = "txt";
				detCasillaRegisFacade.exportarDetalleInconsistenciasLibro(n_periodo, archivo, tipoArchivo);
			} else {
				msg = "Archivo Excel generado satisfactoriamente";
				archivo = "xls";
				detCasillaRegisFacade.exportarDetalleInconsistenciasLibro(n_periodo, archivo, tipoArchivo);
			}

			// The alert is chosen by the same rule as the export: 0 gives the TXT text and any
			// other value gives the Excel text.
			if (tipoArchivo == 0) {
				Utilitario.mostrarMensajeAlerta(lblMensajeRepInconsistencia.getScene(), "MENSAJE DE ALERTA", null,
						"Archivo TXT se descargó satisfactoriamente");
			} else {
				Utilitario.mostrarMensajeAlerta(lblMensajeRepInconsistencia.getScene(), "MENSAJE DE ALERTA", null,
						"Archivo Excel se descargó satisfactoriamente");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Uses the same threshold as the RVIE branch of descargarData: 100 or more rows show the Excel
	 * alert, and fewer show the ticket message and set "05".
	 */
	public void crearArchivoXls() {

		// Exactly 100 rows take this branch; 99 take the ticket branch.
		if (this.dataVistaComparada.size() >= 100) {

			Utilitario.mostrarMensajeAlerta(lblMensajeRepInconsistencia.getScene(), "MENSAJE DE ALERTA", null,
					"Archivo Excel se descargó satisfactoriamente");

		} else {
			Utilitario.mostrarMensajeAlerta(lblMensajeRepInconsistencia.getScene(), "MENSAJE DE ALERTA", null,
					"El número de ticket generado es %s, por favor verificar que el estado de ticket sea diferente a Validando archivo (en proceso). Puede consultar el ticket a través de la opción Estado de envío de Ticket RCE de la opción Consultas y Descargas."
							.replace("%s", "20210345655453"));
			// From here on, descargarData returns at its first check for every casilla until the
			// view is started again.
			this.codEstadoTicket = "05";
		}

	}

}
