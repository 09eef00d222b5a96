package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ListChangeListener;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.Menu;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;
import javafx.util.Callback;

import org.apache.log4j.Logger;
import org.controlsfx.control.CheckComboBox;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PropuestaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.DatePickerUtils;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PropuestaRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;

public class ControladorTabPropuestaRCE extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorTabPropuestaRCE.class);

    private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

    private PropuestaFacade propuestaFacade = PropuestaFacade.getInstance();

    @FXML
    private VBox vbToolTipF;
    @FXML
    private VBox vbToolTipD;
    @FXML
    private VBox vbTipoCambio;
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
    private ComboBox<ComboItem> cboTipoDocumento;
    @FXML
    private ComboBox<ComboItem> cbCantidadMostrarRegistro;
    @FXML
    private Button btnBuscar;
    @FXML
    private Button btnLimpiar;
    @FXML
    private TableColumn<PropuestaRCEProperty, CheckBox> colSeleccionar;
    @FXML
    public Label lbCarSunat;
    @FXML
    private Pagination paginador;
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
    private Button btnActualizar;
    @FXML
    private Button btnExcluidos;
    @FXML
    private Button btnAceptarProp;
    @FXML
    private Button btnValidar;

    private CheckComboBox<ComboItem> cboTipoInconsistencia;

    /**
     * This default of 10 rows is overwritten by the "show" combo value on the first call to
     * mostrarRegistros.
     */
    private int ROWS_PER_PAGINA = 10;
    private BusquedaRCERequest filtro;
    /**
     * The phase code starts empty, so the selection menus stay in their default state until it is
     * set to "1".
     */
    private String codFase = "";

    /**
     * This holds the rows checked in the current phase, with at most one entry per CAR SUNAT
     * value.
     */
    List<PropuestaRCEProperty> listaCheck = new ArrayList<>();

    public void initialize(URL location, ResourceBundle resources) {

        // The first controller instance registers itself with the dispatcher. Later instances do
        // not replace it, so other screens keep talking to the first one.
        if (controllers.getControladorTabPropuestaRCE() == null) controllers.setControladorTabPropuestaRCE(this);

        //revision de colors en col
        colorCollumnsPropuestaRCE();
        configureCollumns();
        // The banner thread is started once per initialization of this tab.
        getHiloBanner().inicializarHilo();
        //RENDERIZAR LISTA (Expansión de tipo de documento)
        cboTipoDocumento.setCellFactory(lv -> _lambda$initialize$0((ListView) lv));
        //ICONO DE INFORMACIÓN DE TABLA INFORMATIVA Y FILTROS (PropuestaCRE)
        vbToolTipF.setOnMouseClicked(e -> _lambda$initialize$1((MouseEvent) e));

        cmiComparar.setOnAction(e -> _lambda$initialize$2((ActionEvent) e));

        btnBuscar.setOnAction(e -> _lambda$initialize$3((ActionEvent) e));

        //DETALLE PROPUESTA TABLA INFORMATIVA
        vbToolTipD.setOnMouseClicked(e -> _lambda$initialize$4((MouseEvent) e));

        //ICONO DE INFORMACIÓN PARA EL TIPO DE CAMBIO
        vbTipoCambio.setOnMouseClicked(e -> _lambda$initialize$5((MouseEvent) e));

        //BOTON DE VALIDAR EXCLUIDOS
        btnExcluidos.setOnAction(e -> _lambda$initialize$6((ActionEvent) e));

        cmiAgregar.setOnAction(e -> _lambda$initialize$7((ActionEvent) e));

        // Eventos para el menu importar
        cmiImportNew.setOnAction(e -> _lambda$initialize$8((ActionEvent) e));

        cmiImportData.setOnAction(e -> _lambda$initialize$9((ActionEvent) e));

        cmiInclude.setOnAction(e -> _lambda$initialize$10((ActionEvent) e));

        cmiReemplazar.setOnAction(e -> _lambda$initialize$11((ActionEvent) e));

        btnLimpiar.setOnAction(e -> _lambda$initialize$12((ActionEvent) e));

        btnAceptarProp.setOnAction(e -> _lambda$initialize$13((ActionEvent) e));

        btnValidar.setOnAction(e -> _lambda$initialize$14((ActionEvent) e));

        textLimiter();
        /*
          SECCIÓN PARA CARGAR LOS COMBOBOX
         */
        Utilitario.poblarComboMostrar(cbCantidadMostrarRegistro, Utilitario.listaMostrar());

        //Añadir icono de información a un Label, añadir un tooltip al icono
        Utilitario.addToolTip(vbToolTipF, "Despliegue para aplicar filtros");
        Utilitario.addToolTip(btnBuscar, "Buscar comprobantes");
        Utilitario.addToolTip(btnLimpiar, "Limpiar filtros");

        Utilitario.addToolTip(vbToolTipD, "Despliegue para ingresar los datos para el FV621");
        Utilitario.addToolTip(vbTipoCambio, "Ingrese aquí tipo de cambio");

        Utilitario.addToolTip(cmiAgregar.getContent(), "Agregar comprobante de pago");
        Utilitario.addToolTip(cmiEditar.getContent(), "Requiere un registro seleccionado");
        Utilitario.addToolTip(cmiEliminar.getContent(), "Requiere un registro seleccionado");
        Utilitario.addToolTip(cmiExcluir.getContent(), "Requiere un registro seleccionado");

        Utilitario.addToolTip(cmiComparar.getContent(), "Compara información de la propuesta con la información del contribuyente");
        Utilitario.addToolTip(cmiReemplazar.getContent(), "Reemplaza la información de la propuesta");

        Utilitario.addToolTip(cmiTXT.getContent(), "Descarga la información de la propuesta");
        Utilitario.addToolTip(cmiCSV.getContent(), "Descarga la información de la propuesta");

        Utilitario.addToolTip(btnActualizar, "Actualizar grilla de la propuesta");
        Utilitario.addToolTip(btnExcluidos, "Excluídos de la propuesta");
        Utilitario.addToolTip(btnAceptarProp, "Aceptar Propuesta");

        String mensajeMonto = " Consigne el monto de crédito fiscal especial que corresponde \n" +
                " a la venta de bienes que se efectúe fuera del ámbito \n" +
                " geográfico de la Amazonía, siempre que dichos bienes \n" +
                " sean producto del desarrollo de las siguientes actividades: \n" +
                " agropecuaria, acuicultura, pesca, turismo, as\u00ed\u00c2\u00ad como las actividades \n" +
                " manufactureras vinculadas al procesamiento, transformación \n" +
                " y comercialización de productos primarios provenientes de las \n" +
                " actividades antes indicadas y la transformación forestal. \n" +
                " La determinación del porcentaje a aplicar será de \n" +
                " acuerdo a la zona donde se encuentren ubicados: \n" +
                " 25% o 50% del Impuesto Bruto mensual que corresponde \n" +
                " exclusivamente por la venta de bienes, según corresponda.";

        Utilitario.addToolTip(txtCredito, mensajeMonto);

        String mensaje = " En este campo el contribuyente deberá  ingresar el factor \n" +
                " de proporcionalidad de Uso del IGV, eso en caso de que el \n" +
                " contribuyente realice actividades económicas gravadas y \n" +
                " no gravadas con el IGV, este factor se verá reflejado en la \n propuesta del crédito fiscal a utilizar que se trasladará a su PDT o FV 0621";
        Utilitario.addToolTip(txtCoefPro, mensaje);

        Utilitario.addToolTip(btnValidar, "Validar inconsistencias");

        btnActualizar.setOnAction(e -> _lambda$initialize$15((ActionEvent) e));

        //REVISION PARA LOS DATOS SELECCIONABLES DE TIPOS DE INCONSISTENCIAS
        cboTipoInconsistencia.getCheckModel().getCheckedItems().addListener(new ListChangeListener<ComboItem>() {
            public void onChanged(Change<? extends ComboItem> c) {
                int cantSelec = cboTipoInconsistencia.getCheckModel().getCheckedItems().size();
                if (cantSelec == 0) { //si se deja todo sin seleccionar
                    cboTipoInconsistencia.setTitle("Seleccionar");
                } else {
                    String obs = obtenerInconsistenciaSeparadasPorDescripcion(",");
                    cboTipoInconsistencia.setTitle(obs);
                }
            }
        });
        /*
          METODOS PARA HABILITAR Y DESHABILITAR EL BOTON BUSCAR SEGUN LOS FILTROS
         */
        txtMontoDesde.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue)
            {
                activarBotonBuscar();
            }
        });

        txtMontoHasta.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue)
            {
                activarBotonBuscar();
            }
        });

        txtRucProveedor.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue)
            {
                activarBotonBuscar();
            }
        });

        txtSerie.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue)
            {
                activarBotonBuscar();
            }
        });

        txtNroCP.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue)
            {
                activarBotonBuscar();
            }
        });

        txtCarSunat.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue)
            {
               // The CAR SUNAT counter label is updated with the current length before the search
               // button state is recomputed.
               Utilitario.contarLabelCarSunat(lbCarSunat, txtCarSunat.getText().length());
                activarBotonBuscar();
            }
        });

        cboTipoDocumento.getSelectionModel().selectedItemProperty().addListener((options, oldValue, newValue) ->
                _lambda$initialize$16(options, (ComboItem) oldValue, (ComboItem) newValue));

        // This second listener on the same checked list handles only the search button, separate
        // from the title update above.
        cboTipoInconsistencia.getCheckModel().getCheckedItems().addListener(new ListChangeListener<ComboItem>() {
            public void onChanged(Change<? extends ComboItem> c)
            {
              activarBotonBuscar();
            }
        });

        // The start date cannot be later than today. The end date gets the same limit, but neither
        // limit orders one date against the other.
        DatePickerUtils.setMaxDate(fechaInicio, LocalDate.now());
        fechaInicio.valueProperty().addListener(new ChangeListener<LocalDate>() {
            @Override
            public void changed(ObservableValue<? extends LocalDate> observable, LocalDate oldValue, LocalDate newValue)
            {
                activarBotonBuscar();
            }
        });

        DatePickerUtils.setMaxDate(fechaFin, LocalDate.now());
        fechaFin.valueProperty().addListener(new ChangeListener<LocalDate>() {
            @Override
            public void changed(ObservableValue<? extends LocalDate> observable, LocalDate oldValue, LocalDate newValue) {
                activarBotonBuscar();
            }
        });

        txtCoefPro.setOnMouseClicked(e -> _lambda$initialize$17((MouseEvent) e));

        txtReintegro.setOnMouseClicked(e -> _lambda$initialize$18((MouseEvent) e));

        txtCredito.setOnMouseClicked(e -> _lambda$initialize$19((MouseEvent) e));

        colSeleccionar.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<PropuestaRCEProperty, CheckBox>,
                ObservableValue<CheckBox>>() {
            @Override
            public ObservableValue<CheckBox> call(TableColumn.CellDataFeatures<PropuestaRCEProperty, CheckBox> param) {

                PropuestaRCEProperty data = param.getValue(); // obtendrá el objeto entero sobre el que se posiciona la fila
                final CheckBox check = new CheckBox();

                // A row without an edit indicator gets an invisible checkbox, and a row with
                // indicator "0" gets a disabled one. Both still reflect and store the row's
                // editable flag.
                if (data.getIndEdit() == null) {
                    check.setVisible(false);
                } else {
                    check.setDisable(data.getIndEdit().equals("0"));
                }

                // The initial state is set before the listener is attached, so building the cell
                // does not call habilitarBotonesCheck.
                check.selectedProperty().setValue(data.isIndEditable());

                // The checkbox is rebuilt each time the cell value is requested. Its state lives
                // only in the row's editable flag, and that flag is what keeps a checked row
                // checked across redraws.
                check.selectedProperty().addListener(new ChangeListener<Boolean>() {
                    @Override
                    public void changed(ObservableValue<? extends Boolean> ov, Boolean olv_val, Boolean new_val) {
                        data.setIndEditable(new_val);
                        habilitarBotonesCheck(data);
                    }
                });
                return new SimpleObjectProperty<CheckBox>(check);
            }
        });

        cmiEditar.setOnAction(e -> _lambda$initialize$20((ActionEvent) e));

        cmiEliminar.setOnAction(e -> _lambda$initialize$21((ActionEvent) e));

        cmiExcluir.setOnAction(e -> _lambda$initialize$22((ActionEvent) e));

        cmiTXT.setOnAction(e -> _lambda$initialize$23((ActionEvent) e));

        cmiCSV.setOnAction(e -> _lambda$initialize$24((ActionEvent) e));

        //FUNCION QUE CAMBIO AL HACER CLIC EN LA PAGINACIÓN
        paginador.currentPageIndexProperty().addListener((observable, oldValue, newValue) ->
                _lambda$initialize$25(observable, (Number) oldValue, (Number) newValue));

        // The result is discarded, so this call is kept only for the side effects it has when the
        // selection controller is obtained.
        ControllerFactory.getControladorSeleccion();

        //REVISIÓN PARA SABER SI ESTOY EN MODO SERVICIO
        if (ControladorSeleccionEntorno.SERVIDOR) {
            btnActualizar.setVisible(true);
            btnValidar.setVisible(false);
        } else {
            btnActualizar.setVisible(false);
            btnValidar.setVisible(true);
        }

        //VISTA PARA SELECCIONAR EL TIPO DE DOCUMENTO
        cboTipoDocumento.setCellFactory(lv -> _lambda$initialize$26((ListView) lv));

        //Clean textfield of MontoDesde and MontoHasta
        Utilitario.autoCompleteTextFieldParaFiltro(txtMontoDesde, "%,.2f");
        Utilitario.autoCompleteTextFieldParaFiltro(txtMontoHasta, "%,.2f");
    }

    private void mostrarRegistros(int page) throws Exception {
        // filtro must already be built by an earlier search, otherwise setPage throws.
        try {
            filtro.setPage(page);
            // The page size is read from the "show" combo on every call, so a change there takes
            // effect on the next page change. A missing selection or a non-numeric value throws
            // here.
            ROWS_PER_PAGINA = Integer.parseInt(cbCantidadMostrarRegistro.getSelectionModel().getSelectedItem().getValor());
            filtro.setPerPage(ROWS_PER_PAGINA);
            ListaPropuestaResponse response = propuestaFacade.busquedaCP(filtro);//Método de la API
            List<PropuestaRCEProperty> lista = dataPropuestaRCE(response);//Cargamos el contenido de la LISTA
            // The paginator is rebuilt from the total count in the response. For example, 25
            // records at 10 per page would give 3 pages if initPaginator rounds up.
            initPaginator(page, response.getPaginacion().getTotalRegistros());//INICIAMOS EL PAGINADOR
            filtroTablaPropuestaRCE(lista);//Cargamos la tabla de la información a mostrar
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    public void habilitarBotonesCheck(PropuestaRCEProperty data) {
        try {
            // Edit, delete and exclude are enabled only in phase "1"; in any other phase they stay
            // disabled and add and import stay enabled, whatever rows are checked.
            boolean isFasePropuesta = codFase.equals("1");
            if (isFasePropuesta) {
                // Rows are matched by their CAR SUNAT value, so a row is dropped before it is
                // re-added and never appears twice. Rows sharing a CAR SUNAT value count as one
                // entry, and a row whose value is null throws here.
                listaCheck.removeIf(p -> p.getColCARSUNAT().equals(data.getColCARSUNAT()));
                if (data.isIndEditable()) {
                    listaCheck.add(data);
                }

                // The inner size check always holds once the list is non-empty, so this branch
                // always enables edit, delete and exclude and disables add and import.
                if (!listaCheck.isEmpty()) {
                    if (listaCheck.size() > 0) {
                        cmiEditar.setDisable(false);
                        cmiEliminar.setDisable(false);
                        cmiExcluir.setDisable(false);
                        cmiAgregar.setDisable(true);
                        mImportar.setDisable(true);
                    } else {
                        cmiEditar.setDisable(true);
                        cmiEliminar.setDisable(true);
                        cmiExcluir.setDisable(true);
                        cmiAgregar.setDisable(false);
                        mImportar.setDisable(false);
                    }
                } else {
                    cmiEditar.setDisable(true);
                    cmiEliminar.setDisable(true);
                    cmiExcluir.setDisable(true);
                    cmiAgregar.setDisable(false);
                    mImportar.setDisable(false);
                }
            } else {
                cmiEditar.setDisable(true);
                cmiEliminar.setDisable(true);
                cmiExcluir.setDisable(true);
                cmiAgregar.setDisable(false);
                mImportar.setDisable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Método encargado de enviar la información necesaria y la petición realizada para poder generar el paginado.
     */
    private void pageNext(int page) throws Exception {
        // Unlike mostrarRegistros, this keeps the page size last stored in filtro and does not
        // reread the combo.
        try {
            filtro.setPage(page);
            ListaPropuestaResponse response = propuestaFacade.busquedaCP(filtro);//Método de la API
            List<PropuestaRCEProperty> lista = dataPropuestaRCE(response);//Cargamos el contenido de la LISTA
            initPaginator(page, response.getPaginacion().getTotalRegistros());//INICIAMOS EL PAGINADOR
            filtroTablaPropuestaRCE(lista);//Cargamos la tabla de la información a mostrar, respetando los filtros aplicados.
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    /**
     * Solicita la exportación de la propuesta filtrada en el tipo de archivo indicado y muestra el ticket generado.
     */
    private void exportarComprobante(int codTipoArchivo) {
        try {
            // The process code "10" and correlative type "02" are fixed values sent with every
            // export. Only the file type varies between the TXT and CSV menu items.
            Integer codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP;
            String codProceso = String.valueOf(10);
            String codTipoCorrelativo = "02";
            Ticket ticket = propuestaFacade.exportarCP(filtro, codTipoArchivo, codOrigenEnvio, codProceso, codTipoCorrelativo);
            String mensajeTicket = "El número de ticket generado es %s, por \n" +
                    "favor verificar que el estado de ticket sea diferente a \n" +
                    "\"En proceso\".\n" +
                    "Puede consultar el ticket a través de la sub opción Estado de \n" +
                    "envío de Ticket RCE de la opción Consultas y Descargas,\n" +
                    "de la pestaña Información de Gestión";
            // %s is filled with the ticket number. The export is asynchronous, so the user is
            // pointed to the ticket status query instead of a file.
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null, String.format(mensajeTicket, ticket.getNumTicket()));
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }
}
