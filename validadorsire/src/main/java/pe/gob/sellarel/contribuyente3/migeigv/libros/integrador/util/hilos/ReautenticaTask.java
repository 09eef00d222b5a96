/*
 * Runnable that logs in again with the application's stored user each time it runs, using a login
 * service fetched from the service factory when the task is built.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.hilos;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.LoginService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.impl.LoginServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FabricaServicio;

public class ReautenticaTask implements Runnable {
	
	private LoginService loginService = FabricaServicio.instance.getBean(LoginServiceImpl.class);
	
	
	public void run() {
		loginService.inicioSessionConConexion(IntegradorDesktopApp.usuarioBean);
		System.out.println("Reautentica");
	}
		 
}
