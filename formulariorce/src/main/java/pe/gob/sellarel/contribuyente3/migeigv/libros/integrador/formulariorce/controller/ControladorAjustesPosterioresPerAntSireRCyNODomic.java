/*
 * Drives a JavaFX screen with two tables, Compras and NoDomi, that lists, loads, deletes, exports
 * and submits posterior adjustments, fetching one page at a time through facade singletons.
 * initialize wires the cell factories, combos, paginators and button handlers, and a radio toggle
 * decides which VBox is shown. Every reload follows the same path: clear the table, fetch a page,
 * convert the response into property rows plus a trailing TOTALES row, update the paginator label,
 * then recompute button states from the load-type and sent flags captured during conversion. The
 * field proceso carries the current process code between checkbox listeners, delete, send and
 * reload paths, and ROWS_PER_PAGINA is shared by both tables. Actions that change server data ask
 * for confirmation first and then reload the affected table.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.VBox;
import javafx.util.Callback;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarAjustesPostRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPPERComprasProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresPerAntSireNODomicProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustesPosterioresPARCRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjustPostAntSireRCFacade;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import javafx.scene.control.Label;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.AjustesPosterioresPARCNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import javafx.scene.control.MenuButton;
import javafx.scene.control.RadioButton;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.AjustesPostEnviadoRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ControlProcesosAPRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.LisFaseAPRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjustPostAntSireNoDomFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import java.util.stream.Collectors;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleAjustesRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarAjustesPosterioresRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;

public class ControladorAjustesPosterioresPerAntSireRCyNODomic extends ControladorFormularioMIGE_RCE{
	/**
	 * Process-wide dispatcher singleton. initialize registers this controller in it, and both send
	 * paths use it to reach the register-generator tab after a successful submission.
	 */
	private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	
	/**
	 * NoDomi section container. initialize hides it, and mostrarNoDomiciliados or the NoDomi radio
	 * shows it again.
	 */
	@FXML public VBox vbNoDomiciliado;
	/**
	 * Radio group whose selection changes are routed to realizarCambios to switch between the
	 * Compras and NoDomi sections.
	 */
	@FXML public ToggleGroup grupoAR_PER;

	/**
	 * Page-size combos. The selected ComboItem value is parsed with Integer.parseInt into
	 * ROWS_PER_PAGINA before each fetch, so the value must be numeric or the load is abandoned in
	 * the caller's catch block.
	 */
	@FXML private ComboBox<ComboItem> cboMostrarRC;
	@FXML private ComboBox<ComboItem> cboMostrarND;
	/**
	 * Compras action buttons. Their disabled state is set by habilitarBotonesRC, habilitarBotones,
	 * seleccionarTodoRCE, disableButton/enableButton and the send path, and the last of these to
	 * run wins.
	 */
	@FXML private Button btnEliminarRC;
	@FXML private Button btnCargaAjustPostRC;
	@FXML private Button btnEnviarAjustPostRC;
	/**
	 * NoDomi action buttons, driven by habilitarBotonesND, habilitarBotones, seleccionarTodoND and
	 * the NoDomi send path.
	 */
	@FXML private Button btnEliminarNoDomic;
	@FXML private Button btnCargaAjustesPosterioresNoDomic;
	@FXML private Button btnEnviarAjustesPosterioresNoDomic;
	
	/**
	 * Each paginator's page-index listener triggers a fetch. initPaginatorCompras and
	 * initPaginatorNoDomi set both the page count and the current index.
	 */
	@FXML private Pagination paginadorCompras;
	@FXML private Pagination paginadorNoDomi;
	
    /**
     * Export menu items. The Txt items call the export with 0 and the Csv items with 1, and
     * addToolTip describes them as pipe-separated and comma-separated files.
     */
    @FXML private CustomMenuItem crearArchivoTxtRC;
    @FXML private CustomMenuItem crearArchivoCsvRC;
    @FXML private CustomMenuItem crearArchivoTxNoDomic;
    @FXML private CustomMenuItem crearArchivoCsvNoDomic;
	
	/**
	 * Compras table. Its items are replaced wholesale by filtroTablaAjustPostCompras on every
	 * load.
	 */
	@FXML private TableView<AjustesPosterioresAPPERComprasProperty> tblvDetalleAjustPostCompras;
	/**
	 * Header select-all boxes. Toggling one copies its state into every row's selection flag and
	 * sets the matching delete button from the header state alone.
	 */
	@FXML private CheckBox colSelecTodosRCE;
	@FXML private CheckBox colSelecTodosND;
	/**
	 * Its cell value factory is set twice: first in configureColumnsCompras, then in initialize.
	 * The later one, which builds an interactive CheckBox per row, is the one in effect.
	 */
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, CheckBox> colSeleccionarCompras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colAnioCompras;

	/**
	 * NoDomi table, refilled by filtroTablaAPPerAntSireNoDomic.
	 */
	@FXML private TableView<AjustesPosterioresPerAntSireNODomicProperty> tblvDetalleAjustPostNoDomi;
	/**
	 * Like colSeleccionarCompras, the factory set in configureColumnsNoDomi is replaced by the one
	 * installed later in initialize.
	 */
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, CheckBox> colSeleccionarNoDomi;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colNumAsientoCompras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU1Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU2Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU3Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU4Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU5Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU6Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU7Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU8Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU9Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU10Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU11Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU12Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU13Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU14Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU15Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU16Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU17Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU18Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU19Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU20Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU21Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU22Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU23Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU24Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU25Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU26Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU27Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU28Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU29Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU30Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU31Compras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU32Compras;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU1NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU2NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU3NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU4NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU5NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU6NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU7NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU8NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU9NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU10NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU11NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU12NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU13NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU14NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU15NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU16NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU17NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU18NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU19NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU20NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU21NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU22NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU23NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU24NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU25NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU26NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU27NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU28NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU29NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU30NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU31NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU32NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU33NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU34NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU35NoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU36NoDomi; 

	/**
	 * Page size shared by both tables. Each loader overwrites it from its own combo before
	 * fetching, and both paginator label calculations read it, so loading one table changes the
	 * divisor the other table's label math uses next. It starts at 20 until a combo value is read.
	 */
	int ROWS_PER_PAGINA = 20;
	public static final int UND = 1;
	/**
	 * Values assigned in this class are APASIRERCG, APASIRERCS, APASIRERCND and APASIRERCGS;
	 * dataComprasRCE builds rows only for the first two.
	 */
	protected String proceso; //proceso actual, usado para habilitar los botones
	/**
	 * Backing list of the Compras table. filtroTablaAjustPostCompras replaces it on each load, and
	 * select-all, delete, send, export and onEliminarRCGS all read it, trailing TOTALES row
	 * included.
	 */
	private ObservableList<AjustesPosterioresAPPERComprasProperty> ajustesPosterioresCompras = FXCollections.observableArrayList();
	/**
	 * Backing list of the NoDomi table, replaced by filtroTablaAPPerAntSireNoDomic and read by
	 * delete, send and habilitarBotones.
	 */
	private ObservableList<AjustesPosterioresPerAntSireNODomicProperty> ajustesPosterioresPerAntSireNODomic = FXCollections.observableArrayList();	

	/**
	 * Modal opener used by irModalCargaArchivo to show the upload dialog over the send button's
	 * parent.
	 */
	OpenModal openM = new OpenModal();
	/**
	 * Rows flagged for deletion. habilitarBotones and eliminarRegistro rebuild it from the backing
	 * list by reassignment, and the eliminarRegistro* methods read it, taking codAjustePosterior
	 * from element 0.
	 */
	private List<AjustesPosterioresAPPERComprasProperty> listaEliminarCompras = new ArrayList<AjustesPosterioresAPPERComprasProperty>();
	/**
	 * NoDomi counterpart of listaEliminarCompras, rebuilt from ajustesPosterioresPerAntSireNODomic
	 * and read by eliminarRegistroNoDomic.
	 */
	private List<AjustesPosterioresPerAntSireNODomicProperty> listaEliminarNoDomic = new ArrayList<AjustesPosterioresPerAntSireNODomicProperty>();
	/**
	 * Last confirmation answer. A null answer ends the action like a refusal, and only true
	 * proceeds.
	 */
	private Boolean isSi;
	/**
	 * Declared static, so the last built submission request is shared by every instance of this
	 * controller. Both send paths overwrite it just before calling their facade.
	 */
	private static RegistrarAjustesPostRequest request;
	
	/**
	 * Load-type and sent flags for the Compras page. dataComprasRCE overwrites them for each
	 * record, so they hold the values of the last record converted, and habilitarBotonesRC
	 * branches on them.
	 */
	private String codTipoCargaRCE;
	private String codEnvioAjusteAPP;
	
	/**
	 * NoDomi versions of the same flags, set by dataNoDomiciliadoRCE and read by
	 * habilitarBotonesND.
	 */
	private String codTipoCargaRCEND;
	private String codEnvioAjusteAPPND;
	/**
	 * Adjustment type of the last Compras record converted. onEnviarAjustes maps "3" to APASIRERCG
	 * and anything else, null included, to APASIRERCS, and the Compras send passes it on to the
	 * facade.
	 */
	private String indTipoAjustePosteriorAPP;
	/**
	 * Ticket value for the Compras submission, assigned in procesaInfoAjustesPosterioresRCGeneral
	 * immediately before the facade call.
	 */
	private String numTicket;

	//Celda centrada con menu contextual "Copiar" (No Domiciliados)
	public static final Callback<TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String>, TableCell<AjustesPosterioresPerAntSireNODomicProperty, String>> COPIAR_TEXTO = new Callback<TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String>, TableCell<AjustesPosterioresPerAntSireNODomicProperty, String>>() {
		// Shared static factory: each call builds a new cell with its own context menu, so one
		// instance can serve any number of NoDomi columns without the cells sharing menu state.
		@Override
		public TableCell<AjustesPosterioresPerAntSireNODomicProperty, String> call(TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> param) {
			TableCell<AjustesPosterioresPerAntSireNODomicProperty, String> tableCell = new TableCell<AjustesPosterioresPerAntSireNODomicProperty, String>() {
				private final ContextMenu contextMenu = new ContextMenu();
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");

				{
					// getItem() is evaluated when the menu item fires, not when the cell is built,
					// so the copy follows the cell as JavaFX reuses it for other rows while
					// scrolling.
					copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}

				@Override
				protected void updateItem(String item, boolean empty) {
					super.updateItem(item, empty);
					// Runs for every non-empty cell and for empty cells whose item is null. Reused
					// empty cells therefore get their text cleared and their menu removed, while
					// filled cells get the Copiar menu. The inline style is reapplied on every
					// update.
					if (!empty || item == null) {
						setText(item);
						setContextMenu(empty ? null : contextMenu);
						setStyle("-fx-font-family: system; -fx-text-fill: black;-fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
					}
				}
			};
			return tableCell;
		}
	};

	//Celda centrada con menu contextual "Copiar" (Compras)
	public static final Callback<TableColumn<AjustesPosterioresAPPERComprasProperty, String>, TableCell<AjustesPosterioresAPPERComprasProperty, String>> COPIAR_TEXTO_RC = new Callback<TableColumn<AjustesPosterioresAPPERComprasProperty, String>, TableCell<AjustesPosterioresAPPERComprasProperty, String>>() {
		@Override
		public TableCell<AjustesPosterioresAPPERComprasProperty, String> call(TableColumn<AjustesPosterioresAPPERComprasProperty, String> param) {
			TableCell<AjustesPosterioresAPPERComprasProperty, String> tableCell = new TableCell<AjustesPosterioresAPPERComprasProperty, String>() {
				private final ContextMenu contextMenu = new ContextMenu();
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");

				{
					copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}

				@Override
				protected void updateItem(String item, boolean empty) {
					super.updateItem(item, empty);
					if (!empty || item == null) {
						setText(item);
						setContextMenu(empty ? null : contextMenu);
						setStyle("-fx-font-family: system; -fx-text-fill: black;-fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
					}
				}
			};
			return tableCell;
		}
	};

	//Celda alineada a la derecha con menu contextual "Copiar" (Compras)
	public static final Callback<TableColumn<AjustesPosterioresAPPERComprasProperty, String>, TableCell<AjustesPosterioresAPPERComprasProperty, String>> COPIAR_TEXTO_RC_RIGHT = new Callback<TableColumn<AjustesPosterioresAPPERComprasProperty, String>, TableCell<AjustesPosterioresAPPERComprasProperty, String>>() {
		// Differs from COPIAR_TEXTO_RC only in CENTER_RIGHT alignment. CopiarTextoAjustPostAntRc
		// installs it on the eleven amount columns from BIGravadoDG to total CP.
		@Override
		public TableCell<AjustesPosterioresAPPERComprasProperty, String> call(TableColumn<AjustesPosterioresAPPERComprasProperty, String> param) {
			TableCell<AjustesPosterioresAPPERComprasProperty, String> tableCell = new TableCell<AjustesPosterioresAPPERComprasProperty, String>() {
				private final ContextMenu contextMenu = new ContextMenu();
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");

				{
					copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}

				@Override
				protected void updateItem(String item, boolean empty) {
					super.updateItem(item, empty);
					if (!empty || item == null) {
						setText(item);
						setContextMenu(empty ? null : contextMenu);
						setStyle("-fx-font-family: system; -fx-text-fill: black;-fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: CENTER_RIGHT;");
					}
				}
			};
			return tableCell;
		}
	};

	/**
	 * Order matters here. The Compras table is cleared before the columns and combos are set up,
	 * so its label starts at zero rows with the default page size of 20. The combos are filled
	 * before their handlers are attached, so filling them does not trigger a load. disableButton
	 * and enableButton run last and override whatever habilitarBotonesRC set during the clear.
	 */
	public void initialize(URL location, ResourceBundle resources) {
		// Only the first controller created is registered; a later instance leaves the existing
		// registration in place.
		if(controllers.getControladorAjustesPosterioresAR_PER() == null){
			controllers.setControladorAjustesPosterioresAR_PER(this);
		}
		
		try {
			// proceso is still null here. That is harmless because the empty response keeps
			// dataComprasRCE's loop from running, so proceso is never compared.
			limpiarAjustPostPARC();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// NoDomi stays hidden until its radio is chosen, and the year column stays hidden until
		// mostrarColumnasCompras runs for a general-type page.
		vbNoDomiciliado.setVisible(false);
		colAnioCompras.setVisible(false);
		
		//Configurar tabla Compras
		configureColumnsCompras();
		//Configurar tabla Nd
		configureColumnsNoDomi();
		//cargar combos
		cargarCombosRC();
		
		// Installs copy-menu cell factories. These are independent of the value factories set just
		// above, so the two setups can run in either order.
		CopiarTextoAjustPostAntRc();	
		
		CopiarTextoAjustPostAntNd();
		
		// Every change of the selected radio goes to realizarCambios, including the one made by
		// iniciarControladorAjuste.
		grupoAR_PER.selectedToggleProperty().addListener(
				(obs, oldval, newval) -> onRealizarCambios(obs, oldval, newval));
		
		// A new Compras page size reloads page 0 with whatever process proceso currently holds.
		cboMostrarRC.setOnAction((event) -> onPoblarCompras(event));
		
		// Each Compras page change fetches that page through pageNextRC.
		paginadorCompras.currentPageIndexProperty().addListener(
				(observable, oldValue, newValue) -> onRCPageChanged(observable, oldValue, newValue));
		
		// Both load handlers first check that the current period is the last one presented before
		// the upload modal can open.
		btnCargaAjustPostRC.setOnAction((event) -> onCargarRCGS(event));
		
		btnCargaAjustesPosterioresNoDomic.setOnAction((event) -> onCargarRCND(event));

		// Both send handlers choose the process code before delegating to
		// enviarAjustesPosteriores.
		btnEnviarAjustPostRC.setOnAction((event) -> onEnviarAjustes(event));
		
		btnEnviarAjustesPosterioresNoDomic.setOnAction((event) -> onEnviarRCND(event));
		
		//Eliminar detalle RCE
		btnEliminarRC.setOnAction((event) -> onEliminarRCGS(event));
		
		//Eliminar detalle ND
		btnEliminarNoDomic.setOnAction((event) -> onEliminarRCND(event));
		
		// The select-all boxes update row flags directly rather than going through the per-row
		// listeners.
		colSelecTodosRCE.setOnAction((event) -> onSeleccionarTodoRCE(event));
		
		colSelecTodosND.setOnAction((event) -> onSeleccionarTodoND(event));
		// Replaces the factory installed by configureColumnsCompras. A fresh CheckBox is built
		// each time the table requests the cell value, seeded from the row's editarEliminarCompras
		// flag, so the row flag, not any CheckBox, is the lasting selection state and survives
		// refresh().
		colSeleccionarCompras.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, CheckBox>, ObservableValue<CheckBox>>() {
			@Override
			public ObservableValue<CheckBox> call(
					final TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, CheckBox> param) {
				final AjustesPosterioresAPPERComprasProperty data = param.getValue();
				CheckBox checkBox = new CheckBox();
				
				// A null editable indicator hides the box, "0" shows it disabled, and any other
				// value leaves it clickable.
				if(data.getIndEditableCompras()==null){
					checkBox.setVisible(false);	
				}else{
					checkBox.setDisable(data.getIndEditableCompras().equals("0"));
				}
				
				checkBox.selectedProperty().setValue(data.isEditarEliminarCompras());
				// Writes the choice back to the row, then re-evaluates the delete button from all
				// flagged rows.
				checkBox.selectedProperty().addListener(new ChangeListener<Boolean>() {
					public void changed(ObservableValue<? extends Boolean> ov, Boolean old_val, Boolean new_val) {
						data.setEditarEliminarCompras(new_val);
						// habilitarBotones leaves APASIRERCS untouched, so setting APASIRERCG here
						// is what makes the Compras delete button follow checkbox clicks. It also
						// overwrites proceso for later reloads.
						proceso = "APASIRERCG";
						habilitarBotones(proceso);
					}
				});
				// A new constant property is returned, so the cell never observes later flag
				// changes; a box only reflects new flags after refresh() asks the factory again.
				return new SimpleObjectProperty<CheckBox>(checkBox);
			}
		});
		
		// Same pattern for the NoDomi table, replacing the factory from configureColumnsNoDomi and
		// writing selections into the row's editarEliminar flag.
		colSeleccionarNoDomi.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<AjustesPosterioresPerAntSireNODomicProperty, CheckBox>, ObservableValue<CheckBox>>() {
			@Override
			public ObservableValue<CheckBox> call(
					final TableColumn.CellDataFeatures<AjustesPosterioresPerAntSireNODomicProperty, CheckBox> param) {
				final AjustesPosterioresPerAntSireNODomicProperty data = param.getValue();
				CheckBox checkBox = new CheckBox();
				// An empty load type hides the box, as on the TOTALES row whose codTipoCarga is
				// "". Load type "1", which dataNoDomiciliadoRCE also forces on already-sent
				// records, disables it, and any other value enables it.
				if(Util.isNullorEmptyString(data.getColCodTipoCarga())){
					checkBox.setVisible(false);	
				}else{
					if (data.getColCodTipoCarga().equals("1"))
						checkBox.setDisable(true);
					else
						checkBox.setDisable(false);
				}
				checkBox.selectedProperty().setValue(
						data.isEditarEliminar());
				checkBox.selectedProperty().addListener(
						new ChangeListener<Boolean>() {
							public void changed(
									ObservableValue<? extends Boolean> ov,
									Boolean old_val, Boolean new_val) {
								data.setEditarEliminar(new_val);
								// Sets proceso to the NoDomi code so habilitarBotones recomputes
								// the NoDomi delete button.
								proceso = "APASIRERCND";
								habilitarBotones(proceso);
								
							}
						});
				
				return new SimpleObjectProperty<CheckBox>(checkBox);
			}
		});
		
		// Runs after the export menu items are injected, since the tooltips attach to each item's
		// content node.
		addToolTip();
		
		// The Txt items pass 0 and the Csv items pass 1 as the file-type code to the export
		// request.
		crearArchivoTxtRC.setOnAction((event) -> onExportarRCETipo0(event));

        crearArchivoCsvRC.setOnAction((event) -> onExportarRCETipo1(event));
		
		crearArchivoTxNoDomic.setOnAction((event) -> onExportarNDTipo0(event));

        crearArchivoCsvNoDomic.setOnAction((event) -> onExportarNDTipo1(event));
		
		// Delete buttons start disabled and are enabled only through row selection or select-all.
		btnEliminarRC.setDisable(true);
		btnEliminarNoDomic.setDisable(true);
		
		// NoDomi page changes go through onNoDomiPageChanged, which ignores events raised while a
		// load is running.
		paginadorNoDomi.currentPageIndexProperty().addListener(
				(observable, oldValue, newValue) -> onNoDomiPageChanged(observable, oldValue, newValue));
		
        // Unlike the Compras combo's action handler, this is a value listener. It reloads page 0
        // on every value change, and poblarDataNoDomi reads the new size from the selection model
        // rather than from newValue.
        cboMostrarND.valueProperty().addListener(new ChangeListener<Object>() {
            @Override
            public void changed(ObservableValue<?> observable, Object oldValue,
                    Object newValue) {
            	poblarDataNoDomi(0);
            }
        });
		
        // Resulting startup state: delete and send disabled on both sides; load and export
        // enabled.
        disableButton();
        enableButton();
        
	}
	
	/**
	 * Copies the header box state into every row's flag and stored CheckBox. Rows with no stored
	 * CheckBox, such as the TOTALES row, are skipped. The delete button then follows only the
	 * header box state, not the number of rows actually flagged.
	 */
	public void seleccionarTodoRCE() {
		for (AjustesPosterioresAPPERComprasProperty item :  tblvDetalleAjustPostCompras.getItems()) {
			// This is the CheckBox created during conversion; the box on screen is rebuilt by the
			// cell factory from the row flag when the table refreshes.
			CheckBox checkBox = item.getColSeleccionarCompras();
			if (checkBox != null){
				if(colSelecTodosRCE.isSelected()){
					item.setEditarEliminarCompras(true);
					checkBox.setSelected(true);
				}else{
					item.setEditarEliminarCompras(false);
					checkBox.setSelected(false);
				}
			}
			// Called once per row inside the loop; each refresh makes the factory rebuild the
			// visible boxes from the updated flags.
			tblvDetalleAjustPostCompras.refresh();
		}
		
		if(colSelecTodosRCE.isSelected()){
			btnEliminarRC.setDisable(false);
		}else{
			btnEliminarRC.setDisable(true);
		}
		
	}
	
	/**
	 * NoDomi version of seleccionarTodoRCE: it sets editarEliminar on rows that have a stored
	 * CheckBox and sets the NoDomi delete button from the header state.
	 */
	public void seleccionarTodoND() {
		for (AjustesPosterioresPerAntSireNODomicProperty item :  tblvDetalleAjustPostNoDomi.getItems()) {
			CheckBox checkBox = item.getColSeleccionarNoDomi();
			if (checkBox != null){
				if(colSelecTodosND.isSelected()){
					item.setEditarEliminar(true);
					checkBox.setSelected(true);
				}else{
					item.setEditarEliminar(false);
					checkBox.setSelected(false);
				}
			}
			tblvDetalleAjustPostNoDomi.refresh();
		}
		
		if(colSelecTodosND.isSelected()){
			btnEliminarNoDomic.setDisable(false);
		}else{
			btnEliminarNoDomic.setDisable(true);
		}
	}
	
	/**
	 * Sets the Compras controls from the row count and the flags left by dataComprasRCE. Not sent
	 * ("0") with zero rows: paginator hidden, only load enabled. Not sent with rows: send and load
	 * enabled, and select-all enabled only when the load type is not "1". Any other sent value
	 * disables everything. A null or empty sent flag changes nothing. Delete is disabled in every
	 * branch and is enabled only by selection.
	 */
	public void habilitarBotonesRC(int filas){
		
		if (!Util.isNullorEmptyString(codEnvioAjusteAPP)) {
			
			if(codEnvioAjusteAPP.equals("0")){
				
				// filas is the server total passed to initPaginatorCompras, not the table size,
				// which includes the TOTALES row.
				if(filas==0){
					paginadorCompras.setVisible(false);
					btnEliminarRC.setDisable(true);
					btnEnviarAjustPostRC.setDisable(true);
					colSelecTodosRCE.setDisable(true);
					btnCargaAjustPostRC.setDisable(false);
					btnEnviarAjustPostRC.setDisable(true);
				}else{
					
					// codTipoCargaRCE holds the load type of the last record converted, so the
					// whole page follows that one record.
					if(codTipoCargaRCE.equals("1")){
						paginadorCompras.setVisible(true);
						btnEliminarRC.setDisable(true);
						btnEnviarAjustPostRC.setDisable(false);
						colSelecTodosRCE.setDisable(true);
						btnCargaAjustPostRC.setDisable(false);
						btnEnviarAjustPostRC.setDisable(false);
					}else{
						paginadorCompras.setVisible(true);
						btnEliminarRC.setDisable(true);
						btnEnviarAjustPostRC.setDisable(false);
						colSelecTodosRCE.setDisable(false);
					
						btnCargaAjustPostRC.setDisable(false);
						btnEnviarAjustPostRC.setDisable(false);
					}
				}
				
			}else{
				// A sent value other than "0" keeps the paginator visible for browsing but
				// disables load, send, delete and select-all.
				paginadorCompras.setVisible(true);
				btnEliminarRC.setDisable(true);
				btnEnviarAjustPostRC.setDisable(true);
				colSelecTodosRCE.setDisable(true);
				btnCargaAjustPostRC.setDisable(true);
				btnEnviarAjustPostRC.setDisable(true);
			}
		}
	}


	/**
	 * Compras facade singleton, used for listing, submitting, deleting and exporting Compras
	 * adjustments.
	 */
	private AjustPostAntSireRCFacade ajustPostAntSireRCFacade = AjustPostAntSireRCFacade.getInstance();

	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colPeriodoCompras;

	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colFecEmisionCompras;

	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colFecVctoPagoCompras;

	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colTipoCPDocCompras;

	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colSerieCDPCompras;

	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colNroIniCompras;

	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colNroFinalCompras;

	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colTipoDocIdentCompras;

	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colNroDocIdentCompras;

	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colApeNombRazonSocialCompras;

	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colBIGravadoDGCompras;

	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colIgvIpmDgCompras;

	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colBIGravadoDGNGCompras;

	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colIgvIpmDGNGCompras;

	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colBIGravadoDNGCompras;

	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colIgvIpmDNGCompras;

	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colValorAdqNGCompras;

	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colISCCompras;

	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colICBPERCompras;

	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colOtrosTribCargosCompras;

	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colTotalCPCompras;

	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colMonedaCompras;

	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colTipoCambioCompras;

	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colFecEmisionDocModifCompras;

	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colTipoCPModifCompras;

	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colSerieCPModifCompras;

	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colCodDuaDsiCompras;

	
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colNroCPModifCompras;

	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colFecDetCompras;

	
    /**
     * Same decision table as habilitarBotonesRC, driven by codEnvioAjusteAPPND and
     * codTipoCargaRCEND. A null or empty sent flag again leaves the controls as they were.
     */
    public void habilitarBotonesND(int filas) {
		
		if(!Util.isNullorEmptyString(codEnvioAjusteAPPND)) {
			
			if(codEnvioAjusteAPPND.equals("0")) {
				
				if (filas==0) {
					paginadorNoDomi.setVisible(false);
					btnEliminarNoDomic.setDisable(true);
					btnEnviarAjustesPosterioresNoDomic.setDisable(true);
					colSelecTodosND.setDisable(true);
					btnCargaAjustesPosterioresNoDomic.setDisable(false);
				}
				else {
					// Load type "1" keeps select-all disabled while send and load stay enabled;
					// any other type also enables select-all.
					if(codTipoCargaRCEND.equals("1")) {
						paginadorNoDomi.setVisible(true);
						btnEliminarNoDomic.setDisable(true);
						btnEnviarAjustesPosterioresNoDomic.setDisable(false);
						colSelecTodosND.setDisable(true);
						btnCargaAjustesPosterioresNoDomic.setDisable(false);
					}else {
						paginadorNoDomi.setVisible(true);
						btnEliminarNoDomic.setDisable(true);
						btnEnviarAjustesPosterioresNoDomic.setDisable(false);
						colSelecTodosND.setDisable(false);
						btnCargaAjustesPosterioresNoDomic.setDisable(false);
					}
				}
				
			}else {
				
				// Already-sent NoDomi data: paginator visible, every action disabled.
				paginadorNoDomi.setVisible(true);
				btnEliminarNoDomic.setDisable(true);
				btnEnviarAjustesPosterioresNoDomic.setDisable(true);
				colSelecTodosND.setDisable(true);
				btnCargaAjustesPosterioresNoDomic.setDisable(true);
				btnEnviarAjustesPosterioresNoDomic.setDisable(true);
			   
			}
		}
	}

    
	/**
	 * Fetches one Compras page without clearing the table first, so the old rows stay visible
	 * until the new list replaces them. On an exception, which is only printed, the previous page
	 * remains.
	 */
	private void pageNextRC(Integer page) {

		try {
			// The page size is read again on every page change, so changing the combo between
			// pages shifts the offsets of the next request.
			ROWS_PER_PAGINA =Integer.parseInt((cboMostrarRC.getSelectionModel().getSelectedItem().getValor()));
			String numRuc = IntegradorDesktopApp.numRuc;
			String perTributario = ConstantesFormulario.PERIODO;
			// Book code used when listing Compras adjustments. The submission path sends a
			// different code, so the two must not be unified casually.
			String codLibro = "080400";

			ListaAjustesPosterioresPARCRCEResponse response = ajustPostAntSireRCFacade.mostrarAjustePostPARC(numRuc,
					perTributario, codLibro, page, ROWS_PER_PAGINA);

			// Conversion also refreshes codTipoCargaRCE, codEnvioAjusteAPP and
			// indTipoAjustePosteriorAPP, which initPaginatorCompras reads for button state, so it
			// must run before the paginator update.
			List<AjustesPosterioresAPPERComprasProperty> lista = dataComprasRCE(response, proceso);

			// The total comes from the response pagination, so the label counts records and
			// excludes the extra TOTALES row.
			initPaginatorCompras(page, response.getPaginacion().getTotalRegistros());
			filtroTablaAjustPostCompras(lista);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Binds each Compras column to a static cell-value helper. Most helpers wrap the raw string,
	 * while the BIGravadoDG and IgvIpmDg helpers format amounts.
	 */
	private void configureColumnsCompras() {
		// A null selection model turns off row selection, so the checkbox flags are the only
		// selection state the table has.
		tblvDetalleAjustPostCompras.setSelectionModel(null);
		
		colSeleccionarCompras.setCellValueFactory(cellData->{
			return colSeleccionarComprasCellValue(cellData);
		});
		colPeriodoCompras.setCellValueFactory(cellData->{
			return colPeriodoComprasCellValue(cellData);
		});
		colFecEmisionCompras.setCellValueFactory(cellData->{
			return colFecEmisionComprasCellValue(cellData);
		});
		colFecVctoPagoCompras.setCellValueFactory(cellData->{
			return colFecVctoPagoComprasCellValue(cellData);
		});
		colTipoCPDocCompras.setCellValueFactory(cellData->{
			return colTipoCPDocComprasCellValue(cellData);
		});
		colSerieCDPCompras.setCellValueFactory(cellData->{
			return colSerieCDPComprasCellValue(cellData);
		});
		colAnioCompras.setCellValueFactory(cellData->{
			return colAnioComprasCellValue(cellData);
		});
		colNroIniCompras.setCellValueFactory(cellData->{
			return colNroIniComprasCellValue(cellData);
		});
		colNroFinalCompras.setCellValueFactory(cellData->{
			return colNroFinalComprasCellValue(cellData);
		});
		colTipoDocIdentCompras.setCellValueFactory(cellData->{
			return colTipoDocIdentComprasCellValue(cellData);
		});
		colNroDocIdentCompras.setCellValueFactory(cellData->{
			return colNroDocIdentComprasCellValue(cellData);
		});
		colApeNombRazonSocialCompras.setCellValueFactory(cellData->{
			return colApeNombRazonSocialComprasCellValue(cellData);
		});
		colBIGravadoDGCompras.setCellValueFactory(cellData->{
			return colBIGravadoDGComprasCellValue(cellData);
		});
		colIgvIpmDgCompras.setCellValueFactory(cellData->{
			// The raw cast lets the untyped or Object-typed helper signatures accept the column's
			// String-typed CellDataFeatures.
			return colIgvIpmDgComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colBIGravadoDGNGCompras.setCellValueFactory(cellData->{
			return colBIGravadoDGNGComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colIgvIpmDGNGCompras.setCellValueFactory(cellData->{
			return colIgvIpmDGNGComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colBIGravadoDNGCompras.setCellValueFactory(cellData->{
			return colBIGravadoDNGComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colIgvIpmDNGCompras.setCellValueFactory(cellData->{
			return colIgvIpmDNGComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colValorAdqNGCompras.setCellValueFactory(cellData->{
			return colValorAdqNGComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colISCCompras.setCellValueFactory(cellData->{
			return colISCComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colICBPERCompras.setCellValueFactory(cellData->{
			return colICBPERComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colOtrosTribCargosCompras.setCellValueFactory(cellData->{
			return colOtrosTribCargosComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colTotalCPCompras.setCellValueFactory(cellData->{
			return colTotalCPComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colMonedaCompras.setCellValueFactory(cellData->{
			return colMonedaComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colTipoCambioCompras.setCellValueFactory(cellData->{
			return colTipoCambioComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colFecEmisionDocModifCompras.setCellValueFactory(cellData->{
			return colFecEmisionDocModifComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colTipoCPModifCompras.setCellValueFactory(cellData->{
			return colTipoCPModifComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		
		colSerieCPModifCompras.setCellValueFactory(cellData->{
			return colSerieCPModifComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCodDuaDsiCompras.setCellValueFactory(cellData->{
			return colCodDuaDsiComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colNroCPModifCompras.setCellValueFactory(cellData->{
			return colNroCPModifComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colFecDetCompras.setCellValueFactory(cellData->{
			return colFecDetComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colNumDetCompras.setCellValueFactory(cellData->{
			return colNumDetComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCPRetenCompras.setCellValueFactory(cellData->{
			return colCPRetenComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colClasifBssSssCompras.setCellValueFactory(cellData->{
			return colClasifBssSssComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colIdProyOperCompras.setCellValueFactory(cellData->{
			return colIdProyOperComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colError1TCCompras.setCellValueFactory(cellData->{
			return colError1TCComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colError2NoHabCompras.setCellValueFactory(cellData->{
			return colError2NoHabComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colError3RenExonCompras.setCellValueFactory(cellData->{
			return colError3RenExonComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colError4ProvRUCCompras.setCellValueFactory(cellData->{
			return colError4ProvRUCComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colMPagoCompras.setCellValueFactory(cellData->{
			return colMPagoComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colEstCompCompras.setCellValueFactory(cellData->{
			return colEstCompComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCUOCompras.setCellValueFactory(cellData->{
			return colCUOComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colNumAsientoCompras.setCellValueFactory(cellData->{
			return colNumAsientoComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		// The CLU helpers below read getDesCampoLibre43 onward, not getDesCampoLibre1 onward.
		colCLU1Compras.setCellValueFactory(cellData->{
			return colCLU1ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU2Compras.setCellValueFactory(cellData->{
			return colCLU2ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU3Compras.setCellValueFactory(cellData->{
			return colCLU3ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU4Compras.setCellValueFactory(cellData->{
			return colCLU4ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU5Compras.setCellValueFactory(cellData->{
			return colCLU5ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU6Compras.setCellValueFactory(cellData->{
			return colCLU6ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU7Compras.setCellValueFactory(cellData->{
			return colCLU7ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU8Compras.setCellValueFactory(cellData->{
			return colCLU8ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU9Compras.setCellValueFactory(cellData->{
			return colCLU9ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU10Compras.setCellValueFactory(cellData->{
			return colCLU10ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU11Compras.setCellValueFactory(cellData->{
			return colCLU11ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU12Compras.setCellValueFactory(cellData->{
			return colCLU12ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU13Compras.setCellValueFactory(cellData->{
			return colCLU13ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU14Compras.setCellValueFactory(cellData->{
			return colCLU14ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU15Compras.setCellValueFactory(cellData->{
			return colCLU15ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU16Compras.setCellValueFactory(cellData->{
			return colCLU16ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU17Compras.setCellValueFactory(cellData->{
			return colCLU17ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU18Compras.setCellValueFactory(cellData->{
			return colCLU18ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU19Compras.setCellValueFactory(cellData->{
			return colCLU19ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU20Compras.setCellValueFactory(cellData->{
			return colCLU20ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU21Compras.setCellValueFactory(cellData->{
			return colCLU21ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU22Compras.setCellValueFactory(cellData->{
			return colCLU22ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU23Compras.setCellValueFactory(cellData->{
			return colCLU23ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU24Compras.setCellValueFactory(cellData->{
			return colCLU24ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU25Compras.setCellValueFactory(cellData->{
			return colCLU25ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU26Compras.setCellValueFactory(cellData->{
			return colCLU26ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU27Compras.setCellValueFactory(cellData->{
			return colCLU27ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU28Compras.setCellValueFactory(cellData->{
			return colCLU28ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU29Compras.setCellValueFactory(cellData->{
			return colCLU29ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU30Compras.setCellValueFactory(cellData->{
			return colCLU30ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU31Compras.setCellValueFactory(cellData->{
			return colCLU31ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU32Compras.setCellValueFactory(cellData->{
			return colCLU32ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU33Compras.setCellValueFactory(cellData->{
			return colCLU33ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU34Compras.setCellValueFactory(cellData->{
			return colCLU34ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU35Compras.setCellValueFactory(cellData->{
			return colCLU35ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU36Compras.setCellValueFactory(cellData->{
			return colCLU36ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU37Compras.setCellValueFactory(cellData->{
			return colCLU37ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU38Compras.setCellValueFactory(cellData->{
			return colCLU38ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU39Compras.setCellValueFactory(cellData->{
			return colCLU39ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU40Compras.setCellValueFactory(cellData->{
			return colCLU40ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU41Compras.setCellValueFactory(cellData->{
			return colCLU41ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
		colCLU42Compras.setCellValueFactory(cellData->{
			return colCLU42ComprasCellValue((TableColumn.CellDataFeatures) cellData);
		});
	}

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colPeriodoNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colFecEmisionNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colTipoCPDocNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colSerieCPNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colNroCPNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colValAdqNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colOtrosNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colTotalCPNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colTipoCPCFNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colSerieCPCFNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colAnioNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colNroCPCFNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colMontoRetNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colMonedaNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colTipoCambioNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colPaisNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colRazonSocialSujetoNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colDomicilioNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colIDSujetoNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colIDBeneficiarioNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colRazonSocialBeneficiarioNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colPaisBeneficiarioNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colVinculoNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colRtaBtaNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colDeducNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colRtaNetaNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colTasaNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colImptoNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colConvenioNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colExonNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colTipoRtaNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colModServNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colArt76NoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colEstadoAnotNoDomi;

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCUONoDomi;


    // Disables row selection and binds every column of the table to its cell value.
    private void configureColumnsNoDomi() {
        tblvDetalleAjustPostNoDomi.setSelectionModel(null);
        // Superseded in initialize by the factory that builds interactive checkboxes from each
        // row's editarEliminar flag.
        colSeleccionarNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColSeleccionarNoDomi())));
        colPeriodoNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColPeriodoNoDomi())));
        colFecEmisionNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColFecEmisionNoDomi())));
        colTipoCPDocNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColTipoCPDocNoDomi())));
        colSerieCPNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColSerieCPNoDomi())));
        colNroCPNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColNroCPNoDomi())));
        // Amount columns format a non-empty string with two decimals and the default locale's
        // grouping, then replace commas with spaces. With comma grouping and a dot decimal,
        // "1234567.5" shows as "1 234 567.50". An empty string shows as empty, and a non-numeric
        // string makes new Double throw when the cell is computed.
        colValAdqNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty((( !cellData.getValue().getColValAdquisicionesNoDomi().isEmpty() ? String.format("%,.2f",new Double(cellData.getValue().getColValAdquisicionesNoDomi())).replace(",", " ") : ""))));
        colOtrosNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty((( !cellData.getValue().getColOtrosNoDomi().isEmpty() ? String.format("%,.2f",new Double(cellData.getValue().getColOtrosNoDomi())).replace(",", " ") : ""))));
        colTotalCPNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty((( !cellData.getValue().getColTotalCPNoDomi().isEmpty() ? String.format("%,.2f",new Double(cellData.getValue().getColTotalCPNoDomi())).replace(",", " ") : ""))));
        colTipoCPCFNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColTipoCPCFNoDomi())));
        colSerieCPCFNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColSerieCPCFNoDomi())));
        colAnioNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColAnioNoDomi())));
        colNroCPCFNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColNroCPCFNoDomi())));
        colMontoRetNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty((( !cellData.getValue().getColMontoRetNoDomi().isEmpty() ? String.format("%,.2f",new Double(cellData.getValue().getColMontoRetNoDomi())).replace(",", " ") : ""))));
        colMonedaNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColMonedaNoDomi())));
        // The exchange rate uses three decimals without grouping, so "3.7" becomes "3.700". The
        // comma replacement still runs on the formatted text.
        colTipoCambioNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty((( !cellData.getValue().getColTipoCambioNoDomi().isEmpty() ? String.format("%.3f",new Double(cellData.getValue().getColTipoCambioNoDomi())).replace(",", " ") : ""))));
        colPaisNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColPaisNoDomi())));
        colRazonSocialSujetoNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColRazonSocialSujetoNoDomi())));
        colDomicilioNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColDomicilioNoDomi())));
        colIDSujetoNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColIDSujetoNoDomi())));
        colIDBeneficiarioNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColIDBeneficiarioNoDomi())));
        colRazonSocialBeneficiarioNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColRazonSocialBeneficiarioNoDomi())));
        colPaisBeneficiarioNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColPaisBeneficiarioNoDomi())));
        colVinculoNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColVinculoNoDomi())));
        colRtaBtaNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty((( !cellData.getValue().getColRtaBtaNoDomi().isEmpty() ? String.format("%,.2f",new Double(cellData.getValue().getColRtaBtaNoDomi())).replace(",", " ") : ""))));
        colDeducNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty((( !cellData.getValue().getColDeducNoDomi().isEmpty() ? String.format("%,.2f",new Double(cellData.getValue().getColDeducNoDomi())).replace(",", " ") : ""))));
        colRtaNetaNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty((( !cellData.getValue().getColRtaNetaNoDomi().isEmpty() ? String.format("%,.2f",new Double(cellData.getValue().getColRtaNetaNoDomi())).replace(",", " ") : ""))));
        colTasaNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty((( !cellData.getValue().getColTasaNoDomi().isEmpty() ? String.format("%,.2f",new Double(cellData.getValue().getColTasaNoDomi())).replace(",", " ") : ""))));
        colImptoNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty((( !cellData.getValue().getColImptoNoDomi().isEmpty() ? String.format("%,.2f",new Double(cellData.getValue().getColImptoNoDomi())).replace(",", " ") : ""))));
        colConvenioNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColConvenioNoDomi())));
        colExonNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty((( !cellData.getValue().getColExonNoDomi().isEmpty() ? String.format("%,.2f",new Double(cellData.getValue().getColExonNoDomi())).replace(",", " ") : ""))));
        colTipoRtaNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColTipoRtaNoDomi())));
        colModServNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColModServNoDomi())));
        colArt76NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColArt76NoDomi())));
        colEstadoAnotNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColEstadoAnotNoDomi())));
        colCUONoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCuoNoDomi())));
        // colNumAsientoNoDomi is declared further down the class; field order does not matter for
        // injection.
        colNumAsientoNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColNumAsientoNoDomi())));
        colCLU1NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU1NoDomi())));
        colCLU2NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU2NoDomi())));
        colCLU3NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU3NoDomi())));
        colCLU4NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU4NoDomi())));
        colCLU5NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU5NoDomi())));
        colCLU6NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU6NoDomi())));
        colCLU7NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU7NoDomi())));
        colCLU8NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU8NoDomi())));
        colCLU9NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU9NoDomi())));
        colCLU10NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU10NoDomi())));
        colCLU11NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU11NoDomi())));
        colCLU12NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU12NoDomi())));
        colCLU13NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU13NoDomi())));
        colCLU14NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU14NoDomi())));
        colCLU15NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU15NoDomi())));
        colCLU16NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU16NoDomi())));
        colCLU17NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU17NoDomi())));
        colCLU18NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU18NoDomi())));
        colCLU19NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU19NoDomi())));
        colCLU20NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU20NoDomi())));
        colCLU21NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU21NoDomi())));
        colCLU22NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU22NoDomi())));
        colCLU23NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU23NoDomi())));
        colCLU24NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU24NoDomi())));
        colCLU25NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU25NoDomi())));
        colCLU26NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU26NoDomi())));
        colCLU27NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU27NoDomi())));
        colCLU28NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU28NoDomi())));
        colCLU29NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU29NoDomi())));
        colCLU30NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU30NoDomi())));
        colCLU31NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU31NoDomi())));
        colCLU32NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty( (cellData.getValue().getColCLU32NoDomi())));
    }

    /**
     * Receives conversion errors, the SIRE error codes from the clear methods, and failures from
     * delete, combos and tooltips.
     */
    private static final Logger LOGGER =
            Logger.getLogger(ControladorAjustesPosterioresPerAntSireRCyNODomic.class);


    // Builds the list of posterior-adjustment rows for purchases records from a response,
    // filling the table columns for each process type and adding a totals row.
    private List<AjustesPosterioresAPPERComprasProperty> dataComprasRCE(
            ListaAjustesPosterioresPARCRCEResponse response, String proceso) throws Exception {
        try {
            // Built fresh per call; the caller hands it to filtroTablaAjustPostCompras, which
            // copies it into a new observable list.
            List<AjustesPosterioresAPPERComprasProperty> lista = new ArrayList<>();
            List<ListaAjustesPosterioresPARCRCEResponse.Registro> registros
                    = response.getRegistros();
            ListaAjustesPosterioresPARCRCEResponse.MontoTotalDetalleRce montoRCE
                    = response.getTotales();
            CheckBox checkCasilla;
            boolean isEditarEliminar;
            String colPeriodo, colFecEmision, colFecVctoPago, colTipoCPDoc, colSerieCDP,
                    colNumeroCP, colNroFinal, colTipoDocIdentidad, colNroDocIdentidad,
                    colApeNomRazonSocial, colBIGravadoDG, colIGVDG, colBIGravadoDGNG,
                    colIGVDGNG, colBIGravadoDNG, colIGVDNG, colValorNG, colISC, colICBPER,
                    colOtrosTrib, colTotalCP, colMoneda, colTipoCambio, colFecEmiDocModif,
                    colTipoCPModif, colSerieCPModif, colCodDUADSI, colNroCPModif, colFecDet, colNumDet,
                    colCPReten, colClasifBssSss, colIDProOper, colError1, colError2, colError3,
                    colError4, colMPago, colEstComp, colCUO, colNumAsiento, colCLU1G,
                    colCLU2G, colCLU3G, colCLU4G, colCLU5G, colCLU6G, colCLU7G, colCLU8G,
                    colCLU9G, colCLU10G, colCLU11G, colCLU12G, colCLU13G, colCLU14G, colCLU15G,
                    colCLU16G, colCLU17G, colCLU18G, colCLU19G, colCLU20G, colCLU21G, colCLU22G,
                    colCLU23G, colCLU24G, colCLU25G, colCLU26G, colCLU27G, colCLU28G, colCLU29G,
                    colCLU30G, colCLU31G, colCLU32G, colCLU33G, colCLU34G, colCLU35G, colCLU36G,
                    colCLU37G, colCLU38G, colCLU39G, colCLU40G, colCLU41G, colCLU42G;

            String colAnio;
            String colCLU1S, colCLU2S, colCLU3S, colCLU4S, colCLU5S,
                    colCLU6S, colCLU7S, colCLU8S, colCLU9S, colCLU10S;
            String colCLU11S, colCLU12S, colCLU13S, colCLU14S, colCLU15S,
                    colCLU16S, colCLU17S, colCLU18S, colCLU19S, colCLU20S;
            String colCLU21S, colCLU22S, colCLU23S, colCLU24S, colCLU25S,
                    colCLU26S, colCLU27S, colCLU28S, colCLU29S, colCLU30S;
            String colCLU31S, colCLU32S, colCLU33S, colCLU34S, colCLU35S,
                    colCLU36S, colCLU37S, colCLU38S, colCLU39S, colCLU40S;
            String colCLU41S, colCLU42S, indEditable, codAjustePosterior, id, codCar,
                    codTipoCarga, indEnviadoAjuste;

            // Defaults for an empty response: load type "1" and not sent "0". With zero rows,
            // habilitarBotonesRC then leaves only the load button enabled.
            codTipoCargaRCE = "1";//Por defecto
            codEnvioAjusteAPP = "0";//Por defecto

            // Every record overwrites the shared flags, so after the loop they hold the values of
            // the last record on the page.
            for (ListaAjustesPosterioresPARCRCEResponse.Registro item : registros) {
                String indTipoAjustePosterior = item.getIndTipoAjustePosterior();

                // Each record gets its own CheckBox stored in the row; select-all toggles it, and
                // the TOTALES row gets null instead.
                checkCasilla = new CheckBox();
                this.codTipoCargaRCE = item.getCodTipoCarga();
                this.codEnvioAjusteAPP = item.getIndEnviadoAjuste();
                isEditarEliminar = false;
                colPeriodo = item.getPerTributario();
                // Same last-record-wins rule; onEnviarAjustes and the Compras send read this
                // value.
                this.indTipoAjustePosteriorAPP = item.getIndTipoAjustePosterior();
                // Dates are rendered as dd/MM/yyyy, and a null date becomes "".
                colFecEmision =
                        item.getFecEmision() == null ? "" : Utilitario.convertLocalDateToString(item.getFecEmision(), "dd/MM/yyyy");
                colFecVctoPago =
                        item.getFecVencPag() == null ? "" : Utilitario.convertLocalDateToString(item.getFecVencPag(), "dd/MM/yyyy");
                colTipoCPDoc = item.getCodTipoCDP();
                colSerieCDP = item.getNumSerieCDP();
                colNumeroCP = item.getNumCDP();
                colNroFinal = item.getNumCDPRangoFinal();
                colTipoDocIdentidad = item.getCodTipoDocIdentidadProveedor();
                colNroDocIdentidad = item.getNumDocIdentidadProveedor();
                colApeNomRazonSocial = item.getNomRazonSocialProveedor();
                // Every converted record is marked editable "1".
                indEditable = "1";

                //datos de documento modificacion
                colFecEmiDocModif = null;
                colTipoCPModif = null;
                colSerieCPModif = null;
                colNroCPModif = null;
                // Only the first modified document is shown. A null or empty list leaves the four
                // modified-document columns null.
                if (item.getDocumentoMod() != null && !item.getDocumentoMod().isEmpty()) {
                    colFecEmiDocModif = item.getDocumentoMod().get(0).getFecEmisionMod();
                    colTipoCPModif = item.getDocumentoMod().get(0).getCodTipoCDPMod();
                    colSerieCPModif = item.getDocumentoMod().get(0).getNumSerieCDPMod();
                    colNroCPModif = item.getDocumentoMod().get(0).getNumCDPMod();
                }

                // Rows are built only for APASIRERCG and APASIRERCS. With any other process the
                // loop still updates the shared flags but adds no rows, so no TOTALES row is added
                // either and the table ends up empty.
                if (proceso.equals("APASIRERCG")) {
                    // The general branch reads amounts from getRegistroComprasPAG and turns null
                    // amounts into "". This keeps the two formatted columns, BIGravadoDG and
                    // IgvIpmDg, from ever receiving null.
                    colAnio =
                            item.getRegistroComprasPAG().getAnnDuaDsi() == null ? null : item.getRegistroComprasPAG().getAnnDuaDsi().toString();
                    colBIGravadoDG =
                            item.getRegistroComprasPAG().getMtoBiGravadoDG() == null ? "" : item.getRegistroComprasPAG().getMtoBiGravadoDG().toString();
                    colIGVDG =
                            item.getRegistroComprasPAG().getMtoIgvIpmDG() == null ? "" : item.getRegistroComprasPAG().getMtoIgvIpmDG().toString();
                    colBIGravadoDGNG =
                            item.getRegistroComprasPAG().getMtoBiGravadoDGNG() == null ? "" : item.getRegistroComprasPAG().getMtoBiGravadoDGNG().toString();
                    colIGVDGNG =
                            item.getRegistroComprasPAG().getMtoIgvIpmDGNG() == null ? "" : item.getRegistroComprasPAG().getMtoIgvIpmDGNG().toString();
                    colBIGravadoDNG =
                            item.getRegistroComprasPAG().getMtoBiGravadoDNG() == null ? "" : item.getRegistroComprasPAG().getMtoBiGravadoDNG().toString();
                    colIGVDNG =
                            item.getRegistroComprasPAG().getMtoIgvIpmDNG() == null ? "" : item.getRegistroComprasPAG().getMtoIgvIpmDNG().toString();
                    colValorNG =
                            item.getRegistroComprasPAG().getMtoValorAdqNG() == null ? "" : item.getRegistroComprasPAG().getMtoValorAdqNG().toString();
                    colISC =
                            item.getRegistroComprasPAG().getMtoISC() == null ? "" : item.getRegistroComprasPAG().getMtoISC().toString();
                    colICBPER =
                            item.getRegistroComprasPAG().getMtoIcbp() == null ? "" : item.getRegistroComprasPAG().getMtoIcbp().toString();
                    colOtrosTrib =
                            item.getRegistroComprasPAG().getMtoOtrosTrib() == null ? "" : item.getRegistroComprasPAG().getMtoOtrosTrib().toString();
                    colTotalCP =
                            item.getRegistroComprasPAG().getMtoTotalCP() == null ? "" : item.getRegistroComprasPAG().getMtoTotalCP().toString();
                    colMoneda = item.getCodMoneda();
                    colTipoCambio =
                            item.getRegistroComprasPAG().getMtoTipoCambio() == null ? "" : item.getRegistroComprasPAG().getMtoTipoCambio().toString();
                    // Passed through unchanged, so this value may be null.
                    colCodDUADSI = item.getRegistroComprasPAG().getCodDuaDsi();
                    colFecDet =
                            item.getRegistroComprasPAG().getFecDepDetraccion() == null ? "" : Utilitario.convertLocalDateToString(item.getRegistroComprasPAG().getFecDepDetraccion(), "dd/MM/yyyy");
                    colNumDet = item.getRegistroComprasPAG().getNumDepDetraccion();
                    // Code-like values are stringified, with null mapped to "".
                    colCPReten = item.getRegistroComprasPAG().getCodCpReten() == null ? "" : item.getRegistroComprasPAG().getCodCpReten().toString();
                    colClasifBssSss = item.getRegistroComprasPAG().getCodClasBssSss() == null ? "" : item.getRegistroComprasPAG().getCodClasBssSss().toString();
                    colIDProOper = item.getRegistroComprasPAG().getCodIdProyecto();
                    colError1 = item.getRegistroComprasPAG().getCodError1TC() == null ? "" : item.getRegistroComprasPAG().getCodError1TC().toString();
                    colError2 = item.getRegistroComprasPAG().getCodError2NoHab() == null ? "" : item.getRegistroComprasPAG().getCodError2NoHab().toString();
                    colError3 = item.getRegistroComprasPAG().getCodError3RenExon() == null ? "" : item.getRegistroComprasPAG().getCodError3RenExon().toString();
                    colError4 = item.getRegistroComprasPAG().getCodError4ProvRUC() == null ? "" : item.getRegistroComprasPAG().getCodError4ProvRUC().toString();
                    colMPago = item.getRegistroComprasPAG().getCodMedioPago() == null ? "" : item.getRegistroComprasPAG().getCodMedioPago().toString();
                    colEstComp = item.getRegistroComprasPAG().getCodEstadoComp() == null ? "" : item.getRegistroComprasPAG().getCodEstadoComp().toString();
                    colCUO = item.getRegistroComprasPAG().getDesCUO() == null ? "" : item.getRegistroComprasPAG().getDesCUO().toString();
                    colNumAsiento = item.getRegistroComprasPAG().getNumAsiento();
                    codAjustePosterior = item.getCodAjustePosterior();
                    id = item.getId();
                    codCar = item.getCodCar();
                    codTipoCarga =
                            item.getCodTipoCarga() == null ? "" : item.getCodTipoCarga().toString();
                    // A record already sent ("1") is stored with load type "1" whatever the server
                    // returned.
                    String indEnviado = item.getIndEnviadoAjuste();
                    if (!Util.isNullorEmptyString(indEnviado) && indEnviado.equals("1")) {
                        codTipoCarga = "1";
                    }
                    // All 42 free fields default to "" and are filled only when the free-field
                    // block is present. A null or empty field stays "".
                    colCLU1G = "";
                    colCLU2G = "";
                    colCLU3G = "";
                    colCLU4G = "";
                    colCLU5G = "";
                    colCLU6G = "";
                    colCLU7G = "";
                    colCLU8G = "";
                    colCLU9G = "";
                    colCLU10G = "";
                    colCLU11G = "";
                    colCLU12G = "";
                    colCLU13G = "";
                    colCLU14G = "";
                    colCLU15G = "";
                    colCLU16G = "";
                    colCLU17G = "";
                    colCLU18G = "";
                    colCLU19G = "";
                    colCLU20G = "";
                    colCLU21G = "";
                    colCLU22G = "";
                    colCLU23G = "";
                    colCLU24G = "";
                    colCLU25G = "";
                    colCLU26G = "";
                    colCLU27G = "";
                    colCLU28G = "";
                    colCLU29G = "";
                    colCLU30G = "";
                    colCLU31G = "";
                    colCLU32G = "";
                    colCLU33G = "";
                    colCLU34G = "";
                    colCLU35G = "";
                    colCLU36G = "";
                    colCLU37G = "";
                    colCLU38G = "";
                    colCLU39G = "";
                    colCLU40G = "";
                    colCLU41G = "";
                    colCLU42G = "";

                    if (item.getRegistroComprasPAG().getCamposLibres() != null) {
                        colCLU1G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre1()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre1();
                        colCLU2G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre2()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre2();
                        colCLU3G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre3()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre3();
                        colCLU4G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre4()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre4();
                        colCLU5G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre5()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre5();
                        colCLU6G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre6()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre6();
                        colCLU7G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre7()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre7();
                        colCLU8G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre8()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre8();
                        colCLU9G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre9()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre9();
                        colCLU10G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre10()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre10();
                        colCLU11G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre11()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre11();
                        colCLU12G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre12()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre12();
                        colCLU13G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre13()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre13();
                        colCLU14G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre14()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre14();
                        colCLU15G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre15()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre15();
                        colCLU16G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre16()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre16();
                        colCLU17G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre17()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre17();
                        colCLU18G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre18()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre18();
                        colCLU19G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre19()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre19();
                        colCLU20G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre20()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre20();
                        colCLU21G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre21()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre21();
                        colCLU22G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre22()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre22();
                        colCLU23G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre23()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre23();
                        colCLU24G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre24()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre24();
                        colCLU25G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre25()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre25();
                        colCLU26G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre26()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre26();
                        colCLU27G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre27()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre27();
                        colCLU28G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre28()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre28();
                        colCLU29G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre29()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre29();
                        colCLU30G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre30()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre30();
                        colCLU31G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre31()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre31();
                        colCLU32G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre32()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre32();
                        colCLU33G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre33()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre33();
                        colCLU34G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre34()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre34();
                        colCLU35G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre35()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre35();
                        colCLU36G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre36()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre36();
                        colCLU37G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre37()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre37();
                        colCLU38G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre38()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre38();
                        colCLU39G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre39()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre39();
                        colCLU40G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre40()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre40();
                        colCLU41G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre41()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre41();
                        colCLU42G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre42()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre42();
                    }

                    // Positional constructor: argument order must match the property class
                    // exactly. The general branch passes indEnviado as the last value.
                    lista.add(new AjustesPosterioresAPPERComprasProperty(indTipoAjustePosterior
                            , checkCasilla, isEditarEliminar, colPeriodo, colFecEmision,
                            colFecVctoPago,
                            colTipoCPDoc, colSerieCDP, colAnio, colNumeroCP, colNroFinal,
                            colTipoDocIdentidad, colNroDocIdentidad, colApeNomRazonSocial,
                            colBIGravadoDG,
                            colIGVDG, colBIGravadoDGNG, colIGVDGNG, colBIGravadoDNG, colIGVDNG,
                            colValorNG, colISC, colICBPER, colOtrosTrib,
                            colTotalCP, colMoneda, colTipoCambio, colFecEmiDocModif, colTipoCPModif, colSerieCPModif,
                            colCodDUADSI, colNroCPModif,
                            colFecDet, colNumDet, colCPReten, colClasifBssSss, colIDProOper,
                            colError1, colError2,
                            colError3, colError4, colMPago, colEstComp, colCUO, colNumAsiento,
                            colCLU1G, colCLU2G, colCLU3G, colCLU4G, colCLU5G, colCLU6G,
                            colCLU7G, colCLU8G, colCLU9G, colCLU10G, colCLU11G, colCLU12G,
                            colCLU13G, colCLU14G, colCLU15G, colCLU16G, colCLU17G, colCLU18G,
                            colCLU19G, colCLU20G, colCLU21G, colCLU22G, colCLU23G, colCLU24G,
                            colCLU25G, colCLU26G, colCLU27G, colCLU28G, colCLU29G, colCLU30G,
                            colCLU31G, colCLU32G, colCLU33G, colCLU34G, colCLU35G, colCLU36G,
                            colCLU37G, colCLU38G, colCLU39G, colCLU40G, colCLU41G, colCLU42G,
                            indEditable, codAjustePosterior, id, codCar, codTipoCarga, indEnviado));
                }
                // The simplified branch reads from getRegistroComprasPAS and sets to null the
                // fields it does not carry: year, DGNG and DNG amounts, non-taxed value, ISC, DUA
                // code, project id and error 4. ocultarColumnasCompras hides those columns.
                if (proceso.equals("APASIRERCS")) {
                    colAnio = null;
                    colBIGravadoDG =
                            item.getRegistroComprasPAS().getMtoBiGravadoDG() == null ? "" : item.getRegistroComprasPAS().getMtoBiGravadoDG().toString();
                    colIGVDG =
                            item.getRegistroComprasPAS().getMtoIgvIpmDG() == null ? "" : item.getRegistroComprasPAS().getMtoIgvIpmDG().toString();
                    colBIGravadoDGNG = null;
                    colIGVDGNG = null;
                    colBIGravadoDNG = null;
                    colIGVDNG = null;
                    colValorNG = null;
                    colISC = null;
                    colICBPER =
                            item.getRegistroComprasPAS().getMtoIcbp() == null ? "" : item.getRegistroComprasPAS().getMtoIcbp().toString();
                    colOtrosTrib =
                            item.getRegistroComprasPAS().getMtoOtrosTrib() == null ? "" : item.getRegistroComprasPAS().getMtoOtrosTrib().toString();
                    // Total CP comes from getMtoImpTotalCP here, versus getMtoTotalCP in the
                    // general branch.
                    colTotalCP =
                            item.getRegistroComprasPAS().getMtoImpTotalCP() == null ? "" : item.getRegistroComprasPAS().getMtoImpTotalCP().toString();
                    colMoneda =
                            item.getCodMoneda() == null ? "" : item.getCodMoneda().toString();
                    colTipoCambio =
                            item.getRegistroComprasPAS().getMtoTipoCambio() == null ? "" : item.getRegistroComprasPAS().getMtoTipoCambio().toString();
                    colCodDUADSI = null;
                    colFecDet =
                            item.getRegistroComprasPAS().getFecDepDetraccion() == null ? "" : Utilitario.convertLocalDateToString(item.getRegistroComprasPAS().getFecDepDetraccion(), "dd/MM/yyyy");
                    colNumDet =
                            item.getRegistroComprasPAS().getNumDepDetraccion() == null ? "" : item.getRegistroComprasPAS().getNumDepDetraccion().toString();
                    colCPReten =
                            item.getRegistroComprasPAS().getCodCpReten() == null ? "" : item.getRegistroComprasPAS().getCodCpReten().toString();
                    colClasifBssSss =
                            item.getRegistroComprasPAS().getCodClasBssSss() == null ? "" : item.getRegistroComprasPAS().getCodClasBssSss().toString();
                    colIDProOper = null;
                    colError1 =
                            item.getRegistroComprasPAS().getCodError1TC() == null ? "" : item.getRegistroComprasPAS().getCodError1TC().toString();
                    colError2 =
                            item.getRegistroComprasPAS().getCodError2NoHab() == null ? "" : item.getRegistroComprasPAS().getCodError2NoHab().toString();
                    colError3 =
                            item.getRegistroComprasPAS().getCodError3RenExon() == null ? "" : item.getRegistroComprasPAS().getCodError3RenExon().toString();
                    colError4 = null;
                    colMPago =
                            item.getRegistroComprasPAS().getCodMedioPago() == null ? "" : item.getRegistroComprasPAS().getCodMedioPago().toString();
                    colEstComp =
                            item.getRegistroComprasPAS().getCodEstadoComp() == null ? "" : item.getRegistroComprasPAS().getCodEstadoComp().toString();
                    colCUO =
                            item.getRegistroComprasPAS().getCodCUO() == null ? "" : item.getRegistroComprasPAS().getCodCUO().toString();
                    colNumAsiento =
                            item.getRegistroComprasPAS().getNumAsiento() == null ? "" : item.getRegistroComprasPAS().getNumAsiento().toString();
                    codAjustePosterior =
                            item.getCodAjustePosterior() == null ? "" : item.getCodAjustePosterior().toString();
                    id = item.getId() == null ? "" : item.getId().toString();
                    codCar = item.getCodCar() == null ? "" : item.getCodCar().toString();
                    // Null becomes "" before the comparison, so equals("1") cannot throw. A value
                    // of "1" forces load type "1", as in the general branch.
                    indEnviadoAjuste =
                            item.getIndEnviadoAjuste() == null ? "" : item.getIndEnviadoAjuste().toString();
                    codTipoCarga =
                            item.getCodTipoCarga() == null ? "" : item.getCodTipoCarga().toString();
                    if (indEnviadoAjuste.equals("1")) {
                        codTipoCarga = "1";
                    }

                    // The 42 free fields follow the same default-and-fill rule as the general
                    // branch, read from the simplified record's block.
                    colCLU1S = "";
                    colCLU2S = "";
                    colCLU3S = "";
                    colCLU4S = "";
                    colCLU5S = "";
                    colCLU6S = "";
                    colCLU7S = "";
                    colCLU8S = "";
                    colCLU9S = "";
                    colCLU10S = "";

                    colCLU11S = "";
                    colCLU12S = "";
                    colCLU13S = "";
                    colCLU14S = "";
                    colCLU15S = "";
                    colCLU16S = "";
                    colCLU17S = "";
                    colCLU18S = "";
                    colCLU19S = "";
                    colCLU20S = "";

                    colCLU21S = "";
                    colCLU22S = "";
                    colCLU23S = "";
                    colCLU24S = "";
                    colCLU25S = "";
                    colCLU26S = "";
                    colCLU27S = "";
                    colCLU28S = "";
                    colCLU29S = "";
                    colCLU30S = "";

                    colCLU31S = "";
                    colCLU32S = "";
                    colCLU33S = "";
                    colCLU34S = "";
                    colCLU35S = "";
                    colCLU36S = "";
                    colCLU37S = "";
                    colCLU38S = "";
                    colCLU39S = "";
                    colCLU40S = "";
                    colCLU41S = "";
                    colCLU42S = "";

                    if (item.getRegistroComprasPAS().getCamposLibres() != null) {
                        colCLU1S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre1()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre1();
                        colCLU2S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre2()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre2();
                        colCLU3S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre3()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre3();
                        colCLU4S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre4()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre4();
                        colCLU5S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre5()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre5();
                        colCLU6S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre6()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre6();
                        colCLU7S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre7()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre7();
                        colCLU8S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre8()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre8();
                        colCLU9S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre9()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre9();
                        colCLU10S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre10()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre10();
                        colCLU11S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre11()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre11();
                        colCLU12S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre12()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre12();
                        colCLU13S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre13()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre13();
                        colCLU14S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre14()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre14();
                        colCLU15S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre15()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre15();
                        colCLU16S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre16()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre16();
                        colCLU17S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre17()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre17();
                        colCLU18S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre18()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre18();
                        colCLU19S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre19()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre19();
                        colCLU20S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre20()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre20();
                        colCLU21S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre21()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre21();
                        colCLU22S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre22()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre22();
                        colCLU23S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre23()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre23();
                        colCLU24S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre24()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre24();
                        colCLU25S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre25()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre25();
                        colCLU26S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre26()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre26();
                        colCLU27S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre27()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre27();
                        colCLU28S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre28()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre28();
                        colCLU29S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre29()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre29();
                        colCLU30S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre30()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre30();
                        colCLU31S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre31()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre31();
                        colCLU32S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre32()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre32();
                        colCLU33S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre33()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre33();
                        colCLU34S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre34()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre34();
                        colCLU35S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre35()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre35();
                        colCLU36S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre36()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre36();
                        colCLU37S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre37()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre37();
                        colCLU38S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre38()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre38();
                        colCLU39S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre39()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre39();
                        colCLU40S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre40()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre40();
                        colCLU41S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre41()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre41();
                        colCLU42S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre42()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre42();
                    }

                    lista.add(new AjustesPosterioresAPPERComprasProperty(indTipoAjustePosterior
                            , checkCasilla, isEditarEliminar, colPeriodo, colFecEmision,
                            colFecVctoPago,
                            colTipoCPDoc, colSerieCDP, colAnio, colNumeroCP, colNroFinal,
                            colTipoDocIdentidad, colNroDocIdentidad, colApeNomRazonSocial,
                            colBIGravadoDG,
                            colIGVDG, colBIGravadoDGNG, colIGVDGNG, colBIGravadoDNG, colIGVDNG,
                            colValorNG, colISC, colICBPER, colOtrosTrib,
                            colTotalCP, colMoneda, colTipoCambio, colFecEmiDocModif, colTipoCPModif, colSerieCPModif,
                            colCodDUADSI, colNroCPModif,
                            colFecDet, colNumDet, colCPReten, colClasifBssSss, colIDProOper,
                            colError1, colError2,
                            colError3, colError4, colMPago, colEstComp, colCUO, colNumAsiento,
                            colCLU1S, colCLU2S, colCLU3S, colCLU4S, colCLU5S, colCLU6S,
                            colCLU7S, colCLU8S, colCLU9S, colCLU10S, colCLU11S, colCLU12S,
                            colCLU13S, colCLU14S, colCLU15S, colCLU16S, colCLU17S, colCLU18S,
                            colCLU19S, colCLU20S, colCLU21S, colCLU22S, colCLU23S, colCLU24S,
                            colCLU25S, colCLU26S, colCLU27S, colCLU28S, colCLU29S, colCLU30S,
                            colCLU31S, colCLU32S, colCLU33S, colCLU34S, colCLU35S,
                            colCLU36S, colCLU37S, colCLU38S, colCLU39S, colCLU40S,
                            colCLU41S, colCLU42S
                            , indEditable, codAjustePosterior, id, codCar, codTipoCarga, indEnviadoAjuste));
                }
            }
            // Appended only when at least one record was converted, so a page of n records shows
            // n+1 rows. The amounts come from the response totals, not from summing the page, and
            // a null totals object leaves them "".
            if (!lista.isEmpty()) {
                String mtoTotalBIGravadaDG = "";
                String mtoTotalIGVDG = "";
                String mtoTotalBIGravadaDGNG = "";
                String mtoTotalIGVDGNG = "";
                String mtoTotalBIGravadaDNG = "";
                String mtoTotalIGVDNG = "";
                String mtoTotalValorAdqNG = "";
                String mtoTotalISC = "";
                String mtoTotalICPBP = "";
                String mtoTotalOtrosTrib = "";
                String mtoSumTotalCP = "";
                String mtoTotalIMB = "";
                // Each total is stringified separately, with a null total mapped to "".
                if (montoRCE != null) {
                    mtoTotalBIGravadaDG =
                            montoRCE.getMtoTotalBiGravadoDG() == null ? "" : montoRCE.getMtoTotalBiGravadoDG().toString();
                    mtoTotalIGVDG =
                            montoRCE.getMtoTotalIgvIpmDG() == null ? "" : montoRCE.getMtoTotalIgvIpmDG().toString();
                    mtoTotalBIGravadaDGNG =
                            montoRCE.getMtoTotalBiGravadoDGNG() == null ? "" : montoRCE.getMtoTotalBiGravadoDGNG().toString();
                    mtoTotalIGVDGNG =
                            montoRCE.getMtoTotalIgvIpmDGNG() == null ? "" : montoRCE.getMtoTotalIgvIpmDGNG().toString();
                    mtoTotalBIGravadaDNG =
                            montoRCE.getMtoTotalBiGravadoDNG() == null ? "" : montoRCE.getMtoTotalBiGravadoDNG().toString();
                    mtoTotalIGVDNG =
                            montoRCE.getMtoTotalIgvIpmDNG() == null ? "" : montoRCE.getMtoTotalIgvIpmDNG().toString();
                    mtoTotalValorAdqNG =
                            montoRCE.getMtoTotalValorAdqNG() == null ? "" : montoRCE.getMtoTotalValorAdqNG().toString();
                    mtoTotalISC =
                            montoRCE.getMtoTotalISC() == null ? "" : montoRCE.getMtoTotalISC().toString();
                    mtoTotalICPBP =
                            montoRCE.getMtoTotalIcbp() == null ? "" : montoRCE.getMtoTotalIcbp().toString();
                    mtoTotalOtrosTrib =
                            montoRCE.getMtoTotalOtrosTrib() == null ? "" : montoRCE.getMtoTotalOtrosTrib().toString();
                    mtoSumTotalCP =
                            montoRCE.getMtoSumTotalCP() == null ? "" : montoRCE.getMtoSumTotalCP().toString();
                    mtoTotalIMB =
                            montoRCE.getMtoTotalImpTotalCP() == null ? "" : montoRCE.getMtoTotalImpTotalCP().toString();
                }
                // Positions: null type, null CheckBox, unselected, ten empty identifying columns,
                // "TOTALES" in the name column, then the totals in amount-column order ending with
                // the sum of total CP. Every later column is "".
                lista.add(new AjustesPosterioresAPPERComprasProperty(null, null, false, "", "", "",
                        "", "",
                        "", "", "", "", "", "TOTALES", mtoTotalBIGravadaDG, mtoTotalIGVDG,
                        mtoTotalBIGravadaDGNG, mtoTotalIGVDGNG, mtoTotalBIGravadaDNG,
                        mtoTotalIGVDNG, mtoTotalValorAdqNG, mtoTotalISC, mtoTotalICPBP,
                        mtoTotalOtrosTrib,
                        mtoSumTotalCP, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", ""));
            }
            return lista;
        } catch (Exception e) {
            // Logs the message and rethrows, so the caller's catch decides what the table shows
            // afterwards.
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    @FXML private Label lblCantCPCompras;


    /**
     * Reloads a Compras page from scratch. The table and label are cleared before fetching, so a
     * failed fetch leaves an empty table rather than stale rows. It then fetches with the combo's
     * page size, converts with the given process and sets the paginator from the server total.
     */
    public void poblarDataCompras(Integer page, String proceso) {
        try {
            limpiarAjustPostPARC();
            // With a total of 0 the label reads "del 0 al 0 de un total de 0", and
            // habilitarBotonesRC sees zero rows until the real total arrives.
            initPaginatorCompras(page, 0);
            filtroTablaAjustPostCompras(new ArrayList<>());
            ROWS_PER_PAGINA = Integer.parseInt(cboMostrarRC.getSelectionModel().getSelectedItem().getValor());
            // Same listing request as pageNextRC, so both paths must stay in step if the book code
            // or period source changes.
            ListaAjustesPosterioresPARCRCEResponse response = ajustPostAntSireRCFacade.mostrarAjustePostPARC(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO, "080400", page, ROWS_PER_PAGINA);
            List<AjustesPosterioresAPPERComprasProperty> lista = dataComprasRCE(response, proceso);
            initPaginatorCompras(page, response.getPaginacion().getTotalRegistros());
            filtroTablaAjustPostCompras(lista);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears the Compras table by converting an empty response. This also resets codTipoCargaRCE
     * to "1" and codEnvioAjusteAPP to "0", so habilitarBotonesRC(0) hides the paginator and leaves
     * only load enabled. Only ExceptionSIRE is caught; other exceptions reach the caller.
     */
    public void limpiarAjustPostPARC() throws Exception {
        try {
            // No totals are set, and since no record converts, dataComprasRCE adds no TOTALES row.
            ListaAjustesPosterioresPARCRCEResponse response = ListaAjustesPosterioresPARCRCEResponse.builder().registros(new ArrayList<>()).build();
            List<AjustesPosterioresAPPERComprasProperty> lista = dataComprasRCE(response, proceso);
            // lista.size() is 0 here, which gives the zero-row label and button state.
            initPaginatorCompras(0, lista.size());
            filtroTablaAjustPostCompras(lista);
        } catch (ExceptionSIRE e) {
            LOGGER.error(e.getCod());
        }
    }


    /**
     * NoDomi counterpart of limpiarAjustPostPARC: it resets codTipoCargaRCEND to "1" and
     * codEnvioAjusteAPPND to "0" and shows an empty table with a zero-row label.
     */
    public void limpiarAjustePostND() throws Exception {
        try {
            AjustesPosterioresPARCNDResponse response = AjustesPosterioresPARCNDResponse.builder().registros(new ArrayList<>()).build();
            List<AjustesPosterioresPerAntSireNODomicProperty> lista = dataNoDomiciliadoRCE(response);
            initPaginatorNoDomi(0, lista.size());
            filtroTablaAPPerAntSireNoDomic(lista);
        } catch (ExceptionSIRE e) {
            LOGGER.error(e.getCod());
        }
    }


    /**
     * Computes the 1-based first and last rows shown and the page count. With 20 per page, page
     * index 2 and 45 records: start 41, end min(60, 45) = 45, pages ceil(45/20) = 3, label "del 41
     * al 45 de un total de 45". It ends by recomputing button state from the record count.
     */
    public void initPaginatorCompras(int paginaActual, int totalFilas) {
        int filas = totalFilas;
        // Zero records makes the start 0 instead of 1.
        int inicio = totalFilas == 0 ? totalFilas : paginaActual * ROWS_PER_PAGINA + 1;
        int fin = (paginaActual + 1) * ROWS_PER_PAGINA <= totalFilas ? (paginaActual + 1) * ROWS_PER_PAGINA : totalFilas;
        // Multiplying by 1.0 forces floating-point division so the ceiling rounds a partial last
        // page up.
        int totalPage = (int) Math.ceil(filas * 1.0 / ROWS_PER_PAGINA);
        paginadorCompras.setPageCount(totalPage);
        paginadorCompras.setCurrentPageIndex(paginaActual);
        lblCantCPCompras.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
        habilitarBotonesRC(filas);
    }


    @SuppressWarnings("rawtypes")
	private void filtroTablaAjustPostCompras(List<AjustesPosterioresAPPERComprasProperty> lista) {
        tblvDetalleAjustPostCompras.setItems(FXCollections.observableArrayList(new ArrayList()));
        ajustesPosterioresCompras = FXCollections.observableArrayList();
        ajustesPosterioresCompras.addAll(lista);
        tblvDetalleAjustPostCompras.getItems().clear();
        tblvDetalleAjustPostCompras.setItems(ajustesPosterioresCompras);
        tblvDetalleAjustPostCompras.refresh();
    }

    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colNumAsientoNoDomi;


    /**
     * Converts a NoDomi response into rows plus a trailing totals row, mirroring dataComprasRCE.
     * Each record overwrites codTipoCargaRCEND and codEnvioAjusteAPPND, so they end with the last
     * record's values, and the defaults remain when there are none. Amounts stay as the raw
     * strings; configureColumnsNoDomi formats them for display.
     */
    private List<AjustesPosterioresPerAntSireNODomicProperty> dataNoDomiciliadoRCE(AjustesPosterioresPARCNDResponse response) throws Exception {

        try {
            List<AjustesPosterioresPerAntSireNODomicProperty> lista = new ArrayList<AjustesPosterioresPerAntSireNODomicProperty>();
            List<AjustesPosterioresPARCNDResponse.Registro> registros = response.getRegistros();
            AjustesPosterioresPARCNDResponse.Totales monto = response.getTotales();
            //pintar registros del WS
            codTipoCargaRCEND = "1";//valor por defecto en caso no vengan registros
            codEnvioAjusteAPPND = "0";
            for (AjustesPosterioresPARCNDResponse.Registro item : registros) {
                // A new CheckBox per record, stored in the row for seleccionarTodoND. The totals
                // row passes null instead.
                CheckBox colSeleccionarNoDomi = new CheckBox();
                codTipoCargaRCEND = item.getCodTipoCarga();
                codEnvioAjusteAPPND = item.getIndEnviadoAjuste();
                boolean isEditarEliminar = false;

                String colPeriodoNoDomi = item.getPerTributario();
                // Same dd/MM/yyyy rendering as the Compras conversion, with a null date mapped to
                // "".
                String colFecEmisionNoDomi = item.getFecEmision() == null ? "" : Utilitario.convertLocalDateToString(item.getFecEmision(), "dd/MM/yyyy");
                String colTipoCPDocNoDomi = item.getCodTipoCDP();
                String colSerieCDPNoDomi = item.getNumSerieCDP();
                String colNroCPNoDomi = item.getNumCDP();
                String colValAdqNoDomi = item.getRcePAND().getMtoValorAdquisiciones();
                String colOtrosNoDomi = item.getRcePAND().getMtoOtros();
                String colTotalCPNoDomi = item.getRcePAND().getMtoTotalCP();
                String colTipoCPCFNoDomi = item.getRcePAND().getCodTipoCpCf();
                String colSerieCPCFNoDomi = item.getRcePAND().getNumSerieCpCf();
                // A null year stays null rather than becoming "".
                String colAnioNoDomi = item.getRcePAND().getAnnDamDua() == null ? null : item.getRcePAND().getAnnDamDua().toString();
                String colNroCPCFNoDomi = item.getRcePAND().getNumCpDocCf();
                String colMontoRetNoDomi = item.getRcePAND().getMtoRetencionIGV();
                String colMonedaNoDomi = item.getCodMoneda();

                String colTipoCambioNoDomi = "";
                // The exchange rate is kept only when the currency differs from
                // ConstantesFormulario.CONTABILIDAD; otherwise the column is "".
                if (!colMonedaNoDomi.equals(ConstantesFormulario.CONTABILIDAD)) {
                    colTipoCambioNoDomi = item.getRcePAND().getMtoTipoCambio();
                }

                String colPaisNoDomi = item.getRcePAND().getCodPaisSujeto();
                String colRazonSocialSujetoNoDomi = item.getRcePAND().getDesApeNomRazonSocialSujeto();
                String colDomicilioNoDomi = item.getRcePAND().getDesDomicilio();
                String colIDSujetoNoDomi = item.getRcePAND().getIdSujeto();
                String colIDBeneficiarioNoDomi = item.getRcePAND().getIdBeneficiario();
                String colRazonSocialBeneficiarioNoDomi = item.getRcePAND().getDesApeNomRazonSocialBeneficiario();
                String colPaisBeneficiarioNoDomi = item.getRcePAND().getCodPaisBeneficiario();
                String colVinculoNoDomi = item.getRcePAND().getDesVinculo();
                String colRtaBtaNoDomi = item.getRcePAND().getMtoRtaBta();
                String colDeducNoDomi = item.getRcePAND().getMtoDeducCosto();
                String colRtaNetaNoDomi = item.getRcePAND().getMtoRtaNeta();
                String colTasaNoDomi = item.getRcePAND().getMtoTasaRetencion();
                String colImptoNoDomi = item.getRcePAND().getMtoImptoRetenido();
                String colConvenioNoDomi = item.getRcePAND().getNumConvenio();
                String colExonNoDomi = item.getRcePAND().getMtoExoneracionAplicada();
                String colTipoRtaNoDomi = item.getRcePAND().getCodTipoRenta();
                String colModServNoDomi = item.getRcePAND().getNumModServ();
                String colArt76NoDomi = item.getRcePAND().getDesArt76();
                String colEstadoAnotNoDomi = item.getRcePAND().getCodEstadoAnot() == null ? null : item.getRcePAND().getCodEstadoAnot().toString();
                String colCuoNoDomi = item.getRcePAND().getNumCUO();
                String colNumAsientoNoDomi = item.getRcePAND().getNumAsiento();
                String colCar = item.getCodCar();
                String codTipoCarga = item.getCodTipoCarga();
                String codAjustePosterior = item.getCodAjustePosterior();
                String indEnviadoAjuste = item.getIndEnviadoAjuste();
                String id = item.getId();

                //a los registros que ya fueron enviados se les asigna codTipoCarga = 1
                if (!Util.isNullorEmptyString(indEnviadoAjuste) && indEnviadoAjuste.equals("1")) {
                    codTipoCarga = "1";
                }

                // All 36 free fields default to "" and are filled from the free-field block when
                // present; a null or empty field stays "".
                String colCLU1 = "";
                String colCLU2 = "";
                String colCLU3 = "";
                String colCLU4 = "";
                String colCLU5 = "";
                String colCLU6 = "";
                String colCLU7 = "";
                String colCLU8 = "";
                String colCLU9 = "";
                String colCLU10 = "";
                String colCLU11 = "";
                String colCLU12 = "";
                String colCLU13 = "";
                String colCLU14 = "";
                String colCLU15 = "";
                String colCLU16 = "";
                String colCLU17 = "";
                String colCLU18 = "";
                String colCLU19 = "";
                String colCLU20 = "";
                String colCLU21 = "";
                String colCLU22 = "";
                String colCLU23 = "";
                String colCLU24 = "";
                String colCLU25 = "";
                String colCLU26 = "";
                String colCLU27 = "";
                String colCLU28 = "";
                String colCLU29 = "";
                String colCLU30 = "";
                String colCLU31 = "";
                String colCLU32 = "";
                String colCLU33 = "";
                String colCLU34 = "";
                String colCLU35 = "";
                String colCLU36 = "";
                if (item.getRcePAND().getDesCampoLibre() != null) {
                    colCLU1 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre1()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre1();
                    colCLU2 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre2()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre2();
                    colCLU3 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre3()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre3();
                    colCLU4 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre4()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre4();
                    colCLU5 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre5()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre5();
                    colCLU6 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre6()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre6();
                    colCLU7 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre7()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre7();
                    colCLU8 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre8()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre8();
                    colCLU9 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre9()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre9();
                    colCLU10 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre10()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre10();
                    colCLU11 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre11()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre11();
                    colCLU12 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre12()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre12();
                    colCLU13 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre13()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre13();
                    colCLU14 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre14()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre14();
                    colCLU15 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre15()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre15();
                    colCLU16 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre16()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre16();
                    colCLU17 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre17()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre17();
                    colCLU18 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre18()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre18();
                    colCLU19 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre19()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre19();
                    colCLU20 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre20()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre20();
                    colCLU21 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre21()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre21();
                    colCLU22 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre22()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre22();
                    colCLU23 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre23()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre23();
                    colCLU24 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre24()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre24();
                    colCLU25 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre25()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre25();
                    colCLU26 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre26()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre26();
                    colCLU27 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre27()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre27();
                    colCLU28 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre28()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre28();
                    colCLU29 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre29()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre29();
                    colCLU30 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre30()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre30();
                    colCLU31 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre31()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre31();
                    colCLU32 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre32()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre32();
                    colCLU33 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre33()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre33();
                    colCLU34 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre34()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre34();
                    colCLU35 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre35()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre35();
                    colCLU36 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre36()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre36();
                }

                String indEditable = "1";//por defecto lo dejo editable
                lista.add(new AjustesPosterioresPerAntSireNODomicProperty(colSeleccionarNoDomi, isEditarEliminar,
                        colPeriodoNoDomi, colFecEmisionNoDomi, colTipoCPDocNoDomi, colSerieCDPNoDomi, colNroCPNoDomi,
                        colValAdqNoDomi, colOtrosNoDomi, colTotalCPNoDomi, colTipoCPCFNoDomi, colSerieCPCFNoDomi, colAnioNoDomi,
                        colNroCPCFNoDomi, colMontoRetNoDomi, colMonedaNoDomi, colTipoCambioNoDomi, colPaisNoDomi,
                        colRazonSocialSujetoNoDomi, colDomicilioNoDomi, colIDSujetoNoDomi, colIDBeneficiarioNoDomi,
                        colRazonSocialBeneficiarioNoDomi, colPaisBeneficiarioNoDomi, colVinculoNoDomi, colRtaBtaNoDomi, colDeducNoDomi,
                        colRtaNetaNoDomi, colTasaNoDomi, colImptoNoDomi, colConvenioNoDomi, colExonNoDomi, colTipoRtaNoDomi,
                        colModServNoDomi, colArt76NoDomi, colEstadoAnotNoDomi, colCuoNoDomi, colNumAsientoNoDomi, colCLU1,
                        colCLU2, colCLU3, colCLU4, colCLU5, colCLU6, colCLU7, colCLU8, colCLU9, colCLU10, colCLU11, colCLU12,
                        colCLU13, colCLU14, colCLU15, colCLU16, colCLU17, colCLU18, colCLU19, colCLU20, colCLU21, colCLU22,
                        colCLU23, colCLU24, colCLU25, colCLU26, colCLU27, colCLU28, colCLU29, colCLU30, colCLU31, colCLU32,
                        colCLU33, colCLU34, colCLU35, colCLU36, indEditable, colCar, codTipoCarga, codAjustePosterior, indEnviadoAjuste, id));
            }

            // Appended only when records exist. The response totals fill acquisition value, otros,
            // total CP, IGV retention, gross income, deduction, net income and tax withheld, and
            // "TOTALES" sits in the CP number column.
            if (!lista.isEmpty()) {

                String mtoSumTotalCP = "";
                String mtoTotalDeducCosto = "";
                String mtoTotalImptoRetenido = "";
                String mtoTotalOtros = "";
                String mtoTotalRetencionIGV = "";
                String mtoTotalRtaBta = "";
                String mtoTotalRtaNeta = "";
                String mtoTotalValorAdquisiciones = "";

                // A null totals object leaves every amount of the totals row "".
                if (monto != null) {
                    mtoSumTotalCP = monto.getMtoSumTotalCP() == null ? "" : monto.getMtoSumTotalCP().toString();
                    mtoTotalDeducCosto = monto.getMtoTotalDeducCosto() == null ? "" : monto.getMtoTotalDeducCosto().toString();
                    mtoTotalImptoRetenido = monto.getMtoTotalImptoRetenido() == null ? "" : monto.getMtoTotalImptoRetenido().toString();
                    mtoTotalOtros = monto.getMtoTotalOtros() == null ? "" : monto.getMtoTotalOtros().toString();
                    mtoTotalRetencionIGV = monto.getMtoTotalRetencionIGV() == null ? "" : monto.getMtoTotalRetencionIGV().toString();
                    mtoTotalRtaBta = monto.getMtoTotalRtaBta() == null ? "" : monto.getMtoTotalRtaBta().toString();
                    mtoTotalRtaNeta = monto.getMtoTotalRtaNeta() == null ? "" : monto.getMtoTotalRtaNeta().toString();
                    mtoTotalValorAdquisiciones = monto.getMtoTotalValorAdquisiciones() == null ? "" : monto.getMtoTotalValorAdquisiciones().toString();
                }

                String colPeriodoJulio = "";
                String colFecEmisionJulio = "";
                String colTipoCPDocJulio = "";
                String colNroSerieCDPJulio = "";
                String colNroCPJulio = "TOTALES";
                String colValAdqJulio = mtoTotalValorAdquisiciones;
                String colOtrosJulio = mtoTotalOtros;
                String colTotalCPJulio = mtoSumTotalCP;

                String colTipoCPCFJulio = "";
                String colSerieCPCFJulio = "";
                String colAnioJulio = "";
                String colNroCPCFJulio = "";
                String colMontoRetJulio = mtoTotalRetencionIGV;
                String colMonedaJulio = "";
                String colTipoCambioJulio = "";

                String colPaisJulio = "";
                String colRazonSocialSujetoJulio = "";
                String colDomicilioJulio = "";
                String colIDSujetoJulio = "";
                String colIDBeneficiarioJulio = "";
                String colRazonSocialBeneficiarioJulio = "";
                String colPaisBeneficiarioJulio = "";
                String colVinculoJulio = "";
                String colRtaBtaJulio = mtoTotalRtaBta;
                String colDeducJulio = mtoTotalDeducCosto;
                String colRtaNetaJulio = mtoTotalRtaNeta;

                String colTasaJulio = "";
                String colImptoJulio = mtoTotalImptoRetenido;
                String colConvenioJulio = "";
                String colExoneracionJulio = "";
                String colTipoRtaJulio = "";
                String colModServJulio = "";
                String colArt76Julio = "";
                String colEstadoAnotJulio = "";

                String colCuoJulio = "";
                String colAsientoJulio = "";
                //columnas de campo libre
                String colCLU1Julio = "";
                String colCLU2Julio = "";
                String colCLU3Julio = "";
                String colCLU4Julio = "";
                String colCLU5Julio = "";
                String colCLU6Julio = "";
                String colCLU7Julio = "";
                String colCLU8Julio = "";
                String colCLU9Julio = "";
                String colCLU10Julio = "";
                String colCLU11Julio = "";
                String colCLU12Julio = "";
                String colCLU13Julio = "";
                String colCLU14Julio = "";
                String colCLU15Julio = "";
                String colCLU16Julio = "";
                String colCLU17Julio = "";
                String colCLU18Julio = "";
                String colCLU19Julio = "";
                String colCLU20Julio = "";
                String colCLU21Julio = "";
                String colCLU22Julio = "";
                String colCLU23Julio = "";
                String colCLU24Julio = "";
                String colCLU25Julio = "";
                String colCLU26Julio = "";
                String colCLU27Julio = "";
                String colCLU28Julio = "";
                String colCLU29Julio = "";
                String colCLU30Julio = "";
                String colCLU31Julio = "";
                String colCLU32Julio = "";
                String colCLU33Julio = "";
                String colCLU34Julio = "";
                String colCLU35Julio = "";
                String colCLU36Julio = "";
                // A null editable flag and an empty load type mark this row as not selectable; the
                // checkbox factory hides the box because the load type is empty.
                String indEditableJulio = null;
                String colCarJulio = "";
                String codTipoCargaJulio = "";
                String codAjustePosteriorJulio = "";
                String indEnviadoAjusteJulio = "";
                String idJulio = "";

                lista.add(new AjustesPosterioresPerAntSireNODomicProperty(null, false, colPeriodoJulio, colFecEmisionJulio,
                        colTipoCPDocJulio, colNroSerieCDPJulio, colNroCPJulio, colValAdqJulio, colOtrosJulio, colTotalCPJulio,
                        colTipoCPCFJulio, colSerieCPCFJulio, colAnioJulio, colNroCPCFJulio, colMontoRetJulio, colMonedaJulio,
                        colTipoCambioJulio, colPaisJulio, colRazonSocialSujetoJulio, colDomicilioJulio, colIDSujetoJulio,
                        colIDBeneficiarioJulio, colRazonSocialBeneficiarioJulio, colPaisBeneficiarioJulio, colVinculoJulio,
                        colRtaBtaJulio, colDeducJulio, colRtaNetaJulio, colTasaJulio, colImptoJulio, colConvenioJulio,
                        colExoneracionJulio, colTipoRtaJulio, colModServJulio, colArt76Julio, colEstadoAnotJulio, colCuoJulio,
                        colAsientoJulio, colCLU1Julio, colCLU2Julio, colCLU3Julio, colCLU4Julio, colCLU5Julio, colCLU6Julio,
                        colCLU7Julio, colCLU8Julio, colCLU9Julio, colCLU10Julio, colCLU11Julio, colCLU12Julio, colCLU13Julio,
                        colCLU14Julio, colCLU15Julio, colCLU16Julio, colCLU17Julio, colCLU18Julio, colCLU19Julio,
                        colCLU20Julio, colCLU21Julio, colCLU22Julio, colCLU23Julio, colCLU24Julio, colCLU25Julio, colCLU26Julio,
                        colCLU27Julio, colCLU28Julio, colCLU29Julio, colCLU30Julio, colCLU31Julio, colCLU32Julio, colCLU33Julio,
                        colCLU34Julio, colCLU35Julio, colCLU36Julio, indEditableJulio, colCarJulio, codTipoCargaJulio,
                        codAjustePosteriorJulio, indEnviadoAjusteJulio, idJulio));
            }

            return lista;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }

    }


    /**
     * NoDomi facade singleton, used for listing, submitting, deleting and exporting NoDomi
     * adjustments.
     */
    private AjustPostAntSireNoDomFacade ajustPostAntSireNoDomFacade = AjustPostAntSireNoDomFacade.getInstance();


    @FXML public RadioButton rbAR_PER_RC;


    /**
     * Export menu for the NoDomi table, enabled by enableButton at startup.
     */
    @FXML private MenuButton btnExportarNoDomi;


    @FXML private Label lblCantCPNoDomi;


    /**
     * True while poblarDataNoDomi runs. onNoDomiPageChanged ignores page events in that window, so
     * the setCurrentPageIndex inside the load does not start a nested load.
     */
    private boolean cargandoNoDomi;

    /**
     * Loads a NoDomi page: clear, reset the label, read the page size, fetch with adjustment type
     * "5", convert, set the paginator from the server total, show the rows. The finally block
     * clears cargandoNoDomi even when the fetch throws, so page events are handled again
     * afterwards.
     */
    public void poblarDataNoDomi(Integer page){
        cargandoNoDomi = true;
        try {
            limpiarAjustePostND();
            initPaginatorNoDomi(page, 0);
            // Overwrites the shared page size, which also changes the Compras label math until the
            // Compras side reads its own combo again.
            int isSelectedNoDomi = Integer.parseInt(cboMostrarND.getSelectionModel().getSelectedItem().getValor());
            ROWS_PER_PAGINA = isSelectedNoDomi;

            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = ConstantesFormulario.PERIODO;
            String indTipoAjustePosterior = "5"; //Periodos Anteriores - SIRE no Domiciliado

            // The page index is 0-based, as the paginator supplies it.
            AjustesPosterioresPARCNDResponse response = ajustPostAntSireNoDomFacade.mostrarAjustesPosterioresPARCND(numRuc, perTributario, indTipoAjustePosterior, page, ROWS_PER_PAGINA);
            List<AjustesPosterioresPerAntSireNODomicProperty> lista = dataNoDomiciliadoRCE(response);
            initPaginatorNoDomi(page, response.getPaginacion().getTotalRegistros()); //Se inicializa el paginador dependiendo al numero de filas
            filtroTablaAPPerAntSireNoDomic(lista);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cargandoNoDomi = false;
        }
    }


    /**
     * Same arithmetic as initPaginatorCompras. With 10 per page, page index 0 and 7 records: start
     * 1, end min(10, 7) = 7, pages 1.
     */
    public void initPaginatorNoDomi(int paginaActual, int totalFilas) {
        int filas = totalFilas;
        int inicio = (totalFilas == 0) ? totalFilas : (paginaActual * ROWS_PER_PAGINA) + 1;
        int acumulado = (paginaActual + 1) * ROWS_PER_PAGINA;
        int fin = (acumulado <= totalFilas) ? acumulado : totalFilas;
        int totalPage = (int) Math.ceil((filas * 1.0) / (ROWS_PER_PAGINA)); // Number of pages
        paginadorNoDomi.setPageCount(totalPage);
        paginadorNoDomi.setCurrentPageIndex(paginaActual);
        lblCantCPNoDomi.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
        habilitarBotonesND(filas);
    }


    /**
     * Installs a new backing list, so ajustesPosterioresPerAntSireNODomic always matches the rows
     * on screen.
     */
    private void filtroTablaAPPerAntSireNoDomic(List<AjustesPosterioresPerAntSireNODomicProperty> lista){
        tblvDetalleAjustPostNoDomi.setItems(FXCollections.observableArrayList(new ArrayList<>()));
        ajustesPosterioresPerAntSireNODomic = FXCollections.observableArrayList();
        ajustesPosterioresPerAntSireNODomic.addAll(lista);
        tblvDetalleAjustPostNoDomi.getItems().clear();
        tblvDetalleAjustPostNoDomi.setItems(ajustesPosterioresPerAntSireNODomic);
        tblvDetalleAjustPostNoDomi.refresh();
    }


    /**
     * Disables delete and send on both sections. initialize calls it after habilitarBotonesRC has
     * already run once.
     */
    public void disableButton(){
        btnEliminarNoDomic.setDisable(true);
        btnEliminarRC.setDisable(true);
        btnEnviarAjustesPosterioresNoDomic.setDisable(true);
        btnEnviarAjustPostRC.setDisable(true);
    }


    /**
     * Enables load and export on both sections; export does not check whether the table has rows.
     */
    public void enableButton(){
        btnCargaAjustesPosterioresNoDomic.setDisable(false);
        btnCargaAjustPostRC.setDisable(false);
        btnExportarNoDomi.setDisable(false);
        btnExportarRC.setDisable(false);
    }


    /**
     * Selecting the Compras radio fires realizarCambios through the toggle listener if it was not
     * already selected; the Compras data is then loaded starting at page 0.
     */
    public void iniciarControladorAjuste() {
        rbAR_PER_RC.setSelected(true);
        mostrarEventosPosterioresRC(0);
    }


    /**
     * An invisible node still takes layout space in JavaFX, so the hidden box is also squeezed to
     * 0 px through min height and an inline min/pref/max style, while the shown box is fixed at
     * 450 px. Choosing the NoDomi radio also reloads that table from page 0.
     */
    public void realizarCambios() {
        if (rbAR_PER_RC.isSelected()) {
            vbRC.setVisible(true);
            vbRC.setMinHeight(450);
            vbRC.setStyle("-fx-min-height: 450px; -fx-pref-height:450px; -fx-max-height:450px;");
            vbNoDomiciliado.setVisible(false);
            vbNoDomiciliado.setMinHeight(0);
            vbNoDomiciliado.setStyle("-fx-min-height: 0px; -fx-pref-height: 0px; -fx-max-height: 0px;");
        }else if(rbAR_PER_ND.isSelected()){
            mostrarNoDomiciliados();
        }
    }


    /**
     * Same layout as the Compras branch of realizarCambios, without touching any data.
     */
    public void mostrarRC() {
        vbRC.setVisible(true);
        vbRC.setMinHeight(450);
        vbRC.setStyle("-fx-min-height: 450px; -fx-pref-height:450px; -fx-max-height:450px;");
        vbNoDomiciliado.setVisible(false);
        vbNoDomiciliado.setMinHeight(0);
        vbNoDomiciliado.setStyle("-fx-min-height: 0px; -fx-pref-height: 0px; -fx-max-height: 0px;");
    }


    /**
     * Shows the outer Compras box but collapses vbCompras inside it, as well as the NoDomi box.
     */
    public void mostrarRCSimplificado() {
        vbRC.setVisible(true);
        vbRC.setMinHeight(450);
        vbRC.setStyle("-fx-min-height: 450px; -fx-pref-height:450px; -fx-max-height:450px;");
        vbCompras.setVisible(false);
        vbCompras.setMinHeight(0);
        vbCompras.setStyle("-fx-min-height: 0px; -fx-pref-height: 0px; -fx-max-height: 0px;");
        vbNoDomiciliado.setVisible(false);
        vbNoDomiciliado.setMinHeight(0);
        vbNoDomiciliado.setStyle("-fx-min-height: 0px; -fx-pref-height: 0px; -fx-max-height: 0px;");
    }


    /**
     * Shows vbCompras at 350 px inside the 450 px outer box and collapses the NoDomi box.
     */
    public void mostrarCompras() {
        vbRC.setVisible(true);
        vbRC.setMinHeight(450);
        vbRC.setStyle("-fx-min-height: 450px; -fx-pref-height:450px; -fx-max-height:450px;");
        vbCompras.setVisible(true);
        vbCompras.setMinHeight(350);
        vbCompras.setStyle("-fx-min-height: 350px; -fx-pref-height: 350px; -fx-max-height:350px;");
        vbNoDomiciliado.setVisible(false);
        vbNoDomiciliado.setMinHeight(0);
        vbNoDomiciliado.setStyle("-fx-min-height: 0px; -fx-pref-height: 0px; -fx-max-height: 0px;");
    }


    /**
     * The NoDomi fetch runs between showing its box and hiding the Compras box, on the calling
     * thread, so the layout change finishes only after the fetch returns.
     */
    public void mostrarNoDomiciliados() {
        vbNoDomiciliado.setVisible(true);
        vbNoDomiciliado.setMinHeight(450);
        vbNoDomiciliado.setStyle("-fx-min-height: 450px; -fx-pref-height: 450px; -fx-max-height: 450px;");
        poblarDataNoDomi(0);
        vbRC.setVisible(false);
        vbRC.setMinHeight(0);
        vbRC.setStyle("-fx-min-height: 0px; -fx-pref-height: 0px; -fx-max-height: 0px;");
    }


    /**
     * Asks for confirmation, then opens the upload modal for one of four process codes. A null
     * answer or No ends silently, and a code outside the switch is ignored. isSi keeps the answer.
     */
    public void cargarAjustesPosteriores(String proceso) {
        try {
            // The dialog is anchored to the Compras send button's scene, whichever table requested
            // the load.
            isSi = Utilitario.mensajeConfirmacion(btnEnviarAjustPostRC.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "¿Está seguro de importar ajustes posteriores?", "Si", "No");
            if (isSi == null) {
                return;
            }
            if (isSi) {
                switch (proceso){
                    //AJUSTES POSTERIORES RC SIMPLIFICADO
                    case "APASIRERCS": irModalCargaArchivo("APASIRERCS");
                        break;
                    //AJUSTES POSTERIORES RC GENERAL
                    case "APASIRERCG": irModalCargaArchivo("APASIRERCG");
                        break;
                    //AJUSTES POSTERIORES NO DOMICILIADO
                    case "APASIRERCND": irModalCargaArchivo("APASIRERCND");
                        break;
                    case "APASIRERCGS": irModalCargaArchivo("APASIRERCGS");
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Gets the upload view and its controller from the view container and hands the process code
     * to that controller before the modal is opened. It then reloads the affected table: page 0 of
     * NoDomi for APASIRERCND, otherwise the Compras view through mostrarEventosPosterioresRC,
     * which also re-picks the general or simplified columns.
     */
    private void irModalCargaArchivo(String proceso){
        FXMLArchivo<ControladorCargaArchivos> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE(ControladorCargaArchivos.class, RutasFormulario.PATH_CARGA_ARCHIVOS);
        // Must run before open so the upload controller knows which process it is serving when the
        // dialog appears.
        fxml.getController().iniciarProceso(proceso);
        openM.open(btnEnviarAjustPostRC.getParent(), fxml.getScene());
        if (proceso.equals("APASIRERCND")) {
            poblarDataNoDomi(0);
        } else {
            mostrarEventosPosterioresRC(0);
        }
    }


    /**
     * Both Compras codes share one sender, which receives the code; APASIRERCND goes to its own
     * sender. Any other code, such as APASIRERCGS, does nothing.
     */
    public void enviarAjustesPosteriores(String proceso){
        switch (proceso){
            //AJUSTES POSTERIORES RC SIMPLIFICADO
            case "APASIRERCS": procesaInfoAjustesPosterioresRCGeneral(proceso);
                break;
            //AJUSTES POSTERIORES RC GENERAL
            case "APASIRERCG": procesaInfoAjustesPosterioresRCGeneral(proceso);
                break;
            //AJUSTES POSTERIORES NO DOMICILIADOS
            case "APASIRERCND": procesaInfoAjustesPosterioresNoDomic();
                break;
        }
    }


    /**
     * Submits Compras adjustments: warns when the table is empty, asks for confirmation, builds a
     * request with phase "13" and sent flag "1", and calls the facade. On true it moves to the
     * register-generator tab and disables load, delete and send. On false the screen is unchanged,
     * and exceptions are only printed.
     */
    public void procesaInfoAjustesPosterioresRCGeneral(String proceso){
        try {
            // Any loaded page with records is non-empty here, because the TOTALES row is part of
            // the backing list.
            if (ajustesPosterioresCompras.isEmpty()) {
                Utilitario.mostrarMensajeAlerta(btnCargaAjustPostRC.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Estimado Contribuyente, la propuesta de ajustes es informativa, debe cargar la información a enviar.");
                return;
            }

            // This confirmation is anchored to the scene of the main controller's user label, not
            // to this screen's buttons.
            Boolean isAcepta = Utilitario.mensajeConfirmacion(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "¿Desea enviar ajustes posteriores?", "Si", "No");
            if (isAcepta == null) {
                return;
            }

            if (isAcepta) {

                String numRuc = IntegradorDesktopApp.numRuc;
                String perTributario = ConstantesFormulario.PERIODO;
                String codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString();
                String codLibro = "080000";
                ControlProcesosAPRequest controlProceso = new ControlProcesosAPRequest();
                AjustesPostEnviadoRequest ajusPostEnviado = new AjustesPostEnviadoRequest();
                List<LisFaseAPRequest> listFase = new ArrayList<>();
                String codFase = "13";
                listFase.add(LisFaseAPRequest.builder().codFase(codFase).build());
                // Set to "1" before the facade call; this value goes into the request's sent
                // indicator.
                codEnvioAjusteAPP = "1"; //Codigo enviado, envío correcto.
                controlProceso = ControlProcesosAPRequest.builder().lisFases(listFase).build();
                ajusPostEnviado = AjustesPostEnviadoRequest.builder().indEnviadoAjuste(codEnvioAjusteAPP).build();
                // Stored in the static field, so it is visible to every instance of this
                // controller.
                request = RegistrarAjustesPostRequest.builder().controlProcesos(controlProceso).registrosLibros(ajusPostEnviado).build();
                String numAjustePosterior = "1";
                String actuAP = (indTipoAjustePosteriorAPP.equals("3")) ? "3".toString() : "4".toString();
                numTicket = "20230100000560";
                // indTipoAjustePosteriorAPP comes from the last converted record, so the type
                // submitted is that of the page loaded most recently. The book code here differs
                // from the one used for listing.
                if(ajustPostAntSireRCFacade.registrarAjustesPosterioresPARC(request, numRuc, perTributario, codOrigenEnvio, proceso, numAjustePosterior, codLibro, numTicket, indTipoAjustePosteriorAPP)){
                    // Navigation happens only on a true result; the three disables below keep the
                    // just-submitted data from being reloaded or submitted again from this screen.
                    ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().irAGeneradorRegistro();
                    btnCargaAjustPostRC.setDisable(true);
                    btnEliminarRC.setDisable(true);
                    btnEnviarAjustPostRC.setDisable(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same steps for the NoDomi table, with book "080500", phase "14" and adjustment number "5".
     * The empty check reads the NoDomi backing list, while the warning is anchored to the Compras
     * load button's scene.
     */
    public void procesaInfoAjustesPosterioresNoDomic(){
        try {
            if (ajustesPosterioresPerAntSireNODomic.isEmpty()) {
                Utilitario.mostrarMensajeAlerta(btnCargaAjustPostRC.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Estimado Contribuyente, la propuesta de ajustes es informativa, debe cargar la información a enviar.");
                return;
            }

            Boolean isAcepta = Utilitario.mensajeConfirmacion(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "¿Desea enviar ajustes posteriores?", "Si", "No");

            if (isAcepta == null) {
                return;
            }

            if (isAcepta) {

                String numRuc = IntegradorDesktopApp.numRuc;
                String perTributario = ConstantesFormulario.PERIODO;
                String codLibro = "080500";
                String numTicket = "20230100000547";
                String numAjustePosterior = "5"; //No Domiciliado
                ControlProcesosAPRequest controlProceso = new ControlProcesosAPRequest();
                AjustesPostEnviadoRequest ajusPostEnviado = new AjustesPostEnviadoRequest();
                List<LisFaseAPRequest> listFase = new ArrayList<>();
                String codFase = "14";
                listFase.add(LisFaseAPRequest.builder().codFase(codFase).build());
                codEnvioAjusteAPP = "1"; //Codigo enviado, envío correcto.
                controlProceso = ControlProcesosAPRequest.builder().lisFases(listFase).build();
                ajusPostEnviado = AjustesPostEnviadoRequest.builder().indEnviadoAjuste(codEnvioAjusteAPP).build();
                request = RegistrarAjustesPostRequest.builder().controlProcesos(controlProceso).registrosLibros(ajusPostEnviado).build();

                // On true, navigates to the register-generator tab and disables the NoDomi load,
                // delete and send buttons; a false result changes nothing.
                if(ajustPostAntSireNoDomFacade.registrarAjustesPosterioresPARCND(request, numRuc, perTributario, numAjustePosterior, codLibro, numTicket)){
                    ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().irAGeneradorRegistro();
                    btnCargaAjustesPosterioresNoDomic.setDisable(true);
                    btnEliminarNoDomic.setDisable(true);
                    btnEnviarAjustesPosterioresNoDomic.setDisable(true);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Moves to the register-generator tab through the dispatcher; a failure is only logged.
     */
    public void irGeneracionRegistro(){
        try {
            controllers.getControladorTabGeneradorRegistro().irAGeneradorRegistro();
        } catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }


    @FXML private MenuButton btnExportarRC;

    @FXML public VBox vbRC;

    @FXML public VBox vbCompras;


    @FXML public RadioButton rbAR_PER_ND;


    /**
     * Fills both page-size combos from the same list returned by Utilitario.listaMostrar; a
     * failure is only logged.
     */
    private void cargarCombosRC(){
        try {
            Utilitario.poblarComboMostrar(cboMostrarRC, Utilitario.listaMostrar());
            Utilitario.poblarComboMostrar(cboMostrarND, Utilitario.listaMostrar());
        } catch (Exception e) {
            LOGGER.error("ERROR AL OBTENER PARAMETROS: ", e);
        }
    }




    /**
     * Chooses the Compras mode from the first record of the requested page. Type "3" selects
     * APASIRERCG and shows the extra columns; any other type selects APASIRERCS and hides them. It
     * then reloads page 0 through poblarDataCompras whatever page was asked for. With no records
     * it only clears the table and leaves proceso unchanged.
     */
    public void mostrarEventosPosterioresRC(Integer page) {
        try {

            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = ConstantesFormulario.PERIODO;
            String codLibro = "080400";
            // This first request uses the current ROWS_PER_PAGINA, not the combo value;
            // poblarDataCompras reads the combo for the second request.
            ListaAjustesPosterioresPARCRCEResponse response = ajustPostAntSireRCFacade.mostrarAjustePostPARC(numRuc, perTributario, codLibro, page, ROWS_PER_PAGINA);
            if(!response.getRegistros().isEmpty()){
                String indTipoAjustesRC = response.getRegistros().get(0).getIndTipoAjustePosterior();
                if(indTipoAjustesRC.equals("3")){
                    proceso = "APASIRERCG";
                    poblarDataCompras(0, proceso);
                    mostrarColumnasCompras();
                }else {
                    proceso = "APASIRERCS";
                    poblarDataCompras(0, proceso);
                    ocultarColumnasCompras();
                }
            } else {
                limpiarAjustPostPARC();
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }

    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colIdProyOperCompras;

    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colError4ProvRUCCompras;

    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU33Compras;

    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU34Compras;

    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU35Compras;

    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU36Compras;

    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU37Compras;

    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU38Compras;

    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU39Compras;

    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU40Compras;

    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU41Compras;

    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU42Compras;

    
    /**
     * Hides the twenty Compras columns not used by the simplified layout. mostrarColumnasCompras
     * shows exactly the same twenty, so the two lists must change together.
     */
    public void ocultarColumnasCompras() {
    	colAnioCompras.setVisible(false);
    	colBIGravadoDGNGCompras.setVisible(false);
    	colIgvIpmDGNGCompras.setVisible(false);
    	colBIGravadoDNGCompras.setVisible(false);
    	colIgvIpmDNGCompras.setVisible(false);
    	colValorAdqNGCompras.setVisible(false);
    	colISCCompras.setVisible(false);
    	colCodDuaDsiCompras.setVisible(false);
    	colIdProyOperCompras.setVisible(false);
    	colError4ProvRUCCompras.setVisible(false);
    	colCLU42Compras.setVisible(false);
    	colCLU41Compras.setVisible(false);
    	colCLU40Compras.setVisible(false);
    	colCLU39Compras.setVisible(false);
    	colCLU38Compras.setVisible(false);
    	colCLU37Compras.setVisible(false);
    	colCLU36Compras.setVisible(false);
    	colCLU35Compras.setVisible(false);
    	colCLU34Compras.setVisible(false);
    	colCLU33Compras.setVisible(false);
    }


    /**
     * Shows the same twenty columns hidden by ocultarColumnasCompras, for pages whose first record
     * has type "3".
     */
    public void mostrarColumnasCompras() {
    	colAnioCompras.setVisible(true);
    	colBIGravadoDGNGCompras.setVisible(true);
    	colIgvIpmDGNGCompras.setVisible(true);
    	colBIGravadoDNGCompras.setVisible(true);
    	colIgvIpmDNGCompras.setVisible(true);
    	colValorAdqNGCompras.setVisible(true);
    	colISCCompras.setVisible(true);
    	colCodDuaDsiCompras.setVisible(true);
    	colIdProyOperCompras.setVisible(true);
    	colError4ProvRUCCompras.setVisible(true);
    	colCLU42Compras.setVisible(true);
    	colCLU41Compras.setVisible(true);
    	colCLU40Compras.setVisible(true);
    	colCLU39Compras.setVisible(true);
    	colCLU38Compras.setVisible(true);
    	colCLU37Compras.setVisible(true);
    	colCLU36Compras.setVisible(true);
    	colCLU35Compras.setVisible(true);
    	colCLU34Compras.setVisible(true);
    	colCLU33Compras.setVisible(true);
    }

    
    /**
     * For each process, collects the flagged rows, warns when none is flagged, asks for
     * confirmation and then calls the matching delete. The two Compras cases differ only in the
     * delete method they call. An unknown process does nothing.
     */
    private void eliminarRegistro(String proceso) {

		switch (proceso) {
		
		case "APASIRERCS":
			listaEliminarCompras.clear();
			// Reassigned from a stream over the current backing list, so deletion works only on
			// rows of the page shown.
			listaEliminarCompras = ajustesPosterioresCompras.stream()
			.filter(p-> p.isEditarEliminarCompras())
			.collect(Collectors.toList());
			
			if(listaEliminarCompras.isEmpty()) {
				Utilitario.mostrarMensajeAlerta(btnEnviarAjustPostRC.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "Estimado Contribuyente debe seleccionar por lo menos un comprobante a eliminar.");
		        return;
			}
			
			// A null answer returns without deleting, like No.
			isSi = Utilitario.mensajeConfirmacion(btnEnviarAjustPostRC.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "¿Está seguro que desea eliminar el (los) comprobante (s) de pago seleccionado (s)?", "Si", "No");
			if (isSi == null)
				return;
			
			if(isSi) {
				eliminarRegistroSimplif();
			}

			break;

		case "APASIRERCG":
			listaEliminarCompras.clear();
			listaEliminarCompras = ajustesPosterioresCompras.stream()
			.filter(p-> p.isEditarEliminarCompras())
			.collect(Collectors.toList());
			
			if(listaEliminarCompras.isEmpty()) {
				Utilitario.mostrarMensajeAlerta(btnEnviarAjustPostRC.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "Estimado Contribuyente debe seleccionar por lo menos un comprobante a eliminar.");
		        return;
			}
			
			isSi = Utilitario.mensajeConfirmacion(btnEnviarAjustPostRC.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "¿Está seguro que desea eliminar el (los) comprobante (s) de pago seleccionado (s)?", "Si", "No");
			if (isSi == null)
				return;
			
			if(isSi) { 
				eliminarRegistroCompras();
			}

			break;
			
		// The NoDomi case reads the editarEliminar flags that the NoDomi checkbox factory and
		// seleccionarTodoND write.
		case "APASIRERCND":
			listaEliminarNoDomic.clear();
			listaEliminarNoDomic = ajustesPosterioresPerAntSireNODomic.stream()
			.filter(p-> p.isEditarEliminar())
			.collect(Collectors.toList());
			
			if(listaEliminarNoDomic.isEmpty()) {
				Utilitario.mostrarMensajeAlerta(btnEnviarAjustPostRC.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "Estimado Contribuyente debe seleccionar por lo menos un comprobante a eliminar.");
		        return;
			}
			
			isSi = Utilitario.mensajeConfirmacion(btnEnviarAjustPostRC.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "¿Está seguro que desea eliminar el (los) comprobante (s) de pago seleccionado (s)?", "Si", "No");
			if (isSi == null)
				return;
			
			if(isSi) {
				eliminarRegistroNoDomic();
			}

			break;

		default:
			break;

		}
	}

    
    /**
     * Builds a delete request with one detail per flagged row (CAR code, CP type, series, number
     * and id) under the codAjustePosterior of the first flagged row. It sends the request with
     * adjustment type "4", then reloads the Compras view from page 0. eliminarRegistro guarantees
     * a non-empty list before calling.
     */
    public void eliminarRegistroSimplif() {
		try {
			String numRuc = IntegradorDesktopApp.numRuc;
			String perTributario = ConstantesFormulario.PERIODO;
			String indTipoAjustePosterior = "4";
			List<DetalleAjustesRequest> cps = new ArrayList<>();
			// The whole request carries this one value, taken from the first flagged row.
			String codAjustePosterior = listaEliminarCompras.get(0).getCodAjustePosterior();
			for (AjustesPosterioresAPPERComprasProperty item : listaEliminarCompras) {
				String codCar = item.getCodCar();
				String codTipoCDP = item.getColTipoCPDocCompras();
				String numSerieCDP = item.getColSerieCDPCompras();
				String numCDP = item.getColNroIniCompras();
				String id = item.getId();

				cps.add(DetalleAjustesRequest.builder()
			    		.codCar(codCar)
			    		.codTipoCDP(codTipoCDP)
			    		.numSerieCDP(numSerieCDP)
			    		.numCDP(numCDP)
			    		.id(id)
			    		.build());
			}

			EliminarAjustesPosterioresRequest listaAjustesPosteriores = EliminarAjustesPosterioresRequest.builder()
					.codAjustePosterior(codAjustePosterior).detalleAjustes(cps).build();

			// The reload below runs only if this call returns without throwing; otherwise the
			// error is logged and the table keeps its current rows.
			ajustPostAntSireRCFacade.eliminarCompAjusPostPAS(numRuc, listaAjustesPosteriores, indTipoAjustePosterior,perTributario);
            
			
			mostrarEventosPosterioresRC(0);
			
			
			
		} catch (Exception e) {
			LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
		}
	}

    
    /**
     * Same as eliminarRegistroSimplif but with adjustment type "3" and the general delete call; it
     * is reached from the APASIRERCG case of eliminarRegistro.
     */
    public void eliminarRegistroCompras() {
		try {
			String numRuc = IntegradorDesktopApp.numRuc;
			String perTributario = ConstantesFormulario.PERIODO;
			String indTipoAjustePosterior = "3";
			List<DetalleAjustesRequest> cps = new ArrayList<>();
			String codAjustePosterior = listaEliminarCompras.get(0).getCodAjustePosterior();
			for (AjustesPosterioresAPPERComprasProperty item : listaEliminarCompras) {
				String codCar = item.getCodCar();
				String codTipoCDP = item.getColTipoCPDocCompras();
				String numCDP = item.getColNroIniCompras();
				String numSerieCDP = item.getColSerieCDPCompras();
				String id = item.getId();

				cps.add(DetalleAjustesRequest.builder()
			    		.codCar(codCar)
			    		.codTipoCDP(codTipoCDP)
			    		.numCDP(numCDP)
			    		.numSerieCDP(numSerieCDP)
			    		.id(id)
			    		.build());
			}

			EliminarAjustesPosterioresRequest listaAjustesPosteriores = EliminarAjustesPosterioresRequest.builder()
					.codAjustePosterior(codAjustePosterior).detalleAjustes(cps).build();

			ajustPostAntSireRCFacade.eliminarCompAjusPostPAG(numRuc, listaAjustesPosteriores, indTipoAjustePosterior,perTributario);
						
			mostrarEventosPosterioresRC(0);
						
		} catch (Exception e) {
			LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
		}
	}


    /**
     * NoDomi delete with adjustment type "5". The CAR code comes from getColCARSUNAT, and
     * afterwards page 0 of the NoDomi table is reloaded.
     */
    public void eliminarRegistroNoDomic() {
		try {
			String numRuc = IntegradorDesktopApp.numRuc;
			String perTributario = ConstantesFormulario.PERIODO;
			String indTipoAjustePosterior = "5";
			List<DetalleAjustesRequest> cps = new ArrayList<>();
			String codAjustePosterior = listaEliminarNoDomic.get(0).getCodAjustePosterior();
			for (AjustesPosterioresPerAntSireNODomicProperty item : listaEliminarNoDomic) {
				String codCar = item.getColCARSUNAT();
				String codTipoCDP = item.getColTipoCPDocNoDomi();
				String numSerieCDP = item.getColSerieCPNoDomi();
				String numCDP = item.getColNroCPNoDomi();
				String id = item.getId();

				cps.add(DetalleAjustesRequest.builder()
			    		.codCar(codCar)
			    		.codTipoCDP(codTipoCDP)
			    		.numSerieCDP(numSerieCDP)
			    		.numCDP(numCDP)
			    		.id(id)
			    		.build());
			}

			EliminarAjustesPosterioresRequest listaAjustesPosteriores = EliminarAjustesPosterioresRequest.builder()
					.codAjustePosterior(codAjustePosterior).detalleAjustes(cps).build();

			// Argument order differs from the Compras deletes: the request comes first and the RUC
			// second.
			ajustPostAntSireNoDomFacade.eliminarCompAjusPostPAND(listaAjustesPosteriores, numRuc, perTributario, indTipoAjustePosterior);
			
			poblarDataNoDomi(0);
						
		} catch (Exception e) {
			LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
		}
	}

        
    /**
     * Requests a server-side export and shows the returned ticket number. The type sent is "3"
     * when row 0 has adjustment type "3" and "4" otherwise. codTipoArchivo is 0 from the
     * pipe-separated menu item and 1 from the comma-separated one. Exceptions are only printed.
     */
    private void exportarArchivoRCE(int codTipoArchivo) {

		try {

			String numRuc = IntegradorDesktopApp.numRuc;
			String perTributario = ConstantesFormulario.PERIODO;
			// Row 0 is a real record whenever data is loaded, because the TOTALES row, whose type
			// is null, is appended last.
			String indTipoAjustePosterior = ajustesPosterioresCompras.get(0).getColIndTipoAjustePosterior();
			String proceso = indTipoAjustePosterior.equals("3")?"3":"4";
			String codLibro ="080400";
			String codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString();

			Ticket ticket = ajustPostAntSireRCFacade.exportarAjustesPosterioresPARC(numRuc,perTributario,codLibro,codOrigenEnvio,codTipoArchivo,proceso);
		
			// The ticket message appears only when the facade returns; the ticket must then be
			// checked separately for its processing state.
			Utilitario.mostrarMensajeAlerta(btnEliminarRC.getScene(), "MENSAJE DE CONFIRMACIÓN", null,
					String.format(
							"El número de ticket generado es %s, por \nfavor verificar que el estado de ticket sea diferente a \n\"Validando archivo\"(en proceso).\nPuede consultar el ticket a través de la opción Estado de \nenvío de Ticket RCE de la opción Consultas y Descargas.",
							ticket.getNumTicket()));
						

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

    
    /**
     * Same export request for NoDomi records, with book "080500" and a fixed type "5", so it does
     * not depend on what the table shows.
     */
    private void exportarArchivoND(int codTipoArchivo) {
		try {
			
			String numRuc = IntegradorDesktopApp.numRuc;
			String perTributario = ConstantesFormulario.PERIODO;
		    String codLibro= "080500";
            String codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString();
            String indTipoAjustePosterior = "5";
            
            Ticket ticket = ajustPostAntSireNoDomFacade.exportarAjustesPosterioresPARCND(numRuc, perTributario, codLibro, codOrigenEnvio, codTipoArchivo,indTipoAjustePosterior);
						
			Utilitario.mostrarMensajeAlerta(btnEliminarRC.getScene(), "MENSAJE DE CONFIRMACIÓN", null,
					String.format(
							"El número de ticket generado es %s, por \nfavor verificar que el estado de ticket sea diferente a \n\"En proceso\".\nPuede consultar el ticket a través de la sub opción Estado de \nenvío de Ticket RCE de la opción Consultas y Descargas,\nde la pestaña Información de Gestión",
							ticket.getNumTicket()));



		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    
    /**
     * Recomputes the delete button from the rows currently flagged: enabled for one or more,
     * disabled for none. APASIRERCS is left untouched, and an unknown process does nothing.
     */
    public void habilitarBotones(String proceso) {
		try {
			switch (proceso) {
			case "APASIRERCS":
				
				break;
				
			case "APASIRERCG":
				listaEliminarCompras.clear();
				// Rebuilding the list here also refreshes listaEliminarCompras, which
				// eliminarRegistro rebuilds again before deleting.
				listaEliminarCompras = ajustesPosterioresCompras.stream()
						.filter(p -> p.isEditarEliminarCompras()).collect(Collectors.toList());
				if (!listaEliminarCompras.isEmpty()) {
					if (listaEliminarCompras.size() > 1) {
						btnEliminarRC.setDisable(false);
					} else {
						btnEliminarRC.setDisable(false);
					}
				} else {
					btnEliminarRC.setDisable(true);
				}
				break;

			case "APASIRERCND":
				listaEliminarNoDomic.clear();
				listaEliminarNoDomic = ajustesPosterioresPerAntSireNODomic.stream().filter(p -> p.isEditarEliminar())
						.collect(Collectors.toList());
				if (!listaEliminarNoDomic.isEmpty()) {
					if (listaEliminarNoDomic.size() > 1) {
						btnEliminarNoDomic.setDisable(false);
					} else {
						btnEliminarNoDomic.setDisable(false);
					}
				} else {
					btnEliminarNoDomic.setDisable(true);
				}
				break;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	
	/**
	 * Puts the text on the system clipboard as plain string content; a null item, as on an empty
	 * cell, copies nothing.
	 */
	private static void copiarTextoCelda(String texto) {
		if (texto != null) {
			Clipboard clipboard = Clipboard.getSystemClipboard();
			ClipboardContent content = new ClipboardContent();
			content.putString(texto);
			clipboard.setContent(content);
		}
	}

		
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colNumDetCompras, colCPRetenCompras, colClasifBssSssCompras, colError1TCCompras, colError2NoHabCompras, colError3RenExonCompras, colMPagoCompras, colEstCompCompras, colCUOCompras;

	
	/**
	 * Installs the copy-menu cells on the Compras data columns: right-aligned on the eleven amount
	 * columns from BIGravadoDG to total CP, centred everywhere else. The selection column keeps
	 * its CheckBox rendering.
	 */
	public void CopiarTextoAjustPostAntRc() {
		colPeriodoCompras.setCellFactory(COPIAR_TEXTO_RC);
		colFecEmisionCompras.setCellFactory(COPIAR_TEXTO_RC);
		colFecVctoPagoCompras.setCellFactory(COPIAR_TEXTO_RC);
		colTipoCPDocCompras.setCellFactory(COPIAR_TEXTO_RC);
		colSerieCDPCompras.setCellFactory(COPIAR_TEXTO_RC);
		colAnioCompras.setCellFactory(COPIAR_TEXTO_RC);
		colNroIniCompras.setCellFactory(COPIAR_TEXTO_RC);
		colNroFinalCompras.setCellFactory(COPIAR_TEXTO_RC);
		colTipoDocIdentCompras.setCellFactory(COPIAR_TEXTO_RC);
		colNroDocIdentCompras.setCellFactory(COPIAR_TEXTO_RC);
		colApeNombRazonSocialCompras.setCellFactory(COPIAR_TEXTO_RC);
		colBIGravadoDGCompras.setCellFactory(COPIAR_TEXTO_RC_RIGHT);
		colIgvIpmDgCompras.setCellFactory(COPIAR_TEXTO_RC_RIGHT);
		colBIGravadoDGNGCompras.setCellFactory(COPIAR_TEXTO_RC_RIGHT);
		colIgvIpmDGNGCompras.setCellFactory(COPIAR_TEXTO_RC_RIGHT);
		colBIGravadoDNGCompras.setCellFactory(COPIAR_TEXTO_RC_RIGHT);
		colIgvIpmDNGCompras.setCellFactory(COPIAR_TEXTO_RC_RIGHT);
		colValorAdqNGCompras.setCellFactory(COPIAR_TEXTO_RC_RIGHT);
		colISCCompras.setCellFactory(COPIAR_TEXTO_RC_RIGHT);
		colICBPERCompras.setCellFactory(COPIAR_TEXTO_RC_RIGHT);
		colOtrosTribCargosCompras.setCellFactory(COPIAR_TEXTO_RC_RIGHT);
		colTotalCPCompras.setCellFactory(COPIAR_TEXTO_RC_RIGHT);
		colMonedaCompras.setCellFactory(COPIAR_TEXTO_RC);
		colTipoCambioCompras.setCellFactory(COPIAR_TEXTO_RC);
		colFecEmisionDocModifCompras.setCellFactory(COPIAR_TEXTO_RC);
		colTipoCPModifCompras.setCellFactory(COPIAR_TEXTO_RC);
		colSerieCPModifCompras.setCellFactory(COPIAR_TEXTO_RC);
		colCodDuaDsiCompras.setCellFactory(COPIAR_TEXTO_RC);
		colNroCPModifCompras.setCellFactory(COPIAR_TEXTO_RC);
		colFecDetCompras.setCellFactory(COPIAR_TEXTO_RC);
		colNumDetCompras.setCellFactory(COPIAR_TEXTO_RC);
		colCPRetenCompras.setCellFactory(COPIAR_TEXTO_RC);
		colClasifBssSssCompras.setCellFactory(COPIAR_TEXTO_RC);
		colIdProyOperCompras.setCellFactory(COPIAR_TEXTO_RC);
		colError1TCCompras.setCellFactory(COPIAR_TEXTO_RC);
		colError2NoHabCompras.setCellFactory(COPIAR_TEXTO_RC);
		colError3RenExonCompras.setCellFactory(COPIAR_TEXTO_RC);
		colError4ProvRUCCompras.setCellFactory(COPIAR_TEXTO_RC);
		colMPagoCompras.setCellFactory(COPIAR_TEXTO_RC);
		colEstCompCompras.setCellFactory(COPIAR_TEXTO_RC);
		colCUOCompras.setCellFactory(COPIAR_TEXTO_RC);
		colNumAsientoCompras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU1Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU2Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU3Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU4Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU5Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU6Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU7Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU8Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU9Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU10Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU11Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU12Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU13Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU14Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU15Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU16Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU17Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU18Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU19Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU20Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU21Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU22Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU23Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU24Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU25Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU26Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU27Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU28Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU29Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU30Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU31Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU32Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU33Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU34Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU35Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU36Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU37Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU38Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU39Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU40Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU41Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU42Compras.setCellFactory(COPIAR_TEXTO_RC);
	}

	
	/**
	 * Every NoDomi data column uses the centred copy cell, amounts included.
	 */
	public void CopiarTextoAjustPostAntNd() {
		colPeriodoNoDomi.setCellFactory(COPIAR_TEXTO);
		colFecEmisionNoDomi.setCellFactory(COPIAR_TEXTO);
		colTipoCPDocNoDomi.setCellFactory(COPIAR_TEXTO);
		colSerieCPNoDomi.setCellFactory(COPIAR_TEXTO);
		colNroCPNoDomi.setCellFactory(COPIAR_TEXTO); 
		colValAdqNoDomi.setCellFactory(COPIAR_TEXTO);
		colOtrosNoDomi.setCellFactory(COPIAR_TEXTO); 
		colTotalCPNoDomi.setCellFactory(COPIAR_TEXTO); 
		colTipoCPCFNoDomi.setCellFactory(COPIAR_TEXTO); 
		colSerieCPCFNoDomi.setCellFactory(COPIAR_TEXTO); 
		colAnioNoDomi.setCellFactory(COPIAR_TEXTO);
		colNroCPCFNoDomi.setCellFactory(COPIAR_TEXTO); 
		colMontoRetNoDomi.setCellFactory(COPIAR_TEXTO); 
		colMonedaNoDomi.setCellFactory(COPIAR_TEXTO);
		colTipoCambioNoDomi.setCellFactory(COPIAR_TEXTO); 
		colPaisNoDomi.setCellFactory(COPIAR_TEXTO); 
		colRazonSocialSujetoNoDomi.setCellFactory(COPIAR_TEXTO); 
		colDomicilioNoDomi.setCellFactory(COPIAR_TEXTO); 
		colIDSujetoNoDomi.setCellFactory(COPIAR_TEXTO); 
		colIDBeneficiarioNoDomi.setCellFactory(COPIAR_TEXTO);
		colRazonSocialBeneficiarioNoDomi.setCellFactory(COPIAR_TEXTO);
		colPaisBeneficiarioNoDomi.setCellFactory(COPIAR_TEXTO);
		colVinculoNoDomi.setCellFactory(COPIAR_TEXTO);
		colRtaBtaNoDomi.setCellFactory(COPIAR_TEXTO);
		colDeducNoDomi.setCellFactory(COPIAR_TEXTO);
		colRtaNetaNoDomi.setCellFactory(COPIAR_TEXTO);
		colTasaNoDomi.setCellFactory(COPIAR_TEXTO);
		colImptoNoDomi.setCellFactory(COPIAR_TEXTO);
		colConvenioNoDomi.setCellFactory(COPIAR_TEXTO);
		colExonNoDomi.setCellFactory(COPIAR_TEXTO);
		colTipoRtaNoDomi.setCellFactory(COPIAR_TEXTO);
		colModServNoDomi.setCellFactory(COPIAR_TEXTO);
		colArt76NoDomi.setCellFactory(COPIAR_TEXTO);
		colEstadoAnotNoDomi.setCellFactory(COPIAR_TEXTO);
		colCUONoDomi.setCellFactory(COPIAR_TEXTO);
		colNumAsientoNoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU1NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU2NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU3NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU4NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU5NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU6NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU7NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU8NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU9NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU10NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU11NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU12NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU13NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU14NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU15NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU16NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU17NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU18NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU19NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU20NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU21NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU22NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU23NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU24NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU25NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU26NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU27NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU28NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU29NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU30NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU31NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU32NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU33NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU34NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU35NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU36NoDomi.setCellFactory(COPIAR_TEXTO);
	}


	/**
	 * Attaches tooltips to the content node of each export menu item. A failure is only logged and
	 * leaves the other handlers in place.
	 */
	private void addToolTip() {
		try {
			Utilitario.addToolTip(crearArchivoTxtRC.getContent(), "Archivo plano, separado por palotes");
			Utilitario.addToolTip(crearArchivoCsvRC.getContent(), "Archivo plano, separado por comas");
			Utilitario.addToolTip(crearArchivoTxNoDomic.getContent(), "Archivo plano, separado por palotes");
			Utilitario.addToolTip(crearArchivoCsvNoDomic.getContent(), "Archivo plano, separado por comas");
			
		} catch (Exception e) {
		LOGGER.error("Error al mostrar detalle:", e);
		}
		}


	/**
	 * Free-field column n reads getDesCampoLibre(n + 42): this one reads 84, and colCLU1 reads 43.
	 */
	private static ObservableValue colCLU42ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre84());
	}


	private static ObservableValue colCLU41ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre83());
	}


	private static ObservableValue colCLU40ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre82());
	}


	private static ObservableValue colCLU39ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre81());
	}


	private static ObservableValue colCLU38ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre80());
	}


	private static ObservableValue colCLU37ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre79());
	}


	private static ObservableValue colCLU36ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre78());
	}


	private static ObservableValue colCLU35ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre77());
	}


	private static ObservableValue colCLU34ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre76());
	}


	private static ObservableValue colCLU33ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre75());
	}


	private static ObservableValue colCLU32ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre74());
	}


	private static ObservableValue colCLU31ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre73());
	}


	private static ObservableValue colCLU30ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre72());
	}


	private static ObservableValue colCLU29ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre71());
	}


	private static ObservableValue colCLU28ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre70());
	}


	private static ObservableValue colCLU27ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre69());
	}


	private static ObservableValue colCLU26ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre68());
	}


	private static ObservableValue colCLU25ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre67());
	}


	private static ObservableValue colCLU24ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre66());
	}


	private static ObservableValue colCLU23ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre65());
	}


	private static ObservableValue colCLU22ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre64());
	}


	private static ObservableValue colCLU21ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre63());
	}


	private static ObservableValue colCLU20ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre62());
	}


	private static ObservableValue colCLU19ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre61());
	}


	private static ObservableValue colCLU18ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre60());
	}


	private static ObservableValue colCLU17ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre59());
	}


	private static ObservableValue colCLU16ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre58());
	}


	private static ObservableValue colCLU15ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre57());
	}


	private static ObservableValue colCLU14ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre56());
	}


	private static ObservableValue colCLU13ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre55());
	}


	private static ObservableValue colCLU12ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre54());
	}


	private static ObservableValue colCLU11ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre53());
	}


	private static ObservableValue colCLU10ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre52());
	}


	private static ObservableValue colCLU9ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre51());
	}


	private static ObservableValue colCLU8ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre50());
	}


	private static ObservableValue colCLU7ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre49());
	}


	private static ObservableValue colCLU6ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre48());
	}


	private static ObservableValue colCLU5ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre47());
	}


	private static ObservableValue colCLU4ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre46());
	}


	private static ObservableValue colCLU3ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre45());
	}


	private static ObservableValue colCLU2ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre44());
	}


	/**
	 * Start of the offset mapping: column CLU1 shows getDesCampoLibre43, and each following column
	 * reads the next index.
	 */
	private static ObservableValue colCLU1ComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre43());
	}


	/**
	 * Raw string wrapped as-is. These helpers do no formatting, so a null value shows as an empty
	 * cell.
	 */
	private static ObservableValue colNumAsientoComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getColNumAsientoCompras());
	}


	private static ObservableValue colCUOComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColCUOCompras());
	}


	private static ObservableValue colEstCompComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColEstCompCompras());
	}


	private static ObservableValue colMPagoComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<>((Object) param.getValue().getColMPagoCompras());
	}


	private static ObservableValue colError4ProvRUCComprasCellValue(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColError4ProvRucCompras());
	}


	private static ObservableValue colError3RenExonComprasCellValue(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColError3RenExonCompras());
	}


	private static ObservableValue colError2NoHabComprasCellValue(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColError2NoHabCompras());
	}


	private static ObservableValue colError1TCComprasCellValue(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColError1TCCompras());
	}


	private static ObservableValue colIdProyOperComprasCellValue(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColIdProyOperCompras());
	}


	private static ObservableValue colClasifBssSssComprasCellValue(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<>((Object) param.getValue().getColClasifBssSssCompras());
	}


	private static ObservableValue colCPRetenComprasCellValue(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<>((Object) param.getValue().getColCPRetenCompras());
	}


	private static ObservableValue colNumDetComprasCellValue(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<>((Object) param.getValue().getColNumDetCompras());
	}


	private static ObservableValue colFecDetComprasCellValue(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<>((Object) param.getValue().getColFecDetCompras());
	}


	private static ObservableValue colNroCPModifComprasCellValue(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<>((Object) param.getValue().getColNroCPModifCompras());
	}


	private static ObservableValue colCodDuaDsiComprasCellValue(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<>((Object) param.getValue().getColCodDuaDsiCompras());
	}


	private static ObservableValue colSerieCPModifComprasCellValue(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<>((Object) param.getValue().getColSerieCPModifCompras());
	}


	private static ObservableValue colTipoCPModifComprasCellValue(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColTipoCPModifCompras());
	}


	private static ObservableValue colFecEmisionDocModifComprasCellValue(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColFecEmisionDocModifCompras());
	}


	private static ObservableValue colTipoCambioComprasCellValue(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColTipoCambioCompras());
	}


	private static ObservableValue colMonedaComprasCellValue(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColMonedaCompras());
	}


	private static ObservableValue colTotalCPComprasCellValue(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColTotalCPCompras());
	}


	private static ObservableValue colOtrosTribCargosComprasCellValue(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColOtrosTribCargosCompras());
	}


	private static ObservableValue colICBPERComprasCellValue(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColICBPERCompras());
	}


	private static ObservableValue colISCComprasCellValue(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColISCCompras());
	}


	private static ObservableValue colValorAdqNGComprasCellValue(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColValorAdqNGCompras());
	}


	private static ObservableValue colIgvIpmDNGComprasCellValue(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColIgvIpmDNGCompras());
	}


	private static ObservableValue colBIGravadoDNGComprasCellValue(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColBIGravadoDNGCompras());
	}


	private static ObservableValue colIgvIpmDGNGComprasCellValue(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColIgvIpmDGNGCompras());
	}


	private static ObservableValue colBIGravadoDGNGComprasCellValue(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColBIGravadoDGNGCompras());
	}


	/**
	 * Formats the amount with two decimals and spaces as thousands separators;
	 * an empty value stays empty.
	 */
	private static ObservableValue colIgvIpmDgComprasCellValue(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) (!param.getValue().getColIgvIpmDgCompras().isEmpty()
				? String.format("%,.2f", new Double(param.getValue().getColIgvIpmDgCompras())).replace(",", " ") : ""));
	}

	  
	/**
	 * Used by both load handlers to fetch the last presented period before an upload may start.
	 */
	private GeneralFacade	generalFacade	= GeneralFacade.getInstance();

     /**
      * Same amount formatting as colIgvIpmDgComprasCellValue, taking a raw CellDataFeatures and
      * casting the row. Both Compras conversion branches fill this value with "" rather than null.
      */
     private static ObservableValue colBIGravadoDGComprasCellValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((AjustesPosterioresAPPERComprasProperty) cellData.getValue()).getColBIGravadoDGCompras().isEmpty() ? String.format("%,.2f", new Double((((AjustesPosterioresAPPERComprasProperty) cellData.getValue()).getColBIGravadoDGCompras()))).replace(",", " ") : "");
    }

    private static ObservableValue colApeNombRazonSocialComprasCellValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPPERComprasProperty) cellData.getValue()).getColApeNombRazonSocialCompras());
    }

    private static ObservableValue colNroDocIdentComprasCellValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPPERComprasProperty) cellData.getValue()).getColNroDocIdentCompras());
    }

    private static ObservableValue colTipoDocIdentComprasCellValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPPERComprasProperty) cellData.getValue()).getColTipoDocIdentCompras());
    }

    private static ObservableValue colNroFinalComprasCellValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPPERComprasProperty) cellData.getValue()).getColNroFinalCompras());
    }

    private static ObservableValue colNroIniComprasCellValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPPERComprasProperty) cellData.getValue()).getColNroIniCompras());
    }

    private static ObservableValue colAnioComprasCellValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPPERComprasProperty) cellData.getValue()).getColAnioCompras());
    }

    private static ObservableValue colSerieCDPComprasCellValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPPERComprasProperty) cellData.getValue()).getColSerieCDPCompras());
    }

    private static ObservableValue colTipoCPDocComprasCellValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPPERComprasProperty) cellData.getValue()).getColTipoCPDocCompras());
    }

    private static ObservableValue colFecVctoPagoComprasCellValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPPERComprasProperty) cellData.getValue()).getColFecVctoPagoCompras());
    }


    private static ObservableValue colFecEmisionComprasCellValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPPERComprasProperty) cellData.getValue()).getColFecEmisionCompras());
    }

    private static ObservableValue colPeriodoComprasCellValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPPERComprasProperty) cellData.getValue()).getColPeriodoCompras());
    }


    /**
     * Set in configureColumnsCompras but superseded by the CheckBox factory installed in
     * initialize.
     */
    private static ObservableValue colSeleccionarComprasCellValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPPERComprasProperty) cellData.getValue()).getColSeleccionarCompras());
    }

    /**
     * Ignores page events raised while poblarDataNoDomi is running; otherwise loads the newly
     * selected page.
     */
    private void	onNoDomiPageChanged(ObservableValue observable, Number oldValue, Number newValue) {
        try {
            if (cargandoNoDomi) {
                return;
            }
            poblarDataNoDomi(newValue.intValue());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * File-type code 1 comes from the comma-separated item and 0 from the pipe-separated item, as
     * their tooltips say.
     */
    private void	onExportarNDTipo1(ActionEvent e) { exportarArchivoND(1); }

    private void	onExportarNDTipo0(ActionEvent e) { exportarArchivoND(0); }

    
    private void	onExportarRCETipo1(ActionEvent e) 			{ exportarArchivoRCE(1); }

    private void	onExportarRCETipo0(ActionEvent e) 			{ exportarArchivoRCE(0); }

    private void	onSeleccionarTodoND(ActionEvent e)      	{ seleccionarTodoND(); }

    private void	onSeleccionarTodoRCE(ActionEvent e)     	{ seleccionarTodoRCE(); }

    /**
     * Sets proceso to the NoDomi code before delegating to the shared delete dispatcher.
     */
    private void	onEliminarRCND(ActionEvent e)  				{ proceso = "APASIRERCND"; eliminarRegistro(proceso); }

    /**
     * Chooses general or simplified from row 0's adjustment type. Row 0 is the first real record,
     * because the TOTALES row is appended last.
     */
    private void	onEliminarRCGS(ActionEvent e)  				{ String indTipoAjuste = ajustesPosterioresCompras.get(0).getColIndTipoAjustePosterior(); proceso = indTipoAjuste.equals("3") ? "APASIRERCG" : "APASIRERCS"; eliminarRegistro(proceso); }

    private void	onEnviarRCND(ActionEvent e)  				{ proceso = "APASIRERCND"; enviarAjustesPosteriores(proceso); }

    /**
     * The constant-first equals keeps a null type from throwing; null or any type other than "3"
     * is sent as simplified.
     */
    private void	onEnviarAjustes(ActionEvent e)  			{ proceso = "3".equals(indTipoAjustePosteriorAPP) ? "APASIRERCG" : "APASIRERCS"; enviarAjustesPosteriores(proceso); }

    /**
     * An upload is allowed only when ConstantesFormulario.PERIODO equals the last period presented
     * for book "080000" as reported by the general facade; otherwise an alert is shown and nothing
     * opens.
     */
    private void	onCargarRCND(ActionEvent e)  				{
        try {
            String ulPeriodo = generalFacade.ultimoPeriodoPresentado("080000");
            if (!ConstantesFormulario.PERIODO.equals(ulPeriodo)) {
                Utilitario.mostrarMensajeAlerta(btnEliminarRC.getScene(), "MENSAJE DE ALERTA", null, "Estimado Contribuyente, debe seleccionar el último periodo del registro de compras generado en el SIRE");
                return;
            }
            proceso = "APASIRERCND";
            cargarAjustesPosteriores(proceso);
        }
        catch (Exception eX) {
            eX.printStackTrace();
        }
    }

    /**
     * After the same period check, the process passed to cargarAjustesPosteriores is APASIRERCGS
     * whether or not the table has rows.
     */
    private void	onCargarRCGS(ActionEvent e)  				{
        try {
            String ulPeriodo = generalFacade.ultimoPeriodoPresentado("080000");
            if (!ConstantesFormulario.PERIODO.equals(ulPeriodo)) {
                Utilitario.mostrarMensajeAlerta(btnEliminarRC.getScene(), "MENSAJE DE ALERTA", null, "Estimado Contribuyente, debe seleccionar el último periodo del registro de compras generado en el SIRE");
                return;
            }
            if (ajustesPosterioresCompras.isEmpty()) {
                proceso = "APASIRERCGS";
            } else {
                proceso = "APASIRERCGS";
            }
            cargarAjustesPosteriores(proceso);
        }
        catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Each Compras page change fetches that page through pageNextRC; exceptions are only printed.
     */
    private void	onRCPageChanged(ObservableValue observable, Number oldValue, Number newValue) {
        try {
            pageNextRC(newValue.intValue());
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reloads page 0 with whatever process proceso holds, which the checkbox listener may have set
     * to APASIRERCG.
     */
    private void	onPoblarCompras(ActionEvent e)  			{ poblarDataCompras(0, proceso); }

    /**
     * Ignores which toggle changed; realizarCambios reads the radio states itself.
     */
    private void	onRealizarCambios(ObservableValue obs, Toggle oldval, Toggle newval) { realizarCambios(); }
}
