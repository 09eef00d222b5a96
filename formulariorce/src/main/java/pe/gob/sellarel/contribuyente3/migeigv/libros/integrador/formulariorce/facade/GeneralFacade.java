/*
 * Gives the desktop form a single entry point for contributor queries, period and phase lookups,
 * and parameter lists. Most methods first call ControllerFactory.getControladorSeleccion() and
 * then read the static ControladorSeleccionEntorno.SERVIDOR flag to choose a route. When the flag
 * is true, the call goes to the ClienteRestRCE client, built from the access token held in
 * IntegradorDesktopApp.token, or to GeneralService.getParametros. When it is false, the call goes
 * to the local GeneralService and ParametrosService implementations held by the one shared
 * instance. Failures are logged or printed and then rethrown unchanged, so callers still see the
 * original exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ContabilidadContribuyente;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Periodo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.UITContribuyente;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaCiiuResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaPeriodoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.dto.ContribuyenteBloqueado;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ContribuyenteResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaEstadoCpPeriodoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaInconsisPeriodoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTipoCpPeriodoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ObligatorioResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ParametrosService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.GeneralServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ParametroServiceImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.Moneda;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoMeses;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.TablasParametria;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Lazily created singleton: the static field, the double-checked getInstance and the guarding
 * private constructor together keep one shared instance, and with it one pair of service objects,
 * for every caller.
 */
@Singleton
public class GeneralFacade {

    private static final Logger LOGGER = Logger.getLogger(GeneralFacade.class);

    /**
     * Runs getInstance during class initialization. The field is still null at that point, so the
     * instance is created here and the constructor guard passes. Volatile makes the fully built
     * object visible to threads that read it outside the lock in getInstance.
     */
    private static volatile GeneralFacade instance = getInstance();

    /**
     * Created once per facade, so every caller shares these two service objects through the
     * singleton.
     */
    private GeneralService generalService = new GeneralServiceImpl();
    private ParametrosService parametrosService = new ParametroServiceImpl();

    /**
     * Returns the shared instance instead of this object, so anything that resolves a copy through
     * this method ends up with the singleton.
     */
    protected GeneralFacade readResolve() {
        return getInstance();
    }

    /**
     * Método que devuelve la referencia al objeto singleton
     *
     * @return instancia única de la fachada
     */
    public static GeneralFacade getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (GeneralFacade.class) {
                if (instance == null) {
                    instance = new GeneralFacade();
                }
            }
        }
        return instance;
    }

    private GeneralFacade() {
        // Rejects any construction after the first. On the first construction the field is still
        // null, so the check passes.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    /**
     * METODO QUE PERMITE CONSULTAR LOS CODIGOS CIIU DEL RUC
     *
     * @param numRucConsulta PARAMETRO DE ENTRADA
     * @return List<ConsultaCiiuResponse>
     * @throws Exception
     */
    public List<ConsultaCiiuResponse> consultaCiiu(String numRucConsulta) throws Exception {

        // If IntegradorDesktopApp.token is null, reading the access token throws a
        // NullPointerException here. It is logged by message and rethrown like any client failure.
        try {

            List<ConsultaCiiuResponse> consultaCiiuService = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaCiiu(numRucConsulta);

            return consultaCiiuService;

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    /**
     * Returns the year records exactly as the client gives them. listPeriodoMes expects this list
     * plus a year to pick from it.
     */
    public List<ConsultaPeriodoResponse.Registros> listPeriodo(String codLibro) throws Exception {
        try {
            List<ConsultaPeriodoResponse.Registros> obtenerAnios = ClienteRestRCE
                    .getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaPeriodo(codLibro);

            return obtenerAnios;

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }

    }

    /**
     * Returns the tributary period of the newest month whose state code is "01" or "02", or ""
     * when no year holds such a month.
     */
    public String ultimoPeriodoPresentado(String codLibro) throws Exception {
        try {
            String periodo = "";
            List<ConsultaPeriodoResponse.Registros> obtenerAnios = ClienteRestRCE
                    .getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaPeriodo(codLibro);

            // Sorts years newest first, so the first match found below belongs to the latest year
            // that has one.
            obtenerAnios = obtenerAnios.stream().sorted(Comparator.comparing(ConsultaPeriodoResponse.Registros::getNumEjercicio).reversed()).collect(Collectors.toList());

            // recorre los años del más reciente al más antiguo y toma el último periodo con estado 01 o 02
            for (ConsultaPeriodoResponse.Registros anio : obtenerAnios) {
                // Sorts the year's months in descending perTributario order. For example, if
                // 202405 has state "00" and 202404 has "02", the filter skips 202405 and returns
                // "202404". A null state code throws a NullPointerException inside the filter.
                List<ConsultaPeriodoResponse.Periodos> listMes = anio.getLisPeriodos().stream().sorted(Comparator.comparing(ConsultaPeriodoResponse.Periodos::getPerTributario).reversed()).collect(Collectors.toList());
                ConsultaPeriodoResponse.Periodos mes = listMes.stream().filter(p -> p.getCodEstado().equals("01") || p.getCodEstado().equals("02")).findFirst().orElse(null);
                if (mes != null) {
                    periodo = mes.getPerTributario();
                    return periodo;
                }
            }

            // Reached only when no year qualified, including when the list is empty; the result is
            // then the empty string.
            return periodo;

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    /**
     * Builds one Periodo per month of the requested year. The code is the month digits, and the
     * label is the catalog description joined to the state description.
     */
    public List<Periodo> listPeriodoMes(List<ConsultaPeriodoResponse.Registros> listAnio, String anio) throws Exception {
        try {
            // If no record matches anio, data is null and the loop below throws a
            // NullPointerException, which is logged and rethrown.
            ConsultaPeriodoResponse.Registros data = listAnio.stream()
                    .filter(e1 -> e1.getNumEjercicio().equals(anio))
                    .findFirst()
                    .orElse(null);

            String codMes = "";
            String detallePeriodo = "";
            List<Periodo> listMes = new ArrayList<Periodo>();
            for (ConsultaPeriodoResponse.Periodos item : data.getLisPeriodos()) {
                // Characters 4 and 5 of perTributario hold the month, so "202403" gives "03". The
                // value must be at least six characters long.
                codMes = item.getPerTributario().substring(4, 6);
                // Looks up the CatalogoMeses constant named "M" plus the month, such as M03. A
                // month with no matching constant makes valueOf throw an IllegalArgumentException.
                detallePeriodo = CatalogoMeses.valueOf("M".concat(codMes)).getDescripcion() + " - " + item.getDesEstado();
                listMes.add(new Periodo(codMes, detallePeriodo));
            }

            return listMes;

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }

    }

    public void crearControlProcesoLocal() throws Exception {
        try {
            //crear control de proceso si el origen no es servidor
            ControllerFactory.getControladorSeleccion();
            // Only the non-server route creates a control record. In server mode this method does
            // nothing after the selection call.
            if (!ControladorSeleccionEntorno.SERVIDOR) {
                generalService.crearControlProceso();
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public ContabilidadContribuyente consultaContabilidadContribuyente() throws Exception {

        try {
            ContabilidadContribuyente consultaContabilidadContribuyente = ClienteRestRCE
                    .getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaContabilidadContribuyente();
            return consultaContabilidadContribuyente;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    /**
     * Passes periodo through unchanged. Its format is whatever the client method expects.
     */
    public ContabilidadContribuyente consultaContabilidadContribuyenteConPeriodo(String periodo) throws Exception {
        try {
            ContabilidadContribuyente consultaContabilidadContribuyente = ClienteRestRCE
                    .getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaContabilidadContribuyenteConPeriodo(periodo);
            return consultaContabilidadContribuyente;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    public UITContribuyente consultaUITContribuyente(String periodo) throws Exception {
        try {
            UITContribuyente uITContribuyente = ClienteRestRCE
                    .getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaUITContribuyente(periodo);
            return uITContribuyente;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    /**
     * Same token-based client call and log-and-rethrow handling as the other contributor queries
     * above.
     */
    public ContribuyenteBloqueado consultaContribuyenteBloqueado() throws Exception {
        try {
            ContribuyenteBloqueado contribuyente = ClienteRestRCE
                    .getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaContribuyenteBloqueado();
            return contribuyente;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    /**
     * ****************************************
     * PARAMETROS
     *****************************************
     */
    public List<ComboItem> listarTipoCP() throws Exception {
        // The selection call always comes before the flag is read; its return value is discarded.
        // The server branch sits outside any try, so its exceptions propagate without being
        // logged.
        ControllerFactory.getControladorSeleccion();
        if (ControladorSeleccionEntorno.SERVIDOR) {
            // getParametros receives a map whose single "ids" key carries the table code. Its
            // result is returned in the order it arrives, without sorting.
            Map<String, String> mapa = new HashMap<>();
            mapa.put("ids", TablasParametria.TIPO_COMPROBANTES_PAGO_RCE.getTabla());
            return generalService.getParametros(mapa);
        } else {
            try {
                List<ComboItem> lista = parametrosService.obtenerListaTipoCP();
                // List.sort changes the service's list in place, in ascending getValor order. An
                // unmodifiable list would throw an UnsupportedOperationException, which is logged
                // and rethrown.
                lista.sort(Comparator.comparing(ComboItem::getValor));
                return lista;
            } catch (Exception e) {
                LOGGER.error(e.getMessage());
                throw e;
            }
        }
    }

    public List<ComboItem> listarTipoDocumentoIdentidad() throws Exception {
        ControllerFactory.getControladorSeleccion();
        if (ControladorSeleccionEntorno.SERVIDOR) {
            Map<String, String> mapa = new HashMap<>();
            mapa.put("ids", TablasParametria.TIPO_DOCUMENTO_DE_IDENTIDAD.getTabla());
            return generalService.getParametros(mapa);
        } else {
            try {
                List<ComboItem> lista = parametrosService.obtenerListaParametros(TablasParametria.TIPO_DOCUMENTO_DE_IDENTIDAD.getTabla());
                lista.sort(Comparator.comparing(ComboItem::getValor));
                return lista;
            } catch (Exception e) {
                LOGGER.error(e.getMessage());
                throw e;
            }
        }
    }

    /**
     * Same routing as listarTipoCP, but for any parameter table code the caller passes. Only local
     * results are sorted by getValor.
     */
    public List<ComboItem> getParametros(String codParametro) throws Exception {
        ControllerFactory.getControladorSeleccion();
        if (ControladorSeleccionEntorno.SERVIDOR) {
            Map<String, String> mapa = new HashMap<>();
            mapa.put("ids", codParametro);
            return generalService.getParametros(mapa);
        } else {
            try {
                List<ComboItem> lista = parametrosService.obtenerListaParametros(codParametro);

                lista.sort(Comparator.comparing(ComboItem::getValor));
                return lista;
            } catch (Exception e) {
                LOGGER.error(e.getMessage());
                throw e;
            }

        }
    }

    public List<Moneda> listarMonedas() throws Exception {
        ControllerFactory.getControladorSeleccion();
        if (ControladorSeleccionEntorno.SERVIDOR) {
            // Server mode returns null rather than a list, so callers must check for null before
            // iterating.
            return null;
        } else {
            try {
                List<Moneda> lista = parametrosService.obtenerListaMoneda();

                return lista;
            } catch (Exception e) {
                LOGGER.error(e.getMessage());
                throw e;
            }
        }
    }

    public List<ComboItem> listarCbMonedas() throws Exception {
        ControllerFactory.getControladorSeleccion();
        if (ControladorSeleccionEntorno.SERVIDOR) {
            Map<String, String> mapa = new HashMap<>();
            mapa.put("ids", TablasParametria.TIPO_COD_MONEDA.getTabla());
            return generalService.getParametros(mapa);
        } else {
            try {
                // Unlike the other local parameter lists, this one is returned unsorted.
                List<ComboItem> lista = parametrosService.obtenerListaMonedaCb();

                return lista;
            } catch (Exception e) {
                LOGGER.error(e.getMessage());
                throw e;
            }
        }
    }

    /**
     * Ignores the SERVIDOR flag and always reads customs entries from the local parameter service.
     */
    public List<ComboItem> listarAduanas() throws Exception {
        try {
            List<ComboItem> lista = parametrosService.obtenerListaAduana();

            return lista;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    public List<ComboItem> listaClasifBssSssv() throws Exception {
        ControllerFactory.getControladorSeleccion();
        if (ControladorSeleccionEntorno.SERVIDOR) {
            Map<String, String> mapa = new HashMap<>();
            mapa.put("ids", TablasParametria.COD_CLASIFBSSSSS.getTabla());
            return generalService.getParametros(mapa);
        } else {
            try {
                List<ComboItem> lista = parametrosService.obtenerListaClasifBssSss();
                lista.sort(Comparator.comparing(ComboItem::getValor));
                return lista;
            } catch (Exception e) {
                LOGGER.error(e.getMessage());
                throw e;
            }
        }
    }

    //retorna los parametros de la tabla ingresada
    public List<ComboItem> listarParametrosTabla(String tabla) throws Exception {
        // Behaves identically to getParametros: the table code goes under "ids" for the server,
        // and local results are sorted by getValor.
        ControllerFactory.getControladorSeleccion();

        if (ControladorSeleccionEntorno.SERVIDOR) {
            Map<String, String> mapa = new HashMap<>();
            mapa.put("ids", tabla);
            return generalService.getParametros(mapa);
        } else {
            try {
                List<ComboItem> lista = parametrosService.obtenerListaParametros(tabla);
                lista.sort(Comparator.comparing(ComboItem::getValor));
                return lista;
            } catch (Exception e) {
                LOGGER.error(e.getMessage());
                throw e;
            }
        }
    }

    /**
     * Always delegated to the local service, whatever mode is active. The four identifiers are
     * passed in the order received.
     */
    public String generarCodCar(
            String numRuc,
            String codCp,
            String numSerie,
            String numCp
    ) throws Exception {

        try {
            String cod = generalService.generarCodCar(numRuc, codCp, numSerie, numCp);

            return cod;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

    }

    public List<ListaInconsisPeriodoResponse> listaInconsistenciaPorPeriodo(
            String numRuc,
            String perPeriodoTributario,
            String codResumen,
            String codLibro,
            String codOrigen
    ) throws Exception {
        try {

            ControllerFactory.getControladorSeleccion();
            // The server route ignores numRuc, codLibro and codOrigen and sends the fixed code
            // "080000". The local route ignores codResumen and codLibro.
            if (ControladorSeleccionEntorno.SERVIDOR) {

                List<ListaInconsisPeriodoResponse> lista = ClienteRestRCE
                        .getInstance(IntegradorDesktopApp.token.getAccess_token())
                        .tiposInconsistenciasPorPeriodo(perPeriodoTributario, codResumen, "080000");

                return lista;
            } else {

                return generalService.listaInconsistenciaPorPeriodo(numRuc, perPeriodoTributario, codOrigen);
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public List<ListaTipoCpPeriodoResponse> listaTipoCdpPorPeriodo(
            String numRuc,
            String perPeriodoTributario,
            String codResumen,
            String codLibro
    ) throws Exception {
        try {
            ControllerFactory.getControladorSeleccion();
            if (ControladorSeleccionEntorno.SERVIDOR) {
                // In server mode the caller's codLibro is overwritten with "080000" before the
                // REST call.
                codLibro = "080000";
                return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).tiposComprobantesPorPeriodo(perPeriodoTributario, codResumen, codLibro);
            } else {
                // The local service takes codLibro before codResumen, the reverse of this method's
                // parameter order.
                return generalService.listaTipoCdpPorPeriodo(numRuc, perPeriodoTributario, codLibro, codResumen);
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

    }

    public List<ListaEstadoCpPeriodoResponse> listaEstadoCdpPorPeriodo(
            String numRuc,
            String perPeriodoTributario,
            String codResumen,
            String codLibro
    ) throws Exception {

        try {
            ControllerFactory.getControladorSeleccion();
            if (ControladorSeleccionEntorno.SERVIDOR) {
                // Server mode has no result here and returns null, so callers must expect null.
                return null;
            } else {
                return generalService.listaEstadoCdpPorPeriodo(numRuc, perPeriodoTributario, codLibro, codResumen);
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public String obtenerFaseActiva(
            String numRuc,
            String perPeriodoTributario
    ) throws Exception {
        // This empty map is replaced on the server route and unused on the local route. Neither
        // route has a try block, so failures propagate unlogged.
        Map<String, Object> fase = new HashMap<>();
        ControllerFactory.getControladorSeleccion();
        if (ControladorSeleccionEntorno.SERVIDOR) {
            // Integer.parseInt throws a NumberFormatException when the period is not numeric, such
            // as a blank string. If "codFase" is missing, the get returns null and toString throws
            // a NullPointerException.
            fase = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).obtenerFaseActiva(Integer.parseInt(perPeriodoTributario), "080000");
            return fase.get("codFase").toString();
        } else {
            return generalService.obtenerFaseActiva(numRuc, perPeriodoTributario, "080000");
        }

    }

    public String obtenerFaseActivaPortal(
            String numRuc,
            String perPeriodoTributario,
            String codLibro
    ) throws Exception {
        Map<String, Object> fase = new HashMap<>();

        // Always uses the REST client, whatever the mode, with the caller's codLibro instead of
        // the fixed "080000". The same parse and missing-key failures apply.
        fase = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).obtenerFaseActiva(Integer.parseInt(perPeriodoTributario), codLibro);
        return fase.get("codFase").toString();

    }

    public Integer obtenerFaseActivaDesktop(
            String numRuc,
            String perPeriodoTributario
    ) throws Exception {
        // Always queries the local service with "080000" and returns the phase as an Integer, not
        // the String the other phase lookups return.
        return generalService.obtenerFaseActivaPorPeriodo(numRuc, perPeriodoTributario, "080000");
    }

    public ObligatorioResponse consultarObligatorio() throws Exception {
        try {

            // The book code is fixed at "080000"; no parameter changes it.
            ObligatorioResponse con = ClienteRestRCE
                    .getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaObligatorio("080000");
            return con;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    public ContribuyenteResponse consultarContribuyente() throws Exception {
        try {

            ContribuyenteResponse con = ClienteRestRCE
                    .getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaContribuyente();
            return con;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    public void agregarFase(String perPeriodoTributario,
            String codFase) throws Exception {
        try {
            ControllerFactory.getControladorSeleccion();
            // Records the phase remotely in server mode and by updating the local process control
            // otherwise. Failures are printed and rethrown.
            if (ControladorSeleccionEntorno.SERVIDOR) {

                ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).agregarfase(perPeriodoTributario, codFase);
            } else {
                generalService.actualizarControlProceso(perPeriodoTributario, codFase);
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void actualizarFaseDesktop(String perPeriodoTributario,
            String codFase) throws Exception {
        try {
            // Skips the mode check and always updates the local process control record.
            generalService.actualizarControlProceso(perPeriodoTributario, codFase);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void limpiarCambioBasedatos() throws Exception {
        // Plain delegation with no try block; any exception reaches the caller unlogged.
        generalService.limpiarCambioBasedatos();
    }

}
