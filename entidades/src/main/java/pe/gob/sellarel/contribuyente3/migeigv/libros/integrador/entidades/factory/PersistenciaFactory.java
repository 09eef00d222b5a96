/*
 * Supplies data-access objects through static creator methods, each building a new implementation
 * object and returning it typed as its interface, so callers depend only on the interfaces. The
 * methods fall into two runs: the first draws interfaces from the dao package and classes from
 * dao.implement, the later one from dao.rce and dao.rce.implement, with one creator in that later
 * run using the dao packages. No method reads or writes any field, so calls need no order and
 * nothing is shared between the objects returned.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory;

import java.io.Serializable;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IActInformaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IAjustePosteriorComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IAjustePosteriorConsolidadoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IAjustePosteriorDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICabRegistroLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICasillaPropuestaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICasillaPropuestaDetalleDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IComprobanteComparacionDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IComprobanteLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IConfiguracioAppDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IConstrolProcesoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICorrelativoProcesoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDatosFV621RVIEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDetalleControlProcesoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDetalleInconsistenciaLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDocuModAjusDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDocuModLibDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDocuModNoInclDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDocuModPropDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IInconsistenciaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.INoIncluidoComprobantesDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IParametroDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPersonalizadoCargaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPersonalizadoTicketDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IProcesoMasivoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPropuestaComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroRvieConsolidadoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroRvieExportadorDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroRvieOperacionDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IReporteInconsisDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IResumenComprobanteDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IResumenInconsistenciaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.ActInformaImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.AjustePosteriorComprobanteImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.AjustePosteriorConsolidadoImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.AjustePosteriorImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.CabRegistroLibroImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.CasillaPropuestaDetalleImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.CasillaPropuestaImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.ComprobanteComparacionImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.ComprobanteLibroImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.ConfiguracionAppImplement;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.ControlProcesoImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.CorrelativoProcesoImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.DatosFV621RVIEImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.DetalleControlProcesoImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.DetalleInconsistenciaLibroImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.DocuModAjusImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.DocuModLibImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.DocuModNoInclImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.DocuModPropuestaImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.InconsistenciaImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.NoIncluidoComprobantesImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.ParametroDaoImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.PersonalizadoCargaImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.PersonalizadoTicketImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.ProcesoMasivoImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.PropuestaComprobanteImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.RegistroRvieConsolidadoImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.RegistroRvieExportadorImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.RegistroRvieOperacionImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.ReporteInconsisImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.ResumenComprobanteImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement.ResumenInconsistenciaImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IComparaPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IControlProcesoAjusteRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IControlProcesoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.ICorrelativoProcesoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IDatosFV621RCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IDocModPropActDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IEstadisticaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IEstadosOmisosRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IGeneracionRegistroRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IOmisosRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IParametroRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPersonalizadoCargaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPersonalizadoTicketRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarNoDomDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPresenLibroRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaCasillaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IRegConSolComRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IRegOperacionRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IResumenComprobanteRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.AjustePosteriorRCEImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.ComparaPropuestaRCEImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.ControlProcesoAjusteRCEImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.ControlProcesoRCEImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.CorrelativoProcesoRCEImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.DatosFV621RCEImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.DocModPropActImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.EstadisticaRCEImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.EstadosOmisosRCEImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.GeneracionRegistroRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.InconsistenciaRCEImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.OmisosRCEImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.ParametroRCEImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.PersonalizadoCargaRCEImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.PersonalizadoTicketRCEImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.PreliminarNoDomImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.PreliminarRCEImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.PresenLibroRCEImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.ProcesoMasivoRCEImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.PropuestaCasillaRCEImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.PropuestaRCEImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.RegConSolComImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.RegOperacionRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.ResumenComprobanteRCEImpl;

/**
 * Holds only static creators; a default public constructor exists since none is declared, but no
 * creator needs an instance, and serializing one carries no state because the class declares no
 * instance fields.
 */
public class PersistenciaFactory implements Serializable{
	
	/**
	 * Fixed serialization version; changing it makes streams written with the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * No caching: each call runs the no-argument constructor, so two calls yield two distinct
	 * objects; any exception from that constructor reaches the caller unchanged.
	 */
	public static IResumenComprobanteDao crearResumenComprobanteDAO(){
		return new  ResumenComprobanteImpl();
	}	
	
	/**
	 * Typed as IResumenInconsistenciaDAO; replacing ResumenInconsistenciaImpl here changes the
	 * object every caller of this method receives without touching the callers.
	 */
	public static IResumenInconsistenciaDAO crearResumenInconsistenciaDAO(){
		return new ResumenInconsistenciaImpl();
	}
	
	/**
	 * Callers that need to share one CabRegistroLibroImpl must keep the returned reference, since
	 * a second call creates another.
	 */
	public static ICabRegistroLibroDAO crearCabRegistroLibroDAO(){
		return new CabRegistroLibroImpl();
	}
	
	/**
	 * Returns the same implementation type as crearRegistroRvieOperacionDAO; the two methods are
	 * independent, so swapping the class in only one would give callers different objects for the
	 * same interface.
	 */
	public static IRegistroRvieOperacionDAO crearRegOperacionDAO(){
		return new RegistroRvieOperacionImpl();
	}
	
	/**
	 * Callers must use the name exactly as spelled here, with the doubled o, since Java resolves
	 * static calls by exact name.
	 */
	public static IParametroDao crearParametrooDAO(){
		return new ParametroDaoImpl();
	}
	
	/**
	 * The object is handed back through its interface, so callers see only the methods
	 * INoIncluidoComprobantesDAO declares.
	 */
	public static INoIncluidoComprobantesDAO crearNoIncluidoComprobantesDAO(){
		return new NoIncluidoComprobantesImpl();
	}
	
	/**
	 * A fresh InconsistenciaImpl per call; the factory keeps nothing between calls, so concurrent
	 * callers do not touch shared factory state.
	 */
	public static IInconsistenciaDAO crearInconsistenciaDAO(){
		return new InconsistenciaImpl();
	}
	
	public static IProcesoMasivoDAO crearProcesoMasivoDAO(){
		return new ProcesoMasivoImpl();
	}
	
	/**
	 * Paired with crearPersonalizadoTicketDAO below; each returns its own object, and nothing here
	 * links the two instances.
	 */
	public static IPersonalizadoCargaDAO crearPersonalizadoCargaDAO(){
		return new PersonalizadoCargaImpl();
	}
	
	public static IPersonalizadoTicketDAO crearPersonalizadoTicketDAO(){
		return new PersonalizadoTicketImpl();
	}
	
	public static IPropuestaComprobanteDAO crearPropuestaComprobanteDAO() {
		return new PropuestaComprobanteImpl();
	}
	
	public static IDocuModPropDAO crearDocuModPropDAO () {
		return new DocuModPropuestaImpl();
	}
	
	public static IComprobanteLibroDAO crearComprobanteLibroDAO() {
		return new ComprobanteLibroImpl();
	}
	
	/**
	 * The dao-package adjustment creator; crearAjustePosteriorRCEDAO further down returns a
	 * different interface and class.
	 */
	public static IAjustePosteriorDAO crearAjustePosteriorDAO(){
		return new AjustePosteriorImpl();
	}
	
	/**
	 * Unlike most creators here, this name and crearControlProceso below omit the DAO suffix;
	 * callers must use them as spelled.
	 */
	public static IDetalleControlProcesoDAO crearDetalleControlProceso(){
		return new DetalleControlProcesoImpl();
	}
	
	public static IConstrolProcesoDAO crearControlProceso(){
		return new ControlProcesoImpl(); 
	}
	
	public static IActInformaDAO crearActInformaDAO(){
		return new ActInformaImpl();
	}
	
	/**
	 * First of three adjustment creators, with crearAjustePosteriorConsolidado and
	 * crearDocuModAjustePosterior, whose objects are built separately; any link between them is
	 * left to the caller.
	 */
	public static IAjustePosteriorComprobanteDAO crearAjustePosteriorCompro(){
       return new AjustePosteriorComprobanteImpl();
	}
	
	public static IAjustePosteriorConsolidadoDAO crearAjustePosteriorConsolidado(){
		return new  AjustePosteriorConsolidadoImpl();
	}
	
	public static IDocuModAjusDAO crearDocuModAjustePosterior(){
		return new DocuModAjusImpl();
	}
	
	/**
	 * CasillaPropuestaImpl here and CasillaPropuestaDetalleImpl below are created independently;
	 * nothing in the factory ties a detail object to its parent.
	 */
	public static ICasillaPropuestaDAO crearCasillaPropuestaDAO() {
		return new CasillaPropuestaImpl();
	}
	
	public static ICasillaPropuestaDetalleDAO crearCasillaPropuestaDetalleDAO() {
		return new CasillaPropuestaDetalleImpl();
	}
	
	/**
	 * RegistroRvieConsolidadoImpl here and RegistroRvieExportadorImpl below are each built with
	 * the no-argument constructor; the factory passes no configuration in.
	 */
	public static IRegistroRvieConsolidadoDAO crearRegistroRvieConsolidadoDAO() {
		return new RegistroRvieConsolidadoImpl();
	}
	
	public static IRegistroRvieExportadorDAO crearRegistroRvieExportadorDAO() {
		return new RegistroRvieExportadorImpl();
	}
	
	public static IDetalleInconsistenciaLibroDAO crearDetalleInconsistenciaLibroDAO(){
		return new DetalleInconsistenciaLibroImpl();
	}
	
	/**
	 * Each call yields a new CorrelativoProcesoImpl; whatever state the implementation keeps lives
	 * in that one object and is not carried over by the factory.
	 */
	public static ICorrelativoProcesoDAO crearCorrelativoProcesoDAO(){
		return new CorrelativoProcesoImpl();
	}
	public static IComprobanteComparacionDAO crearComprobanteComparacionDAO(){
		return new ComprobanteComparacionImpl();
	}
	
	public static IDocuModNoInclDAO crearDocuModNoInclDAO(){
		return new DocuModNoInclImpl();
	}
	
	public static IReporteInconsisDAO crearReporteInconsisDAO(){
		return new ReporteInconsisImpl();
	}
	
	public static IDocuModLibDAO crearDocuModLibDAO(){
		return new DocuModLibImpl();
	}
	
	/**
	 * Second creator for RegistroRvieOperacionImpl, identical in effect to crearRegOperacionDAO
	 * above; either may be called.
	 */
	public static IRegistroRvieOperacionDAO crearRegistroRvieOperacionDAO(){
		return new RegistroRvieOperacionImpl();
	}
	
	/**
	 * The implementation class ends in Implement rather than Impl, and the interface is spelled
	 * IConfiguracioAppDAO; both names are used as they stand.
	 */
	public static IConfiguracioAppDAO crearConfiguracionAppDAO(){
		return new ConfiguracionAppImplement();
	}
	
	
	/**
	 * First of the creators whose interfaces and classes come from the dao.rce and
	 * dao.rce.implement packages.
	 */
	public static IParametroRCEDAO crearParametroRCEDAO(){
		return new ParametroRCEImpl();
	}
	
	/**
	 * Distinct from crearResumenComprobanteDAO: it returns a different interface, so the two
	 * results are not interchangeable where a specific interface type is expected.
	 */
	public static IResumenComprobanteRCEDAO crearResumenComprobanteRCEDAO(){
		return new ResumenComprobanteRCEImpl();
	}
	
	/**
	 * PropuestaRCEImpl and PreliminarRCEImpl below each come back as a new object; callers that
	 * use both for one process must coordinate them themselves.
	 */
	public static IPropuestaRCEDAO crearPropuestaRCEDAO(){
		return new PropuestaRCEImpl();
	}
	
	public static IPreliminarRCEDAO crearPreliminarRCEDAO(){
		return new PreliminarRCEImpl();
	}
	
	public static IPreliminarNoDomDAO crearPreliminarNoDomDAO(){
		return new PreliminarNoDomImpl();
	}
	
	public static IDocModPropActDAO crearDocModPropActDAO(){
		return new DocModPropActImpl();
	}
	
	/**
	 * Returns the rce-package inconsistency DAO, separate from the object crearInconsistenciaDAO
	 * builds.
	 */
	public static IInconsistenciaRCEDAO crearInconsistenciaRCEDAO(){
		return new InconsistenciaRCEImpl();
	}
	
	/**
	 * Process control for the rce run; its adjustment counterpart is created by
	 * crearControlProcesoAjusteRCEDAO at the end of the class.
	 */
	public static IControlProcesoRCEDAO crearControlProcesoRCEDAO(){
		return new ControlProcesoRCEImpl();
	}
	
	public static IProcesoMasivoRCEDAO crearProcesoMasivoRCEDAO(){
		return new ProcesoMasivoRCEImpl();
	}
	public static ICorrelativoProcesoRCEDAO crearCorrelativoProcesoRCEDAO(){
		return new CorrelativoProcesoRCEImpl();
	}
	
	public static IDatosFV621RCEDAO crearDatosFV621RCEDAO(){
		return new DatosFV621RCEImpl();
	}
	
	/**
	 * Although it sits among the RCE creators, this one uses IDatosFV621RVIEDAO and
	 * DatosFV621RVIEImpl from the dao and dao.implement packages.
	 */
	public static IDatosFV621RVIEDAO crearDatosFV621RVIEDAO(){
		return new DatosFV621RVIEImpl();
	}
	
	public static IComparaPropuestaRCEDAO crearComparaPropuestaRCEDAO(){
		return new ComparaPropuestaRCEImpl();
	}
	
	/**
	 * The implementation class name ends in RCEDAOImpl, unlike most rce classes; its interface
	 * differs from the one crearRegOperacionDAO returns.
	 */
	public static IRegOperacionRCEDAO crearRegOperacionRCEDAO(){
		return new RegOperacionRCEDAOImpl();
	}
	
	/**
	 * RegConSolComImpl, the class behind IRegConSolComRCEDAO, omits RCE from its name but is
	 * imported from dao.rce.implement.
	 */
	public static IRegConSolComRCEDAO crearRegConSolComRCEDAO(){
		return new RegConSolComImpl();
	}
	
	public static IGeneracionRegistroRCEDAO crearGeneracionRegistroRCEDAO(){
		return new GeneracionRegistroRCEDAOImpl();
	}
	
	/**
	 * Returns the rce adjustment DAO, which differs in interface from the one
	 * crearAjustePosteriorDAO builds.
	 */
	public static IAjustePosteriorRCEDAO crearAjustePosteriorRCEDAO(){
		return new AjustePosteriorRCEImpl();
	}
	
	/**
	 * OmisosRCEImpl here and EstadosOmisosRCEImpl below are separate objects; the factory passes
	 * nothing from one to the other.
	 */
	public static IOmisosRCEDAO crearOmisosRCEDAO(){
		return new OmisosRCEImpl();
	}
	
	public static IEstadosOmisosRCEDAO crearEstadosOmisosRCEDAO(){
		return new EstadosOmisosRCEImpl();
	}
	
	public static IPropuestaCasillaRCEDAO crearPropuestaCasillaRCEDAO(){
		return new PropuestaCasillaRCEImpl();
	}
	
	public static IEstadisticaRCEDAO crearEstadisticaRCEDAO(){
		return new EstadisticaRCEImpl();
	}
	
	/**
	 * The rce ticket and carga creators mirror crearPersonalizadoTicketDAO and
	 * crearPersonalizadoCargaDAO but return rce-package interfaces.
	 */
	public static IPersonalizadoTicketRCEDAO crearPersonalizadoTicketRCEDAO(){
		return new PersonalizadoTicketRCEImpl();
	}
	
	public static IPersonalizadoCargaRCEDAO crearPersonalizadoCargaRCEDAO(){
		return new PersonalizadoCargaRCEImpl();
	}
	
	public static IPresenLibroRCEDAO crearPresenLibroRCEDAO(){
		return new PresenLibroRCEImpl();
	}
	
	/**
	 * Like every creator here, it returns a new object on each call and keeps no reference to it,
	 * so what happens to the object afterwards is up to the caller.
	 */
	public static IControlProcesoAjusteRCEDAO crearControlProcesoAjusteRCEDAO(){
		return new ControlProcesoAjusteRCEImpl();
	}
}
