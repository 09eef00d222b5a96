/*
 * Drives a JavaFX tab that shows a taxpayer's preliminary registers and proposed boxes in two
 * tables, and sends the checked registers. iniciarGenerarRegistro first clears both tables and
 * then fills them through GeneraRegistroFacade. poblarTablaGeneracionRegistro turns each record
 * into a row with detail and delete links and keeps the raw records in registrosGeneracion, whose
 * positions match each row's index. A listener on the row list reacts to checkbox toggles: it
 * keeps every checked row in one period and enables the generate button only while a row is
 * checked, unless the selection controller's SERVIDOR flag is set. The generate button either
 * sends each checked adjustment under its own process or sends the preliminary register as a
 * whole, then opens a progress alert.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.text.ParseException;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.Observable;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.util.Callback;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaCasillasPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaCasillaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneraRegistroFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.GeneracionRegistroCheckBoxTableCell;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.GeneracionCasillaProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.GeneracionRegistroProperty;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FuncionesAuxilares;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

/**
 * Controller para administrar el GeneracionRegistros del formulario RCE
 */
public class ControladorTabGeneracionRegistro extends ControladorFormularioMIGE_RCE{

	private static final Logger LOGGER = Logger.getLogger(ControladorTabGeneracionRegistro.class);
	
	ControllerDispatcherService controllers =  ControllerDispatcherService.getInstance();
	private GeneraRegistroFacade generaRegistroFacade = GeneraRegistroFacade.getInstance();
	private GeneralFacade generalFacade = GeneralFacade.getInstance();
	/**
	 * Read only by enviarInformacion, where the current send process decides which of the two send
	 * branches runs.
	 */
	private IProcesoMasivoRCEDAO procesoMasivoRCEDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();
	IPropuestaCasillaRCEDAO propuestaCasillaRCEDAO = PersistenciaFactory.crearPropuestaCasillaRCEDAO();
	
	@FXML private TableView<GeneracionRegistroProperty> tblDetalleGeneracion;
	@FXML private TableView<GeneracionCasillaProperty> tblDetalleCasilla;
	@FXML private TableColumn<GeneracionRegistroProperty, Hyperlink> colDetPreliminar;
	@FXML private TableColumn<GeneracionRegistroProperty, Hyperlink> colEliPreliminar;
	@FXML private TableColumn<GeneracionRegistroProperty, Boolean> colSeleccionar;
	@FXML private TableColumn<GeneracionRegistroProperty, String> colRegistro;
	@FXML private TableColumn<GeneracionRegistroProperty, String> colPeriodoTbl1;
	@FXML private TableColumn<GeneracionRegistroProperty, String> colIndContenidoTbl1;
	@FXML private TableColumn<GeneracionRegistroProperty, String> colEstActual;
	@FXML private TableColumn<GeneracionRegistroProperty, String> colEstGenera;
	@FXML private TableColumn<GeneracionCasillaProperty, String> colCasilla;
	@FXML private TableColumn<GeneracionCasillaProperty, String> colPeriodo2;
	@FXML private TableColumn<GeneracionCasillaProperty, String> colIndContenido2;
	@FXML private TableColumn<GeneracionCasillaProperty, Hyperlink> colDetCasilla;
	@FXML private Button btnIrRVIE;
	@FXML private Button btnGenerar;
	@FXML private Button btnBuscar;
	@FXML private Button btnIrRCE;
	/**
	 * Replaced by a new extractor-backed list on every fill, so the listener, validarPeriodo, the
	 * button check and the send loop all read the list from the latest fill.
	 */
	private ObservableList<GeneracionRegistroProperty> listaGeneracion = FXCollections.observableArrayList();
	private ObservableList<GeneracionCasillaProperty> listaCasilla = FXCollections.observableArrayList();
	// The table's records by row index, and each adjustment's send process by its register state
	// (the state procesarEnviarData exports for that process).
	private List<ListaPreliminarRegistradoResponse.Registro> registrosGeneracion = new ArrayList<>();
	/**
	 * Example: a record in state "12" is sent with process "60", while a state missing from the
	 * map, such as "10", gives null and its row is skipped even if checked.
	 */
	private static final Map<String, String> PROCESO_AJUSTE = Map.of("5", "59", "12", "60", "7", "94", "16", "93", "14", "95");
	private OpenModal openM = new OpenModal();
	private final FuncionesAuxilares funcionesAuxilares = FuncionesAuxilares.INSTANCIA;
	
	@Override
	public void initialize(URL location, ResourceBundle resources){
		
		// Only the first instance is registered, so a later load of this view does not replace the
		// controller the dispatcher hands out.
		if(controllers.getControladorTabGeneracionRegistro() == null) { 
			controllers.setControladorTabGeneracionRegistro(this); 
		}
		configureCollumns();
		ColorTextoNegro();
		// Only ExceptionSIRE is caught inside enviarInformacion; any other exception ends up here
		// and is only printed, with no alert shown to the user.
		btnGenerar.setOnAction((ActionEvent event) -> {
	   		try {
	   			enviarInformacion(event);
	   		} catch (Exception e) {
	   			e.printStackTrace();
	   		}
	   	});
		
		// Bound to mouse release rather than to the button action, so keyboard activation of the
		// button does nothing.
		btnIrRVIE.setOnMouseReleased(event->{
			irRVIE();
		});
		
		btnIrRCE.setOnMouseReleased(event->{
			irRCE();
		});


	}
	
	/**
	 * Passes the main controller's user label along with the code "140000"; irRCE differs only in
	 * passing "080000".
	 */
	private void irRVIE() {
		funcionesAuxilares.lectorJarExternosSeleccionado(ControllerFactory.getControladorPrincipal().lblUsuario, "140000");
	}
	
	private void irRCE() {
		funcionesAuxilares.lectorJarExternosSeleccionado(ControllerFactory.getControladorPrincipal().lblUsuario, "080000");
	}

	/**
	 * Uses the taxpayer number held by the app, the period constant and book code "080000". If any
	 * call before the modal throws, nothing after it runs.
	 */
	private void enviarInformacion(Event event) throws Exception {
		try {
			String numRuc = IntegradorDesktopApp.numRuc;
			String periodo = ConstantesFormulario.PERIODO;
			String codLibro = "080000";
			
			// The returned value is not used. If this call throws, the method stops before
			// anything is sent.
			generalFacade.obtenerFaseActivaPortal(numRuc, periodo, codLibro);
			
			ProcMasivoRCE procesoMasivoRCE = procesoMasivoRCEDAO.obtenerProcesoEnvioPortal_AjustePosterior(numRuc, periodo);
			
			// Holds the same five codes that PROCESO_AJUSTE produces as values, so the per-row
			// branch runs only when the portal's current process is one of those adjustment
			// processes.
			List<String> codProceso_AjustesPost = Arrays.asList("59", "60", "93", "94", "95");

            if (codProceso_AjustesPost.contains(procesoMasivoRCE.getCod_proceso())) {
                String codOrigenEnvio = "3";
				String codTipoCorrelativo = "01";
				// Example: taxpayer "123" and period "202401" give "123-PREDESK-202401.zip". This
				// name is only passed to the validation, not to the send.
				String nomArchivo = numRuc.concat("-").concat("PREDESK")
				.concat("-").concat(periodo).concat(".zip");				

				// Each checked adjustment is sent with its own process (RC and ND apart). Nothing is
				// sent for one whose validation returns false.
				for (GeneracionRegistroProperty fila : listaGeneracion) {
					// The map lookup runs for every row, checked or not, so each row's index must
					// be a valid position in registrosGeneracion. Both come from the same
					// poblarTablaGeneracionRegistro call, which keeps this true.
					String codProceso = PROCESO_AJUSTE.get(registrosGeneracion.get(fila.getIndex()).getCodEstadoRegistro());
					if (fila.isSeleccionadoProperty() && codProceso != null && generaRegistroFacade.validaEnviarInformacion(
							nomArchivo, codOrigenEnvio, codProceso, codTipoCorrelativo, codLibro)) {
						generaRegistroFacade.enviarInformacion(numRuc, periodo, codLibro, codProceso);
					}
				}
            } else {
            	// Outside the adjustment processes, the whole preliminary register for the period
            	// is sent in one call, whatever rows are checked.
            	generaRegistroFacade.enviarPreliminarRegistrado(numRuc, periodo);
            }
	        
			// Reached after either branch, even when the loop sent no row.
			FXMLArchivo<ControladorAlertaEnvioInformacion> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE(ControladorAlertaEnvioInformacion.class,RutasFormulario.PATH_ALERTA_INICIO);
	        fxml.getController().initProgressBar();
	      
			openM.open(event,fxml.getScene());
			
		} catch (ExceptionSIRE e) {
			// Shows the error on the generate button's scene, so the modal is not opened.
			Utilitario.alertaErrorCatch(e,btnGenerar.getScene());
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Requests page 1 with 100 entries per page, for periods from "202001" through the current
	 * year and month in yyyyMM form.
	 */
	public void iniciarGenerarRegistro() {
		try {
			String page = "1";
			String perPage = "100";
			String perIni = "202001";
			String perFin =  YearMonth.now().format(DateTimeFormatter.ofPattern("yyyyMM"));
			String numRuc = IntegradorDesktopApp.numRuc;
			
			// Clearing first means that a failed fetch leaves empty tables and an empty
			// registrosGeneracion instead of stale rows. The button check then disables generate,
			// because no row is checked.
			limpiarPreliminarRegistrado();
			limpiarGeneracionCasilla();
			habilitarDeshabilitarBotonGenerarRegistro();
			
			cargarTablaPreliminarRegistrado(numRuc, page, perPage, perIni, perFin);
			cargarTablaGeneracionCasilla();
		}catch(Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}
	
	private void cargarTablaPreliminarRegistrado(String numRuc, String page, String perPage, String perIni, String perFin) {
		try {
			// Errors are logged and swallowed, so the table stays in the cleared state set by
			// iniciarGenerarRegistro.
			ListaPreliminarRegistradoResponse response = generaRegistroFacade.buscar(numRuc, page, perPage, perIni, perFin);
			List<GeneracionRegistroProperty> lista = poblarTablaGeneracionRegistro(response);
			filltableGeneraRegistro(lista);
		}catch(Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}
	
	private void limpiarPreliminarRegistrado() {
		try {
			// Sends an empty response through the normal build path, so registrosGeneracion and
			// listaGeneracion are reset together and their indexes stay aligned.
			ListaPreliminarRegistradoResponse response = ListaPreliminarRegistradoResponse.builder().registros(new java.util.ArrayList<>()).build();
			List<GeneracionRegistroProperty> lista = poblarTablaGeneracionRegistro(response);
			filltableGeneraRegistro(lista);
		}catch(Exception e) {
			LOGGER.error(e.getMessage());
		}
	}

	private void configureCollumns(){
		
		tblDetalleGeneracion.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
		// With no selection model, rows cannot be selected by clicking them; checking is done only
		// through the checkbox column.
		tblDetalleGeneracion.setSelectionModel(null);
		
		// Each cell gets a new property that wraps the getter's value at render time. Later
		// changes to a row object show only after a refresh, which is why the fill methods call
		// refresh.
		colRegistro.setCellValueFactory(cellData->new SimpleObjectProperty<>(cellData.getValue().getRegistro()));
		colPeriodoTbl1.setCellValueFactory(cellData->new SimpleObjectProperty<>(cellData.getValue().getPeriodo()));
		colIndContenidoTbl1.setCellValueFactory(cellData->new SimpleObjectProperty<>(cellData.getValue().getIndContenido()));
		colDetPreliminar.setCellValueFactory(cellData->new SimpleObjectProperty<>(cellData.getValue().getDetPreliminar()));
		colEliPreliminar.setCellValueFactory(cellData->new SimpleObjectProperty<>(cellData.getValue().getEliPreliminar()));
		colEstActual.setCellValueFactory(cellData->new SimpleObjectProperty<>(cellData.getValue().getEstActual()));
		colEstGenera.setCellValueFactory(cellData->new SimpleObjectProperty<>(cellData.getValue().getEstGenera()));
		
		// The checkbox cells come from GeneracionRegistroCheckBoxTableCell, and their toggles
		// reach the row's seleccionadoProperty that the list extractor watches.
		colSeleccionar.setCellValueFactory(new PropertyValueFactory<GeneracionRegistroProperty, Boolean>("seleccionadoProperty"));
		colSeleccionar.setCellFactory(new Callback<TableColumn<GeneracionRegistroProperty, Boolean>, TableCell<GeneracionRegistroProperty, Boolean>>() {
		    @Override
		    public TableCell<GeneracionRegistroProperty, Boolean> call( TableColumn<GeneracionRegistroProperty, Boolean> col ) {
		      return new GeneracionRegistroCheckBoxTableCell();
		    }
		});
		
		tblDetalleCasilla.setSelectionModel(null);
		colCasilla.setCellValueFactory(cellData->new SimpleObjectProperty<>(cellData.getValue().getCasillas()));
		colPeriodo2.setCellValueFactory(cellData->new SimpleObjectProperty<>(cellData.getValue().getPeriodo()));
		colIndContenido2.setCellValueFactory(cellData->new SimpleObjectProperty<>(cellData.getValue().getIndContenido()));
		colDetCasilla.setCellValueFactory(cellData->new SimpleObjectProperty<>(cellData.getValue().getDetCasilla()));		
	}
	
	/**
	 * A null code counts as "Con Información". Codes 6, 8 and 14 give "Sin Información", and any
	 * code not listed gives an empty string, for example "99" gives "".
	 */
	private String desContenido(String codTipoRegistro) {
		String desc = "";
		
		if(codTipoRegistro==null){
			desc = "Con Información";
		}else {
			
			switch (codTipoRegistro) {
			case "1":
			case "2":
			case "3":
			case "4":
			case "5":
			case "7":
			case "9":
			case "10":
			case "11":
			case "12":
			case "13":
			case "15":
				desc = "Con Información";
				break;
			case "6":
			case "8":
			case "14":
				desc = "Sin Información";
				break;
			default:
				break;
			}
		}
		
		return desc;
	}
	
	/**
	 * A null code gives "". Codes 1, 2, 6, 7, 8 and 9 map to purchases, and 3 and 14 map to RVIE.
	 * Any other code, such as "10", shows the description the service sent.
	 */
	private String desTipoRegistro(String codTipoRegistro, String desTipoRegistro) {
		String desc = "";
		
		if(codTipoRegistro==null){
			desc = "";
		}else {
		
			switch (codTipoRegistro) {
			case "1":
			case "2":
			case "6":
			case "7":
			case "8":
			case "9":
				desc = "Registro de compras";
				break;
			case "3":
			case "14":
				desc = "Registro RVIE";
				break;
		
			default:
				desc = desTipoRegistro;// Valor de la columna: des_tipo_registro
				break;
			}
			
		}
		
		return desc;
	}
	
	
	/**
	 * Builds one row per record with index 0, 1, 2 and so on, in the order of the response. As a
	 * side effect, it stores the record list so the send loop can map row indexes back to records.
	 */
	public List<GeneracionRegistroProperty> poblarTablaGeneracionRegistro(ListaPreliminarRegistradoResponse response)
			throws Exception {

		try {
			List<GeneracionRegistroProperty> lista = new ArrayList<>();
			List<ListaPreliminarRegistradoResponse.Registro> registros = response.getRegistros();
			registros = registros == null ? new ArrayList<>() : registros;
			// The same list object is kept, not a copy, so position i here is the record behind
			// the row with index i.
			registrosGeneracion = registros;
			int index = 0;
			
			for(final ListaPreliminarRegistradoResponse.Registro item : registros) {
				
				String codTipoRegistro = item.getCodTipoRegistro();
				
				final String colRegistro = desTipoRegistro(codTipoRegistro, item.getDesTipoRegistro());
				// Example: "202403" is shown as "2024-03". A ParseException from the conversion
				// goes to the catch below and is rethrown, so no rows are returned.
				final String colPeriodoTbl1 = Util.isNullorEmptyString(item.getPerTributario()) ? "" : Utilitario.convertFechaBD(item.getPerTributario(), "yyyyMM", "yyyy-MM");
				final String colIndContenidoTbl1 = desContenido(codTipoRegistro);
				
				// The icon is loaded from the classpath again for every row.
				Image imagen_search = new Image(getClass().getResourceAsStream("/img/searcher_black.png"));
				ImageView imageView_search = new ImageView(imagen_search);
				imageView_search.setFitHeight(16);
				imageView_search.setFitWidth(16);
				
				Hyperlink colDetPreliminar = new Hyperlink();
				colDetPreliminar.setUnderline(true);
				colDetPreliminar.setCursor(Cursor.HAND);
				colDetPreliminar.setText(Util.isNullorEmptyString(item.getDesInfoPreliminar()) ? "" : item.getDesInfoPreliminar());
				colDetPreliminar.setGraphic(imageView_search);
	            // Adjustment codes 10 to 13 and 15 open their own sections. Afterwards the
	            // purchase and sales scans below run no matter what, so one click can open more
	            // than one section.
	            colDetPreliminar.setOnAction(event -> {
					if (codTipoRegistro.equals("10")) {
						Navigator.irSeccPreliminarAjustePosterior(item.getPerTributario(), codTipoRegistro);
					}else if(codTipoRegistro.equals("11")) {
						Navigator.irSeccPreliminarAjustePosteriorND(item.getPerTributario(), codTipoRegistro);
					}else if(codTipoRegistro.equals("12")) {
						Navigator.irSeccPreliminarAjustePosteriorAnt(item.getPerTributario(), item.getCodTipoRegistro());
					}else if(codTipoRegistro.equals("15")) {
						Navigator.irSeccPreliminarAjustePosteriorAnt(item.getPerTributario(), codTipoRegistro);
					}else if(codTipoRegistro.equals("13")) {
						Navigator.irSeccPreliminarAjustePosteriorAntND(item.getPerTributario(), codTipoRegistro);
					}
					
					// Matching uses String.contains, so a code matches any array element that
					// contains it as a substring, not just an element equal to it.
					String[] arrayCodTipoCompras= ConstantesFormulario.COD_TIPO_COMPRAS;

					for (int i = 0; i < arrayCodTipoCompras.length; i++){
					    if(arrayCodTipoCompras[i].contains(codTipoRegistro)){
					    	Navigator.irSeccPreliminarRegCompras(item.getPerTributario(),codTipoRegistro);
					    	break;
					    } 
					}
					
					String[] arrayCodTipoVentas= ConstantesFormulario.COD_TIPO_VENTAS;

					for (int i = 0; i < arrayCodTipoVentas.length; i++){
					    if(arrayCodTipoVentas[i].contains(codTipoRegistro)){
					    	Navigator.irPreliminarRegVentas(item.getPerTributario(),codTipoRegistro);
					    	break;
					    } 
					}
				});
				
				
				Image imagen_delete = new Image(getClass().getResourceAsStream("/img/delete_black.png"));
				ImageView imageView_delete = new ImageView(imagen_delete);
				imageView_delete.setFitHeight(16);
				imageView_delete.setFitWidth(16);
				
				Hyperlink colEliPreliminar = new Hyperlink();
				colEliPreliminar.setCursor(Cursor.HAND);
				colEliPreliminar.setGraphic(imageView_delete);
				colEliPreliminar.setOnAction(event -> {
					
					// Null means the dialog was closed without an answer, and nothing happens.
					// "No" also leaves the record in place.
					final Boolean isAceptar = Utilitario.mensajeConfirmacion(btnGenerar.getScene(),
							"MENSAJE DE CONFIRMACIÓN", "", "¿Está seguro que desea eliminar el preliminar registrado? ",
							"Si", "No");
					
					if (isAceptar == null) 	return;
					
					if(isAceptar) {
						try {
							String num_ruc = IntegradorDesktopApp.numRuc;
							// The period must be numeric. If parsing fails, the exception is
							// caught below and nothing is deleted. The parsed value is passed both
							// as the period and as the second period argument.
							Integer per_peri_tributa = Integer.parseInt(item.getPerTributario());
							Integer cod_origen_envio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP;
							String cod_libro = item.getCodLibro();
							
							generaRegistroFacade.eliminarPreliminarRegistrado(num_ruc, per_peri_tributa, item.getId(), codTipoRegistro, cod_libro, cod_origen_envio, per_peri_tributa,item.getCodTipoPreliminar());
							// A full reload rebuilds both tables, so the deleted record disappears
							// and the row indexes are renumbered.
							iniciarGenerarRegistro();
						} catch (Exception e1) {
							LOGGER.error(e1.getMessage());
							e1.printStackTrace();
						}
					}
				});
				
				// Only "1" counts as updated. A null, empty or any other value shows "No
				// Actualizado".
				String colEstActual = Util.isNullorEmptyString(item.getIndActualizacion()) ? "No Actualizado" : item.getIndActualizacion().equals("1") ? "Actualizado" : "No Actualizado";
				String colEstGenera = item.getDesEstadoGeneracion();
				
				// Every row starts unchecked, which is why the generate button stays disabled
				// right after a load.
				lista.add(new GeneracionRegistroProperty(index,colRegistro, colPeriodoTbl1, colIndContenidoTbl1, colDetPreliminar, colEliPreliminar, colEstActual, colEstGenera, false));
				index++;
			}
			return lista;
		}catch(Exception e) {
			LOGGER.error(e.getMessage());
			// The exception is logged and rethrown, so callers such as
			// cargarTablaPreliminarRegistrado decide how the table is left.
			throw e;
		}
		
	}
	
	private void filltableGeneraRegistro(List<GeneracionRegistroProperty> lista) {
		
		// The table gets a new empty items list before the new rows are built, so old rows and
		// their links are dropped.
		tblDetalleGeneracion.setItems(FXCollections.observableArrayList(new ArrayList<>()));
		listaGeneracion = FXCollections.observableArrayList();
		// The extractor makes a change to any row's seleccionadoProperty fire an update change on
		// this list. Without it, checkbox toggles would reach neither the period check nor the
		// button.
		listaGeneracion = FXCollections.observableArrayList(new Callback<GeneracionRegistroProperty, Observable[]>(){
		    @Override
		    public Observable[] call(GeneracionRegistroProperty reg) {
		        return new Observable[] {reg.seleccionadoProperty()};
		    }
		});
		
		listaGeneracion.addListener(new ListChangeListener< GeneracionRegistroProperty >() {
		    @Override
		    public void onChanged(final ListChangeListener.Change<? extends GeneracionRegistroProperty> change) {
		        while (change.next()) {
		            if (change.wasUpdated()) {
		                // Only the first row of each update range is examined. A single checkbox
		                // toggle updates exactly one row, so this covers it.
		                int index = change.getFrom();
		                String periodoSeleccionado = listaGeneracion.get(index).getPeriodo();
		                boolean newValue = listaGeneracion.get(index).seleccionadoProperty().getValue();
		                
		                // Only a newly checked row can conflict with the others. Unchecking needs
		                // nothing more than the button check.
		                if(newValue) {
		                	validarPeriodo(periodoSeleccionado, index);
		                }
		                
		                habilitarDeshabilitarBotonGenerarRegistro();
		            }
		        }
		    }
		});
		
		// The listener is attached before the rows are added. The add produces an added change,
		// not an updated one, so it neither triggers validation nor re-checks the button.
		listaGeneracion.addAll(lista);
		tblDetalleGeneracion.getItems().clear();        
		// The table holds its own list containing the same row objects. Toggles in the table still
		// change the shared properties that listaGeneracion observes.
		tblDetalleGeneracion.getItems().addAll(listaGeneracion);      
		tblDetalleGeneracion.refresh();
		
	}
	
	/**
	 * Rows whose period fails to convert are skipped one by one, so the other rows still show.
	 */
	private List<GeneracionCasillaProperty> poblarTablaGeneracionCasilla(List<ListaCasillasPropuestaResponse.Registro> lista){
		tblDetalleCasilla.setItems(FXCollections.observableArrayList(new ArrayList<>()));
		listaCasilla = FXCollections.observableArrayList();
		
		List<ListaCasillasPropuestaResponse.Registro> registros = lista;
		
		for(final ListaCasillasPropuestaResponse.Registro item : registros) {
			
			try {
				final String colCasillas = item.getDesPropuestaCasilla();
				final String colPeridod = Util.isNullorEmptyString(item.getPerTributario()) ? "" : Utilitario.convertFechaBD(item.getPerTributario(), "yyyyMM", "yyyy-MM");
				final String colDesContenido = item.getDesContenido();
				
				Hyperlink detCasilla = new Hyperlink();
				detCasilla.setUnderline(true);
				detCasilla.setCursor(Cursor.HAND);
				detCasilla.setText("Ver Casillas");
				// The link passes the converted yyyy-MM period, not the raw yyyyMM value.
				detCasilla.setOnAction((event) -> {
					Navigator.irPropuestaCasillaPreliminar(colPeridod);
				});
				
				listaCasilla.add(new GeneracionCasillaProperty(colCasillas, colPeridod, colDesContenido, detCasilla));
			}catch(ParseException e) {
				e.printStackTrace();
			}
		}
		// Returns the field that filltableGeneracionCasillas replaces right away with a new list
		// holding the same rows.
		return listaCasilla;
	}
	
	/**
	 * Keeps all checked rows in one period. For example, if a "2024-01" row is checked and a
	 * "2024-02" row is then checked, every row except the new one is unchecked.
	 */
	public void validarPeriodo(String periodo, int index) {

		List<GeneracionRegistroProperty> lista = listaGeneracion.stream()
				.filter(p -> (p.isSeleccionadoProperty() && p.getIndex() != index))
				.collect(Collectors.toList());

		// Comparing with only the first other checked row is enough, because this rule keeps all
		// checked rows in a single period.
		if(!lista.isEmpty() && !periodo.equals(lista.get(0).getPeriodo())) {
			for(int i = 0; i < this.listaGeneracion.size(); i++) {
				if(index != i) {
					// Each uncheck fires another update change. Its new value is false, so the
					// listener only re-checks the button.
					listaGeneracion.get(i).setSeleccionadoProperty(false);
				}
			}
		}

		// From here on, the table's items are listaGeneracion itself rather than the copy made at
		// fill time.
		tblDetalleGeneracion.setItems(listaGeneracion);
		tblDetalleGeneracion.refresh();
	}
	
	/**
	 * Establece si habilita o deshabilita el boton de generar Registro.
	 */
	public void habilitarDeshabilitarBotonGenerarRegistro() {
		try {
			final ControladorSeleccionEntorno controladorSeleccionEntorno = ControllerFactory.getControladorSeleccion();
			// When this flag is set, generating stays disabled whatever is checked.
			if(controladorSeleccionEntorno.SERVIDOR) {
				this.btnGenerar.setDisable(true);
				return ;
			}
			final List<GeneracionRegistroProperty> listaLibro = listaGeneracion.stream()
					.filter(p -> (p.isSeleccionadoProperty()))
					.collect(Collectors.toList());
			// Disabled first, then enabled only if at least one checked row was found.
			this.btnGenerar.setDisable(true);
			if (!listaLibro.isEmpty()) {
				this.btnGenerar.setDisable(false);
			}
		}catch(Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}
	
	public void cargarTablaGeneracionCasilla() {
		try {
			String numRuc = IntegradorDesktopApp.numRuc;
			String perPeriodo = ConstantesFormulario.PERIODO;
			// Requests the proposals in state "1" for the current period constant.
			String codEstado = String.valueOf(1);
			List<ListaCasillasPropuestaResponse.Registro> response = generaRegistroFacade.verCasillasRegistro(numRuc, perPeriodo, codEstado);
			
			List<GeneracionCasillaProperty> lista = poblarTablaGeneracionCasilla(response);
			filltableGeneracionCasillas(lista);
		}catch(Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Gives each text cell in the register table black text and a context menu whose "Copiar" item
	 * copies that cell's text. Each call creates a new cell with its own menu.
	 */
	public static final Callback<TableColumn<GeneracionRegistroProperty, String>, 
    TableCell<GeneracionRegistroProperty, String>> COPIAR_TEXTO_NEGRO =
            new Callback<TableColumn<GeneracionRegistroProperty, String>, 
            TableCell<GeneracionRegistroProperty, String>>() {
	
		@Override
		public TableCell<GeneracionRegistroProperty, String> call(TableColumn<GeneracionRegistroProperty, String> param) {
			@SuppressWarnings("unchecked")
			TableCell<GeneracionRegistroProperty, String> tableCell = new TableCell<GeneracionRegistroProperty, String>() {
				
				//crea el menú contextual al clicar secundario sobre el propio TableCell
				private final ContextMenu contextMenu = new ContextMenu();
				//MenuItem Copiar
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");
				{
					//event handler Copiar
					copiarMenuItem.setOnAction(
							event ->copiarTextoCelda(this.getItem()));
					
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}
				@Override
				protected void updateItem(String item, boolean empty) {
					super.updateItem(item, empty);
					// Empty cells normally carry a null item, so this branch also runs for them.
					// It clears the text and removes the menu, which leaves nothing to copy on
					// empty cells.
					if (!empty ||  item == null) {
						setText(item);
						setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
						setContextMenu(empty ? null : contextMenu);
					}
				}
				
			};
			
			return tableCell;
		}
	};
	
	/**
	 * Same cell as COPIAR_TEXTO_NEGRO, typed for the proposed-box table.
	 */
	public static final Callback<TableColumn<GeneracionCasillaProperty, String>, 
	TableCell<GeneracionCasillaProperty, String>> COPIAR_TEXTO_NEGROC =
	        new Callback<TableColumn<GeneracionCasillaProperty, String>, 
	        TableCell<GeneracionCasillaProperty, String>>() {
			
			@Override
			public TableCell<GeneracionCasillaProperty, String> call(TableColumn<GeneracionCasillaProperty, String> param) {
				@SuppressWarnings("unchecked")
				TableCell<GeneracionCasillaProperty, String> tableCell = new TableCell<GeneracionCasillaProperty, String>() {
					
					//crea el menú contextual al clicar secundario sobre el propio TableCell
					private final ContextMenu contextMenu = new ContextMenu();
					//MenuItem Copiar
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					{
						//event handler Copiar
						copiarMenuItem.setOnAction(
								event ->copiarTextoCelda(this.getItem()));
						
						contextMenu.getItems().add(copiarMenuItem);
						copiarMenuItem.setStyle("-fx-text-fill: black");
					}
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						if (!empty ||  item == null) {
							setText(item);
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							setContextMenu(empty ? null : contextMenu);
						}
					}
					
				};
				
				return tableCell;
			}
		};
	
		/**
		 * A null item is ignored. Otherwise the text replaces the system clipboard's contents as
		 * plain text.
		 */
		private static void copiarTextoCelda(String texto) {
			if (texto != null) {
				final Clipboard clipboard = Clipboard.getSystemClipboard();
				final ClipboardContent content = new ClipboardContent();
				content.putString(texto);
				clipboard.setContent(content);
			}	
		}

	/**
	 * Only plain text columns get the copy cells. The hyperlink columns and the checkbox column
	 * keep the cell factories set earlier.
	 */
	public void ColorTextoNegro() {

        colRegistro.setCellFactory(COPIAR_TEXTO_NEGRO);
        colPeriodoTbl1.setCellFactory(COPIAR_TEXTO_NEGRO);
        colIndContenidoTbl1.setCellFactory(COPIAR_TEXTO_NEGRO);
        colEstActual.setCellFactory(COPIAR_TEXTO_NEGRO);
        colEstGenera.setCellFactory(COPIAR_TEXTO_NEGRO);
        
        colCasilla.setCellFactory(COPIAR_TEXTO_NEGROC);
        colPeriodo2.setCellFactory(COPIAR_TEXTO_NEGROC);
        colIndContenido2.setCellFactory(COPIAR_TEXTO_NEGROC);

    }

	private void limpiarGeneracionCasilla() {
		try {
			// Sends an empty list through the same build path, so listaCasilla and the table are
			// reset together.
			List<ListaCasillasPropuestaResponse.Registro> response = new ArrayList<>();
			List<GeneracionCasillaProperty> lista = poblarTablaGeneracionCasilla(response);
			filltableGeneracionCasillas(lista);
		}catch(Exception e) {
			LOGGER.error(e.getMessage());
		}
	}
	
	private void filltableGeneracionCasillas(List<GeneracionCasillaProperty> listaData) {
		// The table gets a new items list holding the same row objects, then a refresh redraws the
		// cells.
		tblDetalleCasilla.setItems(FXCollections.observableArrayList(new ArrayList<>()));
		listaCasilla = FXCollections.observableArrayList();
		listaCasilla.addAll(listaData);
		tblDetalleCasilla.getItems().clear();        
		tblDetalleCasilla.getItems().addAll(listaCasilla);      
		tblDetalleCasilla.refresh();
	}

	private void consultaEstadoProceso(String cod_estado) throws Exception {
		// For any state other than "06", shows an alert asking the user to select at least one
		// voucher to delete. A null state throws here. For "06" the method does nothing.
		if(!cod_estado.equals("06")) {
			Utilitario.mostrarMensajeAlerta(btnIrRVIE.getScene(), "MENSAJE DE ALERTA", null,
					"Estimado Contribuyente debe seleccionar por lo menos un comprobante a eliminar.");
			return;
		}
	}

}
