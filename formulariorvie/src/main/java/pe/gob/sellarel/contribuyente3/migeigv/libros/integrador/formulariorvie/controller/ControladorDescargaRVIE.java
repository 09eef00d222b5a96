/*
 * JavaFX controller that shows one RUC's RVIE sales records for the period held in
 * ConstantesFormulario.REGISTRO_RVIE as a paged, read-only table, and asks for a consolidated TXT
 * report as a ticket. initialize wires the buttons and calls iniEvent, which sets up the columns,
 * the paginator and its listener, then loads page 0. fillTable fetches one page through
 * DescargaRVIEFacade, rebuilds the paginator from the server's total and replaces the table rows.
 * Any later page change in the paginator reloads the table through the listener. The back button
 * swaps the content of the shared tab back to the download-registry view.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DescargaRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.DescargaRVIEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.DescargaRVIEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorDescargaRVIE extends ControladorFormularioMIGE {

 /**
  * Dispatcher singleton shared across the application's screens; it holds this controller and
  * gives access to the tab controller used when navigating back.
  */
 ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
 private DescargaRVIEFacade descargaRVIEFacade = DescargaRVIEFacade.getInstance();
 public static final String EXTENSION_ARCHIVO = "txt";
 public static final String ALERTA_TITULO_MENU_ALERTA = "MENSAJE DE ALERTA";
 int CASO = 0;
 public static String COD_PROCESO_DESCARGA_CONSOLIDADA = "23"; // Descarga Registro Consolidado

 /**
  * Created with each controller instance but not referenced by any method shown here.
  */
 OpenModal openM = new OpenModal();

 @FXML
 private Button btnRegresar;

 @FXML
 private ComboBox<ComboItem> cbTipoDocumento;

 @FXML
 private Pagination paginador;

 @FXML
 private Button btnDescargar;

 @FXML
 Button btnRechazo;

 @FXML
 AnchorPane panel_principal;

 @FXML
 private HBox hbSerie;

 @FXML
 private static Label labelTipo;

 @FXML
 public Label lblCantCP;

 @FXML
 private TableView<DescargaRVIEProperty> tblvDetalleDescargaRVIE;


 @FXML
 public TextField txtSerieNumero;

 @FXML
 public TextField txtNroDoc;

 @FXML
 Label lblNroRuc1;

 @FXML
 Label lblPeriodo;

 @FXML
 TableColumn<DescargaRVIEProperty, String> colValidaciones, colRuc, colId,
         colPeriodo, colCar, colCampo1, colCampo2, colCampo3,
         colCampo4, colCampo5, colCampo6, colCampo7, colCampo8, colCampo9, colCampo10,
         colCampo11, colCampo12, colCampo13, colCampo14, colCampo15, colCampo16, colCampo17,
         colCampo18, colCampo19, colCampo20, colCampo21, colCampo22, colCampo23, colCampo24,
         colCampo25, colCampo26, colCampo27, colCampo28, colCampo29, colCampo30;


 /**
  * Fixed page size used both for server requests and for the "Mostrando del X al Y" range math,
  * whatever limit callers pass.
  */
 public static final int ROWS_PER_PAGE = 20;
 /**
  * Static, so it is shared by every instance; fillTable decrements it when a page past the first
  * comes back empty, and iniEvent reads it as the first page to show.
  */
 public static int PAGE_TABLE = 0;
 public static int CASO_SINFILTRO = 0;
 public static int CASO_TIPOCP = 1;
 public static int CASO_NUMSERIE = 2;
 public static int CASO_NUMCLIENTE = 3;
 public static int CASO_TIPOCP_NUMSERIE = 4;
 public static int CASO_TIPOCP_NUMCLIENTE = 5;
 public static int CASO_NUMSERIE_NUMCLIENTE = 6;
 public static int CASO_TIPOCP_NUMCLIENTE_NUMSERIE = 7;
 public static final int UNO = 1;
 /**
  * Origin code sent to the facade both when listing records and when requesting the downloadable
  * report.
  */
 public String codOrigen ="1";
 @Override
 public void initialize(URL location, ResourceBundle resources) {
     // Only the first instance to initialize is registered, so a later instance does not replace
     // an earlier one in the dispatcher.
     if(controllers.getControladorDescargaRVIE() == null){
        controllers.setControladorDescargaRVIE(this);
    }
     btnRegresar.setOnAction((event)->backStackDescargaRegistro());
     btnDescargar.setOnAction((event)-> descargarReporteConsolidado());
     // Buttons are wired before iniEvent runs, so they respond even if the first data load fails
     // and is only logged.
     iniEvent();
 }


 public void iniEvent() {
     // The order matters: columns need their factories before rows are added, and the listener
     // must be attached before fillTable moves the page index.
     configureCollumns();
     // Called with totalFilas set to the page size, giving one page and a placeholder label; the
     // next three lines then hide the paginator and blank the label until fillTable sets real
     // values.
     initPaginator(PAGE_TABLE, ROWS_PER_PAGE);
     initListenerPaginator();
     paginador.setPageCount(1);
     paginador.setVisible(false);
     lblCantCP.setText("");
     fillTable(0,ROWS_PER_PAGE);
 }


 /**
  * Computes the 1-based display range from a 0-based page index; for example, page 2 with 45 rows
  * gives inicio 41, acumulado 60, fin 45 and ceil(45/20) = 3 pages. With 0 rows it gives inicio 0,
  * fin 0 and 0 pages, and the paginator is hidden.
  */
 public void initPaginator(int paginaActual, int totalFilas) {
     int filas = totalFilas;
     int inicio =  (totalFilas == 0)? totalFilas :((paginaActual * ROWS_PER_PAGE) + UNO);
     int acumulado = ((paginaActual + UNO) * ROWS_PER_PAGE);
     int fin = (acumulado <= totalFilas) ? acumulado : totalFilas;
     int totalPage = (int) Math.ceil(filas * 1.0 / ROWS_PER_PAGE);
     paginador.setPageCount(totalPage);
     // When called from the page listener, the index already equals paginaActual, so the listener
     // does not fire again and the reload does not recurse.
     paginador.setCurrentPageIndex(paginaActual);
     lblCantCP.setText(String.format("Mostrando del %s al %s de un total %s registro(s)", inicio, fin, filas));
     if(filas > 0){
         paginador.setVisible(true);
     }else{
         paginador.setVisible(false);
     }
 }


 private void configureCollumns() {
     // A null selection model means rows cannot be selected.
     tblvDetalleDescargaRVIE.setSelectionModel(null);
     colRuc.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getRuc()));
     colId.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getId()));
     colPeriodo.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getPerPeriodoTributario()));
     colCar.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getCodCar()));
     colCampo1.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getFecEmision()));
     colCampo2.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getFecVencPag()));
     colCampo3.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getCodTipoCDP()));
     colCampo4.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getNumSerieCDP()));
     colCampo5.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getNumCDP()));
     colCampo6.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getNumCDPRangoFinal()));
     colCampo7.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getCodTipoDocIdentidad()));
     colCampo8.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getNumDocIdentidad()));
     colCampo9.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getNomRazonSocialCliente()));
     // Amounts arrive as strings, are parsed to Double and are shown with two decimals in the
     // default locale; for example "1234.5" becomes "1234.50". A null or non-numeric string in
     // these unguarded columns throws when the cell is rendered.
     colCampo10.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f", new Double(cellData.getValue().getMtoValFactExpo()))));
     colCampo11.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f", new Double(cellData.getValue().getMtoBIGravada()))));
     colCampo12.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f", new Double(cellData.getValue().getMtoDsctoBI()))));
     colCampo13.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f", new Double(cellData.getValue().getMtoIGV()))));
     colCampo14.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f", new Double(cellData.getValue().getMtoDsctoIGV()))));
     colCampo15.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f", new Double(cellData.getValue().getMtoExonerado()))));
     colCampo16.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f", new Double(cellData.getValue().getMtoInafecto()))));
     colCampo17.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f", new Double(cellData.getValue().getMtoISC()))));
     colCampo18.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f", new Double(cellData.getValue().getMtoBIIvap()))));
     colCampo19.setCellValueFactory(cellData -> new SimpleObjectProperty(String.format("%.2f", new Double(cellData.getValue().getMtoIvap()))));
     // Only the bag tax, other taxes and total columns check for null; they show an empty cell
     // instead of throwing.
     colCampo20.setCellValueFactory(cellData -> new SimpleObjectProperty(( cellData.getValue().getMtoIcbp() != null) ? String.format("%.2f", new Double(cellData.getValue().getMtoIcbp())) : ""));
     colCampo21.setCellValueFactory(cellData -> new SimpleObjectProperty((cellData.getValue().getMtoOtrosTrib() != null) ? String.format("%.2f", new Double(cellData.getValue().getMtoOtrosTrib())) : ""));
     colCampo22.setCellValueFactory(cellData -> new SimpleObjectProperty((cellData.getValue().getMtoTotalCP() != null) ? String.format("%.2f", new Double(cellData.getValue().getMtoTotalCP())) : ""));
     colCampo23.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getCodMoneda()));
     // The exchange rate also treats an empty string as missing and is shown with three decimals;
     // for example "3.7" becomes "3.700".
     colCampo24.setCellValueFactory(cellData -> new SimpleObjectProperty((cellData.getValue().getMtoTipoCambio() != null && !cellData.getValue().getMtoTipoCambio().isEmpty()) ? String.format("%.3f", new Double(cellData.getValue().getMtoTipoCambio())) : ""));
     colCampo25.setCellValueFactory(cellData -> new SimpleObjectProperty((cellData.getValue().getFecEmisionMod())));
     colCampo26.setCellValueFactory(cellData -> new SimpleObjectProperty((cellData.getValue().getCodTipoCDPMod())));
     colCampo27.setCellValueFactory(cellData -> new SimpleObjectProperty((cellData.getValue().getNumSerieCDPMod())));
     colCampo28.setCellValueFactory(cellData -> new SimpleObjectProperty((cellData.getValue().getNumCDPMod())));
     colCampo29.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getCodTipoMotivoNota()));
    colCampo30.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getCodIdProyecto()));
 }


 /**
  * Loads page pag, counted from zero. The request size always comes from
  * listarReporteDescargaRVIE's use of ROWS_PER_PAGE. Any exception, whether from the facade or
  * from mapping a record, is logged and leaves the previous rows in the table.
  */
 public void fillTable(int pag, int limit) {
     try {
         DescargaRVIE descargaRVIE = listarReporteDescargaRVIE(pag, limit);
         List<DescargaRVIE.Registro> listRegistro = descargaRVIE.getRegistros();
         Paginacion paginacion = descargaRVIE.getPaginacion();
         // The paginator is rebuilt from the server's total on every load, so the page count
         // follows changes in the data between requests.
         initPaginator(pag, paginacion.getTotalRegistros());
         if((pag>0) && (listRegistro.isEmpty())){
             PAGE_TABLE--;
         }
         List<DescargaRVIEProperty> listaFinal = new ArrayList();
         lblNroRuc1.setText(IntegradorDesktopApp.numRuc);
         lblPeriodo.setText(ConstantesFormulario.REGISTRO_RVIE.getValPeriodo());
         listRegistro.forEach((data) -> {
             // Expects the tax period as six leading characters YYYYMM; for example "202401"
             // becomes "2024-01". A shorter value throws and aborts the whole page.
             String formatPeriodo = data.getPerTributario().substring(0,4).concat("-").concat(data.getPerTributario().substring(4,6));
             // Most amounts are converted with toString without a null check, so a null there
             // aborts the whole page load; the bag tax, other taxes, total and exchange rate pass
             // null through, and the FOB and free-operation amounts fall back to an empty string.
             listaFinal.add(new DescargaRVIEProperty(data.getNumRuc(),data.getNomRazonSocial(),formatPeriodo,data.getCodCar()
                     ,data.getFecEmision(),data.getFecVencPag(), data.getCodTipoCDP(),data.getNumSerieCDP(),data.getNumCDP(),data.getNumCDPRangoFinal()
                     ,data.getCodTipoDocIdentidad(),data.getNumDocIdentidad(),data.getNomRazonSocialCliente(),data.getMtoValFactExpo().toString(),data.getMtoBIGravada().toString()
                     ,data.getMtoDsctoBI().toString(),data.getMtoIGV().toString(),data.getMtoDsctoIGV().toString(),data.getMtoExonerado().toString(),data.getMtoInafecto().toString(),data.getMtoISC().toString(),data.getMtoBIIvap().toString()
                     ,data.getMtoIvap().toString(),(data.getMtoIcbp()==null)?null:data.getMtoIcbp().toString(),(data.getMtoOtrosTrib()==null)?null:data.getMtoOtrosTrib().toString(),(data.getMtoTotalCP()==null)?null:data.getMtoTotalCP().toString(),data.getCodMoneda(),(data.getMtoTipoCambio()==null)?null:data.getMtoTipoCambio().toString()
                     ,validaListaVaciaDocumentoMod(data.getDocumentoMod()) ? "" : data.getDocumentoMod().get(0).getFecEmisionMod()
                     ,validaListaVaciaDocumentoMod(data.getDocumentoMod()) ? "" : data.getDocumentoMod().get(0).getCodTipoCDPMod()
                     ,validaListaVaciaDocumentoMod(data.getDocumentoMod()) ? "" : data.getDocumentoMod().get(0).getNumSerieCDPMod()
                     ,validaListaVaciaDocumentoMod(data.getDocumentoMod()) ? "" : data.getDocumentoMod().get(0).getNumCDPMod(),data.getCodTipoMotivoNota(),data.getCodIdProyecto(),data.getCodEstadoComprobante(),(data.getMtoValorFob()==null)?"":data.getMtoValorFob().toString(),
                     (data.getMtoValorOpGratuitas()==null)?"":data.getMtoValorOpGratuitas().toString(),data.getIndTipoOperacion(),data.getNumCDPAsocDam(),data.getDesCampoLibre1()));
         });
         // Rows are replaced only after every record has mapped, so a failure midway leaves the
         // old page intact instead of a partial one.
         tblvDetalleDescargaRVIE.getItems().clear();
         tblvDetalleDescargaRVIE.getItems().addAll(listaFinal);
         tblvDetalleDescargaRVIE.refresh();
     } catch (Exception e) {
         LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);
         e.printStackTrace();
     }
 }

  /**
   * Passes the RVIE period with its dashes removed, for example "2024-01" as "202401", in both
   * trailing arguments. The page index goes through unchanged and the page size is always
   * ROWS_PER_PAGE.
   */
  protected DescargaRVIE listarReporteDescargaRVIE(int pag, int limit) throws Exception {
     return descargaRVIEFacade.DescargaRVIE(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO , pag, ROWS_PER_PAGE,
             codOrigen, ConstantesFormulario.REGISTRO_RVIE.getPeriodo().replace("-", "").trim(),
             ConstantesFormulario.REGISTRO_RVIE.getPeriodo().replace("-", "").trim());
 }

 /**
  * Treats null and empty alike; fillTable relies on this before reading element 0, so only the
  * first modified document of a record is ever shown.
  */
 public static boolean validaListaVaciaDocumentoMod(List<DescargaRVIE.DocumentoMod> lista) {
     if (lista == null || lista.isEmpty()) return true;
     else return false;
 }

 public void initListenerPaginator() {
     // The new index is zero-based and is passed straight to fillTable as the page number.
     paginador.currentPageIndexProperty().addListener((ChangeListener) (observable, oldValue, newValue) -> {
         fillTable(((Number) newValue).intValue(), ROWS_PER_PAGE);
     });
 }

 public void descargarReporteConsolidado(){
     try {
         ControllerFactory.getControladorSeleccion();
         // Server mode first asks whether the report can be generated; a codHabilitado of "0"
         // means a report already exists, and no new ticket is requested.
         if(ControladorSeleccionEntorno.SERVIDOR){
             Map<String, Object> datos = descargaRVIEFacade.generarReporteLibro(Utilitario.obtenerUsuarioBean().getNumRUC(), ConstantesFormulario.REGISTRO_RVIE.getPeriodo().replace("-", "").trim(), COD_PROCESO_DESCARGA_CONSOLIDADA, ConstantesFormulario.COD_TIPO_ARCHIVO_TXT);
                 // A map without codHabilitado throws a NullPointerException here, which the outer
                 // catch only prints, so the user sees no message.
                 if(datos.get("codHabilitado").equals("0")) {
                    Utilitario.mostrarMensajeAlerta(btnDescargar.getScene(), "TICKET", null, "Reporte ya fue generado y puede descargarlo en la opción consulta de estados de ticket");
                } else {
                    // The second facade call also sends codOrigen and yields the ticket number
                    // that is shown to the user.
                    datos = descargaRVIEFacade.generarReporteLibroDescargar(Utilitario.obtenerUsuarioBean().getNumRUC(), ConstantesFormulario.REGISTRO_RVIE.getPeriodo().replace("-", "").trim(), COD_PROCESO_DESCARGA_CONSOLIDADA, ConstantesFormulario.COD_TIPO_ARCHIVO_TXT, codOrigen);
                    String numTicket = datos.get("numTicket").toString();
                    // The literal {numeroTicket} placeholder in the message is replaced with the
                    // returned ticket number.
                    Utilitario.mostrarMensajeAlerta(btnDescargar.getScene(), "ERROR", null, "Se ha generado un ticket para realizar la exportación. El número de ticket generado es {numeroTicket}, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE".replace("{numeroTicket}", numTicket));
                }
         }else {
             // Outside server mode, the ticket number is read directly from generarReporteLibro's
             // result without checking codHabilitado.
             Map<String, Object> datos = descargaRVIEFacade.generarReporteLibro(Utilitario.obtenerUsuarioBean().getNumRUC(), ConstantesFormulario.REGISTRO_RVIE.getPeriodo().replace("-", "").trim(), COD_PROCESO_DESCARGA_CONSOLIDADA, ConstantesFormulario.COD_TIPO_ARCHIVO_TXT);
             String numTicket = datos.get("numTicket").toString();
             Utilitario.mostrarMensajeAlerta(btnDescargar.getScene(), "ERROR", null, "Se ha generado un ticket para realizar la exportación. El número de ticket generado es {numeroTicket}, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE".replace("{numeroTicket}", numTicket));
         }
     }catch (Exception e){
         // Failures are only printed to the console; no alert is shown.
         e.printStackTrace();
     }
 }


 /**
  * Navigates back by reusing the registry view from ContenedorVistasSire. It resets the view's
  * periods, clears its table and reruns its initial search before showing it.
  */
 private void backStackDescargaRegistro() {
     try {
         FXMLArchivo<ControladorDescargaRegistroRVIE> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorDescargaRegistroRVIE.class, RutasFormulario.PATH_DESCARGA_REGISTRO);
         fxml.getController().inicializarValorPeriodos();
         fxml.getController().limpiarTabla();
         fxml.getController().buscarInitTab();
         // Pinning all four anchors at 0.0 makes the reused root fill the tab's whole area.
         AnchorPane panel = (AnchorPane) fxml.getRoot();
         AnchorPane.setBottomAnchor(panel, 0.0);
         AnchorPane.setTopAnchor(panel, 0.0);
         AnchorPane.setLeftAnchor(panel, 0.0);
         AnchorPane.setRightAnchor(panel, 0.0);
         // Replaces the content of the shared consultation tab, so this screen is no longer
         // displayed but its controller stays registered in the dispatcher.
         controllers.getControladorTabInformacionGestion().tabConsultaDescarga.setContent(panel);
     } catch (Exception e) {
         LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
         e.printStackTrace();
     }
 }

}
