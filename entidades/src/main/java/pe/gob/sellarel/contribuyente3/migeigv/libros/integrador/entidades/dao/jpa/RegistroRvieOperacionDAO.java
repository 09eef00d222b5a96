/*
 * Persists and queries operation records of the REGOPERACION table through a JDBC connection owned
 * by the caller. insertar writes a list in batches under the same flush rule as
 * RegistroRvieExportadorDAO. Three read methods build their SELECT text inline: a list for a
 * single period, a paged list over an inclusive period range, and a row count over that same
 * range, which shares the paged list's WHERE clause so the count matches the pages. The taxpayer
 * number is always bound as a parameter, whereas period and paging values are concatenated into
 * the SQL. Failures are rethrown as ExceptionBD.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.RegOperacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

public class RegistroRvieOperacionDAO extends Sentencias<RegOperacion> implements Serializable {

	private static final long serialVersionUID = -3243482263952926266L;
	private static final Logger LOGGER = Logger
			.getLogger(RegistroRvieOperacionDAO.class);
	/**
	 * Shared instance; the public constructor still allows other instances to be created.
	 */
	public static final RegistroRvieOperacionDAO INSTANCE = new RegistroRvieOperacionDAO(); 

	public RegistroRvieOperacionDAO() {
		super(new RegOperacion());
	}

	/**
	 * Inserts every element, binding all 22 values through StatementHelper, and returns 0 on
	 * success; callers learn of failure only through ExceptionBD.
	 */
	public Integer insertar(Connection conexion, List<RegOperacion> elementos)
			throws ExceptionBD {
		try {
			// Parameter indexes 1 to 22 below follow this column order one to one, so any change
			// to the columns means renumbering the setters.
			String sentencia = getSentenceInsert("REGOPERACION", "num_ruc",
					"per_peri_tributa", "cod_tipo_regist", "cod_libro",
					"num_ajuste_posterior", "cod_anotacion", "cnt_registros",
					"num_operacion", "fec_transaccion", "nom_arch_rvie",
					"nom_arch_inconsis", "nom_arch_exportado",
					"nom_arch_casillas", "nom_arch_constaxml",
					"nom_arch_constapdf", "des_hash_arch_rvie",
					"des_hash_arch_inco", "des_hash_arch_expo",
					"cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif");
			Integer ctdEntidades = 0;
			
			try(PreparedStatement ps = conexion.prepareStatement(sentencia);){
				for (RegOperacion ent : elementos) {
					
					StatementHelper.setString(1, ps, ent.getNum_ruc());
					StatementHelper.setInt(2, ps, ent.getPer_peri_tributa());
					StatementHelper.setInt(3, ps, ent.getCod_tipo_regist());
					StatementHelper.setString(4, ps, ent.getCod_libro());
					StatementHelper.setString(5, ps, ent.getNum_ajuste_posterior());
					StatementHelper.setString(6, ps, ent.getCod_anotacion());
					StatementHelper.setInt(7, ps, ent.getCnt_registros());
					StatementHelper.setString(8, ps, ent.getNum_operacion());
					StatementHelper.setString(9, ps, ent.getFec_transaccion());
					StatementHelper.setString(10, ps, ent.getNom_arch_rvie());
					StatementHelper.setString(11, ps, ent.getNom_arch_inconsis());
					StatementHelper.setString(12, ps, ent.getNom_arch_exportado());
					StatementHelper.setString(13, ps, ent.getNom_arch_casillas());
					StatementHelper.setString(14, ps, ent.getNom_arch_constaxml());
					StatementHelper.setString(15, ps, ent.getNom_arch_constapdf());
					StatementHelper.setString(16, ps, ent.getDes_hash_arch_rvie());
					StatementHelper.setString(17, ps, ent.getDes_hash_arch_inco());
					StatementHelper.setString(18, ps, ent.getDes_hash_arch_expo());
					StatementHelper.setString(19, ps, ent.getCod_usuregis());
					StatementHelper.setString(20, ps, ent.getCod_usumodif());
					StatementHelper.setString(21, ps, ent.getFec_regis());
					StatementHelper.setString(22, ps, ent.getFec_modif());
					
					ps.addBatch();
					ctdEntidades++;
					// Executes the batch at each multiple of CTD_ENTIDADES_BATCH and again at the
					// final element, so no queued row is left unsent; an empty list runs no
					// statement at all.
					if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0
							|| ctdEntidades == elementos.size()) {
						ps.executeBatch();
					}
				}
				
			}// End try
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		}
		return 0;
	}

	public void actualizar(Connection conexion, RegOperacion elemento)
			throws ExceptionBD {

	}

	public void eliminar(Connection conexion, RegOperacion elemento)
			throws ExceptionBD {

	}

	/**
	 * Lists one taxpayer's records for a single period. Only numRuc is a bound parameter; periodo
	 * is written into the SQL text, so a null periodo becomes the literal null and the equality
	 * matches no row. Each row is mapped by column name into the RegOperacion constructor, in the
	 * order insertar writes the columns.
	 */
	public List<RegOperacion> getListRegOperacion(Connection conexion,
			String numRuc, Integer periodo, Integer codTipoRegist)
			throws ExceptionBD {
		List<RegOperacion> list = new ArrayList<RegOperacion>();
		String sentencia = "";
		sentencia = "SELECT * FROM REGOPERACION WHERE NUM_RUC = ?"
				+ " AND PER_PERI_TRIBUTA = " + periodo + " ";
		try(PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);) {
			sqlQuery.setString(1, numRuc);
			try(ResultSet rs = sqlQuery.executeQuery();){
				while (rs.next()) {
					list.add(new RegOperacion(rs.getString("num_ruc"), rs
							.getInt("per_peri_tributa"), rs
							.getInt("cod_tipo_regist"), rs
							.getString("cod_libro"), rs
							.getString("num_ajuste_posterior"), rs
							.getString("cod_anotacion"),
							rs.getInt("cnt_registros"), rs
									.getString("num_operacion"), rs
									.getString("fec_transaccion"), rs
									.getString("nom_arch_rvie"), rs
									.getString("nom_arch_inconsis"), rs
									.getString("nom_arch_exportado"), rs
									.getString("nom_arch_casillas"), rs
									.getString("nom_arch_constaxml"), rs
									.getString("nom_arch_constapdf"), rs
									.getString("des_hash_arch_rvie"), rs
									.getString("des_hash_arch_inco"), rs
									.getString("des_hash_arch_expo"), rs
									.getString("cod_usuregis"), rs
									.getString("cod_usumodif"), rs
									.getString("fec_regis"), rs
									.getString("fec_modif")));
				}
			}// End resultSet
			return list;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
		
	}
	
	/**
	 * Returns one page of a taxpayer's records whose period lies between perIni and perFin, with
	 * both ends included. The LIMIT clause treats pag as a row offset and rows as the row count,
	 * so pag = 20 and rows = 10 yields the 21st to 30th matching rows rather than the twentieth
	 * page. Callers have to turn a page number into an offset themselves.
	 */
	public List<RegOperacion> getListRegOperacion(Connection conexion,
			String numRuc, Integer perIni, Integer perFin, Integer codTipoRegist, int pag, int rows)
			throws ExceptionBD {
		List<RegOperacion> list = new ArrayList<RegOperacion>();
		String sentencia = "";
		// Both bounds are inclusive: with perIni 5 and perFin 7, periods 5, 6 and 7 all match.
		sentencia = "SELECT * FROM REGOPERACION WHERE NUM_RUC = ?"
				+ " AND PER_PERI_TRIBUTA >= " + perIni + " AND PER_PERI_TRIBUTA <= " + perFin + " " 
				+ "LIMIT " + pag + "," + rows;
		try(PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);){
			sqlQuery.setString(1, numRuc);
			try(ResultSet rs = sqlQuery.executeQuery();){
				while (rs.next()) {
					list.add(new RegOperacion(rs.getString("num_ruc"), rs
							.getInt("per_peri_tributa"), rs
							.getInt("cod_tipo_regist"), rs
							.getString("cod_libro"), rs
							.getString("num_ajuste_posterior"), rs
							.getString("cod_anotacion"),
							rs.getInt("cnt_registros"), rs
									.getString("num_operacion"), rs
									.getString("fec_transaccion"), rs
									.getString("nom_arch_rvie"), rs
									.getString("nom_arch_inconsis"), rs
									.getString("nom_arch_exportado"), rs
									.getString("nom_arch_casillas"), rs
									.getString("nom_arch_constaxml"), rs
									.getString("nom_arch_constapdf"), rs
									.getString("des_hash_arch_rvie"), rs
									.getString("des_hash_arch_inco"), rs
									.getString("des_hash_arch_expo"), rs
									.getString("cod_usuregis"), rs
									.getString("cod_usumodif"), rs
									.getString("fec_regis"), rs
									.getString("fec_modif")));
				}
			}// End resultSet
			return list;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
		
	}
	
	/**
	 * Counts the taxpayer's records in the same inclusive period range that the paged list uses,
	 * so the two together give how many pages exist. count(*) yields a single row, and filas stays
	 * 0 only if no row comes back.
	 */
	public Integer getTotalListRegOperacion(Connection conexion,
			String numRuc, Integer perIni, Integer perFin, Integer codTipoRegist)
			throws ExceptionBD {
		String sentencia = "";
		sentencia = "SELECT count(*) FROM REGOPERACION WHERE NUM_RUC = ?"
				+ " AND PER_PERI_TRIBUTA >= " + perIni + " AND PER_PERI_TRIBUTA <= " + perFin + " ";
		int filas= 0;
		try(PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);){
			sqlQuery.setString(1, numRuc);
			try(ResultSet rs = sqlQuery.executeQuery();){
				while (rs.next()) {
					filas = rs.getInt(1);
				}
			}// End resultSet
			return filas;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
		
	}

}
