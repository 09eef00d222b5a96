/*
 * Declares the implementation of ConstanciaRecepcionService; its body holds only a static log4j
 * logger named after this class, and no methods.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ConstanciaRecepcionService;

public class ConstanciaRecepcionServiceImpl implements ConstanciaRecepcionService
{
	private static final Logger LOGGER = Logger.getLogger(ConstanciaRecepcionServiceImpl.class);
}
