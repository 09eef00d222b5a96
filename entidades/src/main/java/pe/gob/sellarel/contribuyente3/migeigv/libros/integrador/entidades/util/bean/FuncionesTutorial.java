package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean;

/**
 * Nombre: FuncionesTutorial
 *
 */
public interface FuncionesTutorial {

       /**
        * Permite realizar una funcion despues de pasar del panelTutorial1 o panelTutorial iniciales TutoriasFlechaIzquierda. 
        * Solo se envia la referencia del objeto instanciado
        */    
	public void addFlechaDerecha();
	
       /**
        * Permite realizar una funcion despues de pasar del panelTutorial1 o panelTutorial iniciales TutoriasFlechaDerecha. 
        * Solo se envia la referencia del objeto instanciado
        */    
	public void addFlechaIzquierda();
	
        /**
        * Permite realizar una funcion despues del tuotial inicial
        */   
        default public void iniciarIdioma(){};
	
	
}
