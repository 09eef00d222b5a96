package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import java.io.Serializable;

/**
 * Holds paging values as primitive ints, so a field never set reads as 0 rather than null.
 */
public class Paginacion implements Serializable{

	/**
	 * Changing this value makes instances serialized before the change fail to deserialize.
	 */
	private static final long serialVersionUID = 2136965630980617298L;
	
	private int page;
	private int perPage;
	private int totalRegistros;
	
	/**
	 * numero de la página a cargar
	 */
	public int getPage() {
		return page;
	}
	/**
	 * cantidad de registros por pagina
	 */
	public int getPerPage() {
		return perPage;
	}
	/**
	 * cantidad total de registros a mostrar
	 */
	public int getTotalRegistros() {
		return totalRegistros;
	}
	/**
	 * numero de la página a cargar
	 * @param page
	 */
	public void setPage(int page) {
		this.page = page;
	}
	/**
	 * cantidad de registros por pagina
	 * @param perPage
	 */
	public void setPerPage(int perPage) {
		this.perPage = perPage;
	}
	/**
	 * cantidad total de registros a mostrar
	 * @param totalRegistros
	 */
	public void setTotalRegistros(int totalRegistros) {
		this.totalRegistros = totalRegistros;
	}
	
}
