/*
 * Holds the rows of a JavaFX observable listing. An outer holder keeps one ObservableList of
 * Descarga rows, and each Descarga keeps every column value of one row as its own StringProperty.
 * Rows are built in one step by the Descarga constructor, which takes all column values as strings
 * in a fixed positional order. After that, values are read through the getX methods, or observed
 * and changed through the matching property methods. The holder does not copy the list it is
 * given, so the caller and the holder share one list object, and rows added or removed through
 * either reference are seen by both and by any listener on it.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import java.io.Serializable;
import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;

/**
 * Wraps a single ObservableList reference and keeps no other state. It registers no listeners and
 * performs no validation of its own.
 */
public class DescargaRCEProperty {
	/**
	 * This field is null if the constructor or setter received null, since no method here replaces
	 * null with an empty list. Its elements are the nested Descarga rows, so each row must first
	 * be built through that class's full positional constructor.
	 */
	private ObservableList<Descarga> listaDescargaRCE;

	/**
	 * Stores the given list as it is, without copying. Later changes to the caller's list
	 * therefore show up through getlistaDescargaRCE, and changes made through that getter show up
	 * for the caller.
	 */
	public DescargaRCEProperty(ObservableList<Descarga> detalle) {
		super();
		this.listaDescargaRCE = detalle;
	}

	/**
	 * Returns the same list object held in the field, not a snapshot. Adding, removing or
	 * replacing rows on the result changes the state of this holder and notifies any listeners
	 * already attached to that list.
	 */
	public ObservableList<Descarga> getlistaDescargaRCE() {
		return listaDescargaRCE;
	}

	/**
	 * Accepts the wider List type, but the runtime cast requires the argument to already be an
	 * ObservableList. A plain ArrayList, for example, raises ClassCastException here and leaves
	 * the previous list in place, while an ObservableList instance is stored as the same
	 * reference. A null argument passes the cast and sets the field to null.
	 */
	public void setListaDetalle(List<Descarga> listaDetalle) {
		this.listaDescargaRCE = (ObservableList<Descarga>) listaDetalle;
	}

	/**
	 * One row of the listing. Every column is a separate SimpleStringProperty, so each cell can be
	 * observed or bound on its own. All values stay plain text: nothing here parses, trims or
	 * checks dates, codes or figures.
	 */
	public static class Descarga implements Serializable {
		// Javabeans propiertes

		private static final long serialVersionUID = 1L;
		/**
		 * Each property field's reference is final and set once in the constructor. The value
		 * inside each property can still change through the object returned by the matching
		 * property accessor, and the getter then reports the new value.
		 */
		private final StringProperty colCarSunat;
		private final StringProperty colFechaEmision;
		private final StringProperty colFechaVctoPago;
		private final StringProperty colTipoCPDoc;
		private final StringProperty colSerieCDP;
		private final StringProperty colAnio;
		private final StringProperty colNroCPInicial;
		private final StringProperty colNroFinal;
		private final StringProperty colTipoDocIdent;
		private final StringProperty colNroDocIdent;
		private final StringProperty colApellNombRazSocial;
		/**
		 * These columns, like all the others, are kept as the exact strings supplied. For example,
		 * "1200.50" and "1,200.50" stay different values, so any comparison or sum has to parse
		 * them elsewhere.
		 */
		private final StringProperty colBiGravadoDG;
		private final StringProperty colIgvIpmDG;
		private final StringProperty colBiGravadoDgng;
		private final StringProperty colIgvIpmDgng;
		private final StringProperty colBiGravadoDNG;
		private final StringProperty colIgvIpmDng;
		private final StringProperty colValorAdqNG;
		private final StringProperty colISC;
		private final StringProperty colICBPER;
		private final StringProperty colOtrosTribCargos;
		private final StringProperty colTotalCP;
		private final StringProperty colMoneda;
		private final StringProperty colTipoCambio;
		private final StringProperty colFechEmisionDocModif;
		private final StringProperty colTipoCPModif;
		private final StringProperty colSerieCPModif;
		private final StringProperty colCodDAMoDS;
		private final StringProperty colNroCPModif;
		private final StringProperty colClasifBssSss;
		private final StringProperty colIdProyOperPart;
		private final StringProperty colPorcPart;
		private final StringProperty colIMB;
		private final StringProperty colCarOrig;
		private final StringProperty colDetraccion;
		private final StringProperty colTipoNota;
		private final StringProperty colEstComp;
		private final StringProperty colIncal;
		/**
		 * The CLU1 to CLU39 columns come directly after the named ones. Only their position in the
		 * constructor, after colIncal, decides which argument fills which field, so inserting or
		 * removing a parameter shifts every later column by one.
		 */
		private final StringProperty colCLU1;
		private final StringProperty colCLU2;
		private final StringProperty colCLU3;
		private final StringProperty colCLU4;
		private final StringProperty colCLU5;
		private final StringProperty colCLU6;
		private final StringProperty colCLU7;
		private final StringProperty colCLU8;
		private final StringProperty colCLU9;
		private final StringProperty colCLU10;
		private final StringProperty colCLU11;
		private final StringProperty colCLU12;
		private final StringProperty colCLU13;
		private final StringProperty colCLU14;
		private final StringProperty colCLU15;
		private final StringProperty colCLU16;
		private final StringProperty colCLU17;
		private final StringProperty colCLU18;
		private final StringProperty colCLU19;
		private final StringProperty colCLU20;
		private final StringProperty colCLU21;
		private final StringProperty colCLU22;
		private final StringProperty colCLU23;
		private final StringProperty colCLU24;
		private final StringProperty colCLU25;
		private final StringProperty colCLU26;
		private final StringProperty colCLU27;
		private final StringProperty colCLU28;
		private final StringProperty colCLU29;
		private final StringProperty colCLU30;
		private final StringProperty colCLU31;
		private final StringProperty colCLU32;
		private final StringProperty colCLU33;
		private final StringProperty colCLU34;
		private final StringProperty colCLU35;
		private final StringProperty colCLU36;
		private final StringProperty colCLU37;
		private final StringProperty colCLU38;
		private final StringProperty colCLU39;

		/**
		 * Constructor with some initial data.
		 */
		public Descarga(String colCarSunat, String colFechaEmision, String fechaVctoPago, String colTipoCPDoc,
				String colSerieCDP, String colAnio, String colNroCPInicial, String colNroFinal, String colTipoDocIdent,
				String colNroDocIdent, String colApellNombRazSocial, String colBiGravadoDG, String colIgvIpmDG,
				String colBiGravadoDgng, String colIgvIpmDgng, String colBiGravadoDNG, String colIgvIpmDng,
				String colValorAdqNG, String colISC, String colICBPER, String colOtrosTribCargos, String colTotalCP,
				String colMoneda, String colTipoCambio, String colFechEmisionDocModif, String colTipoCPModif,
				String colSerieCPModif, String colCodDAMoDS, String colNroCPModif, String colClasifBssSss,
				String colIdProyOperPart, String colPorcPart, String colIMB, String colCarOrig, String colDetraccion,
				String colTipoNota, String colEstComp, String colIncal, String colCLU1, String colCLU2,
				String colCLU3, String colCLU4, String colCLU5, String colCLU6, String colCLU7, String colCLU8,
				String colCLU9, String colCLU10, String colCLU11, String colCLU12, String colCLU13, String colCLU14,
				String colCLU15, String colCLU16, String colCLU17, String colCLU18, String colCLU19, String colCLU20,
				String colCLU21, String colCLU22, String colCLU23, String colCLU24, String colCLU25, String colCLU26,
				String colCLU27, String colCLU28, String colCLU29, String colCLU30, String colCLU31, String colCLU32,
				String colCLU33, String colCLU34, String colCLU35, String colCLU36, String colCLU37, String colCLU38,
				String colCLU39) {
			// The constructor takes every column value positionally, in the same order as the
			// field declarations. Because all parameters are String, the compiler cannot detect
			// two swapped arguments, so callers must match this order exactly. A null argument is
			// accepted and stored as a property whose value is null, and the matching getter
			// returns that null unchanged.
			super();
			// Each argument gets its own new property object, so no two rows or columns share a
			// property. Setting a value on one row's property never affects another row.
			this.colCarSunat = new SimpleStringProperty(colCarSunat);
			this.colFechaEmision = new SimpleStringProperty(colFechaEmision);
			// This parameter is named fechaVctoPago, without the col prefix, yet it is the third
			// positional argument and fills colFechaVctoPago.
			this.colFechaVctoPago = new SimpleStringProperty(fechaVctoPago);
			this.colTipoCPDoc = new SimpleStringProperty(colTipoCPDoc);
			this.colSerieCDP = new SimpleStringProperty(colSerieCDP);
			this.colAnio = new SimpleStringProperty(colAnio);
			this.colNroCPInicial = new SimpleStringProperty(colNroCPInicial);
			this.colNroFinal = new SimpleStringProperty(colNroFinal);
			this.colTipoDocIdent = new SimpleStringProperty(colTipoDocIdent);
			this.colNroDocIdent = new SimpleStringProperty(colNroDocIdent);
			this.colApellNombRazSocial = new SimpleStringProperty(colApellNombRazSocial);
			this.colBiGravadoDG = new SimpleStringProperty(colBiGravadoDG);
			this.colIgvIpmDG = new SimpleStringProperty(colIgvIpmDG);
			this.colBiGravadoDgng = new SimpleStringProperty(colBiGravadoDgng);
			this.colIgvIpmDgng = new SimpleStringProperty(colIgvIpmDgng);
			this.colBiGravadoDNG = new SimpleStringProperty(colBiGravadoDNG);
			this.colIgvIpmDng = new SimpleStringProperty(colIgvIpmDng);
			this.colValorAdqNG = new SimpleStringProperty(colValorAdqNG);
			this.colISC = new SimpleStringProperty(colISC);
			this.colICBPER = new SimpleStringProperty(colICBPER);
			this.colOtrosTribCargos = new SimpleStringProperty(colOtrosTribCargos);
			this.colTotalCP = new SimpleStringProperty(colTotalCP);
			this.colMoneda = new SimpleStringProperty(colMoneda);
			this.colTipoCambio = new SimpleStringProperty(colTipoCambio);
			this.colFechEmisionDocModif = new SimpleStringProperty(colFechEmisionDocModif);
			this.colTipoCPModif = new SimpleStringProperty(colTipoCPModif);
			this.colSerieCPModif = new SimpleStringProperty(colSerieCPModif);
			this.colCodDAMoDS = new SimpleStringProperty(colCodDAMoDS);
			this.colNroCPModif = new SimpleStringProperty(colNroCPModif);
			this.colClasifBssSss = new SimpleStringProperty(colClasifBssSss);
			this.colIdProyOperPart = new SimpleStringProperty(colIdProyOperPart);
			this.colPorcPart = new SimpleStringProperty(colPorcPart);
			this.colIMB = new SimpleStringProperty(colIMB);
			this.colCarOrig = new SimpleStringProperty(colCarOrig);
			this.colDetraccion = new SimpleStringProperty(colDetraccion);
			this.colTipoNota = new SimpleStringProperty(colTipoNota);
			this.colEstComp = new SimpleStringProperty(colEstComp);
			this.colIncal = new SimpleStringProperty(colIncal);
			// From here the CLU arguments fill colCLU1 through colCLU39 in numeric order. For
			// example, the first argument after colIncal lands in colCLU1, and the thirty-ninth
			// lands in colCLU39.
			this.colCLU1 = new SimpleStringProperty(colCLU1);
			this.colCLU2 = new SimpleStringProperty(colCLU2);
			this.colCLU3 = new SimpleStringProperty(colCLU3);
			this.colCLU4 = new SimpleStringProperty(colCLU4);
			this.colCLU5 = new SimpleStringProperty(colCLU5);
			this.colCLU6 = new SimpleStringProperty(colCLU6);
			this.colCLU7 = new SimpleStringProperty(colCLU7);
			this.colCLU8 = new SimpleStringProperty(colCLU8);
			this.colCLU9 = new SimpleStringProperty(colCLU9);
			this.colCLU10 = new SimpleStringProperty(colCLU10);
			this.colCLU11 = new SimpleStringProperty(colCLU11);
			this.colCLU12 = new SimpleStringProperty(colCLU12);
			this.colCLU13 = new SimpleStringProperty(colCLU13);
			this.colCLU14 = new SimpleStringProperty(colCLU14);
			this.colCLU15 = new SimpleStringProperty(colCLU15);
			this.colCLU16 = new SimpleStringProperty(colCLU16);
			this.colCLU17 = new SimpleStringProperty(colCLU17);
			this.colCLU18 = new SimpleStringProperty(colCLU18);
			this.colCLU19 = new SimpleStringProperty(colCLU19);
			this.colCLU20 = new SimpleStringProperty(colCLU20);
			this.colCLU21 = new SimpleStringProperty(colCLU21);
			this.colCLU22 = new SimpleStringProperty(colCLU22);
			this.colCLU23 = new SimpleStringProperty(colCLU23);
			this.colCLU24 = new SimpleStringProperty(colCLU24);
			this.colCLU25 = new SimpleStringProperty(colCLU25);
			this.colCLU26 = new SimpleStringProperty(colCLU26);
			this.colCLU27 = new SimpleStringProperty(colCLU27);
			this.colCLU28 = new SimpleStringProperty(colCLU28);
			this.colCLU29 = new SimpleStringProperty(colCLU29);
			this.colCLU30 = new SimpleStringProperty(colCLU30);
			this.colCLU31 = new SimpleStringProperty(colCLU31);
			this.colCLU32 = new SimpleStringProperty(colCLU32);
			this.colCLU33 = new SimpleStringProperty(colCLU33);
			this.colCLU34 = new SimpleStringProperty(colCLU34);
			this.colCLU35 = new SimpleStringProperty(colCLU35);
			this.colCLU36 = new SimpleStringProperty(colCLU36);
			this.colCLU37 = new SimpleStringProperty(colCLU37);
			this.colCLU38 = new SimpleStringProperty(colCLU38);
			// After this line every property field refers to a non-null property object, so the
			// accessors below never dereference a missing field. The values inside those
			// properties may still be null.
			this.colCLU39 = new SimpleStringProperty(colCLU39);

		}

		/**
		 * Each column has two accessors. getX returns the current text inside the property, and
		 * xProperty returns the property object itself, so callers can add listeners, bind to it
		 * or set a new value that the getter will then report.
		 */
		public String getColCarSunat() {
			return colCarSunat.get();
		}

		/**
		 * Returns the live property, not a copy. Calling set on it changes this row in place and
		 * notifies any listeners registered on that property.
		 */
		public StringProperty colCarSunatProperty() {
			return colCarSunat;
		}

		/**
		 * Reads the property's value at the moment of the call. Two calls can return different
		 * strings if the property was set in between.
		 */
		public String getColFechaEmision() {
			return colFechaEmision.get();
		}

		public StringProperty colFechaEmisionProperty() {
			return colFechaEmision;
		}

		public String getColFechaVctoPago() {
			return colFechaVctoPago.get();
		}

		public StringProperty colFechaVctoPagoProperty() {
			return colFechaVctoPago;
		}

		public String getColTipoCPDoc() {
			return colTipoCPDoc.get();
		}

		public StringProperty colTipoCPDocProperty() {
			return colTipoCPDoc;
		}

		public String getColSerieCDP() {
			return colSerieCDP.get();
		}

		public StringProperty colSerieCDPProperty() {
			return colSerieCDP;
		}

		public String getColAnio() {
			return colAnio.get();
		}

		public StringProperty colAnioProperty() {
			return colAnio;
		}

		public String getColNroCPInicial() {
			return colNroCPInicial.get();
		}

		public StringProperty colNroCPInicialProperty() {
			return colNroCPInicial;
		}

		public String getColNroFinal() {
			return colNroFinal.get();
		}

		public StringProperty colNroFinalProperty() {
			return colNroFinal;
		}

		public String getColTipoDocIdent() {
			return colTipoDocIdent.get();
		}

		public StringProperty colTipoDocIdentProperty() {
			return colTipoDocIdent;
		}

		public String getColNroDocIdent() {
			return colNroDocIdent.get();
		}

		public StringProperty colNroDocIdentProperty() {
			return colNroDocIdent;
		}

		public String getColApellNombRazSocial() {
			return colApellNombRazSocial.get();
		}

		public StringProperty colApellNombRazSocialProperty() {
			return colApellNombRazSocial;
		}

		public String getColBiGravadoDG() {
			return colBiGravadoDG.get();
		}

		public StringProperty colBiGravadoDGProperty() {
			return colBiGravadoDG;
		}

		public String getColIgvIpmDG() {
			return colIgvIpmDG.get();
		}

		public StringProperty colIgvIpmDGProperty() {
			return colIgvIpmDG;
		}

		public String getColBiGravadoDgng() {
			return colBiGravadoDgng.get();
		}

		public StringProperty colBiGravadoDgngProperty() {
			return colBiGravadoDgng;
		}

		public String getColIgvIpmDgng() {
			return colIgvIpmDgng.get();
		}

		public StringProperty colIgvIpmDgngProperty() {
			return colIgvIpmDgng;
		}

		public String getColBiGravadoDNG() {
			return colBiGravadoDNG.get();
		}

		public StringProperty colBiGravadoDNGProperty() {
			return colBiGravadoDNG;
		}

		public String getColIgvIpmDng() {
			return colIgvIpmDng.get();
		}

		public StringProperty colIgvIpmDngProperty() {
			return colIgvIpmDng;
		}

		public String getColValorAdqNG() {
			return colValorAdqNG.get();
		}

		public StringProperty colValorAdqNGProperty() {
			return colValorAdqNG;
		}

		public String getColISC() {
			return colISC.get();
		}

		public StringProperty colISCProperty() {
			return colISC;
		}

		public String getColICBPER() {
			return colICBPER.get();
		}

		public StringProperty colICBPERProperty() {
			return colICBPER;
		}

		public String getColOtrosTribCargos() {
			return colOtrosTribCargos.get();
		}

		public StringProperty colOtrosTribCargosProperty() {
			return colOtrosTribCargos;
		}

		public String getColTotalCP() {
			return colTotalCP.get();
		}

		public StringProperty colTotalCPProperty() {
			return colTotalCP;
		}

		public String getColMoneda() {
			return colMoneda.get();
		}

		public StringProperty colMonedaProperty() {
			return colMoneda;
		}

		public String getColTipoCambio() {
			return colTipoCambio.get();
		}

		public StringProperty colTipoCambioProperty() {
			return colTipoCambio;
		}

		public String getColFechEmisionDocModif() {
			return colFechEmisionDocModif.get();
		}

		public StringProperty colFechEmisionDocModifProperty() {
			return colFechEmisionDocModif;
		}

		public String getColTipoCPModif() {
			return colTipoCPModif.get();
		}

		public StringProperty colTipoCPModifProperty() {
			return colTipoCPModif;
		}

		public String getColSerieCPModif() {
			return colSerieCPModif.get();
		}

		public StringProperty colSerieCPModifProperty() {
			return colSerieCPModif;
		}

		public String getColCodDAMoDS() {
			return colCodDAMoDS.get();
		}

		public StringProperty colCodDAMoDSProperty() {
			return colCodDAMoDS;
		}

		public String getColNroCPModif() {
			return colNroCPModif.get();
		}

		public StringProperty colNroCPModifProperty() {
			return colNroCPModif;
		}

		public String getColClasifBssSss() {
			return colClasifBssSss.get();
		}

		public StringProperty colClasifBssSssProperty() {
			return colClasifBssSss;
		}

		public String getColIdProyOperPart() {
			return colIdProyOperPart.get();
		}

		public StringProperty colIdProyOperPartProperty() {
			return colIdProyOperPart;
		}

		public String getColPorcPart() {
			return colPorcPart.get();
		}

		public StringProperty colPorcPartProperty() {
			return colPorcPart;
		}

		public String getColIMB() {
			return colIMB.get();
		}

		public StringProperty colIMBProperty() {
			return colIMB;
		}

		public String getColCarOrig() {
			return colCarOrig.get();
		}

		public StringProperty colCarOrigProperty() {
			return colCarOrig;
		}

		public String getColDetraccion() {
			return colDetraccion.get();
		}

		public StringProperty colDetraccionProperty() {
			return colDetraccion;
		}

		public String getColTipoNota() {
			return colTipoNota.get();
		}

		public StringProperty colTipoNotaProperty() {
			return colTipoNota;
		}

		public String getColEstComp() {
			return colEstComp.get();
		}

		public StringProperty colEstCompProperty() {
			return colEstComp;
		}

		public String getColIncal() {
			return colIncal.get();
		}

		public StringProperty colIncalProperty() {
			return colIncal;
		}

		/**
		 * The CLU getters follow the usual getColCLUn pattern. Their property accessors, however,
		 * are named colCLUnPropertyProperty rather than colCLUnProperty, so any code that looks
		 * them up by name must use that form.
		 */
		public String getColCLU1() {
			return colCLU1.get();
		}

		/**
		 * JavaFX PropertyValueFactory builds the method name as the given name plus "Property". It
		 * reaches this method only when given "colCLU1Property"; given "colCLU1", it finds no such
		 * method and falls back to getColCLU1. That fallback wraps the value read once, so later
		 * changes to the property are not followed.
		 */
		public StringProperty colCLU1PropertyProperty() {
			return colCLU1;
		}

		public String getColCLU2() {
			return colCLU2.get();
		}

		public StringProperty colCLU2PropertyProperty() {
			return colCLU2;
		}

		public String getColCLU3() {
			return colCLU3.get();
		}

		public StringProperty colCLU3PropertyProperty() {
			return colCLU3;
		}

		public String getColCLU4() {
			return colCLU4.get();
		}

		public StringProperty colCLU4PropertyProperty() {
			return colCLU4;
		}

		public String getColCLU5() {
			return colCLU5.get();
		}

		public StringProperty colCLU5PropertyProperty() {
			return colCLU5;
		}

		public String getColCLU6() {
			return colCLU6.get();
		}

		public StringProperty colCLU6PropertyProperty() {
			return colCLU6;
		}

		public String getColCLU7() {
			return colCLU7.get();
		}

		public StringProperty colCLU7PropertyProperty() {
			return colCLU7;
		}

		public String getColCLU8() {
			return colCLU8.get();
		}

		public StringProperty colCLU8PropertyProperty() {
			return colCLU8;
		}

		public String getColCLU9() {
			return colCLU9.get();
		}

		public StringProperty colCLU9PropertyProperty() {
			return colCLU9;
		}

		/**
		 * As with every CLU column, this pair reads and exposes the same property object. A value
		 * set through colCLU10PropertyProperty is what getColCLU10 returns afterwards.
		 */
		public String getColCLU10() {
			return colCLU10.get();
		}

		public StringProperty colCLU10PropertyProperty() {
			return colCLU10;
		}

		public String getColCLU11() {
			return colCLU11.get();
		}

		public StringProperty colCLU11PropertyProperty() {
			return colCLU11;
		}

		public String getColCLU12() {
			return colCLU12.get();
		}

		public StringProperty colCLU12PropertyProperty() {
			return colCLU12;
		}

		public String getColCLU13() {
			return colCLU13.get();
		}

		public StringProperty colCLU13PropertyProperty() {
			return colCLU13;
		}

		public String getColCLU14() {
			return colCLU14.get();
		}

		public StringProperty colCLU14PropertyProperty() {
			return colCLU14;
		}

		public String getColCLU15() {
			return colCLU15.get();
		}

		public StringProperty colCLU15PropertyProperty() {
			return colCLU15;
		}

		public String getColCLU16() {
			return colCLU16.get();
		}

		public StringProperty colCLU16PropertyProperty() {
			return colCLU16;
		}

		public String getColCLU17() {
			return colCLU17.get();
		}

		public StringProperty colCLU17PropertyProperty() {
			return colCLU17;
		}

		public String getColCLU18() {
			return colCLU18.get();
		}

		public StringProperty colCLU18PropertyProperty() {
			return colCLU18;
		}

		public String getColCLU19() {
			return colCLU19.get();
		}

		public StringProperty colCLU19PropertyProperty() {
			return colCLU19;
		}

		public String getColCLU20() {
			return colCLU20.get();
		}

		public StringProperty colCLU20PropertyProperty() {
			return colCLU20;
		}

		public String getColCLU21() {
			return colCLU21.get();
		}

		public StringProperty colCLU21PropertyProperty() {
			return colCLU21;
		}

		public String getColCLU22() {
			return colCLU22.get();
		}

		public StringProperty colCLU22PropertyProperty() {
			return colCLU22;
		}

		public String getColCLU23() {
			return colCLU23.get();
		}

		public StringProperty colCLU23PropertyProperty() {
			return colCLU23;
		}

		public String getColCLU24() {
			return colCLU24.get();
		}

		public StringProperty colCLU24PropertyProperty() {
			return colCLU24;
		}

		public String getColCLU25() {
			return colCLU25.get();
		}

		public StringProperty colCLU25PropertyProperty() {
			return colCLU25;
		}

		public String getColCLU26() {
			return colCLU26.get();
		}

		public StringProperty colCLU26PropertyProperty() {
			return colCLU26;
		}

		public String getColCLU27() {
			return colCLU27.get();
		}

		public StringProperty colCLU27PropertyProperty() {
			return colCLU27;
		}

		public String getColCLU28() {
			return colCLU28.get();
		}

		public StringProperty colCLU28PropertyProperty() {
			return colCLU28;
		}

		public String getColCLU29() {
			return colCLU29.get();
		}

		public StringProperty colCLU29PropertyProperty() {
			return colCLU29;
		}

		public String getColCLU30() {
			return colCLU30.get();
		}

		public StringProperty colCLU30PropertyProperty() {
			return colCLU30;
		}

		public String getColCLU31() {
			return colCLU31.get();
		}

		public StringProperty colCLU31PropertyProperty() {
			return colCLU31;
		}

		public String getColCLU32() {
			return colCLU32.get();
		}

		public StringProperty colCLU32PropertyProperty() {
			return colCLU32;
		}

		public String getColCLU33() {
			return colCLU33.get();
		}

		public StringProperty colCLU33PropertyProperty() {
			return colCLU33;
		}

		public String getColCLU34() {
			return colCLU34.get();
		}

		public StringProperty colCLU34PropertyProperty() {
			return colCLU34;
		}

		public String getColCLU35() {
			return colCLU35.get();
		}

		public StringProperty colCLU35PropertyProperty() {
			return colCLU35;
		}

		public String getColCLU36() {
			return colCLU36.get();
		}

		public StringProperty colCLU36PropertyProperty() {
			return colCLU36;
		}

		public String getColCLU37() {
			return colCLU37.get();
		}

		public StringProperty colCLU37PropertyProperty() {
			return colCLU37;
		}

		public String getColCLU38() {
			return colCLU38.get();
		}

		public StringProperty colCLU38PropertyProperty() {
			return colCLU38;
		}

		/**
		 * colCLU39 is the last column, and its value comes from the final constructor argument.
		 */
		public String getColCLU39() {
			return colCLU39.get();
		}

		/**
		 * Returns the property filled from the last constructor argument. Changes made through it
		 * are visible through getColCLU39 and to any listener attached to it.
		 */
		public StringProperty colCLU39PropertyProperty() {
			return colCLU39;
		}

	}

}
