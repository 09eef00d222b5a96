/*
 * Serves the consolidated list of vouchers for a taxpayer and tax period in two ways: as a paged
 * listing and as a full export file built on a background thread. The listing fetches one page
 * from the voucher DAO. It counts the whole set by loading every row of the unpaged query, then
 * maps each CompLibro to a DescargaConsolidada.Registro, with blanks for null text and zeros for
 * null amounts. The export first obtains a ticket number and returns it at once. A new thread then
 * loads every row, writes the file through ExportarUtil and updates the mass-process record for
 * that ticket. Both paths read the user's name from the static IntegradorDesktopApp state, so that
 * state must be set before either method runs.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ReporteLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DescargaConsolidada;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DocumentoMod;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IComprobanteLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDocuModLibDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IProcesoMasivoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CompLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.CorrelativoTicketService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.DescargaConsolidadaRegistrosRVIEService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class DescargaConsolidadaRegistrosRVIEServiceImpl implements
		DescargaConsolidadaRegistrosRVIEService {
	
	private static final Logger LOGGER =
	Logger.getLogger(DescargaConsolidadaRegistrosRVIEServiceImpl.class);
	
	/**
	 * The DAOs and the ticket service are created once per service instance. The export thread
	 * uses these same instances after the calling method has already returned.
	 */
	private IComprobanteLibroDAO comprobanteLibroDAO = PersistenciaFactory.crearComprobanteLibroDAO();
	private IDocuModLibDAO docuModLibDAO = PersistenciaFactory.crearDocuModLibDAO();
	private CorrelativoTicketService correlativoTicketService = new CorrelativoTicketServiceImpl();
	private IProcesoMasivoDAO iProcesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoDAO();	
	
	/**
	 * Passes page and perPage to the DAO unchanged and pairs that page with a total taken from the
	 * full list. For example, 45 matching rows requested as page 2 with perPage 20 return whatever
	 * the DAO yields for that page, with a pagination total of 45.
	 */
	@Override
	public DescargaConsolidada listarConsolidadaRegistros(
			String numRuc, String perPeriodoTributario, int page, int perPage) throws Exception {
		List<CompLibro> listComprobanteLibro = new ArrayList<CompLibro>();
		int toTalRegistro=0;
		listComprobanteLibro = getListComprobanteLibro(numRuc, perPeriodoTributario, page, perPage);
		
		// The total is the size of the whole unpaged result, so each page request also loads every
		// row for the taxpayer and period.
		toTalRegistro = getTotalListComprobanteLibro(numRuc, perPeriodoTributario).size();
		
		DescargaConsolidada response = new DescargaConsolidada();
		response.setRegistros(setRegistros(listComprobanteLibro));
		response.setPaginacion(setPaginacion(page, perPage, toTalRegistro)); 
		return response;
	}
	
	/**
	 * Turns each row into a Registro. Null strings become "", and null amounts become
	 * BIGDECIMAL_ZERO before rescaling with HALF_EVEN, which rounds ties to the even digit: at
	 * scale 2, 12.345 becomes 12.34 and 12.355 becomes 12.36. Any exception ends the loop, is
	 * printed, and the records built so far are returned without an error reaching the caller.
	 */
	private List<DescargaConsolidada.Registro> setRegistros(List<CompLibro> listComprobanteLibro ) {
		DescargaConsolidada.Registro registro;
		List<DescargaConsolidada.Registro> listRegistro = new ArrayList<DescargaConsolidada.Registro>();
		try {			
			for(CompLibro obj:listComprobanteLibro) {
				registro = new DescargaConsolidada.Registro();
				// RUC and company name come from the static app state, not from the row or from
				// the numRuc argument, so every record carries the logged-in user's values.
				registro.setNumRuc(IntegradorDesktopApp.numRuc);
				registro.setNomRazonSocial(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto());
				// The period and the emission date are rendered with their own toString, so their
				// text depends on the types the CompLibro getters return.
				registro.setPerTributario(obj.getPer_peri_tributa()==null?"":obj.getPer_peri_tributa().toString());
				registro.setCodCar(obj.getCod_car() == null ? "":obj.getCod_car());
				registro.setFecEmision(obj.getFec_emision() == null ? "" : obj.getFec_emision().toString());
				registro.setFecVencPag(obj.getFec_vencpag() == null ? "" : obj.getFec_vencpag());
				registro.setCodTipoCDP(obj.getCod_tipo_cdp() == null ? "" : obj.getCod_tipo_cdp());
				registro.setNumSerieCDP(obj.getNum_serie_cdp() == null ? "" : obj.getNum_serie_cdp());
				registro.setNumCDP(obj.getNum_cdp() == null ? "" : obj.getNum_cdp());
				registro.setNumCDPRangoFinal(obj.getNum_cdp_rango_fin() == null ? "" : obj.getNum_cdp_rango_fin());
				registro.setCodTipoDocIdentidad(obj.getCod_tipo_doc_iden() == null ? "" : obj.getCod_tipo_doc_iden());
				registro.setNumDocIdentidad(obj.getNum_doc_iden() == null ? "" : obj.getNum_doc_iden());
				registro.setNomRazonSocialCliente(obj.getNom_razon_soc_clie() == null ? "" : obj.getNom_razon_soc_clie());
				registro.setMtoValFactExpo((obj.getMto_val_fact_expo() ==  null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_val_fact_expo()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				registro.setMtoBIGravada((obj.getMto_bi_gravada() ==  null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_bi_gravada()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				registro.setMtoDsctoBI((obj.getMto_dscto_bi() ==  null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_dscto_bi()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				registro.setMtoIGV((obj.getMto_igv() ==  null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_igv()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				registro.setMtoDsctoIGV((obj.getMto_dscto_igv() ==  null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_dscto_igv()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				registro.setMtoExonerado((obj.getMto_exonerado() ==  null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_exonerado()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				registro.setMtoInafecto((obj.getMto_inafecto() ==  null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_inafecto()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				registro.setMtoISC((obj.getMto_isc() ==  null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_isc()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				registro.setMtoBIIvap((obj.getMto_bii_vap() ==  null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_bii_vap()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				registro.setMtoIvap((obj.getMto_ivap() ==  null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_ivap()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				registro.setMtoIcbp((obj.getMto_icbp() ==  null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_icbp()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				registro.setMtoOtrosTrib((obj.getMto_otros_trib() ==  null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_otros_trib()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				registro.setMtoTotalCP((obj.getMto_total_cp() ==  null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_total_cp()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				registro.setCodMoneda(obj.getCod_moneda() == null ? "" : obj.getCod_moneda());
				// The exchange rate is the one amount rescaled with TRES_DECIMALES instead of
				// DOS_DECIMALES.
				registro.setMtoTipoCambio((obj.getMto_tipo_cambio() ==  null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_tipo_cambio()).setScale(Constantes.TRES_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				
				// Each record gets exactly one DocumentoMod, even when the row references no
				// modified document. The emission date is set only when it is non-blank and
				// otherwise stays at the DTO default. The type, series and number are copied as
				// they are, nulls included, unlike the blank-for-null handling used above.
				DescargaConsolidada.DocumentoMod documentos = new DescargaConsolidada.DocumentoMod();
				String fecEmisionMod = obj.getFec_emision_mod();
				if (fecEmisionMod == null || fecEmisionMod.trim().isEmpty()) {
				} else {
				  documentos.setFecEmisionMod(fecEmisionMod);
				}
				documentos.setCodTipoCDPMod(obj.getCod_tipo_cdp_mod());
				documentos.setNumSerieCDPMod(obj.getNum_serie_cdp_mod());
				documentos.setNumCDPMod(obj.getNum_cdp_mod());				
				List<DescargaConsolidada.DocumentoMod> documentosLista= new ArrayList<DescargaConsolidada.DocumentoMod>();
				documentosLista.add(documentos);				

				registro.setDocumentoMod(documentosLista);				
				registro.setCodTipoMotivoNota(obj.getCod_tipo_motivo_nota() == null ? "" : obj.getCod_tipo_motivo_nota());
				registro.setCodIdProyecto(obj.getCod_id_proyecto() == null ? "" : obj.getCod_id_proyecto());
				registro.setCodEstadoComprobante(obj.getCod_estado_comprobante() == null ? "" : obj.getCod_estado_comprobante());
				registro.setMtoValorFob((obj.getMto_valor_fob() ==  null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_valor_fob()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				registro.setMtoValorOpGratuitas((obj.getMto_valor_op_gratuitas() ==  null ? Constantes.BIGDECIMAL_ZERO: obj.getMto_valor_op_gratuitas()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
				registro.setIndTipoOperacion(obj.getInd_tipo_operacion() == null ? "" : obj.getInd_tipo_operacion());
				registro.setNumCDPAsocDam(obj.getNum_cdp_asoc_dam() == null ? "" : obj.getNum_cdp_asoc_dam());				
				listRegistro.add(registro);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return listRegistro;		
	}
	
	/**
	 * Echoes the requested page and size with the computed total, without checking them against
	 * each other or clamping them to a range.
	 */
	protected Paginacion setPaginacion(int page, int perPage,int toTalRegistro) {
		Paginacion paginacion = new Paginacion();
		paginacion.setPage(page);
		paginacion.setPerPage(perPage);
		paginacion.setTotalRegistros(toTalRegistro);
		return paginacion;
    }	

	/**
	 * Builds a DocumentoMod from the row's own emission date, type, series and number rather than
	 * from its *_mod fields, and uses "" for each null.
	 */
	protected DocumentoMod setDocumentoMod(CompLibro obj) {
		DocumentoMod documentoObj = new DocumentoMod();		
		documentoObj.setFecEmisionMod(obj.getFec_emision() == null ? "" : obj.getFec_emision().toString());
		documentoObj.setCodTipoCDPMod(obj.getCod_tipo_cdp() == null ? "" : obj.getCod_tipo_cdp());
		documentoObj.setNumSerieCDPMod(obj.getNum_serie_cdp() == null ? "" : obj.getNum_serie_cdp());
		documentoObj.setNumCDPMod(obj.getNum_cdp() == null ? "" : obj.getNum_cdp());		
		return documentoObj;
	}


	/**
	 * A codTipoArc of 0 gives a Txt file with a txt extension, and any other value gives
	 * Excel/xlsx. Only failures while obtaining the ticket or starting the thread reach the
	 * caller. A failure inside the thread is only printed, and the process record is then left
	 * unchanged.
	 */
	@Override
	public String exportarReporteConsolidado(String numRuc,String perPeriodoTributario, String codProceso, int codTipoArc) throws Exception {
		try {
			// The ticket is taken before the thread starts, so the same value is returned to the
			// caller and stamped on both the file and the process record. Being final also lets
			// the lambda capture it.
			final String numTicket = correlativoTicketService.obtenerActualCorrelativo("03", 22, "05");
			// The report is generated in the background; the ticket is returned right away
			new Thread(()->{
				try {
					Archivo archivo;
					List<CompLibro> listaBD;
					List<ReporteLibro> listPreliminar;
					String periodo;
					periodo = perPeriodoTributario;		
					// Loads every row for the period without paging, the same query the listing
					// uses for its count.
					listaBD = getTotalListComprobanteLibro(numRuc, periodo);
					
					listPreliminar = new ArrayList<ReporteLibro>();
					ReporteLibro registro;
					archivo = new Archivo();
					archivo.setTicket(numTicket);
					// The pipe separator, header and field list are fixed; the column order for
					// every export comes from the ConstantesFormulario constants.
					archivo.setSeparador("|");
					archivo.setNombreArchivo(Utilitario.nombreArchivoConsolidadoReporte("1"));
					archivo.setTipoArchivo(codTipoArc==0?"Txt":"Excel");
					archivo.setExtension(codTipoArc==0?"txt":"xlsx");
					archivo.setCabecera(ConstantesFormulario.CABECERA_REPORTE_LIBRO);
					archivo.setListaCampos(ConstantesFormulario.CAMPOS_REPORTE_LIBRO);
					
					// With no rows the loop is skipped, but the file is still written from an
					// empty element list and the process record is still updated.
					if (listaBD.size() > 0) {
						for (CompLibro obj : listaBD) {
							registro = new ReporteLibro();
							// Unlike the listing, the RUC comes from the row and the amounts are
							// passed without null replacement or rescaling. Optional text goes
							// through Utilitario.valorVacio with "" as the fallback, and the Id
							// field receives the user's full name.
							registro.setNumRuc(obj.getNum_ruc());
							registro.setId(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto());
							registro.setPerPeriodoTributario(obj.getPer_peri_tributa());
							registro.setCodCar(obj.getCod_car());
							registro.setFecEmision(obj.getFec_emision());
							registro.setFecVencPag(Utilitario.valorVacio(obj.getFec_vencpag(),""));
							registro.setCodTipoCDP(obj.getCod_tipo_cdp());
							registro.setNumSerieCDP(Utilitario.valorVacio(obj.getNum_serie_cdp(),""));
							registro.setNumCDP(obj.getNum_cdp());
							registro.setNumCDPRangoFinal(Utilitario.valorVacio(obj.getNum_cdp_rango_fin(),""));
							registro.setCodTipoDocIdentidad(Utilitario.valorVacio(obj.getCod_tipo_doc_iden(),""));
							registro.setNumDocIdentidad(Utilitario.valorVacio(obj.getNum_doc_iden(),""));
							registro.setNomRazonSocialCliente(Utilitario.valorVacio(obj.getNom_razon_soc_clie(),""));
							registro.setMtoValFactExpo(obj.getMto_val_fact_expo());
							registro.setMtoBIGravada(obj.getMto_bi_gravada());
							registro.setMtoDsctoBI(obj.getMto_dscto_bi());
							registro.setMtoIGV(obj.getMto_igv());
							registro.setMtoDsctoIGV(obj.getMto_dscto_igv());
							registro.setMtoExonerado(obj.getMto_exonerado());
							registro.setMtoInafecto(obj.getMto_inafecto());
							registro.setMtoISC(obj.getMto_isc());
							registro.setMtoBIIvap(obj.getMto_bii_vap());
							registro.setMtoIvap(obj.getMto_ivap());
							registro.setMtoIcbp(obj.getMto_icbp());
							registro.setMtoOtrosTrib(obj.getMto_otros_trib());
							registro.setMtoTotalCP(obj.getMto_total_cp());
							registro.setCodMoneda(obj.getCod_moneda());
							registro.setMtoTipoCambio(obj.getMto_tipo_cambio());						
							registro.setFecEmisionMod(Utilitario.valorVacio(obj.getFec_emision_mod(),""));
							registro.setCodTipoCDPMod(Utilitario.valorVacio(obj.getCod_tipo_cdp_mod(),""));
							registro.setNumSerieCDPMod(Utilitario.valorVacio(obj.getNum_serie_cdp_mod(),""));
							registro.setNumCDPMod(Utilitario.valorVacio(obj.getNum_cdp_mod(),""));
							registro.setCodTipoMotivoNota(Utilitario.valorVacio(obj.getCod_tipo_motivo_nota(),""));
							registro.setCodIdProyecto(Utilitario.valorVacio(obj.getCod_id_proyecto(),""));
							registro.setCodEstadoComprobante(Utilitario.valorVacio(obj.getCod_estado_comprobante(),""));
							registro.setMtoValorFob(obj.getMto_valor_fob());
							registro.setMtoValorOpGratuitas(obj.getMto_valor_op_gratuitas());
							registro.setIndTipoOperacion(Utilitario.valorVacio(obj.getInd_tipo_operacion(),""));
							registro.setNumCDPAsocDam(Utilitario.valorVacio(obj.getNum_cdp_asoc_dam(),""));
							registro.setClu(Utilitario.valorVacio(obj.getDes_campo_libre_1(),""));
							listPreliminar.add(registro);
						}
					}					

					// The exporter receives a fresh copy of the accumulated list.
					archivo.setListaElementos(new ArrayList<>(listPreliminar));
					ExportarUtil.descargarArchivo(archivo);
					// The record is matched by ticket. Its RUC and period come from Utilitario's
					// current user and period, not from the numRuc and perPeriodoTributario
					// arguments. The stored file name is the generated base name plus the
					// lower-cased extension, for example "<name>.xlsx".
					ProcMasivo procesoMasi = new ProcMasivo();
					procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
					procesoMasi.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
					procesoMasi.setNum_ticket(numTicket);
					procesoMasi.setNom_arch_impor(archivo.getNombreArchivo() + "." + archivo.getExtension().toLowerCase());
					// The load and modification timestamps come from two separate new Date()
					// calls, formatted as yyyy-MM-dd HH:mm:ss, so they can differ by the time
					// between those calls.
					procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
					procesoMasi.setCod_esta_proceso("06");/* Descargado */
					procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
					procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
					iProcesoMasivoDAO.actualizarProceso(procesoMasi, null);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}).start();
			
			return numTicket;
		} catch (Exception e) {
			// The exception is printed and rethrown unchanged, so the caller still gets the
			// original failure.
			e.printStackTrace();
			throw e;
		}
		
	}

	/**
	 * Shared by the listing's count and by the export thread, so any change to this query affects
	 * both.
	 */
	public List<CompLibro> getTotalListComprobanteLibro(
			String numRuc, String perPeriodoTributario) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		return comprobanteLibroDAO.obtenerTotalListadoConsolidado(numRuc, perPeriodoTributario);
	}	

	private List<CompLibro> getListComprobanteLibro(
			String numRuc, String perPeriodoTributario, int page, int perPage) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		// The DAO's leading argument is passed as null; page and perPage go through as received.
		return comprobanteLibroDAO.obtenerListadoConsolidado(null,numRuc, perPeriodoTributario, page, perPage);
	}	

}
