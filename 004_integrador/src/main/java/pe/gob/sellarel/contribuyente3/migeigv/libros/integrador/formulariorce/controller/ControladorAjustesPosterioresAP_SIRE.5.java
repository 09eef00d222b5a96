package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import java.util.ArrayList;
import java.util.List;
import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPSIRERCProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPSIRERNoDomiProperty;

/**
 * Controller for the later-adjustment tables: non-domiciled rows in one table and RC rows in
 * another.
 */
public class ControladorAjustesPosterioresAP_SIRE extends ControladorFormularioMIGE_RCE {

	/**
	 * FXMLLoader fills these fields by matching the field name to the fx:id in the FXML. A name
	 * that does not match leaves the field null until first use.
	 */
	@FXML private TableView<AjustesPosterioresAPSIRERNoDomiProperty> tblvDetalleAjustPostAPNoDomiciliado;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, CheckBox> colSeleccionar;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colFecEmision;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colTipoCPDoc;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colSerieCDP;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colNroCDP;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colValAdquisiciones;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colOtros;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colTotalCP;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colTipoCPCF;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colSerieCPCF;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colAnio;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colNroCPDocCF;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colMontoRet;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colMoneda;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colTipoCambio;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colPais;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colApeNomRazonSocial;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colDomicilio;
	
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colIdSujeto;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colIdBenef;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colApeNombRazSocialBenef;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colPaisBenef;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colVinculo;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colRtaBta;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colDeducCosto;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colRtaNeta;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colTasa;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colImpto;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colConvenio;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colExon;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colTipoRta;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colModServ;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colArt76;

	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCarOrig;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCARSUNAT;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU1;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU2;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU3;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU4;

	// Binds each column of the non-domiciled adjustments table to its cell value
	private void configColumnsAjustePosteriorND() {

		// Removing the selection model means a click never selects a row, and getSelectionModel()
		// on this table returns null, so code that reads the selected item from it would throw
		// NullPointerException. Row choice goes through the CheckBox column.
		tblvDetalleAjustPostAPNoDomiciliado.setSelectionModel(null);

		// The column type is CheckBox, so each row supplies a control node rather than text.
		colSeleccionar.setCellValueFactory(cellData -> cellValueSeleccionar(cellData));
		colFecEmision.setCellValueFactory(cellData -> cellValueFecEmision(cellData));
		colTipoCPDoc.setCellValueFactory(cellData ->cellValueTipoCPDoc(cellData));
		colSerieCDP.setCellValueFactory(cellData -> cellValueSerieCDP(cellData));
		colNroCDP.setCellValueFactory(cellData -> cellValueNroCDP(cellData));
		colValAdquisiciones.setCellValueFactory(cellData -> cellValueValAdquisiciones(cellData));
		colOtros.setCellValueFactory(cellData -> cellValueOtros(cellData));
		colTotalCP.setCellValueFactory(cellData -> cellValueTotalCP(cellData));
		colTipoCPCF.setCellValueFactory(cellData -> cellValueTipoCPCF(cellData));
		colSerieCPCF.setCellValueFactory(cellData -> cellValueSerieCPCF(cellData));
		colAnio.setCellValueFactory(cellData -> cellValueAnio(cellData));
		colNroCPDocCF.setCellValueFactory(cellData -> cellValueNroCPDocCF(cellData));
		colMontoRet.setCellValueFactory(cellData -> cellValueMontoRet(cellData));
		colMoneda.setCellValueFactory(cellData -> cellValueMoneda(cellData));
		colTipoCambio.setCellValueFactory(cellData -> cellValueTipoCambio(cellData));
		colPais.setCellValueFactory(cellData -> cellValuePais(cellData));
		colApeNomRazonSocial.setCellValueFactory(cellData->cellValueApeNomRazonSocial(cellData));
		colDomicilio.setCellValueFactory(cellData -> cellValueDomicilio(cellData));

		colIdSujeto.setCellValueFactory(cellData -> cellValueIdSujeto(cellData));
		colIdBenef.setCellValueFactory(cellData -> cellValueIdBenef(cellData));
		colApeNombRazSocialBenef.setCellValueFactory(cellData -> cellValueApeNombRazSocialBenef(cellData));
		colPaisBenef.setCellValueFactory(cellData -> cellValuePaisBenef(cellData));
		colVinculo.setCellValueFactory(cellData -> cellValueVinculo(cellData));
		colRtaBta.setCellValueFactory(cellData -> cellValueRtaBta(cellData));
		colDeducCosto.setCellValueFactory(cellData -> cellValueDeducCosto(cellData));
		colRtaNeta.setCellValueFactory(cellData -> cellValueRtaNeta(cellData));
		colTasa.setCellValueFactory(cellData -> cellValueTasa(cellData));
		colImpto.setCellValueFactory(cellData -> cellValueImpto(cellData));
		colConvenio.setCellValueFactory(cellData -> cellValueConvenio(cellData));
		colExon.setCellValueFactory(cellData -> cellValueExon(cellData));
		colTipoRta.setCellValueFactory(cellData -> cellValueTipoRta(cellData));
		colModServ.setCellValueFactory(cellData -> cellValueModServ(cellData));
		colArt76.setCellValueFactory(cellData -> cellValueArt76(cellData));

		colCarOrig.setCellValueFactory(cellData -> cellValueCarOrig(cellData));
		colCARSUNAT.setCellValueFactory(cellData -> cellValueCARSUNAT(cellData));
		colCLU1.setCellValueFactory(cellData -> cellValueCLU1(cellData));
		colCLU2.setCellValueFactory(cellData -> cellValueCLU2(cellData));
		colCLU3.setCellValueFactory(cellData -> cellValueCLU3(cellData));
		colCLU4.setCellValueFactory(cellData -> cellValueCLU4(cellData));
		colCLU5.setCellValueFactory(cellData -> cellValueCLU5(cellData));
		colCLU6.setCellValueFactory(cellData -> cellValueCLU6(cellData));
		colCLU7.setCellValueFactory(cellData -> cellValueCLU7(cellData));
		colCLU8.setCellValueFactory(cellData -> cellValueCLU8(cellData));
		colCLU9.setCellValueFactory(cellData -> cellValueCLU9(cellData));
		colCLU10.setCellValueFactory(cellData -> cellValueCLU10(cellData));
	}

	/**
	 * Puts the text on the system clipboard as plain text. Null is ignored and leaves the
	 * clipboard as it was. An empty string is still copied. Clipboard access belongs on the JavaFX
	 * application thread.
	 */
	private static void copiarTextoCelda(String copieText){
		if(copieText != null){
			final Clipboard clipboard = Clipboard.getSystemClipboard();
			final ClipboardContent content = new ClipboardContent();
			content.putString(copieText);
			// setContent replaces every format already on the clipboard, not just the string.
			clipboard.setContent(content);
		}
	}
	
	/**
	 * Reloads the RC table from the given list. The list must not be null, because addAll would
	 * throw. An empty list gives an empty table. The rows are copied into a new observable list,
	 * so later changes to the argument do not reach the table.
	 */
	private void filtroTablaAjustPostAPRC(final List<AjustesPosterioresAPSIRERCProperty> ajustesPosterioresRCList) {
		tblvDetalleAjustPostAP_RC.setItems(FXCollections.observableArrayList(new ArrayList<AjustesPosterioresAPSIRERCProperty>()));
		// The field is replaced rather than cleared, so anything still holding the previous list
		// keeps the old rows.
		ajustesPosterioresRC = FXCollections.observableArrayList();
		ajustesPosterioresRC.addAll(ajustesPosterioresRCList);

		// At this point the table still holds the empty list set above, so clearing it leaves the
		// caller's rows untouched.
		tblvDetalleAjustPostAP_RC.getItems().clear();
		tblvDetalleAjustPostAP_RC.setItems(ajustesPosterioresRC);
		// Forces every visible cell to re-run its cell value factory, even for rows that are the
		// same objects as before.
		tblvDetalleAjustPostAP_RC.refresh();
	}
}
