package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

/**
 * Wraps one log record object. The constructor requires it, but the setter can later replace it or
 * set it to null.
 */
public class WSLogger {
	
	private WSLoggerInformacion log;
	
	public WSLogger(WSLoggerInformacion log) {
		this.log = log;
	}
	
	public WSLoggerInformacion getLog() {
		return log;
	}
	
	public void setLog(WSLoggerInformacion log) {
		this.log = log;
	}

}
