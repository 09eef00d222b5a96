package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import java.util.AbstractList;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import persistence.api.sqlite.model.KeyUsu;

/**
 * Lista de errores del formulario vista con el tipo de error de los validadores DataEstructura* del
 * servicio masivo: cada error que estos agregan se guarda convertido en la lista del formulario.
 */
public class ListaErroresMasivo extends AbstractList<DetalleValidaciones> {

	private final List<ValidacionErrores.DetalleValidaciones> errores;

	private ListaErroresMasivo(List<ValidacionErrores.DetalleValidaciones> errores) {
		this.errores = errores;
	}

	/**
	 * The given list is wrapped, not copied; reads and inserts act on it directly.
	 */
	public static List<DetalleValidaciones> de(List<ValidacionErrores.DetalleValidaciones> errores) {
		return new ListaErroresMasivo(errores);
	}

	/** Clave de la base del libro RCE del RUC y periodo del formulario, como la piden los validadores. */
	public static KeyUsu keyUsu() {
		// This is read at every call, so the key follows the current IntegradorDesktopApp.numRuc.
		return new KeyUsu(IntegradorDesktopApp.numRuc, "080000", ConstantesFormulario.PERIODO);
	}

	@Override
	public DetalleValidaciones get(int index) {
		// Each read builds a new copy, so editing the returned error leaves the stored one
		// unchanged.
		ValidacionErrores.DetalleValidaciones e = errores.get(index);
		DetalleValidaciones d = new DetalleValidaciones(e.getFila(), e.getColumna(), e.getTipoInconsistencia(), e.getCod_error(), e.getDescripcion(), e.getCodClase());
		d.setValorMontoInc(e.getValorMontoInc());
		return d;
	}

	@Override
	public int size() {
		return errores.size();
	}

	@Override
	public void add(int index, DetalleValidaciones d) {
		// set and remove are not overridden, so AbstractList rejects them with
		// UnsupportedOperationException. add(e) works through add(size(), e).
		ValidacionErrores.DetalleValidaciones e = new ValidacionErrores.DetalleValidaciones(d.getFila(), d.getColumna(), d.getTipoInconsistencia(), d.getCod_error(), d.getDescripcion(), d.getCodClase());
		e.setValorMontoInc(d.getValorMontoInc());
		errores.add(index, e);
	}
}
