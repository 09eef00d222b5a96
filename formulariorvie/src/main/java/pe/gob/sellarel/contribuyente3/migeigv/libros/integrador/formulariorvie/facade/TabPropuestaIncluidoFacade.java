/*
 * Routes the operations of the included-vouchers proposal tab either to remote REST clients or to
 * a local service implementation, depending on the static flag
 * ControladorSeleccionEntorno.SERVIDOR. Most methods first call
 * ControllerFactory.getControladorSeleccion() and then read that flag. In server mode they turn
 * request beans into parameter maps or DTOs and call ClienteRest or ClienteRestRCE with the access
 * token held in IntegradorDesktopApp.token. In local mode they delegate to
 * TabPropuestaIncluidoServiceImpl, and for a replacement they also use PreliminarRVIServiceImpl.
 * The class keeps one shared instance, obtained through getInstance().
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.FormularioComprobantePago;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CompIndividualPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CompMasivoPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.EliminarComprobanteRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseAgregarIncluido;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseBusquedaRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ValidacionComprobante;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.PreliminarRVIService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabPropuestaIncluidoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.PreliminarRVIServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.TabPropuestaIncluidoServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * <p>
 * Propuesto para implementar un patron de diseño singleton.
 * </p>
 */
@Singleton
public class TabPropuestaIncluidoFacade {

  private static final Logger LOGGER = Logger
      .getLogger(TabPropuestaIncluidoFacade.class);

  /**
   * Local-mode service, created directly in the instance; the server branches do not use it, but
   * the last two methods of the class call it in either mode.
   */
  private TabPropuestaIncluidoService service = new TabPropuestaIncluidoServiceImpl();

  /**
   * Used only by reemplazarPropuesta, to clear preliminary data before a local replacement.
   */
  private PreliminarRVIService preliminarRVIService = new PreliminarRVIServiceImpl();


  /**
   * Filled when the class is initialised, so the singleton exists before any caller asks for it.
   * It is volatile so that the double-checked locking in getInstance publishes a fully built
   * object to other threads.
   */
  private static volatile TabPropuestaIncluidoFacade instance = getInstance();

  /**
   * Returns the shared instance in place of this object, so a copy rebuilt by Java serialization
   * is swapped for the singleton.
   */
  protected TabPropuestaIncluidoFacade readResolve() {
    return getInstance();
  }

  /**
   * The guard lets construction pass only while the static field is still null, that is, the first
   * time from getInstance. Any later call, for example by reflection, throws.
   */
  private TabPropuestaIncluidoFacade() {
    if (instance != null) {
      throw new RuntimeException(
          "Use getInstance() method to get the single instance of this class.");
    }
  }

  /**
   * Double-checked locking: the unsynchronised check skips the lock once the instance exists, and
   * the second check inside the lock stops two threads that both saw null from each building an
   * instance.
   */
  public static TabPropuestaIncluidoFacade getInstance() {

    if (instance == null) {

      // Synchronized block on TabPropuestaIncluidoFacade.class
      synchronized (TabPropuestaIncluidoFacade.class) {
        if (instance == null) {
          instance = new TabPropuestaIncluidoFacade();
        }
      }

    }
    return instance;
  }

  /**
   * Contar los comprobantes incluidos.
   * 
   * @param requestRVIEIncluidos requestRVIEIncluidos
   * @return regsitros totales.
   * @throws Exception Exception
   */
  public int contarComprobantes(RequestRVIEIncluidos requestRVIEIncluidos)
      throws Exception {
    // The returned controller is discarded; the call is made before SERVIDOR is read, the same
    // order the other branching methods follow.
    ControllerFactory.getControladorSeleccion();
    if (ControladorSeleccionEntorno.SERVIDOR) {
      // In server mode the count is the total the server reports in the paging of one page
      // request, not the size of that page, which is bounded by perPage.
      final ResponseBusquedaRVIEIncluidos objectRespuesta =
          buscarComprobantes(requestRVIEIncluidos, 1);
      return objectRespuesta.getPaginacion().getTotalRegistros();
    } else {
      // In local mode the service counts the rows itself, without building a page.
      return service.contarIncluidos(requestRVIEIncluidos);
    }
  }

  /**
   * Buscar los comprobantes incluidos.
   * 
   * @param requestRVIEIncluidos requestRVIEIncluidos
   * @return ResponseBusquedaRVIEIncluidos
   * @throws Exception Exception
   */
  public ResponseBusquedaRVIEIncluidos buscarComprobantes(
      RequestRVIEIncluidos requestRVIEIncluidos, int tot) throws Exception {
    ControllerFactory.getControladorSeleccion();
    if (ControladorSeleccionEntorno.SERVIDOR) {
      // Only when both dates are blank are they normalised to the empty string. If just one is
      // blank, it is sent as it stands, which may be null.
      if (Utilitario.isNullorEmptyString(
          requestRVIEIncluidos.getFecEmisionFin()) && Utilitario
              .isNullorEmptyString(requestRVIEIncluidos.getFecEmisionIni())) {
        requestRVIEIncluidos.setFecEmisionIni("");
        requestRVIEIncluidos.setFecEmisionFin("");
      }

      // Optional filters that are null are sent as "", so the REST client always receives every
      // key.
      final Map<String, String> params = new HashMap<String, String>();
      params.put("codTipoOpe",
          requestRVIEIncluidos.getCodTipoOpe() == null ? ""
              : requestRVIEIncluidos.getCodTipoOpe().toString());
      params.put("mtoDesde",
          requestRVIEIncluidos.getMtoDesde() == null ? ""
              : requestRVIEIncluidos.getMtoDesde().toString());

      params.put("mtoHasta",
          requestRVIEIncluidos.getMtoHasta() == null ? ""
              : requestRVIEIncluidos.getMtoHasta().toString());

      params.put("fecEmisionIni", requestRVIEIncluidos.getFecEmisionIni());
      params.put("fecEmisionFin", requestRVIEIncluidos.getFecEmisionFin());

      params.put("numDocAdquiriente",
          requestRVIEIncluidos.getNumDocAdquiriente() == null ? ""
              : requestRVIEIncluidos.getNumDocAdquiriente());

      params.put("codCar", requestRVIEIncluidos.getCodCar() == null ? ""
          : requestRVIEIncluidos.getCodCar());

      params.put("codTipoCDP",
          requestRVIEIncluidos.getCodTipoCDP() == null ? ""
              : requestRVIEIncluidos.getCodTipoCDP());
      params.put("codInconsistencia",
          requestRVIEIncluidos.getCodInconsistencia() == null ? ""
              : requestRVIEIncluidos.getCodInconsistencia());
      // The request's page is sent incremented by one. For example, a page of 0 becomes "1" and a
      // page of 2 becomes "3"; a null page also becomes "1".
      params.put("page", String.valueOf(
          (requestRVIEIncluidos.getPage() == null ? 1
              : requestRVIEIncluidos.getPage() + 1)));
      // With no perPage in the request, pages of 50 rows are asked for.
      params.put("perPage",
          requestRVIEIncluidos.getPerPage() == null ? "50"
              : requestRVIEIncluidos.getPerPage().toString());

      // The period sent to the server comes from Utilitario.obtenerPeriodo(), not from the request
      // bean.
      return ClienteRest
          .getInstance(IntegradorDesktopApp.token.getAccess_token())
          .listaPropuestaComprobante(params,
              Utilitario.obtenerPeriodo());
    } else {
      // The tot argument is used only in this local branch; contarComprobantes passes 1.
      return service.consultarIncluidos(requestRVIEIncluidos, tot);
    }
  }

  /**
   * Eliminar los comprobantes.
   * 
   * @param propComp lista de comprobantes
   */
  public void eliminarComp(List<EliminarComprobanteRequest> propComp) {
    // Any failure, remote or local, is only logged and never rethrown, so the caller cannot tell
    // whether the rows were removed.
    try {
      ControllerFactory.getControladorSeleccion();
      if (ControladorSeleccionEntorno.SERVIDOR) {
        // Unlike the search and export calls, this request takes its period from
        // ConstantesFormulario.PERIODO.
        ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token())
            .eliminarPropuestaComprobante(propComp,
                ConstantesFormulario.PERIODO);
      } else {
        service.eliminarComp(propComp);
      }
    } catch (Exception e) {
      LOGGER.error("ERROR AL ELIMINAR REGISTROS: ", e);
    }
  }

  /**
   * Exportael documento propuestas.
   * 
   * @param requestRVIEIncluidos requestRVIEIncluidos
   * @param codTipoArchivo codTipoArchivo
   * @return Ticket
   * @throws Exception Exception
   */
  public Ticket exportarIncluido(RequestRVIEIncluidos requestRVIEIncluidos,
      int codTipoArchivo) throws Exception {
    ControllerFactory.getControladorSeleccion();
    if (ControladorSeleccionEntorno.SERVIDOR) {
      String fechaInicio = requestRVIEIncluidos.getFecEmisionIni();
      String fechaFin = requestRVIEIncluidos.getFecEmisionFin();

      // When both dates are blank, the export covers the whole period: the start is the period
      // followed by "01", and the end is the period followed by the last day of the month. For a
      // month of 30 days, periodoFin ends in "30". That last day comes from the year and month in
      // the first four and the next two characters of ConstantesFormulario.PERIODO.
      if (Utilitario.isNullorEmptyString(fechaFin) && Utilitario
          .isNullorEmptyString(fechaInicio)) {
        final String periodoIni = Utilitario.obtenerPeriodo() + "01";
        final int ultimoDia = Utilitario.ultimoDiaPeriodo(
            Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)),
            Integer.parseInt(ConstantesFormulario.PERIODO.substring(4, 6)));
        final String periodoFin =
            Utilitario.obtenerPeriodo() + String.valueOf(ultimoDia);
        fechaInicio = Utilitario.formatFechaToddMMyyyyPeriodo(periodoIni);
        fechaFin = Utilitario.formatFechaToddMMyyyyPeriodo(periodoFin);
      }

      // Values are typed Object because codTipoArchivo goes in as an Integer. The key names differ
      // from those of the search map, for example mtoTotalDesde instead of mtoDesde.
      final Map<String, Object> params = new HashMap<String, Object>();
      // codTipoOpe is required here: it is dereferenced without a null check, so a null value
      // throws NullPointerException.
      params.put("codTipoOpe",
          requestRVIEIncluidos.getCodTipoOpe().toString());
      params.put("mtoTotalDesde",
          requestRVIEIncluidos.getMtoDesde() == null ? ""
              : requestRVIEIncluidos.getMtoDesde().toString());
      params.put("mtoTotalHasta",
          requestRVIEIncluidos.getMtoHasta() == null ? ""
              : requestRVIEIncluidos.getMtoHasta().toString());
      params.put("fecDocumentoDesde", fechaInicio);
      params.put("fecDocumentoHasta", fechaFin);
      // These four filters are put in without turning null into "", so they may reach the client
      // as null.
      params.put("numRucAdquiriente",
          requestRVIEIncluidos.getNumDocAdquiriente());
      params.put("numCarSunat", requestRVIEIncluidos.getCodCar());
      params.put("codTipoCDP", requestRVIEIncluidos.getCodTipoCDP());
      params.put("codTipoInconsistencia",
          requestRVIEIncluidos.getCodInconsistencia());
      params.put("codTipoArchivo", codTipoArchivo);

      final Ticket objectRespuesta = ClienteRest
          .getInstance(IntegradorDesktopApp.token.getAccess_token())
          .exportPropuestaComprobante(params,
              Utilitario.obtenerPeriodo());
      return objectRespuesta;
    } else {
      // The local service builds the export itself and returns its own Ticket.
      return service.exportarIncluido(requestRVIEIncluidos, codTipoArchivo);
    }
  }

  /**
   * importar el comprobante de propuestas.
   * 
   * @param numRuc numRuc
   * @param perPeriodoTributario perPeriodoTributario
   * @param codOrigenEnvio codOrigenEnvio
   * @param codProceso codProceso
   * @param CodTipoCorrelativo CodTipoCorrelativo
   * @param archivo archivo
   * @return string
   * @throws Exception Exception
   */
  public String importarPropuesta(String numRuc, String perPeriodoTributario,
      String codOrigenEnvio, String codProceso, String CodTipoCorrelativo,
      File archivo) throws Exception {
    ControllerFactory.getControladorSeleccion();
    if (ControladorSeleccionEntorno.SERVIDOR) {
      // The server branch returns only the ticket number of the upload. The local branch returns
      // whatever string the service gives for the imported file.
      final Ticket objectRespuesta = ClienteRestRCE
          .getInstance(IntegradorDesktopApp.token.getAccess_token())
          .cargaPropuesta(numRuc, perPeriodoTributario, archivo,
              codOrigenEnvio, codProceso, CodTipoCorrelativo, "140000");
      return objectRespuesta.getNumTicket();
    } else {
      return service.propuestaImportCPP(archivo);
    }
  }

  /**
   * actualiza el comprobante de pago de la vista tapIncluidos.
   * 
   * @param formularioCompro formularioCompro
   * @param numInconsis numInconsis
   * @param responseRVIEIncluidos responseRVIEIncluidos
   * @return boolean
   * @throws Exception Exception
   */
  public boolean actualizarComprobantePropuesta(ValidacionComprobante numInconsis,
      FormularioComprobantePago formularioCompro,
      ResponseAgregarIncluido responseRVIEIncluidos) throws Exception {
    ControllerFactory.getControladorSeleccion();
    if (ControladorSeleccionEntorno.SERVIDOR) {
      // In server mode the inconsistency count from the earlier validation is copied onto the DTO
      // before it is sent, so numInconsis must not be null. formularioCompro is ignored in this
      // branch.
      responseRVIEIncluidos.setNumInconsistencias(numInconsis.getNumInconsistencias());
      return ClienteRest
          .getInstance(IntegradorDesktopApp.token.getAccess_token())
          .modificarComprobantePropuesta(responseRVIEIncluidos);
    } else {
      // The local branch uses only formularioCompro and always ends by returning true.
      service.actualizarPropuesta(formularioCompro);
    }

    return true;
  }

  /**
   * Guardar/Actualizar la informacion en las propuestas.
   * 
   * @param numInconsis numInconsis
   * @param responseRVIEIncluidos responseRVIEIncluidos
   * @param formularioCompro formularioCompro
   * @throws Exception Exception
   * @return boolean
   */
  public boolean agregarComprobantePropuesta(ValidacionComprobante numInconsis,
      FormularioComprobantePago formularioCompro,
      ResponseAgregarIncluido responseRVIEIncluidos) throws Exception {
    ControllerFactory.getControladorSeleccion();
    if (ControladorSeleccionEntorno.SERVIDOR) {
      // A missing exchange rate is sent as the empty string rather than null.
      if (responseRVIEIncluidos.getMtoTipoCambio() == null) {
        responseRVIEIncluidos.setMtoTipoCambio("");
      }
      responseRVIEIncluidos.setNumInconsistencias(numInconsis.getNumInconsistencias());
      return ClienteRest
          .getInstance(IntegradorDesktopApp.token.getAccess_token())
          .guardarComprobantePropuesta(responseRVIEIncluidos);
    } else {
      service.agregarPropuesta(formularioCompro);
    }
    return true;
  }

  /**
   * Validar el comprobante de propuestas.
   * 
   * @param responseRVIEIncluidos responseRVIEIncluidos
   * @param periodo periodo
   * @return ValidacionComprobante
   * @throws Exception Exception
   */
  public ValidacionComprobante validarComprobantePropuesta(
      ResponseAgregarIncluido responseRVIEIncluidos, String periodo, int tipProc)
      throws Exception {
    // Always a remote call: there is no SERVIDOR check, so this method contacts the server in
    // local mode as well.
    return ClienteRest
        .getInstance(IntegradorDesktopApp.token.getAccess_token())
        .validacionComprobante(periodo, responseRVIEIncluidos, tipProc);
  }

  /**
   * reemplaza el comprobante propuesta.
   * 
   * @param numRuc numRuc
   * @param perPeriodoTributario perPeriodoTributario
   * @param codOrigenEnvio codOrigenEnvio
   * @param codProceso codProceso
   * @param CodTipoCorrelativo CodTipoCorrelativo
   * @param archivo archivo
   * @return Ticket
   * @throws Exception Exception
   */
  public Ticket reemplazarPropuesta(String numRuc, String perPeriodoTributario,
      String codOrigenEnvio, String codProceso, String CodTipoCorrelativo,
      File archivo) throws Exception {
    // In server mode the ticket of the upload is returned, and any exception is rethrown to the
    // caller.
    try {
      ControllerFactory.getControladorSeleccion();
      if (ControladorSeleccionEntorno.SERVIDOR) {
        final Ticket objectRespuesta = ClienteRestRCE
            .getInstance(IntegradorDesktopApp.token.getAccess_token())
            .cargaPropuesta(numRuc, perPeriodoTributario, archivo,
                codOrigenEnvio, codProceso, CodTipoCorrelativo, "140000");
        return objectRespuesta;
      } else {
        //como es reemplazo, tambien se limpia la informacion
        LOGGER.info("se limpia informacion...");
        // The preliminary data is removed before the replacement runs, so it is already gone if
        // the replacement then fails.
        this.preliminarRVIService.eliminarPreliminarTotal();
        
        return service.reemplazarPropuestaCPP(archivo);
      }
    } catch (Exception e) {
      // In server mode the original exception is rethrown after its stack trace is printed. In
      // local mode it is swallowed, and control falls through to the generic exception below.
      e.printStackTrace();
      // The controller is looked up again here so that SERVIDOR is re-read before the choice to
      // rethrow.
      ControllerFactory.getControladorSeleccion();
      if (ControladorSeleccionEntorno.SERVIDOR) {
        throw e;
      }
    }
    throw new Exception("Ocurrio un error sistema, proceso de reemplazo.");
  }

  /**
   * Excluir documentos de compras.
   * 
   * @param numRuc numRucid
   * @param periodo periodo
   * @param codCar codCar
   * @param listaTipos listaTipos
   * @throws Exception Exception
   */
  public void retirarComprobante(String numRuc, String periodo, String codCar,
      String codSituacion, ResponseRVIEIncluidos listaTipos) throws Exception {
    ControllerFactory.getControladorSeleccion();
    if (ControladorSeleccionEntorno.SERVIDOR) {
      // The server call uses only periodo, codCar and codSituacion. The local branch uses numRuc,
      // periodo, codCar and listaTipos, and ignores codSituacion.
      ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token())
          .retirarComprobante(periodo, codCar, codSituacion);
    } else {
      service.excluirComprobante(numRuc, periodo, codCar, listaTipos);
    }
  }

  /**
   * Accepts the proposal for the period and returns the ticket from the chosen backend; numRuc is
   * not used in either branch.
   */
  public Ticket aceptarPropuesta(String numRuc, String periodo)
      throws Exception {
    ControllerFactory.getControladorSeleccion();
    if (ControladorSeleccionEntorno.SERVIDOR) {
      final Ticket objectRespuesta =
          ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token())
              .aceptarPropuesta(periodo);
      return objectRespuesta;
    } else {
      return service.aceptarPropuesta(periodo);
    }
  }

  /**
   * Obtienes complemento masivo.
   * 
   * @return List<CompMasivoPropuesta>
   * @throws Exception Exception
   */
  public List<CompMasivoPropuesta> obtieneComplementoMasivoPropuesta(
      String numRuc, String periodo) throws Exception {
    ControllerFactory.getControladorSeleccion();
    if (ControladorSeleccionEntorno.SERVIDOR) {
      // The server identifies the taxpayer through the token, so numRuc is passed only to the
      // local service.
      return ClienteRest
          .getInstance(IntegradorDesktopApp.token.getAccess_token())
          .obtieneComplementoMasivoPropuesta(periodo);
    } else {
      return service.listaComplementoMasivoIncluido(numRuc, periodo);
    }
  }

  /**
   * Actualizar complemento masivo.
   * 
   * @throws Exception Exception
   */
  public void guardarComplementoMasivoPropuesta(String numRuc, String periodo,
      List<CompMasivoPropuesta> complementos) throws Exception {
    ControllerFactory.getControladorSeleccion();
    if (ControladorSeleccionEntorno.SERVIDOR) {
      // As with the read above, numRuc reaches only the local service; the server call takes just
      // the list and the period.
      ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token())
          .guardarComplementoMasivoPropuesta(complementos, periodo);
    } else {
      service.guardarComplementoMasivoPropuesta(numRuc, periodo,
          complementos);
    }
  }

  /**
   * Guardar complemento individual.
   * 
   * @param numRuc numRuc
   * @param periodo periodo
   * @param complemento complemento
   * @throws Exception Exception
   */
  public void guardarComplementoIndividualPropuesta(String numRuc,
      String periodo, CompIndividualPropuesta complemento) throws Exception {
    ControllerFactory.getControladorSeleccion();
    if (ControladorSeleccionEntorno.SERVIDOR) {
      // The single complement is saved under the given period, remotely or locally, with numRuc
      // again used only in local mode.
      ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token())
          .guardarComplementoIndividualPropuesta(complemento, periodo);
    } else {
      service.guardarComplementoIndividualPropuesta(numRuc, periodo,
          complemento);
    }
  }

  /**
   * Validar esxiste Cpp Propuesta.
   * 
   * @return boolean
   * @throws Exception Exception
   */
  public boolean validaDuplicaComprobante(String codCar) throws Exception {
    ControllerFactory.getControladorSeleccion();
    if (ControladorSeleccionEntorno.SERVIDOR) {
      // In server mode no duplicate check is made and true is always returned.
      return true;
    } else {
      // The local service checks whether a proposal already exists for the given codCar.
      return service.validaExistePropuesta(codCar);
    }
  }

  /**
   * Busca un proceso en ejecucion.
   * 
   * @return ticket en ejecucion, o cadena vacia si no hay
   */
  public String validarProcesoEnEjecucion(String numRuc) {
    ControllerFactory.getControladorSeleccion();
    // Only local mode asks the local REST client for a running process; in server mode the method
    // always returns "".
    if (!ControladorSeleccionEntorno.SERVIDOR) {
      final ResponseData response =
          ClienteRestLocal.getInstance().buscarProceso(numRuc, "140000",
              Utilitario.obtenerPeriodo());
      // A true status means a process is running, and the data's string form is taken as its
      // ticket.
      if (response.isStatus()) {
        LOGGER.info("El ticket " + response.getData().toString()
            + " se encuentra en ejecucion");
        return response.getData().toString();
      }
    }
    LOGGER.info("No se encuentra procesos en ejecucion en ejecucion");
    return "";
  }
  
  /**
   * No mode check: the local service is always queried, even in server mode.
   */
  public int obtenerUltimoCodigoProceso() throws Exception{
    return service.obtenerUltimoCodigoProceso();
  }
  
  /**
   * Like the method above, this count always comes from the local service.
   */
  public int contarPropuestaIncluidos(String numRuc, Integer periodo)
      throws Exception {
    return service.contarPropuestaIncluidos(numRuc, periodo);
  }
  
  
}
