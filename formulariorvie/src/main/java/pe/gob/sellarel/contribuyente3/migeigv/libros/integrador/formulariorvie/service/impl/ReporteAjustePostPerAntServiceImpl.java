/*
 * Builds the report of later adjustments recorded for one taxpayer number and tax period by
 * loading the adjustment rows from the database and mapping each row into an
 * AjustePosteriorLibroPerAnt.registro. The listing path also looks up one modified-document entry
 * per row, copies some amount and state fields only for certain rows, and then pages the results
 * in memory. The download path copies a wider, fixed set of fields for every row, with no paging
 * and no document lookup. Both paths share the same DAO instances and the same row query, and
 * neither depends on the other being called first.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.AjustePosteriorLibroPerAnt;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IAjustePosteriorComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IAjustePosteriorDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IComprobanteLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDocuModLibDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.AjPostComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.AjPostCons;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CompLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModAjus;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModLib;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Regconsol;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ReporteAjustePostPerAntService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;

/**
 * The only per-instance state is the DAO references. Each call builds its own result objects, so
 * separate calls do not see each other's data.
 */
public class ReporteAjustePostPerAntServiceImpl implements ReporteAjustePostPerAntService {

    private static final Logger LOGGER = Logger.getLogger(ReporteAjustePostPerAntServiceImpl.class);
    /**
     * The DAOs are created through PersistenciaFactory when the service is constructed, and they
     * are reused for every call on this instance.
     */
    IComprobanteLibroDAO iComprobanteLibroDAO = PersistenciaFactory.crearComprobanteLibroDAO();
    IAjustePosteriorComprobanteDAO iAjustePosteriorComprobanteDAO = PersistenciaFactory.crearAjustePosteriorCompro();
    IAjustePosteriorDAO ajustePosteriorDao = PersistenciaFactory.crearAjustePosteriorDAO();
    IDocuModLibDAO docuModLib = PersistenciaFactory.crearDocuModLibDAO();

    /**
     * Loads every adjustment row for the period, maps and enriches all of them, and only then cuts
     * out the requested page. The returned Paginacion therefore reports the full count, not the
     * page size.
     */
    @Override
    public AjustePosteriorLibroPerAnt listarReporteAjustePostPerAnt(String numRuc, Integer periodoTributaria, int page, int perPage) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
        AjustePosteriorLibroPerAnt ajustePosteriorLibroPerAnt = new AjustePosteriorLibroPerAnt();

        // This single query feeds the whole method. The time spent grows with the number of rows
        // in the period, not with perPage.
        List<AjPostComp> listaAjustePosterior = getListadoAjusteComproXTipoRegist(numRuc, periodoTributaria);
        System.out.println("DATA AjustePosteriorComprobante" + listaAjustePosterior.size());
        AjustePosteriorLibroPerAnt.registro registro = null;
        List<AjustePosteriorLibroPerAnt.registro> listaRegistro = new ArrayList<>();
        for (AjPostComp ajustposte : listaAjustePosterior) {
            registro = new AjustePosteriorLibroPerAnt.registro();
            registro.setNumAjustePosterior(ajustposte.getNum_ajus_post());
            registro.setIndTipoOperacion("Original");
            // Calls toString on the period value, so a row with a null period raises a
            // NullPointerException and aborts the whole listing.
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

            registro.setMtoBIGravada(ajustposte.getMto_bi_gravada());
            
            registro.setMtoIGV(ajustposte.getMto_igv());
            
            registro.setMtoIcbp(ajustposte.getMto_icbp());
            
            registro.setMtoOtrosTrib(ajustposte.getMto_otros_trib());
            
            registro.setMtoTotalCP(ajustposte.getMto_total_cp());
            
            registro.setCodMoneda(ajustposte.getCod_moneda());
            
            registro.setMtoTipoCambio(ajustposte.getMto_tipo_cambio());
            
            registro.setIndMedioPago(ajustposte.getInd_medio_pago());
            // Runs one extra query per adjustment row, keyed by taxpayer, period, adjustment
            // number and the row's cod_car. A period with N rows costs N+1 queries.
            List<DocuModLib> listaDocuMod = getListadoDocuMod(numRuc, periodoTributaria, ajustposte.getNum_ajus_post(),ajustposte.getCod_car());
            // When the lookup returns null or an empty list, the registro keeps no DocumentoMod.
            // Callers must accept registros without one.
            if (listaDocuMod != null && !listaDocuMod.isEmpty()) {
                AjustePosteriorLibroPerAnt.DocumentoMod documentoMod = new AjustePosteriorLibroPerAnt.DocumentoMod();
                // Only the first matching entry is used and any others are ignored. Its emission
                // date arrives as text and is converted by Utilitario with the pattern yyyy-MM-dd.
                documentoMod.setFecEmisionMod(Utilitario.convertfechaStringDate(listaDocuMod.get(0).getFec_emision_mod(), "yyyy-MM-dd"));
                documentoMod.setCodTipoCDPMod(listaDocuMod.get(0).getCod_tipo_cdp_mod());
                documentoMod.setNumSerieCDPMod(listaDocuMod.get(0).getNum_serie_cdp_mod());
                documentoMod.setNumCDPMod(listaDocuMod.get(0).getNum_cdp_mod());
                
                registro.setDocumentoMod(documentoMod);
            }

            registro.setCodCar(ajustposte.getCod_car());
            registro.setIndTipoOperacion(ajustposte.getInd_tipo_operacion());
            registro.setDesCampoLibre1(ajustposte.getDes_campo_libre_1());
            
            
            // The indicator is dereferenced directly, so a null value throws. Rows whose indicator
            // is anything other than "G" leave every field in this block unset, including the
            // fixed codes "0" and "2".
            if(ajustposte.getInd_ajus_post_ple().equals("G")){
            registro.setMtoValFactExpo(ajustposte.getMto_val_fact_expo());
            registro.setMtoDsctoBI(ajustposte.getMto_dscto_bi());
            registro.setMtoDsctoIGV(ajustposte.getMto_dscto_igv());
            registro.setMtoExonerado(ajustposte.getMto_exonerado());
            registro.setMtoInafecto(ajustposte.getMto_inafecto());
            registro.setMtoISC(ajustposte.getMto_isc());
            registro.setMtoBIIvap(ajustposte.getMto_bii_vap());
                registro.setMtoIvap( ajustposte.getMto_ivap());
                registro.setNumAjustePosterior(ajustposte.getNum_ajus_post());
                registro.setCodEstadoAjuste("0");
                // Like the period, the state must be non-null because toString is called on it.
                registro.setCodSituacion(ajustposte.getCod_estado().toString());
                registro.setIndTipoAjustePosterior("2");
                registro.setCodEstadoComprobante(ajustposte.getCod_estado_comprobante());
            }
            listaRegistro.add(registro);
           
        }

        // The total is taken before slicing so a client can work out the page count. For example,
        // 25 rows with perPage 10 give a total of 25 and pages 0, 1 and 2.
        Paginacion paginacion = new Paginacion();
        paginacion.setPage(page);
        paginacion.setPerPage(perPage);
        paginacion.setTotalRegistros(listaRegistro.size());
        ajustePosteriorLibroPerAnt.setPaginacion(paginacion);
        // Calcular el índice de inicio y cantidad de elementos a obtener de la
        // lista de datos
        int offset = page * perPage;
        // A negative perPage, or a negative offset from a negative page or an int product that
        // wraps past its range, makes Stream.skip or Stream.limit throw IllegalArgumentException.
        listaRegistro = listaRegistro.stream()
                .skip(offset)
                .limit(perPage)
                .collect(Collectors.toList());
        ajustePosteriorLibroPerAnt.setRegistros(listaRegistro);
        return ajustePosteriorLibroPerAnt;
    }

    /**
     * Reuses the same row query as the listing but returns every mapped row at once. It sets no
     * Paginacion and attaches no modified-document data.
     */
    @Override
    public AjustePosteriorLibroPerAnt descargarReporteAjustePosteriores(String numRuc, Integer periodoTributaria, String codProceso) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
        AjustePosteriorLibroPerAnt ajustePosteriorLibroPerAnt = new AjustePosteriorLibroPerAnt();
        List<AjPostComp> listaAjustePosterior = getListadoAjusteComproXTipoRegist(numRuc, periodoTributaria);
        System.out.println("DATA AjustePosteriorComprobante" + listaAjustePosterior.size());
        AjustePosteriorLibroPerAnt.registro registro = null;
        List<AjustePosteriorLibroPerAnt.registro> listaRegistro = new ArrayList<>();
        for (AjPostComp ajustposte : listaAjustePosterior) {
            if (ajustposte.getNum_ajus_post().equals(ajustposte.getNum_ajus_post())) {
                registro = new AjustePosteriorLibroPerAnt.registro();
                registro.setIndTipoOperacion("Original");
                registro.setNumAjustePosterior(ajustposte.getNum_ajus_post());
                // The adjustment type comes from the row itself here, whereas the listing writes
                // the fixed value "2".
                registro.setIndTipoAjustePosterior(ajustposte.getInd_tipo_ajus_post());
                // This path fills the voucher state from getCod_estado. The listing fills the same
                // setter from getCod_estado_comprobante instead.
                registro.setCodEstadoComprobante(ajustposte.getCod_estado().toString());
                registro.setPerTributario(ajustposte.getPer_periodo_tribu().toString());
                registro.setCodCar(ajustposte.getCod_car());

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

                // All amount fields are copied for every row here. The listing copies several of
                // them only when the indicator is "G".
                registro.setMtoValFactExpo(ajustposte.getMto_val_fact_expo());
                registro.setMtoBIGravada(ajustposte.getMto_bi_gravada());
                registro.setMtoDsctoBI(ajustposte.getMto_dscto_bi());
                registro.setMtoIGV(ajustposte.getMto_igv());
                registro.setMtoDsctoIGV(ajustposte.getMto_dscto_igv());

                registro.setMtoExonerado(ajustposte.getMto_exonerado());
                registro.setMtoInafecto(ajustposte.getMto_inafecto());
                registro.setMtoISC(ajustposte.getMto_isc());
                registro.setMtoBIIvap(ajustposte.getMto_bii_vap());
                registro.setMtoIvap(ajustposte.getMto_ivap());
                registro.setMtoIcbp(ajustposte.getMto_icbp());
                registro.setMtoOtrosTrib(ajustposte.getMto_otros_trib());
                registro.setMtoTotalCP(ajustposte.getMto_total_cp());

                listaRegistro.add(registro);
                if (codProceso.equals("20")) {
                    System.out.println("Falta generar  un archivo por cada numero de ajuste ");
                } else {
                    System.out.println("Falta generar  un solo por todos los ajuste que se encuentran");
                }
            }
        }
        // The list stays in query order and is not trimmed, so callers get every row for the
        // period.
        ajustePosteriorLibroPerAnt.setRegistros(listaRegistro);
        return ajustePosteriorLibroPerAnt;

    }

    private List<CompLibro> getListadoComprobanteLibroXTipoRegist(String numRuc, Integer periodoTributaria)
            throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
        return iComprobanteLibroDAO.obtenerListadoComprobanteLibroXTipoRegist(null, numRuc, periodoTributaria, 5, "3");
    }

    /**
     * Both public methods read their rows through this query. The taxpayer and period vary per
     * call, and the remaining arguments are fixed.
     */
    private List<AjPostComp> getListadoAjusteComproXTipoRegist(String numRuc, Integer periodoTributaria)
            throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
        return iAjustePosteriorComprobanteDAO.obtenerListadoAjusteCompXTipoRegist(null, numRuc, periodoTributaria,2,0,1);
    }

    private List<AjPostCons> getAjPostConsolidado(String numRuc, String periodo)
            throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
        return ajustePosteriorDao.getListaAjPostConsolidado(null, numRuc, periodo);
    }

    private List<Regconsol> getListadoRegConsol(String numRuc, String periodo)
            throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
        return ajustePosteriorDao.getlistadoRegConsol(null, numRuc, periodo, 5, "140000");
    }

    /**
     * Narrows the modified-document query to one adjustment by passing its number and cod_car
     * together with the fixed arguments 5 and "140000".
     */
    private List<DocuModLib> getListadoDocuMod(String numRuc, Integer periodo, String numAjustePos,String codCar)
            throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
        return docuModLib.listaConsultaDocumentoModi(numRuc, periodo, 5, "140000",numAjustePos,codCar);
    }

    private List<DocuModAjus> getListadoDocuModAjust(String numRuc, Integer periodo, String numAjustePos,String codCar)
            throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
        return iAjustePosteriorComprobanteDAO.getListaDocuModi(null, numRuc, periodo, numAjustePos,codCar);
    }
}
