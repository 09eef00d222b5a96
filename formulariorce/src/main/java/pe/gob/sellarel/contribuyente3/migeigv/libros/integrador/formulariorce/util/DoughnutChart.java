/*
 * Draws a JavaFX pie chart as a doughnut by laying a filled circle over the centre of the slices
 * after each layout pass, inside the same Pane that holds the slice nodes. The two summary methods
 * fill the chart passed to them with three percentage slices, each named with its share to two
 * decimals. They then give every slice a gray tooltip showing that name.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util;

import javafx.collections.FXCollections;
import javafx.geometry.Bounds;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.chart.PieChart;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DashboardResumenCPRCE;

public class DoughnutChart extends PieChart {

	/**
	 * Added once to the slices' parent and re-centred on every layout; its whitesmoke fill with a
	 * white stroke forms the hole.
	 */
	private final Circle innerCircle = new Circle();

	public DoughnutChart() {
		super(FXCollections.observableArrayList());
		innerCircle.setFill(Color.WHITESMOKE);
		innerCircle.setStroke(Color.WHITE);
		innerCircle.setStrokeWidth(3);
	}

	@Override
	protected void layoutChartChildren(double top, double left, double contentWidth, double contentHeight) {
		// The superclass positions the slices first, so their bounds in the parent are current
		// when the circle is measured.
		super.layoutChartChildren(top, left, contentWidth, contentHeight);
		addInnerCircleIfNotPresent();
		updateInnerCircleLayout();
	}

	private void addInnerCircleIfNotPresent() {

		// With no data there is no slice node to find a parent from, so the circle is not
		// attached; the contains check keeps repeated layouts from adding it twice.
		if (getData().size() > 0) {
			Node pie = getData().get(0).getNode();

			if (pie.getParent() instanceof Pane) {
				Pane parent = (Pane) pie.getParent();
				if (!parent.getChildren().contains(innerCircle)) {
					parent.getChildren().add(innerCircle);
				}
			}
		}
	}

	private void updateInnerCircleLayout() {

		// The union of all slice bounds gives the pie's box. For example, slices spanning x 100 to
		// 300 give centre x 200 and radius 50, half the pie's radius.
		double minX = Double.MAX_VALUE;
		double minY = Double.MAX_VALUE;
		double maxX = Double.MIN_VALUE;
		double maxY = Double.MIN_VALUE;

		for (Data data : getData()) {
			Node node = data.getNode();
			Bounds bounds = node.getBoundsInParent();

			if (bounds.getMinX() < minX) {
				minX = bounds.getMinX();
			}
			if (bounds.getMinY() < minY) {
				minY = bounds.getMinY();
			}
			if (bounds.getMaxX() > maxX) {
				maxX = bounds.getMaxX();
			}
			if (bounds.getMaxY() > maxY) {
				maxY = bounds.getMaxY();
			}
		}

		innerCircle.setCenterX(minX + (maxX - minX) / 2);
		innerCircle.setCenterY(minY + (maxY - minY) / 2);
		innerCircle.setRadius((maxX - minX) / 4);
	}

	/**
	 * Grafica estadistica para el panel de resumen, solo las cantidades de los
	 * comprobantes incosistentes
	 * 
	 * @param doughnutChartCantidad
	 * @param cantidad
	 */
	public void resumenCantidadIncosis(DoughnutChart doughnutChartCantidad, DashboardResumenCPRCE.Cantidad cantidad) {
		// Each share is both the slice value and its label text, for example 12.5 becomes
		// "Relacionadas al CF : 12.50%". addAll appends, so calling this again on the same chart
		// adds three more slices.
		doughnutChartCantidad.getData()
				.addAll(new Data(String.format("%s : %.2f%%", "Relacionadas al CF", cantidad.getPorcentajeRelFiscal().doubleValue()),
						cantidad.getPorcentajeRelFiscal().doubleValue()),
						new Data(String.format("%s : %.2f%%", "No Relacionadas al CF",
								cantidad.getPorcentajeNoRelFiscal().doubleValue()), cantidad.getPorcentajeNoRelFiscal().doubleValue()),
						new Data(String.format("%s : %.2f%%", "Sin inconsistencias",
								cantidad.getPorcentajeSinValidaciones().doubleValue()), cantidad.getPorcentajeSinValidaciones().doubleValue()));
		// Covers every slice in the chart, and the tooltip text is the slice name with its
		// percentage.
		doughnutChartCantidad.getData().forEach(this::installTooltip);
		doughnutChartCantidad.setLegendSide(Side.BOTTOM);
		doughnutChartCantidad.setLabelLineLength(5);
		doughnutChartCantidad.setLabelsVisible(true);
	}

	/**
	 * Grafica estadistica para el panel de resumen, solo los montos de los
	 * comprobantes incosistentes
	 * 
	 * @param doughnutChartMonto
	 * @param monto
	 */
	public void resumenMontoIncosis(DoughnutChart doughnutChartMonto, DashboardResumenCPRCE.Monto monto) {
		// Same three categories as the count summary, built from the amount shares instead.
		doughnutChartMonto.getData()
				.addAll(new Data(String.format("%s : %.2f%%", "Relacionadas al CF", monto.getPorcentajeRelFiscal().doubleValue()),
						monto.getPorcentajeRelFiscal().doubleValue()),
						new Data(String.format("%s : %.2f%%", "No Relacionadas al CF", monto.getPorcentajeNoRelFiscal().doubleValue()),
								monto.getPorcentajeNoRelFiscal().doubleValue()),
						new Data(String.format("%s : %.2f%%", "Sin inconsistencias", monto.getPorcentajeSinValidaciones().doubleValue()),
								monto.getPorcentajeSinValidaciones().doubleValue()));
		doughnutChartMonto.getData().forEach(this::installTooltip);
		doughnutChartMonto.setLegendSide(Side.BOTTOM);
		doughnutChartMonto.setLabelLineLength(5);
		doughnutChartMonto.setLabelsVisible(true);
	}

	/**
	 * Agrega el texto como tooltip a cada porcion de la grafica
	 * 
	 * @param d
	 */
	public void installTooltip(PieChart.Data d) {
		String msg = d.getName();
		final Tooltip tt = new Tooltip(msg);
		tt.setStyle("-fx-background-color: gray; -fx-text-fill: whitesmoke;-fx-font-size: 14px;");
		// Attaches the tooltip to the slice's node, so it appears when hovering over that slice.
		Tooltip.install(d.getNode(), tt);
	}
}
