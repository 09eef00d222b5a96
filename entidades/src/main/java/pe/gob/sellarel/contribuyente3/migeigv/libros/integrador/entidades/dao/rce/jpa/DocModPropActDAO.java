/*
 * Reads and writes rows of the DOCUMODPROPACT table through plain JDBC prepared statements, and
 * copies its rows into DOCUMODLIB. Single-row insert and update bind values in the same column
 * order that the inherited SentenciasRCE builders receive, and the bulk variants reuse that order
 * inside a batch. Each method takes a caller-owned connection and wraps any failure in
 * ExceptionBD. The bulk methods and the migration switch auto-commit off while they run and back
 * on in a finally block. Under JDBC, switching auto-commit back on commits whatever the batch left
 * pending.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocModPropAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

public class DocModPropActDAO extends SentenciasRCE implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(DocModPropActDAO.class);

	private static final long serialVersionUID = 2815834362049137052L;
	
	/**
	 * Shared instance used by callers instead of constructing the DAO. Every method receives its
	 * connection as an argument rather than keeping one.
	 */
	public static final DocModPropActDAO INSTANCE =  new DocModPropActDAO();
	
	/**
	 * These tokens appear wrapped in single quotes inside Q_LISTAR_DOCMOD. migrarADocuModLib
	 * replaces each quoted token with a bare ? marker, so the quotes must stay around them in the
	 * query text.
	 */
	private static final String PARAM_COD_TIPO_REGIST = "[COD_TIPO_REGIST]";
	private static final String PARAM_COD_USUREGIS = "[COD_USUREGIS]";
	private static final String PARAM_FEC_REGIS = "[FEC_REGIS]";
	public static final String PARAM_NUM_RUC = "[NUM_RUC]";
	public static final String PARAM_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";
	
	private static final String P_NUM_AJUSTE_POSTERIOR = "[NUM_AJUSTE_POSTERIOR]";
	
	
	/**
	 * Has no WHERE clause, so it selects every row of DOCUMODPROPACT. The four quoted tokens are
	 * column slots whose values are supplied by the caller instead of read from the table.
	 */
	public static final String Q_LISTAR_DOCMOD = 
			"SELECT NUM_RUC, '[COD_TIPO_REGIST]' COD_TIPO_REGIST, COD_LIBRO,'[NUM_AJUSTE_POSTERIOR]' NUM_AJUSTE_POSTERIOR, COD_CAR, PER_PERI_TRIBUTA, NUM_DOCU_MOD, FEC_EMISION_MOD, COD_TIPO_CDP_MOD, NUM_SERIE_CDP_MOD, NUM_CDP_MOD,  '[COD_USUREGIS]' COD_USUREGIS, COD_USUMODIF, '[FEC_REGIS]' FEC_REGIS, FEC_MODIF FROM DOCUMODPROPACT ";

	/**
	 * The %s is filled by eliminar with one ? per code, for example "?,?,?" for three codes. The
	 * RUC and period are therefore always parameters 1 and 2, and the codes start at 3.
	 */
	public static final String Q_ELIMINAR_CP =
	        "DELETE FROM DOCUMODPROPACT WHERE NUM_RUC= ? " + " " +
	        "AND PER_PERI_TRIBUTA = ? AND COD_CAR IN (%s)";
	
	/**
	 * Copies every row with a fixed COD_TIPO_REGIST and an empty NUM_AJUSTE_POSTERIOR. The \r\n
	 * breaks only separate the clauses inside the SQL text.
	 */
	public static final String Q_INSERTAR_DOCUMODLIB =
			"INSERT INTO DOCUMODLIB (NUM_RUC, COD_TIPO_REGIST, COD_LIBRO, NUM_AJUSTE_POSTERIOR, COD_CAR, PER_PERI_TRIBUTA, NUM_DOCU_MOD, FEC_EMISION_MOD, COD_TIPO_CDP_MOD, NUM_SERIE_CDP_MOD, NUM_CDP_MOD, COD_USUREGIS, FEC_REGIS, COD_USUMODIF, FEC_MODIF)\r\n" +
			"SELECT NUM_RUC, \"1\", COD_LIBRO,\"\",  COD_CAR, PER_PERI_TRIBUTA, NUM_DOCU_MOD, FEC_EMISION_MOD, COD_TIPO_CDP_MOD, NUM_SERIE_CDP_MOD, NUM_CDP_MOD, COD_USUREGIS, FEC_REGIS, COD_USUMODIF, FEC_MODIF\r\n" +
			"FROM DOCUMODPROPACT";

	/**
	 * Unfiltered, so it removes the entire table content.
	 */
	public static final String Q_ELIMINAR_TODO_DOCMOD =
			"DELETE FROM DOCUMODPROPACT";


	/**
	 * Deletes the rows of one RUC and period whose COD_CAR is in a comma-separated list. The list
	 * may contain bare or single-quoted codes. The method returns true on success; every failure,
	 * including a null codCar, surfaces as ExceptionBD instead.
	 */
	public boolean eliminar(Connection conexion, String numRuc, String perPeriodoTributario, String codCar) throws ExceptionBD {
		try {
			// Splitting first lets the number of ? markers equal the number of codes. Each code is
			// then bound as a parameter rather than pasted into the SQL.
			String[] codigosCar = separarValores(codCar);
			StringBuilder marcadores = new StringBuilder();
			// The comma goes before every marker except the first, so 3 codes yield "?,?,?" with
			// no trailing comma.
			for (int i = 0; i < codigosCar.length; i++) {
				if (i > 0) {
					marcadores.append(",");
				}
				marcadores.append("?");
			}
			String sentencia = String.format(
					Q_ELIMINAR_CP,
					marcadores.toString()
					);


			try (PreparedStatement ps = conexion.prepareStatement(
                    sentencia
                    )) {
		        StatementHelper.setString(1, ps, numRuc);
		        StatementHelper.setString(2, ps, perPeriodoTributario);
		        // Codes bind from index 3 upward because indices 1 and 2 belong to NUM_RUC and
		        // PER_PERI_TRIBUTA. With codes ["01","07"], they land on 3 and 4.
		        for (int i = 0; i < codigosCar.length; i++) {
		            StatementHelper.setString(3 + i, ps, codigosCar[i]);
		        }

		         // Logs the template with %s still in it, not the formatted statement or the bound
		         // values.
		         LOGGER.info("sentencia:" + Q_ELIMINAR_CP);
                ps.executeUpdate();
		    }
			
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "DOCUMODPROPACT"),
					e);
		}
		return true;
	}

	/**
	 * Turns "'01', 'a''b',03" into ["01", "a'b", "03"]. Each piece is split on commas and trimmed.
	 * If it is wrapped in single quotes, the outer pair is removed and every doubled quote inside
	 * becomes one quote.
	 */
	private static String[] separarValores(String lista) {
		// String.split drops trailing empty pieces, so "01,02," yields two codes. An empty input
		// yields one empty code, which still produces one ? marker. A comma inside a quoted code
		// also splits it, because quoting is only looked at after the split.
		String[] valores = lista.split(",");
		for (int i = 0; i < valores.length; i++) {
			String valor = valores[i].trim();
			// The length check keeps a lone "'" from being treated as an opening and closing pair.
			// Such a piece stays as it is.
			if (valor.length() >= 2 && valor.startsWith("'") && valor.endsWith("'")) {
				valor = valor.substring(1, valor.length() - 1).replace("''", "'");
			}
			valores[i] = valor;
		}
		return valores;
	}
	
	/**
	 * Runs Q_ELIMINAR_TODO_DOCMOD with no bound parameters, so rows of every RUC and period are
	 * removed, not just one period.
	 */
	public boolean eliminarTodoDocMod(Connection conexion, String perPeriodoTributario) throws ExceptionBD {
		
		try {
		    try (PreparedStatement ps = conexion.prepareStatement(
                    Q_ELIMINAR_TODO_DOCMOD
                    )) {

                 LOGGER.info("sentencia:" + Q_ELIMINAR_TODO_DOCMOD);
                ps.executeUpdate();
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "DOCUMODPROPACT"),
                    e);
        }
        return true;
    }
	
	/**
	 * Inserts the whole list as one transaction, flushing the batch in chunks. If any row fails,
	 * the rollback discards all chunks already executed, because none is committed before the
	 * finally block restores auto-commit. An empty list executes nothing and still returns true.
	 */
	public boolean agregarMasivo(Connection conexion, List<DocModPropAct> docs) throws ExceptionBD {
		
		try {
			conexion.setAutoCommit(false);
			/*	Columnas del order
			 * num_ruc, cod_libro, cod_car, per_peri_tributa, num_docu_mod, fec_emision_mod,
			 * cod_tipo_cdp_mod, num_serie_cdp_mod, num_cdp_mod, cod_usuregis , fec_regis 
			 * cod_usumodif * fec_modif
			 * */
			String sentencia = getSentenceInsert("DOCUMODPROPACT",
					"num_ruc" ,
					"cod_libro" ,
					"cod_car" ,
					"per_peri_tributa" ,
					"num_docu_mod" ,
					"fec_emision_mod" ,
					"cod_tipo_cdp_mod" ,
					"num_serie_cdp_mod" ,
					"num_cdp_mod" ,
					"cod_usuregis" ,
					"fec_regis" ,
					"cod_usumodif" ,
					"fec_modif" 
					);
			Integer ctdEntidades = 0;
			
            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                for (DocModPropAct elemento : docs) {

                    int contador = 0;
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getNum_ruc());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getCod_libro());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getCod_car());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getPer_peri_tributa());
                    contador++;
                    // num_docu_mod is the one column bound as an integer; all the others are bound
                    // as strings.
                    StatementHelper.setInt(contador, ps, elemento.getNum_docu_mod());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getFec_emision_mod());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getCod_tipo_cdp_mod());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getNum_serie_cdp_mod());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getNum_cdp_mod());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getCod_usuregis());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getFec_regis());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getCod_usumodif());
                    contador++;
                    StatementHelper.setString(contador, ps, elemento.getFec_modif());
                    ps.addBatch();

                    ctdEntidades++;
                    // The second condition flushes the final partial chunk. For example, with 1200
                    // elements and a chunk constant of 500, executeBatch runs at 500, 1000 and
                    // 1200. Without it, the last 200 rows would stay queued and never reach the
                    // database.
                    if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == docs.size()) {
                        LOGGER.info("<<agregarMasivo - DocModPropAct>> cantidad :"
                                + ctdEntidades);
                        ps.executeBatch();
                    }
                }
            }
		
		} catch (Exception e) {
			try {
				// Rollback failures are only logged, so the original cause is the one carried by
				// the thrown ExceptionBD.
				conexion.rollback();
			} catch (SQLException ex) {
				LOGGER.error("ERROR rollback: " + ex);
			}
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "DOCUMODPROPACT"), e);
		} finally {
			try {
				// Runs on both success and failure. On success, turning auto-commit back on is
				// what commits the inserted rows, because this method never calls commit itself.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}

		}
		return true;
	}

	/**
	 * Updates many rows in one transaction using the same chunked flushing as agregarMasivo. It
	 * also relies on the finally block to commit and on the catch block to roll everything back.
	 */
	public boolean editarMasivo(Connection conexion, List<DocModPropAct> objs) throws ExceptionBD {
		try {
			conexion.setAutoCommit(false);
			Integer ctdEntidades = 0;
			
			// The SET parameters come first in the statement and take indices 1 to 7. The WHERE
			// parameters follow at 8 to 11.
			SentenciaSet[] sentenciaSets = {
					SentenciaSet.getNew("num_docu_mod", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("fec_emision_mod", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_tipo_cdp_mod", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("num_serie_cdp_mod", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("num_cdp_mod", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_usumodif", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL, "?")
                    };
			
			// A row is matched by cod_libro, cod_car, per_peri_tributa and num_ruc joined with
			// AND. The last condition is given no logical operator because it closes the clause.
			// If the key does not match, that element updates nothing and raises no error.
			String update = getSentenceUpdate("DOCUMODPROPACT",
                sentenciaSets,
                SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
                SentenciaWhere.getNew("cod_car", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
				SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
                SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "?")
            );

            PreparedStatement ps = conexion.prepareStatement(update);
            for (DocModPropAct obj : objs) {
                int contador = 0;
                contador++;
                StatementHelper.setInt(contador, ps, obj.getNum_docu_mod());
                contador++;
                StatementHelper.setString(contador, ps, obj.getFec_emision_mod());
                contador++;
                StatementHelper.setString(contador, ps, obj.getCod_tipo_cdp_mod());
                contador++;
                StatementHelper.setString(contador, ps, obj.getNum_serie_cdp_mod());
                contador++;
                StatementHelper.setString(contador, ps, obj.getNum_cdp_mod());
                contador++;
                StatementHelper.setString(contador, ps, obj.getCod_usumodif());
                contador++;
                StatementHelper.setString(contador, ps, obj.getFec_modif());
                // From here on the values feed the WHERE clause, in the same order as the
                // conditions declared above.
                contador++;
                StatementHelper.setString(contador, ps, obj.getCod_libro());
                contador++;
                StatementHelper.setString(contador, ps, obj.getCod_car());
                contador++;
                StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
                contador++;
                StatementHelper.setString(contador, ps, obj.getNum_ruc());
                ps.addBatch();

                ctdEntidades++;
                // Same flush rule as in agregarMasivo: every full chunk, plus the remainder at the
                // last element.
                if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0
                        || ctdEntidades == objs.size()) {
                    LOGGER.info("<<editarMasivo - DomuModPropCompAct>> cantidad :"
                            + ctdEntidades);
                    ps.executeBatch();
                }
            }
        } catch (Exception e) {
            try {
                conexion.rollback();
            } catch (SQLException ex) {
                LOGGER.error("ERROR rollback: " + ex);
            }
            throw new ExceptionBD(
                    getLoggerFallido("Actualizando datos en la tabla ", "DOCUMODPROPACT"),
                    e);
        } finally {
            try {
                conexion.setAutoCommit(true);
            } catch (SQLException e) {
                LOGGER.error("ERROR setAutoCommit: " + e);
            }

        }
		return true;
	}

	/**
	 * Inserts one row through an insert statement built from the same column list as
	 * agregarMasivo. The method does not touch auto-commit, so whether the row is committed
	 * depends on the connection state the caller left.
	 */
	public boolean agregar( Connection conexion, DocModPropAct elemento) throws ExceptionBD {
		try {
			/*	Columnas del order
			 * num_ruc, cod_libro, cod_car, per_peri_tributa, num_docu_mod, fec_emision_mod,
			 * cod_tipo_cdp_mod, num_serie_cdp_mod, num_cdp_mod, cod_usuregis , fec_regis 
			 * cod_usumodif * fec_modif
			 * */
			String sentencia = getSentenceInsert("DOCUMODPROPACT",
					"num_ruc" ,
					"cod_libro" ,
					"cod_car" ,
					"per_peri_tributa" ,
					"num_docu_mod" ,
					"fec_emision_mod" ,
					"cod_tipo_cdp_mod" ,
					"num_serie_cdp_mod" ,
					"num_cdp_mod" ,
					"cod_usuregis" ,
					"fec_regis" ,
					"cod_usumodif" ,
					"fec_modif" 
					);

            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
            int contador = 0;
            contador++;
            StatementHelper.setString(contador, ps, elemento.getNum_ruc());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getCod_libro());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getCod_car());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getPer_peri_tributa());
            contador++;
            // Index 5 matches num_docu_mod, the fifth column listed above.
            StatementHelper.setInt(contador, ps, elemento.getNum_docu_mod());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getFec_emision_mod());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getCod_tipo_cdp_mod());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getNum_serie_cdp_mod());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getNum_cdp_mod());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getCod_usuregis());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getFec_regis());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getCod_usumodif());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getFec_modif());
            ps.executeUpdate();
            }
            return true;

        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "DOCUMODPROPACT"),
                    e);
        }

	}

	/**
	 * Updates one row identified by libro, CAR, period and RUC, using the same SET and WHERE
	 * layout as editarMasivo. Commit is left to the caller's connection mode.
	 */
	public boolean editar( Connection conexion, DocModPropAct obj) throws ExceptionBD {
		try {
			SentenciaSet[] sentenciaSets = {
					SentenciaSet.getNew("num_docu_mod", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("fec_emision_mod", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_tipo_cdp_mod", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("num_serie_cdp_mod", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("num_cdp_mod", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_usumodif", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL, "?")
                    };

			String update = getSentenceUpdate("DOCUMODPROPACT",
					sentenciaSets,
					SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("cod_car", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "?")
					);	
			
            try (PreparedStatement ps = conexion.prepareStatement(update)) {
            int contador = 0;
            contador++;
            StatementHelper.setInt(contador, ps, obj.getNum_docu_mod());
            contador++;
            StatementHelper.setString(contador, ps, obj.getFec_emision_mod());
            contador++;
            StatementHelper.setString(contador, ps, obj.getCod_tipo_cdp_mod());
            contador++;
            StatementHelper.setString(contador, ps, obj.getNum_serie_cdp_mod());
            contador++;
            StatementHelper.setString(contador, ps, obj.getNum_cdp_mod());
            contador++;
            StatementHelper.setString(contador, ps, obj.getCod_usumodif());
            contador++;
            StatementHelper.setString(contador, ps, obj.getFec_modif());
            contador++;
            StatementHelper.setString(contador, ps, obj.getCod_libro());
            contador++;
            StatementHelper.setString(contador, ps, obj.getCod_car());
            contador++;
            StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
            contador++;
            StatementHelper.setString(contador, ps, obj.getNum_ruc());
            ps.executeUpdate();
            }
            return true;
		
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "DOCUMODPROPACT"), e);
		}
	}
	
	/**
	 * Runs Q_INSERTAR_DOCUMODLIB as is, copying every DOCUMODPROPACT row into DOCUMODLIB. No
	 * values from the docs argument are bound into the statement.
	 */
	public boolean insertarADocuModLib(Connection conexion, DocModPropAct docs) throws ExceptionBD {
		try {
		    try (PreparedStatement ps = conexion
		            .prepareStatement(Q_INSERTAR_DOCUMODLIB)) {

		         LOGGER.info("sentencia:" + Q_INSERTAR_DOCUMODLIB);
                ps.executeUpdate();
		    }
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "DOCUMODLIB"),
					e);
		}
		return true;
	}

	/**
	 * Copies every DOCUMODPROPACT row into DOCUMODLIB, taking the four caller arguments in place
	 * of the stored values for their columns. The column list and the SELECT are combined by the
	 * inherited getSentenceReplaceSelect.
	 */
	public boolean migrarADocuModLib(Connection conexion, String codTipoRegist, String numAjustePosterior,
			String codUsuRegis, String fecRegis) throws ExceptionBD {
		try {
			conexion.setAutoCommit(false);
						
			// This order must match the column order of Q_LISTAR_DOCMOD position by position. Note
			// that cod_usuregis and cod_usumodif precede fec_regis and fec_modif here, as they do
			// in the SELECT.
			String[] columnas = {
					"num_ruc", 
					"cod_tipo_regist", 
					"cod_libro", 
					"num_ajuste_posterior", 
					"cod_car", 
					"per_peri_tributa", 
					"num_docu_mod", 
					"fec_emision_mod", 
					"cod_tipo_cdp_mod", 
					"num_serie_cdp_mod", 
					"num_cdp_mod", 
					"cod_usuregis", 
					"cod_usumodif", 
					"fec_regis", 
					"fec_modif"
			};
			
			// The order of these replace calls does not matter because each token is distinct.
			// What matters is where the resulting ? markers sit in the SELECT: first
			// COD_TIPO_REGIST, then NUM_AJUSTE_POSTERIOR, COD_USUREGIS and FEC_REGIS.
			String select = Q_LISTAR_DOCMOD
					.replace("'" + PARAM_COD_TIPO_REGIST + "'", "?")
					.replace("'" + PARAM_COD_USUREGIS + "'", "?")
					.replace("'" + PARAM_FEC_REGIS + "'", "?")
					.replace("'" + P_NUM_AJUSTE_POSTERIOR + "'", "?");
			
		    String sentencia = getSentenceReplaceSelect("DOCUMODLIB", columnas, select);
			PreparedStatement ps = conexion.prepareStatement(
					sentencia);
			// The bind order follows the marker positions in the SELECT, not the order of the
			// method's parameters or of the replace calls.
			int contador = 0;
			contador++;
			StatementHelper.setString(contador, ps, codTipoRegist);
			contador++;
			StatementHelper.setString(contador, ps, numAjustePosterior);
			contador++;
			StatementHelper.setString(contador, ps, codUsuRegis);
			contador++;
			StatementHelper.setString(contador, ps, fecRegis);
			ps.executeUpdate();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "DOCUMODLIB"), e);
		} finally {
			try {
				// Turning auto-commit back on commits the copy, since this method issues no
				// explicit commit.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}

		}

		return true;
	}
}
