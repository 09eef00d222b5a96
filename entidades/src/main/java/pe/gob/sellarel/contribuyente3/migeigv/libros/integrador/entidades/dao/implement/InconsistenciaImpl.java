/*
 * Routes listing, counting, export, insertion, deletion and summary requests on inconsistency
 * records to the shared InconsistenciaDAO, mostly filtered by numRuc, period, voucher fields,
 * codCar, codOrigen or ticket. Each method that takes a Connection either uses the one given or,
 * when it is null, fetches one from ManejadorConexion using an entity class, "RVIE" and
 * VariablesGlobales.periodo. That global must therefore be set before any call that passes null.
 * The two methods ending in Query take no connection and simply return the DAO's String. Apart
 * from the DAO reference, the facade keeps no state between calls.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.TipoInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.IncosisPorComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IInconsistenciaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.InconsistenciaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Inconsist;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PropComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

/**
 * Facade over the shared InconsistenciaDAO singleton. Every method reuses the caller's connection
 * when one is given; otherwise it obtains one from ManejadorConexion. Checked failures are
 * rethrown as ExceptionBD.
 */
public class InconsistenciaImpl implements Serializable, IInconsistenciaDAO {

	private static final long serialVersionUID = -8520933301346687579L;
	private static final Logger LOGGER = Logger.getLogger(InconsistenciaImpl.class);
	/**
	 * One shared DAO instance serves all facades. The field is final, so the reference is the same
	 * after deserialization.
	 */
	private final InconsistenciaDAO inconsistenciaDAO = InconsistenciaDAO.INSTANCE;
	
	public InconsistenciaImpl() {
		super();
	}

	/**
	 * Paging values pag and rows go to the DAO unchanged, so their meaning is set there. The catch
	 * covers only ExceptionArchivos and ExceptionBD, so an ExceptionSinPermiso leaves unwrapped,
	 * which is why the signature still declares it.
	 */
	@Override
	public List<Inconsist> obtenerListadoInconsistencias(
			Connection conexion, String numRuc, String periodoTributaria,
			String fechaInicioEmision, String fechaFinEmision, String codIncons,
			String nroDocumentoAdquiriente, String codTipoCompro,
			String numSerie, String numCdp, String codOrigen, int pag, int rows) throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				// A null connection means one is obtained here, keyed by entity class, "RVIE" and
				// the global VariablesGlobales.periodo, not the periodoTributaria argument. The
				// lookup and the query can therefore target different periods if the global was
				// set for another one.
				conexion = ManejadorConexion.getInstance().getConexion(Inconsist.class, "RVIE", VariablesGlobales.periodo);
			}
			return this.inconsistenciaDAO.obtenerListadoInconsistencias(conexion,numRuc,periodoTributaria,fechaInicioEmision,fechaFinEmision,
					codIncons,nroDocumentoAdquiriente,codTipoCompro,numSerie,numCdp,codOrigen,pag, rows);
		} catch (ExceptionArchivos | ExceptionBD e) {
		// An ExceptionBD raised by the lookup or the DAO is not rethrown as it is. It is wrapped
		// in a fresh ExceptionBD, so handlers that inspect the exception see one more layer.
		throw new ExceptionBD(e);
	}
	}

	/**
	 * The connection obtained below is not closed in this method. Its lifetime is left to
	 * ManejadorConexion or the caller.
	 */
	@SuppressWarnings("resource")
	@Override
	public Integer insertar(List<Inconsist> elementos, Connection conexion) throws ExceptionBD {
		// The catch here includes ExceptionSinPermiso, so every checked failure from the lookup or
		// the insert reaches the caller as ExceptionBD, and the Integer result is the DAO's own.
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(Inconsist.class, "RVIE", VariablesGlobales.periodo);
			}

			// No check is made on elementos here, so a null or empty list goes to the DAO as it is
			// and the DAO decides the outcome.
			return this.inconsistenciaDAO.insertar(elementos, conexion);		
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}		
	}
	

	/**
	 * The facade name differs from the DAO method it calls, listPorComp. The signature declares
	 * ExceptionSinPermiso, but the catch converts it, so callers in practice receive only
	 * ExceptionBD.
	 */
	@Override
	public List<IncosisPorComp> listaPorComprobante(Connection conexion, String numRuc, String periodoTributaria,
			String codTipoCdp, String numSerie, String numCdp, String codCar, String origen)
			throws ExceptionBD, ExceptionSinPermiso {
		try{			
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(Inconsist.class, "RVIE", VariablesGlobales.periodo);
			}

			return this.inconsistenciaDAO.listPorComp(conexion, numRuc, periodoTributaria, codTipoCdp, numSerie, numCdp, codCar,origen);		
			
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * listaCodCars arrives as a single String and is neither split nor checked here, so its format
	 * is left entirely to the DAO. The Boolean result is passed back unchanged.
	 */
	@Override
	public Boolean eliminarInconsitenciaMasivo(String listaCodCars, String numTicket, Connection conexion) throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(Inconsist.class, "RVIE", VariablesGlobales.periodo);
			}

			return this.inconsistenciaDAO.eliminarInconsitenciaMasivo(listaCodCars, numTicket, conexion);
			
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public Boolean eliminarInconsitenciaMasivoPreliminar(String numRuc, String periodoTributaria, String listaCodCars, String numTicket,
			String codOrigen) throws ExceptionBD{
		try {
			// Passing a null connection makes the overload obtain one itself. Any ExceptionBD it
			// throws is wrapped once more, so the original cause sits one level deeper.
			return this.eliminarInconsitenciaMasivoPreliminar(null, numRuc, periodoTributaria, listaCodCars, numTicket, codOrigen);
		} catch (ExceptionBD e) {
			throw new ExceptionBD(e);
		}		
	}	
	
	/**
	 * This overload does the work for both variants. The no-connection variant calls it with null,
	 * so the lookup below runs in that case.
	 */
	@Override
	public Boolean eliminarInconsitenciaMasivoPreliminar(Connection conexion, String numRuc, String periodoTributaria, String listaCodCars, String numTicket,
			String codOrigen) throws ExceptionBD{
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(Inconsist.class, "RVIE", VariablesGlobales.periodo);
			}

			return this.inconsistenciaDAO.eliminarInconsitenciaMasivoPreliminar(conexion, numRuc, periodoTributaria, listaCodCars, numTicket, codOrigen);
			
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * With no connection and no try block, the DAO's String is returned directly and no checked
	 * exception is declared or wrapped.
	 */
	@Override
	public String listaPorPeriodoQuery(String numRuc, String periodoTributaria) {
		return this.inconsistenciaDAO.listaPorPeriodoQuery(numRuc, periodoTributaria);
	}	
	
	/**
	 * Here the connection is the last parameter, while most listing methods take it first. The
	 * facade moves it to the last position in the DAO call as well.
	 */
	@Override
	public List<Inconsist> listaPorPeriodo(String numRuc, String periodoTributaria, Connection conexion)
			throws ExceptionBD{
		try{			
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(Inconsist.class, "RVIE", VariablesGlobales.periodo);
			}

			return this.inconsistenciaDAO.listaPorPeriodo(numRuc, periodoTributaria, conexion);		
			
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public Integer eliminaInconsistenciasPeriodo(String numRuc, String periodoTributaria) throws ExceptionBD {
		try {
			// This method always opens its own connection and has no parameter to reuse a caller's
			// transaction. The deletion cannot join work done on another connection.
			Connection conexion = ManejadorConexion.getInstance().getConexion(Inconsist.class, "RVIE", VariablesGlobales.periodo);
	
			// The opened connection is neither committed nor closed in this method, so what
			// happens to the deletion afterwards depends on ManejadorConexion and the DAO.
			return this.inconsistenciaDAO.eliminaInconsistenciasPeriodo(numRuc, periodoTributaria, conexion);						
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}			
	}	

	
	/**
	 * It takes the same filters as obtenerListadoInconsistencias without pag and rows. Keep the
	 * two filter lists in step so a count describes the same rows the listing pages through.
	 * ExceptionSinPermiso is not caught here and passes through unwrapped.
	 */
	@Override
	public Integer totalListadoInconsistencias(Connection conexion, String numRuc, String periodoTributaria,
			String fechaInicioEmision, String fechaFinEmision, String codIncons,
			String nroDocumentoAdquiriente, String codTipoCompro, String numSerie,
			String numCdp, String codOrigen) throws ExceptionBD, ExceptionSinPermiso {
		try
		{
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(Inconsist.class, "RVIE", VariablesGlobales.periodo);
			}
			return this.inconsistenciaDAO.totalListadoInconsistencias(conexion, numRuc, periodoTributaria, fechaInicioEmision, fechaFinEmision, 
																codIncons, nroDocumentoAdquiriente, codTipoCompro, numSerie , numCdp, codOrigen);
		} catch (ExceptionArchivos | ExceptionBD e) {
		throw new ExceptionBD(e);
		}
	}

	/**
	 * It uses the listing filters without codOrigen, pag or rows, so the DAO returns the export as
	 * a single list. The DAO method is spelled exportaListadoInconsistencias.
	 */
	@Override
	public List<Inconsist> exportarListadoInconsistencias(Connection conexion,
			String numRuc, String periodoTributaria, String fechaInicioEmision,
			String fechaFinEmision, String codIncons,
			String nroDocumentoAdquiriente, String codTipoCompro,
			String numSerie, String numCdp) throws ExceptionBD, ExceptionSinPermiso 
	{
		try{
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(Inconsist.class, "RVIE",VariablesGlobales.periodo);

			}
			return this.inconsistenciaDAO.exportaListadoInconsistencias(conexion,numRuc,periodoTributaria,fechaInicioEmision,fechaFinEmision,
					codIncons,nroDocumentoAdquiriente,codTipoCompro,numSerie,numCdp);
		}catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}
	
	/**
	 * It has the same nine filters as the connection-based export, in the same order. With no
	 * catch block, the declared ExceptionBD and ExceptionSinPermiso reach the caller exactly as
	 * the DAO throws them.
	 */
	@Override
	public String exportarListadoInconsistenciasQuery(String numRuc, String periodoTributaria,
			String fechaInicioEmision, String fechaFinEmision,String codIncons,
			String nroDocumentoAdquiriente, String codTipoCompro,String numSerie, String numCdp)
			throws ExceptionBD, ExceptionSinPermiso {

		return this.inconsistenciaDAO.exportaListadoInconsistenciasQuery(numRuc, periodoTributaria, fechaInicioEmision, fechaFinEmision, 
				codIncons, nroDocumentoAdquiriente, codTipoCompro, numSerie, numCdp);				

	}

	/**
	 * Both the current and the new codOrigen go to the DAO together with userEdit and fecUserEdit.
	 * fecUserEdit is a String, so its format is fixed by the caller and the DAO, not here.
	 * ExceptionSinPermiso propagates unwrapped.
	 */
	@Override
	public Integer editaCodOrigenPorCar(Connection conexion, String numRuc,
			String periodo, String codCar, String codOrigenActual, String codOrigenNuevo, String userEdit, String fecUserEdit)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(Inconsist.class, "RVIE", VariablesGlobales.periodo);
			}

			return this.inconsistenciaDAO.editaCodOrigenPorCar(conexion, numRuc, periodo, codCar, codOrigenActual, codOrigenNuevo, userEdit, fecUserEdit);
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * The periodo parameter is an Integer here, while the listing methods take the period as a
	 * String.
	 */
	@Override
	public Integer eliminaPorCodInconsis(Connection conexion, String numRuc,
			Integer periodo, String codCar, String codInconsistencia, String codOrigen)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(Inconsist.class, "RVIE", VariablesGlobales.periodo);
			}

			// This calls the six-argument DAO overload, which includes codCar. The five-argument
			// facade overload further down maps to the DAO variant without it.
			return this.inconsistenciaDAO.eliminaPorCodInconsis(conexion, numRuc, periodo, codCar, codInconsistencia, codOrigen);
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * The connection comes last in this facade signature, but the DAO call takes it first. The
	 * reordering happens only at this point.
	 */
	@Override
	public Integer eliminarInconsitenciaPorCodCar(String numRuc, Integer periodo, String codCar, String codOrigen, Connection conexion)
			throws ExceptionBD, ExceptionSinPermiso {
		try {			
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(Inconsist.class, "RVIE", VariablesGlobales.periodo);
			}
			
			return this.inconsistenciaDAO.eliminarInconsitenciaPorCodCar(conexion, numRuc, periodo, codCar, codOrigen);
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Scope is given only by numRuc, periodoTributaria and codOrigen, with no codCar list or
	 * ticket, unlike eliminarInconsitenciaMasivoPreliminar. ExceptionSinPermiso is not caught and
	 * passes through unwrapped.
	 */
	@Override
	public Boolean eliminaMasivoPreliminar(Connection conexion, String numRuc,String periodoTributaria, String codOrigen) throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(Inconsist.class, "RVIE", VariablesGlobales.periodo);
			}

			return this.inconsistenciaDAO.eliminaMasivoPreliminar(conexion, numRuc, periodoTributaria, codOrigen);
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}
	
	/**
	 * This overload has no codCar, so it covers a whole period rather than one voucher. Check
	 * which overload a call resolves to before changing arguments.
	 */
	@Override
	public Integer eliminaPorCodInconsis(Connection conexion, String numRuc,
			Integer periodo, String codInconsistencia, String codOrigen)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(Inconsist.class, "RVIE", VariablesGlobales.periodo);
			}

			// This is the five-argument DAO overload without codCar. Swapping codInconsistencia
			// and codOrigen would still compile, because both are Strings.
			return this.inconsistenciaDAO.eliminaPorCodInconsis(conexion, numRuc, periodo, codInconsistencia, codOrigen);			
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}
	
	/**
	 * tipoInconsistencia and origen are forwarded as plain Strings with no check, so an unknown
	 * type reaches the DAO as it is. ExceptionSinPermiso passes through unwrapped.
	 */
	@Override
	public List<Inconsist> listaInconsistenciaPorTipo(Connection conexion, String numRuc, String periodoTributaria,
			String tipoInconsistencia, String origen) throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(Inconsist.class, "RVIE", VariablesGlobales.periodo);
			}

			return this.inconsistenciaDAO.listaInconsistenciaPorTipo(conexion, numRuc, periodoTributaria, tipoInconsistencia, origen);
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * The Map is returned exactly as the DAO builds it, with String keys and Integer counts for
	 * the given numTicket and tipo, so its key set is defined by the DAO.
	 */
	@Override
	public Map<String,Integer> resumenInconsistenciaImport(Connection conexion,	String numTicket, String tipo) throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(Inconsist.class, "RVIE", VariablesGlobales.periodo);
			}
			return this.inconsistenciaDAO.resumenInconsistenciaImport(conexion, numTicket, tipo);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}
	
	/**
	 * Returns nothing, so callers learn of failure only through ExceptionBD.
	 */
	@Override
	public void eliminarXListCodCarMasivo(String listaCodCars,Connection conexion) throws ExceptionBD {
		try {
			if (conexion == null) {
				// Unlike most methods here, this one keys the connection lookup by PropComp.class
				// rather than Inconsist.class. Keep the class argument as it is unless
				// ManejadorConexion is known to resolve both keys to the same source.
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);
			}

			// The DAO call returns nothing, so a deletion that matches no rows looks the same to
			// the caller as one that removes many.
			this.inconsistenciaDAO.eliminarXListCodCarMasivo(listaCodCars,conexion);
			
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso  e) {
			throw new ExceptionBD(e);
		}		
	}

	@Override
	public void eliminarInconsistenciasMasivo(String ticket, Connection conexion) throws ExceptionBD {
		try {
			if (conexion == null) {
				// The connection lookup is keyed by PropComp.class, as in
				// eliminarXListCodCarMasivo, so both bulk deletions share the same lookup key.
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);
			}

			// The deletion is scoped by the ticket alone. Passing a different ticket targets a
			// different set of rows, with no numRuc or period check at this level.
			this.inconsistenciaDAO.eliminarInconsistenciasMasivo(ticket,conexion);
			
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso  e) {
			throw new ExceptionBD(e);
		}
	}
	
	@Override
	public List<TipoInconsistencia> consolidarInconsistenciasParaResumen(Connection conexion, String tipoResumen) throws ExceptionBD {
		try {
			if (conexion == null) {
				// The summary is built on a connection looked up with the PropComp.class key, not
				// Inconsist.class.
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);
			}

			// The DAO method is named resumirInconsistencias, not
			// consolidarInconsistenciasParaResumen. The tipoResumen String and the resulting list
			// pass through unchanged.
			return this.inconsistenciaDAO.resumirInconsistencias(conexion, tipoResumen);
			
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso  e) {
			throw new ExceptionBD(e);
		}		
	}

}
