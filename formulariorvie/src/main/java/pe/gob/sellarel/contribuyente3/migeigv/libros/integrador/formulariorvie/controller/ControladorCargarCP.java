/*
 * Runs a JavaFX dialog that picks a ZIP file, checks it, and sends it to one of two import
 * services depending on the mode that the owning screen sets. The owner first calls cambiarTitulo
 * to set the static mode and a Contenedor callback. Examinar runs seleccionarArchivo, which checks
 * size, name layout, correlativo and the metadata code of the ZIP. Only a file that passes every
 * check is stored in the static ultimaDireccion, which also enables the load button. Cargar then
 * runs cargarArchivoCP, which sends that file, reports the ticket and refreshes the owner through
 * the callback. The helpers validarCamposPropuestaRVIE and validarDuplicidadCodCar check single
 * fields and repeated codes in pipe-delimited text.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.stage.FileChooser;
import javafx.stage.Window;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.PreliminarRVIFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.TabPropuestaIncluidoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.FileUtilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ValidacionArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorCargarCP extends ControladorFormularioMIGE {

    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

    private static final Logger LOGGER = Logger.getLogger(ControladorCargarCP.class);

    /**
     * Facades held for the controller's life: the propuesta facade serves mode VENTAS_IU01_CUS05,
     * the preliminar facade serves VENTAS_IU04_CUS05, and the general facade supplies the last
     * registered correlativo.
     */
    private PreliminarRVIFacade tabPreliminarRVIFacade = PreliminarRVIFacade.getInstance();
    private GeneralFacade generalFacade = GeneralFacade.getInstance();
    private TabPropuestaIncluidoFacade tabPropuestaIncluidoFacade = TabPropuestaIncluidoFacade.getInstance();

    @FXML
    private Button btnCargarArchivo;

    @FXML
    private Button btnCancelar;

    @FXML
    private Button btnExaminar;

    @FXML
    private TextField txtRutaArchivo;

    @FXML
    private Label lblTitle;

    /**
     * Static, so it is shared by every dialog instance. Null means no accepted file, and
     * cargarArchivoCP then does nothing; limpiarData and seleccionarArchivo reset it to null
     * before any new choice.
     */
    private static File ultimaDireccion = null;

    /**
     * Static mode string, written only by cambiarTitulo and read by the upload and both name
     * validators. A later call that hits the default case keeps the previous value.
     */
    private static String procesoOrigen;

    /**
     * Document-type code passed to validarDniRuc when the RUC column is checked.
     */
    private static String TIPO_DOCUMENTO_RUC = "6";

    OpenModal openM = new OpenModal();

    private Contenedor contenedor;

    private int COD_ORIGEN_CLIENTE_DESKTOP = 3;

    /**
     * Message template; {numCara} is replaced with 25 or 33 according to the expected name length
     * of the mode.
     */
    private String MENSAJE_LONGITUD_NOMBRE = "cantidad de caracteres que debe tener el archivo es de {numCara}";

    @Override
    public void initialize(URL location, ResourceBundle resources) {

        // Only the first instance registers with the dispatcher, so code that reaches this
        // controller through it keeps getting that first instance even if the dialog is created
        // again.
        if (controllers.getControladorCargaCP() == null) {
            controllers.setControladorCargaCP(this);
        }

        btnCancelar.setOnAction(event -> {
            openM.closeStage(event);
        });

        btnExaminar.setOnAction(event -> {
            seleccionarArchivo(event);
        });

        btnCargarArchivo.setOnAction(event -> {
            cargarArchivoCP(event);
        });

    }

    /**
     * Returns the controls to the no-file state but, unlike limpiarData, leaves the static
     * selected file as it is.
     */
    public void resetComponents() {
        btnCargarArchivo.setDisable(true);
        txtRutaArchivo.clear();
    }

    /**
     * Sends the accepted file with the session RUC, the period constant and the desktop origin
     * code, then shows the ticket or the error. cambiarTitulo must have set procesoOrigen first.
     */
    public void cargarArchivoCP(Event event) {

        if (ultimaDireccion != null) {

            String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
            try {
                String numTicket = "";
                String perPeriodoTributario = ConstantesFormulario.PERIODO;
                String codOrigenEnvio = String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);

                // Mode VENTAS_IU01_CUS05 imports a propuesta with process code 1, and
                // VENTAS_IU04_CUS05 imports a preliminar with process code 4; both use correlativo
                // type 1. Any other mode leaves numTicket empty and sends nothing.
                if (procesoOrigen.equals("VENTAS_IU01_CUS05")) {
                    String codProceso = "1";
                    String codTipoCorrelativo = "1";
                    numTicket = tabPropuestaIncluidoFacade.importarPropuesta(numRuc, perPeriodoTributario, codOrigenEnvio, codProceso, codTipoCorrelativo, ultimaDireccion);
                } else if (procesoOrigen.equals("VENTAS_IU04_CUS05")) {

                    String codProceso = "4";
                    String codTipoCorrelativo = "1";
                    numTicket = tabPreliminarRVIFacade.importarPreliminar(numRuc, perPeriodoTributario, codOrigenEnvio, codProceso, codTipoCorrelativo, ultimaDireccion);
                }
                // The owner's table is refreshed before the result is checked, so it is also
                // refreshed when the ticket is "-1".
                this.contenedor.actualizarTabla();
                // A ticket of "-1" from the facade means the bulk services are not enabled; the
                // dialog closes after the alert.
                if (numTicket.equals("-1")) {
                    Utilitario.mostrarMensajeAlerta(this.btnCargarArchivo.getScene(), "ERROR", null, "Señor Contribuyente, los servicios de proceso masivo no están habilitados correctamente");
                    openM.closeStage(event);
                } else {
                    Utilitario.mostrarMensajeAlerta(this.btnCargarArchivo.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Se ha enviado correctamente el archivo. El número de ticket generado es {numeroTicket}. Por favor  verificar que el estado del ticket sea diferente a \"Validando Archivo (en proceso)\". Puede consultar el ticket a través de la opción Estado de envío de ticket RVIE".replace("{numeroTicket}", numTicket));

                    // Answering yes clears the selection so another ZIP can be chosen in the same
                    // dialog; answering no closes it.
                    boolean respuesta = Utilitario.mensajeConfirmacion(this.btnCargarArchivo.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "¿Desea volver a cargar otro archivo?");
                    if (respuesta == true) {
                        limpiarData();
                    } else {
                        openM.closeStage(event);
                    }
                }
            } catch (Exception e) {
                // For an ExceptionSIRE, the loop leaves msg holding the message of the last error
                // in its list. Any other exception shows its own message text.
                String msg = e.getMessage();
                if (e instanceof ExceptionSIRE) {
                    ExceptionSIRE ex = (ExceptionSIRE) e;
                    for (Errors err : ex.getErrors()) {
                        msg = err.getMsg();
                    }
                }
                e.printStackTrace();
                System.out.println("Erorrrrrrrrrr: " + e.getMessage());
                Utilitario.mostrarMensajeAlerta(this.btnCargarArchivo.getScene(), "ERROR", null, msg);
            }

        }
    }

    /**
     * Clears the static selected file as well as the field, so the load button cannot send a
     * previously chosen ZIP.
     */
    private void limpiarData() {
        ultimaDireccion = null;
        txtRutaArchivo.setText("");
        btnCargarArchivo.setDisable(true);
    }

    /**
     * Checks one column, picked by numCampo, of a split record and returns false on the first rule
     * it breaks. Columns with no rule always return true.
     */
    public boolean validarCamposPropuestaRVIE(int numCampo, String[] campos) {
        boolean resultado = true;
        // Column 6 is read whatever numCampo is, so campos needs at least seven entries for every
        // call. The value "14" in it switches the period and date rules below.
        String rowTipoDocumento = campos[6];

        if (numCampo == 0) {
            String rowNumRuc = campos[numCampo];
            // Column 0 must be a valid RUC for document type 6, must equal the session RUC and
            // must be an integer.
            if (!ValidacionArchivo.validarDniRuc(rowNumRuc, TIPO_DOCUMENTO_RUC) || !Utilitario.obtenerUsuarioBean().getNumRUC().equals(rowNumRuc) || !ValidacionArchivo.isInteger(rowNumRuc)) {
                return false;
            }
        }

        if (numCampo == 2) {
            String rowPeriodo = campos[numCampo];
            String exReg = Utilitario.obtenerPeriodo();

            if (rowTipoDocumento.equals("14")) {
                String rowFechaPago = campos[5];
                // For type 14 the period comes from the date in column 5: characters 0–3 joined to
                // characters 5–6, so a value shaped "AAAA-MM-DD" gives "AAAAMM". An empty date
                // gives "", which fails isNumeric.
                String periodo = rowFechaPago.length() > 0 ? rowFechaPago.substring(0, 4).concat(rowFechaPago.substring(5, 7)) : "";
                if (!Utilitario.isNumeric(periodo) || !rowPeriodo.equals(periodo)) {
                    return false;
                }
            } else if (!exReg.equals(rowPeriodo)) {
                return false;
            }
        }

        if (numCampo == 4) {
            String rowFechaEmision = campos[numCampo];
            // The first seven characters with hyphens removed give the emission period, for
            // example "AAAA-MM..." becomes "AAAAMM". For type 14 it must equal column 2; other
            // types only need a non-empty date with valid structure.
            String periodoEmision = rowFechaEmision.length() > 0 ? rowFechaEmision.substring(0, 7).replace("-", "") : "";
            if (rowTipoDocumento.equals("14")) {
                if (!campos[2].equals(periodoEmision)) {
                    return false;
                }
            } else if (rowFechaEmision.length() == 0 || !ValidacionArchivo.validacionEstructuraFecha(rowFechaEmision)) {
                return false;
            }
        }

        if (numCampo == 5) {
            String rowFechaVencimiento = campos[numCampo];
            // A due date is required and checked only for type 14.
            if (rowTipoDocumento.equals("14") && (rowFechaVencimiento.length() == 0 || !ValidacionArchivo.validacionEstructuraFecha(rowFechaVencimiento))) {
                return false;
            }

        }

        return resultado;
    }

    /**
     * Scans the remaining lines of the reader for a record whose fourth pipe-separated field
     * equals codCar. It returns false at the first match and leaves the reader consumed and open
     * for the caller.
     */
    public boolean validarDuplicidadCodCar(BufferedReader bufferedReader, String codCar) {
        String sCurrentLine = "";
        boolean valida = true;
        try {
            while ((sCurrentLine = bufferedReader.readLine()) != null) {
                String[] separado = sCurrentLine.split("\\|");
                // The loop acts only at index 3, so lines with fewer than four fields never match.
                for (int i = 0; i < separado.length; i++) {
                    if (i == 3) {
                        String rowCodCar = separado[i];
                        if (rowCodCar.equals(codCar)) {
                            return false;
                        }
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return valida;
    }

    /**
     * Sets the mode and title for the two known import types. For any other type it only blanks
     * the title. In every case it stores the callback used after an upload.
     */
    public void cambiarTitulo(String tipoImportacion, Contenedor conten) {
        switch (tipoImportacion) {
            case "VENTAS_IU01_CUS05":
                procesoOrigen = "VENTAS_IU01_CUS05";
                lblTitle.setText("Importación de CP");
                break;
            case "VENTAS_IU04_CUS05":
                procesoOrigen = "VENTAS_IU04_CUS05";
                lblTitle.setText("Carga masiva del preliminar");
                break;
            default:
                lblTitle.setText("");
                break;
        }
        this.contenedor = conten;
    }

    /**
     * Opens a ZIP chooser and runs the checks in a fixed order, stopping at the first failure with
     * an alert. The selected file and load button are set only when all checks pass.
     */
    public void seleccionarArchivo(Event event) {

        String excep = null;
        try {
            // Clearing first means a cancelled or rejected choice leaves no file selected.
            limpiarData();
            Window dialogWindow = btnExaminar.getScene().getWindow();
            FileChooser fileChooser = new FileChooser();
            if (ultimaDireccion != null) {
                File existDirectory = ultimaDireccion.getParentFile();
                fileChooser.setInitialDirectory(existDirectory);
            }
            FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("Archivos zip(*.zip)", "*.zip");
            fileChooser.getExtensionFilters().add(extFilter);
            File selectedFile = fileChooser.showOpenDialog(dialogWindow);

            if (selectedFile == null) {
                return;
            }

            // Name without its last extension. A name with no dot makes substring throw, and the
            // catch at the end handles it.
            String nombre = selectedFile.getName().substring(0, selectedFile.getName().lastIndexOf("."));
            // Extension of the remaining name, so it is "zip" only for a doubled name such as
            // "x.zip.zip", which the check at 294 rejects.
            String extension = nombre.substring(nombre.lastIndexOf(".") + 1);
            String ruta = selectedFile.getAbsolutePath();
            // The metadata code is computed here but is only acted on after the size and name
            // checks pass.
            excep = FileUtilitario.validacionDeMetadataArchivoCarga(ruta);

            // 62914560 bytes equals 60 × 1024 × 1024, the 60 MB limit given in the message.
            if (selectedFile.length() > 62914560) {
                Utilitario.mostrarMensajeAlerta(btnExaminar.getScene(), "ERROR", null, "El tamaño del archivo zipeado debe ser menor o igual a 60Mb, si el tamaño es superior proceda a dividir el tamaño del archivo zipeado, de manera que pueda cumplir con el tamaño establecido y así volver a intentar el envío");
                selectedFile = null;
                txtRutaArchivo.setText("");
                btnCargarArchivo.setDisable(true);
                return;
            }

            //Validación nombre archivo
            if (validarNombreArchivo(selectedFile.getName()).length() > 0) {

                // validarNombreArchivo is run again to put the failing segment into the alert
                // text.
                Utilitario.mostrarMensajeAlerta(btnExaminar.getScene(), "ERROR", null, "Error en la <<MSG>> del nombre del archivo zipeado, favor de corregir".replace("<<MSG>>", validarNombreArchivo(selectedFile.getName())));
                selectedFile = null;
                txtRutaArchivo.setText("");
                btnCargarArchivo.setDisable(true);
                return;
            }

            // Runs after the name check because validarCorrelativoArchivo parses the fourth
            // hyphen-separated part as an integer and relies on the layout already having been
            // checked.
            if (validarCorrelativoArchivo(selectedFile.getName()).length() > 0) {
                Utilitario.mostrarMensajeAlerta(btnExaminar.getScene(), "ERROR", null, validarCorrelativoArchivo(selectedFile.getName()));
                selectedFile = null;
                txtRutaArchivo.setText("");
                btnCargarArchivo.setDisable(true);
                return;
            }

            if (extension.equalsIgnoreCase("zip")) {
                Utilitario.mostrarMensajeAlerta(btnExaminar.getScene(), "ERROR", null, "Se ha producido un error al realizar el envío del archivo zipeado, favor de volver a intentar el envío".replace("<<MSG>>", validarNombreArchivo(selectedFile.getName())));
                selectedFile = null;
                txtRutaArchivo.setText("");
                btnCargarArchivo.setDisable(true);
                return;
            }
            // Codes 1, 2, 3 and 4 from the metadata check each raise their own alert. Any other
            // value accepts the file, stores it and enables loading.
            if (excep.equals("1")) {
                Utilitario.mostrarMensajeAlerta(txtRutaArchivo.getScene(), "ERROR", null, "Estimado Contribuyente, solo debe incluir 1 archivo plano dentro del ZIP, favor de corregir");
                return;
            } else if (excep.equals("2")) {
                Utilitario.mostrarMensajeAlerta(txtRutaArchivo.getScene(), "ERROR", null, "El tamaño del archivo zipeado debe ser mayor a 0Kb y menor o igual a 60Mb, si el tamaño es superior proceda a dividir el tamaño del archivo zipeado, de manera que pueda cumplir con el tamaño establecido y así volver a intentar el envío");
                return;
            } else if (excep.equals("3")) {
                LOGGER.info("ccc nombre diferente  :");
                Utilitario.mostrarMensajeAlerta(txtRutaArchivo.getScene(), "ERROR", null, "El nombre del archivo TXT no coincide con el nombre del archivo ZIP");
                return;
            } else if (!excep.equals("4")) {
                ultimaDireccion = selectedFile;
                btnCargarArchivo.setDisable(false);
                txtRutaArchivo.setText(selectedFile.getAbsolutePath());

            } else {
                Utilitario.mostrarMensajeAlerta(txtRutaArchivo.getScene(), "ERROR", null, "Se debe incluir un archivo plano dentro del ZIP");
                return;
            }
        } catch (Exception e) {
            LOGGER.error("ERROR AL CARGAR ARCHIVO :" + e);
            return;
        }
    }

    /**
     * Returns the label of the first name segment that breaks the layout of the current mode, or
     * the length message. It returns "" when the name passes.
     */
    private String validarNombreArchivo(String fileName) throws ExceptionBD {

        String nombre = fileName.substring(0, fileName.lastIndexOf("."));
        // A null session RUC is replaced by "0" so the comparisons below do not fail on null.
        String ruc = Utilitario.obtenerUsuarioBean().getNumRUC() == null ? "0" : Utilitario.obtenerUsuarioBean().getNumRUC();
        String periodoActual = Utilitario.obtenerPeriodo();
        // The period is expected as YYYYMM; year and month are taken from characters 0–3 and 4–5.
        String anio = periodoActual.substring(0, 4);
        String mes = periodoActual.substring(4, 6);
        String mensaje = "";

        if (procesoOrigen.equals("VENTAS_IU01_CUS05")) {

            // Mode VENTAS_IU01_CUS05 expects 25 characters: the 11-digit RUC, "-CPF-", year and
            // month (6), "-", and a 2-digit correlativo. That gives 11+5+6+1+2 = 25.
            if (nombre.length() != 25) {
                return mensaje = MENSAJE_LONGITUD_NOMBRE.replace("{numCara}", "25");
            }

            String rucValidar = nombre.substring(0, 11);
            String cpfValidar = nombre.substring(12, 15);
            String anioValidar = nombre.substring(16, 20);
            String mesValidar = nombre.substring(20, 22);
            String numeroCorrelativo = nombre.substring(23, nombre.length());
            String guion_num12 = nombre.substring(11, 12);
            String guion_num16 = nombre.substring(15, 16);
            String guion_num22 = nombre.substring(22, 23);
            // Segments are checked in the order RUC, CPF, year, month and correlativo, then the
            // three separators. The 1-based positions in each label match the substring offsets.
            if (!rucValidar.equals(ruc)) {
                mensaje = "01-11 - RUC del deudor tributario que se encuentra en sesión";
                return "01-11 - RUC del deudor tributario que se encuentra en sesión";
            }
            if (!cpfValidar.equals("CPF")) {
                mensaje = "13-15 - Comprobante de Pago Físico";
                return "13-15 - Comprobante de Pago Físico";
            }

            if (!anioValidar.equals(anio)) {
                mensaje = "17-20 - Año";
                return "17-20 - Año";

            }
            if (!mesValidar.equals(mes)) {
                mensaje = "21-22 - Mes";
                return "21-22 - Mes";
            }
            if (!Utilitario.isNumeric(numeroCorrelativo) || numeroCorrelativo.length() != 2) {
                mensaje = "24-25 - Mes";
                return "24-25 - Mes";
            }

            if (!guion_num12.equals("-")) {
                mensaje = "12 - Separador";
                return "12 - Separador";
            }

            if (!guion_num16.equals("-")) {
                mensaje = "16 - Separador";
                return "16 - Separador";
            }
            if (!guion_num22.equals("-")) {
                mensaje = "23 - Separador";
                return "23 - Separador";
            }

        } else if (procesoOrigen.equals("VENTAS_IU04_CUS05")) {

            // Mode VENTAS_IU04_CUS05 expects 33 characters: "LE", RUC (11), year (4), month (2),
            // "00", "140400", "02" and four single-digit indicators. That gives 2+11+4+2+2+6+2+4 =
            // 33.
            if (nombre.length() != 33) {
                return mensaje = MENSAJE_LONGITUD_NOMBRE.replace("{numCara}", "33");
            }

            String palabraFijo = nombre.substring(0, 2);
            String rucRVIe = nombre.substring(2, 13);
            String anioR = nombre.substring(13, 17);
            String mesR = nombre.substring(17, 19);
            String dd = nombre.substring(19, 21);
            String codLibro = nombre.substring(21, 27);
            String codOpor = nombre.substring(27, 29);

            String indOperaciones = nombre.substring(29, 30);
            String indContenido = nombre.substring(30, 31);
            String indMoneda = nombre.substring(31, 32);
            String indLibroE = nombre.substring(32, nombre.length());

            if (!palabraFijo.equals("LE")) {
                mensaje = "01-02 - Identificador fijo 'LE'";
                return "01-02 - Identificador fijo 'LE'";
            }
            if (!rucRVIe.equals(ruc)) {
                mensaje = "03-13 - RUC del deudor tributario que se encuentra en sesión";
                return "03-13 - RUC del deudor tributario que se encuentra en sesión";
            }
            if (!anioR.equals(anio)) {
                mensaje = "14-17 - Aío, aplica a todos los libros";
                return "14-17 - Aío, aplica a todos los libros";
            }
            if (!mesR.equals(mes)) {
                mensaje = "18-19 - Mes, aplica a los libros de periodicidad mensual, para los demás consigne '00':";
                return "18-19 - Mes, aplica a los libros de periodicidad mensual, para los demás consigne '00':";

            }
            if (!dd.equals("00")) {
                mensaje = "20-21 - Para el RVIE se considera '00'";
                return "20-21 - Para el RVIE se considera '00'";
            }
            if (!codLibro.equals("140400")) {
                mensaje = "22-27 - Identificador del libro";
                return "22-27 - Identificador del libro";
            }

            if (!codOpor.equals("02")) {
                mensaje = "28-29 - RVIE Cuando rechaza la propuesta";
                return "28-29 - RVIE Cuando rechaza la propuesta";
            }

            // Each of the last four positions must be one numeric character; they are checked left
            // to right.
            if (!Utilitario.isNumeric(indOperaciones) || indOperaciones.length() != 1) {
                mensaje = "30-30 - Indicador de operaciones";
                return "30-30 - Indicador de operaciones";
            }

            if (!Utilitario.isNumeric(indContenido) || indContenido.length() != 1) {
                mensaje = "31-31 - Indicador del contenido del libro o registro";
                return "31-31 - Indicador del contenido del libro o registro";
            }
            if (!Utilitario.isNumeric(indMoneda) || indMoneda.length() != 1) {
                mensaje = "32-32 - Indicador del contenido del libro o registro";
                return "32-32 - Indicador del contenido del libro o registro";
            }

            if (!Utilitario.isNumeric(indLibroE) || indLibroE.length() != 1) {
                mensaje = "33-33 - Indicador del contenido del libro o registro";
                return "33-33 - Indicador del contenido del libro o registro";
            }
        }

        // Still empty when every check passes or when the mode matches neither branch.
        return mensaje;
    }

    /**
     * Only for mode VENTAS_IU01_CUS05: compares the file's correlativo with the last one the
     * general facade records for the RUC and period, and returns the expected value in the
     * message. Other modes return "".
     */
    private String validarCorrelativoArchivo(String fileName) throws ExceptionBD {
        String ruc = Utilitario.obtenerUsuarioBean().getNumRUC() == null ? "0" : Utilitario.obtenerUsuarioBean().getNumRUC();
        String periodoActual = Utilitario.obtenerPeriodo();

        String mensaje = "";

        if (procesoOrigen.equals("VENTAS_IU01_CUS05")) {

            String ultimoCorrelativo = this.generalFacade.obtenerUltimoCorrelativo(ruc, Integer.parseInt(periodoActual), 1);

            String fileNameNoExt = fileName.substring(0, fileName.lastIndexOf("."));
            // After the extension is removed, splitting on "-" gives RUC, CPF, year-month and
            // correlativo, so index 3 holds the two-digit number.
            String[] arrayFileName = fileNameNoExt.split("-");

            int numCorrFileName = Integer.parseInt(arrayFileName[3]);

            LOGGER.info("CORRELATIVO:" + ultimoCorrelativo);

            // The stored name is parsed the same way. If it ends in 05 the new file must carry 06;
            // any other number returns the message.
            if (!ultimoCorrelativo.isEmpty()) {

                String ultCorrNoExt = ultimoCorrelativo.substring(0, ultimoCorrelativo.lastIndexOf("."));
                String[] arrayUltCorr = ultCorrNoExt.split("-");
                int numCorrUltCorr = Integer.parseInt(arrayUltCorr[3]);
                if (numCorrFileName != (numCorrUltCorr + 1)) {
                    // Values below 10 are zero-padded, so an expected 6 appears as "06"; from 10
                    // up the number is printed as is.
                    if ((numCorrUltCorr + 1) < 10) {
                        return mensaje = String.format("Error en el nombre del archivo. El correlativo deberá ser %s. Por favor revisar.",
                                "0" + Integer.toString(numCorrUltCorr + 1));
                    } else {
                        return mensaje = String.format("Error en el nombre del archivo. El correlativo deberá ser %s. Por favor revisar.", numCorrUltCorr + 1);
                    }
                }
            } else {
                // With no earlier file for the period, the first correlativo must be 01.
                if (numCorrFileName != 1) {
                    return mensaje = String.format("Error en el nombre del archivo. El correlativo deberá de ser 01. Por favor revisar", "01");
                }
            }

        }

        return mensaje;
    }

    public Contenedor getContenedor() {
        return contenedor;
    }

    public void setContenedor(Contenedor contenedor) {
        this.contenedor = contenedor;
    }

    /**
     * Callback the owning screen implements so this dialog can ask it to reload its table after an
     * upload.
     */
    public interface Contenedor {

        void actualizarTabla();
    }

}
