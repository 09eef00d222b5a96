/*
 * Static helpers shared by the form screens: a presentation date held in a static field, messages
 * read lazily from a properties resource, resetting the callbacks of the message popup, and the
 * first day of a date's month.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Properties;

import javafx.scene.control.Control;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.CMensaje;

public class Logica {
	private static final Logger LOGGER = Logger.getLogger(Logica.class);
	public static final String PATH_PROP_MENSAJES = "/properties/mensajes.properties";
	public static Control control = null;
	public static final String TIPO_MONEDA = "";
	/**
	 * Null until setFechaPresentacion is called, and every reader shares this one value.
	 */
	private static LocalDate fecha_presentacion;
	public static void setFechaPresentacion(LocalDate aFecha_presentacion) { fecha_presentacion = aFecha_presentacion; }
	public static LocalDate getFechaPresentacion() {
		return fecha_presentacion;
	}
	private static Properties props_mensaje = null;
	public static String getPropertieMensajes(String propiedad) throws IOException {
		// Loaded on the first call only. The field is assigned before load runs, so if loading
		// throws, later calls skip loading and return null for every key.
		if (props_mensaje == null) { 
			props_mensaje = new Properties();
			props_mensaje.load(Logica.class.getResourceAsStream(PATH_PROP_MENSAJES));
		}
		return props_mensaje.getProperty(propiedad);
	}
	public static void closePopDialogoPrincipal(){
	}

	public static void clearPopDialogoPrincipal(){
		// Clears both the accept task and the cancel task of the controller of the message popup
		// view, which is looked up by its path in RutasFormulario.
		CMensaje controller = AppScreen.getInterfaz(RutasFormulario.PATH_MESSAGE_POP).getController();
		controller.setTaskAceptar(null);
		controller.setTaskCancelar(null);
	}
	
	public static void openPopDialogoPrincipal(AnchorPane root){
	}
	public static void openPopDialogoPrincipal2(AnchorPane root){
	}
	
	public static void loadActionButtonsHelp(String[] key_casillas,int index,Double width) throws IOException{
		String texthelp="";
		for(String key_casilla: key_casillas){
			texthelp+=(texthelp.isEmpty()) ? AppScreen.getTextoBundle("AYUDA" + key_casilla):"\n\n"+AppScreen.getTextoBundle("AYUDA" + key_casilla);
		}
		
	}
	
	// Primer dia del mes de la fecha indicada
	public static LocalDate getMonthYear(LocalDate date) {
		// For 2020-03-17 this returns 2020-03-01, and a null date throws NullPointerException.
		return LocalDate.of(date.getYear(), date.getMonthValue(), 1);
	}
		
	public static void mostrarMensajeRequeridos(TextField... requeridos) {
	}
	
	public static Integer isMonthValid(LocalDate localdate) {
		if(localdate == null) return null;
		localdate = LocalDate.of(localdate.getYear(), localdate.getMonthValue(), 1);
		
		LocalDate.of(LocalDate.now().getYear(), LocalDate.now().getMonthValue(), 1);
		return 4;
	}
}
