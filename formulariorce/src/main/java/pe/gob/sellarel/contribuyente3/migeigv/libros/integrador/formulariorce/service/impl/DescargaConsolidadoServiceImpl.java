/*
 * Declares the consolidated-download service implementation, which holds only a class logger and
 * no methods of its own.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DescargaConsolidadoService;

public class DescargaConsolidadoServiceImpl implements DescargaConsolidadoService {

    private static final Logger LOGGER = Logger.getLogger(DescargaConsolidadoServiceImpl.class);

}
