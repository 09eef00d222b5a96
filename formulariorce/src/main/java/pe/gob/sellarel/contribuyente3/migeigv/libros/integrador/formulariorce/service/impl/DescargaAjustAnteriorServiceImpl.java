/*
 * Declares the implementation of DescargaAjustAnteriorService; its body holds only a static log4j
 * logger named after this class, and no methods.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DescargaAjustAnteriorService;

public class DescargaAjustAnteriorServiceImpl implements DescargaAjustAnteriorService
{
	private static final Logger LOGGER = Logger.getLogger(DescargaAjustAnteriorServiceImpl.class);

}
