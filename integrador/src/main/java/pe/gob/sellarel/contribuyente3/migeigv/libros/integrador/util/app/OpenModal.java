package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.effect.ColorAdjust;
import javafx.scene.effect.DropShadow;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

/**
 * The Class OpenModal.
 */
public class OpenModal {
	
	/** The shadow brightness. */
	private static final double SHADOW_BRIGHTNESS = -0.32;
	
	
	/**
	 * Open modal view.
	 * 
	 * @param source the owner node
	 * @param modalView the modal view
	 */
	public static void open(Node source, Scene modalView) {
		createModalStage(modalView,source);
	}
	/**
	 * Open modal view.
	 *
	 * @param contentMain the owner content
	 * @param modalView the modal view
	 */
	public static void open(Parent contentMain, Scene modalView) {
		createModalStage(modalView,contentMain);
	}


	/**
	 * Open modal view owned by the source of the event.
	 * 
	 * @param event the event
	 * @param modalScene the modal scene
	 */
	public static void open(Event event,Scene modalScene) {
		// The event source must be a Node that sits in a scene with a window; otherwise the cast
		// or the owner lookup throws.
		Node source = (Node) event.getSource();
		createModalStage(modalScene,source);
	}

	/**
	 * Close stage.
	 *
	 * @param event the event
	 */
	public static void closeStage(Event event) {
		Node source = (Node) event.getSource();
		// This closes whichever window holds the source node.
		Stage stage = (Stage) source.getScene().getWindow();
		stage.close();
	}



	/**
	 * Creates the modal stage.
	 *
	 * @param modalScene the scene
	 * @param source the owner node
	 */
	private static void createModalStage(Scene modalScene,Node source) {
		final Stage stage = new Stage(StageStyle.UTILITY);
		stage.setScene(modalScene);
		// initOwner, initModality and initStyle must all run before the stage is shown. The source
		// must already be attached to a shown window.
		stage.initOwner(source.getScene().getWindow());
		stage.initModality(Modality.APPLICATION_MODAL);
		// This replaces the UTILITY style given in the constructor, which is allowed because the
		// stage has not been shown yet.
		stage.initStyle(StageStyle.TRANSPARENT);
		
		ColorAdjust colorAdjust = new ColorAdjust();
		colorAdjust.setBrightness(SHADOW_BRIGHTNESS);
		stage.getScene().getRoot().setEffect(new DropShadow());

		// The listener is registered before showAndWait, so it sees the stage become visible.
		initParentEffects(source,stage);

		// This blocks the caller until the modal stage closes.
		stage.showAndWait();
	}

	/**
	 * Inits the parent effects.
	 *
	 * @param source the source
	 * @param stage the stage
	 */
	private static void initParentEffects(Node source, final Stage stage) {
		ColorAdjust colorAdjust = new ColorAdjust();
		colorAdjust.setBrightness(SHADOW_BRIGHTNESS);


		// darken the parent while the modal stage is showing
		stage.showingProperty().addListener(new ChangeListener<Boolean>() {
			@Override public void changed(ObservableValue<? extends Boolean> observableValue, Boolean wasShowing, Boolean isShowing) {
				// Hiding sets the effect to null, which also removes any effect the parent root
				// had before.
				source.getScene().getRoot().setEffect(isShowing ? colorAdjust : null);
			}
		});
	}
}
