package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleInconsistenciaCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleInconsistenciaCasillaResponse.Registros;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarCasillaResponse.Comprobante;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarCasillaResponse.Registro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IParametroRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaCasillaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasProIncRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DetCasillaRegisService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.MontoCasilla;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.calculoCasillas.CalculoPropuestaCasillas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.TablasParametria;

public class DetCasillaRegisServiceImpl implements DetCasillaRegisService {

	final static Logger LOGGER = Logger.getLogger(DetCasillaRegisServiceImpl.class);
	IPropuestaCasillaRCEDAO propuestaCasillaRCEDAO = PersistenciaFactory.crearPropuestaCasillaRCEDAO();
	IParametroRCEDAO parametroDAO = PersistenciaFactory.crearParametroRCEDAO();

	private DetallePreliminarCasillaResponse detallePreliminarCasillaVistaExportar(String numRuc, String perTributario,
			String numCasilla, String maxPageInconxcasilla) throws Exception {

		try {
			// The first query passes null as the document type and the second passes "07"; the
			// second list feeds the credit note section. Both are capped by maxPageInconxcasilla,
			// while the count below is not, so cntRegistros can exceed the rows returned.
			List<CompLibroRCE> listCasilla = propuestaCasillaRCEDAO.buscarCasillaDet(numRuc, perTributario, numCasilla,
					null, maxPageInconxcasilla);
			List<CompLibroRCE> listNota = propuestaCasillaRCEDAO.buscarCasillaDet(numRuc, perTributario, numCasilla,
					"07", maxPageInconxcasilla);
			Integer listCasillaTotal = propuestaCasillaRCEDAO.totalRegistroXcasilla(numRuc, perTributario, numCasilla);

			// Propiedades Comprobantes
			List<Registro> registro = new ArrayList<>();
			List<Registro> registroNota = new ArrayList<>();
			// Totals are summed over the fetched page only; an empty list gives "0". A null amount
			// in any row throws a NullPointerException.
			String mtoTotalComprobante = listCasilla.stream().map(CompLibroRCE::getMto_bi_gravada_dg)
					.reduce(BigDecimal.ZERO, BigDecimal::add).toString();
			String mtoTotalNota = listNota.stream().map(CompLibroRCE::getMto_bi_gravada_dg).reduce(BigDecimal.ZERO,
					BigDecimal::add).toString();
			// The box value in the preliminary view is the fixed text "100", not derived from the
			// fetched rows.
			String valCasillas = "100";
			for (CompLibroRCE obj : listCasilla) {
				String codTipoCDP = obj.getCod_tipo_cdp();
				String desTipoCDP = obj.getDes_tipo_cdp();
				String numSerieCDP = obj.getNum_serie_cdp();
				String numCDP = obj.getNum_cdp();
				String fecEmision = obj.getFec_emision();
				String numDocIdentidadProveedor = obj.getNum_doc_identidad_proveedor();
				String mtoBIGravadoDG = obj.getMto_bi_gravada_dg().toString();

				registro.add(Registro.builder().codTipoCDP(codTipoCDP).desTipoCDP(desTipoCDP).numSerieCDP(numSerieCDP)
						.numCDP(numCDP).fecEmision(fecEmision).numRuc(numDocIdentidadProveedor).mtoBase(mtoBIGravadoDG)
						.build());

			}
			for (CompLibroRCE obj : listNota) {
				String codTipoCDP = obj.getCod_tipo_cdp();
				String desTipoCDP = obj.getDes_tipo_cdp();
				String numSerieCDP = obj.getNum_serie_cdp();
				String numCDP = obj.getNum_cdp();
				String fecEmision = obj.getFec_emision();
				String numDocIdentidadProveedor = obj.getNum_doc_identidad_proveedor();
				String mtoBIGravadoDG = obj.getMto_bi_gravada_dg().toString();

				registroNota.add(Registro.builder().codTipoCDP(codTipoCDP).desTipoCDP(desTipoCDP)
						.numSerieCDP(numSerieCDP).numCDP(numCDP).fecEmision(fecEmision).numRuc(numDocIdentidadProveedor)
						.mtoBase(mtoBIGravadoDG).build());

			}

			Comprobante comprobante = Comprobante.builder().mtoTotal(mtoTotalComprobante).registros(registro).build();

			Comprobante notaCredito = Comprobante.builder().mtoTotal(mtoTotalNota).registros(registroNota).build();

			DetallePreliminarCasillaResponse response = DetallePreliminarCasillaResponse.builder()
					.numCasilla(numCasilla).valCasilla(valCasillas).cntRegistros(listCasillaTotal.toString())
					.comprobantes(comprobante).notasCredito(notaCredito).build();

			return response;
		} catch (Exception e) {
			// Errors are logged and rethrown unchanged, so callers still receive the original
			// exception.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public DetallePreliminarCasillaResponse detallePreliminarCasilla(String numRuc, String perTributario,
			String numCasilla) throws Exception {
		try {
			String desTabla = TablasParametria.INDICADOR_MAX_DETALLE_CASILLA_PRELIMINAR.getTabla();
			String codParametro = "01";
			// The page limit for the detail comes from a parameter table keyed by period, table
			// and code "01"; a null result throws before any detail query runs.
			String maxPageInconxcasilla = parametroDAO.indMaxDetalle(perTributario, desTabla, codParametro).toString();
			return detallePreliminarCasillaVistaExportar(numRuc, perTributario, numCasilla, maxPageInconxcasilla);

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public List<DetalleInconsistenciaCasillaResponse> detalleInconsistenciaGeneral(String numRuc,
			String perTributario, String maxPageInconxcasilla) throws Exception {
		try {

			List<DetalleInconsistenciaCasillaResponse> detalleList = new ArrayList<>();
			// Only these box numbers are reported, in this order; each produces one response entry
			// even when it has no inconsistencies, in which case the total is "0" and the list is
			// empty.
			List<String> listaCasillaIncons = Arrays.asList("107", "156", "110", "110.1", "110.2", "113", "113.1",
					"113.2", "114", "116");

			for (String numCas : listaCasillaIncons) {
				List<CasProIncRCE> listaCasillaIncon = propuestaCasillaRCEDAO.buscarCasillaIncon(numRuc, perTributario,
						numCas, maxPageInconxcasilla);
				Integer listCasillaTotal = propuestaCasillaRCEDAO.totalRegistroXcasillaInconsis(numRuc, perTributario,
						numCas);

				// Propiedades Comprobantes
				List<Registros> lista = new ArrayList<>();
				String mtoTotalComprobante = listaCasillaIncon.stream().map(CasProIncRCE::getMto_base)
						.reduce(BigDecimal.ZERO, BigDecimal::add).toString();
				// The box value reported is the sum of the fetched rows only, so when the page
				// limit cuts the query short it can differ from the full box total, while
				// cntCasilla counts all rows.
				String valCasillas = mtoTotalComprobante;
				for (CasProIncRCE obj : listaCasillaIncon) {
					String codTipoCDP = obj.getCod_tipo_cdp();
					String desTipoCDP = obj.getDes_tipo_cdp();
					String numSerieCDP = obj.getNum_serie_cdp();
					String numCDP = obj.getNum_cdp();
					// An empty or null emission date is sent as an empty string; otherwise it is
					// reformatted from database order to day/month/year, e.g. 2023-05-31 becomes
					// 31/05/2023.
					String fecEmision = Util.isNullorEmptyString(obj.getFec_emision()) ? ""
							: Utilitario.convertFechaBD(obj.getFec_emision(), "yyyy-MM-dd", "dd/MM/yyyy");
					String numRuc1 = obj.getRuc_cliente_proveedor();
					String mtoValInconsistencia = obj.getMto_base().toString();
					String codInconsistencia = obj.getCod_inconsis().toString();
					String desInconsistencia = obj.getDes_inconsis();

					lista.add(Registros.builder().codTipoCDP(codTipoCDP).desTipoCDP(desTipoCDP).numCDP(numCDP)
							.numSerieCDP(numSerieCDP).fecEmision(fecEmision).numRuc(numRuc1)
							.mtoValInconsistencia(mtoValInconsistencia).codInconsistencia(codInconsistencia)
							.desInconsistencia(desInconsistencia).build());
				}

				DetalleInconsistenciaCasillaResponse detalle = new DetalleInconsistenciaCasillaResponse();

				detalle = DetalleInconsistenciaCasillaResponse.builder().numCasilla(numCas).valCasilla(valCasillas)
						.cntCasilla(listCasillaTotal.toString()).mtoTotal(mtoTotalComprobante).registros(lista).build();

				detalleList.add(detalle);
			}
			return detalleList;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public DetalleInconsistenciaCasillaResponse detalleInconsistenciaCasilla(String numRuc, String perTributario,
			String numCasilla, String limite) throws Exception {

		try {
			List<Registros> registros = new ArrayList<>();

			// Only document type, series, number and date are copied into each record, and the
			// built records are not attached to the result, which carries just the box number and
			// the unpaged total count.
			List<CasProIncRCE> detalleCasillasInc = propuestaCasillaRCEDAO.buscarDetCasillaInc(numRuc, perTributario,
					numCasilla, limite);
			int totalRegistros = propuestaCasillaRCEDAO.obtenerCantidadDetCasillaInc(numRuc, perTributario, numCasilla);

			for (CasProIncRCE obj : detalleCasillasInc) {
				String codTipoCDP = obj.getCod_tipo_cdp();
				String numSerieCDP = obj.getNum_serie_cdp();
				String numCDP = obj.getNum_cdp();
				obj.getCod_inconsis();
				obj.getMto_base();
				obj.getRuc_cliente_proveedor();
				String fecEmision = obj.getFec_emision();
				registros.add(Registros.builder().codTipoCDP(codTipoCDP).numSerieCDP(numSerieCDP).numCDP(numCDP)
						.fecEmision(fecEmision).build());

			}
			DetalleInconsistenciaCasillaResponse result = DetalleInconsistenciaCasillaResponse.builder()
					.numCasilla(numCasilla).cntCasilla(String.valueOf(totalRegistros)).build();
			return result;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Builds the list of boxes a single purchase document contributes to, using the stored rows in
	 * listaCasillaBD to seed each entry. Boxes whose computed amount is zero are left out
	 * entirely.
	 */
	@Override
	public List<CasillaListRCE> CasillaDeclaradaPropuesta(String tipoOperacion, PropCompAct prop,
			List<CasillaListRCE> listaCasillaBD) throws Exception {
		try {
			BigDecimal factor = BigDecimal.ONE;
			CalculoPropuestaCasillas calculo = new CalculoPropuestaCasillas();
			// The IGV rate is rounded to two decimals before being passed as text, so the
			// calculator always receives a value like "18.00" rather than the raw stored scale. A
			// null rate throws here.
			BigDecimal porTasaIgv = prop.getPor_tasa_igv().setScale(2, RoundingMode.HALF_UP);
			MontoCasilla montoCas = calculo.calculoCasillaCompras(prop.getCod_tipo_cdp(), prop.getMto_bi_gravada_dng(),
					prop.getMto_bi_gravada_dg(), prop.getMto_bi_gravada_dgng(), prop.getCod_estado_comprobante(),
					prop.getFec_venc_pag(), prop.getFec_emision(), prop.getCod_tipo_nota(), prop.getMto_igv_dng(),
					prop.getCod_id_proyecto(), prop.getMto_valor_adq_ng(), prop.getMto_igv_dg(), prop.getMto_igv_dgng(),
					porTasaIgv.toString(), prop.getNum_ruc(), prop.getPer_peri_tributa());

			// tipoOperacion "2" flips the sign of every main box amount, so the same proposal can
			// be subtracted from the boxes instead of added; any other value, including null-safe
			// mismatches, keeps factor at one. A null tipoOperacion throws here.
			if (tipoOperacion.equals("2")) {
				factor = BigDecimal.ONE.negate();
			}

			List<CasillaListRCE> listaCasilla = new ArrayList<>();
			// Each box is emitted only when its computed amount is non-zero, compared with
			// compareTo so 0.00 and 0 both count as zero. The stored row is looked up by exact box
			// number; when none matches, null is handed to registrarCasillaPropuesta. The output
			// keeps this fixed box order.
			if (montoCas.getMtoCas107().compareTo(BigDecimal.ZERO) != 0) {// 107
				CasillaListRCE obj = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("107")).findFirst()
						.orElse(null);
				obj = registrarCasillaPropuesta(obj, montoCas.getMtoCas107().multiply(factor), "107", listaCasillaBD);
				listaCasilla.add(obj);
			}

			if (montoCas.getMtoCas108().compareTo(BigDecimal.ZERO) != 0) {// 108
				CasillaListRCE obj = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("108")).findFirst()
						.orElse(null);
				obj = registrarCasillaPropuesta(obj, montoCas.getMtoCas108().multiply(factor), "108", listaCasillaBD);
				listaCasilla.add(obj);
			}

			if (montoCas.getMtoCas156().compareTo(BigDecimal.ZERO) != 0) {// 156
				CasillaListRCE obj = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("156")).findFirst()
						.orElse(null);
				obj = registrarCasillaPropuesta(obj, montoCas.getMtoCas156().multiply(factor), "156", listaCasillaBD);
				listaCasilla.add(obj);
			}

			if (montoCas.getMtoCas157().compareTo(BigDecimal.ZERO) != 0) {// 157
				CasillaListRCE obj = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("157")).findFirst()
						.orElse(null);
				obj = registrarCasillaPropuesta(obj, montoCas.getMtoCas157().multiply(factor), "157", listaCasillaBD);
				listaCasilla.add(obj);
			}

			if (montoCas.getMtoCas110().compareTo(BigDecimal.ZERO) != 0) {// 110
				CasillaListRCE obj = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("110")).findFirst()
						.orElse(null);
				obj = registrarCasillaPropuesta(obj, montoCas.getMtoCas110().multiply(factor), "110", listaCasillaBD);
				listaCasilla.add(obj);

				// The sub-boxes 110.1 and 110.2 are only proposed when box 110 itself is non-zero,
				// and their amounts are passed without the factor, so under tipoOperacion "2" they
				// keep their original sign while 110 is negated. Example: 110 = 500, 110.1 = 200
				// gives -500 and 200.
				if (montoCas.getMtoCas110_1().compareTo(BigDecimal.ZERO) != 0) {// 110.1
					CasillaListRCE obj2 = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("110.1"))
							.findFirst().orElse(null);
					obj2 = registrarCasillaPropuesta(obj2, montoCas.getMtoCas110_1(), "110.1", listaCasillaBD);
					listaCasilla.add(obj2);
				}
				if (montoCas.getMtoCas110_2().compareTo(BigDecimal.ZERO) != 0) {// 110.2
					CasillaListRCE obj3 = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("110.2"))
							.findFirst().orElse(null);
					obj3 = registrarCasillaPropuesta(obj3, montoCas.getMtoCas110_2(), "110.2", listaCasillaBD);
					listaCasilla.add(obj3);
				}
			}

			if (montoCas.getMtoCas111().compareTo(BigDecimal.ZERO) != 0) {// 111
				CasillaListRCE obj = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("111")).findFirst()
						.orElse(null);
				obj = registrarCasillaPropuesta(obj, montoCas.getMtoCas111().multiply(factor), "111", listaCasillaBD);
				listaCasilla.add(obj);

				// Same rule as 110: 111.1 and 111.2 depend on 111 being non-zero and are not
				// multiplied by the factor.
				if (montoCas.getMtoCas111_1().compareTo(BigDecimal.ZERO) != 0) {// 111.1
					CasillaListRCE obj2 = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("111.1"))
							.findFirst().orElse(null);
					obj2 = registrarCasillaPropuesta(obj2, montoCas.getMtoCas111_1(), "111.1", listaCasillaBD);
					listaCasilla.add(obj2);
				}

				if (montoCas.getMtoCas111_2().compareTo(BigDecimal.ZERO) != 0) {// 111.2
					CasillaListRCE obj3 = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("111.2"))
							.findFirst().orElse(null);
					obj3 = registrarCasillaPropuesta(obj3, montoCas.getMtoCas111_2(), "111.2", listaCasillaBD);
					listaCasilla.add(obj3);
				}
			}

			if (montoCas.getMtoCas113().compareTo(BigDecimal.ZERO) != 0) {// 113
				CasillaListRCE obj = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("113")).findFirst()
						.orElse(null);
				obj = registrarCasillaPropuesta(obj, montoCas.getMtoCas113().multiply(factor), "113", listaCasillaBD);
				listaCasilla.add(obj);

				// Same rule as 110: 113.1 and 113.2 depend on 113 being non-zero and are not
				// multiplied by the factor.
				if (montoCas.getMtoCas113_1().compareTo(BigDecimal.ZERO) != 0) {// 113.1
					CasillaListRCE obj2 = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("113.1"))
							.findFirst().orElse(null);
					obj2 = registrarCasillaPropuesta(obj2, montoCas.getMtoCas113_1(), "113.1", listaCasillaBD);
					listaCasilla.add(obj2);
				}

				if (montoCas.getMtoCas113_2().compareTo(BigDecimal.ZERO) != 0) {// 113.2
					CasillaListRCE obj3 = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("113.2"))
							.findFirst().orElse(null);
					obj3 = registrarCasillaPropuesta(obj3, montoCas.getMtoCas113_2(), "113.2", listaCasillaBD);
					listaCasilla.add(obj3);
				}
			}

			if (montoCas.getMtoCas114().compareTo(BigDecimal.ZERO) != 0) {// 114
				CasillaListRCE obj = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("114")).findFirst()
						.orElse(null);
				obj = registrarCasillaPropuesta(obj, montoCas.getMtoCas114().multiply(factor), "114", listaCasillaBD);
				listaCasilla.add(obj);
			}

			if (montoCas.getMtoCas115().compareTo(BigDecimal.ZERO) != 0) {// 115
				CasillaListRCE obj = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("115")).findFirst()
						.orElse(null);
				obj = registrarCasillaPropuesta(obj, montoCas.getMtoCas115().multiply(factor), "115", listaCasillaBD);
				listaCasilla.add(obj);
			}

			if (montoCas.getMtoCas116().compareTo(BigDecimal.ZERO) != 0) {// 116
				CasillaListRCE obj = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("116")).findFirst()
						.orElse(null);
				obj = registrarCasillaPropuesta(obj, montoCas.getMtoCas116().multiply(factor), "116", listaCasillaBD);
				listaCasilla.add(obj);
			}

			if (montoCas.getMtoCas117().compareTo(BigDecimal.ZERO) != 0) {// 117
				CasillaListRCE obj = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("117")).findFirst()
						.orElse(null);
				obj = registrarCasillaPropuesta(obj, montoCas.getMtoCas117().multiply(factor), "117", listaCasillaBD);
				listaCasilla.add(obj);
			}

			if (montoCas.getMtoCas119().compareTo(BigDecimal.ZERO) != 0) {// 119
				CasillaListRCE obj = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("119")).findFirst()
						.orElse(null);
				obj = registrarCasillaPropuesta(obj, montoCas.getMtoCas119().multiply(factor), "119", listaCasillaBD);
				listaCasilla.add(obj);
			}

			if (montoCas.getMtoCas120().compareTo(BigDecimal.ZERO) != 0) {// 120
				CasillaListRCE obj = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("120")).findFirst()
						.orElse(null);
				obj = registrarCasillaPropuesta(obj, montoCas.getMtoCas120().multiply(factor), "120", listaCasillaBD);
				listaCasilla.add(obj);
			}

			if (montoCas.getMtoCas122().compareTo(BigDecimal.ZERO) != 0) {// 122
				CasillaListRCE obj = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("122")).findFirst()
						.orElse(null);
				obj = registrarCasillaPropuesta(obj, montoCas.getMtoCas122().multiply(factor), "122", listaCasillaBD);
				listaCasilla.add(obj);
			}
			return listaCasilla;

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

}
