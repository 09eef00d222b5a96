/*
 * Groups one result of each of three summary model types with a list of ResCompTipCPRCE rows, so
 * they can be passed and returned as a single object. It holds references only: the constructor
 * and setters store what they receive and the getters return those same objects.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ResCompConNDRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ResCompConRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ResCompRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ResCompTipCPRCE;

public class ResumenComprobantesRceBean {
	private ResCompRCE resCompRCE;
	private ResCompConRCE resCompConRCE;
	private ResCompConNDRCE resCompConNDRCE;
	/**
	 * Kept as the caller's own list instance, not a copy, so changes made through either reference
	 * are seen by both; it stays null until set.
	 */
	private List<ResCompTipCPRCE> lisResCompTipCPRCE;

	/**
	 * Leaves all four fields null, for code that fills them later through the setters.
	 */
	public ResumenComprobantesRceBean() {
		super();
	}

	public ResumenComprobantesRceBean(final ResCompRCE resCompRCE,
			final ResCompConRCE resCompConRCE,
			final ResCompConNDRCE resCompConNDRCE,
			final List<ResCompTipCPRCE> lisResCompTipCPRCE) {
		super();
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
