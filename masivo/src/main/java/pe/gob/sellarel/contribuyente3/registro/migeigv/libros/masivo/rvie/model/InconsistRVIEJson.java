/*
 * Mutable holder for one inconsistency record, read and written as JSON through Jackson
 * annotations. Its top-level fields hold identifying codes, counters and one amount. Two nested
 * static classes carry audit stamps and voucher amounts. Every field is reached only through a
 * plain getter and setter pair, with no validation or derived values, so callers fill it field by
 * field. The nested objects are created with each instance, so calls such as
 * getComprobante().setMtoIGV(...) work at once unless a caller has set that object to null. The
 * date fields carry fixed string patterns.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.bson.types.ObjectId;

public class InconsistRVIEJson {

	private String numRuc;
	private String nomRazonSocial;
	private String nomRazonSocialClienteProveedor;
	private String numDocIdentidadClienteProveedor;
	private String codTipoDocIdentidadClienteProveedor;
	/**
	 * BSON ObjectId from the MongoDB driver types; it stays null until set, because no default is
	 * assigned.
	 */
	private ObjectId codRegistroLibro;
	/**
	 * Every new instance starts with "2". When Jackson builds an instance from JSON that lacks
	 * this property, the default is kept, because the setter is never called for it.
	 */
	private String codTipoRegistro = "2";
	private String perTributario;
	private String codCar;
	private String numTicket;
	/**
	 * Defaults to "140000" on each new instance and keeps that value unless the setter or an
	 * incoming JSON property replaces it.
	 */
	private String codLibro = "140000";
	/**
	 * Integer rather than int, so an unset value reads as null instead of 0 and the two cases can
	 * be told apart.
	 */
	private Integer numOperacion;
	private Integer numRegistro;
	private String codTipoInconsistencia;
	private String desTipoInconsistencia;
	private String codInconsistencia;
	private String desInconsistencia;
	/**
	 * Exact decimal with no scale enforced here. It is null until set and keeps whatever scale the
	 * caller passes.
	 */
	private BigDecimal mtoValInconsistencia;
	private String codClase;
	private String codEstado;
	private String codOrigen;
	/**
	 * Created eagerly, so audit fields can be set through getAuditoria() without a null check.
	 * setAuditoria(null) removes it, and later chained calls then throw NullPointerException.
	 */
	private Auditoria auditoria = new Auditoria();
	/**
	 * Created eagerly for the same reason as auditoria. Replacing it through setComprobante swaps
	 * the whole nested object, including all its amounts.
	 */
	private Comprobante comprobante = new Comprobante();

	/**
	 * Static nested class, so it holds no reference to the outer record and can be created on its
	 * own with its implicit no-argument constructor.
	 */
	public static class Auditoria {

		private String codUsuRegis;
		/**
		 * The pattern writes ".000" and "Z" as literal text. Milliseconds are therefore always
		 * printed as 000 and the stored LocalDateTime is printed as is, with no zone conversion.
		 * When reading, the input must contain those same literal characters to parse.
		 */
		@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss.000'Z'")
		private LocalDateTime fecRegis;

		private String codUsuModif;
		/**
		 * Same literal ".000" and "Z" pattern as fecRegis, so both audit stamps share one string
		 * form.
		 */
		@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss.000'Z'")
		private LocalDateTime fecModif;

		public String getCodUsuRegis() {
			return codUsuRegis;
		}

		public void setCodUsuRegis(String codUsuRegis) {
			this.codUsuRegis = codUsuRegis;
		}

		public LocalDateTime getFecRegis() {
			return fecRegis;
		}

		public void setFecRegis(LocalDateTime fecRegis) {
			this.fecRegis = fecRegis;
		}

		public String getCodUsuModif() {
			return codUsuModif;
		}

		public void setCodUsuModif(String codUsuModif) {
			this.codUsuModif = codUsuModif;
		}

		public LocalDateTime getFecModif() {
			return fecModif;
		}

		public void setFecModif(LocalDateTime fecModif) {
			this.fecModif = fecModif;
		}

	}

	/**
	 * Static nested class for the voucher data. Apart from two LocalDate fields and four String
	 * fields, its fields are BigDecimal amounts, and all of them start as null.
	 */
	public static class Comprobante {

		private String codTipoCDP;
		private String desTipoCDP;
		private String numSerieCDP;
		private String numCDP;
		/**
		 * Written and read day first with slashes. For example, day 5 of month 3 becomes "05/03/"
		 * followed by the four-digit year, and text in any other order fails to parse.
		 */
		@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy", timezone = "GMT-5:00")
		private LocalDate fecEmision;
		/**
		 * Uses the same day-first pattern and timezone attribute as fecEmision, so both dates
		 * share one string form.
		 */
		@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy", timezone = "GMT-5:00")
		private LocalDate fecVencPag;
		private String codEstadoComprobante;
		/**
		 * No amount in this class is checked or rounded. A null amount stays null, and each value
		 * keeps the scale the caller gave it.
		 */
		private BigDecimal mtoValFactExpo;
		private BigDecimal mtoBIGravada;
		private BigDecimal mtoDsctoBI;
		private BigDecimal mtoIGV;
		private BigDecimal mtoDsctoIGV;
		private BigDecimal mtoExonerado;
		private BigDecimal mtoInafecto;
		private BigDecimal mtoISC;
		private BigDecimal mtoBIIvap;
		private BigDecimal mtoIvap;
		private BigDecimal mtoIcbp;
		private BigDecimal mtoOtrosTrib;
		private BigDecimal mtoTotalCP;
		private BigDecimal mtoTipoCambio;
		private BigDecimal mtoValorOpGratuitas;
		private BigDecimal mtoValorFob;
		private BigDecimal mtoValorFobDolar;
		private BigDecimal mtoPorcParticipacion;

		public String getCodTipoCDP() {
			return codTipoCDP;
		}

		public void setCodTipoCDP(String codTipoCDP) {
			this.codTipoCDP = codTipoCDP;
		}

		public String getDesTipoCDP() {
			return desTipoCDP;
		}

		public void setDesTipoCDP(String desTipoCDP) {
			this.desTipoCDP = desTipoCDP;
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

		public LocalDate getFecEmision() {
			return fecEmision;
		}

		public void setFecEmision(LocalDate fecEmision) {
			this.fecEmision = fecEmision;
		}

		public LocalDate getFecVencPag() {
			return fecVencPag;
		}

		public void setFecVencPag(LocalDate fecVencPag) {
			this.fecVencPag = fecVencPag;
		}

		public String getCodEstadoComprobante() {
			return codEstadoComprobante;
		}

		public void setCodEstadoComprobante(String codEstadoComprobante) {
			this.codEstadoComprobante = codEstadoComprobante;
		}

		public BigDecimal getMtoValFactExpo() {
			return mtoValFactExpo;
		}

		public void setMtoValFactExpo(BigDecimal mtoValFactExpo) {
			this.mtoValFactExpo = mtoValFactExpo;
		}

		public BigDecimal getMtoBIGravada() {
			return mtoBIGravada;
		}

		public void setMtoBIGravada(BigDecimal mtoBIGravada) {
			this.mtoBIGravada = mtoBIGravada;
		}

		public BigDecimal getMtoDsctoBI() {
			return mtoDsctoBI;
		}

		public void setMtoDsctoBI(BigDecimal mtoDsctoBI) {
			this.mtoDsctoBI = mtoDsctoBI;
		}

		public BigDecimal getMtoIGV() {
			return mtoIGV;
		}

		public void setMtoIGV(BigDecimal mtoIGV) {
			this.mtoIGV = mtoIGV;
		}

		public BigDecimal getMtoDsctoIGV() {
			return mtoDsctoIGV;
		}

		public void setMtoDsctoIGV(BigDecimal mtoDsctoIGV) {
			this.mtoDsctoIGV = mtoDsctoIGV;
		}

		public BigDecimal getMtoExonerado() {
			return mtoExonerado;
		}

		public void setMtoExonerado(BigDecimal mtoExonerado) {
			this.mtoExonerado = mtoExonerado;
		}

		public BigDecimal getMtoInafecto() {
			return mtoInafecto;
		}

		public void setMtoInafecto(BigDecimal mtoInafecto) {
			this.mtoInafecto = mtoInafecto;
		}

		public BigDecimal getMtoISC() {
			return mtoISC;
		}

		public void setMtoISC(BigDecimal mtoISC) {
			this.mtoISC = mtoISC;
		}

		public BigDecimal getMtoBIIvap() {
			return mtoBIIvap;
		}

		public void setMtoBIIvap(BigDecimal mtoBIIvap) {
			this.mtoBIIvap = mtoBIIvap;
		}

		public BigDecimal getMtoIvap() {
			return mtoIvap;
		}

		public void setMtoIvap(BigDecimal mtoIvap) {
			this.mtoIvap = mtoIvap;
		}

		public BigDecimal getMtoIcbp() {
			return mtoIcbp;
		}

		public void setMtoIcbp(BigDecimal mtoIcbp) {
			this.mtoIcbp = mtoIcbp;
		}

		public BigDecimal getMtoOtrosTrib() {
			return mtoOtrosTrib;
		}

		public void setMtoOtrosTrib(BigDecimal mtoOtrosTrib) {
			this.mtoOtrosTrib = mtoOtrosTrib;
		}

		public BigDecimal getMtoTotalCP() {
			return mtoTotalCP;
		}

		public void setMtoTotalCP(BigDecimal mtoTotalCP) {
			this.mtoTotalCP = mtoTotalCP;
		}

		public BigDecimal getMtoTipoCambio() {
			return mtoTipoCambio;
		}

		public void setMtoTipoCambio(BigDecimal mtoTipoCambio) {
			this.mtoTipoCambio = mtoTipoCambio;
		}

		public BigDecimal getMtoValorOpGratuitas() {
			return mtoValorOpGratuitas;
		}

		public void setMtoValorOpGratuitas(BigDecimal mtoValorOpGratuitas) {
			this.mtoValorOpGratuitas = mtoValorOpGratuitas;
		}

		public BigDecimal getMtoValorFob() {
			return mtoValorFob;
		}

		public void setMtoValorFob(BigDecimal mtoValorFob) {
			this.mtoValorFob = mtoValorFob;
		}

		public BigDecimal getMtoValorFobDolar() {
			return mtoValorFobDolar;
		}

		public void setMtoValorFobDolar(BigDecimal mtoValorFobDolar) {
			this.mtoValorFobDolar = mtoValorFobDolar;
		}

		public BigDecimal getMtoPorcParticipacion() {
			return mtoPorcParticipacion;
		}

		public void setMtoPorcParticipacion(BigDecimal mtoPorcParticipacion) {
			this.mtoPorcParticipacion = mtoPorcParticipacion;
		}
		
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

	public String getNomRazonSocialClienteProveedor() {
		return nomRazonSocialClienteProveedor;
	}

	public void setNomRazonSocialClienteProveedor(String nomRazonSocialClienteProveedor) {
		this.nomRazonSocialClienteProveedor = nomRazonSocialClienteProveedor;
	}

	public String getNumDocIdentidadClienteProveedor() {
		return numDocIdentidadClienteProveedor;
	}

	public void setNumDocIdentidadClienteProveedor(String numDocIdentidadClienteProveedor) {
		this.numDocIdentidadClienteProveedor = numDocIdentidadClienteProveedor;
	}

	public String getCodTipoDocIdentidadClienteProveedor() {
		return codTipoDocIdentidadClienteProveedor;
	}

	public void setCodTipoDocIdentidadClienteProveedor(String codTipoDocIdentidadClienteProveedor) {
		this.codTipoDocIdentidadClienteProveedor = codTipoDocIdentidadClienteProveedor;
	}

	public ObjectId getCodRegistroLibro() {
		return codRegistroLibro;
	}

	public void setCodRegistroLibro(ObjectId codRegistroLibro) {
		this.codRegistroLibro = codRegistroLibro;
	}

	public String getCodTipoRegistro() {
		return codTipoRegistro;
	}

	public void setCodTipoRegistro(String codTipoRegistro) {
		this.codTipoRegistro = codTipoRegistro;
	}

	public String getPerTributario() {
		return perTributario;
	}

	public void setPerTributario(String perTributario) {
		this.perTributario = perTributario;
	}

	public String getCodCar() {
		return codCar;
	}

	public void setCodCar(String codCar) {
		this.codCar = codCar;
	}

	public String getNumTicket() {
		return numTicket;
	}

	public void setNumTicket(String numTicket) {
		this.numTicket = numTicket;
	}

	public String getCodLibro() {
		return codLibro;
	}

	public void setCodLibro(String codLibro) {
		this.codLibro = codLibro;
	}

	public Integer getNumOperacion() {
		return numOperacion;
	}

	public void setNumOperacion(Integer numOperacion) {
		this.numOperacion = numOperacion;
	}

	public Integer getNumRegistro() {
		return numRegistro;
	}

	public void setNumRegistro(Integer numRegistro) {
		this.numRegistro = numRegistro;
	}

	public String getCodTipoInconsistencia() {
		return codTipoInconsistencia;
	}

	public void setCodTipoInconsistencia(String codTipoInconsistencia) {
		this.codTipoInconsistencia = codTipoInconsistencia;
	}

	public String getDesTipoInconsistencia() {
		return desTipoInconsistencia;
	}

	public void setDesTipoInconsistencia(String desTipoInconsistencia) {
		this.desTipoInconsistencia = desTipoInconsistencia;
	}

	public String getCodInconsistencia() {
		return codInconsistencia;
	}

	public void setCodInconsistencia(String codInconsistencia) {
		this.codInconsistencia = codInconsistencia;
	}

	public String getDesInconsistencia() {
		return desInconsistencia;
	}

	public void setDesInconsistencia(String desInconsistencia) {
		this.desInconsistencia = desInconsistencia;
	}

	public BigDecimal getMtoValInconsistencia() {
		return mtoValInconsistencia;
	}

	public void setMtoValInconsistencia(BigDecimal mtoValInconsistencia) {
		this.mtoValInconsistencia = mtoValInconsistencia;
	}

	public String getCodClase() {
		return codClase;
	}

	public void setCodClase(String codClase) {
		this.codClase = codClase;
	}

	public String getCodEstado() {
		return codEstado;
	}

	public void setCodEstado(String codEstado) {
		this.codEstado = codEstado;
	}

	public String getCodOrigen() {
		return codOrigen;
	}

	public void setCodOrigen(String codOrigen) {
		this.codOrigen = codOrigen;
	}

	/**
	 * Returns the live nested object rather than a copy, so changes made through it alter this
	 * record.
	 */
	public Auditoria getAuditoria() {
		return auditoria;
	}

	/**
	 * Replaces the nested object. A null argument is accepted and stored.
	 */
	public void setAuditoria(Auditoria auditoria) {
		this.auditoria = auditoria;
	}

	/**
	 * Returns the live voucher object, so setting amounts on it changes this record directly.
	 */
	public Comprobante getComprobante() {
		return comprobante;
	}

	public void setComprobante(Comprobante comprobante) {
		this.comprobante = comprobante;
	}

}
