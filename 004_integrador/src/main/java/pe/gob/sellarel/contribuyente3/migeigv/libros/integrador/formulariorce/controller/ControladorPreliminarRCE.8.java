package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PreliminarRCEProperty;

public class ControladorPreliminarRCE extends ControladorFormularioMIGE_RCE {

	
	/**
	 * This column holds a CheckBox control rather than text. Its cell puts the control in the
	 * graphic slot and offers no "Copiar" menu.
	 */
	@FXML
	private TableColumn<PreliminarRCEProperty, CheckBox> colSeleccionar;
	
	/**
	 * This column holds a Button control rather than text. Like the selection column, it is shown
	 * as the cell graphic and has no copy menu.
	 */
	@FXML
	private TableColumn<PreliminarRCEProperty, Button> colObservaciones;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colFecEmision;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colFecVctoPago;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colTipoCPDoc;

	@FXML
	private TableColumn<PreliminarRCEProperty, String> colAnio;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colNroFinal;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colTipoDocIdentidad;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colNroDocIdentidad;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colApeNomRazonSocial;
	
	/**
	 * The amount columns hold String, not numbers, so formatting has to be done before the value
	 * reaches the cell. Their cell factories only align the text to the right.
	 */
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colBIGravado;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colIGVIPM;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colBIGravadoDGNG;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colIGVDGNG;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colBIGravadoDNG;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colIGVDNG;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colValorNG;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colISC;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colICBPER;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colOtrosTrib;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colTotalCP;
	
	/**
	 * The currency column is centered, unlike the right-aligned amounts on either side of it.
	 */
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colMoneda;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colTipoCambio;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colFecEmiDocModif;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colTipoCPModif;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colSerieCPModif;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCODDAM;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colNroCP;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colClasif;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colIDProyecto;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colPorcPart;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colIMB;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCAROrig;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colDetraccion;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colTipoNota;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colEstComp;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCARSUNAT;
	
	/**
	 * The CLU columns all share one cell behaviour: centered text on the light blue background, a
	 * "Copiar" menu on filled rows, and a white background on blank rows.
	 */
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU1;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU2;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU3;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU4;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU5;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU6;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU7;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU8;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU9;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU10;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU11;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU12;

	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU13;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU14;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU15;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU16;
	
	@FXML
	private TableColumn<PreliminarRCEProperty, String> colCLU17;
	
	
	
	
	
	// Estilo de las celdas y menú contextual "Copiar" de cada columna
	private void filaColorTableView() {
		
		// Columna Detracción
		colDetraccion.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The TableView calls this factory once per cell it creates, not once per row. Cells
			 // are recycled as the user scrolls, so everything set in updateItem must be set again
			 // on every call. Otherwise a reused cell would keep the previous row's text, style or
			 // menu.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Filled cells in this column get the grey #ddd background instead of the light
				 // blue used by most columns. Tipo Nota, Est.Comp. and Incal use the same grey.
				 // This column is the only grey one that left-aligns its text.
				 return new TableCell<PreliminarRCEProperty, String>() {

					// The menu and its item are built once per cell instance, in the initializer
					// below. They are reused for every row that cell later displays, so no new
					// menu is created on each update.
					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						// The handler reads getItem() when the item is clicked, not when the cell
						// is built. The copy therefore takes whatever value the recycled cell is
						// showing at that moment.
						copiarMenuItem.setOnAction(event -> {
	                        // This can be null. A row that is not empty but whose value is null
	                        // still gets the menu, because setContextMenu only tests the empty
	                        // flag.
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    // This colours only the menu text. It is independent of the cell's own
	                    // inline style set in updateItem.
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						// This must run first. It updates the item and empty state that getItem()
						// and the branches below read, and TableCell depends on it for its
						// internal state.
						super.updateItem(item, empty);
						
						// This branch runs for every filled cell and for any cell whose item is
						// null, which includes the blank rows below the data. An empty cell that
						// still holds a non-null item skips the branch and keeps its previous
						// style, text and menu.
						if (!empty || item == null) {
							// setStyle replaces the whole inline style on each call; it does not
							// merge. That is why every style string repeats font, text colour,
							// border and alignment instead of changing only the background.
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #ddd; -fx-alignment: CENTER_LEFT;");
							// On a blank row the item is null, so this clears any text left over
							// from the row the cell showed before.
							setText(item);
							// Blank rows get no menu, so right-clicking below the data offers
							// nothing to copy. Filled rows get back the same menu instance built
							// in the initializer.
							setContextMenu(empty?null:contextMenu);	
							 if(empty){
								 // This must come after the filled style above, because it
								 // overwrites it. Blank rows end up white and centered instead of
								 // grey and left-aligned.
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Tipo Nota
		colTipoNota.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // A new cell is created per call, each with its own menu, so no listener is shared
			 // between rows.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Grey background like Detracción, but text is centered on both filled and blank
				 // rows.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						// The handler is bound to this cell, so it copies this cell's current item
						// and not a value captured when the cell was created.
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });

	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						// The same null-or-filled test as the other text columns. A blank row has
						// a null item and enters the branch only to be restyled white.
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #ddd; -fx-alignment: center;");	
							 setText(item);
								// Passing null rather than skipping the call matters, because a
								// recycled cell may still carry the menu from a filled row.
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Est.Comp.
		colEstComp.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // Another grey-background column. Its cells behave like Tipo Nota: centered text, a
			 // copy menu on filled rows and white blank rows.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // The cell keeps its menu fields for its whole life. Only the style, text and
				 // whether the menu is attached change per row.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");;
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						// Blank rows enter here with a null item and leave with no text, no menu
						// and a white background.
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #ddd; -fx-alignment: center;");
							setText(item);
							setContextMenu(empty?null:contextMenu);	
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Incal
		colIncal.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The last of the grey-background columns. Centered text and a copy menu, like
			 // Est.Comp.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Recycled cells reuse this menu. Nothing here depends on which row the cell was
				 // first created for.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						// As elsewhere, the white style inside the branch is applied only after
						// the grey one, so blank rows show white.
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #ddd; -fx-alignment: center;");
							setText(item);
							setContextMenu(empty?null:contextMenu);	
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Seleccionar
		colSeleccionar.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, CheckBox>, TableCell<PreliminarRCEProperty, CheckBox>>() {
			 // The selection column has no copy menu, because its value is a control, not text.
			 @Override
			 public TableCell<PreliminarRCEProperty, CheckBox> call(TableColumn<PreliminarRCEProperty, CheckBox> tablecolumn) {
				 // No ContextMenu fields here, so setContextMenu is never called. A right-click on
				 // this column shows only what the table itself provides.
				 return new TableCell<PreliminarRCEProperty, CheckBox>() {
					@Override
					protected void updateItem(CheckBox item, boolean empty) {
						// Must run first so that the empty flag and item are current before the
						// graphic is replaced.
						super.updateItem(item, empty);
						if (!empty || item == null) {
							// Filled rows use the light blue #D9EDF7 background shared by the
							// non-grey columns.
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							// The CheckBox goes into the graphic slot, and setText is never
							// called. On a blank row the item is null, so this also removes a
							// checkbox left from an earlier row.
							setGraphic(item);

							 if(empty){
								 // Blank rows are overwritten to white after the blue style,
								 // matching the other columns.
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}				
				 };
			 }
		});
		
		// Columna Observaciones
		colObservaciones.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, Button>, TableCell<PreliminarRCEProperty, Button>>() {
			 // The observations column, like the selection column, renders a control and has no
			 // copy menu.
			 @Override
			 public TableCell<PreliminarRCEProperty, Button> call(TableColumn<PreliminarRCEProperty, Button> tablecolumn) {
				 // No menu is attached and no text is set. The cell shows only the Button graphic.
				 return new TableCell<PreliminarRCEProperty, Button>() {
					@Override
					protected void updateItem(Button item, boolean empty) {
						super.updateItem(item, empty);
						// A blank row has a null item, so it enters this branch, clears the
						// graphic and is restyled white.
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							// A null item removes any Button the recycled cell was showing before.
							setGraphic(item);		
							if(empty){
								// This overrides the blue style for blank rows only; it has to
								// stay after the style call above.
								setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							}
						}
					}				
				 };
			 }
		});
		
		// Columna FecEmision
		colFecEmision.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The first of the light blue text columns. Dates are shown centered exactly as
			 // stored, since the column value is a String.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // This cell type is the common pattern for text columns: a per-cell menu, a
				 // handler that reads getItem() at click time, blue when filled and white when
				 // blank.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");;
					 
					{
						// Copies the cell's current String. For a row whose value is null this
						// passes null, because the menu is attached whenever the row is not empty.
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							// Every property is restated because setStyle replaces the previous
							// inline style completely.
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							setText(item);
							// Empty rows drop the menu so the copy action never runs on blank
							// space below the data.
							setContextMenu(empty?null:contextMenu);	
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Fecha Vcto/Pago
		colFecVctoPago.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The due or payment date column behaves like the issue date column: centered, blue
			 // when filled, with a copy menu.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Each cell builds its own menu once. Scrolling reuses cells, so the menu is not
				 // rebuilt on each update.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						// setStyle runs twice for blank rows. The later white style is the one
						// that remains.
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Tipo CP/Doc.
		colTipoCPDoc.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The document type column: centered text with a copy menu, like the dates before it.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Follows the same rules as the other text cells. Every update resets style, text
				 // and menu so recycled cells show nothing stale.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna Serie CDP
		colSerieCDP.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, Hyperlink>, TableCell<PreliminarRCEProperty, Hyperlink>>() {
			 // This column's value is a Hyperlink, not a String, so the cell shows it as a graphic
			 // and copies it through the Hyperlink variant of the copy helper.
			 @Override
			 public TableCell<PreliminarRCEProperty, Hyperlink> call(TableColumn<PreliminarRCEProperty, Hyperlink> tablecolumn) {
				 
				 // The cell is typed on Hyperlink, so getItem() below returns the link node rather
				 // than its text.
				 return new TableCell<PreliminarRCEProperty, Hyperlink>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        // Read at click time, like the String columns. This may be null for a
	                        // filled row with a null value.
	                        Hyperlink itemTemp = getItem();
	                        // The Hyperlink goes to copiarTextoCeldaHL, not copiarTextoCelda,
	                        // because the value is a node and not a String.
	                        ControladorPreliminarRCE.copiarTextoCeldaHL(itemTemp);
	                    });

	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(Hyperlink item, boolean empty) {
						super.updateItem(item, empty);
						
						// Blank rows have a null item and enter here, which clears the link and
						// removes the menu.
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							// The link is placed as the graphic and setText is never called, so
							// what shows is the Hyperlink's own text. A null item removes a link
							// left by an earlier row.
							setGraphic(item);		
							// The menu stays attached to link cells as well, so the value can be
							// copied without following the link.
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna Anio
		colAnio.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The year column: centered text on blue with a copy menu.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Same cell behaviour as the other String columns; only the column it is attached
				 // to differs.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });

	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							setText(item);
							// Blank rows lose the menu, and filled rows get the same instance
							// back.
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Nro Final
		colNroFinal.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The final number column: centered text on blue with a copy menu.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // The same recycled-cell rules apply: every update resets style, text and menu.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });

	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Nro CP Doc. / Nro Ini.
		colNroCPDocNroIni.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, Hyperlink>, TableCell<PreliminarRCEProperty, Hyperlink>>() {
			 // Like Serie CDP, this column holds a Hyperlink and is copied through
			 // copiarTextoCeldaHL.
			 @Override
			 public TableCell<PreliminarRCEProperty, Hyperlink> call(TableColumn<PreliminarRCEProperty, Hyperlink> tablecolumn) {
				 
				 // Typed on Hyperlink, so the item is the link node itself.
				 return new TableCell<PreliminarRCEProperty, Hyperlink>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        // Read when the menu item is clicked, so it reflects the row currently
	                        // in the recycled cell.
	                        Hyperlink itemTemp = getItem();
	                        // Uses the Hyperlink overload of the copy helper, because the value is
	                        // not a String.
	                        ControladorPreliminarRCE.copiarTextoCeldaHL(itemTemp);
	                    });

	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(Hyperlink item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							// The link is shown as the graphic. A null item on a blank row clears
							// any link left from before.
							setGraphic(item);									
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Tipo documento identidad
		colTipoDocIdentidad.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The identity document type column: centered text on blue with a copy menu.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Per-cell menu, built once and attached only while the row is not empty.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Nro documento identidad
		colNroDocIdentidad.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The identity document number column behaves like the type column beside it.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Same pattern: the handler reads getItem() at click time, so it follows cell
				 // reuse.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });

	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Razón social/Nombre/Apellidos, sin menú contextual
		colApeNomRazonSocial.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The only text column with no copy menu. It defines no ContextMenu fields and never
			 // calls setContextMenu.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Because setContextMenu is never called, a recycled cell in this column can
				 // never carry a menu over from another row.
				 return new TableCell<PreliminarRCEProperty, String>() {
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						// Blank rows enter here with a null item, so their text is cleared before
						// they are restyled white.
						if (!empty || item == null) {
							// Names are left-aligned so long values read from the start.
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_LEFT;");
							setText(item);	
							 if(empty){
								 // Unlike most columns, blank rows here keep left alignment. Since
								 // they have no text, this affects nothing visible.
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: CENTER_LEFT;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Base imponible gravada
		colBIGravado.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The first of the right-aligned amount columns. The value is a String, so alignment
			 // is the only numeric treatment the cell applies.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 // Same menu and reuse rules as the other text cells. Only the alignment of filled
				 // rows differs.
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							// Amounts align right so their digits line up down the column.
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 // Blank rows revert to centered alignment. With no text this has
								 // no visible effect; only the white background matters.
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna IGV/IPM
		colIGVIPM.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // An amount column: right-aligned on blue, with a copy menu on filled rows.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							// Right alignment applies only to filled rows. The white style below
							// resets blank ones to centered.
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Base imponible DGNG
		colBIGravadoDGNG.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // An amount column, styled like Base imponible gravada.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							// The full inline style is restated because setStyle replaces rather
							// than merges.
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna IGV DGNG
		colIGVDGNG.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // An amount column, paired with the base amount column before it and styled the same
			 // way.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							// Right-aligned when filled. A blank row is overwritten to white and
							// centered in the following lines.
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Base imponible DNG
		colBIGravadoDNG.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // An amount column with the same cell rules as the other amount columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							// Filled rows are right-aligned on blue. The order of the two setStyle
							// calls decides which style a blank row keeps.
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna IGV DNG
		colIGVDNG.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // An amount column, paired with the base amount column before it.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							// The same right-aligned filled style as the other amount columns.
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Valor no gravado
		colValorNG.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // An amount column: right-aligned, copyable, white when blank.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							// Right alignment keeps amounts comparable across rows.
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna ISC
		colISC.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // An amount column with the same behaviour as the columns before it.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							// The filled style is set first. For blank rows it is replaced right
							// after.
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna ICBPER
		colICBPER.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // An amount column, right-aligned with a copy menu.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							// Right-aligned on blue for filled rows. Blank rows fall through to
							// the white centered style.
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Otros tributos
		colOtrosTrib.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // An amount column with the same cell rules.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							// The whole style string is repeated because each setStyle call
							// replaces the previous one.
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Total CP
		colTotalCP.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The last amount column in this group: right-aligned with a copy menu.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							// Filled totals align right like the amounts that make them up.
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Moneda
		colMoneda.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // Currency codes are centered, not right-aligned like the amount columns on either
			 // side.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							// Centered on blue when filled. Blank rows get the white style
							// afterwards.
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Tipo de cambio
		colTipoCambio.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The exchange rate is right-aligned like the amounts, even though it comes right
			 // after the centered currency column.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							// Right alignment applies to filled rows only.
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Fecha de emisión del documento que se modifica
		colFecEmiDocModif.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The modified document's issue date column: centered, blue when filled, with a copy
			 // menu.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });

	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							// The same centered blue style as the issue date column, so the two
							// dates look alike.
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Tipo del comprobante de pago que se modifica
		colTipoCPModif.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The modified document's type column: centered with a copy menu.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Serie del comprobante de pago que se modifica
		colSerieCPModif.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The modified document's series column behaves like the other centered text columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna COD DAM
		colCODDAM.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The COD DAM column: centered text with a copy menu.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Nro CP
		colNroCP.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The Nro CP column: centered text with a copy menu.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna Clasificación
		colClasif.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The classification column: centered with a copy menu, like the other text columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna ID Proyecto
		colIDProyecto.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The project ID column: centered with a copy menu.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna Porcentaje de Participación
		colPorcPart.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The participation percentage is centered, not right-aligned like the amount
			 // columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 // Centered on blue when filled. The value is a String, so any percent
							 // sign or decimals come from the source value.
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna IMB
		colIMB.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // IMB is right-aligned like the amount columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							// Right-aligned when filled. Blank rows are reset to white and
							// centered next.
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
							setText(item);
							setContextMenu(empty?null:contextMenu);										
							 if(empty){
								 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
							 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CAR Original
		colCAROrig.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The original CAR column: centered text with a copy menu.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CAR SUNAT
		colCARSUNAT.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CAR SUNAT column: centered text with a copy menu, like the original CAR column.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU1
		colCLU1.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU1 cell: centered on blue, copyable, with no menu on blank rows.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU2
		colCLU2.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU2 cell: same rules as CLU1. Each cell instance builds its own menu once.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU3
		colCLU3.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU3 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU4
		colCLU4.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU4 cell: same centered, copyable behaviour.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU5
		colCLU5.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU5 cell: same rules. The copy handler reads the item at click time, so reuse
			 // is handled.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU6
		colCLU6.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU6 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU7
		colCLU7.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU7 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU8
		colCLU8.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU8 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU9
		colCLU9.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU9 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU10
		colCLU10.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU10 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU11
		colCLU11.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU11 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU12
		colCLU12.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU12 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU13
		colCLU13.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU13 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU14
		colCLU14.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU14 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU15
		colCLU15.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU15 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU16
		colCLU16.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU16 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU17
		colCLU17.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU17 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU18
		colCLU18.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU18 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU19
		colCLU19.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU19 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU20
		colCLU20.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU20 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU21
		colCLU21.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU21 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU22
		colCLU22.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU22 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU23
		colCLU23.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU23 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU24
		colCLU24.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU24 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU25
		colCLU25.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU25 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU26
		colCLU26.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU26 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU27
		colCLU27.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU27 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU28
		colCLU28.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU28 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU29
		colCLU29.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU29 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU30
		colCLU30.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU30 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU31
		colCLU31.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU31 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU32
		colCLU32.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU32 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU33
		colCLU33.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU33 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU34
		colCLU34.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU34 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU35
		colCLU35.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU35 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU36
		colCLU36.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU36 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		
		// Columna CLU37
		colCLU37.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU37 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU38
		colCLU38.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU38 cell: same behaviour as the other CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
		
		// Columna CLU39
		colCLU39.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, String>, TableCell<PreliminarRCEProperty, String>>() {
			 // The CLU39 cell, the last factory set in this method: same behaviour as the other
			 // CLU columns.
			 @Override
			 public TableCell<PreliminarRCEProperty, String> call(TableColumn<PreliminarRCEProperty, String> tablecolumn) {
				 
				 return new TableCell<PreliminarRCEProperty, String>() {

					private final ContextMenu contextMenu = new ContextMenu();
					private final MenuItem copiarMenuItem = new MenuItem("Copiar");
					 
					{
						copiarMenuItem.setOnAction(event -> {
	                        String itemTemp = getItem();
	                        ControladorPreliminarRCE.copiarTextoCelda(itemTemp);
	                    });
	                    contextMenu.getItems().add(copiarMenuItem);											
	                    
	                    copiarMenuItem.setStyle("-fx-text-fill: black");
					}								
					
					@Override
					protected void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						
						if (!empty || item == null) {
							 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");	
							 setText(item);
								setContextMenu(empty?null:contextMenu);	
								 if(empty){
									 setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
								 }
						}
					}		
					
				 };
			 }
		});
	}

}
