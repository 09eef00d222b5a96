/*
 * Runs one personalized report download for a ticket as a background task, from polling the remote
 * status to handing the files to migration. It first registers the ticket in App.PROCESOS under
 * keyProc (numRuc + codLibro + perTribu) and opens the connection for keyUsu. It then polls the
 * remote ticket status until the stored state code reaches 6 or more. Next it downloads the report
 * files with three DescargarPersonalizadoThread workers sharing one queue, and passes the first
 * registro to MigrarDescargaPersonalizadoServiceThread. Progress goes to the "porcentaje" file in
 * the ticket directory and states are saved through ProcMasivoDAO. On any exception the ticket is
 * set to "11" and its detail row to "10".
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.App;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.PersonTicket;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.PersonTicketDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ProcMasivoDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.PersonTicketDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ProcMasivoDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FilesUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.client.ClienteRest;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.EstadoEnvioTicket;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;

public class DescargaPersonalizadoServiceThread implements Runnable {

	private static final Logger LOGGER = LoggerFactory.getLogger(DescargaPersonalizadoServiceThread.class);
	
	private ProcMasivoDAO procMasivoDAO = FabricaServicio.instance.getBean(ProcMasivoDAOImpl.class);
	
	private PersonTicketDAO personTicketDAO = FabricaServicio.instance.getBean(PersonTicketDAOImpl.class);
	
	private KeyUsu keyUsu;
	
	private String numTicket;
	
	private Map<String, String> parametros ;
	
	private String rutaTicket ;
	
	private String fileFullPath;
	
	/**
	 * Same key that run builds inline for App.PROCESOS and App.CANCELADOS, so a cancel entry under
	 * this key stops the download.
	 */
	private String keyProc;
	
	public DescargaPersonalizadoServiceThread(KeyUsu keyUsu, Map<String, String> parametros) throws Exception{
		this.keyUsu = keyUsu;
		keyProc = keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu();
		this.parametros = parametros ;
		numTicket = parametros.get("numTicket");
		rutaTicket = parametros.get("rutaTicket");
		fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(),keyUsu.getCodLibro(),keyUsu.getPerTribu(),numTicket);
		// The path is used as a plain prefix, so names such as "porcentaje" and "drop.iso" are
		// appended to it directly.
		fileFullPath = fileFullPath.replace("\\","/");
		// Clears any progress text left by an earlier run of the same ticket before this one
		// starts.
		FilesUtil.whiteDataFile(fileFullPath + "porcentaje","");
	}
	
	@Override
	public void run() {
		// Removing the cancel mark after registering lets a ticket cancelled before run again
		// without stopping at the first CANCELADOS check.
		App.PROCESOS.put(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu(), numTicket);
		App.CANCELADOS.remove(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu());
		try {
			// The connection for keyUsu is opened before any processing and closed on both the
			// success and the error path.
			DBConex.getInstance().getConexionSire(keyUsu);
			procesarDescarga();
			Utilitario.descargarListaArchivo(Arrays.asList("personalizado"), fileFullPath + "drop.iso");		
			App.PROCESOS.remove(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu());
			DBConex.getInstance().closeConexion(keyUsu);
		} catch (Exception e) {
			App.PROCESOS.remove(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu());
			LOGGER.error(Utilitario.getStackTraceFromException(e));
			try {
				// The stored process is read again only to obtain cod_proceso for the detail
				// update.
				ProcMasivo procMasivoIni = procMasivoDAO.findById(keyUsu, numTicket);
				int codProceso = procMasivoIni.getCod_proceso();
				actualizarEstadoProcesoMasivo(numTicket, "11", e.getMessage());
                actualizarPersonalizadoTicketDetalle(numTicket, codProceso, "10");
				DBConex.getInstance().closeConexion(keyUsu);
			} catch (Exception e1) {
				LOGGER.error(Utilitario.getStackTraceFromException(e1));
			}
		}
	}	
	
	/**
	 * Mïtodo que procesar el registro de ticket y lo almacena en la base de datos
	 * 
	 * @throws Exception
	 */
	public void procesarDescarga() throws Exception {
		LOGGER.info(">>>>>>>>INICIA PROCESO DE DESCARGA DATA SUNAT >>>>>>>>>>>>");
		LOGGER.info(">>>>>>>>INICIA " + parametros.get("listaDescarga"));
		
		// Writes "culminados 0 de 0 (0%)" so readers of the file see a reset state before the
		// first status poll.
		actualizaPorcentaje(0, 0, 0);
		
		// Totals are fetched once and passed to every status query and to the migration.
		Map<String,Object> totales = ClienteRest.getInstance().obtenerTotales(keyUsu.getPerTribu(), parametros.get("listaDescarga"), parametros.get("fechaDelta"));
		
		ProcMasivo pro = procMasivoDAO.findById(keyUsu, numTicket);
		int iEstado = Integer.parseInt(pro.getCod_esta_proceso());
		// Polls until the remote state reaches 6. Each pass saves the new state, and
		// verificarSubProceso waits 2 seconds whenever the state is not 6.
		while(iEstado < 6  ) {
			pro = actualizarTicketServidorSunat(pro,totales) ;
			iEstado =Integer.parseInt(pro.getCod_esta_proceso());
			LOGGER.debug("Estado ticket...."+pro.getCod_esta_proceso());
		}
		
		// One more status query supplies the file list used by the download and the registro
		// passed to migration.
		EstadoEnvioTicket estadoEnvio = ClienteRest.getInstance().obtenerListaEstadoEnvioTicket(keyUsu.getPerTribu(), numTicket,totales) ;
		
		// After the loop the state is at least 6, so files are downloaded only at states 6 and 7;
		// from 8 on they are taken as already downloaded.
		if(iEstado < 8) {
			if (estadoEnvio != null && estadoEnvio.getRegistros().size()>0)descargarDatos(estadoEnvio);
		} 
		
		// Below 10 the migration runs. rutaTicket is overwritten with the ticket directory so it
		// reads the files saved here.
		if(iEstado < 10) {
			parametros.put("rutaTicket", fileFullPath);
			MigrarDescargaPersonalizadoServiceThread mdr = new MigrarDescargaPersonalizadoServiceThread(keyUsu, parametros);
			mdr.migrarArchivoTotal(estadoEnvio.getRegistros().get(0),totales);
		}
		
		LOGGER.info(">>>>>>>>FINALIZA PROCESO DE DESCARGA DATA SUNAT >>>>>>>>>>>>");		
	}
	
	/**
	 * Queries the remote status only while the stored state is below 7. A non-empty answer is
	 * saved as the new state with a sub-process summary and copied into the passed object, which
	 * is returned so the caller's loop sees the change.
	 */
	public ProcMasivo actualizarTicketServidorSunat(ProcMasivo proceso,Map<String,Object> totales) throws Exception {
		int iEstado = Integer.parseInt(proceso.getCod_esta_proceso());
		if(iEstado < 7) {
			EstadoEnvioTicket estadoEnvio = ClienteRest.getInstance().obtenerListaEstadoEnvioTicket(keyUsu.getPerTribu(), numTicket,totales) ;
			
			if (estadoEnvio != null && estadoEnvio.getRegistros().size()>0) {
				
				ProcMasivo procesoMasi = new ProcMasivo();
				
				procesoMasi.setNum_ticket(numTicket);
				procesoMasi.setCod_esta_proceso(estadoEnvio.getRegistros().get(0).getCodEstadoProceso());
				procesoMasi.setCod_usumodif("personalizado");
				procesoMasi.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

				procesoMasi.setFec_carg_impor(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				// Called after the new state is set because verificarSubProceso compares that
				// state with 6.
				procesoMasi.setCod_esta_sub_proc(verificarSubProceso(estadoEnvio.getRegistros().get(0).getSubProcesos(),procesoMasi.getCod_esta_proceso()));
					
				procMasivoDAO.actualizar(keyUsu, procesoMasi);
				
				proceso.setCod_esta_proceso(estadoEnvio.getRegistros().get(0).getCodEstadoProceso());
			}
		}
		return proceso;
	}

	/**
	 * Overwrites the progress file. For example (3, 2, 60) writes "culminados 2 de 3 (60%)".
	 */
	private void actualizaPorcentaje(Integer nSubProc,Integer procesados,Integer porcentaje) throws Exception {
		FilesUtil.whiteDataFile(fileFullPath + "porcentaje", "culminados " + procesados + " de " + nSubProc + " (" + porcentaje + "%)");
	}
	
	/**
	 * Counts sub-processes with codEstado "1" as finished, but builds the percentage as the sum of
	 * numIntentos, forced to 100 at state 6 and capped at 100. For example, three entries, two
	 * finished, with tries 40, 50 and 30, give "2 de 3 (100%)". A null list returns "" and leaves
	 * the file alone.
	 */
	private String verificarSubProceso(List<EstadoEnvioTicket.SubProceso> listSubProc,String codEstado) throws Exception {
		if(listSubProc != null) {
			int nSubProc = listSubProc.size();
			int culminados = 0;
			int porcentaje = 0;
			for(EstadoEnvioTicket.SubProceso sub : listSubProc) {
				if(sub.getCodEstado().equals("1"))culminados++;
				porcentaje +=sub.getNumIntentos();
			}
			
			LOGGER.info("ESTADO " + codEstado + " - PORCENTAJE " + porcentaje);
			if(Integer.parseInt(codEstado) == 6) porcentaje = 100;
			else Thread.sleep(2000);
			if(porcentaje > 100) porcentaje = 100;
			actualizaPorcentaje(nSubProc,culminados,porcentaje);
			return culminados + " de " + nSubProc + " (" + porcentaje + "%)";
		}
		return "";
	}	
	
	/**
	 * Mïtodos que descarga el contenido del ticket
	 * 
	 * @param envioTicket
	 */
	public void descargarDatos(EstadoEnvioTicket envioTicket) throws Exception{
		int numProc = 0 ;
		// A ticket cancelled before this point downloads nothing and its state stays unchanged.
		if (!App.CANCELADOS.containsKey(keyProc)){
			EstadoEnvioTicket.Registros registro = envioTicket.getRegistros().get(0);
			actualizaPorcentaje(0, registro.getArchivoReporte().size(), 0);
			ProcMasivo proMa = new ProcMasivo();
			proMa.setFec_inicio_proceso(null);
			proMa.setNum_ticket(registro.getNumTicket());
			// "07" marks the download as in progress, with "0 de N" where N is the number of
			// files.
			proMa.setCod_esta_proceso("07");
			proMa.setCod_esta_sub_proc("0 de " + registro.getArchivoReporte().size());
			procMasivoDAO.actualizar(keyUsu, proMa);
			
			// The three workers take entries from this queue with poll, so each file is handed to
			// one worker only.
			ConcurrentLinkedQueue<EstadoEnvioTicket.Archivos> colaDescarga = new ConcurrentLinkedQueue<EstadoEnvioTicket.Archivos>();
			// Cargar los archivos en la cola
			for (EstadoEnvioTicket.Archivos personCarga : registro.getArchivoReporte()) {
				colaDescarga.add(personCarga);
			}
			// The total lets each worker compute its progress as the total minus the files still
			// queued.
			numProc = colaDescarga.size();
			// Creo el Pool de 3 Consumidores de la Cola
			ExecutorService executor = Executors.newFixedThreadPool(3);
			// Three consumers on a three-thread pool. The Thread objects are only used as
			// Runnables and run on the pool's own threads.
			for (int i = 0; i < 3; i++) {
				Thread consumer = new Thread(new DescargarPersonalizadoThread(colaDescarga,fileFullPath,keyUsu,numTicket,numProc));
				executor.execute(consumer);
			}
			// esperar que terminen todas las tareas del Pool
			executor.shutdown();
			while (!executor.isTerminated());
			
			// "08" is written only if no cancel arrived during the download.
			if (!App.CANCELADOS.containsKey(keyProc)){
				proMa.setCod_esta_proceso("08");
				proMa.setCod_esta_sub_proc("0 de " + registro.getArchivoReporte().size());
				procMasivoDAO.actualizar(keyUsu, proMa);
			}
		}
	}	
	
    /**
     * Failure record: sets the given state, the user from parametros "usuario", equal modification
     * and end timestamps, and the error text.
     */
    private void actualizarEstadoProcesoMasivo(String numTicket, String estadoProceso,String desErr) throws Exception {
        ProcMasivo proc = new ProcMasivo();
        proc.setNum_ticket(numTicket);
        proc.setCod_esta_proceso(estadoProceso);
		proc.setCod_usumodif(parametros.get("usuario"));
        proc.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
        proc.setFec_fin_proceso(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));  
        proc.setDes_error(desErr);
        procMasivoDAO.actualizar(keyUsu, proc);
    }
    
    /**
     * Actualiza el detalle del personalizados ticket con resultado.
	 * 
	 * @param numTicket
	 * @param codProceso
	 * @param resultadoCarga
	 * @throws Exception 
	 */
    private void actualizarPersonalizadoTicketDetalle(String numTicket, int codProceso, String resultadoCarga) throws Exception {
    	// The row is matched by ticket number and only the load result, user and modification time
    	// are set.
    	PersonTicket personTicket = new PersonTicket();
    	personTicket.setNum_ticket(numTicket);
    	personTicket.setInd_cargado_ok(resultadoCarga);
    	personTicket.setCod_usumodif(parametros.get("usuario"));
    	personTicket.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
        personTicketDAO.actualizarEstado(keyUsu, personTicket);
    }
	
}
