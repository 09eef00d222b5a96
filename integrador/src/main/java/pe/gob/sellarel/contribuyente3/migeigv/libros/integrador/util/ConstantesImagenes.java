/*
 * Holds the application's icons and backgrounds as lazily loaded, shared JavaFX images. Each
 * getter builds its image from a classpath path under /img on the first call and returns the
 * cached instance after that. Some images have setters that replace the cached instance; setting
 * one to null makes the next get load the default file again. The fields are static, so every
 * screen that uses a getter gets the same image object.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util;

import javafx.scene.image.Image;

public class ConstantesImagenes {

    /**
     * Each field starts null and is filled by its getter on first use, so no image is loaded when
     * the class initialises.
     */
    private static Image imagenOscuro;
    private static Image imagenMaximizar;
    private static Image imagenMinimizar;
    private static Image imagenFlechaDerecha;
    private static Image imagenFlechaIzquierda;
    private static Image imagenFallo;
    private static Image imagenCorrecto;
    private static Image imagenListo;
    private static Image imagenLogoSunat;
    private static Image imagenDescargando;
    private static Image imagenCancelado;
    private static Image imagenInstalando;
    private static Image imagenActualizando;
    private static Image imagenInicializando;

    private static Image imagenFondoOscuro;
    private static Image imagenFondoClaro;
    /**
     * Tail, body and tip pieces for the selected state; the UnSelect fields below hold the
     * matching pieces for the other state, loaded from files whose names end in _2.
     */
    private static Image imagenColaSelect;
    private static Image imagenCuerpoSelect;
    private static Image imagenPuntaSelect;

    private static Image imagenColaUnSelect;
    private static Image imagenCuerpoUnSelect;
    private static Image imagenPuntaUnSelect;

    private static Image imagenEditar;
    private static Image imagenEliminar;
    private static Image imagenInfor;
    private static Image imagenOcultar;
    private static Image imagenFlechaIzquierda_Fill;
    private static Image imagenFlechaDerecha_Fill;

    /**
     * Fill variants, read from separate files rather than from the arrow-left and arrow-right
     * files used by getImagenFlechaIzquierda and getImagenFlechaDerecha.
     */
    public static Image getImagenFlechaIzquierda_Fill() {
        // A path that starts with a slash and has no URL scheme is resolved by JavaFX against the
        // classpath. If the resource is missing, the constructor throws before the assignment, so
        // the field stays null and the next call tries again.
        if (imagenFlechaIzquierda_Fill == null) imagenFlechaIzquierda_Fill = new Image("/img/arrow_fill_left.png");
        return imagenFlechaIzquierda_Fill;
    }
    public static Image getImagenFlechaDerecha_Fill() {
        if (imagenFlechaDerecha_Fill == null) imagenFlechaDerecha_Fill = new Image("/img/arrow_fill_right.png");
        return imagenFlechaDerecha_Fill;
    }




    public static Image getImagenOcultar() {
        if (imagenOcultar == null) imagenOcultar = new Image("/img/ocultar.png");
        return imagenOcultar;
    }

    public static Image getImagenInfor() {
        if (imagenInfor == null) imagenInfor = new Image("/img/infor.png");
        return imagenInfor;
    }

    /**
     * Loading is synchronous on the calling thread, because no background-loading flag is passed.
     * This image has no setter, so once loaded it stays the same for the rest of the run.
     */
    public static Image getImagenMaximizar() {
        if (imagenMaximizar == null) imagenMaximizar = new Image("/img/maximizar.png");
        return imagenMaximizar;
    }

    public static Image getImagenMinimizar() {
        if (imagenMinimizar == null) imagenMinimizar = new Image("/img/minimizar.png");
        return imagenMinimizar;
    }

    public static Image getImagenFlechaDerecha() {
        if (imagenFlechaDerecha == null) imagenFlechaDerecha = new Image("/img/arrow-right.png");
        return imagenFlechaDerecha;
    }

    public static Image getImagenFlechaIzquierda() {
        if (imagenFlechaIzquierda == null) imagenFlechaIzquierda = new Image("/img/arrow-left.png");
        return imagenFlechaIzquierda;
    }

    /**
     * The failure, success and ready icons each sit in their own field and file, and none of them
     * has a setter.
     */
    public static Image getImagenFallo() {
        if (imagenFallo == null) imagenFallo = new Image("/img/fallo.png");
        return imagenFallo;
    }

    public static Image getImagenCorrecto() {
        if (imagenCorrecto == null) imagenCorrecto = new Image("/img/correcto.png");
        return imagenCorrecto;
    }

    public static Image getImagenListo() {
        if (imagenListo == null) imagenListo = new Image("/img/listo.png");
        return imagenListo;
    }
    public static Image getImagenLogoSunat() {
        if (imagenLogoSunat == null) imagenLogoSunat = new Image("/img/mige.png");
        return imagenLogoSunat;
    }

    /**
     * The downloading, cancelled, installing, updating and initialising images follow the same
     * lazy load; of these, only the initialising image can be replaced through a setter.
     */
    public static Image getImagenDescargando() {
        if (imagenDescargando == null) imagenDescargando = new Image("/img/descargando.png");
        return imagenDescargando;
    }

    public static Image getImagenCancelado() {
        if (imagenCancelado == null) imagenCancelado = new Image("/img/cancelado.png");
        return imagenCancelado;
    }

    public static Image getImagenInstalando() {
        if (imagenInstalando == null) imagenInstalando = new Image("/img/instalando.png");
        return imagenInstalando;
    }

    public static Image getImagenActualizando() {
        if (imagenActualizando == null) imagenActualizando = new Image("/img/actualizando.png");
        return imagenActualizando;
    }

    public static Image getImagenInicializando() {
        if (imagenInicializando == null) imagenInicializando = new Image("/img/inicializando.png");
        return imagenInicializando;
    }

    /**
     * Reads the same file as getImagenOscuro but caches it in a separate field, so the two getters
     * return different Image objects and a setter call on one leaves the other unchanged.
     */
    public static Image getImagenFondoOscuro() {
        if (imagenFondoOscuro == null) imagenFondoOscuro = new Image("/img/oscuro.png");
        return imagenFondoOscuro;
    }
    /**
     * The parameter name differs from the field, so the bare assignment reaches the static field;
     * the other setters qualify the field with the class name because their parameter has the same
     * name.
     */
    public static void setImagenFondoOscuro(Image imageFondoOscuro) {
        imagenFondoOscuro = imageFondoOscuro;
    }
    public static Image getImagenFondoClaro() {
        if (imagenFondoClaro == null) imagenFondoClaro = new Image("/img/claro.png");
        return imagenFondoClaro;
    }public static void setImagenFondoClaro(Image imagenFondoClaro) {
        // The class-name prefix is required here: without it the assignment would change only the
        // parameter that shadows the field.
        ConstantesImagenes.imagenFondoClaro = imagenFondoClaro;
    }
    /**
     * Passing null clears the cached image, so the next getter call loads the default file again;
     * any other value is returned as given until it is replaced.
     */
    public static void setImagenInicializando(Image imagenInicializando) {
        ConstantesImagenes.imagenInicializando = imagenInicializando;
    }

    public static Image getImagenColaSelect() {
        if (imagenColaSelect == null) imagenColaSelect = new Image("/img/flecha_cola.png");
        return imagenColaSelect;
    }

    public static void setImagenColaSelect(Image imagenColaSelect) {
        ConstantesImagenes.imagenColaSelect = imagenColaSelect;
    }

    public static Image getImagenCuerpoSelect() {
        if (imagenCuerpoSelect == null) imagenCuerpoSelect = new Image("/img/flecha_centro.png");
        return imagenCuerpoSelect;
    }

    public static void setImagenCuerpoSelect(Image imagenCuerpoSelect) {
        ConstantesImagenes.imagenCuerpoSelect = imagenCuerpoSelect;
    }

    public static Image getImagenPuntaSelect() {
        if (imagenPuntaSelect == null) imagenPuntaSelect = new Image("/img/flecha_punta.png");
        return imagenPuntaSelect;
    }

    public static void setImagenPuntaSelect(Image imagenPuntaSelect) {
        ConstantesImagenes.imagenPuntaSelect = imagenPuntaSelect;
    }

    /**
     * Unselected tail piece, paired with getImagenColaSelect; the two are kept in separate fields
     * so each state can be replaced on its own.
     */
    public static Image getImagenColaUnSelect() {
        if (imagenColaUnSelect == null) imagenColaUnSelect = new Image("/img/flecha_cola_2.png");
        return imagenColaUnSelect;

    }

    public static void setImagenColaUnSelect(Image imagenColaUnSelect) {
        ConstantesImagenes.imagenColaUnSelect = imagenColaUnSelect;
    }

    public static Image getImagenCuerpoUnSelect() {
        if (imagenCuerpoUnSelect == null) imagenCuerpoUnSelect = new Image("/img/flecha_centro_2.png");
        return imagenCuerpoUnSelect;
    }

    public static void setImagenCuerpoUnSelect(Image imagenCuerpoUnSelect) {
        ConstantesImagenes.imagenCuerpoUnSelect = imagenCuerpoUnSelect;
    }

    public static Image getImagenPuntaUnSelect() {
        if (imagenPuntaUnSelect == null) imagenPuntaUnSelect = new Image("/img/flecha_punta_2.png");
        return imagenPuntaUnSelect;
    }

    public static void setImagenPuntaUnSelect(Image imagenPuntaUnSelect) {
        ConstantesImagenes.imagenPuntaUnSelect = imagenPuntaUnSelect;
    }

    /**
     * The edit and delete icons can both be replaced through their setters, like the arrow pieces
     * above.
     */
    public static Image getImagenEditar() {
        if (imagenEditar == null) imagenEditar = new Image("/img/editar.png");
        return imagenEditar;
    }

    public static void setImagenEditar(Image imagenEditar) {
        ConstantesImagenes.imagenEditar = imagenEditar;
    }

    public static Image getImagenEliminar() {
        if (imagenEliminar == null) imagenEliminar = new Image("/img/eliminar.png");
        return imagenEliminar;
    }

    public static void setImagenEliminar(Image imagenEliminar) {
        ConstantesImagenes.imagenEliminar = imagenEliminar;
    }

    /**
     * Shares its file with the dark background getter but keeps its own cache and setter.
     */
    public static Image getImagenOscuro() {
        if (imagenOscuro == null) imagenOscuro = new Image("/img/oscuro.png");
        return imagenOscuro;
    }

    public static void setImagenOscuro(Image imagenOscuro) {
        ConstantesImagenes.imagenOscuro = imagenOscuro;
    }
}
