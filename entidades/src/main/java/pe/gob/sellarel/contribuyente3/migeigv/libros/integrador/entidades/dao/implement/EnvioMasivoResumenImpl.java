/*
 * Ties the IEnvioMasivoResumenDAO interface to the shared EnvioMasivoResumenDAO singleton, and
 * declares no operations of its own in this class.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IEnvioMasivoResumenDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.EnvioMasivoResumenDAO;

public class EnvioMasivoResumenImpl implements Serializable, IEnvioMasivoResumenDAO {

	private static final long serialVersionUID = -7524529084857676909L;

	private static final Logger LOGGER = Logger.getLogger(EnvioMasivoResumenImpl.class);

	/**
	 * Every instance refers to the same singleton DAO, and the field is never reassigned.
	 */
	private final EnvioMasivoResumenDAO envioMasivoResumenDAO = EnvioMasivoResumenDAO.INSTANCE;

}
