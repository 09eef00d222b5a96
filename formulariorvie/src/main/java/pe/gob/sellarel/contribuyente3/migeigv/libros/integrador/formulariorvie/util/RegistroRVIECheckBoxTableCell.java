package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import javafx.scene.control.CheckBox;
import javafx.scene.control.TableCell;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.RegistrosRVIEProperty;

/**
 * Celda con casilla que marca la seleccion de la fila del registro RVIE; el controlador escucha
 * ese cambio para desmarcar las demas filas y habilitar los botones de descarga.
 */
public class RegistroRVIECheckBoxTableCell extends TableCell<RegistrosRVIEProperty, Boolean> {

	private final CheckBox box;

	public RegistroRVIECheckBoxTableCell() {
		this.box = new CheckBox();
		// The click is written back to the row item at this cell's index. The controller listens
		// to that property, not to the cell.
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
			// Cells are reused, so an empty cell must drop the checkbox it may still hold.
			setText(null);
			setGraphic(null);
		}
	}
}
