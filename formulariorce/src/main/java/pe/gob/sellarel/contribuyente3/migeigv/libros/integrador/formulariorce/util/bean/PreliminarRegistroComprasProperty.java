package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * Row model for a JavaFX table: each column value is held in its own StringProperty, so a cell
 * bound to one sees later changes made through that property. With PropertyValueFactory, a column
 * named "colX" is resolved through colXProperty() first and getColX() second, so renaming either
 * method changes what that column can find.
 */
public class PreliminarRegistroComprasProperty {

    /** Propiedad colFechaEmision. */
    private final StringProperty colFechaEmision;
    /** Propiedad colFechaVctoPago. */
    private final StringProperty colFechaVctoPago;
    /** Propiedad colTipoCPDoc. */
    private final StringProperty colTipoCPDoc;
    /** Propiedad colSerieCPD. */
    private final StringProperty colSerieCPD;
    /** Propiedad colAnioEmisionDAMDSI. */
    private final StringProperty colAnioEmisionDAMDSI;
    /** Propiedad colNroCP. */
    private final StringProperty colNroCP;
    /** Propiedad colNroFinal. */
    private final StringProperty colNroFinal;
    /** Propiedad colTipoDocIdCliente. */
    private final StringProperty colTipoDocIdCliente;
    /** Propiedad colNroDocIdentidad. */
    private final StringProperty colNroDocIdentidad;
    /** Propiedad colApellNombRazSocial. */
    private final StringProperty colApellNombRazSocial;
    /** Propiedad colBIGravadoDG. */
    private final StringProperty colBIGravadoDG;
    /** Propiedad colIGVIPMDG. */
    private final StringProperty colIGVIPMDG;
    /** Propiedad colBIGravadoDGNG. */
    private final StringProperty colBIGravadoDGNG;
    /** Propiedad colIgvIpmDGNG. */
    private final StringProperty colIgvIpmDGNG;
    /** Propiedad colBIGravadoDNG. */
    private final StringProperty colBIGravadoDNG;
    /** Propiedad colIgvIpmDNG. */
    private final StringProperty colIgvIpmDNG;
    /** Propiedad colValorAdqNG. */
    private final StringProperty colValorAdqNG;
    /** Propiedad colISC. */
    private final StringProperty colISC;
    /** Propiedad colICBPER. */
    private final StringProperty colICBPER;
    /** Propiedad colOtrosTribCargos. */
    private final StringProperty colOtrosTribCargos;
    /** Propiedad colTotalCP. */
    private final StringProperty colTotalCP;
    /** Propiedad colMoneda. */
    private final StringProperty colMoneda;
    /** Propiedad colTipoCambio. */
    private final StringProperty colTipoCambio;
    /** Propiedad colFechaEmisionDocModif. */
    private final StringProperty colFechaEmisionDocModif;
    /** Propiedad colTipoCPModif. */
    private final StringProperty colTipoCPModif;
    /** Propiedad colSerieCPModif. */
    private final StringProperty colSerieCPModif;
    /** Propiedad colNroCPModif. */
    private final StringProperty colNroCPModif;
    /** Propiedad colCodDAMoDSI. */
    private final StringProperty colCodDAMoDSI;
    /** Propiedad colClasifBssSss. */
    private final StringProperty colClasifBssSss;
    /** Propiedad colIdProyOperadParticispes. */
    private final StringProperty colIdProyOperadParticispes;
    /** Propiedad colPorcPart. */
    private final StringProperty colPorcPart;
    /** Propiedad colIMB. */
    private final StringProperty colIMB;
    /** Propiedad colCarOrigInd. */
    private final StringProperty colCarOrigInd;
    /** Propiedad colDetraccion. */
    private final StringProperty colDetraccion;
    /** Propiedad colTipoNota. */
    private final StringProperty colTipoNota;
    /** Propiedad colEstComp. */
    private final StringProperty colEstComp;
    /** Propiedad colIncal. */
    private final StringProperty colIncal;
    /** Propiedad colCLU01. */
    private final StringProperty colCLU01;
    /** Propiedad colCLU02. */
    private final StringProperty colCLU02;
    /** Propiedad colCLU03. */
    private final StringProperty colCLU03;
    /** Propiedad colCLU04. */
    private final StringProperty colCLU04;
    /** Propiedad colCLU05. */
    private final StringProperty colCLU05;
    /** Propiedad colCLU06. */
    private final StringProperty colCLU06;
    /** Propiedad colCLU07. */
    private final StringProperty colCLU07;
    /** Propiedad colCLU08. */
    private final StringProperty colCLU08;
    /** Propiedad colCLU09. */
    private final StringProperty colCLU09;
    /** Propiedad colCLU10. */
    private final StringProperty colCLU10;
    /** Propiedad colCLU11. */
    private final StringProperty colCLU11;
    /** Propiedad colCLU12. */
    private final StringProperty colCLU12;
    /** Propiedad colCLU13. */
    private final StringProperty colCLU13;
    /** Propiedad colCLU14. */
    private final StringProperty colCLU14;
    /** Propiedad colCLU15. */
    private final StringProperty colCLU15;
    /** Propiedad colCLU16. */
    private final StringProperty colCLU16;
    /** Propiedad colCLU17. */
    private final StringProperty colCLU17;
    /** Propiedad colCLU18. */
    private final StringProperty colCLU18;
    /** Propiedad colCLU19. */
    private final StringProperty colCLU19;
    /** Propiedad colCLU20. */
    private final StringProperty colCLU20;
    /** Propiedad colCLU21. */
    private final StringProperty colCLU21;
    /** Propiedad colCLU22. */
    private final StringProperty colCLU22;
    /** Propiedad colCLU23. */
    private final StringProperty colCLU23;
    /** Propiedad colCLU24. */
    private final StringProperty colCLU24;
    /** Propiedad colCLU25. */
    private final StringProperty colCLU25;
    /** Propiedad colCLU26. */
    private final StringProperty colCLU26;
    /** Propiedad colCLU27. */
    private final StringProperty colCLU27;
    /** Propiedad colCLU28. */
    private final StringProperty colCLU28;
    /** Propiedad colCLU29. */
    private final StringProperty colCLU29;
    /** Propiedad colCLU30. */
    private final StringProperty colCLU30;
    /** Propiedad colCLU31. */
    private final StringProperty colCLU31;
    /** Propiedad colCLU32. */
    private final StringProperty colCLU32;
    /** Propiedad colCLU33. */
    private final StringProperty colCLU33;
    /** Propiedad colCLU34. */
    private final StringProperty colCLU34;
    /** Propiedad colCLU35. */
    private final StringProperty colCLU35;
    /** Propiedad colCLU36. */
    private final StringProperty colCLU36;
    /** Propiedad colCLU37. */
    private final StringProperty colCLU37;
    /** Propiedad colCLU38. */
    private final StringProperty colCLU38;
    /** Propiedad colCLU39. */
    private final StringProperty colCLU39;

    /**
     * Constructor de clase, con el valor de cada columna.
     *
     * @param colFechaEmision valor de colFechaEmision.
     */
    public PreliminarRegistroComprasProperty(String colFechaEmision, String colFechaVctoPago, String colTipoCPDoc, String colSerieCPD, String colAnioEmisionDAMDSI, String colNroCP, String colNroFinal, String colTipoDocIdCliente, String colNroDocIdentidad, String colApellNombRazSocial, String colBIGravadoDG, String colIGVIPMDG, String colBIGravadoDGNG, String colIgvIpmDGNG, String colBIGravadoDNG, String colIgvIpmDNG, String colValorAdqNG, String colISC, String colICBPER, String colOtrosTribCargos, String colTotalCP, String colMoneda, String colTipoCambio, String colFechaEmisionDocModif, String colTipoCPModif, String colSerieCPModif, String colNroCPModif,
            String colCodDAMoDSI, String colClasifBssSss, String colIdProyOperadParticispes, String colPorcPart, String colIMB, String colCarOrigInd, String colDetraccion, String colTipoNota, String colEstComp, String colIncal, String colCLU01, String colCLU02, String colCLU03, String colCLU04, String colCLU05, String colCLU06, String colCLU07, String colCLU08, String colCLU09, String colCLU10, String colCLU11, String colCLU12, String colCLU13, String colCLU14, String colCLU15, String colCLU16, String colCLU17, String colCLU18, String colCLU19, String colCLU20, String colCLU21, String colCLU22,
            String colCLU23, String colCLU24, String colCLU25, String colCLU26, String colCLU27, String colCLU28, String colCLU29, String colCLU30, String colCLU31, String colCLU32, String colCLU33, String colCLU34, String colCLU35, String colCLU36, String colCLU37, String colCLU38, String colCLU39) {
        // Arguments are assigned strictly by position. All 76 are Strings, so swapping two of them
        // compiles and only shows up as values in the wrong columns. Callers must keep the same
        // order as this signature.
        this.colFechaEmision = new SimpleStringProperty(colFechaEmision);
        // A null argument is accepted: the property simply holds null, and the matching getter
        // returns null rather than an empty string.
        this.colFechaVctoPago = new SimpleStringProperty(colFechaVctoPago);
        this.colTipoCPDoc = new SimpleStringProperty(colTipoCPDoc);
        this.colSerieCPD = new SimpleStringProperty(colSerieCPD);
        this.colAnioEmisionDAMDSI = new SimpleStringProperty(colAnioEmisionDAMDSI);
        this.colNroCP = new SimpleStringProperty(colNroCP);
        this.colNroFinal = new SimpleStringProperty(colNroFinal);
        this.colTipoDocIdCliente = new SimpleStringProperty(colTipoDocIdCliente);
        this.colNroDocIdentidad = new SimpleStringProperty(colNroDocIdentidad);
        this.colApellNombRazSocial = new SimpleStringProperty(colApellNombRazSocial);
        this.colBIGravadoDG = new SimpleStringProperty(colBIGravadoDG);
        this.colIGVIPMDG = new SimpleStringProperty(colIGVIPMDG);
        this.colBIGravadoDGNG = new SimpleStringProperty(colBIGravadoDGNG);
        this.colIgvIpmDGNG = new SimpleStringProperty(colIgvIpmDGNG);
        this.colBIGravadoDNG = new SimpleStringProperty(colBIGravadoDNG);
        this.colIgvIpmDNG = new SimpleStringProperty(colIgvIpmDNG);
        this.colValorAdqNG = new SimpleStringProperty(colValorAdqNG);
        this.colISC = new SimpleStringProperty(colISC);
        this.colICBPER = new SimpleStringProperty(colICBPER);
        this.colOtrosTribCargos = new SimpleStringProperty(colOtrosTribCargos);
        this.colTotalCP = new SimpleStringProperty(colTotalCP);
        this.colMoneda = new SimpleStringProperty(colMoneda);
        this.colTipoCambio = new SimpleStringProperty(colTipoCambio);
        this.colFechaEmisionDocModif = new SimpleStringProperty(colFechaEmisionDocModif);
        this.colTipoCPModif = new SimpleStringProperty(colTipoCPModif);
        this.colSerieCPModif = new SimpleStringProperty(colSerieCPModif);
        this.colNroCPModif = new SimpleStringProperty(colNroCPModif);
        this.colCodDAMoDSI = new SimpleStringProperty(colCodDAMoDSI);
        this.colClasifBssSss = new SimpleStringProperty(colClasifBssSss);
        this.colIdProyOperadParticispes = new SimpleStringProperty(colIdProyOperadParticispes);
        this.colPorcPart = new SimpleStringProperty(colPorcPart);
        this.colIMB = new SimpleStringProperty(colIMB);
        this.colCarOrigInd = new SimpleStringProperty(colCarOrigInd);
        this.colDetraccion = new SimpleStringProperty(colDetraccion);
        this.colTipoNota = new SimpleStringProperty(colTipoNota);
        this.colEstComp = new SimpleStringProperty(colEstComp);
        this.colIncal = new SimpleStringProperty(colIncal);
        // colCLU01 to colCLU39 follow the same positional rule. They come after colIncal in the
        // signature and must be passed in numeric order.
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
        // Every field is final, so the property object never changes for the life of the row. Any
        // binding or listener attached to it stays attached. Values change only through the
        // property's own set methods.
        this.colCLU39 = new SimpleStringProperty(colCLU39);
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colFechaEmision
     *
     * @return colFechaEmision devuelve el valor de colFechaEmision.
     */
    public String getColFechaEmision() {
        // Returns the current value, not a copy of the property. It reflects any set made through
        // colFechaEmisionProperty().
        return colFechaEmision.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colFechaEmision
     *
     * @return colFechaEmision devuelve la propiedad colFechaEmision.
     */
    public StringProperty colFechaEmisionProperty() {
        // Returns the live property itself. Binding to it or setting it changes this row directly.
        return colFechaEmision;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colFechaVctoPago
     *
     * @return colFechaVctoPago devuelve el valor de colFechaVctoPago.
     */
    public String getColFechaVctoPago() {
        return colFechaVctoPago.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colFechaVctoPago
     *
     * @return colFechaVctoPago devuelve la propiedad colFechaVctoPago.
     */
    public StringProperty colFechaVctoPagoProperty() {
        return colFechaVctoPago;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colTipoCPDoc
     *
     * @return colTipoCPDoc devuelve el valor de colTipoCPDoc.
     */
    public String getColTipoCPDoc() {
        return colTipoCPDoc.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colTipoCPDoc
     *
     * @return colTipoCPDoc devuelve la propiedad colTipoCPDoc.
     */
    public StringProperty colTipoCPDocProperty() {
        return colTipoCPDoc;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colSerieCPD
     *
     * @return colSerieCPD devuelve el valor de colSerieCPD.
     */
    public String getColSerieCPD() {
        return colSerieCPD.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colSerieCPD
     *
     * @return colSerieCPD devuelve la propiedad colSerieCPD.
     */
    public StringProperty colSerieCPDProperty() {
        return colSerieCPD;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colAnioEmisionDAMDSI
     *
     * @return colAnioEmisionDAMDSI devuelve el valor de colAnioEmisionDAMDSI.
     */
    public String getColAnioEmisionDAMDSI() {
        return colAnioEmisionDAMDSI.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colAnioEmisionDAMDSI
     *
     * @return colAnioEmisionDAMDSI devuelve la propiedad colAnioEmisionDAMDSI.
     */
    public StringProperty colAnioEmisionDAMDSIProperty() {
        return colAnioEmisionDAMDSI;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colNroCP
     *
     * @return colNroCP devuelve el valor de colNroCP.
     */
    public String getColNroCP() {
        return colNroCP.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colNroCP
     *
     * @return colNroCP devuelve la propiedad colNroCP.
     */
    public StringProperty colNroCPProperty() {
        return colNroCP;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colNroFinal
     *
     * @return colNroFinal devuelve el valor de colNroFinal.
     */

    public String getColNroFinal() {
        return colNroFinal.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colNroFinal
     *
     * @return colNroFinal devuelve la propiedad colNroFinal.
     */
    public StringProperty colNroFinalProperty() {
        return colNroFinal;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colTipoDocIdCliente
     *
     * @return colTipoDocIdCliente devuelve el valor de colTipoDocIdCliente.
     */
    public String getColTipoDocIdCliente() {
        return colTipoDocIdCliente.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colTipoDocIdCliente
     *
     * @return colTipoDocIdCliente devuelve la propiedad colTipoDocIdCliente.
     */
    public StringProperty colTipoDocIdClienteProperty() {
        return colTipoDocIdCliente;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colNroDocIdentidad
     *
     * @return colNroDocIdentidad devuelve el valor de
     *         colNroDocIdentidad.
     */
    public String getColNroDocIdentidadProperty() {
        // This getter returns the String value even though its name ends in "Property". There is
        // no getColNroDocIdentidad(), so code that reflects on the plain getter name will not find
        // one. Table lookup still works through colNroDocIdentidadProperty().
        return colNroDocIdentidad.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colNroDocIdentidadProperty
     *
     * @return colNroDocIdentidadProperty devuelve la propiedad
     *         colNroDocIdentidad.
     */
    public StringProperty colNroDocIdentidadProperty() {
        // This is the accessor PropertyValueFactory uses for a column named "colNroDocIdentidad".
        return colNroDocIdentidad;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colApellNombRazSocial
     *
     * @return colApellNombRazSocial devuelve el valor de colApellNombRazSocial.
     */
    public String getColApellNombRazSocial() {
        return colApellNombRazSocial.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colApellNombRazSocial
     *
     * @return colApellNombRazSocial devuelve la propiedad colApellNombRazSocial.
     */
    public StringProperty colApellNombRazSocialProperty() {
        return colApellNombRazSocial;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colBIGravadoDG
     *
     * @return colBIGravadoDG devuelve el valor de colBIGravadoDG.
     */
    public String getColBIGravadoDG() {
        return colBIGravadoDG.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colBIGravadoDG
     *
     * @return colBIGravadoDG devuelve la propiedad colBIGravadoDG.
     */
    public StringProperty colBIGravadoDGProperty() {
        return colBIGravadoDG;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colIGVIPMDG
     *
     * @return colIGVIPMDG devuelve el valor de colIGVIPMDG.
     */
    public String getColIGVIPMDG() {
        return colIGVIPMDG.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colIGVIPMDG
     *
     * @return colIGVIPMDG devuelve la propiedad colIGVIPMDG.
     */
    public StringProperty colIGVIPMDGProperty() {
        return colIGVIPMDG;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colBIGravadoDGNG
     *
     * @return colBIGravadoDGNG devuelve el valor de colBIGravadoDGNG.
     */
    public String getColBIGravadoDGNG() {
        return colBIGravadoDGNG.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colBIGravadoDGNG
     *
     * @return colBIGravadoDGNG devuelve la propiedad colBIGravadoDGNG.
     */
    public StringProperty colBIGravadoDGNGProperty() {
        return colBIGravadoDGNG;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colIgvIpmDGNG
     *
     * @return colIgvIpmDGNG devuelve el valor de colIgvIpmDGNG.
     */
    public String getColIgvIpmDGNG() {
        return colIgvIpmDGNG.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colIgvIpmDGNG
     *
     * @return colIgvIpmDGNG devuelve la propiedad colIgvIpmDGNG.
     */
    public StringProperty colIgvIpmDGNGProperty() {
        return colIgvIpmDGNG;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colBIGravadoDNG
     *
     * @return colBIGravadoDNG devuelve el valor de colBIGravadoDNG.
     */
    public String getColBIGravadoDNG() {
        return colBIGravadoDNG.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colBIGravadoDNG
     *
     * @return colBIGravadoDNG devuelve la propiedad colBIGravadoDNG.
     */
    public StringProperty colBIGravadoDNGProperty() {
        return colBIGravadoDNG;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colIgvIpmDNG
     *
     * @return colIgvIpmDNG devuelve el valor de colIgvIpmDNG.
     */
    public String getColIgvIpmDNG() {
        return colIgvIpmDNG.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colIgvIpmDNG
     *
     * @return colIgvIpmDNG devuelve la propiedad colIgvIpmDNG.
     */
    public StringProperty colIgvIpmDNGProperty() {
        return colIgvIpmDNG;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colValorAdqNG
     *
     * @return colValorAdqNG devuelve el valor de colValorAdqNG.
     */
    public String getColValorAdqNG() {
        return colValorAdqNG.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colValorAdqNG
     *
     * @return colValorAdqNG devuelve la propiedad colValorAdqNG.
     */
    public StringProperty colValorAdqNGProperty() {
        return colValorAdqNG;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colISC
     *
     * @return colISC devuelve el valor de colISC.
     */
    public String getColISC() {
        return colISC.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colISC
     *
     * @return colISC devuelve la propiedad colISC.
     */
    public StringProperty colISCProperty() {
        return colISC;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colICBPER
     *
     * @return colICBPER devuelve el valor de colICBPER.
     */
    public String getColICBPER() {
        return colICBPER.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colICBPER
     *
     * @return colICBPER devuelve la propiedad colICBPER.
     */
    public StringProperty colICBPERProperty() {
        return colICBPER;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colOtrosTribCargos
     *
     * @return colOtrosTribCargos devuelve el valor de colOtrosTribCargos.
     */
    public String getColOtrosTribCargos() {
        return colOtrosTribCargos.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colOtrosTribCargos
     *
     * @return colOtrosTribCargos devuelve la propiedad colOtrosTribCargos.
     */
    public StringProperty colOtrosTribCargosProperty() {
        return colOtrosTribCargos;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colTotalCP
     *
     * @return colTotalCP devuelve el valor de colTotalCP.
     */
    public String getColTotalCP() {
        return colTotalCP.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colTotalCP
     *
     * @return colTotalCP devuelve la propiedad colTotalCP.
     */
    public StringProperty colTotalCPProperty() {
        return colTotalCP;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colMoneda
     *
     * @return colMoneda devuelve el valor de colMoneda.
     */
    public String getColMoneda() {
        return colMoneda.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colMoneda
     *
     * @return colMoneda devuelve la propiedad colMoneda.
     */
    public StringProperty colMonedaProperty() {
        return colMoneda;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colTipoCambio
     *
     * @return colTipoCambio devuelve el valor de colTipoCambio.
     */
    public String getColTipoCambio() {
        return colTipoCambio.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colTipoCambio
     *
     * @return colTipoCambio devuelve la propiedad colTipoCambio.
     */
    public StringProperty colTipoCambioProperty() {
        return colTipoCambio;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colFechaEmisionDocModif
     *
     * @return colFechaEmisionDocModif devuelve el valor de
     *         colFechaEmisionDocModif.
     */
    public String getColFechaEmisionDocModifProperty() {
        // Reads the same colFechaEmisionDocModif field as getColFechaEmisionDocModif(). Both
        // methods always return the same value.
        return colFechaEmisionDocModif.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colFechaEmisionDocModif
     *
     * @return colFechaEmisionDocModif devuelve la propiedad
     *         colFechaEmisionDocModif.
     */
    public StringProperty colFechaEmisionDocModifPropertyProperty() {
        // Returns the same property instance as colFechaEmisionDocModifProperty(). A change made
        // through either one is visible through both.
        return colFechaEmisionDocModif;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colFechaEmisionDocModif
     *
     * @return colFechaEmisionDocModif devuelve el valor de
     *         colFechaEmisionDocModif.
     */
    public String getColFechaEmisionDocModif() {
        // Plain getter for colFechaEmisionDocModif.
        // PropertyValueFactory("colFechaEmisionDocModif") only falls back to it when no
        // colFechaEmisionDocModifProperty() is found.
        return colFechaEmisionDocModif .get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colFechaEmisionDocModifProperty
     *
     * @return colFechaEmisionDocModifProperty devuelve la propiedad
     *         colFechaEmisionDocModif.
     */
    public StringProperty colFechaEmisionDocModifProperty() {
        // Accessor that PropertyValueFactory uses for a column named "colFechaEmisionDocModif".
        return colFechaEmisionDocModif;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colTipoCPModif
     *
     * @return colTipoCPModif devuelve el valor de colTipoCPModif.
     */
    public String getColTipoCPModif() {
        return colTipoCPModif.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colTipoCPModif
     *
     * @return colTipoCPModif devuelve la propiedad colTipoCPModif.
     */
    public StringProperty colTipoCPModifProperty() {
        return colTipoCPModif;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colSerieCPModif
     *
     * @return colSerieCPModif devuelve el valor de colSerieCPModif.
     */
    public String getColSerieCPModif() {
        return colSerieCPModif.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colSerieCPModif
     *
     * @return colSerieCPModif devuelve la propiedad colSerieCPModif.
     */
    public StringProperty colSerieCPModifProperty() {
        return colSerieCPModif;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colNroCPModif
     *
     * @return colNroCPModif devuelve el valor de colNroCPModif.
     */
    public String getColNroCPModif() {
        return colNroCPModif.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colNroCPModif
     *
     * @return colNroCPModif devuelve la propiedad colNroCPModif.
     */
    public StringProperty colNroCPModifProperty() {
        return colNroCPModif;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCodDAMoDSI
     *
     * @return colCodDAMoDSI devuelve el valor de colCodDAMoDSI.
     */
    public String getColCodDAMoDSI() {
        return colCodDAMoDSI.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCodDAMoDSI
     *
     * @return colCodDAMoDSI devuelve la propiedad colCodDAMoDSI.
     */
    public StringProperty colCodDAMoDSIProperty() {
        return colCodDAMoDSI;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colClasifBssSss
     *
     * @return colClasifBssSss devuelve el valor de colClasifBssSss.
     */
    public String getColClasifBssSss() {
        return colClasifBssSss.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colClasifBssSss
     *
     * @return colClasifBssSss devuelve la propiedad colClasifBssSss.
     */
    public StringProperty colClasifBssSssProperty() {
        return colClasifBssSss;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colIdProyOperadParticispes
     *
     * @return colIdProyOperadParticispes devuelve el valor de
     *         colIdProyOperadParticispes.
     */
    public String getColIdProyOperadParticispes() {
        return colIdProyOperadParticispes.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colIdProyOperadParticispesProperty
     *
     * @return colIdProyOperadParticispesProperty devuelve la propiedad
     *         colIdProyOperadParticispes.
     */
    public StringProperty colIdProyOperadParticispesProperty() {
        return colIdProyOperadParticispes;
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colPorcPart
     *
     * @return colPorcPart devuelve el valor de colPorcPart.
     */
    public String getColPorcPart() {
        // From here on the file lists the value getters first, through colCLU39, and the property
        // accessors afterwards. Each pair still reads the same field.
        return colPorcPart.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colIMB
     *
     * @return colIMB devuelve el valor de colIMB.
     */
    public String getColIMB() {
        return colIMB.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCarOrigInd
     *
     * @return colCarOrigInd devuelve el valor de colCarOrigInd.
     */
    public String getColCarOrigInd() {
        return colCarOrigInd.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colDetraccion
     *
     * @return colDetraccion devuelve el valor de colDetraccion.
     */
    public String getColDetraccion() {
        return colDetraccion.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colTipoNota
     *
     * @return colTipoNota devuelve el valor de colTipoNota.
     */
    public String getColTipoNota() {
        return colTipoNota.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colEstComp
     *
     * @return colEstComp devuelve el valor de colEstComp.
     */
    public String getColEstComp() {
        return colEstComp.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colIncal
     *
     * @return colIncal devuelve el valor de colIncal.
     */
    public String getColIncal() {
        return colIncal.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU01
     *
     * @return colCLU01 devuelve el valor de colCLU01.
     */
    public String getColCLU01() {
        // The colCLUnn getters are uniform: each one reads only its own numbered field.
        return colCLU01.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU02
     *
     * @return colCLU02 devuelve el valor de colCLU02.
     */
    public String getColCLU02() {
        return colCLU02.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU03
     *
     * @return colCLU03 devuelve el valor de colCLU03.
     */
    public String getColCLU03() {
        return colCLU03.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU04
     *
     * @return colCLU04 devuelve el valor de colCLU04.
     */
    public String getColCLU04() {
        return colCLU04.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU05
     *
     * @return colCLU05 devuelve el valor de colCLU05.
     */
    public String getColCLU05() {
        return colCLU05.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU06
     *
     * @return colCLU06 devuelve el valor de colCLU06.
     */
    public String getColCLU06() {
        return colCLU06.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU07
     *
     * @return colCLU07 devuelve el valor de colCLU07.
     */
    public String getColCLU07() {
        return colCLU07.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU08
     *
     * @return colCLU08 devuelve el valor de colCLU08.
     */
    public String getColCLU08() {
        return colCLU08.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU09
     *
     * @return colCLU09 devuelve el valor de colCLU09.
     */
    public String getColCLU09() {
        return colCLU09.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU10
     *
     * @return colCLU10 devuelve el valor de colCLU10.
     */
    public String getColCLU10() {
        return colCLU10.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU11
     *
     * @return colCLU11 devuelve el valor de colCLU11.
     */
    public String getColCLU11() {
        return colCLU11.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU12
     *
     * @return colCLU12 devuelve el valor de colCLU12.
     */
    public String getColCLU12() {
        return colCLU12.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU13
     *
     * @return colCLU13 devuelve el valor de colCLU13.
     */
    public String getColCLU13() {
        return colCLU13.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU14
     *
     * @return colCLU14 devuelve el valor de colCLU14.
     */
    public String getColCLU14() {
        return colCLU14.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU15
     *
     * @return colCLU15 devuelve el valor de colCLU15.
     */
    public String getColCLU15() {
        return colCLU15.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU16
     *
     * @return colCLU16 devuelve el valor de colCLU16.
     */
    public String getColCLU16() {
        return colCLU16.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU17
     *
     * @return colCLU17 devuelve el valor de colCLU17.
     */
    public String getColCLU17() {
        return colCLU17.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU18
     *
     * @return colCLU18 devuelve el valor de colCLU18.
     */
    public String getColCLU18() {
        return colCLU18.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU19
     *
     * @return colCLU19 devuelve el valor de colCLU19.
     */
    public String getColCLU19() {
        return colCLU19.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU20
     *
     * @return colCLU20 devuelve el valor de colCLU20.
     */
    public String getColCLU20() {
        return colCLU20.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU21
     *
     * @return colCLU21 devuelve el valor de colCLU21.
     */
    public String getColCLU21() {
        return colCLU21.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU22
     *
     * @return colCLU22 devuelve el valor de colCLU22.
     */
    public String getColCLU22() {
        return colCLU22.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU23
     *
     * @return colCLU23 devuelve el valor de colCLU23.
     */
    public String getColCLU23() {
        return colCLU23.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU24
     *
     * @return colCLU24 devuelve el valor de colCLU24.
     */
    public String getColCLU24() {
        return colCLU24.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU25
     *
     * @return colCLU25 devuelve el valor de colCLU25.
     */
    public String getColCLU25() {
        return colCLU25.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU26
     *
     * @return colCLU26 devuelve el valor de colCLU26.
     */
    public String getColCLU26() {
        return colCLU26.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU27
     *
     * @return colCLU27 devuelve el valor de colCLU27.
     */
    public String getColCLU27() {
        return colCLU27.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU28
     *
     * @return colCLU28 devuelve el valor de colCLU28.
     */
    public String getColCLU28() {
        return colCLU28.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU29
     *
     * @return colCLU29 devuelve el valor de colCLU29.
     */
    public String getColCLU29() {
        return colCLU29.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU30
     *
     * @return colCLU30 devuelve el valor de colCLU30.
     */
    public String getColCLU30() {
        return colCLU30.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU31
     *
     * @return colCLU31 devuelve el valor de colCLU31.
     */
    public String getColCLU31() {
        return colCLU31.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU32
     *
     * @return colCLU32 devuelve el valor de colCLU32.
     */
    public String getColCLU32() {
        return colCLU32.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU33
     *
     * @return colCLU33 devuelve el valor de colCLU33.
     */
    public String getColCLU33() {
        return colCLU33.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU34
     *
     * @return colCLU34 devuelve el valor de colCLU34.
     */
    public String getColCLU34() {
        return colCLU34.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU35
     *
     * @return colCLU35 devuelve el valor de colCLU35.
     */
    public String getColCLU35() {
        return colCLU35.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU36
     *
     * @return colCLU36 devuelve el valor de colCLU36.
     */
    public String getColCLU36() {
        return colCLU36.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU37
     *
     * @return colCLU37 devuelve el valor de colCLU37.
     */
    public String getColCLU37() {
        return colCLU37.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU38
     *
     * @return colCLU38 devuelve el valor de colCLU38.
     */
    public String getColCLU38() {
        return colCLU38.get();
    }

    /**
     * Devuelve el valor de Columna de tabla de preliminar de Registro de compras,
     * colCLU39
     *
     * @return colCLU39 devuelve el valor de colCLU39.
     */
    public String getColCLU39() {
        return colCLU39.get();
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colPorcPartProperty
     *
     * @return colPorcPartProperty devuelve la propiedad colPorcPart.
     */
    public StringProperty colPorcPartProperty() {
        // Property accessor paired with getColPorcPart(); both read the single colPorcPart field.
        return colPorcPart;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colIMBProperty
     *
     * @return colIMBProperty devuelve la propiedad colIMB.
     */
    public StringProperty colIMBProperty() {
        return colIMB;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCarOrigIndProperty
     *
     * @return colCarOrigIndProperty devuelve la propiedad colCarOrigInd.
     */
    public StringProperty colCarOrigIndProperty() {
        return colCarOrigInd;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colDetraccionProperty
     *
     * @return colDetraccionProperty devuelve la propiedad colDetraccion.
     */
    public StringProperty colDetraccionProperty() {
        return colDetraccion;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colTipoNotaProperty
     *
     * @return colTipoNotaProperty devuelve la propiedad colTipoNota.
     */
    public StringProperty colTipoNotaProperty() {
        return colTipoNota;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colEstCompProperty
     *
     * @return colEstCompProperty devuelve la propiedad colEstComp.
     */
    public StringProperty colEstCompProperty() {
        return colEstComp;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colIncalProperty
     *
     * @return colIncalProperty devuelve la propiedad colIncal.
     */
    public StringProperty colIncalProperty() {
        return colIncal;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU01Property
     *
     * @return colCLU01Property devuelve la propiedad colCLU01.
     */
    public StringProperty colCLU01Property() {
        // Each colCLUnnProperty() returns the live property for that number. A column named
        // "colCLUnn" resolves to it.
        return colCLU01;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU02Property
     *
     * @return colCLU02Property devuelve la propiedad colCLU02.
     */
    public StringProperty colCLU02Property() {
        return colCLU02;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU03Property
     *
     * @return colCLU03Property devuelve la propiedad colCLU03.
     */
    public StringProperty colCLU03Property() {
        return colCLU03;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU04Property
     *
     * @return colCLU04Property devuelve la propiedad colCLU04.
     */
    public StringProperty colCLU04Property() {
        return colCLU04;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU05Property
     *
     * @return colCLU05Property devuelve la propiedad colCLU05.
     */
    public StringProperty colCLU05Property() {
        return colCLU05;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU06Property
     *
     * @return colCLU06Property devuelve la propiedad colCLU06.
     */
    public StringProperty colCLU06Property() {
        return colCLU06;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU07Property
     *
     * @return colCLU07Property devuelve la propiedad colCLU07.
     */
    public StringProperty colCLU07Property() {
        return colCLU07;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU08Property
     *
     * @return colCLU08Property devuelve la propiedad colCLU08.
     */
    public StringProperty colCLU08Property() {
        return colCLU08;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU09Property
     *
     * @return colCLU09Property devuelve la propiedad colCLU09.
     */
    public StringProperty colCLU09Property() {
        return colCLU09;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU10Property
     *
     * @return colCLU10Property devuelve la propiedad colCLU10.
     */
    public StringProperty colCLU10Property() {
        return colCLU10;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU11Property
     *
     * @return colCLU11Property devuelve la propiedad colCLU11.
     */
    public StringProperty colCLU11Property() {
        return colCLU11;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU12Property
     *
     * @return colCLU12Property devuelve la propiedad colCLU12.
     */
    public StringProperty colCLU12Property() {
        return colCLU12;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU13Property
     *
     * @return colCLU13Property devuelve la propiedad colCLU13.
     */
    public StringProperty colCLU13Property() {
        return colCLU13;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU14Property
     *
     * @return colCLU14Property devuelve la propiedad colCLU14.
     */
    public StringProperty colCLU14Property() {
        return colCLU14;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU15Property
     *
     * @return colCLU15Property devuelve la propiedad colCLU15.
     */
    public StringProperty colCLU15Property() {
        return colCLU15;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU16Property
     *
     * @return colCLU16Property devuelve la propiedad colCLU16.
     */
    public StringProperty colCLU16Property() {
        return colCLU16;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU17Property
     *
     * @return colCLU17Property devuelve la propiedad colCLU17.
     */
    public StringProperty colCLU17Property() {
        return colCLU17;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU18Property
     *
     * @return colCLU18Property devuelve la propiedad colCLU18.
     */
    public StringProperty colCLU18Property() {
        return colCLU18;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU19Property
     *
     * @return colCLU19Property devuelve la propiedad colCLU19.
     */
    public StringProperty colCLU19Property() {
        return colCLU19;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU20Property
     *
     * @return colCLU20Property devuelve la propiedad colCLU20.
     */
    public StringProperty colCLU20Property() {
        return colCLU20;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU21Property
     *
     * @return colCLU21Property devuelve la propiedad colCLU21.
     */
    public StringProperty colCLU21Property() {
        return colCLU21;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU22Property
     *
     * @return colCLU22Property devuelve la propiedad colCLU22.
     */
    public StringProperty colCLU22Property() {
        return colCLU22;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU23Property
     *
     * @return colCLU23Property devuelve la propiedad colCLU23.
     */
    public StringProperty colCLU23Property() {
        return colCLU23;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU24Property
     *
     * @return colCLU24Property devuelve la propiedad colCLU24.
     */
    public StringProperty colCLU24Property() {
        return colCLU24;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU25Property
     *
     * @return colCLU25Property devuelve la propiedad colCLU25.
     */
    public StringProperty colCLU25Property() {
        return colCLU25;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU26Property
     *
     * @return colCLU26Property devuelve la propiedad colCLU26.
     */
    public StringProperty colCLU26Property() {
        return colCLU26;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU27Property
     *
     * @return colCLU27Property devuelve la propiedad colCLU27.
     */
    public StringProperty colCLU27Property() {
        return colCLU27;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU28Property
     *
     * @return colCLU28Property devuelve la propiedad colCLU28.
     */
    public StringProperty colCLU28Property() {
        return colCLU28;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU29Property
     *
     * @return colCLU29Property devuelve la propiedad colCLU29.
     */
    public StringProperty colCLU29Property() {
        return colCLU29;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU30Property
     *
     * @return colCLU30Property devuelve la propiedad colCLU30.
     */
    public StringProperty colCLU30Property() {
        return colCLU30;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU31Property
     *
     * @return colCLU31Property devuelve la propiedad colCLU31.
     */
    public StringProperty colCLU31Property() {
        return colCLU31;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU32Property
     *
     * @return colCLU32Property devuelve la propiedad colCLU32.
     */
    public StringProperty colCLU32Property() {
        return colCLU32;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU33Property
     *
     * @return colCLU33Property devuelve la propiedad colCLU33.
     */
    public StringProperty colCLU33Property() {
        return colCLU33;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU34Property
     *
     * @return colCLU34Property devuelve la propiedad colCLU34.
     */
    public StringProperty colCLU34Property() {
        return colCLU34;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU35Property
     *
     * @return colCLU35Property devuelve la propiedad colCLU35.
     */
    public StringProperty colCLU35Property() {
        return colCLU35;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU36Property
     *
     * @return colCLU36Property devuelve la propiedad colCLU36.
     */
    public StringProperty colCLU36Property() {
        return colCLU36;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU37Property
     *
     * @return colCLU37Property devuelve la propiedad colCLU37.
     */
    public StringProperty colCLU37Property() {
        return colCLU37;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU38Property
     *
     * @return colCLU38Property devuelve la propiedad colCLU38.
     */
    public StringProperty colCLU38Property() {
        return colCLU38;
    }

    /**
     * Devuelve la propiedad de Columna de tabla de preliminar de Registro de compras,
     * colCLU39Property
     *
     * @return colCLU39Property devuelve la propiedad colCLU39.
     */
    public StringProperty colCLU39Property() {
        return colCLU39;
    }

}
