/*
 * A plain serializable bean of seven String fields with hand-written accessors instead of Lombok.
 * It can be built empty and filled through setters, or filled all at once through the
 * seven-argument constructor. No method checks, trims or converts a value, so whatever is passed
 * in, null included, is stored and returned unchanged.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import java.io.Serializable;

public class ListaCasillas implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized forms compatible as long as the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = -8824016679166466376L;

	private String codigo;
	private String descripcion;
	private String codClaseCasilla;
	private String desClaseCasilla;
	private String codTipoCasilla;
	private String desTipoCasilla;
	private String indNivelCasilla;


	/**
	 * Leaves all seven fields null until setters are called.
	 */
	public ListaCasillas() {}

	/**
	 * Arguments are assigned in declaration order. Because all seven are Strings, two swapped
	 * arguments still compile and silently land in the wrong fields.
	 */
	public ListaCasillas(String codigo, String descripcion, String codClaseCasilla,
			String desClaseCasilla, String codTipoCasilla, String desTipoCasilla,
			String indNivelCasilla) {
		this.codigo = codigo;
		this.descripcion = descripcion;
		this.codClaseCasilla = codClaseCasilla;
		this.desClaseCasilla = desClaseCasilla;
		this.codTipoCasilla = codTipoCasilla;
		this.desTipoCasilla = desTipoCasilla;
		this.indNivelCasilla = indNivelCasilla;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getCodClaseCasilla() {
		return codClaseCasilla;
	}

	public void setCodClaseCasilla(String codClaseCasilla) {
		this.codClaseCasilla = codClaseCasilla;
	}

	public String getDesClaseCasilla() {
		return desClaseCasilla;
	}

	public void setDesClaseCasilla(String desClaseCasilla) {
		this.desClaseCasilla = desClaseCasilla;
	}

	public String getCodTipoCasilla() {
		return codTipoCasilla;
	}

	public void setCodTipoCasilla(String codTipoCasilla) {
		this.codTipoCasilla = codTipoCasilla;
	}

	public String getDesTipoCasilla() {
		return desTipoCasilla;
	}

	public void setDesTipoCasilla(String desTipoCasilla) {
		this.desTipoCasilla = desTipoCasilla;
	}

	/**
	 * Returns the raw String, so callers that need a number or a flag must convert it themselves.
	 */
	public String getIndNivelCasilla() {
		return indNivelCasilla;
	}

	public void setIndNivelCasilla(String indNivelCasilla) {
		this.indNivelCasilla = indNivelCasilla;
	}
}
