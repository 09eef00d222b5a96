package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasResRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * Data access for bulk processes and their tickets.
 */
public interface IProcesoMasivoRCEDAO {
	
	/**
	 * Returns the last migrated ticket for the ruc. The ByProceso variant narrows it to one
	 * process code.
	 */
	public String obtenerUltimoTicketMigrado(String rucUsuario) throws ExceptionBD;
	
	
	public String obtenerUltimoTicketMigradoPorProceso(String rucUsuario, String codProceso) throws ExceptionBD ;
	
	/**
	 * Returns the last validated ticket, which can differ from the last migrated one.
	 */
	public String obtenerUltimoTicketValidado(String rucUsuario) throws ExceptionBD ;

	//DE LA VISTA VW_PROMASIVO - GENERACION REPORTE DE CUMPLIMIENTO (REGISTRO LIBRO DOCUMENTO PRELIMINAR - MAPEO EXPORTAR DETALLE )
	//OBTIENE TODOS LA CABECERA DE LA VISTA VW_PROMASIVO -  GENERACION REPORTE CUMPLIMIENTO
	//BUSQUEDA PARA LA TABLA PROMASIVO - VW_PROMASIVO (CABECERA MAPEO )
	public List<ProcMasivoRCE> obtenerListadoProcesoMasivo(String ruc, String periodo) throws ExceptionBD ;
	
	
	//DE LA VISTA VW_PROMASIVO - GENERACION REPORTE DE CUMPLIMIENTO (REGISTRO LIBRO DOCUMENTO PRELIMINAR - MAPEO EXPORTAR DETALLE )
	//OBTIENE LOS DATOS DE LA CABECERA DE LA VISTA VW_PROMASIVO -  GENERACION REPORTE CUMPLIMIENTO
	//BUSQUEDA PARA LA TABLA PROMASIVO - VW_PROMASIVO (CABECERA MAPEO )
	public List<ProcMasivoRCE> obtenerListadoProcesoMasivoFiltro(String ruc, String periodo, String orden, String indMigra) throws ExceptionBD, SQLException ;
	
			
	/**
	 * Declares SQLException as well as ExceptionBD, as does actualizarProceso.
	 */
	public Integer insertar(ProcMasivoRCE procesoMasivoRCE, String pcname) throws ExceptionBD, SQLException ;

	
	//DE LA VISTA VW_COMPORACION_TOTAL2 - GENERACION REPORTE DE CUMPLIMIENTO (CABECERA FINAL - REPORTE CUMPLIMIENTO)
	//OBTIENE LA CABECERA DE LA VISTA VW_COMPORACION_TOTAL2 -  GENERACION REPORTE CUMPLIMIENTO
	//BUSQUEDA PARA LA TABLA PROCMASRESUMEN -Resúmen RES
	public ProcMasResRCE obtenerProcesoMasivoRes(String ruc, String periodo, String ticket) throws ExceptionBD;
	
	
	/**
	 * Looks up the state of a custom file by ticket.
	 */
	public ProcMasivoRCE obtenerEstadoArchivoPersonalizado(String ruc, String periodo, String ticket) throws ExceptionBD ;

	
	public Integer actualizarProceso(ProcMasivoRCE procesoMasivoRCE, String pcname) throws ExceptionBD, SQLException ;
	
	
	public Integer insertarProcMasResumen(ProcMasResRCE procMasResRCE, String pcname) throws ExceptionBD ;
	

	/**
	 * Looks up one custom process by ticket, with orden affecting which row comes back.
	 */
	public ProcMasivoRCE obtenerProcesoPersonalizado(String ruc, String periodo, String orden, String ticket) throws ExceptionBD, ExceptionSinPermiso ;

	
	/**
	 * Deletes a custom process by ticket and tipoArchivo.
	 */
	public boolean eliminarProcesoPersonalizado(String ruc, String periodo, String tipoArchivo, String ticket) throws ExceptionBD, ExceptionSinPermiso ;
	
	public List<ProcMasivoRCE> obtenerPorProceso(String ruc, String periodo, String codProceso) throws ExceptionBD, ExceptionSinPermiso ;
	
	
	/**
	 * Takes its filters and new values as a string map. It returns the count of updated rows.
	 */
	public int actualizarEstadoProcesoMasivo(Map<String, String> params) throws ExceptionBD;

	//DE LA VISTA VW_PROMASIVO - GENERACION REPORTE DE CUMPLIMIENTO (ARCHIVOS PERSONALIZADOS)
	//OBTIENE EL DETALLE ARCHIVOS PERSONALIZADOS DE LA VISTA VW_PROMASIVO - GENERACION REPORTE CUMPLIMIENTO
	//BUSQUEDA PARA LA TABLA PROMASIVO - VW_PROMASIVO
	public ProcMasivoRCE obtenerDetalleArchivoPersonalizado(String ruc, String periodo, String ticket) throws ExceptionBD, ExceptionSinPermiso ;
	
	
	//DE LA VISTA VW_PROMASIVO2 - GENERACION REPORTE DE CUMPLIMIENTO (ENVIAR INCONSISTENCIAS PORTAL SUNAT EN LINEA)
	//OBTIENE EL ULTIMO REGISTRO GENERADO DE LA VISTA VW_PROMASIVO -  GENERACION REPORTE CUMPLIMIENTO
	//BUSQUEDA PARA LA TABLA PROMASIVO - VW_PROMASIVO2
	public ProcMasivoRCE obtenerProcesoEnvioPortal(String ruc, String periodo) throws ExceptionBD, ExceptionSinPermiso ;
	
	//DE LA VISTA VW_PROMASIVO2_PORAJUSTE - GENERACION REPORTE DE CUMPLIMIENTO (AJUSTE POSTERIOR PORTAL SUNAT EN LINEA)
	//OBTIENE LOS ULTIMOS DOS REGISTROS GENERADOS DE LA VISTA VW_PROMASIVO - GENERACION REPORTE CUMPLIMIENTO
	//BUSQUEDA PARA LA TABLA PROMASIVO - VW_PROMASIVO2_PORAJUSTE
	public ProcMasivoRCE obtenerProcesoEnvioPortal_AjustePosterior(String ruc, String periodo) throws ExceptionBD, ExceptionSinPermiso ;
	
	/**
	 * Inserts or updates a summary row, unlike insertarProcMasResumen, which only inserts. It
	 * takes no pcname.
	 */
	public Integer upsertProcMasResumen(ProcMasResRCE procMasResRCE) throws ExceptionBD ;
	
	
	/**
	 * Uses the caller's connection, which stays owned by the caller.
	 */
	public List<ProcMasivo> obtenerListadoArchivoPersonalizado(Connection conexion) throws ExceptionBD;
	
}
