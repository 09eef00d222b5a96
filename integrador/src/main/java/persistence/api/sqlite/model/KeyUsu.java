/*
 * Carries numRuc, codLibro and perTribu as strings; DBConex joins them into its connection cache
 * key and database file path.
 */
package persistence.api.sqlite.model;

public class KeyUsu {
	private String numRuc;
	private String codLibro;
	private String perTribu;
	
	/**
	 * All three fields start null. DBConex calls equals on codLibro, so it must be set before use.
	 */
	public KeyUsu(){
		
	}
	
	public KeyUsu(String numRuc, String codLibro, String perTribu) {
		this.numRuc = numRuc;
		this.codLibro = codLibro;
		this.perTribu = perTribu;
	}
	
	public String getNumRuc() {
		return numRuc;
	}
	public void setNumRuc(String numRuc) {
		this.numRuc = numRuc;
	}

	public String getCodLibro() {
		return codLibro;
	}

	public void setCodLibro(String codLibro) {
		this.codLibro = codLibro;
	}
	public String getPerTribu() {
		return perTribu;
	}
	public void setPerTribu(String perTribu) {
		this.perTribu = perTribu;
	}
	
}
