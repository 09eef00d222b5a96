/*
 * A serializable holder that declares no methods of its own. It only sets up a logger and a
 * reference to the shared DetalleResumenComprobanteDAO singleton.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDetalleResumenComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.DetalleResumenComprobanteDAO;

public class DetalleResumenComprobanteImpl implements IDetalleResumenComprobanteDAO, Serializable {
    private static final long serialVersionUID = 6785220373880723034L;
    private static final Logger LOGGER = Logger.getLogger(DetalleResumenComprobanteImpl.class);
    private final DetalleResumenComprobanteDAO detalleResumenComprobanteDAO = DetalleResumenComprobanteDAO.INSTANCE;

}
