package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

/**
 * Marker interface with no methods, so any implementation satisfies it without providing
 * behaviour.
 */
public interface DescargaRegistroService {
	
}
