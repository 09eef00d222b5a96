/*
 * Turns a ComboBox into a type-to-filter field. The original item list is captured once, at
 * construction. Each key release that is not a navigation key rebuilds the visible items as the
 * subset whose description contains the editor text, ignoring case. Key presses hide the popup and
 * key releases reopen it filtered, while focus and single clicks open it directly.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.ComboBox;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;

public class AutoCompleteBox implements EventHandler {

    private ComboBox<ComboItem> comboBox;
    /**
     * Reference to the combo's initial items; setItems replaces the combo's list, so filtering
     * always starts from this full set and never from an earlier result.
     */
    private final ObservableList<ComboItem> data;
    private Integer sid;

    public AutoCompleteBox(ComboBox<ComboItem> comboBox) {
        this.comboBox = comboBox;
        data = comboBox.getItems();
        doAutoCompleteBox();
    }
    
    public AutoCompleteBox(ComboBox comboBox, Integer sid) {
        this.comboBox = comboBox;
        data = comboBox.getItems();
        this.sid=sid;
        doAutoCompleteBox();
    }

    private void doAutoCompleteBox() {
        comboBox.setEditable(true);
        comboBox.getEditor().focusedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                comboBox.show();
            }
        });

        comboBox.getEditor().setOnMouseClicked((MouseEvent event) -> {
            if (event.getButton().equals(MouseButton.PRIMARY)) {
                // A primary double click leaves the popup as it is; any other click opens it.
                if (event.getClickCount() == 2) {
                    return;
                }
            }
            comboBox.show();
        });

        comboBox.getSelectionModel().selectedIndexProperty().addListener((ObservableValue<? extends Number> observable, Number oldValue, Number newValue) -> {
            // After a selection the caret moves to the end of the editor text, so further typing
            // appends.
            moveCaret(comboBox.getEditor().getText().length());
        });

        comboBox.setOnKeyPressed((KeyEvent event) -> {
            comboBox.hide();
        });

        comboBox.setOnKeyReleased(AutoCompleteBox.this);
        
        // The optional index is selected after the listeners are attached, so the caret listener
        // also runs for it.
        if (sid != null) {
            comboBox.getSelectionModel().select(sid);
        }
    }

    @Override
    public void handle(Event event) {

        if (event instanceof KeyEvent) {
            handle((KeyEvent) event);
        }

    }

    public void handle(KeyEvent event) {

        // Caret and focus keys return early, so moving inside the text does not filter the list
        // again.
        if (event.getCode() == KeyCode.UP) {
            return;
        }

        if (event.getCode() == KeyCode.DOWN) {
            return;
        }

        if (event.getCode() == KeyCode.RIGHT) {
            return;
        }

        if (event.getCode() == KeyCode.LEFT) {
            return;
        }

        if (event.getCode() == KeyCode.HOME) {
            return;
        }

        if (event.getCode() == KeyCode.END) {
            return;
        }

        if (event.getCode() == KeyCode.TAB) {
            return;
        }

        if (event.getCode() == KeyCode.BACK_SPACE) {
            // The editor has already removed the character on key press; the selection is cleared
            // so the shorter text refilters from scratch.
            String str = comboBox.getEditor().getText();
            if (str != null) {
                comboBox.getEditor().setText(str);
                moveCaret(str.length());
            }
            comboBox.getSelectionModel().clearSelection();

        }

        if (event.getCode() == KeyCode.ENTER) {

            // Enter with an item already selected keeps the current list; without a selection it
            // falls through and filters.
            if (comboBox.getSelectionModel().getSelectedIndex() > -1) {
                return;
            }
        }
        setItems();
    }

    private void setItems() {
        ObservableList<ComboItem> list = FXCollections.observableArrayList();

        // Example: with descriptions Lima and Cusco and editor text LI, the lowered text li
        // matches only Lima, which becomes the only item.
        data.stream().forEach((jugador) -> {
            String s = comboBox.getEditor().getText().toLowerCase();
            if (jugador.getDescripcion().toLowerCase().contains(s)) {
                list.add(jugador);
            }
        });

        if (list.isEmpty()) {
            comboBox.hide();
        }

        comboBox.setItems(list);
        comboBox.show();

    }

    private void moveCaret(int textLength) {
        comboBox.getEditor().positionCaret(textLength);
    }

}
