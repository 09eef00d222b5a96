/*
 * Lists, totals, exports and imports ajustes posteriores records, sending each request to either
 * the remote REST service or a local service. The list, totals and export methods call
 * ControllerFactory.getControladorSeleccion and then branch on the static flag
 * ControladorSeleccionEntorno.SERVIDOR, sending server requests through ClienteRest with the
 * current access token. The import method skips that check and always goes to the local
 * TabAjustePosterioresService. List, export and import print and rethrow their exceptions, while
 * the totals method lets them pass untouched. The single instance is made while the class
 * initializes, and readResolve returns it.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade;

import java.io.File;
import java.util.Map;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.AjustePosteriores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsolAjustePosteriores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabAjustePosterioresService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.TabAjustePosterioresServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

@Singleton
public class TabAjustePosterioresFacade {
	private static final Logger LOGGER = Logger.getLogger(TabAjustePosterioresFacade.class);
	/**
	 * The static instance is set while the class initializes, whereas the service field belongs to
	 * each instance and is built before the constructor's check runs.
	 */
	private static volatile TabAjustePosterioresFacade instance = TabAjustePosterioresFacade.getInstance();
	private TabAjustePosterioresService tabAjustePosterioresService = new TabAjustePosterioresServiceImpl();

	protected TabAjustePosterioresFacade readResolve() {
		return TabAjustePosterioresFacade.getInstance();
	}

	private TabAjustePosterioresFacade() {
		if (instance != null) {
			throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
		}
	}

	public static TabAjustePosterioresFacade getInstance() {
		if (instance == null) {
			synchronized (TabAjustePosterioresFacade.class) {
				if (instance == null) {
					instance = new TabAjustePosterioresFacade();
				}
			}
		}
		return instance;
	}

	public AjustePosteriores listAjustePosteriores(String numRuc, int perPeriodoTributario, String indTipoAjustePosterior, int page, int perPage) throws Exception {
		try {
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				// The server path sends no numRuc and turns the zero-based page into a one-based
				// one, so 0 becomes 1.
				return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).lisAjustePosterior(perPeriodoTributario, indTipoAjustePosterior, page + 1, perPage);
			}
			return tabAjustePosterioresService.listAjustePosteriores(numRuc, perPeriodoTributario, indTipoAjustePosterior, page, perPage);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	public ConsolAjustePosteriores.MontosConsolidados consolidadoAjustePosteriores(String numRuc, int perPeriodoTributario, Map<String, Object> queryParams) throws Exception {
		ControllerFactory.getControladorSeleccion();
		if (ControladorSeleccionEntorno.SERVIDOR) {
			// Remotely the caller's queryParams are forwarded, while the local service is called
			// with numRuc and the period only.
			return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).consolidadoAjustePosterior(perPeriodoTributario, queryParams);
		}
		return tabAjustePosterioresService.consolidadoAjustePosteriores(numRuc, perPeriodoTributario);
	}

	public Ticket listAjustePosterioresExport(String numRuc, int perPeriodoTributario, String indTipoAjustePosterior, int indTipoArchivo) throws Exception {
		try {
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				// The server export sends the desktop origin code, the file type and a fixed "6",
				// but not indTipoAjustePosterior or numRuc; the local branch receives both.
				return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).exportaAjustePosterior(perPeriodoTributario, String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP),
						String.valueOf(indTipoArchivo), String.valueOf(6));
			} else {
				return tabAjustePosterioresService.listAjustePosterioresExport(numRuc, perPeriodoTributario, indTipoAjustePosterior, indTipoArchivo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	public Ticket ajustePosterioresImport(String numRuc, String perPeriodoTributario, String codOrigenEnvio, String codProceso, String CodTipoCorrelativo, File archivo) throws Exception {
		try {
			// codProceso "87" selects mode "1" and any other value selects mode "2", both on the
			// local service; a null codProceso throws here and the catch rethrows it.
			if (codProceso.equals("87")) {
				LOGGER.info("<<AJUSTES POSTERIORES>> - INICIO DE PROCEDIMIENTO");
				return tabAjustePosterioresService.ajustePosterioresImport(archivo, "1", codProceso);
			} else {
				LOGGER.info("<<AJUSTES POSTERIORES ANTERIORES>> - INICIO DE PROCEDIMIENTO");
				return tabAjustePosterioresService.ajustePosterioresImport(archivo, "2", codProceso);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
}
