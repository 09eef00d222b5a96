/*
 * Carries three user parameter values: a text field, a double and an int. The two numbers read 0
 * when unset, and nothing is validated.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

public class WSParametroUsuario{
	
	private String inf_conDatosAfectacion;
	private double IVAP;
	private int val_ruc;
	
	public String getInf_conDatosAfectacion() {
		return inf_conDatosAfectacion;
	}
	public void setInf_conDatosAfectacion(String inf_conDatosAfectacion) {
		this.inf_conDatosAfectacion = inf_conDatosAfectacion;
	}
	public double getIVAP() {
		return IVAP;
	}
	/**
	 * The parameter is named iVAP, differing only in case from the field IVAP, so the assignment
	 * works without this.
	 */
	public void setIVAP(double iVAP) {
		IVAP = iVAP;
	}
	public int getVal_ruc() {
		return val_ruc;
	}
	public void setVal_ruc(int val_ruc) {
		this.val_ruc = val_ruc;
	}

}
