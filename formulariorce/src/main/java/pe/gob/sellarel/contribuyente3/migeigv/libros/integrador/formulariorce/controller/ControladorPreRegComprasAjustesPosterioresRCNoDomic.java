/*
 * Shows a paged, read-only table of post-period adjustments to the purchase register of
 * non-domiciled subjects for one tax period, and lets the user request server-side export files.
 * After initialize has wired columns, combo, pager and menu items, a caller enters through
 * PreliminarAjustePosteriorND or inciarAjustesPosterioresNDRegistro. These set the period, fill
 * the header labels and load the first page. Every query sends the RUC, period, zero-based page
 * index and page size to the facade; dataAjustePosteriorND turns the response into row beans plus
 * a totals row, initPaginadorAjustePosterioresND rebuilds the pager and count label, and
 * fillTableRegistro installs the rows. The query paths, the pager and the export share
 * periodoSeleccionado and ROWS_PER_PAGINA, so the period must be set before any page change or
 * export.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.math.BigDecimal;
import java.math.RoundingMode;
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
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.util.Callback;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjusPostSireNoDomFacade;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPSIRERNoDomiProperty;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * The controllers registry used in initialize is not declared in this class, so it comes from
 * ControladorFormularioMIGE_RCE.
 */
public class ControladorPreRegComprasAjustesPosterioresRCNoDomic extends ControladorFormularioMIGE_RCE{
/*************************** INSTANCIAS DE UTILITARIOS ***************************/
    private static final Logger LOGGER = Logger.getLogger(ControladorPreRegComprasAjustesPosterioresRCNoDomic.class);
/**************************** INSTANCIAS FXML  ***************************/
@FXML
private Label lblNroRuc, lblRazonSocial, lblPeriodo, lblCantTotalCP, lblCantCP;
/**
 * Obtained once when the controller is constructed; every page query and the export request go
 * through this facade.
 */
private AjusPostSireNoDomFacade ajusPostSireNoDomFacade = AjusPostSireNoDomFacade.getInstance();
/**
 * Page-size selector whose items' getValor text must parse as an integer; every query path copies
 * it into ROWS_PER_PAGINA before calling the facade.
 */
@FXML
private ComboBox<ComboItem> cboMostrar;
/**
 * Its items list is replaced, not edited, on every load by fillTableRegistro.
 */
@FXML
private TableView<AjustesPosterioresAPSIRERNoDomiProperty> tblPreRegComprasAjustesPostRCNoDomic;
/**
 * Every column holds String values. conexionTablaAjustePosteriorND supplies the values and
 * ColorNegroText sets the shared TEXTO_NEGRO_COLOR renderer; the ten CLU columns read
 * getDesCampoLibre36 to getDesCampoLibre45 of the row bean.
 */
@FXML
private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colFechaEmision, colTipoCPDoc, colSerieCP,
colNroCP, colValAdq, colOtros, colTotalCP, colTipoCPCF, colSerieCPCF, colAnio, colNroCPoDocCF, colMontoRet,
colMoneda, colTipoCambio, colPais, colApeNombSujeto,colDomicilio, colIDSujeto, colIDBeneficiario,
colApeNombBeneficiario, colPaisBeneficiario, colVinculo, colRtaBruta, colDeducCosto, colRtaNeta, colTasa,
colImpto,colConvenio, colExon, colTipoRta, colModServ, colArt76, colCarOrig, colCarSunat, colCLU01, colCLU02,
colCLU03, colCLU04, colCLU05, colCLU06, colCLU07, colCLU08, colCLU09, colCLU10;
/**
 * Holds the two custom menu items that trigger the text and comma-separated exports.
 */
@FXML
private MenuButton btnExportar;
/**
 * Its action is set in initialize to return to the register generation tab through Navigator.
 */
@FXML
private Button btnRegresar;
private BusquedaRCERequest filtro;
/**
 * Its current page index listener, added in initialize, drives pageNextAjustePostND whenever the
 * index changes.
 */
@FXML
private Pagination paginador;
/**
 * Reassigned to a fresh list on every fillTableRegistro call, so other code must not keep an
 * earlier reference to it.
 */
private ObservableList<AjustesPosterioresAPSIRERNoDomiProperty> listaAjustesPosterioresNoDomic = FXCollections.observableArrayList();
/**
 * Starts at 10 but is overwritten from cboMostrar before each query, and
 * initPaginadorAjustePosteriorND reads it to compute ranges and the page count.
 */
private int ROWS_PER_PAGINA = 10;
/**
 * Offset of one used to turn the zero-based page index into one-based row numbers and page ends.
 */
private static final int UND=1;
/**
 * Tax period in yyyyMM form set by both entry points; it is sent as the period in every query and
 * in the export request.
 */
private String periodoSeleccionado;
private String codTipoRegistro;
@FXML
private CustomMenuItem crearArchivoTxt;
@FXML
private CustomMenuItem crearArchivoCsv;


@Override
public void initialize(URL location, ResourceBundle resources) {
        // Registers this controller in the shared registry only once, so a second load of the view
        // does not replace the first instance.
        if (controllers.getControladorPreRegComprasAjustesPosterioresRCNoDomic()== null)
                controllers.setControladorPreRegComprasAjustesPosterioresRCNoDomic(this);
         // limpiarAjustPostND catches only ExceptionSIRE, so any other failure reaches this catch,
         // is printed, and setup continues.
         try {
                 // Starts with an empty table and hidden pager before any query is made.
                 limpiarAjustPostND();
         } catch (Exception e) {
                 e.printStackTrace();
         }
         // Value factories must be set before rows are loaded so each column knows which field of
         // the row to read.
         conexionTablaAjustePosteriorND();
         // The page-size combo is filled here, before any entry point runs a query that reads its
         // selected item.
         cargarCombosAjustePosteriorND();
         // A tooltip failure is logged inside addToolTip and does not stop the rest of initialize.
         addToolTip();
         // Value factories decide what text a cell gets; the cell factories set here decide how
         // that text is drawn and copied.
         ColorNegroText();
         btnRegresar.setOnAction(event -> Navigator.irTabGeneracionRegistro());
         // Changing the page size restarts from the first page.
         cboMostrar.setOnAction(event -> poblarDataAjustePosteriorND(0));
         // The listener fires both when the user picks a page and when
         // initPaginadorAjustePosteriorND sets the index to a different value; each firing runs a
         // query for the new page.
         paginador.currentPageIndexProperty().addListener((observable, oldValue, newValue) -> {
                                                                                              try {
                                                                                                      // newValue is the zero-based page index, passed
                                                                                                      // unchanged as the page argument to the facade.
                                                                                                      pageNextAjustePostND(newValue.intValue());
                                                                                              } catch (Exception ex) {
                                                                                                      ex.printStackTrace();
                                                                                              }
                                                                                      });
         // The argument selects the export format: 0 for the pipe-separated text file and 1 for
         // the comma-separated file, matching the tooltips set in addToolTip.
         crearArchivoTxt.setOnAction(event -> {
                                                 exportarArchivoND(0);
                                              });
         crearArchivoCsv.setOnAction(event -> {
                                                 exportarArchivoND(1);
                                              });                                                                       
}



/**
 * Both entry points store the period and record type, then show the header and load the first
 * page.
 */
public void PreliminarAjustePosteriorND(String periodoSeleccionado, String codTipoRegistro){
		 // Both fields are set before the query because poblarDataAjustePosteriorND and the later
		 // page and export calls read periodoSeleccionado from the instance.
		 this.periodoSeleccionado = periodoSeleccionado;
		 this.codTipoRegistro = codTipoRegistro;
	
		 // The RUC and the user's full name come from static application state, not from the
		 // arguments.
		 String ruc = IntegradorDesktopApp.numRuc;
		 String razonSocial = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
		 // Expects a period of at least six characters in yyyyMM form, e.g. "202401" shows as
		 // "2024-01"; a shorter value throws StringIndexOutOfBoundsException.
		 String periodo = periodoSeleccionado.substring(0,4) + "-" + periodoSeleccionado.substring(4,6);
		 lblNroRuc.setText(ruc);
		 lblRazonSocial.setText(razonSocial);
		 lblPeriodo.setText(periodo);
		 
		 // Always starts from page index 0, so re-entering the view shows the first page again.
		 poblarDataAjustePosteriorND(0);		
} 



/**
 * Performs the same steps as PreliminarAjustePosteriorND and has the same period precondition, so
 * a change to one entry point likely applies to the other.
 */
public void inciarAjustesPosterioresNDRegistro(String periodoSeleccionado, String codTipoRegistro) {
		this.periodoSeleccionado = periodoSeleccionado;
		this.codTipoRegistro = codTipoRegistro;
		String ruc = IntegradorDesktopApp.numRuc;
		String razonSocial = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
		// Same substring rule as the other entry point: a yyyyMM value such as "202312" shows as
		// "2023-12".
		String periodo = periodoSeleccionado.substring(0, 4) + "-" + periodoSeleccionado.substring(4, 6);
		lblNroRuc.setText(ruc);
		lblRazonSocial.setText(razonSocial);
		lblPeriodo.setText(periodo);		
	
		poblarDataAjustePosteriorND(0);		
}

/**
 * Each factory wraps the bean's current getter value in a new, unbound SimpleObjectProperty, so a
 * cell shows a change to the bean only after the table re-renders, as fillTableRegistro forces
 * with refresh.
 */
private void conexionTablaAjustePosteriorND() {
	
	colFechaEmision.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColFecEmision()));
	colTipoCPDoc.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColTipoCPDoc()));
	colSerieCP.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColSerieCDP()));
    colNroCP.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColNroCDP()));
    // Amounts are formatted with two decimals and thousands grouping, with the grouping comma
    // replaced by a space, e.g. "12345.6" shows as "12 345.60"; an empty string stays blank.
    colValAdq.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!cellData.getValue().getColValAdquisiciones().isEmpty()?
											String.format("%,.2f", new Double(cellData.getValue().getColValAdquisiciones())).replace(",", " "):""));
	// These factories call isEmpty directly, relying on dataAjustePosteriorND having turned every
	// null into an empty string. The "%," grouping separator follows the default locale, so the
	// comma-to-space replacement only changes the output where that locale groups with commas.
	colOtros.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!cellData.getValue().getColOtros().isEmpty()?
											String.format("%,.2f", new Double(cellData.getValue().getColOtros())).replace(",", " "):""));
	colTotalCP.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!cellData.getValue().getColTotalCP().isEmpty()?
										String.format("%,.2f", new Double(cellData.getValue().getColTotalCP())).replace(",", " "):""));
	colTipoCPCF.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColTipoCPCF()));
    colSerieCPCF.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColSerieCPCF()));
    colAnio.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColAnio()));
	colNroCPoDocCF.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColNroCPDocCF()));
	colMontoRet.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!cellData.getValue().getColMontoRet().isEmpty()?
											String.format("%,.2f", new Double(cellData.getValue().getColMontoRet())).replace(",", " "):""));
	colMoneda.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColMoneda()));
	// The exchange rate is displayed as prepared by dataAjustePosteriorND, already rounded to
	// three decimals or blank, with no further formatting here.
	colTipoCambio.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().
    										getColTipoCambio()));
	colPais.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColPais()));
    colApeNombSujeto.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColApeNomRazonSocial()));
	colDomicilio.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColDomicilio()));
	colIDSujeto.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().
										        getColIdSujeto()));
	colIDBeneficiario.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColIdBenef()));                                                                                                                                                        
	colApeNombBeneficiario.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().
												getColApeNombRazSocialBenef()));	
	colPaisBeneficiario.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().
												getColPaisBenef()));
	colVinculo.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColVinculo()));
	// Gross income and cost deduction are shown as raw text, while the net income beside them is
	// formatted with two decimals.
	colRtaBruta.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColRtaBta()));
	colDeducCosto.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColDeducCosto()));
	colRtaNeta.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!cellData.getValue().getColRtaNeta().isEmpty()?
										String.format("%,.2f", new Double(cellData.getValue().getColRtaNeta())).replace(",", " "):""));
	// The rate also gets two decimals and grouping, so a stored "30" shows as "30.00".
	colTasa.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!cellData.getValue().getColTasa().isEmpty()?
										String.format("%,.2f", new Double(cellData.getValue().getColTasa())).replace(",", " "):""));
	colImpto.setCellValueFactory(cellData -> new SimpleObjectProperty<>(!cellData.getValue().getColImpto().isEmpty()?
										String.format("%,.2f", new Double(cellData.getValue().getColImpto())).replace(",", " "):""));
	colConvenio.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().
											getColConvenio()));
	colExon.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().
										getColExon()));
	colTipoRta.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColTipoRta()));
	colModServ.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColModServ()));
	colArt76.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColArt76()));
	colCarOrig.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCarOrig()));
	colCarSunat.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().
											getColCARSUNAT()));
	// CLU01 to CLU10 read the bean's getters numbered 36 to 45; which value lands in each depends
	// on the argument positions in the bean constructor calls in dataAjustePosteriorND.
	colCLU01.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().
											getDesCampoLibre36()));
	colCLU02.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().
                                            getDesCampoLibre37()));
    colCLU03.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().
                                            getDesCampoLibre38()));
    colCLU04.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().
                                            getDesCampoLibre39()));
    colCLU05.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().
                                            getDesCampoLibre40()));
    colCLU06.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().
                                            getDesCampoLibre41()));
    colCLU07.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().
                                            getDesCampoLibre42()));
    colCLU08.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().
                                            getDesCampoLibre43()));
    colCLU09.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().
                                            getDesCampoLibre44()));
    colCLU10.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().
                                            getDesCampoLibre45()));                                    
}


/**
 * Converts one page of the service response into table rows, turning every null field into an
 * empty string so cell factories never see null.
 */
private List<AjustesPosterioresAPSIRERNoDomiProperty> dataAjustePosteriorND(ListaAjustePosteriorNDResponse response) throws Exception{
		//1. LISTA
		try {		
		// The list gets one entry per record in service order, plus a totals row at the end when
		// any record exists.
		List<AjustesPosterioresAPSIRERNoDomiProperty> lista = new ArrayList<>();	
		// Totals may be absent, as in the empty response from limpiarAjustPostND; that case is
		// handled where the totals row is built.
		ListaAjustePosteriorNDResponse.Totales monto = response.getTotales();	
		// The loop assumes the record list is non-null and that every record has a non-null
		// getRceND(); either null raises an exception that is logged and rethrown.
		List<ListaAjustePosteriorNDResponse.Registro> registros = response.getRegistros();
			for (ListaAjustePosteriorNDResponse.Registro item : registros) {				
				//COLUMNAS NORMALES
				
				String colFechaEmision		   = item.getFecEmision()==null?"":Utilitario.convertLocalDateToString(item.getFecEmision(), "dd/MM/yyyy");
				String colTipoCPDoc 	       = item.getCodTipoCDP()==null?"":item.getCodTipoCDP();
				String colSerieCP         	   = item.getNumSerieCDP()==null?"":item.getNumSerieCDP();
				String colNroCP     	   	   = item.getNumCDP()==null?"":item.getNumCDP();
				// Amounts are kept as the raw toString of the service value; the two-decimal
				// display format is applied later by the column value factories.
				String colValAdq			   = item.getRceND().getMtoValorAdquisiciones() == null ? "" :	item.getRceND().getMtoValorAdquisiciones().toString();
				String colOtros			       = item.getRceND().getMtoOtros() == null ? "" : item.getRceND().getMtoOtros().toString();
				String colTotalCP			   = item.getRceND().getMtoTotalCP() == null ? "" : item.getRceND().getMtoTotalCP().toString();
				String colTipoCPCF     	   	   = item.getRceND().getCodTipoCpCf()==null?"":item.getRceND().getCodTipoCpCf();
				String colSerieCPCF            = item.getRceND().getNumSerieCpCf()==null?"":item.getRceND().getNumSerieCpCf();
				// The year column is filled from the DAM/DUA year field of the record's RCE
				// detail.
				String colAnio             	   = item.getRceND().getAnnDamDua()==null?"":item.getRceND().getAnnDamDua().toString();
				String colNroCPoDocCF      	   = item.getRceND().getNumCpDocCf()==null?"":item.getRceND().getNumCpDocCf().toString();
				String colMontoRet		       = item.getRceND().getMtoRetencionIGV()==null?"":item.getRceND().getMtoRetencionIGV().toString();
				String colMoneda			   = item.getCodMoneda()==null?"":item.getCodMoneda().toString();
				BigDecimal colTipoCambio 	   = null;
				String tipoCambioConFoma       = "";
				// The exchange rate is shown with three decimals rounded half-up, e.g. 3.7215
				// becomes "3.722", and a zero rate is shown blank.
				if(item.getRceND().getMtoTipoCambio()!=null) {
					// A value whose text is empty is treated like a missing value, leaving the
					// rate null and the display blank.
					colTipoCambio =Util.isNullorEmptyString(item.getRceND().getMtoTipoCambio().toString())?null:
										new BigDecimal(item.getRceND().getMtoTipoCambio().toString());
					tipoCambioConFoma = colTipoCambio==null?"":
											colTipoCambio.compareTo(BigDecimal.ZERO)==0?"":
											colTipoCambio.setScale(3, RoundingMode.HALF_UP).toString();
				}
				String colPais 			   	   = item.getRceND().getCodPaisResidencia()==null?"":item.getRceND().getCodPaisResidencia().toString();
				String colApeNombSujeto = item.getRceND().getDesApeNomRazonSocialSujeto()==null?"":
						                  item.getRceND().getDesApeNomRazonSocialSujeto().toString();
				String colDomicilio        = item.getRceND().getDesDomicilio()==null?"":item.getRceND().getDesDomicilio().toString();
				String colIDSujeto         = item.getRceND().getIdSujeto()==null?"":item.getRceND().getIdSujeto().toString();
				String colIDBeneficiario   = item.getRceND().getIdBeneficiario()==null?"":item.getRceND().getIdBeneficiario().toString();
				String colApeNombBeneficiario = item.getRceND().getDesApeNomRazonSocialBeneficiario()==null?"":
                             					item.getRceND().getDesApeNomRazonSocialBeneficiario().toString();
				String colPaisBeneficiario    = item.getRceND().getCodPaisBeneficiario()==null?"":item.getRceND().getCodPaisBeneficiario();
				String colVinculo             = item.getRceND().getDesVinculo()==null?"":item.getRceND().getDesVinculo().toString();
				String colRtaBruta            = item.getRceND().getMtoRtaBta()==null?"":item.getRceND().getMtoRtaBta().toString();
				String colDeducCosto          = item.getRceND().getMtoDeducCosto()==null?"":item.getRceND().getMtoDeducCosto().toString();
				String colRtaNeta             = item.getRceND().getMtoRtaNeta()==null?"":item.getRceND().getMtoRtaNeta().toString();
				String colTasa                = item.getRceND().getMtoTasaRetencion()==null?"":item.getRceND().getMtoTasaRetencion().toString();
				String colImpto 			  = item.getRceND().getMtoImptoRetenido()==null?"":item.getRceND().getMtoImptoRetenido().toString();
				String colConvenio			  = item.getRceND().getNumConvenio()==null?"":item.getRceND().getNumConvenio();
				String colExon                = item.getRceND().getMtoExoneracionAplicada()==null?"":item.getRceND().getMtoExoneracionAplicada().toString();
				String colTipoRta             = item.getRceND().getCodTipoRenta()==null?"":item.getRceND().getCodTipoRenta();
				String colModServ 			  = item.getRceND().getNumModServ()==null?"":item.getRceND().getNumModServ().toString();
				String colArt76 			  = item.getRceND().getDesArt76()==null?"":item.getRceND().getDesArt76().toString();
				String colCarOrig 			  = item.getRceND().getDesCarOrig()==null?"":item.getRceND().getDesCarOrig();
				// The CAR code comes from the record itself, while the original CAR comes from the
				// getRceND detail.
				String colCARSUNAT			  = item.getCodCar()==null?"":item.getCodCar();
				
				//COLUMNAS OCULTAS
				String id					  = item.getId()==null?"":item.getId();
                String codAjuste		      = item.getCodAjustePosterior()==null?"":item.getCodAjustePosterior();
                String indEnvio 			  = item.getIndEnviadoAjuste()==null?"":item.getIndEnviadoAjuste();
                String codTipoCarga			  = item.getCodTipoCarga()==null?"":item.getCodTipoCarga();
			
				//CAMPOS LIBRES
				String colCLU01		="";
				String colCLU02		="";
				String colCLU03		="";
				String colCLU04		="";
				String colCLU05		="";
				String colCLU06		="";
				String colCLU07		="";
				String colCLU08		="";
				String colCLU09		="";
				String colCLU10		="";	
				
				// The ten free fields map to columns CLU01 to CLU10; when the free-field block is
				// absent all ten stay blank.
				if(item.getRceND().getCamposLibres() !=null) {			
					// An empty or null free field becomes an empty string, so every CLU column
					// gets a non-null value.
					colCLU01	=	Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre1())?"":item.getRceND().getCamposLibres().getDesCampoLibre1();
					colCLU02	=	Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre2())?"":item.getRceND().getCamposLibres().getDesCampoLibre2();
					colCLU03	=	Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre3())?"":item.getRceND().getCamposLibres().getDesCampoLibre3();
					colCLU04	=	Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre4())?"":item.getRceND().getCamposLibres().getDesCampoLibre4();
					colCLU05	=	Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre5())?"":item.getRceND().getCamposLibres().getDesCampoLibre5();
					colCLU06	=	Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre6())?"":item.getRceND().getCamposLibres().getDesCampoLibre6();
					colCLU07	=	Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre7())?"":item.getRceND().getCamposLibres().getDesCampoLibre7();
					colCLU08	=	Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre8())?"":item.getRceND().getCamposLibres().getDesCampoLibre8();
					colCLU09	=	Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre9())?"":item.getRceND().getCamposLibres().getDesCampoLibre9();
					colCLU10	=	Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre10())?"":item.getRceND().getCamposLibres().getDesCampoLibre10();		    						    
				}		     
				// The bean constructor is positional, so inserting or moving a column here means
				// changing the same position in the totals row call below.
				lista.add(new AjustesPosterioresAPSIRERNoDomiProperty(null,false,
		    				                                 colFechaEmision,colTipoCPDoc,colSerieCP,colNroCP,colValAdq,colOtros, colTotalCP,
		    			                                     colTipoCPCF,colSerieCPCF,colAnio,colNroCPoDocCF,colMontoRet,
		    			                                     colMoneda,tipoCambioConFoma,colPais,colApeNombSujeto,colDomicilio,colIDSujeto,colIDBeneficiario,
		    			                                     colApeNombBeneficiario,colPaisBeneficiario,colVinculo,colRtaBruta,colDeducCosto,colRtaNeta,
		    			                                     colTasa,colImpto,colConvenio,colExon,colTipoRta,colModServ,colArt76,
		    			                                     colCarOrig,colCARSUNAT,
		    			                                     colCLU01,colCLU02,colCLU03,colCLU04,
		    			                                     colCLU05,colCLU06,colCLU07,colCLU08,
		    			                                     colCLU09,colCLU10,null,id,codAjuste,indEnvio,codTipoCarga));
				
		    }
		    
		    //FILA DE LOS TOTALES
			if(!lista.isEmpty()) {
				// Only the eight summable amount columns get totals; all other cells of the totals
				// row are empty strings.
				String colValAdquisiciones	=	"";
				String colOtros				=	"";
				String colTotalCP			=	"";
				String colMontoRet			=	"";
				String colRtaBta			=	"";
				String colDeducCosto		=	"";
				String colRtaNeta			=	"";
				String colImpto				=	"";
				// With no totals object the totals row still appears, but with all amount cells
				// blank.
				if(monto!=null) {
					colValAdquisiciones		=	monto.getMtoTotalValorAdquisiciones() == null ? "" : monto.getMtoTotalValorAdquisiciones().toString();
					colOtros				=	monto.getMtoTotalOtros() == null ? "" : monto.getMtoTotalOtros().toString();
					colTotalCP				=	monto.getMtoSumTotalCP() == null ? "" : monto.getMtoSumTotalCP().toString();
					colMontoRet				=	monto.getMtoTotalRetencionIGV() == null ? "" : monto.getMtoTotalRetencionIGV().toString();
					colRtaBta				=	monto.getMtoTotalRtaBta() == null ? "" : monto.getMtoTotalRtaBta().toString();
					colDeducCosto			=	monto.getMtoTotalDeducCosto() == null ? "" : monto.getMtoTotalDeducCosto().toString();
					colRtaNeta				=	monto.getMtoTotalRtaNeta() == null ? "" : monto.getMtoTotalRtaNeta().toString();
					colImpto				=	monto.getMtoTotalImptoRetenido() == null ? "" : monto.getMtoTotalImptoRetenido().toString();
				}
				// "TOTALES" sits in the document number position. This row is added to the page
				// list, so a page of 10 records shows 11 rows, while the pager counts only
				// getTotalRegistros.
				lista.add(new AjustesPosterioresAPSIRERNoDomiProperty(null,false,
																 "","","","TOTALES",colValAdquisiciones,colOtros,colTotalCP,
																 "","","","",colMontoRet,"","","",
																 "","","","","","","",colRtaBta,colDeducCosto,
																 colRtaNeta,"",colImpto,"","","",
																 "","","","","","","",
																 "","","","","","","",
																 null,"","","",""));
			}
			// For an empty registros list the result is empty, with no totals row.
			return lista;
		}catch(Exception e) {
			// Only the message is logged; rethrowing lets each caller choose whether to swallow
			// the failure or show an empty table.
			LOGGER.error(e.getMessage());
			throw e;
		}
}



/**
 * Runs only from the pager listener; page is the zero-based index that the user or
 * initPaginadorAjustePosteriorND selected.
 */
private void pageNextAjustePostND(int page) throws Exception{
		try {
				// Re-reads the page size on every page change so a changed combo selection applies
				// to the next query.
				ROWS_PER_PAGINA = Integer.parseInt((cboMostrar.getSelectionModel().getSelectedItem()).getValor());
			    // Takes the RUC from static application state, the same source used by the entry
			    // points and the export.
			    String numRuc = IntegradorDesktopApp.numRuc;
			     String perTributario = periodoSeleccionado;	
			     // These fixed request values are repeated in poblarDataAjustePosteriorND,
			     // mostrarRegistros and the export, so a change must be made in every place.
			     String indTipoAjustePosterior = "2";
			     String codLibro = "080500";
			     String numTicket = "20210200000001";
			
				// The page index and page size are sent to the facade as given; the service
				// decides which records fall on that page.
				ListaAjustePosteriorNDResponse response =  ajusPostSireNoDomFacade.busquedaCompAjusPostND(numRuc,
																						perTributario,
																						indTipoAjustePosterior,
																						codLibro,
																						numTicket,
																						page,
																						ROWS_PER_PAGINA);                                                         
				// Conversion runs before the pager update, so a malformed record stops the whole
				// page update.
				List<AjustesPosterioresAPSIRERNoDomiProperty> lista = dataAjustePosteriorND(response);		
				// Unlike poblarDataAjustePosteriorND, this path does not clear the table first; on
				// failure the previous page's rows stay visible and the exception propagates to
				// the listener.
				initPaginadorAjustePosterioresND(page, response.getPaginacion().getTotalRegistros());
				// Rows are installed after the pager update, so the label and the table refer to
				// the same page.
				fillTableRegistro(lista);
		}catch(Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
}


/**
 * Used by the entry points and by cboMostrar's action, always with page 0.
 */
private void poblarDataAjustePosteriorND(Integer page) {
		try {         
				// The pager and table are reset to empty first so a failed query leaves no stale
				// rows from the previous search on screen.
				initPaginadorAjustePosterioresND(0, 0);
				fillTableRegistro(new ArrayList<>());
				// Throws if no item is selected in cboMostrar or its value is not an integer; the
				// catch below logs it and the table stays empty.
				ROWS_PER_PAGINA = Integer.parseInt((cboMostrar.getSelectionModel().getSelectedItem()).getValor());
			    // Same fixed request values as pageNextAjustePostND, sent together with the
			    // current period and page size.
			    String numRuc = IntegradorDesktopApp.numRuc;
			    String perTributario = periodoSeleccionado;
			    String indTipoAjustePosterior = "2";
			    String codLibro = "080500";
			    String numTicket = "20210200000001";
			    // The page index passed here is zero-based, matching the Pagination control's
			    // index.
			    ListaAjustePosteriorNDResponse response = ajusPostSireNoDomFacade.busquedaCompAjusPostND(numRuc,
																							             perTributario,indTipoAjustePosterior,codLibro,numTicket,page,ROWS_PER_PAGINA);
			    // A conversion failure jumps to the catch, so the table stays empty from the reset
			    // above.
			    List<AjustesPosterioresAPSIRERNoDomiProperty> lista = dataAjustePosteriorND(response);
			    // The pager is rebuilt only after the response is read, because the page count
			    // depends on the total the service returns.
			    initPaginadorAjustePosterioresND(page, response.getPaginacion().getTotalRegistros());
			    // Calls setCurrentPageIndex before filling the table; if that changes the index,
			    // the listener runs its own query for the page.
			    fillTableRegistro(lista);
        } catch (Exception e) {
        	// The failure is logged and printed but not shown to the user; the screen is left with
        	// the empty table and hidden pager.
        	LOGGER.error(e.getMessage());
            e.printStackTrace();
       
        }
}



/**
 * Rebuilds the pager and the "Mostrando del ... al ..." label from the zero-based page index and
 * the total row count reported by the service.
 */
private void initPaginadorAjustePosterioresND(int paginaActual, int totalFilas) {
		// The total from the service counts records only, not the added totals row.
		int filas = totalFilas;
		// With zero rows the label reads "del 0 al 0"; otherwise the first row is 1-based, e.g.
		// page 2 with 10 per page starts at 21.
		int inicio = totalFilas==0?totalFilas:(paginaActual * ROWS_PER_PAGINA) + UND;
		// This uses ROWS_PER_PAGINA as it stands at call time, so callers must read the combo
		// selection before calling to keep the range and page count consistent with the query.
		int acumulado = (paginaActual + UND) * ROWS_PER_PAGINA;
		// The last row is capped at the total, so page 2 of 25 rows with 10 per page shows 21 to
		// 25 rather than 21 to 30.
		int fin = acumulado <= totalFilas ? acumulado : totalFilas;
		// The page count rounds up, so 25 rows at 10 per page gives 3 pages and zero rows gives 0
		// pages.
		int totalPage = (int) (Math.ceil(filas * 1.0 / ROWS_PER_PAGINA));
		// The page count is set before the index so that the index chosen next falls within the
		// new range.
		paginador.setPageCount(totalPage);
		// Setting the page index can fire the currentPageIndex listener registered in initialize,
		// which runs a new query for that page.
		paginador.setCurrentPageIndex(paginaActual);
		// With 25 rows, 10 per page and page index 2, the label reads "Mostrando del 21 al 25 de
		// un total de 25 registros".
		lblCantCP.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
		// The total count label shows the same service total as the range label.
		lblCantTotalCP.setText(String.valueOf(filas));
		// The pager is hidden when the total is zero, e.g. after limpiarAjustPostND or at the
		// start of each reload.
		if(filas > 0)
			paginador.setVisible(true);
		else
			paginador.setVisible(false);	
}



/**
 * A new observable list is installed on every call, so the field always points at the list
 * currently shown by the table.
 */
private void fillTableRegistro(List<AjustesPosterioresAPSIRERNoDomiProperty> lista) {
	// An empty list is installed first, and the clear call below empties that list, not the one
	// being built.
	tblPreRegComprasAjustesPostRCNoDomic.setItems(FXCollections.observableArrayList(new ArrayList<>()));
	listaAjustesPosterioresNoDomic = FXCollections.observableArrayList();
	listaAjustesPosterioresNoDomic.addAll(lista);
	// Clears the temporary list installed above; lista itself is never changed, because its
	// elements were copied into the new list.
	tblPreRegComprasAjustesPostRCNoDomic.getItems().clear();
	tblPreRegComprasAjustesPostRCNoDomic.setItems(listaAjustesPosterioresNoDomic);
	// refresh makes every visible cell run updateItem and the value factories again, so reused
	// cells cannot keep text from the previous page.
	tblPreRegComprasAjustesPostRCNoDomic.refresh();	
}


/**
 * Goes back to the first page whenever the selected page size changes.
 */
public final ChangeListener<ComboItem> ListenerCantidadMostrar = (obs, oldVal, newVal) -> {
		try {
				// Always restarts from page index 0, because the old page index may not exist with
				// the new page size.
				mostrarRegistros(0);
		} catch (Exception ex) {
				ex.printStackTrace();
		}
};


/**
 * Performs the same reset, query, pager update and fill as poblarDataAjustePosteriorND, and fails
 * the same way: errors are logged and printed, and the table stays empty.
 */
private void mostrarRegistros(Integer page) {
	    try {
		            // Resets to zero rows before the query so a failure leaves no rows from the
		            // previous page size.
		            initPaginadorAjustePosterioresND(0, 0);
	                fillTableRegistro(new ArrayList<>());
	                ROWS_PER_PAGINA = Integer.parseInt((cboMostrar.getSelectionModel().getSelectedItem()).getValor());
	                String numRuc = IntegradorDesktopApp.numRuc;
	                String perTributario = periodoSeleccionado;
	                String indTipoAjustePosterior = "2";
	                String codLibro = "080500";
	                String numTicket = "20210200000001";
	                ListaAjustePosteriorNDResponse response = ajusPostSireNoDomFacade.busquedaCompAjusPostND(numRuc,
	                																						perTributario,indTipoAjustePosterior,codLibro,numTicket,page,ROWS_PER_PAGINA);
	                List<AjustesPosterioresAPSIRERNoDomiProperty> lista = dataAjustePosteriorND(response);
	                // The pager is set after conversion so its page count uses the page size read
	                // a few lines above.
	                initPaginadorAjustePosterioresND(page, response.getPaginacion().getTotalRegistros());
	                fillTableRegistro(lista);
        } catch (Exception e) {
        	LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
}




/**
 * Shared cell factory used by every column: black text on a white background, centered, with a
 * context menu that copies the cell text.
 */
public final static Callback<TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String>, TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String>> TEXTO_NEGRO_COLOR =
new Callback<TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String>, TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String>>() {
		// Called once for each cell the table creates, so every cell gets its own context menu and
		// menu item.
		@Override
		public TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String> call(TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> param) {
				TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String> tableCell = new TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String>() {

						// The menu is created once per cell and reused as the cell is filled with
						// different rows.
						private final ContextMenu contextMenu = new ContextMenu();
						private final MenuItem copiarMenuItem = new MenuItem("Copiar");

						{
								// getItem is read when the menu item is clicked, so it copies
								// whatever value the cell holds at that moment.
								copiarMenuItem.setOnAction((event) -> {
										copiarTextoCelda(getItem());
								});

								contextMenu.getItems().add(copiarMenuItem);
								// Styles the menu text black on its own, separate from the inline
								// style set on the cell.
								copiarMenuItem.setStyle("-fx-text-fill: black");
						}

						@Override
						protected void updateItem(String item, boolean empty) {
								// The superclass call must come first so that isEmpty and getItem
								// reflect the new state before text and style are set.
								super.updateItem(item, empty);
								// This branch is empty, so an empty cell that still holds a value
								// keeps its old text and style.
								if (empty && item != null) {
								} else {
										// For an empty cell the item is null, so the text is
										// cleared and the cell is reused without showing stale
										// content.
										setText(item);										
										// The inline style overrides the same properties from any
										// stylesheet, so the look of these columns must be changed
										// here.
										setStyle("-fx-font-family: system; " +
												"-fx-text-fill: black;" +
												"-fx-border-color: #ccc; " +
												"-fx-background-color: WHITE; " +
												"-fx-alignment: center;");
										// Empty cells get no context menu, so there is nothing to
										// copy from them.
										setContextMenu(empty ? null : contextMenu);										
								}
						}
				};

				return tableCell;
		}
};


/**
 * A null cell value leaves the clipboard unchanged.
 */
private static void copiarTextoCelda(String texto) {
		// The clipboard is touched only when there is text, so a copy from a blank value keeps the
		// previous clipboard contents.
		if (texto != null) {

				// setContent replaces everything on the system clipboard with this single
				// plain-string entry.
				Clipboard clipboard = Clipboard.getSystemClipboard();
				ClipboardContent content = new ClipboardContent();
				content.putString(texto);
				clipboard.setContent(content);
		}
}



/**
 * Builds an empty response and runs it through the normal conversion so the table and pager go
 * through the same path as a real load; with no records no totals row is added.
 */
public void limpiarAjustPostND() throws Exception {
		// Used from initialize to show an empty table before any period is known; it makes no
		// service call.
		try {
				// Only the records list is set; with no records, the totals are never read.
				ListaAjustePosteriorNDResponse response = ListaAjustePosteriorNDResponse.builder()	
				                .registros(new ArrayList<>()).build();		
				List<AjustesPosterioresAPSIRERNoDomiProperty> lista = dataAjustePosteriorND(response);
				// lista.size() is 0 here, so the label reads "del 0 al 0 de un total de 0" and the
				// pager is hidden.
				initPaginadorAjustePosterioresND(0, lista.size());
				fillTableRegistro(lista);
		} catch (ExceptionSIRE e) {
				LOGGER.error(e.getCod());	
		}
}




/**
 * The tooltips go on the content nodes of the custom menu items, because those nodes are what the
 * user hovers over.
 */
private void addToolTip() {
	try {
			// The texts state the separator of each format, matching the 0 and 1 codes passed to
			// exportarArchivoND.
			Utilitario.addToolTip(crearArchivoTxt.getContent(),
					"Archivo plano, separado por palotes");
			Utilitario.addToolTip(crearArchivoCsv.getContent(),
					"Archivo plano, separado por comas");
	} catch (Exception e) {
			LOGGER.error("Error al mostrar detalle:", e);
	}
}



/**
 * Fills cboMostrar with the page-size options from Utilitario; a failure is logged, the combo
 * stays unfilled, and later queries fail when they read its selection.
 */
private void cargarCombosAjustePosteriorND() {
	try {
			Utilitario.poblarComboMostrar(cboMostrar, Utilitario.listaMostrar());
	} catch (Exception e) {
			LOGGER.error("ERROR AL OBTENER PARAMETROS: ", e);
	}
}

/**
 * Requests a server-side export and shows the generated ticket number; the file is produced
 * asynchronously and checked later through the ticket status.
 */
private void exportarArchivoND(int codTipoArchivo) {
	// Unlike the queries, the export takes no page or page size, so the request is not limited to
	// the page shown in the table.
	try {
			String numRuc = IntegradorDesktopApp.numRuc;
			String perTributario = periodoSeleccionado;
			String codLibro = "080500";
			// The origin code marks the request as sent from the desktop client.
			String codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString();
			String indTipoAjustePosterior = "2";
			// A null ticket from the facade makes the message call throw, and the catch only
			// prints the stack trace.
			Ticket ticket = ajusPostSireNoDomFacade.exportarCP(numRuc, perTributario, codLibro, codOrigenEnvio, codTipoArchivo,indTipoAjustePosterior);
			// The alert uses the scene of the main controller's user label, so that controller
			// must be loaded before an export is requested.
			Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
											"MENSAJE DE CONFIRMACI\u00d3N", null,
											String.format("El n\u00famero de ticket generado es %s, por \nfavor verificar que el estado de ticket sea diferente a \n\"En proceso\".\nPuede consultar el ticket a trav\u00e9s de la sub opci\u00f3n Estado de \nenv\u00edo de Ticket RCE de la opci\u00f3n Consultas y Descargas,\nde la pesta\u00f1a Informaci\u00f3n de Gesti\u00f3n",
											ticket.getNumTicket()));
	} catch (Exception e) {
			e.printStackTrace();
	}
}

/**
 * Must run after the FXML fields are injected, since it sets the cell factory on every column.
 */
public void ColorNegroText() {
	// All forty-four columns get the same renderer, so a new column must be added to this list as
	// well as to conexionTablaAjustePosteriorND.
	colFechaEmision.setCellFactory(TEXTO_NEGRO_COLOR);
	colTipoCPDoc.setCellFactory(TEXTO_NEGRO_COLOR);
	colSerieCP.setCellFactory(TEXTO_NEGRO_COLOR);
	colNroCP.setCellFactory(TEXTO_NEGRO_COLOR);
	colValAdq.setCellFactory(TEXTO_NEGRO_COLOR);
	colOtros.setCellFactory(TEXTO_NEGRO_COLOR);
	colTotalCP.setCellFactory(TEXTO_NEGRO_COLOR);
	colTipoCPCF.setCellFactory(TEXTO_NEGRO_COLOR);
	colSerieCPCF.setCellFactory(TEXTO_NEGRO_COLOR);
	colAnio.setCellFactory(TEXTO_NEGRO_COLOR);
	colNroCPoDocCF.setCellFactory(TEXTO_NEGRO_COLOR);
	colMontoRet.setCellFactory(TEXTO_NEGRO_COLOR);
	colMoneda.setCellFactory(TEXTO_NEGRO_COLOR);
	colTipoCambio.setCellFactory(TEXTO_NEGRO_COLOR);
	colPais.setCellFactory(TEXTO_NEGRO_COLOR);
	colApeNombSujeto.setCellFactory(TEXTO_NEGRO_COLOR);
	colDomicilio.setCellFactory(TEXTO_NEGRO_COLOR);
	colIDSujeto.setCellFactory(TEXTO_NEGRO_COLOR);
	colIDBeneficiario.setCellFactory(TEXTO_NEGRO_COLOR);
	colApeNombBeneficiario.setCellFactory(TEXTO_NEGRO_COLOR);
	colPaisBeneficiario.setCellFactory(TEXTO_NEGRO_COLOR);
	colVinculo.setCellFactory(TEXTO_NEGRO_COLOR);
	colRtaBruta.setCellFactory(TEXTO_NEGRO_COLOR);
	colDeducCosto.setCellFactory(TEXTO_NEGRO_COLOR);
	colRtaNeta.setCellFactory(TEXTO_NEGRO_COLOR);
	colTasa.setCellFactory(TEXTO_NEGRO_COLOR);
	colImpto.setCellFactory(TEXTO_NEGRO_COLOR);
	colConvenio.setCellFactory(TEXTO_NEGRO_COLOR);
	colExon.setCellFactory(TEXTO_NEGRO_COLOR);
	colTipoRta.setCellFactory(TEXTO_NEGRO_COLOR);
	colModServ.setCellFactory(TEXTO_NEGRO_COLOR);
	colArt76.setCellFactory(TEXTO_NEGRO_COLOR);
	colCarOrig.setCellFactory(TEXTO_NEGRO_COLOR);
	colCarSunat.setCellFactory(TEXTO_NEGRO_COLOR);
	colCLU01.setCellFactory(TEXTO_NEGRO_COLOR);
	colCLU02.setCellFactory(TEXTO_NEGRO_COLOR);
	colCLU03.setCellFactory(TEXTO_NEGRO_COLOR);
	colCLU04.setCellFactory(TEXTO_NEGRO_COLOR);
	colCLU05.setCellFactory(TEXTO_NEGRO_COLOR);
	colCLU06.setCellFactory(TEXTO_NEGRO_COLOR);
	colCLU07.setCellFactory(TEXTO_NEGRO_COLOR);
	colCLU08.setCellFactory(TEXTO_NEGRO_COLOR);
	colCLU09.setCellFactory(TEXTO_NEGRO_COLOR);
	colCLU10.setCellFactory(TEXTO_NEGRO_COLOR);
}
	

}
