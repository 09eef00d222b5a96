/*
 * Holds rows of text data for JavaFX: the outer class keeps a reference to an ObservableList of
 * AjusPosAnND rows, and each row wraps 71 string values in SimpleStringProperty objects. A caller
 * builds each row by passing all 71 strings to the row constructor in its parameter order, puts
 * the rows in an ObservableList, and hands that list to the outer constructor or to
 * setListaDetalle. Readers get a cell either as a plain String through a getter or as the live
 * StringProperty through its Property accessor. Writing through a returned property changes what
 * the matching getter returns afterwards. Nothing here validates, converts or copies the values or
 * the list.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import java.io.Serializable;
import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;

/**
 * Wrapper whose only state is one list reference; it does not copy, filter or observe the list, so
 * every change a caller makes to that list is seen through getlistaAjusPosAnND, and the reverse.
 * The nested AjusPosAnND class is static, so rows can be created without an instance of this outer
 * class.
 */
public class AjustPostAntSireNoDomProperty {

 // The actual List to keep records of the data in JavaFX format.
 private ObservableList<AjusPosAnND> listaAjusPosAnND;


 // Constructor
 // The constructor receives the data already as a JavaFX ObservableList.
 public AjustPostAntSireNoDomProperty(ObservableList<AjusPosAnND> detalle) {

  // Keep the given JavaFX ObservableList
  listaAjusPosAnND = detalle;
 }

 // Observable List
 public ObservableList<AjusPosAnND> getlistaAjusPosAnND() {
  // Returns the very list object passed to the constructor or the setter, not a copy, and null if
  // null was passed.
  return listaAjusPosAnND;
 }
 /**
  * Accepts any List but stores it as an ObservableList, so the argument must already be an
  * ObservableList at run time; a plain ArrayList makes the cast below throw ClassCastException.
  * Passing null is allowed, because casting null succeeds, and leaves the field null.
  */
 public void setListaDetalle(List<AjusPosAnND> listaAjusPosAnND) {
  this.listaAjusPosAnND = (ObservableList<AjusPosAnND>) listaAjusPosAnND;
 }

 // The AjusPosAnND class contains information about the attributes
 // which are dealt with in JavaFX object type.
 public static class AjusPosAnND implements Serializable{
  /**
   * Fixed version id that Java serialization uses for this row type.
   */
  private static final long serialVersionUID = 1L;
	/**
	 * Each field is final, so a row keeps the same property object for each column for its whole
	 * life; only the String held inside a property can change, through that property's set method.
	 * Adding a column means a new field, a new constructor parameter, an assignment in the
	 * constructor and a getter and property accessor pair, since an unassigned final field will
	 * not compile.
	 */
	private final StringProperty colCUO;
	private final StringProperty colNumAsiento;
	private final StringProperty colFechaEmision;
	private final StringProperty colTipoCPDoc;
	private final StringProperty colNroSerieCDP;
	private final StringProperty colNroCDP;
	/**
	 * Amount-like columns are kept as text like every other field; nothing here parses, rounds or
	 * formats numbers, so the getters return exactly the text the caller supplied, null included.
	 */
	private final  StringProperty colMtoValAdquisiciones;
	private final StringProperty colMtoOtros;
	private final  StringProperty colMtoTotalCP;
	private final StringProperty colTipoCPDCF;
	private final StringProperty colNroSerieCDPCF;
	/**
	 * Fields declare colAnio before colNroCDPCF, but the constructor takes colNroCDPCF first.
	 * Declaration order has no effect; only the parameter order counts when building a row.
	 */
	private final StringProperty colAnio;
	private final StringProperty colNroCDPCF;
	private final StringProperty colMtoRetencion;
	private final StringProperty colMoneda;
	private final StringProperty colMtoTipoCambio;
	private final StringProperty colCodPaisResidencia;
	private final StringProperty colRazonSocialSujeto;
	private final StringProperty colDomicilio;
	private final StringProperty colCodSujeto;
	private final StringProperty colIdBeneficiario;
	private final StringProperty colRazonSocialBeneficiario;
	private final StringProperty colCodPaisBeneficiario;
	private final StringProperty colVinculo;
	private final StringProperty colMtoRentaBruta;
	private final StringProperty colMtoDeducCosto;
	private final StringProperty colMtoRentaNeta;
	private final StringProperty colTasaRetencion;
	private final StringProperty colMtoImpuesto;
	private final StringProperty colConvenio;
	private final StringProperty colExoneracionAplic;
	private final StringProperty colCodTipRenta;
	private final StringProperty colModServ;
	private final StringProperty colCodArticulo;
	private final StringProperty colEstadoAnot;
	/**
	 * Thirty-six numbered columns, colCLU1 to colCLU36, follow. They are handled like the named
	 * ones, with one property each, and are filled from the last 36 constructor arguments in
	 * numeric order.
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

  // The AjusPosAnND constructor will contain parameters of all the attributes in the
  // Java datatypes as it is being passed as the input that will be converted
  // in the JavaFX object type.
  public AjusPosAnND(String colCUO,
			String colNumAsiento,
			String colFechaEmision,
			String colTipoCPDoc,
			String colNroSerieCDP,
			String colNroCDP,
			String colMtoValAdquisiciones,
			String colMtoOtros,
			String colMtoTotalCP,
			String colTipoCPDCF,
			String colNroSerieCDPCF,
			String colNroCDPCF,
			String colAnio,
			String colMtoRetencion,
			String colMoneda,
			String colMtoTipoCambio,
			String colCodPaisResidencia,
			String colRazonSocialSujeto,
			String colDomicilio,
			String colCodSujeto,
			String colIdBeneficiario,
			String colRazonSocialBeneficiario,
			String colCodPaisBeneficiario,
			String colVinculo,
			String colMtoRentaBruta,
			String colMtoDeducCosto,
			String colMtoRentaNeta,
			String colTasaRetencion,
			String colMtoImpuesto,
			String colConvenio,
			String colExoneracionAplic,
			String colCodTipRenta,
			String colModServ,
			String colCodArticulo,
			String colEstadoAnot,
			String colCLU1,
			String colCLU2,
			String colCLU3,
			String colCLU4,
			String colCLU5,
			String colCLU6,
			String colCLU7,
			String colCLU8,
			String colCLU9,
			String colCLU10,
			String colCLU11,
			String colCLU12,
			String colCLU13,
			String colCLU14,
			String colCLU15,
			String colCLU16,
			String colCLU17,
			String colCLU18,
			String colCLU19,
			String colCLU20,
			String colCLU21,
			String colCLU22,
			String colCLU23,
			String colCLU24,
			String colCLU25,
			String colCLU26,
			String colCLU27,
			String colCLU28,
			String colCLU29,
			String colCLU30,
			String colCLU31,
			String colCLU32,
			String colCLU33,
			String colCLU34,
			String colCLU35,
			String colCLU36) {

			// Each argument becomes the initial content of a new SimpleStringProperty; a null
			// argument gives a property whose get returns null, not an empty string. All 71
			// parameters are Strings, so the compiler cannot catch two swapped arguments, and a
			// caller must follow the parameter order exactly: 35 named columns, then colCLU1 to
			// colCLU36.
			this.colCUO = new SimpleStringProperty(colCUO);
			this.colNumAsiento = new SimpleStringProperty(colNumAsiento);
			this.colFechaEmision = new SimpleStringProperty(colFechaEmision);
			this.colTipoCPDoc = new SimpleStringProperty(colTipoCPDoc);
			this.colNroSerieCDP = new SimpleStringProperty(colNroSerieCDP);
			this.colNroCDP = new SimpleStringProperty(colNroCDP);
			this.colMtoValAdquisiciones = new SimpleStringProperty(colMtoValAdquisiciones);
			this.colMtoOtros = new SimpleStringProperty(colMtoOtros);
			this.colMtoTotalCP = new SimpleStringProperty(colMtoTotalCP);
			this.colTipoCPDCF = new SimpleStringProperty(colTipoCPDCF);
			this.colNroSerieCDPCF = new SimpleStringProperty(colNroSerieCDPCF);
			// Parameter 12 is colNroCDPCF and parameter 13 is colAnio, the reverse of the field
			// order. A caller that follows the field list instead would put the year text into
			// colNroCDPCF and the number into colAnio.
			this.colNroCDPCF = new SimpleStringProperty(colNroCDPCF);
			this.colAnio = new SimpleStringProperty(colAnio);
			this.colMtoRetencion = new SimpleStringProperty(colMtoRetencion);
			this.colMoneda = new SimpleStringProperty(colMoneda);
			this.colMtoTipoCambio = new SimpleStringProperty(colMtoTipoCambio);
			this.colCodPaisResidencia = new SimpleStringProperty(colCodPaisResidencia);
			this.colRazonSocialSujeto = new SimpleStringProperty(colRazonSocialSujeto);
			this.colDomicilio = new SimpleStringProperty(colDomicilio);
			this.colCodSujeto = new SimpleStringProperty(colCodSujeto);
			this.colIdBeneficiario = new SimpleStringProperty(colIdBeneficiario);
			this.colRazonSocialBeneficiario = new SimpleStringProperty(colRazonSocialBeneficiario);
			this.colCodPaisBeneficiario = new SimpleStringProperty(colCodPaisBeneficiario);
			this.colVinculo = new SimpleStringProperty(colVinculo);
			this.colMtoRentaBruta = new SimpleStringProperty(colMtoRentaBruta);
			this.colMtoDeducCosto = new SimpleStringProperty(colMtoDeducCosto);
			this.colMtoRentaNeta = new SimpleStringProperty(colMtoRentaNeta);
			this.colTasaRetencion = new SimpleStringProperty(colTasaRetencion);
			this.colMtoImpuesto = new SimpleStringProperty(colMtoImpuesto);
			this.colConvenio = new SimpleStringProperty(colConvenio);
			this.colExoneracionAplic = new SimpleStringProperty(colExoneracionAplic);
			this.colCodTipRenta = new SimpleStringProperty(colCodTipRenta);
			this.colModServ = new SimpleStringProperty(colModServ);
			this.colCodArticulo = new SimpleStringProperty(colCodArticulo);
			this.colEstadoAnot = new SimpleStringProperty(colEstadoAnot);
			// From here, arguments 36 to 71 fill colCLU1 to colCLU36 one to one; for example,
			// argument 40 lands in colCLU5.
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
			// After this assignment all 71 final fields are set, which Java requires before the
			// constructor returns.
			this.colCLU36 = new SimpleStringProperty(colCLU36);
 			
  }

	  // The actual attributes are in JavaFX object type and are provided
	  // with getters and property accessors to retrieve the attribute values.
  
  public String getColCUO() {
	  // Returns the current text in the property, which reflects any set made since construction
	  // on the object returned by ColCUOProperty.
	  return colCUO.get();
  }
  /**
   * Returns the live property itself, so a listener added to it or a set call on it acts on this
   * row's stored value. Accessor names are not cased the same way across the class: this one
   * starts with a capital C, while colFechaEmisionProperty, colTipoCPDocProperty, colAnioProperty,
   * colMonedaProperty and the colCLU accessors start lower case. Code that finds accessors by name
   * must use each exact spelling.
   */
  public StringProperty ColCUOProperty() {
	  return colCUO;
  }

  public String getColNumAsiento() {
	  return colNumAsiento.get();
  }
  public StringProperty  ColNumAsientoProperty() {
	  return colNumAsiento;
  }

  public String getColFechaEmision() {
	  return colFechaEmision.get();
  }
  public StringProperty  colFechaEmisionProperty() {
	  return colFechaEmision;
  }

  public String getColTipoCPDoc() {
	  return colTipoCPDoc.get();
  }
  public StringProperty  colTipoCPDocProperty() {
	  return colTipoCPDoc;
  }

  public String getColNroSerieCDP() {
	  return colNroSerieCDP.get();
  }
  public StringProperty  ColNroSerieCDPProperty() {
	  return colNroSerieCDP;
  }

  public String getColNroCDP() {
	  return colNroCDP.get();
  }
  public StringProperty  ColNroCDPProperty() {
	  return colNroCDP;
  }

  public String getColMtoValAdquisiciones() {
	  return colMtoValAdquisiciones.get();
  }
  public StringProperty  ColMtoValAdquisicionesProperty() {
	  return colMtoValAdquisiciones;
  }

  public String getColMtoOtros() {
	  return colMtoOtros.get();
  }
  public StringProperty  ColMtoOtrosProperty() {
	  return colMtoOtros;
  }

  /**
   * colMtoTotalCP is returned as stored; it is not computed from colMtoValAdquisiciones and
   * colMtoOtros here, so nothing keeps those three values consistent.
   */
  public String getColMtoTotalCP() {
	  return colMtoTotalCP.get();
  }
  public StringProperty  ColMtoTotalCPProperty() {
	  return colMtoTotalCP;
  }

  public String getColTipoCPDCF() {
	  return colTipoCPDCF.get();
  }
  public StringProperty  ColTipoCPDCFProperty() {
	  return colTipoCPDCF;
  }

  public String getColNroSerieCDPCF() {
	  return colNroSerieCDPCF.get();
  }
  public StringProperty  ColNroSerieCDPCFProperty() {
	  return colNroSerieCDPCF;
  }

  /**
   * Reads the field filled from constructor parameter 13, not parameter 12, despite its place in
   * the field list.
   */
  public String getColAnio() {
	  return colAnio.get();
  }
  public StringProperty  colAnioProperty() {
	  return colAnio;
  }

  /**
   * Reads the field filled from constructor parameter 12.
   */
  public String getColNroCDPCF() {
	  return colNroCDPCF.get();
  }
  public StringProperty  ColNroCDPCFProperty() {
	  return colNroCDPCF;
  }

  public String getColMtoRetencion() {
	  return colMtoRetencion.get();
  }
  public StringProperty  ColMtoRetencionProperty() {
	  return colMtoRetencion;
  }

  public String getColMoneda() {
	  return colMoneda.get();
  }
  public StringProperty  colMonedaProperty() {
	  return colMoneda;
  }

  public String getColMtoTipoCambio() {
	  return colMtoTipoCambio.get();
  }
  public StringProperty  ColMtoTipoCambioProperty() {
	  return colMtoTipoCambio;
  }

  public String getColCodPaisResidencia() {
	  return colCodPaisResidencia.get();
  }
  public StringProperty  ColCodPaisResidenciaProperty() {
	  return colCodPaisResidencia;
  }

  public String getColRazonSocialSujeto() {
	  return colRazonSocialSujeto.get();
  }
  public StringProperty  ColRazonSocialSujetoProperty() {
	  return colRazonSocialSujeto;
  }

  public String getColDomicilio() {
	  return colDomicilio.get();
  }
  public StringProperty  ColDomicilioProperty() {
	  return colDomicilio;
  }

  public String getColCodSujeto() {
	  return colCodSujeto.get();
  }
  public StringProperty  ColCodSujetoProperty() {
	  return colCodSujeto;
  }

  public String getColIdBeneficiario() {
	  return colIdBeneficiario.get();
  }
  public StringProperty  ColIdBeneficiarioProperty() {
	  return colIdBeneficiario;
  }

  public String getColRazonSocialBeneficiario() {
	  return colRazonSocialBeneficiario.get();
  }
  public StringProperty  ColRazonSocialBeneficiarioProperty() {
	  return colRazonSocialBeneficiario;
  }

  public String getColCodPaisBeneficiario() {
	  return colCodPaisBeneficiario.get();
  }
  public StringProperty  ColCodPaisBeneficiarioProperty() {
	  return colCodPaisBeneficiario;
  }

  public String getColVinculo() {
	  return colVinculo.get();
  }
  public StringProperty  ColVinculoProperty() {
	  return colVinculo;
  }
  
  
  /**
   * No relation between the gross, deduction and net columns is computed or checked here; each
   * getter simply returns its own stored text.
   */
  public String getColMtoRentaBruta() {
	  return colMtoRentaBruta.get();
  }
  public StringProperty  ColMtoRentaBrutaProperty() {
	  return colMtoRentaBruta;
  }

  public String getColMtoDeducCosto() {
	  return colMtoDeducCosto.get();
  }
  public StringProperty  ColMtoDeducCostoProperty() {
	  return colMtoDeducCosto;
  }

  public String getColMtoRentaNeta() {
	  return colMtoRentaNeta.get();
  }
  public StringProperty  ColMtoRentaNetaProperty() {
	  return colMtoRentaNeta;
  }

  public String getColTasaRetencion() {
	  return colTasaRetencion.get();
  }
  public StringProperty  ColTasaRetencionProperty() {
	  return colTasaRetencion;
  }

  public String getColMtoImpuesto() {
	  return colMtoImpuesto.get();
  }
  public StringProperty  ColMtoImpuestoProperty() {
	  return colMtoImpuesto;
  }

  public String getColConvenio() {
	  return colConvenio.get();
  }
  public StringProperty  ColConvenioProperty() {
	  return colConvenio;
  }

  public String getColExoneracionAplic() {
	  return colExoneracionAplic.get();
  }
  public StringProperty  ColExoneracionAplicProperty() {
	  return colExoneracionAplic;
  }

  public String getColCodTipRenta() {
	  return colCodTipRenta.get();
  }
  public StringProperty  ColCodTipRentaProperty() {
	  return colCodTipRenta;
  }

  public String getColModServ() {
	  return colModServ.get();
  }
  public StringProperty  ColModServProperty() {
	  return colModServ;
  }
  
  public String getColCodArticulo() {
	  return colCodArticulo.get();
  }
  public StringProperty  ColCodArticuloProperty() {
	  return colCodArticulo;
  }
  
  /**
   * The getter for colEstadoAnot is named getcolColEstadoAnot, unlike the getColX pattern the
   * other getters follow, so callers and name-based lookups must use this exact spelling. Its
   * property accessor, ColEstadoAnotProperty, follows the pattern of its neighbours.
   */
  public String getcolColEstadoAnot() {
	  return colEstadoAnot.get();
  }
  public StringProperty  ColEstadoAnotProperty() {
	  return colEstadoAnot;
  }

  /**
   * The colCLU getters and accessors from here to the end repeat one shape: the getter returns the
   * property's current String, and the accessor, whose name starts lower case, returns the live
   * property.
   */
  public String getColCLU1() {
	  return colCLU1.get();
  }
  public StringProperty  colCLU1Property() {
	  return colCLU1;
  }

  public String getColCLU2() {
	  return colCLU2.get();
  }
  public StringProperty  colCLU2Property() {
	  return colCLU2;
  }
  
  public String getColCLU3() {
	  return colCLU3.get();
  }
  public StringProperty  colCLU3Property() {
	  return colCLU3;
  }

  public String getColCLU4() {
	  return colCLU4.get();
  }
  public StringProperty  colCLU4Property() {
	  return colCLU4;
  }

  public String getColCLU5() {
	  return colCLU5.get();
  }
  public StringProperty  colCLU5Property() {
	  return colCLU5;
  }
  
  public String getColCLU6() {
	  return colCLU6.get();
  }
  public StringProperty  colCLU6Property() {
	  return colCLU6;
  }
  
  public String getColCLU7() {
	  return colCLU7.get();
  }
  public StringProperty  colCLU7Property() {
	  return colCLU7;
  }
  
  public String getColCLU8() {
	  return colCLU8.get();
  }
  public StringProperty  colCLU8Property() {
	  return colCLU8;
  }
  
  public String getColCLU9() {
	  return colCLU9.get();
  }
  public StringProperty  colCLU9Property() {
	  return colCLU9;
  }
  
  public String getColCLU10() {
	  return colCLU10.get();
  }
  public StringProperty  colCLU10Property() {
	  return colCLU10;
  }

  public String getColCLU11() {
	  return colCLU11.get();
  }
  public StringProperty  colCLU11Property() {
	  return colCLU11;
  }
  
  public String getColCLU12() {
	  return colCLU12.get();
  }
  public StringProperty  colCLU12Property() {
	  return colCLU12;
  }
  
  public String getColCLU13() {
	  return colCLU13.get();
  }
  public StringProperty  colCLU13Property() {
	  return colCLU13;
  }
  
  public String getColCLU14() {
	  return colCLU14.get();
  }
  public StringProperty  colCLU14Property() {
	  return colCLU14;
  }
  
  public String getColCLU15() {
	  return colCLU15.get();
  }
  public StringProperty  colCLU15Property() {
	  return colCLU15;
  }
  
  public String getColCLU16() {
	  return colCLU16.get();
  }
  public StringProperty  colCLU16Property() {
	  return colCLU16;
  }
  
  public String getColCLU17() {
	  return colCLU17.get();
  }
  public StringProperty  colCLU17Property() {
	  return colCLU17;
  }
  
  public String getColCLU18() {
	  return colCLU18.get();
  }
  public StringProperty  colCLU18Property() {
	  return colCLU18;
  }

  public String getColCLU19() {
	  return colCLU19.get();
  }
  public StringProperty  colCLU19Property() {
	  return colCLU19;
  }
  
  public String getColCLU20() {
	  return colCLU20.get();
  }
  public StringProperty  colCLU20Property() {
	  return colCLU20;
  }

  public String getColCLU21() {
	  return colCLU21.get();
  }
  public StringProperty  colCLU21Property() {
	  return colCLU21;
  }
  
  public String getColCLU22() {
	  return colCLU22.get();
  }
  public StringProperty  colCLU22Property() {
	  return colCLU22;
  }
  
  public String getColCLU23() {
	  return colCLU23.get();
  }
  public StringProperty  colCLU23Property() {
	  return colCLU23;
  }
  
  public String getColCLU24() {
	  return colCLU24.get();
  }
  public StringProperty  colCLU24Property() {
	  return colCLU24;
  }

  public String getColCLU25() {
	  return colCLU25.get();
  }
  public StringProperty  colCLU25Property() {
	  return colCLU25;
  }
  
  public String getColCLU26() {
	  return colCLU26.get();
  }
  public StringProperty  colCLU26Property() {
	  return colCLU26;
  }
  
  public String getColCLU27() {
	  return colCLU27.get();
  }
  public StringProperty  colCLU27Property() {
	  return colCLU27;
  }
  
  public String getColCLU28() {
	  return colCLU28.get();
  }
  public StringProperty  colCLU28Property() {
	  return colCLU28;
  }
  
  public String getColCLU29() {
	  return colCLU29.get();
  }
  public StringProperty  colCLU29Property() {
	  return colCLU29;
  }
  
  public String getColCLU30() {
	  return colCLU30.get();
  }
  public StringProperty  colCLU30Property() {
	  return colCLU30;
  }

  public String getColCLU31() {
	  return colCLU31.get();
  }
  public StringProperty  colCLU31Property() {
	  return colCLU31;
  }
  
  public String getColCLU32() {
	  return colCLU32.get();
  }
  public StringProperty  colCLU32Property() {
	  return colCLU32;
  }
  
  public String getColCLU33() {
	  return colCLU33.get();
  }
  public StringProperty  colCLU33Property() {
	  return colCLU33;
  }
  
  public String getColCLU34() {
	  return colCLU34.get();
  }
  public StringProperty  colCLU34Property() {
	  return colCLU34;
  }
  
  public String getColCLU35() {
	  return colCLU35.get();
  }
  public StringProperty  colCLU35Property() {
	  return colCLU35;
  }
  
  /**
   * Last column, filled from constructor argument 71.
   */
  public String getColCLU36() {
	  return colCLU36.get();
  }
  /**
   * Like every property accessor here, returns the same object on each call, so listeners
   * registered on it stay attached for the life of the row.
   */
  public StringProperty  colCLU36Property() {
	  return colCLU36;
  }

 }
}
