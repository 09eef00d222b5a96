/*
 * Shows in a table the inconsistencies found for one voucher. initialize registers this controller
 * with the shared dispatcher if none is registered yet, sets the column value factories and makes
 * the close label close the stage. consultarInconsistencias refills the backing observable list
 * from VistaObservacionesFacade and converts each non-empty amount text to BigDecimal. fillTable
 * binds that same list to the table, so later queries update the visible rows in place.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.math.BigDecimal;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ResponseInconsistenciasPorComprobante;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.VistaObservacionesFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ListaObservaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

/**
 * Controlador de la vista de inconsistencias por comprobante
 */
public class  ControladorVistaObservaciones extends ControladorFormularioMIGE {
	
	
	    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	
	    private static final Logger LOGGER = Logger.getLogger(ControladorVistaObservaciones.class);
		
		@FXML
		public Label lblCerrar;
		
		@FXML
		private TableView<ListaObservaciones.Registros> tvInconsistencias;
		
		@FXML
		TableColumn<ListaObservaciones.Registros, String> colCodigo;
		
		@FXML
		TableColumn<ListaObservaciones.Registros, String> colDescripcion;
		
		@FXML
		TableColumn<ListaObservaciones.Registros, String> colValor;
		
		
		/**
		 * Referencia a la fachada
		 */
		private VistaObservacionesFacade vistaObservacionesFacade = VistaObservacionesFacade.getInstance();
		
		/**
		 * Objeto que representa la colleccion de registros a mostrar
		 */
		private final ObservableList<ListaObservaciones.Registros> listaRVIEIncluidos = FXCollections.observableArrayList();
		
		/**
		 * Objeto que permite cargar los modales dentro del contenedor principal
		 */
		OpenModal openM = new OpenModal();
		
	    @Override
	    public void initialize(URL location, ResourceBundle resources) {
	    	
	    	  if (controllers.getControladorVistaObservaciones() == null){
	  			controllers.setControladorVistaObservaciones(this);
	          }
	    	  
	    	  configureColumns();
	    	  
	    	  this.lblCerrar.setOnMouseClicked(evt -> {
	  			
	  			this.openM.closeStage(evt);
	  			
	  		});
	    	  
	    }
	    
	    /**
		 * Metodo que permite inicializar las columnas de la tabla
		 */
		private void configureColumns() {
			
			// A null selection model turns off row selection, so clicking a row highlights
			// nothing.
			tvInconsistencias.setSelectionModel(null);

			
			colCodigo.setCellValueFactory((cellData) -> new SimpleObjectProperty<>(cellData.getValue().getCodInconsistencia()));
	    	
			colDescripcion.setCellValueFactory((cellData) -> new SimpleObjectProperty<>(cellData.getValue().getDesInconsistencia()));
	    	
			
			// A null amount shows an empty cell. Otherwise the BigDecimal's text is parsed to
			// Double and printed with two decimals, so 1234.5 becomes "1234.50", with the decimal
			// separator taken from the default locale.
			colValor.setCellValueFactory((cellData) ->  new SimpleObjectProperty<>( (cellData.getValue().getMtoValInconsistencia() == null)?"" : String.format("%.2f", new Double(cellData.getValue().getMtoValInconsistencia().toString()))));
			
		}
		
		/**
		 * Metodo que se encarga de recepcionar parametros desde el controller de
		 * FomularioRVIE para hacer el llamado a consultar el Servicio de
		 * Inconsistencias por Comprobante
		 * 
		 * @param numRuc
		 * @param perPeriodoTributario
		 * @param codTipoCDP
		 * @param numSerieCDP
		 * @param numCDP
		 * @param codCar
		 * @param flagOrigen
		 */
		public void consultarInconsistencias(String numRuc, 
				 				 String perPeriodoTributario,
				 				 String codTipoCDP,
				 				 String numSerieCDP,
				 				 String numCDP,
				 				 String codCar,
				 				 String flagOrigen) {
			
			
			// The list is cleared before the query, so a failed query leaves the table empty
			// rather than showing the previous voucher's rows.
			listaRVIEIncluidos.clear();
			
			try {
				
				List<ResponseInconsistenciasPorComprobante> response = vistaObservacionesFacade.consultarInconsistenciasPorComprobante(
						numRuc,perPeriodoTributario,codTipoCDP,numSerieCDP,numCDP,codCar,flagOrigen);
				
				for (ResponseInconsistenciasPorComprobante inconsistencia : response) {
					
					 // When Utilitario.isNullorEmptyString is true, the amount is null.
					 // Non-numeric text makes the BigDecimal constructor throw
					 // NumberFormatException, which the catch below logs. Rows added before that
					 // point are kept.
					 ListaObservaciones.Registros item = new ListaObservaciones.Registros(inconsistencia.getCodInconsistencia(), 
							 													 		  inconsistencia.getDesInconsistencia(), 
							 													 		  (Utilitario.isNullorEmptyString(inconsistencia.getMtoValInconsistencia()) ? null
							 													 		  : new BigDecimal(inconsistencia.getMtoValInconsistencia())));
					 
					listaRVIEIncluidos.add(item);	
					
				}
				
			} catch (Exception e) {
				// Errors are only logged, so the user sees an empty or partial table with no
				// message.
				LOGGER.error("ERROR AL CONSULTAR INCONSISTENCIAS: ",e);
			}
			
			
			
		}

		/**
		 * Metodo que representa el llenado de la tabla.
		 */
		public void fillTable(){
			// The list field is final, so one call is enough. Each later consultarInconsistencias
			// call changes the rows shown.
			tvInconsistencias.setItems(listaRVIEIncluidos);
		}
	
	
	}
