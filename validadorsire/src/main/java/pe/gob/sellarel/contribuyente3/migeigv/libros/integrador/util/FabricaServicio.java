/*
 * Registry of shared objects keyed by name, by default the class's simple name. Asking by class
 * creates an instance through its public no-argument constructor on the first request and caches
 * it. Other overloads register a given object or look one up by name. Storage is a plain HashMap
 * with no synchronization.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class FabricaServicio {
	
	/**
	 * While the class initializes, this field is still null when getInstance runs, so that call
	 * creates the single instance.
	 */
	public static FabricaServicio instance = FabricaServicio.getInstance();
	
	private Map<String,Object> servicios;
	
	private FabricaServicio(){
		servicios = new HashMap<>();
	}
	
	private static FabricaServicio getInstance(){
		if(instance==null)
			instance = new FabricaServicio();
		return instance;
	}
	
	public <T> T getBean(final Class<T> clase){		
		// Uses the simple name, so two classes with the same simple name in different packages
		// share one entry.
		return getBean(clase.getSimpleName(), clase);		
	}

	@SuppressWarnings("unchecked")
	public <T> T getBean(String nameBean,final Class<T> clase){
		if(servicios.containsKey(nameBean))
			return (T)servicios.get(nameBean);
		try {
			// Needs a public no-argument constructor; otherwise the exception is printed, nothing
			// is cached and null is returned.
			Constructor<?> constructor = Class.forName(clase.getName()).getConstructor();
			Object myObj = constructor.newInstance();
			// Stored under nameBean, so later lookups by that name return it.
			servicios.put(nameBean, myObj);
			return (T)myObj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * The first registration wins: if the name is already present, the passed object is ignored
	 * and the stored one returned.
	 */
	public  <T> T getBean(String nameClass,Object clase){		
		if(servicios.containsKey(nameClass))
			return (T)servicios.get(nameClass);
		servicios.put(nameClass, clase);
		return (T)clase;
	}
	

	@SuppressWarnings("unchecked")
	public <T> T getBean(final String nameClass){
		if(servicios.containsKey(nameClass))
			return (T)servicios.get(nameClass);
		return null;
	}
	
	public void removeBean(final Class clase){
		removeBean(clase.getSimpleName());
	}
	
	public void removeBean(final String nameBean){
		if(servicios.containsKey(nameBean))
			servicios.remove(nameBean);
	}
	
	public void clearAllBean(){
		// Replaces the map, so holders keep the objects they already have while later requests
		// create new ones.
		servicios = new HashMap<>();
	}

}
