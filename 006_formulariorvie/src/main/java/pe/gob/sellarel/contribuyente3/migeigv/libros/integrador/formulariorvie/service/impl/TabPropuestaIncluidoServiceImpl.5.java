package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CompIndividualPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CompMasivoPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IInconsistenciaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IParametroDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPropuestaComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Inconsist;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PropComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ResumenComprobanteService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabPropuestaIncluidoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class TabPropuestaIncluidoServiceImpl implements TabPropuestaIncluidoService {
	private IPropuestaComprobanteDAO propComprobanteDAO = PersistenciaFactory.crearPropuestaComprobanteDAO();
	private IInconsistenciaDAO inconsistenciaDao = PersistenciaFactory.crearInconsistenciaDAO();
	private IParametroDao parametroDAO = PersistenciaFactory.crearParametrooDAO();
	private GeneralService generalService = new GeneralServiceImpl();
	private ResumenComprobanteService resumenComprobanteService = new ResumenComprobanteServiceImpl();


	/**
	 * Turns each validation error for a row into an Inconsist record and appends it to
	 * listInconsist. Does nothing when there are no errors. The row must have at least nine
	 * columns, since indexes 6 to 8 give the voucher type, series and number.
	 */
	private void addInconsistencias(final String[] fila, 
			List<Inconsist> listInconsist, 
			List<ValidacionErrores.DetalleValidaciones> listErrores, 
			String numTicket, 
			boolean isIncluido) {
		if(listErrores.isEmpty())
			return;

		Inconsist error = null;
		for(final ValidacionErrores.DetalleValidaciones itemError : listErrores) {
			// A fresh instance per error is needed because each one is added to the list.
			error = new Inconsist();
			error.setNum_ruc(IntegradorDesktopApp.numRuc);
			// parseInt throws NumberFormatException if PERIODO is not numeric, which stops the
			// whole loop.
			error.setPer_peri_tributa(Integer.parseInt(ConstantesFormulario.PERIODO));
			String codTipoCP = fila[6];
			String numSeriCp = fila[7];
			String numCdp = fila[8];
			// If building the code fails, the error is only printed. The record is still added,
			// with no code set.
			try {
				error.setCod_car(generalService.generarCodCar(
						Utilitario.obtenerUsuarioBean().getNumRUC(), 
								codTipoCP, 
								numSeriCp,
								numCdp));
			} catch (Exception e) {
				
				e.printStackTrace();
			}
				
			error.setCod_inconsis(itemError.getCod_error());	
			error.setCod_tipo_cdp(codTipoCP);
			error.setNum_serie_cdp(fila[7]);
			error.setNum_cdp(fila[8]);
			error.setNum_ticket(numTicket);
			error.setCod_tipo_carga(2);
			error.setNum_operacion(itemError.getFila());
			error.setNum_registro(itemError.getColumna());
			error.setCod_tipo_inconsis(itemError.getTipoInconsistencia());
			error.setMto_val_inconsis(itemError.getValorMontoInc());
			error.setCod_clase(itemError.getCodClase());
			error.setCod_estado(1);
			// The origin is "1" for included vouchers and "3" otherwise. The same mapping is used
			// in addInconsistencias111.
			error.setCod_origen((isIncluido) ? "1" : "3");
			error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
			error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			
			listInconsist.add(error);
		}
	}

	/**
	 * Builds one inconsistency per validation error for a single voucher given by its type, series
	 * and number. Unlike addInconsistencias, the ticket is always set to an empty value, and the
	 * amount comes from the voucher's amounts instead of from the error.
	 */
	private void addInconsistencias111(List<Inconsist> listInconsist, 
			List<ValidacionErrores.DetalleValidaciones> listErrores,
			String codTipoCp, String numSeriCp, String numCdp, boolean isIncluido, 
			BigDecimal exportacion,
			BigDecimal biGravada, 
			BigDecimal dsctoBi, 
			BigDecimal exonerado,
			BigDecimal inafecto) {
		
		if(listErrores.isEmpty())
			return;

		Inconsist error = null;
		for(final ValidacionErrores.DetalleValidaciones itemError : listErrores) {
			error = new Inconsist();
			error.setNum_ruc(IntegradorDesktopApp.numRuc);
			error.setPer_peri_tributa(Integer.parseInt(ConstantesFormulario.PERIODO));
			
			// If generation fails, the record is still added without a code, as in
			// addInconsistencias.
			try {
				error.setCod_car(generalService.generarCodCar(
						Utilitario.obtenerUsuarioBean().getNumRUC(), 
								codTipoCp, 
								numSeriCp,
								numCdp));
			} catch (Exception e) {
				e.printStackTrace();
			}
				
			error.setCod_inconsis(itemError.getCod_error());	
			error.setCod_tipo_cdp(codTipoCp);
			error.setNum_serie_cdp(numSeriCp);
			error.setNum_cdp(numCdp);
			error.setNum_ticket("");
			error.setCod_tipo_carga(2);
			error.setNum_operacion(itemError.getFila());
			error.setNum_registro(itemError.getColumna());
			error.setCod_tipo_inconsis(itemError.getTipoInconsistencia());
			// the last non-zero amount in this order is the one kept
			if(exportacion.compareTo(BigDecimal.ZERO) != 0) error.setMto_val_inconsis(exportacion);
			if(biGravada.compareTo(BigDecimal.ZERO) != 0) error.setMto_val_inconsis(biGravada);
			if(dsctoBi.compareTo(BigDecimal.ZERO) != 0) error.setMto_val_inconsis(dsctoBi);
			if(exonerado.compareTo(BigDecimal.ZERO) != 0) error.setMto_val_inconsis(exonerado);
			if (inafecto.compareTo(BigDecimal.ZERO) != 0) error.setMto_val_inconsis(inafecto);
			error.setCod_clase(itemError.getCodClase());
			error.setCod_estado(1);
			error.setCod_origen((isIncluido) ? "1" : "3");
			error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
			error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			
			listInconsist.add(error);
		}
	}

		@Override
		public List<CompMasivoPropuesta> listaComplementoMasivoIncluido(String numRuc, String periodo) throws Exception {
			// Only the accounting variant is listed. The trailing null is passed straight to the
			// DAO.
			return this.propComprobanteDAO.listaComplementoMasivoIncluido(numRuc, periodo, ConstantesFormulario.CONTABILIDAD, null);
		}

		/**
		 * For each item with an exchange rate, the rate is applied to every matching voucher, the
		 * voucher is saved, and its rate inconsistency is removed. The summary is then rebuilt.
		 */
		@Override
		public void guardarComplementoMasivoPropuesta(String numRuc, String periodo,
				List<CompMasivoPropuesta> lista) throws Exception {
			for(CompMasivoPropuesta item: lista) {
				
				// Items with no exchange rate are skipped entirely. Their vouchers keep their
				// amounts and their inconsistency.
				if (!Util.isNullorEmptyString(item.getMtoTipoCambio())) {
					// Every voucher with this currency and issue date that still lacks a rate gets
					// the same rate, so one item can update many vouchers.
					List<PropComp> cps = this.propComprobanteDAO.propCompSinMtoTipoCambio(numRuc, periodo, item.getCodMoneda(), item.getFecEmision(), null);
					// Non-numeric text throws NumberFormatException here. Vouchers already updated
					// for earlier items stay updated.
					BigDecimal mtoTipoCambio = new BigDecimal(item.getMtoTipoCambio());
					for (PropComp comprobante : cps) {
						comprobante.setMto_val_fact_expo(recalcularMtoPorTipoCambio(comprobante.getMto_val_fact_expo(), mtoTipoCambio));
						comprobante.setMto_bi_gravada(recalcularMtoPorTipoCambio(comprobante.getMto_bi_gravada(), mtoTipoCambio));
						comprobante.setMto_dscto_bi(recalcularMtoPorTipoCambio(comprobante.getMto_dscto_bi(), mtoTipoCambio));
						comprobante.setMto_igv(recalcularMtoPorTipoCambio(comprobante.getMto_igv(), mtoTipoCambio));
						comprobante.setMto_dscto_igv(recalcularMtoPorTipoCambio(comprobante.getMto_dscto_igv(), mtoTipoCambio));
						comprobante.setMto_exonerado(recalcularMtoPorTipoCambio(comprobante.getMto_exonerado(), mtoTipoCambio));
						comprobante.setMto_inafecto(recalcularMtoPorTipoCambio(comprobante.getMto_inafecto(), mtoTipoCambio));
						comprobante.setMto_isc(recalcularMtoPorTipoCambio(comprobante.getMto_isc(), mtoTipoCambio));
						comprobante.setMto_bi_ivap(recalcularMtoPorTipoCambio(comprobante.getMto_bi_ivap(), mtoTipoCambio));
						comprobante.setMto_ivap(recalcularMtoPorTipoCambio(comprobante.getMto_ivap(), mtoTipoCambio));
						comprobante.setMto_icbp(recalcularMtoPorTipoCambio(comprobante.getMto_icbp(), mtoTipoCambio));
						comprobante.setMto_otros_trib(recalcularMtoPorTipoCambio(comprobante.getMto_otros_trib(), mtoTipoCambio));
						comprobante.setMto_total_cp(recalcularMtoPorTipoCambio(comprobante.getMto_total_cp(), mtoTipoCambio));
						comprobante.setMto_valor_op_gratuitas(recalcularMtoPorTipoCambio(comprobante.getMto_valor_op_gratuitas(), mtoTipoCambio));
						comprobante.setMto_valor_fob(recalcularMtoPorTipoCambio(comprobante.getMto_valor_fob(), mtoTipoCambio));
						comprobante.setMto_porc_participa(recalcularMtoPorTipoCambio(comprobante.getMto_porc_participa(), mtoTipoCambio));
						comprobante.setMto_val_fob_dolar(recalcularMtoPorTipoCambio(comprobante.getMto_val_fob_dolar(), mtoTipoCambio));
						comprobante.setMto_tipo_cambio(mtoTipoCambio);
						// The counter drops by exactly one because exactly one inconsistency code
						// is removed below. Keep the decrement and that delete together, or the
						// count drifts from the stored rows.
						comprobante.setNum_inconsistencia(comprobante.getNum_inconsistencia() - 1);
						comprobante.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
						comprobante.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
						this.propComprobanteDAO.actualizarIncluido(comprobante, null);
						// The code "117" and origin "1" must match what was registered for this
						// voucher, or nothing is deleted while the counter above was still
						// lowered.
						this.inconsistenciaDao.eliminaPorCodInconsis(null, numRuc, Integer.valueOf(Integer.parseInt(periodo)), comprobante.getCod_car(), "117", "1");
					}
				}
			}
			// The summary is regenerated and the change flag raised once, after all items, even
			// when the list is empty or every item was skipped.
			this.resumenComprobanteService.generarAgregarResumenComprobante("1");
			this.parametroDAO.actualizarParametroCambioBD("1", "RVIE");
		}
		
		/**
		 * Applies the given exchange rate to one voucher found by its code, saves it, clears its
		 * rate inconsistency, and rebuilds the summary.
		 */
		public void guardarComplementoIndividualPropuesta2(String numRuc, String periodo, CompIndividualPropuesta complemento) throws Exception {
			PropComp comprobante = this.propComprobanteDAO.propCompPorCodCAR(numRuc, periodo, complemento.getCodCar(), null);
			// If no voucher matches the code, nothing is updated and the summary and change flag
			// are left alone.
			if (comprobante != null) {
				// Unlike the bulk path, the rate is applied without a null check, so it must be
				// supplied.
				BigDecimal mtoTipoCambio = complemento.getMtoTipoCambio();
				comprobante.setMto_val_fact_expo(recalcularMtoPorTipoCambio(comprobante.getMto_val_fact_expo(), mtoTipoCambio));
				comprobante.setMto_bi_gravada(recalcularMtoPorTipoCambio(comprobante.getMto_bi_gravada(), mtoTipoCambio));
				comprobante.setMto_dscto_bi(recalcularMtoPorTipoCambio(comprobante.getMto_dscto_bi(), mtoTipoCambio));
				comprobante.setMto_igv(recalcularMtoPorTipoCambio(comprobante.getMto_igv(), mtoTipoCambio));
				comprobante.setMto_dscto_igv(recalcularMtoPorTipoCambio(comprobante.getMto_dscto_igv(), mtoTipoCambio));
				comprobante.setMto_exonerado(recalcularMtoPorTipoCambio(comprobante.getMto_exonerado(), mtoTipoCambio));
				comprobante.setMto_inafecto(recalcularMtoPorTipoCambio(comprobante.getMto_inafecto(), mtoTipoCambio));
				comprobante.setMto_isc(recalcularMtoPorTipoCambio(comprobante.getMto_isc(), mtoTipoCambio));
				comprobante.setMto_bi_ivap(recalcularMtoPorTipoCambio(comprobante.getMto_bi_ivap(), mtoTipoCambio));
				comprobante.setMto_ivap(recalcularMtoPorTipoCambio(comprobante.getMto_ivap(), mtoTipoCambio));
				comprobante.setMto_icbp(recalcularMtoPorTipoCambio(comprobante.getMto_icbp(), mtoTipoCambio));
				comprobante.setMto_otros_trib(recalcularMtoPorTipoCambio(comprobante.getMto_otros_trib(), mtoTipoCambio));
				comprobante.setMto_total_cp(recalcularMtoPorTipoCambio(comprobante.getMto_total_cp(), mtoTipoCambio));
				comprobante.setMto_valor_op_gratuitas(recalcularMtoPorTipoCambio(comprobante.getMto_valor_op_gratuitas(), mtoTipoCambio));
				comprobante.setMto_valor_fob(recalcularMtoPorTipoCambio(comprobante.getMto_valor_fob(), mtoTipoCambio));
				comprobante.setMto_porc_participa(recalcularMtoPorTipoCambio(comprobante.getMto_porc_participa(), mtoTipoCambio));
				comprobante.setMto_val_fob_dolar(recalcularMtoPorTipoCambio(comprobante.getMto_val_fob_dolar(), mtoTipoCambio));
				comprobante.setMto_tipo_cambio(mtoTipoCambio);
				comprobante.setNum_inconsistencia(comprobante.getNum_inconsistencia() - 1);
				comprobante.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
				comprobante.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				this.propComprobanteDAO.actualizarIncluido(comprobante, null);
				this.inconsistenciaDao.eliminaPorCodInconsis(null, numRuc, Integer.valueOf(Integer.parseInt(periodo)), comprobante.getCod_car(), "117", "1");
				
				// Here the summary is refreshed per call, so saving many vouchers one at a time
				// regenerates it each time.
				this.resumenComprobanteService.generarAgregarResumenComprobante("1");
				this.parametroDAO.actualizarParametroCambioBD("1", "RVIE");
			}
		}

}
