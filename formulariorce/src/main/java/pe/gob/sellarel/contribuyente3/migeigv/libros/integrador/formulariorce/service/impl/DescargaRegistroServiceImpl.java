/*
 * Builds a paged list of register headers for one taxpayer. It takes every register that the
 * register-generation service returns for the RUC, keeps those whose tax period lies in the
 * requested range, and sorts them by period. Paging is done in memory on that sorted list, so each
 * call fetches the whole set before slicing one page out of it.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaLibroRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.PaginacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DescargaRegistroService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneraRegistroService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;

/**
 * Lists the register headers (CABREGLBRO) of the periods in the range, read from each period's
 * database as the register generation lists them, one page at a time and ordered by period.
 */
public class DescargaRegistroServiceImpl implements DescargaRegistroService {

    private static final Logger LOGGER = Logger.getLogger(DescargaRegistroServiceImpl.class);

    private GeneraRegistroService generaRegistroService = new GeneraRegistroServiceImpl();

	@Override
	public ConsultaLibroRCEResponse consultarLibro(String numRuc, String codLibro, String periodoInicio,
			String periodoFin, int page, int perPage) throws Exception {
		// The company name comes from the logged-in user's bean and is stamped on every row; it is
		// not read from each register.
		String razonSocial = Utilitario.obtenerUsuarioBean().getNombreCompleto();
		List<ConsultaLibroRCEResponse.Registro> registros = new ArrayList<>();
		for (ListaPreliminarRegistradoResponse.Registro r : generaRegistroService.buscar(numRuc).getRegistros()) {
			// Both bounds are inclusive and compared as strings, so this follows chronological
			// order only when all periods share one fixed-width format, such as year then month.
			if (r.getPerTributario().compareTo(periodoInicio) >= 0 && r.getPerTributario().compareTo(periodoFin) <= 0) {
				registros.add(ConsultaLibroRCEResponse.Registro.builder().codTipoRegistro(r.getCodTipoRegistro())
						.perTributario(r.getPerTributario()).nomRazonSocial(razonSocial).numRuc(r.getNumRuc())
						.fecTransaccion(r.getOperacion().getFecTransaccion()).build());
			}
		}
		registros.sort(Comparator.comparing(ConsultaLibroRCEResponse.Registro::getPerTributario));

		PaginacionRCE paginacion = new PaginacionRCE();
		paginacion.setPage(page);
		paginacion.setPerPage(perPage);
		paginacion.setTotalRegistros(registros.size());
		// Pages start at zero: with 25 rows, page 2 and perPage 10 give desde 20 and rows 20 to
		// 24. A page past the end clamps desde to the size and yields an empty list.
		int desde = Math.min(page * perPage, registros.size());
		return ConsultaLibroRCEResponse.builder().paginacion(paginacion)
				.registros(registros.subList(desde, Math.min(desde + perPage, registros.size()))).build();
	}
}
