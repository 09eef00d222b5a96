/*
 * Serves inconsistency reports for a taxpayer. buscar reads one page of operation records for a
 * RUC and period range and maps each one to a response row with its date reformatted. exportar
 * gets a ticket number and returns it at once, while a background thread fetches the inconsistency
 * rows for the period, writes them to a download file through the general service and updates the
 * bulk-process record for that ticket. The DAOs and the general service are instance fields, so
 * the background thread shares them with the calling instance.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaReporteInconsisResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IRegOperacionRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.RegOperacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ReporteInconsistenciaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;

public class ReporteInconsistenciaServiceImpl implements ReporteInconsistenciaService{

	private static final Logger LOGGER =Logger.getLogger(ReporteInconsistenciaServiceImpl.class);
	/**
	 * Each DAO is created by the persistence factory once per service instance and reused by every
	 * call, including the thread started in exportar.
	 */
	private IRegOperacionRCEDAO regOperacionRCEDAO= PersistenciaFactory.crearRegOperacionRCEDAO();
	private GeneralService generalService=new GeneralServiceImpl();
	private IProcesoMasivoRCEDAO procesoMasivoDAO=PersistenciaFactory.crearProcesoMasivoRCEDAO();
	private IInconsistenciaRCEDAO inconsisDAO=PersistenciaFactory.crearInconsistenciaRCEDAO();

	@Override
	public ListaReporteInconsisResponse buscar(String numRuc, String codLibro, String perIni, String perFin)
			throws Exception {
		try {
			List<ListaReporteInconsisResponse.Registro> lista=new ArrayList<>();
			// Page index 0 and row count 100 are passed to the DAO, so only that single page is
			// mapped.
			int pag=0;
			int row=100;
			List<RegOperacionRCE> regOperacionRCE=regOperacionRCEDAO.getListRegOperacion(numRuc,perIni,perFin,pag,row);
			for (RegOperacionRCE obj:regOperacionRCE) {
				String periodo=obj.getPer_peri_tributa();
				String tipoReporte=obj.getCod_tipo_regist();
				String fechaTransaccion=obj.getFec_transaccion();
				// Turns the database pattern year-month-day with time into day/month/year, keeping
				// the time.
				fechaTransaccion = Utilitario.convertFechaBD(fechaTransaccion,"yyyy-MM-dd HH:mm:ss","dd/MM/yyyy HH:mm:ss");
				lista.add(ListaReporteInconsisResponse.Registro.builder()
							.perTributario(periodo)
							.codTipoRegistro(tipoReporte)
							.fecTransaccion(fechaTransaccion)
							.build());
			}
			// If the DAO returns no rows, the response holds an empty list rather than null.
			return ListaReporteInconsisResponse.builder()
					.registros(lista)
					.build();
		}catch (Exception e) {
			// The error is logged and the same exception is rethrown, so the caller still sees the
			// original failure.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public Ticket exportar(String numRuc, String perTributario,String codOrigen) throws Exception {
		try {
			// The ticket number must exist before the thread starts because the thread captures it
			// for the file and the process record.
			String numTicket = generalService.obtenerActualCorrelativo(null, "03", 13, "05", perTributario);
			Ticket ticket=new Ticket();
			ticket.setNumTicket(numTicket);
			// The method does not wait for this thread, so the caller gets the ticket before the
			// file is written or the process record is updated.
			new Thread(() -> {
				try {
					Archivo archivo=new Archivo();
					int inconsistencia=0;
					archivo.setTicket(numTicket);
					// The separator is a regex-escaped pipe, a backslash followed by the pipe
					// character.
					archivo.setSeparador("\\|");
					archivo.setNombreArchivo(Utilitario.nombreArchivoReporteInconsistencia(inconsistencia));
					archivo.setTipoArchivo("Txt");
					archivo.setExtension(".txt");
					List<InconsLibroRCE> listIncon=inconsisDAO.buscarInconsisLibro(numRuc,perTributario);
					// The file is stored under the ticket number, named by
					// Utilitario.nombreArchivoInconsistencia.
					generalService.descargarArchivoReporteInconsisLibro(listIncon,numTicket,Utilitario.nombreArchivoInconsistencia());
					archivo.setListaElementos(new ArrayList<>(listIncon));
					
					//Actualizando registro en tablas de procesos
					ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();
					procesoMasi.setCod_libro("080400"); //TODO crear una constante
					// The RUC and the modifying user come from the user bean, not from the numRuc
					// parameter.
					procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
					procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
					procesoMasi.setNum_ticket(numTicket);
					// la extension ya incluye el punto
					procesoMasi.setNom_arch_impor(Utilitario.nombreArchivoInconsistencia()
								+ archivo.getExtension().toLowerCase());
					// The load and modify timestamps each call new Date() separately and use the
					// same pattern, so they can differ slightly.
					procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(),"yyyy-MM-dd HH:mm:ss"));
					procesoMasi.setCod_esta_proceso("06");
					procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
					procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(),"yyyy-MM-dd HH:mm:ss"));
					procesoMasivoDAO.actualizarProceso(procesoMasi,ConstantesFormulario.PERIODO);
					
				}catch (Exception e) {
					e.printStackTrace();
				}

			}).start();
			
			return ticket;
		}catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
}
