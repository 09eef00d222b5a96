/*
 * Holds, in mutable fields, what one export needs: header labels, the objects to export, the names
 * of the fields to read from them, a file name, an export type and, for text output, a separator.
 * Setters store the given references as they are, so a list that is passed in and later changed
 * elsewhere is seen here too. The main method builds a sample with three rows and hands this same
 * instance to ExportarUtil in three calls, setting the separator and type between the first two.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import java.util.Arrays;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;

public class Archivo {

    private String ticket;   
    private String tipoArchivo;
    private String extension;
	private String nombreArchivo;
	private String separador;
	/**
	 * In main this holds three labels, as many as listaCampos holds names.
	 */
	private List<String> cabecera;
	private List<Object> listaElementos;
	private List<String> listaCampos;
	private List<String> listaCampos1;
	
	private String ruta;
	
	
	
	
	public String getRuta() {
		return ruta;
	}
	public void setRuta(String ruta) {
		this.ruta = ruta;
	}
	public String getNombreArchivo() {
		return nombreArchivo;
	}
	public void setNombreArchivo(String nombreArchivo) {
		this.nombreArchivo = nombreArchivo;
	}
	public String getSeparador() {
		return separador;
	}
	public void setSeparador(String separador) {
		this.separador = separador;
	}
	public List<String> getCabecera() {
		return cabecera;
	}
	public void setCabecera(List<String> cabecera) {
		this.cabecera = cabecera;
	}
	public List<Object> getListaElementos() {
		return listaElementos;
	}
	public void setListaElementos(List<Object> listaElementos) {
		this.listaElementos = listaElementos;
	}
	public List<String> getListaCampos() {
		return listaCampos;
	}
	
	public List<String> getListaCampos1() {
		return listaCampos1;
	}
	/**
	 * Writes listaCampos1 despite the parameter's name; listaCampos is set only through
	 * setListaCampos.
	 */
	public void setListaCampos1(List<String> listaCampos) {
		this.listaCampos1 = listaCampos;
	}
	public void setListaCampos(List<String> listaCampos) {
		this.listaCampos = listaCampos;
	}
	public String getTipoArchivo() {
		return tipoArchivo;
	}
	public void setTipoArchivo(String tipoArchivo) {
		this.tipoArchivo = tipoArchivo;
	}
	
	
	public String getExtension() {
		return extension;
	}
	public void setExtension(String extension) {
		this.extension = extension;
	}
	
	public static void main(String[] args) throws Exception {
		

		EstructuraArchivoTxt o1 = new EstructuraArchivoTxt();
		o1.setNum_ruc("223");
		o1.setCod_moneda("SOL");
		o1.setMto_cambio("7.00");
		
		EstructuraArchivoTxt o2 = new EstructuraArchivoTxt();
		o2.setNum_ruc("323");
		o2.setCod_moneda("DOL");
		o2.setMto_cambio("8.00");
		
		EstructuraArchivoTxt o3 = new EstructuraArchivoTxt();
		o3.setNum_ruc("423");
		o3.setCod_moneda("EUR");
		o3.setMto_cambio("9.00");
		
		
		Archivo archivo = new Archivo();
		// Arrays.asList gives fixed-size lists, so code that later adds to or removes from these
		// lists gets UnsupportedOperationException.
		archivo.setCabecera(Arrays.asList("CABECERA 1","CAB 2","C3"));
		archivo.setListaElementos(Arrays.asList(o1,o2,o3));
		archivo.setListaCampos(Arrays.asList("num_ruc","cod_moneda","mto_cambio"));
		archivo.setNombreArchivo("pruebaExportado");
		archivo.setTipoArchivo("Excel");
		ExportarUtil.descargarArchivo(archivo);
		
		// archivo2 is the same object as archivo, not a copy, so the separator and type set next
		// also change archivo.
		Archivo archivo2=archivo;
		archivo2.setSeparador("|");
		archivo2.setTipoArchivo("Txt");
		ExportarUtil.descargarArchivo(archivo2);	
		
		ExportarUtil.generarTxtDetalleTicket(archivo2);
		System.out.println("Completado descarga---------------");
		
	}
	public String getTicket() {
		return ticket;
	}
	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	
	
}
