/*
 * Lists the bulk validation tickets for the configured period in a JavaFX table and lets the user
 * download each ticket's report files and then migrate them into local data. A search asks the
 * facade for the first page of tickets and turns each record into a row whose Download and Migrate
 * buttons are enabled by the ticket's state code. Download registers the ticket's files locally,
 * drains them with three worker threads behind a progress dialog and then records the ticket's new
 * state. Migrate runs bulk loaders and then per-file loaders, records each file's load stage,
 * rebuilds summaries and stores the ticket's result.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EntidadesUtil;
import java.io.File;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentLinkedQueue;

import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.util.Callback;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.EstadoProcesoMasivoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListFragmentoPersonalizadoResponse;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonCargaRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonTicketRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumEstadosCarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumEstadosDescarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumEstadosProceso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumResultadoCarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumTipoFragmento;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.TipoLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ArchivoPersonalizadoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.AjusPostSireRCService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.AjustPostAntSireRCService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ArchivoPersonalizadoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DatosFV621Service;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DetCasillaRegisService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ExcluidoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.InconsistenciaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PreliminarNoDomService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PreliminarRCEService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PropuestaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ReporteCumplimientoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ResumenService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.AjusPostSireRCServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.AjustPostAntSireRCServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ArchivoPersonalizadoServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.DatosFV621ServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.DetCasillaRegisServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ExcluidoServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.GeneralServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.InconsistenciaServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.PreliminarNoDomServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.PreliminarRCEServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.PropuestaServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ReporteCumplimientoServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ResumenServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.MostrarBarraProgresoSincrono;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ArchivoBean;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaValidacionRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.HiloDescargaPersonalizado;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FuncionesAuxilares;

import se.alipsa.ymp.YearMonthPicker;
import java.time.YearMonth;

public class ControladorDescargaValidacion extends ControladorFormularioMIGE_RCE {
    private static final Logger LOGGER = Logger.getLogger(ControladorDescargaValidacion.class);
    /**
     * Each controller instance creates its own service objects; only the facades are shared
     * singletons obtained through getInstance.
     */
    private InconsistenciaService inconsistenciaService = new InconsistenciaServiceImpl();
    private ArchivoPersonalizadoService archivoPersonalizadoService = new ArchivoPersonalizadoServiceImpl();
    /**
     * Rebuilt on every configurePickerDate call, so this always points at the picker currently
     * shown inside vbPeriodo.
     */
    private YearMonthPicker ympPeriodo;
    private final FuncionesAuxilares funcionesAuxilares = FuncionesAuxilares.INSTANCIA;

    @FXML private Label lblCantRegistros;
    @FXML private VBox vbPeriodo;
    @FXML private Button btnBuscar;
    @FXML private Button btnRefrescar;
    @FXML private Button btnRegresar;
    @FXML private TableView<DescargaValidacionRCEProperty> tblvDescargaValidacion;
    @FXML private TableColumn<DescargaValidacionRCEProperty, String> colInformacion;
    @FXML private TableColumn<DescargaValidacionRCEProperty, String> colNroTicket;
    @FXML private TableColumn<DescargaValidacionRCEProperty, String> colEstado;
    @FXML private TableColumn<DescargaValidacionRCEProperty, String> colFecha;
    /**
     * Holds the per-row HBox of buttons built in dataDescargaValidacion, so the column's value is
     * a node rather than text.
     */
    @FXML TableColumn<DescargaValidacionRCEProperty, HBox> colOpciones;
    @FXML private Pagination paginador;

    /**
     * Replaced, not cleared, by filtroTablaDescarga; the table is then bound to the new list.
     */
    private ObservableList<DescargaValidacionRCEProperty> descargaValidacion = FXCollections.observableArrayList();
    private ArchivoPersonalizadoFacade archivoPersonalizadoFacade = ArchivoPersonalizadoFacade.getInstance();
    private PropuestaService propuestaService = new PropuestaServiceImpl();
    private ExcluidoService excluidoService = new ExcluidoServiceImpl();
    private ResumenService resumenService = new ResumenServiceImpl();
    private PreliminarRCEService preliminarRCEService = new PreliminarRCEServiceImpl();
    private GeneralService generalService = new GeneralServiceImpl();
    private AjusPostSireRCService ajustPostService = new AjusPostSireRCServiceImpl();
    private ReporteCumplimientoService reporteCumplimientoService = new ReporteCumplimientoServiceImpl();
    private PreliminarNoDomService preliminarNoDomService = new PreliminarNoDomServiceImpl();
    private DatosFV621Service datosFV621Service = new DatosFV621ServiceImpl();
    private DetCasillaRegisService detCasillaRegisService = new DetCasillaRegisServiceImpl();
    private AjustPostAntSireRCService ajustPostAntSireRCService = new AjustPostAntSireRCServiceImpl();
    private GeneralFacade generalFacade = GeneralFacade.getInstance();

    /**
     * Drives both the page size sent to the status query and the paging arithmetic in
     * initPaginator, so changing it changes both together.
     */
    private int ROWS_PER_PAGINA = 20;
    /**
     * Added to a zero-based page index to get the one-based number of the first row shown.
     */
    private static final int UNO = 1;
    /**
     * Written as regex escapes: a bare pipe is alternation in a pattern, so the backslash makes it
     * match the literal separator character.
     */
    private static final String SEPARADOR_PALOTE = "\\|";
    /**
     * Tilde separator used for the noDomiciliados, controlProcesosCompras and
     * casillasPropuestasCompras text files; the pipe one serves the others.
     */
    private static final String SEPARADOR_DETALLE = "\\~";
    
    /**
     * Shared by the four text columns; each call builds a fresh cell with its own context menu, so
     * menus are never shared between cells.
     */
    public static final Callback<TableColumn<DescargaValidacionRCEProperty, String>, TableCell<DescargaValidacionRCEProperty, String>> TEXTO_NEGRO_COLOR = new Callback<TableColumn<DescargaValidacionRCEProperty, String>, TableCell<DescargaValidacionRCEProperty, String>>() {
		@Override
		public TableCell<DescargaValidacionRCEProperty, String> call(TableColumn<DescargaValidacionRCEProperty, String> param) {
			TableCell<DescargaValidacionRCEProperty, String> tableCell = new TableCell<DescargaValidacionRCEProperty, String>() {
				private final ContextMenu contextMenu = new ContextMenu();
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");
				{
					// The handler reads the cell's current item at click time, so after the cell
					// is reused for another row it copies the new value.
					copiarMenuItem.setOnAction(event ->
							// If cell has a value, place on system clipboard
							copiarTextoCelda(getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					// Estilo del menú contextual
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}

				@Override
				protected void updateItem(String item, boolean empty) {
					super.updateItem(item, empty);
					// The style and text are applied on this path, and the context menu is
					// attached only when the cell holds a row, so empty cells offer no Copy
					// option.
					if (!empty || item == null) {
						setText(item);
						setStyle("-fx-font-family: system; -fx-text-fill: black;-fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
						setContextMenu(empty ? null : contextMenu);
					}
				}
			};
			return tableCell;
		}
	};

    /**
     * Wires columns and button handlers; the period picker and first search run only when
     * iniciarDescargaValidacion is called.
     */
    public void initialize(URL location, ResourceBundle resources) {
        // Registers this instance in the shared controller registry only when the slot is empty,
        // so the first controller created stays registered.
        if (controllers.getControladorDescargaValidacion() == null)
            controllers.setControladorDescargaValidacion(this);

        configureColumnas();
        ColorNegroText();

        btnBuscar.setOnAction(e -> {
            limpiar();
            buscarValidacion();
        });
        // Refresh first asks the facade to update ticket states and then repeats the search, while
        // Search only reads the current states.
        btnRefrescar.setOnAction(e -> {
            configurePickerDate();
            limpiar();
            refrescarValidar();
        });
        btnRegresar.setOnAction(e -> Navigator.irConsultasDescagas());
    }
    
    /**
     * Entry point that resets the picker and table and loads the first page; any failure is
     * printed and the screen stays cleared.
     */
    public void iniciarDescargaValidacion() {
		try {
            configurePickerDate();
            limpiar();
            buscarValidacion();
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}

    /**
     * Always requests page 0 with ROWS_PER_PAGINA rows, using ConstantesFormulario.PERIODO as both
     * start and end of the range, so one period is shown. The row list is built before the
     * paginator is updated, so a failure while building rows leaves the table empty from the
     * preceding limpiar call.
     */
    private void buscarValidacion() {
       try {
        	String perIni = ConstantesFormulario.PERIODO;
        	String perFin = ConstantesFormulario.PERIODO;
            Integer page =0;
        	Integer perPage = ROWS_PER_PAGINA;
        	EstadoProcesoMasivoResponse response = archivoPersonalizadoFacade.consultarEstadoValidacion(perIni, perFin, page, perPage);
           	List<DescargaValidacionRCEProperty> lista = dataDescargaValidacion(response);
            // The total count from the response, not the size of this page, sets the page count
            // and the label's range text.
            initPaginator(page, response.getPaginacion().getTotalRegistros());
            filtroTablaDescarga(lista);
        } catch (Exception e) {
        	LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Sends the RUC held by IntegradorDesktopApp with the same period and page values as
     * buscarValidacion, then re-runs the search to show the refreshed states.
     */
    private void refrescarValidar() {
        try {
        	String numRuc = IntegradorDesktopApp.numRuc;
        	String perIni = ConstantesFormulario.PERIODO;
        	String perFin = ConstantesFormulario.PERIODO;
        	Integer page = 0;
        	Integer perPage = ROWS_PER_PAGINA;
    		archivoPersonalizadoFacade.refrescarEstadoProcesoMasivoValidar(numRuc, perIni, perFin, page, perPage);
    		buscarValidacion();
        } catch (Exception e) {
        	LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * Converts each response record into a row of description, ticket, state label, formatted date
     * and a button box. Button handlers capture the record, so clicking later acts on that ticket.
     * An exception while building any row is logged and rethrown, so no partial list is returned.
     */
    private List<DescargaValidacionRCEProperty> dataDescargaValidacion(EstadoProcesoMasivoResponse response) throws Exception {
        try {
            List<DescargaValidacionRCEProperty> lista = new ArrayList<>();
            List<EstadoProcesoMasivoResponse.Registro> registros = response.getRegistros();
            for (EstadoProcesoMasivoResponse.Registro item : registros) {
            	String numTicket = item.getNumTicket();
 
            	String codProceso = item.getCodProceso();
            	String desProceso = item.getDesProceso();
            	String codEstado = item.getCodEstadoProceso();
            	// The label comes from the two-digit state code; the same raw code later decides
            	// which buttons are enabled.
            	String desEstado = EtiquetaMostarEstado(codEstado);
            	
            	// Reformats the stored timestamp, for example 2024-03-05 14:20:00 becomes
            	// 05/03/2024 14:20:00.
            	String fechActualizacion = Utilitario.convertFechaBD(item.getFecCargaImportacion(), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm:ss");
                HBox opciones = new HBox();
                Button descargar = new Button();
                Button migrar = new Button();
                // Both buttons start disabled; activaBotones later enables them by state code.
                descargar.setDisable(true);
                migrar.setDisable(true);
                // Download handler: registers files if needed, downloads them in parallel, checks
                // every file's stage and sets the ticket to DESCARGADO only when all succeeded,
                // then refreshes the table.
                descargar.setOnAction(e->{
                	try {
	                	boolean exitoDescarga = true;
	            		// Local tracking rows for this ticket; an empty list means this ticket has
	            		// never been registered for download on this machine.
	            		List<PersonCargaRCE> listaDescargados = archivoPersonalizadoFacade.obtenerListaArchivosPersonalizados(item.getNumTicket(), TipoLibro.RCE.getCodigo());
	            		ListFragmentoPersonalizadoResponse reportes = archivoPersonalizadoFacade.listaFragmentoPersonalizado(numTicket);
	            		// First download: one tracking row is inserted per report file listed
	            		// remotely, with both download and load stages at REGISTRADO, and the
	            		// ticket is marked DESCARGANDO. Later downloads instead reconcile the
	            		// tracking rows with files already on disk.
	            		if(listaDescargados.size() == 0) {
		                	for (ListFragmentoPersonalizadoResponse.ArchivoReporte archivo : reportes.getArchivoReporte()) {
		                	        String num_ticket = item.getNumTicket();
		                	        String cod_libro = TipoLibro.RCE.getCodigo();
		                	        String nom_archivo = archivo.getNomArchivoReporte();
		                	        // The fragment type and number come from the file name; names
		                	        // without "propuestas" get ALTAS and an empty fragment number.
		                	        String ind_tipo_frag = obtenerTipoFragmento(archivo.getNomArchivoReporte()).getCodigo();
		                	        String num_fragmento = obtenerNumeroFragmento(archivo.getNomArchivoReporte());
		                	        Integer ind_etapa_des = EnumEstadosDescarga.REGISTRADO.getCodigo();
		                	        Integer ind_etapa_car = EnumEstadosCarga.REGISTRADO.getCodigo();
		                	        String cod_usuregis = Utilitario.obtenerUsuarioBean().getUsuarioSOL();
		                	        String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
		                	        PersonCargaRCE personCarga = PersonCargaRCE.builder()
		                	        		.num_ticket(num_ticket)
		                	        		.cod_libro(cod_libro)
		                	        		.nom_archivo(nom_archivo)
		                	        		.ind_tipo_frag(ind_tipo_frag)
		                	        		.num_fragmento(num_fragmento)
		                	        		.ind_etapa_des(ind_etapa_des)
		                	        		.ind_etapa_car(ind_etapa_car)
		                	        		.cod_usuregis(cod_usuregis)
		                	        		.fec_regis(fec_regis)
		                	        		.build();
		                	        
		                			archivoPersonalizadoFacade.agregarArchivoPersonalizadoCarga(personCarga);
		                	}
		                	actualizarEstadoProcesoMasivo(item.getNumTicket(), EnumEstadosProceso.DESCARGANDO);
	            		}else {
	            			verificaArchivosValidarDescargadosOK(item.getNumTicket());
	            		}
	            		
	            		//VALIDA SI HAY ARREGLOS PENDEINTES DE DESCARGA
	            		listaDescargados = archivoPersonalizadoFacade.obtenerListaArchivosPersonalizados(item.getNumTicket(), TipoLibro.RCE.getCodigo());
	            		
	            		// Every tracking row for the ticket is queued, and the queue is
	            		// thread-safe because three consumer threads poll it at once.
	            		ConcurrentLinkedQueue<PersonCargaRCE> colaDescarga = new ConcurrentLinkedQueue<>();
	            		for (PersonCargaRCE personCarga : listaDescargados) {
	            			colaDescarga.add(personCarga);
	            			LOGGER.info("colaDescarga.Added: " + personCarga);
	            		}
	            		
	            		// The process code passed to each download worker, the same value that
	            		// selects the two-book branch in calcularResumen.
	            		String codProcesoDescarga = String.valueOf(80);
	            		// Starts three consumers on the same queue; they all share it, so each
	            		// queued file is taken by at most one of them.
	            		for (int i = 0; i < 3; i++) { // En paralelo inicia ponemos N Threads procedemos a leer
                            Thread consumer = new Thread(new HiloDescargaPersonalizado(colaDescarga, codProcesoDescarga));
                            LOGGER.info("INICIANDO HILO DESCARGA DE VALIDAR() :::" + i + " :::: " + consumer.getName());
                            consumer.start();
                        }
	            		
	            		//Progreso
            			MostrarBarraProgresoSincrono mensaje=new MostrarBarraProgresoSincrono(btnBuscar.getScene().getWindow(), colaDescarga.size(), colaDescarga); 
            			mensaje.setTituloVentanaProgreso("Descarga de archivo de validar");
            			mensaje.iniciar();
            			
            			//Verificar si se descargo todos
    	            	listaDescargados = archivoPersonalizadoFacade.obtenerListaArchivosPersonalizados(item.getNumTicket(), TipoLibro.RCE.getCodigo());
	            		for (PersonCargaRCE personalizadoDesc : listaDescargados) {
	            			// Any file whose download stage is still below DESCARGADO_OK marks the
	            			// whole download as incomplete.
	            			if(personalizadoDesc.getInd_etapa_des() < EnumEstadosDescarga.DESCARGADO_OK.getCodigo()) {
	            				exitoDescarga = false;
	            			}
	            		}
	            		if(exitoDescarga) {
	            			// Only a complete download advances the ticket to DESCARGADO; an
	            			// incomplete one leaves its state as it was so the user can retry.
	            			actualizarEstadoProcesoMasivo(item.getNumTicket(), EnumEstadosProceso.DESCARGADO);
		                	Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Se descargó con éxito");
		                }else {
		                	Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Algunos archivos no pudieron ser descargados, vuelva a intentarlo en unos minutos para completar los faltantes.");
		                }
		            	
		            	//Refrescar Tabla
		            	buscarValidacion();
                	}catch(Exception e1) {
                		e1.printStackTrace();
                	}
                });

                // Migrate handler: checks that downloaded files exist, runs the bulk loaders,
                // loads each ALTAS file, records per-file results and stores the ticket's final
                // result. The progress bar is hidden on every exit path, including the error
                // catch.
                migrar.setOnAction(e->{
                	String numRuc = IntegradorDesktopApp.numRuc;
                	try {
                		funcionesAuxilares.mostrarProgressBar();

	                	// Files are read from files/<ticket>/ under the local storage root; the
	                	// download reconciliation in verificaArchivosValidarDescargadosOK builds
	                	// its path from Util.getRutaBD_ruc instead.
	                	String fileFullPath = ExportarUtil.rutaSqlite()+"/files/"+ numTicket + "/";
	                	String fileFullPathPdf = ExportarUtil.rutaSqlite()+"/files/"+ numTicket + "/";
	                	File file = new File(fileFullPath);
	                	// A missing directory or an empty one both stop the migration with the
	                	// same message before any state changes.
	                	if(file.exists() ) {
	                		if(file.listFiles().length == 0) {
			        			Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "No se encuentran para el proceso de migración. Debe descargar archivos.");
					    		funcionesAuxilares.ocultarProgressBar();
						       	return ;
			        		}
	                		
	                		// The locally stored process record supplies the process code used to
	                		// look up the ticket's delta type for the bulk loaders.
	                		ProcMasivoRCE procMasivoIni = archivoPersonalizadoFacade.obtenerEstadoArchivoPersonalizadoLocal(Utilitario.obtenerUsuarioBean().getNumRUC(), Utilitario.obtenerPeriodo(), item.getNumTicket());
	                		PersonTicketRCE ticket = archivoPersonalizadoFacade.obtenerPersonalizadoTicket(item.getNumTicket(), Integer.parseInt(procMasivoIni.getCod_proceso()), 0 );
	    					// The state is set to MIGRANDO_DATOS before the bulk migrations. If
	    					// one of those migrations throws, control jumps to the outer catch,
	    					// which leaves the state there, hides the progress bar and shows an error.
	    					actualizarEstadoProcesoMasivo(item.getNumTicket(), EnumEstadosProceso.MIGRANDO_DATOS);
	    					
	    					// The five bulk loaders read the whole ticket directory; an exception
	    					// in any of them skips all per-file loading below.
	    					preliminarRCEService.migrarRegistrosLibrosCMD(fileFullPath, ticket.getNum_ticket(), ticket.getInd_tipo_delta());
	    					propuestaService.migrarPropuestaCMD(fileFullPath, ticket.getNum_ticket(), ticket.getInd_tipo_delta());
	    					preliminarRCEService.migrarCompLibrosCMD(fileFullPath, ticket.getNum_ticket(), ticket.getInd_tipo_delta());
	    					inconsistenciaService.migrarInconsistenciaLibroCMD(fileFullPath, ticket.getNum_ticket(), ticket.getInd_tipo_delta());
	    					inconsistenciaService.migrarInconsistenciaCMD(fileFullPath, ticket.getNum_ticket(), ticket.getInd_tipo_delta());
	    					
	               			ArrayList<PersonCargaRCE> listaPersonCargaError = new ArrayList<PersonCargaRCE>();
	               			// Only fragments of type ALTAS are loaded file by file here.
	               			List<PersonCargaRCE> listaProcesar = archivoPersonalizadoFacade.obtenerListaArchivosPersonalizados(item.getNumTicket(), TipoLibro.RCE.getCodigo(), EnumTipoFragmento.ALTAS);
	               			for (PersonCargaRCE personCarga : listaProcesar) {
	               				// Files already loaded are skipped, so a retry after a partial
	               				// failure only processes the remaining ones.
	               				if(EnumEstadosCarga.CARGADO_OK.getCodigo() == (personCarga.getInd_etapa_car())) {
	               					continue;
	               				}
	               				String zipFilePath = "";
	               			    zipFilePath = fileFullPath + personCarga.getNom_archivo() ;
	               			    
	               			    
	               			    // Assumed success unless a loader below fails or the directory has
	               			    // vanished.
	               			    EnumEstadosCarga resultadoCarga = EnumEstadosCarga.CARGADO_OK;
	               				
	               			    //Cambio Estado:
	               				personCarga.setInd_etapa_car(EnumEstadosCarga.CARGA_INICIADA.getCodigo());
	               				personCarga.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
	               				archivoPersonalizadoFacade.actualizarIndicadorEtapaCargaPersonalizado(personCarga);
	               				
	                     		// Re-checked per file because the directory could change while
	                     		// earlier files were being loaded.
	                     		if(file.exists() ) {
	                         		if(file.listFiles().length > 0) {
						                //Iniciando Cargar|Migrar Archivos
		                         		ArchivoBean archivoBean = null;
		                         		String pathfile="";
		                        		// Non-PDF archives are unzipped and their text file is
		                        		// found by replacing "zip" with "txt", for example
		                        		// files/T1/a.zip becomes files/T1/a.txt.
		                        		if(!zipFilePath.toLowerCase().contains("pdf")) {
		            						archivoBean = Utilitario.unzipToFile(zipFilePath, fileFullPath);
		            						pathfile = zipFilePath.replace("zip", "txt");
		            					}
		                        		else{
		                        			archivoBean = Utilitario.unzipToFile(zipFilePath,fileFullPathPdf);
		                        			archivoBean = null;
		                        		}
		             					// A file whose name matches one of the handled keywords is
		             					// parsed with that keyword's separator and passed to its
		             					// service; a name matching no handled keyword leaves
		             					// resultadoCarga at CARGADO_OK.
		             					if(archivoBean != null){
		             						try {
	             								if(personCarga.getNom_archivo().contains("propuesta")) {
	                        						}
	                        						
	                        						if(personCarga.getNom_archivo().contains("periodoInconsistencias")) {
	                        						}
	                        						
	                        						if(personCarga.getNom_archivo().contains("registrosLibros")) {
	                        						}
	                        						
	                        						if(personCarga.getNom_archivo().contains("omisos")) {
	                        						}
		                        					
		                        					if(personCarga.getNom_archivo().contains("noDomiciliados")) {
		                        						try {
		                        							// A loader failure is logged and turns this file
		                        							// into ERROR_CARGA, but the loop still goes on to
		                        							// the next file.
		                        							List<String[]> data = Utilitario.txtToListPersonalizado(pathfile, SEPARADOR_DETALLE);
		                        							preliminarNoDomService.migrarNoDomiciliados(data);
		                        						}catch(Exception exc) {
		                        							LOGGER.info("Error noDomiciliados : "+ exc.getCause());
		                        							resultadoCarga = EnumEstadosCarga.ERROR_CARGA;
		                        						}
		                        					}
		                        					
		                        					if(personCarga.getNom_archivo().contains("casillasResumen")) {
		                        					}
		                        					
		                        					if(personCarga.getNom_archivo().contains("resumenInconsistencias")) {
		                        					}
		                        					
		                        					if(personCarga.getNom_archivo().contains("datosFV621")) {
		                        						try {
		                        							List<String[]> data = Utilitario.txtToListPersonalizado(pathfile, SEPARADOR_PALOTE);
		                        							datosFV621Service.migrarDatosFV621(data);
		                        						}catch(Exception a) {
		                        							LOGGER.info("Error datosFV621 : "+ a.getCause());
		                        							resultadoCarga = EnumEstadosCarga.ERROR_CARGA;
		                        						}
		                        					}
		                        					
		                        					if(personCarga.getNom_archivo().contains("resumenesEstadisticos")) {
		                        					}
		                        					
		                        					if(personCarga.getNom_archivo().contains("controlProcesosCompras")) {
		                        						try {
		                        							List<String[]> data = Utilitario.txtToListPersonalizado(pathfile, SEPARADOR_DETALLE);
		                        							generalService.migrarControlProcesosCompras(data);
		                        						}catch(Exception s) {
		                        							LOGGER.info("Error controlProcesosCompras : "+ s.getCause());
		                        							resultadoCarga = EnumEstadosCarga.ERROR_CARGA;
		                        						}
		                        					}
		                        					
		                        					if(personCarga.getNom_archivo().contains("comprobantesLibros")) {
		                        					}
		                        					
		                        					if(personCarga.getNom_archivo().contains("comprobantesAjustesPostCompras")) {
		                        						try {
		                        							List<String[]> data = Utilitario.txtToListPersonalizado(pathfile, SEPARADOR_PALOTE);
		                        							ajustPostAntSireRCService.migrarComprobantesAjusPost(data);
		                        						}catch(Exception i) {
		                        							LOGGER.info("Error comprobantesAjustesPostCompras : "+ i.getCause());
		                        							resultadoCarga = EnumEstadosCarga.ERROR_CARGA;
		                        						}
		                        					}
		                        					
		                        					if(personCarga.getNom_archivo().contains("ajustesPosterioresCompras")) {
		                        						try {
		                        							List<String[]> data = Utilitario.txtToListPersonalizado(pathfile, SEPARADOR_PALOTE);
		                        							ajustPostService.migrarAjustePosterior(data);
		                        						}catch(Exception o) {
		                        							LOGGER.info("Error ajustesPosterioresCompras : "+ o.getCause());
		                        							resultadoCarga = EnumEstadosCarga.ERROR_CARGA;
		                        						}
		                        					}
		                        					
		                        					if(personCarga.getNom_archivo().contains("inconsistenciasLibros")) {
		                        					}
		                        					
		                        					if(personCarga.getNom_archivo().contains("casillasPropuestasCompras")) {
		                        						try {
		                        							List<String[]> data = Utilitario.txtToListPersonalizado(pathfile, SEPARADOR_DETALLE);
		                        							detCasillaRegisService.migrarCasillaPropuesta(data);
		                        						}catch(Exception z) {
		                        							LOGGER.info("Error casillasPropuestas : "+ z.getCause());
		                        							resultadoCarga = EnumEstadosCarga.ERROR_CARGA;
		                        						}
		                        					}
		                        					
		                        					if(personCarga.getNom_archivo().contains("presentacionesLibros")) {
		                        						try {
		                        							List<String[]> data = Utilitario.txtToListPersonalizado(pathfile, SEPARADOR_PALOTE);
		                        							preliminarRCEService.migrarPresentacionesLibros(data);
		                        						}catch(Exception z) {
		                        							LOGGER.info("Error presentacionesLibros : "+ z.getCause());
		                        							resultadoCarga = EnumEstadosCarga.ERROR_CARGA;
		                        						}
		                        					}
		             						} 
		             						catch (Exception e1) {
		             							e1.printStackTrace();
		             						}
		             					}
	                         		} 
	                         	}else {
		                         	// The directory vanished between files, so this file is
		                         	// recorded as missing.
		                         	resultadoCarga = EnumEstadosCarga.ERROR_NO_EXISTE;
	                         	}
	               			    //Cambio Estado de Migracion
	               				personCarga.setInd_etapa_car(resultadoCarga.getCodigo());
	               				personCarga.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
	               				archivoPersonalizadoFacade.actualizarIndicadorEtapaCargaPersonalizado(personCarga);
	               				
	               				// Failed files are collected to decide the ticket's overall
	               				// result.
	               				if(!EnumEstadosCarga.CARGADO_OK.equals(resultadoCarga))
	               					listaPersonCargaError.add(personCarga);
	               				
	               				// Stops at the sixth failed file, for example six errors in a
	               				// ten-file ticket leave the last four untouched at their earlier
	               				// stage.
	               				if(listaPersonCargaError.size() > 5)
	               				    break;
	               			}
	                     	
	               			// Summaries are rebuilt from the row's process code even when some
	               			// files failed; a non-numeric code throws and lands in the outer
	               			// catch.
	               			calcularResumen(Integer.parseInt(codProceso));
	               			
	                     	// With no failed files the process becomes DATOS_MIGRADOS and the
	                     	// ticket CORRECTO; otherwise the ticket is marked CON_ERRORES while
	                     	// the process state stays at MIGRANDO_DATOS.
	                     	if (listaPersonCargaError.isEmpty()) {
	                     		actualizarEstadoProcesoMasivo(item.getNumTicket(), EnumEstadosProceso.DATOS_MIGRADOS);
	    						actualizarPersonalizadoTicketDetalle(item.getNumTicket(), Integer.parseInt(codProceso), null, EnumResultadoCarga.CORRECTO);
	                       		Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Se culminó la migración.");
	    					}else {
	                       		actualizarPersonalizadoTicketDetalle(item.getNumTicket(), Integer.parseInt(codProceso), null, EnumResultadoCarga.CON_ERRORES);
	                       		Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "Se encontraron errores en la migración, vuelva a intentar o solicite otro ticket.");
	    					}
	                     	
					       	funcionesAuxilares.ocultarProgressBar();
					       	return ;
	                	}else {
		                	Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "No se encuentran para el proceso de migración. Debe descargar archivos.");
				    		funcionesAuxilares.ocultarProgressBar();
					       	return ;
	                	}
                	}catch (Exception e1) {
                		funcionesAuxilares.ocultarProgressBar();
                		Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "Se encontraron errores en la migración, vuelva a intentar o solicite otro ticket.");
                		e1.printStackTrace();          		
                	}
		    	});

                // Button availability depends only on the state code read when the row was built;
                // a refresh is needed to see changes.
                activaBotones(codEstado, descargar, migrar);

                descargar.setText("Descargar");
                migrar.setText("Migrar");

                opciones.setSpacing(5);
                opciones.setAlignment(Pos.CENTER);
                opciones.getChildren().addAll(descargar, migrar);
                  
                lista.add(new DescargaValidacionRCEProperty(desProceso, numTicket, desEstado, fechActualizacion, opciones));
            }
            
            return lista;
        } catch (Exception e) {
        	LOGGER.error(e.getMessage());
            throw e;
        }
    }
    
    /**
     * Brings the download stage of each tracking row in line with the files on disk: present files
     * are promoted to DESCARGADO_OK, and files marked DESCARGADO_OK but absent go back to
     * REGISTRADO so they are downloaded again. Returns false if any file had to be reset or if an
     * exception occurred, in which case rows after the failing one are left unchecked.
     */
    private boolean verificaArchivosValidarDescargadosOK(String numTicket) {
    	boolean archivosOK = true;
    	try {
	    	String fileFullPath = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RCE", ConstantesFormulario.PERIODO) + "/files/"+ numTicket + "/";
	    	File file = new File(fileFullPath);
	    	List<PersonCargaRCE> listaDescargados = archivoPersonalizadoFacade.obtenerListaArchivosPersonalizados(numTicket, TipoLibro.RCE.getCodigo());
	    	for (PersonCargaRCE archPerson : listaDescargados) {
	    		// Matches by exact file name against the directory listing.
	    		boolean existe = Arrays.stream(file.listFiles()).anyMatch(str -> str.getName().equals(archPerson.getNom_archivo()));
	    		if(existe && archPerson.getInd_etapa_des() < EnumEstadosDescarga.DESCARGADO_OK.getCodigo()) {
	    			archPerson.setInd_etapa_des(EnumEstadosDescarga.DESCARGADO_OK.getCodigo());
    				archivoPersonalizadoFacade.actualizarIndicadorEtapaDescargaPersonalizado(archPerson);
	    		}
	    		
	    		//Si ha sido eliminado el arhivo y ya aparece como descargado OK
	    		if(!existe && archPerson.getInd_etapa_des() == EnumEstadosDescarga.DESCARGADO_OK.getCodigo()) {
	    			archPerson.setInd_etapa_des(EnumEstadosDescarga.REGISTRADO.getCodigo());
    				archivoPersonalizadoFacade.actualizarIndicadorEtapaDescargaPersonalizado(archPerson);
    				archivosOK = false;
	    		}
	    	}
    	}catch (Exception e) {
    		archivosOK = false;
    		LOGGER.error("Error verificaArchivosValidarDescargadosOK() : " + e.getCause());
		}
    	return archivosOK;
	}

	/**
	 * Codes 06 and 07 allow download only, 08 and 09 allow download and migration, and every other
	 * code disables both buttons.
	 */
	private void activaBotones(String codEstado, Button btnDescarga, Button btnMigra) {
        switch (codEstado){
            case "06" :
            case "07" :
                System.out.println("Codigo estado boton 06 Y 07....");
                btnDescarga.setDisable(false);
                break;
            case "08" :
            case "09" :
                System.out.println("Codigo estado boton 08 Y 09....");
                btnDescarga.setDisable(false);
                btnMigra.setDisable(false);
                break;
            default:
                System.out.println("Codigo estado boton default....");
                btnDescarga.setDisable(true);
                btnMigra.setDisable(true);
                break;
        }
    }
	
    /**
     * Updates the ticket's final fragment number, delta date, result and audit fields only while
     * its result is not yet CORRECTO, so a finished ticket is never overwritten. Null arguments
     * leave the matching fields unchanged and failures are only logged.
     */
    public void actualizarPersonalizadoTicketDetalle(String numTicket, int codProceso, String fecDeltaFinal, EnumResultadoCarga resultadoCarga) {
		int numFragmentoMax;
		try {
			numFragmentoMax = archivoPersonalizadoFacade.obtenerNumeroFragmentoMaximoTicket(numTicket, TipoLibro.RCE.getCodigo());
			PersonTicketRCE personTicket = archivoPersonalizadoFacade.obtenerPersonalizadoTicket( numTicket, codProceso, 0 );
			if(!personTicket.getInd_cargado_ok().equals(EnumResultadoCarga.CORRECTO.getCodigo())){
				// A maximum of zero leaves the ticket's final fragment number unchanged.
				if (Objects.nonNull(numFragmentoMax) && numFragmentoMax > 0)
					personTicket.setNum_fragmento_final(numFragmentoMax);
				if (Objects.nonNull(fecDeltaFinal))
					personTicket.setFec_delta_final(fecDeltaFinal);
				if (Objects.nonNull(resultadoCarga))
					personTicket.setInd_cargado_ok(resultadoCarga.getCodigo());
				personTicket.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
				personTicket.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				archivoPersonalizadoFacade.actualizarPersonalizadoTicketDetalle( personTicket );
			}else{
				LOGGER.warn("Se intentó actualizar un PersonTicket que ya está CORRECTO(terminado)");
			}
		} catch (Exception e) {
			LOGGER.error(Util.getStackTraceFromException(e));
		}
	}

    /**
     * Resets the picker, empties the table and sets the paginator to zero rows, which hides it.
     */
    private void limpiar() {
        configurePickerDate();
        tblvDescargaValidacion.getItems().clear();
        tblvDescargaValidacion.refresh();
        initPaginator(0, 0);
    }

    /**
     * Computes the range label and page count from a zero-based page index. For page 0 and 45
     * rows: first row 1, last row 20, pages ceil(45/20) = 3. For zero rows the label reads from 0
     * to 0 and the paginator is hidden.
     */
    private void initPaginator(int paginaActual, int totalFilas) {
        try {
            int filas = totalFilas;
            int inicio = (totalFilas == 0) ? totalFilas : (paginaActual * ROWS_PER_PAGINA + UNO);
            int acumulado = (paginaActual + UNO) * ROWS_PER_PAGINA;
            // On the last page the end is capped at the total, for example page 2 of 45 rows shows
            // 41 to 45.
            int fin = (acumulado <= totalFilas) ? acumulado : totalFilas;
            int totalPage = (int) Math.ceil(filas * 1.0 / ROWS_PER_PAGINA);

            paginador.setPageCount(totalPage);
            paginador.setCurrentPageIndex(paginaActual);
            lblCantRegistros.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));

            if (filas > 0){
                paginador.setVisible(true);
            }else{
                paginador.setVisible(false);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a new picker each time and replaces whatever was in vbPeriodo. PERIODO is read as
     * year and month, for example 202403 plus day 01 parses to March 2024; a null or blank value
     * falls back to the current month.
     */
    private void configurePickerDate() {
    	LocalDate fecha = LocalDate.now();
    	ympPeriodo = EntidadesUtil.mostrarValorSelector(new YearMonthPicker());		
    	
    	String periodo = ConstantesFormulario.PERIODO;
    	if(periodo != null && !periodo.trim().isEmpty()) {
    		fecha = LocalDate.parse(periodo + "01", DateTimeFormatter.ofPattern("yyyyMMdd"));
    	}
    	
    	ympPeriodo.setValue(YearMonth.from(fecha));
        vbPeriodo.getChildren().clear();
        vbPeriodo.getChildren().add(ympPeriodo);
        ympPeriodo.setMaxWidth(130);
    }

    /**
     * Removing the selection model stops rows from being selected; blank ticket, state and date
     * values are shown as " - ".
     */
    private void configureColumnas() {
        tblvDescargaValidacion.setSelectionModel(null);
        colInformacion.setCellValueFactory((cellData -> new SimpleObjectProperty <>(cellData.getValue().getColInformacion())));
        colNroTicket.setCellValueFactory((cellData-> new SimpleObjectProperty <>(!Util.isNullorEmptyString(cellData.getValue().getColNroTicket()) ? cellData.getValue().getColNroTicket() : " - " )));
        colEstado.setCellValueFactory((cellData-> new SimpleObjectProperty <>(!Util.isNullorEmptyString(cellData.getValue().getColEstado()) ? cellData.getValue().getColEstado() : " - ")));
        colFecha.setCellValueFactory((cellData-> new SimpleObjectProperty <>(!Util.isNullorEmptyString(cellData.getValue().getColFecha()) ? cellData.getValue().getColFecha() : " - ")));
        colOpciones.setCellValueFactory((cellData -> new SimpleObjectProperty <>(cellData.getValue().getColOpciones())));
    }
    
    /**
     * Takes the file name up to its first dot, splits it on underscores and returns the eighth
     * part when the name contains "propuestas"; such names need at least eight parts, and other
     * names return an empty string.
     */
    private String obtenerNumeroFragmento(String nombreArchivoPersonalizado) {
		String numFragmento = "";
		String[] partNomFile = nombreArchivoPersonalizado.split("\\.")[0].split("_");
		if(nombreArchivoPersonalizado.contains("propuestas")) {
			numFragmento = partNomFile[7];
		}
		return numFragmento;
	}
    
	/**
	 * Same splitting as obtenerNumeroFragmento, but reads the sixth part as the fragment type
	 * code; names without "propuestas" default to ALTAS.
	 */
	private EnumTipoFragmento obtenerTipoFragmento(String nombreArchivoPersonalizado) {
		EnumTipoFragmento tipoFragmento = EnumTipoFragmento.ALTAS;
		String[] partNomFile = nombreArchivoPersonalizado.split("\\.")[0].split("_");
		if(nombreArchivoPersonalizado.contains("propuestas")) {
			tipoFragmento = EnumTipoFragmento.getByCodigo(partNomFile[5]);
		}
		return tipoFragmento;
	}
	
	/**
	 * Maps the two-digit process state code to its display label; several codes share a label and
	 * any unlisted code yields an empty string.
	 */
	private String EtiquetaMostarEstado(String codEstadoProceso ) throws Exception{
		String desEstado = "";
		if(codEstadoProceso.equals("01")) {
			desEstado = "En proceso";
		}else if(codEstadoProceso.equals("02")) {
			desEstado = "En proceso";
		}else if(codEstadoProceso.equals("03")) {
			desEstado = "Solicitud procesada";
		}else if(codEstadoProceso.equals("04")) {
			desEstado = "Solicitud procesada";
		}else if(codEstadoProceso.equals("05")) {
			desEstado = "En proceso";
		}else if(codEstadoProceso.equals("06")) {
			desEstado = "Solicitud procesada";
		}else if(codEstadoProceso.equals("07")) {
			desEstado = "Descargando";
		}else if(codEstadoProceso.equals("08")) {
			desEstado = "Descarga completada";
		}else if(codEstadoProceso.equals("09")) {
			desEstado = "Migrando";
		}else if(codEstadoProceso.equals("10")) {
			desEstado = "Terminado";
		}else if(codEstadoProceso.equals("11")) {
			desEstado = "Finalizado (Error de Sistema)";
		}
		return desEstado;
	}

    /**
     * Binds the table to a fresh observable list filled from the given rows, replacing the
     * previous contents.
     */
    private void filtroTablaDescarga(List<DescargaValidacionRCEProperty> lista) {
        tblvDescargaValidacion.setItems(FXCollections.observableArrayList(new ArrayList<>()));
        descargaValidacion = FXCollections.observableArrayList();
        descargaValidacion.addAll(lista);
        tblvDescargaValidacion.getItems().clear();
        tblvDescargaValidacion.setItems(descargaValidacion);
        tblvDescargaValidacion.refresh();
    }
    
    /**
     * Null cell values are ignored, so the clipboard keeps its previous content.
     */
    private static void copiarTextoCelda(String texto) {
		if (texto != null) {
			// Copy
			Clipboard clipboard = Clipboard.getSystemClipboard();
			ClipboardContent content = new ClipboardContent();
			content.putString(texto);
			clipboard.setContent(content);
		}
	}
    
    /**
     * Applies the shared black-text cell factory to the four text columns; the options column
     * keeps its default cells.
     */
    public void ColorNegroText(){
    	colInformacion.setCellFactory(TEXTO_NEGRO_COLOR);
    	colNroTicket.setCellFactory(TEXTO_NEGRO_COLOR);
    	colEstado.setCellFactory(TEXTO_NEGRO_COLOR);
    	colFecha.setCellFactory(TEXTO_NEGRO_COLOR);
	}

  
    /**
     * Sends the ticket, new state code, user, RUC, period and current timestamp to the facade and
     * returns its result, or 0 when building or sending the request throws.
     */
    public int actualizarEstadoProcesoMasivo(String numTicket, EnumEstadosProceso estadoProceso) {
    	int result = 0;
    	try {
    		HashMap<String, String> queryStringTmp = new HashMap<String, String>();
            queryStringTmp.put("numTicket", numTicket);
            queryStringTmp.put("codEstadoProceso", estadoProceso.getCodigo());
            queryStringTmp.put("usuarioSOL", Utilitario.obtenerUsuarioBean().getUsuarioSOL());
            queryStringTmp.put("numRuc", Utilitario.obtenerUsuarioBean().getNumRUC());
            queryStringTmp.put("perPeriodoTributario", Utilitario.obtenerPeriodo());
            queryStringTmp.put("fecModif", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
    		result = archivoPersonalizadoFacade.actualizarEstadoProcesoMasivo(queryStringTmp);  
    	} catch (Exception e) {
    		LOGGER.error("ERROR actualizarEstadoProcesoMasivo() :"+ e);
    		e.printStackTrace();
    	}
		return result;
	}

	/**
	 * Rebuilds comprobante summaries and inconsistency summaries for the book types tied to each
	 * process code: 80 covers types 1 and 3, 81 adds 2 and 7, 82 adds 5, 83 adds 4, and 84 only
	 * registers inconsistencies for all six. Any other code does nothing, and a failure part way
	 * leaves earlier summaries in place.
	 */
	private void calcularResumen(int codProceso) {
		try {
			String numRuc = IntegradorDesktopApp.numRuc;
			switch (codProceso ) {
				case 80:
		            resumenService.generarAgregarResumenComprobante("1");
		            resumenService.generarAgregarResumenComprobante("3");
		            resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "1");
		            resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "3");
		         	break;
				case 81:
		            resumenService.generarAgregarResumenComprobante("1");
		            resumenService.generarAgregarResumenComprobante("3");
		            resumenService.generarAgregarResumenComprobante("2");
		            resumenService.generarAgregarResumenComprobante("7");
		            resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "1");
		            resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "3");
		            resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "2");
		            resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "7");
		         	break;
				case 82:
		            resumenService.generarAgregarResumenComprobante("1");
		            resumenService.generarAgregarResumenComprobante("3");
		            resumenService.generarAgregarResumenComprobante("2");
		            resumenService.generarAgregarResumenComprobante("7");
		            resumenService.generarAgregarResumenComprobante("5");
		            resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "1");
		            resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "3");
		            resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "2");
		            resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "7");
		            resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "5");
		         	break;
				case 83:
		            resumenService.generarAgregarResumenComprobante("1");
		            resumenService.generarAgregarResumenComprobante("3");
		            resumenService.generarAgregarResumenComprobante("2");
		            resumenService.generarAgregarResumenComprobante("7");
		            resumenService.generarAgregarResumenComprobante("4");
		            resumenService.generarAgregarResumenComprobante("5");
		            resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "1");
		            resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "3");
		            resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "2");
		            resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "7");
		            resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "5");
		            resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "4");
		         	break;
				case 84:
					resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "1");
		            resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "3");
		            resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "2");
		            resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "7");
		            resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "5");
		            resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "4");
		         	break;
				default:
		         	break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
