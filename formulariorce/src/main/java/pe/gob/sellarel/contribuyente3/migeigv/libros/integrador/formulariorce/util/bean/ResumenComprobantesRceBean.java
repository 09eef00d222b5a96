/*
 * A mutable holder for three summary objects and a list of ResCompTipCPRCE items. It computes
 * nothing and only passes references through its getters and setters.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompConNDRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompConRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompTipCPRCE;

/**
 * Bean de resumen de comprobantes de los RCE
 */
public class ResumenComprobantesRceBean {

	private ResCompRCE resCompRCE;
	private ResCompConRCE resCompConRCE;
	private ResCompConNDRCE resCompConNDRCE;
	private List<ResCompTipCPRCE> lisResCompTipCPRCE;

	/**
	 * The no-argument constructor leaves all four fields null. A caller using it must call the
	 * setters before reading, or handle null from each getter.
	 */
	public ResumenComprobantesRceBean() {
	}

	/**
	 * Stores the given references directly and does not copy the list. Later changes made through
	 * the caller's list, or through the list returned by getLisResCompTipCPRCE, are seen by every
	 * holder of this bean.
	 */
	public ResumenComprobantesRceBean(ResCompRCE resCompRCE, ResCompConRCE resCompConRCE, ResCompConNDRCE resCompConNDRCE,
			List<ResCompTipCPRCE> lisResCompTipCPRCE) {
		this.resCompRCE = resCompRCE;
		this.resCompConRCE = resCompConRCE;
		this.resCompConNDRCE = resCompConNDRCE;
		this.lisResCompTipCPRCE = lisResCompTipCPRCE;
	}

	public ResCompRCE getResCompRCE() {
		return resCompRCE;
	}

	public void setResCompRCE(ResCompRCE resCompRCE) {
		this.resCompRCE = resCompRCE;
	}

	public ResCompConRCE getResCompConRCE() {
		return resCompConRCE;
	}

	public void setResCompConRCE(ResCompConRCE resCompConRCE) {
		this.resCompConRCE = resCompConRCE;
	}

	public ResCompConNDRCE getResCompConNDRCE() {
		return resCompConNDRCE;
	}

	public void setResCompConNDRCE(ResCompConNDRCE resCompConNDRCE) {
		this.resCompConNDRCE = resCompConNDRCE;
	}

	public List<ResCompTipCPRCE> getLisResCompTipCPRCE() {
		return lisResCompTipCPRCE;
	}

	public void setLisResCompTipCPRCE(List<ResCompTipCPRCE> lisResCompTipCPRCE) {
		this.lisResCompTipCPRCE = lisResCompTipCPRCE;
	}
}
