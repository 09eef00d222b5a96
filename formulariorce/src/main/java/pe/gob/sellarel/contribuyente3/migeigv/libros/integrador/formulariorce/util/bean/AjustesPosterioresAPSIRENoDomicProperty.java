/*
 * Holds one row of 44 text values, each wrapped in its own JavaFX string property and readable
 * through a matching getter. The constructor is the only place values enter: every argument is
 * wrapped once, in parameter order, into the field of the same name, and nothing in the class
 * replaces or updates them afterwards. Each getter simply unwraps the current value of its
 * property. No getters take input and no code here computes, converts or checks any value, so a
 * caller gets back exactly the strings it passed in, including nulls.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * Every field is private and no method returns a property object, so code outside this class can
 * read plain strings but cannot bind to or listen on these properties. Because no setter exists
 * either, the values stay as built for the object's lifetime.
 */
public class AjustesPosterioresAPSIRENoDomicProperty {

	/**
	 * Each field is final and is assigned exactly once in the constructor. The field order here
	 * matches the constructor's parameter order, which keeps the positional mapping easy to check
	 * when a column is added or removed.
	 */
	private final StringProperty colFechaEmision;
	private final StringProperty colTipoCPDoc;
	private final StringProperty colSerieCP;
	private final StringProperty colNroCP;
	private final StringProperty colValAdq;
	private final StringProperty colOtros;
	private final StringProperty colTotalCP;
	private final StringProperty colTipoCPCF;
	private final StringProperty colSerieCPCF;
	private final StringProperty colAnio;
	private final StringProperty colNroCPoDocCF;
	/**
	 * The space before the semicolon is ordinary whitespace to the compiler, so this field behaves
	 * exactly like the others.
	 */
	private final StringProperty colMontoRet ;
	private final StringProperty colMoneda;
	private final StringProperty colTipoCambio;
	private final StringProperty colPais;
	private final StringProperty colApeNombSujeto;
	private final StringProperty colDomicilio;
	private final StringProperty colIDSujeto;
	private final StringProperty colIDBeneficiario;
	private final StringProperty colApeNombBeneficiario;
	private final StringProperty colPaisBeneficiario;
	private final StringProperty colVinculo;
	private final StringProperty colRtaBruta;
	private final StringProperty colDeducCosto;
	private final StringProperty colRtaNeta;
	private final StringProperty colTasa;
	private final StringProperty colImpto;
	private final StringProperty colConvenio;
	private final StringProperty colExon;
	private final StringProperty colTipoRta;
	private final StringProperty colModServ;
	private final StringProperty colArt76;
	private final StringProperty colCarOrig;
	private final StringProperty colCarSunat;
	/**
	 * The ten fields from colCLU01 to colCLU10 follow the same pattern as the rest. The only
	 * difference is that the constructor fills them from its last ten positions.
	 */
	private final StringProperty colCLU01;
	private final StringProperty colCLU02;
	private final StringProperty colCLU03;
	private final StringProperty colCLU04;
	private final StringProperty colCLU05;
	private final StringProperty colCLU06;
	private final StringProperty colCLU07;
	private final StringProperty colCLU08;
	private final StringProperty colCLU09;
	private final StringProperty colCLU10;

	/**
	 * All 44 parameters are Strings, so the compiler cannot catch two arguments given in swapped
	 * positions. For example, passing a colNroCP value first would silently store it in
	 * colFechaEmision. Callers must keep exactly this order. Null and empty strings are accepted
	 * without checks.
	 */
	public AjustesPosterioresAPSIRENoDomicProperty(String colFechaEmision, String colTipoCPDoc, String colSerieCP,
			String colNroCP, String colValAdq, String colOtros, String colTotalCP, String colTipoCPCF,
			String colSerieCPCF, String colAnio, String colNroCPoDocCF, String colMontoRet, String colMoneda,
			String colTipoCambio, String colPais, String colApeNombSujeto, String colDomicilio, String colIDSujeto,
			String colIDBeneficiario, String colApeNombBeneficiario, String colPaisBeneficiario, String colVinculo,
			String colRtaBruta, String colDeducCosto, String colRtaNeta, String colTasa, String colImpto,
			String colConvenio, String colExon, String colTipoRta, String colModServ, String colArt76,
			String colCarOrig, String colCarSunat, String colCLU01, String colCLU02, String colCLU03, String colCLU04,
			String colCLU05, String colCLU06, String colCLU07, String colCLU08, String colCLU09, String colCLU10) {
		
		// A SimpleStringProperty built from a null argument simply holds null, so no default text
		// is put in its place. Every later getter call on that column then returns null.
		this.colFechaEmision = new SimpleStringProperty(colFechaEmision);
		this.colTipoCPDoc = new SimpleStringProperty(colTipoCPDoc);
		this.colSerieCP = new SimpleStringProperty(colSerieCP);
		this.colNroCP = new SimpleStringProperty(colNroCP);
		this.colValAdq = new SimpleStringProperty(colValAdq);
		this.colOtros = new SimpleStringProperty(colOtros);
		this.colTotalCP = new SimpleStringProperty(colTotalCP);
		this.colTipoCPCF = new SimpleStringProperty(colTipoCPCF);
		this.colSerieCPCF = new SimpleStringProperty(colSerieCPCF);
		this.colAnio = new SimpleStringProperty(colAnio);
		this.colNroCPoDocCF = new SimpleStringProperty(colNroCPoDocCF);
		this.colMontoRet  = new SimpleStringProperty(colMontoRet );
		this.colMoneda = new SimpleStringProperty(colMoneda);
		this.colTipoCambio = new SimpleStringProperty(colTipoCambio);
		this.colPais = new SimpleStringProperty(colPais);
		this.colApeNombSujeto = new SimpleStringProperty(colApeNombSujeto);
		this.colDomicilio = new SimpleStringProperty(colDomicilio);
		this.colIDSujeto = new SimpleStringProperty(colIDSujeto);
		this.colIDBeneficiario = new SimpleStringProperty(colIDBeneficiario);
		this.colApeNombBeneficiario = new SimpleStringProperty(colApeNombBeneficiario);
		this.colPaisBeneficiario = new SimpleStringProperty(colPaisBeneficiario);
		this.colVinculo = new SimpleStringProperty(colVinculo);
		this.colRtaBruta = new SimpleStringProperty(colRtaBruta);
		this.colDeducCosto = new SimpleStringProperty(colDeducCosto);
		this.colRtaNeta = new SimpleStringProperty(colRtaNeta);
		this.colTasa = new SimpleStringProperty(colTasa);
		this.colImpto = new SimpleStringProperty(colImpto);
		this.colConvenio = new SimpleStringProperty(colConvenio);
		this.colExon = new SimpleStringProperty(colExon);
		this.colTipoRta = new SimpleStringProperty(colTipoRta);
		this.colModServ = new SimpleStringProperty(colModServ);
		this.colArt76 = new SimpleStringProperty(colArt76);
		this.colCarOrig = new SimpleStringProperty(colCarOrig);
		this.colCarSunat = new SimpleStringProperty(colCarSunat);
		this.colCLU01 = new SimpleStringProperty(colCLU01);
		this.colCLU02 = new SimpleStringProperty(colCLU02);
		this.colCLU03 = new SimpleStringProperty(colCLU03);
		this.colCLU04 = new SimpleStringProperty(colCLU04);
		this.colCLU05 = new SimpleStringProperty(colCLU05);
		this.colCLU06 = new SimpleStringProperty(colCLU06);
		this.colCLU07 = new SimpleStringProperty(colCLU07);
		this.colCLU08 = new SimpleStringProperty(colCLU08);
		this.colCLU09 = new SimpleStringProperty(colCLU09);
		this.colCLU10 = new SimpleStringProperty(colCLU10);
	}

	/**
	 * Each getter returns its property's current value. Since only the constructor sets these
	 * properties, that value is always the original argument. The getX naming lets bean-style
	 * lookups find these values from the column names.
	 */
	public String getColFechaEmision() {
		return colFechaEmision.get();
	}
	public String getColTipoCPDoc() {
		return colTipoCPDoc.get();
	}
	public String getColSerieCP() {
		return colSerieCP.get();
	}
	public String getColNroCP() {
		return colNroCP.get();
	}
	public String getColValAdq() {
		return colValAdq.get();
	}
	public String getColOtros() {
		return colOtros.get();
	}
	public String getColTotalCP() {
		return colTotalCP.get();
	}
	public String getColTipoCPCF() {
		return colTipoCPCF.get();
	}
	public String getColSerieCPCF() {
		return colSerieCPCF.get();
	}
	public String getColAnio() {
		return colAnio.get();
	}
	public String getColNroCPoDocCF() {
		return colNroCPoDocCF.get();
	}
	/**
	 * The space before the parentheses and before .get is ignored by the compiler. The method name
	 * is still getColMontoRet, so lookups by that name find it.
	 */
	public String getColMontoRet () {
		return colMontoRet .get();
	}
	public String getColMoneda() {
		return colMoneda.get();
	}
	public String getColTipoCambio() {
		return colTipoCambio.get();
	}
	public String getColPais() {
		return colPais.get();
	}
	public String getColApeNombSujeto() {
		return colApeNombSujeto.get();
	}
	public String getColDomicilio() {
		return colDomicilio.get();
	}
	public String getColIDSujeto() {
		return colIDSujeto.get();
	}
	public String getColIDBeneficiario() {
		return colIDBeneficiario.get();
	}
	public String getColApeNombBeneficiario() {
		return colApeNombBeneficiario.get();
	}
	public String getColPaisBeneficiario() {
		return colPaisBeneficiario.get();
	}
	public String getColVinculo() {
		return colVinculo.get();
	}

	/**
	 * From here on, the getters follow the same one-line unwrap pattern with no conversion. A
	 * numeric-looking string such as "1500.00" comes back unchanged as text, so any parsing or
	 * formatting is left to the caller.
	 */
	public String getColRtaBruta() {
		return colRtaBruta.get();
	}
	public String getColDeducCosto() {
		return colDeducCosto.get();
	}
	public String getColRtaNeta() {
		return colRtaNeta.get();
	}
	public String getColTasa() {
		return colTasa.get();
	}
	public String getColImpto() {
		return colImpto.get();
	}
	public String getColConvenio() {
		return colConvenio.get();
	}
	public String getColExon() {
		return colExon.get();
	}
	public String getColTipoRta() {
		return colTipoRta.get();
	}
	public String getColModServ() {
		return colModServ.get();
	}
	public String getColArt76() {
		return colArt76.get();
	}
	public String getColCarOrig() {
		return colCarOrig.get();
	}
	public String getColCarSunat() {
		return colCarSunat.get();
	}
	/**
	 * The CLU getters return their constructor arguments unchanged, like every other getter in the
	 * class.
	 */
	public String getColCLU01() {
		return colCLU01.get();
	}
	public String getColCLU02() {
		return colCLU02.get();
	}
	public String getColCLU03() {
		return colCLU03.get();
	}
	public String getColCLU04() {
		return colCLU04.get();
	}
	public String getColCLU05() {
		return colCLU05.get();
	}
	public String getColCLU06() {
		return colCLU06.get();
	}
	public String getColCLU07() {
		return colCLU07.get();
	}
	public String getColCLU08() {
		return colCLU08.get();
	}
	public String getColCLU09() {
		return colCLU09.get();
	}

	/**
	 * This is the last of the 44 getters. Adding a column means adding a field, a constructor
	 * parameter in the matching position, an assignment and a getter here.
	 */
	public String getColCLU10() {
		return colCLU10.get();
	}


}
