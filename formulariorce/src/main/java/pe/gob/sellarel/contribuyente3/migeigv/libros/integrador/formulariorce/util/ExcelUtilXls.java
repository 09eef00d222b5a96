package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util;

import java.math.BigDecimal;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.RegionUtil;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;

/**
 * Clase que se encarga de generar en la hoja de excel los datos que debe
 * contener el reporte, genera los estilos del excel antes de generar los datos.
 */
public class ExcelUtilXls {

	/**
	 * One workbook per instance. Every font, style and sheet created here belongs to it and cannot
	 * be used in another workbook.
	 */
	private HSSFWorkbook _wbLibro = new HSSFWorkbook();
	private HSSFSheet _hoja;
	protected HSSFRow _row;
	/**
	 * Index of the row that cells are written to. As a short it wraps to a negative value past
	 * 32767, so it is read as unsigned, which covers the 65536 rows of an xls sheet.
	 */
	protected short _posRow;
	private HSSFFont cabeceraTablaFont;
	private HSSFFont cabeceraTablaEstadisticoFont;
	/**
	 * Must stay declared after _wbLibro. Field initializers run in textual order, and createFont
	 * needs the workbook.
	 */
	private HSSFFont tituloFont = createFont((short) 63, (short) 14, true);
	private HSSFFont contenidoTablaFont;
	private HSSFFont tituloTablaEstadisticoFont;

	private HSSFCellStyle cabeceraTablaStyle;
	private HSSFCellStyle contenidoTablaStyle;
	private HSSFCellStyle contenidoTablaStyle2;
	private HSSFCellStyle contenidoTablaStyle3;
	private HSSFCellStyle contenidoTablaStyle4;
	private HSSFCellStyle tituloTableStyle;
	private HSSFCellStyle tituloStyle;
	private HSSFCellStyle footerStyle;
	private HSSFCellStyle tituloTableStyleMin;
	private HSSFCellStyle tituloEstadistico;
	private HSSFCellStyle tituloTablaEstadistico;

	/**
	 * All styles are built once and shared by every cell, because an .xls workbook can hold only a
	 * limited number of styles. Alignment codes 1, 2 and 3 are POI's left, centre and right.
	 * Colour arguments are palette indexes.
	 */
	public ExcelUtilXls() {

		cabeceraTablaFont = createFont((short) 9, (short) 10, true);
		contenidoTablaFont = createFont((short) 8, (short) 10, false);
		cabeceraTablaEstadisticoFont = createFont((short) 8, (short) 10, true);
		tituloTablaEstadisticoFont = createFont((short) 8, (short) 10, true);		

		tituloStyle = createStyleTitulo(tituloFont, (short) 2);
		tituloTableStyle = createStyle(cabeceraTablaFont, (short) 2, (short) 30, true, (short) 9);
		tituloTableStyleMin = createStyle(cabeceraTablaFont, (short) 2, (short) 48, true, (short) 9);
		tituloEstadistico = createStyle(cabeceraTablaEstadisticoFont, (short) 2, (short) 9, true, (short) 8);		
		tituloTablaEstadistico = createStyleVertical(tituloTablaEstadisticoFont, (short) 2, (short) 22, true, (short) 8);

		cabeceraTablaStyle = createStyle(cabeceraTablaFont, (short) 2, (short) 30, true, (short) 8);
		contenidoTablaStyle = createStyle(contenidoTablaFont, (short) 2, (short) 9, true, (short) 63);
		contenidoTablaStyle2 = createStyle(contenidoTablaFont, (short) 1, (short) 9, true, (short) 63);
		contenidoTablaStyle3 = createStyle(contenidoTablaFont, (short) 3, (short) 9, true, (short) 63);
		contenidoTablaStyle4 = createStyleMonto(contenidoTablaFont, (short) 3, (short) 9, true, (short) 63);
		footerStyle = createStyle(contenidoTablaFont, (short) 1, (short) 9, true, (short) 63);
	}

	public HSSFWorkbook xlsGetWbLibro() {
		return _wbLibro;
	}

	public HSSFSheet xlsGetWbHoja() {
		return _hoja;
	}

	/**
	 * Starts a new sheet and creates its row 0 at once, so cells can be written before any xlsRow
	 * call. Earlier sheets stay in the workbook, but the writing methods now target this one.
	 */
	public void xlsCrearHoja(String nombreHoja) {
		_hoja = _wbLibro.createSheet(nombreHoja);
		_posRow = 0;
		_row = _hoja.createRow(_posRow);
	}

	/**
	 * Moves to the next row. height is in twentieths of a point, e.g. 400 gives 20 pt. A value of
	 * 0 or less keeps the default height.
	 */
	public void xlsRow(int height) {
		_posRow++;
		_row = _hoja.createRow(_posRow & 0xFFFF);
		if (height > 0) {
			_row.setHeight((short) height);
		}

	}

	/**
	 * Columns 0 to 30 are sized from the content present at this moment. Rows written later count
	 * only if this runs again.
	 */
	public void xlsRowAutoSize(int height) {
		_posRow++;
		_row = _hoja.createRow(_posRow & 0xFFFF);
		if (height > 0) {
			_row.setHeight((short) height);
		}

		// autoajusta el tamaño de las columnas de la tabla para el caso de
		// autoajuste de fila

		_hoja.autoSizeColumn(0);
		_hoja.autoSizeColumn(1);
		_hoja.autoSizeColumn(2);
		_hoja.autoSizeColumn(3);
		_hoja.autoSizeColumn(4);
		_hoja.autoSizeColumn(5);
		_hoja.autoSizeColumn(6);
		_hoja.autoSizeColumn(7);
		_hoja.autoSizeColumn(8);
		_hoja.autoSizeColumn(9);
		_hoja.autoSizeColumn(10);
		_hoja.autoSizeColumn(11);
		_hoja.autoSizeColumn(12);
		_hoja.autoSizeColumn(13);
		_hoja.autoSizeColumn(14);
		_hoja.autoSizeColumn(15);
		_hoja.autoSizeColumn(16);
		_hoja.autoSizeColumn(17);
		_hoja.autoSizeColumn(18);
		_hoja.autoSizeColumn(19);
		_hoja.autoSizeColumn(20);
		_hoja.autoSizeColumn(21);
		_hoja.autoSizeColumn(22);
		_hoja.autoSizeColumn(23);
		_hoja.autoSizeColumn(24);
		_hoja.autoSizeColumn(25);
		_hoja.autoSizeColumn(26);
		_hoja.autoSizeColumn(27);
		_hoja.autoSizeColumn(28);
		_hoja.autoSizeColumn(29);
		_hoja.autoSizeColumn(30);
	}

	/**
	 * Merges columns inicioCol..finCol of the current row. The border is set on every cell of the
	 * region, because a merged area shows the borders of its individual cells.
	 */
	public void unirColumnas(int inicioCol, int finCol) {

		CellRangeAddress mergedCell = new CellRangeAddress(_posRow & 0xFFFF, _posRow & 0xFFFF, inicioCol, finCol);
		RegionUtil.setBorderTop(BorderStyle.THIN, mergedCell, _hoja);
		RegionUtil.setBorderBottom(BorderStyle.THIN, mergedCell, _hoja);
		RegionUtil.setBorderLeft(BorderStyle.THIN, mergedCell, _hoja);
		RegionUtil.setBorderRight(BorderStyle.THIN, mergedCell, _hoja);
		_hoja.addMergedRegion(mergedCell);

	}

	/**
	 * Same as the thin-border version, with the border style code given by the caller.
	 */
	public void unirColumnas(int inicioCol, int finCol, short boder) {

		CellRangeAddress mergedCell = new CellRangeAddress(_posRow & 0xFFFF, _posRow & 0xFFFF, inicioCol, finCol);
		RegionUtil.setBorderTop(BorderStyle.valueOf(boder), mergedCell, _hoja);
		RegionUtil.setBorderBottom(BorderStyle.valueOf(boder), mergedCell, _hoja);
		RegionUtil.setBorderLeft(BorderStyle.valueOf(boder), mergedCell, _hoja);
		RegionUtil.setBorderRight(BorderStyle.valueOf(boder), mergedCell, _hoja);
		_hoja.addMergedRegion(mergedCell);

	}

	/**
	 * Besides merging, this fixes the first column's width to 8000 units of 1/256 character, about
	 * 31 characters.
	 */
	public void unirFilas(int inicioFil, int finFil, int inicioCol, int finCol) {

		CellRangeAddress mergedCell = new CellRangeAddress(inicioFil, finFil, inicioCol, finCol);
		RegionUtil.setBorderTop(BorderStyle.THIN, mergedCell, _hoja);
		RegionUtil.setBorderBottom(BorderStyle.THIN, mergedCell, _hoja);
		RegionUtil.setBorderLeft(BorderStyle.THIN, mergedCell, _hoja);
		RegionUtil.setBorderRight(BorderStyle.THIN, mergedCell, _hoja);
		_hoja.setColumnWidth(inicioCol, 8000);
		_hoja.addMergedRegion(mergedCell);

	}

	/**
	 * A null value is written as a single space. Writing to a column that already has a cell
	 * replaces that cell.
	 */
	public void xlsCell(int columna, String valor, HSSFCellStyle estilo) {
		HSSFCell cell = _row.createCell(columna);
		cell.setCellValue(new HSSFRichTextString((valor == null) ? " " : valor));
		cell.setCellStyle(estilo);
	}

	/**
	 * <p>
	 * M&eacute;todo para agregar el texto a la celda
	 * </p>
	 * 
	 * @param columna
	 * @param valor
	 */
	public void xlsCell(int columna, String valor) {
		HSSFCell cell = _row.createCell(columna);
		cell.setCellValue(new HSSFRichTextString((valor == null) ? " " : valor));
		cell.setCellStyle(getContenidoTablaStyle());
	}

	/**
	 *
	 * <p>
	 * M&eacute;todo para agregar el texto a la celda con {@link HSSFRichTextString}
	 * </p>
	 * 
	 * @param columna
	 * @param richString
	 * @param estilo
	 */
	public void xlsCell(int columna, HSSFRichTextString richString, HSSFCellStyle estilo) {
		HSSFCell cell = _row.createCell(columna);
		cell.setCellValue((richString == null) ? null : richString);
		cell.setCellStyle(estilo);
	}

	/**
	 * <p>
	 * M&eacute;todo para agregar un n&uacute;mero entero a la celda
	 * </p>
	 * 
	 * @param columna
	 * @param valor
	 */
	public void xlsCellNumber(int columna, int valor) {
		// Stored as a number rather than text, so the spreadsheet can compute with it.
		HSSFCell cell = _row.createCell(columna);
		cell.setCellValue(valor);
		cell.setCellStyle(getContenidoTablaStyle());
	}

	/**
	 * <p>
	 * M&eacute;todo para agregar un n&uacute;mero entero a la celda, con el estilo indicado
	 * </p>
	 * 
	 * @param columna
	 * @param valor
	 * @param estilo
	 */
	public void xlsCellNumber(int columna, int valor, HSSFCellStyle estilo) {
		HSSFCell cell = _row.createCell(columna);
		cell.setCellValue(valor);
		cell.setCellStyle(estilo);
	}

	/**
	 * <p>
	 * M&eacute;todo para agregar el texto de tipo BigDecimal a la celda
	 * </p>
	 * 
	 * @param columna
	 * @param valor
	 */
	public void xlsCellBigDecimal(int columna, BigDecimal valor) {
		// valor must not be null. It is converted to double, so digits beyond double precision are
		// lost.
		HSSFCell cell = _row.createCell(columna);
		cell.setCellValue(valor.doubleValue());
		cell.setCellStyle(getContenidoTablaStyle());
	}

	/**
	 * <p>
	 * M&eacute;todo para agregar el texto de tipo BigDecimal a la celda, con el
	 * estilo indicado
	 * </p>
	 * 
	 * @param columna
	 * @param valor
	 * @param estilo
	 */
	public void xlsCellBigDecimal(int columna, BigDecimal valor, HSSFCellStyle estilo) {
		// Same rules as the two-argument version: valor must not be null, and it is stored as a
		// double.
		HSSFCell cell = _row.createCell(columna);
		cell.setCellValue(valor.doubleValue());
		cell.setCellStyle(estilo);
	}

	/**
	 * <p>
	 * M&eacute;todo que genera la cabecera de la tabla de detalles
	 * </p>
	 * 
	 * @param cabeceraTabla
	 * @param cabeceraTablaStyle
	 */
	public void xlsCabeceraTabla(List<String> cabeceraTabla, HSSFCellStyle cabeceraTablaStyle) {
		// Headers start at column 1, leaving column 0 empty. Each column is sized right after its
		// header is written, so it fits the header text.
		for (int i = 0; i < cabeceraTabla.size(); i++) {
			xlsCell(i + 1, cabeceraTabla.get(i), cabeceraTablaStyle);
			_hoja.autoSizeColumn(i + 1);
		}
	}

	/**
	 * Same as the other version, but starting at inicioColumna instead of column 1.
	 */
	public void xlsCabeceraTabla(int inicioColumna, List<String> cabeceraTabla, HSSFCellStyle cabeceraTablaStyle) {
		int contador = inicioColumna;
		for (int i = 0; i < cabeceraTabla.size(); i++) {
			xlsCell(contador, cabeceraTabla.get(i), cabeceraTablaStyle);
			_hoja.autoSizeColumn(contador);
			contador++;
		}

	}

	/**
	 * <p>
	 * M&eacute;todo que genera una fuente Arial
	 * </p>
	 * 
	 * @param fontColor
	 * @param fontHeight
	 *            nos da el tamaño de la fuente
	 * @param negrita
	 * @return
	 */
	private HSSFFont createFont(short fontColor, short fontHeight, boolean negrita) {
		// fontHeight is in points, and fontColor is a palette index.
		HSSFFont font = _wbLibro.createFont();
		font.setColor(fontColor);
		font.setFontHeightInPoints(fontHeight);
		font.setFontName(HSSFFont.FONT_ARIAL);

		if (negrita) {
			font.setBold(true);
		}

		return font;
	}

	/**
	 * <p>
	 * M&eacute;todo encargado de generar el estilo en relación a la posición en la
	 * celda
	 * </p>
	 * 
	 * @param font,
	 *            cellAlign
	 * @return HSSFStyle
	 */
	private HSSFCellStyle createStyle(HSSFFont font, short cellAlign, short cellColor, boolean cellBorder, short cellBorderColor) {
		// The fill pattern must be SOLID_FOREGROUND, or the foreground colour is not shown.
		HSSFCellStyle style = _wbLibro.createCellStyle();
		style.setFont(font);
		style.setAlignment(HorizontalAlignment.forInt(cellAlign));
		style.setVerticalAlignment(VerticalAlignment.CENTER);
		style.setWrapText(true);
		style.setFillForegroundColor(cellColor);
		style.setFillPattern(FillPatternType.SOLID_FOREGROUND);

		if (cellBorder) {
			style.setBorderTop(BorderStyle.THIN);
			style.setBorderLeft(BorderStyle.THIN);
			style.setBorderRight(BorderStyle.THIN);
			style.setBorderBottom(BorderStyle.THIN);

			style.setTopBorderColor(cellBorderColor);
			style.setLeftBorderColor(cellBorderColor);
			style.setRightBorderColor(cellBorderColor);
			style.setBottomBorderColor(cellBorderColor);
		}

		return style;
	}

	/**
	 * <p>
	 * M&eacute;todo encargado de generar el estilo en relación a la posición en la
	 * celda, con formato num&eacute;rico #,##0.00
	 * </p>
	 * 
	 * @param font,
	 *            cellAlign
	 * @return HSSFStyle
	 */
	private HSSFCellStyle createStyleMonto(HSSFFont font, short cellAlign, short cellColor, boolean cellBorder, short cellBorderColor) {
		HSSFCellStyle style = _wbLibro.createCellStyle();
		style.setFont(font);
		style.setAlignment(HorizontalAlignment.forInt(cellAlign));
		style.setVerticalAlignment(VerticalAlignment.CENTER);
		style.setWrapText(true);
		style.setFillForegroundColor(cellColor);
		style.setFillPattern(FillPatternType.SOLID_FOREGROUND);

		if (cellBorder) {
			style.setBorderTop(BorderStyle.THIN);
			style.setBorderLeft(BorderStyle.THIN);
			style.setBorderRight(BorderStyle.THIN);
			style.setBorderBottom(BorderStyle.THIN);

			style.setTopBorderColor(cellBorderColor);
			style.setLeftBorderColor(cellBorderColor);
			style.setRightBorderColor(cellBorderColor);
			style.setBottomBorderColor(cellBorderColor);
		}

		// "#,##0.00" is one of the built-in formats, so no custom format is registered. Example:
		// 1234.5 displays as 1,234.50.
		style.setDataFormat(HSSFDataFormat.getBuiltinFormat("#,##0.00"));

		return style;
	}

	/**
	 * <p>
	 * M&eacute;todo encargado de generar el estilo en relación a la posición en la
	 * celda, alineado verticalmente abajo
	 * </p>
	 * 
	 * @param font,
	 *            cellAlign
	 * @return HSSFStyle
	 */
	private HSSFCellStyle createStyleVertical(HSSFFont font, short cellAlign, short cellColor, boolean cellBorder, short cellBorderColor) {
		HSSFCellStyle style = _wbLibro.createCellStyle();
		style.setFont(font);
		style.setAlignment(HorizontalAlignment.forInt(cellAlign));
		style.setWrapText(true);
		style.setFillForegroundColor(cellColor);
		style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		style.setVerticalAlignment(VerticalAlignment.BOTTOM);

		if (cellBorder) {
			style.setBorderTop(BorderStyle.THIN);
			style.setBorderLeft(BorderStyle.THIN);
			style.setBorderRight(BorderStyle.THIN);
			style.setBorderBottom(BorderStyle.THIN);

			style.setTopBorderColor(cellBorderColor);
			style.setLeftBorderColor(cellBorderColor);
			style.setRightBorderColor(cellBorderColor);
			style.setBottomBorderColor(cellBorderColor);
		}

		return style;
	}

	/**
	 * Title style without border or fill.
	 */
	private HSSFCellStyle createStyleTitulo(HSSFFont font, short cellAlign) {
		HSSFCellStyle style = _wbLibro.createCellStyle();
		style.setFont(font);
		style.setAlignment(HorizontalAlignment.forInt(cellAlign));
		style.setVerticalAlignment(VerticalAlignment.CENTER);
		return style;
	}

	public HSSFCellStyle getCabeceraTablaStyle() {
		return cabeceraTablaStyle;
	}

	public HSSFCellStyle getContenidoTablaStyle() {
		return contenidoTablaStyle;
	}

	public HSSFCellStyle getContenidoTablaStyle2() {
		return contenidoTablaStyle2;
	}

	public HSSFCellStyle getContenidoTablaStyle3() {
		return contenidoTablaStyle3;
	}

	public HSSFCellStyle getContenidoTablaStyle4() {
		return contenidoTablaStyle4;
	}

	public HSSFCellStyle getTituloStyle() {
		return tituloStyle;
	}

	public HSSFCellStyle getTituloTableStyle() {
		return tituloTableStyle;
	}

	public HSSFCellStyle getFooterStyle() {
		return footerStyle;
	}

	public HSSFCellStyle getTituloTableStyleMin() {
		return tituloTableStyleMin;
	}

	public void setTituloTableStyleMin(HSSFCellStyle tituloTableStyleMin) {
		this.tituloTableStyleMin = tituloTableStyleMin;
	}

	public HSSFCellStyle getTituloEstadistico() {
		return tituloEstadistico;
	}

	public void setTituloEstadistico(HSSFCellStyle tituloEstadistico) {
		this.tituloEstadistico = tituloEstadistico;
	}

	public HSSFFont getCabeceraTablaEstadisticoFont() {
		return cabeceraTablaEstadisticoFont;
	}

	public void setCabeceraTablaEstadisticoFont(HSSFFont cabeceraTablaEstadisticoFont) {
		this.cabeceraTablaEstadisticoFont = cabeceraTablaEstadisticoFont;
	}

	public HSSFCellStyle getTituloTablaEstadistico() {
		return tituloTablaEstadistico;
	}

	public void setTituloTablaEstadistico(HSSFCellStyle tituloTablaEstadistico) {
		this.tituloTablaEstadistico = tituloTablaEstadistico;
	}

	public HSSFFont getTituloTablaEstadisticoFont() {
		return tituloTablaEstadisticoFont;
	}

	public void setTituloTablaEstadisticoFont(HSSFFont tituloTablaEstadisticoFont) {
		this.tituloTablaEstadisticoFont = tituloTablaEstadisticoFont;
	}

}
