/*
 * Extends a report row with a RUC number and a JavaFX download button, so one object can serve as
 * a table row.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

public class ExportadoresRVIE extends ReportesExportadoresRVIE.Registros{
	private String numRuc;
	private Button btnDescargar;

	public String getNumRuc() {
		return numRuc;
	}

	public void setNumRuc(String numRuc) {
		this.numRuc = numRuc;
	}

	public Button getBtnDescargar() {
		return btnDescargar;
	}

	/**
	 * Each call loads /img/download.png from the classpath and fits it to 16 by 16 pixels. It also
	 * sets a hand cursor on the given button before storing it, so a null button fails here.
	 */
	public void setBtnDescargar(Button btnDescargar) {
		Image image_down = new Image(getClass().getResourceAsStream("/img/download.png"));
		ImageView imageView_down = new ImageView(image_down);
		imageView_down.setFitHeight(16);
		imageView_down.setFitWidth(16);
		btnDescargar.setGraphic(imageView_down);
		btnDescargar.setCursor(Cursor.HAND);
		this.btnDescargar = btnDescargar;
	}

}
