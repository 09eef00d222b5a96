package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.ss.usermodel.Font;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleInconsistenciaCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DetCasillaRegisService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExcelUtilXls;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class DetCasillaRegisServiceImpl implements DetCasillaRegisService {
    static final Logger LOGGER = Logger.getLogger(DetCasillaRegisServiceImpl.class);
    private byte[] generaArchivoResumenGeneralXlsx(String numCasilla, String razonSocial, String periodo,
            String tipVista, DetallePreliminarCasillaResponse.Comprobante comprobantes,
            DetallePreliminarCasillaResponse.Comprobante notasCredito, String numRuc)
            throws IOException {
        
        try {
            // The string holds a date and a time separated by a space; index 0 is the date and
            // index 1 the time, which go into separate header cells below. Any error anywhere in
            // this method is caught, printed, and turns into a null return.
            String localDateTime = FechasConversor.DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_12HORAS
                    .convertirFechaToString(new Date());
            String fechaActual = "Fecha: " + localDateTime.split(" ")[0];
            String horaActual = "Hora: " + localDateTime.split(" ")[1];

            ExcelUtilXls documento = new ExcelUtilXls();

            documento.xlsCrearHoja("Hoja 1");

            short fontSize = 11;

            HSSFCellStyle hssfCellStyleParametro = documento.xlsGetWbLibro().createCellStyle();

            Font font = documento.xlsGetWbLibro().createFont();
            // Font height is set in twentieths of a point, so 11 * 20 = 220 gives an 11 pt font.
            font.setFontHeight((short) (fontSize * 20));
            font.setBoldweight(Font.BOLDWEIGHT_BOLD);
            hssfCellStyleParametro.setFont(font);
            hssfCellStyleParametro.setAlignment(HSSFCellStyle.ALIGN_LEFT);

            // This second font shares the label font's size but is not bold. It is used for the
            // value cells next to each bold label.
            org.apache.poi.ss.usermodel.Font fontValor = documento.xlsGetWbLibro().createFont();
            fontValor.setFontHeight((short) (fontSize * 20));

            HSSFCellStyle hssfCellStyleParametroValor = documento.xlsGetWbLibro().createCellStyle();
            hssfCellStyleParametroValor.setFont(fontValor);
            hssfCellStyleParametroValor.setAlignment(HSSFCellStyle.ALIGN_LEFT);

            HSSFCellStyle hssfCellStyleParametroValorRight = documento.xlsGetWbLibro().createCellStyle();
            hssfCellStyleParametroValorRight.setFont(fontValor);
            hssfCellStyleParametroValorRight.setAlignment(HSSFCellStyle.ALIGN_RIGHT);

            // ENCABEZADO
            documento.unirColumnas(0, 10, (short) 0);
            String subTitulo = "";
            // Only the exact value "1" selects the preliminary view; any other value is titled as
            // the compared view. A null tipVista throws here, and the method then returns null.
            if (tipVista.equals("1"))
                subTitulo = "VISTA PRELIMINAR";
            else
                subTitulo = "VISTA COMPARADA";
            documento.xlsCell(0, "DETALLE CASILLA - " + subTitulo, documento.getTituloStyle());

            documento.xlsRow(0); // BLANK
            documento.xlsRow(0); // BLANK
            documento.xlsRowAutoSize(0);
            documento.xlsCell(0, "RUC:", hssfCellStyleParametro);
            documento.xlsCell(1, numRuc, hssfCellStyleParametroValor);
            documento.xlsRowAutoSize(0);
            documento.unirColumnas(1, 5, (short) 0);
            documento.xlsCell(0, "Razón Social:", hssfCellStyleParametro);
            documento.xlsCell(1, razonSocial, hssfCellStyleParametroValor);
            documento.xlsRowAutoSize(0);
            documento.xlsCell(0, "Periodo:", hssfCellStyleParametro);
            documento.xlsCell(1, periodo, hssfCellStyleParametroValor);
            HSSFRichTextString richStringFechaActual = new HSSFRichTextString(fechaActual);
            // Only characters 0 to 5 (exclusive end) are made bold. That covers "Fecha" in "Fecha:
            // ..." and leaves the colon and the date in the cell style's regular font.
            richStringFechaActual.applyFont(0, 5, font);
            documento.xlsCell(10, richStringFechaActual, hssfCellStyleParametroValorRight);
            documento.xlsRowAutoSize(0);
            documento.xlsCell(0, "Casilla:", hssfCellStyleParametro);
            documento.xlsCell(1, numCasilla, hssfCellStyleParametroValor);
            HSSFRichTextString richStringHoraActual = new HSSFRichTextString(horaActual);
            // Characters 0 to 4 cover "Hora", so only that word is bold.
            richStringHoraActual.applyFont(0, 4, font);
            documento.xlsCell(10, richStringHoraActual, hssfCellStyleParametroValorRight);

            documento.xlsRowAutoSize(0);
            documento.xlsRow(0); // BLANK
            documento.xlsRow(0); // BLANK

            // CUERPO
            documento.xlsCell(0, "COMPROBANTES DE PAGO", hssfCellStyleParametro);
            // A null or empty list takes the else branch, which writes a single merged "No existen
            // registros" row instead of the table.
            if (comprobantes.getRegistros() != null && !comprobantes.getRegistros().isEmpty()) {
                documento.xlsRow(0);
                documento.xlsRowAutoSize(500);
                documento.xlsCell(0, "Tipo CDP", documento.getCabeceraTablaStyle());
                // Every data column after the first spans two merged sheet columns (1-2, 3-4, 5-6,
                // 7-8, 9-10). Header, rows and total must use the same pairs so the cells line up.
                documento.unirColumnas(1, 2, (short) 1);
                documento.xlsCell(1, "Serie", documento.getCabeceraTablaStyle());
                documento.unirColumnas(3, 4, (short) 1);
                documento.xlsCell(3, "Número", documento.getCabeceraTablaStyle());
                documento.unirColumnas(5, 6, (short) 1);
                documento.xlsCell(5, "Fecha de Emisión", documento.getCabeceraTablaStyle());
                documento.unirColumnas(7, 8, (short) 1);
                documento.xlsCell(7, "RUC", documento.getCabeceraTablaStyle());
                documento.unirColumnas(9, 10, (short) 1);
                documento.xlsCell(9, "Monto Base", documento.getCabeceraTablaStyle());
                documento.getContenidoTablaStyle();

                // This sorts the caller's list in place, in descending order of getMtoBase as its
                // own compareTo defines it. The caller sees the new order after this method
                // returns.
                Collections.sort(comprobantes.getRegistros(), new Comparator<DetallePreliminarCasillaResponse.Registro>() {
                    @Override
                    public int compare(DetallePreliminarCasillaResponse.Registro o1,
                            DetallePreliminarCasillaResponse.Registro o2) {
                        return o2.getMtoBase().compareTo(o1.getMtoBase());
                    }
                });

                for (DetallePreliminarCasillaResponse.Registro regComprobantes : comprobantes.getRegistros()) {
                    documento.xlsRowAutoSize(0);
                    documento.xlsCell(0, regComprobantes.getCodTipoCDP() + " - " + regComprobantes.getDesTipoCDP(),
                            documento.getContenidoTablaStyle2());
                    documento.unirColumnas(1, 2, (short) 1);
                    documento.xlsCell(1, regComprobantes.getNumSerieCDP(), documento.getContenidoTablaStyle());
                    documento.unirColumnas(3, 4, (short) 1);
                    documento.xlsCell(3, regComprobantes.getNumCDP(), documento.getContenidoTablaStyle());
                    documento.unirColumnas(5, 6, (short) 1);
                    documento.xlsCell(5, Utilitario.convertFechaBD(regComprobantes.getFecEmision(), "yyyy-MM-dd", "dd/MM/yyyy"),
                            documento.getContenidoTablaStyle());
                    documento.unirColumnas(7, 8, (short) 1);
                    documento.xlsCell(7, regComprobantes.getNumRuc(), documento.getContenidoTablaStyle());
                    documento.unirColumnas(9, 10, (short) 1);
                    // "%,.2f" uses the default locale's grouping and decimal marks, so 1234.5
                    // prints as "1,234.50" in an English locale. getMtoBase must parse as a
                    // Double, or the whole export returns null.
                    documento.xlsCell(9, String.format("%,.2f", new Double(regComprobantes.getMtoBase())),
                            documento.getContenidoTablaStyle3());
                }

                documento.xlsRowAutoSize(0);
                documento.unirColumnas(7, 8, (short) 1);
                // The total comes from getMtoTotal as supplied, not from summing the rows written
                // above.
                documento.xlsCell(7, "Total ajuste:", documento.getContenidoTablaStyle());
                documento.unirColumnas(9, 10, (short) 1);
                documento.xlsCell(9, String.format("%,.2f", new Double(comprobantes.getMtoTotal())),
                        documento.getContenidoTablaStyle3());
            } else {
                documento.xlsRow(0);
                documento.xlsRowAutoSize(500);
                documento.unirColumnas(0, 10, (short) 1);
                documento.xlsCell(0, "No existen registros", documento.getContenidoTablaStyle());
            }

            documento.xlsRow(0); // BLANK
            documento.xlsRow(0); // BLANK
            documento.xlsCell(0, "NOTAS DE CREDITO", hssfCellStyleParametro);
            // Unlike the receipts section, no xlsRow/xlsRowAutoSize call comes before the
            // credit-note header. The header cells therefore land on the row that holds the "NOTAS
            // DE CREDITO" title.
            if (notasCredito.getRegistros() != null && !notasCredito.getRegistros().isEmpty()) {
                documento.xlsCell(0, "Tipo CDP", documento.getCabeceraTablaStyle());
                documento.unirColumnas(1, 2, (short) 1);
                documento.xlsCell(1, "Serie", documento.getCabeceraTablaStyle());
                documento.unirColumnas(3, 4, (short) 1);
                documento.xlsCell(3, "Número", documento.getCabeceraTablaStyle());
                documento.unirColumnas(5, 6, (short) 1);
                documento.xlsCell(5, "Fecha de Emisión", documento.getCabeceraTablaStyle());
                documento.unirColumnas(7, 8, (short) 1);
                documento.xlsCell(7, "RUC", documento.getCabeceraTablaStyle());
                documento.unirColumnas(9, 10, (short) 1);
                documento.xlsCell(9, "Monto Base", documento.getCabeceraTablaStyle());
                documento.getContenidoTablaStyle();

                // This is the same in-place descending sort by getMtoBase as for the receipts,
                // applied to the credit notes.
                Collections.sort(notasCredito.getRegistros(), new Comparator<DetallePreliminarCasillaResponse.Registro>() {
                    @Override
                    public int compare(DetallePreliminarCasillaResponse.Registro o1,
                            DetallePreliminarCasillaResponse.Registro o2) {
                        return o2.getMtoBase().compareTo(o1.getMtoBase());
                    }
                });

                for (DetallePreliminarCasillaResponse.Registro regNotasCredito : notasCredito.getRegistros()) {
                    documento.xlsRowAutoSize(0);
                    documento.xlsCell(0, regNotasCredito.getCodTipoCDP() + " - " + regNotasCredito.getDesTipoCDP(),
                            documento.getContenidoTablaStyle2());
                    documento.unirColumnas(1, 2, (short) 1);
                    documento.xlsCell(1, regNotasCredito.getNumSerieCDP(), documento.getContenidoTablaStyle());
                    documento.unirColumnas(3, 4, (short) 1);
                    documento.xlsCell(3, regNotasCredito.getNumCDP(), documento.getContenidoTablaStyle());
                    documento.unirColumnas(5, 6, (short) 1);
                    documento.xlsCell(5, Utilitario.convertFechaBD(regNotasCredito.getFecEmision(), "yyyy-MM-dd", "dd/MM/yyyy"),
                            documento.getContenidoTablaStyle());
                    documento.unirColumnas(7, 8, (short) 1);
                    documento.xlsCell(7, regNotasCredito.getNumRuc(), documento.getContenidoTablaStyle());
                    documento.unirColumnas(9, 10, (short) 1);
                    documento.xlsCell(9, String.format("%,.2f", new Double(regNotasCredito.getMtoBase())),
                            documento.getContenidoTablaStyle3());
                }

                documento.xlsRowAutoSize(0);
                documento.unirColumnas(7, 8, (short) 1);
                documento.xlsCell(7, "Total ajuste:", documento.getContenidoTablaStyle());
                documento.unirColumnas(9, 10, (short) 1);
                // getMtoTotal must parse as a Double; a null or non-numeric value ends the method
                // with a null return.
                documento.xlsCell(9, String.format("%,.2f", new Double(notasCredito.getMtoTotal())),
                        documento.getContenidoTablaStyle3());
            } else {
                documento.xlsRow(0);
                documento.xlsRowAutoSize(500);
                documento.unirColumnas(0, 10, (short) 1);
                documento.xlsCell(0, "No existen registros", documento.getContenidoTablaStyle());
            }

            documento.xlsRowAutoSize(0);
            documento.xlsRowAutoSize(500);

            // The workbook is built with the XLS utility (HSSF), so these bytes are in the binary
            // .xls format.
            return leeArhivoXlsxBytes(documento);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    
    /**
     * codTipoArchivo 0 only runs the query and performs no export; 1 writes an .xls file; any
     * other value is logged as an error. Exceptions from the query are logged and rethrown to the
     * caller.
     */
    @Override
    public void exportarDetalleInconsistenciasPorCasilla(String numRuc, String periodo, String numCasilla, int codTipoArchivo)
            throws Exception {
        try {

            LOGGER.info("<<EXPORTAR INCONSISTENCIAS>> INICIA");
            // The query runs before the file type is checked, so it runs even when codTipoArchivo
            // selects nothing.
            List<DetalleInconsistenciaCasillaResponse> response = detalleInconsistenciaPorCasilla(numRuc,
                    periodo, numCasilla);

            // This indexes element 0, so an empty response list throws here, and the exception is
            // rethrown.
            Utilitario.cambiarMtoNegativoParentesisCasilla(response.get(0).getValCasilla(), "%,.2f");

            LOGGER.info("<<EXPORTAR INCONSISTENCIA POR CASILLA>> INICIA");
            switch (codTipoArchivo) {
            case 0:
                break;
            case 1:
                generarExportarInconsistenciasPorCasillaXls(response, numCasilla, periodo);
                break;
            default:
                LOGGER.error("TIPO DE ARCHIVO NO IDENTIFICADO");
                break;
            }
            LOGGER.info("<<EXPORTAR INCONSISTENCIA POR CASILLA>> FIN");
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }
    /**
     * Write failures are caught and printed here and never reach
     * exportarDetalleInconsistenciasPorCasilla, so a failed export still looks like success to the
     * caller.
     */
    private void generarExportarInconsistenciasPorCasillaXls(List<DetalleInconsistenciaCasillaResponse> response, String numCasilla, String periodo)
            throws Exception {
        try {
            LOGGER.info("<<EXPORTAR DETINCONSLIBRO>> INICIA");
            String numRuc;
            String nombre;
            numRuc = IntegradorDesktopApp.numRuc;
            // Downloads is resolved under the user's home directory, and the file name is appended
            // directly after the trailing slash.
            String fileFullPath = System.getProperty("user.home") + "/Downloads/";
            nombre = Utilitario.nombreArchivoInconsistenciaPorCasilla(numCasilla,numRuc,periodo).concat(".xls");
            byte[] archivo = exportarArchivoInconsistenciasPorCasillaXls(response, numCasilla);
            // Files.write with no options creates the file or truncates an existing file of the
            // same name, so repeating an export for the same box, RUC and period replaces the
            // earlier file.
            Files.write(Paths.get(fileFullPath + nombre), archivo);
            LOGGER.info("<<EXPORTAR DETINCONSLIBRO>> FINALIZA DESCARGA ARCHIVO");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The layout uses seven unmerged columns, 0 to 6; the title spans them and the date and time
     * sit in column 6.
     */
    private byte[] exportarArchivoInconsistenciasPorCasillaXls(
            List<DetalleInconsistenciaCasillaResponse> detalleResponse, String numCasilla
    ) throws IOException {
        DetalleInconsistenciaCasillaResponse.Registros vacio = DetalleInconsistenciaCasillaResponse.Registros.builder()
                .build();
        String localDateTime = Utilitario.localDateTimeToString(LocalDateTime.now(),
                "dd/MM/yyyy HH:mm:ss");
        // Only the date part of this timestamp is used; the time is taken from horaFormatAM_PM
        // instead.
        String fechaActual = "Fecha: " + localDateTime.split(" ")[0];
        String horaActual = "Hora: " + Utilitario.horaFormatAM_PM();
        vacio.setCodInconsistencia(BigDecimal.ZERO.toString());

        ExcelUtilXls documento = new ExcelUtilXls();
        documento.xlsCrearHoja("Hoja 1");

        short fontSize = 11;

        HSSFCellStyle hssfCellStyleParametro = documento.xlsGetWbLibro().createCellStyle();
        Font font = documento.xlsGetWbLibro().createFont();
        // 11 * 20 = 220 twentieths of a point, which gives an 11 pt bold label font.
        font.setFontHeight((short) (fontSize * 20));
        font.setBoldweight(Font.BOLDWEIGHT_BOLD);
        hssfCellStyleParametro.setFont(font);
        hssfCellStyleParametro.setAlignment(HSSFCellStyle.ALIGN_LEFT);

        org.apache.poi.ss.usermodel.Font fontValor = documento.xlsGetWbLibro().createFont();
        fontValor.setFontHeight((short) (fontSize * 20));
        HSSFCellStyle hssfCellStyleParametroValor = documento.xlsGetWbLibro().createCellStyle();
        hssfCellStyleParametroValor.setFont(fontValor);
        hssfCellStyleParametroValor.setAlignment(HSSFCellStyle.ALIGN_LEFT);
        
        HSSFCellStyle hssfCellStyleParametroValorRight = documento.xlsGetWbLibro().createCellStyle();
        hssfCellStyleParametroValorRight.setFont(fontValor);
        hssfCellStyleParametroValorRight.setAlignment(HSSFCellStyle.ALIGN_RIGHT);

        // The image goes in before the two blank rows, which keep the title clear of it.
        agregarImagenSunat(documento);

        documento.xlsRow(0); // BLANK
        documento.xlsRow(0); // BLANK
        documento.xlsRowAutoSize(0);
        documento.unirColumnas(0, 6, (short) 0);
        documento.xlsCell(0, "REPORTE DE INCONSISTENCIA CASILLA " + numCasilla, documento.getTituloStyle());
        documento.xlsRow(0); // BLANK
        documento.xlsRow(0); // BLANK
        documento.xlsRowAutoSize(0);
        // The RUC comes from the application-wide IntegradorDesktopApp.numRuc, not from a
        // parameter; toBlank replaces a missing value.
        HSSFRichTextString richStringRuc = new HSSFRichTextString(
                "RUC: " + Utilitario.toBlank(IntegradorDesktopApp.numRuc));
        // Characters 0 to 4 cover "RUC:" including the colon.
        richStringRuc.applyFont(0, 4, font);

        documento.xlsCell(0, richStringRuc, hssfCellStyleParametroValor);
        documento.xlsRowAutoSize(0);
        HSSFRichTextString richStringRznSocial = new HSSFRichTextString("Razon Social: "
                + Utilitario.toBlank(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()));
        // "Razon Social:" is 13 characters long, so the label and its colon are bold.
        richStringRznSocial.applyFont(0, 13, font);

        documento.xlsCell(0, richStringRznSocial, hssfCellStyleParametroValor);
        
        documento.unirColumnas(1, 5, (short) 0);
        HSSFRichTextString richStringFechaActual = new HSSFRichTextString(fechaActual);
        richStringFechaActual.applyFont(0, 5, font);
        documento.xlsCell(6, richStringFechaActual, hssfCellStyleParametroValorRight);
        documento.xlsRowAutoSize(0);
        // The period printed comes from ConstantesFormulario.PERIODO. The period used in the file
        // name is the one passed to generarExportarInconsistenciasPorCasillaXls.
        HSSFRichTextString richStringPeriodo = new HSSFRichTextString(
                "Periodo: " + ConstantesFormulario.PERIODO);

        // Characters 0 to 8 cover "Periodo:" including the colon.
        richStringPeriodo.applyFont(0, 8, font);
        documento.xlsCell(0, richStringPeriodo, hssfCellStyleParametroValor);
        HSSFRichTextString richStringHoraActual = new HSSFRichTextString(horaActual);
        richStringHoraActual.applyFont(0, 4, font);
        documento.xlsCell(6, richStringHoraActual, hssfCellStyleParametroValorRight);
        documento.xlsRow(0); // BLANK
        List<DetalleInconsistenciaCasillaResponse> registros = detalleResponse;
        // A full header row is written again for each response item, so each item forms its own
        // table block.
        for (DetalleInconsistenciaCasillaResponse item : registros) {
            documento.xlsRowAutoSize(0);
            documento.xlsCell(0, "Tipo CDP", documento.getCabeceraTablaStyle());
            documento.xlsCell(1, "Serie", documento.getCabeceraTablaStyle());
            documento.xlsCell(2, "Número", documento.getCabeceraTablaStyle());
            documento.xlsCell(3, "Fecha Emisión", documento.getCabeceraTablaStyle());
            documento.xlsCell(4, "RUC", documento.getCabeceraTablaStyle());
            documento.xlsCell(5, "Monto de Inconsistencia", documento.getCabeceraTablaStyle());
            documento.xlsCell(6, "Descripción de Inconsistencia", documento.getCabeceraTablaStyle());

            // getRegistros is iterated directly, so each item must have a non-null list. An empty
            // list yields a header with no rows.
            for (DetalleInconsistenciaCasillaResponse.Registros item2 : item.getRegistros()) {
                documento.xlsRowAutoSize(0);
                documento.xlsCell(0, item2.getCodTipoCDP() + "-" + item2.getDesTipoCDP(),
                        documento.getContenidoTablaStyle());
                documento.xlsCell(1, item2.getNumSerieCDP(), documento.getContenidoTablaStyle());
                documento.xlsCell(2, item2.getNumCDP(), documento.getContenidoTablaStyle());
                documento.xlsCell(3, item2.getFecEmision(), documento.getContenidoTablaStyle());
                documento.xlsCell(4, item2.getNumRuc(), documento.getContenidoTablaStyle());
                // getMtoValInconsistencia must parse as a Double, or the exception propagates out
                // of this method.
                documento.xlsCell(5, String.format("%,.2f", new Double(item2.getMtoValInconsistencia())),
                        documento.getContenidoTablaStyle3());

                documento.xlsCell(6, item2.getDesInconsistencia(), documento.getContenidoTablaStyle2());
            }

            // The comparison is an exact string match with "0". A total such as "0.00" still
            // prints a total row, and a null total throws.
            if (!item.getMtoTotal().equals("0")) {
                documento.xlsRowAutoSize(0);
                documento.xlsCell(4, "Total ajuste:", documento.getContenidoTablaStyle());
                documento.xlsCell(5, String.format("%,.2f", new Double(item.getMtoTotal())),
                        documento.getContenidoTablaStyle3());
            }
            documento.xlsRowAutoSize(0);
        }

        documento.xlsRowAutoSize(0);
        documento.xlsRowAutoSize(500);
        return leeArhivoXlsxBytes(documento);
    }
}
