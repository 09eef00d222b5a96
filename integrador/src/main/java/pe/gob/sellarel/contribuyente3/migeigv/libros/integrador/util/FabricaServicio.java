/*
 * Keeps one object per name in a map, so code asking for the same name shares one instance.
 * Objects are created by reflection from a class or registered as given, and can be removed singly
 * or all at once.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class FabricaServicio { 
	public static FabricaServicio instance=getInstance();
	private Map<String,Object> servicios=new HashMap<>();
	private FabricaServicio(){}
	
	private static FabricaServicio getInstance(){
		if(instance==null){
			instance=new FabricaServicio();
		}
		return instance;
	}
	
	@SuppressWarnings("unchecked")
	public  <T> T getBean(Class<T> clase){
        // Uses the fully qualified class name as the key, which removeBean(Class) uses too.
        return getBean(clase.getName(),clase);
	}
	
	@SuppressWarnings("unchecked")
	public <T> T getBean(String nameBean, Class<T> clase){
		if(servicios.containsKey(nameBean)){
			return (T) servicios.get(nameBean);
		} else {
			try {
				// Requires a public no-argument constructor. On any failure null is returned and
				// nothing is stored, so the next call tries again.
				Constructor<?> constructor=clase.getConstructor();
				Object myObj=constructor.newInstance();
				// The new object is stored under nameBean, so later lookups by that name return it.
				servicios.put(nameBean,myObj);
				return (T) myObj;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	public <T>T  getBean(String nameClass, Object clase){
		if(servicios.containsKey(nameClass)){
			return (T) servicios.get(nameClass);
		} else {
			// An existing entry wins: if the name is taken, the passed object is ignored and the
			// stored one is returned.
			servicios.put(nameClass, clase);
			return (T) clase;
		}
	}
	
	@SuppressWarnings("unchecked")
	public <T>T getBean(String nameClass){
		if(servicios.containsKey(nameClass)){
			return (T) servicios.get(nameClass);
		} else {
			return null;
		}
	}
	
	public void removeBean(Class clase){
		removeBean(clase.getName());
	}
	
	public void removeBean(String nameBean){
		if(servicios.containsKey(nameBean)){
			servicios.remove(nameBean);
		} 
	}
	
	public void clearAllBean(){
			servicios=new HashMap<>();
	}
}
