package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableColumn;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaConsolidadaRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRCENoDomiciliadoProperty;

/**
 * Controller for the consolidated RCE download screen.
 */
public class ControladorDescargaConsolidadaRCE extends ControladorFormularioMIGE_RCE {

    /**
     * The row count passed to pageNext on every page change. It must hold the current result size
     * before the user pages, or the page computation works from a stale count. It starts at 0.
     */
    Integer totalRegistros = 0;

    /**
     * Static, so every instance of this controller shares one Pagination and one Label. A second
     * instance would drive and overwrite the same controls.
     */
    private final static Pagination pagi = new Pagination();
    private final static Label lblMostrarPagi = new Label();

    /**
     * Cell value factories for the non-domiciled download table. Each wraps a row field in a fresh
     * SimpleObjectProperty, so the cell shows a snapshot and does not update if the row object
     * changes later.
     */
    private static ObservableValue<Object> cellFechaEmisionNoDom(TableColumn.CellDataFeatures<DescargaRCENoDomiciliadoProperty.DescargaND, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColFechaEmision());
    }

    private static ObservableValue<Object> cellCarSunatNoDom(TableColumn.CellDataFeatures<DescargaRCENoDomiciliadoProperty.DescargaND, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColCarSunat());
    }

    /**
     * Page-change listener signature: only the new page index is used. Any failure in pageNext is
     * printed and swallowed, so the control still moves to the new page even if the table did not
     * refresh.
     */
    private void onPageChanged(ObservableValue<? extends Number> obx, Number oldVal, Number newVal) {
        try {
            pageNext(newVal.intValue(), totalRegistros, pagi, lblMostrarPagi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cell value factories for the consolidated table. Text columns pass the row value through
     * unchanged. Amount columns format it as shown in cellIMB.
     */
    private static ObservableValue<Object> cellCLU(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColCLU());
    }

    private static ObservableValue<Object> cellIncal(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColIncal());
    }

    private static ObservableValue<Object> cellEstComp(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColEstComp());
    }

    private static ObservableValue<Object> cellTipoNota(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColTipoNota());
    }

    private static ObservableValue<Object> cellDetraccion(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColDetraccion());
    }

    private static ObservableValue<Object> cellCarOrig(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColCarOrig());
    }

    private static ObservableValue<Object> cellIMB(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        // Returns "" for an empty amount rather than formatting it, because new Double("") throws
        // NumberFormatException. A non-numeric, non-empty value still throws here and is not
        // caught. Grouping commas from "%,.2f" become spaces, so 1234567.5 shows as "1 234
        // 567.50". The output depends on the default locale: where the decimal mark is a comma,
        // that comma is also turned into a space.
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColIMB().isEmpty() ? "" : String.format("%,.2f",new Double(p.getValue().getColIMB())).replace(",", " "));
    }

    private static ObservableValue<Object> cellPorcPart(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColPorcPart());
    }

    private static ObservableValue<Object> cellIdProyOperPart(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColIdProyOperPart());
    }

    private static ObservableValue<Object> cellClasifBssSss(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColClasifBssSss());
    }

    private static ObservableValue<Object> cellNroCPModif(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColNroCPModif());
    }

    private static ObservableValue<Object> cellCodDAMoDS(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColCodDAMoDS());
    }

    private static ObservableValue<Object> cellSerieCPModif(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColSerieCPModif());
    }

    private static ObservableValue<Object> cellTipoCPModif(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColTipoCPModif());
    }

    private static ObservableValue<Object> cellFechEmisionDocModif(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColFechEmisionDocModif());
    }

    private static ObservableValue<Object> cellTipoCambio(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        // The exchange rate keeps three decimals and has no grouping flag, so 3.7 shows as
        // "3.700". The replace only changes output in a locale whose decimal mark is a comma,
        // where it turns the decimal separator into a space. An empty value shows as "" because
        // parsing it would throw.
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColTipoCambio().isEmpty() ? "" : String.format("%.3f",new Double(p.getValue().getColTipoCambio())).replace(",", " "));
    }

    private static ObservableValue<Object> cellMoneda(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColMoneda());
    }

    private static ObservableValue<Object> cellTotalCP(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        // Same amount format as the other money columns: an empty value shows as "", and otherwise
        // two decimals with spaces as thousands separators, e.g. 15000 -> "15 000.00".
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColTotalCP().isEmpty() ? "" : String.format("%,.2f",new Double(p.getValue().getColTotalCP())).replace(",", " "));
    }

    private static ObservableValue<Object> cellOtrosTribCargos(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        // Empty becomes "", otherwise two decimals with space grouping. A value that is not a
        // number throws NumberFormatException.
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColOtrosTribCargos().isEmpty() ? "" : String.format("%,.2f",new Double(p.getValue().getColOtrosTribCargos())).replace(",", " "));
    }

    private static ObservableValue<Object> cellICBPER(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        // Same amount formatting and the same empty-string rule as the other money columns.
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColICBPER().isEmpty() ? "" : String.format("%,.2f",new Double(p.getValue().getColICBPER())).replace(",", " "));
    }

    private static ObservableValue<Object> cellISC(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        // Same amount formatting and the same empty-string rule as the other money columns.
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColISC().isEmpty() ? "" : String.format("%,.2f",new Double(p.getValue().getColISC())).replace(",", " "));
    }

    private static ObservableValue<Object> cellValorAdqNG(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        // Same amount formatting and the same empty-string rule as the other money columns.
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColValorAdqNG().isEmpty() ? "" : String.format("%,.2f",new Double(p.getValue().getColValorAdqNG())).replace(",", " "));
    }

    private static ObservableValue<Object> cellIgvIpmDng(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColIgvIpmDng().isEmpty() ? "" : String.format("%,.2f",new Double(p.getValue().getColIgvIpmDng())).replace(",", " "));
    }

    private static ObservableValue<Object> cellBiGravadoDNG(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColBiGravadoDNG().isEmpty() ? "" : String.format("%,.2f",new Double(p.getValue().getColBiGravadoDNG())).replace(",", " "));
    }

    private static ObservableValue<Object> cellIgvIpmDgng(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColIgvIpmDgng().isEmpty() ? "" : String.format("%,.2f",new Double(p.getValue().getColIgvIpmDgng())).replace(",", " "));
    }

    private static ObservableValue<Object> cellBiGravadoDgng(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColBiGravadoDgng().isEmpty() ? "" : String.format("%,.2f",new Double(p.getValue().getColBiGravadoDgng())).replace(",", " "));
    }

    private static ObservableValue<Object> cellIgvIpmDG(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColIgvIpmDG().isEmpty() ? "" : String.format("%,.2f",new Double(p.getValue().getColIgvIpmDG())).replace(",", " "));
    }

    private static ObservableValue<Object> cellBiGravadoDG(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColBiGravadoDG().isEmpty() ? "" : String.format("%,.2f",new Double(p.getValue().getColBiGravadoDG())).replace(",", " "));
    }

    private static ObservableValue<Object> cellApellNombRazSocial(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColApellNombRazSocial());
    }

    private static ObservableValue<Object> cellNroDocIdent(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColNroDocIdent());
    }

    private static ObservableValue<Object> cellTipoDocIdent(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColTipoDocIdent());
    }

    private static ObservableValue<Object> cellNroFinal(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColNroFinal());
    }

    private static ObservableValue<Object> cellNroCPInicial(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColNroCPInicial());
    }

    private static ObservableValue<Object> cellAnio(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColAnio());
    }

    private static ObservableValue<Object> cellSerieCDP(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColSerieCDP());
    }

    private static ObservableValue<Object> cellTipoCPDoc(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColTipoCPDoc());
    }

    private static ObservableValue<Object> cellFechaVctoPago(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColFechaVctoPago());
    }

    private static ObservableValue<Object> cellFechaEmision(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColFechaEmision());
    }

    private static ObservableValue<Object> cellCarSunat(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColCarSunat());
    }

    private static ObservableValue<Object> cellNroAjuste(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColNroAjuste());
    }

    private static ObservableValue<Object> cellTipo(TableColumn.CellDataFeatures<DescargaConsolidadaRCEProperty.DescargaConRCE, Label> p) {
        return (ObservableValue) new SimpleObjectProperty(p.getValue().getColTipo());
    }

    /**
     * Requests ticket type 1. Its counterpart below requests type 0, and the numbers are passed to
     * ticket as they are.
     */
    private void onTicketTipo1(ActionEvent e) {
        ticket(1);
    }

    private void onTicketTipo0(ActionEvent e) {
        ticket(0);
    }

    /**
     * Static handler that ignores the event and goes to the records download screen.
     */
    private static void onNavigateRegistros(ActionEvent event) {
        Navigator.irDescargaRegistros();
    }
}
