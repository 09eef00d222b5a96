/*
 * Mutable holder of eight string fields prefixed ddp_. It is filled either all at once through the
 * eight-argument constructor, or one field at a time through setters after the no-argument
 * constructor. Nothing is validated, trimmed or converted, so each value keeps whatever format the
 * caller supplies.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

public class DdpData {
	
	private String ddp_numruc;
	private String ddp_numreg;
	private String ddp_estado;
	private String ddp_flag22;
	private String ddp_ubigeo;
	private String ddp_tamano;
	private String ddp_tpoemp;
	private String ddp_ciiu;
	
	
	/**
	 * Leaves all eight fields null until their setters are called.
	 */
	public DdpData() {
		
	}
	
	/**
	 * All eight parameters are Strings taken by position. Swapping two, such as ddp_numreg and
	 * ddp_estado, still compiles and silently stores each value in the wrong field, so arguments
	 * must follow this exact order.
	 */
	public DdpData(String ddp_numruc, String ddp_numreg,String ddp_estado, String ddp_flag22, String ddp_ubigeo, String ddp_tamano,
			String ddp_tpoemp, String ddp_ciiu) {
		super();
		this.ddp_numruc = ddp_numruc;
		this.ddp_numreg = ddp_numreg;
		this.ddp_estado = ddp_estado;
		this.ddp_flag22 = ddp_flag22;
		this.ddp_ubigeo = ddp_ubigeo;
		this.ddp_tamano = ddp_tamano;
		this.ddp_tpoemp = ddp_tpoemp;
		this.ddp_ciiu = ddp_ciiu;
	}


	public String getDdp_numruc() {
		return ddp_numruc;
	}


	public void setDdp_numruc(String ddp_numruc) {
		this.ddp_numruc = ddp_numruc;
	}


	public String getDdp_numreg() {
		return ddp_numreg;
	}


	public void setDdp_numreg(String ddp_numreg) {
		this.ddp_numreg = ddp_numreg;
	}


	public String getDdp_estado() {
		return ddp_estado;
	}


	public void setDdp_estado(String ddp_estado) {
		this.ddp_estado = ddp_estado;
	}


	public String getDdp_flag22() {
		return ddp_flag22;
	}


	public void setDdp_flag22(String ddp_flag22) {
		this.ddp_flag22 = ddp_flag22;
	}


	public String getDdp_ubigeo() {
		return ddp_ubigeo;
	}


	public void setDdp_ubigeo(String ddp_ubigeo) {
		this.ddp_ubigeo = ddp_ubigeo;
	}


	public String getDdp_tamano() {
		return ddp_tamano;
	}


	public void setDdp_tamano(String ddp_tamano) {
		this.ddp_tamano = ddp_tamano;
	}


	public String getDdp_tpoemp() {
		return ddp_tpoemp;
	}


	public void setDdp_tpoemp(String ddp_tpoemp) {
		this.ddp_tpoemp = ddp_tpoemp;
	}


	public String getDdp_ciiu() {
		return ddp_ciiu;
	}


	public void setDdp_ciiu(String ddp_ciiu) {
		this.ddp_ciiu = ddp_ciiu;
	}
}
