/*
 * Shows a search screen for proposed sales boxes over a range of tax periods. Two month pickers
 * are built in code and start on the month from ConstantesFormulario.PERIODO, or on the current
 * month. When Buscar is pressed, validarPeriodo checks the range and leaves a message in
 * MSG_ALERTA. If the range passes, buscarPeriodos asks PropuestaCasillaFacade for the boxes and
 * adds one hyperlink per period. Clicking a link loads the ControladorPropuestaCasillasPeriodos
 * view, passes it that period's Casilla and opens it as a modal.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.net.URL;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseCasillaPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseCasillaPropuesta.Casilla;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.PropuestaCasillaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.UsuarioBean;

import se.alipsa.ymp.YearMonthPicker;

public class ControladorPropuestaCasillaVentas extends ControladorFormularioMIGE{

	/**
	 * Shared dispatcher singleton through which other code can reach this controller once
	 * initialize has registered it.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	
	@FXML public Label lblPerIni;
	@FXML public Label lblPerFin;
	@FXML private VBox vbInicio;
	@FXML private VBox vbFin;
	/**
	 * The pickers are created in initVista rather than injected by FXML, so they exist only after
	 * initialize runs.
	 */
	private YearMonthPicker ympIni;
	private YearMonthPicker ympFin;

	@FXML AnchorPane panel_principal;
	
	OpenModal openM = new OpenModal();

    @FXML private Button btnBuscar;
    @FXML private Button btnLimpiar;
    
    @FXML Button btnRegresar;
    
    public static final String ALERTA_TITULO_MENU_ALERTA = "MENSAJE DE ALERTA";
    
    UsuarioBean usuario = new UsuarioBean();
    
    /**
     * Written by validarPeriodo and then read by the Buscar handler to fill the alert text, so it
     * always holds the message from the last failed check.
     */
    String MSG_ALERTA = "";
    String iniPeriodo = "";
    String finPeriodo = "";
    
    /**
     * Defaults to today and is replaced by the configured period in inicializarValorPeriodos;
     * limpiarBusqueda resets both pickers to this value.
     */
    LocalDate fecha = LocalDate.now();
    
    @FXML public Label lblTextResultado;
    @FXML public Label lblResultado;
    @FXML public HBox hbResultado;
    @FXML public VBox vbResultado;

    @FXML private PropuestaCasillaFacade propuestaCasillaFacade = PropuestaCasillaFacade.getInstance();
    
    @Override
    public void initialize(URL location, ResourceBundle resources) { 	
    	// Only the first instance is registered; a later instance of this controller does not
    	// replace the one the dispatcher already holds.
    	if(controllers.getControladorPropuestaCasillaVentas()==null){
    	      controllers.setControladorPropuestaCasillaVentas(this);
    	    }
    	usuario = Utilitario.obtenerUsuarioBean(); 
    	// initVista must run before initMethods and any search, because it creates ympIni and
    	// ympFin, which the handlers read.
    	initVista();
    	initMethods();
    }
    
    private void initVista() {
    	ympIni = new YearMonthPicker();
    	ympFin = new YearMonthPicker();
    	// Runs after both pickers are constructed, because it calls setValue on them.
    	inicializarValorPeriodos();
    	ympIni.setMaxWidth(130);
    	ympFin.setMaxWidth(130);
    	vbInicio.getChildren().add(ympIni);
    	vbFin.getChildren().add(ympFin);
    	
    	Image image = new Image(getClass().getResourceAsStream("/img/search.png"));
        ImageView imageView = new ImageView(image);
        imageView.setFitHeight(18);
        imageView.setFitWidth(18);
        
        Image image_clean = new Image(getClass().getResourceAsStream("/img/refresh.png"));
        ImageView imageView_clean = new ImageView(image_clean);
        imageView_clean.setFitHeight(16);
        imageView_clean.setFitWidth(16);
        
        btnBuscar.setGraphic(imageView);
        btnLimpiar.setGraphic(imageView_clean);
        // The result area stays hidden until a search returns at least one box.
        vbResultado.setVisible(false);
    }
    
    public void initMethods(){
        btnRegresar.setOnAction((event) -> {
        	Utilitario.regresarVista();
        });
        
        btnBuscar.setOnAction((event) -> {
        	// The search runs only when the range passes validation; otherwise the message left in
        	// MSG_ALERTA is shown as an alert.
        	if(validarPeriodo()) {
        		buscarPeriodos();
        	}else {
        		Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), ALERTA_TITULO_MENU_ALERTA, "", MSG_ALERTA);
        	}
        	
        });
        
        btnLimpiar.setOnAction((event) -> {
        	limpiarBusqueda();
        });
    }
    
    public void inicializarValorPeriodos() {
    	String periodo = ConstantesFormulario.PERIODO;
    	if(periodo != null && (!periodo.trim().isEmpty())) {
    		// Appends day 01 so a yyyyMM value parses as a full date, for example "202405" becomes
    		// 2024-05-01; without a period, fecha stays as today.
    		fecha = LocalDate.parse(periodo + "01", DateTimeFormatter.ofPattern("yyyyMMdd") );
    	}
    	
    	ympIni.setValue(YearMonth.from(fecha));
    	ympFin.setValue(YearMonth.from(fecha));
    }
    
    public boolean validarPeriodo() {
    	boolean perIniEmpty = true;
    	boolean perFinEmpty = true;
    	
    	String patronAnioMes = "yyyyMM";
    	DateTimeFormatter dtf = DateTimeFormatter.ofPattern(patronAnioMes);
    	
    	// The formatted values are also kept in iniPeriodo and finPeriodo, and a later search
    	// overwrites them.
    	iniPeriodo = ympIni.getValue().format(dtf);
    	finPeriodo = ympFin.getValue().format(dtf);

    	// As yyyyMM integers, periods compare in time order because the year makes up the high
    	// digits, so 202312 is less than 202401.
    	Integer perIni = Integer.parseInt(iniPeriodo);
    	Integer perFin = Integer.parseInt(finPeriodo);
    	
    	lblPerIni.setTextFill(Paint.valueOf("#0F0F0F"));
    	lblPerFin.setTextFill(Paint.valueOf("#0F0F0F"));
    	
    	if(!iniPeriodo.isEmpty()) {
    		perIniEmpty = false;
    	}
    	
    	if(!finPeriodo.isEmpty()) {
    		perFinEmpty = false;
    	}
    	
    	if(perIniEmpty ||  perFinEmpty) {
    		MSG_ALERTA = "Dato obligatorio";
    		if(perIniEmpty)lblPerIni.setTextFill(Paint.valueOf("#FF0B0B"));
    		if(perFinEmpty)lblPerFin.setTextFill(Paint.valueOf("#FF0B0B"));
    		return false;
    	}else {
    		// Rejects an end month earlier than the start month and marks both labels in red.
    		if(perIni > perFin){
    			MSG_ALERTA = "El periodo Fin debe ser mayor o igual al periodo de Inicio";
    			lblPerIni.setTextFill(Paint.valueOf("#FF0B0B"));
    			lblPerFin.setTextFill(Paint.valueOf("#FF0B0B"));
    			return false;
    		}
    		
    		// diferencia en meses entre periodos yyyyMM
    		int mesesIni = (perIni / 100) * 12 + perIni % 100;
    		int mesesFin = (perFin / 100) * 12 + perFin % 100;
    		// For example, 202301 gives 2023*12+1 = 24277 and 202401 gives 24289, a difference of
    		// 12 that passes; 202301 to 202402 gives 13 and is rejected.
    		if(mesesFin - mesesIni > 12) {
    			MSG_ALERTA = "El rango de Periodos debe ser de un máximo de 12 meses";
    			lblPerIni.setTextFill(Paint.valueOf("#FF0B0B"));
    			lblPerFin.setTextFill(Paint.valueOf("#FF0B0B"));
    			return false;
    		}
    	}
    	
    	return true;
    }
    
    public void buscarPeriodos() {

		try {
			String patronAnioMes = "yyyyMM";
	    	DateTimeFormatter dtf = DateTimeFormatter.ofPattern(patronAnioMes);
	    	
	    	iniPeriodo = ympIni.getValue().format(dtf);
	    	finPeriodo = ympFin.getValue().format(dtf);
    		
	    	// Sends the RUC of the user loaded in initialize and both periods as yyyyMM integers;
	    	// any exception here or in building the links is logged, and the screen is left as it
	    	// was.
	    	ResponseCasillaPropuesta datos = propuestaCasillaFacade.consultarPropuestaCasilla(usuario.getNumRUC(), Integer.parseInt(iniPeriodo), Integer.parseInt(finPeriodo), "1");
	    	List<Casilla> lisCasillasProp = datos.getLisCasillas();
	    	// When the list is empty, vbResultado and any links already in it are left unchanged.
	    	if(lisCasillasProp.size()>0) {
		    	vbResultado.setVisible(true);    		
		    	// Clears the links from the previous search so that only this search's periods are
		    	// shown.
		    	hbResultado.getChildren().clear();
		    	
		    	for (Casilla obj : lisCasillasProp) {
		    		cargarPeriodos(obj);
				}
	    	}
    	} catch (Exception e) {
    		LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);
    		e.printStackTrace();
    	}
    }
    
    private void cargarPeriodos(Casilla cas) {
    	String periodo = cas.getPerPeriodoTributario();
    	
    	// The link text is the period string exactly as returned in the Casilla.
    	Hyperlink hyperlink = new Hyperlink(periodo);
    	hyperlink.setAlignment(Pos.CENTER);
    	hyperlink.setPrefHeight(17);
    	hyperlink.setPadding(new Insets(10));
    	hyperlink.setCursor(Cursor.HAND);
    	
    	hyperlink.setOnAction((event) -> {
    		// The view is fetched on each click, and cargarData is called before open so the
    		// modal's fields are filled when it appears.
    		FXMLArchivo<ControladorPropuestaCasillasPeriodos> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorPropuestaCasillasPeriodos.class, RutasFormulario.PATH_PROPUESTA_DE_CASILLAS);
    		fxml.getController().cargarData(cas);
    		openM.open(event, fxml.getScene());
    	});
    
    	hbResultado.getChildren().add(hyperlink);

    }
    
    private void limpiarBusqueda() {
    	try {
    		// Puts both pickers back to fecha, the month they started on, and clears the red
    		// marking from validation.
    		ympIni.setValue(YearMonth.from(fecha));
    		ympFin.setValue(YearMonth.from(fecha));
    		
    		lblPerIni.setTextFill(Paint.valueOf("#0F0F0F"));
        	lblPerFin.setTextFill(Paint.valueOf("#0F0F0F"));
    		
    		vbResultado.setVisible(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
