/*
 * Turns an editable ComboBox of ComboItem into a type-to-filter field. On each key release it
 * rebuilds the item list from the items the box had at construction, keeping those whose
 * description contains the editor text, ignoring case. Focus and clicks open the popup, key
 * presses close it, and selection changes move the caret to the end of the text. The constructor
 * wires every listener, so an instance needs no further calls.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util;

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
   * Refers to the list the combo box held at construction; setItems later swaps in new filtered
   * lists, so this stays the full source for every filter.
   */
  private final ObservableList<ComboItem> data;
  /**
   * Index selected once the listeners are wired; the one-argument constructor leaves it null, so
   * the selection is not touched.
   */
  private Integer sid;

  public AutoCompleteBox(ComboBox<ComboItem> comboBox1) {
    comboBox = comboBox1;
    data = this.comboBox.getItems();
    doAutoCompleteBox();
  }

  public AutoCompleteBox(@SuppressWarnings("rawtypes") ComboBox comboBox1, Integer _sid) {
    comboBox = comboBox1;
    data = this.comboBox.getItems();
    sid = _sid;
    doAutoCompleteBox();
  }

  private void doAutoCompleteBox() {
    comboBox.setEditable(true);

    comboBox.getEditor().focusedProperty()
        .addListener((observable, oldValue, newValue) -> {
          if (newValue) {
            comboBox.show();

          }
        });
    comboBox.getEditor().setOnMouseClicked(event -> {
      if (event.getButton().equals(MouseButton.PRIMARY)) {
        // A primary double-click returns without reopening the popup; any other click shows it.
        if (event.getClickCount() == 2) {
          return;
        }
      }
      comboBox.show();
    });

    comboBox.getSelectionModel().selectedIndexProperty()
        .addListener((observable, oldValue, newValue)
            -> moveCaret(comboBox.getEditor().getText().length())
        );

    // Each key press hides the popup; the release handler shows it again through setItems with the
    // filtered list.
    comboBox.setOnKeyPressed(t -> {
      comboBox.hide();
    });

    comboBox.setOnKeyReleased(this);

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

  /**
   * Arrow, Home, End and Tab keys return early so moving the caret or the list does not refilter;
   * Enter with an item selected also keeps that selection instead of refiltering.
   */
  public void handle(KeyEvent event) {
    if (event.getCode() == KeyCode.UP) {
      return;
    } else if (event.getCode() == KeyCode.DOWN) {
      return;
    } else if (event.getCode() == KeyCode.RIGHT) {
      return;
    } else if (event.getCode() == KeyCode.LEFT) {
      return;
    } else if (event.getCode() == KeyCode.HOME) {
      return;
    } else if (event.getCode() == KeyCode.END) {
      return;
    } else if (event.getCode() == KeyCode.TAB) {
      return;
    }

    // The editor has already removed the character on key press; Backspace clears the selection,
    // so the filter below runs on the shortened text.
    if (event.getCode() == KeyCode.BACK_SPACE) {
      String str = this.comboBox.getEditor().getText();
      if (str != null) {
        this.comboBox.getEditor().setText(str);
        moveCaret(str.length());
      }
      this.comboBox.getSelectionModel().clearSelection();
    }

    if (event.getCode() == KeyCode.ENTER) {
      if (this.comboBox.getSelectionModel().getSelectedIndex() > -1) {
        return;
      }
    }
    setItems();
  }

  private void setItems() {
    ObservableList<ComboItem> list = FXCollections.observableArrayList();

    // Example: with the text "lim", a description "Lima" matches and "Callao" does not; an empty
    // editor keeps every item.
    for (ComboItem datum : data) {
      String s = this.comboBox.getEditor()
          .getText().toLowerCase();
      if (datum.getDescripcion()
          .toLowerCase().contains(s)) {
        list.add(datum);
      }
    }

    if (list.isEmpty()) {
      this.comboBox.hide();
    }

    this.comboBox.setItems(list);
    this.comboBox.show();
  }

  private void moveCaret(int textLength) {
    this.comboBox.getEditor().positionCaret(textLength);
  }
}
