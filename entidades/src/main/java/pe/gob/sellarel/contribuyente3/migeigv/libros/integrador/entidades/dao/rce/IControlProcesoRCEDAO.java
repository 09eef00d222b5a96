/*
 * Declares process-control operations over ControlprocRCE headers and DetCtrlProcRCE details,
 * keyed by RUC, period and book. Headers can be inserted, edited and listed. Details can be
 * inserted and listed, with correlative and phase queries that return Integers. Every method
 * declares ExceptionBD, and one also declares SQLException.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce;

import java.sql.SQLException;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ControlprocRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DetCtrlProcRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;

public interface IControlProcesoRCEDAO {

  public Integer insertarProcesoControl(ControlprocRCE listaControl, String usuario) throws ExceptionBD;

  public Integer editarProcesoControl(ControlprocRCE listaControl, String usuario) throws ExceptionBD;

  public List<ControlprocRCE> listProcesoControl(String strNumeroRUC, String strPeriodo, String strCoLibro) throws ExceptionBD;

  /**
   * This overload omits periodo, so it lists details across all periods for the RUC and book,
   * while the three-argument overload below narrows to one period.
   */
  public List<DetCtrlProcRCE> obtenerDetalleControlProceso(String numeroRuc, String coLibro)
    throws ExceptionBD;

  public Integer insertarDetalleControl(DetCtrlProcRCE listaControlDetalle, String usuario) throws ExceptionBD;

  public List<DetCtrlProcRCE> obtenerDetalleControlProceso(String numeroRuc, String periodo, String coLibro)
    throws ExceptionBD;

  public Integer correlativoDetCtrlProceso(String strNumeroRuc, String strPeriodo, String strCoLibro)
    throws ExceptionBD;

  public Integer faseActualProceso(String strNumeroRuc, String strPeriodo, String strCoLibro, Integer strIdfaseSelect)
    throws ExceptionBD;
  
  /**
   * The only method here that also declares SQLException, so callers must catch it separately from
   * ExceptionBD.
   */
  public Integer faseActualProcesoPorPeriodo(String strNumeroRuc, String strPeriodo, String strCoLibro, Integer strIdfaseSelect)
		    throws ExceptionBD,SQLException;

  /**
   * Identifies the record by a DetCtrlProcRCE object rather than key strings, with the phase
   * passed separately.
   */
  public Integer inactivaFaseAnterior(DetCtrlProcRCE detalleControlProceso, Integer fase, String usuario)throws ExceptionBD;
  
  public Integer faseAnteriorProceso(String numeroRuc, String periodo, String coLibro)throws ExceptionBD;
}
