/*
 * Reads and writes a taxpayer's per-period row for book code "080400", which holds three decimals:
 * the prorrata factor, the RCF value and the CFE value. busqueda returns the three values as
 * strings. Each of the three register methods upserts one field: it reads the row by RUC, period
 * and book, updates only that field plus the modification audit if the row exists, and otherwise
 * inserts a new row holding just that field plus the registration audit. migrarDatosFV621 deletes
 * the stored rows for the application's RUC and fixed period, then inserts one row for each
 * incoming string array. The audit user code is the RUC taken from the static IntegradorDesktopApp
 * user bean.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.Datos621Response;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDatosFV621RVIEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IDocModPropActDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DatosFV621;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.DatosFV621Service;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * The Class DatosFV621ServiceImpl.
 */
public class DatosFV621ServiceImpl implements DatosFV621Service{

	/**
	 * Used by the catch blocks of busqueda and the three register methods to log the message
	 * before rethrowing.
	 */
	private static final Logger LOGGER = Logger.getLogger(DatosFV621ServiceImpl.class);

	/**
	 * DatoFV621DAO instanciado
	 */
	private IDatosFV621RVIEDAO datoFV621Dao;
	private IDocModPropActDAO docModDao;
	
	private static final String SEPARADOR_PALOTE = "\\|";
	private static final String SEPARADOR_NUMERAL = "\\#";
	
	/**
	 * Instantiates a new datos FV621 service impl.
	 */
	public DatosFV621ServiceImpl() {		
		// Both DAOs are built once for each instance through the factory.
		datoFV621Dao = PersistenciaFactory.crearDatosFV621RVIEDAO();
		docModDao = PersistenciaFactory.crearDocModPropActDAO();
	}

	/**
	 * Busqueda.
	 *
	 * @param numRuc the num ruc
	 * @param periodoSeleccionado the periodo seleccionado
	 * @return the datos 621 response
	 * @throws Exception the exception
	 */
	@Override
	public Datos621Response busqueda(String numRuc, String periodoSeleccionado) throws Exception {
		
		try {
			// Looks up the row by RUC, period and the fixed book code; a null result means no row
			// exists yet for that period.
			DatosFV621 listDatosFV621 = datoFV621Dao.obtenerDatosFV621 (numRuc, periodoSeleccionado, "080400");
			String facProrrata = null, valRcf = null, valCfe = null;
			
			if (listDatosFV621 != null) {
				// Null decimals stay null instead of becoming text. BigDecimal.toString can return
				// scientific notation, for example "1E+3" for a value parsed from "1E+3".
				facProrrata = listDatosFV621.getFact_prorrata() == null ? null : listDatosFV621.getFact_prorrata().toString();
				valRcf = listDatosFV621.getVal_rcf() == null ? null : listDatosFV621.getVal_rcf().toString();
				valCfe = listDatosFV621.getVal_cfe() == null ? null : listDatosFV621.getVal_cfe().toString();	
			}
			
			// When no row exists, the response is still built, with all three values null.
			Datos621Response.Registros data = Datos621Response.Registros.builder().factProrrata(facProrrata).valorRCF(valRcf).valorCFE(valCfe).build();
			return Datos621Response.builder().registros(data).build();
		} catch (Exception e) {
			// The exception is logged and then rethrown unchanged, so the caller sees the original
			// type and message.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		} 
		
	}

	/**
	 * Registrar de factor de prorrata.
	 *
	 * @param numRuc the num ruc
	 * @param periodoSeleccionado the periodo seleccionado
	 * @param factProrrata the fact prorrata
	 * @return true, if successful
	 * @throws Exception the exception
	 */
	@Override
	public boolean registrarFactProrrata(String numRuc, String periodoSeleccionado, Datos621Response factProrrata) throws Exception {
		try {
			DatosFV621 listDatosFV621 = datoFV621Dao.obtenerDatosFV621 (numRuc, periodoSeleccionado, "080400");
			
			if (listDatosFV621 != null) {
				// On update, null or empty input clears the factor to null. Non-numeric text makes
				// the BigDecimal constructor throw NumberFormatException.
				BigDecimal facProrrata = Util.isNullorEmptyString(factProrrata.getRegistros().getFactProrrata())? null : new BigDecimal (factProrrata.getRegistros().getFactProrrata());
				
				// The audit user code is the current user's RUC from static application state, not
				// the SOL user name.
				String cod_usumodif = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC();
				String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

				listDatosFV621.setFact_prorrata(facProrrata);
				listDatosFV621.setCod_usumodif(cod_usumodif);
				listDatosFV621.setFec_modif(fec_modif);
				
				// Only the factor and the audit fields change; the RCF and CFE values on the
				// fetched row are written back as they were read.
				datoFV621Dao.editarDatosFV621(listDatosFV621, periodoSeleccionado);
				return true;
			}
			
			// Reached only when the lookup found no row for this RUC, period and book.
			String ruc = numRuc;
			String periodo = periodoSeleccionado;
			String codLibro = "080400";
			// This insert path has no blank check, so null input throws NullPointerException and
			// empty input throws NumberFormatException.
			BigDecimal facProrrata = new BigDecimal(factProrrata.getRegistros().getFactProrrata());
			String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC();
			String fec_regi = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			
			// The new row sets only the factor; RCF and CFE are left unset, and a later
			// registrarValorRCF or registrarValorCFE finds this row and updates it.
			DatosFV621 data = DatosFV621.builder().num_ruc(ruc).per_peri_tributa(periodo).cod_libro(codLibro)
					 			.fact_prorrata(facProrrata).cod_usuregis(cod_usuregis).fec_regis(fec_regi).build();
			
			// The period is passed both inside the row and as a separate argument to the DAO.
			datoFV621Dao.agregarDatosFV621(data, periodo);
			
			return true;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Registrar de valor RCF.
	 *
	 * @param numRuc the num ruc
	 * @param periodoSeleccionado the periodo seleccionado
	 * @param valorRCF the valor RCF
	 * @return true, if successful
	 * @throws Exception the exception
	 */
	@Override
	public boolean registrarValorRCF(String numRuc, String periodoSeleccionado, Datos621Response valorRCF) throws Exception {
		try {
			DatosFV621 listDatosFV621 = datoFV621Dao.obtenerDatosFV621 (numRuc, periodoSeleccionado, "080400");
			
			if (listDatosFV621 != null) {
				// Follows the same upsert as registrarFactProrrata but for the RCF value, and
				// blank input clears it to null.
				BigDecimal valRcf = Util.isNullorEmptyString(valorRCF.getRegistros().getValorRCF())? null : new BigDecimal (valorRCF.getRegistros().getValorRCF());
				
				String cod_usumodif = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC();
				String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

				listDatosFV621.setVal_rcf(valRcf);
				listDatosFV621.setCod_usumodif(cod_usumodif);
				listDatosFV621.setFec_modif(fec_modif);
				
				// The factor and CFE already stored on the row are preserved, because the row is
				// written back with only RCF and the audit fields changed.
				datoFV621Dao.editarDatosFV621(listDatosFV621, periodoSeleccionado);
				return true;
			}
			
			String ruc = numRuc;
			String periodo = periodoSeleccionado;
			String codLibro = "080400";
			// No blank check on insert, so an empty RCF string throws NumberFormatException.
			BigDecimal valRcf = new BigDecimal(valorRCF.getRegistros().getValorRCF());
			String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC();
			String fec_regi = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			
			DatosFV621 data = DatosFV621.builder().num_ruc(ruc).per_peri_tributa(periodo).cod_libro(codLibro)
					 			.val_rcf(valRcf).cod_usuregis(cod_usuregis).fec_regis(fec_regi).build();
			
			datoFV621Dao.agregarDatosFV621(data, periodo);
			
			return true;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Registrar de valor CFE.
	 *
	 * @param numRuc the num ruc
	 * @param periodoSeleccionado the periodo seleccionado
	 * @param valorCFE the valor CFE
	 * @return true, if successful
	 * @throws Exception the exception
	 */
	@Override
	public boolean registrarValorCFE(String numRuc, String periodoSeleccionado, Datos621Response valorCFE) throws Exception {
		try {
			DatosFV621 listDatosFV621 = datoFV621Dao.obtenerDatosFV621 (numRuc, periodoSeleccionado, "080400");
			
			if (listDatosFV621 != null) {
				// Follows the same upsert pattern, with the CFE value; blank input on update
				// stores null.
				BigDecimal valorCfe = Util.isNullorEmptyString(valorCFE.getRegistros().getValorCFE())? null : new BigDecimal (valorCFE.getRegistros().getValorCFE());
				
				String cod_usumodif = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC();
				String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

				listDatosFV621.setVal_cfe(valorCfe);
				listDatosFV621.setCod_usumodif(cod_usumodif);
				listDatosFV621.setFec_modif(fec_modif);
				
				datoFV621Dao.editarDatosFV621(listDatosFV621, periodoSeleccionado);
				return true;
			}
			
			String ruc = numRuc;
			String periodo = periodoSeleccionado;
			String codLibro = "080400";
			// No blank check on insert, so an empty CFE string throws NumberFormatException.
			BigDecimal valorCfe = new BigDecimal(valorCFE.getRegistros().getValorCFE());
			String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC();
			String fec_regi = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			
			// Only CFE is set on the new row; the factor and RCF stay unset until their own
			// register methods run.
			DatosFV621 data = DatosFV621.builder().num_ruc(ruc).per_peri_tributa(periodo).cod_libro(codLibro)
					 			.val_cfe(valorCfe).cod_usuregis(cod_usuregis).fec_regis(fec_regi).build();
			
			datoFV621Dao.agregarDatosFV621(data, periodo);
			
			return true;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * MIGRAR DATOS_FV621
	 */
	@Override
	public boolean migrarDatosFV621(List<String[]> INFO) throws Exception {
		try {
			DatosFV621 obj = null;
			String numRuc = IntegradorDesktopApp.numRuc;
			String perPeriTributa = ConstantesFormulario.PERIODO;
			String codLibro = "080400";
			
			// The delete runs before the list is checked, so an empty list clears the stored rows
			// for this RUC, period and book. A null list throws only after the delete. The delete
			// key comes from application state, not from the items.
			datoFV621Dao.eliminarPorMigra(numRuc, perPeriTributa, codLibro);
			
			if (!INFO.isEmpty()) {
				for (String[] item : INFO) {
					// Each item must have at least seven elements, with index 2 unused; a shorter
					// array throws ArrayIndexOutOfBoundsException partway through the loop.
					String num_ruc = item[0];
					String per_peri_tributa = item[1];
				    String cod_libro = item[3];
				    // Blank migrated values become zero here, whereas the register methods store
				    // null for blank input.
				    BigDecimal fact_prorrata = Util.isNullorEmptyString(item[4]) ? BigDecimal.ZERO : new BigDecimal(item[4]);
				    BigDecimal val_rcf = Util.isNullorEmptyString(item[5]) ? BigDecimal.ZERO : new BigDecimal(item[5]);
				    BigDecimal val_cfe = Util.isNullorEmptyString(item[6]) ? BigDecimal.ZERO : new BigDecimal(item[6]);
				    // The timestamp is taken for each row, so rows inserted in the same run can
				    // carry different seconds.
				    String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC();
				    String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
				    
				    obj = DatosFV621.builder().num_ruc(num_ruc).per_peri_tributa(per_peri_tributa).cod_libro(cod_libro)
				    		.fact_prorrata(fact_prorrata).val_rcf(val_rcf).val_cfe(val_cfe)
				    		.cod_usuregis(cod_usuregis).fec_regis(fec_regis).build();
				    // The row keeps its own period from item[1], while the DAO receives the
				    // application period as its second argument.
				    datoFV621Dao.agregarDatosFV621(obj, perPeriTributa);
				}
			}
			
			// Returns true whenever no exception occurs; none of these methods ever returns false.
			return true;
		} catch (Exception e) {
			// This catch prints the stack trace and rethrows without writing to LOGGER.
			e.printStackTrace();
			throw e;
		}
	}

}
