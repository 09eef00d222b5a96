/*
 * Builds an HSSF (.xls) workbook through a row cursor. xlsCrearHoja starts a sheet at row 0,
 * xlsRow and xlsRowAutoSize move to the next row, and the xlsCell methods write into the current
 * row. Fonts and cell styles are created once per instance in the workbook this object owns, and
 * getters expose them so callers can pass them to the cell methods. unirColumnas merges cells on
 * the current row, while unirFilas merges any block. A sheet must be created before any row, cell
 * or merge call, and the caller takes the result from xlsGetWbLibro to write it out.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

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
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.RegionUtil;

public class ExcelUtilXls {

	/**
	 * Each instance owns one workbook, created during field initialization and before the
	 * constructor body, so the font and style helpers can use it.
	 */
	private HSSFWorkbook _wbLibro = new HSSFWorkbook();
	private HSSFSheet _hoja;
	protected HSSFRow _row;
	/**
	 * The row index is a short and is masked with 0xFFFF wherever it is used. When incremented
	 * past 32767 it becomes -32768, and -32768 & 0xFFFF gives 32768, so rows keep counting up to
	 * 65535.
	 */
	protected short _posRow;

	private HSSFFont cabeceraTablaFont;
	private HSSFFont cabeceraTablaEstadisticoFont;
	/**
	 * Field initializers run in declaration order, so this call already sees the workbook created
	 * above; declaring _wbLibro after this line would make createFont fail on a null workbook.
	 */
	private HSSFFont tituloFont = createFont((short)63, (short)14, true);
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
	 * Creates four more fonts and eleven styles in this instance's workbook. The styles belong to
	 * that workbook and are meant for cells of the same workbook.
	 */
	public ExcelUtilXls() {
		cabeceraTablaFont = createFont((short)9, (short)10, true);
		contenidoTablaFont = createFont((short)8, (short)10, false);
		cabeceraTablaEstadisticoFont = createFont((short)8, (short)10, true);
		tituloTablaEstadisticoFont = createFont((short)8, (short)10, true);
		
		tituloStyle = createStyleTitulo(tituloFont, HorizontalAlignment.CENTER);
		// tituloTableStyle and tituloTableStyleMin differ only in their fill color.
		tituloTableStyle = createStyle(cabeceraTablaFont, HorizontalAlignment.CENTER, (short)30, true, (short)9);
		tituloTableStyleMin = createStyle(cabeceraTablaFont, HorizontalAlignment.CENTER, (short)48, true, (short)9);
		tituloEstadistico = createStyle(cabeceraTablaEstadisticoFont, HorizontalAlignment.CENTER, (short)9, true, (short)8);
		// tituloTablaEstadistico is the only style aligned to the bottom, so text in a tall merged
		// cell sits at its foot.
		tituloTablaEstadistico = createStyleVertical(tituloTablaEstadisticoFont, HorizontalAlignment.CENTER, (short)22, true, (short)8);
		
		// cabeceraTablaStyle matches tituloTableStyle except for its border color.
		cabeceraTablaStyle = createStyle(cabeceraTablaFont, HorizontalAlignment.CENTER, (short)30, true, (short)8);
		// The four content styles differ only in horizontal alignment, except
		// contenidoTablaStyle4, which adds the two-decimal amount format.
		contenidoTablaStyle = createStyle(contenidoTablaFont, HorizontalAlignment.CENTER,(short)9, true, (short)63);
		contenidoTablaStyle2 = createStyle(contenidoTablaFont, HorizontalAlignment.LEFT,(short)9, true, (short)63);
		contenidoTablaStyle3 = createStyle(contenidoTablaFont, HorizontalAlignment.RIGHT,(short)9, true, (short)63);;
		contenidoTablaStyle4 = createStyleMonto(contenidoTablaFont, HorizontalAlignment.RIGHT,(short)9, true, (short)63);;
		// footerStyle gets the same arguments as contenidoTablaStyle2 but is a separate style
		// object in the workbook.
		footerStyle = createStyle(contenidoTablaFont, HorizontalAlignment.LEFT,(short)9, true, (short)63);
	}

	public HSSFWorkbook xlsGetWbLibro() {
		return _wbLibro;
	}

	public HSSFSheet xlsGetWbHoja() {
		return _hoja;
	}

	/**
	 * Resets the cursor to row 0 and creates that row, so cells written right after this call go
	 * to the first row of the new sheet. The row position of the previous sheet is discarded.
	 */
	public void xlsCrearHoja(String nombreHoja) {
		_hoja = _wbLibro.createSheet(nombreHoja);
		_posRow = 0;
		_row = _hoja.createRow(_posRow);
	}

	/**
	 * The cursor moves before the row is created, so the first call after xlsCrearHoja gives row
	 * 1. A height of 0 or less keeps the default, and a positive height is in twentieths of a
	 * point, as setHeight expects.
	 */
	public void xlsRow(int height) {
		_posRow++;
		_row = _hoja.createRow(_posRow & 0xFFFF);
		if (height > 0) {
			_row.setHeight((short) height);
		}
	}

	/**
	 * Same as xlsRow, then auto-sizes columns 0 to 30 from the content already written. Cells
	 * added later to those columns do not resize them again.
	 */
	public void xlsRowAutoSize(int height) {
		_posRow++;
		_row = _hoja.createRow(_posRow & 0xFFFF);
		if (height > 0) {
			_row.setHeight((short) height);
		}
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
	 * Merges columns inicioCol to finCol of the current row and draws a thin border on all four
	 * sides of the region. Both bounds are inclusive, so 1 and 3 merge three cells.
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
	 * The border code is turned into a BorderStyle with BorderStyle.valueOf(short), and the same
	 * style goes on all four sides of the region.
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
	 * Unlike unirColumnas, the rows are given explicitly, so the cursor does not matter. It also
	 * sets the width of the first column to 8000, in units of 1/256 of a character width.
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
	 * A null value is written as a single space, so the cell is still created and carries the
	 * given style.
	 */
	public void xlsCell(int columna, String valor, HSSFCellStyle estilo) {
		HSSFCell cell = _row.createCell(columna);
		cell.setCellValue(new HSSFRichTextString(valor == null ? " " : valor));
		cell.setCellStyle(estilo);
	}

	/**
	 * Uses the centered content style.
	 */
	public void xlsCell(int columna, String valor) {
		HSSFCell cell = _row.createCell(columna);
		cell.setCellValue(new HSSFRichTextString(valor == null ? " " : valor));
		cell.setCellStyle(getContenidoTablaStyle());
	}

	/**
	 * Unlike the String versions, a null rich string is passed to setCellValue as null instead of
	 * being replaced by a space.
	 */
	public void xlsCell(int columna, HSSFRichTextString richString, HSSFCellStyle estilo) {
		HSSFCell cell = _row.createCell(columna);
		cell.setCellValue(richString == null ? null : richString);
		cell.setCellStyle(estilo);
	}

	/**
	 * The int is stored as a double, so the cell is numeric and formulas can use it.
	 */
	public void xlsCellNumber(int columna, int valor) {
		HSSFCell cell = _row.createCell(columna);
		cell.setCellValue((double) valor);
		cell.setCellStyle(getContenidoTablaStyle());
	}

	public void xlsCellNumber(int columna, int valor, HSSFCellStyle estilo) {
		HSSFCell cell = _row.createCell(columna);
		cell.setCellValue((double) valor);
		cell.setCellStyle(estilo);
	}

	/**
	 * valor must not be null, because doubleValue is called on it. Amounts with more significant
	 * digits than a double holds are rounded.
	 */
	public void xlsCellBigDecimal(int columna, BigDecimal valor) {
		HSSFCell cell = _row.createCell(columna);
		cell.setCellValue(valor.doubleValue());
		cell.setCellStyle(getContenidoTablaStyle());
	}

	public void xlsCellBigDecimal(int columna, BigDecimal valor, HSSFCellStyle estilo) {
		HSSFCell cell = _row.createCell(columna);
		cell.setCellValue(valor.doubleValue());
		cell.setCellStyle(estilo);
	}

	/**
	 * Headers start at column 1, leaving column 0 free. Each column is auto-sized right after its
	 * header is written, so at that point it fits only the header text.
	 */
	public void xlsCabeceraTabla(List<String> cabeceraTabla, HSSFCellStyle cabeceraTablaStyle) {
		for (int i = 0; i < cabeceraTabla.size(); i++) {
			xlsCell(i + 1, cabeceraTabla.get(i), cabeceraTablaStyle);
			_hoja.autoSizeColumn(i + 1);
		}
	}

	/**
	 * Headers are written from inicioColumna onward, so a start of 2 with three headers fills
	 * columns 2, 3 and 4.
	 */
	public void xlsCabeceraTabla(int inicioColumna, List<String> cabeceraTabla, HSSFCellStyle cabeceraTablaStyle) {
		int contador = inicioColumna;
		for (int i = 0; i < cabeceraTabla.size(); i++) {
			xlsCell(contador, cabeceraTabla.get(i), cabeceraTablaStyle);
			_hoja.autoSizeColumn(contador);
			contador++;
		}
	}

	// Create a new font and alter it.
	private HSSFFont createFont(short fontColor, short fontHeight, boolean negrita) {
		// fontHeight is in points and fontColor is a palette index. Bold is set only when
		// requested, so other fonts keep the default weight.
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
	 * Every style from this helper has wrapped text, centered vertical alignment and a solid fill
	 * in cellColor. With cellBorder it also gets thin borders of one color on all four sides.
	 */
	private HSSFCellStyle createStyle(HSSFFont font, HorizontalAlignment cellAlign, short cellColor, boolean cellBorder,
			short cellBorderColor) {
		HSSFCellStyle style = _wbLibro.createCellStyle();
		style.setFont(font);
		style.setAlignment(cellAlign);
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
	 * Same as createStyle plus the built-in "#,##0.00" format, so a cell holding 1234.5 displays
	 * as 1,234.50.
	 */
	private HSSFCellStyle createStyleMonto(HSSFFont font, HorizontalAlignment cellAlign, short cellColor, boolean cellBorder,
			short cellBorderColor) {
		HSSFCellStyle style = _wbLibro.createCellStyle();
		style.setFont(font);
		style.setAlignment(cellAlign);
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
		style.setDataFormat(HSSFDataFormat.getBuiltinFormat("#,##0.00"));

		return style;
	}
	
	
	
	/**
	 * Same as createStyle except that the vertical alignment is set to the bottom instead of the
	 * center.
	 */
	private HSSFCellStyle createStyleVertical(HSSFFont font, HorizontalAlignment cellAlign, short cellColor, boolean cellBorder,
			short cellBorderColor) {
		HSSFCellStyle style = _wbLibro.createCellStyle();
		style.setFont(font);
		style.setAlignment(cellAlign);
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
	 * The title style sets only the font and the alignment: no fill, no wrap and no borders.
	 */
	private HSSFCellStyle createStyleTitulo(HSSFFont font, HorizontalAlignment cellAlign) {
		HSSFCellStyle style = _wbLibro.createCellStyle();
		style.setFont(font);
		style.setAlignment(cellAlign);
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

	/**
	 * Replacing a style here only changes what the getter returns; cells already written keep the
	 * style they were given.
	 */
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
