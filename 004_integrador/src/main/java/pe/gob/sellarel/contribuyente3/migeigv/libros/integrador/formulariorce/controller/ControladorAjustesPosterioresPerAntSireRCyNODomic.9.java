package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPPERComprasProperty;

public class ControladorAjustesPosterioresPerAntSireRCyNODomic extends ControladorFormularioMIGE_RCE{
		
	@FXML private TableColumn<AjustesPosterioresAPPERComprasProperty, String> colPeriodoCompras, colFecEmisionCompras, colFecVctoPagoCompras, colTipoCPDocCompras,
	colSerieCDPCompras, colAnioCompras, colNroIniCompras, colNroFinalCompras, colTipoDocIdentCompras, colNroDocIdentCompras, colApeNombRazonSocialCompras, 
	colBIGravadoDGCompras, colIgvIpmDgCompras, colBIGravadoDGNGCompras, colIgvIpmDGNGCompras, colBIGravadoDNGCompras, colIgvIpmDNGCompras, colValorAdqNGCompras, 
	colISCCompras, colICBPERCompras, colOtrosTribCargosCompras,colTotalCPCompras, colMonedaCompras, colTipoCambioCompras, colFecEmisionDocModifCompras, 
	colTipoCPModifCompras,  colSerieCPModifCompras, colCodDuaDsiCompras, colNroCPModifCompras, colFecDetCompras, colNumDetCompras, colCPRetenCompras, 
	colClasifBssSssCompras, colIdProyOperCompras,colError1TCCompras, colError2NoHabCompras, colError3RenExonCompras, colError4ProvRUCCompras, colMPagoCompras, 
	colEstCompCompras, colCUOCompras;
	
	public void CopiarTextoAjustPostAntRc() {
		colPeriodoCompras.setCellFactory(COPIAR_TEXTO_RC);
		colFecEmisionCompras.setCellFactory(COPIAR_TEXTO_RC);
		colFecVctoPagoCompras.setCellFactory(COPIAR_TEXTO_RC);
		colTipoCPDocCompras.setCellFactory(COPIAR_TEXTO_RC);
		colSerieCDPCompras.setCellFactory(COPIAR_TEXTO_RC);
		colAnioCompras.setCellFactory(COPIAR_TEXTO_RC);
		colNroIniCompras.setCellFactory(COPIAR_TEXTO_RC);
		colNroFinalCompras.setCellFactory(COPIAR_TEXTO_RC);
		colTipoDocIdentCompras.setCellFactory(COPIAR_TEXTO_RC);
		colNroDocIdentCompras.setCellFactory(COPIAR_TEXTO_RC);
		colApeNombRazonSocialCompras.setCellFactory(COPIAR_TEXTO_RC);
		colBIGravadoDGCompras.setCellFactory(COPIAR_TEXTO_RC_RIGHT);
		colIgvIpmDgCompras.setCellFactory(COPIAR_TEXTO_RC_RIGHT);
		colBIGravadoDGNGCompras.setCellFactory(COPIAR_TEXTO_RC_RIGHT);
		colIgvIpmDGNGCompras.setCellFactory(COPIAR_TEXTO_RC_RIGHT);
		colBIGravadoDNGCompras.setCellFactory(COPIAR_TEXTO_RC_RIGHT);
		colIgvIpmDNGCompras.setCellFactory(COPIAR_TEXTO_RC_RIGHT);
		colValorAdqNGCompras.setCellFactory(COPIAR_TEXTO_RC_RIGHT);
		colISCCompras.setCellFactory(COPIAR_TEXTO_RC_RIGHT);
		colICBPERCompras.setCellFactory(COPIAR_TEXTO_RC_RIGHT);
		colOtrosTribCargosCompras.setCellFactory(COPIAR_TEXTO_RC_RIGHT);
		colTotalCPCompras.setCellFactory(COPIAR_TEXTO_RC_RIGHT);
		colMonedaCompras.setCellFactory(COPIAR_TEXTO_RC);
		colTipoCambioCompras.setCellFactory(COPIAR_TEXTO_RC);
		colFecEmisionDocModifCompras.setCellFactory(COPIAR_TEXTO_RC);
		colTipoCPModifCompras.setCellFactory(COPIAR_TEXTO_RC);
		colSerieCPModifCompras.setCellFactory(COPIAR_TEXTO_RC);
		colCodDuaDsiCompras.setCellFactory(COPIAR_TEXTO_RC);
		colNroCPModifCompras.setCellFactory(COPIAR_TEXTO_RC);
		colFecDetCompras.setCellFactory(COPIAR_TEXTO_RC);
		colNumDetCompras.setCellFactory(COPIAR_TEXTO_RC);
		colCPRetenCompras.setCellFactory(COPIAR_TEXTO_RC);
		colClasifBssSssCompras.setCellFactory(COPIAR_TEXTO_RC);
		colIdProyOperCompras.setCellFactory(COPIAR_TEXTO_RC);
		colError1TCCompras.setCellFactory(COPIAR_TEXTO_RC);
		colError2NoHabCompras.setCellFactory(COPIAR_TEXTO_RC);
		colError3RenExonCompras.setCellFactory(COPIAR_TEXTO_RC);
		colError4ProvRUCCompras.setCellFactory(COPIAR_TEXTO_RC);
		colMPagoCompras.setCellFactory(COPIAR_TEXTO_RC);
		colEstCompCompras.setCellFactory(COPIAR_TEXTO_RC);
		colCUOCompras.setCellFactory(COPIAR_TEXTO_RC);
		colNumAsientoCompras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU1Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU2Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU3Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU4Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU5Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU6Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU7Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU8Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU9Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU10Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU11Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU12Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU13Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU14Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU15Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU16Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU17Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU18Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU19Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU20Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU21Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU22Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU23Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU24Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU25Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU26Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU27Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU28Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU29Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU30Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU31Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU32Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU33Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU34Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU35Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU36Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU37Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU38Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU39Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU40Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU41Compras.setCellFactory(COPIAR_TEXTO_RC);
		colCLU42Compras.setCellFactory(COPIAR_TEXTO_RC);
	}
	
	public void CopiarTextoAjustPostAntNd() {
		colPeriodoNoDomi.setCellFactory(COPIAR_TEXTO);
		colFecEmisionNoDomi.setCellFactory(COPIAR_TEXTO);
		colTipoCPDocNoDomi.setCellFactory(COPIAR_TEXTO);
		colSerieCPNoDomi.setCellFactory(COPIAR_TEXTO);
		colNroCPNoDomi.setCellFactory(COPIAR_TEXTO); 
		colValAdqNoDomi.setCellFactory(COPIAR_TEXTO);
		colOtrosNoDomi.setCellFactory(COPIAR_TEXTO); 
		colTotalCPNoDomi.setCellFactory(COPIAR_TEXTO); 
		colTipoCPCFNoDomi.setCellFactory(COPIAR_TEXTO); 
		colSerieCPCFNoDomi.setCellFactory(COPIAR_TEXTO); 
		colAnioNoDomi.setCellFactory(COPIAR_TEXTO);
		colNroCPCFNoDomi.setCellFactory(COPIAR_TEXTO); 
		colMontoRetNoDomi.setCellFactory(COPIAR_TEXTO); 
		colMonedaNoDomi.setCellFactory(COPIAR_TEXTO);
		colTipoCambioNoDomi.setCellFactory(COPIAR_TEXTO); 
		colPaisNoDomi.setCellFactory(COPIAR_TEXTO); 
		colRazonSocialSujetoNoDomi.setCellFactory(COPIAR_TEXTO); 
		colDomicilioNoDomi.setCellFactory(COPIAR_TEXTO); 
		colIDSujetoNoDomi.setCellFactory(COPIAR_TEXTO); 
		colIDBeneficiarioNoDomi.setCellFactory(COPIAR_TEXTO);
		colRazonSocialBeneficiarioNoDomi.setCellFactory(COPIAR_TEXTO);
		colPaisBeneficiarioNoDomi.setCellFactory(COPIAR_TEXTO);
		colVinculoNoDomi.setCellFactory(COPIAR_TEXTO);
		colRtaBtaNoDomi.setCellFactory(COPIAR_TEXTO);
		colDeducNoDomi.setCellFactory(COPIAR_TEXTO);
		colRtaNetaNoDomi.setCellFactory(COPIAR_TEXTO);
		colTasaNoDomi.setCellFactory(COPIAR_TEXTO);
		colImptoNoDomi.setCellFactory(COPIAR_TEXTO);
		colConvenioNoDomi.setCellFactory(COPIAR_TEXTO);
		colExonNoDomi.setCellFactory(COPIAR_TEXTO);
		colTipoRtaNoDomi.setCellFactory(COPIAR_TEXTO);
		colModServNoDomi.setCellFactory(COPIAR_TEXTO);
		colArt76NoDomi.setCellFactory(COPIAR_TEXTO);
		colEstadoAnotNoDomi.setCellFactory(COPIAR_TEXTO);
		colCUONoDomi.setCellFactory(COPIAR_TEXTO);
		colNumAsientoNoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU1NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU2NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU3NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU4NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU5NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU6NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU7NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU8NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU9NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU10NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU11NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU12NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU13NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU14NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU15NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU16NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU17NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU18NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU19NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU20NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU21NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU22NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU23NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU24NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU25NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU26NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU27NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU28NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU29NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU30NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU31NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU32NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU33NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU34NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU35NoDomi.setCellFactory(COPIAR_TEXTO);
		colCLU36NoDomi.setCellFactory(COPIAR_TEXTO);
	}

	private void addToolTip() {
		try {
			Utilitario.addToolTip(crearArchivoTxtRC.getContent(), "Archivo plano, separado por palotes");
			Utilitario.addToolTip(crearArchivoCsvRC.getContent(), "Archivo plano, separado por comas");
			Utilitario.addToolTip(crearArchivoTxNoDomic.getContent(), "Archivo plano, separado por palotes");
			Utilitario.addToolTip(crearArchivoCsvNoDomic.getContent(), "Archivo plano, separado por comas");
			
		} catch (Exception e) {
		LOGGER.error("Error al mostrar detalle:", e);
		}
		}
}
