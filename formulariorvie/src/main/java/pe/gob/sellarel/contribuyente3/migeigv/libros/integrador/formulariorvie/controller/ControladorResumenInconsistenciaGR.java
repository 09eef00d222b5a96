/*
 * JavaFX controller for a screen that lists inconsistencies grouped by box ("casilla") for the
 * signed-in RUC and a period. One of the iniciar methods stores the preliminary data and period,
 * then createComponents asks DetCasillaRegisFacade for each box's details. For every box it builds
 * a clickable header, a collapsible table of at most 20 rows, and a total row with a download
 * link. The link goes through descargarData, which either exports that box's file directly or
 * opens a file-type modal. The TXT/CSV menu items export the whole book for the stored period, so
 * an iniciar method must run before them.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleInconsistenciaCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.DetCasillaRegisFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.TablasParametria;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ReportePropuestaCasillaProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.TabRepInconsDetProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorResumenInconsistenciaGR extends ControladorFormularioMIGE {
	private static final Logger LOGGER=Logger.getLogger(ControladorResumenInconsistenciaGR.class);
	/**
	 * Shared dispatcher singleton through which other screens reach this controller; initialize
	 * registers this instance in it.
	 */
	ControllerDispatcherService controllers=ControllerDispatcherService.getInstance();
	@FXML private AnchorPane panel_principal;
	@FXML private Button btnRegresar;
	@FXML private VBox vbContenedor;
	@FXML private ComboBox<?> cbDescarga;
	@FXML private Label lblMensajeRepInconsistencia;
	@FXML private MenuItem crearArchivoTxt;
	@FXML private MenuItem crearArchivoCsv;
	private OpenModal openM = new OpenModal();
	private DetCasillaRegisFacade detCasillaRegisFacade=DetCasillaRegisFacade.getInstance();
	/**
	 * Collects the rows of every box built by the last createComponents call, not just one box;
	 * irModalSeleccionarTipoArchivo passes this combined list to the modal.
	 */
	ObservableList<TabRepInconsDetProperty> inconsDetalle=FXCollections.observableArrayList();
	/**
	 * Replaced wholesale by cargarDataPreliminar; its size decides which alert crearArchivoTxt and
	 * crearArchivoXls show.
	 */
	private List<ReportePropuestaCasillaProperty> dataPreliminarRVIE=FXCollections.observableArrayList();
	private String nroCasilla="",tipoCasilla="";
	/**
	 * Set to "0" by both iniciar methods and to "05" when crearArchivoTxt or crearArchivoXls takes
	 * the ticket branch.
	 */
	public String codEstadoTicket="";
	private GeneralFacade generalFacade= GeneralFacade.getInstance();
	/**
	 * Hyphen-free period used by every export; stays null until an iniciar method runs.
	 */
	private String periodo;
	
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Only the first instance is registered; a later instance of this screen does not replace
		// the one the dispatcher already holds.
		if(controllers.getControladorResumenInconsistenciaGR()==null)
			controllers.setControladorResumenInconsistenciaGR(this);

		// Menu actions share crearArchivo: 0 selects the TXT export and 1 the CSV/xls export of
		// the whole book.
		crearArchivoTxt.setOnAction(event->{
			crearArchivo(0);
		});
		crearArchivoCsv.setOnAction(event->{
			crearArchivo(1);
		});
		
	}

	private String getNroCasilla() {
		return nroCasilla;
	}
	private void setNroCasilla(String nroCasilla) {
		this.nroCasilla = nroCasilla;
	}
	private String getTipoCasilla() {
		return tipoCasilla;
	}
	private void setTipoCasilla(String tipoCasilla) {
		this.tipoCasilla = tipoCasilla;
	}	
	public String getCodEstadoTicket() {
		return codEstadoTicket;
	}
	public void setCodEstadoTicket(String codEstadoTicket) {
		this.codEstadoTicket = codEstadoTicket;
	}
	public void cargarDataPreliminar(List<ReportePropuestaCasillaProperty> data) {
		dataPreliminarRVIE =data;
	}
	/**
	 * Strips hyphens from the period before any lookup, so "1234-56" becomes "123456". The
	 * download and export methods call replace on the periodo field again.
	 */
	public void iniciarResumenInconsistenciaGR(List<ReportePropuestaCasillaProperty> lista, String periodo){
		cargarDataPreliminar(lista);
		this.periodo=periodo.replace("-", "");
		createComponents(this.periodo);
		// The ticket status is reset only after the blocks are built, so it reads "0" even if
		// building failed and only printed its error.
		this.codEstadoTicket="0";
	}
	/**
	 * Builds the blocks with the fixed ConstantesFormulario.PERIODO and stores it in the periodo
	 * field, so the export methods have a period.
	 */
	public void iniciarResumenInconsistenciaCI(List<ReportePropuestaCasillaProperty> lista){
		cargarDataPreliminar(lista);
		this.periodo=ConstantesFormulario.PERIODO;
		createComponents(ConstantesFormulario.PERIODO);
		this.codEstadoTicket="0";
	}
	@SuppressWarnings("unchecked")
	public void createComponents(String periodo){
		// The whole build sits in one try, so an exception stops the remaining boxes while the
		// ones already added stay on screen, and the error is only printed.
		try {
		// Both the screen and the combined row list are cleared first, so calling this again for a
		// new period does not stack old boxes or rows.
		vbContenedor.getChildren().clear();
		inconsDetalle.clear();
		
		String numRuc=IntegradorDesktopApp.numRuc;
		// Page size sent to the service; it matches the "maximum 20 records per box" message shown
		// below.
		String maxPageInconxcasilla="20";
	
		List<DetalleInconsistenciaCasillaResponse> response=detCasillaRegisFacade.detalleInconsistenciaGeneral(numRuc, periodo,maxPageInconxcasilla);
	
		// Each response entry is one box and yields two children of vbContenedor, the
		// header-plus-table block and then the total row, in that order.
		for(DetalleInconsistenciaCasillaResponse obj:response){
			
			VBox vbContentCab=new VBox();
			vbContentCab.setAlignment(Pos.CENTER_LEFT);
			vbContentCab.setPrefWidth(120);
			vbContentCab.setPrefHeight(26);
			
			VBox vbContentDet=new VBox();
			vbContentDet.setMinHeight(170);

			HBox hbTotal=new HBox();
			hbTotal.setPadding(new Insets(10, 0, 30, 10));
			hbTotal.setAlignment(Pos.CENTER);
			Label lbltotal=new Label("Total ajuste: ");

			Label lblTotalDiferencia=new Label();
			Hyperlink hlDescarga=new Hyperlink("Descargar Inconsistencias");
			hlDescarga.setOnAction(event->{
				// The lambda captures this box's entry, so each link reports its own box number
				// and its record count parsed from cntCasilla; descargarData compares that count
				// with the configured limit.
				descargarData(event, obj.getNumCasilla().toString(),Integer.parseInt(obj.getCntCasilla()));
			});

			TableView<TabRepInconsDetProperty> tvDetalle=new TableView<>();
			final TableColumn<TabRepInconsDetProperty, String> tcTipoCDP=new TableColumn<>();
			final TableColumn<TabRepInconsDetProperty, String> tcSerie=new TableColumn<>();
			final TableColumn<TabRepInconsDetProperty, String> tcNumero=new TableColumn<>();
			final TableColumn<TabRepInconsDetProperty, String> tcFecha=new TableColumn<>();
			final TableColumn<TabRepInconsDetProperty, String> tcRuc=new TableColumn<>();
			final TableColumn<TabRepInconsDetProperty, String> tcMontoBase=new TableColumn<>();
			final TableColumn<TabRepInconsDetProperty, String> tcDesInconsDet=new TableColumn<>();
			
			// The fixed 170px table height matches the detail box's min height and the height the
			// header toggle restores.
			tvDetalle.setStyle("-fx-border-color:#aaa; -fx-min-height: 170px; -fx-pref-height:170px; -fx-max-height:170px;");
			// Unconstrained resizing keeps the fixed column widths; they add up to
			// 150+80+80+150+150+150+740 = 1500px, so a narrower table scrolls horizontally.
			tvDetalle.setColumnResizePolicy(TableView.UNCONSTRAINED_RESIZE_POLICY);
			
			// Each column's width matches the min width of the header label set on it below, so
			// headers and cells line up.
			tcTipoCDP.setMinWidth(150);
			tcTipoCDP.setPrefWidth(150);
			tcTipoCDP.setMaxWidth(5000);
			tcTipoCDP.setEditable(false);
			tcTipoCDP.setSortable(false);
			tcTipoCDP.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER;");

			tcSerie.setMinWidth(80);
			tcSerie.setPrefWidth(80);
			tcSerie.setMaxWidth(5000);
			tcSerie.setEditable(false);
			tcSerie.setSortable(false);
			tcSerie.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER;");

			tcNumero.setMinWidth(80);
			tcNumero.setPrefWidth(80);
			tcNumero.setMaxWidth(5000);
			tcNumero.setEditable(false);
			tcNumero.setSortable(false);
			tcNumero.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER;");

			tcFecha.setMinWidth(150);
			tcFecha.setPrefWidth(150);
			tcFecha.setMaxWidth(5000);
			tcFecha.setEditable(false);
			tcFecha.setSortable(false);
			tcFecha.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER;");
			
			tcRuc.setMinWidth(150);
			tcRuc.setPrefWidth(150);
			tcRuc.setMaxWidth(5000);
			tcRuc.setEditable(false);
			tcRuc.setSortable(false);
			tcRuc.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER;");

			tcMontoBase.setMinWidth(150);
			tcMontoBase.setPrefWidth(150);
			tcMontoBase.setMaxWidth(5000);
			tcMontoBase.setEditable(false);
			tcMontoBase.setSortable(false);
			tcMontoBase.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER_RIGHT;");

			tcDesInconsDet.setMinWidth(740);
			tcDesInconsDet.setPrefWidth(740);
			tcDesInconsDet.setMaxWidth(5000);
			tcDesInconsDet.setEditable(false);
			tcDesInconsDet.setSortable(false);
			tcDesInconsDet.setStyle("-fx-border-color:#ccc;");
			
			tvDetalle.getColumns().add(tcTipoCDP);
			tvDetalle.getColumns().add(tcSerie);
			tvDetalle.getColumns().add(tcNumero);
			tvDetalle.getColumns().add(tcFecha);
			tvDetalle.getColumns().add(tcRuc);
			tvDetalle.getColumns().add(tcMontoBase);
			tvDetalle.getColumns().add(tcDesInconsDet);

			Label lblNroCasilla=new Label();
			lblNroCasilla.setStyle("-fx-border-color:#aaa;-fx-alignment: CENTER;");
			lblNroCasilla.setPrefWidth(150);
			lblNroCasilla.setPrefHeight(26);
			lblNroCasilla.setPadding(new Insets(10,0,10,10));

			Label lblTipoCDP = new Label("Tipo CDP");
			lblTipoCDP.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblTipoCDP.setMinWidth(150);
			lblTipoCDP.setPrefHeight(50);
			lblTipoCDP.setWrapText(true);
			lblTipoCDP.setMaxWidth(Double.MAX_VALUE);

			Label lblNroSerie= new Label("Serie");
			lblNroSerie.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblNroSerie.setMinWidth(80);
			lblNroSerie.setPrefHeight(50);
			lblNroSerie.setMaxWidth(Double.MAX_VALUE);

			Label lblNumero= new Label("Número");
			lblNumero.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblNumero.setMinWidth(80);
			lblNumero.setPrefHeight(50);
			lblNumero.setMaxWidth(Double.MAX_VALUE);

			Label lblFecEmision= new Label("Fecha Emisión");
			lblFecEmision.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblFecEmision.setMinWidth(150);
			lblFecEmision.setPrefHeight(50);
			lblFecEmision.setMaxWidth(Double.MAX_VALUE);

			Label lblNroRuc= new Label("RUC");
			lblNroRuc.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblNroRuc.setMinWidth(150);
			lblNroRuc.setPrefHeight(50);
			lblNroRuc.setMaxWidth(Double.MAX_VALUE);
			
			Label lblMontBase= new Label("Monto Base");
			lblMontBase.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblMontBase.setMinWidth(150);
			lblMontBase.setPrefHeight(50);
			lblMontBase.setMaxWidth(Double.MAX_VALUE);

			Label lblDescripInconsist = new Label("Descripción de Inconsistencias en Registros");
			lblDescripInconsist.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
			lblDescripInconsist.setMinWidth(740);
			lblDescripInconsist.setPrefHeight(50);
			lblDescripInconsist.setMaxWidth(Double.MAX_VALUE);
			
			// Header text comes from styled labels set as graphics instead of column text, so
			// headers take the grey background and border, and the document-type header can wrap.
			tcTipoCDP.setGraphic(lblTipoCDP);
			tcSerie.setGraphic(lblNroSerie);
			tcNumero.setGraphic(lblNumero);
			tcFecha.setGraphic(lblFecEmision);
			tcRuc.setGraphic(lblNroRuc);
			tcMontoBase.setGraphic(lblMontBase);
			tcDesInconsDet.setGraphic(lblDescripInconsist);
			
			vbContentCab.getChildren().add(lblNroCasilla);
			vbContentDet.getChildren().add(tvDetalle);
			vbContentCab.getChildren().add(vbContentDet);
			hbTotal.getChildren().add(lbltotal);
			hbTotal.getChildren().add(lblTotalDiferencia);
			hbTotal.getChildren().add(hlDescarga);
			vbContenedor.getChildren().add(vbContentCab);
			vbContenedor.getChildren().add(hbTotal);

			// A null selection model means rows cannot be selected or highlighted.
			tvDetalle.setSelectionModel(null);

			tcTipoCDP.setCellValueFactory(cellData -> cellData.getValue().getTipoCDPProperty());
			tcSerie.setCellValueFactory(cellData -> cellData.getValue().getSerieProperty());
			// The "Número" column shows the row's numInconsProperty, filled from
			// registro.getNumCDP() in the constructor below.
			tcNumero.setCellValueFactory(cellData -> cellData.getValue().getNumInconsProperty());
			tcFecha.setCellValueFactory(cellData -> cellData.getValue().getFecEmisionProperty());
			tcRuc.setCellValueFactory(cellData -> cellData.getValue().getNumRucProperty());
			tcMontoBase.setCellValueFactory(cellData -> cellData.getValue().getMtoInconsBaseProperty());
			tcDesInconsDet.setCellValueFactory(cellData -> cellData.getValue().getDescInconsProperty());
			
			lblNroCasilla.setText("N° Casilla "+obj.getNumCasilla());
			// The same notice is set again for each box, so it appears only when the service
			// returned at least one box.
			lblMensajeRepInconsistencia.setText("Se están mostrando como máximo un total de 20 registros por casilla. La totalidad de registros puede ser obtenida en la opción de Descargar Inconsistencias.");
			lblMensajeRepInconsistencia.setWrapText(true);
			lblNroCasilla.setCursor(Cursor.HAND);
			// clicking the box header toggles its detail table
			lblNroCasilla.setOnMouseClicked(event->{
				// Hiding alone would keep the 170px slot in the layout, so collapsing also pins
				// all three heights to 0, and expanding puts them back to 170.
				if(vbContentDet.isVisible()){
					vbContentDet.setVisible(false);
					vbContentDet.setMinHeight(0);
					vbContentDet.setMaxHeight(0);
					vbContentDet.setPrefHeight(0);
				}else{
					vbContentDet.setVisible(true);
					vbContentDet.setMinHeight(170);
					vbContentDet.setMaxHeight(170);
					vbContentDet.setPrefHeight(170);
				}
			});
			
			// This local list shadows the field: it holds only this box's rows and becomes the
			// table's items, while the field gets a copy of all of them at the end of the loop.
			ObservableList<TabRepInconsDetProperty> inconsDetalle=FXCollections.observableArrayList();
			
			// The box total goes through the Utilitario helper with the pattern "%,.2f", that is
			// thousands grouping and two decimals (1234.5 is written 1,234.50 under that pattern).
			String montoTotalAjuste=Utilitario.cambiarMtoNegativoParentesisCasilla(obj.getValCasilla(),"%,.2f");
			lblTotalDiferencia.setText(montoTotalAjuste);
			
			for(DetalleInconsistenciaCasillaResponse.Registros registro:obj.getRegistros()){
				// The document-type cell joins code and description with " - " (for example "X -
				// Y"), and the amount uses the same format helper as the box total.
				inconsDetalle.add(new TabRepInconsDetProperty(
						registro.getCodTipoCDP()+" - "+registro.getDesTipoCDP()
						, registro.getNumSerieCDP()
						, registro.getNumCDP()
						, registro.getFecEmision()
						, registro.getNumRuc(),
						Utilitario.cambiarMtoNegativoParentesisCasilla(registro.getMtoValInconsistencia(),"%,.2f")
						, registro.getDesInconsistencia()));
			} /*fin for Registros*/
			// Items are cleared and then replaced by the local list, so the table shows exactly
			// this box's rows.
			tvDetalle.getItems().clear();
			this.inconsDetalle.addAll(inconsDetalle);
			tvDetalle.setItems(inconsDetalle);
			tvDetalle.refresh();
			} /*fin for crecion de componentes principales*/
		}catch (Exception e) {e.printStackTrace();}
	}

	public void descargarData(Event e,String nroCasillaSelect,int cntRegistro) {
		try {
			// The chosen box is kept in the nroCasilla field before the export or modal step runs.
			nroCasilla=nroCasillaSelect;
			
			List<ComboItem> listaMax=generalFacade.getParametros(TablasParametria.INDICADOR_MAX_DETALLE_CASILLA_INCONSISTENCIA.getTabla());
			// The limit is the description of the parameter whose valor is "02". If no entry has
			// that valor, the null makes the check below throw, the catch prints it, and neither
			// export nor modal runs.
			ComboItem max=listaMax.stream().filter(p->p.getValor().equals("02")).findFirst().orElse(null);
			
			// A count at or below the limit exports this box at once with file type 1 (the xls
			// branch). Over the limit, the user picks the type in a modal. For a limit of "1000",
			// 800 records export directly and 1200 open the modal.
			if(cntRegistro<=Integer.parseInt(max.getDescripcion()))
				{
					crearArchivoInconsistenciaPorCasilla(1, nroCasilla);
				}else{
					irModalSeleccionarTipoArchivo(e,nroCasillaSelect);
				}
			}catch (Exception ex) {ex.printStackTrace();} 
	}
	
	
	private void irModalSeleccionarTipoArchivo(Event e,String nroCasillaSelect){
		String n_periodo=periodo.replace("-", "");
		// Loads the file-type selection view and its controller through the shared view container;
		// the controller gets its data before the scene is shown.
		FXMLArchivo<ControladorSeleccionTipoArchivoParaTicket> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorSeleccionTipoArchivoParaTicket.class,RutasFormulario.PATH_TIPO_ARCHIVO);
		// The modal receives the combined rows of all boxes, the selected box number, the fixed
		// code "3" and the hyphen-free period.
		fxml.getController().obtenerDataResumenInconsistencia(
				inconsDetalle
				,nroCasillaSelect
				,"3"
				,n_periodo);
		OpenModal openM=this.openM;
		// Opens the loaded scene as a modal from the event that triggered the download.
		OpenModal.open(e, fxml.getScene());
	}
	
	public void crearArchivoTxt(){
		// With 100 or more preliminary records it only reports a completed TXT download; below 100
		// it shows the ticket message and marks the ticket status "05".
		if (dataPreliminarRVIE.size()>=100) Utilitario.mostrarMensajeAlerta(lblMensajeRepInconsistencia.getScene(), "MENSAJE DE ALERTA",null,"Archivo TXT se descargó satisfactoriamente");
		else
		{Utilitario.mostrarMensajeAlerta(lblMensajeRepInconsistencia.getScene(), "MENSAJE DE ALERTA",null,"El número de ticket generado es %s, por favor verificar que el estado de ticket sea diferente a Validando archivo (en proceso). Puede consultar el ticket a través de la opción Estado de envío de Ticket RCE de la opción Consultas y Descargas.".replace("<<numero de ticket>>","20210345655453"));
		 codEstadoTicket="05";
		}
	}
	
	public void crearArchivo(int tipoArchivo) {
		try {
			String msg="";
			String archivo="";
			// Needs periodo set by an iniciar method; if it is still null, the replace throws, the
			// catch prints it, and no confirmation is shown.
			String n_periodo=periodo.replace("-", "");
			
			// Type 0 sends "txt" and any other value sends "xls" (shown to the user as CSV); the
			// numeric type goes to the facade as well.
			if(tipoArchivo==0) {//txt
				msg="Archivo TXT generado satisfactoriamente";
				archivo="txt";
			detCasillaRegisFacade.exportarDetalleInconsistenciasLibro(
					n_periodo,
					archivo, 
					tipoArchivo);
			}else {
				msg="Archivo CSV generado satisfactoriamente";
				archivo="xls";
				detCasillaRegisFacade.exportarDetalleInconsistenciasLibro(
						n_periodo,
						archivo, 
						tipoArchivo);
			}
			// The confirmation is raised on the main window's scene and only after the facade call
			// returns without an exception.
			Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE CONFIRMACIÓN",null,msg);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Exports one box's inconsistencies for the current RUC and stored period, with the same page
	 * size "20" used on screen; type 0 is TXT and any other value is Excel.
	 */
	public void crearArchivoInconsistenciaPorCasilla(int tipoArchivo, String nroCasilla) {
		try {
			String msg="";
			String numRuc=IntegradorDesktopApp.numRuc;
			String archivo="";
			String maxPageInconxcasilla="20";
			String n_periodo=periodo.replace("-", "");
			if(tipoArchivo==0) {//txt
				msg="Archivo TXT generado satisfactoriamente";
				archivo="txt";
			detCasillaRegisFacade.exportarDetalleInconsistenciasPorCasilla(
					numRuc,
					n_periodo,
					nroCasilla,
					tipoArchivo,
					maxPageInconxcasilla);
			}else {
				msg="Archivo Excel generado satisfactoriamente";
				archivo="xls";
				detCasillaRegisFacade.exportarDetalleInconsistenciasPorCasilla(
						numRuc,
						n_periodo,
						nroCasilla,
						tipoArchivo,
						maxPageInconxcasilla);
			}
			// As in crearArchivo, an exception in the facade call skips this confirmation and is
			// only printed.
			Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE CONFIRMACIÓN",null,msg);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public void crearArchivoXls() {
		// Same split as crearArchivoTxt: 100 or more preliminary records give the Excel download
		// notice, and fewer show the ticket message and set the status to "05".
		if (dataPreliminarRVIE.size()>=100) Utilitario.mostrarMensajeAlerta(lblMensajeRepInconsistencia.getScene(), "MENSAJE DE ALERTA",null,"Archivo Excel se descargó satisfactoriamente");
		else 
		{Utilitario.mostrarMensajeAlerta(lblMensajeRepInconsistencia.getScene(), "MENSAJE DE ALERTA",null,"El número de ticket generado es %s, por favor verificar que el estado de ticket sea diferente a Validando archivo (en proceso). Puede consultar el ticket a través de la opción Estado de envío de Ticket RCE de la opción Consultas y Descargas.".replace("<<numero de ticket>>","20210345655453"));
		codEstadoTicket="05";
		}
	}
}
