/*
 * Turns stored parameter rows for a named table into code/description pairs for selection lists.
 * The constructor gets the DAO from the persistence factory. Both public methods then query
 * through it and map each row the same way. They differ only in which DAO query they call. Any
 * failure is logged and rethrown to the caller.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IParametroDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Parametro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ParametrosService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;

public class ParametrosServiceImpl implements ParametrosService {
	private static final Logger LOGGER = Logger.getLogger(ParametrosServiceImpl.class);
	private IParametroDao parametroDao;
	
	public ParametrosServiceImpl() {
		this.parametroDao=PersistenciaFactory.crearParametrooDAO();
	}
	
	@Override
	public List<ComboItem> obtenerListaParametros(String tabla) throws Exception{
		try {
			// Each row becomes a ComboItem with its code first and its description second, kept in
			// the DAO's order; an empty query result gives an empty list.
			List<Parametro> listTodoComprobante = obtenerListaParametrosDB(tabla);			
			List<ComboItem> listaTipoDocuCompro = new ArrayList<ComboItem>();			
			for (Parametro item : listTodoComprobante) {
				listaTipoDocuCompro.add(new ComboItem(item.getCod_parametro(), item.getDes_parametro()));
			}
			return listaTipoDocuCompro;
			
		} catch (Exception e) {
			// The exception is logged and its stack trace printed, then the same object is
			// rethrown, so callers still see its original type.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	private List<Parametro> obtenerListaParametrosDB(String tabla) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos{
		return parametroDao.obtenerListaParametros(null, tabla);
	}	
	
	@Override
	public List<ComboItem> obtenerDescErroresParametricos(String tabla) throws Exception {
		try {
			// Calls the DAO's description query directly instead of the private helper; the
			// mapping and error handling match obtenerListaParametros.
			List<Parametro> listTodoComprobante = parametroDao.obtenerDescripInc(null, tabla);			
			List<ComboItem> listaTipoDocuCompro = new ArrayList<ComboItem>();			
			for (Parametro item : listTodoComprobante) {
				listaTipoDocuCompro.add(new ComboItem(item.getCod_parametro(), item.getDes_parametro()));
			}
			return listaTipoDocuCompro;
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
}
