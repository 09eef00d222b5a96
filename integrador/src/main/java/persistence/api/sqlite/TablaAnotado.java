/*
 * Holds a table name and two maps from String to ColumnaAnotado, one named for key columns and one
 * for bean columns.
 */
package persistence.api.sqlite;

import java.util.Map;

public class TablaAnotado {
	
	private String nomTabla;
	
	/**
	 * Both map setters store the caller's map reference itself, so later changes made through that
	 * reference show up here.
	 */
	private Map<String, ColumnaAnotado> mapaColumnasPKAnotados;
	private Map<String, ColumnaAnotado> mapaColumnasBean;
	
	public Map<String, ColumnaAnotado> getMapaColumnasBean() {
		return mapaColumnasBean;
	}

	public void setMapaColumnasBean(Map<String, ColumnaAnotado> mapaColumnasBean) {
		this.mapaColumnasBean = mapaColumnasBean;
	}

	public TablaAnotado() {
		super();
	}

	public Map<String, ColumnaAnotado> getMapaColumnasPKAnotados() {
		return mapaColumnasPKAnotados;
	}

	public void setMapaColumnasPKAnotados(
			Map<String, ColumnaAnotado> mapaColumnasPKAnotados) {
		this.mapaColumnasPKAnotados = mapaColumnasPKAnotados;
	}

	
	public String getNomTabla() {
		return nomTabla;
	}

	public void setNomTabla(String nomTabla) {
		this.nomTabla = nomTabla;
	}

}
