/*
 * Declares two static nested classes, metadata and datos, and holds no state of its own. metadata
 * carries a ticket number, a process code and an event date. datos carries numRuc, a tax period
 * and the same report filters as RequestReporteObservaciones. Each is created on its own, with no
 * outer instance.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import java.util.Date;

public class ResponseExportarObservacion {
	
	/**
	 * A static nested class, so it is built as new ResponseExportarObservacion.metadata() without
	 * an enclosing object.
	 */
	public static class metadata {
		private String numTicket;
		private String codProceso;
		/**
		 * The getter and setter pass the same Date reference with no copy.
		 */
		private Date fecEvento;

		public String getNumTicket() {
			return numTicket;
		}

		public void setNumTicket(String numTicket) {
			this.numTicket = numTicket;
		}

		public String getCodProceso() {
			return codProceso;
		}

		public void setCodProceso(String codProceso) {
			this.codProceso = codProceso;
		}

		public Date getFecEvento() {
			return fecEvento;
		}

		public void setFecEvento(Date fecEvento) {
			this.fecEvento = fecEvento;
		}
	}

	/**
	 * Mirrors the filter fields of RequestReporteObservaciones and adds numRuc and
	 * perPeriodoTributario. It is also static, so it is created without an outer instance.
	 */
	public static class datos {
		/** Variable de filtros de reportes */
		private String numRuc;
		private String perPeriodoTributario;
		/**
		 * Unlike the int in RequestReporteObservaciones, this is an Integer that may be null.
		 * Passing a null here to setCodTipoArchivo(int) there unboxes it and throws
		 * NullPointerException.
		 */
		private Integer codTipoArchivo;
		/**
		 * The date bounds are shared Date references, so later changes to the passed objects show
		 * up here.
		 */
		private Date fecEmisionIni;
		private Date fecEmisionFin;
		private String codInconsistencia;
		private String numDocAdquiriente;
		private String codTipoCDP;
		private String numSerieCDP;
		private String numCDP;	
		private String s;
		private String ord;
		
		public String getNumRuc() {
			return numRuc;
		}

		public void setNumRuc(String numRuc) {
			this.numRuc = numRuc;
		}

		public String getPerPeriodoTributario() {
			return perPeriodoTributario;
		}

		public void setPerPeriodoTributario(String perPeriodoTributario) {
			this.perPeriodoTributario = perPeriodoTributario;
		}

		public Integer getCodTipoArchivo() {
			return codTipoArchivo;
		}

		public void setCodTipoArchivo(Integer codTipoArchivo) {
			this.codTipoArchivo = codTipoArchivo;
		}

		public Date getFecEmisionIni() {
			return fecEmisionIni;
		}

		public void setFecEmisionIni(Date fecEmisionIni) {
			this.fecEmisionIni = fecEmisionIni;
		}

		public Date getFecEmisionFin() {
			return fecEmisionFin;
		}

		public void setFecEmisionFin(Date fecEmisionFin) {
			this.fecEmisionFin = fecEmisionFin;
		}

		public String getCodInconsistencia() {
			return codInconsistencia;
		}

		public void setCodInconsistencia(String codInconsistencia) {
			this.codInconsistencia = codInconsistencia;
		}

		public String getNumDocAdquiriente() {
			return numDocAdquiriente;
		}

		public void setNumDocAdquiriente(String numDocAdquiriente) {
			this.numDocAdquiriente = numDocAdquiriente;
		}

		public String getCodTipoCDP() {
			return codTipoCDP;
		}

		public void setCodTipoCDP(String codTipoCDP) {
			this.codTipoCDP = codTipoCDP;
		}

		public String getNumSerieCDP() {
			return numSerieCDP;
		}

		public void setNumSerieCDP(String numSerieCDP) {
			this.numSerieCDP = numSerieCDP;
		}

		public String getNumCDP() {
			return numCDP;
		}

		public void setNumCDP(String numCDP) {
			this.numCDP = numCDP;
		}

		public String getS() {
			return s;
		}

		public void setS(String s) {
			this.s = s;
		}

		public String getOrd() {
			return ord;
		}

		public void setOrd(String ord) {
			this.ord = ord;
		}
	}
	
	
	
}
