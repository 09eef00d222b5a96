package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import javafx.fxml.FXML;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TableColumn;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPSIRERCProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Controller for the table of later adjustments (ajustes posteriores) in the RCE form. It turns
 * the service response into table rows and keeps the last load's tipo carga and envío ajuste codes
 * in fields.
 */
public class ControladorAjustesPosterioresAP_SIRE extends ControladorFormularioMIGE_RCE {
	
	private static final Logger LOGGER = Logger.getLogger(ControladorAjustesPosterioresAP_SIRE.class);
			
	/**
	 * FXMLLoader injects these columns by field name, so each name must match an fx:id in the
	 * view's FXML. Renaming one here without renaming it there leaves the field null.
	 */
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colFecEmision_RC;
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colFecVctoPago_RC;	
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTipoCPDoc_RC;	
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colSerieCDP_RC;	
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colAnio_RC;	
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colNroIni_RC;	
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colNroFinal_RC;	
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTipoDocIdent_RC;	
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colNroDocIdent_RC;	
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colApeNombRazonSocial_RC;	
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colBIGravadoDG_RC;	
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIgvIpmDG_RC;	
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colBIGravadoDGNG_RC;	
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIgvIpmDGNG_RC;	
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colBIGravadoDNG_RC;	
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIgvIpmDNG_RC;	
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colValorAdqNG_RC;
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colICBPER_RC;
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colOtrosTrib_RC;
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTotalCP_RC;
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colMoneda_RC;
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTipoCambio_RC;	
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colFecEmisionDocModif_RC;
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTipoCPModif_RC;
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colSerieCPModif_RC;
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCodDAMDSI_RC;
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colNroCPModif_RC;
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colClasifBssSss_RC;
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIDProyOperadParticipes_RC;
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colPorcPart_RC;
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIMB_RC;
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCAROrigIndEoI_RC;
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colDetraccion_RC;
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTipoNota_RC;
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colEstComp_RC;
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIncal_RC;
	@FXML private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCARSUNAT_RC;	
	@FXML
	private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU1_RC;
	@FXML
	private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU2_RC;
	
	/**
	 * After dataAjustePosteriorRCE runs, this holds the tipo carga of the last registro processed.
	 * If the response had no registros, it holds "1".
	 */
	private String codTipoCargaRCE;
	/**
	 * After dataAjustePosteriorRCE runs, this holds the envío ajuste indicator of the last
	 * registro processed. If the response had no registros, it holds "0".
	 */
	private String codEnvioAjusteRCE;
	
  /**
   * Builds one row per registro, in response order. When there is at least one registro, a single
   * TOTALES row is appended last. A null response or a null registros list throws, and the
   * exception is logged and rethrown. An empty registros list returns an empty list with no totals
   * row.
   */
  private List<AjustesPosterioresAPSIRERCProperty> dataAjustePosteriorRCE(ListaAjustePosteriorRCEResponse listaAjustePosteriorRCEResponse) throws Exception{
    	
    	try {
    		
    		List<AjustesPosterioresAPSIRERCProperty> lista = new ArrayList<>();		
    		List<ListaAjustePosteriorRCEResponse.Registro> lstResponse = listaAjustePosteriorRCEResponse.getRegistros();
    		
    		CheckBox check;
    		
    		// These are defaults for an empty response. The loop overwrites both fields on every
    		// registro, so only the last registro's values survive.
    		codTipoCargaRCE = "1";
    		String numRuc = IntegradorDesktopApp.numRuc;
    		var periodo = ConstantesFormulario.PERIODO;
			var codLibro = "080000";
    		codEnvioAjusteRCE = "0";
    		
    		for(ListaAjustePosteriorRCEResponse.Registro item: lstResponse) {
				// Each data row gets its own CheckBox, so selecting one row never affects another.
				// The totals row passes null instead.
				check = new CheckBox();
				codTipoCargaRCE = item.getCodTipoCarga();
				
				// A missing date shows as blank rather than failing. For example, 2024-03-05 is
				// shown as "05/03/2024".
				var colFecEmision_RC = item.getFecEmision() == null ? "": Utilitario.convertLocalDateToString(item.getFecEmision(), "dd/MM/yyyy");
				var colFecVctoPago_RC = item.getFecVencPag() == null ? "" : Utilitario.convertLocalDateToString(item.getFecVencPag(), "dd/MM/yyyy");
				var colTipoCPDoc_RC = item.getCodTipoCDP();
				var colSerieCDP_RC = item.getNumSerieCDP();
				// Zero means no DAM/DSI year and is shown as blank. getRce() and getAnnDamDsi()
				// must not be null, or intValue() throws.
				var colAnio_RC = String.valueOf(item.getRce().getAnnDamDsi().intValue() == 0 ? "" : item.getRce().getAnnDamDsi().toString());
				var colNroIni_RC = item.getNumCDP();
				var colNroFinal_RC = item.getNumCDPRangoFinal();
				var colTipoDocIdent_RC = item.getCodTipoDocIdentidadProveedor();
				var colNroDocIdent_RC = item.getNumDocIdentidadProveedor();
				var colApeNombRazonSocial_RC = item.getNomRazonSocialProveedor();
				// Unlike IMB below, these amounts have no null fallback. Every rce amount read
				// with toString() must be present in the response, or the whole load fails.
				var colBIGravadoDG_RC = item.getRce().getMtoBiGravadoDG().toString();
				// This value goes to the ISC position of the row, right after valor adquisición
				// NG.
				var colMtoISC = item.getRce().getMtoISC().toString();
				var colIgvIpmDG_RC = item.getRce().getMtoIgvIpmDG().toString();
				var colBIGravadoDGNG_RC = item.getRce().getMtoBiGravadoDGNG().toString();
				var colIgvIpmDGNG_RC = item.getRce().getMtoIgvIpmDGNG().toString();
				var colBIGravadoDNG_RC = item.getRce().getMtoBiGravadoDNG().toString();
				var colIgvIpmDNG_RC = item.getRce().getMtoIgvIpmDNG().toString();
				var colValorAdqNG_RC = item.getRce().getMtoValorAdqNG().toString();					
				var mtoISC = BigDecimal.ZERO.toString();
				var colICBPER_RC = item.getRce().getMtoIcbp().toString();
				var colOtrosTrib_RC = item.getRce().getMtoOtrosTrib().toString();
				var colTotalCP_RC = item.getRce().getMtoTotalCP().toString();
				var colMoneda_RC = item.getCodMoneda();
				// The columns set to "" here and below are always blank in this view, whatever the
				// registro holds.
				var colTipoCambio_RC = "";
				var colCodDAMDSI_RC = item.getRce().getCodDamDsiLc();
				
				var colFecEmisionDocModif_RC = "";
				var colTipoCPModif_RC = "";
				var colSerieCPModif_RC = "";
				var colNroCPModif_RC = "";
				// A null clasificación de bienes y servicios throws here. The field must be
				// present.
				var colClasifBssSss_RC = item.getRce().getCodClasifBssSss().toString();
				var colIDProyOperadParticipes_RC = "";
				var colPorcPart_RC = "";
				// A missing IMB amount is shown as "0", not blank.
				var colIMB_RC = item.getRce().getMtoIMB() == null ? BigDecimal.ZERO.toString() : item.getRce().getMtoIMB().toString();
				var colCAROrigIndEoI_RC = item.getRce().getCodCarOrigIndEoI();
				var colDetraccion_RC = item.getRce().getIndDetraccion();
				
				// Both null and empty tipo nota end up as "".
				var colTipoNota_RC = Util.isNullorEmptyString(item.getRce().getCodTipoNota()) ? "" : item.getRce().getCodTipoNota();
				var colEstComp_RC = item.getCodEstado();
				var colIncal_RC = "";
				var colCARSUNAT_RC = item.getCodCar();
				
				// The row's tipo carga starts as the registro's own code. Registros already sent
				// as an adjustment (indicator "1") are forced to tipo carga "1". indEnviadoAjuste
				// must not be null, or equals() throws.
				var colCodTipoCarga = item.getCodTipoCarga();
				codEnvioAjusteRCE = item.getIndEnviadoAjuste();
				if(codEnvioAjusteRCE.equals("1")) {
					colCodTipoCarga = "1";
				}
				var codAjustePosterior = item.getCodAjustePosterior();
				var id = item.getId();		    				
				
				String colCLU1_RC = "";
				String colCLU2_RC = "";
				String colCLU3_RC = "";
				String colCLU4_RC = "";
				String colCLU5_RC = "";
				String colCLU6_RC = "";
				String colCLU7_RC = "";
				String colCLU8_RC = "";
				String colCLU9_RC = "";
				String colCLU10_RC = "";
				String colCLU11_RC = "";
				String colCLU12_RC = "";
				String colCLU13_RC = "";
				String colCLU14_RC = "";
				String colCLU15_RC = "";
				String colCLU16_RC = "";
				String colCLU17_RC = "";
				String colCLU18_RC = "";
				String colCLU19_RC = "";
				String colCLU20_RC = "";
				String colCLU21_RC = "";
				String colCLU22_RC = "";
				String colCLU23_RC = "";
				String colCLU24_RC = "";
				String colCLU25_RC = "";
				String colCLU26_RC = "";
				String colCLU27_RC = "";
				String colCLU28_RC = "";
				String colCLU29_RC = "";
				String colCLU30_RC = "";
				String colCLU31_RC = "";
				String colCLU32_RC = "";
				String colCLU33_RC = "";
				String colCLU34_RC = "";
				String colCLU35_RC = "";
				String colCLU36_RC = "";
				String colCLU37_RC = "";
				String colCLU38_RC = "";
				String colCLU39_RC = "";
				
				// Without a camposLibres block, all 39 free fields stay blank. Within the block,
				// each null or empty field is shown as "".
				if(null != item.getCamposLibres()) {		    					
					colCLU1_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre1()) ? "" : item.getCamposLibres().getDesCampoLibre1();
					colCLU2_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre2()) ? "" : item.getCamposLibres().getDesCampoLibre2();
					colCLU3_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre3()) ? "" : item.getCamposLibres().getDesCampoLibre3();
					colCLU4_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre4()) ? "" : item.getCamposLibres().getDesCampoLibre4();
					colCLU5_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre5()) ? "" : item.getCamposLibres().getDesCampoLibre5();
					colCLU6_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre6()) ? "" : item.getCamposLibres().getDesCampoLibre6();
					colCLU7_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre7()) ? "" : item.getCamposLibres().getDesCampoLibre7();
					colCLU8_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre8()) ? "" : item.getCamposLibres().getDesCampoLibre8();
					colCLU9_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre9()) ? "" : item.getCamposLibres().getDesCampoLibre9();
					colCLU10_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre10()) ? "" : item.getCamposLibres().getDesCampoLibre10();
					colCLU11_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre11()) ? "" : item.getCamposLibres().getDesCampoLibre11();
					colCLU12_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre12()) ? "" : item.getCamposLibres().getDesCampoLibre12();
					colCLU13_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre13()) ? "" : item.getCamposLibres().getDesCampoLibre13();
					colCLU14_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre14()) ? "" : item.getCamposLibres().getDesCampoLibre14();
					colCLU15_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre15()) ? "" : item.getCamposLibres().getDesCampoLibre15();
					colCLU16_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre16()) ? "" : item.getCamposLibres().getDesCampoLibre16();
					colCLU17_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre17()) ? "" : item.getCamposLibres().getDesCampoLibre17();
					colCLU18_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre18()) ? "" : item.getCamposLibres().getDesCampoLibre18();
					colCLU19_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre19()) ? "" : item.getCamposLibres().getDesCampoLibre19();
					colCLU20_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre20()) ? "" : item.getCamposLibres().getDesCampoLibre20();
					colCLU21_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre21()) ? "" : item.getCamposLibres().getDesCampoLibre21();
					colCLU22_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre22()) ? "" : item.getCamposLibres().getDesCampoLibre22();
					colCLU23_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre23()) ? "" : item.getCamposLibres().getDesCampoLibre23();
					colCLU24_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre24()) ? "" : item.getCamposLibres().getDesCampoLibre24();
					colCLU25_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre25()) ? "" : item.getCamposLibres().getDesCampoLibre25();
					colCLU26_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre26()) ? "" : item.getCamposLibres().getDesCampoLibre26();
					colCLU27_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre27()) ? "" : item.getCamposLibres().getDesCampoLibre27();
					colCLU28_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre28()) ? "" : item.getCamposLibres().getDesCampoLibre28();
					colCLU29_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre29()) ? "" : item.getCamposLibres().getDesCampoLibre29();
					colCLU30_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre30()) ? "" : item.getCamposLibres().getDesCampoLibre30();
					colCLU31_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre31()) ? "" : item.getCamposLibres().getDesCampoLibre31();
					colCLU32_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre32()) ? "" : item.getCamposLibres().getDesCampoLibre32();
					colCLU33_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre33()) ? "" : item.getCamposLibres().getDesCampoLibre33();
					colCLU34_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre34()) ? "" : item.getCamposLibres().getDesCampoLibre34();
					colCLU35_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre35()) ? "" : item.getCamposLibres().getDesCampoLibre35();
					colCLU36_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre36()) ? "" : item.getCamposLibres().getDesCampoLibre36();
					colCLU37_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre37()) ? "" : item.getCamposLibres().getDesCampoLibre37();
					colCLU38_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre38()) ? "" : item.getCamposLibres().getDesCampoLibre38();
					colCLU39_RC = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre39()) ? "" : item.getCamposLibres().getDesCampoLibre39();			    					
				}
				
				// The constructor takes all these values by position, and nearly all are Strings.
				// Any reordering still compiles but shifts values into the wrong columns. Keep
				// this order exactly as the property class's parameters. The last four values are
				// an unset value (null), the adjustment code, the id and the envío indicator.
				lista.add(new AjustesPosterioresAPSIRERCProperty(
										check, 
										false, 
										colFecEmision_RC, 
										colFecVctoPago_RC, 
										colTipoCPDoc_RC, 
										colSerieCDP_RC, 
										colAnio_RC, 
										colNroIni_RC,
										colNroFinal_RC, 
										colTipoDocIdent_RC, 
										colNroDocIdent_RC, 
										colApeNombRazonSocial_RC,
										colBIGravadoDG_RC, 
										colIgvIpmDG_RC, 
										colBIGravadoDGNG_RC, 
										colIgvIpmDGNG_RC, 
										colBIGravadoDNG_RC,
										colIgvIpmDNG_RC, 
										colValorAdqNG_RC, 
										colMtoISC,
										colICBPER_RC, 
										colOtrosTrib_RC, 
										colTotalCP_RC, 
										colMoneda_RC, 
										colTipoCambio_RC, 
										colFecEmisionDocModif_RC, 
										colTipoCPModif_RC, 
										colSerieCPModif_RC, 
										colCodDAMDSI_RC, 
										colNroCPModif_RC,
										colClasifBssSss_RC, 
										colIDProyOperadParticipes_RC, 
										colPorcPart_RC, 
										colIMB_RC, 
										colCAROrigIndEoI_RC,
										colDetraccion_RC,
										colTipoNota_RC,
										colEstComp_RC,
										colIncal_RC,
										colCARSUNAT_RC,
										colCodTipoCarga,
										colCLU1_RC,colCLU2_RC, colCLU3_RC, colCLU4_RC, colCLU5_RC, colCLU6_RC, 
										colCLU7_RC, colCLU8_RC, colCLU9_RC, colCLU10_RC, colCLU11_RC, colCLU12_RC,
										colCLU13_RC, colCLU14_RC, colCLU15_RC, colCLU16_RC, colCLU17_RC, colCLU18_RC,
										colCLU19_RC, colCLU20_RC, colCLU21_RC, colCLU22_RC, colCLU23_RC, colCLU24_RC,
										colCLU25_RC, colCLU26_RC, colCLU27_RC, colCLU28_RC, colCLU29_RC, colCLU30_RC,
										colCLU31_RC, colCLU32_RC, colCLU33_RC, colCLU34_RC, colCLU35_RC, colCLU36_RC,
										colCLU37_RC, colCLU38_RC, colCLU39_RC,null, codAjustePosterior,id,codEnvioAjusteRCE
						)
				);
    		}
    		
    		// summary row with the totals of the response
    		if(lista.isEmpty() == false) {
				// Totals fall back to blank, not "0". This happens when the totales block is
				// absent and also for each individual null total.
				var mtoTotalBIGravadaDG = "";
				var mtoTotalIGVDG = "";
				var mtoTotalBIGravadaDGNG = "";
				var mtoTotalIGVDGNG = "";
				var mtoTotalBIGravadaDNG = "";
				var mtoTotalIGVDNG = "";
				var mtoTotalValorAdqNG = "";
				var mtoTotalISC = "";
				var mtoTotalICPBP = "";
				var mtoTotalOtrosTrib = "";
				var mtoSumTotalCP = "";
				var mtoTotalIMB = "";
				
				if(null != listaAjustePosteriorRCEResponse.getTotales()) {					
					mtoTotalBIGravadaDG = listaAjustePosteriorRCEResponse.getTotales().getMtoTotalBIGravadaDG() == null ? "" : listaAjustePosteriorRCEResponse.getTotales().getMtoTotalBIGravadaDG().toString();
					mtoTotalIGVDG = listaAjustePosteriorRCEResponse.getTotales().getMtoTotalIGVDG() == null ? "" : listaAjustePosteriorRCEResponse.getTotales().getMtoTotalIGVDG().toString();
					mtoTotalBIGravadaDGNG = listaAjustePosteriorRCEResponse.getTotales().getMtoTotalBIGravadaDGNG() == null ? "" : listaAjustePosteriorRCEResponse.getTotales().getMtoTotalBIGravadaDGNG().toString();
					mtoTotalIGVDGNG = listaAjustePosteriorRCEResponse.getTotales().getMtoTotalIGVDGNG() == null ? "" : listaAjustePosteriorRCEResponse.getTotales().getMtoTotalIGVDGNG().toString();
					mtoTotalBIGravadaDNG = listaAjustePosteriorRCEResponse.getTotales().getMtoTotalBIGravadaDNG() == null ? "" : listaAjustePosteriorRCEResponse.getTotales().getMtoTotalBIGravadaDNG().toString();
					mtoTotalIGVDNG = listaAjustePosteriorRCEResponse.getTotales().getMtoTotalIGVDNG() == null ? "" : listaAjustePosteriorRCEResponse.getTotales().getMtoTotalIGVDNG().toString();
					mtoTotalValorAdqNG = listaAjustePosteriorRCEResponse.getTotales().getMtoTotalValorAdqNG() == null ? "" : listaAjustePosteriorRCEResponse.getTotales().getMtoTotalValorAdqNG().toString();							
					mtoTotalISC = listaAjustePosteriorRCEResponse.getTotales().getMtoTotalISC() == null ? "" : listaAjustePosteriorRCEResponse.getTotales().getMtoTotalISC().toString();
					mtoTotalICPBP = listaAjustePosteriorRCEResponse.getTotales().getMtoTotalICPBP() == null ? "" : listaAjustePosteriorRCEResponse.getTotales().getMtoTotalICPBP().toString();
					mtoTotalOtrosTrib = listaAjustePosteriorRCEResponse.getTotales().getMtoTotalOtrosTrib() == null ? "" : listaAjustePosteriorRCEResponse.getTotales().getMtoTotalOtrosTrib().toString();
					mtoSumTotalCP = listaAjustePosteriorRCEResponse.getTotales().getMtoSumTotalCP() == null ? "" : listaAjustePosteriorRCEResponse.getTotales().getMtoSumTotalCP().toString();										
					mtoTotalIMB = listaAjustePosteriorRCEResponse.getTotales().getMtoTotalIMB() == null ? "" : listaAjustePosteriorRCEResponse.getTotales().getMtoTotalIMB().toString();					
				}	    							
				
				// The totals row has no CheckBox (null), so code that walks the rows must allow a
				// null check. "TOTALES" sits in the razón social position. The amount arguments
				// follow the same positional order as a data row. Every text, code and free field
				// is blank, and so are the final adjustment code, id and envío indicator.
				lista.add(new AjustesPosterioresAPSIRERCProperty(null, false,  "", "", "", "", "", "", "",
						"", "", "TOTALES",						
						mtoTotalBIGravadaDG, mtoTotalIGVDG,
						mtoTotalBIGravadaDGNG, mtoTotalIGVDGNG,
						mtoTotalBIGravadaDNG, mtoTotalIGVDNG,
						mtoTotalValorAdqNG,
						mtoTotalISC,
						mtoTotalICPBP,
						mtoTotalOtrosTrib,
						mtoSumTotalCP,
						"",//colMoneda_RC, 
						"",//colTipoCambio_RC, 
						"",//colFecEmisionDocModif_RC,
						"",//colTipoCPModif_RC,
						"",//colSerieCPModif_RC,
						"",//colCodDAMDSI_RC,
						"",//colNroCPModif_RC,
						"",//colClasifBssSss_RC,
						"",//colIDProyOperadParticipes_RC,
						"",//colPorcPart_RC,
						mtoTotalIMB, 
						"",//colCAROrigIndEoI_RC,
						"",//colDetraccion_RC,
						"",//colTipoNota_RC,
						"",//colEstComp_RC,
						"",//colIncal_RC,
						"",//colCARSUNAT_RC,
						"",//colCodTipoCarga,
						"",//colCLU1_RC, 
						"",//colCLU2_RC, 
						"",//colCLU3_RC, 
						"",//colCLU4_RC, 
						"",//colCLU5_RC, 
						"",//colCLU6_RC, 
						"",//colCLU7_RC, 
						"",//colCLU8_RC, 
						"",//colCLU9_RC, 
						"",//colCLU10_RC, 
						"",//colCLU11_RC, 
						"",//colCLU12_RC,
						"",//colCLU13_RC, 
						"",//colCLU14_RC, 
						"",//colCLU15_RC, 
						"",//colCLU16_RC, 
						"",//colCLU17_RC, 
						"",//colCLU18_RC,
						"", //colCLU19_RC, 
						"",//colCLU20_RC, 
						"",//colCLU21_RC, 
						"",//colCLU22_RC, 
						"",//colCLU23_RC, 
						"",//colCLU24_RC,
						"",//colCLU25_RC, 
						"",//colCLU26_RC, 
						"",//colCLU27_RC, 
						"",//colCLU28_RC, 
						"",//colCLU29_RC, 
						"",//colCLU30_RC,
						"",//colCLU31_RC, 
						"",//colCLU32_RC, 
						"",//colCLU33_RC, 
						"",//colCLU34_RC, 
						"",//colCLU35_RC, 
						"",//colCLU36_RC,
						"",//colCLU37_RC, 
						"",//colCLU38_RC,
						"",//colCLU39_RC,
						null, "", "", ""
    			));
    		}
    		
    		return lista;
    	}catch (Exception e) {
    		// Only the message is logged. The same exception is rethrown so the caller still sees
    		// the failure and its stack trace.
    		LOGGER.error(e.getMessage());
    		throw e;
		}
    }
}
