/*
 * Gives the upper layers one entry point for the proposal-receipt records (PropComp and related
 * DTOs) by handing every call to the single shared PropuestaComprobanteDAO.INSTANCE. Each method
 * that takes a Connection first checks it for null and, if it is null, asks ManejadorConexion for
 * one keyed by PropComp.class, "RVIE" and VariablesGlobales.periodo, then runs the DAO call on
 * that connection. A caller can therefore pass its own connection to make several calls share one
 * session, or pass null and let each call fetch one. Failures are rethrown as ExceptionBD, so
 * callers mostly handle a single checked type. The two export methods that return a String take no
 * connection and pass their filters straight to the DAO.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CompIndividualPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CompMasivoPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DescargarCar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.EliminarComprobanteRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPropuestaComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.PropuestaComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PropComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

/**
 * Implementacion de acceso a datos de PropuestaComprobante
 * - Capa DAO
 *
 */

public class PropuestaComprobanteImpl implements Serializable, IPropuestaComprobanteDAO {
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 759648519707289992L;

	private static final Logger LOGGER = Logger.getLogger(PropuestaComprobanteImpl.class);
		
	/**
	 * Every method delegates to this one shared DAO instance, so there is no per-object state here
	 * beyond this reference; each call's behaviour lives in the DAO.
	 */
	private final PropuestaComprobanteDAO propComprobanteDAO = PropuestaComprobanteDAO.INSTANCE;

	@Override
	public void insertarIncluido(PropComp objPropComp, Connection conexion)throws ExceptionBD,ExceptionSinPermiso {
		try {
			// A null connection means "fetch one": the lookup always uses the global
			// VariablesGlobales.periodo, never a period argument, and the fetched connection is
			// used for this call only.
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo); 
			}
			propComprobanteDAO.insertar(objPropComp, conexion);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e); 
		}
		
	}
	
	@Override
	public void insertarMasivoIncluido(List<PropComp> listPropComp, Connection conexion)throws ExceptionBD,ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo); 
			}
			propComprobanteDAO.insertarMasivo(listPropComp, conexion);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e); 
		}
		
	}
	
	@Override
	public void actualizarIncluido(PropComp propComp, Connection conexion)throws ExceptionBD,ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo); 
			}
			propComprobanteDAO.actualizar(propComp, conexion);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e); 
		}
		
	}

	@Override
	public void eliminarIncluido(EliminarComprobanteRequest propComp, Connection conexion) throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);
			}
			
			propComprobanteDAO.eliminar(propComp, conexion);			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e); 
		}
	}
	

	/**
	 * Obtiene Propuesta Comprobante por ruc y periodo tributaria
	 */
	
	@Override
	public List<PropComp> obtenerListadoPropuestaComprobante(Connection conexion, String numRuc, Integer periodoTributaria) throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);
			}
			
			// periodoTributaria is passed as an Integer, while most other methods take the period
			// as a String. It is passed unchanged, and the connection lookup ignores it.
			return  propComprobanteDAO.obtenerListadoPropuestaComprobante(conexion, numRuc, periodoTributaria);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e); 
		}
	}
	

	@Override
	public Integer totalRegistrosIncluido(String numRuc, String periodo, String mtoTotalDesde, String mtoTotalHasta,
			String fecEmisionDesde, String fecEmisionHasta, String numDocIdentidad, String codCar, String codTipoCDP,
			String codInconsistencia, String codSituacion, Connection conexion) throws ExceptionBD,ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);				
			}
			return propComprobanteDAO.totalRegistros(numRuc,periodo, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad,
					codCar, codTipoCDP, codInconsistencia, codSituacion, conexion);
		} catch (ExceptionArchivos| ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<PropComp> listaIncluido(String numRuc, String periodo, String mtoTotalDesde, String mtoTotalHasta,
			String fecEmisionDesde, String fecEmisionHasta, String numDocIdentidad, String codCar,
			String codTipoCDP, String codInconsistencia, String codSituacion,int page, int rows, Connection conexion) throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);				
			}
			// page and rows are passed through unchecked, and the DAO decides how they map to a
			// slice of the result. The filter arguments match totalRegistrosIncluido, so the two
			// calls can be paired to page through a result.
			return propComprobanteDAO.listaIncluido(numRuc,periodo, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad,
					codCar, codTipoCDP, codInconsistencia, codSituacion, page, rows, conexion);
		} catch (ExceptionArchivos| ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<PropComp> exportarIncluido(String numRuc, String periodo, String mtoTotalDesde, String mtoTotalHasta,
			String fecEmisionDesde, String fecEmisionHasta, String numDocIdentidad, String codCar, String codTipoCDP,
			String codInconsistencia, String codSituacion, Connection conexion) throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);				
			}
			return propComprobanteDAO.exportarIncluido(numRuc,periodo, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad,
					codCar, codTipoCDP, codInconsistencia, codSituacion, conexion);
		} catch (ExceptionArchivos| ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}
	
	@Override
	public String exportarIncluidoQuery(String numRuc, String periodo, String mtoTotalDesde, String mtoTotalHasta,
			String fecEmisionDesde, String fecEmisionHasta, String numDocIdentidad, String codCar, String codTipoCDP,
			String codInconsistencia, String codSituacion) {
	
		// There is no try block and no connection, so nothing is fetched or wrapped. Whatever the
		// DAO's exportIncluidoQuery builds from the eleven filters is returned as is.
		return propComprobanteDAO.exportIncluidoQuery(numRuc,periodo, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad,
					codCar, codTipoCDP, codInconsistencia, codSituacion);

	}
	
	@Override
	public String exportarCPVentasIncluido(String numRuc, String periodo, String mtoTotalDesde, String mtoTotalHasta,
			String fecEmisionDesde, String fecEmisionHasta, String numDocIdentidad, String codCar, String codTipoCDP,
			String codInconsistencia, String codSituacion) {
	
		// Works like exportarIncluidoQuery: it takes no connection and declares no checked
		// exception, and the DAO's String result is returned directly.
		return propComprobanteDAO.exportarCPVentasIncluido(numRuc,periodo, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad,
					codCar, codTipoCDP, codInconsistencia, codSituacion);

	}

	@Override
	public List<CompMasivoPropuesta> listaComplementoMasivoIncluido(String numRuc, String periodo, String codMoneda, Connection conexion) throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);
			}
			// codMoneda is passed along with ruc and period, and the DAO returns
			// CompMasivoPropuesta rows rather than PropComp.
			return propComprobanteDAO.listaComplementoMasivo(numRuc, periodo, codMoneda, conexion);
			
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}
	
	@Override
	public void actualizarComplementoIndividualIncluido(String numRuc, String periodo, CompIndividualPropuesta complemento, Connection conexion) throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);
			}
			// Unpacks the DTO into plain arguments for the DAO. Here the exchange rate is already
			// a BigDecimal, unlike the String used in the bulk variant. A null complemento throws
			// NullPointerException, which the catch does not cover.
			String codCar = complemento.getCodCar();
			String codMoneda = complemento.getCodMoneda();
			BigDecimal mtoTipoCambio = complemento.getMtoTipoCambio();
			propComprobanteDAO.updateComplementoIndividual(numRuc, periodo, codCar, codMoneda, mtoTipoCambio, conexion);
			
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public void actualizarComplementoMasivoIncluido(String numRuc, String periodo, List<CompMasivoPropuesta>lista, Connection conexion) throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);
			}
			// Each entry becomes one updateComplementoMasivo call on the same connection. An empty
			// list issues no updates but still fetches a connection if none was given. The loop
			// stops at the first failure, and updates already issued are not undone here.
			for(CompMasivoPropuesta complemento:lista) { 
				String fecEmision = complemento.getFecEmision();
				String codMoneda = complemento.getCodMoneda();
				// A null or empty rate (as judged by Util.isNullorEmptyString) becomes a null
				// BigDecimal; for example "3.785" becomes 3.785. A non-numeric string throws
				// NumberFormatException, which is not in the catch list and so propagates
				// unwrapped.
				BigDecimal mtoTipoCambio = Util.isNullorEmptyString(complemento.getMtoTipoCambio())?null: new BigDecimal(complemento.getMtoTipoCambio()) ;
				propComprobanteDAO.updateComplementoMasivo(numRuc, periodo, fecEmision, codMoneda, mtoTipoCambio, conexion);
			}
			
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<PropComp> obtenerListadoPropComprXCodCar(Connection conexion, List<String> listadoCodCar) throws ExceptionBD{
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);
			}
			// Receives the CAR codes as a List, while listaIncluidoXCodCAR and the bulk deletes
			// take them as a single String.
			return propComprobanteDAO.obtenerListadoPropComprXCodCar(conexion, listadoCodCar);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}
	
	@Override
	public List<PropComp> listaIncluidoXCodCAR(String numRuc, String periodo, String listaCodCar, Connection conexion)
			throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);
			}
			// listaCodCar is one String handed to the DAO unchanged; the format the DAO expects
			// for it is decided there.
			return propComprobanteDAO.listaIncluidoXCodCAR(numRuc, periodo, listaCodCar, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	

	/**
	 * Elimina las propuestas de comprobantes segun sus codigos CAR de una lista
	 */
	@Override
	public Boolean eliminarComprobantesPropMasivo(String listaCodCars, Connection conexion) throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo); 
			}
			// Returns the DAO's Boolean unchanged, with no ruc or period argument, so only the
			// codes in listaCodCars select what is removed.
			return propComprobanteDAO.eliminarComprobantesPropMasivo(listaCodCars, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
		
	}

	@Override
	public void eliminarComprobantesPropMasivo2(String listaCodCars, Connection conexion) throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo); 
			}
			// Takes the same arguments as eliminarComprobantesPropMasivo but returns nothing, so a
			// caller learns of problems only through ExceptionBD.
			propComprobanteDAO.eliminarComprobantesPropMasivo2(listaCodCars, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
		
	}


	@Override
	public Boolean eliminaDocuModProp(String numRuc, String periodo, String listaCodCars, Connection conexion) throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);	
			}
			// Like the bulk deletes but also scoped by numRuc and periodo, and it returns the
			// DAO's Boolean.
			return propComprobanteDAO.eliminaDocuModProp(numRuc, periodo, listaCodCars, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
		
	}
	

	@Override
	public List<DescargarCar> listaPropuestaDescargaCar(Connection conexion, String numRuc, Integer periodoTributaria) throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);
			}
			// The wrapper takes (conexion, numRuc, periodoTributaria) but the DAO's
			// listaPropuestaCar takes (numRuc, periodo, conexion). Keep the order in mind if
			// either signature changes.
			return propComprobanteDAO.listaPropuestaCar(numRuc, periodoTributaria, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);

		}
	}


	@Override
	public boolean eliminarPorPeriodo(String numRuc, String periodo, Connection conexion)throws ExceptionBD,ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo); 
			}
			return propComprobanteDAO.eliminarPorPeriodo(numRuc, periodo, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}


	@Override
	public PropComp propCompPorCodCAR(String numRuc, String periodo, String codCar, Connection conexion) throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo); 
			}
			// Returns the single PropComp the DAO produces for the ruc, period and CAR code;
			// whatever the DAO returns when nothing matches is passed on unchanged.
			return propComprobanteDAO.propCompPorCodCAR(numRuc, periodo, codCar, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}


	@Override
	public List<PropComp> propCompSinMtoTipoCambio(String numRuc, String periodo, String codMoneda, String fechaEmision, Connection conexion) throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion =  ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);
			}
			// Besides ruc and period, the currency and issue date go to the DAO as Strings; no
			// parsing or validation happens in this layer.
			return propComprobanteDAO.propCompSinMtoTipoCambio(numRuc,periodo, codMoneda, fechaEmision, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<PropComp> listaPropuestaInconsistencia115(String numRuc, String periodo, Connection conexion) throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);
			}
			// Delegates to the DAO query tied to code 115; the list is returned without filtering
			// or sorting here.
			return  propComprobanteDAO.listaPropuestaInconsistencia115(numRuc, periodo, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<PropComp> listaPropuestaInconsistencia103(String numRuc, String periodo, Connection conexion) throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);
				
			}
			
			// Same shape as listaPropuestaInconsistencia115 but calls the DAO method tied to code
			// 103.
			return  propComprobanteDAO.listaPropuestaInconsistencia103(numRuc, periodo, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public Integer diferenciaPropuestaInconsistencia105(String numRuc, String periodo, Connection conexion) throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);
			}
			// The result is an Integer count from the DAO, while the code 108 variant returns a
			// BigDecimal amount.
			return  propComprobanteDAO.diferenciaPropuestaInconsistencia105(numRuc,periodo, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public BigDecimal diferenciaPropuestaInconsistencia108(String numRuc, String periodo, Connection conexion) throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);
			}
			// Returns a BigDecimal, so callers comparing it with zero should use compareTo, since
			// BigDecimal equals also compares scale.
			return  propComprobanteDAO.diferenciaPropuestaInconsistencia108(numRuc,periodo, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<PropComp> listaPropuestaInconsistencia115Compara(String numRuc, String periodo, Connection conexion) throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);
			}
			
			// Each Compara method has the same signature as its plain counterpart and differs only
			// in the DAO method it calls.
			return  propComprobanteDAO.listaPropuestaInconsistencia115Compara(numRuc, periodo, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<PropComp> listaPropuestaInconsistencia103Compara(String numRuc, String periodo, Connection conexion) throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);
			}
			// Mirrors listaPropuestaInconsistencia103 but calls the DAO's Compara variant.
			return  propComprobanteDAO.listaPropuestaInconsistencia103Compara(numRuc, periodo, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public Integer diferenciaPropuestaInconsistencia105Compara(String numRuc, String periodo, Connection conexion) throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);
			}
			// Integer result, like diferenciaPropuestaInconsistencia105, from the Compara DAO
			// method.
			return  propComprobanteDAO.diferenciaPropuestaInconsistencia105Compara(numRuc,periodo, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public BigDecimal diferenciaPropuestaInconsistencia108Compara(String numRuc, String periodo, Connection conexion) throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);
			}
			// BigDecimal result, like diferenciaPropuestaInconsistencia108, from the Compara DAO
			// method.
			return  propComprobanteDAO.diferenciaPropuestaInconsistencia108Compara(numRuc,periodo, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<PropComp> consolidadoResumenPorTipoCDP(String numRuc, String periodo, Connection conexion) throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);
			}
			// Returns PropComp rows from the DAO's per-type consolidation; no totals are computed
			// in this class.
			return  propComprobanteDAO.consolidadoResumenPorTipoCDP(numRuc, periodo, conexion);
			
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public boolean verificarExistePropuestaModificada(String numRuc, String periodo, Connection conexion) throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);
			}
			// Returns the DAO's boolean directly; this layer adds no caching, so each call goes to
			// the DAO.
			return  propComprobanteDAO.verificarExistePropuestaModificada(numRuc, periodo, conexion);
			
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public Integer contarLineasArchivoTXT(Connection conexion) throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);
			}
			// No ruc, period or other filter is passed, so which rows are counted depends only on
			// the connection and the DAO query.
			return  propComprobanteDAO.contarLineasArchivoTXT(conexion);
			
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}
	
	@Override
	public String totalesComprobantes(Connection conexion, int tipo)
			throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);
			}
			// tipo is an int passed through unchecked; the DAO maps its values to whatever totals
			// it builds into the returned String.
			return  propComprobanteDAO.totalesComprobantes(conexion, tipo);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public boolean verificarExistePropuesta(String codCar, Connection conexion) throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);
			}
			// Only the CAR code is passed, with no ruc or period, so the result covers whatever
			// rows carry that code on the connection used.
			return  propComprobanteDAO.verificarExistePropuesta(codCar, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}
	
}
