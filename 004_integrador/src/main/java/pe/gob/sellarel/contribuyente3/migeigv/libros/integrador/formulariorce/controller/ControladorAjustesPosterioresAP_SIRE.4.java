package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPSIRERCProperty;

/**
 * Controller for the later-adjustments screen. It drives two independent panels, RC and ND. Each
 * panel has its own pagination, select-all checkbox and load, send and delete buttons, and its
 * enabled state comes from that panel's pair of codes.
 */
public class ControladorAjustesPosterioresAP_SIRE extends ControladorFormularioMIGE_RCE {

    @FXML
    private Pagination paginadorRC;

    @FXML
    private Pagination paginadorND;

    @FXML
    private CheckBox colSelecTodosRCE;

    @FXML
    private CheckBox colSelecTodosND;

    @FXML
    private TableView<AjustesPosterioresAPSIRERCProperty> tblvDetalleAjustPostAP_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,CheckBox> colSeleccionar_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colFecEmision_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colFecVctoPago_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colTipoCPDoc_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colSerieCDP_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colAnio_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colNroIni_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colNroFinal_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colTipoDocIdent_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colNroDocIdent_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colApeNombRazonSocial_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colBIGravadoDG_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colIgvIpmDG_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colBIGravadoDGNG_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colIgvIpmDGNG_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colBIGravadoDNG_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colIgvIpmDNG_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colValorAdqNG_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colISC_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colICBPER_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colOtrosTrib_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colTotalCP_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colMoneda_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colTipoCambio_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colFecEmisionDocModif_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colTipoCPModif_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colSerieCPModif_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colCodDAMDSI_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colNroCPModif_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colClasifBssSss_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colIDProyOperadParticipes_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colPorcPart_RC ;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty,String> colIMB_RC ;

    @FXML
    private Button btnEliminarND;

    @FXML
    private Button btnEliminarRC;

    @FXML
    private Button btnMostrarEventosPosterioresRC;

    @FXML
    private Button btnCargaAjustPostRC;

    @FXML
    private Button btnCargaAjustPostND;

    @FXML
    private Button btnEnviarAjustPostRC;

    @FXML
    private Button btnEnviarAjustPostND;

    /**
     * Per-panel state codes read by the habilitarBotones methods. For the send code, only "0"
     * leaves a panel editable; any other value locks it. For the load-type code, "1" is set apart
     * from every other value.
     */
    private String codTipoCargaRCE;
    private String codEnvioAjusteRCE;
    private String codTipoCargaND;
    private String codEnvioAjusteND;

    /**
     * Sets the RC panel's controls from the send code, the load type and the row count. Both
     * codEnvioAjusteRCE and, when filas is non-zero, codTipoCargaRCE must be non-null. There is no
     * null guard here, unlike the ND method. btnEliminarRC is disabled on every path, so this
     * method never enables deletion.
     */
    public void habilitarBotonesRC(int filas) {
        // Any send code other than "0" takes the else branch. That branch disables loading,
        // sending, deleting, events and select-all, but keeps the pagination visible so rows can
        // still be browsed.
        if(codEnvioAjusteRCE.equals("0")){
            // With no rows there is nothing to page or send, so pagination is hidden and send is
            // disabled. Load and show-events stay enabled so the table can still be filled.
            if(filas == 0){
                paginadorRC.setVisible(false);
                btnEliminarRC.setDisable(true);
                btnEnviarAjustPostRC.setDisable(true);
                btnMostrarEventosPosterioresRC.setDisable(false);
                colSelecTodosRCE.setDisable(true);
                btnCargaAjustPostRC.setDisable(false);
                btnEnviarAjustPostRC.setDisable(true);
            }else{
                // With load type "1", select-all is disabled and show-events is enabled. Any other
                // load type reverses both of these. In both cases send and load stay enabled once
                // rows exist.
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
            // Locked state: every RC action is disabled, whatever the row count.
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
     * Same rules as habilitarBotonesRC for the ND panel, which has no show-events button. If
     * codEnvioAjusteND is null or empty, no control is touched and the panel keeps its previous
     * state. Exceptions are printed and swallowed, so a failure here never reaches the caller.
     */
    public void habilitarBotonesND(int filas) {
        try{
            // This guard lets the method be called before the ND codes are loaded. codTipoCargaND
            // is still dereferenced unguarded when filas is non-zero.
            if (!Util.isNullorEmptyString(codEnvioAjusteND)) {
                if (codEnvioAjusteND.equals("0")) {
                    // No rows: pagination is hidden and send is disabled, but loading stays
                    // available.
                    if (filas == 0) {
                        paginadorND.setVisible(false);
                        btnEliminarND.setDisable(true);
                        btnEnviarAjustPostND.setDisable(true);
                        colSelecTodosND.setDisable(true);
                        btnCargaAjustPostND.setDisable(false);
                        btnEnviarAjustPostND.setDisable(true);
                    } else {
                        // If codTipoCargaND is null, the exception is thrown here, before any
                        // control in this branch changes. The catch below then leaves the ND panel
                        // as it was.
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
                    // Any send code other than "0": every ND action is disabled and the pagination
                    // stays visible.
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

    /**
     * Binds every RC table column to its row property. The selection model is removed first so
     * clicking a row selects nothing. Choosing rows is left to the CheckBox column, which the
     * select-all checkbox and the RC buttons work with.
     */
    private void configureColumnsRce() {

        // A null selection model also means no row is ever highlighted. Any code here that reads
        // the table's selection has nothing to read.
        tblvDetalleAjustPostAP_RC.setSelectionModel(null);

        // Each column gets its own value helper, numbered in the same order as the columns. This
        // first one yields the row's CheckBox node and the rest yield Strings, matching the
        // declared column types. Reordering these lines does not change which value a column
        // shows, but pairing a column with the wrong helper does.
        colSeleccionar_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$18((TableColumn.CellDataFeatures) cellData));
        colFecEmision_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$19((TableColumn.CellDataFeatures) cellData));
        colFecVctoPago_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$20((TableColumn.CellDataFeatures) cellData));
        colTipoCPDoc_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$21((TableColumn.CellDataFeatures) cellData));
        colSerieCDP_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$22((TableColumn.CellDataFeatures) cellData));
        colAnio_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$23((TableColumn.CellDataFeatures) cellData));
        colNroIni_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$24((TableColumn.CellDataFeatures) cellData));
        colNroFinal_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$25((TableColumn.CellDataFeatures) cellData));
        colTipoDocIdent_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$26((TableColumn.CellDataFeatures) cellData));
        colNroDocIdent_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$27((TableColumn.CellDataFeatures) cellData));
        colApeNombRazonSocial_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$28((TableColumn.CellDataFeatures) cellData));
        colBIGravadoDG_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$29((TableColumn.CellDataFeatures) cellData));
        colIgvIpmDG_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$30((TableColumn.CellDataFeatures) cellData));
        colBIGravadoDGNG_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$31((TableColumn.CellDataFeatures) cellData));
        colIgvIpmDGNG_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$32((TableColumn.CellDataFeatures) cellData));
        colBIGravadoDNG_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$33((TableColumn.CellDataFeatures) cellData));
        colIgvIpmDNG_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$34((TableColumn.CellDataFeatures) cellData));
        colValorAdqNG_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$35((TableColumn.CellDataFeatures) cellData));
        colISC_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$36((TableColumn.CellDataFeatures) cellData));
        colICBPER_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$37((TableColumn.CellDataFeatures) cellData));
        colOtrosTrib_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$38((TableColumn.CellDataFeatures) cellData));
        colTotalCP_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$39((TableColumn.CellDataFeatures) cellData));
        colMoneda_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$40((TableColumn.CellDataFeatures) cellData));
        colTipoCambio_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$41((TableColumn.CellDataFeatures) cellData));
        colFecEmisionDocModif_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$42((TableColumn.CellDataFeatures) cellData));
        colTipoCPModif_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$43((TableColumn.CellDataFeatures) cellData));
        colSerieCPModif_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$44((TableColumn.CellDataFeatures) cellData));
        colCodDAMDSI_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$45((TableColumn.CellDataFeatures) cellData));
        colNroCPModif_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$46((TableColumn.CellDataFeatures) cellData));
        colClasifBssSss_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$47((TableColumn.CellDataFeatures) cellData));
        colIDProyOperadParticipes_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$48((TableColumn.CellDataFeatures) cellData));
        colPorcPart_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$49((TableColumn.CellDataFeatures) cellData));
        colIMB_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$50((TableColumn.CellDataFeatures) cellData));
        colCAROrigIndEoI_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$51((TableColumn.CellDataFeatures) cellData));
        colDetraccion_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$52((TableColumn.CellDataFeatures) cellData));
        colTipoNota_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$53((TableColumn.CellDataFeatures) cellData));
        colEstComp_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$54((TableColumn.CellDataFeatures) cellData));
        colIncal_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$55((TableColumn.CellDataFeatures) cellData));
        colCARSUNAT_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$56((TableColumn.CellDataFeatures) cellData));
        // The numbered CLU columns, from 1 to 39, follow the same one-helper-per-column pattern,
        // with helper numbers continuing in sequence.
        colCLU1_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$57((TableColumn.CellDataFeatures) cellData));
        colCLU2_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$58((TableColumn.CellDataFeatures) cellData));
        colCLU3_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$59((TableColumn.CellDataFeatures) cellData));
        colCLU4_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$60((TableColumn.CellDataFeatures) cellData));
        colCLU5_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$61((TableColumn.CellDataFeatures) cellData));
        colCLU6_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$62((TableColumn.CellDataFeatures) cellData));
        colCLU7_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$63((TableColumn.CellDataFeatures) cellData));
        colCLU8_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$64((TableColumn.CellDataFeatures) cellData));
        colCLU9_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$65((TableColumn.CellDataFeatures) cellData));
        colCLU10_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$66((TableColumn.CellDataFeatures) cellData));
        colCLU11_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$67((TableColumn.CellDataFeatures) cellData));
        colCLU12_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$68((TableColumn.CellDataFeatures) cellData));
        colCLU13_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$69((TableColumn.CellDataFeatures) cellData));
        colCLU14_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$70((TableColumn.CellDataFeatures) cellData));
        colCLU15_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$71((TableColumn.CellDataFeatures) cellData));
        colCLU16_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$72((TableColumn.CellDataFeatures) cellData));
        colCLU17_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$73((TableColumn.CellDataFeatures) cellData));
        colCLU18_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$74((TableColumn.CellDataFeatures) cellData));
        colCLU19_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$75((TableColumn.CellDataFeatures) cellData));
        colCLU20_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$76((TableColumn.CellDataFeatures) cellData));
        colCLU21_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$77((TableColumn.CellDataFeatures) cellData));
        colCLU22_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$78((TableColumn.CellDataFeatures) cellData));
        colCLU23_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$79((TableColumn.CellDataFeatures) cellData));
        colCLU24_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$80((TableColumn.CellDataFeatures) cellData));
        colCLU25_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$81((TableColumn.CellDataFeatures) cellData));
        colCLU26_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$82((TableColumn.CellDataFeatures) cellData));
        colCLU27_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$83((TableColumn.CellDataFeatures) cellData));
        colCLU28_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$84((TableColumn.CellDataFeatures) cellData));
        colCLU29_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$85((TableColumn.CellDataFeatures) cellData));
        colCLU30_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$86((TableColumn.CellDataFeatures) cellData));
        colCLU31_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$87((TableColumn.CellDataFeatures) cellData));
        colCLU32_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$88((TableColumn.CellDataFeatures) cellData));
        colCLU33_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$89((TableColumn.CellDataFeatures) cellData));
        colCLU34_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$90((TableColumn.CellDataFeatures) cellData));
        colCLU35_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$91((TableColumn.CellDataFeatures) cellData));
        colCLU36_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$92((TableColumn.CellDataFeatures) cellData));
        colCLU37_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$93((TableColumn.CellDataFeatures) cellData));
        colCLU38_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$94((TableColumn.CellDataFeatures) cellData));
        colCLU39_RC.setCellValueFactory(cellData -> _lambda$configureColumnsRce$95((TableColumn.CellDataFeatures) cellData));

    }
}
