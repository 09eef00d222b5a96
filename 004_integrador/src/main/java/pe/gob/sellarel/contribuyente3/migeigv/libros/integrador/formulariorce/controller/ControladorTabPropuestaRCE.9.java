package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.math.BigDecimal;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Menu;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;
import javafx.util.Callback;

import org.apache.log4j.Logger;
import org.controlsfx.control.CheckComboBox;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTipoCambioResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.TipoCambioFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PropuestaRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorTabPropuestaRCE extends ControladorFormularioMIGE_RCE{


	private static final Logger LOGGER = Logger.getLogger(ControladorTabPropuestaRCE.class);

	private TipoCambioFacade tipoCambiofacade = TipoCambioFacade.getInstance();
	private GeneralFacade generalFacade = GeneralFacade.getInstance();


	private String codFase = "";
	
	//Filtros
	@FXML
	private VBox vbFiltros;

	@FXML
	private VBox vbDatos;
	
	@FXML
	private VBox vbTipoCambio;
	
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
	private TableColumn<PropuestaRCEProperty,CheckBox> colSeleccionar;
	 
	@FXML
	private TableColumn<PropuestaRCEProperty, Hyperlink> colTipoCambio;

	@FXML
	private CustomMenuItem cmiAgregar;

	@FXML
	private CustomMenuItem cmiEditar;
	
	@FXML
	private CustomMenuItem cmiEliminar;
	
	@FXML
	private CustomMenuItem cmiExcluir;
	
	@FXML
	private CustomMenuItem cmiComparar;
	
	@FXML
	private CustomMenuItem cmiReemplazar;
	
	@FXML
	private Menu mImportar;
	
	@FXML
	private Button btnAceptarProp;
	
	private CheckComboBox<ComboItem> cboTipoInconsistencia;
	


	private int ROWS_PER_PAGINA = 10;


	private OpenModal openM = new OpenModal();
	

	private BusquedaRCERequest filtro;
	
	private String obtenerInconsistenciaSeparadasPorValor(String token) {

		final StringBuilder stb = new StringBuilder();

		// Joins the values of the checked inconsistency types with the given token, with no token
		// before the first one. Example: checked values A and B with "," give "A,B". With nothing
		// checked the result is an empty string.
		for (int i = 0; i < cboTipoInconsistencia.getCheckModel().getCheckedItems().size(); i++) {
			if (i == 0)
				stb.append(cboTipoInconsistencia.getCheckModel().getCheckedItems().get(i).getValor());
			else
				stb.append(token + cboTipoInconsistencia.getCheckModel().getCheckedItems().get(i).getValor());
		}

		String observaciones = stb.toString();

		return observaciones;

	}
	
	private BusquedaRCERequest obtenerFiltro(int codTipoOpeProp, int pageProp) {
	
		String numRuc = IntegradorDesktopApp.numRuc;
		String perPeriodoTributario = ConstantesFormulario.PERIODO;
		Integer codTipoOpe = codTipoOpeProp;
		Integer codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP;
		// Spaces are removed everywhere in the text, not only at the ends, so an entry like "1
		// 000" is sent as "1000".
		String montoDesde = txtMontoDesde.getText().replace(" ", "").trim();
		String montoHasta = txtMontoHasta.getText().replace(" ", "").trim();
		// An empty date picker is sent as an empty string. A chosen date is sent in ISO form,
		// yyyy-MM-dd.
		String fecEmisionIni = fechaInicio.getValue() == null ? "" : fechaInicio.getValue().toString();
		String fecEmisionFin = fechaFin.getValue() == null ? "" : fechaFin.getValue().toString();
		String numDocAdquiriente = txtRucProveedor.getText().trim();
		String codCar = txtCarSunat.getText().trim();
		// This assumes the document-type combo always has a selected item; if it has none, this
		// line throws.
		String codTipoCDP = cboTipoDocumento.getSelectionModel().getSelectedItem().getValor();
		String serie = txtSerie.getText().trim();
		String numCp = txtNroCP.getText().trim();
		String codInconsistencia = obtenerInconsistenciaSeparadasPorValor(",");
		Integer btnLimpiarMaxPage = 100; 
		Integer btnLimpiarMax = 10000;
		Integer page = pageProp; 
		Integer perPage = ROWS_PER_PAGINA;

		// The built request is also kept in the filtro field, so the last filter used stays
		// available after this method returns.
		filtro = BusquedaRCERequest.builder().numRuc(numRuc)
				.perPeriodoTributario(perPeriodoTributario).codTipoOpe(codTipoOpe)
				.codOrigenEnvio(codOrigenEnvio).montoDesde(montoDesde)
				.montoHasta(montoHasta).fecEmisionIni(fecEmisionIni).fecEmisionFin(fecEmisionFin)
				.numDocAdquiriente(numDocAdquiriente).codCar(codCar).codTipoCDP(codTipoCDP)
				.serie(serie).numCp(numCp).codInconsistencia(codInconsistencia)
				.btnLimpiarMaxPage(btnLimpiarMaxPage).btnLimpiarMax(btnLimpiarMax).page(page)
				.perPage(perPage).build();


		return filtro;

	}
	
	@SuppressWarnings("deprecation")
	private void openTipoCambio(Event event) {
		try {
			
			//CONTABILIDAD MONEDA NACIONAL
			if(ConstantesFormulario.CONTABILIDAD.equals("PEN")) {
				List<ListaTipoCambioResponse.ListTipoCambioMasivos> listaRegistros = new ArrayList<>();

				try {
					
					listaRegistros = tipoCambiofacade.tipoCambioMasivoMN(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO, ConstantesFormulario.CONTABILIDAD, "080400");
					
				} catch (ExceptionSIRE e) {
					// A "422" code is treated as "no records": the modal still opens with an empty
					// list. Any other code shows an alert, but the method still goes on to open
					// the modal with whatever list was held before the call.
					if (e.getCod().equals("422")) {
						listaRegistros = new ArrayList<>();
					}else {
						Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Ocurrió un error interno, vuelva a intentarlo en unos instantes.");

					}
				}
				
				FXMLArchivo<ControladorTipoCambioMasivoMN> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE(ControladorTipoCambioMasivoMN.class,
						RutasFormulario.PATH_AGREGAR_TIPO_CAMBIO_MASIVO_MN);
				
				listaRegistros.forEach(e -> {
					try {
						// The service returns dates as yyyy-MM-dd and the modal shows them as
						// dd/MM/yyyy. Example: 2024-03-15 becomes 15/03/2024. If a record fails to
						// parse, its original date string is left as it was and the loop moves on
						// to the next record.
						e.setFecEmision(Utilitario.convertFechaBD(e.getFecEmision(),"yyyy-MM-dd","dd/MM/yyyy"));
					} catch (ParseException e1) {
						e1.printStackTrace();
					}
				});
				
				// In PEN mode every non-null foreign-currency rate is cleared, whatever its value,
				// so the modal always opens with that field empty.
				listaRegistros.stream().filter(p -> p.getMtoCambioMonedaExtranjera() != null).forEach(e ->{
						e.setMtoCambioMonedaExtranjera(null);
				});
		
				((ControladorTipoCambioMasivoMN)fxml.getController()).iniciarDatosTipoCambMasivaMN(listaRegistros);
				
				openM.open(event, fxml.getScene());
				
			}else {	
				
				List<ListaTipoCambioResponse.ListTipoCambioMasivos> listaRegistrosME = new ArrayList<>();

				try {
					
					listaRegistrosME = tipoCambiofacade.tipoCambioMasivoME(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO, ConstantesFormulario.CONTABILIDAD, "080400");
					
				} catch (ExceptionSIRE e) {
					if (e.getCod().equals("422")) {
						listaRegistrosME = new ArrayList<>();
					}else {
						Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Ocurrió un error interno, vuelva a intentarlo en unos instantes.");

					}
				}
				
				FXMLArchivo<ControladorTipoCambioMasivoME> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE(ControladorTipoCambioMasivoME.class,
						RutasFormulario.PATH_AGREGAR_TIPO_CAMBIO_MASIVO_ME);
				
				listaRegistrosME.forEach(e -> {
					try {
						e.setFecEmision(Utilitario.convertFechaBD(e.getFecEmision(),"yyyy-MM-dd","dd/MM/yyyy"));
					} catch (ParseException e1) {
						e1.printStackTrace();
					}
				});
				
				// In foreign-currency mode only rates that are exactly zero are cleared, compared
				// with compareTo so that 0.00 counts as zero too. Non-zero rates are kept so the
				// modal shows them. This differs from the PEN branch, which clears every non-null
				// rate.
				listaRegistrosME.stream().filter(p -> p.getMtoCambioMonedaExtranjera() != null && p.getMtoCambioMonedaExtranjera().compareTo(BigDecimal.ZERO) == 0).forEach(e ->{
						e.setMtoCambioMonedaExtranjera(null);
				});
				
				listaRegistrosME.stream().filter(p -> p.getMtoCambioMonedaDolares() != null && p.getMtoCambioMonedaDolares().compareTo(BigDecimal.ZERO) == 0).forEach(e ->{
					e.setMtoCambioMonedaDolares(null);
				});
				
		
				((ControladorTipoCambioMasivoME)fxml.getController()).iniciarDatosTipoCambMasivaME(listaRegistrosME);

				openM.open(event, fxml.getScene());
			}
			
			
			
		} catch (Exception e) {
			// Errors while loading or opening the modal are only printed. The user gets no alert
			// for them.
			e.printStackTrace();
		}
	}
	
	private void irExcluidos() {

		try {
			// Navigation errors are logged and then swallowed, so the caller continues as if the
			// navigation had worked.
			Navigator.irExcluido();

		} catch (Exception e) {
			LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);

		}

	}
	
	
	private void habilitarBotones() {
	
		// Los botones se habilitan a partir del dia 2 del mes siguiente al periodo
		String periodoString = ConstantesFormulario.PERIODO+"02";
		// Appending "02" to the yyyyMM period and adding one month gives the unlock date. Example:
		// period 202403 parses as 2024-03-02 and becomes 2024-04-02; from that day on both
		// controls are enabled, and before it they stay disabled.
		LocalDate periodo = LocalDate.parse(periodoString, DateTimeFormatter.ofPattern("yyyyMMdd"));
		periodo = periodo.plusMonths(1);
		
		LocalDate fechaActual = LocalDate.now();
		
		btnAceptarProp.setDisable(fechaActual.isBefore(periodo));
		cmiReemplazar.setDisable(fechaActual.isBefore(periodo));
		
	}
	
	
	/**
	 * Inicia y carga todos los datos de la propuesta.
	 * 
	 * @param inicio Indica si es la carga inicial de la propuesta.
	 */
	public void iniciarPropuesta(boolean inicio) {
		try {
			
			cargarCombos();
			habilitarBotones();
			limpiarBusqueda();
			
			fechaInicio.setEditable(false);
			fechaFin.setEditable(false);
				
			// The second argument is 1 on a reload and 3 on the first load of the proposal.
			buscar(0,!inicio ? 1 : 3);
			
			vbFiltros.setVisible(true);
			vbDatos.setVisible(true);
	
			
			showHideFiltros();
	
			showHideDatos();
		
			txtCoefPro.setEditable(false);
			txtReintegro.setEditable(false);
			txtCredito.setEditable(false);
			
			// The mode chosen below depends on the active phase: "1" switches the options on, and
			// any other phase switches them off. Because this runs after habilitarBotones, it
			// overrides the date-based state of btnAceptarProp and cmiReemplazar.
			cargarDatosFV621();
			
			this.codFase = generalFacade.obtenerFaseActiva(IntegradorDesktopApp.numRuc,ConstantesFormulario.PERIODO);
			// If obtenerFaseActiva returns null, this call throws. The exception is logged by the
			// catch below, and the rest of the setup is skipped.
			if(!codFase.equals("1")) {
				
				desactivarOpcionesAlComparar();
				
				
			}else {
				
				activarOpcionesAlComparar();
				
			
			}		
			
			// This runs last, so it has the final say over the state of the replace option.
			desHabilitarBtnReemplazarPropuesta();
			

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}

	}
	
	public void desactivarOpcionesAlComparar() {
		cmiAgregar.setDisable(true);
		cmiEditar.setDisable(true);
		cmiEliminar.setDisable(true);
		cmiExcluir.setDisable(true);
		cmiComparar.setDisable(true);
		cmiReemplazar.setDisable(true);
		mImportar.setDisable(true);
		vbTipoCambio.setDisable(true);
		btnAceptarProp.setDisable(true);
		// The cell factory is replaced, not patched, so the disabled state applies to every row
		// cell that gets rebuilt. Both modes must keep the same colouring rules so that switching
		// between them changes only whether cells are disabled.
		colSeleccionar.setCellFactory(new Callback<TableColumn<PropuestaRCEProperty,CheckBox>, TableCell<PropuestaRCEProperty,CheckBox>>() {
			
			@Override
			public TableCell<PropuestaRCEProperty, CheckBox> call(TableColumn<PropuestaRCEProperty, CheckBox> tablecolumn) {
				return new TableCell<PropuestaRCEProperty,CheckBox>() {
					protected void updateItem(CheckBox item, boolean empty) {
						super.updateItem(item, empty);
						if(item == null) {
							setText(null);
							setGraphic(null);
							return;
						}
						
						// The row's property is looked up by index, because the cell item is only
						// the CheckBox. That item may be a reused control.
						PropuestaRCEProperty propuesta = (PropuestaRCEProperty) getTableView().getItems().get(getIndex());
						Hyperlink colTipoCambio = propuesta.getColTipoCambio();
						
						// Rows in the accounting currency always get the normal background. Rows
						// in another currency are highlighted yellow when their exchange-rate link
						// text is empty, which marks a rate that still needs to be entered.
						if(ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())) {
							
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							
							
						}else {
							
							if(colTipoCambio != null && colTipoCambio.getText().toString().length()<=0) {
								
								setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: center;");		
							}else {
								
								setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							}
						}
						
						
						setGraphic(item);
						// When comparing, cells stay visible but are disabled, so neither the
						// checkbox nor the rate link can be used.
						setDisable(true);
						
					};
				};
			}
			
		});
		
		
		
		colTipoCambio.setCellFactory(new Callback<TableColumn<PropuestaRCEProperty,Hyperlink>, TableCell<PropuestaRCEProperty,Hyperlink>>() {
			
			@Override
			public TableCell<PropuestaRCEProperty, Hyperlink> call(TableColumn<PropuestaRCEProperty, Hyperlink> tablecolumn) {
				return new TableCell<PropuestaRCEProperty,Hyperlink>() {
					protected void updateItem(Hyperlink item, boolean empty) {
						super.updateItem(item, empty);
						if(item == null) {
							setText(null);
							setGraphic(null);
							return;
						}
						
						
						PropuestaRCEProperty propuesta = (PropuestaRCEProperty) getTableView().getItems().get(getIndex());
								
						Hyperlink colTipoCambio = propuesta.getColTipoCambio();
						
						if(ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())) {
							
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							
							
						}else {
							
							if(colTipoCambio != null && colTipoCambio.getText().toString().length()<=0) {
								
								setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: CENTER_RIGHT;");		
							}else {
								
								setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							}
						}
						setGraphic(item);
						setDisable(true);
					};
				};
			}
			
		});
		
	}
	
	
	public void activarOpcionesAlComparar() {
		
		cmiAgregar.setDisable(false);
		// Edit, delete and exclude start disabled even in the active mode; this method never turns
		// them on.
		cmiEditar.setDisable(true);
		cmiEliminar.setDisable(true);
		cmiExcluir.setDisable(true);
		cmiComparar.setDisable(false);
		cmiReemplazar.setDisable(false);
		mImportar.setDisable(false);
		btnAceptarProp.setDisable(false);
		colSeleccionar.setCellFactory(new Callback<TableColumn<PropuestaRCEProperty,CheckBox>, TableCell<PropuestaRCEProperty,CheckBox>>() {
			
			@Override
			public TableCell<PropuestaRCEProperty, CheckBox> call(TableColumn<PropuestaRCEProperty, CheckBox> tablecolumn) {
				return new TableCell<PropuestaRCEProperty,CheckBox>() {
					protected void updateItem(CheckBox item, boolean empty) {
						super.updateItem(item, empty);
						if(item == null) {
							setText(null);
							setGraphic(null);
							return;
						}
						
						PropuestaRCEProperty propuesta = (PropuestaRCEProperty) getTableView().getItems().get(getIndex());
						Hyperlink colTipoCambio = propuesta.getColTipoCambio();
						
						if(ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())) {
							
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							
							
						}else {
							
							if(colTipoCambio != null && colTipoCambio.getText().toString().length()<=0) {
								
								setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: center;");		
							}else {
								
								setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							}
						}
						
						
						setGraphic(item);
						setDisable(false);
						
					};
				};
			}
			
		});
		
		colTipoCambio.setCellFactory(new Callback<TableColumn<PropuestaRCEProperty,Hyperlink>, TableCell<PropuestaRCEProperty,Hyperlink>>() {
			
			@Override
			public TableCell<PropuestaRCEProperty, Hyperlink> call(TableColumn<PropuestaRCEProperty, Hyperlink> tablecolumn) {
				return new TableCell<PropuestaRCEProperty,Hyperlink>() {
					protected void updateItem(Hyperlink item, boolean empty) {
						super.updateItem(item, empty);
						if(item == null) {
							setText(null);
							setGraphic(null);
							return;
						}
						
						
						PropuestaRCEProperty propuesta = (PropuestaRCEProperty) getTableView().getItems().get(getIndex());
								
						Hyperlink colTipoCambio = propuesta.getColTipoCambio();
						
						if(ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())) {
							
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							
							
						}else {
							
							if(colTipoCambio != null && colTipoCambio.getText().toString().length()<=0) {
								
								setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: CENTER_RIGHT;");		
							}else {
								
								setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							}
						}
						
						setGraphic(item);
						setDisable(false);
					};
				};
			}
			
		});
	
		
	}
	
	
	private void openVistaPreviaComprobante(Event e, ListaPropuestaResponse.Registro data) {
		try {
			FXMLArchivo<ControladorVistaPreviaComprobante> fxml = ContenedorVistasSire.INSTANCIA
					.getInterfazRCE(ControladorVistaPreviaComprobante.class,
							RutasFormulario.PATH_VISTA_COMPROBANTE);
			((ControladorVistaPreviaComprobante) fxml.getController())
					.iniciarVistaPreviaComprobante(data);
			// If the view fails to load or start, the error is only logged and the preview is not
			// shown.
			openM.open(e, fxml.getScene());
		} catch (Exception ex) {
			LOGGER.error("ERROR OPEN VISTA PREVIA COMPROBANTE: " + ex);
		}
	}
}
