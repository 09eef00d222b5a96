/*
 * Carries the result of a query for reception records: a list of Registro rows and an optional
 * Paginacion block. Each Registro is a flat set of strings plus a transaction Date, exposed both
 * as public fields and through getters and setters. Paginacion is left out of JSON output when
 * null, while registros carries no such annotation.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Date;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;

public class ConsultaConstanciaRecepcion {
	/**
	 * This public field also has a getter/setter pair; Jackson treats them as one property named
	 * registros. The setter keeps the caller's list reference, so later changes to that list show
	 * through.
	 */
	public List<Registro> registros;

	public List<Registro> getRegistros() {
		return registros;
	}

	public void setRegistros(List<Registro> registros) {
		this.registros = registros;
	}	
	public static class Registro{
		public String perTributario;
		public String numOperacion;
		public String numRuc;
		public String nomRazonSocial;
		public String codAnotacion;
		public String nomRegistro;
		public String desConstancia;
		/**
		 * java.util.Date is mutable and kept by reference; its JSON form depends on the
		 * ObjectMapper's date settings.
		 */
		public Date fecTransaccion;
		public String nomArchivoConstanciaPDF;
		public String codTipoRegistro;
		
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
		public String getNumOperacion() {
			return numOperacion;
		}
		public void setNumOperacion(String numOperacion) {
			this.numOperacion = numOperacion;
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
		public String getCodAnotacion() {
			return codAnotacion;
		}
		public void setCodAnotacion(String codAnotacion) {
			this.codAnotacion = codAnotacion;
		}
		public String getNomRegistro() {
			return nomRegistro;
		}
		public void setNomRegistro(String nomRegistro) {
			this.nomRegistro = nomRegistro;
		}
		public String getDesConstancia() {
			return desConstancia;
		}
		public void setDesConstancia(String desConstancia) {
			this.desConstancia = desConstancia;
		}
		public Date getFecTransaccion() {
			return fecTransaccion;
		}
		public void setFecTransaccion(Date fecTransaccion) {
			this.fecTransaccion = fecTransaccion;
		}
		public String getNomArchivoConstanciaPDF() {
			return nomArchivoConstanciaPDF;
		}
		public void setNomArchivoConstanciaPDF(String nomArchivoConstanciaPDF) {
			this.nomArchivoConstanciaPDF = nomArchivoConstanciaPDF;
		}
		
		
	}
	/**
	 * NON_NULL drops the paginacion key from serialized JSON when the field is null. The field is
	 * private, but Jackson still reaches it through getPaginacion and setPaginacion.
	 */
	@JsonInclude(value = JsonInclude.Include.NON_NULL)
	private Paginacion paginacion;

	public Paginacion getPaginacion() {
		return paginacion;
	}

	public void setPaginacion(Paginacion paginacion) {
		this.paginacion = paginacion;
	}
}
