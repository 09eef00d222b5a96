/*
 * Declares the operations on non-included proposal records. They query by period into a JavaFX
 * ObservableList of property rows, search by criteria, export to a Ticket, add a record, and
 * migrate or zip stored data. consultaPorPeriodo declares the specific ExceptionBD and
 * ExceptionSinPermiso rather than Exception, so callers can tell those failures apart.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import java.util.List;

import javafx.collections.ObservableList;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestExportNoIncl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestRVIENoIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseNoIncluidoComprobantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.RVIENoIncluidosProperty;

public interface TabPropuestaNoIncluidoService {

	/**
	 * It takes no arguments, returns nothing and declares no exception, so its signature passes no
	 * result or failure back to the caller.
	 */
	void consultarNoIncluidos();

	void agregarNoIncluido(ResponseRVIEIncluidos data) throws Exception;

	ObservableList<RVIENoIncluidosProperty> consultaPorPeriodo(String periodo)
					throws ExceptionBD, ExceptionSinPermiso;

	Ticket exportCPNoIncl(RequestExportNoIncl request) throws Exception;

	ResponseNoIncluidoComprobantes buscarComprobantesNoIncluidos(RequestRVIENoIncluidos criteria)
					throws Exception;

	/**
	 * The two migrarPropuestaNoIncluido overloads take either a list of String arrays or ruc,
	 * usuario and anioPeriodo, and both report the outcome as a boolean.
	 */
	boolean migrarPropuestaNoIncluido(List<String[]> lstInformacionActualizar)    throws Exception;

	boolean migrarPropuestaNoIncluido(String ruc,  String usuario , String anioPeriodo)    throws Exception;

	void zipeaDataPropuestaNoIncluido(String usuario) throws Exception;

}
