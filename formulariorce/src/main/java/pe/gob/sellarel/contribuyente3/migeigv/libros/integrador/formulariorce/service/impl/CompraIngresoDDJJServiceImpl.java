/*
 * Declares the implementation of CompraIngresoDDJJService; its body holds only a static log4j
 * logger named after this class, and no methods.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.CompraIngresoDDJJService;

public class CompraIngresoDDJJServiceImpl implements CompraIngresoDDJJService
{
	private static final Logger LOGGER = Logger.getLogger(CompraIngresoDDJJServiceImpl.class);
}
