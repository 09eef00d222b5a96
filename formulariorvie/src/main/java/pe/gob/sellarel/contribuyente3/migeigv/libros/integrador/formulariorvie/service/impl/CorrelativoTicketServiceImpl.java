package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICorrelativoProcesoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IProcesoMasivoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CorrProceso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.CorrelativoTicketService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;

/**
 * The Class CorrelativoTicketServiceImpl.
 */
public class CorrelativoTicketServiceImpl implements CorrelativoTicketService{
	
	private static final Logger LOGGER = Logger.getLogger(CorrelativoTicketServiceImpl.class);
	
	/**
	 * CorrelativoProcesoDAO
	 */
	private ICorrelativoProcesoDAO correlativoProcesoDAO;
	
	/**
	 * ProcesoMasivoDAO
	 */
	private IProcesoMasivoDAO procesoMasivoDAO;
	
	/**
	 * Instantiates a new correlativo ticket service impl.
	 */
	public CorrelativoTicketServiceImpl(){
		correlativoProcesoDAO=PersistenciaFactory.crearCorrelativoProcesoDAO();
		procesoMasivoDAO=PersistenciaFactory.crearProcesoMasivoDAO();
	}

	/**
	 * Insertar proceso masivo.
	 *
	 * @param numTicket the num ticket
	 * @param codProceso the cod proceso
	 * @return the proc masivo
	 * @throws Exception the exception
	 */
	@Override
	public ProcMasivo insertarProcesoAceptarPreliminar(String numTicket, Integer codProceso) throws Exception {
		// Builds and inserts a bulk-process row for a ticket the caller already has. The process
		// state is fixed at "01", and the start, end, registration and modification stamps are all
		// set to the current time in "yyyy-MM-dd HH:mm:ss". The period must parse as an int.
		ProcMasivo procMasivo = new ProcMasivo();
		procMasivo.setNum_ticket(numTicket);
		procMasivo.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
		procMasivo.setPer_peri_tributa(Integer.parseInt(ConstantesFormulario.PERIODO));
		
		procMasivo.setCod_proceso(codProceso);
		procMasivo.setCod_esta_proceso("01");
		procMasivo.setCod_origen_envio(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);
		procMasivo.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
		procMasivo.setFec_regis(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
		
		procMasivo.setFec_inicio_proceso(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
		procMasivo.setFec_fin_proceso(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
		procMasivo.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
		procMasivo.setFec_modif(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
		insertarProcMasivo(procMasivo);
		
		return procMasivo;
	}
	
	/**
	 * Obtener actual correlativo. 
	 * 
	 * NUM_TICKET: DEVUELVE UNA CADENA FORMADO POR:
	 * YYYY
	 * CODTIPO TICKET
	 * CORRELATIVO COMPLETADO CON CEROS A LA IZQUIERDA
	 * 
	 * @param codTipoCorrel		String correspondiente al codigo del tipo de ticket
	 * @param codProceso		Integer correspondiente al codigo del tipo del proceso
	 * @param codEstaProceso	String correspondiente al estado del proceso
	 * @return NUM_TICKET;
	 * @throws Exception the exception
	 */
	@Override
	public String obtenerActualCorrelativo(String codTipoCorrel, Integer codProceso, String codEstaProceso) throws Exception {
		
		String correlativoTicket = "";
		try{
			// The year comes from the local clock at call time. The first call in a new year finds
			// no row for that year and starts again at 1.
			Calendar cal = Calendar.getInstance();
			Integer year = cal.get(Calendar.YEAR);
			
			// SABER SI HA GENERADO UN CORRELATIVO ANTERIOR PARA EL RUC, TIPO Y AÑO
			List<CorrProceso> listaCorrelativoProceso = listaCorrelativoProceso(Utilitario.obtenerUsuarioBean().getNumRUC(),codTipoCorrel,year.toString());
			
			Integer numeroActual = 0;
			
			CorrProceso corrProceso = new CorrProceso();
			corrProceso.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
			corrProceso.setNum_anio(String.valueOf(year));
			corrProceso.setCod_tipo_correl(codTipoCorrel);
			corrProceso.setFec_ticket(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd"));
				
			Integer numero;
			if(listaCorrelativoProceso!=null && !listaCorrelativoProceso.isEmpty()){
				// se incrementa el correlativo guardado y se actualiza
				numeroActual = listaCorrelativoProceso.get(0).getNum_correl();
				numero = numeroActual + 1;
				corrProceso.setNum_correl(numero);
				corrProceso.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
				corrProceso.setFec_modif(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd"));
				actualizarCorrelativoProceso(corrProceso);

			} else {
				// no existe correlativo: se registra el primero
				numero = numeroActual + 1;
				corrProceso.setNum_correl(numero);
				corrProceso.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
				corrProceso.setFec_regis(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd"));
				insertarCorrelativoProceso(corrProceso); 
			}
			
			// completa el correlativo con ceros a la izquierda
			String numCorrelativo = Utilitario.completarCerosIzquierda(numero);
			
			// The ticket is the four-digit current year, then the type code, then the padded
			// counter. For example, year 2024, type "05" and counter 7 give "2024" + "05" + the
			// padded form of 7.
			correlativoTicket = year + codTipoCorrel + numCorrelativo;
			
			// After the counter is stored, a bulk-process row is registered under the new ticket
			// number. The load date is explicitly left null. The period is parsed from
			// ConstantesFormulario.PERIODO, which must hold an integer string, or this throws
			// NumberFormatException.
			ProcMasivo procMasivo = new ProcMasivo();
			procMasivo.setNum_ticket(correlativoTicket);
			procMasivo.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
			procMasivo.setPer_peri_tributa(Integer.parseInt(ConstantesFormulario.PERIODO));
			procMasivo.setFec_carg_impor(null);
			
			procMasivo.setCod_proceso(codProceso);
			procMasivo.setCod_esta_proceso(codEstaProceso);
			procMasivo.setCod_origen_envio(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);
			procMasivo.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
			procMasivo.setFec_regis(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
			insertarProcMasivo(procMasivo);

			return correlativoTicket;

		} catch (Exception e) { 
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Lista el correlativo actual del proceso.
	 *	 
	 * @param numRuc the num ruc
	 * @param codTipoProc the cod tipo proc
	 * @param numAnio the num anio
	 * @return the list
	 */
	private List<CorrProceso> listaCorrelativoProceso(String numRuc, String codTipoProc, String numAnio) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos{				
			// Looks up the stored counter for one RUC, correlative type and year. A null or empty
			// result is treated as "no counter yet".
			return correlativoProcesoDAO.obtenerActualCorrelativo(null,numRuc,codTipoProc,numAnio);
	}
	
	
	private Integer insertarCorrelativoProceso(CorrProceso corrProceso) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos{				
		
		return correlativoProcesoDAO.insertar(null, corrProceso);
	}
	
	private Integer actualizarCorrelativoProceso(CorrProceso corrProceso) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos{				
		
		return correlativoProcesoDAO.update(null, corrProceso);
	}
	
	
	private Integer insertarProcMasivo(ProcMasivo procMasivo) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos{				
		
		return procesoMasivoDAO.insertar(null, procMasivo);
	}

	
}
