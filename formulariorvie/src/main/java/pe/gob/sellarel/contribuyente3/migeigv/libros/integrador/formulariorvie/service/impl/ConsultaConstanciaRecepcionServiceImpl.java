/*
 * Builds one page of reception-constancy records for a taxpayer RUC and a range of tax periods.
 * The DAO is asked twice with the same filters and the RVIE register-type code: once for the total
 * row count and once for the requested page of operations. Each returned operation is mapped to a
 * Registro whose business name comes from the current user bean rather than from the row. The
 * mapped list is wrapped with a Paginacion that echoes the requested page and page size along with
 * the total.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import java.util.ArrayList;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsultaConstanciaRecepcion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroRvieOperacionDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.RegOperacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ConsultaConstanciaRecepcionService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.UsuarioBean;

/**
 * The Class ConsultaConstanciaRecepcionServiceImpl.
 */
public class ConsultaConstanciaRecepcionServiceImpl implements
		ConsultaConstanciaRecepcionService {

	/**
	 * RegOperacionDAO
	 */
	private IRegistroRvieOperacionDAO RegOperacionDAO;

	/**
	 * Instantiates a new consulta constancia recepcion service impl.
	 */
	public ConsultaConstanciaRecepcionServiceImpl(){
		// The factory builds the DAO once for each service instance, and every query in this class
		// goes through it.
		RegOperacionDAO=PersistenciaFactory.crearRegistroRvieOperacionDAO();
	}
	/**
	 * Obtener lista consulta constancia recepcion.
	 *
	 * @param perIniPeriodo the per ini periodo
	 * @param perFinPeriodo the per fin periodo
	 * @param numRuc the num ruc
	 * @param page the page
	 * @param perPage the per page
	 * @return the consulta constancia recepcion
	 * @throws Exception the exception
	 */
	@Override
	public ConsultaConstanciaRecepcion obtenerListaConsultaConstanciaRecepcion(
			int perIniPeriodo, int perFinPeriodo, String numRuc, int page,
			int perPage) throws Exception {
		
		ConsultaConstanciaRecepcion consultaConstanciaRecepcion = new ConsultaConstanciaRecepcion();
		
		// Counts the rows with the same filters as the page query but without page bounds, so the
		// pagination can report the size of the full result.
		Integer totalRegistros = RegOperacionDAO.getTotalListRegOperacion(null, numRuc , perIniPeriodo, perFinPeriodo, ConstantesFormulario.COD_TIPO_REGISTRO_RVIE_INTEGER);		

		// page and perPage are passed to the DAO unchanged, and the DAO decides how they map to
		// row offsets.
		List<RegOperacion> constanciaRecepcionList = RegOperacionDAO.getListRegOperacion(null,
				numRuc, perIniPeriodo, perFinPeriodo, ConstantesFormulario.COD_TIPO_REGISTRO_RVIE_INTEGER,page, perPage);
		
		ConsultaConstanciaRecepcion.Registro registroConstanciaRecepcion = null;		
		UsuarioBean usuarioBean;
		List<ConsultaConstanciaRecepcion.Registro> registros = new ArrayList<ConsultaConstanciaRecepcion.Registro>();
		// For a null or empty result, registros stays an empty list rather than null, and the user
		// bean is not looked up.
		if(constanciaRecepcionList!=null && !constanciaRecepcionList.isEmpty()){
			// The user bean is read once per call, and its full name is applied to every row on
			// the page.
			usuarioBean = Utilitario.obtenerUsuarioBean();
			for(RegOperacion registro : constanciaRecepcionList) {
				registroConstanciaRecepcion = new ConsultaConstanciaRecepcion.Registro();
				registroConstanciaRecepcion.setNomRazonSocial(usuarioBean.getNombreCompleto());
				// A null period or operation number on a row throws NullPointerException at
				// toString.
				registroConstanciaRecepcion.setPerTributario(registro.getPer_peri_tributa().toString());
				registroConstanciaRecepcion.setNumRuc(registro.getNum_ruc());
				registroConstanciaRecepcion.setDesConstancia(registro.getCod_anotacion());
				registroConstanciaRecepcion.setNomRegistro(registro.getNom_arch_rvie());
				registroConstanciaRecepcion.setNomArchivoConstanciaPDF(registro.getNom_arch_constapdf());
				registroConstanciaRecepcion.setCodAnotacion(registro.getCod_anotacion());
				// Turns the stored transaction date string into a Date using the year-month-day
				// converter with hyphens.
				registroConstanciaRecepcion.setFecTransaccion(FechasConversor.YYYYMMDD_GUION.convertirFechaToDate(registro.getFec_transaccion()));
				registroConstanciaRecepcion.setNumOperacion(registro.getNum_operacion().toString()); 
				
				registros.add(registroConstanciaRecepcion);
			}
		}
		Paginacion paginacion= new Paginacion();
		paginacion.setPage(page);
		paginacion.setPerPage(perPage);
		paginacion.setTotalRegistros(totalRegistros);
		
		consultaConstanciaRecepcion.setRegistros(registros);
		consultaConstanciaRecepcion.setPaginacion(paginacion);
		
		// The response always carries a non-null registros list and a Paginacion, even when the
		// page is empty.
		return consultaConstanciaRecepcion;
	}

}
