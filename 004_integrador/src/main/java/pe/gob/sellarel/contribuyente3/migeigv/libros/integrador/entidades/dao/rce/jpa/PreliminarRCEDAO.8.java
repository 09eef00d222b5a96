package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

public class PreliminarRCEDAO extends SentenciasRCE implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(PreliminarRCEDAO.class);
	
	/**
	 * Reads one CABREGLBRO header for the given RUC, period and book. The register type and
	 * adjustment filters apply only when supplied.
	 */
	public CabRegLbroRCE obtenerCabRegLbro(Connection conexion, String numRuc
			,String codTipoRegist, String codLibro, String numAjustePosterior, 
			String perPeriodoTributario) throws ExceptionBD {
		try {
			CabRegLbroRCE obj = null;
			StringBuilder sentencia = new StringBuilder();
			// These three values must stay first and in this order. They match the three fixed
			// placeholders, and optional filters append after them.
			List<String> parametros = new ArrayList<>(Arrays.asList(numRuc, perPeriodoTributario, codLibro));
			sentencia.append("SELECT * FROM CABREGLBRO  where num_ruc = ? and per_peri_tributa = ? and cod_libro = ?");
			// Unlike the adjustment, an empty register type is treated like null and does not
			// filter.
			if(!Util.isNullorEmptyString(codTipoRegist)) {
				sentencia.append(" and cod_tipo_regist = ?");
				parametros.add(codTipoRegist);
			}
			// Only null skips this filter. An empty string still adds it and matches rows whose
			// adjustment equals "".
			if(numAjustePosterior!=null) {
				sentencia.append(" and num_ajuste_posterior = ?");
				parametros.add(numAjustePosterior);
			}
			
			LOGGER.info(" query obtenerCabRegLbro => "+sentencia.toString());

			// The statement and result set are closed by try-with-resources. The connection stays
			// open and belongs to the caller.
			try(PreparedStatement sqlQuery = conexion.prepareStatement(sentencia.toString())){
				for (int i = 0; i < parametros.size(); i++) {
					sqlQuery.setString(i + 1, parametros.get(i));
				}
				try(ResultSet result = sqlQuery.executeQuery()){
		
					// If several headers match, each row overwrites obj, so the last row returned
					// wins. With no rows the method returns null.
					while (result.next()) {
					   String num_ruc=result.getString("num_ruc");
					   String per_peri_tributa=result.getString("per_peri_tributa");
					   String cod_tipo_regist=result.getString("cod_tipo_regist");
					   String cod_libro=result.getString("cod_libro");
					   String cod_tipo_prelimin=	result.getString("cod_tipo_prelimin");
					   String cod_estado_regist=result.getString("cod_estado_regist");
					   String ind_info_preliminar=	result.getString("ind_info_preliminar");
					   String num_ajuste_posterior=	result.getString("num_ajuste_posterior");
					   String cod_estado_genera=	result.getString("cod_estado_genera");
					   String des_correo_opcional=	result.getString("des_correo_opcional");
					   String ind_actualizacion=	result.getString("ind_actualizacion");
					   String ind_operacion=	result.getString("ind_operacion");
					   String ind_contabilidad=	result.getString("ind_contabilidad");
					   String cod_usuregis = result.getString("cod_usuregis");
					   String fec_regis = result.getString("fec_regis");
					   String cod_usumodif = result.getString("cod_usumodif");
					   String fec_modif = result.getString("fec_modif");
					   
					   obj=CabRegLbroRCE.builder()
							   .num_ruc(num_ruc).per_peri_tributa(per_peri_tributa)
							   .cod_tipo_regist(cod_tipo_regist).cod_libro(cod_libro)
							   .cod_tipo_prelimin(cod_tipo_prelimin).cod_estado_regist(cod_estado_regist)
							   .ind_info_preliminar(ind_info_preliminar).num_ajuste_posterior(num_ajuste_posterior)
							   .cod_estado_genera(cod_estado_genera).des_correo_opcional(des_correo_opcional)
							   .ind_actualizacion(ind_actualizacion).ind_operacion(ind_operacion)
							   .ind_contabilidad(ind_contabilidad).cod_usuregis(cod_usuregis)
							   .fec_regis(fec_regis).cod_usumodif(cod_usumodif)
							   .fec_modif(fec_modif).build();

					}
				}
			}
			return obj;
		} catch (Exception e) {
			// Any failure, including SQL errors, is wrapped in ExceptionBD with the table name.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "CABREGLBRO"), e);
		}
	}
	
	/**
	 * Returns true whenever the statement runs, even if no row matched. Failures are rethrown as
	 * ExceptionBD.
	 */
	public boolean eliminarCabRegLbro(Connection conexion, String numRuc, String codTipoRegist
			,String codLibro, String numAjustePosterior, String perPeriodoTributario) throws ExceptionBD{
		try {
			String strSentencia = "DELETE FROM CABREGLBRO WHERE NUM_RUC= ? AND COD_LIBRO = ? AND NUM_AJUSTE_POSTERIOR = ? AND PER_PERI_TRIBUTA = ?;";

			LOGGER.info("SENTENCIA ELIMINAR CABECERA REGISTRO LIBRO : "+strSentencia);
			PreparedStatement ps = conexion.prepareStatement(strSentencia);
			ps.setString(1, numRuc);
			ps.setString(2, codLibro);
			ps.setString(3, numAjustePosterior);
			ps.setString(4, perPeriodoTributario);
			ps.executeUpdate();
				
				return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "CABREGLBRO"), e);
		}
	}
	
	/**
	 * Counts active rows (COD_SITUACION '1') of COMPLIBRO for one RUC, period, book and
	 * adjustment. Optional filters narrow the count.
	 */
	public Integer totalRegistros(Connection conexion, String numRuc, String codTipoRegist
			,String codLibro, String numAjustePosterior, String perPeriodoTributario
			,String montoDesde, String montoHasta, String fecEmisionIni, String fecEmisionFin, String numDocAdquiriente
			, String codCar, String codTipoCDP, String serie, String numCp, String codInconsistencia ) throws ExceptionBD {
		try {
			String codOrigen = "3";
			
			String strSentencia = "SELECT COUNT(1) ROW_COUNT FROM COMPLIBRO prop WHERE prop.NUM_RUC = ? AND prop.PER_PERI_TRIBUTA = ? and prop.COD_SITUACION = '1' and prop.COD_LIBRO = ? and prop.NUM_AJUSTE_POSTERIOR = ? "
												  .replace("[COD_ORIGEN]", codOrigen)
												  .replace("[COD_TIPO_REGIST]", codTipoRegist);
			// The first four values match the four "?" in the base statement, in order. Optional
			// filters below must append their values in the same order as their fragments.
			List<String> parametros = new ArrayList<>(Arrays.asList(numRuc, perPeriodoTributario, codLibro, numAjustePosterior));
			
			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);
			
			// Range filters apply only when both bounds are present. A single bound is ignored
			// rather than treated as open-ended. The values are bound as strings, so the database
			// converts them for the BETWEEN.
			if(!Util.isNullorEmptyString(montoDesde) && !Util.isNullorEmptyString(montoHasta)) {
				// Every optional fragment starts with "and" and ends with spaces. It relies on the
				// previous fragment's trailing space to stay valid SQL, so keep that spacing when
				// adding filters.
				stb.append("and prop.MTO_TOTAL_CP  BETWEEN ?    and ?  ");
				parametros.add(montoDesde);
				parametros.add(montoHasta);
			}
			if(!Util.isNullorEmptyString(fecEmisionIni) && !Util.isNullorEmptyString(fecEmisionFin)) {
				stb.append("and prop.FEC_EMISION  BETWEEN ?    and ?  ");
				parametros.add(fecEmisionIni);
				parametros.add(fecEmisionFin);
			}
			if(!Util.isNullorEmptyString(codCar)) {
				stb.append("and prop.COD_CAR = ?  ");
				parametros.add(codCar);
			}
			if(!Util.isNullorEmptyString(numDocAdquiriente)) {
				stb.append("and prop.NUM_DOC_IDENTIDAD_PROVEEDOR = ?  ");
				parametros.add(numDocAdquiriente);
			}
			if(!Util.isNullorEmptyString(codTipoCDP)) {
				stb.append("and prop.COD_TIPO_CDP = ?  ");
				parametros.add(codTipoCDP);
			}
			if(!Util.isNullorEmptyString(serie)) {
				stb.append("and prop.NUM_SERIE_CDP = ?  ");
				parametros.add(serie);
			}
			if(!Util.isNullorEmptyString(numCp)) {
				stb.append("and prop.NUM_CDP = ?  ");
				parametros.add(numCp);
			}
			if(!Util.isNullorEmptyString(codInconsistencia)) {
				// Each comma-separated code becomes one bind value. For example, "01,03" builds
				// "?,?" and adds two parameters. String.split drops trailing empty tokens, so
				// "01," yields one placeholder, but ",01" keeps an empty first code.
				List<String> tiposObservacion = Arrays.asList(codInconsistencia.split(","));
				if(tiposObservacion!=null && !tiposObservacion.isEmpty()) {
					StringBuilder stbto = new StringBuilder();
					for(int i=0;i<tiposObservacion.size();i++) {
						if(i==0) {
							stbto.append("?");
						} else if(i>0) {
							stbto.append(",?");
						}
						parametros.add(tiposObservacion.get(i));
					}
					// The origin code is concatenated as a literal rather than bound. That keeps
					// parametros aligned with only the "?" marks appended so far.
					stb.append("AND EXISTS (SELECT NULL FROM INCONSIST B WHERE prop.NUM_RUC = B.NUM_RUC AND prop.PER_PERI_TRIBUTA = B.PER_PERI_TRIBUTA AND prop.COD_CAR = B.COD_CAR AND B.COD_INCONSIS IN("
							+ stbto + ") AND B.COD_ESTADO = '1' AND B.COD_ORIGEN = '" + codOrigen + "') ");
				}
			}
			
			PreparedStatement sentencia = conexion.prepareStatement(stb.toString());
			for (int i = 0; i < parametros.size(); i++) {
				sentencia.setString(i + 1, parametros.get(i));
			}

			LOGGER.info("sentencia totalRegistros ==>" + stb);
			ResultSet rs = sentencia.executeQuery();
			int filas = 0;
			// COUNT without GROUP BY yields a single row, so this loop runs once; filas stays 0
			// only if no row comes back.
			while (rs.next()) {
				filas = rs.getInt("ROW_COUNT");
			}

			return filas;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPLIBRO"), e);
		}
	}


	public List<CompLibroRCE> consolidadoResumenPorTipoCDP(Connection conexion, String numRuc
			,String codLibro, String numAjustePosterior, String perPeriodoTributario) throws ExceptionBD {
		try {
			List<CompLibroRCE> lista = new ArrayList<>();
			// Parameter order is RUC, period, book, adjustment. This differs from the DELETE
			// above, so the setString indexes below must follow this statement's placeholders.
			PreparedStatement ps = conexion.prepareStatement("SELECT COD_TIPO_CDP, COUNT(1) CNT_DOCUMENTOS, SUM(MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG, SUM(MTO_IGV_DG) MTO_IGV_DG, SUM(MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG, SUM(MTO_IGV_DGNG) MTO_IGV_DGNG, SUM(MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG, SUM(MTO_IGV_DNG) MTO_IGV_DNG, SUM(MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, SUM(MTO_ISC) MTO_ISC, SUM(MTO_ICBP) MTO_ICBP, SUM(MTO_OTROS_TRIB) MTO_OTROS_TRIB,SUM(MTO_IMB) MTO_IMB, SUM(MTO_TOTAL_CP) MTO_TOTAL_CP FROM COMPLIBRO WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? and COD_SITUACION = '1' and COD_LIBRO = ? and NUM_AJUSTE_POSTERIOR = ? GROUP BY COD_TIPO_CDP");
			ps.setString(1, numRuc);
			ps.setString(2, perPeriodoTributario);
			ps.setString(3, codLibro);
			ps.setString(4, numAjustePosterior);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
				// getInt returns 0 for SQL null. COUNT(1) is never null, so cnt_documentos is
				// always at least 1 per group.
				Integer cnt_documentos = rs.getInt("cnt_documentos");
				// A SUM over a group where every value in the column is null yields null. new
				// BigDecimal(null) then throws, and that surfaces as ExceptionBD rather than a
				// zero amount.
				BigDecimal mto_bi_gravada_dg = new BigDecimal(rs.getString("mto_bi_gravada_dg"));
				BigDecimal mto_bi_gravada_dgng = new BigDecimal(rs.getString("mto_bi_gravada_dgng"));
				BigDecimal mto_bi_gravada_dng = new BigDecimal(rs.getString("mto_bi_gravada_dng"));
				
				BigDecimal mto_igv_dg = new BigDecimal(rs.getString("mto_igv_dg"));
				BigDecimal mto_igv_dgng = new BigDecimal(rs.getString("mto_igv_dgng"));
				BigDecimal mto_igv_dng = new BigDecimal(rs.getString("mto_igv_dng"));
								
				BigDecimal mto_valor_adq_ng = new BigDecimal(rs.getString("mto_valor_adq_ng"));				
				
				BigDecimal mto_isc = new BigDecimal(rs.getString("mto_isc"));
				BigDecimal mto_icbp = new BigDecimal(rs.getString("mto_icbp"));
				BigDecimal mto_otros_trib = new BigDecimal(rs.getString("mto_otros_trib"));
				BigDecimal mto_imb = new BigDecimal(rs.getString("mto_imb"));
				BigDecimal mto_total_cp = new BigDecimal(rs.getString("mto_total_cp"));
								
				lista.add(
						CompLibroRCE.builder().cod_tipo_cdp(cod_tipo_cdp).cnt_documentos(cnt_documentos)
								.mto_bi_gravada_dg(mto_bi_gravada_dg).mto_igv_dg(mto_igv_dg)
								.mto_bi_gravada_dgng(mto_bi_gravada_dgng).mto_igv_dgng(mto_igv_dgng)
								.mto_bi_gravada_dng(mto_bi_gravada_dng)
								.mto_igv_dng(mto_igv_dng).mto_valor_adq_ng(mto_valor_adq_ng)
								.mto_isc(mto_isc).mto_icbp(mto_icbp).mto_otros_trib(mto_otros_trib)
								.mto_imb(mto_imb).mto_total_cp(mto_total_cp)
								.build());
			}

			return lista;

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPLIBRO"), e);
		}
	}


}
