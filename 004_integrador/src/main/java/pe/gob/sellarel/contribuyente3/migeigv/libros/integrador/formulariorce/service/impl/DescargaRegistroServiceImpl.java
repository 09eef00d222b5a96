package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DescargaRegistroService;

/**
 * Implements DescargaRegistroService with a logger and nothing else; it declares no methods of its
 * own.
 */
public class DescargaRegistroServiceImpl implements DescargaRegistroService {

    private static final Logger LOGGER = Logger.getLogger(DescargaRegistroServiceImpl.class);
   
}
