package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PropuestaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class PropuestaServiceImpl implements PropuestaService {

	private final static Logger LOGGER = Logger.getLogger(PropuestaServiceImpl.class);

	private IPropuestaRCEDAO propuestaDao = PersistenciaFactory.crearPropuestaRCEDAO();
	private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();
	private GeneralService generalService = new GeneralServiceImpl();

	
	/**
	 * Exporta en segundo plano los registros de CP de la propuesta y devuelve el ticket del proceso.
	 */
	@Override
	public Ticket exportarCP(BusquedaRCERequest filtro, int codTipoArchivo) throws Exception {
		try{
			String numTicket = this.generalService.obtenerActualCorrelativo(null, "03", 10, "05", filtro.getPerPeriodoTributario());
			Ticket ticket = new Ticket();
			ticket.setNumTicket(numTicket);

			new Thread(()->{
				try{
					LOGGER.info("<<EXPORTAR CP - PROPUESTA>> INICIA");

					String numRuc = filtro.getNumRuc();
					String periodo = filtro.getPerPeriodoTributario();
					int codTipoOpe = filtro.getCodTipoOpe();
					String mtoTotalDesde = filtro.getMontoDesde() == null? "" : filtro.getMontoDesde();
					String mtoTotalHasta = filtro.getMontoHasta() == null? "" : filtro.getMontoHasta();
					String fecEmisionDesde = filtro.getFecEmisionIni();
					String fecEmisionHasta = filtro.getFecEmisionFin();
					String numDocIdentidad = filtro.getNumDocAdquiriente();
					String codCar = filtro.getCodCar();
					String codTipoCDP = filtro.getCodTipoCDP();
					String numSerie = filtro.getSerie();
					String numCP = filtro.getNumCp();
					String codInconsistencia = filtro.getCodInconsistencia();
					
					String registros = this.propuestaDao.exportar(numRuc, periodo, codTipoOpe, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, 
							numDocIdentidad, codCar, codTipoCDP, numSerie, numCP, codInconsistencia,"2");
					registros = registros.replace("#{campos}", campoPropuesta);
					registros = registros.replace("[CONTABILIDAD]", ConstantesFormulario.CONTABILIDAD);
					registros = registros.replace("[NOM_RUC]", IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto());
					String query = cabeceraExport.concat(" UNION ALL ").concat(registros);
					ExportarUtil.exportarPorServicioLocal(numTicket,ExportarUtil.TipoArchivoExportacion.byCodigo(codTipoArchivo),Utilitario.nombreArchivoPropuesta(0),query,false,null,this.procesoMasivoDAO);
					
					LOGGER.info("<<EXPORTAR CP - PROPUESTA>> FIN");
				}catch (Exception e){
					e.printStackTrace();
				}
			}).start();		

			return ticket;

		}catch (Exception e){
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

}
