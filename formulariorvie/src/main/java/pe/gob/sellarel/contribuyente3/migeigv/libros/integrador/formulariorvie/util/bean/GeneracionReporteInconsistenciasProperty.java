/*
 * Carries one inconsistency report made of three parts: a header with num_ruc, nombre and Integer
 * counts and totals, a list of ResumenObservacion pairs (a count and a text), and a list of
 * DetalleObservacion rows with one observation each. The outer type and both nested types are
 * Serializable with a fixed serialVersionUID. A filled report can therefore be written and read
 * back as one object graph, provided the list instances are serializable too. Values are only
 * stored and returned; nothing here computes or checks them.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import java.io.Serializable;
import java.util.List;

public class GeneracionReporteInconsistenciasProperty implements Serializable {
	/**
	 * Explicit, so the stream identifier does not depend on the computed class structure; changing
	 * it makes previously serialized reports fail to load.
	 */
	private static final long serialVersionUID = 1L;

	private String num_ruc;
	private String nombre;
	/**
	 * All counts are boxed Integer, so any of them may be null, for example after the no-argument
	 * constructor; callers that unbox one to int get a NullPointerException.
	 */
	private Integer cant_filas;
	private Integer cant_errores;
	private Integer cant_total_propuesta;
	private Integer cant_total_cp_cargados;
	/**
	 * Stored as passed: nothing here derives diferencia_105 or diferencia_108 from the totals, so
	 * keeping them consistent with the other fields is up to the caller.
	 */
	private Integer diferencia_105;
	/**
	 * Amounts are also Integer, so they hold whole values only.
	 */
	private Integer mto_total_propuesta;
	private Integer mto_total_cargados;
	private Integer diferencia_108;
	/**
	 * Both lists stay null until their setters run, since neither constructor assigns them. The
	 * getters hand back the stored list itself, so changes made through it show in this report.
	 */
	private List<ResumenObservacion> listaResumen;
	private List<DetalleObservacion> listaDetalle;

	/**
	 * Every field starts null and must be filled through the setters.
	 */
	public GeneracionReporteInconsistenciasProperty() {
	}

	/**
	 * Sets only the header values; the two lists stay null until setListaResumen and
	 * setListaDetalle are called.
	 */
	public GeneracionReporteInconsistenciasProperty(String num_ruc, String nombre, Integer cant_filas,
			Integer cant_errores, Integer cant_total_propuesta, Integer cant_total_cp_cargados,
			Integer diferencia_105, Integer mto_total_propuesta, Integer mto_total_cargados, Integer diferencia_108) {
		this.num_ruc = num_ruc;
		this.nombre = nombre;
		this.cant_filas = cant_filas;
		this.cant_errores = cant_errores;
		this.cant_total_propuesta = cant_total_propuesta;
		this.cant_total_cp_cargados = cant_total_cp_cargados;
		this.diferencia_105 = diferencia_105;
		this.mto_total_propuesta = mto_total_propuesta;
		this.mto_total_cargados = mto_total_cargados;
		this.diferencia_108 = diferencia_108;
	}

	public String getNum_ruc() {
		return num_ruc;
	}

	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public Integer getCant_filas() {
		return cant_filas;
	}

	public void setCant_filas(Integer cant_filas) {
		this.cant_filas = cant_filas;
	}

	public Integer getCant_errores() {
		return cant_errores;
	}

	public void setCant_errores(Integer cant_errores) {
		this.cant_errores = cant_errores;
	}

	public Integer getCant_total_propuesta() {
		return cant_total_propuesta;
	}

	public void setCant_total_propuesta(Integer cant_total_propuesta) {
		this.cant_total_propuesta = cant_total_propuesta;
	}

	public Integer getCant_total_cp_cargados() {
		return cant_total_cp_cargados;
	}

	public void setCant_total_cp_cargados(Integer cant_total_cp_cargados) {
		this.cant_total_cp_cargados = cant_total_cp_cargados;
	}

	public Integer getDiferencia_105() {
		return diferencia_105;
	}

	public void setDiferencia_105(Integer diferencia_105) {
		this.diferencia_105 = diferencia_105;
	}

	public Integer getMto_total_propuesta() {
		return mto_total_propuesta;
	}

	public void setMto_total_propuesta(Integer mto_total_propuesta) {
		this.mto_total_propuesta = mto_total_propuesta;
	}

	public Integer getMto_total_cargados() {
		return mto_total_cargados;
	}

	public void setMto_total_cargados(Integer mto_total_cargados) {
		this.mto_total_cargados = mto_total_cargados;
	}

	public Integer getDiferencia_108() {
		return diferencia_108;
	}

	public void setDiferencia_108(Integer diferencia_108) {
		this.diferencia_108 = diferencia_108;
	}

	public List<ResumenObservacion> getListaResumen() {
		return listaResumen;
	}

	public void setListaResumen(List<ResumenObservacion> listaResumen) {
		this.listaResumen = listaResumen;
	}

	public List<DetalleObservacion> getListaDetalle() {
		return listaDetalle;
	}

	public void setListaDetalle(List<DetalleObservacion> listaDetalle) {
		this.listaDetalle = listaDetalle;
	}

	/**
	 * One line of the summary: cantidad paired with descripcion, both nullable and unchecked.
	 */
	public static class ResumenObservacion implements Serializable {
		private static final long serialVersionUID = 1L;

		private Integer cantidad;
		private String descripcion;

		public ResumenObservacion() {
		}

		public ResumenObservacion(Integer cantidad, String descripcion) {
			this.cantidad = cantidad;
			this.descripcion = descripcion;
		}

		public Integer getCantidad() {
			return cantidad;
		}

		public void setCantidad(Integer cantidad) {
			this.cantidad = cantidad;
		}

		public String getDescripcion() {
			return descripcion;
		}

		public void setDescripcion(String descripcion) {
			this.descripcion = descripcion;
		}
	}

	/**
	 * One detailed observation row. serie, numero and fecha_emision are kept as String, while
	 * tipo_doc_cliente and numero_doc_cliente are Integer.
	 */
	public static class DetalleObservacion implements Serializable {
		private static final long serialVersionUID = 1L;

		private Integer numero_operacion;
		private Integer campo_registro;
		private String serie;
		private String numero;
		private String fecha_emision;
		private Integer tipo_doc_cliente;
		private Integer numero_doc_cliente;
		private String apellidos_nombres_o_razon_social;
		/**
		 * cod_tipo_inconsis is not a constructor parameter, so it stays null unless
		 * setCod_tipo_inconsis is called.
		 */
		private Integer cod_tipo_inconsis;
		private Integer codigo_observacion;
		private Integer valor_de_observacion;
		private String mensaje;
		/**
		 * Free text stored as given; nothing here restricts its values.
		 */
		private String semaforo;

		/**
		 * Parameter order differs from field order: codigo_observacion comes right after
		 * apellidos_nombres_o_razon_social and cod_tipo_inconsis is skipped. Swapping same-typed
		 * Integer arguments still compiles, so callers must match this order.
		 */
		public DetalleObservacion(Integer numero_operacion, Integer campo_registro, String serie, String numero,
				String fecha_emision, Integer tipo_doc_cliente, Integer numero_doc_cliente,
				String apellidos_nombres_o_razon_social, Integer codigo_observacion, Integer valor_de_observacion,
				String mensaje, String semaforo) {
			this.numero_operacion = numero_operacion;
			this.campo_registro = campo_registro;
			this.serie = serie;
			this.numero = numero;
			this.fecha_emision = fecha_emision;
			this.tipo_doc_cliente = tipo_doc_cliente;
			this.numero_doc_cliente = numero_doc_cliente;
			this.apellidos_nombres_o_razon_social = apellidos_nombres_o_razon_social;
			this.codigo_observacion = codigo_observacion;
			this.valor_de_observacion = valor_de_observacion;
			this.mensaje = mensaje;
			this.semaforo = semaforo;
		}

		/**
		 * Leaves all fields null, to be filled through the setters.
		 */
		public DetalleObservacion() {
		}

		public Integer getNumero_operacion() {
			return numero_operacion;
		}

		public void setNumero_operacion(Integer numero_operacion) {
			this.numero_operacion = numero_operacion;
		}

		public Integer getCampo_registro() {
			return campo_registro;
		}

		public void setCampo_registro(Integer campo_registro) {
			this.campo_registro = campo_registro;
		}

		public String getSerie() {
			return serie;
		}

		public void setSerie(String serie) {
			this.serie = serie;
		}

		public String getNumero() {
			return numero;
		}

		public void setNumero(String numero) {
			this.numero = numero;
		}

		public String getFecha_emision() {
			return fecha_emision;
		}

		public void setFecha_emision(String fecha_emision) {
			this.fecha_emision = fecha_emision;
		}

		public Integer getTipo_doc_cliente() {
			return tipo_doc_cliente;
		}

		public void setTipo_doc_cliente(Integer tipo_doc_cliente) {
			this.tipo_doc_cliente = tipo_doc_cliente;
		}

		public Integer getNumero_doc_cliente() {
			return numero_doc_cliente;
		}

		public void setNumero_doc_cliente(Integer numero_doc_cliente) {
			this.numero_doc_cliente = numero_doc_cliente;
		}

		public String getApellidos_nombres_o_razon_social() {
			return apellidos_nombres_o_razon_social;
		}

		public void setApellidos_nombres_o_razon_social(String apellidos_nombres_o_razon_social) {
			this.apellidos_nombres_o_razon_social = apellidos_nombres_o_razon_social;
		}

		public Integer getCodigo_observacion() {
			return codigo_observacion;
		}

		public void setCodigo_observacion(Integer codigo_observacion) {
			this.codigo_observacion = codigo_observacion;
		}

		public Integer getCod_tipo_inconsis() {
			return cod_tipo_inconsis;
		}

		public void setCod_tipo_inconsis(Integer cod_tipo_inconsis) {
			this.cod_tipo_inconsis = cod_tipo_inconsis;
		}

		public Integer getValor_de_observacion() {
			return valor_de_observacion;
		}

		public void setValor_de_observacion(Integer valor_de_observacion) {
			this.valor_de_observacion = valor_de_observacion;
		}

		public String getMensaje() {
			return mensaje;
		}

		public void setMensaje(String mensaje) {
			this.mensaje = mensaje;
		}

		public String getSemaforo() {
			return semaforo;
		}

		public void setSemaforo(String semaforo) {
			this.semaforo = semaforo;
		}
	}
}
