/*
 * Drives a JavaFX statistics screen for the taxpayer in IntegradorDesktopApp.numRuc and the period
 * in ConstantesFormulario.PERIODO. On initialize it registers itself with the dispatcher, fills
 * the two check combos from GeneralFacade, sets the table cell factories and wires the buttons and
 * export menu items. iniciarInformacion limits both date pickers to the period's month and then
 * calls poblarDataInformacionEstadistica. That method fills the total labels, builds one filter
 * from the form, and feeds the supplier table with its stacked bar chart and the credit-note table
 * with its pie chart. buscar checks the form before reloading, and limpiar resets it and then
 * calls buscar.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.awt.Color;
import java.net.URL;
import java.text.NumberFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.chart.PieChart;
import javafx.scene.control.Button;
import javafx.scene.control.DateCell;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.Pane;
import javafx.util.Callback;

import org.apache.log4j.Logger;
import org.controlsfx.control.CheckComboBox;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.block.BlockBorder;
import org.jfree.chart.fx.ChartCanvas;
import org.jfree.chart.fx.ChartViewer;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.renderer.category.StackedBarRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.CantidadProveedoresResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ReporteEstadisticoRceRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ReporteEstadisticoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TotalesEstadisticosResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.InformacionEstadisticaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ComboItemConverter;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.EstadisticaProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class ControladorInformacionEstadistica extends ControladorFormularioMIGE {

  private static final Logger LOGGER = Logger.getLogger(ControladorInformacionEstadistica.class);
  ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
  private InformacionEstadisticaFacade informacionEstadisticaFacade = InformacionEstadisticaFacade.getInstance();
  private GeneralFacade generalFacade = GeneralFacade.getInstance();
  private List<ComboItem> listaTipoDocumento;
  private List<ComboItem> listaNotaDeCredito;
  /**
   * Reassigned to a fresh list on every load in filtroTablaProveedor, so code holding an earlier
   * reference will not see later rows.
   */
  private ObservableList<EstadisticaProperty> totalEstadisticaProveedor = FXCollections.observableArrayList();
  private ObservableList<EstadisticaProperty> totalEstadisticaProveedorNotaDeCredito = FXCollections.observableArrayList();
  /**
   * Written only by exportar and keeps the last export request after the call.
   */
  private ReporteEstadisticoRceRequest request;

  @FXML
  private TableView<EstadisticaProperty> tlvCompraProveedor1;
  @FXML
  private TableView<EstadisticaProperty> tlvNotaCredito;
  @FXML
  private TableColumn<EstadisticaProperty, String> colRazonCompraProveedor1;
  @FXML
  private TableColumn<EstadisticaProperty, String> colMontoCompraProveedor1;
  @FXML
  private TableColumn<EstadisticaProperty, String> colPorcentajeCompraProveedor1;
  @FXML
  private TableColumn<EstadisticaProperty, String> colRazonNotaCredito;
  @FXML
  private TableColumn<EstadisticaProperty, String> colMontoNotaCredito;
  @FXML
  private TableColumn<EstadisticaProperty, String> colPorcentajeNotaCredito;

  @FXML
  CheckComboBox<ComboItem> cboTipoDocumento;
  @FXML
  CheckComboBox<ComboItem> cboTipoCompro;

  @FXML
  private TextField txtRucAdqui;
  @FXML
  private Button btnBuscar;
  @FXML
  private Button btnLimpiar;
  @FXML
  private DatePicker fechaInicio;
  @FXML
  private DatePicker fechaFin;
  @FXML
  private MenuButton btnExportarPorProveedor;
  @FXML
  private MenuButton btnExportarNotaCredito;
  @FXML
  private MenuItem menuItemPorProveedorTxt;
  @FXML
  private MenuItem menuItemPorProveedorCSV;
  @FXML
  private MenuItem menuItemNotaCreditoTxt;
  @FXML
  private MenuItem menuItemNotaCreditoCSV;
  @FXML
  private Label lblMontoTot;
  @FXML
  private Label lblCantTot;
  @FXML
  private Pane paneCompraProveedor;
  @FXML
  private PieChart pieChartNotaCredito;

  /**
   * Sets the start picker to day one of the period month; it does nothing when PERIODO is null or
   * blank, and throws DateTimeParseException when PERIODO does not parse as yyyyMM.
   */
  @FXML
  public void showFechaIni() {
    String periodo = ConstantesFormulario.PERIODO;
    if (periodo != null && !periodo.trim().isEmpty()) {
      LocalDate primerDia = LocalDate.parse(periodo + "01",
          DateTimeFormatter.ofPattern("yyyyMMdd"));

      fechaInicio.setValue(primerDia);
    }

  }

  /**
   * Sets the end picker to the last day of the period month: 202304 becomes 2023-04-01, plus one
   * month is 2023-05-01, and minus one day is 2023-04-30.
   */
  @FXML
  public void showFechaFin() {
    String periodo = ConstantesFormulario.PERIODO;
    if (periodo != null && !periodo.trim().isEmpty()) {
      LocalDate primerDia = LocalDate.parse(periodo + "01",
          DateTimeFormatter.ofPattern("yyyyMMdd"));
      LocalDate ultimoDia = primerDia.plusMonths(1).minusDays(1);

      fechaFin.setValue(ultimoDia);
    }
  }

  @Override
  public void initialize(URL location, ResourceBundle resources) {
    // Only the first instance registers, so a later instance of this view does not replace the one
    // the dispatcher already returns.
    if (controllers.getControladorInformacionEstadistica() == null) {
      controllers.setControladorInformacionEstadistica(this);
    }
    // cargarCombos logs and swallows its own errors, so the steps below still run even when the
    // combos stay empty.
    cargarCombos();
    configureCollumns();
    // The first argument picks the report for the menu's table, and the second picks the file
    // type, which exportar reads as 0 for TXT and any other value for CSV.
    menuItemPorProveedorTxt.setOnAction(e -> exportar("1", 0));
    menuItemPorProveedorCSV.setOnAction(e -> exportar("1", 1));
    menuItemNotaCreditoTxt.setOnAction(e -> exportar("2", 0));
    menuItemNotaCreditoCSV.setOnAction(e -> exportar("2", 1));
    btnLimpiar.setOnAction(e -> limpiar());
    btnBuscar.setOnAction(e -> buscar());
  }

  /**
   * Clears every filter and both dates before calling buscar, so the checks in buscar decide
   * whether the tables reload with no filters.
   */
  private void limpiar() {
    txtRucAdqui.clear();
    cboTipoDocumento.getCheckModel().clearChecks();
    cboTipoCompro.getCheckModel().clearChecks();
    fechaFin.setValue(null);
    fechaInicio.setValue(null);
    buscar();
  }

  /**
   * The checks run in order and stop at the first one that fails, each showing an alert and
   * returning before any reload. One date without the other moves focus to the missing picker.
   * Both dates set with the start after the end is an error. A span over 30 days is also an error.
   */
  private void buscar() {
    String rucProveedor = txtRucAdqui.getText();
    Date fechaIni = Utilitario.obtenerDate(fechaInicio);
    Date fechaFina = Utilitario.obtenerDate(fechaFin);
    String tipoDocumento = cboTipoDocumento.getItems().get(0).getValor();
    if (rucProveedor.isEmpty()
        && fechaIni == null && fechaFina == null && tipoDocumento.isEmpty()) {
      Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(),
          "MENSAJE DE ALERTA",
          null,
          "Debe ingresar al menos un criterio de búsqueda");
      return;
    } else if (fechaIni != null && fechaFina == null) {
      Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(),
          "MENSAJE DE ALERTA",
          null,
          "El tamaño del archivo plano debe ser menor o igual a 2GB, si el tamaño es superior proceda a dividir el tamaño del archivo zipeado, de manera que pueda cumplir con el tamaño establecido y así volver a intentar el envío");
      fechaFin.requestFocus();
      return;
    } else if (fechaIni == null && fechaFina != null) {
      Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(),
          "MENSAJE DE ALERTA",
          null,
          "El tamaño del archivo plano debe ser menor o igual a 2GB, si el tamaño es superior proceda a dividir el tamaño del archivo zipeado, de manera que pueda cumplir con el tamaño establecido y así volver a intentar el envío");
      fechaInicio.requestFocus();
      return;
    } else if (fechaFina != null && fechaIni != null) {
      if (fechaIni.after(fechaFina)) {
        Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(),
            "ERROR",
            null,
            "La fecha de fin debe ser mayor o igual a la fecha de inicio");
        fechaInicio.requestFocus();
        return;
      } else {
        // Converted to LocalDate so that ChronoUnit.DAYS counts calendar days rather than elapsed
        // milliseconds.
        LocalDate fechaIniLD =
            fechaIni.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();

        LocalDate fechaFinLD =
            fechaFina.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();


        // The end is exclusive, so the same day gives 0. 2024-01-01 to 2024-01-31 gives 30 and
        // passes, while 2024-01-01 to 2024-02-01 gives 31 and is rejected.
        long noOfDaysBetween = ChronoUnit.DAYS.between(fechaIniLD, fechaFinLD);

        if (noOfDaysBetween > 30) {
          Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(),
              "ERROR",
              null,
              "El rango máximo de consulta no debe ser mayor a un mes");
          fechaFin.requestFocus();
          return;
        }
      }
    }
    // Reached only when no check above returned.
    poblarDataInformacionEstadistica();

  }

  /**
   * The request carries only the RUC, the period, the fixed book code and the two codes passed in,
   * so the form filters have no effect on exports. The confirmation alert appears only after the
   * facade call returns. Any exception is printed, with no alert shown.
   */
  private void exportar(String codTipoReporte, Integer codTipoArchivo) {
    try {
      String numRuc = IntegradorDesktopApp.numRuc;
      String perTributario = ConstantesFormulario.PERIODO;
      String codLibro = "140000";
      String msg = codTipoArchivo == 0 ? "Archivo TXT generado satisfactoriamente"
          : "Archivo CSV generado satisfactoriamente";
      request = ReporteEstadisticoRceRequest
          .builder()
          .numRuc(numRuc)
          .perTributario(perTributario)
          .codLibro(codLibro)
          .codTipoArchivo(String.valueOf(codTipoArchivo))
          .codTipoReporte(codTipoReporte)
          .build();

      informacionEstadisticaFacade.exportarEstadistica(request);
      Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(),
          "MENSAJE DE CONFIRMACIÓN", null, msg);

    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Public entry point for showing the screen. It makes both pickers non-editable so dates come
   * only from the calendar, whose day cells are limited to the period month below. When PERIODO is
   * blank the pickers are left unrestricted, and the data loads either way.
   */
  public void iniciarInformacion() {
    lblMontoTot.setText("");
    lblCantTot.setText("");
    fechaFin.setEditable(false);
    fechaInicio.setEditable(false);

    String periodo = ConstantesFormulario.PERIODO;
    if (periodo != null && !periodo.trim().isEmpty()) {
      // PERIODO is expected as yyyyMM; adding "01" gives the first day. For example, 202402
      // becomes 2024-02-01, and ultimoDia is 2024-02-29.
      LocalDate primerDia = LocalDate.parse(periodo + "01",
          DateTimeFormatter.ofPattern("yyyyMMdd"));
      LocalDate ultimoDia = primerDia.plusMonths(1).minusDays(1);

      Callback<DatePicker, DateCell> dayCellFactory =
          (final DatePicker datePicker) -> new DateCell() {
            @Override
            public void updateItem(LocalDate item, boolean empty) {
              super.updateItem(item, empty);
              // Cells are reused as the calendar changes month, so each one is re-enabled first;
              // without that, a reused cell would stay disabled in a month where it is valid.
              setDisable(false);
              // For period 202402 this disables 2024-01-31 and 2024-03-01 and keeps 2024-02-01
              // through 2024-02-29.
              if (item.isAfter(ultimoDia) || item.isBefore(primerDia)) {
                setDisable(true);
              }
            }
          };

      // One factory is shared by both pickers, so both allow the same range of days.
      fechaInicio.setDayCellFactory(dayCellFactory);
      fechaFin.setDayCellFactory(dayCellFactory);
    }

    poblarDataInformacionEstadistica();
  }

  private void configureCollumns() {

    // A null selection model turns off row selection in the table.
    tlvCompraProveedor1.setSelectionModel(null);
    colRazonCompraProveedor1.setCellValueFactory(cellData -> new SimpleObjectProperty(
        cellData.getValue().getAdquirente().toString()));
    // Formats with grouping in the default locale and then turns commas into spaces, so
    // "1234567.5" shows as "1 234 567.50" under a comma-grouping locale. An empty amount gives an
    // empty cell, and non-numeric text throws NumberFormatException.
    colMontoCompraProveedor1.setCellValueFactory(cellData -> new SimpleObjectProperty(
        !cellData.getValue().getMonto().isEmpty() ? String.format("%,.2f",
            new Double(cellData.getValue().getMonto())).replace(",", " ") : ""));
    // Same formatting with a percent sign added: "12.345" shows as "12.35%".
    colPorcentajeCompraProveedor1.setCellValueFactory(cellData -> new SimpleObjectProperty(
        !cellData.getValue().getPorcentaje().isEmpty() ? String.format("%,.2f",
            new Double(cellData.getValue().getPorcentaje())).replace(",", " ").concat("%") : ""));

    //table notas

    tlvNotaCredito.setSelectionModel(null);
    // The credit-note columns use the same formatting rules as the supplier table.
    colRazonNotaCredito.setCellValueFactory(cellData -> new SimpleObjectProperty(
        cellData.getValue().getAdquirente().toString()));
    colMontoNotaCredito.setCellValueFactory(cellData -> new SimpleObjectProperty(
        !cellData.getValue().getMonto().isEmpty() ? String.format("%,.2f",
            new Double(cellData.getValue().getMonto())).replace(",", " ") : ""));
    colPorcentajeNotaCredito.setCellValueFactory(cellData -> new SimpleObjectProperty(
        !cellData.getValue().getPorcentaje().isEmpty() ? String.format("%,.2f",
            new Double(cellData.getValue().getPorcentaje())).replace(",", " ").concat("%") : ""));

  }

  /**
   * The rows given replace the table content; the field is reassigned to a new observable list
   * that holds them.
   */
  private void filtroTablaProveedor(List<EstadisticaProperty> lista) {
    tlvCompraProveedor1.setItems(
        FXCollections.observableArrayList(new ArrayList<EstadisticaProperty>()));
    totalEstadisticaProveedor = FXCollections.observableArrayList();
    totalEstadisticaProveedor.addAll(lista);
    // getItems() still returns the empty list set above, so this clear does not touch the new rows
    // added to the field.
    tlvCompraProveedor1.getItems().clear();
    tlvCompraProveedor1.setItems(totalEstadisticaProveedor);
    tlvCompraProveedor1.refresh();
  }

  private void filtroTablaNotaDeCredito(List<EstadisticaProperty> lista) {
    tlvNotaCredito.setItems(
        FXCollections.observableArrayList(new ArrayList<EstadisticaProperty>()));
    totalEstadisticaProveedorNotaDeCredito = FXCollections.observableArrayList();
    totalEstadisticaProveedorNotaDeCredito.addAll(lista);
    tlvNotaCredito.getItems().clear();
    tlvNotaCredito.setItems(totalEstadisticaProveedorNotaDeCredito);
    tlvNotaCredito.refresh();
  }

  /**
   * The totals and supplier count take only RUC, period and book, so the form filters do not
   * change them. If either call fails or returns no totals, the catch skips everything after it
   * and both tables keep their previous rows.
   */
  public void poblarDataInformacionEstadistica() {
    try {
      String numRuc = IntegradorDesktopApp.numRuc;
      String periodo = ConstantesFormulario.PERIODO;
      String codLibro = "140000";
      TotalesEstadisticosResponse total =
          informacionEstadisticaFacade
              .consultarTotalesEstadisticos(numRuc, periodo, codLibro);
      CantidadProveedoresResponse cantidad =
          informacionEstadisticaFacade
              .consultarCantidadProveedores(numRuc, periodo, codLibro);
      lblMontoTot.setText(total.getTotales().getMtoSumTotalCP());
      lblCantTot.setText(cantidad.getTotales().getCntAdquirientes());
      // A single filter is built and shared, so both tables reflect the same criteria.
      ReporteEstadisticoRceRequest filtro = obtenerFiltro();
      dataInformacionProveedor(filtro);
      // Each table loader catches its own errors, so a failure in the supplier table does not stop
      // this one.
      dataInformacionNotaDeCredito(filtro);

    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Loads the credit-note rows, then the table, then the pie chart. If the query or mapping fails,
   * the table and chart keep their earlier content.
   */
  private void dataInformacionNotaDeCredito(ReporteEstadisticoRceRequest filtro) {
    try {
      List<ReporteEstadisticoResponse> lista =
          informacionEstadisticaFacade.consultarTotalesEstadisticosPorProveedoresNotas(filtro);
      List<EstadisticaProperty> listaProveedor = dataProveedorNotaDeCredito(lista);
      filtroTablaNotaDeCredito(listaProveedor);
      pieChartNotas(lista);
    } catch (Exception e) {
      LOGGER.error(e.getMessage());
      e.printStackTrace();
    }
  }


  /**
   * Maps each response to one row, passing amount and percentage as strings that the column
   * factories parse again. A null amount or percentage throws NullPointerException, which is
   * logged here and rethrown to the caller.
   */
  private List<EstadisticaProperty> dataProveedorNotaDeCredito(
      List<ReporteEstadisticoResponse> lista) {
    try {
      List<EstadisticaProperty> listEstadistica = new ArrayList<>();
      for (ReporteEstadisticoResponse item : lista) {
        String proveedor = item.getNomRazonSocialAdquiriente();
        String montoTotal = item.getMtoTotalCPxRazonSocial().toString();
        String porcentaje = item.getMtoPorcTotalC().toString();
        listEstadistica.add(new EstadisticaProperty(proveedor, montoTotal, porcentaje));
      }
      return listEstadistica;
    } catch (Exception e) {
      LOGGER.error(e.getMessage());
      throw e;
    }
  }

  /**
   * Loads the supplier rows, then the table, then the stacked bar chart. If the query or mapping
   * fails, both keep their earlier content.
   */
  private void dataInformacionProveedor(ReporteEstadisticoRceRequest filtro) {
    try {
      List<ReporteEstadisticoResponse> lista =
          informacionEstadisticaFacade.consultarTotalesEstadisticosPorProveedores(filtro);
      List<EstadisticaProperty> listaProveedor = dataProveedor(lista);
      filtroTablaProveedor(listaProveedor);
      showStackedBarFreeChartPorProveedor(lista);
    } catch (Exception e) {
      LOGGER.error(e.getMessage());
      e.printStackTrace();
    }
  }


  /**
   * Same mapping as the credit-note rows: a null amount or percentage throws NullPointerException,
   * which is logged and rethrown.
   */
  private List<EstadisticaProperty> dataProveedor(List<ReporteEstadisticoResponse> lista) {
    try {
      List<EstadisticaProperty> listEstadistica = new ArrayList<>();
      for (ReporteEstadisticoResponse item : lista) {
        String proveedor = item.getNomRazonSocialAdquiriente();
        String montoTotal = item.getMtoTotalCPxRazonSocial().toString();
        String porcentaje = item.getMtoPorcTotalC().toString();
        listEstadistica.add(new EstadisticaProperty(proveedor, montoTotal, porcentaje));
      }
      return listEstadistica;
    } catch (Exception e) {
      LOGGER.error(e.getMessage());
      throw e;
    }
  }

  /**
   * Multiple selections are joined with commas, the document number text is trimmed, and each
   * unset date becomes an empty string instead of a dd/MM/yyyy value.
   */
  private ReporteEstadisticoRceRequest obtenerFiltro() {
    try {
      String numRuc = IntegradorDesktopApp.numRuc;
      String perTributario = ConstantesFormulario.PERIODO;
      String codLibro = "140000";
      String codTipoDocIdentidadAdquiriente =
          obtenerInconsistenciaSeparadasPorValor(cboTipoDocumento, ",");
      String numDocIdentidadAdquiriente = txtRucAdqui.getText().trim();
      String codTipoCDP =
          obtenerInconsistenciaSeparadasPorValor(cboTipoCompro, ",");
      String fechaIni =
          fechaInicio.getValue() == null ? "" : fechaInicio.getValue().format(
              DateTimeFormatter.ofPattern("dd/MM/yyyy"));
      String fecEmisionFin =
          fechaFin.getValue() == null ? "" : fechaFin.getValue().format(
              DateTimeFormatter.ofPattern("dd/MM/yyyy"));

      return ReporteEstadisticoRceRequest.builder()
          .numRuc(numRuc)
          .codTipoDocIdentidadAdquiriente(codTipoDocIdentidadAdquiriente)
          .perTributario(perTributario)
          .numDocIdentidadAdquiriente(numDocIdentidadAdquiriente)
          .codLibro(codLibro)
          .codTipoCDP(codTipoCDP)
          .fechaIni(fechaIni).fechaFin(fecEmisionFin).build();
    } catch (Exception e) {
      LOGGER.error(e.getMessage());
      throw e;
    }
  }

  /**
   * Joins the codes of the checked items with the token in check order. Checked "1" and "6" give
   * "1,6", and nothing checked gives an empty string.
   */
  private String obtenerInconsistenciaSeparadasPorValor(CheckComboBox<ComboItem> cboItem,
      String token) {
    StringBuilder stb = new StringBuilder();
    for (int i = 0; i < cboItem.getCheckModel().getCheckedItems().size(); i++) {
      if (i == 0) {
        stb.append(cboItem.getCheckModel().getCheckedItems().get(i).getValor());
      } else {
        stb.append(token + cboItem.getCheckModel().getCheckedItems().get(i).getValor());
      }
    }
    return stb.toString();
  }

  /**
   * Clears the combo before adding items, so repeated calls do not pile up entries. With conValor
   * set, the display text puts the code before the description, so code "6" with description "X"
   * shows "6 - X"; both calls in this class pass true.
   */
  private void poblarCheckComboBox(CheckComboBox<ComboItem> checkComboBox, List<ComboItem> items,
      Boolean conValor) {
    checkComboBox.getItems().clear();
    checkComboBox.setConverter(new ComboItemConverter());
    checkComboBox.setTitle("Seleccionar");
    if (conValor) {
      items.forEach(dato -> {
        checkComboBox.getItems().add(
            new ComboItem(dato.getValor(), dato.getValor()
                + " - " + dato.getDescripcion())
        );
      });
    } else {
      items.forEach(dato ->
          checkComboBox.getItems().add(new ComboItem(dato.getValor(), dato.getDescripcion()))
      );
    }

  }

  /**
   * Returns an empty string when the checked-items list is null. Otherwise it joins the checked
   * codes with the token, in the same way as obtenerInconsistenciaSeparadasPorValor.
   */
  private String obtenerObservacionesSeparadasPor(String token,
      CheckComboBox<ComboItem> chkCombo) {
    StringBuilder stb = new StringBuilder();
    if (chkCombo.getCheckModel().getCheckedItems() == null) {
      return "";
    }

    for (int i = 0; i < chkCombo.getCheckModel().getCheckedItems().size(); i++) {
      if (i == 0) {
        stb.append(chkCombo.getCheckModel().getCheckedItems().get(i).getValor());
      } else {
        stb.append(token + chkCombo.getCheckModel().getCheckedItems().get(i).getValor());
      }
    }
    return stb.toString();
  }


  /**
   * If either listing throws, the rest of the block is skipped, so the title listeners below may
   * never be attached.
   */
  private void cargarCombos() {
    try {
      listaTipoDocumento = generalFacade.listarTipoDocumentoIdentidad();
      listaNotaDeCredito = generalFacade.listarTipoDocumentoComprobante();
      poblarCheckComboBox(cboTipoDocumento, listaTipoDocumento, true);
      poblarCheckComboBox(cboTipoCompro, listaNotaDeCredito, true);
      separadorCheckComboBox(cboTipoDocumento);
      separadorCheckComboBox(cboTipoCompro);

    } catch (Exception e) {
      LOGGER.error("ERROR AL OBTENER PARAMETROS: ", e);
    }
  }


  /**
   * After every check change, the combo title shows the checked codes joined by commas, or
   * "Seleccionar" when nothing is checked. Checking "1" and then "6" makes the title "1,6".
   */
  private void separadorCheckComboBox(final CheckComboBox<ComboItem> cboItem) {
    cboItem.getCheckModel().getCheckedItems().addListener(new ListChangeListener<ComboItem>() {
      public void onChanged(ListChangeListener.Change<? extends ComboItem> c) {
        int cantSelec = cboItem.getCheckModel().getCheckedItems().size();
        if (cantSelec == 0) {
          cboItem.setTitle("Seleccionar");
        } else {
          String obs = obtenerObservacionesSeparadasPor(",", cboItem);
          cboItem.setTitle(obs);
        }
      }

    });
  }

  /**
   * Each call replaces the earlier chart canvas in the pane with a new one.
   */
  private void showStackedBarFreeChartPorProveedor(
      List<ReporteEstadisticoResponse> detalles) {
    try {
      CategoryDataset dataset = createDatasetPorProveedor(detalles);
      JFreeChart chart = stackedBarFreeChartPorProveedor(dataset);
      ChartViewer viewer = new ChartViewer(chart);
      ChartCanvas canvas = viewer.getCanvas();
      // Removing the zoom handler stops a mouse drag from zooming the chart.
      canvas.removeMouseHandler(canvas.getMouseHandler("zoom"));
      // Binding the canvas size to the pane makes the chart resize along with it.
      canvas.heightProperty().bind(paneCompraProveedor.heightProperty());
      canvas.widthProperty().bind(paneCompraProveedor.widthProperty());
      // The old canvas is removed only after the new one is built, and only ChartCanvas nodes are
      // removed, so any other children of the pane stay.
      this.paneCompraProveedor.getChildren().removeIf(n -> n instanceof ChartCanvas);
      this.paneCompraProveedor.getChildren().add(canvas);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Sorts a new list in ascending order of percentage, leaving the caller's list as it is. Each
   * adquirente becomes its own series under one empty-named category, so all bars stack in a
   * single column with the smallest share as series 0. With DefaultCategoryDataset, a repeated
   * name overwrites the earlier value, and a null percentage makes the comparator throw.
   */
  private static CategoryDataset createDatasetPorProveedor(
      List<ReporteEstadisticoResponse> detalles) {
    try {
      DefaultCategoryDataset dataset = new DefaultCategoryDataset();
      detalles =
          detalles.stream().sorted(
              Comparator.comparing(ReporteEstadisticoResponse::getMtoPorcTotalC)
          ).collect(Collectors.toList());
      for (ReporteEstadisticoResponse item : detalles) {
        dataset
            .addValue(item.getMtoPorcTotalC(), item.getNomRazonSocialAdquiriente(), "");
      }
      return dataset;
    } catch (Exception e) {
      e.printStackTrace();
      throw e;
    }
  }

  private JFreeChart stackedBarFreeChartPorProveedor(CategoryDataset dataset) {
    try {
      JFreeChart chart = ChartFactory.createStackedBarChart(
          "VENTAS POR ADQUIRENTE", null, null, dataset
      );
      CategoryPlot plot = (CategoryPlot) chart.getPlot();
      plot.setBackgroundPaint(Color.WHITE);
      plot.setRangeGridlinePaint(Color.DARK_GRAY);
      NumberAxis rangeAxis =
          (NumberAxis) plot.getRangeAxis();
      // Integer tick units keep the value axis to whole-number ticks.
      rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
      StackedBarRenderer stackedbarrenderer =
          (StackedBarRenderer) plot.getRenderer();
      stackedbarrenderer.setDefaultSeriesVisibleInLegend(false);
      stackedbarrenderer.setDrawBarOutline(false);
      for (int serie = 0; serie < dataset.getRowCount(); serie++) {
        stackedbarrenderer.setSeriesItemLabelsVisible(serie, true);
        // Pattern "{3}" shows each item's share of the category total through the percent format.
        // Three series with values 50, 30 and 20 show labels "50%", "30%" and "20%".
        stackedbarrenderer.setSeriesItemLabelGenerator(serie,
            new StandardCategoryItemLabelGenerator(
                "{3}", NumberFormat.getPercentInstance()));
        // Because of the ascending sort, the smallest share gets the first color.
        plot.getRenderer().setSeriesPaint(serie, colorSerie(serie));
      }
      chart.getLegend().setFrame(BlockBorder.NONE);
      return chart;
    } catch (Exception e) {
      e.printStackTrace();
      throw e;
    }

  }

  /**
   * Series 0 to 4 get fixed colors, and every series from index 5 on shares the default color, so
   * bars past the fifth cannot be told apart by color.
   */
  private static Color colorSerie(int indexSerie) {
    try {
      java.awt.Color color = null;

      switch (indexSerie) {
        case 0:
          color = new Color(80, 91, 247);
          break;
        case 1:
          color = new Color(23, 186, 255);
          break;
        case 2:
          color = new Color(253, 199, 73);
          break;
        case 3:
          color = new Color(212, 240, 245);
          break;
        case 4:
          color = new Color(227, 231, 232);
          break;
        default:
          color = new Color(119, 0, 255);
      }

      return color;
    } catch (Exception e) {
      e.printStackTrace();
      throw e;
    }

  }


  /**
   * Clears the old slices first so that repeated loads do not add up. Each slice is named with its
   * percentage rounded to a whole number, so 33.333 becomes "33%", and the same percentage is the
   * slice value, so slice names show no adquirente.
   */
  public void pieChartNotas(List<ReporteEstadisticoResponse> detalles) {
    try {
      clearDataPieChartNotaCredito();
      List<PieChart.Data> data = new ArrayList<>();
      for (ReporteEstadisticoResponse item : detalles) {
        data.add(new PieChart.Data(String.format("%.0f%%", item.getMtoPorcTotalC().doubleValue()),
            item.getMtoPorcTotalC().doubleValue()));
      }
      pieChartNotaCredito.getData().addAll(data);
      // Tooltips are installed after addAll because a slice's node is created only once the data
      // is in the chart.
      pieChartNotaCredito.getData().forEach(this::installTooltip);
      pieChartNotaCredito.setLabelLineLength(5);
      pieChartNotaCredito.setLabelsVisible(true);

    } catch (Exception e) {
      LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);
      e.printStackTrace();
    }

  }

  public void clearDataPieChartNotaCredito() {
    pieChartNotaCredito.getData().clear();
  }

  /**
   * The tooltip text is the slice name, which is the rounded percentage set in pieChartNotas.
   */
  public void installTooltip(final PieChart.Data d) {
    String msg = d.getName();
    Tooltip tt = new Tooltip(msg);
    tt.setStyle(
        "-fx-background-color: gray; "
            + "-fx-text-fill: whitesmoke;"
            + "-fx-font-size: 14px;");
    Tooltip.install(d.getNode(), tt);

  }
}
