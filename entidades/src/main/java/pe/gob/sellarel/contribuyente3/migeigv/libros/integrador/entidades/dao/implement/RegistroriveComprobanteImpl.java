/*
 * Holds a reference to the RegistroriveComprobanteDAO singleton and implements
 * IRegistroriveComprobanteDAO. It declares no methods of its own, so it adds no behaviour beyond
 * that field.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroriveComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.RegistroriveComprobanteDAO;

public class RegistroriveComprobanteImpl implements Serializable, IRegistroriveComprobanteDAO {

	private static final long serialVersionUID 				   = 3315545321097881461L;

	private static final Logger LOGGER = Logger.getLogger(RegistroriveComprobanteImpl.class);

	private final RegistroriveComprobanteDAO registroriveComprobanteDAO = RegistroriveComprobanteDAO.INSTANCE;
}
