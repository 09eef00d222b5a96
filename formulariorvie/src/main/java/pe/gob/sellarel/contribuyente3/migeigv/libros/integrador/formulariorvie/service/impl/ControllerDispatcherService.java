/*
 * Keeps one process-wide registry of UI controller objects so that each controller can reach the
 * others without holding direct references. Controllers register themselves either through the
 * typed setters or through the two reflective set overloads, which pick the field whose declared
 * type equals the argument's runtime class. Every slot starts null and stays null until its
 * controller registers, so getters can return null and callers must expect it. The single instance
 * is created eagerly during class initialization. Serialization hands back that live instance, and
 * reInit swaps in a fresh, empty instance whose slots all have to be registered again.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import java.io.Serializable;
import java.lang.reflect.Field;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorPrincipal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorAgregarCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorAgregarPreliminar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorCargaAjustePosterior;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorCargaIndividual;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorCargaMasiva;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorCargandoCancelar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorCargarCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorCompararDocumento;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorConsultaConstanciaRecepcion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorDescargaCAR;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorDescargaConsolidadaRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorDescargaPersonalizada;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorDescargaPersonalizadaCompleta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorDescargaRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorDescargaRegistroRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorDetallePreliminarRVIE_CI;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorDetallePreliminarRVIE_GR;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorEditarCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorEditarPreliminar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorEstadoEnvioTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorFormularioMIGE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorInformacionCompleta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorInformacionEstadistica;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorListaArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorListarArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorOpcionVenta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorPropuestaCasillaVentas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorPropuestaCasillasPeriodos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorPropuestaCasillasPreliminar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorPropuestaCasillasVistaComparada;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorReemplazoPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorReporteAjustePerAnteriorF1;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorReporteAjustePerAnteriorF2;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorReporteAjustesPosteriores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorReportesCumplientoGen;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorReportesCumplimientoDetalle;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorReportesExportadores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorReportesInconsistencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorResumenInconsistenciaCI;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorResumenInconsistenciaGR;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorResumenInconsistenciaPorCasillaCI;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorResumenInconsistenciaPorCasillaGR;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorSeleccionTipoArchivoParaTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorTabAjustesPosteriores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorTabCargaCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorTabConsultasDescargas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorTabDetalleCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorTabGeneradorRegistro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorTabInformacionGestion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorTabObservaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorTabPreliminarRVI;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorTabPropuestaIncluido;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorTabPropuestaNoIncluido;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorTabPropuestaRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorTabResumenCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorTabResumenGenerado;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorTabResumenNoIncluido;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorTabResumenPreliminar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorTabResumenPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorVisorValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorVistaObservaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.LoadingController;

/**
 * Singleton holder for the controller slots below. The constructor is private and guarded,
 * getInstance gives access, and readResolve keeps serialization from producing a second live copy
 * whose registrations would drift from the real one.
 */
@SuppressWarnings("serial")
public class ControllerDispatcherService implements Serializable {

	/**
	 * Pinned so a serialized form stays readable. Whatever field values are read back are thrown
	 * away by readResolve anyway.
	 */
	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = Logger.getLogger(ControllerDispatcherService.class);

	/**
	 * Filled during class initialization. Static initializers run in textual order, so
	 * serialVersionUID and LOGGER are set first. This initializer then calls getInstance while
	 * instance still holds its default null. The constructor guard sees null and passes, the new
	 * object is stored inside getInstance, and the same reference is assigned again here. Other
	 * threads calling getInstance wait for class initialization to finish, so after that the null
	 * branch is reached only once reInit has cleared the field. Volatile lets a thread that reads
	 * a non-null value see a fully constructed object.
	 */
	private static volatile ControllerDispatcherService instance = getInstance();

	/**
	 * Each field below holds one registered controller or null. No two of these fields share a
	 * declared type. That matters because the reflective set methods choose a slot purely by type.
	 * If a second field of an already used type were added, which one received the controller
	 * would depend on the order getDeclaredFields returns, and that order is unspecified.
	 */
	private ControladorOpcionVenta controladorOpcionVenta;
	/**
	 * The declared type is ControladorCargarCP, while the field and its accessors say CargaCP. The
	 * reflective set matches on the type, so a ControladorCargarCP instance lands here whatever
	 * the field is called.
	 */
	private ControladorCargarCP controladorCargaCP;
	private ControladorTabDetalleCP controladorTabDetalleCP;
	private ControladorTabCargaCP controladorTabCargaCP;
	private ControladorTabPreliminarRVI controladorTabPreliminarRVI;
	private ControladorVisorValidaciones controladorVisorValidaciones;
	private ControladorTabGeneradorRegistro controladorTabGeneradorRegistro;
	private ControladorTabPropuestaNoIncluido controladorTabPropuestaNoIncluido;
    private ControladorTabAjustesPosteriores controladorTabAjustesPosteriores;
    private ControladorTabResumenPropuesta controladorTabResumenPropuesta;
    private ControladorTabResumenPreliminar controladorTabResumenPreliminar;
    private ControladorTabResumenNoIncluido controladorTabResumenNoIncluido;
    private ControladorTabResumenGenerado controladorTabResumenGenerado;
    private ControladorTabObservaciones controladorTabObservaciones;
    private ControladorCargaAjustePosterior controladorCargaAjustePosterior;
    private ControladorTabPropuestaIncluido controladorTabPropuestaIncluido;
    private ControladorResumenInconsistenciaGR controladorResumenInconsistenciaGR;
    private ControladorResumenInconsistenciaPorCasillaGR controladorResumenInconsistenciaPorCasillaGR;
    private ControladorCompararDocumento controladorCompararDocumento;
    /**
     * As with every slot, this one is written either by its typed setter or by set(...). Both
     * paths write the same field, so the last call wins regardless of which path was used.
     */
    private ControladorCargaMasiva controladorCargaMasiva;
	private ControladorTabResumenCP controladorTabResumenCP;
	private ControladorTabPropuestaRVIE controladorTabPropuestaRVIE;
    private ControladorCargaIndividual controladorCargaIndividual;
    private ControladorInformacionCompleta controladorInformacionCompleta;
    private ControladorReemplazoPropuesta controladorReemplazoPropuesta;
    private ControladorTabInformacionGestion controladorTabInformacionGestion;
    private ControladorPropuestaCasillaVentas controladorPropuestaCasillaVentas;
    private ControladorTabConsultasDescargas controladorTabConsultasDescargas;
    private ControladorConsultaConstanciaRecepcion controladorConsultaConstanciaRecepcion;
    private ControladorPropuestaCasillasVistaComparada controladorPropuestaCasillasVistaComparada;
    private ControladorPropuestaCasillasPreliminar controladorPropuestaCasillasPreliminar;
    private ControladorEstadoEnvioTicket controladorEstadoEnvioTicket;
    private ControladorDescargaCAR controladorDescargaCAR;
    private ControladorDescargaPersonalizada controladorDescargaPersonalizada;
    private ControladorDescargaPersonalizadaCompleta controladorDescargaPersonalizadaCompleta;
    private ControladorDescargaRegistroRVIE controladorDescargaRegistroRVIE;
    private ControladorReportesInconsistencias controladorReportesInconsistencias;
    private ControladorReportesExportadores controladorReportesExportadores;
    private ControladorAgregarCP controladorAgregarCP;
    private ControladorAgregarPreliminar controladorAgregarPreliminar;
    /**
     * This field is named exactly like its type. Inside expressions the name resolves to the
     * field, because a variable name takes precedence over a type name. The getter and setter for
     * it rely on that.
     */
    private ControladorDetallePreliminarRVIE_CI ControladorDetallePreliminarRVIE_CI;
    private ControladorResumenInconsistenciaCI controladorResumenInconsistenciaCI;
    private ControladorEditarCP controladorEditarCP;
    private ControladorEditarPreliminar controladorEditarPreliminar;
    private ControladorReporteAjustesPosteriores controladorReporteAjustesPosteriores;
    private ControladorDescargaConsolidadaRVIE controladorDescargaConsolidadaRVIE;
    private ControladorResumenInconsistenciaPorCasillaCI controladorResumenInconsistenciaPorCasillaCI;
    private ControladorDetallePreliminarRVIE_GR controladorDetallePreliminarRVIE_GR;
    private ControladorReporteAjustePerAnteriorF1 controladorReporteAjustePerAnteriorF1;
    private ControladorReporteAjustePerAnteriorF2 controladorReporteAjustePerAnteriorF2;
    private ControladorDescargaRVIE controladorDescargaRVIE;
    private ControladorPropuestaCasillasPeriodos controladorPropuestaCasillasPeriodos;
    private ControladorVistaObservaciones controladorVistaObservaciones;
    private ControladorListarArchivos controladorListarArchivos;
    private ControladorListaArchivo controladorListaArchivo;
    private ControladorReportesCumplientoGen controladorReportesCumplientoGen;
    private ControladorReportesCumplimientoDetalle controladorReportesCumplimientoDetalle;
    private ControladorSeleccionTipoArchivoParaTicket controladorSeleccionTipoArchivoParaTicket;
    private ControladorInformacionEstadistica controladorInformacionEstadistica;
    /**
     * The type here is LoadingController rather than a Controlador... type. The reflective match
     * still works, because it compares the declared field type with the argument's class and
     * ignores naming.
     */
    private LoadingController controladorLoading;
    /**
     * Holds a ControladorCargandoCancelar even though the accessors call it LoadingCancelar. The
     * reflective set finds it by type, so a caller registering through set(...) needs no knowledge
     * of the field name.
     */
    private ControladorCargandoCancelar controladorLoadingCancelar;
	
    /**
     * Called by Java serialization after an object has been read back. Returning getInstance()
     * replaces the deserialized copy, and every controller reference it carried, with the live
     * registry. Code that deserializes this class therefore always ends up sharing the current
     * instance. Any access modifier works for readResolve, so protected is enough for
     * serialization to find it.
     */
    protected ControllerDispatcherService readResolve() {
        return getInstance();
    }

    /**
     * Rejects construction once the singleton exists, for example through reflection.
     * Deserialization of this class does not run this constructor, so readResolve is what covers
     * that path.
     */
    private ControllerDispatcherService() {
        // On the very first call, from the static initializer, instance is still null and
        // construction proceeds. Any later attempt made while instance is set fails with a
        // RuntimeException.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    /**
     * Double-checked locking on the class object. The unsynchronized first check keeps the common
     * path lock-free, and the second check inside the lock stops two threads that both saw null
     * from each constructing an object. After class initialization this returns the existing
     * object unless reInit has just cleared it.
     */
    public static ControllerDispatcherService getInstance() {
        if (instance == null) {
            synchronized (ControllerDispatcherService.class) {
                if (instance == null) {
                    // This line runs inside the lock, so the guard in the constructor sees null
                    // and only one thread gets to assign.
                    instance = new ControllerDispatcherService();
                }
            }
        }
        return instance;
    }

    /**
     * Discards the current registry and builds a new one with every controller slot null. Every
     * controller then has to register again before its getter returns anything. Code that cached
     * the old instance keeps pointing at the old object and its old controllers, so callers should
     * fetch getInstance() again afterwards.
     */
    public static void reInit() {
    	// This must happen before getInstance(). Otherwise getInstance would see the old non-null
    	// value and return it unchanged.
    	instance = null;
        getInstance();
    }
    
    /**
     * Registers a controller by finding the field whose declared type equals the argument's exact
     * runtime class. For example, an object whose class is ControladorTabResumenCP is stored in
     * controladorTabResumenCP. A subclass of that type matches no field, so the call returns
     * without storing anything or reporting it. A null argument throws NullPointerException at
     * getClass(), so to clear a slot, call its typed setter with null instead. Reflection failures
     * are passed on to the caller through throws Exception.
     */
    public void set(ControladorFormularioMIGE controllerIn) throws Exception {
        // getDeclaredFields also returns the static fields serialVersionUID, LOGGER and instance.
        // A controller class never equals their types, so the loop passes over them.
        Field[] controllers = this.getClass().getDeclaredFields();
        for (Field controller : controllers) {
            // For a non-generic field, getGenericType returns the field's Class, so this is an
            // exact class equality and not an isAssignableFrom test. Interfaces or superclasses of
            // the argument never match.
            if (controller.getGenericType().equals(controllerIn.getClass())) {
            	// Turns off the access check for this private field before the reflective write.
            	controller.setAccessible(true);
            	controller.set(this, controllerIn);
                // Stops at the first matching field. Since no two controller fields share a type,
                // at most one assignment happens per call.
                break;
            }
        }
    }
    
	
	/**
	 * Like every getter here, this returns null until the controller has been stored, either
	 * through its setter or through set(...).
	 */
	public ControladorReportesCumplientoGen getControladorReportesCumplientoGen() {
		return controladorReportesCumplientoGen;
	}

	/**
	 * Writes the slot directly with no type matching. This is the only way to store an instance of
	 * a subclass, or to store null.
	 */
	public void setControladorReportesCumplientoGen(
			ControladorReportesCumplientoGen controladorReportesCumplientoGen) {
		this.controladorReportesCumplientoGen = controladorReportesCumplientoGen;
	}

	/**
	 * Same lookup as the ControladorFormularioMIGE overload, but it accepts ControladorPrincipal.
	 * The compiler picks the overload from the argument's static type, while the slot is still
	 * chosen from the runtime class. A ControladorPrincipal instance whose runtime class matches
	 * no field leaves every slot unchanged and raises no error.
	 */
	public void set(ControladorPrincipal controllerIn) throws Exception {
        Field[] controllers = this.getClass().getDeclaredFields();
        for (Field controller : controllers) {
            if (controller.getGenericType().equals(controllerIn.getClass())) {
            	controller.setAccessible(true);
            	controller.set(this, controllerIn);
                break;
            }
        }
    }
	/**
	 * Returns whatever was last stored. Because of reInit, a reference held from an earlier
	 * instance can differ from what this returns now.
	 */
	public ControladorTabResumenCP getControladorTabResumenCP() {
		return controladorTabResumenCP;
	}
	public void setControladorTabResumenCP(
			ControladorTabResumenCP controladorTabResumenCP) {
		this.controladorTabResumenCP = controladorTabResumenCP;
	}
	
	public ControladorTabPropuestaRVIE getControladorTabPropuestaRVIE() {
		return controladorTabPropuestaRVIE;
	}

	public void setControladorTabPropuestaRVIE(
			ControladorTabPropuestaRVIE controladorTabPropuestaRVIE) {
		this.controladorTabPropuestaRVIE = controladorTabPropuestaRVIE;
	}

	/**
	 * Getter for the visor validaciones slot. It is null until that controller registers, so
	 * callers reaching it before registration get null.
	 */
	public ControladorVisorValidaciones getControladorVisorValidaciones() {
		return controladorVisorValidaciones;
	}

	public void setControladorVisorValidaciones(
			ControladorVisorValidaciones controladorVisorValidaciones) {
		this.controladorVisorValidaciones = controladorVisorValidaciones;
	}

	/**
	 * Callers need a null check here, as mostrarInformacionGestionRVIE does for its own slot,
	 * because registration order between controllers is not enforced anywhere in this registry.
	 */
	public ControladorTabPreliminarRVI getControladorTabPreliminarRVI() {
		return controladorTabPreliminarRVI;
	}

	public void setControladorTabPreliminarRVI(
			ControladorTabPreliminarRVI controladorTabPreliminarRVI) {
		this.controladorTabPreliminarRVI = controladorTabPreliminarRVI;
	}

	public ControladorOpcionVenta getControladorOpcionVenta() {
		return controladorOpcionVenta;
	}

	public void setControladorOpcionVenta(
			ControladorOpcionVenta controladorOpcionVenta) {
		this.controladorOpcionVenta = controladorOpcionVenta;
	}
	
	/**
	 * Forwards to mostrarInformacionGestion on the registered opcion venta controller. While none
	 * is registered, including right after reInit, the call does nothing instead of throwing
	 * NullPointerException.
	 */
	public void mostrarInformacionGestionRVIE() {
		if(controladorOpcionVenta != null) {
			controladorOpcionVenta.mostrarInformacionGestion();
		}
	}

	/**
	 * The getter is named CargaCP but returns the ControladorCargarCP slot, the same field the
	 * reflective set fills for that type.
	 */
	public ControladorCargarCP getControladorCargaCP() {
		return controladorCargaCP;
	}

	/**
	 * Despite the parameter's name, the argument is stored in controladorCargaCP, the
	 * ControladorCargarCP slot. No other field is touched.
	 */
	public void setControladorCargaCP(ControladorCargarCP controladorCargarAjuste) {
		this.controladorCargaCP = controladorCargarAjuste;
	}

	public ControladorTabDetalleCP getControladorTabDetalleCP() {
		return controladorTabDetalleCP;
	}

	public void setControladorTabDetalleCP(
			ControladorTabDetalleCP controladorTabDetalleCP) {
		this.controladorTabDetalleCP = controladorTabDetalleCP;
	}

    public ControladorTabCargaCP getControladorTabCargaCP() {
        return controladorTabCargaCP;
    }

    public void setControladorTabCargaCP(ControladorTabCargaCP controladorTabCargaCP) {
        this.controladorTabCargaCP = controladorTabCargaCP;
    }
    
    /**
     * Returns the incluido tab controller. This is a different slot from the no-incluido one
     * below, even though both come from the propuesta tab family.
     */
    public ControladorTabPropuestaIncluido getControladorTabPropuestaIncluido() {
        return controladorTabPropuestaIncluido;
    }

    public void setControladorTabPropuestaIncluido(
            ControladorTabPropuestaIncluido controladorTabPropuestaIncluido) {
        this.controladorTabPropuestaIncluido = controladorTabPropuestaIncluido;
    }



    /**
     * Reads only the no-incluido slot. Setting the incluido slot has no effect on it.
     */
    public ControladorTabPropuestaNoIncluido getControladorTabPropuestaNoIncluido() {
		return controladorTabPropuestaNoIncluido;
	}

	public void setControladorTabPropuestaNoIncluido(
			ControladorTabPropuestaNoIncluido controladorTabPropuestaNoIncluido) {
		this.controladorTabPropuestaNoIncluido = controladorTabPropuestaNoIncluido;
	}

	public ControladorTabAjustesPosteriores getControladorTabAjustesPosteriores() {
		return controladorTabAjustesPosteriores;
	}

	public void setControladorTabAjustesPosteriores(
			ControladorTabAjustesPosteriores controladorTabAjustesPosteriores) {
		this.controladorTabAjustesPosteriores = controladorTabAjustesPosteriores;
	}

	public ControladorTabResumenPropuesta getControladorTabResumenPropuesta() {
		return controladorTabResumenPropuesta;
	}

	public void setControladorTabResumenPropuesta(
			ControladorTabResumenPropuesta controladorTabResumenPropuesta) {
		this.controladorTabResumenPropuesta = controladorTabResumenPropuesta;
	}
	
	public ControladorTabResumenNoIncluido getControladorTabResumenNoIncluido() {
		return controladorTabResumenNoIncluido;
	}

	public void setControladorTabResumenNoIncluido(
			ControladorTabResumenNoIncluido controladorTabResumenNoIncluido) {
		this.controladorTabResumenNoIncluido = controladorTabResumenNoIncluido;
	}

	public ControladorTabResumenPreliminar getControladorTabResumenPreliminar() {
		return controladorTabResumenPreliminar;
	}

	public void setControladorTabResumenPreliminar(
			ControladorTabResumenPreliminar controladorTabResumenPreliminar) {
		this.controladorTabResumenPreliminar = controladorTabResumenPreliminar;
	}

	public ControladorTabResumenGenerado getControladorTabResumenGenerado() {
		return controladorTabResumenGenerado;
	}

	public void setControladorTabResumenGenerado(
			ControladorTabResumenGenerado controladorTabResumenGenerado) {
		this.controladorTabResumenGenerado = controladorTabResumenGenerado;
	}

	public ControladorTabObservaciones getControladorTabObservaciones() {
		return controladorTabObservaciones;
	}

	public void setControladorTabObservaciones(
			ControladorTabObservaciones controladorTabObservaciones) {
		this.controladorTabObservaciones = controladorTabObservaciones;
	}
	
	/**
	 * Getter for the carga ajuste posterior slot. It is separate from
	 * controladorTabAjustesPosteriores and controladorReporteAjustesPosteriores, which each have
	 * their own type and setter.
	 */
	public ControladorCargaAjustePosterior getControladorCargaAjustePosterior() {
        return controladorCargaAjustePosterior;
    }

    public void setControladorCargaAjustePosterior(
            ControladorCargaAjustePosterior controladorCargaAjustePosterior) {
        this.controladorCargaAjustePosterior = controladorCargaAjustePosterior;
    }
    
    public ControladorCompararDocumento getControladorCompararDocumento() {
		return controladorCompararDocumento;
	}

	public void setControladorCompararDocumento(
			ControladorCompararDocumento controladorCompararDocumento) {
		this.controladorCompararDocumento = controladorCompararDocumento;
	}

	/**
	 * Carga masiva and carga individual are kept in separate slots with distinct types, so
	 * registering one never overwrites the other.
	 */
	public ControladorCargaMasiva getControladorCargaMasiva() {
		return controladorCargaMasiva;
	}

	public void setControladorCargaMasiva(
			ControladorCargaMasiva controladorCargaMasiva) {
		this.controladorCargaMasiva = controladorCargaMasiva;
	}

	public ControladorCargaIndividual getControladorCargaIndividual() {
		return controladorCargaIndividual;
	}

	public void setControladorCargaIndividual(
			ControladorCargaIndividual controladorCargaIndividual) {
		this.controladorCargaIndividual = controladorCargaIndividual;
	}
	
	public ControladorInformacionCompleta getControladorInformacionCompleta() {
		return controladorInformacionCompleta;
	}

	public void setControladorInformacionCompleta(
			ControladorInformacionCompleta controladorInformacionCompleta) {
		this.controladorInformacionCompleta = controladorInformacionCompleta;
	}

	public ControladorReemplazoPropuesta getControladorReemplazoPropuesta() {
		return controladorReemplazoPropuesta;
	}

	public void setControladorReemplazoPropuesta(
			ControladorReemplazoPropuesta controladorReemplazoPropuesta) {
		this.controladorReemplazoPropuesta = controladorReemplazoPropuesta;
	}
		
	/**
	 * Returns the tab controller itself. It is not used by mostrarInformacionGestionRVIE, which
	 * goes through the opcion venta controller instead.
	 */
	public ControladorTabInformacionGestion getControladorTabInformacionGestion() {
		return controladorTabInformacionGestion;
	}
	
	public void setControladorTabInformacionGestion(
			ControladorTabInformacionGestion controladorTabInformacionGestion) {
		this.controladorTabInformacionGestion = controladorTabInformacionGestion;
	}
	/**
	 * Note that the field and the accessors use the singular CasillaVentas form. This slot is
	 * distinct from the CasillasPeriodos, CasillasPreliminar and CasillasVistaComparada slots.
	 */
	public ControladorPropuestaCasillaVentas getControladorPropuestaCasillaVentas() {
		return controladorPropuestaCasillaVentas;
	}

	public void setControladorPropuestaCasillaVentas(
			ControladorPropuestaCasillaVentas controladorPropuestaCasillaVentas) {
		this.controladorPropuestaCasillaVentas = controladorPropuestaCasillaVentas;
	}

	public ControladorTabConsultasDescargas getControladorTabConsultasDescargas() {
		return controladorTabConsultasDescargas;
	}

	public void setControladorTabConsultasDescargas(
			ControladorTabConsultasDescargas controladorTabConsultasDescargas) {
		this.controladorTabConsultasDescargas = controladorTabConsultasDescargas;
	}

    /**
     * @return the controladorConsultaConstanciaRecepcion
     */
    public ControladorConsultaConstanciaRecepcion getControladorConsultaConstanciaRecepcion() {
        return controladorConsultaConstanciaRecepcion;
    }

    /**
     * @param controladorConsultaConstanciaRecepcion the controladorConsultaConstanciaRecepcion to set
     */
    public void setControladorConsultaConstanciaRecepcion(
            ControladorConsultaConstanciaRecepcion controladorConsultaConstanciaRecepcion) {
        this.controladorConsultaConstanciaRecepcion = controladorConsultaConstanciaRecepcion;
    }

    /**
     * @return the controladorEstadoEnvioTicket
     */
    public ControladorEstadoEnvioTicket getControladorEstadoEnvioTicket() {
        return controladorEstadoEnvioTicket;
    }

    /**
     * @param controladorEstadoEnvioTicket the controladorEstadoEnvioTicket to set
     */
    public void setControladorEstadoEnvioTicket(
            ControladorEstadoEnvioTicket controladorEstadoEnvioTicket) {
        this.controladorEstadoEnvioTicket = controladorEstadoEnvioTicket;
    }
    
    /**
     * Null until a ControladorDescargaCAR registers, either through this setter or through
     * set(...).
     */
    public ControladorDescargaCAR getControladorDescargaCAR() {
        return controladorDescargaCAR;
    }

    public void setControladorDescargaCAR(ControladorDescargaCAR controladorDescargaCAR) {
        this.controladorDescargaCAR = controladorDescargaCAR;
    }

	/**
	 * @return the controladorReportesExportadores
	 */
	public ControladorReportesExportadores getControladorReportesExportadores() {
		return controladorReportesExportadores;
	}

	/**
	 * @param controladorReportesExportadores the controladorReportesExportadores to set
	 */
	public void setControladorReportesExportadores(
			ControladorReportesExportadores controladorReportesExportadores) {
		this.controladorReportesExportadores = controladorReportesExportadores;
	}

	/**
	 * @return the controladorReportesInconsistencias
	 */
	public ControladorReportesInconsistencias getControladorReportesInconsistencias() {
		return controladorReportesInconsistencias;
	}

	/**
	 * @param controladorReportesInconsistencias the controladorReportesInconsistencias to set
	 */
	public void setControladorReportesInconsistencias(
			ControladorReportesInconsistencias controladorReportesInconsistencias) {
		this.controladorReportesInconsistencias = controladorReportesInconsistencias;
	}

	/**
	 * @return the controladorDescargaPersonalizada
	 */
	public ControladorDescargaPersonalizada getControladorDescargaPersonalizada() {
		return controladorDescargaPersonalizada;
	}

	/**
	 * @param controladorDescargaPersonalizada the controladorDescargaPersonalizada to set
	 */
	public void setControladorDescargaPersonalizada(
			ControladorDescargaPersonalizada controladorDescargaPersonalizada) {
		this.controladorDescargaPersonalizada = controladorDescargaPersonalizada;
	}

	/**
	 * @return the controladorDescargaRegistroRVIE
	 */
	public ControladorDescargaRegistroRVIE getControladorDescargaRegistroRVIE() {
		return controladorDescargaRegistroRVIE;
	}

	/**
	 * @param controladorDescargaRegistroRVIE the controladorDescargaRegistroRVIE to set
	 */
	public void setControladorDescargaRegistroRVIE(
			ControladorDescargaRegistroRVIE controladorDescargaRegistroRVIE) {
		this.controladorDescargaRegistroRVIE = controladorDescargaRegistroRVIE;
	}

	/**
	 * @return the controladorAgregarCP
	 */
	public ControladorAgregarCP getControladorAgregarCP() {
		return controladorAgregarCP;
	}

	/**
	 * @param controladorAgregarCP the controladorAgregarCP to set
	 */
	public void setControladorAgregarCP(ControladorAgregarCP controladorAgregarCP) {
		this.controladorAgregarCP = controladorAgregarCP;
	}

	/**
	 * @return the controladorAgregarPreliminar
	 */
	public ControladorAgregarPreliminar getControladorAgregarPreliminar() {
		return controladorAgregarPreliminar;
	}

	/**
	 * @param controladorAgregarPreliminar the controladorAgregarPreliminar to set
	 */
	public void setControladorAgregarPreliminar(
			ControladorAgregarPreliminar controladorAgregarPreliminar) {
		this.controladorAgregarPreliminar = controladorAgregarPreliminar;
	}

	/**
	 * @return the controladorEditarCP
	 */
	public ControladorEditarCP getControladorEditarCP() {
		return controladorEditarCP;
	}

	/**
	 * @param controladorEditarCP the controladorEditarCP to set
	 */
	public void setControladorEditarCP(ControladorEditarCP controladorEditarCP) {
		this.controladorEditarCP = controladorEditarCP;
	}

	/**
	 * @return the controladorEditarPreliminar
	 */
	public ControladorEditarPreliminar getControladorEditarPreliminar() {
		return controladorEditarPreliminar;
	}

	/**
	 * @param controladorEditarPreliminar the controladorEditarPreliminar to set
	 */
	public void setControladorEditarPreliminar(
			ControladorEditarPreliminar controladorEditarPreliminar) {
		this.controladorEditarPreliminar = controladorEditarPreliminar;
	}

	/**
	 * @return the controladorReporteAjustesPosteriores
	 */
	public ControladorReporteAjustesPosteriores getControladorReporteAjustesPosteriores() {
		return controladorReporteAjustesPosteriores;
	}

	/**
	 * @param controladorReporteAjustesPosteriores the controladorReporteAjustesPosteriores to set
	 */
	public void setControladorReporteAjustesPosteriores(ControladorReporteAjustesPosteriores controladorReporteAjustesPosteriores) {
		this.controladorReporteAjustesPosteriores = controladorReporteAjustesPosteriores;
	}

	/**
	 * The consolidated download controller has its own slot, separate from controladorDescargaRVIE
	 * and controladorDescargaRegistroRVIE, so each download path must register on its own.
	 */
	public ControladorDescargaConsolidadaRVIE getControladorDescargaConsolidadaRVIE() {
		return controladorDescargaConsolidadaRVIE;
	}

	public void setControladorDescargaConsolidadaRVIE(ControladorDescargaConsolidadaRVIE controladorDescargaConsolidadaRVIE) {
		this.controladorDescargaConsolidadaRVIE = controladorDescargaConsolidadaRVIE;
	}

	/**
	 * The F1 and F2 report controllers are distinct types with separate slots. Each must register
	 * on its own for its getter to return non-null.
	 */
	public ControladorReporteAjustePerAnteriorF1 getControladorReporteAjustePerAnteriorF1() {
		return controladorReporteAjustePerAnteriorF1;
	}

	public void setControladorReporteAjustePerAnteriorF1(ControladorReporteAjustePerAnteriorF1 controladorReporteAjustePerAnteriorF1) {
		this.controladorReporteAjustePerAnteriorF1 = controladorReporteAjustePerAnteriorF1;
	}

	public ControladorReporteAjustePerAnteriorF2 getControladorReporteAjustePerAnteriorF2() {
		return controladorReporteAjustePerAnteriorF2;
	}

	public void setControladorReporteAjustePerAnteriorF2(ControladorReporteAjustePerAnteriorF2 controladorReporteAjustePerAnteriorF2) {
		this.controladorReporteAjustePerAnteriorF2 = controladorReporteAjustePerAnteriorF2;
	}

	/**
	 * Getter for the plain descarga RVIE slot. The personalizada and consolidada controllers are
	 * held in other fields.
	 */
	public ControladorDescargaRVIE getControladorDescargaRVIE() {
		return controladorDescargaRVIE;
	}

	public void setControladorDescargaRVIE(
			ControladorDescargaRVIE controladorDescargaRVIE) {
		this.controladorDescargaRVIE = controladorDescargaRVIE;
	}

	public ControladorPropuestaCasillasPeriodos getControladorPropuestaCasillasPeriodos() {
		return controladorPropuestaCasillasPeriodos;
	}

	public void setControladorPropuestaCasillasPeriodos(
			ControladorPropuestaCasillasPeriodos controladorPropuestaCasillasPeriodos) {
		this.controladorPropuestaCasillasPeriodos = controladorPropuestaCasillasPeriodos;
	}

	public ControladorVistaObservaciones getControladorVistaObservaciones() {
		return controladorVistaObservaciones;
	}

	public void setControladorVistaObservaciones(
			ControladorVistaObservaciones controladorVistaObservaciones) {
		this.controladorVistaObservaciones = controladorVistaObservaciones;
	}

	/**
	 * Listar archivos and lista archivo are two different types with two slots. Fetching one never
	 * yields the other.
	 */
	public ControladorListarArchivos getControladorListarArchivos() {
		return controladorListarArchivos;
	}

	public void setControladorListarArchivos(ControladorListarArchivos controladorListarArchivos) {
		this.controladorListarArchivos = controladorListarArchivos;
	}

	/**
	 * @return the controladorReportesCumplimientoDetalle
	 */
	public ControladorReportesCumplimientoDetalle getControladorReportesCumplimientoDetalle() {
		return controladorReportesCumplimientoDetalle;
	}

	/**
	 * @param controladorReportesCumplimientoDetalle the controladorReportesCumplimientoDetalle to set
	 */
	public void setControladorReportesCumplimientoDetalle(ControladorReportesCumplimientoDetalle controladorReportesCumplimientoDetalle) {
		this.controladorReportesCumplimientoDetalle = controladorReportesCumplimientoDetalle;
	}

	/**
	 * Returns the estadistica controller, or null if none has registered since the last reInit.
	 */
	public ControladorInformacionEstadistica getControladorInformacionEstadistica() {
		return controladorInformacionEstadistica;
	}

	public void setControladorInformacionEstadistica(
			ControladorInformacionEstadistica controladorInformacionEstadistica) {
		this.controladorInformacionEstadistica = controladorInformacionEstadistica;
	}

	/**
	 * Returns the loading controller. Its slot is found by the LoadingController type when
	 * registered reflectively, so the field name plays no part in registration.
	 */
	public LoadingController getControladorLoading() {
		return controladorLoading;
	}

	public void setControladorLoading(LoadingController controladorLoading) {
		this.controladorLoading = controladorLoading;
	}

	/**
	 * @return the controladorDetallePreliminarRVIE_CI
	 */
	public ControladorDetallePreliminarRVIE_CI getControladorDetallePreliminarRVIE_CI() {
		// Returns the field that shares its name with the type. The bare name resolves to the
		// field, since a variable takes precedence over a type in an expression.
		return ControladorDetallePreliminarRVIE_CI;
	}

	/**
	 * @param controladorDetallePreliminarRVIE_CI the controladorDetallePreliminarRVIE_CI to set
	 */
	public void setControladorDetallePreliminarRVIE_CI(ControladorDetallePreliminarRVIE_CI controladorDetallePreliminarRVIE_CI) {
		// The left side names the field, not the type, because a variable name wins over a type
		// name here. This is why the assignment works without this.
		ControladorDetallePreliminarRVIE_CI = controladorDetallePreliminarRVIE_CI;
	}

	/**
	 * @return the controladorResumenInconsistenciaPorCasillaCI
	 */
	public ControladorResumenInconsistenciaPorCasillaCI getControladorResumenInconsistenciaPorCasillaCI() {
		return controladorResumenInconsistenciaPorCasillaCI;
	}

	/**
	 * @param controladorResumenInconsistenciaPorCasillaCI the controladorResumenInconsistenciaPorCasillaCI to set
	 */
	public void setControladorResumenInconsistenciaPorCasillaCI(ControladorResumenInconsistenciaPorCasillaCI controladorResumenInconsistenciaPorCasillaCI) {
		this.controladorResumenInconsistenciaPorCasillaCI = controladorResumenInconsistenciaPorCasillaCI;
	}

	/**
	 * @return the controladorPropuestaCasillasVistaComparada
	 */
	public ControladorPropuestaCasillasVistaComparada getControladorPropuestaCasillasVistaComparada() {
		return controladorPropuestaCasillasVistaComparada;
	}

	/**
	 * @param controladorPropuestaCasillasVistaComparada the controladorPropuestaCasillasVistaComparada to set
	 */
	public void setControladorPropuestaCasillasVistaComparada(ControladorPropuestaCasillasVistaComparada controladorPropuestaCasillasVistaComparada) {
		this.controladorPropuestaCasillasVistaComparada = controladorPropuestaCasillasVistaComparada;
	}

	/**
	 * Getter for the CI inconsistency summary. The GR and por-casilla variants live in separate
	 * slots further down.
	 */
	public ControladorResumenInconsistenciaCI getControladorResumenInconsistenciaCI() {
		return controladorResumenInconsistenciaCI;
	}

	public void setControladorResumenInconsistenciaCI(
			ControladorResumenInconsistenciaCI controladorResumenInconsistenciaCI) {
		this.controladorResumenInconsistenciaCI = controladorResumenInconsistenciaCI;
	}

	/**
	 * @return the controladorListaArchivo
	 */
	public ControladorListaArchivo getControladorListaArchivo() {
		return controladorListaArchivo;
	}

	/**
	 * @param controladorListaArchivo the controladorListaArchivo to set
	 */
	public void setControladorListaArchivo(ControladorListaArchivo controladorListaArchivo) {
		this.controladorListaArchivo = controladorListaArchivo;
	}

	/**
	 * @return the controladorSeleccionTipoArchivoParaTicket
	 */
	public ControladorSeleccionTipoArchivoParaTicket getControladorSeleccionTipoArchivoParaTicket() {
		return controladorSeleccionTipoArchivoParaTicket;
	}

	/**
	 * @param controladorSeleccionTipoArchivoParaTicket the controladorSeleccionTipoArchivoParaTicket to set
	 */
	public void setControladorSeleccionTipoArchivoParaTicket(
			ControladorSeleccionTipoArchivoParaTicket controladorSeleccionTipoArchivoParaTicket) {
		this.controladorSeleccionTipoArchivoParaTicket = controladorSeleccionTipoArchivoParaTicket;
	}

	/**
	 * @return the controladorDetallePreliminarRVIE_GR
	 */
	public ControladorDetallePreliminarRVIE_GR getControladorDetallePreliminarRVIE_GR() {
		return controladorDetallePreliminarRVIE_GR;
	}

	/**
	 * @param controladorDetallePreliminarRVIE_GR the controladorDetallePreliminarRVIE_GR to set
	 */
	public void setControladorDetallePreliminarRVIE_GR(ControladorDetallePreliminarRVIE_GR controladorDetallePreliminarRVIE_GR) {
		this.controladorDetallePreliminarRVIE_GR = controladorDetallePreliminarRVIE_GR;
	}

	/**
	 * Returns the GR inconsistency summary. It is independent of the CI slot, so registering one
	 * leaves the other null.
	 */
	public ControladorResumenInconsistenciaGR getControladorResumenInconsistenciaGR() {
		return controladorResumenInconsistenciaGR;
	}

	public void setControladorResumenInconsistenciaGR(
			ControladorResumenInconsistenciaGR controladorResumenInconsistenciaGR) {
		this.controladorResumenInconsistenciaGR = controladorResumenInconsistenciaGR;
	}

	public ControladorResumenInconsistenciaPorCasillaGR getControladorResumenInconsistenciaPorCasillaGR() {
		return controladorResumenInconsistenciaPorCasillaGR;
	}

	public void setControladorResumenInconsistenciaPorCasillaGR(
			ControladorResumenInconsistenciaPorCasillaGR controladorResumenInconsistenciaPorCasillaGR) {
		this.controladorResumenInconsistenciaPorCasillaGR = controladorResumenInconsistenciaPorCasillaGR;
	}

	public ControladorPropuestaCasillasPreliminar getControladorPropuestaCasillasPreliminar() {
		return controladorPropuestaCasillasPreliminar;
	}

	public void setControladorPropuestaCasillasPreliminar(ControladorPropuestaCasillasPreliminar controladorPropuestaCasillasPreliminar) {
		this.controladorPropuestaCasillasPreliminar = controladorPropuestaCasillasPreliminar;
	}

	/**
	 * Like the other getters, this is null after reInit until the generador registro controller
	 * registers again.
	 */
	public ControladorTabGeneradorRegistro getControladorTabGeneradorRegistro() {
		return controladorTabGeneradorRegistro;
	}

	public void setControladorTabGeneradorRegistro(
			ControladorTabGeneradorRegistro controladorTabGeneradorRegistro) {
		this.controladorTabGeneradorRegistro = controladorTabGeneradorRegistro;
	}

	public ControladorDescargaPersonalizadaCompleta getControladorDescargaPersonalizadaCompleta() {
		return controladorDescargaPersonalizadaCompleta;
	}

	public void setControladorDescargaPersonalizadaCompleta(
			ControladorDescargaPersonalizadaCompleta controladorDescargaPersonalizadaCompleta) {
		this.controladorDescargaPersonalizadaCompleta = controladorDescargaPersonalizadaCompleta;
	}

	/**
	 * The getter name says LoadingCancelar, while the type is ControladorCargandoCancelar.
	 * Reflective registration reaches this slot through that type.
	 */
	public ControladorCargandoCancelar getControladorLoadingCancelar() {
		return controladorLoadingCancelar;
	}

	/**
	 * Direct write with no type check. It can also store a subclass instance, which set(...) would
	 * silently ignore.
	 */
	public void setControladorLoadingCancelar(
			ControladorCargandoCancelar controladorLoadingCancelar) {
		this.controladorLoadingCancelar = controladorLoadingCancelar;
	}
	
	
}
