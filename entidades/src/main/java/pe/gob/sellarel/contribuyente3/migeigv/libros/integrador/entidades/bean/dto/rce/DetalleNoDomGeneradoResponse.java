/*
 * Jackson maps a JSON response into this object: a pagination block, a list of records, and, in
 * each record, an optional block of free-text fields. Lombok generates the getters, setters,
 * builder and both constructors for all three classes, so JSON property names must match the field
 * names.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Jackson builds instances through the no-args constructor and setters, and unknown JSON
 * properties are dropped instead of failing the read.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class DetalleNoDomGeneradoResponse implements Serializable {

	/**
	 * Changing this value makes Java serialization reject instances serialized under the old
	 * value.
	 */
	private static final long serialVersionUID = -1063742171017982190L;

	private PaginacionRCE paginacion;

	/**
	 * If the JSON has no such property, this stays null rather than an empty list, and the builder
	 * also defaults it to null.
	 */
	private List<Registro> registros;

	/**
	 * The class is static so Jackson can create it without an outer instance.
	 */
	@Getter
	@Setter
	@Builder
	@AllArgsConstructor
	@NoArgsConstructor
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Registro implements Serializable {

		private static final long serialVersionUID = -8258555661568517254L;

		private String perTributario;
		private String fecEmision;
		private String codTipoCDP;
		private String numSerieCDP;
		private String numCDP;
		/**
		 * Amounts stay as String, keeping the received text, so callers must parse them before any
		 * arithmetic.
		 */
		private String mtoValAdquisiciones;
		private String mtoOtros;
		private String mtoTotalCP;
		/**
		 * Integer allows null when the field is absent, and a value that cannot be read as an
		 * integer fails the whole read.
		 */
		private Integer codTipoCPCF;
		private String numSerieCPCF;
		private Integer anio;
		private String numCPFiscal;
		private String mtoRetencion;
		private String codMoneda;
		private String mtoTipoCambio;
		private Integer codPaisResidencia;
		private String razonSocialSujeto;
		private String domicilio;
		private String codSujeto;
		private String codBeneficiario;
		private String razonSocialBeneficiario;
		private Integer codPaisBeneficiario;
		private String vinculo;
		private String mtoRentaBruta;
		private String mtoDeducCosto;
		private String mtoRentaNeta;
		private String tasaRetencion;
		private String mtoImpuesto;
		private String convenio;
		private String exoneracionAplic;
		private String codTipRenta;
		private Integer modServ;
		private Integer codArticulo;
		private String carOrig;
		private String codCar;
		/**
		 * This is null when the record has no such nested object.
		 */
		private CamposLibres camposLibres;

		@Getter
		@Setter
		@Builder
		@AllArgsConstructor
		@NoArgsConstructor
		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class CamposLibres implements Serializable {

			private static final long serialVersionUID = -3574196673159304431L;

			/**
			 * Each of the 32 slots binds only to a JSON property with exactly the same name.
			 */
			private String desCampoLibre1;
			private String desCampoLibre2;
			private String desCampoLibre3;
			private String desCampoLibre4;
			private String desCampoLibre5;
			private String desCampoLibre6;
			private String desCampoLibre7;
			private String desCampoLibre8;
			private String desCampoLibre9;
			private String desCampoLibre10;
			private String desCampoLibre11;
			private String desCampoLibre12;
			private String desCampoLibre13;
			private String desCampoLibre14;
			private String desCampoLibre15;
			private String desCampoLibre16;
			private String desCampoLibre17;
			private String desCampoLibre18;
			private String desCampoLibre19;
			private String desCampoLibre20;
			private String desCampoLibre21;
			private String desCampoLibre22;
			private String desCampoLibre23;
			private String desCampoLibre24;
			private String desCampoLibre25;
			private String desCampoLibre26;
			private String desCampoLibre27;
			private String desCampoLibre28;
			private String desCampoLibre29;
			private String desCampoLibre30;
			private String desCampoLibre31;
			private String desCampoLibre32;

		}
	}
}
