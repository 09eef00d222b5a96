package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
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
import javafx.scene.control.Menu;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.control.TabPane;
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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ArchivoPersonalizadoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DatosFV621Facade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PropuestaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.TipoCambioFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ArchivoPersonalizadoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ArchivoPersonalizadoServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.GeneralServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.HiloBanner;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PropuestaRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FuncionesAuxilares;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

// Controller of the RCE proposal tab: fields, FXML-bound controls, table columns,
// change listeners and cell factories for the proposal table.
public class ControladorTabPropuestaRCE extends ControladorFormularioMIGE_RCE {

  private static final Logger LOGGER = Logger.getLogger(ControladorTabPropuestaRCE.class);

  /**
   * This is public, static and not final, so any class can replace the text shown to every
   * instance.
   */
  public static String MENSAJE_NO_DESCARGA_PERSONALIZADA = 
      "Estimado contribuyente, por favor, realice la descarga del archivo personalizado para continuar.";
  
  /**
   * The facades and the dispatcher come from getInstance(), while the two services are built new
   * for each controller. Only the services are per instance.
   */
  private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
  private PropuestaFacade propuestaFacade = PropuestaFacade.getInstance();
  private DatosFV621Facade datosFV621Facade = DatosFV621Facade.getInstance();
  private TipoCambioFacade tipoCambiofacade = TipoCambioFacade.getInstance();
  private ArchivoPersonalizadoFacade archivoPersonalizadoFacade = ArchivoPersonalizadoFacade.getInstance();
  private GeneralFacade generalFacade = GeneralFacade.getInstance();
  private GeneralService generalService = new GeneralServiceImpl();
  private ArchivoPersonalizadoService service = new ArchivoPersonalizadoServiceImpl();
  private String periodo;
  private String numRuc;
  private String codLibro;
  private String numTicket_validar;
  /**
   * The message fields start as empty strings, not null, so they can be concatenated or compared
   * before anything is assigned to them.
   */
  private String mensaje42208 = "";
  private String mensajeNoSincronizacion = "";
  private String mensajeAvisoReemplazar = "";
  private HiloBanner hiloBanner;
  /**
   * codFase also starts empty rather than null, for the same reason.
   */
  private String codFase = "";

  @FXML
  private TabPane tabPrincipal;
  @FXML
  private VBox vbFiltros;
  @FXML
  private VBox vbToolTipF;
  @FXML
  private VBox vbDatos;
  @FXML
  private VBox vbToolTipD;
  @FXML
  private VBox vbTipoCambio;
  @FXML
  private VBox vbBuscar;
  @FXML
  private HBox hbFiltros;
  @FXML
  private HBox hbDatos;
  @FXML
  private HBox hbMensajeAdquisiones;
  @FXML
  private TextField txtMontoDesde;
  @FXML
  private TextField txtMontoHasta;
  @FXML
  private TextField txtRucProveedor;
  @FXML
  private TextField txtSerie;
  @FXML
  private TextField txtNroCP;
  @FXML
  private TextField txtCarSunat;
  @FXML
  private Label lblBuscar;
  @FXML
  private Label lblMontoTotal;

  @FXML
  private TextField txtCoefPro;
  @FXML
  private TextField txtReintegro;
  @FXML
  private TextField txtCredito;

  @FXML
  private DatePicker fechaInicio;
  @FXML
  private DatePicker fechaFin;

  @FXML
  private VBox vbCheckComboBox;

  @FXML
  private ComboBox<ComboItem> cboTipoDocumento;

  @FXML
  private ComboBox<ComboItem> cbCantidadMostrarRegistro;

  @FXML
  private Button btnBuscar;

  @FXML
  private Button btnLimpiar;

  @FXML
  private TableView<PropuestaRCEProperty> tvPropuestaRCE;

  @FXML
  private TableColumn<PropuestaRCEProperty, CheckBox> colSeleccionar;

  @FXML
  private TableColumn<PropuestaRCEProperty, Button> colObservaciones;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colFecEmision;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colFecVctoPago;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colTipoCPDoc;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colAnio;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colNroFinal;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colTipoDocIdentidad;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colNroDocIdentidad;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colApeNomRazonSocial;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colBIGravado;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colIGVIPM;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colBIGravadoDGNG;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colIGVDGNG;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colBIGravadoDNG;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colIGVDNG;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colValorNG;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colISC;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colICBPER;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colOtrosTrib;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colTotalCP;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colMoneda;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colFecEmiDocModif;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colTipoCPModif;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colSerieCPModif;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCODDAM;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colNroCP;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colClasif;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colIDProyecto;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colPorcPart;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colIMB;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCAROrig;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colDetraccion;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colTipoNota;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colEstComp;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCARSUNAT;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU1;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU2;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU3;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU4;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU5;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU6;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU7;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU8;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU9;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU10;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU11;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU12;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU13;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU14;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU15;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU16;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU17;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU18;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU19;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU20;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU21;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU22;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU23;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU24;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU25;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU26;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU27;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU28;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU29;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU30;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU31;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU32;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU33;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU34;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU35;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU36;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU37;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU38;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colCLU39;

  @FXML
  private TableColumn<PropuestaRCEProperty, String> colIncal;

  @FXML
  private TableColumn<PropuestaRCEProperty, Hyperlink> colSerieCDP;

  @FXML
  private TableColumn<PropuestaRCEProperty, Hyperlink> colNroCPDocNroIni;

  @FXML
  private TableColumn<PropuestaRCEProperty, Hyperlink> colTipoCambio;

  @FXML
  public Label lblCantRegistros;

  @FXML
  public Label lbCarSunat;

  @FXML
  public Label lblMensajeTemporal;

  @FXML
  private Pagination paginador;

  // Menu Item
  @FXML
  private CustomMenuItem cmiAgregar;

  @FXML
  private CustomMenuItem cmiEditar;

  @FXML
  private CustomMenuItem cmiEliminar;

  @FXML
  private CustomMenuItem cmiExcluir;

  @FXML
  private CustomMenuItem cmiTXT;

  @FXML
  private CustomMenuItem cmiCSV;

  @FXML
  private Label lblEditar;

  @FXML
  private Label lblEliminar;

  @FXML
  private Label lblExcluir;

  @FXML
  private CustomMenuItem cmiImportNew;

  @FXML
  private CustomMenuItem cmiImportData;

  @FXML
  private CustomMenuItem cmiInclude;

  @FXML
  private CustomMenuItem cmiComparar;

  @FXML
  private CustomMenuItem cmiReemplazar;

  @FXML
  private Menu mImportar;

  @FXML
  private Menu mExportar;

  @FXML
  private MenuButton mbLista1;

  @FXML
  private MenuButton mbLista2;

  @FXML
  private Button btnActualizar;

  @FXML
  private Button btnExcluidos;

  @FXML
  private Button btnAceptarProp;

  @FXML
  private Button btnValidar;

  /**
   * This observable list can be bound to a view, so changes to it show up there. The plain list
   * below raises no change events.
   */
  private ObservableList<PropuestaRCEProperty> propuestaRCE = FXCollections.observableArrayList();
  private List<PropuestaRCEProperty> listaPropuesta = new ArrayList<>();

  private CheckComboBox<ComboItem> cboTipoInconsistencia;
  /**
   * The page size starts at 10 rows and is not final, so it can be changed at run time.
   */
  private int ROWS_PER_PAGINA = 10;
  private static final int UNO = 1;
  private OpenModal openM = new OpenModal();
  private BusquedaRCERequest filtro;

  /**
   * These start empty, so the first comparison against them treats any entered value as different.
   */
  private String factProrrataIni = "";
  private String valRCFIni = "";
  private String valCFEIni = "";
  private List<Boolean> focusReintegro = new ArrayList<>();

  /**
   * This field has package visibility, unlike the fields around it, so other classes in this
   * package can read and replace it.
   */
  List<PropuestaRCEProperty> listaCheck = new ArrayList<>();

  private final FuncionesAuxilares funcionesAuxilares = FuncionesAuxilares.INSTANCIA;

  /**
   * This field is static, so the chosen file is shared by every instance of this controller and
   * survives after a tab is recreated.
   */
  private static File archivo = null;
  private String ticketProceso = "";

  /**
   * The listeners are held in final fields so the exact same instance can be passed to
   * removeListener later. A new lambda at removal time would not match and would stay attached.
   */
  public final ChangeListener<Boolean> ListenerTxtCredito = (obs, oldVal, newVal) -> _lambda$new$31(obs, oldVal,
      newVal);
  public final ChangeListener<Boolean> ListenerTxtReintegro = (obs, oldVal, newVal) -> _lambda$new$33(obs,
      oldVal, newVal);
  public final ChangeListener<Boolean> ListenerTxtProrrata = (obs, oldVal, newVal) -> _lambda$new$34(obs,
      oldVal, newVal);
  /**
   * This listener is typed on ComboItem, which matches the items of cbCantidadMostrarRegistro.
   */
  public final ChangeListener<ComboItem> ListenerCantidadMostrar = (obs, oldVal, newVal) ->
          _lambda$new$135(obs, oldVal, newVal);

  /**
   * This factory is static and shared by every column that uses it. Each call() builds a new cell
   * with its own context menu, so cells never share menu state.
   */
  public static final Callback<TableColumn<PropuestaRCEProperty, String>, TableCell<PropuestaRCEProperty, String>> COLOR_PLOMO_CENTER_LEFT_STRING = new Callback<TableColumn<PropuestaRCEProperty, String>, TableCell<PropuestaRCEProperty, String>>() {
    @Override
    public TableCell<PropuestaRCEProperty, String> call(TableColumn<PropuestaRCEProperty, String> param) {

      TableCell<PropuestaRCEProperty, String> tableCell = new TableCell<PropuestaRCEProperty, String>() {

        private final ContextMenu contextMenu = new ContextMenu();
        // There is one "Copiar" item per cell. Its action reads getItem() when clicked, so it
        // copies whatever value the reused cell holds at that moment, not the value it had when it
        // was created.
        private final MenuItem copiarMenuItem = new MenuItem("Copiar");
        {
          copiarMenuItem.setOnAction(event -> {
            // Lógica para copiar el texto al portapapeles
            copiarTextoCelda(getItem());
          });
          contextMenu.getItems().add(copiarMenuItem);

          // The item text is forced to black so it stays readable whatever style the cell applies.
          copiarMenuItem.setStyle("-fx-text-fill: black");
        }

        @Override
        protected void updateItem(String item, boolean empty) {

          // The super call must come first so the cell's empty and item state is current before it
          // is styled.
          super.updateItem(item, empty);

          // The block runs for non-empty cells and also for any cell whose item is null, so a
          // blank row with a null item still gets restyled below. An empty cell holding a non-null
          // item skips the block and keeps whatever style and text it last had.
          if (!empty || item == null) {

            // Grey (#ddd) left-aligned style used for populated cells. It is applied before the
            // text so a reused cell never shows a stale colour.
            String estiloColumna = "-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #ddd; -fx-alignment: CENTER_LEFT;";
            setStyle(estiloColumna);
            setText(item);
            // The "Copiar" menu is attached only to cells with content, so right-clicking a blank
            // row offers nothing to copy.
            setContextMenu(empty ? null : contextMenu);

            // Blank rows are repainted white and centred so they do not look like the grey data
            // rows above them. This override comes after the grey style set a few lines earlier.
            if (empty) {
              setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
            }
          }
        }
      };
      return tableCell;
    }
  };

  /**
   * Light-blue variant of the grey factory. A row whose currency is not the accounting one and
   * whose exchange-rate link has empty text is painted yellow instead.
   */
  public static final Callback<TableColumn<PropuestaRCEProperty, String>, TableCell<PropuestaRCEProperty, String>> COLOR_CELESTE_CENTER_LEFT_STRING = new Callback<TableColumn<PropuestaRCEProperty, String>, TableCell<PropuestaRCEProperty, String>>() {
    @Override
    public TableCell<PropuestaRCEProperty, String> call(TableColumn<PropuestaRCEProperty, String> param) {

      TableCell<PropuestaRCEProperty, String> tableCell = new TableCell<PropuestaRCEProperty, String>() {

        private final ContextMenu contextMenu = new ContextMenu();
        // As in the grey factory, each cell owns its own menu and copy item.
        private final MenuItem copiarMenuItem = new MenuItem("Copiar");
        {
          copiarMenuItem.setOnAction(event -> {
            // Lógica para copiar el texto al portapapeles
            copiarTextoCelda(getItem());
          });
          contextMenu.getItems().add(copiarMenuItem);

          copiarMenuItem.setStyle("-fx-text-fill: black");
        }

        @Override
        protected void updateItem(String item, boolean empty) {
          // The super call must come first here as well, for the same reason.
          super.updateItem(item, empty);

          // The cell is cleared and left early only when it is both empty and has no item. In
          // every other case it falls through to the row lookup below.
          if (item == null && empty) {
            setText(null);
            setGraphic(null);
            return;
          }

          // The row's own PropuestaRCEProperty is read by position, because the colour depends on
          // the row's currency and exchange-rate link, not on this cell's string. This assumes
          // getIndex() points inside the table's current item list.
          PropuestaRCEProperty propuesta = (PropuestaRCEProperty) getTableView().getItems().get(getIndex());
          Hyperlink colTipoCambio = propuesta.getColTipoCambio();

          // Amarillo cuando falta el tipo de cambio y la moneda no es la de contabilidad
          if (ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())) {
            // Rows in the accounting currency are always light blue, whatever the exchange-rate
            // link holds.
            setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_LEFT;");
          } else {
            // A missing link (null) counts as "has a rate" and stays light blue. Only a link that
            // exists with empty text turns the cell yellow (#fffb95).
            if (colTipoCambio != null && colTipoCambio.getText().toString().length() <= 0) {
              setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: CENTER_LEFT;");
            } else {
              // Same light blue as the accounting-currency branch. Only the yellow case differs.
              setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_LEFT;");
            }
          }

          setText(item);
          // The copy menu again goes only on non-empty cells, matching the grey factory.
          setContextMenu(empty ? null : contextMenu);
        }
      };
      return tableCell;
    }
  };

}
