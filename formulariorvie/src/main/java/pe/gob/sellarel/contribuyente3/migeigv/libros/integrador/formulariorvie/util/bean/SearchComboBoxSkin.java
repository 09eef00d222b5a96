/*
 * Declares a public class with no fields, constructors or methods, so it holds no state.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

public class SearchComboBoxSkin {}
