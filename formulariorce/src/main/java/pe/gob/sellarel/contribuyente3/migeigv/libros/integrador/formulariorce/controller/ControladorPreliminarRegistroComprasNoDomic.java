/*
 * Shows the records for one tax period in a paged, read-only JavaFX table, adds a totals row to
 * each page, and exports the current query to TXT or CSV. initialize wires the column value and
 * cell factories, the export menu entries, the back button and the paginator listener.
 * iniciarPreliminarComprasNoDomic then fills the header labels and runs buscar for page 0. buscar
 * and mostrarRegistros build a new request through obtenerFiltro, query DetallePreliminarFacade,
 * map the response with dataPreliminarRegistroCompraNoDomic, reset the paginator and refill the
 * table, while pageNext reuses the stored request with only a new page number. The fields filtro,
 * ROWS_PER_PAGINA and cantRegistro are shared between these paths and the export handler ticket,
 * so a search must run before paging or exporting works.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.Label;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.util.Callback;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleNDPreliminarRegistroResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DetallePreliminarFacade;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PreliminarRegistroComprasNoDomicProperty;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * The controllers holder that initialize uses to publish this instance comes from
 * ControladorFormularioMIGE_RCE and is not declared here.
 */
public class ControladorPreliminarRegistroComprasNoDomic extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorPreliminarRegistroComprasNoDomic.class);

    /**
     * A single facade instance from getInstance; every query and the export on this screen go
     * through it.
     */
    private DetallePreliminarFacade detallePreliminarFacade = DetallePreliminarFacade.getInstance();

    @FXML
    private ComboBox<ComboItem> cboMostrar;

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
    private TableView<PreliminarRegistroComprasNoDomicProperty> tblvDetallePreliminarRegComprNoDomic;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colCarSunat;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colFechaEmision;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colTipoCPDoc;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colSerieCDP;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colNroCP;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colValAdquisiciones;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colOtros;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colTotalCP;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colTipoCPCF;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colSerieCPCF;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colAnio;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colNroCPCF;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colMontoRet;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colMoneda;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colTipoCambio;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colPais;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colApellNombRazSocialSujeto;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colDomicilio;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colIdSujeto;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colIdBeneficiario;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colApellNombRazSocialBeneficiario;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colPaisBeneficiario;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colVinculo;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colRtaBta;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colDeducCosto;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colRtaNeta;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colTasa;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colImpto;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colConvenio;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colExon;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colTipoRta;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colModServ;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colArt76;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colCarOrig;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colCLU01;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colCLU02;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colCLU03;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colCLU04;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colCLU05;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colCLU06;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colCLU07;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colCLU08;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colCLU09;

    @FXML
    private TableColumn<PreliminarRegistroComprasNoDomicProperty, String> colCLU10;
	
    @FXML
    private CustomMenuItem btnExportarTxt;
 
    @FXML
    private CustomMenuItem btnExportarCsv;
    
    @FXML
    private Button btnRegresar;
    
    /**
     * The last request built by obtenerFiltro, and null until the first search. pageNext changes
     * its page in place and ticket hands it to the export, so both depend on buscar or
     * mostrarRegistros having run.
     */
    private BusquedaRCERequest filtro;    
        
    @FXML
    private MenuButton btnExportar;
    
    @FXML
    private Pagination paginador;

    /**
     * The total record count from the latest paginator setup. Each search or page-size change
     * first sets it to 0 during the reset and then to the server's total. ticket compares it with
     * the CSV row limit.
     */
    private Integer cantRegistro; 
    
    /**
     * The table's backing list. fillTableRegistroNoDomic replaces it with a new list on every
     * fill, so any reference to an older list goes stale.
     */
    private ObservableList<PreliminarRegistroComprasNoDomicProperty> listaPreliminarRegistroCompraNoDomic = FXCollections.observableArrayList();

    /**
     * The page size sent in each request and used for the range label and page count. It starts at
     * 10, and buscar and mostrarRegistros overwrite it from cboMostrar before they build a
     * request.
     */
    private int ROWS_PER_PAGINA = 10;
    
    /**
     * Sent as codTipoOpe in every request this screen builds.
     */
    private static final int UND = 1;
    
    /**
     * A yyyyMM period set by iniciarPreliminarComprasNoDomic. It goes into each request and back
     * to Navigator when Regresar is pressed.
     */
    private String periodoSeleccionado;
    
    /**
     * Stored only so it can be passed back to Navigator by the Regresar button.
     */
    private String codTipoRegistro;
    
    /**
     * This fires when the user picks a new page size. The search restarts from page 0 with that
     * size.
     */
    public final ChangeListener<ComboItem> ListenerCantidadMostrar = (obs, oldVal, newVal) -> {
        try {
        	// Starting at 0 avoids asking for an index past the new page count. For example, 45
        	// rows at size 10 reach page index 4, but at size 50 only index 0 exists.
        	mostrarRegistros(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    };

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Only the first instance registers itself in the shared controllers holder. Later
        // instances leave the existing one in place.
        if (controllers.getControladorPreliminarRegistroComprasNoDomic() == null) {
            controllers.setControladorPreliminarRegistroComprasNoDomic(this);
        }
        // The columns are bound before data arrives, so the table needs no refresh here. Among
        // these setup calls, only the export entries below depend on call order.
        conexionTablaPreliminarRegistro();
        // addToolTipTxt and addToolTip replace btnExportarTxt and btnExportarCsv with new menu
        // items. The setOnAction calls further down must stay after them, or the handlers would
        // attach to the items the fields held before.
        addToolTipTxt();
        addToolTip();
        ColorNegroText();        
        // Regresar passes back the period and register code saved by
        // iniciarPreliminarComprasNoDomic. Pressed before that call, it passes nulls.
        btnRegresar.setOnAction(event -> Navigator.irSeccPreliminarRegCompras(periodoSeleccionado, codTipoRegistro));
        
        // 0 = TXT, 1 = CSV
        btnExportarTxt.setOnAction( e -> {
        	ticket(0);
        });
        
        btnExportarCsv.setOnAction( e -> {
        	ticket(1);
        });       
        
        // Every page index change fetches that page through pageNext with the stored filtro. This
        // covers user clicks as well as setCurrentPageIndex in
        // initPaginadorPreliminarCompraNoDomic.
        paginador.currentPageIndexProperty().addListener((observable, oldValue, newValue) -> {
            try {
                pageNext(newValue.intValue());
            } catch (Exception ex) {
                // pageNext has already logged the message. Here the stack trace is printed, and
                // the table keeps whatever it showed before the failed fetch.
                ex.printStackTrace();
            }
        });
        
        // The combo is filled last and without ListenerCantidadMostrar attached, because buscar
        // attaches it later. Populating the combo here therefore starts no search.
        Utilitario.poblarComboMostrar(this.cboMostrar, Utilitario.listaMostrar());

    }
    
    /**
     * This entry point loads the screen for a period. The period must be at least six characters
     * in yyyyMM form, since it is shown as "yyyy/MM", for example "202401" becomes "2024/01".
     * Shorter input throws StringIndexOutOfBoundsException.
     */
    public void iniciarPreliminarComprasNoDomic(String periodoSeleccionado, String codTipoRegistro) {
    	this.periodoSeleccionado = periodoSeleccionado;
    	this.codTipoRegistro = codTipoRegistro;    	
    	// The header labels come from the logged-in user and RUC held statically in
    	// IntegradorDesktopApp, not from the query response.
    	String razonSocial = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
        String ruc = IntegradorDesktopApp.numRuc;
        String periodo = periodoSeleccionado.substring(0,4) + "/" + periodoSeleccionado.substring(4,6);

        lblNroRuc.setText(ruc);
        lblRazonSocial.setText(razonSocial);
        lblPeriodo.setText(periodo);  
        // buscar resets the page size to the combo's second entry, so every entry into the screen
        // starts from that size and from page 0.
        buscar(0);
    }

    /**
     * Each column is bound to one getter of the row object through a fresh SimpleObjectProperty.
     * The value is a snapshot, so changing a row object later shows only after the table
     * refreshes.
     */
    private void conexionTablaPreliminarRegistro() {

        // Removing the selection model turns off row selection. Copying is done through each
        // cell's context menu instead.
        tblvDetallePreliminarRegComprNoDomic.setSelectionModel(null);
        // Plain columns show the mapped string as is, and a null shows as an empty cell. Only the
        // amount columns below reformat their text.
        colFechaEmision.setCellValueFactory(cellData -> 
        	new SimpleObjectProperty<>(cellData.getValue().getColFechaEmision())
        );
        colTipoCPDoc.setCellValueFactory(cellData -> 
        	new SimpleObjectProperty<>(cellData.getValue().getColTipoCPDoc())
        );
        colSerieCDP.setCellValueFactory(cellData -> 
        	new SimpleObjectProperty<>(cellData.getValue().getColSerieCDP())
        );
        colNroCP.setCellValueFactory(cellData -> 
        	new SimpleObjectProperty<>(cellData.getValue().getColNroCP())
        );
        // Blank amounts stay blank instead of being parsed. Non-blank text is parsed as a Double
        // and formatted with two decimals, with the grouping commas turned into spaces. For
        // example, "1234567.5" shows as "1 234 567.50". A null amount would throw here. The
        // mapping step turns nulls into "" for amounts, but the totals row keeps amount fields as
        // "" and not null.
        colValAdquisiciones.setCellValueFactory(cellData -> 
        	new SimpleObjectProperty<>(!cellData.getValue().getColValAdquisiciones().isEmpty() ? String.format("%,.2f",
                    new Double(cellData.getValue().getColValAdquisiciones())).replace(",", " ") : "")
        );
        colOtros.setCellValueFactory(cellData -> 
        	new SimpleObjectProperty<>(!cellData.getValue().getColOtros().isEmpty() ? String.format("%,.2f",
                    new Double(cellData.getValue().getColOtros())).replace(",", " ") : "")
        );
        colTotalCP.setCellValueFactory(cellData -> 
        	new SimpleObjectProperty<>(!cellData.getValue().getColTotalCP().isEmpty() ? String.format("%,.2f",
                    new Double(cellData.getValue().getColTotalCP())).replace(",", " ") : "")
        );
        colTipoCPCF.setCellValueFactory(cellData -> 
        	new SimpleObjectProperty<>(cellData.getValue().getColTipoCPCF())
        );
        colSerieCPCF.setCellValueFactory(cellData -> 
            new SimpleObjectProperty<>(cellData.getValue().getColSerieCPCF())
        );
        colAnio.setCellValueFactory(cellData -> 
            new SimpleObjectProperty<>(cellData.getValue().getColAnio())
        );
        colNroCPCF.setCellValueFactory(cellData -> 
            new SimpleObjectProperty<>(cellData.getValue().getColNroCPCF())
        );
        // Retention uses the same blank-or-two-decimals formatting as the purchase amounts.
        // colTipoCambio and colTasa below are shown as returned, without it.
        colMontoRet.setCellValueFactory(cellData -> 
            new SimpleObjectProperty<>(!cellData.getValue().getColMontoRet().isEmpty() ? String.format("%,.2f",
                    new Double(cellData.getValue().getColMontoRet())).replace(",", " ") : "")
        );
        colMoneda.setCellValueFactory(cellData -> 
            new SimpleObjectProperty<>(cellData.getValue().getColMoneda())
        );
        colTipoCambio.setCellValueFactory(cellData -> 
            new SimpleObjectProperty<>(cellData.getValue().getColTipoCambio())
        );
        colPais.setCellValueFactory(cellData -> 
            new SimpleObjectProperty<>(cellData.getValue().getColPais())
        );
        colApellNombRazSocialSujeto.setCellValueFactory(cellData -> 
            new SimpleObjectProperty<>(cellData.getValue().getColApellNombRazSocialSujeto())
        );
        colDomicilio.setCellValueFactory(cellData -> 
            new SimpleObjectProperty<>(cellData.getValue().getColDomicilio())
        );
        colIdSujeto.setCellValueFactory(cellData -> 
            new SimpleObjectProperty<>(cellData.getValue().getColIdSujeto())
        );
        colIdBeneficiario.setCellValueFactory(cellData -> 
            new SimpleObjectProperty<>(cellData.getValue().getColIdBeneficiario())
        );
        colApellNombRazSocialBeneficiario.setCellValueFactory(cellData -> 
            new SimpleObjectProperty<>(cellData.getValue().getColApellNombRazSocialBeneficiario())
        );
        colPaisBeneficiario.setCellValueFactory(cellData -> 
            new SimpleObjectProperty<>(cellData.getValue().getColPaisBeneficiario())
        );
        colVinculo.setCellValueFactory(cellData -> 
            new SimpleObjectProperty<>(cellData.getValue().getColVinculo())
        );
        colRtaBta.setCellValueFactory(cellData -> 
            new SimpleObjectProperty<>(!cellData.getValue().getColRtaBta().isEmpty() ? String.format("%,.2f",
                    new Double(cellData.getValue().getColRtaBta())).replace(",", " ") : "")
        );
        colDeducCosto.setCellValueFactory(cellData -> 
            new SimpleObjectProperty<>(!cellData.getValue().getColDeducCosto().isEmpty() ? String.format("%,.2f",
                    new Double(cellData.getValue().getColDeducCosto())).replace(",", " ") : "")
        );
        colRtaNeta.setCellValueFactory(cellData -> 
            new SimpleObjectProperty<>(!cellData.getValue().getColRtaNeta().isEmpty() ? String.format("%,.2f",
                    new Double(cellData.getValue().getColRtaNeta())).replace(",", " ") : "")
        );
        colTasa.setCellValueFactory(cellData -> 
            new SimpleObjectProperty<>(cellData.getValue().getColTasa())
        );
        colImpto.setCellValueFactory(cellData -> 
            new SimpleObjectProperty<>(!cellData.getValue().getColImpto().isEmpty() ? String.format("%,.2f",
                    new Double(cellData.getValue().getColImpto())).replace(",", " ") : "")
        );
        colConvenio.setCellValueFactory(cellData -> 
            new SimpleObjectProperty<>(cellData.getValue().getColConvenio())
        );
        colExon.setCellValueFactory(cellData -> 
            new SimpleObjectProperty<>(cellData.getValue().getColExon())
        );
        colTipoRta.setCellValueFactory(cellData -> 
            new SimpleObjectProperty<>(cellData.getValue().getColTipoRta())
        );
        colModServ.setCellValueFactory(cellData -> 
            new SimpleObjectProperty<>(cellData.getValue().getColModServ())
        );
        colArt76.setCellValueFactory(cellData -> 
            new SimpleObjectProperty<>(cellData.getValue().getColArt76())
        );
        colCarOrig.setCellValueFactory(cellData -> 
            new SimpleObjectProperty<>(cellData.getValue().getColCarOrig())
        );
        
        colCarSunat.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCarSunat())
        );
        
        // The ten free-field columns show the text built in dataPreliminarRegistroCompraNoDomic,
        // where missing values have already become "".
        colCLU01.setCellValueFactory(cellData->
	        new SimpleObjectProperty<>(cellData.getValue().getColClu01())
	    );
		
		colCLU02.setCellValueFactory(cellData->
	        new SimpleObjectProperty<>(cellData.getValue().getColClu02())
	    );
		
		colCLU03.setCellValueFactory(cellData->
	        new SimpleObjectProperty<>(cellData.getValue().getColClu03())
	    );
		colCLU04.setCellValueFactory(cellData->
	        new SimpleObjectProperty<>(cellData.getValue().getColClu04())
	    );
		colCLU05.setCellValueFactory(cellData->
	        new SimpleObjectProperty<>(cellData.getValue().getColClu05())
	    );
		
		colCLU06.setCellValueFactory(cellData->
	        new SimpleObjectProperty<>(cellData.getValue().getColClu06())
	    );
		
		colCLU07.setCellValueFactory(cellData->
	        new SimpleObjectProperty<>(cellData.getValue().getColClu07())
	    );
		
		colCLU08.setCellValueFactory(cellData->
	        new SimpleObjectProperty<>(cellData.getValue().getColClu08())
	    );
		
		colCLU09.setCellValueFactory(cellData->
	        new SimpleObjectProperty<>(cellData.getValue().getColClu09())
	    );
		
		colCLU10.setCellValueFactory(cellData->
	        new SimpleObjectProperty<>(cellData.getValue().getColClu10())
	    );
    }


    /**
     * This maps one response page to table rows. Null numeric and date fields become "", while
     * plain string fields pass through as returned. Exceptions are logged and rethrown to the
     * caller.
     */
    public List<PreliminarRegistroComprasNoDomicProperty> dataPreliminarRegistroCompraNoDomic(DetalleNDPreliminarRegistroResponse response) {

		try {
			List<PreliminarRegistroComprasNoDomicProperty> lista = new ArrayList<>();

			// A null response throws at this first getter, and the catch below logs and rethrows
			// it.
			List<DetalleNDPreliminarRegistroResponse.RegComprasInfSujNoDom> registros = response.getRegComprasInfSujNoDom();
			// The totals block is read once per page response and used only if at least one record
			// produced a row.
			DetalleNDPreliminarRegistroResponse.TotalesNoDom monto = response.getTotalesNoDom();
			// A null record list is treated as empty, so no rows and no totals row are produced.
			registros = registros == null ? new ArrayList<>() : registros;

			for (DetalleNDPreliminarRegistroResponse.RegComprasInfSujNoDom item : registros) {
				
				// Fields taken straight from the record, like this one, may stay null. The cells
				// then render them as blank text.
				String carSunat = item.getCodCAR();
				// Dates reach the table already formatted as dd/MM/yyyy text by Utilitario, so the
				// date column holds strings, not date values.
				String colFecEmision = item.getFecEmision() == null ? "" : Utilitario.convertLocalDateToString(item.getFecEmision(), "dd/MM/yyyy");
                String colTipoCPDoc = item.getCodTipoCDP();
                String colSerieCDP = item.getNumSerieCDP();
                String numeroCP = item.getNumCDP();
				// Amounts become text through toString and are parsed back with new Double by the
				// cell factories. Whatever toString yields must therefore be accepted by Double
				// parsing, or the cell throws when it is rendered.
				String valAdq = item.getMtoValAdquisiciones() == null ? "" : item.getMtoValAdquisiciones().toString();
				String otros = item.getMtoOtros() == null ? "" : item.getMtoOtros().toString();
				String totalCP = item.getMtoTotalCP() == null ? "" : item.getMtoTotalCP().toString();
				String tipoCPCF = item.getCodTipoCPCF() == null ? "" : item.getCodTipoCPCF().toString();
				String serieCPCF = item.getNumSerieCPCF() == null ? "" : item.getNumSerieCPCF().toString();
				// String.valueOf and toString give the same text for a non-null object, so the two
				// styles used in this block are interchangeable.
				String anio = item.getAnio() == null ? "" : String.valueOf(item.getAnio());
				String numeroCPCF = item.getNumCPFiscal() == null ? "" : item.getNumCPFiscal().toString();
				String montoRet = item.getMtoRetencion() == null ? "" : item.getMtoRetencion().toString();
				String moneda = item.getCodMoneda();
				String tipoCambio = item.getMtoTipoCambio() == null ? "" : item.getMtoTipoCambio().toString();
				String pais = item.getCodPaisResidencia() == null ? "" : String.valueOf(item.getCodPaisResidencia());
				String razonSocialSujeto = item.getRazonSocialSujeto();
				String domicilioSujeto = item.getDomicilio();
				String idSujeto = item.getCodSujeto();
				String idBeneficiario = item.getCodBeneficiario();
				String razonSocialBeneficiario = item.getRazonSocialBeneficiario();
				String paisBeneficiario = item.getCodPaisBeneficiario() == null ? "" : String.valueOf(item.getCodPaisBeneficiario());
				String vinculo = item.getVinculo();
				String rtaBta = item.getMtoRentaBruta() == null ? "" : item.getMtoRentaBruta().toString();
				String deducCosto = item.getMtoDeducCosto() == null ? "" : item.getMtoDeducCosto().toString();
				String rentaNeta = item.getMtoRentaNeta() == null ? "" : item.getMtoRentaNeta().toString();
				// The rate and exchange rate are mapped like amounts, but their columns show this
				// text raw, without two-decimal formatting.
				String tasa = item.getTasaRetencion() == null ? "" : item.getTasaRetencion().toString();
				String impuesto = item.getMtoImpuesto() == null ? "" : item.getMtoImpuesto().toString();
				String convenio = item.getConvenio();		
				String exoneracion = item.getExoneracionAplic() == null ? "" : item.getExoneracionAplic().toString();
				String tipoRenta = item.getCodTipRenta();
				String modServ = item.getModServ() == null ? "" : String.valueOf(item.getModServ());
				String art76 = item.getCodArticulo() == null ? "" : String.valueOf(item.getCodArticulo());
				String carOrig = item.getCarOrig() == null ? "" : String.valueOf(item.getCarOrig());
				
				// getCamposLibres() is dereferenced with no null check. A record without a
				// free-fields block throws, and the exception is logged and rethrown.
				String colClu01 = item.getCamposLibres().getDesCampoLibre1() == null ? "" : String.valueOf(item.getCamposLibres().getDesCampoLibre1());
				String colClu02 = item.getCamposLibres().getDesCampoLibre2() == null ? "" : String.valueOf(item.getCamposLibres().getDesCampoLibre2());
				String colClu03 = item.getCamposLibres().getDesCampoLibre3() == null ? "" : String.valueOf(item.getCamposLibres().getDesCampoLibre3());
				String colClu04 = item.getCamposLibres().getDesCampoLibre4() == null ? "" : String.valueOf(item.getCamposLibres().getDesCampoLibre4());
				String colClu05 = item.getCamposLibres().getDesCampoLibre5() == null ? "" : String.valueOf(item.getCamposLibres().getDesCampoLibre5());
				String colClu06 = item.getCamposLibres().getDesCampoLibre6() == null ? "" : String.valueOf(item.getCamposLibres().getDesCampoLibre6());
				String colClu07 = item.getCamposLibres().getDesCampoLibre7() == null ? "" : String.valueOf(item.getCamposLibres().getDesCampoLibre7());
				String colClu08 = item.getCamposLibres().getDesCampoLibre8() == null ? "" : String.valueOf(item.getCamposLibres().getDesCampoLibre8());
				String colClu09 = item.getCamposLibres().getDesCampoLibre9() == null ? "" : String.valueOf(item.getCamposLibres().getDesCampoLibre9());
				String colClu10 = item.getCamposLibres().getDesCampoLibre10() == null ? "" : String.valueOf(item.getCamposLibres().getDesCampoLibre10());		
				
				
				// The constructor arguments are positional. carSunat is passed after carOrig even
				// though its column appears first, so this argument order, not the on-screen
				// column order, is what must match the constructor.
				PreliminarRegistroComprasNoDomicProperty preliminarRegComNoDom = new PreliminarRegistroComprasNoDomicProperty(
						colFecEmision, 
                        colTipoCPDoc, 
                        colSerieCDP, 
                        numeroCP, 
                        valAdq, 
                        otros, 
                        totalCP, 
                        tipoCPCF, 
                        serieCPCF,
                        anio ,
                        numeroCPCF,
                        montoRet, 
                        moneda, 
                        tipoCambio, 
                        pais, 
                        razonSocialSujeto, 
                        domicilioSujeto, 
                        idSujeto, 
                        idBeneficiario,
						razonSocialBeneficiario,  
                        paisBeneficiario, 
                        vinculo, 
                        rtaBta, 
                        deducCosto, 
                        rentaNeta, 
                        tasa, 
                        impuesto,
						convenio, 
                        exoneracion, 
                        tipoRenta, 
                        modServ, 
                        art76, 
                        carOrig,
						carSunat,								
						colClu01,
						colClu02,
						colClu03,
						colClu04,
						colClu05,
						colClu06,
						colClu07,
						colClu08,
						colClu09,
						colClu10				
						);
				
				lista.add(preliminarRegComNoDom);
			}
			// Fila de totales
			if(!lista.isEmpty()) {
				
				// The totals row is appended to every non-empty page after its detail rows, so a
				// page shows up to ROWS_PER_PAGINA + 1 rows, for example 11 at size 10.
				String MtoTotalvalAdq = "";
				String MtoTotalOtros = "";
				String MtoTotalCP = "";
				String MtoTotalRet = "";
				String MtoTotalRentaBruta = "";
				String MtoTotalDeduccion = "";
				String MtoTotalRentaNeta = "";
				String MtoTotalImpuesto = "";	
				
				// If the response has no totals block, the totals row keeps "" in every amount
				// column, which the cell factories render as blank.
				if(!(monto == null)) {
					// Each total is converted independently, so a single null total leaves only
					// that cell blank while the other totals still show.
					MtoTotalvalAdq = monto.getMtoValAdquisiciones() == null ? "" : monto.getMtoValAdquisiciones().toString();
					MtoTotalOtros = monto.getMtoOtrosTrib() == null ? "" : monto.getMtoOtrosTrib().toString();
					MtoTotalCP= monto.getMtoTotalCP() == null ? "" : monto.getMtoTotalCP().toString();
					MtoTotalRet= monto.getMtoRetencion() == null ? "" : monto.getMtoRetencion().toString();
					MtoTotalRentaBruta= monto.getMtoRentaBruta() == null ? "" : monto.getMtoRentaBruta().toString();
					MtoTotalDeduccion= monto.getMtoDeduccionCosto() == null ? "" : monto.getMtoDeduccionCosto().toString();
					MtoTotalRentaNeta= monto.getMtoRentaNeta() == null ? "" : monto.getMtoRentaNeta().toString();
					MtoTotalImpuesto= monto.getMtoImpuesto() == null ? "" : monto.getMtoImpuesto().toString();	
				}
				
				// The arguments are positional and must follow the same order as the detail
				// constructor above. Nulls mark the columns left empty on the totals row.
				PreliminarRegistroComprasNoDomicProperty totales = new PreliminarRegistroComprasNoDomicProperty(
						null, 
						null, 
						null, 
						"TOTALES",
						MtoTotalvalAdq,
						MtoTotalOtros,
						MtoTotalCP, 
						null, 
						null, 
						null,
						null, 
						MtoTotalRet, 
						null, 
						null, 
						null, 
						null, 
						null, 
						null,
						null, 
						null, 
						null, 
						null, 
						MtoTotalRentaBruta, 
						MtoTotalDeduccion, 
						MtoTotalRentaNeta, 
						null, 
						MtoTotalImpuesto,
						null, 
						null, 
						null, 
						null, 
						null,
						null,
						null,
						null,
						null,
						null,
						null,
						null,
						null,
						null,
						null,
						null,
						null);
				
				// The text "TOTALES" sits in the fourth slot, the one numeroCP fills in detail
				// rows. Every other non-amount slot is null, so those cells stay blank on this
				// row.
				lista.add(totales);
			}
			
			// If the record list is empty or null, this returns an empty list with no totals row.
			return lista;

		} catch (Exception e) {
			// Only the message is logged, without the stack trace, before the exception goes back
			// up to buscar, mostrarRegistros or pageNext.
			LOGGER.error(e.getMessage());
			throw e;
		}

	}
    
    /**
     * Recomputes the range label, total label, page count and cantRegistro from the page index and
     * total. Searches call it with (0, 0) to blank the view, then again with the real page and
     * total.
     */
    private void initPaginadorPreliminarCompraNoDomic(final int paginaActual, final int totalFilas) {

        int filas = totalFilas;
        // This is the 1-based index of the first row shown, or 0 when there are no rows. For
        // example, page 2 with 10 rows per page gives 21.
        int inicio = totalFilas == 0 ? totalFilas : (paginaActual * ROWS_PER_PAGINA) + 1;
        // fin is capped at the total so the last page does not overshoot. For example, page 2 with
        // a total of 25 gives acumulado 30 and fin 25. totalPage is ceil(25/10) = 3.
        int acumulado = ((paginaActual + 1) * ROWS_PER_PAGINA);
        int fin = acumulado <= totalFilas ? acumulado : totalFilas;
        int totalPage = (int) (Math.ceil(filas * 1.0 / ROWS_PER_PAGINA));

        paginador.setPageCount((totalPage));
        // Setting the page index can fire the paginator's currentPageIndex listener, which calls
        // pageNext and queries again. Calls that reset to 0 here only trigger it if the index
        // actually changes.
        paginador.setCurrentPageIndex(paginaActual);

        // The range text and the total label both come from filas, so during a reset the label
        // reads "Mostrando del 0 al 0 de un total de 0 registros".
        lblCantCP.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
        lblCantTotalCP.setText(String.valueOf(filas));
        // ticket reads this value for its size check, so it reflects the last completed paginator
        // setup, including the 0 written during a reset.
        cantRegistro = filas;
        
        // The paginator is hidden when there are no records, so an empty result shows no page
        // controls.
        if (filas > 0) {
            paginador.setVisible(true);
        } else {
            paginador.setVisible(false);
        }        
        
    } 

    /**
     * codTipoArchivo is the file format chosen by the pressed menu entry. Any failure in this
     * method, including one from the facade, is logged and printed, and no message is shown to the
     * user.
     */
    private void ticket(int codTipoArchivo) {
    	 try {
    		// cantRegistro holds the total row count from the last paginator setup. Above
    		// 1,048,000 rows the user must confirm, and the export is then forced to TXT (code 0)
    		// whatever button was pressed. Cancelling or closing the dialog (null) aborts the
    		// export. cantRegistro is null until the paginator has run once, and in that case
    		// unboxing throws into the catch below.
    		if(cantRegistro > 1048000) {
    			Boolean confirma = Utilitario.mensajeConfirmacion(btnRegresar.getScene(), "MENSAJE DE CONFIRMACIÓN",  null,"La exportación seré realizada en formato TXT debido "
                		+ " a que la cantidad a exportar supera los 1,048,000 registros permitidos por el CSV", "Aceptar", "Cancelar");
    			
                if (confirma == null || !confirma) {
                    return;
                }else {
                	codTipoArchivo = 0;	
                	}
    		}
    		// The origin code and the tax period sent here come from ConstantesFormulario, not
    		// from periodoSeleccionado. The period the table shows travels inside filtro.
    		String codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString();
    		String perTributario = ConstantesFormulario.PERIODO;
    		// filtro is passed as the last search or page turn left it, so its page and perPage
    		// are those of the page currently on screen.
    		Ticket ticket = detallePreliminarFacade.exportarCP(filtro, perTributario, codTipoArchivo, codOrigenEnvio, cantRegistro);
    		// An empty ticket number means the file was produced directly. A non-empty one means
    		// the export was queued, and the user is told the ticket number to follow up.
    		if(ticket.getNumTicket().isEmpty()) {
    			// The success text follows codTipoArchivo after any forced switch, so a large
    			// export requested as CSV reports a TXT file.
    			if(codTipoArchivo == 0) {
    				Utilitario.mostrarMensajeAlerta(btnRegresar.getScene(), "MENSAJE DE CONFIRMACIÓN",  null, "Archivo TXT generado satisfactoriamente");
    			}else {
    				Utilitario.mostrarMensajeAlerta(btnRegresar.getScene(), "MENSAJE DE CONFIRMACIÓN",  null, "Archivo CSV generado satisfactoriamente");
    			}
    		}else {
    			Utilitario.mostrarMensajeAlerta(btnRegresar.getScene(), "MENSAJE DE CONFIRMACIÓN", null, String.format("El número de ticket generado es %s, por \n" + 
        				"favor verificar que el estado de ticket sea diferente a \n" + 
        				"\"En proceso\".\n" + 
        				"Puede consultar el ticket a través de la sub opción Estado de \n" + 
        				"envío de Ticket RCE de la opción Consultas y Descargas,\n" + 
        				"de la pestaña Información de Gestión", ticket.getNumTicket()));    			
    		}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}    	
    }

    /**
     * Runs on every paginator index change and needs filtro already built by buscar or
     * mostrarRegistros.
     */
    private void pageNext(int page) throws Exception {		
		try {
			// This reuses the last filter, keeping its page size, and changes only the page
			// number.
			filtro.setPage(page);		
			// Each page turn is a fresh server query, since no pages are cached, so going back to
			// an earlier page queries it again.
			DetalleNDPreliminarRegistroResponse response = detallePreliminarFacade.listaNoDomicRegistroPreliminarRCE(filtro);
			List<PreliminarRegistroComprasNoDomicProperty> lista = dataPreliminarRegistroCompraNoDomic(response);
		    // The page passed back here is the index the paginator already holds. Setting it does
		    // not fire the listener again, so paging does not loop.
		    initPaginadorPreliminarCompraNoDomic(page, response.getPaginacion().getTotalRegistros());
		    fillTableRegistroNoDomic(lista);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			// The exception is rethrown to the paginator listener in initialize, which prints it.
			throw e;
		}
	    
	}
    
    private void fillTableRegistroNoDomic(List<PreliminarRegistroComprasNoDomicProperty>lista) {
        // A fresh list is built and set on every fill, so the table never shares a list with the
        // previous page.
        tblvDetallePreliminarRegComprNoDomic.setItems(FXCollections.observableArrayList(new ArrayList<>()));
        listaPreliminarRegistroCompraNoDomic = FXCollections.observableArrayList();
        listaPreliminarRegistroCompraNoDomic.addAll(lista);
        // At this point the table still holds the throwaway empty list set above, so this clear
        // removes nothing. Moving it after setItems would wipe the new rows.
        tblvDetallePreliminarRegComprNoDomic.getItems().clear();
        tblvDetallePreliminarRegComprNoDomic.setItems(listaPreliminarRegistroCompraNoDomic);
        // refresh makes the visible cells run their factories again for the new rows.
        tblvDetallePreliminarRegComprNoDomic.refresh();
    	
    }
    
    /**
     * The full restart used on entry. It blanks the table, forces the page size to the combo's
     * second entry, queries the given page and lays out the paginator.
     */
    private void buscar(Integer page) {
		try {
			// The reset runs before the query, so a failing query leaves the screen blank with a
			// total of 0 and cantRegistro at 0.
			initPaginadorPreliminarCompraNoDomic( 0, 0);
	        fillTableRegistroNoDomic(new ArrayList<>());
	        // The listener is removed before the combo is forced to its second entry, so that this
	        // programmatic selection does not fire a second search through mostrarRegistros. It is
	        // re-added after ROWS_PER_PAGINA is read.
	        cboMostrar.getSelectionModel().selectedItemProperty().removeListener(ControladorPreliminarRegistroComprasNoDomic.this.ListenerCantidadMostrar);
            // Index 1 of the list filled by Utilitario.listaMostrar() is the page size every new
            // search starts with.
            cboMostrar.getSelectionModel().select(1);
            // getValor is parsed as an int. A non-numeric value throws NumberFormatException into
            // the catch before any query is made.
            ROWS_PER_PAGINA = Integer.parseInt(cboMostrar.getSelectionModel().getSelectedItem().getValor());
            // Re-adding the listener here routes later user changes to mostrarRegistros. On the
            // first call the removal above finds no listener, and removing an absent listener does
            // nothing in JavaFX.
            cboMostrar.getSelectionModel().selectedItemProperty().addListener(ControladorPreliminarRegistroComprasNoDomic.this.ListenerCantidadMostrar);
			int codTipoOpeProp = UND;
			int pageProp = page;
			filtro = obtenerFiltro(codTipoOpeProp, pageProp);
			DetalleNDPreliminarRegistroResponse response = detallePreliminarFacade.listaNoDomicRegistroPreliminarRCE(filtro);
			List<PreliminarRegistroComprasNoDomicProperty> lista = dataPreliminarRegistroCompraNoDomic(response);
			// A missing pagination block counts as zero records here. pageNext and
			// mostrarRegistros dereference it directly instead.
			Integer total = response.getPaginacion() == null ? 0 : response.getPaginacion().getTotalRegistros();
            // The requested page is passed on rather than 0, so a caller asking for a later page
            // gets that index selected.
            initPaginadorPreliminarCompraNoDomic(page, total);
            fillTableRegistroNoDomic(lista);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}
    
    /**
     * The page-size change path. Unlike buscar, it keeps the user's combo choice and leaves
     * ListenerCantidadMostrar attached while it runs.
     */
    private void mostrarRegistros(Integer page) {
		try {
			initPaginadorPreliminarCompraNoDomic( 0, 0);
	        // The table is cleared and the counters reset before the new page size is read, so
	        // stale rows never show under the new size.
	        fillTableRegistroNoDomic(new ArrayList<>());
			// Reads the size the user just picked. If nothing is selected, getSelectedItem returns
			// null and the call throws into the catch.
			ROWS_PER_PAGINA = Integer.parseInt(cboMostrar.getSelectionModel().getSelectedItem().getValor());
			int codTipoOpeProp = UND;
			int pageProp = page;
			filtro = obtenerFiltro(codTipoOpeProp, pageProp);
			DetalleNDPreliminarRegistroResponse response = detallePreliminarFacade.listaNoDomicRegistroPreliminarRCE(filtro);
			List<PreliminarRegistroComprasNoDomicProperty> lista = dataPreliminarRegistroCompraNoDomic(response);
            initPaginadorPreliminarCompraNoDomic(page, response.getPaginacion().getTotalRegistros());
            fillTableRegistroNoDomic(lista);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}
    
    /**
     * This builds the query and also stores it in filtro, which the exports and pageNext reuse.
     * The page size comes from ROWS_PER_PAGINA at call time, so that value must be set first.
     */
    private BusquedaRCERequest obtenerFiltro(int codTipoOpeProp, int pageProp) {
		// The RUC comes from the static application state, not from the label shown on screen.
		String numRuc = IntegradorDesktopApp.numRuc;
		String perPeriodoTributario = periodoSeleccionado;
		Integer codTipoOpe = codTipoOpeProp;
		// btnLimpiarMaxPage and btnLimpiarMax are always sent as null from this screen.
		Integer btnLimpiarMaxPage = null;
		Integer btnLimpiarMax = null;		
		Integer page = pageProp;
		Integer perPage = ROWS_PER_PAGINA;

		filtro = BusquedaRCERequest.builder().numRuc(numRuc).perPeriodoTributario(perPeriodoTributario)
				.codTipoOpe(codTipoOpe).btnLimpiarMaxPage(btnLimpiarMaxPage).btnLimpiarMax(btnLimpiarMax).page(page)
				.perPage(perPage).build();

		return filtro;
    }
    
    private void addToolTip() {
        try {
            // This replaces the injected menu item with a new one whose label carries the tooltip,
            // and adds it to the export menu. Calling this twice would add a duplicate entry.
            this.btnExportarCsv = new CustomMenuItem(new Label("CSV"));
            // The tooltip is installed on the entry's Label content, so it appears when the
            // pointer is over the entry's text.
            final Tooltip tooltip = new Tooltip("Archivo plano, separado por comas");
            tooltip.getStyleClass().add("ttipDeclaraciones");
            Tooltip.install(this.btnExportarCsv.getContent(), tooltip);
            this.btnExportar.getItems().add(this.btnExportarCsv);
        } catch (Exception e) {
            LOGGER.error("Error al mostrar detalle:", e);
        }
    }
    
    private void addToolTipTxt() {
        try {
            // Works the same way as addToolTip, for the TXT entry. initialize calls this method
            // first, so TXT is added to the menu before CSV.
            this.btnExportarTxt = new CustomMenuItem(new Label("TXT"));
            final Tooltip tooltip = new Tooltip("Archivo plano, separado por palotes");
            tooltip.getStyleClass().add("ttipDeclaraciones");
            Tooltip.install(this.btnExportarTxt.getContent(), tooltip);
            this.btnExportar.getItems().add(this.btnExportarTxt);
        } catch (Exception e) {
            LOGGER.error("Error al mostrar detalle:", e);
        }
    }
    /**
     * Null text is ignored, so copying an empty cell leaves the clipboard unchanged.
     */
    private static void copiarTextoCelda(String texto) {
        // The text is the cell's displayed item, so amounts are copied as formatted, with space
        // group separators and two decimals.
        if (texto != null) {
            Clipboard clipboard = Clipboard.getSystemClipboard();
            ClipboardContent content = new ClipboardContent();
            content.putString(texto);
            clipboard.setContent(content);
        }

    }

    /**
     * This cell factory gives black, centered text with a "Copiar" context menu. Empty cells get
     * no menu. The LEFT and RIGHT variants below differ only in alignment.
     */
    public static final Callback<TableColumn<PreliminarRegistroComprasNoDomicProperty, String>, TableCell<PreliminarRegistroComprasNoDomicProperty, String>> TEXTO_NEGRO_COLOR = col -> {
        // Each call builds a new cell with its own menu, so one static callback can serve many
        // columns without cells sharing state.
        TableCell<PreliminarRegistroComprasNoDomicProperty, String> tableCell = new TableCell<PreliminarRegistroComprasNoDomicProperty, String>() {

            private final ContextMenu contextMenu = new ContextMenu();

            private final MenuItem copiarMenuItem = new MenuItem("Copiar");
            

            @Override
            protected void updateItem(String item, boolean empty) {
                super.updateItem(item, empty);
                // This branch is empty, so an empty cell with a leftover item keeps its previous
                // text and style. Every other case is restyled.
                if (empty && item != null) {
                } else {
                    setText(item);
                    // The inline style overrides stylesheet colors and borders on every restyled
                    // cell, the totals row included.
                    setStyle("-fx-font-family: system; -fx-text-fill: black;-fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
                    setContextMenu(empty ? null : contextMenu);
                }
            }
            {
            	
                // getItem is read when Copiar is clicked, not when the cell is built, so a cell
                // reused for another row copies its current value.
                copiarMenuItem.setOnAction(event -> copiarTextoCelda(this.getItem()));
                contextMenu.getItems().addAll(copiarMenuItem);
                copiarMenuItem.setStyle("-fx-text-fill: black");
            }
        };
        return tableCell;
    };

    public static final Callback<TableColumn<PreliminarRegistroComprasNoDomicProperty, String>, TableCell<PreliminarRegistroComprasNoDomicProperty, String>> TEXTO_NEGRO_COLOR_LEFT = col -> {
        TableCell<PreliminarRegistroComprasNoDomicProperty, String> tableCell = new TableCell<PreliminarRegistroComprasNoDomicProperty, String>() {

            private final ContextMenu contextMenu = new ContextMenu();

            private final MenuItem copiarMenuItem = new MenuItem("Copiar");

            @Override
            protected void updateItem(String item, boolean empty) {
                super.updateItem(item, empty);
                if (empty && item != null) {
                } else {
                    setText(item);
                    setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: CENTER_LEFT;");                
                    setContextMenu(empty ? null : contextMenu);
                }
            }

            {
                copiarMenuItem.setOnAction(event -> copiarTextoCelda(this.getItem()));
                contextMenu.getItems().addAll(copiarMenuItem);
                copiarMenuItem.setStyle("-fx-text-fill: black");
            }
        };
        return tableCell;
    };

    public static final Callback<TableColumn<PreliminarRegistroComprasNoDomicProperty, String>, TableCell<PreliminarRegistroComprasNoDomicProperty, String>> TEXTO_NEGRO_COLOR_RIGHT = col -> {
        TableCell<PreliminarRegistroComprasNoDomicProperty, String> tableCell = new TableCell<PreliminarRegistroComprasNoDomicProperty, String>() {

            private final ContextMenu contextMenu = new ContextMenu();

            private final MenuItem copiarMenuItem = new MenuItem("Copiar");

            @Override
            protected void updateItem(String item, boolean empty) {
                super.updateItem(item, empty);
                if (empty && item != null) {
                } else {
                    setText(item);
                    setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: CENTER_RIGHT;");
                    setContextMenu(empty ? null : contextMenu);
                }
            }
            {
                copiarMenuItem.setOnAction(event -> copiarTextoCelda(this.getItem()));
                contextMenu.getItems().addAll(copiarMenuItem);
                copiarMenuItem.setStyle("-fx-text-fill: black");
            }
        };
        return tableCell;
    };

    /**
     * The amount columns are right-aligned and the name and address columns left-aligned.
     * colCarOrig and the CLU columns keep the table's default cell factory.
     */
    public void ColorNegroText() {

        colCarSunat.setCellFactory(TEXTO_NEGRO_COLOR);
        colFechaEmision.setCellFactory(TEXTO_NEGRO_COLOR);
        colTipoCPDoc.setCellFactory(TEXTO_NEGRO_COLOR);
        colSerieCDP.setCellFactory(TEXTO_NEGRO_COLOR);
        colNroCP.setCellFactory(TEXTO_NEGRO_COLOR);
        colValAdquisiciones.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
        colOtros.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
        colTotalCP.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);	
        colTipoCPCF.setCellFactory(TEXTO_NEGRO_COLOR);
        colSerieCPCF.setCellFactory(TEXTO_NEGRO_COLOR);
        colAnio.setCellFactory(TEXTO_NEGRO_COLOR);
        colNroCPCF.setCellFactory(TEXTO_NEGRO_COLOR);
        colMontoRet.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
        colMoneda.setCellFactory(TEXTO_NEGRO_COLOR);
        // colTipoCambio, and colTasa below, are right-aligned like amounts even though their text
        // is not reformatted. colPaisBeneficiario is centered, unlike colPais, which is
        // left-aligned.
        colTipoCambio.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
        colPais.setCellFactory(TEXTO_NEGRO_COLOR_LEFT);
        colApellNombRazSocialSujeto.setCellFactory(TEXTO_NEGRO_COLOR_LEFT);
        colDomicilio.setCellFactory(TEXTO_NEGRO_COLOR_LEFT);
        colIdSujeto.setCellFactory(TEXTO_NEGRO_COLOR);
        colIdBeneficiario.setCellFactory(TEXTO_NEGRO_COLOR);
        colApellNombRazSocialBeneficiario.setCellFactory(TEXTO_NEGRO_COLOR_LEFT);
        colPaisBeneficiario.setCellFactory(TEXTO_NEGRO_COLOR);
        colVinculo.setCellFactory(TEXTO_NEGRO_COLOR);
        colRtaBta.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
        colDeducCosto.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
        colRtaNeta.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
        colTasa.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
        colImpto.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
        colConvenio.setCellFactory(TEXTO_NEGRO_COLOR);
        colExon.setCellFactory(TEXTO_NEGRO_COLOR);
        colTipoRta.setCellFactory(TEXTO_NEGRO_COLOR);
        colModServ.setCellFactory(TEXTO_NEGRO_COLOR);
        colArt76.setCellFactory(TEXTO_NEGRO_COLOR);
    }


}
