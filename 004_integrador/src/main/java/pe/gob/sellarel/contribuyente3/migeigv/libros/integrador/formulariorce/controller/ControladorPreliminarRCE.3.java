package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarCPPreliminarRceRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaNoDomiciliadoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PreliminarNoDomFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PreliminarRCEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PreliminarRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class ControladorPreliminarRCE  extends ControladorFormularioMIGE_RCE{
	
	private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

	private static final Logger LOGGER = Logger.getLogger(ControladorPreliminarRCE.class);
	private PreliminarRCEFacade preliminarRCEFacade = PreliminarRCEFacade.getInstance();
	private GeneralFacade generalFacade = GeneralFacade.getInstance();
	private PreliminarNoDomFacade preliminarNoDomFacade = PreliminarNoDomFacade.getInstance();
	private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();
	private String numRuc;
	
	/*****************************************************************************
	 * 								Atributos FXML								
	 ******************************************************************************/	
	@FXML
	private ComboBox<ComboItem> cbCantidadMostrarRegistro;
	@FXML
	private Button btnBuscar;
	@FXML
	private Button btnAgregar;
	@FXML
	private Button btnEditar;
	@FXML
	private Button btnEliminar;
	@FXML
	private Button btnImportar;
	@FXML
	private Button btnRegistrarPreliminar;
	@SuppressWarnings("unused")

	/*****************************************************************************
	 * 										Inicializar								
	 ******************************************************************************/
	List<PreliminarRCEProperty> listaCheck = new ArrayList<>();
	/**
	 * The default is 10. Each buscar overwrites it with the selected combo value.
	 */
	private int ROWS_PER_PAGINA = 10;
	private BusquedaRCERequest filtro;
	private Boolean msjConfirmacion;
	/**
	 * An empty string means no ticket is running. Each buscar refreshes it.
	 */
	private String ticketProceso= "";

	
	/**
	 * Registers the preliminary for the active RUC and period. It aborts while any bulk process is
	 * unfinished, then picks the confirmation text from how many records each register already
	 * has.
	 */
	public void registrarPreliminarRCE( boolean viewNoDomiciliado){
		try {
			String numRuc =  IntegradorDesktopApp.numRuc;
			String perPeriodoTributario = ConstantesFormulario.PERIODO;
			Integer codTipoOpe = 1;
			Integer page = 0;
			// Only the totals are read from these searches, so one row per page is enough.
			Integer perPage = 1;
			Integer btnLimpiarMaxPage = null;
			Integer btnLimpiarMax = null;
			Boolean estadoProceso = true;
			
			// The loop does not stop early. A single process in status "05" or "2" is enough to
			// block registration.
			List<ProcMasivoRCE> proceso = procesoMasivoDAO.obtenerListadoProcesoMasivo(numRuc, perPeriodoTributario);
			for (ProcMasivoRCE item : proceso) {
				if(item.getCod_esta_proceso().equals("05") || item.getCod_esta_proceso().equals("2"))
				estadoProceso = false;
			}
			if(!estadoProceso) {
				Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", "", "No se puede realizar el registro, procesos sin concluir");
				return;
			}
			// This overwrites the shared filtro field, so a later export uses this one-row filter
			// until buscar replaces it.
			this.filtro = BusquedaRCERequest.builder().numRuc(numRuc).perPeriodoTributario(perPeriodoTributario)
					.codTipoOpe(codTipoOpe).page(page).perPage(perPage).build();
			ListaNoDomiciliadoResponse responseND = preliminarNoDomFacade.busquedaCP(filtro);
			ListaPreliminarResponse responsePRE = preliminarRCEFacade.busquedaCP(filtro);
			// A response without pagination counts as zero records.
			Integer totalRegistrosND= responseND.getPaginacion() == null?0:responseND.getPaginacion().getTotalRegistros().intValue();
			Integer totalRegistrosPRE = responsePRE.getPaginacion() == null?0:responsePRE.getPaginacion().getTotalRegistros().intValue();
			if (totalRegistrosND == 0) {
				this.msjConfirmacion = Utilitario.mensajeConfirmacion(					   
							this.btnBuscar.getScene(), 
							"MENSAJE DE CONFIRMACIÓN", 
							"",
							"¿Estimado contribuyente, tiene operaciones con sujetos No Domiciliados?", 
							"Si", "No");
				// A null answer ends the flow without registering anything.
				if(this.msjConfirmacion == null) return;
				if (this.msjConfirmacion) {
					// When the caller is already the non-domiciled view, a "Si" answer simply
					// stops here so the user can enter those operations.
					if(!viewNoDomiciliado) {
						controllers.getControladorTabPreliminar().irANoDomiciliado();
					}
					
					return;
				}
			
			// This is reached only after the user answered "No" with no non-domiciled records.
			// Both totals at zero means an empty preliminary.
			if (totalRegistrosPRE == 0) {
				this.msjConfirmacion = Utilitario.mensajeConfirmacion(					   
							this.btnBuscar.getScene(), 
							"MENSAJE DE CONFIRMACIÓN", 
							"",
							"Estimado contribuyente, ¿está seguro que desea generar el Preliminar del Registrado de Compras Electrónico (RCE) y Registro de Compras de operaciones con sujetos no domiciliados sin movimiento?", 
							"Si", "No");
				if(this.msjConfirmacion == null) return;
				if (this.msjConfirmacion) {
						Utilitario.mostrarMensajeAlerta(
								btnBuscar.getScene(),
								"MENSAJE DE CONFIRMACIÓN",
								null,
								"Estimado contribuyente: Se generará el Preliminar del Registro de Compras sin información y el "
								+ "preliminar del registro de compras de operaciones con sujetos No Domiciliados sin información, "
								+ "la cual podrá visualizar en la opción \"Generación de Registros\""
								);
						// The ticket number is shown to the user. The result is checked later
						// under "Generación de Registros".
						Ticket ticket = preliminarRCEFacade.registrarPreliminar(numRuc, perPeriodoTributario);
						Utilitario.mostrarMensajeAlerta(
								btnBuscar.getScene(), 
								"MENSAJE DE CONFIRMACIÓN",
								null, 
								String.format("El número de ticket generado es %s, por \nfavor verificar que el estado de ticket sea diferente a \n\"En proceso\".\nPuede consultar el ticket a través de la sub opción Estado de \nenvío de Ticket RCE de la opción Consultas y Descargas,\nde la pestaña Información de Gestión", ticket.getNumTicket() )
								);	
						controllers.getControladorTabGeneradorRegistro().irAGeneradorRegistro();
						return;				
					}
				return;
			} else {
				this.msjConfirmacion = Utilitario.mensajeConfirmacion(					   
						this.btnBuscar.getScene(), 
						"MENSAJE DE CONFIRMACIÓN", 
						"",
						"¿Estimado contribuyente, está seguro de registrar el Preliminar del Registro de Compras Electrónico (RCE) y Registro de Compras de operaciones con sujetos no domiciliados?", 
						"Si", "No");
			if(this.msjConfirmacion == null) return;
			if (this.msjConfirmacion) {
					Utilitario.mostrarMensajeAlerta(
							this.btnBuscar.getScene(), 
							"MENSAJE DE CONFIRMACIÓN",
							"",
							"Estimado contribuyente: Se generará el Preliminar del Registro de Compras con información y el "
							+ "preliminar del registro de compras de operaciones con sujetos No Domiciliados sin información, "
							+ "la cual podrá visualizar en la opción \"Generación de Registros\""
					);
					Ticket ticket = preliminarRCEFacade.registrarPreliminar(numRuc, perPeriodoTributario);
					Utilitario.mostrarMensajeAlerta(
							btnBuscar.getScene(), 
							"MENSAJE DE CONFIRMACIÓN",
							null, 
							String.format("El número de ticket generado es %s, por \nfavor verificar que el estado de ticket sea diferente a \n\"En proceso\".\nPuede consultar el ticket a través de la sub opción Estado de \nenvío de Ticket RCE de la opción Consultas y Descargas,\nde la pestaña Información de Gestión", ticket.getNumTicket() )
							);	
					ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().irAGeneradorRegistro();
					return;
				}
			return;
		}
			}
			// This is reached only when the non-domiciled search returned at least one record.
			Boolean msjConfirmacion = Utilitario.mensajeConfirmacion(					   
				this.btnBuscar.getScene(), 
				"MENSAJE DE CONFIRMACIÓN", 
				"",
				"Estimado contribuyente, está seguro que desea generar el Preliminar Registrado del RCE con movimiento y RC No Domiciliados con movimiento", 
				"Si", "No");
					if(msjConfirmacion == null) return;
				if (msjConfirmacion) {
						Ticket ticket = preliminarRCEFacade.registrarPreliminar(numRuc,perPeriodoTributario);
						Utilitario.mostrarMensajeAlerta(
								btnBuscar.getScene(), 
								"MENSAJE DE CONFIRMACIÓN",
								null, 
								String.format("El número de ticket generado es %s, por \nfavor verificar que el estado de ticket sea diferente a \n\"En proceso\".\nPuede consultar el ticket a través de la sub opción Estado de \nenvío de Ticket RCE de la opción Consultas y Descargas,\nde la pestaña Información de Gestión", ticket.getNumTicket() )
								);	
						ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().irAGeneradorRegistro();
						return;
				 }
				return;
			
		} catch (Exception e) {
			LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e );
			e.printStackTrace();
		}
	}
	 /**
	  * In phase "3" every editing action is locked. Edit and delete start disabled in every phase.
	  */
	 public void deshabilitarBtnPreliminar() {
		 try {	
			 String fase= generalFacade.obtenerFaseActiva(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO);
		        btnEditar.setDisable(true);
				btnEliminar.setDisable(true);
				if("3".equals( fase ) ){
					btnAgregar.setDisable(true);
					btnEditar.setDisable(true);
					btnEliminar.setDisable(true);
					btnImportar.setDisable(true);
					btnRegistrarPreliminar.setDisable(true);
				}else {
					btnAgregar.setDisable(false);
					btnImportar.setDisable(false);
					btnRegistrarPreliminar.setDisable(false);
				}
			} catch (Exception e) {
				e.printStackTrace() ;
			}
	    }
	 /**
	  * This sets the same state as the non-"3" branch above, without querying the active phase.
	  */
	 public void habilitarBtnPreliminar() {
		 btnAgregar.setDisable(false);
			btnEditar.setDisable(true);
			btnEliminar.setDisable(true);
			btnImportar.setDisable(false);
			btnRegistrarPreliminar.setDisable(false);
	    }

	/*****************************************************************************
	 * 									Funcionalidades                             
	*****************************************************************************/	
	private void exportarComprobante(int codTipoArchivo) {
		try {
			int codOrigenEnvio=ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP;
			Ticket ticket = preliminarRCEFacade.exportarCP(filtro, codTipoArchivo,codOrigenEnvio);
			Utilitario.mostrarMensajeAlerta(
					btnBuscar.getScene(),
					"MENSAJE DE CONFIRMACIÓN",
					null, 
					String.format("El número de ticket generado es %s, por \nfavor verificar que el estado de ticket sea diferente a \n\"En proceso\".\nPuede consultar el ticket a través de la sub opción Estado de \nenvío de Ticket RCE de la opción Consultas y Descargas,\nde la pestaña Información de Gestión", ticket.getNumTicket() )
					);	
			
		}catch(Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}		
	}
	
	/**
	 * Deletes the checked rows. Each one is identified by CAR, document type, series and number,
	 * and the list is reloaded afterwards.
	 */
	private void eliminarComprobantes() {
		try {
			if (listaCheck.isEmpty()) {
				Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), 
						"MENSAJE DE ALERTA", null, "Estimado Contribuyente debe seleccionar por lo menos un comprobante a eliminar.");
				return;
			}
			Boolean isAceptar = Utilitario.mensajeConfirmacion(
					btnBuscar.getScene(), 
					"MENSAJE DE CONFIRMACIÓN", "", "¿Está seguro que desea eliminar el (los) comprobante (s) de pago seleccionado (s)?", "Si", "No");
			// A null answer cancels the same way "No" does.
			if(isAceptar == null) return;
			if (isAceptar) {
				List<EliminarCPPreliminarRceRequest.Comprobanteslibroscompras> cp = new ArrayList<EliminarCPPreliminarRceRequest.Comprobanteslibroscompras>();
				for (PreliminarRCEProperty item : listaCheck) {
					String codCar = item.getColCARSUNAT();
					String codTipoCDP = item.getColTipoCPDoc();
					String numSerieCDP = item.getColSerieCDP().getText();
					String numCDP = item.getColNroCPDocNroIni().getText();
					cp.add(EliminarCPPreliminarRceRequest.Comprobanteslibroscompras.builder()
						.codCar(codCar)	
						.codTipoCDP(codTipoCDP)
						.numSerieCDP(numSerieCDP)
						.numCDP(numCDP)
						.build());							
				}
				EliminarCPPreliminarRceRequest request = EliminarCPPreliminarRceRequest.builder().comprobanteslibroscompras(cp).build();
				preliminarRCEFacade.eliminarCP(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO, request);
				iniciarPreliminarRCE();							
			}
		}catch(Exception e) {
			LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e );
		}		
	}
	
	/**
	 * Loads a page of the preliminary. When isBusqueda is true, it uses the user's filters and
	 * operation type 2.
	 */
	private void buscar(Integer page, boolean isBusqueda) {
		LOGGER.info("Inicia carga del Tab Preliminar..... ");
		//Primero validar que no haya un proceso en ejecución
		ticketProceso = preliminarRCEFacade.validarProcesoEnEjecucion(Utilitario.obtenerUsuarioBean().getNumRUC());					

		// A non-empty value is the number of a ticket still running for this RUC. While it runs,
		// no search is made.
		if(!ticketProceso.equals("")) {
			Utilitario.mostrarMensajeAlerta(
					btnBuscar.getScene(), 
					"MENSAJE DE ALERTA", 
					null, 
					"El número de ticket {numeroTicket} se encuentra en ejecución, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RCE".replace("{numeroTicket}", ticketProceso) 
					);
			return;
		}	

		
		controllers.getControladorOpcionCompra().muestraLoading(
				new Task<Void>() {
					@Override
					protected Void call() throws Exception {
						// Everything that touches controls is queued on the FX thread. call()
						// returns as soon as this is queued.
						Platform.runLater(() -> {
							try {
								// Validation applies only to user searches. A failed validation
								// leaves the current table as it is.
								if (isBusqueda && !validarBusquedaPreliminar())
									return;

								listaCheck.clear();
								btnEditar.setDisable(true);
								btnEliminar.setDisable(true);
								limpiarPreliminar();
								// The listener is detached so that resetting the page size by code
								// does not trigger its own reload. It is re-attached right after.
								cbCantidadMostrarRegistro.getSelectionModel().selectedItemProperty().removeListener(ListenerCantidadMostrar);
								// Every search resets the page size to the second combo entry.
								// ROWS_PER_PAGINA is taken from that entry's value.
								cbCantidadMostrarRegistro.getSelectionModel().select(1);
								ROWS_PER_PAGINA = Integer.parseInt(cbCantidadMostrarRegistro.getSelectionModel().getSelectedItem().getValor());
								cbCantidadMostrarRegistro.getSelectionModel().selectedItemProperty().addListener(ListenerCantidadMostrar);
								// Type 2 is a filtered search and type 1 is the initial load.
								// registrarPreliminarRCE also uses 1.
								final int codTipoOpeProp = isBusqueda ? 2 : 1;
								filtro = obtenerFiltro(codTipoOpeProp, page);
								final ListaPreliminarResponse response = preliminarRCEFacade.busquedaCP(filtro);
								final List<PreliminarRCEProperty> lista = dataPreliminarRCE(response);								
								initPaginator(page, response.getPaginacion().getTotalRegistros());
								filtroTablaPreliminarRCE(lista);

								
								
							}catch(Exception e) {
								LOGGER.error(e.getMessage());
								e.printStackTrace();
							}
						
						});
						
						return null;
					}
					
					// This runs once call() has returned, which follows the queueing of the UI
					// work, not its completion.
					protected void succeeded() {
						controllers.getControladorOpcionCompra().cierraLoading();
					}
					

				}
			);
			
	}

	
	   /**
	    * This is kept as one final instance so that removeListener in buscar detaches the same
	    * object that addListener attached.
	    */
	   public final ChangeListener<ComboItem> ListenerCantidadMostrar = (obs, oldVal, newVal) -> _lambda$new$103(obs, oldVal, newVal);
	
	    
	
}
