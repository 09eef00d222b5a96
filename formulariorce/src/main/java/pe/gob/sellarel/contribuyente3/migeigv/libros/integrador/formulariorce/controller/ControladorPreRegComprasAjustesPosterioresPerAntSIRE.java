/*
 * Drives a JavaFX screen that lists, page by page, the adjustment records returned for the current
 * taxpayer number and period, and lets the user export them as TXT or CSV. The FXML loader calls
 * initialize, which wires the back button, the page-size combo and the export items, and binds the
 * table columns. No query runs until iniciarAjustPostAntSireRC stores the period and register type
 * and derives the adjustment type. mostrarEventosPosterioresRC then makes a first query whose
 * first record picks the general or simplified layout, and poblarDataCompras makes a second query,
 * maps its records through dataComprasRCE into table rows plus a totals row, and updates the
 * paginator and header labels. The fields periodo, proceso, indTipoAjustePosterior and
 * ROWS_PER_PAGINA carry state between these calls, so the period has to be set before any reload
 * or export.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.VBox;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustesPosterioresPARCRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjustPostAntSireRCFacade;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPPERComprasProperty;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Screen controller whose FXML-injected fields are filled by matching fx:id before initialize
 * runs. Only the purchase table tblvDetalleAjustPostCompras, its columns, paginator, labels,
 * combo, menu items and back button are read or written by the methods here.
 */
public class ControladorPreRegComprasAjustesPosterioresPerAntSIRE extends ControladorFormularioMIGE_RCE {

    /**
     * Receives the errors from cargarCombosRC, mostrarEventosPosterioresRC and dataComprasRCE. The
     * reload and export paths only print stack traces, so their failures do not reach this logger.
     */
    private static final Logger LOGGER = Logger.getLogger(ControladorPreRegComprasAjustesPosterioresPerAntSIRE.class);
    @FXML
    private Label lblNroRuc;
    @FXML
    private Label lblRazonSocial;
    @FXML
    private Label lblPeriodo;
    @FXML
    private Label lblCantTotalCP;
    @FXML
    private Label lblCantCPSimpl;
    @FXML
    private Label lblCantCPGeneral;
    @FXML
    private Label lblCantCPCompras;
    @FXML
    private ComboBox<?> cboMostrarSimpl;
    /**
     * Menu item wired in initialize to exportarArchivoRCE(0), the TXT export.
     */
    @FXML
    private CustomMenuItem crearArchivoTxtRC;
    /**
     * Menu item wired in initialize to exportarArchivoRCE(1), the CSV export.
     */
    @FXML
    private CustomMenuItem crearArchivoCsvRC;
    /**
     * Page-size selector. The value of its selected ComboItem is parsed as an integer into
     * ROWS_PER_PAGINA, and choosing an item reloads page 0 in the current mode.
     */
    @FXML
    private ComboBox<ComboItem> cboMostrarRC;
    @FXML
    private VBox vbSimpl;
    @FXML
    private VBox vbGeneral;
    @FXML
    private VBox vbCompras;
    @FXML
    private TableView<?> tblPreRegComprasAjustesPostSimpl;
    @FXML
    private TableView<?> tblPreRegComprasAjustesPostGeneral;
    /**
     * The paginator whose page count and current index initPaginatorCompras rewrites on every
     * load.
     */
    @FXML
    private Pagination paginadorCompras;
    /**
     * The only table this controller fills. Each load replaces its item list, and
     * configureColumnsCompras removes its selection model.
     */
    @FXML
    private TableView<AjustesPosterioresAPPERComprasProperty> tblvDetalleAjustPostCompras;
    /**
     * Each typed column below gets a cell value factory in configureColumnsCompras that reads one
     * getter of the row property object.
     */
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colPeriodoCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colFecEmisionCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colFecVctoPagoCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colTipoCPDocCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colSerieCDPCompras;
    /**
     * Hidden in simplified mode. Its cells are empty there because dataComprasRCE passes null for
     * the year.
     */
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colAnioCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colNroIniCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colNroFinalCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colTipoDocIdentCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colNroDocIdentCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colApeNombRazonSocialCompras;
    /**
     * One of only two columns, together with colIgvIpmDgCompras, whose text is reformatted as a
     * grouped amount in configureColumnsCompras.
     */
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colBIGravadoDGCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colIgvIpmDgCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colBIGravadoDGNGCompras;
    /**
     * Hidden in simplified mode together with the other general-only amount columns listed in
     * ocultarColumnasCompras.
     */
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colIgvIpmDGNGCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colBIGravadoDNGCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colIgvIpmDNGCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colValorAdqNGCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colISCCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colICBPERCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colOtrosTribCargosCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colTotalCPCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colMonedaCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colTipoCambioCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colFecEmisionDocModifCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colTipoCPModifCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colSerieCPModifCompras;
    /**
     * Filled only in general mode from the record's DUA/DSI code, and hidden in simplified mode.
     */
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCodDuaDsiCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colNroCPModifCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colFecDetCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colNumDetCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCPRetenCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colClasifBssSssCompras;
    /**
     * Filled only in general mode from the record's project identifier, and hidden in simplified
     * mode.
     */
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colIdProyOperCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colError1TCCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colError2NoHabCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colError3RenExonCompras;
    /**
     * The fourth error column exists only in general mode. The simplified mapping passes null for
     * it and ocultarColumnasCompras hides it.
     */
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colError4ProvRUCCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colMPagoCompras;

    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colEstCompCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCUOCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colNumAsientoCompras;
    /**
     * Free-field columns 1 to 42 read row getters numbered 42 higher. For example, column 1 reads
     * getDesCampoLibre43 and column 42 reads getDesCampoLibre84.
     */
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU1Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU2Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU3Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU4Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU5Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU6Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU7Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU8Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU9Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU10Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU11Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU12Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU13Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU14Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU15Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU16Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU17Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU18Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU19Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU20Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU21Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU22Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU23Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU24Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU25Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU26Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU27Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU28Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU29Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU30Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU31Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU32Compras;
    /**
     * Free-field columns 33 to 42 are shown only in general mode, while columns 1 to 32 stay
     * visible in both modes.
     */
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU33Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU34Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU35Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU36Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU37Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU38Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU39Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU40Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU41Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU42Compras;
    @FXML
    private TableColumn<?, ?> colFechaEmisionS;
    @FXML
    private TableColumn<?, ?> colFechaVctoPagoS;
    @FXML
    private TableColumn<?, ?> colTipoCPDocS;
    @FXML
    private TableColumn<?, ?> colSerieCPS;
    @FXML
    private TableColumn<?, ?> colNroInicialS;
    @FXML
    private TableColumn<?, ?> colNroFinalS;
    @FXML
    private TableColumn<?, ?> colTipoDocIdS;
    @FXML
    private TableColumn<?, ?> colNroDocIdS;
    @FXML
    private TableColumn<?, ?> colApellNombRazSocialS;
    @FXML
    private TableColumn<?, ?> colBIGravadoDGS;
    @FXML
    private TableColumn<?, ?> colIGVIPMDGS;
    @FXML
    private TableColumn<?, ?> colICBPERS;
    @FXML
    private TableColumn<?, ?> colOtrosTribCargosS;
    @FXML
    private TableColumn<?, ?> colTotalCPS;
    @FXML
    private TableColumn<?, ?> colMonedaS;
    @FXML
    private TableColumn<?, ?> colTipoCambioS;
    @FXML
    private TableColumn<?, ?> colFechaEmisionDocModifS;
    @FXML
    private TableColumn<?, ?> colTipoCPModifS;
    @FXML
    private TableColumn<?, ?> colSerieCPModifS;
    @FXML
    private TableColumn<?, ?> colNroCPModifS;
    @FXML
    private TableColumn<?, ?> colFechaDetS;
    @FXML
    private TableColumn<?, ?> colNumDetS;
    @FXML
    private TableColumn<?, ?> colCPRetenS;
    @FXML
    private TableColumn<?, ?> colClasifBssSssS;
    @FXML
    private TableColumn<?, ?> colError1TCS;
    @FXML
    private TableColumn<?, ?> colError2NoHabS;
    @FXML
    private TableColumn<?, ?> colError3RenExonS;
    @FXML
    private TableColumn<?, ?> colMpagoS;
    @FXML
    private TableColumn<?, ?> colEstCompS;
    @FXML
    private TableColumn<?, ?> colCUOS;
    @FXML
    private TableColumn<?, ?> colNumAsientoS;
    @FXML
    private TableColumn<?, ?> colFechaEmisionG;
    @FXML
    private TableColumn<?, ?> colFechaVctoPagoG;
    @FXML
    private TableColumn<?, ?> colTipoCPDocG;
    @FXML
    private TableColumn<?, ?> colSerieCPG;
    @FXML
    private TableColumn<?, ?> colAnioG;
    @FXML
    private TableColumn<?, ?> colNroInicialG;
    @FXML
    private TableColumn<?, ?> colNroFinalG;
    @FXML
    private TableColumn<?, ?> colTipoDocIdG;
    @FXML
    private TableColumn<?, ?> colNroDocIdG;
    @FXML
    private TableColumn<?, ?> colApellNombRazSocialG;
    @FXML
    private TableColumn<?, ?> colBIGravadoDGG;
    @FXML
    private TableColumn<?, ?> colIGVIPMDGG;
    @FXML
    private TableColumn<?, ?> colBIGravadoDGNGG;
    @FXML
    private TableColumn<?, ?> colIGVIPMDGNGG;
    @FXML
    private TableColumn<?, ?> colBIGravadoDNGG;
    @FXML
    private TableColumn<?, ?> colIGVIPMDNGG;
    @FXML
    private TableColumn<?, ?> colValorAdqNGG;
    @FXML
    private TableColumn<?, ?> colISCG;
    @FXML
    private TableColumn<?, ?> colICBPERG;
    @FXML
    private TableColumn<?, ?> colOtrosTribCargosG;
    @FXML
    private TableColumn<?, ?> colTotalCPG;
    @FXML
    private TableColumn<?, ?> colMonedaG;
    @FXML
    private TableColumn<?, ?> colTipoCambioG;
    @FXML
    private TableColumn<?, ?> colFechaEmisionDocModifG;
    @FXML
    private TableColumn<?, ?> colTipoCPModifG;
    @FXML
    private TableColumn<?, ?> colSerieCPModifG;
    @FXML
    private TableColumn<?, ?> colCodDUAG;
    @FXML
    private TableColumn<?, ?> colNroCPModifG;
    @FXML
    private TableColumn<?, ?> colFechaDetG;
    @FXML
    private TableColumn<?, ?> colNumDetG;
    @FXML
    private TableColumn<?, ?> colCPRetenG;
    @FXML
    private TableColumn<?, ?> colClasifBssSssG;
    @FXML
    private TableColumn<?, ?> colIDProyectoG;
    @FXML
    private TableColumn<?, ?> colError1TCG;
    @FXML
    private TableColumn<?, ?> colError2NoHabG;
    @FXML
    private TableColumn<?, ?> colError3RenExonG;
    @FXML
    private TableColumn<?, ?> colError4ProvRUCG;
    @FXML
    private TableColumn<?, ?> colMpagoG;
    @FXML
    private TableColumn<?, ?> colEstCompG;
    @FXML
    private TableColumn<?, ?> colCUOG;
    @FXML
    private TableColumn<?, ?> colNumAsientoG;
    @FXML
    private TableColumn<?, ?> colCLU01S;
    @FXML
    private TableColumn<?, ?> colCLU02S;
    @FXML
    private TableColumn<?, ?> colCLU03S;
    @FXML
    private TableColumn<?, ?> colCLU04S;
    @FXML
    private TableColumn<?, ?> colCLU05S;
    @FXML
    private TableColumn<?, ?> colCLU06S;
    @FXML
    private TableColumn<?, ?> colCLU07S;
    @FXML
    private TableColumn<?, ?> colCLU08S;
    @FXML
    private TableColumn<?, ?> colCLU09S;
    @FXML
    private TableColumn<?, ?> colCLU10S;
    @FXML
    private TableColumn<?, ?> colCLU11S;
    @FXML
    private TableColumn<?, ?> colCLU12S;
    @FXML
    private TableColumn<?, ?> colCLU13S;
    @FXML
    private TableColumn<?, ?> colCLU14S;
    @FXML
    private TableColumn<?, ?> colCLU15S;
    @FXML
    private TableColumn<?, ?> colCLU16S;
    @FXML
    private TableColumn<?, ?> colCLU17S;
    @FXML
    private TableColumn<?, ?> colCLU18S;
    @FXML
    private TableColumn<?, ?> colCLU19S;
    @FXML
    private TableColumn<?, ?> colCLU20S;
    @FXML
    private TableColumn<?, ?> colCLU21S;
    @FXML
    private TableColumn<?, ?> colCLU22S;
    @FXML
    private TableColumn<?, ?> colCLU23S;
    @FXML
    private TableColumn<?, ?> colCLU24S;
    @FXML
    private TableColumn<?, ?> colCLU25S;
    @FXML
    private TableColumn<?, ?> colCLU26S;
    @FXML
    private TableColumn<?, ?> colCLU27S;
    @FXML
    private TableColumn<?, ?> colCLU28S;
    @FXML
    private TableColumn<?, ?> colCLU29S;
    @FXML
    private TableColumn<?, ?> colCLU30S;
    @FXML
    private TableColumn<?, ?> colCLU31S;
    @FXML
    private TableColumn<?, ?> colCLU32S;
    @FXML
    private TableColumn<?, ?> colCLU01G;
    @FXML
    private TableColumn<?, ?> colCLU02G;
    @FXML
    private TableColumn<?, ?> colCLU03G;
    @FXML
    private TableColumn<?, ?> colCLU04G;
    @FXML
    private TableColumn<?, ?> colCLU05G;
    @FXML
    private TableColumn<?, ?> colCLU06G;
    @FXML
    private TableColumn<?, ?> colCLU07G;
    @FXML
    private TableColumn<?, ?> colCLU08G;
    @FXML
    private TableColumn<?, ?> colCLU09G;
    @FXML
    private TableColumn<?, ?> colCLU10G;
    @FXML
    private TableColumn<?, ?> colCLU11G;
    @FXML
    private TableColumn<?, ?> colCLU12G;
    @FXML
    private TableColumn<?, ?> colCLU13G;
    @FXML
    private TableColumn<?, ?> colCLU14G;
    @FXML
    private TableColumn<?, ?> colCLU15G;
    @FXML
    private TableColumn<?, ?> colCLU16G;
    @FXML
    private TableColumn<?, ?> colCLU17G;
    @FXML
    private TableColumn<?, ?> colCLU18G;
    @FXML
    private TableColumn<?, ?> colCLU19G;
    @FXML
    private TableColumn<?, ?> colCLU20G;
    @FXML
    private TableColumn<?, ?> colCLU21G;
    @FXML
    private TableColumn<?, ?> colCLU22G;
    @FXML
    private TableColumn<?, ?> colCLU23G;
    @FXML
    private TableColumn<?, ?> colCLU24G;
    @FXML
    private TableColumn<?, ?> colCLU25G;
    @FXML
    private TableColumn<?, ?> colCLU26G;
    @FXML
    private TableColumn<?, ?> colCLU27G;
    @FXML
    private TableColumn<?, ?> colCLU28G;
    @FXML
    private TableColumn<?, ?> colCLU29G;
    @FXML
    private TableColumn<?, ?> colCLU30G;
    @FXML
    private TableColumn<?, ?> colCLU31G;
    @FXML
    private TableColumn<?, ?> colCLU32G;
    @FXML
    private TableColumn<?, ?> colCLU33G;
    @FXML
    private TableColumn<?, ?> colCLU34G;
    @FXML
    private TableColumn<?, ?> colCLU35G;
    @FXML
    private TableColumn<?, ?> colCLU36G;
    @FXML
    private TableColumn<?, ?> colCLU37G;
    @FXML
    private TableColumn<?, ?> colCLU38G;
    @FXML
    private TableColumn<?, ?> colCLU39G;
    @FXML
    private TableColumn<?, ?> colCLU40G;
    @FXML
    private TableColumn<?, ?> colCLU41G;
    @FXML
    private TableColumn<?, ?> colCLU42G;
    @FXML
    private Pagination paginadorSimpl;
    @FXML
    private Pagination paginadorGeneral;
    /**
     * Navigates back to the register generation view, and its scene also owns the alert shown
     * after an export.
     */
    @FXML
    private Button btnRegresar;
    @FXML
    private CustomMenuItem cmiExportarTxt;
    @FXML
    private CustomMenuItem cmiExportarCsv;
    /**
     * Rows per page for both queries and for the paginator arithmetic. It starts at 20 and is
     * overwritten from the combo each time poblarDataCompras runs.
     */
    int ROWS_PER_PAGINA = 20;
    public static final int UND = 1;
    /**
     * Tax period in the form yyyyMM, set only by iniciarAjustPostAntSireRC. It is sent as
     * perTributario in every query and the export, and split for the header label.
     */
    private String periodo;
    /**
     * Register type received from the caller. It is passed to the first query and back to the
     * navigator, and it decides indTipoAjustePosterior.
     */
    private String codTipoRegistro;
    /**
     * Either "APASIRERCG" (general) or "APASIRERCS" (simplified), set by
     * mostrarEventosPosterioresRC. It stays null until a first query returns at least one record.
     */
    protected String proceso;
    /**
     * The list currently bound to the table. filtroTablaAjustPostCompras replaces it with a new
     * list on every load.
     */
    private ObservableList<AjustesPosterioresAPPERComprasProperty> ajustesPosterioresCompras = FXCollections.observableArrayList();
    /**
     * Overwritten while mapping with the load type of each record, so after a load it holds the
     * last record's value, or "1" when the page is empty.
     */
    private String codTipoCargaRCE;
    /**
     * Overwritten while mapping with each record's sent flag, so after a load it holds the last
     * record's value, or "0" when the page is empty.
     */
    private String codEnvioAjusteAPP;
    /**
     * Holds the adjustment type of the last record mapped by dataComprasRCE.
     */
    private String indTipoAjustePosteriorAPP;
    /**
     * Adjustment type derived from codTipoRegistro in iniciarAjustPostAntSireRC. It is sent with
     * the first query and with the export, but not with the data query.
     */
    private String indTipoAjustePosterior;
    /**
     * Single facade instance obtained through getInstance, which performs all three server calls:
     * the mode query, the data query and the export.
     */
    private AjustPostAntSireRCFacade ajustPostAntSireRCFacade = AjustPostAntSireRCFacade.getInstance();

    /**
     * Runs once per FXML load, after field injection. It only wires handlers and column bindings,
     * and data appears only after iniciarAjustPostAntSireRC supplies the period.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Registers this controller in the shared registry only the first time. Later loads of the
        // view keep the first instance registered.
        if (controllers.getControladorPreRegComprasAjustesPosterioresPerAntSIRE() == null) {
            controllers.setControladorPreRegComprasAjustesPosterioresPerAntSIRE(this);
        }
        // Uses the periodo and codTipoRegistro stored at the time of the click, which are null if
        // iniciarAjustPostAntSireRC was never called.
        btnRegresar.setOnAction((ActionEvent event) -> {
            Navigator.irVistaGeneracionRegistro(periodo, codTipoRegistro);
        });
        // Reuses the proceso field chosen by the last mode query, so a page-size change keeps the
        // general or simplified layout.
        cboMostrarRC.setOnAction((ActionEvent event) -> {
            // Changing the page size always reloads from page 0. The old page index may not exist
            // under the new size.
            poblarDataCompras(0, proceso);
        });

        // Fills the page-size options that poblarDataCompras reads through the combo's selected
        // item.
        cargarCombosRC();
        // Column bindings are set once here. Later loads only swap the table items.
        configureColumnsCompras();
        // Code 0 selects the TXT export in exportarArchivoRCE.
        crearArchivoTxtRC.setOnAction((ActionEvent event) -> {
            exportarArchivoRCE(0);
        });

        // Code 1 selects the CSV export in exportarArchivoRCE.
        crearArchivoCsvRC.setOnAction((ActionEvent event) -> {
            exportarArchivoRCE(1);
        });
    }

    /**
     * Public entry point used after the view is loaded. It stores the selection, derives the
     * adjustment type and triggers the first display.
     */
    public void iniciarAjustPostAntSireRC(String periodoSeleccionado, String codTipoRegistro) {
        this.periodo = periodoSeleccionado;
        this.codTipoRegistro = codTipoRegistro;

        // Maps the register type to the adjustment type sent to the server: "12" becomes "3", "15"
        // becomes "4", and anything else becomes "5". A null codTipoRegistro throws here.
        if (codTipoRegistro.equals("12")) {
            indTipoAjustePosterior = "3";
        } else if (codTipoRegistro.equals("15")) {
            indTipoAjustePosterior = "4";
        } else {
            indTipoAjustePosterior = "5";
        }

        // The first query is made for page 0. The data query that follows also starts at page 0
        // whatever page is passed.
        mostrarEventosPosterioresRC(0);
    }

    /**
     * Fills the page-size combo from the list built by Utilitario. If that fails, the error is
     * only logged and the combo may stay without a selection, in which case poblarDataCompras
     * cannot read a page size and returns early through its catch.
     */
    private void cargarCombosRC() {
        try {
            Utilitario.poblarComboMostrar(cboMostrarRC, Utilitario.listaMostrar());
        } catch (Exception e) {
            LOGGER.error("ERROR AL OBTENER PARAMETROS: ", e);
        }
    }

    /* Consulta los ajustes posteriores y muestra la tabla en modo general o simplificado */
    public void mostrarEventosPosterioresRC(Integer page) {
        // Any failure, including a null response or a null record list, is logged and printed, and
        // the screen keeps what it showed before.
        try {
            String perTributario = this.periodo;
            // The taxpayer number comes from static application state and is not passed in by the
            // caller.
            String numRuc = IntegradorDesktopApp.numRuc;
            // The same fixed book code is sent by all three server calls in this controller and
            // has to stay the same across them.
            String codLibro = "080400";
            // This query only decides the display mode. The rows shown come from a second query
            // made in poblarDataCompras.
            ListaAjustesPosterioresPARCRCEResponse response = ajustPostAntSireRCFacade.mostrarAjustesPosterioresGenePARC(numRuc, codLibro, perTributario, codTipoRegistro, indTipoAjustePosterior, page, ROWS_PER_PAGINA);

            // An empty result leaves proceso unset, and the table and header labels keep their
            // previous contents.
            if (!response.getRegistros().isEmpty()) {
                // Only the first record's type is checked, and the whole page is rendered in that
                // mode. "3" selects the general layout and any other value selects the simplified
                // one. The result is stored in the proceso field, which the combo handler reuses
                // later.
                if (response.getRegistros().get(0).getIndTipoAjustePosterior().equals("3")) {
                    // Stored before the data load so that later page-size changes through the
                    // combo reuse the same mode.
                    proceso = "APASIRERCG";
                    // The mode is passed explicitly, and dataComprasRCE reads the PAG group of
                    // each record in this mode.
                    poblarDataCompras(0, proceso);
                    // Visibility is switched after the rows are loaded. The columns keep their
                    // state until the next mode decision.
                    mostrarColumnasCompras();
                } else {
                    proceso = "APASIRERCS";
                    poblarDataCompras(0, proceso);
                    // Hides the twenty general-only columns, since the simplified rows carry null
                    // or empty values for them.
                    ocultarColumnasCompras();
                }

            }
        } catch (Exception e) {
            // Only the message is logged, which can be null for some exceptions, and the full
            // trace goes to standard error.
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Loads one zero-based page in the given mode. The proceso parameter shadows the field of the
     * same name. The steps are: reset the paginator with zero rows, read the page size, query the
     * server, map the rows, set the real total, swap the table items, and write the header labels.
     */
    public void poblarDataCompras(Integer page, String proceso) {
        // Failures are only printed. If the query or the mapping fails, the paginator keeps the
        // zero-row state written at the start, and the table keeps its old rows.
        try {
            //Visualizar Paginador
            initPaginatorCompras(page, 0);
            // The page size is read from the "show" combo on every call, so a change in the combo
            // takes effect on the next query. This assumes the combo already has a selected item.
            // The preceding paginator call therefore used the old ROWS_PER_PAGINA value.
            ROWS_PER_PAGINA = Integer.parseInt(cboMostrarRC.getSelectionModel().getSelectedItem().getValor());
            // Read again here rather than cached, so a change of logged-in taxpayer in the static
            // state is picked up on the next load.
            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = this.periodo;
            String codLibro = "080400";

            // This data query takes the arguments in a different order from the mode query (book
            // code after the period) and sends neither codTipoRegistro nor indTipoAjustePosterior.
            ListaAjustesPosterioresPARCRCEResponse response
                    = ajustPostAntSireRCFacade.mostrarAjustePostPARC(numRuc,
                            perTributario,
                            codLibro,
                            page,
                            ROWS_PER_PAGINA);

            // Throws if a record lacks the PAG or PAS group used by the current mode. The catch
            // below then skips the table update.
            List<AjustesPosterioresAPPERComprasProperty> lista = dataComprasRCE(response, proceso);
            //Visualizar Paginador
            initPaginatorCompras(page, response.getPaginacion().getTotalRegistros());
            // The total row count is set on the paginator before the items are swapped, so the
            // range label and the rows come from the same response.
            filtroTablaAjustPostCompras(lista);

            String ruc = IntegradorDesktopApp.numRuc;
            // Takes the display name from the session user bean, so it can differ from any name
            // field in the response.
            String razonSocial = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
            // Assumes periodo holds at least six characters in the form yyyyMM. For example,
            // "202403" is shown as "2024-03".
            String periodo = this.periodo.substring(0, 4) + "-" + this.periodo.substring(4, 6);
            /* Datos Cabecera */
            this.lblNroRuc.setText(ruc);
            // The header labels are written only after a successful load. A failed load leaves the
            // previous header in place.
            this.lblRazonSocial.setText(razonSocial);
            // The local periodo shadows the field and holds the display form, for example
            // "2024-03".
            this.lblPeriodo.setText(periodo);
        } catch (Exception e) {
            // Errors are printed and not logged, so they do not appear in the log4j output.
            e.printStackTrace();
        }
    }

    /**
     * Replaces the table contents with the given rows, including the totals row appended by
     * dataComprasRCE.
     */
    private void filtroTablaAjustPostCompras(List<AjustesPosterioresAPPERComprasProperty> lista) {
        // Swaps in a fresh empty list before clearing, so clear() empties that throwaway list and
        // not a list the caller may still hold.
        tblvDetalleAjustPostCompras.setItems(FXCollections.observableArrayList(new ArrayList<>()));
        // A new list on each load keeps rows from a previous page out of the bound list.
        ajustesPosterioresCompras = FXCollections.observableArrayList();

        // The rows are added in the order dataComprasRCE built them, with the totals row last.
        ajustesPosterioresCompras.addAll(lista);
        //Refrescamos la tabla
        tblvDetalleAjustPostCompras.getItems().clear();
        // The new list becomes the table's backing list, which the field ajustesPosterioresCompras
        // also references.
        tblvDetalleAjustPostCompras.setItems(ajustesPosterioresCompras);
        // Forces the cells to recompute, because the cell value factories create fresh properties
        // that do not observe the row objects.
        tblvDetalleAjustPostCompras.refresh();
    }

    /**
     * Builds one row per record for the given mode and then one totals row. A mode other than the
     * two known values produces no data rows and therefore no totals row.
     */
    private List<AjustesPosterioresAPPERComprasProperty> dataComprasRCE(
            ListaAjustesPosterioresPARCRCEResponse response,
            String proceso) throws Exception {
        // Errors are logged and rethrown, so poblarDataCompras stops before it replaces the table
        // rows.
        try {

            List<AjustesPosterioresAPPERComprasProperty> lista = new ArrayList<AjustesPosterioresAPPERComprasProperty>();

            // Assumed non-null, because the loop iterates it directly and a null list ends in the
            // catch.
            List<ListaAjustesPosterioresPARCRCEResponse.Registro> registros = response.getRegistros();
            // The totals group may be null, and the totals row then shows empty amounts.
            ListaAjustesPosterioresPARCRCEResponse.MontoTotalDetalleRce montoRCE = response.getTotales();

            // A new CheckBox is created for each record, since a JavaFX node can have only one
            // parent and each row needs its own box.
            CheckBox checkCasilla;

            // These defaults remain only when the response has no records. Otherwise the fields
            // end up holding the values of the last record.
            codTipoCargaRCE = "1";
            codEnvioAjusteAPP = "0";

            // Records are mapped in the order received, and the row order in the table follows the
            // server order.
            for (ListaAjustesPosterioresPARCRCEResponse.Registro item : registros) {

                // This local shadows the field of the same name, so each row carries its own
                // record's type and not the one sent in the query.
                String indTipoAjustePosterior = item.getIndTipoAjustePosterior();
                checkCasilla = new CheckBox();
                // These two assignments update controller fields on every pass, so their final
                // values belong to the last record.
                codTipoCargaRCE = item.getCodTipoCarga();
                codEnvioAjusteAPP = item.getIndEnviadoAjuste();

                // Every data row gets false for this flag, and the totals row does too.
                boolean isEditarEliminar = false;

                String colPeriodo = item.getPerTributario();
                indTipoAjustePosteriorAPP = item.getIndTipoAjustePosterior();
                // Dates are formatted as day/month/year, for example 5 March 2024 becomes
                // "05/03/2024". A null date becomes an empty string.
                String colFecEmision = item.getFecEmision() == null ? "" : Utilitario.convertLocalDateToString(item.getFecEmision(), "dd/MM/yyyy");
                String colFecVctoPago = item.getFecVencPag() == null ? "" : Utilitario.convertLocalDateToString(item.getFecVencPag(), "dd/MM/yyyy");
                //CP
                String colTipoCPDoc = item.getCodTipoCDP();
                String colSerieCDP = item.getNumSerieCDP();
                String colNumeroCP = item.getNumCDP();
                String colNroFinal = item.getNumCDPRangoFinal();

                // Supplier identification fields are passed through without defaulting.
                String colTipoDocIdentidad = item.getCodTipoDocIdentidadProveedor();
                String colNroDocIdentidad = item.getNumDocIdentidadProveedor();
                String colApeNomRazonSocial = item.getNomRazonSocialProveedor();

                // Every data row is marked "1", while the totals row passes null in the same
                // position.
                String indEditable = "1"; //cuando es 1 es editable
                //Doc Modif
                String colFecEmiDocModif = null;
                String colTipoCPModif = null;
                String colSerieCPModif = null;
                String colNroCPModif = null;

                // Only the first modified document is shown. Any further entries in the list are
                // ignored.
                if (item.getDocumentoMod() != null && !item.getDocumentoMod().isEmpty()) {
                    // The modified document's issue date is used as received, without the
                    // dd/MM/yyyy formatting applied to the other dates.
                    colFecEmiDocModif = item.getDocumentoMod().get(0).getFecEmisionMod();
                    colTipoCPModif = item.getDocumentoMod().get(0).getCodTipoCDPMod();
                    colSerieCPModif = item.getDocumentoMod().get(0).getNumSerieCDPMod();
                    colNroCPModif = item.getDocumentoMod().get(0).getNumCDPMod();
                }

                //CAMPOS COMPRAS GENERAL
                if (proceso.equals("APASIRERCG")) {
                    // In the general mode a missing year stays null, not an empty string, unlike
                    // the amount fields.
                    String colAnio = item.getRegistroComprasPAG().getAnnDuaDsi() == null ? null : item.getRegistroComprasPAG().getAnnDuaDsi().toString();
                    // Amounts are converted with toString, so the table shows the server's numeric
                    // text. Only the first two amount columns are regrouped by the cell factories.
                    String colBIGravadoDG = item.getRegistroComprasPAG().getMtoBiGravadoDG() == null ? "" : item.getRegistroComprasPAG().getMtoBiGravadoDG().toString();
                    String colIGVDG = item.getRegistroComprasPAG().getMtoIgvIpmDG() == null ? "" : item.getRegistroComprasPAG().getMtoIgvIpmDG().toString();
                    String colBIGravadoDGNG = item.getRegistroComprasPAG().getMtoBiGravadoDGNG() == null ? "" : item.getRegistroComprasPAG().getMtoBiGravadoDGNG().toString();
                    String colIGVDGNG = item.getRegistroComprasPAG().getMtoIgvIpmDGNG() == null ? "" : item.getRegistroComprasPAG().getMtoIgvIpmDGNG().toString();
                    String colBIGravadoDNG = item.getRegistroComprasPAG().getMtoBiGravadoDNG() == null ? "" : item.getRegistroComprasPAG().getMtoBiGravadoDNG().toString();
                    String colIGVDNG = item.getRegistroComprasPAG().getMtoIgvIpmDNG() == null ? "" : item.getRegistroComprasPAG().getMtoIgvIpmDNG().toString();
                    String colValorNG = item.getRegistroComprasPAG().getMtoValorAdqNG() == null ? "" : item.getRegistroComprasPAG().getMtoValorAdqNG().toString();
                    String colISC = item.getRegistroComprasPAG().getMtoISC() == null ? "" : item.getRegistroComprasPAG().getMtoISC().toString();
                    String colICBPER = item.getRegistroComprasPAG().getMtoIcbp() == null ? "" : item.getRegistroComprasPAG().getMtoIcbp().toString();
                    String colOtrosTrib = item.getRegistroComprasPAG().getMtoOtrosTrib() == null ? "" : item.getRegistroComprasPAG().getMtoOtrosTrib().toString();
                    String colTotalCP = item.getRegistroComprasPAG().getMtoTotalCP() == null ? "" : item.getRegistroComprasPAG().getMtoTotalCP().toString();
                    // In general mode the currency is passed raw and can be null, while the
                    // simplified mode defaults it to "".
                    String colMoneda = item.getCodMoneda();
                    String colTipoCambio = item.getRegistroComprasPAG().getMtoTipoCambio() == null ? "" : item.getRegistroComprasPAG().getMtoTipoCambio().toString();
                    // Passed raw and shown only in general mode, since ocultarColumnasCompras
                    // hides its column.
                    String colCodDUADSI = item.getRegistroComprasPAG().getCodDuaDsi();
                    //DET
                    String colFecDet = item.getRegistroComprasPAG().getFecDepDetraccion() == null ? "" : Utilitario.convertLocalDateToString(item.getRegistroComprasPAG().getFecDepDetraccion(), "dd/MM/yyyy");
                    String colNumDet = item.getRegistroComprasPAG().getNumDepDetraccion();
                    String colCPReten = item.getRegistroComprasPAG().getCodCpReten() == null ? "" : item.getRegistroComprasPAG().getCodCpReten().toString();
                    String colClasifBssSss = item.getRegistroComprasPAG().getCodClasBssSss() == null ? "" : item.getRegistroComprasPAG().getCodClasBssSss().toString();
                    String colIDProOper = item.getRegistroComprasPAG().getCodIdProyecto();

                    //errores
                    String colError1 = item.getRegistroComprasPAG().getCodError1TC() == null ? "" : item.getRegistroComprasPAG().getCodError1TC().toString();
                    String colError2 = item.getRegistroComprasPAG().getCodError2NoHab() == null ? "" : item.getRegistroComprasPAG().getCodError2NoHab().toString();
                    String colError3 = item.getRegistroComprasPAG().getCodError3RenExon() == null ? "" : item.getRegistroComprasPAG().getCodError3RenExon().toString();
                    String colError4 = item.getRegistroComprasPAG().getCodError4ProvRUC() == null ? "" : item.getRegistroComprasPAG().getCodError4ProvRUC().toString();
                    String colMPago = item.getRegistroComprasPAG().getCodMedioPago() == null ? "" : item.getRegistroComprasPAG().getCodMedioPago().toString();
                    String colEstComp = item.getRegistroComprasPAG().getCodEstadoComp() == null ? "" : item.getRegistroComprasPAG().getCodEstadoComp().toString();
                    String colCUO = item.getRegistroComprasPAG().getDesCUO() == null ? "" : item.getRegistroComprasPAG().getDesCUO().toString();
                    // The entry number is passed raw here, while the simplified mode defaults it
                    // to "".
                    String colNumAsiento = item.getRegistroComprasPAG().getNumAsiento();
                    //datos del ajuste
                    String codAjustePosterior = item.getCodAjustePosterior();
                    String id = item.getId();
                    String codCar = item.getCodCar();
                    // The load type defaults to "" and may be replaced by "1" below when the
                    // record is flagged as sent.
                    String codTipoCarga = item.getCodTipoCarga() == null ? "" : item.getCodTipoCarga().toString();

                    // Passed raw into the row, so a record without the flag carries null in
                    // general mode and "" in simplified mode.
                    String indEnviado = item.getIndEnviadoAjuste();

                    // A record already marked as sent ("1") is always treated as load type "1",
                    // whatever the server reported.
                    if (!Util.isNullorEmptyString(indEnviado)) {
                        if (indEnviado.equals("1")) {
                            codTipoCarga = "1";
                        }
                    }

                    //CAMPOS LIBRES
                    String colCLU1G = "";
                    String colCLU2G = "";
                    String colCLU3G = "";
                    String colCLU4G = "";
                    String colCLU5G = "";
                    String colCLU6G = "";
                    String colCLU7G = "";
                    String colCLU8G = "";
                    String colCLU9G = "";
                    String colCLU10G = "";
                    String colCLU11G = "";
                    String colCLU12G = "";
                    String colCLU13G = "";
                    String colCLU14G = "";
                    String colCLU15G = "";
                    String colCLU16G = "";
                    String colCLU17G = "";
                    String colCLU18G = "";
                    String colCLU19G = "";
                    String colCLU20G = "";
                    String colCLU21G = "";
                    String colCLU22G = "";
                    String colCLU23G = "";
                    String colCLU24G = "";
                    String colCLU25G = "";
                    String colCLU26G = "";
                    String colCLU27G = "";
                    String colCLU28G = "";
                    String colCLU29G = "";
                    String colCLU30G = "";
                    String colCLU31G = "";
                    String colCLU32G = "";
                    String colCLU33G = "";
                    String colCLU34G = "";
                    String colCLU35G = "";
                    String colCLU36G = "";
                    String colCLU37G = "";
                    String colCLU38G = "";
                    String colCLU39G = "";
                    String colCLU40G = "";
                    String colCLU41G = "";
                    String colCLU42G = "";

                    // Free fields default to "" when the group is missing or a value is empty, so
                    // the cells never show null.
                    if (item.getRegistroComprasPAG().getCamposLibres() != null) {
                        // The same pattern repeats for free fields 1 to 42, each read from the
                        // record's free-field group.
                        colCLU1G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre1()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre1();
                        colCLU2G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre2()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre2();
                        colCLU3G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre3()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre3();
                        colCLU4G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre4()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre4();
                        colCLU5G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre5()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre5();
                        colCLU6G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre6()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre6();
                        colCLU7G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre7()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre7();
                        colCLU8G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre8()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre8();
                        colCLU9G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre9()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre9();
                        colCLU10G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre10()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre10();
                        colCLU11G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre11()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre11();
                        colCLU12G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre12()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre12();
                        colCLU13G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre13()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre13();
                        colCLU14G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre14()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre14();
                        colCLU15G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre15()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre15();
                        colCLU16G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre16()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre16();
                        colCLU17G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre17()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre17();
                        colCLU18G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre18()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre18();
                        colCLU19G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre19()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre19();
                        colCLU20G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre20()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre20();
                        colCLU21G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre21()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre21();
                        colCLU22G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre22()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre22();
                        colCLU23G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre23()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre23();
                        colCLU24G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre24()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre24();
                        colCLU25G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre25()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre25();
                        colCLU26G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre26()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre26();
                        colCLU27G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre27()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre27();
                        colCLU28G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre28()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre28();
                        colCLU29G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre29()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre29();
                        colCLU30G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre30()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre30();
                        colCLU31G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre31()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre31();
                        colCLU32G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre32()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre32();
                        colCLU33G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre33()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre33();
                        colCLU34G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre34()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre34();
                        colCLU35G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre35()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre35();
                        colCLU36G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre36()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre36();
                        colCLU37G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre37()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre37();
                        colCLU38G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre38()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre38();
                        colCLU39G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre39()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre39();
                        colCLU40G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre40()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre40();
                        colCLU41G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre41()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre41();
                        colCLU42G = Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre42()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre42();
                    }

                    //AGREGAR A LA LISTA
                    lista.add(new AjustesPosterioresAPPERComprasProperty(indTipoAjustePosterior, checkCasilla, isEditarEliminar, colPeriodo, colFecEmision, colFecVctoPago, colTipoCPDoc,
                            colSerieCDP, colAnio, colNumeroCP, colNroFinal, colTipoDocIdentidad, colNroDocIdentidad,
                            colApeNomRazonSocial, colBIGravadoDG, colIGVDG, colBIGravadoDGNG, colIGVDGNG, colBIGravadoDNG,
                            colIGVDNG, colValorNG, colISC, colICBPER, colOtrosTrib, colTotalCP, colMoneda, colTipoCambio,
                            colFecEmiDocModif, colTipoCPModif, colSerieCPModif, colCodDUADSI, colNroCPModif,
                            colFecDet, colNumDet, colCPReten, colClasifBssSss, colIDProOper, colError1, colError2, colError3, colError4, colMPago, colEstComp, colCUO, colNumAsiento,
                            colCLU1G, colCLU2G, colCLU3G, colCLU4G, colCLU5G, colCLU6G, colCLU7G, colCLU8G, colCLU9G, colCLU10G, colCLU11G,
                            colCLU12G, colCLU13G, colCLU14G, colCLU15G, colCLU16G, colCLU17G, colCLU18G, colCLU19G, colCLU20G,
                            colCLU21G, colCLU22G, colCLU23G, colCLU24G, colCLU25G, colCLU26G, colCLU27G, colCLU28G, colCLU29G,
                            colCLU30G, colCLU31G, colCLU32G, colCLU33G, colCLU34G, colCLU35G, colCLU36G, colCLU37G, colCLU38G,
                            colCLU39G, colCLU40G, colCLU41G, colCLU42G, indEditable, codAjustePosterior, id, codCar, codTipoCarga, indEnviado));

                }

                //CAMPOS COMPRAS SIMPLIFICADO
                if (proceso.equals("APASIRERCS")) {

                    // The simplified mode has no year, DUA, project ID, fourth error or
                    // general-only amounts. These stay null, and the general-only columns are
                    // hidden by ocultarColumnasCompras.
                    String colAnio = null;
                    // The simplified mode reads the PAS group. A record whose PAS group is null
                    // throws here and aborts the whole page.
                    String colBIGravadoDG = item.getRegistroComprasPAS().getMtoBiGravadoDG() == null ? "" : item.getRegistroComprasPAS().getMtoBiGravadoDG().toString();
                    String colIGVDG = item.getRegistroComprasPAS().getMtoIgvIpmDG() == null ? "" : item.getRegistroComprasPAS().getMtoIgvIpmDG().toString();
                    String colBIGravadoDGNG = null;
                    String colIGVDGNG = null;
                    String colBIGravadoDNG = null;
                    String colIGVDNG = null;
                    String colValorNG = null;
                    String colISC = null;
                    // ICBPER is filled in both modes and stays visible in both.
                    String colICBPER = item.getRegistroComprasPAS().getMtoIcbp() == null ? "" : item.getRegistroComprasPAS().getMtoIcbp().toString();
                    String colOtrosTrib = item.getRegistroComprasPAS().getMtoOtrosTrib() == null ? "" : item.getRegistroComprasPAS().getMtoOtrosTrib().toString();
                    // The simplified total comes from getMtoImpTotalCP, while the general total
                    // comes from getMtoTotalCP.
                    String colTotalCP = item.getRegistroComprasPAS().getMtoImpTotalCP() == null ? "" : item.getRegistroComprasPAS().getMtoImpTotalCP().toString();
                    // The currency is defaulted to "" here, unlike the general branch.
                    String colMoneda = item.getCodMoneda() == null ? "" : item.getCodMoneda().toString();
                    String colTipoCambio = item.getRegistroComprasPAS().getMtoTipoCambio() == null ? "" : item.getRegistroComprasPAS().getMtoTipoCambio().toString();
                    String colCodDUADSI = null;
                    //DET
                    String colFecDet = item.getRegistroComprasPAS().getFecDepDetraccion() == null ? "" : item.getRegistroComprasPAS().getFecDepDetraccion().toString();
                    String colNumDet = item.getRegistroComprasPAS().getNumDepDetraccion() == null ? "" : item.getRegistroComprasPAS().getNumDepDetraccion().toString();
                    String colCPReten = item.getRegistroComprasPAS().getCodCpReten() == null ? "" : item.getRegistroComprasPAS().getCodCpReten().toString();
                    String colClasifBssSss = item.getRegistroComprasPAS().getCodClasBssSss() == null ? "" : item.getRegistroComprasPAS().getCodClasBssSss().toString();
                    String colIDProOper = null;

                    //errores
                    String colError1 = item.getRegistroComprasPAS().getCodError1TC() == null ? "" : item.getRegistroComprasPAS().getCodError1TC().toString();
                    String colError2 = item.getRegistroComprasPAS().getCodError2NoHab() == null ? "" : item.getRegistroComprasPAS().getCodError2NoHab().toString();
                    String colError3 = item.getRegistroComprasPAS().getCodError3RenExon() == null ? "" : item.getRegistroComprasPAS().getCodError3RenExon().toString();
                    String colError4 = null;
                    String colMPago = item.getRegistroComprasPAS().getCodMedioPago() == null ? "" : item.getRegistroComprasPAS().getCodMedioPago().toString();
                    String colEstComp = item.getRegistroComprasPAS().getCodEstadoComp() == null ? "" : item.getRegistroComprasPAS().getCodEstadoComp().toString();
                    // The CUO comes from getCodCUO in this mode and from getDesCUO in the general
                    // mode.
                    String colCUO = item.getRegistroComprasPAS().getCodCUO() == null ? "" : item.getRegistroComprasPAS().getCodCUO().toString();
                    String colNumAsiento = item.getRegistroComprasPAS().getNumAsiento() == null ? "" : item.getRegistroComprasPAS().getNumAsiento().toString();
                    //datos del ajuste
                    String codAjustePosterior = item.getCodAjustePosterior() == null ? "" : item.getCodAjustePosterior().toString();
                    String id = item.getId() == null ? "" : item.getId().toString();
                    String codCar = item.getCodCar() == null ? "" : item.getCodCar().toString();
                    String indEnviadoAjuste = item.getIndEnviadoAjuste() == null ? "" : item.getIndEnviadoAjuste().toString();
                    String codTipoCarga = item.getCodTipoCarga() == null ? "" : item.getCodTipoCarga().toString();

                    // indEnviadoAjuste is never null here because it was defaulted to "", so
                    // equals is safe.
                    if (indEnviadoAjuste.equals("1")) {
                        // Same rule as the general branch: a record already sent is reported with
                        // load type "1".
                        codTipoCarga = "1";
                    }

                    //CAMPOS LIBRES
                    String colCLU1S = "";
                    String colCLU2S = "";
                    String colCLU3S = "";
                    String colCLU4S = "";
                    String colCLU5S = "";
                    String colCLU6S = "";
                    String colCLU7S = "";
                    String colCLU8S = "";
                    String colCLU9S = "";
                    String colCLU10S = "";
                    String colCLU11S = "";
                    String colCLU12S = "";
                    String colCLU13S = "";
                    String colCLU14S = "";
                    String colCLU15S = "";
                    String colCLU16S = "";
                    String colCLU17S = "";
                    String colCLU18S = "";
                    String colCLU19S = "";
                    String colCLU20S = "";
                    String colCLU21S = "";
                    String colCLU22S = "";
                    String colCLU23S = "";
                    String colCLU24S = "";
                    String colCLU25S = "";
                    String colCLU26S = "";
                    String colCLU27S = "";
                    String colCLU28S = "";
                    String colCLU29S = "";
                    String colCLU30S = "";
                    String colCLU31S = "";
                    String colCLU32S = "";
                    String colCLU33S = "";
                    String colCLU34S = "";
                    String colCLU35S = "";
                    String colCLU36S = "";
                    String colCLU37S = "";
                    String colCLU38S = "";
                    String colCLU39S = "";
                    String colCLU40S = "";
                    String colCLU41S = "";
                    String colCLU42S = "";

                    // A missing free-field group leaves all 42 values empty and is not treated as
                    // an error.
                    if (item.getRegistroComprasPAS().getCamposLibres() != null) {

                        colCLU1S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre1()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre1();
                        colCLU2S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre2()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre2();
                        colCLU3S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre3()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre3();
                        colCLU4S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre4()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre4();
                        colCLU5S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre5()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre5();
                        colCLU6S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre6()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre6();
                        colCLU7S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre7()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre7();
                        colCLU8S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre8()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre8();
                        colCLU9S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre9()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre9();
                        colCLU10S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre10()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre10();
                        colCLU11S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre11()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre11();
                        colCLU12S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre12()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre12();
                        colCLU13S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre13()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre13();
                        colCLU14S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre14()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre14();
                        colCLU15S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre15()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre15();
                        colCLU16S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre16()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre16();
                        colCLU17S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre17()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre17();
                        colCLU18S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre18()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre18();
                        colCLU19S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre19()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre19();
                        colCLU20S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre20()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre20();
                        colCLU21S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre21()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre21();
                        colCLU22S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre22()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre22();
                        colCLU23S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre23()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre23();
                        colCLU24S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre24()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre24();
                        colCLU25S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre25()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre25();
                        colCLU26S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre26()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre26();
                        colCLU27S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre27()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre27();
                        colCLU28S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre28()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre28();
                        colCLU29S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre29()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre29();
                        colCLU30S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre30()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre30();
                        colCLU31S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre31()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre31();
                        colCLU32S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre32()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre32();
                        colCLU33S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre33()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre33();
                        colCLU34S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre34()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre34();
                        colCLU35S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre35()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre35();
                        colCLU36S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre36()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre36();
                        colCLU37S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre37()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre37();
                        colCLU38S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre38()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre38();
                        colCLU39S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre39()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre39();
                        colCLU40S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre40()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre40();
                        colCLU41S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre41()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre41();
                        colCLU42S = Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre42()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre42();
                    }

                    //AGREGAR A LA LISTA
                    lista.add(new AjustesPosterioresAPPERComprasProperty(indTipoAjustePosterior, checkCasilla, isEditarEliminar, colPeriodo, colFecEmision, colFecVctoPago, colTipoCPDoc,
                            colSerieCDP, colAnio, colNumeroCP, colNroFinal, colTipoDocIdentidad, colNroDocIdentidad,
                            colApeNomRazonSocial, colBIGravadoDG, colIGVDG, colBIGravadoDGNG, colIGVDGNG, colBIGravadoDNG,
                            colIGVDNG, colValorNG, colISC, colICBPER, colOtrosTrib, colTotalCP, colMoneda, colTipoCambio,
                            colFecEmiDocModif, colTipoCPModif, colSerieCPModif, colCodDUADSI, colNroCPModif,
                            colFecDet, colNumDet, colCPReten, colClasifBssSss, colIDProOper, colError1, colError2, colError3, colError4, colMPago, colEstComp, colCUO, colNumAsiento,
                            colCLU1S, colCLU2S, colCLU3S, colCLU4S, colCLU5S, colCLU6S, colCLU7S, colCLU8S, colCLU9S, colCLU10S, colCLU11S,
                            colCLU12S, colCLU13S, colCLU14S, colCLU15S, colCLU16S, colCLU17S, colCLU18S, colCLU19S, colCLU20S,
                            colCLU21S, colCLU22S, colCLU23S, colCLU24S, colCLU25S, colCLU26S, colCLU27S, colCLU28S, colCLU29S,
                            colCLU30S, colCLU31S, colCLU32S, colCLU33S, colCLU34S, colCLU35S, colCLU36S, colCLU37S, colCLU38S,
                            colCLU39S, colCLU40S, colCLU41S, colCLU42S, indEditable, codAjustePosterior, id, codCar, codTipoCarga, indEnviadoAjuste));
                }
            }

            // The totals row is appended only when the page has at least one record. The values
            // come from the server totals, not from summing the page.
            if (!lista.isEmpty()) {

                //Fila de totales
                String mtoTotalBIGravadaDG = "";
                // Each total defaults to "" so that the formatted total cells receive an empty
                // string rather than null.
                String mtoTotalIGVDG = "";
                String mtoTotalBIGravadaDGNG = "";
                String mtoTotalIGVDGNG = "";
                String mtoTotalBIGravadaDNG = "";
                String mtoTotalIGVDNG = "";
                String mtoTotalValorAdqNG = "";
                String mtoTotalISC = "";
                String mtoTotalICPBP = "";
                String mtoTotalOtrosTrib = "";
                String mtoSumTotalCP = "";
                String mtoTotalIMB = "";

                // A null totals group leaves every total empty, but the totals row is still
                // appended.
                if (montoRCE != null) {
                    // Totals are converted with toString, except the first two, which the cell
                    // factories regroup like data amounts.
                    mtoTotalBIGravadaDG = montoRCE.getMtoTotalBiGravadoDG() == null ? "" : montoRCE.getMtoTotalBiGravadoDG().toString();
                    mtoTotalIGVDG = montoRCE.getMtoTotalIgvIpmDG() == null ? "" : montoRCE.getMtoTotalIgvIpmDG().toString();
                    mtoTotalBIGravadaDGNG = montoRCE.getMtoTotalBiGravadoDGNG() == null ? "" : montoRCE.getMtoTotalBiGravadoDGNG().toString();
                    mtoTotalIGVDGNG = montoRCE.getMtoTotalIgvIpmDGNG() == null ? "" : montoRCE.getMtoTotalIgvIpmDGNG().toString();
                    mtoTotalBIGravadaDNG = montoRCE.getMtoTotalBiGravadoDNG() == null ? "" : montoRCE.getMtoTotalBiGravadoDNG().toString();
                    mtoTotalIGVDNG = montoRCE.getMtoTotalIgvIpmDNG() == null ? "" : montoRCE.getMtoTotalIgvIpmDNG().toString();
                    mtoTotalValorAdqNG = montoRCE.getMtoTotalValorAdqNG() == null ? "" : montoRCE.getMtoTotalValorAdqNG().toString();
                    mtoTotalISC = montoRCE.getMtoTotalISC() == null ? "" : montoRCE.getMtoTotalISC().toString();
                    mtoTotalICPBP = montoRCE.getMtoTotalIcbp() == null ? "" : montoRCE.getMtoTotalIcbp().toString();
                    mtoTotalOtrosTrib = montoRCE.getMtoTotalOtrosTrib() == null ? "" : montoRCE.getMtoTotalOtrosTrib().toString();
                    // This sum is the value placed in the total column of the totals row in both
                    // modes, even though the simplified rows read their totals from another field.
                    mtoSumTotalCP = montoRCE.getMtoSumTotalCP() == null ? "" : montoRCE.getMtoSumTotalCP().toString();
                    mtoTotalIMB = montoRCE.getMtoTotalImpTotalCP() == null ? "" : montoRCE.getMtoTotalImpTotalCP().toString();
                }

                // The totals row has no selection box and no edit flag, and puts the label
                // "TOTALES" in the name column. Its argument positions must match the constructor
                // used for the data rows.
                lista.add(new AjustesPosterioresAPPERComprasProperty(null, null, false,
                        "", "", "", "", "", "", "", "", "", "",
                        "TOTALES", mtoTotalBIGravadaDG, mtoTotalIGVDG, mtoTotalBIGravadaDGNG, mtoTotalIGVDGNG,
                        mtoTotalBIGravadaDNG, mtoTotalIGVDNG, mtoTotalValorAdqNG, mtoTotalISC, mtoTotalICPBP, mtoTotalOtrosTrib, mtoSumTotalCP,
                        "", "",
                        "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "",
                        null, "", "", "", "", "")
                );
            }

            // The list has the data rows first and the totals row last, and it is empty when the
            // response has no records.
            return lista;

        } catch (Exception e) {
            // The message alone is logged before the exception is rethrown to poblarDataCompras,
            // which prints the stack trace.
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    /**
     * Shows the general-only columns, including free fields 33 to 42. ocultarColumnasCompras hides
     * the same set, and the two lists must be kept in step.
     */
    public void mostrarColumnasCompras() {
        // Only the twenty general-only columns are toggled. All other columns, including free
        // fields 1 to 32, stay visible in both modes.
        colAnioCompras.setVisible(true);
        colBIGravadoDGNGCompras.setVisible(true);
        colIgvIpmDGNGCompras.setVisible(true);
        colBIGravadoDNGCompras.setVisible(true);
        colIgvIpmDNGCompras.setVisible(true);
        colValorAdqNGCompras.setVisible(true);
        colISCCompras.setVisible(true);
        colCodDuaDsiCompras.setVisible(true);
        colIdProyOperCompras.setVisible(true);
        colError4ProvRUCCompras.setVisible(true);
        colCLU42Compras.setVisible(true);
        colCLU41Compras.setVisible(true);
        colCLU40Compras.setVisible(true);
        colCLU39Compras.setVisible(true);
        colCLU38Compras.setVisible(true);
        colCLU37Compras.setVisible(true);
        colCLU36Compras.setVisible(true);
        colCLU35Compras.setVisible(true);
        colCLU34Compras.setVisible(true);
        colCLU33Compras.setVisible(true);
    }

    /**
     * Hides the same twenty columns that mostrarColumnasCompras shows, for simplified mode, where
     * the rows carry null or "" in them.
     */
    public void ocultarColumnasCompras() {
        colAnioCompras.setVisible(false);
        colBIGravadoDGNGCompras.setVisible(false);
        colIgvIpmDGNGCompras.setVisible(false);
        colBIGravadoDNGCompras.setVisible(false);
        colIgvIpmDNGCompras.setVisible(false);
        colValorAdqNGCompras.setVisible(false);
        colISCCompras.setVisible(false);
        colCodDuaDsiCompras.setVisible(false);
        colIdProyOperCompras.setVisible(false);
        colError4ProvRUCCompras.setVisible(false);
        colCLU42Compras.setVisible(false);
        colCLU41Compras.setVisible(false);
        colCLU40Compras.setVisible(false);
        colCLU39Compras.setVisible(false);
        colCLU38Compras.setVisible(false);
        colCLU37Compras.setVisible(false);
        colCLU36Compras.setVisible(false);
        colCLU35Compras.setVisible(false);
        colCLU34Compras.setVisible(false);
        colCLU33Compras.setVisible(false);
    }

    //compras
    public void initPaginatorCompras(int paginaActual, int totalFilas) {
        // The total comes from the server and excludes the totals row appended to the table.
        int filas = totalFilas;

        // For example, page 1 with 20 rows per page and 45 total gives 21 to 40, and page 2 gives
        // 41 to 45. With zero rows the range is shown as 0 to 0.
        int inicio = (totalFilas == 0) ? totalFilas : (paginaActual * ROWS_PER_PAGINA) + 1;

        // For example, page 2 with 20 rows per page and 45 rows in total gives 60, which is then
        // capped to 45.
        int acumulado = (paginaActual + 1) * ROWS_PER_PAGINA;
        // With zero rows the end is 0, because any positive acumulado exceeds zero.
        int fin = (acumulado <= totalFilas) ? acumulado : totalFilas;

        // Rounds up so a partial last page counts. For example, 45 / 20 gives 3 pages. With zero
        // rows the page count is set to 0.
        int totalPage = (int) Math.ceil((filas * 1.0) / ROWS_PER_PAGINA);

        // Uses the ROWS_PER_PAGINA value current at the time of the call, so the zero-row reset in
        // poblarDataCompras runs with the previous page size.
        paginadorCompras.setPageCount(totalPage);
        // The current index is set after the count, so it is applied against the new page count.
        paginadorCompras.setCurrentPageIndex(paginaActual);

        // For example, page 0, 20 rows per page and 45 rows in total gives "Mostrando del 1 al 20
        // de un total de 45 registros".
        lblCantCPCompras.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
        // This shows the same total as the range label, without the totals row.
        lblCantTotalCP.setText(String.valueOf(filas));
    }

    /**
     * Each factory wraps the row's current value in a new SimpleObjectProperty, so cells show the
     * value at render time but do not follow later changes to a row object. Only the two amount
     * columns below reformat their values, and all the others show the text stored in the row.
     */
    private void configureColumnsCompras() {

        // Removing the selection model turns off row selection in this table.
        tblvDetalleAjustPostCompras.setSelectionModel(null);

        // The period cell is empty in the totals row, which passes "" in that position.
        colPeriodoCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColPeriodoCompras()));
        colFecEmisionCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColFecEmisionCompras()));
        colFecVctoPagoCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColFecVctoPagoCompras()));

        //CP
        colTipoCPDocCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColTipoCPDocCompras()));
        colSerieCDPCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColSerieCDPCompras()));
        // Null years, both general and simplified, show as empty cells.
        colAnioCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColAnioCompras()));
        colNroIniCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColNroIniCompras()));
        colNroFinalCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColNroFinalCompras()));

        colTipoDocIdentCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColTipoDocIdentCompras()));
        colNroDocIdentCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColNroDocIdentCompras()));
        // In the totals row this column shows the label "TOTALES".
        colApeNombRazonSocialCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColApeNombRazonSocialCompras()));
        // Amounts are grouped by thousands with a space as the separator, using two decimals. For
        // example, 1234567.5 is shown as "1 234 567.50", with the decimal mark following the
        // default locale. This expects a non-null value that parses as a number.
        colBIGravadoDGCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColBIGravadoDGCompras().isEmpty() ? "" : String.format("%,.2f", new Double(cellData.getValue().getColBIGravadoDGCompras())).replace(",", " ")));
        // Same grouping as the taxable base column. The totals row passes its total IGV here, so
        // it is regrouped the same way.
        colIgvIpmDgCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColIgvIpmDgCompras().isEmpty() ? "" : String.format("%,.2f", new Double(cellData.getValue().getColIgvIpmDgCompras())).replace(",", " ")));
        // Unlike the two columns above, the remaining amount columns show the server text as
        // received, without grouping.
        colBIGravadoDGNGCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColBIGravadoDGNGCompras()));
        colIgvIpmDGNGCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColIgvIpmDGNGCompras()));

        colBIGravadoDNGCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColBIGravadoDNGCompras()));
        colIgvIpmDNGCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColIgvIpmDNGCompras()));
        colValorAdqNGCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColValorAdqNGCompras()));
        colISCCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColISCCompras()));
        colICBPERCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColICBPERCompras()));

        colOtrosTribCargosCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColOtrosTribCargosCompras()));
        // Shows getMtoTotalCP in general rows, getMtoImpTotalCP in simplified rows and the summed
        // total in the totals row.
        colTotalCPCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColTotalCPCompras()));
        colMonedaCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColMonedaCompras()));
        colTipoCambioCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColTipoCambioCompras()));
        //doc modif
        colFecEmisionDocModifCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColFecEmisionDocModifCompras()));
        colTipoCPModifCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColTipoCPModifCompras()));
        colSerieCPModifCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColSerieCPModifCompras()));
        // Null in simplified rows, and its column is hidden in that mode.
        colCodDuaDsiCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCodDuaDsiCompras()));
        colNroCPModifCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColNroCPModifCompras()));
        //det
        colFecDetCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColFecDetCompras()));
        colNumDetCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColNumDetCompras()));
        colCPRetenCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCPRetenCompras()));
        colClasifBssSssCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColClasifBssSssCompras()));
        colIdProyOperCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColIdProyOperCompras()));

        //errores
        colError1TCCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColError1TCCompras()));
        colError2NoHabCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColError2NoHabCompras()));
        colError3RenExonCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColError3RenExonCompras()));
        // Bound to the getter spelled getColError4ProvRucCompras, the only error column whose
        // getter differs in letter case from its column name.
        colError4ProvRUCCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColError4ProvRucCompras()));
        colMPagoCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColMPagoCompras()));
        colEstCompCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColEstCompCompras()));
        colCUOCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColCUOCompras()));
        colNumAsientoCompras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColNumAsientoCompras()));

        //CAMPOS LIBRES
        colCLU1Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre43()));
        colCLU2Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre44()));
        colCLU3Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre45()));
        colCLU4Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre46()));
        colCLU5Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre47()));

        colCLU6Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre48()));
        colCLU7Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre49()));
        colCLU8Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre50()));
        colCLU9Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre51()));
        colCLU10Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre52()));

        colCLU11Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre53()));
        colCLU12Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre54()));
        colCLU13Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre55()));
        colCLU14Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre56()));
        colCLU15Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre57()));

        colCLU16Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre58()));
        colCLU17Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre59()));
        colCLU18Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre60()));
        colCLU19Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre61()));
        colCLU20Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre62()));

        colCLU21Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre63()));
        colCLU22Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre64()));
        colCLU23Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre65()));
        colCLU24Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre66()));
        colCLU25Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre67()));
        colCLU26Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre68()));
        colCLU27Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre69()));
        colCLU28Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre70()));
        colCLU29Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre71()));
        colCLU30Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre72()));

        colCLU31Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre73()));
        colCLU32Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre74()));
        // Free-field columns from here through 42 are the ones toggled by mostrarColumnasCompras
        // and ocultarColumnasCompras.
        colCLU33Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre75()));
        colCLU34Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre76()));
        colCLU35Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre77()));

        colCLU36Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre78()));
        colCLU37Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre79()));
        colCLU38Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre80()));
        colCLU39Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre81()));
        colCLU40Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre82()));

        colCLU41Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre83()));
        colCLU42Compras.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesCampoLibre84()));
    }

    /**
     * Requests a server-side export of the current taxpayer, period and adjustment type through
     * the facade, then shows the returned ticket number in an alert. Failures are only printed,
     * and no alert appears.
     */
    private void exportarArchivoRCE(int codTipoArchivo) {
        try {
            // Reads the same static taxpayer number used by the queries.
            String numRuc = IntegradorDesktopApp.numRuc;
            // Uses the stored period, so it is null if iniciarAjustPostAntSireRC has not run.
            String perTributario = this.periodo;
            // The same fixed book code as the two queries.
            String codLibro = "080400";
            // Marks the request as coming from the desktop client, through a shared form constant
            // converted to text.
            String codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString();

            // codTipoArchivo is 0 for the TXT export and 1 for the CSV export, as wired in
            // initialize. The ticket is generated on the server, and a failure is only printed.
            Ticket ticket = ajustPostAntSireRCFacade.exportarAjustesPosterioresPARC(numRuc, perTributario, codLibro, codOrigenEnvio, codTipoArchivo, indTipoAjustePosterior);
            Utilitario.mostrarMensajeAlerta(btnRegresar.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", null, String.format("El n\u00famero de ticket generado es %s, por \nfavor verificar que el estado de ticket sea diferente a \n\"Validando archivo\"(en proceso).\nPuede consultar el ticket a trav\u00e9s de la opci\u00f3n Estado de \nenv\u00edo de Ticket RCE de la opci\u00f3n Consultas y Descargas.", ticket.getNumTicket()));
        } catch (Exception e) {
            // Export errors go only to standard error, so the user sees no message when the
            // request fails.
            e.printStackTrace();
        }
    }

}
