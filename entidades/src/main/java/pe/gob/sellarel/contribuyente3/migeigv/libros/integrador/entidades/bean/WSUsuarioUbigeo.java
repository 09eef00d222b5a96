/*
 * Plain holder for a taxpayer record: a nested UsuarioBody under ddp plus name, RUC number and
 * status strings, each read and written through a getter and setter pair with no further logic.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

public class WSUsuarioUbigeo {

	private UsuarioBody ddp;

	private String ddpNombre;
	private String ddpNumruc;
	private String ddpEstado;

	public UsuarioBody getDdp() {
		return ddp;
	}

	public void setDdp(UsuarioBody ddp) {
		this.ddp = ddp;
	}

	public String getDdpNombre() {
		return ddpNombre;
	}

	public void setDdpNombre(String ddpNombre) {
		this.ddpNombre = ddpNombre;
	}

	public String getDdpNumruc() {
		return ddpNumruc;
	}

	public void setDdpNumruc(String ddpNumruc) {
		this.ddpNumruc = ddpNumruc;
	}

	public String getDdpEstado() {
		return ddpEstado;
	}

	public void setDdpEstado(String ddpEstado) {
		this.ddpEstado = ddpEstado;
	}

}
