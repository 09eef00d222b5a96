/*
 * Models one row of an inconsistency report as twenty-one JavaFX string properties, all created in
 * the constructor from plain strings. Each column has a getter that returns the current text and a
 * xxxProperty method that returns the property object itself. A table can bind to that property
 * and react when it is set. The class has no logic of its own: dates, amounts and codes are stored
 * exactly as the caller formatted them, and a null argument becomes a property holding null.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class ReporteInconsistenciaComprobanteProperty {

	/**
	 * Every field is final and created once, so the row keeps the same property objects even after
	 * their values are changed through the accessors.
	 */
	private final StringProperty colArchCargado;
	private final StringProperty colNumOpera;
	private final StringProperty colCampoRegis;
	/**
	 * Both date columns are plain text. Sorting a table on them compares characters, not calendar
	 * dates, unless the caller supplies a comparator.
	 */
	private final StringProperty colFechaEmi;
	private final StringProperty colFechaPagoVcto;
	private final StringProperty colTipoCp;
	private final StringProperty colSerie;
	private final StringProperty colNumero;
	private final StringProperty colTipoDoc;
	private final StringProperty colNumDoc;
	private final StringProperty colNomApe;
	private final StringProperty colTipoMoneda;
	/**
	 * The four amount columns and colTotalCP are text as well. No sum or rounding happens here, so
	 * any relation between them holds only if the caller built the strings that way.
	 */
	private final StringProperty colBIDG;
	private final StringProperty colIGVDG;
	private final StringProperty colBIDGNG;
	private final StringProperty colIGVDGNG;
	private final StringProperty colTotalCP;
	private final StringProperty colCodInconsistencia;
	private final StringProperty colDesInconsistencia;
	private final StringProperty colValorInconsistencia;
	private final StringProperty colSemaInconsistencia;

	/**
	 * Takes twenty-one positional String parameters in the same order as the fields. Swapping two
	 * arguments compiles without error and shows up only as data in the wrong column, so call
	 * sites must follow the declaration order exactly.
	 */
	public ReporteInconsistenciaComprobanteProperty(String colArchCargado, String colNumOpera, String colCampoRegis,
			String colFechaEmi, String colFechaPagoVcto, String colTipoCp, String colSerie, String colNumero,
			String colTipoDoc, String colNumDoc, String colNomApe, String colTipoMoneda, String colBIDG,
			String colIGVDG, String colBIDGNG, String colIGVDGNG, String colTotalCP, String colCodInconsistencia,
			String colDesInconsistencia, String colValorInconsistencia, String colSemaInconsistencia) {
		this.colArchCargado = new SimpleStringProperty(colArchCargado);
		this.colNumOpera = new SimpleStringProperty(colNumOpera);
		this.colCampoRegis = new SimpleStringProperty(colCampoRegis);
		this.colFechaEmi = new SimpleStringProperty(colFechaEmi);
		this.colFechaPagoVcto = new SimpleStringProperty(colFechaPagoVcto);
		this.colTipoCp = new SimpleStringProperty(colTipoCp);
		this.colSerie = new SimpleStringProperty(colSerie);
		this.colNumero = new SimpleStringProperty(colNumero);
		this.colTipoDoc = new SimpleStringProperty(colTipoDoc);
		this.colNumDoc = new SimpleStringProperty(colNumDoc);
		this.colNomApe = new SimpleStringProperty(colNomApe);
		this.colTipoMoneda = new SimpleStringProperty(colTipoMoneda);
		this.colBIDG = new SimpleStringProperty(colBIDG);
		this.colIGVDG = new SimpleStringProperty(colIGVDG);
		this.colBIDGNG = new SimpleStringProperty(colBIDGNG);
		this.colIGVDGNG = new SimpleStringProperty(colIGVDGNG);
		this.colTotalCP = new SimpleStringProperty(colTotalCP);
		this.colCodInconsistencia = new SimpleStringProperty(colCodInconsistencia);
		this.colDesInconsistencia = new SimpleStringProperty(colDesInconsistencia);
		this.colValorInconsistencia = new SimpleStringProperty(colValorInconsistencia);
		this.colSemaInconsistencia = new SimpleStringProperty(colSemaInconsistencia);
	}

	/**
	 * The getter and property pairs below all follow one pattern: the getter returns
	 * property.get() and the property method returns the field. Reading through either gives the
	 * same current value.
	 */
	public String getColArchCargado() {
		return colArchCargado.get();
	}

	public StringProperty colArchCargadoProperty() {
		return colArchCargado;
	}

	public String getColNumOpera() {
		return colNumOpera.get();
	}

	public StringProperty colNumOperaProperty() {
		return colNumOpera;
	}

	public String getColCampoRegis() {
		return colCampoRegis.get();
	}

	public StringProperty colCampoRegisProperty() {
		return colCampoRegis;
	}

	public String getColFechaEmi() {
		return colFechaEmi.get();
	}

	public StringProperty colFechaEmiProperty() {
		return colFechaEmi;
	}

	public String getColFechaPagoVcto() {
		return colFechaPagoVcto.get();
	}

	public StringProperty colFechaPagoVctoProperty() {
		return colFechaPagoVcto;
	}

	public String getColTipoCp() {
		return colTipoCp.get();
	}

	public StringProperty colTipoCpProperty() {
		return colTipoCp;
	}

	public String getColSerie() {
		return colSerie.get();
	}

	public StringProperty colSerieProperty() {
		return colSerie;
	}

	public String getColNumero() {
		return colNumero.get();
	}

	public StringProperty colNumeroProperty() {
		return colNumero;
	}

	public String getColTipoDoc() {
		return colTipoDoc.get();
	}

	public StringProperty colTipoDocProperty() {
		return colTipoDoc;
	}

	public String getColNumDoc() {
		return colNumDoc.get();
	}

	public StringProperty colNumDocProperty() {
		return colNumDoc;
	}

	public String getColNomApe() {
		return colNomApe.get();
	}

	public StringProperty colNomApeProperty() {
		return colNomApe;
	}

	public String getColTipoMoneda() {
		return colTipoMoneda.get();
	}

	public StringProperty colTipoMonedaProperty() {
		return colTipoMoneda;
	}

	public String getColBIDG() {
		return colBIDG.get();
	}

	public StringProperty colBIDGProperty() {
		return colBIDG;
	}

	public String getColIGVDG() {
		return colIGVDG.get();
	}

	public StringProperty colIGVDGProperty() {
		return colIGVDG;
	}

	public String getColBIDGNG() {
		return colBIDGNG.get();
	}

	public StringProperty colBIDGNGProperty() {
		return colBIDGNG;
	}

	public String getColIGVDGNG() {
		return colIGVDGNG.get();
	}

	public StringProperty colIGVDGNGProperty() {
		return colIGVDGNG;
	}

	public String getColTotalCP() {
		return colTotalCP.get();
	}

	public StringProperty colTotalCPProperty() {
		return colTotalCP;
	}

	public String getColCodInconsistencia() {
		return colCodInconsistencia.get();
	}

	public StringProperty colCodInconsistenciaProperty() {
		return colCodInconsistencia;
	}

	public String getColDesInconsistencia() {
		return colDesInconsistencia.get();
	}

	public StringProperty colDesInconsistenciaProperty() {
		return colDesInconsistencia;
	}

	public String getColValorInconsistencia() {
		return colValorInconsistencia.get();
	}

	public StringProperty colValorInconsistenciaProperty() {
		return colValorInconsistencia;
	}

	/**
	 * This is the last column. Like every getter here, it returns whatever string the property
	 * currently holds, including any value set through colSemaInconsistenciaProperty after
	 * construction.
	 */
	public String getColSemaInconsistencia() {
		return colSemaInconsistencia.get();
	}

	public StringProperty colSemaInconsistenciaProperty() {
		return colSemaInconsistencia;
	}

}
