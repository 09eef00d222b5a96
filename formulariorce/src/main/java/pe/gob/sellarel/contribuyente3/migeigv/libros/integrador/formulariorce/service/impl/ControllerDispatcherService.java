/*
 * Holds one shared registry of screen controllers, with one field per controller class, and hands
 * the same references to every caller of getInstance(). The single object is created eagerly while
 * the class is initialized, and reInit() swaps in a new, empty one. A controller is stored either
 * through one of the two set overloads or through its typed setter. The set overloads scan the
 * declared fields by reflection and pick the field whose declared type is exactly the controller's
 * runtime class. Typed getters return the stored object, or null when none is stored, except three
 * getters that build their controller on first request. Only mostrarInformacionGestionRCE calls
 * into a stored controller.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.io.Serializable;
import java.lang.reflect.Field;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorPrincipal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorAfiliacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorAfiliacionRCEConfirmar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorAgregarComprobantePreliminar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorAgregarComprobantePropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorAjustesPosterioresAP_SIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorAjustesPosterioresPerAntSireRCyNODomic;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorEventosPosteriores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorAjustPostCargaFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorResumenAjustesPosteriores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorAlertaEnvioInformacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorAlertaInicioGeneraRegistro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorCargaArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorCargandoCancelarRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorCompararDocumento;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorConfirmacionEnvioInformacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorConsultaConstanciaRecepcion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorDescargaCAR;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorDescargaConsolidadaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorDescargaPersonalizada;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorDescargaPersonalizadaCompleta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorDescargaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorDescargaRegistroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorDescargaValidacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorDetallePreliminarRVIE_CI;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorDetallePreliminarRVIE_GR;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorEditarComprobantePreliminar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorEditarComprobantePropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorEstadoEnvioTicketRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorFormularioMIGE_RCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorInformacionEstadistica;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorListaArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorObligacionRegistrosSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorOpcionCompra;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorPreRegComprasAjustesPosteriores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorPreRegComprasAjustesPosterioresAntRCNoDomic;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorPreRegComprasAjustesPosterioresPerAntSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorPreRegComprasAjustesPosterioresRCNoDomic;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorPreliminarNoDomiciliados;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorPreliminarRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorPreliminarRegistroCompras;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorPreliminarRegistroComprasNoDomic;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorPreliminarRegistroVentas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorPropuestaCasillas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorPropuestaCasillasPeriodos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorPropuestaCasillasPreliminar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorPropuestaCasillasVistaComparada;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorReemplazoPropuestaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorReporteAjustePerAnteriorRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorReporteAjustesPosterioresRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorReporteCumplimiento;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorReportesInconsistenciasRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorResumenInconsistenciaCI;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorResumenInconsistenciaGR;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorResumenInconsistenciaPorCasillaCI;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorResumenInconsistenciaPorCasillaGR;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorSeccPreliminarRegistroCompras;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorSeleccionTipoArchivoParaTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorSeleccionarPreliminarEliminar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorTabAjustesPosteriores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorTabConsultasDescargas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorTabGeneracionRegistro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorTabGeneradorRegistro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorTabInconsistencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorTabInformacionGestion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorTabPreliminar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorTabPropuestaExcluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorTabPropuestaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorTabResumenCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorTabResumenExcluido;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorTabResumenGenerado;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorTabResumenPreliminar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorTabResumenPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorTipoCambioIndividualME;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorTipoCambioIndividualMN;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorTipoCambioMasivoGrabar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorTipoCambioMasivoME;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorTipoCambioMasivoMN;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorVistaListaInconsistencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorVistaPreviaComprobante;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.LoadingController;

/**
 * The Class ControllerDispatcherService.
 */
public class ControllerDispatcherService implements Serializable {
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
	/** The Constant LOGGER. */
	private static final Logger LOGGER = Logger.getLogger(ControllerDispatcherService.class);
	
	/** The instance, created eagerly when the class is loaded. */
	private static volatile ControllerDispatcherService instance = getInstance();
	
	/**
	 * Every instance field from here down starts null, and reInit() yields an object in which all
	 * of them are null again. A field is filled by set(...) when a controller of exactly its
	 * declared type is passed, by its own setter, or, for the last three, lazily by its getter.
	 */
	private LoadingController loadingController;
	/**
	 * Besides its accessors, this is the field mostrarInformacionGestionRCE reads before
	 * forwarding a call.
	 */
	private ControladorOpcionCompra  controladorOpcionCompra;
	private ControladorTabResumenCP  controladorTabResumenCP; 
	private ControladorTabConsultasDescargas  controladorTabConsultasDescargas;	
	private ControladorTabPreliminar  controladorTabPreliminar;
	private ControladorTipoCambioMasivoGrabar  controladorTipoCambioMasivoGrabar;
	private ControladorVistaListaInconsistencias controladorVistaListaInconsistencias;
	private ControladorTipoCambioMasivoMN  controladorTipoCambioMasivoMN;
	private ControladorTipoCambioMasivoME  controladorTipoCambioMasivoME;
	private ControladorAfiliacionRCE controladorAfiliacionRCE;
	private ControladorAfiliacionRCEConfirmar controladorAfiliacionRCEConfirmar;
	private ControladorTabPropuestaExcluidos  controladorTabPropuestaExcluidos;
	private ControladorPreliminarRCE controladorPreliminarRCE;
	private ControladorPropuestaCasillasPreliminar controladorPropuestaCasillasPreliminar;
	private ControladorAjustesPosterioresAP_SIRE controladorAjustesPosterioresAP_SIRE;
	private ControladorResumenInconsistenciaPorCasillaGR controladorResumenInconsistenciaPorCasillaGR;
	private ControladorResumenInconsistenciaGR controladorResumenInconsistenciaGR;
	private ControladorPropuestaCasillas controladorPropuestaCasillas;
	private ControladorConsultaConstanciaRecepcion controladorConsultaConstanciaRecepcion;
	private ControladorEstadoEnvioTicketRCE controladorEstadoEnvioTicketRCE;
	private ControladorDescargaRegistroRCE controladorDescargaRegistroRCE;
	private ControladorCompararDocumento  controladorCompararDocumento;
	private ControladorReporteAjustesPosterioresRCE  controladorReporteAjustesPosterioresRCE;
	private ControladorReportesInconsistenciasRCE  controladorReportesInconsistenciasRCE ;
	private ControladorReporteAjustePerAnteriorRCE  controladorReporteAjustePerAnteriorRCE;
	private ControladorDescargaConsolidadaRCE controladorDescargaConsolidadaRCE;
	private ControladorDescargaRCE controladorDescargaRCE; 
	private ControladorPropuestaCasillasPeriodos controladorPropuestaCasillasPeriodos;
	private ControladorObligacionRegistrosSIRE controladorObligacionRegistrosSIRE;
	private ControladorAgregarComprobantePropuesta controladorAgregarComprobantePropuesta;
	private ControladorEditarComprobantePropuesta controladorEditarComprobantePropuesta;
	private ControladorAgregarComprobantePreliminar controladorAgregarComprobantePreliminar;
	private ControladorEditarComprobantePreliminar controladorEditarComprobantePreliminar; 
	private ControladorTabInconsistencias controladorTabInconsistencias;
	private ControladorVistaPreviaComprobante  controladorVistaPreviaComprobante;
	private ControladorInformacionEstadistica controladorInformacionEstadistica;
	private ControladorReporteCumplimiento controladorReporteCumplimiento;
	private ControladorPreliminarNoDomiciliados controladorPreliminarNoDomiciliados;
	/**
	 * The field name, the AR_PER names of its accessors and its type name all differ. set(...)
	 * still finds this field because it matches on declared type alone, while bean-style property
	 * lookups must use AR_PER.
	 */
	private ControladorAjustesPosterioresPerAntSireRCyNODomic controladorAjustesPosterioresAP_PER;
		
	private ControladorDescargaCAR controladorDescargaCAR;
	private ControladorDescargaPersonalizada controladorDescargaPersonalizada;
	private ControladorDescargaValidacion controladorDescargaValidacion;
	private ControladorTabResumenPropuesta controladorTabResumenPropuesta;
	private ControladorTabPropuestaRCE controladorTabPropuestaRCE;
	private ControladorTabInformacionGestion controladorTabInformacionGestion;
	private ControladorTipoCambioIndividualMN controladorTipoCambioIndividualMN;
	private ControladorTabGeneradorRegistro controladorTabGeneradorRegistro;
	/**
	 * This field has exactly the name of its type. Inside methods the simple name resolves to the
	 * field rather than the type, so the accessors below read and write it without this.
	 */
	private ControladorCargaArchivos ControladorCargaArchivos;
	/**
	 * This field also shares its type's name, and the same name resolution applies in its
	 * accessors.
	 */
	private ControladorReemplazoPropuestaRCE ControladorReemplazoPropuestaRCE;
	/**
	 * Being public, it can be read or replaced directly as well as through its accessors. A direct
	 * assignment, the setter and set(...) all write this same slot.
	 */
	public ControladorTabGeneracionRegistro controladorTabGeneracionRegistro;
	private ControladorSeccPreliminarRegistroCompras controladorSeccPreliminarRegistroCompras;
	private ControladorPreliminarRegistroCompras controladorPreliminarRegistroCompras;
	private ControladorPreliminarRegistroVentas controladorPreliminarRegistroVentas;
	private ControladorPreliminarRegistroComprasNoDomic controladorPreliminarRegistroComprasNoDomic;
	private ControladorPreRegComprasAjustesPosteriores controladorPreRegComprasAjustesPosteriores;
	private ControladorPreRegComprasAjustesPosterioresPerAntSIRE controladorPreRegComprasAjustesPosterioresPerAntSIRE;
	private ControladorPreRegComprasAjustesPosterioresRCNoDomic controladorPreRegComprasAjustesPosterioresRCNoDomic;
	private ControladorPreRegComprasAjustesPosterioresAntRCNoDomic controladorPreRegComprasAjustesPosterioresAntRCNoDomic;
	private ControladorTabResumenExcluido controladorTabResumenExcluido;
	private ControladorTabResumenPreliminar controladorTabResumenPreliminar;
	private ControladorTabResumenGenerado controladorTabResumenGenerado;
	private ControladorAlertaInicioGeneraRegistro controladorAlertaInicioGenerarRegistro;
	private ControladorConfirmacionEnvioInformacion controladorConfirmacionEnvioInformacion;
	private ControladorPropuestaCasillasVistaComparada controladorPropuestaCasillasVistaComparada;
	private ControladorAlertaEnvioInformacion controladorAlertaEnvioInformacion;
	private ControladorDetallePreliminarRVIE_GR controladorDetallePreliminarRVIE_GR;	
	private ControladorResumenInconsistenciaPorCasillaCI controladorResumenInconsistenciaPorCasillaCI;
	private ControladorResumenInconsistenciaCI controladorResumenInconsistenciaCI;
	/**
	 * This field is named like its type, so its accessors refer to it by that name without a
	 * qualifier.
	 */
	private ControladorDetallePreliminarRVIE_CI ControladorDetallePreliminarRVIE_CI;
	private ControladorTabAjustesPosteriores controladorTabAjustesPosteriores;
	private ControladorListaArchivo controladorListaArchivo;
    private ControladorSeleccionTipoArchivoParaTicket controladorSeleccionTipoArchivoParaTicket;
    private ControladorTipoCambioIndividualME controladorTipoCambioIndividualME;
    private ControladorSeleccionarPreliminarEliminar controladorSeleccionarPreliminarEliminar;
    /**
     * The field name says loading while the type is ControladorCargandoCancelarRCE; the accessors
     * follow the field name, and set(...) matches on the type.
     */
    private ControladorCargandoCancelarRCE controladorLoadingCancelarRCE;
    private ControladorDescargaPersonalizadaCompleta controladorDescargaPersonalizadaCompleta;
    /**
     * This field and the two after it are the ones whose getters construct a controller when
     * nothing has been stored yet.
     */
    private ControladorEventosPosteriores controladorEventosPosteriores;
    private ControladorAjustPostCargaFormulario controladorAjustPostCargaFormulario;
    private ControladorResumenAjustesPosteriores controladorResumenAjustesPosteriores;
    
    
    
    
	// to avoid deserialization from creating a new instance
    // always return the same instance on which we called readResolve
    protected ControllerDispatcherService readResolve() {
        // Java serialization calls readResolve after rebuilding an object and substitutes its
        // return value. Returning getInstance() throws away the deserialized copy and its
        // controller fields, so readers get the live dispatcher. Deserialization does not run this
        // class's constructor, so the guard there could not stop the extra copy by itself.
        return getInstance();
    }    
	/**
	 * Instantiates a new controller dispatcher service.
	 */
	private ControllerDispatcherService() { 	
		// The static field initializer calls getInstance() while instance is still null, so the
		// first construction passes this check. Any later call, for example one made through
		// reflection, finds instance set and throws. reInit() nulls the field first, which lets
		// both getInstance() and this check build a replacement.
		if (instance != null) {
			throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
		}
	}
	
	/**
	 * Creates the single instance for this class.
	 *
	 * @return the single instance for this class
	 */
	public static ControllerDispatcherService getInstance() {
		// This is double-checked locking. The unlocked test skips the lock once an instance
		// exists, and the volatile field makes a fully built object visible to threads that take
		// this fast path.
		if (instance == null) {
            // Locking on the class object makes threads that both saw null take turns at creating
            // the object.
            synchronized(ControllerDispatcherService.class) {
				// The field is tested again under the lock because another thread may have created
				// the object meanwhile. Without this test the second thread would reach the
				// constructor, whose guard throws once instance is set.
				if (instance == null) {
					// During class initialization this runs from the static field initializer: the
					// object is stored here, and that initializer then assigns the same returned
					// object to the field again.
					instance = new ControllerDispatcherService();
				}
			}
		}
		// Callers should not keep this result across a reInit(). The old object keeps its
		// controllers while the new one starts empty.
		return instance;
	}
	
	/**
	 * Discards the current single instance and creates a new one.
	 */
	public static void reInit(){
		// Dropping the reference lets the call below build a fresh dispatcher whose controller
		// fields are all null. Controllers stored on the old object must be stored again, and code
		// still holding the old object keeps seeing the old controllers.
		instance = null;
		// The return value is ignored; the call is made for its effect of storing the new object
		// in the static field.
		getInstance();
	}
	
	/**
	 * Stores the controller in the field whose declared type is the controller's class.
	 *
	 * @param controller the controller to store
	 * @throws Exception the exception
	 */
	public void set(final ControladorFormularioMIGE_RCE controller) throws Exception{
		// getDeclaredFields lists only this class's own fields, including private and static ones
		// such as serialVersionUID, LOGGER and instance, whose types are not controller classes.
		// The reflection API leaves the order unspecified, which does not matter here because no
		// two fields share a declared type.
		Field[] controllers = this.getClass().getDeclaredFields();
		for (Field controllerIn : controllers) {
			// The declared type is compared with the controller's exact runtime class, so
			// subclasses do not match. A subclass instance finds no field, and the method returns
			// having stored nothing, with no exception or log. For these non-generic fields
			// getGenericType() yields the plain Class, so equals compares classes. A null
			// controller throws NullPointerException at getClass().
			if (controllerIn.getGenericType().equals(controller.getClass())) {
				// Required because the fields are private. Without it Field.set throws
				// IllegalAccessException, which the throws clause passes to the caller.
				controllerIn.setAccessible(true);			
				// The write targets this object, never the static instance field, and replaces any
				// controller stored earlier by set(...) or by the typed setter.
				controllerIn.set(this, controller);
				// Stops at the first match. Every field has a distinct declared type, so the scan
				// could never find a second one.
				break;
			}
		}		
	}
	
	/**
	 * Stores the controller in the field whose declared type is the controller's class.
	 *
	 * @param controller the controller to store
	 * @throws Exception the exception
	 */
	public void set(final ControladorPrincipal controller) throws Exception{
		// This overload repeats the scan of the other one. Its parameter type only decides which
		// callers compile against it; the field chosen depends on the argument's runtime class
		// alone.
		Field[] controllers = this.getClass().getDeclaredFields();
		for (Field controllerIn : controllers) {
			// An argument whose runtime class matches no declared field type leaves every field
			// unchanged, silently, as in the other overload.
			if (controllerIn.getGenericType().equals(controller.getClass())) {
				// Private fields need this before Field.set can write them.
				controllerIn.setAccessible(true);			
				// Overwrites the previous occupant of the matched field without any check on it.
				controllerIn.set(this, controller);
				// Leaves the loop once the single possible match has been written.
				break;
			}
		}		
	}

	/**
	 * @return the controladorOpcionCompra
	 */
	public ControladorOpcionCompra getControladorOpcionCompra() {
		// Returns null until a ControladorOpcionCompra, of exactly that class, has been stored by
		// set(...) or by the setter below.
		return controladorOpcionCompra;
	}

	/**
	 * @param controladorOpcionCompra the controladorOpcionCompra to set
	 */
	public void setControladorOpcionCompra(
			ControladorOpcionCompra controladorOpcionCompra) {
		// Also accepts subclasses of ControladorOpcionCompra, which set(...) would skip because it
		// matches the exact runtime class.
		this.controladorOpcionCompra = controladorOpcionCompra;
	}

	/**
	 * @return the controladorTabResumenCP
	 */
	public ControladorTabResumenCP getControladorTabResumenCP() {
		// Gives back whatever was stored last, since set(...) and the setter write this same
		// field.
		return controladorTabResumenCP;
	}

	/**
	 * @param controladorTabResumenCP the controladorTabResumenCP to set
	 */
	public void setControladorTabResumenCP(
			ControladorTabResumenCP controladorTabResumenCP) {
		// Passing null empties the slot, and the getter then returns null again.
		this.controladorTabResumenCP = controladorTabResumenCP;
	}

	/**
	 * @return the controladorTabConsultasDescargas
	 */
	public ControladorTabConsultasDescargas getControladorTabConsultasDescargas() {
		// Nothing is created here on demand, so callers must handle a null result.
		return controladorTabConsultasDescargas;
	}

	/**
	 * @param controladorTabConsultasDescargas the controladorTabConsultasDescargas to set
	 */
	public void setControladorTabConsultasDescargas(
			ControladorTabConsultasDescargas controladorTabConsultasDescargas) {
		// Replaces any earlier controller without notifying it; the old object just stops being
		// reachable through the dispatcher.
		this.controladorTabConsultasDescargas = controladorTabConsultasDescargas;
	}

	/**
	 * @return the controladorTabPreliminar
	 */
	public ControladorTabPreliminar getControladorTabPreliminar() {
		// Reads only the current dispatcher's field. After reInit() this returns null until a
		// controller is stored on the new object.
		return controladorTabPreliminar;
	}

	/**
	 * @param controladorTabPreliminar the controladorTabPreliminar to set
	 */
	public void setControladorTabPreliminar(
			ControladorTabPreliminar controladorTabPreliminar) {
		// Matches what set(...) does for an object of exactly this class, and also stores subclass
		// instances, which set(...) would not.
		this.controladorTabPreliminar = controladorTabPreliminar;
	}

	/**
	 * @return the controladorTipoCambioMasivoGrabar
	 */
	public ControladorTipoCambioMasivoGrabar getControladorTipoCambioMasivoGrabar() {
		// Null means no controller of this exact class has been stored yet.
		return controladorTipoCambioMasivoGrabar;
	}

	/**
	 * @param controladorTipoCambioMasivoGrabar the controladorTipoCambioMasivoGrabar to set
	 */
	public void setControladorTipoCambioMasivoGrabar(
			ControladorTipoCambioMasivoGrabar controladorTipoCambioMasivoGrabar) {
		// No null check: storing null clears the slot.
		this.controladorTipoCambioMasivoGrabar = controladorTipoCambioMasivoGrabar;
	}

	/**
	 * @return the controladorVistaListaInconsistencias
	 */
	public ControladorVistaListaInconsistencias getControladorVistaListaInconsistencias() {
		// Returns the object last written by either storing route.
		return controladorVistaListaInconsistencias;
	}

	/**
	 * @param controladorVistaListaInconsistencias the controladorVistaListaInconsistencias to set
	 */
	public void setControladorVistaListaInconsistencias(
			ControladorVistaListaInconsistencias controladorVistaListaInconsistencias) {
		// Overwrites the current value unconditionally; the previous controller is not told.
		this.controladorVistaListaInconsistencias = controladorVistaListaInconsistencias;
	}

	/**
	 * @return the controladorTipoCambioMasivoMN
	 */
	public ControladorTipoCambioMasivoMN getControladorTipoCambioMasivoMN() {
		// Callers get null when nothing has been stored, because this getter does not create a
		// controller.
		return controladorTipoCambioMasivoMN;
	}

	/**
	 * @param controladorTipoCambioMasivoMN the controladorTipoCambioMasivoMN to set
	 */
	public void setControladorTipoCambioMasivoMN(
			ControladorTipoCambioMasivoMN controladorTipoCambioMasivoMN) {
		// The value lives only on this dispatcher object, so reInit() forgets it.
		this.controladorTipoCambioMasivoMN = controladorTipoCambioMasivoMN;
	}

	/**
	 * @return the controladorTipoCambioMasivoME
	 */
	public ControladorTipoCambioMasivoME getControladorTipoCambioMasivoME() {
		// Returns null before registration or after reInit().
		return controladorTipoCambioMasivoME;
	}

	/**
	 * @param controladorTipoCambioMasivoME the controladorTipoCambioMasivoME to set
	 */
	public void setControladorTipoCambioMasivoME(
			ControladorTipoCambioMasivoME controladorTipoCambioMasivoME) {
		// Works for subclasses too, unlike the exact-class match in set(...).
		this.controladorTipoCambioMasivoME = controladorTipoCambioMasivoME;
	}

	/**
	 * @return the controladorAfiliacionRCE
	 */
	public ControladorAfiliacionRCE getControladorAfiliacionRCE() {
		// A null result means neither set(...) nor the setter has stored this controller on the
		// current dispatcher.
		return controladorAfiliacionRCE;
	}

	/**
	 * @param controladorAfiliacionRCE the controladorAfiliacionRCE to set
	 */
	public void setControladorAfiliacionRCE(
			ControladorAfiliacionRCE controladorAfiliacionRCE) {
		// The last write wins, whether it came from here or from set(...).
		this.controladorAfiliacionRCE = controladorAfiliacionRCE;
	}

	/**
	 * @return the controladorAfiliacionRCEConfirmar
	 */
	public ControladorAfiliacionRCEConfirmar getControladorAfiliacionRCEConfirmar() {
		// This getter never builds a controller, so a missing one shows up as null.
		return controladorAfiliacionRCEConfirmar;
	}

	/**
	 * @param controladorAfiliacionRCEConfirmar the controladorAfiliacionRCEConfirmar to set
	 */
	public void setControladorAfiliacionRCEConfirmar(
			ControladorAfiliacionRCEConfirmar controladorAfiliacionRCEConfirmar) {
		// Null is accepted and clears the stored controller.
		this.controladorAfiliacionRCEConfirmar = controladorAfiliacionRCEConfirmar;
	}

	/**
	 * @return the controladorTabPropuestaExcluidos
	 */
	public ControladorTabPropuestaExcluidos getControladorTabPropuestaExcluidos() {
		// Returns whatever the most recent setter call or set(...) call stored.
		return controladorTabPropuestaExcluidos;
	}

	/**
	 * @param controladorTabPropuestaExcluidos the controladorTabPropuestaExcluidos to set
	 */
	public void setControladorTabPropuestaExcluidos(
			ControladorTabPropuestaExcluidos controladorTabPropuestaExcluidos) {
		// Replacing the controller leaves the old one untouched, and it is simply no longer handed
		// out here.
		this.controladorTabPropuestaExcluidos = controladorTabPropuestaExcluidos;
	}

	/**
	 * @return the controladorPreliminarRCE
	 */
	public ControladorPreliminarRCE getControladorPreliminarRCE() {
		// Null until a controller of exactly this class is passed to set(...) or given to the
		// setter.
		return controladorPreliminarRCE;
	}

	/**
	 * @param controladorPreliminarRCE the controladorPreliminarRCE to set
	 */
	public void setControladorPreliminarRCE(
			ControladorPreliminarRCE controladorPreliminarRCE) {
		// Subclass instances can be stored through this setter even though set(...) would not find
		// a field for them.
		this.controladorPreliminarRCE = controladorPreliminarRCE;
	}

	/**
	 * @return the controladorPropuestaCasillasPreliminar
	 */
	public ControladorPropuestaCasillasPreliminar getControladorPropuestaCasillasPreliminar() {
		// Reads the current object's field, which starts null after reInit().
		return controladorPropuestaCasillasPreliminar;
	}

	/**
	 * @param controladorPropuestaCasillasPreliminar the controladorPropuestaCasillasPreliminar to set
	 */
	public void setControladorPropuestaCasillasPreliminar(
			ControladorPropuestaCasillasPreliminar controladorPropuestaCasillasPreliminar) {
		// Clearing with null is allowed, because the setter does no checks.
		this.controladorPropuestaCasillasPreliminar = controladorPropuestaCasillasPreliminar;
	}

	/**
	 * @return the controladorResumenInconsistenciaPorCasillaGR
	 */
	public ControladorResumenInconsistenciaPorCasillaGR getControladorResumenInconsistenciaPorCasillaGR() {
		// Null signals that no controller of this type is stored.
		return controladorResumenInconsistenciaPorCasillaGR;
	}

	/**
	 * @param controladorResumenInconsistenciaPorCasillaGR the controladorResumenInconsistenciaPorCasillaGR to set
	 */
	public void setControladorResumenInconsistenciaPorCasillaGR(
			ControladorResumenInconsistenciaPorCasillaGR controladorResumenInconsistenciaPorCasillaGR) {
		// The previous value is overwritten without notice.
		this.controladorResumenInconsistenciaPorCasillaGR = controladorResumenInconsistenciaPorCasillaGR;
	}

	/**
	 * @return the controladorResumenInconsistenciaGR
	 */
	public ControladorResumenInconsistenciaGR getControladorResumenInconsistenciaGR() {
		// Returns whichever object was stored most recently on this dispatcher.
		return controladorResumenInconsistenciaGR;
	}

	/**
	 * @param controladorResumenInconsistenciaGR the controladorResumenInconsistenciaGR to set
	 */
	public void setControladorResumenInconsistenciaGR(
			ControladorResumenInconsistenciaGR controladorResumenInconsistenciaGR) {
		// Accepts any instance of the parameter type, including subclasses.
		this.controladorResumenInconsistenciaGR = controladorResumenInconsistenciaGR;
	}

	/**
	 * @return the controladorPropuestaCasillas
	 */
	public ControladorPropuestaCasillas getControladorPropuestaCasillas() {
		// Nothing creates this controller here, so callers should check for null.
		return controladorPropuestaCasillas;
	}

	/**
	 * @param controladorPropuestaCasillas the controladorPropuestaCasillas to set
	 */
	public void setControladorPropuestaCasillas(
			ControladorPropuestaCasillas controladorPropuestaCasillas) {
		// Storing null makes the getter return null.
		this.controladorPropuestaCasillas = controladorPropuestaCasillas;
	}

	/**
	 * @return the controladorConsultaConstanciaRecepcion
	 */
	public ControladorConsultaConstanciaRecepcion getControladorConsultaConstanciaRecepcion() {
		// Null until registration, and null again after reInit().
		return controladorConsultaConstanciaRecepcion;
	}

	/**
	 * @param controladorConsultaConstanciaRecepcion the controladorConsultaConstanciaRecepcion to set
	 */
	public void setControladorConsultaConstanciaRecepcion(
			ControladorConsultaConstanciaRecepcion controladorConsultaConstanciaRecepcion) {
		// The last write wins between this setter and set(...).
		this.controladorConsultaConstanciaRecepcion = controladorConsultaConstanciaRecepcion;
	}

	/**
	 * @return the controladorEstadoEnvioTicketRCE
	 */
	public ControladorEstadoEnvioTicketRCE getControladorEstadoEnvioTicketRCE() {
		// Returns the stored controller or null; there is no fallback creation.
		return controladorEstadoEnvioTicketRCE;
	}

	/**
	 * @param controladorEstadoEnvioTicketRCE the controladorEstadoEnvioTicketRCE to set
	 */
	public void setControladorEstadoEnvioTicketRCE(
			ControladorEstadoEnvioTicketRCE controladorEstadoEnvioTicketRCE) {
		// Overwrites without checking whether a controller was already stored.
		this.controladorEstadoEnvioTicketRCE = controladorEstadoEnvioTicketRCE;
	}

	/**
	 * @return the controladorDescargaRegistroRCE
	 */
	public ControladorDescargaRegistroRCE getControladorDescargaRegistroRCE() {
		// A null return means no controller of this exact class has been stored on the current
		// dispatcher.
		return controladorDescargaRegistroRCE;
	}

	/**
	 * @param controladorDescargaRegistroRCE the controladorDescargaRegistroRCE to set
	 */
	public void setControladorDescargaRegistroRCE(
			ControladorDescargaRegistroRCE controladorDescargaRegistroRCE) {
		// Unlike set(...), this setter does not require the exact runtime class.
		this.controladorDescargaRegistroRCE = controladorDescargaRegistroRCE;
	}

	/**
	 * @return the controladorCompararDocumento
	 */
	public ControladorCompararDocumento getControladorCompararDocumento() {
		// Returns the last object written to this slot.
		return controladorCompararDocumento;
	}

	/**
	 * @param controladorCompararDocumento the controladorCompararDocumento to set
	 */
	public void setControladorCompararDocumento(
			ControladorCompararDocumento controladorCompararDocumento) {
		// Passing null clears the slot.
		this.controladorCompararDocumento = controladorCompararDocumento;
	}

	/**
	 * @return the controladorReporteAjustesPosterioresRCE
	 */
	public ControladorReporteAjustesPosterioresRCE getControladorReporteAjustesPosterioresRCE() {
		// Callers must handle null, because this getter builds nothing.
		return controladorReporteAjustesPosterioresRCE;
	}

	/**
	 * @param controladorReporteAjustesPosterioresRCE the controladorReporteAjustesPosterioresRCE to set
	 */
	public void setControladorReporteAjustesPosterioresRCE(
			ControladorReporteAjustesPosterioresRCE controladorReporteAjustesPosterioresRCE) {
		// Replaces any earlier controller, which stays alive only through other references.
		this.controladorReporteAjustesPosterioresRCE = controladorReporteAjustesPosterioresRCE;
	}

	/**
	 * @return the controladorReportesInconsistenciasRCE
	 */
	public ControladorReportesInconsistenciasRCE getControladorReportesInconsistenciasRCE() {
		// Reads this dispatcher's field, which is empty after reInit() until a controller is
		// stored again.
		return controladorReportesInconsistenciasRCE;
	}

	/**
	 * @param controladorReportesInconsistenciasRCE the controladorReportesInconsistenciasRCE to set
	 */
	public void setControladorReportesInconsistenciasRCE(
			ControladorReportesInconsistenciasRCE controladorReportesInconsistenciasRCE) {
		// Also stores subclass instances that set(...) would skip.
		this.controladorReportesInconsistenciasRCE = controladorReportesInconsistenciasRCE;
	}

	/**
	 * @return the controladorReporteAjustePerAnteriorRCE
	 */
	public ControladorReporteAjustePerAnteriorRCE getControladorReporteAjustePerAnteriorRCE() {
		// Null until a controller of exactly this class is stored.
		return controladorReporteAjustePerAnteriorRCE;
	}

	/**
	 * @param controladorReporteAjustePerAnteriorRCE the controladorReporteAjustePerAnteriorRCE to set
	 */
	public void setControladorReporteAjustePerAnteriorRCE(
			ControladorReporteAjustePerAnteriorRCE controladorReporteAjustePerAnteriorRCE) {
		// No validation is done, so null empties the slot.
		this.controladorReporteAjustePerAnteriorRCE = controladorReporteAjustePerAnteriorRCE;
	}

	/**
	 * @return the controladorDescargaConsolidadaRCE
	 */
	public ControladorDescargaConsolidadaRCE getControladorDescargaConsolidadaRCE() {
		// Returns whichever object the most recent write left here.
		return controladorDescargaConsolidadaRCE;
	}

	/**
	 * @param controladorDescargaConsolidadaRCE the controladorDescargaConsolidadaRCE to set
	 */
	public void setControladorDescargaConsolidadaRCE(
			ControladorDescargaConsolidadaRCE controladorDescargaConsolidadaRCE) {
		// The value is lost when reInit() replaces the dispatcher.
		this.controladorDescargaConsolidadaRCE = controladorDescargaConsolidadaRCE;
	}

	/**
	 * @return the controladorDescargaRCE
	 */
	public ControladorDescargaRCE getControladorDescargaRCE() {
		// No lazy creation, so a null result means nothing was stored.
		return controladorDescargaRCE;
	}

	/**
	 * @param controladorDescargaRCE the controladorDescargaRCE to set
	 */
	public void setControladorDescargaRCE(
			ControladorDescargaRCE controladorDescargaRCE) {
		// The last write wins, whether from this setter or from set(...).
		this.controladorDescargaRCE = controladorDescargaRCE;
	}

	/**
	 * @return the controladorPropuestaCasillasPeriodos
	 */
	public ControladorPropuestaCasillasPeriodos getControladorPropuestaCasillasPeriodos() {
		// Returns null until the controller has been stored by either route.
		return controladorPropuestaCasillasPeriodos;
	}

	/**
	 * @param controladorPropuestaCasillasPeriodos the controladorPropuestaCasillasPeriodos to set
	 */
	public void setControladorPropuestaCasillasPeriodos(
			ControladorPropuestaCasillasPeriodos controladorPropuestaCasillasPeriodos) {
		// Accepts subclasses of the parameter type, which the reflective set(...) would not match.
		this.controladorPropuestaCasillasPeriodos = controladorPropuestaCasillasPeriodos;
	}

	/**
	 * @return the controladorObligacionRegistrosSIRE
	 */
	public ControladorObligacionRegistrosSIRE getControladorObligacionRegistrosSIRE() {
		// A null result reflects an empty slot on the current dispatcher.
		return controladorObligacionRegistrosSIRE;
	}

	/**
	 * @param controladorObligacionRegistrosSIRE the controladorObligacionRegistrosSIRE to set
	 */
	public void setControladorObligacionRegistrosSIRE(
			ControladorObligacionRegistrosSIRE controladorObligacionRegistrosSIRE) {
		// Overwrites the previous controller without notifying it.
		this.controladorObligacionRegistrosSIRE = controladorObligacionRegistrosSIRE;
	}

	/**
	 * @return the controladorAgregarComprobantePropuesta
	 */
	public ControladorAgregarComprobantePropuesta getControladorAgregarComprobantePropuesta() {
		// Returns null when no controller of this exact class has been stored.
		return controladorAgregarComprobantePropuesta;
	}

	/**
	 * @param controladorAgregarComprobantePropuesta the controladorAgregarComprobantePropuesta to set
	 */
	public void setControladorAgregarComprobantePropuesta(
			ControladorAgregarComprobantePropuesta controladorAgregarComprobantePropuesta) {
		// Passing null clears the stored controller.
		this.controladorAgregarComprobantePropuesta = controladorAgregarComprobantePropuesta;
	}

	/**
	 * @return the controladorEditarComprobantePropuesta
	 */
	public ControladorEditarComprobantePropuesta getControladorEditarComprobantePropuesta() {
		// Reads the field as it stands; nothing here fills it on demand.
		return controladorEditarComprobantePropuesta;
	}

	/**
	 * @param controladorEditarComprobantePropuesta the controladorEditarComprobantePropuesta to set
	 */
	public void setControladorEditarComprobantePropuesta(
			ControladorEditarComprobantePropuesta controladorEditarComprobantePropuesta) {
		// Replaces whatever set(...) or an earlier call stored.
		this.controladorEditarComprobantePropuesta = controladorEditarComprobantePropuesta;
	}

	/**
	 * @return the controladorAgregarComprobantePreliminar
	 */
	public ControladorAgregarComprobantePreliminar getControladorAgregarComprobantePreliminar() {
		// After reInit() this returns null until a controller is stored again.
		return controladorAgregarComprobantePreliminar;
	}

	/**
	 * @param controladorAgregarComprobantePreliminar the controladorAgregarComprobantePreliminar to set
	 */
	public void setControladorAgregarComprobantePreliminar(
			ControladorAgregarComprobantePreliminar controladorAgregarComprobantePreliminar) {
		// Subclass instances are accepted here, unlike in set(...).
		this.controladorAgregarComprobantePreliminar = controladorAgregarComprobantePreliminar;
	}

	/**
	 * @return the controladorEditarComprobantePreliminar
	 */
	public ControladorEditarComprobantePreliminar getControladorEditarComprobantePreliminar() {
		// Returns the last stored controller or null.
		return controladorEditarComprobantePreliminar;
	}

	/**
	 * @param controladorEditarComprobantePreliminar the controladorEditarComprobantePreliminar to set
	 */
	public void setControladorEditarComprobantePreliminar(
			ControladorEditarComprobantePreliminar controladorEditarComprobantePreliminar) {
		// No checks are made, so null is stored as given.
		this.controladorEditarComprobantePreliminar = controladorEditarComprobantePreliminar;
	}

	/**
	 * @return the controladorTabInconsistencias
	 */
	public ControladorTabInconsistencias getControladorTabInconsistencias() {
		// Callers must handle null, since this getter creates nothing.
		return controladorTabInconsistencias;
	}

	/**
	 * @param controladorTabInconsistencias the controladorTabInconsistencias to set
	 */
	public void setControladorTabInconsistencias(
			ControladorTabInconsistencias controladorTabInconsistencias) {
		// The previous controller is dropped from the registry without notice.
		this.controladorTabInconsistencias = controladorTabInconsistencias;
	}

	/**
	 * @return the controladorVistaPreviaComprobante
	 */
	public ControladorVistaPreviaComprobante getControladorVistaPreviaComprobante() {
		// Null until a controller of exactly this class is stored.
		return controladorVistaPreviaComprobante;
	}

	/**
	 * @param controladorVistaPreviaComprobante the controladorVistaPreviaComprobante to set
	 */
	public void setControladorVistaPreviaComprobante(
			ControladorVistaPreviaComprobante controladorVistaPreviaComprobante) {
		// Writes only the current dispatcher, and reInit() discards the value.
		this.controladorVistaPreviaComprobante = controladorVistaPreviaComprobante;
	}

	/**
	 * @return the controladorInformacionEstadistica
	 */
	public ControladorInformacionEstadistica getControladorInformacionEstadistica() {
		// Returns whichever object the most recent write stored.
		return controladorInformacionEstadistica;
	}

	/**
	 * @param controladorInformacionEstadistica the controladorInformacionEstadistica to set
	 */
	public void setControladorInformacionEstadistica(
			ControladorInformacionEstadistica controladorInformacionEstadistica) {
		// Accepts subclasses that set(...) would not match.
		this.controladorInformacionEstadistica = controladorInformacionEstadistica;
	}

	/**
	 * @return the controladorReporteCumplimiento
	 */
	public ControladorReporteCumplimiento getControladorReporteCumplimiento() {
		// A null result means nothing of this type has been stored.
		return controladorReporteCumplimiento;
	}

	/**
	 * @param controladorReporteCumplimiento the controladorReporteCumplimiento to set
	 */
	public void setControladorReporteCumplimiento(
			ControladorReporteCumplimiento controladorReporteCumplimiento) {
		// Passing null clears the slot.
		this.controladorReporteCumplimiento = controladorReporteCumplimiento;
	}

	/**
	 * @return the controladorPreliminarNoDomiciliados
	 */
	public ControladorPreliminarNoDomiciliados getControladorPreliminarNoDomiciliados() {
		// Returns null until a controller is stored by set(...) or by the setter below.
		return controladorPreliminarNoDomiciliados;
	}

	/**
	 * @param controladorTabPreliminarNoDomiciliados the controladorPreliminarNoDomiciliados to set
	 */
	public void setControladorPreliminarNoDomiciliados(
			ControladorPreliminarNoDomiciliados controladorTabPreliminarNoDomiciliados) {
		// The parameter carries a Tab prefix, but the value is written to
		// controladorPreliminarNoDomiciliados, the field that the getter above reads.
		this.controladorPreliminarNoDomiciliados = controladorTabPreliminarNoDomiciliados;
	}

	/**
	 * @return the controladorAjustesPosterioresAP_PER
	 */
	public ControladorAjustesPosterioresPerAntSireRCyNODomic getControladorAjustesPosterioresAR_PER() {
		// Property-style callers know this slot as AR_PER, while the field is
		// controladorAjustesPosterioresAP_PER; set(...) fills the same field by its type.
		return controladorAjustesPosterioresAP_PER;
	}

	/**
	 * @param controladorAjustesPosterioresAP_PER the controladorAjustesPosterioresAP_PER to set
	 */
	public void setControladorAjustesPosterioresAR_PER(
			ControladorAjustesPosterioresPerAntSireRCyNODomic controladorAjustesPosterioresAP_PER) {
		// Writes the AP_PER field, so a value stored here is the one returned by the AR_PER getter
		// and the one replaced by set(...).
		this.controladorAjustesPosterioresAP_PER = controladorAjustesPosterioresAP_PER;
	}

	/**
	 * @return the controladorDescargaCAR
	 */
	public ControladorDescargaCAR getControladorDescargaCAR() {
		// Null until a controller of this exact class is stored.
		return controladorDescargaCAR;
	}

	/**
	 * @param controladorDescargaCAR the controladorDescargaCAR to set
	 */
	public void setControladorDescargaCAR(
			ControladorDescargaCAR controladorDescargaCAR) {
		// Last write wins between this setter and set(...).
		this.controladorDescargaCAR = controladorDescargaCAR;
	}

	/**
	 * @return the controladorDescargaPersonalizada
	 */
	public ControladorDescargaPersonalizada getControladorDescargaPersonalizada() {
		// No lazy creation here, so callers must handle null.
		return controladorDescargaPersonalizada;
	}

	/**
	 * @param controladorDescargaPersonalizada the controladorDescargaPersonalizada to set
	 */
	public void setControladorDescargaPersonalizada(
			ControladorDescargaPersonalizada controladorDescargaPersonalizada) {
		// Storing null empties the slot.
		this.controladorDescargaPersonalizada = controladorDescargaPersonalizada;
	}

	/**
	 * @return the controladorDescargaValidacion
	 */
	public ControladorDescargaValidacion getControladorDescargaValidacion() {
		// Returns the current dispatcher's value, which is empty after reInit().
		return controladorDescargaValidacion;
	}

	/**
	 * @param controladorDescargaValidacion the controladorDescargaValidacion to set
	 */
	public void setControladorDescargaValidacion(
			ControladorDescargaValidacion controladorDescargaValidacion) {
		// Subclass instances can be stored here, unlike through set(...).
		this.controladorDescargaValidacion = controladorDescargaValidacion;
	}

	/**
	 * @return the controladorTabResumenPropuesta
	 */
	public ControladorTabResumenPropuesta getControladorTabResumenPropuesta() {
		// Returns whichever object was stored last.
		return controladorTabResumenPropuesta;
	}

	/**
	 * @param controladorTabResumenPropuesta the controladorTabResumenPropuesta to set
	 */
	public void setControladorTabResumenPropuesta(
			ControladorTabResumenPropuesta controladorTabResumenPropuesta) {
		// Overwrites the earlier controller without notice.
		this.controladorTabResumenPropuesta = controladorTabResumenPropuesta;
	}

	/**
	 * @return the controladorTabPropuestaRCE
	 */
	public ControladorTabPropuestaRCE getControladorTabPropuestaRCE() {
		// Null means no controller of this type has been stored.
		return controladorTabPropuestaRCE;
	}

	/**
	 * @param controladorTabPropuestaRCE the controladorTabPropuestaRCE to set
	 */
	public void setControladorTabPropuestaRCE(
			ControladorTabPropuestaRCE controladorTabPropuestaRCE) {
		// No validation, so null is accepted.
		this.controladorTabPropuestaRCE = controladorTabPropuestaRCE;
	}

	/**
	 * @return the controladorTabInformacionGestion
	 */
	public ControladorTabInformacionGestion getControladorTabInformacionGestion() {
		// Returns null until the controller is stored by either route.
		return controladorTabInformacionGestion;
	}

	/**
	 * @param controladorTabInformacionGestion the controladorTabInformacionGestion to set
	 */
	public void setControladorTabInformacionGestion(
			ControladorTabInformacionGestion controladorTabInformacionGestion) {
		// Replaces any earlier value, including one stored by set(...).
		this.controladorTabInformacionGestion = controladorTabInformacionGestion;
	}
	/**
	 * @return the controladorTipoCambioIndividualMN
	 */
	public ControladorTipoCambioIndividualMN getControladorTipoCambioIndividualMN() {
		// Callers must check for null, because nothing creates this controller here.
		return controladorTipoCambioIndividualMN;
	}

	/**
	 * @param controladorTipoCambioIndividualMN the controladorTipoCambioIndividualMN to set
	 */
	public void setControladorTipoCambioIndividualMN(
			ControladorTipoCambioIndividualMN controladorTipoCambioIndividualMN) {
		// Also accepts subclasses that set(...) would skip.
		this.controladorTipoCambioIndividualMN = controladorTipoCambioIndividualMN;
	}
	/**
	 * @return the controladorTipoCambioIndividualME
	 */
	public ControladorTipoCambioIndividualME getControladorTipoCambioIndividualME() {
		// Null until registration, and null again after reInit().
		return controladorTipoCambioIndividualME;
	}

	/**
	 * @param controladorTipoCambioIndividualME the controladorTipoCambioIndividualME to set
	 */
	public void setControladorTipoCambioIndividualME(
			ControladorTipoCambioIndividualME controladorTipoCambioIndividualME) {
		// Passing null clears the slot.
		this.controladorTipoCambioIndividualME = controladorTipoCambioIndividualME;
	}
	/**
	 * @return the controladorTabGeneradorRegistro
	 */
	public ControladorTabGeneradorRegistro getControladorTabGeneradorRegistro() {
		// Returns the last stored controller or null.
		return controladorTabGeneradorRegistro;
	}

	/**
	 * @param controladorTabGeneradorRegistro the controladorTabGeneradorRegistro to set
	 */
	public void setControladorTabGeneradorRegistro(ControladorTabGeneradorRegistro controladorTabGeneradorRegistro) {
		// Overwrites without checking the current value.
		this.controladorTabGeneradorRegistro = controladorTabGeneradorRegistro;
	}

	/**
	 * @return the controladorCargaArchivos
	 */
	public ControladorCargaArchivos getControladorCargaArchivos() {
		// Reads the field that shares its type's name; the simple name refers to the field here.
		return ControladorCargaArchivos;
	}

	/**
	 * @param controladorCargaArchivos the controladorCargaArchivos to set
	 */
	public void setControladorCargaArchivos(ControladorCargaArchivos controladorCargaArchivos) {
		// Without this, the simple name on the left resolves to the field, not the type, so this
		// statement stores the argument in that field.
		ControladorCargaArchivos = controladorCargaArchivos;
	}

	/**
	 * @return the controladorReemplazoPropuestaRCE
	 */
	public ControladorReemplazoPropuestaRCE getControladorReemplazoPropuestaRCE() {
		// Returns the field named like its type, which set(...) also fills by matching that type.
		return ControladorReemplazoPropuestaRCE;
	}

	/**
	 * @param controladorReemplazoPropuestaRCE the controladorReemplazoPropuestaRCE to set
	 */
	public void setControladorReemplazoPropuestaRCE(ControladorReemplazoPropuestaRCE controladorReemplazoPropuestaRCE) {
		// Assigns the same-named field, the one the getter above returns.
		ControladorReemplazoPropuestaRCE = controladorReemplazoPropuestaRCE;
	}

	/**
	 * @return the controladorTabGeneracionRegistro
	 */
	public ControladorTabGeneracionRegistro getControladorTabGeneracionRegistro() {
		// The field is public, so this may return a value assigned directly rather than through
		// the setter or set(...).
		return controladorTabGeneracionRegistro;
	}

	/**
	 * @param controladorTabGeneracionRegistro the controladorTabGeneracionRegistro to set
	 */
	public void setControladorTabGeneracionRegistro(
			ControladorTabGeneracionRegistro controladorTabGeneracionRegistro) {
		// Equivalent to assigning the public field directly.
		this.controladorTabGeneracionRegistro = controladorTabGeneracionRegistro;
	}
	
	/**
	 * @return the controladorAjustesPosterioresAP_SIRE
	 */
	public ControladorAjustesPosterioresAP_SIRE getControladorAjustesPosterioresAP_SIRE() {
		// Null until a controller of exactly this class is stored.
		return controladorAjustesPosterioresAP_SIRE;
	}

	/**
	 * @param controladorAjustesPosterioresAP_SIRE the controladorAjustesPosterioresAP_SIRE to set
	 */
	public void setControladorAjustesPosterioresAP_SIRE(ControladorAjustesPosterioresAP_SIRE controladorAjustesPosterioresAP_SIRE) {
		// Accepts subclass instances, which set(...) would not match.
		this.controladorAjustesPosterioresAP_SIRE = controladorAjustesPosterioresAP_SIRE;
	}
	/**
	 * @return the controladorSeccPreliminarRegistroCompras
	 */
	public ControladorSeccPreliminarRegistroCompras getControladorSeccPreliminarRegistroCompras() {
		// Returns whichever object was stored most recently.
		return controladorSeccPreliminarRegistroCompras;
	}

	/**
	 * @param controladorSeccPreliminarRegistroCompras the controladorSeccPreliminarRegistroCompras to set
	 */
	public void setControladorSeccPreliminarRegistroCompras(
			ControladorSeccPreliminarRegistroCompras controladorSeccPreliminarRegistroCompras) {
		// Passing null empties the slot.
		this.controladorSeccPreliminarRegistroCompras = controladorSeccPreliminarRegistroCompras;
	}
	/**
	 * @return the controladorPreliminarRegistroCompras
	 */
	public ControladorPreliminarRegistroCompras getControladorPreliminarRegistroCompras() {
		// This getter builds nothing, so null means nothing has been stored.
		return controladorPreliminarRegistroCompras;
	}

	/**
	 * @param controladorPreliminarRegistroCompras the controladorPreliminarRegistroCompras to set
	 */
	public void setControladorPreliminarRegistroCompras(
			ControladorPreliminarRegistroCompras controladorPreliminarRegistroCompras) {
		// The last write wins between this setter and set(...).
		this.controladorPreliminarRegistroCompras = controladorPreliminarRegistroCompras;
	}
	/**
	 * @return the controladorPreliminarRegistroVentas
	 */
	public ControladorPreliminarRegistroVentas getControladorPreliminarRegistroVentas() {
		// Reads the current dispatcher's field, which reInit() resets to null.
		return controladorPreliminarRegistroVentas;
	}
	/**
	 * @param controladorPreliminarRegistroVentas the controladorPreliminarRegistroVentas to set
	 */
	public void setControladorPreliminarRegistroVentas(
			ControladorPreliminarRegistroVentas controladorPreliminarRegistroVentas) {
		// Overwrites the previous controller without notice.
		this.controladorPreliminarRegistroVentas = controladorPreliminarRegistroVentas;
	}
	
	/**
	 * @return the controladorPreliminarRegistroComprasNoDomic
	 */
	public ControladorPreliminarRegistroComprasNoDomic getControladorPreliminarRegistroComprasNoDomic() {
		// Returns null until the controller is stored by either route.
		return controladorPreliminarRegistroComprasNoDomic;
	}
	/**
	 * @param controladorPreliminarRegistroComprasNoDomic the controladorPreliminarRegistroComprasNoDomic to set
	 */
	public void setControladorPreliminarRegistroComprasNoDomic(
		ControladorPreliminarRegistroComprasNoDomic controladorPreliminarRegistroComprasNoDomic) {
		// No checks are made, so null clears the slot.
		this.controladorPreliminarRegistroComprasNoDomic = controladorPreliminarRegistroComprasNoDomic;
	}
	
	
	/**
	 * @return the controladorPreRegComprasAjustesPosteriores
	 */
	public ControladorPreRegComprasAjustesPosteriores getControladorPreRegComprasAjustesPosteriores() {
		// Returns the most recently stored controller or null.
		return controladorPreRegComprasAjustesPosteriores;
	}

	/**
	 * @param controladorPreRegComprasAjustesPosteriores the controladorPreRegComprasAjustesPosteriores to set
	 */
	public void setControladorPreRegComprasAjustesPosteriores(
			ControladorPreRegComprasAjustesPosteriores controladorPreRegComprasAjustesPosteriores) {
		// Subclasses are accepted here, unlike through the exact-class set(...).
		this.controladorPreRegComprasAjustesPosteriores = controladorPreRegComprasAjustesPosteriores;
	}
	
	
	/**
	 * @return the controladorPreRegComprasAjustesPosterioresPerAntSIRE
	 */
	public ControladorPreRegComprasAjustesPosterioresPerAntSIRE getControladorPreRegComprasAjustesPosterioresPerAntSIRE() {
		// Null means no controller of this exact class is stored.
		return controladorPreRegComprasAjustesPosterioresPerAntSIRE;
	}

	/**
	 * @param controladorPreRegComprasAjustesPosterioresPerAntSIRE the controladorPreRegComprasAjustesPosterioresPerAntSIRE to set
	 */
	public void setControladorPreRegComprasAjustesPosterioresPerAntSIRE(
			ControladorPreRegComprasAjustesPosterioresPerAntSIRE controladorPreRegComprasAjustesPosterioresPerAntSIRE) {
		// Replaces whatever was stored before.
		this.controladorPreRegComprasAjustesPosterioresPerAntSIRE = controladorPreRegComprasAjustesPosterioresPerAntSIRE;
	}

	/**
	 * @return the controladorPreRegComprasAjustesPosterioresRCNoDomic
	 */
	public ControladorPreRegComprasAjustesPosterioresRCNoDomic getControladorPreRegComprasAjustesPosterioresRCNoDomic() {
		// Callers must handle null, since there is no lazy creation.
		return controladorPreRegComprasAjustesPosterioresRCNoDomic;
	}

	/**
	 * @param controladorPreRegComprasAjustesPosterioresRCNoDomic the controladorPreRegComprasAjustesPosterioresRCNoDomic to set
	 */
	public void setControladorPreRegComprasAjustesPosterioresRCNoDomic(
			ControladorPreRegComprasAjustesPosterioresRCNoDomic controladorPreRegComprasAjustesPosterioresRCNoDomic) {
		// Passing null empties the slot.
		this.controladorPreRegComprasAjustesPosterioresRCNoDomic = controladorPreRegComprasAjustesPosterioresRCNoDomic;
	}
	
	/**
	 * @return the controladorPreRegComprasAjustesPosterioresAntRCNoDomic
	 */
	public ControladorPreRegComprasAjustesPosterioresAntRCNoDomic getControladorPreRegComprasAjustesPosterioresAntRCNoDomic() {
		// Returns null after reInit() until a controller is stored again.
		return controladorPreRegComprasAjustesPosterioresAntRCNoDomic;
	}

	/**
	 * @param controladorPreRegComprasAjustesPosterioresAntRCNoDomic the controladorPreRegComprasAjustesPosterioresAntRCNoDomic to set
	 */
	public void setControladorPreRegComprasAjustesPosterioresAntRCNoDomic(
			ControladorPreRegComprasAjustesPosterioresAntRCNoDomic controladorPreRegComprasAjustesPosterioresAntRCNoDomic) {
		// The last write wins between this setter and set(...).
		this.controladorPreRegComprasAjustesPosterioresAntRCNoDomic = controladorPreRegComprasAjustesPosterioresAntRCNoDomic;
	}
	
	
	/**
	 * @return the controladorTabResumenExcluido
	 */
	public ControladorTabResumenExcluido getControladorTabResumenExcluido() {
		// Returns whichever object the latest write left in the slot.
		return controladorTabResumenExcluido;
	}

	/**
	 * @param controladorTabResumenExcluido the controladorTabResumenExcluido to set
	 */
	public void setControladorTabResumenExcluido(
			ControladorTabResumenExcluido controladorTabResumenExcluido) {
		// Accepts subclasses that set(...) would not match.
		this.controladorTabResumenExcluido = controladorTabResumenExcluido;
	}
	
	/**
	 * @return the controladorTabResumenPreliminar
	 */
	public ControladorTabResumenPreliminar getControladorTabResumenPreliminar() {
		// Null until a controller of this type is stored.
		return controladorTabResumenPreliminar;
	}

	/**
	 * @param controladorTabResumenPreliminar the controladorTabResumenPreliminar to set
	 */
	public void setControladorTabResumenPreliminar(
			ControladorTabResumenPreliminar controladorTabResumenPreliminar) {
		// Overwrites any earlier controller without notice.
		this.controladorTabResumenPreliminar = controladorTabResumenPreliminar;
	}

	/**
	 * @return the controladorTabResumenGenerado
	 */
	public ControladorTabResumenGenerado getControladorTabResumenGenerado() {
		// A null result means nothing has been stored, because this getter creates nothing.
		return controladorTabResumenGenerado;
	}

	/**
	 * @param controladorTabResumenGenerado the controladorTabResumenGenerado to set
	 */
	public void setControladorTabResumenGenerado(
			ControladorTabResumenGenerado controladorTabResumenGenerado) {
		// Storing null clears the slot.
		this.controladorTabResumenGenerado = controladorTabResumenGenerado;
	}

	/**
	 * @return the controladorAlertaInicioGenerarRegistro
	 */
	public ControladorAlertaInicioGeneraRegistro getControladorAlertaInicioGenerarRegistro() {
		// The accessor name says Generar while the type says Genera; set(...) matches on the type,
		// so the difference does not affect reflective storage.
		return controladorAlertaInicioGenerarRegistro;
	}

	/**
	 * @param controladorAlertaInicioGenerarRegistro the controladorAlertaInicioGenerarRegistro to set
	 */
	public void setControladorAlertaInicioGenerarRegistro(
			ControladorAlertaInicioGeneraRegistro controladorAlertaInicioGenerarRegistro) {
		// Writes the field that the Generar getter reads.
		this.controladorAlertaInicioGenerarRegistro = controladorAlertaInicioGenerarRegistro;
	}
	
	
	/**
	 * @return the controladorConfirmacionEnvioInformacion
	 */
	public ControladorConfirmacionEnvioInformacion getControladorConfirmacionEnvioInformacion() {
		// Returns null until a controller is stored by either route.
		return controladorConfirmacionEnvioInformacion;
	}


	/**
	 * @param controladorConfirmacionEnvioInformacion the controladorConfirmacionEnvioInformacion to set
	 */
	public void setControladorConfirmacionEnvioInformacion(
			ControladorConfirmacionEnvioInformacion controladorConfirmacionEnvioInformacion) {
		// Overwrites the previous controller unconditionally.
		this.controladorConfirmacionEnvioInformacion = controladorConfirmacionEnvioInformacion;
	}

	/**
	 * @return the controladorPropuestaCasillasVistaComparada
	 */
	public ControladorPropuestaCasillasVistaComparada getControladorPropuestaCasillasVistaComparada() {
		// Returns the last stored object or null.
		return controladorPropuestaCasillasVistaComparada;
	}


	/**
	 * @param controladorPropuestaCasillasVistaComparada the controladorPropuestaCasillasVistaComparada to set
	 */
	public void setControladorPropuestaCasillasVistaComparada(
			ControladorPropuestaCasillasVistaComparada controladorPropuestaCasillasVistaComparada) {
		// Accepts subclass instances, which set(...) would skip.
		this.controladorPropuestaCasillasVistaComparada = controladorPropuestaCasillasVistaComparada;
	}
	
	/**
	 * @return the controladorAlertaEnvioInformacion
	 */
	public ControladorAlertaEnvioInformacion getControladorAlertaEnvioInformacion() {
		// Null means no controller of this exact class is stored on the current dispatcher.
		return controladorAlertaEnvioInformacion;
	}


	/**
	 * @param controladorAlertaEnvioInformacion the controladorAlertaEnvioInformacion to set
	 */
	public void setControladorAlertaEnvioInformacion(
			ControladorAlertaEnvioInformacion controladorAlertaEnvioInformacion) {
		// Passing null empties the slot.
		this.controladorAlertaEnvioInformacion = controladorAlertaEnvioInformacion;
	}

	/**
	 * Método de tipo get para obtener la clase controladorDetallePreliminarRVIE_GR.
	 */
	public ControladorDetallePreliminarRVIE_GR getControladorDetallePreliminarRVIE_GR() {
		// Returns null until registration, and null again after reInit().
		return controladorDetallePreliminarRVIE_GR;
	}

	/**
	 * Método de tipo set para asignar la clase controladorDetallePreliminarRVIE_GR.
	 */
	public void setControladorDetallePreliminarRVIE_GR(
			ControladorDetallePreliminarRVIE_GR controladorDetallePreliminarRVIE_GR) {
		// The last write wins between this setter and set(...).
		this.controladorDetallePreliminarRVIE_GR = controladorDetallePreliminarRVIE_GR;
	}
	/**
	 * Método de tipo get para obtener la clase controladorResumenInconsistenciaPorCasillaCI.
	 */
	public ControladorResumenInconsistenciaPorCasillaCI getControladorResumenInconsistenciaPorCasillaCI() {
		// This getter builds nothing on demand, so callers must check for null.
		return controladorResumenInconsistenciaPorCasillaCI;
	}

	/**
	 * Método de tipo set para asignar la clase controladorResumenInconsistenciaPorCasillaCI.
	 */
	public void setControladorResumenInconsistenciaPorCasillaCI(
			ControladorResumenInconsistenciaPorCasillaCI controladorResumenInconsistenciaPorCasillaCI) {
		// Replaces any earlier controller without notice.
		this.controladorResumenInconsistenciaPorCasillaCI = controladorResumenInconsistenciaPorCasillaCI;
	}
	
	/**
	 * Método de tipo get para obtener la clase controladorResumenInconsistenciaCI.
	 */
	public ControladorResumenInconsistenciaCI getControladorResumenInconsistenciaCI() {
		// Returns whichever object was stored most recently.
		return controladorResumenInconsistenciaCI;
	}

	/**
	 * Método de tipo set para asignar la clase controladorResumenInconsistenciaCI.
	 */
	public void setControladorResumenInconsistenciaCI(
			ControladorResumenInconsistenciaCI controladorResumenInconsistenciaCI) {
		// No validation is done, so null is stored as given.
		this.controladorResumenInconsistenciaCI = controladorResumenInconsistenciaCI;
	}
	
	/**
	 * @return the controladorDetallePreliminarRVIE_CI
	 */
	public ControladorDetallePreliminarRVIE_CI getControladorDetallePreliminarRVIE_CI() {
		// Reads the field named exactly like its type, which is what set(...) fills for that
		// class.
		return ControladorDetallePreliminarRVIE_CI;
	}

	/**
	 * @param controladorDetallePreliminarRVIE_CI the controladorDetallePreliminarRVIE_CI to set
	 */
	public void setControladorDetallePreliminarRVIE_CI(
			ControladorDetallePreliminarRVIE_CI controladorDetallePreliminarRVIE_CI) {
		// The left side resolves to the same-named field, so the argument is stored where the
		// getter reads it.
		ControladorDetallePreliminarRVIE_CI = controladorDetallePreliminarRVIE_CI;
	}
	
	/**
	 * @return the controladorTabAjustesPosteriores
	 */
	public ControladorTabAjustesPosteriores getControladorTabAjustesPosteriores() {
		// Null until a controller of this exact class is stored.
		return controladorTabAjustesPosteriores;
	}

	/**
	 * @param controladorTabAjustesPosteriores the controladorTabAjustesPosteriores to set
	 */
	public void setControladorTabAjustesPosteriores(
			ControladorTabAjustesPosteriores controladorTabAjustesPosteriores) {
		// Also stores subclass instances that set(...) would not match.
		this.controladorTabAjustesPosteriores = controladorTabAjustesPosteriores;
	}
	
	/**
	 * metodo get para obtener la clase ControladorListaArchivo.
	 */
	public ControladorListaArchivo getControladorListaArchivo() {
		// Returns null when nothing has been stored in this slot.
		return controladorListaArchivo;
	}
	/**
	 * metodo set para asignar la clase ControladorListaArchivo.
	 */
	public void setControladorListaArchivo(
			ControladorListaArchivo controladorListasArchvoRCE) {
		// The parameter name differs from the field, but the value goes to
		// controladorListaArchivo, the field the getter returns.
		this.controladorListaArchivo = controladorListasArchvoRCE;
	}
	/**
	 * metodo get para obtener la clase ControladorSeleccionTipoArchivoParaTicket.
	 */
	public ControladorSeleccionTipoArchivoParaTicket getControladorSeleccionTipoArchivoParaTicket() {
		// Returns the last stored controller or null.
		return controladorSeleccionTipoArchivoParaTicket;
	}
	
	/**
	 * metodo set para asignar la clase ControladorSeleccionTipoArchivoParaTicket.
	 */
	public void setControladorSeleccionTipoArchivoParaTicket(
			ControladorSeleccionTipoArchivoParaTicket controladorSeleccionTipoArchivoParaTicket) {
		// Overwrites the previous value unconditionally.
		this.controladorSeleccionTipoArchivoParaTicket = controladorSeleccionTipoArchivoParaTicket;
	}	
	
	/**
	 * @return the controladorSeleccionarPreliminarEliminar
	 */
	public ControladorSeleccionarPreliminarEliminar getControladorSeleccionarPreliminarEliminar() {
		// Callers must handle null, since there is no lazy creation.
		return controladorSeleccionarPreliminarEliminar;
	}
	/**
	 * @param controladorSeleccionarPreliminarEliminar the controladorSeleccionarPreliminarEliminar to set
	 */
	public void setControladorSeleccionarPreliminarEliminar(
			ControladorSeleccionarPreliminarEliminar controladorSeleccionarPreliminarEliminar) {
		// Passing null clears the slot.
		this.controladorSeleccionarPreliminarEliminar = controladorSeleccionarPreliminarEliminar;
	}


	/**
	 * @return the loadingController
	 */
	public LoadingController getLoadingController() {
		// Null until a LoadingController of exactly that class is stored.
		return loadingController;
	}
	/**
	 * @param loadingController the loadingController to set
	 */
	public void setLoadingController(LoadingController loadingController) {
		// Accepts subclasses, unlike the exact-class match in set(...).
		this.loadingController = loadingController;
	}

	/**
	 * @return the controladorLoadingCancelarRCE
	 */
	public ControladorCargandoCancelarRCE getControladorLoadingCancelarRCE() {
		// Returns the ControladorCargandoCancelarRCE stored under the loading-named field, or
		// null.
		return controladorLoadingCancelarRCE;
	}
	/**
	 * @param controladorLoadingCancelarRCE the controladorLoadingCancelarRCE to set
	 */
	public void setControladorLoadingCancelarRCE(
			ControladorCargandoCancelarRCE controladorLoadingCancelarRCE) {
		// Writes the field that set(...) also fills when given a ControladorCargandoCancelarRCE.
		this.controladorLoadingCancelarRCE = controladorLoadingCancelarRCE;
	}
	/**
	 * @return the controladorDescargaPersonalizadaCompleta
	 */
	public ControladorDescargaPersonalizadaCompleta getControladorDescargaPersonalizadaCompleta() {
		// Returns whichever object was stored last.
		return controladorDescargaPersonalizadaCompleta;
	}
	/**
	 * @param controladorDescargaPersonalizadaCompleta the controladorDescargaPersonalizadaCompleta to set
	 */
	public void setControladorDescargaPersonalizadaCompleta(
			ControladorDescargaPersonalizadaCompleta controladorDescargaPersonalizadaCompleta) {
		// Replaces any earlier controller, and null empties the slot.
		this.controladorDescargaPersonalizadaCompleta = controladorDescargaPersonalizadaCompleta;
	}

	/**
	 * No tiene vista que lo registre: se crea la primera vez que se pide.
	 */
	public ControladorEventosPosteriores getControladorEventosPosteriores() {
		// A controller stored earlier by set(...) is returned as is, so the default below is built
		// only when the slot is empty.
		if (controladorEventosPosteriores == null) {
			// The new controller is cached in the field, so later calls return this same object
			// until set(...) replaces it or reInit() discards the dispatcher.
			controladorEventosPosteriores = new ControladorEventosPosteriores();
		}
		// Unlike the other getters, this never returns null, because an empty slot is filled just
		// above.
		return controladorEventosPosteriores;
	}

	/**
	 * No tiene vista que lo registre: se crea la primera vez que se pide.
	 */
	public ControladorAjustPostCargaFormulario getControladorAjustPostCargaFormulario() {
		// Checks for an existing controller first, so one stored by set(...) takes precedence over
		// a default one.
		if (controladorAjustPostCargaFormulario == null) {
			// Built with the no-argument constructor and kept in the field for later calls on this
			// dispatcher.
			controladorAjustPostCargaFormulario = new ControladorAjustPostCargaFormulario();
		}
		// Always non-null, because an empty slot is filled on the line above.
		return controladorAjustPostCargaFormulario;
	}

	/**
	 * No tiene vista que lo registre: se crea la primera vez que se pide.
	 */
	public ControladorResumenAjustesPosteriores getControladorResumenAjustesPosteriores() {
		// Only an empty slot triggers creation; an existing controller is kept.
		if (controladorResumenAjustesPosteriores == null) {
			// The created controller belongs to this dispatcher object and is lost when reInit()
			// replaces it.
			controladorResumenAjustesPosteriores = new ControladorResumenAjustesPosteriores();
		}
		// Returns the cached controller, which is non-null at this point.
		return controladorResumenAjustesPosteriores;
	}

	/**
	 * Forwards the request to the stored ControladorOpcionCompra, and does nothing when none is
	 * stored, without error or log.
	 */
	public void mostrarInformacionGestionRCE() {
		
		// The guard covers the time before registration and after reInit(), when the field is
		// still null.
		if(controladorOpcionCompra!=null){
		controladorOpcionCompra.mostrarInformacionGestion();	
		}		
	}
	
}
