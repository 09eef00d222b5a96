package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.Optional;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.ss.usermodel.Font;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPeriodosCasillasResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DetCasillaRegisService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExcelUtilXls;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class DetCasillaRegisServiceImpl implements DetCasillaRegisService {

    static final Logger LOGGER = Logger.getLogger(DetCasillaRegisServiceImpl.class);

    /**
     * Builds the casilla proposal workbook in memory and returns its bytes. A tipoReporte of "1"
     * selects the registered-preliminary title and any other value selects the comparative title.
     * A null tipoReporte throws. Any exception is logged and rethrown unchanged.
     */
    public byte[] generaArchivoPreliminarXls(ListaPeriodosCasillasResponse casillasPropuestasResponseVO, String tipoReporte) throws IOException {
        try {
            String localDateTime = Utilitario.localDateTimeToString(LocalDateTime.now(), "dd/MM/yyyy HH:mm:ss");
            // Keeps only the date part of "dd/MM/yyyy HH:mm:ss", that is, everything before the
            // first space.
            String fechaActual = "Fecha: " + localDateTime.split(" ")[0];

            String horaActual = "Hora: " + Utilitario.horaFormatAM_PM();
            ExcelUtilXls documento = new ExcelUtilXls();
            documento.xlsCrearHoja("Hoja 1");
            short fontSize = 11;

            //********************************** STYLOS *****************************
            HSSFCellStyle hssfCellStyleParametro = documento.xlsGetWbLibro().createCellStyle();
            Font font = documento.xlsGetWbLibro().createFont();
            // Font height is in twentieths of a point, so 11 * 20 = 220 gives an 11-point font.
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
            //******************************************************************************

            this.agregarImagenSunat(documento);

            // Adicionando en cabecera Hoja 1
            documento.xlsRow(0);
            documento.xlsRow(0);
            documento.xlsRowAutoSize(0);
            documento.unirColumnas(0, 10, (short) 0);
            // Texto Principal
            if(tipoReporte.equals("1")){
                documento.xlsCell(0, "PROPUESTA DE CASILLAS según Preliminar Registrado ", documento.getTituloStyle());
            } else {
                documento.xlsCell(0, "PROPUESTA DE CASILLAS - Vista comparada ", documento.getTituloStyle());
            }

            // Adicionando en cabecera Hoja 1
            documento.xlsRow(0);
            documento.xlsRow(0);
            documento.xlsRowAutoSize(0);
            HSSFRichTextString richStringRuc = new HSSFRichTextString("RUC: " + Utilitario.toBlank(casillasPropuestasResponseVO.getNumRuc()));
            // applyFont's end index is exclusive. Here 0..4 bolds "RUC:" and leaves the value in
            // the normal font.
            richStringRuc.applyFont(0, 4, font);
            documento.xlsCell(0, richStringRuc, hssfCellStyleParametroValor);
            documento.xlsRowAutoSize(0);
            HSSFRichTextString richStringRznSocial = new HSSFRichTextString("Razon Social: " + Utilitario.toBlank(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()));
            // 0..13 covers exactly "Razon Social:" (13 characters).
            richStringRznSocial.applyFont(0, 13, font);
            documento.xlsCell(0, richStringRznSocial, hssfCellStyleParametroValor);
            documento.unirColumnas(1, 5, (short) 0);
            HSSFRichTextString richStringFechaActual = new HSSFRichTextString(fechaActual);
            // 0..5 bolds "Fecha" only. The colon and the date keep the value font.
            richStringFechaActual.applyFont(0, 5, font);
            documento.xlsCell(7, richStringFechaActual, hssfCellStyleParametroValorRight);
            documento.xlsRowAutoSize(0);
            // Removes every hyphen from the period's string form, so a value shaped like yyyy-MM
            // prints as yyyyMM. A null period throws here.
            HSSFRichTextString richStringPeriodo = new HSSFRichTextString("Periodo: " + casillasPropuestasResponseVO.getPerPeriodoTributario().toString().replace("-", ""));
            // 0..8 covers exactly "Periodo:".
            richStringPeriodo.applyFont(0, 8, font);
            documento.xlsCell(0, richStringPeriodo, hssfCellStyleParametroValor);
            HSSFRichTextString richStringHoraActual = new HSSFRichTextString(horaActual);
            // 0..4 bolds "Hora" only.
            richStringHoraActual.applyFont(0, 4, font);
            documento.xlsCell(7, richStringHoraActual, hssfCellStyleParametroValorRight);

            documento.xlsRow(0);
            documento.xlsRowAutoSize(500);
            documento.xlsCell(0, "Ventas", documento.getCabeceraTablaStyle());
            documento.xlsCell(1, "Casillas", documento.getCabeceraTablaStyle());
            // Header cells are merged in pairs (2-3, 4-5, 6-7). Each data row repeats the same
            // merges so its values line up under these headers.
            documento.unirColumnas(2, 3, (short) 1);
            documento.xlsCell(2, "Preliminar RVIE contribuyente", documento.getCabeceraTablaStyle());
            documento.unirColumnas(4, 5, (short) 1);
            documento.xlsCell(4, "Inconsistencias en registros", documento.getCabeceraTablaStyle());
            documento.unirColumnas(6, 7, (short) 1);
            documento.xlsCell(6, "Propuesta SUNAT", documento.getCabeceraTablaStyle());

            documento.getContenidoTablaStyle();
            for (ListaPeriodosCasillasResponse.DetCasilla elementPlantillaVentas : casillasPropuestasResponseVO.getPlantillaVentas()) {
                documento.xlsRowAutoSize(0);
                documento.xlsCell(0, elementPlantillaVentas.getDesCasilla(), documento.getContenidoTablaStyle2());

                // A casilla number whose text contains a dot gets an empty casilla column,
                // although its description is still written.
                if(!String.valueOf(elementPlantillaVentas.getNumCasilla()).contains(".")) {
                    documento.xlsCell(1, String.valueOf(elementPlantillaVentas.getNumCasilla()), documento.getContenidoTablaStyle());
                } else {
                    documento.xlsCell(1, "", documento.getContenidoTablaStyle());
                }

                // The template row is matched to its data by string equality of the casilla
                // number, and the first match wins. Later duplicates are ignored.
                Optional<ListaPeriodosCasillasResponse.DetalleCasilla> casillaVOOptional = casillasPropuestasResponseVO.getLisCasillasVentas()
                        .stream().filter(e -> {
                            return e.getNumCasilla().equals(elementPlantillaVentas.getNumCasilla().toString());
                        }).findFirst();
                ListaPeriodosCasillasResponse.DetalleCasilla casillaVO = null;
                if(casillaVOOptional.isPresent()) {
                    casillaVO = casillaVOOptional.get();
                } else {
                    casillaVO = ListaPeriodosCasillasResponse.DetalleCasilla.builder().build();
                    casillaVO.setValCasilla(BigDecimal.ZERO.toString());
                    casillaVO.setMontoInconsistencias(BigDecimal.ZERO.toString());
                    casillaVO.setCasillaPropuestaSunat(BigDecimal.ZERO.toString());
                }

                documento.unirColumnas(2, 3, (short) 1);
                // The preliminary and inconsistency columns show a value only when the template
                // flag is exactly "0". Otherwise they are left blank. The SUNAT proposal column is
                // always filled. Sales amounts are written as the raw strings received, while
                // purchase amounts are formatted below.
                documento.xlsCell(2, ((elementPlantillaVentas.getIndVacioPreliminar()).equals("0")) ? casillaVO.getValCasilla() : "", documento.getContenidoTablaStyle3());
                documento.unirColumnas(4, 5, (short) 1);
                documento.xlsCell(4, ((elementPlantillaVentas.getIndVacioInconsistencia()).equals("0")) ? casillaVO.getMontoInconsistencias() : "", documento.getContenidoTablaStyle3());
                documento.unirColumnas(6, 7, (short) 1);
                documento.xlsCell(6, casillaVO.getCasillaPropuestaSunat(), documento.getContenidoTablaStyle3());
            }

            documento.xlsRow(0);
            documento.xlsRowAutoSize(500);
            documento.xlsCell(0, "Compras", documento.getCabeceraTablaStyle());
            documento.xlsCell(1, "Casillas", documento.getCabeceraTablaStyle());
            documento.unirColumnas(2, 3, (short) 1);
            documento.xlsCell(2, "Preliminar RCE contribuyente", documento.getCabeceraTablaStyle());
            documento.unirColumnas(4, 5, (short) 1);
            documento.xlsCell(4, "Inconsistencias en registros", documento.getCabeceraTablaStyle());
            documento.unirColumnas(6, 7, (short) 1);
            documento.xlsCell(6, "Propuesta SUNAT", documento.getCabeceraTablaStyle());

            documento.getContenidoTablaStyle();
            for (ListaPeriodosCasillasResponse.DetCasilla elementPlantillaCompras : casillasPropuestasResponseVO.getPlantillaCompras()) {
                documento.xlsRowAutoSize(0);
                documento.xlsCell(0, elementPlantillaCompras.getDesCasilla(), documento.getContenidoTablaStyle2());

                if(!String.valueOf(elementPlantillaCompras.getNumCasilla()).contains(".")) {
                    documento.xlsCell(1, String.valueOf(elementPlantillaCompras.getNumCasilla()), documento.getContenidoTablaStyle());
                } else {
                    documento.xlsCell(1, "", documento.getContenidoTablaStyle());
                }

                Optional<ListaPeriodosCasillasResponse.DetalleCasilla> casillaVOOptional = casillasPropuestasResponseVO.getLisCasillasCompras()
                        .stream().filter(e -> {
                            return e.getNumCasilla().equals(elementPlantillaCompras.getNumCasilla().toString());
                        }).findFirst();
                ListaPeriodosCasillasResponse.DetalleCasilla casillaVO = null;
                if(casillaVOOptional.isPresent()) {
                    casillaVO = casillaVOOptional.get();
                } else {
                    casillaVO = ListaPeriodosCasillasResponse.DetalleCasilla.builder().build();
                    casillaVO.setValCasilla(BigDecimal.ZERO.toString());
                    casillaVO.setMontoInconsistencias(BigDecimal.ZERO.toString());
                    casillaVO.setCasillaPropuestaSunat(BigDecimal.ZERO.toString());
                }
                String monto3 = "";
                String monto4 = "";
                String MONTO5 = "";
                // Casilla "173" is formatted with four decimals and every other purchase casilla
                // with none. With "%,.0f", 1234.5 prints as "1,235" in a locale that uses comma
                // grouping. The result depends on the default locale.
                if(elementPlantillaCompras.getNumCasilla().equals("173")){
                    monto3 = Utilitario.cambiarMtoNegativoParentesisCasilla(casillaVO.getValCasilla(), "%,.4f");
                    monto4 = Utilitario.cambiarMtoNegativoParentesisCasilla(casillaVO.getMontoInconsistencias(), "%,.4f");
                    MONTO5 = Utilitario.cambiarMtoNegativoParentesisCasilla(casillaVO.getCasillaPropuestaSunat(), "%,.4f");
                }else{
                    monto3 = Utilitario.cambiarMtoNegativoParentesisCasilla(casillaVO.getValCasilla(), "%,.0f");
                    monto4 = Utilitario.cambiarMtoNegativoParentesisCasilla(casillaVO.getMontoInconsistencias(), "%,.0f");
                    MONTO5 = Utilitario.cambiarMtoNegativoParentesisCasilla(casillaVO.getCasillaPropuestaSunat(), "%,.0f");
                }

                documento.unirColumnas(2, 3, (short) 1);
                // Same blanking rule as for sales: the preliminary and inconsistency columns are
                // filled only when their flag is "0".
                documento.xlsCell(2, ((elementPlantillaCompras.getIndVacioPreliminar()).equals("0")) ? monto3 : "", documento.getContenidoTablaStyle3());
                documento.unirColumnas(4, 5, (short) 1);
                documento.xlsCell(4, ((elementPlantillaCompras.getIndVacioInconsistencia()).equals("0")) ? monto4 : "", documento.getContenidoTablaStyle3());
                documento.unirColumnas(6, 7, (short) 1);
                documento.xlsCell(6, String.valueOf(MONTO5), documento.getContenidoTablaStyle3());
            }

            // Serialising happens inside the try, so a write failure is logged and rethrown like
            // any other error.
            return leeArhivoXlsxBytes(documento);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            // Rethrows the original exception, so callers still see the IOException declared in
            // the signature.
            throw e;
        }
    }

    /**
     * Writes the whole workbook into memory. Despite the name, the output is the binary .xls
     * format, since the styles and rich text are HSSF.
     */
    public byte[] leeArhivoXlsxBytes(ExcelUtilXls documento) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        documento.xlsGetWbLibro().write(out);
        return out.toByteArray();
    }

    @Override
    public void exportarDetalleCasillaVistaComparada(final String numRuc, final String periodo, final String numCasilla, final String tipVista) throws Exception {
        try {
            LOGGER.info("<<EXPORTAR DETCASILLAS>> INICIA DESCARGA ARCHIVO");
            // The fourth argument is passed as null for this export.
            DetallePreliminarCasillaResponse response = this.detallePreliminarCasillaVistaExportar(numRuc, periodo, numCasilla, null);
            // The folder is not created here. If it is absent, the write fails, and that failure
            // is swallowed below.
            String fileFullPath = System.getProperty("user.home") + "/Downloads/";
            String nombre = Utilitario.nombreArchivoDetalleCasilla(numCasilla).concat(".xls");
            byte[] archivo = generaArchivoResumenGeneralXlsx(
                    numCasilla,
                    IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto(),
                    periodo,
                    tipVista,
                    response.getComprobantes(),
                    response.getNotasCredito(),
                    numRuc);

            // Se escribe el archivo en la ruta especificada
            Files.write(Paths.get(fileFullPath + nombre), archivo);

            LOGGER.info("<<EXPORTAR DETCASILLAS>> FINALIZA DESCARGA ARCHIVO");
        } catch (Exception e){
            // The exception is not rethrown. A caller cannot tell a failed export from a
            // successful one.
            e.printStackTrace();
        }
    }

}
