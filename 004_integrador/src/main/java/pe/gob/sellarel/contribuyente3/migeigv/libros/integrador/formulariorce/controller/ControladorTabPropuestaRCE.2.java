package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PropuestaRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;

// Table cell factories for the RCE proposal tab, which color cells and offer a copy action on their content.
public class ControladorTabPropuestaRCE extends ControladorFormularioMIGE_RCE {
	
	/**
	 * This field holds the exchange-rate column injected from FXML. The cell factories do not use
	 * it; they read each row's exchange-rate hyperlink from the row bean instead.
	 */
	@FXML
	private TableColumn<PropuestaRCEProperty, Hyperlink> colTipoCambio;

	/**
	 * Builds cells for String columns that show text right-aligned, with the row-dependent
	 * background and a copy menu.
	 */
	public static final Callback<TableColumn<PropuestaRCEProperty, String>, 
	TableCell<PropuestaRCEProperty, String>> COLOR_CELESTE_CENTER_RIGHT_STRING= 
    new Callback<TableColumn<PropuestaRCEProperty, String>, TableCell<PropuestaRCEProperty, String>>()
	{
		@Override
		public TableCell<PropuestaRCEProperty, String> call(TableColumn<PropuestaRCEProperty, String> param)
		{
		TableCell<PropuestaRCEProperty,String> tableCell=new TableCell<PropuestaRCEProperty,String>()
		{
		    // Each cell builds its own menu once and keeps it for its lifetime. The same menu then
		    // serves every row this cell is reused for.
		    private final ContextMenu contextMenu = new ContextMenu();
		    private final MenuItem copiarMenuItem = new MenuItem("Copiar");

		    {
		        // The action reads getItem() when the menu is clicked rather than at construction,
		        // so it copies whatever the cell shows at that moment.
		        copiarMenuItem.setOnAction((ActionEvent event) -> copiarTextoCelda(getItem()));
		        contextMenu.getItems().add(copiarMenuItem);
		        // Black text is set on the item so the menu label stays readable whatever styling
		        // it inherits.
		        copiarMenuItem.setStyle("-fx-text-fill: black");
		    }

		    @Override
			protected void updateItem(String item, boolean empty){
				super.updateItem(item, empty);
				// Only a cell that is both empty and without an item is cleared here. Any other
				// state goes on to be styled and filled.
				if(item == null && empty){
					setText(null);
					setGraphic(null);
					return;
				}
			// The row bean is read from the table's items by this cell's index, because the
			// styling depends on other columns of the same row, not on this cell's item.
			PropuestaRCEProperty propuesta=getTableView().getItems().get(getIndex());
			Hyperlink colTipoCambio = propuesta.getColTipoCambio();
			// Rows whose currency equals CONTABILIDAD always get the default background, whatever
			// their exchange rate holds.
			if(ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())){
				setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
			}else{
				// Other rows are highlighted only when the exchange-rate hyperlink exists and its
				// text is empty. A null hyperlink falls through to the default background.
				if(colTipoCambio!=null && colTipoCambio.getText().toString().length()<=0){
					setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: CENTER_RIGHT;");
				}else{
					setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
				}
			}
				
			// The style is set before the text, so both change together for the reused cell.
			setText(item);
		    // Cells are reused as the table scrolls. The menu is attached only while the cell
		    // shows a row, so an empty cell offers no copy action.
		    setContextMenu(empty ? null : contextMenu);
			}
		};
		return tableCell;
		}
   };
   
   /**
    * Same as the right-aligned String factory, but the text is centred. The colouring rule is the
    * same.
    */
   public static final Callback<TableColumn<PropuestaRCEProperty, String>, 
	TableCell<PropuestaRCEProperty, String>> COLOR_CELESTE_CENTER_STRING= 
   new Callback<TableColumn<PropuestaRCEProperty, String>, TableCell<PropuestaRCEProperty, String>>()
	{
		@Override
		public TableCell<PropuestaRCEProperty, String> call(TableColumn<PropuestaRCEProperty, String> param)
		{
		TableCell<PropuestaRCEProperty,String> tableCell=new TableCell<PropuestaRCEProperty,String>()
		{
		    private final ContextMenu contextMenu = new ContextMenu();
		    private final MenuItem copiarMenuItem = new MenuItem("Copiar");
		    
		    {
		        copiarMenuItem.setOnAction((ActionEvent event) -> copiarTextoCelda(getItem()));
		        contextMenu.getItems().add(copiarMenuItem);
		        copiarMenuItem.setStyle("-fx-text-fill: black");
		    }

		    @Override
			protected void updateItem(String item, boolean empty){
				super.updateItem(item, empty);
				if(item == null && empty){
					setText(null);
					setGraphic(null);
					return;
				}
			// This follows the same rule as the right-aligned String cell: the colour comes from
			// the row's currency and exchange-rate hyperlink.
			PropuestaRCEProperty propuesta=getTableView().getItems().get(getIndex());
			Hyperlink colTipoCambio = propuesta.getColTipoCambio();
			if(ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())){
				setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
			}else{
				if(colTipoCambio!=null && colTipoCambio.getText().toString().length()<=0){
					setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: center;");
				}else{
					setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
				}
			}
				
			setText(item);
			setContextMenu(empty ? null : contextMenu);
			}
		};
		return tableCell;
		}
   };
	
	/**
	 * Builds cells for CheckBox columns. These cells have no copy menu and show the checkbox node
	 * itself as the graphic.
	 */
	public static final Callback<TableColumn<PropuestaRCEProperty, CheckBox>, 
	TableCell<PropuestaRCEProperty, CheckBox>> COLOR_CELESTE_CENTER_CHECKBOX= 
	new Callback<TableColumn<PropuestaRCEProperty, CheckBox>, TableCell<PropuestaRCEProperty, CheckBox>>()
			{
				@Override
				public TableCell<PropuestaRCEProperty, CheckBox> call(TableColumn<PropuestaRCEProperty, CheckBox> param)
				{
				TableCell<PropuestaRCEProperty,CheckBox> tableCell=new TableCell<PropuestaRCEProperty,CheckBox>()
				{
					@Override
					protected void updateItem(CheckBox item, boolean empty){
						super.updateItem(item, empty);
						if(item == null && empty){
							setText(null);
							setGraphic(null);
							return;
						}
					PropuestaRCEProperty propuesta=getTableView().getItems().get(getIndex());
					Hyperlink colTipoCambio = propuesta.getColTipoCambio();
					if(ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())){
						setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
					}else{
						if(colTipoCambio!=null && colTipoCambio.getText().toString().length()<=0){
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: center;");
						}else{
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
						}
					}

					// The checkbox is placed as the graphic, so the item's own state and handlers
					// stay in effect inside the cell.
					setGraphic(item);
					}
				};
				return tableCell;
				}
		   };
	
		/**
		 * Builds cells for Button columns, styled by the same row rule as the other factories and
		 * with no copy menu.
		 */
		public static final Callback<TableColumn<PropuestaRCEProperty, Button>, 
		TableCell<PropuestaRCEProperty, Button>> COLOR_CELESTE_CENTER_BUTTON= 
		new Callback<TableColumn<PropuestaRCEProperty, Button>, TableCell<PropuestaRCEProperty, Button>>()
				{
					@Override
					public TableCell<PropuestaRCEProperty, Button> call(TableColumn<PropuestaRCEProperty, Button> param)
					{
					TableCell<PropuestaRCEProperty,Button> tableCell=new TableCell<PropuestaRCEProperty,Button>()
					{
						@Override
						protected void updateItem(Button item, boolean empty){
							super.updateItem(item, empty);
							if(item == null && empty){
								setText(null);
								setGraphic(null);
								return;
							}
						PropuestaRCEProperty propuesta=getTableView().getItems().get(getIndex());
						Hyperlink colTipoCambio = propuesta.getColTipoCambio();
						if(ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())){
							setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
						}else{
							// The exchange-rate text is compared by its length. An empty text
							// selects the highlight background.
							if(colTipoCambio!=null && colTipoCambio.getText().length()<=0){
								setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: center;");
							}else{
								setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
							}
						}
	
						setGraphic(item);
						}
					};
					return tableCell;
					}
			   };
	
	/**
	 * Builds cells for Hyperlink columns. The copy menu copies through copiarTextoCeldaHL, because
	 * the item is a Hyperlink and not a String.
	 */
	public static final Callback<TableColumn<PropuestaRCEProperty, Hyperlink>, 
	TableCell<PropuestaRCEProperty, Hyperlink>> COLOR_CELESTE_CENTER_LEFT_HYPERLINK= 
   new Callback<TableColumn<PropuestaRCEProperty, Hyperlink>, TableCell<PropuestaRCEProperty, Hyperlink>>()
		{
			@Override
			public TableCell<PropuestaRCEProperty, Hyperlink> call(TableColumn<PropuestaRCEProperty, Hyperlink> param)
			{
			TableCell<PropuestaRCEProperty, Hyperlink> tableCell=new TableCell<PropuestaRCEProperty, Hyperlink>()
			{
			    private final ContextMenu contextMenu = new ContextMenu();
			    private final MenuItem copiarMenuItem = new MenuItem("Copiar");
			    
			    {
			        // getItem() is read at click time, so the hyperlink copied is the one
			        // currently shown in the cell.
			        copiarMenuItem.setOnAction((ActionEvent event) -> copiarTextoCeldaHL(getItem()));
			        contextMenu.getItems().add(copiarMenuItem);
			        copiarMenuItem.setStyle("-fx-text-fill: black");
			    }

			    @Override
				protected void updateItem(Hyperlink item, boolean empty){
					super.updateItem(item, empty);
					if(item == null && empty){
						setText(null);
						setGraphic(null);
						return;
					}
				PropuestaRCEProperty propuesta=getTableView().getItems().get(getIndex());
				Hyperlink colTipoCambio = propuesta.getColTipoCambio();
				if(ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())){
					setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
				}else{
					if(colTipoCambio!=null && colTipoCambio.getText().toString().length()<=0){
						setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: center;");
					}else{
						setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
					}
				}
				
				// The hyperlink node is shown as the graphic, which keeps it clickable inside the
				// cell.
				setGraphic(item);
				setContextMenu(empty ? null : contextMenu);
				}
			};
			return tableCell;
			}
      };

	/**
	 * Right-aligned variant of the Hyperlink factory. Apart from the alignment it behaves the
	 * same.
	 */
	public static final Callback<TableColumn<PropuestaRCEProperty, Hyperlink>, 
	TableCell<PropuestaRCEProperty, Hyperlink>> COLOR_CELESTE_CENTER_RIGHT_HYPERLINK= 
   new Callback<TableColumn<PropuestaRCEProperty, Hyperlink>, TableCell<PropuestaRCEProperty, Hyperlink>>()
		{
			@Override
			public TableCell<PropuestaRCEProperty, Hyperlink> call(TableColumn<PropuestaRCEProperty, Hyperlink> param)
			{
			TableCell<PropuestaRCEProperty, Hyperlink> tableCell=new TableCell<PropuestaRCEProperty, Hyperlink>()
			{
			    private final ContextMenu contextMenu = new ContextMenu();
			    private final MenuItem copiarMenuItem = new MenuItem("Copiar");
			    
			    {
			        copiarMenuItem.setOnAction((ActionEvent event) -> copiarTextoCeldaHL(getItem()));
			        contextMenu.getItems().add(copiarMenuItem);
			        copiarMenuItem.setStyle("-fx-text-fill: black");
			    }
			
			@Override
			protected void updateItem(Hyperlink item, boolean empty){
				super.updateItem(item, empty);
				if(item == null && empty){
					setText(null);
					setGraphic(null);
					return;
				}
				// The row bean is looked up by index, as in the other factories, to decide the
				// background from its currency and exchange rate.
				PropuestaRCEProperty propuesta=getTableView().getItems().get(getIndex());
				Hyperlink colTipoCambio = propuesta.getColTipoCambio();
				if(ConstantesFormulario.CONTABILIDAD.equals(propuesta.getColMoneda())){
					setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
				}else{
					if(colTipoCambio!=null && colTipoCambio.getText().toString().length()<=0){
						setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: CENTER_RIGHT;");
					}else{
						setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;");
					}
				}
	
				setGraphic(item);
				setContextMenu(empty ? null : contextMenu);
			}
		};
		return tableCell;
		}
     };
}
