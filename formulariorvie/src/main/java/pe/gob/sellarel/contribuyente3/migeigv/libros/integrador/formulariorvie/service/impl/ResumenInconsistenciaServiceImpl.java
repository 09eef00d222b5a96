/*
 * Keeps a taxpayer's inconsistency summaries for the current period in the local database and
 * reconciles them with summaries downloaded from the online service. Rows reach the database in
 * two ways: migrarResumenInconsistencia loads pipe-delimited headers, and calcularResumen runs a
 * SQL resource, exports the result to a temporary text file and parses it with
 * buildResumenFromFile. The two validation methods read downloaded summaries from a JSON-lines
 * file and turn the stored row into the service's model through mapToCollection.
 * existenDiferencias then compares the two, and only on a mismatch does
 * enviarResumenInconsistencias push the computed summary online. Both DAOs are created once in the
 * constructor and shared by every method.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.Auditoria;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.Cantidad;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.Monto;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.ResumenesInconsistencias;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.TipoInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.basebdmigelibro.enums.TipoRelFiscalEnum;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.basebdmigelibro.enums.TipoResumenInconsistenciasEnum;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseMontoConsolidados;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IInconsistenciaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IResumenInconsistenciaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResumenInconsist;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.TipoLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ResumenInconsistenciaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.FileUtilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class ResumenInconsistenciaServiceImpl implements ResumenInconsistenciaService {

    private static final Logger LOGGER = Logger.getLogger(TabPropuestaIncluidoServiceImpl.class);

    /**
     * This is a regular expression, because String.split takes a regex; an unescaped "|" would
     * split between every character.
     */
    private static final String SEPARADOR_PALOTE = "\\|";

    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#.##");


    /**
     * Reads, deletes and inserts summary rows; inconsistenciasDAO only supplies the per-code
     * detail list used in mapToCollection.
     */
    private IResumenInconsistenciaDAO resumenInconsistenciaDAO;
    private IInconsistenciaDAO inconsistenciasDAO;

    public ResumenInconsistenciaServiceImpl() {
        resumenInconsistenciaDAO = PersistenciaFactory.crearResumenInconsistenciaDAO();
        inconsistenciasDAO = PersistenciaFactory.crearInconsistenciaDAO();
    }

    @Override
    public void migrarResumenInconsistencia(List<String[]> info) throws Exception {
        String numRuc=Utilitario.obtenerUsuarioBean().getNumRUC();
        String perTributario=ConstantesFormulario.PERIODO;
        try {
            // A count of zero still counts as success, so a first load with nothing to delete
            // proceeds; only a negative result skips the inserts.
            if (resumenInconsistenciaDAO.deleteResumenInconsistenciaPeriodo(null, numRuc,perTributario)>=0){
                for (String[] itemCab : info) {
                    // In effect this requires at least two sections. Shorter records are logged
                    // and skipped while the loop goes on.
                    if(itemCab.length!=0 && itemCab.length >= 2 ) {

                        // The -1 limit keeps trailing empty fields, so "x|...|||" still has
                        // positions up to 12, and validNull* maps them to 0. The header needs at
                        // least 13 fields, or the indexing below throws.
                        String[] cabecera = itemCab[0].split(SEPARADOR_PALOTE, -1);
                        String codTipoLibro = cabecera[0];
                        ResumenInconsist resumenInconsist = new ResumenInconsist();
                        resumenInconsist.setNum_ruc(numRuc);
                        resumenInconsist.setPer_tributario(perTributario);
                        resumenInconsist.setCod_libro(cabecera[0]);
                        resumenInconsist.setCod_tipo_resumen(cabecera[3]);
                        // Counts come from positions 5–8 and amounts from 9–12, each in the order
                        // rcf, nrcf, sin validaciones, total. Totals are taken as given here, not
                        // recomputed as in buildResumenFromFile.
                        resumenInconsist.setNum_rcf(validNullInt(cabecera[5]));
                        resumenInconsist.setNum_nrcf(validNullInt(cabecera[6]));
                        resumenInconsist.setNum_sin_validaciones(validNullInt(cabecera[7]));
                        resumenInconsist.setNum_total(validNullInt(cabecera[8]));

                        resumenInconsist.setMto_rcf(validNullBigDecimal(cabecera[9]));
                        resumenInconsist.setMto_nrcf(validNullBigDecimal(cabecera[10]));
                        resumenInconsist.setMto_sin_validaciones(validNullBigDecimal(cabecera[11]));
                        resumenInconsist.setMto_total(validNullBigDecimal(cabecera[12]));
                        resumenInconsist.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                        // Same formatter that parseAuditoriaFecha uses to read the date back.
                        resumenInconsist.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

                        resumenInconsistenciaDAO.insertar(null,resumenInconsist);
                    } else {
                        LOGGER.info("NO TIENE TODOS LAS SECCIONES");
                    }
                }
            }else{
                LOGGER.info("NO SE PUDO ELIMINAR REGISTROS PARA ESTE PERIODO");
            }
        } catch (Exception e) {
            LOGGER.info("ERROR EN EL PROCESO DE MIGRACION DE RESUMEN "+ e.getCause());
            e.printStackTrace();
            throw e;
        }
    }

    private String obtenerDescripcionResumen(Integer codTipo) {
        // A null codTipo throws NullPointerException on unboxing; codes outside 1–4 yield an empty
        // string.
        switch (codTipo){
            case 1: return "Resumen de propuesta";
            case 2: return "Resumen de preliminar";
            case 3: return "Resumen No Incluidos";
            case 4: return "Resumen de registro RVIE";
            default:return "";
        }
    }

    private Integer validNullInt(String obj) {
        // "15" gives 15 and null or "" gives 0. Any other non-numeric or space-padded text throws
        // NumberFormatException, which migrarResumenInconsistencia logs and rethrows.
        return (obj != null && !obj.isEmpty()) ? Integer.parseInt(obj) : 0;
    }
    /**
     * A null or empty amount becomes 0.00. Any other text is passed straight to the BigDecimal constructor.
     */
    private BigDecimal validNullBigDecimal(String obj){
        // Zero is built with scale 2 to match the two-decimal amounts; isMontoEquals ignores scale
        // anyway.
        return (obj != null && !obj.isEmpty()) ? new BigDecimal(obj) : new BigDecimal("0.00");
    }

    /**
     * Compara resumen descargado (json) con los resumenes calculados en BD.
     * Ante cualquier diferencia Guarda en linea el resumen calculado
     * @param rutaJSONResumenDescargado ruta del archivo JSON en la que se encuentran los resumenes descargados
     * @param codTipoResumen Resumen de preliminar o resumen de propuesta
     */
    @Override
    public void validarResumenPersonalizado(String rutaJSONResumenDescargado, String codTipoResumen) {
        // Only ExceptionBD is caught here; runtime errors from parsing or comparing reach the
        // caller.
        try {
            List<ResumenesInconsistencias> resumenesDescargados = parseResumenDescargado(rutaJSONResumenDescargado);

            // The first downloaded summary with the requested code wins. If there is none, the
            // method returns before any recalculation or database work.
            Optional<ResumenesInconsistencias> resumen = resumenesDescargados.stream()
                    .filter(r -> codTipoResumen.equals(r.getCodTipoResumen()))
                    .findFirst();

            if(!resumen.isPresent()) return;

            // The recalculation must run before the read below, so that the compared row reflects
            // the current data instead of an older stored total.
            resumenInconsistenciaDAO.recalcularResumenInconsistenciaRvie(null, IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO, codTipoResumen);
            ResumenInconsist resumenInconsist = resumenInconsistenciaDAO
                    .obtenerInconsistenciaResumen(null, IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO, TipoLibro.RVIE.getCodigo(), codTipoResumen);

            ResumenesInconsistencias resumenCalculado = mapToCollection(resumenInconsist);
            // Null means there is no stored row, the type code is not recognised, or mapping
            // failed; none of these triggers a send.
            if (resumenCalculado == null) {
                return;
            }

            ResumenesInconsistencias resumenDescargado = resumen.get();

            if (existenDiferencias(resumenCalculado, resumenDescargado)) {
                enviarResumenInconsistencias(codTipoResumen, resumenCalculado);
            }

        } catch (ExceptionBD e) {
            LOGGER.error(e);
        }

    }

    /**
     * Forma el objeto de resumenInconsistencias calculado para ser enviado en el envio en linea
     */
    private ResumenesInconsistencias mapToCollection(ResumenInconsist resumenInconsist)  {
        // Any exception during mapping is logged and turned into null, so callers just skip the
        // comparison.
        if (resumenInconsist == null) {
            return null;
        }
        try {
            ResumenesInconsistencias resumen = new ResumenesInconsistencias();
            resumen.setCodLibro(resumenInconsist.getCod_libro());
            resumen.setNumRuc(resumenInconsist.getNum_ruc());
            // The stored period text becomes a year-month value through
            // Utilitario.stringToYearMonth.
            resumen.setPerTributario(Utilitario.stringToYearMonth(resumenInconsist.getPer_tributario()));
            resumen.setCodTipoResumen(resumenInconsist.getCod_tipo_resumen());
            TipoResumenInconsistenciasEnum tipoResumen = TipoResumenInconsistenciasEnum.of(resumen.getCodTipoResumen());
            // Tipo de resumen no reconocido: no se forma el resumen
            if (tipoResumen == null) {
                return null;
            }
            resumen.setDesTipoResumen(tipoResumen.getDescripcion());

            Cantidad nodoCantidad = new Cantidad();
            nodoCantidad.setSinValidaciones(resumenInconsist.getNum_sin_validaciones());
            nodoCantidad.setNoRelFiscal(resumenInconsist.getNum_nrcf());
            nodoCantidad.setRelFiscal(resumenInconsist.getNum_rcf());
            nodoCantidad.setTotal(resumenInconsist.getNum_total());

            Monto nodoMonto = new Monto();
            nodoMonto.setSinValidaciones(resumenInconsist.getMto_sin_validaciones());
            nodoMonto.setNoRelFiscal(resumenInconsist.getMto_nrcf());
            nodoMonto.setRelFiscal(resumenInconsist.getMto_rcf());
            nodoMonto.setTotal(resumenInconsist.getMto_total());

            // The detail list is requested with only the type code; RUC and period are not passed
            // to the DAO.
            List<TipoInconsistencia> lisDetTipInconsistencias = inconsistenciasDAO.consolidarInconsistenciasParaResumen(null, tipoResumen.getCodigo());

            Auditoria auditoria = new Auditoria();
            auditoria.setCodUsuRegis(resumenInconsist.getCod_usuregis());
            // Audit dates are stored as text and converted back to LocalDateTime; a null or
            // unparsable value leaves the field null.
            auditoria.setFecRegis(parseAuditoriaFecha(resumenInconsist.getFec_regis()));
            auditoria.setCodUsuModif(resumenInconsist.getCod_usumodif());
            auditoria.setFecModif(parseAuditoriaFecha(resumenInconsist.getFec_modif()));


            resumen.setCantidad(nodoCantidad);
            resumen.setMonto(nodoMonto);
            resumen.setLisDetTipInconsistencias(lisDetTipInconsistencias);
            resumen.setAuditoria(auditoria);

            return resumen;
        } catch (Exception e) {
            LOGGER.error(e);
            return null;
        }
    }

    private LocalDateTime parseAuditoriaFecha(String fecha) {
        // A null input returns null without calling the formatter.
        if (fecha == null) {
            return null;
        }
        Date date = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToDate(fecha);
        if (date != null) {
            // The instant is rendered at a fixed UTC-05:00 offset rather than the machine's zone;
            // for example, an instant of 15:00 UTC becomes 10:00.
            return LocalDateTime.ofInstant(date.toInstant(), ZoneId.of("UTC-05:00"));
        }
        return null;
    }

    /**
     * Realiza el parsing del archivo descargado y lo transforma a un objeto en memoria.
     * @param rutaToJson ruta del archivo json del archivo descargado
     */
    private List<ResumenesInconsistencias> parseResumenDescargado(String rutaToJson) {

        List<ResumenesInconsistencias> lista = new ArrayList<>();
        ObjectMapper objectMapper = new ObjectMapper();
        // Extra properties sent by the service are ignored instead of failing the whole line.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Needed so Jackson can bind java.time fields such as the audit LocalDateTime values.
        objectMapper.registerModule(new JavaTimeModule());

        Path jsonPath = Paths.get(rutaToJson);
        // UTF-8 is set explicitly, so decoding does not depend on the platform default charset.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(Files.newInputStream(jsonPath), StandardCharsets.UTF_8))) {
            String line;
            while ((line = br.readLine()) != null) {
                lista.add(objectMapper.readValue(line, ResumenesInconsistencias.class));
            }
        } catch (Exception e) {
            LOGGER.error(e);
        }

        return lista;
    }

    /**
     * Compara los datos de los dos resumenes. Valida los Datos desde los montos y cantidades, asi como
     * los detalle de inconsistencias. Si en algun punto no concuerdan, el metodo retorna 'true' evitando
     * seguir con la siguiente fase de comparacion
     * @param resumen1 resumen calculado en BD
     * @param resumen2 resumen descargado del servicio
     * @return 'true' cuando existen diferencias y falso en caso contrario.
     */
    private boolean existenDiferencias(ResumenesInconsistencias resumen1, ResumenesInconsistencias resumen2) {
        // Each of the three checks treats "present on one side only" as a difference; when a
        // section is null on both sides, it is simply not compared.
        if((resumen1.getCantidad() == null)  != (resumen2.getCantidad() == null)) {
            return true;
        }

        if(((resumen1.getMonto() == null)  != (resumen2.getMonto() == null))) {
            return true;
        }

        if(((resumen1.getLisDetTipInconsistencias() == null)  != (resumen2.getLisDetTipInconsistencias() == null))) {
            return true;
        }

        boolean isCantidadDiferente = false;
        if (resumen1.getCantidad() != null && resumen2.getCantidad() != null) {

            // Any one of the four count pairs differing is enough; for example, totals of 10 and
            // 11 return true before amounts are looked at.
            isCantidadDiferente = (resumen1.getCantidad().getSinValidaciones() != resumen2.getCantidad().getSinValidaciones()
                    || resumen1.getCantidad().getNoRelFiscal() != resumen2.getCantidad().getNoRelFiscal()
                    || resumen1.getCantidad().getRelFiscal() != resumen2.getCantidad().getRelFiscal()
                    || resumen1.getCantidad().getTotal() != resumen2.getCantidad().getTotal()
            );
        }

        if(isCantidadDiferente)  return true;

        boolean isMontoDiferente = false;
        if (resumen1.getMonto() != null && resumen2.getMonto() != null) {
            // Amounts go through isMontoEquals, so 10.5 and 10.50 are equal, and so are null and
            // 0.00.
            isMontoDiferente = (
                    !isMontoEquals(resumen1.getMonto().getSinValidaciones(), resumen2.getMonto().getSinValidaciones())
                            || !isMontoEquals(resumen1.getMonto().getNoRelFiscal(), resumen2.getMonto().getNoRelFiscal())
                            || !isMontoEquals(resumen1.getMonto().getRelFiscal(), resumen2.getMonto().getRelFiscal())
                            || !isMontoEquals(resumen1.getMonto().getTotal(), resumen2.getMonto().getTotal())
            );
        }

        if(isMontoDiferente) return true;

        boolean isDetalleDiferente = false;

        if (resumen1.getLisDetTipInconsistencias() != null && resumen1.getLisDetTipInconsistencias() != null) {

            // Collectors.toMap throws IllegalStateException if a list repeats a codInconsistencia;
            // ExceptionBD handlers in the callers do not catch it.
            Map<String, TipoInconsistencia> mapDetalle1 = resumen1.getLisDetTipInconsistencias().stream()
                    .collect(Collectors.toMap(TipoInconsistencia::getCodInconsistencia, Function.identity()));

            Map<String, TipoInconsistencia> mapDetalle2 = resumen2.getLisDetTipInconsistencias().stream()
                    .collect(Collectors.toMap(TipoInconsistencia::getCodInconsistencia, Function.identity()));

            // Codes must match exactly: {A,B} against {A} is a difference whatever the counts.
            // Only when the sets agree are counts compared code by code.
            if (!mapDetalle1.keySet().equals(mapDetalle2.keySet())) {
                isDetalleDiferente = true;
            } else {
                isDetalleDiferente = mapDetalle1.values().stream()
                        .anyMatch(d1 -> {
                            // Para cada codInconsistencia existe en ambos resumenes
                            TipoInconsistencia d2 = mapDetalle2.get(d1.getCodInconsistencia());
                            return d1.getCntInconsistencias() != d2.getCntInconsistencias();
                        });
            }
        }

        return isDetalleDiferente;
    }

    /**
     * Compara dos montos por su valor, sin considerar la escala. Un monto nulo se toma como cero.
     * @param monto1 primer monto a comparar
     * @param monto2 segundo monto a comparar
     * @return 'true' cuando ambos montos tienen el mismo valor
     */
    private boolean isMontoEquals(BigDecimal monto1, BigDecimal monto2) {

        BigDecimal m1 = null == monto1 ? BigDecimal.ZERO : monto1;
        BigDecimal m2 = null == monto2 ? BigDecimal.ZERO : monto2;
        // compareTo ignores scale, unlike BigDecimal.equals: 5.0 against 5.00 gives 0 here, while
        // equals would report false.
        return m1.compareTo( m2) == 0;
    }

    /**
     * Envio en linea de un resumen de inconsistencias a SUNAT
     * @param codTipoResumen resumen a enviar
     * @param resumenInconsistencias objeto que almacena el resumen
     * @return respuesta del servicio, o null si ocurrio un error
     */
    private String enviarResumenInconsistencias(String codTipoResumen, ResumenesInconsistencias resumenInconsistencias) {
        String response = null;
        try {
            // The summary travels wrapped in a ResponseMontoConsolidados, with the period and type
            // code passed alongside it.
            ResponseMontoConsolidados dto = new ResponseMontoConsolidados();
            dto.setResumenInconsistencias(resumenInconsistencias);
            // The client is built with the access token current at call time. Callers ignore the
            // returned response, so a failed send is only visible in the log.
            response=ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token())
                    .guardarResumenConsolidadoCP(ConstantesFormulario.PERIODO, "140000", codTipoResumen,dto);
            LOGGER.info("resumen sunat actualizado");
        } catch (Exception e) {
            LOGGER.error("ocurrio un error al actualizar resumen sunat", e);
        }
        return response;
    }


    /**
     * Calcula el resumen del tipo indicado mediante una consulta exportada a un archivo temporal
     * y lo guarda en la BD, reemplazando el existente.
     * @param tipoResumen tipo de resumen a calcular (propuesta o preliminar)
     */
    @Override
    public void calcularResumen(TipoResumenInconsistenciasEnum tipoResumen) {
        // All failures, including I/O and DAO errors, are logged and swallowed, so callers get no
        // signal that the stored summary was not replaced.
        try {
            String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
            String perTributario = ConstantesFormulario.PERIODO;
            String codTipoResumen = tipoResumen.getCodigo();
            String ticket = "tmp";
            // Work is done under the RUC/RVIE/period folder in files/tmp. createDirectories
            // accepts an existing folder, so a folder left by an earlier early return is reused.
            Path temporalPath = Files.createDirectories(Paths.get(Util.getRutaBD_ruc(numRuc, "RVIE", perTributario), "/files/", ticket));
            Map<String, String> params = new HashMap<>();
            // These keys are the literal placeholders replaced inside the SQL resource.
            params.put("{NUM_RUC}", numRuc);
            params.put("{PER_TRIBUTARIO}", perTributario);
            String query;
            Path resumenCalculadoPath;

            // Only PROPUESTA and PRELIMINAR have a query; any other type returns here, after the
            // temporary folder was already created.
            switch (tipoResumen) {
                case PROPUESTA:
                    query = FileUtilitario.readResourceFileWithParams("/sql/resumeninconsistencias/calcular_resumenpropuesta.sql", params);
                    resumenCalculadoPath = temporalPath.resolve("calc_resumenInconsistenciaPropuesta.txt");
                    break;
                case PRELIMINAR:
                    query = FileUtilitario.readResourceFileWithParams("/sql/resumeninconsistencias/calcular_resumenpreliminar.sql", params);
                    resumenCalculadoPath = temporalPath.resolve("calc_resumenInconsistenciaPreliminar.txt");
                    break;
                default:
                    return;
            }

            // The query result is written to resumenCalculadoPath under the "tmp" ticket; the
            // method goes on only if that file exists afterwards.
            ExportarUtil.descargarArchivoPorCMD(resumenCalculadoPath.toString(), query, ticket);
            // Any query.sql in the temporary folder is removed before the result file is read.
            Files.deleteIfExists(temporalPath.resolve("query.sql"));

            if (!Files.exists(resumenCalculadoPath)) {
                return;
            }

            // A null result means the file had an unknown class or unparsable numbers; the stored
            // summary is then left untouched.
            ResumenInconsist resumenCalculado = buildResumenFromFile(resumenCalculadoPath, codTipoResumen);
            if (resumenCalculado == null) {
                return;
            }

            // Deleting before inserting keeps one row per RUC, period and type code.
            resumenInconsistenciaDAO.eliminarResumen(null, numRuc, perTributario, codTipoResumen);
            resumenInconsistenciaDAO.insertar(null, resumenCalculado);
            // limpiando archivos creados en la ruta temporal
            FileUtils.deleteDirectory(temporalPath.toFile());

        } catch (Exception e) {
            LOGGER.error(e);
        }
    }

    /**
     * Forma el objeto ResumenInconsist desde el archivo que almacena el conteo
     * y monto de las categorias de los documentos.
     * @param resumenCalculadoPath archivo en donde se almaceno temporalmente el resumen en cuestion.
     * @param codTipoResumen codigo del tipo de resumen a generar.
     */
    private ResumenInconsist buildResumenFromFile(Path resumenCalculadoPath, String codTipoResumen) {
        // Each line is read as "class|count|amount". Lines with fewer than three fields are
        // skipped, and an empty class is read as "0". A later line for the same class overwrites
        // an earlier one.
        try (BufferedReader bufferedReader = Files.newBufferedReader(resumenCalculadoPath)) {
            // The row is keyed by the current user's RUC, the period, the RVIE book code and the
            // requested type.
            ResumenInconsist resumen = new ResumenInconsist(Utilitario.obtenerUsuarioBean().getNumRUC(), ConstantesFormulario.PERIODO, TipoLibro.RVIE.getCodigo(), codTipoResumen);
            String line;

            while ((line = bufferedReader.readLine()) != null) {
                String[] fields = line.split("\\|");
                if (fields.length < 3) continue;
                String codClase = fields[0].isEmpty() ? "0" : fields[0];

                TipoRelFiscalEnum clase = TipoRelFiscalEnum.of(codClase);
                // Clase no reconocida: el archivo se considera invalido
                if (clase == null) {
                    return null;
                }
                int cantidad = Integer.parseInt(fields[1]);
                // Amounts are rounded half-up to two decimals, e.g. 12.345 becomes 12.35; a
                // non-numeric count or amount throws, and the catch below returns null.
                BigDecimal monto = new BigDecimal(fields[2]).setScale(2, RoundingMode.HALF_UP);
                switch (clase) {

                    case RELACIONADAS_CREDITO_FISCAL:
                        resumen.setNum_rcf(cantidad);
                        resumen.setMto_rcf(monto);
                        break;

                    case NO_RELACIONADAS_CREDITO_FISCAL:
                        resumen.setNum_nrcf(cantidad);
                        resumen.setMto_nrcf(monto);
                        break;

                    case SIN_INCONSISTENCIAS:
                        resumen.setNum_sin_validaciones(cantidad);
                        resumen.setMto_sin_validaciones(monto);
                        break;

                    // Recognised classes other than these three are read but do not feed any field
                    // or the totals.
                    default:
                        break;

                }
            }

            // Totals are the sum of the three categories, e.g. 3+2+5 = 10 and 100.00+50.50+0.00 =
            // 150.50.
            resumen.setNum_total(resumen.getNum_rcf() + resumen.getNum_nrcf() + resumen.getNum_sin_validaciones());
            resumen.setMto_total(resumen.getMto_rcf().add(resumen.getMto_nrcf()).add(resumen.getMto_sin_validaciones()));
            String fechaHoraAuditoria = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
            // The same fixed user and one shared timestamp are written as both registration and
            // modification data, for either summary type.
            resumen.setCod_usuregis("MIGRACION_PRELIMINAR");
            resumen.setFec_regis(fechaHoraAuditoria);
            resumen.setCod_usumodif("MIGRACION_PRELIMINAR");
            resumen.setFec_modif(fechaHoraAuditoria);

            return resumen;
        } catch (Exception e) {
            LOGGER.error(e);
            return null;
        }

    }

    /**
     * Compara el archivo descargado con el resumen de la BD
     * @param pathPersonalizado ruta del archivo descargado del servicio
     * @param tipoResumen indica el tipo de resumen
     */
    @Override
    public void validarResumenDescargado(String pathPersonalizado, TipoResumenInconsistenciasEnum tipoResumen) {
        // A null tipoResumen throws here, before the try block.
        String codTipoResumen = tipoResumen.getCodigo();
        try {
            List<ResumenesInconsistencias> resumenesDescargados = parseResumenDescargado(pathPersonalizado);

            Optional<ResumenesInconsistencias> resumen = resumenesDescargados.stream()
                    .filter(r -> codTipoResumen.equals(r.getCodTipoResumen()))
                    .findFirst();

            if(!resumen.isPresent()) return;

            ResumenesInconsistencias resumenDescargado = resumen.get();
            // Unlike validarResumenPersonalizado, nothing is recalculated first, so the comparison
            // uses whatever row is stored, such as one written by calcularResumen.
            ResumenInconsist resumenInconsist = resumenInconsistenciaDAO
                    .obtenerInconsistenciaResumen(null, IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO, TipoLibro.RVIE.getCodigo(), codTipoResumen);

            ResumenesInconsistencias resumenCalculado = mapToCollection(resumenInconsist);
            if (resumenCalculado == null) {
                return;
            }

            if (existenDiferencias(resumenCalculado, resumenDescargado)) {
                enviarResumenInconsistencias(codTipoResumen, resumenCalculado);
            }

        } catch (ExceptionBD e) {
            LOGGER.error(e);
        }

    }

}
