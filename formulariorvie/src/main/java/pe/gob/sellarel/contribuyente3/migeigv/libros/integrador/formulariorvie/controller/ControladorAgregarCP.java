/*
 * Drives a JavaFX modal form for entering one payment voucher by hand and adding it to the
 * included-vouchers proposal. limpiarAgregarCp resets the form each time it opens: it fills the
 * combos, attaches input limiters and handlers, shows the fixed period and clears every field.
 * Changing the voucher type reshapes the form, including the per-type length and character rules
 * from the tables built by asignarValoresValidacion, which optional fields are enabled, and which
 * days the calendars allow. On save, isValidoForm checks fields one at a time and stops at the
 * first failure, focusing that field. When ControladorSeleccionEntorno.SERVIDOR is false a
 * duplicate check follows, then a confirmation dialog, and the row built by comprobanteProperty is
 * handed to ControladorTabPropuestaIncluido.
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
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.util.Callback;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.FormularioComprobantePago;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseAgregarIncluido;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ValidacionComprobante;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.INoIncluidoComprobantesDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPropuestaComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.TabPropuestaIncluidoFacade;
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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.UsuarioBean;

import se.alipsa.ymp.YearMonthPicker;

public class ControladorAgregarCP extends ControladorFormularioMIGE{

	/**
	 * Registry through which this controller publishes itself in initialize and reaches the
	 * proposal tab controller during save.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	private GeneralFacade generalFacade  = GeneralFacade.getInstance();
	
	/**
	 * Captured when this controller is constructed. guardarComprobantePago uses this reference,
	 * while guardar asks the dispatcher again at call time.
	 */
	ControladorTabPropuestaIncluido propuestaIncluido = ControllerDispatcherService.getInstance().getControladorTabPropuestaIncluido();
	
	private TabPropuestaIncluidoFacade tabPropuestaIncluidoFacade = TabPropuestaIncluidoFacade.getInstance();
	/**
	 * Used only in the branch of guardar where SERVIDOR is false, to reject a CAR that already has
	 * a proposal record.
	 */
	private IPropuestaComprobanteDAO propComprobanteDAO = PersistenciaFactory.crearPropuestaComprobanteDAO();
	private INoIncluidoComprobantesDAO iNoIncluidoComprobantesDAO = PersistenciaFactory.crearNoIncluidoComprobantesDAO();

	@FXML private VBox vbInicio;
	
	@FXML private ComboBox<ComboItem> cboTipoCpDoc;
	@FXML private ComboBox<ComboItem> cboTipoDocIdentidad;
	@FXML private ComboBox<ComboItem> cboCodMoneda;
	@FXML private ComboBox<ComboItem> cboTipoCPModificado;
	@FXML private ComboBox<ComboItem> cboTipoOperacion;

	@FXML private Button btnCancelar;
	@FXML private Button btnGuardar;
	/**
	 * Clickable label that closes the modal; cargarValoresIniciales gives it a hand cursor.
	 */
	@FXML public Label lbCerrar;
	
	@FXML public TextField txtRuc;
	@FXML public TextField txtRazonSocial;
	/**
	 * Holds the CAR generated during isValidoForm. The duplicate check in guardar and the row
	 * built by comprobanteProperty both read it.
	 */
	@FXML public TextField txtCarSunat;
	@FXML public TextField txtSerieCDP;
	@FXML public TextField txtNroCpDoc;
	@FXML public TextField txtNroRangoFinal;
	@FXML public TextField txtNroDocIdentidad;
	@FXML public TextField txtNombresRazonSocial;
	@FXML public TextField txtMtoValFactExpo;
	@FXML public TextField txtMtoBIGravada;
	@FXML public TextField txtMtoDsctoBI;
	@FXML public TextField txtMtoIGV;		
	@FXML public TextField txtMtoDsctoIGV;
	@FXML public TextField txtMtoExonerado;
	@FXML public TextField txtMtoInafecto;
	@FXML public TextField txtMtoISC;
	@FXML public TextField txtMtoBIIvap;
	@FXML public TextField txtMtoIvap;
	@FXML public TextField txtMtoIcbp;
	@FXML public TextField txtMtoOtrosTrib;
	@FXML public TextField txtMtoTotalCP;
	@FXML public TextField txtMtoTipoCambio;
	@FXML public TextField txtSerieCPModificado;
	@FXML public TextField txtNroCPModificado;
	@FXML public TextField txtCodIdProyecto;
	@FXML public TextField txtTipoNota;
	@FXML public TextField txtCodEstadoComprobante;
	@FXML public TextField txtMtoFobEmbarcado;
	@FXML public TextField txtValorOPGratuitas;
	@FXML public TextField txtDAMCP;
	@FXML public TextField txtCLU;
	@FXML public DatePicker dtFechaEmision;
	@FXML public DatePicker dtFechaVctoPago;
	@FXML public DatePicker dtFecEmisionDocMod;

	/**
	 * Lookup tables filled by asignarValoresValidacion and indexed by the voucher type code parsed
	 * as an integer, so "07" reads slot 7. The highest index used is 89, within the 100 slots, and
	 * slots that are never assigned stay null.
	 */
	String [] LISTA_COMPROBANTES_SERIE = new String[100];
	String [] LISTA_COMPROBANTES_NUMCP = new String[100];
	/**
	 * Indexed by the number returned from getCodigoEqTipoDocIden, whose highest value, 15, fits
	 * within the 20 slots.
	 */
	String [] LISTA_DOC_IDENTIDAD = new String[20];
	/**
	 * Rebuilt and added to vbInicio on every limpiarAgregarCp call. It is a disabled display of
	 * the working period and the focus target for field code 3.
	 */
	YearMonthPicker ympPeriodo;
	OpenModal openM = new OpenModal();
	/**
	 * Captured at construction. limpiarAgregarCp reads the user again through Utilitario instead
	 * of using this field.
	 */
	UsuarioBean usuarioBean =  Utilitario.obtenerUsuarioBean();

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Only the first instance registers itself, so a later instance does not replace the
		// controller the dispatcher already holds.
		if (controllers.getControladorAgregarCP() == null) {
			controllers.setControladorAgregarCP(this);
		}
		
		// Runs once per initialize, before any save can reach the ValidacionDataArchivoPlano
		// checks in isValidoForm.
		ValidacionDataArchivoPlano.cargarJsonValidaciones();
		
		// A null value appears when the mouse-press handler in asignarEventos clears the currency
		// combo; returning early leaves the exchange-rate field as it was. Choosing the
		// CONTABILIDAD value disables and empties the exchange rate, and any other value
		// re-enables it.
		cboCodMoneda.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) ->{
			if(newValue == null) {
				return;
			}
			if(ConstantesFormulario.CONTABILIDAD.equals(newValue.getValor())){
				txtMtoTipoCambio.setDisable(true);
				txtMtoTipoCambio.clear();
			}else{
				txtMtoTipoCambio.setDisable(false);
			}
		});
		// Adds autocomplete behaviour to the currency combo once the listener above is attached.
		new AutoCompleteBox(cboCodMoneda);
		
		// Fills the length and character tables that asignarCampoSerie, asignarCampoNumdoc and
		// asignarCampoNumeroDocIden read whenever a combo changes.
		asignarValoresValidacion();
	}

	/**
	 * Prepares the form for a new entry and is meant to run each time the modal opens. Combos,
	 * limiters and handlers are reattached on every call, then every input goes back to empty or
	 * to its default combo entry.
	 */
	public void limpiarAgregarCp(String index) {	

		this.llenarCombos();
		this.cargarValoresIniciales();
		this.asignarEventos();

		txtRuc.clear();
		// RUC and name come from the logged-in user and are locked, so the CAR generated later is
		// built from the user's own RUC.
		txtRuc.setText(Utilitario.obtenerUsuarioBean().getNumRUC());
		txtRuc.setDisable(true);
		txtRazonSocial.setText(Utilitario.obtenerUsuarioBean().getNombreCompleto());
		txtRazonSocial.setDisable(true);
		// Removes the previous period picker before adding a new one, so repeated calls leave
		// exactly one picker in vbInicio.
		vbInicio.getChildren().clear();
		LocalDate fecha = LocalDate.now();
		String periodo = ConstantesFormulario.PERIODO;
		// When PERIODO is blank the picker shows the current month. Otherwise obtenerPeriodo is
		// parsed as yyyyMM: for example, "202403" + "01" parses to 2024-03-01 and the picker shows
		// 2024-03.
		if(periodo != null && !periodo.trim().isEmpty()) {
			fecha = LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd"));
		}
		ympPeriodo = EntidadesUtil.mostrarValorSelector(new YearMonthPicker());
		ympPeriodo.setValue(YearMonth.from(fecha));
		ympPeriodo.setMaxWidth(130);
		ympPeriodo.autosize();
		ympPeriodo.setDisable(true);
		vbInicio.getChildren().add(ympPeriodo);
		// Starts with the strict calendar, which allows only days of the period month, because the
		// type combo is reset to its placeholder below.
		habilitarCalendario(true);

		txtCarSunat.clear();
		// Index 0 is the "Seleccione" placeholder added by poblarComboBox, whose value is the
		// empty string.
		this.cboTipoCpDoc.getSelectionModel().selectFirst();
		txtSerieCDP.clear();
		txtNroCpDoc.clear();
		txtNroRangoFinal.clear();
		this.cboTipoDocIdentidad.getSelectionModel().selectFirst();
		txtNroDocIdentidad.clear();
		txtNombresRazonSocial.clear();
		txtMtoValFactExpo.clear();
		txtMtoBIGravada.clear();
		txtMtoDsctoBI.clear();
		txtMtoIGV.clear();
		txtMtoDsctoIGV.clear();
		txtMtoExonerado.clear();
		txtMtoInafecto.clear();
		txtMtoISC.clear();
		txtMtoBIIvap.clear();
		txtMtoIvap.clear();
		txtMtoIcbp.clear();
		txtMtoOtrosTrib.clear();
		txtMtoTotalCP.clear();
		this.cboCodMoneda.getSelectionModel().selectFirst();
		txtMtoTipoCambio.clear();
		dtFecEmisionDocMod.setValue(null);
		dtFecEmisionDocMod.getEditor().clear();
		txtSerieCPModificado.clear();
		txtNroCPModificado.clear();
		txtCodIdProyecto.clear();
		txtTipoNota.clear();
		txtCodEstadoComprobante.clear();
		txtMtoFobEmbarcado.clear();
		txtValorOPGratuitas.clear();
		// Index 1 is the first real operation type, matching the default chosen in llenarCombos.
		this.cboTipoOperacion.getSelectionModel().select(1);
		txtDAMCP.clear();
		txtCLU.clear();
		dtFechaEmision.setValue(null);
		dtFechaEmision.getEditor().clear();
		dtFechaVctoPago.setValue(null);
		dtFechaVctoPago.getEditor().clear();

	}

	/**
	 * Installs one day-cell factory on both the emission and due-date pickers, disabling days
	 * relative to the period month. With isAntes true only days inside the month can be picked;
	 * with false, earlier days are allowed too. For period 202403: date = 2024-03-01 and the last
	 * day is 2024-03-01 plus one month minus one day = 2024-03-31. So 2024-04-01 is always
	 * disabled, and 2024-02-29 is disabled only when isAntes is true.
	 */
	private void habilitarCalendario(boolean isAntes) {
		final LocalDate date  = LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd"));
		Callback<DatePicker, DateCell> dayCellFactory = dp -> new DateCell() {
			@Override public void updateItem(LocalDate item, boolean empty) {
				super.updateItem(item, empty);
				if (isAntes) {
					if(item.isBefore(date) || item.isAfter(date.plusMonths(1).minusDays(1))) {
						this.setDisable(true);
					}
				}else {
					if(item.isAfter(date.plusMonths(1).minusDays(1))) {
						this.setDisable(true);
					}
				}
			}
		};
		// dtFecEmisionDocMod keeps its default cells, so the period does not limit it.
		dtFechaEmision.setDayCellFactory(dayCellFactory);
		dtFechaVctoPago.setDayCellFactory(dayCellFactory);
	}

	/**
	 * Attaches date converters and keystroke limiters to the inputs. All amounts share the same
	 * limiter setting (12, 2).
	 */
	public void cargarValoresIniciales() {
		
		Utilitario.converterPicker(dtFechaEmision);
		Utilitario.converterPicker(dtFechaVctoPago);
		Utilitario.converterPicker(dtFecEmisionDocMod);
		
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
		// The exchange rate uses its own decimal setting (1, 3), unlike the amounts.
		Utilitario.addTextLimiterDecimal(txtMtoTipoCambio, 1, 3);
		
		lbCerrar.setCursor(Cursor.HAND); 

	}

	/**
	 * Every combo gets the placeholder at index 0, and tipo operacion preselects index 1. The same
	 * document-type list feeds both the voucher type combo and the modified-voucher type combo.
	 */
	private void llenarCombos() {
		poblarComboBox(cboTipoCpDoc, obtenerListaTipoDocumento(), 0,"");
		poblarComboBox(cboTipoDocIdentidad, obtenerListaTipoDocumentoIdentidad(), 0,"");
		poblarComboBox(cboTipoCPModificado, obtenerListaTipoDocumento(), 0,"");
		poblarComboBox(cboCodMoneda, obtenerListaCodigoMoneda(), 0,"");
		poblarComboBox(cboTipoOperacion, obtenerListaTipoOperacion(), 1,"");
	}

	/**
	 * Handlers are assigned through the setOn properties, which replace any earlier handler, so
	 * calling this on every reset does not stack them.
	 */
	private void asignarEventos() {

		// A change of voucher type drives most of the form: the input rules for series and number,
		// which optional fields are enabled, and the calendar mode.
		cboTipoCpDoc.setOnAction(event -> {
			asignarCampoSerie();
			asignarCampoNumdoc();
			enableNroFinal(cboTipoCpDoc.getValue().getValor());
			enableCampoMonto(cboTipoCpDoc.getValue().getValor());
			validacionDocMod(getTipoCpDocumento());
			// Type "14" uses the relaxed calendar, which also allows days before the period.
			if(cboTipoCpDoc.getValue().getValor().equals("14")) {
				habilitarCalendario(false);
			}else {
				habilitarCalendario(true);
			}
			// For these note types the modified-voucher combo is rebuilt without the selected
			// type. For example, choosing "07" removes "07" from that list.
			if("07|08|87|88|".contains(cboTipoCpDoc.getValue().getValor())){
				poblarComboBox(cboTipoCPModificado, obtenerListaTipoDocumento(), 0,cboTipoCpDoc.getValue().getValor());
			}
		});

		cboTipoDocIdentidad.setOnAction(event -> {
			asignarCampoNumeroDocIden();
		});
		
		// Any exception escaping guardar ends here and is printed.
		btnGuardar.setOnAction(event -> {
			try {
				guardar(event);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});

		btnCancelar.setOnAction(event -> this.openM.closeStage(event));
		lbCerrar.setOnMouseClicked(event -> this.openM.closeStage(event));
		// A click resets the picker to the first day of the period, so the calendar opens on a
		// month inside the allowed range.
		dtFechaEmision.setOnMouseClicked(event ->{
			dtFechaEmision.getEditor().clear();
			dtFechaEmision.setValue(LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd")));		
		}); 
		dtFechaVctoPago.setOnMouseClicked(event ->{
			dtFechaVctoPago.getEditor().clear();
			dtFechaVctoPago.setValue(LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd")));
		});

		dtFecEmisionDocMod.setOnMouseClicked(event ->{
			dtFecEmisionDocMod.getEditor().clear();
			dtFecEmisionDocMod.setValue(LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd")));
		});
		// Clearing the value on press lets the autocomplete box start from empty; the currency
		// listener ignores the resulting null.
		cboCodMoneda.setOnMousePressed(event -> {
			cboCodMoneda.setValue(null);
		});
	} 

	/**
	 * Rebuilds the series input rule from LISTA_COMPROBANTES_SERIE. For example, type "01" gives
	 * the entry "4;NUMERICO", so the expression becomes ^[0-9]{0,4}$. The placeholder's empty
	 * value fails the length check and leaves the field as it was.
	 */
	private void asignarCampoSerie() {

		String tipoDoc = getTipoCpDocumento();
		
		if( tipoDoc.length() > 0){
			String[] val = LISTA_COMPROBANTES_SERIE[Integer.parseInt( tipoDoc )].split(";");
	
	        // A kind other than the two named ones leaves regExp as the empty string.
	        String regExp = "";
	        if( "ALFANUMERICO".equals( val[1]) ) {
	            regExp = "^[a-zA-Z0-9]{0," + val[0] + "}$";
	        }else if("NUMERICO".equals( val[1]) ) {
	            regExp = "^[0-9]{0," + val[0] + "}$";
	        }
	        // Clears before the new rule is applied so text typed for the previous type is not
	        // kept.
	        txtSerieCDP.clear();
	        Utilitario.addTextRegExpresion(txtSerieCDP, regExp);
		}
	}
	
	/**
	 * Applies the same scheme to the number field using LISTA_COMPROBANTES_NUMCP. For example,
	 * type "05" gives "11;NUMERICO" and ^[0-9]{0,11}$. The range-end field always gets up to 20
	 * letters or digits.
	 */
	private void asignarCampoNumdoc(){
		
		String tipoDoc = getTipoCpDocumento();
		
		if( tipoDoc.length() > 0){
			String[] val = LISTA_COMPROBANTES_NUMCP[Integer.parseInt( tipoDoc )].split(";");
	
	        String regExp = "";
	        if( "ALFANUMERICO".equals( val[1]) ) {
	            regExp = "^[a-zA-Z0-9]{0," + val[0] + "}$";
	        }else if("NUMERICO".equals( val[1]) ) {
	            regExp = "^[0-9]{0," + val[0] + "}$";
	        }
	        txtNroCpDoc.clear();
	        Utilitario.addTextRegExpresion(txtNroCpDoc, regExp);
	        Utilitario.addTextRegExpresion(txtNroRangoFinal, "^[a-zA-Z0-9]{0,20}$");
		}
	}
	
	/**
	 * Applies the rule from LISTA_DOC_IDENTIDAD after mapping the code through
	 * getCodigoEqTipoDocIden. For example, "6" maps to slot 6, whose entry "11;NUMERICO" allows up
	 * to 11 digits.
	 */
	private void asignarCampoNumeroDocIden(){
		
		String tipoDoc = cboTipoDocIdentidad.getSelectionModel().getSelectedItem().getValor();
		
		if( tipoDoc.length() > 0){
			int tipo = getCodigoEqTipoDocIden(tipoDoc);
			String[] val = LISTA_DOC_IDENTIDAD[tipo].split(";");
	
	        String regExp = "";
	        if( "ALFANUMERICO".equals( val[1]) ) {
	            regExp = "^[a-zA-Z0-9]{0," + val[0] + "}$";
	        }else if("NUMERICO".equals( val[1]) ) {
	            regExp = "^[0-9]{0," + val[0] + "}$";
	        }
	        txtNroDocIdentidad.clear();
	        Utilitario.addTextRegExpresion(txtNroDocIdentidad, regExp);
		}
	}
	
	/**
	 * Enables the range-end number only for the listed types; for any other type it is disabled
	 * and emptied so a stale value is not saved. The check is a substring test on the
	 * pipe-separated list, so "03" matches.
	 */
	private void enableNroFinal(String tipoDoc){
		
		String validos = "00|03|12|13|18|87|88|";
		if(validos.contains(tipoDoc)) {
			txtNroRangoFinal.setDisable(false);
		}else {
			txtNroRangoFinal.setDisable(true);
			txtNroRangoFinal.clear();
		}
	}
	
	/**
	 * The discount fields for BI and IGV are editable only for types 07 and 87; for other types
	 * they are disabled and cleared.
	 */
	private void enableCampoMonto(String tipoDoc) {
		
		String validos = "07|87|";
		if(validos.contains(tipoDoc)) {
			txtMtoDsctoBI.setDisable(false);
			txtMtoDsctoIGV.setDisable(false);	
		}else{
			txtMtoDsctoBI.setDisable(true);
			txtMtoDsctoBI.clear();
			txtMtoDsctoIGV.setDisable(true);
			txtMtoDsctoIGV.clear();
		}
	}
	
	/**
	 * Modified-document fields are editable only for 07, 08, 87 and 88. For other types they are
	 * disabled and reset, and the combo goes back to its placeholder.
	 */
	private void validacionDocMod(String tipoDoc) {
		
		String validos = "07|08|87|88|";
		if(validos.contains(tipoDoc)) {
			dtFecEmisionDocMod.setDisable(false);
			cboTipoCPModificado.setDisable(false);
			txtSerieCPModificado.setDisable(false);
			txtNroCPModificado.setDisable(false);
			txtTipoNota.setDisable(false);
		}else{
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
	 * Asks GeneralFacade for the CAR code built from RUC, type, series and number and writes it to
	 * txtCarSunat. If the call fails, the previous text stays, and both the duplicate check and
	 * the saved row then use it.
	 */
	private void generarCAR() {
		
		String numRuc = txtRuc.getText();
		String tipoCP = cboTipoCpDoc.getSelectionModel().getSelectedItem().getValor();
		String serieCP = txtSerieCDP.getText();
		String numCP = txtNroCpDoc.getText();
		
		try {
			txtCarSunat.setText(generalFacade.generarCodCar(numRuc , tipoCP , serieCP ,  numCP) );
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Save flow: validate; then either prepare the server data or check for duplicates; then ask
	 * for confirmation; and only on "Si" add the voucher. numInconsis stays null in the non-server
	 * branch and is passed on that way.
	 */
	private void guardar(ActionEvent event) throws Exception { 

		ValidacionComprobante numInconsis = null;
		if(isValidoForm()) {
			boolean isSinErrores = true;
			ControllerFactory.getControladorSeleccion();
			if(ControladorSeleccionEntorno.SERVIDOR) {
				String periodo = ConstantesFormulario.PERIODO;
				int tipProc = 1; 
				// Converts the form row to the formulario bean, and that to the response bean,
				// through the proposal tab controller.
				RVIEIncluidosProperty property = comprobanteProperty();
				FormularioComprobantePago formularioComprobantePago = controllers.getControladorTabPropuestaIncluido().convertirBeanIncluidosPropertyaFormulario(property);
				ResponseAgregarIncluido rvieIncluidos = controllers.getControladorTabPropuestaIncluido().convertirBeanResponseRVIEIncluidos(formularioComprobantePago);
				try {
					rvieIncluidos.setType("PropuestaData");
					rvieIncluidos.setNomRazonSocial(Utilitario.obtenerUsuarioBean().getNombreCompleto());
					numInconsis = new ValidacionComprobante();
					isSinErrores = true;
				} catch (Exception e) {
					// A message of the form "code-text" is split so the text is shown and the
					// field with that code is focused. For example, "15-Monto invalido" shows
					// "Monto invalido" and focuses BI Gravada. Any other shape shows the part
					// before the first dash. The exception is then rethrown to the button handler.
					String [] msg = e.getMessage().split("-");
					if(msg.length == 2) {
						Utilitario.mostrarMensajeAlerta(btnGuardar.getScene(), "ERROR", null, msg[1].trim());
						errorFocusRegistro(msg[0].trim());
					}else {
						Utilitario.mostrarMensajeAlerta(btnGuardar.getScene(), "ERROR", null, msg[0].trim());
					}
					throw e;
				}
			}else {
				try {
					// The CAR generated during isValidoForm is the duplicate key; a match shows an
					// error and stops the save.
					if(propComprobanteDAO.verificarExistePropuesta(txtCarSunat.getText(), null)) {
						ValidacionesCP.mostrarError("El tipo, número serie y número de comprobante ya se encuentran registrados.",dtFechaVctoPago.getScene());
						isSinErrores = false;
					}
				} catch (ExceptionBD e) {

					// A database error also stops the save, but no dialog is shown.
					e.printStackTrace();
					isSinErrores = false;
				}

			}

			if(isSinErrores) {
				// Window-modal confirmation over the form with a custom Si/No pair. No carries
				// CANCEL_CLOSE, so closing the dialog window also returns No.
				Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
				alert.initOwner(btnGuardar.getScene().getWindow());
				alert.setTitle("MENSAJE DE CONFIRMACIÓN");
				alert.setHeaderText(null);
				alert.setContentText("¿Está seguro que quiere agregar el comprobante a la propuesta?");
				alert.initModality(Modality.WINDOW_MODAL);
				alert.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);
				ButtonType buttonTypeSi = new ButtonType("Si");
				ButtonType buttonTypeNo = new ButtonType("No", ButtonBar.ButtonData.CANCEL_CLOSE);
				alert.getButtonTypes().setAll(buttonTypeSi, buttonTypeNo);
				Utilitario.initOpaqueBackground(btnGuardar.getScene(), alert);
				// showAndWait blocks until the user answers. The result is compared by identity
				// with the local Si button.
				Optional<ButtonType> result = alert.showAndWait();
				if (result.get() == buttonTypeSi) {
					guardarComprobantePago(numInconsis, event);
				}
			}
		}
	}

	/**
	 * Value of the selected voucher type; the placeholder gives an empty string.
	 */
	public String getTipoCpDocumento() {
		return cboTipoCpDoc.getSelectionModel().getSelectedItem().getValor();
	}
	
	/**
	 * Builds the row again from the current fields and adds it through the proposal tab
	 * controller. The modal closes only on success. Errors use the same "code-text" message scheme
	 * as guardar and return without closing, so the user can correct the flagged field.
	 */
	public void guardarComprobantePago(ValidacionComprobante numInconsis, ActionEvent event) {
		try {
			this.propuestaIncluido.agregarComprobantePago(numInconsis, comprobanteProperty());
		} catch (Exception e) {
			String [] msg = e.getMessage().split("-");
			if(msg.length == 2) {
				Utilitario.mostrarMensajeAlerta(btnGuardar.getScene(), "ERROR", null, msg[1].trim());
				errorFocusRegistro(msg[0].trim());
			}else {
				Utilitario.mostrarMensajeAlerta(btnGuardar.getScene(), "ERROR", null, msg[0].trim());
			}
			return;
		}
		this.openM.closeStage(event);
	}

	/**
	 * Builds the proposal table row from the current inputs. Series and number become underlined
	 * hyperlinks with a hand cursor and the same text. Dates are cut to their first 10 characters,
	 * or left null when unset, and the last argument is the constant "1".
	 */
	public RVIEIncluidosProperty comprobanteProperty(){

		CheckBox checkCasilla = new CheckBox();
		
		Hyperlink numSerieCDP = new Hyperlink();
		numSerieCDP.setUnderline(true);
		numSerieCDP.setCursor(Cursor.HAND);
		numSerieCDP.setText(txtSerieCDP.getText());
		
		Hyperlink numCP = new Hyperlink();
		numCP.setUnderline(true);
		numCP.setCursor(Cursor.HAND);
		numCP.setText(txtNroCpDoc.getText());
		
		String fecEmision = Utilitario.obtenerFecha(this.dtFechaEmision) == null ? null : Utilitario.obtenerFecha(this.dtFechaEmision).substring(0, 10);
		String fecVencPag = Utilitario.obtenerFecha(this.dtFechaVctoPago) == null ? null: Utilitario.obtenerFecha(this.dtFechaVctoPago).substring(0, 10);
		String fecEmisionDocMod = Utilitario.obtenerFecha(this.dtFecEmisionDocMod) == null ? null : Utilitario.obtenerFecha(this.dtFecEmisionDocMod) .substring(0, 10);
		String tipoCpDoc = "";
		String tipoDocIdentidad = "";
		String codMoneda = "";
		String codOperacion = "";

		// A combo with its placeholder selected yields the empty string, the same as the default.
		if(!cboTipoCpDoc.getValue().getValor().isEmpty()) {
			tipoCpDoc = cboTipoCpDoc.getValue().getValor();
		}
		if(!cboTipoDocIdentidad.getValue().getValor().isEmpty()) {
			tipoDocIdentidad = cboTipoDocIdentidad.getValue().getValor();
		}
		if(!cboCodMoneda.getValue().getValor().isEmpty()) {
			codMoneda = cboCodMoneda.getValue().getValor();
		}
		if(!cboTipoOperacion.getValue().getValor().isEmpty()) {
			codOperacion = cboTipoOperacion.getValue().getValor();
		}

		RVIEIncluidosProperty itemRVIEIncluidos = new  RVIEIncluidosProperty(
				checkCasilla,
				false, //1
				null, // 2
				null, // 3
				fecEmision,// 4
				fecVencPag,// 5
				tipoCpDoc,	// 6
				numSerieCDP, //7
				numCP,// 8
				txtNroRangoFinal.getText(),// 9
				tipoDocIdentidad,// 10
				txtNroDocIdentidad.getText(),// 11
				txtNombresRazonSocial.getText(),  // 12
				txtMtoValFactExpo.getText(),// 13
				txtMtoBIGravada.getText(),// 14
				txtMtoDsctoBI.getText(), // 15
				txtMtoIGV.getText(),// 16
				txtMtoDsctoIGV.getText(),// 17
				txtMtoExonerado.getText(),// 18
				txtMtoInafecto.getText(),// 19
				txtMtoISC.getText(),// 20
				txtMtoBIIvap.getText(), // 21
				txtMtoIvap.getText(),// 22
				txtMtoIcbp.getText(),// 23
				txtMtoOtrosTrib.getText(),// 24
				txtMtoTotalCP.getText(),// 25
				codMoneda,// 26
				txtMtoTipoCambio.getText(),// 27
				null, // 28
				fecEmisionDocMod, //29
				cboTipoCPModificado.getValue().getValor(),// 30
				txtSerieCPModificado.getText(),// 31
				txtNroCPModificado.getText(),// 32
				txtCodIdProyecto.getText(),// 33
				txtTipoNota.getText(),// 34
				txtCodEstadoComprobante.getText(),// 35
				txtMtoFobEmbarcado.getText(),// 36
				txtValorOPGratuitas.getText(), // 37
				codOperacion,// 38
				txtDAMCP.getText(),// 39
				txtCLU.getText(),  // 40
				txtCarSunat.getText(), // 41
				txtNombresRazonSocial.getText(),// 42
				"1" );
		return itemRVIEIncluidos;
	}

	/**
	 * Returns the note-reason list, or an empty list when the facade throws.
	 */
	public List<ComboItem> obtenerTipoMotivoNota() {

		List<ComboItem> listaItems =  new ArrayList<>();
		try {

			listaItems  =  generalFacade.listarTipoMotivoNota();

		} catch (Exception e) {  
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO DOCUMENTO" + e);
		}
		return listaItems;
	}

	/**
	 * Fills a combo with a "Seleccione" placeholder (value "") followed by each item whose value
	 * is not contained in excluido, then selects indexSelect. With excluido "" only items with an
	 * empty value are dropped, because "".contains(x) holds only when x is empty.
	 */
	private static void poblarComboBox(ComboBox<ComboItem> combobox,List<ComboItem> items, int indexSelect, String excluido) {
		List<ComboItem> items2 = new ArrayList<>();
		for (ComboItem comboItem : items) {
			if(!excluido.contains(comboItem.getValor())) {
				items2.add(comboItem);
			}
		}
		
		combobox.getItems().clear();
		combobox.setConverter(new ComboItemConverter());
		combobox.getItems().add(new ComboItem("", "Seleccione"));
		combobox.getItems().addAll(items2);
		combobox.getSelectionModel().select(indexSelect);

	}

	/**
	 * Loads voucher types, prefixes each description with its code (code "01" and description "X"
	 * become "01 - X"), and drops the listed codes. If the facade throws, the error is logged and
	 * the list filtered so far is returned.
	 */
	private List<ComboItem> obtenerListaTipoDocumento() {

		List<ComboItem> listaItems =  new ArrayList<>();
		List<ComboItem> listaFiltro =  new ArrayList<>();
		try {

			// Substring test on this pipe-separated list; for example, "50" is excluded.
			String excluidos = "19|23|25|29|50|52|53|64|";
			listaItems  =  generalFacade.listarTipoDocumentoComprobante();
			listaItems.forEach(obj  -> obj.setDescripcion(obj.getValor().concat(" - ").
					concat(obj.getDescripcion())));
			
			for (ComboItem comboItem : listaItems) {
				if(!excluidos.contains(comboItem.getValor())) {
					listaFiltro.add(comboItem);
				}
			}
			

		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO DOCUMENTO" + e);
		}

		return listaFiltro;
	}

	/**
	 * Like the other loaders, it returns an empty list when the facade throws, which leaves the
	 * combo with only its placeholder.
	 */
	private List<ComboItem> obtenerListaTipoDocumentoIdentidad() {

		List<ComboItem> listaItems =  new ArrayList<>();
		try {

			listaItems  =  generalFacade.listarTipoDocumentoIdentidad();
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO DOCUMENTO" + e);
		}
		return listaItems; 
	}

	private List<ComboItem> obtenerListaCodigoMoneda() {

		List<ComboItem> listaItems =  new ArrayList<>();
		try {

			listaItems  =  generalFacade.listarCodigoMoneda();
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO DOCUMENTO" + e);
		}
		return listaItems; 
	}

	private List<ComboItem> obtenerListaTipoOperacion() {

		List<ComboItem> listaItems =  new ArrayList<>();
		try {

			listaItems  =  generalFacade.listarTipoOperacion();
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO OPERACION" + e);
		}
		return listaItems; 
	}

	/**
	 * Runs the field checks in screen order and stops at the first failure. It shows the field
	 * title plus the error text and focuses the field whose code matches errorFocusRegistro. The
	 * leading 1, 1 arguments are the same for every call.
	 */
	private boolean isValidoForm() {

		String error = "";

		List<ValidacionErrores.DetalleValidaciones>  listErrores =  new ArrayList<>();

		String tipoCP =  cboTipoCpDoc.getValue().getValor();
		String fechaemi = Utilitario.obtenerFecha(this.dtFechaEmision) == null ? null : Utilitario.obtenerFecha(this.dtFechaEmision).substring(0, 10);
		String fechaVen = Utilitario.obtenerFecha(this.dtFechaVctoPago) == null ? null: Utilitario.obtenerFecha(this.dtFechaVctoPago).substring(0, 10);
		String tipoDocIdentidad = cboTipoDocIdentidad.getValue().getValor();
		String tipoCPMod = cboTipoCPModificado.getValue().getValor();
		String valFacExpString = txtMtoValFactExpo.getText().trim();
		String valTotalCPString = txtMtoTotalCP.getText().trim();
		String nroFinal = txtNroRangoFinal.getText().trim();
		String numDocIdentidad = txtNroDocIdentidad.getText().trim();
		String razonSocial = txtNombresRazonSocial.getText().trim();

		// The modified-document date is passed as a string, empty when unset, and, for the amount
		// checks, as a list that stays empty when the date is unset.
		String fechaEmisionModStr =  Utilitario.obtenerFecha(this.dtFecEmisionDocMod) == null ? "" : Utilitario.obtenerFecha(this.dtFecEmisionDocMod).substring(0, 10);
		List<String> fechaEmisionMod = new ArrayList<>();
		if(!fechaEmisionModStr.isEmpty()) {
			fechaEmisionMod.add(fechaEmisionModStr);
		}
		
		// Each check receives listErrores as well, but only the returned string decides the
		// outcome here.
		error = ValidacionDataArchivoPlano.validaFechaEmision(1, 1, fechaemi, tipoCP, listErrores );
		if(error != "") {
			ValidacionesCP.mostrarError("Fecha de Emisión:\n" + error,dtFechaEmision.getScene());
			errorFocusRegistro("5");
			return false;
		}
		
		error = ValidacionDataArchivoPlano.validaFechaVencimiento(1, 1, fechaVen, tipoCP, listErrores );
		if(error != "") {
			ValidacionesCP.mostrarError("Fecha Vcto/Pago:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("6");
			return false;
		}
		
		error = ValidacionDataArchivoPlano.validaTipoComprobante(1, 1, cboTipoCpDoc.getValue().getValor(), true, listErrores );
		if(error != "") {
			ValidacionesCP.mostrarError("Tipo CP / DOC:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("7");
			return false;
		}
		
		error = ValidacionDataArchivoPlano.validaNumSerie(1, 1, txtSerieCDP.getText(), tipoCP, true, listErrores );
		if(error != "") {
			ValidacionesCP.mostrarError("Serie del CDP:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("8");
			return false;
		}
		
		error = ValidacionDataArchivoPlano.validaNumCP(1, 1, txtNroCpDoc.getText(), tipoCP , txtSerieCDP.getText(), true, listErrores );
		if(error != "") {
			ValidacionesCP.mostrarError("Nro CP o Doc Nro inicial (Rango):\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("9");
			return false;
		}
		
		error = ValidacionDataArchivoPlano.validaNroFinal(1, 1, txtNroRangoFinal.getText(), tipoCP, true, txtMtoTotalCP.getText(), listErrores );
		if(error != "") {
			ValidacionesCP.mostrarError("Nro Final (Rango):\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("10");
			return false;
		}
		
		// Runs after the type, series and number checks so the CAR is built only from values that
		// passed them; guardar then uses it for the duplicate lookup.
		generarCAR();
		
		error = ValidacionDataArchivoPlano.validaTipoDocIdentidad(1, 1, tipoDocIdentidad, tipoCP , tipoCPMod, valFacExpString  , valTotalCPString, nroFinal, true, listErrores );
		if(error != "") {
			ValidacionesCP.mostrarError("Tipo Doc Identidad:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("11");
			return false;
		}
		
		error = ValidacionDataArchivoPlano.validaNumDocIdentidad(1, 1, numDocIdentidad, tipoDocIdentidad, tipoCP, true, listErrores );
		if(error != "") {
			ValidacionesCP.mostrarError("Nro Doc Identidad:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("12");
			return false;
		}
		
		error = ValidacionDataArchivoPlano.validaRazonSocialCliente(1, 1, razonSocial, tipoDocIdentidad, tipoCP, true, listErrores );
		if(error != "") {
			ValidacionesCP.mostrarError("Apellidos Nombres / Razón Social:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("13");
			return false;
		}
		
		error = ValidacionDataArchivoPlano.validaValorFacturadoExportacion(1, 1, valFacExpString, tipoCP, listErrores );
		if(error != "") {
			ValidacionesCP.mostrarError("Valor Facturado exportación:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("14");
			return false;
		}
		
		error = ValidacionDataArchivoPlano.validaValorBIGravada(1, 1, txtMtoBIGravada.getText().trim(), tipoCP, fechaEmisionMod, listErrores );
		if(error != "") {
			ValidacionesCP.mostrarError("BI Gravada:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("15");
			return false;
		}
		
		error = ValidacionDataArchivoPlano.validaValorDsctoBI(1, 1, txtMtoDsctoBI.getText().trim(), tipoCP, fechaEmisionMod, listErrores );
		if(error != "") {
			ValidacionesCP.mostrarError("Dscto BI:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("16");
			return false;
		}
		
		error = ValidacionDataArchivoPlano.validaValorIGVIPM(1, 1, txtMtoIGV.getText().trim(), tipoCP, fechaEmisionMod, listErrores );
		if(error != "") {
			ValidacionesCP.mostrarError("IGV / IPM:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("17");
			return false;
		}
		
		error = ValidacionDataArchivoPlano.validaValorDsctoIGVIPM(1, 1, txtMtoDsctoIGV.getText().trim(), tipoCP, fechaEmisionMod, listErrores );
		if(error != "") {
			ValidacionesCP.mostrarError("Dscto IGV / IPM:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("18");
			return false;
		}
		
		error = ValidacionDataArchivoPlano.validaValorMtoExonerado(1, 1, txtMtoExonerado.getText().trim(), tipoCP, listErrores );
		if(error != "") {
			ValidacionesCP.mostrarError("Mto Exonerado:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("19");
			return false;
		}
		
		error = ValidacionDataArchivoPlano.validaValorMtoInafecto(1, 1, txtMtoInafecto.getText().trim(), tipoCP, listErrores );
		if(error != "") {
			ValidacionesCP.mostrarError("Mto Inafecto:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("20");
			return false;
		}
		
		error = ValidacionDataArchivoPlano.validaValorISC(1, 1, txtMtoISC.getText().trim(), tipoCP, listErrores );
		if(error != "") {
			ValidacionesCP.mostrarError("ISC:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("21");
			return false;
		}
		
		error = ValidacionDataArchivoPlano.validaValorBIGravIVAP(1, 1, txtMtoBIIvap.getText().trim(), tipoCP, listErrores );
		if(error != "") {
			ValidacionesCP.mostrarError("BI Grav IVAP:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("22");
			return false;
		}
		
		error = ValidacionDataArchivoPlano.validaValorIVAP(1, 1, txtMtoIvap.getText().trim(), tipoCP, listErrores );
		if(error != "") {
			ValidacionesCP.mostrarError("IVAP:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("23");
			return false;
		}
		
		error = ValidacionDataArchivoPlano.validaValorICBPER(1, 1, txtMtoIcbp.getText().trim(), tipoCP, listErrores );
		if(error != "") {
			ValidacionesCP.mostrarError("ICBPER:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("24");
			return false;
		}
		
		error = ValidacionDataArchivoPlano.validaValorOtrosTributos(1, 1, txtMtoOtrosTrib.getText().trim(), tipoCP, listErrores );
		if(error != "") {
			ValidacionesCP.mostrarError("Otros tributos:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("25");
			return false;
		}
		
		error = ValidacionDataArchivoPlano.validaValorTotalCP(1, 1, txtMtoTotalCP.getText().trim(), tipoCP, listErrores );
		if(error != "") {
			ValidacionesCP.mostrarError("Total CP:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("26");
			return false;
		}
		
		// Currency is checked before the exchange rate, and the exchange-rate check also receives
		// the currency value.
		error = ValidacionDataArchivoPlano.validaMoneda(1, 1, cboCodMoneda.getValue().getValor(), listErrores );
		if(error != "") {
			ValidacionesCP.mostrarError("Moneda:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("27");
			return false;
		}
		
		error = ValidacionDataArchivoPlano.validaTipoCambio(1, 1, txtMtoTipoCambio.getText().trim(), cboCodMoneda.getValue().getValor(), listErrores );
		if(error != "") {
			ValidacionesCP.mostrarError("Tipo cambio:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("28");
			return false;
		}
		
		// Checked against the emission date and the voucher type.
		error = ValidacionDataArchivoPlano.validaFechaEmisionMod(1, 1, fechaEmisionModStr, fechaemi, cboTipoCpDoc.getValue().getValor(), listErrores);
		if(error != "") {
			ValidacionesCP.mostrarError("Fecha Emisión Doc Modificado:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("29");
			return false;
		}
		
		error = ValidacionDataArchivoPlano.validaTipoCpMod(1, 1, tipoCPMod, tipoCP, listErrores);
		if(error != "") {
			ValidacionesCP.mostrarError("Tipo CP Modificado:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("30");
			return false;
		}
		
		error = ValidacionDataArchivoPlano.validaNumSerieMod(1, 1, txtSerieCPModificado.getText().trim(), tipoCP, tipoCPMod, true, listErrores);
		if(error != "") {
			ValidacionesCP.mostrarError("Serie CP Modificado:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("31");
			return false;
		}
		
		error = ValidacionDataArchivoPlano.validaNumCPMod(1, 1, txtNroCPModificado.getText().trim(), tipoCP, tipoCPMod, txtSerieCPModificado.getText().trim(), listErrores);
		if(error != "") {
			ValidacionesCP.mostrarError("Nro CP Modificado:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("32");
			return false;
		}
		
		error = ValidacionDataArchivoPlano.validaIdProyecto(1, 1, txtCodIdProyecto.getText().trim(), listErrores);
		if(error != "") {
			ValidacionesCP.mostrarError("ID Proyecto:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("33");
			return false;
		}
		
		error = ValidacionDataArchivoPlano.validaCLU(1, 1, txtCLU.getText().trim(), listErrores);
		if(error != "") {
			ValidacionesCP.mostrarError("CLU:\n" + error,dtFechaVctoPago.getScene());
			errorFocusRegistro("34");
			return false;
		}

		// Reached only when every check returned an empty error.
		return true;
	}

	/**
	 * Maps a field code to the control to focus. Codes 5 to 34 follow the order of isValidoForm,
	 * and codes 1 to 4 cover the header fields. Any other code leaves focus unchanged.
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
	 * Maps an identity document code to its slot in LISTA_DOC_IDENTIDAD. Digit codes keep their
	 * value, letters A to F map to 10 to 15, and any other code gives -1.
	 */
	int getCodigoEqTipoDocIden(String cod) {
		if("0".equals(cod)) return 0;
		if("1".equals(cod)) return 1;
		if("4".equals(cod)) return 4;
		if("6".equals(cod)) return 6;
		if("7".equals(cod)) return 7;
		if("A".equals(cod)) return 10;
		if("B".equals(cod)) return 11;
		if("C".equals(cod)) return 12;
		if("D".equals(cod)) return 13;
		if("E".equals(cod)) return 14;
		if("F".equals(cod)) return 15;
		
		return -1;
	}
	
	// Cada entrada: "longitud maxima;tipo de caracteres", indexada por el codigo del tipo de documento
	private void asignarValoresValidacion() {

		// Zero-prefixed indices are Java octal literals, equal to their decimal value only up to
		// 07, which is why 8 onward is written without the zero. For example, the entry
		// "20;ALFANUMERICO" makes the asignar methods build ^[a-zA-Z0-9]{0,20}$.
		LISTA_COMPROBANTES_SERIE[00] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[00] = "20;ALFANUMERICO";

		LISTA_COMPROBANTES_SERIE[01] = "4;NUMERICO";
		LISTA_COMPROBANTES_NUMCP[01] = "8;NUMERICO";

		LISTA_COMPROBANTES_SERIE[03] = "4;NUMERICO";
		LISTA_COMPROBANTES_NUMCP[03] = "8;NUMERICO";

		LISTA_COMPROBANTES_SERIE[04] = "4;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[04] = "8;NUMERICO";

		LISTA_COMPROBANTES_SERIE[05] = "1;NUMERICO";
		LISTA_COMPROBANTES_NUMCP[05] = "11;NUMERICO";

		LISTA_COMPROBANTES_SERIE[06] = "4;NUMERICO";
		LISTA_COMPROBANTES_NUMCP[06] = "8;NUMERICO";

		LISTA_COMPROBANTES_SERIE[07] = "4;NUMERICO";
		LISTA_COMPROBANTES_NUMCP[07] = "8;NUMERICO";

		LISTA_COMPROBANTES_SERIE[8] = "4;NUMERICO";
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

		LISTA_COMPROBANTES_SERIE[34] = "4;NUMERICO";
		LISTA_COMPROBANTES_NUMCP[34] = "7;NUMERICO"; 	

		LISTA_COMPROBANTES_SERIE[35] = "4;NUMERICO";
		LISTA_COMPROBANTES_NUMCP[35] = "7;NUMERICO"; 	

		LISTA_COMPROBANTES_SERIE[36] = "4;NUMERICO";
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
		
		// Slots follow getCodigoEqTipoDocIden: 0 to 7 for digit codes and 10 to 15 for the letters
		// A to F.
		LISTA_DOC_IDENTIDAD[0]  = "15;ALFANUMERICO";
		LISTA_DOC_IDENTIDAD[1]  = "8;NUMERICO";
		LISTA_DOC_IDENTIDAD[4]  = "12;ALFANUMERICO";
		LISTA_DOC_IDENTIDAD[6]  = "11;NUMERICO";
		LISTA_DOC_IDENTIDAD[7]  = "12;ALFANUMERICO";
		LISTA_DOC_IDENTIDAD[10] = "15;NUMERICO";
		LISTA_DOC_IDENTIDAD[11] = "15;ALFANUMERICO";
		LISTA_DOC_IDENTIDAD[12] = "15;ALFANUMERICO";
		LISTA_DOC_IDENTIDAD[13] = "15;ALFANUMERICO";
		LISTA_DOC_IDENTIDAD[14] = "15;ALFANUMERICO";
		LISTA_DOC_IDENTIDAD[15] = "15;ALFANUMERICO";

	}

}
