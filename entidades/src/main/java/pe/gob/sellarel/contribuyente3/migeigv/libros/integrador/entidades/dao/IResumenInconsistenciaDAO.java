/*
 * Declares data access for ResumenInconsist and DashResComp records on a caller-supplied
 * Connection, and each method declares ExceptionBD. Results are Integer or int values, one
 * ResumenInconsist, a boolean, a list of DashResComp, or nothing for
 * recalcularResumenInconsistenciaRvie.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.DashResComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResumenInconsist;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;

public interface IResumenInconsistenciaDAO {

	public Integer insertar(Connection con, ResumenInconsist entidad) throws ExceptionBD;
	public Integer actualizar(Connection con, ResumenInconsist entidad) throws ExceptionBD;
	public ResumenInconsist obtenerInconsistenciaResumen(Connection con, String ruc, String periodo, String codProc, String codInc) throws ExceptionBD;
	public Integer deleteResumenInconsistenciaPeriodo(Connection cn, String numRuc, String periodo) throws ExceptionBD ;
	/**
	 * Takes String estado and returns a primitive int, while deleteResumenInconsistenciaPeriodo is
	 * keyed by numRuc and periodo and returns Integer.
	 */
	public int eliminarResumen(Connection con, String nroTicket, String periodo, String estado) throws ExceptionBD;
	/**
	 * Takes two inconsistency types plus codigoLibro and tratamiento and returns a boolean.
	 * recalcularResumenInconsistenciaRvie takes the same codigoLibro and tratamiento but only one
	 * type.
	 */
	public boolean esNecesarioRecalcularResumenInconsistenciaRvie(Connection cn,String tipoInconsistenciaConImpuesto, String tipoInconsistenciaSinImpuesto, String codigoLibro, String tratamiento) throws ExceptionBD;
	public void recalcularResumenInconsistenciaRvie(Connection cn,String tipoInconsistencia, String codigoLibro, String tratamiento) throws ExceptionBD;
	public List<DashResComp> getDashboardResumenInconsistencia(Connection cn, String codigoProceso, String codigoEstado, String nroTicket) throws ExceptionBD;
}
