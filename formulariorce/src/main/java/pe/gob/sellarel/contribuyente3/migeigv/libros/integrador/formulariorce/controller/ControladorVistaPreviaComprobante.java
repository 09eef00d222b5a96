/*
 * Fills a read-only JavaFX preview form from one record, taken either from a proposal list or from
 * a preliminary list. On initialize the controller registers itself with a shared dispatcher and
 * wires the two panel buttons and the close label. A caller then calls one of the two iniciar
 * methods. Each one expands the detail panel, fills the five combos from GeneralFacade, and copies
 * the record into the controls through cargarDatos or cargarDatosPreliminar. Combos and date
 * pickers are kept read-only by closing their popups as soon as they open. Each load step catches
 * and logs its own exceptions, so a failure leaves the form partly filled instead of propagating.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItemConverter;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorVistaPreviaComprobante extends ControladorFormularioMIGE_RCE {
	private static final Logger LOGGER = Logger.getLogger(ControladorVistaPreviaComprobante.class);
	/**
	 * Shared dispatcher singleton through which other code reaches this controller; see
	 * initialize.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	/**
	 * Source of the catalog lists that llenarCombos loads into the combos.
	 */
	private GeneralFacade generalFacade = GeneralFacade.getInstance();

	@FXML private Button btnComprobante,btnCamposLibres;
	@FXML private TextField txtRuc,txtRazonSocial,txtPeriodo,txtCarSunat,txtSerieCP,txtAnio,txtNroInicial,txtNroFinal,txtNroDocIdentidad,txtNombresRazonSocial,txtBaseImpDestGrav,
							txtValorAdqNroGrav,txtTipoCambio,txtMarcaOpeSujDetrac,txtIGVDestGrav,txtISC,txtIdProyOp,txtTipoNotaCredDeb,txtBaseImpDestGravNoGrav,txtICBPER,
							txtPorcPar,txtEstadoCompPago,txtIGVDestGravNoGrav,txtOtrosTribCargDesc,txtSerieCPMod,txtImpMatBenLey,txtIncons,
							txtBaseImpDestNoGrav,txtTotalCP,txtCarOrigIndExcInc,txtIGVDestNoGrav,txtNroCPMod;
	@FXML private DatePicker dpFecEmision,dpFecVctoPago,dpFecEmisionMod;
	/**
	 * Thirty-nine free-field boxes shown in the vbOtrosCP panel, plus txtMoneda, which gets
	 * Utilitario.addTextLimiterEntero with a limit of 3 on every load.
	 */
	@FXML private TextField txtCLU1,txtCLU2,txtCLU3,txtCLU4,txtCLU5,txtCLU6,txtCLU7,txtCLU8,txtCLU9,txtCLU10,txtCLU11,txtCLU12,txtCLU13,txtCLU14,txtCLU15,txtCLU16,txtCLU17,txtCLU18,txtCLU19,txtCLU20,
						txtCLU21,txtCLU22,txtCLU23,txtCLU24,txtCLU25,txtCLU26,txtCLU27,txtCLU28,txtCLU29,txtCLU30,txtCLU31,txtCLU32,txtCLU33,txtCLU34,txtCLU35,txtCLU36,txtCLU37,txtCLU38,txtCLU39,
						txtMoneda;
	
	@FXML private Label lblMonedaMsj;
	/**
	 * After poblarComboBox, each combo holds a placeholder at index 0 followed by the catalog
	 * items.
	 */
	@FXML private ComboBox<ComboItem> cbTipoCP,cbTipoCPMod,cbTipoDocIdentidad,cbCodDAM,cbClasif;
	/**
	 * vbDetalleCP and vbOtrosCP are the two panels switched by the buttons; after either toggle
	 * runs, only one of them is expanded.
	 */
	@FXML private VBox vbOtrosCP,vbDetalleCP,vbMoneda;
	@FXML private HBox hbButton;
	@FXML private Label lblCerrar;
	/**
	 * Used to close the stage when lblCerrar is clicked.
	 */
	private OpenModal openM = new OpenModal();
	public String clase;
	
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Only the first instance to initialize registers. A later instance leaves the earlier
		// registration in place, so callers going through the dispatcher keep reaching the first
		// one.
		if(controllers.getControladorVistaPreviaComprobante() == null) {
			controllers.setControladorVistaPreviaComprobante(this);
		}
		
		// The two buttons act as tabs: each expands its own panel and collapses the other.
		btnCamposLibres.setOnAction(event->showHideMostrarCamposLibres()); 
		btnComprobante.setOnAction(event->showHideMostrarComprobante());
		lblCerrar.setOnMouseClicked(event->openM.closeStage(event));
		// These handlers are installed once here and stay on the controls for the life of the
		// view.
		disableComboBox();
		disableDatepicker();
	}

	/**
	 * Makes the combos read-only without disabling them. Each popup is hidden from its own onShown
	 * handler, so the list closes right after it opens and no item can be picked from it.
	 */
	public void disableComboBox() {
		cbTipoCP.setOnShown(event -> cbTipoCP.hide());
		cbTipoCPMod.setOnShown(event -> cbTipoCPMod.hide());
		cbTipoDocIdentidad.setOnShown(event -> cbTipoDocIdentidad.hide());
		cbCodDAM.setOnShown(event -> cbCodDAM.hide());
		cbClasif.setOnShown(event -> cbClasif.hide());
	}
	
	/**
	 * Same technique as disableComboBox: the calendar popup closes as soon as it opens, so no date
	 * can be picked from it.
	 */
	public void disableDatepicker() {
		dpFecEmision.setOnShown(event -> dpFecEmision.hide());
		dpFecVctoPago.setOnShown(event -> dpFecVctoPago.hide());
		dpFecEmisionMod.setOnShown(event -> dpFecEmisionMod.hide());
	}
	
	/**
	 * Entry point for a proposal-list record; it must only be called after FXML loading has
	 * injected the controls.
	 */
	public void iniciarVistaPreviaComprobante(ListaPropuestaResponse.Registro data){
		try {
			cargarDatosDefault(data);
		}catch(Exception e) {
			// Only the exception message goes to log4j and the stack trace goes to standard error.
			// Every catch in this class follows this pattern except the two list loaders.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Same as iniciarVistaPreviaComprobante, but for a preliminary-list record.
	 */
	public void iniciarVistaPreviaComprobantePreliminar(ListaPreliminarResponse.ComprobantesLibrosCompras data){
		try {
			cargarDatosDefaultPreliminar(data);
		}catch(Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Order matters here: llenarCombos must run before cargarDatos, because cargarDatos selects
	 * combo values by looking up codes in the combos' current items. Run the other way round, the
	 * lookups would search empty lists.
	 */
	@SuppressWarnings("static-access")
	private void cargarDatosDefault(ListaPropuestaResponse.Registro data) {
		try {
			// Opens on the detail panel even if the free-field panel was showing for an earlier
			// record.
			showHideMostrarComprobante();
			Utilitario.addTextLimiterEntero(txtMoneda, 3, false);
			// Repopulating clears each combo and selects the placeholder, so codes from a previous
			// record are discarded before the new record's codes are applied.
			llenarCombos();
			cargarDatos(data);
		}catch(Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Same sequence as cargarDatosDefault, ending in cargarDatosPreliminar.
	 */
	@SuppressWarnings("static-access")
	private void cargarDatosDefaultPreliminar(ListaPreliminarResponse.ComprobantesLibrosCompras data) {
		try {
			showHideMostrarComprobante();
			Utilitario.addTextLimiterEntero(txtMoneda, 3, false);
			llenarCombos();
			cargarDatosPreliminar(data);
		}catch(Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * All five calls share one try block. If listarTipoDocumentoIdentidad throws, for example,
	 * none of the later combos are filled. The two list loaders catch their own errors, so a
	 * failure inside them does not stop the sequence.
	 */
	public void llenarCombos()  {
		try{
			poblarComboBox(cbTipoDocIdentidad, generalFacade.listarTipoDocumentoIdentidad(), 0);
			poblarComboBox(cbTipoCP, obtenerListaTipoCP(), 0);
			// A separate obtenerListaTipoCP call from the one above, so each voucher-type combo is
			// filled from its own call's result.
			poblarComboBox(cbTipoCPMod, obtenerListaTipoCP(), 0);
			poblarComboBox(cbClasif, obtenerListaClasifBssSss(), 0);
			poblarComboBox(cbCodDAM, generalFacade.listarAduanas(), 0);
		}catch(Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Rebuilds a combo from scratch. It clears the old items, installs ComboItemConverter for the
	 * display text, inserts a placeholder with an empty value and the text Seleccionar, appends
	 * the catalog items, and selects indexSelect. Catalog item k therefore lands at index k+1, and
	 * indexSelect 0 selects the placeholder.
	 */
	public static void poblarComboBox(ComboBox<ComboItem> combobox, List<ComboItem> items, int indexSelect) {
		combobox.getItems().clear();
		combobox.setConverter(new ComboItemConverter());
		combobox.getItems().add(new ComboItem("", "Seleccionar"));
		combobox.getItems().addAll(items);
		combobox.getSelectionModel().select(indexSelect);
	}
	
	/**
	 * Copies a proposal record into the form after clearing it. The RUC, name and period come from
	 * Utilitario's user bean and period, not from the record. Everything runs in one try block, so
	 * the first exception stops the copy and later fields keep their cleared state. A null amounts
	 * object or a non-numeric amount string is enough to cause this.
	 */
	public void cargarDatos(ListaPropuestaResponse.Registro data) {
		try {
			limpiarData();
			txtRuc.setText(Utilitario.obtenerUsuarioBean().getNumRUC());
			txtRazonSocial.setText(Utilitario.obtenerUsuarioBean().getNombreCompleto());
			txtPeriodo.setText(Utilitario.obtenerPeriodo());
			txtCarSunat.setText(Utilitario.devolverVacio(data.getCodCar()));
			// A null date sets the picker to no value.
			dpFecEmision.setValue(data.getFecEmision()==null?null:data.getFecEmision());
			dpFecVctoPago.setValue(data.getFecVencPag()==null?null:data.getFecVencPag());
			// Selects whatever Utilitario.obtenerItemSeleccionable returns from this combo's
			// current items for the record's code.
			cbTipoCP.getSelectionModel().select(Utilitario.obtenerItemSeleccionable(cbTipoCP.getItems(), data.getCodTipoCDP()));
			txtSerieCP.setText(Utilitario.devolverVacio(data.getNumSerieCDP()));
			txtAnio.setText(Utilitario.devolverVacio(data.getAnnCDP()));
			txtNroInicial.setText(Utilitario.devolverVacio(data.getNumCDP()));
			txtNroFinal.setText(Utilitario.devolverVacio(data.getNumCDPRangoFinal()));
			cbTipoDocIdentidad.getSelectionModel().select(Utilitario.obtenerItemSeleccionable(cbTipoDocIdentidad.getItems(), data.getCodTipoDocIdentidadProveedor()));
			txtNroDocIdentidad.setText(Utilitario.devolverVacio(data.getNumDocIdentidadProveedor()));
			txtNombresRazonSocial.setText(Utilitario.devolverVacio(data.getNomRazonSocialProveedor()));
			// Every monetary field is formatted this way. A non-empty toString is parsed as a
			// Double, formatted to two decimals in the default locale, and then any comma becomes
			// a space. For 1234.5 this gives 1234.50 in a point-decimal locale; in a comma-decimal
			// locale 1234,50 becomes 1234 50. An empty string gives an empty field, while a null
			// amount or non-numeric text throws and ends the load here.
			txtBaseImpDestGrav.setText((!data.getMontos().getMtoBIGravadaDG().toString().isEmpty() ? String.format("%.2f",new Double(data.getMontos().getMtoBIGravadaDG().toString())).replace(",", " ") : ""));
			txtIGVDestGrav.setText((!data.getMontos().getMtoIgvIpmDG().toString().isEmpty()?String.format("%.2f", new Double(data.getMontos().getMtoIgvIpmDG().toString())).replace(",", " ") : ""));
			txtBaseImpDestGravNoGrav.setText(!data.getMontos().getMtoBIGravadaDGNG().toString().isEmpty() ? String.format("%.2f",new Double(data.getMontos().getMtoBIGravadaDGNG().toString())).replace(",", " ") : "");
			txtIGVDestGravNoGrav.setText(!data.getMontos().getMtoIgvIpmDGNG().toString().isEmpty()?String.format("%.2f", new Double(data.getMontos().getMtoIgvIpmDGNG().toString())).replace(",", " ") : "");
			txtBaseImpDestNoGrav.setText(!data.getMontos().getMtoBIGravadaDNG().toString().isEmpty()? String.format("%.2f",new Double(data.getMontos().getMtoBIGravadaDNG().toString())).replace(",", " ") : "");
			txtIGVDestNoGrav.setText(!data.getMontos().getMtoIgvIpmDNG().toString().isEmpty()?String.format("%.2f",new Double(data.getMontos().getMtoIgvIpmDNG().toString())).replace(",", " ") : "");
			txtValorAdqNroGrav.setText(!data.getMontos().getMtoValorAdqNG().toString().isEmpty() ? String.format("%.2f",new Double(data.getMontos().getMtoValorAdqNG().toString())).replace(",", " ") : "");
			txtISC.setText(!data.getMontos().getMtoISC().toString().isEmpty()?String.format("%.2f",new Double(data.getMontos().getMtoISC().toString())).replace(",", " ") : "");
			txtICBPER.setText(!data.getMontos().getMtoIcbp().toString().isEmpty()?String.format("%.2f",new Double(data.getMontos().getMtoIcbp().toString())).replace(",", " ") : "");
			txtOtrosTribCargDesc.setText(!data.getMontos().getMtoOtrosTrib().toString().isEmpty()?String.format("%.2f",new Double(data.getMontos().getMtoOtrosTrib().toString())).replace(",", " ") : "");
			txtTotalCP.setText(!data.getMontos().getMtoTotalCp().toString().isEmpty()?String.format("%.2f",new Double(data.getMontos().getMtoTotalCp().toString())).replace(",", " ") : "");
			// The currency code is copied as it is, without formatting.
			txtMoneda.setText(data.getCodMoneda());
			
			// When the exchange-rate object is absent, the field keeps the empty value set by
			// limpiarData.
			if(data.getTipoCambio()!=null) {
				// Rates use three decimals, so a rate of 3.7 shows as 3.700 in a point-decimal
				// locale.
				txtTipoCambio.setText(data.getTipoCambio().getMtoTipoCambio()==null?"":Util.isNullorEmptyString(data.getTipoCambio().getMtoTipoCambio())?"":String.format("%.3f", new Double(data.getTipoCambio().getMtoTipoCambio().toString())).replace(",", " "));
			}
			
			// Only the first modified-document entry is shown. With no list or an empty list,
			// these four controls are not set here and keep what limpiarData left.
			if(data.getLisDocumentosMod()!=null && !data.getLisDocumentosMod().isEmpty()) {
				dpFecEmisionMod.setValue(data.getLisDocumentosMod().get(0).getFecEmisionMod()==null?null:data.getLisDocumentosMod().get(0).getFecEmisionMod());
				// The enclosing check guarantees that the list has a first entry at this point.
				cbTipoCPMod.getSelectionModel().select(Utilitario.obtenerItemSeleccionable(cbTipoCPMod.getItems(), data.getLisDocumentosMod()==null?null:data.getLisDocumentosMod().isEmpty()?null:data.getLisDocumentosMod().get(0).getCodTipoCDPMod()));
				txtSerieCPMod.setText(data.getLisDocumentosMod()==null?"":data.getLisDocumentosMod().isEmpty()?"":Utilitario.devolverVacio(data.getLisDocumentosMod().get(0).getNumSerieCDPMod()));
				txtNroCPMod.setText(data.getLisDocumentosMod()==null?"":data.getLisDocumentosMod().isEmpty()?"":Utilitario.devolverVacio(data.getLisDocumentosMod().get(0).getNumCDPMod()));
			}
			
			// These two lookups run whether or not there is a modified-document list.
			cbCodDAM.getSelectionModel().select(Utilitario.obtenerItemSeleccionable(cbCodDAM.getItems(), data.getCodDamOdsi()));
			cbClasif.getSelectionModel().select(Utilitario.obtenerItemSeleccionable(cbClasif.getItems(), data.getCodBbss()));
			txtIdProyOp.setText(Utilitario.devolverVacio(data.getIdProyectoOperadoresParticipes()));
			txtPorcPar.setText(Utilitario.devolverVacio(data.getPorParticipacion()));
			// The amount goes to devolverVacio directly here. cargarDatosPreliminar instead
			// null-checks it and passes its toString.
			txtImpMatBenLey.setText(Utilitario.devolverVacio(data.getMontos().getMtoIMB()));
			// A null include or exclude indicator yields an empty field.
			txtCarOrigIndExcInc.setText(Utilitario.devolverVacio(data.getIndIncluExcluCar()==null?null:data.getIndIncluExcluCar().toString()));
			txtMarcaOpeSujDetrac.setText(Utilitario.devolverVacio(data.getIndDetraccion()));
			txtTipoNotaCredDeb.setText(Utilitario.devolverVacio(data.getCodTipoMotivoNota()));
			txtEstadoCompPago.setText(Utilitario.devolverVacio(data.getCodEstadoComprobante()));
			// A null inconsistency count shows as 0, not as an empty field.
			txtIncons.setText(Utilitario.devolverVacio(data.getNumInconsistencias()==null?"0":data.getNumInconsistencias().toString()));
			
			// Free fields 1 to 39 map one-to-one onto txtCLU1 to txtCLU39. With no free-field
			// object, all 39 boxes stay cleared.
			if(data.getCamposLibres()!=null) {
				txtCLU1.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre1()));
				txtCLU2.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre2()));
				txtCLU3.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre3()));
				txtCLU4.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre4()));
				txtCLU5.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre5()));
				txtCLU6.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre6()));
				txtCLU7.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre7()));
				txtCLU8.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre8()));
				txtCLU9.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre9()));
				txtCLU10.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre10()));
				txtCLU11.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre11()));
				txtCLU12.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre12()));
				txtCLU13.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre13()));
				txtCLU14.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre14()));
				txtCLU15.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre15()));
				txtCLU16.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre16()));
				txtCLU17.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre17()));
				txtCLU18.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre18()));
				txtCLU19.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre19()));
				txtCLU20.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre20()));
				txtCLU21.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre21()));
				txtCLU22.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre22()));
				txtCLU23.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre23()));
				txtCLU24.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre24()));
				txtCLU25.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre25()));
				txtCLU26.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre26()));
				txtCLU27.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre27()));
				txtCLU28.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre28()));
				txtCLU29.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre29()));
				txtCLU30.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre30()));
				txtCLU31.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre31()));
				txtCLU32.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre32()));
				txtCLU33.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre33()));
				txtCLU34.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre34()));
				txtCLU35.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre35()));
				txtCLU36.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre36()));
				txtCLU37.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre37()));
				txtCLU38.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre38()));
				txtCLU39.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre39()));
			}
	
		}catch(Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Copies a preliminary record with the same mapping and amount formatting as cargarDatos, with
	 * three differences. limpiarData is not called first, so a control this method leaves unset
	 * keeps what it last showed. txtMarcaOpeSujDetrac and txtTipoNotaCredDeb are not set here. The
	 * modified-document controls are always assigned through null-safe expressions instead of a
	 * guarded block.
	 */
	public void cargarDatosPreliminar(ListaPreliminarResponse.ComprobantesLibrosCompras data) {
		try {
			
			// As in cargarDatos, the header values come from Utilitario rather than from the
			// record.
			txtRuc.setText(Utilitario.obtenerUsuarioBean().getNumRUC());
			txtRazonSocial.setText(Utilitario.obtenerUsuarioBean().getNombreCompleto());
			txtPeriodo.setText(Utilitario.obtenerPeriodo());
			txtCarSunat.setText(Utilitario.devolverVacio(data.getCodCar()));
			dpFecEmision.setValue(data.getFecEmision()==null?null:data.getFecEmision());
			dpFecVctoPago.setValue(data.getFecVencPag()==null?null:data.getFecVencPag());
			cbTipoCP.getSelectionModel().select(Utilitario.obtenerItemSeleccionable(cbTipoCP.getItems(), data.getCodTipoCDP()));
			txtSerieCP.setText(Utilitario.devolverVacio(data.getNumSerieCDP()));
			txtAnio.setText(Utilitario.devolverVacio(data.getAnnCP()));
			txtNroInicial.setText(Utilitario.devolverVacio(data.getNumCDP()));
			txtNroFinal.setText(Utilitario.devolverVacio(data.getNumCDPRangoFinal()));
			cbTipoDocIdentidad.getSelectionModel().select(Utilitario.obtenerItemSeleccionable(cbTipoDocIdentidad.getItems(), data.getCodTipoDocIdentidadProveedor()));
			txtNroDocIdentidad.setText(Utilitario.devolverVacio(data.getNumDocIdentidadProveedor()));
			txtNombresRazonSocial.setText(Utilitario.devolverVacio(data.getNomRazonSocialProveedor()));
			// Amounts are formatted exactly as in cargarDatos. A null amounts object throws here
			// and stops the rest of the load.
			txtBaseImpDestGrav.setText((!data.getMontos().getMtoBIGravadaDG().toString().isEmpty() ? String.format("%.2f",new Double(data.getMontos().getMtoBIGravadaDG().toString())).replace(",", " ") : ""));
			txtIGVDestGrav.setText((!data.getMontos().getMtoIgvIpmDG().toString().isEmpty()?String.format("%.2f", new Double(data.getMontos().getMtoIgvIpmDG().toString())).replace(",", " ") : ""));
			txtBaseImpDestGravNoGrav.setText(!data.getMontos().getMtoBIGravadaDGNG().toString().isEmpty() ? String.format("%.2f",new Double(data.getMontos().getMtoBIGravadaDGNG().toString())).replace(",", " ") : "");
			txtIGVDestGravNoGrav.setText(!data.getMontos().getMtoIgvIpmDGNG().toString().isEmpty()?String.format("%.2f", new Double(data.getMontos().getMtoIgvIpmDGNG().toString())).replace(",", " ") : "");
			txtBaseImpDestNoGrav.setText(!data.getMontos().getMtoBIGravadaDNG().toString().isEmpty()? String.format("%.2f",new Double(data.getMontos().getMtoBIGravadaDNG().toString())).replace(",", " ") : "");
			txtIGVDestNoGrav.setText(!data.getMontos().getMtoIgvIpmDNG().toString().isEmpty()?String.format("%.2f",new Double(data.getMontos().getMtoIgvIpmDNG().toString())).replace(",", " ") : "");
			txtValorAdqNroGrav.setText(!data.getMontos().getMtoValorAdqNG().toString().isEmpty() ? String.format("%.2f",new Double(data.getMontos().getMtoValorAdqNG().toString())).replace(",", " ") : "");
			txtISC.setText(!data.getMontos().getMtoISC().toString().isEmpty()?String.format("%.2f",new Double(data.getMontos().getMtoISC().toString())).replace(",", " ") : "");
			txtICBPER.setText(!data.getMontos().getMtoIcbp().toString().isEmpty()?String.format("%.2f",new Double(data.getMontos().getMtoIcbp().toString())).replace(",", " ") : "");
			txtOtrosTribCargDesc.setText(!data.getMontos().getMtoOtrosTrib().toString().isEmpty()?String.format("%.2f",new Double(data.getMontos().getMtoOtrosTrib().toString())).replace(",", " ") : "");
			txtTotalCP.setText(!data.getMontos().getMtoTotalCp().toString().isEmpty()?String.format("%.2f",new Double(data.getMontos().getMtoTotalCp().toString())).replace(",", " ") : "");
			txtMoneda.setText(data.getCodMoneda());
			// A missing exchange-rate object or rate gives an empty field.
			txtTipoCambio.setText(data.getTipoCambio()==null||data.getTipoCambio().getMtoTipoCambio()==null?"":Util.isNullorEmptyString(data.getTipoCambio().getMtoTipoCambio().toString())?"":String.format("%.3f", new Double(data.getTipoCambio().getMtoTipoCambio().toString())).replace(",", " "));
			// With no list or an empty list, the date becomes no value and the two text fields
			// become empty. The combo gets whatever obtenerItemSeleccionable returns for a null
			// code.
			dpFecEmisionMod.setValue(data.getLisDocumentosMod()==null||data.getLisDocumentosMod().isEmpty()?null:data.getLisDocumentosMod().get(0).getFecEmisionMod());
			cbTipoCPMod.getSelectionModel().select(Utilitario.obtenerItemSeleccionable(cbTipoCPMod.getItems(), data.getLisDocumentosMod()==null?null:data.getLisDocumentosMod().isEmpty()?null:data.getLisDocumentosMod().get(0).getCodTipoCDPMod()));
			txtSerieCPMod.setText(data.getLisDocumentosMod()==null?"":data.getLisDocumentosMod().isEmpty()?"":Utilitario.devolverVacio(data.getLisDocumentosMod().get(0).getNumSerieCDPMod()));
			cbCodDAM.getSelectionModel().select(Utilitario.obtenerItemSeleccionable(cbCodDAM.getItems(), data.getCodDamOdsi()));
			txtNroCPMod.setText(data.getLisDocumentosMod()==null?"":data.getLisDocumentosMod().isEmpty()?"":Utilitario.devolverVacio(data.getLisDocumentosMod().get(0).getNumCDPMod()));
			cbClasif.getSelectionModel().select(Utilitario.obtenerItemSeleccionable(cbClasif.getItems(), data.getCodBbss()));
			txtIdProyOp.setText(Utilitario.devolverVacio(data.getIdProyectoOperadoresParticipes()));
			txtPorcPar.setText(Utilitario.devolverVacio(data.getPorParticipacion()));
			// A null material-benefit amount yields an empty field.
			txtImpMatBenLey.setText(Utilitario.devolverVacio(data.getMontos().getMtoIMB()==null?null:data.getMontos().getMtoIMB().toString()));
			// As in cargarDatos, a null include or exclude indicator is handled here and yields
			// an empty field.
			txtCarOrigIndExcInc.setText(Utilitario.devolverVacio(data.getIndIncluExcluCar()==null?null:data.getIndIncluExcluCar().toString()));
			txtEstadoCompPago.setText(Utilitario.devolverVacio(data.getCodEstadoComprobante()));
			// A null count shows as 0, the same as in cargarDatos.
			txtIncons.setText(Utilitario.devolverVacio(data.getNumInconsistencias()==null?"0":data.getNumInconsistencias().toString()));
			
			// With no free-field object, the 39 boxes are left untouched rather than cleared.
			if(data.getCamposLibres()!=null) {
				txtCLU1.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre1()));
				txtCLU2.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre2()));
				txtCLU3.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre3()));
				txtCLU4.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre4()));
				txtCLU5.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre5()));
				txtCLU6.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre6()));
				txtCLU7.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre7()));
				txtCLU8.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre8()));
				txtCLU9.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre9()));
				txtCLU10.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre10()));
				txtCLU11.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre11()));
				txtCLU12.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre12()));
				txtCLU13.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre13()));
				txtCLU14.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre14()));
				txtCLU15.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre15()));
				txtCLU16.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre16()));
				txtCLU17.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre17()));
				txtCLU18.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre18()));
				txtCLU19.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre19()));
				txtCLU20.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre20()));
				txtCLU21.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre21()));
				txtCLU22.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre22()));
				txtCLU23.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre23()));
				txtCLU24.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre24()));
				txtCLU25.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre25()));
				txtCLU26.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre26()));
				txtCLU27.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre27()));
				txtCLU28.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre28()));
				txtCLU29.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre29()));
				txtCLU30.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre30()));
				txtCLU31.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre31()));
				txtCLU32.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre32()));
				txtCLU33.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre33()));
				txtCLU34.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre34()));
				txtCLU35.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre35()));
				txtCLU36.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre36()));
				txtCLU37.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre37()));
				txtCLU38.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre38()));
				txtCLU39.setText(Utilitario.devolverVacio(data.getCamposLibres().getDesCampoLibre39()));
			}
	
		}catch(Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}
	/**
	 * Returns the facade's voucher-type list, or an empty list when the facade throws. The failure
	 * is only logged, so the combo then holds just the placeholder.
	 */
	public List<ComboItem> obtenerListaTipoCP(){
		List<ComboItem> listaItems = new ArrayList<>();
		try {
			listaItems = generalFacade.listarTipoCP();
		}catch(Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO COMPROBANTE"+e);
		}
		return listaItems;
	}
	
	/**
	 * Prefixes each description with its value, so value 01 with description X becomes 01 - X. The
	 * facade's item objects are changed in place. If a concat throws partway through, the returned
	 * list is the facade's own list with only some items prefixed. If the facade call itself
	 * fails, the empty default is returned.
	 */
	public List<ComboItem> obtenerListaClasifBssSss(){
		List<ComboItem> listaItems = new ArrayList<>();
		try {
			listaItems = generalFacade.listaClasifBssSssv();
			listaItems.forEach(obj -> obj.setDescripcion(obj.getValor().concat(" - ").concat(obj.getDescripcion())));
		}catch(Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO COMPROBANTE"+e);
		}
		return listaItems;
	}
	
	/**
	 * Collapses only the free-field panel. A hidden JavaFX node still takes layout space while it
	 * is managed, so the min, pref and max heights are zeroed and the upward shift is undone.
	 */
	@SuppressWarnings("static-access")
	private void showHideOcultarCamposLibres(){
		if(vbOtrosCP.isVisible()) {
			vbOtrosCP.setVisible(false);
			vbOtrosCP.setMinHeight(0);
			vbOtrosCP.setPrefHeight(0);
			vbOtrosCP.setMaxHeight(0);
			vbOtrosCP.setTranslateY(0);
		}
	}
	
	/**
	 * Handler for the free-field button. It collapses the detail panel the same way, then expands
	 * the free-field panel to a fixed 461-pixel height shifted 15 pixels up. Restyling only
	 * happens when that panel was hidden, so pressing the button again changes nothing.
	 */
	@SuppressWarnings("static-access")
	private void showHideMostrarCamposLibres(){
		if(vbDetalleCP.isVisible()) {
			vbDetalleCP.setVisible(false);
			vbDetalleCP.setMinHeight(0);
			vbDetalleCP.setPrefHeight(0);
			vbDetalleCP.setMaxHeight(0);
			vbDetalleCP.setTranslateY(0);
		}
		if(!vbOtrosCP.isVisible()) {
			vbOtrosCP.setVisible(true);
			vbOtrosCP.setMinHeight(461);
			vbOtrosCP.setPrefHeight(461);
			vbOtrosCP.setMaxHeight(461);
			vbOtrosCP.setTranslateY(-15);
			// Clearing first drops any other style classes, so both buttons end up with exactly
			// the classes listed below. The primary class marks the active tab.
			btnCamposLibres.getStyleClass().clear();
			btnComprobante.getStyleClass().clear();
			btnCamposLibres.getStyleClass().addAll("btn","primary","bold");
			btnComprobante.getStyleClass().addAll("btn","bold");
		}
	}
	
	/**
	 * Mirror of showHideMostrarCamposLibres for the detail panel: a 351-pixel height, no vertical
	 * shift, and the primary class moves to btnComprobante. Both load sequences call it so each
	 * record opens on this panel.
	 */
	@SuppressWarnings("static-access")
	private void showHideMostrarComprobante(){
		if(vbOtrosCP.isVisible()) {
			vbOtrosCP.setVisible(false);
			vbOtrosCP.setMinHeight(0);
			vbOtrosCP.setPrefHeight(0);
			vbOtrosCP.setMaxHeight(0);
			vbOtrosCP.setTranslateY(0);
		}
		if(!vbDetalleCP.isVisible()) {
			vbDetalleCP.setVisible(true);
			vbDetalleCP.setMinHeight(351);
			vbDetalleCP.setPrefHeight(351);
			vbDetalleCP.setMaxHeight(351);
			vbDetalleCP.setTranslateY(0);
			btnCamposLibres.getStyleClass().clear();
			btnComprobante.getStyleClass().clear();
			btnCamposLibres.getStyleClass().addAll("btn","bold");
			btnComprobante.getStyleClass().addAll("btn","primary","bold");
		}
	}
	/**
	 * Resets the form before cargarDatos fills it. Text fields are emptied, and each combo returns
	 * to its first item, which after poblarComboBox is the Seleccionar placeholder. For date
	 * pickers only the editor text is cleared, and their value property is left as it is.
	 */
	public void limpiarData(){
	
	 txtRuc.clear();	 
	 txtRazonSocial.clear();
	 txtPeriodo.clear();
	 txtCarSunat.clear();
	 dpFecEmision.getEditor().clear();
	 dpFecVctoPago.getEditor().clear();
	 cbTipoCP.getSelectionModel().selectFirst();
	 txtSerieCP.clear();
	 txtAnio.clear();
	 txtNroInicial.clear();
	 txtNroFinal.clear();
	 cbTipoDocIdentidad.getSelectionModel().selectFirst();
	 txtNroDocIdentidad.clear();
	 txtNombresRazonSocial.clear();
	 txtBaseImpDestGrav.clear();
	 txtIGVDestGrav.clear();
	 txtBaseImpDestGravNoGrav.clear();
	 txtIGVDestGravNoGrav.clear();
	 txtBaseImpDestNoGrav.clear();
	 txtIGVDestNoGrav.clear();
	 txtValorAdqNroGrav.clear();
	 txtISC.clear();
	 txtICBPER.clear();
	 txtOtrosTribCargDesc.clear();
	 txtTotalCP.clear();
	 txtMoneda.clear();
	 txtTipoCambio.clear();
	 dpFecEmisionMod.getEditor().clear();
	 cbTipoCPMod.getSelectionModel().selectFirst();
	 txtSerieCPMod.clear();
	 cbCodDAM.getSelectionModel().selectFirst();
	 txtNroCPMod.clear();
	 cbClasif.getSelectionModel().selectFirst();
	 txtIdProyOp.clear();
	 txtPorcPar.clear();
	 txtImpMatBenLey.clear();
	 txtCarOrigIndExcInc.clear();
	 txtEstadoCompPago.clear();
	 txtIncons.clear();
	
	 // The free fields are cleared here, so a proposal record without a free-field object shows
	 // none of the previous record's values.
	 txtCLU1.clear();
	 txtCLU2.clear();
	 txtCLU3.clear();
	 txtCLU4.clear();
	 txtCLU5.clear();
	 txtCLU6.clear();
	 txtCLU7.clear();
	 txtCLU8.clear();
	 txtCLU9.clear();
	 txtCLU10.clear();
	 
	 txtCLU11.clear();
	 txtCLU12.clear();
	 txtCLU13.clear();
	 txtCLU14.clear();
	 txtCLU15.clear();
	 txtCLU16.clear();
	 txtCLU17.clear();
	 txtCLU18.clear();
	 txtCLU19.clear();
	 txtCLU20.clear();
	 
	 txtCLU21.clear();
	 txtCLU22.clear();
	 txtCLU23.clear();
	 txtCLU24.clear();
	 txtCLU25.clear();
	 txtCLU26.clear();
	 txtCLU27.clear();
	 txtCLU28.clear();
	 txtCLU29.clear();
	 txtCLU30.clear();
	 
	 txtCLU31.clear();
	 txtCLU32.clear();
	 txtCLU33.clear();
	 txtCLU34.clear();
	 txtCLU35.clear();
	 txtCLU36.clear();
	 txtCLU37.clear();
	 txtCLU38.clear();
	 txtCLU39.clear();
	}
	
}
