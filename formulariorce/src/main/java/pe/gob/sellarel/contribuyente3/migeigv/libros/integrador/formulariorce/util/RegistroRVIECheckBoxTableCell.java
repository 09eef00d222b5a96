package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util;

import javafx.scene.control.CheckBox;
import javafx.scene.control.TableCell;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRegistroRCEProperty;

/**
 * Celda con casilla que marca la seleccion de la fila; el controlador escucha ese cambio en la
 * lista para desmarcar las demas filas y habilitar sus botones.
 */
public class RegistroRVIECheckBoxTableCell extends TableCell<DescargaRegistroRCEProperty, Boolean> {

	private final CheckBox box;

	public RegistroRVIECheckBoxTableCell() {
		this.box = new CheckBox();
		// The click goes into the row item at this cell's index; that change is what the
		// controller listens for.
		box.setOnAction(e -> getTableView().getItems().get(getIndex()).setSeleccionadoProperty(box.isSelected()));
	}

	@Override
	protected void updateItem(final Boolean item, boolean empty) {
		super.updateItem(item, empty);
		if (!empty) {
			// A null value shows as unchecked.
			this.box.setSelected(item != null && item);
			setGraphic(this.box);
		} else {
			// Cells are reused, so an empty row must drop the box or it keeps showing an earlier
			// row's box.
			setText(null);
			setGraphic(null);
		}
	}
}
