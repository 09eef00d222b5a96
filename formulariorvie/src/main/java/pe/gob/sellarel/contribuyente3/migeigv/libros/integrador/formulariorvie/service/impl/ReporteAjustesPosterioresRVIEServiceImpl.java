/*
 * Builds and exports the AjustePosteriorLibro report of the form for a RUC and tax period.
 * listarReporteAjustePosterior reads all AjPostComp rows for the period through one DAO call. For
 * each row it looks up a DocuModLib entry through a second DAO and maps both into records, then
 * pages the list in memory. exportarReporteAjustePosterior writes records the caller already holds
 * to a text or Excel file, then updates the ProcMasivo row of the ticket. The protected set*
 * methods map CabRegLbro rows into the same record types, and the private get* helpers wrap the
 * DAO calls; the DAOs are fields shared by every call on an instance.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.AjustePosteriorLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.AjustePosteriorLibroPerAnt;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IAjustePosteriorComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICabRegistroLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDocuModLibDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IProcesoMasivoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.AjPostComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CabRegLbro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModLib;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ReporteAjustesPosterioresRVIEService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;

public class ReporteAjustesPosterioresRVIEServiceImpl implements ReporteAjustesPosterioresRVIEService {
	private static final Logger LOGGER = Logger.getLogger(TabResumenCPServiceImpl.class);
	/**
	 * Each DAO is obtained from PersistenciaFactory when the service is constructed and is reused
	 * by every call on this instance.
	 */
	IAjustePosteriorComprobanteDAO iAjustePosteriorComprobanteDAO = PersistenciaFactory.crearAjustePosteriorCompro();
	IDocuModLibDAO docuModLib = PersistenciaFactory.crearDocuModLibDAO();
	private ICabRegistroLibroDAO cabRegistroLibroDAO = PersistenciaFactory.crearCabRegistroLibroDAO();
	private IProcesoMasivoDAO iProcesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoDAO();

	/**
	 * Returns one page of records plus a Paginacion holding the requested page and size and the
	 * total before slicing. The whole period is read in one query. Each row then triggers one
	 * further lookup for its modified document, so cost grows with the number of rows in the
	 * period, not with perPage.
	 */
	@Override
	public AjustePosteriorLibro listarReporteAjustePosterior(String numRuc, String perTributario, int page, int perPage)
			throws Exception {

		AjustePosteriorLibro ajustePosteriorLibro = new AjustePosteriorLibro();

		// perTributario must be a numeric string, since Integer.parseInt throws
		// NumberFormatException otherwise. The same parsed value is also passed to the document
		// lookup inside the loop.
		List<AjPostComp> listAjustComp = getListadoAjustePost(numRuc, Integer.parseInt(perTributario));
		System.out.println("DATA AjustePosteriorComprobante" + listAjustComp.size());
		AjustePosteriorLibro.registro registro = null;
		List<AjustePosteriorLibro.registro> listaRegistro = new ArrayList<>();

		for (AjPostComp ajustposte : listAjustComp) {

			// A fresh record is built per row; the variable is declared outside the loop only to
			// be reassigned.
			registro = new AjustePosteriorLibro.registro();
			registro.setNumAjustePosterior(ajustposte.getNum_ajus_post());
			registro.setIndTipoOperacion("Original");
			registro.setPerTributario(ajustposte.getPer_periodo_tribu().toString());
			registro.setNumCorrAC(ajustposte.getNum_corr_ac());
			registro.setFecEmision(ajustposte.getFec_emision());
			registro.setFecVencPag(ajustposte.getFec_vencpag());
			registro.setCodTipoCDP(ajustposte.getCod_tipo_cdp());
			registro.setNumSerieCDP(ajustposte.getNum_serie_cdp());
			registro.setNumCDP(ajustposte.getNum_cdp());
			registro.setNumCDPRangoFinal(ajustposte.getNum_cdp_rango_fin());
			registro.setCodTipoDocIdentidad(ajustposte.getCod_tipo_doc_iden());
			registro.setNumDocIdentidad(ajustposte.getNum_doc_iden());
			registro.setNomRazonSocialCliente(ajustposte.getNom_razon_soc_clie());
			// The name comes from the current user returned by Utilitario.obtenerUsuarioBean, not
			// from the row, so every record gets the same value.
			registro.setNomRazonSocial(Utilitario.obtenerUsuarioBean().getNombreCompleto());
			registro.setMtoBIGravada(ajustposte.getMto_bi_gravada());
			registro.setMtoIGV(ajustposte.getMto_igv());
			registro.setMtoIcbp(ajustposte.getMto_icbp());
			registro.setMtoOtrosTrib(ajustposte.getMto_otros_trib());
			registro.setMtoTotalCP(ajustposte.getMto_total_cp());
			registro.setCodMoneda(ajustposte.getCod_moneda());
			registro.setMtoTipoCambio(ajustposte.getMto_tipo_cambio());
			registro.setIndMedioPago(ajustposte.getInd_medio_pago());
			
			// Filters by RUC, period, the row's adjustment number and its cod_car. Only the first
			// returned entry is used, and a null or empty result leaves the record's documentoMod
			// unset.
			List<DocuModLib> listaDocuMod = getListadoDocuMod(numRuc,Integer.parseInt(perTributario), ajustposte.getNum_ajus_post(), ajustposte.getCod_car());
			if (listaDocuMod != null && !listaDocuMod.isEmpty()) {
				AjustePosteriorLibroPerAnt.DocumentoMod documentoMod = new AjustePosteriorLibroPerAnt.DocumentoMod();
				// The stored modified issue date is text and is parsed here with the yyyy-MM-dd
				// pattern before being set on the record.
				documentoMod.setFecEmisionMod
				(Utilitario.convertfechaStringDate(listaDocuMod.get(0).getFec_emision_mod(), "yyyy-MM-dd"));
				documentoMod.setCodTipoCDPMod(listaDocuMod.get(0).getCod_tipo_cdp_mod());
				documentoMod.setNumSerieCDPMod(listaDocuMod.get(0).getNum_serie_cdp_mod());
				documentoMod.setNumCDPMod(listaDocuMod.get(0).getNum_cdp_mod());
				registro.setDocumentoMod(documentoMod);
			}

			registro.setCodCar(ajustposte.getCod_car());
			registro.setIndTipoOperacion(ajustposte.getInd_tipo_operacion());
			registro.setDesCampoLibre1(ajustposte.getDes_campo_libre_1());

			// Only rows whose Ind_ajus_post_ple is "G" get the extra amounts, the two estado codes
			// and the fixed codes "0" and "2". Other rows keep just the fields set above.
			if (ajustposte.getInd_ajus_post_ple().equals("G")) {
				registro.setMtoValFactExpo(ajustposte.getMto_val_fact_expo());
				registro.setMtoDsctoBI(ajustposte.getMto_dscto_bi());
				registro.setMtoDsctoIGV(ajustposte.getMto_dscto_igv());
				registro.setMtoExonerado(ajustposte.getMto_exonerado());
				registro.setMtoInafecto(ajustposte.getMto_inafecto());
				registro.setMtoISC(ajustposte.getMto_isc());
				registro.setMtoBIIvap(ajustposte.getMto_bii_vap());
				registro.setMtoIvap(ajustposte.getMto_ivap());
				registro.setNumAjustePosterior(ajustposte.getNum_ajus_post());
				registro.setCodAjustePosterior("0");
				registro.setCodEstado(ajustposte.getCod_estado().toString());
				registro.setIndTipoAjustePosterior("2");
				registro.setCodEstadoComprobante(ajustposte.getCod_estado_comprobante());
			}

			listaRegistro.add(registro);
		}

		Paginacion paginacion = new Paginacion();
		paginacion.setPage(page);
		paginacion.setPerPage(perPage);
		// The total counts every mapped row before slicing, so a client can derive the page count:
		// 45 rows with perPage 10 give a total of 45, which is five pages.
		paginacion.setTotalRegistros(listaRegistro.size());
		ajustePosteriorLibro.setPaginacion(paginacion);
		// paging is applied in memory over the full result list
		int offset = page * perPage;
		listaRegistro = listaRegistro.stream().skip(offset).limit(perPage).collect(Collectors.toList());
		ajustePosteriorLibro.setRegistros(listaRegistro);

		return ajustePosteriorLibro;
	}

	/**
	 * Writes the listed adjustments to the ticket's folder and marks the ticket "06" with the file
	 * name, as the other local reports of the form do. codTipoArc 0 selects text, any other an
	 * Excel workbook.
	 */
	@Override
	public void exportarReporteAjustePosterior(String numTicket, List<?> registros, int codTipoArc) throws Exception {
		// The file is written before the ticket is touched. If ExportarUtil.descargarArchivo
		// throws, the method exits before actualizarProceso, so the ProcMasivo row is only updated
		// after a successful write.
		Archivo archivo = new Archivo();
		archivo.setTicket(numTicket);
		archivo.setSeparador("|");
		archivo.setNombreArchivo(Utilitario.nombreArchivoAjustePosterior());
		archivo.setTipoArchivo(codTipoArc == 0 ? "Txt" : "Excel");
		archivo.setExtension(codTipoArc == 0 ? "txt" : "xlsx");
		archivo.setListaCampos(ConstantesFormulario.CAMPOS_REPORTE_AJUSTE);
		// registros is copied into a new ArrayList, so later changes to the caller's list do not
		// reach the Archivo. A null list makes this constructor throw NullPointerException.
		archivo.setListaElementos(new ArrayList<Object>(registros));
		ExportarUtil.descargarArchivo(archivo);

		ProcMasivo procesoMasi = new ProcMasivo();
		// RUC, period and user come from Utilitario helpers rather than from the parameters; only
		// numTicket ties this update to the caller's request.
		procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
		procesoMasi.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
		procesoMasi.setNum_ticket(numTicket);
		// The stored name joins the generated name and the extension, so a name N with codTipoArc
		// 0 is recorded as N.txt and any other code as N.xlsx.
		procesoMasi.setNom_arch_impor(archivo.getNombreArchivo() + "." + archivo.getExtension());
		// Load and modification times are formatted from two separate Date instances, so they can
		// differ by the time elapsed between the two calls.
		procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
		procesoMasi.setCod_esta_proceso("06");
		procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
		procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
		iProcesoMasivoDAO.actualizarProceso(procesoMasi, null);
	}

	/**
	 * Maps each CabRegLbro, in list order, to a record carrying only its comprobante; the other
	 * record fields stay unset. An empty list gives an empty result, and the list must not be null
	 * because forEach is called on it.
	 */
	protected List<AjustePosteriorLibro.registro> setRegistros(List<CabRegLbro> listCabRegistroLibros) {

		List<AjustePosteriorLibro.registro> listRegistro = new ArrayList<>();
		listCabRegistroLibros.forEach(obj -> {
			AjustePosteriorLibro.registro registro = new AjustePosteriorLibro.registro();
			registro.setComprobante(setComprobante(obj));
			listRegistro.add(registro);
		});
		return listRegistro;
	}

	/**
	 * Every amount is defaulted to zero when null and, but for the exchange rate, scaled with Constantes.DOS_DECIMALES using
	 * HALF_EVEN; for example, at two decimals 2.345 becomes 2.34 and 2.355 becomes 2.36. Null
	 * dates and period become empty strings, while text fields are copied as they are, nulls
	 * included.
	 */
	protected AjustePosteriorLibro.comprobante setComprobante(CabRegLbro obj) {

		AjustePosteriorLibro.comprobante comprobanteObj = new AjustePosteriorLibro.comprobante();
		comprobanteObj.setNomRazonSocial(obj.getNom_razon_social());
		comprobanteObj.setPerPeriodoTributario(obj.getPer_peri_tributa() == null ? "" : obj.getPer_peri_tributa().toString());
		comprobanteObj.setCodCar(obj.getCod_car());
		comprobanteObj.setFecEmision(obj.getFec_emision() == null ? "" : obj.getFec_emision().toString());
		comprobanteObj.setFecVencPag(obj.getFec_venc_pag() == null ? "" : obj.getFec_venc_pag().toString());
		comprobanteObj.setCodTipoCDP(obj.getCod_tipo_cdp());
		comprobanteObj.setNumSerieCDP(obj.getNum_serie_cdp());
		comprobanteObj.setNumCDP(obj.getNum_cdp());
		comprobanteObj.setNumCDPRangoFinal(obj.getNum_cpd_rang_final());
		comprobanteObj.setCodTipoDocIdentidad(obj.getCod_tipo_doc_ident());
		comprobanteObj.setNumDocIdentidad(obj.getNum_doc_identidad());
		comprobanteObj.setNomRazonSocialCliente(obj.getNom_razsocial_clien());
		comprobanteObj.setMtoValFactExpo((obj.getMto_val_fact_expo() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_val_fact_expo()).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoBIGravada((obj.getMto_bi_gravada() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_bi_gravada()).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoDsctoBI((obj.getMto_dscto_bi() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_dscto_bi()).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoIGV((obj.getMto_igv() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_igv()).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoDsctoIGV((obj.getMto_dscto_igv() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_dscto_igv()).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoExonerado((obj.getMto_exonerado() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_exonerado()).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoInafecto((obj.getMto_inafecto() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_inafecto()).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoISC((obj.getMto_isc() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_isc()).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoBIIvap((obj.getMto_bi_ivap() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_bi_ivap()).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoIvap((obj.getMto_ivap() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_ivap()).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoIcbp((obj.getMto_icbp() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_icbp()).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoOtrosTrib((obj.getMto_otros_trib() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_otros_trib()).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoTotalCP((obj.getMto_total_cp() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_total_cp()).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN));
		comprobanteObj.setCodMoneda(obj.getCod_moneda());
		// The exchange rate is not rounded to the scale of the amounts; it keeps the decimals it
		// is stored with.
		comprobanteObj.setMtoTipoCambio(obj.getMto_tipo_cambio() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_tipo_cambio());
		// The modified-document part is built from the same CabRegLbro row, not from a separate
		// DAO lookup as in the listing.
		comprobanteObj.setDocumentoModObject(setDocumentoMod(obj));
		comprobanteObj.setCodIdProyecto(obj.getCod_id_proyecto());
		return comprobanteObj;
	}
	
	/**
	 * Copies the modified-document fields of a CabRegLbro row into the lowercase documentoMod
	 * type, which differs from the DocumentoMod type used in the listing. A null modified issue
	 * date becomes an empty string, otherwise its toString text is kept without parsing. Type,
	 * series and number are copied as they are, nulls included.
	 */
	protected AjustePosteriorLibro.documentoMod setDocumentoMod(CabRegLbro obj) {

		AjustePosteriorLibro.documentoMod documentoObj = new AjustePosteriorLibro.documentoMod();
		documentoObj.setFecEmision((obj.getFec_emision_mod() == null ? "" : obj.getFec_emision_mod().toString()));
		documentoObj.setCodTipoCDPMod(obj.getCod_tipo_cdp_mod());
		documentoObj.setNumSerieCDPMod(obj.getNum_serie_cdp_mod());
		documentoObj.setNumCDPMod(obj.getNum_cdp_mod());

		return documentoObj;
	}

	/**
	 * Delegates to the header DAO with null first and third arguments, passing RUC, period,
	 * register type, page and perPage through unchanged.
	 */
	private List<CabRegLbro> getListRegistroLibro(String numRuc, String perPeriodoTributario, Integer tipoRegistroLibro,
			Integer page, Integer perPage) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		return this.cabRegistroLibroDAO.getListRegistroLibro(null, numRuc, null, perPeriodoTributario,
				tipoRegistroLibro, page, perPage);
	}

	private List<AjPostComp> getListadoAjustePost(String numRuc, Integer periodoTributaria)
			throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		// The constants 1, 0 and 1 are passed to the DAO as they stand. The result is treated as
		// the full period, which the listing then pages itself.
		return this.iAjustePosteriorComprobanteDAO.obtenerListadoAjustePost(null, numRuc, periodoTributaria, 1, 0, 1);
	}

	private List<DocuModLib> getListadoDocuMod(String numRuc, Integer periodo, String numAjustePos,
			String codCar) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {

		// Adds the fixed values 5 and "140000" to the RUC, period, adjustment number and cod_car.
		// The listing calls this once per AjPostComp row.
		return this.docuModLib.listaConsultaDocumentoModi(numRuc,periodo,5, 
				"140000",numAjustePos, codCar);
	}

	/**
	 * Applies the same filter as getListRegistroLibro without page and perPage, returning the
	 * count reported by the DAO.
	 */
	private int getTotalListRegistroLibro(String numRuc, String perPeriodoTributario, Integer tipoRegistroLibro)
			throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {

		return this.cabRegistroLibroDAO.getTotalListRegistroLibro(null, numRuc, null, perPeriodoTributario,
				tipoRegistroLibro);

	}

}
