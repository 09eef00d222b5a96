/*
 * Requests a personalized download ticket from the remote service and passes it to the local
 * service, which downloads and migrates it. call() first chooses a full or delta download by
 * comparing the last correct ticket with the last failed one, and sets the base fragment and delta
 * date to match. It then records the ticket as an in-process ProcMasivo and as a PersonTicket
 * before calling the local service. It returns the ticket number, or an empty string when any step
 * inside the try fails; records inserted before the failure stay.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.hilo;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPersonalizadoTicketDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IProcesoMasivoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PersonTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumEstadosProceso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumProcesos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumResultadoCarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.OrigenEnvio;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.TipoDescargaPersonalizado;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestDesktop;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;

public class SolicitarTicketPersonalizadoCallable implements Callable<String>{
	private static final Logger LOGGER = Logger.getLogger(ControladorSeleccionEntorno.class);
	/**
	 * The constructor replaces this map with the caller's map, which is kept as is, not copied.
	 */
	private Map<String,String> queryString = new HashMap<String,String>();
	/**
	 * Each instance gets its own DAOs from the factory. Every lookup and insert here passes null
	 * as its first argument.
	 */
	private IProcesoMasivoDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoDAO();
	private IPersonalizadoTicketDAO personalizadoTicketDAO = PersistenciaFactory.crearPersonalizadoTicketDAO();

	/**
	 * queryString: numRuc, perPeriodoTributario and codProceso of the proposal that was checked.
	 */
	public SolicitarTicketPersonalizadoCallable(Map<String,String> queryString) {
		this.queryString = queryString;
	}
	
	@Override
	public String call() throws Exception {
		Map<String,String> queryParams = new HashMap<String,String>();
		// This runs outside the try, so a missing or non-numeric codProceso throws
		// NumberFormatException out of call() instead of returning an empty string.
		EnumProcesos tipoProcesoMasivo = EnumProcesos.getByCodigo(Integer.parseInt(this.queryString.get("codProceso")));
		String strTicket = "";
		try {
			TipoDescargaPersonalizado tipoDescargaPerson = evaluarSiCorrespondeDelta(tipoProcesoMasivo);
			if(tipoDescargaPerson.equals(TipoDescargaPersonalizado.DELTA)) {
				// Repeats the lookup from evaluarSiCorrespondeDelta. DELTA is chosen only when
				// that lookup found a ticket, so this is not null here. The new request starts
				// from that ticket's final fragment and delta date.
				PersonTicket personTicketOK = personalizadoTicketDAO.obtenerUltimoTicketPorResultadoCarga(null, tipoProcesoMasivo.getCodigo(),
						0, EnumResultadoCarga.CORRECTO);
				queryParams.put("NUM_FRAGMENTO_BASE",String.valueOf(personTicketOK.getNum_fragmento_final()));
				queryParams.put("FEC_DELTA_BASE",personTicketOK.getFec_delta_final());
			}
			// A full download starts from fragment 0 with an empty delta date.
			if(tipoDescargaPerson.equals(TipoDescargaPersonalizado.COMPLETA)) {
				queryParams.put("NUM_FRAGMENTO_BASE","0");
				queryParams.put("FEC_DELTA_BASE","");
			}
			// Download type and the list of phases (only the first, the proposal), which the request sends.
			queryParams.put("tipoDesPer", tipoDescargaPerson.getCodigo());
			queryParams.put("codDescargas", tipoDescargaPerson.getCodigo() + ",,,,,,,");
			Ticket numticket = ClienteRestDesktop.getInstance(IntegradorDesktopApp.token.getAccess_token())
					.obtenerReportePersonalizado(queryParams, queryString.get("perPeriodoTributario"), queryString.get("codProceso"));
			
			ProcMasivo procMasivo = new ProcMasivo();
			// If the remote request above fails, both inserts are skipped and call() returns an
			// empty string.
			procMasivo.setNum_ticket(numticket.getNumTicket());
			procMasivo.setNum_ruc(this.queryString.get("numRuc"));
			procMasivo.setPer_peri_tributa(Integer.parseInt(this.queryString.get("perPeriodoTributario")));
			procMasivo.setNom_arch_impor("");
			procMasivo.setFec_carg_impor(null);
			procMasivo.setCod_proceso(tipoProcesoMasivo.getCodigo());
			procMasivo.setCod_esta_proceso(EnumEstadosProceso.EN_PROCESO.getCodigo());
			procMasivo.setCod_origen_envio(OrigenEnvio.CLIENTE_DESKTOP.getCodigo());
			// The start and registration times come from separate new Date() calls, so they can
			// differ by a second.
			procMasivo.setFec_inicio_proceso(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			procMasivo.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL());
			procMasivo.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

			// Inserted before the PersonTicket so that both records exist before the local service
			// is called. A later failure leaves both in the database.
			procesoMasivoDAO.insertar(null, procMasivo);
			
			PersonTicket personTicketNew = new PersonTicket(numticket.getNumTicket(),procMasivo.getCod_proceso(),0);
			personTicketNew.setInd_tipo_delta(tipoDescargaPerson.getCodigo());
			// Base and final fragment are equal at creation: 0 for COMPLETA, the previous final
			// fragment for DELTA.
			personTicketNew.setNum_fragmento_base(Integer.parseInt(queryParams.get("NUM_FRAGMENTO_BASE")));
			personTicketNew.setNum_fragmento_final(Integer.parseInt(queryParams.get("NUM_FRAGMENTO_BASE")));
			personTicketNew.setFec_delta_base(queryParams.get("FEC_DELTA_BASE"));
			// The request time is the date of this download, as for Descarga completa: the next
			// "propuesta modificada" check and delta start from it.
			personTicketNew.setFec_delta_final(procMasivo.getFec_inicio_proceso());
			personTicketNew.setInd_cargado_ok("NO");
			personTicketNew.setCod_usuregis(procMasivo.getCod_usuregis());
			personTicketNew.setFec_regis(procMasivo.getFec_regis());	
			
			personalizadoTicketDAO.insertar(null,personTicketNew);

			// The local service downloads and migrates the ticket, as for Descarga completa
			// (registrarMigrar), which ends it.
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("numTicket", numticket.getNumTicket());
			params.put("usuario", IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getLogin());
			params.put("rutaApp", IntegradorDesktopApp.pathApp);
			params.put("listaDescarga", queryParams.get("codDescargas"));
			params.put("fechaDelta", queryParams.get("FEC_DELTA_BASE"));
			// If this call throws, the ticket and both records already exist, yet call() returns
			// an empty string.
			ClienteRestLocal.getInstance().descargaPersonalizadoTotal(this.queryString.get("numRuc"), "140000",
					this.queryString.get("perPeriodoTributario"), params);
			strTicket = numticket.getNumTicket();
		} catch (Exception e) {
			LOGGER.error(Utilitarios.getStackTraceFromException(e));
		}
		return strTicket;
	}
	
	/**
	 * Returns DELTA only when a correct ticket exists and either no failed ticket exists or the
	 * correct one has the higher number. Otherwise it returns COMPLETA, including when neither
	 * ticket exists or both numbers are equal.
	 */
	private TipoDescargaPersonalizado evaluarSiCorrespondeDelta(EnumProcesos tipoProcesoMasivo) throws Exception {
		TipoDescargaPersonalizado tipoDescargaPerson = TipoDescargaPersonalizado.COMPLETA;
		PersonTicket personTicketAnteriorOK = personalizadoTicketDAO.obtenerUltimoTicketPorResultadoCarga(null, tipoProcesoMasivo.getCodigo(),
				0, EnumResultadoCarga.CORRECTO);
		PersonTicket personTicketAnteriorError = personalizadoTicketDAO.obtenerUltimoTicketPorResultadoCarga(null, tipoProcesoMasivo.getCodigo(),
				0, EnumResultadoCarga.CON_ERRORES);
		// Delta only when the last correct ticket's number (chars 6-14) is above the last failed one
		if (Objects.nonNull(personTicketAnteriorOK)
			&& (Objects.isNull(personTicketAnteriorError)
			|| Integer.parseInt(personTicketAnteriorOK.getNum_ticket().substring(6,14)) >
			Integer.parseInt(personTicketAnteriorError.getNum_ticket().substring(6,14)))) {
			// Example: digits 00000125 in the correct ticket and 00000120 in the failed one give
			// 125 > 120, so DELTA. A ticket shorter than 14 characters, or with non-digits in that
			// range, throws, and call() then returns an empty string.
			tipoDescargaPerson = TipoDescargaPersonalizado.DELTA;
		}
		
		return tipoDescargaPerson;
	}
}
