/*
 * Runnable that repeats the login of the application-wide user through LoginService each time it
 * runs.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.hilos;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.LoginService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.impl.LoginServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FabricaServicio;

/**
 * Se encarga de reautenticar al usuario
 * 
 */
public class ReautenticaTask implements Runnable{ 
    private static final Logger LOGGER = Logger.getLogger(ReautenticaTask.class);
    
    private LoginService loginService;
   
    public ReautenticaTask() {
	// The service is looked up once, at construction, so every run reuses the same bean.
	this.loginService = FabricaServicio.instance.getBean(LoginServiceImpl.class);
    }
    
    @Override
    public void run() {
	LOGGER.debug("Reautentica....");  
	// IntegradorDesktopApp.usuarioBean is read on each run, so whichever user is stored there at
	// that moment is used.
	loginService.inicioSessionConConexion(IntegradorDesktopApp.usuarioBean);
    }
    
}
