/*
 * Pages through reception records for one taxpayer over a range of yyyyMM periods, walking the
 * range one month at a time through the RCE operation DAO. Each month's count is added to a
 * running total, and rows are fetched from a month only while the requested window still has room
 * and overlaps that month. The collected rows are then mapped to response entries that all carry
 * the session user's full name. The pagination block holds the total for the whole range, together
 * with page and perPage as received.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaConstanciaRecepcionRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IRegOperacionRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.RegOperacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ConsultaConstanciaRecepcionService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.UsuarioBean;

public class ConsultaConstanciaRecepcionServiceImpl implements ConsultaConstanciaRecepcionService
{
	/**
	 * DAO from PersistenciaFactory, created once for each service instance; both the monthly count
	 * and the row query go through it.
	 */
	private IRegOperacionRCEDAO regOperacionDAO = PersistenciaFactory.crearRegOperacionRCEDAO();

	@Override
	public ConsultaConstanciaRecepcionRCEResponse obtenerListaConsultaConstanciaRecepcion(int perIniPeriodo,
			int perFinPeriodo, String numRuc, int page, int perPage) throws Exception
	{
		ConsultaConstanciaRecepcionRCEResponse consultaConstanciaRecepcion = new ConsultaConstanciaRecepcionRCEResponse();
		// Both bounds arrive as ints such as 202401, which are turned into text and parsed with
		// this pattern; a value that is not a valid year and month makes YearMonth.parse throw
		// before any query runs.
		DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMM");
		YearMonth perIniYM = YearMonth.parse(String.valueOf(perIniPeriodo), dateTimeFormatter);
		YearMonth perFinYM = YearMonth.parse(String.valueOf(perFinPeriodo), dateTimeFormatter);
		boolean isMayorIni = true;
		Integer totalRegistros = 0;
		List<RegOperacionRCE> constanciaRecepcionList = new ArrayList<RegOperacionRCE>();
		// The loop ends once the current month passes the end month, so the end month is included,
		// and a start after the end gives an empty list and a total of zero.
		while (isMayorIni)
		{
			if (perIniYM.isAfter(perFinYM))
			{
				isMayorIni = false;
			}
			else
			{
				int perInicio = Integer.parseInt(perIniYM.format(dateTimeFormatter));
				// The count is taken one month at a time, and the monthly counts are added together.
				// Each month is read from its own period's data, so the perPage rows that start at
				// row page of the whole range are taken month by month: each month gives the part
				// of that window that falls on its rows.
				int totalMes = regOperacionDAO.getTotalListRegOperacion(numRuc, String.valueOf(perInicio),
						String.valueOf(perInicio));
				// page acts as a row offset across the range, not as a page number. Example with
				// page 15 and perPage 10, where January has 5 rows and February has 20: January
				// gives desde 15 and filas min(10, -10), so nothing is read from it. February
				// gives desde 10 and filas 10, so February's rows from offset 10 are read.
				int desde = Math.max(page - totalRegistros, 0);
				// Once perPage rows are collected, filas is at most zero, so later months are only
				// counted; this keeps totalRegistros equal to the count for the whole range.
				int filas = Math.min(perPage - constanciaRecepcionList.size(), totalMes - desde);
				if (filas > 0)
				{
					constanciaRecepcionList.addAll(regOperacionDAO.getListRegOperacion(numRuc, String.valueOf(perInicio),
							String.valueOf(perInicio), desde, filas));
				}
				totalRegistros += totalMes;
				perIniYM = perIniYM.plusMonths(1);
			}
		}

		List<ConsultaConstanciaRecepcionRCEResponse.Registro> registros = new ArrayList<>();
		// The user bean is fetched once, and only when there is at least one row to map.
		if (constanciaRecepcionList != null && !constanciaRecepcionList.isEmpty())
		{
			UsuarioBean usuarioBean = Utilitario.obtenerUsuarioBean();
			for (RegOperacionRCE registro : constanciaRecepcionList)
			{
				ConsultaConstanciaRecepcionRCEResponse.Registro registroConstanciaRecepcion = new ConsultaConstanciaRecepcionRCEResponse.Registro();
				registroConstanciaRecepcion.setNomRazonSocial(usuarioBean.getNombreCompleto());
				registroConstanciaRecepcion.setPerTributario(registro.getPer_peri_tributa().toString());
				registroConstanciaRecepcion.setNumRuc(registro.getNum_ruc());
				registroConstanciaRecepcion.setDesConstancia(registro.getCod_anotacion());
				registroConstanciaRecepcion.setNomRegistro(registro.getNom_arch_rvie_rce());
				registroConstanciaRecepcion.setNomArchivoConstanciaPDF(registro.getNom_arch_constapdf());
				registroConstanciaRecepcion.setCodAnotacion(registro.getCod_anotacion());
				registroConstanciaRecepcion.setFecTransaccion(registro.getFec_transaccion());
				registroConstanciaRecepcion.setNumOperacion(registro.getNum_operacion());
				registroConstanciaRecepcion.setCodTipoRegistro(registro.getCod_tipo_regist());
				registros.add(registroConstanciaRecepcion);
			}
		}
		Paginacion paginacion = new Paginacion();
		paginacion.setPage(page);
		paginacion.setPerPage(perPage);
		// totalRegistros is the count over every month in the range, not the number of rows
		// returned.
		paginacion.setTotalRegistros(totalRegistros);
		consultaConstanciaRecepcion.setRegistros(registros);
		consultaConstanciaRecepcion.setPaginacion(paginacion);
		return consultaConstanciaRecepcion;
	}
}
