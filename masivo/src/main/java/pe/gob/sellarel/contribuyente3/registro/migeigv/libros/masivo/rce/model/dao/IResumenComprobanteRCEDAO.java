package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.InconsLibroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.InconsistRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.InconsistResumenRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ResCompConNDRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ResCompConRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ResCompRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ResCompTipCPRCE;

import persistence.api.sqlite.model.KeyUsu;

/**
 * 
 * Interface usado para la operaciones de BD en la tabla RESCOMP_RCE
 *
 */
public interface IResumenComprobanteRCEDAO {
	/**
	 * Retorna el resumen de comprobante de una consolida segun el usuario y periodo ingresado por parametro
	 * @param keyUsu
	 * @param usuremotolibro
	 * @return
	 * @throws Exception
	 */
	public ResCompConRCE getResumenConsolidado(KeyUsu keyUsu, String usuremotolibro) throws Exception;
	
	/**
	 * Retorna el numero de registro en la tabla segun el usuario y periodo ingresado por parametro
	 * @param keyUsu
	 * @param periodo
	 * @return
	 * @throws Exception
	 */
	public int getCountResComp(KeyUsu keyUsu, String periodo) throws Exception;
	
	/**
	 * Inserta en la tabla RESCOMP_RCE un objeto de tipo ResCompRCE
	 * @param resCompRCE
	 * @param keyUsu
	 * @return
	 * @throws Exception
	 */
	public boolean insertarResComp(ResCompRCE resCompRCE, KeyUsu keyUsu) throws Exception;
	
	/**
	 * Inserta en la tabla RES_COMP_CON_ND
	 * @param keyUsu
	 * @param usuremotolibro
	 * @param codTipoCDP
	 * @param numCpd
	 * @return
	 * @throws Exception
	 */
	public boolean insertResCompConND(KeyUsu keyUsu, String usuremotolibro, String codTipoCDP, String numCpd) throws Exception;
	
	/**
	 * Retorna el resumen de inconsistencias segun el usuario y periodo ingresado por parametro.
	 * @param keyUsu
	 * @param usuremotolibro
	 * @return
	 * @throws Exception
	 */
	public List<InconsistRCE> resumenInconsistencias(KeyUsu keyUsu, String usuremotolibro) throws Exception;
	
	
	/**
	 * Parametros por parametro(usuario y codEstadoLibro) obtenemos las inconsistencias de libro, si la lista esta vacia significa que el libro esta consolidado de lo contrario consolidar el libro significa que no puede ser consolidado
	 * @param keyUsu
	 * @param usuremotolibro
	 * @return
	 * @throws Exception
	 */
	public List<InconsLibroRCE> resumenInconsistenciaLibro(KeyUsu keyUsu, String usuremotolibro) throws Exception;
	/**
	 * Elimina un registro de la tabla RES_COMP_CON_ND
	 * @param resCompConND
	 * @param keyUsu
	 * @return
	 * @throws Exception
	 */
	public boolean deleteResCompConNDRCE(ResCompConNDRCE resCompConND, KeyUsu keyUsu) throws Exception;
	
	/**
	 * Deletes one summary row by document type. The row is given as a ResCompTipCPRCE object, not
	 * as separate key values, as in deleteResCompConNDRCE.
	 */
	public boolean deleteResCompTipCP(ResCompTipCPRCE resCompTipCP,KeyUsu keyUsu) throws Exception;
	/**
	 * Inserta en la tabla INCONSISRCE el estado inicial(calculado/pendiente) de una inconsistencia teniendo como parametros al usuario, periodo y codigo de inconsistencia a insertar.
	 * @param keyUsu
	 * @param inconsistResumen
	 * @return
	 * @throws Exception
	 */
	public boolean insertarResumenInconsistencia(KeyUsu keyUsu,InconsistResumenRCE inconsistResumen) throws Exception;
	
	/**
	 * Inserta una lista de resumenes por tipo de comprobante teniendo como parametro al usuario.
	 * @param listResCompTipCP
	 * @param keyUsu
	 * @return
	 * @throws Exception
	 */
	public boolean insertListaResCompTipCP(List<ResCompTipCPRCE> listResCompTipCP,KeyUsu keyUsu) throws Exception;
	
	/**
	 * Inserta en la tabla RESCOMP_CON_RCE un objeto ResCompConRCE teniendo como parametros al usuario.
	 * @param resCompConRCE
	 * @param keyUsu
	 * @return
	 * @throws Exception
	 */
	public boolean insertResCompCon(ResCompConRCE resCompConRCE, KeyUsu keyUsu) throws Exception;
	
	/**
	 * Actualiza en la tabla RESCOMP_CON_RCE un objeto ResCompConRCE teniendo como parametros al usuario.
	 * @param resCompConRCE
	 * @param keyUsu
	 * @return
	 * @throws Exception
	 */
	public boolean updateResCompCon(ResCompConRCE resCompConRCE, KeyUsu keyUsu) throws Exception;
	
	/**
	 * Executa una sentencia de al tabla RESCOMP_RCE calculando el total de cada uno de los campos calculados(numero de lineas, bi
	 * gravada dg, igv dg, etc)
	 * @param keyUsu
	 * @param usuremotolibro
	 * @return
	 * @throws Exception
	 */
	public InconsistResumenRCE calcularResumenInconsistencias(KeyUsu keyUsu, String usuremotolibro) throws Exception;
	
	
	/**
	 * Returns the summary data shown on the dashboard for the given book user. It uses the same
	 * result type as calcularResumenInconsistencias.
	 */
	public InconsistResumenRCE getDashboardResumenComprobante(KeyUsu keyUsu, String usuremotolibro) throws Exception;
	
	/**
	 * Retorna el resumen de comprobantes por tipo de comprobante segun el usuario y periodo ingresado por parametro
	 * @param keyUsu
	 * @param usuremotolibro
	 * @return
	 * @throws Exception
	 */
	public List<ResCompTipCPRCE> consultarResumenComprobanteTipoCp(KeyUsu keyUsu, String usuremotolibro) throws Exception;
	
	/**
	 * Deletes the summaries by document type for the given book user. It returns nothing, so
	 * callers learn of failure only from the exception.
	 */
	public void deleteResumenPorTipo(KeyUsu keyUsu, String usuremotolibro) throws Exception;
	
}
