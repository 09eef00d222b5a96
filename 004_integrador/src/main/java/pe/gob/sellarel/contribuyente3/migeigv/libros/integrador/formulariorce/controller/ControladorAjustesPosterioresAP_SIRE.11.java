package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPSIRERCProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPSIRERNoDomiProperty;

// Cell value factories that feed the table columns of the no-domiciled and RCE adjustment views.
public class ControladorAjustesPosterioresAP_SIRE extends ControladorFormularioMIGE_RCE {

    /**
     * Amount columns show "" for an empty value and otherwise a number with two decimals. The
     * value is read from the row twice, once for the empty test and once to parse it. It must not
     * be null, because isEmpty is called on it. Any non-empty text must parse as a double, or new
     * Double throws NumberFormatException while the cell is being filled.
     */
    private static ObservableValue _lambda$configColumnsAjustePosteriorND$121(TableColumn.CellDataFeatures cellData) {
        // The "%,.2f" grouping and decimal marks follow the default locale, and replace then turns
        // every comma into a space. With comma grouping and a dot decimal, "1234567.5" becomes
        // "1,234,567.50" and then "1 234 567.50", and "-1500" becomes "-1 500.00". The result is
        // display text only; the row keeps its original string.
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColRtaNeta().isEmpty() ? "" : String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColRtaNeta())).replace(",", " "));
    }

    /**
     * Same empty check and amount formatting as the getColRtaNeta column, applied to
     * getColDeducCosto.
     */
    private static ObservableValue _lambda$configColumnsAjustePosteriorND$120(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColDeducCosto().isEmpty() ? "" : String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColDeducCosto())).replace(",", " "));
    }

    /**
     * Same empty check and amount formatting as the getColRtaNeta column, applied to getColRtaBta.
     */
    private static ObservableValue _lambda$configColumnsAjustePosteriorND$119(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColRtaBta().isEmpty() ? "" : String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColRtaBta())).replace(",", " "));
    }

    /**
     * Text columns pass the row value through unchanged. Unlike the amount columns they have no
     * empty check, so a null value reaches the cell as is. The cast requires every row of this
     * table to be an AjustesPosterioresAPSIRERNoDomiProperty; any other row type throws
     * ClassCastException when the cell is rendered.
     */
    private static ObservableValue _lambda$configColumnsAjustePosteriorND$118(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColVinculo());
    }

    private static ObservableValue _lambda$configColumnsAjustePosteriorND$117(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColPaisBenef());
    }

    private static ObservableValue _lambda$configColumnsAjustePosteriorND$116(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColApeNombRazSocialBenef());
    }

    private static ObservableValue _lambda$configColumnsAjustePosteriorND$115(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColIdBenef());
    }

    private static ObservableValue _lambda$configColumnsAjustePosteriorND$114(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColIdSujeto());
    }

    private static ObservableValue _lambda$configColumnsAjustePosteriorND$113(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColDomicilio());
    }

    private static ObservableValue _lambda$configColumnsAjustePosteriorND$112(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColApeNomRazonSocial());
    }

    private static ObservableValue _lambda$configColumnsAjustePosteriorND$111(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColPais());
    }

    /**
     * The exchange rate is passed through as it is stored and does not get the amount formatting,
     * so it keeps its own decimals and has no thousands grouping.
     */
    private static ObservableValue _lambda$configColumnsAjustePosteriorND$110(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColTipoCambio());
    }

    private static ObservableValue _lambda$configColumnsAjustePosteriorND$109(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColMoneda());
    }

    /**
     * Same empty check and amount formatting as the getColRtaNeta column, applied to
     * getColMontoRet.
     */
    private static ObservableValue _lambda$configColumnsAjustePosteriorND$108(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColMontoRet().isEmpty() ? "" : String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColMontoRet())).replace(",", " "));
    }

    private static ObservableValue _lambda$configColumnsAjustePosteriorND$107(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColNroCPDocCF());
    }

    /**
     * The year is shown exactly as the getter returns it; it is not parsed or validated here.
     */
    private static ObservableValue _lambda$configColumnsAjustePosteriorND$106(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColAnio());
    }

    private static ObservableValue _lambda$configColumnsAjustePosteriorND$105(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColSerieCPCF());
    }

    private static ObservableValue _lambda$configColumnsAjustePosteriorND$104(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColTipoCPCF());
    }

    /**
     * Same empty check and amount formatting as the getColRtaNeta column, applied to
     * getColTotalCP.
     */
    private static ObservableValue _lambda$configColumnsAjustePosteriorND$103(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColTotalCP().isEmpty() ? "" : String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColTotalCP())).replace(",", " "));
    }

    /**
     * Same empty check and amount formatting as the getColRtaNeta column, applied to getColOtros.
     */
    private static ObservableValue _lambda$configColumnsAjustePosteriorND$102(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColOtros().isEmpty() ? "" : String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColOtros())).replace(",", " "));
    }

    /**
     * Same empty check and amount formatting as the getColRtaNeta column, applied to
     * getColValAdquisiciones.
     */
    private static ObservableValue _lambda$configColumnsAjustePosteriorND$101(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColValAdquisiciones().isEmpty() ? "" : String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColValAdquisiciones())).replace(",", " "));
    }

    private static ObservableValue _lambda$configColumnsAjustePosteriorND$100(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColNroCDP());
    }

    private static ObservableValue _lambda$configColumnsAjustePosteriorND$99(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColSerieCDP());
    }

    private static ObservableValue _lambda$configColumnsAjustePosteriorND$98(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColTipoCPDoc());
    }

    /**
     * The issue date is shown in whatever form the getter returns; no date formatting is applied
     * here.
     */
    private static ObservableValue _lambda$configColumnsAjustePosteriorND$97(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColFecEmision());
    }

    /**
     * getColSeleccionar is wrapped unchanged, the same way as the text columns.
     */
    private static ObservableValue _lambda$configColumnsAjustePosteriorND$96(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColSeleccionar());
    }

    /**
     * The RCE columns read from AjustesPosterioresAPSIRERCProperty rows, so that table must hold
     * only this type. Each factory maps to one getdesCampoLibreN, and the two numbers keep a fixed
     * gap of 56: 95 reads getdesCampoLibre39 and 59 reads getdesCampoLibre3. None of these values
     * is formatted or checked for empty.
     */
    private static ObservableValue _lambda$configureColumnsRce$95(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre39());
    }

    private static ObservableValue _lambda$configureColumnsRce$94(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre38());
    }

    private static ObservableValue _lambda$configureColumnsRce$93(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre37());
    }

    private static ObservableValue _lambda$configureColumnsRce$92(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre36());
    }

    private static ObservableValue _lambda$configureColumnsRce$91(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre35());
    }

    private static ObservableValue _lambda$configureColumnsRce$90(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre34());
    }

    private static ObservableValue _lambda$configureColumnsRce$89(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre33());
    }

    private static ObservableValue _lambda$configureColumnsRce$88(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre32());
    }

    private static ObservableValue _lambda$configureColumnsRce$87(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre31());
    }

    private static ObservableValue _lambda$configureColumnsRce$86(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre30());
    }

    private static ObservableValue _lambda$configureColumnsRce$85(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre29());
    }

    private static ObservableValue _lambda$configureColumnsRce$84(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre28());
    }

    private static ObservableValue _lambda$configureColumnsRce$83(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre27());
    }

    private static ObservableValue _lambda$configureColumnsRce$82(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre26());
    }

    private static ObservableValue _lambda$configureColumnsRce$81(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre25());
    }

    private static ObservableValue _lambda$configureColumnsRce$80(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre24());
    }

    private static ObservableValue _lambda$configureColumnsRce$79(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre23());
    }

    private static ObservableValue _lambda$configureColumnsRce$78(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre22());
    }

    private static ObservableValue _lambda$configureColumnsRce$77(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre21());
    }

    private static ObservableValue _lambda$configureColumnsRce$76(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre20());
    }

    private static ObservableValue _lambda$configureColumnsRce$75(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre19());
    }

    private static ObservableValue _lambda$configureColumnsRce$74(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre18());
    }

    private static ObservableValue _lambda$configureColumnsRce$73(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre17());
    }

    private static ObservableValue _lambda$configureColumnsRce$72(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre16());
    }

    private static ObservableValue _lambda$configureColumnsRce$71(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre15());
    }

    private static ObservableValue _lambda$configureColumnsRce$70(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre14());
    }

    private static ObservableValue _lambda$configureColumnsRce$69(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre13());
    }

    private static ObservableValue _lambda$configureColumnsRce$68(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre12());
    }

    private static ObservableValue _lambda$configureColumnsRce$67(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre11());
    }

    private static ObservableValue _lambda$configureColumnsRce$66(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre10());
    }

    private static ObservableValue _lambda$configureColumnsRce$65(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre9());
    }

    private static ObservableValue _lambda$configureColumnsRce$64(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre8());
    }

    private static ObservableValue _lambda$configureColumnsRce$63(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre7());
    }

    private static ObservableValue _lambda$configureColumnsRce$62(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre6());
    }

    private static ObservableValue _lambda$configureColumnsRce$61(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre5());
    }

    private static ObservableValue _lambda$configureColumnsRce$60(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre4());
    }

    private static ObservableValue _lambda$configureColumnsRce$59(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty) cellData.getValue()).getdesCampoLibre3());
    }

}
