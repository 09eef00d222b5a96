package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TableColumn;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPSIRERCProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPSIRERNoDomiProperty;

/**
 * Controller for the post-adjustment tables (RC and ND). It uses cell factories, paginators,
 * filters and LOGGER without declaring them here, so it relies on ControladorFormularioMIGE_RCE or
 * its ancestors for them.
 */
public class ControladorAjustesPosterioresAP_SIRE extends ControladorFormularioMIGE_RCE {

  //region FXML
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, CheckBox> colSeleccionar_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colFecEmision_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colFecVctoPago_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTipoCPDoc_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colSerieCDP_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colAnio_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colNroIni_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colNroFinal_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTipoDocIdent_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colNroDocIdent_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colApeNombRazonSocial_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colBIGravadoDG_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIgvIpmDG_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colBIGravadoDGNG_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIgvIpmDGNG_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colBIGravadoDNG_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIgvIpmDNG_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colValorAdqNG_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colISC_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colICBPER_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colOtrosTrib_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTotalCP_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colMoneda_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTipoCambio_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colFecEmisionDocModif_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTipoCPModif_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colSerieCPModif_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCodDAMDSI_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colNroCPModif_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colClasifBssSss_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIDProyOperadParticipes_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colPorcPart_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIMB_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCAROrigIndEoI_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colDetraccion_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTipoNota_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colEstComp_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIncal_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCARSUNAT_RC;
  @FXML
  private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU1_RC;

  //endregion

  public void colorColumnasRC(){
    // The selection column needs a checkbox factory because its cell type is CheckBox, not String.
    // A string factory here would not match the column's declared type.
    colSeleccionar_RC.setCellFactory(COLOR_CELESTE_CENTER_CHECKBOX_RCE);
    colFecEmision_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colFecVctoPago_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colTipoCPDoc_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colSerieCDP_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colAnio_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colNroIni_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colNroFinal_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);

    colTipoDocIdent_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colNroDocIdent_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    // The name column is left-aligned, the amount columns below it are right-aligned, and the
    // code, date and number columns are centred. Alignment comes only from the factory chosen, so
    // a column moved between groups needs its factory changed too.
    colApeNombRazonSocial_RC.setCellFactory(COLOR_CELESTE_STRING_LEFT);
    colBIGravadoDG_RC.setCellFactory(COLOR_CELESTE_STRING_RIGHT);
    colIgvIpmDG_RC.setCellFactory(COLOR_CELESTE_STRING_RIGHT);
    colBIGravadoDGNG_RC.setCellFactory(COLOR_CELESTE_STRING_RIGHT);
    colIgvIpmDGNG_RC.setCellFactory(COLOR_CELESTE_STRING_RIGHT);
    colBIGravadoDNG_RC.setCellFactory(COLOR_CELESTE_STRING_RIGHT);
    colIgvIpmDNG_RC.setCellFactory(COLOR_CELESTE_STRING_RIGHT);
    colValorAdqNG_RC.setCellFactory(COLOR_CELESTE_STRING_RIGHT);
    colISC_RC.setCellFactory(COLOR_CELESTE_STRING_RIGHT);
    colICBPER_RC.setCellFactory(COLOR_CELESTE_STRING_RIGHT);
    colOtrosTrib_RC.setCellFactory(COLOR_CELESTE_STRING_RIGHT);
    colTotalCP_RC.setCellFactory(COLOR_CELESTE_STRING_RIGHT);
    colMoneda_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colTipoCambio_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCodDAMDSI_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colFecEmisionDocModif_RC.setCellFactory(
        COLOR_CELESTE_STRING_CENTER);
    colTipoCPModif_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colSerieCPModif_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colNroCPModif_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colClasifBssSss_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colIDProyOperadParticipes_RC.setCellFactory(
        COLOR_CELESTE_STRING_CENTER);
    colPorcPart_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colIMB_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCAROrigIndEoI_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    // These four columns use COLOR_PLOMO_STRING instead of a COLOR_CELESTE factory. That gives
    // them a different colour group, and this factory has no alignment suffix.
    colDetraccion_RC.setCellFactory(COLOR_PLOMO_STRING);
    colTipoNota_RC.setCellFactory(COLOR_PLOMO_STRING);
    colEstComp_RC.setCellFactory(COLOR_PLOMO_STRING);
    colIncal_RC.setCellFactory(COLOR_PLOMO_STRING);

    // Every column from colCARSUNAT_RC onward gets the same centred factory. A column added to
    // this run should follow that unless it holds an amount.
    colCARSUNAT_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU1_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU2_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU3_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU4_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU5_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU6_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU7_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU8_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU9_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU10_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU11_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU12_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU13_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU14_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU15_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU16_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU17_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU18_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU19_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU20_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU21_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU22_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU23_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU24_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU25_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU26_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU27_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU28_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU29_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU30_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU31_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU32_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU33_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU34_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU35_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU36_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU37_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU38_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
    colCLU39_RC.setCellFactory(COLOR_CELESTE_STRING_CENTER);
  }

  /**
   * Clears the RC table by running an empty response through the same conversion, paginator and
   * filter path a real load uses. The paginator is set to page 0 with a total of 0. Only
   * ExceptionSIRE is caught here; any other exception propagates to the caller.
   */
  public void limpiarAjustesRce() throws Exception{
    try {
      // The registros list is an empty, non-null list, so the conversion receives zero records
      // rather than null.
      ListaAjustePosteriorRCEResponse response = ListaAjustePosteriorRCEResponse.builder().registros(new ArrayList<>()).build();
      List<AjustesPosterioresAPSIRERCProperty> lista = dataAjustePosteriorRCE(response);
      initPaginatorRC(0, lista.size());
      filtroTablaAjustPostAPRC(lista);

    } catch (ExceptionSIRE e) {
      // Only the error code is logged: no message, no stack trace, and nothing shown to the user.
      // If the filter step fails, the paginator has already been reset.
      LOGGER.error(e.getCod());
    }
  }

  /**
   * Same clearing sequence as limpiarAjustesRce, applied to the ND table with its own response
   * type, paginator and filter.
   */
  public void limpiarAjusteND() throws Exception{
    try {
      ListaAjustePosteriorNDResponse response = ListaAjustePosteriorNDResponse.builder().registros(new ArrayList<>()).build();
      List<AjustesPosterioresAPSIRERNoDomiProperty> lista = dataAjustePosteriorND(response);
      initPaginatorND(0, lista.size());
      filtroTablaAjustPostAPND(lista);

    } catch (ExceptionSIRE e) {
      // As in the RC case, only the code is logged, and a failure after initPaginatorND leaves the
      // paginator already reset.
      LOGGER.error(e.getCod());
    }
  }

  /**
   * Every cell-value helper below casts the row to AjustesPosterioresAPSIRERNoDomiProperty, so it
   * can only back a column of the non-domiciled table. On any other row type it throws
   * ClassCastException. The value is copied into a new SimpleObjectProperty on each call, so the
   * cell shows a snapshot. A later change to the bean does not show until the table asks for the
   * cell value again.
   */
  private static ObservableValue cellValueDesCampoLibre45(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getDesCampoLibre45()
    );
  }

  private static ObservableValue cellValueDesCampoLibre44(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getDesCampoLibre44()
    );
  }

  private static ObservableValue cellValueDesCampoLibre43(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getDesCampoLibre43()
    );
  }

  private static ObservableValue cellValueDesCampoLibre42(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getDesCampoLibre42()
    );
  }

  private static ObservableValue cellValueDesCampoLibre41(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getDesCampoLibre41()
    );
  }

  private static ObservableValue cellValueDesCampoLibre40(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getDesCampoLibre40()
    );
  }

  private static ObservableValue cellValueDesCampoLibre39(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getDesCampoLibre39()
    );
  }

  private static ObservableValue cellValueDesCampoLibre38(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getDesCampoLibre38()
    );
  }

  private static ObservableValue cellValueDesCampoLibre37(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getDesCampoLibre37()
    );
  }

  private static ObservableValue cellValueDesCampoLibre36(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getDesCampoLibre36()
    );
  }

  /**
   * Returns the raw getColCARSUNAT value with no formatting. Unlike cellValueColImpto, an empty
   * value is passed through as-is.
   */
  private static ObservableValue cellValueColCARSUNAT(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getColCARSUNAT()
    );
  }

  private static ObservableValue cellValueColCarOrig(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getColCarOrig()
    );
  }

  private static ObservableValue cellValueColArt76(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getColArt76()
    );
  }

  private static ObservableValue cellValueColModServ(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getColModServ()
    );
  }

  private static ObservableValue cellValueColTipoRta(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getColTipoRta()
    );
  }

  private static ObservableValue cellValueColExon(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getColExon()
    );
  }

  private static ObservableValue cellValueColConvenio(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getColConvenio()
    );
  }

  // Formats the tax amount with two decimals, using spaces as thousands separators
  private static ObservableValue cellValueColImpto(TableColumn.CellDataFeatures cellData){
    // An empty amount shows as an empty cell and never reaches the parser. A null amount throws
    // NullPointerException at isEmpty, and text that is not a number throws NumberFormatException
    // from the Double constructor. Example: "1234567.5" is formatted as "1,234,567.50" and then
    // shown as "1 234 567.50". The replace step only turns grouping marks into spaces when the
    // default locale uses a comma for grouping and a period for decimals.
    return new SimpleObjectProperty(
        !( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getColImpto()
            .isEmpty() ?
            String.format("%,.2f",
                    new Double( ((AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue()).getColImpto()))
                .replace(",", " ") : ""
    );
  }

  /**
   * The rate is shown exactly as stored, with no number formatting. It is not run through the
   * thousands-separator handling used for the tax amount.
   */
  private static ObservableValue cellValueColTasa(TableColumn.CellDataFeatures cellData){
    return new SimpleObjectProperty(
        ( (AjustesPosterioresAPSIRERNoDomiProperty) cellData.getValue() )
            .getColTasa()
    );
  }
}
