/*
 * Shows a paged, read-only table of preliminary sales-register vouchers for the logged-in taxpayer
 * and a chosen period, fetched through DetallePreliminarVentasFacade. After initialize has set up
 * the columns, export menu and listeners, iniciarPreliminarRegistroVentas fills the header and
 * calls buscar. buscar takes the page size from cboMostrar, builds a BusquedaRCERequest into the
 * shared filtro field, queries the facade, turns the response into
 * PreliminarRegistroVentasProperty rows and shows them. Changing the page-size combo reloads from
 * the first page through mostrarRegistros. Moving the paginator calls pageNext, which reuses
 * filtro with only the page number changed. Each load rebuilds the paginator and its range label
 * from the total count in the response.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.Label;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.util.Callback;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarVentasRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DetallePreliminarVentasFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PreliminarRegistroVentasProperty;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class ControladorPreliminarRegistroVentas extends ControladorFormularioMIGE_RCE{
	


	private static final Logger LOGGER = Logger.getLogger(ControladorPreliminarRegistroVentas.class);
	/**
	 * Shared facade instance; every query on this screen goes through its
	 * consultarDetallePrelVentasRegistro method.
	 */
	private DetallePreliminarVentasFacade detallePreliminarVentasFacade = DetallePreliminarVentasFacade.getInstance();
	/**
	 * Dispatcher singleton that keeps a reference to this controller. initialize registers this
	 * instance only when none is registered yet, so the first instance created stays registered.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	
	// CABECERA
	@FXML private Label lblNroRuc;
	@FXML private Label lblRazonSocial;
	@FXML private Label lblPeriodo;
	// TABLA
	@FXML private Label lblCantTotalCP;
	/**
	 * Gets the range text built in initPaginadorPreliminarVentas, while lblCantTotalCP gets only
	 * the bare total.
	 */
	@FXML private Label lblCantCP;
	/**
	 * Page-size choices. The selected item's valor is parsed with Integer.parseInt into
	 * ROWS_PER_PAGINA, so every valor in this combo must be a numeric string.
	 */
	@FXML private ComboBox<ComboItem> cboMostrar;
	/**
	 * Row selection is switched off in configuracionColumnasVentas, so values can only be read, or
	 * copied one cell at a time through the context menu of TEXTO_NEGRO_COLOR.
	 */
	@FXML private TableView<PreliminarRegistroVentasProperty> tblvDetallePreliminarRegVentas;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colInc;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colFechaEmision;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colFechaVctoPago;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colTipoCPDoc;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colSerieCPD;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colNroCPInicial;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colNroFinal;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colTipoDocIdentidad;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colNroDocIdentidad;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colApellNombRazSocial;
	/**
	 * The columns from this one through colTotalCP hold amounts that configuracionColumnasVentas
	 * reformats with two decimals and space grouping; the other columns show their text as
	 * received.
	 */
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colValFacturado;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colBiGravada;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colDsctoBi;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colIGVIPM;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colDsctoIgvIpm;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colMtoExonerado;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colMtoInafecto;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colISC;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colBIGravIvap;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colIvap;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colICBPER;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colOtrosTrib;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colTotalCP;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colMoneda;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colTipoCambio;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colFechaEmisionDocModif;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colTipoCPModif;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colSerieCPModif;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colNroCPModif;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colIDProyecto;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colMotivoNota;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colEstComp;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colValorFOB;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colValorOP;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colTipoOperacion;
	@FXML private TableColumn<PreliminarRegistroVentasProperty, String> colDamCp;
	/**
	 * Rows of the page on screen. fillTableRegistroVentas replaces this list with a new one on
	 * every load instead of editing it in place.
	 */
	private ObservableList<PreliminarRegistroVentasProperty> 	listaPreliminarRegistroVentas	= FXCollections.observableArrayList();
	@FXML
	private MenuButton btnExportar;
	/**
	 * Replaced in addToolTipTxt by an item built in code, so the action set in initialize attaches
	 * to that new item and not to the injected one.
	 */
	@FXML
	private CustomMenuItem btnExportarTxt;
	/**
	 * Replaced in the same way by addToolTip before initialize sets its action.
	 */
	@FXML
	private CustomMenuItem btnExportarCsv;
	/**
	 * Last request built by obtenerFiltro. pageNext changes only its page, so buscar or
	 * mostrarRegistros must have set it before the paginator moves, or pageNext fails on null.
	 */
	private BusquedaRCERequest filtro;
	@FXML
	private Pagination paginador;
	@FXML
	private Button btnRegresar;
	/**
	 * Page size used both in the request and in the paginator arithmetic. It starts at 10 and is
	 * overwritten from cboMostrar on every buscar and mostrarRegistros.
	 */
	private int ROWS_PER_PAGINA	= 10;
	/**
	 * Index, not value, of the combo item that buscar selects as the default page size, which is
	 * the second entry of the list.
	 */
	private static final int UND = 1;
	/**
	 * Period as received. Its first four characters and the next two form the header text, and the
	 * whole string is sent as perPeriodoTributario.
	 */
	private String periodoSeleccionado;
	/**
	 * Register code passed unchanged to the facade on every query.
	 */
	private String codTipoRegistro;
	// Cuando cambia el combo de la cantidad a mostrar
	public final ChangeListener<ComboItem> ListenerCantidadMostrar = (obs, oldval, newVal) -> {
		try {
			// Any change of page size restarts at page 0, because the page index in use may not
			// exist once the size changes.
			mostrarRegistros(0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	};
	/**
	 * One factory shared by every column. Each call builds a new cell with its own ContextMenu and
	 * Copiar item, so no menu is shared between cells.
	 */
	public static final Callback<TableColumn<PreliminarRegistroVentasProperty, String>, TableCell<PreliminarRegistroVentasProperty, String>> TEXTO_NEGRO_COLOR = new Callback<TableColumn<PreliminarRegistroVentasProperty, String>, TableCell<PreliminarRegistroVentasProperty, String>>() {
		
		@Override
		public TableCell<PreliminarRegistroVentasProperty, String> call(final TableColumn<PreliminarRegistroVentasProperty, String> param) {
			
			final TableCell<PreliminarRegistroVentasProperty, String> tableCell = new TableCell<PreliminarRegistroVentasProperty, String>() {
				
				private final ContextMenu contextMenu = new ContextMenu();
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");
				{
					
					copiarMenuItem.setOnAction((ActionEvent event) -> {
						
						// getItem is read when the menu item is clicked, so the copied text is the
						// value shown at that moment, which for amount columns is the formatted
						// text with spaces rather than the raw amount.
						copiarTextoCelda(getItem());
					});
					
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}
				
				@Override
				protected void updateItem(final String item, final boolean empty) {
					
					super.updateItem(item, empty);
					// Empty cells arrive with a null item, so they pass this test too. They get
					// the same white style, no text and no context menu, which drops a menu left
					// over from an earlier row when the cell is reused.
					if (empty == false || item == null) {
						setText(item);
						setStyle("-fx-font-family: system; -fx-text-fill: black;-fx-border-color: #ccc; " + "-fx-background-color: WHITE; -fx-alignment: center;");
						setContextMenu(empty ? null : contextMenu);
						
					}
				}
			};
			return tableCell;
		}
	};
	
	/**
	 * Order matters here: the two addToolTip methods replace the export items before their
	 * setOnAction calls below, so the handlers land on the items actually shown in the menu.
	 */
	public void initialize(URL location, ResourceBundle resources) {
		// Registers this controller only if the dispatcher holds none, so a later instance does
		// not replace the first one.
		if(controllers.getControladorPreliminarRegistroVentas() == null) {
			controllers.setControladorPreliminarRegistroVentas(this);
		}
		configuracionColumnasVentas();
		addToolTipTxt();
		addToolTip();
		ColorNegroText();
		btnRegresar.setOnAction(event -> {
			Navigator.irTabGeneracionRegistro();
		});
		// The TXT item passes 0 and the CSV item passes 1 to ticket as the file type.
		btnExportarTxt.setOnAction(event -> {
			ticket(0);
		});
		btnExportarCsv.setOnAction(event -> {
			ticket(1);
		});
		// Each page change fetches that page with the current filtro. Exceptions rethrown by
		// pageNext stop here and are only printed, so the table keeps what it showed before.
		paginador.currentPageIndexProperty().addListener((obs, oldIndex, newIndex) -> {
            try {
				pageNext(newIndex.intValue());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
        });
		// The page-size listener is not attached yet, because buscar adds it after its own
		// selection, so filling the combo here triggers no query.
		Utilitario.poblarComboMostrar(cboMostrar, Utilitario.listaMostrar());
	}
	
	private void ticket(int tipoArchivo) {
		
		
	}
	
	/**
	 * Entry point once the screen is shown. It stores the period and register code used by every
	 * later query, fills the header and loads page 0. The period must be at least six characters
	 * long, or the substring calls throw StringIndexOutOfBoundsException.
	 */
	public void iniciarPreliminarRegistroVentas(String periodoSeleccionado, String codTipoRegistro) {
		this.periodoSeleccionado = periodoSeleccionado;
		this.codTipoRegistro = codTipoRegistro;
		// RUC and name come from static state of IntegradorDesktopApp, which must already hold the
		// logged-in user before this call.
		String ruc = IntegradorDesktopApp.numRuc;
		String razonSocial = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
		String periodo = periodoSeleccionado.substring(0, 4) + "/" + periodoSeleccionado.substring(4, 6);
		lblNroRuc.setText(ruc);	    
		lblRazonSocial.setText(razonSocial);
		lblPeriodo.setText(periodo);
		buscar(0);
	}
	
	private void configuracionColumnasVentas() {
		
		// A null selection model disables row selection entirely, so clicks do not highlight rows.
		tblvDetallePreliminarRegVentas.setSelectionModel(null);
		
		// Text columns wrap the row's string in a new SimpleObjectProperty on each call, so the
		// table shows a snapshot of the getter's value and does not observe later changes to the
		// row.
		colInc			      			  	.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColInc()));
		colFechaEmision     		    		.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColFechaEmision()));
		colFechaVctoPago     		  	    	.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColFechaVctoPago()));
		colTipoCPDoc	        		  	  	.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColTipoCPDoc()));
		colSerieCPD	        		  	  		.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColSerieCPD()));
		colNroCPInicial     		    		.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColNroCPInicial()));
		colNroFinal		    				    .setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColNroFinal()));
		colTipoDocIdentidad     			    .setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColTipoDocIdentidad()));
		colNroDocIdentidad    				    .setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColNroDocIdentidad()));
		colApellNombRazSocial      			    .setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColApellNombRazSocial()));
		// An empty amount shows as empty. Otherwise the text is parsed as a double, formatted with
		// grouping and two decimals, and its commas become spaces. With a default locale that
		// groups by comma, 1234567.5 shows as 1 234 567.50. A non-numeric value throws
		// NumberFormatException while the cell is built.
		colValFacturado   			  		    .setCellValueFactory(cellData -> new SimpleObjectProperty<>(((!cellData.getValue().getColValFacturado().isEmpty()))?String.format("%,.2f", new Double(cellData.getValue().getColValFacturado())).replace(",", " ") : ""));
		colBiGravada 			 		  	    .setCellValueFactory(cellData -> new SimpleObjectProperty<>(((!cellData.getValue().getColBiGravada().isEmpty()))?String.format("%,.2f", new Double(cellData.getValue().getColBiGravada())).replace(",", " ") : ""));
		colDsctoBi  			 		  	    .setCellValueFactory(cellData -> new SimpleObjectProperty<>(((!cellData.getValue().getColDsctoBi().isEmpty()))?String.format("%,.2f", new Double(cellData.getValue().getColDsctoBi())).replace(",", " ") : ""));
		colIGVIPM   			 		  	    .setCellValueFactory(cellData -> new SimpleObjectProperty<>(((!cellData.getValue().getColIGVIPM().isEmpty()))?String.format("%,.2f", new Double(cellData.getValue().getColIGVIPM())).replace(",", " ") : ""));
		colDsctoIgvIpm   			  	  	    .setCellValueFactory(cellData -> new SimpleObjectProperty<>(((!cellData.getValue().getColDsctoIgvIpm().isEmpty()))?String.format("%,.2f", new Double(cellData.getValue().getColDsctoIgvIpm())).replace(",", " ") : ""));
		colMtoExonerado  			     	    .setCellValueFactory(cellData -> new SimpleObjectProperty<>(((!cellData.getValue().getColMtoExonerado().isEmpty()))?String.format("%,.2f", new Double(cellData.getValue().getColMtoExonerado())).replace(",", " ") : ""));
		colMtoInafecto  			  	  	    .setCellValueFactory(cellData -> new SimpleObjectProperty<>(((!cellData.getValue().getColMtoInafecto().isEmpty()))?String.format("%,.2f", new Double(cellData.getValue().getColMtoInafecto())).replace(",", " ") : ""));
		colISC  			  				    .setCellValueFactory(cellData -> new SimpleObjectProperty<>(((!cellData.getValue().getColISC().isEmpty()))?String.format("%,.2f", new Double(cellData.getValue().getColISC())).replace(",", " ") : ""));
		colBIGravIvap     					    .setCellValueFactory(cellData -> new SimpleObjectProperty<>(((!cellData.getValue().getColBIGravIvap().isEmpty()))?String.format("%,.2f", new Double(cellData.getValue().getColBIGravIvap())).replace(",", " ") : ""));
		colIvap   			  				    .setCellValueFactory(cellData -> new SimpleObjectProperty<>(((!cellData.getValue().getColIvap().isEmpty()))?String.format("%,.2f", new Double(cellData.getValue().getColIvap())).replace(",", " ") : ""));
		colICBPER  				  		      	.setCellValueFactory(cellData -> new SimpleObjectProperty<>(((!cellData.getValue().getColICBPER().isEmpty()))?String.format("%,.2f", new Double(cellData.getValue().getColICBPER())).replace(",", " ") : ""));
		colOtrosTrib   				  	  		.setCellValueFactory(cellData -> new SimpleObjectProperty<>(((!cellData.getValue().getColOtrosTrib().isEmpty()))?String.format("%,.2f", new Double(cellData.getValue().getColOtrosTrib())).replace(",", " ") : ""));
		colTotalCP   			 		  	    .setCellValueFactory(cellData -> new SimpleObjectProperty<>(((!cellData.getValue().getColTotalCP().isEmpty()))?String.format("%,.2f", new Double(cellData.getValue().getColTotalCP())).replace(",", " ") : ""));
		// From here on, columns are shown exactly as mapped. This includes the exchange rate, the
		// FOB value and the free-operation value, which are not reformatted.
		colMoneda     			  			    .setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColMoneda()));
		colTipoCambio     					    .setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColTipoCambio()));
		colFechaEmisionDocModif     		    .setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColFechaEmisionDocModif()));
		colTipoCPModif     					    .setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColTipoCPModif()));
		colSerieCPModif						    .setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColSerieCPModif()));
		colNroCPModif  					  		.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColNroCPModif()));
		colIDProyecto   			 		  	.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColIDProyecto()));
		colMotivoNota   			 		  	.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColMotivoNota()));
		colEstComp   			 		  		.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColEstComp()));
		colValorFOB  					    	.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColValorFOB()));
		colValorOP   			  	  			.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColValorOP()));
		colTipoOperacion   			  			.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColTipoOperacion()));
		colDamCp   			 		  	    	.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColDamCp()));
		
	}

	/**
	 * Maps every comprobante of the response to one row of display strings, keeping the order
	 * received. Any exception is logged with its message only and rethrown, so the callers decide
	 * what the screen shows.
	 */
	public List<PreliminarRegistroVentasProperty> dataPreliminarRegistroVentas(DetallePreliminarVentasRegistradoResponse response) throws Exception{
		try {
			List<PreliminarRegistroVentasProperty> lista = new ArrayList<>();
			List<DetallePreliminarVentasRegistradoResponse.Comprobantes> comprobantesLibrosVentas = response.getComprobantes();
			DetallePreliminarVentasRegistradoResponse.Totales total = response.getTotales();
			// Each comprobante becomes one row with its own amounts. A null comprobantes list
			// throws when it is used.
			for(DetallePreliminarVentasRegistradoResponse.Comprobantes item : comprobantesLibrosVentas) {
			    // Each nullable field becomes an empty string, so neither the table nor the amount
			    // formatting ever sees null. Non-null values go through toString, so amounts carry
			    // whatever text their own type produces.
			    String  colInc			      			= 	(null != item.getInc()) 					 	  ? item.getInc().toString() 					 	 : "";
			    String  colFechaEmision			    	= 	(null != item.getFecEmision()) 					  ? item.getFecEmision().toString() 			  	 : "";
			    String  colFechaVctoPago				= 	(null != item.getFecVencPag()) 					  ? item.getFecVencPag().toString() 			  	 : "";
			    String  colTipoCPDoc		    		= 	(null != item.getCodTipoCDP()) 					  ? item.getCodTipoCDP().toString() 			  	 : "";
			    String  colSerieCPD     				= 	(null != item.getNumSerieCDP())					  ? item.getNumSerieCDP().toString() 			  	 : "";
			    String  colNroCPInicial					= 	(null != item.getNumCDP()) 						  ? item.getNumCDP().toString() 			  	 	 : "";
			    String  colNroFinal    			  		= 	(null != item.getNumCDPRangoFinal())			  ? item.getNumCDPRangoFinal().toString() 		 : "";
			    String  colTipoDocIdentidad				= 	(null != item.getCodTipoDocIdentidad())		 	  ? item.getCodTipoDocIdentidad().toString() 	 : "";
			    String  colNroDocIdentidad      		= 	(null != item.getNumDocIdentidad())		   		  ? item.getNumDocIdentidad().toString() 		 : "";
			    String  colApellNombRazSocial			= 	(null != item.getNomRazonSocialCliente()) 		  ? item.getNomRazonSocialCliente().toString()   : "";
			    String  colValFacturado    	     		= 	(null != item.getMtoValFactExpo())	 	  		  ? item.getMtoValFactExpo().toString() 		 : "";
			    String  colBiGravada	 				= 	(null != item.getMtoBIGravada())					  ? item.getMtoBIGravada().toString() 			 : "";
			    String  colDsctoBi		 	      		= 	(null != item.getMtoDsctoBI())					  ? item.getMtoDsctoBI().toString() 			 : "";
			    String  colIGVIPM 	     				= 	(null != item.getMtoIGV())		  			   	  ? item.getMtoIGV().toString() 				 : "";
			    String  colDsctoIgvIpm    	     		= 	(null != item.getMtoDsctoIGV())	 		 	  ? item.getMtoDsctoIGV().toString() 	 		 : "";
			    String  colMtoExonerado	 				= 	(null != item.getMtoExonerado())				  	  ? item.getMtoExonerado().toString() 			 : "";
			    String  colMtoInafecto  	      		= 	(null != item.getMtoInafecto())				  	  ? item.getMtoInafecto().toString() 			 : "";
			    String  colISC		     				= 	(null != item.getMtoISC())					   	 	  ? item.getMtoISC().toString() 				 : "";
			    String  colBIGravIvap			     	= 	(null != item.getMtoBIIvap())					   	  ? item.getMtoBIIvap().toString() 			 : "";
			    String  colIvap				      		= 	(null != item.getMtoIvap())						  ? item.getMtoIvap().toString() 		   		 : "";
			    String  colICBPER				      		= 	(null != item.getMtoIcbper())				       	  ? item.getMtoIcbper().toString() 		     : "";
			    String  colOtrosTrib				      	= 	(null != item.getMtoOtrosTribCargos())			  ? item.getMtoOtrosTribCargos().toString()     : "";
			    String  colTotalCP				      		= 	(null != item.getMtoTotalCP())					  ? item.getMtoTotalCP().toString() 			 : "";
			    String  colMoneda				      		= 	(null != item.getCodMoneda())					  ? item.getCodMoneda().toString() 				 : "";
			    String  colTipoCambio			      		= 	(null != item.getMtoTipoCambio())			 	  ? item.getMtoTipoCambio().toString() 			 : "";
				// The four modified-document fields stay empty unless the voucher carries at least
				// one referenced document.
				String  colFechaEmisionDocModif 	  	= 	"";
				String  colTipoCPModif 					= 	"";
				String  colSerieCPModif		  			= 	"";
				String  colNroCPModif		  			= 	"";
			    String  colIDProyecto				    = 	(null != item.getCodIdProyecto())			 	  ? item.getCodIdProyecto().toString() 			 : "";
			    String  colMotivoNota			      		= 	(null != item.getCodTipoMotivoNota())			  ? item.getCodTipoMotivoNota().toString() 		 : "";
			    String  colEstComp 					  	= 	(null != item.getCodEstadoComprobante())		  ? item.getCodEstadoComprobante().toString() 	 : "";
			    String  colValorFOB				      	= 	(null != item.getMtoValorFob())			 	  ? item.getMtoValorFob().toString() 			 : "";
			    String  colValorOP				      		= 	(null != item.getMtoValorOpGratuitas())		  ? item.getMtoValorOpGratuitas().toString()    : "";
			    String  colTipoOperacion	      			= 	(null != item.getTipoOperacion())				  ? item.getTipoOperacion().toString() 			 : "";
			    String  colDamCp				        	= 	(null != item.getNumCDPAsocDam())				  ? item.getNumCDPAsocDam().toString() 			 : "";
			    
			    
			    // Only the first referenced document is shown, even when the list holds several.
			    if(null!=item.getDocumentoMod()  && !item.getDocumentoMod().isEmpty()) {
			    	// The referenced document's emission date arrives as yyyy-MM-dd and is
			    	// rewritten as dd/MM/yyyy through Utilitario.convertFechaBD. A null or empty
			    	// value stays empty.
			    	colFechaEmisionDocModif 	  		= 	Util.isNullorEmptyString(item.getDocumentoMod().get(0).getFecEmisionMod())    		? "" : Utilitario.convertFechaBD(item.getDocumentoMod().get(0).getFecEmisionMod(), "yyyy-MM-dd", "dd/MM/yyyy");
			    	colTipoCPModif 					= 	Util.isNullorEmptyString(item.getDocumentoMod().get(0).getCodTipoCDPMod())     	? "" : item.getDocumentoMod().get(0).getCodTipoCDPMod();
			    	colSerieCPModif		  			= 	Util.isNullorEmptyString(item.getDocumentoMod().get(0).getNumSerieCDPMod()) 		? "" : item.getDocumentoMod().get(0).getNumSerieCDPMod();
			    	colNroCPModif		  			= 	Util.isNullorEmptyString(item.getDocumentoMod().get(0).getNumCDPMod())  			? "" : item.getDocumentoMod().get(0).getNumCDPMod();
			    }
			    
			    // All 36 arguments are Strings, so a wrongly ordered pair still compiles. The
			    // order here must match the constructor's parameters, or values appear under the
			    // wrong column.
			    lista.add(new PreliminarRegistroVentasProperty(
			    		colInc					 	     ,     
			    		colFechaEmision		 		     ,    
			    		colFechaVctoPago			     ,    
			    		colTipoCPDoc	    		     ,    
			    		colSerieCPD  				     ,    
			    		colNroCPInicial				     ,    
			    		colNroFinal    			  		 ,    
			    		colTipoDocIdentidad			     ,    
			    		colNroDocIdentidad  		     ,    
			    		colApellNombRazSocial		     ,    
			    		colValFacturado    	     		 ,    
			    		colBiGravada	 				 ,    
			    		colDsctoBi		 	      		 ,    
			    		colIGVIPM 	     				 ,    
			    		colDsctoIgvIpm    	     		 ,    
			    		colMtoExonerado	 				 ,    
			    		colMtoInafecto  	      		 ,    
			    		colISC		     				 ,    
			    		colBIGravIvap			     	 ,    
			    		colIvap				      		 ,    
			    		colICBPER				      	 ,    
			    		colOtrosTrib				     ,    
			    		colTotalCP				      	 ,    
			    		colMoneda				      	 ,    
			    		colTipoCambio			      	 ,    
			    		colFechaEmisionDocModif 	  	 ,    
			    		colTipoCPModif 					 ,    
			    		colSerieCPModif		  			 ,    
			    		colNroCPModif		  			 ,    
			    		colIDProyecto				     ,    
			    		colMotivoNota			      	 ,    
			    		colEstComp 					  	 ,    
			    		colValorFOB				      	 ,    
			    		colValorOP				      	 ,    
			    		colTipoOperacion	      		 ,    
			    		colDamCp	
			    ));	
			}
			return lista;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}
	
	private void buscar(Integer page){
		try {
			// Paginator and table are emptied first, so a failed query leaves an empty screen and
			// a zero total rather than the previous results.
			initPaginadorPreliminarVentas(0, 0);
			fillTableRegistroVentas(new ArrayList<>());
			//Cargar cantidad de registros a mostrar
			cboMostrar.getSelectionModel().selectedItemProperty().removeListener(ListenerCantidadMostrar);			//Quitar escuchador
			// The listener is detached around this programmatic selection, so picking the default
			// does not fire mostrarRegistros and a second query. Removing it before adding also
			// keeps it registered only once across repeated calls.
			cboMostrar.getSelectionModel().select(UND);
			// The page size must be known before obtenerFiltro runs, because obtenerFiltro copies
			// it into perPage.
			ROWS_PER_PAGINA = Integer.parseInt(cboMostrar.getSelectionModel().getSelectedItem().getValor());
			cboMostrar.getSelectionModel().selectedItemProperty().addListener(ListenerCantidadMostrar);				//Agregamos un escuchador
			// The operation type is fixed at 1 for every request on this screen.
			int codTipoOpeProp = 1;
			filtro = obtenerFiltro(codTipoOpeProp, page);
			// The first argument is a fixed code, sent unchanged by every query on this screen.
			DetallePreliminarVentasRegistradoResponse response = detallePreliminarVentasFacade.consultarDetallePrelVentasRegistro("140000", codTipoRegistro, filtro);
			List<PreliminarRegistroVentasProperty> lista = dataPreliminarRegistroVentas(response);
			// The paginator is rebuilt from the server's total and not from the size of lista, so
			// the page count covers every matching voucher and not just this page.
			initPaginadorPreliminarVentas(page, response.getPaginacion().getTotalRegistros());
			fillTableRegistroVentas(lista);
		} catch (Exception e) {
			// Errors are logged and printed. The screen keeps the empty state set at the start of
			// the method.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}

	//Mostrar registros cuando se cambia la cantidad de registros a mostrar
	private void mostrarRegistros(final Integer page){
		// Same load as buscar, but it keeps the page size the user just picked instead of
		// selecting the default. It leaves the listener alone, because that listener is what calls
		// this method.
		try {
			initPaginadorPreliminarVentas(0, 0);
			fillTableRegistroVentas(new ArrayList<>());
			ROWS_PER_PAGINA = Integer.parseInt(cboMostrar.getSelectionModel().getSelectedItem().getValor());
			int codTipoOpeProp = 1;
			filtro = obtenerFiltro(codTipoOpeProp, page);
			DetallePreliminarVentasRegistradoResponse response = detallePreliminarVentasFacade.consultarDetallePrelVentasRegistro("140000", codTipoRegistro, filtro);
			List<PreliminarRegistroVentasProperty> lista = dataPreliminarRegistroVentas(response);
			initPaginadorPreliminarVentas(page, response.getPaginacion().getTotalRegistros());
			fillTableRegistroVentas(lista);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Sets the page count, the current index and the range label. For page index 2, total 45 and
	 * 10 rows, inicio is 21, fin is 30 and there are 5 pages. For page 4, inicio is 41, acumulado
	 * is 50 and fin is clamped to 45.
	 */
	private void initPaginadorPreliminarVentas(int paginaActual, int totalFilas) {
		int filas = totalFilas;
		// With no rows the range starts at 0 instead of 1, so the label reads from 0 to 0 of 0.
		int inicio = (totalFilas == 0) ? totalFilas : paginaActual * ROWS_PER_PAGINA + 1;
		int acumulado = (paginaActual + 1) * ROWS_PER_PAGINA;
		// The last page may be partial, so the end of the range is capped at the total.
		int fin = (acumulado <= totalFilas) ? acumulado : totalFilas;
		// Integer pages are rounded up, so 45 rows at 10 per page give 5 pages, and 0 rows give 0
		// pages.
		int totalPage = (int) (Math.ceil(filas * 1.0 / ROWS_PER_PAGINA));
		paginador.setPageCount(totalPage);
		paginador.setCurrentPageIndex(paginaActual);
		lblCantCP.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
		lblCantTotalCP.setText(String.valueOf(filas));
		// The paginator is hidden when the query matched nothing.
		if (filas > 0) {
			paginador.setVisible(true);
		} else {
			paginador.setVisible(false);
		}
	}

	/**
	 * Builds a new request from the logged-in RUC, the stored period, the desktop origin code, the
	 * given operation type and page, and the current ROWS_PER_PAGINA. Both btnLimpiar fields are
	 * sent as null. The result is also stored in filtro, which pageNext later reuses.
	 */
	private BusquedaRCERequest obtenerFiltro(int codTipoOpeProp, int pageProp){
		final String numRuc = IntegradorDesktopApp.numRuc;
		final String perPeriodoTributario = this.periodoSeleccionado;
		final Integer codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP;
		final Integer codTipoOpe = codTipoOpeProp;
		final Integer btnLimpiarMaxPage = null;
		final Integer btnLimpiarMax = null;
		final Integer page = pageProp;
		final Integer perPage = this.ROWS_PER_PAGINA;
		filtro = BusquedaRCERequest.builder()
				.numRuc(numRuc)
				.perPeriodoTributario(perPeriodoTributario)
				.codTipoOpe(codTipoOpe)
                .btnLimpiarMaxPage(btnLimpiarMaxPage)
                .btnLimpiarMax(btnLimpiarMax)
                .page(page)
                .perPage(perPage)
                .codOrigenEnvio(codOrigenEnvio)
                .build();
		return filtro;
	}
	
	private void pageNext(int page) throws Exception {
		try {
			
			// Only the page changes, so perPage stays the size in force at the last buscar or
			// mostrarRegistros.
			filtro.setPage(page); // PARA EL PAGINADOR!
			DetallePreliminarVentasRegistradoResponse response = detallePreliminarVentasFacade.consultarDetallePrelVentasRegistro("140000", codTipoRegistro, filtro);
			List<PreliminarRegistroVentasProperty> lista = dataPreliminarRegistroVentas(response);
			initPaginadorPreliminarVentas(page, response.getPaginacion().getTotalRegistros());
			fillTableRegistroVentas(lista);
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			// Rethrown to the paginator listener, which prints it. The table and paginator keep
			// the previous page.
			throw e;
		}
	}
	
	private void fillTableRegistroVentas(List<PreliminarRegistroVentasProperty> lista) {
		
		// The table first points at a throwaway empty list, so the clear below empties that list
		// and not the previous page's list.
		tblvDetallePreliminarRegVentas.setItems(FXCollections.observableArrayList(new ArrayList<>()));
		listaPreliminarRegistroVentas = FXCollections.observableArrayList();
		listaPreliminarRegistroVentas.addAll(lista);
		tblvDetallePreliminarRegVentas.getItems().clear();
		tblvDetallePreliminarRegVentas.setItems(listaPreliminarRegistroVentas);
		// refresh makes every visible cell run updateItem again, so styles and context menus match
		// the new rows.
		tblvDetallePreliminarRegVentas.refresh();
		
	}

	private void addToolTip() {
		  
		    try {
			   // Builds the CSV item in code with a Label as its content, replacing whatever was
			   // injected into the field.
			   this.btnExportarCsv = new CustomMenuItem(new Label("CSV"));
			   Tooltip tooltip = new Tooltip("Archivo plano, separado por comas");
			   tooltip.getStyleClass().add("ttipDeclaraciones");
			   // The tooltip goes on the label content, because a MenuItem is not a Node and
			   // Tooltip.install needs a Node.
			   Tooltip.install(this.btnExportarCsv.getContent(), tooltip);	
			   // Appended after the menu's existing items. initialize calls addToolTipTxt first,
			   // so TXT comes before CSV.
			   btnExportar.getItems().add(this.btnExportarCsv);
		    } catch (Exception e) {
		    	LOGGER.error("Error al mostrar detalle:" , e);
		    } 
		  }

	/**
	 * Same construction as addToolTip, for the TXT export item.
	 */
	private void addToolTipTxt() {
	  
	    try {
		   this.btnExportarTxt = new CustomMenuItem(new Label("TXT"));
		   Tooltip tooltip = new Tooltip("Archivo plano, separado por palotes");
		   tooltip.getStyleClass().add("ttipDeclaraciones");
		   Tooltip.install(this.btnExportarTxt.getContent(), tooltip);	
		   btnExportar.getItems().add(this.btnExportarTxt);
	    } catch (Exception e) {
	    	LOGGER.error("Error al mostrar detalle:" , e);
	    } 
	  }
	
	private static void copiarTextoCelda(final String texto) {
		
		// Cells without a value copy nothing and leave the clipboard as it was.
		if (texto != null) {
			// Replaces the whole system clipboard content with the plain string.
			final Clipboard clipboard = Clipboard.getSystemClipboard();
			final ClipboardContent content = new ClipboardContent();
			content.putString(texto);
			clipboard.setContent(content);
		}
	}
   
	/**
	 * Gives every column the shared black-text factory. This is separate from the cell value
	 * factories, so it does not depend on configuracionColumnasVentas having run first.
	 */
	public void ColorNegroText() {
		
		
		colInc			      			  	.setCellFactory(TEXTO_NEGRO_COLOR);
		colFechaEmision     		    	.setCellFactory(TEXTO_NEGRO_COLOR);
		colFechaVctoPago     		  	    .setCellFactory(TEXTO_NEGRO_COLOR);
		colTipoCPDoc	        		  	.setCellFactory(TEXTO_NEGRO_COLOR);
		colSerieCPD	        		  		.setCellFactory(TEXTO_NEGRO_COLOR);
		colNroCPInicial     		    	.setCellFactory(TEXTO_NEGRO_COLOR);
		colNroFinal		    				.setCellFactory(TEXTO_NEGRO_COLOR);
		colTipoDocIdentidad     			.setCellFactory(TEXTO_NEGRO_COLOR);
		colNroDocIdentidad    				.setCellFactory(TEXTO_NEGRO_COLOR);
		colApellNombRazSocial      			.setCellFactory(TEXTO_NEGRO_COLOR);
		colValFacturado   			  		.setCellFactory(TEXTO_NEGRO_COLOR);
		colBiGravada 			 		  	.setCellFactory(TEXTO_NEGRO_COLOR);
		colDsctoBi  			 		  	.setCellFactory(TEXTO_NEGRO_COLOR);
		colIGVIPM   			 		  	.setCellFactory(TEXTO_NEGRO_COLOR);
		colDsctoIgvIpm   			  	  	.setCellFactory(TEXTO_NEGRO_COLOR);
		colMtoExonerado  			     	.setCellFactory(TEXTO_NEGRO_COLOR);
		colMtoInafecto  			  	  	.setCellFactory(TEXTO_NEGRO_COLOR);
	    colISC  			  				.setCellFactory(TEXTO_NEGRO_COLOR);
		colBIGravIvap     					.setCellFactory(TEXTO_NEGRO_COLOR);
		colIvap   			  				.setCellFactory(TEXTO_NEGRO_COLOR);
		colICBPER  				  		  	.setCellFactory(TEXTO_NEGRO_COLOR);
		colOtrosTrib   				  	  	.setCellFactory(TEXTO_NEGRO_COLOR);
		colTotalCP   			 		  	.setCellFactory(TEXTO_NEGRO_COLOR);
		colMoneda     			  			.setCellFactory(TEXTO_NEGRO_COLOR);
		colTipoCambio     					.setCellFactory(TEXTO_NEGRO_COLOR);
		colFechaEmisionDocModif     		.setCellFactory(TEXTO_NEGRO_COLOR);
		colTipoCPModif     					.setCellFactory(TEXTO_NEGRO_COLOR);
		colSerieCPModif						.setCellFactory(TEXTO_NEGRO_COLOR);
		colNroCPModif  					  	.setCellFactory(TEXTO_NEGRO_COLOR);
		colIDProyecto   			 		.setCellFactory(TEXTO_NEGRO_COLOR);
		colMotivoNota   			 		.setCellFactory(TEXTO_NEGRO_COLOR);
		colEstComp   			 		  	.setCellFactory(TEXTO_NEGRO_COLOR);
		colValorFOB  					  	.setCellFactory(TEXTO_NEGRO_COLOR);
		colValorOP   			  	  		.setCellFactory(TEXTO_NEGRO_COLOR);
		colTipoOperacion   			  		.setCellFactory(TEXTO_NEGRO_COLOR);
		colDamCp   			 		  	    .setCellFactory(TEXTO_NEGRO_COLOR);
		
		
	}
	
}
