/*
 * Static JavaFX helpers that build menu sections, separators and modal alert dialogs.
 * getContenedorMenu_item wraps labels in a fixed-width collapsible pane. It pads short captions
 * and sets each label's height from its text length. Both dialog methods attach the alert to the
 * caller's window and add the logo icon. They call initOpaqueBackground before showAndWait, so the
 * caller's scene stays dimmed while the dialog is shown.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Optional;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Insets;
import javafx.geometry.NodeOrientation;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.control.Separator;
import javafx.scene.control.TitledPane;
import javafx.scene.effect.ColorAdjust;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;

import org.apache.log4j.Logger;

public class GeneradorCodigo {
    
    private static final Logger LOGGER =
                               Logger.getLogger(GeneradorCodigo.class);
    
    
    
    /**
     * The pane is fixed at 250 wide and the item column at 230. A null list gives a pane with an
     * empty column.
     */
    public static TitledPane getContenedorMenu_item(String nombre_contenedor,List<Label> elementos){
        TitledPane panel = new TitledPane();
        
        //PANEL CONTENEDOR DEL LOS ITEM DE MENU
        panel.setAnimated(false);
        panel.setMinWidth(250);
        panel.setMaxWidth(250);
        //PANEL NOMBRE CABECERA
        Label titulo = new Label(nombre_contenedor);
        titulo.setMaxWidth(190);
        titulo.getStyleClass().add("tam_13px");
        titulo.getStyleClass().add("bold");
        titulo.setPadding(new Insets(0,0,0,10));
        titulo.setWrapText(true);
        titulo.setMinHeight(20);
        titulo.setPrefHeight(20);
        titulo.setMaxHeight(20);
        panel.setGraphic(titulo); //NOMBRE DEL TITULO
        panel.setStyle("-fx-text-fill: #494444; -fx-background-color: #eee;");
        panel.setWrapText(true);
        
        VBox contenedorItem = new VBox();
        contenedorItem.setAlignment(Pos.CENTER_LEFT);
        contenedorItem.setNodeOrientation(NodeOrientation.RIGHT_TO_LEFT);
        contenedorItem.setMinWidth(230);
        contenedorItem.setPrefWidth(230);
        contenedorItem.setMaxWidth(230);
        
        if(elementos != null){
            elementos.stream().forEach(ele -> {
                System.out.println("... elemen: "+ ele.getText());
                VBox.setVgrow(ele, Priority.ALWAYS);
                ele.getStyleClass().add("tam_12px");
                // Default height, replaced below whenever the label has text.
                BigDecimal val2  = new BigDecimal(25.0);
                // Non-empty captions shorter than 11 characters get 1 + (12 - length) leading
                // spaces, so each ends up exactly 13 characters long. For example, "Ventas" (6)
                // gains 7 spaces. Captions of 11 or more characters are left unchanged.
                if(  !ele.getText().trim().isEmpty() && ele.getText().length() < 11){
                    String cad = " ";
                    for(int c=ele.getText().length();c< 12;c++){
                        cad += " ";
                    }
                    ele.setText(cad + ele.getText());
                    
                }
                if(ele.getText()!=null){
                    // Height grows with caption length at 20 units per 21 characters, with the
                    // quotient rounded to 4 decimals. A padded 13-character caption gives 13/21 =
                    // 0.6190, times 20 = 12.38. A 42-character caption gives 2.0000 × 20 = 40.
                    val2 = new BigDecimal(ele.getText().length()).divide(new BigDecimal(21),4,RoundingMode.HALF_UP).multiply(new BigDecimal(20.0));
                }
                System.out.println("val2: " + val2);
                // Min, pref and max get the same value, so the VBox cannot stretch or shrink the
                // label despite its ALWAYS grow priority.
                ele.setMinHeight(val2.doubleValue());
                ele.setPrefHeight(val2.doubleValue());
                ele.setMaxHeight(val2.doubleValue());
                contenedorItem.getChildren().add(ele);
            });
        }
        
        panel.setContent(contenedorItem);
        
        // Lets the pane take extra vertical space when its parent is a VBox.
        VBox.setVgrow(panel, Priority.ALWAYS);
        
        return panel;
    }
    
    public static Separator nuevoSeparador(double ancho){
        Separator sep = new Separator();
        sep.setPrefWidth(ancho);
        return sep;
    }
    
    public static void mostrarMensajeAlerta(Scene scene, String titulo, String cabecera, String contenido){
        if(scene == null && scene == null){
            throw new IllegalArgumentException("La scena padre no debe de ser nulo" );
        }

        Alert alert = new Alert(Alert.AlertType.INFORMATION );
        // Owner and modality must be set before the dialog is shown. WINDOW_MODAL blocks input
        // only to the owner window, not to the whole application.
        alert.initOwner(scene.getWindow());
        alert.setTitle(titulo);
        alert.setHeaderText(cabecera);
        alert.setContentText(contenido);
        alert.initModality(Modality.WINDOW_MODAL);
        // The dialog pane's window is the alert's own stage, so the logo becomes the dialog's
        // window icon.
        Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
        stage.getIcons().add(ConstantesImagenes.getImagenLogoSunat());

        alert.getDialogPane().setFocusTraversable(true);
        // Negative infinity is Region.USE_PREF_SIZE, so the pane grows to fit long content text
        // instead of clipping it.
        alert.getDialogPane().setMinHeight(Double.NEGATIVE_INFINITY);        
        // Must run before showAndWait so the listener catches the change to showing and dims the
        // owner scene.
        initOpaqueBackground(scene,alert);
        alert.showAndWait();            
    }
    
    /**
     * Returns true only when the first button is chosen. Choosing the second button returns false.
     */
    public static boolean mensajeConfirmacion( Scene scene,String titulo, String cabecera, String contenido, String button1, String button2){
        boolean valor = false;
        if(scene == null){
             throw new IllegalArgumentException("La scena padre no debe de ser nulo" );
        }

        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        alert.initOwner(scene.getWindow());
        alert.setTitle(titulo);
        alert.setHeaderText(cabecera);        
        alert.setContentText(contenido);
        alert.initModality(Modality.WINDOW_MODAL);
        
        Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
        stage.getIcons().add(ConstantesImagenes.getImagenLogoSunat());
        alert.getDialogPane().setMinHeight(Double.NEGATIVE_INFINITY);   
        
        initOpaqueBackground(scene,alert);
        // The YES and NO button data decide where each button sits in the platform's button bar
        // order.
        ButtonType button_1 = new ButtonType(button1, ButtonBar.ButtonData.YES);
        ButtonType button_2 = new ButtonType(button2, ButtonBar.ButtonData.NO);

        // setAll replaces the confirmation alert's default OK and Cancel buttons.
        alert.getButtonTypes().setAll(button_1,button_2);
        Optional<ButtonType> result = alert.showAndWait();
        if (result.get() == button_1){
            valor = true;
        } else {
            valor = false;
        }        
        return valor;
    }
    
    // Oscurece la escena de origen mientras la alerta esta visible
    public static void initOpaqueBackground(Scene source, Alert alert) {
        ColorAdjust colorAdjust = new ColorAdjust();
        // Brightness ranges from -1 to 1, so -0.32 darkens the scene without blacking it out.
        colorAdjust.setBrightness(-0.32);

        // The listener stays on the alert. It applies the effect when the alert opens and sets the
        // root's effect to null when it closes, which also clears any other effect the root had.
        alert.showingProperty().addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observableValue, Boolean wasShowing, Boolean isShowing) {
                source.getRoot().setEffect(isShowing ? colorAdjust : null);
            }
        });
    }
    
}
