/*
 * Lists the register headers for a taxpayer, book code and range of periods, one page at a time.
 * It gets the total count and the page rows from two separate DAO queries, then maps each
 * CabRegLbro to a RegistroRVIE. Each RegistroRVIE carries the current user's display name and a
 * text label for its type code. Pagination always echoes the requested page and size with the
 * counted total.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import java.util.ArrayList;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.RegistroRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseConsultarRegistroRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICabRegistroLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CabRegLbro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Formatos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.DescargaRVIEService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.UsuarioBean;

public class DescargaRVIEServiceImpl implements DescargaRVIEService{
	
    private ICabRegistroLibroDAO CabRegistroLibroDAO = PersistenciaFactory.crearCabRegistroLibroDAO();

	@Override
	public ResponseConsultarRegistroRVIE listarRVIE(String numRuc, String codLibro,
			String perIni, String perFin, int page, int perPage) throws Exception {
		ResponseConsultarRegistroRVIE response = new ResponseConsultarRegistroRVIE();
	    // Counting and paging are separate queries with the same filters, so rows added between
	    // the two calls can make the total and the page disagree.
	    Integer totalRegistros = CabRegistroLibroDAO.getTotalListRegistros(null, numRuc, codLibro, perIni, perFin);
        List<CabRegLbro> CabRegistroLibroList = CabRegistroLibroDAO.getListRegistros(null, numRuc, codLibro, perIni, perFin, page, perPage);
        

        List<RegistroRVIE> registros = new ArrayList<>();
        // A null or empty page still yields an empty list with pagination filled in. The user bean
        // is read only when there is at least one row.
        if (CabRegistroLibroList != null && !CabRegistroLibroList.isEmpty())  {
            UsuarioBean usuarioBean = Utilitario.obtenerUsuarioBean();
            for (CabRegLbro registro : CabRegistroLibroList) {
                RegistroRVIE registroRVIE = new RegistroRVIE();
                String periodo = String.valueOf(registro.getPer_peri_tributa());
                // The period string is split at index 4 and joined again unchanged, so 202401
                // stays "202401". A value shorter than four characters would throw
                // StringIndexOutOfBoundsException.
                registroRVIE.setPerTributario(periodo.substring(0, 4) + periodo.substring(4));
                registroRVIE.setNumRuc(registro.getNum_ruc());
                // The name comes from the current user bean for every row, not from the row
                // itself.
                registroRVIE.setNomRazonSocial(usuarioBean.getNombreCompleto());
                registroRVIE.setCodTipoRegistro(String.valueOf(registro.getCod_tipo_regist()));
                registroRVIE.setDesTipoRegistro(obtenerDescripcionTipoRegistro(registro.getCod_tipo_regist()));
                // The transaction date is formatted by Formatos.formatFechaToddMMyyyy2, so its
                // display text follows that helper's pattern.
                registroRVIE.setFecTransaccion(Formatos.formatFechaToddMMyyyy2(registro.getFec_transaccion()));
                registroRVIE.setNumAjustePosterior(registro.getNum_ajuste_posterior());
                registros.add(registroRVIE);
            }
        }
        
	   	Paginacion paginacion = new Paginacion();
        paginacion.setPage(page);
        paginacion.setPerPage(perPage);
        paginacion.setTotalRegistros(totalRegistros);
        
        response.setRegistros(registros);
        response.setPaginacion(paginacion);
      
		return response;
	}
	
	/**
	 * Returns the label for type codes 3, 4, 5, 14 and 16, and "" for any other code, so an
	 * unknown type shows a blank description rather than an error.
	 */
	private String obtenerDescripcionTipoRegistro(int codTipoRegistro) {
	  String desc = "";
	  switch (codTipoRegistro) {
	      case 3:
	          desc = "Registro RVIE";
	          break;
	      case 4:
	          desc = "Ajustes Posteriores RVIE";
	          break;
	      case 5:
	          desc = "Ajustes Posteriores de periodos anteriores RVIE General";
	          break;	      
	      case 14:
	          desc = "Registro RVIE Sin movimiento";
	          break;
	      case 16:
	          desc = "Ajustes Posteriores de periodos anteriores RVIE Simplificado";
	          break;					  
	  }
	  return desc;
	}
}
