/*
 * Routes period, detail, inconsistency and export requests either to a REST client or to a local
 * service, chosen at each call by a static environment flag. Every public method first calls
 * ControllerFactory.getControladorSeleccion() and then reads ControladorSeleccionEntorno.SERVIDOR.
 * When the flag is true it calls ClienteRest, built with the current access token; otherwise it
 * calls the DetCasillaRegisService created in the constructor. Remote file exports take the
 * download name from the response's content-disposition header and pass the response to
 * ExportarUtil. Every method logs and rethrows any exception, and one shared instance is kept in a
 * volatile static field.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade;

import java.util.List;

import javax.inject.Singleton;

import okhttp3.ResponseBody;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleInconsistenciaCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPeriodosCasillasResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.DetCasillaRegisService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.DetCasillaRegisServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

import retrofit2.Response;

@Singleton
public class DetCasillaRegisFacade {
	
    private static final Logger LOGGER = Logger.getLogger(DetCasillaRegisFacade.class);	
	
	/**
	 * Filled while the class initialises, by calling getInstance(). The field is still null at
	 * that moment, so the constructor's guard lets this first object through and it is created
	 * eagerly.
	 */
	private static volatile DetCasillaRegisFacade instance = DetCasillaRegisFacade.getInstance();	
	
	/**
	 * Local-mode backend, created once in the constructor and used by every method whenever
	 * SERVIDOR is false.
	 */
	private DetCasillaRegisService service;

    protected DetCasillaRegisFacade readResolve()
    {
        return DetCasillaRegisFacade.getInstance();
    }
	
	public static DetCasillaRegisFacade getInstance()
	{
		// Double-checked locking. The outer test skips the lock once the instance exists, and the
		// inner test stops two threads that both saw null from each building an object. The field
		// is volatile so other threads see the fully built instance.
		if (instance == null)
		{
			synchronized (DetCasillaRegisFacade.class)
			{
				if (instance == null)
				{
					instance = new DetCasillaRegisFacade();
				}
			}
		}
		return instance;
	}
	

	private DetCasillaRegisFacade()
	{
		service = new DetCasillaRegisServiceImpl();
		// Guards against a second construction, for example through reflection: once instance is
		// set, any further call throws. During the first call from the static initialiser,
		// instance is still null, so it passes.
		if (instance != null) {
			throw new RuntimeException(
					"Use getInstance() method to get the single instance of this class.");
		}
	}
	
	
	public ListaPeriodosCasillasResponse consultarPeriodosCasillas(String numRuc, String perTributario, 
			String codEstado,String env) throws Exception
	{
		try
		{
			// Its return value is discarded. It is always called before the static SERVIDOR flag
			// is read, and every method in this facade keeps that order.
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR)
			{
				// The env argument is forwarded only to the remote call; the local service call
				// below does not take it.
				return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultarPeriodoCasillas(numRuc,perTributario, codEstado,env);
			}
			return service.consultarPeriodosCasillas(numRuc,perTributario, codEstado);
		}catch (Exception e) {
			// Logs the message, prints the trace and rethrows the same exception unchanged, so the
			// caller still handles the failure. Every method here ends with this pattern.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}				
	}
	
	public DetallePreliminarCasillaResponse detallePreliminarCasilla(String numRuc,String perTributario, 
			String numCasilla) throws Exception
	{
		try
		{
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR)
			{
				// Only the period and box number go to the server; numRuc is used only by the
				// local service.
				return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).detallePreliminarCasilla(perTributario, numCasilla);
			}
			return service.detallePreliminarCasilla(numRuc,perTributario, numCasilla);	
		}catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}			
	}
	

	public List<DetalleInconsistenciaCasillaResponse> detalleInconsistenciaPorCasilla(
			String numRuc,String perTributario,String numCas,String maxPageInconxcasilla) throws Exception
	{
		try
		{
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR)
			{
				// maxPageInconxcasilla goes only to the remote call; the local service is called
				// without that argument.
				return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).detalleInconsistenciaPorCasilla(perTributario, numCas, maxPageInconxcasilla);
			}
			return service.detalleInconsistenciaPorCasilla(numRuc, perTributario, numCas);	
		}catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}		
	}


	public List<DetalleInconsistenciaCasillaResponse> detalleInconsistenciaGeneral(String numRuc,String perTributario,String maxPageInconxcasilla) throws Exception
	{
		try
		{
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR)
			{
				// Unlike the per-box variant, both branches here receive numRuc and
				// maxPageInconxcasilla.
				return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).detalleInconsistenciaGeneral(numRuc,perTributario, maxPageInconxcasilla);
			}
			return service.detalleInconsistenciaGeneral(numRuc, perTributario, maxPageInconxcasilla);	
		}catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
		
	}
	
	public void exportarDetalleInconsistenciasLibro(String perPeriodoTributario, String tipoArchivo, int codTipoArchivo) throws Exception
	{
		try
		{
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR)
			{
				// The server returns the file as a raw response body. tipoArchivo is sent to the
				// server, while codTipoArchivo is used only by the local export.
				Response<ResponseBody> archivo = ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).exportarDetalleInconsistenciasLibro(perPeriodoTributario, tipoArchivo);
				// The file name is the piece after the first '=' of the content-disposition
				// header. Example: attachment; filename="rep.csv" splits into two pieces; the
				// second is "rep.csv" with its quotes, which become spaces and are trimmed to
				// rep.csv. If the header is absent, get returns null and the NullPointerException
				// goes through the catch below.
				String[] valorNombre = archivo.headers().get("content-disposition").split("=");
				String nom = valorNombre[1];
				ExportarUtil.descargarArchivoResponse(archivo, nom.replace('"', ' ').trim());		
			}else
				service.exportarDetalleInconsistenciasLibro(codTipoArchivo, perPeriodoTributario, tipoArchivo);				
		}catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}		
		
		
	}


	public void exportarDetalleInconsistenciasPorCasilla(String numRuc, String perPeriodoTributario, String numCasilla, int codTipoArchivo, String paramNumReg) throws Exception
	{
		try
		{
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR)
			{
				// Uses the same header-to-file-name steps as exportarDetalleInconsistenciasLibro.
				// paramNumReg goes only to the server, and numRuc only to the local service.
				Response<ResponseBody> archivo = ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).exportarDetalleInconsistenciasPorCasilla(perPeriodoTributario, numCasilla, paramNumReg);
				String[] valorNombre = archivo.headers().get("content-disposition").split("=");
				String nom = valorNombre[1];
				ExportarUtil.descargarArchivoResponse(archivo, nom.replace('"', ' ').trim());					
			}else
				service.exportarDetalleInconsistenciasPorCasilla(numRuc, perPeriodoTributario, numCasilla, codTipoArchivo);	
		}catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}			
	}
	
	/**
	 * The remote branch downloads the server's file; the local one writes it through the service.
	 */
	public void exportarDetalleCasillaVistaComparada(String numRuc, String periodo, String numCasilla, int codTipoArchivo, String vista) throws Exception
	{
		try
		{
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR)
			{
				// The remote call takes codTipoArchivo while the local one takes vista; each
				// branch ignores the other's argument.
				Response<ResponseBody> archivo = ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).exportarDetalleCasillaVistaComparada(periodo, numCasilla, codTipoArchivo);
				String[] valorNombre = archivo.headers().get("content-disposition").split("=");
				String nom = valorNombre[1];
				ExportarUtil.descargarArchivoResponse(archivo, nom.replace('"', ' ').trim());					
			}else
				service.exportarDetalleCasillaVistaComparada(numRuc, periodo, numCasilla, vista);
		}catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}			
	}
	
	public Ticket exportarDetalleCasillaVistaComparadaTicket(String numRuc, String periodo, String numCasilla, int codTipoArchivo) throws Exception
	{
		try
		{
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR)
			{
				// Remote ticket requests send the portal-web origin constant in place of
				// codTipoArchivo, which here reaches only the local service.
				int codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_PORTAL_WEB;
				return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).exportarDetalleCasillaVistaComparadaTicket(periodo, numCasilla,codOrigenEnvio);								
			}
			return service.exportarDetalleCasillaVistaComparadaTicket(numRuc, periodo, numCasilla, codTipoArchivo);
		}catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}							
	}
	
	public Ticket exportarDetalleInconsistenciasPorCasillaTicket(String numRuc, String periodo, String numCasilla, int codTipoArchivo) throws Exception
	{
		try
		{
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR)
			{
				// Unlike the comparative-view ticket, this method forwards codTipoArchivo to the
				// server together with the origin constant.
				int codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_PORTAL_WEB;
				return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).exportarDetalleInconsistenciasPorCasillaTicket(periodo, numCasilla,codOrigenEnvio,codTipoArchivo);								
			}
			return service.exportarDetalleInconsistenciasPorCasillaTicket(numRuc, periodo, numCasilla, codTipoArchivo);
		}catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}							
	}
	
	public void exportarDetalleCasilla(String perPeriodoTributario, String tipoReporte, String tipoArchivo, int codTipoArchivo) throws Exception
	{
		try
		{
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR)
			{
				Response<ResponseBody> archivo = ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).exportarDetalleCasilla(perPeriodoTributario, tipoReporte, tipoArchivo);
				String[] valorNombre = archivo.headers().get("content-disposition").split("=");
				String nom = valorNombre[1];
				// When codTipoArchivo is 1, the extension in the name is switched before saving,
				// e.g. "det.csv" becomes "det.xls"; only the name changes.
				if (codTipoArchivo == 1)
				{
					nom = nom.replace(".csv", ".xls");
				}
				ExportarUtil.descargarArchivoResponse(archivo, nom.replace('"', ' ').trim());	
			}else
				
				service.exportarDetCasilla(codTipoArchivo, perPeriodoTributario, tipoReporte);
		}catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}		
	}
	
	public void exportarDetalleInconsistenciasPorCasillaDDJJ(String numRuc, String perPeriodoTributario, String numCasilla, int codTipoArchivo, String paramNumReg) throws Exception
	{
		try
		{
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR)
			{
				// Remotely this uses the same endpoint as
				// exportarDetalleInconsistenciasPorCasilla; the two methods differ only in which
				// local service method they call.
				Response<ResponseBody> archivo = ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).exportarDetalleInconsistenciasPorCasilla(perPeriodoTributario, numCasilla, paramNumReg);
				String[] valorNombre = archivo.headers().get("content-disposition").split("=");
				String nom = valorNombre[1];
				ExportarUtil.descargarArchivoResponse(archivo, nom.replace('"', ' ').trim());					
			}else
				service.exportarDetalleInconsistenciasPorCasillaDDJJ(numRuc, perPeriodoTributario, numCasilla, codTipoArchivo);	
		}catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}			
	}
}
