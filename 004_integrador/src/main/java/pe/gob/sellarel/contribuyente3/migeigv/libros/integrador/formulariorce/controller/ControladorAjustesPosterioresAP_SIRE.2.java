package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import javafx.event.ActionEvent;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPSIRERCProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPSIRERNoDomiProperty;

/**
 * Holds static cell factories for the AjustesPosterioresAPSIRERNoDomiProperty and
 * AjustesPosterioresAPSIRERCProperty tables. Each call builds a new cell, so no state is shared
 * between cells and one factory can serve several columns.
 */
public class ControladorAjustesPosterioresAP_SIRE extends ControladorFormularioMIGE_RCE {

	private String codTipoCargaND;
	private String codEnvioAjusteND;

	public static final Callback<TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, CheckBox>,TableCell<AjustesPosterioresAPSIRERNoDomiProperty, CheckBox>> COLOR_CELESTE_CENTER_CHECKBOX 
	= new Callback<TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, CheckBox>, TableCell<AjustesPosterioresAPSIRERNoDomiProperty, CheckBox>>() {
		@Override
		public TableCell<AjustesPosterioresAPSIRERNoDomiProperty, CheckBox> call(
				TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, CheckBox> parametro) {
			TableCell<AjustesPosterioresAPSIRERNoDomiProperty, CheckBox> tableCell = 
					new TableCell<AjustesPosterioresAPSIRERNoDomiProperty, CheckBox>(){
				@Override
				protected void updateItem(CheckBox elemento, boolean vacio) {
					// This must run before any styling so the cell's item and empty state are
					// current; JavaFX cells rely on this call.
					super.updateItem(elemento, vacio);
					// The block runs for every filled row and for empty rows whose item is null,
					// which is how a recycled cell usually arrives past the end of the data. Only
					// an empty cell that still carries a non-null item skips it and keeps its
					// previous look.
					if(!vacio||elemento==null){
						setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
						// The row's own CheckBox node becomes the graphic. A JavaFX node can have
						// only one parent, so each row must supply a distinct CheckBox instance.
						// On empty rows elemento is null, which clears a graphic left from a
						// recycled cell.
						setGraphic(elemento);
						// This must stay after the first setStyle. Empty rows are painted celeste
						// first and then repainted white, so moving it up would leave them
						// celeste.
						if(vacio){
							setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
						}
					}
				}
			};
			return tableCell;
		}
	};

	public static final Callback<TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String>,TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String>> COLOR_CELESTE_CENTER_STRING 
	= new Callback<TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String>, TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String>>() {
		@Override
		public TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String> call(
				TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> parametro) {
			// Each cell gets its own menu and menu item. They are built once in the initializer
			// block below and reused on every updateItem call.
			TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String> tableCell = 
					new TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String>(){
				// Crear el objeto ContextMenu
				private final ContextMenu contextMenu = new ContextMenu();

				// Crear un objeto MenuItem para la acción de copia
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");

				// Constructor interno
				{
					// getItem() is read when the option is clicked, not when the cell is built, so
					// it copies whatever value the cell shows at that moment, even after the cell
					// was recycled for another row. This initializer belongs to a static field, so
					// copiarTextoCelda has to be a static method.
					copiarMenuItem.setOnAction(event -> copiarTextoCelda((String)getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}
				@Override
				protected void updateItem(String elemento, boolean vacio) {
					super.updateItem(elemento, vacio);
					// Same rule as the checkbox cells: filled rows and empty rows with a null item
					// are restyled, and empty rows end up white.
					if(!vacio||elemento==null){
						setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
						// On empty rows elemento is null, so this clears text left over from a
						// previous row when JavaFX reuses the cell while scrolling.
						setText(elemento);					
						// The menu is withheld from empty rows so "Copiar" cannot be offered on a
						// cell with no row behind it.
						setContextMenu(vacio ? null : contextMenu); // Establecer el menú contextual cuando no esté vacío
						if(vacio){
							setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
						}
					}
				}
			};
			return tableCell;
		}
	};
	public static final Callback<TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String>,TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String>> COLOR_CELESTE_CENTER_RIGHT_STRING 
	= new Callback<TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String>, TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String>>() {
		@Override
		public TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String> call(
				TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> parametro) {
			TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String> tableCell = 
					new TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String>(){
				// Crear el objeto ContextMenu
				private final ContextMenu contextMenu = new ContextMenu();

				// Crear un objeto MenuItem para la acción de copia
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");

				// Constructor interno
				{
					copiarMenuItem.setOnAction(event -> copiarTextoCelda((String)getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}
				@Override
				protected void updateItem(String elemento, boolean vacio) {
					super.updateItem(elemento, vacio);
					if(!vacio||elemento==null){
						// Right alignment applies only to filled rows. Empty rows fall back to
						// center alignment, as in every factory here.
						setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
						setText(elemento);					
						setContextMenu(vacio ? null : contextMenu); // Establecer el menú contextual cuando no esté vacío
						if(vacio){
							setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
						}
					}
				}
			};
			return tableCell;
		}
	};
	public static final Callback<TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String>,TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String>> COLOR_CELESTE_CENTER_LEFT_STRING 
	= new Callback<TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String>, TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String>>() {
		@Override
		public TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String> call(
				TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> parametro) {
			TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String> tableCell = 
					new TableCell<AjustesPosterioresAPSIRERNoDomiProperty, String>(){
				// Crear el objeto ContextMenu
				private final ContextMenu contextMenu = new ContextMenu();

				// Crear un objeto MenuItem para la acción de copia
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");

				// Constructor interno
				{
					copiarMenuItem.setOnAction(event -> copiarTextoCelda((String)getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}
				@Override
				protected void updateItem(String elemento, boolean vacio) {
					super.updateItem(elemento, vacio);
					if(!vacio||elemento==null){
						// Left alignment applies only to filled rows; empty rows are repainted
						// white and centered below.
						setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_LEFT;");
						setText(elemento);					
						setContextMenu(vacio ? null : contextMenu); // Establecer el menú contextual cuando no esté vacío
						if(vacio){
							setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
						}
					}
				}
			};
			return tableCell;
		}
	};

	/**
	 * Counterpart of COLOR_CELESTE_CENTER_CHECKBOX for AjustesPosterioresAPSIRERCProperty rows,
	 * with the same empty-row handling and one-parent rule for the CheckBox.
	 */
	public static final Callback<TableColumn<AjustesPosterioresAPSIRERCProperty, CheckBox>,TableCell<AjustesPosterioresAPSIRERCProperty, CheckBox>> COLOR_CELESTE_CENTER_CHECKBOX_RCE 
	= new Callback<TableColumn<AjustesPosterioresAPSIRERCProperty, CheckBox>, TableCell<AjustesPosterioresAPSIRERCProperty, CheckBox>>() {
		@Override
		public TableCell<AjustesPosterioresAPSIRERCProperty, CheckBox> call(
				TableColumn<AjustesPosterioresAPSIRERCProperty, CheckBox> parametro) {
			TableCell<AjustesPosterioresAPSIRERCProperty, CheckBox> tableCell = 
					new TableCell<AjustesPosterioresAPSIRERCProperty, CheckBox>(){
				@Override
				protected void updateItem(CheckBox elemento, boolean vacio) {
					super.updateItem(elemento, vacio);
					if(!vacio||elemento==null){
						setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
						setGraphic(elemento);
						if(vacio){
							setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
						}
					}
				}
			};
			return tableCell;
		}
	};
	/**
	 * From here on, the string factories repeat the NoDomi ones for
	 * AjustesPosterioresAPSIRERCProperty rows. Only the alignment or background of filled rows
	 * differs between them.
	 */
	public static final Callback<TableColumn<AjustesPosterioresAPSIRERCProperty, String>,TableCell<AjustesPosterioresAPSIRERCProperty, String>> COLOR_CELESTE_STRING_CENTER 
	= new Callback<TableColumn<AjustesPosterioresAPSIRERCProperty, String>, TableCell<AjustesPosterioresAPSIRERCProperty, String>>() {
		@Override
		public TableCell<AjustesPosterioresAPSIRERCProperty, String> call(
				TableColumn<AjustesPosterioresAPSIRERCProperty, String> parametro) {
			TableCell<AjustesPosterioresAPSIRERCProperty, String> tableCell = 
					new TableCell<AjustesPosterioresAPSIRERCProperty, String>(){
				// Crear el objeto ContextMenu
				private final ContextMenu contextMenu = new ContextMenu();

				// Crear un objeto MenuItem para la acción de copia
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");
				
				// Constructor interno
				{
					copiarMenuItem.setOnAction(event -> copiarTextoCelda((String)getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}
				@Override
				protected void updateItem(String elemento, boolean vacio) {
					super.updateItem(elemento, vacio);
					if(!vacio||elemento==null){
						setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
						setText(elemento);					
						setContextMenu(vacio ? null : contextMenu); // Establecer el menú contextual cuando no esté vacío
						if(vacio){
							setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
						}
					}
				}
			};
			return tableCell;
		}
	};
	public static final Callback<TableColumn<AjustesPosterioresAPSIRERCProperty, String>,TableCell<AjustesPosterioresAPSIRERCProperty, String>> COLOR_CELESTE_STRING_LEFT 
	= new Callback<TableColumn<AjustesPosterioresAPSIRERCProperty, String>, TableCell<AjustesPosterioresAPSIRERCProperty, String>>() {
		@Override
		public TableCell<AjustesPosterioresAPSIRERCProperty, String> call(
				TableColumn<AjustesPosterioresAPSIRERCProperty, String> parametro) {
			TableCell<AjustesPosterioresAPSIRERCProperty, String> tableCell = 
					new TableCell<AjustesPosterioresAPSIRERCProperty, String>(){
				// Crear el objeto ContextMenu
				private final ContextMenu contextMenu = new ContextMenu();

				// Crear un objeto MenuItem para la acción de copia
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");

				// Constructor interno
				{
					copiarMenuItem.setOnAction(event -> copiarTextoCelda((String)getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}
				@Override
				protected void updateItem(String elemento, boolean vacio) {
					super.updateItem(elemento, vacio);
					if(!vacio||elemento==null){
						setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_LEFT;");
						setText(elemento);					
						setContextMenu(vacio ? null : contextMenu); // Establecer el menú contextual cuando no esté vacío
						if(vacio){
							setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
						}
					}
				}
			};
			return tableCell;
		}
	};
	public static final Callback<TableColumn<AjustesPosterioresAPSIRERCProperty, String>,TableCell<AjustesPosterioresAPSIRERCProperty, String>> COLOR_CELESTE_STRING_RIGHT 
	= new Callback<TableColumn<AjustesPosterioresAPSIRERCProperty, String>, TableCell<AjustesPosterioresAPSIRERCProperty, String>>() {
		@Override
		public TableCell<AjustesPosterioresAPSIRERCProperty, String> call(
				TableColumn<AjustesPosterioresAPSIRERCProperty, String> parametro) {
			TableCell<AjustesPosterioresAPSIRERCProperty, String> tableCell = 
					new TableCell<AjustesPosterioresAPSIRERCProperty, String>(){
				// Crear el objeto ContextMenu
				private final ContextMenu contextMenu = new ContextMenu();

				// Crear un objeto MenuItem para la acción de copia
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");

				// Constructor interno
				{
					copiarMenuItem.setOnAction(event -> copiarTextoCelda((String)getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}
				@Override
				protected void updateItem(String elemento, boolean vacio) {
					super.updateItem(elemento, vacio);
					if(!vacio||elemento==null){
						setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
						setText(elemento);					
						setContextMenu(vacio ? null : contextMenu); // Establecer el menú contextual cuando no esté vacío
						if(vacio){
							setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
						}
					}
				}
			};
			return tableCell;
		}
	};

	public static final Callback<TableColumn<AjustesPosterioresAPSIRERCProperty, String>,TableCell<AjustesPosterioresAPSIRERCProperty, String>> COLOR_PLOMO_STRING 
	= new Callback<TableColumn<AjustesPosterioresAPSIRERCProperty, String>, TableCell<AjustesPosterioresAPSIRERCProperty, String>>() {
		@Override
		public TableCell<AjustesPosterioresAPSIRERCProperty, String> call(
				TableColumn<AjustesPosterioresAPSIRERCProperty, String> parametro) {
			TableCell<AjustesPosterioresAPSIRERCProperty, String> tableCell = 
					new TableCell<AjustesPosterioresAPSIRERCProperty, String>(){
				// Crear el objeto ContextMenu
				private final ContextMenu contextMenu = new ContextMenu();

				// Crear un objeto MenuItem para la acción de copia
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");

				// Constructor interno
				{
					copiarMenuItem.setOnAction(event -> copiarTextoCelda((String)getItem()));
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				}
				@Override
				protected void updateItem(String elemento, boolean vacio) {
					super.updateItem(elemento, vacio);
					if(!vacio||elemento==null){
						// Filled rows here get the #ddd background instead of #D9EDF7. Empty rows
						// are still repainted white, so the two looks differ only while a row
						// holds data.
						setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #ddd; -fx-alignment: center;");
						setText(elemento);
						setContextMenu(vacio ? null : contextMenu); // Establecer el menú contextual cuando no esté vacío
						if(vacio){
							setStyle("-fx-font-family:system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
						}
					}
				}
			};
			return tableCell;
		}
	};

}
