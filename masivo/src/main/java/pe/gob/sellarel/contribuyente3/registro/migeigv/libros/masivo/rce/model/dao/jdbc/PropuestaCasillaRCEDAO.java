/*
 * Moves proposal data for one taxpayer RUC and tax period in and out of four tables: a CASILLAPROP
 * header, CASPROPDET detail rows, and CASPROPAUX and CASPROINC rows that are also keyed by box
 * number. Reads bind their filters into fixed SQL, map each row through the model builders and
 * return a single header, null, or a list that is empty when nothing matches. Deletes run one
 * statement each and return true once it executes. Inserts build their SQL with getSentenceInsert
 * and bind values by position through StatementHelper. The bulk inserts send rows in batches,
 * switching auto-commit off only while each batch is flushed and committed.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasProIncRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasPropAuxRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasPropDetRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasillaPropRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPropuestaCasillaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Constantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Reads, deletes and bulk-inserts the proposal tables CASILLAPROP, CASPROPDET, CASPROPAUX and
 * CASPROINC, always filtering by RUC and tax period. Every method gets its connection from
 * getConnection(keyUsu), so all work runs against the store chosen by that key.
 */
public class PropuestaCasillaRCEDAO extends Generic2Dao implements IPropuestaCasillaRCEDAO {

	private static final Logger LOGGER = LoggerFactory.getLogger(PropuestaCasillaRCEDAO.class);
	
		/**
		 * Header lookup used by obtenerCabCasilla and, as an existence check, by
		 * insertarCabCasilla. The three markers are bound in the order RUC, period, state.
		 */
		public static final String Q_OBTENERCABCVASILLA = "SELECT"
			+ " NUM_RUC, PER_PERI_TRIBUTA, COD_PROP_CASILLA, IND_CONTENIDO, COD_ESTADO"
			+ ", COD_MONEDA_CONT, NUM_DDJJ, COD_USUREGIS, COD_USUMODIF, FEC_REGIS, FEC_MODIF"
			+ " FROM CASILLAPROP"
			+ " WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_ESTADO = ?";
		
		/**
		 * Returns only detail rows whose COD_TIPO_CASILLA is '2'. The type is fixed in the SQL and
		 * is not a parameter.
		 */
		public static final String Q_BUSCARDETCASILLA = "SELECT"
			+ " NUM_RUC, PER_PERI_TRIBUTA, NUM_CASILLA, COD_TIPO_CASILLA, COD_CLAS_CASILLA"
			+ ", COD_ESTADO, VAL_CASILLA, MTO_CASILLA_PROP, MTO_INCONSISTENCIA, MTO_DECLARADO_DDJJ"
			+ ", IND_NIVEL_CASILLA, NUM_DOCUMENTOS, NUM_INCONSISTENCIAS, COD_USUREGIS, COD_USUMODIF"
			+ ", FEC_REGIS, FEC_MODIF"
			+ " FROM CASPROPDET"
			+ " WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_TIPO_CASILLA = '2'";
		
		/**
		 * Auxiliary values of one box. The third marker narrows the RUC and period to a single
		 * NUM_CASILLA.
		 */
		public static final String Q_BUSCARDETCASILLAAUX = "SELECT"
			+ " NUM_RUC, PER_PERI_TRIBUTA, NUM_CASILLA, NUM_CASILLA_AUX, VAL_CASILLA_AUX"
			+ ", COD_USUREGIS, COD_USUMODIF, FEC_REGIS, FEC_MODIF"
			+ " FROM CASPROPAUX"
			+ " WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? and NUM_CASILLA = ?";
		
		/**
		 * Inconsistency rows of one box, with the same marker order as the auxiliary query: RUC,
		 * period, box number.
		 */
		public static final String Q_BUSCARDETCASILLAINC =  "SELECT"
			+ " NUM_RUC, PER_PERI_TRIBUTA, NUM_CASILLA, COD_TIPO_CDP, NUM_SERIE_CDP, NUM_CDP"
			+ ", FEC_EMISION, RUC_CLIENTE_PROVEEDOR, MTO_BASE, COD_INCONSIS, COD_USUREGIS"
			+ ", COD_USUMODIF, FEC_REGIS, FEC_MODIF"
			+ " FROM CASPROINC"
			+ " WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND NUM_CASILLA = ?";
		
		/**
		 * Removes only headers in the given state. The variant below drops every header of the RUC
		 * and period regardless of state.
		 */
		public static final String Q_ELIMINARCABCASILLA = "DELETE FROM CASILLAPROP"
			+ " WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_ESTADO = ? ";
		
		public static final String Q_ELIMINARCABCASILLA_SINESTADO = "DELETE FROM CASILLAPROP"
			+ " WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ?";
			
		/**
		 * Deletes every detail row for the RUC and period, whatever its box type.
		 */
		public static final String Q_ELIMINARDETCASILLA = "DELETE FROM CASPROPDET"
			+ " WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ?";
		
		/**
		 * Unlike the box-level selects, this delete has no NUM_CASILLA filter, so it clears
		 * inconsistency rows for every box of the RUC and period.
		 */
		public static final String Q_ELIMINARDETCASILLAINC = "DELETE FROM CASPROINC"
			+ " WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? ";
		
		/**
		 * Same scope as the delete above, applied to auxiliary rows: all boxes of the RUC and
		 * period.
		 */
		public static final String Q_ELIMINARDETCASILLAAUX = "DELETE FROM CASPROPAUX"
			+ " WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? ";
		
		/**
		 * COUNT always returns exactly one row, even when it counts zero.
		 */
		public static final String Q_BUSCARCANTIDADDETCASILLAINC = "SELECT COUNT(NUM_RUC) FROM CASPROINC "
			+ "WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND NUM_CASILLA = ?";
		
		/**
		 * Bracketed placeholder tokens. The query constants above use '?' markers and none of
		 * these tokens appear in them.
		 */
		public static final String PARAM_NUM_RUC = "[NUM_RUC]";
		public static final String PARAM_COD_ESTADO = "[COD_ESTADO]";
		public static final String PARAM_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";
		public static final String PARAM_COD_TIPO_CASILLA = "[COD_TIPO_CASILLA]";
		public static final String PARAM_NUM_CASILLA = "[NUM_CASILLA]";
	
		/**
		 * Builds a header from the first matching row only; any further rows with the same RUC,
		 * period and state are not read. num_ddjj is the one column passed through
		 * Utilitario.intValorVacioCero, and the other columns are copied as strings.
		 */
		@Override
		public CasillaPropRCE obtenerCabCasilla(KeyUsu keyUsu, String numRuc, String perTributario, String codEstado) throws Exception {
			
			try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(Q_OBTENERCABCVASILLA)) {
				ps.setString(1, numRuc);
				ps.setString(2, perTributario);
				ps.setString(3, codEstado);
					
				// The result set is not in its own try block. It is released when the statement
				// closes at the end of the try-with-resources.
				ResultSet rs = ps.executeQuery();
					
				if (rs.next()) {
					return CasillaPropRCE.builder()
						.num_ruc(rs.getString("num_ruc"))
						.per_peri_tributa(rs.getString("per_peri_tributa"))
						.cod_prop_casilla(rs.getString("cod_prop_casilla"))
						.ind_contenido(rs.getString("ind_contenido"))
						.cod_estado(rs.getString("cod_estado"))
						.cod_moneda_cont(rs.getString("cod_moneda_cont"))
						.num_ddjj(Utilitario.intValorVacioCero(rs.getString("num_ddjj")))
						.cod_usuregis(rs.getString("cod_usuregis"))
						.fec_regis(rs.getString("fec_regis"))
						.cod_usumodif(rs.getString("cod_usumodif"))
						.fec_modif(rs.getString("fec_modif"))
						.build();
				}	
			}		
			// Reached when the query yields no row, so callers must handle a null header.
			return null;		
		}
	
		/**
		 * Lists detail rows for the RUC and period, limited to box type '2' by the SQL. The four
		 * amount columns go through Utilitario.mtoVacioCero and the two count columns through
		 * Utilitario.intValorVacioCero before they reach the builder.
		 */
		@Override
		public List<CasPropDetRCE> buscarDetCasilla(KeyUsu keyUsu, String numRuc, String perTributario) throws Exception {
			
			try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(Q_BUSCARDETCASILLA)) {
				ps.setString(1, numRuc);
				ps.setString(2, perTributario);
							
				// The list is created before the query runs, so an empty result returns an empty
				// list, not null.
				List<CasPropDetRCE> lista = new ArrayList<CasPropDetRCE>();
				
				ResultSet rs = ps.executeQuery();
				
				while (rs.next()) {
					lista.add(CasPropDetRCE.builder()
							.num_ruc(rs.getString("num_ruc"))
							.per_peri_tributa(rs.getString("per_peri_tributa"))
							.num_casilla(rs.getString("num_casilla"))
							.cod_tipo_casilla(rs.getString("cod_tipo_casilla"))
							.cod_clas_casilla(rs.getString("cod_clas_casilla"))
							.cod_estado(rs.getString("cod_estado"))
							.val_casilla(Utilitario.mtoVacioCero(rs.getString("val_casilla")))
							.mto_casilla_prop(Utilitario.mtoVacioCero(rs.getString("mto_casilla_prop")))
							.mto_inconsistencia(Utilitario.mtoVacioCero(rs.getString("mto_inconsistencia")))
							.mto_declarado_ddjj(Utilitario.mtoVacioCero(rs.getString("mto_declarado_ddjj")))
							.ind_nivel_casilla(rs.getString("ind_nivel_casilla"))
							.num_documentos(Utilitario.intValorVacioCero(rs.getString("num_documentos")))
							.num_inconsistencias(Utilitario.intValorVacioCero(rs.getString("num_inconsistencias")))
							.cod_usuregis(rs.getString("cod_usuregis"))
							.fec_regis(rs.getString("fec_regis"))
							.cod_usumodif(rs.getString("cod_usumodif"))
							.fec_modif(rs.getString("fec_modif"))
							.build());
				}
				return lista;	
			}					
		}
	
		/**
		 * Follows the same pattern as buscarDetCasilla for one box's auxiliary rows. Only
		 * VAL_CASILLA_AUX is converted; the other columns are copied as strings.
		 */
		@Override
		public List<CasPropAuxRCE> buscarDetCasillaAux(KeyUsu keyUsu, String numRuc, String perTributario, String numCasilla) throws Exception {
			
			try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(Q_BUSCARDETCASILLAAUX)) {
				ps.setString(1, numRuc);
				ps.setString(2, perTributario);
				ps.setString(3, numCasilla);
							
				List<CasPropAuxRCE> lista = new ArrayList<CasPropAuxRCE>();
				
				ResultSet rs = ps.executeQuery();
				
				while (rs.next()) {
					lista.add(CasPropAuxRCE.builder()
							.num_ruc(rs.getString("num_ruc"))
							.per_peri_tributa(rs.getString("per_peri_tributa"))
							.num_casilla(rs.getString("num_casilla"))
							.num_casilla_aux(rs.getString("num_casilla_aux"))
							.val_casilla_aux(Utilitario.mtoVacioCero(rs.getString("val_casilla_aux")))
							.cod_usuregis(rs.getString("cod_usuregis"))
							.fec_regis(rs.getString("fec_regis"))
							.cod_usumodif(rs.getString("cod_usumodif"))
							.fec_modif(rs.getString("fec_modif"))
							.build());
				}
				return lista;	
			}					
		}
		/**
		 * Lists one box's inconsistency rows, converting only MTO_BASE, through
		 * Utilitario.mtoVacioCero. Like the other reads, it has no catch, so SQL errors reach the
		 * caller unwrapped.
		 */
		@Override
		public List<CasProIncRCE> buscarDetCasillaInc(KeyUsu keyUsu, String numRuc, String perTributario, String numCasilla) throws Exception {
			
			try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(Q_BUSCARDETCASILLAINC)) {
				ps.setString(1, numRuc);
				ps.setString(2, perTributario);
				ps.setString(3, numCasilla);
							
				List<CasProIncRCE> lista = new ArrayList<CasProIncRCE>();
				
				ResultSet rs = ps.executeQuery();
				
				while (rs.next()) {
					lista.add(CasProIncRCE.builder()
							.num_ruc(rs.getString("num_ruc"))
							.per_peri_tributa(rs.getString("per_peri_tributa"))
							.num_casilla(rs.getString("num_casilla"))
							.cod_tipo_cdp(rs.getString("cod_tipo_cdp"))
							.num_serie_cdp(rs.getString("num_serie_cdp"))
							.num_cdp(rs.getString("num_cdp"))
							.fec_emision(rs.getString("fec_emision"))
							.ruc_cliente_proveedor(rs.getString("ruc_cliente_proveedor"))
							.mto_base(Utilitario.mtoVacioCero(rs.getString("mto_base")))
							.cod_inconsis(rs.getString("cod_inconsis"))
							.cod_usuregis(rs.getString("cod_usuregis"))
							.fec_regis(rs.getString("fec_regis"))
							.cod_usumodif(rs.getString("cod_usumodif"))
							.fec_modif(rs.getString("fec_modif"))
							.build());
				}
				return lista;	
			}					
		}
		
		/**
		 * Deletes headers that match RUC, period and state. Returns true whenever execute
		 * completes, whether zero or many rows were removed; a failure propagates as the raw SQL
		 * exception.
		 */
		@Override
		public boolean eliminarCabCasilla(KeyUsu keyUsu, String numRuc, String perTributario, String codEstado) throws Exception {
			
			try (PreparedStatement st = getConnection(keyUsu).prepareStatement(Q_ELIMINARCABCASILLA);) {
					st.setString(1, numRuc);
					st.setString(2, perTributario);
					st.setString(3, codEstado);
					st.execute();
			}
			
			return true;
		}
		
		/**
		 * Removes every header of the RUC and period, whatever its state, with the same return
		 * value and error behaviour as eliminarCabCasilla.
		 */
		@Override
		public boolean eliminarCabCasillaSinEstado(KeyUsu keyUsu, String numRuc, String perTributario) throws Exception {
			
			try (PreparedStatement st = getConnection(keyUsu).prepareStatement(Q_ELIMINARCABCASILLA_SINESTADO);) {
					st.setString(1, numRuc);
					st.setString(2, perTributario);
					st.execute();
			}
			
			return true;
		}
		
		/**
		 * Clears detail rows of all box types for the RUC and period, while buscarDetCasilla reads
		 * back only type '2'.
		 */
		@Override
		public boolean eliminarDetCasilla(KeyUsu keyUsu, String numRuc, String perTributario, String codTipoCasilla) throws Exception {
			
			try (PreparedStatement st = getConnection(keyUsu).prepareStatement(Q_ELIMINARDETCASILLA);) {
					st.setString(1, numRuc);
					st.setString(2, perTributario);
					st.execute();
			}
			
			return true;
		}
			
		/**
		 * Clears inconsistency rows across every box of the RUC and period. Unlike
		 * insertarDetCasillaIncMasivo, it needs no box number.
		 */
		@Override
		public boolean eliminarDetCasillaInc(KeyUsu keyUsu, String numRuc, String perTributario) throws Exception {
			
			try (PreparedStatement st = getConnection(keyUsu).prepareStatement(Q_ELIMINARDETCASILLAINC);) {
					st.setString(1, numRuc);
					st.setString(2, perTributario);
					st.execute();
			}
			return true;
		}
	
		
		
		/**
		 * Clears auxiliary rows across all boxes of the RUC and period.
		 * insertarDetCasillaAuxMasivo adds rows without any existence check, so this delete is
		 * what removes a period's earlier auxiliary rows.
		 */
		@Override
		public boolean eliminarDetCasillaAux(KeyUsu keyUsu, String numRuc, String perTributario) throws Exception {
			
			try (PreparedStatement st = getConnection(keyUsu).prepareStatement(Q_ELIMINARDETCASILLAAUX);) {
					st.setString(1, numRuc);
					st.setString(2, perTributario);
					st.execute();
			}
			
			return true;
		}
		
		/**
		 * Inserts one header only if no header with the same RUC, period and state is already
		 * stored. It returns true in both cases.
		 */
		@Override
		public boolean insertarCabCasilla(KeyUsu keyUsu, CasillaPropRCE obj) throws Exception {
			
			try{
				String strSentencia = Q_OBTENERCABCVASILLA.replace("[NUM_RUC]", obj.getNum_ruc())
					.replace("[PER_PERI_TRIBUTA]", obj.getPer_peri_tributa()).replace("[COD_ESTADO]", obj.getCod_estado());
					
				StringBuilder stb = new StringBuilder();
				stb.append(strSentencia);
				
				LOGGER.info("SENTENCIA BUSCAR insertarCabCasilla : " + stb.toString());
				
				// The lookup binds three values from the object, in the order RUC, period, state.
				try (PreparedStatement sentencia = getConnection(keyUsu).prepareStatement(stb.toString())) {
					sentencia.setString(1, obj.getNum_ruc());
					sentencia.setString(2, obj.getPer_peri_tributa());
					sentencia.setString(3, obj.getCod_estado());
					
					ResultSet rs = sentencia.executeQuery();
					
					// A row found here means the header is already stored, so the insert is
					// skipped and the method still returns true.
					if (!rs.next()) {
				
						// The bind order below must match this column order exactly. There are 11
						// columns, so contador runs from 1 to 11.
						String sentencia2 = getSentenceInsert("CASILLAPROP", "num_ruc", "per_peri_tributa", "cod_prop_casilla"
								,"ind_contenido", "cod_estado", "cod_moneda_cont", "num_ddjj", "cod_usuregis", "cod_usumodif"
								,"fec_regis", "fec_modif");
						
						// The insert is prepared on a connection fetched again from keyUsu, while
						// the lookup statement is still open.
						try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia2)) {
							
							int contador = 0;		
							
							contador++;			
							StatementHelper.setString(contador, ps, obj.getNum_ruc()); 
							contador++;			
							StatementHelper.setString(contador, ps, obj.getPer_peri_tributa()); 
							contador++;			
							StatementHelper.setString(contador, ps, obj.getCod_prop_casilla());	
							contador++;			
							StatementHelper.setString(contador, ps, obj.getInd_contenido()); 		
							contador++;			
							StatementHelper.setString(contador, ps, obj.getCod_estado());
							contador++;			
							StatementHelper.setString(contador, ps, obj.getCod_moneda_cont()); 		
							contador++;			
							// num_ddjj is the only integer column of the header and is bound with
							// setInt; every other value is bound as a string.
							StatementHelper.setInt(contador, ps, obj.getNum_ddjj());
							contador++;			
							StatementHelper.setString(contador, ps, obj.getCod_usuregis());
							contador++;			
							StatementHelper.setString(contador, ps, obj.getCod_usumodif()); 
							contador++;			
							StatementHelper.setString(contador, ps, obj.getFec_regis());
							contador++;			
							StatementHelper.setString(contador, ps, obj.getFec_modif());
							
							ps.executeUpdate();
						}	
					}	
				}	
				return true;
			} catch (Exception e) {
				// Any failure, including one during the lookup, is logged by its message and
				// rethrown, wrapped with the table name and keeping the original exception as its
				// cause.
				LOGGER.error(e.getMessage());
				throw new Exception(getLoggerFallido("Insertando datos en la tabla ", "CASILLAPROP"), e);
			}
			 
		}
		 
	
		/**
		 * Bulk-inserts detail rows with no prior existence check. An empty list never enters the
		 * loop, so the table is not touched and the method returns true.
		 */
		@Override
		public boolean insertarDetCasillaMasivo(KeyUsu keyUsu, List<CasPropDetRCE> lista) throws Exception {
			
			Connection cn = getConnection(keyUsu);
		
			try {

				String sentencia = getSentenceInsert("CASPROPDET", "num_ruc", "per_peri_tributa", "num_casilla",
						"cod_tipo_casilla", "cod_clas_casilla", "cod_estado", "val_casilla", "mto_casilla_prop",
						"mto_inconsistencia", "mto_declarado_ddjj", "ind_nivel_casilla", "num_documentos",
						"num_inconsistencias", "cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif");

				// Counts rows added to the batch so far. The batch is flushed when this reaches a
				// multiple of 5000 or the list size. For example, 12000 rows flush at 5000, 10000
				// and 12000.
				Integer ctdEntidades = 0;
				
				// The insert column list above fixes the bind order. There are 17 parameters, and
				// contador must reach 17 for every row.
				try (PreparedStatement ps = cn.prepareStatement(sentencia)) {
	
					for (CasPropDetRCE obj : lista) {	
						int contador = 0;
						contador++;
						StatementHelper.setString(contador, ps, obj.getNum_ruc());
						contador++;
						StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
						contador++;
						StatementHelper.setString(contador, ps, obj.getNum_casilla());
						contador++;
						StatementHelper.setString(contador, ps, obj.getCod_tipo_casilla());
						contador++;
						StatementHelper.setString(contador, ps, obj.getCod_clas_casilla());
						contador++;
						StatementHelper.setString(contador, ps, obj.getCod_estado());
						contador++;
						// The four amounts, parameters 7 to 10, are bound as BigDecimal.
						StatementHelper.setBigDecimal(contador, ps, obj.getVal_casilla());
						contador++;
						StatementHelper.setBigDecimal(contador, ps, obj.getMto_casilla_prop());
						contador++;
						StatementHelper.setBigDecimal(contador, ps, obj.getMto_inconsistencia());
						contador++;
						StatementHelper.setBigDecimal(contador, ps, obj.getMto_declarado_ddjj());
						contador++;
						StatementHelper.setString(contador, ps, obj.getInd_nivel_casilla());
						contador++;
						// The document and inconsistency counts are the integer parameters 12 and
						// 13.
						StatementHelper.setInt(contador, ps, obj.getNum_documentos());
						contador++;
						StatementHelper.setInt(contador, ps, obj.getNum_inconsistencias());
						contador++;
						StatementHelper.setString(contador, ps, obj.getCod_usuregis());
						contador++;
						StatementHelper.setString(contador, ps, obj.getCod_usumodif());
						contador++;
						StatementHelper.setString(contador, ps, obj.getFec_regis());
						contador++;
						StatementHelper.setString(contador, ps, obj.getFec_modif());
	
						// Queued rows reach the database only at a flush. The test on the list
						// size below flushes at the final row, so no row is left queued.
						ps.addBatch();
						ctdEntidades++;
						// Se ejecuta el lote cada 5000 registros y al llegar al último
						if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == lista.size()) {
									
							// When the list size is itself a multiple of the batch size, both
							// tests are true on the same row, so the last chunk is flushed once,
							// not twice.
							LOGGER.info("<<insertarDetCasillaMasivo - CasPropDetRCE>> cantidad :" + ctdEntidades);
							
							// Auto-commit is switched off only around each flush, so each chunk of
							// up to 5000 rows commits on its own. If a later chunk fails, earlier
							// chunks stay committed.
							cn.setAutoCommit(false);
							ps.executeBatch();
							cn.commit();
							cn.setAutoCommit(true);
										
						}
					}
	
				}
			} catch (Exception e) {
				// A rollback is only attempted when the failure happened while auto-commit was
				// off, which means inside a flush. That undoes only the current chunk.
				if (!cn.getAutoCommit()) {
					cn.rollback();
				}
				throw new Exception(getLoggerFallido("Insertando datos en la tabla ", "CASPROPDET"), e);
						
			}finally {
				// The finally block restores auto-commit so the shared connection is left in its
				// default mode even after a failure.
				cn.setAutoCommit(true);
			}
			
			// Reached only when every chunk has committed; a failure always leaves through the
			// rethrow above.
			return true;
		}
		
		/**
		 * Bulk-inserts auxiliary rows with the same chunked commit scheme as
		 * insertarDetCasillaMasivo, binding nine values per row.
		 */
		@Override
		public boolean insertarDetCasillaAuxMasivo(KeyUsu keyUsu, List<CasPropAuxRCE> lista) throws Exception {
			
			Connection cn = getConnection(keyUsu);
			
			try {

				String sentencia = getSentenceInsert("CASPROPAUX", "num_ruc", "per_peri_tributa", "num_casilla",
						"num_casilla_aux", "val_casilla_aux", "cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif");

				// Running total of queued rows. For example, with 7 rows and a batch size above 7,
				// only the ctdEntidades == lista.size() test fires, so all 7 rows go out in a
				// single flush at the seventh row.
				Integer ctdEntidades = 0;
				
				try (PreparedStatement ps = cn.prepareStatement(sentencia)) {
	
					for (CasPropAuxRCE obj : lista) {	
						int contador = 0;
						contador++;
						StatementHelper.setString(contador, ps, obj.getNum_ruc());
						contador++;
						StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
						contador++;
						StatementHelper.setString(contador, ps, obj.getNum_casilla());
						contador++;
						StatementHelper.setString(contador, ps, obj.getNum_casilla_aux());
						contador++;
						// Parameter 5 is the only value that is not a string, and it is bound as
						// BigDecimal.
						StatementHelper.setBigDecimal(contador, ps, obj.getVal_casilla_aux());
						contador++;
						StatementHelper.setString(contador, ps, obj.getCod_usuregis());
						contador++;
						StatementHelper.setString(contador, ps, obj.getCod_usumodif());
						contador++;
						StatementHelper.setString(contador, ps, obj.getFec_regis());
						contador++;
						StatementHelper.setString(contador, ps, obj.getFec_modif());
	
						ps.addBatch();
						ctdEntidades++;
						// Flushes at each multiple of the batch size and at the final row, so no
						// queued row is left unsent.
						if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == lista.size()) {
									
							LOGGER.info("<<insertarDetCasillaAuxMasivo - CasPropAuxRCE>> cantidad :" + ctdEntidades);
							
							// Auto-commit stays off only between these four calls, so each chunk
							// commits on its own.
							cn.setAutoCommit(false);
							ps.executeBatch();
							cn.commit();
							cn.setAutoCommit(true);
										
						}
					}
	
				}
			} catch (Exception e) {
				// getAutoCommit is false here only when the exception came from executeBatch or
				// commit inside that window, so only that chunk is rolled back.
				if (!cn.getAutoCommit()) {
					cn.rollback();
				}
				throw new Exception(getLoggerFallido("Insertando datos en la tabla ", "CASPROPAUX"), e);
			
					
			}finally {
				// Auto-commit is reset here in every case, including an exception thrown between
				// setAutoCommit(false) and commit.
				cn.setAutoCommit(true);
			}
			return true;
		}
		
		/**
		 * Inserts inconsistency rows for one box only when that box has none yet. The existence
		 * check uses the RUC, period and box number of the first element, so the list is expected
		 * to hold rows of a single box. If that box already has rows, nothing is inserted and true
		 * is still returned. An empty list makes lista.get(0) throw, and that exception surfaces
		 * wrapped by the catch below.
		 */
		@Override
		public boolean insertarDetCasillaIncMasivo(KeyUsu keyUsu, List<CasProIncRCE> lista) throws Exception {
			
			Connection cn = getConnection(keyUsu);
			
			try {
				
				StringBuilder stb = new StringBuilder();
				stb.append(Q_BUSCARCANTIDADDETCASILLAINC);
				
				LOGGER.info("SENTENCIA BUSCAR buscarDetCasillaInc : " + stb.toString());
				
				// The count runs on the same connection cn as the inserts that follow it.
				try (PreparedStatement sentencia = cn.prepareStatement(stb.toString())) {
					
					sentencia.setString(1, lista.get(0).getNum_ruc());
					sentencia.setString(2, lista.get(0).getPer_peri_tributa());
					sentencia.setString(3, lista.get(0).getNum_casilla());
					
					ResultSet rs = sentencia.executeQuery();
					
					// The insert branch is entered only when the count is zero.
					if (rs.next() && rs.getInt(1) == 0) {
						
						String sentencia2 = getSentenceInsert("CASPROINC", "num_ruc", "per_peri_tributa", "num_casilla",
								"cod_tipo_cdp", "num_serie_cdp", "num_cdp", "fec_emision", "ruc_cliente_proveedor", "mto_base", "cod_inconsis",
								"cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif");

						// Counting starts only inside the zero-count branch, and the flush test
						// compares it against the size of the full list.
						Integer ctdEntidades = 0;
						
						// 14 parameters per row, bound in the column order given above. Batches
						// are flushed and committed every 5000 rows and at the last row, as in the
						// other bulk inserts.
						try (PreparedStatement ps = cn.prepareStatement(sentencia2)) {
			
							for (CasProIncRCE obj : lista) {	
								int contador = 0;
								contador++;
								StatementHelper.setString(contador, ps, obj.getNum_ruc());
								contador++;
								StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
								contador++;
								StatementHelper.setString(contador, ps, obj.getNum_casilla());
								contador++;
								StatementHelper.setString(contador, ps, obj.getCod_tipo_cdp());
								contador++;
								StatementHelper.setString(contador, ps, obj.getNum_serie_cdp());
								contador++;
								StatementHelper.setString(contador, ps, obj.getNum_cdp());
								contador++;
								StatementHelper.setString(contador, ps, obj.getFec_emision());
								contador++;
								StatementHelper.setString(contador, ps, obj.getRuc_cliente_proveedor());
								contador++;
								// mto_base, parameter 9, is the only BigDecimal; every other
								// parameter is bound as a string.
								StatementHelper.setBigDecimal(contador, ps, obj.getMto_base());
								contador++;
								StatementHelper.setString(contador, ps, obj.getCod_inconsis());
								contador++;
								StatementHelper.setString(contador, ps, obj.getCod_usuregis());
								contador++;
								StatementHelper.setString(contador, ps, obj.getCod_usumodif());
								contador++;
								StatementHelper.setString(contador, ps, obj.getFec_regis());
								contador++;
								StatementHelper.setString(contador, ps, obj.getFec_modif());
			
								ps.addBatch();
								ctdEntidades++;
								if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == lista.size()) {
											
									LOGGER.info("<<insertarDetCasillaIncMasivo - CasProIncRCE>> cantidad :" + ctdEntidades);
									
									// While auto-commit is off, the catch below can roll back only
									// this chunk; chunks already committed stay in the table.
									cn.setAutoCommit(false);
									ps.executeBatch();
									cn.commit();
									cn.setAutoCommit(true);
												
								}
							}
			
						}
					}	
				}	
			} catch (Exception e) {
				// Also reached when the count query or the lista.get(0) calls fail. Auto-commit is
				// still on then, so no rollback is attempted.
				if (!cn.getAutoCommit()) {
					cn.rollback();
				}
				
				throw new Exception(getLoggerFallido("Insertando datos en la tabla ", "CASPROINC"), e);
			
			}finally {
				// Leaves cn with auto-commit on after every exit path.
				cn.setAutoCommit(true);
			}
			
			// True covers two outcomes: the rows were inserted, or the insert was skipped because
			// the box already had rows.
			return true;
		}
	

}
