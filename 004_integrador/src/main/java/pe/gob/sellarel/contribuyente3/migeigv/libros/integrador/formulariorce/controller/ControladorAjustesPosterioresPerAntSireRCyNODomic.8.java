package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleAjustesRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarAjustesPosterioresRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjustPostAntSireNoDomFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjustPostAntSireRCFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPPERComprasProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresPerAntSireNODomicProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class ControladorAjustesPosterioresPerAntSireRCyNODomic extends ControladorFormularioMIGE_RCE {
	private static final Logger LOGGER = Logger.getLogger(ControladorAjustesPosterioresPerAntSireRCyNODomic.class);

	private AjustPostAntSireNoDomFacade ajustPostAntSireNoDomFacade = AjustPostAntSireNoDomFacade.getInstance();
	private AjustPostAntSireRCFacade ajustPostAntSireRCFacade = AjustPostAntSireRCFacade.getInstance();

    @FXML
    private Button btnEliminarRC;
    @FXML
    private Button btnEnviarAjustPostRC;
    @FXML
    private Button btnEliminarNoDomic;
    
    //tabla para compras
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colAnioCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colBIGravadoDGNGCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colIgvIpmDGNGCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colBIGravadoDNGCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colIgvIpmDNGCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colValorAdqNGCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colISCCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCodDuaDsiCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colIdProyOperCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colError4ProvRUCCompras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU33Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU34Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU35Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU36Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU37Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU38Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU39Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU40Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU41Compras;
    @FXML
    private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colCLU42Compras;
    
    protected String proceso;

    private ObservableList<AjustesPosterioresAPPERComprasProperty> ajustesPosterioresCompras = FXCollections.observableArrayList();
    
    private ObservableList<AjustesPosterioresPerAntSireNODomicProperty> ajustesPosterioresPerAntSireNODomic = FXCollections.observableArrayList();
    
    private List<AjustesPosterioresAPPERComprasProperty> listaEliminarCompras = new ArrayList<>();
    private List<AjustesPosterioresPerAntSireNODomicProperty> listaEliminarNoDomic = new ArrayList<>();
    
    private Boolean isSi;
    
    public void ocultarColumnasCompras() {
    	colAnioCompras.setVisible(false);
    	colBIGravadoDGNGCompras.setVisible(false);
    	colIgvIpmDGNGCompras.setVisible(false);
    	colBIGravadoDNGCompras.setVisible(false);
    	colIgvIpmDNGCompras.setVisible(false);
    	colValorAdqNGCompras.setVisible(false);
    	colISCCompras.setVisible(false);
    	colCodDuaDsiCompras.setVisible(false);
    	colIdProyOperCompras.setVisible(false);
    	colError4ProvRUCCompras.setVisible(false);
    	colCLU42Compras.setVisible(false);
    	colCLU41Compras.setVisible(false);
    	colCLU40Compras.setVisible(false);
    	colCLU39Compras.setVisible(false);
    	colCLU38Compras.setVisible(false);
    	colCLU37Compras.setVisible(false);
    	colCLU36Compras.setVisible(false);
    	colCLU35Compras.setVisible(false);
    	colCLU34Compras.setVisible(false);
    	colCLU33Compras.setVisible(false);
    }

    public void mostrarColumnasCompras() {
    	colAnioCompras.setVisible(true);
    	colBIGravadoDGNGCompras.setVisible(true);
    	colIgvIpmDGNGCompras.setVisible(true);
    	colBIGravadoDNGCompras.setVisible(true);
    	colIgvIpmDNGCompras.setVisible(true);
    	colValorAdqNGCompras.setVisible(true);
    	colISCCompras.setVisible(true);
    	colCodDuaDsiCompras.setVisible(true);
    	colIdProyOperCompras.setVisible(true);
    	colError4ProvRUCCompras.setVisible(true);
    	colCLU42Compras.setVisible(true);
    	colCLU41Compras.setVisible(true);
    	colCLU40Compras.setVisible(true);
    	colCLU39Compras.setVisible(true);
    	colCLU38Compras.setVisible(true);
    	colCLU37Compras.setVisible(true);
    	colCLU36Compras.setVisible(true);
    	colCLU35Compras.setVisible(true);
    	colCLU34Compras.setVisible(true);
    	colCLU33Compras.setVisible(true);
    }
    
    private void eliminarRegistro(String proceso) {

		switch (proceso) {
		
		case "APASIRERCS":
			listaEliminarCompras.clear();
			listaEliminarCompras = ajustesPosterioresCompras.stream()
			.filter(p-> p.isEditarEliminarCompras())
			.collect(Collectors.toList());
			
			if(listaEliminarCompras.isEmpty()) {
				Utilitario.mostrarMensajeAlerta(btnEnviarAjustPostRC.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "Estimado Contribuyente debe seleccionar por lo menos un comprobante a eliminar.");
		        return;
			}
			
			isSi = Utilitario.mensajeConfirmacion(btnEnviarAjustPostRC.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "¿Está seguro que desea eliminar el (los) comprobante (s) de pago seleccionado (s)?", "Si", "No");
			if (isSi == null)
				return;
			
			if(isSi) {
				eliminarRegistroSimplif();
			}

			break;

		case "APASIRERCG":
			listaEliminarCompras.clear();
			listaEliminarCompras = ajustesPosterioresCompras.stream()
			.filter(p-> p.isEditarEliminarCompras())
			.collect(Collectors.toList());
			
			if(listaEliminarCompras.isEmpty()) {
				Utilitario.mostrarMensajeAlerta(btnEnviarAjustPostRC.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "Estimado Contribuyente debe seleccionar por lo menos un comprobante a eliminar.");
		        return;
			}
			
			isSi = Utilitario.mensajeConfirmacion(btnEnviarAjustPostRC.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "¿Está seguro que desea eliminar el (los) comprobante (s) de pago seleccionado (s)?", "Si", "No");
			if (isSi == null)
				return;
			
			if(isSi) { 
				eliminarRegistroCompras();
			}

			break;
			
		case "APASIRERCND":
			listaEliminarNoDomic.clear();
			listaEliminarNoDomic = ajustesPosterioresPerAntSireNODomic.stream()
			.filter(p-> p.isEditarEliminar())
			.collect(Collectors.toList());
			
			if(listaEliminarNoDomic.isEmpty()) {
				Utilitario.mostrarMensajeAlerta(btnEnviarAjustPostRC.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "Estimado Contribuyente debe seleccionar por lo menos un comprobante a eliminar.");
		        return;
			}
			
			isSi = Utilitario.mensajeConfirmacion(btnEnviarAjustPostRC.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "¿Está seguro que desea eliminar el (los) comprobante (s) de pago seleccionado (s)?", "Si", "No");
			if (isSi == null)
				return;
			
			if(isSi) {
				eliminarRegistroNoDomic();
			}

			break;

		default:
			break;

		}
	}
    
    public void eliminarRegistroSimplif() {
		try {
			String numRuc = IntegradorDesktopApp.numRuc;
			String perTributario = ConstantesFormulario.PERIODO;
			String indTipoAjustePosterior = "4";
			List<DetalleAjustesRequest> cps = new ArrayList<>();
			String codAjustePosterior = listaEliminarCompras.get(0).getCodAjustePosterior();
			for (AjustesPosterioresAPPERComprasProperty item : listaEliminarCompras) {
				String codCar = item.getCodCar();
				String codTipoCDP = item.getColTipoCPDocCompras();
				String numSerieCDP = item.getColSerieCDPCompras();
				String numCDP = item.getColNroIniCompras();
				String id = item.getId();

				cps.add(DetalleAjustesRequest.builder()
			    		.codCar(codCar)
			    		.codTipoCDP(codTipoCDP)
			    		.numSerieCDP(numSerieCDP)
			    		.numCDP(numCDP)
			    		.id(id)
			    		.build());
			}

			EliminarAjustesPosterioresRequest listaAjustesPosteriores = EliminarAjustesPosterioresRequest.builder()
					.codAjustePosterior(codAjustePosterior).detalleAjustes(cps).build();

			ajustPostAntSireRCFacade.eliminarCompAjusPostPAS(numRuc, listaAjustesPosteriores, indTipoAjustePosterior,perTributario);
            
			
			poblarDataCompras(0,proceso);
			
			
			
		} catch (Exception e) {
			LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
		}
	}
    
    public void eliminarRegistroCompras() {
		try {
			String numRuc = IntegradorDesktopApp.numRuc;
			String perTributario = ConstantesFormulario.PERIODO;
			String indTipoAjustePosterior = "3";
			List<DetalleAjustesRequest> cps = new ArrayList<>();
			String codAjustePosterior = listaEliminarCompras.get(0).getCodAjustePosterior();
			for (AjustesPosterioresAPPERComprasProperty item : listaEliminarCompras) {
				String codCar = item.getCodCar();
				String codTipoCDP = item.getColTipoCPDocCompras();
				String numCDP = item.getColNroIniCompras();
				String numSerieCDP = item.getColSerieCDPCompras();
				String id = item.getId();

				cps.add(DetalleAjustesRequest.builder()
			    		.codCar(codCar)
			    		.codTipoCDP(codTipoCDP)
			    		.numCDP(numCDP)
			    		.numSerieCDP(numSerieCDP)
			    		.id(id)
			    		.build());
			}

			EliminarAjustesPosterioresRequest listaAjustesPosteriores = EliminarAjustesPosterioresRequest.builder()
					.codAjustePosterior(codAjustePosterior).detalleAjustes(cps).build();

			ajustPostAntSireRCFacade.eliminarCompAjusPostPAG(numRuc, listaAjustesPosteriores, indTipoAjustePosterior,perTributario);
						
			poblarDataCompras(0,proceso);
						
		} catch (Exception e) {
			LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
		}
	}

    public void eliminarRegistroNoDomic() {
		try {
			String numRuc = IntegradorDesktopApp.numRuc;
			String perTributario = ConstantesFormulario.PERIODO;
			String indTipoAjustePosterior = "5";
			List<DetalleAjustesRequest> cps = new ArrayList<>();
			String codAjustePosterior = listaEliminarNoDomic.get(0).getCodAjustePosterior();
			for (AjustesPosterioresPerAntSireNODomicProperty item : listaEliminarNoDomic) {
				String codCar = item.getColCARSUNAT();
				String codTipoCDP = item.getColTipoCPDocNoDomi();
				String numSerieCDP = item.getColSerieCPNoDomi();
				String numCDP = item.getColNroCPNoDomi();
				String id = item.getId();

				cps.add(DetalleAjustesRequest.builder()
			    		.codCar(codCar)
			    		.codTipoCDP(codTipoCDP)
			    		.numSerieCDP(numSerieCDP)
			    		.numCDP(numCDP)
			    		.id(id)
			    		.build());
			}

			EliminarAjustesPosterioresRequest listaAjustesPosteriores = EliminarAjustesPosterioresRequest.builder()
					.codAjustePosterior(codAjustePosterior).detalleAjustes(cps).build();

			ajustPostAntSireNoDomFacade.eliminarCompAjusPostPAND(listaAjustesPosteriores, numRuc, perTributario, indTipoAjustePosterior);
			
			poblarDataNoDomi(0);
						
		} catch (Exception e) {
			LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
		}
	}
        
    private void exportarArchivoRCE(int codTipoArchivo) {

		try {

			String numRuc = IntegradorDesktopApp.numRuc;
			String perTributario = ConstantesFormulario.PERIODO;
			String indTipoAjustePosterior = ajustesPosterioresCompras.get(0).getColIndTipoAjustePosterior();
			proceso = indTipoAjustePosterior.equals("3")?"3":"4";
			String codLibro ="080400";
			String codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString();

			Ticket ticket = ajustPostAntSireRCFacade.exportarAjustesPosterioresPARC(numRuc,perTributario,codLibro,codOrigenEnvio,codTipoArchivo,proceso);
		
			Utilitario.mostrarMensajeAlerta(btnEliminarRC.getScene(), "MENSAJE DE CONFIRMACIÓN", null,
					String.format(
							"El número de ticket generado es %s, por \nfavor verificar que el estado de ticket sea diferente a \n\"Validando archivo\"(en proceso).\nPuede consultar el ticket a través de la opción Estado de \nenvío de Ticket RCE de la opción Consultas y Descargas.",
							ticket.getNumTicket()));
						

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
    
    private void exportarArchivoND(int codTipoArchivo) {
		try {
			
			String numRuc = IntegradorDesktopApp.numRuc;
			String perTributario = ConstantesFormulario.PERIODO;
		    String codLibro= "080500";
            String codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString();
            String indTipoAjustePosterior = "5";
            
            Ticket ticket = ajustPostAntSireNoDomFacade.exportarAjustesPosterioresPARCND(numRuc, perTributario, codLibro, codOrigenEnvio, codTipoArchivo,indTipoAjustePosterior);
						
			Utilitario.mostrarMensajeAlerta(btnEliminarRC.getScene(), "MENSAJE DE CONFIRMACIÓN", null,
					String.format(
							"El número de ticket generado es %s, por \nfavor verificar que el estado de ticket sea diferente a \n\"En proceso\".\nPuede consultar el ticket a través de la sub opción Estado de \nenvío de Ticket RCE de la opción Consultas y Descargas,\nde la pestaña Información de Gestión",
							ticket.getNumTicket()));



		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    public void habilitarBotones(String proceso) {
		try {
			switch (proceso) {
			case "APASIRERCS":
				
				break;
				
			case "APASIRERCG":
				listaEliminarCompras.clear();
				listaEliminarCompras = ajustesPosterioresCompras.stream()
						.filter(p -> p.isEditarEliminarCompras()).collect(Collectors.toList());
				if (!listaEliminarCompras.isEmpty()) {
					if (listaEliminarCompras.size() > 1) {
						btnEliminarRC.setDisable(false);
					} else {
						btnEliminarRC.setDisable(false);
					}
				} else {
					btnEliminarRC.setDisable(true);
				}
				break;

			case "APASIRERCND":
				listaEliminarNoDomic.clear();
				listaEliminarNoDomic = ajustesPosterioresPerAntSireNODomic.stream().filter(p -> p.isEditarEliminar())
						.collect(Collectors.toList());
				if (!listaEliminarNoDomic.isEmpty()) {
					if (listaEliminarNoDomic.size() > 1) {
						btnEliminarNoDomic.setDisable(false);
					} else {
						btnEliminarNoDomic.setDisable(false);
					}
				} else {
					btnEliminarNoDomic.setDisable(true);
				}
				break;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	private static void copiarTextoCelda(String texto) {
		if (texto != null) {
			Clipboard clipboard = Clipboard.getSystemClipboard();
			ClipboardContent content = new ClipboardContent();
			content.putString(texto);
			clipboard.setContent(content);
		}
	}
    
}
