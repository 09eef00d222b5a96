/*
 * Reads and writes comprobante rows in COMPLIBRO, plus the related REGCONSOL and CABREGLBRO rows,
 * over a JDBC Connection that the caller supplies and keeps open. Writers bind bean fields into
 * PreparedStatements whose SQL comes from the inherited getSentence* builders or from inline text.
 * The filtered listings build SQL text together with a parallel list of string parameters, and
 * that list must grow in the same order as the placeholders it matches. Several writers switch
 * auto-commit off for a batch, and most writers force it back on in a finally block; under JDBC,
 * switching it on commits any open transaction. Most failures surface as ExceptionBD, but several
 * list readers log an inner query error and return an empty or partial list.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DescargarCar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CabRegLbro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CompLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Regconsol;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Formatos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.FuncionesGenerales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

/**
 * Typed on CompLibro, the class inherits from Sentencias the SQL builders getSentenceInsert,
 * getSentenceUpdate, getSentenceDelete and getSentenceSelect, and the getLoggerFallido message
 * helper used in every catch below. Methods that touch REGCONSOL, CABREGLBRO and the consolidated
 * views sit here as well.
 */
public class ComprobanteLibroDAO extends  Sentencias<CompLibro> implements Serializable {

	/**
	 * Receives the generated SQL text (mostly at info level) and the errors from rollback or
	 * auto-commit restoration, which are logged rather than thrown so that they never replace the
	 * exception already being raised.
	 */
	private static final Logger LOGGER = Logger.getLogger(ComprobanteLibroDAO.class);
	
	/**
	 * Shared instance for callers. Every field declared in this class is static final, and each
	 * method receives its Connection as a parameter, so calls made through this instance keep
	 * nothing between them in this class's own fields.
	 */
	public static final ComprobanteLibroDAO INSTANCE= new ComprobanteLibroDAO();
	
	/**
	 * Hands a fresh CompLibro to the Sentencias base, which is typed on that entity.
	 */
	public ComprobanteLibroDAO(){
		super(new CompLibro());
	}

	private static final long serialVersionUID = -3622734694506378100L;

	/**
	 * Metodo que inserta un listado de comprobantes
	 * @param elementos
	 * @param conexion
	 * @return Integer
	 * @throws ExceptionBD
	 */
	public Integer insertar(List<CompLibro> elementos, final Connection conexion) 
			throws ExceptionBD {
		try {
			// Turning auto-commit off makes the batches below one transaction. A later failure
			// rolls back every batch already executed, and when all batches succeed, the finally
			// block's setAutoCommit(true) commits them, because JDBC commits an open transaction
			// when auto-commit is switched back on. No explicit commit appears in this method.
			conexion.setAutoCommit(false);
			// The column order here defines the bind positions used in the loop: position n binds
			// the n-th column listed, 69 in all. Adding or moving a column means renumbering every
			// setter after it.
			String sentencia= getSentenceInsert("COMPLIBRO", "num_ruc", "per_peri_tributa", "cod_tipo_regist",
					"cod_libro", "num_ajuste_posterior", "cod_car", "cod_tipo_cdp", "num_serie_cdp", "num_cdp",
					"num_ticket", "num_operacion", "num_registro", "cod_tipo_carga", "cod_situacion", "fec_emision",
					"fec_venc_pag", "num_cpd_rang_final", "cod_tipo_doc_ident", "nom_razsocial_clien",
					"num_doc_identidad", "mto_val_fact_expo", "mto_bi_gravada", "mto_dscto_bi", "mto_igv",
					"mto_dscto_igv", "mto_exonerado", "mto_inafecto", "mto_isc", "mto_bi_ivap", "mto_ivap", "mto_icbp",
					"mto_otros_trib", "mto_total_cp", "cod_moneda", "mto_tipo_cambio", "cod_id_proyecto",
					"cod_estado_comprobante", "ind_oper_gratuita", "mto_valor_op_gratuitas", "mto_valor_fob",
					"ind_tipo_operacion", "num_inconsistencia", "num_cdp_asoc_dam", "mto_porc_participa",
					"mto_val_fob_dolar", "cod_tipo_motivo_nota", "ind_editable", "des_campo_libre_1",
					"des_campo_libre_2", "des_campo_libre_3", "des_campo_libre_4", "des_campo_libre_5",
					"des_campo_libre_6", "des_campo_libre_7", "des_campo_libre_8", "des_campo_libre_9",
					"des_campo_libre_10", "des_campo_libre_11", "des_campo_libre_12", "des_campo_libre_13",
					"des_campo_libre_14", "des_campo_libre_15", "des_campo_libre_16", "des_campo_libre_17",
					"cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif", "por_tasa_igv");
			// Counts rows added to the current statement. The counter decides when executeBatch
			// runs and is never reset between flushes.
			Integer ctdEntidades = 0;
			// Try-with-resources closes the statement before the catch or finally blocks run,
			// including when executeBatch throws midway.
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				for(CompLibro elemento: elementos){
					// The emission and due dates are bound in the form returned by
					// Formatos.formatFechaToddMMyyyy2 rather than as held in the bean.
					// insertarPreeliminar, actualizar and the date filters of the listing queries
					// apply the same conversion.
					String fechaEmi = Formatos.formatFechaToddMMyyyy2(elemento.getFec_emision())=="" ? null : Formatos.formatFechaToddMMyyyy2(elemento.getFec_emision());
					String fechaFin = Formatos.formatFechaToddMMyyyy2(elemento.getFec_venc_pag())=="" ? null : Formatos.formatFechaToddMMyyyy2(elemento.getFec_venc_pag());
					// StatementHelper setters take the position first, then the statement and the
					// value. Positions 1 to 14 carry the key and load fields, positions 15 and 16
					// take the converted dates computed above, and any null handling belongs to
					// StatementHelper.
					StatementHelper.setString(1, ps, elemento.getNum_ruc());
					StatementHelper.setInt(2, ps, elemento.getPer_peri_tributa());
					StatementHelper.setInt(3, ps, elemento.getCod_tipo_regist());
					StatementHelper.setString(4, ps, elemento.getCod_libro());
					StatementHelper.setString(5, ps, elemento.getNum_ajuste_posterior());
					StatementHelper.setString(6, ps, elemento.getCod_car());
					StatementHelper.setString(7, ps, elemento.getCod_tipo_cdp());
					StatementHelper.setString(8, ps, elemento.getNum_serie_cdp());
					StatementHelper.setString(9, ps, elemento.getNum_cdp());
					StatementHelper.setString(10, ps, elemento.getNum_ticket());
					StatementHelper.setInt(11, ps, elemento.getNum_operacion());
					StatementHelper.setInt(12, ps, elemento.getNum_registro());
					StatementHelper.setInt(13, ps, elemento.getCod_tipo_carga());
					StatementHelper.setInt(14, ps, elemento.getCod_situacion());
					StatementHelper.setString(15, ps, fechaEmi);
					StatementHelper.setString(16, ps, fechaFin);
					StatementHelper.setString(17, ps, elemento.getNum_cpd_rang_final());
					StatementHelper.setString(18, ps, elemento.getCod_tipo_doc_ident());
					StatementHelper.setString(19, ps, elemento.getNom_razsocial_clien());
					StatementHelper.setString(20, ps, elemento.getNum_doc_identidad());
					StatementHelper.setBigDecimal(21, ps, elemento.getMto_val_fact_expo());
					StatementHelper.setBigDecimal(22, ps, elemento.getMto_bi_gravada());
					StatementHelper.setBigDecimal(23, ps, elemento.getMto_dscto_bi());
					StatementHelper.setBigDecimal(24, ps, elemento.getMto_igv());
					StatementHelper.setBigDecimal(25, ps, elemento.getMto_dscto_igv());
					StatementHelper.setBigDecimal(26, ps, elemento.getMto_exonerado());
					StatementHelper.setBigDecimal(27, ps, elemento.getMto_inafecto());
					StatementHelper.setBigDecimal(28, ps, elemento.getMto_isc());
					StatementHelper.setBigDecimal(29, ps, elemento.getMto_bi_ivap());
					StatementHelper.setBigDecimal(30, ps, elemento.getMto_ivap());
					StatementHelper.setBigDecimal(31, ps, elemento.getMto_icbp());
					StatementHelper.setBigDecimal(32, ps, elemento.getMto_otros_trib());
					StatementHelper.setBigDecimal(33, ps, elemento.getMto_total_cp());
					StatementHelper.setString(34, ps, elemento.getCod_moneda());
					StatementHelper.setBigDecimal(35, ps, elemento.getMto_tipo_cambio());
					StatementHelper.setString(36, ps, elemento.getCod_id_proyecto());
					StatementHelper.setString(37, ps, elemento.getCod_estado_comprobante());
					StatementHelper.setString(38, ps, elemento.getInd_oper_gratuita());
					StatementHelper.setBigDecimal(39, ps, elemento.getMto_valor_op_gratuitas());
					StatementHelper.setBigDecimal(40, ps, elemento.getMto_valor_fob());
					StatementHelper.setString(41, ps, elemento.getInd_tipo_operacion());
					StatementHelper.setInt(42, ps, elemento.getNum_inconsistencia());
					StatementHelper.setString(43, ps, elemento.getNum_cdp_asoc_dam());
					StatementHelper.setBigDecimal(44, ps, elemento.getMto_porc_participa());
					StatementHelper.setBigDecimal(45, ps, elemento.getMto_val_fob_dolar());
					StatementHelper.setString(46, ps, elemento.getCod_tipo_motivo_nota());
					StatementHelper.setInt(47, ps, elemento.getInd_editable());
					StatementHelper.setString(48, ps, elemento.getDes_campo_libre_1());
					StatementHelper.setString(49, ps, elemento.getDes_campo_libre_2());
					StatementHelper.setString(50, ps, elemento.getDes_campo_libre_3());
					StatementHelper.setString(51, ps, elemento.getDes_campo_libre_4());
					StatementHelper.setString(52, ps, elemento.getDes_campo_libre_5());
					StatementHelper.setString(53, ps, elemento.getDes_campo_libre_6());
					StatementHelper.setString(54, ps, elemento.getDes_campo_libre_7());
					StatementHelper.setString(55, ps, elemento.getDes_campo_libre_8());
					StatementHelper.setString(56, ps, elemento.getDes_campo_libre_9());
					StatementHelper.setString(57, ps, elemento.getDes_campo_libre_10());
					StatementHelper.setString(58, ps, elemento.getDes_campo_libre_11());
					StatementHelper.setString(59, ps, elemento.getDes_campo_libre_12());
					StatementHelper.setString(60, ps, elemento.getDes_campo_libre_13());
					StatementHelper.setString(61, ps, elemento.getDes_campo_libre_14());
					StatementHelper.setString(62, ps, elemento.getDes_campo_libre_15());
					StatementHelper.setString(63, ps, elemento.getDes_campo_libre_16());
					StatementHelper.setString(64, ps, elemento.getDes_campo_libre_17());
					StatementHelper.setString(65, ps, elemento.getCod_usuregis());
					StatementHelper.setString(66, ps, elemento.getCod_usumodif());
					StatementHelper.setString(67, ps, elemento.getFec_regis());
					StatementHelper.setString(68, ps, elemento.getFec_modif());
					StatementHelper.setString(69, ps, elemento.getPorTasaIGV());
					// Each element adds one parameter set to the pending batch. Nothing reaches
					// the database until the flush test below passes.
					ps.addBatch();
					ctdEntidades++;
					// Se ejecuta el lote cada 5000 registros y al llegar al ultimo
					if(ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 ||ctdEntidades == elementos.size())
					{  	
						// Comparing with elementos.size() flushes the last, partial batch. For
						// example, with a batch constant of 5000 and 12000 elements, executeBatch
						// runs after rows 5000, 10000 and 12000. An empty list never enters the
						// loop, so nothing is executed and 0 is returned.
						ps.executeBatch();
				    }
				}
				
			}
			
		} catch (Exception e) {
			try {
				// Because auto-commit is off, this rollback discards every batch executed so far,
				// not only the one that failed. A rollback error is only logged, so the
				// ExceptionBD still carries the original cause.
				conexion.rollback();
			} catch (SQLException ex) {
				LOGGER.error("ERROR rollback: " + ex);
			}
			// Any exception, including a null list or a null element, ends up wrapped here with
			// the generic failure message from getLoggerFallido.
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		} finally {
			try {
				// This runs on both success and failure. On success it is the step that commits
				// the transaction opened above.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}	
		}
		
		// Returns 0 whatever the number of rows written; callers learn of a failure only through
		// ExceptionBD.
		return 0;
	}
	
	/**
	 * Metodo que inserta un listado de registros consolidados
	 * @param elementos
	 * @param conexion
	 * @return Integer
	 * @throws ExceptionBD
	 */
	public Integer insertarListadoRegConSol(List<Regconsol> elementos, final Connection conexion) 
			throws ExceptionBD {
		try {
			// Builds a 22-column insert into REGCONSOL; the setters in the loop follow this order,
			// from position 1 (num_ruc) to position 22 (fec_regis).
			String sentencia= getSentenceInsert("REGCONSOL", "num_ruc", "per_peri_tributa", "cod_tipo_regist",
					"cod_libro", "num_ajuste_posterior", "mto_tot_val_fac_ex", "mto_tot_bi_gravada",
					"mto_total_dscto_bi", "mto_total_igv", "mto_total_dscto_igv", "mto_total_exonerado",
					"mto_total_inafecto", "mto_total_isc", "mto_total_bi_ivap", "mto_total_ivap", "mto_total_icbp",
					"mto_total_otros_trib", "mto_sum_total_cp", "mto_total_valor_fob", "mto_tot_valref_opg",
					"cod_usuregis", "fec_regis");
			// Plays the same role as in insertar: it counts added rows so that the batch is
			// flushed at each multiple of the constant and at the last element.
			Integer ctdEntidades = 0;
			// This method does not turn auto-commit off, so each executeBatch runs under whatever
			// mode the caller left on the connection.
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				for(Regconsol elemento: elementos){
					// Unlike insertar, this loop calls PreparedStatement setters directly instead
					// of StatementHelper.
					ps.setString(1, elemento.getNum_ruc());
					ps.setInt(2, elemento.getPer_peri_tributa());
					ps.setInt(3, elemento.getCod_tipo_regist());
					ps.setString(4, elemento.getCod_libro());
					ps.setString(5, elemento.getNum_ajuste_posterior());
					// Every amount is sent as text, and a null amount becomes the empty string
					// rather than SQL NULL. BigDecimal.toString may use exponent notation for some
					// scales; for example, unscaled value 1 with scale -3 prints as 1E+3.
					ps.setString(6, elemento.getMto_tot_val_fac_ex()==null?"":elemento.getMto_tot_val_fac_ex().toString());
					ps.setString(7, elemento.getMto_tot_bi_gravada()==null?"":elemento.getMto_tot_bi_gravada().toString());
					ps.setString(8, elemento.getMto_total_dscto_bi()==null?"":elemento.getMto_total_dscto_bi().toString());
					ps.setString(9, elemento.getMto_total_igv()==null?"":elemento.getMto_total_igv().toString());
					ps.setString(10, elemento.getMto_total_dscto_igv()==null?"":elemento.getMto_total_dscto_igv().toString());
					ps.setString(11, elemento.getMto_total_exonerado()==null?"":elemento.getMto_total_exonerado().toString());
					ps.setString(12, elemento.getMto_total_inafecto()==null?"":elemento.getMto_total_inafecto().toString());
					ps.setString(13, elemento.getMto_total_isc()==null?"":elemento.getMto_total_isc().toString());
					ps.setString(14, elemento.getMto_total_bi_ivap()==null?"":elemento.getMto_total_bi_ivap().toString());
					ps.setString(15, elemento.getMto_total_ivap()==null?"":elemento.getMto_total_ivap().toString());
					ps.setString(16, elemento.getMto_total_icbp()==null?"":elemento.getMto_total_icbp().toString());
					ps.setString(17, elemento.getMto_total_otros_trib()==null?"":elemento.getMto_total_otros_trib().toString());
					ps.setString(18, elemento.getMto_sum_total_cp()==null?"":elemento.getMto_sum_total_cp().toString());
					ps.setString(19, elemento.getMto_total_valor_fob()==null?"":elemento.getMto_total_valor_fob().toString());
					ps.setString(20, elemento.getMto_tot_valref_opg()==null?"":elemento.getMto_tot_valref_opg().toString());
					ps.setString(21, elemento.getCod_usuregis());
					ps.setString(22, elemento.getFec_regis());
					// Queues the row; executeBatch below sends queued rows only at multiples of
					// the batch constant and at the last element.
					ps.addBatch();
					ctdEntidades++;
					// Se ejecuta el lote cada 5000 registros y al llegar al ultimo
					if(ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 ||ctdEntidades == elementos.size())
					{  	
						// Uses the same flush rule as insertar, so with the constant at 5000, a
						// list of 5001 rows runs two batches: one of 5000 and one of 1.
						ps.executeBatch();
				    }
				}
				
			}
			
		} catch (Exception e) {
			// No rollback is attempted here. Batches already executed stay as the caller's
			// auto-commit mode and the finally block below decide.
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		} finally {
			try {
				// This method never switches auto-commit off. If the caller had it off, this call
				// commits the caller's open transaction, including these rows.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}	
		}
		
		// Always 0 on success, as in insertar.
		return 0;
	}
	
	/**
	 * Metodo que inserta la cabecera de un libro
	 * @param elemento
	 * @param conexion
	 * @return Integer
	 * @throws ExceptionBD
	 */
	public Integer insertarCabeceraLibro(CabRegLbro elemento, final Connection conexion) 
			throws ExceptionBD {
		try {
			// Thirteen CABREGLBRO columns. Positions 6 to 9 are bound with setInt and the rest
			// with setString, matching the setters below.
			String sentencia= getSentenceInsert("CABREGLBRO", "num_ruc", "per_peri_tributa", "cod_tipo_regist",
					"cod_libro", "num_ajuste_posterior", "ind_contenido", "cod_tipo_prelimin", "cod_estado_regist",
					"ind_info_preliminar", "cod_estado_genera", "des_correo_opcional", "cod_usuregis", "fec_regis");
			
			// A single header row goes through the same prepared-statement path as the list
			// inserts.
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				
					// Each setter binds the getter that shares its column's name, at that column's
					// position in the list above.
					ps.setString(1, elemento.getNum_ruc());
					ps.setInt(2, elemento.getPer_peri_tributa());
					ps.setInt(3, elemento.getCod_tipo_regist());
					ps.setString(4, elemento.getCod_libro());
					ps.setString(5, elemento.getNum_ajuste_posterior());
					ps.setInt(6, elemento.getInd_contenido());
					ps.setInt(7, elemento.getCod_tipo_prelimin());
					ps.setInt(8, elemento.getCod_estado_regist());
					ps.setInt(9, elemento.getInd_info_preliminar());
					ps.setString(10, elemento.getCod_estado_genera()	);	
					ps.setString(11, elemento.getDes_correo_opcional()	);
					ps.setString(12, elemento.getCod_usuregis());
					ps.setString(13, elemento.getFec_regis());
					
					// Sends a batch of exactly one row; the effect is a single insert executed in
					// the caller's auto-commit mode.
					ps.addBatch();
					ps.executeBatch();
			}
			
		} catch (Exception e) {
			// Any exception, including a null elemento, becomes an ExceptionBD with the insert
			// failure message.
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		} finally {
			try {
				// Forces auto-commit on even though this method never turned it off. A caller
				// holding a transaction open sees it committed here.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}	
		}
		
		// Returns 0 on success; errors arrive only as ExceptionBD.
		return 0;
	}
	
	/**
	 * Metodo que inserta un comprobante preliminar
	 * @param elemento
	 * @param conexion
	 * @return Integer
	 * @throws ExceptionBD
	 */
	public Integer insertarPreeliminar(CompLibro elemento, final Connection conexion) 
			throws ExceptionBD {
		try {
			// Uses the same 69-column list as insertar, so the position-by-position bindings below
			// must match insertar's exactly.
			String sentencia= getSentenceInsert("COMPLIBRO", "num_ruc", "per_peri_tributa", "cod_tipo_regist",
					"cod_libro", "num_ajuste_posterior", "cod_car", "cod_tipo_cdp", "num_serie_cdp", "num_cdp",
					"num_ticket", "num_operacion", "num_registro", "cod_tipo_carga", "cod_situacion", "fec_emision",
					"fec_venc_pag", "num_cpd_rang_final", "cod_tipo_doc_ident", "nom_razsocial_clien",
					"num_doc_identidad", "mto_val_fact_expo", "mto_bi_gravada", "mto_dscto_bi", "mto_igv",
					"mto_dscto_igv", "mto_exonerado", "mto_inafecto", "mto_isc", "mto_bi_ivap", "mto_ivap", "mto_icbp",
					"mto_otros_trib", "mto_total_cp", "cod_moneda", "mto_tipo_cambio", "cod_id_proyecto",
					"cod_estado_comprobante", "ind_oper_gratuita", "mto_valor_op_gratuitas", "mto_valor_fob",
					"ind_tipo_operacion", "num_inconsistencia", "num_cdp_asoc_dam", "mto_porc_participa",
					"mto_val_fob_dolar", "cod_tipo_motivo_nota", "ind_editable", "des_campo_libre_1",
					"des_campo_libre_2", "des_campo_libre_3", "des_campo_libre_4", "des_campo_libre_5",
					"des_campo_libre_6", "des_campo_libre_7", "des_campo_libre_8", "des_campo_libre_9",
					"des_campo_libre_10", "des_campo_libre_11", "des_campo_libre_12", "des_campo_libre_13",
					"des_campo_libre_14", "des_campo_libre_15", "des_campo_libre_16", "des_campo_libre_17",
					"cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif", "por_tasa_igv");
			// The statement is prepared even when elemento is null. In that case nothing is bound
			// or executed, and the method returns 0 without error.
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				if(elemento!=null){
					// The date conversion is the same as in insertar, and the results are bound at
					// positions 15 and 16.
					String fechaEmi = Formatos.formatFechaToddMMyyyy2(elemento.getFec_emision())=="" ? null : Formatos.formatFechaToddMMyyyy2(elemento.getFec_emision());
					String fechaFin = Formatos.formatFechaToddMMyyyy2(elemento.getFec_venc_pag())=="" ? null : Formatos.formatFechaToddMMyyyy2(elemento.getFec_venc_pag());
					// The bindings are identical to insertar's loop body, but the row is executed
					// directly instead of batched.
					StatementHelper.setString(1, ps, elemento.getNum_ruc());
					StatementHelper.setInt(2, ps, elemento.getPer_peri_tributa());
					StatementHelper.setInt(3, ps, elemento.getCod_tipo_regist());
					StatementHelper.setString(4, ps, elemento.getCod_libro());
					StatementHelper.setString(5, ps, elemento.getNum_ajuste_posterior());
					StatementHelper.setString(6, ps, elemento.getCod_car());
					StatementHelper.setString(7, ps, elemento.getCod_tipo_cdp());
					StatementHelper.setString(8, ps, elemento.getNum_serie_cdp());
					StatementHelper.setString(9, ps, elemento.getNum_cdp());
					StatementHelper.setString(10, ps, elemento.getNum_ticket());
					StatementHelper.setInt(11, ps, elemento.getNum_operacion());
					StatementHelper.setInt(12, ps, elemento.getNum_registro());
					StatementHelper.setInt(13, ps, elemento.getCod_tipo_carga());
					StatementHelper.setInt(14, ps, elemento.getCod_situacion());
					StatementHelper.setString(15, ps, fechaEmi);
					StatementHelper.setString(16, ps, fechaFin);
					StatementHelper.setString(17, ps, elemento.getNum_cpd_rang_final());
					StatementHelper.setString(18, ps, elemento.getCod_tipo_doc_ident());
					StatementHelper.setString(19, ps, elemento.getNom_razsocial_clien());
					StatementHelper.setString(20, ps, elemento.getNum_doc_identidad());
					StatementHelper.setBigDecimal(21, ps, elemento.getMto_val_fact_expo());
					StatementHelper.setBigDecimal(22, ps, elemento.getMto_bi_gravada());
					StatementHelper.setBigDecimal(23, ps, elemento.getMto_dscto_bi());
					StatementHelper.setBigDecimal(24, ps, elemento.getMto_igv());
					StatementHelper.setBigDecimal(25, ps, elemento.getMto_dscto_igv());
					StatementHelper.setBigDecimal(26, ps, elemento.getMto_exonerado());
					StatementHelper.setBigDecimal(27, ps, elemento.getMto_inafecto());
					StatementHelper.setBigDecimal(28, ps, elemento.getMto_isc());
					StatementHelper.setBigDecimal(29, ps, elemento.getMto_bi_ivap());
					StatementHelper.setBigDecimal(30, ps, elemento.getMto_ivap());
					StatementHelper.setBigDecimal(31, ps, elemento.getMto_icbp());
					StatementHelper.setBigDecimal(32, ps, elemento.getMto_otros_trib());
					StatementHelper.setBigDecimal(33, ps, elemento.getMto_total_cp());
					StatementHelper.setString(34, ps, elemento.getCod_moneda());
					StatementHelper.setBigDecimal(35, ps, elemento.getMto_tipo_cambio());
					StatementHelper.setString(36, ps, elemento.getCod_id_proyecto());
					StatementHelper.setString(37, ps, elemento.getCod_estado_comprobante());
					StatementHelper.setString(38, ps, elemento.getInd_oper_gratuita());
					StatementHelper.setBigDecimal(39, ps, elemento.getMto_valor_op_gratuitas());
					StatementHelper.setBigDecimal(40, ps, elemento.getMto_valor_fob());
					StatementHelper.setString(41, ps, elemento.getInd_tipo_operacion());
					StatementHelper.setInt(42, ps, elemento.getNum_inconsistencia());
					StatementHelper.setString(43, ps, elemento.getNum_cdp_asoc_dam());
					StatementHelper.setBigDecimal(44, ps, elemento.getMto_porc_participa());
					StatementHelper.setBigDecimal(45, ps, elemento.getMto_val_fob_dolar());
					StatementHelper.setString(46, ps, elemento.getCod_tipo_motivo_nota());
					StatementHelper.setInt(47, ps, elemento.getInd_editable());
					StatementHelper.setString(48, ps, elemento.getDes_campo_libre_1());
					StatementHelper.setString(49, ps, elemento.getDes_campo_libre_2());
					StatementHelper.setString(50, ps, elemento.getDes_campo_libre_3());
					StatementHelper.setString(51, ps, elemento.getDes_campo_libre_4());
					StatementHelper.setString(52, ps, elemento.getDes_campo_libre_5());
					StatementHelper.setString(53, ps, elemento.getDes_campo_libre_6());
					StatementHelper.setString(54, ps, elemento.getDes_campo_libre_7());
					StatementHelper.setString(55, ps, elemento.getDes_campo_libre_8());
					StatementHelper.setString(56, ps, elemento.getDes_campo_libre_9());
					StatementHelper.setString(57, ps, elemento.getDes_campo_libre_10());
					StatementHelper.setString(58, ps, elemento.getDes_campo_libre_11());
					StatementHelper.setString(59, ps, elemento.getDes_campo_libre_12());
					StatementHelper.setString(60, ps, elemento.getDes_campo_libre_13());
					StatementHelper.setString(61, ps, elemento.getDes_campo_libre_14());
					StatementHelper.setString(62, ps, elemento.getDes_campo_libre_15());
					StatementHelper.setString(63, ps, elemento.getDes_campo_libre_16());
					StatementHelper.setString(64, ps, elemento.getDes_campo_libre_17());
					StatementHelper.setString(65, ps, elemento.getCod_usuregis());
					StatementHelper.setString(66, ps, elemento.getCod_usumodif());
					StatementHelper.setString(67, ps, elemento.getFec_regis());
					StatementHelper.setString(68, ps, elemento.getFec_modif());
					StatementHelper.setString(69, ps, elemento.getPorTasaIGV());
					
					// A single execute runs in the caller's auto-commit mode, because this method
					// does not turn auto-commit off.
					ps.execute();
				
				}
				
				
			}
			
		} catch (Exception e) {
			// Wraps any failure, including one raised while binding, in ExceptionBD.
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		} finally {
			try {
				// As in the other writers, switching auto-commit on commits any transaction the
				// caller had left open.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}	
		}
		
		// Returns 0 on every successful path, including the null-element path.
		return 0;
	}
	
	
	/**
	 * Metodo que actualiza un comprobante
	 * @param elemento
	 * @param conexion
	 * @return Integer
	 * @throws ExceptionBD
	 */
	public Integer actualizar(CompLibro elemento, final Connection conexion) 
			throws ExceptionBD {
		
		try {
			// Fifty SET assignments, each a placeholder, bound at positions 1 to 50. cod_car is
			// not assigned here because it identifies the row in the WHERE clause, and
			// cod_usuregis, fec_regis and des_campo_libre_2 to 17 are never changed by this
			// method.
			final SentenciaSet[] sentenciaSets = {
					SentenciaSet.getNew("num_ruc", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("per_peri_tributa", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_tipo_regist", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_libro", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("num_ajuste_posterior", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_tipo_cdp", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("num_serie_cdp", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("num_cdp", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("num_ticket", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("num_operacion", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("num_registro", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_tipo_carga", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_situacion", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("fec_emision", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("fec_venc_pag", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("num_cpd_rang_final", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_tipo_doc_ident", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("num_doc_identidad", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("nom_razsocial_clien", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_val_fact_expo", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_bi_gravada", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_dscto_bi", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_igv", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_dscto_igv", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_exonerado", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_inafecto", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_isc", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_bi_ivap", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_ivap", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_icbp", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_otros_trib", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_total_cp", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_moneda", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_tipo_cambio", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_id_proyecto", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_estado_comprobante", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("ind_oper_gratuita", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_valor_op_gratuitas", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_valor_fob", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("ind_tipo_operacion", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("num_inconsistencia", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("num_cdp_asoc_dam", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_porc_participa", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_val_fob_dolar", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_tipo_motivo_nota", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("ind_editable", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("des_campo_libre_1", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_usumodif", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("por_tasa_igv", ComparadorSet.IGUAL, "?")
			};
			// The WHERE values are written into the SQL text instead of being bound: cod_car and
			// num_ruc go inside single quotes and the period goes in as a bare number, all joined
			// by AND. The only placeholders are therefore the 50 in SET. Every row matching all
			// three values receives the same new values.
			String sentencia = getSentenceUpdate("COMPLIBRO", sentenciaSets,
					SentenciaWhere.getNew("cod_car", ComparadorWhere.IGUAL, "'" + elemento.getCod_car() + "'", OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, "" + elemento.getPer_peri_tributa() + "", OperadoresLogicos.AND),
					SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "'" + elemento.getNum_ruc() + "'"));
			
			// The full statement is logged at info on every call, and logged again at debug when
			// FuncionesGenerales.isDebug is set.
			LOGGER.info("sentencia:"+sentencia);
			if(FuncionesGenerales.isDebug){
				LOGGER.debug("sentencia:"+sentencia);
			}
			// Binding starts at 1 because the WHERE clause adds no placeholders ahead of the SET
			// values.
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				// The dates are converted the same way as on insert, so an updated row keeps the
				// same date form as a freshly inserted one.
				String fechaEmi = Formatos.formatFechaToddMMyyyy2(elemento.getFec_emision())=="" ? null : Formatos.formatFechaToddMMyyyy2(elemento.getFec_emision());
				String fechaFin = Formatos.formatFechaToddMMyyyy2(elemento.getFec_venc_pag())=="" ? null : Formatos.formatFechaToddMMyyyy2(elemento.getFec_venc_pag());
				StatementHelper.setString(1, ps, elemento.getNum_ruc());
				StatementHelper.setInt(2, ps, elemento.getPer_peri_tributa());
				StatementHelper.setInt(3, ps, elemento.getCod_tipo_regist());
				StatementHelper.setString(4, ps, elemento.getCod_libro());
				StatementHelper.setString(5, ps, elemento.getNum_ajuste_posterior());
				StatementHelper.setString(6, ps, elemento.getCod_tipo_cdp());
				StatementHelper.setString(7, ps, elemento.getNum_serie_cdp());
				StatementHelper.setString(8, ps, elemento.getNum_cdp());
				StatementHelper.setString(9, ps, elemento.getNum_ticket());
				StatementHelper.setInt(10, ps, elemento.getNum_operacion());
				StatementHelper.setInt(11, ps, elemento.getNum_registro());
				StatementHelper.setInt(12, ps, elemento.getCod_tipo_carga());
				StatementHelper.setInt(13, ps, elemento.getCod_situacion());
				StatementHelper.setString(14, ps, fechaEmi);
				StatementHelper.setString(15, ps, fechaFin);
				StatementHelper.setString(16, ps, elemento.getNum_cpd_rang_final());
				StatementHelper.setString(17, ps, elemento.getCod_tipo_doc_ident());
				// Here num_doc_identidad is bound before nom_razsocial_clien, the reverse of the
				// insert order, because the SET list above names them in that order. Positions 18
				// and 19 must follow the SET list, not the insert list.
				StatementHelper.setString(18, ps, elemento.getNum_doc_identidad());
				StatementHelper.setString(19, ps, elemento.getNom_razsocial_clien());
				StatementHelper.setBigDecimal(20, ps, elemento.getMto_val_fact_expo());
				StatementHelper.setBigDecimal(21, ps, elemento.getMto_bi_gravada());
				StatementHelper.setBigDecimal(22, ps, elemento.getMto_dscto_bi());
				StatementHelper.setBigDecimal(23, ps, elemento.getMto_igv());
				StatementHelper.setBigDecimal(24, ps, elemento.getMto_dscto_igv());
				StatementHelper.setBigDecimal(25, ps, elemento.getMto_exonerado());
				StatementHelper.setBigDecimal(26, ps, elemento.getMto_inafecto());
				StatementHelper.setBigDecimal(27, ps, elemento.getMto_isc());
				StatementHelper.setBigDecimal(28, ps, elemento.getMto_bi_ivap());
				StatementHelper.setBigDecimal(29, ps, elemento.getMto_ivap());
				StatementHelper.setBigDecimal(30, ps, elemento.getMto_icbp());
				StatementHelper.setBigDecimal(31, ps, elemento.getMto_otros_trib());
				StatementHelper.setBigDecimal(32, ps, elemento.getMto_total_cp());
				StatementHelper.setString(33, ps, elemento.getCod_moneda());
				StatementHelper.setBigDecimal(34, ps, elemento.getMto_tipo_cambio());
				StatementHelper.setString(35, ps, elemento.getCod_id_proyecto());
				StatementHelper.setString(36, ps, elemento.getCod_estado_comprobante());
				StatementHelper.setString(37, ps, elemento.getInd_oper_gratuita());
				StatementHelper.setBigDecimal(38, ps, elemento.getMto_valor_op_gratuitas());
				StatementHelper.setBigDecimal(39, ps, elemento.getMto_valor_fob());
				StatementHelper.setString(40, ps, elemento.getInd_tipo_operacion());
				StatementHelper.setInt(41, ps, elemento.getNum_inconsistencia());
				StatementHelper.setString(42, ps, elemento.getNum_cdp_asoc_dam());
				StatementHelper.setBigDecimal(43, ps, elemento.getMto_porc_participa());
				StatementHelper.setBigDecimal(44, ps, elemento.getMto_val_fob_dolar());
				StatementHelper.setString(45, ps, elemento.getCod_tipo_motivo_nota());
				StatementHelper.setInt(46, ps, elemento.getInd_editable());
				// des_campo_libre_1 is the only free-text field this update writes.
				StatementHelper.setString(47, ps, elemento.getDes_campo_libre_1());
				StatementHelper.setString(48, ps, elemento.getCod_usumodif());
				StatementHelper.setString(49, ps, elemento.getFec_modif());
				StatementHelper.setString(50, ps, elemento.getPorTasaIGV());
				// Runs in the caller's auto-commit mode. The number of affected rows is not
				// checked, so a comprobante that matches nothing produces no error.
				ps.execute();
			}
		} catch (Exception e) {
			// Failures are reported with the same message text that the inserts use.
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		} finally {
			try {
				// As in the other writers, switching auto-commit on here commits any transaction
				// the caller had open.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}	
		}
		
		// Returns 0 whether or not any row was updated.
		return 0;
	}

	/**
	 * Metodo que actualiza un registro consolidado
	 * @param regconsol
	 * @param conexion
	 * @return Integer
	 * @throws ExceptionBD
	 */
	public Integer actualizarRegConSol(Regconsol regconsol, final Connection conexion) 
			throws ExceptionBD {
		
		try {
			// Each amount is concatenated into the SET text through its string form. Most values
			// are wrapped in single quotes, while mto_tot_bi_gravada, mto_total_inafecto and
			// mto_total_isc are written bare, so the resulting statement carries no placeholders.
			final SentenciaSet[] sentenciaSets = {
					SentenciaSet.getNew("mto_tot_val_fac_ex", ComparadorSet.IGUAL, "'" + regconsol.getMto_tot_val_fac_ex() + "'"),
					SentenciaSet.getNew("mto_tot_bi_gravada", ComparadorSet.IGUAL, "" + regconsol.getMto_tot_bi_gravada() + ""),
					SentenciaSet.getNew("mto_total_dscto_bi", ComparadorSet.IGUAL, "'" + regconsol.getMto_total_dscto_bi() + "'"),
					SentenciaSet.getNew("mto_total_igv", ComparadorSet.IGUAL, "'" + regconsol.getMto_total_igv() + "'"),
					SentenciaSet.getNew("mto_total_dscto_igv", ComparadorSet.IGUAL, "'" + regconsol.getMto_total_dscto_igv() + "'"),
					SentenciaSet.getNew("mto_total_exonerado", ComparadorSet.IGUAL, "'" + regconsol.getMto_total_exonerado() + "'"),
					SentenciaSet.getNew("mto_total_inafecto", ComparadorSet.IGUAL, "" + regconsol.getMto_total_inafecto() + ""),
					SentenciaSet.getNew("mto_total_isc", ComparadorSet.IGUAL, "" + regconsol.getMto_total_isc() + ""),
					SentenciaSet.getNew("mto_total_bi_ivap", ComparadorSet.IGUAL, "'" + regconsol.getMto_total_bi_ivap() + "'"),
					SentenciaSet.getNew("mto_total_ivap", ComparadorSet.IGUAL, "'" + regconsol.getMto_total_ivap() + "'"),
					SentenciaSet.getNew("mto_total_icbp", ComparadorSet.IGUAL, "'" + regconsol.getMto_total_icbp() + "'"),
					SentenciaSet.getNew("mto_total_otros_trib", ComparadorSet.IGUAL, "'" + regconsol.getMto_total_otros_trib() + "'"),
					SentenciaSet.getNew("mto_sum_total_cp", ComparadorSet.IGUAL, "'" + regconsol.getMto_sum_total_cp() + "'"),
					SentenciaSet.getNew("mto_total_valor_fob", ComparadorSet.IGUAL, "'" + regconsol.getMto_total_valor_fob() + "'"),
					SentenciaSet.getNew("mto_tot_valref_opg", ComparadorSet.IGUAL, "'" + regconsol.getMto_tot_valref_opg() + "'")
					};
			// The period and record type are turned to text with toString, so a null in either
			// throws NullPointerException inside the try, which surfaces as ExceptionBD.
			// num_ajuste_posterior is passed already quoted, while the other key values are passed
			// as they are to SentenciaWhere.
			final SentenciaWhere[] sentenciaWheres = {
					SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL,regconsol.getNum_ruc(),OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL,regconsol.getPer_peri_tributa().toString(),OperadoresLogicos.AND),
					SentenciaWhere.getNew("cod_tipo_regist", ComparadorWhere.IGUAL,regconsol.getCod_tipo_regist().toString(),OperadoresLogicos.AND),
					SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL,regconsol.getCod_libro(),OperadoresLogicos.AND),
					SentenciaWhere.getNew("num_ajuste_posterior", ComparadorWhere.IGUAL,"'" + regconsol.getNum_ajuste_posterior() + "'")

			};
			// Assembles the UPDATE from the SET and WHERE arrays; the row key is the five columns
			// given in the WHERE array.
			String sentencia = getSentenceUpdate("REGCONSOL", sentenciaSets,sentenciaWheres);
			// The statement is logged at debug only in debug mode, while the info line below logs
			// it on every call.
			if(FuncionesGenerales.isDebug){
				LOGGER.debug("sentencia:"+sentencia);
			}
			LOGGER.info("sentencia:"+sentencia);
			
					
			// Nothing is bound before execute, because every value is already inside the SQL text.
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				// A single execute; the number of affected rows is neither read nor checked.
				ps.execute();
			}
		} catch (Exception e) {
			// Any failure while building or running the update, including the NullPointerException
			// noted above, is wrapped here.
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), e);
		} finally {
			try {
				// Switches auto-commit on, committing any transaction the caller had left open.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}	
		}
		
		// Returns 0 on success; problems surface only as ExceptionBD.
		return 0;
	}
	
	
	/**
	 * Metodo que elimina un comprobante
	 * @param elemento
	 * @param conexion
	 * @throws ExceptionBD
	 */
	public void eliminarComprobante(CompLibro elemento, final Connection conexion) throws ExceptionBD {
        try {
        	// The delete matches on cod_car alone, so it removes every COMPLIBRO row carrying that
        	// CAR, whatever its RUC or period.
        	String sentencia = getSentenceDelete("COMPLIBRO",
        			SentenciaWhere.getNew("cod_car", ComparadorWhere.IGUAL));
        	
        	// The statement is logged at debug level on every call, with no isDebug check here.
        	LOGGER.debug("sentencia:"+sentencia);
        	// Only position 1 is bound, so the WHERE clause produced from this single condition
        	// must carry exactly one placeholder.
        	try (PreparedStatement st = conexion.prepareStatement(sentencia)) {
        		st.setString(1, elemento.getCod_car());
        		
        		// The method has no finally block and does not touch auto-commit, so the delete
        		// follows the caller's transaction mode.
        		st.execute();
        	}
        } catch(Exception e) {
        	// Wraps any failure, including a null elemento, in ExceptionBD.
        	throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla "), e);
        }
	}
	
	/**
	 * Metodo que extrae los comprobantes cuya fecha de emision contiene el periodo
	 * @param conexion
	 * @param periodo
	 * @exception ExceptionBD
	 */
	public List<CompLibro> extraerPorPeriodo(final Connection conexion,String periodo) throws ExceptionBD {
		try {
			List<CompLibro> listCompLib= new ArrayList<>();
			// fec_emision is matched as text, so the period can match anywhere inside the stored
			// string. For example, a period of 07 matches any emission date whose text contains
			// 07, whether in the day, the month or the year.
			String sentencia = "SELECT * FROM COMPLIBRO where fec_emision like ?" ;
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
				// The wildcards are added around the bound value rather than written into the SQL,
				// so the period itself travels as a parameter.
				sqlQuery.setString(1, "%" + periodo + "%");
				try (ResultSet result = sqlQuery.executeQuery()) {
					Long ctdRegistros = 0L;
					while (result.next()) {
						ctdRegistros++;
						// The CompLibro constructor is positional, so the getter order here must
						// match its parameter order. Amounts are read with getString and handed
						// over as text, and por_tasa_igv is not read.
						listCompLib.add(new CompLibro(result.getString("num_ruc"), result.getInt("per_peri_tributa"),
								result.getInt("cod_tipo_regist"), result.getString("cod_libro"),
								result.getString("num_ajuste_posterior"), result.getString("cod_car"),
								result.getString("cod_tipo_cdp"), result.getString("num_serie_cdp"),
								result.getString("num_cdp"), result.getString("num_ticket"),
								result.getInt("num_operacion"), result.getInt("num_registro"),
								result.getInt("cod_tipo_carga"), result.getInt("cod_situacion"),
								result.getString("fec_emision"), result.getString("fec_venc_pag"),
								result.getString("num_cpd_rang_final"), result.getString("cod_tipo_doc_ident"),
								result.getString("nom_razsocial_clien"), result.getString("num_doc_identidad"),
								result.getString("mto_val_fact_expo"), result.getString("mto_bi_gravada"),
								result.getString("mto_dscto_bi"), result.getString("mto_igv"),
								result.getString("mto_dscto_igv"), result.getString("mto_exonerado"),
								result.getString("mto_inafecto"), result.getString("mto_isc"),
								result.getString("mto_bi_ivap"), result.getString("mto_ivap"),
								result.getString("mto_icbp"), result.getString("mto_otros_trib"),
								result.getString("mto_total_cp"), result.getString("cod_moneda"),
								result.getString("mto_tipo_cambio"), result.getString("cod_id_proyecto"),
								result.getString("cod_estado_comprobante"), result.getString("ind_oper_gratuita"),
								result.getString("mto_valor_op_gratuitas"), result.getString("mto_valor_fob"),
								result.getString("ind_tipo_operacion"), result.getInt("num_inconsistencia"),
								result.getString("num_cdp_asoc_dam"), result.getString("mto_porc_participa"),
								result.getString("mto_val_fob_dolar"), result.getString("cod_tipo_motivo_nota"),
								result.getInt("ind_editable"), result.getString("des_campo_libre_1"),
								result.getString("des_campo_libre_2"), result.getString("des_campo_libre_3"),
								result.getString("des_campo_libre_4"), result.getString("des_campo_libre_5"),
								result.getString("des_campo_libre_6"), result.getString("des_campo_libre_7"),
								result.getString("des_campo_libre_8"), result.getString("des_campo_libre_9"),
								result.getString("des_campo_libre_10"), result.getString("des_campo_libre_11"),
								result.getString("des_campo_libre_12"), result.getString("des_campo_libre_13"),
								result.getString("des_campo_libre_14"), result.getString("des_campo_libre_15"),
								result.getString("des_campo_libre_16"), result.getString("des_campo_libre_17"),
								result.getString("cod_usuregis"), result.getString("cod_usumodif"),
								result.getString("fec_regis"), result.getString("fec_modif")));
					}
				} 
			}
			// Both branches return a list, so callers never receive null from this method.
			if (!listCompLib.isEmpty()) {
				return listCompLib;
			}
			return new ArrayList<>();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}

	/**
	 * Comprobantes del registro que suman en la casilla numCasilla: los de base imponible gravada, en la 100 con tasa
	 * 16, 18 o 19 % (sin tasa, 18 %), en la 154 con otra y en la 160 en el regimen de la Amazonia, como las calcula
	 * el servicio masivo al registrar (ComunCasillas.calculoCasillasVentas); la fecha de emision en yyyy-MM-dd.
	 */
	public List<CompLibroRCE> buscarCasillaDet(final Connection conexion, String numRuc, String periodo, String numCasilla,
			boolean esAmazonia) throws ExceptionBD {
		try {
			List<CompLibroRCE> lista = new ArrayList<>();
			// Placeholder order in QUERY_CASILLA_DETALLE is: 1 RUC, 2 period, 3 the Amazonia flag
			// inside the CASE, and 4 the casilla number compared with the CASE result.
			try (PreparedStatement sqlQuery = conexion.prepareStatement(QUERY_CASILLA_DETALLE)) {
				sqlQuery.setString(1, numRuc);
				sqlQuery.setString(2, periodo);
				// When esAmazonia is true, the CASE yields 160 for every row, so only numCasilla
				// 160 returns rows and requests for 100 or 154 return an empty list.
				sqlQuery.setBoolean(3, esAmazonia);
				// numCasilla is compared as text with the CASE result '100', '154' or '160'; any
				// other value matches no rows.
				sqlQuery.setString(4, numCasilla);
				try (ResultSet result = sqlQuery.executeQuery()) {
					while (result.next()) {
						// FEC_EMISION arrives already rearranged by the SQL. The taxable base is
						// read as BigDecimal, unlike the getString reads used for CompLibro
						// elsewhere.
						lista.add(CompLibroRCE.builder().cod_tipo_cdp(result.getString("COD_TIPO_CDP"))
								.des_tipo_cdp(result.getString("DES_TIPO_CDP")).num_serie_cdp(result.getString("NUM_SERIE_CDP"))
								.num_cdp(result.getString("NUM_CDP")).fec_emision(result.getString("FEC_EMISION"))
								.num_doc_identidad_proveedor(result.getString("NUM_DOC_IDENTIDAD"))
								.mto_bi_gravada_dg(result.getBigDecimal("MTO_BI_GRAVADA")).build());
					}
				}
			}
			// Rows keep the query's ORDER BY on NUM_OPERACION, and the list is empty when nothing
			// matches.
			return lista;
		} catch (Exception e) {
			// Errors propagate as ExceptionBD; this method has no inner catch that swallows them.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}

	/**
	 * Metodo que cuenta los comprobantes activos (COD_SITUACION = 1)
	 * @param conexion
	 * @exception ExceptionBD
	 */
	public Integer totalExtraerTodo(final Connection conexion) throws ExceptionBD {
		// Counts only rows with COD_SITUACION = 1, across all RUCs and periods.
		String sentencia = "SELECT COUNT(*) FROM  COMPLIBRO WHERE COD_SITUACION = 1 " ;
		Integer ctdRegistros = 0;
		try {
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
				try (ResultSet rs = sqlQuery.executeQuery()) {
					while (rs.next()) {
						// COUNT(*) returns a single row, so the loop runs once. The initial 0
						// remains only if the driver returns no row at all.
						ctdRegistros = rs.getInt(1);
					}
				}
			}
			// The count comes back boxed as an Integer and is never null.
			return ctdRegistros;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}
	

	/**
	 * Metodo que extrae todos los registros
	 * @param conexion
	 * @exception ExceptionBD
	 */
	public List<CompLibro> extraerTodo(final Connection conexion) throws ExceptionBD {
		try {
			List<CompLibro> listCompLib= new ArrayList<>();
			// No WHERE clause is added, so every COMPLIBRO row, active or not, is loaded into
			// memory at once.
			String sentencia = getSentenceSelect("COMPLIBRO") ;
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
				try (ResultSet result = sqlQuery.executeQuery()) {
					Long ctdRegistros = 0L;
					while (result.next()) {
						ctdRegistros++;
						// Uses the same positional constructor and column reads as
						// extraerPorPeriodo.
						listCompLib.add(new CompLibro(result.getString("num_ruc"), result.getInt("per_peri_tributa"),
								result.getInt("cod_tipo_regist"), result.getString("cod_libro"),
								result.getString("num_ajuste_posterior"), result.getString("cod_car"),
								result.getString("cod_tipo_cdp"), result.getString("num_serie_cdp"),
								result.getString("num_cdp"), result.getString("num_ticket"),
								result.getInt("num_operacion"), result.getInt("num_registro"),
								result.getInt("cod_tipo_carga"), result.getInt("cod_situacion"),
								result.getString("fec_emision"), result.getString("fec_venc_pag"),
								result.getString("num_cpd_rang_final"), result.getString("cod_tipo_doc_ident"),
								result.getString("nom_razsocial_clien"), result.getString("num_doc_identidad"),
								result.getString("mto_val_fact_expo"), result.getString("mto_bi_gravada"),
								result.getString("mto_dscto_bi"), result.getString("mto_igv"),
								result.getString("mto_dscto_igv"), result.getString("mto_exonerado"),
								result.getString("mto_inafecto"), result.getString("mto_isc"),
								result.getString("mto_bi_ivap"), result.getString("mto_ivap"),
								result.getString("mto_icbp"), result.getString("mto_otros_trib"),
								result.getString("mto_total_cp"), result.getString("cod_moneda"),
								result.getString("mto_tipo_cambio"), result.getString("cod_id_proyecto"),
								result.getString("cod_estado_comprobante"), result.getString("ind_oper_gratuita"),
								result.getString("mto_valor_op_gratuitas"), result.getString("mto_valor_fob"),
								result.getString("ind_tipo_operacion"), result.getInt("num_inconsistencia"),
								result.getString("num_cdp_asoc_dam"), result.getString("mto_porc_participa"),
								result.getString("mto_val_fob_dolar"), result.getString("cod_tipo_motivo_nota"),
								result.getInt("ind_editable"), result.getString("des_campo_libre_1"),
								result.getString("des_campo_libre_2"), result.getString("des_campo_libre_3"),
								result.getString("des_campo_libre_4"), result.getString("des_campo_libre_5"),
								result.getString("des_campo_libre_6"), result.getString("des_campo_libre_7"),
								result.getString("des_campo_libre_8"), result.getString("des_campo_libre_9"),
								result.getString("des_campo_libre_10"), result.getString("des_campo_libre_11"),
								result.getString("des_campo_libre_12"), result.getString("des_campo_libre_13"),
								result.getString("des_campo_libre_14"), result.getString("des_campo_libre_15"),
								result.getString("des_campo_libre_16"), result.getString("des_campo_libre_17"),
								result.getString("cod_usuregis"), result.getString("cod_usumodif"),
								result.getString("fec_regis"), result.getString("fec_modif")
								));
 					}
				} 
			}
			// Returns the filled list or a new empty one, never null.
			if (!listCompLib.isEmpty()) {
				return listCompLib;
			}
			return new ArrayList<>();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}

	
	/**
	 * Metodo que extrae una pagina de los comprobantes activos (COD_SITUACION = 1)
	 * @param conexion
	 * @param page
	 * @param perPage
	 * @exception ExceptionBD
	 */
	public List<CompLibro> extraerTodo(final Connection conexion, int page, int perPage) throws ExceptionBD {
		try {
			List<CompLibro> listCompLib= new ArrayList<>();
			// The WHERE text appended on the next line has no leading space, so it relies on
			// getSentenceSelect ending its output with whitespace.
			String sentencia = getSentenceSelect("COMPLIBRO") ;
			// Pages are zero-based: page 2 with perPage 50 gives LIMIT 100,50, which returns rows
			// 101 to 150 in the database's own order, since no ORDER BY is given.
			sentencia += "WHERE COD_SITUACION = 1 LIMIT " + (page * perPage) + "," + perPage;
			LOGGER.debug("Obteniendo todos los comprobantes activos "+sentencia);
			// The statement carries no placeholders, because the filter and the LIMIT are literal
			// text.
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
				try (ResultSet result = sqlQuery.executeQuery()) {
					while (result.next()) {
						listCompLib.add(new CompLibro(result.getString("num_ruc"), result.getInt("per_peri_tributa"),
								result.getInt("cod_tipo_regist"), result.getString("cod_libro"),
								result.getString("num_ajuste_posterior"), result.getString("cod_car"),
								result.getString("cod_tipo_cdp"), result.getString("num_serie_cdp"),
								result.getString("num_cdp"), result.getString("num_ticket"),
								result.getInt("num_operacion"), result.getInt("num_registro"),
								result.getInt("cod_tipo_carga"), result.getInt("cod_situacion"),
								result.getString("fec_emision"), result.getString("fec_venc_pag"),
								result.getString("num_cpd_rang_final"), result.getString("cod_tipo_doc_ident"),
								result.getString("nom_razsocial_clien"), result.getString("num_doc_identidad"),
								result.getString("mto_val_fact_expo"), result.getString("mto_bi_gravada"),
								result.getString("mto_dscto_bi"), result.getString("mto_igv"),
								result.getString("mto_dscto_igv"), result.getString("mto_exonerado"),
								result.getString("mto_inafecto"), result.getString("mto_isc"),
								result.getString("mto_bi_ivap"), result.getString("mto_ivap"),
								result.getString("mto_icbp"), result.getString("mto_otros_trib"),
								result.getString("mto_total_cp"), result.getString("cod_moneda"),
								result.getString("mto_tipo_cambio"), result.getString("cod_id_proyecto"),
								result.getString("cod_estado_comprobante"), result.getString("ind_oper_gratuita"),
								result.getString("mto_valor_op_gratuitas"), result.getString("mto_valor_fob"),
								result.getString("ind_tipo_operacion"), result.getInt("num_inconsistencia"),
								result.getString("num_cdp_asoc_dam"), result.getString("mto_porc_participa"),
								result.getString("mto_val_fob_dolar"), result.getString("cod_tipo_motivo_nota"),
								result.getInt("ind_editable"), result.getString("des_campo_libre_1"),
								result.getString("des_campo_libre_2"), result.getString("des_campo_libre_3"),
								result.getString("des_campo_libre_4"), result.getString("des_campo_libre_5"),
								result.getString("des_campo_libre_6"), result.getString("des_campo_libre_7"),
								result.getString("des_campo_libre_8"), result.getString("des_campo_libre_9"),
								result.getString("des_campo_libre_10"), result.getString("des_campo_libre_11"),
								result.getString("des_campo_libre_12"), result.getString("des_campo_libre_13"),
								result.getString("des_campo_libre_14"), result.getString("des_campo_libre_15"),
								result.getString("des_campo_libre_16"), result.getString("des_campo_libre_17"),
								result.getString("cod_usuregis"), result.getString("cod_usumodif"),
								result.getString("fec_regis"), result.getString("fec_modif")));
					}
				} 
			}
			// Returns the page or a new empty list; a page past the end returns an empty list.
			if (!listCompLib.isEmpty()) {
				return listCompLib;
			}
			return new ArrayList<>();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}

	/**
	 * Metodo que extrae los comprobantes de un RUC y periodo
	 * @param conexion
	 * @param numRuc
	 * @param periodoTributaria
	 * @exception ExceptionBD
	 */
	public List<CompLibro> obtenerListadoComprobante(final Connection conexion,String numRuc,Integer periodoTributaria) throws ExceptionBD {
		try {
			List<CompLibro> listaComprobanteLibro = new ArrayList<>();
			
			String sentencia = "";
			// The RUC is bound at position 1, while the period is concatenated into the text as a
			// number. A null periodoTributaria becomes the text null in the SQL.
			sentencia="SELECT   *   FROM COMPLIBRO where NUM_RUC  = ?"
					+ "    and PER_PERI_TRIBUTA = "+periodoTributaria+"  ";
			
			// Every call logs the query at info before running it.
			LOGGER.info("query obtenerListadoComprobanteLibros =>> "+sentencia);
			// This inner try catches any query failure and only logs its message. The method then
			// returns an empty list, or the rows read before the error, instead of throwing
			// ExceptionBD.
			try {
				try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
					sqlQuery.setString(1, numRuc);
					try (ResultSet result = sqlQuery.executeQuery()) {
						
						while (result.next()) {
							
							listaComprobanteLibro.add(new CompLibro(
									result.getString("num_ruc"), result.getInt("per_peri_tributa"),
									result.getInt("cod_tipo_regist"), result.getString("cod_libro"),
									result.getString("num_ajuste_posterior"), result.getString("cod_car"),
									result.getString("cod_tipo_cdp"), result.getString("num_serie_cdp"),
									result.getString("num_cdp"), result.getString("num_ticket"),
									result.getInt("num_operacion"), result.getInt("num_registro"),
									result.getInt("cod_tipo_carga"), result.getInt("cod_situacion"),
									result.getString("fec_emision"), result.getString("fec_venc_pag"),
									result.getString("num_cpd_rang_final"), result.getString("cod_tipo_doc_ident"),
									result.getString("nom_razsocial_clien"), result.getString("num_doc_identidad"),
									result.getString("mto_val_fact_expo"), result.getString("mto_bi_gravada"),
									result.getString("mto_dscto_bi"), result.getString("mto_igv"),
									result.getString("mto_dscto_igv"), result.getString("mto_exonerado"),
									result.getString("mto_inafecto"), result.getString("mto_isc"),
									result.getString("mto_bi_ivap"), result.getString("mto_ivap"),
									result.getString("mto_icbp"), result.getString("mto_otros_trib"),
									result.getString("mto_total_cp"), result.getString("cod_moneda"),
									result.getString("mto_tipo_cambio"), result.getString("cod_id_proyecto"),
									result.getString("cod_estado_comprobante"), result.getString("ind_oper_gratuita"),
									result.getString("mto_valor_op_gratuitas"), result.getString("mto_valor_fob"),
									result.getString("ind_tipo_operacion"), result.getInt("num_inconsistencia"),
									result.getString("num_cdp_asoc_dam"), result.getString("mto_porc_participa"),
									result.getString("mto_val_fob_dolar"), result.getString("cod_tipo_motivo_nota"),
									result.getInt("ind_editable"), result.getString("des_campo_libre_1"),
									result.getString("des_campo_libre_2"), result.getString("des_campo_libre_3"),
									result.getString("des_campo_libre_4"), result.getString("des_campo_libre_5"),
									result.getString("des_campo_libre_6"), result.getString("des_campo_libre_7"),
									result.getString("des_campo_libre_8"), result.getString("des_campo_libre_9"),
									result.getString("des_campo_libre_10"), result.getString("des_campo_libre_11"),
									result.getString("des_campo_libre_12"), result.getString("des_campo_libre_13"),
									result.getString("des_campo_libre_14"), result.getString("des_campo_libre_15"),
									result.getString("des_campo_libre_16"), result.getString("des_campo_libre_17"),
									result.getString("cod_usuregis"), result.getString("cod_usumodif"),
									result.getString("fec_regis"), result.getString("fec_modif")
								));
						}
						
						// Logs the number of rows read, at debug level.
						LOGGER.debug("Se obtuvo =>> "+listaComprobanteLibro.size()+" comprobantes");
					} 
				}
			} catch (Exception e) {
				// Only the message is logged, at info level, so the stack trace of a failed query
				// is not recorded.
				LOGGER.info("resultado obtenerListadoComprobante  =>> " +e.getMessage());
			}
			
					
			// With the inner catch above, the outer catch is reached only by failures outside the
			// query block.
			if (!listaComprobanteLibro.isEmpty()) {
				return listaComprobanteLibro;
			}
			return new ArrayList<>();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}
	
	
	/**
	 * Metodo que extrae los comprobantes activos del libro de compras por tipo de registro
	 * @param conexion
	 * @param numRuc
	 * @param periodoTributaria
	 * @param codTipoRegis
	 * @param codEstaGenerado
	 * @exception ExceptionBD
	 */
	public List<CompLibro> obtenerListadoComprobanteLibroXTipoRegist(final Connection conexion,String numRuc,Integer periodoTributaria,Integer codTipoRegis,
			String codEstaGenerado) throws ExceptionBD {
		try {
			List<CompLibro> listaComprobanteLibro = new ArrayList<>();
			
			String sentencia = "";
			// The join matches header and comprobante on RUC, period, record type and book, not on
			// NUM_AJUSTE_POSTERIOR, and filters on the fixed book code '140000'. The period and
			// record type are written into the text, and only the RUC is bound.
			sentencia="select  cl.*  from CABREGLBRO cabrl  inner join  COMPLIBRO  cl "
					+ " on cabrl .NUM_RUC = cl.NUM_RUC  AND  cabrl .PER_PERI_TRIBUTA  = cl.PER_PERI_TRIBUTA "
					+ " and  cabrl.COD_TIPO_REGIST = cl.COD_TIPO_REGIST and  cabrl.cod_libro = cl.COD_LIBRO"
					+ " where cabrl.NUM_RUC  = ?"
					+ "    and cabrl.PER_PERI_TRIBUTA = "+periodoTributaria
					+ "   and cabrl.COD_TIPO_REGIST =  "+codTipoRegis
					+ "  and cabrl.COD_LIBRO  = '140000'   and COD_SITUACION = 1";
			
			
			// The query text is logged at info level before it runs.
			LOGGER.info("query obtenerListadoComprobante =>> "+sentencia);
			// Query failures are logged and swallowed, exactly as in obtenerListadoComprobante.
			try {
				try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
					sqlQuery.setString(1, numRuc);
					try (ResultSet result = sqlQuery.executeQuery()) {
						
						while (result.next()) {
							
							listaComprobanteLibro.add(new CompLibro(
									result.getString("num_ruc"), result.getInt("per_peri_tributa"),
									result.getInt("cod_tipo_regist"), result.getString("cod_libro"),
									result.getString("num_ajuste_posterior"), result.getString("cod_car"),
									result.getString("cod_tipo_cdp"), result.getString("num_serie_cdp"),
									result.getString("num_cdp"), result.getString("num_ticket"),
									result.getInt("num_operacion"), result.getInt("num_registro"),
									result.getInt("cod_tipo_carga"), result.getInt("cod_situacion"),
									result.getString("fec_emision"), result.getString("fec_venc_pag"),
									result.getString("num_cpd_rang_final"), result.getString("cod_tipo_doc_ident"),
									result.getString("nom_razsocial_clien"), result.getString("num_doc_identidad"),
									result.getString("mto_val_fact_expo"), result.getString("mto_bi_gravada"),
									result.getString("mto_dscto_bi"), result.getString("mto_igv"),
									result.getString("mto_dscto_igv"), result.getString("mto_exonerado"),
									result.getString("mto_inafecto"), result.getString("mto_isc"),
									result.getString("mto_bi_ivap"), result.getString("mto_ivap"),
									result.getString("mto_icbp"), result.getString("mto_otros_trib"),
									result.getString("mto_total_cp"), result.getString("cod_moneda"),
									result.getString("mto_tipo_cambio"), result.getString("cod_id_proyecto"),
									result.getString("cod_estado_comprobante"), result.getString("ind_oper_gratuita"),
									result.getString("mto_valor_op_gratuitas"), result.getString("mto_valor_fob"),
									result.getString("ind_tipo_operacion"), result.getInt("num_inconsistencia"),
									result.getString("num_cdp_asoc_dam"), result.getString("mto_porc_participa"),
									result.getString("mto_val_fob_dolar"), result.getString("cod_tipo_motivo_nota"),
									result.getInt("ind_editable"), result.getString("des_campo_libre_1"),
									result.getString("des_campo_libre_2"), result.getString("des_campo_libre_3"),
									result.getString("des_campo_libre_4"), result.getString("des_campo_libre_5"),
									result.getString("des_campo_libre_6"), result.getString("des_campo_libre_7"),
									result.getString("des_campo_libre_8"), result.getString("des_campo_libre_9"),
									result.getString("des_campo_libre_10"), result.getString("des_campo_libre_11"),
									result.getString("des_campo_libre_12"), result.getString("des_campo_libre_13"),
									result.getString("des_campo_libre_14"), result.getString("des_campo_libre_15"),
									result.getString("des_campo_libre_16"), result.getString("des_campo_libre_17"),
									result.getString("cod_usuregis"), result.getString("cod_usumodif"),
									result.getString("fec_regis"), result.getString("fec_modif")
								));
						}
					}
				}
			} catch (Exception e) {
				// On error, the caller receives the rows collected so far, or an empty list.
				LOGGER.info("resultado obtenerListadoComprobante  =>> " +e.getMessage());
			}
			
					
			if (!listaComprobanteLibro.isEmpty()) {
				return listaComprobanteLibro;
			}
			return new ArrayList<>();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}
	
	
	/**
	 * Metodo que extrae los comprobantes activos del libro de compras cuyos CAR estan en el listado
	 * @param conexion
	 * @param numRuc
	 * @param periodoTributaria
	 * @param codTipoRegis
	 * @param codEstaGenerado
	 * @param listadoCodcars
	 * @exception ExceptionBD
	 */
	public List<CompLibro> obtenerListadoComproXCodCar(final Connection conexion,String numRuc,Integer periodoTributaria,Integer codTipoRegis,
			String codEstaGenerado,String listadoCodcars) throws ExceptionBD {
		try {
			List<CompLibro> listaComprobanteLibro = new ArrayList<>();
			
			String sentencia = "";
			// Extends the previous join with COD_ESTADO_GENERA = ? and a CAR IN list that has one
			// placeholder per code found by separarCodigos. For example, a listadoCodcars of
			// 'A','B' produces IN ( ?,? ).
			sentencia="select  cl.*  from CABREGLBRO cabrl  inner join  COMPLIBRO  cl "
					+ " on cabrl .NUM_RUC = cl.NUM_RUC  AND  cabrl .PER_PERI_TRIBUTA  = cl.PER_PERI_TRIBUTA "
					+ " and  cabrl.COD_TIPO_REGIST = cl.COD_TIPO_REGIST and  cabrl.cod_libro = cl.COD_LIBRO"
					+ " where cabrl.NUM_RUC  = ?"
					+ "    and cabrl.PER_PERI_TRIBUTA = "+periodoTributaria
					+ "   and cabrl.COD_TIPO_REGIST =  "+codTipoRegis
					+ "  and cabrl.COD_LIBRO  = '140000'   and COD_ESTADO_GENERA = ?"
					+ "  and COD_SITUACION = 1  and cl.COD_CAR IN (  "+String.join(",", Collections.nCopies(separarCodigos(listadoCodcars).size(), "?"))+") ";
			
			
			LOGGER.info("query obtenerListadoComproXCodCar =>> "+sentencia);
			try {
				try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
					// Position 1 is the RUC and position 2 is the generation state; the CAR codes
					// follow from position 3.
					sqlQuery.setString(1, numRuc);
					sqlQuery.setString(2, codEstaGenerado);
					// separarCodigos is called again on the same input, so it yields as many codes
					// as placeholders were added to the SQL.
					List<String> codCars = separarCodigos(listadoCodcars);
					for (int i = 0; i < codCars.size(); i++) {
						// Binding starts at 3 + i. For example, two codes are bound at positions 3
						// and 4.
						sqlQuery.setString(3 + i, codCars.get(i));
					}
					try (ResultSet result = sqlQuery.executeQuery()) {
						
						while (result.next()) {
							
							listaComprobanteLibro.add(new CompLibro(
									result.getString("num_ruc"), result.getInt("per_peri_tributa"),
									result.getInt("cod_tipo_regist"), result.getString("cod_libro"),
									result.getString("num_ajuste_posterior"), result.getString("cod_car"),
									result.getString("cod_tipo_cdp"), result.getString("num_serie_cdp"),
									result.getString("num_cdp"), result.getString("num_ticket"),
									result.getInt("num_operacion"), result.getInt("num_registro"),
									result.getInt("cod_tipo_carga"), result.getInt("cod_situacion"),
									result.getString("fec_emision"), result.getString("fec_venc_pag"),
									result.getString("num_cpd_rang_final"), result.getString("cod_tipo_doc_ident"),
									result.getString("nom_razsocial_clien"), result.getString("num_doc_identidad"),
									result.getString("mto_val_fact_expo"), result.getString("mto_bi_gravada"),
									result.getString("mto_dscto_bi"), result.getString("mto_igv"),
									result.getString("mto_dscto_igv"), result.getString("mto_exonerado"),
									result.getString("mto_inafecto"), result.getString("mto_isc"),
									result.getString("mto_bi_ivap"), result.getString("mto_ivap"),
									result.getString("mto_icbp"), result.getString("mto_otros_trib"),
									result.getString("mto_total_cp"), result.getString("cod_moneda"),
									result.getString("mto_tipo_cambio"), result.getString("cod_id_proyecto"),
									result.getString("cod_estado_comprobante"), result.getString("ind_oper_gratuita"),
									result.getString("mto_valor_op_gratuitas"), result.getString("mto_valor_fob"),
									result.getString("ind_tipo_operacion"), result.getInt("num_inconsistencia"),
									result.getString("num_cdp_asoc_dam"), result.getString("mto_porc_participa"),
									result.getString("mto_val_fob_dolar"), result.getString("cod_tipo_motivo_nota"),
									result.getInt("ind_editable"), result.getString("des_campo_libre_1"),
									result.getString("des_campo_libre_2"), result.getString("des_campo_libre_3"),
									result.getString("des_campo_libre_4"), result.getString("des_campo_libre_5"),
									result.getString("des_campo_libre_6"), result.getString("des_campo_libre_7"),
									result.getString("des_campo_libre_8"), result.getString("des_campo_libre_9"),
									result.getString("des_campo_libre_10"), result.getString("des_campo_libre_11"),
									result.getString("des_campo_libre_12"), result.getString("des_campo_libre_13"),
									result.getString("des_campo_libre_14"), result.getString("des_campo_libre_15"),
									result.getString("des_campo_libre_16"), result.getString("des_campo_libre_17"),
									result.getString("cod_usuregis"), result.getString("cod_usumodif"),
									result.getString("fec_regis"), result.getString("fec_modif")
								));
						}
					}
				}
			} catch (Exception e) {
				// As in the sibling listings, errors are logged at info level and the method
				// returns an empty or partial list instead of throwing.
				LOGGER.info("resultado obtenerListadoComproXCodCar  =>> " +e.getMessage());
			}
			
					
			if (!listaComprobanteLibro.isEmpty()) {
				return listaComprobanteLibro;
			}
			return new ArrayList<>();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}
	
	/**
	 * Metodo que cuenta los comprobantes preliminares que cumplen los filtros
	 * @param conexion
	 * @param numRuc
	 * @param periodoTributaria
	 * @param montoInicial 
	 * @param montoFinal 
	 * @param fecInicial 
	 * @param fecFinal 
	 * @param numRucAdquiriente 
	 * @param codCar 
	 * @param tipoDocumento 
	 * @param tipoObservacion 
	 * @exception ExceptionBD
	 */
	public Integer totalObtenerListadoPreliminar(final Connection conexion,
			String numRuc,Integer periodoTributaria, 
			String montoInicial, String montoFinal, 
			String fecInicial, String fecFinal, 
			String numRucAdquiriente, String codCar,
			String tipoDocumento, String tipoObservacion) throws ExceptionBD {
		String sentencia = "";
		// Base filter for the count: RUC bound, active rows, the period concatenated as a number,
		// book '140000', record type 3 and an empty NUM_AJUSTE_POSTERIOR. obtenerListadoPreliminar
		// repeats the same filters so that its pages agree with this total.
		sentencia = "SELECT COUNT(*) FROM COMPLIBRO as A where A.NUM_RUC  = ?"
					+" and A.COD_SITUACION = 1 and A.PER_PERI_TRIBUTA = "+periodoTributaria
					+" and A.COD_LIBRO = '140000' and A.COD_TIPO_REGIST = 3 and A.NUM_AJUSTE_POSTERIOR = '' ";

		// The optional filters below are appended in a fixed order, each starting with a lowercase
		// and and ending with spaces so that the next clause joins cleanly.
		StringBuilder stb = new StringBuilder();
	    stb.append(sentencia);
	    // parametros must grow in the same order as the placeholders are appended, because binding
	    // later walks it from position 1.
	    List<String> parametros = new ArrayList<>();
	    parametros.add(numRuc);

	    // Both ends are needed. For example, montoInicial 100 with an empty montoFinal skips the
	    // amount filter entirely rather than applying a one-sided bound.
	    if (montoInicial != null && !montoInicial.isEmpty() && montoFinal != null && !montoFinal.isEmpty()) {
	        stb.append("and A.MTO_TOTAL_CP  BETWEEN ?    and ?  ");
	        parametros.add(montoInicial);
	        parametros.add(montoFinal);
	    }
	    // The date range also needs both ends. Each end is converted with the same formatter used
	    // when the dates were stored.
	    if (fecInicial != null && !fecInicial.isEmpty() && fecFinal != null && !fecFinal.isEmpty()) {
	        stb.append("and A.FEC_EMISION  BETWEEN ?    and ?  ");
	        parametros.add(Formatos.formatFechaToddMMyyyy2(fecInicial));
	        parametros.add(Formatos.formatFechaToddMMyyyy2(fecFinal));
	    }
		// Each single-value filter adds one placeholder and one parameter, and is skipped for null
		// or empty input.
		if (codCar != null && !codCar.isEmpty()) {
			stb.append("and A.COD_CAR = ?  ");
			parametros.add(codCar);
		}
		if (numRucAdquiriente != null && !numRucAdquiriente.isEmpty()) {
			stb.append("and A.NUM_DOC_IDENTIDAD = ?  ");
			parametros.add(numRucAdquiriente);
		}
		if (tipoDocumento != null && !tipoDocumento.isEmpty()) {
			stb.append("and A.COD_TIPO_CDP = ?  ");
			parametros.add(tipoDocumento);
		}
		if (tipoObservacion != null && !tipoObservacion.isEmpty()) {
			// The comma-separated codes become one placeholder each. For example, A,B,C produces
			// ?,?,? and three parameters. Because split drops trailing empty strings, a value made
			// only of commas produces an empty list and no clause.
			List<String> tiposObservacion = Arrays.asList(tipoObservacion.split(","));
			if (tiposObservacion != null && !tiposObservacion.isEmpty()) {
				StringBuilder stbto = new StringBuilder();
				// The first code gets ? and each later code gets ,?, while the parameter is added
				// in the same pass to keep positions aligned.
				for (int i = 0; i < tiposObservacion.size(); i++) {
					if (i == 0) {
						stbto.append("?");
					} else if (i > 0) {
						stbto.append(",?");
					}
					parametros.add(tiposObservacion.get(i));
				}
				// A row qualifies only if INCONSIST holds, for the same RUC, period and CAR, a row
				// whose COD_INCONSIS is in the list, with COD_ESTADO '1' and COD_ORIGEN '3'.
				// EXISTS keeps each comprobante counted once, however many rows match.
				stb.append("AND EXISTS (SELECT NULL FROM INCONSIST B WHERE A.NUM_RUC = B.NUM_RUC"
						+ " AND A.PER_PERI_TRIBUTA = B.PER_PERI_TRIBUTA AND A.COD_CAR = B.COD_CAR"
						+ " AND B.COD_INCONSIS IN(" + stbto
						+ ") AND B.COD_ESTADO = '1' AND B.COD_ORIGEN = '3') ");
			}
		}
		// The final SQL text replaces the base text held in sentencia.
		sentencia = stb.toString();
		
		LOGGER.info("query totalObtenerListadoPreliminar =>> " + sentencia);
		int filas = 0;
		try {
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
				for (int i = 0; i < parametros.size(); i++) {
					// Every value, including amounts and dates, is bound with setString; any
					// conversion is left to the driver and the database.
					sqlQuery.setString(i + 1, parametros.get(i));
				}
				try (ResultSet rs = sqlQuery.executeQuery()) {
					// COUNT(*) returns one row, so filas ends up holding that count, or 0 if the
					// driver returns no row.
					while (rs.next()) {
						filas = rs.getInt(1);
					}
				}
			}
			// Unlike the list methods, this count has no inner catch, so a query error reaches the
			// caller as ExceptionBD.
			return filas;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}
	
	/**
	 * Metodo que extrae una pagina de comprobantes preliminares que cumplen los filtros
	 * @param conexion
	 * @param numRuc
	 * @param periodoTributaria
	 * @param montoInicial 
	 * @param montoFinal 
	 * @param fecInicial 
	 * @param fecFinal 
	 * @param numRucAdquiriente 
	 * @param codCar 
	 * @param tipoDocumento 
	 * @param tipoObservacion 
	 * @param intervalo 
	 * @param rowsPerPage 
	 * @exception ExceptionBD
	 */
	public List<CompLibro> obtenerListadoPreliminar(final Connection conexion,
													String numRuc,Integer periodoTributaria, 
													String montoInicial, String montoFinal, 
													String fecInicial, String fecFinal, 
													String numRucAdquiriente, String codCar,String tipoDocumento, String tipoObservacion, Integer intervalo, Integer rowsPerPage) throws ExceptionBD {
		try {
			List<CompLibro> listaComprobanteLibro = new ArrayList<>();
			String sentencia = "";
			// SEMAFORO is the smallest COD_CLASE among the INCONSIST rows for the same RUC, period
			// and CAR that have origin '3', type '2' or '3', and state '1'. It is NULL when no
			// such row exists.
			sentencia = "SELECT A.*, "
					+ "(select MIN(i.COD_CLASE)"
					+ " from INCONSIST i WHERE i.NUM_RUC = A.NUM_RUC"
					+ " and i.PER_PERI_TRIBUTA = A.PER_PERI_TRIBUTA"
					+ " and i.COD_ORIGEN = '3'"
					+ " AND i.COD_TIPO_INCONSIS IN ('2','3')"
					+ " AND i.COD_ESTADO = '1'"
					+ "  and i.COD_CAR = A.COD_CAR"
					+ ") SEMAFORO"
					+ " FROM COMPLIBRO as A where A.NUM_RUC  = ?"
					+" and A.COD_SITUACION = 1 and A.PER_PERI_TRIBUTA = "+periodoTributaria
					+" and A.COD_LIBRO = '140000' and A.COD_TIPO_REGIST = 3 and A.NUM_AJUSTE_POSTERIOR = '' ";


			// The WHERE clauses appended next are identical to those in
			// totalObtenerListadoPreliminar, so the total and the pages describe the same set of
			// rows.
			StringBuilder stb = new StringBuilder();
			stb.append(sentencia);
			List<String> parametros = new ArrayList<>();
			parametros.add(numRuc);
			// Pages are zero-based. For example, intervalo 3 with rowsPerPage 20 gives offset 60
			// and LIMIT 60,20. A null intervalo or rowsPerPage fails when unboxed here and is
			// reported as ExceptionBD.
			Integer offset = intervalo * rowsPerPage;
			// The amount, date, CAR, acquirer, document-type and observation filters follow the
			// same rules as in the count method.
			if (montoInicial != null && !montoInicial.isEmpty() && montoFinal != null && !montoFinal.isEmpty()) {
		        stb.append("and A.MTO_TOTAL_CP  BETWEEN ?    and ?  ");
		        parametros.add(montoInicial);
		        parametros.add(montoFinal);
		    }
		    if (fecInicial != null && !fecInicial.isEmpty() && fecFinal != null && !fecFinal.isEmpty()) {
		        stb.append("and A.FEC_EMISION  BETWEEN ?    and ?  ");
		        parametros.add(Formatos.formatFechaToddMMyyyy2(fecInicial));
		        parametros.add(Formatos.formatFechaToddMMyyyy2(fecFinal));
		    }
			if (codCar != null && !codCar.isEmpty()) {
				stb.append("and A.COD_CAR = ?  ");
				parametros.add(codCar);
			}
			if (numRucAdquiriente != null && !numRucAdquiriente.isEmpty()) {
				stb.append("and A.NUM_DOC_IDENTIDAD = ?  ");
				parametros.add(numRucAdquiriente);
			}
			if (tipoDocumento != null && !tipoDocumento.isEmpty()) {
				stb.append("and A.COD_TIPO_CDP = ?  ");
				parametros.add(tipoDocumento);
			}
			if (tipoObservacion != null && !tipoObservacion.isEmpty()) {
				List<String> tiposObservacion = Arrays.asList(tipoObservacion.split(","));
				if (tiposObservacion != null && !tiposObservacion.isEmpty()) {
					StringBuilder stbto = new StringBuilder();
					for (int i = 0; i < tiposObservacion.size(); i++) {
						if (i == 0) {
							stbto.append("?");
						} else if (i > 0) {
							stbto.append(",?");
						}
						parametros.add(tiposObservacion.get(i));
					}
					stb.append("AND EXISTS (SELECT NULL FROM INCONSIST B WHERE A.NUM_RUC = B.NUM_RUC"
							+ " AND A.PER_PERI_TRIBUTA = B.PER_PERI_TRIBUTA AND A.COD_CAR = B.COD_CAR"
							+ " AND B.COD_INCONSIS IN(" + stbto
							+ ") AND B.COD_ESTADO = '1' AND B.COD_ORIGEN = '3') ");
				}
			}
			// LIMIT goes after every filter, and the statement has no ORDER BY, so the content of
			// each page depends on the database's row order.
			stb.append("LIMIT " + offset + "," + rowsPerPage);
			LOGGER.info("query obtenerListadoComprobante =>> " + stb);
			try {
				// The SQL string is taken from the builder only here, after the LIMIT has been
				// appended.
				try (PreparedStatement sqlQuery = conexion.prepareStatement(stb.toString())) {
					for (int i = 0; i < parametros.size(); i++) {
						sqlQuery.setString(i + 1, parametros.get(i));
					}
					try (ResultSet result = sqlQuery.executeQuery()) {
						while (result.next()) {
							// This constructor call takes one more argument than the other
							// listings: the SEMAFORO column, read as text and null when no
							// observation matched.
							listaComprobanteLibro.add(new CompLibro(
									result.getString("num_ruc"), result.getInt("per_peri_tributa"),
									result.getInt("cod_tipo_regist"), result.getString("cod_libro"),
									result.getString("num_ajuste_posterior"), result.getString("cod_car"),
									result.getString("cod_tipo_cdp"), result.getString("num_serie_cdp"),
									result.getString("num_cdp"), result.getString("num_ticket"),
									result.getInt("num_operacion"), result.getInt("num_registro"),
									result.getInt("cod_tipo_carga"), result.getInt("cod_situacion"),
									result.getString("fec_emision"), result.getString("fec_venc_pag"),
									result.getString("num_cpd_rang_final"), result.getString("cod_tipo_doc_ident"),
									result.getString("nom_razsocial_clien"), result.getString("num_doc_identidad"),
									result.getString("mto_val_fact_expo"), result.getString("mto_bi_gravada"),
									result.getString("mto_dscto_bi"), result.getString("mto_igv"),
									result.getString("mto_dscto_igv"), result.getString("mto_exonerado"),
									result.getString("mto_inafecto"), result.getString("mto_isc"),
									result.getString("mto_bi_ivap"), result.getString("mto_ivap"),
									result.getString("mto_icbp"), result.getString("mto_otros_trib"),
									result.getString("mto_total_cp"), result.getString("cod_moneda"),
									result.getString("mto_tipo_cambio"), result.getString("cod_id_proyecto"),
									result.getString("cod_estado_comprobante"), result.getString("ind_oper_gratuita"),
									result.getString("mto_valor_op_gratuitas"), result.getString("mto_valor_fob"),
									result.getString("ind_tipo_operacion"), result.getInt("num_inconsistencia"),
									result.getString("num_cdp_asoc_dam"), result.getString("mto_porc_participa"),
									result.getString("mto_val_fob_dolar"), result.getString("cod_tipo_motivo_nota"),
									result.getInt("ind_editable"), result.getString("des_campo_libre_1"),
									result.getString("des_campo_libre_2"), result.getString("des_campo_libre_3"),
									result.getString("des_campo_libre_4"), result.getString("des_campo_libre_5"),
									result.getString("des_campo_libre_6"), result.getString("des_campo_libre_7"),
									result.getString("des_campo_libre_8"), result.getString("des_campo_libre_9"),
									result.getString("des_campo_libre_10"), result.getString("des_campo_libre_11"),
									result.getString("des_campo_libre_12"), result.getString("des_campo_libre_13"),
									result.getString("des_campo_libre_14"), result.getString("des_campo_libre_15"),
									result.getString("des_campo_libre_16"), result.getString("des_campo_libre_17"),
									result.getString("cod_usuregis"), result.getString("cod_usumodif"),
									result.getString("fec_regis"), result.getString("fec_modif"),
									result.getString("semaforo")));
						}
					}
				}
			} catch (Exception e) {
				// Query errors are logged and swallowed, and the rows read so far are returned.
				LOGGER.info("resultado obtenerListadoComprobante  =>> " + e.getMessage());
			}

			if (!listaComprobanteLibro.isEmpty()) {
				return listaComprobanteLibro;
			}
			return new ArrayList<>();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}
	
	
	/**
	 * Metodo que obtiene un comprobante preliminar por su CAR
	 * @param conexion
	 * @param numRuc
	 * @param periodoTributaria
	 * @param codCar
	 * @return CompLibro, o null si no existe
	 * @throws ExceptionBD
	 */
	public CompLibro obtenerPreliminarPorCodCar(final Connection conexion,String numRuc,Integer periodoTributaria,String codCar) 
			throws ExceptionBD {
		
        try {
        	List<CompLibro> listaComprobanteLibro = new ArrayList<>();

			String sentencia = "";
			// Uses the same fixed filters as the preliminary listing, plus a bound CAR, so a CAR
			// repeated within those filters still returns only its first row.
			sentencia = "SELECT A.* FROM COMPLIBRO as A where A.NUM_RUC  = ?"
					+" and A.COD_SITUACION = 1 and A.PER_PERI_TRIBUTA = "+periodoTributaria
					+" and A.COD_LIBRO = '140000' and A.COD_TIPO_REGIST = 3 and A.NUM_AJUSTE_POSTERIOR = ''"
					+" and A.COD_CAR = ?";

			LOGGER.info("query obtenerPreliminarPorCodCar =>> "+ sentencia);
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
				// The RUC and the CAR are bound at positions 1 and 2, while the period is part of
				// the SQL text.
				sqlQuery.setString(1, numRuc);
				sqlQuery.setString(2, codCar);
				try (ResultSet result = sqlQuery.executeQuery()) {
					while (result.next()) {
						listaComprobanteLibro.add(new CompLibro(result.getString("num_ruc"), result.getInt("per_peri_tributa"),
								result.getInt("cod_tipo_regist"), result.getString("cod_libro"),
								result.getString("num_ajuste_posterior"), result.getString("cod_car"),
								result.getString("cod_tipo_cdp"), result.getString("num_serie_cdp"),
								result.getString("num_cdp"), result.getString("num_ticket"),
								result.getInt("num_operacion"), result.getInt("num_registro"),
								result.getInt("cod_tipo_carga"), result.getInt("cod_situacion"),
								result.getString("fec_emision"), result.getString("fec_venc_pag"),
								result.getString("num_cpd_rang_final"), result.getString("cod_tipo_doc_ident"),
								result.getString("nom_razsocial_clien"), result.getString("num_doc_identidad"),
								result.getString("mto_val_fact_expo"), result.getString("mto_bi_gravada"),
								result.getString("mto_dscto_bi"), result.getString("mto_igv"),
								result.getString("mto_dscto_igv"), result.getString("mto_exonerado"),
								result.getString("mto_inafecto"), result.getString("mto_isc"),
								result.getString("mto_bi_ivap"), result.getString("mto_ivap"),
								result.getString("mto_icbp"), result.getString("mto_otros_trib"),
								result.getString("mto_total_cp"), result.getString("cod_moneda"),
								result.getString("mto_tipo_cambio"), result.getString("cod_id_proyecto"),
								result.getString("cod_estado_comprobante"), result.getString("ind_oper_gratuita"),
								result.getString("mto_valor_op_gratuitas"), result.getString("mto_valor_fob"),
								result.getString("ind_tipo_operacion"), result.getInt("num_inconsistencia"),
								result.getString("num_cdp_asoc_dam"), result.getString("mto_porc_participa"),
								result.getString("mto_val_fob_dolar"), result.getString("cod_tipo_motivo_nota"),
								result.getInt("ind_editable"), result.getString("des_campo_libre_1"),
								result.getString("des_campo_libre_2"), result.getString("des_campo_libre_3"),
								result.getString("des_campo_libre_4"), result.getString("des_campo_libre_5"),
								result.getString("des_campo_libre_6"), result.getString("des_campo_libre_7"),
								result.getString("des_campo_libre_8"), result.getString("des_campo_libre_9"),
								result.getString("des_campo_libre_10"), result.getString("des_campo_libre_11"),
								result.getString("des_campo_libre_12"), result.getString("des_campo_libre_13"),
								result.getString("des_campo_libre_14"), result.getString("des_campo_libre_15"),
								result.getString("des_campo_libre_16"), result.getString("des_campo_libre_17"),
								result.getString("cod_usuregis"), result.getString("cod_usumodif"),
								result.getString("fec_regis"), result.getString("fec_modif")
							));
					}
					
				}
			} catch (Exception e) {
				LOGGER.info("resultado obtenerListadoComprobante  =>> " +e.getMessage());
			}

			// Null signals that nothing was found. This covers both an absent row and a query
			// error, which the inner catch only logs.
			if (listaComprobanteLibro.isEmpty()) {
				return null;
			}
			// When several rows match, the first one the database returned wins.
			return listaComprobanteLibro.get(0);
        } catch(Exception e) {
        	throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        } 
	}
	
	
	/**
	 * Metodo que extrae el consolidado de ajustes posteriores y comprobantes del registro
	 * @param conexion
	 * @param numRuc
	 * @param perPeriodoTributario
	 * @exception ExceptionBD
	 */
	public List<CompLibro> obtenerTotalListadoConsolidado(final Connection conexion,String numRuc, String perPeriodoTributario) throws ExceptionBD {
		try {
			List<CompLibro> listaTotalConsolidadoLibro = new ArrayList<>();
			
			String sentencia = "";
			// Combines two sources with UNION ALL. The first branch takes AJPOSTCOMP rows with
			// IND_TIPO_AJUS_POST '1' and renames their columns to COMPLIBRO names. The second
			// takes COMPLIBRO rows whose header has record type 3 and COD_ESTADO_REGIST 4. Each
			// branch is grouped by period, RUC, type, series and number, and the outer GROUP BY
			// merges a document present in both sources into one row with the latest FEC_REGIS.
			sentencia="SELECT CONSOL.COD_ESTADO, CONSOL.NUM_RUC, CONSOL.PER_PERI_TRIBUTA, CONSOL.COD_CAR, CONSOL.COD_TIPO_CDP,"
			+ " CONSOL.NUM_SERIE_CDP, CONSOL.NUM_CDP, CONSOL.FEC_EMISION, CONSOL.FEC_VENC_PAG, CONSOL.NUM_CPD_RANG_FINAL,"
			+ " CONSOL.COD_TIPO_DOC_IDENT, CONSOL.NUM_DOC_IDENTIDAD, CONSOL.NOM_RAZSOCIAL_CLIEN, CONSOL.MTO_VAL_FACT_EXPO,"
			+ " CONSOL.MTO_BI_GRAVADA, CONSOL.MTO_DSCTO_BI, CONSOL.MTO_IGV, CONSOL.MTO_DSCTO_IGV, CONSOL.MTO_EXONERADO,"
			+ " CONSOL.MTO_INAFECTO, CONSOL.MTO_ISC, CONSOL.MTO_BI_IVAP, CONSOL.MTO_IVAP, CONSOL.MTO_ICBP, CONSOL.MTO_OTROS_TRIB,"
			+ " CONSOL.MTO_TOTAL_CP, CONSOL.COD_MONEDA, CONSOL.MTO_TIPO_CAMBIO, CONSOL.COD_ID_PROYECTO, CONSOL.COD_ESTADO_COMPROBANTE,"
			+ " CONSOL.MTO_VALOR_OP_GRATUITAS, CONSOL.MTO_VALOR_FOB, CONSOL.IND_TIPO_OPERACION, CONSOL.NUM_CDP_ASOC_DAM,"
			+ " CONSOL.COD_TIPO_MOTIVO_NOTA, CONSOL.DES_CAMPO_LIBRE_1, CONSOL.FEC_EMISION_MOD, CONSOL.COD_TIPO_CDP_MOD,"
			+ " CONSOL.NUM_SERIE_CDP_MOD, CONSOL.NUM_CDP_MOD, MAX(CONSOL.FEC_REGIS) FEC_REGIS FROM("
			+ "SELECT a.COD_ESTADO, a.NUM_RUC, a.PER_PERIODO_TRIBU PER_PERI_TRIBUTA, a.COD_CAR, a.COD_TIPO_CDP, a.NUM_SERIE_CDP,"
			+ " a.NUM_CDP, a.FEC_EMISION, a.FEC_VENCPAG FEC_VENC_PAG, a.NUM_CDP_RANGO_FIN NUM_CPD_RANG_FINAL,"
			+ " a.COD_TIPO_DOC_IDEN COD_TIPO_DOC_IDENT, a.NUM_DOC_IDEN NUM_DOC_IDENTIDAD, a.NOM_RAZON_SOC_CLIE NOM_RAZSOCIAL_CLIEN,"
			+ " a.MTO_VAL_FACT_EXPO, a.MTO_BI_GRAVADA, a.MTO_DSCTO_BI, a.MTO_IGV, a.MTO_DSCTO_IGV, a.MTO_EXONERADO, a.MTO_INAFECTO,"
			+ " a.MTO_ISC, a.MTO_BII_VAP MTO_BI_IVAP, a.MTO_IVAP, a.MTO_ICBP, a.MTO_OTROS_TRIB, a.MTO_TOTAL_CP, a.COD_MONEDA,"
			+ " a.MTO_TIPO_CAMBIO, a.COD_ID_PROYECTO, a.COD_ESTADO_COMPROBANTE, a.MTO_VALOR_OP_GRATUITAS, a.MTO_VALOR_FOB,"
			+ " a.IND_TIPO_OPERACION, a.NUM_CDP_ASOC_DAM, a.COD_TIPO_MOTIVO_NOTA, a.DES_CAMPO_LIBRE_1,"
			+ " MIN(docajus.NUM_DOCU_MOD) NUM_DOCU_MOD, docajus.FEC_EMISION_MOD, docajus.COD_TIPO_CDP_MOD,"
			+ " docajus.NUM_SERIE_CDP_MOD, docajus.NUM_CDP_MOD, a.FEC_REGIS"
			+ " FROM AJPOSTCOMP a"
			+ " LEFT JOIN DOCUMODAJUS docajus ON a.NUM_AJUS_POST = docajus.NUM_AJUS_POST AND a.NUM_RUC = docajus.NUM_RUC AND a.PER_PERIODO_TRIBU = docajus.PER_PERIODO_TRIBU AND a.COD_CAR = docajus.COD_CAR"
			+ " WHERE a.IND_TIPO_AJUS_POST = '1'"
			+ " AND a.NUM_RUC = ?"
			+ " AND a.PER_PERIODO_TRIBU = ?"
			+ " GROUP BY a.PER_PERIODO_TRIBU, a.NUM_RUC, a.COD_TIPO_CDP, a.NUM_SERIE_CDP, a.NUM_CDP"
			+ " UNION ALL"
			+ " SELECT c.COD_SITUACION COD_ESTADO, c.NUM_RUC, c.PER_PERI_TRIBUTA, c.COD_CAR, c.COD_TIPO_CDP, c.NUM_SERIE_CDP, c.NUM_CDP,"
			+ " c.FEC_EMISION, c.FEC_VENC_PAG, c.NUM_CPD_RANG_FINAL, c.COD_TIPO_DOC_IDENT,"
			+ " c.NUM_DOC_IDENTIDAD, c.NOM_RAZSOCIAL_CLIEN, c.MTO_VAL_FACT_EXPO, c.MTO_BI_GRAVADA, c.MTO_DSCTO_BI,"
			+ " c.MTO_IGV, c.MTO_DSCTO_IGV, c.MTO_EXONERADO, c.MTO_INAFECTO, c.MTO_ISC,"
			+ " c.MTO_BI_IVAP, c.MTO_IVAP, c.MTO_ICBP, c.MTO_OTROS_TRIB, c.MTO_TOTAL_CP,"
			+ " c.COD_MONEDA, c.MTO_TIPO_CAMBIO, c.COD_ID_PROYECTO, c.COD_ESTADO_COMPROBANTE,"
			+ " c.MTO_VALOR_OP_GRATUITAS, c.MTO_VALOR_FOB, c.IND_TIPO_OPERACION,"
			+ " c.NUM_CDP_ASOC_DAM, c.COD_TIPO_MOTIVO_NOTA, c.DES_CAMPO_LIBRE_1,"
			+ " MIN(doclib.NUM_DOCU_MOD) NUM_DOCU_MOD, doclib.FEC_EMISION_MOD, doclib.COD_TIPO_CDP_MOD,"
			+ " doclib.NUM_SERIE_CDP_MOD, doclib.NUM_CDP_MOD, c.FEC_REGIS"
			+ " FROM COMPLIBRO c"
			+ " INNER JOIN CABREGLBRO cab ON c.NUM_RUC = cab.NUM_RUC AND c.PER_PERI_TRIBUTA = cab.PER_PERI_TRIBUTA"
			+ " AND c.COD_TIPO_REGIST = cab.COD_TIPO_REGIST AND c.COD_LIBRO = cab.COD_LIBRO"
			+ " AND c.NUM_AJUSTE_POSTERIOR = cab.NUM_AJUSTE_POSTERIOR"
			+ " LEFT JOIN DOCUMODLIB doclib ON c.NUM_RUC = doclib.NUM_RUC AND c.PER_PERI_TRIBUTA = doclib.PER_PERI_TRIBUTA"
			+ " AND c.COD_TIPO_REGIST = doclib.COD_TIPO_REGIST AND c.COD_LIBRO = doclib.COD_LIBRO"
			+ " AND c.NUM_AJUSTE_POSTERIOR = doclib.NUM_AJUSTE_POSTERIOR AND c.COD_CAR = doclib.COD_CAR"
			+ " WHERE cab.COD_TIPO_REGIST = 3"
			+ " AND cab.COD_ESTADO_REGIST = 4"
			+ " AND c.NUM_RUC = ?"
			+ " AND c.PER_PERI_TRIBUTA = ?"
			+ " GROUP BY c.PER_PERI_TRIBUTA, c.NUM_RUC, c.COD_TIPO_CDP, c.NUM_SERIE_CDP, c.NUM_CDP) CONSOL"
			+ " GROUP BY PER_PERI_TRIBUTA, NUM_RUC, COD_TIPO_CDP, NUM_SERIE_CDP, NUM_CDP ";
			
			try {
				try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
					// Placeholders 1 and 2 belong to the AJPOSTCOMP branch and placeholders 3 and
					// 4 to the COMPLIBRO branch, so the same RUC and period are bound twice. The
					// period is bound as text here.
					sqlQuery.setString(1, numRuc);
					sqlQuery.setString(2, perPeriodoTributario);
					sqlQuery.setString(3, numRuc);
					sqlQuery.setString(4, perPeriodoTributario);
					try (ResultSet result = sqlQuery.executeQuery()) {
						
						while (result.next()) {
							
							// Uses a different CompLibro constructor, beginning with the state
							// code and ending with the four fields of the modified document.
							// Columns outside this projection are not filled.
							listaTotalConsolidadoLibro.add(new CompLibro(
									result.getInt("cod_estado"), result.getString("num_ruc"),
									result.getInt("per_peri_tributa"), result.getString("cod_car"),
									result.getString("cod_tipo_cdp"), result.getString("num_serie_cdp"),
									result.getString("num_cdp"), result.getString("fec_emision"),
									result.getString("fec_venc_pag"), result.getString("num_cpd_rang_final"),
									result.getString("cod_tipo_doc_ident"), result.getString("num_doc_identidad"),
									result.getString("nom_razsocial_clien"), result.getString("mto_val_fact_expo"),
									result.getString("mto_bi_gravada"), result.getString("mto_dscto_bi"),
									result.getString("mto_igv"), result.getString("mto_dscto_igv"),
									result.getString("mto_exonerado"), result.getString("mto_inafecto"),
									result.getString("mto_isc"), result.getString("mto_bi_ivap"),
									result.getString("mto_ivap"), result.getString("mto_icbp"),
									result.getString("mto_otros_trib"), result.getString("mto_total_cp"),
									result.getString("cod_moneda"), result.getString("mto_tipo_cambio"),
									result.getString("cod_id_proyecto"), result.getString("cod_estado_comprobante"),
									result.getString("mto_valor_op_gratuitas"), result.getString("mto_valor_fob"),
									result.getString("ind_tipo_operacion"), result.getString("num_cdp_asoc_dam"),
									result.getString("cod_tipo_motivo_nota"), result.getString("des_campo_libre_1"),
									result.getString("fec_emision_mod"), result.getString("cod_tipo_cdp_mod"),
									result.getString("num_serie_cdp_mod"), result.getString("num_cdp_mod")
								));
						}
						
					} 
				}
			} catch (Exception e) {
				// Query errors are logged at info level and swallowed, as in the other listings.
				LOGGER.info("resultado obtenerListadoComprobante  =>> " +e.getMessage());
			}
			
					
			if (!listaTotalConsolidadoLibro.isEmpty()) {
				return listaTotalConsolidadoLibro;
			}
			return new ArrayList<>();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}
	
	/**
	 * Metodo que extrae una pagina del consolidado de ajustes posteriores y comprobantes del registro
	 * @param conexion
	 * @param numRuc
	 * @param perPeriodoTributario
	 * @param pag
	 * @param rows
	 * @exception ExceptionBD
	 */
	public List<CompLibro> obtenerListadoConsolidado(final Connection conexion,String numRuc, String perPeriodoTributario,int pag, int rows) throws ExceptionBD {
		try {
			List<CompLibro> listaComprobanteLibro = new ArrayList<>();
			// Pages are zero-based: pag 1 with rows 25 gives offset 25, so the LIMIT returns the
			// 26th to 50th merged documents.
			int offset = pag*rows;
			String sentencia = "";
			// The query text is the same as in obtenerTotalListadoConsolidado, with LIMIT
			// offset,rows appended after the outer GROUP BY, so paging applies to merged documents
			// rather than to source rows.
			sentencia="SELECT CONSOL.COD_ESTADO, CONSOL.NUM_RUC, CONSOL.PER_PERI_TRIBUTA, CONSOL.COD_CAR, CONSOL.COD_TIPO_CDP,"
			+ " CONSOL.NUM_SERIE_CDP, CONSOL.NUM_CDP, CONSOL.FEC_EMISION, CONSOL.FEC_VENC_PAG, CONSOL.NUM_CPD_RANG_FINAL,"
			+ " CONSOL.COD_TIPO_DOC_IDENT, CONSOL.NUM_DOC_IDENTIDAD, CONSOL.NOM_RAZSOCIAL_CLIEN, CONSOL.MTO_VAL_FACT_EXPO,"
			+ " CONSOL.MTO_BI_GRAVADA, CONSOL.MTO_DSCTO_BI, CONSOL.MTO_IGV, CONSOL.MTO_DSCTO_IGV, CONSOL.MTO_EXONERADO,"
			+ " CONSOL.MTO_INAFECTO, CONSOL.MTO_ISC, CONSOL.MTO_BI_IVAP, CONSOL.MTO_IVAP, CONSOL.MTO_ICBP, CONSOL.MTO_OTROS_TRIB,"
			+ " CONSOL.MTO_TOTAL_CP, CONSOL.COD_MONEDA, CONSOL.MTO_TIPO_CAMBIO, CONSOL.COD_ID_PROYECTO, CONSOL.COD_ESTADO_COMPROBANTE,"
			+ " CONSOL.MTO_VALOR_OP_GRATUITAS, CONSOL.MTO_VALOR_FOB, CONSOL.IND_TIPO_OPERACION, CONSOL.NUM_CDP_ASOC_DAM,"
			+ " CONSOL.COD_TIPO_MOTIVO_NOTA, CONSOL.DES_CAMPO_LIBRE_1, CONSOL.FEC_EMISION_MOD, CONSOL.COD_TIPO_CDP_MOD,"
			+ " CONSOL.NUM_SERIE_CDP_MOD, CONSOL.NUM_CDP_MOD, MAX(CONSOL.FEC_REGIS) FEC_REGIS FROM("
			+ "SELECT a.COD_ESTADO, a.NUM_RUC, a.PER_PERIODO_TRIBU PER_PERI_TRIBUTA, a.COD_CAR, a.COD_TIPO_CDP, a.NUM_SERIE_CDP,"
			+ " a.NUM_CDP, a.FEC_EMISION, a.FEC_VENCPAG FEC_VENC_PAG, a.NUM_CDP_RANGO_FIN NUM_CPD_RANG_FINAL,"
			+ " a.COD_TIPO_DOC_IDEN COD_TIPO_DOC_IDENT, a.NUM_DOC_IDEN NUM_DOC_IDENTIDAD, a.NOM_RAZON_SOC_CLIE NOM_RAZSOCIAL_CLIEN,"
			+ " a.MTO_VAL_FACT_EXPO, a.MTO_BI_GRAVADA, a.MTO_DSCTO_BI, a.MTO_IGV, a.MTO_DSCTO_IGV, a.MTO_EXONERADO, a.MTO_INAFECTO,"
			+ " a.MTO_ISC, a.MTO_BII_VAP MTO_BI_IVAP, a.MTO_IVAP, a.MTO_ICBP, a.MTO_OTROS_TRIB, a.MTO_TOTAL_CP, a.COD_MONEDA,"
			+ " a.MTO_TIPO_CAMBIO, a.COD_ID_PROYECTO, a.COD_ESTADO_COMPROBANTE, a.MTO_VALOR_OP_GRATUITAS, a.MTO_VALOR_FOB,"
			+ " a.IND_TIPO_OPERACION, a.NUM_CDP_ASOC_DAM, a.COD_TIPO_MOTIVO_NOTA, a.DES_CAMPO_LIBRE_1,"
			+ " MIN(docajus.NUM_DOCU_MOD) NUM_DOCU_MOD, docajus.FEC_EMISION_MOD, docajus.COD_TIPO_CDP_MOD,"
			+ " docajus.NUM_SERIE_CDP_MOD, docajus.NUM_CDP_MOD, a.FEC_REGIS"
			+ " FROM AJPOSTCOMP a"
			+ " LEFT JOIN DOCUMODAJUS docajus ON a.NUM_AJUS_POST = docajus.NUM_AJUS_POST AND a.NUM_RUC = docajus.NUM_RUC AND a.PER_PERIODO_TRIBU = docajus.PER_PERIODO_TRIBU AND a.COD_CAR = docajus.COD_CAR"
			+ " WHERE a.IND_TIPO_AJUS_POST = '1'"
			+ " AND a.NUM_RUC = ?"
			+ " AND a.PER_PERIODO_TRIBU = ?"
			+ " GROUP BY a.PER_PERIODO_TRIBU, a.NUM_RUC, a.COD_TIPO_CDP, a.NUM_SERIE_CDP, a.NUM_CDP"
			+ " UNION ALL"
			+ " SELECT c.COD_SITUACION COD_ESTADO, c.NUM_RUC, c.PER_PERI_TRIBUTA, c.COD_CAR, c.COD_TIPO_CDP, c.NUM_SERIE_CDP, c.NUM_CDP,"
			+ " c.FEC_EMISION, c.FEC_VENC_PAG, c.NUM_CPD_RANG_FINAL, c.COD_TIPO_DOC_IDENT,"
			+ " c.NUM_DOC_IDENTIDAD, c.NOM_RAZSOCIAL_CLIEN, c.MTO_VAL_FACT_EXPO, c.MTO_BI_GRAVADA, c.MTO_DSCTO_BI,"
			+ " c.MTO_IGV, c.MTO_DSCTO_IGV, c.MTO_EXONERADO, c.MTO_INAFECTO, c.MTO_ISC,"
			+ " c.MTO_BI_IVAP, c.MTO_IVAP, c.MTO_ICBP, c.MTO_OTROS_TRIB, c.MTO_TOTAL_CP,"
			+ " c.COD_MONEDA, c.MTO_TIPO_CAMBIO, c.COD_ID_PROYECTO, c.COD_ESTADO_COMPROBANTE,"
			+ " c.MTO_VALOR_OP_GRATUITAS, c.MTO_VALOR_FOB, c.IND_TIPO_OPERACION,"
			+ " c.NUM_CDP_ASOC_DAM, c.COD_TIPO_MOTIVO_NOTA, c.DES_CAMPO_LIBRE_1,"
			+ " MIN(doclib.NUM_DOCU_MOD) NUM_DOCU_MOD, doclib.FEC_EMISION_MOD, doclib.COD_TIPO_CDP_MOD,"
			+ " doclib.NUM_SERIE_CDP_MOD, doclib.NUM_CDP_MOD, c.FEC_REGIS"
			+ " FROM COMPLIBRO c"
			+ " INNER JOIN CABREGLBRO cab ON c.NUM_RUC = cab.NUM_RUC AND c.PER_PERI_TRIBUTA = cab.PER_PERI_TRIBUTA"
			+ " AND c.COD_TIPO_REGIST = cab.COD_TIPO_REGIST AND c.COD_LIBRO = cab.COD_LIBRO"
			+ " AND c.NUM_AJUSTE_POSTERIOR = cab.NUM_AJUSTE_POSTERIOR"
			+ " LEFT JOIN DOCUMODLIB doclib ON c.NUM_RUC = doclib.NUM_RUC AND c.PER_PERI_TRIBUTA = doclib.PER_PERI_TRIBUTA"
			+ " AND c.COD_TIPO_REGIST = doclib.COD_TIPO_REGIST AND c.COD_LIBRO = doclib.COD_LIBRO"
			+ " AND c.NUM_AJUSTE_POSTERIOR = doclib.NUM_AJUSTE_POSTERIOR AND c.COD_CAR = doclib.COD_CAR"
			+ " WHERE cab.COD_TIPO_REGIST = 3"
			+ " AND cab.COD_ESTADO_REGIST = 4"
			+ " AND c.NUM_RUC = ?"
			+ " AND c.PER_PERI_TRIBUTA = ?"
			+ " GROUP BY c.PER_PERI_TRIBUTA, c.NUM_RUC, c.COD_TIPO_CDP, c.NUM_SERIE_CDP, c.NUM_CDP) CONSOL"
			+ " GROUP BY PER_PERI_TRIBUTA, NUM_RUC, COD_TIPO_CDP, NUM_SERIE_CDP, NUM_CDP "
			+ "LIMIT "+offset+","+rows;
			
			// The full paginated query is logged at info on every call.
			LOGGER.info("query obtenerListadoConsolidado =>> "+sentencia);
			try {
				try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
					sqlQuery.setString(1, numRuc);
					sqlQuery.setString(2, perPeriodoTributario);
					sqlQuery.setString(3, numRuc);
					sqlQuery.setString(4, perPeriodoTributario);
					try (ResultSet result = sqlQuery.executeQuery()) {
						
						while (result.next()) {
							
							listaComprobanteLibro.add(new CompLibro(
									result.getInt("cod_estado"), result.getString("num_ruc"),
									result.getInt("per_peri_tributa"), result.getString("cod_car"),
									result.getString("cod_tipo_cdp"), result.getString("num_serie_cdp"),
									result.getString("num_cdp"), result.getString("fec_emision"),
									result.getString("fec_venc_pag"), result.getString("num_cpd_rang_final"),
									result.getString("cod_tipo_doc_ident"), result.getString("num_doc_identidad"),
									result.getString("nom_razsocial_clien"), result.getString("mto_val_fact_expo"),
									result.getString("mto_bi_gravada"), result.getString("mto_dscto_bi"),
									result.getString("mto_igv"), result.getString("mto_dscto_igv"),
									result.getString("mto_exonerado"), result.getString("mto_inafecto"),
									result.getString("mto_isc"), result.getString("mto_bi_ivap"),
									result.getString("mto_ivap"), result.getString("mto_icbp"),
									result.getString("mto_otros_trib"), result.getString("mto_total_cp"),
									result.getString("cod_moneda"), result.getString("mto_tipo_cambio"),
									result.getString("cod_id_proyecto"), result.getString("cod_estado_comprobante"),
									result.getString("mto_valor_op_gratuitas"), result.getString("mto_valor_fob"),
									result.getString("ind_tipo_operacion"), result.getString("num_cdp_asoc_dam"),
									result.getString("cod_tipo_motivo_nota"), result.getString("des_campo_libre_1"),
									result.getString("fec_emision_mod"), result.getString("cod_tipo_cdp_mod"),
									result.getString("num_serie_cdp_mod"), result.getString("num_cdp_mod")
								));
						}
						
					} 
				}
			} catch (Exception e) {
				LOGGER.info("resultado obtenerListadoComprobante  =>> " +e.getMessage());
			}
			
					
			if (!listaComprobanteLibro.isEmpty()) {
				return listaComprobanteLibro;
			}
			return new ArrayList<>();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}
	
	/**
	 * Metodo que consulta una pagina de comprobantes por montos, fechas y filtros opcionales
	 * @param conexion
	 * @param montoInicial
	 * @param montoFinal
	 * @param fecInicial
	 * @param fecFinal
	 * @param numDocIdent
	 * @param periodoTributario
	 * @param codCar
	 * @param tipoCPDoc
	 * @param codInconsist
	 * @param pag
	 * @param rows
	 * @exception ExceptionBD
	 */
	public List<CompLibro> consultaComprobantes(final Connection conexion,String montoInicial, String montoFinal, 
			String fecInicial,String fecFinal, String numDocIdent,Integer periodoTributario,
			  String codCar, String tipoCPDoc,String codInconsist,int pag, int rows) throws ExceptionBD {
		try {
			List<CompLibro> listaComprobanteLibro = new ArrayList<>();
			// Pages are zero-based, so for example pag 0 with rows 10 gives LIMIT 0, 10.
			int offset = pag*rows;
			String sentencia = "";
			// Both ranges are always applied here, so every amount and date bound must be
			// supplied; the period is concatenated as a number.
			sentencia="SELECT * FROM COMPLIBRO where NUM_RUC  = ?"
					+ " and PER_PERI_TRIBUTA = "+periodoTributario
					+ " and MTO_TOTAL_CP  BETWEEN ? and ?"
					+ " and FEC_EMISION  BETWEEN ? and ? ";
			List<String> parametros = new ArrayList<>();
			// Position 1 compares NUM_RUC with the numDocIdent argument, followed by the two
			// amounts and the two converted dates in placeholder order.
			parametros.add(numDocIdent);
			parametros.add(montoInicial);
			parametros.add(montoFinal);
			// The date range ends are converted with the same formatter used for stored emission
			// dates.
			parametros.add(Formatos.formatFechaToddMMyyyy2(fecInicial));
			parametros.add(Formatos.formatFechaToddMMyyyy2(fecFinal));
			
			// Util.isNullorEmptyString gates the optional filters, which are appended with their
			// parameters in the same order.
			if (!Util.isNullorEmptyString(codCar)) {
				sentencia += "and COD_CAR = ? ";
				parametros.add(codCar);
			}
			
			// The tipoCPDoc argument is compared with COD_TIPO_DOC_IDENT.
			if (!Util.isNullorEmptyString(tipoCPDoc)) {
				sentencia += "and COD_TIPO_DOC_IDENT = ? ";
				parametros.add(tipoCPDoc);
			}
			
			
			// LIMIT is added last, after both optional filters, so the optional placeholders keep
			// positions 6 and 7.
			sentencia += " LIMIT "+offset+"  "+",  "+rows;
			
			
			LOGGER.info("query consultaComprobantes =>> "+sentencia);
			// Query errors reach the caller as ExceptionBD, because this method has no swallowing
			// inner catch.
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
				for (int i = 0; i < parametros.size(); i++) {
					sqlQuery.setString(i + 1, parametros.get(i));
				}
				try (ResultSet result = sqlQuery.executeQuery()) {
					
					while (result.next()) {
						
						listaComprobanteLibro.add(new CompLibro(
								result.getString("num_ruc"), result.getInt("per_peri_tributa"),
								result.getInt("cod_tipo_regist"), result.getString("cod_libro"),
								result.getString("num_ajuste_posterior"), result.getString("cod_car"),
								result.getString("cod_tipo_cdp"), result.getString("num_serie_cdp"),
								result.getString("num_cdp"), result.getString("num_ticket"),
								result.getInt("num_operacion"), result.getInt("num_registro"),
								result.getInt("cod_tipo_carga"), result.getInt("cod_situacion"),
								result.getString("fec_emision"), result.getString("fec_venc_pag"),
								result.getString("num_cpd_rang_final"), result.getString("cod_tipo_doc_ident"),
								result.getString("nom_razsocial_clien"), result.getString("num_doc_identidad"),
								result.getString("mto_val_fact_expo"), result.getString("mto_bi_gravada"),
								result.getString("mto_dscto_bi"), result.getString("mto_igv"),
								result.getString("mto_dscto_igv"), result.getString("mto_exonerado"),
								result.getString("mto_inafecto"), result.getString("mto_isc"),
								result.getString("mto_bi_ivap"), result.getString("mto_ivap"),
								result.getString("mto_icbp"), result.getString("mto_otros_trib"),
								result.getString("mto_total_cp"), result.getString("cod_moneda"),
								result.getString("mto_tipo_cambio"), result.getString("cod_id_proyecto"),
								result.getString("cod_estado_comprobante"), result.getString("ind_oper_gratuita"),
								result.getString("mto_valor_op_gratuitas"), result.getString("mto_valor_fob"),
								result.getString("ind_tipo_operacion"), result.getInt("num_inconsistencia"),
								result.getString("num_cdp_asoc_dam"), result.getString("mto_porc_participa"),
								result.getString("mto_val_fob_dolar"), result.getString("cod_tipo_motivo_nota"),
								result.getInt("ind_editable"), result.getString("des_campo_libre_1"),
								result.getString("des_campo_libre_2"), result.getString("des_campo_libre_3"),
								result.getString("des_campo_libre_4"), result.getString("des_campo_libre_5"),
								result.getString("des_campo_libre_6"), result.getString("des_campo_libre_7"),
								result.getString("des_campo_libre_8"), result.getString("des_campo_libre_9"),
								result.getString("des_campo_libre_10"), result.getString("des_campo_libre_11"),
								result.getString("des_campo_libre_12"), result.getString("des_campo_libre_13"),
								result.getString("des_campo_libre_14"), result.getString("des_campo_libre_15"),
								result.getString("des_campo_libre_16"), result.getString("des_campo_libre_17"),
								result.getString("cod_usuregis"), result.getString("cod_usumodif"),
								result.getString("fec_regis"), result.getString("fec_modif")
							));
					}
					
				} 
			}
			
			if (!listaComprobanteLibro.isEmpty()) {
				return listaComprobanteLibro;
			}
			return new ArrayList<>();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}
	
	/**
     * Metodo que da de baja logica (COD_SITUACION = 0) un listado de comprobantes
     * @param elementos
     * @param conexion
     * @throws ExceptionBD
     */
    public Boolean eliminarComprobantes(List<CompLibro> elementos, final Connection conexion) throws ExceptionBD {
    	try{
    		// Logical deletion sets COD_SITUACION to 0 for rows matching all six key values. The
    		// rows stay in COMPLIBRO and drop out of every query above that filters on
    		// COD_SITUACION = 1.
    		PreparedStatement st = conexion.prepareStatement("Update COMPLIBRO set COD_SITUACION = 0 where NUM_RUC  =  ?"
    				+ " AND PER_PERI_TRIBUTA = ? AND COD_TIPO_CDP = ? AND NUM_SERIE_CDP = ?"
    				+ " AND NUM_CDP = ? AND COD_CAR = ? ");
    		// Auto-commit is turned off after the statement is prepared, so the whole batch
    		// commits or rolls back as one unit.
    		conexion.setAutoCommit(false);
    		for(CompLibro comp : elementos){
    			
    			st.setString(1, comp.getNum_ruc());
    			// setObject passes the period's boxed value and lets the driver choose the SQL
    			// type.
    			st.setObject(2, comp.getPer_peri_tributa());
    			st.setString(3, comp.getCod_tipo_cdp());
    			st.setString(4, comp.getNum_serie_cdp());
    			st.setString(5, comp.getNum_cdp());
    			st.setString(6, comp.getCod_car());
    			// Each element queues one update. An empty list still reaches executeBatch with
    			// nothing queued, and then commits.
    			st.addBatch();
    		}
	        // Each count is the number of rows one queued update touched. Zero means no row
	        // matched that element's keys, and it is only logged, not treated as an error.
	        int[] updateCounts = st.executeBatch();
	        for (int count : updateCounts) {
	                LOGGER.debug("la sentencian en el batch afecto a " + count + " filas");
	        }
	        
	        // The explicit commit makes the logical deletion permanent before auto-commit is
	        // restored.
	        conexion.commit();
    
	        }catch(Exception e){
	        	try{
	                // Rollback discards every update of the batch. If the rollback itself fails,
	                // the ExceptionBD thrown still wraps the original error, not the rollback
	                // error.
	                conexion.rollback();
	            }
	            catch(SQLException ex){
	                throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), e);
	            }
	            throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), e);
	        }finally {
				try {
					// Auto-commit is restored even after a rollback.
					conexion.setAutoCommit(true);
				} catch (SQLException e) {
					LOGGER.error("ERROR setAutoCommit: " + e);
				}	
			}
	        // True means the batch committed; on every failure path an exception is thrown instead
	        // of returning false.
	        return true;
    }
    
    /**
     * Metodo que elimina los comprobantes cuyos CAR estan en el listado
     * @param listaCodCars
     * @param conexion
     * @throws ExceptionBD
     */
    public Boolean eliminarComprobantesMasivo(String listaCodCars, final Connection conexion) throws ExceptionBD {
    	try{
    		// separarCodigos turns the comma list into bare codes. For example, 'A1', 'B2' becomes
    		// A1 and B2. A null list fails here inside the try, is rolled back, and surfaces as
    		// ExceptionBD.
    		List<String> codCars = separarCodigos(listaCodCars);
    		// The IN list has one placeholder per parsed code. An empty input string still yields
    		// one code (the empty string), so the statement is always syntactically complete.
    		PreparedStatement st = conexion.prepareStatement("DELETE FROM COMPLIBRO where  COD_CAR   in  ( "
    				+ String.join(",", Collections.nCopies(codCars.size(), "?")) + " )");
    		// Auto-commit is turned off so the delete can be committed or rolled back explicitly
    		// below.
    		conexion.setAutoCommit(false);
    		
    			// Codes are bound from position 1 in the order separarCodigos returned them.
    			for (int i = 0; i < codCars.size(); i++) {
    				st.setString(i + 1, codCars.get(i));
    			}
    			// A single statement is queued, so executeBatch returns one count: the total
    			// number of rows deleted for all codes together.
    			st.addBatch();
    		
	        int[] updateCounts = st.executeBatch();
	        for (int count : updateCounts) {
	                LOGGER.debug("la sentencian en el batch afecto a " + count + " filas");
	        }
	        
	        // This is a physical delete, committed here, unlike the logical deletion in
	        // eliminarComprobantes.
	        conexion.commit();
    
	        }catch(Exception e){
	        	try{
	                conexion.rollback();
	            }
	            catch(SQLException ex){
	                // Whether or not the rollback succeeds, the exception thrown wraps the
	                // original failure.
	                throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), e);
	            }
	            throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), e);
	        }finally {
				try {
					conexion.setAutoCommit(true);
				} catch (SQLException e) {
					LOGGER.error("ERROR setAutoCommit: " + e);
				}	
			}
	        // Returns true only after a successful commit.
	        return true;
    }
    
    /**
     * Metodo que elimina la cabecera de un libro
     * @param cabRegLbro
     * @param conexion
     * @throws ExceptionBD
     */
    public Boolean eliminarCompCabecera(CabRegLbro cabRegLbro, final Connection conexion) throws ExceptionBD {
    	try{
    		// The delete targets one header, identified by RUC, period, record type, book,
    		// registration state and NUM_AJUSTE_POSTERIOR. A header whose state differs from the
    		// one given is left in place.
    		PreparedStatement st = conexion.prepareStatement("DELETE FROM CABREGLBRO where  NUM_RUC  = ?"
    				+ " AND PER_PERI_TRIBUTA  = ? AND COD_TIPO_REGIST  = ? AND COD_LIBRO = ?"
    				+ " AND COD_ESTADO_REGIST = ? AND NUM_AJUSTE_POSTERIOR = ? ");
    		// Auto-commit is turned off so the delete is committed explicitly below.
    		conexion.setAutoCommit(false);
    			
    			st.setString(1, cabRegLbro.getNum_ruc());
    			// The numeric key parts are bound with setObject, so their boxed values go to the
    			// driver as they are.
    			st.setObject(2, cabRegLbro.getPer_peri_tributa());
    			st.setObject(3, cabRegLbro.getCod_tipo_regist());
    			st.setString(4, cabRegLbro.getCod_libro());
    			st.setObject(5, cabRegLbro.getCod_estado_regist());
    			st.setString(6, cabRegLbro.getNum_ajuste_posterior());
    			// A batch of one statement; its single count, logged below, is the number of
    			// headers removed.
    			st.addBatch();

	        int[] updateCounts = st.executeBatch();
	        for (int count : updateCounts) {
	                LOGGER.debug("la sentencian en el batch afecto a " + count + " filas");
	        }
	        
	        // This commit deletes only the header; its COMPLIBRO rows are not deleted by this
	        // method.
	        conexion.commit();
    
	        }catch(Exception e){
	        	try{
	                conexion.rollback();
	            }
	            catch(SQLException ex){
	                throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), e);
	            }
	            throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), e);
	        }finally {
				try {
					conexion.setAutoCommit(true);
				} catch (SQLException e) {
					LOGGER.error("ERROR setAutoCommit: " + e);
				}	
			}
	        // Returns true on commit; every failure throws ExceptionBD after a rollback attempt.
	        return true;
    }
    
    /**
     * Metodo que busca lista de Comprobante Y Libro para Descargar en Car 
     * @param con
     * @param numRuc
     * @param perPeriTributa
     * @param codEstadoRegist
     * @return
     * @throws ExceptionBD
     */
    public List<DescargarCar> listaComprobanteLibroDescargaCar(Connection con, String numRuc, Integer perPeriTributa, Integer codEstadoRegist)
			throws ExceptionBD {
		try {
			// QUERY_LISTA_COMPROBANTE_LIBRO_DESCARGA_CAR joins each header to its comprobantes on
			// all five key columns and filters the headers by RUC, period and registration state.
			String query = QUERY_LISTA_COMPROBANTE_LIBRO_DESCARGA_CAR;
			
			List<DescargarCar> lista = new ArrayList<DescargarCar>();
			try (PreparedStatement pstmt = con.prepareStatement(query)) {
				pstmt.setString(1, numRuc);
				// The period and state are bound with setObject, so their boxed values go to the
				// driver as they are.
				pstmt.setObject(2, perPeriTributa);
				pstmt.setObject(3, codEstadoRegist);
				try (ResultSet result = pstmt.executeQuery()) {
					while (result.next()) {
						// Each row fills only the RUC, document type, series, number and CAR of a
						// new DescargarCar.
						DescargarCar item = new DescargarCar();
						item.setNumRuc(result.getString("num_ruc"));
						item.setTipoCDP(result.getString("cod_tipo_cdp"));
						item.setNumSerie(result.getString("num_serie_cdp"));
						item.setNumCDP(result.getString("num_cdp"));
						item.setCar(result.getString("cod_car"));
						lista.add(item);
					}
				}
			}

			// Returns an empty list when no header matches; never null.
			return lista;
		} catch (Exception e) {
			// Logs the message at error level, then wraps the exception, so failures are both
			// recorded and thrown.
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}

    /**
     * Metodo que arma la consulta de exportacion del listado preliminar; el marcador #{campos} se reemplaza luego por las columnas
     * @param numRuc
     * @param periodoTributaria
     * @param montoInicial
     * @param montoFinal
     * @param fecInicial
     * @param fecFinal
     * @param numRucAdquiriente
     * @param codCar
     * @param tipoDocumento
     * @param tipoObservacion
     * @exception ExceptionBD
     */
    public String exportarListadoPreliminarQuery(String numRuc,Integer periodoTributaria, 
    		String montoInicial, String montoFinal, 
    		String fecInicial,String fecFinal, 
    		String numRucAdquiriente,String codCar,
    		String tipoDocumento, String tipoObservacion) throws ExceptionBD {
    	
		String sentencia = "";
    	// Unlike the other listings, this method returns SQL text instead of running it. Values
    	// are written in as literals through literalSql, and the caller replaces #{campos} with
    	// the columns to select. The LEFT JOIN to INCONSLIBRO yields one row per matching
    	// inconsistency row, so a comprobante can appear more than once.
    	sentencia = "SELECT #{campos} FROM COMPLIBRO as A LEFT JOIN INCONSLIBRO as B ON A.NUM_RUC = B.NUM_RUC "
    			+"AND A.PER_PERI_TRIBUTA = B.PER_PERI_TRIBUTA "
    			+"AND A.COD_TIPO_REGIST = B.COD_TIPO_REGIST "
    			+"AND A.COD_LIBRO = B.COD_LIBRO "
    			+"AND A.NUM_AJUSTE_POSTERIOR = B.NUM_AJUSTE_POSTERIOR "
    			+"AND A.COD_CAR = B.COD_CAR "
    			+"where A.NUM_RUC  = "+literalSql(numRuc)
				+"    and A.COD_SITUACION = 1 and A.PER_PERI_TRIBUTA = "+periodoTributaria
				+"  and A.COD_LIBRO = '140000' and A.COD_TIPO_REGIST = 3 ";

    	// Optional clauses are appended in the same order and on the same conditions as in
    	// exportarListadoPreliminar, but carry literal values instead of placeholders.
    	StringBuilder stb = new StringBuilder();
    	stb.append(sentencia);

    	if (montoInicial != null && !montoInicial.isEmpty() && montoFinal != null && !montoFinal.isEmpty()) {
    		// Amounts are parsed with BigDecimal after trimming and written with toPlainString;
    		// for example, ' 1.5E3 ' becomes 1500. Text that is not a number throws
    		// NumberFormatException, which this method does not catch.
    		stb.append("and A.MTO_TOTAL_CP  BETWEEN " + new BigDecimal(montoInicial.trim()).toPlainString()
    				+ "    and " + new BigDecimal(montoFinal.trim()).toPlainString() + "  ");
    	}
    	if (fecInicial != null && !fecInicial.isEmpty() && fecFinal != null && !fecFinal.isEmpty()) {
    		// Converted dates are quoted through literalSql, so a null result from the formatter
    		// becomes the SQL keyword NULL.
    		stb.append("and A.FEC_EMISION  BETWEEN " + literalSql(Formatos.formatFechaToddMMyyyy2(fecInicial)) +
    				"    and " + literalSql(Formatos.formatFechaToddMMyyyy2(fecFinal)) + "  ");
    	}
    	// The single-value filters are quoted with literalSql and skipped when null or empty.
    	if (codCar != null && !codCar.isEmpty()) {
    		stb.append("and A.COD_CAR = " + literalSql(codCar) + "  ");
    	}
    	if (numRucAdquiriente != null && !numRucAdquiriente.isEmpty()) {
    		stb.append("and A.NUM_DOC_IDENTIDAD = " + literalSql(numRucAdquiriente) + "  ");
    	}
    	if (tipoDocumento != null && !tipoDocumento.isEmpty()) {
    		stb.append("and A.COD_TIPO_CDP = " + literalSql(tipoDocumento) + "  ");
    	}
    	if (tipoObservacion != null && !tipoObservacion.isEmpty()) {
    		// Because split drops trailing empty strings, a value made only of commas yields an
    		// empty list and no clause.
    		List<String> tiposObservacion = Arrays.asList(tipoObservacion.split(","));
    		if (tiposObservacion != null && !tiposObservacion.isEmpty()) {
    			StringBuilder stbto = new StringBuilder();
    			for (int i = 0; i < tiposObservacion.size(); i++) {
    				if (i == 0) {
    					// Each code is quoted separately. For example, A,B becomes 'A','B' inside
    					// the IN list.
    					stbto.append(literalSql(tiposObservacion.get(i)));
    				} else if (i > 0) {
    					stbto.append("," + literalSql(tiposObservacion.get(i)));
    				}
    			}
    			// Filtering on B.COD_INCONSIS keeps only comprobantes that have a matching
    			// INCONSLIBRO row, despite the LEFT JOIN, because rows without a match carry NULL
    			// there.
    			stb.append("AND B.COD_INCONSIS IN ("+ stbto+ ") ");				
    		}
    	}
    	
    	LOGGER.info("query exportarListadoPreliminar =>> "+stb);
    	// The caller receives the finished SQL text; no Connection is used and no query runs here.
    	return stb.toString();
    }

    /**
     * Builds an SQL string literal. Null becomes the keyword NULL. Otherwise each backslash is
     * doubled and each single quote is doubled, then the result is wrapped in single quotes; for
     * example, it's becomes 'it''s' and a\b becomes 'a\\b'.
     */
    private static String literalSql(String valor) {
    	if (valor == null) {
    		return "NULL";
    	}
    	// Doubling backslashes keeps a value ending in a backslash from escaping the closing quote
    	// on databases that treat the backslash as an escape character.
    	return "'" + valor.replace("\\", "\\\\").replace("'", "''") + "'";
    }

    /**
     * Turns a comma-separated list into codes: each piece is trimmed, and one pair of surrounding
     * single quotes is removed when present. For example, " 'X1' ,Y2" gives X1 and Y2. A piece
     * that is a lone quote is kept as it is, and a null listado throws NullPointerException.
     */
    private static List<String> separarCodigos(String listado) {
    	List<String> codigos = new ArrayList<>();
    	for (String codigo : listado.split(",")) {
    		// Trimming first means quotes are detected even when spaces surround the comma.
    		String valor = codigo.trim();
    		// The length check keeps a lone quote, which both starts and ends with a quote, from
    		// being cut to an empty string by substring.
    		if (valor.length() >= 2 && valor.startsWith("'") && valor.endsWith("'")) {
    			valor = valor.substring(1, valor.length() - 1);
    		}
    		// Empty pieces are kept, so an empty input yields one empty code and every caller
    		// still gets at least one placeholder.
    		codigos.add(valor);
    	}
    	return codigos;
    }

    /**
     * Metodo que extrae los comprobantes preliminares a exportar segun los filtros
     * @param conexion
     * @param numRuc
     * @param periodoTributaria
     * @param montoInicial
     * @param montoFinal
     * @param fecInicial
     * @param fecFinal
     * @param numRucAdquiriente
     * @param codCar
     * @param tipoDocumento
     * @param tipoObservacion
     * @exception ExceptionBD
     */
    public List<CompLibro> exportarListadoPreliminar(final Connection conexion,String numRuc,Integer periodoTributaria, 
    		String montoInicial, String montoFinal, 
    		String fecInicial,String fecFinal, 
    		String numRucAdquiriente,String codCar,
    		String tipoDocumento, String tipoObservacion) throws ExceptionBD {
    	try {
    		List<CompLibro> listaComprobanteLibro = new ArrayList<>();
    		String sentencia = "";
    		// The query mirrors exportarListadoPreliminarQuery but selects A.* and binds values as
    		// parameters. Because the LEFT JOIN to INCONSLIBRO multiplies rows, a comprobante with
    		// several matching inconsistency rows is returned once per match.
    		sentencia = "SELECT A.* FROM COMPLIBRO as A LEFT JOIN INCONSLIBRO as B ON A.NUM_RUC = B.NUM_RUC "
    				+"AND A.PER_PERI_TRIBUTA = B.PER_PERI_TRIBUTA "
    				+"AND A.COD_TIPO_REGIST = B.COD_TIPO_REGIST "
    				+"AND A.COD_LIBRO = B.COD_LIBRO "
    				+"AND A.NUM_AJUSTE_POSTERIOR = B.NUM_AJUSTE_POSTERIOR "
    				+"AND A.COD_CAR = B.COD_CAR "
    				+"where A.NUM_RUC  = ?"
    				+"    and A.COD_SITUACION = 1 and A.PER_PERI_TRIBUTA = "+periodoTributaria
    				+"  and A.COD_LIBRO = '140000' and A.COD_TIPO_REGIST = 3 ";

    		StringBuilder stb = new StringBuilder();
    		stb.append(sentencia);
    		// The RUC is parameter 1, and every optional filter below appends its values right
    		// after its placeholders.
    		List<String> parametros = new ArrayList<>();
    		parametros.add(numRuc);

    		if (montoInicial != null && !montoInicial.isEmpty() && montoFinal != null && !montoFinal.isEmpty()) {
    			stb.append("and A.MTO_TOTAL_CP  BETWEEN ?    and ?  ");
    			parametros.add(montoInicial);
    			parametros.add(montoFinal);
    		}
    		if (fecInicial != null && !fecInicial.isEmpty() && fecFinal != null && !fecFinal.isEmpty()) {
    			stb.append("and A.FEC_EMISION  BETWEEN ?    and ?  ");
    			parametros.add(Formatos.formatFechaToddMMyyyy2(fecInicial));
    			parametros.add(Formatos.formatFechaToddMMyyyy2(fecFinal));
    		}
    		if (codCar != null && !codCar.isEmpty()) {
    			stb.append("and A.COD_CAR = ?  ");
    			parametros.add(codCar);
    		}
    		if (numRucAdquiriente != null && !numRucAdquiriente.isEmpty()) {
    			stb.append("and A.NUM_DOC_IDENTIDAD = ?  ");
    			parametros.add(numRucAdquiriente);
    		}
    		if (tipoDocumento != null && !tipoDocumento.isEmpty()) {
    			stb.append("and A.COD_TIPO_CDP = ?  ");
    			parametros.add(tipoDocumento);
    		}
    		if (tipoObservacion != null && !tipoObservacion.isEmpty()) {
    			// Each comma-separated observation code becomes one placeholder and one parameter,
    			// in the same loop, so positions stay aligned.
    			List<String> tiposObservacion = Arrays.asList(tipoObservacion.split(","));
    			if (tiposObservacion != null && !tiposObservacion.isEmpty()) {
    				StringBuilder stbto = new StringBuilder();
    				for (int i = 0; i < tiposObservacion.size(); i++) {
    					if (i == 0) {
    						stbto.append("?");
    					} else if (i > 0) {
    						stbto.append(",?");
    					}
    					// Parameters are added in split order, matching the ?,? sequence being
    					// built in stbto.
    					parametros.add(tiposObservacion.get(i));
    				}
    				stb.append("AND B.COD_INCONSIS IN ("+ stbto+ ") ");				
    			}
    		}
    		LOGGER.info("query exportarListadoPreliminar =>> "+stb);
    		// Errors from preparing or running the query are logged at info and swallowed, so the
    		// caller gets an empty or partial list.
    		try {
    			try (PreparedStatement sqlQuery = conexion.prepareStatement(stb.toString())) {
    				for (int i = 0; i < parametros.size(); i++) {
    					sqlQuery.setString(i + 1, parametros.get(i));
    				}
    				try (ResultSet result = sqlQuery.executeQuery()) {
    					while (result.next()) {
    						listaComprobanteLibro.add(new CompLibro(
    								result.getString("num_ruc"), result.getInt("per_peri_tributa"),
    								result.getInt("cod_tipo_regist"), result.getString("cod_libro"),
    								result.getString("num_ajuste_posterior"), result.getString("cod_car"),
    								result.getString("cod_tipo_cdp"), result.getString("num_serie_cdp"),
    								result.getString("num_cdp"), result.getString("num_ticket"),
    								result.getInt("num_operacion"), result.getInt("num_registro"),
    								result.getInt("cod_tipo_carga"), result.getInt("cod_situacion"),
    								result.getString("fec_emision"), result.getString("fec_venc_pag"),
    								result.getString("num_cpd_rang_final"), result.getString("cod_tipo_doc_ident"),
    								result.getString("nom_razsocial_clien"), result.getString("num_doc_identidad"),
    								result.getString("mto_val_fact_expo"), result.getString("mto_bi_gravada"),
    								result.getString("mto_dscto_bi"), result.getString("mto_igv"),
    								result.getString("mto_dscto_igv"), result.getString("mto_exonerado"),
    								result.getString("mto_inafecto"), result.getString("mto_isc"),
    								result.getString("mto_bi_ivap"), result.getString("mto_ivap"),
    								result.getString("mto_icbp"), result.getString("mto_otros_trib"),
    								result.getString("mto_total_cp"), result.getString("cod_moneda"),
    								result.getString("mto_tipo_cambio"), result.getString("cod_id_proyecto"),
    								result.getString("cod_estado_comprobante"), result.getString("ind_oper_gratuita"),
    								result.getString("mto_valor_op_gratuitas"), result.getString("mto_valor_fob"),
    								result.getString("ind_tipo_operacion"), result.getInt("num_inconsistencia"),
    								result.getString("num_cdp_asoc_dam"), result.getString("mto_porc_participa"),
    								result.getString("mto_val_fob_dolar"), result.getString("cod_tipo_motivo_nota"),
    								result.getInt("ind_editable"), result.getString("des_campo_libre_1"),
    								result.getString("des_campo_libre_2"), result.getString("des_campo_libre_3"),
    								result.getString("des_campo_libre_4"), result.getString("des_campo_libre_5"),
    								result.getString("des_campo_libre_6"), result.getString("des_campo_libre_7"),
    								result.getString("des_campo_libre_8"), result.getString("des_campo_libre_9"),
    								result.getString("des_campo_libre_10"), result.getString("des_campo_libre_11"),
    								result.getString("des_campo_libre_12"), result.getString("des_campo_libre_13"),
    								result.getString("des_campo_libre_14"), result.getString("des_campo_libre_15"),
    								result.getString("des_campo_libre_16"), result.getString("des_campo_libre_17"),
    								result.getString("cod_usuregis"), result.getString("cod_usumodif"),
    								result.getString("fec_regis"), result.getString("fec_modif")
    								));
    					}

    				} 
    			}
    		} catch (Exception e) {
    			// Only the message is logged; the method then continues to the return below.
    			LOGGER.info("resultado exportarListadoPreliminar  =>> " +e.getMessage());
    		}

    		// Returns the collected rows or a new empty list; never null.
    		if (!listaComprobanteLibro.isEmpty()) {
    			return listaComprobanteLibro;
    		}
    		return new ArrayList<>();    		

    	} catch(Exception e) {
    		// Reached only by failures outside the query block, which are logged at error level
    		// and wrapped.
    		LOGGER.error(e.getMessage());
    		throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
    	}
    }
    
    /**
     * Metodo que elimina masivamente comprobantes preliminar
     * @param numRuc
     * @param periodo
     * @param codTipoRegis
     * @param codLibro
     * @param numAjustePosterior
     * @param conexion
     * @throws ExceptionBD
     */
    public Boolean eliminarComprobantesMasivoPreliminar(String numRuc, String periodo, String codTipoRegis, String codLibro, String numAjustePosterior, 
    		final Connection conexion) throws ExceptionBD {
    	try {
    		// DELETE_COMPLIBRO_PRELIMINAR removes every COMPLIBRO row matching the five bound key
    		// values; it is a physical delete, not a change of COD_SITUACION.
    		String sentencia = DELETE_COMPLIBRO_PRELIMINAR;
    		// The statement is closed by try-with-resources whether or not the delete succeeds.
    		try (PreparedStatement st = conexion.prepareStatement(sentencia)) {
    			st.setString(1, numRuc);
    			st.setString(2, periodo);
    			st.setString(3, codTipoRegis);
    			st.setString(4, codLibro);
    			st.setString(5, numAjustePosterior);
    			// Auto-commit is not touched, so the delete joins whatever transaction the caller
    			// has open, or commits at once in auto-commit mode.
    			st.execute();
    		}
    	} catch(Exception e) {
    		// A failed delete is reported as ExceptionBD, wrapping the original error.
    		throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla "), e);
    	}
    	// Returns TRUE even when no row matched.
    	return Boolean.TRUE;
    }
    
    
    /**
     * Metodo que elimina el Registro Consolidado
     * @param numRuc
     * @param periodo
     * @param codTipoRegis
     * @param codLibro
     * @param numAjustePosterior
     * @param conexion
     * @throws ExceptionBD
     */
    public Boolean eliminarRegConsol(String numRuc, String periodo, String codTipoRegis, String codLibro, String numAjustePosterior, 
    		final Connection conexion) throws ExceptionBD {
    	try {
    		// DELETE_REG_CONSOL uses the same five-part key as the COMPLIBRO delete, so calling
    		// both with the same arguments clears one book's rows from both tables.
    		String sentencia = DELETE_REG_CONSOL;
    		try (PreparedStatement st = conexion.prepareStatement(sentencia)) {
    			st.setString(1, numRuc);
    			st.setString(2, periodo);
    			st.setString(3, codTipoRegis);
    			st.setString(4, codLibro);
    			st.setString(5, numAjustePosterior);
    			// Runs in the caller's auto-commit mode, with every key bound as a string.
    			st.execute();
    		}
    	} catch(Exception e) {
    		throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla "), e);
    	}
    	return Boolean.TRUE;
    }

    /**
     * The placeholders, in order, are RUC, period, record type, book and NUM_AJUSTE_POSTERIOR,
     * matching the binding order in eliminarComprobantesMasivoPreliminar.
     */
    private static final String DELETE_COMPLIBRO_PRELIMINAR = 
			"DELETE FROM COMPLIBRO" +
			" WHERE NUM_RUC = ?" +
			" AND PER_PERI_TRIBUTA = ?" +
			" AND COD_TIPO_REGIST = ?" +
			" AND COD_LIBRO = ?" +
			" AND NUM_AJUSTE_POSTERIOR = ?";
    
    /**
     * Same five-placeholder order as DELETE_COMPLIBRO_PRELIMINAR, applied to REGCONSOL.
     */
    private static final String DELETE_REG_CONSOL = 
			"DELETE FROM REGCONSOL" +
			" WHERE NUM_RUC = ?" +
			" AND PER_PERI_TRIBUTA = ?" +
			" AND COD_TIPO_REGIST = ?" +
			" AND COD_LIBRO = ?" +
			" AND NUM_AJUSTE_POSTERIOR = ?";
    
    /**
     * The stored emission date text is rearranged by character position: characters from 7 onward,
     * then 4 and 5, then 1 and 2, joined with hyphens, which turns dd/MM/yyyy into yyyy-MM-dd.
     * Rows with a null or zero taxable base are excluded. An empty rate is treated as 0 through
     * NULLIF and IFNULL, and + 0 makes the comparison numeric. For example, a rate of 0.18 or an
     * empty rate falls in 100, and 0.10 falls in 154. The PARAMETRO join fills DES_TIPO_CDP, which
     * is NULL when no entry matches.
     */
    private static final String QUERY_CASILLA_DETALLE =
			"SELECT CP.COD_TIPO_CDP, P.DES_PARAMETRO DES_TIPO_CDP, CP.NUM_SERIE_CDP, CP.NUM_CDP," +
			" substr(CP.FEC_EMISION, 7) || '-' || substr(CP.FEC_EMISION, 4, 2) || '-' || substr(CP.FEC_EMISION, 1, 2) FEC_EMISION," +
			" CP.NUM_DOC_IDENTIDAD, CP.MTO_BI_GRAVADA" +
			" FROM COMPLIBRO CP LEFT JOIN PARAMETRO P ON P.DES_TABLA = '5038' AND P.COD_PARAMETRO = CP.COD_TIPO_CDP" +
			" WHERE CP.NUM_RUC = ? AND CP.PER_PERI_TRIBUTA = ? AND IFNULL(CP.MTO_BI_GRAVADA, 0) <> 0" +
			" AND CASE WHEN ? THEN '160' WHEN IFNULL(NULLIF(CP.POR_TASA_IGV, ''), 0) + 0 IN (0, 0.16, 0.18, 0.19) THEN '100'" +
			" ELSE '154' END = ?" +
			" ORDER BY CP.NUM_OPERACION";

    /**
     * The header and its comprobantes are joined on five key columns. The three placeholders
     * filter the header by RUC, period and registration state, in the order bound by
     * listaComprobanteLibroDescargaCar.
     */
    private static final String QUERY_LISTA_COMPROBANTE_LIBRO_DESCARGA_CAR =
			"select c.NUM_RUC, c.COD_TIPO_CDP, c.NUM_SERIE_CDP, c.NUM_CDP, c.COD_CAR " +
			" from CABREGLBRO p" +
			" inner join COMPLIBRO c" +
			" on p.NUM_RUC = c.NUM_RUC" +
			" and  p.PER_PERI_TRIBUTA = c.PER_PERI_TRIBUTA" +
			" and  p.COD_TIPO_REGIST = c.COD_TIPO_REGIST" +
			" and p.COD_LIBRO = c.COD_LIBRO" +
			" AND p.NUM_AJUSTE_POSTERIOR = c.NUM_AJUSTE_POSTERIOR" +
			" WHERE p.NUM_RUC = ?" +
			" AND p.PER_PERI_TRIBUTA = ?" +
			" AND p.COD_ESTADO_REGIST = ?";

}
