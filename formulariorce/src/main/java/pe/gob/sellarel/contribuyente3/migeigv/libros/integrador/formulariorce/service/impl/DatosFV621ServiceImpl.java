/*
 * Reads and writes the data row kept for a taxpayer, tax period and book code, which holds the
 * proration factor and the values named RCF and CFE, and bulk-loads such rows from parsed input.
 * The three single-value methods share one upsert pattern. They look the row up with book code
 * 080400, then either change just their own column plus the modifier and modification time on the
 * existing row, or build a new row with only that column and the registering user and time. User
 * names come from the static session bean in IntegradorDesktopApp, and times come from
 * FechasConversor applied to the current date.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.Datos621Response;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IDatosFV621RCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IDocModPropActDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DatosFV621;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DatosFV621Service;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class DatosFV621ServiceImpl implements DatosFV621Service
{
	private static final Logger LOGGER = Logger.getLogger(DatosFV621ServiceImpl.class);

	/**
	 * DAO used by every method here for the row lookup, update, insert and the bulk delete.
	 */
	private IDatosFV621RCEDAO datoFV621Dao = PersistenciaFactory.crearDatosFV621RCEDAO();
	private IDocModPropActDAO docModDao = PersistenciaFactory.crearDocModPropActDAO();
	private static final String SEPARADOR_PALOTE = "\\|";
	private static final String SEPARADOR_NUMERAL = "\\#";

	/**
	 * Returns a response on every successful call; when no row exists or a column is null, the
	 * matching string is null. Numbers become text through BigDecimal.toString, so scale is kept:
	 * 0.50 stays 0.50.
	 */
	@Override
	public Datos621Response busqueda(String numRuc, String periodoSeleccionado) throws Exception
	{
		try
		{
			DatosFV621 listDatosFV621 = datoFV621Dao.obtenerDatosFV621(numRuc, periodoSeleccionado,
					"080400");

			String facProrrata = null;
			String valRcf = null;
			String valCfe = null;

			if (listDatosFV621 != null)
			{
				facProrrata = listDatosFV621.getFact_prorrata() == null ? null
						: listDatosFV621.getFact_prorrata().toString();
				valRcf = listDatosFV621.getVal_rcf() == null ? null
						: listDatosFV621.getVal_rcf().toString();
				valCfe = listDatosFV621.getVal_cfe() == null ? null
						: listDatosFV621.getVal_cfe().toString();
			}

			// Armar objeto
			Datos621Response.Registros data = Datos621Response.Registros
					.builder()
					.factProrrata(facProrrata)
					.valorRCF(valRcf)
					.valorCFE(valCfe)
					.build();

			// Armar objeto
			Datos621Response response = Datos621Response
					.builder()
					.registros(data)
					.build();

			return response;

		} catch (Exception e)
		{
			// The same exception is rethrown after logging, so callers get the original DAO or
			// parsing failure rather than a null response.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Returns true on success; any failure comes back as an exception, never as false.
	 */
	@Override
	public boolean registrarFactProrrata(String numRuc, String periodoSeleccionado,
			Datos621Response factProrrata) throws Exception
	{
		try
		{
			DatosFV621 listDatosFV621 = datoFV621Dao.obtenerDatosFV621(numRuc, periodoSeleccionado,
					"080400");

			// On an existing row, a null or empty factor is stored as null, which clears the
			// column, while the row's other values stay as they were read.
			if (listDatosFV621 != null)
			{
				// Actualiza
				BigDecimal facProrrata = Util
						.isNullorEmptyString(factProrrata.getRegistros().getFactProrrata()) ? null
								: new BigDecimal(factProrrata.getRegistros().getFactProrrata());

				// The modifier is the SOL user of the static session bean, so that bean must be
				// set before this method runs.
				String cod_usumodif = IntegradorDesktopApp.usuarioBean
						.getUsuarioBeanObjeto().getUsuarioSOL();
				String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
						.convertirFechaToString(new Date());

				listDatosFV621.setFact_prorrata(facProrrata);
				listDatosFV621.setCod_usumodif(cod_usumodif);
				listDatosFV621.setFec_modif(fec_modif);

				datoFV621Dao.editarDatosFV621(listDatosFV621, periodoSeleccionado);

			}
			else
			{
				// Inserta

				String ruc = numRuc;
				String periodo = periodoSeleccionado;
				String codLibro = "080400";
				// Unlike the update path, this value is parsed with no empty check: new BigDecimal
				// throws NumberFormatException for an empty string and NullPointerException for
				// null, and the catch rethrows either.
				BigDecimal facProrrata = new BigDecimal(factProrrata.getRegistros().getFactProrrata());
				String cod_usuregis = IntegradorDesktopApp.usuarioBean
						.getUsuarioBeanObjeto().getUsuarioSOL();
				String fec_regi = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
						.convertirFechaToString(new Date());

				// The new row carries only the key columns, this factor and the registration
				// fields; RCF and CFE are left unset.
				DatosFV621 data = DatosFV621
						.builder()
						.num_ruc(ruc)
						.per_peri_tributa(periodo)
						.cod_libro(codLibro)
						.fact_prorrata(facProrrata)
						.cod_usuregis(cod_usuregis)
						.fec_regis(fec_regi)
						.build();

				datoFV621Dao.agregarDatosFV621(data, periodo);

			}

			return true;

		} catch (Exception e)
		{
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Same upsert as registrarFactProrrata, applied to the RCF column only.
	 */
	@Override
	public boolean registrarValorRCF(String numRuc, String periodoSeleccionado,
			Datos621Response valorRCF) throws Exception
	{
		try
		{
			DatosFV621 listDatosFV621 = datoFV621Dao.obtenerDatosFV621(numRuc, periodoSeleccionado,
					"080400");

			// An empty value clears RCF on an existing row; the factor and CFE keep their stored
			// values.
			if (listDatosFV621 != null)
			{
				// Actualiza
				BigDecimal valRcf = Util.isNullorEmptyString(valorRCF.getRegistros().getValorRCF())
						? null : new BigDecimal(valorRCF.getRegistros().getValorRCF());

				String cod_usumodif = IntegradorDesktopApp.usuarioBean
						.getUsuarioBeanObjeto().getUsuarioSOL();
				String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
						.convertirFechaToString(new Date());

				listDatosFV621.setVal_rcf(valRcf);
				listDatosFV621.setCod_usumodif(cod_usumodif);
				listDatosFV621.setFec_modif(fec_modif);

				datoFV621Dao.editarDatosFV621(listDatosFV621, periodoSeleccionado);

			}
			else
			{
				// Inserta

				String ruc = numRuc;
				String periodo = periodoSeleccionado;
				String codLibro = "080400";
				// Parsed with no empty check, as in the insert path for the factor.
				BigDecimal valRcf = new BigDecimal(valorRCF.getRegistros().getValorRCF());
				String cod_usuregis = IntegradorDesktopApp.usuarioBean
						.getUsuarioBeanObjeto().getUsuarioSOL();
				String fec_regi = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
						.convertirFechaToString(new Date());

				DatosFV621 data = DatosFV621
						.builder()
						.num_ruc(ruc)
						.per_peri_tributa(periodo)
						.cod_libro(codLibro)
						.val_rcf(valRcf)
						.cod_usuregis(cod_usuregis)
						.fec_regis(fec_regi)
						.build();

				datoFV621Dao.agregarDatosFV621(data, periodo);

			}

			return true;

		} catch (Exception e)
		{
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Same upsert again, this time for the CFE column.
	 */
	@Override
	public boolean registrarValorCFE(String numRuc, String periodoSeleccionado,
			Datos621Response valorCFE) throws Exception
	{
		try
		{
			DatosFV621 listDatosFV621 = datoFV621Dao.obtenerDatosFV621(numRuc, periodoSeleccionado,
					"080400");

			if (listDatosFV621 != null)
			{
				// Actualiza
				BigDecimal valorCfe = Util.isNullorEmptyString(valorCFE.getRegistros().getValorCFE())
						? null : new BigDecimal(valorCFE.getRegistros().getValorCFE());

				String cod_usumodif = IntegradorDesktopApp.usuarioBean
						.getUsuarioBeanObjeto().getUsuarioSOL();
				String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
						.convertirFechaToString(new Date());

				listDatosFV621.setVal_cfe(valorCfe);
				listDatosFV621.setCod_usumodif(cod_usumodif);
				listDatosFV621.setFec_modif(fec_modif);

				datoFV621Dao.editarDatosFV621(listDatosFV621, periodoSeleccionado);

			}
			else
			{
				// Inserta

				String ruc = numRuc;
				String periodo = periodoSeleccionado;
				String codLibro = "080400";
				BigDecimal valorCfe = new BigDecimal(valorCFE.getRegistros().getValorCFE());
				String cod_usuregis = IntegradorDesktopApp.usuarioBean
						.getUsuarioBeanObjeto().getUsuarioSOL();
				String fec_regi = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
						.convertirFechaToString(new Date());

				DatosFV621 data = DatosFV621
						.builder()
						.num_ruc(ruc)
						.per_peri_tributa(periodo)
						.cod_libro(codLibro)
						.val_cfe(valorCfe)
						.cod_usuregis(cod_usuregis)
						.fec_regis(fec_regi)
						.build();

				datoFV621Dao.agregarDatosFV621(data, periodo);

			}

			return true;

		} catch (Exception e)
		{
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Replaces the migrated rows for the session taxpayer and period by deleting them first and
	 * then inserting one row per input array. An empty list therefore leaves no rows, and a null
	 * list throws at isEmpty after the delete has already run.
	 */
	@Override
	public boolean migrarDatosFV621(List<String[]> INFO) throws Exception
	{
		try
		{

			DatosFV621 obj = null;

			String numRuc = IntegradorDesktopApp.numRuc;
			String perPeriTributa = ConstantesFormulario.PERIODO;
			// The delete uses book code 080000; inserted rows take their code from each item,
			// while the single-value methods use 080400.
			String codLibro = "080000";

			datoFV621Dao.eliminarPorMigra(numRuc, perPeriTributa, codLibro);

			if (!INFO.isEmpty())
			{
				// Each array must have at least seven entries: positions 0, 1 and 3 to 6 are read,
				// and position 2 is not.
				for (String[] item : INFO)
				{
					String num_ruc = item[0];
					String per_peri_tributa = item[1];
					String cod_libro = item[3];
					// Here an empty number becomes zero, whereas the update paths store null. A
					// non-numeric string throws NumberFormatException and stops the loop partway,
					// and rows already passed to the DAO are not removed here.
					BigDecimal fact_prorrata = Util.isNullorEmptyString(item[4]) ? BigDecimal.ZERO
							: new BigDecimal(item[4]);
					BigDecimal val_rcf = Util.isNullorEmptyString(item[5]) ? BigDecimal.ZERO
							: new BigDecimal(item[5]);
					BigDecimal val_cfe = Util.isNullorEmptyString(item[6]) ? BigDecimal.ZERO
							: new BigDecimal(item[6]);
					String cod_usuregis = IntegradorDesktopApp.usuarioBean
							.getUsuarioBeanObjeto().getUsuarioSOL();
					String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
							.convertirFechaToString(new Date());

					obj = DatosFV621
							.builder()
							.num_ruc(num_ruc)
							.per_peri_tributa(per_peri_tributa)
							.cod_libro(cod_libro)
							.fact_prorrata(fact_prorrata)
							.val_rcf(val_rcf)
							.val_cfe(val_cfe)
							.cod_usuregis(cod_usuregis)
							.fec_regis(fec_regis)
							.build();
					// The DAO receives the constant period as its second argument, while the row's
					// own period field comes from item[1].
					datoFV621Dao.agregarDatosFV621(obj, perPeriTributa);
				}
			}

			return true;

		} catch (Exception e)
		{
			// Unlike the other methods, this catch does not use LOGGER; it only prints the stack
			// trace and then rethrows.
			e.printStackTrace();
			throw e;
		}
	}
}
