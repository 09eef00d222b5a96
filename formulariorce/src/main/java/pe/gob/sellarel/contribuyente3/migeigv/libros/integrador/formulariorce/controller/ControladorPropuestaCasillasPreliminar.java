/*
 * Builds the screen that shows the proposed boxes for a tax period in two tables, one for sales
 * and one for purchases, and offers export, navigation and a PDF report. iniciarCasilla stores the
 * period, fills both tables through poblarTablas and then shows the reimbursement notice, so it
 * must run before crearArchivo or the inconsistency button can use the period. poblarTablas
 * queries the box facade once and turns the sales and purchase templates into rows through
 * dataVentas and dataCompras; each row carries ready-made Hyperlink cells whose handlers open
 * detail modals. listaTotal holds the sales rows followed by the purchase rows and is shared with
 * the detail and inconsistency screens. Static cell factories give the text columns black,
 * bordered cells with a Copiar context menu.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.layout.Border;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.util.Callback;

import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JsonDataSource;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.Datos621Response;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaCasillas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPeriodosCasillasResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DatosFV621Facade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DetCasillaRegisFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ReportePropuestaCasillaProperty;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoCasillas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorPropuestaCasillasPreliminar extends ControladorFormularioMIGE_RCE {

	/**
	 * Failures in the row builders are logged here at error level before being rethrown; the
	 * reimbursement lookup logs at info level only.
	 */
	private static final Logger LOGGER = Logger.getLogger(ControladorPropuestaCasillasPreliminar.class);

	/**
	 * Opens the inconsistency summary for the whole period, handing it listaTotal and the stored
	 * period.
	 */
	@FXML
	private Button btnIncosistenciasRegistros;
	
	@FXML
	private Button btnRegresar;
	
	/**
	 * Sales table, filled by poblarTablas with the rows built by dataVentas; the RVIE columns are
	 * configured alongside it.
	 */
	@FXML
	private TableView<ReportePropuestaCasillaProperty> tblvDetallePropCasillasVentas;

	@FXML
	private TableView<ReportePropuestaCasillaProperty> tblvDetallePropCasillasCompras;
	
	/**
	 * Text columns read plain strings from each row and get the black Copiar cells from
	 * ColorNegroText.
	 */
	@FXML
	private TableColumn<ReportePropuestaCasillaProperty, String> colNombreCasillaRVIE;
	
	@FXML
	private TableColumn<ReportePropuestaCasillaProperty, String> colNroCasillaRVIE;
	
	@FXML
	private TableColumn<ReportePropuestaCasillaProperty, String> colPropuestaSunatRVIE;

	@FXML
	private TableColumn<ReportePropuestaCasillaProperty, String> colNombreCasilla;

	@FXML
	private TableColumn<ReportePropuestaCasillaProperty, String> colNroCasilla;

	@FXML
	private TableColumn<ReportePropuestaCasillaProperty, String> colPropuestaSunat;


	/**
	 * Hyperlink columns hold the Hyperlink nodes built per row; they keep the default cell
	 * factory, which shows a Node item as the cell graphic, so the link text, style and click
	 * handler set in dataVentas or dataCompras appear as built.
	 */
	@FXML
	private TableColumn<ReportePropuestaCasillaProperty, Hyperlink> colPreliminarRVIE;

	@FXML
	private TableColumn<ReportePropuestaCasillaProperty, Hyperlink> colInconsistenciasRegistroRVIE;
	
	@FXML
	private TableColumn<ReportePropuestaCasillaProperty, Hyperlink> colPreliminar;

	@FXML
	private TableColumn<ReportePropuestaCasillaProperty, Hyperlink> colInconsistenciasRegistro;

	/**
	 * Containers for the two tables and the notice; poblarTablas makes them visible and pins their
	 * heights.
	 */
	@FXML
	private HBox hbDetalleVentas;

	@FXML
	private HBox hbDetalleCompras;

	@FXML
	private HBox hbMensaje;

	/**
	 * Carries the reimbursement notice as its graphic; mostrarMensajeInformativo clears it first
	 * and sets it only when the amount is positive.
	 */
	@FXML
	private Label lblMoneda;

	/**
	 * Menu items that export the period in the three formats; initialize maps them to the
	 * crearArchivo codes.
	 */
	@FXML
	private MenuItem crearArchivoPdf;

	@FXML
	private MenuItem crearArchivoTxt;

	@FXML
	private MenuItem crearArchivoXls;
	
	
	private ObservableList<ReportePropuestaCasillaProperty> listaPropuestaCasillaRVIE = FXCollections.observableArrayList();
	
	private ObservableList<ReportePropuestaCasillaProperty> listaPropuestaCasillaRCE = FXCollections.observableArrayList();
	
	/**
	 * Rows of both tables in display order, sales first; replaced on each poblarTablas call and
	 * passed by reference to the detail screens.
	 */
	private ObservableList<ReportePropuestaCasillaProperty> listaTotal = FXCollections.observableArrayList();

	/**
	 * Shared facade instances used to query the box data, to export it and to look up the form 621
	 * data.
	 */
	private DetCasillaRegisFacade detCasillaRegisFacade = DetCasillaRegisFacade.getInstance();
	
	private DatosFV621Facade datosFV621Facade = DatosFV621Facade.getInstance();

	/**
	 * Opens a scene as a modal from the event that triggered it; every link handler in this file
	 * goes through it.
	 */
	private OpenModal openM = new OpenModal();

	public String nroCasilla = "";	
	public String tipoCasilla = "";
	

	/**
	 * Period as received, still with its dashes; each call site strips them before querying or
	 * exporting, and it stays null until iniciarCasilla runs.
	 */
	private String periodo;

	/**
	 * Last form 621 lookup result, overwritten by every mostrarMensajeInformativo call.
	 */
	Datos621Response datoFV621;
	
	private ListaPeriodosCasillasResponse detalleResponse;

	/**
	 * Wires columns, cell styling and button handlers; it loads no data, which only happens when
	 * iniciarCasilla is called with a period.
	 */
	@Override
	public void initialize(final URL location, final ResourceBundle resources) {

		// Only the first instance is registered, so a later instance never replaces an already
		// registered controller.
		if (controllers.getControladorPropuestaCasillasPreliminar() == null) {
			controllers.setControladorPropuestaCasillasPreliminar(this);
		}

		// Value factories and cell factories are set separately; either order works because each
		// one only reads the row getters.
		configureRVIECollumns();
		configureRCECollumns();

		// Styles only the String columns; the Hyperlink columns are left with the default factory.
		ColorNegroText();

		// The inconsistency screen receives listaTotal as it stands when clicked, so it sees
		// the rows of the last poblarTablas call.
		btnIncosistenciasRegistros.setOnAction(event -> Navigator.irResumenInconsistGR(listaTotal, periodo));
		btnRegresar.setOnAction(event -> Navigator.irGenerarRegistro());
		
		// Export codes: the PDF item sends 2, TXT sends 0 and XLS sends 1, matching the branches
		// in crearArchivo.
		crearArchivoPdf.setOnAction(event -> {
			crearArchivo(2);

		});

		crearArchivoTxt.setOnAction(event -> {
			crearArchivo(0);
		});

		crearArchivoXls.setOnAction(event -> {
			crearArchivo(1);
		});

	
	}

	/**
	 * Entry point for the screen: the period must be stored before poblarTablas runs, because the
	 * buttons and export handlers read the field later.
	 */
	public void iniciarCasilla(String periodo) {
		// Stored first so that the inconsistency button and crearArchivo see this period even if
		// the table query fails.
		this.periodo = periodo;
		poblarTablas(periodo);
		String numRuc = IntegradorDesktopApp.numRuc;
		// The form 621 lookup expects the period without dashes, so a value like "1234-56" is sent
		// as "123456".
		String peri = periodo.replace("-", "");
		mostrarMensajeInformativo(numRuc, peri);	
		// The exchange rate reminder is shown only when the accounting currency constant is USD;
		// for any other value it is skipped.
		if (ConstantesFormulario.CONTABILIDAD.equals("USD")){
			Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
					"MENSAJE DE ALERTA", null,
					"Estimado contribuyente recuerde que el tipo de cambio utilizado para la presentación del Formulario 621, corresponde al de la fecha de vencimiento de la declaración o pago del impuesto, lo que ocurra primero, de acuerdo a lo indicado en el numeral 2 del art. 5 del D.S. 151-2002-EF");

		}

	}

	/**
	 * Shows a notice with the reimbursed fiscal credit amount when the form 621 data for the
	 * taxpayer and period has a positive value. Any failure, including a missing or non-numeric
	 * value that makes the BigDecimal constructor throw, is logged at info level and leaves the
	 * label without a graphic.
	 */
	private void mostrarMensajeInformativo(String numRuc, String periodo) {
		try {
			// Cleared first so that a notice from an earlier period does not remain when the new
			// period has none.
			lblMoneda.setGraphic(null);

			// A null result skips the notice entirely.
			datoFV621 = datosFV621Facade.busqueda(numRuc, periodo);
			if (datoFV621 != null) {
				// compareTo is used so that "0.00" counts as zero; zero and negative amounts show
				// nothing.
				if (new BigDecimal(datoFV621.getRegistros().getValorRCF()).compareTo(BigDecimal.ZERO) > 0) {
					String simbolo = "";
					// PEN shows "S/" and any other currency code falls to "$".
					if (ConstantesFormulario.CONTABILIDAD.equals("PEN")) {
						simbolo = "S/";
					} else {
						simbolo = "$";
					}

					Text text1 = new Text("Estimado Contribuyente usted registro ");
					text1.setStyle("-fx-font-family: System;");

					// Two decimals with grouping, so 1234.5 becomes 1,234.50 where the default
					// locale groups with commas and uses a dot for decimals.
					Text text2 = new Text(
							simbolo + " " + String.format("%,.2f", new Double(datoFV621.getRegistros().getValorRCF())));
					text2.setStyle("-fx-font-family: System; -fx-font-weight: bold");
					text2.setFill(Color.BLACK);

					Text text3 = new Text(
							" como importe del reintegro del crédito fiscal, el cual deberá aplicar en la casilla correspondiente al momento de presentar la declaración jurada mensual FV-621.");
					text3.setStyle("-fx-font-family: System;");

					// The TextFlow keeps three differently styled pieces, with only the amount in
					// bold, inside one label graphic.
					TextFlow flow = new TextFlow(text1, text2, text3);
					lblMoneda.setGraphic(flow);
				}

			}
		} catch (Exception e) {
			// Logged at info level only, so a failed lookup leaves no trace at error level and the
			// screen continues.
			LOGGER.info(e.getMessage());
		}

	
	}

	/**
	 * Binds each sales column to a getter of ReportePropuestaCasillaProperty; the Hyperlink
	 * columns receive the node itself, not its text.
	 */
	private void configureRVIECollumns() {
		
		// Without a selection model no row can be selected, so clicks reach only the links and the
		// context menus.
		tblvDetallePropCasillasVentas.setSelectionModel(null);
		
		colNombreCasillaRVIE.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNombCasilla()));

		colNroCasillaRVIE.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getCasilla()));

		// The preliminary and inconsistency cells show the very Hyperlink objects created in
		// dataVentas, so their handlers stay attached.
		colPreliminarRVIE.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getMontPreliminar()));

		colInconsistenciasRegistroRVIE.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getMontInconsistenciaCasilla()));

		colPropuestaSunatRVIE.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getMontPropuestaSunat()));
	}
	
	/**
	 * Same bindings as the sales table, for the purchase columns.
	 */
	private void configureRCECollumns() {
		
		tblvDetallePropCasillasCompras.setSelectionModel(null);
		
		colNombreCasilla.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNombCasilla()));

		colNroCasilla.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getCasilla()));

		colPreliminar.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getMontPreliminar()));

		colInconsistenciasRegistro.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getMontInconsistenciaCasilla()));

		// The SUNAT proposal column receives a string that dataVentas or dataCompras has already
		// formatted.
		colPropuestaSunat.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getMontPropuestaSunat()));
	}
	
	private List<ListaCasillas> ListarCasillasGeneral() {
		List<ListaCasillas> lista = new ArrayList<>();
		lista.add(new ListaCasillas("100", "Ventas netas gravadas (Base imponible)", "BI", "Base imponible", "1", "Ventas", "Principal"));	
		lista.add(new ListaCasillas("101", "Ventas netas gravadas (Tributo)", "T", "Tributo", "1", "Ventas", "Principal"));
		lista.add(new ListaCasillas("102", "Descuentos concedidos y devolución de ventas (Base imponible)", "BI", "Base Imponible", "1", "Ventas", "Principal"));
		lista.add(new ListaCasillas("102.1", "Descuentos con tasa del 18%(Base imponible)", "BI", "Base Imponible","1", "Ventas", "Interna"));
		lista.add(new ListaCasillas("102.2", "Descuentos con tasa del 10%(Base imponible)", "BI", "Base Imponible","1", "Ventas", "Interna"));
		lista.add(new ListaCasillas("103", "Descuentos concedidos y devolución de ventas (Tributo)", "T", "Tributo", "1", "Ventas", "Principal"));
		lista.add(new ListaCasillas("103.1", "Descuentos con tasa del 18%(Tributo)", "T", "Tributo", "1", "Ventas","Interna"));
		lista.add(new ListaCasillas("103.2", "Descuentos con tasa del 10%(Tributo)", "T", "Tributo", "1", "Ventas","Interna"));
		lista.add(new ListaCasillas("105", "Ventas no gravadas (sin considerar exportaciones)", "", "", "1", "Ventas", "Principal"));
		lista.add(new ListaCasillas("106", "Exportaciones facturadas en el periodo", "", "", "1", "Ventas", "Principal"));
		lista.add(new ListaCasillas("107", "Compras netas destinadas a ventas gravadas (Base imponible)", "BI", "Base Imponible", "2", "Compras", "Principal"));
		lista.add(new ListaCasillas("108", "Compras netas gravadas (Tributo)", "T", "Tributo", "2", "Compras", "Principal"));
		lista.add(new ListaCasillas("109", "Ventas no gravadas sin efecto en ratio", "", "", "1", "Ventas", "Principal"));
		lista.add(new ListaCasillas("110", "Compras netas destinadas a ventas gravadas y no gravadas (Base imponible)", "BI", "Base Imponible", "2", "Compras", "Principal"));
		lista.add(new ListaCasillas("110.1", "Compras con tasa del 18%(Base imponible)", "BI", "Base Imponible","2", "Compras", "Interna"));
		lista.add(new ListaCasillas("110.2", "Compras con tasa del 10%(Base imponible)", "BI", "Base Imponible","2", "Compras", "Interna"));
		lista.add(new ListaCasillas("111", "Compras netas destinadas a operaciones gravadas y no gravadas (Tributo)", "T", "Tributo", "2", "Compras", "Principal"));
		lista.add(new ListaCasillas("111.1", "Compras con tasa del 18%(Tributo)", "T", "Tributo", "2", "Compras","Interna"));
		lista.add(new ListaCasillas("111.2", "Compras con tasa del 10%(Tributo)", "T", "Tributo", "2", "Compras","Interna"));
		lista.add(new ListaCasillas("112", "Otras ventas (inciso ii, numeral 6.2 del artículo 6° del Reglamento)", "", "", "1", "Ventas", "Principal"));
		lista.add(new ListaCasillas("113", "Compras netas destinadas a ventas no gravadas (Base imponible)", "BI", "Base Imponible", "2", "Compras", "Principal"));
		lista.add(new ListaCasillas("113.1", "Compras con tasa del 18%(Base imponible)", "BI", "Base Imponible", "2", "Compras", "Interna"));
		lista.add(new ListaCasillas("113.2", "Compras con tasa del 10%(Base imponible)", "BI", "Base Imponible", "2", "Compras", "Interna"));
		lista.add(new ListaCasillas("114", "Compras netas importadas destinadas a ventas gravadas exclusivamente (Base imponible)", "BI", "Base Imponible", "2", "Compras", "Principal"));
		lista.add(new ListaCasillas("115", "Compras netas importadas destinadas a ventas gravadas exclusivamente (Tributo)", "T", "Tributo", "2", "Compras", "Principal"));
		lista.add(new ListaCasillas("116", "Compras netas importadas destinadas a ventas gravadas y no gravadas (Base imponible)", "BI", "Base Imponible", "2", "Compras", "Principal"));
		lista.add(new ListaCasillas("117", "Compras netas importadas destinadas a ventas gravadas y no gravadas (Tributo)", "T", "Tributo", "2", "Compras", "Principal"));
		lista.add(new ListaCasillas("119", "Compras netas Importadas destinadas a ventas no gravadas", "", "", "2", "Compras", "Principal"));
		lista.add(new ListaCasillas("120", "Compras netas internas no gravadas", "", "", "2", "Compras", "Principal"));
		lista.add(new ListaCasillas("122", "Compras netas importadas no gravadas", "", "", "2", "Compras", "Principal"));
		lista.add(new ListaCasillas("127", "Exportaciones embarcadas en el período", "", "", "1", "Ventas", "Principal"));
		lista.add(new ListaCasillas("131", "Total tributo", "", "", "1", "Ventas", "Principal"));
		lista.add(new ListaCasillas("140", "Impuesto Resultante (Saldo a favor)", "", "", "2", "Compras", "Principal"));
		lista.add(new ListaCasillas("154", "Ventas netas gravadas Ley N° 31556(Base imponible)", "BI", "Base Imponible", "1", "Ventas", "Principal"));
		lista.add(new ListaCasillas("155", "Ventas netas Ley N° 31556(Tributo)", "T", "Tributo", "1", "Ventas", "Principal"));
		lista.add(new ListaCasillas("156", "Compras netas destinadas a ventas gravadas Ley N° 31556 (Base Imponible)", "BI", "Base Imponible", "2", "Compras", "Principal"));
		lista.add(new ListaCasillas("157", "Compras netas destinadas a ventas gravadas Ley N° 31556 (Tributo)", "T", "Tributo", "2", "Compras", "Principal"));
		lista.add(new ListaCasillas("160", "Ventas Ley N° 27037 incisos 11.1, 12.1, 12.3 y 12.4 (Base imponible)", "BI", "Base Imponible", "1", "Ventas", "Principal"));
		lista.add(new ListaCasillas("160.1", "Ventas Ley N°27037 contasa del 18%(Base imponible)", "BI", "Base Imponible", "1", "Ventas", "Interna"));
		lista.add(new ListaCasillas("160.2", "Ventas Ley N°27037 con tasa del 10%(Base imponible)", "BI", "Base Imponible","1", "Ventas", "Interna"));
		lista.add(new ListaCasillas("161", "Ventas Ley N° 27037 incisos 11.1, 12.1, 12.3 y 12.4 (Tributo)", "T", "Tributo", "1", "Ventas", "Principal"));
		lista.add(new ListaCasillas("161.1", "Ventas Ley N° 27037 con tasa del 18%(Tributos)", "T", "Tributo", "1", "Ventas", "Interna"));
		lista.add(new ListaCasillas("161.2", "Ventas Ley N° 27037 con tasa del 10%(Tributos)", "T", "Tributo", "1", "Ventas", "Interna"));
		lista.add(new ListaCasillas("162", "Descuentos y devoluciones Ley N° 27037 (Base imponible)", "BI", "Base Imponible", "1", "Ventas", "Principal"));
		lista.add(new ListaCasillas("162.1", "Descuentos con tasa del 18%(Base imponible)", "BI", "Base Imponible","1", "Ventas", "Interna"));
		lista.add(new ListaCasillas("162.2", "Descuentos con tasa del 10%(Base imponible)", "BI", "Base Imponible","1", "Ventas", "Interna"));
		lista.add(new ListaCasillas("163", "Descuentos y devoluciones Ley N° 27037 (Tributo)", "BI", "Base Imponible", "1", "Ventas", "Principal"));
		lista.add(new ListaCasillas("163.1", "Descuentos con tasa del 18%(Tributo)", "T", "Tributo", "1", "Ventas","Interna"));
		lista.add(new ListaCasillas("163.2", "Descuentos con tasa del 10%(Tributo)", "T", "Tributo", "1", "Ventas","Interna"));
		lista.add(new ListaCasillas("172", "Credito fiscal especial", "", "", "2", "Compras", "Principal"));
		lista.add(new ListaCasillas("173", "Coeficiente de prorrata", "", "", "2", "Compras", "Principal"));
		lista.add(new ListaCasillas("178", "Total (Tributo)", "T", "Tributo", "2", "Compras", "Principal"));
		lista.add(new ListaCasillas("340", "Ventas netas IVAP (Base imponible)", "BI", "Base Imponible", "1", "Ventas", "Principal"));

		return lista;
	}
	
	private List<ReportePropuestaCasillaProperty> dataVentas2(ListaPeriodosCasillasResponse response, String periodo) throws Exception {

		try {

			List<ReportePropuestaCasillaProperty> lista = new ArrayList<>();

			List<ListaPeriodosCasillasResponse.DetalleCasilla> registros = response.getLisCasillasVentas();

			List<ListaCasillas> listado = ListarCasillasGeneral().stream().filter(per -> per.getDesTipoCasilla().equals("Ventas")).collect(Collectors.toList());

			for (ListaCasillas obj : listado) {
				String colCasillaPropSUNAT = "";
				String colMontoInconsis = "";
				String colMtoPreliminarRCE = "";
				String colDesCasilla = "";
				String colNumCasilla = "";
				String colDesTipoCasilla = "";

				Hyperlink montPreliminar = new Hyperlink();
				Hyperlink montInconsist = new Hyperlink();

				if (!registros.isEmpty()) {
					for (ListaPeriodosCasillasResponse.DetalleCasilla item : registros) {

						if (obj.getCodigo().equals(item.getNumCasilla())) {
							colCasillaPropSUNAT = item.getCasillaPropuestaSunat() == null ? "" : item.getCasillaPropuestaSunat();
							colMontoInconsis = item.getMontoInconsistencias() == null ? "": item.getMontoInconsistencias();
							colMtoPreliminarRCE = item.getValCasilla() == null ? "" : item.getValCasilla();
							colDesCasilla = item.getDesCasilla() == null ? "" : item.getDesCasilla();

							break;

						} else {
							colCasillaPropSUNAT = "0";
							colMontoInconsis = "0";
							colMtoPreliminarRCE ="0";
							colDesCasilla = obj.getDescripcion() == null ? "" :obj.getDescripcion();
						}
					}
					colNumCasilla = obj.getCodigo();

				}else {
					colDesCasilla = obj.getDescripcion() == null ? "" : obj.getDescripcion();
					colNumCasilla = obj.getCodigo() == null ? "" : obj.getCodigo();
					colDesTipoCasilla = obj.getDesTipoCasilla() == null ? "" : obj.getDesTipoCasilla(); 
					colCasillaPropSUNAT = "0";
					colMontoInconsis = "0";
					colMtoPreliminarRCE ="0"; 
					montPreliminar.setText("0");
					montInconsist.setText("0");
					
				}

				
				if (colNumCasilla.equals("100")) {
					montPreliminar.setUnderline(true);
					montPreliminar.setCursor(Cursor.HAND);
					montPreliminar.setText(colMtoPreliminarRCE);
					
					montPreliminar.setOnAction(event -> {
						nroCasilla = "100";
						FXMLArchivo<ControladorDetallePreliminarRVIE_GR> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE(
								ControladorDetallePreliminarRVIE_GR.class, RutasFormulario.PATH_DETALLE_PRELIMINAR_RVIE_GR);
						fxml.getController().cargarDataPreliminar(listaTotal);
						fxml.getController().obtenerDataDetalleResumenGR(obj.getCodigo(), "RVIE", periodo);
						fxml.getController().createComponents();
						openM.open(event, fxml.getScene());
					});

				} else {

					if(colNumCasilla.equals("101") || colNumCasilla.equals("155") || colNumCasilla.equals("103") || colNumCasilla.equals("161") || colNumCasilla.equals("163")) {
						montPreliminar.setText("");
						montPreliminar.setCursor(Cursor.DEFAULT);
						montPreliminar.setBorder(Border.EMPTY);
						
					}else {
					montPreliminar.setUnderline(false);
					montPreliminar.setText(colMtoPreliminarRCE);
					montPreliminar.setCursor(Cursor.DEFAULT);
					montPreliminar.setBorder(Border.EMPTY);
					montPreliminar.setPadding(new Insets(4.0,0.0,4.0,0.0));
					montPreliminar.setVisited(true);
					montPreliminar.setDisable(false);
					montPreliminar.setStyle("-fx-text-fill: #5b5a5a");
				}
				}
			
				montInconsist.setUnderline(true);
				montInconsist.setCursor(Cursor.HAND);
				montInconsist.setText(colMontoInconsis);

				montInconsist.setOnAction(event -> {
					FXMLArchivo<ControladorResumenInconsistenciaPorCasillaGR> fxml = ContenedorVistasSire.INSTANCIA
							.getInterfazRCE(ControladorResumenInconsistenciaPorCasillaGR.class,
									RutasFormulario.PATH_RESUMEN_INCONSIST_POR_CASILLA_GR);
					// cargar la data obtenida
					fxml.getController().obtenerDatoCasilla(obj.getCodigo(), obj.getCodTipoCasilla(), periodo);
					openM.open(event, fxml.getScene());

				});
			

				lista.add(new ReportePropuestaCasillaProperty(colDesCasilla,	colNumCasilla, montPreliminar,montInconsist, colCasillaPropSUNAT, colDesTipoCasilla));

			}

			return lista;

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}

	}
	 

	/**
	 * Builds one sales row per entry of the sales template returned by the query, in template
	 * order. Each template entry is matched by box number against the sales values; a missing
	 * match or an empty value shows as "0". The template flags decide whether a row shows its box
	 * number, whether each amount is blank, and whether it becomes a clickable link.
	 */
	public List<ReportePropuestaCasillaProperty> dataVentas(ListaPeriodosCasillasResponse response, String periodo) throws Exception {

		try {

			List<ReportePropuestaCasillaProperty> lista = new ArrayList<>();

			// Values keyed by box number; the template below decides which boxes appear and in
			// what order.
			List<ListaPeriodosCasillasResponse.DetalleCasilla> registros = response.getLisCasillasVentas();
			
			 // A null template makes the loop throw; the catch logs and rethrows, and poblarTablas
			 // then leaves the tables as they were.
			 List<ListaPeriodosCasillasResponse.DetCasilla> plantillaVentas = response.getPlantillaVentas();
			

			// Each pass creates its own pair of Hyperlink nodes, since a JavaFX node can sit in
			// only one cell at a time.
			for (ListaPeriodosCasillasResponse.DetCasilla item : plantillaVentas) {
				 // The type column is never filled here, so every sales row carries an empty type
				 // string.
				 String colCasillaPropSUNAT = "0";
				 String colMontoInconsis = ""; 
				 String colMtoPreliminarRCE = ""; 
				 String colDesTipoCasilla = ""; 
				 String colNumCasilla = ""; 
				 String colDesCasilla = "" ; 
				
				 Hyperlink montPreliminar = new Hyperlink(); 
				 Hyperlink montInconsist = new Hyperlink(); 

				 // The description comes from the template, not from the values list.
				 colDesCasilla = item.getDesCasilla();
				
				 if (item.getIndVacioPreliminar().equals("1")) {
					 colMtoPreliminarRCE = "";
				 }

					// Only the first value with the same box number is used; later duplicates are
					// ignored. For template box "107" with no matching value, casilla is null and
					// every amount below falls back to "0".
					ListaPeriodosCasillasResponse.DetalleCasilla casilla = registros.stream().filter(p -> p.getNumCasilla().equals(item.getNumCasilla())).findFirst().orElse(null);

					// Level "0" rows show no box number, so they read as headings, while other
					// levels show the template number.
					if (item.getIndNivelCasilla().equals("0")) {
						
						colNumCasilla = "";
					} else {
						colNumCasilla = item.getNumCasilla();
					}
					
					// A blank preliminary cell gets no text, no handler and the default cursor;
					// the stored amount stays empty.
					if (item.getIndVacioPreliminar().equals("1")) {
						montPreliminar.setText("");
						montPreliminar.setCursor(Cursor.DEFAULT);
						montPreliminar.setBorder(Border.EMPTY);
					}else {
						
					// Null match and null or empty value both become "0", so the formatter always
					// receives a string.
					colMtoPreliminarRCE = 	casilla == null ? "0" : Util.isNullorEmptyString(casilla.getValCasilla()) 
																					? "0"
																					: casilla.getValCasilla();
					
																			
					montPreliminar.setUnderline(false);
					// The pattern %,.0f asks for grouping separators and no decimal places.
					montPreliminar.setText(Utilitario.cambiarMtoNegativoParentesisCasilla(colMtoPreliminarRCE, "%,.0f"));
					montPreliminar.setCursor(Cursor.DEFAULT);
					montPreliminar.setBorder(Border.EMPTY);
					montPreliminar.setPadding(new Insets(4.0,0.0,4.0,0.0));
					
					// Only flagged rows become live links; the others are styled black so they
					// look like plain text.
					if (item.getIndLinkPreliminar().equals("1")) {
						montPreliminar.setUnderline(true);
						montPreliminar.setCursor(Cursor.HAND);
						montPreliminar.setOnAction(event -> {
							FXMLArchivo<ControladorDetallePreliminarRVIE_GR> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE(ControladorDetallePreliminarRVIE_GR.class, RutasFormulario.PATH_DETALLE_PRELIMINAR_RVIE_GR);
							// The detail screen receives listaTotal as it stands at click time,
							// which by then holds both sales and purchase rows, and is told this
							// box, the RVIE kind and the period before its components are built.
							fxml.getController().cargarDataPreliminar(listaTotal);
							fxml.getController().obtenerDataDetalleResumenGR(item.getNumCasilla(), "RVIE", periodo);
							fxml.getController().createComponents();
							openM.open(event, fxml.getScene());
						});
					}else {
						montPreliminar.setStyle("-fx-text-fill: black");
					}
					
				 }

					// The inconsistency amount follows the same blank, value or "0" rules as the
					// preliminary amount, with its own flags.
					if (item.getIndVacioInconsistencia().equals("1")) {
						montInconsist.setText("");
						montInconsist.setCursor(Cursor.DEFAULT);
						montInconsist.setBorder(Border.EMPTY);
					}else {
					
					// Empty or missing amounts become "0".
					colMontoInconsis = 	 casilla == null ? "0" : 
						   									Util.isNullorEmptyString(casilla.getMontoInconsistencias()) ? "0"
																				: casilla.getMontoInconsistencias();
				
			
				montInconsist.setUnderline(false);
				montInconsist.setText(Utilitario.cambiarMtoNegativoParentesisCasilla(colMontoInconsis, "%,.0f"));
				montInconsist.setCursor(Cursor.DEFAULT);
				montInconsist.setBorder(Border.EMPTY);
				montInconsist.setPadding(new Insets(4.0,0.0,4.0,0.0));

				// A flagged inconsistency cell opens the per-box inconsistency summary for this
				// box and period; otherwise the text is forced black.
				if (item.getIndLinkInconsistencia().equals("1")) {
					montInconsist.setUnderline(true);
					montInconsist.setCursor(Cursor.HAND);
					montInconsist.setOnAction(event -> {
						FXMLArchivo<ControladorResumenInconsistenciaPorCasillaGR> fxml = ContenedorVistasSire.INSTANCIA
								.getInterfazRCE(ControladorResumenInconsistenciaPorCasillaGR.class, RutasFormulario.PATH_RESUMEN_INCONSIST_POR_CASILLA_GR);
						// cargar la data obtenida
						fxml.getController().obtenerDatoCasilla(item.getNumCasilla(), "RCE", periodo);
						openM.open(event, fxml.getScene());
					});
				}else {
					montInconsist.setStyle("-fx-text-fill: black");
				}

					}
				// The SUNAT proposal is computed for every row, whatever the blank flags say, with
				// "0" for a missing match or empty value.
				colCasillaPropSUNAT = casilla == null ? "0" : Util.isNullorEmptyString(casilla.getCasillaPropuestaSunat()) 
						 																	? "0"
						 																	: casilla.getCasillaPropuestaSunat();
						 						
						// Formatted with the same %,.0f pattern as the sales amounts.
						colCasillaPropSUNAT = Utilitario.cambiarMtoNegativoParentesisCasilla(colCasillaPropSUNAT,"%,.0f");

				 // Constructor order: description, box number, preliminary link, inconsistency
				 // link, SUNAT proposal, type.
				 lista.add(new ReportePropuestaCasillaProperty(colDesCasilla, colNumCasilla,  montPreliminar, montInconsist,  colCasillaPropSUNAT,colDesTipoCasilla));
			}

			return lista;

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}

	}
	
	/**
	 * Builds the purchase rows from the purchase template and purchase values, following the same
	 * rules as dataVentas. Box 173 is formatted with four decimals in all three amount columns,
	 * its inconsistency amounts go through columnaInconsistenciaCasillas, and its preliminary link
	 * opens the detail screen without handing it listaTotal.
	 */
	public List<ReportePropuestaCasillaProperty> dataCompras(ListaPeriodosCasillasResponse response, String periodo) throws Exception {

		try {

			List<ReportePropuestaCasillaProperty> lista = new ArrayList<>();

			// Both lists come from the same response used for the sales table, so one query serves
			// both tables.
			List<ListaPeriodosCasillasResponse.DetalleCasilla> registros = response.getLisCasillasCompras();
			List<ListaPeriodosCasillasResponse.DetCasilla>     plantillaCompras = response.getPlantillaCompras();

			for (ListaPeriodosCasillasResponse.DetCasilla item : plantillaCompras) {
				String colCasillaPropSUNAT = "0";
				String colMontoInconsis = ""; 
				String colMtoPreliminarRCE = ""; 
				String colDesTipoCasilla = ""; 
				String colNumCasilla = ""; 
				
				String colDesCasilla = "" ;

				Hyperlink montPreliminar = new Hyperlink(); 
				Hyperlink montInconsist = new Hyperlink(); 

				colDesCasilla = item.getDesCasilla();
				
				 // Blank-flagged rows keep an empty preliminary amount and never read the matched
				 // value.
				 if (item.getIndVacioPreliminar().equals("1")) {
					 colMtoPreliminarRCE = "";
				 }
				 
				 // First match by box number, or null when the purchase values have no such box.
				 ListaPeriodosCasillasResponse.DetalleCasilla casilla = registros.stream().filter(p -> p.getNumCasilla().equals(item.getNumCasilla())).findFirst().orElse(null);

					if (item.getIndNivelCasilla().equals("0")) {			
						colNumCasilla = "";
					} else {
						colNumCasilla = item.getNumCasilla();
					}
					
					if (item.getIndVacioPreliminar().equals("1")) {
						montPreliminar.setText("");
						montPreliminar.setCursor(Cursor.DEFAULT);
						montPreliminar.setBorder(Border.EMPTY);
						
					}else {
						
					// Null match or empty value gives "0".
					colMtoPreliminarRCE = casilla == null ? "0" : Util.isNullorEmptyString(casilla.getValCasilla()) ? "0": casilla.getValCasilla();
					
					montPreliminar.setUnderline(false);
					// la casilla 173 (coeficiente de prorrata) se muestra con cuatro decimales
					if(item.getNumCasilla().equals("173")) {
						// %,.4f keeps four decimals with grouping, where the other purchase boxes
						// use %,.0f and show none.
						montPreliminar.setText(Utilitario.cambiarMtoNegativoParentesisCasilla(colMtoPreliminarRCE, "%,.4f"));
					}else {
						montPreliminar.setText(Utilitario.cambiarMtoNegativoParentesisCasilla(colMtoPreliminarRCE, "%,.0f"));
						}
					montPreliminar.setCursor(Cursor.DEFAULT);
					montPreliminar.setBorder(Border.EMPTY);
					montPreliminar.setPadding(new Insets(4.0,0.0,4.0,0.0));	
					
					// Flagged rows become links to the preliminary detail of this box with the RCE
					// kind; unflagged ones are shown in black.
					if (item.getIndLinkPreliminar().equals("1")) {
						montPreliminar.setUnderline(true);
						montPreliminar.setCursor(Cursor.HAND);
						montPreliminar.setOnAction(event -> {
							FXMLArchivo<ControladorDetallePreliminarRVIE_GR> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE(ControladorDetallePreliminarRVIE_GR.class, RutasFormulario.PATH_DETALLE_PRELIMINAR_RVIE_GR);
						
							// Unlike the sales handler, no row list is loaded into the detail
							// controller before its components are created.
							fxml.getController().obtenerDataDetalleResumenGR(item.getNumCasilla(), "RCE", periodo); 
							fxml.getController().createComponents();
							openM.open(event, fxml.getScene());
						});
					}else {
						montPreliminar.setStyle("-fx-text-fill: black");
					}
							
				 }


				// A blank-flagged inconsistency cell stays empty and inert.
				if (item.getIndVacioInconsistencia().equals("1")) {
					montInconsist.setText("");
					montInconsist.setCursor(Cursor.DEFAULT);
					montInconsist.setBorder(Border.EMPTY);
					
				}else {
					
			    // Missing match or empty amount becomes "0" before formatting.
			    colMontoInconsis = 	 casilla == null ? "0" : 
																	Util.isNullorEmptyString(casilla.getMontoInconsistencias()) ? "0"
																				: casilla.getMontoInconsistencias();
			    															
				montInconsist.setUnderline(false);
				// Inconsistency amounts use columnaInconsistenciaCasillas, with four decimals only
				// for box 173.
				if(item.getNumCasilla().equals("173")) {
					montInconsist.setText(Utilitario.columnaInconsistenciaCasillas(colMontoInconsis, "%,.4f"));
				}else {
					montInconsist.setText(Utilitario.columnaInconsistenciaCasillas(colMontoInconsis, "%,.0f"));
				}
				montInconsist.setCursor(Cursor.DEFAULT);
				montInconsist.setBorder(Border.EMPTY);
				montInconsist.setPadding(new Insets(4.0,0.0,4.0,0.0));	
				
				
				// Flagged cells open the per-box inconsistency summary for this box with the RCE
				// kind and the period.
				if (item.getIndLinkInconsistencia().equals("1")){
					montInconsist.setUnderline(true);
					montInconsist.setCursor(Cursor.HAND);
					montInconsist.setOnAction(event -> {
					FXMLArchivo<ControladorResumenInconsistenciaPorCasillaGR> fxml = ContenedorVistasSire.INSTANCIA
							.getInterfazRCE(ControladorResumenInconsistenciaPorCasillaGR.class,
									RutasFormulario.PATH_RESUMEN_INCONSIST_POR_CASILLA_GR);
					// cargar la data obtenida
					fxml.getController().obtenerDatoCasilla(item.getNumCasilla(), "RCE", periodo);
					openM.open(event, fxml.getScene());

				});	
				}else {
										montInconsist.setStyle("-fx-text-fill: black");
				}
				
				}
				
				
				// The SUNAT proposal is filled for every row, blank flags or not, again with four
				// decimals only for box 173.
				colCasillaPropSUNAT = casilla == null ? "0" : Util.isNullorEmptyString(casilla.getCasillaPropuestaSunat()) ? "0" : casilla.getCasillaPropuestaSunat();
				if(item.getNumCasilla().equals("173")) {
					colCasillaPropSUNAT = Utilitario.cambiarMtoNegativoParentesisCasilla(colCasillaPropSUNAT, "%,.4f");
				}else {
					colCasillaPropSUNAT = Utilitario.cambiarMtoNegativoParentesisCasilla(colCasillaPropSUNAT, "%,.0f");
				}
				
				// The type argument is always empty here, as in the sales rows.
				lista.add(new ReportePropuestaCasillaProperty(colDesCasilla,colNumCasilla,montPreliminar,montInconsist,colCasillaPropSUNAT,colDesTipoCasilla));
				
			}

			return lista;

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}

	}
	
	/**
	 * Queries the boxes for the period and replaces the contents of both tables. listaTotal is
	 * replaced by the sales rows, followed by the purchase rows, so rows from earlier calls do not
	 * remain. Any failure is only printed, which leaves the tables as they were.
	 */
	public void poblarTablas(String periodo) {
		
		 // Both row lists are built before any control is touched, so an exception from the query
		 // or either builder reaches the catch with the screen unchanged.
		 try {
			 
			 
			 	// The taxpayer number comes from the application-wide static field, so it must be
			 	// set before this screen loads.
			 	String numRuc = IntegradorDesktopApp.numRuc;
			 	// Fixed state and environment codes sent with every query from this screen.
			 	String codEstado = "1";
			 	String env = "1";
			 	String n_periodo = periodo.replace("-", "");
			 	
			 	// Kept in detalleResponse as the last response received.
			 	ListaPeriodosCasillasResponse response = detCasillaRegisFacade.consultarPeriodosCasillas(numRuc, n_periodo, codEstado, env);
			 	detalleResponse = response;
			 	List<ReportePropuestaCasillaProperty> listaVentas = dataVentas(response, periodo);
			 	List<ReportePropuestaCasillaProperty> listaCompras = dataCompras(response, periodo);
			 	

					// Setting min, preferred and max to the same value pins each container at 250
					// pixels for the tables and 50 for the notice.
					hbDetalleVentas.setVisible(true);
					hbDetalleVentas.setMinHeight(250);
					hbDetalleVentas.setPrefHeight(250);
					hbDetalleVentas.setMaxHeight(250);
					hbMensaje.setVisible(true);
					hbMensaje.setMinHeight(50);
					hbMensaje.setPrefHeight(50);
					hbMensaje.setMaxHeight(50);
					
					// clear plus addAll replaces the rows, and refresh redraws cells that may hold
					// reused Hyperlink graphics.
					tblvDetallePropCasillasVentas.getItems().clear();
					tblvDetallePropCasillasVentas.getItems().addAll(listaVentas);
					tblvDetallePropCasillasVentas.refresh();
					
					listaTotal.setAll(listaVentas);
  
					// The notice container settings are repeated here with the same values, so its
					// final state is the same.
					hbDetalleCompras.setVisible(true);
					hbDetalleCompras.setMinHeight(250);
					hbDetalleCompras.setPrefHeight(250);
					hbDetalleCompras.setMaxHeight(250);
					hbMensaje.setVisible(true);
					hbMensaje.setMinHeight(50);
					hbMensaje.setPrefHeight(50);
					hbMensaje.setMaxHeight(50);
					
					tblvDetallePropCasillasCompras.getItems().clear();
					tblvDetallePropCasillasCompras.getItems().addAll(listaCompras);
					tblvDetallePropCasillasCompras.refresh();
					
					listaTotal.addAll(listaCompras);
					
										
		 }catch(Exception e) {
			 // Failures are only printed to standard error, with no message shown to the user.
			 e.printStackTrace();
		 }
		
	}

	/**
	 * Shows only the success alert; it neither creates nor exports a file.
	 */
	public void crearArchivoPDF() {
	
		
		Utilitario.mostrarMensajeAlerta(tblvDetallePropCasillasVentas.getScene(), "MENSAJE DE ALERTA", null, "Archivo PDF se descargó satisfactoriamente");
	
	}
	
	/**
	 * Exports the period's box detail through the facade and then confirms with a message. Code 0
	 * gives TXT, 1 gives the spreadsheet export and any other value, including 2, gives PDF. The
	 * confirmation appears only when the export returns without throwing; failures are printed to
	 * standard error and show nothing.
	 */
	public void crearArchivo(int tipoArchivo) {
		try {
			String msg = ""; 
			String archivo = "";
			// A null period, as before iniciarCasilla has run, throws here and ends in the catch
			// with no message.
			String n_periodo = periodo.replace("-", "");
			// The facade receives the period without dashes, a fixed "1", the extension and the
			// numeric code for each format.
			if(tipoArchivo == 0) {
				
				 msg = "Archivo TXT generado satisfactoriamente"; 
				 archivo = "txt";
				 
				 // The facade call is the same in each branch apart from the extension and code,
				 // so only the message and extension really differ.
				 detCasillaRegisFacade.exportarDetalleCasilla(n_periodo,"1", archivo, tipoArchivo);
				 
			} else if(tipoArchivo == 1){
				
				msg = "Archivo CSV generado satisfactoriamente";
				archivo = "xls";
				
				detCasillaRegisFacade.exportarDetalleCasilla(n_periodo,"1", archivo, tipoArchivo);
					
			}else {
				
				msg = "Archivo PDF generado satisfactoriamente";
				archivo = "pdf";
				 
				detCasillaRegisFacade.exportarDetalleCasilla(n_periodo,"1", archivo, tipoArchivo);
			}
	
			
		
		// The alert is shown on the main window's scene, taken from the principal controller's
		// user label.
		Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
				"MENSAJE DE CONFIRMACIÓN", null
			       , msg); 
		
		}catch(Exception e) {
			// Printed only, so a failed export leaves the user without any feedback.
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Writes a PDF report of the whole response to the user's Downloads folder. The purchase box
	 * descriptions are first replaced in place with catalogue descriptions, which changes the
	 * response object passed in; the response is then serialised to JSON and used as the data
	 * source of the compiled Jasper report.
	 */
	public void generar(ListaPeriodosCasillasResponse response) {
		
		
		
		 String numRuc = IntegradorDesktopApp.numRuc;
		 
			// Only the purchase values are renamed; sales descriptions reach the report as
			// received.
			List<ListaPeriodosCasillasResponse.DetalleCasilla> registros = response.getLisCasillasCompras();
		 
		 
			// A null purchase list makes this loop throw before the try, so the exception reaches
			// the caller.
			for (ListaPeriodosCasillasResponse.DetalleCasilla item : registros) {


				String nombreCatalogoCasilla = "";

				String colDesCasilla = item.getDesCasilla() == null ? "" : item.getDesCasilla();
				String colNumCasilla = item.getNumCasilla() == null ? "" : item.getNumCasilla().toString();

				// Items with a null or empty box number keep their original description.
				if (!Util.isNullorEmptyString(colNumCasilla)) {

					// la descripcion se toma del catalogo CASILLA_<numero> (p. ej. 102.1 -> CASILLA_102_1)
					nombreCatalogoCasilla = "CASILLA_" + String.valueOf(colNumCasilla).replace(".", "_");
					// For box "173" the constant looked up is CASILLA_173; a number with no
					// matching constant makes valueOf throw IllegalArgumentException, which is
					// outside the try and reaches the caller.
					colDesCasilla = CatalogoCasillas.valueOf(nombreCatalogoCasilla).getDescripcion();		
					item.setDesCasilla(colDesCasilla);
				}

			}
		
		
		
		// A new mapper per call; Jackson serialises the response through its getters, including
		// the descriptions just rewritten.
		ObjectMapper objectMapper = new ObjectMapper();

		try {

		// The whole response goes into the JSON, sales and purchases alike, so the report can read
		// either list.
		String dataJSON = objectMapper.writeValueAsString(response);
		
		// The JSON is encoded as UTF-8 bytes so that accented descriptions reach the data source
		// intact.
		JsonDataSource datasource = new JsonDataSource(new ByteArrayInputStream(dataJSON.getBytes(StandardCharsets.UTF_8)));

		// Loaded from the classpath root; a missing resource gives a null stream and the fill
		// fails inside the try.
		InputStream reporte = ControladorOpcionCompra.class.getResourceAsStream("/jasper/reporte_propuesta_casillas.jasper");
	    // No report parameters are passed; every value comes from the JSON data source.
	    JasperPrint objJasperPrint = JasperFillManager.fillReport(reporte, null,  datasource);

	    // The target is the Downloads folder under the user's home directory, used as it stands.
	    File desktop = new File(System.getProperty("user.home"), "Downloads");
	    
		// The file name carries the taxpayer number, so a second report for the same taxpayer
		// overwrites the first.
		JasperExportManager.exportReportToPdfFile(objJasperPrint, desktop +File.separator+"Reporte_casillas_vista_preliminar_"+numRuc+".pdf");
		
		
		}catch(Exception ex) {
			// Failures in serialising, filling or exporting are only printed.
			ex.printStackTrace();
		}
	}
	
	/**
	 * Copies a cell's text to the system clipboard; a null text leaves the clipboard unchanged.
	 */
	private static void copiarTextoCelda(String texto) {

		// Empty cells have a null item, so a copy from them does nothing.
		if (texto != null) {
			Clipboard clipboard = Clipboard.getSystemClipboard();
			ClipboardContent content = new ClipboardContent();
			content.putString(texto);
			clipboard.setContent(content);
		}
	}
	
	/**
	 * Same as copiarTextoCelda, but copies the visible text of a Hyperlink cell.
	 */
	private static void copiarTextoHyperLink(Hyperlink texto) {

		if (texto != null) {
			Clipboard clipboard = Clipboard.getSystemClipboard();
			ClipboardContent content = new ClipboardContent();
			// Copies the text currently set on the link, as formatted by the row builders.
			content.putString(texto.getText());
			clipboard.setContent(content);
		}
	}

	/**
	 * Cell factory for left-aligned text columns; each call creates a new cell with its own Copiar
	 * context menu.
	 */
	public static final Callback<TableColumn<ReportePropuestaCasillaProperty, String>, TableCell<ReportePropuestaCasillaProperty, String>> TEXTO_NEGRO_COLOR_LEFT =
        new Callback<TableColumn<ReportePropuestaCasillaProperty, String>, TableCell<ReportePropuestaCasillaProperty, String>>() {
            @Override
            public TableCell<ReportePropuestaCasillaProperty, String> call(TableColumn<ReportePropuestaCasillaProperty, String> param) {
                TableCell<ReportePropuestaCasillaProperty, String> tableCell = new TableCell<ReportePropuestaCasillaProperty, String>() {
                	// Each cell owns its menu and item, so a handler always copies the item of the
                	// cell it belongs to.
                	private final ContextMenu contextMenu = new ContextMenu();
                	private final MenuItem copiarMenuItem = new MenuItem("Copiar");
        			{
        				// getItem is read when the menu item is clicked, so a reused cell copies
        				// its current value.
        				copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
        				contextMenu.getItems().add(copiarMenuItem);
        				copiarMenuItem.setStyle("-fx-text-fill: black");
        			}

					@Override
                    protected void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        // Text and the black, bordered white style are applied here; the three
                        // String factories differ only in alignment.
                        if (!empty || item == null) {
                            setText(item);
                            setStyle(
                                "-fx-font-family: system; -fx-text-fill: black; "
                                + "-fx-border-color: #ccc; -fx-background-color: " +
                                "WHITE; -fx-alignment: CENTER_LEFT;"
                            );
                            // Empty cells get no context menu, so Copiar is offered only on rows
                            // with data.
                            setContextMenu(empty ? null : contextMenu);
                        }
                    }
                };
                return tableCell;
            }
        };
 
	/**
	 * Same cell as TEXTO_NEGRO_COLOR_LEFT but centred; used for the box number columns.
	 */
	public static final Callback<TableColumn<ReportePropuestaCasillaProperty, String>, TableCell<ReportePropuestaCasillaProperty, String>> TEXTO_NEGRO_COLOR =
 	        new Callback<TableColumn<ReportePropuestaCasillaProperty, String>, TableCell<ReportePropuestaCasillaProperty, String>>() {
 	            @Override
 	            public TableCell<ReportePropuestaCasillaProperty, String> call(TableColumn<ReportePropuestaCasillaProperty, String> param) {
 	                TableCell<ReportePropuestaCasillaProperty, String> tableCell = new TableCell<ReportePropuestaCasillaProperty, String>() {
 	                	private final ContextMenu contextMenu = new ContextMenu();
 	                	private final MenuItem copiarMenuItem = new MenuItem("Copiar");
 	        			{
 	        				copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
 	        				contextMenu.getItems().add(copiarMenuItem);
 	        				copiarMenuItem.setStyle("-fx-text-fill: black");
 	        			}

 					@Override
 	                    protected void updateItem(String item, boolean empty) {
 	                        super.updateItem(item, empty);
 	                        if (!empty || item == null) {
 	                            setText(item);
 	                            setStyle(
 	                                "-fx-font-family: system; -fx-text-fill: black;"
 	                                + "-fx-border-color: #ccc; -fx-background-color: " +
 	                                "WHITE; -fx-alignment: center;"
 	                            );
 	                            setContextMenu(empty ? null : contextMenu);
 	                        }
 	                    }
 	                };
 	                return tableCell;
 	            }
 	        };
	         
 	/**
 	 * Same cell but right-aligned; used for the SUNAT proposal columns.
 	 */
 	public static final Callback<TableColumn<ReportePropuestaCasillaProperty, String>, TableCell<ReportePropuestaCasillaProperty, String>> TEXTO_NEGRO_COLOR_RIGHT =
        new Callback<TableColumn<ReportePropuestaCasillaProperty, String>, TableCell<ReportePropuestaCasillaProperty, String>>() {
            @Override
            public TableCell<ReportePropuestaCasillaProperty, String> call(TableColumn<ReportePropuestaCasillaProperty, String> param) {
                TableCell<ReportePropuestaCasillaProperty, String> tableCell = new TableCell<ReportePropuestaCasillaProperty, String>() {
                	private final ContextMenu contextMenu = new ContextMenu();
                	private final MenuItem copiarMenuItem = new MenuItem("Copiar");
        			{
        				copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
        				contextMenu.getItems().add(copiarMenuItem);
        				copiarMenuItem.setStyle("-fx-text-fill: black");
        			}

					@Override
                    protected void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        if (!empty || item == null) {
                            setText(item);
                            setStyle(
                                "-fx-font-family: system; -fx-text-fill: black;"
                                + " -fx-border-color: #ccc; -fx-background-color: " +
                                "WHITE; -fx-alignment: CENTER_RIGHT;"
                            );
                            setContextMenu(empty ? null : contextMenu);
                        }
                    }
                };
                return tableCell;
            }
        };
       
                 
   /**
    * Variant for Hyperlink columns: the cell shows the link's text as plain centred text, so the
    * link's own handler and styling are not shown.
    */
   public static final Callback<TableColumn<ReportePropuestaCasillaProperty, Hyperlink>, TableCell<ReportePropuestaCasillaProperty, Hyperlink>> TEXTO_NEGRO_COLOR_RIGHT_RVIE =
    	        new Callback<TableColumn<ReportePropuestaCasillaProperty, Hyperlink>, TableCell<ReportePropuestaCasillaProperty, Hyperlink>>() {
    	            @Override
    	            public TableCell<ReportePropuestaCasillaProperty, Hyperlink> call(TableColumn<ReportePropuestaCasillaProperty, Hyperlink> param) {
    	                TableCell<ReportePropuestaCasillaProperty, Hyperlink> tableCell = new TableCell<ReportePropuestaCasillaProperty, Hyperlink>() {
    	                	private final ContextMenu contextMenu = new ContextMenu();
    	                	private final MenuItem copiarMenuItem = new MenuItem("Copiar");
    	        			{
    	        				// Copies the link's text rather than a string item.
    	        				copiarMenuItem.setOnAction(event -> copiarTextoHyperLink(getItem()));
    	        				contextMenu.getItems().add(copiarMenuItem);
    	        				copiarMenuItem.setStyle("-fx-text-fill: black");
    	        			}

    					@Override
    	                    protected void updateItem(Hyperlink item, boolean empty) {
    	                        super.updateItem(item, empty);
    	                        if (!empty || item == null) {
    	                            // Only the text is taken from the Hyperlink; the node itself
    	                            // is not placed in the cell.
    	                            setText(item == null ? null : item.getText());
    	                            setStyle(
    	                                "-fx-font-family: system; -fx-text-fill: black;"
    	                                + "-fx-border-color: #ccc; -fx-background-color: " +
    	                                "WHITE; -fx-alignment: center;"
    	                            );
    	                            setContextMenu(empty ? null : contextMenu);
    	                        }
    	                    }
    	                };
    	                return tableCell;
    	            }
    	        };
 // fin TEXTO_NEGRO_COLOR_RIGHT_RVIE
    	        
     public void ColorNegroText() {
    	 
     
     // Assigns the shared static factories to the three text columns of the sales table by
     // alignment: name left, number centred, proposal right.
     colNombreCasillaRVIE.setCellFactory(TEXTO_NEGRO_COLOR_LEFT);
     colNroCasillaRVIE.setCellFactory(TEXTO_NEGRO_COLOR);
     colPropuestaSunatRVIE.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);

     
     // The purchase table gets the same three factories, so both tables look alike.
     colNombreCasilla.setCellFactory(TEXTO_NEGRO_COLOR_LEFT);
     colNroCasilla.setCellFactory(TEXTO_NEGRO_COLOR);
     colPropuestaSunat.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);

     }


}
