/*
 * Hands out JDBC connections from a process-wide singleton. getConexion matches an entity class by
 * identity against two class arrays. It returns either the integrador connection or the user
 * connection, both opened lazily through EntidadConexion and cached in fields. The user connection
 * is opened with the RUC, form and period of the first request, and later calls get the same
 * object until cerrarConexion clears it. The period helpers compare a requested tax period with
 * VariablesGlobales.periodo; when they differ they fetch a separate alternative connection, which
 * cerrarConexionUsuarioAlternativo releases while the shared one stays open.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.dbutils.DbUtils;
import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CasillasComprobantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ActInforma;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.AjPostComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.AjPostCons;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.AjustePost;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CabRegLbro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasPropDet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasillaProp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasillaPropDet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasillaPropDetAux;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasillaPropDetInconsist;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CompCompara;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CompExporta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CompLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ConfiguracionApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Controlproc;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CorrProceso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DetCtrlProc;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModAjus;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModLib;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModNoIncl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModProp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.InconsLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Inconsist;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.NoInclComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PersonCarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PersonTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasRes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PropComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.RegOperacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Regconsol;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResConsTipCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResConsol;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResumenInconsist;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.AjustePostRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasProIncRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasPropAuxRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasPropDetRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaComdcpAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaComprobantesRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaIncon;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasillaInconsLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListAuxRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListInconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasillaPropRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostNDRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPANDRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPagRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPasRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompComparaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroCasillaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ControlprocRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CorrProcesoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DatosFV621;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DetCtrlProcRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocModPropAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocModPropOri;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocuModCompAjustRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocuModLibRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.EstadisticaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.EstadosOmisosRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistResumenRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.NoDomiciliados;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.OmisosRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ParametroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonCargaRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonTicketRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasResRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompActCasillaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompOri;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.RegConsolCom;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.RegOperacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompConRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompTipCPRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

public class ManejadorConexion implements Serializable
{

	/**
	 * Created eagerly. setInstance can replace it, and the period helpers below call getInstance()
	 * rather than using this, so they act on whichever instance is current.
	 */
	private static ManejadorConexion	instance	= new ManejadorConexion();

	private static final long			serialVersionUID	= 1L;

	/**
	 * Entity classes served by the integrador connection. getConexion checks this array before the
	 * user one, so a class listed in both would get the integrador connection.
	 */
	private final Class[]				listaEntidades_Integrador			= new Class[] { ConfiguracionApp.class };

	/**
	 * Entity classes served by the per-user connection. Matching is by reference identity and
	 * returns on the first hit, so order and repeated entries do not change the result. A class
	 * absent from both arrays makes getConexion return null.
	 */
	private final Class[]				listaEntidades_Usuario				= new Class[] { CabRegLbro.class,
			CompLibro.class, DocuModLib.class, ResConsTipCP.class, NoInclComp.class, DocuModNoIncl.class,
			ResComp.class, ResConsol.class, Inconsist.class, ProcMasivo.class, PropComp.class, DocuModProp.class,
			AjPostComp.class, AjPostCons.class, RegOperacion.class, AjustePost.class, ActInforma.class,
			CasillaProp.class, InconsLibro.class, CasPropDet.class, CasillaPropDet.class, CasillaPropDetAux.class,
			CasillaPropDetInconsist.class, Regconsol.class, DocuModLib.class, DocuModAjus.class, CorrProceso.class,
			ProcMasRes.class, DetCtrlProc.class, Controlproc.class, CompCompara.class, CompExporta.class,
			PersonCarga.class, PersonTicket.class, ParametroRCE.class, InconsistResumenRCE.class, ResCompConRCE.class,
			ResCompTipCPRCE.class, ResCompRCE.class, PropCompAct.class, DocModPropAct.class, CasillaComdcpAct.class,
			CasillaIncon.class, CasillaInconsLibro.class, ControlprocRCE.class, CorrProcesoRCE.class,
			DetCtrlProcRCE.class, DocModPropAct.class, DocModPropOri.class, InconsistRCE.class,
			InconsistResumenRCE.class, InconsLibro.class, NoDomiciliados.class, ProcMasivoRCE.class,
			ProcMasResRCE.class, PropCompOri.class, DatosFV621.class, CompComparaRCE.class, CompLibroRCE.class,
			DocuModLibRCE.class, CabRegLbroRCE.class, RegConsolCom.class, RegOperacionRCE.class,
			InconsLibroRCE.class, AjustePostRCE.class, CompAjustPostRCE.class, DocuModCompAjustRCE.class,
			CompAjustPostNDRCE.class, CompAjustPostPagRCE.class, CompAjustPostPANDRCE.class, CompAjustPostPasRCE.class,
			OmisosRCE.class, EstadosOmisosRCE.class, CasillaComprobantesRCE.class, CasillaListAuxRCE.class,
			CasillaListInconsistRCE.class, CasillaListRCE.class, CasillaPropRCE.class, CasPropDetRCE.class,
			CasProIncRCE.class, CasPropAuxRCE.class, ResumenInconsist.class, EstadisticaRCE.class,
			PropCompActCasillaRCE.class, CompLibroCasillaRCE.class, PersonCargaRCE.class, PersonTicketRCE.class,
			CasillasComprobantes.class

	};

	/**
	 * Cached integrador connection, filled on first use by getConexionIntegrador or through
	 * setConexion. Nothing in this class sets it back to null.
	 */
	private Connection					conexion;
	/**
	 * Cached user connection. Only cerrarConexion or setConexionUsuario(null) clears it, after
	 * which the next user-table request asks EntidadConexion again.
	 */
	private Connection					conexionUsuario;

	/**
	 * Last connection returned by obtenerConexionUsuarioAlternativo. It may be the shared user
	 * connection or null, and it is not cleared when the alternative connection is released.
	 */
	private Connection					conexionUsuarioAlternativo;

	private static final Logger			LOGGER				= Logger.getLogger( ManejadorConexion.class );

	/**
	 * Private, so the only instance this class builds is the one held in the static field.
	 */
	private ManejadorConexion()
	{
	}

	/*
	 * Segun la clase que se le pase determina de donde va a retornar la
	 * conexion...
	 */
	@SuppressWarnings( "unchecked" )
	public Connection getConexion( final Class entidad, String ruc, final String formulario, final String periodo )
			throws ExceptionArchivos, ExceptionBD, ExceptionSinPermiso
	{
		// The whole lookup sits in the try so that failures whose cause is an SQLException,
		// ExceptionArchivos or FileNotFoundException reach the caller as ExceptionSinPermiso. Any
		// other exception, including an ExceptionArchivos thrown directly, is rethrown unchanged.
		try
		{

			/* Tablas del integrador */
			for ( final Class cl : listaEntidades_Integrador )
			{
				// Identity comparison, so a subclass of a listed entity does not match.
				if ( cl == entidad )
				{
					// For integrador tables the ruc, formulario and periodo arguments play no
					// part.
					return this.getConexionIntegrador();
				}
			}

			// The default is applied after the integrador check, since only the user-connection
			// path uses the RUC.
			if ( ruc == null )
			{
				ruc = VariablesGlobales.NUM_RUC;
			}

			/* Tablas del usuario */
			for ( final Class cl : listaEntidades_Usuario )
			{
				if ( cl == entidad )
				{
					// If the user connection is already cached, these arguments are ignored and
					// the cached one is returned, even for a different RUC or period.
					return this.getConexionUsuario( ruc, formulario, periodo );
				}
			}
			// An unknown entity yields null rather than an exception, so callers must check the
			// result.
			return null;
		}
		catch ( final Exception e )
		{
			// Only the cause is inspected. For example, an ExceptionBD whose cause is an
			// SQLException becomes ExceptionSinPermiso, while an ExceptionBD with no cause falls
			// through to the plain rethrow.
			if ( e.getCause() != null && ( e.getCause() instanceof SQLException
					|| e.getCause() instanceof ExceptionArchivos || e.getCause() instanceof FileNotFoundException ) )
			{
				throw new ExceptionSinPermiso( e.getCause() );
			}
			// Precise rethrow: this compiles because the try body throws no checked exceptions
			// other than ExceptionArchivos and ExceptionBD, which the method declares.
			throw e;
		}
	}

	/**
	 * Convenience form that passes a null RUC, so user tables fall back to
	 * VariablesGlobales.NUM_RUC.
	 */
	public Connection getConexion( final Class entidad, final String formulario, final String periodo )
			throws ExceptionArchivos, ExceptionBD, ExceptionSinPermiso
	{
		return this.getConexion( entidad, null, formulario, periodo );
	}

	private Connection getConexionIntegrador() throws ExceptionArchivos, ExceptionBD
	{
		// Opened on first request. The same Connection object is then returned to every caller.
		if ( conexion == null )
		{
			conexion = EntidadConexion.getInstance().getConexionPublica();
		}
		return conexion;
	}

	private Connection getConexionUsuario( final String ruc, final String formulario, final String periodo )
			throws ExceptionArchivos, ExceptionBD
	{
		// Opened once with the first caller's arguments and reused afterwards regardless of the
		// arguments given.
		if ( conexionUsuario == null )
		{
			conexionUsuario = EntidadConexion.getInstance().getConexionUsuario( ruc, formulario, periodo );
		}
		return conexionUsuario;
	}

	public Connection obtenerConexionUsuarioAlternativo( final String perPeriodoTributario ) throws ExceptionBD, ExceptionSinPermiso, ExceptionArchivos
	{
		try
		{
			// VariablesGlobales.periodo is the receiver, so a null argument counts as a different
			// period and takes the alternative path.
			if ( !VariablesGlobales.periodo.equals( perPeriodoTributario ) )
			{
				// The call returns null after logging on failure instead of throwing, so this
				// method can return null.
				conexionUsuarioAlternativo = ManejadorConexion.getInstance().getConexionUsuarioAltenativo( VariablesGlobales.NUM_RUC,
						"RCE", perPeriodoTributario );
			}
			else
			{
				// Same period: reuses the shared user connection through an RCE entity from the
				// user list. The form and period passed here matter only if that connection is not
				// open yet.
				conexionUsuarioAlternativo = ManejadorConexion.getInstance().getConexion( CabRegLbroRCE.class, "RCE",
						VariablesGlobales.periodo );
			}
		}
		catch ( final ExceptionBD e )
		{
			// Only ExceptionBD is rewrapped; ExceptionSinPermiso and ExceptionArchivos from
			// getConexion pass through as they are.
			throw new ExceptionBD( e );
		}
		return conexionUsuarioAlternativo;
	}

	/**
	 * Opens a connection described by an external file through EntidadConexion. Nothing is cached
	 * here, and an ExceptionBD or ExceptionArchivos is logged and turned into a null return.
	 */
	public Connection getConexionExterna( final File arch_conexionExterna )
	{
		try
		{
			return EntidadConexion.getInstance().getConexionExterna( arch_conexionExterna );
		}
		catch ( final ExceptionBD | ExceptionArchivos e )
		{
			LOGGER.error( Util.getStackTraceFromException( e ) );
			return null;
		}
	}

	/**
	 * Applies the same period rule as obtenerConexionUsuarioAlternativo, but keeps the result
	 * local and leaves the alternative field untouched. Pass the same period to
	 * cerrarConexionUsuarioAlternativo when done.
	 */
	public Connection obtenerConexionUsuario( final String perPeriodoTributario ) throws ExceptionBD, ExceptionSinPermiso, ExceptionArchivos
	{
		try
		{
			Connection conexion = null;
			if ( !VariablesGlobales.periodo.equals( perPeriodoTributario ) )
			{
				conexion = ManejadorConexion.getInstance().getConexionUsuarioAltenativo( VariablesGlobales.NUM_RUC, "RCE",
						perPeriodoTributario );
			}
			else
			{
				conexion = ManejadorConexion.getInstance().getConexion( CabRegLbroRCE.class, "RCE", VariablesGlobales.periodo );
			}
			return conexion;
		}
		catch ( final ExceptionBD e )
		{
			throw new ExceptionBD( e );
		}
	}

	public void cerrarConexionUsuarioAlternativo( final Connection conexion, final String perPeriodoTributario ) throws ExceptionBD,
			ExceptionSinPermiso, ExceptionArchivos
	{
		try
		{
			// The alternative connection is released only when the period differs and a connection
			// was obtained. For the current period the passed connection is the shared user one,
			// which must stay open. The release is delegated to EntidadConexion; the argument
			// itself is not closed here.
			final boolean isConexionAlternativa = !VariablesGlobales.periodo.equals( perPeriodoTributario ) && conexion != null;
			if ( isConexionAlternativa )
			{
				EntidadConexion.getInstance().cerrarConexionUsuarioAlternativo();
			}
		}
		catch ( final ExceptionBD e )
		{
			throw new ExceptionBD( e );
		}
	}

	public void cerrarConexion() throws ExceptionBD
	{
		try
		{
			// Only the user connection is closed. The field and the copy cached by EntidadConexion
			// are cleared, so getConexionUsuario opens a new connection on later calls. The
			// integrador connection is left open.
			DbUtils.closeQuietly( conexionUsuario );
			conexionUsuario = null;
			EntidadConexion.getInstance().cerrarConexionUsuario();

		}
		catch ( final Exception e )
		{
			// Any failure, including one from EntidadConexion, is reported as ExceptionBD.
			// closeQuietly does not throw, so by then the field has already been set to null.
			throw new ExceptionBD( "Error en Base de Datos :: No se pudo Cerrar Session usuario", e );
		}
	}

	/**
	 * Bypasses this class's cache: every call goes to EntidadConexion for the alternative
	 * connection, and failures are logged and give null.
	 */
	public Connection getConexionUsuarioAltenativo( final String ruc, final String formulario, final String periodo )
	{

		try
		{
			return EntidadConexion.getInstance().getConexionUsuarioAlternativo( ruc, formulario, periodo );
		}
		catch ( final ExceptionBD | ExceptionArchivos e )
		{
			LOGGER.error( Util.getStackTraceFromException( e ) );
			return null;
		}

	}

	public void setConexionUsuario( final Connection conexionUsuario )
	{
		// Replaces the cached user connection without closing the previous one. Null is accepted
		// and makes the next user-table request go back to EntidadConexion.
		this.conexionUsuario = conexionUsuario;
	}

	public void setConexion( final Connection conexion )
	{
		// A null argument is ignored, so the cached integrador connection cannot be cleared
		// through this setter.
		if ( conexion != null )
		{
			this.conexion = conexion;
		}
	}

	public static ManejadorConexion getInstance()
	{
		return instance;
	}

	public static void setInstance( ManejadorConexion instance )
	{
		// Replaces the singleton. Code still holding the previous instance keeps its cached
		// connections, and passing null would make every later getInstance() return null.
		ManejadorConexion.instance = instance;
	}

}
