/*
 * Turns parameter rows read through ParametroDAO into ComboItem code/description pairs for a given
 * table name. The two public methods differ only in which DAO query they call. Both log any
 * exception and then rethrow it unchanged.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.Parametro;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ParametroDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ParametroDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.ParametrosService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;

import persistence.api.sqlite.model.KeyUsu;

public class ParametrosServiceImpl implements ParametrosService {

	private static final Logger LOGGER = Logger.getLogger(ParametrosServiceImpl.class);
	
	private  ParametroDAO parametroDao = FabricaServicio.instance.getBean(ParametroDAOImpl.class);	
	
	

	
	/**
	 * The DAO's order is kept, and an empty DAO result gives an empty list. A null list from the
	 * DAO would make the loop throw, and that exception is logged and rethrown.
	 */
	@Override
	public List<ComboItem> obtenerListaParametros(KeyUsu keyUsu, String tabla)throws Exception {
		
		try {
			List<Parametro> listTodoComprobante =  obtenerListaParametrosDB(keyUsu, tabla);
			List<ComboItem> listaTipoDocuCompro = new ArrayList<ComboItem>();
			
			for (Parametro item : listTodoComprobante) {
				listaTipoDocuCompro.add(new ComboItem(item.getCod_parametro(), item.getDes_parametro()));
			}			
			
			return listaTipoDocuCompro;		

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw (e);
		}
	}
	
	
	/**
	 * This only delegates to the DAO and has no error handling of its own; the caller's catch
	 * block handles failures.
	 */
	private List<Parametro> obtenerListaParametrosDB(KeyUsu keyUsu, String tabla) throws Exception {		
		return parametroDao.obtenerListaParametros(keyUsu, tabla);
	}

	/**
	 * This uses the same mapping as obtenerListaParametros but reads through obtenerDescripInc,
	 * pairing each inconsistency code with its description.
	 */
	@Override
	public List<ComboItem> obtenerDescErroresParametricos(KeyUsu keyUsu, String tabla) throws Exception {
		
		try {
			List<Parametro> listTodoComprobante = parametroDao.obtenerDescripInc(keyUsu, tabla);
			List<ComboItem> listaTipoDocuCompro = new ArrayList<ComboItem>();			
			for (Parametro item : listTodoComprobante) {
				listaTipoDocuCompro.add(new ComboItem(item.getCod_parametro(), item.getDes_parametro()));
			}			
			
			return listaTipoDocuCompro;		

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw (e);
		}
	}
	

}
