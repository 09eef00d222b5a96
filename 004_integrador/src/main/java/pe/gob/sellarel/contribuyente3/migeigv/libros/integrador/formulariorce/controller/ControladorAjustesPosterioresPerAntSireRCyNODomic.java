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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPPERComprasProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresPerAntSireNODomicProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorAjustesPosterioresPerAntSireRCyNODomic extends ControladorFormularioMIGE_RCE{
	private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	
	@FXML public VBox vbNoDomiciliado;
	@FXML public ToggleGroup grupoAR_PER;

	@FXML private ComboBox<ComboItem> cboMostrarRC;
	@FXML private ComboBox<ComboItem> cboMostrarND;
	@FXML private Button btnEliminarRC;
	@FXML private Button btnCargaAjustPostRC;
	@FXML private Button btnEnviarAjustPostRC;
	@FXML private Button btnEliminarNoDomic;
	@FXML private Button btnCargaAjustesPosterioresNoDomic;
	@FXML private Button btnEnviarAjustesPosterioresNoDomic;
	
	@FXML private Pagination paginadorCompras;
	@FXML private Pagination paginadorNoDomi;
	
    @FXML private CustomMenuItem crearArchivoTxtRC;
    @FXML private CustomMenuItem crearArchivoCsvRC;
    @FXML private CustomMenuItem crearArchivoTxNoDomic;
    @FXML private CustomMenuItem crearArchivoCsvNoDomic;
	
	@FXML private TableView<AjustesPosterioresAPPERComprasProperty> tblvDetalleAjustPostCompras;
	@FXML private CheckBox colSelecTodosRCE;
	@FXML private CheckBox colSelecTodosND;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, CheckBox> colSeleccionarCompras;
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colAnioCompras;

	@FXML private TableView<AjustesPosterioresPerAntSireNODomicProperty> tblvDetalleAjustPostNoDomi;
	@FXML private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, CheckBox> colSeleccionarNoDomi;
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

	int ROWS_PER_PAGINA = 20;
	public static final int UND = 1;
	protected String proceso; //proceso actual, usado para habilitar los botones
	private ObservableList<AjustesPosterioresAPPERComprasProperty> ajustesPosterioresCompras = FXCollections.observableArrayList();
	private ObservableList<AjustesPosterioresPerAntSireNODomicProperty> ajustesPosterioresPerAntSireNODomic = FXCollections.observableArrayList();	

	OpenModal openM = new OpenModal();
	private List<AjustesPosterioresAPPERComprasProperty> listaEliminarCompras = new ArrayList<AjustesPosterioresAPPERComprasProperty>();
	private List<AjustesPosterioresPerAntSireNODomicProperty> listaEliminarNoDomic = new ArrayList<AjustesPosterioresPerAntSireNODomicProperty>();
	private Boolean isSi;
	private static RegistrarAjustesPostRequest request;
	
	private String codTipoCargaRCE;
	private String codEnvioAjusteAPP;
	
	private String codTipoCargaRCEND;
	private String codEnvioAjusteAPPND;
	private String indTipoAjustePosteriorAPP;
	private String numTicket;

	//Celda centrada con menu contextual "Copiar" (No Domiciliados)
	public static final Callback<TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String>, TableCell<AjustesPosterioresPerAntSireNODomicProperty, String>> COPIAR_TEXTO = new Callback<TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String>, TableCell<AjustesPosterioresPerAntSireNODomicProperty, String>>() {
		@Override
		public TableCell<AjustesPosterioresPerAntSireNODomicProperty, String> call(TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> param) {
			TableCell<AjustesPosterioresPerAntSireNODomicProperty, String> tableCell = new TableCell<AjustesPosterioresPerAntSireNODomicProperty, String>() {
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

	public void initialize(URL location, ResourceBundle resources) {
		if(controllers.getControladorAjustesPosterioresAR_PER() == null){
			controllers.setControladorAjustesPosterioresAR_PER(this);
		}
		
		try {
			limpiarAjustPostPARC();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		vbNoDomiciliado.setVisible(false);
		colAnioCompras.setVisible(false);
		
		//Configurar tabla Compras
		configureColumnsCompras();
		//Configurar tabla Nd
		configureColumnsNoDomi();
		//cargar combos
		cargarCombosRC();
		
		CopiarTextoAjustPostAntRc();	
		
		CopiarTextoAjustPostAntNd();
		
		grupoAR_PER.selectedToggleProperty().addListener(
				(obs, oldval, newval) -> _lambda$initialize$0(obs, oldval, newval));
		
		cboMostrarRC.setOnAction((event) -> _lambda$initialize$1(event));
		
		paginadorCompras.currentPageIndexProperty().addListener(
				(observable, oldValue, newValue) -> _lambda$initialize$2(observable, oldValue, newValue));
		
		btnCargaAjustPostRC.setOnAction((event) -> _lambda$initialize$3(event));
		
		btnCargaAjustesPosterioresNoDomic.setOnAction((event) -> _lambda$initialize$4(event));

		btnEnviarAjustPostRC.setOnAction((event) -> _lambda$initialize$5(event));
		
		btnEnviarAjustesPosterioresNoDomic.setOnAction((event) -> _lambda$initialize$6(event));
		
		//Eliminar detalle RCE
		btnEliminarRC.setOnAction((event) -> _lambda$initialize$7(event));
		
		//Eliminar detalle ND
		btnEliminarNoDomic.setOnAction((event) -> _lambda$initialize$8(event));
		
		colSelecTodosRCE.setOnAction((event) -> _lambda$initialize$9(event));
		
		colSelecTodosND.setOnAction((event) -> _lambda$initialize$10(event));
		colSeleccionarCompras.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, CheckBox>, ObservableValue<CheckBox>>() {
			@Override
			public ObservableValue<CheckBox> call(
					final TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, CheckBox> param) {
				final AjustesPosterioresAPPERComprasProperty data = param.getValue();
				CheckBox checkBox = new CheckBox();
				
				if(data.getIndEditableCompras()==null){
					checkBox.setVisible(false);	
				}else{
					checkBox.setDisable(data.getIndEditableCompras().equals("0"));
				}
				
				checkBox.selectedProperty().setValue(data.isEditarEliminarCompras());
				checkBox.selectedProperty().addListener(new ChangeListener<Boolean>() {
					public void changed(ObservableValue<? extends Boolean> ov, Boolean old_val, Boolean new_val) {
						data.setEditarEliminarCompras(new_val);
						proceso = "APASIRERCG";
						habilitarBotones(proceso);
					}
				});
				return new SimpleObjectProperty<CheckBox>(checkBox);
			}
		});
		
		colSeleccionarNoDomi.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<AjustesPosterioresPerAntSireNODomicProperty, CheckBox>, ObservableValue<CheckBox>>() {
			@Override
			public ObservableValue<CheckBox> call(
					final TableColumn.CellDataFeatures<AjustesPosterioresPerAntSireNODomicProperty, CheckBox> param) {
				final AjustesPosterioresPerAntSireNODomicProperty data = param.getValue();
				CheckBox checkBox = new CheckBox();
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
								proceso = "APASIRERCND";
								habilitarBotones(proceso);
								
							}
						});
				
				return new SimpleObjectProperty<CheckBox>(checkBox);
			}
		});
		
		addToolTip();
		
		crearArchivoTxtRC.setOnAction((event) -> _lambda$initialize$11(event));

        crearArchivoCsvRC.setOnAction((event) -> _lambda$initialize$12(event));
		
		crearArchivoTxNoDomic.setOnAction((event) -> _lambda$initialize$13(event));

        crearArchivoCsvNoDomic.setOnAction((event) -> _lambda$initialize$14(event));
		
		btnEliminarRC.setDisable(true);
		btnEliminarNoDomic.setDisable(true);
		
		paginadorNoDomi.currentPageIndexProperty().addListener(
				(observable, oldValue, newValue) -> _lambda$initialize$15(observable, oldValue, newValue));
		
        cboMostrarND.valueProperty().addListener(new ChangeListener<Object>() {
            @Override
            public void changed(ObservableValue<?> observable, Object oldValue,
                    Object newValue) {
            	poblarDataNoDomi(0);
            }
        });
		
        disableButton();
        enableButton();
        
	}
	
	public void seleccionarTodoRCE() {
		for (AjustesPosterioresAPPERComprasProperty item :  tblvDetalleAjustPostCompras.getItems()) {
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
			tblvDetalleAjustPostCompras.refresh();
		}
		
		if(colSelecTodosRCE.isSelected()){
			btnEliminarRC.setDisable(false);
		}else{
			btnEliminarRC.setDisable(true);
		}
		
	}
	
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
	
	public void habilitarBotonesRC(int filas){
		
		if (!Util.isNullorEmptyString(codEnvioAjusteAPP)) {
			
			if(codEnvioAjusteAPP.equals("0")){
				
				if(filas==0){
					paginadorCompras.setVisible(false);
					btnEliminarRC.setDisable(true);
					btnEnviarAjustPostRC.setDisable(true);
					colSelecTodosRCE.setDisable(true);
					btnCargaAjustPostRC.setDisable(false);
					btnEnviarAjustPostRC.setDisable(true);
				}else{
					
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
				paginadorCompras.setVisible(true);
				btnEliminarRC.setDisable(true);
				btnEnviarAjustPostRC.setDisable(true);
				colSelecTodosRCE.setDisable(true);
				btnCargaAjustPostRC.setDisable(true);
				btnEnviarAjustPostRC.setDisable(true);
			}
		}
	}

}
