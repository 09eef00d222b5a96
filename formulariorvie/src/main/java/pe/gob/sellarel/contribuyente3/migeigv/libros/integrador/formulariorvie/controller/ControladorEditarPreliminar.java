/*
 * Drives a JavaFX dialog that edits one voucher record and hands the edited copy back to its
 * owner. initialize sets up input filters, listeners and the per-type length tables.
 * cargarFormulario fills the combos, copies the record into the controls, and enables or clears
 * fields by voucher type, document type and status. On Guardar, the ordered checks in isValidoForm
 * run, a new FormularioComprobantePago is built from the controls, and it goes to the Contenedor
 * callback with the row index. initialize must run before cargarFormulario, and cargarFormulario
 * before saving, because the tables, formCompPago and contenedor are set in that order.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Cursor;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DateCell;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.TextField;
import javafx.util.Callback;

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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ValidacionDataArchivoPlano;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ValidacionesCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.RVIEIncluidosProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorEditarPreliminar extends ControladorFormularioMIGE {

	/**
	 * Shared registry of controllers. initialize registers this instance in it, and
	 * guardarModificadoComprobante reaches the other tab controllers through it to convert the
	 * record.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

	/**
	 * The record passed to cargarFormulario. It stays null until that call, so
	 * formularioComprobantePago and habilitarBotonGuardar may only run after loading. The serie of
	 * the saved copy is taken from here rather than from the text field.
	 */
	FormularioComprobantePago formCompPago;
	/**
	 * Both close paths and a successful save close the dialog through this helper, which takes the
	 * triggering event.
	 */
	OpenModal openM = new OpenModal();
	@FXML
	private ComboBox<ComboItem> cboTipoCpDoc;
	
	@FXML
	private ComboBox<ComboItem> cboCodMoneda;

	@FXML
	private ComboBox<ComboItem> cboTipoCPModificado;

	@FXML
	private ComboBox<ComboItem> cboTipoOperacion;

	@FXML
	private ComboBox<ComboItem> cboTipoDocIdentidad;

	@FXML
	private Pagination paginador;

	@FXML
	private Button btnCancelar;

	@FXML
	private Button btnGuardar;

	@FXML
	public Label lblCantCP;

	@FXML
	public Label lbCerrar;

	@FXML
	public TextField txtRuc;

	@FXML
	public TextField txtRazonSocial;

	@FXML
	public TextField txtPeriodo;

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

	
	@FXML
	public DatePicker dtFechaEmision;

	@FXML
	public DatePicker dtFechaVctoPago;

	@FXML
	public DatePicker dtFecEmisionDocMod;

	/**
	 * Supplies the option lists that llenarCombos loads into the five combos.
	 */
	private GeneralFacade generalFacade = GeneralFacade.getInstance();
	private PreliminarRVIFacade tabPreliminarRVIFacade = PreliminarRVIFacade.getInstance();

	/**
	 * Lookup table for the serie field, indexed by the numeric voucher code, so a code such as
	 * "01" uses slot 1. Each filled slot holds "maxLength;KIND". The size of 100 covers every
	 * two-digit code, and slots that asignarValoresValidacion does not fill stay null.
	 */
	String[] LISTA_COMPROBANTES_SERIE = new String[100];
	/**
	 * Same layout as LISTA_COMPROBANTES_SERIE, but it limits the voucher number field instead of
	 * the serie.
	 */
	String[] LISTA_COMPROBANTES_NUMCP = new String[100];
	/**
	 * Indexed by the value that getCodigoEqTipoDocIden returns, not by the raw identity-document
	 * code. The letter codes map to slots 10 through 15, which is why the array has 20 slots.
	 */
	String[] LISTA_DOC_IDENTIDAD = new String[20];

	/**
	 * Receives the edited record on save. It is assigned as the last step of cargarFormulario or
	 * through setContenedor.
	 */
	private Contenedor contenedor;
	/**
	 * The alert last shown by validaCampoObligatorio(TextField). It is passed back to the helper
	 * on the next call and replaced by the alert the helper returns.
	 */
	private Alert alertaR = null;

	/**
	 * Position of the edited row in the caller's list. cargarFormulario stores it and
	 * guardarModificadoComprobante returns it unchanged to the Contenedor.
	 */
	public int REGISTRO_ACTUAL = 0;

	@Override
	public void initialize(URL location, ResourceBundle resources) {

		// Only the first controller created is registered, so a later instance of this dialog does
		// not replace the entry other controllers read.
		if (controllers.getControladorEditarPreliminar() == null) {
			controllers.setControladorEditarPreliminar(this);
		}
		
		// Each time the selected currency changes, the exchange-rate field is updated. When the
		// selected value equals ConstantesFormulario.CONTABILIDAD, the field is disabled and
		// emptied, so no stale rate is saved. For any other value it is enabled again.
		cboCodMoneda.getSelectionModel().selectedItemProperty().addListener((ChangeListener<ComboItem>) (options, oldValue, newValue) -> {
			
			if (ConstantesFormulario.CONTABILIDAD.equals(newValue.getValor())) {
				txtMtoTipoCambio.setDisable(true);
				txtMtoTipoCambio.clear();
			}

			else {
				txtMtoTipoCambio.setDisable(false);
			}
		});
		
		new AutoCompleteBox(cboCodMoneda);
		// initListeners runs here, before any record is loaded, so the fixed fields are already
		// disabled when cargarFormulario writes into them.
		initListeners();
		// The length tables must be filled before the first voucher-type or document-type change,
		// because asignarCampoSerie, asignarCampoNumdoc and asignarCampoNumeroDocIden read them.
		asignarValoresValidacion();
		personalizaPicker();

		// restricciones para obligar a mayúsculas
		Utilitario.addTextUpperCase(txtNombresRazonSocial);
		// These fields upper-case the text as it is typed, so stored identifiers keep one letter
		// case.
		Utilitario.addTextUpperCase(txtNroDocIdentidad);
		Utilitario.addTextUpperCase(txtSerieCDP);
		Utilitario.addTextUpperCase(txtNroCpDoc);
		Utilitario.addTextUpperCase(txtNroRangoFinal);

		// Validar montos
		Utilitario.addTextLimiterDecimalPosNeg(txtMtoValFactExpo, 12, 2);
		// Every amount field gets the signed decimal limiter with the same arguments, 12 and 2, so
		// negative amounts can be typed here as well.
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
		// The exchange rate uses the unsigned limiter with 1 and 3. cargarFormulario shows a
		// stored rate of exactly "1.000" as blank.
		Utilitario.addTextLimiterDecimal(txtMtoTipoCambio, 1, 3);

		// Ícono para cerrar
		lbCerrar.setCursor(Cursor.HAND);
		// Closing through the label or through Cancel skips the Contenedor call, so the edits are
		// dropped and the caller's row is left as it was.
		lbCerrar.setOnMouseClicked(event -> openM.closeStage(event));

		btnCancelar.setOnAction(event -> openM.closeStage(event));

		// guardarModificadoComprobante closes the stage only on success. When it throws, the
		// exception is printed here and the dialog stays open for correction.
		btnGuardar.setOnAction(event -> {
			try {
				guardarModificadoComprobante(event);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		// al hacer clic, las fechas se limpian e inician con el periodo
		
		dtFechaEmision.setOnMouseClicked(event -> {
			// Each click empties the editor text and resets the value to the first day of the
			// working period. For a period of "202403", the parsed string "20240301" under the
			// yyyyMMdd pattern gives 2024-03-01. The period must therefore be six digits in yyyyMM
			// form.
			dtFechaEmision.getEditor().clear();
			dtFechaEmision.setValue(LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd")));
			
		});
		
		// The due-date picker gets the same reset, to day 01 of the period, on every click.
		dtFechaVctoPago.setOnMouseClicked(event -> {
			dtFechaVctoPago.getEditor().clear();
			dtFechaVctoPago.setValue(LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd")));
			
		});
		
		// Any change of voucher type re-applies every type-dependent rule in cboTipoCpDocOnChange.
		cboTipoCpDoc.setOnAction(event -> cboTipoCpDocOnChange());
		

		// A new identity-document type installs that type's character filter and empties the
		// number typed so far.
		cboTipoDocIdentidad.setOnAction(event -> asignarCampoNumeroDocIden());
		

	}
	
	/**
	 * The serie and number filters are reset first, which also empties both fields. The
	 * range-final, discount and modified-document fields are then enabled or cleared for the new
	 * code, and the date rules are rebuilt last. Because habilitarCalendario empties both dates,
	 * any caller that wants to keep values must set them after this method runs.
	 */
	private void cboTipoCpDocOnChange() {
		//Cargar restricciones por tipoCP
		asignarCampoSerie();
		asignarCampoNumdoc();			
		enableNroFinal(cboTipoCpDoc.getValue().getValor());
		enableCampoMonto(cboTipoCpDoc.getValue().getValor());
		validacionDocMod(getTipoCpDocumento());
		
		// Code "14" only blocks days after the end of the period month, so earlier dates can be
		// chosen. Every other code, including the empty placeholder, limits the pickers to the
		// period month.
		if(cboTipoCpDoc.getValue().getValor().equals("14")) {
			habilitarCalendario(false);
		}
		else {
			habilitarCalendario(true);
		}
		
		
	}
	
	

	/**
	 * The same converter is installed on all three pickers, so typed and displayed dates share one
	 * format.
	 */
	private void personalizaPicker() {
		
		Utilitario.converterPicker(dtFechaEmision);
		Utilitario.converterPicker(dtFechaVctoPago);
		Utilitario.converterPicker(dtFecEmisionDocMod);
	}

	/**
	 * Runs the checks one by one and stops at the first failure. A failure shows the field's label
	 * and the message, then focuses the field through errorFocusRegistro. The row and column
	 * arguments are always 1, 1, because only one record is checked. Every validator also receives
	 * listErrores; only four checks read that list, the rest use the returned string.
	 */
	private boolean isValidoForm() {
		String error = "";
		List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();
		// The three combos are read with getValue().getValor(). After poblarComboBox, each combo
		// holds at least the placeholder, whose value is "".
		String tipoCP = cboTipoCpDoc.getValue().getValor();
		String tipoDocIdentidad = cboTipoDocIdentidad.getValue().getValor();
		String tipoCPMod = cboTipoCPModificado.getValue().getValor();

		// Only the first ten characters of the helper's date text are kept. An empty emission or
		// due date is passed on as null.
		String fechaemi = Utilitario.obtenerFecha(dtFechaEmision) == null ? null
				: Utilitario.obtenerFecha(dtFechaEmision).substring(0, 10);
		String fechaVen = Utilitario.obtenerFecha(dtFechaVctoPago) == null ? null
				: Utilitario.obtenerFecha(dtFechaVctoPago).substring(0, 10);

		String valFacExpString = txtMtoValFactExpo.getText().trim();
		String valTotalCPString = txtMtoTotalCP.getText().trim();
		String nroFinal = txtNroRangoFinal.getText().trim();
		String numDocIdentidad = txtNroDocIdentidad.getText().trim();
		String razonSocial = txtNombresRazonSocial.getText().trim();
		// An empty modified-document date becomes "" rather than null, and then leaves
		// fechaEmisionMod with no element. The BI, discount and IGV checks therefore receive a
		// list of zero or one date.
		String fechaEmisionModStr = Utilitario.obtenerFecha(dtFecEmisionDocMod) == null ? ""
				: Utilitario.obtenerFecha(dtFecEmisionDocMod).substring(0, 10);
		List<String> fechaEmisionMod = new ArrayList<>();
		if (!fechaEmisionModStr.isEmpty()) {
			fechaEmisionMod.add(fechaEmisionModStr);
		}

		// VALIDAR FECHA EMISION
		error = ValidacionDataArchivoPlano.validaFechaEmision(1, 1, fechaemi, tipoCP, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Fecha de Emisión:\n" + error, dtFechaEmision.getScene());
			errorFocusRegistro("5");
			return false;
		}

		// VALIDAR FECHA VCTO
		error = ValidacionDataArchivoPlano.validaFechaVencimiento(1, 1, fechaVen, tipoCP, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Fecha Vcto/Pago:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("6");
			return false;
		}

		// VALIDAR TIPO CP
		error = ValidacionDataArchivoPlano.validaTipoComprobante(1, 1, cboTipoCpDoc.getValue().getValor(), false,
				listErrores);
		if (error != "") {

			// Messages from here on take the due-date picker's scene. Every control in this dialog
			// belongs to that one scene.
			ValidacionesCP.mostrarError("Tipo CP / DOC:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("7");
			return false;
		}

		// VALIDAR NRO SERIE
		error = ValidacionDataArchivoPlano.validaNumSerie(1, 1, txtSerieCDP.getText(), tipoCP, false, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Serie del CDP:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("8");
			return false;
		}

		// VALIDAR NRO CP/INICIAL
		error = ValidacionDataArchivoPlano.validaNumCP(1, 1, txtNroCpDoc.getText(), tipoCP, txtSerieCDP.getText(),
				false, listErrores);

		if (error != "") {
			ValidacionesCP.mostrarError("Nro CP o Doc Nro inicial (Rango):\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("9");
			return false;
		}

		// VALIDAR NRO FINAL
		error = ValidacionDataArchivoPlano.validaNroFinal(1, 1, txtNroRangoFinal.getText(), tipoCP, false,
				txtMtoTotalCP.getText(), listErrores);
		// The range-final check also receives the total-amount text, so its result can depend on
		// txtMtoTotalCP and not only on the range field.
		if (error != "") {

			ValidacionesCP.mostrarError("Nro Final (Rango):\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("10");
			return false;
		}

		// First pass over four fields. The outcome is read from listErrores through
		// ValidacionesCP.validaErrores, not from the returned string, and the same validators run
		// again further down in string mode.
		ValidacionDataArchivoPlano.validaTipoDocIdentidad(1, 1, tipoDocIdentidad, tipoCP, tipoCPMod, valFacExpString,
				valTotalCPString, nroFinal, false, listErrores);
		// Only this first list check passes the Save button's scene. On failure the document-type
		// combo receives focus here instead of through errorFocusRegistro.
		if (ValidacionesCP.validaErrores(listErrores, txtNroDocIdentidad, btnGuardar.getScene())) {
			cboTipoDocIdentidad.requestFocus();
			return false;
		}

		ValidacionDataArchivoPlano.validaNumDocIdentidad(1, 1, numDocIdentidad, tipoDocIdentidad, tipoCP, false,
				listErrores);
		// The next three list checks pass a null scene and give only the related text field to
		// validaErrores.
		if (ValidacionesCP.validaErrores(listErrores, txtNroDocIdentidad, null)) {
			return false;
		}

		ValidacionDataArchivoPlano.validaRazonSocialCliente(1, 1, razonSocial, tipoDocIdentidad, tipoCP, false,
				listErrores);
		if (ValidacionesCP.validaErrores(listErrores, txtNombresRazonSocial, null)) {
			return false;
		}

		ValidacionDataArchivoPlano.validaValorFacturadoExportacion(1, 1, valFacExpString, tipoCP, listErrores);
		if (ValidacionesCP.validaErrores(listErrores, txtMtoValFactExpo, null)) {
			return false;
		}

		// VALIDAR TIPO DOC IDENTIDAD
		error = ValidacionDataArchivoPlano.validaTipoDocIdentidad(1, 1, tipoDocIdentidad, tipoCP, tipoCPMod,
				valFacExpString, valTotalCPString, nroFinal, false, listErrores);
		// Second pass over the same identity and export-value checks, this time through the
		// returned error string, mapped to focus codes 11 to 14.
		if (error != "") {
			ValidacionesCP.mostrarError("Tipo Doc Identidad:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("11");
			return false;
		}

		// VALIDAR NRO DOC IDENTIDAD
		error = ValidacionDataArchivoPlano.validaNumDocIdentidad(1, 1, numDocIdentidad, tipoDocIdentidad, tipoCP, false,
				listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Nro Doc Identidad:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("12");
			return false;
		}

		// VALIDAR RAZON SOCIAL CLIENTE
		error = ValidacionDataArchivoPlano.validaRazonSocialCliente(1, 1, razonSocial, tipoDocIdentidad, tipoCP, false,
				listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Apellidos Nombres / Razón Social:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("13");
			return false;
		}

		// VALIDAR MTO VALOR FACTURADO EXPORTACION
		error = ValidacionDataArchivoPlano.validaValorFacturadoExportacion(1, 1, valFacExpString, tipoCP, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Valor Facturado exportación:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("14");
			return false;
		}

		// VALIDAR MONTO BASE IMPONIBLE GRAVADA
		error = ValidacionDataArchivoPlano.validaValorBIGravada(1, 1, txtMtoBIGravada.getText().trim(), tipoCP,
				fechaEmisionMod, listErrores);
		// The BI, discount-BI, IGV and discount-IGV validators also receive the modified-document
		// date list built above, so their rules can depend on it.
		if (error != "") {
			ValidacionesCP.mostrarError("BI Gravada:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("15");
			return false;
		}

		// VALIDAR DESCUENTO DE BI GRAVADA
		error = ValidacionDataArchivoPlano.validaValorDsctoBI(1, 1, txtMtoDsctoBI.getText().trim(), tipoCP,
				fechaEmisionMod, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Dscto BI:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("16");
			return false;
		}

		// VALIDAR MONTO DE IGV / IPM
		error = ValidacionDataArchivoPlano.validaValorIGVIPM(1, 1, txtMtoIGV.getText().trim(), tipoCP, fechaEmisionMod,
				listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("IGV / IPM:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("17");
			return false;
		}

		// VALIDAR DESCUENTO IGV / IPM
		error = ValidacionDataArchivoPlano.validaValorDsctoIGVIPM(1, 1, txtMtoDsctoIGV.getText().trim(), tipoCP,
				fechaEmisionMod, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Dscto IGV / IPM:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("18");
			return false;
		}

		// VALIDAR MTO EXONERADO
		error = ValidacionDataArchivoPlano.validaValorMtoExonerado(1, 1, txtMtoExonerado.getText().trim(), tipoCP,
				listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Mto Exonerado:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("19");
			return false;
		}

		// VALIDAR MTO INAFECTOS
		error = ValidacionDataArchivoPlano.validaValorMtoInafecto(1, 1, txtMtoInafecto.getText().trim(), tipoCP,
				listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Mto Inafecto:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("20");
			return false;
		}

		// VALIDAR MTO ISC
		error = ValidacionDataArchivoPlano.validaValorISC(1, 1, txtMtoISC.getText().trim(), tipoCP, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("ISC:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("21");
			return false;
		}

		// VALIDAR BASE IMPONIBLE GRAVADA IVAP
		error = ValidacionDataArchivoPlano.validaValorBIGravIVAP(1, 1, txtMtoBIIvap.getText().trim(), tipoCP,
				listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("BI Grav IVAP:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("22");
			return false;
		}

		// VALIDAR IVAP
		error = ValidacionDataArchivoPlano.validaValorIVAP(1, 1, txtMtoIvap.getText().trim(), tipoCP, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("IVAP:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("23");
			return false;
		}

		// VALIDAR ICBPER
		error = ValidacionDataArchivoPlano.validaValorICBPER(1, 1, txtMtoIcbp.getText().trim(), tipoCP, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("ICBPER:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("24");
			return false;
		}

		// VALIDAR OTROS TRIBUTOS
		error = ValidacionDataArchivoPlano.validaValorOtrosTributos(1, 1, txtMtoOtrosTrib.getText().trim(), tipoCP,
				listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Otros tributos:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("25");
			return false;
		}

		// VALIDAR TOTAL CP
		error = ValidacionDataArchivoPlano.validaValorTotalCP(1, 1, txtMtoTotalCP.getText().trim(), tipoCP,
				listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Total CP:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("26");
			return false;
		}

		// VALIDAR CODIGO MONEDA
		error = ValidacionDataArchivoPlano.validaMoneda(1, 1, cboCodMoneda.getValue().getValor(), listErrores);

		// The currency code is validated before the exchange rate, because the rate check reads
		// the same combo value.
		if (error != "") {
			ValidacionesCP.mostrarError("Moneda:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("27");
			return false;
		}

		// VALIDAR TIPO CAMBIO
		error = ValidacionDataArchivoPlano.validaTipoCambio(1, 1, txtMtoTipoCambio.getText().trim(),
				cboCodMoneda.getValue().getValor(), listErrores);

		if (error != "") {
			ValidacionesCP.mostrarError("Tipo cambio:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("28");
			return false;
		}

		// VALIDAR FECHA EMISION DOC MODIFICADO
		error = ValidacionDataArchivoPlano.validaFechaEmisionMod(1, 1, fechaEmisionModStr, fechaemi,
				cboTipoCpDoc.getValue().getValor(), listErrores);

		// The modified-document date is checked against the emission date and the voucher type. It
		// is passed as "" when empty, unlike the null used for fechaemi.
		if (error != "") {
			ValidacionesCP.mostrarError("Fecha Emisión Doc Modificado:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("29");
			return false;
		}

		// VALIDAR TIPO CP MODIFICADO
		error = ValidacionDataArchivoPlano.validaTipoCpMod(1, 1, tipoCPMod, tipoCP, listErrores);

		// The modified type, serie and number are each checked together with the main voucher
		// type, and the number also together with the modified serie.
		if (error != "") {
			ValidacionesCP.mostrarError("Tipo CP Modificado:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("30");
			return false;
		}

		// VALIDAR SERIE CP MODIFICADO
		error = ValidacionDataArchivoPlano.validaNumSerieMod(1, 1, txtSerieCPModificado.getText().trim(), tipoCP,
				tipoCPMod, false, listErrores);

		if (error != "") {
			ValidacionesCP.mostrarError("Serie CP Modificado:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("31");
			return false;
		}

		// VALIDAR NUMERO CP MODIFICADO
		error = ValidacionDataArchivoPlano.validaNumCPMod(1, 1, txtNroCPModificado.getText().trim(), tipoCP, tipoCPMod,
				txtSerieCPModificado.getText().trim(), listErrores);

		if (error != "") {
			ValidacionesCP.mostrarError("Nro CP Modificado:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("32");
			return false;
		}

		// VALIDAR ID PROYECTO
		error = ValidacionDataArchivoPlano.validaIdProyecto(1, 1, txtCodIdProyecto.getText().trim(), listErrores);

		if (error != "") {
			ValidacionesCP.mostrarError("ID Proyecto:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("33");
			return false;
		}

		// VALIDAR CAMPO LIBRE USUARIO
		error = ValidacionDataArchivoPlano.validaCLU(1, 1, txtCLU.getText().trim(), listErrores);

		if (error != "") {
			ValidacionesCP.mostrarError("CLU:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("34");
			return false;
		}
		// true only when every check above passed. guardarModificadoComprobante relies on this
		// before it builds and returns the record.
		return true;
	}

	/**
	 * It takes an ActionEvent so it can act as a handler. Unlike validacionDocMod, it also toggles
	 * the operation-type combo, and it never clears the values when it disables the fields.
	 */
	public void enableCamposModificados(ActionEvent event) {

		if (!cboTipoCpDoc.getValue().getValor().equals("07") && !cboTipoCpDoc.getValue().getValor().equals("08")
				&& !cboTipoCpDoc.getValue().getValor().equals("88") && !cboTipoCpDoc.getValue().getValor().equals("87")) {

			cboTipoCPModificado.setDisable(true);
			txtSerieCPModificado.setDisable(true);
			txtNroCPModificado.setDisable(true);

			cboTipoOperacion.setDisable(true);

		}

		else {

			cboTipoCPModificado.setDisable(false);
			txtSerieCPModificado.setDisable(false);
			txtNroCPModificado.setDisable(false);

			cboTipoOperacion.setDisable(false);
		}

	}
	
	/**
	 * Builds one day-cell factory and installs it on both the emission and due-date pickers, then
	 * empties both. With isAntes true, only days inside the period month stay enabled. With false,
	 * every day before the month's end stays enabled.
	 */
	private void habilitarCalendario(boolean isAntes) {
		
		System.out.println("Habilitar calendario...");
		
		
		
	    // The period start date, for example 2024-02-01 for period "202402".
	    LocalDate date = LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd"));
		
	    Callback<DatePicker, DateCell> dayCellFactory = new Callback<DatePicker, DateCell>() {
			
			@Override
			public DateCell call(DatePicker dp) {
				
				return new DateCell() {
					
					@Override
					public void updateItem(LocalDate item, boolean empty) {
						super.updateItem(item, empty);
						if(isAntes) {
							
							// The month's last day is the start plus one month minus one day. For
							// 2024-02-01 this gives 2024-03-01 minus one day, which is 2024-02-29,
							// so leap years are handled by LocalDate.
							if (item.isBefore(date) || item.isAfter(date.plusMonths(1).minusDays(1))) {
								setDisable(true);
							}
						}
						else {
							if (item.isAfter(date.plusMonths(1).minusDays(1))) {
								setDisable(true);
							}
						}						
						
					}
				};
			}
		};
		
		
		// Setting the factory alone does not change the current value, so both pickers are
		// explicitly set to null and their editor text is cleared.
		dtFechaEmision.setDayCellFactory(dayCellFactory);
		dtFechaEmision.setValue(null);
		dtFechaEmision.getEditor().clear();
		

		
		dtFechaVctoPago.setDayCellFactory(dayCellFactory);
		dtFechaVctoPago.setValue(null);
		dtFechaVctoPago.getEditor().clear();
		
		
	}

	/**
	 * Validacion del campo MONTO DE dscto BI gravada
	 */
	public void validacionCampoMonto() {

		// Both discount fields are disabled first and enabled again only for codes "07" and "87".
		// For any other code their contents are erased, so a disabled discount is never saved with
		// a stale value.
		txtMtoDsctoBI.setDisable(true);
		txtMtoDsctoIGV.setDisable(true);

		if (getTipoCpDocumento().equals("07") || getTipoCpDocumento().equals("87")) {
			txtMtoDsctoBI.setDisable(false);
			txtMtoDsctoIGV.setDisable(false);
		} else {
			txtMtoDsctoBI.clear();
			txtMtoDsctoIGV.clear();
		}
	}

	/**
	 * The entry point for Guardar. The record is handed to the Contenedor only after isValidoForm
	 * passes and, in server mode, after the conversion has run without error. Any exception is
	 * shown and rethrown, so the stage stays open.
	 */
	public void guardarModificadoComprobante(ActionEvent event) throws Exception {
		ValidacionComprobante numInconsis = null;
		
		// The validation rules are reloaded before the checks run, on every save attempt.
		ValidacionDataArchivoPlano.cargarJsonValidaciones();
		if (isValidoForm()) {

			// It stays true unless the server branch throws. In that case the method leaves
			// through the rethrow and never reaches the hand-off.
			boolean isSinErrores = true;

			// The return value is ignored. The static SERVIDOR flag read next decides whether the
			// server conversion runs.
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				String periodo = ConstantesFormulario.PERIODO;
				int tipProc = 2;
				// Server mode converts the current controls in two steps, through the other tab
				// controllers: first into a row property, then into a form, then into the
				// preliminary-registry shape.
				RVIEIncluidosProperty property = comprobanteProperty();

				FormularioComprobantePago formularioComprobantePago = controllers.getControladorTabPropuestaIncluido()
						.convertirBeanIncluidosPropertyaFormulario(property);

				ResponseAgregarPreliminar rvieIncluidos = controllers.getControladorTabPreliminarRVI()
						.convertirFormularioARegistroPreliminar(formularioComprobantePago);

				try {
					rvieIncluidos.setType("PreliminarData");
					
					rvieIncluidos.setNomRazonSocial(Utilitario.obtenerUsuarioBean().getNombreCompleto());
					// In server mode an empty ValidacionComprobante is passed to the Contenedor.
					// Outside server mode numInconsis stays null.
					numInconsis = new ValidacionComprobante();
					isSinErrores = true;

				} catch (Exception e) {

					// Error messages are expected as "code - text". For example, "15 - monto
					// invalido" splits into two parts: the alert shows "monto invalido" and focus
					// moves to field code 15, the BI gravada amount. A message without a dash, or
					// with more than one, is shown whole and moves no focus.
					String[] msg = e.getMessage().split("-");
					if (msg.length == 2) {
						Utilitario.mostrarMensajeAlerta(btnGuardar.getScene(), "ERROR", null, msg[1].trim());
						errorFocusRegistro(msg[0].trim());
					} else {
						Utilitario.mostrarMensajeAlerta(btnGuardar.getScene(), "ERROR", null, msg[0].trim());
					}

					// Rethrowing skips both the Contenedor call and closeStage, and the Guardar
					// handler in initialize then prints the trace.
					throw e;
				}

			}

			if (isSinErrores) {

				// A fresh record is built from the controls, not the converted server object.
				// contenedor must already be set, by cargarFormulario or setContenedor.
				contenedor.modificarElementoSeleccionado(numInconsis, formularioComprobantePago(), REGISTRO_ACTUAL);
				openM.closeStage(event);
			}

		}
	}
	
	/**
	 * Copies every editable control into a new record. Combos contribute their selected value, and
	 * dates use obtenerFechaYYYMMDD. The serie comes from the record held in formCompPago, and the
	 * business name comes from txtRazonSocial, which cargarFormulario fills from the session user.
	 */
	private FormularioComprobantePago formularioComprobantePago() {
		FormularioComprobantePago formularioComprobantePago = new FormularioComprobantePago();
		formularioComprobantePago.setNumSerieCDP(formCompPago.getNumSerieCDP());
		formularioComprobantePago.setFecEmision(Utilitario.obtenerFechaYYYMMDD(getDtFechaEmision()));
		formularioComprobantePago.setFecVencPag(Utilitario.obtenerFechaYYYMMDD(getDtFechaVctoPago()));
		formularioComprobantePago.setCodTipoCDP(getTipoCpDocumento());
		formularioComprobantePago.setNumCDP(getTxtNroCpDoc().getText());
		formularioComprobantePago.setNumCDPRangoFinal(getTxtNroRangoFinal().getText());
		formularioComprobantePago.setCodTipoDocIdentidad(cboTipoDocIdentidad.getValue().getValor());
		formularioComprobantePago.setNumDocIdentidad(getTxtNroDocIdentidad().getText());
		formularioComprobantePago.setNomRazonSocial(txtRazonSocial.getText());
		formularioComprobantePago.setNomRazonSocialCliente(getTxtNombresRazonSocial().getText());
		formularioComprobantePago.setMtoValFactExpo(getTxtMtoValFactExpo().getText());
		formularioComprobantePago.setMtoBIGravada(getTxtMtoBIGravada().getText());
		formularioComprobantePago.setMtoDsctoBI(getTxtMtoDsctoBI().getText());
		formularioComprobantePago.setMtoIGV(getTxtMtoIGV().getText());
		formularioComprobantePago.setMtoDsctoIGV(getTxtMtoDsctoIGV().getText());
		formularioComprobantePago.setMtoExonerado(getTxtMtoExonerado().getText());
		formularioComprobantePago.setMtoInafecto(getTxtMtoInafecto().getText());
		formularioComprobantePago.setMtoISC(getTxtMtoISC().getText());
		formularioComprobantePago.setMtoBIIvap(getTxtMtoBIIvap().getText());
		formularioComprobantePago.setMtoIvap(getTxtMtoIvap().getText());
		formularioComprobantePago.setMtoIcbp(getTxtMtoIcbp().getText());
		formularioComprobantePago.setMtoOtrosTrib(getTxtMtoOtrosTrib().getText());
		formularioComprobantePago.setMtoTotalCP(getTxtMtoTotalCP().getText());
		formularioComprobantePago.setCodMoneda(getCboCodMoneda().getSelectionModel().getSelectedItem().getValor());
		formularioComprobantePago.setMtoTipoCambio(getTxtMtoTipoCambio().getText());
		formularioComprobantePago.setFecEmisionMod(Utilitario.obtenerFechaYYYMMDD(dtFecEmisionDocMod));
		formularioComprobantePago
				.setCodTipoCDPMod(getCboTipoCPModificado().getSelectionModel().getSelectedItem().getValor());
		formularioComprobantePago.setNumSerieCDPMod(getTxtSerieCPModificado().getText());
		formularioComprobantePago.setNumCDPMod(getTxtNroCPModificado().getText());
		formularioComprobantePago.setCodIdProyecto(getTxtCodIdProyecto().getText());
		formularioComprobantePago.setCodTipoMotivoNota(getTxtTipoNota().getText());
		formularioComprobantePago.setCodEstadoComprobante(getTxtCodEstadoComprobante().getText());
		formularioComprobantePago.setMtoValorFob(getTxtMtoFobEmbarcado().getText());
		formularioComprobantePago.setMtoValorOpGratuitas(getTxtValorOPGratuitas().getText());
		formularioComprobantePago
				.setIndTipoOperacion(getCboTipoOperacion().getSelectionModel().getSelectedItem().getValor());
		formularioComprobantePago.setNumCDPAsocDam(getTxtDAMCP().getText());
		formularioComprobantePago.setCodCar(getTxtCarSunat().getText());
		formularioComprobantePago.setDesCampoLibre1(txtCLU.getText());
		
		return formularioComprobantePago;
	}

	/**
	 * Maps a numeric string to the control to focus. The codes "1" to "34" follow the form's field
	 * order, the same codes isValidoForm uses and that server error messages carry before the
	 * dash. Any other string leaves the focus unchanged.
	 */
	void errorFocusRegistro(String numRegistro) {
		switch (numRegistro) {
		case "1":
			txtRuc.requestFocus();
			break;
		case "2":
			txtRazonSocial.requestFocus();
			break;
		case "3":
			txtPeriodo.requestFocus();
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
	 * Builds a table-row view of the current controls: a new unchecked box, and underlined
	 * hand-cursor hyperlinks showing the serie and number. The emission date must be set, because
	 * its text is cut without a null check. guardarModificadoComprobante only calls this after
	 * isValidoForm has checked that date first.
	 */
	public RVIEIncluidosProperty comprobanteProperty() {
		CheckBox checkCasilla = new CheckBox();

		Hyperlink numSerieCDP = new Hyperlink();
		numSerieCDP.setUnderline(true);
		numSerieCDP.setCursor(Cursor.HAND);
		numSerieCDP.setText(txtSerieCDP.getText());

		Hyperlink numCP = new Hyperlink();
		numCP.setUnderline(true);
		numCP.setCursor(Cursor.HAND);
		numCP.setText(txtNroCpDoc.getText());

		String fecEmision = Utilitario.obtenerFecha(dtFechaEmision).substring(0, 10);
		// Due and modified-document dates become "" when empty, unlike the emission date above.
		String fecVencPag = Utilitario.obtenerFecha(dtFechaVctoPago) == null ? ""
				: Utilitario.obtenerFecha(dtFechaVctoPago).substring(0, 10);
		String fecEmisionDocMod = Utilitario.obtenerFecha(dtFecEmisionDocMod) == null ? ""
				: Utilitario.obtenerFecha(dtFecEmisionDocMod).substring(0, 10);

		String tipoCpDoc = "";
		String tipoDocIdentidad = "";
		String codMoneda = "";
		String tipoOperacion = "";
		
		// Each of these four combo values is copied only when non-empty. With the placeholder
		// selected, the matching string stays "".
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
		// The positional constructor takes the name field twice and ends with the fixed marker
		// "1". Arguments must stay in this exact order, because most of them are plain strings.
		RVIEIncluidosProperty itemRVIEIncluidos = new RVIEIncluidosProperty(checkCasilla, false, null, null,
				fecEmision, fecVencPag, tipoCpDoc, numSerieCDP, numCP, txtNroRangoFinal.getText(), tipoDocIdentidad,
				txtNroDocIdentidad.getText(), txtNombresRazonSocial.getText(), txtMtoValFactExpo.getText(),
				txtMtoBIGravada.getText(), txtMtoDsctoBI.getText(), txtMtoIGV.getText(), txtMtoDsctoIGV.getText(),
				txtMtoExonerado.getText(), txtMtoInafecto.getText(), txtMtoISC.getText(), txtMtoBIIvap.getText(),
				txtMtoIvap.getText(), txtMtoIcbp.getText(), txtMtoOtrosTrib.getText(), txtMtoTotalCP.getText(),
				codMoneda, txtMtoTipoCambio.getText(), null, fecEmisionDocMod,
				cboTipoCPModificado.getValue().getValor(), txtSerieCPModificado.getText(), txtNroCPModificado.getText(),
				txtCodIdProyecto.getText(), txtTipoNota.getText(), txtCodEstadoComprobante.getText(),
				txtMtoFobEmbarcado.getText(), txtValorOPGratuitas.getText(), tipoOperacion, txtDAMCP.getText(),
				txtCLU.getText(), txtCarSunat.getText(), txtNombresRazonSocial.getText(), "1");

		return itemRVIEIncluidos;

	}

	/**
	 * Consigna el periodo a partir de la fecha de vencimiento
	 */
	public void consignarFechavenciAPeriodo() {
		// Takes the due date, not the emission date, and keeps its year and month without
		// separators. For a value such as "2024-03-15", the first seven characters "2024-03"
		// become "202403". An empty date yields "".
		String fechaEmision = Utilitario.obtenerFechaYYYMMDD(dtFechaVctoPago);
		String periodoEmision = Utilitario.isNullorEmptyString(fechaEmision) ? "" : fechaEmision.substring(0, 7).replace("-", "");
		txtPeriodo.setText(periodoEmision);
	}


	/**
	 * Valida el campo de acuerdo a si es obligatorio o no, con alerta
	 */
	public boolean validaCampoObligatorio(TextField campo) {
		// An empty or null text shows a "Dato obligatorio." alert focused on the given field and
		// returns false. The alert object is kept in alertaR for the next call.
		if (Utilitario.isNullorEmptyString(campo.getText())) {
			alertaR = Utilitario.mostrarMensajeAlertaTextFieldFocus(campo, "ERROR", null, " Dato obligatorio.", alertaR);
			return false;
		}
		return true;
	}

	/**
	 * Valida el campo de acuerdo a si es obligatorio o no, con alerta
	 */
	public boolean validaCampoObligatorio(String campo) {
		// The String overload has no field to focus, so it shows its alert on the scene of the RUC
		// field.
		if (Utilitario.isNullorEmptyString(campo)) {
			Utilitario.mostrarMensajeAlerta(txtRuc.getScene(), "ERROR", null, " Dato obligatorio.");
			return false;
		}
		return true;
	}

	/**
	 * Called at the start of cargarFormulario, so every combo is reset to its placeholder before
	 * the record's codes are selected. Both voucher-type combos get the same filtered list,
	 * fetched twice.
	 */
	private void llenarCombos() {
		poblarComboBox(cboTipoCpDoc, obtenerListaTipoDocumento());
		poblarComboBox(cboTipoCPModificado, obtenerListaTipoDocumento());
		poblarComboBox(cboCodMoneda, obtenerListaCodigoMoneda());
		poblarComboBox(cboTipoOperacion, obtenerListaTipoOperacion());
		poblarComboBox(cboTipoDocIdentidad, obtenerListaTipoDocumentoIdentidad());
	}

	/**
	 * Recupera la lista de Tipo de Documentos de Identidad
	 * 
	 * @return lista con datos de Tipo de Documentos de Identidad
	 */
	public List<ComboItem> obtenerListaTipoDocumentoIdentidad() {
		// When the facade throws, the error is logged and an empty list is returned, so the combo
		// shows only the "Seleccione" placeholder and loading continues. The other list loaders
		// below follow the same pattern.
		List<ComboItem> listaItems = new ArrayList<>();
		try {
			listaItems = generalFacade.listarTipoDocumentoIdentidad();

		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO DOCUMENTO" + e);
		}
		return listaItems;
	}

	/**
	 * Recupera la lista de Tipo de Motivo nota
	 * 
	 * @return lista con datos de Tipo de Motivo nota
	 */
	public List<ComboItem> obtenerTipoMotivoNota() {
		List<ComboItem> listaItems = new ArrayList<>();
		try {
			listaItems = generalFacade.listarTipoMotivoNota();

		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO DOCUMENTO" + e);
		}
		return listaItems;
	}

	/**
	 * Recupera la lista de Tipo de Operación
	 * 
	 * @return lista con datos de Tipo de Operación
	 */
	public List<ComboItem> obtenerListaTipoOperacion() {
		List<ComboItem> listaItems = new ArrayList<>();
		try {
			listaItems = generalFacade.listarTipoOperacion();
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO DOCUMENTO" + e);
		}
		return listaItems;
	}

	/**
	 * Recupera la lista de Código de Moneda
	 * 
	 * @return lista con datos de Código de Moneda
	 */
	public List<ComboItem> obtenerListaCodigoMoneda() {
		List<ComboItem> listaItems = new ArrayList<>();
		try {
			listaItems = generalFacade.listarCodigoMoneda();
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO DOCUMENTO" + e);
		}
		return listaItems;
	}

	/**
	 * Recupera la lista de Tipo de Documentos
	 * 
	 * @return lista con datos de Tipo de Documentos
	 */
	private List<ComboItem> obtenerListaTipoDocumento() {
		List<ComboItem> listaItems = new ArrayList<>();
		List<ComboItem> listaFiltro = new ArrayList<>();
		try {
			// Codes to drop, joined by "|". A code is dropped when it appears inside this string:
			// "25" is dropped and "01" is kept.
			String excluidos = "25|50|52|53|";
			listaItems = generalFacade.listarTipoDocumentoComprobante();
			// The code is put in front of each description before filtering. For example, value
			// "01" with description "Factura" is shown as "01 - Factura". This changes the items
			// the facade returned.
			listaItems.forEach(obj -> obj.setDescripcion(obj.getValor().concat(" - ").concat(obj.getDescripcion())));

			for (ComboItem comboItem : listaItems) {
				if (!excluidos.contains(comboItem.getValor())) {
					listaFiltro.add(comboItem);
				}
			}
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO DOCUMENTO" + e);
		}

		// On a facade failure the filtered list is still empty when returned, matching the other
		// loaders.
		return listaFiltro;

	}

	/**
	 * Every combo filled here starts with a placeholder whose value is "", and the placeholder is
	 * selected. So getValue() is non-null, and checks such as tipoDoc.length() > 0 read the
	 * placeholder as "nothing chosen".
	 */
	public static void poblarComboBox(ComboBox<ComboItem> combobox, List<ComboItem> items) {
		combobox.getItems().clear();
		combobox.setConverter(new ComboItemConverter());
		combobox.getItems().add(new ComboItem("", "Seleccione"));
		combobox.getItems().addAll(items);
		combobox.getSelectionModel().select(0);
	}

	void initListeners() {

		// The RUC accepts up to 11 digits. The modified serie and number accept digits only, up to
		// 20 each, and the free-text field accepts letters only, up to 200.
		Utilitario.addTextLimiterEntero(txtRuc, 11, true);
		Utilitario.addTextLimiterAlfanumericoEspacios(txtNombresRazonSocial, 1500);

		Utilitario.addTextLimiterEntero(txtSerieCPModificado, 20, false);
		Utilitario.addTextLimiterEntero(txtNroCPModificado, 20, false);
		Utilitario.addTextLimiterAlfanumerico(txtCodIdProyecto, 50);
		Utilitario.soloLetras(txtCLU, 200, true);

		// Campos no editables
		txtCodEstadoComprobante.setDisable(true);
		// These controls are disabled for the user, and only cargarFormulario writes into them.
		// The voucher type, serie and number therefore keep the loaded values, and the serie of
		// the saved copy is read from formCompPago anyway.
		txtMtoFobEmbarcado.setDisable(true);
		txtValorOPGratuitas.setDisable(true);

		txtCarSunat.setDisable(true);
		cboTipoCpDoc.setDisable(true);
		txtSerieCDP.setDisable(true);
		txtNroCpDoc.setDisable(true);
		txtDAMCP.setDisable(true);
		txtRuc.setDisable(true);
		txtPeriodo.setDisable(true);
		txtRazonSocial.setDisable(true);
	}

	public String getMonedaValor() {
		String valor = cboCodMoneda.getSelectionModel().getSelectedItem().getValor();

		return valor;
	}

	/**
	 * Recupera el valor del Tipo Documento Seleccionado por el usuario.
	 * 
	 * @return Valor seleccionado
	 */
	public String getTipoCpDocumento() {

		// Reads the selected item directly. After poblarComboBox an item is always selected, so
		// the result is at least "".
		String valor = cboTipoCpDoc.getSelectionModel().getSelectedItem().getValor();

		return valor;
	}

	// GETTERS AND SETTERS

	public ComboBox<ComboItem> getCboTipoCpDoc() {
		return cboTipoCpDoc;
	}

	public ComboBox<ComboItem> getCboTipoDocIdentidad() {
		return cboTipoDocIdentidad;
	}

	public ComboBox<ComboItem> getCboCodMoneda() {
		return cboCodMoneda;
	}

	public TextField getTxtRuc() {
		return txtRuc;
	}

	public TextField getTxtRazonSocial() {
		return txtRazonSocial;
	}

	public TextField getTxtPeriodo() {
		return txtPeriodo;
	}

	public TextField getTxtCarSunat() {
		return txtCarSunat;
	}

	public TextField getTxtSerieCDP() {
		return txtSerieCDP;
	}

	public TextField getTxtNroCpDoc() {
		return txtNroCpDoc;
	}

	public TextField getTxtNroRangoFinal() {
		return txtNroRangoFinal;
	}

	public TextField getTxtNroDocIdentidad() {
		return txtNroDocIdentidad;
	}

	public TextField getTxtNombresRazonSocial() {
		return txtNombresRazonSocial;
	}

	public TextField getTxtMtoValFactExpo() {
		return txtMtoValFactExpo;
	}

	public TextField getTxtMtoBIGravada() {
		return txtMtoBIGravada;
	}

	public TextField getTxtMtoDsctoBI() {
		return txtMtoDsctoBI;
	}

	public TextField getTxtMtoIGV() {
		return txtMtoIGV;
	}

	public TextField getTxtMtoDsctoIGV() {
		return txtMtoDsctoIGV;
	}

	public TextField getTxtMtoExonerado() {
		return txtMtoExonerado;
	}

	public TextField getTxtMtoInafecto() {
		return txtMtoInafecto;
	}

	public TextField getTxtMtoISC() {
		return txtMtoISC;
	}

	public TextField getTxtMtoBIIvap() {
		return txtMtoBIIvap;
	}

	public TextField getTxtMtoIvap() {
		return txtMtoIvap;
	}

	public TextField getTxtMtoIcbp() {
		return txtMtoIcbp;
	}

	public TextField getTxtMtoOtrosTrib() {
		return txtMtoOtrosTrib;
	}

	public TextField getTxtMtoTotalCP() {
		return txtMtoTotalCP;
	}

	public TextField getTxtMtoTipoCambio() {
		return txtMtoTipoCambio;
	}

	public ComboBox<ComboItem> getCboTipoCPModificado() {
		return cboTipoCPModificado;
	}

	public TextField getTxtSerieCPModificado() {
		return txtSerieCPModificado;
	}

	public TextField getTxtNroCPModificado() {
		return txtNroCPModificado;
	}

	public TextField getTxtCodIdProyecto() {
		return txtCodIdProyecto;
	}

	public TextField getTxtTipoNota() {
		return txtTipoNota;
	}

	public TextField getTxtCodEstadoComprobante() {
		return txtCodEstadoComprobante;
	}

	public TextField getTxtMtoFobEmbarcado() {
		return txtMtoFobEmbarcado;
	}

	public TextField getTxtValorOPGratuitas() {
		return txtValorOPGratuitas;
	}

	public ComboBox<ComboItem> getCboTipoOperacion() {
		return cboTipoOperacion;
	}

	public TextField getTxtDAMCP() {
		return txtDAMCP;
	}

	public TextField getTxtCLU() {
		return txtCLU;
	}

	public DatePicker getDtFechaEmision() {
		return dtFechaEmision;
	}

	public DatePicker getDtFechaVctoPago() {
		return dtFechaVctoPago;
	}

	public DatePicker getDtFecEmisionDocMod() {
		return dtFecEmisionDocMod;
	}

	/**
	 * Loads one record into the dialog. The order of steps matters: the rule methods clear fields
	 * as they run, so values are written only after the rule that would erase them. The index and
	 * the record are stored first, and the Contenedor is stored last.
	 */
	public void cargarFormulario(FormularioComprobantePago formularioComprobantePago, int index, Contenedor contenedor) {

		llenarCombos();
		String codTipoCDP = formularioComprobantePago.getCodTipoCDP();
		String codTipoDocIdentidad = formularioComprobantePago.getCodTipoDocIdentidad();
		String codMoneda = formularioComprobantePago.getCodMoneda();
		String codTipoCDPMod = formularioComprobantePago.getCodTipoCDPMod();
		String codTipoMotivoNota = formularioComprobantePago.getCodTipoMotivoNota();
		String indTipoOperacion = formularioComprobantePago.getIndTipoOperacion();

		

		REGISTRO_ACTUAL = index;
		formCompPago = formularioComprobantePago;

		// The RUC, the business name and the period come from the session user and the working
		// period, not from the record.
		getTxtRuc().setText(Utilitario.obtenerUsuarioBean().getNumRUC());
		txtRazonSocial.setText(Utilitario.obtenerUsuarioBean().getNombreCompleto());
		getTxtPeriodo().setText(Utilitario.obtenerPeriodo());
		
		getTxtCarSunat().setText(Utilitario.devolverVacio(formularioComprobantePago.getCodCar()));
		

		// Dates are first limited to the period month and emptied. cboTipoCpDocOnChange may loosen
		// this for code "14", and the stored dates are written back further down.
		habilitarCalendario(true);
		
		// A null or blank code becomes "", which matches the placeholder, so a record without a
		// type leaves "Seleccione" selected.
		codTipoCDP = Utilitario.isNullorEmptyString(codTipoCDP) ? "" : codTipoCDP;

		for (ComboItem comboItem : getCboTipoCpDoc().getItems()) {

			if (codTipoCDP.equals(comboItem.getValor())) {
				getCboTipoCpDoc().getSelectionModel().select(comboItem);
				break;
			}
		}

		// Called explicitly so the serie, number, range, discount, modified-document and calendar
		// rules match the loaded type. Those fields and both dates are emptied here, which is why
		// the serie and number are set only afterwards.
		cboTipoCpDocOnChange();

		
		codTipoDocIdentidad = Utilitario.isNullorEmptyString(codTipoDocIdentidad) ? "" : codTipoDocIdentidad;

		
		// The document type is selected before asignarCampoNumeroDocIden, and that call empties
		// the number. The stored number is therefore written at the end of the field block.
		for (ComboItem comboItem : getCboTipoDocIdentidad().getItems()) {

			if (codTipoDocIdentidad.equals(comboItem.getValor())) {
				getCboTipoDocIdentidad().getSelectionModel().select(comboItem);
				break;
			}
		}
		
		getTxtSerieCDP().setText(Utilitario.devolverVacio(formularioComprobantePago.getNumSerieCDP()));
		getTxtNroCpDoc().setText(Utilitario.devolverVacio(formularioComprobantePago.getNumCDP()));
		getTxtNroRangoFinal().setText(Utilitario.devolverVacio(formularioComprobantePago.getNumCDPRangoFinal()));

		asignarCampoNumeroDocIden();
	
		
		// The dates are restored after the calendar reset above. A blank stored date leaves the
		// picker empty.
		getDtFechaEmision().setValue(Utilitario.isNullorEmptyString(formularioComprobantePago.getFecEmision()) ? null
				: Utilitario.obtenerLocalDateFormatoYYYYMMDD2(formularioComprobantePago.getFecEmision()));
		
		getDtFechaVctoPago().setValue(Utilitario.isNullorEmptyString(formularioComprobantePago.getFecVencPag()) ? null
				: Utilitario.obtenerLocalDateFormatoYYYYMMDD2(formularioComprobantePago.getFecVencPag()));
		
		codTipoDocIdentidad = Utilitario.isNullorEmptyString(codTipoDocIdentidad) ? "" : codTipoDocIdentidad;
		codMoneda = Utilitario.isNullorEmptyString(codMoneda) ? "" : codMoneda;
		
		codTipoCDPMod = Utilitario.isNullorEmptyString(codTipoCDPMod) ? "" : codTipoCDPMod;
		codTipoMotivoNota = Utilitario.isNullorEmptyString(codTipoMotivoNota) ? "" : codTipoMotivoNota;
		indTipoOperacion = Utilitario.isNullorEmptyString(indTipoOperacion) ? "" : indTipoOperacion;
		
		// This second pass has no break, so if several items share a code the last one stays
		// selected. For voucher and document type it selects the same items as the first loops.
		for (ComboItem comboItem : getCboTipoCpDoc().getItems()) {

			if (codTipoCDP.equals(comboItem.getValor())) {
				getCboTipoCpDoc().getSelectionModel().select(comboItem);
			}
		}
		
		for (ComboItem comboItem : getCboTipoDocIdentidad().getItems()) {

			if (codTipoDocIdentidad.equals(comboItem.getValor())) {
				getCboTipoDocIdentidad().getSelectionModel().select(comboItem);
			}
		}
		
		for (ComboItem comboItem : getCboCodMoneda().getItems()) {

			if (codMoneda.equals(comboItem.getValor())) {
				getCboCodMoneda().getSelectionModel().select(comboItem);
			}
		}
		
		for (ComboItem comboItem : getCboTipoCPModificado().getItems()) {

			if (codTipoCDPMod.equals(comboItem.getValor())) {
				getCboTipoCPModificado().getSelectionModel().select(comboItem);
			}
		}
		
		for (ComboItem comboItem : getCboTipoOperacion().getItems()) {

			if (indTipoOperacion.equals(comboItem.getValor())) {
				getCboTipoOperacion().getSelectionModel().select(comboItem);
			}
		}

		// Written here because asignarCampoNumeroDocIden cleared this field earlier.
		getTxtNroDocIdentidad().setText(Utilitario.devolverVacio(formularioComprobantePago.getNumDocIdentidad()));
		txtNombresRazonSocial.setText(Utilitario.devolverVacio(formularioComprobantePago.getNomRazonSocialCliente()));
		
		getTxtMtoValFactExpo().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoValFactExpo()));
		getTxtMtoBIGravada().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoBIGravada()));
		getTxtMtoDsctoBI().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoDsctoBI()));
		getTxtMtoIGV().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoIGV()));
		getTxtMtoDsctoIGV().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoDsctoIGV()));
		getTxtMtoExonerado().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoExonerado()));
		getTxtMtoInafecto().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoInafecto()));
		getTxtMtoISC().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoISC()));
		getTxtMtoIvap().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoIvap()));
		getTxtMtoIcbp().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoIcbp()));
		getTxtMtoOtrosTrib().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoOtrosTrib()));
		getTxtMtoTotalCP().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoTotalCP()));
		getTxtMtoBIIvap().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoBIIvap()));
		getTxtSerieCPModificado().setText(Utilitario.devolverVacio(formularioComprobantePago.getNumSerieCDPMod()));
		getTxtNroCPModificado().setText(Utilitario.devolverVacio(formularioComprobantePago.getNumCDPMod()));
		getTxtCodIdProyecto().setText(Utilitario.devolverVacio(formularioComprobantePago.getCodIdProyecto()));
		getTxtTipoNota().setText(Utilitario.devolverVacio(formularioComprobantePago.getCodTipoMotivoNota()));
		getTxtCodEstadoComprobante()
				.setText(Utilitario.devolverVacio(formularioComprobantePago.getCodEstadoComprobante()));
		getTxtMtoFobEmbarcado().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoValorFob()));
		getTxtValorOPGratuitas().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoValorOpGratuitas()));
		getTxtDAMCP().setText(Utilitario.devolverVacio(formularioComprobantePago.getNumCDPAsocDam()));

		
		// Only the exact string "1.000" is shown as blank. A rate stored as "1.00" or "1" is shown
		// as stored.
		String tipoCambio = Utilitario.devolverVacio(formularioComprobantePago.getMtoTipoCambio());
		if(tipoCambio.equals("1.000")) {
			tipoCambio = "";
		}
		getTxtMtoTipoCambio().setText(tipoCambio);
		
		getDtFecEmisionDocMod().setValue(Utilitario.isNullorEmptyString(formularioComprobantePago.getFecEmisionMod()) ? null
				: Utilitario.obtenerLocalDateFormatoYYYYMMDD2(formularioComprobantePago.getFecEmisionMod()));
		// The free text is set through devolverVacio, like the other fields.
		getTxtCLU().setText(Utilitario.devolverVacio(formularioComprobantePago.getDesCampoLibre1()));
		
		// Runs after all amounts are loaded, so for status "2" the zeros overwrite the stored
		// values. The discount fields may then be cleared again by validacionCampoMonto on the
		// next line but one.
		validarMontosEstadoBaja();
		// For types outside 00, 03, 12, 13, 18, 87 and 88, this empties the range-final field even though
		// a value was just loaded into it.
		validarNumRangoFinal(getTipoCpDocumento());
		validacionCampoMonto();
		enableNroFinal();
		// Re-applies the modified-document rule with exact code matching. For codes other than 07,
		// 08, 87 and 88, the values loaded just above are erased.
		validacionDocMod();

		// Stored last, so the callback becomes reachable only once the form is fully loaded.
		this.contenedor = contenedor;

	}
	
	private void validacionDocMod() {

		// Exact list matching: only these four whole codes enable the modified-document fields.
		List<String> validaDocMod = Arrays.asList("07", "08", "87", "88");

		if (validaDocMod.contains(getTipoCpDocumento())) {
			dtFecEmisionDocMod.setDisable(false);
			cboTipoCPModificado.setDisable(false);
			txtSerieCPModificado.setDisable(false);
			txtNroCPModificado.setDisable(false);
			txtTipoNota.setDisable(false);
		} else {
			dtFecEmisionDocMod.setDisable(true);
			cboTipoCPModificado.setDisable(true);
			txtSerieCPModificado.setDisable(true);
			txtNroCPModificado.setDisable(true);
			txtTipoNota.setDisable(true);

			// Disabling also resets the date, the type combo (back to its placeholder at index 0),
			// the serie, the number and the note type. A record of another type therefore never
			// keeps modified-document data.
			dtFecEmisionDocMod.getEditor().clear();
			cboTipoCPModificado.getSelectionModel().select(0);
			txtTipoNota.setText("");
			txtSerieCPModificado.setText("");
			txtNroCPModificado.setText("");

		}

	}

	private void enableCampoMonto(String tipoDoc) {
		// Codes joined by "|" and matched with contains, so "07" and "87" enable the discount
		// fields.
		String validos = "07|87|";
		if (validos.contains(tipoDoc)) {
			txtMtoDsctoBI.setDisable(false);
			txtMtoDsctoIGV.setDisable(false);
		} 
		else {
			txtMtoDsctoBI.setDisable(true);
			// Clearing along with disabling keeps discount amounts out of records whose type does
			// not allow them.
			txtMtoDsctoBI.clear();
			txtMtoDsctoIGV.setDisable(true);
			txtMtoDsctoIGV.clear();
		}
	}

	/**
	 * Validaciones para los campos de documentos modificados
	 */
	private void validacionDocMod(String tipoDoc) {

		// Same fields and reset as validacionDocMod(), but the code is matched with contains
		// against "07|08|87|88|". This version runs on type changes, and the no-argument one runs
		// in cargarFormulario.
		String validos = "07|08|87|88|";

		if (validos.contains(tipoDoc)) {
			dtFecEmisionDocMod.setDisable(false);
			cboTipoCPModificado.setDisable(false);
			txtSerieCPModificado.setDisable(false);
			txtNroCPModificado.setDisable(false);
			txtTipoNota.setDisable(false);
		} else {
			dtFecEmisionDocMod.setDisable(true);
			cboTipoCPModificado.setDisable(true);
			txtSerieCPModificado.setDisable(true);
			txtNroCPModificado.setDisable(true);
			txtTipoNota.setDisable(true);

			dtFecEmisionDocMod.getEditor().clear();
			cboTipoCPModificado.getSelectionModel().select(0);
			txtSerieCPModificado.setText("");
			txtNroCPModificado.setText("");
			txtTipoNota.setText("");
		}
	}
	
	/**
	 * Valida el campo serie segun el codigo y tipo de dato
	 */
	private void asignarCampoSerie() {

		// A blank code (the placeholder) leaves the serie filter unchanged.
		String tipoDoc = getTipoCpDocumento();
		if (tipoDoc.length() > 0) {
			// The code is parsed as an integer index, so "01" reads slot 1. The entry
			// "4;ALFANUMERICO" splits into the length "4" and the kind "ALFANUMERICO".
			String[] val = LISTA_COMPROBANTES_SERIE[Integer.parseInt(tipoDoc)].split(";");
			String regExp = "";
			// For the example above, the filter becomes ^[a-zA-Z0-9]{0,4}$, which allows up to
			// four letters or digits. A NUMERICO entry allows digits only, and any other kind
			// leaves regExp empty.
			if ("ALFANUMERICO".equals(val[1])) {
				regExp = "^[a-zA-Z0-9]{0," + val[0] + "}$";

			} else if ("NUMERICO".equals(val[1])) {
				regExp = "^[0-9]{0," + val[0] + "}$";
			}
			// The field is emptied before the new filter is installed, so text typed under the old
			// type's limits does not remain.
			txtSerieCDP.clear();
			Utilitario.addTextRegExpresion(txtSerieCDP, regExp);
		}
	}

	/**
	 * Valida el campo numero de documento segun el codigo y tipo de dato
	 */
	private void asignarCampoNumdoc() {
		String tipoDoc = getTipoCpDocumento();
		if (tipoDoc.length() > 0) {
			// For code "01", the entry "8;NUMERICO" gives ^[0-9]{0,8}$, which allows up to eight
			// digits in the number field.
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
	 * Valida el campo numero de documento segun su tipo de documento
	 */
	private void asignarCampoNumeroDocIden() {

		String tipoDoc = cboTipoDocIdentidad.getSelectionModel().getSelectedItem().getValor();
		if (tipoDoc.length() > 0) {
			// The document code is first mapped to a table slot. "6" maps to slot 6,
			// "11;NUMERICO", which gives ^[0-9]{0,11}$. "A" maps to slot 10, "15;NUMERICO".
			int tipo = getCodigoEqTipoDocIden(tipoDoc);
			String[] val = LISTA_DOC_IDENTIDAD[tipo].split(";");
			String regExp = "";
			if ("ALFANUMERICO".equals(val[1])) {
				regExp = "^[a-zA-Z0-9]{0," + val[0] + "}$";

			} else if ("NUMERICO".equals(val[1])) {
				regExp = "^[0-9]{0," + val[0] + "}$";
			}
			// The number is cleared on every type change, so a number typed for the old type does
			// not stay.
			txtNroDocIdentidad.clear();
			Utilitario.addTextRegExpresion(txtNroDocIdentidad, regExp);
		}
	}

	/**
	 * Habilita el nro final (rango) segun las condiciones
	 */
	private void enableNroFinal(String tipoDoc) {
		// Matched with contains against "|"-joined codes. The no-argument overload below checks
		// the same seven codes with exact comparisons.
		String validos = "00|03|12|13|18|87|88|";
		

		if (validos.contains(tipoDoc)) {
			txtNroRangoFinal.setDisable(false);
		} else {
			txtNroRangoFinal.setDisable(true);
			// A type without a range also loses any range value, so it is never saved.
			txtNroRangoFinal.clear();
		}
	}
	
	/**
	 * Habilita el nro final (rango) segun las condiciones
	 */
	private void enableNroFinal() {

		// Reads the combo directly and compares whole codes. cargarFormulario uses this overload
		// after the stored values are loaded.
		if (cboTipoCpDoc.getValue().getValor().equals("00") || cboTipoCpDoc.getValue().getValor().equals("03")
				|| cboTipoCpDoc.getValue().getValor().equals("12") || cboTipoCpDoc.getValue().getValor().equals("13")
				|| cboTipoCpDoc.getValue().getValor().equals("18") || cboTipoCpDoc.getValue().getValor().equals("87")
				|| cboTipoCpDoc.getValue().getValor().equals("88")) {

			txtNroRangoFinal.setDisable(false);

		}

		else {
			txtNroRangoFinal.setDisable(true);
			txtNroRangoFinal.clear();
		}

	}

	/**
	 * Validacion de nro rango final
	 * 
	 * @param codTipoDoc código del tipo de comprobante
	 * @return true si el tipo de comprobante admite rango final
	 */
	public boolean validarNumRangoFinal(String codTipoDoc) {
		// This list matches the types for which enableNroFinal leaves the field editable.
		if (codTipoDoc.equals("00") || codTipoDoc.equals("03") || codTipoDoc.equals("12") || codTipoDoc.equals("13")
				|| codTipoDoc.equals("18") || codTipoDoc.equals("87") || codTipoDoc.equals("88")) {
			return true;

		} else {
			// Besides returning false, this empties the range-final field for any other type.
			getTxtNroRangoFinal().setText("");
			return false;
		}

	}
	/**
	 * Montos se reinician si tiene como estado de baja
	 */
	public void validarMontosEstadoBaja() {

		// For status "2", all 13 amount fields are set to "0.00". The exchange rate, FOB value and
		// free-operations value are left as they are.
		if (getTxtCodEstadoComprobante().getText().equals("2")) {

			txtMtoValFactExpo.setText("0.00");
			txtMtoBIGravada.setText("0.00");
			txtMtoDsctoBI.setText("0.00");
			txtMtoIGV.setText("0.00");
			txtMtoDsctoIGV.setText("0.00");
			txtMtoExonerado.setText("0.00");
			txtMtoInafecto.setText("0.00");
			txtMtoISC.setText("0.00");
			txtMtoBIIvap.setText("0.00");
			txtMtoIvap.setText("0.00");
			txtMtoIcbp.setText("0.00");
			txtMtoOtrosTrib.setText("0.00");
			txtMtoTotalCP.setText("0.00");

		}
	}
	
	public Contenedor getContenedor() {
		return contenedor;
	}

	public void setContenedor(Contenedor contenedor) {
		this.contenedor = contenedor;
	}

	/**
	 * Implemented by the owner of the record list. It receives the validation result (null outside
	 * server mode), the rebuilt record, and the index given to cargarFormulario.
	 */
	public interface Contenedor {

		void modificarElementoSeleccionado(ValidacionComprobante validacion,
				FormularioComprobantePago formularioComprobantePago, Integer posicion);
	}

	/**
	 * Habilita la opcion Guardar si en algún campo se editaron datos; compara los
	 * campos como texto con los datos del formulario original
	 */
	public void habilitarBotonGuardar() {

		
		// Stored dates are converted to the yyyy-MM-dd form that LocalDate.toString() produces, so
		// both sides compare as text. For example, a picker value of 2024-03-05 gives
		// "2024-03-05".
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
		String fechaEmisi = Utilitario.isNullorEmptyString(formCompPago.getFecEmision()) ? ""
				: Utilitario.obtenerLocalDateFormatoYYYYMMDD(formCompPago.getFecEmision()).format(formatter);
		String fechaPago = Utilitario.isNullorEmptyString(formCompPago.getFecVencPag()) ? ""
				: Utilitario.obtenerLocalDateFormatoYYYYMMDD(formCompPago.getFecVencPag()).format(formatter);

		String fechaEmisionModi = Utilitario.isNullorEmptyString(formCompPago.getFecEmisionMod()) ? ""
				: Utilitario.obtenerLocalDateFormatoYYYYMMDD(formCompPago.getFecEmisionMod()).format(formatter);



		// The chain of && stops at the first difference. Save is disabled only when every compared
		// field equals the original. Voucher type, serie and number are not compared; they are
		// disabled and cannot be edited.
		if (Utilitario.devolverVacio(formCompPago.getNumRuc()).equals(txtRuc.getText())
				&& Utilitario.devolverVacio(formCompPago.getNomRazonSocial()).equals(txtRazonSocial.getText())
				&& Utilitario.devolverVacio(formCompPago.getPerPeriodoTributario()).equals(txtPeriodo.getText())
				&& fechaEmisi.equals(Utilitario.devolverVacio(getDtFechaEmision().getValue() == null ? "" : getDtFechaEmision().getValue().toString()))
				&& fechaPago.equals(Utilitario.devolverVacio(getDtFechaVctoPago().getValue() == null ? "" : getDtFechaVctoPago().getValue().toString()))
				&& Utilitario.devolverVacio(formCompPago.getNumCDPRangoFinal()).equals(txtNroRangoFinal.getText())
				&& Utilitario.devolverVacio(formCompPago.getCodTipoDocIdentidad()).equals(cboTipoDocIdentidad.getValue().getValor())
				&& Utilitario.devolverVacio(formCompPago.getNumDocIdentidad()).equals(txtNroDocIdentidad.getText())
				&& Utilitario.devolverVacio(formCompPago.getNomRazonSocialCliente()).equals(txtNombresRazonSocial.getText())
				&& Utilitario.devolverVacio(formCompPago.getMtoValFactExpo()).equals(txtMtoValFactExpo.getText())
				&& Utilitario.devolverVacio(formCompPago.getMtoBIGravada()).equals(txtMtoBIGravada.getText())
				&& Utilitario.devolverVacio(formCompPago.getMtoDsctoBI()).equals(txtMtoDsctoBI.getText())
				&& Utilitario.devolverVacio(formCompPago.getMtoIGV()).equals(txtMtoIGV.getText())
				&& Utilitario.devolverVacio(formCompPago.getMtoDsctoIGV()).equals(txtMtoDsctoIGV.getText())
				&& Utilitario.devolverVacio(formCompPago.getMtoExonerado()).equals(txtMtoExonerado.getText())
				&& Utilitario.devolverVacio(formCompPago.getMtoInafecto()).equals(txtMtoInafecto.getText())
				&& Utilitario.devolverVacio(formCompPago.getMtoISC()).equals(txtMtoISC.getText())
				&& Utilitario.devolverVacio(formCompPago.getMtoBIIvap()).equals(txtMtoBIIvap.getText())
				&& Utilitario.devolverVacio(formCompPago.getMtoIvap()).equals(txtMtoIvap.getText())
				&& Utilitario.devolverVacio(formCompPago.getMtoIcbp()).equals(txtMtoIcbp.getText())
				&& Utilitario.devolverVacio(formCompPago.getMtoOtrosTrib()).equals(txtMtoOtrosTrib.getText())
				&& Utilitario.devolverVacio(formCompPago.getMtoTotalCP()).equals(txtMtoTotalCP.getText())
				&& Utilitario.devolverVacio(formCompPago.getCodMoneda())
						.equals(getCboCodMoneda().getSelectionModel().getSelectedItem().getValor())
				&& Utilitario.devolverVacio(formCompPago.getMtoTipoCambio()).equals(txtMtoTipoCambio.getText())
				&& fechaEmisionModi.equals(Utilitario.devolverVacio(
						getDtFecEmisionDocMod().getValue() == null ? "" : getDtFecEmisionDocMod().getValue().toString()))
				&& Utilitario.devolverVacio(formCompPago.getCodTipoCDPMod())
						.equals(cboTipoCPModificado.getSelectionModel().getSelectedItem().getValor())
				&& Utilitario.devolverVacio(formCompPago.getNumSerieCDPMod()).equals(txtSerieCPModificado.getText())
				&& Utilitario.devolverVacio(formCompPago.getNumCDPMod()).equals(txtNroCPModificado.getText())
				&& Utilitario.devolverVacio(formCompPago.getCodIdProyecto()).equals(txtCodIdProyecto.getText())
				&& Utilitario.devolverVacio(formCompPago.getNumCDPAsocDam()).equals(txtDAMCP.getText())
				&& Utilitario.devolverVacio(formCompPago.getDesCampoLibre1()).equals(txtCLU.getText())) {

			btnGuardar.setDisable(true);
		}

		else {
			btnGuardar.setDisable(false);
		}
	}

	// Asigna el tipo de documento identidad por un equivalente
	int getCodigoEqTipoDocIden(String cod) {

		// Turns a document-type code into a LISTA_DOC_IDENTIDAD slot. Digit codes keep their own
		// number, and letters A to F become 10 to 15.
		if ("0".equals(cod)) {
			return 0; // OTROS TIPOS DE DOCUMENTOS
		} else if ("1".equals(cod)) {
			return 1;
		} else if ("4".equals(cod)) {
			return 4; // CARNE DE EXTRANJERIA
		} else if ("6".equals(cod)) {
			return 6; // REGISTRO UNICO DE CONTRIBUYENTES - RUC
		} else if ("7".equals(cod)) {
			return 7; // PASAPORTE
		} else if ("A".equals(cod)) {
			return 10; // CEDULA DIPLOMATICA DE IDENTIDAD
		} else if ("B".equals(cod)) {
			return 11; // DOCUMENTO IDENTIDAD PAIS DE RESIDENCIA-NO.D
		} else if ("C".equals(cod)) {
			return 12; // TAX IDENTIFICATION NUMBER - TIN Doble
		} else if ("D".equals(cod)) {
			return 13; // IDENTIFICATION NUMBER - IN Doble
		} else if ("E".equals(cod)) {
			return 14; // TAM- Tarjeta Andina de Migración
		} else if ("F".equals(cod)) {
			return 15; // PERMISO TEMPORAL DE PERMANENCIA
		} else {
			// Any unlisted code, including "", gives -1. asignarCampoNumeroDocIden only calls this
			// for non-empty codes.
			return -1;
		}

	}

	/**
	 * Fills the three lookup tables. Each entry is "maxLength;KIND" at the slot of its numeric
	 * code. Only the slots written here hold a rule.
	 */
	private void asignarValoresValidacion() {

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

		// Slots follow getCodigoEqTipoDocIden, so slots 10 to 15 hold the rules for the letter
		// codes A to F.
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
