package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PreliminarRCEService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;

public class PreliminarRCEServiceImpl implements PreliminarRCEService {

	private IPreliminarRCEDAO preliminarDAO = PersistenciaFactory.crearPreliminarRCEDAO();

	private static final Logger LOGGER = Logger.getLogger(PreliminarRCEServiceImpl.class);

	private GeneralService generalService = new GeneralServiceImpl();

	private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();

	/*
	 * Builds the ticket and returns it right away; the query and the export
	 * file are produced on a background thread.
	 */
	@Override
	public Ticket exportarCP(BusquedaRCERequest filtro, int codTipoArchivo) throws Exception {
		try {
			// The ticket number is reserved before the thread starts so the caller and the
			// background export share the same identifier; if this call throws, no thread is
			// started.
			String numTicket = generalService.obtenerActualCorrelativo(null, "03", 12, "05", filtro.getPerPeriodoTributario());
			Ticket ticket = new Ticket();
			ticket.setNumTicket(numTicket);
			// The worker is a plain unmanaged thread, so the caller's ticket says nothing about
			// completion; progress and the file are tracked only through the ticket number handed
			// to the export and procesoMasivoDAO.
			new Thread(() -> {
				try {
					LOGGER.info("<<EXPORTAR CP - PRELIMINAR>> INICIA");
					String numRuc = filtro.getNumRuc();
					String codTipoRegist = "1";
					String codLibro = "080400";
					String numAjustePosterior = "";
					String periodo = filtro.getPerPeriodoTributario();
					// Null amount bounds become empty strings before reaching the DAO; the dates
					// and other filters are passed as received, possibly null.
					String mtoTotalDesde = filtro.getMontoDesde() == null ? "" : filtro.getMontoDesde();
					String mtoTotalHasta = filtro.getMontoHasta() == null ? "" : filtro.getMontoHasta();
					String fecEmisionDesde = filtro.getFecEmisionIni();
					String fecEmisionHasta = filtro.getFecEmisionFin();
					String numDocIdentidad = filtro.getNumDocAdquiriente();
					String codCar = filtro.getCodCar();
					String codTipoCDP = filtro.getCodTipoCDP();
					String numSerie = filtro.getSerie();
					String numCP = filtro.getNumCp();
					String codInconsistencia = filtro.getCodInconsistencia();
					String registros = preliminarDAO.exportar(numRuc, codTipoRegist, codLibro, numAjustePosterior, periodo, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP, numSerie, numCP, codInconsistencia);
					// The DAO returns a query template, and both placeholders must be replaced
					// before it is executed; the whole filtro is read inside the thread, after
					// this method has returned.
					String query = registros.replace("#{campos}", campoPreliminar).replace("[CONTABILIDAD]", ConstantesFormulario.CONTABILIDAD);
					ExportarUtil.exportarPorServicioLocal(numTicket, ExportarUtil.TipoArchivoExportacion.byCodigo(codTipoArchivo), Utilitario.nombreArchivoPreliminar(0), query, true, exportHeaders, procesoMasivoDAO);
					LOGGER.info("<<EXPORTAR CP - PRELIMINAR>> FIN");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}).start();
			return ticket;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
}
