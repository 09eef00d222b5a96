package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.VBox;
import org.controlsfx.control.CheckComboBox;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PreliminarRCEProperty;

public class ControladorPreliminarRCE extends ControladorFormularioMIGE_RCE {

	@FXML
	private VBox vbCheckComboBox;
	@FXML
	private TableView<PreliminarRCEProperty> tvPreliminarRCE;
	@FXML
	private TableColumn<PreliminarRCEProperty, CheckBox> colSeleccionar;
	@FXML
	private TableColumn<PreliminarRCEProperty, Button> colObservaciones;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colFecEmision;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colFecVctoPago;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colTipoCPDoc;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colAnio;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colNroFinal;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colTipoDocIdentidad;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colNroDocIdentidad;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colApeNomRazonSocial;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colBIGravado;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colIGVIPM;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colBIGravadoDGNG;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colIGVDGNG;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colBIGravadoDNG;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colIGVDNG;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colValorNG;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colISC;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colICBPER;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colOtrosTrib;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colTotalCP;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colMoneda;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colTipoCambio;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colFecEmiDocModif;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colTipoCPModif;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colSerieCPModif;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCODDAM;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colNroCP;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colClasif;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colIDProyecto;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colPorcPart;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colIMB;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCAROrig;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colDetraccion;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colTipoNota;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colEstComp;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCARSUNAT;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU1;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU2;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU3;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU4;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU5;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU6;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU7;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU8;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU9;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU10;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU11;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU12;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU13;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU14;
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU15;
	/**
	 * This field is not injected. It is built in code and stays null until configureCollumns has
	 * run, so handlers that read it must not fire before then.
	 */
	private CheckComboBox<ComboItem> cboInconsistencia;
	
	/**
	 * Every field used here is injected by FXML, so this must run after loading has finished, for
	 * example from initialize(). Called earlier, it fails with a NullPointerException. Called
	 * twice, it adds a second combo box to the container.
	 */
	private void configureCollumns() {
		// A null selection model turns off row selection, so rows are marked only through the
		// check box column. Any code that calls getSelectionModel() on this table gets null and
		// must check for it before use.
		tvPreliminarRCE.setSelectionModel(null);
		// The cell value is a CheckBox node taken from the row bean, so each row shows its own
		// control. Its checked state therefore lives in PreliminarRCEProperty, not in the table.
		colSeleccionar.setCellValueFactory(c -> _lambda$configureCollumns$17(c));
		colObservaciones.setCellValueFactory(c -> _lambda$configureCollumns$18(c));
		// The columns from here on show text values from PreliminarRCEProperty. The order of these
		// calls does not affect the order of the columns, which comes from the FXML.
		colFecEmision.setCellValueFactory(c -> _lambda$configureCollumns$19(c));
		colFecVctoPago.setCellValueFactory(c -> _lambda$configureCollumns$20(c));
		colTipoCPDoc.setCellValueFactory(c -> _lambda$configureCollumns$21(c));
		colSerieCDP.setCellValueFactory(c -> _lambda$configureCollumns$22(c));
		colAnio.setCellValueFactory(c -> _lambda$configureCollumns$23(c));
		colNroCPDocNroIni.setCellValueFactory(c -> _lambda$configureCollumns$24(c));
		colNroFinal.setCellValueFactory(c -> _lambda$configureCollumns$25(c));
		colTipoDocIdentidad.setCellValueFactory(c -> _lambda$configureCollumns$26(c));
		colNroDocIdentidad.setCellValueFactory(c -> _lambda$configureCollumns$27(c));
		colApeNomRazonSocial.setCellValueFactory(c -> _lambda$configureCollumns$28(c));
		colBIGravado.setCellValueFactory(c -> _lambda$configureCollumns$29(c));
		colIGVIPM.setCellValueFactory(c -> _lambda$configureCollumns$30(c));
		colBIGravadoDGNG.setCellValueFactory(c -> _lambda$configureCollumns$31(c));
		colIGVDGNG.setCellValueFactory(c -> _lambda$configureCollumns$32(c));
		colBIGravadoDNG.setCellValueFactory(c -> _lambda$configureCollumns$33(c));
		colIGVDNG.setCellValueFactory(c -> _lambda$configureCollumns$34(c));
		colValorNG.setCellValueFactory(c -> _lambda$configureCollumns$35(c));
		colISC.setCellValueFactory(c -> _lambda$configureCollumns$36(c));
		colICBPER.setCellValueFactory(c -> _lambda$configureCollumns$37(c));
		colOtrosTrib.setCellValueFactory(c -> _lambda$configureCollumns$38(c));
		colTotalCP.setCellValueFactory(c -> _lambda$configureCollumns$39(c));
		colMoneda.setCellValueFactory(c -> _lambda$configureCollumns$40(c));
		colTipoCambio.setCellValueFactory(c -> _lambda$configureCollumns$41(c));
		colFecEmiDocModif.setCellValueFactory(c -> _lambda$configureCollumns$42(c));
		colTipoCPModif.setCellValueFactory(c -> _lambda$configureCollumns$43(c));
		colSerieCPModif.setCellValueFactory(c -> _lambda$configureCollumns$44(c));
		colCODDAM.setCellValueFactory(c -> _lambda$configureCollumns$45(c));
		colNroCP.setCellValueFactory(c -> _lambda$configureCollumns$46(c));
		colClasif.setCellValueFactory(c -> _lambda$configureCollumns$47(c));
		colIDProyecto.setCellValueFactory(c -> _lambda$configureCollumns$48(c));
		colPorcPart.setCellValueFactory(c -> _lambda$configureCollumns$49(c));
		colIMB.setCellValueFactory(c -> _lambda$configureCollumns$50(c));
		colCAROrig.setCellValueFactory(c -> _lambda$configureCollumns$51(c));
		colDetraccion.setCellValueFactory(c -> _lambda$configureCollumns$52(c));
		colTipoNota.setCellValueFactory(c -> _lambda$configureCollumns$53(c));
		colEstComp.setCellValueFactory(c -> _lambda$configureCollumns$54(c));
		colIncal.setCellValueFactory(c -> _lambda$configureCollumns$55(c));
		colCARSUNAT.setCellValueFactory(c -> _lambda$configureCollumns$56(c));
		colCLU1.setCellValueFactory(c -> _lambda$configureCollumns$57(c));
		colCLU2.setCellValueFactory(c -> _lambda$configureCollumns$58(c));
		colCLU3.setCellValueFactory(c -> _lambda$configureCollumns$59(c));
		colCLU4.setCellValueFactory(c -> _lambda$configureCollumns$60(c));
		colCLU5.setCellValueFactory(c -> _lambda$configureCollumns$61(c));
		colCLU6.setCellValueFactory(c -> _lambda$configureCollumns$62(c));
		colCLU7.setCellValueFactory(c -> _lambda$configureCollumns$63(c));
		colCLU8.setCellValueFactory(c -> _lambda$configureCollumns$64(c));
		colCLU9.setCellValueFactory(c -> _lambda$configureCollumns$65(c));
		colCLU10.setCellValueFactory(c -> _lambda$configureCollumns$66(c));
		colCLU11.setCellValueFactory(c -> _lambda$configureCollumns$67(c));
		colCLU12.setCellValueFactory(c -> _lambda$configureCollumns$68(c));
		colCLU13.setCellValueFactory(c -> _lambda$configureCollumns$69(c));
		colCLU14.setCellValueFactory(c -> _lambda$configureCollumns$70(c));
		colCLU15.setCellValueFactory(c -> _lambda$configureCollumns$71(c));
		colCLU16.setCellValueFactory(c -> _lambda$configureCollumns$72(c));
		colCLU17.setCellValueFactory(c -> _lambda$configureCollumns$73(c));
		colCLU18.setCellValueFactory(c -> _lambda$configureCollumns$74(c));
		colCLU19.setCellValueFactory(c -> _lambda$configureCollumns$75(c));
		colCLU20.setCellValueFactory(c -> _lambda$configureCollumns$76(c));
		colCLU21.setCellValueFactory(c -> _lambda$configureCollumns$77(c));
		colCLU22.setCellValueFactory(c -> _lambda$configureCollumns$78(c));
		colCLU23.setCellValueFactory(c -> _lambda$configureCollumns$79(c));
		colCLU24.setCellValueFactory(c -> _lambda$configureCollumns$80(c));
		colCLU25.setCellValueFactory(c -> _lambda$configureCollumns$81(c));
		colCLU26.setCellValueFactory(c -> _lambda$configureCollumns$82(c));
		colCLU27.setCellValueFactory(c -> _lambda$configureCollumns$83(c));
		colCLU28.setCellValueFactory(c -> _lambda$configureCollumns$84(c));
		colCLU29.setCellValueFactory(c -> _lambda$configureCollumns$85(c));
		colCLU30.setCellValueFactory(c -> _lambda$configureCollumns$86(c));
		colCLU31.setCellValueFactory(c -> _lambda$configureCollumns$87(c));
		colCLU32.setCellValueFactory(c -> _lambda$configureCollumns$88(c));
		colCLU33.setCellValueFactory(c -> _lambda$configureCollumns$89(c));
		colCLU34.setCellValueFactory(c -> _lambda$configureCollumns$90(c));
		colCLU35.setCellValueFactory(c -> _lambda$configureCollumns$91(c));
		colCLU36.setCellValueFactory(c -> _lambda$configureCollumns$92(c));
		colCLU37.setCellValueFactory(c -> _lambda$configureCollumns$93(c));
		colCLU38.setCellValueFactory(c -> _lambda$configureCollumns$94(c));
		colCLU39.setCellValueFactory(c -> _lambda$configureCollumns$95(c));
		
		cboInconsistencia = new CheckComboBox<ComboItem>();
		// The maximum size is copied once from the holder. Later changes to the VBox limits are
		// not passed on to the combo box.
		cboInconsistencia.setMaxWidth(vbCheckComboBox.getMaxWidth());
		cboInconsistencia.setMaxHeight(vbCheckComboBox.getMaxHeight());
		// With a title set, the control shows this fixed text instead of listing the checked
		// items. The user sees the selection only when the list is opened.
		cboInconsistencia.setTitle("Seleccionar");
		// The combo box appears only once it is added here. The VBox in the FXML is just a holder,
		// and this control is its only added child.
		vbCheckComboBox.getChildren().add(cboInconsistencia);
	}
}
