package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CompIndividualPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IInconsistenciaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IParametroDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPropuestaComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Inconsist;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PropComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ResumenComprobanteService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabPropuestaIncluidoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.TextFormat;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ValidacionDataArchivoPlano;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;

public class TabPropuestaIncluidoServiceImpl implements
		TabPropuestaIncluidoService {

	private static final Logger LOGGER = Logger.getLogger(TabPropuestaIncluidoServiceImpl.class);

	private IPropuestaComprobanteDAO propComprobanteDAO = PersistenciaFactory
			.crearPropuestaComprobanteDAO();
	private IInconsistenciaDAO inconsistenciaDao = PersistenciaFactory.crearInconsistenciaDAO();
	private IParametroDao parametroDAO = PersistenciaFactory.crearParametrooDAO();
	private ResumenComprobanteService resumenComprobanteService=new ResumenComprobanteServiceImpl();
	
	@Override
	public void guardarComplementoIndividualPropuesta(String numRuc,String periodo, CompIndividualPropuesta comp) throws Exception {
		PropComp propuesta = propComprobanteDAO.propCompPorCodCAR(numRuc,periodo, comp.getCodCar(), null);
		// The clone must be taken before any setter runs on propuesta, because every branch below
		// reads the pre-edit amounts from propuestaOriginal while it overwrites the same fields on
		// propuesta.
		PropComp propuestaOriginal = clonarComprobante(propuesta);
		
		List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<ValidacionErrores.DetalleValidaciones>();
		
 
		// These totals start at zero, so on the USD branches, which never compute deltas, the code
		// 111 inconsistencies receive zeros.
		BigDecimal exportacion = BigDecimal.ZERO, biGravada = BigDecimal.ZERO, dsctoBi = BigDecimal.ZERO, exonerado = BigDecimal.ZERO, inafecto = BigDecimal.ZERO;

		// When no row matches the CAR for this RUC and period, nothing is converted, saved or
		// deleted, and the method returns without error.
		if (propuesta != null) {
			// Totals that were converted earlier are reverted first, so that this conversion
			// starts from the amounts as they stood before the last rate was applied.
			if (propuesta.getMto_tipo_cambio() != null) {
				LOGGER.debug("Existe tipo de cambio y se revierte totales");
				this.reversionTipoCambio(propuesta);
			}
			// The new rate is captured here and only stored on the row after all amounts are
			// converted. The branches above still read the previously stored rate, so setting it
			// earlier would change what they compute.
			BigDecimal mtoTipoCambio = comp.getMtoTipoCambio();
			if ("PEN".equals(ConstantesFormulario.CONTABILIDAD)) {
				LOGGER.debug("Calcula tipo de cambio contabilidad en Soles..");
				// divide(divisor, RoundingMode) keeps the dividend's scale, so the quotient has as
				// many decimals as the stored amount. For example, 100.00 / 3.750 gives 26.67.
				// Each amount is turned back into the foreign value with the rate already stored
				// on the row, and then rounded to 2 decimals.
				BigDecimal valorOriginalExportacion = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_val_fact_expo().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalBiGravada    = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_bi_gravada().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalBiIvap       = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_bi_ivap().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalDsctoBi      = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_dscto_bi().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalDsctoIgv     = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_dscto_igv().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalExonerado    = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_exonerado().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalIcbp         = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_icbp().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalIgv          = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_igv().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalInafecto     = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_inafecto().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalIsc          = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_isc().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalIvap         = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_ivap().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalOtrosTrib    = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_otros_trib().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalPorcParticipa= TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_porc_participa().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalTotalCP      = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_total_cp().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalFactExpo     = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_val_fact_expo().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalFob          = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_valor_fob().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalFobDolar     = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_val_fob_dolar().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));
				BigDecimal valorOriginalOpGratuitas  = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_valor_op_gratuitas().divide(propuesta.getMto_tipo_cambio(), RoundingMode.HALF_UP)));

				// Each foreign value is multiplied by the new rate from the request. With 26.67
				// and a new rate of 3.800 this gives 101.35, which replaces the old 100.00 stored
				// amount.
				BigDecimal valorNuevoExportacion = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalExportacion)));
				BigDecimal valorNuevoBiGravada    = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalBiGravada)));
				BigDecimal valorNuevoBiIvap       = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalBiIvap)));
				BigDecimal valorNuevoDsctoBi      = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalDsctoBi)));
				BigDecimal valorNuevoDsctoIgv     = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalDsctoIgv)));
				BigDecimal valorNuevoExonerado    = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalExonerado)));
				BigDecimal valorNuevoIcbp         = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalIcbp)));
				BigDecimal valorNuevoIgv          = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalIgv)));
				BigDecimal valorNuevoInafecto     = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalInafecto)));
				BigDecimal valorNuevoIsc          = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalIsc)));
				BigDecimal valorNuevoIvap         = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalIvap)));
				BigDecimal valorNuevoOtrosTrib    = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalOtrosTrib)));
				BigDecimal valorNuevoPorcParticipa= TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalPorcParticipa)));
				BigDecimal valorNuevoTotalCP      = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalTotalCP)));
				BigDecimal valorNuevoFactExpo     = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalFactExpo)));
				BigDecimal valorNuevoFob          = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalFob)));
				BigDecimal valorNuevoFobDolar     = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalFobDolar)));
				BigDecimal valorNuevoOpGratuitas  = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoTipoCambio().multiply(valorOriginalOpGratuitas)));
 
				// These five deltas are the stored amount minus the recomputed amount, for example
				// 100.00 - 101.35 = -1.35. They are passed both to the code 111 validation and to
				// the code 111 inconsistencies built further down.
				BigDecimal expo = propuestaOriginal.getMto_val_fact_expo();
				exportacion = TextFormat.round2Decimal(expo.subtract(valorNuevoExportacion));
				biGravada = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_bi_gravada()).subtract(valorNuevoBiGravada));
				dsctoBi = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_dscto_bi().subtract(valorNuevoDsctoBi)));
				exonerado = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_exonerado().subtract(valorNuevoExonerado)));
				inafecto = TextFormat.round2Decimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_inafecto().subtract(valorNuevoInafecto)));
 
				// The code 111 validation runs only when at least one of these five pairs differs.
				// Otherwise listErrores stays empty for this check.
				if ((valorOriginalExportacion.compareTo(valorNuevoExportacion) != 0) ||
					                              (valorOriginalBiGravada.compareTo(valorNuevoBiGravada) != 0) ||
					                              (valorOriginalDsctoBi.compareTo(valorNuevoDsctoBi) != 0) ||
					                              (valorOriginalExonerado.compareTo(valorNuevoExonerado) != 0) ||
					                              (valorOriginalInafecto.compareTo(valorNuevoInafecto) != 0)) {
					                        // The two leading zeros are passed as given to the
					                        // validator, together with the five deltas. Any
					                        // findings are appended to listErrores.
					                        ValidacionDataArchivoPlano.validaFuncional_cod111(0, 0, exportacion, biGravada, dsctoBi, exonerado, inafecto, listErrores);
					    }
 

				// The export amount is set here from valorNuevoExportacion and set again below
				// from valorNuevoFactExpo. Both come from the same source field, so they hold
				// equal values, and the later setter is the one that stays.
				propuesta.setMto_val_fact_expo(valorNuevoExportacion);
				propuesta.setMto_bi_gravada(valorNuevoBiGravada);
				propuesta.setMto_bi_ivap(valorNuevoBiIvap);
				propuesta.setMto_dscto_bi(valorNuevoDsctoBi);
				propuesta.setMto_dscto_igv(valorNuevoDsctoIgv);
				propuesta.setMto_exonerado(valorNuevoExonerado);
				propuesta.setMto_icbp(valorNuevoIcbp);
				propuesta.setMto_igv(valorNuevoIgv);
				propuesta.setMto_inafecto(valorNuevoInafecto);
				propuesta.setMto_isc(valorNuevoIsc);
				propuesta.setMto_ivap(valorNuevoIvap);
				propuesta.setMto_otros_trib(valorNuevoOtrosTrib);
				propuesta.setMto_porc_participa(valorNuevoPorcParticipa);
				propuesta.setMto_total_cp(valorNuevoTotalCP);
				propuesta.setMto_val_fact_expo(valorNuevoFactExpo);
				propuesta.setMto_valor_fob(valorNuevoFob);
				propuesta.setMto_val_fob_dolar(valorNuevoFobDolar);
				propuesta.setMto_valor_op_gratuitas(valorNuevoOpGratuitas);

			} else if ("USD".equals(ConstantesFormulario.CONTABILIDAD)&& "PEN".equals(comp.getCodMoneda())) {
				LOGGER.debug("Calcula tipo de cambio contabilidad en Dolares..Moneda envia soles");
				// With the books kept in USD and the document in PEN, each stored amount is
				// divided by the request rate. The quotient is fixed at 2 decimals with banker's
				// rounding: 100.00 / 3.75 = 26.666… gives 26.67, and a tie such as 26.665 gives
				// 26.66. Null amounts count as zero through defaultBigDecimal before the division.
				propuesta.setMto_bi_gravada(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_bi_gravada()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_bi_ivap(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_bi_ivap()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_dscto_bi(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_dscto_bi()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_dscto_igv(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_dscto_igv()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_exonerado(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_exonerado()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_icbp(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_icbp()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_igv(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_igv()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_inafecto(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_inafecto()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_isc(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_isc()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_ivap(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_ivap()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_otros_trib(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_otros_trib()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_porc_participa(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_porc_participa()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_total_cp(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_total_cp()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_val_fact_expo(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_val_fact_expo()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_valor_fob(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_valor_fob()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_val_fob_dolar(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_val_fob_dolar()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));
				propuesta.setMto_valor_op_gratuitas(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_valor_op_gratuitas()).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN))));

				
			} else {
				LOGGER.debug("Calcula tipo de cambio contabilidad en Dolares..Moneda extranjera");
				// For any other currency, the amount is first multiplied by the foreign-currency
				// rate and then divided by the request rate to 2 decimals with HALF_EVEN. For
				// example, 100.00 × 3.80 / 3.75 gives 101.33.
				propuesta.setMto_bi_gravada(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_bi_gravada()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_bi_ivap(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_bi_ivap()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_dscto_bi(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_dscto_bi()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_dscto_igv(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_dscto_igv()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_exonerado(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_exonerado()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_icbp(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_icbp()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_igv(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_igv()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_inafecto(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_inafecto()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_isc(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_isc()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_ivap(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_ivap()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_otros_trib(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_otros_trib()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_porc_participa(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_porc_participa()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_total_cp(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_total_cp()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_val_fact_expo(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_val_fact_expo()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_valor_fob(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_valor_fob()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_val_fob_dolar(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_val_fob_dolar()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));
				propuesta.setMto_valor_op_gratuitas(TextFormat.round2Decimal(TextFormat.defaultBigDecimal(comp.getMtoCambioMonedaExt().multiply(TextFormat.defaultBigDecimal(propuestaOriginal.getMto_valor_op_gratuitas()))).divide(comp.getMtoTipoCambio(), 2, RoundingMode.HALF_EVEN)));

			}

			// The stored rate becomes the previous rate for the next call, and that call's
			// reversion and PEN recalculation use it.
			propuesta.setMto_tipo_cambio(mtoTipoCambio);

			// This keeps the count at 1 or more after a save. A zero becomes 1, and any other
			// value is left unchanged.
			if (propuesta.getNum_inconsistencia() == 0) {
				propuesta.setNum_inconsistencia(propuesta.getNum_inconsistencia() + 1);
			} else {
				propuesta.setNum_inconsistencia(propuesta.getNum_inconsistencia());
			}

			// The modifying user and the timestamp are taken from the current session user and the
			// clock at the moment of saving.
			propuesta.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
			propuesta.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

			// The row is persisted before the inconsistencies are rebuilt, so those rebuilt
			// records reflect the saved state.
			propComprobanteDAO.actualizarIncluido(propuesta, null);
			// Existing inconsistencies for this CAR with codes 117 and 111 are deleted first.
			// Without this, running the save again would leave stale or duplicate code 111 records
			// next to the new ones.
			inconsistenciaDao.eliminaPorCodInconsis(null, numRuc, Integer.parseInt(periodo), propuesta.getCod_car(), "117","1");

			inconsistenciaDao.eliminaPorCodInconsis(null, numRuc, Integer.parseInt(periodo), propuesta.getCod_car(), "111","1");
			List<Inconsist> listInconsist = new ArrayList<Inconsist>();
			// New code 111 records are built from listErrores and the five deltas. The insert is
			// skipped when nothing was produced.
			addInconsistencias111(listInconsist,listErrores, propuesta.getCod_tipo_cdp(), propuesta.getNum_serie_cdp(), propuesta.getNum_cdp(), true, exportacion, biGravada, dsctoBi, exonerado, inafecto);
			if (!listInconsist.isEmpty()) {
				inconsistenciaDao.insertar(listInconsist, null);
			}
			// Once the row and its inconsistencies are stored, the summary is regenerated and the
			// change parameter is updated.
			resumenComprobanteService.generarAgregarResumenComprobante("1");
		    parametroDAO.actualizarParametroCambioBD("1", "RVIE");
		}

	}

	
}
