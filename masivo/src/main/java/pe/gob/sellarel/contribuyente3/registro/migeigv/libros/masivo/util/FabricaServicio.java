/*
 * Lazily creates and caches one object per name, so repeated getBean calls with the same name
 * return the same instance. The class overload uses the class's full name as the key. Objects come
 * from the public no-argument constructor.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.CorrelativoDAOImpl;

public class FabricaServicio {
	
	/**
	 * Assigned during class loading, while the field is still null, so getInstance builds the
	 * single factory.
	 */
	public static FabricaServicio instance = getInstance();
	private Map<String, Object> servicios;
	
	private FabricaServicio() {
		this.servicios = new HashMap<>();
	}
	
	private static FabricaServicio getInstance() {
		if (instance == null) {
			instance = new FabricaServicio();
		}
		return instance;
	}
	
	@SuppressWarnings("unchecked")
	public <T> T getBean(Class<T> clase) {
		return getBean(clase.getName(), clase);
	}
	@SuppressWarnings("unchecked")
	public <T> T getBean(String nameBean, Class<T> clase) {
		if (servicios.containsKey(nameBean)) {
			return (T) servicios.get(nameBean);			
		}
		// On any reflection failure nothing is cached and null is returned, so a later call tries
		// again.
		try {
			Constructor<?> constructor = Class.forName(clase.getName()).getConstructor();
			Object servicio = constructor.newInstance();					
			servicios.put(nameBean, servicio);
			return (T) servicio;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static void main(String[] args) {
		CorrelativoDAOImpl correlativoDAO = instance.getBean(CorrelativoDAOImpl.class);
	}
}
