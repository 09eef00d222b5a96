/*
 * Drives a reusable message dialog: setProps fills the text lines, icon, style classes, button
 * labels and tasks, and each button handler closes the dialog through Logica, restores both
 * buttons to Cancelar/Aceptar and visible, then runs its task. Any argument passed as null keeps
 * what an earlier call left. Tasks run synchronously through run(), not on a timer.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import de.jensd.fx.glyphs.GlyphIconName;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import java.util.Arrays;
import java.util.TimerTask;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Logica;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.bean.Controlador;

public class CMensaje extends  Controlador {

    @FXML VBox dialog_mensaje_vbox;
    @FXML FontAwesomeIcon dialog_mensaje_icon;

    @FXML HBox dialogo_mensaje_hbox;
    @FXML Button btn_aceptar;
    @FXML Button btn_cancelar;

    /**
     * The handlers never clear these, so a later dialog that passes no tasks reuses the previous
     * ones.
     */
    private TimerTask task_cancelar = null;
    private TimerTask task_aceptar = null;

    public void setTaskAceptar(TimerTask accion){
        task_aceptar = accion;
    }

    public void setTaskCancelar(TimerTask accion){
        task_cancelar = accion;
    }

    /**
     * Null leaves the button untouched; an empty string blanks and hides it.
     */
    public void setTextAceptar(String textAceptar){
        if(textAceptar!=null) {
            btn_aceptar.setText(textAceptar);
            btn_aceptar.setVisible(!textAceptar.isEmpty());
        }
    }


    public void setTextCancelar(String textCancelar){
        if(textCancelar!=null) {
            btn_cancelar.setText(textCancelar);
            btn_cancelar.setVisible(!textCancelar.isEmpty());
        }
    }

    /**
     * pos 0 is cancel and 1 is accept; other values throw ArrayIndexOutOfBoundsException. A null
     * text or flag falls back to the accept button's value even for pos 0, e.g. setTextBtn(0,
     * null, null) copies the accept label onto cancel.
     */
    public void setTextBtn(int pos,String texto,Boolean visible){

        Button btns[] = {btn_cancelar,btn_aceptar};
        texto = texto != null ? texto : btn_aceptar.getText();
        visible = visible != null ? visible : btn_aceptar.isVisible();
        btns[pos].setText(texto);
        btns[pos].setVisible(visible);

    }

    @FXML
    public  void cancelarDialog() {
        Logica.closePopDialogoPrincipal();

        // Reset comes before the task, so labels a task sets by reopening the dialog are kept.
        setTextBtn(0,"Cancelar",true);
        setTextBtn(1,"Aceptar",true);
        if(task_cancelar!=null) task_cancelar.run();
    }

    @FXML
    public  void aceptarDialog() {
        Logica.closePopDialogoPrincipal();
        setTextBtn(0,"Cancelar",true);
        setTextBtn(1,"Aceptar",true);
        if(task_aceptar!=null) task_aceptar.run();
    }


    public void setProps(String[] lineas_mensaje,
                         GlyphIconName nombre_icono,String class_fondo,String class_icon,TimerTask[] task,String[] text_buttons){


        if(lineas_mensaje!=null){

            // Clearing first makes each call replace the whole message rather than append to it.
            dialog_mensaje_vbox.getChildren().clear();
            for (String linea : lineas_mensaje) {

                Label label = new Label(linea);
                label.setWrapText(true);
                dialog_mensaje_vbox.getChildren().add(label);
            }

        }

        if(nombre_icono!=null)
        dialog_mensaje_icon.setIcon(nombre_icono);

        if(class_fondo!=null) {
            // Rebuilt as the base class plus the given one, so an earlier colour class does not
            // linger.
            dialogo_mensaje_hbox.getStyleClass().clear();
            dialogo_mensaje_hbox.getStyleClass().addAll(Arrays.asList("panel", class_fondo));
        }
        if(class_icon!=null) {
            dialog_mensaje_icon.getStyleClass().clear();
            dialog_mensaje_icon.getStyleClass().addAll(Arrays.asList("icon", class_icon));
        }

        if(task!=null){
            // One task goes to cancel only; two map index 0 to cancel and 1 to accept; other
            // lengths change nothing.
            switch (task.length) {
                case 1:
                    setTaskCancelar(task[0]);
                    break;
                case 2:
                    setTaskAceptar(task[1]);
                    setTaskCancelar(task[0]);
                    break;
            }
        }

        if(text_buttons!=null){
            switch (text_buttons.length) {
                // No break: length 2 sets accept, then falls through to set cancel as well.
                case 2:
                    setTextBtn(1,text_buttons[1],Util.esTextoNoVacio(text_buttons[1]));
                case 1:
                    setTextBtn(0,text_buttons[0],Util.esTextoNoVacio(text_buttons[0]));
                    break;
            }
        }
    }
}
