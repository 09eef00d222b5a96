/*
 * Prepares and opens the 804000 compras form from inside the desktop application. start first runs
 * convertirDatos, which copies the desktop's taxpayer number, root path and proxy settings into
 * the static globals the form's services read. It then checks the desktop's internet flag. With a
 * connection, iniciarFormulario reinitialises the controller dispatcher; without one, an alert is
 * shown on the main controller's scene.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.main;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ConfiguracionProxyBean;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Parametros;

public class FormularioMain {

	/**
	 * Dispatcher instance taken when FormularioMain is built; iniciarFormulario works through the
	 * static reInit instead.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	private final static Logger LOGGER = Logger.getLogger(FormularioMain.class);
	
	public void start(){
		 
		 convertirDatos();
		 
		 if(hayConexion()){
			 iniciarFormulario();
		 }else{
			 Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "ALERTA", null,
                     "Sr. Contribuyente en este momento no cuenta con acceso a Internet.");		 
		 }
	}
	
	/**
	 * Any exception from reInit or from reading the session user is logged and swallowed, so the
	 * caller gets no signal that the form failed to start.
	 */
	public static void iniciarFormulario(){
           try{
        	  ControllerDispatcherService.reInit();
        	  LOGGER.info("************************* FORMULARIO 804000 *************************");
              LOGGER.info("RUC en sesion: "+Utilitario.obtenerUsuarioBean().getNumRUC());
           }catch(Exception e){
              LOGGER.error("ERROR AL INICIAR EL FORMULARIO 804000", e);
           }
    }
	
	public static boolean hayConexion() {
		
		// Reads a static flag kept by IntegradorDesktopApp; no network check is made here.
		return IntegradorDesktopApp.hayInternet;
	}


	public void convertirDatos(){
		
	 Util.setRutaPadre(IntegradorDesktopApp.pathApp);
	 // Los validadores DataEstructura* del servicio masivo que usa el formulario leen la base del periodo bajo esta ruta
	 Parametros.RUTA_APP = IntegradorDesktopApp.pathApp;
	 VariablesGlobales.NUM_RUC = IntegradorDesktopApp.numRuc;

	 ConfiguracionProxyBean proxy = new ConfiguracionProxyBean();
	 proxy.setIndActivacion("0");

	 // Example: a desktop indicator of "1" copies host, port, user, password, protocol and the "1"
	 // itself. An indicator of "0" leaves the new bean holding only "0", so no desktop proxy
	 // details reach VariablesGlobales.
	 if(!IntegradorDesktopApp.configProxy.getIndActivacion().equals("0")){
		 proxy.setNomHost(IntegradorDesktopApp.configProxy.getNomHost());
		 proxy.setNumPuerto(IntegradorDesktopApp.configProxy.getNumPuerto());
		 proxy.setNomUsuario(IntegradorDesktopApp.configProxy.getNomUsuario());
		 proxy.setNomPassword(IntegradorDesktopApp.configProxy.getNomPassword());
		 proxy.setNomProtocolo(IntegradorDesktopApp.configProxy.getNomProtocolo());
		 proxy.setIndActivacion(IntegradorDesktopApp.configProxy.getIndActivacion());
		}
	 VariablesGlobales.setConfigProxy(proxy);
	}
	
}
