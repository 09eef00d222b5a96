package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * Datos del reporte de cumplimiento: resumen y detalle por registro.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReporteCumplimiento implements Serializable {
	/**
	 * The UID is fixed at 1, so older serialized forms still read back with new fields null. Raise
	 * it only for incompatible changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The two lists are independent and either is null when its key is missing. A Detalle relates
	 * to a Resumen only through equal numRuc and perTributario values.
	 */
	private List<Resumen> lisResumen;
	private List<Detalle> lisDetallesResumen;

	public List<Resumen> getLisResumen() {
		return lisResumen;
	}

	public void setLisResumen(List<Resumen> lisResumen) {
		this.lisResumen = lisResumen;
	}

	public List<Detalle> getLisDetallesResumen() {
		return lisDetallesResumen;
	}

	public void setLisDetallesResumen(List<Detalle> lisDetallesResumen) {
		this.lisDetallesResumen = lisDetallesResumen;
	}

	/**
	 * This nested type carries its own ignore-unknown setting, because the outer annotation does
	 * not reach inner classes.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Resumen implements Serializable {
		private static final long serialVersionUID = 1L;

		private String numRuc;
		private String nomRazonSocial;
		private String perTributario;
		/**
		 * Counts are Integer, not int, so a missing count stays null, and unboxing it into an int
		 * throws NullPointerException. Nothing ties the total to its parts: 10 may sit beside 4, 3
		 * and 2.
		 */
		private Integer cntRegistrosPresentados;
		private Integer cntRegistrosPresentadosDP;
		private Integer cntRegistrosPresentadosFP;
		private Integer cntRegistrosPresentadosNG;

		public String getNumRuc() {
			return numRuc;
		}

		public void setNumRuc(String numRuc) {
			this.numRuc = numRuc;
		}

		public String getNomRazonSocial() {
			return nomRazonSocial;
		}

		public void setNomRazonSocial(String nomRazonSocial) {
			this.nomRazonSocial = nomRazonSocial;
		}

		public String getPerTributario() {
			return perTributario;
		}

		public void setPerTributario(String perTributario) {
			this.perTributario = perTributario;
		}

		public Integer getCntRegistrosPresentados() {
			return cntRegistrosPresentados;
		}

		public void setCntRegistrosPresentados(Integer cntRegistrosPresentados) {
			this.cntRegistrosPresentados = cntRegistrosPresentados;
		}

		public Integer getCntRegistrosPresentadosDP() {
			return cntRegistrosPresentadosDP;
		}

		public void setCntRegistrosPresentadosDP(Integer cntRegistrosPresentadosDP) {
			this.cntRegistrosPresentadosDP = cntRegistrosPresentadosDP;
		}

		public Integer getCntRegistrosPresentadosFP() {
			return cntRegistrosPresentadosFP;
		}

		public void setCntRegistrosPresentadosFP(Integer cntRegistrosPresentadosFP) {
			this.cntRegistrosPresentadosFP = cntRegistrosPresentadosFP;
		}

		public Integer getCntRegistrosPresentadosNG() {
			return cntRegistrosPresentadosNG;
		}

		public void setCntRegistrosPresentadosNG(Integer cntRegistrosPresentadosNG) {
			this.cntRegistrosPresentadosNG = cntRegistrosPresentadosNG;
		}
	}

	/**
	 * This nested type repeats the ignore-unknown setting for the same per-class reason as
	 * Resumen.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Detalle implements Serializable {
		private static final long serialVersionUID = 1L;

		/**
		 * This is null when absent. No order or uniqueness is enforced here.
		 */
		private Integer correlativo;
		private String numRuc;
		private String nomRazonSocial;
		private String perTributario;
		private String nomRegistro;
		private String nomArchivoConstanciaVentasPdf;
		/**
		 * Both dates are text as received. Parse them before comparing generation with due date.
		 */
		private String fechGeneracion;
		private String fechVencimiento;
		private String desEstadoGeneracion;

		public Integer getCorrelativo() {
			return correlativo;
		}

		public void setCorrelativo(Integer correlativo) {
			this.correlativo = correlativo;
		}

		public String getNumRuc() {
			return numRuc;
		}

		public void setNumRuc(String numRuc) {
			this.numRuc = numRuc;
		}

		public String getNomRazonSocial() {
			return nomRazonSocial;
		}

		public void setNomRazonSocial(String nomRazonSocial) {
			this.nomRazonSocial = nomRazonSocial;
		}

		public String getPerTributario() {
			return perTributario;
		}

		public void setPerTributario(String perTributario) {
			this.perTributario = perTributario;
		}

		public String getNomRegistro() {
			return nomRegistro;
		}

		public void setNomRegistro(String nomRegistro) {
			this.nomRegistro = nomRegistro;
		}

		public String getNomArchivoConstanciaVentasPdf() {
			return nomArchivoConstanciaVentasPdf;
		}

		public void setNomArchivoConstanciaVentasPdf(String nomArchivoConstanciaVentasPdf) {
			this.nomArchivoConstanciaVentasPdf = nomArchivoConstanciaVentasPdf;
		}

		public String getFechGeneracion() {
			return fechGeneracion;
		}

		public void setFechGeneracion(String fechGeneracion) {
			this.fechGeneracion = fechGeneracion;
		}

		public String getFechVencimiento() {
			return fechVencimiento;
		}

		public void setFechVencimiento(String fechVencimiento) {
			this.fechVencimiento = fechVencimiento;
		}

		public String getDesEstadoGeneracion() {
			return desEstadoGeneracion;
		}

		public void setDesEstadoGeneracion(String desEstadoGeneracion) {
			this.desEstadoGeneracion = desEstadoGeneracion;
		}
	}
}
