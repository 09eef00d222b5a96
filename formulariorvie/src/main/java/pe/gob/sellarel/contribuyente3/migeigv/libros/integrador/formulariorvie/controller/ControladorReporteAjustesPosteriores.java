/*
 * Shows a paginated, read-only table of one taxpayer's later adjustment records for the selected
 * period, and offers two report downloads and a way back to the download screen. On load,
 * initialize wires the buttons and iniEvent sets up the columns, the paginator and the first page.
 * Each page change calls fillTable, which fetches one page through the facade, updates the
 * paginator and its label from the returned total, maps each record to a row bean and replaces the
 * table items. Both download buttons ask the facade for an Excel report by process code and show
 * the returned ticket number. Static fields such as PAGE_TABLE are shared by every instance of
 * this controller.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.AjustePosteriorLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.ReporteAjustesPosterioresRVIEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ReporteAjustePosteriorRVIEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FuncionesAuxilares;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorReporteAjustesPosteriores extends ControladorFormularioMIGE{

	/**
	 * Shared dispatcher singleton, used both to register this controller and to reach the tab
	 * controller when going back.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	
	
	/**
	 * Facade singleton that serves both the page queries and the report generation requests.
	 */
	private ReporteAjustesPosterioresRVIEFacade repAjustesPosterioresRVIEFacade = ReporteAjustesPosterioresRVIEFacade.getInstance();
	
	private final FuncionesAuxilares funcionesAuxilares = FuncionesAuxilares.INSTANCIA;

	public static final String EXTENSION_ARCHIVO = "txt";

	public static final String ALERTA_TITULO_MENU_ALERTA = "MENSAJE DE ALERTA";

	int CASO = 0;

	String codOrigen = "";
	
	/**
	 * Process codes sent to the facade to choose between the individual and the consolidated
	 * report.
	 */
	public static String COD_PROCESO_DESCARGA_INDIVIDUAL = "18";
	public static String COD_PROCESO_DESCARGA_CONSOLIDADA = "19";
	
	OpenModal openM = new OpenModal();
	
	@FXML
	private ComboBox<ComboItem> cbTipoDocumento;

	@FXML
	private Pagination paginador;
	
	@FXML
	private Button btnRegresar;
	
	@FXML
	private Button btnDescargarIndividual;
	
	@FXML
	private Button btnDescargarConsolidada;
	
	@FXML
	AnchorPane panel_principal;

	@FXML
	private HBox hboxPaginador;

	@FXML
	private static Label labelTipo;

	@FXML
	public Label lblCantCP;

	@FXML
	private TableView<ReporteAjustePosteriorRVIEProperty> tblvDetalleAjustesPosteriores;

	@FXML
	TableColumn<ReporteAjustePosteriorRVIEProperty, String> colValidaciones, colCampo1, colCampo2, colCampo3, colCampo4,
			colCampo5, colCampo6, colCampo7, colCampo8, colCampo9, colCampo10, colCampo11, colCampo12, colCampo13,
			colCampo14, colCampo15, colCampo16, colCampo17, colCampo18, colCampo19, colCampo20, colCampo21, colCampo22,
			colCampo23, colCampo24, colCampo25, colCampo26, colCampo27, colCampo28, colCampo29, colCampo30, colCampo31,
			colCampo32, colCampo33;

	@FXML
	Label lblNroRuc1;

	@FXML
	Label lblPeriodo;

	/**
	 * Fixed page size, used both as the fetch limit and in the paginator's range and page-count
	 * math.
	 */
	public static final int ROWS_PER_PAGE = 20;

	/**
	 * Static start page passed to initPaginator in iniEvent; fillTable can decrement it, so the
	 * change is seen by every instance.
	 */
	public static int PAGE_TABLE = 0;

	public static int CASO_SINFILTRO = 0;

	public static int CASO_TIPOCP = 1;

	public static int CASO_NUMSERIE = 2;

	public static int CASO_NUMCLIENTE = 3;

	public static int CASO_TIPOCP_NUMSERIE = 4;

	public static int CASO_TIPOCP_NUMCLIENTE = 5;

	public static int CASO_NUMSERIE_NUMCLIENTE = 6;

	public static int CASO_TIPOCP_NUMCLIENTE_NUMSERIE = 7;

	public static final int UNO = 1;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Only the first instance registers itself, so if one is already registered, a later
		// instance does not replace it.
		if (controllers.getControladorReporteAjustesPosteriores() == null) {
			controllers.setControladorReporteAjustesPosteriores(this);
		}
		
	    	
		// The handlers call instance methods that use the @FXML fields, so they are wired only
		// here, after injection.
		btnRegresar.setOnAction(event -> backStackDescargaRegistro());
		
		btnDescargarIndividual.setOnAction(event -> descargarReporteIndiv());
		
		btnDescargarConsolidada.setOnAction(event -> descargarReporteConsolidado());
		
		iniEvent();
	}

	/***
	 * Metodo que inicializa todos los componentes
	 */
	public void iniEvent() {
		configureCollumns();
		// Passing ROWS_PER_PAGE as the total only primes the control; the next three lines
		// override the page count, visibility and label until fillTable sets the real values.
		initPaginator(PAGE_TABLE, ROWS_PER_PAGE);
		// Registered once; a second call would add another listener, and each page change would
		// then fetch the page twice.
		initListenerPaginator();
		paginador.setPageCount(1);
		paginador.setVisible(false);
		lblCantCP.setText("");
		this.fillTable(0, ROWS_PER_PAGE);
	}

	/**
	 * Modificar la visibilidad del paginador
	 * 
	 * @param valor
	 */
	private void iniView(boolean valor) {
		paginador.setDisable(valor);
		paginador.setVisible(valor);
		hboxPaginador.setVisible(valor);
		hboxPaginador.setDisable(valor);
	}

	/**
	 * Inicializa el paginador
	 */
	public void initPaginator(int paginaActual, int totalFilas) {
		int filas = totalFilas;
		// Start position is 1-based, and 0 when there are no records, so the label reads "del 0 al
		// 0" on an empty result.
		int inicio = totalFilas == 0 ? totalFilas : (paginaActual * ROWS_PER_PAGE) + 1;
		int acumulado = (paginaActual + 1) * ROWS_PER_PAGE;
		int fin = acumulado <= totalFilas ? acumulado : totalFilas;
		// Worked example with paginaActual 2 and totalFilas 45: inicio is 41, acumulado is 60, fin
		// is capped to 45, and totalPage is ceil(45/20) = 3, so the label shows records 41 to 45
		// of 45.
		int totalPage = (int) Math.ceil(filas * 1.0 / (ROWS_PER_PAGE * 1.0));
		paginador.setPageCount(totalPage);
		paginador.setCurrentPageIndex(paginaActual);
		lblCantCP.setText(String.format("Mostrando del %s al %s de un total %s registro(s)", inicio, fin, filas));
		if (filas > 0) {
			paginador.setVisible(true);
		} else {
			paginador.setVisible(false);
		}
	}

	/**
	 * Each column reads one getter of the row bean, and the comments number them in the same order
	 * as the constructor arguments in fillTable. Each call wraps the current value in a new
	 * SimpleObjectProperty, so a cell does not follow later changes to the bean. Columns 16 to 26
	 * and 28 pass the value through new Double and format it with two decimals in the default
	 * locale, for example 1234.5 is shown as 1234.50, so those values must be numeric.
	 */
	private void configureCollumns() {
		//Campo 1
		colCampo1.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumRuc()));
		//Campo 2
		colCampo2.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNomRazonSocial()));
		//Campo 3
		colCampo3.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getPerPeriodoTributario()));
		//Campo 4
		colCampo4.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getCodCar()));
		//Campo 5
		colCampo5.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getFecEmision()));
		//Campo 6
		colCampo6.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getFecVencPag()));
		//Campo 7
		colCampo7.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getCodTipoCDP()));
		//Campo 8
		colCampo8.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumSerieCDP()));
		//Campo 9
		colCampo9.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumCDP()));
		//Campo 10
		colCampo10.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumCDPRangoFinal()));
		//Campo 11
		colCampo11.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getCodTipoDocIdentidad()));
		//Campo 12
		colCampo12.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumDocIdentidad()));
		//Campo 13
		colCampo13.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNomRazonSocialCliente()));
		//Campo 14
		colCampo14.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getMtoValFactExpo()));
		//Campo 15
		colCampo15.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getMtoBIGravada()));
		//Campo 16
		colCampo16.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f",new Double(cellData.getValue().getMtoDsctoBI()))));
		//Campo 17
		colCampo17.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f",new Double(cellData.getValue().getMtoIGV()))));
		//Campo 18
		colCampo18.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f",new Double(cellData.getValue().getMtoDsctoIGV()))));
		//Campo 19
		colCampo19.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f",new Double(cellData.getValue().getMtoExonerado()))));
		//Campo 20
		colCampo20.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f",new Double(cellData.getValue().getMtoInafecto()))));
		//Campo 21
		colCampo21.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f",new Double(cellData.getValue().getMtoISC()))));
		//Campo 22
		colCampo22.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f",new Double(cellData.getValue().getMtoBIIvap()))));
		//Campo 23
		colCampo23.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f",new Double(cellData.getValue().getMtoIvap()))));
		//Campo 24
		colCampo24.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f",new Double(cellData.getValue().getMtoIcbp()))));
		//Campo 25
		colCampo25.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f",new Double(cellData.getValue().getMtoOtrosTrib()))));
		//Campo 26
		colCampo26.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f",new Double(cellData.getValue().getMtoTotalCP()))));
		//Campo 27
		colCampo27.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getCodMoneda()));
		//Campo 28
		colCampo28.setCellValueFactory(cellData -> new SimpleObjectProperty<>(String.format("%.2f",new Double(cellData.getValue().getMtoTipoCambio()))));
		//Campo 29
		colCampo29.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getFecEmisionMod()));
		//Campo 30
		colCampo30.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getCodTipoCDPMod()));
		//Campo 31
		colCampo31.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumSerieCDPMod()));
		//Campo 32
		colCampo32.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumCDPMod()));
		//Campo 33
		colCampo33.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getCodIdProyecto()));
	}

	  /**
     * Llena la tabla con los registros de consulta
     * 
     * @param pag Número de página
     * @param limit Límite de registros por página
     */
    public void fillTable(int pag, int limit) {

		// Any exception in loading or mapping, such as a malformed period, is only
		// logged. The table is cleared and refilled only after every record has been mapped, so a
		// failure leaves the old page on screen.
		try {
				
			
			// pag is passed unchanged to the facade as the page number, together with the page
			// size.
			AjustePosteriorLibro AjustePosteriorObj = this.listarReporteAjustesPosterioresRVIE(pag, limit);

			List<AjustePosteriorLibro.registro> listRegistro = AjustePosteriorObj.getRegistros();

			Paginacion paginacion = AjustePosteriorObj.getPaginacion();

			// The paginator and its label are updated from the server total before the rows are
			// mapped, so they change even if mapping fails later.
			initPaginator(pag, paginacion.getTotalRegistros());

			// A page past page 0 that comes back empty lowers the shared start page by one. The
			// call still goes on and shows the empty page.
			if (pag > 0 && listRegistro.isEmpty())
				PAGE_TABLE--;

			
			List<ReporteAjustePosteriorRVIEProperty> listaFinal = new ArrayList<>();
			
			// RUC and period labels are refreshed on every page load from the application-wide
			// values, not from the fetched records.
			lblNroRuc1.setText(IntegradorDesktopApp.numRuc);
			lblPeriodo.setText(ConstantesFormulario.REGISTRO_RVIE.getValPeriodo());
			
			// Procesamiento de registros
			listRegistro.forEach(data -> {
				// The period must be at least six characters in year-month form; for example
				// "202403" becomes "2024-03". A shorter or null value throws, and the exception
				// ends the whole page load.
				String formatPeriodo = data.getPerTributario().substring(0, 4).concat("-")
						.concat(data.getPerTributario().substring(4, 6));
				
				
					// Column 1 comes from the session RUC, not from the record. Amount fields
					// become "" when null, and otherwise their toString text. The four
					// modified-document fields (29 to 32) become "" when there is no modified
					// document, and its emission date is formatted as yyyy-MM-dd.
					listaFinal.add(new ReporteAjustePosteriorRVIEProperty(
							Utilitario.devolverVacio(IntegradorDesktopApp.numRuc),					//Campo 1
							Utilitario.devolverVacio(data.getNomRazonSocial()),						//Campo 2
							Utilitario.devolverVacio(formatPeriodo),								//Campo 3
							Utilitario.devolverVacio(data.getCodCar()), 							//Campo 4
							Utilitario.devolverVacio(data.getFecEmision()),							//Campo 5
							Utilitario.devolverVacio(data.getFecVencPag()), 						//Campo 6
							Utilitario.devolverVacio(data.getCodTipoCDP()), 						//Campo 7
							Utilitario.devolverVacio(data.getNumSerieCDP()), 						//Campo 8
							Utilitario.devolverVacio(data.getNumCDP()), 							//Campo 9
							Utilitario.devolverVacio(data.getNumCDPRangoFinal()), 					//Campo 10
							Utilitario.devolverVacio(data.getCodTipoDocIdentidad()), 				//Campo 11
							Utilitario.devolverVacio(data.getNumDocIdentidad()), 					//Campo 12
							Utilitario.devolverVacio(data.getNomRazonSocialCliente()),				//Campo 13
							Utilitario.devolverVacio(data.getMtoValFactExpo()==null?"":data.getMtoValFactExpo().toString()),			//Campo 14
							Utilitario.devolverVacio(data.getMtoBIGravada()==null?"":data.getMtoBIGravada().toString()),				//Campo 15
							Utilitario.devolverVacio(data.getMtoDsctoBI()==null?"":data.getMtoDsctoBI().toString()),			//Campo 16
							Utilitario.devolverVacio(data.getMtoIGV()==null?"":data.getMtoIGV().toString()),							//Campo 17
							Utilitario.devolverVacio(data.getMtoDsctoIGV()==null?"":data.getMtoDsctoIGV().toString()),					//Campo 18
							Utilitario.devolverVacio(data.getMtoExonerado()==null?"":data.getMtoExonerado().toString()),						//Campo 19
							Utilitario.devolverVacio(data.getMtoInafecto()==null?"":data.getMtoInafecto().toString()),						//Campo 20
							Utilitario.devolverVacio(data.getMtoISC()==null?"":data.getMtoISC().toString()),							//Campo 21
							Utilitario.devolverVacio(data.getMtoBIIvap()==null?"":data.getMtoBIIvap().toString()),					//Campo 22
							Utilitario.devolverVacio(data.getMtoIvap()==null?"":data.getMtoIvap().toString()),							//Campo 23
							Utilitario.devolverVacio(data.getMtoIcbp()==null?"":data.getMtoIcbp().toString()),							//Campo 24
							Utilitario.devolverVacio(data.getMtoOtrosTrib()==null?"":data.getMtoOtrosTrib().toString()),					//Campo 25
							Utilitario.devolverVacio(data.getMtoTotalCP()==null?"":data.getMtoTotalCP().toString()),						//Campo 26
							Utilitario.devolverVacio(data.getCodMoneda()),							//Campo 27
							Utilitario.devolverVacio(data.getMtoTipoCambio()==null?"":data.getMtoTipoCambio().toString()),				//Campo 28
							Utilitario.devolverVacio(data.getDocumentoMod() != null ? Utilitario
									.convertfechaDateToString(data.getDocumentoMod().getFecEmisionMod(), "yyyy-MM-dd")
									: ""), 																					//Campo 29
							Utilitario.devolverVacio(data.getDocumentoMod() != null ? data.getDocumentoMod().getCodTipoCDPMod() : ""), // Campo 30
							Utilitario.devolverVacio(data.getDocumentoMod() != null ? data.getDocumentoMod().getNumSerieCDPMod() : ""), // Campo 31
							Utilitario.devolverVacio(data.getDocumentoMod() != null ? data.getDocumentoMod().getNumCDPMod() : ""), // Campo 32
							Utilitario.devolverVacio(data.getCodIdProyecto())));

				
			});

			// The table is cleared and refilled in one step, so the old and new pages are never
			// mixed.
			tblvDetalleAjustesPosteriores.getItems().clear();

			tblvDetalleAjustesPosteriores.getItems().addAll(listaFinal);
			tblvDetalleAjustesPosteriores.refresh();

		} catch (Exception e) {
			// The catch covers the fetch, the paginator update and the mapping, so no error
			// reaches the paginator listener or the caller.
			LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);
			e.printStackTrace();
		}

	}

	/***
	 * Lista de Registros de Ajustes Posteriores del IGV
	 * 
	 * @param pag
	 * @param limit
	 * @return
	 * @throws Exception
	 */
	protected AjustePosteriorLibro listarReporteAjustesPosterioresRVIE(int pag, int limit) throws Exception {

		// The period is stripped of dashes, so "2024-03" is sent as "202403", together with the
		// session RUC and codOrigen as the origin filter.
		return repAjustesPosterioresRVIEFacade.listarReporteAjustesPosterioresRVIE(
					IntegradorDesktopApp.numRuc,
					ConstantesFormulario.REGISTRO_RVIE.getPeriodo().replace("-", "").trim(),pag, limit,codOrigen);

	}

	/**
	 * Inicializa el listener del Paginador
	 */
	public void initListenerPaginator() {
		// Only a real change of the index fires the listener, so setting the same page again in
		// initPaginator does not start another fetch.
		paginador.currentPageIndexProperty().addListener((observable, oldValue, newValue) -> {
			this.fillTable(newValue.intValue(), ROWS_PER_PAGE);
		});
	}

	/** Regresa a la interfaz de Descarga de Registro */
	private void backStackDescargaRegistro() {
		try {
			// Gets the download registry view and its controller from the shared view container.
			FXMLArchivo<ControladorDescargaRegistroRVIE> fxmlDescargaRegistroRVIE = ContenedorVistasSire.INSTANCIA
					.getInterfazRVIE(ControladorDescargaRegistroRVIE.class,
							RutasFormulario.PATH_DESCARGA_REGISTRO);
			// The download screen is reset in this order: its periods are reset, its table is
			// cleared, and its initial search is run again before it is shown.
			fxmlDescargaRegistroRVIE.getController().inicializarValorPeriodos();
			fxmlDescargaRegistroRVIE.getController().limpiarTabla();
			 fxmlDescargaRegistroRVIE.getController().buscarInitTab();


			// Anchoring all four edges to 0 makes the returned panel fill the tab.
			AnchorPane panel = (AnchorPane) fxmlDescargaRegistroRVIE.getRoot();
			AnchorPane.setBottomAnchor(panel, 0.0);
			AnchorPane.setTopAnchor(panel, 0.0);
			AnchorPane.setLeftAnchor(panel, 0.0);
			AnchorPane.setRightAnchor(panel, 0.0);

			// Replaces the content of the consultation tab, so this report view is no longer shown
			// there.
			controllers.getControladorTabInformacionGestion().tabConsultaDescarga.setContent(panel);

		} catch (Exception e) {
			LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
			e.printStackTrace();
		}
	}

	public void descargarReporteIndiv() {

		try {
			 
			// The RUC comes from the user bean, not from IntegradorDesktopApp.numRuc as in the
			// table query. The period is parsed as an integer, so "2024-03" becomes 202403, and a
			// non-numeric period throws before any request is made.
			Map<String, Object> datos = repAjustesPosterioresRVIEFacade.generarReporteAjustesPosteriores(
					Utilitario.obtenerUsuarioBean().getNumRUC(),
					Integer.parseInt(ConstantesFormulario.REGISTRO_RVIE.getPeriodo().replace("-", "").trim()),
					COD_PROCESO_DESCARGA_INDIVIDUAL,
					ConstantesFormulario.COD_TIPO_ARCHIVO_EXCEL);
		
			
             // The result map must contain "numTicket"; if it does not, the null toString throws,
             // is caught below, and no message is shown.
             String numTicket = datos.get("numTicket").toString();
												
			// The ticket number is put in place of the {numeroTicket} placeholder in the alert
			// text.
			Utilitario.mostrarMensajeAlerta(btnDescargarIndividual.getScene(), "ERROR", null,
					"Se ha generado un ticket para realizar la exportación. El número de ticket generado es {numeroTicket}, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE".replace("{numeroTicket}",numTicket));
		
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public void descargarReporteConsolidado() {

		try {

			// Same request as the individual download, but with the consolidated process code.
			Map<String, Object> datos = repAjustesPosterioresRVIEFacade.generarReporteAjustesPosteriores(
					Utilitario.obtenerUsuarioBean().getNumRUC(),
					Integer.parseInt(ConstantesFormulario.REGISTRO_RVIE.getPeriodo().replace("-", "").trim()),
					COD_PROCESO_DESCARGA_CONSOLIDADA,
					ConstantesFormulario.COD_TIPO_ARCHIVO_EXCEL);
			
			
             // A missing "numTicket" entry also throws here and ends the action with only a stack
             // trace.
             String numTicket = datos.get("numTicket").toString();
				
			// Shown over the consolidated button's scene, with the same text built the same way as
			// in the individual download.
			Utilitario.mostrarMensajeAlerta(btnDescargarConsolidada.getScene(), "ERROR", null,
					"Se ha generado un ticket para realizar la exportación. El número de ticket generado es {numeroTicket}, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE".replace("{numeroTicket}",numTicket));

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
