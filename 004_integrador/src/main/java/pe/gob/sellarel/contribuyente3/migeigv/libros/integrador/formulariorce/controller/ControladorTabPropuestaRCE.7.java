package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.MenuButton;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.apache.log4j.Logger;
import org.controlsfx.control.CheckComboBox;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PropuestaRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorTabPropuestaRCE extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorTabPropuestaRCE.class);

    @FXML
    private VBox vbFiltros;

    @FXML
    private VBox vbDatos;

    @FXML
    private HBox hbFiltros;

    @FXML
    private HBox hbDatos;

    @FXML
    private VBox vbCheckComboBox;

    @FXML
    private ComboBox<ComboItem> cboTipoDocumento;

    @FXML
    private TableView<PropuestaRCEProperty> tvPropuestaRCE;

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
    private MenuButton mbLista1;

    private CheckComboBox<ComboItem> cboTipoInconsistencia;

    private OpenModal openM = new OpenModal();

    /**
     * Joins the descriptions of the checked inconsistency types, with the token placed only
     * between items. For example, checked items "A", "B" and "C" with token ", " give "A, B, C".
     * With nothing checked it returns an empty string.
     */
    private String obtenerInconsistenciaSeparadasPorDescripcion(String token) {
        StringBuilder stb = new StringBuilder();
        String inconsistencias;
        for (int i = 0; i < cboTipoInconsistencia.getCheckModel().getCheckedItems().size(); i++) {
            // The first item is appended without the token so the result never starts with a
            // separator.
            if (i == 0) {
                stb.append(cboTipoInconsistencia.getCheckModel().getCheckedItems()
                        .get(i).getDescripcion());
                continue;
            }
            stb.append(token + cboTipoInconsistencia.getCheckModel().getCheckedItems()
                    .get(i).getDescripcion());
        }
        inconsistencias = stb.toString();
        return inconsistencias;
    }

    /**
     * Fills the document type combo and the inconsistency check combo. Any failure is only logged,
     * so the screen stays open with empty combos.
     */
    private void cargarCombos() {
        try {
            Utilitario.poblarCombo(cboTipoDocumento, Utilitario.listaTipoDocumento("1"), true);
            // Requires cboTipoInconsistencia to have been created by configureCollumns beforehand.
            Utilitario.poblarCheckComboBox(cboTipoInconsistencia, Utilitario.listaInconsistencia("1", "1"));
        } catch (Exception e) {
            LOGGER.error("ERROR AL OBTENER PARAMETROS: ", e);
        }
    }

    /**
     * Failures while opening the comparison screen are logged and not passed to the caller.
     */
    private void irCompararPropuesta() {
        try {
            Navigator.irCompararPropuesta();
        } catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }

    /**
     * Loads the replacement upload view, passes the process to its controller before the view is
     * shown, then opens it as a modal over the parent of mbLista1.
     */
    private void irModalCargaArchivoReemplazo(String proceso) {
        FXMLArchivo<ControladorReemplazoPropuestaRCE> fxml = ContenedorVistasSire.INSTANCIA
                .getInterfazRCE(ControladorReemplazoPropuestaRCE.class,
                        RutasFormulario.PATH_CARGA_ARCHIVO_REEMPLAZO);
        // The process must be set before opening so the modal starts with the right context.
        fxml.getController().iniciarProceso(proceso);
        OpenModal.open(mbLista1.getParent(), fxml.getScene());
    }

    /**
     * Same flow as the replacement modal but for the general file upload view.
     */
    private void irModalCargaArchivo(String proceso) {
        FXMLArchivo<ControladorCargaArchivos> fxml = ContenedorVistasSire.INSTANCIA
                .getInterfazRCE(ControladorCargaArchivos.class,
                        RutasFormulario.PATH_CARGA_ARCHIVOS);
        fxml.getController().iniciarProceso(proceso);
        OpenModal.open(mbLista1.getParent(), fxml.getScene());
    }

    /**
     * Toggles the filter panel. When hidden, all three heights go to 0 so the panel takes up no
     * layout space, not just becomes invisible.
     */
    private void showHideFiltros() {
        if (vbFiltros.isVisible()) {
            vbFiltros.setVisible(false);
            vbFiltros.setMinHeight(0);
            vbFiltros.setPrefHeight(0);
            vbFiltros.setMaxHeight(0);
            hbFiltros.setTranslateY(0);
        } else {
            vbFiltros.setVisible(true);
            // When shown, minimum, preferred and maximum heights are all pinned to 208 so the
            // panel keeps a fixed size.
            vbFiltros.setMinHeight(208);
            vbFiltros.setPrefHeight(208);
            vbFiltros.setMaxHeight(208);
            // The header row moves up by 209, one more than the panel height, to sit just above
            // the opened panel; change both values together.
            hbFiltros.setTranslateY(-209);
        }
    }

    /**
     * Same toggle as showHideFiltros applied to the data panel, with the same 208 height and 209
     * offset rule.
     */
    private void showHideDatos() {
        if (vbDatos.isVisible()) {
            vbDatos.setVisible(false);
            vbDatos.setMinHeight(0);
            vbDatos.setPrefHeight(0);
            vbDatos.setMaxHeight(0);
            hbDatos.setTranslateY(0);
        } else {
            vbDatos.setVisible(true);
            vbDatos.setMinHeight(208);
            vbDatos.setPrefHeight(208);
            vbDatos.setMaxHeight(208);
            hbDatos.setTranslateY(-209);
        }
    }

    /**
     * Sets up the table: turns off row selection, lets columns keep their own widths, binds each
     * column to its value in PropuestaRCEProperty, then builds the inconsistency check combo.
     */
    private void configureCollumns() {
        //No mostrar seleccion de filas en el tableView
        tvPropuestaRCE.setSelectionModel(null);

        // With unconstrained resizing, column widths can add up to more than the table width and a
        // horizontal scroll bar appears, which the many columns need.
        tvPropuestaRCE.setColumnResizePolicy(TableView.UNCONSTRAINED_RESIZE_POLICY);
        colSeleccionar.setCellValueFactory(dato -> _lambda$configureCollumns$40(dato));
        colObservaciones.setCellValueFactory(dato -> _lambda$configureCollumns$41(dato));
        colFecEmision.setCellValueFactory(dato -> _lambda$configureCollumns$42(dato));
        colFecVctoPago.setCellValueFactory(dato -> _lambda$configureCollumns$43(dato));
        colTipoCPDoc.setCellValueFactory(dato -> _lambda$configureCollumns$44(dato));
        colSerieCDP.setCellValueFactory(dato -> _lambda$configureCollumns$45(dato));
        colAnio.setCellValueFactory(dato -> _lambda$configureCollumns$46(dato));
        colNroCPDocNroIni.setCellValueFactory(dato -> _lambda$configureCollumns$47(dato));
        colNroFinal.setCellValueFactory(dato -> _lambda$configureCollumns$48(dato));
        colTipoDocIdentidad.setCellValueFactory(dato -> _lambda$configureCollumns$49(dato));
        colNroDocIdentidad.setCellValueFactory(dato -> _lambda$configureCollumns$50(dato));
        colApeNomRazonSocial.setCellValueFactory(dato -> _lambda$configureCollumns$51(dato));
        colBIGravado.setCellValueFactory(dato -> _lambda$configureCollumns$52(dato));
        colIGVIPM.setCellValueFactory(dato -> _lambda$configureCollumns$53(dato));
        colBIGravadoDGNG.setCellValueFactory(dato -> _lambda$configureCollumns$54(dato));
        colIGVDGNG.setCellValueFactory(dato -> _lambda$configureCollumns$55(dato));
        colBIGravadoDNG.setCellValueFactory(dato -> _lambda$configureCollumns$56(dato));
        colIGVDNG.setCellValueFactory(dato -> _lambda$configureCollumns$57(dato));
        colValorNG.setCellValueFactory(dato -> _lambda$configureCollumns$58(dato));
        colISC.setCellValueFactory(dato -> _lambda$configureCollumns$59(dato));
        colICBPER.setCellValueFactory(dato -> _lambda$configureCollumns$60(dato));
        colOtrosTrib.setCellValueFactory(dato -> _lambda$configureCollumns$61(dato));
        colTotalCP.setCellValueFactory(dato -> _lambda$configureCollumns$62(dato));
        colMoneda.setCellValueFactory(dato -> _lambda$configureCollumns$63(dato));
        colTipoCambio.setCellValueFactory(dato -> _lambda$configureCollumns$64(dato));
        colFecEmiDocModif.setCellValueFactory(dato -> _lambda$configureCollumns$65(dato));
        colTipoCPModif.setCellValueFactory(dato -> _lambda$configureCollumns$66(dato));
        colSerieCPModif.setCellValueFactory(dato -> _lambda$configureCollumns$67(dato));
        colCODDAM.setCellValueFactory(dato -> _lambda$configureCollumns$68(dato));
        colNroCP.setCellValueFactory(dato -> _lambda$configureCollumns$69(dato));
        colClasif.setCellValueFactory(dato -> _lambda$configureCollumns$70(dato));
        colIDProyecto.setCellValueFactory(dato -> _lambda$configureCollumns$71(dato));
        colPorcPart.setCellValueFactory(dato -> _lambda$configureCollumns$72(dato));
        colIMB.setCellValueFactory(dato -> _lambda$configureCollumns$73(dato));
        colCAROrig.setCellValueFactory(dato -> _lambda$configureCollumns$74(dato));
        colDetraccion.setCellValueFactory(dato -> _lambda$configureCollumns$75(dato));
        colTipoNota.setCellValueFactory(dato -> _lambda$configureCollumns$76(dato));
        colEstComp.setCellValueFactory(dato -> _lambda$configureCollumns$77(dato));
        colIncal.setCellValueFactory(dato -> _lambda$configureCollumns$78(dato));
        colCARSUNAT.setCellValueFactory(dato -> _lambda$configureCollumns$79(dato));
        colCLU1.setCellValueFactory(dato -> _lambda$configureCollumns$80(dato));
        colCLU2.setCellValueFactory(dato -> _lambda$configureCollumns$81(dato));
        colCLU3.setCellValueFactory(dato -> _lambda$configureCollumns$82(dato));
        colCLU4.setCellValueFactory(dato -> _lambda$configureCollumns$83(dato));
        colCLU5.setCellValueFactory(dato -> _lambda$configureCollumns$84(dato));
        colCLU6.setCellValueFactory(dato -> _lambda$configureCollumns$85(dato));
        colCLU7.setCellValueFactory(dato -> _lambda$configureCollumns$86(dato));
        colCLU8.setCellValueFactory(dato -> _lambda$configureCollumns$87(dato));
        colCLU9.setCellValueFactory(dato -> _lambda$configureCollumns$88(dato));
        colCLU10.setCellValueFactory(dato -> _lambda$configureCollumns$89(dato));
        colCLU11.setCellValueFactory(dato -> _lambda$configureCollumns$90(dato));
        colCLU12.setCellValueFactory(dato -> _lambda$configureCollumns$91(dato));
        colCLU13.setCellValueFactory(dato -> _lambda$configureCollumns$92(dato));
        colCLU14.setCellValueFactory(dato -> _lambda$configureCollumns$93(dato));
        colCLU15.setCellValueFactory(dato -> _lambda$configureCollumns$94(dato));
        colCLU16.setCellValueFactory(dato -> _lambda$configureCollumns$95(dato));
        colCLU17.setCellValueFactory(dato -> _lambda$configureCollumns$96(dato));
        colCLU18.setCellValueFactory(dato -> _lambda$configureCollumns$97(dato));
        colCLU19.setCellValueFactory(dato -> _lambda$configureCollumns$98(dato));
        colCLU20.setCellValueFactory(dato -> _lambda$configureCollumns$99(dato));
        colCLU21.setCellValueFactory(dato -> _lambda$configureCollumns$100(dato));
        colCLU22.setCellValueFactory(dato -> _lambda$configureCollumns$101(dato));
        colCLU23.setCellValueFactory(dato -> _lambda$configureCollumns$102(dato));
        colCLU24.setCellValueFactory(dato -> _lambda$configureCollumns$103(dato));
        colCLU25.setCellValueFactory(dato -> _lambda$configureCollumns$104(dato));
        colCLU26.setCellValueFactory(dato -> _lambda$configureCollumns$105(dato));
        colCLU27.setCellValueFactory(dato -> _lambda$configureCollumns$106(dato));
        colCLU28.setCellValueFactory(dato -> _lambda$configureCollumns$107(dato));
        colCLU29.setCellValueFactory(dato -> _lambda$configureCollumns$108(dato));
        colCLU30.setCellValueFactory(dato -> _lambda$configureCollumns$109(dato));
        colCLU31.setCellValueFactory(dato -> _lambda$configureCollumns$110(dato));
        colCLU32.setCellValueFactory(dato -> _lambda$configureCollumns$111(dato));
        colCLU33.setCellValueFactory(dato -> _lambda$configureCollumns$112(dato));
        colCLU34.setCellValueFactory(dato -> _lambda$configureCollumns$113(dato));
        colCLU35.setCellValueFactory(dato -> _lambda$configureCollumns$114(dato));
        colCLU36.setCellValueFactory(dato -> _lambda$configureCollumns$115(dato));
        colCLU37.setCellValueFactory(dato -> _lambda$configureCollumns$116(dato));
        colCLU38.setCellValueFactory(dato -> _lambda$configureCollumns$117(dato));
        colCLU39.setCellValueFactory(dato -> _lambda$configureCollumns$118(dato));
        // The check combo is built here in code and attached to vbCheckComboBox, so it exists only
        // after this method runs; cargarCombos and obtenerInconsistenciaSeparadasPorDescripcion
        // depend on it being created first.
        cboTipoInconsistencia = new CheckComboBox<>();
        // The combo takes its maximum width and height from the container so it fills the space
        // laid out for it.
        cboTipoInconsistencia.setMaxWidth(vbCheckComboBox.getMaxWidth());
        cboTipoInconsistencia.setMaxHeight(vbCheckComboBox.getMaxHeight());
        cboTipoInconsistencia.setTitle("Seleccionar");

        // Adding the combo to the container's children is what makes it visible; without this it
        // is never shown.
        vbCheckComboBox.getChildren().add(cboTipoInconsistencia);
    }
}
