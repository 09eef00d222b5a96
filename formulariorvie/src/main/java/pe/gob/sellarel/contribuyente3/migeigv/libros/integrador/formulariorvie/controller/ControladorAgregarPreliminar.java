/*
 * JavaFX controller for a modal form that captures one comprobante, validates it field by field
 * and adds it as a row to the preliminary register table. The initialize method fills the combos,
 * wires the handlers, builds the period picker and fills the per-type length tables. After that,
 * changing the document type reshapes the input patterns and switches field groups on or off.
 * Saving runs isValidoForm, which stops at the first failing rule and focuses that field. Next
 * come an optional conversion through other controllers and a confirmation dialog. Last,
 * comprobanteProperty and agregarComprobante build the row, check it for duplicates by CAR and
 * hand it to ControladorTabPreliminarRVI.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EntidadesUtil;
import java.net.URL;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Cursor;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DateCell;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.util.Callback;
import javafx.util.StringConverter;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.FormularioComprobantePago;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseAgregarPreliminar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ValidacionComprobante;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.PreliminarRVIFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.AutoCompleteBox;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ComboItemConverter;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ValidacionArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ValidacionDataArchivoPlano;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ValidacionesCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.RVIEIncluidosProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.UsuarioBean;

import se.alipsa.ymp.YearMonthPicker;

/**
 * Controls are injected from FXML. The state shared across methods is the three rule tables, the
 * validity flags and the instance registered in ControllerDispatcherService.
 */
public class ControladorAgregarPreliminar extends ControladorFormularioMIGE {

	/**
	 * Shared registry through which this form registers itself and reaches the incluidos and
	 * preliminar table controllers used when saving.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

	/**
	 * Supplies the combo lists and the CAR code built in generarCAR.
	 */
	private GeneralFacade generalFacade = GeneralFacade.getInstance();

	@FXML
	private VBox vbInicio;

	@FXML
	private ComboBox<ComboItem> cboTipoCpDoc;

	@FXML
	private ComboBox<ComboItem> cboTipoDocIdentidad;

	@FXML
	private ComboBox<ComboItem> cboCodMoneda;

	@FXML
	private ComboBox<ComboItem> cboTipoCPModificado;

	@FXML
	private ComboBox<ComboItem> cboTipoOperacion;
	
	@FXML
	private Button btnCancelar;

	@FXML
	private Button btnGuardar;

	@FXML
	public Label lbCerrar;

	@FXML
	public TextField txtRuc;
	@FXML
	public TextField txtRazonSocial;
	@FXML
	public TextField txtCarSunat;
	@FXML
	public TextField txtSerieCDP;
	@FXML
	public TextField txtNroCpDoc;
	@FXML
	public TextField txtNroRangoFinal;
	@FXML
	public TextField txtNroDocIdentidad;
	@FXML
	public TextField txtNombresRazonSocial;
	@FXML
	public TextField txtMtoValFactExpo;
	@FXML
	public TextField txtMtoBIGravada;
	@FXML
	public TextField txtMtoDsctoBI;
	@FXML
	public TextField txtMtoIGV;
	@FXML
	public TextField txtMtoDsctoIGV;
	@FXML
	public TextField txtMtoExonerado;
	@FXML
	public TextField txtMtoInafecto;
	@FXML
	public TextField txtMtoISC;
	@FXML
	public TextField txtMtoBIIvap;
	@FXML
	public TextField txtMtoIvap;
	@FXML
	public TextField txtMtoIcbp;
	@FXML
	public TextField txtMtoOtrosTrib;
	@FXML
	public TextField txtMtoTotalCP;
	@FXML
	public TextField txtMtoTipoCambio;
	@FXML
	public TextField txtSerieCPModificado;
	@FXML
	public TextField txtNroCPModificado;
	@FXML
	public TextField txtCodIdProyecto;
	@FXML
	public TextField txtTipoNota;
	@FXML
	public TextField txtCodEstadoComprobante;

	@FXML
	public TextField txtMtoFobEmbarcado;
	@FXML
	public TextField txtValorOPGratuitas;
	@FXML
	public TextField txtDAMCP;
	@FXML
	public TextField txtCLU;

	int enter = 0;

	/**
	 * All three pickers get Utilitario's converter in personalizaPicker. A mouse click on any of
	 * them resets it to the first day of the period.
	 */
	@FXML
	public DatePicker dtFechaEmision, dtFechaVctoPago, dtFecEmisionDocMod; // Caledario

	/**
	 * Holds the value last passed to limpiarAgregarCp.
	 */
	public String clase;
	
	/**
	 * In this class the focus validators write isValidRuc, isValidRazonSocial and
	 * isValidFecPeriodo, and limpiarAgregarCp sets every flag back to false.
	 */
	Boolean isValidRuc = false, isValidRazonSocial = false, isValidFecPeriodo = false, isValidFecEmision = false,
			isValidFecVctoPago = false, isValidTipoCP = false, isValidRangoFinal = false, isValTipodocIden = false,
			isValnumDocIden = false, isValRazonSocial = false, isValTipoCPModificado = false,
			isValSerieCPModificado = false, isValNroCPModificado = false, isValMtoBIIvap = false,isValMtoIvap = false, isValMtoIcbp = false;

	/**
	 * Built in code rather than FXML and appended to vbInicio during initialize. Its year-month
	 * value is what PeriodoString formats.
	 */
	private YearMonthPicker ympPeriodo;
	
	/**
	 * Used by agregarComprobante to check whether the CAR code is already registered.
	 */
	private PreliminarRVIFacade tabPreliminarRVIFacade = PreliminarRVIFacade.getInstance();
	
	/**
	 * Set back to null whenever the RUC, razón social or period control gains focus.
	 */
	private Alert alertaR = null;

	OpenModal openM = new OpenModal();

	/**
	 * Captured once when the controller is constructed. validarRuc and validarRazonSocial compare
	 * the typed values against this bean.
	 */
	UsuarioBean usuarioBean = Utilitario.obtenerUsuarioBean();

	/**
	 * Rule tables indexed by the numeric value of the document type code, for example "01" reads
	 * index 1. Each entry is "maxLength;KIND", and asignarValoresValidacion fills them.
	 */
	String[] LISTA_COMPROBANTES_SERIE = new String[100];
	String[] LISTA_COMPROBANTES_NUMCP = new String[100];
	/**
	 * Indexed by the number getCodigoEqTipoDocIden returns for an identity document code, with
	 * letters mapped to 10 to 15.
	 */
	String[] LISTA_DOC_IDENTIDAD = new String[20];

	/**
	 * Builds the form in a fixed order. First the combos are filled, then the handlers attached,
	 * then the period loaded and the field limiters installed. After that the rule tables are
	 * filled, and last the dependent fields are disabled and the dates blanked.
	 */
	public void initialize(URL location, ResourceBundle resources) {
		// When another instance is already registered, this one is not stored, so the dispatcher
		// keeps pointing at the first form created.
		if (controllers.getControladorAgregarPreliminar() == null) {
			controllers.setControladorAgregarPreliminar(this);
		}
		
		// LLENAR COMBOS
		llenarCombos();
		ini();

		// When the chosen currency code equals ConstantesFormulario.CONTABILIDAD, the exchange
		// rate field is disabled and emptied. Any other code enables it again.
		cboCodMoneda.getSelectionModel().selectedItemProperty().addListener((options, oldValue, newValue) -> {
			if (ConstantesFormulario.CONTABILIDAD.equals(newValue.getValor())) {
				txtMtoTipoCambio.setDisable(true);
				txtMtoTipoCambio.clear();
			} else {
				txtMtoTipoCambio.setDisable(false);
			}
		});

		// On each document type change the serie and number patterns are rebuilt first, which also
		// empties both fields. Then the rango final, discount and modified-document groups are
		// enabled or disabled for the new code.
		cboTipoCpDoc.setOnAction((event) -> {

			asignarCampoSerie();
			asignarCampoNumdoc();
			enableNroFinal(cboTipoCpDoc.getValue().getValor());
			enableCampoMonto(cboTipoCpDoc.getValue().getValor());
			validacionDocMod(getTipoCpDocumento());

			/* INICIO - SI ES TICKET */
			if (cboTipoCpDoc.getValue().getValor().equals("14")) {
				// For the ticket type only days after the end of the period are blocked, so
				// earlier days stay selectable. Every other type is limited to the days of the
				// period month.
				habilitarCalendario(false);
			} else {
				habilitarCalendario(true);
			}
			/* FIN - SI ES TICKET */

			/* INICIO - DOCUMENTO MODIFICACION */
			if ("07|08|87|88|".contains(cboTipoCpDoc.getValue().getValor())) {
				// Rebuilds the modified-type combo from the full document list minus any value
				// contained in the selected code. For example, choosing "07" drops the "07" entry
				// and keeps "08".
				poblarComboBox(cboTipoCPModificado, obtenerListaTipoDocumento(), 0,
										cboTipoCpDoc.getValue().getValor());
			}
			/* FIN - DOCUMENTO MODIFICACION */
		});

		// Changing the identity document type rebuilds the pattern of the number field and empties
		// it.
		cboTipoDocIdentidad.setOnAction((event) -> {
			asignarCampoNumeroDocIden();
		});

		// Clearing the editor text first and then setting a value moves the picker to the first
		// day of the period. The value is parsed with yyyyMMdd from obtenerPeriodo() plus "01", so
		// obtenerPeriodo must yield six digits in yyyyMM form.
		dtFechaEmision.setOnMouseClicked((event) -> {
			dtFechaEmision.getEditor().clear();
			dtFechaEmision.setValue(LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd")));
		});

		dtFechaVctoPago.setOnMouseClicked((event) -> {
			dtFechaVctoPago.getEditor().clear();
			dtFechaVctoPago.setValue(LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd")));
		});

		dtFecEmisionDocMod.setOnMouseClicked((event) -> {
			dtFecEmisionDocMod.getEditor().clear();
			dtFecEmisionDocMod.setValue(LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd")));
		});

		// Both the Cancelar button and the lbCerrar label close the modal through the stage of the
		// event source, without saving.
		btnCancelar.setOnAction((event) -> {
			OpenModal.closeStage(event);
		});

		lbCerrar.setCursor(Cursor.HAND); // Change cursor to hand
		lbCerrar.setOnMouseClicked((event) -> {
			OpenModal.closeStage(event);
		});
		
		// Exceptions from guardar end here and are only printed. This includes the ones guardar
		// rethrows after showing its own alert.
		btnGuardar.setOnAction((event) -> {
			try {
				guardar(event);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		// PeriodoPicker
		LocalDate fecha = LocalDate.now();
		// The picker is first set to the current month and then replaced by the configured period
		// in cargaInicial.
		this.ympPeriodo = EntidadesUtil.mostrarValorSelector(new YearMonthPicker());
		ympPeriodo.setValue(YearMonth.from(fecha)); // Set the current year-month
		vbInicio.getChildren().add(ympPeriodo);
		ympPeriodo.setMaxWidth(130d);
		ympPeriodo.autosize();

		// Loads the rules that ValidacionArchivo uses, among them the date-structure check in
		// validarFechaEmisionMod.
		ValidacionArchivo.cargarJsonValidaciones();
		cargaInicial();

		// Disabled after cargaInicial has set it, so the user cannot move the period away from the
		// configured one.
		ympPeriodo.setDisable(true);
		personalizaPicker();

		// The RUC field takes at most 11 digits, the same length validarRuc later requires.
		Utilitario.addTextLimiterEntero(txtRuc, 11, true);
		Utilitario.addTextLimiterAlfanumericoEspacios(txtNombresRazonSocial, 1500);
		Utilitario.addTextUpperCase(txtNombresRazonSocial);
		Utilitario.addTextUpperCase(txtNroDocIdentidad);
		Utilitario.addTextUpperCase(txtSerieCDP);
		Utilitario.addTextUpperCase(txtNroCpDoc);
		Utilitario.addTextUpperCase(txtNroRangoFinal);
		Utilitario.addTextLimiterEntero(txtSerieCPModificado, 20, false);
		Utilitario.addTextLimiterEntero(txtNroCPModificado, 20, false);
		Utilitario.addTextLimiterAlfanumerico(txtCodIdProyecto, 50);
		Utilitario.soloLetras(txtCLU, 200, true);
		// All amount fields share the same limiter with arguments 12 and 2. The exchange rate uses
		// a separate decimal limiter with 1 and 3.
		Utilitario.addTextLimiterDecimalPosNeg(txtMtoValFactExpo, 12, 2);
		Utilitario.addTextLimiterDecimalPosNeg(txtMtoBIGravada, 12, 2);
		Utilitario.addTextLimiterDecimalPosNeg(txtMtoDsctoBI, 12, 2);
		Utilitario.addTextLimiterDecimalPosNeg(txtMtoIGV, 12, 2);
		Utilitario.addTextLimiterDecimalPosNeg(txtMtoDsctoIGV, 12, 2);
		Utilitario.addTextLimiterDecimalPosNeg(txtMtoExonerado, 12, 2);
		Utilitario.addTextLimiterDecimalPosNeg(txtMtoInafecto, 12, 2);
		Utilitario.addTextLimiterDecimalPosNeg(txtMtoISC, 12, 2);
		Utilitario.addTextLimiterDecimalPosNeg(txtMtoBIIvap, 12, 2);
		Utilitario.addTextLimiterDecimalPosNeg(txtMtoIvap, 12, 2);
		Utilitario.addTextLimiterDecimalPosNeg(txtMtoIcbp, 12, 2);
		Utilitario.addTextLimiterDecimalPosNeg(txtMtoOtrosTrib, 12, 2);
		Utilitario.addTextLimiterDecimalPosNeg(txtMtoTotalCP, 12, 2);
		Utilitario.addTextLimiterDecimal(txtMtoTipoCambio, 1, 3);

		// The rule tables are filled here, before the user can fire the combo handlers that index
		// into them.
		asignarValoresValidacion();

		/* INICIO - CAMPOS DESHABILITADOS */
		this.txtNroRangoFinal.setDisable(true);
		// These fields start disabled. validacionDocMod and enableNroFinal enable them only for
		// the codes in their lists.
		this.cboTipoCPModificado.setDisable(true);
		this.txtSerieCPModificado.setDisable(true);
		this.txtNroCPModificado.setDisable(true);
		this.txtTipoNota.setDisable(true);
		/* FIN - CAMPOS DESHABILITADOS */

		dtFechaEmision.setValue(null);
		// Both pickers end with no value and empty editor text, so the user must choose the
		// emission and due dates.
		dtFechaEmision.getEditor().clear();
		dtFechaVctoPago.setValue(null);
		dtFechaVctoPago.getEditor().clear();
	}

	/**
	 * Funcion que asigna agrega la logica al campo de serie de documento por tipo
	 * de cp
	 */
	private void asignarCampoSerie() {
		String tipoDoc = getTipoCpDocumento();

		if (tipoDoc.length() > 0) {
			// The code is parsed as an integer to pick the table row. For example, "01" gives
			// index 1, whose entry "4;ALFANUMERICO" splits into a length of 4 and a kind.
			String[] val = LISTA_COMPROBANTES_SERIE[Integer.parseInt(tipoDoc)].split(";");
			String regExp = "";
			if ("ALFANUMERICO".equals(val[1])) {
				// With length 4, an alphanumeric entry yields ^[a-zA-Z0-9]{0,4}$, which accepts
				// zero to four letters or digits.
				regExp = "^[a-zA-Z0-9]{0," + val[0] + "}$";
			} else if ("NUMERICO".equals(val[1])) {
				regExp = "^[0-9]{0," + val[0] + "}$";
			}
			// The field is emptied before the new expression is installed, so text typed under the
			// previous type's pattern does not remain.
			txtSerieCDP.clear();
			Utilitario.addTextRegExpresion(txtSerieCDP, regExp);
		}
	}

	/**
	 * Funcion que asigna agrega la logica al campo de numero de documento por tipo
	 * de cp
	 */
	private void asignarCampoNumdoc() {
		String tipoDoc = getTipoCpDocumento();
		if (tipoDoc.length() > 0) {
			// Same scheme as the serie field. For example, "01" reads "8;NUMERICO" and yields
			// ^[0-9]{0,8}$, allowing up to eight digits.
			String[] val = LISTA_COMPROBANTES_NUMCP[Integer.parseInt(tipoDoc)].split(";");
			String regExp = "";
			if ("ALFANUMERICO".equals(val[1])) {
				regExp = "^[a-zA-Z0-9]{0," + val[0] + "}$";
			} else if ("NUMERICO".equals(val[1])) {
				regExp = "^[0-9]{0," + val[0] + "}$";
			}
			txtNroCpDoc.clear();
			Utilitario.addTextRegExpresion(txtNroCpDoc, regExp);
		}
	}

	/**
	 * Funcion que asigna agrega la logica al campo de numero de documento de
	 * identidad por tipo
	 */
	private void asignarCampoNumeroDocIden() {
		String tipoDoc = cboTipoDocIdentidad.getSelectionModel().getSelectedItem().getValor();

		if (tipoDoc.length() > 0) {
			// Letter codes are mapped through getCodigoEqTipoDocIden before indexing. For example,
			// "A" becomes 10, whose entry "15;NUMERICO" yields ^[0-9]{0,15}$.
			int tipo = getCodigoEqTipoDocIden(tipoDoc);
			String[] val = LISTA_DOC_IDENTIDAD[tipo].split(";");
			String regExp = "";
			if ("ALFANUMERICO".equals(val[1])) {
				regExp = "^[a-zA-Z0-9]{0," + val[0] + "}$";
			} else if ("NUMERICO".equals(val[1])) {
				regExp = "^[0-9]{0," + val[0] + "}$";
			}
			txtNroDocIdentidad.clear();
			Utilitario.addTextRegExpresion(txtNroDocIdentidad, regExp);
		}
	}

	/**
	 * Funcion para habilitar el calendario (Fecha de Emisión y Fecha Vcto/Pago).
	 */
	private void habilitarCalendario(boolean isAntes) {
		System.out.println("Habilitar calendario...");

		// The first day of the period. date.plusMonths(1).minusDays(1) below gives its last day,
		// for example the 30th in a 30-day month.
		LocalDate date = LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd"));

		final Callback<DatePicker, DateCell> dayCellFactory = dp -> new DateCell() {

			@Override
			public void updateItem(LocalDate item, boolean empty) {

				super.updateItem(item, empty);

				// isAntes true blocks every day outside the period month. isAntes false blocks
				// only the days after the month ends.
				if (isAntes) {
					if (item.isBefore(date) || item.isAfter(date.plusMonths(1).minusDays(1))) {
						setDisable(true);
					}
				} else {
					if (item.isAfter(date.plusMonths(1).minusDays(1))) {
						setDisable(true);
					}
				}
			}
		};

		// The same cell factory restricts both pickers. The modified-document date picker keeps
		// its default cells.
		dtFechaEmision.setDayCellFactory(dayCellFactory);
		dtFechaVctoPago.setDayCellFactory(dayCellFactory);
	}

	/**
	 * Funcion para naabilitar campos monto descuento por tipo doc "07|87|"
	 * 
	 * @param tipoDoc
	 */
	public void enableCampoMonto(String tipoDoc) {
		// Membership is tested with String.contains on the pipe-separated list. When the code is
		// not listed, both discount fields are disabled and emptied, so no stale discount is read
		// at save time.
		String validos = "07|87|";
		if (validos.contains(tipoDoc)) {
			txtMtoDsctoBI.setDisable(false);
			txtMtoDsctoIGV.setDisable(false);
		} else {
			txtMtoDsctoBI.setDisable(true);
			txtMtoDsctoBI.clear();
			txtMtoDsctoIGV.setDisable(true);
			txtMtoDsctoIGV.clear();
		}
	}

	/**
	 * Installs a converter that formats and parses with the given pattern and shows the lowercase
	 * pattern as the prompt. A null date prints as an empty string, and null or empty text parses
	 * to null.
	 */
	private void converter(DatePicker datePicker, String pattern) {
		datePicker.setPromptText(pattern.toLowerCase());
		datePicker.setConverter(new StringConverter<LocalDate>() {
			DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

			@Override
			public String toString(LocalDate date) {
				if (date != null) {
					return dateFormatter.format(date);
				} else {
					return "";
				}
			}

			@Override
			public LocalDate fromString(String string) {
				if (string != null && !string.isEmpty()) {
					return LocalDate.parse(string, dateFormatter);
				} else {
					return null;
				}
			}
		});
	}

	// Carga el periodo y los datos del usuario (RUC y razón social)
	public void cargaInicial() {
		// The period must be set before the RUC and name are copied. Both values come from the
		// user bean that Utilitario returns.
		inicializarValorPeriodos();

		txtRuc.setText(Utilitario.obtenerUsuarioBean().getNumRUC());
		txtRazonSocial.setText(Utilitario.obtenerUsuarioBean().getNombreCompleto());
	}
	

	/**
	 * Inicializa el periodo con el periodo configurado o, si no existe, con la
	 * fecha actual.
	 */
	private void inicializarValorPeriodos() {
		// The branch is chosen by whether ConstantesFormulario.PERIODO is null or blank. In the
		// configured branch the date is parsed from obtenerPeriodo() plus "01", giving the first
		// day of that month.
		LocalDate fecha = null;
		String periodo = ConstantesFormulario.PERIODO;
		if ((periodo == null || periodo.trim().isEmpty())) {

			fecha = (LocalDate.now());
		}
		else {
			fecha = LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd"));
		}
		
		ympPeriodo.setValue(YearMonth.from(fecha));
		
	}
	

	/**
	 * Builds the CAR code through the facade from RUC, document type, serie and number. On an
	 * exception the stack trace is printed and the field keeps its previous text.
	 */
	private void generarCAR() {
		
		String numRuc = txtRuc.getText();
		String tipoCP = cboTipoCpDoc.getSelectionModel().getSelectedItem().getValor();
		String serieCP = txtSerieCDP.getText();
		String numCP = txtNroCpDoc.getText();

		try {
			txtCarSunat.setText(generalFacade.generarCodCar(numRuc,tipoCP,serieCP,numCP));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Runs in order: full form validation, then the conversion check when the SERVIDOR flag is
	 * set, then a confirmation dialog, and only on Si the actual insertion. A false result from
	 * isValidoForm ends the method silently, because that method has already shown its message.
	 */
	public void guardar(ActionEvent event) throws Exception {

		// Stays null unless the SERVIDOR branch completes, and is passed as is to
		// guardarComprobantePago.
		ValidacionComprobante numInconsis = null;
		if (isValidoForm()) {
		
		boolean isSinErrores = true;
		
		// The factory call is made before the static SERVIDOR flag of ControladorSeleccionEntorno
		// is read.
		ControllerFactory.getControladorSeleccion();
		if( ControladorSeleccionEntorno.SERVIDOR){
		
			String periodo = ConstantesFormulario.PERIODO;
			 int tipProc = 1; // Tipo procesamiento

			 RVIEIncluidosProperty property = comprobanteProperty();

			try {
			
				// The form data goes through the incluidos controller to a
				// FormularioComprobantePago and then through the preliminar controller to a
				// ResponseAgregarPreliminar. Either step can throw with a "code - message" text.
				FormularioComprobantePago formularioComprobantePago = controllers.getControladorTabPropuestaIncluido()
						.convertirBeanIncluidosPropertyaFormulario(property);

				ResponseAgregarPreliminar rvieIncluidos = controllers.getControladorTabPreliminarRVI()
						.convertirFormularioARegistroPreliminar(formularioComprobantePago);

				rvieIncluidos.setType("PreliminarData");
				rvieIncluidos.setNomRazonSocial(Utilitario.obtenerUsuarioBean().getNombreCompleto());
				
				numInconsis=new ValidacionComprobante ();
				isSinErrores = true;
				
			} catch (Exception e) {
				
				// A message like "9 - texto" splits into "9" and "texto": the text is shown and
				// errorFocusRegistro focuses the number field. A message with no hyphen, or with
				// more than one, shows only its first piece and moves no focus.
				String[] msg = e.getMessage().split("-");

				if (msg.length == 2) {
					Utilitario.mostrarMensajeAlerta(btnGuardar.getScene(), "ERROR", null, msg[1].trim());
					errorFocusRegistro(msg[0].trim());
				} else {
					Utilitario.mostrarMensajeAlerta(btnGuardar.getScene(), "ERROR", null, msg[0].trim());
				}
				
				// Rethrown after the alert, so the confirmation below is skipped and the save
				// handler in initialize prints the trace.
				throw e;
			}
		}

		if (isSinErrores) {  // Si no hay inconsistencias se procede a preguntar si desea guardar el comprobante
						
			Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
			alert.initOwner( btnGuardar.getScene().getWindow());
			alert.setTitle("MENSAJE DE CONFIRMACIÓN");
			alert.setHeaderText(null);
			alert.setContentText("¿Está seguro que quiere agregar el comprobante a la propuesta?");
			alert.initModality(Modality.WINDOW_MODAL);
			// A minimum height of negative infinity removes the pane's fixed minimum size, so the
			// dialog sizes to its content.
			alert.getDialogPane().setMinHeight(Double.NEGATIVE_INFINITY); // Quitar size
	
			ButtonType buttonTypeSi = new ButtonType("Si"); 
			// The No button carries CANCEL_CLOSE data, which lets the dialog be closed from its
			// window. Any answer other than Si leaves the form open and saves nothing.
			ButtonType buttonTypeNo = new ButtonType("No", ButtonBar.ButtonData.CANCEL_CLOSE); 
	
			alert.getButtonTypes().setAll(buttonTypeSi,buttonTypeNo);
	
			// Utilitario.initOpaqueBackground is called with the form's scene before the dialog is
			// shown and waited on.
			Utilitario.initOpaqueBackground(btnGuardar.getScene(),alert);
	
			
			Optional<ButtonType> result = alert.showAndWait();		
			if (result.get() == buttonTypeSi) {
				
				guardarComprobantePago(numInconsis,event);
			}
		}
		}
	}
	
	/**
	 * Permites actualizar el foco de la caja de texto inválida
	 * 
	 * @param numRegistro
	 */
	void errorFocusRegistro(String numRegistro) {
		// Maps the codes "1" to "34" to form controls in screen order. isValidoForm passes these
		// same codes, and exception messages may carry one before their hyphen. An unknown code
		// moves no focus.
		switch (numRegistro) {
		case "1":
			txtRuc.requestFocus();
			break;
		case "2":
			txtRazonSocial.requestFocus();
			break;
		case "3":
			ympPeriodo.requestFocus();
			break;
		case "4":
			txtCarSunat.requestFocus();
			break;
		case "5":
			dtFechaEmision.requestFocus();
			break;
		case "6":
			dtFechaVctoPago.requestFocus();
			break;
		case "7":
			cboTipoCpDoc.requestFocus();
			break;
		case "8":
			txtSerieCDP.requestFocus();
			break;
		case "9":
			txtNroCpDoc.requestFocus();
			break;
		case "10":
			txtNroRangoFinal.requestFocus();
			break;
		case "11":
			cboTipoDocIdentidad.requestFocus();
			break;
		case "12":
			txtNroDocIdentidad.requestFocus();
			break;
		case "13":
			txtNombresRazonSocial.requestFocus();
			break;
		case "14":
			txtMtoValFactExpo.requestFocus();
			break;
		case "15":
			txtMtoBIGravada.requestFocus();
			break;
		case "16":
			txtMtoDsctoBI.requestFocus();
			break;
		case "17":
			txtMtoIGV.requestFocus();
			break;
		case "18":
			txtMtoDsctoIGV.requestFocus();
			break;
		case "19":
			txtMtoExonerado.requestFocus();
			break;
		case "20":
			txtMtoInafecto.requestFocus();
			break;
		case "21":
			txtMtoISC.requestFocus();
			break;
		case "22":
			txtMtoBIIvap.requestFocus();
			break;
		case "23":
			txtMtoIvap.requestFocus();
			break;
		case "24":
			txtMtoIcbp.requestFocus();
			break;
		case "25":
			txtMtoOtrosTrib.requestFocus();
			break;
		case "26":
			txtMtoTotalCP.requestFocus();
			break;
		case "27":
			cboCodMoneda.requestFocus();
			break;
		case "28":
			txtMtoTipoCambio.requestFocus();
			break;
		case "29":
			dtFecEmisionDocMod.requestFocus();
			break;
		case "30":
			cboTipoCPModificado.requestFocus();
			break;
		case "31":
			txtSerieCPModificado.requestFocus();
			break;
		case "32":
			txtNroCPModificado.requestFocus();
			break;
		case "33":
			txtCodIdProyecto.requestFocus();
			break;
		case "34":
			txtCLU.requestFocus();
			break;
		}
	}

	/**
	 * Called from initialize before the combo handlers exist. RUC and razón social are disabled
	 * because cargaInicial fills them from the logged-in user.
	 */
	void ini() {
		Utilitario.addTextLimiterEntero(txtRuc, 11, true);
		Utilitario.addTextLimiterAlfanumericoEspacios(txtNombresRazonSocial, 1500);
		Utilitario.addTextLimiterEntero(txtSerieCPModificado, 20, false);
		Utilitario.addTextLimiterEntero(txtNroCPModificado, 20, false);
		Utilitario.addTextLimiterAlfanumerico(txtCodIdProyecto, 50);
		Utilitario.soloLetras(txtCLU, 200, true);
		txtRuc.setDisable(true);
		txtRazonSocial.setDisable(true);
	}

	/**
	 * Formats the period picker value as yyyy/MM, the shape validarPeriodo parses when it strips
	 * the slash.
	 */
	private String PeriodoString() { // obtner fecha del periodo

		String patronAnioMes = "yyyy/MM";
		DateTimeFormatter dtf = DateTimeFormatter.ofPattern(patronAnioMes);
		return ympPeriodo.getValue().format(dtf);
	}

	
	/**
	 * Reads every field once and then runs the ValidacionDataArchivoPlano checks in screen order.
	 * The first non-empty error text is shown under the field's label, focus moves to that field's
	 * code, and false is returned. All checks append to the same listErrores.
	 */
	private boolean isValidoForm() {

		String error = "";
		List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<ValidacionErrores.DetalleValidaciones>();

		String tipoCP = cboTipoCpDoc.getValue().getValor();
		// obtenerFecha's text is cut to its first ten characters. A picker without a date leaves
		// null, which the emission and due-date rules receive.
		String fechaemi = Utilitario.obtenerFecha(dtFechaEmision)==null?null:Utilitario.obtenerFecha(dtFechaEmision).substring(0, 10);
		String fechaVen = Utilitario.obtenerFecha(dtFechaVctoPago)==null?null:Utilitario.obtenerFecha(dtFechaVctoPago).substring(0, 10);

		String tipoDocIdentidad = cboTipoDocIdentidad.getValue().getValor();
		String tipoCPMod = cboTipoCPModificado.getValue().getValor();

		String valFacExpString = txtMtoValFactExpo.getText().trim();
		String valTotalCPString = txtMtoTotalCP.getText().trim();
		String nroFinal = txtNroRangoFinal.getText().trim();
		String numDocIdentidad = txtNroDocIdentidad.getText().trim();
		String razonSocial = txtNombresRazonSocial.getText().trim();

		// The modified-document date becomes "" when absent. The list handed to the amount rules
		// is then empty, and otherwise holds exactly that one date.
		String fechaEmisionModStr = Utilitario.obtenerFecha(dtFecEmisionDocMod)==null?"":Utilitario.obtenerFecha(dtFecEmisionDocMod).substring(0, 10);
		List<String> fechaEmisionMod = new ArrayList<>();
		if (!fechaEmisionModStr.isEmpty()) {
			fechaEmisionMod.add(fechaEmisionModStr);	
			}

		// These focus listeners are attached when validation runs. Losing focus re-validates the
		// RUC, razón social or period. Gaining focus resets alertaR.
		txtRuc.focusedProperty().addListener((ChangeListener<Boolean>) (obs, o, valor) -> {
			if (!valor) {
				validarRuc(txtRuc.getText().trim());
			}else {
				alertaR = null;
			}
		});
		
		txtRazonSocial.focusedProperty().addListener((ChangeListener<Boolean>) (obs, o, valor) -> {
			if (!valor) {
				validarRazonSocial(txtRazonSocial.getText().trim());
			}else {
				alertaR = null;
			}
		});
		
		ympPeriodo.focusedProperty().addListener((ChangeListener<Boolean>) (obs, o, valor) -> {
			if (!valor) {
				validarPeriodo(this.PeriodoString());
			}else {
				alertaR = null;
			}
		});

		/* INICIO - VALIDACION DOC */
		ValidacionDataArchivoPlano.cargarJsonValidaciones();
		// FECHA EMISION
		error = ValidacionDataArchivoPlano.validaFechaEmision(1, 1, fechaemi, tipoCP,listErrores);
		// Each block repeats one pattern: an empty result lets the next rule run, and any text
		// stops validation at that field. From the type check onward, the due-date picker's scene
		// is the owner of every message.
		if (error != "") {
			ValidacionesCP.mostrarError( "Fecha de Emisión:\n" +error,dtFechaEmision.getScene());
			errorFocusRegistro("5");
			return false;
		}
		// FECHA VENCIMIENTO
		error = ValidacionDataArchivoPlano.validaFechaVencimiento(1, 1, fechaVen, tipoCP, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError( "Fecha Vcto/Pago:\n" +error,dtFechaVctoPago.getScene());
			errorFocusRegistro("6");
			return false;
		}
		// TIPO COMPROBANTE
		error = ValidacionDataArchivoPlano.validaTipoComprobante(1, 1,cboTipoCpDoc.getValue().getValor(), false, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Tipo CP / DOC:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("7");
			return false;
		}
		// SERIE CDP
		error = ValidacionDataArchivoPlano.validaNumSerie(1, 1,txtSerieCDP.getText(),tipoCP, false, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Serie del CDP:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("8");
			return false;
		}
		// NRO COMPROBANTE
		error = ValidacionDataArchivoPlano.validaNumCP(1, 1,txtNroCpDoc.getText(),tipoCP,txtSerieCDP.getText(), false, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Nro CP o Doc Nro inicial (Rango):\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("9");
			return false;
		}
		// NRO FINAL (RANGO)
		error = ValidacionDataArchivoPlano.validaNroFinal(1, 1,txtNroRangoFinal.getText(),tipoCP, false,txtMtoTotalCP.getText(), listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Nro Final (Rango):\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("10");
			return false;
		}

		// The CAR is generated only after the type, serie, number and rango final rules pass, so
		// the code is built from validated values before the identity checks continue.
		generarCAR();
		
		// TIPO DOC IDENTIDAD
		error = ValidacionDataArchivoPlano.validaTipoDocIdentidad(1, 1,tipoDocIdentidad, tipoCP, tipoCPMod,valFacExpString, valTotalCPString,nroFinal, false, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Tipo Doc Identidad:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("11");
			return false;
		}
		// NUM DOC IDENTIDAD
		error = ValidacionDataArchivoPlano.validaNumDocIdentidad(1, 1,numDocIdentidad, tipoDocIdentidad, tipoCP, false,listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Nro Doc Identidad:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("12");
			return false;
		}
		// RAZON SOCIAL
		error = ValidacionDataArchivoPlano.validaRazonSocialCliente(1, 1,razonSocial, tipoDocIdentidad, tipoCP, false, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Apellidos Nombres / Razón Social:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("13");
			return false;
		}
		// VALOR FAC EXPORTACION
		error = ValidacionDataArchivoPlano.validaValorFacturadoExportacion(1, 1,valFacExpString, tipoCP, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Valor Facturado exportación:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("14");
			return false;
		}
		// BI GRAVADA
		error = ValidacionDataArchivoPlano.validaValorBIGravada(1, 1,txtMtoBIGravada.getText().trim(), tipoCP,fechaEmisionMod, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("BI Gravada:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("15");
			return false;
		}
		// DSCTO BI
		error = ValidacionDataArchivoPlano.validaValorDsctoBI(1, 1,txtMtoDsctoBI.getText().trim(),tipoCP, fechaEmisionMod, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Dscto BI:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("16");
			return false;
		}
		// IGV IPM
		error = ValidacionDataArchivoPlano.validaValorIGVIPM(1, 1,txtMtoIGV.getText().trim(), tipoCP,fechaEmisionMod, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("IGV / IPM:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("17");
			return false;
		}
		// DSCTO IGV / IPM
		error = ValidacionDataArchivoPlano.validaValorDsctoIGVIPM(1, 1,txtMtoDsctoIGV.getText().trim(), tipoCP, fechaEmisionMod, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Dscto IGV / IPM:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("18");
			return false;
		}
		// MTO EXONERADO
		error = ValidacionDataArchivoPlano.validaValorMtoExonerado(1, 1,txtMtoExonerado.getText().trim(), tipoCP, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Mto Exonerado:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("19");
			return false;
		}
		// MTO INNAFECTO
		error = ValidacionDataArchivoPlano.validaValorMtoInafecto(1, 1,txtMtoInafecto.getText().trim(), tipoCP, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Mto Inafecto:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("20");
			return false;
		}
		// ISC
		error = ValidacionDataArchivoPlano.validaValorISC(1, 1,txtMtoISC.getText().trim(), tipoCP, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("ISC:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("21");
			return false;
		}
		// BI GRAVADA IVAP
		error = ValidacionDataArchivoPlano.validaValorBIGravIVAP(1, 1,txtMtoBIIvap.getText().trim(), tipoCP, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("BI Grav IVAP:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("22");
			return false;
		}
		// IVAP
		error = ValidacionDataArchivoPlano.validaValorIVAP(1, 1,txtMtoIvap.getText().trim(), tipoCP, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("IVAP:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("23");
			return false;
		}
		// ICBPER
		error = ValidacionDataArchivoPlano.validaValorICBPER(1, 1,txtMtoIcbp.getText().trim(), tipoCP, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("ICBPER:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("24");
			return false;
		}
		// OTROS TRIBUTOS
		error = ValidacionDataArchivoPlano.validaValorOtrosTributos(1, 1,txtMtoOtrosTrib.getText().trim(), tipoCP, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Otros tributos:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("25");
			return false;
		}
		// TOTAL CP
		error = ValidacionDataArchivoPlano.validaValorTotalCP(1, 1,txtMtoTotalCP.getText().trim(), tipoCP, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Total CP:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("26");
			return false;
		}
		// MONEDA
		error = ValidacionDataArchivoPlano.validaMoneda(1, 1,cboCodMoneda.getValue().getValor(), listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Moneda:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("27");
			return false;
		}
		// TIPO CAMBIO
		error = ValidacionDataArchivoPlano.validaTipoCambio(1, 1,txtMtoTipoCambio.getText().trim(),cboCodMoneda.getValue().getValor(), listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Tipo cambio:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("28");
			return false;
		}
		// FECHA EMISION DOCUMENTO
		error = ValidacionDataArchivoPlano.validaFechaEmisionMod(1, 1,fechaEmisionModStr, fechaemi,cboTipoCpDoc.getValue().getValor(), listErrores);
		// The modified-document date rule receives both its own date and the emission date, plus
		// the document type that decides whether it is required.
		if (error != "") {
			ValidacionesCP.mostrarError("Fecha Emisión Doc Modificado:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("29");
			return false;
		}
		// TIPO CP MODIFICADO
		error = ValidacionDataArchivoPlano.validaTipoCpMod(1, 1,tipoCPMod,tipoCP, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Tipo CP Modificado:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("30");
			return false;
		}
		// SERIE CP MODIFICADO
		error = ValidacionDataArchivoPlano.validaNumSerieMod(1, 1,txtSerieCPModificado.getText().trim(), tipoCP, tipoCPMod,false, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Serie CP Modificado:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("31");
			return false;
		}
		// NUMERO CP MODIFICADO
		error = ValidacionDataArchivoPlano.validaNumCPMod(1, 1,txtNroCPModificado.getText().trim(), tipoCP, tipoCPMod,txtSerieCPModificado.getText().trim(), listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Nro CP Modificado:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("32");
			return false;
		}
		// ID PROYECTO
		error = ValidacionDataArchivoPlano.validaIdProyecto(1, 1,txtCodIdProyecto.getText().trim(),listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("ID Proyecto:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("33");
			return false;
		}
		// CLU
		error = ValidacionDataArchivoPlano.validaCLU(1, 1,txtCLU.getText().trim(), listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("CLU:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("34");
			return false;
		}

		// Reached only when every rule returned empty text, so guardar may move on to conversion
		// and confirmation.
		return true;
	}

	/**
	 * Gives all three date pickers Utilitario's converter, so typed and displayed dates use its
	 * format.
	 */
	public void personalizaPicker() {
		Utilitario.converterPicker(dtFechaEmision);
		Utilitario.converterPicker(dtFechaVctoPago);
		Utilitario.converterPicker(dtFecEmisionDocMod);
	}

	/**
	 * For the four modifying types the date is required. For other types the date is optional, but
	 * when present its structure must be valid and its yyyyMM must not exceed the period integer.
	 */
	public boolean validarFechaEmisionMod() {
		boolean resultado = true;
		// For a value shaped yyyy-MM-dd, the first seven characters with hyphens removed give
		// yyyyMM. An empty value gives "".
		String periodoFecha = Utilitario.isNullorEmptyString(Utilitario.obtenerFechaYYYMMDD(dtFecEmisionDocMod)) ? "":Utilitario.obtenerFechaYYYMMDD(dtFecEmisionDocMod).substring(0, 7).replace("-","");

		if (cboTipoCpDoc.getValue().getValor().equals("07") || cboTipoCpDoc.getValue().getValor().equals("08")
				|| cboTipoCpDoc.getValue().getValor().equals("87")
				|| cboTipoCpDoc.getValue().getValor().equals("88")) {
			if (Utilitario.isNullorEmptyString(Utilitario.obtenerFechaYYYMMDD(dtFecEmisionDocMod))) {
				resultado = false;
				Utilitario.mostrarMensajeAlertaTextField(dtFecEmisionDocMod.getEditor(), "ERROR", null,
						" Dato obligatorio.");
			}
		} else {
			// The && short-circuits, so parseInt on periodoFecha runs only after the structure
			// check has passed.
			if ((!Utilitario.isNullorEmptyString(Utilitario.obtenerFechaYYYMMDD(dtFecEmisionDocMod)))
					&& !(ValidacionArchivo.validacionEstructuraFecha(Utilitario.obtenerFechaYYYMMDD(dtFecEmisionDocMod))
							&& (Integer.parseInt(periodoFecha) <= Utilitario.obtenerPeriodoEntero().intValue()))) {
				resultado = false;
				Utilitario.mostrarMensajeAlertaTextField(dtFecEmisionDocMod.getEditor(), "ERROR", null,
						"Dato inválido.");
			}
		}
		return resultado;
	}

	/**
	 * Funcion para habilitar el campo de numero final segun codigo de tipo de
	 * documento.
	 * 
	 * @param tipoDoc
	 */
	private void enableNroFinal(String tipoDoc) {
		// Rango final is enabled only for the listed codes. Any other code disables it and empties
		// it, so no old final number reaches the saved row.
		String validos = "00|03|12|13|18|87|88|";
		if (validos.contains(tipoDoc)) {
			this.txtNroRangoFinal.setDisable(false);
		} else {
			this.txtNroRangoFinal.setDisable(true);
			this.txtNroRangoFinal.clear();
		}
	}

	/**
	 * Funcion para validar el campo campo de docuemento mod
	 * 
	 * @param tipoDoc
	 */
	private void validacionDocMod(String tipoDoc) {
		// Enables or disables the five modified-document controls together. When they are
		// disabled, their text is emptied and the type combo goes back to its placeholder at index
		// 0.
		String validos = "07|08|87|88|";
		if (validos.contains(tipoDoc)) {
			this.dtFecEmisionDocMod.setDisable(false);
			this.cboTipoCPModificado.setDisable(false);
			this.txtSerieCPModificado.setDisable(false);
			this.txtNroCPModificado.setDisable(false);
			this.txtTipoNota.setDisable(false);
		} else {
			this.dtFecEmisionDocMod.setDisable(true);
			this.cboTipoCPModificado.setDisable(true);
			this.txtSerieCPModificado.setDisable(true);
			this.txtNroCPModificado.setDisable(true);
			this.txtTipoNota.setDisable(true);
			this.dtFecEmisionDocMod.getEditor().clear();
			this.cboTipoCPModificado.getSelectionModel().select(0);
			this.txtSerieCPModificado.setText("");
			this.txtNroCPModificado.setText("");
			this.txtTipoNota.setText("");
		}
	}

	/**
	 * Returns the stored code of the selected item, not its displayed description. For the
	 * placeholder that code is "".
	 */
	public String getTipoCpDocumento() {
		return cboTipoCpDoc.getSelectionModel().getSelectedItem().getValor();
	}
	
	/**
	 * The flag starts true and each failing rule sets it false. The rules are: empty shows "Dato
	 * obligatorio", and a length other than 11 or a value different from the user's RUC shows
	 * "Dato inválido" on the field.
	 */
	private void validarRuc(String txtCampo) {
		isValidRuc = true;
		
		if (Utilitario.isNullorEmptyString(txtCampo)) {
			validaCampoObligatorio(txtCampo);
			isValidRuc = false;
		} else {
			if (!(txtCampo.length() == 11)) {
				isValidRuc = false;
				validaCampoInvalido(txtCampo, this.txtRuc);
			} else {
				if (!(this.usuarioBean.getNumRUC().equals(txtCampo))) {
					isValidRuc = false;
					validaCampoInvalido(txtCampo, this.txtRuc);
				} 
			}
		}
	}

	/**
	 * Follows the same flag scheme as validarRuc. The text must be non-empty, at most 1500
	 * characters and equal to the user's full name, with case ignored.
	 */
	private void validarRazonSocial(String txtCampo) {
		isValidRazonSocial = true;

		if (Utilitario.isNullorEmptyString(txtCampo)) {
			validaCampoObligatorio(txtCampo);
			isValidRazonSocial = false;
		} else {
			if (!(txtCampo.length()<=1500)) {
				isValidRazonSocial = false;
				validaCampoInvalido(txtCampo, this.txtRazonSocial);
			}else{
              if (!this.usuarioBean.getNombreCompleto().equalsIgnoreCase(txtCampo)) {
					isValidRazonSocial = false;
					validaCampoInvalido(txtCampo, this.txtRazonSocial);
				}
			}
		}
	}

	/**
	 * Takes the month from the last two digits after the slash is removed. For example, "yyyy/MM"
	 * becomes six characters and substring(4, 6) yields MM. A month outside 1 to 12 clears the
	 * flag.
	 */
	private void validarPeriodo(String txtCampo) {
		isValidFecPeriodo = true;
		int cantidadCara = Utilitario.isNullorEmptyString(txtCampo) ? 0 : txtCampo.replace("/", "").length();
		// For an empty value the month parses from "0", but the empty case is handled first below.
		int mes = Integer.parseInt(Utilitario.isNullorEmptyString(txtCampo) ? "0" : txtCampo.replace("/", "").substring(cantidadCara - 2, cantidadCara));

		if (Utilitario.isNullorEmptyString(txtCampo)) {
			validaCampoObligatorio(txtCampo);
			isValidFecPeriodo = false;
		} else {
			if (mes >= 1 && mes <= 12) {
				if ("14".equals(cboTipoCpDoc.getValue().getValor())) {
					
				}
			} else {
				isValidFecPeriodo = false;
			}
		}
	}

	
	/**
	 * Shows the alert on the scene of the save button. The text argument does not change the
	 * message.
	 */
	public void validaCampoObligatorio(String txtCampo) {
		Utilitario.mostrarMensajeAlerta(btnGuardar.getScene(), "ERROR", null, "Dato obligatorio.");
	}

	/**
	 * Shows the alert attached to the field itself, and only when its text is null or empty.
	 */
	public void validaCampoObligatorio(TextInputControl txtCampo) {
		if (Utilitario.isNullorEmptyString(txtCampo.getText())) {
			Utilitario.mostrarMensajeAlertaTextField(txtCampo, "ERROR", null," Dato obligatorio.");
		}
	}

	/**
	 * The message is attached to tiCampo. The campo text does not change what is shown.
	 */
	public void validaCampoInvalido(String campo, TextInputControl tiCampo) {
		Utilitario.mostrarMensajeAlertaTextField(tiCampo, "ERROR", null, "Dato inválido.");
	}
	
	
	/**
	 * Método para agregar fila vienda del modal en la tabla de RVIE
	 * 
	 * @param numInconsis
	 * @param event
	 */
	public void guardarComprobantePago(ValidacionComprobante numInconsis,ActionEvent event) {
	
		// A new row is built from the current field values at the moment of saving.
		try {
			agregarComprobante(numInconsis,comprobanteProperty());
			
		} catch (Exception e) {
			System.out.println("SE CAYO..............................");
			// Same "code - message" split as in guardar. For the duplicate text from
			// agregarComprobante, which has no hyphen, the whole message is shown and focus stays
			// put.
			String[] msg = e.getMessage().split("-");
			if (msg.length == 2) {
				Utilitario.mostrarMensajeAlerta(btnGuardar.getScene(), "ERROR", null, msg[1].trim());
			    errorFocusRegistro(msg[0].trim());
			} else {
				Utilitario.mostrarMensajeAlerta(btnGuardar.getScene(), "ERROR", null, msg[0].trim());
			}
			// Returning here keeps the modal open so the user can correct the data.
			return;			
		}
		// Closes the modal only after the row was added.
		OpenModal.closeStage(event);
	}

	/**
	 * Función que asigna atributos con datos del modal a un objeto de la class
	 * RVIEIncluidosProperty
	 * 
	 * @return comprobante con los datos del modal
	 */

	public RVIEIncluidosProperty comprobanteProperty() {
		// casilla
		CheckBox checkCasilla = new CheckBox();
		// Serie and number become underlined Hyperlink cells with a hand cursor, so they show in
		// the table as links.
		Hyperlink numSerieCDP = new Hyperlink();
		numSerieCDP.setUnderline(true);
		numSerieCDP.setCursor(Cursor.HAND);
		numSerieCDP.setText(txtSerieCDP.getText());

		Hyperlink numCP = new Hyperlink();
		numCP.setUnderline(true);
		numCP.setCursor(Cursor.HAND);
		numCP.setText(txtNroCpDoc.getText());

		// The null check uses obtenerFechaDDMMYYY, but the stored text is the first ten characters
		// of obtenerFecha. Missing dates give null, except the modified-document date, which gives
		// "".
		String fecEmision = Utilitario.obtenerFechaDDMMYYY(dtFechaEmision)==null?null:Utilitario.obtenerFecha(dtFechaEmision).substring(0, 10);
		String fecVencPag = Utilitario.obtenerFechaDDMMYYY(dtFechaVctoPago)==null?null:Utilitario.obtenerFecha(dtFechaVctoPago).substring(0, 10);
		String fecEmisionDocMod =Utilitario.obtenerFechaDDMMYYY(dtFecEmisionDocMod) == null ? "":Utilitario.obtenerFecha(dtFecEmisionDocMod).substring(0, 10);
		String tipoCpDoc = "";
		String tipoDocIdentidad = "";
		String codMoneda = "";
		String tipoOperacion = "";
		String tipoNota = "";

		// A placeholder selection keeps the default "" for each code. Otherwise the selected
		// item's stored code is used.
		if (!cboTipoCpDoc.getValue().getValor().isEmpty()) {
			tipoCpDoc = cboTipoCpDoc.getValue().getValor();
		}
		if (!cboTipoDocIdentidad.getValue().getValor().isEmpty()) {
			tipoDocIdentidad = cboTipoDocIdentidad.getValue().getValor();
		}
		if (!cboCodMoneda.getValue().getValor().isEmpty()) {
			codMoneda = cboCodMoneda.getValue().getValor();
		}
		if (!cboTipoOperacion.getValue().getValor().isEmpty()) {
			tipoOperacion = cboTipoOperacion.getValue().getValor();
		}
	

		// Arguments follow the constructor's positional order, mixing field texts, combo codes and
		// fixed values. Reordering any of them changes the column they land in.
		RVIEIncluidosProperty itemRVIEIncluidos = new RVIEIncluidosProperty(checkCasilla, false, null, null,fecEmision, fecVencPag, tipoCpDoc,
				numSerieCDP, numCP, txtNroRangoFinal.getText(), tipoDocIdentidad, txtNroDocIdentidad.getText(),
				txtNombresRazonSocial.getText(), txtMtoValFactExpo.getText(), txtMtoBIGravada.getText(), txtMtoDsctoBI.getText(),
				txtMtoIGV.getText(), txtMtoDsctoIGV.getText(), txtMtoExonerado.getText(), txtMtoInafecto.getText(), txtMtoISC.getText(),
				txtMtoBIIvap.getText(), txtMtoIvap.getText(), txtMtoIcbp.getText(), txtMtoOtrosTrib.getText(),txtMtoTotalCP.getText(), codMoneda, 
				txtMtoTipoCambio.getText(),null, fecEmisionDocMod, cboTipoCPModificado.getValue().getValor(), txtSerieCPModificado.getText(),txtNroCPModificado.getText(),
				txtCodIdProyecto.getText(), txtTipoNota.getText(), txtCodEstadoComprobante.getText(), txtMtoFobEmbarcado.getText(),txtValorOPGratuitas.getText(), 
				tipoOperacion, txtDAMCP.getText(),txtCLU.getText(), txtCarSunat.getText(),txtNombresRazonSocial.getText(),"1");

		return itemRVIEIncluidos;
	}

		
	public void agregarComprobante( ValidacionComprobante numInconsis, RVIEIncluidosProperty itemRVIEIncluidos) {
		try {		
			 String mensaje = "El  tipo  , número serie y número de comprobante ya se encuentran registrados ";
			// A true result from validaDuplicaComprobante for this CAR lets the row go to the
			// preliminar table controller. A false result raises the duplicate message.
			if(tabPreliminarRVIFacade.validaDuplicaComprobante(itemRVIEIncluidos.getCodCar())) {
				ControladorTabPreliminarRVI preliminar = ControllerDispatcherService.getInstance().getControladorTabPreliminarRVI();
				preliminar.agregarComprobantePago(numInconsis,itemRVIEIncluidos);
			}else {
					throw new RuntimeException(mensaje);
				}
		} catch (Exception e) {
			e.printStackTrace();
			// Every failure is rethrown as a RuntimeException with the same message, so
			// guardarComprobantePago can split it on "-".
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * Every combo gets a "Seleccione" placeholder at index 0. Tipo operación preselects index 1,
	 * the first real item, while the others start on the placeholder.
	 */
	public void llenarCombos() {

		poblarComboBox(cboTipoCpDoc, obtenerListaTipoDocumento(), 0, "");
		poblarComboBox(cboTipoDocIdentidad, obtenerListaTipoDocumentoIdentidad(), 0, "");
		poblarComboBox(cboTipoCPModificado, obtenerListaTipoDocumento(), 0, "");
		poblarComboBox(cboCodMoneda, obtenerListaCodigoMoneda(), 0, "");
		poblarComboBox(cboTipoOperacion, obtenerListaTipoOperacion(), 1, "");

		// Attaches Utilitario's AutoCompleteBox to the currency combo. The object is held only in
		// a local variable.
		AutoCompleteBox autoCompleteBox = new AutoCompleteBox(cboCodMoneda);
	}

	/**
	 * On any exception the error is logged and an empty list is returned, so the combo is left
	 * with just the placeholder.
	 */
	public List<ComboItem> obtenerTipoMotivoNota() {
		List<ComboItem> listaItems = new ArrayList<>();
		try {
			listaItems = this.generalFacade.listarTipoMotivoNota();
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO DOCUMENTO" + e);
		}
		return listaItems;
	}


	/**
	 * Same fallback as the other list loaders: a failed facade call logs the error and yields an
	 * empty list.
	 */
	public List<ComboItem> obtenerListaTipoOperacion() {
		List<ComboItem> listaItems = new ArrayList<>();
		try {
		
			listaItems = this.generalFacade.listarTipoOperacion();
	    } catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO OPERACION" + e);
		}
		return listaItems;
	}

	/**
	 * Rebuilds the combo from scratch: filter, install the ComboItemConverter, add the placeholder
	 * and the kept items, then select indexSelect.
	 */
	public static void poblarComboBox(ComboBox<ComboItem> combobox, List<ComboItem> items, int indexSelect, String excluido) {
		List<ComboItem> items2 = new ArrayList<>();

		for (ComboItem comboItem : items) {
			// Drops every item whose value occurs inside the excluido text. With excluido "07" the
			// "07" entry is removed and "08" stays.
			if (!excluido.contains(comboItem.getValor()))
				items2.add(comboItem);
		}
		combobox.getItems().clear();
		combobox.setConverter(new ComboItemConverter());
		combobox.getItems().add(new ComboItem("", "Seleccione"));
		combobox.getItems().addAll(items2);
		combobox.getSelectionModel().select(indexSelect);
	}

	/**
	 * Each description is rewritten as the code, " - " and the old description. Any code contained
	 * in "25|50|52|53|" is then left out of the returned list.
	 */
	private List<ComboItem> obtenerListaTipoDocumento() {
		List<ComboItem> listaItems = new ArrayList<>();
		List<ComboItem> listaFiltro = new ArrayList<>();		
		try {
			String excluidos = "25|50|52|53|";
			listaItems = this.generalFacade.listarTipoDocumentoComprobante();
			listaItems.forEach(obj -> obj.setDescripcion(obj.getValor().concat(" - ").concat(obj.getDescripcion())));
					
			for (ComboItem comboItem : listaItems) {
				// The filtered list is what gets returned. If the facade call throws, the result
				// is empty.
				if (!excluidos.contains(comboItem.getValor()))
					listaFiltro.add(comboItem);
			}
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO DOCUMENTO" + e);
		}
		return listaFiltro;
	}

	/**
	 * Falls back to an empty list when the facade fails. The error is logged.
	 */
	public List<ComboItem> obtenerListaTipoDocumentoIdentidad() {
		List<ComboItem> listaItems = new ArrayList<>();
		try {
			listaItems = this.generalFacade.listarTipoDocumentoIdentidad();
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO DOCUMENTO" + e);
		}
		return listaItems;
	}

	/**
	 * Falls back to an empty list when the facade fails. The error is logged.
	 */
	public List<ComboItem> obtenerListaCodigoMoneda() {
		List<ComboItem> listaItems = new ArrayList<>();
		try {
			listaItems = this.generalFacade.listarCodigoMoneda();
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO DOCUMENTO" + e);
		}
		return listaItems;
	}

	/**
	 * Resets the form for a new entry. It stores index in clase, sets every validity flag false
	 * and empties every input. Combos go back to their first item, except tipo operación, which is
	 * set to index 1.
	 */
	public void limpiarAgregarCp(String index) {
		this.clase = index;
		this.isValidRuc = false;
		this.isValidRazonSocial = false;
		this.isValidFecPeriodo = false;
		this.isValidFecEmision = false;
		this.isValidFecVctoPago = false;
		this.isValidTipoCP = false;
		this.isValidRangoFinal = false;
		this.isValTipodocIden = false;
		this.isValnumDocIden = false;
		this.isValRazonSocial = false;
		this.isValTipoCPModificado = false;
		this.isValSerieCPModificado = false;
		this.isValNroCPModificado = false;
		this.isValMtoBIIvap = false;
		this.isValMtoIvap = false;
		this.isValMtoIcbp = false;
		
		// The RUC field is emptied here, and this method does not refill it from the user bean.
		this.txtRuc.clear();
		
		this.dtFechaEmision.setValue(null);
		this.dtFechaEmision.getEditor().clear();
		this.dtFechaEmision.getEditor().setText("");
		this.dtFechaVctoPago.getEditor().clear();
		this.dtFechaVctoPago.setValue(null);
		this.txtCarSunat.clear();
		this.cboTipoCpDoc.getSelectionModel().selectFirst();
		this.txtSerieCDP.clear();
		this.txtNroCpDoc.clear();
		this.txtNroRangoFinal.clear();
		this.cboTipoDocIdentidad.getSelectionModel().selectFirst();
		this.txtNroDocIdentidad.clear();
		this.txtNombresRazonSocial.clear();
		this.txtMtoValFactExpo.clear();
		this.txtMtoBIGravada.clear();
		this.txtMtoDsctoBI.clear();
		this.txtMtoIGV.clear();
		this.txtMtoDsctoIGV.clear();
		this.txtMtoExonerado.clear();
		this.txtMtoInafecto.clear();
		this.txtMtoISC.clear();
		this.txtMtoBIIvap.clear();
		this.txtMtoIvap.clear();
		this.txtMtoIcbp.clear();
		this.txtMtoOtrosTrib.clear();
		this.txtMtoTotalCP.clear();
		this.cboCodMoneda.getSelectionModel().selectFirst();
		
		this.txtMtoTipoCambio.clear();
		this.dtFecEmisionDocMod.getEditor().clear();
		this.dtFecEmisionDocMod.setValue(null);
		this.txtSerieCPModificado.clear();
		this.txtNroCPModificado.clear();
		this.txtCodIdProyecto.clear();
		this.txtTipoNota.clear();
		this.txtCodEstadoComprobante.clear();
		this.txtMtoFobEmbarcado.clear();
		this.txtValorOPGratuitas.clear();
		this.cboTipoOperacion.getSelectionModel().select(1);
		this.txtDAMCP.clear();
		this.txtCLU.clear();
		
		dtFechaEmision.setValue(null);
		dtFechaEmision.getEditor().clear();
		dtFechaVctoPago.setValue(null);
		dtFechaVctoPago.getEditor().clear();
	}
	
	/**
	 * Normalizes the text through fechaFormatoPropuesto and then parses the result with
	 * dd-MM-yyyy.
	 */
	public static final LocalDate obtenerLocalDate(String dateString) {
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
		return LocalDate.parse(fechaFormatoPropuesto(dateString),formatter);
	}
	
	/**
	 * Función que permite transformar la fecha al formato DD-MM-YYYY 
	 * @param dateString
	 * @return
	 */
	public static final String fechaFormatoPropuesto(String dateString) {
		// Empty or null input returns null.
		String fechaTransformada="";
		if(Utilitario.isNullorEmptyString(dateString)) {
			return null;
		}
		
		// Text longer than 11 characters is cut to its first ten before formatting, so a value
		// with a time part keeps only its date portion.
		if(dateString.length() > 11) {
			fechaTransformada = Utilitario.formatFechaToddMMyyyy(dateString.substring(0, 10));
		}else {
			fechaTransformada = Utilitario.formatFechaToddMMyyyy(dateString);
		}
		return fechaTransformada;
	}

	/**
	 * Digit codes keep their own value. The letters "A" to "F" map to 10 to 15, and any other code
	 * returns -1. The result indexes LISTA_DOC_IDENTIDAD.
	 */
	int getCodigoEqTipoDocIden(String cod) {
		if ("0".equals(cod)) {
			return 0;
		}
		if ("1".equals(cod)) {
			return 1;
		}
		if ("4".equals(cod)) {
			return 4;
		}
		if ("6".equals(cod)) {
			return 6;
		}
		if ("7".equals(cod)) {
			return 7;
		}
		if ("A".equals(cod)) {
			return 10;
		}
		if ("B".equals(cod)) {
			return 11;
		}
		if ("C".equals(cod)) {
			return 12;
		}
		if ("D".equals(cod)) {
			return 13;
		}
		if ("E".equals(cod)) {
			return 14;
		}
		if ("F".equals(cod)) {
			return 15;
		}
		return -1;
	}

	/**
	 * Fills the rule tables as "maxLength;KIND" strings. The serie and number handlers split them
	 * on ";" into a length and either ALFANUMERICO or NUMERICO.
	 */
	private void asignarValoresValidacion() {
		// Index 0 allows up to 20 alphanumeric characters for both serie and number.
		LISTA_COMPROBANTES_SERIE[0] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[0] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_SERIE[1] = "4;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[1] = "8;NUMERICO";
		LISTA_COMPROBANTES_SERIE[3] = "4;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[3] = "8;NUMERICO";
		LISTA_COMPROBANTES_SERIE[4] = "4;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[4] = "8;NUMERICO";
		LISTA_COMPROBANTES_SERIE[5] = "1;NUMERICO";
		LISTA_COMPROBANTES_NUMCP[5] = "11;NUMERICO";
		LISTA_COMPROBANTES_SERIE[6] = "4;NUMERICO";
		LISTA_COMPROBANTES_NUMCP[6] = "8;NUMERICO";
		LISTA_COMPROBANTES_SERIE[7] = "4;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[7] = "8;NUMERICO";
		LISTA_COMPROBANTES_SERIE[8] = "4;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[8] = "8;NUMERICO";
		LISTA_COMPROBANTES_SERIE[11] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[11] = "15;NUMERICO";
		LISTA_COMPROBANTES_SERIE[12] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[12] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[13] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[13] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_SERIE[14] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[14] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_SERIE[15] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[15] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_SERIE[16] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[16] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[17] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[17] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[18] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[18] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[19] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[19] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[21] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[21] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_SERIE[23] = "4;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[23] = "7;NUMERICO";
		LISTA_COMPROBANTES_SERIE[24] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[24] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_SERIE[27] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[27] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[28] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[28] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[29] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[29] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[30] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[30] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[32] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[32] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[34] = "4;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[34] = "7;NUMERICO";
		LISTA_COMPROBANTES_SERIE[35] = "4;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[35] = "7;NUMERICO";
		LISTA_COMPROBANTES_SERIE[36] = "4;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[36] = "8;NUMERICO";
		LISTA_COMPROBANTES_SERIE[37] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[37] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[42] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[42] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[43] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[43] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[44] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[44] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[45] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[45] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[48] = "4;NUMERICO";
		LISTA_COMPROBANTES_NUMCP[48] = "7;NUMERICO";
		LISTA_COMPROBANTES_SERIE[49] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[49] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[55] = "1;NUMERICO";
		LISTA_COMPROBANTES_NUMCP[55] = "11;NUMERICO";

		LISTA_COMPROBANTES_SERIE[56] = "4;NUMERICO";
		LISTA_COMPROBANTES_NUMCP[56] = "11;NUMERICO";
		LISTA_COMPROBANTES_SERIE[64] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[64] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[87] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[87] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[88] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[88] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[89] = "4;NUMERICO";
		LISTA_COMPROBANTES_NUMCP[89] = "7;NUMERICO";


		// Identity rules indexed by getCodigoEqTipoDocIden. For example, "6" reads "11;NUMERICO"
		// for up to eleven digits, and "B" maps to 11 and reads "15;ALFANUMERICO".
		LISTA_DOC_IDENTIDAD[0] = "15;ALFANUMERICO";
		LISTA_DOC_IDENTIDAD[1] = "8;NUMERICO";
		LISTA_DOC_IDENTIDAD[4] = "12;ALFANUMERICO";
		LISTA_DOC_IDENTIDAD[6] = "11;NUMERICO";
		LISTA_DOC_IDENTIDAD[7] = "12;ALFANUMERICO";
		LISTA_DOC_IDENTIDAD[10] = "15;NUMERICO";
		LISTA_DOC_IDENTIDAD[11] = "15;ALFANUMERICO";
		LISTA_DOC_IDENTIDAD[12] = "15;ALFANUMERICO";
		LISTA_DOC_IDENTIDAD[13] = "15;ALFANUMERICO";
		LISTA_DOC_IDENTIDAD[14] = "15;ALFANUMERICO";
		LISTA_DOC_IDENTIDAD[15] = "15;ALFANUMERICO";
	}
	
}
