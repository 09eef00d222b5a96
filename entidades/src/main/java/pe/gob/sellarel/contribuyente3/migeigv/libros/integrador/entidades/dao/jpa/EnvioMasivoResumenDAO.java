/*
 * Declares a data-access class for EnvioMasivoResumen that adds no queries of its own, so all
 * behavior comes from Sentencias, given a new EnvioMasivoResumen. A shared INSTANCE is created
 * when the class loads.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.EnvioMasivoResumen;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;

public class EnvioMasivoResumenDAO extends Sentencias<EnvioMasivoResumen> implements Serializable{

	private static final long serialVersionUID = 1949469848608394246L;
	private static final Logger LOGGER = Logger.getLogger(EnvioMasivoResumen.class);

	public static final EnvioMasivoResumenDAO INSTANCE = new EnvioMasivoResumenDAO();

	public EnvioMasivoResumenDAO() {
		super(new EnvioMasivoResumen());
	}
	
	
}
