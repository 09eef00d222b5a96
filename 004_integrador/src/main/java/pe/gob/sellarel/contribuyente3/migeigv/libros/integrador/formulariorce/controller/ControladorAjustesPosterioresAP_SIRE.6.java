package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import javafx.fxml.FXML;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TableColumn;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPSIRERNoDomiProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Controller for the posterior adjustments form (SIRE). Builds the table rows for the
 * non-domiciled adjustments from the service response, together with the totals row.
 */
public class ControladorAjustesPosterioresAP_SIRE extends ControladorFormularioMIGE_RCE {

	private static final Logger LOGGER = Logger.getLogger(ControladorAjustesPosterioresAP_SIRE.class);
	
	/**
	 * TableColumn TableView	
	 */
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colFecEmision;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colTipoCPDoc;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colSerieCDP;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colNroCDP;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colValAdquisiciones;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colOtros;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colTotalCP;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colTipoCPCF;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colSerieCPCF;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colAnio;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colNroCPDocCF;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colMontoRet;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colMoneda;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colTipoCambio;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colPais;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colApeNomRazonSocial;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colDomicilio;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colIdSujeto;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colIdBenef;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colApeNombRazSocialBenef;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colPaisBenef;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colVinculo;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colRtaBta;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colDeducCosto;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colRtaNeta;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colTasa;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colImpto;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colConvenio;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colExon;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colTipoRta;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colModServ;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colArt76;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCarOrig;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCARSUNAT;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU1;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU2;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU3;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU4;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU5;
	@FXML private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colCLU6;
	
	
	/**
	 * Datos PanelND
	 * @param listaRespuesta
	 * @return
	 * @throws Exception
	 */
	private List<AjustesPosterioresAPSIRERNoDomiProperty> dataAjustePosteriorND(ListaAjustePosteriorNDResponse listaRespuesta) throws Exception {
		try {
			List<AjustesPosterioresAPSIRERNoDomiProperty> lista = new ArrayList<>();
			// A response without a record list fails at the loop below. An empty list is valid and
			// yields no rows.
			List<ListaAjustePosteriorNDResponse.Registro> registros = listaRespuesta.getRegistros();
			ListaAjustePosteriorNDResponse.Totales monto = listaRespuesta.getTotales();
			// Reset before the loop, so an empty response leaves this field at "0". Otherwise it
			// ends up holding the last record's sent flag, because line 138 overwrites it for each
			// record.
			codEnvioAjusteRCE = "0";
			for (ListaAjustePosteriorNDResponse.Registro item : registros) {
				codTipoCargaND = "1";
				String numRuc = IntegradorDesktopApp.numRuc;
				String periodo = ConstantesFormulario.PERIODO;
				String codLibro = "080000";
				Integer indEstadoOperacion = Integer.valueOf(1); 
				// Each row gets its own CheckBox, because a JavaFX node can be shown in only one
				// place in the scene graph at a time.
				CheckBox checkCasilla = new CheckBox();
				// These inherited fields are overwritten for every record, so after the loop they
				// hold the last record's values.
				codTipoCargaND = item.getCodTipoCarga();
				codEnvioAjusteND = item.getIndEnviadoAjuste();
				// These locals share their names with the @FXML columns and hide them inside the
				// loop. Here they are plain cell strings, not TableColumn objects.
				String colFecEmision = item.getFecEmision() == null ? "" : Utilitario.convertLocalDateToString(item.getFecEmision(), "dd/MM/yyyy");
				String colTipoCPDoc = item.getCodTipoCDP();
				String colSerieCDP = item.getNumSerieCDP();
				String colNroCDP = item.getNumCDP();
				// A null amount becomes an empty cell rather than "null". The same rule holds for
				// the other amount columns below.
				String colValAdquisiciones = item.getRceND().getMtoValorAdquisiciones() == null ? "" : item.getRceND().getMtoValorAdquisiciones().toString();
				String colOtros = item.getRceND().getMtoOtros() == null ? "" : item.getRceND().getMtoOtros().toString();
				String colTotalCP = item.getRceND().getMtoTotalCP() == null ? "" : item.getRceND().getMtoTotalCP().toString();
				String colTipoCPCF = Util.isNullorEmptyString(item.getRceND().getCodTipoCpCf()) ? "" : item.getRceND().getCodTipoCpCf();			
				String colSerieCPCF = item.getRceND().getNumSerieCpCf();
				// Unlike the amounts, these values are read with no null check, so every record
				// must carry them. A null here ends the whole load through the catch below.
				String colAnio = item.getRceND().getAnnDamDua().toString();
				String colNroCPDocCF = item.getRceND().getNumCpDocCf();
				String colMontoRet = item.getRceND().getMtoRetencionIGV() == null ? "" : item.getRceND().getMtoRetencionIGV().toString();
				String colMoneda = item.getCodMoneda();
				BigDecimal colTipoCambio = null;
				String tipoCambioConFoma = "";
				// The exchange rate is shown only when the currency differs from
				// ConstantesFormulario.CONTABILIDAD. The currency code must not be null here. A
				// zero rate is shown blank, and any other rate is rounded half-up to three
				// decimals, so 3.7456 becomes "3.746" and 3.5 becomes "3.500".
				if(!colMoneda.equals(ConstantesFormulario.CONTABILIDAD)) {
					if(!(item.getRceND().getMtoTipoCambio()==null)) {
						// The rate is rebuilt from its string form. A blank string gives null,
						// which leaves the cell empty.
						colTipoCambio = Util.isNullorEmptyString(item.getRceND().getMtoTipoCambio().toString()) ? null : new BigDecimal(item.getRceND().getMtoTipoCambio().toString());
						tipoCambioConFoma = colTipoCambio == null ? "" :
							colTipoCambio.compareTo(BigDecimal.ZERO) == 0 ? "" : (colTipoCambio.setScale(3, RoundingMode.HALF_UP)).toString();
					}					
				}
				String colPais = Util.isNullorEmptyString(item.getRceND().getCodPaisResidencia()) ? "" : item.getRceND().getCodPaisResidencia().toString();	
				String colApeNomRazonSocial = item.getRceND().getDesApeNomRazonSocialSujeto();
				String colDomicilio = item.getRceND().getDesDomicilio();				
				String colIdSujeto = item.getRceND().getIdSujeto();
				String colIdBenef = item.getRceND().getIdBeneficiario();				
				String colApeNombRazSocialBenef = item.getRceND().getDesApeNomRazonSocialBeneficiario();
				String colPaisBenef = item.getRceND().getCodPaisBeneficiario();				
				String colVinculo = item.getRceND().getDesVinculo();
				String colRtaBta = item.getRceND().getMtoRtaBta() == null ? "" : item.getRceND().getMtoRtaBta().toString();
				String colDeducCosto = item.getRceND().getMtoDeducCosto() == null ? "" : item.getRceND().getMtoDeducCosto().toString();
				String colRtaNeta = item.getRceND().getMtoRtaNeta() == null ? "" : item.getRceND().getMtoRtaNeta().toString();
				String colTasa = item.getRceND().getMtoTasaRetencion() == null ? "" : item.getRceND().getMtoTasaRetencion().toString();
				String colImpto = item.getRceND().getMtoImptoRetenido() == null ? "" : item.getRceND().getMtoImptoRetenido().toString();
				String colConvenio = item.getRceND().getNumConvenio();
				String colExon = item.getRceND().getMtoExoneracionAplicada() == null ? "" : item.getRceND().getMtoExoneracionAplicada().toString();
				String colTipoRta = item.getRceND().getCodTipoRenta();
				String colModServ = item.getRceND().getNumModServ().toString(); 
				String colArt76 = item.getRceND().getDesArt76().toString();				
				String colCarOrig = item.getRceND().getDesCarOrig();
				String colCARSUNAT = item.getCodCar();
				String codAjustes = item.getCodAjustePosterior();
				String id = item.getId();
				codEnvioAjusteRCE = item.getIndEnviadoAjuste();
				String codTipoCarga = item.getCodTipoCarga();
				// A record already sent as an adjustment ("1") is always passed to the row with
				// load type "1", whatever type the response gave.
				if(codEnvioAjusteRCE.equals("1")) codTipoCarga = "1";
				String colCLU1 = "";
				String colCLU2 = "";
				String colCLU3 = "";
				String colCLU4 = "";
				String colCLU5 = "";
				String colCLU6 = "";
				String colCLU7 = "";
				String colCLU8 = "";
				String colCLU9 = "";
				String colCLU10 = "";
				// Free fields default to empty strings when the record has no free-field block.
				// Null or blank values are also stored as empty strings.
				if(item.getRceND().getCamposLibres() != null) {
					colCLU1 = Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre1()) ? "" : item.getRceND().getCamposLibres().getDesCampoLibre1() ;
					colCLU2 = Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre2()) ? "" : item.getRceND().getCamposLibres().getDesCampoLibre2() ;
					colCLU3 = Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre3()) ? "" : item.getRceND().getCamposLibres().getDesCampoLibre3() ;
					colCLU4 = Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre4()) ? "" : item.getRceND().getCamposLibres().getDesCampoLibre4() ;
					colCLU5 = Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre5()) ? "" : item.getRceND().getCamposLibres().getDesCampoLibre5() ;
					colCLU6 = Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre6()) ? "" : item.getRceND().getCamposLibres().getDesCampoLibre6() ;
					colCLU7 = Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre7()) ? "" : item.getRceND().getCamposLibres().getDesCampoLibre7() ;
					colCLU8 = Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre8()) ? "" : item.getRceND().getCamposLibres().getDesCampoLibre8() ;
					colCLU9 = Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre9()) ? "" : item.getRceND().getCamposLibres().getDesCampoLibre9() ;
					colCLU10 = Util.isNullorEmptyString(item.getRceND().getCamposLibres().getDesCampoLibre10()) ? "" : item.getRceND().getCamposLibres().getDesCampoLibre10() ;
				}				
				// The constructor takes its values by position, so every value must stay at its
				// place in the argument list. The literal "1" is the value that the totals row
				// leaves as null.
				lista.add(new AjustesPosterioresAPSIRERNoDomiProperty(checkCasilla,false, colFecEmision, colTipoCPDoc, colSerieCDP,	colNroCDP,
						colValAdquisiciones, colOtros, colTotalCP, colTipoCPCF, colSerieCPCF, colAnio, colNroCPDocCF, colMontoRet, colMoneda, tipoCambioConFoma, 
						colPaisBenef, colApeNomRazonSocial, colDomicilio, colIdSujeto, colIdBenef, colApeNombRazSocialBenef,
						colPais, colVinculo, colRtaBta, colDeducCosto, colRtaNeta, colTasa, colImpto, colConvenio, colExon, colTipoRta,						
						colModServ, colArt76, colCarOrig, colCARSUNAT, colCLU1, colCLU2, colCLU3, colCLU4, colCLU5, colCLU6,
						colCLU7, colCLU8, colCLU9, colCLU10, "1", codAjustes, id, codEnvioAjusteRCE, codTipoCarga));
			}
        	// The totals row is added only when there is at least one record. An empty response
        	// gives an empty list with no totals row.
        	if (!lista.isEmpty()) {
        		String colValAdquisiciones = ""; String colOtros = ""; String colTotalCP = ""; String colMontoRet = ""; String colRtaBta = "";
        		String colDeducCosto = ""; String colRtaNeta = ""; String colImpto = "";
        		// Without totals in the response, the row still shows "TOTALES" but every amount
        		// is blank.
        		if(!(monto == null)) {
        			colValAdquisiciones = monto.getMtoTotalValorAdquisiciones() == null ? "" : monto.getMtoTotalValorAdquisiciones().toString();
        			colOtros = monto.getMtoTotalOtros() == null ? "" : monto.getMtoTotalOtros().toString();
        			colTotalCP = monto.getMtoSumTotalCP() == null ? "" : monto.getMtoSumTotalCP().toString();
        			colMontoRet = monto.getMtoTotalRetencionIGV() == null ? "" : monto.getMtoTotalRetencionIGV().toString();
        			colRtaBta = monto.getMtoTotalRtaBta() == null ? "" : monto.getMtoTotalRtaBta().toString();
        			colDeducCosto = monto.getMtoTotalDeducCosto() == null ? "" : monto.getMtoTotalDeducCosto().toString();
        			colRtaNeta = monto.getMtoTotalRtaNeta() == null ? "" : monto.getMtoTotalRtaNeta().toString();
        			colImpto = monto.getMtoTotalImptoRetenido() == null ? "" : monto.getMtoTotalImptoRetenido().toString();
        		}
        		// The totals row has no CheckBox and fills only the summed amount columns.
        		// "TOTALES" sits in the document-number column. Code that walks the rows must
        		// expect a null CheckBox on this last row.
        		lista.add(new AjustesPosterioresAPSIRERNoDomiProperty(null, false, "", "", "", "TOTALES", colValAdquisiciones, colOtros, colTotalCP,
        				"", "", "", "", colMontoRet, "", "", "",
        				"", "", "", "", "",
        				"", "", colRtaBta, colDeducCosto, colRtaNeta, "", colImpto, "", "", "", "", "", "", "",
        				"", "", "", "", "", "", "", "", "", "", null, "", "", "", ""));
        	}
			// Detail rows keep the response order, and the totals row, when present, is always
			// last.
			return lista;
		} catch (Exception e) {
			// Only the message is logged. The same exception is rethrown, so the caller never gets
			// a partly built list.
			LOGGER.error(e.getMessage());
			throw e;
		}
	}	
}
