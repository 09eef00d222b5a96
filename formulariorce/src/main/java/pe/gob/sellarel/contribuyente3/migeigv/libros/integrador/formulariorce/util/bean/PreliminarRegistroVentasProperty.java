/*
 * Holds one row of 36 text values, each wrapped in its own JavaFX StringProperty so that callers
 * can read a plain String or work with the observable property directly. The constructor is the
 * only place values are supplied, and it wraps every argument unchanged. Each column has two
 * accessors that share one property instance: a getter returning the current value and a property
 * method returning the live object. No setters exist, so any later change goes through the object
 * a property method returns, and the getters then report that new value.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * Instances carry no logic beyond storage. Because the property-method names follow the JavaFX
 * pattern name + "Property", a PropertyValueFactory given a name such as "colMoneda" can locate
 * colMonedaProperty() by reflection; renaming one of these methods breaks that lookup at run time
 * without a compile error.
 */
public class PreliminarRegistroVentasProperty {

	/**
	 * Each field is final, so the property object never changes for the life of the row, although
	 * the String it holds can. Listeners or bindings attached to a property therefore stay valid,
	 * because the accessors never swap in a new instance.
	 */
	private final StringProperty colInc;
	
	/**
	 * Like every other column, this one is held as text with no parsing or date checking. The
	 * caller must pre-format the value, and the getter returns exactly what was stored.
	 */
	private final StringProperty colFechaEmision;
	
	private final StringProperty colFechaVctoPago;
	
	private final StringProperty colTipoCPDoc;
	
	private final StringProperty colSerieCPD;
	
	private final StringProperty colNroCPInicial;
	
	private final StringProperty colNroFinal;
	
	private final StringProperty colTipoDocIdentidad;
	
	private final StringProperty colNroDocIdentidad;
	
	private final StringProperty colApellNombRazSocial;
	
	/**
	 * Values in this and the following columns are also kept as plain Strings, so no arithmetic or
	 * rounding happens here. A value such as "1,000.50" is kept and returned character for
	 * character.
	 */
	private final StringProperty colValFacturado;
	
	private final StringProperty colBiGravada;
	
	private final StringProperty colDsctoBi;
	
	private final StringProperty colIGVIPM;
	
	private final StringProperty colDsctoIgvIpm;
	
	private final StringProperty colMtoExonerado;

	private final StringProperty colMtoInafecto;
	
	private final StringProperty colISC;
	
	private final StringProperty colBIGravIvap;
	
	private final StringProperty colIvap;
	
	private final StringProperty colICBPER;
	
	private final StringProperty colOtrosTrib;
	
	private final StringProperty colTotalCP;
	
	private final StringProperty colMoneda;
	
	private final StringProperty colTipoCambio;
			
	/**
	 * The remaining columns follow the same pattern as the earlier ones, one StringProperty each,
	 * and are filled from the constructor's later parameters.
	 */
	private final StringProperty colFechaEmisionDocModif;
	
	private final StringProperty colTipoCPModif;
	
	private final StringProperty colSerieCPModif;

	private final StringProperty colNroCPModif;
	
	private final StringProperty colIDProyecto;
	
	private final StringProperty colMotivoNota;
	
	private final StringProperty colEstComp;
	
	private final StringProperty colValorFOB;
	
	private final StringProperty colValorOP;
	
	private final StringProperty colTipoOperacion;
	
	private final StringProperty colDamCp;

	/**
	 * Constructor
	 */
	public PreliminarRegistroVentasProperty(String colInc, String colFechaEmision, String colFechaVctoPago,
			String colTipoCPDoc, String colSerieCPD, String colNroCPInicial,
			String colNroFinal, String colTipoDocIdentidad, String colNroDocIdentidad,
			String colApellNombRazSocial, String colValFacturado, String colBiGravada, String colDsctoBi,
			String colIGVIPM, String colDsctoIgvIpm, String colMtoExonerado, String colMtoInafecto,
			String colISC, String colBIGravIvap, String colIvap, String colICBPER, String colOtrosTrib,
			String colTotalCP, String colMoneda,String colTipoCambio, String colFechaEmisionDocModif,
			String colTipoCPModif, String colSerieCPModif, String colNroCPModif, String colIDProyecto,
			String colMotivoNota, String colEstComp, String colValorFOB, String colValorOP,
			String colTipoOperacion, String colDamCp) {
		
		// The constructor takes 36 String parameters by position, one per field in declaration
		// order. Because they all share one type, swapping two adjacent arguments still compiles
		// and puts a value in the wrong column. A null argument is accepted by
		// SimpleStringProperty, so the matching getter returns null, and the caller must handle
		// that case.
		this.colInc = new SimpleStringProperty(colInc);
		this.colFechaEmision = new SimpleStringProperty(colFechaEmision);
		this.colFechaVctoPago = new SimpleStringProperty(colFechaVctoPago);
		this.colTipoCPDoc = new SimpleStringProperty(colTipoCPDoc);
		this.colSerieCPD = new SimpleStringProperty(colSerieCPD);
		this.colNroCPInicial = new SimpleStringProperty(colNroCPInicial);
		this.colNroFinal = new SimpleStringProperty(colNroFinal);
		this.colTipoDocIdentidad = new SimpleStringProperty(colTipoDocIdentidad);
		this.colNroDocIdentidad = new SimpleStringProperty(colNroDocIdentidad);
		this.colApellNombRazSocial = new SimpleStringProperty(colApellNombRazSocial);
		this.colValFacturado = new SimpleStringProperty(colValFacturado);
		this.colBiGravada = new SimpleStringProperty(colBiGravada);
		this.colDsctoBi = new SimpleStringProperty(colDsctoBi);
		this.colIGVIPM = new SimpleStringProperty(colIGVIPM);
		this.colDsctoIgvIpm = new SimpleStringProperty(colDsctoIgvIpm);
		this.colMtoExonerado = new SimpleStringProperty(colMtoExonerado);
		this.colMtoInafecto = new SimpleStringProperty(colMtoInafecto);
		this.colISC = new SimpleStringProperty(colISC);
		this.colBIGravIvap = new SimpleStringProperty(colBIGravIvap);
		this.colIvap = new SimpleStringProperty(colIvap);
		this.colICBPER = new SimpleStringProperty(colICBPER);
		this.colOtrosTrib = new SimpleStringProperty(colOtrosTrib);
		this.colTotalCP = new SimpleStringProperty(colTotalCP);
		this.colMoneda = new SimpleStringProperty(colMoneda);
		// Each assignment creates a new SimpleStringProperty with no bean or name attached. Any
		// property's getBean() therefore returns null and getName() returns the empty default, so
		// code that tells properties apart by bean or name cannot use them.
		this.colTipoCambio = new SimpleStringProperty(colTipoCambio);		
		this.colFechaEmisionDocModif = new SimpleStringProperty(colFechaEmisionDocModif);
		this.colTipoCPModif = new SimpleStringProperty(colTipoCPModif);
		this.colSerieCPModif = new SimpleStringProperty(colSerieCPModif);
		this.colNroCPModif = new SimpleStringProperty(colNroCPModif);
		this.colIDProyecto = new SimpleStringProperty(colIDProyecto);
		this.colMotivoNota = new SimpleStringProperty(colMotivoNota);
		this.colEstComp = new SimpleStringProperty(colEstComp);
		this.colValorFOB = new SimpleStringProperty(colValorFOB);
		this.colValorOP = new SimpleStringProperty(colValorOP);
		this.colTipoOperacion = new SimpleStringProperty(colTipoOperacion);
		this.colDamCp = new SimpleStringProperty(colDamCp);
	}

	/**
	 * @return the colInc
	 */
	public String getColInc() {
		// This getter, like every other one, delegates to get() on the same property that the
		// matching property method returns. The result reflects the latest set() or binding, not
		// only the constructor argument.
		return colInc.get();
	}
	
	/**
	 * @return the colFechaEmision
	 */
	public String getColFechaEmision() {
		return colFechaEmision.get();
	}
	
	/**
	 * @return the colFechaVctoPago
	 */
	public String getColFechaVctoPago() {
		return colFechaVctoPago.get();
	}
	
	/**
	 * @return the colTipoCPDoc
	 */
	public String getColTipoCPDoc() {
		return colTipoCPDoc.get();
	}
	
	/**
	 * @return the colSerieCPD
	 */
	public String getColSerieCPD() {
		return colSerieCPD.get();
	}
	
	/**
	 * @return the colNroCPInicial
	 */
	public String getColNroCPInicial() {
		return colNroCPInicial.get();
	}
	
	/**
	 * @return the colNroFinal
	 */
	public String getColNroFinal() {
		return colNroFinal.get();
	}
	
	/**
	 * @return the colTipoDocIdentidad
	 */
	public String getColTipoDocIdentidad() {
		return colTipoDocIdentidad.get();
	}
	
	/**
	 * @return the colNroDocIdentidad
	 */
	public String getColNroDocIdentidad() {
		return colNroDocIdentidad.get();
	}
	
	/**
	 * @return the colApellNombRazSocial
	 */
	public String getColApellNombRazSocial() {
		// If colApellNombRazSocialProperty() has been bound to another observable, this returns
		// that source's current value. Calling set() on the property while it is bound throws a
		// RuntimeException from JavaFX.
		return colApellNombRazSocial.get();
	}

	/**
	 * @return the colValFacturado
	 */
	public String getColValFacturado() {
		return colValFacturado.get();
	}

	/**
	 * @return the colBiGravada
	 */
	public String getColBiGravada() {
		return colBiGravada.get();
	}

	/**
	 * @return the colDsctoBi
	 */
	public String getColDsctoBi() {
		return colDsctoBi.get();
	}

	/**
	 * @return the colIGVIPM
	 */
	public String getColIGVIPM() {
		return colIGVIPM.get();
	}

	/**
	 * @return the colDsctoIgvIpm
	 */
	public String getColDsctoIgvIpm() {
		return colDsctoIgvIpm.get();
	}

	/**
	 * @return the colMtoExonerado
	 */
	public String getColMtoExonerado() {
		return colMtoExonerado.get();
	}

	/**
	 * @return the colMtoInafecto
	 */
	public String getColMtoInafecto() {
		return colMtoInafecto.get();
	}

	/**
	 * @return the colISC
	 */
	public String getColISC() {
		return colISC.get();
	}

	/**
	 * @return the colBIGravIvap
	 */
	public String getColBIGravIvap() {
		return colBIGravIvap.get();
	}

	/**
	 * @return the colIvap
	 */
	public String getColIvap() {
		return colIvap.get();
	}
	
	/**
	 * @return the colICBPER
	 */
	public String getColICBPER() {
		return colICBPER.get();
	}
	
	/**
	 * @return the colOtrosTrib
	 */
	public String getColOtrosTrib() {
		return colOtrosTrib.get();
	}

	/**
	 * @return the colTotalCP
	 */
	public String getColTotalCP() {
		// For example, after colTotalCPProperty().set("250.00"), this returns "250.00" even though
		// a different string was passed to the constructor.
		return colTotalCP.get();
	}
	
	/**
	 * @return the colMoneda
	 */
	public String getColMoneda() {
		return colMoneda.get();
	}

	/**
	 * @return the colTipoCambio
	 */
	public String getColTipoCambio() {
		return colTipoCambio.get();
	}

	/**
	 * @return the colFechaEmisionDocModif
	 */
	public String getColFechaEmisionDocModif() {
		return colFechaEmisionDocModif.get();
	}

	/**
	 * @return the colTipoCPModif
	 */
	public String getColTipoCPModif() {
		return colTipoCPModif.get();
	}

	/**
	 * @return the colSerieCPModif
	 */
	public String getColSerieCPModif() {
		return colSerieCPModif.get();
	}

	/**
	 * @return the colNroCPModif
	 */
	public String getColNroCPModif() {
		return colNroCPModif.get();
	}
	
	/**
	 * @return the colIDProyecto
	 */
	public String getColIDProyecto() {
		return colIDProyecto.get();
	}
	
	/**
	 * @return the colMotivoNota
	 */
	public String getColMotivoNota() {
		return colMotivoNota.get();
	}

	/**
	 * @return the colEstComp
	 */
	public String getColEstComp() {
		return colEstComp.get();
	}
	
	/**
	 * @return the colValorFOB
	 */
	public String getColValorFOB() {
		return colValorFOB.get();
	}
	
	/**
	 * @return the colValorOP
	 */
	public String getColValorOP() {
		return colValorOP.get();
	}
	
	/**
	 * @return the colTipoOperacion
	 */
	public String getColTipoOperacion() {
		return colTipoOperacion.get();
	}

	/**
	 * @return the colDamCp
	 */
	public String getColDamCp() {
		// This is the last of the 36 getters. Each one only reads and never creates or replaces a
		// property.
		return colDamCp.get();
	}

	/**
	 * @return the colInc
	 */
	public StringProperty colIncProperty() {
		// The property methods return the stored instance itself, not a copy. Calling set() on the
		// result changes what getColInc() returns and notifies any listeners attached to it.
		return colInc;
	}
	
	/**
	 * @return the colFechaEmision
	 */
	public StringProperty colFechaEmisionProperty() {
		return colFechaEmision;
	}
	
	/**
	 * @return the colFechaVctoPago
	 */
	public StringProperty colFechaVctoPagoProperty() {
		return colFechaVctoPago;
	}
	
	/**
	 * @return the colTipoCPDoc
	 */
	public StringProperty colTipoCPDocProperty() {
		return colTipoCPDoc;
	}
	
	/**
	 * @return the colSerieCPD
	 */
	public StringProperty colSerieCPDProperty() {
		return colSerieCPD;
	}
	
	/**
	 * @return the colNroCPInicial
	 */
	public StringProperty colNroCPInicialProperty() {
		return colNroCPInicial;
	}
	
	/**
	 * @return the colNroFinal
	 */
	public StringProperty colNroFinalProperty() {
		return colNroFinal;
	}
	
	/**
	 * @return the colTipoDocIdentidad
	 */
	public StringProperty colTipoDocIdentidadProperty() {
		return colTipoDocIdentidad;
	}
	
	/**
	 * @return the colNroDocIdentidad
	 */
	public StringProperty colNroDocIdentidadProperty() {
		return colNroDocIdentidad;
	}
	
	/**
	 * @return the colApellNombRazSocial
	 */
	public StringProperty colApellNombRazSocialProperty() {
		// Returning the live property is what lets a UI control bind to this column. A change made
		// through the control writes back into this row object.
		return colApellNombRazSocial;
	}

	/**
	 * @return the colValFacturado
	 */
	public StringProperty colValFacturadoProperty() {
		return colValFacturado;
	}

	/**
	 * @return the colBiGravada
	 */
	public StringProperty colBiGravadaProperty() {
		return colBiGravada;
	}

	/**
	 * @return the colDsctoBi
	 */
	public StringProperty colDsctoBiProperty() {
		return colDsctoBi;
	}

	/**
	 * @return the colIGVIPM
	 */
	public StringProperty colIGVIPMProperty() {
		return colIGVIPM;
	}

	/**
	 * @return the colDsctoIgvIpm
	 */
	public StringProperty colDsctoIgvIpmProperty() {
		return colDsctoIgvIpm;
	}

	/**
	 * @return the colMtoExonerado
	 */
	public StringProperty colMtoExoneradoProperty() {
		return colMtoExonerado;
	}
	
	/**
	 * @return the colMtoInafecto
	 */
	public StringProperty colMtoInafectoProperty() {
		return colMtoInafecto;
	}

	/**
	 * @return the colISC
	 */
	public StringProperty colISCProperty() {
		return colISC;
	}

	/**
	 * @return the colBIGravIvap
	 */
	public StringProperty colBIGravIvapProperty() {
		return colBIGravIvap;
	}

	/**
	 * @return the colIvap
	 */
	public StringProperty colIvapProperty() {
		return colIvap;
	}
	
	/**
	 * @return the colICBPER
	 */
	public StringProperty colICBPERProperty() {
		return colICBPER;
	}
	
	/**
	 * @return the colOtrosTrib
	 */
	public StringProperty colOtrosTribProperty() {
		return colOtrosTrib;
	}
	
	/**
	 * @return the colTotalCP
	 */
	public StringProperty colTotalCPProperty() {
		// Listeners added here fire on whichever thread calls set(), because StringProperty does
		// no thread hand-off. Updates that should refresh a JavaFX view therefore need to run on
		// the JavaFX Application Thread.
		return colTotalCP;
	}
	
	/**
	 * @return the colMoneda
	 */
	public StringProperty colMonedaProperty() {
		return colMoneda;
	}

	/**
	 * @return the colTipoCambio
	 */
	public StringProperty colTipoCambioProperty() {
		// Like the rest, this column can be changed only through the returned property, because
		// the class has no setTipoCambio-style method.
		return colTipoCambio;
	}

	/**
	 * @return the colFechaEmisionDocModif
	 */
	public StringProperty colFechaEmisionDocModifProperty() {
		return colFechaEmisionDocModif;
	}
	
	/**
	 * @return the colTipoCPModif
	 */
	public StringProperty colTipoCPModifProperty() {
		return colTipoCPModif;
	}

	/**
	 * @return the colSerieCPModif
	 */
	public StringProperty colSerieCPModifProperty() {
		return colSerieCPModif;
	}

	/**
	 * @return the colNroCPModif
	 */
	public StringProperty colNroCPModifProperty() {
		return colNroCPModif;
	}
	
	/**
	 * @return the colIDProyecto
	 */
	public StringProperty colIDProyectoProperty() {
		return colIDProyecto;
	}
	
	/**
	 * @return the colMotivoNota
	 */
	public StringProperty colMotivoNotaProperty() {
		return colMotivoNota;
	}

	/**
	 * @return the colEstComp
	 */
	public StringProperty colEstCompProperty() {
		return colEstComp;
	}
	
	/**
	 * @return the colValorFOB
	 */
	public StringProperty colValorFOBProperty() {
		return colValorFOB;
	}
	
	/**
	 * @return the colValorOP
	 */
	public StringProperty colValorOPProperty() {
		return colValorOP;
	}
	
	/**
	 * @return the colTipoOperacion
	 */
	public StringProperty colTipoOperacionProperty() {
		return colTipoOperacion;
	}	

	/**
	 * @return the colDamCp
	 */
	public StringProperty colDamCpProperty() {
		// This is the final accessor pair. Together the getters and property methods cover all 36
		// fields one to one, so adding a column means adding a field, a constructor parameter in
		// the matching position, an assignment, a getter and a property method.
		return colDamCp;
	}

}
