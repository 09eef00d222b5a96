/*
 * Shows stored comparison records in a paged JavaFX table and lets the user start a comparison,
 * open the file-load modal, clear the stored data, or go back to the proposal view. initialize
 * registers this controller with the dispatcher, puts the shared cell factory on every column,
 * wires the buttons and listeners, sets the value factories and fills the page-size combo. buscar
 * loads page 0, and the pagination listener calls pageNext for other pages. Both map the facade
 * response through dataCompararRCE, then call initPaginator and filtroTablaPropuestaRCE.
 * ROWS_PER_PAGINA is shared state: each query rereads it from the combo, and initPaginator and
 * obtenerFiltro use it, so the combo needs a selection before any load.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.io.IOException;
import java.math.RoundingMode;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.util.Callback;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaCompararResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.CompararFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.EstadoEnvioTicketFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PropuestaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.CompararService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.CompararServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.CompararDocumentoProperty;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorCompararDocumento extends ControladorFormularioMIGE_RCE  {

	private static final Logger LOGGER = Logger.getLogger(ControladorCompararDocumento.class);

	/**
	 * Singleton dispatcher; initialize registers this instance only when no controller is
	 * registered yet, so the first instance created stays the registered one.
	 */
	private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

	private EstadoEnvioTicketFacade estadoEnvioTicketFacade = EstadoEnvioTicketFacade.getInstance();

	private PropuestaFacade propuestaFacade = PropuestaFacade.getInstance();

	/**
	 * Own service instance, used here only by limpiarDocumento to delete the stored comparison
	 * records.
	 */
	private CompararService service = new CompararServiceImpl();

	/**
	 * Holds the last request built by obtenerFiltro, which both assigns this field and returns it.
	 */
	private BusquedaRCERequest filtro;

	@FXML
	private TableView<CompararDocumentoProperty> tvCompararRCE;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colFecEmision;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colFecVencPag;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colCodTipoCDP;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colNumSerieCDP;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colAnio;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colNumCDP;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colNumCDPRangoFinal;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colCodTipoDocIdentidad;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colNumDocIdentidad;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colNomRazonSocial;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colBIDG;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colIGVDG;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colBIDGNG;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colIGVDGNG;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colBIDNG;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colIGVDNG;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colValorNG;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colMtoISC;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colMtoIcbp;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colMtoOtrosTrib;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colMtoTotalCP;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colCodMoneda;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colMtoTipoCambio;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colFecEmisionMod;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colCodTipoCDPMod;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colNumSerieCDPMod;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colCodDamDsi;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colNroModificado;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colClasifBss;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colIDParticipes;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colPorcBart;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colIMB;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colCarOrig;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colDetraccion;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colTipoNota;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colEstComp;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colIncal;

	@FXML
	private TableColumn<CompararDocumentoProperty, String> colCLU;

	/**
	 * Backing list of the table; filtroTablaPropuestaRCE replaces it with a new list on each load,
	 * so a reference kept to an older list no longer reflects the table.
	 */
	private ObservableList<CompararDocumentoProperty> compararDocumento = FXCollections.observableArrayList();

	@FXML
    private ComboBox<ComboItem> cbCantidadMostrarRegistro;

	@FXML
	private Pagination paginador;

	@FXML
	private Label lblCantRegistros;

	@FXML
    private Button btnDescargarArchivoPlano,btnComparar,btnCancelar,btnLimpiar,btnCerrar;

	/**
	 * Page size, 10 until the first query replaces it with the value selected in
	 * cbCantidadMostrarRegistro.
	 */
	private int ROWS_PER_PAGINA = 10;
    /**
     * Page number passed to obtenerFiltro when checking whether the proposal has records.
     */
    private static final int UND = 1;

    private String numeroTicket;
    private OpenModal openM = new OpenModal();

	private CompararFacade compararFacade = CompararFacade.getInstance();

	/**
	 * Ticket returned by the last procesarComparacion call; null when the facade returns none.
	 */
	private Ticket ticketComparar;
	private Ticket ticketCarga;


	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Registers only when the slot is empty, so a later instance does not replace an earlier
		// one.
		if (controllers.getControladorCompararDocumento() == null) {
			controllers.setControladorCompararDocumento(this);
        }

        // Every column gets the shared factory, so each cell has black centred text and a
        // right-click "Copiar" menu.
        ColorNegroText();

        btnDescargarArchivoPlano.setStyle("-fx-background-color: #ff00ff; ");
        btnCerrar.setStyle("-fx-background-color: #cccccc; ");

		// Cancel clears the table and deletes the stored comparison data before navigating back;
		// Cerrar below only navigates and keeps the data.
		btnCancelar.setOnAction(e -> {
            limpiarDocumento();
            volverTabPropuestaRCE();
        });

		btnCerrar.setOnAction(e -> 	volverTabPropuestaRCE() );

		// "COMP" is handed to the load controller's iniciarProceso as the process code once the
		// proposal check passes.
		btnDescargarArchivoPlano.setOnAction(e ->
		irModalCargaArchivo("COMP")
		);

		btnLimpiar.setOnAction(e -> {
            limpiarDocumento();
		});

		/**COMPARAR**/
		btnComparar.setOnAction(event -> {
			compararDocumentos();
		});


        // Fires on every page index change, including one made by initPaginator when the new index
        // differs from the current one; pageNext then queries that zero-based page. Errors are
        // only printed, so a failed page leaves the previous rows on screen.
        paginador.currentPageIndexProperty().addListener((observable, oldValue, newValue) -> {
                try {
                    pageNext(newValue.intValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
        });

        // Any change of the page size reruns buscar from page 0. This includes the programmatic
        // select in limpiarDocumento, so a size change always returns the user to the first page.
        cbCantidadMostrarRegistro.valueProperty().addListener(new ChangeListener<Object>() {

            @Override
            public void changed(ObservableValue<?> observable, Object oldValue, Object newValue) {
                buscar();
            }
        });

		// Value factories are set before the combo is filled, so any load that the combo listener
		// triggers renders with them.
		configureCollumns();
		cargarCombos();

	}


	/**
	 * Asks the facade to start a comparison for the logged user's RUC and the current period. Only
	 * when a non-empty ticket number comes back does it show the confirmation and clear the
	 * screen. A null ticket or empty number leaves the table as it is, and exceptions are only
	 * printed.
	 */
	private void compararDocumentos() {
		try {
			String numTicket = null;
			String perPeriodoTributario = VariablesGlobales.periodo;
			String codOrigenEnvio = "";

			ticketComparar = compararFacade.procesarComparacion(Utilitario.obtenerUsuarioBean().getNumRUC(), perPeriodoTributario);
			if (ticketComparar != null) {
				numTicket = ticketComparar.getNumTicket();
			 }

		    if (!Utilitario.isNullorEmptyString(numTicket)){
			    // The {numeroTicket} placeholder in the message is replaced with the returned
			    // ticket number before display.
			    Utilitario.mostrarMensajeAlerta(btnDescargarArchivoPlano.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Se ha iniciado correctamente la comparación de los registros. El número de ticket generado es {numeroTicket}, para verificar el estado de la comparación del presente Ticket puede consultarlo a través de la opción Estado de envío de ticket RCE".replace("{numeroTicket}", numTicket));
			    ticketCarga = null;
			    // Besides clearing the table, this deletes the stored records and reselects the
			    // page size, which can trigger another buscar.
			    limpiarDocumento();
		    }
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

    /**
     * Loads the zero-based page chosen in the paginator. Unlike buscar, it expects getPaginacion()
     * to be non-null and does not touch the button states. A failure is logged and rethrown to the
     * pagination listener, which prints it.
     */
    private void pageNext(int page) throws  Exception {
		try {
			String numRuc = IntegradorDesktopApp.numRuc;
			String periodo = VariablesGlobales.periodo;
			// Rereads the page size from the combo, so an empty selection throws here before any
			// query.
			ROWS_PER_PAGINA = Integer.parseInt(cbCantidadMostrarRegistro.getSelectionModel().getSelectedItem().getValor());
			ListaCompararResponse response = compararFacade.buscar(numRuc, periodo, page, ROWS_PER_PAGINA);

			List<CompararDocumentoProperty> lista = dataCompararRCE(response);
			// The index passed here is already the current page, so setting it again does not fire
			// the listener a second time.
			initPaginator(page, response.getPaginacion().getTotalRegistros());
			filtroTablaPropuestaRCE(lista);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
    }

	/**
	 * Opens the file-load modal only when the first proposal page with operation type 1 reports at
	 * least one record; otherwise it shows the error alert. The controller gets the process code
	 * before the modal opens, so iniciarProceso runs before the user sees it.
	 */
	private void irModalCargaArchivo(String proceso) {
		final int codTipoOpeProp = 1;
        try {
			filtro = obtenerFiltro(codTipoOpeProp, UND);
			ListaPropuestaResponse response = propuestaFacade.busquedaCP(filtro);
			// An Integer total of null would fail on unboxing in the comparison; the catch below
			// only prints it, and no modal or alert appears.
			Integer contador = response.getPaginacion().getTotalRegistros();
			if (contador>0){

	            FXMLArchivo<ControladorCargaArchivos> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE(ControladorCargaArchivos.class, RutasFormulario.PATH_CARGA_ARCHIVOS);
	            fxml.getController().iniciarProceso(proceso);
	            // The modal is attached to the parent of btnComparar.
	            OpenModal.open(btnComparar.getParent(), fxml.getScene());
			}else{
				Cus13_Excep_01();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

    }


	/**
	 * Shows the alert on the main controller's scene, reached through ControllerFactory, rather
	 * than on this view's scene.
	 */
	private void Cus13_Excep_01() {
		Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "ERROR", null,
				"El proceso de comparación no se puede realizar por no existir información en la propuesta");
	}


	/**
	 * Builds a search request with the app RUC, the period from ConstantesFormulario.PERIODO, the
	 * given operation type and page, and the current ROWS_PER_PAGINA. All text filters are empty
	 * and both btnLimpiar bounds are null. For example, the call (1, UND) yields page 1 with
	 * perPage 10 unless a query has already changed the page size.
	 */
	private BusquedaRCERequest obtenerFiltro(final int codTipoOpeProp, int pageProp) {
		String numRuc = IntegradorDesktopApp.numRuc;
		String perPeriodoTributario = ConstantesFormulario.PERIODO;
		Integer codTipoOpe = codTipoOpeProp;
		String  montoDesde = "";
		String  montoHasta = "";
		String fecEmisionIni = "";
		String fecEmisionFin = "";
		String numDocAdquiriente = "";
		String codCar = "";
		String codTipoCDP = "";
		String serie = "";
		String numCp = "";
		String codInconsistencia = "";

		Integer btnLimpiarMaxPage = null;
		Integer btnLimpiarMax = null;
		Integer page = pageProp;
		Integer perPage = ROWS_PER_PAGINA;


		filtro = BusquedaRCERequest.builder().numRuc(numRuc).perPeriodoTributario(perPeriodoTributario).codTipoOpe(codTipoOpe)
				.montoDesde(montoDesde).montoHasta(montoHasta).fecEmisionIni(fecEmisionIni).fecEmisionFin(fecEmisionFin)
				.numDocAdquiriente(numDocAdquiriente).codCar(codCar).codTipoCDP(codTipoCDP).serie(serie).numCp(numCp)
				.codInconsistencia(codInconsistencia).btnLimpiarMaxPage(btnLimpiarMaxPage).btnLimpiarMax(btnLimpiarMax)
				.page(page).perPage(perPage).build();
		return filtro;
	}


	/**
	 * Updates the paginator and the summary label for a zero-based page. With paginaActual 2, page
	 * size 10 and 25 rows: inicio is 21, acumulado is 30, fin is clamped to 25 and totalPage is 3,
	 * so the label reads "Mostrando del 21 al 25 de un total de 25 registros". With 0 rows,
	 * inicio, fin and totalPage are all 0 and both controls are hidden.
	 */
	private void initPaginator(int paginaActual, int totalFilas) {
		int filas = totalFilas;
		// inicio is 1-based; it is forced to 0 when there are no rows, so the label does not read
		// "del 1".
		final int inicio = ( totalFilas == 0 ) ? totalFilas : ( paginaActual * ROWS_PER_PAGINA + 1);

		final int acumulado = ( paginaActual + 1 ) * ROWS_PER_PAGINA;

		// Clamps the last shown row to the total on the final, partly filled page.
		final int fin =  acumulado <= totalFilas ? acumulado : totalFilas;
		// Rounds up in double arithmetic: 25 rows at 10 per page gives 2.5, so 3 pages.
		final int totalPage = (int) Math.ceil( filas * 1.0 / ROWS_PER_PAGINA );

		// The page count is set before the index, so the requested index falls inside the new
		// count.
		paginador.setPageCount(totalPage);
		paginador.setCurrentPageIndex(paginaActual);
		lblCantRegistros.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));

		if (filas > 0 ) {
			paginador.setVisible(true);
			lblCantRegistros.setVisible(true);
		} else {
			paginador.setVisible(false);
			lblCantRegistros.setVisible(false);
		}
	}

	/**
	 * Fills the page-size combo from Utilitario.listaMostrar. A failure is only logged and leaves
	 * the combo without options, and queries then fail when they read its selection.
	 */
	private void cargarCombos() {
    	try {
			Utilitario.poblarComboMostrar(cbCantidadMostrarRegistro, Utilitario.listaMostrar());
		} catch (Exception e) {
			LOGGER.error( "ERROR AL OBTENER PARAMETROS: ", e);
		}
    }


	/**
	 * Resets the view: it empties the table, disables Comparar and Limpiar, enables the download
	 * button, hides the paginator, deletes the stored comparison records and reselects the page
	 * size.
	 */
	private void limpiarDocumento() {
		compararDocumento.clear();
		tvCompararRCE.getItems().clear();
		tvCompararRCE.refresh();

		btnComparar.setDisable(true);
		btnLimpiar.setDisable(true);
		btnDescargarArchivoPlano.setDisable(false);

		// The list was just cleared, so its size is 0; this hides the paginator and label and sets
		// page count 0.
		initPaginator(0, compararDocumento.size());
		try {
			// The screen is already cleared when this runs, so a failed delete is only printed and
			// the stored data may remain.
			service.eliminarCompComparacion();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This selects the second page-size option. If that changes the combo's value, the
		// listener in initialize runs buscar again, after the stored data is deleted.
		cbCantidadMostrarRegistro.getSelectionModel().select(1);
	}

	/**
	 * Navigates to the proposal view through Navigator.irPropuesta(true); errors are only logged
	 * and the user stays on this screen.
	 */
	private void volverTabPropuestaRCE() {
		try {
			Navigator.irPropuesta(true);
		} catch (Exception e) {
			LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
		}
	}


	/**
	 * Metodo encargado de establecer el vinculo de la vista con la clase.
	 */
	private void configureCollumns() {
		// Removing the selection model stops rows from being selected at all.
		tvCompararRCE.setSelectionModel(null);
		// Text columns show the getter's string unchanged.
		colFecEmision.setCellValueFactory((cellData) -> new SimpleObjectProperty(cellData.getValue().getColFecEmision()));
		colFecVencPag.setCellValueFactory((cellData) -> new SimpleObjectProperty(cellData.getValue().getColFecVencPag()));
		colCodTipoCDP.setCellValueFactory((cellData) -> new SimpleObjectProperty(cellData.getValue().getColCodTipoCDP()));
		colNumSerieCDP.setCellValueFactory((cellData) -> new SimpleObjectProperty(cellData.getValue().getColNumSerieCDP()));
		colAnio.setCellValueFactory((cellData) -> new SimpleObjectProperty(cellData.getValue().getColAnio()));
		colNumCDP.setCellValueFactory((cellData) -> new SimpleObjectProperty(cellData.getValue().getColNumCDP()));
		colNumCDPRangoFinal.setCellValueFactory((cellData) -> new SimpleObjectProperty(cellData.getValue().getColNumCDPRangoFinal()));
		colCodTipoDocIdentidad.setCellValueFactory((cellData) -> new SimpleObjectProperty(cellData.getValue().getColCodTipoDocIdentidad()));
		colNumDocIdentidad.setCellValueFactory((cellData) -> new SimpleObjectProperty(cellData.getValue().getColNumDocIdentidad()));
		colNomRazonSocial.setCellValueFactory((cellData) -> new SimpleObjectProperty(cellData.getValue().getColNomRazonSocial()));

		// Amount columns show an empty string as blank. Any other value must parse as a double and
		// is formatted with grouping and two decimals, then every comma becomes a space. Example:
		// "1234567.5" gives "1,234,567.50" and then "1 234 567.50". String.format uses the default
		// locale, so a locale with a decimal comma would also turn that comma into a space.
		colBIDG.setCellValueFactory(cellData ->
		new SimpleObjectProperty(!cellData.getValue().getColBIDG().isEmpty()?
		String.format("%,.2f",new Double(cellData.getValue().getColBIDG())).replace(",", " "):""));

		colIGVDG.setCellValueFactory(cellData ->
		new SimpleObjectProperty(!cellData.getValue().getColIGVDG().isEmpty()?
		String.format("%,.2f",new Double(cellData.getValue().getColIGVDG())).replace(",", " "):""));

		colBIDGNG.setCellValueFactory(cellData ->
		new SimpleObjectProperty(!cellData.getValue().getColBIDGNG().isEmpty()?
		String.format("%,.2f",new Double(cellData.getValue().getColBIDGNG())).replace(",", " "):""));

		colIGVDGNG.setCellValueFactory(cellData ->
		new SimpleObjectProperty(!cellData.getValue().getColIGVDGNG().isEmpty()?
		String.format("%,.2f",new Double(cellData.getValue().getColIGVDGNG())).replace(",", " "):""));

		colBIDNG.setCellValueFactory(cellData ->
		new SimpleObjectProperty(!cellData.getValue().getColBIDNG().isEmpty()?
		String.format("%,.2f",new Double(cellData.getValue().getColBIDNG())).replace(",", " "):""));

		colIGVDNG.setCellValueFactory(cellData ->
		new SimpleObjectProperty(!cellData.getValue().getColIGVDNG().isEmpty()?
		String.format("%,.2f",new Double(cellData.getValue().getColIGVDNG())).replace(",", " "):""));

		colValorNG.setCellValueFactory(cellData ->
		new SimpleObjectProperty(!cellData.getValue().getColValorNG().isEmpty()?
    	String.format("%,.2f",new Double(cellData.getValue().getColValorNG())).replace(",", " "):""));

    	colMtoISC.setCellValueFactory(cellData ->
    	new SimpleObjectProperty(!cellData.getValue().getColMtoISC().isEmpty()?
    	String.format("%,.2f",new Double(cellData.getValue().getColMtoISC())).replace(",", " "):""));

    	colMtoIcbp.setCellValueFactory(cellData ->
    	new SimpleObjectProperty(!cellData.getValue().getColMtoIcbp().isEmpty()?
    	String.format("%,.2f",new Double(cellData.getValue().getColMtoIcbp())).replace(",", " "):""));

    	colMtoOtrosTrib.setCellValueFactory(cellData ->
    	new SimpleObjectProperty(!cellData.getValue().getColMtoOtrosTrib().isEmpty()?
    	String.format("%,.2f",new Double(cellData.getValue().getColMtoOtrosTrib())).replace(",", " "):""));

    	colMtoTotalCP.setCellValueFactory(cellData ->
    	new SimpleObjectProperty(!cellData.getValue().getColMtoTotalCP().isEmpty()?
    	String.format("%,.2f", new Double(cellData.getValue().getColMtoTotalCP())).replace(",", " "):""));

    	// Plain text columns again; currency, exchange rate and the modified-document fields come
    	// already prepared by dataCompararRCE.
    	colCodMoneda.setCellValueFactory((cellData) -> new SimpleObjectProperty(cellData.getValue().getColCodMoneda()));
		colMtoTipoCambio.setCellValueFactory((cellData) -> new SimpleObjectProperty(cellData.getValue().getColMtoTipoCambio()));
		colFecEmisionMod.setCellValueFactory((cellData) -> new SimpleObjectProperty(cellData.getValue().getColFecEmisionMod()));
		colCodTipoCDPMod.setCellValueFactory((cellData) -> new SimpleObjectProperty(cellData.getValue().getColCodTipoCDPMod()));

		colNumSerieCDPMod.setCellValueFactory((cellData) -> new SimpleObjectProperty(cellData.getValue().getColNumSerieCDPMod()));
		colCodDamDsi.setCellValueFactory((cellData) -> new SimpleObjectProperty(cellData.getValue().getColCodDamDsi()));
		colNroModificado.setCellValueFactory((cellData) -> new SimpleObjectProperty(cellData.getValue().getColNroModificado()));
		colClasifBss.setCellValueFactory((cellData) -> new SimpleObjectProperty(cellData.getValue().getColClasifBss()));
		colIDParticipes.setCellValueFactory((cellData) -> new SimpleObjectProperty(cellData.getValue().getColIDParticipes()));

		// The participation percentage uses the same grouped two-decimal format as the amounts.
		colPorcBart.setCellValueFactory(cellData -> new SimpleObjectProperty(!cellData.getValue().getColPorcBart().isEmpty()?
		String.format("%,.2f",new Double(cellData.getValue().getColPorcBart())).replace(",", " "):""));

		// IMB uses "%.2f" without grouping, so the replace only changes a locale decimal comma;
		// "1234.5" becomes "1234.50".
		colIMB.setCellValueFactory(cellData -> new SimpleObjectProperty(!cellData.getValue().getColIMB().isEmpty()?
    	String.format("%.2f",new Double(cellData.getValue().getColIMB())).replace(",", " "):""));

		colCarOrig.setCellValueFactory((cellData) -> new SimpleObjectProperty(cellData.getValue().getColCarOrig()));
		colDetraccion.setCellValueFactory((cellData) -> new SimpleObjectProperty(cellData.getValue().getColDetraccion()));
		colTipoNota.setCellValueFactory((cellData) -> new SimpleObjectProperty(cellData.getValue().getColTipoNota()));

		colEstComp.setCellValueFactory((cellData) -> new SimpleObjectProperty(cellData.getValue().getColEstComp()));
		colIncal.setCellValueFactory((cellData) -> new SimpleObjectProperty(cellData.getValue().getColIncal()));
		colCLU.setCellValueFactory((cellData) -> new SimpleObjectProperty(cellData.getValue().getColCLU()));

	}

	/**
	 * Metodo encargado de cargar la tabla con la data que se cargue bajo el filtro escogido.
	 * @param lista
	 */
	private void filtroTablaPropuestaRCE(List<CompararDocumentoProperty> lista) {
		// The table ends up bound to a new list holding a copy of lista; the earlier setItems and
		// clear act on the temporary list that is replaced right after.
		tvCompararRCE.setItems(FXCollections.observableArrayList(new ArrayList<CompararDocumentoProperty>()));
		compararDocumento = FXCollections.observableArrayList();
		compararDocumento.addAll(lista);
		tvCompararRCE.getItems().clear();
		tvCompararRCE.setItems(compararDocumento);
		tvCompararRCE.refresh();
	}

	/**
	 * Public entry that loads the first page with the current page size.
	 */
	public void iniciarCompararDocumento() {
		buscar();
	}

	public void setNumTicket (String numTK){
		numeroTicket = numTK;
	}

	/**
	 * Always queries page 0. It enables Comparar and Limpiar when rows arrive but never disables
	 * them; limpiarDocumento does that. Errors are only printed, and the table keeps its previous
	 * content.
	 */
	public void buscar() {
		try {
			String numRuc = IntegradorDesktopApp.numRuc;
			String periodo = VariablesGlobales.periodo;
			Integer page = 0;
			ROWS_PER_PAGINA = Integer.parseInt(cbCantidadMostrarRegistro.getSelectionModel().getSelectedItem().getValor());
			ListaCompararResponse response = compararFacade.buscar(numRuc, periodo, page, ROWS_PER_PAGINA);

			List<CompararDocumentoProperty> lista = dataCompararRCE(response);

			if (!lista.isEmpty()) {
				btnComparar.setDisable(false);
				btnLimpiar.setDisable(false);
			}

			// A response without pagination data counts as 0 rows, which hides the paginator.
			Integer total = response.getPaginacion()== null ? 0: response.getPaginacion().getTotalRegistros();

			// If the paginator was on another page, moving it to 0 fires the listener, and
			// pageNext(0) repeats the same query.
			initPaginator(page, total);
			filtroTablaPropuestaRCE(lista);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Metodo encargado de asignar la data a cada columna de la tabla.
	 * @param response
	 * @return
	 * @throws Exception
	 */
	private List<CompararDocumentoProperty> dataCompararRCE(final ListaCompararResponse response) throws Exception {
		try {
			List<CompararDocumentoProperty> lista = new ArrayList<>();
			List<ListaCompararResponse.Registro> registros = response.getRegistros();
			registros = registros == null ? new ArrayList<>(): registros;

			for( ListaCompararResponse.Registro item: registros ) {
				String colSerieCDP = item.getNumSerieCDP();
				String numeroCP = item.getNumCDP();
				String colFecEmision = item.getFecEmision();
				String colFecVctoPago = item.getFecVencPag();
				String colTipoCPDoc = item.getCodTipoCDP();
				String colNroFinal = item.getNumCDPRangoFinal();
				String colTipoDocIdentidad = item.getCodTipoDocIdentidadProveedor();
				String colNroDocIdentidad = item.getNumDocIdentidadProveedor();
				String colApeNomRazonSocial = item.getNomRazonSocialProveedor();
				String colBIGravado = item.getMtoBIGravadaDG().toString();
				String colIGVIPM = item.getMtoIGVDG().toString();

				String colBIGravadoDGNG = item.getMtoBIGravadaDGNG().toString();
				String colIGVDGNG = item.getMtoIGVDGNG().toString();
				String colBIGravadoDNG = item.getMtoBIGravadaDNG().toString();
				String colIGVDNG = item.getMtoIGVDNG().toString();
				String colValorNG = item.getMtoValorAdqNG().toString();
				String colISC = item.getMtoISC().toString();
				String colICBPER = item.getMtoIcbp().toString();
				// A null or empty year shows as blank.
				String colAnio = Util.isNullorEmptyString(item.getAnnCP()) ? "" : item.getAnnCP();
				String colOtrosTrib = item.getMtoOtrosTrib().toString();
				String colTotalCP = item.getMtoTotalCp().toString();
				String colMoneda = item.getCodMoneda();
				// Exchange rate is rounded to 3 decimals HALF_UP, so 3.7245 becomes "3.725"; null
				// shows as blank.
				String colTipoCambio = (item.getMtoTipoCambio()==null ? "" : item.getMtoTipoCambio().setScale(3, RoundingMode.HALF_UP).toString());
				String colFecEmiDocModif = (item.getFecEmisionMod()==null ? "" : String.valueOf(item.getFecEmisionMod()));
				String colTipoCPModif = (item.getCodTipoCDPMod()==null ? "" : String.valueOf(item.getCodTipoCDPMod()));
				String colSerieCPModif = (item.getNumSerieCDPMod()==null ? "" : String.valueOf(item.getNumSerieCDPMod()));
				String colCODDAM = item.getCodDepAduanera();
				String colNroCPModif = (item.getNumCDPMod()==null ? "" : String.valueOf(item.getNumCDPMod()));
				String colClasif = item.getCodBbss();
				String colIDProyecto = item.getCodIdProyecto();
				String colPorcPart = item.getPorParticipacion();
				String colIMB = (item.getMtoIMB()==null ? "" : item.getMtoIMB().toString());
				String colCAROrig = (item.getIndIncluExcluCar()==null ? "" : String.valueOf(item.getIndIncluExcluCar()));
				String colDetraccion = item.getCodDetraccion();
				String colTipoNota = item.getCodTipoNota();
				String colEstComp = item.getCodEstComp();
				// A missing inconsistency count is shown as "0" rather than blank.
				String colIncal = (item.getNumInconsistencias()==null ? "0" : String.valueOf(item.getNumInconsistencias()));
				String colCARSUNAT = item.getCodCar();

				// Arguments are positional and must follow the constructor's parameter order; for
				// example, the year goes fifth, between the series and the document number.
				lista.add(new CompararDocumentoProperty(colFecEmision, colFecVctoPago, colTipoCPDoc, colSerieCDP,
						colAnio, numeroCP, colNroFinal, colTipoDocIdentidad, colNroDocIdentidad, colApeNomRazonSocial,
						colBIGravado, colIGVIPM, colBIGravadoDGNG, colIGVDGNG, colBIGravadoDNG, colIGVDNG, colValorNG,
						colISC, colICBPER, colOtrosTrib, colTotalCP, colMoneda, colTipoCambio, colFecEmiDocModif,
						colTipoCPModif, colSerieCPModif, colCODDAM, colNroCPModif, colClasif, colIDProyecto, colPorcPart,
						colIMB, colCAROrig, colDetraccion, colTipoNota, colEstComp, colIncal, colCARSUNAT));
			}
			return lista;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

	/**
	 * Puts the text on the system clipboard; a null text leaves the clipboard unchanged.
	 */
	private static void copiarTextoCelda(final String texto) {
	    if (null != texto) {
		    Clipboard clipboard = Clipboard.getSystemClipboard();
		    ClipboardContent content = new ClipboardContent();
		    content.putString(texto);
		    clipboard.setContent(content);
	    }
	}

	/**
	 * Shared factory: each call builds a new cell with its own context menu, whose "Copiar" item
	 * copies whatever item the cell holds at click time.
	 */
	public static final Callback<TableColumn<CompararDocumentoProperty, String>, TableCell<CompararDocumentoProperty, String>> TEXTO_NEGRO_COLOR = param -> {
		TableCell<CompararDocumentoProperty, String> tableCell = new TableCell<CompararDocumentoProperty, String>() {
			private final ContextMenu contextMenu = new ContextMenu();
			private final MenuItem copiarMenuItem = new MenuItem("Copiar");
			{	copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
				contextMenu.getItems().add(copiarMenuItem);
				copiarMenuItem.setStyle("-fx-text-fill: black");
		    }
			@Override
			protected void updateItem(final String item, final boolean empty) {
				super.updateItem(item, empty);
				// This branch runs for every non-empty cell and for empty cells whose item is
				// null; an empty cell then gets null text and no context menu.
				if (!empty || item == null) {
				setText(item);
				setStyle("-fx-font-family: system; -fx-text-fill: black;-fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
				// Only cells showing a row get the copy menu.
				setContextMenu(empty ? null : contextMenu);
				}
			}
	    };
		return tableCell;
	};

	/**
	 * Puts the shared black-text cell factory on every declared column; initialize calls it before
	 * the value factories are set.
	 */
	public void ColorNegroText() {
		colFecEmision.setCellFactory(TEXTO_NEGRO_COLOR);
		colFecVencPag.setCellFactory(TEXTO_NEGRO_COLOR);
		colCodTipoCDP.setCellFactory(TEXTO_NEGRO_COLOR);
		colNumSerieCDP.setCellFactory(TEXTO_NEGRO_COLOR);
		colAnio.setCellFactory(TEXTO_NEGRO_COLOR);
		colNumCDP.setCellFactory(TEXTO_NEGRO_COLOR);
		colNumCDPRangoFinal.setCellFactory(TEXTO_NEGRO_COLOR);
		colCodTipoDocIdentidad.setCellFactory(TEXTO_NEGRO_COLOR);
		colNumDocIdentidad.setCellFactory(TEXTO_NEGRO_COLOR);
		colNomRazonSocial.setCellFactory(TEXTO_NEGRO_COLOR);
		colBIDG.setCellFactory(TEXTO_NEGRO_COLOR);
		colIGVDG.setCellFactory(TEXTO_NEGRO_COLOR);
		colBIDGNG.setCellFactory(TEXTO_NEGRO_COLOR);
		colIGVDGNG.setCellFactory(TEXTO_NEGRO_COLOR);
		colBIDNG.setCellFactory(TEXTO_NEGRO_COLOR);
		colIGVDNG.setCellFactory(TEXTO_NEGRO_COLOR);
		colValorNG.setCellFactory(TEXTO_NEGRO_COLOR);
		colMtoISC.setCellFactory(TEXTO_NEGRO_COLOR);
		colMtoIcbp.setCellFactory(TEXTO_NEGRO_COLOR);
		colMtoOtrosTrib.setCellFactory(TEXTO_NEGRO_COLOR);
		colMtoTotalCP.setCellFactory(TEXTO_NEGRO_COLOR);
		colCodMoneda.setCellFactory(TEXTO_NEGRO_COLOR);
		colMtoTipoCambio.setCellFactory(TEXTO_NEGRO_COLOR);
		colFecEmisionMod.setCellFactory(TEXTO_NEGRO_COLOR);
		colCodTipoCDPMod.setCellFactory(TEXTO_NEGRO_COLOR);

		colNumSerieCDPMod.setCellFactory(TEXTO_NEGRO_COLOR);
		colCodDamDsi.setCellFactory(TEXTO_NEGRO_COLOR);
		colNroModificado.setCellFactory(TEXTO_NEGRO_COLOR);
		colClasifBss.setCellFactory(TEXTO_NEGRO_COLOR);
		colIDParticipes.setCellFactory(TEXTO_NEGRO_COLOR);
		colPorcBart.setCellFactory(TEXTO_NEGRO_COLOR);
		colIMB.setCellFactory(TEXTO_NEGRO_COLOR);
		colCarOrig.setCellFactory(TEXTO_NEGRO_COLOR);
		colDetraccion.setCellFactory(TEXTO_NEGRO_COLOR);
		colTipoNota.setCellFactory(TEXTO_NEGRO_COLOR);
		colEstComp.setCellFactory(TEXTO_NEGRO_COLOR);
		colIncal.setCellFactory(TEXTO_NEGRO_COLOR);
		colCLU.setCellFactory(TEXTO_NEGRO_COLOR);
	}
}
