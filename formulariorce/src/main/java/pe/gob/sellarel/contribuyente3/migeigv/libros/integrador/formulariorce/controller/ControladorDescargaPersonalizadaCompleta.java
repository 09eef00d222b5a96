/*
 * Drives a JavaFX screen that requests a full or synchronization download of personalized records
 * under process code 111, starts the local migration and follows it until it finishes.
 * asignarValoresIniciales must run after initialize: it loads the RUC, period and portal phase,
 * decides which of the two buttons is enabled, fills the ticket table and resumes tracking any
 * process already running. A button click is handed to ManejadorEventos.iniciarHilo, which shows
 * the loading indicator and then posts the request onto the JavaFX thread. There a ticket is
 * requested from the facade, the local REST service is asked to download it, and verificarDescarga
 * polls the local process state inside a cancelable loading Task. The fields numRuc, periodo and
 * codLibro are shared by these steps, and the mensaje fields carry server and dialog texts from
 * the request path back to the click handler.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javafx.application.Platform;
import javafx.beans.property.SimpleObjectProperty;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.basebdmigelibro.enums.FaseComprasEnum;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.SolicitarPersonalizadoRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonTicketRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumEstadosProceso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestDesktop;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ArchivoPersonalizadoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PropuestaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PropuestaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.PropuestaServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.RegistrosPersonProperty;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.hilos.ManejadorEventos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.UsuarioBean;

public class ControladorDescargaPersonalizadaCompleta extends ControladorFormularioMIGE_RCE {
	protected static final Logger LOGGER = Logger.getLogger(ControladorDescargaPersonalizadaCompleta.class);
	
	/**
	 * Shared dispatcher where this controller registers itself and through which it reaches
	 * getControladorOpcionCompra for the loading dialogs and getControladorLoadingCancelarRCE for
	 * the progress labels.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	@FXML
	private Button btnDescargaCompleta;

	@FXML
	private Button btnSincronizar;

	@FXML
	private Button btnRegresar;

	@FXML
	private Text txtFase;
	
	@FXML
	private Text txtSincronizar;
	
	@FXML
	private TableView<RegistrosPersonProperty> tblvDescargasPersonalizadas;  
	
	@FXML
	TableColumn<RegistrosPersonProperty,String> colFase;

    @FXML 
    TableColumn<RegistrosPersonProperty,String> colNumTicket;

    @FXML 
    TableColumn<RegistrosPersonProperty,String> colEstado;

    @FXML 
    TableColumn<RegistrosPersonProperty,String> colTipDesc;

    @FXML 
    TableColumn<RegistrosPersonProperty,String> colFecIni;

    @FXML 
    TableColumn<RegistrosPersonProperty,String> colFecFin;
    
	private GeneralFacade generalFacade = GeneralFacade.getInstance();
	
	/**
	 * Rows from the last buscarRegistros call; each reload replaces the list instead of appending
	 * to it.
	 */
	private List<RegistrosPersonProperty> lisDescargas = new ArrayList<>();

	private ArchivoPersonalizadoFacade archivoPersonalizadoFacade = ArchivoPersonalizadoFacade.getInstance();
	
	private PropuestaService propuestaService=new PropuestaServiceImpl();
	
	private PropuestaFacade propuestaFacade = PropuestaFacade.getInstance();
	
	/**
	 * Set by asignarValoresIniciales and actualizarTextFase; the click handler calls
	 * actualizarTextFase before each request, so the facade calls that read numRuc and periodo see
	 * current values.
	 */
	private String periodo, numRuc, codLibro;
	
	/**
	 * Texts passed from the request path to the PASE33 click handler: mensaje42208 holds the
	 * server message of error 42208 captured in solicitarArchivoPersonalizado, and the other two
	 * hold the dialog texts PASE33solicitarPersonalizado showed. The handler checks whether they
	 * are empty to decide if a generic error still needs to be shown.
	 */
	private String mensaje42208="" , mensajeNoSincronizacion="", mensajeAvisoReemplazar="";

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Only the first instance registers; a later load of the same view leaves the earlier
		// controller in the dispatcher.
		if (controllers.getControladorDescargaPersonalizadaCompleta() == null) {
			controllers.setControladorDescargaPersonalizadaCompleta(this);
		}
		
		configureCollumns();
		
		// Starts disabled; asignarValoresIniciales and buscarRegistros later enable it depending
		// on whether a migrated ticket exists.
		btnSincronizar.setDisable(true);

		// Both buttons share one handler; the flag selects a synchronization request (false) or a
		// full download request (true).
		btnSincronizar.setOnAction(event -> onActionBtnDescargaCompleta(false));

		btnDescargaCompleta.setOnAction(event -> onActionBtnDescargaCompleta(true));

		btnRegresar.setOnAction(event -> Navigator.irConsultasDescagas());
	}

	/**
	 * Expected to be called after the view has loaded. If a facade call fails, the error is only
	 * printed and the buttons keep whatever state was set before the exception.
	 */
	public void asignarValoresIniciales() {
		numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();

		periodo = ConstantesFormulario.PERIODO;

		codLibro = "080000";

		try {
			String codFase = generalFacade.obtenerFaseActivaPortal(numRuc, periodo, codLibro);
			FaseComprasEnum fasePortal = FaseComprasEnum.of(codFase);

			txtFase.setText(fasePortal != null ? fasePortal.getDescripcion() : "FASE_DESCONOCIDA");
			// existeMigracionCompleta is true when no ticket has been migrated yet. Before any
			// migration only the full download is enabled, and once a ticket is migrated only
			// synchronization is enabled.
			btnSincronizar.setDisable(existeMigracionCompleta(111));
			btnDescargaCompleta
					.setDisable(!existeMigracionCompleta(111));
			
			buscarRegistros();

			// A null ticket makes the verifier look up whichever process is running for the book,
			// so reopening the screen resumes tracking it.
			verificarDescarga(null);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true when no last migrated ticket is recorded for the process (null or empty), and
	 * false once one exists.
	 */
	private boolean existeMigracionCompleta(Integer codProceso) throws Exception {
		String ultimoTicketMigrado = archivoPersonalizadoFacade
				.obtenerUltimoTicketMigrado(codProceso.toString());

		return ultimoTicketMigrado == null || ultimoTicketMigrado.isEmpty();
	}

	/**
	 * The loading indicator and the phase refresh run inside the ManejadorEventos call. The
	 * request itself is posted with Platform.runLater so that it runs on the JavaFX thread, where
	 * dialogs and table updates are allowed. Any exception closes the loading indicator, is logged
	 * and shows a generic alert.
	 */
	private void onActionBtnDescargaCompleta(boolean isCompleto) {
		ManejadorEventos.getInstance().iniciarHilo("btnDescargaCompleta", () -> {
			LOGGER.info("<<INICIA BTN DESCARGA COMPLETA>>");
			controllers.getControladorOpcionCompra().muestraLoading();
			actualizarTextFase();
			Platform.runLater(() -> {
				try {
					String numTicket = solicitarPersonalizado(isCompleto);
			        // Loading is closed before verificarDescarga, which opens its own cancelable
			        // dialog.
			        controllers.getControladorOpcionCompra().cierraLoading();

					// Tracking and the table reload happen only when a ticket number came back.
					if (numTicket != null) {
						LOGGER.info("<<----XXX VERIFICAR DESCARGA XXX en onActionBtnDescargaCompleta---->>");
						verificarDescarga(numTicket);
						buscarRegistros();
					}
				} catch (Exception e) {
					controllers.getControladorOpcionCompra().cierraLoading();
					LOGGER.error(Utilitarios.getStackTraceFromException(e));
					Utilitario.mostrarMensajeAlerta(btnDescargaCompleta.getScene(), "ERROR", null, "Ocurrio un error interno.");
				}
			});
			LOGGER.info("<<INICIA BTN DESCARGAVERIFICA>>");
		});
	}
	
	/**
	 * Follows the same flow as onActionBtnDescargaCompleta but uses message-aware alerts. A null
	 * ticket with both dialog messages empty shows a request error. An exception shows
	 * mensaje42208 when the server sent error 42208, and a generic error otherwise.
	 */
	private void PASE33onActionBtnDescargaCompleta(boolean isCompleto) {
		ManejadorEventos.getInstance().iniciarHilo("btnDescargaCompleta", () -> {
	    	LOGGER.info("<<INICIA BTN DESCARGA COMPLETA>>");
	    	controllers.getControladorOpcionCompra().muestraLoading();
	        actualizarTextFase();
	        Platform.runLater(() -> {
	            try {
	            	String numTicket = solicitarPersonalizado(isCompleto);
	            	controllers.getControladorOpcionCompra().cierraLoading();
	            	if (numTicket != null) {
	            		LOGGER.info("<<----XXX VERIFICAR DESCARGA XXX en onActionBtnDescargaCompleta---->>");
	                    verificarDescarga(numTicket);
	                    buscarRegistros();
	                }else if(mensajeNoSincronizacion.isEmpty() && mensajeAvisoReemplazar.isEmpty()){
	                	Utilitario.mostrarMensajeAlerta(btnDescargaCompleta.getScene(), "ERROR", null, "Ocurrio un error al solicitar la descarga");
	                }
	            } catch (Exception e) {
	            	controllers.getControladorOpcionCompra().cierraLoading();
	            	LOGGER.error(Utilitarios.getStackTraceFromException(e));
	            	if(!mensaje42208.isEmpty()){
	                	Utilitario.mostrarMensajeAlerta(btnDescargaCompleta.getScene(), "MENSAJE DE ALERTA", null, mensaje42208);
	                }else{
	                	Utilitarios.getStackTraceFromException(e);
	                	Utilitario.mostrarMensajeAlerta(btnDescargaCompleta.getScene(), "ERROR", null, "Ocurrio un error al solicitar la descarga");
	                }
	            }
	        });
	        LOGGER.info("<<INICIA BTN DESCARGAVERIFICA>>");
	    });
	}
	
	 /**
	  * Always uses the phase currently active on the portal and process code 111. It requests the
	  * ticket, starts the local download and returns the ticket number.
	  */
	 private String solicitarPersonalizado(boolean isCompleto) throws Exception {
		 	LOGGER.info("<<INICIA SOLICITUD DE PERSONALIZADO>>");
	        String codFase = obtenerFaseActiva();
	        Integer codProceso = 111;
	        Ticket ticket = solicitarArchivoPersonalizado(isCompleto, codProceso, codFase);
	        

	        procesarDescarga(ticket.getNumTicket(), codProceso, codFase);
	        
	        LOGGER.info("<<FIN SOLICITUD DE PERSONALIZADO>>");
	        return ticket.getNumTicket();
	    }
	 
	/**
	 * Decides whether a synchronization is worth sending before it requests one. The check runs
	 * only when a synchronization was asked for and the desktop phase is at least the portal
	 * phase; otherwise it goes straight to the request. The phases are compared as integers, so
	 * the portal phase code must be numeric.
	 */
	private String PASE33solicitarPersonalizado(boolean isCompleto) throws Exception {
		LOGGER.info("<<INICIA SOLICITUD DE PERSONALIZADO>>");

		String codFasePortal=obtenerFaseActiva();
		Integer codProcesoUnico = 111;
		Integer codFaseDesktop = generalFacade.obtenerFaseActivaDesktop(numRuc, periodo);
		
		// Example: portal "2" and desktop 2 give same-or-higher true and higher false; desktop 3
		// gives true for both.
		Boolean desktopEstaEnMismaFaseOMayor = codFaseDesktop>=Integer.parseInt(codFasePortal);
		Boolean desktopEsFaseMayor = codFaseDesktop>Integer.parseInt(codFasePortal);
		
		if(!isCompleto && desktopEstaEnMismaFaseOMayor) {
			LOGGER.info("<<SOLICITAR PERSONALIZADO>>");
			Integer cod = 0;
			// A higher desktop phase skips the totals query and forces cod to 100, so the replace
			// confirmation below is always reached.
			if(desktopEsFaseMayor) {
				cod=100;
			}else {
				// Same phase: asks the portal for totals since the last delta date and sums every
				// value. Example: totals {x:"3", y:"0"} give cod 3 and the sync goes ahead; all
				// zeros lead to the no-changes alert.
				Map<String, String> params = new HashMap<>();

				params.put("tipoDesPer", "D");
				params.put("FEC_DELTA_BASE",evaluarFechaSincronizacion(isCompleto,codProcesoUnico));
				String codDescargas= String.join(",",evaluaMatrizDescarga(Integer.valueOf(Integer.parseInt(codFasePortal)), codFaseDesktop));

				params.put("codDescargas", codDescargas);

				Map<String, Object> totales = ClienteRestDesktop.getInstance(IntegradorDesktopApp.token.getAccess_token()).obtenerTotales(periodo, codDescargas, params.get("FEC_DELTA_BASE"), "080000");
				for (Map.Entry<String, Object> entry : totales.entrySet()) {
				    cod += Integer.parseInt(entry.getValue().toString());
				}
			}
			// cod 0 means nothing new was found. The message is stored so that the PASE33 click
			// handler knows an alert was already shown.
			if(cod==0) {
				mensajeNoSincronizacion="Estimado contribuyente no se ha detectado informacion nueva o actualizada en Portal SOL. Porfavor realizar la sincronización en otro momento.";
				Utilitario.mostrarMensajeAlerta(btnDescargaCompleta.getScene(), "MENSAJE DE ALERTA", null, mensajeNoSincronizacion);
				return null;
			}else {
				boolean continuar = false;
				
				mensajeAvisoReemplazar="Estimado contribuyente se ha detectado información nueva o actualizada en Portal SOL.\r\n"
						+ " Al aceptar la sincronización, se reemplazara la información que actualmente tiene su aplicación";
				
				// In the same phase and with no modified local proposal, the sync goes ahead
				// without asking. Otherwise the request becomes a full download and the user must
				// confirm replacing the local data.
				if(!propuestaService.verificarExistePropuestaModificada() && !desktopEsFaseMayor) {
					continuar=true;
				}else {
					isCompleto=true;
					continuar = Utilitario.mensajeConfirmacionSiNo(btnDescargaCompleta.getScene(), "MENSAJE DE CONFIRMACIÓN", null, mensajeAvisoReemplazar);
				}
				
				if(!continuar) {
					return null;
				}
			}
		}
	

		Ticket ticket = solicitarArchivoPersonalizado(isCompleto, codProcesoUnico, codFasePortal);
		
		// Runs after the ticket has been requested and before the local download starts.
		generalFacade.limpiarCambioBasedatos();

		procesarDescarga(ticket.getNumTicket(), codProcesoUnico, codFasePortal);
		
		LOGGER.info("<<FIN SOLICITUD DE PERSONALIZADO>>");
		return ticket.getNumTicket();
	}
	
	/**
	 * Builds six download slots that the caller joins with commas; only the desktop phase sets
	 * them. Desktop 1 or 2 gives "D,,,,,", desktop 3 or 4 gives "D,D,,,,", and any other phase
	 * leaves all six empty (",,,,,").
	 */
	private String[] evaluaMatrizDescarga(Integer codFasePortal,Integer codFaseDesktop) throws Exception {
		String[] res = new String[]{"","","","","",""};
		if(codFaseDesktop==1 || codFaseDesktop==2) {
			res[0]="D";
		}
		
		if(codFaseDesktop==3 || codFaseDesktop==4) {
			res[0]="D";
			res[1]="D";
		}
		

		return res;
	}

	/**
	 * Reads the portal phase for the current RUC and period on every call instead of caching it,
	 * so a phase change between clicks is picked up.
	 */
	private String obtenerFaseActiva() throws Exception {
		return generalFacade.obtenerFaseActivaPortal(numRuc, periodo, "080000");
	}

	/**
	 * Reloads the table both before and after the local download call, so it reflects the ticket
	 * list at each point. Progress after this is followed separately by verificarDescarga.
	 */
	private void procesarDescarga(String numTicket, Integer codProceso, String codFase) throws Exception {
		buscarRegistros();
		descargaMasivo(numTicket, String.valueOf(codProceso), codFase);
		buscarRegistros(); 
	}

	/**
	 * Returns null instead of throwing, after logging the error. For an ExceptionSIRE whose first
	 * error has code 42208, the error message is kept in mensaje42208 for the PASE33 handler.
	 */
	private Ticket solicitarArchivoPersonalizado(boolean isCompleto, Integer codProceso, String codFase) {
	    try {
	    	SolicitarPersonalizadoRequest request = construirSolicitudPersonalizada(isCompleto, codProceso, codFase);
	        
	        // An empty sync date selects a full download "C", and any date selects "D". Example:
	        // isCompleto is false but no ticket has been migrated, so the date is "" and a "C"
	        // request is sent.
	        String tipoDescarga = request.getFechaSincronizacion().isEmpty() ? "C" : "D";
	        Ticket ticket = archivoPersonalizadoFacade.solicitarPersonalizado(request, tipoDescarga);

	        LOGGER.info("<<FINALIZA SOLICITADESCARGA>>: " + ticket.getNumTicket());
	        return ticket;

	    } catch (Exception e) {
	    	
	    	if (e instanceof ExceptionSIRE) {
	    		ExceptionSIRE exceptionSIRE = (ExceptionSIRE) e;
	            List<Errors> errores = exceptionSIRE.getErrors();
	            
	            if (errores != null && !errores.isEmpty()) {
	                Errors error = errores.get(0);
	                if (error != null && error.getCod()==42208 ) {
	                	mensaje42208 = error.getMsg();
	                }
	            }
	        }
	    	
	        LOGGER.error(Utilitarios.getStackTraceFromException(e));
	        return null;
	    }
	}
	
	/**
	 * The CDP type is empty, the origin is desktop, the correlative type is "03" and the fragment
	 * is "0". Only the RUC, process, sync date and phase come from the caller or the fields.
	 */
	private SolicitarPersonalizadoRequest construirSolicitudPersonalizada(boolean isCompleto, Integer codProceso, String codFase) 
	        throws Exception {
	    
	    return SolicitarPersonalizadoRequest.builder()
	    		.numRuc(numRuc)
	            .perPeriodoTributario(ConstantesFormulario.PERIODO)
	            .codTipoCDP("")
	            .codOrigenEnvio(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString())
	            .codTipoCorrelativo("03")
	            .codProceso(String.valueOf(codProceso))
	            .numFragmento("0")
	            .fechaSincronizacion(evaluarFechaSincronizacion(isCompleto,codProceso))
	            .codFase(codFase)
	            .build();
	}
	
	/**
	 * Returns "" for a full request or when nothing has been migrated yet. Otherwise it returns
	 * the delta base date stored on fragment 0 of the last migrated ticket, which becomes the
	 * starting point of the sync.
	 */
	private String evaluarFechaSincronizacion(boolean isCompleto, Integer codProceso) throws Exception {
	    if (isCompleto) {
	        return "";
	    }

	    String ultimoTicketMigrado = archivoPersonalizadoFacade.obtenerUltimoTicketMigrado(codProceso.toString());

	    if (ultimoTicketMigrado == null || ultimoTicketMigrado.isEmpty()) {
	        return "";
	    }

	    PersonTicketRCE personTicket = archivoPersonalizadoFacade.obtenerPersonalizadoTicket(ultimoTicketMigrado, codProceso, 0);
	    return personTicket.getFec_delta_base();
	}
	
	/**
	 * Asks the local REST service to download the ticket's data for the book. Here the RUC and
	 * period come from Utilitario, not from the fields.
	 */
	private void descargaMasivo(String numTicket, String codProceso, String codFase) {
	    LOGGER.info("Registrado el proceso de Migrado datos...");
	    
	    Map<String, Object> params = construirParametrosDescarga(numTicket, codProceso, codFase);
	    
	    ResponseData response = ClienteRestLocal.getInstance().descargaPersonalizadoTotal(Utilitario.obtenerUsuarioBean().getNumRUC(), "080000",
	    		Utilitario.obtenerPeriodo(), params);
	    
	    manejarRespuestaDescarga(response);
	}
	
	/**
	 * Passes the ticket together with the logged-in user's login, full name and SOL user, the
	 * application path, and the phase and process codes; a new map is built for each request.
	 */
	private Map<String, Object> construirParametrosDescarga(String numTicket, String codProceso, String codFase) {
	    
	    UsuarioBean usuario = Utilitario.obtenerUsuarioBean();
	    
	    Map<String, Object> params = new HashMap<>();
	    params.put("numTicket", numTicket);
	    params.put("usuario", usuario.getLogin());
	    params.put("razonSocial", usuario.getNombreCompleto());
	    params.put("rutaApp", IntegradorDesktopApp.pathApp);
	    params.put("usuarioSol", usuario.getUsuarioSOL());
	    params.put("codFase", codFase);
	    params.put("codProceso", codProceso);
	    
	    return params;
	}
	
	/**
	 * Only a failed status reaches the user. Codes 503 and 404 get specific alerts, any other
	 * failing code shows no alert, and in every failing case the loading indicator is closed on
	 * the JavaFX thread.
	 */
	private void manejarRespuestaDescarga(ResponseData response) {
	    if (!response.isStatus()) {
	        Platform.runLater(() -> {
	            if (response.getCode() == 503) {
	                LOGGER.info("<<<<<<NO HAY SERVICIO LOCAL>>>>>>");
	                Utilitario.mostrarMensajeAlerta(btnDescargaCompleta.getScene(), "ERROR", null, "Servicio Local no activado");
	            } else if (response.getCode() == 404) {
	                LOGGER.info("<<<<<<NO HAY SERVICIO LOCAL - Not Found>>>>>>");
	                Utilitario.mostrarMensajeAlerta(btnDescargaCompleta.getScene(), "ERROR", null, "HTTP 404 Not Found");
	            }
	            controllers.getControladorOpcionCompra().cierraLoading();
	        });
	    } else {
	        LOGGER.info("<<<<<<EJECUTAR POR SERVICIO LOCAL>>>>>>");
	    }
	}
	
	

	/**
	 * Runs iniciaVerificadorMigrar inside the Task given to the cancelable loading dialog. JavaFX
	 * calls succeeded and failed on its application thread, and both close that dialog, however
	 * the check ends.
	 */
	private void verificarDescarga(String ticketProceso) {
		controllers.getControladorOpcionCompra().muestraLoadingCancelar(new Task<Void>() {

			@Override
			protected Void call() throws Exception {
				iniciaVerificadorMigrar(ticketProceso);
				return null;
			}

			protected void succeeded() {
				controllers.getControladorOpcionCompra().cierraLoadingCancelar();
			}

			protected void failed() {
				controllers.getControladorOpcionCompra().cierraLoadingCancelar();
			};
		});
	}
	
	/**
	 * Tracks one migration. A missing ticket is replaced by the process running for the book; if
	 * nothing is running, or there is no local record, it ends without a message. A record in an
	 * allowed process and an in-progress state is polled until no process runs. A record outside
	 * those sets, such as process 111 in state "10", goes straight to the result dialog. Errors
	 * close the dialog and show an alert on the JavaFX thread.
	 */
	private void iniciaVerificadorMigrar(String ticketProceso) {
	    configurarLoadingInicial();

	    try {
	        LOGGER.info("<<<<< INICIA VERIFICAR TICKET >>>>>");

	        if (ticketProceso == null || ticketProceso.isEmpty()) {
	            ticketProceso = propuestaFacade.validarProcesoEnEjecucion(numRuc, "080000");
	        }

	        if (ticketProceso.isEmpty()) {
	            return;
	        }

	        ProcMasivoRCE procMasivo = archivoPersonalizadoFacade.obtenerEstadoArchivoPersonalizadoLocal(numRuc, periodo,
	                ticketProceso);
	        if (procMasivo == null) {
	            return;
	        }

	        if (esProcesoValido(procMasivo)) {
	            ticketProceso = verificarProcesoEnEjecucion(ticketProceso, procMasivo);
	        }

	        manejarResultadoVerificacion(ticketProceso);

	    } catch (Exception e) {
	        LOGGER.error(Utilitarios.getStackTraceFromException(e));
	        Platform.runLater(() -> {
	            controllers.getControladorOpcionCompra().cierraLoadingCancelar();
	            Utilitario.mostrarMensajeAlerta(btnDescargaCompleta.getScene(), "ERROR", null, "Ocurrió un error interno.");
	        });
	    }
	}
	
	private void configurarLoadingInicial() {
	    ControladorCargandoCancelarRCE loading = controllers.getControladorLoadingCancelarRCE();
	    // Se llama desde la Task del dialogo de carga: los nodos se tocan en el hilo de JavaFX.
	    Platform.runLater(() -> {
	        loading.setLblMensaje("Cargando..");
	        loading.isVisiblePorcentaje(true);
	        loading.setLblPorcentaje("  ");
	    });
	}
	
	/**
	 * Both sets are compared as exact strings, so the codes must match exactly. Example: process
	 * 111 in state "07" is polled, while state "10" or "03" is not.
	 */
	private boolean esProcesoValido(ProcMasivoRCE procMasivo) {
	    Set<String> procesosPermitidos = new HashSet<>(Arrays.asList(
	        "80",
	        "81",
	        "82",
	        "83",
	        "84",
	        "111"));

	    Set<String> estadosPermitidos = new HashSet<>(Arrays.asList(
	    		"01",
	    		"02",
	    		"05",
	    		"06",
	    		"07",
	    		"08",
	    		"09"));

	    String codProceso = procMasivo.getCod_proceso().toString();
	    String codEstado = procMasivo.getCod_esta_proceso();

	    return procesosPermitidos.contains(codProceso) && estadosPermitidos.contains(codEstado);
	}
	
	private String verificarProcesoEnEjecucion(String ticketProceso, ProcMasivoRCE procMasivo) throws Exception {
	    String ticketFinal = ticketProceso;
	    
	    // Polls once per second until no process is running for the book. It returns the last
	    // running ticket seen, starting with the verified one, so a process that ends before the
	    // first poll still gets its result dialog.
	    while (true) {
	        mostrarEstadoProceso(procMasivo);
	        
	        // Each pass asks again which ticket is running, so a follow-up process started for the
	        // same book is tracked as well.
	        ticketProceso = propuestaFacade.validarProcesoEnEjecucion(numRuc, "080000");
	        if (ticketProceso.isEmpty()) {
	            break;
	        }
	        
	        ticketFinal = ticketProceso;
	        Thread.sleep(1000);
	        // The refreshed record is shown at the top of the next pass; a null record falls back
	        // to the fixed text in mostrarEstadoProceso.
	        procMasivo = archivoPersonalizadoFacade.obtenerEstadoArchivoPersonalizadoLocal(numRuc, periodo, ticketProceso);
	    }
	    
	    return ticketFinal;
	}
	
	/**
	 * A non-numeric state code is logged and the label is left as it was. A null record or a null
	 * state shows a fixed progress text.
	 */
	private void mostrarEstadoProceso(ProcMasivoRCE procMasivo) {
	    if (procMasivo != null && procMasivo.getCod_esta_proceso() != null) {
	        try {
	            Integer codEstado = Integer.parseInt(procMasivo.getCod_esta_proceso());
	            String estado = obtenerEstadoProceso(codEstado);
	            controllers.getControladorLoadingCancelarRCE().setLblMensaje("");
	            controllers.getControladorLoadingCancelarRCE().iniciarPorcentaje(estado);
	        } catch (Exception e) {
	            LOGGER.info("Error en mostrar avance: " + e);
	        }
	    } else {
	        controllers.getControladorLoadingCancelarRCE().setLblMensaje("");
	        controllers.getControladorLoadingCancelarRCE().iniciarPorcentaje("Migrando: 2 de 6 (20 %)");
	    }
	}
	
	/**
	 * Re-reads the record for the final ticket. State "10" counts as success, and any other state
	 * counts as failure.
	 */
	private void manejarResultadoVerificacion(String ticketProceso) throws Exception {
	    if (ticketProceso.isEmpty()) {
	        return;
	    }

	    ProcMasivoRCE procMasivo = archivoPersonalizadoFacade.obtenerEstadoArchivoPersonalizadoLocal(numRuc, periodo,
	            ticketProceso);
	    LOGGER.info("<<<<< ESTADO >>>>> " + procMasivo.getCod_esta_proceso());

	    Platform.runLater(() -> {
	        if ("10".equalsIgnoreCase(procMasivo.getCod_esta_proceso())) {
	            try {
	                buscarRegistros();
	                Utilitario.mostrarMensajeAlerta(btnDescargaCompleta.getScene(), "MENSAJE DE CONFIRMACIÓN", null,
	                		"Se culminó correctamente.");
	                // After a success, sync is enabled if a migrated ticket is now recorded, and
	                // the full download is disabled.
	                btnSincronizar.setDisable(existeMigracionCompleta(111));
	                btnDescargaCompleta.setDisable(true);
	            } catch (Exception e) {
	                LOGGER.error(Utilitarios.getStackTraceFromException(e));
	            }
	        } else {
	            LOGGER.info("<<<<< CULMINA VERIFICAR TICKET >>>>> Se encontraron errores, vuelva a intentar o solicite otro ticket");
	            Utilitario.mostrarMensajeAlerta(btnDescargaCompleta.getScene(), "ERROR", null, "Se encontraron errores, vuelva a intentar o solicite otro ticket.");
	        }
	    });
	}
	
	/**
	 * A missing ticket, state or date is shown as "-"; the phase and the download type are shown
	 * as stored.
	 */
	private void configureCollumns() {
		// Desaparecer el área de seleccionar fila por defecto
		tblvDescargasPersonalizadas.setSelectionModel(null);
						
		colFase.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesFase()));
		colTipDesc.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getTipDesc()));
		colNumTicket.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(
						cellData.getValue().getNumTicket() != null ? cellData.getValue().getNumTicket() : "-"));
		colEstado.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesEstado() != null ? cellData.getValue().getDesEstado() : "-"));
		colFecIni.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getFecIni() != null ? cellData.getValue().getFecIni() : "-"));
		colFecFin.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getFecFin() != null ? cellData.getValue().getFecFin() : "-"));
	}
	
	/**
	 * Example: state "07" parses to 7 and maps to the download step; a state of 11 or more returns
	 * "".
	 */
	private String obtenerEstadoProceso(Integer estado) {
	    if (estado == null) return "";
	    
	    // Estados 0-6: Fase de solicitud ticket (20%)
	    if (estado <= 6) {
	        return "Solicitando: 2 de 6 (20 %)";
	    }
	    
	    // Estados 7-8: Fase de descarga (30%)
	    if (estado <= 8) {
	        return "Descargando: 3 de 6 (30 %)";
	    }
	    
	    // Estados 9-10: Fase de migración (60%)
	    if (estado <= 10) {
	        return "Migrando: 5 de 6 (60 %)";
	    }
	    
	    return "";
	}
	
	/**
	 * Replaces the table items instead of appending to them, and re-evaluates the sync button each
	 * time so that it stays in step with the migration record.
	 */
	private void buscarRegistros() throws Exception {
		lisDescargas = obtenerRegistro();
		tblvDescargasPersonalizadas.getItems().clear();
		tblvDescargasPersonalizadas.getItems().addAll(lisDescargas);
		tblvDescargasPersonalizadas.refresh();
		btnSincronizar.setDisable(existeMigracionCompleta(111));
	}
	
	/**
	 * Returns one row per personalized ticket in the order the facade gives them, or an empty list
	 * when there are none.
	 */
	private List<RegistrosPersonProperty> obtenerRegistro() throws Exception {
	    List<ProcMasivo> procesos = archivoPersonalizadoFacade.obtenerListaTicketPersonalizado();
	    
	    if (procesos == null || procesos.isEmpty()) {
	        return Collections.emptyList();
	    }

	    List<RegistrosPersonProperty> lista = new ArrayList<>();
	    
	    for (ProcMasivo proc : procesos) {
	        RegistrosPersonProperty registro = crearRegistroDesdeProceso(proc);
	        lista.add(registro);
	    }
	    
	    return lista;
	}
	
	/**
	 * Returns true when any ticket is a full download ("C") whose phase code equals fasePortal,
	 * ignoring case. With no tickets it enables the sync button and returns false.
	 */
	private boolean desactivarBotonCargaCompleta(String fasePortal) throws Exception {
		List<ProcMasivo> procesos = archivoPersonalizadoFacade.obtenerListaTicketPersonalizado();
		if (procesos == null || procesos.isEmpty()) {
			btnSincronizar.setDisable(false);
			return false;
		} else {
			for (ProcMasivo proc : procesos) {
				if("C".equals(proc.getInd_tipo_delta()) && fasePortal.equalsIgnoreCase(proc.getCod_tipo_cdp())) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * An unknown phase code gives an empty description. Any delta indicator other than "D",
	 * including null, is shown as a full download.
	 */
	private RegistrosPersonProperty crearRegistroDesdeProceso(ProcMasivo proc) {
	    RegistrosPersonProperty registro = new RegistrosPersonProperty();

	    FaseComprasEnum fase = FaseComprasEnum.of(proc.getCod_tipo_cdp());
	    String descripcionFase = fase != null ? fase.getDescripcion() : "";

	    String tipoDescarga = "D".equals(proc.getInd_tipo_delta())
	            ? "Sincronización"
	            : "Descarga completa";

	    String estado = EnumEstadosProceso.getByCodigo(proc.getCod_esta_proceso()).getDescripcion();

	    registro.setDesFase(descripcionFase);
	    registro.setTipDesc(tipoDescarga);
	    registro.setNumTicket(proc.getNum_ticket());
	    registro.setFecIni(proc.getFec_inicio_proceso());
	    registro.setFecFin(proc.getFec_fin_proceso());
	    registro.setDesEstado(estado);
	    // Each row gets its own empty, centered options box.
	    registro.setOpciones(crearOpcionesHBox());

	    return registro;
	}

	private HBox crearOpcionesHBox() {
		HBox content = new HBox();
		content.setSpacing(5);
		content.setAlignment(Pos.CENTER);
		return content;
	}
	
	/**
	 * Reloads the user, period and book the same way asignarValoresIniciales does, but posts the
	 * text change with Platform.runLater, because the click handler calls it from the
	 * ManejadorEventos task. Any error is only printed.
	 */
	public void actualizarTextFase() {
		numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();

		periodo = ConstantesFormulario.PERIODO;

		codLibro = "080000";

		try {
			String codFase = generalFacade.obtenerFaseActivaPortal(numRuc, periodo, codLibro);
			FaseComprasEnum fasePortal = FaseComprasEnum.of(codFase);

			Platform.runLater(() -> txtFase.setText(fasePortal != null ? fasePortal.getDescripcion() : "FASE_DESCONOCIDA"));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
