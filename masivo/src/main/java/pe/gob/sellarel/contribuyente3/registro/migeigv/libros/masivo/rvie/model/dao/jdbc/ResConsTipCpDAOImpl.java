/*
 * Builds a per-document-type summary from PROPCOMP and returns it as a list of ResConsTipCP
 * objects, using the connection chosen by KeyUsu.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ResConsTipCP;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ResConsTipCpDAO;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.GenericDao;

public class ResConsTipCpDAOImpl extends GenericDao implements ResConsTipCpDAO  {
	PersistenceApi<ResConsTipCP> persistence = new PersistenceApi<>(ResConsTipCP.class);
	
	@Override
	public List<ResConsTipCP> consolidadoResumenPorTipoCDP(KeyUsu keyUsu) throws Exception {
		// Groups by RUC, tax period and document type, counting rows and summing each amount
		// column. Only rows with a non-null exchange rate and COD_SITUACION '1' are included.
		// COD_TIPO_RESUMEN is the constant 1 on every result row. Example: three qualifying
		// invoices of one type in one period yield one row with CNT_DOCUMENTOS 3 and their amounts
		// added.
		String sentencia = "SELECT 1 COD_TIPO_RESUMEN,C.NUM_RUC , C.PER_PERI_TRIBUTA PER_PERIODO_TRIB, C.COD_TIPO_CDP, COUNT(1) CNT_DOCUMENTOS,\r\n" + 
				"\t    SUM(C.MTO_VAL_FACT_EXPO) MTO_TOT_VAL_FACEXP,SUM(C.MTO_BI_GRAVADA) MTO_TOT_BI_GRAVADA,\r\n" + 
				"\t    SUM(C.MTO_DSCTO_BI) MTO_TOT_DSCTO_BI, SUM(C.MTO_IGV) MTO_TOT_IGV, \r\n" + 
				"\t    SUM(C.MTO_DSCTO_IGV) MTO_TOT_DSCTO_IGV, SUM(C.MTO_EXONERADO) MTO_TOT_EXONERADO, \r\n" + 
				"\t    SUM(C.MTO_INAFECTO) MTO_TOT_INAFECTO, SUM(C.MTO_ISC) MTO_TOT_ISC, SUM(C.MTO_BI_IVAP) MTO_TOT_BI_IVAP,\r\n" + 
				"\t    SUM(C.MTO_IVAP) MTO_TOT_IVAP,SUM(MTO_ICBP) MTO_TOT_ICBP, SUM(C.MTO_OTROS_TRIB) MTO_TOT_OTROS_TRIB,\r\n" + 
				"\t    SUM(C.MTO_TOTAL_CP) MTO_SUM_TOTAL_CP FROM PROPCOMP C\r\n" + 
				"\tWHERE C.MTO_TIPO_CAMBIO IS NOT NULL AND C.COD_SITUACION = '1' \r\n" + 
				"               GROUP BY C.NUM_RUC, C.PER_PERI_TRIBUTA, C.COD_TIPO_CDP;";
		persistence.setCn(getConnection(keyUsu));
		return persistence.executeQueryForList(sentencia, null, ResConsTipCP.class);
	}

	
}
