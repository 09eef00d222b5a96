package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.TableColumn;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.MouseEvent;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PropuestaRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorTabPropuestaRCE extends ControladorFormularioMIGE_RCE {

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
    
    private OpenModal openM = new OpenModal();

    /**
     * Assigns the cell factory for every column of the proposal table. Call it only after FXML
     * injection, since any column still null here throws NullPointerException. Amount columns use
     * the RIGHT variants so figures line up by their last digit. Some columns get hyperlink cells
     * so the value can be clicked.
     */
    public void colorCollumnsPropuestaRCE() {
        // The selection and observations columns hold controls (CheckBox, Button) instead of text,
        // so they need the matching CHECKBOX and BUTTON factories. A String factory would not
        // match their cell type.
        colSeleccionar.setCellFactory(COLOR_CELESTE_CENTER_CHECKBOX);
        colObservaciones.setCellFactory(COLOR_CELESTE_CENTER_BUTTON);

        colFecEmision.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colFecVctoPago.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        // Uses a hyperlink cell, unlike its String neighbours, so its value can be clicked.
        colSerieCDP.setCellFactory(COLOR_CELESTE_CENTER_LEFT_HYPERLINK);
        colAnio.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colNroCPDocNroIni.setCellFactory(COLOR_CELESTE_CENTER_LEFT_HYPERLINK);
        colNroFinal.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colTipoDocIdentidad.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colNroDocIdentidad.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colApeNomRazonSocial.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
        colTipoCPDoc.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colBIGravado.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
        colIGVIPM.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
        colBIGravadoDGNG.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
        colIGVDGNG.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
        colBIGravadoDNG.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
        colIGVDNG.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
        colValorNG.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
        colISC.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
        colICBPER.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
        colOtrosTrib.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
        colTotalCP.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
        colMoneda.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        // Also a hyperlink cell. It is right aligned like the other amounts because it shows a
        // number.
        colTipoCambio.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_HYPERLINK);

        colFecEmiDocModif.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colTipoCPModif.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colSerieCPModif.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCODDAM.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colNroCP.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colClasif.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colIDProyecto.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colPorcPart.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colIMB.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
        colCAROrig.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colDetraccion.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colTipoNota.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colEstComp.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colIncal.setCellFactory(COLOR_CELESTE_CENTER_STRING);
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
        colCLU11.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU12.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU13.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU14.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU15.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU16.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU17.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU18.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU19.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU20.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU21.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU22.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU23.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU24.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU25.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU26.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU27.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU28.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU29.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU30.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU31.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU32.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU33.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU34.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU35.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU36.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU37.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU38.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU39.setCellFactory(COLOR_CELESTE_CENTER_STRING);
    }

    /**
     * Puts the given text on the system clipboard. A null value is ignored and leaves the
     * clipboard as it was. setContent replaces everything on the clipboard, not just the text
     * format. JavaFX requires this call on the FX application thread.
     */
    private static void copiarTextoCelda(String texto) {
        if (texto != null) {
            Clipboard clipboard = Clipboard.getSystemClipboard();
            ClipboardContent content = new ClipboardContent();
            content.putString(texto);
            clipboard.setContent(content);
        }
    }

    /**
     * Same as copiarTextoCelda, but takes the text from a Hyperlink cell. Only a null Hyperlink is
     * skipped. If the link's text is null, that null still reaches putString.
     */
    private static void copiarTextoCeldaHL(Hyperlink hp) {
        if (hp != null) {
            Clipboard clipboard = Clipboard.getSystemClipboard();
            ClipboardContent content = new ClipboardContent();
            content.putString(hp.getText());
            clipboard.setContent(content);
        }
    }

    /**
     * A custom download counts as present only when the last migrated ticket is non-null and
     * non-empty. Any failure while looking it up is logged and read as "no download", so the
     * caller treats errors the same as absence.
     */
    private boolean existeDescargaPersonalizada() {
        try {
            String ticketMigradoDescarga = archivoPersonalizadoFacade.obtenerUltimoTicketMigrado();
            return ticketMigradoDescarga != null && !ticketMigradoDescarga.isEmpty();
        } catch (Exception e) {
            LOGGER.error("ERROR AL CONSULTAR SI EXISTE DESCARGA PERSONALIZADA", e);
        }
        return false;
    }

    /**
     * This method only ever disables the replace option. It never re-enables it, so once it is
     * turned off it stays off until something else clears the flag.
     */
    public void desHabilitarBtnReemplazarPropuesta() {
        // A lookup failure also counts as "no download" here, so an error disables the option too.
        if (!existeDescargaPersonalizada()) {
            cmiReemplazar.setDisable(true);
        }
    }

    /**
     * Change handler for the combo. Any change reloads the records starting from index 0, so the
     * old and new values are not used. A failed reload is printed and swallowed, so the listener
     * stays attached and later changes still trigger it.
     */
    private void onComboItemChanged(ObservableValue obs, ComboItem oldVal, ComboItem newVal) {
        try {
            mostrarRegistros(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the exchange-rate dialog for the row whose button was pressed.
     */
    private void onAgregarTipoCambio(ListaPropuestaResponse.Registro item, ActionEvent e) {
        openAgregarTipoCambio(e, item);
    }

    /**
     * Both comprobante click handlers open the same preview for the row. They stay separate so
     * each cell can be wired on its own.
     */
    private void onSegundoComprobanteClick(ListaPropuestaResponse.Registro item, MouseEvent e) {
        openVistaPreviaComprobante(e, item);
    }

    private void onPrimerComprobanteClick(ListaPropuestaResponse.Registro item, MouseEvent e) {
        openVistaPreviaComprobante(e, item);
    }

    /**
     * Opens the inconsistency list for one proposal row. The key is the RUC, the period, the CDP
     * type, series and number, the CAR and a fixed origin code. It uses the RUC held by
     * IntegradorDesktopApp and the period held in ConstantesFormulario, so both must be set before
     * the user can click.
     */
    private void onVerInconsistencias(ListaPropuestaResponse.Registro item, ActionEvent event) {
        FXMLArchivo<ControladorVistaListaInconsistencias> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE(ControladorVistaListaInconsistencias.class, RutasFormulario.PATH_CARGA_LISTAINCONSISTENCIA);
        String numRuc = IntegradorDesktopApp.numRuc;
        String perPeriodoTributario = ConstantesFormulario.PERIODO;
        String codTipoCDP = item.getCodTipoCDP();
        String numSerieCDP = item.getNumSerieCDP();
        String numCDP = item.getNumCDP();
        String codCar = item.getCodCar();
        // Fixed origin code for this tab. Other tabs that share the inconsistency view may pass a
        // different one.
        String codOrigen = "1";
        // If loading the list fails, the error is printed and the modal is still opened below. The
        // user then sees the view in whatever state it was left.
        try {
            fxml.getController().iniciarVistaListaInconsistencia(numRuc, perPeriodoTributario, codTipoCDP, numSerieCDP, numCDP, codCar, codOrigen);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Opened via the controller's own OpenModal, using the event so the modal can relate to
        // the window that fired it.
        this.openM.open(event, fxml.getScene());
    }

    /**
     * Cell value factory for the CLU39 column, and the pattern for every celdaCLUnn below. Each
     * call wraps the row's current value in a fresh SimpleObjectProperty, not bound to the row
     * bean. A later change to the bean shows only after the table refreshes its cells. The cast
     * assumes every row is a PropuestaRCEProperty, and a different row type throws
     * ClassCastException.
     */
    private static ObservableValue celdaCLU39(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU39());
    }

    private static ObservableValue celdaCLU38(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU38());
    }

    private static ObservableValue celdaCLU37(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU37());
    }

    private static ObservableValue celdaCLU36(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU36());
    }

    private static ObservableValue celdaCLU35(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU35());
    }

    private static ObservableValue celdaCLU34(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU34());
    }

    private static ObservableValue celdaCLU33(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU33());
    }

    private static ObservableValue celdaCLU32(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU32());
    }

    private static ObservableValue celdaCLU31(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU31());
    }

    private static ObservableValue celdaCLU30(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU30());
    }

    private static ObservableValue celdaCLU29(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU29());
    }

    private static ObservableValue celdaCLU28(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU28());
    }

    private static ObservableValue celdaCLU27(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU27());
    }

    private static ObservableValue celdaCLU26(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU26());
    }

    private static ObservableValue celdaCLU25(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU25());
    }

    private static ObservableValue celdaCLU24(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU24());
    }

    private static ObservableValue celdaCLU23(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU23());
    }

    private static ObservableValue celdaCLU22(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU22());
    }

    private static ObservableValue celdaCLU21(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU21());
    }

    private static ObservableValue celdaCLU20(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU20());
    }

}
