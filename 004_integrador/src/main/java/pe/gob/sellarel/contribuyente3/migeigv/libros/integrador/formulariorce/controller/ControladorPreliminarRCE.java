package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.util.Callback;

import org.apache.log4j.Logger;
import org.controlsfx.control.CheckComboBox;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarPreliminarTicketRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICabRegistroLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ArchivoPersonalizadoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.EstadoEnvioTicketFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PreliminarNoDomFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PreliminarRCEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PropuestaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ResumenFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.GeneralServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PreliminarRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorPreliminarRCE extends ControladorFormularioMIGE_RCE {
	
	@FXML private VBox vbFiltros;
	@FXML private VBox vbToolTipF;
	@FXML private HBox hbFiltros;
	
	@FXML private TextField txtMontoInicial;
	@FXML private TextField txtMontoFinal;
	@FXML private TextField txtRucProveedor;
	@FXML private TextField txtSerie;
	@FXML private TextField txtNroCP;
	@FXML private TextField txtCarSunat;
	@FXML private ComboBox<ComboItem> cboTipoDocumento;
	@FXML private ComboBox<ComboItem> cbCantidadMostrarRegistro;
	private CheckComboBox<ComboItem> cboInconsistencia;
	@FXML private DatePicker fechaInicio;
	@FXML private DatePicker fechaFin;
	
	@FXML private Button btnBuscar;
	@FXML private Button btnLimpiar;
	@FXML private Button btnAgregar;
	@FXML private Button btnEditar;
	@FXML private Button btnEliminar;
	@FXML private Button btnImportar;
	@FXML private Button btnRegistrarPreliminar;
	@FXML private Button btnEliminarPreliminar;
	@FXML private Button btnValidar;
	@FXML private MenuButton btnExportar;
	@FXML private VBox vbCheckComboBox;

	@FXML private CustomMenuItem btnExportarCSV;
	@FXML private CustomMenuItem btnExportarTXT;
	
	@FXML private TableView<PreliminarRCEProperty> tvPreliminarRCE;
	@FXML private TableColumn<PreliminarRCEProperty, CheckBox> colSeleccionar;
	@FXML private TableColumn<PreliminarRCEProperty, Button> colObservaciones;
	@FXML private TableColumn<PreliminarRCEProperty, String> colFecEmision;
	@FXML private TableColumn<PreliminarRCEProperty, String> colFecVctoPago;
	@FXML private TableColumn<PreliminarRCEProperty, String> colTipoCPDoc;
	@FXML private TableColumn<PreliminarRCEProperty, String> colAnio;
	@FXML private TableColumn<PreliminarRCEProperty, String> colNroFinal;
	@FXML private TableColumn<PreliminarRCEProperty, String> colTipoDocIdentidad;
	@FXML private TableColumn<PreliminarRCEProperty, String> colNroDocIdentidad;
	@FXML private TableColumn<PreliminarRCEProperty, String> colApeNomRazonSocial;
	@FXML private TableColumn<PreliminarRCEProperty, String> colBIGravado;
	@FXML private TableColumn<PreliminarRCEProperty, String> colIGVIPM;
	@FXML private TableColumn<PreliminarRCEProperty, String> colBIGravadoDGNG;
	@FXML private TableColumn<PreliminarRCEProperty, String> colIGVDGNG;
	@FXML private TableColumn<PreliminarRCEProperty, String> colBIGravadoDNG;
	@FXML private TableColumn<PreliminarRCEProperty, String> colIGVDNG;
	@FXML private TableColumn<PreliminarRCEProperty, String> colValorNG;
	@FXML private TableColumn<PreliminarRCEProperty, String> colISC;
	@FXML private TableColumn<PreliminarRCEProperty, String> colICBPER;
	@FXML private TableColumn<PreliminarRCEProperty, String> colOtrosTrib;
	@FXML private TableColumn<PreliminarRCEProperty, String> colTotalCP;
	@FXML private TableColumn<PreliminarRCEProperty, String> colMoneda;
	@FXML private TableColumn<PreliminarRCEProperty, String> colTipoCambio;
	@FXML private TableColumn<PreliminarRCEProperty, String> colFecEmiDocModif;
	@FXML private TableColumn<PreliminarRCEProperty, String> colTipoCPModif;
	@FXML private TableColumn<PreliminarRCEProperty, String> colSerieCPModif;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCODDAM;
	@FXML private TableColumn<PreliminarRCEProperty, String> colNroCP;
	@FXML private TableColumn<PreliminarRCEProperty, String> colClasif;
	@FXML private TableColumn<PreliminarRCEProperty, String> colIDProyecto;
	@FXML private TableColumn<PreliminarRCEProperty, String> colPorcPart;
	@FXML private TableColumn<PreliminarRCEProperty, String> colIMB;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCAROrig;
	@FXML private TableColumn<PreliminarRCEProperty, String> colDetraccion;
	@FXML private TableColumn<PreliminarRCEProperty, String> colTipoNota;
	@FXML private TableColumn<PreliminarRCEProperty, String> colEstComp;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCARSUNAT;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU1;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU2;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU3;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU4;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU5;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU6;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU7;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU8;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU9;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU10;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU11;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU12;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU13;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU14;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU15;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU16;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU17;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU18;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU19;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU20;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU21;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU22;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU23;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU24;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU25;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU26;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU27;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU28;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU29;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU30;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU31;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU32;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU33;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU34;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU35;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU36;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU37;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU38;
	@FXML private TableColumn<PreliminarRCEProperty, String> colCLU39;
	@FXML private TableColumn<PreliminarRCEProperty, String> colIncal;
	@FXML private TableColumn<PreliminarRCEProperty, Hyperlink> colSerieCDP;
	@FXML private TableColumn<PreliminarRCEProperty, Hyperlink> colNroCPDocNroIni;
	@FXML private Pagination paginador;
	@FXML private Label lblContadorCarSunat;
	@FXML private Label lblCantRegistros;
	
	private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	private static final Logger LOGGER = Logger.getLogger(ControladorPreliminarRCE.class);
	private PropuestaFacade propuestaFacade = PropuestaFacade.getInstance();
	private PreliminarRCEFacade preliminarRCEFacade = PreliminarRCEFacade.getInstance();
	private ResumenFacade resumenFacade = ResumenFacade.getInstance();
	private GeneralFacade generalFacade = GeneralFacade.getInstance();
	private ICabRegistroLibroDAO cabRegLbroRCEDAO = PersistenciaFactory.crearCabRegistroLibroDAO();
	private GeneralService generalService = new GeneralServiceImpl();
	private EstadoEnvioTicketFacade envioTicketFacade = EstadoEnvioTicketFacade.getInstance();
	private ArchivoPersonalizadoFacade archivoPersonalizadoFacade = ArchivoPersonalizadoFacade.getInstance();
	private PreliminarNoDomFacade preliminarNoDomFacade = PreliminarNoDomFacade.getInstance();
	private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();
	
	private String periodo;
	private String numRuc;
	private String codLibro;
	private String numTicket_validar;
	private String mensaje42208 = "";
	private String mensajeNoSincronizacion = "";
	private String mensajeAvisoReemplazar = "";
	/**
	 * Static, so one file reference is shared by every instance of this controller.
	 */
	private static File archivo = null;

	private ObservableList<PreliminarRCEProperty> preliminarRCE = FXCollections.observableArrayList();
	private List<PreliminarRCEProperty> listaPreliminar = new ArrayList<>();
	List<PreliminarRCEProperty> listaCheck = new ArrayList<>();
	private OpenModal openM = new OpenModal();
	/**
	 * Not final, so it can be reassigned. It starts at 10 rows per page.
	 */
	private int ROWS_PER_PAGINA = 10;
	private static final int UND = 1;
	/**
	 * Static, so one page index is shared by every instance of this controller. Pagination page
	 * indices start at 0, the first page.
	 */
	private static int CURRENT_PAGE = 0;
	
	private BusquedaRCERequest filtro;
	private RegistrarPreliminarTicketRequest body;
	
	private String codFase = "";
	private Boolean msjConfirmacion;
	private String ticketProceso = "";
	
	
	/**
	 * This factory is static and shared. Every column that uses it gets new cells from this one
	 * callback, each wrapping its text in a Label.
	 */
	public static final Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>> WRAPPING_CELL_FACTORY = new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
		@Override
		public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> param) {
			TableCell<PreliminarRCEProperty, String> tableCell = new TableCell<PreliminarRCEProperty, String>() {

				// Each cell created by the factory gets its own context menu and menu item.
				private final ContextMenu contextMenu = new ContextMenu();
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");

				{
					// getItem() is read when the menu item is chosen, so it copies whatever the
					// cell holds at that moment, not the value it had when the cell was created.
					copiarMenuItem.setOnAction((event) -> copiarTextoCelda((String) getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}

				@Override
				protected void updateItem(String item, boolean empty) {
					// Compares references, not contents. When the same String object arrives
					// again, the whole update is skipped, including super.updateItem, and the cell
					// keeps its current graphic. An equal but distinct String still rebuilds the
					// cell.
					if (item == getItem())
						return;

					super.updateItem(item, empty);

					// A null item clears both the text and the graphic, so a reused cell shows
					// nothing from its previous row.
					if (item == null) {
						super.setText(null);
						super.setGraphic(null);
					} else {
						// Text stays null because the value is shown through the wrapping Label
						// graphic. Setting both would draw the value twice.
						super.setText(null);
						

						Label l = new Label(item);
						l.setWrapText(true);
						VBox box = new VBox(l);

						// Each non-null update builds a fresh Label and VBox, so this listener is
						// tied to this label only. The previous label and its listener are dropped
						// with the old graphic.
						l.heightProperty().addListener((observable, oldValue, newValue) -> {
							// The box follows the label's wrapped height plus 7 pixels of padding,
							// so a label 34 px high gives a 41 px box.
							box.setPrefHeight(newValue.doubleValue() + 7);
							// Deferred with runLater so the row lays out again after the current
							// pass and takes the new wrapped height.
							Platform.runLater(() -> getTableRow().requestLayout());
							// The style is applied on every height change, so the cell only takes
							// it once the label has been laid out.
							setStyle("-fx-font-family: system; -fx-text-fill: black; "
									+ "-fx-border-color: #ccc; -fx-background-color: #D9EDF7; "
									+ "-fx-alignment: CENTER_LEFT;");
						});

						super.setGraphic(box);
						// The item is non-null in this branch. The copy menu is attached only when
						// the cell is not empty.
						setContextMenu(empty ? null : contextMenu);
					}
				}
			};
			
			return tableCell;
		}
	};
	
	/**
	 * Forwards the observable, the old value and the new value unchanged to
	 * cambiarCantidadMostrar.
	 */
	public  final  ChangeListener<ComboItem> ListenerCantidadMostrar = (observable, oldVal, newVal) -> 
		cambiarCantidadMostrar(observable, oldVal, newVal);

}
