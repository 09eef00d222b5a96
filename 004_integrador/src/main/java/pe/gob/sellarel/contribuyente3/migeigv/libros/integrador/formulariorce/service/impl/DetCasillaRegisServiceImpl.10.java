package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.CasillasPropuestasDescargaResponseVO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ComprasCasillasVO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DesCasillaPdfVO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPeriodosCasillasResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPeriodosCasillasResponse.DetCasilla;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPeriodosCasillasResponse.DetalleCasilla;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.VentasCasillasVO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorOpcionCompra;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DetCasillaRegisService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.StringUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class DetCasillaRegisServiceImpl implements DetCasillaRegisService {

    static final Logger LOGGER = Logger.getLogger(DetCasillaRegisServiceImpl.class);

    /**
     * Builds one PDF row for every template box, in template order, and fills its amounts from the
     * first box in listCasillas with the same number. A template box with no match gets "0" in
     * every amount column it shows.
     */
    private List<DesCasillaPdfVO> generarCasillasPDF(List<DetalleCasilla> listCasillas, List<DetCasilla> listPlantilla, int numDdjj)  {

        List<DesCasillaPdfVO> listCasillaPdfVOs = new ArrayList<>();
        // Template rows are ordered by the numeric value of ordenCasilla, so "10" sorts after "9";
        // a null or non-numeric order throws NumberFormatException and aborts the whole list.
        Comparator<DetCasilla> c = Comparator.comparingInt(s -> Integer.parseInt(s.getOrdenCasilla()));

        // This sort changes the caller's list in place, and the list must be modifiable.
        Collections.sort(listPlantilla,c);

        for (DetCasilla elementPlantilla : listPlantilla) {
            DesCasillaPdfVO desCasillaPdfVO = new DesCasillaPdfVO();
            desCasillaPdfVO.setIndNivelCasilla(Integer.parseInt(elementPlantilla.getIndNivelCasilla()));
            desCasillaPdfVO.setIndLinkPreliminar(Integer.parseInt(elementPlantilla.getIndLinkPreliminar()));
            desCasillaPdfVO.setIndLinkInconsistencia(Integer.parseInt(elementPlantilla.getIndLinkInconsistencia()));
            desCasillaPdfVO.setIndVacioPreliminar(Integer.parseInt(elementPlantilla.getIndVacioPreliminar()));
            desCasillaPdfVO.setIndVacioInconsistencia(Integer.parseInt(elementPlantilla.getIndVacioInconsistencia()));
            desCasillaPdfVO.setOrdenCasilla(Integer.parseInt(elementPlantilla.getOrdenCasilla()));

            // Matching compares text: the template number's toString() must equal the box number
            // exactly, so "5" and "05" do not match.
            Optional<DetalleCasilla> casillaVOOptional = listCasillas
                    .stream()
                    .filter(
                            e -> e.getNumCasilla().equals(elementPlantilla.getNumCasilla().toString())
                    ).findFirst();
            String monto3 = "";
            String monto4 = "";
            String monto5 = "";
            String monto6 = "";
            String monto7 = "";
            String monto8 = "0";
            BigDecimal montoCasPro;
            BigDecimal montoDeclDJ;

            if (casillaVOOptional.isPresent()) {

                final DetalleCasilla casillaVO = casillaVOOptional.get();

                // Box 173 shows its preliminary, inconsistency and proposed amounts with four
                // decimals, while every other box is rounded to whole units.
                if (elementPlantilla.getNumCasilla().equals("173")) {
                    monto3 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getValCasilla(),"%,.4f");
                    monto4 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getMontoInconsistencias(),"%,.4f");
                    monto5 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getCasillaPropuestaSunat(),"%,.4f");
                    monto6 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getMontodeclaradoDDJJ(),"%,.0f");
                    monto7 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getDifPropuestaDecla(),"%,.0f");

                } else {
                    monto3 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getValCasilla(),"%,.0f");
                    monto4 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getMontoInconsistencias(),"%,.0f");
                    monto5 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getCasillaPropuestaSunat(),"%,.0f");
                    monto6 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getMontodeclaradoDDJJ(),"%,.0f");
                    monto7 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getDifPropuestaDecla(),"%,.0f");
                }
                try {

                    // Amounts are formatted with grouping separators, such as "1,234", and that
                    // text is passed back to the BigDecimal constructor, so any value with a
                    // thousands separator or parentheses falls into the NumberFormatException
                    // branch and monto8 stays "0".
                    montoCasPro = new BigDecimal(monto5);
                    montoDeclDJ = new BigDecimal(monto6);

                    // The difference is the proposed amount minus the declared amount; for
                    // example, 1500 and 1200 give "300".
                    monto8 = (montoCasPro.subtract(montoDeclDJ)).toString();
                } catch (NumberFormatException eNf) {
                    System.err.println("Error al convertir a BigDecimal: " + eNf.getMessage());
                    monto8 = "0";
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                // An indicator of "0" means the column is printed; any other value leaves the cell
                // blank, whether or not a matching box was found.
                desCasillaPdfVO.setValCasilla(
                        elementPlantilla.getIndVacioPreliminar().equals("0") ? monto3 : "");

                desCasillaPdfVO.setMonto_inconsistencias(
                        elementPlantilla.getIndVacioInconsistencia().equals("0") ? monto4 : "");

                desCasillaPdfVO.setCasillaPropuestaSunat(
                        monto5);
                // This keeps the raw declared amount as received, not the formatted monto6.
                desCasillaPdfVO.setMontodeclaradoDDJJ(casillaVO.getMontodeclaradoDDJJ());

                desCasillaPdfVO.setDifPropuestaDecla(monto8);
            } else {

                desCasillaPdfVO.setValCasilla(
                        elementPlantilla.getIndVacioPreliminar().equals("0") ? "0" : "");

                desCasillaPdfVO.setMonto_inconsistencias(
                        elementPlantilla.getIndVacioInconsistencia().equals("0") ? "0" : "");

                desCasillaPdfVO.setCasillaPropuestaSunat(
                        "0");
                desCasillaPdfVO.setMontodeclaradoDDJJ("0");
                desCasillaPdfVO.setDifPropuestaDecla("0");
            }

            // Box numbers containing a dot are sub-items: their description is indented with a tab
            // and their number column is left blank.
            desCasillaPdfVO.setDes_casilla(
                    elementPlantilla.getNumCasilla().toString().contains(".")
                            ? "\t".concat(elementPlantilla.getDesCasilla())
                            : elementPlantilla.getDesCasilla());
            desCasillaPdfVO.setNum_casilla(
                    elementPlantilla.getNumCasilla().toString().contains(".")
                            ? ""
                            : elementPlantilla.getNumCasilla().toString());
            // Every row carries the same declaration label, for example "DDJJ N° 3".
            desCasillaPdfVO.setNumDDJJ("DDJJ N° " + numDdjj);

            listCasillaPdfVOs.add(desCasillaPdfVO);
        }

        return listCasillaPdfVOs;

    }

    /**
     * Turns null into an empty string so optional fields never reach the report as null.
     */
    private String isNullToEmpty(Object object){
        if (object == null) {
            return "";
        }
        return object.toString();
    }


    /**
     * Copies the header of the period response and converts the sales boxes, then the purchase
     * boxes, into report value objects, keeping their incoming order.
     */
    private CasillasPropuestasDescargaResponseVO generarEstructuraCasilla(ListaPeriodosCasillasResponse casillaPropuesta){

        CasillasPropuestasDescargaResponseVO response = new CasillasPropuestasDescargaResponseVO();
        response.setNumRuc(casillaPropuesta.getNumRuc());

        // The company name comes from the logged-in user's session, not from the response, so a
        // user must be logged in before this runs.
        response.setNomrazonSocial(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto());
        response.setPerTributario(casillaPropuesta.getPerPeriodoTributario());
        response.setCodPropuestaCasilla(isNullToEmpty(casillaPropuesta.getCodPropuestaCasilla()));
        response.setDesPropuestaCasilla(isNullToEmpty(casillaPropuesta.getDesPropuestaCasilla()));
        response.setIndContenido(isNullToEmpty(casillaPropuesta.getIndContenido()));
        response.setDesContenido(isNullToEmpty(casillaPropuesta.getDesContenido()));
        response.setCodEstado(isNullToEmpty(casillaPropuesta.getCodEstado()));
        response.setCodMonedaContabilidad(isNullToEmpty(casillaPropuesta.getCodMonedaContabilidad()));

        List<VentasCasillasVO> lsventas = new ArrayList<>();
        List<ComprasCasillasVO> lsCompras = new ArrayList<>();
        BigDecimal valorCero = new BigDecimal("0");
        Integer countVentas = 1;
        Integer countCompras = 1;

        //Ventas
        for (DetalleCasilla item : casillaPropuesta.getLisCasillasVentas()) {
            // Each amount has its commas stripped, goes through Utilitario.compareZero, and is
            // rounded to whole units with HALF_UP, so "1,234.50" becomes 1235. Empty text becomes
            // zero; text that still isn't numeric throws and stops the whole structure.
            BigDecimal valdeclaradoDDJJ = StringUtil.isEmpty(item.getMontodeclaradoDDJJ()) ? valorCero : new BigDecimal(Utilitario.compareZero(item.getMontodeclaradoDDJJ().replace(",", ""))).setScale(0, RoundingMode.HALF_UP);
            BigDecimal valCasillaPropuesta = StringUtil.isEmpty(item.getCasillaPropuestaSunat()) ? valorCero : new BigDecimal(Utilitario.compareZero(item.getCasillaPropuestaSunat().replace(",", ""))).setScale(0, RoundingMode.HALF_UP);
            VentasCasillasVO ventasCasillaVO = new VentasCasillasVO();
            ventasCasillaVO.setCodTipoCasilla("V");
            ventasCasillaVO.setDesTipoCasilla(isNullToEmpty(item.getDesTipoCasilla()));
            ventasCasillaVO.setCodClaCasilla(isNullToEmpty(item.getCodClaCasilla()));
            ventasCasillaVO.setDes_casilla_venta(item.getDesCasilla());
            ventasCasillaVO.setNum_casilla_venta(isNullToEmpty(item.getNumCasilla()));
            ventasCasillaVO.setRvie_contribuyente(StringUtil.isEmpty(item.getValCasilla()) ? valorCero : new BigDecimal(Utilitario.compareZero(item.getValCasilla().replace(",", ""))).setScale(0, RoundingMode.HALF_UP));
            ventasCasillaVO.setPropuesta_sunat(valCasillaPropuesta);
            ventasCasillaVO.setInconsistencias_registros(StringUtil.isEmpty(item.getMontoInconsistencias()) ? valorCero : new BigDecimal(Utilitario.compareZero(item.getMontoInconsistencias().replace(",", ""))).setScale(0, RoundingMode.HALF_UP));
            ventasCasillaVO.setMonto_declarado_ddjj(valdeclaradoDDJJ);
            // The difference is computed after both operands are rounded, so it is always a whole
            // number.
            ventasCasillaVO.setDiferencia_propuesta(valCasillaPropuesta.subtract(valdeclaradoDDJJ));
            // Later adjustments are always reported as "0" for sales, while purchases leave this
            // field unset.
            ventasCasillaVO.setAjustes_posteriores("0");
            // Only the first sales row gets the "DDJJ" label, which serves as the group heading.
            if (countVentas == 1){
                ventasCasillaVO.setNumDDJJ("DDJJ");
            }

            lsventas.add(ventasCasillaVO);
            countVentas++;
        };

        //Compras
        for (DetalleCasilla item : casillaPropuesta.getLisCasillasCompras()) {
            BigDecimal valdeclaradoDDJJ = StringUtil.isEmpty(item.getMontodeclaradoDDJJ()) ? valorCero : new BigDecimal(Utilitario.compareZero(item.getMontodeclaradoDDJJ().replace(",", ""))).setScale(0, RoundingMode.HALF_UP);
            BigDecimal valCasillaPropuesta = StringUtil.isEmpty(item.getCasillaPropuestaSunat()) ? valorCero : new BigDecimal(Utilitario.compareZero(item.getCasillaPropuestaSunat().replace(",", ""))).setScale(0, RoundingMode.HALF_UP);
            ComprasCasillasVO comprasCasillasVO = new ComprasCasillasVO();
            comprasCasillasVO.setCodTipoCasilla("C");
            comprasCasillasVO.setDesTipoCasilla(isNullToEmpty(item.getDesTipoCasilla()));
            comprasCasillasVO.setCodClaCasilla(isNullToEmpty(item.getCodClaCasilla()));
            comprasCasillasVO.setDes_casilla_compra(item.getDesCasilla());
            comprasCasillasVO.setNum_casilla_compra(isNullToEmpty(item.getNumCasilla()));
            comprasCasillasVO.setRce_contribuyente(StringUtil.isEmpty(item.getValCasilla()) ? valorCero : new BigDecimal(Utilitario.compareZero(item.getValCasilla().replace(",", ""))).setScale(0, RoundingMode.HALF_UP));
            comprasCasillasVO.setPropuesta_sunat_compra(valCasillaPropuesta);
            comprasCasillasVO.setInconsistencias_registros_compra(StringUtil.isEmpty(item.getMontoInconsistencias()) ? valorCero : new BigDecimal(Utilitario.compareZero(item.getMontoInconsistencias().replace(",", ""))).setScale(0, RoundingMode.HALF_UP));
            comprasCasillasVO.setMonto_declarado_compra(valdeclaradoDDJJ);
            comprasCasillasVO.setDiferencia_propuesta_compra(valCasillaPropuesta.subtract(valdeclaradoDDJJ));

            // Only the first purchase row gets the "DDJJ" label, in the same way as sales.
            if (countCompras == 1){
                comprasCasillasVO.setNumDDJJ("DDJJ");
            }

            lsCompras.add(comprasCasillasVO);
            countCompras++;
        };


        //Casilla Venta/Compra
        response.setLsVentasCasillasV0s(lsventas);
        response.setLsComprasCasillasVOs(lsCompras);

        return response;
    }

    public byte[] grabarCasillasPdfNuevo(String numRuc, String razonSocial , String periodo, String fecha, String hora, List<DesCasillaPdfVO> lsventas,List<DesCasillaPdfVO> lsCompras, String tipoReporte) throws Exception {

        LOGGER.info("INICIO ==> grabarCasillaReportePDF");

        byte[]reportePDF = generarPDFNuevo(numRuc,razonSocial, periodo,fecha,hora, lsventas,lsCompras,tipoReporte);

        LOGGER.info("FIN ==> grabarCasillaReportePDF");

        return reportePDF;
    }

    /**
     * Both lists reach the template as data-source parameters, and the main report is filled from
     * an empty data source, so every row comes from the sub-reports.
     */
    private byte[] generarPDFNuevo(String numRuc,String razonSocial , String periodo, String fecha, String hora, List<DesCasillaPdfVO> lsventas, List<DesCasillaPdfVO> lsCompras, String tipoReporte) throws Exception {

        byte[] exportReportToPdf = null;
        JasperPrint objJasperPrint = null;

        JRBeanCollectionDataSource ventaDataSource = new JRBeanCollectionDataSource(lsventas);
        JRBeanCollectionDataSource compraDataSource = new JRBeanCollectionDataSource(lsCompras);

        Map<String, Object> parametrs = new HashMap<String, Object>();
        parametrs.put("numRuc", numRuc);
        parametrs.put("periodoTributario", periodo);
        parametrs.put("razonSocial", razonSocial);
        parametrs.put("fecha", fecha);
        parametrs.put("hora", hora);
        parametrs.put("CollectionBeanVentasParam", ventaDataSource);
        parametrs.put("CollectionBeanComprasParam", compraDataSource);

        String nombreJasper;

        // Type "1" selects the preliminary layout; any other value selects the comparison layout.
        // A null type throws NullPointerException.
        if (tipoReporte.equals("1")){
            nombreJasper = "/jasper/reporte_casillas_preliminar.jrxml";
        }else {
            nombreJasper = "/jasper/reporte_casillas_comparada.jrxml";
        }

        // The template is read from the classpath and compiled again on every call.
        final InputStream inputStream = ControladorOpcionCompra.class.getResourceAsStream(nombreJasper);
        final JasperDesign design = JRXmlLoader.load(inputStream);
        final JasperReport report = JasperCompileManager.compileReport(design);

        // If filling or export fails with a JRException, the error is logged and the method
        // returns null instead of throwing. Failures in loading or compiling the template still
        // propagate.
        try {
            objJasperPrint = JasperFillManager.fillReport(report, parametrs, new JREmptyDataSource());
            exportReportToPdf = JasperExportManager.exportReportToPdf(objJasperPrint);
        } catch (JRException e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
        return exportReportToPdf;
    }

}
