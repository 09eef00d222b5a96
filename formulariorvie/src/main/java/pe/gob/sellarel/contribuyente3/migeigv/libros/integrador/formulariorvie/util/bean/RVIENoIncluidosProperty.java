/*
 * Holds one record as a set of JavaFX string properties plus a Hyperlink. A long positional
 * constructor builds the record once. It is read afterwards in two ways: plain getters return
 * current values, and property getters hand out the live property objects. No setters exist on the
 * class itself, so a value changes only when a caller calls set on a property it obtained. Every
 * plain getter reads through its property, so it reflects such a change at once.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Hyperlink;

public class RVIENoIncluidosProperty {
	/**
	 * Kept as the Hyperlink node passed in, not wrapped in a property, so getObs hands back the
	 * very control object the caller built.
	 */
	private final Hyperlink obs;
	/**
	 * Each StringProperty is created once in the constructor and never replaced, because every
	 * field is final; a listener or binding attached to one stays valid for the life of the
	 * object.
	 */
	private final StringProperty fecEmision;
	private final StringProperty fecVctoPag;
	private final StringProperty tipoCPDoc;
	private final StringProperty serieCP;
	private final StringProperty numCP;
	private final StringProperty numFinal;
	private final StringProperty tipoDocIdent;
	private final StringProperty numDocIdent;
	private final StringProperty apellNomRazSoc;
	private final StringProperty valFacExp;
	
	/**
	 * Amounts in this and the following groups are kept as text, so this class does no parsing,
	 * arithmetic or rounding; a value such as "1,000.50" comes back exactly as it was passed.
	 */
	private final StringProperty biGravada;
	private final StringProperty dctoBI;
	private final StringProperty igvIpm;
	private final StringProperty dctoIgvIpm;
	private final StringProperty mtoExonerado;
	
	private final StringProperty mtoInafecto;
	private final StringProperty isc;
	private final StringProperty biGravIvap;
	private final StringProperty ivap;
	private final StringProperty icbper;
	
	private final StringProperty otrosTributos;
	private final StringProperty totalCP;
	private final StringProperty moneda;
	private final StringProperty tiopoCambio;
	private final StringProperty fecEmiModif;
	
	private final StringProperty tipoCPModif;
	private final StringProperty serieCPModif;
	private final StringProperty numCPModif;
	private final StringProperty idProyectOp;
	private final StringProperty tipoNota;
	
	private final StringProperty estComp;
	private final StringProperty valFOBEmb;
	private final StringProperty valOpGratuita;
	private final StringProperty tipoOpera;
	private final StringProperty observaciones;
	
	private final StringProperty damCP;
	private final StringProperty clu;
	private final StringProperty carSunat;
	
	/**
	 * Takes 39 values by position: the Hyperlink first, then 38 strings in the same order as the
	 * fields are declared. Because every parameter after the first is a String, swapping two
	 * arguments still compiles and silently puts a value into the wrong property.
	 */
	public RVIENoIncluidosProperty(Hyperlink obs, String fecEmision, String fecVctoPag, String tipoCPDoc,
			String serieCP, String numCP, String numFinal, String tipoDocIdent, String numDocIdent,
			String apellNomRazSoc, String valFacExp, String biGravada, String dctoBI, String igvIpm,
			String dctoIgvIpm, String mtoExonerado, String mtoInafecto, String isc, String biGravIvap,
			String ivap, String icbper, String otrosTributos, String totalCP, String moneda, String tiopoCambio,
			String fecEmiModif, String tipoCPModif, String serieCPModif, String numCPModif, String idProyectOp,
			String tipoNota, String estComp, String valFOBEmb, String valOpGratuita, String tipoOpera,
			String observaciones, String damCP, String clu, String carSunat) {
		// Only Object's constructor runs here, so no field holds anything until the assignments
		// below.
		super();
		// Stored by reference with no null check; getObs returns whatever was passed, null
		// included.
		this.obs = obs;
		// A null argument is accepted and gives a property whose value is null, so any value
		// getter may return null for a field the caller left empty.
		this.fecEmision = new SimpleStringProperty(fecEmision);
		this.fecVctoPag = new SimpleStringProperty(fecVctoPag);
		this.tipoCPDoc = new SimpleStringProperty(tipoCPDoc);
		this.serieCP = new SimpleStringProperty(serieCP);
		this.numCP = new SimpleStringProperty(numCP);
		this.numFinal = new SimpleStringProperty(numFinal);
		this.tipoDocIdent = new SimpleStringProperty(tipoDocIdent);
		this.numDocIdent = new SimpleStringProperty(numDocIdent);
		this.apellNomRazSoc = new SimpleStringProperty(apellNomRazSoc);
		this.valFacExp = new SimpleStringProperty(valFacExp);
		this.biGravada = new SimpleStringProperty(biGravada);
		this.dctoBI = new SimpleStringProperty(dctoBI);
		this.igvIpm = new SimpleStringProperty(igvIpm);
		this.dctoIgvIpm = new SimpleStringProperty(dctoIgvIpm);
		this.mtoExonerado = new SimpleStringProperty(mtoExonerado);
		this.mtoInafecto = new SimpleStringProperty(mtoInafecto);
		this.isc = new SimpleStringProperty(isc);
		this.biGravIvap = new SimpleStringProperty(biGravIvap);
		this.ivap = new SimpleStringProperty(ivap);
		this.icbper = new SimpleStringProperty(icbper);
		this.otrosTributos = new SimpleStringProperty(otrosTributos);
		this.totalCP = new SimpleStringProperty(totalCP);
		this.moneda = new SimpleStringProperty(moneda);
		this.tiopoCambio = new SimpleStringProperty(tiopoCambio);
		this.fecEmiModif = new SimpleStringProperty(fecEmiModif);
		this.tipoCPModif = new SimpleStringProperty(tipoCPModif);
		this.serieCPModif = new SimpleStringProperty(serieCPModif);
		this.numCPModif = new SimpleStringProperty(numCPModif);
		this.idProyectOp = new SimpleStringProperty(idProyectOp);
		this.tipoNota = new SimpleStringProperty(tipoNota);
		this.estComp = new SimpleStringProperty(estComp);
		this.valFOBEmb = new SimpleStringProperty(valFOBEmb);
		this.valOpGratuita = new SimpleStringProperty(valOpGratuita);
		this.tipoOpera = new SimpleStringProperty(tipoOpera);
		// Text kept in its own property, separate from the obs Hyperlink; nothing here ties the
		// two together.
		this.observaciones = new SimpleStringProperty(observaciones);
		this.damCP = new SimpleStringProperty(damCP);
		this.clu = new SimpleStringProperty(clu);
		this.carSunat = new SimpleStringProperty(carSunat);
	}
	
	/**
	 * Reads the property's current value, so after getFecEmisionProperty().set("x") this returns
	 * "x" rather than the constructor argument.
	 */
	public String getFecEmision() {
		return fecEmision.get();
	}
	public String getFecVctoPag() {
		return fecVctoPag.get();
	}
	public String getTipoCPDoc() {
		return tipoCPDoc.get();
	}
	public String getSerieCP() {
		return serieCP.get();
	}
	public String getNumCP() {
		return numCP.get();
	}
	public String getNumFinal() {
		return numFinal.get();
	}
	public String getTipoDocIdent() {
		return tipoDocIdent.get();
	}
	public String getNumDocIdent() {
		return numDocIdent.get();
	}
	public String getApellNomRazSoc() {
		return apellNomRazSoc.get();
	}
	public String getValFacExp() {
		return valFacExp.get();
	}
	public String getBiGravada() {
		return biGravada.get();
	}
	public String getDctoBI() {
		return dctoBI.get();
	}
	public String getIgvIpm() {
		return igvIpm.get();
	}
	public String getDctoIgvIpm() {
		return dctoIgvIpm.get();
	}
	public String getMtoExonerado() {
		return mtoExonerado.get();
	}
	public String getMtoInafecto() {
		return mtoInafecto.get();
	}
	public String getIsc() {
		return isc.get();
	}
	public String getBiGravIvap() {
		return biGravIvap.get();
	}
	public String getIvap() {
		return ivap.get();
	}
	public String getIcbper() {
		return icbper.get();
	}
	public String getOtrosTributos() {
		return otrosTributos.get();
	}
	public String getTotalCP() {
		return totalCP.get();
	}
	public String getMoneda() {
		return moneda.get();
	}
	public String getTiopoCambio() {
		return tiopoCambio.get();
	}
	public String getFecEmiModif() {
		return fecEmiModif.get();
	}
	public String getTipoCPModif() {
		return tipoCPModif.get();
	}
	public String getSerieCPModif() {
		return serieCPModif.get();
	}
	public String getNumCPModif() {
		return numCPModif.get();
	}
	public String getIdProyectOp() {
		return idProyectOp.get();
	}
	public String getTipoNota() {
		return tipoNota.get();
	}
	public String getEstComp() {
		return estComp.get();
	}
	public String getValFOBEmb() {
		return valFOBEmb.get();
	}
	public String getValOpGratuita() {
		return valOpGratuita.get();
	}
	public String getTipoOpera() {
		return tipoOpera.get();
	}
	public String getObservaciones() {
		return observaciones.get();
	}
	public String getDamCP() {
		return damCP.get();
	}
	public String getClu() {
		return clu.get();
	}
	public String getCarSunat() {
		return carSunat.get();
	}

	/**
	 * The only accessor for the Hyperlink; there is no property form of it.
	 */
	public Hyperlink getObs() {
		return obs;
	}

	/**
	 * These accessors are named getXProperty rather than xProperty. A PropertyValueFactory given
	 * "fecEmision" therefore finds only getFecEmision, wraps that value once, and does not follow
	 * later changes. Binding to the live property needs a callback that calls this method
	 * directly.
	 */
	public StringProperty getFecEmisionProperty() {
		return fecEmision;
	}

	public StringProperty getFecVctoPagProperty() {
		return fecVctoPag;
	}

	public StringProperty getTipoCPDocProperty() {
		return tipoCPDoc;
	}

	public StringProperty getSerieCPProperty() {
		return serieCP;
	}

	public StringProperty getNumCPProperty() {
		return numCP;
	}

	public StringProperty getNumFinalProperty() {
		return numFinal;
	}

	public StringProperty getTipoDocIdentProperty() {
		return tipoDocIdent;
	}

	public StringProperty getNumDocIdentProperty() {
		return numDocIdent;
	}

	public StringProperty getApellNomRazSocProperty() {
		return apellNomRazSoc;
	}

	public StringProperty getValFacExpProperty() {
		return valFacExp;
	}

	public StringProperty getBiGravadaProperty() {
		return biGravada;
	}

	public StringProperty getDctoBIProperty() {
		return dctoBI;
	}

	public StringProperty getIgvIpmProperty() {
		return igvIpm;
	}

	public StringProperty getDctoIgvIpmProperty() {
		return dctoIgvIpm;
	}

	public StringProperty getMtoExoneradoProperty() {
		return mtoExonerado;
	}

	public StringProperty getMtoInafectoProperty() {
		return mtoInafecto;
	}

	public StringProperty getIscProperty() {
		return isc;
	}

	public StringProperty getBiGravIvapProperty() {
		return biGravIvap;
	}

	public StringProperty getIvapProperty() {
		return ivap;
	}

	public StringProperty getIcbperProperty() {
		return icbper;
	}

	public StringProperty getOtrosTributosProperty() {
		return otrosTributos;
	}

	public StringProperty getTotalCPProperty() {
		return totalCP;
	}

	public StringProperty getMonedaProperty() {
		return moneda;
	}

	public StringProperty getTiopoCambioProperty() {
		return tiopoCambio;
	}

	public StringProperty getIdProyectOpProperty() {
		return idProyectOp;
	}

	public StringProperty getTipoNotaProperty() {
		return tipoNota;
	}

	public StringProperty getEstCompProperty() {
		return estComp;
	}

	public StringProperty getValFOBEmbProperty() {
		return valFOBEmb;
	}

	public StringProperty getValOpGratuitaProperty() {
		return valOpGratuita;
	}

	public StringProperty getTipoOperaProperty() {
		return tipoOpera;
	}

	public StringProperty getObservacionesProperty() {
		return observaciones;
	}

	public StringProperty getDamCPProperty() {
		return damCP;
	}

	public StringProperty getCluProperty() {
		return clu;
	}

	/**
	 * Last field in both the constructor order and the getter groups; a new field needs its
	 * declaration, a constructor parameter at the matching position, an assignment, and whichever
	 * getters it should expose.
	 */
	public StringProperty getCarSunatProperty() {
		return carSunat;
	}
	
	
}
