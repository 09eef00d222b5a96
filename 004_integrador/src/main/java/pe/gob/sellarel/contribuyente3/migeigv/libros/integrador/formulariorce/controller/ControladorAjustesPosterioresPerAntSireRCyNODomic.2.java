package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.util.List;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustesPosterioresPARCRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjustPostAntSireRCFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPPERComprasProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class ControladorAjustesPosterioresPerAntSireRCyNODomic extends ControladorFormularioMIGE_RCE {

	private AjustPostAntSireRCFacade ajustPostAntSireRCFacade = AjustPostAntSireRCFacade.getInstance();
	
	@FXML
	private ComboBox<ComboItem> cboMostrarRC;
	@FXML
	private Button btnEliminarRC;
	@FXML
    private Button btnCargaAjustPostRC;
	@FXML
    private Button btnEnviarAjustPostRC;
	//No domiciliados
	@FXML
	private Button btnEliminarNoDomic;
	@FXML
    private Button btnCargaAjustesPosterioresNoDomic;
	@FXML
    private Button btnEnviarAjustesPosterioresNoDomic;
    @FXML
    private Pagination paginadorCompras;
    @FXML
    private Pagination paginadorNoDomi;
	@FXML
	private TableView<AjustesPosterioresAPPERComprasProperty> tblvDetalleAjustPostCompras;
	@FXML
	private CheckBox colSelecTodosRCE;
	@FXML
	private CheckBox colSelecTodosND;
	
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,CheckBox> colSeleccionarCompras;
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colPeriodoCompras;
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colFecEmisionCompras;
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colFecVctoPagoCompras;
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colTipoCPDocCompras;
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colSerieCDPCompras;
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colAnioCompras;
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colNroIniCompras;
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colNroFinalCompras;
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colTipoDocIdentCompras;
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colNroDocIdentCompras;
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colApeNombRazonSocialCompras;
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colBIGravadoDGCompras;
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colIgvIpmDgCompras;
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colBIGravadoDGNGCompras;
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colIgvIpmDGNGCompras;
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colBIGravadoDNGCompras;
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colIgvIpmDNGCompras;
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colValorAdqNGCompras;
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colISCCompras;
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colICBPERCompras;
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colOtrosTribCargosCompras;
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colTotalCPCompras;
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colMonedaCompras;
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colTipoCambioCompras;
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colFecEmisionDocModifCompras;
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colTipoCPModifCompras;
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colSerieCPModifCompras;
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colCodDuaDsiCompras;	
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colNroCPModifCompras;
	@FXML
	private TableColumn<AjustesPosterioresAPPERComprasProperty,String> colFecDetCompras;
	
	int ROWS_PER_PAGINA = 20;
	
	protected String proceso;
  
	private String codTipoCargaRCEND;
	
	private String codEnvioAjusteAPPND;
	
    public void habilitarBotonesND(int filas) {
		
		if(!Util.isNullorEmptyString(codEnvioAjusteAPPND)) {
			
			if(codEnvioAjusteAPPND.equals("0")) {
				
				if (filas==0) {
					paginadorNoDomi.setVisible(false);
					btnEliminarNoDomic.setDisable(true);
					btnEnviarAjustesPosterioresNoDomic.setDisable(true);
					colSelecTodosND.setDisable(true);
					btnCargaAjustesPosterioresNoDomic.setDisable(false);
				}
				else {
					if(codTipoCargaRCEND.equals("1")) {
						paginadorNoDomi.setVisible(true);
						btnEliminarNoDomic.setDisable(true);
						btnEnviarAjustesPosterioresNoDomic.setDisable(false);
						colSelecTodosND.setDisable(true);
						btnCargaAjustesPosterioresNoDomic.setDisable(false);
					}else {
						paginadorNoDomi.setVisible(true);
						btnEliminarNoDomic.setDisable(true);
						btnEnviarAjustesPosterioresNoDomic.setDisable(false);
						colSelecTodosND.setDisable(false);
						btnCargaAjustesPosterioresNoDomic.setDisable(false);
					}
				}
				
			}else {
				
				paginadorCompras.setVisible(true);
				btnEliminarRC.setDisable(true);
				btnEnviarAjustPostRC.setDisable(true);
				colSelecTodosRCE.setDisable(true);
				btnCargaAjustPostRC.setDisable(true);
				btnEnviarAjustPostRC.setDisable(true);
				btnEnviarAjustesPosterioresNoDomic.setDisable(true);
			   
			}
		}
	}
    
	private void pageNextRC(Integer page) {

		try {
			ROWS_PER_PAGINA =Integer.parseInt((((ComboItem) cboMostrarRC.getSelectionModel().getSelectedItem()).getValor()));
			String numRuc = IntegradorDesktopApp.numRuc;
			String perTributario = ConstantesFormulario.PERIODO;
			String codLibro = "080400";

			ListaAjustesPosterioresPARCRCEResponse response = ajustPostAntSireRCFacade.mostrarAjustePostPARC(numRuc,
					perTributario, codLibro, page, ROWS_PER_PAGINA);

			List<AjustesPosterioresAPPERComprasProperty> lista = dataComprasRCE(response, proceso);

			initPaginatorCompras(page, response.getPaginacion().getTotalRegistros());
			filtroTablaAjustPostCompras(lista);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void configureColumnsCompras() {
		tblvDetalleAjustPostCompras.setSelectionModel(null);
		
		colSeleccionarCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$16(cellData);
		});
		colPeriodoCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$17(cellData);
		});
		colFecEmisionCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$18(cellData);
		});
		colFecVctoPagoCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$19(cellData);
		});
		colTipoCPDocCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$20(cellData);
		});
		colSerieCDPCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$21(cellData);
		});
		colAnioCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$22(cellData);
		});
		colNroIniCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$23(cellData);
		});
		colNroFinalCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$24(cellData);
		});
		colTipoDocIdentCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$25(cellData);
		});
		colNroDocIdentCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$26(cellData);
		});
		colApeNombRazonSocialCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$27(cellData);
		});
		colBIGravadoDGCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$28(cellData);
		});
		colIgvIpmDgCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$29(cellData);
		});
		colBIGravadoDGNGCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$30(cellData);
		});
		colIgvIpmDGNGCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$31(cellData);
		});
		colBIGravadoDNGCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$32(cellData);
		});
		colIgvIpmDNGCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$33(cellData);
		});
		colValorAdqNGCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$34(cellData);
		});
		colISCCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$35(cellData);
		});
		colICBPERCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$36(cellData);
		});
		colOtrosTribCargosCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$37(cellData);
		});
		colTotalCPCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$38(cellData);
		});
		colMonedaCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$39(cellData);
		});
		colTipoCambioCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$40(cellData);
		});
		colFecEmisionDocModifCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$41(cellData);
		});
		colTipoCPModifCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$42(cellData);
		});
		
		colSerieCPModifCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$43(cellData);
		});
		colCodDuaDsiCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$44(cellData);
		});
		colNroCPModifCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$45(cellData);
		});
		colFecDetCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$46(cellData);
		});
		colNumDetCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$47(cellData);
		});
		colCPRetenCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$48(cellData);
		});
		colClasifBssSssCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$49(cellData);
		});
		colIdProyOperCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$50(cellData);
		});
		colError1TCCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$51(cellData);
		});
		colError2NoHabCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$52(cellData);
		});
		colError3RenExonCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$53(cellData);
		});
		colError4ProvRUCCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$54(cellData);
		});
		colMPagoCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$55(cellData);
		});
		colEstCompCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$56(cellData);
		});
		colCUOCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$57(cellData);
		});
		colNumAsientoCompras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$58(cellData);
		});
		colCLU1Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$59(cellData);
		});
		colCLU2Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$60(cellData);
		});
		colCLU3Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$61(cellData);
		});
		colCLU4Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$62(cellData);
		});
		colCLU5Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$63(cellData);
		});
		colCLU6Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$64(cellData);
		});
		colCLU7Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$65(cellData);
		});
		colCLU8Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$66(cellData);
		});
		colCLU9Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$67(cellData);
		});
		colCLU10Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$68(cellData);
		});
		colCLU11Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$69(cellData);
		});
		colCLU12Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$70(cellData);
		});
		colCLU13Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$71(cellData);
		});
		colCLU14Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$72(cellData);
		});
		colCLU15Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$73(cellData);
		});
		colCLU16Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$74(cellData);
		});
		colCLU17Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$75(cellData);
		});
		colCLU18Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$76(cellData);
		});
		colCLU19Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$77(cellData);
		});
		colCLU20Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$78(cellData);
		});
		colCLU21Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$79(cellData);
		});
		colCLU22Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$80(cellData);
		});
		colCLU23Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$81(cellData);
		});
		colCLU24Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$82(cellData);
		});
		colCLU25Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$83(cellData);
		});
		colCLU26Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$84(cellData);
		});
		colCLU27Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$85(cellData);
		});
		colCLU28Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$86(cellData);
		});
		colCLU29Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$87(cellData);
		});
		colCLU30Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$88(cellData);
		});
		colCLU31Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$89(cellData);
		});
		colCLU32Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$90(cellData);
		});
		colCLU33Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$91(cellData);
		});
		colCLU34Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$92(cellData);
		});
		colCLU35Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$93(cellData);
		});
		colCLU36Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$94(cellData);
		});
		colCLU37Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$95(cellData);
		});
		colCLU38Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$96(cellData);
		});
		colCLU39Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$97(cellData);
		});
		colCLU40Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$98(cellData);
		});
		colCLU41Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$99(cellData);
		});
		colCLU42Compras.setCellValueFactory(cellData->{
			return _lambda$configureColumnsCompras$100(cellData);
		});
	}

}
