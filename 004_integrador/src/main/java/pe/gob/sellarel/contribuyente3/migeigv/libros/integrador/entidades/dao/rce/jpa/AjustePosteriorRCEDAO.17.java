package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

public class AjustePosteriorRCEDAO extends  SentenciasRCE implements Serializable{
	private static final Logger LOGGER = Logger.getLogger(AjustePosteriorRCEDAO.class);
	// Builds the query for the totals row of the simplified export; the parameters are not used in the SQL
	public String exportarTotalesAntSireRCPorSimplificado
			(String numRuc,String perPeriodoTributario, String indTipoAjustePosterior,String codLibro) 
					throws Exception {
		try {
				
				// The leading nulls and the 'TOTALES' label place the sums under the same column
				// positions as the detail export. Adding or removing a column in that export means
				// adjusting the null counts here.
				String querySql = "SELECT null,null,null,null,null,null,null,null,null,"
				+"'TOTALES',"	
				+"printf('%.2f', SUM(comp.MTO_BI_GRAVADO_DG)) as MTO_BI_GRAVADO_DG,"
				+"printf('%.2f', SUM(comp.MTO_IGV_IPM_DG)) as MTO_IGV_IPM_DG,"
				+"printf('%.2f', SUM(comp.MTO_ICBP)) as MTO_ICBP,"
				+"printf('%.2f', SUM(comp.MTO_OTROS_TRIB)) as MTO_OTROS_TRIB,"
				+"printf('%.2f', SUM(comp.MTO_TOTAL_CP)) as MTO_TOTAL_CP,"
				+"null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null"
				+",null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null "
				+"FROM COMPAJUSTPOSTPAS comp "
				+"";
				StringBuilder setencia = new StringBuilder();
				setencia.append(querySql);
				LOGGER.info("QUERY exportarTotalesPorComprobanteAntSireRCSimplificado :" + setencia.toString());
				return setencia.toString();
		}catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", codLibro), e);
		}
	}
	
	// Builds the query for the totals row of the general export; the parameters are not used in the SQL
	public String exportarTotalesAntSireRCPorGeneral
			(String numRuc,String perPeriodoTributario, String indTipoAjustePosterior,String codLibro) 
					throws Exception {
		try {
				
				// This has one more leading null than the simplified variant, and the trailing
				// null counts differ too. Each must match its own detail export's column layout.
				String querySql = "SELECT null,null,null,null,null,null,null,null,null,null,"
				+"'TOTALES',"	
				+"printf('%.2f', SUM(comp.MTO_BI_GRAVADO_DG)) as MTO_BI_GRAVADO_DG,"
				+"printf('%.2f', SUM(comp.MTO_IGV_IPM_DG)) as MTO_IGV_IPM_DG,"
				+"printf('%.2f', SUM(comp.MTO_BI_GRAVADO_DGNG)) as MTO_BI_GRAVADO_DGNG,"
				+"printf('%.2f', SUM(comp.MTO_IGV_IPM_DGNG)) as MTO_IGV_IPM_DGNG,"
				+"printf('%.2f', SUM(comp.MTO_BI_GRAVADO_DNG)) as MTO_BI_GRAVADO_DNG,"
				+"printf('%.2f', SUM(comp.MTO_IGV_IPM_DNG)) as MTO_IGV_IPM_DNG,"			
				+"printf('%.2f', SUM(comp.MTO_VALOR_ADQ_NG)) as MTO_VALOR_ADQ_NG,"
				+"printf('%.2f', SUM(comp.MTO_ISC)) as MTO_ISC,"
				+"printf('%.2f', SUM(comp.MTO_ICBP)) as MTO_ICBP,"
				+"printf('%.2f', SUM(comp.MTO_OTROS_TRIB)) as MTO_OTROS_TRIB,"
				+"printf('%.2f', SUM(comp.MTO_TOTAL_CP)) as MTO_TOTAL_CP,"
				+"null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null"
				+",null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null "
				+"FROM COMPAJUSTPOSTPAG comp "
				+"";
				StringBuilder setencia = new StringBuilder();
				setencia.append(querySql);
				LOGGER.info("QUERY exportarTotalesPorComprobanteAntSireRCGeneral :" + setencia.toString());
				return setencia.toString();
		}catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", codLibro), e);
		}
	}
	
	/**
	 * Searches COMPAJUSTPOST for tickets that match the header keys and any of the given COD_CAR
	 * values. It returns a single ticket or null, and any failure is wrapped in ExceptionBD.
	 */
	public String busquedaNumTicketCompAjusPost(final Connection conexion,String numRuc,
			String perPeriodoTributario, String indTipoAjustePosterior, String codLibro,String cars) throws ExceptionBD
	{
		try 
		{
			String strSentencia = "SELECT DISTINCT NUM_TICKET FROM COMPAJUSTPOST WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND IND_TIPO_AJUSTE_POSTERIOR = ? AND COD_LIBRO = ? AND COD_CAR IN (%s)  ";
			List<String> valoresCars = valoresCars(cars);
			// The IN list gets one "?" per value, so three values give "IN (?,?,?)". An empty list
			// yields "IN ()", which this statement does not guard against.
			strSentencia = String.format(strSentencia, String.join(",", Collections.nCopies(valoresCars.size(), "?")));
			String actualizarCodSituacion = null;
			LOGGER.info("SENTENCIA ELIMINAR REGISTROS DOCUMENTO MODIFICADO AJUSTE POSTERIOR : " +strSentencia);
			try (PreparedStatement ps = conexion.prepareStatement(strSentencia);)
			{
				ps.setString(1, numRuc);
				ps.setString(2, perPeriodoTributario);
				ps.setString(3, indTipoAjustePosterior);
				ps.setString(4, codLibro);
				for (int i = 0; i < valoresCars.size(); i++)
				{
					// Value binding starts at index 5 because indexes 1 to 4 are taken by RUC,
					// period, adjustment type and book, in the order they appear in the SQL.
					ps.setString(5 + i, valoresCars.get(i));
				}
				ResultSet rs = ps.executeQuery();
				// Every row overwrites the previous one, so when several distinct tickets match,
				// the last row read is returned. With no matching rows the result is null.
				while(rs.next())
				{
					actualizarCodSituacion = rs.getString("num_ticket");
				}
			}
			return actualizarCodSituacion;
		} 
		catch (Exception e) 
		{
			throw new ExceptionBD(
					getLoggerFallido("Eliminando datos en la tabla ", "COMPAJUSTPOST"), e);
		} 		
	}
	
	public boolean actualizarCodSituacionCabAjusPost(final Connection conexion,String numRuc,
			String perPeriodoTributario, String indTipoAjustePosterior, String codLibro,String numTicket) throws ExceptionBD
	{
		try 
		{
			String strSentencia = 
					"UPDATE AJUSTEPOST SET COD_SITUACION ='0' WHERE NUM_RUC = ? AND PER_PERIODO_TRIBU = ? AND IND_TIPO_AJUSTE_POSTERIOR = ? AND COD_LIBRO = ? AND NUM_TICKET = ?";
			LOGGER.info("SENTENCIA ACTUALIZAR CODIGO SITUACION CABECERA AJUSTE POSTERIOR : " +strSentencia);
			try (PreparedStatement ps = conexion.prepareStatement(strSentencia);)
			{
				// Logs a template with placeholders rather than the bound values.
				LOGGER.info("sentencia:UPDATE AJUSTEPOST SET COD_SITUACION ='0' WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERIODO_TRIBU = '[PER_PERI_TRIBUTA]' AND IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' AND COD_LIBRO = '[COD_LIBRO]' AND NUM_TICKET = '[NUM_TICKET]'");
				ps.setString(1, numRuc);
				ps.setString(2, perPeriodoTributario);
				ps.setString(3, indTipoAjustePosterior);
				ps.setString(4, codLibro);
				ps.setString(5, numTicket);
				// The number of updated rows is ignored. The method returns true even when no row
				// matched, and fails only by throwing ExceptionBD.
				ps.executeUpdate();
			}
			return true;
		} 
		catch (Exception e) 
		{
			throw new ExceptionBD(
					getLoggerFallido("Eliminando datos en la tabla ", "COMPAJUSTPOSTPAND"), e);
		} 		
	}
	
	public String obtenerUltimoCabAjustPost(final Connection conexion,String numRuc,
			String perPeriodoTributario, String indTipoAjustePosterior, String codLibro) throws ExceptionBD
	{
		try 
		{
			String strSentencia = 
					"SELECT COD_SITUACION FROM AJUSTEPOST WHERE NUM_RUC = ? AND PER_PERIODO_TRIBU = ? AND COD_LIBRO = ? ORDER BY NUM_TICKET DESC LIMIT 1";
			LOGGER.info("SENTENCIA ACTUALIZAR CODIGO SITUACION CABECERA AJUSTE POSTERIOR : " +strSentencia);
			String ultimoCodSituacion = null;
			try (PreparedStatement ps = conexion.prepareStatement(strSentencia);)
			{
				ps.setString(1, numRuc);
				ps.setString(2, perPeriodoTributario);
				ps.setString(3, codLibro);
				ResultSet rs = ps.executeQuery();
				while(rs.next())
				{
					// With LIMIT 1 the loop runs at most once. The result is null when no header
					// row matches.
					ultimoCodSituacion = rs.getString("cod_situacion");						
				}
			}
			return ultimoCodSituacion;
		} 
		catch (Exception e) 
		{
			throw new ExceptionBD(
					getLoggerFallido("Eliminando datos en la tabla ", "COMPAJUSTPOSTPAND"), e);
		} 		
	}
	
	/**
	 * This is the same lookup as busquedaNumTicketCompAjusPost, but run against COMPAJUSTPOSTND.
	 */
	public String busquedaNumTicketCompAjusPostND(final Connection conexion,String numRuc,
			String perPeriodoTributario, String indTipoAjustePosterior, String codLibro,String cars) throws ExceptionBD
	{
		try 
		{
			String strSentencia = "SELECT DISTINCT NUM_TICKET FROM COMPAJUSTPOSTND WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND IND_TIPO_AJUSTE_POSTERIOR = ? AND COD_LIBRO = ? AND COD_CAR IN (%s)  ";
			List<String> valoresCars = valoresCars(cars);
			strSentencia = String.format(strSentencia, String.join(",", Collections.nCopies(valoresCars.size(), "?")));
			String actualizarCodSituacion = null;
			LOGGER.info("SENTENCIA ELIMINAR REGISTROS DOCUMENTO MODIFICADO AJUSTE POSTERIOR NO DOMICILIADOS : " +strSentencia);
			try (PreparedStatement ps = conexion.prepareStatement(strSentencia);)
			{
				ps.setString(1, numRuc);
				ps.setString(2, perPeriodoTributario);
				ps.setString(3, indTipoAjustePosterior);
				ps.setString(4, codLibro);
				for (int i = 0; i < valoresCars.size(); i++)
				{
					ps.setString(5 + i, valoresCars.get(i));
				}
				ResultSet rs = ps.executeQuery();
				while(rs.next())
				{
					actualizarCodSituacion = rs.getString("num_ticket");
				}
			}
			return actualizarCodSituacion;
		} 
		catch (Exception e) 
		{
			throw new ExceptionBD(
					getLoggerFallido("Eliminando datos en la tabla ", "COMPAJUSTPOST"), e);
		} 		
	}	
	
	/**
	 * Splits a comma-separated list into bind values. A blank or null input gives an empty list.
	 * Each item is trimmed, and an item wrapped in single quotes loses the outer quotes and has
	 * doubled quotes collapsed, so "'A','B''C'" yields A and B'C.
	 */
	private static List<String> valoresCars(String cars)
	{
		List<String> valores = new ArrayList<>();
		if (cars == null || cars.trim().isEmpty())
		{
			return valores;
		}
		for (String valor : cars.split(","))
		{
			String v = valor.trim();
			if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'"))
			{
				v = v.substring(1, v.length() - 1).replace("''", "'");
			}
			valores.add(v);
		}
		return valores;
	}
		
}
