/*
 * Shows a paged, selection-free table of adjustment records for non-domiciled subjects of earlier
 * periods, fetched through AjustPostAntSireNoDomFacade for the taxpayer number held in
 * IntegradorDesktopApp and the period stored by one of the two public entry methods. Every load,
 * whether from an entry method, the page-size combo or the paginator, follows the same path: clear
 * the table, reset the paginator, query the facade for one page, and map each record to an
 * AjustesPosterioresPerAntSireNODomicProperty row, adding a trailing totals row when records
 * exist. The paginator is then sized from the reported total and the rows are bound to the table.
 * periodoSeleccionado and codTipoRegistro are shared state that an entry method must set before
 * any page change, and ROWS_PER_PAGINA is re-read from cboMostrar on each load so the query and
 * the paginator arithmetic agree. Export requests send the same period to the facade and report
 * the returned ticket number in an alert.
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
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.Label;
import javafx.scene.control.MenuButton;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.AjustePostAntSireNDGeneraResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjustPostAntSireNoDomFacade;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresPerAntSireNODomicProperty;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class ControladorPreRegComprasAjustesPosterioresAntRCNoDomic extends ControladorFormularioMIGE_RCE{

	
    /**
     * Receives the mapping failures from dataNoDomiciliadoRCE, the ExceptionSIRE code from
     * limpiarAjustePostND and the setup errors from the tooltip and combo loaders; the load and
     * export paths print stack traces instead of logging here.
     */
    private static final Logger LOGGER = Logger.getLogger(ControladorPreRegComprasAjustesPosterioresAntRCNoDomic.class);
	
	//REGISTRAR AJUSTES POSTERIORES PERIODOS ANTERIORES
	
	@FXML
	private Label lblNroRuc;
	@FXML
	private Label lblRazonSocial;
	@FXML
	private Label lblPeriodo;
	@FXML
	private Label lblCantTotalCP;
	@FXML
	private Label lblCantCP;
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
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colNumAsientoNoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU1NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU2NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU3NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU4NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU5NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU6NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU7NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU8NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU9NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU10NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU11NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU12NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU13NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU14NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU15NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU16NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU17NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU18NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU19NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU20NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU21NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU22NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU23NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU24NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU25NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU26NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU27NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU28NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU29NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU30NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU31NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU32NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU33NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU34NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU35NoDomi;
	@FXML
	private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCLU36NoDomi;
	@FXML
	private ComboBox<ComboItem> cboMostrar;
	@FXML
	private MenuButton btnExportarNoDomi;
	@FXML
	private Pagination paginador;
	@FXML
	private Button btnRegresar;
	@FXML
	private TableView<AjustesPosterioresPerAntSireNODomicProperty> tblvDetalleAjustPostNoDomi;
	private ObservableList<AjustesPosterioresPerAntSireNODomicProperty> ajustesPosterioresPerAntSireNODomic = FXCollections.observableArrayList();
	/**
	 * Page size used both in the facade query and in initPaginatorNoDomi's range arithmetic. The
	 * initial 10 applies only until the first load replaces it with the value selected in
	 * cboMostrar; for example, a selected value of 20 makes zero-based page 1 cover records 21 to
	 * 40.
	 */
	private int ROWS_PER_PAGINA = 10; // Cantidad máxima de registros a mostrar en el grid Paginador
	/**
	 * Re-entry guard for pageNextAjustePostND. That method calls initPaginatorNoDomi, whose
	 * setCurrentPageIndex fires the paginator listener again, and while this flag is true the
	 * nested call returns at once instead of starting a second query.
	 */
	private boolean cargandoPaginaND = false;
	
	/**
	 * Obtained once through getInstance when the controller is created; both the page queries and
	 * the export requests go through this instance.
	 */
	private AjustPostAntSireNoDomFacade ajustPostAntSireNoDomFacade = AjustPostAntSireNoDomFacade.getInstance();
	
	/**
	 * Used as UND - UND, which evaluates to 0, the first zero-based page.
	 */
	private final static int UND = 1;
	
	/**
	 * Period in year-month digit form, for example 202401, set by either entry method. The header
	 * shows it as 2024-01, while every query and export sends it unchanged.
	 */
	private String periodoSeleccionado;
	/**
	 * Passed through to the page query; it stays null until an entry method sets it.
	 */
	private String codTipoRegistro;
	
	@FXML
	private CustomMenuItem crearArchivoTxNoDomic;
	@FXML
	private CustomMenuItem crearArchivoCsvNoDomic;
	
	// Listener de Combobox Mostrar
    public final ChangeListener<ComboItem> ListenerCantidadMostrar = (obs, oldVal, newVal) -> {
        // Any new page size restarts at page 0, since UND - UND is 0; a failure is only printed.
        try {
            poblarDataNoDomi(UND - UND);
        } catch (Exception ex) {
            ex.printStackTrace();         
        }
        
    };  
	

	/**
	 * Wires the view in an order that avoids early queries. The table is cleared and the combo
	 * filled before the combo and paginator listeners are attached, so neither the page-index
	 * reset inside limpiarAjustePostND nor the combo being populated triggers a facade call while
	 * no period is known yet.
	 */
	public void initialize(URL location, ResourceBundle resources) {
		
		// Only the first instance is stored in the inherited controllers registry, so a later load
		// of the same view does not replace the registered controller.
		if(controllers.getControladorPreRegComprasAjustesPosterioresAntRCNoDomic() == null) {
			controllers.setControladorPreRegComprasAjustesPosterioresAntRCNoDomic(this);
		}
		
		// Starts from an empty table and a hidden paginator. limpiarAjustePostND declares
		// Exception, so any failure here is printed and setup continues.
		try {
			limpiarAjustePostND();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		// Column bindings must exist before rows render; they read only the row beans and never
		// call the facade.
		conexionTablaAjustePosteriorND();
		// Fills cboMostrar with the page-size options. Every later load parses the selected item's
		// valor as ROWS_PER_PAGINA, so a load with no selection fails inside its own try block.
		cargarCombosAjustePosteriorND();
		addToolTip();
		
        // Nothing in this view is cleared before navigating away, so its table and stored period
        // remain as they were.
        btnRegresar.setOnAction(event -> {
        	// Regresar a Generar Registro del Formulario MIGE RCE
			Navigator.irTabGeneracionRegistro();
        });

		//Listener en Cantidad a Mostrar
		cboMostrar.valueProperty().addListener(new ChangeListener() {
            @Override
            public void changed(ObservableValue observable, Object oldValue, Object newValue) {
                // A change of page size reloads from page 0 through poblarDataNoDomi, which
                // re-reads the new size before querying.
                poblarDataNoDomi(UND - UND);
            }
        });
        
    	//Listener en Paginador
        paginador.currentPageIndexProperty().addListener((observable, oldValue, newValue) -> {
	        // Page clicks go through pageNextAjustePostND, whose cargandoPaginaND guard drops the
	        // index-change events caused by its own paginator resets. newValue is Pagination's
	        // zero-based index and is sent as the query page directly.
	        try {
	            pageNextAjustePostND(newValue.intValue());
	        } catch (Exception ex) {
	        	ex.printStackTrace();
	        }
	    });
        
        //Exportar a Txt
        crearArchivoTxNoDomic.setOnAction(event -> {
        	// File type code 0 requests the pipe-separated text export, matching the tooltip set
        	// in addToolTip.
        	exportarArchivoND(0);
        });
        
        //Exportar a Csv
        crearArchivoCsvNoDomic.setOnAction(event -> {
        	// File type code 1 requests the comma-separated export.
        	exportarArchivoND(1);
        });

	}
	
	/**
	 * Entry point that records the period and register type for later page changes, fills the
	 * header labels and loads page 0. periodoSeleccionado needs at least six characters; otherwise
	 * substring throws after the fields are stored but before any label is set.
	 */
	public void PreliminarAjustePosteriorAntND(String periodoSeleccionado, String codTipoRegistro) {
		this.periodoSeleccionado = periodoSeleccionado;
		this.codTipoRegistro 	= codTipoRegistro;
		
		String ruc = IntegradorDesktopApp.numRuc;										
		String razonSocial = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();	
		// Splits the period into year and month, so 202312 becomes 2023-12.
		String periodo = periodoSeleccionado.substring(0, 4)
				+ "-"
				+ periodoSeleccionado.substring(4, 6);
		lblNroRuc.setText(ruc);
		lblRazonSocial.setText(razonSocial);									
		lblPeriodo.setText(periodo);
		
		poblarDataNoDomi(0);
		
	}
	
	/**
	 * Does the same as PreliminarAjustePosteriorAntND. The stored period and register type drive
	 * every later query, and the header shows the period as year-month, so 202312 is displayed as
	 * 2023-12.
	 */
	public void iniciarAjustesPosterioresAntNDRegistro(String periodoSeleccionado, 
			String indTipoAjustePosterior,String codTipoRegistro) {
		
		this.periodoSeleccionado 	= periodoSeleccionado;
		this.codTipoRegistro 		 = codTipoRegistro;
		
		String ruc = IntegradorDesktopApp.numRuc;											//Numero de ruc
		String razonSocial = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();	//Razon Social
		String periodo = periodoSeleccionado.substring(0, 4)
				+ "-"
				+ periodoSeleccionado.substring(4, 6);
		lblNroRuc.setText(ruc);
		lblRazonSocial.setText(razonSocial);									//Nombre Contribuyente
		lblPeriodo.setText(periodo);
		
		//Mostrar tabla
		poblarDataNoDomi(0);
    }
	

	/**
	 * Turns off row selection by giving the table a null selection model, then binds each column
	 * to a getter of the row bean. Each factory wraps the getter's value in a new
	 * SimpleObjectProperty, so a cell holds a snapshot and does not observe later changes to the
	 * bean.
	 */
	private void conexionTablaAjustePosteriorND() {
		tblvDetalleAjustPostNoDomi.setSelectionModel(null);
		colFecEmisionNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColFecEmisionNoDomi()));
		colTipoCPDocNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColTipoCPDocNoDomi())	);
		colSerieCPNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColSerieCPNoDomi()));
		colNroCPNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColNroCPNoDomi()));
		// Amount columns are blank when the value is empty. Otherwise the text is parsed as a
		// double, formatted with grouping and two decimals, and every comma is replaced by a
		// space. In a locale with comma grouping and dot decimals, 1234567.5 becomes 1,234,567.50
		// and then 1 234 567.50. A non-numeric value makes new Double throw when the cell is
		// computed.
		colValAdqNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!cellData.getValue().getColValAdquisicionesNoDomi().isEmpty()? 
				String.format("%,.2f",new Double(cellData.getValue().getColValAdquisicionesNoDomi())).replace(",", " "): ""));
		colOtrosNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!cellData.getValue().getColOtrosNoDomi().isEmpty()? 
				String.format("%,.2f",new Double(cellData.getValue().getColOtrosNoDomi())).replace(",", " "): ""));
		colTotalCPNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!cellData.getValue().getColTotalCPNoDomi().isEmpty()? 
				String.format("%,.2f",new Double(cellData.getValue().getColTotalCPNoDomi())).replace(",", " "): ""));
		colTipoCPCFNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColTipoCPCFNoDomi()));
		colSerieCPCFNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColSerieCPCFNoDomi()));
		colAnioNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColAnioNoDomi()));
		colNroCPCFNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColNroCPCFNoDomi()));
		colMontoRetNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(
				!cellData.getValue().getColMontoRetNoDomi().isEmpty()? 
						String.format("%,.2f",new Double(cellData.getValue().getColMontoRetNoDomi())).replace(",", " "): ""));
		colMonedaNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColMonedaNoDomi()));
		// The exchange rate uses three decimals and no grouping, so 3.7 is shown as 3.700.
		// dataNoDomiciliadoRCE leaves it empty for rows whose currency equals
		// ConstantesFormulario.CONTABILIDAD, and an empty value renders as a blank cell.
		colTipoCambioNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(
				!cellData.getValue().getColTipoCambioNoDomi().isEmpty()? 
						String.format("%.3f",new Double(cellData.getValue().getColTipoCambioNoDomi())).replace(",", " "): ""));
		colPaisNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColPaisNoDomi()));
		colRazonSocialSujetoNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColRazonSocialSujetoNoDomi()));
		colDomicilioNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColDomicilioNoDomi()));
		colIDSujetoNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColIDSujetoNoDomi()));
		colIDBeneficiarioNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColIDBeneficiarioNoDomi()));
		colRazonSocialBeneficiarioNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColRazonSocialBeneficiarioNoDomi()));
		colPaisBeneficiarioNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColPaisBeneficiarioNoDomi()));
		colVinculoNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColVinculoNoDomi()));
		colRtaBtaNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(
				!cellData.getValue().getColRtaBtaNoDomi().isEmpty()?
						String.format("%,.2f",new Double(cellData.getValue().getColRtaBtaNoDomi())).replace(",", " "): ""));
		colDeducNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(
				!cellData.getValue().getColDeducNoDomi().isEmpty()?
						String.format("%,.2f",new Double(cellData.getValue().getColDeducNoDomi())).replace(",", " "): ""));
		colRtaNetaNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(
				!cellData.getValue().getColRtaNetaNoDomi().isEmpty()?
						String.format("%,.2f",new Double(cellData.getValue().getColRtaNetaNoDomi())).replace(",", " "): ""));
		// The retention rate goes through the same two-decimal amount formatting, so 30 is shown
		// as 30.00.
		colTasaNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(
				!cellData.getValue().getColTasaNoDomi().isEmpty()? String.format("%,.2f",new Double(cellData.getValue().getColTasaNoDomi())).replace(",", " "): ""));
		colImptoNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(
				!cellData.getValue().getColImptoNoDomi().isEmpty()?
						String.format("%,.2f",new Double(cellData.getValue().getColImptoNoDomi())).replace(",", " "): ""));
		colConvenioNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColConvenioNoDomi()));
		colExonNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(
				!cellData.getValue().getColExonNoDomi().isEmpty()? 
						String.format("%,.2f",new Double(cellData.getValue().getColExonNoDomi())).replace(",", " "): ""));
		colTipoRtaNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColTipoRtaNoDomi()));
		colModServNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColModServNoDomi()));
		colArt76NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColArt76NoDomi()));
		colEstadoAnotNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColEstadoAnotNoDomi()));
		colCUONoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCuoNoDomi()));
		colNumAsientoNoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColNumAsientoNoDomi()));
		// The free-field columns show their text as is; the mapper has already turned missing
		// values into empty strings.
		colCLU1NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU1NoDomi()));
		colCLU2NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU2NoDomi()));
		colCLU3NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU3NoDomi()));
		colCLU4NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU4NoDomi()));
		colCLU5NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU5NoDomi()));
		colCLU6NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU6NoDomi()));
		colCLU7NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU7NoDomi()));
		colCLU8NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU8NoDomi()));
		colCLU9NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU9NoDomi()));
		colCLU10NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU10NoDomi()));
		colCLU11NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU11NoDomi()));
		colCLU12NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU12NoDomi()));
		colCLU13NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU13NoDomi()));
		colCLU14NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU14NoDomi()));
		colCLU15NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU15NoDomi()));
		colCLU16NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU16NoDomi()));
		colCLU17NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU17NoDomi()));
		colCLU18NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU18NoDomi()));
		colCLU19NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU19NoDomi()));
		colCLU20NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU20NoDomi()));
		colCLU21NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU21NoDomi()));
		colCLU22NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU22NoDomi()));
		colCLU23NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU23NoDomi()));
		colCLU24NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU24NoDomi()));
		colCLU25NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU25NoDomi()));
		colCLU26NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU26NoDomi()));
		colCLU27NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU27NoDomi()));
		colCLU28NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU28NoDomi()));
		colCLU29NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU29NoDomi()));
		colCLU30NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU30NoDomi()));
		colCLU31NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU31NoDomi()));
		colCLU32NoDomi.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCLU32NoDomi()));
	
	}
	
	/**
	 * Maps one facade response into table rows. Each record becomes a row with a fresh unchecked
	 * CheckBox, isEditarEliminar false and indEditable "1". When at least one record was mapped, a
	 * totals row is appended. response.getRegistros() must not be null, which is why
	 * limpiarAjustePostND builds a response with an empty list; that case yields an empty result
	 * with no totals row. Any exception is logged by message and rethrown to the caller.
	 */
	private List<AjustesPosterioresPerAntSireNODomicProperty> dataNoDomiciliadoRCE(AjustePostAntSireNDGeneraResponse response) throws Exception {
		
		try {
			
			List<AjustesPosterioresPerAntSireNODomicProperty> lista = new ArrayList<>();
			
			List<AjustePostAntSireNDGeneraResponse.Registro> registros = response.getRegistros();
			
			// Read before the loop but used only for the totals row. It may be null, in which case
			// every total is left empty.
			AjustePostAntSireNDGeneraResponse.Totales monto = response.getMontosConsolidadosRcePAND();
			
			for(AjustePostAntSireNDGeneraResponse.Registro item : registros){
				
				CheckBox colSeleccionarNoDomi =  new CheckBox();
				boolean isEditarEliminar = false;
				
				String colPeriodoNoDomi = item.getPerTributario();
				// A missing emission date becomes an empty string; otherwise the date is formatted
				// with the pattern dd/MM/yyyy.
				String colFecEmisionNoDomi = (item.getFecEmision() == null) ? "" : Utilitario.convertLocalDateToString(
						item.getFecEmision(), "dd/MM/yyyy");
				String colTipoCPDocNoDomi = item.getCodTipoCDP();
				String colSerieCDPNoDomi = item.getNumSerieCDP();
				String colNroCPNoDomi = item.getNumCDP();
				String colValAdqNoDomi = item.getRcePAND().getMtoValorAdquisiciones();
				String colOtrosNoDomi = item.getRcePAND().getMtoOtros();
				String colTotalCPNoDomi = item.getRcePAND().getMtoTotalCP();
				String colTipoCPCFNoDomi = item.getRcePAND().getCodTipoCpCf();
				String colSerieCPCFNoDomi = item.getRcePAND().getNumSerieCpCf();
				// Unlike the date, a missing year stays null rather than becoming empty.
				String colAnioNoDomi = item.getRcePAND().getAnnDamDua() == null ? null : item.getRcePAND().getAnnDamDua().toString();
				String colNroCPCFNoDomi = item.getRcePAND().getNumCpDocCf();
				String colMontoRetNoDomi = item.getRcePAND().getMtoRetencionIGV();
				String colMonedaNoDomi = item.getCodMoneda();
				// Empty by default, so the exchange-rate cell stays blank unless the currency code
				// differs from ConstantesFormulario.CONTABILIDAD.
				String colTipoCambioNoDomi = "";
				
				// getCodMoneda must return a non-null value here, because equals is called on it.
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
				String colTipoRtaNoDomi =  item.getRcePAND().getCodTipoRenta();
				String colModServNoDomi = item.getRcePAND().getNumModServ();
				String colArt76NoDomi = item.getRcePAND().getDesArt76();
				// Like the year, a missing annotation state stays null.
				String colEstadoAnotNoDomi = item.getRcePAND().getCodEstadoAnot() == null ? null : item.getRcePAND().getCodEstadoAnot().toString();
				String colCuoNoDomi = item.getRcePAND().getNumCUO();
				String colNumAsientoNoDomi = item.getRcePAND().getNumAsiento();
				// These identifiers have no column binding in conexionTablaAjustePosteriorND. They
				// are carried in the row bean alongside the displayed values.
				String colCar = item.getCodCar();
				String codTipoCarga = item.getCodTipoCarga();
				String codAjustePosterior = item.getCodAjustePosterior();
				String indEnviadoAjuste = item.getIndEnviadoAjuste();
				String id = item.getId();
				
				
				// When indEnviadoAjuste is exactly "1", codTipoCarga is overwritten with "1"
				// whatever the record held. A null, empty or different flag keeps the record's own
				// code.
				if(!Util.isNullorEmptyString(indEnviadoAjuste) && indEnviadoAjuste.equals("1")) {
					codTipoCarga = "1";
				}
				
				// All 36 free fields start empty, so a record without a free-field block still
				// yields 36 empty strings.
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
				
				// Each free field is copied when it has content; a null or empty value, as judged
				// by Util.isNullorEmptyString, stays an empty string.
				if (item.getRcePAND().getDesCampoLibre() != null) {
					colCLU1 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre1()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre1();
					colCLU2 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre2()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre2();
					colCLU3 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre3()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre3();
					colCLU4 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre4()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre4();
					colCLU5 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre5()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre5();
					colCLU6 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre6()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre6();
					colCLU7 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre7()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre7();
					colCLU8 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre8()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre8();
					colCLU9 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre9()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre9();
					colCLU10 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre10()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre10();
					colCLU11 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre11()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre11();
					colCLU12 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre12()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre12();
					colCLU13 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre13()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre13();
					colCLU14 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre14()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre14();
					colCLU15 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre15()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre15();
					colCLU16 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre16()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre16();
					colCLU17 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre17()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre17();
					colCLU18 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre18()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre18();
					colCLU19 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre19()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre19();
					colCLU20 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre20()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre20();
					colCLU21 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre21()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre21();
					colCLU22 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre22()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre22();
					colCLU23 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre23()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre23();
					colCLU24 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre24()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre24();
					colCLU25 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre25()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre25();
					colCLU26 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre26()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre26();
					colCLU27 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre27()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre27();
					colCLU28 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre28()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre28();
					colCLU29 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre29()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre29();
					colCLU30 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre30()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre30();
					colCLU31 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre31()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre31();
					colCLU32 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre32()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre32();
					colCLU33 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre33()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre33();
					colCLU34 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre34()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre34();
					colCLU35 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre35()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre35();
					colCLU36 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre36()) ? "" :
						item.getRcePAND().getDesCampoLibre().getDesCampoLibre36();
				} 
								
				// Every record row gets "1" here; the totals row passes an empty string in this
				// position.
				String indEditable = "1";
				
				lista.add(new AjustesPosterioresPerAntSireNODomicProperty(
						colSeleccionarNoDomi, isEditarEliminar, colPeriodoNoDomi, colFecEmisionNoDomi, colTipoCPDocNoDomi, colSerieCDPNoDomi,
						colNroCPNoDomi, colValAdqNoDomi, colOtrosNoDomi,colTotalCPNoDomi, colTipoCPCFNoDomi,
						colSerieCPCFNoDomi, colAnioNoDomi, colNroCPCFNoDomi, colMontoRetNoDomi, colMonedaNoDomi,
						colTipoCambioNoDomi, colPaisNoDomi, colRazonSocialSujetoNoDomi, colDomicilioNoDomi, colIDSujetoNoDomi, colIDBeneficiarioNoDomi, 
						colRazonSocialBeneficiarioNoDomi, colPaisBeneficiarioNoDomi, colVinculoNoDomi, colRtaBtaNoDomi, colDeducNoDomi, colRtaNetaNoDomi, 
						colTasaNoDomi, colImptoNoDomi, colConvenioNoDomi, colExonNoDomi, colTipoRtaNoDomi, colModServNoDomi, colArt76NoDomi, colEstadoAnotNoDomi, 
						colCuoNoDomi, colNumAsientoNoDomi,
						colCLU1, colCLU2, colCLU3, colCLU4, colCLU5, colCLU6, colCLU7, colCLU8, colCLU9, colCLU10, colCLU11, colCLU12, colCLU13, colCLU14, colCLU15, colCLU16, colCLU17, colCLU18, colCLU19, colCLU20, colCLU21, colCLU22, colCLU23, colCLU24, colCLU25, colCLU26, colCLU27, colCLU28, colCLU29, colCLU30, colCLU31, colCLU32, colCLU33, colCLU34, colCLU35, colCLU36,
						indEditable, colCar, codTipoCarga, codAjustePosterior, indEnviadoAjuste, id
				));
				
				
			}
			// The totals row is added only after real records, so an empty page, including the
			// clearing call from limpiarAjustePostND, produces no rows at all.
			if(lista.isEmpty() == false) {
				
				String mtoSumTotalCP = "";
				String mtoTotalDeducCosto = "";
				String mtoTotalImptoRetenido = "";
				String mtoTotalOtros = "";
				String mtoTotalRetencionIGV = "";
				String mtoTotalRtaBta = "";
				String mtoTotalRtaNeta = "";
				String mtoTotalValorAdquisiciones = "";
				
				// Each consolidated total is converted with toString when present. A missing
				// totals object, or a single missing total, leaves that cell blank.
				if(monto!=null) {
					mtoSumTotalCP = monto.getMtoSumTotalCP()==null ? "" : monto.getMtoSumTotalCP().toString();
					mtoTotalDeducCosto = monto.getMtoTotalDeducCosto()== null ? "" : monto.getMtoTotalDeducCosto().toString();
					mtoTotalImptoRetenido = monto.getMtoTotalImptoRetenido()==null ? "" : monto.getMtoTotalImptoRetenido().toString() ;
					mtoTotalOtros = monto.getMtoTotalOtros()==null ? "" : monto.getMtoTotalOtros().toString();
					mtoTotalRetencionIGV = monto.getMtoTotalRetencionIGV()==null ? "" : monto.getMtoTotalRetencionIGV().toString();
					mtoTotalRtaBta = monto.getMtoTotalRtaBta()==null ? "" : monto.getMtoTotalRtaBta().toString();
					mtoTotalRtaNeta = monto.getMtoTotalRtaNeta()==null ? "" : monto.getMtoTotalRtaNeta().toString();
					mtoTotalValorAdquisiciones = monto.getMtoTotalValorAdquisiciones()==null ? "" : monto.getMtoTotalValorAdquisiciones().toString();
				}
						   
				// Positional constructor call. TOTALES lands in the document-number column, and
				// the eight totals fill the acquisition value, others, total, IGV retention, gross
				// income, deduction, net income and retained tax columns. The checkbox is null and
				// isEditarEliminar is false.
				lista.add(new AjustesPosterioresPerAntSireNODomicProperty(
						null, false, "", "", "", "", "TOTALES", mtoTotalValorAdquisiciones, mtoTotalOtros,
						mtoSumTotalCP, "", "", "", "", mtoTotalRetencionIGV, "", "", "", "", "", "", "", "", "", "", mtoTotalRtaBta, 
						mtoTotalDeducCosto, mtoTotalRtaNeta, "", mtoTotalImptoRetenido, "", "", "", "", "", "", "", "", "", "", "", "", 
						"", "", "", "", "", "", "", "", "", "", "", "", "",
						"", "", "", "", "", "", "", "", "", "", "", "", null, "", "", "", "", "", "", "", "", "", "", "", ""	
						));
			}
			
			return lista; 
			
		} catch (Exception e) {
			// Only the message is logged. The exception itself propagates to the load method,
			// which prints it.
			LOGGER.error(e.getMessage());
			throw e;
		}
	}
	
	/**
	 * Handles a paginator index change. The guard is set before limpiarAjustePostND and both
	 * initPaginatorNoDomi calls, each of which can move the page index and fire this method again;
	 * those nested calls return immediately. finally clears the flag even when the query fails.
	 * The remaining steps match poblarDataNoDomi.
	 */
	private void pageNextAjustePostND(int page) throws Exception{
		
		if (cargandoPaginaND) {
			return;
		}
		cargandoPaginaND = true;
		try {
			
			// Clearing first means a failed query leaves an empty table rather than the previous
			// page.
			limpiarAjustePostND();
			
			// The first reset shows zero records while the query runs, using the previous
			// ROWS_PER_PAGINA. The second call after the query uses the size just read from the
			// combo and the reported total.
			initPaginatorNoDomi(page, 0);
			// Throws if no combo item is selected or its valor is not an integer; the catch then
			// prints the error and the table stays empty.
			ROWS_PER_PAGINA = Integer.parseInt(cboMostrar.getSelectionModel().getSelectedItem().getValor());
			//Captura parametros
			String numRuc = IntegradorDesktopApp.numRuc;
			String perTributario = periodoSeleccionado;
			// This fixed adjustment-type value is sent with every query and export in this
			// controller.
			String indTipoAjustePosterior = "5";
			
			AjustePostAntSireNDGeneraResponse response  = ajustPostAntSireNoDomFacade.mostrarAjustesPosterioresGenePARCND(
					numRuc, perTributario, codTipoRegistro, indTipoAjustePosterior, page, ROWS_PER_PAGINA);
			
			List<AjustesPosterioresPerAntSireNODomicProperty> lista = dataNoDomiciliadoRCE(response);
			
			// The total comes from the response's pagination block, so the paginator counts every
			// matching record rather than the rows built for this page, which also include the
			// totals row.
			initPaginatorNoDomi(page, response.getPaginacion().getTotalRegistros());
			filtroTablaAPPerAntSireNoDomic(lista);
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cargandoPaginaND = false;
		}
		
	}
	
	/**
	 * Loads the given zero-based page without the re-entry guard; both entry methods and page-size
	 * changes call it. It clears the table, reads the page size, queries the facade and maps the
	 * rows, then sizes the paginator from the reported total before binding the rows. Any failure
	 * is only printed, which leaves the cleared table in place.
	 */
	public void poblarDataNoDomi(Integer page) {
		
		try {
			
			limpiarAjustePostND();
			
			// This is the same two-step paginator update as in pageNextAjustePostND: zero records
			// now, then the real total after the query.
			initPaginatorNoDomi(page, 0);
			ROWS_PER_PAGINA = Integer.parseInt(cboMostrar.getSelectionModel().getSelectedItem().getValor());
			//Captura parametros
			String numRuc = IntegradorDesktopApp.numRuc;
			// The tax period sent is the periodoSeleccionado shown in the header.
			String perTributario = periodoSeleccionado;
			String indTipoAjustePosterior = "5";
			
			AjustePostAntSireNDGeneraResponse response  = ajustPostAntSireNoDomFacade.mostrarAjustesPosterioresGenePARCND(
					numRuc, perTributario, codTipoRegistro, indTipoAjustePosterior, page, ROWS_PER_PAGINA);
			
			List<AjustesPosterioresPerAntSireNODomicProperty> lista = dataNoDomiciliadoRCE(response);
			initPaginatorNoDomi(page, response.getPaginacion().getTotalRegistros());
			filtroTablaAPPerAntSireNoDomic(lista);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Sets the page count, current index, range label and total label from a zero-based page and a
	 * total record count, using ROWS_PER_PAGINA. With page 2, 10 rows per page and 25 records:
	 * start is 2*10+1 = 21, accumulated is 30, end is min(30, 25) = 25, and pages are ceil(2.5) =
	 * 3. With 0 records, start, end and page count are all 0 and the paginator is hidden.
	 */
	public void initPaginatorNoDomi(int paginaActual, int totalFilas){

        int filas = totalFilas;
        // A zero total forces the start to 0 instead of the first row number of the page.
        int inicio = (totalFilas == 0) ? totalFilas : (paginaActual * ROWS_PER_PAGINA) + 1;
        int acumulado = ((paginaActual + 1) * ROWS_PER_PAGINA);
        int fin = (acumulado <=  totalFilas) ? acumulado : totalFilas;
        // Multiplying by 1.0 makes the division floating point so a partial last page counts; 21
        // records at 10 per page gives 3 pages rather than 2.
        int totalPage = (int) (Math.ceil(filas * 1.0 / ROWS_PER_PAGINA));

        paginador.setPageCount(totalPage);
        // Setting the index fires the paginator listener when the value changes, which is why
        // pageNextAjustePostND guards against re-entry.
        paginador.setCurrentPageIndex(paginaActual);
        lblCantCP.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
        lblCantTotalCP.setText(String.valueOf(filas));

        // Hides the paginator when there are no records to page through.
        if (filas > 0) {
            paginador.setVisible(true);
        } else {
            paginador.setVisible(false);
        }

    }

	
	/**
	 * Replaces the table contents with the given rows. A new ObservableList is created and
	 * assigned to ajustesPosterioresPerAntSireNODomic on each call, so the table is bound to a
	 * fresh list and never to rows from the previous load. refresh then makes every visible cell
	 * re-run its value factory.
	 */
	private void filtroTablaAPPerAntSireNoDomic(List<AjustesPosterioresPerAntSireNODomicProperty> lista) {
		
		// The table first receives a throwaway empty list, so the clear below acts on that list
		// and not on the previous page's list.
		tblvDetalleAjustPostNoDomi.setItems(FXCollections.observableArrayList(new ArrayList<AjustesPosterioresPerAntSireNODomicProperty>()));
		ajustesPosterioresPerAntSireNODomic = FXCollections.observableArrayList();
		ajustesPosterioresPerAntSireNODomic.addAll(lista);
		
		//Filtro de data				
		tblvDetalleAjustPostNoDomi.getItems().clear();
		tblvDetalleAjustPostNoDomi.setItems(ajustesPosterioresPerAntSireNODomic);
		tblvDetalleAjustPostNoDomi.refresh();
		
	}
	
	/**
	 * Clears the view by running an empty response through the normal mapping path, which returns
	 * no rows, then resets the paginator to page 0 with 0 records and binds the empty list. Only
	 * ExceptionSIRE is caught and its code logged; other exceptions propagate to the caller, which
	 * prints them.
	 */
	public void limpiarAjustePostND() throws Exception {
		
		try {
			
			// Built with an explicit empty list so dataNoDomiciliadoRCE can iterate without a null
			// registros.
			AjustePostAntSireNDGeneraResponse response = AjustePostAntSireNDGeneraResponse.builder().registros(new ArrayList<>()).build();
			List<AjustesPosterioresPerAntSireNODomicProperty> lista = dataNoDomiciliadoRCE(response);
			
			initPaginatorNoDomi(0, lista.size());
			filtroTablaAPPerAntSireNoDomic(lista);
			
		} catch (ExceptionSIRE e) {
			LOGGER.error(e.getCod());
		}
		
	}
	
	/**
	 * Failures attaching the tooltips are logged and do not stop initialization.
	 */
	private void addToolTip() {
        try {
        	Utilitario.addToolTip(crearArchivoTxNoDomic.getContent(), "Archivo plano, separado por palotes");
        	Utilitario.addToolTip(crearArchivoCsvNoDomic.getContent(), "Archivo plano, separado por comas");
        } catch (Exception e) {
            LOGGER.error("Error al mostrar detalle:",e);
        }
    }
	
	/**
	 * If loading fails, the error is logged and cboMostrar has no options, so every later load
	 * fails when it reads the selected item.
	 */
	private void cargarCombosAjustePosteriorND() {
        try {
            Utilitario.poblarComboMostrar(cboMostrar, Utilitario.listaMostrar());
        } catch (Exception e) {
            LOGGER.error("ERROR AL OBTENER PARAMETROS: ", e);
        }
    }
	
	/**
	 * Requests a server-side export of the period's adjustment records and shows the returned
	 * ticket number. codTipoArchivo is 0 for the text file and 1 for the CSV, as wired in
	 * initialize. The fixed book code, the desktop origin constant and the fixed adjustment type
	 * are sent with the taxpayer number and stored period. Any failure, including a null ticket,
	 * is only printed and no alert is shown.
	 */
	private void exportarArchivoND(int codTipoArchivo) {
		
		try {
			
			String numRuc = IntegradorDesktopApp.numRuc;
			String perTributario = periodoSeleccionado;
			String codLibro = "080500";
			String codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString();
			String indTipoAjustePosterior = "5";
			
			Ticket ticket = ajustPostAntSireNoDomFacade.exportarAjustesPosterioresPARCND(
					numRuc, perTributario, codLibro, codOrigenEnvio, codTipoArchivo, indTipoAjustePosterior);
			
			// The alert is attached to btnRegresar's scene and tells the user to check the ticket
			// status until it is no longer in process.
			Utilitario.mostrarMensajeAlerta(
					btnRegresar.getScene(), 
					"MENSAJE DE CONFIRMACIÓN",
					null, 
					String.format("El número de ticket generado es %s, por \nfavor verificar que el estado de ticket sea diferente a \n\"En proceso\"."
							+ "\nPuede consultar el ticket a través de la sub opción Estado de \nenvío de Ticket RCE de la opción Consultas y Descargas,"
							+ "\nde la pestaña Información de Gestión", ticket.getNumTicket()));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
}
