/*
 * Reads and loads tax-book inconsistency data for a taxpayer. The query methods turn DAO rows for
 * one voucher into response beans, and build a signed-amount message for code 111.
 * consultarInconsistenciasPorComprobante routes to the variant that reads descriptions from the
 * inconsistency DAO. The file-based migrations collect matching zip files from a folder, pass them
 * to ZipUtility to produce one text file, and load that file through ExportarUtil with an SQL
 * script. In delta mode they read the shared static ExecuteComand.RESPONSE after the load to find
 * failed lines, then delete those keys and reload. The list-based migration builds InconsLibro
 * rows from string arrays and inserts them through the report DAO.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ResponseInconsistenciasPorComprobante;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.IncosisPorComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDetalleInconsistenciaLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IInconsistenciaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IReporteInconsisDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.InconsLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.VistaObservacionService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExecuteComand;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ZipUtility;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class VistaObservacionServiceImpl implements VistaObservacionService {

	private static final Logger LOGGER = Logger.getLogger(VistaObservacionServiceImpl.class);

    /**
     * Each DAO is created by PersistenciaFactory when the service is constructed, and every method
     * of the instance uses these same objects.
     */
    private IDetalleInconsistenciaLibroDAO detalleInconsistenciaLibroDAO = PersistenciaFactory.crearDetalleInconsistenciaLibroDAO();
	
    private IInconsistenciaDAO iInconsistenciaDAO = PersistenciaFactory.crearInconsistenciaDAO();

	private IReporteInconsisDAO iReporteInconsisDAO = PersistenciaFactory.crearReporteInconsisDAO();

	@Override
    public List<ResponseInconsistenciasPorComprobante> consultarInconsistenciasPorComprobante(String numRuc,
                                                                                              String perPeriodoTributario,
                                                                                              String codTipoCDP,
                                                                                              String numSerieCDP,
                                                                                              String numCDP,
                                                                                              String codCar,String flagOrigen) throws Exception {
        // Delegates to the proposal variant, passing flagOrigen as its origin code; any exception
        // is printed and rethrown unchanged.
        try {
            return consultarInconsistenciasPorComprobantePropuesta(numRuc, perPeriodoTributario, codTipoCDP, numSerieCDP, numCDP,
                                                            codCar,flagOrigen);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

    }
	
    public List<ResponseInconsistenciasPorComprobante> consultarInconsistenciasPorComprobantePreliminar(String numRuc,
                                                                                              String perPeriodoTributario,
                                                                                              String codTipoCDP,
                                                                                              String numSerieCDP,
                                                                                              String numCDP,
                                                                                              String codCar) throws Exception {
        // Builds one response per InconsLibro row read by the detail DAO, with a fixed "---"
        // description and the amount as text; a null amount becomes "" and a null list yields an
        // empty result.
        List<InconsLibro> inconsLibroList =
                detalleInconsistenciaLibroDAO.obtenerInconsitenciasLibro(null, numRuc, perPeriodoTributario, codTipoCDP, numSerieCDP, numCDP,
                                                                         codCar);
        ResponseInconsistenciasPorComprobante inconsistencia;
        List<ResponseInconsistenciasPorComprobante> lista = new ArrayList<ResponseInconsistenciasPorComprobante>();
        
        if(inconsLibroList!=null){
        for(InconsLibro item : inconsLibroList){
            
            inconsistencia = new ResponseInconsistenciasPorComprobante();
            inconsistencia.setCodInconsistencia(item.getCod_inconsis());
            inconsistencia.setDesInconsistencia("---");
            inconsistencia.setMtoValInconsistencia((item.getMto_val_inconsis()==null)?"":item.getMto_val_inconsis().toString());
            lista.add(inconsistencia);
        }
        }
        
        return  lista;
      }
	
	public List<ResponseInconsistenciasPorComprobante> consultarInconsistenciasPorComprobantePropuesta(String numRuc,
            String perPeriodoTributario,
            String codTipoCDP,
            String numSerieCDP,
            String numCDP,
            String codCar,String codOrigen) throws Exception {

			try {
			List<ResponseInconsistenciasPorComprobante> response =new ArrayList<>();
			// Unlike the preliminary query, rows come from the inconsistency DAO filtered by
			// origin code and carry their parameter description, which is kept unless the code 111
			// branch below rewrites it.
			List<IncosisPorComp> listaDao=iInconsistenciaDAO.listaPorComprobante(null, numRuc, perPeriodoTributario, codTipoCDP, numSerieCDP, numCDP, codCar,codOrigen);
			for(IncosisPorComp item:listaDao){
				ResponseInconsistenciasPorComprobante incosis = new ResponseInconsistenciasPorComprobante();
				incosis.setCodInconsistencia(item.getCod_inconsis());
				incosis.setDesInconsistencia(item.getDes_parametro()); 
				// The amount text is stored unchanged; null or empty becomes "".
				incosis.setMtoValInconsistencia((Util.isNullorEmptyString(item.getMto_val_inconsis()))?"":item.getMto_val_inconsis());
			
				//la inconsistencia 111 arma su mensaje segun el signo del monto
				if(item.getCod_inconsis().equals("111") && !Util.isNullorEmptyString(item.getMto_val_inconsis())){
					// Only the first character is checked for a leading '-'. An empty amount keeps
					// the parameter description, as there is no amount to show.
					String mtoInconsisNegativo=item.getMto_val_inconsis().substring(0, 1);
					String negativo="incremento";
					String positivo="disminución";
					// The minus sign is stripped and the value is reformatted with grouping and
					// two decimals in the default locale. For "-1234.5" the first character is
					// "-", so the message says incremento of 1,234.50 in an English-style locale,
					// while "1234.5" says disminución. A non-numeric amount throws
					// NumberFormatException, which is printed and rethrown.
					String mtoInconsis=String.format("%,.2f", new Double(item.getMto_val_inconsis().replace("-", "")));
					if(mtoInconsisNegativo.equals("-")){
						incosis.setDesInconsistencia(String.format("El tipo de cambio modificado produce un %s en sus ventas de %s soles", negativo,mtoInconsis));
					}else{
						incosis.setDesInconsistencia(String.format("El tipo de cambio modificado produce un %s en sus ventas de %s soles", positivo,mtoInconsis));
					}
				
				}
				response.add(incosis);
			}
			return response;
				
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}

			
		}
	
	 @Override
	    public void migrarInconsistencias(String rutaArchivo, String ticket,String tipoDelta) throws Exception {
			try {
				LOGGER.info("INICIA migrarInconsistencias()..."+rutaArchivo);
				// rutaArchivo is joined to file names by plain concatenation, so it must end with
				// a path separator; for example "/work/" gives "/work/periodoInconsistencias.txt".
				File carpeta = new File(rutaArchivo);
				File[] names = carpeta.listFiles(new FilenameFilter() {	
					@Override
					public boolean accept(File dir, String name) {
						// Only zip files qualify, so the merged .txt written below is not picked
						// up on a later run.
						return name.contains("periodoInconsistencias") && name.endsWith(".zip");
					}
				});
				// With no matching zip, nothing is loaded or deleted and the method only logs.
				if(names.length>0){
					ZipUtility.uniArchivosZip(names,new File(rutaArchivo+"periodoInconsistencias.txt"),false);
					// Delta mode loads first with import.sql in "list" mode and then handles
					// failed lines; any other value deletes every row for the ticket before a full
					// load with importINCONSIST.sql.
					if(tipoDelta.equals("D")){
						ExportarUtil.cargarArchivoPorCMD(rutaArchivo+"periodoInconsistencias.txt",ticket,"INCONSIST","/sql/import.sql","list");
						LOGGER.info("Log....."+ExecuteComand.RESPONSE);
						if(ExecuteComand.RESPONSE.length()>0){
							// Each line of the command output is split on ':' and its second field
							// is appended with a '|' separator; output "a:15\nb:27" gives
							// "15|27|".
							String[] lineaErr = ExecuteComand.RESPONSE.split("\n");
							String lineasCaidos="";
							for (String string : lineaErr) {
								lineasCaidos+=string.split(":")[1]+"|";
							}
							// The text file and the collected lines go to
							// ZipUtility.bajarLineaPropuesta; a non-empty result is the key list
							// whose rows are deleted before the ".inc" file beside the text file
							// is loaded again.
							String listCaidos=ZipUtility.bajarLineaPropuesta(rutaArchivo+"periodoInconsistencias.txt",lineasCaidos,"|");
							if(listCaidos.length()>0){
								iInconsistenciaDAO.eliminarXListCodCarMasivo(listCaidos, null);
								ExportarUtil.cargarArchivoPorCMD(rutaArchivo+"periodoInconsistencias.txt.inc",ticket,"INCONSIST","/sql/import.sql","list");
							}
						}
					}else {
						iInconsistenciaDAO.eliminarInconsistenciasMasivo(ticket, null);
						ExportarUtil.cargarArchivoPorCMD(rutaArchivo+"periodoInconsistencias.txt",ticket,"INCONSIST","/sql/importINCONSIST.sql","");
					}
				}
				LOGGER.info("Finaliza migrarInconsistencias..."+rutaArchivo);
			} catch (Exception e) {
				// Errors are logged with their message, printed and rethrown so the caller sees
				// the failure.
				LOGGER.error("<migrarInconsistencias> : "+e.getMessage());
				e.printStackTrace();
				throw e;
			}

		}
	 
		@Override
		public void migrarInconsistenciasLibro(String rutaArchivo, String ticket) throws Exception {
			try {
				LOGGER.info("migrarInconsistenciasLibro..."+rutaArchivo);
				File carpeta = new File(rutaArchivo);
				File[] names = carpeta.listFiles(new FilenameFilter() {	
					@Override
					public boolean accept(File dir, String name) {
						return name.contains("inconsistenciasLibros") && name.endsWith(".zip");
					}
				});
				if(names.length>0){
					ZipUtility.uniArchivosZip(names,new File(rutaArchivo+"inconsistenciasLibros.txt"),false);
					ExportarUtil.cargarArchivoPorCMD(rutaArchivo+"inconsistenciasLibros.txt",ticket,"INCONSLIBRO","/sql/importINCONSLIBRO.sql","");
				}
				LOGGER.info("Finaliza migrarInconsistenciasLibro..."+rutaArchivo);
			} catch (Exception e) {
				LOGGER.error("<migrarInconsistenciasLibro> : "+e.getMessage());
				e.printStackTrace();
				throw e;
			}

		}

	@Override
	public void migrarInconsistenciasLibro(List<String[]> data) throws Exception {
			try{
				// The RUC and period read here only key the delete; each inserted row keeps the
				// RUC and period from its own columns 0 and 1.
				String numRuc= Utilitario.obtenerUsuarioBean().getNumRUC();
				String perPeriodoTributario=	Utilitario.obtenerPeriodo();
				List<InconsLibro> items=new ArrayList<>();
			// Rows are inserted only when the delete of the period's existing rows returns 0, so a
			// period that still had rows is left unchanged. Any exception is logged and rethrown,
			// so the caller learns that the migration failed.
			if(iReporteInconsisDAO.eliminaInconsistenciasPeriodo(numRuc, perPeriodoTributario)==0){
					// The registering user comes from the desktop app's static user bean, and the
					// timestamp is taken once, so every row in a batch shares the same value in
					// yyyy-MM-dd HH:mm:ss form.
					String user=IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC();
					String fec=Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
					// Each array must hold at least 18 columns, indexes 0 to 17; columns 1, 2, 13
					// and 16 are parsed as integers, and columns 11 and 12 go through valorVacio
					// with "0" before parsing.
					data.forEach(p->{
						try{
							InconsLibro reg=new InconsLibro();
							reg.setNum_ruc(p[0]);
							reg.setPer_peri_tributa(Integer.parseInt(p[1]));
							reg.setCod_tipo_regist(Integer.parseInt(p[2]));
							reg.setCod_libro(p[3]);
							reg.setNum_ajuste_posterior(p[4]);
							reg.setCod_car(p[5]);
							reg.setCod_inconsis(p[6]);
							reg.setCod_tipo_cdp(p[7]);
							reg.setNum_serie_cdp(p[8]);
							reg.setNum_cdp(p[9]);
							reg.setNum_ticket(p[10]);
							reg.setNum_operacion(Integer.parseInt(Utilitario.valorVacio(p[11],"0")));
							reg.setNum_registro(Integer.parseInt(Utilitario.valorVacio(p[12],"0")));
							reg.setCod_tipo_inconsis(Integer.parseInt(p[13]));
							reg.setMto_val_inconsis(Utilitario.mtoVacioCero(p[14]));
							reg.setCod_clase(p[15]);
							reg.setCod_estado(Integer.parseInt(p[16]));
							reg.setCod_origen(p[17]);
							reg.setCod_usuregis(user);
							reg.setFec_regis(fec);
							items.add(reg);
						}catch (Exception e1){
							LOGGER.error("ERROR AL AGREGAR INCONSISTENCIAS LIBRO "+e1.getMessage());
							e1.printStackTrace();
						}
					});
					// All rows built above go to the DAO in one call, with null as the second
					// argument.
					iReporteInconsisDAO.insertar(items,null);
				}
			}catch (Exception e){
				LOGGER.error("ERROR EN EL PROCESO DE MIGRACION DE INCONSISTENCIAS ", e);
				throw e;
			}
	}

	@Override
	public void migrarInconsistenciasLibro(String rutaArchivo, String ticket,String tipoDelta) throws Exception {
		try {
			LOGGER.info("migrarInconsistenciasLibro..."+rutaArchivo);
			File carpeta = new File(rutaArchivo);
			File[] names = carpeta.listFiles(new FilenameFilter() {	
				@Override
				public boolean accept(File dir, String name) {
					return name.contains("inconsistenciasLibros") && name.endsWith(".zip");
				}
			});
			if(names.length>0){
				ZipUtility.uniArchivosZip(names,new File(rutaArchivo+"inconsistenciasLibros.txt"),false);
				ExportarUtil.cargarArchivoPorCMD(rutaArchivo+"inconsistenciasLibros.txt",ticket,"INCONSLIBRO","/sql/importINCONSLIBRO2.sql","");

				if(tipoDelta.equals("D")){

					LOGGER.info("Log....."+ExecuteComand.RESPONSE);
					if(ExecuteComand.RESPONSE.length()>0){
						if(ExecuteComand.RESPONSE.length()>0){
							// Failed lines are collected as in migrarInconsistencias, so an output
							// line "x:8" adds "8|".
							String[] lineaErr = ExecuteComand.RESPONSE.split("\n");
							String lineasCaidos="";
							for (String string : lineaErr) {
								lineasCaidos+=string.split(":")[1]+"|";
							}
							String listCaidos=ZipUtility.bajarLineaPropuesta(rutaArchivo+"inconsistenciasLibros.txt",lineasCaidos,"|");
							if(listCaidos.length()>0){
								// Keys from the failed lines are deleted through the inconsistency
								// DAO before the ".inc" file is loaded again in "list" mode.
								iInconsistenciaDAO.eliminarXListCodCarMasivo(listCaidos, null);
								ExportarUtil.cargarArchivoPorCMD(rutaArchivo+"inconsistenciasLibros.txt.inc",ticket,"INCONSLIBRO","/sql/importINCONSLIBRO2.sql","list");
							}
						}
					}
				}
			}
			LOGGER.info("Finaliza migrarInconsistenciasLibro..."+rutaArchivo);
		} catch (Exception e) {
			LOGGER.error("<migrarInconsistenciasLibro> : "+e.getMessage());
			e.printStackTrace();
			throw e;
		}

	}

}
