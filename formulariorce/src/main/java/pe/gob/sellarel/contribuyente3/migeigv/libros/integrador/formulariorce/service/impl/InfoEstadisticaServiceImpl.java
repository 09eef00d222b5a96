/*
 * Builds purchase-statistics summaries from a DAO and can export one of them as a delimited file.
 * Two methods return single totals as strings. Four methods each fetch rows grouped by supplier,
 * credit/debit note, issue date or CIIU code. Each of the four keeps the first nine rows, folds
 * any remaining rows into a single "Resto" row, and gives every row its percentage of the grand
 * total through a shared helper. The export method runs all four groupings, picks one by report
 * code, sets file format, header and fields, and hands the result to ExportarUtil.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.CantidadProveedoresResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ReporteEstadisticoRceRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ReporteEstadisticoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TotalesEstadisticosResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IEstadisticaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.EstadisticaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.InfoEstadisticaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;

public class InfoEstadisticaServiceImpl implements InfoEstadisticaService {

	private static final Logger LOGGER = Logger.getLogger(InfoEstadisticaServiceImpl.class);

	/**
	 * The DAO is obtained from PersistenciaFactory once, when the instance is created, and every
	 * query method below uses it.
	 */
	private IEstadisticaRCEDAO iEstadisticaRCEDAO = PersistenciaFactory.crearEstadisticaRCEDAO();
	private List<ReporteEstadisticoResponse> response;

	@Override
	public TotalesEstadisticosResponse consultarTotalesEstadisticos(String numRuc, String perPeriodoTributario)
			throws Exception {
		try {
			// Passes the fixed ConstantesFormulario.PERIODO constant to the query; the method's
			// two arguments are not read. A null sum would fail at toString and go through the
			// catch block.
			BigDecimal total = iEstadisticaRCEDAO.sumMtoTotalCp(ConstantesFormulario.PERIODO);
			return TotalesEstadisticosResponse.builder()
					.totales(TotalesEstadisticosResponse.Total.builder().mtoSumTotalCP(total.toString()).build())
					.build();

		} catch (Exception e) {
			// Every catch block in this class logs the message, prints the stack trace and
			// rethrows the same exception, so callers still see the original failure.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public CantidadProveedoresResponse consultarCantidadProveedores(String numRuc, String perPeriodoTributario)
			throws Exception {
		try {
			// Passes the fixed PERIODO constant, and the count is returned as a string.
			Integer total = iEstadisticaRCEDAO.totalProveedores(ConstantesFormulario.PERIODO);
			return CantidadProveedoresResponse.builder()
					.totales(CantidadProveedoresResponse.Total.builder().cntProveedores(total.toString()).build())
					.build();

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public List<ReporteEstadisticoResponse> consultarTotalesEstadisticosPorProveedores(
			ReporteEstadisticoRceRequest request) throws Exception {
		try {
			
			String fecIni = request.getFechaIni();
			String fecFin = request.getFechaFin();
			String numDocProveedor = request.getNumRucProveedor();
			String tipoCp = request.getCodTipoCDP();

			List<ReporteEstadisticoResponse> response = new ArrayList<ReporteEstadisticoResponse>();
			// The request's dates, supplier document and voucher type are passed through to the
			// DAO unchanged, together with the PERIODO constant.
			List<EstadisticaRCE> lista = iEstadisticaRCEDAO.topEstadisticaPorProveedor(fecIni, fecFin, numDocProveedor,
					tipoCp, ConstantesFormulario.PERIODO);

			// The first nine rows are taken in the order the DAO returns them, and every later row
			// goes to resto. For example, 12 rows give nine named rows plus one "Resto" row that
			// sums the last three; 9 or fewer rows give no "Resto" row.
			List<EstadisticaRCE> listaTopNueve = lista.stream().limit(9).collect(Collectors.toList());
			List<EstadisticaRCE> resto = lista.stream().skip(9).collect(Collectors.toList());

			// The grand total sums every row, including the resto rows, so each percentage is
			// relative to the whole list. An empty list gives a total of zero and an empty
			// response, and a null amount in any row makes BigDecimal.add throw.
			BigDecimal total = lista.stream().map(x -> x.getMto_total_cp()).reduce(BigDecimal.ZERO, BigDecimal::add);

			for (EstadisticaRCE item : listaTopNueve) {

				String nomRazonSocialProveedor = item.getNom_razsocial_proveedor();
				BigDecimal mtoTotalCPxRazonSocial = item.getMto_total_cp();
				// Each percentage is rounded on its own, so the percentages of the rows may not
				// add up exactly to the full figure.
				BigDecimal mtoPorcTotalC = estadisticaPorcentaje(mtoTotalCPxRazonSocial, total);

				response.add(ReporteEstadisticoResponse.builder().nomRazonSocialProveedor(nomRazonSocialProveedor)
						.mtoTotalCPxRazonSocial(mtoTotalCPxRazonSocial).mtoPorcTotalC(mtoPorcTotalC).build());
			}

			// The leftover rows are merged into one entry with the literal label "Resto", and its
			// percentage is computed from their summed amount.
			if (!resto.isEmpty()) {
				String nomRazonSocialProveedor = "Resto";
				BigDecimal mtoTotalCPxRazonSocial = resto.stream().map(x -> x.getMto_total_cp()).reduce(BigDecimal.ZERO,
						BigDecimal::add);
				BigDecimal mtoPorcTotalC = estadisticaPorcentaje(mtoTotalCPxRazonSocial, total);

				response.add(ReporteEstadisticoResponse.builder().nomRazonSocialProveedor(nomRazonSocialProveedor)
						.mtoTotalCPxRazonSocial(mtoTotalCPxRazonSocial).mtoPorcTotalC(mtoPorcTotalC).build());
			}
			return response;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Returns dividendo multiplied by ConstantesFormulario.CIEN, divided by divisor, rounded
	 * HALF_UP to 2 decimals. Returns zero when divisor is zero, which is the only case where no
	 * division happens.
	 */
	private BigDecimal estadisticaPorcentaje(BigDecimal dividendo, BigDecimal divisor) {
		BigDecimal division = BigDecimal.ZERO;

		if (divisor.compareTo(BigDecimal.ZERO) != 0) {
			dividendo = ConstantesFormulario.CIEN.multiply(dividendo);
			// The multiplication happens before the division, so rounding to two places is applied
			// only once, at the end. For example, a product of 250 divided by 3 gives 83.33, and a
			// product of 5 divided by 8 (0.625) gives 0.63.
			division = dividendo.divide(divisor, 2, RoundingMode.HALF_UP);
		}
		return division;

	}

	/**
	 * Follows the same top-nine and "Resto" steps as the supplier query, using
	 * topEstadisticaPorNota. It has no try/catch, so DAO exceptions reach the caller without the
	 * log entry the other methods write.
	 */
	@Override
	public List<ReporteEstadisticoResponse> consultarTotalesEstadisticosPorProveedoresNotas(
			ReporteEstadisticoRceRequest request) throws Exception {
		String fecIni = request.getFechaIni();
		String fecFin = request.getFechaFin();
		String numDocProveedor = request.getNumRucProveedor();
		String tipoCp = request.getCodTipoCDP();

		List<ReporteEstadisticoResponse> response = new ArrayList<ReporteEstadisticoResponse>();

		// The row's supplier name and amount fields are used as the label and the value for each
		// note row.
		List<EstadisticaRCE> lista = iEstadisticaRCEDAO.topEstadisticaPorNota(fecIni, fecFin, numDocProveedor, tipoCp,
				ConstantesFormulario.PERIODO);

		List<EstadisticaRCE> listaTopNueve = lista.stream().limit(9).collect(Collectors.toList());
		List<EstadisticaRCE> resto = lista.stream().skip(9).collect(Collectors.toList());

		BigDecimal total = lista.stream().map(x -> x.getMto_total_cp()).reduce(BigDecimal.ZERO, BigDecimal::add);

		for (EstadisticaRCE item : listaTopNueve) {

			String razonSocialNotas = item.getNom_razsocial_proveedor();
			BigDecimal montoNotas = item.getMto_total_cp();
			BigDecimal mtoPorcTotalC = estadisticaPorcentaje(montoNotas, total);
			response.add(ReporteEstadisticoResponse.builder().nomRazonSocialProveedor(razonSocialNotas)
					.mtoTotalCPxRazonSocial(montoNotas).mtoPorcTotalC(mtoPorcTotalC).build());
		}

		if (!resto.isEmpty()) {
			String razonSocialNotas = "Resto";
			BigDecimal montoNotas = resto.stream().map(x -> x.getMto_total_cp()).reduce(BigDecimal.ZERO,
					BigDecimal::add);
			BigDecimal mtoPorcTotalC = estadisticaPorcentaje(montoNotas, total);
			response.add(ReporteEstadisticoResponse.builder().nomRazonSocialProveedor(razonSocialNotas)
					.mtoTotalCPxRazonSocial(montoNotas).mtoPorcTotalC(mtoPorcTotalC).build());
		}
		return response;
	}

	@Override
	public List<ReporteEstadisticoResponse> consultarTotalesEstadisticosPorDia(ReporteEstadisticoRceRequest request)
			throws Exception {
		try {
			
			String fecIni = request.getFechaIni();
			String fecFin = request.getFechaFin();
			String numDocProveedor = request.getNumRucProveedor();
			String tipoCp = request.getCodTipoCDP();

			List<ReporteEstadisticoResponse> response = new ArrayList<ReporteEstadisticoResponse>();
			// The rows are grouped by issue date, and the date string from each row becomes the
			// label.
			List<EstadisticaRCE> lista = iEstadisticaRCEDAO.topEstadisticaPorFecEmision(fecIni, fecFin, numDocProveedor,
					tipoCp, ConstantesFormulario.PERIODO);

			List<EstadisticaRCE> listaTopNueve = lista.stream().limit(9).collect(Collectors.toList());
			List<EstadisticaRCE> resto = lista.stream().skip(9).collect(Collectors.toList());

			BigDecimal total = lista.stream().map(x -> x.getMto_total_cp()).reduce(BigDecimal.ZERO, BigDecimal::add);

			for (EstadisticaRCE item : listaTopNueve) {

				String fecEmision = item.getFec_emision();
				BigDecimal mtoTotalCPxDia = item.getMto_total_cp();
				BigDecimal mtoPorcTotalC = estadisticaPorcentaje(mtoTotalCPxDia, total);

				response.add(ReporteEstadisticoResponse.builder().fecEmision(fecEmision)
						.mtoTotalCPxDia(mtoTotalCPxDia).mtoPorcTotalC(mtoPorcTotalC).build());
			}

			if (!resto.isEmpty()) {
				// The "Resto" label is written into the fecEmision field, so that column holds
				// either a date string or this literal.
				String fecEmision = "Resto";
				BigDecimal mtoTotalCPxDia = resto.stream().map(x -> x.getMto_total_cp()).reduce(BigDecimal.ZERO,
						BigDecimal::add);
				BigDecimal mtoPorcTotalC = estadisticaPorcentaje(mtoTotalCPxDia, total);

				response.add(ReporteEstadisticoResponse.builder().fecEmision(fecEmision)
						.mtoTotalCPxDia(mtoTotalCPxDia).mtoPorcTotalC(mtoPorcTotalC).build());
			}
			return response;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public List<ReporteEstadisticoResponse> consultarTotalesEstadisticosPorCIIUProveedor(
			ReporteEstadisticoRceRequest request) throws Exception {
		try {
			
			String fecIni = request.getFechaIni();
			String fecFin = request.getFechaFin();
			String numDocProveedor = request.getNumRucProveedor();
			String tipoCp = request.getCodTipoCDP();

			List<ReporteEstadisticoResponse> response = new ArrayList<ReporteEstadisticoResponse>();

			List<EstadisticaRCE> lista = iEstadisticaRCEDAO.topEstadisticaPorCiiu(fecIni, fecFin, numDocProveedor,
					tipoCp, ConstantesFormulario.PERIODO);
			List<EstadisticaRCE> listaTopNueve = lista.stream().limit(9).collect(Collectors.toList());
			List<EstadisticaRCE> resto = lista.stream().skip(9).collect(Collectors.toList());

			BigDecimal total = lista.stream().map(x -> x.getMto_total_cp()).reduce(BigDecimal.ZERO, BigDecimal::add);

			for (EstadisticaRCE item : listaTopNueve) {

				// A null CIIU code gives the label "- Sin CIIU". Otherwise the label is the code,
				// a space and the description; a non-null code with a null description throws at
				// toString.
				String CIIUproveedor = (item.getCod_ciiu() == null) ? "- Sin CIIU"
						: item.getCod_ciiu() + " " + item.getDes_ciiu().toString();
				BigDecimal mtoTotalCPxCIIU = item.getMto_total_cp();
				BigDecimal mtoPorcTotalC = estadisticaPorcentaje(mtoTotalCPxCIIU, total);

				response.add(ReporteEstadisticoResponse.builder().ciiuProveedor(CIIUproveedor)
						.mtoTotalCPxCIIU(mtoTotalCPxCIIU).mtoPorcTotalC(mtoPorcTotalC).build());
			}

			if (!resto.isEmpty()) {
				String CIIUproveedor = "Resto";
				BigDecimal mtoTotalCPxCIIU = resto.stream().map(x -> x.getMto_total_cp()).reduce(BigDecimal.ZERO,
						BigDecimal::add);
				BigDecimal mtoPorcTotalC = estadisticaPorcentaje(mtoTotalCPxCIIU, total);

				response.add(ReporteEstadisticoResponse.builder().ciiuProveedor(CIIUproveedor)
						.mtoTotalCPxCIIU(mtoTotalCPxCIIU).mtoPorcTotalC(mtoPorcTotalC).build());
			}

			return response;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public void exportarEstadistica(ReporteEstadisticoRceRequest request) throws Exception {

		try {
			
			// All four groupings are queried before the report code is read, so a failure in any
			// one of them aborts the export, whatever report was asked for.
			List<ReporteEstadisticoResponse> listaProveedor = consultarTotalesEstadisticosPorProveedores(request);
			List<ReporteEstadisticoResponse> listaNota = consultarTotalesEstadisticosPorProveedoresNotas(request);
			List<ReporteEstadisticoResponse> listaDia = consultarTotalesEstadisticosPorDia(request);
			List<ReporteEstadisticoResponse> listaCIIU = consultarTotalesEstadisticosPorCIIUProveedor(request);

			Archivo archivo = new Archivo();

			// A null or non-numeric codTipoArchivo makes parseInt throw, and the exception goes to
			// the catch block. A value of 0 gives pipe-separated Txt, and any other integer gives
			// comma-separated Csv.
			if (0 == Integer.parseInt(request.getCodTipoArchivo())) {
				archivo.setTipoArchivo("Txt");
				archivo.setSeparador("|");
			} else {
				archivo.setTipoArchivo("Csv");
				archivo.setSeparador(",");
			}

			// Report codes "1" to "4" select supplier, note, day or CIIU output. Any other code
			// leaves the name, header, fields and elements unset before the download call.
			if ("1".equals(request.getCodTipoReporte())) {

				archivo.setNombreArchivo("estadisticaPorProveedor");
				archivo.setCabecera(ConstantesFormulario.CABECERA_MTO_PROVEEDOR);
				archivo.setListaCampos(ConstantesFormulario.CAMPOS_MTO_PROVEEDOR);
				// The ArrayList copy holds the same element objects, so the rescaling in the loop
				// below still changes what the Archivo holds.
				archivo.setListaElementos(new ArrayList<>(listaProveedor));
				for (ReporteEstadisticoResponse data : listaProveedor) {
					data.setNomRazonSocialProveedor(data.getNomRazonSocialProveedor());
					data.setMtoTotalCPxRazonSocial(
							data.getMtoTotalCPxRazonSocial().setScale(2, RoundingMode.HALF_UP));
					data.setMtoPorcTotalC(data.getMtoPorcTotalC().setScale(2, RoundingMode.HALF_UP));
				}
			} else if ("2".equals(request.getCodTipoReporte())) {
				archivo.setNombreArchivo("estadisticaPorProveedorNotaCreDeb");
				archivo.setCabecera(ConstantesFormulario.CABECERA_MTO_PROVEEDOR);
				// The note report uses the same header as the supplier report, but its own field
				// list.
				archivo.setListaCampos(ConstantesFormulario.CAMPOS_MTO_NOTA);
				archivo.setListaElementos(new ArrayList<>(listaNota));
				for (ReporteEstadisticoResponse data : listaNota) {
					data.setNomRazonSocialProveedorxNotas(data.getNomRazonSocialProveedorxNotas());
					// The note amount is written back unscaled; only its percentage goes through
					// setScale here.
					data.setMtoTotalCPxNotasCredDeb(data.getMtoTotalCPxNotasCredDeb());
					data.setMtoPorcTotalC(data.getMtoPorcTotalC().setScale(2, RoundingMode.HALF_UP));
				}
			} else if ("3".equals(request.getCodTipoReporte())) {
				archivo.setNombreArchivo("estadisticaPorDia");
				archivo.setCabecera(ConstantesFormulario.CABECERA_MTO_DIA);
				archivo.setListaCampos(ConstantesFormulario.CAMPOS_MTO_DIA);
				archivo.setListaElementos(new ArrayList<>(listaDia));
				for (ReporteEstadisticoResponse data : listaDia) {
					data.setFecEmision(data.getFecEmision());
					data.setMtoTotalCPxDia(data.getMtoTotalCPxDia().setScale(2, RoundingMode.HALF_UP));
					data.setMtoPorcTotalC(data.getMtoPorcTotalC().setScale(2, RoundingMode.HALF_UP));
				}
			} else if ("4".equals(request.getCodTipoReporte())) {
				archivo.setNombreArchivo("estadisticaPorCIIUProveedor");
				archivo.setCabecera(ConstantesFormulario.CABECERA_MTO_CIIU);
				archivo.setListaCampos(ConstantesFormulario.CAMPOS_MTO_CIIU);
				archivo.setListaElementos(new ArrayList<>(listaCIIU));
				for (ReporteEstadisticoResponse data : listaCIIU) {
					data.setCiiuProveedor(data.getCiiuProveedor());
					data.setMtoTotalCPxCIIU(data.getMtoTotalCPxCIIU().setScale(2, RoundingMode.HALF_UP));
					data.setMtoPorcTotalC(data.getMtoPorcTotalC().setScale(2, RoundingMode.HALF_UP));
				}
			}
			// Output goes through ExportarUtil using the Archivo's type, separator, name, header,
			// field list and elements set above.
			ExportarUtil.descargarArchivoDirecto(archivo);

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}

	}

}
