/*
 * Wraps a single Registros value of three strings for JSON and Java serialization; when Jackson
 * writes the outer object it drops null properties, so a response with no registros is written
 * without that key.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;

@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Datos621Response implements Serializable {
	
	private static final long serialVersionUID = 5325922161635266331L;
	Registros registros;

	@NoArgsConstructor
	@Builder
	public static class Registros implements Serializable  {

		private static final long serialVersionUID = -2663954561534375806L;
		private String factProrrata;
		private String valorRCF;
		private String valorCFE;

		/**
		 * Stores the three values exactly as given, with no parsing or checking, so nulls and
		 * non-numeric text pass straight through.
		 */
		public Registros(String factProrrata, String valorRCF, String valorCFE) {

			this.factProrrata = factProrrata;
			this.valorRCF = valorRCF;
			this.valorCFE = valorCFE;
		}
		public String getFactProrrata() {
			return factProrrata;
		}
		public String getValorRCF() {
			return valorRCF;
		}
		public String getValorCFE() {
			return valorCFE;
		}
		public void setFactProrrata(String factProrrata) {
			this.factProrrata = factProrrata;
		}
		public void setValorRCF(String valorRCF) {
			this.valorRCF = valorRCF;
		}
		public void setValorCFE(String valorCFE) {
			this.valorCFE = valorCFE;
		}
		
	}
	public Registros getRegistros() {
		return registros;
	}
	public void setRegistros(Registros registros) {
		this.registros = registros;
	}

}
