package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import java.util.ArrayList;
import java.util.List;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableView;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.AjustesPosterioresPARCNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustesPosterioresPARCRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjustPostAntSireRCFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPPERComprasProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresPerAntSireNODomicProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class ControladorAjustesPosterioresPerAntSireRCyNODomic extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorAjustesPosterioresPerAntSireRCyNODomic.class);

    private AjustPostAntSireRCFacade ajustPostAntSireRCFacade = AjustPostAntSireRCFacade.getInstance();

    @FXML private ComboBox<ComboItem> cboMostrarRC;
    @FXML private Pagination paginadorCompras;
    @FXML private Label lblCantCPCompras;
    @FXML private TableView<AjustesPosterioresAPPERComprasProperty> tblvDetalleAjustPostCompras;

    int ROWS_PER_PAGINA = 20;
    protected String proceso;

    private ObservableList<AjustesPosterioresAPPERComprasProperty> ajustesPosterioresCompras = FXCollections.observableArrayList();

    public void poblarDataCompras(Integer page, String proceso) {
        try {
            limpiarAjustPostPARC();
            initPaginatorCompras(page, 0);
            filtroTablaAjustPostCompras(new ArrayList<>());
            ROWS_PER_PAGINA = Integer.parseInt(cboMostrarRC.getSelectionModel().getSelectedItem().getValor());
            ListaAjustesPosterioresPARCRCEResponse response = ajustPostAntSireRCFacade.mostrarAjustePostPARC(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO, "080400", page, ROWS_PER_PAGINA);
            List<AjustesPosterioresAPPERComprasProperty> lista = dataComprasRCE(response, proceso);
            initPaginatorCompras(page, response.getPaginacion().getTotalRegistros());
            filtroTablaAjustPostCompras(lista);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void limpiarAjustPostPARC() throws Exception {
        try {
            ListaAjustesPosterioresPARCRCEResponse response = ListaAjustesPosterioresPARCRCEResponse.builder().registros(new ArrayList<>()).build();
            List<AjustesPosterioresAPPERComprasProperty> lista = dataComprasRCE(response, proceso);
            initPaginatorCompras(0, lista.size());
            filtroTablaAjustPostCompras(lista);
        } catch (ExceptionSIRE e) {
            LOGGER.error(e.getCod());
        }
    }

    public void limpiarAjustePostND() throws Exception {
        try {
            AjustesPosterioresPARCNDResponse response = AjustesPosterioresPARCNDResponse.builder().registros(new ArrayList<>()).build();
            List<AjustesPosterioresPerAntSireNODomicProperty> lista = dataNoDomiciliadoRCE(response);
            initPaginatorNoDomi(0, lista.size());
            filtroTablaAPPerAntSireNoDomic(lista);
        } catch (ExceptionSIRE e) {
            LOGGER.error(e.getCod());
        }
    }

    public void initPaginatorCompras(int paginaActual, int totalFilas) {
        int filas = totalFilas;
        int inicio = totalFilas == 0 ? totalFilas : paginaActual * ROWS_PER_PAGINA + 1;
        int fin = (paginaActual + 1) * ROWS_PER_PAGINA <= totalFilas ? (paginaActual + 1) * ROWS_PER_PAGINA : totalFilas;
        int totalPage = (int) Math.ceil(filas * 1.0 / ROWS_PER_PAGINA);
        paginadorCompras.setPageCount(totalPage);
        paginadorCompras.setCurrentPageIndex(paginaActual);
        lblCantCPCompras.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
        habilitarBotonesRC(filas);
    }

    @SuppressWarnings("rawtypes")
	private void filtroTablaAjustPostCompras(List<AjustesPosterioresAPPERComprasProperty> lista) {
        tblvDetalleAjustPostCompras.setItems(FXCollections.observableArrayList(new ArrayList()));
        ajustesPosterioresCompras = FXCollections.observableArrayList();
        ajustesPosterioresCompras.addAll(lista);
        tblvDetalleAjustPostCompras.getItems().clear();
        tblvDetalleAjustPostCompras.setItems(ajustesPosterioresCompras);
        tblvDetalleAjustPostCompras.refresh();
    }
}
