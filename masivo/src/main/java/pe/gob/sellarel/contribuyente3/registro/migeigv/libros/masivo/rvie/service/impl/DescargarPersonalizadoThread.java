/*
 * Worker that takes report files from a queue shared with other instances and saves each one into
 * the ticket directory. In each pass it checks the cancel flag, then downloads the file through
 * ClienteRest and writes it under fullPath with ArchivoUtil. Finally it rewrites the shared
 * progress file. A failed file marks the ticket state "11" but does not stop the loop.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.App;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ProcMasivoDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ProcMasivoDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ArchivoUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FilesUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.client.ClienteRest;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.EstadoEnvioTicket;

import persistence.api.sqlite.model.KeyUsu;

import retrofit2.Response;

public class DescargarPersonalizadoThread implements Runnable {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(DescargarPersonalizadoThread.class);
	
    private Queue<EstadoEnvioTicket.Archivos> colaDescarga ;
    private String fullPath ;
    private KeyUsu keyUsu ;
    private String keyProc;
    private String numTicket;
    /**
     * Number of files queued before any worker started; it is the fixed base for the progress
     * count.
     */
    private Integer totProc ;
    private ProcMasivoDAO procMasivoDAO = FabricaServicio.instance.getBean(ProcMasivoDAOImpl.class);
    
    public DescargarPersonalizadoThread(
    	   Queue<EstadoEnvioTicket.Archivos> colaDescarga
    	 , String fullPath
    	 , KeyUsu keyUsu
    	 , String numTicket    	 
    	 , Integer totProc
    	) {
        this.keyUsu = keyUsu;   
        this.numTicket = numTicket;
        this.keyProc = keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu();
        this.colaDescarga = colaDescarga;
        this.fullPath = fullPath;
        this.totProc = totProc;
    }
    
    @Override
    public void run() {
		EstadoEnvioTicket.Archivos personCarga = null;
		Map<String, Object> fieldWhere = new HashMap<>();
		fieldWhere.put("num_ticket",numTicket);
		
		Map<String, Object> fieldUpdate = new HashMap<>();
		
		// poll returns null once the queue is empty, which ends this worker.
		while ((personCarga = colaDescarga.poll()) != null ){
			try {
				// The check runs before every file. On cancel this worker stops and leaves the
				// rest of the queue to the other workers, which stop at the same check.
				if (!App.CANCELADOS.containsKey(keyProc)){
					Map<String,String> datos = new HashMap<String,String>();					
					datos.put("nomArchivoReporte", personCarga.getNomArchivoReporte());
					Response<ResponseBody> responseBody = ClienteRest.getInstance().descargarArchivoReporte(datos);
					ArchivoUtil.descargarArchivoPersonalizadoResponse(responseBody,personCarga.getNomArchivoReporte(),fullPath);
					// Counts files taken from the queue, including ones other workers are still
					// downloading. With 5 files and 2 left, dif is 3 and the percentage is 60.
					// Integer division turns 1 of 3 into 33.
					Integer dif = totProc - colaDescarga.size();
					fieldUpdate.put("cod_esta_sub_proc", ""+ dif + " de " + totProc );
					actualizaPorcentaje(totProc,dif,(dif * 100)/totProc);
				}else{
					break;
				}
			} catch (Exception e) {
				// The state is set to "11" for the whole ticket, and the loop goes on with the
				// next file.
				actualizarEstadoProcesoMasivo(numTicket, "11",e.getMessage());
				LOGGER.error("ERROR generarDescarga()::" + personCarga.getNomArchivoReporte() +"\n"+e);					
			}
		}
	}
    
	private void actualizaPorcentaje(Integer nSubProc,Integer procesados,Integer porcentaje) throws Exception {
		FilesUtil.whiteDataFile(fullPath + "porcentaje", "culminados " + procesados + " de " + nSubProc + " (" + porcentaje + "%)");
	}
    
    /**
     * DAO errors are printed and swallowed so the catch block in run never throws and the worker
     * keeps going.
     */
    private void actualizarEstadoProcesoMasivo(String numTicket, String estadoProceso,String desErr) {
        ProcMasivo proc = new ProcMasivo();
        proc.setNum_ticket(numTicket);
        proc.setCod_esta_proceso(estadoProceso);
        proc.setCod_usumodif("descarga");
        proc.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
        proc.setFec_fin_proceso(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));  
        proc.setDes_error(desErr);
        try {
			procMasivoDAO.actualizar(keyUsu, proc);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
