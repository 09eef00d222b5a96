/*
 * Reads comprobantes of the proposal (PROPCOMP) and totals either the proposal or the book
 * (COMPLIBRO), using the connection GenericDao gives for the KeyUsu. Amounts come back as strings.
 * obtenerPropuesta builds PropComp objects from text columns, and totalesComprobantes packs the
 * sum and the count into one "amount|count" string.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.PropComp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.PropuestaComprobanteDAO;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.GenericDao;

public class PropuestaComprobanteDAOImpl extends GenericDao implements PropuestaComprobanteDAO {
	
	/**
	 * [TABLA] is a placeholder that is replaced with a table name before the query is prepared;
	 * IFNULL turns the NULL sum of an empty table into 0.
	 */
	public static final String Q_TOTALES_PROPUESTA = "SELECT IFNULL(sum(MTO_TOTAL_CP),0) MTO_TOTAL,count(*) CANT_TOTAL FROM [TABLA]";


	@Override
	public List<PropComp> obtenerPropuesta(KeyUsu keyUsu, String codCar) throws Exception {
		List<PropComp> lista = new ArrayList<PropComp>();
		String sentencia = "SELECT COD_CAR, MTO_BI_GRAVADA, MTO_EXONERADO, MTO_INAFECTO, MTO_TOTAL_CP, COD_ESTADO_COMPROBANTE, COD_SITUACION, COD_TIPO_CARGA FROM PROPCOMP WHERE COD_CAR = ? ";
		try (PreparedStatement pstmt = getConnection(keyUsu).prepareStatement(sentencia)) {
			pstmt.setString(1, codCar);
			try (ResultSet result = pstmt.executeQuery()) {
				while (result.next()) {
					lista.add(new PropComp(result.getString("COD_CAR"), result.getString("MTO_BI_GRAVADA"), result.getString("MTO_EXONERADO"),
							result.getString("MTO_INAFECTO"), result.getString("MTO_TOTAL_CP"),
							result.getString("COD_ESTADO_COMPROBANTE"), result.getString("COD_SITUACION"),
							result.getString("COD_TIPO_CARGA")));
				}
			}
		}
		return lista;
	}

	@Override
	public String totalesComprobantes(KeyUsu keyUsu, int tipo) throws Exception {
		String sentencia = "";
		
		// Only the value 1 selects PROPCOMP; any other value, including 0 or a negative number,
		// totals COMPLIBRO.
		if (tipo == 1) {
			sentencia = Q_TOTALES_PROPUESTA.replace("[TABLA]", "PROPCOMP");// propuesta
		} else {
			sentencia = Q_TOTALES_PROPUESTA.replace("[TABLA]", "COMPLIBRO");// libro
		}
		// An aggregate query without GROUP BY returns one row, so this default is overwritten;
		// e.g. rows of 100.5 and 20 give "120.5|2", and an empty table gives "0|0".
		String val = "0.0|0";
		try (PreparedStatement pstmt = getConnection(keyUsu).prepareStatement(sentencia);
				ResultSet result = pstmt.executeQuery()) {
			while (result.next()) {
				val = result.getString("MTO_TOTAL") + "|";
				val += result.getString("CANT_TOTAL");
			}
		}
		return val;
	}

	@Override
	public boolean validaExistenciaComprobantePropuestaBD(KeyUsu keyUsu, String numRuc, String periodo, String codCar)
			throws Exception {
		String re = null;
		String sentencia = "SELECT NUM_CDP FROM PROPCOMP WHERE NUM_RUC =? AND PER_PERI_TRIBUTA = ? AND COD_CAR =?";
		try (PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia)) {
			sqlQuery.setString(1, numRuc);
			sqlQuery.setString(2, periodo);
			sqlQuery.setString(3, codCar);
			try (ResultSet result = sqlQuery.executeQuery()) {
				// As in the book check, the last matching row decides: the result is true only if
				// that row has a non-null NUM_CDP.
				while (result.next()) {
					re = result.getString("NUM_CDP");
				}
			}
		}
		if(re != null) return true;
		return false;
	}

}
