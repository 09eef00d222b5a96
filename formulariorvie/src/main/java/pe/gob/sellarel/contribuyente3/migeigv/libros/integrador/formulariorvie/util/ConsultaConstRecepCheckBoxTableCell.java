/*
 * Renders a check box in each non-empty row of a table of receipt records and ties the download
 * button to the selection. Clicking a box stores its state in that row's seleccionado property.
 * The button is then enabled only while at least one row is selected.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TableCell;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ConsultaConstanciaRecepcionProperty;

public class ConsultaConstRecepCheckBoxTableCell extends TableCell<ConsultaConstanciaRecepcionProperty, Boolean> {

    private final CheckBox box;

    public ConsultaConstRecepCheckBoxTableCell(final Button btnDescargar) {

        this.box = new CheckBox();
                
        box.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent e) {
                int algunoSeleccionado = 0;
                // The row is found through the cell's current index, so the state goes to
                // whichever item this reused cell shows now.
                getTableView().getItems().get(ConsultaConstRecepCheckBoxTableCell.this.getIndex()).setSeleccionadoProperty(ConsultaConstRecepCheckBoxTableCell.this.box.isSelected());

                //Habilita el botón Descargar solo si hay alguna fila seleccionada
                for (int i = 0; i < getTableView().getItems().size(); i++) {
                    // The scan stops at the first selected row; with none, or with an empty table,
                    // the button ends up disabled.
                    if (getTableView().getItems().get(i).seleccionadoPropertyProperty().get()) {
                        algunoSeleccionado = 1;
                        break;
                    }
                }
                if (algunoSeleccionado == 1) {
                    btnDescargar.setDisable(false);
                } else {
                    btnDescargar.setDisable(true);
                }
            }
        });
    }

    @Override
    protected void updateItem(final Boolean item, boolean empty) {
        super.updateItem(item, empty);
        if (!empty) {
            this.box.setSelected(item);
            setGraphic(this.box);
        } else {
            // Empty rows drop the graphic so a recycled cell does not keep showing a check box.
            setText(null);
            setGraphic(null);
        }
    }
}
