/*
 * Holds a list of table rows, each row made of 77 text columns wrapped in JavaFX StringProperty
 * objects. The outer class only carries one ObservableList of rows; it is handed in at
 * construction or replaced through the setter. The reference is kept as given, so rows that the
 * caller adds to or removes from that list show up through the getter. Each nested Ajustes row
 * turns its positional String arguments into one SimpleStringProperty per column. For each column
 * it exposes a getter that reads the current text and an accessor that returns the property object
 * itself.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import java.io.Serializable;
import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;

/**
 * Thin holder around the row list. It does no filtering, copying or validation, so the list it
 * returns is exactly the one last stored, and that list may be null if null was passed in.
 */
public class ReporteAjustesPosterioresRCEProperty {
	
	/**
	 * Shared with whoever supplied it, because the constructor and setter both store the caller's
	 * reference. A change made through getlistaReporteAjustes() is therefore a change to the
	 * caller's list, and any listeners registered on that ObservableList fire for it.
	 */
	private ObservableList<Ajustes> listaReporteAjustes;
	
	
	/**
	 * Stores the given list without wrapping it. Passing an empty list yields a holder with no
	 * rows; passing null is accepted here and only fails later, when something dereferences the
	 * result of the getter.
	 */
	public ReporteAjustesPosterioresRCEProperty(ObservableList<Ajustes> detalle) {
		this.listaReporteAjustes = detalle;
	}
	
	
	/**
	 * Returns the stored list itself, not a snapshot. A table bound to it follows later edits made
	 * by anyone holding the same reference.
	 */
	public ObservableList<Ajustes> getlistaReporteAjustes() {
        return listaReporteAjustes;
    }

    /**
     * Accepts a plain List but keeps it as an ObservableList, so the argument must already be an
     * ObservableList at run time (for example one built with FXCollections). An ArrayList passed
     * here makes the cast throw ClassCastException, and the previous list is then left in place.
     */
    public void setListaReporteAjustes(List<Ajustes> listaReporteAjustes) {
        // The cast is unchecked against the element type, so only the list's own class is tested
        // here; a mismatch in element type would surface later, when a row is read as Ajustes.
        this.listaReporteAjustes = (ObservableList<Ajustes>) listaReporteAjustes;
    }

	/**
	 * One row of the table. Every column is a final StringProperty built in the constructor, so
	 * the property objects never change after construction, while their text can still be changed
	 * through the returned property with set(). The getX()/xProperty() pairs follow the JavaFX
	 * naming convention, which lets reflection-based lookups such as PropertyValueFactory find a
	 * column by the name "colX".
	 */
	public static class Ajustes implements Serializable{
		
		/**
		 * Pins the serial form identifier, so that adding or removing columns does not by itself
		 * change the value that serialization checks when reading old data.
		 */
		private static final long serialVersionUID = 1L;
		
		/**
		 * Columns are kept as text exactly as supplied, with no parsing or trimming. Dates,
		 * amounts and codes below are all plain strings, and their format is whatever the caller
		 * passed to the constructor.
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
		 * Amount-like columns such as this one stay text. Comparing them with String.compareTo
		 * orders "10.00" before "9.00", so any arithmetic or numeric ordering must parse the value
		 * first.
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
		/**
		 * A total column that is stored independently of the amount columns above. Nothing in this
		 * class computes or checks it against them, so it only agrees with them if the caller
		 * built it that way.
		 */
		private final StringProperty colTotalCP;
		private final StringProperty colMoneda;
		/**
		 * The exchange rate is also kept as text. A value such as "3.750" keeps its trailing zero
		 * here, whereas parsing it to a double and printing it again would not.
		 */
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
		 * The thirty-nine colCLU columns are handled like the earlier ones. Each one is a separate
		 * field with its own constructor parameter and accessor pair, in numeric order from 1 to
		 * 39.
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
		 * The columns are taken positionally, as 77 String parameters in the same order as the
		 * field declarations. Because all the parameters share one type, two swapped arguments
		 * still compile and silently land in the wrong columns, so callers must follow this order
		 * exactly. Null arguments are allowed, and the matching getter then returns null.
		 */
		public Ajustes(String colCarSunat, String colFechaEmision, String fechaVctoPago,
				String colTipoCPDoc, String colSerieCDP, String colAnio, String colNroCPInicial,
				String colNroFinal, String colTipoDocIdent, String colNroDocIdent, String colApellNombRazSocial,
				String colBiGravadoDG, String colIgvIpmDG, String colBiGravadoDgng,
				String colIgvIpmDgng, String colBiGravadoDNG, String colIgvIpmDng,
				String colValorAdqNG, String colISC, String colICBPER, String colOtrosTribCargos, String colTotalCP,
				String colMoneda, String colTipoCambio, String colFechEmisionDocModif, String colTipoCPModif,
				String colSerieCPModif, String colCodDAMoDS, String colNroCPModif, String colClasifBssSss,
				String colIdProyOperPart, String colPorcPart, String colIMB, String colCarOrig, String colDetraccion,
				String colTipoNota, String colEstComp, String colIncal, String colCLU1, String colCLU2, String colCLU3,
				String colCLU4, String colCLU5, String colCLU6, String colCLU7, String colCLU8, String colCLU9,
				String colCLU10, String colCLU11, String colCLU12, String colCLU13, String colCLU14, String colCLU15,
				String colCLU16, String colCLU17, String colCLU18, String colCLU19, String colCLU20, String colCLU21,
				String colCLU22, String colCLU23, String colCLU24, String colCLU25, String colCLU26, String colCLU27,
				String colCLU28, String colCLU29, String colCLU30, String colCLU31, String colCLU32, String colCLU33,
				String colCLU34, String colCLU35, String colCLU36, String colCLU37, String colCLU38, String colCLU39){
			
			// Each argument gets its own new SimpleStringProperty, so no two rows or columns share
			// a property object. Setting one cell through its property therefore cannot affect
			// another cell.
			this.colCarSunat = new SimpleStringProperty(colCarSunat);
			this.colFechaEmision = new SimpleStringProperty(colFechaEmision);
			// The third parameter is named fechaVctoPago rather than colFechaVctoPago, but it is
			// still the third positional value and is stored in colFechaVctoPago.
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
			// The value is assigned as given; a stray space or separator inside the string is kept
			// verbatim in the property.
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
			// From here on the colCLU1 to colCLU39 arguments are wrapped in order. Argument 39 of
			// the constructor becomes colCLU1 and argument 77 becomes colCLU39, which is what a
			// caller must match when building a row.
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
			this.colCLU39 = new SimpleStringProperty(colCLU39);
        } 
		
		/**
		 * Reads the property's current value with get(), so a change made earlier through
		 * colCarSunatProperty().set(...) is what this returns. A null supplied at construction
		 * comes back as null.
		 */
		public String getColCarSunat() {
            return colCarSunat.get();
        }

        /**
         * Hands out the live property rather than a copy. Callers can bind to it or add listeners,
         * and setting it is the only way this row's text changes after construction.
         */
        public StringProperty colCarSunatProperty() {
            return this.colCarSunat;
        }
        
        public String getColFechaEmision() {
            return colFechaEmision.get();
        }

        public StringProperty colFechaEmisionProperty() {
            return this.colFechaEmision;
        }
        
        /**
         * Returns the value passed as the constructor's third argument, unless it has since been
         * replaced through colFechaVctoPagoProperty().
         */
        public String getColFechaVctoPago() {
            return colFechaVctoPago.get();
        }

        public StringProperty colFechaVctoPagoProperty() {
            return this.colFechaVctoPago;
        }
        
        public String getColTipoCPDoc() {
            return colTipoCPDoc.get();
        }

        public StringProperty colTipoCPDocProperty() {
            return this.colTipoCPDoc;
        }
        
        public String getColSerieCDP() {
            return colSerieCDP.get();
        }

        public StringProperty colSerieCDPProperty() {
            return this.colSerieCDP;
        }
        
        public String getColAnio() {
            return colAnio.get();
        }

        public StringProperty colAnioProperty() {
            return this.colAnio;
        }
        
        public String getColNroCPInicial() {
            return colNroCPInicial.get();
        }

        public StringProperty colNroCPInicialProperty() {
            return this.colNroCPInicial;
        }
        
        public String getColNroFinal() {
            return colNroFinal.get();
        }

        public StringProperty colNroFinalProperty() {
            return this.colNroFinal;
        }
        
        public String getColTipoDocIdent() {
            return colTipoDocIdent.get();
        }

        public StringProperty colTipoDocIdentProperty() {
            return this.colTipoDocIdent;
        }
        
        public String getColNroDocIdent() {
            return colNroDocIdent.get();
        }

        public StringProperty colNroDocIdentProperty() {
            return this.colNroDocIdent;
        }
        
        public String getColApellNombRazSocial() {
            return colApellNombRazSocial.get();
        }

        public StringProperty colApellNombRazSocialProperty() {
            return this.colApellNombRazSocial;
        }
        
        /**
         * Gives back the stored text unchanged. For example, a row built with "1,250.00" returns
         * "1,250.00", and turning it into a number is left to the caller.
         */
        public String getColBiGravadoDG() {
            return colBiGravadoDG.get();
        }

        public StringProperty colBiGravadoDGProperty() {
            return this.colBiGravadoDG;
        }
        
        public String getColIgvIpmDG() {
            return colIgvIpmDG.get();
        }

        public StringProperty colIgvIpmDGProperty() {
            return this.colIgvIpmDG;
        }
        
        public String getColBiGravadoDgng() {
            return colBiGravadoDgng.get();
        }

        public StringProperty colBiGravadoDgngProperty() {
            return this.colBiGravadoDgng;
        }
        
        public String getColIgvIpmDgng() {
            return colIgvIpmDgng.get();
        }

        public StringProperty colIgvIpmDgngProperty() {
            return this.colIgvIpmDgng;
        }
        
        public String getColBiGravadoDNG() {
            return colBiGravadoDNG.get();
        }

        public StringProperty colBiGravadoDNGProperty() {
            return this.colBiGravadoDNG;
        }
        
        public String getColIgvIpmDng() {
            return colIgvIpmDng.get();
        }

        public StringProperty colIgvIpmDngProperty() {
            return this.colIgvIpmDng;
        }
        
        public String getColValorAdqNG() {
            return colValorAdqNG.get();
        }

        public StringProperty colValorAdqNGProperty() {
            return this.colValorAdqNG;
        }
        
        /**
         * Like every getter in this row, this does no defaulting: an empty string stays empty, and
         * null stays null.
         */
        public String getColISC() {
            return colISC.get();
        }

        public StringProperty colISCProperty() {
            return this.colISC;
        }
        
        
        public String getColICBPER() {
            return colICBPER.get();
        }

        public StringProperty colICBPERProperty() {
            return this.colICBPER;
        }
        
        
        public String getColOtrosTribCargos() {
            return colOtrosTribCargos.get();
        }

        public StringProperty colOtrosTribCargosProperty() {
            return this.colOtrosTribCargos;
        }
        
        /**
         * Returns the total exactly as it was supplied; no sum over the other amount getters takes
         * place here.
         */
        public String getColTotalCP() {
            return colTotalCP.get();
        }

        public StringProperty colTotalCPProperty() {
            return this.colTotalCP;
        }
        
        public String getColMoneda() {
            return colMoneda.get();
        }

        public StringProperty colMonedaProperty() {
            return this.colMoneda;
        }
        
        /**
         * Returns the exchange rate text as stored, so a blank or null value is passed through
         * without being replaced by a default rate.
         */
        public String getColTipoCambio() {
            return colTipoCambio.get();
        }

        public StringProperty colTipoCambioProperty() {
            return this.colTipoCambio;
        }
        
        public String getColFechEmisionDocModif() {
            return colFechEmisionDocModif.get();
        }

        public StringProperty colFechEmisionDocModifProperty() {
            return this.colFechEmisionDocModif;
        }
        
        public String getColTipoCPModif() {
            return colTipoCPModif.get();
        }

        public StringProperty colTipoCPModifProperty() {
            return this.colTipoCPModif;
        }
        
        public String getColSerieCPModif() {
            return colSerieCPModif.get();
        }

        public StringProperty colSerieCPModifProperty() {
            return this.colSerieCPModif;
        }
        
        public String getColCodDAMoDS() {
            return colCodDAMoDS.get();
        }

        public StringProperty colCodDAMoDSProperty() {
            return this.colCodDAMoDS;
        }
        
        public String getColNroCPModif() {
            return colNroCPModif.get();
        }

        public StringProperty colNroCPModifProperty() {
            return this.colNroCPModif;
        }
        
        public String getColClasifBssSss() {
            return colClasifBssSss.get();
        }

        public StringProperty colClasifBssSssProperty() {
            return this.colClasifBssSss;
        }
        
        public String getColIdProyOperPart() {
            return colIdProyOperPart.get();
        }

        public StringProperty colIdProyOperPartProperty() {
            return this.colIdProyOperPart;
        }
        
        /**
         * The percentage comes back as text. "50" and "50.00" are kept as different strings, even
         * though they parse to the same number.
         */
        public String getColPorcPart() {
            return colPorcPart.get();
        }

        public StringProperty colPorcPartProperty() {
            return this.colPorcPart;
        }
        
        public String getColIMB() {
            return colIMB.get();
        }

        public StringProperty colIMBProperty() {
            return this.colIMB;
        }
        
        public String getColCarOrig() {
            return colCarOrig.get();
        }

        public StringProperty colCarOrigProperty() {
            return this.colCarOrig;
        }
        
        public String getColDetraccion() {
            return colDetraccion.get();
        }

        public StringProperty colDetraccionProperty() {
            return this.colDetraccion;
        }
        
        public String getColTipoNota() {
            return colTipoNota.get();
        }

        public StringProperty colTipoNotaProperty() {
            return this.colTipoNota;
        }
        
        public String getColEstComp() {
            return colEstComp.get();
        }

        public StringProperty colEstCompProperty() {
            return this.colEstComp;
        }
        
        public String getColIncal() {
            return colIncal.get();
        }

        public StringProperty colIncalProperty() {
            return this.colIncal;
        }
        
        
        /**
         * Reads colCLU1's current value; the matching property below returns the same object on
         * each call, since the field is final.
         */
        public String getColCLU1() {
            return colCLU1.get();
        }

        /**
         * Repeated calls return the same StringProperty instance, so listeners added through one
         * call see changes made through another.
         */
        public StringProperty colCLU1Property() {
            return this.colCLU1;
        }
        
        public String getColCLU2() {
            return colCLU2.get();
        }

        public StringProperty colCLU2Property() {
            return this.colCLU2;
        }
        
        public String getColCLU3() {
            return colCLU3.get();
        }

        public StringProperty colCLU3Property() {
            return this.colCLU3;
        }
        
        public String getColCLU4() {
            return colCLU4.get();
        }

        public StringProperty colCLU4Property() {
            return this.colCLU4;
        }
        
        public String getColCLU5() {
            return colCLU5.get();
        }

        public StringProperty colCLU5Property() {
            return this.colCLU5;
        }
        
        public String getColCLU6() {
            return colCLU6.get();
        }

        public StringProperty colCLU6Property() {
            return this.colCLU6;
        }
        
        public String getColCLU7() {
            return colCLU7.get();
        }

        public StringProperty colCLU7Property() {
            return this.colCLU7;
        }
        
        public String getColCLU8() {
            return colCLU8.get();
        }

        public StringProperty colCLU8Property() {
            return this.colCLU8;
        }
        
        public String getColCLU9() {
            return colCLU9.get();
        }

        public StringProperty colCLU9Property() {
            return this.colCLU9;
        }
        
        public String getColCLU10() {
            return colCLU10.get();
        }

        public StringProperty colCLU10Property() {
            return this.colCLU10;
        }
        
        public String getColCLU11() {
            return colCLU11.get();
        }

        public StringProperty colCLU11Property() {
            return this.colCLU11;
        }
        
        public String getColCLU12() {
            return colCLU12.get();
        }

        public StringProperty colCLU12Property() {
            return this.colCLU12;
        }
        
        public String getColCLU13() {
            return colCLU13.get();
        }

        public StringProperty colCLU13Property() {
            return this.colCLU13;
        }
        
        public String getColCLU14() {
            return colCLU14.get();
        }

        public StringProperty colCLU14Property() {
            return this.colCLU14;
        }
        
        public String getColCLU15() {
            return colCLU15.get();
        }

        public StringProperty colCLU15Property() {
            return this.colCLU15;
        }
        
        public String getColCLU16() {
            return colCLU16.get();
        }

        public StringProperty colCLU16Property() {
            return this.colCLU16;
        }
        
        public String getColCLU17() {
            return colCLU17.get();
        }

        public StringProperty colCLU17Property() {
            return this.colCLU17;
        }
        
        public String getColCLU18() {
            return colCLU18.get();
        }

        public StringProperty colCLU18Property() {
            return this.colCLU18;
        }
        
        public String getColCLU19() {
            return colCLU19.get();
        }

        public StringProperty colCLU19Property() {
            return this.colCLU19;
        }
        
        public String getColCLU20() {
            return colCLU20.get();
        }

        public StringProperty colCLU20Property() {
            return this.colCLU20;
        }
        
        public String getColCLU21() {
            return colCLU21.get();
        }

        public StringProperty colCLU21Property() {
            return this.colCLU21;
        }
        
        public String getColCLU22() {
            return colCLU22.get();
        }

        public StringProperty colCLU22Property() {
            return this.colCLU22;
        }
        
        public String getColCLU23() {
            return colCLU23.get();
        }

        public StringProperty colCLU23Property() {
            return this.colCLU23;
        }
        
        public String getColCLU24() {
            return colCLU24.get();
        }

        public StringProperty colCLU24Property() {
            return this.colCLU24;
        }
        
        public String getColCLU25() {
            return colCLU25.get();
        }

        public StringProperty colCLU25Property() {
            return this.colCLU25;
        }
        /**
         * Same getter pattern as the columns before it: it returns the value held by the final
         * colCLU26 property at the moment of the call.
         */
        public String getColCLU26() {
            return colCLU26.get();
        }

        public StringProperty colCLU26Property() {
            return this.colCLU26;
        }
        
        public String getColCLU27() {
            return colCLU27.get();
        }

        public StringProperty colCLU27Property() {
            return this.colCLU27;
        }
        
        public String getColCLU28() {
            return colCLU28.get();
        }

        public StringProperty colCLU28Property() {
            return this.colCLU28;
        }
        
        public String getColCLU29() {
            return colCLU29.get();
        }

        public StringProperty colCLU29Property() {
            return this.colCLU29;
        }
        
        public String getColCLU30() {
            return colCLU30.get();
        }

        public StringProperty colCLU30Property() {
            return this.colCLU30;
        }
        
        public String getColCLU31() {
            return colCLU31.get();
        }

        public StringProperty colCLU31Property() {
            return this.colCLU31;
        }
        
        public String getColCLU32() {
            return colCLU32.get();
        }

        public StringProperty colCLU32Property() {
            return this.colCLU32;
        }
        
        public String getColCLU33() {
            return colCLU33.get();
        }

        public StringProperty colCLU33Property() {
            return this.colCLU33;
        }
        
        public String getColCLU34() {
            return colCLU34.get();
        }

        public StringProperty colCLU34Property() {
            return this.colCLU34;
        }
        
        public String getColCLU35() {
            return colCLU35.get();
        }

        public StringProperty colCLU35Property() {
            return this.colCLU35;
        }
        
        public String getColCLU36() {
            return colCLU36.get();
        }

        public StringProperty colCLU36Property() {
            return this.colCLU36;
        }
        
        public String getColCLU37() {
            return colCLU37.get();
        }

        public StringProperty colCLU37Property() {
            return this.colCLU37;
        }
        
        public String getColCLU38() {
            return colCLU38.get();
        }

        public StringProperty colCLU38Property() {
            return this.colCLU38;
        }
        
        /**
         * The last column, filled from the constructor's final argument. Adding a column after it
         * means adding a field, a constructor parameter, an assignment and an accessor pair, all
         * in matching positions.
         */
        public String getColCLU39() {
            return colCLU39.get();
        }

        /**
         * Returns the live property for the last column, and like the others it can be set or
         * bound by whoever holds the row.
         */
        public StringProperty colCLU39Property() {
            return this.colCLU39;
        }
	}
}
