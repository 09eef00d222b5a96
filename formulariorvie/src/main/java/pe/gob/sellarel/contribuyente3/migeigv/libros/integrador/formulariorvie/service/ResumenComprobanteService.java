/*
 * Declares comprobante summary operations: generating summaries for a period, migrating raw
 * string-array rows, validating migrated ResConsolVal lists against a book code and confReg,
 * deleting a period's summary, and mapping rows into a keyed bean map for verification.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import java.util.HashMap;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResConsTipCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResConsolVal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ResumenComprobantesRvieBean;

public interface ResumenComprobanteService {

    public void generarAgregarResumenComprobante(String periodo) throws Exception;
    public String validarResumenComprobanteRVIE(List<ResConsolVal> listaResConsolValRecuperada,int codigoLibro,String confReg) throws Exception;
    public void migrarResumenComprobante(List<String[]> fileContent) throws Exception;
	public List<ResConsolVal> migrarResumenComprobanteRVIE(List<String[]> registros) throws Exception;
	public Integer deleteResumenComprobantePeriodo(ResConsTipCP resConsTipCP) throws Exception;
	/**
	 * Returns the same HashMap type that verificarResumenComprobanteRVIE accepts, so its result
	 * can be passed straight on; neither method declares a checked exception, unlike the others
	 * here.
	 */
	public HashMap<String, ResumenComprobantesRvieBean> mapResumenComprobantesRvie(List<String[]> resumenS);
	public String verificarResumenComprobanteRVIE(HashMap<String, ResumenComprobantesRvieBean> mapResumenRvie,String confReg);
    
}
