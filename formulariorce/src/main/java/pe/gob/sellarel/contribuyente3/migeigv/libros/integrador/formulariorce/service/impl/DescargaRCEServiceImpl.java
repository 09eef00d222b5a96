/*
 * Backs the purchase register (RCE) download screens in two ways. Three search methods page
 * through the register's vouchers or its non-domiciled records through the DAOs, get a total count
 * for the same filter and map each row into a response builder. Two ticket methods take a
 * correlative from GeneralService and return it at once. Each then starts a thread that reads the
 * register header, turns its codes into file-name codes, has two export helpers write a voucher
 * file and a non-domiciled file into the ticket folder, zips that folder, deletes the .txt files
 * and updates the bulk process row. Every method shares the DAOs and the service that the
 * constructor creates.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleNDPreliminarRegistroResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleNoDomGeneradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleRceGeneradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.PaginacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarNoDomDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.NoDomiciliados;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DescargaRCEService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ZipUtility;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;

public class DescargaRCEServiceImpl implements DescargaRCEService {

    private static final Logger LOGGER = Logger.getLogger(DescargaRCEServiceImpl.class);

    /**
     * DAO for the register's vouchers. It gives the paged search, the count, the register header
     * lookup and the export query text. Both voucher searches, both ticket threads and all four
     * export helpers use it.
     */
    private IPreliminarRCEDAO preliminarRCEDAO;
    /**
     * Supplies the ticket number for the two ticket methods through obtenerActualCorrelativo.
     */
    private GeneralService generalService;
    /**
     * DAO for non-domiciled records. busquedaCPNoDomic uses it for paging and counting, and the
     * two non-domiciled export helpers use it for query text.
     */
    private IPreliminarNoDomDAO preliminarNoDomDAO;
    /**
     * Updates the bulk process row at the end of each ticket thread.
     */
    private IProcesoMasivoRCEDAO procesoMasivoDAO;
    private IAjustePosteriorRCEDAO ajustePosteriorDAO;

    /**
     * Creates every collaborator directly through PersistenciaFactory and a new
     * GeneralServiceImpl, with no injection. Each service instance therefore holds its own set,
     * and tests cannot swap them without changing this constructor.
     */
    public DescargaRCEServiceImpl() {
	preliminarRCEDAO = PersistenciaFactory.crearPreliminarRCEDAO();
	generalService = new GeneralServiceImpl();
	preliminarNoDomDAO = PersistenciaFactory.crearPreliminarNoDomDAO();
	procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();
	ajustePosteriorDAO = PersistenciaFactory.crearAjustePosteriorRCEDAO();
    }

    
    /**
     * Returns one page of the register's RCE vouchers for the filter, as the server lists the
     * generated register, together with the total count for the same filter. codLibro is not
     * used; the book code sent to the DAO is always the literal "080400".
     */
    @Override
    public DetalleRceGeneradoResponse busquedaDescargaRCE(String codLibro, String codTipoRegistro, BusquedaRCERequest filtro) throws Exception {
        // The catch below only logs and rethrows the same exception, so callers still see any DAO
        // or mapping failure unchanged.
        try {
  	List<DetalleRceGeneradoResponse.Registro> registrosDeCompras = new ArrayList<>();
	String numRuc = filtro.getNumRuc();
	String perPeriodoTributario = filtro.getPerPeriodoTributario();
	String montoDesde = filtro.getMontoDesde();
	String montoHasta = filtro.getMontoHasta();
	String fecEmisionIni = filtro.getFecEmisionIni();
	String fecEmisionFin = filtro.getFecEmisionFin();
	String numDocAdquiriente = filtro.getNumDocAdquiriente();
	String codCar = filtro.getCodCar();
	String codTipoCDP = filtro.getCodTipoCDP();
	String serie = filtro.getSerie();
	String numCp = filtro.getNumCp();
	String codInconsistencia = filtro.getCodInconsistencia();
	// The adjustment number is fixed to an empty string. The same value goes to the page query and
	// to the count, so both apply one identical filter.
	String numAjustePosterior = "";
	String codTipoRegist = codTipoRegistro;
	int page = filtro.getPage();
	int perPage = filtro.getPerPage();
	// buscar receives page and perPage and returns only that slice. totalRegistros gets the same
	// filter arguments without paging, so it counts the whole match. For example, perPage 20 with
	// 45 matches gives at most 20 rows here and a total of 45.
	List<CompLibroRCE> lista = this.preliminarRCEDAO.buscar(numRuc, codTipoRegist, "080400", numAjustePosterior, perPeriodoTributario, montoDesde, montoHasta, fecEmisionIni, fecEmisionFin, numDocAdquiriente, codCar, codTipoCDP, serie, numCp, codInconsistencia, page, perPage);
	Integer totalRegistros = this.preliminarRCEDAO.totalRegistros(numRuc, codTipoRegist, "080400", numAjustePosterior, perPeriodoTributario, montoDesde, montoHasta, fecEmisionIni, fecEmisionFin, numDocAdquiriente, codCar, codTipoCDP, serie, numCp, codInconsistencia);
	// The pagination echoes the requested page and perPage rather than the number of rows
	// returned. A last page can hold fewer rows than perPage, and a page past the end holds none,
	// while the total stays the full count.
	PaginacionRCE paginacion = new PaginacionRCE();
	paginacion.setPage(filtro.getPage());
	paginacion.setPerPage(filtro.getPerPage());
	paginacion.setTotalRegistros(totalRegistros);
	// Runs once per DAO row in the order the DAO returns them. An empty list yields an empty
	// registros list, and the pagination with its total is still filled.
	for (CompLibroRCE obj : lista) {
	    
	    String cod_carSunat = obj.getCod_car();
	    // Voucher dates from this DAO are parsed as yyyy-MM-dd. A change of date format in the DAO
	    // must be matched here.
	    LocalDate fecEmision = Utilitario.convertStringToLocalDate(obj.getFec_emision(), "yyyy-MM-dd");
	    LocalDate fechaVctoPago = Utilitario.convertStringToLocalDate(obj.getFec_venc_pag(), "yyyy-MM-dd");
	    String codTipoCpDoc = obj.getCod_tipo_cdp();
	    String serieCPD = obj.getNum_serie_cdp();
	    String anio = obj.getAnn_cdp();
	    String nroCP = obj.getNum_cdp();
	    String nroFinal = obj.getNum_cpd_rang_final();
	    String tipoDocIdCliente = obj.getCod_tipo_doc_ident_proveedor();
	    String nroDocIdentidad = obj.getNum_doc_identidad_proveedor();
	    String apellNombRazSocial = obj.getNom_razsocial_proveedor();
	    BigDecimal mto_bi_gravada_dg = obj.getMto_bi_gravada_dg();
	    BigDecimal mto_igv_dg = obj.getMto_igv_dg();
	    BigDecimal mto_bi_gravada_dgng = obj.getMto_bi_gravada_dgng();
	    BigDecimal mto_igv_dgng = obj.getMto_igv_dgng();
	    BigDecimal mto_bi_gravada_dng = obj.getMto_bi_gravada_dng();
	    BigDecimal mto_igv_dng = obj.getMto_igv_dng();
	    BigDecimal mto_valor_adq_ng = obj.getMto_valor_adq_ng();
	    BigDecimal mto_isc = obj.getMto_isc();
	    BigDecimal mto_icbp = obj.getMto_icbp();
	    BigDecimal mto_otros_trib = obj.getMto_otros_trib();
	    BigDecimal mto_total_cp = obj.getMto_total_cp();
	    String moneda = obj.getCod_moneda();
	    // The exchange rate becomes text only when present, so a null rate stays null in the
	    // response instead of turning into the text "null".
	    String mtoTipoCambio = (obj.getMto_tipo_cambio() == null) ? null : obj.getMto_tipo_cambio().toString();
	    LocalDate fec_emision_mod = Utilitario.convertStringToLocalDate(obj.getFec_emision_mod(), "yyyy-MM-dd");
	    String cod_tipo_cdp_mod = obj.getCod_tipo_cdp_mod();
	    String num_serie_cdp_mod = obj.getNum_serie_cdp_mod();
	    // The customs code and, two lines below, the goods and services class become "" when null
	    // or empty. Every other text field passes through unchanged, nulls included.
	    String coddepAduanera = Util.isNullorEmptyString(obj.getCod_dep_aduanera()) ? "" : obj.getCod_dep_aduanera();
	    String num_cdp_mod = obj.getNum_cdp_mod();
	    String clasifBssSss = Util.isNullorEmptyString(obj.getCod_bbss()) ? "" : obj.getCod_bbss();
	    String id_Proy_Oper_Part = obj.getCod_id_proyecto();
	    String porc_Part = obj.getPorc_participacion();
	    BigDecimal mto_imb = obj.getMto_imb();
	    // Never assigned from the row, so numCarIndIE in every returned voucher is null.
	    String car_Orig = null;
	    String cod_detraccion = obj.getInd_detraccion();
	    String tipo_Nota = obj.getCod_tipo_nota();
	    String est_Comp = obj.getCod_estado_comprobante();
	    Integer incal = obj.getNum_inconsistencias();
	    String des_Campo_libre_1 = obj.getDes_campo_libre_1();
	    String des_Campo_libre_2 = obj.getDes_campo_libre_2();
	    String des_Campo_libre_3 = obj.getDes_campo_libre_3();
	    String des_Campo_libre_4 = obj.getDes_campo_libre_4();
	    String des_Campo_libre_5 = obj.getDes_campo_libre_5();
	    String des_Campo_libre_6 = obj.getDes_campo_libre_6();
	    String des_Campo_libre_7 = obj.getDes_campo_libre_7();
	    String des_Campo_libre_8 = obj.getDes_campo_libre_8();
	    String des_Campo_libre_9 = obj.getDes_campo_libre_9();
	    String des_Campo_libre_10 = obj.getDes_campo_libre_10();
	    String des_Campo_libre_11 = obj.getDes_campo_libre_11();
	    String des_Campo_libre_12 = obj.getDes_campo_libre_12();
	    String des_Campo_libre_13 = obj.getDes_campo_libre_13();
	    String des_Campo_libre_14 = obj.getDes_campo_libre_14();
	    String des_Campo_libre_15 = obj.getDes_campo_libre_15();
	    String des_Campo_libre_16 = obj.getDes_campo_libre_16();
	    String des_Campo_libre_17 = obj.getDes_campo_libre_17();
	    String des_Campo_libre_18 = obj.getDes_campo_libre_18();
	    String des_Campo_libre_19 = obj.getDes_campo_libre_19();
	    String des_Campo_libre_20 = obj.getDes_campo_libre_20();
	    String des_Campo_libre_21 = obj.getDes_campo_libre_21();
	    String des_Campo_libre_22 = obj.getDes_campo_libre_22();
	    String des_Campo_libre_23 = obj.getDes_campo_libre_23();
	    String des_Campo_libre_24 = obj.getDes_campo_libre_24();
	    String des_Campo_libre_25 = obj.getDes_campo_libre_25();
	    String des_Campo_libre_26 = obj.getDes_campo_libre_26();
	    String des_Campo_libre_27 = obj.getDes_campo_libre_27();
	    String des_Campo_libre_28 = obj.getDes_campo_libre_28();
	    String des_Campo_libre_29 = obj.getDes_campo_libre_29();
	    String des_Campo_libre_30 = obj.getDes_campo_libre_30();
	    String des_Campo_libre_31 = obj.getDes_campo_libre_31();
	    String des_Campo_libre_32 = obj.getDes_campo_libre_32();
	    String des_Campo_libre_33 = obj.getDes_campo_libre_33();
	    String des_Campo_libre_34 = obj.getDes_campo_libre_34();
	    String des_Campo_libre_35 = obj.getDes_campo_libre_35();
	    String des_Campo_libre_36 = obj.getDes_campo_libre_36();
	    String des_Campo_libre_37 = obj.getDes_campo_libre_37();
	    String des_Campo_libre_38 = obj.getDes_campo_libre_38();
	    String des_Campo_libre_39 = obj.getDes_campo_libre_39();
	    obj.getCod_usuregis();
	    obj.getCod_usumodif();
	    obj.getFec_regis();
	    obj.getFec_modif();
	    obj.getNum_docu_mod();
	    
	
	    // Collects the voucher's free-text fields into one nested object. Each builder setter
	    // takes the local read from the getter with the same number.
	    DetalleRceGeneradoResponse.CamposLibres campoLibre = DetalleRceGeneradoResponse.CamposLibres.builder()
		    .desCampoLibre1(des_Campo_libre_1)
		    .desCampoLibre2(des_Campo_libre_2)
					.desCampoLibre3(des_Campo_libre_3)
					.desCampoLibre4(des_Campo_libre_4)
					.desCampoLibre5(des_Campo_libre_5)
					.desCampoLibre6(des_Campo_libre_6)
					.desCampoLibre7(des_Campo_libre_7)
					.desCampoLibre8(des_Campo_libre_8)
					.desCampoLibre9(des_Campo_libre_9)
					.desCampoLibre10(des_Campo_libre_10)
					.desCampoLibre11(des_Campo_libre_11)
					.desCampoLibre12(des_Campo_libre_12)
					.desCampoLibre13(des_Campo_libre_13)
					.desCampoLibre14(des_Campo_libre_14)
					.desCampoLibre15(des_Campo_libre_15)
					.desCampoLibre16(des_Campo_libre_16)
					.desCampoLibre17(des_Campo_libre_17)
					.desCampoLibre18(des_Campo_libre_18)
					.desCampoLibre19(des_Campo_libre_19)
					.desCampoLibre18(des_Campo_libre_18)
					.desCampoLibre19(des_Campo_libre_19)
					.desCampoLibre20(des_Campo_libre_20)
					.desCampoLibre21(des_Campo_libre_21)
					.desCampoLibre22(des_Campo_libre_22)
					.desCampoLibre23(des_Campo_libre_23)
					.desCampoLibre24(des_Campo_libre_24)
					.desCampoLibre25(des_Campo_libre_25)
					.desCampoLibre26(des_Campo_libre_26)
					.desCampoLibre27(des_Campo_libre_27)
					.desCampoLibre28(des_Campo_libre_28)
					.desCampoLibre29(des_Campo_libre_29)
					.desCampoLibre30(des_Campo_libre_30)
					.desCampoLibre31(des_Campo_libre_31)
					.desCampoLibre32(des_Campo_libre_32)
					.desCampoLibre33(des_Campo_libre_33)
					.desCampoLibre34(des_Campo_libre_34)
					.desCampoLibre35(des_Campo_libre_35)
					.desCampoLibre36(des_Campo_libre_36)
					.desCampoLibre37(des_Campo_libre_37)
					.desCampoLibre38(des_Campo_libre_38)
					.desCampoLibre39(des_Campo_libre_39)
					.build();		

	   
	    // Each voucher is built field by field from the locals above: dates as dd/MM/yyyy and
	    // amounts as text, as the server sends the generated register.
	    registrosDeCompras.add(DetalleRceGeneradoResponse.Registro.builder()
		    .codCar(cod_carSunat)
		    .fecEmision(Utilitario.convertLocalDateToString(fecEmision, "dd/MM/yyyy"))
					.fecVencPag(Utilitario.convertLocalDateToString(fechaVctoPago, "dd/MM/yyyy"))
					.codTipoCDP(codTipoCpDoc)
					.numSerieCDP(serieCPD)
					.annCDP(anio)
					.numCDP(nroCP)
					.numCDPRangoFinal(nroFinal)
					.codTipoDocIdentidadProveedor(tipoDocIdCliente)
					.numDocIdentidadProveedor(nroDocIdentidad)
					.nomRazonSocialProveedor(apellNombRazSocial)
					.mtoBIGravadaDG(Objects.toString(mto_bi_gravada_dg, null))
					.mtoIgvIpmDG(Objects.toString(mto_igv_dg, null))
					.mtoBIGravadaDGNG(Objects.toString(mto_bi_gravada_dgng, null))
					.mtoIgvIpmDGNG(Objects.toString(mto_igv_dgng, null))
					.mtoBIGravadaDNG(Objects.toString(mto_bi_gravada_dng, null))
					.mtoIgvIpmDNG(Objects.toString(mto_igv_dng, null))
					.mtoValorAdqNG(Objects.toString(mto_valor_adq_ng, null))
					.mtoISC(Objects.toString(mto_isc, null)) 					
					.mtoIcbp(Objects.toString(mto_icbp, null))				
					.mtoOtrosTrib(Objects.toString(mto_otros_trib, null))
				        .mtoTotalCp(Objects.toString(mto_total_cp, null))
					.codMoneda(moneda)
					.mtoTipoCambio(mtoTipoCambio)
					.fecEmisionMod(Utilitario.convertLocalDateToString(fec_emision_mod, "dd/MM/yyyy"))
					.codTipoCDPMod(cod_tipo_cdp_mod)
					.numSerieCDPMod(num_serie_cdp_mod)
					.numCDPMod(num_cdp_mod)
					.codDepAduanera(coddepAduanera)
					.codBbss(clasifBssSss)
					.codIdProyecto(id_Proy_Oper_Part)
					.porParticipacion(porc_Part)
					.mtoIMB(Objects.toString(mto_imb, null))
					.numCarIndIE(car_Orig)
					.indDetraccion(cod_detraccion)
					.codTipoMotivoNota(tipo_Nota)
					.codEstadoComprobante(est_Comp)
					.numInconsistencias(incal)	
					.camposLibres(campoLibre)
					.build());
	}
	
	// The response pairs the pagination block with the mapped list, in DAO order.
	DetalleRceGeneradoResponse response = DetalleRceGeneradoResponse.builder()
		.paginacion(paginacion)
		.registros(registrosDeCompras)
		.build();
	
	return response;
        } catch (Exception e) {
            // Only the message goes to the log, and the stack trace goes to standard error. The
            // original exception is then rethrown, so callers see the same type.
            LOGGER.error(e.getMessage());
            e.printStackTrace() ;
            throw e;
        }
    }
    
    
    /**
     * Returns one page of non-domiciled purchase records, as the server lists those of the
     * generated register. It uses the non-domiciled DAO, whose filter also takes an operation type
     * and takes no book code, registration type or adjustment number.
     */
    @Override
    public DetalleNoDomGeneradoResponse busquedaCPNoDomic(BusquedaRCERequest filtro) throws Exception {
        // Any failure, including a bad numeric conversion in the mapping below, is logged and
        // rethrown by the catch at the end.
        try {
            List<DetalleNoDomGeneradoResponse.Registro> registros = new ArrayList<>();
			
	String numRuc = filtro.getNumRuc();
        String perPeriodoTributario = filtro.getPerPeriodoTributario();
        // Operation type is an int read from the filter. Only this search and the non-domiciled
        // exports pass an operation type to a DAO.
        int codTipoOpe = filtro.getCodTipoOpe();
        String montoDesde = filtro.getMontoDesde();
        String montoHasta = filtro.getMontoHasta();
        // The request's emission date range is reused as the document date range of the
        // non-domiciled filter.
        String fecDocumentoDesde = filtro.getFecEmisionIni();
        String fecDocumentoHasta = filtro.getFecEmisionFin();
        // The request's acquirer document number is passed as the RUC argument of the
        // non-domiciled filter.
        String numRucAdquiriente = filtro.getNumDocAdquiriente();
        String numCarSunat = filtro.getCodCar();
        String codTipoCDP = filtro.getCodTipoCDP();
        String serie = filtro.getSerie();
        String numCp = filtro.getNumCp();
        String codTipoInconsistencia = filtro.getCodInconsistencia();
        int page = filtro.getPage();
        int perPage = filtro.getPerPage();
        // Paged search and count get the same thirteen filter values. The count omits page and
        // perPage, so it covers every match, exactly as in the voucher search.
        List<NoDomiciliados> lista = this.preliminarNoDomDAO.buscar(numRuc, perPeriodoTributario, codTipoOpe, montoDesde, montoHasta, fecDocumentoDesde, fecDocumentoHasta, numRucAdquiriente, numCarSunat, codTipoCDP, serie, numCp, codTipoInconsistencia, page, perPage);
        Integer totalRegistros = this.preliminarNoDomDAO.totalRegistros(numRuc, perPeriodoTributario, codTipoOpe, montoDesde, montoHasta, fecDocumentoDesde, fecDocumentoHasta, numRucAdquiriente, numCarSunat, codTipoCDP, serie, numCp, codTipoInconsistencia);
        PaginacionRCE paginacion = new PaginacionRCE();
        paginacion.setPage(filtro.getPage());
        paginacion.setPerPage(filtro.getPerPage());
        paginacion.setTotalRegistros(totalRegistros);
        
        // One response record per DAO row. An empty list still returns pagination with the total.
        for (NoDomiciliados obj : lista) {
	    
	    String codCAR = obj.getCod_car();
	    // A null emission date becomes "" before parsing, so the parser never receives null.
	    LocalDate fecEmision = Utilitario.convertStringToLocalDate( (obj.getFec_emision() == null ? "": obj.getFec_emision()), "yyyy-MM-dd");
	    String codTipoCDPN = obj.getCod_tipo_cdp();
	    String numSerieCDP = obj.getNum_serie_cdp();
	    String numCDPNo = obj.getNum_cdp();
	    // Amounts are kept as BigDecimal here and become text only in the builder. A null amount
	    // stays null because Objects.toString gets a null default.
	    BigDecimal mtoValAdquisiciones = obj.getMto_val_adquisiciones();	
	    BigDecimal mtoOtros = obj.getMto_otros();
	    BigDecimal mtoTotalCP = obj.getMto_total_cp();
	    // In the builder, this code, the residence country and the beneficiary country go out as
	    // Integer. A null or empty value gives null. Other text goes through Integer.valueOf, so
	    // "05" becomes 5 and loses its leading zero. Non-numeric text throws
	    // NumberFormatException, which the catch logs and rethrows, so the whole page fails.
	    String codTipoCPCF = obj.getCod_tipo_cpcf();
	    String numSerieCPCF = obj.getNum_serie_cpcf();
	    Integer anio = obj.getAnio();
	    String numCPF = obj.getNum_cp_fiscal();
	    BigDecimal mtoRetencion = obj.getMto_retencion();
	    String codMoneda = obj.getCod_moneda();
	    BigDecimal mtoTipoCambio = obj.getMto_tipo_cambio();
	    String cod_pais_residencia = obj.getCod_pais_residencia();
	    String razonSocialsujeto = obj.getRazon_social_sujeto();
	    String domicilio = obj.getDomicilio();
	    String codsujeto = obj.getCod_sujeto();
	    String idBeneficiario = obj.getCod_beneficiario();
	    String RazonSocialbeneficiario = obj.getNom_razsocial_benef();
	    String paisbeneficiario = obj.getCod_pais_beneficiario();
	    String vinculo = obj.getVinculo();
	    BigDecimal  mtoRentaBruta = obj.getMto_renta_bruta();
	    BigDecimal mtoDeduccionCosto = obj.getMto_deduc_costo();
	    BigDecimal mtoRentaNeta = obj.getMto_renta_neta();
	    BigDecimal tasa = obj.getTasa_retencion();
	    BigDecimal mtoImpuesto = obj.getMto_impuesto();
	    String convenio = obj.getConvenio();
	    // The applied exemption is an Integer from the row. The builder sends it as text, with
	    // null kept as null.
	    Integer exoneracion = obj.getExoneracion_aplic();
	    String codRenta = obj.getCod_tipo_renta();
	    Integer modServ = obj.getMod_serv();
	    Integer codArticulo = obj.getCod_articulo();
	    String codCarOrigen = obj.getCar_orig();
	    String des_campo_libre_1 = obj.getDes_campo_libre_1();
	    String des_campo_libre_2 = obj.getDes_campo_libre_2();
	    String des_campo_libre_3 = obj.getDes_campo_libre_3();
	    String des_campo_libre_4 = obj.getDes_campo_libre_4();
	    String des_campo_libre_5 = obj.getDes_campo_libre_5();
	    String des_campo_libre_6 = obj.getDes_campo_libre_6();
	    String des_campo_libre_7 = obj.getDes_campo_libre_7();
	    String des_campo_libre_8 = obj.getDes_campo_libre_8();
	    String des_campo_libre_9 = obj.getDes_campo_libre_9();
	    String des_campo_libre_10 = obj.getDes_campo_libre_10();
	    
	    
	    
	    // Only ten free-text fields exist for non-domiciled records, each mapped to the setter
	    // with the same number.
	    DetalleNoDomGeneradoResponse.Registro.CamposLibres campoLibresND = DetalleNoDomGeneradoResponse.Registro.CamposLibres.builder()
		    .desCampoLibre1(des_campo_libre_1)
		    .desCampoLibre2(des_campo_libre_2)
		    .desCampoLibre3(des_campo_libre_3)
					.desCampoLibre4(des_campo_libre_4)
					.desCampoLibre5(des_campo_libre_5)
					.desCampoLibre6(des_campo_libre_6)
					.desCampoLibre7(des_campo_libre_7)
					.desCampoLibre8(des_campo_libre_8)
					.desCampoLibre9(des_campo_libre_9)
					.desCampoLibre10(des_campo_libre_10)
					.build();		

	   
	    // Dates go out as dd/MM/yyyy, amounts as text and the country and CF codes as numbers, as
	    // the server sends them.
	    registros.add(DetalleNoDomGeneradoResponse.Registro.builder()
		    .codCar(codCAR)
		    .fecEmision(Utilitario.convertLocalDateToString(fecEmision, "dd/MM/yyyy"))
		    .codTipoCDP(codTipoCDPN)
					.numSerieCDP(numSerieCDP)
					.numCDP(numCDPNo)
					.mtoValAdquisiciones(Objects.toString(mtoValAdquisiciones, null))
					.mtoOtros(Objects.toString(mtoOtros, null))
					.mtoTotalCP(Objects.toString(mtoTotalCP, null))
					.codTipoCPCF(Util.isNullorEmptyString(codTipoCPCF) ? null : Integer.valueOf(codTipoCPCF))
					.numSerieCPCF(numSerieCPCF)
					.anio(anio)
					.numCPFiscal(numCPF)
					.mtoRetencion(Objects.toString(mtoRetencion, null))
					.codMoneda(codMoneda)
					.mtoTipoCambio(Objects.toString(mtoTipoCambio, null))
					.codPaisResidencia(Util.isNullorEmptyString(cod_pais_residencia) ? null : Integer.valueOf(cod_pais_residencia))
					.razonSocialSujeto(razonSocialsujeto)
					.domicilio(domicilio)
					.codSujeto(codsujeto)
					.codBeneficiario(idBeneficiario)
					.razonSocialBeneficiario(RazonSocialbeneficiario)
					.codPaisBeneficiario(Util.isNullorEmptyString(paisbeneficiario) ? null : Integer.valueOf(paisbeneficiario))
					.vinculo(vinculo)
					.mtoRentaBruta(Objects.toString(mtoRentaBruta, null))
					.mtoDeducCosto(Objects.toString(mtoDeduccionCosto, null))
					.mtoRentaNeta(Objects.toString(mtoRentaNeta, null))
					.tasaRetencion(Objects.toString(tasa, null))
					.mtoImpuesto(Objects.toString(mtoImpuesto, null))
					.convenio(convenio)
					.exoneracionAplic(Objects.toString(exoneracion, null))
					.codTipRenta(codRenta)
					.modServ(modServ)
					.codArticulo(codArticulo)
					.carOrig(codCarOrigen)
					.camposLibres(campoLibresND)
					.build());
	}
	
	// The response wraps the pagination and the mapped records, in DAO order.
	DetalleNoDomGeneradoResponse response = DetalleNoDomGeneradoResponse.builder()
		.paginacion(paginacion)
		.registros(registros)
		.build();
	
	return response;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace() ;
            throw e;
        }
    }
        
    
    
    /**
     * Runs the same voucher query and count as busquedaDescargaRCE, with the fixed book code
     * "080400" and an empty adjustment number, and codLibro unused. The rows are mapped into the
     * preliminary-register response instead. Dates stay LocalDate and amounts stay BigDecimal.
     * Each row also carries its registration type and adjustment number, and the modified-document
     * fields are wrapped in a list.
     */
    @Override
    public DetallePreliminarRegistradoResponse busquedaDescargaConsoRCE(String codLibro, String codTipoRegistro, BusquedaRCERequest filtro) throws Exception {
        try {
  	List<DetallePreliminarRegistradoResponse.Comprobantes> registrosDeCompras = new ArrayList<>();
	String numRuc = filtro.getNumRuc();
	String perPeriodoTributario = filtro.getPerPeriodoTributario();
	String montoDesde = filtro.getMontoDesde();
	String montoHasta = filtro.getMontoHasta();
	String fecEmisionIni = filtro.getFecEmisionIni();
	String fecEmisionFin = filtro.getFecEmisionFin();
	String numDocAdquiriente = filtro.getNumDocAdquiriente();
	String codCar = filtro.getCodCar();
	String codTipoCDP = filtro.getCodTipoCDP();
	String serie = filtro.getSerie();
	String numCp = filtro.getNumCp();
	String codInconsistencia = filtro.getCodInconsistencia();
	String numAjustePosterior = "";
	String codTipoRegist = codTipoRegistro;
	int page = filtro.getPage();
	int perPage = filtro.getPerPage();
	// Same paging rule as the other voucher search. The count uses identical filter values without
	// page and perPage, so the total covers all matches.
	List<CompLibroRCE> lista = this.preliminarRCEDAO.buscar(numRuc, codTipoRegist, "080400", numAjustePosterior, perPeriodoTributario, montoDesde, montoHasta, fecEmisionIni, fecEmisionFin, numDocAdquiriente, codCar, codTipoCDP, serie, numCp, codInconsistencia, page, perPage);
	Integer totalRegistros = this.preliminarRCEDAO.totalRegistros(numRuc, codTipoRegist, "080400", numAjustePosterior, perPeriodoTributario, montoDesde, montoHasta, fecEmisionIni, fecEmisionFin, numDocAdquiriente, codCar, codTipoCDP, serie, numCp, codInconsistencia);
	PaginacionRCE paginacion = new PaginacionRCE();
	paginacion.setPage(filtro.getPage());
	paginacion.setPerPage(filtro.getPerPage());
	paginacion.setTotalRegistros(totalRegistros);
	for (CompLibroRCE obj : lista) {
	    
	    // Registration type and adjustment number come from each row, not from the request.
	    // codTipoRegistro only filters the query.
	    String cod_tipo = obj.getCod_tipo_regist();
	    String nro_Aju = obj.getNum_ajuste_posterior();
	    String cod_carSunat = obj.getCod_car();
	    // Dates are kept as LocalDate and reach the response without the dd/MM/yyyy formatting
	    // used by busquedaDescargaRCE.
	    LocalDate fecEmision = Utilitario.convertStringToLocalDate(obj.getFec_emision(), "yyyy-MM-dd");
	    LocalDate fechaVctoPago = Utilitario.convertStringToLocalDate(obj.getFec_venc_pag(), "yyyy-MM-dd");
	    String codTipoCpDoc = obj.getCod_tipo_cdp();
	    String serieCPD = obj.getNum_serie_cdp();
	    String anio = obj.getAnn_cdp();
	    String nroCP = obj.getNum_cdp();
	    String nroFinal = obj.getNum_cpd_rang_final();
	    String tipoDocIdCliente = obj.getCod_tipo_doc_ident_proveedor();
	    String nroDocIdentidad = obj.getNum_doc_identidad_proveedor();
	    String apellNombRazSocial = obj.getNom_razsocial_proveedor();
	    BigDecimal mto_bi_gravada_dg = obj.getMto_bi_gravada_dg();
	    BigDecimal mto_igv_dg = obj.getMto_igv_dg();
	    BigDecimal mto_bi_gravada_dgng = obj.getMto_bi_gravada_dgng();
	    BigDecimal mto_igv_dgng = obj.getMto_igv_dgng();
	    BigDecimal mto_bi_gravada_dng = obj.getMto_bi_gravada_dng();
	    BigDecimal mto_igv_dng = obj.getMto_igv_dng();
	    BigDecimal mto_valor_adq_ng = obj.getMto_valor_adq_ng();
	    BigDecimal mto_isc = obj.getMto_isc();
	    BigDecimal mto_icbp = obj.getMto_icbp();
	    BigDecimal mto_otros_trib = obj.getMto_otros_trib();
	    BigDecimal mto_total_cp = obj.getMto_total_cp();
	    String moneda = obj.getCod_moneda();
	    // Only the exchange rate becomes text here. Every other amount goes into the builder as
	    // BigDecimal.
	    String mtoTipoCambio = (obj.getMto_tipo_cambio() == null) ? null : obj.getMto_tipo_cambio().toString();
	    LocalDate fec_emision_mod = Utilitario.convertStringToLocalDate(obj.getFec_emision_mod(), "yyyy-MM-dd");
	    String cod_tipo_cdp_mod = obj.getCod_tipo_cdp_mod();
	    String num_serie_cdp_mod = obj.getNum_serie_cdp_mod();
	    String coddepAduanera = Util.isNullorEmptyString(obj.getCod_dep_aduanera()) ? "" : obj.getCod_dep_aduanera();
	    String num_cdp_mod = obj.getNum_cdp_mod();
	    String clasifBssSss = Util.isNullorEmptyString(obj.getCod_bbss()) ? "" : obj.getCod_bbss();
	    String id_Proy_Oper_Part = obj.getCod_id_proyecto();
	    String porc_Part = obj.getPorc_participacion();
	    BigDecimal mto_imb = obj.getMto_imb();
	    String cod_detraccion = obj.getInd_detraccion();
	    String tipo_Nota = obj.getCod_tipo_nota();
	    String est_Comp = obj.getCod_estado_comprobante();
	    Integer incal = obj.getNum_inconsistencias();
	    // The single free field is filled from getCod_ciiu, not from a des_campo_libre getter, so
	    // it carries that code.
	    String des_Campo_libre_1 = obj.getCod_ciiu();
	    obj.getCod_usuregis();
	    obj.getCod_usumodif();
	    obj.getFec_regis();
	    obj.getFec_modif();
	    obj.getNum_docu_mod();
	    
	    
	    // The list always holds exactly one element per voucher, even when every modified-document
	    // field is null.
	    List<DetallePreliminarRegistradoResponse.DocumentoModRCE> documentoMod = new ArrayList<>();
	    documentoMod.add(DetallePreliminarRegistradoResponse.DocumentoModRCE.builder()
		    .fecEmisionMod(fec_emision_mod)
		    .codTipoCDPMod(cod_tipo_cdp_mod)
		    .numSerieCDPMod(num_serie_cdp_mod)
		    .numCDPMod(num_cdp_mod)
		    .build());
	    
	
	    // Only the first free field is set, and every other free field is left at the builder's
	    // default.
	    DetallePreliminarRegistradoResponse.CamposLibres campoLibre = DetallePreliminarRegistradoResponse.CamposLibres.builder()
		    .desCampoLibre1(des_Campo_libre_1)
		    .build();		

	   
	    // Many response setters differ in name from the row's getters, for example the supplier
	    // name goes to nomRazonSocialCliente. Any rename must change both sides.
	    registrosDeCompras.add(DetallePreliminarRegistradoResponse.Comprobantes.builder()
		    .codTipoRegist(cod_tipo)
		    .numAjustePosterior(nro_Aju)
		    .codCar(cod_carSunat)
		    .fecEmision(fecEmision)
					.fecVencPag(fechaVctoPago)
					.codTipoCDP(codTipoCpDoc)
					.numSerieCDP(serieCPD)
					.annCP(anio)
					.numCDP(nroCP)
					.numCDPRangoFinal(nroFinal)
					.codTipoDocIdentidad(tipoDocIdCliente)
					.numDocIdentidad(nroDocIdentidad)
					.nomRazonSocialCliente(apellNombRazSocial)
					.mtoBIGravada(mto_bi_gravada_dg)
					.mtoIGV(mto_igv_dg)
					.mtoBIGravadaDGNG(mto_bi_gravada_dgng)
					.mtoIgvIpmDGNG(mto_igv_dgng)
					.mtoBIGravadaDNG(mto_bi_gravada_dng)
					.mtoIgvIpmDNG(mto_igv_dng)
					.mtoValorAdqNG(mto_valor_adq_ng)
					.mtoIsc(mto_isc) 					
					.mtoIcbper(mto_icbp)				
					.mtoOtrosTrib(mto_otros_trib)
				        .mtoTotalCp(mto_total_cp)
					.codMoneda(moneda)
					.mtoTipoCambio(mtoTipoCambio)
					.codDepAduanera(coddepAduanera)
					.codBbss(clasifBssSss)
					.numIdProyecto(id_Proy_Oper_Part)
					.porcParticipacion(porc_Part)
					.mtoIMB(mto_imb)
					.codDetraccion(cod_detraccion)
					.codTipoNota(tipo_Nota)
					.codEstadoComprobante(est_Comp)
					.numInconsistencias(incal)	
					.documentoMod(documentoMod)
					.camposLibres(campoLibre)
					.build());
	}
	
	// The records go under comprobantes rather than registros, matching this response type.
	DetallePreliminarRegistradoResponse response = DetallePreliminarRegistradoResponse.builder()
		.paginacion(paginacion)
		.comprobantes(registrosDeCompras)
		.build();
	
	return response;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace() ;
            throw e;
        }
    }
    

    
    
    /**
     * Returns a ticket at once and does the export in the background. The caller only ever gets
     * the ticket number. Failures inside the thread are logged there and never reach the caller.
     */
    @Override
    public Ticket consultaDescargaRce(String numRuc, String periodo) throws Exception {

        try {
            // The ticket number comes from the correlative service with fixed arguments and the
            // period. numRuc is not part of it, and a failure here is rethrown before any thread
            // starts.
            final String numTicket = generalService.obtenerActualCorrelativo(null, "03", 28, "05", periodo);

            // The ticket holds only the number. It is returned while the thread below may still be
            // working.
            Ticket ticket = new Ticket(numTicket);
            // A new thread per call, started and not joined. Two calls run their exports
            // concurrently, each in the folder for its own ticket.
            new Thread(() -> {
        	String file = "";
        	
	            try {
	        	// Reads the register header with the book code "080000", a null second argument
	        	// and an empty adjustment number. If the header or its type is null, the equals
	        	// calls below throw. The catch at the end of the thread then logs the error, and
	        	// no zip or process update happens.
	        	CabRegLbroRCE libroRCE =  this.preliminarRCEDAO.obtenerCabRegLbro(numRuc, null, "080000", "", periodo);  
	        	String libro = libroRCE.getCod_tipo_regist();	  
                	String conInfoRce = "";
                	// Registration type "2" or "7" gives "1", and "8" or "9" gives "2". Any other
                	// value leaves the code "". For example, type "8" yields "2" for the zip name.
                	if( libro.equals("2")){           		
                		conInfoRce = "1";
                	}else if( libro.equals("7")){
                		conInfoRce = "1";
                	}else if( libro.equals("8")){
                		conInfoRce = "2";
                	}else if( libro.equals("9")){
                		conInfoRce = "2";
                	}
                	
                	// Preliminary type "1" becomes "01" and "2" becomes "02". Anything else gives
                	// "", which still reaches the name helper.
                	String tipoPreliminar = libroRCE.getCod_tipo_prelimin();
                	String codTipoPrel = "";
                	if( tipoPreliminar.equals("1")){
                		codTipoPrel = "01";
                	}else if(tipoPreliminar.equals("2")){
                		codTipoPrel = "02";
                	}
                	       	
                	// The zip name is built from the two codes. The same name is later stored with
                	// ".zip" in the process row, so both must come from this one value.
                	file = Utilitario.nombreArchivoZipDescargaRCE(codTipoPrel, conInfoRce);             	
                	String extension = ".zip";
                	
                	  	
                	// enviarArchivos catches its own errors. The process row below is therefore
                	// updated even if an export or the zip step failed.
                	enviarArchivos(numRuc, periodo, numTicket , file, extension);
                	
                        // Only the fields set below are filled on the process row. It is an
                        // update, keyed through actualizarProceso.
                        ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();
                        procesoMasi.setCod_libro("080400");
                        // The RUC and the modifying user come from the current user bean, not from
                        // the numRuc parameter. The period comes from
                        // ConstantesFormulario.PERIODO, not from periodo.
                        procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
                        procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
                        procesoMasi.setNum_ticket(numTicket);
                        procesoMasi.setNom_arch_impor(file + extension);
                        // Load and modification times are separate new Date() calls formatted as
                        // yyyy-MM-dd HH:mm:ss, so they can differ slightly.
                        procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
                        // The process state is set to the literal "06".
                        procesoMasi.setCod_esta_proceso("06");
                        procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                        procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
                        // The period constant is passed again as the second argument, alongside
                        // the one on the row.
                        procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);
                } catch (Exception e1) {
                	e1.printStackTrace();
                    LOGGER.info("Error al descargarRCE" + e1.getMessage());
                }
            }).start();
            
            // Reached right after start(), so the ticket goes back before the file exists.
            return ticket;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace() ;
            throw e;
        }
    }
    
    /**
     * Builds the txt download for one ticket. It writes the voucher file and then the
     * non-domiciled file into the ticket folder, zips whatever the folder holds and deletes the
     * .txt files. Any exception is logged and swallowed, so the calling thread always continues.
     */
    private void enviarArchivos(String numRuc, String periodo, String numTicket,
	    String nombreArchivo, String extension) {

	try {
	    // The folder depends on the ticket and the period. Both export helpers resolve their own
	    // output through ExportarUtil, and this listing expects them in this same folder.
	    final String ruta = ExportarUtil.getRuta(numTicket, periodo);
	    String fileDescargaRCE = nombreArchivo+extension;
	    // tipoArchivo 0 makes both helpers write Txt with a pipe separator. Both calls must finish
	    // before the listing below, or their files would be missing from the zip.
	    exportarDescargaRCETxt(numRuc, periodo, numTicket, 0);
	    exportarNoDomicDescargaRCETxt(numRuc, periodo, numTicket, 0);

	    // The listing is taken after both exports, so it includes their files and anything else
	    // already in the ticket folder.
	    String[] myFiles = ZipUtility.listFilesForFolder(new File(ruta), ruta);

	    // The name is appended to ruta with no separator added, so ruta itself has to end in one
	    // for the zip to land inside the folder.
	    String zipFile = ruta.concat(fileDescargaRCE);

	    try {
		// A zip failure is only logged here. The deletion loop still runs afterward.
		ZipUtility.zip(myFiles, zipFile);
	    } catch (Exception e) {
		LOGGER.error("Error al zipear DescargaRce " + e.getMessage());
	    }

	    // Borra los .txt ya comprimidos
	    for (int i = 0; i < myFiles.length; i++) {
			// Entries that no longer exist are skipped.
			File exist = new File(myFiles[i]);
			if (exist.exists()) {
			    String fileName = exist.getName();
			    // The extension is the text after the last dot. "a.TXT" gives "TXT", and a name
			    // with no dot gives the whole name, which never matches.
			    String extensionFile = fileName.substring(fileName.lastIndexOf(".") + 1);
			    // The match ignores case, so "txt" and "TXT" both delete. The zip itself and other
			    // extensions are kept.
			    if ("Txt".equalsIgnoreCase(extensionFile)) {
				exist.delete();
			    }

			}

	    }
	    
	} catch (Exception e) {
	    LOGGER.error("Error procesarDescargaRCE " + e.getMessage());
	    e.printStackTrace();
	}

    }
    
    /**
     * Copies the whole stream into memory in 1024-byte reads until read returns -1, then returns
     * the bytes. An empty stream gives an empty array. The stream is not closed here, so the
     * caller keeps ownership of it.
     */
    public static byte[] toByteArray(InputStream in) throws IOException {
	ByteArrayOutputStream os = new ByteArrayOutputStream();

	byte[] buffer = new byte[1024];
	int len;

	while ((len = in.read(buffer)) != -1) {
	    os.write(buffer, 0, len);
	}

	return os.toByteArray();
    }
    
    /**
     * Writes the voucher file for one ticket over the whole period, since every filter is empty.
     * It derives the file name from the register header, asks the DAO for query text, fills the
     * field-list placeholder, prepends the header row and hands the query to ExportarUtil. Any
     * error is printed and swallowed, so enviarArchivos carries on to zip.
     */
    private void exportarDescargaRCETxt(String numRuc, String perPeriodoTributario, String numTicket, int tipoArchivo) {
	try {

	    LOGGER.info("<<EXPORTAR CP - REGISTRO PRELIMINAR RCE>> INICIA");
	    final String montoDesde = "";
	    final String montoHasta = "";
	    final String fecEmisionIni = "";
	    final String fecEmisionFin = "";
	    final String numDocAdquiriente = "";	    
	    final int codTipoOpe = 0;
	    final String codCar = "";
	    final String codTipoCDP = "";
	    final String serie = "";
	    final String numCp = "";
	    // Same fixed book code as the searches. The register type sent to exportar is the literal
	    // "7", not a value from the header.
	    final String codLibro = "080400";	    
	    final String codInconsistencia = "";
	    final String numAjustePosterior = "";

	   
	    final List<DetallePreliminarRegistradoResponse.Comprobantes> listDescargaRCE = new ArrayList<>();
	    
	    final Archivo archivo = new Archivo();
	    archivo.setTicket(numTicket);

	    // Only 0 sets type and separator, which is always the case from enviarArchivos. Other
	    // values leave both as Archivo's defaults.
	    if (0 == tipoArchivo) {
		archivo.setTipoArchivo("Txt");
		// The separator is written as a regex-escaped pipe.
		archivo.setSeparador("\\|");
	    }
	    
	    // Same header lookup and same code mapping as the ticket thread, so the txt name and the
	    // zip name use identical codes. A null header or type throws and is swallowed below.
	    CabRegLbroRCE libroRCE =  this.preliminarRCEDAO.obtenerCabRegLbro(numRuc, null, "080000", "", perPeriodoTributario);  
        	String libro = libroRCE.getCod_tipo_regist();	  
        	String conInfoRce = "";
        	if( libro.equals("2")){           		
        		conInfoRce = "1";
        	}else if( libro.equals("7")){
        		conInfoRce = "1";
        	}else if( libro.equals("8")){
        		conInfoRce = "2";
        	}else if( libro.equals("9")){
        		conInfoRce = "2";
        	}
        	
        	String tipoPreliminar = libroRCE.getCod_tipo_prelimin();
        	String codTipoPrel = "";
        	if( tipoPreliminar.equals("1")){
        		codTipoPrel = "01";
        	}else if(tipoPreliminar.equals("2")){
        		codTipoPrel = "02";
        	}
        	       	
    	// The file name comes from the same two codes, through a name helper separate from the
    	// zip's.
    	archivo.setNombreArchivo(Utilitario.nombreArchivoAceptaProDescargaRCE(codTipoPrel, conInfoRce));
	   
	    // Header text and field list describe the columns that the export writes.
	    archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_REGI_DESCARGA_RCE);
	    archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_REGI_DESCARGA_RCE);
	    
	    // exportar returns query text rather than rows. The empty filters and fixed values select
	    // every voucher of the period.
	    String registros = preliminarRCEDAO.exportar(numRuc, "7", codLibro,numAjustePosterior, perPeriodoTributario, montoDesde, montoHasta,
		    fecEmisionIni, fecEmisionFin, numDocAdquiriente, codCar, codTipoCDP, serie, numCp, codInconsistencia);
	    // replace swaps every occurrence of the #{campos} placeholder for the export field list,
	    // so the DAO text must contain it for the columns to appear.
	    registros = registros.replace("#{campos}", ConstantesFormulario.CAMPO_EXPORTAR_DESCARGA_RCE);
	    // The header select goes first and is joined with UNION ALL, so the heading line is part
	    // of the query result.
	    String query = ConstantesFormulario.CABECERA_EXPORTAR_DESCARGA_RCE + " UNION ALL " + registros;
	    System.out.println("------------------------------------------>" + query);
	    
	    // The element list is an empty copy, and all rows come from the query.
	    archivo.setListaElementos(new ArrayList<>(listDescargaRCE));
	    LOGGER.info("<<EXPORTAR CP - REGISTRO DESCARGA RCE>> INICIA DESCARGA ARCHIVO");
	    // The period passed on is VariablesGlobales.periodo, not perPeriodoTributario.
	    ExportarUtil.descargarArchivoPorCMD(archivo, query, VariablesGlobales.periodo);
	    LOGGER.info("<<EXPORTAR CP - REGISTRO DESCARGA RCE>> FINALIZA DESCARGA ARCHIVO");

	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
    
    /**
     * Writes the non-domiciled file for one ticket in the same way as the voucher export, with the
     * non-domiciled DAO and constants. Its register-type mapping differs, and errors are printed
     * and swallowed.
     */
    private void exportarNoDomicDescargaRCETxt(String numRuc, String perPeriodoTributario, String numTicket, int tipoArchivo) {
	try {

	    LOGGER.info("<<EXPORTAR CP - REGISTRO PRELIMINAR RCE>> INICIA");
	    final String montoDesde = "";
	    final String montoHasta = "";
	    final String fecEmisionIni = "";
	    final String fecEmisionFin = "";
	    final String numDocAdquiriente = "";	    
	    final int codTipoOpe = 0;
	    final String codCar = "";
	    final String codTipoCDP = "";
	    final String serie = "";
	    final String numCp = "";
	    final String codLibro = "";	    
	    final String codInconsistencia = "";
	    final String numAjustePosterior = "";

	   
	    final List<DetalleNDPreliminarRegistroResponse.RegComprasInfSujNoDom> listDescarNoDomicRCE = new ArrayList<>();
	    
	    // Only tipoArchivo 0 sets Txt and the escaped pipe here as well.
	    final Archivo archivoNodomic = new Archivo();
	    archivoNodomic.setTicket(numTicket);

	    if (0 == tipoArchivo) {
		archivoNodomic.setTipoArchivo("Txt");
		archivoNodomic.setSeparador("\\|");
	    }
	   
	    CabRegLbroRCE libroRCE =  this.preliminarRCEDAO.obtenerCabRegLbro(numRuc, null, "080000", "", perPeriodoTributario);  
        	String libro = libroRCE.getCod_tipo_regist();	 
        	String conInfoND = "";
        	// This mapping differs from the voucher one: "2" or "9" gives "1", "7" or "8" gives
        	// "2", anything else gives "". For example, type "7" yields "1" for vouchers but "2"
        	// here.
        	if( libro.equals("2")){           		
        		conInfoND = "1";
        	}else if( libro.equals("7")){
        		conInfoND = "2";
        	}else if( libro.equals("8")){
        		conInfoND = "2";
        	}else if( libro.equals("9")){
        		conInfoND = "1";
        	}
        	
        	String tipoPreliminar = libroRCE.getCod_tipo_prelimin();
        	String codTipoPrel = "";
        	if( tipoPreliminar.equals("1")){
        		codTipoPrel = "01";
        	}else if(tipoPreliminar.equals("2")){
        		codTipoPrel = "02";
        	}
        	       	
	    // The non-domiciled name helper takes the preliminary code and this method's own
	    // register-type code.
	    archivoNodomic.setNombreArchivo(Utilitario.nombreArchivoConSujNODescargaRCE(codTipoPrel, conInfoND));
    	archivoNodomic.setListaElementos(new ArrayList<>(listDescarNoDomicRCE));
    	archivoNodomic.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_DESCARCE_NO_DOMIC);
    	archivoNodomic.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_DESCARCE_NO_DOMIC);
	    
	    // The non-domiciled exportar takes the period and operation type 0, and no register type,
	    // book code or adjustment number.
	    String registrosNoDomic = preliminarNoDomDAO.exportar(numRuc, perPeriodoTributario, codTipoOpe, montoDesde, montoHasta,
		    fecEmisionIni, fecEmisionFin, numDocAdquiriente, codCar, codTipoCDP, serie, numCp, codInconsistencia);
	    // Same placeholder rule: every #{campos} becomes the non-domiciled field list.
	    registrosNoDomic = registrosNoDomic.replace("#{campos}", ConstantesFormulario.CAMPO_EXPORTAR_DESCARGA_NODOMIC_RCE);
	    // The header select comes first through UNION ALL, as in the voucher export.
	    String queryNoDomic = ConstantesFormulario.CABECERA_EXPORTAR_DESCARGA_NODOMIC_RCE + " UNION ALL " + registrosNoDomic;
	    System.out.println("------------------------------------------>" + queryNoDomic);	    
	    
	   	    
	    LOGGER.info("<<EXPORTAR CP - REGISTRO DESCARGA RCE NO DOMIC>> INICIA DESCARGA ARCHIVO");
	    // The period again comes from VariablesGlobales.periodo.
	    ExportarUtil.descargarArchivoPorCMD(archivoNodomic, queryNoDomic, VariablesGlobales.periodo);
	    LOGGER.info("<<EXPORTAR CP - REGISTRO DESCARGA RCE NO DOMIC>> FINALIZA DESCARGA ARCHIVO");

	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
        
    
    /**
     * Works like consultaDescargaRce but also passes codtipoArchivo to the exports. 0 gives
     * pipe-separated Txt files, and any other value gives comma-separated Csv files. The zip name
     * uses the same helper and codes as the RCE download.
     */
    @Override
    public Ticket consultaDescargaConsolidado(String numRuc, String periodo, int codtipoArchivo) throws Exception {

        try {
            // Same correlative call with the same fixed arguments as consultaDescargaRce. A
            // failure here is rethrown before any thread starts.
            final String numTicket = generalService.obtenerActualCorrelativo(null, "03", 28, "05", periodo);

            // The ticket is built empty and then given the number through its setter.
            Ticket ticket = new Ticket();
            ticket.setNumTicket(numTicket);
            // Started and not joined. Errors inside are logged and never reach the caller.
            new Thread(() -> {
        	String file = "";

	            try {
	        	CabRegLbroRCE libroRCE =  this.preliminarRCEDAO.obtenerCabRegLbro(numRuc, null, "080000", "", periodo);  
	        	String libro = libroRCE.getCod_tipo_regist();	  
	         	String conInfoRce = "";
	         	// Same mapping as the voucher export: "2" or "7" gives "1", and "8" or "9" gives
	         	// "2".
	         	if( libro.equals("2")){           		
	         		conInfoRce = "1";
	         	}else if( libro.equals("7")){
	         		conInfoRce = "1";
	         	}else if( libro.equals("8")){
	         		conInfoRce = "2";
	         	}else if( libro.equals("9")){
	         		conInfoRce = "2";
	         	}
	         	
	         	// The preliminary type is read through getCod_tipo_prelimin, as in the export methods.
	         	String tipoPreliminar = libroRCE.getCod_tipo_prelimin();
	         	String codTipPreli = "";
	         	if( tipoPreliminar.equals("1")){
	         		codTipPreli = "01";
	         	}else if(tipoPreliminar.equals("2")){
	         		codTipPreli = "02";
	         	}
	         	       	
	         	// The consolidated download uses the same zip name helper as the RCE download.
	         	file = Utilitario.nombreArchivoZipDescargaRCE(codTipPreli, conInfoRce);             	
	         	String extension = ".zip";
                	
                	  	
	        	// enviarArchivosConsolidado swallows its own errors, so the process row below is
	        	// still updated after a failed export.
	        	enviarArchivosConsolidado(numRuc, periodo, numTicket, codtipoArchivo, file, extension);           				      

                        // Same process row fields and literal values as consultaDescargaRce, with
                        // the RUC and user taken from the user bean.
                        ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();
                        procesoMasi.setCod_libro("080400");
                        procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
                        procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
                        procesoMasi.setNum_ticket(numTicket);
                        procesoMasi.setNom_arch_impor(file + extension);
                        procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
                        procesoMasi.setCod_esta_proceso("06");
                        procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                        procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
                        procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);
                } catch (Exception e1) {
                	e1.printStackTrace();
                    LOGGER.info("Error al descargarConsolidadoRCE" + e1.getMessage());
                }
            }).start();
            return ticket;

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace() ;
            throw e;
        }
    }


  /**
   * Same flow as enviarArchivos, but the chosen file type is passed through to both exports. A zip
   * error is logged, the deletion loop still runs, and any other error is logged and swallowed.
   */
  private void enviarArchivosConsolidado(String numRuc, String periodo, String numTicket, int codtipoArchivo,
	    String nombreArchivo, String extension) {

	try {
	    final String ruta = ExportarUtil.getRuta(numTicket, periodo);
	    String fileDescargaRCE = nombreArchivo+extension;
	    // Both exports must finish before the listing so their files are inside the zip.
	    exportarDescargaConsolidadoTxt(numRuc, periodo, numTicket, codtipoArchivo);
	    exportarNoDomicDescargaConsolidadoTxt(numRuc, periodo, numTicket, codtipoArchivo);

	    // The listing covers everything in the ticket folder after both exports.
	    String[] myFiles = ZipUtility.listFilesForFolder(new File(ruta), ruta);

	    // The name is appended directly to ruta with no separator added.
	    String zipFile = ruta.concat(fileDescargaRCE);

	    try {
		ZipUtility.zip(myFiles, zipFile);
	    } catch (Exception e) {
		LOGGER.error("Error al zipear DescargaConsolidadoRce " + e.getMessage());
	    }

	    // Borra los .txt ya comprimidos
	    for (int i = 0; i < myFiles.length; i++) {
		// Only existing entries are examined.
		File exist = new File(myFiles[i]);
		if (exist.exists()) {
		    String fileName = exist.getName();
		    // With Csv output the extension is "csv". The check below does not match it, so the
		    // Csv files stay in the folder beside the zip.
		    String extensionFile = fileName.substring(fileName.lastIndexOf(".") + 1);
		    if ("Txt".equalsIgnoreCase(extensionFile)) {
			exist.delete();
		    }

		}

	    }

	} catch (Exception e) {
	    LOGGER.error("Error procesarDescargaConsolidadoRCE " + e.getMessage());
	    e.printStackTrace();
	}

    }

    /**
     * Writes the consolidated voucher file over the whole period. It has the same structure as
     * exportarDescargaRCETxt but uses consolidated header, field and name constants. Errors are
     * printed and swallowed.
     */
    private void exportarDescargaConsolidadoTxt(String numRuc, String perPeriodoTributario, String numTicket, int codtipoArchivo) {
	try {

	    LOGGER.info("<<EXPORTAR CP - REGISTRO DESCARGA CONSOLIDADO>> INICIA");
	    final String montoDesde = "";
	    final String montoHasta = "";
	    final String fecEmisionIni = "";
	    final String fecEmisionFin = "";
	    final String numDocAdquiriente = "";	    
	    final int codTipoOpe = 0;
	    final String codCar = "";
	    final String codTipoCDP = "";
	    final String serie = "";
	    final String numCp = "";
	    // Same fixed book code, with the literal register type "7" sent to exportar below.
	    final String codLibro = "080400";
	    final String codInconsistencia = "";
	    final String numAjustePosterior = "";

	   
	    final List<DetallePreliminarRegistradoResponse.Comprobantes> listDescargaRCE = new ArrayList<>();
	    
	    final Archivo archivo = new Archivo();
	    archivo.setTicket(numTicket);

	    // 0 gives Txt with the escaped pipe separator. Any other value gives Csv with a comma, so
	    // type and separator are always set here.
	    if (0 == codtipoArchivo) {
		archivo.setTipoArchivo("Txt");
		archivo.setSeparador("\\|");
	    } else {
		archivo.setTipoArchivo("Csv");
            	archivo.setSeparador(",");
	    }
	    
	    // Same header lookup and same voucher mapping as the ticket thread, so the file name
	    // agrees with the zip name's codes.
	    CabRegLbroRCE libroRCE =  this.preliminarRCEDAO.obtenerCabRegLbro(numRuc, null, "080000", "", perPeriodoTributario);  
        	String libro = libroRCE.getCod_tipo_regist();	  
        	String conInfoRce = "";
        	if( libro.equals("2")){           		
        		conInfoRce = "1";
        	}else if( libro.equals("7")){
        		conInfoRce = "1";
        	}else if( libro.equals("8")){
        		conInfoRce = "2";
        	}else if( libro.equals("9")){
        		conInfoRce = "2";
        	}
        	
        	String tipoPreliminar = libroRCE.getCod_tipo_prelimin();
        	String codTipoPrel = "";
        	if( tipoPreliminar.equals("1")){
        		codTipoPrel = "01";
        	}else if(tipoPreliminar.equals("2")){
        		codTipoPrel = "02";
        	}
        		    	
	    // Uses the consolidated name helper with the same two codes.
	    archivo.setNombreArchivo(Utilitario.nombreArchivoDescargaConsolidado(codTipoPrel, conInfoRce));
	   
	    archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_DESCAR_CONSOLIDADO);
	    archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_DESCAR_CONSOLIDADO);
	    
	    // exportar returns query text covering every voucher of the period, because every filter
	    // is empty.
	    String registros = preliminarRCEDAO.exportar(numRuc, "7", codLibro, numAjustePosterior,perPeriodoTributario, montoDesde, montoHasta,
		    fecEmisionIni, fecEmisionFin, numDocAdquiriente, codCar, codTipoCDP, serie, numCp, codInconsistencia);
	    // Every #{campos} is replaced with the consolidated field list.
	    registros = registros.replace("#{campos}", ConstantesFormulario.CAMPO_EXPORTAR_DESCARGA_CONSOLIDADO);
	    // The consolidated header select is placed first through UNION ALL.
	    String query = ConstantesFormulario.CABECERA_EXPORTAR_DESCARGA_CONSOLIDADO + " UNION ALL " + registros;
	    System.out.println("------------------------------------------>" + query);
	    
	    archivo.setListaElementos(new ArrayList<>(listDescargaRCE));
	    LOGGER.info("<<EXPORTAR CP - REGISTRO DESCARGA CONSOLIDADO>> INICIA DESCARGA ARCHIVO");
	    // The period comes from VariablesGlobales.periodo, not perPeriodoTributario.
	    ExportarUtil.descargarArchivoPorCMD(archivo, query, VariablesGlobales.periodo);
	    LOGGER.info("<<EXPORTAR CP - REGISTRO DESCARGA CONSOLIDADO>>> FINALIZA DESCARGA ARCHIVO");

	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
    
   
    
    /**
     * Writes the consolidated non-domiciled file. It has the same flow as
     * exportarNoDomicDescargaRCETxt but with a selectable Txt or Csv type and the consolidated
     * non-domiciled name helper. Errors are printed and swallowed.
     */
    private void exportarNoDomicDescargaConsolidadoTxt(String numRuc, String perPeriodoTributario, String numTicket, int codtipoArchivo) {
	try {

	    LOGGER.info("<<EXPORTAR CP - REGISTRO DESCARGA CONSOLIDADO ND>> INICIA");
	    final String montoDesde = "";
	    final String montoHasta = "";
	    final String fecEmisionIni = "";
	    final String fecEmisionFin = "";
	    final String numDocAdquiriente = "";	    
	    final int codTipoOpe = 0;
	    final String codCar = "";
	    final String codTipoCDP = "";
	    final String serie = "";
	    final String numCp = "";
	    final String codLibro = "";	    
	    final String codInconsistencia = "";
	    final String numAjustePosterior = "";

	   
	    final List<DetalleNDPreliminarRegistroResponse.RegComprasInfSujNoDom> listDescarNoDomicRCE = new ArrayList<>();
	    
	    final Archivo archivoNodomic = new Archivo();
	    archivoNodomic.setTicket(numTicket);

	    // 0 gives Txt with the escaped pipe, and any other value gives Csv with a comma.
	    if (0 == codtipoArchivo) {
		archivoNodomic.setTipoArchivo("Txt");
		archivoNodomic.setSeparador("\\|");
	    } else {
		archivoNodomic.setTipoArchivo("Csv");
            	archivoNodomic.setSeparador(",");
	    }
	    
	    CabRegLbroRCE libroRCE =  this.preliminarRCEDAO.obtenerCabRegLbro(numRuc, null, "080000", "", perPeriodoTributario);  
        	String libro = libroRCE.getCod_tipo_regist();	 
        	String conInfoND = "";
        	// Uses the non-domiciled mapping: "2" or "9" gives "1", "7" or "8" gives "2", and
        	// anything else gives "".
        	if( libro.equals("2")){           		
        		conInfoND = "1";
        	}else if( libro.equals("7")){
        		conInfoND = "2";
        	}else if( libro.equals("8")){
        		conInfoND = "2";
        	}else if( libro.equals("9")){
        		conInfoND = "1";
        	}
        	
        	String tipoPreliminar = libroRCE.getCod_tipo_prelimin();
        	String codTipoPrel = "";
        	if( tipoPreliminar.equals("1")){
        		codTipoPrel = "01";
        	}else if(tipoPreliminar.equals("2")){
        		codTipoPrel = "02";
        	}
        	
	    // Only the name helper differs here. Header, fields, query text and placeholder are the
	    // same as the txt non-domiciled export.
	    archivoNodomic.setNombreArchivo(Utilitario.nombreArchivoDescargaConsolidadoND(codTipoPrel, conInfoND));
    	archivoNodomic.setListaElementos(new ArrayList<>(listDescarNoDomicRCE));
    	archivoNodomic.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_DESCARCE_NO_DOMIC);
    	archivoNodomic.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_DESCARCE_NO_DOMIC);
	    
	    // The call is the same as in exportarNoDomicDescargaRCETxt: the period with operation type
	    // 0 and empty filters.
	    String registrosNoDomic = preliminarNoDomDAO.exportar(numRuc, perPeriodoTributario, codTipoOpe, montoDesde, montoHasta,
		    fecEmisionIni, fecEmisionFin, numDocAdquiriente, codCar, codTipoCDP, serie, numCp, codInconsistencia);
	    registrosNoDomic = registrosNoDomic.replace("#{campos}", ConstantesFormulario.CAMPO_EXPORTAR_DESCARGA_NODOMIC_RCE);
	    // Header select first through UNION ALL, as in the other exports.
	    String queryNoDomic = ConstantesFormulario.CABECERA_EXPORTAR_DESCARGA_NODOMIC_RCE + " UNION ALL " + registrosNoDomic;
	    System.out.println("------------------------------------------>" + queryNoDomic);	    
	    
	    LOGGER.info("<<EXPORTAR CP - REGISTRO DESCARGA CONSOLIDADO ND>> INICIA DESCARGA ARCHIVO");
	    ExportarUtil.descargarArchivoPorCMD(archivoNodomic, queryNoDomic, VariablesGlobales.periodo);
	    LOGGER.info("<<EXPORTAR CP - REGISTRO DESCARGA CONSOLIDADO ND>> FINALIZA DESCARGA ARCHIVO");

	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
    
  
  
}
