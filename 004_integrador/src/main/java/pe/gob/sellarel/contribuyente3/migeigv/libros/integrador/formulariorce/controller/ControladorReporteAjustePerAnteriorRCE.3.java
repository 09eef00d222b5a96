package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import javafx.fxml.FXML;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableColumn;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.AjustesPosterioresPARCNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustesPosterioresPARCRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjustPostAntSireNoDomFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjustPostAntSireRCFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ReporteAjustePerAnteriorRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class ControladorReporteAjustePerAnteriorRCE extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorReporteAjustePerAnteriorRCE.class);
    private BusquedaRCERequest filtro;

    protected String proceso;
    Integer totalRegistros = 0;
    private String codTipoRegistro;

    /**NO DOMICILIADO*/
    Integer totalRegistrosND = 0;
    /**
     * This is static, so every instance of the controller shares the same combo and its selection.
     */
    private static final ComboBox<ComboItem> cbMostrarNoDomic = new ComboBox();

    /**GENERAL*/
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colAnio = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colBiGravadoDgng = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colIgvIpmDgng = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colBiGravadoDNG = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colIgvIpmDng = new TableColumn<>();
	private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colValorAdqNG = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colISC = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colCodDAMoDS = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colIdProyOperPart = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colError4 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu33 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu34 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu35 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu36 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu37 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu38 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu39 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu40 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu41 = new TableColumn<>();
    private TableColumn<ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral, String> colClu42 = new TableColumn<>();

    int page = 0;

    public void iniciarReporteAjusteAnterior() throws Exception {
		String ruc = IntegradorDesktopApp.numRuc;
		// PERIODO is expected as six or more characters in YYYYMM form and is shown as YYYY-MM. A
		// shorter value throws StringIndexOutOfBoundsException.
		String periodo = ConstantesFormulario.PERIODO.substring(0, 4) + "-"
				+ ConstantesFormulario.PERIODO.substring(4, 6);
		String razon = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
		lblNroRuc.setText(ruc);
		lblPeriodo.setText(periodo);
		lblRazonSocial.setText(razon);

        // The order matters: validacionAjuste runs before iniciarNoDomic, and iniciarNoDomic
        // leaves filtro set to the non-domiciled request that the paging methods later reuse.
        validacionAjuste();
		iniciarNoDomic();
	
    }

    public void iniciarNoDomic() throws Exception {
		String numRuc = IntegradorDesktopApp.numRuc;
		String perPeriodoTributario = ConstantesFormulario.PERIODO;
		String indTipoAjustePosterior = "5";
		codTipoRegistro = "7";
		int codTipoOpeProp = 1;
		int pageProp = 0;
		
		// This also stores the request in the filtro field as a side effect; only its page is sent
		// to the facade.
		filtro = obtenerFiltroND(codTipoOpeProp, pageProp);
		AjustesPosterioresPARCNDResponse response = ajustPostAntSireNoDomFacade.mostrarAjustesPosterioresPARCND(numRuc,
				perPeriodoTributario, indTipoAjustePosterior, filtro.getPage(), ROWS_PER_PAGINA);

		// The total comes from the server's pagination block, not from the size of the returned
		// list.
		totalRegistrosND = response.getPaginacion().getTotalRegistros();

		setearDataNoDomic(response);

		// The paging components are created for page 0 with the non-domiciled total already set.
		createComponents(pageProp);
	}

    @FXML
    private Label lblNroRuc;
    @FXML
    private Label lblRazonSocial;
    @FXML
    private Label lblPeriodo;

    private AjustPostAntSireRCFacade ajustPostAntSireRCFacade = AjustPostAntSireRCFacade.getInstance();
	private AjustPostAntSireNoDomFacade ajustPostAntSireNoDomFacade = AjustPostAntSireNoDomFacade.getInstance();
    
    public void validacionAjuste(){
        try {
            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = ConstantesFormulario.PERIODO;
            String codLibro = "080400";
            int perPage= 0;
 
            // This query uses the page field, which is 0 unless changed, with a page size of 0.
            ListaAjustesPosterioresPARCRCEResponse response = ajustPostAntSireRCFacade.mostrarAjustePostPARC(numRuc,
                    perTributario, codLibro, page, perPage);

            // An empty result leaves proceso null, leaves totalRegistros unchanged and creates no
            // paging components.
            if(!response.getRegistros().isEmpty()){
                // Only the first record's indicator decides the layout for the whole result. A
                // value of "5" shows the general columns; any other value hides them. A null
                // indicator throws, and the exception is caught below.
                if (response.getRegistros().get(0).getIndPropuestaAjuste().equals("5")){
                    proceso = "APASIRERCG";
                    totalRegistros = response.getPaginacion().getTotalRegistros();
                    setearData(response);
                    mostrarColumnasGeneral();
                    createComponents(0);
                } else {
                    proceso = "APASIRERCS";
                    totalRegistros = response.getPaginacion().getTotalRegistros();
                    setearData(response);
                    ocultarColumnasSimple();
                    createComponents(0);
                }
            }

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    } 

    /**
     * The simple layout hides every general column; mostrarColumnasGeneral is its exact inverse.
     */
    public void ocultarColumnasSimple(){
        colAnio.setVisible(false);
		colBiGravadoDgng.setVisible(false);
        colIgvIpmDgng.setVisible(false);
        colBiGravadoDNG.setVisible(false);
        colIgvIpmDng.setVisible(false);
        colValorAdqNG.setVisible(false);
        colISC.setVisible(false);
        colCodDAMoDS.setVisible(false);
        colIdProyOperPart.setVisible(false);
        colError4.setVisible(false);
        colClu33.setVisible(false);
        colClu34.setVisible(false);
        colClu35.setVisible(false);
        colClu36.setVisible(false);
        colClu37.setVisible(false);
        colClu38.setVisible(false);
        colClu39.setVisible(false);
        colClu40.setVisible(false);
        colClu41.setVisible(false);
        colClu42.setVisible(false);
    }

    public void mostrarColumnasGeneral(){
        colAnio.setVisible(true);
		colBiGravadoDgng.setVisible(true);
        colIgvIpmDgng.setVisible(true);
        colBiGravadoDNG.setVisible(true);
        colIgvIpmDng.setVisible(true);
        colValorAdqNG.setVisible(true);
        colISC.setVisible(true);
        colCodDAMoDS.setVisible(true);
        colIdProyOperPart.setVisible(true);
        colError4.setVisible(true);
        colClu33.setVisible(true);
        colClu34.setVisible(true);
        colClu35.setVisible(true);
        colClu36.setVisible(true);
        colClu37.setVisible(true);
        colClu38.setVisible(true);
        colClu39.setVisible(true);
        colClu40.setVisible(true);
        colClu41.setVisible(true);
        colClu42.setVisible(true);
    }
    
    /**
     * This replaces the shared filtro field as well as returning it, so calling it discards the
     * non-domiciled request.
     */
    private BusquedaRCERequest obtenerFiltro(int codTipoOpeProp, int pageProp) {
		String numRuc = IntegradorDesktopApp.numRuc;
		String perPeriodoTributario = ConstantesFormulario.PERIODO;
		Integer codTipoOpe = codTipoOpeProp;
		Integer btnLimpiarMaxPage = null;
		Integer btnLimpiarMax = null;
		Integer page = pageProp;
		Integer perPage = ROWS_PER_PAGINA;

		filtro = BusquedaRCERequest.builder().numRuc(numRuc).perPeriodoTributario(perPeriodoTributario)
				.codTipoOpe(codTipoOpe).btnLimpiarMaxPage(btnLimpiarMaxPage).btnLimpiarMax(btnLimpiarMax).page(page)
				.perPage(perPage).build();
		return filtro;
	}

	/**
	 * Like obtenerFiltro it overwrites the filtro field, but sizes pages with ROWS_PER_PAGINA_ND.
	 */
	private BusquedaRCERequest obtenerFiltroND(int codTipoOpeProp, int pageProp) {
		String numRuc = IntegradorDesktopApp.numRuc;
		String perPeriodoTributario = ConstantesFormulario.PERIODO;
		Integer codTipoOpe = codTipoOpeProp;
		Integer btnLimpiarMaxPage = null;
		Integer btnLimpiarMax = null;
		Integer page = pageProp;
		Integer perPage = ROWS_PER_PAGINA_ND;

		filtro = BusquedaRCERequest.builder().numRuc(numRuc).perPeriodoTributario(perPeriodoTributario)
				.codTipoOpe(codTipoOpe).btnLimpiarMaxPage(btnLimpiarMaxPage).btnLimpiarMax(btnLimpiarMax).page(page)
				.perPage(perPage).build();
		return filtro;
	}

    
	public void setearData(ListaAjustesPosterioresPARCRCEResponse response) {
		for (ListaAjustesPosterioresPARCRCEResponse.Registro data1 : response.getRegistros()) {
			// The modified document fields are read but not kept
			data1.getDocumentoMod().get(0).getFecEmisionMod();
			data1.getDocumentoMod().get(0).getCodTipoCDPMod();
			data1.getDocumentoMod().get(0).getNumSerieCDPMod();
			data1.getDocumentoMod().get(0).getNumCDPMod();
		}
	}

    public void setearDataNoDomic(AjustesPosterioresPARCNDResponse response) {
		for (AjustesPosterioresPARCNDResponse.Registro registro : response.getRegistros()) {
		}
	}

    private void initPaginadorDescargaRCE(int paginaActual, Integer totalFilas, Pagination pagi, Label lblCantCP) {

		int filas = totalFilas;
		// For an empty result the range shows 0 to 0. Otherwise it is 1-based: with 20 rows per
		// page and 45 rows in total, page index 1 shows rows 21 to 40.
		int inicio = (totalFilas == 0) ? totalFilas : (paginaActual * ROWS_PER_PAGINA) + 1;
		int acumulado = (paginaActual + 1) * ROWS_PER_PAGINA;
		// The last page is capped at the total. With the same numbers, page index 2 gives an
		// acumulado of 60, so the label shows rows 41 to 45.
		int fin = (acumulado <= totalFilas) ? acumulado : totalFilas;
		// The page count rounds up, so 45 rows give 3 pages. Zero rows give 0 pages, and the
		// control is then hidden below.
		int totalPage = (int) Math.ceil(filas * 1.0 / ROWS_PER_PAGINA);

		pagi.setPageCount(totalPage);
		pagi.setCurrentPageIndex(paginaActual);
		lblCantCP.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));

		if (filas > 0) {
			pagi.setVisible(true);
		} else {
			pagi.setVisible(false);
		}
	}

    private void initPaginadorDescargaRCEND(int paginaActual, Integer totalFilas, Pagination pagiNoDomic,
			Label lblCantCPND) {

		int filas = totalFilas;
		// This follows the same arithmetic as initPaginadorDescargaRCE but uses the non-domiciled
		// page size. Both sizes start at 20 and change independently.
		int inicio = (totalFilas == 0) ? totalFilas : (paginaActual * ROWS_PER_PAGINA_ND) + 1;
		int acumulado = (paginaActual + 1) * ROWS_PER_PAGINA_ND;
		int fin = (acumulado <= totalFilas) ? acumulado : totalFilas;
		int totalPage = (int) Math.ceil(filas * 1.0 / ROWS_PER_PAGINA_ND);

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
     * This is not a constant: mostrarRegistros reassigns it from the combo selection.
     */
    private int ROWS_PER_PAGINA = 20;
    private void mostrarRegistros(int page, Integer totalRegistros, Pagination pagi, Label lblMostrarPagi,
			ComboBox<ComboItem> cbMostrar) throws Exception {

		try {

			// The page size is read from the selected combo item on every call. An item must be
			// selected and its valor must be a decimal integer; otherwise the exception is logged
			// and rethrown. The new size is kept in the field, so later pageNext calls and the
			// paginator arithmetic use it too.
			ROWS_PER_PAGINA = Integer.parseInt(cbMostrar.getSelectionModel().getSelectedItem().getValor());

			filtro.setPage(page);
			filtro.setPerPage(ROWS_PER_PAGINA);

            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = ConstantesFormulario.PERIODO;
            String codLibro = "080500";

			ListaAjustesPosterioresPARCRCEResponse response = ajustPostAntSireRCFacade.mostrarAjustePostPARC(numRuc, perTributario, codLibro
					,  filtro.getPage(),ROWS_PER_PAGINA);

				setearData(response);
			
            setearData(response);
			// This assigns the parameter, which shadows the field of the same name, so the field
			// keeps its earlier value.
			totalRegistros = response.getPaginacion().getTotalRegistros();

			// This must run after the size and total are updated, because it derives the range and
			// page count from both.
			initPaginadorDescargaRCE(page, totalRegistros, pagi, lblMostrarPagi);

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

    /**
     * This is static and shared across instances, like cbMostrarNoDomic.
     */
    private static final ComboBox<ComboItem> cbMostrar = new ComboBox();
	private int ROWS_PER_PAGINA_ND = 20;

	private void mostrarRegistrosND(int page, Integer totalRegistrosND, Pagination pagiNoDomic,
			Label lblMostrarPagiNoDomic, ComboBox<ComboItem> cbMostrarNoDomic) throws Exception {
		try {

			// The non-domiciled size is kept apart from ROWS_PER_PAGINA, so changing one combo
			// does not resize the other table.
			ROWS_PER_PAGINA_ND = Integer.parseInt(cbMostrarNoDomic.getSelectionModel().getSelectedItem().getValor());
			String numRuc = IntegradorDesktopApp.numRuc;
			String perPeriodoTributario = ConstantesFormulario.PERIODO;
			String indTipoAjustePosterior = "5";


			AjustesPosterioresPARCNDResponse response = ajustPostAntSireNoDomFacade
					.mostrarAjustesPosterioresPARCND(numRuc, perPeriodoTributario, indTipoAjustePosterior,
							page, ROWS_PER_PAGINA_ND);

			setearDataNoDomic(response);
			// This assigns the parameter, which shadows the field; the field is not updated here.
			totalRegistrosND = response.getPaginacion().getTotalRegistros();

			initPaginadorDescargaRCEND(page, totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic);

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}


    private void pageNext(int intValue, Integer totalRegistros, Pagination pagi, Label lblMostrarPagi)
			throws Exception {
		try {
            
			// The filtro field must already exist. It is built in iniciarNoDomic through
			// obtenerFiltroND, so paging before iniciarReporteAjusteAnterior has run fails on a
			// null filtro. The page size stays whatever the last combo selection set.
			filtro.setPage(intValue);

			String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = ConstantesFormulario.PERIODO;
            String codLibro = "080500";

			ListaAjustesPosterioresPARCRCEResponse response = ajustPostAntSireRCFacade.mostrarAjustePostPARC(numRuc, perTributario, codLibro
					,  filtro.getPage(),ROWS_PER_PAGINA);

			setearData(response);
			
		
			totalRegistros = response.getPaginacion().getTotalRegistros();
			
			
			initPaginadorDescargaRCE(intValue, totalRegistros, pagi, lblMostrarPagi);
			} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}


    private void pageNextND(int intValue, Integer totalRegistrosND, Pagination pagiNoDomic,
			Label lblMostrarPagiNoDomic) throws Exception {

		try {

			// This shares the same filtro as pageNext, so it overwrites that page number too.
			filtro.setPage(intValue);
			String numRuc = IntegradorDesktopApp.numRuc;
			String perPeriodoTributario = ConstantesFormulario.PERIODO;
			String indTipoAjustePosterior = "5";

			AjustesPosterioresPARCNDResponse response = ajustPostAntSireNoDomFacade
					.mostrarAjustesPosterioresPARCND(numRuc, perPeriodoTributario, indTipoAjustePosterior,
                    filtro.getPage(), ROWS_PER_PAGINA_ND);

			setearDataNoDomic(response);
						
			totalRegistrosND = response.getPaginacion().getTotalRegistros();

			initPaginadorDescargaRCEND(intValue, totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic);

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}
}
