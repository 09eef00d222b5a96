/*
 * Shows the consolidated RVIE records for the current RUC and the period in
 * ConstantesFormulario.REGISTRO_RVIE as a read-only table of 20 rows per page, and starts TXT or
 * Excel export requests that answer with a ticket number. initialize wires the buttons, then
 * iniEvent configures the columns, registers the paginator listener and loads page 0 through
 * fillTable. Each later page change calls fillTable again, which fetches that page from the
 * facade, turns each record into a DescargaConsolidadaRVIEProperty row and rewrites the pager
 * label. fillTable also stores the total record count in cantRegistros, and crearArchivoExcel
 * reads that count to decide whether to offer TXT instead of Excel. The return button replaces
 * this view with the download-register view inside the shared tab.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.math.BigDecimal;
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
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.AnchorPane;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DescargaConsolidada;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.DescargaConsolidadaRegistrosRVIEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.DescargaConsolidadaRVIEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorDescargaConsolidadaRVIE extends ControladorFormularioMIGE
{
	/**
	 * Shared dispatcher that holds controller instances; initialize registers this controller
	 * here, and backStackDescargaRegistro reads the tab controller from it.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

	/**
	 * Singleton facade behind every fetch and export request in this class.
	 */
	private DescargaConsolidadaRegistrosRVIEFacade descargaConsolidadaRegistrosRVIEFacade = DescargaConsolidadaRegistrosRVIEFacade.getInstance();
	public static final String EXTENSION_ARCHIVO = "txt";
	public static final String ALERTA_TITULO_MENU_ALERTA = "MENSAJE DE ALERTA";

	int CASO = 0;

	public static String COD_PROCESO_DESCARGA_CONSOLIDADA = "22";
	public static String COD_PROCESO_DESCARGA_CONSOLIDADA_RVIE = "23";
	/**
	 * Origin code passed only to generarReporteLibroDescargar in the server branch of both
	 * exports.
	 */
	public String codOrigen = "1";

	OpenModal openM = new OpenModal();
	@FXML private ComboBox<ComboItem> cbTipoDocumento;
	@FXML private Pagination paginador;
	@FXML private Button btnRegresar;
	@FXML private MenuButton btnDescargar;
	@FXML private MenuItem btnExportarTxt;
	@FXML private MenuItem btnExportarExcel;
	@FXML AnchorPane panel_principal;
	@FXML private static Label labelTipo;
	@FXML public Label lblCantCP;

	@FXML private TableView<DescargaConsolidadaRVIEProperty> tblvDetalleDescargaConsolidada;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colValidaciones;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo1;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo2;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo3;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo4;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo5;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo6;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo7;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo8;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo9;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo10;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo11;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo12;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo13;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo14;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo15;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo16;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo17;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo18;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo19;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo20;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo21;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo22;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo23;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo24;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo25;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo26;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo27;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo28;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo29;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo30;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo31;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo32;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo33;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo34;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo35;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo36;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo37;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo38;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo39;
	@FXML TableColumn<DescargaConsolidadaRVIEProperty, String> colCampo40;

	@FXML Label lblNroRuc1;
	@FXML Label lblPeriodo;

	/**
	 * Page size used both for the fetch limit and for the row-range arithmetic in initPaginator.
	 */
	public static final int ROWS_PER_PAGE = 20;
	/**
	 * Static and mutable, so its value is shared by every instance of this controller; iniEvent
	 * reads it as the starting page and fillTable decrements it.
	 */
	public static int PAGE_TABLE = 0;
	/**
	 * Row threshold for Excel export; above it crearArchivoExcel asks to export as TXT.
	 */
	private static final Integer MAX_EXCEL_ROWS = Integer.valueOf(1048000);
	public static final int UNO = 1;
	/**
	 * Total record count from the latest successful fillTable; stays 0 until the first page loads.
	 */
	private Integer cantRegistros = Integer.valueOf(0);

	/**
	 * Registers this instance with the dispatcher only if none is registered yet, so a later
	 * instance never replaces the first. It then fills the RUC and period labels, wires the return
	 * and export actions, and hands off to iniEvent.
	 */
	public void initialize(URL location, ResourceBundle resources) { if (controllers.getControladorDescargaConsolidadaRVIE() == null) {
			controllers.setControladorDescargaConsolidadaRVIE(this);
		}
		lblNroRuc1.setText(IntegradorDesktopApp.numRuc);
		lblPeriodo.setText(ConstantesFormulario.REGISTRO_RVIE.getValPeriodo());
		this.btnRegresar.setOnAction(event -> backStackDescargaRegistro());

		this.btnExportarTxt.setOnAction(event -> crearArchivoTxt());
		this.btnExportarExcel.setOnAction(event -> crearArchivoExcel());
		iniEvent();
	}

	/**
	 * Order matters: the columns must have their factories before any rows are added, and the
	 * listener is registered before fillTable so later page changes also fetch. The page count of
	 * 1, the hidden pager and the empty label are only a starting state; fillTable(0, ...) then
	 * overwrites them with the real totals.
	 */
	public void iniEvent() {
		configureCollumns();
		initPaginator(PAGE_TABLE, ROWS_PER_PAGE);
		initListenerPaginator();
		this.paginador.setPageCount(UNO);
		this.paginador.setVisible(false);
		this.lblCantCP.setText("");
		fillTable(0, ROWS_PER_PAGE);
	}

	/**
	 * Derives the pager state and the label text from the page index and the total count. For page
	 * 2 with 45 rows: inicio = 2*20+1 = 41, acumulado = 60, fin = min(60, 45) = 45, and totalPage
	 * = ceil(45/20) = 3, which gives "Mostrando del 41 al 45 de un total 45". With 0 rows, inicio
	 * is 0, the page count is 0 and the pager is hidden.
	 */
	public void initPaginator(int paginaActual, int totalFilas)
	{
		int filas = totalFilas;
		// A zero total gives inicio 0 rather than 1, so an empty result reads "del 0 al 0".
		int inicio = totalFilas == 0 ? totalFilas : paginaActual * ROWS_PER_PAGE + UNO;
		int acumulado = (paginaActual + UNO) * ROWS_PER_PAGE;
		// Caps the range end at the total so the last, partial page does not report more rows than
		// exist.
		int fin = acumulado <= totalFilas ? acumulado : totalFilas;

		// Rounds up so a partial final page still counts: 41 rows gives ceil(2.05) = 3 pages.
		int totalPage = (int)Math.ceil(filas * 1.0D / ROWS_PER_PAGE);
		this.paginador.setPageCount(totalPage);
		this.paginador.setCurrentPageIndex(paginaActual);
		this.lblCantCP.setText(String.format("Mostrando del %s al %s de un total %s registro(s)", new Object[] { Integer.valueOf(inicio), Integer.valueOf(fin), Integer.valueOf(filas) }));
		// The pager is shown only when at least one record exists.
		if (filas > 0) this.paginador.setVisible(true); else
			this.paginador.setVisible(false);
	}

	/**
	 * Turns off row selection and binds each column to one getter of the row property. Columns
	 * that show amounts are formatted with String.format, which uses the default locale for the
	 * decimal separator.
	 */
	private void configureCollumns() {
		this.tblvDetalleDescargaConsolidada.setSelectionModel(null);
		this.colCampo1.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getNumRuc()));
		this.colCampo2.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getNomRazonSocial()));
		this.colCampo3.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getCodCar()));
		this.colCampo4.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getPerPeriodoTributario()));
		this.colCampo5.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getFecEmision()));
		this.colCampo6.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getFecVencPag()));
		this.colCampo7.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getCodTipoCDP()));
		this.colCampo8.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getNumSerieCDP()));
		this.colCampo9.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getNumCDP()));
		this.colCampo10.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getNumCDPRangoFinal()));
		this.colCampo11.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getCodTipoDocIdentidad()));
		this.colCampo12.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getNumDocIdentidad()));
		this.colCampo13.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getNomRazonSocialCliente()));
		this.colCampo14.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getMtoValFactExpo()));
		this.colCampo15.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getMtoBIGravada()));
		// From here on, amounts are shown with two decimals, for example 1234.5 as "1234.50";
		// column 28, the exchange rate, uses three.
		this.colCampo16.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f", new Object[] { Double.valueOf(cellData.getValue().getMtoDsctoBI()) })));
		this.colCampo17.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f", new Object[] { Double.valueOf(cellData.getValue().getMtoIGV()) })));
		this.colCampo18.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f", new Object[] { Double.valueOf(cellData.getValue().getMtoDsctoIGV()) })));
		this.colCampo19.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f", new Object[] { Double.valueOf(cellData.getValue().getMtoExonerado()) })));
		this.colCampo20.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f", new Object[] { Double.valueOf(cellData.getValue().getMtoInafecto()) })));
		this.colCampo21.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f", new Object[] { Double.valueOf(cellData.getValue().getMtoISC()) })));
		this.colCampo22.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f", new Object[] { Double.valueOf(cellData.getValue().getMtoBIIvap()) })));
		this.colCampo23.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f", new Object[] { Double.valueOf(cellData.getValue().getMtoIvap()) })));
		this.colCampo24.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f", new Object[] { Double.valueOf(cellData.getValue().getMtoIcbp()) })));
		this.colCampo25.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f", new Object[] { Double.valueOf(cellData.getValue().getMtoOtrosTrib()) })));
		this.colCampo26.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f", new Object[] { Double.valueOf(cellData.getValue().getMtoTotalCP()) })));
		this.colCampo27.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getCodMoneda()));
		this.colCampo28.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.3f", new Object[] { Double.valueOf(cellData.getValue().getMtoTipoCambio()) })));
		this.colCampo29.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getFecEmisionMod()));
		this.colCampo30.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getCodTipoCDPMod()));
		this.colCampo31.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getNumSerieCDPMod()));
		this.colCampo32.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getNumCDPMod()));
		this.colCampo33.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getCodTipoMotivoNota()));
		this.colCampo34.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getCodIdProyecto()));
		this.colCampo35.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getCodEstadoComprobante()));
		this.colCampo36.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f", new Object[] { Double.valueOf(cellData.getValue().getMtoValorFob()) })));
		this.colCampo37.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f", new Object[] { Double.valueOf(cellData.getValue().getMtoValorOpGratuitas()) })));
		this.colCampo38.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getIndTipoOperacion()));
		this.colCampo39.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getNumCDPAsocDam()));
		this.colCampo40.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getClu()));
	}

	/**
	 * Fetches one page, updates the pager and the row count, and replaces all table rows with the
	 * new page. Any failure, including a malformed period or a null response, is logged inside
	 * this method and leaves the table as it was, because the rows are cleared only after every
	 * record has been converted.
	 */
	public void fillTable(int pag, int limit) {
		try {

			DescargaConsolidada descargaConsolidadaObj = listardescargaConsolidadaRegistrosRVIE(pag, limit);
			List<DescargaConsolidada.Registro> listRegistro = descargaConsolidadaObj.getRegistros();
			Paginacion paginacion = descargaConsolidadaObj.getPaginacion();
			// Saved before any rows are built, so the Excel threshold check uses the server's
			// total and not the size of this page.
			this.cantRegistros = Integer.valueOf(paginacion.getTotalRegistros());

			// Passing the same pag the listener received keeps the current index unchanged, so
			// setCurrentPageIndex does not start a second fetch for the same page.
			initPaginator(pag, paginacion.getTotalRegistros());
			// A page after the first that comes back empty steps the shared static page index back
			// by one; page 0 is never decremented.
			if ((pag > 0) && (listRegistro.isEmpty())) {
				PAGE_TABLE -= 1;
			}

			List<DescargaConsolidadaRVIEProperty> listaFinal = new ArrayList<DescargaConsolidadaRVIEProperty>();

			this.lblNroRuc1.setText(IntegradorDesktopApp.numRuc);
			this.lblPeriodo.setText(ConstantesFormulario.REGISTRO_RVIE.getValPeriodo());

			// getPerTributario must have at least six characters; a shorter or null period throws,
			// and the exception is caught below with no rows replaced. For example, "202403"
			// becomes "2024-03".
			for (DescargaConsolidada.Registro data : listRegistro) {
				// Period comes as YYYYMM and is shown as YYYY-MM
				String formatPeriodo = data.getPerTributario().substring(0, 4).concat("-").concat(data.getPerTributario().substring(4, 6));

				// Null amounts become "0" through validaMtoConsolidado. Only the first
				// DocumentoMod entry is shown, and its four fields become empty strings when that
				// list is null or empty.
				listaFinal.add(new DescargaConsolidadaRVIEProperty(IntegradorDesktopApp.numRuc, data.getNomRazonSocial(), formatPeriodo, data.getCodCar(), data.getFecEmision(), data.getFecVencPag(), data.getCodTipoCDP(), data.getNumSerieCDP(), data.getNumCDP(),
						data.getNumCDPRangoFinal(), data.getCodTipoDocIdentidad(), data.getNumDocIdentidad(), data.getNomRazonSocialCliente(), validaMtoConsolidado(data.getMtoValFactExpo()), validaMtoConsolidado(data.getMtoBIGravada()), validaMtoConsolidado(data.getMtoDsctoBI()),
						validaMtoConsolidado(data.getMtoIGV()), validaMtoConsolidado(data.getMtoDsctoIGV()), validaMtoConsolidado(data.getMtoExonerado()), validaMtoConsolidado(data.getMtoInafecto()), validaMtoConsolidado(data.getMtoISC()), validaMtoConsolidado(data.getMtoBIIvap()),
						validaMtoConsolidado(data.getMtoIvap()), validaMtoConsolidado(data.getMtoIcbp()), validaMtoConsolidado(data.getMtoOtrosTrib()), validaMtoConsolidado(data.getMtoTotalCP()), data.getCodMoneda(), validaMtoConsolidado(data.getMtoTipoCambio()),
						validaListaVaciaDocumentoMod(data.getDocumentoMod()) ? "" : data.getDocumentoMod().get(0).getFecEmisionMod(),
						validaListaVaciaDocumentoMod(data.getDocumentoMod()) ? "" : data.getDocumentoMod().get(0).getCodTipoCDPMod(),
						validaListaVaciaDocumentoMod(data.getDocumentoMod()) ? "" : data.getDocumentoMod().get(0).getNumSerieCDPMod(),
						validaListaVaciaDocumentoMod(data.getDocumentoMod()) ? "" : data.getDocumentoMod().get(0).getNumCDPMod(), data.getCodTipoMotivoNota(),
						data.getCodIdProyecto(), data.getCodEstadoComprobante(), validaMtoConsolidado(data.getMtoValorFob()), validaMtoConsolidado(data.getMtoValorOpGratuitas()), data.getIndTipoOperacion(), data.getNumCDPAsocDam(), data.getClu()));
			}

			// Clearing and then adding keeps the same items list bound to the table, and refresh
			// redraws cells whose values are computed by the factories.
			this.tblvDetalleDescargaConsolidada.getItems().clear();
			this.tblvDetalleDescargaConsolidada.getItems().addAll(listaFinal);
			this.tblvDetalleDescargaConsolidada.refresh();
		}
		catch (Exception e) {
			LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);
			e.printStackTrace();
		}
	}

	/**
	 * Treats null and empty alike, so callers can safely call get(0) whenever this returns false.
	 */
	public static boolean validaListaVaciaDocumentoMod(List<DescargaConsolidada.DocumentoMod> lista) { if ((lista == null) || (lista.isEmpty()))
			return true;
		return false;
	}

	/**
	 * A null amount becomes "0", the string form of BigDecimal.ZERO. Other values keep their
	 * scale, so 12.50 stays "12.50".
	 */
	private String validaMtoConsolidado(BigDecimal mto) { return mto == null ? BigDecimal.ZERO.toString() : mto.toString();
	}

	/**
	 * Turns a period such as "2024-03" into "202403" before the request. pag and limit are passed
	 * through unchanged. Being protected, it can be overridden to supply data from another source.
	 */
	protected DescargaConsolidada listardescargaConsolidadaRegistrosRVIE(int pag, int limit) throws Exception {
		return this.descargaConsolidadaRegistrosRVIEFacade.DescargaConsolidadaRegistrosRVIE(IntegradorDesktopApp.numRuc, 
		ConstantesFormulario.REGISTRO_RVIE.getPeriodo().replace("-", "").trim(), pag, limit,"1");
	}

	/**
	 * Each change of the current page index fetches that page; adding this listener a second time
	 * would fetch each page twice.
	 */
	public void initListenerPaginator() {
		this.paginador.currentPageIndexProperty().addListener((observable, oldValue, newValue) -> fillTable(newValue.intValue(), ROWS_PER_PAGE));
	}

	/**
	 * Runs the TXT export and then the Excel export. Each one catches its own exceptions, so a
	 * failed TXT request does not stop the Excel request.
	 */
	public void descargarReporteConsolidado() {
		try {
			crearArchivoTxt();
			crearArchivoExcel();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests a TXT export ticket for the logged user's RUC and the period without its dash. In
	 * server mode the first call checks availability: codHabilitado "0" means the report already
	 * exists and only a notice is shown, and any other value leads to a second request, whose
	 * ticket number is shown. Outside server mode the ticket number from the first call is shown
	 * directly.
	 */
	private void crearArchivoTxt()
	{
		try {
			// The return value is discarded; the branch below depends only on the static SERVIDOR
			// flag.
			ControllerFactory.getControladorSeleccion(); 
			if (ControladorSeleccionEntorno.SERVIDOR)
			{
				Map<String, Object> datos = this.descargaConsolidadaRegistrosRVIEFacade.generarReporteConsolidado(Utilitario.
					obtenerUsuarioBean().getNumRUC(), 
					ConstantesFormulario.REGISTRO_RVIE.getPeriodo()
					.replace("-", "")
					.trim(), COD_PROCESO_DESCARGA_CONSOLIDADA_RVIE, 
					ConstantesFormulario.COD_TIPO_ARCHIVO_TXT);

				// A response without codHabilitado throws a NullPointerException here, which the
				// catch below only logs, so the user sees no message.
				if (datos.get("codHabilitado").equals("0")) {
					Utilitario.mostrarMensajeAlerta(this.btnDescargar.getScene(), 
						"TICKET", null, 
						"Reporte ya fue generado y puede descargarlo en la opción consulta de estados de ticket");
				}
				else
				{
					datos = this.descargaConsolidadaRegistrosRVIEFacade.generarReporteLibroDescargar(Utilitario.
						obtenerUsuarioBean().getNumRUC(), 
						ConstantesFormulario.REGISTRO_RVIE.getPeriodo()
						.replace("-", "")
						.trim(), COD_PROCESO_DESCARGA_CONSOLIDADA_RVIE, 
						ConstantesFormulario.COD_TIPO_ARCHIVO_TXT,codOrigen);

					// Fails the same way if the response has no numTicket entry.
					String numTicket = datos.get("numTicket").toString();

					Utilitario.mostrarMensajeAlerta(this.btnDescargar.getScene(), 
						"ERROR", 
						null, 
						"Se ha generado un ticket para realizar la exportación. El número de ticket generado es {numeroTicket}, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE"
						.replace("{numeroTicket}", numTicket));
				}
			}
			else {
				// This branch makes a single call and takes the ticket from it, with no
				// codHabilitado check.
				Map<String, Object> datos = this.descargaConsolidadaRegistrosRVIEFacade.generarReporteConsolidado(Utilitario.
					obtenerUsuarioBean().getNumRUC(), 
					ConstantesFormulario.REGISTRO_RVIE.getPeriodo()
					.replace("-", "")
					.trim(), COD_PROCESO_DESCARGA_CONSOLIDADA_RVIE, 
					ConstantesFormulario.COD_TIPO_ARCHIVO_TXT);

				String numTicket = datos.get("numTicket").toString();

				Utilitario.mostrarMensajeAlerta(this.btnDescargar.getScene(), 
					"ERROR", 
					null, 
					"Se ha generado un ticket para realizar la exportación. El número de ticket generado es {numeroTicket}, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE"
					.replace("{numeroTicket}", numTicket));
			}
		}
		catch (Exception e) {
			LOGGER.error("ERROR AL EXPORTAR ARCHIVO TXT: ", e);
		}
	}

	/**
	 * Uses the same request flow as crearArchivoTxt, but with the Excel file type code. It is
	 * guarded by the total row count from the last fillTable. For example, 1,048,001 rows go to
	 * the TXT confirmation, while exactly 1,048,000 still exports as Excel.
	 */
	private void crearArchivoExcel()
	{
		try
		{
			// Above the Excel row limit the export is offered as TXT instead
			if (this.cantRegistros.intValue() > MAX_EXCEL_ROWS.intValue()) {
				confirmarDescargaTXT();
			}
			else {
				// As in the TXT export, only the static SERVIDOR flag chosen here is used; the
				// call's result is ignored.
				ControllerFactory.getControladorSeleccion(); 
				if (ControladorSeleccionEntorno.SERVIDOR)
				{
					Map<String, Object> datos = this.descargaConsolidadaRegistrosRVIEFacade.generarReporteConsolidado(Utilitario.
						obtenerUsuarioBean().getNumRUC(), 
						ConstantesFormulario.REGISTRO_RVIE.getPeriodo().replace("-", "").trim(), 
						COD_PROCESO_DESCARGA_CONSOLIDADA_RVIE, 
						ConstantesFormulario.COD_TIPO_ARCHIVO_EXCEL);

					// Same availability check as in the TXT branch: "0" shows the
					// already-generated notice and makes no second request.
					if (datos.get("codHabilitado").equals("0")) {
						Utilitario.mostrarMensajeAlerta(this.btnDescargar.getScene(), 
							"TICKET", null, 
							"Reporte ya fue generado y puede descargarlo en la opción consulta de estados de ticket");
					}
					else
					{
						datos = this.descargaConsolidadaRegistrosRVIEFacade.generarReporteLibroDescargar(Utilitario.
							obtenerUsuarioBean().getNumRUC(), 
							ConstantesFormulario.REGISTRO_RVIE.getPeriodo()
							.replace("-", "")
							.trim(), COD_PROCESO_DESCARGA_CONSOLIDADA_RVIE, 
							ConstantesFormulario.COD_TIPO_ARCHIVO_EXCEL,codOrigen);

						String numTicket = datos.get("numTicket").toString();

						Utilitario.mostrarMensajeAlerta(this.btnDescargar.getScene(), 
							"ERROR", 
							null, 
							"Se ha generado un ticket para realizar la exportación. El número de ticket generado es {numeroTicket}, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE"
							.replace("{numeroTicket}", numTicket));
					}
				}
				else
				{
					// The non-server path takes the ticket number from the single request, as in
					// the TXT export.
					Map<String, Object> datos = this.descargaConsolidadaRegistrosRVIEFacade.generarReporteConsolidado(Utilitario.
						obtenerUsuarioBean().getNumRUC(), 
						ConstantesFormulario.REGISTRO_RVIE.getPeriodo().replace("-", "").trim(), 
						COD_PROCESO_DESCARGA_CONSOLIDADA_RVIE, 
						ConstantesFormulario.COD_TIPO_ARCHIVO_EXCEL);

					String numTicket = datos.get("numTicket").toString();

					Utilitario.mostrarMensajeAlerta(this.btnDescargar.getScene(), 
						"ERROR", 
						null, 
						"Se ha generado un ticket para realizar la exportación. El número de ticket generado es {numeroTicket}, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE"
						.replace("{numeroTicket}", numTicket));
				}
			}
		}
		catch (Exception e)
		{
			LOGGER.error("ERROR AL EXPORTAR ARCHIVO EXCEL: ", e);
		}
	}

	/**
	 * Starts the TXT export only if the user accepts the dialog; declining exports nothing.
	 */
	private void confirmarDescargaTXT()
	{
		if (Utilitario.mensajeConfirmacion(this.btnDescargar.getScene(), 
			"MENSAJE DE CONFIRMACIÓN", null, 
			"La exportación será realizada en TXT debido a que la cantidad de registros a exportar supera los 1,048,000")) {
			crearArchivoTxt();
		}
	}

	/**
	 * Gets the download-register view from the view container, resets it by loading periods,
	 * clearing its table and running its initial search in that order, then sets it as the content
	 * of the shared tab. Any failure is logged and the current view stays in place.
	 */
	private void backStackDescargaRegistro()
	{
		try
		{
			FXMLArchivo<ControladorDescargaRegistroRVIE> fxmlDescargaRegistroRVIE = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorDescargaRegistroRVIE.class, RutasFormulario.PATH_DESCARGA_REGISTRO);
			fxmlDescargaRegistroRVIE.getController().inicializarValorPeriodos();
			fxmlDescargaRegistroRVIE.getController().limpiarTabla();
			fxmlDescargaRegistroRVIE.getController().buscarInitTab();
			AnchorPane panel = (AnchorPane)fxmlDescargaRegistroRVIE.getRoot();
			// Anchoring all four sides at 0 makes the loaded panel fill the whole tab area.
			AnchorPane.setBottomAnchor(panel, Double.valueOf(0.0D));
			AnchorPane.setTopAnchor(panel, Double.valueOf(0.0D));
			AnchorPane.setLeftAnchor(panel, Double.valueOf(0.0D));
			AnchorPane.setRightAnchor(panel, Double.valueOf(0.0D));
			// Replacing the tab content removes this view from the screen. Its controller stays
			// registered in the dispatcher.
			this.controllers.getControladorTabInformacionGestion().tabConsultaDescarga.setContent(panel);
		}
		catch (Exception e) {
			LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
			e.printStackTrace();
		}
	}

}
