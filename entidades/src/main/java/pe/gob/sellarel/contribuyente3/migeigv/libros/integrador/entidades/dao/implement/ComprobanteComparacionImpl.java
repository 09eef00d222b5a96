/*
 * Fronts the receipt-comparison DAO for the RVIE store. Each method opens a connection through the
 * ManejadorConexion singleton, keyed by CompCompara.class, "RVIE" and the global
 * VariablesGlobales.periodo, but only when the caller passes null. It then forwards to the shared
 * ComprobanteComparacionDAO.INSTANCE. Inserts, deletes, the filtered and per-taxpayer listings,
 * the count and the next sequence number all use this same path. File errors become ExceptionBD,
 * and so do DAO errors, except in the count method, where only opening the connection is wrapped.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IComprobanteComparacionDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.ComprobanteComparacionDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CompCompara;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

public class ComprobanteComparacionImpl implements Serializable, IComprobanteComparacionDAO
{
	private static final long serialVersionUID = -8303839900271059996L;
	private static final Logger LOGGER = Logger.getLogger(ComprobanteComparacionImpl.class);
	
	/**
	 * Single shared DAO used by every method; this class holds no other state.
	 */
	private final ComprobanteComparacionDAO comprobanteComparacionDAO = ComprobanteComparacionDAO.INSTANCE;
	
	@Override
	public void agregarListComprobantesComparacion(final List<CompCompara> listCompCompara, Connection conexion)
			throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
			// A connection opened here is assigned only to the local parameter, so it stays within
			// this call and is never handed back to the caller.
			if (conexion == null)
			{
				conexion = ManejadorConexion.getInstance().getConexion(CompCompara.class, "RVIE",
						VariablesGlobales.periodo);
			}
			comprobanteComparacionDAO.insertar(listCompCompara, conexion);
		}
		catch(ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<CompCompara> extraerTodosComprobantes(final Map<String, Object> params, Connection conexion)
			throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
			if (conexion == null)
			{
				conexion = ManejadorConexion.getInstance().getConexion(CompCompara.class, "RVIE",
						VariablesGlobales.periodo);
			}
			// This overload filters by an arbitrary parameter map, while the overload further down
			// filters by taxpayer number and period.
			return comprobanteComparacionDAO.extraerTodo(params, conexion);
		}
		catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	@Override
	public Integer totalExtraerTodosComprobantes(final Map<String, Object> params, Connection conexion)
			throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
			if (conexion == null)
			{
				// The try covers only opening the connection.
				conexion = ManejadorConexion.getInstance().getConexion(CompCompara.class, "RVIE",
						VariablesGlobales.periodo);
			}
		}
		catch(ExceptionArchivos e)
		{
			throw new ExceptionBD(e);
		}
		// Outside the try, any ExceptionBD or ExceptionSinPermiso raised by the count query leaves
		// unwrapped, unlike in the other methods here.
		return comprobanteComparacionDAO.totalExtraerTodo(params, conexion);
	}

	@Override
	public void eliminar(final String numRuc, final Integer periodo, Connection conexion)
			throws ExceptionBD
	{
		try
		{
			if(conexion == null)
			{
				conexion = ManejadorConexion.getInstance().getConexion(CompCompara.class, "RVIE",
						VariablesGlobales.periodo);
			}
			comprobanteComparacionDAO.eliminar(numRuc, periodo, conexion);
		}
		catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e)
		{
			// eliminar and correlativo declare only ExceptionBD, so the permission exception has
			// to be caught and wrapped to fit the signature.
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<CompCompara> extraerTodosComprobantes(final String numRuc, final Integer periodo, Connection conexion)
			throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
			if (conexion == null)
			{
				conexion = ManejadorConexion.getInstance().getConexion(CompCompara.class, "RVIE",
						VariablesGlobales.periodo);
			}
			return comprobanteComparacionDAO.extraerTodo(numRuc, periodo, conexion);
		}
		catch(ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	@Override
	public Integer correlativo(final String numRuc, final Integer periodo, Connection conexion)
			throws ExceptionBD
	{
		try
		{
			if (conexion == null)
			{
				conexion = ManejadorConexion.getInstance().getConexion(CompCompara.class, "RVIE",
						VariablesGlobales.periodo);
			}
			// The DAO's value for this taxpayer and period is returned directly, with no
			// adjustment in this layer.
			return comprobanteComparacionDAO.correlativo(numRuc, periodo, conexion);
		}
		catch(ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e)
		{
			throw new ExceptionBD(e);
		}
	}
	
}
