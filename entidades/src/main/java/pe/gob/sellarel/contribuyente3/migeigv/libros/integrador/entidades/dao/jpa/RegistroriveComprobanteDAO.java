/*
 * Declares a data access class for RegistroriveComprobante that adds no methods of its own, so all
 * of its behavior comes from the inherited Sentencias helpers, which are given a new
 * RegistroriveComprobante at construction; a shared INSTANCE is exposed for callers.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.RegistroriveComprobante;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;

public class RegistroriveComprobanteDAO extends
		Sentencias<RegistroriveComprobante> implements Serializable {

	private static final long serialVersionUID = -2577380642971428617L;
	private static final Logger LOGGER = Logger
			.getLogger(RegistroriveComprobanteDAO.class);
	public static final RegistroriveComprobanteDAO INSTANCE = new RegistroriveComprobanteDAO();

	public RegistroriveComprobanteDAO() {
		super(new RegistroriveComprobante());
	}

}
