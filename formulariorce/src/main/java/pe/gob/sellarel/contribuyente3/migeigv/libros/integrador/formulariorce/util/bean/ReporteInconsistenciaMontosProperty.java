/*
 * Stores one row of an inconsistency table as seven JavaFX string properties. The constructor
 * wraps each argument once, getters read the current value, and the xxxProperty methods return
 * those same property objects for table binding.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class ReporteInconsistenciaMontosProperty {

	/**
	 * colNumTicket and colFechTicket are held as text and are not parsed. A table sorted on either
	 * compares strings character by character, so for example "10" sorts before "9".
	 */
	private final StringProperty colNumTicket;
	private final StringProperty colFechTicket;
	private final StringProperty colNomArchivo;
	private final StringProperty colCodInconsis;
	private final StringProperty colDescripInconsis;
	private final StringProperty colValorInconsis;
	private final StringProperty colSemInconsis;

	/**
	 * All seven parameters are positional Strings in field order. A swap is not caught at compile
	 * time and shows only as misplaced data. Null arguments are stored as null.
	 */
	public ReporteInconsistenciaMontosProperty(String colNumTicket, String colFechTicket, String colNomArchivo,
			String colCodInconsis, String colDescripInconsis, String colValorInconsis, String colSemInconsis) {
		this.colNumTicket = new SimpleStringProperty(colNumTicket);
		this.colFechTicket = new SimpleStringProperty(colFechTicket);
		this.colNomArchivo = new SimpleStringProperty(colNomArchivo);
		this.colCodInconsis = new SimpleStringProperty(colCodInconsis);
		this.colDescripInconsis = new SimpleStringProperty(colDescripInconsis);
		this.colValorInconsis = new SimpleStringProperty(colValorInconsis);
		this.colSemInconsis = new SimpleStringProperty(colSemInconsis);
	}

	public String getColNumTicket() {
		return colNumTicket.get();
	}

	public StringProperty colNumTicketProperty() {
		return colNumTicket;
	}

	public String getColFechTicket() {
		return colFechTicket.get();
	}

	public StringProperty colFechTicketProperty() {
		return colFechTicket;
	}

	public String getColNomArchivo() {
		return colNomArchivo.get();
	}

	public StringProperty colNomArchivoProperty() {
		return colNomArchivo;
	}

	public String getColCodInconsis() {
		return colCodInconsis.get();
	}

	public StringProperty colCodInconsisProperty() {
		return colCodInconsis;
	}

	public String getColDescripInconsis() {
		return colDescripInconsis.get();
	}

	public StringProperty colDescripInconsisProperty() {
		return colDescripInconsis;
	}

	public String getColValorInconsis() {
		return colValorInconsis.get();
	}

	public StringProperty colValorInconsisProperty() {
		return colValorInconsis;
	}

	public String getColSemInconsis() {
		return colSemInconsis.get();
	}

	public StringProperty colSemInconsisProperty() {
		return colSemInconsis;
	}

}
