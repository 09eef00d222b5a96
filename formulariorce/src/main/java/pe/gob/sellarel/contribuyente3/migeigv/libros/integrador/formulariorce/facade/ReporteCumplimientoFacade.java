/*
 * Fetches the detail from consultaDetalleReporteCumpli for a RUC, a period and a book code, always
 * directly from ClienteRestRCE with no check of the environment flag. The single instance follows
 * the same getInstance() pattern as the other facades.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaDetalleReportCumpliResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ReporteCumplimientoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ReporteCumplimientoServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

@Singleton
public class ReporteCumplimientoFacade {
	private static final Logger LOGGER = Logger.getLogger(ReporteCumplimientoFacade.class);

	/**
	 * Set during class initialisation through getInstance(), so the constructor guard below allows
	 * exactly one object to exist.
	 */
	private static volatile ReporteCumplimientoFacade instance = ReporteCumplimientoFacade.getInstance();
	private ReporteCumplimientoService service = new ReporteCumplimientoServiceImpl();

	protected ReporteCumplimientoFacade readResolve() {
		return ReporteCumplimientoFacade.getInstance(); 
	}
	
	public static ReporteCumplimientoFacade getInstance() {
		if (instance == null)
		{
			synchronized(ReporteCumplimientoFacade.class)
			{
				if (instance == null){
					instance = new ReporteCumplimientoFacade();
				}
			}
		}
		return instance;
	}
	
	private ReporteCumplimientoFacade() //CONSTRUCTOR CLASS
	{
	    if (instance != null){
	        // Reached only if the class is constructed again after the first instance exists.
	        throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
	    }
	}
	
	public ListaDetalleReportCumpliResponse buscarDetalleReportCumpli(String numRuc, String perObligado,String codLibro) throws Exception{
		try{
			       // Goes remote in both modes, using the token read at call time; failures are
			       // logged, printed and rethrown to the caller.
			       return	ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaDetalleReporteCumpli(numRuc, perObligado, codLibro);
        }catch(Exception e){
        	LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
        }
	}
	
}
