package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;

import org.apache.log4j.Logger;
import org.controlsfx.control.CheckComboBox;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.Datos621Response;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DatosFV621Facade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.HiloBanner;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PropuestaRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

/*
 * Controller for the RCE proposal tab. It covers the paginated proposal table, the
 * search filters, and the editable FV621 values (prorrata factor, reintegro and credit)
 * with their focus listeners.
 */
public class ControladorTabPropuestaRCE extends ControladorFormularioMIGE_RCE {
	private static final Logger LOGGER = Logger.getLogger(ControladorTabPropuestaRCE.class);
	public static String MENSAJE_NO_DESCARGA_PERSONALIZADA = "Estimado contribuyente, por favor, realice la descarga del archivo personalizado para continuar.";

	private DatosFV621Facade datosFV621Facade = DatosFV621Facade.getInstance();

	@FXML
	private TextField txtMontoDesde;

	@FXML
	private TextField txtMontoHasta;

	@FXML
	private TextField txtRucProveedor;

	@FXML
	private TextField txtSerie;

	@FXML
	private TextField txtNroCP;

	@FXML
	private TextField txtCarSunat;

	@FXML
	private TextField txtCoefPro;

	@FXML
	private TextField txtReintegro;

	@FXML
	private TextField txtCredito;

	@FXML
	private DatePicker fechaInicio;

	@FXML
	private DatePicker fechaFin;

	@FXML
	private ComboBox<ComboItem> cboTipoDocumento;

	@FXML
	private Button btnBuscar;

	@FXML
	private TableView<PropuestaRCEProperty> tvPropuestaRCE;

	@FXML
	public Label lblCantRegistros;

	@FXML
	public Label lbCarSunat;

	@FXML
	private Pagination paginador;

	@FXML
	private Button btnActualizar;

	private ObservableList<PropuestaRCEProperty> propuestaRCE = FXCollections.observableArrayList();

	private CheckComboBox<ComboItem> cboTipoInconsistencia;

	private int ROWS_PER_PAGINA = 10;

	private OpenModal openM = new OpenModal();

	private String factProrrataIni = "";
	private String valRCFIni = "";
	private String valCFEIni = "";

	public final ChangeListener<Boolean> ListenerTxtCredito = (obs, oldVal, newVal) -> _lambda$new$31(obs,
			oldVal, newVal);
	public final ChangeListener<Boolean> ListenerTxtReintegro = (obs, oldVal, newVal) -> _lambda$new$33(obs,
			oldVal, newVal);
	public final ChangeListener<Boolean> ListenerTxtProrrata = (obs, oldVal, newVal) -> _lambda$new$34(obs,
			oldVal, newVal);

	private void openAgregarTipoCambio(Event event, ListaPropuestaResponse.Registro data) {
		try {
			// The individual exchange-rate dialog depends on the accounting currency: PEN opens
			// the MN variant, and any other value opens the ME variant. Both receive "2" as the
			// second argument.
			if (ConstantesFormulario.CONTABILIDAD.equals("PEN")) {
				FXMLArchivo<ControladorTipoCambioIndividualMN> fxml = ContenedorVistasSire
						.INSTANCIA.getInterfazRCE(ControladorTipoCambioIndividualMN.class,
								RutasFormulario.PATH_AGREGAR_TIPO_CAMBIO_IND_MN);
				fxml.getController().iniciarTipoCambioIndivMNPropuesta(data, "2");
				OpenModal.open(event, fxml.getScene());
			} else {
				FXMLArchivo<ControladorTipoCambioIndividualME> fxml = ContenedorVistasSire
						.INSTANCIA.getInterfazRCE(ControladorTipoCambioIndividualME.class,
								RutasFormulario.PATH_AGREGAR_TIPO_CAMBIO_IND_ME);
				fxml.getController().iniciarTipoCambioIndivMEPropuesta(data, "2");
				OpenModal.open(event, fxml.getScene());
			}
		} catch (Exception ex) {
			LOGGER.error("ERROR OPEN VISTA PREVIA COMPROBANTE: " + ex);
		}
	}

	private void limpiarBusqueda() {
		try {
			txtMontoDesde.clear();
			txtMontoHasta.clear();
			fechaInicio.getEditor().clear();
			fechaInicio.setValue(null);
			fechaFin.getEditor().clear();
			fechaFin.setValue(null);
			txtRucProveedor.clear();
			cboTipoInconsistencia.getCheckModel().clearChecks();
			cboTipoDocumento.getSelectionModel().selectFirst();
			txtSerie.clear();
			txtNroCP.clear();
			txtCarSunat.clear();
			// The counter label is refreshed with the length of the now-cleared text, so it shows
			// the count for zero characters.
			Utilitario.contarLabelCarSunat(lbCarSunat, txtCarSunat.getText().length());
			// Search stays disabled after clearing, since every filter is now empty.
			btnBuscar.setDisable(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initPaginator(int paginaActual, int totalFilas) {
		final int filas = totalFilas;
		// With zero rows the start index is 0, not 1; otherwise the first row of page paginaActual
		// is paginaActual*10+1, e.g. page 2 shows from 21.
		final int inicio = totalFilas == 0 ? totalFilas : (paginaActual * ROWS_PER_PAGINA) + 1;
		final int acumulado = (paginaActual + 1) * ROWS_PER_PAGINA;
		// The end index is capped at the total, so 23 rows on page 2 show "21 al 23" instead of
		// "21 al 30".
		final int fin = acumulado <= totalFilas ? acumulado : totalFilas;
		// Pages round up, so 23 rows give 3 pages and 0 rows give 0 pages.
		final int totalPage = (int) (Math.ceil(filas * 1.0 / ROWS_PER_PAGINA));
		paginador.setPageCount(totalPage);
		paginador.setCurrentPageIndex(paginaActual);
		lblCantRegistros.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
		// With no rows the paginator is hidden, and the label reads "del 0 al 0 de un total de 0".
		if (filas > 0) {
			paginador.setVisible(true);
		} else {
			paginador.setVisible(false);
		}
	}

	private void filtroTablaPropuestaRCE(List<PropuestaRCEProperty> lista) {
		// An empty list is set before the new one, so the table never keeps showing the old items
		// while propuestaRCE is being replaced.
		tvPropuestaRCE.setItems(FXCollections.observableArrayList(new ArrayList<PropuestaRCEProperty>()));
		// propuestaRCE becomes a new list, so any reference held to the previous list no longer
		// reflects the table.
		propuestaRCE = FXCollections.observableArrayList();
		propuestaRCE.addAll(lista);
		tvPropuestaRCE.getItems().clear();
		tvPropuestaRCE.setItems(propuestaRCE);
		tvPropuestaRCE.refresh();
	}

	/**
	 * Obtiene los datos registrados desde FV621 para el formulario RCE
	 * 
	 */
	private void cargarDatosFV621() {
		final String numRuc = IntegradorDesktopApp.numRuc;
		final String perPeriodoTributario = ConstantesFormulario.PERIODO;
		try {
			// The fields are emptied first, so if the lookup throws they stay blank instead of
			// showing stale values.
			txtCoefPro.setText("");
			txtReintegro.setText("");
			txtCredito.setText("");
			Datos621Response data = datosFV621Facade.busqueda(numRuc, perPeriodoTributario);
			// The prorrata factor is shown with 4 decimals and the amounts with 2, rounding half
			// up, e.g. 0.12345 becomes 0.1235. A null value becomes an empty field.
			final String facProrroga = data.getRegistros().getFactProrrata() == null ? ""
					: new BigDecimal(data.getRegistros().getFactProrrata()).setScale(4, RoundingMode.HALF_UP)
							.toString();
			final String reintegro = data.getRegistros().getValorRCF() == null ? ""
					: new BigDecimal(data.getRegistros().getValorRCF()).setScale(2, RoundingMode.HALF_UP).toString();
			final String cfe = data.getRegistros().getValorCFE() == null ? ""
					: new BigDecimal(data.getRegistros().getValorCFE()).setScale(2, RoundingMode.HALF_UP).toString();
			txtCoefPro.setText(facProrroga);
			txtReintegro.setText(reintegro);
			txtCredito.setText(cfe);
			// se guarda la data inicial que se envió para comparar.
			factProrrataIni = facProrroga;
			valRCFIni = reintegro;
			valCFEIni = cfe;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
		}
	}

	/**
	 * Registra en el FV621 el valor de factorProrrata
	 * 
	 */
	private void registrarFacProrrata(String facProrrata) {
		final String numRuc = IntegradorDesktopApp.numRuc;
		final String perPeriodoTributario = ConstantesFormulario.PERIODO;
		try {
			// An empty or null entry is sent as "0", but then the field is left as typed. A
			// non-numeric entry throws NumberFormatException and the field goes back to the last
			// loaded value.
			BigDecimal mtoFacProrrata = Util.isNullorEmptyString(facProrrata) ? null
					: new BigDecimal(facProrrata).setScale(4, RoundingMode.HALF_UP);
			Datos621Response.Registros registro = Datos621Response.Registros.builder()
					.factProrrata(mtoFacProrrata == null ? "0" : mtoFacProrrata.toString()).build();
			Datos621Response datos = Datos621Response.builder().registros(registro).build();
			if (mtoFacProrrata != null)
				txtCoefPro.setText(mtoFacProrrata.toString());
			datosFV621Facade.registrarFactProrrata(numRuc, perPeriodoTributario, datos);
			// The focus listener is removed after a successful save, so a later focus change does
			// not register again unless the listener is added back.
			txtCoefPro.focusedProperty().removeListener(ListenerTxtProrrata);
		} catch (Exception e) {
			txtCoefPro.setText(factProrrataIni);
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Registra en el FV621 el valor de Reintegro
	 * 
	 */
	private void registrarValRCF(String valRcf) {
		final String numRuc = IntegradorDesktopApp.numRuc;
		final String perPeriodoTributario = ConstantesFormulario.PERIODO;
		try {
			BigDecimal mtoValRcf = Util.isNullorEmptyString(valRcf) ? null
					: new BigDecimal(valRcf).setScale(2, RoundingMode.HALF_UP);
			Datos621Response.Registros registro = Datos621Response.Registros.builder()
					.valorRCF(mtoValRcf == null ? "0" : mtoValRcf.toString()).build();
			Datos621Response datos = Datos621Response.builder().registros(registro).build();
			datosFV621Facade.registrarValorRCF(numRuc, perPeriodoTributario, datos);
			if (mtoValRcf != null)
				txtReintegro.setText(mtoValRcf.toString());
			// This confirmation appears only after the reintegro call returns without throwing.
			Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null,
					"Estimado contribuyente si ingresa información en este campo, debe también incluirla en la determinación del crédito fiscal en su DD.JJ mensual del IGV");
			// As with the prorrata field, the listener is removed only on success. After a failure
			// it stays attached, so the next focus change tries again.
			txtReintegro.focusedProperty().removeListener(ListenerTxtReintegro);
		} catch (Exception e) {
			txtReintegro.setText(valRCFIni);
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Registra en el FV621 el valor de credito
	 * 
	 */
	private void registrarValCFE(String valCfe) {
		final String numRuc = IntegradorDesktopApp.numRuc;
		final String perPeriodoTributario = ConstantesFormulario.PERIODO;
		try {
			BigDecimal mtoValCfe = Util.isNullorEmptyString(valCfe) ? null
					: new BigDecimal(valCfe).setScale(2, RoundingMode.HALF_UP);
			Datos621Response.Registros registro = Datos621Response.Registros.builder()
					.valorCFE(mtoValCfe == null ? "0" : mtoValCfe.toString()).build();
			Datos621Response datos = Datos621Response.builder().registros(registro).build();
			datosFV621Facade.registrarValorCFE(numRuc, perPeriodoTributario, datos);
			if (mtoValCfe != null)
				txtCredito.setText(mtoValCfe.toString());
			// The listener is removed only on success, so a failed credit save is retried on the
			// next focus change.
			txtCredito.focusedProperty().removeListener(ListenerTxtCredito);
		} catch (Exception e) {
			txtCredito.setText(valCFEIni);
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Limpia los datos de la tabla de propuesta
	 * 
	 * @throws Exception
	 */
	public void limpiarPropuesta() throws Exception {
		try {
			// Without a custom download the proposal is not cleared; an alert is shown and the
			// view switches to the RCE management information.
			if (!existeDescargaPersonalizada()) {
				Utilitario.mostrarMensajeAlerta(btnActualizar.getScene(), "MENSAJE DE ALERTA", null,
						MENSAJE_NO_DESCARGA_PERSONALIZADA);
				ControllerDispatcherService.getInstance().mostrarInformacionGestionRCE();
				return;
			}
			// An empty response is converted through the same path as real data, so the table, the
			// paginator and the label all reset to zero rows together.
			ListaPropuestaResponse response = ListaPropuestaResponse.builder().registros(new ArrayList<>()).build();
			List<PropuestaRCEProperty> lista = dataPropuestaRCE(response);
			initPaginator(0, lista.size());
			filtroTablaPropuestaRCE(lista);
		} catch (ExceptionSIRE e) {
			LOGGER.error(e.getCod());
		}
	}

	public void inicializarHilo() {
		getHiloBanner().inicializarHilo();
	}

	private HiloBanner hiloBanner;

	/**
	 * The banner thread holder is created lazily on first use and reused after that. This is not
	 * synchronized.
	 */
	public HiloBanner getHiloBanner() {
		if (hiloBanner == null)
			hiloBanner = new HiloBanner(this);
		return hiloBanner;
	}

}
