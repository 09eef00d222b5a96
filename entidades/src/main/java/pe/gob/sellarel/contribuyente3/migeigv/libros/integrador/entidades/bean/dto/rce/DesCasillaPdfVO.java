/*
 * Holds one entry's data as a mutable bean with no logic or validation. Instances come from the
 * implicit no-argument constructor and are filled one setter at a time. Amount-like values are
 * kept as strings, so any parsing or arithmetic is done by the code that reads them. An entry may
 * carry a list of CasillaAuxiliarVO objects, which it holds by reference and does not copy.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import java.util.List;

public class DesCasillaPdfVO {		
	
	/**
	 * Until a setter runs, every String field and the list are null and every int field is 0. A 0
	 * read back therefore cannot be told apart from a value that was never set.
	 */
	private String des_casilla;
	private String num_casilla;
	/**
	 * The int fields accept any value passed to their setters, because no range or flag check is
	 * made here.
	 */
	private int indNivelCasilla;
	private int indLinkPreliminar;
	private int indLinkInconsistencia;
	private int indVacioPreliminar;
	private int indVacioInconsistencia;
	private int ordenCasilla;
	private String numDDJJ;
	private String codTipoCasilla;
	private String desTipoCasilla;
	private String codClaCasilla;
	private String desClaCasilla;
	private String valCasilla;
	private String codEstado;
	private String casillaPropuestaSunat;
	/**
	 * These amounts are free text and nothing checks that they parse as numbers. difPropuestaDecla
	 * is stored as given and is not derived from the other fields here.
	 */
	private String monto_inconsistencias;
	private String montodeclaradoDDJJ;
	private String difPropuestaDecla;
	/**
	 * This field has package access, so code in the same package can read or replace the list
	 * without going through the accessors.
	 */
	List<CasillaAuxiliarVO> lisCasAuxiliar;

	/**
	 * Bean introspection derives property names from these getters, so names such as des_casilla
	 * keep the underscore when mapped.
	 */
	public String getDes_casilla() {
		return des_casilla;
	}
	public String getNum_casilla() {
		return num_casilla;
	}
	public int getIndNivelCasilla() {
		return indNivelCasilla;
	}
	public int getIndLinkPreliminar() {
		return indLinkPreliminar;
	}
	public int getIndLinkInconsistencia() {
		return indLinkInconsistencia;
	}
	public int getIndVacioPreliminar() {
		return indVacioPreliminar;
	}
	public int getIndVacioInconsistencia() {
		return indVacioInconsistencia;
	}
	public int getOrdenCasilla() {
		return ordenCasilla;
	}
	public String getNumDDJJ() {
		return numDDJJ;
	}
	public String getCodTipoCasilla() {
		return codTipoCasilla;
	}
	public String getDesTipoCasilla() {
		return desTipoCasilla;
	}
	public String getCodClaCasilla() {
		return codClaCasilla;
	}
	public String getDesClaCasilla() {
		return desClaCasilla;
	}
	public String getValCasilla() {
		return valCasilla;
	}
	public String getCodEstado() {
		return codEstado;
	}
	public String getCasillaPropuestaSunat() {
		return casillaPropuestaSunat;
	}
	public String getMonto_inconsistencias() {
		return monto_inconsistencias;
	}
	public String getMontodeclaradoDDJJ() {
		return montodeclaradoDDJJ;
	}
	public String getDifPropuestaDecla() {
		return difPropuestaDecla;
	}
	
	
	/**
	 * Returns the stored list itself, so changes made through it show up in this object.
	 */
	public List<CasillaAuxiliarVO> getLisCasAuxiliar() {
		return lisCasAuxiliar;
	}
	public void setDes_casilla(String des_casilla) {
		this.des_casilla = des_casilla;
	}
	
	
	
	public void setNum_casilla(String num_casilla) {
		this.num_casilla = num_casilla;
	}
	public void setIndNivelCasilla(int indNivelCasilla) {
		this.indNivelCasilla = indNivelCasilla;
	}
	public void setIndLinkPreliminar(int indLinkPreliminar) {
		this.indLinkPreliminar = indLinkPreliminar;
	}
	public void setIndLinkInconsistencia(int indLinkInconsistencia) {
		this.indLinkInconsistencia = indLinkInconsistencia;
	}
	public void setIndVacioPreliminar(int indVacioPreliminar) {
		this.indVacioPreliminar = indVacioPreliminar;
	}
	public void setIndVacioInconsistencia(int indVacioInconsistencia) {
		this.indVacioInconsistencia = indVacioInconsistencia;
	}
	public void setOrdenCasilla(int ordenCasilla) {
		this.ordenCasilla = ordenCasilla;
	}
	public void setNumDDJJ(String numDDJJ) {
		this.numDDJJ = numDDJJ;
	}
	public void setCodTipoCasilla(String codTipoCasilla) {
		this.codTipoCasilla = codTipoCasilla;
	}
	public void setDesTipoCasilla(String desTipoCasilla) {
		this.desTipoCasilla = desTipoCasilla;
	}
	public void setCodClaCasilla(String codClaCasilla) {
		this.codClaCasilla = codClaCasilla;
	}
	public void setDesClaCasilla(String desClaCasilla) {
		this.desClaCasilla = desClaCasilla;
	}
	public void setValCasilla(String valCasilla) {
		this.valCasilla = valCasilla;
	}
	public void setCodEstado(String codEstado) {
		this.codEstado = codEstado;
	}
	public void setCasillaPropuestaSunat(String casillaPropuestaSunat) {
		this.casillaPropuestaSunat = casillaPropuestaSunat;
	}
	public void setMonto_inconsistencias(String monto_inconsistencias) {
		this.monto_inconsistencias = monto_inconsistencias;
	}
	public void setMontodeclaradoDDJJ(String montodeclaradoDDJJ) {
		this.montodeclaradoDDJJ = montodeclaradoDDJJ;
	}
	public void setDifPropuestaDecla(String difPropuestaDecla) {
		this.difPropuestaDecla = difPropuestaDecla;
	}
	/**
	 * Keeps the caller's list reference, null included, so later changes to that list are seen
	 * here.
	 */
	public void setLisCasAuxiliar(List<CasillaAuxiliarVO> lisCasAuxiliar) {
		this.lisCasAuxiliar = lisCasAuxiliar;
	}
	
	
}
