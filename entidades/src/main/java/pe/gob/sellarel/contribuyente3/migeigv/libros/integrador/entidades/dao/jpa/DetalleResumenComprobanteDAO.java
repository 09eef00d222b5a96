/*
 * Defines no queries of its own: it binds the Sentencias base to ResConsTipCP through its
 * constructor and exposes a shared INSTANCE. Callers therefore use only the statement helpers
 * inherited from Sentencias for that entity.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResConsTipCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;

public class DetalleResumenComprobanteDAO extends Sentencias<ResConsTipCP> implements Serializable {

	private static final long serialVersionUID = -8071313225959987041L;

	private static final Logger LOGGER = Logger.getLogger(DetalleResumenComprobanteDAO.class);

	public static final DetalleResumenComprobanteDAO INSTANCE = new DetalleResumenComprobanteDAO();

	public DetalleResumenComprobanteDAO() {
		super(new ResConsTipCP());
	}

}
