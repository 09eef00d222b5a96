package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.chart.PieChart;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;

/**
 * Grafico de dona: un PieChart con un circulo blanco al centro y un texto (el total) encima.
 */
public class DonutChart extends PieChart {

	private final Circle circuloInterior = new Circle();
	private final Text textoCentro = new Text();

	public DonutChart() {
		this(FXCollections.observableArrayList(), "");
	}

	public DonutChart(ObservableList<PieChart.Data> datos, String texto) {
		super(datos);
		circuloInterior.setFill(Color.WHITE);
		textoCentro.setText(texto);
		textoCentro.setFont(Font.font(null, FontWeight.BOLD, 14));
	}

	@Override
	protected void layoutChartChildren(double top, double left, double contentWidth, double contentHeight) {
		super.layoutChartChildren(top, left, contentWidth, contentHeight);
		// Slice nodes exist only after the parent lays out the data, so an empty or not yet
		// rendered chart has nothing to measure.
		if (getData().isEmpty() || getData().get(0).getNode() == null) {
			return;
		}
		Node porcion = getData().get(0).getNode();
		if (porcion.getParent() instanceof Pane) {
			Pane padre = (Pane) porcion.getParent();
			// Layout runs many times, so this check keeps the circle and text from being added to
			// the slice pane more than once.
			if (!padre.getChildren().contains(circuloInterior)) {
				padre.getChildren().addAll(circuloInterior, textoCentro);
			}
		}
		// The union of all slice bounds gives the pie's box. Its middle is the donut centre.
		double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE;
		double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (PieChart.Data dato : getData()) {
			Bounds b = dato.getNode().getBoundsInParent();
			minX = Math.min(minX, b.getMinX());
			minY = Math.min(minY, b.getMinY());
			maxX = Math.max(maxX, b.getMaxX());
			maxY = Math.max(maxY, b.getMaxY());
		}
		double centroX = minX + (maxX - minX) / 2;
		double centroY = minY + (maxY - minY) / 2;
		circuloInterior.setCenterX(centroX);
		circuloInterior.setCenterY(centroY);
		// The radius is a quarter of the smaller side. A 200x160 pie gives a radius of 40, so the
		// hole is 80 wide.
		circuloInterior.setRadius(Math.max(0, Math.min(maxX - minX, maxY - minY) / 4));
		Bounds t = textoCentro.getLayoutBounds();
		textoCentro.setX(centroX - t.getWidth() / 2);
		// Text y is the baseline. Dropping it a quarter of the text height keeps the label
		// visually centred on the hole.
		textoCentro.setY(centroY + t.getHeight() / 4);
		// The circle and text are raised again after every layout so they stay above the slices.
		circuloInterior.toFront();
		textoCentro.toFront();
	}
}
