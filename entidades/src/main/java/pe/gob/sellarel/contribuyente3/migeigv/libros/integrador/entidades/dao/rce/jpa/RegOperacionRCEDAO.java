/*
 * Reads, inserts and deletes rows of the REGOPERACION table over a JDBC Connection supplied by the
 * caller, turning each fetched row into a RegOperacionRCE through its builder. Lookups and deletes
 * bind their filter values as PreparedStatement parameters, while both insert paths take their SQL
 * from getSentenceInsert, inherited from SentenciasRCE, and bind the 26 columns by position in the
 * same order as the column names passed to it. Every method wraps any exception in an ExceptionBD
 * whose message comes from the inherited getLoggerFallido. All fields are static, so calls share
 * no mutable state, and no method commits or closes the connection.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.RegOperacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

/**
 * Extends SentenciasRCE to reuse getSentenceInsert for INSERT text and getLoggerFallido for the
 * failure messages placed in each ExceptionBD.
 */
public class RegOperacionRCEDAO extends SentenciasRCE implements Serializable {

  private static final long serialVersionUID = -1337345408355600411L;
  private static final Logger LOGGER = Logger.getLogger(RegOperacionRCEDAO.class);
  /**
   * Shared instance; since the class has only static fields, concurrent callers share nothing
   * except the connection each one passes in.
   */
  public static final RegOperacionRCEDAO INSTANCE = new RegOperacionRCEDAO();
  /**
   * Template for deleting one row by its five key columns; each bracketed token is exactly one of
   * the PARAM_ constants below, so filling it means replacing each token by text substitution
   * rather than by binding a parameter.
   */
  public final static String Q_ELIMINAR = "DELETE FROM REGOPERACION WHERE NUM_RUC= '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND COD_TIPO_REGIST = '[COD_TIPO_REGIST]' AND COD_LIBRO = '[COD_LIBRO]' AND NUM_AJUSTE_POSTERIOR = '[NUM_AJUSTE_POSTERIOR]';";
  /**
   * Template form of the filter used by eliminarRegistro, with only the taxpayer number and period
   * as tokens; the record-type and book lists are fixed in the text.
   */
  public final static String Q_ELIMINAR_REGISTRO = "DELETE FROM REGOPERACION WHERE NUM_RUC= '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND COD_TIPO_REGIST IN ('', '1', '2', '6', '7', '8', '9') AND COD_LIBRO IN ('080000', '080400')";

  /**
   * Placeholder tokens, each spelled the same as the bracketed token it fills in Q_ELIMINAR and
   * Q_ELIMINAR_REGISTRO.
   */
  public final static String PARAM_NUM_RUC = "[NUM_RUC]";
  public final static String PARAM_COD_LIBRO = "[COD_LIBRO]";
  public final static String PARAM_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";
  public final static String PARAM_NUM_AJUSTE_POSTERIOR = "[NUM_AJUSTE_POSTERIOR]";
  public final static String PARAM_COD_TIPO_REGIST = "[COD_TIPO_REGIST]";

  /**
   * Has no WHERE clause, so running it removes every row of REGOPERACION.
   */
  public final static String Q_ELIMINAR_MIGRA = "DELETE FROM REGOPERACION";

  /**
   * Returns one slice of the taxpayer's rows whose period falls within perIni to perFin inclusive;
   * getTotalListRegOperacion counts the same filter, so both can drive paging.
   */
  public List<RegOperacionRCE> getListRegOperacion(Connection conexion, String numRuc, String perIni,
      String perFin, int pag, int rows) throws ExceptionBD {
    try {
      List<RegOperacionRCE> list = new ArrayList<RegOperacionRCE>();
      String sentencia = "";
      // In LIMIT offset,count form, pag is a row offset, not a page number: pag=20 and rows=10
      // give rows 21 to 30 of the result. Both are ints joined into the text, so only the three
      // filter values are bound. Periods are compared as text, so the range follows string
      // ordering.
      sentencia = "SELECT * FROM REGOPERACION WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA >= ? AND PER_PERI_TRIBUTA <= ? LIMIT "
          + pag + "," + rows;
      PreparedStatement pstmt = conexion.prepareStatement(sentencia);
      pstmt.setString(1, numRuc);
      pstmt.setString(2, perIni);
      pstmt.setString(3, perFin);
      // No matches leave the loop unrun and return an empty list, not null.
      ResultSet rs = pstmt.executeQuery();

      while (rs.next()) {

        String num_ruc = rs.getString("num_ruc");
        String per_peri_tributa = rs.getString("per_peri_tributa");
        String cod_tipo_regist = rs.getString("cod_tipo_regist");
        String cod_libro = rs.getString("cod_libro");
        String num_ajuste_posterior = rs.getString("num_ajuste_posterior");
        String cod_anotacion = rs.getString("cod_anotacion");
        // getInt yields 0 for a SQL NULL, so absent counts come back as 0 rather than null.
        Integer cnt_registros = rs.getInt("cnt_registros");
        Integer cnt_registros_rce_rvie = rs.getInt("cnt_registros_rce_rvie");
        Integer cnt_registros_nd = rs.getInt("cnt_registros_nd");
        String num_operacion = rs.getString("num_operacion");
        String fec_transaccion = rs.getString("fec_transaccion");
        String nom_arch_rvie_rce = rs.getString("nom_arch_rvie_rce");
        String nom_arch_nd = rs.getString("nom_arch_nd");
        String nom_arch_inconsis = rs.getString("nom_arch_inconsis");
        String nom_arch_exportado = rs.getString("nom_arch_exportado");
        String nom_arch_casillas = rs.getString("nom_arch_casillas");
        String nom_arch_constaxml = rs.getString("nom_arch_constaxml");
        String nom_arch_constapdf = rs.getString("nom_arch_constapdf");
        String des_hash_arch_rvie_rce = rs.getString("des_hash_arch_rvie_rce");
        String des_hash_arch_nd = rs.getString("des_hash_arch_nd");
        String des_hash_arch_inco = rs.getString("des_hash_arch_inco");
        String des_hash_arch_expo = rs.getString("des_hash_arch_expo");
        String cod_usuregis = rs.getString("cod_usuregis");
        String fec_regis = rs.getString("fec_regis");
        String cod_usumodif = rs.getString("cod_usumodif");
        String fec_modif = rs.getString("fec_modif");

        // Builds one object from the 26 columns read above; adding a column to the table means
        // reading it here and in obtenerOperacion.
        RegOperacionRCE registro = RegOperacionRCE.builder().num_ruc(num_ruc)
            .per_peri_tributa(per_peri_tributa).cod_tipo_regist(cod_tipo_regist)
            .cod_libro(cod_libro).num_ajuste_posterior(num_ajuste_posterior)
            .cod_anotacion(cod_anotacion).cnt_registros(cnt_registros)
            .cnt_registros_rce_rvie(cnt_registros_rce_rvie).cnt_registros_nd(cnt_registros_nd)
            .num_operacion(num_operacion).fec_transaccion(fec_transaccion)
            .nom_arch_rvie_rce(nom_arch_rvie_rce).nom_arch_nd(nom_arch_nd)
            .nom_arch_inconsis(nom_arch_inconsis).nom_arch_exportado(nom_arch_exportado)
            .nom_arch_casillas(nom_arch_casillas).nom_arch_constaxml(nom_arch_constaxml)
            .nom_arch_constapdf(nom_arch_constapdf)
            .des_hash_arch_rvie_rce(des_hash_arch_rvie_rce).des_hash_arch_nd(des_hash_arch_nd)
            .des_hash_arch_inco(des_hash_arch_inco).des_hash_arch_expo(des_hash_arch_expo)
            .cod_usuregis(cod_usuregis).fec_regis(fec_regis).cod_usumodif(cod_usumodif)
            .fec_modif(fec_modif).build();

        list.add(registro);
      }
      return list;
    } catch (Exception e) {
      LOGGER.error(e.getMessage());
      // Any failure, whether in SQL or mapping, is logged and rethrown as ExceptionBD carrying the
      // original exception as its cause.
      throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "REGOPERACION"), e);
    }
  }

  /**
   * Counts the rows that getListRegOperacion pages over, using the same three filter values.
   */
  public Integer getTotalListRegOperacion(Connection conexion, String numRuc, String perIni,
      String perFin) throws ExceptionBD {

    String sentencia = "SELECT count(*) FROM REGOPERACION WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA >= ? AND PER_PERI_TRIBUTA <= ?";
    int filas = 0;
    try {
      PreparedStatement pstmt = conexion.prepareStatement(sentencia);
      pstmt.setString(1, numRuc);
      pstmt.setString(2, perIni);
      pstmt.setString(3, perFin);
      ResultSet rs = pstmt.executeQuery();
      // count(*) returns exactly one row, so the loop assigns once; the initial 0 would stand only
      // if no row came back.
      while (rs.next()) {
        filas = rs.getInt(1);
      }
      return filas;
    } catch (Exception e) {
      throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "REGOPERACION"), e);
    }
  }

  /**
   * Inserts one row and returns true; any failure throws ExceptionBD instead of returning false.
   */
  public boolean insertar(Connection conexion, RegOperacionRCE obj) throws ExceptionBD {
    try {
      // The column order listed here fixes the parameter positions used below: the n-th name is
      // bound at index n.
      String sentencia = getSentenceInsert("REGOPERACION", "num_ruc", "per_peri_tributa",
          "cod_tipo_regist", "cod_libro", "num_ajuste_posterior", "cod_anotacion", "cnt_registros",
          "cnt_registros_rce_rvie", "cnt_registros_nd", "num_operacion", "fec_transaccion",
          "nom_arch_rvie_rce", "nom_arch_nd", "nom_arch_inconsis", "nom_arch_exportado",
          "nom_arch_casillas", "nom_arch_constaxml", "nom_arch_constapdf",
          "des_hash_arch_rvie_rce", "des_hash_arch_nd", "des_hash_arch_inco",
          "des_hash_arch_expo", "cod_usuregis", "fec_regis", "cod_usumodif", "fec_modif");

      PreparedStatement ps = conexion.prepareStatement(sentencia);
      // contador runs from 1 to 26, one step before each bind; inserting or moving a column means
      // moving its bind to the matching position.
      int contador = 0;
      contador++;
      StatementHelper.setString(contador, ps, obj.getNum_ruc());
      contador++;
      StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
      contador++;
      StatementHelper.setString(contador, ps, obj.getCod_tipo_regist());
      contador++;
      StatementHelper.setString(contador, ps, obj.getCod_libro());
      contador++;
      StatementHelper.setString(contador, ps, obj.getNum_ajuste_posterior());
      contador++;
      StatementHelper.setString(contador, ps, obj.getCod_anotacion());
      contador++;
      StatementHelper.setInt(contador, ps, obj.getCnt_registros());
      contador++;
      StatementHelper.setInt(contador, ps, obj.getCnt_registros_rce_rvie());
      contador++;
      StatementHelper.setInt(contador, ps, obj.getCnt_registros_nd());
      contador++;
      StatementHelper.setString(contador, ps, obj.getNum_operacion());
      contador++;
      StatementHelper.setString(contador, ps, obj.getFec_transaccion());
      contador++;
      StatementHelper.setString(contador, ps, obj.getNom_arch_rvie_rce());
      contador++;
      StatementHelper.setString(contador, ps, obj.getNom_arch_nd());
      contador++;
      StatementHelper.setString(contador, ps, obj.getNom_arch_inconsis());
      contador++;
      StatementHelper.setString(contador, ps, obj.getNom_arch_exportado());
      contador++;
      StatementHelper.setString(contador, ps, obj.getNom_arch_casillas());
      contador++;
      StatementHelper.setString(contador, ps, obj.getNom_arch_constaxml());
      contador++;
      StatementHelper.setString(contador, ps, obj.getNom_arch_constapdf());
      contador++;
      StatementHelper.setString(contador, ps, obj.getDes_hash_arch_rvie_rce());
      contador++;
      StatementHelper.setString(contador, ps, obj.getDes_hash_arch_nd());
      contador++;
      StatementHelper.setString(contador, ps, obj.getDes_hash_arch_inco());
      contador++;
      StatementHelper.setString(contador, ps, obj.getDes_hash_arch_expo());
      contador++;
      StatementHelper.setString(contador, ps, obj.getCod_usuregis());
      contador++;
      StatementHelper.setString(contador, ps, obj.getFec_regis());
      contador++;
      StatementHelper.setString(contador, ps, obj.getCod_usumodif());
      contador++;
      StatementHelper.setString(contador, ps, obj.getFec_modif());

      // Only reached after all 26 positions are set; the affected-row count is not checked.
      ps.executeUpdate();
      return true;
    } catch (Exception e) {
      throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "REGOPERACION"), e);
    }
  }

  /**
   * Deletes the row matching all five key values; returns true whether zero or one row matched.
   */
  public boolean eliminar(Connection conexion, String numRuc, String perPeriodoTributario,
      String codTipoRegist, String codLibro, String numAjustePosterior) throws ExceptionBD {
    try {
      final String strSentencia = "DELETE FROM REGOPERACION WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_TIPO_REGIST = ? AND COD_LIBRO = ? AND NUM_AJUSTE_POSTERIOR = ?";

      // Logs the SQL text with ? markers only; the bound values do not appear in the log.
      LOGGER.info("SENTENCIA ELIMINAR REGOPERACION : " + strSentencia);
      final PreparedStatement ps = conexion.prepareStatement(strSentencia);
      ps.setString(1, numRuc);
      ps.setString(2, perPeriodoTributario);
      ps.setString(3, codTipoRegist);
      ps.setString(4, codLibro);
      ps.setString(5, numAjustePosterior);
      // The delete count is ignored, so a missing row is not reported as an error.
      ps.executeUpdate();

      return true;
    } catch (Exception e) {
      throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "REGOPERACION"), e);
    }
  }

  /**
   * Removes, for one taxpayer and period, every row whose record type and book code fall in the
   * fixed lists, in one statement.
   */
  public boolean eliminarRegistro(Connection conexion, String numRuc, String perPeriodoTributario)
      throws ExceptionBD {

    // The list includes the empty string, so rows stored with an empty record type are deleted
    // too; rows whose type is NULL do not match IN and stay.
    final String strSentencia = "DELETE FROM REGOPERACION WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_TIPO_REGIST IN ('', '1', '2', '6', '7', '8', '9') AND COD_LIBRO IN ('080000', '080400')";
    // try-with-resources closes the statement on both success and failure.
    try (final PreparedStatement ps = conexion.prepareStatement(strSentencia)) {

      LOGGER.info("SENTENCIA ELIMINAR REGOPERACION : " + strSentencia);
      ps.setString(1, numRuc);
      ps.setString(2, perPeriodoTributario);
      ps.executeUpdate();

      return true;
    } catch (Exception e) {
      throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "REGOPERACION"), e);
    }
  }

  /**
   * Fetches the row for the five key values, or null when none matches.
   */
  public RegOperacionRCE obtenerOperacion(Connection conexion, String numRuc, String periodo,
      String codTipoRegist, String codLibro, String ajustePosterior) throws ExceptionBD {
    try {
      RegOperacionRCE registro = null;
      String sentencia =
          "SELECT * FROM REGOPERACION WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_TIPO_REGIST = ? AND COD_LIBRO = ? AND NUM_AJUSTE_POSTERIOR = ? ";
      LOGGER.info("metodo  obtenerOperacion : " + sentencia);
      PreparedStatement ps = conexion.prepareStatement(sentencia);
      ps.setString(1, numRuc);
      ps.setString(2, periodo);
      ps.setString(3, codTipoRegist);
      ps.setString(4, codLibro);
      ps.setString(5, ajustePosterior);

      ResultSet rs = ps.executeQuery();

      // Each pass overwrites registro, so if several rows matched, the last one read is returned.
      while (rs.next()) {

        String num_ruc = rs.getString("num_ruc");
        String per_peri_tributa = rs.getString("per_peri_tributa");
        String cod_tipo_regist = rs.getString("cod_tipo_regist");
        String cod_libro = rs.getString("cod_libro");
        String num_ajuste_posterior = rs.getString("num_ajuste_posterior");
        String cod_anotacion = rs.getString("cod_anotacion");
        Integer cnt_registros = rs.getInt("cnt_registros");
        Integer cnt_registros_rce_rvie = rs.getInt("cnt_registros_rce_rvie");
        Integer cnt_registros_nd = rs.getInt("cnt_registros_nd");
        String num_operacion = rs.getString("num_operacion");
        String fec_transaccion = rs.getString("fec_transaccion");
        String nom_arch_rvie_rce = rs.getString("nom_arch_rvie_rce");
        String nom_arch_nd = rs.getString("nom_arch_nd");
        String nom_arch_inconsis = rs.getString("nom_arch_inconsis");
        String nom_arch_exportado = rs.getString("nom_arch_exportado");
        String nom_arch_casillas = rs.getString("nom_arch_casillas");
        String nom_arch_constaxml = rs.getString("nom_arch_constaxml");
        String nom_arch_constapdf = rs.getString("nom_arch_constapdf");
        String des_hash_arch_rvie_rce = rs.getString("des_hash_arch_rvie_rce");
        String des_hash_arch_nd = rs.getString("des_hash_arch_nd");
        String des_hash_arch_inco = rs.getString("des_hash_arch_inco");
        String des_hash_arch_expo = rs.getString("des_hash_arch_expo");
        String cod_usuregis = rs.getString("cod_usuregis");
        String fec_regis = rs.getString("fec_regis");
        String cod_usumodif = rs.getString("cod_usumodif");
        String fec_modif = rs.getString("fec_modif");

        registro = RegOperacionRCE.builder().num_ruc(num_ruc).per_peri_tributa(per_peri_tributa)
            .cod_tipo_regist(cod_tipo_regist).cod_libro(cod_libro)
            .num_ajuste_posterior(num_ajuste_posterior).cod_anotacion(cod_anotacion)
            .cnt_registros(cnt_registros).cnt_registros_rce_rvie(cnt_registros_rce_rvie)
            .cnt_registros_nd(cnt_registros_nd).num_operacion(num_operacion)
            .fec_transaccion(fec_transaccion).nom_arch_rvie_rce(nom_arch_rvie_rce)
            .nom_arch_nd(nom_arch_nd).nom_arch_inconsis(nom_arch_inconsis)
            .nom_arch_exportado(nom_arch_exportado).nom_arch_casillas(nom_arch_casillas)
            .nom_arch_constaxml(nom_arch_constaxml).nom_arch_constapdf(nom_arch_constapdf)
            .des_hash_arch_rvie_rce(des_hash_arch_rvie_rce).des_hash_arch_nd(des_hash_arch_nd)
            .des_hash_arch_inco(des_hash_arch_inco).des_hash_arch_expo(des_hash_arch_expo)
            .cod_usuregis(cod_usuregis).fec_regis(fec_regis).cod_usumodif(cod_usumodif)
            .fec_modif(fec_modif).build();
      }
      // Null here means no row matched; callers must check for it before use.
      return registro;
    } catch (Exception e) {
      LOGGER.error(e.getMessage());
      throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "REGOPERACION"), e);
    }
  }

  /**
   * Clears the whole REGOPERACION table through Q_ELIMINAR_MIGRA and returns true when the
   * statement runs without error.
   */
  public boolean eliminarMigra(Connection conexion, String perPeriodoTributario)
      throws ExceptionBD {
    // The statement is closed by try-with-resources even if executeUpdate throws.
    try (final PreparedStatement ps = conexion.prepareStatement(Q_ELIMINAR_MIGRA)) {

      LOGGER.info("sentencia:" + Q_ELIMINAR_MIGRA);
      ps.executeUpdate();

      return true;
    } catch (Exception e) {
      throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "REGOPERACION"), e);
    }
  }

  /**
   * Inserts the list with JDBC batching on one prepared statement, sending a batch each time the
   * running count reaches a multiple of Constantes.CTD_ENTIDADES_BATCH and once more at the end of
   * the list.
   */
  public boolean insertarMasivo(Connection conexion, List<RegOperacionRCE> list)
      throws ExceptionBD {
    String sentencia;
    // Defaults to true so the finally block has a value to restore even if reading the mode
    // throws.
    boolean autoCommitOriginal = true;
    try {
      autoCommitOriginal = conexion.getAutoCommit();
      // Same column list as insertar, so positions 1 to 26 bind in the same order.
      sentencia = getSentenceInsert("REGOPERACION", "num_ruc", "per_peri_tributa",
          "cod_tipo_regist", "cod_libro", "num_ajuste_posterior", "cod_anotacion", "cnt_registros",
          "cnt_registros_rce_rvie", "cnt_registros_nd", "num_operacion", "fec_transaccion",
          "nom_arch_rvie_rce", "nom_arch_nd", "nom_arch_inconsis", "nom_arch_exportado",
          "nom_arch_casillas", "nom_arch_constaxml", "nom_arch_constapdf",
          "des_hash_arch_rvie_rce", "des_hash_arch_nd", "des_hash_arch_inco",
          "des_hash_arch_expo", "cod_usuregis", "fec_regis", "cod_usumodif", "fec_modif");

      Integer ctdEntidades = 0;
      // One statement serves every row; bound values are replaced for each row before addBatch.
      try (final PreparedStatement ps = conexion.prepareStatement(sentencia);) {
        for (final RegOperacionRCE obj : list) {
          // Reset to 0 for each row, so the pre-increment binds positions 1 through 26 every time.
          Integer contador = 0;
          StatementHelper.setString(++contador, ps, obj.getNum_ruc());
          StatementHelper.setString(++contador, ps, obj.getPer_peri_tributa());
          StatementHelper.setString(++contador, ps, obj.getCod_tipo_regist());
          StatementHelper.setString(++contador, ps, obj.getCod_libro());
          StatementHelper.setString(++contador, ps, obj.getNum_ajuste_posterior());
          StatementHelper.setString(++contador, ps, obj.getCod_anotacion());
          StatementHelper.setInt(++contador, ps, obj.getCnt_registros());
          StatementHelper.setInt(++contador, ps, obj.getCnt_registros_rce_rvie());
          StatementHelper.setInt(++contador, ps, obj.getCnt_registros_nd());
          StatementHelper.setString(++contador, ps, obj.getNum_operacion());
          StatementHelper.setString(++contador, ps, obj.getFec_transaccion());
          StatementHelper.setString(++contador, ps, obj.getNom_arch_rvie_rce());
          StatementHelper.setString(++contador, ps, obj.getNom_arch_nd());
          StatementHelper.setString(++contador, ps, obj.getNom_arch_inconsis());
          StatementHelper.setString(++contador, ps, obj.getNom_arch_exportado());
          StatementHelper.setString(++contador, ps, obj.getNom_arch_casillas());
          StatementHelper.setString(++contador, ps, obj.getNom_arch_constaxml());
          StatementHelper.setString(++contador, ps, obj.getNom_arch_constapdf());
          StatementHelper.setString(++contador, ps, obj.getDes_hash_arch_rvie_rce());
          StatementHelper.setString(++contador, ps, obj.getDes_hash_arch_nd());
          StatementHelper.setString(++contador, ps, obj.getDes_hash_arch_inco());
          StatementHelper.setString(++contador, ps, obj.getDes_hash_arch_expo());
          StatementHelper.setString(++contador, ps, obj.getCod_usuregis());
          StatementHelper.setString(++contador, ps, obj.getFec_regis());
          StatementHelper.setString(++contador, ps, obj.getCod_usumodif());
          StatementHelper.setString(++contador, ps, obj.getFec_modif());
          // Queues the current bindings; nothing reaches the database until executeBatch.
          ps.addBatch();
          // With a batch size of 4 and 10 rows, batches run after rows 4, 8 and 10; an empty list
          // never enters the loop, so no batch runs and the method still returns true.
          ++ctdEntidades;
          // Flush every 5000 rows and after the last one
          if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == list.size()) {
            LOGGER.info("<<agregarMasivo - RegOperacion>> cantidad :" + ctdEntidades);
            ps.executeBatch();
          }
        }
      }
    } catch (Exception e) {
      throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "REGOPERACION"), e);
    } finally {
      try {
        conexion.setAutoCommit(autoCommitOriginal);
      } catch (SQLException e) {
        LOGGER.error("ERROR setAutoCommit: " + e);
      }
    }
    // Reached only when every batch ran without an exception; any failure leaves through the
    // ExceptionBD thrown above.
    return true;
  }
}
