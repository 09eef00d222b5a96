/*
 * Builds the code-and-description lists that the form's selection lists show, from two sources:
 * rows of a parameter table read through a DAO, and the classpath resource /json/validaciones.json
 * deserialized into Validaciones with the shared Constantes.OBJECT_MAPPER. The JSON-backed methods
 * reopen and reparse the resource on every call; nothing is cached between calls.
 * obtenerListaMonedaCb reuses the table route with table "5046" and recases the descriptions.
 * Every public method logs the message, prints the stack trace and rethrows the same exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IParametroRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ParametroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorOpcionCompra;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ParametrosService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.Moneda;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;

public class ParametroServiceImpl implements ParametrosService {

    private static final Logger LOGGER = Logger.getLogger(ParametroServiceImpl.class);
    /**
     * Created once in the constructor by PersistenciaFactory; every table lookup in this class
     * goes through this instance.
     */
    private IParametroRCEDAO parametroRCEDAO;

    public ParametroServiceImpl()
    {
        this.parametroRCEDAO = PersistenciaFactory.crearParametroRCEDAO();
    }

    /**
     * Maps each ParametroRCE row of the table to a ComboItem of its code and description, in the
     * order the DAO returns them; an empty result gives an empty list.
     */
    @Override
    public List<ComboItem> obtenerListaParametros(final String tabla) throws Exception {
        // Variables
        List<ParametroRCE> listTodoComprobante;
        List<ComboItem> listaTipoDocuCompro;

        try {
            // Llenando la lista de combo con los parametros de la tabla
            listTodoComprobante = obtenerListaParametrosDB(tabla);
            listaTipoDocuCompro = new ArrayList<>();

            for (ParametroRCE item : listTodoComprobante) {
                listaTipoDocuCompro.add(new ComboItem(item.getCod_parametro(), item.getDes_parametro()));
            }
            return listaTipoDocuCompro;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            // The original exception is rethrown after logging, so callers still see its own type.
            throw e;
        }
    }

    /**
     * Always passes ConstantesFormulario.PERIODO as the period, so every table lookup in this
     * class uses the same period; the checked exceptions propagate to obtenerListaParametros.
     */
    private List<ParametroRCE> obtenerListaParametrosDB(final String tabla)
            throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {

        return parametroRCEDAO.obtenerListaParametros(tabla, ConstantesFormulario.PERIODO);
    }

    /**
     * Turns each entry of the resource's identity-document list into a ComboItem of code and
     * description, keeping the JSON order.
     */
    @Override
    public List<ComboItem> obtenerListaDocumentos() throws Exception {

        Validaciones validaciones;
        List<ComboItem> listaTipoDocuCompro;

        try {
            // The leading slash makes the path absolute on the classpath of
            // ControladorOpcionCompra's class loader; if the resource is absent, urls is null and
            // openStream throws a NullPointerException, which the catch logs and rethrows.
            final URL urls = ControladorOpcionCompra.class.getResource("/json/validaciones.json");
            // The reader decodes bytes with the platform default charset.
            final InputStreamReader reader = new InputStreamReader(urls.openStream());

            validaciones= Constantes.OBJECT_MAPPER.readValue(reader, Validaciones.class);
            listaTipoDocuCompro = new ArrayList<>();

            for (Validaciones.DocumentoIdentidad item : validaciones.getDocIdentidad()) {
                listaTipoDocuCompro.add(new ComboItem(item.getCodigo(), item.getDescripcion()));
            }

            return listaTipoDocuCompro;

        } catch (final Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Same resource read as obtenerListaDocumentos, but taking the comprobantes list.
     */
    @Override
    public List<ComboItem> obtenerListaTipoCP() throws Exception {

        Validaciones validaciones;
        List<ComboItem> listaTipoCP;

        try {
            final URL urls = ControladorOpcionCompra.class.getResource("/json/validaciones.json");
            final InputStreamReader reader = new InputStreamReader(urls.openStream());

            validaciones= Constantes.OBJECT_MAPPER.readValue(reader, Validaciones.class);
            listaTipoCP = new ArrayList<>();

            for(final Validaciones.Comprobantes item : validaciones.getComprobantes()){
                listaTipoCP.add(new ComboItem(item.getCodigo(), item.getDescripcion()));
            }

            return listaTipoCP;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Unlike the ComboItem methods, keeps each currency's zone along with its code and
     * description.
     */
    @Override
    public List<Moneda> obtenerListaMoneda() throws Exception {

        Validaciones validaciones;
        List<Moneda> listaMoneda;

        try {
            final URL urls = ControladorOpcionCompra.class.getResource("/json/validaciones.json");
            final InputStreamReader reader = new InputStreamReader(urls.openStream());

            validaciones= Constantes.OBJECT_MAPPER.readValue(reader, Validaciones.class);
            listaMoneda = new ArrayList<>();

            for(final Validaciones.Moneda item : validaciones.getMonedas()){
                listaMoneda.add(new Moneda(item.getCodigo(), item.getDescripcion(), item.getZona()));
            }

            return listaMoneda;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Takes the combo items of table "5046" and keeps each value while recasing its description
     * through capitalize.
     */
    @Override
    public List <ComboItem> obtenerListaMonedaCb() throws Exception {
        // Variables
        List <ComboItem> lista;
        List <ComboItem> listaMoneda;

        try {
        	listaMoneda = new ArrayList <>();
        	lista = obtenerListaParametros("5046");
        	for (ComboItem comboItem : lista) {
        		// For example, a description "DOLARES AMERICANOS" becomes "Dolares americanos".
        		listaMoneda.add(new ComboItem(comboItem.getValor(), capitalize(comboItem.getDescripcion())));
            }
            return listaMoneda;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Uppercases the first character and lowercases the rest using the default locale; null and
     * empty input are returned unchanged.
     */
    private String capitalize(final String input) {
        // Verificar si la cadena no está vacía y capitalizar la primera letra
        if (input != null && !input.isEmpty()) {
            return input.substring(0, 1).toUpperCase() + input.substring(1).toLowerCase();
        } else {
            return input;
        }
    }

    /**
     * Same resource read, taking the aduanas list.
     */
    @Override
    public List<ComboItem> obtenerListaAduana() throws Exception {

        Validaciones validaciones;
        List<ComboItem> listaAduana;

        try {
            final URL urls = ControladorOpcionCompra.class.getResource("/json/validaciones.json");
            final InputStreamReader reader = new InputStreamReader(urls.openStream());
            validaciones= Constantes.OBJECT_MAPPER.readValue(reader, Validaciones.class);
            listaAduana = new ArrayList<>();

            for(final Validaciones.Codigo item : validaciones.getAduanas()){
                listaAduana.add(new ComboItem(item.getCodigo(), item.getDescripcion()));
            }

            return listaAduana;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Same resource read, taking the clasifBssSss list.
     */
    @Override
    public List<ComboItem> obtenerListaClasifBssSss() throws Exception {

        Validaciones validaciones;
        List<ComboItem> listaClasifBssSss;

        try {
            final URL urls = ControladorOpcionCompra.class.getResource("/json/validaciones.json");
            final InputStreamReader reader = new InputStreamReader(urls.openStream());
            validaciones= Constantes.OBJECT_MAPPER.readValue(reader, Validaciones.class);
            listaClasifBssSss = new ArrayList<>();

            for(final Validaciones.Codigo item : validaciones.getClasifBssSss()){
                listaClasifBssSss.add(new ComboItem(item.getCodigo(), item.getDescripcion()));
            }

            return listaClasifBssSss;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

}
