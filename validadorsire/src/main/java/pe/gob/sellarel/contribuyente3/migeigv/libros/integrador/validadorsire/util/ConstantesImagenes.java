package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.util;

import javafx.scene.image.Image;

/**
 * Imagenes de la aplicacion, cargadas de forma perezosa.
 */
public class ConstantesImagenes {

	/** The imagen oscuro. */
	private static Image imagenOscuro;

	/** The imagen maximizar. */
	private static Image imagenMaximizar;

	/** The imagen minimizar. */
	private static Image imagenMinimizar;

	/** The imagen flecha derecha. */
	private static Image imagenFlechaDerecha;

	/** The imagen flecha izquierda. */
	private static Image imagenFlechaIzquierda;

	/** The imagen fallo. */
	private static Image imagenFallo;

	/** The imagen correcto. */
	private static Image imagenCorrecto;

	/** The imagen listo. */
	private static Image imagenListo;

	/** The imagen logo sunat. */
	private static Image imagenLogoSunat;

	/** The imagen descargando. */
	private static Image imagenDescargando;

	/** The imagen cancelado. */
	private static Image imagenCancelado;

	/** The imagen instalando. */
	private static Image imagenInstalando;

	/** The imagen actualizando. */
	private static Image imagenActualizando;

	/** The imagen inicializando. */
	private static Image imagenInicializando;

	/** The imagen fondo oscuro. */
	private static Image imagenFondoOscuro;

	/** The imagen fondo claro. */
	private static Image imagenFondoClaro;

	/** The imagen cola select. */
	private static Image imagenColaSelect;

	/** The imagen cuerpo select. */
	private static Image imagenCuerpoSelect;

	/** The imagen punta select. */
	private static Image imagenPuntaSelect;

	/** The imagen cola un select. */
	private static Image imagenColaUnSelect;

	/** The imagen cuerpo un select. */
	private static Image imagenCuerpoUnSelect;

	/** The imagen punta un select. */
	private static Image imagenPuntaUnSelect;

	/** The imagen editar. */
	private static Image imagenEditar;

	/** The imagen eliminar. */
	private static Image imagenEliminar;

	/** The imagen infor. */
	private static Image imagenInfor;

	/** The imagen ocultar. */
	private static Image imagenOcultar;

	/** The imagen flecha izquierda fill. */
	private static Image imagenFlechaIzquierda_Fill;

	/** The imagen flecha derecha fill. */
	private static Image imagenFlechaDerecha_Fill;

	/**
	 * Gets the imagen flecha izquierda fill.
	 *
	 * @return the imagen flecha izquierda fill
	 */
	public static Image getImagenFlechaIzquierda_Fill() {
		// Each getter loads its image on first use and caches it. There is no locking, so two
		// threads that race can each build an Image, and the last write is the one kept.
		if (imagenFlechaIzquierda_Fill == null)
			imagenFlechaIzquierda_Fill = new Image("/img/arrow_fill_left.png");
		return imagenFlechaIzquierda_Fill;
	}

	/**
	 * Gets the imagen flecha derecha fill.
	 *
	 * @return the imagen flecha derecha fill
	 */
	public static Image getImagenFlechaDerecha_Fill() {
		if (imagenFlechaDerecha_Fill == null)
			imagenFlechaDerecha_Fill = new Image("/img/arrow_fill_right.png");
		return imagenFlechaDerecha_Fill;
	}

	/**
	 * Gets the imagen ocultar.
	 *
	 * @return the imagen ocultar
	 */
	public static Image getImagenOcultar() {
		if (imagenOcultar == null)
			imagenOcultar = new Image("/img/ocultar.png");
		return imagenOcultar;
	}

	/**
	 * Gets the imagen infor.
	 *
	 * @return the imagen infor
	 */
	public static Image getImagenInfor() {
		if (imagenInfor == null)
			imagenInfor = new Image("/img/infor.png");
		return imagenInfor;
	}

	/**
	 * Gets the imagen maximizar.
	 *
	 * @return the imagen maximizar
	 */
	public static Image getImagenMaximizar() {
		if (imagenMaximizar == null)
			imagenMaximizar = new Image("/img/maximizar.png");
		return imagenMaximizar;
	}

	/**
	 * Gets the imagen minimizar.
	 *
	 * @return the imagen minimizar
	 */
	public static Image getImagenMinimizar() {
		if (imagenMinimizar == null)
			imagenMinimizar = new Image("/img/minimizar.png");
		return imagenMinimizar;
	}

	/**
	 * Gets the imagen flecha derecha.
	 *
	 * @return the imagen flecha derecha
	 */
	public static Image getImagenFlechaDerecha() {
		if (imagenFlechaDerecha == null)
			imagenFlechaDerecha = new Image("/img/arrow-right.png");
		return imagenFlechaDerecha;
	}

	/**
	 * Gets the imagen flecha izquierda.
	 *
	 * @return the imagen flecha izquierda
	 */
	public static Image getImagenFlechaIzquierda() {
		if (imagenFlechaIzquierda == null)
			imagenFlechaIzquierda = new Image("/img/arrow-left.png");
		return imagenFlechaIzquierda;
	}

	/**
	 * Gets the imagen fallo.
	 *
	 * @return the imagen fallo
	 */
	public static Image getImagenFallo() {
		if (imagenFallo == null)
			imagenFallo = new Image("/img/fallo.png");
		return imagenFallo;
	}

	/**
	 * Gets the imagen correcto.
	 *
	 * @return the imagen correcto
	 */
	public static Image getImagenCorrecto() {
		if (imagenCorrecto == null)
			imagenCorrecto = new Image("/img/correcto.png");
		return imagenCorrecto;
	}

	/**
	 * Gets the imagen listo.
	 *
	 * @return the imagen listo
	 */
	public static Image getImagenListo() {
		if (imagenListo == null)
			imagenListo = new Image("/img/listo.png");
		return imagenListo;
	}

	/**
	 * Gets the imagen logo sunat.
	 *
	 * @return the imagen logo sunat
	 */
	public static Image getImagenLogoSunat() {
		// The window icon used by App.start comes from here.
		if (imagenLogoSunat == null)
			imagenLogoSunat = new Image("/img/mige.png");
		return imagenLogoSunat;
	}

	/**
	 * Gets the imagen descargando.
	 *
	 * @return the imagen descargando
	 */
	public static Image getImagenDescargando() {
		if (imagenDescargando == null)
			imagenDescargando = new Image("/img/descargando.png");
		return imagenDescargando;
	}

	/**
	 * Gets the imagen cancelado.
	 *
	 * @return the imagen cancelado
	 */
	public static Image getImagenCancelado() {
		if (imagenCancelado == null)
			imagenCancelado = new Image("/img/cancelado.png");
		return imagenCancelado;
	}

	/**
	 * Gets the imagen instalando.
	 *
	 * @return the imagen instalando
	 */
	public static Image getImagenInstalando() {
		if (imagenInstalando == null)
			imagenInstalando = new Image("/img/instalando.png");
		return imagenInstalando;
	}

	/**
	 * Gets the imagen actualizando.
	 *
	 * @return the imagen actualizando
	 */
	public static Image getImagenActualizando() {
		if (imagenActualizando == null)
			imagenActualizando = new Image("/img/actualizando.png");
		return imagenActualizando;
	}

	/**
	 * Gets the imagen inicializando.
	 *
	 * @return the imagen inicializando
	 */
	public static Image getImagenInicializando() {
		if (imagenInicializando == null)
			imagenInicializando = new Image("/img/inicializando.png");
		return imagenInicializando;
	}

	/**
	 * Gets the imagen fondo oscuro.
	 *
	 * @return the imagen fondo oscuro
	 */
	public static Image getImagenFondoOscuro() {
		// This getter and getImagenOscuro load the same file, yet each keeps its own cached Image.
		if (imagenFondoOscuro == null)
			imagenFondoOscuro = new Image("/img/oscuro.png");
		return imagenFondoOscuro;
	}

	/**
	 * Sets the imagen fondo oscuro.
	 *
	 * @param imageFondoOscuro
	 *            the new imagen fondo oscuro
	 */
	public static void setImagenFondoOscuro(Image imageFondoOscuro) {
		// Setting null here makes the next get reload the image from its file. Any other value
		// replaces the cached image.
		ConstantesImagenes.imagenFondoOscuro = imageFondoOscuro;

	}

	/**
	 * Gets the imagen fondo claro.
	 *
	 * @return the imagen fondo claro
	 */
	public static Image getImagenFondoClaro() {
		if (imagenFondoClaro == null)
			imagenFondoClaro = new Image("/img/claro.png");
		return imagenFondoClaro;
	}

	/**
	 * Sets the imagen fondo claro.
	 *
	 * @param imagenFondoClaro
	 *            the new imagen fondo claro
	 */
	public static void setImagenFondoClaro(Image imagenFondoClaro) {
		ConstantesImagenes.imagenFondoClaro = imagenFondoClaro;
	}

	/**
	 * Sets the imagen inicializando.
	 *
	 * @param imagenInicializando
	 *            the new imagen inicializando
	 */
	public static void setImagenInicializando(Image imagenInicializando) {
		ConstantesImagenes.imagenInicializando = imagenInicializando;
	}

	/**
	 * Gets the imagen cola select.
	 *
	 * @return the imagen cola select
	 */
	public static Image getImagenColaSelect() {
		if (imagenColaSelect == null)
			imagenColaSelect = new Image("/img/flecha_cola.png");
		return imagenColaSelect;
	}

	/**
	 * Sets the imagen cola select.
	 *
	 * @param imagenColaSelect
	 *            the new imagen cola select
	 */
	public static void setImagenColaSelect(Image imagenColaSelect) {
		ConstantesImagenes.imagenColaSelect = imagenColaSelect;
	}

	/**
	 * Gets the imagen cuerpo select.
	 *
	 * @return the imagen cuerpo select
	 */
	public static Image getImagenCuerpoSelect() {
		if (imagenCuerpoSelect == null)
			imagenCuerpoSelect = new Image("/img/flecha_centro.png");
		return imagenCuerpoSelect;
	}

	/**
	 * Sets the imagen cuerpo select.
	 *
	 * @param imagenCuerpoSelect
	 *            the new imagen cuerpo select
	 */
	public static void setImagenCuerpoSelect(Image imagenCuerpoSelect) {
		ConstantesImagenes.imagenCuerpoSelect = imagenCuerpoSelect;
	}

	/**
	 * Gets the imagen punta select.
	 *
	 * @return the imagen punta select
	 */
	public static Image getImagenPuntaSelect() {
		if (imagenPuntaSelect == null)
			imagenPuntaSelect = new Image("/img/flecha_punta.png");
		return imagenPuntaSelect;
	}

	/**
	 * Sets the imagen punta select.
	 *
	 * @param imagenPuntaSelect
	 *            the new imagen punta select
	 */
	public static void setImagenPuntaSelect(Image imagenPuntaSelect) {
		ConstantesImagenes.imagenPuntaSelect = imagenPuntaSelect;
	}

	/**
	 * Gets the imagen cola un select.
	 *
	 * @return the imagen cola un select
	 */
	public static Image getImagenColaUnSelect() {
		if (imagenColaUnSelect == null)
			imagenColaUnSelect = new Image("/img/flecha_cola_2.png");
		return imagenColaUnSelect;
	}

	/**
	 * Sets the imagen cola un select.
	 *
	 * @param imagenColaUnSelect
	 *            the new imagen cola un select
	 */
	public static void setImagenColaUnSelect(Image imagenColaUnSelect) {
		ConstantesImagenes.imagenColaUnSelect = imagenColaUnSelect;
	}

	/**
	 * Gets the imagen cuerpo un select.
	 *
	 * @return the imagen cuerpo un select
	 */
	public static Image getImagenCuerpoUnSelect() {
		if (imagenCuerpoUnSelect == null)
			imagenCuerpoUnSelect = new Image("/img/flecha_centro_2.png");
		return imagenCuerpoUnSelect;
	}

	/**
	 * Sets the imagen cuerpo un select.
	 *
	 * @param imagenCuerpoUnSelect
	 *            the new imagen cuerpo un select
	 */
	public static void setImagenCuerpoUnSelect(Image imagenCuerpoUnSelect) {
		ConstantesImagenes.imagenCuerpoUnSelect = imagenCuerpoUnSelect;
	}

	/**
	 * Gets the imagen punta un select.
	 *
	 * @return the imagen punta un select
	 */
	public static Image getImagenPuntaUnSelect() {
		if (imagenPuntaUnSelect == null)
			imagenPuntaUnSelect = new Image("/img/flecha_punta_2.png");
		return imagenPuntaUnSelect;
	}

	/**
	 * Sets the imagen punta un select.
	 *
	 * @param imagenPuntaUnSelect
	 *            the new imagen punta un select
	 */
	public static void setImagenPuntaUnSelect(Image imagenPuntaUnSelect) {
		ConstantesImagenes.imagenPuntaUnSelect = imagenPuntaUnSelect;
	}

	/**
	 * Gets the imagen editar.
	 *
	 * @return the imagen editar
	 */
	public static Image getImagenEditar() {
		if (imagenEditar == null)
			imagenEditar = new Image("/img/editar.png");
		return imagenEditar;
	}

	/**
	 * Sets the imagen editar.
	 *
	 * @param imagenEditar
	 *            the new imagen editar
	 */
	public static void setImagenEditar(Image imagenEditar) {
		ConstantesImagenes.imagenEditar = imagenEditar;
	}

	/**
	 * Gets the imagen eliminar.
	 *
	 * @return the imagen eliminar
	 */
	public static Image getImagenEliminar() {
		if (imagenEliminar == null)
			imagenEliminar = new Image("/img/eliminar.png");
		return imagenEliminar;
	}

	/**
	 * Sets the imagen eliminar.
	 *
	 * @param imagenEliminar
	 *            the new imagen eliminar
	 */
	public static void setImagenEliminar(Image imagenEliminar) {
		ConstantesImagenes.imagenEliminar = imagenEliminar;
	}

	/**
	 * Gets the imagen oscuro.
	 *
	 * @return the imagen oscuro
	 */
	public static Image getImagenOscuro() {
		if (imagenOscuro == null)
			imagenOscuro = new Image("/img/oscuro.png");
		return imagenOscuro;
	}

	/**
	 * Sets the imagen oscuro.
	 *
	 * @param imagenOscuro
	 *            the new imagen oscuro
	 */
	public static void setImagenOscuro(Image imagenOscuro) {
		ConstantesImagenes.imagenOscuro = imagenOscuro;
	}
}
