/*
 * Holds a report's rows as JavaFX observable data. The outer class wraps one ObservableList whose
 * elements are AjusPerAnteGeneral rows, and each row keeps every column value as a StringProperty.
 * A row is filled once through its constructor, which wraps each of its 83 string arguments in a
 * new SimpleStringProperty. Afterwards a value is read through its get method, or reached and
 * changed through its matching Property method. No method here computes, parses or validates
 * anything, so a column holds whatever text was passed in or later set on its property.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import java.io.Serializable;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;

/**
 * Container that passes the report's rows around as one object. It adds no behavior beyond holding
 * the list reference and swapping it.
 */
public class ReporteAjustePerAnteriorRCEProperty {
	 /**
	  * Holds whatever reference was given, including null, and the getter hands it back unchanged.
	  */
	 private ObservableList<AjusPerAnteGeneral> listaAjusPerAnteGeneral;
	 

	 /**
	  * Stores the list it is given, not a copy. Later changes to that list, such as rows added or
	  * removed by other code holding it, show up here, and the reverse is also true.
	  */
	 public ReporteAjustePerAnteriorRCEProperty(ObservableList<AjusPerAnteGeneral> detalle)
	 {
		this.listaAjusPerAnteGeneral = detalle;
		  
	 }
	 
	/**
	 * Returns the same list object held in the field, so adding or removing elements through the
	 * result changes the rows this container holds.
	 */
	public ObservableList<AjusPerAnteGeneral> getListaAjusPerAnteGeneral() {
		return listaAjusPerAnteGeneral;
	}
	
	/**
	 * Replaces the reference only. Listeners registered on the old list stay on that list and are
	 * not moved to the new one, so anything observing the rows must re-attach to the new list.
	 */
	public void setListaAjusPerAnteGeneral(ObservableList<AjusPerAnteGeneral> listaAjusPerAnteGeneral) {
		this.listaAjusPerAnteGeneral = listaAjusPerAnteGeneral;
	}
	
	/**
	 * One report row. Being static, it carries no link to an enclosing container, so rows can be
	 * built on their own and placed in any list. Every field is final, so the property objects
	 * never change after construction; only the strings they hold can change.
	 */
	public static class AjusPerAnteGeneral  implements Serializable{
		/**
		 * Version tag that Java serialization compares when reading an object of this class back.
		 * It should change only when the stored form is meant to become incompatible.
		 */
		private static final long serialVersionUID = 1L;
	
		/**
		 * Each column is a StringProperty rather than a plain String, so a UI control can observe
		 * it and be told when its value is set. All columns hold text, including ones named for
		 * dates and amounts, and none is parsed here.
		 */
		private final StringProperty colCUO;
		private final StringProperty colNumAsiento;
		private final StringProperty colFechaEmi;
		private final StringProperty colFechaVctoPago;
		private final StringProperty colTipoCPDoc;
		private final StringProperty colSerieCDP;
		private final StringProperty colAnio;
		private final StringProperty colNroInicial;
		private final StringProperty colNroFinal;
		private final StringProperty colTipoDocIdent;
		private final StringProperty colNroDocIdent;
		private final StringProperty colApell;
		private final StringProperty colBIGravadoDG;
		private final StringProperty colIgvIpmDG;
		private final StringProperty colBiGravadoDgng;
		private final StringProperty colIgvIpmDgng;
		private final StringProperty colBiGravadoDNG;	
		private final StringProperty colIgvIpmDng;
		private final StringProperty colValAdqNg;
		private final StringProperty colIsc;
		private final StringProperty colICBPER;
		private final StringProperty colOtrosTribCargos;
		private final StringProperty colTotalCP;
		private final StringProperty colMoneda;
		private final StringProperty colTipoCambio;
		private final StringProperty colFechEmisiDocModi;
		private final StringProperty colTipoCPModi;
		private final StringProperty colSerieCPModi;
		private final StringProperty	colCodDuaODsi;
		private final StringProperty colNroCPModi;
		private final StringProperty colFechaDet;
		private final StringProperty colNumDet;
		private final StringProperty colCpRent;
		private final StringProperty colClasifBssSss;
		private final StringProperty colIdProyectoOpera;
		private final StringProperty colError1Tc;
		private final StringProperty colError2NoHab;
		private final StringProperty colError3RenExon;
		private final StringProperty colError4ProvRuc;
		private final StringProperty colMPago;	
		private final StringProperty colEstComp;
		/**
		 * The numbered CLU columns are kept apart from the named ones above and come last in the
		 * constructor. Their order here, in the constructor parameters and in the accessors always
		 * runs from 1 to 42.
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
		private final StringProperty colCLU40;
		private final StringProperty colCLU41;
		private final StringProperty colCLU42;
		
		
		
		/**
		 * All 83 parameters are String and positional, so the compiler cannot catch two values
		 * passed in swapped order. Callers must pass the 41 named columns in the declared order,
		 * then CLU1 to CLU42. For example, passing the value meant for colFechaEmi second would
		 * store it in colNumAsiento with no error.
		 */
		public AjusPerAnteGeneral(String colCUO, String colNumAsiento, String colFechaEmi, String colFechaVctoPago,
				String colTipoCPDoc, String colSerieCDP, String colAnio, String colNroInicial, String colNroFinal,
				String colTipoDocIdent, String colNroDocIdent, String colApell, String colBIGravadoDG,
				String colIgvIpmDG, String colBiGravadoDgng, String colIgvIpmDgng, String colBiGravadoDNG,
				String colIgvIpmDng, String colValAdqNg, String colIsc, String colICBPER, String colOtrosTribCargos,
				String colTotalCP, String colMoneda, String colTipoCambio, String colFechEmisiDocModi, String colTipoCPModi,
				String colSerieCPModi, String colCodDuaODsi, String colNroCPModi, String colFechaDet, String colNumDet,
				String colCpRent, String colClasifBssSss, String colIdProyectoOpera, String colError1Tc,
				String colError2NoHab, String colError3RenExon, String colError4ProvRuc, String colMPago, String colEstComp,  
				String colCLU1, String colCLU2, String colCLU3, String colCLU4, String colCLU5, String colCLU6,
				String colCLU7, String colCLU8, String colCLU9, String colCLU10, String colCLU11, String colCLU12,
				String colCLU13, String colCLU14, String colCLU15, String colCLU16, String colCLU17, String colCLU18,
				String colCLU19, String colCLU20, String colCLU21, String colCLU22, String colCLU23, String colCLU24,
				String colCLU25, String colCLU26, String colCLU27, String colCLU28, String colCLU29, String colCLU30,
				String colCLU31, String colCLU32, String colCLU33, String colCLU34, String colCLU35, String colCLU36,
				String colCLU37, String colCLU38, String colCLU39, String colCLU40, String colCLU41, String colCLU42
				) {
			// Calls the Object constructor, which would run implicitly anyway, so this line has no
			// extra effect.
			super();
			// Each argument is wrapped in its own new property, so no two rows or columns share a
			// property object. A null argument gives a property whose value is null, and the
			// matching getter then returns null.
			this.colCUO = new SimpleStringProperty(colCUO);
			this.colNumAsiento = new SimpleStringProperty(colNumAsiento);
			this.colFechaEmi = new SimpleStringProperty(colFechaEmi);
			this.colFechaVctoPago = new SimpleStringProperty(colFechaVctoPago);
			this.colTipoCPDoc = new SimpleStringProperty(colTipoCPDoc);
			this.colSerieCDP = new SimpleStringProperty(colSerieCDP);
			this.colAnio = new SimpleStringProperty(colAnio);
			this.colNroInicial = new SimpleStringProperty(colNroInicial);
			this.colNroFinal = new SimpleStringProperty(colNroFinal);
			this.colTipoDocIdent = new SimpleStringProperty(colTipoDocIdent);
			this.colNroDocIdent = new SimpleStringProperty(colNroDocIdent);
			this.colApell = new SimpleStringProperty(colApell);
			this.colBIGravadoDG = new SimpleStringProperty(colBIGravadoDG);
			this.colIgvIpmDG = new SimpleStringProperty(colIgvIpmDG);
			this.colBiGravadoDgng = new SimpleStringProperty(colBiGravadoDgng);
			this.colIgvIpmDgng = new SimpleStringProperty(colIgvIpmDgng);
			this.colBiGravadoDNG = new SimpleStringProperty(colBiGravadoDNG);
			this.colIgvIpmDng = new SimpleStringProperty(colIgvIpmDng);
			this.colValAdqNg = new SimpleStringProperty(colValAdqNg);
			this.colIsc = new SimpleStringProperty(colIsc);
			this.colICBPER = new SimpleStringProperty(colICBPER);
			this.colOtrosTribCargos = new SimpleStringProperty(colOtrosTribCargos);
			this.colTotalCP = new SimpleStringProperty(colTotalCP);
			this.colMoneda = new SimpleStringProperty(colMoneda);
			this.colTipoCambio = new SimpleStringProperty(colTipoCambio);
			this.colFechEmisiDocModi = new SimpleStringProperty(colFechEmisiDocModi);
			this.colTipoCPModi = new SimpleStringProperty(colTipoCPModi);
			this.colSerieCPModi = new SimpleStringProperty(colSerieCPModi);
			this.colCodDuaODsi = new SimpleStringProperty(colCodDuaODsi);
			this.colNroCPModi = new SimpleStringProperty(colNroCPModi);
			this.colFechaDet = new SimpleStringProperty(colFechaDet);
			this.colNumDet = new SimpleStringProperty(colNumDet);
			this.colCpRent = new SimpleStringProperty(colCpRent);
			this.colClasifBssSss = new SimpleStringProperty(colClasifBssSss);
			this.colIdProyectoOpera = new SimpleStringProperty(colIdProyectoOpera);
			this.colError1Tc = new SimpleStringProperty(colError1Tc);
			this.colError2NoHab = new SimpleStringProperty(colError2NoHab);
			this.colError3RenExon = new SimpleStringProperty(colError3RenExon);
			this.colError4ProvRuc = new SimpleStringProperty(colError4ProvRuc);
			this.colMPago = new SimpleStringProperty(colMPago);
			this.colEstComp = new SimpleStringProperty(colEstComp);
			// The numbered CLU values are wrapped the same way, one new property per argument, in
			// numeric order.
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
			this.colCLU40 = new SimpleStringProperty(colCLU40);
			this.colCLU41 = new SimpleStringProperty(colCLU41);
			// Every final field must be assigned exactly once before the constructor ends, which
			// is why each of the 83 fields appears in this block. Adding a column means adding a
			// field, a parameter and an assignment here together, or the class will not compile.
			this.colCLU42 = new SimpleStringProperty(colCLU42);
		}

		/**
		 * Property accessors return the live property object, not its value. Setting a value
		 * through it updates the row and notifies any listener bound to it. Since the class has no
		 * setters, this is the only way to change a column after construction. This accessor sits
		 * apart from its getter, getColEstComp, which is further down.
		 */
		public StringProperty colEstCompProperty() {
			return colEstComp;
		}
	

		/**
		 * Getters read the current value from the property at call time, so they reflect any
		 * change made through the property since construction. The property accessor for colCUO is
		 * defined further down, after getColEstComp.
		 */
		public String getColCUO() {
			return colCUO.get();
		}

		/**
		 * From here on, each column has a getter and a property accessor, named get plus the
		 * column and the column plus Property. This is the naming pattern JavaFX uses to find a
		 * property by name.
		 */
		public String getColNumAsiento() {
			return colNumAsiento.get();
		}

		public StringProperty colNumAsientoProperty() {
			return colNumAsiento;
		}


		/**
		 * Values named as dates are stored as the text received. Their format is whatever the code
		 * building the row supplied, and nothing here checks or reformats it.
		 */
		public String getColFechaEmi() {
			return colFechaEmi.get();
		}


		public StringProperty colFechaEmiProperty() {
			return colFechaEmi;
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


		/**
		 * colNroInicial and colNroFinal are independent strings, and no check here relates one to
		 * the other.
		 */
		public String getColNroInicial() {
			return colNroInicial.get();
		}


		public StringProperty colNroInicialProperty() {
			return colNroInicial;
		}


		public String getColNroFinal() {
			return colNroFinal.get();
		}


		public StringProperty colNroFinalProperty() {
			return colNroFinal;
		}


		/**
		 * colTipoDocIdent and colNroDocIdent are separate columns with no consistency check
		 * between them.
		 */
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


		public String getColApell() {
			return colApell.get();
		}

		public StringProperty colApellProperty() {
			return colApell;
		}

		public String getColBIGravadoDG() {
			return colBIGravadoDG.get();
		}

		public StringProperty colBIGravadoDGProperty() {
			return colBIGravadoDG;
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


		public String getColValAdqNg() {
			return colValAdqNg.get();
		}


		public StringProperty colValAdqNgProperty() {
			return colValAdqNg;
		}


		public String getColIsc() {
			return colIsc.get();
		}


		public StringProperty colIscProperty() {
			return colIsc;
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


		/**
		 * Returned as text exactly as stored. Any sum or comparison with other columns must first
		 * convert the string and handle null or empty values, since no conversion happens here.
		 */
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


		/**
		 * Kept as text like the other numeric-looking columns, so a caller doing arithmetic with
		 * it must convert it and handle null itself.
		 */
		public String getColTipoCambio() {
			return colTipoCambio.get();
		}


		public StringProperty colTipoCambioProperty() {
			return colTipoCambio;
		}


		public String getColFechEmisiDocModi() {
			return colFechEmisiDocModi.get();
		}


		public StringProperty colFechEmisiDocModiProperty() {
			return colFechEmisiDocModi;
		}


		public String getColTipoCPModi() {
			return colTipoCPModi.get();
		}


		public StringProperty colTipoCPModiProperty() {
			return colTipoCPModi;
		}


		public String getColSerieCPModi() {
			return colSerieCPModi.get();
		}


		public StringProperty colSerieCPModiProperty() {
			return colSerieCPModi;
		}


		public String getColCodDuaODsi() {
			return colCodDuaODsi.get();
		}


		public StringProperty colCodDuaODsiProperty() {
			return colCodDuaODsi;
		}


		public String getColNroCPModi() {
			return colNroCPModi.get();
		}


		public StringProperty colNroCPModiProperty() {
			return colNroCPModi;
		}


		public String getColFechaDet() {
			return colFechaDet.get();
		}


		public StringProperty colFechaDetProperty() {
			return colFechaDet;
		}


		public String getColNumDet() {
			return colNumDet.get();
		}


		public StringProperty colNumDetProperty() {
			return colNumDet;
		}


		public String getColCpRent() {
			return colCpRent.get();
		}


		public StringProperty colCpRentProperty() {
			return colCpRent;
		}


		public String getColClasifBssSss() {
			return colClasifBssSss.get();
		}


		public StringProperty colClasifBssSssProperty() {
			return colClasifBssSss;
		}


		public String getColIdProyectoOpera() {
			return colIdProyectoOpera.get();
		}


		public StringProperty colIdProyectoOperaProperty() {
			return colIdProyectoOpera;
		}


		/**
		 * The four columns whose names start with colError are plain text like the rest. No method
		 * here sets them or derives them from other columns.
		 */
		public String getColError1Tc() {
			return colError1Tc.get();
		}


		public StringProperty colError1TcProperty() {
			return colError1Tc;
		}


		public String getColError2NoHab() {
			return colError2NoHab.get();
		}


		public StringProperty colError2NoHabProperty() {
			return colError2NoHab;
		}


		public String getColError3RenExon() {
			return colError3RenExon.get();
		}


		public StringProperty colError3RenExonProperty() {
			return colError3RenExon;
		}


		public String getColError4ProvRuc() {
			return colError4ProvRuc.get();
		}


		public StringProperty colError4ProvRucProperty() {
			return colError4ProvRuc;
		}


		public String getColMPago() {
			return colMPago.get();
		}


		public StringProperty colMPagoProperty() {
			return colMPago;
		}


		/**
		 * Pairs with colEstCompProperty, defined near the top of the class. Where the two methods
		 * sit has no effect on behavior.
		 */
		public String getColEstComp() {
			return colEstComp.get();
		}


		/**
		 * Pairs with getColCUO, defined at the start of the accessors. Because colCUO is final,
		 * this always returns the same property instance.
		 */
		public StringProperty colCUOProperty() {
			return colCUO;
		}


		/**
		 * Accessors for the numbered CLU columns follow the same pair pattern, with one getter and
		 * one property method for each column from 1 to 42.
		 */
		public String getColCLU1() {
			return colCLU1.get();
		}


		public StringProperty colCLU1Property() {
			return colCLU1;
		}


		public String getColCLU2() {
			return colCLU2.get();
		}


		public StringProperty colCLU2Property() {
			return colCLU2;
		}


		public String getColCLU3() {
			return colCLU3.get();
		}


		public StringProperty colCLU3Property() {
			return colCLU3;
		}


		public String getColCLU4() {
			return colCLU4.get();
		}


		public StringProperty colCLU4Property() {
			return colCLU4;
		}


		public String getColCLU5() {
			return colCLU5.get();
		}


		public StringProperty colCLU5Property() {
			return colCLU5;
		}


		public String getColCLU6() {
			return colCLU6.get();
		}


		public StringProperty colCLU6Property() {
			return colCLU6;
		}


		public String getColCLU7() {
			return colCLU7.get();
		}


		public StringProperty colCLU7Property() {
			return colCLU7;
		}


		public String getColCLU8() {
			return colCLU8.get();
		}


		public StringProperty colCLU8Property() {
			return colCLU8;
		}


		public String getColCLU9() {
			return colCLU9.get();
		}


		public StringProperty colCLU9Property() {
			return colCLU9;
		}


		public String getColCLU10() {
			return colCLU10.get();
		}


		public StringProperty colCLU10Property() {
			return colCLU10;
		}


		public String getColCLU11() {
			return colCLU11.get();
		}


		public StringProperty colCLU11Property() {
			return colCLU11;
		}


		public String getColCLU12() {
			return colCLU12.get();
		}


		public StringProperty colCLU12Property() {
			return colCLU12;
		}


		public String getColCLU13() {
			return colCLU13.get();
		}


		public StringProperty colCLU13Property() {
			return colCLU13;
		}


		public String getColCLU14() {
			return colCLU14.get();
		}


		public StringProperty colCLU14Property() {
			return colCLU14;
		}


		public String getColCLU15() {
			return colCLU15.get();
		}


		public StringProperty colCLU15Property() {
			return colCLU15;
		}


		public String getColCLU16() {
			return colCLU16.get();
		}


		public StringProperty colCLU16Property() {
			return colCLU16;
		}


		public String getColCLU17() {
			return colCLU17.get();
		}


		public StringProperty colCLU17Property() {
			return colCLU17;
		}


		public String getColCLU18() {
			return colCLU18.get();
		}


		public StringProperty colCLU18Property() {
			return colCLU18;
		}


		public String getColCLU19() {
			return colCLU19.get();
		}


		public StringProperty colCLU19Property() {
			return colCLU19;
		}


		public String getColCLU20() {
			return colCLU20.get();
		}


		public StringProperty colCLU20Property() {
			return colCLU20;
		}


		public String getColCLU21() {
			return colCLU21.get();
		}


		public StringProperty colCLU21Property() {
			return colCLU21;
		}


		public String getColCLU22() {
			return colCLU22.get();
		}


		public StringProperty colCLU22Property() {
			return colCLU22;
		}


		public String getColCLU23() {
			return colCLU23.get();
		}


		public StringProperty colCLU23Property() {
			return colCLU23;
		}


		public String getColCLU24() {
			return colCLU24.get();
		}


		public StringProperty colCLU24Property() {
			return colCLU24;
		}


		public String getColCLU25() {
			return colCLU25.get();
		}


		public StringProperty colCLU25Property() {
			return colCLU25;
		}


		public String getColCLU26() {
			return colCLU26.get();
		}


		public StringProperty colCLU26Property() {
			return colCLU26;
		}


		public String getColCLU27() {
			return colCLU27.get();
		}


		public StringProperty colCLU27Property() {
			return colCLU27;
		}


		public String getColCLU28() {
			return colCLU28.get();
		}


		public StringProperty colCLU28Property() {
			return colCLU28;
		}


		public String getColCLU29() {
			return colCLU29.get();
		}


		public StringProperty colCLU29Property() {
			return colCLU29;
		}


		public String getColCLU30() {
			return colCLU30.get();
		}


		public StringProperty colCLU30Property() {
			return colCLU30;
		}


		public String getColCLU31() {
			return colCLU31.get();
		}


		public StringProperty colCLU31Property() {
			return colCLU31;
		}


		public String getColCLU32() {
			return colCLU32.get();
		}


		public StringProperty colCLU32Property() {
			return colCLU32;
		}


		public String getColCLU33() {
			return colCLU33.get();
		}


		public StringProperty colCLU33Property() {
			return colCLU33;
		}


		public String getColCLU34() {
			return colCLU34.get();
		}


		public StringProperty colCLU34Property() {
			return colCLU34;
		}


		public String getColCLU35() {
			return colCLU35.get();
		}


		public StringProperty colCLU35Property() {
			return colCLU35;
		}


		public String getColCLU36() {
			return colCLU36.get();
		}


		public StringProperty colCLU36Property() {
			return colCLU36;
		}


		public String getColCLU37() {
			return colCLU37.get();
		}


		public StringProperty colCLU37Property() {
			return colCLU37;
		}


		public String getColCLU38() {
			return colCLU38.get();
		}


		public StringProperty colCLU38Property() {
			return colCLU38;
		}


		public String getColCLU39() {
			return colCLU39.get();
		}


		public StringProperty colCLU39Property() {
			return colCLU39;
		}


		public String getColCLU40() {
			return colCLU40.get();
		}


		public StringProperty colCLU40Property() {
			return colCLU40;
		}


		public String getColCLU41() {
			return colCLU41.get();
		}

		public StringProperty colCLU41Property() {
			return colCLU41;
		}


		/**
		 * getColCLU42 and colCLU42Property close the set. A new numbered column would need its
		 * field, constructor parameter, assignment and both accessors added in step.
		 */
		public String getColCLU42() {
			return colCLU42.get();
		}


		/**
		 * Returns the same property instance on every call because the field is final. Listeners
		 * added through it therefore stay attached for the life of the row, and a value set on it
		 * is what getColCLU42 returns afterwards.
		 */
		public StringProperty colCLU42Property() {
			return colCLU42;
		}	
		
	
		
	}


	
}
