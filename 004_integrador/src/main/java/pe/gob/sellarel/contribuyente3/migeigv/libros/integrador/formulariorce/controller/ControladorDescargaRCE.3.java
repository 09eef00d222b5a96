package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import java.util.List;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleNoDomGeneradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleRceGeneradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DescargaRCEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRCENoDomiciliadoProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRegistroRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Controller for the RCE download screen. It fills two observable lists, one for the main records
 * and one for the non-domiciled ones, and works out the pager and the "showing X to Y" label for
 * each.
 */
public class ControladorDescargaRCE extends ControladorFormularioMIGE_RCE {

	private static final Logger LOGGER = Logger.getLogger(ControladorDescargaRCE.class);
	
	/**
	 * One shared facade instance serves every call this controller makes.
	 */
	private DescargaRCEFacade descargaRCEFacade = DescargaRCEFacade.getInstance();
	
	@FXML private Label lblNroRuc;

	@FXML
    private Label lblPeriodo;
    
	 @FXML
	 private Label lblRazonSocial;

	 private BusquedaRCERequest filtro;
	 /**
	  * setearData only appends to this list. A caller that wants a fresh page has to clear it
	  * first, as iniciarReporteRCE does.
	  */
	 private ObservableList<DescargaRCEProperty.Descarga> listaDescargaRCE = FXCollections.observableArrayList();
	 
	//No DOMICILIADO
	 private ObservableList<DescargaRCENoDomiciliadoProperty.DescargaND> listaDescargaRCEND = FXCollections.observableArrayList();
	 
	 /**
	  * Page size for the main list. mostrarRegistros overwrites it from the combo box, and the
	  * later pager arithmetic then uses the new value.
	  */
	 private int ROWS_PER_PAGINA = 20;
	 /**
	  * Holds the total record count reported by the first query in iniciarReporteRCE.
	  */
	 Integer totalRegistros = 0;
	 private final static ComboBox<ComboItem> cbMostrar = new ComboBox<>();
	
	 /**
	  * Fills the header labels, loads page 0 of both lists, and then builds the components. Page 0
	  * of the main list loads first, then the non-domiciled list, so both are filled before
	  * createComponents runs.
	  */
	 public void iniciarReporteRCE(List<DescargaRegistroRCEProperty> lista) throws Exception{
	
	    listaDescargaRCE.clear();

		String ruc = IntegradorDesktopApp.numRuc; 
        
        // PERIODO must be at least six characters, or substring throws. An input of the form
        // AAAAMM is shown as AAAA-MM.
        String periodo = ConstantesFormulario.PERIODO.substring(0, 4) + "-" + ConstantesFormulario.PERIODO.substring(4, 6);
        
        String razon = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
        
        lblNroRuc.setText(ruc);
        lblPeriodo.setText(periodo);
        lblRazonSocial.setText(razon);
        
	    String perPeriodoTributario= ConstantesFormulario.PERIODO;
		String codOrigen= String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);
		// Pages are zero-based, so the first load always asks for page 0.
		int page = 0;
		int perPage = ROWS_PER_PAGINA;
	    
			// The request uses the period and origin code only. The RUC shown in the header is not
			// sent.
			DetalleRceGeneradoResponse response = this.descargaRCEFacade.busquedaDescargaRCE(perPeriodoTributario,codOrigen, page, perPage);
		
		// getPaginacion() must be non-null here, or this line throws NullPointerException.
		totalRegistros = response.getPaginacion().getTotalRegistros();
        
        setearData(response);
        
        iniciarNoDomic();
        
        createComponents(0, lista);
	    
	 } 
	
	/**
	 * Loads page 0 of the non-domiciled records into listaDescargaRCEND and keeps the reported
	 * total in totalRegistrosND.
	 */
	public void iniciarNoDomic() throws Exception {
		
		int page = 0;
		int perPage = ROWS_PER_PAGINA_ND;
		
		String perPeriodoTributario = ConstantesFormulario.PERIODO;
		String codOrigen = String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);
		
		DetalleNoDomGeneradoResponse response = this.descargaRCEFacade.busquedaNoDomic(perPeriodoTributario, codOrigen, page, perPage);
		
		totalRegistrosND = response.getPaginacion().getTotalRegistros();
		
		setearDataNoDomic(response);			 
		
	}
	
	private final static ComboBox<ComboItem> cbMostrarNoDomic = new ComboBox<>();	
	
	Integer totalRegistrosND = 0;	
	/**
	 * Page size for the non-domiciled list. It is kept apart from ROWS_PER_PAGINA so the two
	 * pagers can differ.
	 */
	private int ROWS_PER_PAGINA_ND = 20;
	
	/**
	 * Builds the request filter and also stores it in the filtro field. mostrarRegistros later
	 * dereferences that field, so this method has to run before it.
	 */
	private BusquedaRCERequest obtenerFiltroND(int codTipoOpeProp,int pageProp) {
		
		String numRuc;
		String perPeriodoTributario;
		
		Integer codTipoOpe;
		// Both "limpiar" bounds are always sent as null.
		Integer btnLimpiarMaxPage = null;
		Integer btnLimpiarMax = null;
		Integer page;
		Integer perPage;
		
		numRuc = IntegradorDesktopApp.numRuc;
	    perPeriodoTributario = ConstantesFormulario.PERIODO;
        codTipoOpe = codTipoOpeProp;
        page = pageProp;
        perPage = ROWS_PER_PAGINA_ND;	
	
	        filtro = BusquedaRCERequest.builder()
	        		.numRuc(numRuc)
					.perPeriodoTributario(perPeriodoTributario)
					.codTipoOpe(codTipoOpe)
					.btnLimpiarMaxPage(btnLimpiarMaxPage)
					.btnLimpiarMax(btnLimpiarMax)
					.page(page)
					.perPage(perPage)
					.build();
		
		return filtro; 
	
	}

	/**
	 * Turns each response record into a table row. Every text field goes through
	 * Utilitario.devolverVacio before it is added.
	 */
	public void setearData(DetalleRceGeneradoResponse response) {

		for (DetalleRceGeneradoResponse.Registro registro : response.getRegistros()) {
			String colCarSunat = Utilitario.devolverVacio(registro.getCodCar());
			String colFechaEmision = Utilitario.devolverVacio(registro.getFecEmision());
			String fechaVctoPago = Utilitario.devolverVacio(registro.getFecVencPag());
			String colTipoCPDoc = Utilitario.devolverVacio(registro.getCodTipoCDP());
			String colSerieCDP = Utilitario.devolverVacio(registro.getNumSerieCDP());

			String colAnio = Utilitario.devolverVacio(registro.getAnnCDP());
			String colNroCPInicial = Utilitario.devolverVacio(registro.getNumCDP());
			String colNroFinal = Utilitario.devolverVacio(registro.getNumCDPRangoFinal());
			String colTipoDocIdent = Utilitario.devolverVacio(registro.getCodTipoDocIdentidadProveedor());
			String colNroDocIdent = Utilitario.devolverVacio(registro.getNumDocIdentidadProveedor());

			String colApellNombRazSocial = Utilitario.devolverVacio(registro.getNomRazonSocialProveedor());
			String colBiGravadoDG = Utilitario.devolverVacio(registro.getMtoBIGravadaDG());
			String colIgvIpmDG = Utilitario.devolverVacio(registro.getMtoIgvIpmDG());
			String colBiGravadoDgng = Utilitario.devolverVacio(registro.getMtoBIGravadaDGNG());
			String colIgvIpmDgng = Utilitario.devolverVacio(registro.getMtoIgvIpmDGNG());

			String colBiGravadoDNG = Utilitario.devolverVacio(registro.getMtoBIGravadaDNG());
			String colIgvIpmDng = Utilitario.devolverVacio(registro.getMtoIgvIpmDNG());
			String colValorAdqNG = Utilitario.devolverVacio(registro.getMtoValorAdqNG());
			String colISC = Utilitario.devolverVacio(registro.getMtoISC());
			String colICBPER = Utilitario.devolverVacio(registro.getMtoIcbp());

			String colOtrosTribCargos = Utilitario.devolverVacio(registro.getMtoOtrosTrib());
			String colTotalCP = Utilitario.devolverVacio(registro.getMtoTotalCp());
			String colMoneda = Utilitario.devolverVacio(registro.getCodMoneda());
			String colTipoCambio = Utilitario.devolverVacio(registro.getMtoTipoCambio());
			String colFechEmisionDocModif = Utilitario.devolverVacio(registro.getFecEmisionMod());

			String colTipoCPModif = Utilitario.devolverVacio(registro.getCodTipoCDPMod());
			String colSerieCPModif = Utilitario.devolverVacio(registro.getNumSerieCDPMod());
			String colCodDAMoDS = Utilitario.devolverVacio(registro.getCodDepAduanera());
			String colNroCPModif = Utilitario.devolverVacio(registro.getNumCDPMod());
			String colClasifBssSss = Utilitario.devolverVacio(registro.getCodBbss());

			String colIdProyOperPart = Utilitario.devolverVacio(registro.getCodIdProyecto());
			String colPorcPart = Utilitario.devolverVacio(registro.getPorParticipacion());
			String colIMB = Utilitario.devolverVacio(registro.getMtoIMB());
			String colCarOrig = Utilitario.devolverVacio(registro.getNumCarIndIE());
			String colDetraccion = Utilitario.devolverVacio(registro.getIndDetraccion());

			String colTipoNota = Utilitario.devolverVacio(registro.getCodTipoMotivoNota());
			String colEstComp = Utilitario.devolverVacio(registro.getCodEstadoComprobante());
			// A null inconsistency count is shown as "0" rather than passed through.
			String colIncal = registro.getNumInconsistencias() == null ? "0" : registro.getNumInconsistencias().toString();

			// getCamposLibres() must be non-null for every record. A null would throw
			// NullPointerException and stop the loop, leaving the earlier rows already added.
			String colCLU1 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre1());
			String colCLU2 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre2());
			String colCLU3 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre3());
			String colCLU4 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre4());
			String colCLU5 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre5());
			String colCLU6 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre6());
			String colCLU7 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre7());
			String colCLU8 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre8());
			String colCLU9 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre9());
			String colCLU10 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre10());
			String colCLU11 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre11());
			String colCLU12 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre12());
			String colCLU13 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre13());
			String colCLU14 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre14());
			String colCLU15 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre15());
			String colCLU16 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre16());
			String colCLU17 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre17());
			String colCLU18 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre18());
			String colCLU19 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre19());
			String colCLU20 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre20());
			String colCLU21 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre21());
			String colCLU22 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre22());
			String colCLU23 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre23());
			String colCLU24 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre24());
			String colCLU25 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre25());
			String colCLU26 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre26());
			String colCLU27 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre27());
			String colCLU28 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre28());
			String colCLU29 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre29());
			String colCLU30 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre30());
			String colCLU31 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre31());
			String colCLU32 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre32());
			String colCLU33 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre33());
			String colCLU34 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre34());
			String colCLU35 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre35());
			String colCLU36 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre36());
			String colCLU37 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre37());
			String colCLU38 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre38());
			String colCLU39 = Utilitario.devolverVacio(registro.getCamposLibres().getDesCampoLibre39());

			// The constructor is positional, so the order of these 77 arguments must match the
			// DescargaRCEProperty.Descarga parameters exactly. A swap would still compile if it
			// only involves strings.
			listaDescargaRCE.add(new DescargaRCEProperty.Descarga(colCarSunat, colFechaEmision, fechaVctoPago,
					colTipoCPDoc, colSerieCDP, colAnio, colNroCPInicial, colNroFinal,
					colTipoDocIdent, colNroDocIdent, colApellNombRazSocial, colBiGravadoDG, colIgvIpmDG,
					colBiGravadoDgng, colIgvIpmDgng, colBiGravadoDNG, colIgvIpmDng, colValorAdqNG, colISC,
					colICBPER, colOtrosTribCargos, colTotalCP, colMoneda, colTipoCambio, colFechEmisionDocModif,
					colTipoCPModif, colSerieCPModif, colCodDAMoDS, colNroCPModif, colClasifBssSss,
					colIdProyOperPart, colPorcPart, colIMB, colCarOrig, colDetraccion, colTipoNota, colEstComp,
					colIncal, colCLU1, colCLU2, colCLU3, colCLU4, colCLU5, colCLU6, colCLU7, colCLU8, colCLU9,
					colCLU10, colCLU11, colCLU12, colCLU13, colCLU14, colCLU15, colCLU16, colCLU17, colCLU18,
					colCLU19, colCLU20, colCLU21, colCLU22, colCLU23, colCLU24, colCLU25, colCLU26, colCLU27,
					colCLU28, colCLU29, colCLU30, colCLU31, colCLU32, colCLU33, colCLU34, colCLU35, colCLU36,
					colCLU37, colCLU38, colCLU39 ));
				
		}

	}	
	
   /**
    * Unlike setearData, this method passes values through as they are. Null fields stay null, and
    * numeric fields are converted with toString only when they are present.
    */
   public void setearDataNoDomic(DetalleNoDomGeneradoResponse response) {
    	
    	for(DetalleNoDomGeneradoResponse.Registro registroND: response.getRegistros()) {    		
    		
    		// Positional constructor: the argument order must match
    		// DescargaRCENoDomiciliadoProperty.DescargaND.
    		listaDescargaRCEND.add(new DescargaRCENoDomiciliadoProperty.DescargaND(
    				
    				registroND.getCodCar(),
    				registroND.getFecEmision(),
    				registroND.getCodTipoCDP(),
    				registroND.getNumSerieCDP(),
    				registroND.getNumCDP(),
    				registroND.getMtoValAdquisiciones() == null ? null : registroND.getMtoValAdquisiciones().toString(),    				
    				registroND.getMtoOtros() == null ? null : registroND.getMtoOtros().toString(),
    				registroND.getMtoTotalCP() == null ? null : registroND.getMtoTotalCP().toString(),
    				registroND.getCodTipoCPCF() == null ? null : registroND.getCodTipoCPCF().toString(),
    				registroND.getNumSerieCPCF(),
    				registroND.getAnio() == null ? null : registroND.getAnio().toString(),
    				registroND.getNumCPFiscal(),
    				registroND.getMtoRetencion() == null ? null : registroND.getMtoRetencion().toString(),
    				registroND.getCodMoneda(),
    				registroND.getMtoTipoCambio() == null ? null : registroND.getMtoTipoCambio().toString(),
    				registroND.getCodPaisResidencia() == null ? null : registroND.getCodPaisResidencia().toString(),
    				registroND.getRazonSocialSujeto(),
    				registroND.getDomicilio(),
    				registroND.getCodSujeto(),
    				registroND.getCodBeneficiario(),
    				registroND.getRazonSocialBeneficiario(),
    				registroND.getCodPaisBeneficiario() == null ? null : registroND.getCodPaisBeneficiario().toString(),

    				registroND.getVinculo(),
    				registroND.getMtoRentaBruta() == null ? null : registroND.getMtoRentaBruta().toString(),
    				registroND.getMtoDeducCosto() == null ? null : registroND.getMtoDeducCosto().toString(),
    				registroND.getMtoRentaNeta() == null ? null : registroND.getMtoRentaNeta().toString(),
    				registroND.getTasaRetencion() == null ? null : registroND.getTasaRetencion().toString(),

    				registroND.getMtoImpuesto() == null ? null : registroND.getMtoImpuesto().toString(),
    				registroND.getConvenio(),
    				registroND.getExoneracionAplic() == null ? null : registroND.getExoneracionAplic().toString(),
    				registroND.getCodTipRenta(),
    				registroND.getModServ() == null ? null : registroND.getModServ().toString(),

    				registroND.getCodArticulo() == null ? null : registroND.getCodArticulo().toString(),
    				registroND.getCarOrig(),
    				registroND.getCamposLibres().getDesCampoLibre1(),
    				registroND.getCamposLibres().getDesCampoLibre2(),
    				registroND.getCamposLibres().getDesCampoLibre3(),
    				registroND.getCamposLibres().getDesCampoLibre4(),
    				registroND.getCamposLibres().getDesCampoLibre5(),

    				registroND.getCamposLibres().getDesCampoLibre6(),
    				registroND.getCamposLibres().getDesCampoLibre7(),
    				registroND.getCamposLibres().getDesCampoLibre8(),
    				registroND.getCamposLibres().getDesCampoLibre9(),
    				registroND.getCamposLibres().getDesCampoLibre10()
    				
    				));
        
    	}
    	
    }
    
    //----------------------FUNCIONES PAGINADOR------------------------------	
	
    private void initPaginadorDescargaRCE(int paginaActual, Integer totalFilas, Pagination pagi,Label lblCantCP){
        int filas = totalFilas;
        // paginaActual is zero-based. With 45 rows, 20 per page and page index 2: inicio = 41,
        // acumulado = 60, fin = 45, and totalPage = ceil(2.25) = 3. With 0 rows, inicio and fin
        // are both 0, the page count is 0 and the pager is hidden.
        int inicio = totalFilas == 0 ? totalFilas : paginaActual * ROWS_PER_PAGINA + 1;
        int acumulado = (paginaActual + 1) * ROWS_PER_PAGINA;
        // Caps the last row number on the final, partial page at the total.
        int fin = acumulado <= totalFilas ? acumulado : totalFilas;
        // The 1.0 factor forces floating-point division. Without it, integer division would
        // truncate and the ceiling would drop the partial last page.
        int totalPage = (int) Math.ceil((filas * 1.0 / ROWS_PER_PAGINA));
        pagi.setPageCount(totalPage);
        pagi.setCurrentPageIndex(paginaActual);
        lblCantCP.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
        if (filas > 0) {
        	pagi.setVisible(true);
        } else {
        	pagi.setVisible(false);
        }
    }
    
	/**
	 * Same arithmetic as initPaginadorDescargaRCE, but it uses ROWS_PER_PAGINA_ND.
	 */
	private void initPaginadorDescargaRCEND(int paginaActual, Integer totalFilas, Pagination pagiNoDomic,Label lblCantCPND){
        int filas = totalFilas;
        int inicio = totalFilas == 0 ? totalFilas : paginaActual * ROWS_PER_PAGINA_ND + 1;
        int acumulado = (paginaActual + 1) * ROWS_PER_PAGINA_ND;
        int fin = acumulado <= totalFilas ? acumulado : totalFilas;
        int totalPage = (int) Math.ceil((filas * 1.0 / ROWS_PER_PAGINA_ND));
        pagiNoDomic.setPageCount(totalPage);
        pagiNoDomic.setCurrentPageIndex(paginaActual);
        lblCantCPND.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
        if (filas > 0) {
        	pagiNoDomic.setVisible(true);
        } else {
        	pagiNoDomic.setVisible(false);
        }
    }    

    
    /**
     * Reloads one page of the main list with the page size chosen in the combo box, and rethrows
     * any failure after logging its message.
     */
    private void mostrarRegistros(int page,Integer totalRegistros,Pagination pagi,Label lblMostrarPagi,ComboBox<ComboItem> cbMostrar) throws Exception {
    	
    	try {
    		
        	// The combo box needs a selected item whose value is numeric. Otherwise this line
        	// throws NullPointerException or NumberFormatException, which the catch block logs and
        	// rethrows.
        	ROWS_PER_PAGINA = Integer.parseInt(cbMostrar.getSelectionModel().getSelectedItem().getValor());        	
        	
        	// filtro must already exist, because it is created by obtenerFiltroND.
        	filtro.setPage(page);
        	filtro.setPerPage(ROWS_PER_PAGINA);        	
        	
        	String perPeriodoTributario = ConstantesFormulario.PERIODO;
    		String codOrigen = String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);
        
            DetalleRceGeneradoResponse response = this.descargaRCEFacade.busquedaDescargaRCE(perPeriodoTributario, codOrigen, page, ROWS_PER_PAGINA);
    		
            // The rows are appended to listaDescargaRCE, because setearData does not clear the
            // list.
            setearData(response);
           	totalRegistros = response.getPaginacion().getTotalRegistros();        	
           	
           	// This call runs after ROWS_PER_PAGINA is updated, so the label and the page count use
           	// the newly chosen size.
           	initPaginadorDescargaRCE(page, totalRegistros, pagi, lblMostrarPagi);
    	}catch (Exception e) {
    		// Only the message is logged. The exception then goes back to the caller.
    		LOGGER.error(e.getMessage());
    		throw e;
    	}
    }
    
    /**
     * Non-domiciled counterpart of mostrarRegistros. It does not read or update filtro.
     */
    private void mostrarRegistrosND(int page, Integer totalRegistrosND, Pagination pagiNoDomic, Label lblMostrarPagiNoDomic, ComboBox<ComboItem> cbMostrarNoDomic) throws Exception {
    	
    	try {
    		
    		// The same combo box rules apply: a missing selection or a non-numeric value throws,
    		// is logged, and is rethrown.
    		ROWS_PER_PAGINA_ND = Integer.parseInt(cbMostrarNoDomic.getSelectionModel().getSelectedItem().getValor());

        	int perPage = ROWS_PER_PAGINA_ND;        	
        	
        	String perPeriodoTributario = ConstantesFormulario.PERIODO;
    		String codOrigen = String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);    		
    		
        	DetalleNoDomGeneradoResponse response = this.descargaRCEFacade.busquedaNoDomic(perPeriodoTributario, codOrigen, page, perPage);
			
			// The rows are appended to listaDescargaRCEND, because setearDataNoDomic does not
			// clear the list.
			setearDataNoDomic(response);

           	
           	totalRegistrosND = response.getPaginacion().getTotalRegistros();      	
           
           	// This call runs after ROWS_PER_PAGINA_ND is updated, so the pager arithmetic uses the
           	// new page size.
           	initPaginadorDescargaRCEND(page, totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic);
    	}catch (Exception e) {
    		LOGGER.error(e.getMessage());
    		throw e;
    	}
    	
    }    
}
