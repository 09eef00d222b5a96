/*
 * Answers a search of preliminary sales vouchers for one taxpayer and period. The filter values go
 * to the preliminary-register DAO twice with the same arguments: once for the requested page of
 * rows and once for the total count. Each returned row is mapped to a response voucher whose
 * amounts become strings. The page and size in the response echo the request, while the total
 * comes from the count query. Any exception is logged and rethrown unchanged.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarVentasRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DocumentoModRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.PaginacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DetallePreliminarVentasService;

public class DetallePreliminarVentasServiceImpl implements DetallePreliminarVentasService{

    private static final Logger LOGGER = Logger.getLogger(DetallePreliminarVentasServiceImpl.class);
    /**
     * The DAO is obtained from the persistence factory when the service is constructed and is
     * reused for every call on this instance.
     */
    private IPreliminarRCEDAO preliminarRCEDAO = PersistenciaFactory.crearPreliminarRCEDAO();

    @Override
    public DetallePreliminarVentasRegistradoResponse busquedaVentasCP(String codTipoRegistro, String periodoSeleccionado, BusquedaRCERequest filtro) throws Exception {
        // The catch below logs and rethrows, so callers still receive the original exception; no
        // failure is turned into an empty response.
        try {
            /*  Invocar funcion para obtener compras del libro seleccionado */
            List<DetallePreliminarVentasRegistradoResponse.Comprobantes> comprobantesLibrosVentas = new ArrayList<DetallePreliminarVentasRegistradoResponse.Comprobantes>();

            // Every filter field passes through as given, with no check or default, so null or
            // empty filters reach the DAO unchanged.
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
            // The adjustment number is always empty here, so the search is never narrowed to a
            // particular later adjustment.
            String numAjustePosterior = "";
            // The register type comes from the method argument, not from the filter, while the
            // period comes from the filter.
            String codTipoRegist = codTipoRegistro;
            int page = filtro.getPage();
            int perPage = filtro.getPerPage();

            // Library code "080400" is fixed; the page and perPage values pass straight to the
            // DAO.
            List<CompLibroRCE>  lista = preliminarRCEDAO.buscar(numRuc, codTipoRegist, "080400", numAjustePosterior, perPeriodoTributario, montoDesde, montoHasta, fecEmisionIni, fecEmisionFin, numDocAdquiriente, codCar, codTipoCDP, serie, numCp, codInconsistencia, page, perPage);

            /*INICIO PAGINACION*/
            Integer totalRegistros = preliminarRCEDAO.totalRegistros(numRuc, codTipoRegist, "080400", numAjustePosterior, perPeriodoTributario, montoDesde, montoHasta, fecEmisionIni, fecEmisionFin, numDocAdquiriente, codCar, codTipoCDP, serie, numCp, codInconsistencia);
            PaginacionRCE paginacion = new PaginacionRCE();
            // The paging echoes the request's page and size; only the total comes from the
            // database.
            paginacion.setPage(filtro.getPage());
            paginacion.setPerPage(filtro.getPerPage());
            // The count query takes the same filters but no page, so the total covers every
            // matching row. With 25 matches and perPage 10, the list holds at most 10 rows while
            // this reports 25.
            paginacion.setTotalRegistros(totalRegistros);
            /*FIN PAGINACION*/

            for (CompLibroRCE obj: lista) {
                
                // Getters whose results are discarded have no effect on the response.
                obj.getNum_ruc();
                obj.getCod_tipo_regist();
                obj.getCod_libro();
                obj.getNum_ajuste_posterior();
                obj.getCod_car();
                // These values are copied into the voucher exactly as read, nulls included.
                String fecEmision = obj.getFec_emision(); 
                String fechaVctoPago = obj.getFec_venc_pag();
                String codTipoCpDoc =  obj.getCod_tipo_cdp();
                String serieCPD =  obj.getNum_serie_cdp();
                obj.getAnn_cdp();
                obj.getNum_cdp();
                obj.getNum_cpd_rang_final();
                obj.getCod_tipo_doc_ident_proveedor();
                obj.getNum_doc_identidad_proveedor();
                obj.getNom_razsocial_proveedor();
                obj.getMto_bi_gravada_dg();
                obj.getMto_igv_dg();
                obj.getMto_bi_gravada_dgng();
                obj.getMto_igv_dgng();
                obj.getMto_bi_gravada_dng();
                obj.getMto_igv_dng();
                obj.getMto_valor_adq_ng();
                obj.getMto_icbp();
                obj.getMto_otros_trib();
                obj.getMto_total_cp();
                obj.getMto_isc();
                obj.getMto_imb();
                obj.getCod_moneda();
                // Null exchange rate stays null rather than becoming the string "null".
                String mtoTipoCambio = obj.getMto_tipo_cambio() == null ? null : obj.getMto_tipo_cambio().toString();
                obj.getCod_usuregis();
                obj.getCod_usumodif();
                obj.getFec_regis();
                obj.getFec_modif();
                obj.getNum_docu_mod(); 
                /*INICIO CAMPO DOCUMENTO MODIFICADO*/ 
                String fec_emision_mod = obj.getFec_emision_mod();
                String cod_tipo_cdp_mod = obj.getCod_tipo_cdp_mod();
                String num_serie_cdp_mod = obj.getNum_serie_cdp_mod();
                String num_cdp_mod = obj.getNum_cdp_mod();


                // A null or empty customs office or goods-and-services code is sent as an empty
                // string, unlike the other text fields, which may stay null.
                String coddepAduanera = Util.isNullorEmptyString(obj.getCod_dep_aduanera()) ? "" : obj.getCod_dep_aduanera();
                String clasifBssSss =  Util.isNullorEmptyString(obj.getCod_bbss()) ? "" : obj.getCod_bbss();
                obj.getPorc_participacion();


                // The modified-document list always holds exactly one entry per voucher, even when
                // all four modified fields are null.
                List<DocumentoModRCE> documentoMod = new ArrayList<>();
                documentoMod.add(DocumentoModRCE.builder()
                    .fecEmisionMod(fec_emision_mod)
                    .codTipoCDPMod(cod_tipo_cdp_mod)
                    .numSerieCDPMod(num_serie_cdp_mod)
                    .numCDPMod(num_cdp_mod)
                .build());
                
                // Only the _dg base and IGV amounts fill mtoBIGravada and mtoIGV; the _dgng, _dng
                // and non-taxed amounts are read above but not sent. Objects.toString with a null
                // default keeps a missing amount null instead of turning it into the text "null".
                comprobantesLibrosVentas.add(DetallePreliminarVentasRegistradoResponse.Comprobantes.builder()
                .fecEmision(fecEmision)
                .fecVencPag(fechaVctoPago)
                .codTipoCDP(codTipoCpDoc)
                .numSerieCDP(serieCPD)
                .numCDP(obj.getNum_cdp())
                .numCDPRangoFinal(obj.getNum_cpd_rang_final())
                .codTipoDocIdentidad(obj.getCod_tipo_doc_ident_proveedor())
                .numDocIdentidad(obj.getNum_doc_identidad_proveedor())
                .nomRazonSocialCliente(obj.getNom_razsocial_proveedor())
                .codMoneda(obj.getCod_moneda())
                .mtoTipoCambio(mtoTipoCambio)
                .mtoBIGravada(Objects.toString(obj.getMto_bi_gravada_dg(), null))
                .mtoIGV(Objects.toString(obj.getMto_igv_dg(), null))
                .mtoISC(Objects.toString(obj.getMto_isc(), null))
                .mtoIcbper(Objects.toString(obj.getMto_icbp(), null))
                .mtoOtrosTribCargos(Objects.toString(obj.getMto_otros_trib(), null))
                .mtoTotalCP(Objects.toString(obj.getMto_total_cp(), null))
                .codDepAduanera(coddepAduanera)
                .codBbss(clasifBssSss)
                .documentoMod(documentoMod)
                .codCar(obj.getCod_car())
                .build());
            }
               
            // Vouchers keep the order in which the DAO returned them; nothing is sorted here.
            DetallePreliminarVentasRegistradoResponse response = DetallePreliminarVentasRegistradoResponse.builder()
            .paginacion(paginacion)
            .comprobantes(comprobantesLibrosVentas)
            .build();  
            
            return response;
        } catch (Exception e) {
            // Only the message goes to the logger; the stack trace is printed to standard error
            // before the same exception is rethrown.
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e; 
        }
    }
}
