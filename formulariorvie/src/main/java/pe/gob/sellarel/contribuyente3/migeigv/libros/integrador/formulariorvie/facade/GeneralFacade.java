/*
 * Gives the desktop forms one shared entry point for contributor, period, fase and catalog
 * queries. Each remote lookup builds or fetches a REST client on every call with the access token
 * held in IntegradorDesktopApp.token, so that token must be set before any of these methods runs.
 * Failures are logged and rethrown. Catalog and process methods choose between generalService and
 * the local parametrosService by reading ControladorSeleccionEntorno.SERVIDOR right after calling
 * ControllerFactory.getControladorSeleccion(). The four service implementations are created once
 * with the single instance and shared by every caller.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsultaPadronRegis;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ContabilidadContribuyente;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Periodo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.PeriodoAnio;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.PeriodoMes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaCiiuResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaPeriodoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ContribuyenteResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ObligatorioResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegimenAmazoniaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestDesktop;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.CorrelativoTicketService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ParametrosService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabPropuestaNoIncluidoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.CorrelativoTicketServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.GeneralServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ParametrosServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.TabPropuestaNoIncluidoServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.CatalogoMeses;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.TablasParametria;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Kept to one instance. The static field is filled during class initialization through
 * getInstance(), the private constructor refuses to run once that field is set, and readResolve
 * hands back the shared instance.
 */
@Singleton
public class GeneralFacade {

    private static final Logger LOGGER = Logger.getLogger(GeneralFacade.class);

    /**
     * Referencia de la unica instancia.
     */
    private static volatile GeneralFacade instance = getInstance();

    /**
     * Implementaciones de servicios
     */
    private ParametrosService parametrosService = new ParametrosServiceImpl();
    private CorrelativoTicketService correlativoTicketService = new CorrelativoTicketServiceImpl();
    private TabPropuestaNoIncluidoService tabPropuestaNoIncluidoService = new TabPropuestaNoIncluidoServiceImpl();
    /**
     * generalService serves the server branch of the catalog methods and all fase, correlative and
     * control-process calls. parametrosService serves only the local catalog branch.
     */
    private GeneralService generalService = new GeneralServiceImpl();

    /**
     * Returns the shared instance in place of this object, so a re-created copy is replaced by the
     * one held in the static field.
     */
    protected GeneralFacade readResolve() {
        return getInstance();
    }

    /**
     * During class initialization the static field is still null, so the first construction
     * passes. Any later attempt, such as through reflection, finds it set and throws.
     */
    private GeneralFacade() {
        //Prevent form the reflection api.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    /**
     * Double-checked locking: the unsynchronized test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from building two
     * objects. The field being volatile makes the fully built object visible to other threads.
     */
    public static GeneralFacade getInstance() {
        if (instance == null) {
            synchronized (GeneralFacade.class) {
                if (instance == null) {
                    instance = new GeneralFacade();
                }
            }
        }
        return instance;
    }

    /**
     * Consulta periodo - anio.
     */
    public List<Periodo> listPeriodoAnio() throws Exception {
        try {
            // The same fixed code is sent here, in consultarObligatorio and in the one-argument
            // listPeriodoMes. The client is obtained anew on each call with the current access
            // token.
            PeriodoAnio anios = ClienteRestDesktop.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaPeriodoAnio("140000");
            return anios.getAnio();
        } catch (Exception e) {
            // Only the message is logged. The original exception is rethrown unchanged, so callers
            // still see its real type; most methods below follow this same pattern.
            LOGGER.error(e.getMessage());
            throw  e;
        }
    }

    public ObligatorioResponse consultarObligatorio() throws Exception {
        try {
            return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaObligatorio("140000");
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw  e;
        }
    }

    public ContribuyenteResponse consultarContribuyente() throws Exception {
        try {
            return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaContribuyente();
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw  e;
        }
    }

    /**
     * Returns the year records for codLibro. Each holds numEjercicio and its list of periods,
     * which the two-argument listPeriodoMes then filters by year.
     */
    public List<ConsultaPeriodoResponse.Registros> listPeriodo(String codLibro) throws Exception {
        try {
            return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaPeriodo(codLibro);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw  e;
        }
    }

    /**
     * Consulta periodo tributario - mes.
     */
    public List<Periodo> listPeriodoMes(String anio) throws Exception {
        try {
            PeriodoMes meses = ClienteRestDesktop.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaPeriodoMes("140000", anio);
            return meses.getMes();
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw  e;
        }
    }

    /**
     * Consulta periodo tributario - mes.
     */
    public List<Periodo> listPeriodoMes(List<ConsultaPeriodoResponse.Registros> listAnio, String anio) throws Exception {
        try {
            // Picks the first record whose numEjercicio equals anio exactly, as text, so "2024"
            // does not match " 2024".
            ConsultaPeriodoResponse.Registros data = listAnio.stream().filter(e -> e.getNumEjercicio().equals(anio)).findFirst().orElse(null);
            String codMes = "";
            String detallePeriodo = "";
            List<Periodo> listMes = new ArrayList<Periodo>();
            for (ConsultaPeriodoResponse.Periodos item : data.getLisPeriodos()) {
                // Characters at index 4 and 5 of perTributario are the month code. For "202403",
                // codMes is "03", the catalog key becomes "M03", and the label is that month's
                // description, a dash, then the period state.
                codMes = item.getPerTributario().substring(4, 6);
                detallePeriodo = CatalogoMeses.valueOf("M".concat(codMes)).getDescripcion() + " - " + item.getDesEstado();
                listMes.add(new Periodo(codMes, detallePeriodo));
            }
            // Meses ordenados de mayor a menor
            Comparator<Periodo> c = Comparator.comparingInt(s -> Integer.parseInt(s.getId()));
            // Ids are compared as integers, not text. Reversing the comparator puts "12" before
            // "03", so December comes first and January last.
            Collections.sort(listMes, Collections.reverseOrder(c));
            return listMes;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw  e;
        }
    }

    public ConsultaPadronRegis consultaPresentacionPadronRegis(String periodo, String codLibro) throws Exception {
        try {
            return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaPresentacionPadronRegis(periodo, codLibro);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw  e;
        }
    }

    public ContribuyenteResponse consultaPadronRegis() throws Exception {
        try {
            // The response of the remote call is returned to the caller.
            return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaPadronRegis();
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw  e;
        }
    }

    public ContabilidadContribuyente consultaContabilidadContribuyente() throws Exception {
        try {
            return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaContabilidadContribuyente();
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw  e;
        }
    }

    public ContabilidadContribuyente consultaContabilidadContribuyenteConPeriodo(String periodo) throws Exception {
        try {
            return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaContabilidadContribuyente(periodo);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw  e;
        }
    }

    public String consultaCIIUContribuyente(String numRuc) throws Exception {
        try {
            // Returns the first code in list order that equals "5510" or "5610". A null list, an
            // empty list or no match all yield "X".
            List<ConsultaCiiuResponse> listaCiuu = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaCiiu(numRuc);
            if (listaCiuu == null) {
                return "X";
            }
            for (ConsultaCiiuResponse ciuu : listaCiuu) {
                if (ciuu.getCodCiiu().equals("5510") || ciuu.getCodCiiu().equals("5610")) {
                    return ciuu.getCodCiiu();
                }
            }
            return "X";
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw  e;
        }
    }

    public Boolean tieneEstablidadTributaria() throws Exception {
        // There is no try block here, so exceptions from the client reach the caller without being
        // logged by this class.
        return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).tieneEstabilidadTributaria();
    }

    /**
     * Returns true when at least one tributo of any regimen has code regiAma and is active. No
     * regimens or no match gives false. Any exception, including a failed remote call inside
     * regimenAmazonia, is printed and turned into false instead of being thrown.
     */
    public Boolean validacionRegimenAmazonia(){
        try {
            final String regiAma = "033101";
            int existe = 0;
            List<RegimenAmazoniaResponse> listaRegimen = regimenAmazonia();
            for(int i=0;i<listaRegimen.size();i++){
                List<RegimenAmazoniaResponse.ListaTributo> listaRegimenTributo = listaRegimen.get(i).getLisTributos();
                for(int e=0;e<listaRegimenTributo.size();e++){
                    // Only whether the total ends above zero is tested, so how many matches are
                    // added up does not change the outcome.
                    existe += listaRegimenTributo.stream().filter(p -> (p.getCodTributo().equals(regiAma) && p.isIndActivo())).collect(Collectors.toList()).size();
                }
            }
            if (existe>0){
                return  true;
            }else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public List<RegimenAmazoniaResponse> regimenAmazonia() throws Exception {
        try {
            return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).obtenerRegimenAmazonia();
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            // This method both logs the message and prints the stack trace before rethrowing, so a
            // failure shows up twice.
            e.printStackTrace();
            throw e;
        }
    }

    public List<ComboItem> listarTipoDocumentoComprobante() throws Exception {
        // Called before SERVIDOR is read, here and in every other method of this class that tests
        // that flag.
        ControllerFactory.getControladorSeleccion();
        // The server branch passes the table id under key "ids" to generalService and returns its
        // list as given. The local branch asks parametrosService for the same table and sorts it
        // by valor, so only the local list is ordered here.
        if (ControladorSeleccionEntorno.SERVIDOR) {
            Map<String, String> mapa = new HashMap<String, String>();
            mapa.put("ids", TablasParametria.TIPOS_COMPROBANTES_DE_PAGO.getTabla());
            return generalService.getParametros(mapa);
        } else {
            try {
                List<ComboItem> lista = parametrosService.obtenerListaParametros(TablasParametria.TIPOS_COMPROBANTES_DE_PAGO.getTabla());
                lista.sort(Comparator.comparing(ComboItem::getValor));
                return lista;
            } catch (Exception e) {
                LOGGER.error(e.getMessage());
                throw e;
            }
        }
    }

    /**
     * Same two-branch lookup as listarTipoDocumentoComprobante, applied to the identity document
     * table.
     */
    public List<ComboItem> listarTipoDocumentoIdentidad() throws Exception {
        ControllerFactory.getControladorSeleccion();
        if (ControladorSeleccionEntorno.SERVIDOR) {
            Map<String, String> mapa = new HashMap<String, String>();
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

    public List<ComboItem> listarObservacionInconsistencia() throws Exception {
        List<ComboItem> lista = new ArrayList<>();
        Map<String, String> mapa = new HashMap<String, String>();
        // Both tables are requested in one call by joining their ids with a comma. This method
        // always uses generalService, whatever SERVIDOR holds, and then drops items whose valor is
        // "101" or "107".
        mapa.put("ids", TablasParametria.OBSERVACIONES_CALCULADAS.getTabla() + "," + TablasParametria.CATALOGO_DE_OBSERVACIONES_FUNCIONALES_DESCIP_ABRV_MSJ.getTabla());
        lista = generalService.getParametros(mapa);
        lista.removeIf(p -> (p.getValor().equals("101")||p.getValor().equals("107")));

        List<ComboItem> lista2 = new ArrayList<>();
        for (ComboItem c: lista) {
            // Descriptions are split on a literal pipe, escaped because split takes a regex, and
            // only the second segment is kept. For valor "5" with description "A|Texto", the new
            // item is ("5", "Texto"). The console printing does not affect the result.
            String split[] = c.getDescripcion().split("\\|");
            System.out.println("" + c.getValor() + "-" +split[1]);
            lista2.add(new ComboItem(c.getValor(), split[1]));
        }
        System.out.println("Toatal ..... "+lista2.size());
        return lista2;
    }

    public List<ComboItem> listarCodigoMoneda() throws Exception {
        try {
            List<ComboItem> lista = null;
            ControllerFactory.getControladorSeleccion();
            if (ControladorSeleccionEntorno.SERVIDOR) {
                Map<String, String> mapa = new HashMap<String, String>();
                // The server branch sends the literal id "5046", while the local branch uses the
                // TIPO_COD_MONEDA table id.
                mapa.put("ids", "5046");
                lista = generalService.getParametros(mapa);
            } else {
                lista = parametrosService.obtenerListaParametros(TablasParametria.TIPO_COD_MONEDA.getTabla());
            }
            // Unlike the other catalog methods, both branches are sorted here, and by descripcion
            // rather than valor.
            lista.sort(Comparator.comparing(ComboItem::getDescripcion));
            return lista;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    /**
     * Generic form of the catalog lookup for any table id given by the caller. The id is passed to
     * either service unchanged.
     */
    public List<ComboItem> listarParametrosTabla(String tabla) throws Exception {
        ControllerFactory.getControladorSeleccion();
        if (ControladorSeleccionEntorno.SERVIDOR) {
            Map<String, String> mapa = new HashMap<String, String>();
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
     * Puebla las tablas locales con la informacion de los servicios.
     */
    public void poblarTablas() {
        // Runs only the not-included proposal lookup. It never throws, because that step catches
        // every exception.
        poblarTablaBusquedaPorPeriodo();
    }

    /**
     * Consulta los no incluidos de la propuesta; los errores solo se registran en el log.
     */
    private void poblarTablaBusquedaPorPeriodo() {
        try {
            tabPropuestaNoIncluidoService.consultarNoIncluidos();
        } catch (Exception e) {
            // The exception is logged with its stack trace and then swallowed, so a failed lookup
            // does not stop the caller.
            LOGGER.error("ERROR AL CONSULTAR LA DATA: ", e);
        }
    }

    /**
     * Builds a fixed list in insertion order that is not read from any table. Code "09" is absent,
     * so the ids jump from "08" to "10".
     */
    public List<ComboItem> listarTipoOperacion() throws Exception {
        try {
            List<ComboItem> lista = new ArrayList<>();
            lista.add(new ComboItem("01", "Venta lnterna"));
            lista.add(new ComboItem("02", "Exportación de bienes"));
            lista.add(new ComboItem("03", "No Domiciliados"));
            lista.add(new ComboItem("04", "Venta Interna – Anticipos"));
            lista.add(new ComboItem("05", "Venta Itinerante"));
            lista.add(new ComboItem("06", "Factura Guía"));
            lista.add(new ComboItem("07", "Venta Arroz Pilado"));
            lista.add(new ComboItem("08", "Factura - Comprobante de Percepción"));
            lista.add(new ComboItem("10", "Factura - Guía remitente"));
            lista.add(new ComboItem("11", "Factura - Guía transportista"));
            lista.add(new ComboItem("12", "Boleta de venta – Comprobante de Percepción"));
            lista.add(new ComboItem("13", "Gasto Deducible Persona Natural"));
            lista.add(new ComboItem("14", "Exportación de servicios – prestación de servicios de hospedaje No Dom"));// revisar
            lista.add(new ComboItem("15", "Exportación de servicios – Transporte de navieras"));
            lista.add(new ComboItem("16", "Exportación de servicios – servicios  a naves y aeronaves de bandera extranjera"));
            lista.add(new ComboItem("17", "Exportación de servicios – RES"));
            lista.add(new ComboItem("18", "Exportación de servicios  - Servicios que conformen un Paquete Turístico"));
            lista.add(new ComboItem("19", "Exportación de servicios – Servicios complementarios al transporte de carga"));
            lista.add(new ComboItem("20", "Exportación de servicios – Suministro de energía eléctrica a favor de sujetos domiciliados en ZED"));// revisar
            lista.add(new ComboItem("21", "Exportación de servicios – Prestación servicios realizados parcialmente en el extranjero"));
            return lista;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    public List<ComboItem> listarTipoMotivoNota() throws Exception {
        ControllerFactory.getControladorSeleccion();
        if (ControladorSeleccionEntorno.SERVIDOR) {
            Map<String, String> mapa = new HashMap<String, String>();
            // Neither branch sorts, so items come in whatever order each service returns them.
            mapa.put("ids", TablasParametria.COD_TIPO_MOTIVO_DE_NOTA.getTabla());
            return generalService.getParametros(mapa);
        } else {
            try {
                return parametrosService.obtenerListaParametros(TablasParametria.COD_TIPO_MOTIVO_DE_NOTA.getTabla());
            } catch (Exception e) {
                LOGGER.error(e.getMessage());
                throw e;
            }
        }
    }

    public String generarNumeroTicket(String codTipoCorrel, Integer codproceso, String codEstaProceso) throws Exception {
        try {
            // The ticket number is whatever the correlative service reports as the current value
            // for that correlative type, process and process state.
            return correlativoTicketService.obtenerActualCorrelativo(codTipoCorrel, codproceso, codEstaProceso);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    public String generarCodCar(String numRuc, String codCp, String numSerie, String numCp) throws Exception {
        try {
            // Errors are printed to the console rather than logged, then rethrown.
            return generalService.generarCodCar(numRuc, codCp, numSerie, numCp);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public String obtenerFaseActiva(String numRuc, Integer perPeriodoTributario, String codLibro) throws Exception {
        Map<String, Object> fase = new HashMap<>();
        ControllerFactory.getControladorSeleccion();
        if (ControladorSeleccionEntorno.SERVIDOR) {
            // numRuc is used only on the local branch. On the server the result is read from the
            // "codFase" key of the returned map, and this variant has no default when that key is
            // missing; obtenerFaseActivaOnline supplies "1" instead.
            fase = ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).obtenerFaseActiva(perPeriodoTributario, codLibro);
            return fase.get("codFase").toString();
        } else {
            return generalService.obtenerFaseActiva(numRuc, perPeriodoTributario, codLibro);
        }
    }

    public void crearControlProcesoLocal() throws Exception {
        try {
            ControllerFactory.getControladorSeleccion();
            // Only the local environment creates a control-process record. On the server the
            // method does nothing.
            if (!ControladorSeleccionEntorno.SERVIDOR) {
                generalService.crearControlProceso();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void actualizarControlProceso(String codFase) throws Exception {
        // Unlike crearControlProcesoLocal, this calls generalService without checking SERVIDOR.
        generalService.actualizarControlProceso(codFase);
    }

    public String obtenerFaseActivaOnline(String numRuc, Integer perPeriodoTributario, String codLibro) throws Exception {
        Map<String, Object> fase = new HashMap<>();
        fase = ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).obtenerFaseActiva(perPeriodoTributario, codLibro);
        // Always asks the remote service, whatever the environment. When the map has no codFase,
        // or maps it to null, the answer is "1". numRuc is not used.
        return fase.get("codFase")==null?"1":fase.get("codFase").toString();
    }

    public String obtenerUltimoCorrelativo(String numRuc, Integer perPeriodoTributario, Integer codProceso) throws ExceptionBD {
        // Both last-value lookups go straight to generalService without logging and declare only
        // ExceptionBD.
        return generalService.obtenerUltimoCorrelativo(numRuc, perPeriodoTributario, codProceso);
    }

    public String obtenerUltimoTicketComparar(String numRuc, Integer perPeriodoTributario) throws ExceptionBD {
        return generalService.obtenerUltimoTicketComparar(numRuc, perPeriodoTributario);
    }

    /**
     * Same two-branch logic as listarParametrosTabla, with the same unsorted server result and
     * valor-sorted local result.
     */
    public List<ComboItem> getParametros(String codParametro) throws Exception {
        ControllerFactory.getControladorSeleccion();
        if (ControladorSeleccionEntorno.SERVIDOR) {
            Map<String, String> mapa = new HashMap<String, String>();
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

}
