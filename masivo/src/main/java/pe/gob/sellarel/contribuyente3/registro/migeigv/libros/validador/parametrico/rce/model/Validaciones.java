package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Catalogos de validacion que se leen con Jackson de /json/validacionesRCE.json y /json/validaciones.json:
 * tipos de comprobante (con las reglas de serie y numero), monedas, documentos de identidad, paises,
 * clasificacion de bienes y servicios y aduanas.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Validaciones {

	/**
	 * Null when the JSON has no "comprobantes" key, because Jackson leaves fields of absent keys
	 * unset; the same holds for every list here.
	 */
	private List<Comprobantes> comprobantes;
	private List<Moneda> monedas;
	private List<DocumentoIdentidad> docIdentidad;
	private List<Pais> paises;
	/**
	 * Classification of goods and services and customs offices share the plain Codigo shape, so
	 * both are matched by codigo alone.
	 */
	private List<Codigo> clasifBssSss;
	private List<Codigo> aduanas;

	public List<Comprobantes> getComprobantes() {
		return comprobantes;
	}

	public void setComprobantes(List<Comprobantes> comprobantes) {
		this.comprobantes = comprobantes;
	}

	public List<Moneda> getMonedas() {
		return monedas;
	}

	public void setMonedas(List<Moneda> monedas) {
		this.monedas = monedas;
	}

	public List<DocumentoIdentidad> getDocIdentidad() {
		return docIdentidad;
	}

	public void setDocIdentidad(List<DocumentoIdentidad> docIdentidad) {
		this.docIdentidad = docIdentidad;
	}

	public List<Pais> getPaises() {
		return paises;
	}

	public void setPaises(List<Pais> paises) {
		this.paises = paises;
	}

	public List<Codigo> getClasifBssSss() {
		return clasifBssSss;
	}

	public void setClasifBssSss(List<Codigo> clasifBssSss) {
		this.clasifBssSss = clasifBssSss;
	}

	public List<Codigo> getAduanas() {
		return aduanas;
	}

	public void setAduanas(List<Codigo> aduanas) {
		this.aduanas = aduanas;
	}

	/**
	 * Tipo de comprobante: su codigo y las reglas de la serie y del numero.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Comprobantes {
		private String codigo;
		private String descripcion;
		/**
		 * Null when the entry has no numSerie object, as numCp is when it has no numCp object.
		 */
		private Serie numSerie;
		private NumeroCp numCp;

		public String getCodigo() {
			return codigo;
		}

		public void setCodigo(String codigo) {
			this.codigo = codigo;
		}

		public String getDescripcion() {
			return descripcion;
		}

		public void setDescripcion(String descripcion) {
			this.descripcion = descripcion;
		}

		public Serie getNumSerie() {
			return numSerie;
		}

		public void setNumSerie(Serie numSerie) {
			this.numSerie = numSerie;
		}

		public NumeroCp getNumCp() {
			return numCp;
		}

		public void setNumCp(NumeroCp numCp) {
			this.numCp = numCp;
		}
	}

	/**
	 * Reglas de longitud comunes a la serie y al numero: con exactitud la longitud debe ser igual,
	 * sin ella es un maximo.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Longitud {
		/**
		 * Jackson leaves this at 0 when the JSON omits it.
		 */
		private int longitud;
		/**
		 * Absent flags read as false, so a missing "exactitud" makes longitud a maximum and a
		 * missing "obligatorio" makes the value optional.
		 */
		private boolean exactitud;
		private boolean numerico;
		private boolean obligatorio;

		public int getLongitud() {
			return longitud;
		}

		public void setLongitud(int longitud) {
			this.longitud = longitud;
		}

		public boolean isExactitud() {
			return exactitud;
		}

		public void setExactitud(boolean exactitud) {
			this.exactitud = exactitud;
		}

		public boolean isNumerico() {
			return numerico;
		}

		public void setNumerico(boolean numerico) {
			this.numerico = numerico;
		}

		public boolean isObligatorio() {
			return obligatorio;
		}

		public void setObligatorio(boolean obligatorio) {
			this.obligatorio = obligatorio;
		}
	}

	/**
	 * Serie del comprobante; las validaciones son expresiones regulares que debe cumplir el valor completo.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Serie extends Longitud {
		/**
		 * Each pattern is a separate String and may be null when the catalog omits it.
		 */
		private String validacionElectronico;
		private String validacionFisico;
		private String validacionIncluido;
		private String validacionesReemplazar;

		public String getValidacionElectronico() {
			return validacionElectronico;
		}

		public void setValidacionElectronico(String validacionElectronico) {
			this.validacionElectronico = validacionElectronico;
		}

		public String getValidacionFisico() {
			return validacionFisico;
		}

		public void setValidacionFisico(String validacionFisico) {
			this.validacionFisico = validacionFisico;
		}

		public String getValidacionIncluido() {
			return validacionIncluido;
		}

		public void setValidacionIncluido(String validacionIncluido) {
			this.validacionIncluido = validacionIncluido;
		}

		public String getValidacionesReemplazar() {
			return validacionesReemplazar;
		}

		public void setValidacionesReemplazar(String validacionesReemplazar) {
			this.validacionesReemplazar = validacionesReemplazar;
		}
	}

	/**
	 * Numero del comprobante; validacion es la expresion regular del valor.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class NumeroCp extends Longitud {
		private String validacion;

		public String getValidacion() {
			return validacion;
		}

		public void setValidacion(String validacion) {
			this.validacion = validacion;
		}
	}

	/**
	 * Elemento de catalogo identificado por su codigo (monedas, clasificacion de bienes y servicios, aduanas).
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Codigo {
		private String codigo;
		private String descripcion;

		public String getCodigo() {
			return codigo;
		}

		public void setCodigo(String codigo) {
			this.codigo = codigo;
		}

		public String getDescripcion() {
			return descripcion;
		}

		public void setDescripcion(String descripcion) {
			this.descripcion = descripcion;
		}
	}

	/**
	 * Moneda (codigo ISO, por ejemplo PEN o USD).
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Moneda extends Codigo {
		/**
		 * Read as text in addition to the codigo and descripcion inherited from Codigo.
		 */
		private String zona;

		public String getZona() {
			return zona;
		}

		public void setZona(String zona) {
			this.zona = zona;
		}
	}

	/**
	 * Tipo de documento de identidad con la longitud de su numero.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class DocumentoIdentidad extends Longitud {
		/**
		 * Declared here because this class extends Longitud, and Java allows only one superclass,
		 * so it cannot also extend Codigo.
		 */
		private String codigo;
		private String descripcion;

		public String getCodigo() {
			return codigo;
		}

		public void setCodigo(String codigo) {
			this.codigo = codigo;
		}

		public String getDescripcion() {
			return descripcion;
		}

		public void setDescripcion(String descripcion) {
			this.descripcion = descripcion;
		}
	}

	/**
	 * Pais, identificado por su numero de la tabla de paises.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Pais {
		/**
		 * Kept as a String, so the code is matched as text as read from the catalog, not as a
		 * number.
		 */
		private String numero;
		private String descripcion;

		public String getNumero() {
			return numero;
		}

		public void setNumero(String numero) {
			this.numero = numero;
		}

		public String getDescripcion() {
			return descripcion;
		}

		public void setDescripcion(String descripcion) {
			this.descripcion = descripcion;
		}
	}
}
