/*
 * Reads proposed tax boxes for a RUC and period range, and loads them into the database from a
 * zipped file of JSON lines. For reading, header rows come from one DAO, and each header's sales
 * details ("V") come from a second DAO; both are mapped into string-typed response DTOs. For
 * loading, the taxpayer's RUC and a fixed period are used, old rows for them are deleted, and then
 * the first matching zip in a folder is unzipped. Each line of the unzipped text becomes a header
 * row, then rows in two detail tables, then auxiliary and inconsistency rows for each box. The
 * constructor builds all six DAOs once per service instance.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.casillas.Casilla;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CasillasComprobantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseCasillaPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseCasillasPropuestasDetalle;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICasPropDetDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICasillaPropDetDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICasillaPropuestaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICasillaPropuestaDetAuxDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICasillaPropuestaDetInconsistDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICasillaPropuestaDetalleDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.CasPropDetImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.CasillaPropDetImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.CasillaPropuestaDetAuxImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.CasillaPropuestaDetInconsistImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasPropDet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasillaProp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.PropuestaCasillaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;

/**
 * Reads proposed boxes per RUC and period, and loads them from a zipped text file of JSON lines.
 */
public class PropuestaCasillaServiceImpl implements PropuestaCasillaService{
	
	private static final Logger LOGGER = Logger.getLogger(PropuestaCasillaServiceImpl.class);
	/**
	 * Used for reading, deleting and inserting header rows.
	 */
	private ICasillaPropuestaDAO casillasPropuestasDAO;
	/**
	 * Used only when reading, to fetch detail rows by box type.
	 */
	private ICasillaPropuestaDetalleDAO casillasPropuestaDetalleDAO;	
	/**
	 * During loading, this DAO and the one below receive the same box list under the same RUC and
	 * period.
	 */
	private ICasillaPropDetDAO casillaPropDetDAO;
	private ICasPropDetDAO casPropDetDAO;
	private ICasillaPropuestaDetAuxDAO casillaPropuestaDetAuxDAO;
	private ICasillaPropuestaDetInconsistDAO casillaPropuestaDetInconsistDAO;
	
	/**
	 * Two DAOs come from the persistence factory and four are created directly, so only the first
	 * two follow whatever the factory supplies.
	 */
	public PropuestaCasillaServiceImpl() {
		this.casillasPropuestasDAO=PersistenciaFactory.crearCasillaPropuestaDAO();
		this.casillasPropuestaDetalleDAO=PersistenciaFactory.crearCasillaPropuestaDetalleDAO();
		this.casillaPropDetDAO = new CasillaPropDetImpl();
		this.casPropDetDAO = new CasPropDetImpl();		
		this.casillaPropuestaDetAuxDAO = new CasillaPropuestaDetAuxImpl();
		this.casillaPropuestaDetInconsistDAO = new CasillaPropuestaDetInconsistImpl();
	}

	/**
	 * Builds one response entry per header row and fills its sales details with a separate query
	 * per row. With N headers that makes N+1 DAO calls. Exceptions are logged and rethrown
	 * unchanged.
	 */
	@Override
	public ResponseCasillaPropuesta consultarPropuestaCasilla(String numRuc, Integer perIni, Integer perFin, String codEstado) throws Exception {
		try {
			// This initial object is replaced inside the loop before it is used.
			ResponseCasillaPropuesta.Casilla casilla = new ResponseCasillaPropuesta.Casilla();
			ResponseCasillaPropuesta responseCasPropuesta = new ResponseCasillaPropuesta();
			
			// The first DAO argument is passed as null, and the filters are the RUC, the two
			// period bounds and the state code.
			List<CasillaProp> listCasillaPropuestas  = getListCasillaPropuestas(numRuc, perIni, perFin, codEstado);
			List<ResponseCasillaPropuesta.Casilla> listCasillas = new ArrayList<ResponseCasillaPropuesta.Casilla>();
			
			// An empty result gives a response with an empty box list rather than null.
			if (listCasillaPropuestas.size() > 0) {
				for(CasillaProp obj : listCasillaPropuestas){
					// A fresh Casilla per row is required; reusing one object would make every
					// list entry point at the last row.
					casilla = new ResponseCasillaPropuesta.Casilla();
					casilla.setNumRuc(obj.getNum_ruc());
					// String.valueOf turns a null object into the text "null", so these response
					// fields are never null.
					casilla.setPerPeriodoTributario(String.valueOf(obj.getPer_peri_tributa()));
					casilla.setCodPropuestaCasilla(obj.getCod_prop_casilla());
					casilla.setIndContenido(String.valueOf(obj.getInd_contenido()));			
					casilla.setCodEstado(String.valueOf(obj.getCod_estado()));
					
					// ventas				
					casilla.setLisCasillasVentas( llenarListCasPropDetalles(obj.getNum_ruc(), obj.getPer_peri_tributa(), "V") );					
					// compras					
					casilla.setLisCasillasCompras(new ArrayList<ResponseCasillasPropuestasDetalle>());
					
					// Each entry carries the queried sales details and an empty purchases list
					// that is always present, never null.
					listCasillas.add(casilla);
				}									
			}
			
			// The list is set even when empty, so callers can iterate without a null check.
			responseCasPropuesta.setLisCasillas(listCasillas);
			
			return responseCasPropuesta;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Queries the details for one RUC, period and box type, and copies four fields of each row
	 * into a response DTO, keeping the DAO's order. When there are no rows, it returns an empty
	 * list.
	 */
	private List<ResponseCasillasPropuestasDetalle> llenarListCasPropDetalles(String numRuc, Integer periodo, String codTipoCasilla) throws Exception{
		ResponseCasillasPropuestasDetalle responseCasPropuestaDet = new ResponseCasillasPropuestasDetalle();
		List<CasPropDet> lisCasillaDetalles = new ArrayList<CasPropDet>();		
		List<ResponseCasillasPropuestasDetalle> lisCasPropDet = new ArrayList<ResponseCasillasPropuestasDetalle>();
		
		// The empty list created above is discarded and replaced by the DAO result, which must not
		// be null for the size check.
		lisCasillaDetalles = getListCasillasComprasVentas(numRuc, periodo, codTipoCasilla);
		if( lisCasillaDetalles.size() > 0 ) {
			for (CasPropDet obj : lisCasillaDetalles) {
				responseCasPropuestaDet = new ResponseCasillasPropuestasDetalle();
				// The box number and value are converted to text, so any numeric formatting comes
				// from their toString.
				responseCasPropuestaDet.setNumCasilla(String.valueOf( obj.getNum_casilla() ));
				responseCasPropuestaDet.setCodTipoCasilla( obj.getCod_tipo_casilla() );
				responseCasPropuestaDet.setCodClaCasilla( obj.getCod_cla_casilla() );
				responseCasPropuestaDet.setValCasilla( String.valueOf( obj.getVal_casilla() ));
				lisCasPropDet.add(responseCasPropuestaDet);
			}
		}
		return lisCasPropDet;
	}
	
	/**
	 * The first DAO argument is null; this is a pass-through with narrowed checked exceptions.
	 */
	private List<CasillaProp> getListCasillaPropuestas(String numRuc, Integer perIni, Integer perFin, String codEstado) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos{
		return casillasPropuestasDAO.getListCasillasPropuesta(null, numRuc, perIni, perFin, codEstado);
	}
	
	private List<CasPropDet> getListCasillasComprasVentas(String numRuc, Integer periodo, String codTipoCasilla) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos{
		// The first argument is null, and codTipoCasilla selects the box type, for example "V".
		return casillasPropuestaDetalleDAO.getListCasPropuestasDetalle(null, numRuc, periodo, codTipoCasilla);
	}
	/**
	 * A standalone entry point that parses each sample JSON string into a raw Map with Jackson and
	 * prints one blank line per string. It does not touch the DAOs or the service state.
	 */
	public static void main(String[] args) throws JsonMappingException, JsonProcessingException {
		List<String> lista = new ArrayList<>();
		lista.add("{\"id\":\"6516f244c4bb524aae32bcef\",\"codLibro\":\"140000\",\"numRuc\":\"20000000001\",\"perTributario\":\"202307\",\"codTipoResumen\":\"6\",\"desTipoResumen\":\"Resumen de preliminar registrado\",\"codEstado\":\"1\",\"cantidad\":{\"relFiscal\":0,\"noRelFiscal\":106,\"sinValidaciones\":0,\"total\":106},\"monto\":{\"relFiscal\":0.0,\"noRelFiscal\":13522.20,\"sinValidaciones\":0.0,\"total\":13522.20},\"auditoria\":{\"codUsuRegis\":\"20000000001\",\"fecRegis\":\"2023-09-29T10:50:28\",\"codUsuModif\":\"20000000001\",\"fecModif\":\"2023-09-29T10:50:28\"},\"lisDetTipInconsistencias\":[{\"cntInconsistencias\":106,\"codInconsistencia\":\"104\",\"desInconsistencia\":\"Comprobante de pago no presente en la propuesta y cargado por el contribuyente\"}]}");
		ObjectMapper objectMapper = new ObjectMapper();
		for (String item : lista) {
			// A raw Map is used, so parsed values stay as generic Jackson types such as Integer,
			// Double, String and nested maps.
			Map map = objectMapper.readValue(item, Map.class);
			
			
			System.out.println();
		}
	}
	/**
	 * The folder path is the only input that affects what is read. The RUC and period come from
	 * the session and a constant. Loading happens only after a successful delete.
	 */
	@Override
	public void migrarCasillasPropuestas(String rutaArchivo, String ticket) throws Exception{
		// This needs a logged-in user bean, because the RUC is not taken from the file or the
		// arguments.
		String ruc = Utilitario.obtenerUsuarioBean().getNumRUC();
		String periodo = ConstantesFormulario.PERIODO;
		try {
			LOGGER.info("migrarCasillasPropuestas..."+ rutaArchivo);
			// Migration runs only when the delete call returns 0; any other value skips loading
			// and just logs.
			if(casillasPropuestasDAO.eliminarCasillasPropuestasPeriodo2(ruc, periodo, null)==0)
			{
				File carpeta = new File(rutaArchivo);
				// listFiles returns null if the path is not a readable directory, which would fail
				// at the length check below.
				File[] names = carpeta.listFiles(new FilenameFilter() {
					@Override
					public boolean accept(File dir, String name) {
						// Matching is case-sensitive. For example,
						// "casillasPropuestasVentas_1.zip" is accepted, while
						// "casillasPropuestasVentas_1.ZIP" and "casillasPropuestasCompras_1.zip"
						// are rejected.
						return  name.contains("casillasPropuestasVentas") && name.endsWith(".zip");
					}
				});
				// Only the first matching zip is used; with several matches the pick depends on
				// directory listing order.
				if(names.length > 0) {
					// The archive is extracted into the same folder. When no zip matches, nothing
					// is loaded and the method ends normally after its final log.
					Utilitario.unzipToFile(names[0].getAbsolutePath(), rutaArchivo);
					// The text path is built by replacing every "zip" in the absolute path, so a
					// folder or name containing "zip" elsewhere is altered too.
					String pathfile = names[0].getAbsolutePath().replace("zip", "txt");
					// For example, the lines of ".../casillasPropuestasVentas_1.zip" are read from
					// ".../casillasPropuestasVentas_1.txt" in the same folder.
					List<String> INFO = Utilitario.txtToListPersonalizado(pathfile);
					
					try {
						// A single list is reused for every line, so that the header insert DAO,
						// which takes a list, gets one record at a time.
						List<CasillasComprobantes> list = new ArrayList<CasillasComprobantes>();
						// One mapper is shared by all lines. A line that does not map to
						// CasillasComprobantes throws and ends the loop.
						ObjectMapper objectMapper = new ObjectMapper();
						for (String item : INFO) {
							// Each line of the text file must be one complete JSON object for
							// CasillasComprobantes.
							CasillasComprobantes casilla = objectMapper.readValue(item, CasillasComprobantes.class);
							list.clear();
							list.add(casilla);
							// The list holds only the current line's record, so each line is
							// inserted once.
							casillasPropuestasDAO.insertar(list, null);
							
							// A null or empty box list skips every detail insert for that line,
							// leaving only its header row.
							if(casilla.getLisCasillas() != null && casilla.getLisCasillas().size() > 0) {
								// Both detail DAOs get the same box list, keyed by the logged-in
								// RUC and the fixed period rather than values from the file.
								casillaPropDetDAO.insertar(null, casilla.getLisCasillas(),ruc,periodo); 
								casPropDetDAO.insertar(null, casilla.getLisCasillas(), ruc, periodo); 
								
								// Auxiliary and inconsistency rows are written per box, and only
								// when their lists are non-empty.
								for(Casilla cas : casilla.getLisCasillas()) {											
									
									// The box number from the file links these rows to their box,
									// while the RUC and period still come from the session and the
									// constant.
									if(cas.getLisCasAuxiliar() != null && cas.getLisCasAuxiliar().size() > 0)
										casillaPropuestaDetAuxDAO.insertar(ruc, periodo, cas.getNumCasilla(), cas.getLisCasAuxiliar(), null);
									
									if(cas.getLisInconsistencias() != null && cas.getLisInconsistencias().size() > 0)
										casillaPropuestaDetInconsistDAO.insertar(ruc, periodo, cas.getNumCasilla(), cas.getLisInconsistencias(), null);
								}

							}														
						}			
					}catch(Exception e) {	
						// Any failure stops the loop midway; rows already inserted for earlier
						// lines are not undone here.
						LOGGER.info("ERROR EN EL PROCESO DE MIGRACION DE RESUMEN "+ e.getCause());
						// The exception rethrown here is caught again by the outer handler, which
						// logs it at error level, prints the trace and rethrows it unchanged.
						throw e;
					}							
				}			
			} else {
				// A non-zero delete result ends the method without an exception, so callers cannot
				// tell from the return that nothing was loaded.
				LOGGER.info("NO SE PUDO ELIMINAR CASILLAS PROPUESTAS PARA ESTE PERIODO");
			}					
			// This is logged on every path that completes, including when no zip matched or the
			// delete result was non-zero.
			LOGGER.info("Finaliza migrarCasillasPropuestas..."+ rutaArchivo);
		}catch(Exception e) {
			// Only the message is logged here, and the stack trace goes to standard error on the
			// next line.
			LOGGER.error("<migrarCasillasPropuestas> : " + e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
}
