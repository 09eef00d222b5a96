/*
 * Shows a paged table of adjustment records for the current RUC and period, adds a consolidated
 * totals row, and asks the server for export tickets. initialize wires the buttons, menu items and
 * pager. A page request, from the show button or a pager change, runs fillTable. fillTable fetches
 * one page through the facade, then initPaginator updates the page count and the counter label.
 * Each record becomes an AjustePosterioresProperty of strings, and the table's items are replaced;
 * the column factories then reformat those strings for display. State shared with other code: the
 * static PAGE_TABLE, IntegradorDesktopApp.numRuc and ConstantesFormulario.PERIODO.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.AnchorPane;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.AjustePosteriores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsolAjustePosteriores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.TabAjustePosterioresFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.AjustePosterioresProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorTabAjustesPosteriores extends ControladorFormularioMIGE implements Initializable {

	private static final Logger LOGGER = Logger.getLogger(ControladorTabAjustesPosteriores.class);
	/**
	 * Central registry of controllers. initialize registers this instance in it so other screens
	 * can reach the tab.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	
	OpenModal openM = new OpenModal();
	private TabAjustePosterioresFacade tabAjustePosterioresFacade = TabAjustePosterioresFacade.getInstance();
	private GeneralFacade generalFacade = GeneralFacade.getInstance();

	@FXML
	Button btnCargaAjustesPosteriores;	

	@FXML
	Button btnMostrarEventosPosteriores;

	@FXML
	Button btnAjustesPosterioresAnteriores;

	@FXML
    AnchorPane panel_principal;

	@FXML
	private Pagination paginador;

	@FXML
	public Label lblCantCP;

	@FXML
	public Label lblRuc;

	@FXML
	public Label lblNombresRazonSocial;


	@FXML
	public Label lblPeriodo;

	@FXML
	private TableView<AjustePosterioresProperty> tblvDetalleAjustesPosteriores;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo1;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo2;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo3;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo4;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo5;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo6;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo7;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo8;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo9;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo10;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo11;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo12;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo13;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo14;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo15;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo16;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo17;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo18;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo19;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo20;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo21;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo22;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo23;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo24;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo25;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo26;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo27;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo28;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo29;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo30;

	@FXML
	private TableColumn<AjustePosterioresProperty, String> colCampo31;

	@FXML
	private MenuItem crearArchivoTxt;

	@FXML
	private MenuItem crearArchivoCsv;

	@FXML
	private MenuButton btnExportar;


	/**
	 * Page size used for the listing request, for the totals request and for the counter label
	 * math, so all three stay in step.
	 */
	public static final int ROWS_PER_PAGE = 50;

	/**
	 * Static, so it is shared by every instance of this controller. fillTable adds one to it for
	 * the totals request and lowers it when a later page comes back empty.
	 */
	public static int PAGE_TABLE = 0;
	
	public static final int UNO = 1;
	
	/**
	 * Row limit for CSV export. Above it, crearArchivoCsv asks the user to accept a TXT export
	 * instead.
	 */
	public static final int MAX_FILAS_EXPORT_CSV = 1048000;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Only the first controller instance is registered; a later instance does not replace it
		// in the dispatcher.
		if (controllers.getControladorTabAjustesPosteriores() == null) {
			controllers.setControladorTabAjustesPosteriores(this);
		}
		
		configureCollumns();
		crearArchivoTxt.setOnAction(event -> crearArchivoTxt());
		crearArchivoCsv.setOnAction(event -> crearArchivoCsv());
		btnCargaAjustesPosteriores.setOnAction(event -> {
			// Both load buttons open the same modal view and differ only in the adjustment type
			// given to its controller, "1" here and "2" below. The type must be set before the
			// modal opens so the loader knows which kind it handles.
			FXMLArchivo<ControladorCargaAjustePosterior> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorCargaAjustePosterior.class, RutasFormulario.PATH_VISTA_CARGA_AJUSTES_POSTERIORES);
			fxml.getController().setTipoAjustePosterior("1");
			OpenModal.open(event, fxml.getScene());
		});
		btnAjustesPosterioresAnteriores.setOnAction(event -> {			
			FXMLArchivo<ControladorCargaAjustePosterior> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorCargaAjustePosterior.class, RutasFormulario.PATH_VISTA_CARGA_AJUSTES_POSTERIORES);
			fxml.getController().setTipoAjustePosterior("2");
			OpenModal.open(event, fxml.getScene());
		});

		// JavaFX fires this only when the index really changes. initPaginator setting the index
		// that fillTable is already showing therefore does not start another load.
		paginador.currentPageIndexProperty().addListener((observable, oldValue, newValue) -> {
			try {
				fillTable(newValue.intValue(), ROWS_PER_PAGE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		
		// Always starts from the first page, whatever page the pager currently shows.
		btnMostrarEventosPosteriores.setOnAction((event)->{			
			fillTable(0, ROWS_PER_PAGE);
		});
		
	}

	public void habilitarBotonesCarga() {
		try {
		String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
		Integer perPeriodoTributario = Integer.parseInt(ConstantesFormulario.PERIODO);
		String codLibro = "140000";
		// Looks up the active phase of book code "140000" for the user's RUC and the period parsed
		// from ConstantesFormulario.PERIODO. A period that is not numeric throws and lands in the
		// catch.
		String codFase = generalFacade.obtenerFaseActiva(numRuc, perPeriodoTributario, codLibro);
		String [] faseNopermido =  { "1", "2", "3" };
		List<String> listFaseNoactiva = Arrays.asList(faseNopermido);
		if(listFaseNoactiva.contains(codFase)){
			btnCargaAjustesPosteriores.setDisable(false);
			btnAjustesPosterioresAnteriores.setDisable(false);

		}else {
			btnCargaAjustesPosteriores.setDisable(false);
			btnAjustesPosterioresAnteriores.setDisable(false);
		}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Replaces the table with one page of records plus, when the page is not empty, a TOTAL row.
	 * The request always uses ROWS_PER_PAGE as its size, so `limit` does not change how many rows
	 * are fetched.
	 */
	private void fillTable(int pag, int limit) {

		try {	
			// `pag` is zero-based and goes straight to the facade. The "1" asks for the same type
			// that the totals request sends as indTipoAjustePosterior.
			AjustePosteriores ajuste =tabAjustePosterioresFacade.listAjustePosteriores(IntegradorDesktopApp.numRuc, Integer.parseInt(ConstantesFormulario.PERIODO), "1", pag, ROWS_PER_PAGE);
			List<AjustePosteriores.Registro> lisDetalle = ajuste.getRegistros();
			// Runs before the rows are built, so the counter and page count follow the server's
			// total even if mapping a row later fails.
			initPaginator(pag, ajuste.getPaginacion().getTotalRegistros());
			
			// Steps the shared page counter back when a later page returns no rows. This also
			// applies when `pag` is beyond the last page.
			if (pag > 0 && lisDetalle.isEmpty())
				PAGE_TABLE--;
			
			List<AjustePosterioresProperty> listaFinal = new ArrayList<>();

			lisDetalle.forEach(dato->{
				// Only the first modified document of a record is shown. With a null or empty
				// list, the date stays null and is shown as "", and the other three fields stay
				// "".
				List<AjustePosteriores.DocumentoModAjuste> listaMod = dato.getDocumentoMod();
			String fecEmisionMod	=null;
			String codTipoCDPMod	="";
			String numSerieCDPMod	="";
			String numCDPMod		="";
			if(listaMod!= null && !listaMod.isEmpty()){
				 fecEmisionMod = listaMod.get(0).getFecEmisionMod();
				 codTipoCDPMod = listaMod.get(0).getCodTipoCDPMod();
				 numSerieCDPMod =	listaMod.get(0).getNumSerieCDPMod();	
				 numCDPMod = listaMod.get(0).getNumCDPMod();
			}
			
			// Argument order must match the AjustePosterioresProperty constructor exactly, since
			// every argument is a String. Each amount goes through validaMtoAjuste, so a null
			// amount reaches the column factories as "0" and not null.
			listaFinal.add(
					new AjustePosterioresProperty(
							FechasConversor.DDMMYYYY_GUION.convertirFechaToString(dato.getFecEmision()),
							FechasConversor.DDMMYYYY_GUION.convertirFechaToString(dato.getFecVencPag()), 
							dato.getCodTipoCDP(),
							dato.getNumSerieCDP(),
							dato.getNumCDP(), 
							dato.getNumCDPRangoFinal(),
							dato.getCodTipoDocIdentidad(),
							dato.getNumDocIdentidad(),
							dato.getNomRazonSocialCliente(),
							validaMtoAjuste(dato.getMtoValFactExpo()),
							validaMtoAjuste(dato.getMtoBIGravada()),
							validaMtoAjuste(dato.getMtoDsctoBI()),
							validaMtoAjuste(dato.getMtoIGV()),
							validaMtoAjuste(dato.getMtoDsctoIGV()),
							validaMtoAjuste(dato.getMtoExonerado()),
							validaMtoAjuste(dato.getMtoInafecto()),
							validaMtoAjuste(dato.getMtoISC()),
							validaMtoAjuste(dato.getMtoBIIvap()),
							validaMtoAjuste(dato.getMtoIvap()),
							validaMtoAjuste(dato.getMtoIcbp()),
							validaMtoAjuste(dato.getMtoOtrosTrib()),
							validaMtoAjuste(dato.getMtoTotalCP()),
							dato.getCodMoneda(),
							String.valueOf(dato.getMtoTipoCambio() ==null?"":dato.getMtoTipoCambio()),
							fecEmisionMod==null?"":FechasConversor.DDMMYYYY_GUION.convertirFechaToString(fecEmisionMod),
							codTipoCDPMod,									
							numSerieCDPMod,
							numCDPMod,
							dato.getCodIdProyecto(),
							dato.getDesCampoLibre1(),
							dato.getCodCar()								
							));

			});
			// With no rows, the totals request is skipped and the table ends up empty.
			if (!lisDetalle.isEmpty()) {

				Map<String, Object> queryParams = new HashMap<>();
				// Sends a one-based page number: with PAGE_TABLE at 0 the request asks for page 1.
				queryParams.put("page", PAGE_TABLE + UNO);
				queryParams.put("perPage", ROWS_PER_PAGE);
				queryParams.put("indTipoAjustePosterior",1);		
				ConsolAjustePosteriores.MontosConsolidados montos = tabAjustePosterioresFacade.consolidadoAjustePosteriores(
						IntegradorDesktopApp.numRuc, Integer.parseInt(ConstantesFormulario.PERIODO), queryParams);
				
				// Fila de totales consolidados al final de la tabla
				listaFinal.add(
						new AjustePosterioresProperty(
								"TOTAL",
								"",
								"",
								"",
								"",
								"",
								"",
								"",
								"",
								validaMtoAjuste(montos.getMtoTotalValFactExpo()),
								validaMtoAjuste(montos.getMtoTotalBIGravada()),
								validaMtoAjuste(montos.getMtoTotalDsctoBI()),
								validaMtoAjuste(montos.getMtoTotalIGV()),
								validaMtoAjuste(montos.getMtoTotalDsctoIGV()),
								validaMtoAjuste(montos.getMtoTotalExonerado()),
								validaMtoAjuste(montos.getMtoTotalInafecto()),
								validaMtoAjuste(montos.getMtoTotalISC()),
								validaMtoAjuste(montos.getMtoTotalBIIvap()),
								validaMtoAjuste(montos.getMtoTotalIvap()),
								validaMtoAjuste(montos.getMtoTotalIcbp()),
								validaMtoAjuste(montos.getMtoTotalOtrosTrib()),
								validaMtoAjuste(montos.getMtoSumTotalCP()),
								"",
								"",
								"",
								"",
								"",
								"",
								"",
								"",
								""								
								));
			}
			// Clear and addAll replace the whole item list, so rows from the previous page never
			// mix with the new ones.
			tblvDetalleAjustesPosteriores.getItems().clear();
			tblvDetalleAjustesPosteriores.getItems().addAll(listaFinal);
			tblvDetalleAjustesPosteriores.refresh();
		}catch(Exception e) {
			// Any failure, from the facade, date conversion or a null pagination, is logged and
			// printed. The table then keeps what it showed before.
			LOGGER.error("ERROR AL EXTRAER LA DATA :"+e);
			e.printStackTrace();	
		}
	}

	/**
	 * Null becomes "0", which the column factories show as 0.00. Otherwise BigDecimal.toString
	 * keeps the scale: 12.5 stays "12.5" and formats as 12.50.
	 */
	private String validaMtoAjuste(BigDecimal mto ) {
		return mto==null?BigDecimal.ZERO.toString(): mto.toString(); 
	}
	/**
	 * Works out the range shown and the page count from a zero-based page and the server's total.
	 * Example: page 2 of 120 rows gives inicio 101, acumulado 150, fin 120 and totalPage ceil(2.4)
	 * = 3. With 0 rows, inicio and fin are 0, the page count is 0 and the pager is hidden.
	 */
	public void initPaginator(int paginaActual, int totalFilas) throws ExceptionArchivos, ExceptionBD, ExceptionSinPermiso {

		int filas = totalFilas;
		int inicio = totalFilas == 0 ? totalFilas : (paginaActual * ROWS_PER_PAGE) + 1;
		int acumulado = (paginaActual + 1) * ROWS_PER_PAGE;
		// Caps the end of the range on the last, partial page, as in the 120 row example, where
		// 150 drops to 120.
		int fin = acumulado <= totalFilas ? acumulado : totalFilas;

		int totalPage = (int) Math.ceil(filas * 1.0 / (ROWS_PER_PAGE * 1.0));
		paginador.setPageCount(totalPage);
		// Keeps the pager's selected index equal to the page that was loaded.
		paginador.setCurrentPageIndex(paginaActual);
		lblCantCP.setText(String.format("Mostrando del %s al %s de un total %s registro(s)", inicio, fin, filas));
		
		if (filas > 0)
			paginador.setVisible(true);
		else
			paginador.setVisible(false);
		// The counter label stays visible even when the pager is hidden, so "0 al 0 de un total 0"
		// is still shown.
		lblCantCP.setVisible(true);

	}

	/**
	 * The API is not asked for the file at once. A first page of size ROWS_PER_PAGE is fetched
	 * only to read the total count, and the export type then follows from that count.
	 */
	private void crearArchivoCsv() {
		try {
			/*Generar archivo de consulta a partir del API*/
			// consulta la cantidad por api
			AjustePosteriores ajuste = tabAjustePosterioresFacade.listAjustePosteriores(IntegradorDesktopApp.numRuc, Integer.parseInt(ConstantesFormulario.PERIODO), "1", 0, ROWS_PER_PAGE);
			int rows = ajuste.getPaginacion().getTotalRegistros();			
			// 1 is the default export type. The branch below switches to 0, the same value
			// crearArchivoTxt always sends.
			int tipoExport = 1;
			boolean isAcepta = false;
			// valida si se puede exportar los registros
			if (rows > MAX_FILAS_EXPORT_CSV) {
				isAcepta =  Utilitario.mensajeConfirmacion(lblCantCP.getScene(), "MENSAJE DE CONFIRMACI\u00D3N", null, 
						"La exportaci\u00f3n ser\u00e1 realizada en formato TXT" +
								" debido a que la cantidad a exportar supera los 1,048,000 registros permitidos por excel");
				// If the user declines, no ticket is requested and nothing is shown.
				if (!isAcepta)
					return;
				
				tipoExport = 0;
			}

			// The period here comes from Utilitario.obtenerPeriodoEntero(), whereas the listing
			// above parses ConstantesFormulario.PERIODO.
			Ticket ticket = tabAjustePosterioresFacade.listAjustePosterioresExport(IntegradorDesktopApp.numRuc, Utilitario.obtenerPeriodoEntero(),
					"1", tipoExport);

			// The ticket number replaces the {numeroTicket} placeholder before the alert is shown.
			Utilitario.mostrarMensajeAlerta(lblCantCP.getScene(), "MENSAJE DE CONFIRMACI\u00D3N", null,
					"Se ha generado un ticket para realizar la exportaci\u00F3n. El n\u00FAmero de ticket generado es {numeroTicket}, para verificar el estado del ticket puede consultarlo a trav\u00E9s de la opci\u00F3n Estado de env\u00EDo de ticket RVIE".replace("{numeroTicket}", ticket.getNumTicket()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests a type 0 export ticket with no count check or confirmation, and then shows the
	 * ticket number the same way as the CSV path.
	 */
	private void crearArchivoTxt() {
		try {
			/*Generar archivo de consulta a partir del API*/
			
			Ticket ticket = tabAjustePosterioresFacade.listAjustePosterioresExport(IntegradorDesktopApp.numRuc, Utilitario.obtenerPeriodoEntero(),
					"1", 0);
			

			Utilitario.mostrarMensajeAlerta(lblCantCP.getScene(), "MENSAJE DE CONFIRMACI\u00D3N", null,
					"Se ha generado un ticket para realizar la exportaci\u00F3n. El n\u00FAmero de ticket generado es {numeroTicket}, para verificar el estado del ticket puede consultarlo a trav\u00E9s de la opci\u00F3n Estado de env\u00EDo de ticket RVIE".replace("{numeroTicket}", ticket.getNumTicket()));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fills the header labels from the same RUC and period strings used by the data requests.
	 */
	void llenarCabeceraAjustePosteriores() {
		lblRuc.setText(IntegradorDesktopApp.numRuc);
		lblNombresRazonSocial.setText(Utilitario.obtenerUsuarioBean().getNombreCompleto());
		lblPeriodo.setText(ConstantesFormulario.PERIODO);
	}

	private void configureCollumns() {
		
		// With no selection model, rows cannot be selected, including the TOTAL row.
		tblvDetalleAjustesPosteriores.setSelectionModel(null);

		colCampo1.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getFecEmision()));

		colCampo2.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getFecVencPag()));

		colCampo3.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getCodTipoCDP()));

		colCampo4.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumSerieCDP()));

		colCampo5.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumCDP()));		
		
		colCampo6.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumCDPRangoFinal()));

		colCampo7.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getCodTipoDocIdentidad()));

		colCampo8.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumDocIdentidad()));

		colCampo9.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getNomRazonSocialCliente()));

		

		// The amount columns parse the stored string back to a Double and print two decimals. They
		// depend on fillTable never storing null there: the "0" from validaMtoAjuste prints as
		// 0.00.
		colCampo10.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getMtoValFactExpo()))));

		colCampo11.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getMtoBIGravada()))));
		colCampo12.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getMtoDsctoBI()))));
		colCampo13.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getMtoIGV()))));
		
		colCampo14.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getMtoDsctoIGV()))));
		
		colCampo15.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getMtoExonerado()))));
		colCampo16.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getMtoInafecto()))));
		
		colCampo17.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getMtoISC()))));
		
		colCampo18.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getMtoBIIvap()))));
		
		colCampo19.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getMtoIvap()))));
		
		colCampo20.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getMtoIcbp()))));
		
		colCampo21.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getMtoOtrosTrib()))));
		
		colCampo22.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(String.format("%.2f", new Double(cellData.getValue().getMtoTotalCP()))));				
		
		colCampo23.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getCodMoneda()));
		
		// An empty exchange rate, as stored for the TOTAL row or a record without one, shows as
		// blank. Otherwise it shows three decimals, so "3.7" shows as 3.700.
		colCampo24.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(Util.isNullorEmptyString((cellData.getValue().getMtoTipoCambio()))?"" :String.format("%.3f", new Double(cellData.getValue().getMtoTipoCambio()))));
		
		colCampo25.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getFecEmisionMod()));		
		
		colCampo26.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getCodTipoCDPMod()));		
		
		colCampo27.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumSerieCDPMod()));		
		
		colCampo28.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getNumCDPMod()));		
		
		colCampo29.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getCodIdProyecto()));		
		
		colCampo30.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre()));		
		
		colCampo31.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getCodCar()));		
		
	}


	/**
	 * Empties the table and hides both the counter label and the pager. The shared PAGE_TABLE is
	 * left unchanged.
	 */
	public void limpiarTabla() {
		try {
			tblvDetalleAjustesPosteriores.getItems().clear();
			tblvDetalleAjustesPosteriores.refresh();
			lblCantCP.setVisible(false);
			paginador.setVisible(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
}
