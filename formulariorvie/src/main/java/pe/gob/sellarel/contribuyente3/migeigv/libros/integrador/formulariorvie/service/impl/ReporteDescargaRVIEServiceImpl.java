/*
 * Serves the RVIE download report in two ways. listarReporteDescargaRVIE reads one page of header
 * rows of record type 2, counts all matching rows, and maps each row into a DescargaRVIE.
 * exportarReporteLibroRVIE takes a ticket number, reads every row of one period, writes them
 * through ExportarUtil as a pipe-separated Txt or Csv file, and then updates the mass-process
 * record with the file name and state "06". Both paths query modified documents row by row through
 * docuModLibDAO. Both also read the logged-in user's static state in IntegradorDesktopApp and
 * Utilitario, so that state has to be populated before either method is called.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ReporteLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DescargaRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DocumentoMod;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICabRegistroLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDocuModLibDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IProcesoMasivoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CabRegLbro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModLib;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.CorrelativoTicketService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ReporteDescargaRVIEService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Each instance gets its own DAOs from PersistenciaFactory and its own ticket service when it is
 * built, and no instance state changes after that.
 */
public class ReporteDescargaRVIEServiceImpl implements
		ReporteDescargaRVIEService {

	private static final Logger LOGGER = Logger
			.getLogger(ReporteDescargaRVIEServiceImpl.class);
	/**
	 * Acceso a la base de datos para obtener los registros
	 */
	private ICabRegistroLibroDAO cabRegistroLibroDAO = PersistenciaFactory
			.crearCabRegistroLibroDAO();
	/**
	 * Acceso a los documentos modificados
	 */
	private IDocuModLibDAO docuModLibDAO = PersistenciaFactory
			.crearDocuModLibDAO();
	/**
	 * Servicio para obtener el numero ticket
	 */
	private CorrelativoTicketService correlativoTicketService = new CorrelativoTicketServiceImpl();

	/**
	 * Only exportarReporteLibroRVIE uses this, to record the generated file against the ticket.
	 */
	private IProcesoMasivoDAO iProcesoMasivoDAO = PersistenciaFactory
			.crearProcesoMasivoDAO();
	/**
	 * Runs two DAO queries with the same filters and the hard-coded record type 2: a paged list
	 * for the rows and an unpaged count for the total. page and perPage are handed to the DAO
	 * unchanged and echoed back in the pagination, so their meaning, such as zero- or one-based
	 * pages, is whatever the DAO applies.
	 */
	@Override
	public DescargaRVIE listarReporteDescargaRVIE(String numRuc,
			String periodoInicio, String periodoFin, int page, int perPage)
			throws Exception {

		List<CabRegLbro> listCabRegistroLibro = new ArrayList<CabRegLbro>();
		int toTalRegistro = 0;
		listCabRegistroLibro = this.getListRegistroLibro(numRuc, periodoInicio,
				periodoFin, 2, page, perPage);
		toTalRegistro = this.getTotalListRegistroLibro(numRuc, periodoInicio,
				periodoFin, 2);
		DescargaRVIE response = new DescargaRVIE();
		// setRegistros runs one more DAO query per row, so a page of 20 rows costs 20 extra
		// queries, and any failure there comes back as a RuntimeException.
		response.setRegistros(setRegistros(listCabRegistroLibro));
		response.setPaginacion(setPaginacion(page, perPage, toTalRegistro));
		return response;
	}

	/**
	 * Metodo para parsear la información de los atributos para el objeto
	 * Paginacion
	 * 
	 * @param page
	 * @param perPage
	 * @param toTalRegistro
	 * @return
	 */
	protected Paginacion setPaginacion(int page, int perPage, int toTalRegistro) {
		// No page count or offset is worked out here; the caller receives the three inputs as
		// given.
		Paginacion paginacion = new Paginacion();
		paginacion.setPage(page);
		paginacion.setPerPage(perPage);
		paginacion.setTotalRegistros(toTalRegistro);
		return paginacion;
	}

	/**
	 * Turns every header row into one Registro. Text fields that are null become "", and amounts
	 * that are null become Constantes.BIGDECIMAL_ZERO, then all amounts are rescaled with
	 * HALF_EVEN rounding. At a scale of two, for example, 10.125 becomes 10.12 and 10.135 becomes
	 * 10.14. An empty input list returns an empty list with no DAO calls.
	 */
	protected List<DescargaRVIE.Registro> setRegistros(List<CabRegLbro> listCabRegistroLibros) {
		List<DescargaRVIE.Registro> listRegistro = new ArrayList<DescargaRVIE.Registro>();

		try {
			for (CabRegLbro obj : listCabRegistroLibros) {
				DescargaRVIE.Registro registro = new DescargaRVIE.Registro();
				// The situation code is turned into text with toString, so its printed form
				// depends on the type the entity holds.
				registro.setCodSituacion(obj.getCod_situacion() == null ? ""
						: obj.getCod_situacion().toString());
				// The RUC and the name below come from the application's static user state, not
				// from the row, so every Registro in a page carries the same values.
				registro.setNumRuc(IntegradorDesktopApp.numRuc);
				registro.setNomRazonSocial(IntegradorDesktopApp.usuarioBean
						.getUsuarioBeanObjeto().getNombreCompleto());
				registro
						.setPerTributario(obj.getPer_peri_tributa() == null ? ""
								: obj.getPer_peri_tributa().toString());
				registro.setCodCar(obj.getCod_car() == null ? "" : obj
						.getCod_car());
				registro.setFecEmision(obj.getFec_emision() == null ? ""
						: obj.getFec_emision().toString());
				registro.setFecVencPag(obj.getFec_venc_pag() == null ? ""
						: obj.getFec_venc_pag().toString());
				registro.setCodTipoCDP(obj.getCod_tipo_cdp() == null ? ""
						: obj.getCod_tipo_cdp());
				registro.setNumSerieCDP(obj.getNum_serie_cdp() == null ? ""
						: obj.getNum_serie_cdp());
				registro.setNumCDP(obj.getNum_cdp() == null ? "" : obj
						.getNum_cdp());
				registro.setNumCDPRangoFinal(obj.getNum_cpd_rang_final() == null ? ""
						: obj.getNum_cpd_rang_final());
				registro.setCodTipoDocIdentidad(obj.getCod_tipo_doc_ident() == null ? ""
						: obj.getCod_tipo_doc_ident());
				registro.setNumDocIdentidad(obj.getNum_doc_identidad() == null ? ""
						: obj.getNum_doc_identidad());
				registro.setNomRazonSocialCliente(obj
						.getNom_razsocial_clien() == null ? "" : obj
						.getNom_razsocial_clien());
				// Each amount follows the same pattern: a null turns into zero before setScale is
				// called, because calling setScale on null would throw and end the whole mapping.
				registro.setMtoValFactExpo((obj.getMto_val_fact_expo() == null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_val_fact_expo()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				registro.setMtoBIGravada((obj.getMto_bi_gravada() == null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_bi_gravada()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				registro.setMtoDsctoBI((obj.getMto_dscto_bi() == null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_dscto_bi()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				registro.setMtoIGV((obj.getMto_igv() == null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_igv()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				registro.setMtoDsctoIGV((obj.getMto_dscto_igv() == null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_dscto_igv()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				registro.setMtoExonerado((obj.getMto_exonerado() == null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_exonerado()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				registro.setMtoInafecto((obj.getMto_inafecto() == null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_inafecto()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				registro.setMtoISC((obj.getMto_isc() == null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_isc()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				registro.setMtoBIIvap((obj.getMto_bi_ivap() == null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_bi_ivap()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				
				registro.setMtoIvap((obj.getMto_ivap() == null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_ivap()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				registro.setMtoIcbp((obj.getMto_icbp() == null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_icbp()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				
				registro.setMtoOtrosTrib((obj.getMto_otros_trib() == null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_otros_trib()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				registro.setMtoTotalCP((obj.getMto_total_cp() == null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_total_cp()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				registro.setCodMoneda(obj.getCod_moneda() == null ? "" : obj
						.getCod_moneda());
				// The exchange rate is the one value rescaled with TRES_DECIMALES rather than
				// DOS_DECIMALES, so it keeps one more decimal place than the other amounts.
				registro.setMtoTipoCambio((obj.getMto_tipo_cambio() == null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_tipo_cambio()).setScale(Constantes.TRES_DECIMALES.intValue(), RoundingMode.HALF_EVEN));

				// Looked up once per header row. The RUC comes from the logged-in user, not from
				// the numRuc passed to listarReporteDescargaRVIE, and the period from the row.
				List<DocuModLib> listaDocu = docuModLibDAO
						.listaConsultaDocumentoModi(Utilitario
								.obtenerUsuarioBean().getNumRUC(),
								Integer.valueOf(String.valueOf(obj.getPer_peri_tributa())),
								obj.getCod_tipo_regist(), obj.getCod_libro(),
								obj.getNum_ajuste_posterior(), obj.getCod_car());

				// The lookup can return several documents, but only the first one is copied into
				// the Registro, as a one-element list.
				DescargaRVIE.DocumentoMod documentos = new DescargaRVIE.DocumentoMod();
				if (listaDocu != null && !listaDocu.isEmpty()) {
					String fecEmisionMod = listaDocu.get(0).getFec_emision_mod();
					// The emission date is set only when it is non-blank, while the other three
					// fields below are copied as they are, nulls included.
					if (fecEmisionMod != null && !fecEmisionMod.trim().isEmpty())
						documentos.setFecEmisionMod(fecEmisionMod);					
					
					documentos.setCodTipoCDPMod(listaDocu.get(0)
							.getCod_tipo_cdp_mod());
					documentos.setNumSerieCDPMod(listaDocu.get(0)
							.getNum_serie_cdp_mod());
					documentos.setNumCDPMod(listaDocu.get(0).getNum_cdp_mod());
					
					List<DescargaRVIE.DocumentoMod> documentosLista = new ArrayList<DescargaRVIE.DocumentoMod>();
					documentosLista.add(documentos);
					registro.setDocumentoMod(documentosLista);
				} else {
					// A row with no modified document gets null here, not an empty list, so
					// consumers of Registro must check for null.
					registro.setDocumentoMod(null);
				}

				// From here on the fields follow the same null-to-"" and null-to-zero rules as
				// those above the document lookup.
				registro.setCodTipoMotivoNota(obj.getCod_tipo_motivo_nota() == null ? ""
						: obj.getCod_tipo_motivo_nota());
				registro.setCodIdProyecto(obj.getCod_id_proyecto() == null ? ""
						: obj.getCod_id_proyecto());
				registro.setCodEstadoComprobante(obj
						.getCod_estado_comprobante() == null ? "" : obj
						.getCod_estado_comprobante());
				registro.setMtoValorFob((obj.getMto_valor_fob() == null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_valor_fob()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				registro.setMtoValorOpGratuitas((obj.getMto_valor_op_gratuitas() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_valor_op_gratuitas()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				registro.setIndTipoOperacion(obj.getInd_tipo_operacion() == null ? ""
						: obj.getInd_tipo_operacion());
				registro.setNumCDPAsocDam(obj.getNum_cdp_asoc_dam() == null ? ""
						: obj.getNum_cdp_asoc_dam());
				registro
						.setDesCampoLibre1(obj.getDes_campo_libre_1() == null ? ""
								: obj.getDes_campo_libre_1());
				// A row is added only after all of its fields and its document lookup have
				// succeeded.
				listRegistro.add(registro);
			}

		} catch (Exception e) {
			// Any exception ends the loop and is passed on to the caller.
			e.printStackTrace();
			// Rows already built are discarded, and the checked DAO exceptions reach the caller
			// wrapped in an unchecked RuntimeException. A null period on a row fails here as well,
			// because Integer.valueOf("null") throws a NumberFormatException.
			throw new RuntimeException(e);
		}
		return listRegistro;
	}
	
	/**
	 * Builds a DocumentoMod from the modified-document fields held on the header row itself, with
	 * each null becoming "". setRegistros instead reads these fields through docuModLibDAO.
	 */
	protected DocumentoMod setDocumentoMod(CabRegLbro obj) {
		DocumentoMod documentoObj = new DocumentoMod();
		documentoObj
				.setFecEmisionMod(obj.getFec_emision_mod() == null ? ""
						: obj.getFec_emision_mod().toString());
		documentoObj.setCodTipoCDPMod(obj.getCod_tipo_cdp_mod() == null ? ""
				: obj.getCod_tipo_cdp_mod());
		documentoObj.setNumSerieCDPMod(obj.getNum_serie_cdp_mod() == null ? ""
				: obj.getNum_serie_cdp_mod());
		documentoObj.setNumCDPMod(obj.getNum_cdp_mod() == null ? "" : obj
				.getNum_cdp_mod());
		return documentoObj;
	}

	/**
	 * The first DAO argument is always null in this class, and the boxed page and perPage are
	 * passed straight through.
	 */
	private List<CabRegLbro> getListRegistroLibro(String numRuc,
			String periodoInicio, String periodoFin,
			Integer tipoRegistroLibro,
			Integer page, Integer perPage)
			throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {

		return cabRegistroLibroDAO.getListRegistroLibro(null, numRuc,
				periodoInicio, periodoFin, tipoRegistroLibro, page, perPage);
	}

	/**
	 * Takes the same filters as getListRegistroLibro but has no paging, so the count covers every
	 * matching row.
	 */
	private int getTotalListRegistroLibro(String numRuc, String periodoInicio,
			String periodoFin, Integer tipoRegistroLibro)
			throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		return cabRegistroLibroDAO.getTotalListRegistroLibro(null, numRuc,
				periodoInicio, periodoFin, tipoRegistroLibro);
	}

	/**
	 * Steps in order: take a ticket, query, build the file, write it, then update the process
	 * record. The ticket is fetched outside the try block, so a failure while getting it is not
	 * printed by the catch below. codTipoArc 0 selects Txt and any other value selects Csv.
	 */
	@Override
	public String exportarReporteLibroRVIE(String numRuc, String perPeriodoTributario, String codProceso, int codTipoArc)
			throws Exception {
		/**
		 * Crear el ticket
		 */
		String numTicket = correlativoTicketService.obtenerActualCorrelativo(
				"03", 23, "05");

		// perPeriodoTributario is passed as both the start and the end period, so the export
		// covers only that one period, and no page limit is applied.
		try{
			// 2. Obtenemos la lista de registros desde BD
			List<CabRegLbro> listaBD = cabRegistroLibroDAO.getListRegistroLibroReporte(null, numRuc, 
					perPeriodoTributario, perPeriodoTributario);
			// Unlike the list view, the rows here are collected as ReporteLibro objects, whose
			// fields line up with CAMPOS_REPORTE_LIBRO for the exporter.
			List<ReporteLibro> listPreliminar = new ArrayList<ReporteLibro>();
			
			// 3. Definicion del archivo
			Archivo archivo = new Archivo();
			archivo.setTicket(numTicket);
			// Fields are separated by "|" whether Txt or Csv is chosen.
			archivo.setSeparador("|");
			archivo.setNombreArchivo(Utilitario.nombreArchivoReporteLibro("1"));
			archivo.setTipoArchivo(codTipoArc==0?"Txt":"Csv");
			archivo.setCabecera(ConstantesFormulario.CABECERA_REPORTE_LIBRO);
			archivo.setListaCampos(ConstantesFormulario.CAMPOS_REPORTE_LIBRO);
	
			
			// 4. Recorrer la lista de BD y pasar a preliminar
			if (listaBD.size() > 0) {
				for (CabRegLbro obj : listaBD) {
	
					ReporteLibro registro = new ReporteLibro();
					// Here the RUC comes from the row, while the name in id still comes from the
					// logged-in user.
					registro.setNumRuc(obj.getNum_ruc());
					registro.setId(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto());
					registro.setPerPeriodoTributario(obj.getPer_peri_tributa());
					registro.setCodCar(obj.getCod_car());
					// Dates and amounts pass through raw, with no null-to-zero step and no
					// rescaling, unlike setRegistros, so their output format depends on
					// ExportarUtil.
					registro.setFecEmision(obj.getFec_emision());
					registro.setFecVencPag(Utilitario.valorVacio(obj.getFec_venc_pag(), ""));
					registro.setCodTipoCDP(obj.getCod_tipo_cdp());
					registro.setNumSerieCDP(Utilitario.valorVacio(obj.getNum_serie_cdp(), ""));
					registro.setNumCDP(obj.getNum_cdp());
					registro.setNumCDPRangoFinal(Utilitario.valorVacio(obj.getNum_cpd_rang_final(), ""));
					registro.setCodTipoDocIdentidad(Utilitario.valorVacio(obj.getCod_tipo_doc_ident(), ""));
					registro.setNumDocIdentidad(Utilitario.valorVacio(obj.getNum_doc_identidad(), ""));
					registro.setNomRazonSocialCliente(Utilitario.valorVacio(obj.getNom_razsocial_clien(), ""));
					registro.setMtoValFactExpo(obj.getMto_val_fact_expo());
					registro.setMtoBIGravada(obj.getMto_bi_gravada());
					registro.setMtoDsctoBI(obj.getMto_dscto_bi());					
					registro.setMtoIGV(obj.getMto_igv());
					registro.setMtoDsctoIGV(obj.getMto_dscto_igv());
					registro.setMtoExonerado(obj.getMto_exonerado());
					registro.setMtoInafecto(obj.getMto_inafecto());
					registro.setMtoISC(obj.getMto_isc());
					
					registro.setMtoBIIvap(obj.getMto_bi_ivap());
					registro.setMtoIvap(obj.getMto_ivap());
					registro.setMtoIcbp(obj.getMto_icbp());					
					registro.setMtoOtrosTrib(obj.getMto_otros_trib());
					registro.setMtoTotalCP(obj.getMto_total_cp());
					registro.setCodMoneda(obj.getCod_moneda());
					registro.setMtoTipoCambio(obj.getMto_tipo_cambio());

					// As in setRegistros, the lookup uses the logged-in user's RUC and the row's
					// period, register type, book, later adjustment number and CAR code.
					List<DocuModLib> listaDocu = docuModLibDAO.listaConsultaDocumentoModi(
							Utilitario.obtenerUsuarioBean().getNumRUC(),
							Integer.valueOf(String.valueOf(obj.getPer_peri_tributa())), obj.getCod_tipo_regist(),
							obj.getCod_libro(), obj.getNum_ajuste_posterior(), obj.getCod_car());
					
					// Without a modified document, these four fields are written empty.
					DocuModLib docu = listaDocu != null && !listaDocu.isEmpty() ? listaDocu.get(0) : new DocuModLib();
					// With no document found, docu is a new DocuModLib, so these getters are read
					// from a fresh instance rather than from null.
					registro.setFecEmisionMod(Utilitario.valorVacio(docu.getFec_emision_mod(), ""));
					registro.setCodTipoCDPMod(Utilitario.valorVacio(docu.getCod_tipo_cdp_mod(), ""));
					registro.setNumSerieCDPMod(Utilitario.valorVacio(docu.getNum_serie_cdp_mod(), ""));
					registro.setNumCDPMod(Utilitario.valorVacio(docu.getNum_cdp_mod(), ""));
					
					registro.setCodTipoMotivoNota(Utilitario.valorVacio(obj.getCod_tipo_motivo_nota(), ""));
					
					registro.setCodIdProyecto(Utilitario.valorVacio(obj.getCod_id_proyecto(), ""));
					registro.setCodEstadoComprobante(Utilitario.valorVacio(obj.getCod_estado_comprobante(), ""));					
					registro.setMtoValorFob(obj.getMto_valor_fob());					
					registro.setMtoValorOpGratuitas(obj.getMto_valor_op_gratuitas());
					registro.setIndTipoOperacion(Utilitario.valorVacio(obj.getInd_tipo_operacion(), ""));					
					registro.setNumCDPAsocDam(Utilitario.valorVacio(obj.getNum_cdp_asoc_dam(), ""));
					// The first free-text field is written to the property named clu.
					registro.setClu(Utilitario.valorVacio(obj.getDes_campo_libre_1(), ""));
					
					listPreliminar.add(registro);
				}
			}
			// The exporter receives a fresh copy of the list rather than listPreliminar itself.
			archivo.setListaElementos(new ArrayList<>(listPreliminar));
			// The file is written before the process update, so a file is produced even if the
			// update below then fails.
			ExportarUtil.descargarArchivo(archivo);
			
			// 7. Actualizamos el registro del proceso con el archivo generado
			ProcMasivo procesoMasi = new ProcMasivo();
			// The period stored on the process record comes from Utilitario.obtenerPeriodoEntero,
			// not from perPeriodoTributario, and the RUC comes from the logged-in user.
			procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
			procesoMasi.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
			procesoMasi.setNum_ticket(numTicket);
			// The stored name joins the archivo's name and its extension, lower-cased, with a dot.
			procesoMasi.setNom_arch_impor(archivo.getNombreArchivo() + "." + archivo.getExtension().toLowerCase());
			// The load time and the modification time each call new Date() and are formatted to
			// the second, so they match unless a second boundary falls between the two calls.
			procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(),"yyyy-MM-dd HH:mm:ss"));
			procesoMasi.setCod_esta_proceso("06");
			procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
			procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(),"yyyy-MM-dd HH:mm:ss"));
			// The second argument is passed as null, just like the first argument of the header
			// DAO calls.
			iProcesoMasivoDAO.actualizarProceso(procesoMasi, null);
			
		}catch (Exception e) {			
			// Errors in the query, the file write or the process update are printed and passed
			// on to the caller.
			e.printStackTrace();
			// The original exception is rethrown unchanged, so the ticket number is not returned
			// when any step fails.
			throw e;
		}
		// The caller receives the ticket number only after the file has been written and the
		// process record updated.
		return numTicket;
	}

}
