/*
 * Pairs a service URL object, given at construction, with a consumer object that stays null until
 * setConsumidorUrl is called. There is no no-argument constructor, so every instance is created
 * with a URLServicio argument, which may itself be null.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import java.io.Serializable;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.URLServicio;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ConsumidorUrl;

public class WSUrlServicio implements Serializable{

	/**
	 * A fixed serialVersionUID keeps previously serialized instances compatible across recompiles,
	 * as long as this value is left unchanged.
	 */
	private static final long serialVersionUID = -170221023260426060L;
	
	private URLServicio url;
	
	private ConsumidorUrl consumidorUrl;

	public WSUrlServicio(URLServicio url) {
		this.url = url;
	}

	public URLServicio getUrl() {
		return url;
	}

	public void setUrl(URLServicio url) {
		this.url = url;
	}

	public ConsumidorUrl getConsumidorUrl() {
		return consumidorUrl;
	}

	public void setConsumidorUrl(ConsumidorUrl consumidorUrl) {
		this.consumidorUrl = consumidorUrl;
	}
}
