package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.ss.usermodel.Font;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleInconsistenciaCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DetCasillaRegisFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DetCasillaRegisService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExcelUtilXls;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Builds the detail-of-inconsistencies reports as .xls and pipe-separated .txt files and writes
 * them to the user's Downloads folder. The RUC and company name come from IntegradorDesktopApp.
 * The period comes from ConstantesFormulario.PERIODO, not from the method arguments.
 */
public class DetCasillaRegisServiceImpl implements DetCasillaRegisService {

    static final Logger LOGGER = Logger.getLogger(DetCasillaRegisServiceImpl.class);

    private byte[] exportarArchivoInconsLibroXls(List<DetalleInconsistenciaCasillaResponse> detalleResponse) throws IOException {
        DetalleInconsistenciaCasillaResponse.Registros vacio = DetalleInconsistenciaCasillaResponse.Registros.builder().build();
        String localDateTime = Utilitario.localDateTimeToString(LocalDateTime.now(), "dd/MM/yyyy HH:mm:ss");
        // The timestamp is formatted with a space between date and time, so element 0 of the split
        // is the dd/MM/yyyy part. Changing the pattern's separator changes what ends up here.
        String fechaActual = "Fecha: " + localDateTime.split(" ")[0];
        String horaActual = "Hora: " + Utilitario.horaFormatAM_PM();
        vacio.setCodInconsistencia(BigDecimal.ZERO.toString());

        ExcelUtilXls documento = new ExcelUtilXls();
        documento.xlsCrearHoja("Hoja 1");

        short fontSize = 11;
        HSSFCellStyle hssfCellStyleParametro = documento.xlsGetWbLibro().createCellStyle();
        Font font = documento.xlsGetWbLibro().createFont();
        // Font height is in twentieths of a point, so 11 * 20 = 220 gives an 11 pt font.
        font.setFontHeight((short) (fontSize * 20));
        // 700 is the bold weight; fontValor gets no weight, so value text uses the default weight.
        font.setBoldweight((short) 700);
        hssfCellStyleParametro.setFont(font);
        hssfCellStyleParametro.setAlignment((short) 1);//horizontal
        Font fontValor = documento.xlsGetWbLibro().createFont();
        fontValor.setFontHeight((short) (fontSize * 20));
        HSSFCellStyle hssfCellStyleParametroValor = documento.xlsGetWbLibro().createCellStyle();
        hssfCellStyleParametroValor.setFont(fontValor);
        hssfCellStyleParametroValor.setAlignment((short) 1);//horizontal

        HSSFCellStyle hssfCellStyleParametroValorRight = documento.xlsGetWbLibro().createCellStyle();
        hssfCellStyleParametroValorRight.setFont(fontValor);
        hssfCellStyleParametroValorRight.setAlignment((short) 3);//horizontal
        agregarImagenSunat(documento);
        documento.xlsRow(0);
        documento.xlsRow(0);
        documento.xlsRowAutoSize(0);

        documento.unirColumnas(0, 6, (short) 0);
        documento.xlsCell(0, "DETALLE DE INCONSISTENCIAS ", documento.getTituloStyle());

        documento.xlsRow(0);
        documento.xlsRow(0);
        documento.xlsRowAutoSize(0);

        HSSFRichTextString richStringRuc = new HSSFRichTextString("RUC: " + Utilitario.toBlank(IntegradorDesktopApp.numRuc));
        // Only the first 4 characters, "RUC:", take the bold font; the number after it keeps the
        // cell style's regular font.
        richStringRuc.applyFont(0, 4, font);
        documento.xlsCell(0, richStringRuc, hssfCellStyleParametroValor);
        documento.xlsRowAutoSize(0);

        HSSFRichTextString richStringRznSocial;
        richStringRznSocial = new HSSFRichTextString("Razon Social: " + Utilitario.toBlank(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()));
        // 13 is the length of "Razon Social:", so only the label is bold. The range must change if
        // the label text changes.
        richStringRznSocial.applyFont(0, 13, font);
        documento.xlsCell(0, richStringRznSocial, hssfCellStyleParametroValor);

        // FECHA
        documento.unirColumnas(1, 5, (short) 0);
        HSSFRichTextString richStringFechaActual;
        richStringFechaActual = new HSSFRichTextString(fechaActual);
        // 5 covers "Fecha" and 4 below covers "Hora". These offsets are tied to the prefixes built
        // when fechaActual and horaActual are assigned.
        richStringFechaActual.applyFont(0, 5, font);
        documento.xlsCell(6, richStringFechaActual, hssfCellStyleParametroValorRight);

        documento.xlsRowAutoSize(0);
        HSSFRichTextString richStringPeriodo;
        richStringPeriodo = new HSSFRichTextString("Periodo: " + ConstantesFormulario.PERIODO);
        // 8 covers "Periodo:" without the trailing space.
        richStringPeriodo.applyFont(0, 8, font);
        documento.xlsCell(0, richStringPeriodo, hssfCellStyleParametroValor);

        // HORA
        HSSFRichTextString richStringHoraActual;
        richStringHoraActual = new HSSFRichTextString(horaActual);
        richStringHoraActual.applyFont(0, 4, font);
        documento.xlsCell(6, richStringHoraActual, hssfCellStyleParametroValorRight);

        documento.xlsRow(0);
        List<DetalleInconsistenciaCasillaResponse> registros = detalleResponse;

        for (DetalleInconsistenciaCasillaResponse item : registros) {
            documento.xlsRowAutoSize(0);
            documento.xlsCell(0, "Nº Casilla:", documento.getContenidoTablaStyle2());
            documento.xlsCell(1, item.getNumCasilla(), documento.getContenidoTablaStyle2());

            documento.xlsRowAutoSize(0);
            //cabecera tabla
            documento.xlsCell(0, "Tipo CDP", documento.getCabeceraTablaStyle());
            documento.xlsCell(1, "Serie", documento.getCabeceraTablaStyle());
            documento.xlsCell(2, "Número", documento.getCabeceraTablaStyle());
            documento.xlsCell(3, "Fecha Emisión", documento.getCabeceraTablaStyle());
            documento.xlsCell(4, "RUC", documento.getCabeceraTablaStyle());
            documento.xlsCell(5, "Monto Base", documento.getCabeceraTablaStyle());
            documento.xlsCell(6, "Inconsistencia", documento.getCabeceraTablaStyle());

            // Each casilla gets its own label row, header row and data rows, followed by an
            // optional total row and a blank separator row.
            for (DetalleInconsistenciaCasillaResponse.Registros item2 : item.getRegistros()) {
                documento.xlsRowAutoSize(0);
                documento.xlsCell(0, item2.getCodTipoCDP() + "-" + item2.getDesTipoCDP(), documento.getContenidoTablaStyle());
                documento.xlsCell(1, item2.getNumSerieCDP(), documento.getContenidoTablaStyle());
                documento.xlsCell(2, item2.getNumCDP(), documento.getContenidoTablaStyle());
                documento.xlsCell(3, item2.getFecEmision(), documento.getContenidoTablaStyle());
                documento.xlsCell(4, item2.getNumRuc(), documento.getContenidoTablaStyle());
                // The amount string is parsed as a double and printed with grouping and two
                // decimals, e.g. "1234.5" becomes "1,234.50" in the default locale. A non-numeric
                // or null value throws and aborts the whole file.
                documento.xlsCell(5, String.format("%,.2f", new Double(item2.getMtoValInconsistencia())), documento.getContenidoTablaStyle3());
                documento.xlsCell(6, item2.getDesInconsistencia(), documento.getContenidoTablaStyle2());
            }

            // The total row is skipped only when mtoTotal is exactly the string "0". Values such
            // as "0.00" still print a total. A null mtoTotal throws here.
            if (!item.getMtoTotal().equals("0")) {
                documento.xlsRowAutoSize(0);
                documento.xlsCell(4, "Total ajuste:", documento.getContenidoTablaStyle());
                documento.xlsCell(5, String.format("%,.2f", new Double(item.getMtoTotal())), documento.getContenidoTablaStyle3());
            }
            documento.xlsRowAutoSize(0);
        }

        documento.xlsRowAutoSize(0);
        documento.xlsRowAutoSize(500);

        return leeArhivoXlsxBytes(documento);
    }

    private void generarExportarInconsLibroTxt(List<DetalleInconsistenciaCasillaResponse> response) throws Exception {

        DetCasillaRegisFacade detCasillaRegisFacade = DetCasillaRegisFacade.getInstance();
        try {
            String numRuc = IntegradorDesktopApp.numRuc;
            String periodo = ConstantesFormulario.PERIODO;
            // The page size is passed to the facade as a string.
            String maxPageInconxcasilla = "20";
            // The data written comes from this fresh facade query, not from the response
            // parameter.
            List<DetalleInconsistenciaCasillaResponse> detalleResponse = detCasillaRegisFacade.detalleInconsistenciaGeneral(numRuc, periodo, maxPageInconxcasilla);

            // The target is the Downloads folder under user.home, joined with "/". A file with the
            // same name is overwritten by Files.write's default options.
            String fileFullPath = System.getProperty("user.home") + "/Downloads/";
            String nombre = Utilitario.nombreArchivoCasillaDetallaIncons().concat(".txt");

            byte[] archivo = exportaDetalleInconsiasLibroTxt(detalleResponse);
            Files.write(Paths.get(fileFullPath + nombre), archivo);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private byte[] exportaDetalleInconsiasLibroTxt(List<DetalleInconsistenciaCasillaResponse> response) {

        DetalleInconsistenciaCasillaResponse.Registros vacio = DetalleInconsistenciaCasillaResponse.Registros.builder().build();
        vacio.setCodInconsistencia(BigDecimal.ZERO.toString());

        StringBuilder stb = new StringBuilder();
        stb.append("RUC Generador: " + IntegradorDesktopApp.numRuc);
        stb.append("\n");
        stb.append("Razón Social: " + IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto());
        stb.append("\n");
        stb.append("Periodo: " + ConstantesFormulario.PERIODO);
        stb.append("\n");
        stb.append("\n");

        //cabeceras headers
        stb.append("Casilla|Tipo CDP|Serie|Número|Fecha Emisión|RUC|Monto Base|Inconsistencia\n");
        stb.append("----------------------------------------------------------------------------------------------------------------------------------------------------------------\n");

        //Datos
        List<DetalleInconsistenciaCasillaResponse> registros = response;

        for (DetalleInconsistenciaCasillaResponse item : registros) {
            for (DetalleInconsistenciaCasillaResponse.Registros item2 : item.getRegistros()) {

                String tipoCdp = item2.getCodTipoCDP() + "-" + item2.getDesTipoCDP();
                String serie = item2.getNumSerieCDP();
                String numero = item2.getNumCDP();
                String fecEmision = item2.getFecEmision();
                String ruc = item2.getNumRuc();
                // Unlike the .xls report, negative amounts here go through
                // cambiarMtoNegativoParentesisCasilla. The total line below appends mtoTotal raw,
                // without formatting.
                String montoBase = Utilitario.cambiarMtoNegativoParentesisCasilla(item2.getMtoValInconsistencia(), "%,.2f");
                String descripcion = item2.getDesInconsistencia();
                // Each data row has the same eight pipe-separated columns as the header, with the
                // casilla number first. Field values are not escaped, so a "|" inside a
                // description shifts the columns.
                stb.append(item.getNumCasilla() + "|" + tipoCdp + "|" + serie + "|" + numero + "|" + fecEmision + "|" + ruc + "|" + montoBase + "|" + descripcion);
                stb.append("\n");

            }

            if (!item.getMtoTotal().equals("0")) {
                // The total goes in the sixth field (Monto Base) so it lines up with the header.
                // The other fields are filled with "-".
                stb.append("Total ajuste" + "|" + "-" + "|" + "-" + "|" + "-" + "|" + "-" + "|" + item.getMtoTotal() + "|" + "-" + "|" + "-");
                stb.append("\n");
            }
        }

        // Encoded as UTF-8 so accented headers such as "Número" and "Razón" survive.
        return stb.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void exportarDetalleInconsistenciasPorCasillaDDJJ(String numRuc, String periodo, String numCasilla, int codTipoArchivo) throws Exception {
        try {
            LOGGER.info("<<EXPORTAR INCONSISTENCIAS>> INICIA");

            List<DetalleInconsistenciaCasillaResponse> response = detalleInconsistenciaPorCasilla(numRuc, periodo, numCasilla);

            // The return value is discarded. The call fails with IndexOutOfBoundsException when
            // the response list is empty, before any file is written.
            Utilitario.cambiarMtoNegativoParentesisCasilla(response.get(0).getValCasilla(), "%,.2f");

            LOGGER.info("<<EXPORTAR INCONSISTENCIA POR CASILLA>> INICIA");
            // Code 1 produces the .xls file. Code 0 is accepted and produces nothing. Any other
            // code is only logged, and the method returns normally.
            switch (codTipoArchivo) {

                case 0:
                    break;

                case 1:
                    generarExportarInconsistenciasPorCasillaXlsDDJJ(response, numCasilla, periodo);
                    break;

                default:
                    LOGGER.error("TIPO DE ARCHIVO NO IDENTIFICADO");

            }
            LOGGER.info("<<EXPORTAR INCONSISTENCIA POR CASILLA>> FIN");
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    private void generarExportarInconsistenciasPorCasillaXlsDDJJ(List<DetalleInconsistenciaCasillaResponse> response, String numCasilla, String periodo) {
        try {
            LOGGER.info("<<EXPORTAR DETINCONSLIBRO>> INICIA");
            String numRuc = IntegradorDesktopApp.numRuc;
            String fileFullPath = System.getProperty("user.home") + "/Downloads/";
            // The file name is derived from casilla, RUC and period with an .xls extension,
            // matching the HSSF (binary Excel) workbook.
            String nombre = Utilitario.nombreArchivoInconsistenciaPorCasilla(numCasilla, numRuc, periodo).concat(".xls");

            byte[] archivo = exportarArchivoInconsistenciasPorCasillaXlsDDJJ(response, numCasilla);

            Files.write(Paths.get(fileFullPath + nombre), archivo);

            LOGGER.info("<<EXPORTAR DETINCONSLIBRO>> FINALIZA DESCARGA ARCHIVO");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private byte[] exportarArchivoInconsistenciasPorCasillaXlsDDJJ(List<DetalleInconsistenciaCasillaResponse> detalleResponse, String numCasilla) throws IOException {
        DetalleInconsistenciaCasillaResponse.Registros vacio = DetalleInconsistenciaCasillaResponse.Registros.builder().build();
        String localDateTime = Utilitario.localDateTimeToString(LocalDateTime.now(), "dd/MM/yyyy HH:mm:ss");
        String fechaActual = "Fecha: " + localDateTime.split(" ")[0];
        String horaActual = "Hora: " + Utilitario.horaFormatAM_PM();
        // vacio is built and given code "0" but never added to the sheet.
        vacio.setCodInconsistencia(BigDecimal.ZERO.toString());

        ExcelUtilXls documento = new ExcelUtilXls();
        documento.xlsCrearHoja("Hoja 1");

        short fontSize = 11;
        HSSFCellStyle hssfCellStyleParametro = documento.xlsGetWbLibro().createCellStyle();
        Font font = documento.xlsGetWbLibro().createFont();
        font.setFontHeight((short) (fontSize * 20));
        font.setBoldweight((short) 700);
        hssfCellStyleParametro.setFont(font);
        hssfCellStyleParametro.setAlignment((short) 1);//horizontal
        Font fontValor = documento.xlsGetWbLibro().createFont();
        fontValor.setFontHeight((short) (fontSize * 20));
        HSSFCellStyle hssfCellStyleParametroValor = documento.xlsGetWbLibro().createCellStyle();
        hssfCellStyleParametroValor.setFont(fontValor);
        hssfCellStyleParametroValor.setAlignment((short) 1);//horizontal

        HSSFCellStyle hssfCellStyleParametroValorRight = documento.xlsGetWbLibro().createCellStyle();
        hssfCellStyleParametroValorRight.setFont(fontValor);
        hssfCellStyleParametroValorRight.setAlignment((short) 3);//horizontal

        agregarImagenSunat(documento);
        documento.xlsRow(0);
        documento.xlsRow(0);
        documento.xlsRowAutoSize(0);

        documento.unirColumnas(0, 6, (short) 0);
        documento.xlsCell(0, "REPORTE DE INCONSISTENCIA CASILLA " + numCasilla, documento.getTituloStyle());

        documento.xlsRow(0);
        documento.xlsRow(0);
        documento.xlsRowAutoSize(0);

        HSSFRichTextString richStringRuc = new HSSFRichTextString("RUC: " + Utilitario.toBlank(IntegradorDesktopApp.numRuc));
        richStringRuc.applyFont(0, 4, font);
        documento.xlsCell(0, richStringRuc, hssfCellStyleParametroValor);
        documento.xlsRowAutoSize(0);

        HSSFRichTextString richStringRznSocial;
        richStringRznSocial = new HSSFRichTextString("Razon Social: " + Utilitario.toBlank(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()));
        richStringRznSocial.applyFont(0, 13, font);
        documento.xlsCell(0, richStringRznSocial, hssfCellStyleParametroValor);

        // FECHA
        documento.unirColumnas(1, 5, (short) 0);
        HSSFRichTextString richStringFechaActual;
        richStringFechaActual = new HSSFRichTextString(fechaActual);
        richStringFechaActual.applyFont(0, 5, font);
        documento.xlsCell(6, richStringFechaActual, hssfCellStyleParametroValorRight);

        documento.xlsRowAutoSize(0);
        HSSFRichTextString richStringPeriodo;
        richStringPeriodo = new HSSFRichTextString("Periodo: " + ConstantesFormulario.PERIODO);
        richStringPeriodo.applyFont(0, 8, font);
        documento.xlsCell(0, richStringPeriodo, hssfCellStyleParametroValor);

        // HORA
        HSSFRichTextString richStringHoraActual;
        richStringHoraActual = new HSSFRichTextString(horaActual);
        richStringHoraActual.applyFont(0, 4, font);
        documento.xlsCell(6, richStringHoraActual, hssfCellStyleParametroValorRight);

        documento.xlsRow(0);
        List<DetalleInconsistenciaCasillaResponse> registros = detalleResponse;

        // Unlike the general report, this layout has no casilla label and no Inconsistencia
        // column. The header has six columns (0–5).
        for (DetalleInconsistenciaCasillaResponse item : registros) {
            //cabecera tabla
            documento.xlsRowAutoSize(0);
            documento.xlsCell(0, "Tipo CDP", documento.getCabeceraTablaStyle());
            documento.xlsCell(1, "Serie", documento.getCabeceraTablaStyle());
            documento.xlsCell(2, "Número", documento.getCabeceraTablaStyle());
            documento.xlsCell(3, "Fecha Emisión", documento.getCabeceraTablaStyle());
            documento.xlsCell(4, "RUC del Emisor", documento.getCabeceraTablaStyle());
            documento.xlsCell(5, "Monto base", documento.getCabeceraTablaStyle());

            for (DetalleInconsistenciaCasillaResponse.Registros item2 : item.getRegistros()) {
                documento.xlsRowAutoSize(0);
                documento.xlsCell(0, item2.getCodTipoCDP() + "-" + item2.getDesTipoCDP(), documento.getContenidoTablaStyle());
                documento.xlsCell(1, item2.getNumSerieCDP(), documento.getContenidoTablaStyle());
                documento.xlsCell(2, item2.getNumCDP(), documento.getContenidoTablaStyle());
                documento.xlsCell(3, item2.getFecEmision(), documento.getContenidoTablaStyle());
                documento.xlsCell(4, item2.getNumRuc(), documento.getContenidoTablaStyle());
                documento.xlsCell(5, String.format("%,.2f", new Double(item2.getMtoValInconsistencia())), documento.getContenidoTablaStyle3());
            }

            // Same "0" string check as the general report: any other representation of zero still
            // prints a Total row.
            if (!item.getMtoTotal().equals("0")) {
                documento.xlsRowAutoSize(0);
                documento.xlsCell(4, "Total:", documento.getContenidoTablaStyle());
                documento.xlsCell(5, String.format("%,.2f", new Double(item.getMtoTotal())), documento.getContenidoTablaStyle3());
            }
            documento.xlsRowAutoSize(0);
        }

        documento.xlsRowAutoSize(0);
        documento.xlsRowAutoSize(500);

        return leeArhivoXlsxBytes(documento);
    }
}
