/*
 * Drives a JavaFX screen with two switchable panels, one for the purchase register (RC) and one
 * for non-domiciled records (ND), each showing a paged table of posterior adjustments fetched
 * through a facade. initialize wires cell styling, value factories, buttons, combos and
 * paginators. A radio toggle, page change or rows-per-page change leads to poblarData or pageNext,
 * which query the facade and map each record to a property row plus a trailing totals row, then
 * size the paginator and set the buttons. The mapping methods write the load-type and sent fields
 * that habilitarBotonesRC/ND read, so mapping must precede initPaginatorRC/ND. Row checkboxes set
 * each row's editarEliminar flag, which the delete logic filters on.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.util.ArrayList;
import java.util.List;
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
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarAjustesPostRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IControlProcesoAjusteRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjusPostSireNoDomFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjusPostSireRCFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPSIRERCProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPSIRERNoDomiProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;
import javafx.event.ActionEvent;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableCell;
import javafx.util.Callback;
import java.net.URL;
import java.util.ResourceBundle;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Insets;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import java.math.BigDecimal;
import java.math.RoundingMode;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.AjustesPostEnviadoRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ControlProcesosAPRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.LisFaseAPRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import java.util.stream.Collectors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleAjustesRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarAjustesPosterioresRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import javafx.scene.control.Toggle;

/**
 * Controller for the screen of posterior adjustments (AP) in the SIRE purchase
 * and non-domiciled registers.
 */
public class ControladorAjustesPosterioresAP_SIRE extends ControladorFormularioMIGE_RCE
	{
		/**
		 * Log4j logger; the paging listeners, the row mappers and the delete and export methods
		 * log failures here, some before rethrowing and some instead of rethrowing.
		 */
		private static final Logger LOGGER = Logger.getLogger(ControladorAjustesPosterioresAP_SIRE.class);
		
		/**
		 * Singleton facade for every RC panel call shown here: page query, detected events, send,
		 * export and delete.
		 */
		private AjusPostSireRCFacade ajusPostSireRCFacade = AjusPostSireRCFacade.getInstance();
		/**
		 * Singleton facade for the ND panel's page query, send (registrarAjustesPosterioresRCND),
		 * export and delete.
		 */
		private AjusPostSireNoDomFacade ajusPostSireNoDomFacade = AjusPostSireNoDomFacade.getInstance();
		/**
		 * Read in cargarAjustesPosteriores for the active phase; a load is refused unless that
		 * phase is "6".
		 */
		private GeneralFacade generalFacade = GeneralFacade.getInstance();
		private IControlProcesoAjusteRCEDAO ctrlProcAjuste = PersistenciaFactory.crearControlProcesoAjusteRCEDAO();
		/**
		 * Reads the latest header situation per book code in cargarAjustesPosteriores; a situation
		 * of "1" blocks a new load.
		 */
		private IAjustePosteriorRCEDAO ajustePosteriorRCEDAO = PersistenciaFactory.crearAjustePosteriorRCEDAO();
		/**
		 * Shared registry of controllers. initialize registers this instance there if none is
		 * registered yet, and the button handlers reach other screens (events, load form, summary,
		 * generator tab) through it.
		 */
		private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
		
		/**
		 * RC panel container; mostrarRC and realizarCambios give it 450 px and collapse the ND
		 * panel to 0 px.
		 */
		@FXML
		public VBox vbRC;
		
		/**
		 * ND panel container; mostrarNoDomiciliado gives it 450 px and collapses the RC panel to 0
		 * px.
		 */
		@FXML
		public VBox vbNoDomiciliado;
		
		/**
		 * Button row of the RC panel; when not in server mode initialize removes the events button
		 * from it.
		 */
		@FXML
		public HBox hbListButton;
		
		/**
		 * Radio for the RC panel; seleccionarRC selects it programmatically and realizarCambios
		 * tests it first.
		 */
		@FXML
		public RadioButton rbAP_SIRE_RC;
		
		/**
		 * Radio for the ND panel; realizarCambios shows the ND panel when it is the selected one.
		 */
		@FXML
		public RadioButton rbAP_SIRE_ND;
		
		/**
		 * Toggle group of the two radios; its listener in initialize picks the panel by the
		 * selected radio's text, comparing it against "APSIRERC".
		 */
		@FXML
		public ToggleGroup grupoAP_SIRE;

		/**
		 * Rows-per-page choice for the RC table; the selected ComboItem's value is parsed as an
		 * int into ROWS_PER_PAGINA before every RC query.
		 */
		@FXML
		private ComboBox<ComboItem> cboMostrarRC;

		/**
		 * Rows-per-page choice for the ND table, read the same way before every ND query.
		 */
		@FXML
		private ComboBox<ComboItem> cboMostrar;

		/**
		 * RC page selector; initPaginatorRC sets its page count and index, and a change of index
		 * triggers pageNextRC through the listener in initialize.
		 */
		@FXML
		private Pagination paginadorRC;

		/**
		 * ND page selector, driven by initPaginatorND and feeding pageNextND.
		 */
		@FXML
		private Pagination paginadorND;

		/**
		 * Shows the from/to/total range text computed in initPaginatorRC.
		 */
		@FXML
		private Label lblCantCP_RC;

		/**
		 * ND counterpart of the range label, filled by initPaginatorND.
		 */
		@FXML
		private Label lblCantCP;

		/**
		 * RC export menu; enableButton enables it at start-up, and its text and csv items pass
		 * codes 0 and 1 to exportarArchivo.
		 */
		@FXML
		private MenuButton btnExportarRC;

		/**
		 * ND export menu, enabled the same way; its items pass 0 and 1 to exportarArchivoND.
		 */
		@FXML
		private MenuButton btnExportar;

		/**
		 * Header select-all box for the RC table; habilitarBotonesRC enables it only when rows
		 * exist, nothing was sent and the load type is not "1".
		 */
		@FXML
		private CheckBox colSelecTodosRCE;
		
		/**
		 * Header select-all box for the ND table; initPaginatorND disables it when there are no
		 * rows and habilitarBotonesND may change it again.
		 */
		@FXML
		private CheckBox colSelecTodosND;

		/**
		 * Menu item whose action calls exportarArchivo(0); addToolTip attaches a description to
		 * its content node, so the item must have content.
		 */
		@FXML
		private CustomMenuItem crearArchivoTxtRC;

		/**
		 * Menu item whose action calls exportarArchivo(1), the comma-separated export.
		 */
		@FXML
		private CustomMenuItem crearArchivoCsvRC;

		/**
		 * ND text export item, wired to exportarArchivoND(0).
		 */
		@FXML
		private CustomMenuItem crearArchivoTxtNoDomi;

		/**
		 * ND comma-separated export item, wired to exportarArchivoND(1).
		 */
		@FXML
		private CustomMenuItem crearArchivoCsvNoDomi;

		/**
		 * RC table; configureColumnsRce sets its selection model to null, so rows are chosen only
		 * through the checkbox column.
		 */
		@FXML
		private TableView<AjustesPosterioresAPSIRERCProperty> tblvDetalleAjustPostAP_RC;

		/**
		 * Checkbox column of the RC table; initialize sets its value factory after
		 * configureColumnsRce does, so the factory from initialize is the one in effect.
		 */
		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, CheckBox> colSeleccionar_RC;

		/**
		 * ND table; like the RC table it has no selection model once
		 * configColumnsAjustePosteriorND has run.
		 */
		@FXML
		private TableView<AjustesPosterioresAPSIRERNoDomiProperty> tblvDetalleAjustPostAPNoDomiciliado;

		/**
		 * ND checkbox column; its effective value factory is also the one set later in initialize.
		 */
		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, CheckBox> colSeleccionar;

		/**
		 * First of the RC data columns; each is bound in configureColumnsRce and styled in
		 * colorColumnasRC.
		 */
		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colFecEmision_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colFecVctoPago_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTipoCPDoc_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colSerieCDP_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colAnio_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colNroIni_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colNroFinal_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTipoDocIdent_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colNroDocIdent_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colApeNombRazonSocial_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colBIGravadoDG_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIgvIpmDG_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colBIGravadoDGNG_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIgvIpmDGNG_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colBIGravadoDNG_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIgvIpmDNG_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colValorAdqNG_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colISC_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colICBPER_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colOtrosTrib_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTotalCP_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colMoneda_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTipoCambio_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colFecEmisionDocModif_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTipoCPModif_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colSerieCPModif_RC;
		
		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCodDAMDSI_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colNroCPModif_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colClasifBssSss_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIDProyOperadParticipes_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colPorcPart_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIMB_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCAROrigIndEoI_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colDetraccion_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTipoNota_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colEstComp_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIncal_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCARSUNAT_RC;

		/**
		 * Free-field columns 1 to 39 of the RC table, each bound to the matching getdesCampoLibreN
		 * getter and centred.
		 */
		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU1_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU2_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU3_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU4_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU5_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU6_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU7_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU8_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU9_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU10_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU11_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU12_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU13_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU14_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU15_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU16_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU17_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU18_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU19_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU20_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU21_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU22_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU23_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU24_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU25_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU26_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU27_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU28_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU29_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU30_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU31_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU32_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU33_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU34_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU35_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU36_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU37_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU38_RC;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU39_RC;

		/**
		 * First of the ND data columns, bound in configColumnsAjustePosteriorND and styled in
		 * colorCollumnsND.
		 */
		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colFecEmision;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colTipoCPDoc;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colSerieCDP;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colNroCDP;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colValAdquisiciones;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colOtros;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colTotalCP;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colTipoCPCF;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colSerieCPCF;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colAnio;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colNroCPDocCF;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colMontoRet;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colMoneda;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colTipoCambio;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colPais;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colApeNomRazonSocial;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colDomicilio;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colIdSujeto;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colIdBenef;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colApeNombRazSocialBenef;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colPaisBenef;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colVinculo;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colRtaBta;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colDeducCosto;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colRtaNeta;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colTasa;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colImpto;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colConvenio;
		
		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colExon;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colTipoRta;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colModServ;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colArt76;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCarOrig;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCARSUNAT;

		/**
		 * ND free-field columns; colCLU1 to colCLU10 read getDesCampoLibre36 to getDesCampoLibre45
		 * of the ND property, in that order.
		 */
		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU1;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU2;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU3;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU4;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU5;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU6;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU7;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU8;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU9;

		@FXML
		private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU10;

		/**
		 * The delete buttons start disabled and are enabled only by a checked row or by the
		 * select-all box.
		 */
		@FXML
		private Button btnEliminarND;

		@FXML
		private Button btnEliminarRC;

		/**
		 * Loads detected events after a confirmation; in non-server mode it is removed from the
		 * layout instead of being hidden.
		 */
		@FXML
		private Button btnMostrarEventosPosterioresRC;

		/**
		 * Load buttons open the load form through the dispatcher; habilitarBotonesRC/ND disable
		 * them once adjustments have been sent.
		 */
		@FXML
		private Button btnCargaAjustPostRC;

		@FXML
		private Button btnCargaAjustPostND;

		/**
		 * Send buttons open the summary screen; habilitarBotonesRC/ND enable them only when rows
		 * exist and nothing has been sent.
		 */
		@FXML
		private Button btnEnviarAjustPostRC;

		@FXML
		private Button btnEnviarAjustPostND;
		
		/**
		 * Rows per page, shared by both panels. Every query and the paginator arithmetic read it
		 * after it is overwritten from the active panel's combo, so a value set for one panel
		 * stays in effect for the other until that panel's combo is read again.
		 */
		int ROWS_PER_PAGINA = 10;
		
		public final static int UND = 1;
		
		int page = 0;
		
		/**
		 * Static, so it is shared by every instance of this controller; holds the last request
		 * built by procesarenviarInfoAjustesPosterioresNoDomi.
		 */
		private static RegistrarAjustesPostRequest request;
		
		/**
		 * Last process code, "APSIRERCE" for RC or "APSIRERCND" for ND; set by the row checkbox
		 * listeners and the click handlers just before they delegate.
		 */
		protected String proceso;
		
		CheckBox checkBox = new CheckBox();

		/**
		 * Rows bound to the RC table, including the trailing totals row. filtroTablaAjustPostAPRC
		 * replaces this list on each load, and the delete and enable logic filter it by
		 * editarEliminar.
		 */
		private ObservableList<AjustesPosterioresAPSIRERCProperty> ajustesPosterioresRC = FXCollections
				.observableArrayList();

		/**
		 * ND counterpart, replaced by filtroTablaAjustPostAPND;
		 * procesarenviarInfoAjustesPosterioresNoDomi treats an empty list as nothing loaded.
		 */
		private ObservableList<AjustesPosterioresAPSIRERNoDomiProperty> ajustesPosterioresNoDomi = FXCollections
				.observableArrayList();
		
		/**
		 * Opens the load-files modal in irModalCargaArchivo over a given parent node.
		 */
		OpenModal openM = new OpenModal();
		
		String indicadorINdcp = null;

		/**
		 * Rows flagged editarEliminar in the RC table; habilitarBotones and eliminarRegistro
		 * rebuild it as a new list, and eliminarRegistroRC reads it.
		 */
		private List<AjustesPosterioresAPSIRERCProperty> listaEliminarRC = new ArrayList<AjustesPosterioresAPSIRERCProperty>();
		
		/**
		 * ND counterpart of the flagged rows, read by eliminarRegistroNoDomic.
		 */
		private List<AjustesPosterioresAPSIRERNoDomiProperty> listaEliminarND = new ArrayList<AjustesPosterioresAPSIRERNoDomiProperty>();
		
		/**
		 * Load type of the last RC record mapped, or "1" when the response had no records.
		 * habilitarBotonesRC and enviarAjustesPosterioresRC read it, and the RC send is refused
		 * while it is "1".
		 */
		private String codTipoCargaRCE;

		/**
		 * Sent indicator written by the mapping methods ("0" before any record, then each record's
		 * indEnviadoAjuste) and set to "1" when ND adjustments are sent. habilitarBotonesRC calls
		 * equals on it, so a mapping must run before the first initPaginatorRC.
		 */
		private String codEnvioAjusteRCE;


	/**
	 * Load type of the last ND record mapped; habilitarBotonesND reads it only when rows exist.
	 */
	private String codTipoCargaND;

	/**
	 * Sent indicator of the last ND record mapped; it stays null until a record arrives, and
	 * habilitarBotonesND changes nothing while it is null or empty.
	 */
	private String codEnvioAjusteND;


	/**
	 * Cell factory for the ND checkbox column. A non-empty cell gets the light-blue style with the
	 * row's CheckBox as its graphic; an empty cell, whose item is null, gets the white style so
	 * blank rows under the data stay plain. The totals row has a null CheckBox, so its cell shows
	 * the colour without a box.
	 */
	public static final Callback<TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, CheckBox>,TableCell<AjustesPosterioresAPSIRERNoDomiProperty, CheckBox>> COLOR_CELESTE_CENTER_CHECKBOX 
	= new Callback<TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, CheckBox>, TableCell<AjustesPosterioresAPSIRERNoDomiProperty, CheckBox>>() {
		@Override
		public TableCell<AjustesPosterioresAPSIRERNoDomiProperty, CheckBox> call(
				TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, CheckBox> parametro) {
			TableCell<AjustesPosterioresAPSIRERNoDomiProperty, CheckBox> tableCell = 
					new TableCell<AjustesPosterioresAPSIRERNoDomiProperty, CheckBox>(){
				@Override
				protected void updateItem(CheckBox elemento, boolean vacio) {
					super.updateItem(elemento, vacio);
					// Entered for every non-empty cell and for empty cells with a null item; an
					// empty cell that still holds an item is left as it was.
					if(!vacio||elemento==null){
						setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
						setGraphic(elemento);
						if(vacio){
							setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
						}
					}
				}
			};
			return tableCell;
		}
	};


	/**
	 * Cell factory for centred ND text. Each cell owns its own context menu whose Copiar item
	 * copies the cell's text, and the menu is attached only while the cell is not empty.
	 */
	public static final Callback<TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String>,TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String>> COLOR_CELESTE_CENTER_STRING 
	= new Callback<TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String>, TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String>>() {
		@Override
		public TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String> call(
				TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> parametro) {
			TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String> tableCell = 
					new TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String>(){
				// Crear el objeto ContextMenu
				private final ContextMenu contextMenu = new ContextMenu();

				// Crear un objeto MenuItem para la acción de copia
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");

				// Constructor interno
				{
					// getItem is read when the menu item is clicked, not when the cell is built,
					// so a reused cell copies the text it shows at that moment.
					copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}
				@Override
				protected void updateItem(String elemento, boolean vacio) {
					super.updateItem(elemento, vacio);
					if(!vacio||elemento==null){
						setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
						setText(elemento);					
						setContextMenu(vacio ? null : contextMenu); // Establecer el menú contextual cuando no esté vacío
						if(vacio){
							setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
						}
					}
				}
			};
			return tableCell;
		}
	};

	/**
	 * Same as the centred factory but right-aligned, used for the ND amount columns; empty cells
	 * revert to a centred white style.
	 */
	public static final Callback<TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String>,TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String>> COLOR_CELESTE_CENTER_RIGHT_STRING 
	= new Callback<TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String>, TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String>>() {
		@Override
		public TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String> call(
				TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> parametro) {
			TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String> tableCell = 
					new TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String>(){
				// Crear el objeto ContextMenu
				private final ContextMenu contextMenu = new ContextMenu();

				// Crear un objeto MenuItem para la acción de copia
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");

				// Constructor interno
				{
					copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}
				@Override
				protected void updateItem(String elemento, boolean vacio) {
					super.updateItem(elemento, vacio);
					if(!vacio||elemento==null){
						setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
						setText(elemento);					
						setContextMenu(vacio ? null : contextMenu); // Establecer el menú contextual cuando no esté vacío
						if(vacio){
							setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
						}
					}
				}
			};
			return tableCell;
		}
	};

	/**
	 * Left-aligned variant used for the ND name columns, with the same copy menu.
	 */
	public static final Callback<TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String>,TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String>> COLOR_CELESTE_CENTER_LEFT_STRING 
	= new Callback<TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String>, TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String>>() {
		@Override
		public TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String> call(
				TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> parametro) {
			TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String> tableCell = 
					new TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String>(){
				// Crear el objeto ContextMenu
				private final ContextMenu contextMenu = new ContextMenu();

				// Crear un objeto MenuItem para la acción de copia
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");

				// Constructor interno
				{
					copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}
				@Override
				protected void updateItem(String elemento, boolean vacio) {
					super.updateItem(elemento, vacio);
					if(!vacio||elemento==null){
						setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_LEFT;");
						setText(elemento);					
						setContextMenu(vacio ? null : contextMenu); // Establecer el menú contextual cuando no esté vacío
						if(vacio){
							setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
						}
					}
				}
			};
			return tableCell;
		}
	};


	/**
	 * RC counterpart of the checkbox factory; the RC totals row also has a null CheckBox and
	 * renders as an empty coloured cell.
	 */
	public static final Callback<TableColumn<AjustesPosterioresAPSIRERCProperty, CheckBox>,TableCell<AjustesPosterioresAPSIRERCProperty, CheckBox>> COLOR_CELESTE_CENTER_CHECKBOX_RCE 
	= new Callback<TableColumn<AjustesPosterioresAPSIRERCProperty, CheckBox>, TableCell<AjustesPosterioresAPSIRERCProperty, CheckBox>>() {
		@Override
		public TableCell<AjustesPosterioresAPSIRERCProperty, CheckBox> call(
				TableColumn<AjustesPosterioresAPSIRERCProperty, CheckBox> parametro) {
			TableCell<AjustesPosterioresAPSIRERCProperty, CheckBox> tableCell = 
					new TableCell<AjustesPosterioresAPSIRERCProperty, CheckBox>(){
				@Override
				protected void updateItem(CheckBox elemento, boolean vacio) {
					super.updateItem(elemento, vacio);
					if(!vacio||elemento==null){
						setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
						setGraphic(elemento);
						if(vacio){
							setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
						}
					}
				}
			};
			return tableCell;
		}
	};

	/**
	 * Centred RC text cell with copy menu, used for most RC columns including all free fields.
	 */
	public static final Callback<TableColumn<AjustesPosterioresAPSIRERCProperty, String>,TableCell<AjustesPosterioresAPSIRERCProperty, String>> COLOR_CELESTE_STRING_CENTER 
	= new Callback<TableColumn<AjustesPosterioresAPSIRERCProperty, String>, TableCell<AjustesPosterioresAPSIRERCProperty, String>>() {
		@Override
		public TableCell<AjustesPosterioresAPSIRERCProperty, String> call(
				TableColumn<AjustesPosterioresAPSIRERCProperty, String> parametro) {
			TableCell<AjustesPosterioresAPSIRERCProperty, String> tableCell = 
					new TableCell<AjustesPosterioresAPSIRERCProperty, String>(){
				// Crear el objeto ContextMenu
				private final ContextMenu contextMenu = new ContextMenu();

				// Crear un objeto MenuItem para la acción de copia
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");
				
				// Constructor interno
				{
					copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}
				@Override
				protected void updateItem(String elemento, boolean vacio) {
					super.updateItem(elemento, vacio);
					if(!vacio||elemento==null){
						setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
						setText(elemento);					
						setContextMenu(vacio ? null : contextMenu); // Establecer el menú contextual cuando no esté vacío
						if(vacio){
							setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
						}
					}
				}
			};
			return tableCell;
		}
	};

	/**
	 * Left-aligned RC text, used for the supplier name column.
	 */
	public static final Callback<TableColumn<AjustesPosterioresAPSIRERCProperty, String>,TableCell<AjustesPosterioresAPSIRERCProperty, String>> COLOR_CELESTE_STRING_LEFT 
	= new Callback<TableColumn<AjustesPosterioresAPSIRERCProperty, String>, TableCell<AjustesPosterioresAPSIRERCProperty, String>>() {
		@Override
		public TableCell<AjustesPosterioresAPSIRERCProperty, String> call(
				TableColumn<AjustesPosterioresAPSIRERCProperty, String> parametro) {
			TableCell<AjustesPosterioresAPSIRERCProperty, String> tableCell = 
					new TableCell<AjustesPosterioresAPSIRERCProperty, String>(){
				// Crear el objeto ContextMenu
				private final ContextMenu contextMenu = new ContextMenu();

				// Crear un objeto MenuItem para la acción de copia
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");

				// Constructor interno
				{
					copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}
				@Override
				protected void updateItem(String elemento, boolean vacio) {
					super.updateItem(elemento, vacio);
					if(!vacio||elemento==null){
						setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_LEFT;");
						setText(elemento);					
						setContextMenu(vacio ? null : contextMenu); // Establecer el menú contextual cuando no esté vacío
						if(vacio){
							setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
						}
					}
				}
			};
			return tableCell;
		}
	};

	/**
	 * Right-aligned RC text, used for the RC amount columns.
	 */
	public static final Callback<TableColumn<AjustesPosterioresAPSIRERCProperty, String>,TableCell<AjustesPosterioresAPSIRERCProperty, String>> COLOR_CELESTE_STRING_RIGHT 
	= new Callback<TableColumn<AjustesPosterioresAPSIRERCProperty, String>, TableCell<AjustesPosterioresAPSIRERCProperty, String>>() {
		@Override
		public TableCell<AjustesPosterioresAPSIRERCProperty, String> call(
				TableColumn<AjustesPosterioresAPSIRERCProperty, String> parametro) {
			TableCell<AjustesPosterioresAPSIRERCProperty, String> tableCell = 
					new TableCell<AjustesPosterioresAPSIRERCProperty, String>(){
				// Crear el objeto ContextMenu
				private final ContextMenu contextMenu = new ContextMenu();

				// Crear un objeto MenuItem para la acción de copia
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");

				// Constructor interno
				{
					copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}
				@Override
				protected void updateItem(String elemento, boolean vacio) {
					super.updateItem(elemento, vacio);
					if(!vacio||elemento==null){
						setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
						setText(elemento);					
						setContextMenu(vacio ? null : contextMenu); // Establecer el menú contextual cuando no esté vacío
						if(vacio){
							setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
						}
					}
				}
			};
			return tableCell;
		}
	};


	/**
	 * Grey-background RC text cell, applied to the detraction, note type, state and incal columns
	 * so they stand apart from the light-blue ones.
	 */
	public static final Callback<TableColumn<AjustesPosterioresAPSIRERCProperty, String>,TableCell<AjustesPosterioresAPSIRERCProperty, String>> COLOR_PLOMO_STRING 
	= new Callback<TableColumn<AjustesPosterioresAPSIRERCProperty, String>, TableCell<AjustesPosterioresAPSIRERCProperty, String>>() {
		@Override
		public TableCell<AjustesPosterioresAPSIRERCProperty, String> call(
				TableColumn<AjustesPosterioresAPSIRERCProperty, String> parametro) {
			TableCell<AjustesPosterioresAPSIRERCProperty, String> tableCell = 
					new TableCell<AjustesPosterioresAPSIRERCProperty, String>(){
				// Crear el objeto ContextMenu
				private final ContextMenu contextMenu = new ContextMenu();

				// Crear un objeto MenuItem para la acción de copia
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");

				// Constructor interno
				{
					copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}
				@Override
				protected void updateItem(String elemento, boolean vacio) {
					super.updateItem(elemento, vacio);
					if(!vacio||elemento==null){
						setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #ddd; -fx-alignment: center;");
						setText(elemento);
						setContextMenu(vacio ? null : contextMenu); // Establecer el menú contextual cuando no esté vacío
						if(vacio){
							setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
						}
					}
				}
			};
			return tableCell;
		}
	};


    /**
     * Initializes the controller class.
     */
    public void initialize(URL url, ResourceBundle rb) {
        // Only the first instance is registered; a later instance leaves the registered controller
        // in place, so other screens keep calling the first one.
        if (controllers.getControladorAjustesPosterioresAP_SIRE() == null) {
            controllers.setControladorAjustesPosterioresAP_SIRE(this);
        }
        // Cell factories and value factories are installed before any data is loaded, so the first
        // rows render with styling and number formatting.
        colorCollumnsND();
        configureColumnsRce();
        configColumnsAjustePosteriorND();
        // The combos must be filled before poblarDataRC or poblarDataNoDomi run, since both read
        // the selected item's value.
        cargarCombosRC();
        colorColumnasRC();
        // The panel is chosen by the radio's label text rather than by which radio it is: text
        // "APSIRERC" loads the RC panel through seleccionarRC, and any other non-empty text shows
        // and loads the ND panel.
        grupoAP_SIRE.selectedToggleProperty().addListener((obs, oldval, newval) -> {
            String radioButton = ((RadioButton) newval).getText();
            if (!Util.isNullorEmptyString(radioButton)) {
                if (radioButton.equals("APSIRERC")) {
                    seleccionarRC();
                } else {
                    mostrarNoDomiciliado();
                }
            }
        });

        // Delegates to the events controller, first for the receptor receipt configuration and
        // then for other settings keyed by the app-wide indicadorPropio value.
        btnMostrarEventosPosterioresRC.setOnAction(e -> {
            controllers.getControladorEventosPosteriores().buscarConfiguracionReciboReceptor();
            controllers.getControladorEventosPosteriores().buscarConfiguracionOtros(IntegradorDesktopApp.indicadorPropio);
        });
        // Opens the load form with all five arguments null and fills its RC table from page 0; the
        // ND button below does the same for the form's ND table.
        btnCargaAjustPostRC.setOnAction(e -> {
            controllers.getControladorAjustPostCargaFormulario().mostrarAjustePostCargaFormulario(null, null, null, null, null);
            controllers.getControladorAjustPostCargaFormulario().poblarDataRC(0);
        });
        btnCargaAjustPostND.setOnAction(e -> {
            controllers.getControladorAjustPostCargaFormulario().mostrarAjustePostCargaFormulario(null, null, null, null, null);
            controllers.getControladorAjustPostCargaFormulario().poblarDataNoDomi(0);
        });
        // Opens the summary for "RC" and then disables its not-sent button; the ND button below
        // passes "ND".
        btnEnviarAjustPostRC.setOnAction(e -> {
            controllers.getControladorResumenAjustesPosteriores().mostrarResumenAjustesPosteriores("RC");
            controllers.getControladorResumenAjustesPosteriores().disableButtonNoEnviado();
        });
        btnEnviarAjustPostND.setOnAction(e -> {
            controllers.getControladorResumenAjustesPosteriores().mostrarResumenAjustesPosteriores("ND");
            controllers.getControladorResumenAjustesPosteriores().disableButtonNoEnviado();
        });
        // Both delete buttons go through the click handlers, which set proceso before calling
        // eliminarRegistro.
        btnEliminarRC.setOnAction(e -> {
        	onEliminarRCClicked(e);
        });
        btnEliminarND.setOnAction(e -> {
        	onEliminarNDClicked(e);
        });
        
        // Tooltips are attached to the export menu items before their actions are set.
        addToolTip();
    	
        // Export file codes: 0 produces the pipe-separated text file and 1 the comma-separated
        // file, matching the tooltips.
        crearArchivoTxtRC.setOnAction(e -> {
        	exportarArchivo(0);
        });
        
        crearArchivoCsvRC.setOnAction(e -> {
        	exportarArchivo(1);
        });
        
        crearArchivoTxtNoDomi.setOnAction(e -> {
        	exportarArchivoND(0);
        });
        
        crearArchivoCsvNoDomi.setOnAction(e -> {
        	exportarArchivoND(1);
        });
        
        // Changing the row count reloads the RC table from page 0, since the current page index
        // can be past the last page under the new size, for example index 4 of 10-row pages when
        // 50 rows leave a single page.
        cboMostrarRC.setOnAction(e -> {
            /* Cambio de cantidad de filas */
            ROWS_PER_PAGINA = Integer.parseInt(cboMostrarRC.getSelectionModel().getSelectedItem().getValor());
            try {
                poblarDataRC(0);
            } catch (Exception ex) {
                LOGGER.error("ERROR AL REALIZAR PAGINACION: ", ex);
            }
        });

        // CAMBIO SOBRE PAGINADOR ND
        cboMostrar.setOnAction(e -> {
            /* Cambio de cantidad de filas */
            ROWS_PER_PAGINA = Integer.parseInt(cboMostrar.getSelectionModel().getSelectedItem().getValor());
            try {
                poblarDataNoDomi(0);
            } catch (Exception ex) {
                LOGGER.error("ERROR AL REALIZAR PAGINACION: ", ex);
            }
        });

        //PAGINADOR RCE
        paginadorRC.currentPageIndexProperty().addListener((obs, oldval, newval) -> {
            try {
                pageNextRC(newval.intValue());
            } catch (Exception e) {
                LOGGER.error("ERROR AL REALIZAR PAGINACION: ", e);
            }
        });

        //PAGINADOR NO DOMI
        paginadorND.currentPageIndexProperty().addListener((obs, oldval, newval) -> {
            // ND page changes load through pageNextND; failures are logged the same way.
            try {
                pageNextND(newval.intValue());
            } catch (Exception e) {
                LOGGER.error("ERROR AL REALIZAR PAGINACION: ", e);
            }
        });
        
        // The header box toggles every selectable row of the RC table; the ND box below does the
        // same for its table.
        colSelecTodosRCE.setOnAction(e -> {
        	seleccionarTodoRCE();

        });
        
        colSelecTodosND.setOnAction(e -> {
        	seleccionarTodoND();
        	
        });

        // Builds a fresh CheckBox each time a cell value is requested, so the box shown is not the
        // one stored in the row. The checked state lives in the row's editarEliminar flag and is
        // restored from it on each refresh.
        colSeleccionar_RC.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<AjustesPosterioresAPSIRERCProperty, CheckBox>, ObservableValue<CheckBox>>() {

            @Override
            public ObservableValue<CheckBox> call(TableColumn.CellDataFeatures<AjustesPosterioresAPSIRERCProperty, CheckBox> param) {
                AjustesPosterioresAPSIRERCProperty data = param.getValue();
                CheckBox checkBox = new CheckBox();
                // Rows with no load type, such as the totals row whose load type is "", get an
                // invisible box; load type "1", which the mapping also forces for sent records,
                // gets a disabled box.
                if (Util.isNullorEmptyString(data.getColCodTipoCarga())) {
                    checkBox.setVisible(false);
                } else {
                    if (data.getColCodTipoCarga().equals("1")) {
                        checkBox.setDisable(true);
                    } else {
                        checkBox.setDisable(false);
                    }

                }
                checkBox.selectedProperty().setValue(data.isEditarEliminar());
                // Each toggle writes the flag back, records the RC process code and re-evaluates
                // the delete button from all flagged rows.
                checkBox.selectedProperty().addListener(new ChangeListener<Boolean>() {

                    @Override
                    public void changed(ObservableValue<? extends Boolean> ov, Boolean oldVal, Boolean newVal) {
                        data.setEditarEliminar(newVal);
                        proceso = "APSIRERCE";
                        habilitarBotones(proceso);
                       
                    }
                });
                return new SimpleObjectProperty<>(checkBox);
            }
        });

        // Same construction for the ND table, keyed on getCodTipoCarga; its listener records
        // "APSIRERCND" instead.
        colSeleccionar.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<AjustesPosterioresAPSIRERNoDomiProperty, CheckBox>, ObservableValue<CheckBox>>() {
        	
            @Override
            public ObservableValue<CheckBox> call(TableColumn.CellDataFeatures<AjustesPosterioresAPSIRERNoDomiProperty, CheckBox> param) {
                AjustesPosterioresAPSIRERNoDomiProperty data = param.getValue();
                CheckBox checkBox = new CheckBox();
                if (Util.isNullorEmptyString(data.getCodTipoCarga())) {
                    checkBox.setVisible(false);
                } else {
                    if (data.getCodTipoCarga().equals("1")) {
                        checkBox.setDisable(true);
                    } else {
                        checkBox.setDisable(false);
                    }

                }
                checkBox.selectedProperty().setValue(data.isEditarEliminar());
                checkBox.selectedProperty().addListener(new ChangeListener<Boolean>() {

                    @Override
                    public void changed(ObservableValue<? extends Boolean> ov, Boolean oldVal, Boolean newVal) {
                        data.setEditarEliminar(newVal);
                        proceso = "APSIRERCND";
                        habilitarBotones(proceso);
                       
                    }
                });
                return new SimpleObjectProperty<>(checkBox);
            }
        });
        

        // Start-up state: delete and send disabled, load and export enabled. habilitarBotonesRC/ND
        // override this after each data load.
        disableButton();
        enableButton();

    
            ControllerFactory.getControladorSeleccion();
            // In server mode the events button stays; otherwise it is removed from the row and the
            // RC delete button gets a 250 px left margin in its place.
            if (ControladorSeleccionEntorno.SERVIDOR) {
                btnMostrarEventosPosterioresRC.setVisible(true);
            } else {
                hbListButton.getChildren().remove(btnMostrarEventosPosterioresRC);
                HBox.setMargin(btnEliminarRC, new Insets(0, 0, 0, 250));
            }
        
    
       
    }


    /**
     * When a row of the ND table is selected, puts that row's Otros amount text on the system
     * clipboard.
     */
    @FXML
    private void copiarTexto() {
        AjustesPosterioresAPSIRERNoDomiProperty selectedItem = tblvDetalleAjustPostAPNoDomiciliado.getSelectionModel().getSelectedItem();
        if (selectedItem != null) {
            String selectedText = selectedItem.getColOtros();

            Clipboard clipboard = Clipboard.getSystemClipboard();
            ClipboardContent content = new ClipboardContent();
            content.putString(selectedText);
            clipboard.setContent(content);
        }
    }

    
    /**
     * Applies the header box state to every RC row that has a stored CheckBox; rows with none,
     * such as the totals row, are skipped. The editarEliminar flag matters more than the stored
     * box, since the column's value factory rebuilds the visible boxes from the flag on refresh.
     * Rows whose visible box is disabled are flagged too, as only a null CheckBox is skipped.
     */
    public void seleccionarTodoRCE() {
    	for (AjustesPosterioresAPSIRERCProperty item : tblvDetalleAjustPostAP_RC.getItems()) {
    		CheckBox checkBox = item.getColSeleccionar();
    		if (checkBox != null) {
                if (colSelecTodosRCE.isSelected()) {
                    item.setEditarEliminar(true);
                    checkBox.setSelected(true);
                } else {
                    item.setEditarEliminar(false);
                    checkBox.setSelected(false);
                }
            }
            // refresh runs once per row inside the loop; each call makes the table rebuild its
            // visible cells from the current flags.
            tblvDetalleAjustPostAP_RC.refresh(); 
    	}
		// The delete button follows the header box, not the number of flagged rows.
		if (colSelecTodosRCE.isSelected()) {
			btnEliminarRC.setDisable(false);
		}else {
			btnEliminarRC.setDisable(true);
		}
    }

    
    /**
     * Unlike the RC version, rows without a stored CheckBox are always cleared and the stored
     * boxes themselves are not touched; the visible boxes follow the flags after refresh.
     */
    public void seleccionarTodoND() {
    	for (AjustesPosterioresAPSIRERNoDomiProperty item : tblvDetalleAjustPostAPNoDomiciliado.getItems()) {
                if (item.getColSeleccionar() != null && colSelecTodosND.isSelected()) {
                    item.setEditarEliminar(true);
                } else {
                    item.setEditarEliminar(false);
                }
        	tblvDetalleAjustPostAPNoDomiciliado.refresh();
    	}
		// As on the RC side, the delete button follows the header box rather than the flagged
		// count.
		if (colSelecTodosND.isSelected()) {
			btnEliminarND.setDisable(false);
		}else {
			btnEliminarND.setDisable(true);
		}
    }


    /**
     * Disables delete and send on both panels; used at start-up before any data decides their
     * state.
     */
    public void disableButton() {
        //botonES DESHABILITADOS
        btnEliminarND.setDisable(true);
        btnEliminarRC.setDisable(true);
        btnEnviarAjustPostND.setDisable(true);
        btnEnviarAjustPostRC.setDisable(true);

    }


    /**
     * Enables load and export on both panels at start-up.
     */
    public void enableButton() {
        //BOTONES HBILITADOS
        btnCargaAjustPostRC.setDisable(false);
        btnCargaAjustPostND.setDisable(false);
        btnExportar.setDisable(false);
        btnExportarRC.setDisable(false);

    }

    
     /**
      * Selects the RC radio, shows the RC panel and loads page 0. If that radio was not selected
      * yet and its text is "APSIRERC", setSelected fires the toggle listener, which runs this
      * method again before the outer call continues.
      */
     public void seleccionarRC() {
        rbAP_SIRE_RC.setSelected(true);
        mostrarRC();
        poblarDataRC(0);
    }


    /**
     * Shows the panel whose radio is selected and does nothing when neither is selected.
     */
    public void realizarCambios() {
        if (rbAP_SIRE_RC.isSelected()) {
            // The hidden panel is collapsed to 0 px as well as made invisible, because an
            // invisible JavaFX node still takes its layout space. Here the RC data is loaded
            // before the ND panel is hidden, while mostrarRC only switches the view.
            vbRC.setVisible(true);
            vbRC.setMinHeight(450);
            vbRC.setStyle("-fx-min-height: 450px; -fx-pref-height:450px; -fx-max-height:450px;");
            poblarDataRC(0);
            vbNoDomiciliado.setVisible(false);
            vbNoDomiciliado.setMinHeight(0);
            vbNoDomiciliado.setStyle("-fx-min-height: 0px; -fx-pref-height: 0px; -fx-max-height: 0px;");

        } else if (rbAP_SIRE_ND.isSelected()) {
            mostrarNoDomiciliado();
        }
    }


    /**
     * Shows the ND panel at 450 px, loads its page 0 and collapses the RC panel to 0 px.
     */
    public void mostrarNoDomiciliado() {
        vbNoDomiciliado.setVisible(true);
        vbNoDomiciliado.setMinHeight(450);
        vbNoDomiciliado.setStyle("-fx-min-height: 450px; -fx-pref-height: 450px; -fx-max-height: 450px;");
        poblarDataNoDomi(0);
        vbRC.setVisible(false);
        vbRC.setMinHeight(0);
        vbRC.setStyle("-fx-min-height: 0px; -fx-pref-height: 0px; -fx-max-height: 0px;");
    }


    /**
     * Switches the view to RC without loading data; seleccionarRC pairs it with poblarDataRC.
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
     * Both combos get the same list of row-count options; a failure is logged and the screen
     * continues with whatever the combos hold.
     */
    private void cargarCombosRC() {
        try {
            Utilitario.poblarComboMostrar(cboMostrarRC, Utilitario.listaMostrar());
            Utilitario.poblarComboMostrar(cboMostrar, Utilitario.listaMostrar());
        } catch (Exception e) {
            LOGGER.error("ERROR AL OBTENER PARAMETROS: ", e);
        }
    }

    
    /**
     * Loads one RC page when the paginator moves. Unlike poblarDataRC it does not clear the table
     * first, so the old rows stay until the new ones replace them. The request uses type "1", book
     * "080400" and the fixed ticket argument. Exceptions are logged and rethrown to the paginator
     * listener.
     */
    private void pageNextRC(int page) throws Exception {
        try {
            ROWS_PER_PAGINA = Integer.parseInt(cboMostrarRC.getSelectionModel().getSelectedItem().getValor());
            
            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = ConstantesFormulario.PERIODO;
            String indTipoAjustePosterior = "1";
            String codLibro = "080400";
            String numTicket = "20210200000001";
            // page is zero-based, as received from the Pagination control.
            ListaAjustePosteriorRCEResponse response = ajusPostSireRCFacade.busquedaCompAjusPost(numRuc, perTributario, indTipoAjustePosterior, codLibro, numTicket, page, ROWS_PER_PAGINA);  
            List<AjustesPosterioresAPSIRERCProperty> lista = dataAjustePosteriorRCE(response);
            
            // The total comes from the response's paging data, not from the list size, because the
            // list holds one page plus a totals row.
            initPaginatorRC(page, response.getPaginacion().getTotalRegistros());
            filtroTablaAjustPostAPRC(lista);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }


    /**
     * ND counterpart using type "2" and book "080500", with the same order of mapping, paginator
     * and table fill.
     */
    private void pageNextND(int page) throws Exception {
        try {
            ROWS_PER_PAGINA = Integer.parseInt(cboMostrar.getSelectionModel().getSelectedItem().getValor());
            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = ConstantesFormulario.PERIODO;
            String indTipoAjustePosterior = "2";
            String codLibro = "080500";
                        String numTicket = "20210200000001";
            ListaAjustePosteriorNDResponse response = ajusPostSireNoDomFacade.busquedaCompAjusPostND(numRuc, perTributario, indTipoAjustePosterior, codLibro, numTicket, page, ROWS_PER_PAGINA);  
            List<AjustesPosterioresAPSIRERNoDomiProperty> lista = dataAjustePosteriorND(response);
            // As on the RC side, the record total is taken from the response, not from the mapped
            // list.
            initPaginatorND(page, response.getPaginacion().getTotalRegistros());
            filtroTablaAjustPostAPND(lista);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }


    /**
     * Computes the range label and the page count. With 10 rows per page, page index 1 and 25
     * records: inicio = 1*10+1 = 11, acumulado = 20, fin = 20 and pages = ceil(2.5) = 3; on index
     * 2, acumulado = 30 exceeds 25 so fin = 25. With 0 records inicio, fin and the page count are
     * all 0.
     */
    public void initPaginatorRC(int paginaActual, int totalFilas) {
        int filas = totalFilas;
        int inicio = (totalFilas == 0) ? totalFilas : (paginaActual * ROWS_PER_PAGINA + 1);
        int acumulado = (paginaActual + 1) * ROWS_PER_PAGINA;
        int fin = (acumulado <= totalFilas) ? acumulado : totalFilas;
        int totalPage = (int) (Math.ceil(filas * 1.0 / ROWS_PER_PAGINA));
        paginadorRC.setPageCount(totalPage);
        paginadorRC.setCurrentPageIndex(paginaActual);
        lblCantCP_RC.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
        // The button state depends on the sent and load-type fields written by the last mapping,
        // so this call assumes a mapping has already run.
        habilitarBotonesRC(filas);

    }


    /**
     * Same arithmetic as initPaginatorRC. It also hides the paginator and disables the select-all
     * box when there are no records, before habilitarBotonesND may override both.
     */
    public void initPaginatorND(int paginaActual, int totalFilas) {
        int filas = totalFilas;
        int inicio = (totalFilas == 0) ? totalFilas : (paginaActual * ROWS_PER_PAGINA + 1);
        int acumulado = (paginaActual + 1) * ROWS_PER_PAGINA;
        int fin = (acumulado <= totalFilas) ? acumulado : totalFilas;
        int totalPage = (int) (Math.ceil(filas * 1.0 / ROWS_PER_PAGINA));
        //INICIO AJUSTES POSTERIORES AP - SIRE - ND
        paginadorND.setPageCount(totalPage);
        paginadorND.setCurrentPageIndex(paginaActual);
        lblCantCP.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));

        if (filas > 0) {
            paginadorND.setVisible(true);
            colSelecTodosND.setDisable(false);
        } else {
            paginadorND.setVisible(false);
            colSelecTodosND.setDisable(true);
        }

        habilitarBotonesND(filas);

    }


    /**
     * Sets the RC controls from the last mapped record. Not sent ("0") with no rows: only load and
     * events enabled. Not sent, with rows and load type "1": send and events enabled, select-all
     * disabled. Not sent with another load type: send and select-all enabled, events disabled. Any
     * other sent value disables everything. Delete is disabled in every branch and only row
     * selection enables it.
     */
    public void habilitarBotonesRC(int filas) {
        if(codEnvioAjusteRCE.equals("0")){
            if(filas == 0){
                paginadorRC.setVisible(false);
                btnEliminarRC.setDisable(true);
                btnEnviarAjustPostRC.setDisable(true);
                btnMostrarEventosPosterioresRC.setDisable(false);
                colSelecTodosRCE.setDisable(true);
                btnCargaAjustPostRC.setDisable(false);
                btnEnviarAjustPostRC.setDisable(true);
            }else{
                if(codTipoCargaRCE.equals("1")){
                    paginadorRC.setVisible(true);
                    btnEliminarRC.setDisable(true);
                    btnEnviarAjustPostRC.setDisable(false);
                    btnMostrarEventosPosterioresRC.setDisable(false);
                    colSelecTodosRCE.setDisable(true);
                    btnCargaAjustPostRC.setDisable(false);
                    btnEnviarAjustPostRC.setDisable(false);
                }else{
                    paginadorRC.setVisible(true);
                    btnEliminarRC.setDisable(true);
                    btnEnviarAjustPostRC.setDisable(false);
                    btnMostrarEventosPosterioresRC.setDisable(true);
                    colSelecTodosRCE.setDisable(false);
                    btnCargaAjustPostRC.setDisable(false);
                    btnEnviarAjustPostRC.setDisable(false);
                }
            }
        }else{
            paginadorRC.setVisible(true);
            btnEliminarRC.setDisable(true);
            btnEnviarAjustPostRC.setDisable(true);
            btnMostrarEventosPosterioresRC.setDisable(true);
            colSelecTodosRCE.setDisable(true);
            btnCargaAjustPostRC.setDisable(true);
            btnEnviarAjustPostRC.setDisable(true);
        }
    }


    /**
     * Same states as habilitarBotonesRC without the events button. Nothing changes while
     * codEnvioAjusteND is null or empty, and any exception is printed with the controls left as
     * they were.
     */
    public void habilitarBotonesND(int filas) {
        try{
            if (!Util.isNullorEmptyString(codEnvioAjusteND)) {
                if (codEnvioAjusteND.equals("0")) {
                    if (filas == 0) {
                        paginadorND.setVisible(false);
                        btnEliminarND.setDisable(true);
                        btnEnviarAjustPostND.setDisable(true);
                        colSelecTodosND.setDisable(true);
                        btnCargaAjustPostND.setDisable(false);
                        btnEnviarAjustPostND.setDisable(true);
                    } else {
                        if (codTipoCargaND.equals("1")) {
                            paginadorND.setVisible(true);
                            btnEliminarND.setDisable(true);
                            btnEnviarAjustPostND.setDisable(false);
                            colSelecTodosND.setDisable(true);
                            btnCargaAjustPostND.setDisable(false);
                            btnEnviarAjustPostND.setDisable(false);
                        } else {
                            paginadorND.setVisible(true);
                            btnEliminarND.setDisable(true);
                            btnEnviarAjustPostND.setDisable(false);
                            colSelecTodosND.setDisable(false);
                            btnCargaAjustPostND.setDisable(false);
                            btnEnviarAjustPostND.setDisable(false);
                        }
                    }
                } else {
                    paginadorND.setVisible(true);
                    btnEliminarND.setDisable(true);
                    btnEnviarAjustPostND.setDisable(true);
                    colSelecTodosND.setDisable(true);
                    btnCargaAjustPostND.setDisable(true);
                    btnEnviarAjustPostND.setDisable(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void configureColumnsRce() {

        // With no selection model, clicks do not select rows; rows are chosen for deletion only
        // through the checkbox column.
        tblvDetalleAjustPostAP_RC.setSelectionModel(null);

        // Every column delegates to a static helper that casts the row to the RC property type and
        // wraps one getter in a SimpleObjectProperty; the amount helpers also format the value.
        colSeleccionar_RC.setCellValueFactory(cellData -> cellValueColSeleccionarRC(cellData));
        colFecEmision_RC.setCellValueFactory(cellData -> cellValueColFecEmisionRC(cellData));
        colFecVctoPago_RC.setCellValueFactory(cellData -> cellValueColFecVctoPagoRC(cellData));
        colTipoCPDoc_RC.setCellValueFactory(cellData -> cellValueColTipoCPDocRC(cellData));
        colSerieCDP_RC.setCellValueFactory(cellData -> cellValueColSerieCDPRC(cellData));
        colAnio_RC.setCellValueFactory(cellData -> cellValueColAnioRC(cellData));
        colNroIni_RC.setCellValueFactory(cellData -> cellValueColNroIniRC(cellData));
        colNroFinal_RC.setCellValueFactory(cellData -> cellValueColNroFinalRC(cellData));
        colTipoDocIdent_RC.setCellValueFactory(cellData -> cellValueColTipoDocIdentidadRC(cellData));
        colNroDocIdent_RC.setCellValueFactory(cellData -> cellValueColNroDocIdentidadRC(cellData));
        colApeNombRazonSocial_RC.setCellValueFactory(cellData -> cellValueColApeNomRazonSocialRC(cellData));
        colBIGravadoDG_RC.setCellValueFactory(cellData -> cellValueColBIGravadoDGRC(cellData));
        colIgvIpmDG_RC.setCellValueFactory(cellData -> cellValueColIgvIpmDGRC(cellData));
        colBIGravadoDGNG_RC.setCellValueFactory(cellData -> cellValueColBIGravadoDGNGRC(cellData));
        colIgvIpmDGNG_RC.setCellValueFactory(cellData -> cellValueColIgvIpmDGNGRC(cellData));
        colBIGravadoDNG_RC.setCellValueFactory(cellData -> cellValueColBIGravadoDNGRC(cellData));
        colIgvIpmDNG_RC.setCellValueFactory(cellData -> cellValueColIgvIpmDNGRC(cellData));
        colValorAdqNG_RC.setCellValueFactory(cellData -> cellValueColValorAdqNGRC(cellData));
        colISC_RC.setCellValueFactory(cellData -> cellValueColISCRC(cellData));
        colICBPER_RC.setCellValueFactory(cellData -> cellValueColICBPERRC(cellData));
        colOtrosTrib_RC.setCellValueFactory(cellData -> cellValueColOtrosTribRC(cellData));
        colTotalCP_RC.setCellValueFactory(cellData -> cellValueColTotalCPRC(cellData));
        colMoneda_RC.setCellValueFactory(cellData -> cellValueColMonedaRC(cellData));
        colTipoCambio_RC.setCellValueFactory(cellData -> cellValueColTipoCambioRC(cellData));
        colFecEmisionDocModif_RC.setCellValueFactory(cellData -> cellValueColFecEmisionDocModifRC(cellData));
        colTipoCPModif_RC.setCellValueFactory(cellData -> cellValueColTipoCPModifRC(cellData));
        colSerieCPModif_RC.setCellValueFactory(cellData -> cellValueColSerieCPModifRC(cellData));
        colCodDAMDSI_RC.setCellValueFactory(cellData -> cellValueColCodDAMDSIRC(cellData));
        colNroCPModif_RC.setCellValueFactory(cellData -> cellValueColNroCPModifRC(cellData));
        colClasifBssSss_RC.setCellValueFactory(cellData -> cellValueColClasifBssSssRC(cellData));
        colIDProyOperadParticipes_RC.setCellValueFactory(cellData -> cellValueColIDProyOperadParticipesRC(cellData));
        colPorcPart_RC.setCellValueFactory(cellData -> cellValueColPorcPartRC(cellData));
        colIMB_RC.setCellValueFactory(cellData -> cellValueColIMBRC(cellData));
        colCAROrigIndEoI_RC.setCellValueFactory(cellData -> cellValueColCAROrigIndEoIRC(cellData));
        colDetraccion_RC.setCellValueFactory(cellData -> cellValueColDetraccionRC(cellData));
        colTipoNota_RC.setCellValueFactory(cellData -> cellValueColTipoNotaRC(cellData));
        colEstComp_RC.setCellValueFactory(cellData -> cellValueColEstCompRC(cellData));
        colIncal_RC.setCellValueFactory(cellData -> cellValueColIncalRC(cellData));
        colCARSUNAT_RC.setCellValueFactory(cellData -> cellValueColCARSUNATRC(cellData));
        colCLU1_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre1RC(cellData));
        colCLU2_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre2RC(cellData));
        colCLU3_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre3RC(cellData));
        colCLU4_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre4RC(cellData));
        colCLU5_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre5RC(cellData));
        colCLU6_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre6RC(cellData));
        colCLU7_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre7RC(cellData));
        colCLU8_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre8RC(cellData));
        colCLU9_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre9RC(cellData));
        colCLU10_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre10RC(cellData));
        colCLU11_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre11RC(cellData));
        colCLU12_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre12RC(cellData));
        colCLU13_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre13RC(cellData));
        colCLU14_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre14RC(cellData));
        colCLU15_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre15RC(cellData));
        colCLU16_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre16RC(cellData));
        colCLU17_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre17RC(cellData));
        colCLU18_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre18RC(cellData));
        colCLU19_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre19RC(cellData));
        colCLU20_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre20RC(cellData));
        colCLU21_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre21RC(cellData));
        colCLU22_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre22RC(cellData));
        colCLU23_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre23RC(cellData));
        colCLU24_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre24RC(cellData));
        colCLU25_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre25RC(cellData));
        colCLU26_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre26RC(cellData));
        colCLU27_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre27RC(cellData));
        colCLU28_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre28RC(cellData));
        colCLU29_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre29RC(cellData));
        colCLU30_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre30RC(cellData));
        colCLU31_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre31RC(cellData));
        colCLU32_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre32RC(cellData));
        colCLU33_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre33RC(cellData));
        colCLU34_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre34RC(cellData));
        colCLU35_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre35RC(cellData));
        colCLU36_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre36RC(cellData));
        colCLU37_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre37RC(cellData));
        colCLU38_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre38RC(cellData));
        colCLU39_RC.setCellValueFactory(cellData -> cellValueDesCampoLibre39RC(cellData));

    }


	// Binds each column of the non-domiciled adjustments table to its cell value
	private void configColumnsAjustePosteriorND() {

		// As with the RC table, rows are picked only through the checkboxes, not by clicking the
		// row.
		tblvDetalleAjustPostAPNoDomiciliado.setSelectionModel(null);

		colSeleccionar.setCellValueFactory(cellData -> cellValueColSeleccionar(cellData));
		colFecEmision.setCellValueFactory(cellData -> cellValueColFecEmision(cellData));
		colTipoCPDoc.setCellValueFactory(cellData ->cellValueColTipoCPDoc(cellData));
		colSerieCDP.setCellValueFactory(cellData -> cellValueColSerieCDP(cellData));
		colNroCDP.setCellValueFactory(cellData -> cellValueColNroCDP(cellData));
		colValAdquisiciones.setCellValueFactory(cellData -> cellValueColValAdquisiciones(cellData));
		colOtros.setCellValueFactory(cellData -> cellValueColOtros(cellData));
		colTotalCP.setCellValueFactory(cellData -> cellValueColTotalCP(cellData));
		colTipoCPCF.setCellValueFactory(cellData -> cellValueColTipoCPCF(cellData));
		colSerieCPCF.setCellValueFactory(cellData -> cellValueColSerieCPCF(cellData));
		colAnio.setCellValueFactory(cellData -> cellValueColAnio(cellData));
		colNroCPDocCF.setCellValueFactory(cellData -> cellValueColNroCPDocCF(cellData));
		colMontoRet.setCellValueFactory(cellData -> cellValueColMontoRet(cellData));
		colMoneda.setCellValueFactory(cellData -> cellValueColMoneda(cellData));
		colTipoCambio.setCellValueFactory(cellData -> cellValueColTipoCambio(cellData));
		colPais.setCellValueFactory(cellData -> cellValueColPais(cellData));
		colApeNomRazonSocial.setCellValueFactory(cellData->cellValueColApeNomRazonSocial(cellData));
		colDomicilio.setCellValueFactory(cellData -> cellValueColDomicilio(cellData));

		colIdSujeto.setCellValueFactory(cellData -> cellValueColIdSujeto(cellData));
		colIdBenef.setCellValueFactory(cellData -> cellValueColIdBenef(cellData));
		colApeNombRazSocialBenef.setCellValueFactory(cellData -> cellValueColApeNombRazSocialBenef(cellData));
		colPaisBenef.setCellValueFactory(cellData -> cellValueColPaisBenef(cellData));
		colVinculo.setCellValueFactory(cellData -> cellValueColVinculo(cellData));
		colRtaBta.setCellValueFactory(cellData -> cellValueColRtaBta(cellData));
		colDeducCosto.setCellValueFactory(cellData -> cellValueColDeducCosto(cellData));
		colRtaNeta.setCellValueFactory(cellData -> cellValueColRtaNeta(cellData));
		colTasa.setCellValueFactory(cellData -> cellValueColTasa(cellData));
		colImpto.setCellValueFactory(cellData -> cellValueColImpto(cellData));
		colConvenio.setCellValueFactory(cellData -> cellValueColConvenio(cellData));
		colExon.setCellValueFactory(cellData -> cellValueColExon(cellData));
		colTipoRta.setCellValueFactory(cellData -> cellValueColTipoRta(cellData));
		colModServ.setCellValueFactory(cellData -> cellValueColModServ(cellData));
		colArt76.setCellValueFactory(cellData -> cellValueColArt76(cellData));

		colCarOrig.setCellValueFactory(cellData -> cellValueColCarOrig(cellData));
		colCARSUNAT.setCellValueFactory(cellData -> cellValueColCARSUNAT(cellData));
		// The ND free fields 1 to 10 read getDesCampoLibre36 to getDesCampoLibre45 of the ND
		// property, in order.
		colCLU1.setCellValueFactory(cellData -> cellValueDesCampoLibre36(cellData));
		colCLU2.setCellValueFactory(cellData -> cellValueDesCampoLibre37(cellData));
		colCLU3.setCellValueFactory(cellData -> cellValueDesCampoLibre38(cellData));
		colCLU4.setCellValueFactory(cellData -> cellValueDesCampoLibre39(cellData));
		colCLU5.setCellValueFactory(cellData -> cellValueDesCampoLibre40(cellData));
		colCLU6.setCellValueFactory(cellData -> cellValueDesCampoLibre41(cellData));
		colCLU7.setCellValueFactory(cellData -> cellValueDesCampoLibre42(cellData));
		colCLU8.setCellValueFactory(cellData -> cellValueDesCampoLibre43(cellData));
		colCLU9.setCellValueFactory(cellData -> cellValueDesCampoLibre44(cellData));
		colCLU10.setCellValueFactory(cellData -> cellValueDesCampoLibre45(cellData));
	}


	/**
	 * Static so the static cell factories can call it; a null text, as in an empty cell, copies
	 * nothing and leaves the clipboard unchanged.
	 */
	private static void copiarTextoCelda(String copieText){
		if(copieText != null){
			final Clipboard clipboard = Clipboard.getSystemClipboard();
			final ClipboardContent content = new ClipboardContent();
			content.putString(copieText);
			clipboard.setContent(content);
		}
	}

	
	/**
	 * Replaces the field list with a new list holding the given rows and binds the table to it.
	 * The field must be the bound list, because the delete and enable logic filter the field and
	 * must see the same rows as the table.
	 */
	private void filtroTablaAjustPostAPRC(final List<AjustesPosterioresAPSIRERCProperty> ajustesPosterioresRCList) {
		tblvDetalleAjustPostAP_RC.setItems(FXCollections.observableArrayList(new ArrayList<AjustesPosterioresAPSIRERCProperty>()));
		ajustesPosterioresRC = FXCollections.observableArrayList();
		ajustesPosterioresRC.addAll(ajustesPosterioresRCList);

		// Clears the temporary list set above, not the new field list, before binding the field.
		tblvDetalleAjustPostAP_RC.getItems().clear();
		tblvDetalleAjustPostAP_RC.setItems(ajustesPosterioresRC);
		tblvDetalleAjustPostAP_RC.refresh();
	}

	
	
	/**
	 * Datos PanelND
	 * @param listaRespuesta
	 * @return
	 * @throws Exception
	 */
	private List<AjustesPosterioresAPSIRERNoDomiProperty> dataAjustePosteriorND(ListaAjustePosteriorNDResponse listaRespuesta) throws Exception {
		// Maps one ND response page to table rows. Null amounts become "" and others use
		// BigDecimal toString. The DAM/DUA year, getNumModServ and getDesArt76 values are turned
		// to text without a null check, so a null there throws, which is logged and rethrown.
		// Records already sent get load type "1", which disables their checkbox.
		try {
			List<AjustesPosterioresAPSIRERNoDomiProperty> lista = new ArrayList<>();
			List<ListaAjustePosteriorNDResponse.Registro> registros = listaRespuesta.getRegistros();
			ListaAjustePosteriorNDResponse.Totales monto = listaRespuesta.getTotales();
			// Reset before the loop, so an empty response leaves this field at "0".
			codEnvioAjusteRCE = "0";
			for (ListaAjustePosteriorNDResponse.Registro item : registros) {
				codTipoCargaND = "1";
				String numRuc = IntegradorDesktopApp.numRuc;
				String periodo = ConstantesFormulario.PERIODO;
				String codLibro = "080000";
				Integer indEstadoOperacion = Integer.valueOf(1); 
				CheckBox checkCasilla = new CheckBox();
				// Overwritten per record, so after the loop the last record's load type and sent
				// flag remain in the fields.
				codTipoCargaND = item.getCodTipoCarga();
				codEnvioAjusteND = item.getIndEnviadoAjuste();
				// A missing date shows as "", otherwise it is formatted as day/month/year.
				String colFecEmision = item.getFecEmision() == null ? "" : Utilitario.convertLocalDateToString(item.getFecEmision(), "dd/MM/yyyy");
				String colTipoCPDoc = item.getCodTipoCDP();
				String colSerieCDP = item.getNumSerieCDP();
				String colNroCDP = item.getNumCDP();
				String colValAdquisiciones = item.getRceND().getMtoValorAdquisiciones() == null ? "" : item.getRceND().getMtoValorAdquisiciones().toString();
				String colOtros = item.getRceND().getMtoOtros() == null ? "" : item.getRceND().getMtoOtros().toString();
				String colTotalCP = item.getRceND().getMtoTotalCP() == null ? "" : item.getRceND().getMtoTotalCP().toString();
				String colTipoCPCF = Util.isNullorEmptyString(item.getRceND().getCodTipoCpCf()) ? "" : item.getRceND().getCodTipoCpCf();			
				String colSerieCPCF = item.getRceND().getNumSerieCpCf();
				String colAnio = item.getRceND().getAnnDamDua().toString();
				String colNroCPDocCF = item.getRceND().getNumCpDocCf();
				String colMontoRet = item.getRceND().getMtoRetencionIGV() == null ? "" : item.getRceND().getMtoRetencionIGV().toString();
				String colMoneda = item.getCodMoneda();
				BigDecimal colTipoCambio = null;
				String tipoCambioConFoma = "";
				// The exchange rate is shown only when the currency differs from
				// ConstantesFormulario.CONTABILIDAD and the rate is non-null and non-zero, rounded
				// half-up to three decimals; for example 3.7456 becomes 3.746 and 0 becomes "".
				if(!colMoneda.equals(ConstantesFormulario.CONTABILIDAD)) {
					if(!(item.getRceND().getMtoTipoCambio()==null)) {
						colTipoCambio = Util.isNullorEmptyString(item.getRceND().getMtoTipoCambio().toString()) ? null : new BigDecimal(item.getRceND().getMtoTipoCambio().toString());
						tipoCambioConFoma = colTipoCambio == null ? "" :
							colTipoCambio.compareTo(BigDecimal.ZERO) == 0 ? "" : (colTipoCambio.setScale(3, RoundingMode.HALF_UP)).toString();
					}					
				}
				// A null or empty country code shows as "".
				String colPais = Util.isNullorEmptyString(item.getRceND().getCodPaisResidencia()) ? "" : item.getRceND().getCodPaisResidencia().toString();	
				String colApeNomRazonSocial = item.getRceND().getDesApeNomRazonSocialSujeto();
				String colDomicilio = item.getRceND().getDesDomicilio();				
				String colIdSujeto = item.getRceND().getIdSujeto();
				String colIdBenef = item.getRceND().getIdBeneficiario();				
				String colApeNombRazSocialBenef = item.getRceND().getDesApeNomRazonSocialBeneficiario();
				String colPaisBenef = item.getRceND().getCodPaisBeneficiario();				
				String colVinculo = item.getRceND().getDesVinculo();
				String colRtaBta = item.getRceND().getMtoRtaBta() == null ? "" : item.getRceND().getMtoRtaBta().toString();
				String colDeducCosto = item.getRceND().getMtoDeducCosto() == null ? "" : item.getRceND().getMtoDeducCosto().toString();
				String colRtaNeta = item.getRceND().getMtoRtaNeta() == null ? "" : item.getRceND().getMtoRtaNeta().toString();
				String colTasa = item.getRceND().getMtoTasaRetencion() == null ? "" : item.getRceND().getMtoTasaRetencion().toString();
				String colImpto = item.getRceND().getMtoImptoRetenido() == null ? "" : item.getRceND().getMtoImptoRetenido().toString();
				String colConvenio = item.getRceND().getNumConvenio();
				String colExon = item.getRceND().getMtoExoneracionAplicada() == null ? "" : item.getRceND().getMtoExoneracionAplicada().toString();
				String colTipoRta = item.getRceND().getCodTipoRenta();
				String colModServ = item.getRceND().getNumModServ().toString(); 
				String colArt76 = item.getRceND().getDesArt76().toString();				
				String colCarOrig = item.getRceND().getDesCarOrig();
				String colCARSUNAT = item.getCodCar();
				String codAjustes = item.getCodAjustePosterior();
				String id = item.getId();
				codEnvioAjusteRCE = item.getIndEnviadoAjuste();
				String codTipoCarga = item.getCodTipoCarga();
				// A sent record is forced to load type "1", so its checkbox is disabled and the
				// row cannot be flagged.
				if(codEnvioAjusteRCE.equals("1")) codTipoCarga = "1";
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
				// Free fields stay "" when the response has no free-field block; null or empty
				// values also become "".
				if(item.getRceND().getCamposLibres() != null) {
					colCLU1 = Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre1()) ? "" : item.getRceND().getCamposLibres().getDesCampoLibre1() ;
					colCLU2 = Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre2()) ? "" : item.getRceND().getCamposLibres().getDesCampoLibre2() ;
					colCLU3 = Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre3()) ? "" : item.getRceND().getCamposLibres().getDesCampoLibre3() ;
					colCLU4 = Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre4()) ? "" : item.getRceND().getCamposLibres().getDesCampoLibre4() ;
					colCLU5 = Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre5()) ? "" : item.getRceND().getCamposLibres().getDesCampoLibre5() ;
					colCLU6 = Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre6()) ? "" : item.getRceND().getCamposLibres().getDesCampoLibre6() ;
					colCLU7 = Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre7()) ? "" : item.getRceND().getCamposLibres().getDesCampoLibre7() ;
					colCLU8 = Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre8()) ? "" : item.getRceND().getCamposLibres().getDesCampoLibre8() ;
					colCLU9 = Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre9()) ? "" : item.getRceND().getCamposLibres().getDesCampoLibre9() ;
					colCLU10 = Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre10()) ? "" : item.getRceND().getCamposLibres().getDesCampoLibre10() ;
				}				
				// Each row starts unflagged (false) with a fresh CheckBox; the trailing arguments
				// carry the adjustment code, record id, sent flag and load type used by delete and
				// by the checkbox column.
				lista.add(new AjustesPosterioresAPSIRERNoDomiProperty(checkCasilla,false, colFecEmision, colTipoCPDoc, colSerieCDP,	colNroCDP,
						colValAdquisiciones, colOtros, colTotalCP, colTipoCPCF, colSerieCPCF, colAnio, colNroCPDocCF, colMontoRet, colMoneda, tipoCambioConFoma, 
						colPais, colApeNomRazonSocial, colDomicilio, colIdSujeto, colIdBenef, colApeNombRazSocialBenef,
						colPaisBenef, colVinculo, colRtaBta, colDeducCosto, colRtaNeta, colTasa, colImpto, colConvenio, colExon, colTipoRta,						
						colModServ, colArt76, colCarOrig, colCARSUNAT, colCLU1, colCLU2, colCLU3, colCLU4, colCLU5, colCLU6,
						colCLU7, colCLU8, colCLU9, colCLU10, "1", codAjustes, id, codEnvioAjusteRCE, codTipoCarga));
			}
        	// A totals row is appended only when there is at least one record, so an empty
        	// response yields an empty list and the paginator sees zero rows.
        	if (!lista.isEmpty()) {
        		String colValAdquisiciones = ""; String colOtros = ""; String colTotalCP = ""; String colMontoRet = ""; String colRtaBta = "";
        		String colDeducCosto = ""; String colRtaNeta = ""; String colImpto = "";
        		// Without a totals block every total stays ""; with one, each null total becomes
        		// "" on its own.
        		if(!(monto == null)) {
        			colValAdquisiciones = monto.getMtoTotalValorAdquisiciones() == null ? "" : monto.getMtoTotalValorAdquisiciones().toString();
        			colOtros = monto.getMtoTotalOtros() == null ? "" : monto.getMtoTotalOtros().toString();
        			colTotalCP = monto.getMtoSumTotalCP() == null ? "" : monto.getMtoSumTotalCP().toString();
        			colMontoRet = monto.getMtoTotalRetencionIGV() == null ? "" : monto.getMtoTotalRetencionIGV().toString();
        			colRtaBta = monto.getMtoTotalRtaBta() == null ? "" : monto.getMtoTotalRtaBta().toString();
        			colDeducCosto = monto.getMtoTotalDeducCosto() == null ? "" : monto.getMtoTotalDeducCosto().toString();
        			colRtaNeta = monto.getMtoTotalRtaNeta() == null ? "" : monto.getMtoTotalRtaNeta().toString();
        			colImpto = monto.getMtoTotalImptoRetenido() == null ? "" : monto.getMtoTotalImptoRetenido().toString();
        		}
        		// Totals row: no CheckBox, "TOTALES" in the document number column, totals under
        		// the amount columns and "" as load type, which hides its checkbox in the
        		// selection column.
        		lista.add(new AjustesPosterioresAPSIRERNoDomiProperty(null, false, "", "", "", "TOTALES", colValAdquisiciones, colOtros, colTotalCP,
        				"", "", "", "", colMontoRet, "", "", "",
        				"", "", "", "", "",
        				"", "", colRtaBta, colDeducCosto, colRtaNeta, "", colImpto, "", "", "", "", "", "", "",
        				"", "", "", "", "", "", "", "", "", "", null, "", "", "", ""));
        	}
			return lista;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

	
  /**
   * Maps one RC response page to table rows. Most amounts call toString directly, so the record's
   * rce block and those amounts must be non-null; a failure is logged and rethrown. IMB defaults
   * to "0", and the exchange rate, modified-document fields, project identifier, share and incal
   * columns are left blank.
   */
  private List<AjustesPosterioresAPSIRERCProperty> dataAjustePosteriorRCE(ListaAjustePosteriorRCEResponse listaAjustePosteriorRCEResponse) throws Exception{
    	
    	try {
    		
    		List<AjustesPosterioresAPSIRERCProperty> lista = new ArrayList<>();		
    		List<ListaAjustePosteriorRCEResponse.Registro> lstResponse = listaAjustePosteriorRCEResponse.getRegistros();
    		
    		CheckBox check;
    		
    		// Defaults for an empty response: load type "1" and sent "0", which habilitarBotonesRC
    		// treats as nothing sent.
    		codTipoCargaRCE = "1";
    		String numRuc = IntegradorDesktopApp.numRuc;
    		var periodo = ConstantesFormulario.PERIODO;
			var codLibro = "080000";
    		codEnvioAjusteRCE = "0";
    		
    		for(ListaAjustePosteriorRCEResponse.Registro item: lstResponse) {
				check = new CheckBox();
				// Overwritten per record, so the last record decides the panel's load type.
				codTipoCargaRCE = item.getCodTipoCarga();
				
				// Missing dates show as ""; others are formatted as day/month/year.
				var colFecEmision_RC = item.getFecEmision() == null ? "": Utilitario.convertLocalDateToString(item.getFecEmision(), "dd/MM/yyyy");
				var colFecVctoPago_RC = item.getFecVencPag() == null ? "" : Utilitario.convertLocalDateToString(item.getFecVencPag(), "dd/MM/yyyy");
				var colTipoCPDoc_RC = item.getCodTipoCDP();
				var colSerieCDP_RC = item.getNumSerieCDP();
				// Zero or no DAM/DSI year is shown as blank. getRce() must not be null.
				var colAnio_RC = String.valueOf(item.getRce().getAnnDamDsi() == null || item.getRce().getAnnDamDsi().intValue() == 0 ? "" : item.getRce().getAnnDamDsi().toString());
				var colNroIni_RC = item.getNumCDP();
				var colNroFinal_RC = item.getNumCDPRangoFinal();
				var colTipoDocIdent_RC = item.getCodTipoDocIdentidadProveedor();
				var colNroDocIdent_RC = item.getNumDocIdentidadProveedor();
				var colApeNombRazonSocial_RC = item.getNomRazonSocialProveedor();
				var colBIGravadoDG_RC = item.getRce().getMtoBiGravadoDG().toString();
				// colMtoISC holds the record's ISC text and is the value passed to the ISC column
				// below.
				var colMtoISC = item.getRce().getMtoISC().toString();
				var colIgvIpmDG_RC = item.getRce().getMtoIgvIpmDG().toString();
				var colBIGravadoDGNG_RC = item.getRce().getMtoBiGravadoDGNG().toString();
				var colIgvIpmDGNG_RC = item.getRce().getMtoIgvIpmDGNG().toString();
				var colBIGravadoDNG_RC = item.getRce().getMtoBiGravadoDNG().toString();
				var colIgvIpmDNG_RC = item.getRce().getMtoIgvIpmDNG().toString();
				var colValorAdqNG_RC = item.getRce().getMtoValorAdqNG().toString();					
				var mtoISC = BigDecimal.ZERO.toString();
				var colICBPER_RC = item.getRce().getMtoIcbp().toString();
				var colOtrosTrib_RC = item.getRce().getMtoOtrosTrib().toString();
				var colTotalCP_RC = item.getRce().getMtoTotalCP().toString();
				var colMoneda_RC = item.getCodMoneda();
				var colTipoCambio_RC = "";
				var colCodDAMDSI_RC = item.getRce().getCodDamDsiLc();
				
				var colFecEmisionDocModif_RC = "";
				var colTipoCPModif_RC = "";
				var colSerieCPModif_RC = "";
				var colNroCPModif_RC = "";
				var colClasifBssSss_RC = item.getRce().getCodClasifBssSss().toString();
				var colIDProyOperadParticipes_RC = "";
				var colPorcPart_RC = "";
				// A null IMB is shown as "0", which the IMB cell helper then formats as 0.00.
				var colIMB_RC = item.getRce().getMtoIMB() == null ? BigDecimal.ZERO.toString() : item.getRce().getMtoIMB().toString();
				var colCAROrigIndEoI_RC = item.getRce().getCodCarOrigIndEoI();
				var colDetraccion_RC = item.getRce().getIndDetraccion();
				
				// A null or empty note type shows as "".
				var colTipoNota_RC = Util.isNullorEmptyString(item.getRce().getCodTipoNota()) ? "" : item.getRce().getCodTipoNota();
				var colEstComp_RC = item.getCodEstado();
				var colIncal_RC = "";
				var colCARSUNAT_RC = item.getCodCar();
				
				var colCodTipoCarga = item.getCodTipoCarga();
				// The running sent value is also stored in each row, and a sent record is forced
				// to load type "1" so its checkbox is disabled.
				codEnvioAjusteRCE = item.getIndEnviadoAjuste();
				if(codEnvioAjusteRCE.equals("1")) {
					colCodTipoCarga = "1";
				}
				// The adjustment code and id travel with the row; eliminarRegistroRC sends them
				// back to identify what to delete.
				var codAjustePosterior = item.getCodAjustePosterior();
				var id = item.getId();		    				
				
				String colCLU1_RC = "";
				String colCLU2_RC = "";
				String colCLU3_RC = "";
				String colCLU4_RC = "";
				String colCLU5_RC = "";
				String colCLU6_RC = "";
				String colCLU7_RC = "";
				String colCLU8_RC = "";
				String colCLU9_RC = "";
				String colCLU10_RC = "";
				String colCLU11_RC = "";
				String colCLU12_RC = "";
				String colCLU13_RC = "";
				String colCLU14_RC = "";
				String colCLU15_RC = "";
				String colCLU16_RC = "";
				String colCLU17_RC = "";
				String colCLU18_RC = "";
				String colCLU19_RC = "";
				String colCLU20_RC = "";
				String colCLU21_RC = "";
				String colCLU22_RC = "";
				String colCLU23_RC = "";
				String colCLU24_RC = "";
				String colCLU25_RC = "";
				String colCLU26_RC = "";
				String colCLU27_RC = "";
				String colCLU28_RC = "";
				String colCLU29_RC = "";
				String colCLU30_RC = "";
				String colCLU31_RC = "";
				String colCLU32_RC = "";
				String colCLU33_RC = "";
				String colCLU34_RC = "";
				String colCLU35_RC = "";
				String colCLU36_RC = "";
				String colCLU37_RC = "";
				String colCLU38_RC = "";
				String colCLU39_RC = "";
				
				// Free fields stay "" without a free-field block; null or empty values also become
				// "".
				if(null != item.getCamposLibres()) {		    					
					colCLU1_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre1()) ? "" : item.getCamposLibres().getDesCampoLibre1();
					colCLU2_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre2()) ? "" : item.getCamposLibres().getDesCampoLibre2();
					colCLU3_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre3()) ? "" : item.getCamposLibres().getDesCampoLibre3();
					colCLU4_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre4()) ? "" : item.getCamposLibres().getDesCampoLibre4();
					colCLU5_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre5()) ? "" : item.getCamposLibres().getDesCampoLibre5();
					colCLU6_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre6()) ? "" : item.getCamposLibres().getDesCampoLibre6();
					colCLU7_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre7()) ? "" : item.getCamposLibres().getDesCampoLibre7();
					colCLU8_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre8()) ? "" : item.getCamposLibres().getDesCampoLibre8();
					colCLU9_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre9()) ? "" : item.getCamposLibres().getDesCampoLibre9();
					colCLU10_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre10()) ? "" : item.getCamposLibres().getDesCampoLibre10();
					colCLU11_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre11()) ? "" : item.getCamposLibres().getDesCampoLibre11();
					colCLU12_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre12()) ? "" : item.getCamposLibres().getDesCampoLibre12();
					colCLU13_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre13()) ? "" : item.getCamposLibres().getDesCampoLibre13();
					colCLU14_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre14()) ? "" : item.getCamposLibres().getDesCampoLibre14();
					colCLU15_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre15()) ? "" : item.getCamposLibres().getDesCampoLibre15();
					colCLU16_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre16()) ? "" : item.getCamposLibres().getDesCampoLibre16();
					colCLU17_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre17()) ? "" : item.getCamposLibres().getDesCampoLibre17();
					colCLU18_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre18()) ? "" : item.getCamposLibres().getDesCampoLibre18();
					colCLU19_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre19()) ? "" : item.getCamposLibres().getDesCampoLibre19();
					colCLU20_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre20()) ? "" : item.getCamposLibres().getDesCampoLibre20();
					colCLU21_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre21()) ? "" : item.getCamposLibres().getDesCampoLibre21();
					colCLU22_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre22()) ? "" : item.getCamposLibres().getDesCampoLibre22();
					colCLU23_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre23()) ? "" : item.getCamposLibres().getDesCampoLibre23();
					colCLU24_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre24()) ? "" : item.getCamposLibres().getDesCampoLibre24();
					colCLU25_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre25()) ? "" : item.getCamposLibres().getDesCampoLibre25();
					colCLU26_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre26()) ? "" : item.getCamposLibres().getDesCampoLibre26();
					colCLU27_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre27()) ? "" : item.getCamposLibres().getDesCampoLibre27();
					colCLU28_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre28()) ? "" : item.getCamposLibres().getDesCampoLibre28();
					colCLU29_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre29()) ? "" : item.getCamposLibres().getDesCampoLibre29();
					colCLU30_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre30()) ? "" : item.getCamposLibres().getDesCampoLibre30();
					colCLU31_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre31()) ? "" : item.getCamposLibres().getDesCampoLibre31();
					colCLU32_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre32()) ? "" : item.getCamposLibres().getDesCampoLibre32();
					colCLU33_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre33()) ? "" : item.getCamposLibres().getDesCampoLibre33();
					colCLU34_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre34()) ? "" : item.getCamposLibres().getDesCampoLibre34();
					colCLU35_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre35()) ? "" : item.getCamposLibres().getDesCampoLibre35();
					colCLU36_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre36()) ? "" : item.getCamposLibres().getDesCampoLibre36();
					colCLU37_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre37()) ? "" : item.getCamposLibres().getDesCampoLibre37();
					colCLU38_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre38()) ? "" : item.getCamposLibres().getDesCampoLibre38();
					colCLU39_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre39()) ? "" : item.getCamposLibres().getDesCampoLibre39();			    					
				}
				
				// Row arguments follow the column order; after the 39 free fields come null, the
				// adjustment code, the record id and the sent flag current at this record.
				lista.add(new AjustesPosterioresAPSIRERCProperty(
										check, 
										false, 
										colFecEmision_RC, 
										colFecVctoPago_RC, 
										colTipoCPDoc_RC, 
										colSerieCDP_RC, 
										colAnio_RC, 
										colNroIni_RC,
										colNroFinal_RC, 
										colTipoDocIdent_RC, 
										colNroDocIdent_RC, 
										colApeNombRazonSocial_RC,
										colBIGravadoDG_RC, 
										colIgvIpmDG_RC, 
										colBIGravadoDGNG_RC, 
										colIgvIpmDGNG_RC, 
										colBIGravadoDNG_RC,
										colIgvIpmDNG_RC, 
										colValorAdqNG_RC, 
										colMtoISC,
										colICBPER_RC, 
										colOtrosTrib_RC, 
										colTotalCP_RC, 
										colMoneda_RC, 
										colTipoCambio_RC, 
										colFecEmisionDocModif_RC, 
										colTipoCPModif_RC, 
										colSerieCPModif_RC, 
										colCodDAMDSI_RC, 
										colNroCPModif_RC,
										colClasifBssSss_RC, 
										colIDProyOperadParticipes_RC, 
										colPorcPart_RC, 
										colIMB_RC, 
										colCAROrigIndEoI_RC,
										colDetraccion_RC,
										colTipoNota_RC,
										colEstComp_RC,
										colIncal_RC,
										colCARSUNAT_RC,
										colCodTipoCarga,
										colCLU1_RC,colCLU2_RC, colCLU3_RC, colCLU4_RC, colCLU5_RC, colCLU6_RC, 
										colCLU7_RC, colCLU8_RC, colCLU9_RC, colCLU10_RC, colCLU11_RC, colCLU12_RC,
										colCLU13_RC, colCLU14_RC, colCLU15_RC, colCLU16_RC, colCLU17_RC, colCLU18_RC,
										colCLU19_RC, colCLU20_RC, colCLU21_RC, colCLU22_RC, colCLU23_RC, colCLU24_RC,
										colCLU25_RC, colCLU26_RC, colCLU27_RC, colCLU28_RC, colCLU29_RC, colCLU30_RC,
										colCLU31_RC, colCLU32_RC, colCLU33_RC, colCLU34_RC, colCLU35_RC, colCLU36_RC,
										colCLU37_RC, colCLU38_RC, colCLU39_RC,null, codAjustePosterior,id,codEnvioAjusteRCE
						)
				);
    		}
    		
    		// summary row with the totals of the response
    		if(lista.isEmpty() == false) {
				// Totals default to "" and are filled only when the response has a totals block
				// and each total is non-null.
				var mtoTotalBIGravadaDG = "";
				var mtoTotalIGVDG = "";
				var mtoTotalBIGravadaDGNG = "";
				var mtoTotalIGVDGNG = "";
				var mtoTotalBIGravadaDNG = "";
				var mtoTotalIGVDNG = "";
				var mtoTotalValorAdqNG = "";
				var mtoTotalISC = "";
				var mtoTotalICPBP = "";
				var mtoTotalOtrosTrib = "";
				var mtoSumTotalCP = "";
				var mtoTotalIMB = "";
				
				if(null != listaAjustePosteriorRCEResponse.getTotales()) {					
					mtoTotalBIGravadaDG = listaAjustePosteriorRCEResponse.getTotales().getMtoTotalBIGravadaDG() == null ? "" : listaAjustePosteriorRCEResponse.getTotales().getMtoTotalBIGravadaDG().toString();
					mtoTotalIGVDG = listaAjustePosteriorRCEResponse.getTotales().getMtoTotalIGVDG() == null ? "" : listaAjustePosteriorRCEResponse.getTotales().getMtoTotalIGVDG().toString();
					mtoTotalBIGravadaDGNG = listaAjustePosteriorRCEResponse.getTotales().getMtoTotalBIGravadaDGNG() == null ? "" : listaAjustePosteriorRCEResponse.getTotales().getMtoTotalBIGravadaDGNG().toString();
					mtoTotalIGVDGNG = listaAjustePosteriorRCEResponse.getTotales().getMtoTotalIGVDGNG() == null ? "" : listaAjustePosteriorRCEResponse.getTotales().getMtoTotalIGVDGNG().toString();
					mtoTotalBIGravadaDNG = listaAjustePosteriorRCEResponse.getTotales().getMtoTotalBIGravadaDNG() == null ? "" : listaAjustePosteriorRCEResponse.getTotales().getMtoTotalBIGravadaDNG().toString();
					mtoTotalIGVDNG = listaAjustePosteriorRCEResponse.getTotales().getMtoTotalIGVDNG() == null ? "" : listaAjustePosteriorRCEResponse.getTotales().getMtoTotalIGVDNG().toString();
					mtoTotalValorAdqNG = listaAjustePosteriorRCEResponse.getTotales().getMtoTotalValorAdqNG() == null ? "" : listaAjustePosteriorRCEResponse.getTotales().getMtoTotalValorAdqNG().toString();							
					mtoTotalISC = listaAjustePosteriorRCEResponse.getTotales().getMtoTotalISC() == null ? "" : listaAjustePosteriorRCEResponse.getTotales().getMtoTotalISC().toString();
					mtoTotalICPBP = listaAjustePosteriorRCEResponse.getTotales().getMtoTotalICPBP() == null ? "" : listaAjustePosteriorRCEResponse.getTotales().getMtoTotalICPBP().toString();
					mtoTotalOtrosTrib = listaAjustePosteriorRCEResponse.getTotales().getMtoTotalOtrosTrib() == null ? "" : listaAjustePosteriorRCEResponse.getTotales().getMtoTotalOtrosTrib().toString();
					mtoSumTotalCP = listaAjustePosteriorRCEResponse.getTotales().getMtoSumTotalCP() == null ? "" : listaAjustePosteriorRCEResponse.getTotales().getMtoSumTotalCP().toString();										
					mtoTotalIMB = listaAjustePosteriorRCEResponse.getTotales().getMtoTotalIMB() == null ? "" : listaAjustePosteriorRCEResponse.getTotales().getMtoTotalIMB().toString();					
				}	    							
				
				// Totals row: no CheckBox, "TOTALES" in the name column, totals under the amount
				// columns and "" as load type, which hides its checkbox in the selection column.
				lista.add(new AjustesPosterioresAPSIRERCProperty(null, false,  "", "", "", "", "", "", "",
						"", "", "TOTALES",						
						mtoTotalBIGravadaDG, mtoTotalIGVDG,
						mtoTotalBIGravadaDGNG, mtoTotalIGVDGNG,
						mtoTotalBIGravadaDNG, mtoTotalIGVDNG,
						mtoTotalValorAdqNG,
						mtoTotalISC,
						mtoTotalICPBP,
						mtoTotalOtrosTrib,
						mtoSumTotalCP,
						"",//colMoneda_RC, 
						"",//colTipoCambio_RC, 
						"",//colFecEmisionDocModif_RC,
						"",//colTipoCPModif_RC,
						"",//colSerieCPModif_RC,
						"",//colCodDAMDSI_RC,
						"",//colNroCPModif_RC,
						"",//colClasifBssSss_RC,
						"",//colIDProyOperadParticipes_RC,
						"",//colPorcPart_RC,
						mtoTotalIMB, 
						"",//colCAROrigIndEoI_RC,
						"",//colDetraccion_RC,
						"",//colTipoNota_RC,
						"",//colEstComp_RC,
						"",//colIncal_RC,
						"",//colCARSUNAT_RC,
						"",//colCodTipoCarga,
						"",//colCLU1_RC, 
						"",//colCLU2_RC, 
						"",//colCLU3_RC, 
						"",//colCLU4_RC, 
						"",//colCLU5_RC, 
						"",//colCLU6_RC, 
						"",//colCLU7_RC, 
						"",//colCLU8_RC, 
						"",//colCLU9_RC, 
						"",//colCLU10_RC, 
						"",//colCLU11_RC, 
						"",//colCLU12_RC,
						"",//colCLU13_RC, 
						"",//colCLU14_RC, 
						"",//colCLU15_RC, 
						"",//colCLU16_RC, 
						"",//colCLU17_RC, 
						"",//colCLU18_RC,
						"", //colCLU19_RC, 
						"",//colCLU20_RC, 
						"",//colCLU21_RC, 
						"",//colCLU22_RC, 
						"",//colCLU23_RC, 
						"",//colCLU24_RC,
						"",//colCLU25_RC, 
						"",//colCLU26_RC, 
						"",//colCLU27_RC, 
						"",//colCLU28_RC, 
						"",//colCLU29_RC, 
						"",//colCLU30_RC,
						"",//colCLU31_RC, 
						"",//colCLU32_RC, 
						"",//colCLU33_RC, 
						"",//colCLU34_RC, 
						"",//colCLU35_RC, 
						"",//colCLU36_RC,
						"",//colCLU37_RC, 
						"",//colCLU38_RC,
						"",//colCLU39_RC,
						null, "", "", ""
    			));
    		}
    		
    		return lista;
    	}catch (Exception e) {
    		LOGGER.error(e.getMessage());
    		throw e;
		}
    }


    /**
     * Full reload of the ND panel. It clears the panel first so stale rows and counts are not
     * shown while the query runs, then queries the requested page with type "2" and book "080500",
     * maps it and sets paginator and table. An exception is printed and the cleared, empty table
     * stays.
     */
    public void poblarDataNoDomi(Integer page) {
        try {
            //limpia todo
            limpiarAjusteND();

            // Resets the label and page count to zero before the query; with a page above 0 the
            // range still reads 0 to 0, since inicio is 0 when the total is 0.
            initPaginatorND(page, 0);

            filtroTablaAjustPostAPND(new ArrayList<>());

            // A combo without a selection throws here, and the catch below prints it.
            ROWS_PER_PAGINA = Integer.parseInt(cboMostrar.getSelectionModel().getSelectedItem().getValor());

            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = ConstantesFormulario.PERIODO;
            String indTipoAjustePosterior = "2";
            String codLibro = "080500";

            String numTicket = "20210200000001";

            ListaAjustePosteriorNDResponse response = ajusPostSireNoDomFacade.busquedaCompAjusPostND(numRuc,
                    perTributario, indTipoAjustePosterior, codLibro, numTicket, page,
                    ROWS_PER_PAGINA);

            List<AjustesPosterioresAPSIRERNoDomiProperty> lista = dataAjustePosteriorND(response);

            // The paginator is set again with the real total once the response is mapped, which
            // also reapplies the button state from the fresh fields.
            initPaginatorND(page, response.getPaginacion().getTotalRegistros());

            filtroTablaAjustPostAPND(lista);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * RC counterpart using type "1" and book "080400"; limpiarAjustesRce first resets the sent and
     * load-type fields through an empty mapping, so the zero-row paginator call can read them.
     */
    public void poblarDataRC(Integer page) {
        try {

            limpiarAjustesRce();

            initPaginatorRC(page, 0);

            filtroTablaAjustPostAPRC(new ArrayList<>());

            ROWS_PER_PAGINA = Integer.parseInt(cboMostrarRC.getSelectionModel().getSelectedItem().getValor());

            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = ConstantesFormulario.PERIODO;
            String indTipoAjustePosterior = "1";
            String codLibro = "080400";

            String numTicket = "20210200000001";

            // The query result must carry paging data; a missing paginacion throws at
            // initPaginatorRC and is printed below.
            ListaAjustePosteriorRCEResponse response = ajusPostSireRCFacade.busquedaCompAjusPost(numRuc,
                    perTributario, indTipoAjustePosterior, codLibro, numTicket, page,
                    ROWS_PER_PAGINA);
            List<AjustesPosterioresAPSIRERCProperty> lista = dataAjustePosteriorRCE(response);
            initPaginatorRC(page, response.getPaginacion().getTotalRegistros());

            filtroTablaAjustPostAPRC(lista);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same reload sequence as poblarDataRC, but the page comes from
     * mostrarEventosAjustesPosterioresRC, which takes only period, type, page and size; the rows
     * are mapped through dataAjustePosteriorRCE like normal adjustments.
     */
    public void MostrarEventoRC(Integer page) {
        try {
            limpiarAjustesRce();

            initPaginatorRC(page, 0);

            filtroTablaAjustPostAPRC(new ArrayList<>());

            ROWS_PER_PAGINA = Integer.parseInt(cboMostrarRC.getSelectionModel().getSelectedItem().getValor());

            String perTributario = ConstantesFormulario.PERIODO;
            String indTipoAjustePosterior = "1";

            ListaAjustePosteriorRCEResponse response = ajusPostSireRCFacade.mostrarEventosAjustesPosterioresRC(perTributario,
                    indTipoAjustePosterior, page, ROWS_PER_PAGINA);

            List<AjustesPosterioresAPSIRERCProperty> lista = dataAjustePosteriorRCE(response);


            initPaginatorRC(page, response.getPaginacion().getTotalRegistros());

            filtroTablaAjustPostAPRC(lista);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * ND counterpart of filtroTablaAjustPostAPRC; the field list is the one the delete, enable and
     * send checks inspect.
     */
    private void filtroTablaAjustPostAPND(List<AjustesPosterioresAPSIRERNoDomiProperty> lista) {
        tblvDetalleAjustPostAPNoDomiciliado.setItems(FXCollections.observableArrayList(new ArrayList()));
        ajustesPosterioresNoDomi = FXCollections.observableArrayList();
        // Agrega la lista que se recibe
        ajustesPosterioresNoDomi.addAll(lista);
        // Carga todos los datos sin filtro a la tabla
        tblvDetalleAjustPostAPNoDomiciliado.getItems().clear();

        tblvDetalleAjustPostAPNoDomiciliado.setItems(ajustesPosterioresNoDomi);
        tblvDetalleAjustPostAPNoDomiciliado.refresh();
    }



    /**
     * Asks for confirmation. A null answer, as when the dialog is closed, and a no both leave the
     * table as it is; yes loads detected events from page 0.
     */
    public void mostrarEventosPosterioresRC() {
        Boolean isAcepta = Utilitario.mensajeConfirmacion(btnMostrarEventosPosterioresRC.getScene(), "\ufffdATENCI\u00d3N!", "", "\u00bfSe van a cargar los eventos posteriores del CP que detecta el sistema?", "Aceptar", "Cerrar");

        if (isAcepta == null) {
            return;
        }
        if (isAcepta) {
            MostrarEventoRC(0);
        }
    }


    /**
     * Checks a load before opening the file modal, in order: latest header situation for the
     * process's book ("080400" for APSIRERCE, "080500" otherwise), active phase must be "6",
     * situation must not be "1", then confirmation. For example phase "6" with an empty header
     * result gives situation "0", so the confirmation is shown.
     */
    public void cargarAjustesPosteriores(String proceso) {
        try {

            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = ConstantesFormulario.PERIODO;
            String indTipoAjustePosterior = "1";
            String cabAjustPost = "";
            if (proceso.equals("APSIRERCE")) {

                cabAjustPost = ajustePosteriorRCEDAO.
                        obtenerUltimoCabAjustPost(numRuc, perTributario, indTipoAjustePosterior, "080400");
            } else {
                cabAjustPost = ajustePosteriorRCEDAO.
                        obtenerUltimoCabAjustPost(numRuc, perTributario, indTipoAjustePosterior, "080500");
            }

            // The header is read before the phase check, so its query runs even when the phase
            // check then stops the load.
            String fase = generalFacade.obtenerFaseActiva(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO);
            if (!"6".equals(fase)) {
                Utilitario.mostrarMensajeAlerta(btnExportar.getScene(), "MENSAJE DE ALERTA", null,
                        "Estimado Contribuyente, no existe RCE generado para el periodo que desea ajustar.");
                return;
            }

            // A null or empty header result counts as situation "0", which allows a load.
            String codSituacion = (Util.isNullorEmptyString(cabAjustPost) ? "0" : cabAjustPost);

            if (codSituacion.equals("1")) {
                Utilitario.mostrarMensajeAlerta(btnCargaAjustPostRC.getScene(), "ALERTA", null, "Sr. Contribuyente solo se podr\u00e1 realizar una carga y su posterior registro, cuando requiera enviar una nueva carga deber\u00e1 eliminar la informaci\u00f3n importada y/o el preliminar registrado de la opci\u00f3n de generaci\u00f3n.");
                return;
            }

            Boolean isAcepta = Utilitario.mensajeConfirmacion(ControllerFactory.getControladorPrincipal().
                    lblUsuario.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", "", "\u00bfEst\u00e1 seguro de importar ajustes posteriores?", "Si", "No");
            // A closed confirmation dialog returns null and cancels, like a no.
            if (isAcepta == null) {
                return;
            }
            if (isAcepta) {
                // Only the two known process codes open the modal; any other confirmed code does
                // nothing.
                switch (proceso) {
                    case "APSIRERCE":
                        irModalCargaArchivo("APSIRERCE");
                        break;
                    case "APSIRERCND":
                        irModalCargaArchivo("APSIRERCND");
                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The load controller receives the process code before the modal opens, so it starts for that
     * register; the modal is opened over the parent of the RC send button.
     */
    private void irModalCargaArchivo(String proceso) {
        FXMLArchivo<ControladorCargaArchivos> fxml = ContenedorVistasSire.INSTANCIA.
                getInterfazRCE(ControladorCargaArchivos.class, RutasFormulario.PATH_CARGA_ARCHIVOS);
        fxml.getController().iniciarProceso(proceso);
        openM.open(btnEnviarAjustPostRC.getParent(), fxml.getScene());
    }


    /**
     * Dispatches the send by process code; unknown codes do nothing.
     */
    public void enviarAjustesPosteriores(String proceso) {
        switch (proceso) {
            case "APSIRERCE":
                enviarAjustesPosterioresRC();
                break;
            case "APSIRERCND":
                procesarenviarInfoAjustesPosterioresNoDomi();
                break;
        }
    }



    /**
     * Sends RC adjustments after two gates: load type "1" shows an alert and stops, and the
     * confirmation must return true. codTipoCargaRCE must be non-null here, so a mapping must have
     * run before.
     */
    public void enviarAjustesPosterioresRC() {

        try {
            if (codTipoCargaRCE.equals("1")) {
                Utilitario.mostrarMensajeAlerta(btnCargaAjustPostRC.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", null, "Estimado Contribuyente, la propuesta de ajustes es informativa, debe cargar la informaci\u00f3n a enviar.");
                return;
            }

            Boolean isAcepta = Utilitario.mensajeConfirmacion(ControllerFactory.getControladorPrincipal().
                    lblUsuario.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", "", "\u00bfDesea enviar ajustes posteriores?", "Si",
                    "No");
            if (isAcepta == null) {
                return;
            }
            if (isAcepta) {
                String numRuc = IntegradorDesktopApp.numRuc;
                String perTributario = ConstantesFormulario.PERIODO;
                String codOrigenEnvioRC = String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);


                // Only a true facade result switches to the generator tab and disables load,
                // delete, events and send; a false result changes nothing on screen.
                if (ajusPostSireRCFacade.enviarAjustesPosterioresRC(numRuc, perTributario, codOrigenEnvioRC)) {

                    ControllerDispatcherService.
                            getInstance().getControladorTabGeneradorRegistro().irAGeneradorRegistro();

                    btnCargaAjustPostRC.setDisable(true);
                    btnEliminarRC.setDisable(true);
                    btnMostrarEventosPosterioresRC.setDisable(true);
                    btnEnviarAjustPostRC.setDisable(true);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Sends ND adjustments. The loaded-list check counts the totals row, which exists only when
     * data rows exist, so it stops exactly when nothing was loaded.
     */
    public void procesarenviarInfoAjustesPosterioresNoDomi() {
        try {

            if (ajustesPosterioresNoDomi.isEmpty()) {
                Utilitario.mostrarMensajeAlerta(btnCargaAjustPostRC.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", null, "Estimado Contribuyente, la propuesta de ajustes es informativa, debe cargar la informaci\u00f3n a enviar.");
                return;
            }

            Boolean isAcepta = Utilitario.mensajeConfirmacion(ControllerFactory.getControladorPrincipal().
                    lblUsuario.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", "", "\u00bfDesea enviar ajustes posteriores?", "Si",
                    "No");
            if (isAcepta == null) {
                return;
            }
            if (isAcepta) {
                String numRuc = IntegradorDesktopApp.numRuc;
                String perTributario = ConstantesFormulario.PERIODO;
                // Fixed request values: adjustment number "1", book "080500" and the ticket
                // argument passed to the facade.
                String numAjustePosterior = "1";

                String numTicket = "20220100002794";
                String codLibro = "080500";
                String codOrigenEnvio = String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);

                ControlProcesosAPRequest controlProceso = new ControlProcesosAPRequest();
                AjustesPostEnviadoRequest ajusPostEnviado = new AjustesPostEnviadoRequest();


                /* INICIO SETEAR DATOS */
                List<LisFaseAPRequest> listFase = new ArrayList<>();

                // The request carries a single phase entry with code "10" and the sent indicator
                // "1", which is also left in codEnvioAjusteRCE.
                String codFase = "10";
                listFase.add(LisFaseAPRequest.builder().codFase(codFase).build());

                codEnvioAjusteRCE = "1";

                controlProceso = ControlProcesosAPRequest.builder()
                        .lisFases(listFase)
                        .build();

                ajusPostEnviado = AjustesPostEnviadoRequest.builder()
                        .indEnviadoAjuste(codEnvioAjusteRCE)
                        .build();

                // Stored in the static field, so the last built request is visible from every
                // instance.
                request = RegistrarAjustesPostRequest.builder()
                        .controlProcesos(controlProceso)
                        .registrosLibros(ajusPostEnviado)
                        .build();
                /* FIN SETEAR DATOS */


                if (ajusPostSireNoDomFacade.registrarAjustesPosterioresRCND(request, numRuc, perTributario,
                        numAjustePosterior, codLibro, numTicket, codOrigenEnvio)) {

                    // On a true result the app moves to the generator tab and the ND load, delete
                    // and send buttons are disabled; a false result changes nothing.
                    ControllerDispatcherService.
                            getInstance().getControladorTabGeneradorRegistro().irAGeneradorRegistro();

                    btnCargaAjustPostND.setDisable(true);
                    btnEliminarND.setDisable(true);
                    btnEnviarAjustPostND.setDisable(true);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests an RC export, 0 for text and 1 for csv, for book "080400" and type "1". The export
     * runs as a ticket and the alert shows its number so the user can follow it. Failures,
     * including a null ticket, are logged and no dialog is shown.
     */
    private void exportarArchivo(int codTipoArchivo) {
        try {
            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = ConstantesFormulario.PERIODO;
            String codLibro = "080400";
            String codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString();
            String indTipoAjustePosterior = "1";

            Ticket ticket = ajusPostSireRCFacade.exportarCP(numRuc, perTributario, codLibro, codOrigenEnvio,
                    codTipoArchivo, indTipoAjustePosterior);

            Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
                    "MENSAJE DE CONFIRMACI\u00d3N", null,
                    String.format("El número de ticket generado es %s, por \n" +
                            "favor verificar que el estado de ticket sea diferente a \n" +
                            "\"En proceso\".\n" +
                            "Puede consultar el ticket a través de la sub opción Estado de \n" +
                            "envío de Ticket RCE de la opción Consultas y Descargas,\n" +
                            "de la pestaña Información de Gestión", ticket.getNumTicket()));

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * ND export for book "080500" and type "2"; the alert is shown on the ND delete button's
     * scene.
     */
    private void exportarArchivoND(int codTipoArchivo) {
        try {

            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = ConstantesFormulario.PERIODO;
            String codLibro = "080500";
            String codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString();

            String indTipoAjustePosterior = "2";

            Ticket ticket = ajusPostSireNoDomFacade.exportarCP(numRuc, perTributario, codLibro, codOrigenEnvio,
                    codTipoArchivo, indTipoAjustePosterior);

            Utilitario.mostrarMensajeAlerta(btnEliminarND.getScene(),
                    "MENSAJE DE CONFIRMACI\u00d3N", null,
                    String.format("El número de ticket generado es %s, por \n" +
                            "favor verificar que el estado de ticket sea diferente a \n" +
                            "\"En proceso\".\n" +
                            "Puede consultar el ticket a través de la sub opción Estado de \n" +
                            "envío de Ticket RCE de la opción Consultas y Descargas,\n" +
                            "de la pestaña Información de Gestión", ticket.getNumTicket()));

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }


    /** Metodo para eliminar registros al presionar el boton Eliminar */
    public void eliminarRegistro(String proceso) {
        switch (proceso) {
            case "APSIRERCE": {
                // Rebuilds the selection from the row flags rather than trusting the stored list,
                // so the delete uses the rows flagged right now; the totals row is not flagged by
                // either selection path.
                listaEliminarRC.clear();
                listaEliminarRC = ajustesPosterioresRC.stream()
                        .filter(p -> p.isEditarEliminar())
                        .collect(Collectors.toList());

                // With nothing flagged the user is told to pick at least one and no confirmation
                // is shown.
                if (listaEliminarRC.isEmpty()) {
                  Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
                          "MENSAJE DE CONFIRMACIÓN", "", "Estimado Contribuyente debe seleccionar por lo menos un comprobante a eliminar.");

                    return;
                }
                Boolean isAcepta = Utilitario.mensajeConfirmacion(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
                        "MENSAJE DE CONFIRMACIÓN", "", "¿Está seguro que desea eliminar el (los) comprobante (s) de pago seleccionado (s)?", "Si", "No");

                // A closed dialog (null) and a no both cancel the delete.
                if (isAcepta == null) {
                    return;
                }

                if (isAcepta) {
                    eliminarRegistroRC();

                }
                break;
            }
            case "APSIRERCND": {
                // Same flow for the ND rows, ending in eliminarRegistroNoDomic.
                listaEliminarND.clear();
                listaEliminarND = ajustesPosterioresNoDomi.stream()
                        .filter(p -> p.isEditarEliminar())
                        .collect(Collectors.toList());

                if (listaEliminarND.isEmpty()) {
                   Utilitario.mostrarMensajeAlerta(btnMostrarEventosPosterioresRC.getScene(),
                          "MENSAJE DE CONFIRMACIÓN", "", "Estimado Contribuyente debe seleccionar por lo menos un comprobante a eliminar.");

                    return;
                }
                Boolean isAcepta = Utilitario.mensajeConfirmacion(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
                        "MENSAJE DE CONFIRMACIÓN", "", "¿Está seguro que desea eliminar el (los) comprobante (s) de pago seleccionado (s)?", "Si", "No");

                // As on the RC side, null or no cancels.
                if (isAcepta == null) {
                    return;
                }

                if (isAcepta) {
                    eliminarRegistroNoDomic();

                }

                break;
            }
        }
    }


    /**
     * Metodo que permite eliminar registros del AP SIRE RC
     */
    public void eliminarRegistroRC() {
        try {
            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = ConstantesFormulario.PERIODO;
            String indTipoAjustePosterior = "1";
            String codLibro = "080400";
            List<DetalleAjustesRequest> cps = new ArrayList<>();
            String codAjustePosterior = listaEliminarRC.get(0).getCodAjustePosterior();
            for (AjustesPosterioresAPSIRERCProperty item : listaEliminarRC) {

                String codCar = item.getColCARSUNAT();
                String codTipoCDP = item.getColTipoCPDoc();
                String numSerieCDP = item.getColSerieCDP();
                String numCDP = item.getColNroIni();
                String id = item.getId();
                cps.add(DetalleAjustesRequest.builder().codCar(codCar).codTipoCDP(codTipoCDP).numSerieCDP(numSerieCDP).numCDP(numCDP).id(id).build());
            }
            EliminarAjustesPosterioresRequest listaAjustesPosteriores = EliminarAjustesPosterioresRequest.builder()
                    .codAjustePosterior(codAjustePosterior)
                    .detalleAjustes(cps).build();
            ajusPostSireRCFacade.eliminarCompAjusPost(listaAjustesPosteriores, perTributario, indTipoAjustePosterior, numRuc, codLibro);

            poblarDataRC(0);
        } catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }



   /**
     * Metodo que permite eliminar registros del AP SIRE No Domic
     */
    public void eliminarRegistroNoDomic() {
        // ND counterpart: each detail uses the ND document number, the facade receives the RUC
        // first, and after the call the table reloads from page 0.
        try {
            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = ConstantesFormulario.PERIODO;
            String indTipoAjustePosterior = "2";
            String codLibro = "080500";
            List<DetalleAjustesRequest> cps = new ArrayList<>();
            String codAjustePosterior = listaEliminarND.get(0).getCodAjustePosterior();
            for (AjustesPosterioresAPSIRERNoDomiProperty item : listaEliminarND) {

                String codCar = item.getColCARSUNAT();
                String codTipoCDP = item.getColTipoCPDoc();
                String numSerieCDP = item.getColSerieCDP();
                String numCDP = item.getColNroCDP();
                String id = item.getId();
                cps.add(DetalleAjustesRequest.builder().codCar(codCar).codTipoCDP(codTipoCDP).numSerieCDP(numSerieCDP).numCDP(numCDP).id(id).build());
            }
            EliminarAjustesPosterioresRequest listaAjustesPosteriores = EliminarAjustesPosterioresRequest.builder()
                    .codAjustePosterior(codAjustePosterior).detalleAjustes(cps).build();
            ajusPostSireNoDomFacade.eliminarCompAjusPostND(numRuc, perTributario, indTipoAjustePosterior, codLibro, listaAjustesPosteriores);
            poblarDataNoDomi(0);

        } catch (Exception e) {
            e.printStackTrace();
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }


    /** Metodo para habilitar el boton Eliminar segun los registros seleccionados */
    public void habilitarBotones(String proceso) {
        try {
            switch (proceso) {
                case "APSIRERCE": {

                    listaEliminarRC.clear();
                    listaEliminarRC = ajustesPosterioresRC.stream()
                            .filter(p -> p.isEditarEliminar())
                            .collect(Collectors.toList());

                    if (!listaEliminarRC.isEmpty()) {

                        if (listaEliminarRC.size() > 1) {
                            btnEliminarRC.setDisable(false);
                        } else {
                            btnEliminarRC.setDisable(false);
                        }
                    } else {
                        btnEliminarRC.setDisable(true);
                    }
                    break;
                }
                case "APSIRERCND": {
                    listaEliminarND.clear();
                    listaEliminarND = ajustesPosterioresNoDomi.stream()
                            .filter(p -> p.isEditarEliminar())
                            .collect(Collectors.toList());

                    if (!listaEliminarND.isEmpty()) {

                        if (listaEliminarND.size() > 1) {
                            btnEliminarND.setDisable(false);
                        } else {
                            btnEliminarND.setDisable(false);
                        }
                    } else {
                        btnEliminarND.setDisable(true);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Metodo que permite agregar un mensaje en tipo de archivo en cada menuItem
     */
    private void addToolTip() {
        // The tooltips name the separator, pipes for the text file and commas for the csv file; a
        // failure is logged and the menus work without tooltips.
        try {
            Utilitario.addToolTip(crearArchivoTxtRC.getContent(), "Archivo plano, separado por palotes");
            Utilitario.addToolTip(crearArchivoCsvRC.getContent(), "Archivo plano, separado por comas");
            Utilitario.addToolTip(crearArchivoTxtNoDomi.getContent(), "Archivo plano, separado por palotes");
            Utilitario.addToolTip(crearArchivoCsvNoDomi.getContent(), "Archivo plano, separado por comas");

        } catch (Exception e) {
            LOGGER.error("Error al mostrar detalle:", e);
        }
    }



  /** Metodo para colorear columnas y centrar celdas de tablas  ND*/
    public void colorCollumnsND() {
        // Amounts use right alignment, names left alignment and the other columns, including the
        // checkbox, are centred.
        colSeleccionar.setCellFactory(COLOR_CELESTE_CENTER_CHECKBOX);
        colFecEmision.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colTipoCPDoc.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colSerieCDP.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colNroCDP.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colValAdquisiciones.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
        colOtros.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
        colTotalCP.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
        colTipoCPCF.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colSerieCPCF.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colAnio.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colNroCPDocCF.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colMontoRet.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
        colMoneda.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colTipoCambio.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colPais.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colApeNomRazonSocial.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
        colDomicilio.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colIdSujeto.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colIdBenef.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colApeNombRazSocialBenef.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
        colPaisBenef.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colVinculo.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colRtaBta.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
        colDeducCosto.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
        colRtaNeta.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
        colTasa.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colImpto.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
        colConvenio.setCellFactory(COLOR_CELESTE_CENTER_STRING);

        colExon.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colTipoRta.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colModServ.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colArt76.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCarOrig.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCARSUNAT.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU1.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU2.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU3.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU4.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU5.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU6.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU7.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU8.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU9.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU10.setCellFactory(COLOR_CELESTE_CENTER_STRING);

    }


  //endregion

  public void colorColumnasRC(){
    // Same scheme for RC; the detraction, note type, state and incal columns use the grey factory.
    colSeleccionar_RC.setCellFactory(COLOR_CELESTE_CENTER_CHECKBOX_RCE);
    colFecEmision_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colFecVctoPago_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colTipoCPDoc_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colSerieCDP_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colAnio_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colNroIni_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colNroFinal_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);

    colTipoDocIdent_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colNroDocIdent_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colApeNombRazonSocial_RC.setCellFactory(COLOR_CELESTE_STRING_LEFT);
    colBIGravadoDG_RC.setCellFactory(COLOR_CELESTE_STRING_RIGHT);
    colIgvIpmDG_RC.setCellFactory(COLOR_CELESTE_STRING_RIGHT);
    colBIGravadoDGNG_RC.setCellFactory(COLOR_CELESTE_STRING_RIGHT);
    colIgvIpmDGNG_RC.setCellFactory(COLOR_CELESTE_STRING_RIGHT);
    colBIGravadoDNG_RC.setCellFactory(COLOR_CELESTE_STRING_RIGHT);
    colIgvIpmDNG_RC.setCellFactory(COLOR_CELESTE_STRING_RIGHT);
    colValorAdqNG_RC.setCellFactory(COLOR_CELESTE_STRING_RIGHT);
    colISC_RC.setCellFactory(COLOR_CELESTE_STRING_RIGHT);
    colICBPER_RC.setCellFactory(COLOR_CELESTE_STRING_RIGHT);
    colOtrosTrib_RC.setCellFactory(COLOR_CELESTE_STRING_RIGHT);
    colTotalCP_RC.setCellFactory(COLOR_CELESTE_STRING_RIGHT);
    colMoneda_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colTipoCambio_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCodDAMDSI_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colFecEmisionDocModif_RC.setCellFactory(
        COLOR_CELESTE_STRING_CENTER);
    colTipoCPModif_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colSerieCPModif_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colNroCPModif_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colClasifBssSss_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colIDProyOperadParticipes_RC.setCellFactory(
        COLOR_CELESTE_STRING_CENTER);
    colPorcPart_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colIMB_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCAROrigIndEoI_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colDetraccion_RC.setCellFactory(COLOR_PLOMO_STRING);
    colTipoNota_RC.setCellFactory(COLOR_PLOMO_STRING);
    colEstComp_RC.setCellFactory(COLOR_PLOMO_STRING);
    colIncal_RC.setCellFactory(COLOR_PLOMO_STRING);

    colCARSUNAT_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU1_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU2_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU3_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU4_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU5_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU6_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU7_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU8_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU9_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU10_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU11_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU12_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU13_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU14_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU15_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU16_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU17_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU18_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU19_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU20_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU21_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU22_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU23_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU24_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU25_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU26_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU27_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU28_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU29_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU30_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU31_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU32_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU33_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU34_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU35_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU36_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU37_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU38_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU39_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
  }


  /**
   * Resets the RC panel by mapping an empty response. This sets codTipoCargaRCE to "1" and
   * codEnvioAjusteRCE to "0", adds no totals row and leaves a zero-row paginator and an empty
   * table. Only ExceptionSIRE is caught here; other exceptions reach the caller.
   */
  public void limpiarAjustesRce() throws Exception{
    try {
      ListaAjustePosteriorRCEResponse response = ListaAjustePosteriorRCEResponse.builder().registros(new ArrayList<>()).build();
      List<AjustesPosterioresAPSIRERCProperty> lista = dataAjustePosteriorRCE(response);
      initPaginatorRC(0, lista.size());
      filtroTablaAjustPostAPRC(lista);

    } catch (ExceptionSIRE e) {
      LOGGER.error(e.getCod());
    }
  }


  /**
   * Resets the ND panel the same way. The empty mapping sets codEnvioAjusteRCE but not
   * codTipoCargaND or codEnvioAjusteND, so habilitarBotonesND applies the previous load's sent
   * state to zero rows.
   */
  public void limpiarAjusteND() throws Exception{
    try {
      ListaAjustePosteriorNDResponse response = ListaAjustePosteriorNDResponse.builder().registros(new ArrayList<>()).build();
      List<AjustesPosterioresAPSIRERNoDomiProperty> lista = dataAjustePosteriorND(response);
      initPaginatorND(0, lista.size());
      filtroTablaAjustPostAPND(lista);

    } catch (ExceptionSIRE e) {
      LOGGER.error(e.getCod());
    }
  }


  /**
   * ND free-field helpers for fields 36 to 45 wrap getDesCampoLibreN without formatting; they back
   * colCLU10 down to colCLU1.
   */
  private static ObservableValue cellValueDesCampoLibre45(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getDesCampoLibre45()
    );
  }


  private static ObservableValue cellValueDesCampoLibre44(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getDesCampoLibre44()
    );
  }


  private static ObservableValue cellValueDesCampoLibre43(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getDesCampoLibre43()
    );
  }


  private static ObservableValue cellValueDesCampoLibre42(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getDesCampoLibre42()
    );
  }


  private static ObservableValue cellValueDesCampoLibre41(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getDesCampoLibre41()
    );
  }


  private static ObservableValue cellValueDesCampoLibre40(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getDesCampoLibre40()
    );
  }


  private static ObservableValue cellValueDesCampoLibre39(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getDesCampoLibre39()
    );
  }


  private static ObservableValue cellValueDesCampoLibre38(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getDesCampoLibre38()
    );
  }


  private static ObservableValue cellValueDesCampoLibre37(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getDesCampoLibre37()
    );
  }


  private static ObservableValue cellValueDesCampoLibre36(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getDesCampoLibre36()
    );
  }


  /**
   * Plain text helpers for the ND columns from here: each casts the row to the ND property and
   * wraps one getter without formatting.
   */
  private static ObservableValue cellValueColCARSUNAT(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getColCARSUNAT()
    );
  }


  private static ObservableValue cellValueColCarOrig(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getColCarOrig()
    );
  }


  private static ObservableValue cellValueColArt76(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getColArt76()
    );
  }


  private static ObservableValue cellValueColModServ(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getColModServ()
    );
  }


  private static ObservableValue cellValueColTipoRta(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getColTipoRta()
    );
  }


  private static ObservableValue cellValueColExon(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getColExon()
    );
  }


  private static ObservableValue cellValueColConvenio(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getColConvenio()
    );
  }


  // Formats the tax amount with two decimals, using spaces as thousands separators
  private static ObservableValue cellValueColImpto(TableColumn.CellDataFeatures cellData){
    // The value must be "" or parse as a double. With a locale that groups by commas, "1234567.5"
    // becomes "1,234,567.50" and then "1 234 567.50".
    return new SimpleObjectProperty(
        !( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getColImpto()
            .isEmpty() ?
            String.format("%,.2f",
                    new Double( ((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColImpto()))
                .replace(",", " ") : ""
    );
  }


  private static ObservableValue cellValueColTasa(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getColTasa()
    );
  }


    /**
     * Net income with the same formatting: blank stays blank and anything else must parse as a
     * double; a null throws, which the mapping avoids by turning null into "".
     */
    private static ObservableValue cellValueColRtaNeta(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColRtaNeta().isEmpty() ? "" : String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColRtaNeta())).replace(",", " "));
    }


    /**
     * Deduction amount, formatted like the net income.
     */
    private static ObservableValue cellValueColDeducCosto(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColDeducCosto().isEmpty() ? "" : String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColDeducCosto())).replace(",", " "));
    }


    /**
     * Gross income amount, formatted the same way; "100" shows as 100.00.
     */
    private static ObservableValue cellValueColRtaBta(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColRtaBta().isEmpty() ? "" : String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColRtaBta())).replace(",", " "));
    }


    private static ObservableValue cellValueColVinculo(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColVinculo());
    }


    private static ObservableValue cellValueColPaisBenef(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColPaisBenef());
    }


    private static ObservableValue cellValueColApeNombRazSocialBenef(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColApeNombRazSocialBenef());
    }


    private static ObservableValue cellValueColIdBenef(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColIdBenef());
    }


    private static ObservableValue cellValueColIdSujeto(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColIdSujeto());
    }


    private static ObservableValue cellValueColDomicilio(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColDomicilio());
    }


    private static ObservableValue cellValueColApeNomRazonSocial(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColApeNomRazonSocial());
    }


    private static ObservableValue cellValueColPais(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColPais());
    }


    private static ObservableValue cellValueColTipoCambio(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColTipoCambio());
    }


    private static ObservableValue cellValueColMoneda(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColMoneda());
    }


    /**
     * Retention amount, formatted as above; the totals row supplies its total in this column.
     */
    private static ObservableValue cellValueColMontoRet(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColMontoRet().isEmpty() ? "" : String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColMontoRet())).replace(",", " "));
    }


    private static ObservableValue cellValueColNroCPDocCF(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColNroCPDocCF());
    }


    private static ObservableValue cellValueColAnio(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColAnio());
    }


    private static ObservableValue cellValueColSerieCPCF(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColSerieCPCF());
    }


    private static ObservableValue cellValueColTipoCPCF(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColTipoCPCF());
    }


    /**
     * Total amount, formatted the same way; the totals row shows the summed total here.
     */
    private static ObservableValue cellValueColTotalCP(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColTotalCP().isEmpty() ? "" : String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColTotalCP())).replace(",", " "));
    }


    /**
     * Other amounts, formatted the same way.
     */
    private static ObservableValue cellValueColOtros(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColOtros().isEmpty() ? "" : String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColOtros())).replace(",", " "));
    }


    /**
     * Acquisition value, formatted the same way; the totals row places its total here.
     */
    private static ObservableValue cellValueColValAdquisiciones(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColValAdquisiciones().isEmpty() ? "" : String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColValAdquisiciones())).replace(",", " "));
    }


    private static ObservableValue cellValueColNroCDP(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColNroCDP());
    }


    private static ObservableValue cellValueColSerieCDP(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColSerieCDP());
    }


    private static ObservableValue cellValueColTipoCPDoc(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColTipoCPDoc());
    }


    /**
     * Date text, already formatted as day/month/year by dataAjustePosteriorND.
     */
    private static ObservableValue cellValueColFecEmision(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColFecEmision());
    }


    /**
     * Returns the CheckBox stored in the row; initialize later replaces this column's value
     * factory with one that builds a fresh box per cell, so this helper's value is not the one
     * displayed.
     */
    private static ObservableValue cellValueColSeleccionar(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColSeleccionar());
    }


    /**
     * The RCE columns read from AjustesPosterioresAPSIRERCProperty rows, so that table must hold
     * only this type. Each factory maps to one getdesCampoLibreN. None of these values
     * is formatted or checked for empty.
     */
    private static ObservableValue cellValueDesCampoLibre39RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre39());
    }


    private static ObservableValue cellValueDesCampoLibre38RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre38());
    }


    private static ObservableValue cellValueDesCampoLibre37RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre37());
    }


    private static ObservableValue cellValueDesCampoLibre36RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre36());
    }


    private static ObservableValue cellValueDesCampoLibre35RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre35());
    }


    private static ObservableValue cellValueDesCampoLibre34RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre34());
    }


    private static ObservableValue cellValueDesCampoLibre33RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre33());
    }


    private static ObservableValue cellValueDesCampoLibre32RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre32());
    }


    private static ObservableValue cellValueDesCampoLibre31RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre31());
    }


    private static ObservableValue cellValueDesCampoLibre30RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre30());
    }


    private static ObservableValue cellValueDesCampoLibre29RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre29());
    }


    private static ObservableValue cellValueDesCampoLibre28RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre28());
    }


    private static ObservableValue cellValueDesCampoLibre27RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre27());
    }


    private static ObservableValue cellValueDesCampoLibre26RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre26());
    }


    private static ObservableValue cellValueDesCampoLibre25RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre25());
    }


    private static ObservableValue cellValueDesCampoLibre24RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre24());
    }


    private static ObservableValue cellValueDesCampoLibre23RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre23());
    }


    private static ObservableValue cellValueDesCampoLibre22RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre22());
    }


    private static ObservableValue cellValueDesCampoLibre21RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre21());
    }


    private static ObservableValue cellValueDesCampoLibre20RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre20());
    }


    private static ObservableValue cellValueDesCampoLibre19RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre19());
    }


    private static ObservableValue cellValueDesCampoLibre18RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre18());
    }


    private static ObservableValue cellValueDesCampoLibre17RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre17());
    }


    private static ObservableValue cellValueDesCampoLibre16RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre16());
    }


    private static ObservableValue cellValueDesCampoLibre15RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre15());
    }


    private static ObservableValue cellValueDesCampoLibre14RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre14());
    }


    private static ObservableValue cellValueDesCampoLibre13RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre13());
    }


    private static ObservableValue cellValueDesCampoLibre12RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre12());
    }


    private static ObservableValue cellValueDesCampoLibre11RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre11());
    }


    private static ObservableValue cellValueDesCampoLibre10RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre10());
    }


    private static ObservableValue cellValueDesCampoLibre9RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre9());
    }


    private static ObservableValue cellValueDesCampoLibre8RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre8());
    }


    private static ObservableValue cellValueDesCampoLibre7RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre7());
    }


    private static ObservableValue cellValueDesCampoLibre6RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre6());
    }


    private static ObservableValue cellValueDesCampoLibre5RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre5());
    }


    private static ObservableValue cellValueDesCampoLibre4RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre4());
    }


    private static ObservableValue cellValueDesCampoLibre3RC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre3());
    }


	private static ObservableValue cellValueDesCampoLibre2RC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getdesCampoLibre2());
	}


	private static ObservableValue cellValueDesCampoLibre1RC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getdesCampoLibre1());
	}


	/**
	 * Plain RC text helpers from here: each casts the row to the RC property and wraps one getter.
	 */
	private static ObservableValue cellValueColCARSUNATRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColCARSUNAT());
	}


	private static ObservableValue cellValueColIncalRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColIncal());
	}


	private static ObservableValue cellValueColEstCompRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColEstComp());
	}


	private static ObservableValue cellValueColTipoNotaRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColTipoNota());
	}


	private static ObservableValue cellValueColDetraccionRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColDetraccion());
	}


	private static ObservableValue cellValueColCAROrigIndEoIRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColCAROrigIndEoI());
	}


	// Amounts are shown with two decimals and spaces as thousands separators
	private static ObservableValue cellValueColIMBRC(TableColumn.CellDataFeatures cellData) {
		// The mapping's default "0" becomes "0.00" here, while an empty totals value stays "".
		return new SimpleObjectProperty(
				!((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColIMB().isEmpty() ? 
						String.format("%,.2f",
								new Double(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColIMB())).replace(",", " ") 
						: ""
				);
	}


	private static ObservableValue cellValueColPorcPartRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColPorcPart());
	}


	private static ObservableValue cellValueColIDProyOperadParticipesRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColIDProyOperadParticipes());
	}


	private static ObservableValue cellValueColClasifBssSssRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColClasifBssSss());
	}


	private static ObservableValue cellValueColNroCPModifRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColNroCPModif());
	}


	private static ObservableValue cellValueColCodDAMDSIRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColCodDAMDSI());
	}


	private static ObservableValue cellValueColSerieCPModifRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColSerieCPModif());
	}


	private static ObservableValue cellValueColTipoCPModifRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColTipoCPModif());
	}


	private static ObservableValue cellValueColFecEmisionDocModifRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColFecEmisionDocModif());
	}


	private static ObservableValue cellValueColTipoCambioRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColTipoCambio());
	}


	private static ObservableValue cellValueColMonedaRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColMoneda());
	}


	/**
	 * Record total; the RC totals row puts the summed total in this column.
	 */
	private static ObservableValue cellValueColTotalCPRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(
				!((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColTotalCP().isEmpty() ?
						String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColTotalCP()))
							.replace(",", " ")
						: ""
				);
	}


	private static ObservableValue cellValueColOtrosTribRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(
				!((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColOtrosTrib().isEmpty() ?
						String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColOtrosTrib()))
							.replace(",", " ")
						: ""
				);
	}


	private static ObservableValue cellValueColICBPERRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(
				!((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColICBPER().isEmpty() ?
						String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColICBPER()))
							.replace(",", " ")
						: ""
				);
	}


	private static ObservableValue cellValueColISCRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(
				!((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColISC().isEmpty() ?		
						String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColISC()))
							.replace(",", " ")
						: ""
				);
	}


	private static ObservableValue cellValueColValorAdqNGRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(
				!((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColValorAdqNG().isEmpty() ?		
						String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColValorAdqNG()))
							.replace(",", " ") 
						: ""
				);
	}


	private static ObservableValue cellValueColIgvIpmDNGRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(
				!((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColIgvIpmDNG().isEmpty() ?		
						String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColIgvIpmDNG()))
							.replace(",", " ") 
						: ""
				);
	}


	private static ObservableValue cellValueColBIGravadoDNGRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(
				!((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColBIGravadoDNG().isEmpty() ?		
						String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColBIGravadoDNG()))
							.replace(",", " ") 
						: ""
				);
	}


	private static ObservableValue cellValueColIgvIpmDGNGRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(
				!((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColIgvIpmDGNG().isEmpty() ?		
						String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColIgvIpmDGNG()))
							.replace(",", " ") 
						: ""
				);
	}


	private static ObservableValue cellValueColBIGravadoDGNGRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(
				!((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColBIGravadoDGNG().isEmpty() ?		
						String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColBIGravadoDGNG()))
							.replace(",", " ") 
						: ""
				);
	}


	private static ObservableValue cellValueColIgvIpmDGRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(
				!((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColIgvIpmDG().isEmpty() ?		
						String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColIgvIpmDG()))
							.replace(",", " ") 
						: ""
				);
	}


	private static ObservableValue cellValueColBIGravadoDGRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(
				!((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColBIGravadoDG().isEmpty() ?		
						String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColBIGravadoDG()))
							.replace(",", " ") 
						: ""
				);
	}


	/**
	 * Plain RC text helpers from here down, with no formatting or empty check.
	 */
	private static ObservableValue cellValueColApeNomRazonSocialRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColApeNomRazonSocial());
	}


	private static ObservableValue cellValueColNroDocIdentidadRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColNroDocIdentidad());
	}


	private static ObservableValue cellValueColTipoDocIdentidadRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColTipoDocIdentidad());
	}


	private static ObservableValue cellValueColNroFinalRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColNroFinal());
	}


	private static ObservableValue cellValueColNroIniRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColNroIni());
	}


	/**
	 * Year text; the mapping already turns a missing or zero year into "".
	 */
	private static ObservableValue cellValueColAnioRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColAnio());
	}


	private static ObservableValue cellValueColSerieCDPRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColSerieCDP());
	}


	private static ObservableValue cellValueColTipoCPDocRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColTipoCPDoc());
	}


	private static ObservableValue cellValueColFecVctoPagoRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColFecVctoPago());
	}


	private static ObservableValue cellValueColFecEmisionRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColFecEmision());
	}


	/**
	 * Like the ND checkbox helper, the value factory set later in initialize is the one in effect
	 * for this column.
	 */
	private static ObservableValue cellValueColSeleccionarRC(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColSeleccionar());
	}


	/**
	 * Thin handlers that delegate; they change no state beyond what the called method does.
	 */
	private void onSeleccionarTodoNDClicked(ActionEvent e) {
		seleccionarTodoND();
	}


	private void onSeleccionarTodoRCClicked(ActionEvent e) {
		seleccionarTodoRCE();
	}


	/**
	 * Page-change variant that prints failures instead of logging them; the index passed is the
	 * new zero-based page.
	 */
	private void onPageChangedND(ObservableValue observable, Number oldValue, Number newValue) {
		try {
			pageNextND(newValue.intValue());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	private void onPageChangedRC(ObservableValue observable, Number oldValue, Number newValue) {
		try {
			pageNextRC(newValue.intValue());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * Reloads the ND panel from the first page.
	 */
	private void onRecargarNDClicked(ActionEvent e) {
		poblarDataNoDomi(0);
	}


	private void onRecargarRCClicked(ActionEvent e) {
		poblarDataRC(0);
	}


	/**
	 * Export codes as in initialize: 1 for csv and 0 for text.
	 */
	private void onCrearArchivoCsvNDClicked(ActionEvent e) {
		exportarArchivoND(1);
	}


	private void onCrearArchivoTxtNDClicked(ActionEvent e) {
		exportarArchivoND(0);
	}


	private void onCrearArchivoCsvRCClicked(ActionEvent e) {
		exportarArchivo(1);
	}


	private void onCrearArchivoTxtRCClicked(ActionEvent e) {
		exportarArchivo(0);
	}


	/**
	 * Records the ND process code in proceso before delegating, so later reads of proceso see ND.
	 */
	private void onEliminarNDClicked(ActionEvent e) {
		proceso = "APSIRERCND";
		eliminarRegistro(proceso);
	}


	/**
	 * Records the RC process code before delegating to the shared delete flow.
	 */
	private void onEliminarRCClicked(ActionEvent e) {
		proceso = "APSIRERCE";
		eliminarRegistro(proceso);
	}


	/**
	 * Send dispatch for ND; enviarAjustesPosteriores picks the ND path from the code.
	 */
	private void onEnviarNDClicked(ActionEvent e) {
		proceso = "APSIRERCND";
		enviarAjustesPosteriores(proceso);
	}


	private void onEnviarRCClicked(ActionEvent e) {
		proceso = "APSIRERCE";
		enviarAjustesPosteriores(proceso);
	}


	/**
	 * Load checks for ND; cargarAjustesPosteriores picks book "080500" for this code.
	 */
	private void onCargarNDClicked(ActionEvent e) {
		proceso = "APSIRERCND";
		cargarAjustesPosteriores(proceso);
	}


	/**
	 * Load checks for RC, with book "080400".
	 */
	private void onCargarRCClicked(ActionEvent e) {
		proceso = "APSIRERCE";
		cargarAjustesPosteriores(proceso);
	}


	/**
	 * Goes through the confirmation in mostrarEventosPosterioresRC before loading events.
	 */
	private void onMostrarEventosPosterioresRCClicked(ActionEvent e) {
		mostrarEventosPosterioresRC();
	}


	/**
	 * Ignores the toggle values and reads the radios' state through realizarCambios.
	 */
	private void onToggleChanged(ObservableValue obs, Toggle oldval, Toggle newval) {
		realizarCambios();
	}
}
