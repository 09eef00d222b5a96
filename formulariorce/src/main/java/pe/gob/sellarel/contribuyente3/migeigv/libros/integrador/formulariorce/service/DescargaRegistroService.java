package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaLibroRCEResponse;

/**
 * Lists the registers of the book generated over a range of periods, one page at a time.
 */
public interface DescargaRegistroService {

	ConsultaLibroRCEResponse consultarLibro(String numRuc, String codLibro, String periodoInicio, String periodoFin, int page, int perPage) throws Exception;
}
