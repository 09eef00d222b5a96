/*
 * Summarises the ESTADISTICA table at successive drill-down levels: overall totals, then per
 * emission date, per document type on one date, per CIIU within a date and type, and per supplier
 * within a date, type and CIIU. Every level above the supplier one first groups rows by supplier
 * identity in a subquery. Each supplier identity is its document type plus its number, so the
 * outer COUNT gives distinct suppliers, and amounts are summed per supplier before being totalled.
 * Each method prepares its query on the connection returned by the inherited getConnection for
 * keyUsu and maps result rows into domain objects. Dates are bound as text built by
 * DateUtil.dateToStringYYYYMMDD, so they must match the stored FEC_EMISION format.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringJoiner;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.estadisticos.CIIU;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.estadisticos.DatosPreliminar;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.estadisticos.Dias;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.estadisticos.Proveedores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.estadisticos.TipoDocumento;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IEstadisticaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.DateUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.mappers.MapperUtil;

import persistence.api.sqlite.model.KeyUsu;

public class EstadisticaRCEDAO extends Generic2Dao implements IEstadisticaRCEDAO{

	/**
	 * Counts supplier groups, not documents. For example, supplier X with three documents of 100
	 * and supplier Y with one document of 50 give cntProveedores 2 and mtoSumTotalCP 350. An
	 * aggregate without GROUP BY still returns one row on an empty table, with IFNULL turning the
	 * null sum into 0. The else branch is a zero-valued fallback.
	 */
	@Override
	public DatosPreliminar resumirDatosPreliminar(KeyUsu keyUsu) throws Exception {
		String query = new StringJoiner("\n")
				.add("SELECT")
				.add("  COUNT(1) 'cntProveedores',")
				.add("  IFNULL(SUM(MTO_TOTAL_CP), 0) 'mtoSumTotalCP'")
				.add("FROM")
				.add("  (SELECT")
				.add("    COD_TIPO_DOC_IDENT_PROVEEDOR,")
				.add("    NUM_DOC_IDENTIDAD_PROVEEDOR,")
				.add("    SUM(MTO_TOTAL_CP) MTO_TOTAL_CP")
				.add("  FROM")
				.add("    ESTADISTICA")
				.add("  GROUP BY")
				.add("    COD_TIPO_DOC_IDENT_PROVEEDOR,")
				.add("    NUM_DOC_IDENTIDAD_PROVEEDOR)")
				.toString();
		
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(query);
				ResultSet rs = ps.executeQuery();){
			
			DatosPreliminar datosPreliminar = new DatosPreliminar();
			if (rs.next()) {
				datosPreliminar.setCntProveedores(rs.getInt("cntProveedores"));
				datosPreliminar.setMtoSumTotalCP(MapperUtil.obtainMontoNotNull(rs, "mtoSumTotalCP"));
			} else {
				datosPreliminar.setCntProveedores(0);
				datosPreliminar.setMtoSumTotalCP(MapperUtil.MONTO_CERO);
			}
			return datosPreliminar;
		}
	}

	/**
	 * Returns one Dias per FEC_EMISION value. A supplier that appears on two dates is counted once
	 * in each day. With no ORDER BY, the row order is whatever SQLite returns.
	 */
	@Override
	public List<Dias> resumirDias(KeyUsu keyUsu) throws Exception {
		String query = new StringJoiner("\n")
				.add("SELECT")
				.add("  FEC_EMISION 'fecEmision',")
				.add("  COUNT(1) 'cntProveedores',")
				.add("  IFNULL(SUM(MTO_TOTAL_CP), 0) 'mtoSumTotalCP'")
				.add("FROM")
				.add("  (SELECT")
				.add("    FEC_EMISION,")
				.add("    COD_TIPO_DOC_IDENT_PROVEEDOR,")
				.add("    NUM_DOC_IDENTIDAD_PROVEEDOR,")
				.add("    SUM(MTO_TOTAL_CP) MTO_TOTAL_CP")
				.add("  FROM")
				.add("    ESTADISTICA")
				.add("  GROUP BY")
				.add("    FEC_EMISION,")
				.add("    COD_TIPO_DOC_IDENT_PROVEEDOR,")
				.add("    NUM_DOC_IDENTIDAD_PROVEEDOR)")
				.add("GROUP BY")
				.add("  FEC_EMISION")
				.toString();
		
		List<Dias> lisDias = new ArrayList<>();
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(query);
				ResultSet rs = ps.executeQuery();){
			while (rs.next()) {
				Dias dia = new Dias();
				// FEC_EMISION is stored as text and parsed back into a Date here.
				dia.setFecEmision(MapperUtil.toDate(rs.getString("fecEmision")));
				dia.setCntProveedores(rs.getInt("cntProveedores"));
				dia.setMtoSumTotalCP(MapperUtil.obtainMontoNotNull(rs, "mtoSumTotalCP"));
				lisDias.add(dia);
			}
			return lisDias;
		}
	}

	/**
	 * Covers a single emission date. MAX(DES_TIPO_CDP) keeps one description per code even if rows
	 * for that code disagree.
	 */
	@Override
	public List<TipoDocumento> resumirTipoDocumento(KeyUsu keyUsu, Date fecha) throws Exception {
		String query = new StringJoiner("\n")
				.add("SELECT")
				.add("  COD_TIPO_CDP 'codTipoCDP',")
				.add("  MAX(DES_TIPO_CDP) 'desCodTipoCDP',")
				.add("  COUNT(1) 'cntProveedores',")
				.add("  IFNULL(SUM(MTO_TOTAL_CP), 0) 'mtoSumTotalCP'")
				.add("FROM")
				.add("  (SELECT")
				.add("    COD_TIPO_CDP,")
				.add("    MAX(DES_TIPO_CDP) DES_TIPO_CDP,")
				.add("    COD_TIPO_DOC_IDENT_PROVEEDOR,")
				.add("    NUM_DOC_IDENTIDAD_PROVEEDOR,")
				.add("    SUM(MTO_TOTAL_CP) MTO_TOTAL_CP")
				.add("  FROM")
				.add("    ESTADISTICA")
				.add("  WHERE")
				.add("    FEC_EMISION = ?")
				.add("  GROUP BY")
				.add("    COD_TIPO_CDP,")
				.add("    COD_TIPO_DOC_IDENT_PROVEEDOR,")
				.add("    NUM_DOC_IDENTIDAD_PROVEEDOR)")
				.add("GROUP BY")
				.add("  COD_TIPO_CDP")
				.toString();
		
		List<TipoDocumento> lisTipoDocumento = new ArrayList<>();
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(query);){
			// The date must be formatted exactly as it is stored, or the equality finds no rows
			// and an empty list is returned.
			ps.setString(1, DateUtil.dateToStringYYYYMMDD(fecha));
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				TipoDocumento tipoDocumento = new TipoDocumento();
				tipoDocumento.setCodTipoCDP(rs.getString("codTipoCDP"));
				tipoDocumento.setDesCodTipoCDP(rs.getString("desCodTipoCDP"));
				tipoDocumento.setCntProveedores(rs.getInt("cntProveedores"));
				tipoDocumento.setMtoSumTotalCP(MapperUtil.obtainMontoNotNull(rs, "mtoSumTotalCP"));
				lisTipoDocumento.add(tipoDocumento);
			}
			return lisTipoDocumento;
		}
	}

	/**
	 * Narrows to one date and one document type. Rows with a null COD_CIIU form a single group of
	 * their own.
	 */
	@Override
	public List<CIIU> resumirCIIU(KeyUsu keyUsu, Date fecha, String codTipoCDP) throws Exception {
		String query = new StringJoiner("\n")
				.add("SELECT")
				.add("  COD_CIIU 'codCiiu',")
				.add("  MAX(DES_CIIU) 'desCiiu',")
				.add("  COUNT(1) 'cntProveedores',")
				.add("  IFNULL(SUM(MTO_TOTAL_CP), 0) 'mtoSumTotalCP'")
				.add("FROM")
				.add("  (SELECT")
				.add("    COD_CIIU,")
				.add("    MAX(DES_CIIU) DES_CIIU,")
				.add("    COD_TIPO_DOC_IDENT_PROVEEDOR,")
				.add("    NUM_DOC_IDENTIDAD_PROVEEDOR,")
				.add("    SUM(MTO_TOTAL_CP) MTO_TOTAL_CP")
				.add("  FROM")
				.add("    ESTADISTICA")
				.add("  WHERE")
				.add("    FEC_EMISION = ?")
				.add("    AND COD_TIPO_CDP = ?")
				.add("  GROUP BY")
				.add("    COD_CIIU,")
				.add("    COD_TIPO_DOC_IDENT_PROVEEDOR,")
				.add("    NUM_DOC_IDENTIDAD_PROVEEDOR)")
				.add("GROUP BY")
				.add("  COD_CIIU")
				.toString();
		
		List<CIIU> lisCiiu = new ArrayList<>();
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(query);){
			ps.setString(1, DateUtil.dateToStringYYYYMMDD(fecha));
			ps.setString(2, codTipoCDP);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				CIIU ciiu = new CIIU();
				ciiu.setCodCiiu(rs.getString("codCiiu"));
				// A null CIIU description is read with the default 'sin CIIU', which gives the
				// null-CIIU group a label.
				ciiu.setDesCiiu(MapperUtil.obtainStringOrDefault(rs, "desCiiu", "sin CIIU"));
				ciiu.setCntProveedores(rs.getInt("cntProveedores"));
				ciiu.setMtoSumTotalCP(MapperUtil.obtainMontoNotNull(rs, "mtoSumTotalCP"));
				lisCiiu.add(ciiu);
			}
			return lisCiiu;
		}
	}

	/**
	 * At the leaf level, supplier rows are not regrouped, so no count is returned. Only the
	 * document number is returned, so two suppliers with the same number but different document
	 * types come back as two rows with the same number.
	 */
	@Override
	public List<Proveedores> resumirProveedores(KeyUsu keyUsu, Date fecha, String codTipoCDP, String codCiiu) throws Exception {
		String query = new StringJoiner("\n")
				.add("SELECT")
				.add("  NUM_DOC_IDENTIDAD_PROVEEDOR 'numDocIdentidadProveedor',")
				.add("  MAX(NOM_RAZSOCIAL_PROVEEDOR) 'nomRazonSocialProveedor',")
				.add("  SUM(MTO_TOTAL_CP) 'mtoSumTotalCP'")
				.add("FROM")
				.add("  ESTADISTICA")
				.add("WHERE")
				.add("  FEC_EMISION = ?")
				.add("  AND COD_TIPO_CDP = ?")
				.add("  AND COD_CIIU " + ((codCiiu == null) ? "IS NULL" : "= ?"))
				.add("GROUP BY")
				.add("  COD_TIPO_DOC_IDENT_PROVEEDOR,")
				.add("  NUM_DOC_IDENTIDAD_PROVEEDOR")
				.toString();
		
		List<Proveedores> lisProveedores = new ArrayList<>();
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(query);){
			ps.setString(1, DateUtil.dateToStringYYYYMMDD(fecha));
			ps.setString(2, codTipoCDP);
			// The third placeholder exists only when codCiiu is not null, so binding it
			// unconditionally would fail on the IS NULL form.
			if (codCiiu != null) {
				ps.setString(3, codCiiu);
			}
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				Proveedores proveedor = new Proveedores();
				proveedor.setNumDocIdentidadProveedor(rs.getString("numDocIdentidadProveedor"));
				proveedor.setNomRazonSocialProveedor(rs.getString("nomRazonSocialProveedor"));
				proveedor.setMtoSumTotalCP(MapperUtil.obtainMontoNotNull(rs, "mtoSumTotalCP"));
				lisProveedores.add(proveedor);
			}
			return lisProveedores;
		}
	}

}
