package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.Objects;
import java.util.Optional;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.ss.usermodel.Font;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPeriodosCasillasResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DetCasillaRegisService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExcelUtilXls;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class DetCasillaRegisServiceImpl implements DetCasillaRegisService {

    static final Logger LOGGER = Logger.getLogger(DetCasillaRegisServiceImpl.class);



    /**
     * Builds the pipe-separated text report with a ventas block followed by a compras block, each
     * with its own header line, and returns it encoded as UTF-8.
     */
    private byte[] generaArchivoCasillaTxt(ListaPeriodosCasillasResponse casillasPropuesta) throws IOException {
        ListaPeriodosCasillasResponse.DetalleCasilla casillaVacia = ListaPeriodosCasillasResponse.DetalleCasilla.builder()
                .build();
        casillaVacia.setValCasilla(BigDecimal.ZERO.toString());
        int format = 0;
        String ceroFormateado = "0.00";

        String indVacioPreliminar;
        String indVacioInconsistencia;
        String indNivelCasilla;
        String monto1;
        String monto2;
        String monto3;
        String monto4;
        String monto5;

        StringBuilder stb = new StringBuilder();
        stb.append("Ventas|Casilla|Preliminar RVIE Contribuyente|Inconsistencias en registros|Propuesta SUNAT"+"\n");
        stb.append("----------------------------------------------------------------------------------------------------------------------------------------------------------------"+"\n");

        for (ListaPeriodosCasillasResponse.DetCasilla casillaVentas : casillasPropuesta.getPlantillaVentas()) {

            // Matches the plantilla row to its data by casilla number and only among casillas of
            // type "1"; when none matches, the row still prints, with zero amounts.
            ListaPeriodosCasillasResponse.DetalleCasilla casilla = casillasPropuesta.getLisCasillasVentas().stream()
                .filter(t -> casillaVentas.getNumCasilla().equals(t.getNumCasilla()) && "1".equals(t.getCodTipoCasilla()))
                .findFirst()
                .orElse(null);

            indVacioPreliminar = casillaVentas.getIndVacioPreliminar();
            indVacioInconsistencia = casillaVentas.getIndVacioInconsistencia();
            indNivelCasilla = casillaVentas.getIndNivelCasilla();

            monto1 = BigDecimal.ZERO.toString();
            monto2 = BigDecimal.ZERO.toString();

            if (casilla != null) {
                monto1 = Utilitario.cambiarMtoNegativoParentesisCasilla(casilla.getValCasilla(), "%,.0f");
                monto2 = Utilitario.cambiarMtoNegativoParentesisCasilla(casilla.getMontoInconsistencias(), "%,.0f");
            }

            // Each row keeps five pipe-separated fields even when a value is hidden, so the
            // columns stay aligned with the header; the casilla number appears only when the level
            // indicator is "1".
            stb.append(casillaVentas.getDesCasilla() + "|" +
                    (indNivelCasilla.equalsIgnoreCase("1") ? casillaVentas.getNumCasilla() : "") + "|" +
                    (indVacioPreliminar.equalsIgnoreCase("0") ? monto1 : "") + "|" +
                    (indVacioInconsistencia.equalsIgnoreCase("0") ? monto2 : "") + "|" +
                    (!Objects.nonNull(casilla) ? Utilitario.compareZero(ceroFormateado) :
                            (Objects.nonNull(casilla.getCasillaPropuestaSunat()) ?
                                    Utilitario.cambiarMtoNegativoParentesisCasilla(casilla.getCasillaPropuestaSunat(), "%,.0f") : "0")));
            stb.append("\n");
        }

        stb.append("\n");
        stb.append("\n");

        stb.append("Compras|Casilla|Preliminar RCE contribuyente|Inconsistencias en registros|Propuesta SUNAT"+"\n");
        stb.append("-------------------------------------------------------------------------------------------------------------------------------------------------------"+"\n");

        for (ListaPeriodosCasillasResponse.DetCasilla casillaCompras : casillasPropuesta.getPlantillaCompras()) {

            ListaPeriodosCasillasResponse.DetalleCasilla casilla = casillasPropuesta.getLisCasillasCompras().stream()
                .filter(t -> casillaCompras.getNumCasilla().equals(t.getNumCasilla()) && "2".equals(t.getCodTipoCasilla()))
                .findFirst()
                .orElse(null);

            indVacioPreliminar = casillaCompras.getIndVacioPreliminar();
            indVacioInconsistencia = casillaCompras.getIndVacioInconsistencia();
            indNivelCasilla = casillaCompras.getIndNivelCasilla();

            monto3 = "";
            monto4 = "";
            monto5 = "";

            // Casilla 173 is the one compras row shown with four decimals, for example 0.1234
            // stays 0.1234, while every other row is shown with no decimals.
            if (casillaCompras.getNumCasilla().equals("173")) {
                // Unlike the ventas loop, this lookup result is dereferenced without a null check,
                // so every compras plantilla number must have a matching casilla of type "2" in
                // the compras list.
                monto3 = Utilitario.cambiarMtoNegativoParentesisCasilla(casilla.getValCasilla(), "%,.4f");
                monto4 = Utilitario.cambiarMtoNegativoParentesisCasilla(casilla.getMontoInconsistencias(), "%,.4f");
                monto5 = Utilitario.cambiarMtoNegativoParentesisCasilla(casilla.getCasillaPropuestaSunat(), "%,.4f");
            } else {
                monto3 = Utilitario.cambiarMtoNegativoParentesisCasilla(casilla.getValCasilla(), "%,.0f");
                monto4 = Utilitario.cambiarMtoNegativoParentesisCasilla(casilla.getMontoInconsistencias(), "%,.0f");
                monto5 = Utilitario.cambiarMtoNegativoParentesisCasilla(casilla.getCasillaPropuestaSunat(), "%,.0f");
            }

            // An amount is shown only when its empty indicator is "0"; the proposal column has no
            // such indicator and is always written.
            monto3 = indVacioPreliminar.equalsIgnoreCase("0") ? monto3 : "";
            monto4 = indVacioInconsistencia.equalsIgnoreCase("0") ? monto4 : "";

            stb.append(casillaCompras.getDesCasilla() + "|" +
                    (indNivelCasilla.equalsIgnoreCase("1") ? casillaCompras.getNumCasilla() : "") + "|" +
                    monto3 + "|" +
                    monto4 + "|" +
                    monto5);
            stb.append("\n");
        }

        return stb.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Rounds half up to a whole number and adds grouping, for example "1234.5" becomes "1,235";
     * the input must be a plain decimal string.
     */
    private String sinDecimales(String valor){
        BigDecimal bd = new BigDecimal(valor);
        bd = bd.setScale(0, RoundingMode.HALF_UP);
        String monto = String.format("%,.0f", bd);
        return monto;
    }

    /**
     * Keeps four decimals with grouping, for example "1234.5" becomes "1,234.5000"; the input must
     * be a plain decimal string.
     */
    private String con4Decimales(String valor){
        BigDecimal bd = new BigDecimal(valor);
        String monto = String.format("%,.4f", bd);
        return monto;
    }

    /**
     * Writes the report to the user's Downloads folder; tipoReporte "1" chooses the preliminary
     * view file name and builder, and any other value chooses the comparada view. An I/O failure
     * is only printed, so the caller gets no signal that the file was not written.
     */
    private void exportaDetalleCasillaXls(ListaPeriodosCasillasResponse detalleResponse,String tipoReporte){
        try {
            String fileFullPath = System.getProperty("user.home") + "/Downloads/";
            String nombre = "";
            if (tipoReporte.equals("1")){

                nombre = Utilitario.nombreArchivoReporteCasillaVistaPreliminar().concat(".xls");
                byte[] archivo = generaArchivoPreliminarXls(detalleResponse,tipoReporte);
                Files.write(Paths.get(fileFullPath + nombre), archivo);

            }else{

                nombre = Utilitario.nombreArchivoReporteCasillaVistaComparada().concat(".xls");
                byte[] archivo = generaArchivoPreliminarXlsDDJJ(detalleResponse,tipoReporte);
                Files.write(Paths.get(fileFullPath + nombre), archivo);

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the comparada workbook: a title, RUC, razon social, fecha, hora and periodo block,
     * then a ventas table and a compras table, each with merged pairs of columns for the amount
     * fields.
     */
    private byte[] generaArchivoPreliminarXlsDDJJ(ListaPeriodosCasillasResponse casillasPropuestasResponseVO, String tipoReporte) throws IOException {
        try {
            String localDateTime = Utilitario.localDateTimeToString(LocalDateTime.now(), "dd/MM/yyyy HH:mm:ss");
            // The timestamp is formatted as "dd/MM/yyyy HH:mm:ss", so the part before the space is
            // the date alone.
            String fechaActual = "Fecha: " + localDateTime.split(" ")[0];
            String horaActual = "Hora: " + Utilitario.horaFormatAM_PM();

            ExcelUtilXls documento = new ExcelUtilXls();
            documento.xlsCrearHoja("Hoja 1");
            short fontSize = 11;

            HSSFCellStyle hssfCellStyleParametro = documento.xlsGetWbLibro().createCellStyle();
            Font font = documento.xlsGetWbLibro().createFont();
            // Font heights are given in twentieths of a point, so 11 times 20 gives an 11-point
            // font.
            font.setFontHeight((short) (fontSize * 20));
            font.setBoldweight(Font.BOLDWEIGHT_BOLD);
            hssfCellStyleParametro.setFont(font);
            hssfCellStyleParametro.setAlignment(HSSFCellStyle.ALIGN_RIGHT);

            Font fontValor = documento.xlsGetWbLibro().createFont();
            fontValor.setFontHeight((short) (fontSize * 20));
            HSSFCellStyle hssfCellStyleParametroValor = documento.xlsGetWbLibro().createCellStyle();
            hssfCellStyleParametroValor.setFont(fontValor);
            hssfCellStyleParametroValor.setAlignment(HSSFCellStyle.ALIGN_LEFT);

            HSSFCellStyle hssfCellStyleParametroValorRight = documento.xlsGetWbLibro().createCellStyle();
            hssfCellStyleParametroValorRight.setFont(fontValor);
            hssfCellStyleParametroValorRight.setAlignment(HSSFCellStyle.ALIGN_RIGHT);

            agregarImagenSunat(documento);

            documento.xlsRow(0);
            documento.xlsRow(0);
            documento.xlsRowAutoSize(0);
            documento.unirColumnas(0,10,(short)0);

            if (tipoReporte.equals("1")){
                documento.xlsCell(0,"PROPUESTA DE CASILLAS según Preliminar Registrado ", documento.getTituloStyle());
            }else{
                documento.xlsCell(0,"PROPUESTA DE CASILLAS - Vista comparada ", documento.getTituloStyle());
            }

            documento.xlsRow(0);
            documento.xlsRow(0);

            documento.xlsRowAutoSize(0);
            HSSFRichTextString richStringRuc = new HSSFRichTextString("RUC: "+Utilitario.toBlank(casillasPropuestasResponseVO.getNumRuc()));
            // The bold font is applied only to the label, which is the first four characters,
            // "RUC:".
            richStringRuc.applyFont(0, 4, font);
            documento.xlsCell(0,richStringRuc, hssfCellStyleParametroValor);

            documento.xlsRowAutoSize(0);
            HSSFRichTextString richStringRznSocial = new HSSFRichTextString("Razon Social: "+Utilitario.toBlank(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()));
            // The first 13 characters cover the label "Razon Social:"; the label and this count
            // must change together.
            richStringRznSocial.applyFont(0, 13, font);
            documento.xlsCell(0, richStringRznSocial, hssfCellStyleParametroValor);

            documento.unirColumnas(1, 5, (short) 0);
            HSSFRichTextString richStringFechaActual= new HSSFRichTextString(fechaActual);
            // Five characters cover "Fecha"; the colon and the value stay in the regular style.
            richStringFechaActual.applyFont(0, 5, font);
            documento.xlsCell(7, richStringFechaActual, hssfCellStyleParametroValorRight);

            documento.xlsRowAutoSize(0);
            // The dashes are removed from the tributary period, so a value printed as "2024-01"
            // would become "202401".
            HSSFRichTextString richStringPeriodo = new HSSFRichTextString("Periodo: "+casillasPropuestasResponseVO.getPerPeriodoTributario().toString().replace("-", ""));
            richStringPeriodo.applyFont(0, 8, font);
            documento.xlsCell(0, richStringPeriodo, hssfCellStyleParametroValor);

            HSSFRichTextString richStringHoraActual= new HSSFRichTextString(horaActual);
            richStringHoraActual.applyFont(0, 4, font);
            documento.xlsCell(7, richStringHoraActual, hssfCellStyleParametroValorRight);

            documento.xlsRow(0);
            documento.xlsRowAutoSize(500);

            documento.xlsCell(0, "Ventas", documento.getCabeceraTablaStyle());
            documento.xlsCell(1, "Casillas", documento.getCabeceraTablaStyle());
            documento.unirColumnas(2,3,(short)1);
            documento.xlsCell(2, "RVIE Contribuyente", documento.getCabeceraTablaStyle());
            documento.unirColumnas(4,5,(short)1);
            documento.xlsCell(4, "Inconsistencias en Registros", documento.getCabeceraTablaStyle());
            documento.unirColumnas(6,7,(short)1);
            documento.xlsCell(6, "Propuesta SUNAT", documento.getCabeceraTablaStyle());
            documento.unirColumnas(8,9,(short)1);
            documento.xlsCell(8, "DDJJ N\u00b00000000", documento.getCabeceraTablaStyle());
            documento.unirColumnas(10,11,(short)1);
            documento.xlsCell(10, "Diferencia Propuesta vs DDJJ", documento.getCabeceraTablaStyle());

            documento.getContenidoTablaStyle();

            for (ListaPeriodosCasillasResponse.DetCasilla elementPlantillaVentas : casillasPropuestasResponseVO.getPlantillaVentas()) {

                documento.xlsRowAutoSize(0);
                documento.xlsCell(0, elementPlantillaVentas.getDesCasilla() , documento.getContenidoTablaStyle2());

                // A casilla number containing a dot marks a sub-row, so its number cell is left
                // blank.
                if(!String.valueOf(elementPlantillaVentas.getNumCasilla()).contains(".")){
                    documento.xlsCell(1,String.valueOf(elementPlantillaVentas.getNumCasilla()),documento.getContenidoTablaStyle());
                }else {
                    documento.xlsCell(1,"",documento.getContenidoTablaStyle());
                }

                // Unlike the text report, this lookup does not filter by casilla type, so the
                // first casilla with the same number wins.
                Optional<ListaPeriodosCasillasResponse.DetalleCasilla> casillaVOOptional =
                        casillasPropuestasResponseVO.getLisCasillasVentas().stream()
                                .filter(e1 -> e1.getNumCasilla().equals(elementPlantillaVentas.getNumCasilla().toString()))
                                .findFirst();

                ListaPeriodosCasillasResponse.DetalleCasilla casillaVO = null;
                if (casillaVOOptional.isPresent()) {
                    casillaVO = casillaVOOptional.get();
                }else{
                    // When no data matches, a fallback casilla with zero amounts is used, so the
                    // row is still written.
                    casillaVO = ListaPeriodosCasillasResponse.DetalleCasilla.builder().build();
                    casillaVO.setValCasilla(new BigDecimal(0).toString());
                    casillaVO.setMontoInconsistencias(new BigDecimal(0).toString());
                    casillaVO.setCasillaPropuestaSunat(new BigDecimal(0).toString());
                }

                documento.unirColumnas(2,3,(short)1);
                // Ventas amounts are written exactly as they are received, with no decimal
                // formatting, while compras amounts are formatted below.
                documento.xlsCell(2, elementPlantillaVentas.getIndVacioPreliminar().equals("0") ? casillaVO.getValCasilla() : "",documento.getContenidoTablaStyle3());

                documento.unirColumnas(4,5,(short)1);
                documento.xlsCell(4, elementPlantillaVentas.getIndVacioInconsistencia().equals("0") ? casillaVO.getMontoInconsistencias() : "",documento.getContenidoTablaStyle3());

                // The difference column is Propuesta SUNAT minus the amount declared in the DDJJ,
                // for example 1500 minus 1200 gives 300; both strings must be plain decimal
                // numbers for BigDecimal to parse them.
                BigDecimal montoCasPro = new BigDecimal(casillaVO.getCasillaPropuestaSunat());
                // No default is set for the DDJJ amount on the fallback casilla built above, so
                // when the plantilla row has no matching casilla this constructor receives
                // whatever the builder leaves in that field.
                BigDecimal montoDeclDJ = new BigDecimal(casillaVO.getMontodeclaradoDDJJ());
                BigDecimal monto = montoCasPro.subtract(montoDeclDJ);


                documento.unirColumnas(6,7,(short)1);
                documento.xlsCell(6,casillaVO.getCasillaPropuestaSunat(),documento.getContenidoTablaStyle3());

                documento.unirColumnas(8,9,(short)1);
                documento.xlsCell(8,casillaVO.getMontodeclaradoDDJJ(),documento.getContenidoTablaStyle3());

                documento.unirColumnas(10,11,(short)1);
                documento.xlsCell(10, monto.toString(), documento.getContenidoTablaStyle3());

            }
            documento.xlsRow(0);
            documento.xlsRowAutoSize(500);

            documento.xlsCell(0, "Compras", documento.getCabeceraTablaStyle());
            documento.xlsCell(1, "Casillas", documento.getCabeceraTablaStyle());
            documento.unirColumnas(2,3,(short)1);
            documento.xlsCell(2, "RCE contribuyente", documento.getCabeceraTablaStyle());
            documento.unirColumnas(4,5,(short)1);
            documento.xlsCell(4, "Inconsistencias en registros", documento.getCabeceraTablaStyle());
            documento.unirColumnas(6,7,(short)1);
            documento.xlsCell(6, "Propuesta SUNAT", documento.getCabeceraTablaStyle());
            documento.unirColumnas(8,9,(short)1);
            documento.xlsCell(8, "DDJJ N\u00b00000000", documento.getCabeceraTablaStyle());
            documento.unirColumnas(10,11,(short)1);
            documento.xlsCell(10, "Diferencia Propuesta vs DDJJ", documento.getCabeceraTablaStyle());

            documento.getContenidoTablaStyle();

            for (ListaPeriodosCasillasResponse.DetCasilla elementPlantillaCompras : casillasPropuestasResponseVO.getPlantillaCompras()) {

                documento.xlsRowAutoSize(0);
                documento.xlsCell(0, elementPlantillaCompras.getDesCasilla() , documento.getContenidoTablaStyle2());

                if(!String.valueOf(elementPlantillaCompras.getNumCasilla()).contains(".")){
                    documento.xlsCell(1,String.valueOf(elementPlantillaCompras.getNumCasilla()),documento.getContenidoTablaStyle());
                }else {
                    documento.xlsCell(1,"",documento.getContenidoTablaStyle());
                }

                Optional<ListaPeriodosCasillasResponse.DetalleCasilla> casillaVOOptional =
                        casillasPropuestasResponseVO.getLisCasillasCompras().stream()
                                .filter(e1 -> e1.getNumCasilla().equals(elementPlantillaCompras.getNumCasilla().toString()))
                                .findFirst();

                ListaPeriodosCasillasResponse.DetalleCasilla casillaVO = null;
                if (casillaVOOptional.isPresent()) {
                    casillaVO = casillaVOOptional.get();
                }else{
                    casillaVO = ListaPeriodosCasillasResponse.DetalleCasilla.builder().build();
                    casillaVO.setValCasilla(new BigDecimal(0).toString());
                    casillaVO.setMontoInconsistencias(new BigDecimal(0).toString());
                    casillaVO.setCasillaPropuestaSunat(new BigDecimal(0).toString());
                }

                String monto3 = "";
                String monto4 = "";
                String monto5 = "";
                String monto6 = "";
                String monto7 = "";
                // Casilla 173 is formatted with four decimals and the other compras rows with
                // none; the difference column below is not formatted at all.
                if (elementPlantillaCompras.getNumCasilla().equals("173")){

                    monto3 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getValCasilla(),"%,.4f");
                    monto4 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getMontoInconsistencias(),"%,.4f");
                    monto5 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getCasillaPropuestaSunat(),"%,.4f");
                    monto6 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getMontodeclaradoDDJJ(),"%,.4f");
                    monto7 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getDifPropuestaDecla(),"%,.4f");

                }else {

                    monto3 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getValCasilla(),"%,.0f");
                    monto4 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getMontoInconsistencias(),"%,.0f");
                    monto5 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getCasillaPropuestaSunat(),"%,.0f");
                    monto6 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getMontodeclaradoDDJJ(),"%,.0f");
                    monto7 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getDifPropuestaDecla(),"%,.0f");

                }


                documento.unirColumnas(2,3,(short)1);
                documento.xlsCell(2, elementPlantillaCompras.getIndVacioPreliminar().equals("0") ? monto3 : "",documento.getContenidoTablaStyle3());

                documento.unirColumnas(4,5,(short)1);
                documento.xlsCell(4, elementPlantillaCompras.getIndVacioInconsistencia().equals("0") ? monto4 : "",documento.getContenidoTablaStyle3());

                // The amount strings built just above are parsed here as BigDecimal; a string
                // holding thousands separators or parentheses for a negative would make this
                // constructor throw NumberFormatException, which ends the whole workbook through
                // the catch below.
                BigDecimal montoCasPro = new BigDecimal(monto5);
                BigDecimal montoDeclDJ = new BigDecimal(monto6);
                BigDecimal monto8 = montoCasPro.subtract(montoDeclDJ);


                documento.unirColumnas(6,7,(short)1);
                documento.xlsCell(6,String.valueOf(monto5),documento.getContenidoTablaStyle3());

                documento.unirColumnas(8,9,(short)1);
                documento.xlsCell(8,String.valueOf(monto6),documento.getContenidoTablaStyle3());

                documento.unirColumnas(10,11,(short)1);
                documento.xlsCell(10, monto8.toString(), documento.getContenidoTablaStyle3());

            }


            // Any failure is logged and then rethrown, so the caller gets no partial workbook.
            return leeArhivoXlsxBytes(documento);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

}
