/*
 * Declares four operations keyed either by a period or by idRef with confRegCMP and idTicket: a
 * search returning a preliminary-registered response, deletion and sending that report a boolean,
 * and a lookup of ListaCasillasPropuestaResponse.Registro entries, each able to throw Exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaCasillasPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarRegistradoResponse;

public interface GeneraRegistroService {

    ListaPreliminarRegistradoResponse buscar(String periodo) throws Exception;
    boolean eliminarPreliminarRegistrado(String idRef, Integer codErrorFase3,String confRegCMP,String idTicket,Integer indComprobante) throws Exception;
    boolean enviarInformacion(String periodo,String confRegCMP,String idTicket) throws Exception;
    List<ListaCasillasPropuestaResponse.Registro> verCasillasRegistro(String idRef, String confRegCMP,String idTicket) throws Exception;
    
}
