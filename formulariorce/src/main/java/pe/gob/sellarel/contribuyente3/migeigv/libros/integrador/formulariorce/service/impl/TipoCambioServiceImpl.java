/*
 * Applies exchange rates to purchase-register vouchers and moves rate lists in and out of
 * pipe-delimited text files. Single-voucher saves load one record, keep its stored rate, write the
 * new rate and audit fields, and for load type 1 rescale each amount through a recalculation
 * helper. Those saves then store the record and refresh the summary through ResumenService. Bulk
 * saves take a ticket first, then do the same work per currency and issue date on a background
 * thread, ending with one bulk edit, a summary refresh and a process-record update under that
 * ticket. Import parses each line, validates it with DataEstructuraTipoCambio and fills empty
 * rates in a caller-supplied list, which the export methods and the error report turn back into
 * files.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTipoCambioResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TipoCambioIndividualPropuestaMN;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TipoCambioMasivoPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ResumenService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.TipoCambioService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ImportarTipoCambio;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErroresTC;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.DataEstructuraTipoCambio;

/**
 * Collaborators are created once per instance, and the threads started by the bulk saves capture
 * this instance, so they use the same DAO and ResumenService objects as the calling thread.
 */
public class TipoCambioServiceImpl implements TipoCambioService {

	private static final Logger LOGGER = Logger.getLogger(TipoCambioServiceImpl.class);

	private ResumenService resumenService = new ResumenServiceImpl();

	/**
	 * Every read, single edit and bulk edit in this class goes through this one DAO, including the
	 * work done on background threads.
	 */
	private IPropuestaRCEDAO propRceDAO = PersistenciaFactory.crearPropuestaRCEDAO();

	private static String campoTCMasivoMN = "p.PER_PERI_TRIBUTA, strftime('%d/%m/%Y',p.FEC_EMISION) as FEC_EMISION, p.COD_MONEDA";

	private static String campoTCMasivoNotaMN = "d.PER_PERI_TRIBUTA, strftime('%d/%m/%Y',d.FEC_EMISION_MOD) as FEC_EMISION_MOD, p.COD_MONEDA";

	private static String campoTCMasivoME = "p.PER_PERI_TRIBUTA, strftime('%d/%m/%Y',p.FEC_EMISION) as FEC_EMISION, p.COD_MONEDA, p.MTO_CAMBIO_MONEDA_EXTRANJERA, p.MTO_CAMBIO_MONEDA_DOLARES";

	private static String campoTCMasivoNotaME = "d.PER_PERI_TRIBUTA, strftime('%d/%m/%Y',d.FEC_EMISION_MOD) as FEC_EMISION_MOD, p.COD_MONEDA, p.MTO_CAMBIO_MONEDA_EXTRANJERA, p.MTO_CAMBIO_MONEDA_DOLARES";

	private GeneralService generalService = new GeneralServiceImpl();

	private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();

	@Override
	public TipoCambioIndividualPropuestaMN tipoCambioIndividual(String numRuc, String periodo,
			String codCar, String codMoneda) throws Exception {
		return null;
	}

	/**
	 * Rescales an amount from a stored rate to a new one: the amount is divided by the stored rate
	 * and then multiplied by the new rate, with each step rounded HALF_UP to
	 * Constantes.DOS_DECIMALES. At a scale of 2, an amount of 100 with stored rate 3.50 and new
	 * rate 3.70 becomes 100 / 3.50 = 28.57, then 28.57 * 3.70 = 105.709, rounded to 105.71.
	 */
	private BigDecimal recalcularMtoPorTipoCambio(BigDecimal mto, BigDecimal tipoCambio, BigDecimal tipoCambioBD) {
		BigDecimal mtoCalculado = BigDecimal.ZERO;

		// With no usable stored rate the amount is multiplied straight by the new rate, so 100 at
		// 3.70 becomes 370.00. This check also keeps the division below from hitting a zero
		// divisor. In this branch tipoCambio must be non-null whenever mto is non-null.
		if (tipoCambioBD == null || tipoCambioBD.compareTo(BigDecimal.ZERO) == 0) {
			if (mto != null) {
				mtoCalculado = mto.multiply(tipoCambio).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
			}
		} else if (mto != null) {
			// The intermediate quotient is rounded before the new rate is applied, so results can
			// differ by a cent from an unrounded calculation. A null new rate leaves the amount
			// divided by the stored rate only.
			mtoCalculado = mto.divide(tipoCambioBD, Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);

			if (tipoCambio != null) {
				mtoCalculado = mtoCalculado.multiply(tipoCambio).setScale(Constantes.DOS_DECIMALES,
						RoundingMode.HALF_UP);
			}
		}
		// A null amount comes back as BigDecimal.ZERO, not null, so empty amount columns are saved
		// as zero after any recalculation.
		return mtoCalculado;
	}

	/**
	 * Rescales a foreign-currency amount through the dollar rate. The amount is first brought back
	 * with the stored rates (times the stored dollar rate, divided by the stored foreign rate),
	 * then the new foreign rate is applied, and the result is divided by the new dollar rate. Each
	 * step is rounded HALF_UP. At a scale of 2: 1000 with stored dollar 3.80, stored foreign 4.00,
	 * new foreign 4.10 and new dollar 3.75 gives 3800.00, then 950.00, then 3895.00, then 1038.67.
	 */
	private BigDecimal recalcularMtoPorTipoCambioIndividualME(BigDecimal mto, BigDecimal tipoCambioExtranj,
			BigDecimal tipoCambioDolar, BigDecimal tipoCambioBDExtranj, BigDecimal tipoCambioBDDolar) {
		BigDecimal mtoCalculado = BigDecimal.ZERO;

		// If either stored rate is missing or zero, the stored values are ignored. The amount is
		// converted fresh: 1000 * 4.10 / 3.75 = 1093.33, or 1000 / 3.75 = 266.67 when no foreign
		// rate is given.
		if (tipoCambioBDExtranj == null || tipoCambioBDExtranj.compareTo(BigDecimal.ZERO) == 0 || tipoCambioBDDolar == null || tipoCambioBDDolar.compareTo(BigDecimal.ZERO) == 0) {
			if (mto != null) {
				if (tipoCambioExtranj != null) {
					mtoCalculado = mto.multiply(tipoCambioExtranj).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
					// tipoCambioDolar is the divisor on every path that has an amount, so it must
					// be non-null and non-zero; otherwise BigDecimal throws.
					mtoCalculado = mtoCalculado.divide(tipoCambioDolar, Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
				} else {
					mtoCalculado = mto.divide(tipoCambioDolar, Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
				}
			}
		} else if (mto != null) {
			// Multiplying by the stored dollar rate before dividing by the stored foreign rate
			// keeps the order used when the amount was first derived. Reversing the order changes
			// the intermediate rounding.
			mtoCalculado = mto.multiply(tipoCambioBDDolar).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
			if ( tipoCambioBDExtranj != null){
				mtoCalculado = mtoCalculado.divide(tipoCambioBDExtranj, Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
			}
			if( tipoCambioExtranj != null ){
				mtoCalculado = mtoCalculado.multiply(tipoCambioExtranj).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
			}
			mtoCalculado = mtoCalculado.divide(tipoCambioDolar, Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		}
		return mtoCalculado;
	}

	@Override
	public boolean guardarPropuestaIndividualMN(String numRuc, String periodo,
			TipoCambioIndividualPropuestaMN tipoCambioIndividualPropuestaMN, String indc)
			throws Exception {
		// The voucher is looked up by codCar and indc. When none matches, nothing is saved and the
		// method still returns true.
		PropCompAct comprobante = propRceDAO.propCompActPorCodCAR(numRuc, periodo,
				tipoCambioIndividualPropuestaMN.getCodCar(), indc);
		if (comprobante != null) {
			// A null or non-numeric load type throws NumberFormatException before anything is
			// changed.
			int codTipoCarga = Integer.parseInt(comprobante.getCod_tipo_carga());

			BigDecimal mtoTipoCambio = tipoCambioIndividualPropuestaMN.getMtoCambioMonedaExtranjera();

			// The stored rate must be read before the setter below overwrites it. Otherwise the
			// recalculation would divide by the new rate and leave the amounts unchanged.
			BigDecimal mtoTipoCambioBD = comprobante.getMto_tipo_cambio();

			comprobante.setMto_tipo_cambio(mtoTipoCambio);
	        // Individual saves set the indicator to "3", and the bulk saves set it to "2". The
	        // modifying user and a timestamp are stamped together with it.
	        comprobante.setInd_carga_tipo_cambio("3");
	        comprobante.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
	        comprobante.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

			// Only load type 1 has its amounts recalculated and the summary refreshed. Other types
			// keep their amounts and store only the new rate and the audit fields.
			if (codTipoCarga == 1) {
				comprobante.setMto_bi_gravada_dg(recalcularMtoPorTipoCambio(comprobante.getMto_bi_gravada_dg(),
						mtoTipoCambio, mtoTipoCambioBD));
				comprobante.setMto_igv_dg(recalcularMtoPorTipoCambio(comprobante.getMto_igv_dg(), mtoTipoCambio,
						mtoTipoCambioBD));
				comprobante.setMto_bi_gravada_dgng(recalcularMtoPorTipoCambio(comprobante.getMto_bi_gravada_dgng(),
						mtoTipoCambio, mtoTipoCambioBD));
				comprobante.setMto_igv_dgng(recalcularMtoPorTipoCambio(comprobante.getMto_igv_dgng(), mtoTipoCambio,
						mtoTipoCambioBD));
				comprobante.setMto_bi_gravada_dng(recalcularMtoPorTipoCambio(comprobante.getMto_bi_gravada_dng(),
						mtoTipoCambio, mtoTipoCambioBD));
				comprobante.setMto_igv_dng(
						recalcularMtoPorTipoCambio(comprobante.getMto_igv_dng(), mtoTipoCambio, mtoTipoCambioBD));
				comprobante.setMto_valor_adq_ng(recalcularMtoPorTipoCambio(comprobante.getMto_valor_adq_ng(),
						mtoTipoCambio, mtoTipoCambioBD));
				comprobante.setMto_isc(
						recalcularMtoPorTipoCambio(comprobante.getMto_isc(), mtoTipoCambio, mtoTipoCambioBD));
				comprobante.setMto_icbp(
						recalcularMtoPorTipoCambio(comprobante.getMto_icbp(), mtoTipoCambio, mtoTipoCambioBD));
				comprobante.setMto_otros_trib(
						recalcularMtoPorTipoCambio(comprobante.getMto_otros_trib(), mtoTipoCambio, mtoTipoCambioBD));
				comprobante.setMto_total_cp(
						recalcularMtoPorTipoCambio(comprobante.getMto_total_cp(), mtoTipoCambio, mtoTipoCambioBD));
				comprobante.setMto_imb(
						recalcularMtoPorTipoCambio(comprobante.getMto_imb(), mtoTipoCambio, mtoTipoCambioBD));

				// The record is stored under ConstantesFormulario.PERIODO, not under the periodo
				// argument, which is used only for the lookup and the summary.
				propRceDAO.editar(comprobante, ConstantesFormulario.PERIODO);

				// The summary is rebuilt after the edit so that it reads the recalculated amounts.
				resumenService.generarAgregarResumenComprobante("1");
				resumenService.registrarInconsistenciaResumen(numRuc, periodo, "1");

			} else {
				propRceDAO.editar(comprobante, ConstantesFormulario.PERIODO);
			}
		}

		// The result is true whether or not a voucher was found or edited. Failures surface only
		// as exceptions.
		return true;
	}

	@Override
	public boolean guardarPropuestaIndividualME(String numRuc, String periodo,
			TipoCambioIndividualPropuestaMN tipoCambioIndividualPropuestaMN, String indc)
			throws Exception {
		// This is the foreign-currency version of the individual save. It uses the same lookup,
		// the same null handling and the same load-type split.
		PropCompAct comprobante = propRceDAO.propCompActPorCodCAR(numRuc, periodo,
				tipoCambioIndividualPropuestaMN.getCodCar(), indc);
		if (comprobante != null) {
			int codTipoCarga = Integer.parseInt(comprobante.getCod_tipo_carga());

			BigDecimal mtoTipoCambioExtranj = tipoCambioIndividualPropuestaMN.getMtoCambioMonedaExtranjera();

			BigDecimal mtoTipoCambioDolares = tipoCambioIndividualPropuestaMN.getMtoCambioMonedaDolares();

			// Both stored rates are captured before the setters below replace them, because the
			// recalculation needs the old pair.
			BigDecimal mtoTipoCambioBDExtranj = comprobante.getMto_cambio_moneda_extranjera();

			BigDecimal mtoTipoCambioBDDolares = comprobante.getMto_cambio_moneda_dolares();

			comprobante.setMto_cambio_moneda_extranjera(mtoTipoCambioExtranj);
			comprobante.setMto_cambio_moneda_dolares(mtoTipoCambioDolares);

			// The general rate field takes the dollar rate, so a later MN-style recalculation that
			// reads getMto_tipo_cambio starts from the dollar rate.
			comprobante.setMto_tipo_cambio(mtoTipoCambioDolares);
	        comprobante.setInd_carga_tipo_cambio("3");
	        comprobante.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
	        comprobante.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

			// Each amount goes through the five-rate helper, which needs a non-null, non-zero new
			// dollar rate for every non-null amount.
			if (codTipoCarga == 1) {
				comprobante.setMto_bi_gravada_dg(recalcularMtoPorTipoCambioIndividualME(
						comprobante.getMto_bi_gravada_dg(), mtoTipoCambioExtranj, mtoTipoCambioDolares, mtoTipoCambioBDExtranj, mtoTipoCambioBDDolares));
				comprobante.setMto_igv_dg(recalcularMtoPorTipoCambioIndividualME(comprobante.getMto_igv_dg(),
						mtoTipoCambioExtranj,  mtoTipoCambioDolares, mtoTipoCambioBDExtranj, mtoTipoCambioBDDolares));
				comprobante.setMto_bi_gravada_dgng(recalcularMtoPorTipoCambioIndividualME(
						comprobante.getMto_bi_gravada_dgng(), mtoTipoCambioExtranj, mtoTipoCambioDolares, mtoTipoCambioBDExtranj, mtoTipoCambioBDDolares));
				comprobante.setMto_igv_dgng(recalcularMtoPorTipoCambioIndividualME(comprobante.getMto_igv_dgng(),
						mtoTipoCambioExtranj, mtoTipoCambioDolares, mtoTipoCambioBDExtranj, mtoTipoCambioBDDolares));
				comprobante.setMto_bi_gravada_dng(recalcularMtoPorTipoCambioIndividualME(
						comprobante.getMto_bi_gravada_dng(), mtoTipoCambioExtranj, mtoTipoCambioDolares, mtoTipoCambioBDExtranj, mtoTipoCambioBDDolares));
				comprobante.setMto_igv_dng(
						recalcularMtoPorTipoCambioIndividualME(comprobante.getMto_igv_dng(), mtoTipoCambioExtranj,  mtoTipoCambioDolares, mtoTipoCambioBDExtranj, mtoTipoCambioBDDolares));
				comprobante.setMto_valor_adq_ng(recalcularMtoPorTipoCambioIndividualME(comprobante.getMto_valor_adq_ng(),
						mtoTipoCambioExtranj,  mtoTipoCambioDolares, mtoTipoCambioBDExtranj, mtoTipoCambioBDDolares));
				comprobante.setMto_isc(
						recalcularMtoPorTipoCambioIndividualME(comprobante.getMto_isc(), mtoTipoCambioExtranj, mtoTipoCambioDolares, mtoTipoCambioBDExtranj, mtoTipoCambioBDDolares));
				comprobante.setMto_icbp(
						recalcularMtoPorTipoCambioIndividualME(comprobante.getMto_icbp(), mtoTipoCambioExtranj,  mtoTipoCambioDolares, mtoTipoCambioBDExtranj, mtoTipoCambioBDDolares));
				comprobante.setMto_otros_trib(
						recalcularMtoPorTipoCambioIndividualME(comprobante.getMto_otros_trib(), mtoTipoCambioExtranj,  mtoTipoCambioDolares, mtoTipoCambioBDExtranj, mtoTipoCambioBDDolares));
				comprobante.setMto_total_cp(
						recalcularMtoPorTipoCambioIndividualME(comprobante.getMto_total_cp(), mtoTipoCambioExtranj,  mtoTipoCambioDolares, mtoTipoCambioBDExtranj, mtoTipoCambioBDDolares));
				comprobante.setMto_imb(
						recalcularMtoPorTipoCambioIndividualME(comprobante.getMto_imb(), mtoTipoCambioExtranj, mtoTipoCambioDolares, mtoTipoCambioBDExtranj, mtoTipoCambioBDDolares));

				propRceDAO.editar(comprobante, ConstantesFormulario.PERIODO);

				resumenService.generarAgregarResumenComprobante("1");
				resumenService.registrarInconsistenciaResumen(numRuc, periodo, "1");
			} else {
				propRceDAO.editar(comprobante, ConstantesFormulario.PERIODO);
			}

		}

		return true;
	}

	@Override
	public List<ListaTipoCambioResponse.ListTipoCambioMasivos> tipoCambioMasivoMN(String numRuc, String periodo,
			String codMoneda) throws Exception {

		// Builds new row objects that carry only currency, issue date and foreign rate. The export
		// and import code can then change these rows without touching the DAO results.
		List<ListaTipoCambioResponse.ListTipoCambioMasivos> lista = new ArrayList<ListaTipoCambioResponse.ListTipoCambioMasivos>();

		List<ListaTipoCambioResponse.ListTipoCambioMasivos> listaRegistros = propRceDAO.listaTipoCambioMasivoMN(numRuc,
				periodo, codMoneda);

		for (ListaTipoCambioResponse.ListTipoCambioMasivos item : listaRegistros) {
			String codMonedaOb = item.getCodMoneda();
			String fecEmisionOb = item.getFecEmision();
			BigDecimal mtoTipoCambio = item.getMtoCambioMonedaExtranjera();

			lista.add(ListaTipoCambioResponse.ListTipoCambioMasivos.builder()
					.codMoneda(codMonedaOb).fecEmision(fecEmisionOb).mtoCambioMonedaExtranjera(mtoTipoCambio).build());
		}
		return lista;
	}

	@Override
    public List<ListaTipoCambioResponse.ListTipoCambioMasivos> tipoCambioMasivoME(String numRuc, String periodo,
			String codMoneda) throws Exception {

		// Same as the MN listing, but it also copies the dollar rate for each currency and issue
		// date.
		List<ListaTipoCambioResponse.ListTipoCambioMasivos> lista = new ArrayList<ListaTipoCambioResponse.ListTipoCambioMasivos>();

		List<ListaTipoCambioResponse.ListTipoCambioMasivos> listaRegistros = propRceDAO.listaTipoCambioMasivoME(numRuc,
				periodo, codMoneda);

		for (ListaTipoCambioResponse.ListTipoCambioMasivos item : listaRegistros) {
			String codMonedaOb = item.getCodMoneda();
			String fecEmisionOb = item.getFecEmision();
			BigDecimal mtoTipoCambioExtranj = item.getMtoCambioMonedaExtranjera();
			BigDecimal mtoTipoCambioDolares = item.getMtoCambioMonedaDolares();

			lista.add(ListaTipoCambioResponse.ListTipoCambioMasivos.builder()
					.codMoneda(codMonedaOb).fecEmision(fecEmisionOb).mtoCambioMonedaExtranjera(mtoTipoCambioExtranj).
							mtoCambioMonedaDolares(mtoTipoCambioDolares).build());

		}
		return lista;

	}

	@Override
	public void exportarTipoCambioMasivoMN(List<ListaTipoCambioResponse.ListTipoCambioMasivos> listaRegistros) throws Exception {

		// Works on the caller's rows in place: it stamps the period, normalises the date, clears
		// zero rates, then writes the text file.
		try {

			String perTributario = ConstantesFormulario.PERIODO;
			// Every row receives ConstantesFormulario.PERIODO, whatever period the rows were read
			// for.
			listaRegistros.forEach(e -> e.setPerTributario(perTributario));
			listaRegistros.forEach(e -> {
				try {
					// Input and output formats are both dd/MM/yyyy, so the date is parsed and
					// re-formatted in the same shape. If parsing fails, the stack trace is printed
					// and the row keeps its original date.
					e.setFecEmision(Utilitario.convertFechaBD(e.getFecEmision(),
							"dd/MM/yyyy", "dd/MM/yyyy"));
				} catch (ParseException ex) {
					ex.printStackTrace();
				}
			});

			// Zero rates are set to null before export, so the file does not carry a zero for a
			// missing rate.
			listaRegistros.stream().filter(p -> p.getMtoCambioMonedaExtranjera() != null && p.getMtoCambioMonedaExtranjera().compareTo(BigDecimal.ZERO) == 0)
					.forEach(e -> e.setMtoCambioMonedaExtranjera(null));

			Archivo archivo = new Archivo();
			archivo.setSeparador("|");
			archivo.setNombreArchivo(Utilitario.nombreArchivoTCMasivo());
			archivo.setTipoArchivo("Txt");
			archivo.setListaCampos(ConstantesFormulario.CAMPOS_TC_MASIVO_MN);

			// Copies the rows into a raw ArrayList, which is the element list type that Archivo is
			// given here.
			archivo.setListaElementos(new ArrayList(listaRegistros));

			ExportarUtil.exportarTipoCambioTxt(archivo);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void exportarTipoCambioMasivoME(List<ListaTipoCambioResponse.ListTipoCambioMasivos> listaRegistros) throws Exception {

		try {
			String perTributario = ConstantesFormulario.PERIODO;
			listaRegistros.forEach(e -> e.setPerTributario(perTributario));

			listaRegistros.forEach(e -> {
				try {
					// Dates from the ME listing are converted from yyyy-MM-dd to dd/MM/yyyy. A row
					// whose date does not parse keeps its date unchanged.
					e.setFecEmision(Utilitario.convertFechaBD(e.getFecEmision(),
							"yyyy-MM-dd", "dd/MM/yyyy"));
				} catch (ParseException ex) {
					ex.printStackTrace();
				}
			});

			listaRegistros.stream().filter(p -> p.getMtoCambioMonedaExtranjera() != null && p.getMtoCambioMonedaExtranjera().compareTo(BigDecimal.ZERO) == 0)
					.forEach(e -> e.setMtoCambioMonedaExtranjera(null));
			// Dollar rates of zero are cleared the same way as the foreign rates above.
			listaRegistros.stream().filter(p -> p.getMtoCambioMonedaDolares() != null && p.getMtoCambioMonedaDolares().compareTo(BigDecimal.ZERO) == 0)
					.forEach(e -> e.setMtoCambioMonedaDolares(null));

			Archivo archivo = new Archivo();
			// The separator is passed in its regex-escaped form, unlike the plain "|" used by the
			// MN export.
			archivo.setSeparador("\\|");
			archivo.setNombreArchivo(Utilitario.nombreArchivoTCMasivo());
			archivo.setTipoArchivo("Txt");
			archivo.setListaCampos(ConstantesFormulario.CAMPOS_TC_MASIVO_ME);

			archivo.setListaElementos(new ArrayList(listaRegistros));

			ExportarUtil.exportarTipoCambioTxt(archivo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String guardarTipoCambioMasivoMN(String numRuc, String periodo,
			TipoCambioMasivoPropuesta tipoCambioMasivoPropuesta) throws Exception {
		try {
			// The ticket is obtained on the calling thread. A failure here reaches the outer catch
			// and is rethrown before any background work starts.
			String numTicket = generalService.obtenerActualCorrelativo(null, "01", 40, "01", periodo);

			// The caller gets the ticket at once while the updates run on a new thread. Their
			// outcome is visible only through the process record written at the end.
			new Thread(() -> {
				try {
					List<PropCompAct> listatipoCambioMasivoMN = new ArrayList<PropCompAct>();
		            for(TipoCambioMasivoPropuesta.ListTipoCambioMasivos item: tipoCambioMasivoPropuesta.getListTipoCambioMasivos()){
		            	// Entries without a foreign rate are skipped, so their vouchers stay
		            	// untouched.
		            	if(item.getMtoCambioMonedaExtranjera() != null) {
		            		// Each entry fetches its own vouchers for its currency and issue date.
		            		// The same voucher can be edited twice if two entries share that pair.
		            		List<PropCompAct> cps = propRceDAO.listaTipoCambioMasivoVacioMN(numRuc, periodo, item.getCodMoneda(), item.getFecEmision());

		            		BigDecimal mtoTipoCambio = item.getMtoCambioMonedaExtranjera();

		            		for(PropCompAct comprobante: cps) {
								// fails fast when the load type is not numeric
								Integer.parseInt(comprobante.getCod_tipo_carga());
								// The stored rate is captured before overwriting, as in the
								// individual save, so the recalculation divides by the old rate.
								BigDecimal mtoTipoCambioBD = comprobante.getMto_tipo_cambio();

								comprobante.setMto_tipo_cambio(mtoTipoCambio);
		                        // In this flow the general rate and the foreign rate receive the
		                        // same value.
		                        comprobante.setMto_cambio_moneda_extranjera(mtoTipoCambio);
		                        comprobante.setInd_carga_tipo_cambio("2");
		                        comprobante.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
		                        comprobante.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

								// Unlike the individual save, every fetched voucher is
								// recalculated whatever its load type. The type is only parsed.
								comprobante.setMto_bi_gravada_dg(recalcularMtoPorTipoCambio(comprobante.getMto_bi_gravada_dg(), mtoTipoCambio, mtoTipoCambioBD));
		                        comprobante.setMto_igv_dg(recalcularMtoPorTipoCambio(comprobante.getMto_igv_dg(), mtoTipoCambio, mtoTipoCambioBD));
		                        comprobante.setMto_bi_gravada_dgng(recalcularMtoPorTipoCambio(comprobante.getMto_bi_gravada_dgng(), mtoTipoCambio, mtoTipoCambioBD));
		                        comprobante.setMto_igv_dgng(recalcularMtoPorTipoCambio(comprobante.getMto_igv_dgng(), mtoTipoCambio, mtoTipoCambioBD));
		                        comprobante.setMto_bi_gravada_dng(recalcularMtoPorTipoCambio(comprobante.getMto_bi_gravada_dng(), mtoTipoCambio, mtoTipoCambioBD));
		                        comprobante.setMto_igv_dng(recalcularMtoPorTipoCambio(comprobante.getMto_igv_dng(), mtoTipoCambio, mtoTipoCambioBD));
		                        comprobante.setMto_valor_adq_ng(recalcularMtoPorTipoCambio(comprobante.getMto_valor_adq_ng(), mtoTipoCambio, mtoTipoCambioBD));
		                        comprobante.setMto_isc(recalcularMtoPorTipoCambio(comprobante.getMto_isc(), mtoTipoCambio, mtoTipoCambioBD));
		                        comprobante.setMto_icbp(recalcularMtoPorTipoCambio(comprobante.getMto_icbp(), mtoTipoCambio, mtoTipoCambioBD));
		                        comprobante.setMto_otros_trib(recalcularMtoPorTipoCambio(comprobante.getMto_otros_trib(), mtoTipoCambio, mtoTipoCambioBD));
		                        comprobante.setMto_total_cp(recalcularMtoPorTipoCambio(comprobante.getMto_total_cp(), mtoTipoCambio, mtoTipoCambioBD));
		                        comprobante.setMto_imb(recalcularMtoPorTipoCambio(comprobante.getMto_imb(), mtoTipoCambio, mtoTipoCambioBD));
		                        listatipoCambioMasivoMN.add(comprobante);
		            		}
		            	}
		            }
		            // All edited vouchers are written in one bulk call after the loop. The call
		            // still runs when the list is empty.
		            propRceDAO.editarMasivo(listatipoCambioMasivoMN, ConstantesFormulario.PERIODO);
		            resumenService.generarAgregarResumenComprobante("1");
                    resumenService.registrarInconsistenciaResumen(numRuc, periodo, "1");

					// The process record tied to the ticket is updated last. If any earlier step
					// throws, the record is not updated.
					ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();
		            procesoMasi.setCod_libro("080400");
		            procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
		            procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
		            procesoMasi.setNum_ticket(numTicket);
		            procesoMasi.setNom_arch_impor("");
		            procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
		            // Status "06" is written together with the import timestamp and the modifying
		            // user.
		            procesoMasi.setCod_esta_proceso("06");
		            procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
		            procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));

					procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);

				} catch (Exception e) {
					// Errors on the background thread are only logged and printed, and the caller
					// has already received the ticket.
					LOGGER.error(e.getMessage());
					e.printStackTrace();
				}
			}).start();

			return numTicket;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
            // Failures before the thread starts are logged and then rethrown to the caller.
            throw e;
		}
	}

	@Override
	public String guardarTipoCambioMasivoME(String numRuc, String periodo, TipoCambioMasivoPropuesta TipoCambioMasivoPropuesta) throws Exception {
		try {
			// The correlative is requested with 1 where the MN save passes 40. Every other
			// argument is the same.
			String numTicket = generalService.obtenerActualCorrelativo(null, "01", 1, "01", periodo);
			new Thread(() -> {
				try {
					List<PropCompAct> listatipoCambioMasivoME = new ArrayList<PropCompAct>();
					for (TipoCambioMasivoPropuesta.ListTipoCambioMasivos item : TipoCambioMasivoPropuesta.getListTipoCambioMasivos()) {
						// Entries are selected by dollar rate. Their foreign rate may be null, for
						// example on PEN rows.
						if (item.getMtoCambioMonedaDolares() != null) {
							List<PropCompAct> cps = propRceDAO.listaTipoCambioMasivoVacioME(numRuc, periodo, item.codMoneda, item.getFecEmision());

							BigDecimal mtoTipoCambioExtranj = item.getMtoCambioMonedaExtranjera();
							BigDecimal mtoTipoCambioDolares = item.getMtoCambioMonedaDolares();

							for (PropCompAct comprobante : cps) {
								// fails fast when the load type is not numeric
								Integer.parseInt(comprobante.getCod_tipo_carga());
								comprobante.setMto_cambio_moneda_extranjera(mtoTipoCambioExtranj);
								comprobante.setMto_cambio_moneda_dolares(mtoTipoCambioDolares);
								// The general rate takes the dollar rate, matching the individual
								// ME save.
								comprobante.setMto_tipo_cambio(mtoTipoCambioDolares);
		                        comprobante.setInd_carga_tipo_cambio("2");
		                        comprobante.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
		                        comprobante.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

								// The two new rates are passed as the new and stored rates of the
								// two-rate helper. With a non-zero dollar rate the amount is
								// divided by the dollar rate and multiplied by the foreign rate.
								// At a scale of 2: 1000 / 3.75 = 266.67, then 266.67 * 4.10 =
								// 1093.35. With a null foreign rate the result stays 266.67.
								comprobante.setMto_bi_gravada_dg(recalcularMtoPorTipoCambio(comprobante.getMto_bi_gravada_dg(), mtoTipoCambioExtranj, mtoTipoCambioDolares));
		                        comprobante.setMto_igv_dg(recalcularMtoPorTipoCambio(comprobante.getMto_igv_dg(), mtoTipoCambioExtranj, mtoTipoCambioDolares));
		                        comprobante.setMto_bi_gravada_dgng(recalcularMtoPorTipoCambio(comprobante.getMto_bi_gravada_dgng(), mtoTipoCambioExtranj, mtoTipoCambioDolares));
		                        comprobante.setMto_igv_dgng(recalcularMtoPorTipoCambio(comprobante.getMto_igv_dgng(), mtoTipoCambioExtranj, mtoTipoCambioDolares));
		                        comprobante.setMto_bi_gravada_dng(recalcularMtoPorTipoCambio(comprobante.getMto_bi_gravada_dng(), mtoTipoCambioExtranj, mtoTipoCambioDolares));
		                        comprobante.setMto_igv_dng(recalcularMtoPorTipoCambio(comprobante.getMto_igv_dng(), mtoTipoCambioExtranj, mtoTipoCambioDolares));
		                        comprobante.setMto_valor_adq_ng(recalcularMtoPorTipoCambio(comprobante.getMto_valor_adq_ng(), mtoTipoCambioExtranj, mtoTipoCambioDolares));
		                        comprobante.setMto_isc(recalcularMtoPorTipoCambio(comprobante.getMto_isc(), mtoTipoCambioExtranj, mtoTipoCambioDolares));
		                        comprobante.setMto_icbp(recalcularMtoPorTipoCambio(comprobante.getMto_icbp(), mtoTipoCambioExtranj, mtoTipoCambioDolares));
		                        comprobante.setMto_otros_trib(recalcularMtoPorTipoCambio(comprobante.getMto_otros_trib(), mtoTipoCambioExtranj, mtoTipoCambioDolares));
		                        comprobante.setMto_total_cp(recalcularMtoPorTipoCambio(comprobante.getMto_total_cp(), mtoTipoCambioExtranj, mtoTipoCambioDolares));
		                        comprobante.setMto_imb(recalcularMtoPorTipoCambio(comprobante.getMto_imb(), mtoTipoCambioExtranj, mtoTipoCambioDolares));
		                        listatipoCambioMasivoME.add(comprobante);
							}
						}
					}
					propRceDAO.editarMasivo(listatipoCambioMasivoME, ConstantesFormulario.PERIODO);
					resumenService.generarAgregarResumenComprobante("1");
                    resumenService.registrarInconsistenciaResumen(numRuc, periodo, "1");

					ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();
		            procesoMasi.setCod_libro("080400");
		            procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
		            procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
		            procesoMasi.setNum_ticket(numTicket);
                    procesoMasi.setNom_arch_impor("");
		            procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
		            procesoMasi.setCod_esta_proceso("06");
		            procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
		            procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));

		            procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);

				} catch (Exception e) {
					LOGGER.error(e.getMessage());
					e.printStackTrace();
				}
			}).start();

			return numTicket;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
            throw e;
		}

	}

	@Override
	public ImportarTipoCambio importarTipoCambio(File archivo, List<ListaTipoCambioResponse.ListTipoCambioMasivos> lista) throws Exception {
		try {
			// Line numbers start at 1 and go to the validators. They are advanced after
			// validation, so each error carries the number of its own line.
			int numFila = 1;
			int filaCargada = 0;
			int filaError = 0;

			ValidacionErroresTC listErrores = new ValidacionErroresTC();
			List<ValidacionErroresTC.DetalleValidacionesTC> listDetalleErrores = new ArrayList<>();
			// The list attached here collects the errors of every line. The per-line list created
			// in the loop is copied into it when a line fails.
			listErrores.setListaDetalleTC(listDetalleErrores);

			FileInputStream inputStream = new FileInputStream(archivo);
			Scanner sc = new Scanner(inputStream, "UTF-8");
			while (sc.hasNextLine()) {
				// A fresh list per line makes isEmpty below reflect only the current line's
				// errors.
				listDetalleErrores = new ArrayList<>();
				String lineParam = sc.nextLine();
				// split takes a regex, so the pipe is quoted. The limit of -1 keeps trailing empty
				// fields, so "a|b||" yields four fields and the column-count check sees the empty
				// ones.
				String fila[] = lineParam.split(Pattern.quote("|"), -1);
				// The validation layout follows ConstantesFormulario.CONTABILIDAD, the same
				// setting the branch below checks.
				validaFilaMN(fila, numFila, listDetalleErrores, ConstantesFormulario.CONTABILIDAD);
				numFila += 1;
				if (listDetalleErrores.isEmpty()) {
					if ("PEN".equals(ConstantesFormulario.CONTABILIDAD)) {
						String fec_emision = fila[1];
						String cod_moneda = fila[2];
						String mto_moneda_extranjera = fila[3];
						BigDecimal mto_tipo_cambio_extranj = new BigDecimal(mto_moneda_extranjera);
						// Only rows with the same date string and currency whose rate is still
						// null are filled. A later line for the same pair changes nothing but is
						// still counted as loaded. Dates must match the list's text exactly.
						lista.stream().filter(p -> p.getFecEmision().equals(fec_emision) && p.getCodMoneda().equals(cod_moneda) && p.getMtoCambioMonedaExtranjera() == null).forEach(tipo ->  tipo.setMtoCambioMonedaExtranjera(mto_tipo_cambio_extranj));
						filaCargada += 1;
					} else {
						String fec_emision = fila[1];
						String cod_moneda = fila[2];
						String mto_moneda_extranjera = "";
						BigDecimal mto_tipo_cambio_extranj = null;
						// For non-PEN accounting, a PEN line leaves the foreign rate null and
						// reads only the dollar column.
						if (!cod_moneda.equals("PEN")) {
							mto_moneda_extranjera = fila[3];
							mto_tipo_cambio_extranj = new BigDecimal(mto_moneda_extranjera);
						}
						// An effectively final copy is needed because the lambda below cannot
						// capture the reassigned variable.
						BigDecimal mto_tipo_cambio_extranjFinal = mto_tipo_cambio_extranj;
						String mto_moneda_dolares = fila[4];
						BigDecimal mto_tipo_Cambio_dolares = new BigDecimal(mto_moneda_dolares);
						// Both rates must still be null for a row to be filled, so rows that
						// already carry either rate are left as they are.
						lista.stream().filter(p -> p.getFecEmision().equals(fec_emision) && p.getCodMoneda().equals(cod_moneda)
										&& p.getMtoCambioMonedaExtranjera() == null && p.getMtoCambioMonedaDolares() == null )
								.forEach(tipo -> {
									tipo.setMtoCambioMonedaExtranjera(mto_tipo_cambio_extranjFinal);
									tipo.setMtoCambioMonedaDolares(mto_tipo_Cambio_dolares);
								});
						filaCargada += 1;
					}
				} else {
					listErrores.getListaDetalleTC().addAll(listDetalleErrores);
					// Lines with errors leave the list unchanged and only increase the error
					// count.
					filaError += 1;
				}
			}

			listErrores.setCantFilaError(filaError);
			listErrores.setCantFilaCargada(filaCargada);

			// The same list object passed in is returned, now filled, together with the error
			// details and the counts.
			return new ImportarTipoCambio(lista, listErrores);

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	private void validaFilaMN(
			String[] fila, Integer numFila,
			List<ValidacionErroresTC.DetalleValidacionesTC> listErrores,
			String codContabilidad) throws Exception {
		int totalDatos = fila.length;
		// PEN accounting expects four columns and any other accounting expects five, the fifth
		// being the dollar rate. Extra columns pass this check and are ignored.
		int maxColumna = "PEN".equals(codContabilidad) ? 4 : 5;
		if (totalDatos >= maxColumna) {
			// The validation data is loaded again for every row that reaches this point.
			DataEstructuraTipoCambio.cargarJsonValidaciones();
			// Each validator gets the line number, its one-based column position and the fields it
			// cross-checks, and it appends any error to listErrores.
			DataEstructuraTipoCambio.validarPeriodo(numFila, 1, fila[0], fila[1], fila[2], listErrores);
			DataEstructuraTipoCambio.validarFechaEmision(numFila, 2, fila[1], fila[2], listErrores);
			DataEstructuraTipoCambio.validaMoneda(numFila, 3, fila[2], fila[1], listErrores);
			DataEstructuraTipoCambio.validaTipoCambioSoles(numFila, 4, fila[3], fila[1], fila[2], listErrores);
			if (maxColumna == 5) {
				DataEstructuraTipoCambio.validaTipoCambioDolar(numFila, 5, fila[4], fila[1], fila[2], listErrores);
			}
		} else {
			// Too few columns produce a single error for the row, reported against column 0 with
			// placeholder values, and no field validation runs.
			DataEstructuraTipoCambio.validaError453(numFila, 0, "0", "0", listErrores);
		}
	}


	@Override
	public boolean agregarTipoCambioMasivoMN(String numRuc, String periodo,
			List<TipoCambioMasivoPropuesta.ListTipoCambioMasivos> tipoCambioIndividualPropuestaMN) throws Exception {

		return false;
	}

	@Override
	public void exportarReporteInconsistenciasTC(ImportarTipoCambio lista) throws Exception {
		try {
			// The rows of the report are the error details gathered by importarTipoCambio.
			List<ValidacionErroresTC.DetalleValidacionesTC> registros = lista.getListaDetalle().getListaDetalleTC();
			Archivo archivo = new Archivo();
			archivo.setSeparador("|");
			archivo.setNombreArchivo(Utilitario.nombreDescargaReporteInconsitMasivo());
			archivo.setTipoArchivo("Txt");
			archivo.setCabecera(ConstantesFormulario.CABECERA_REPORTE_DESCARGA_MASIVO);
			archivo.setListaCampos(ConstantesFormulario.CAMPOS_REPORTE_DESCARGA_MASIVO);
			if (!registros.isEmpty()) {
				for (ValidacionErroresTC.DetalleValidacionesTC data : lista.getListaDetalle().getListaDetalleTC()) {
					data.setFila(data.getFila());
					data.setFecEmision(data.getFecEmision());
					data.setCodMoneda(data.getCodMoneda());
					data.setDescripcion(data.getDescripcion());
				}
			}
			// The error rows are copied into the element list and sent straight to the download
			// helper, with the report header and field layout from ConstantesFormulario.
			archivo.setListaElementos(new ArrayList(registros));
			ExportarUtil.descargarArchivoDirecto(archivo);
		} catch (Exception e) {
			e.printStackTrace();
            // Unlike the rate exports, this method prints the stack trace and then rethrows, so
            // the caller sees the failure.
            throw e;
		}

	}
}
