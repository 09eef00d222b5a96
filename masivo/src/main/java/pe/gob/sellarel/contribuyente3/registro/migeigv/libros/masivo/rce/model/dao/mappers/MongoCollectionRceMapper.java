/*
 * Turns rows read through JDBC, plus data fetched from two DAOs, into the domain documents of the
 * purchase register book: purchase receipts, inconsistencies, non-domiciled operations, register
 * headers, proposed boxes, receipt and inconsistency summaries, and statistics. Each to* method
 * wraps the caller's values map in a ParamUtil to take the RUC, company name, period and
 * code-to-description maps. It then copies the columns of the current row into nested objects and
 * closes with an Auditoria stamped with schema version "1.0". Methods that take a ResultSet read
 * only the row the caller has already positioned. toCasillasPropuestas and toResumenesEstadisticos
 * take no row; they query through the DAOs created once in the static initializer and shared by
 * every call.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.mappers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.Auditoria;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.CamposLibres;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.ComprobanteRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.ComprobanteRvieRce;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.DatosFV621;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.DocumentoMod;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.MontoTotalConsolidadoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.TipoCambio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.casillas.Casilla;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.casillas.CasillaAuxiliar;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.casillas.CasillaInconsistencias;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.casillas.CasillasPropuestas;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.estadisticos.CIIU;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.estadisticos.DatosPreliminar;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.estadisticos.DatosPresentados;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.estadisticos.Dias;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.estadisticos.Proveedores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.estadisticos.ResumenesEstadisticos;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.estadisticos.TipoDocumento;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.inconsistencias.InconsistenciasLibros;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.libros.Operacion;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.libros.RegistrosLibros;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.libros.rce.ComprobantesLibrosCompras;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.nodomiciliados.NoDomiciliados;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.propuesta.rce.MontosRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.Cantidad;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.DetalleResumenCompra;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.Monto;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.MontoConsolidadoCompra;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.MontoConsolidadoCompraND;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.ResumenComprobanteRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.ResumenesComprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.ResumenesInconsistencias;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.TipoInconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasProIncRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasPropAuxRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasPropDetRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasillaPropRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IEstadisticaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPropuestaCasillaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.EstadisticaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PropuestaCasillaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ParamUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.mappers.MapperUtil;

import persistence.api.sqlite.model.KeyUsu;

public class MongoCollectionRceMapper {

    /**
     * Divisor that turns an IGV rate given as a percentage into a fraction in
     * toComprobantesLibrosCompras; the result scale comes from the divide call (2 decimals), not
     * from this constant's own scale.
     */
    public static final BigDecimal CIEN = new BigDecimal("100.00");

    /**
     * Both DAOs are created once when the class loads and reused by every call to
     * toCasillasPropuestas and toResumenesEstadisticos, so calls from several threads go through
     * the same two instances.
     */
    private static final IPropuestaCasillaRCEDAO propuestaCasillaRCEDAO;
    private static final IEstadisticaRCEDAO estadisticaRCEDAO;


    static {
        // Runs on first use of the class; if either constructor throws, class initialization fails
        // with ExceptionInInitializerError and every later use of the class fails with
        // NoClassDefFoundError.
        propuestaCasillaRCEDAO =  new PropuestaCasillaRCEDAO();
        estadisticaRCEDAO = new EstadisticaRCEDAO();
    }


    /**
     * Private so the class is never instantiated; all access goes through the static methods.
     */
    private MongoCollectionRceMapper() {
    }

    /**
     * Builds one purchase receipt from the current row. General fields come from the values map
     * under codRegistroLibro, numRuc, nomRazonSocial and perTributario, and the document-type
     * description from the map stored under lisTipoCdp; everything else is read column by column.
     * Numeric, date and list columns arrive as text and are parsed through MapperUtil, while
     * lisDocumentosMod is a packed string decoded in place.
     */
    public static ComprobantesLibrosCompras toComprobantesLibrosCompras(final ResultSet rs,
                                                                        final Map<String, Object> values) throws Exception {
        final ParamUtil generalValues = new ParamUtil(values);
        final ComprobantesLibrosCompras e = new ComprobantesLibrosCompras();

        // Obtener campos generales
        e.setCodRegistroLibro(generalValues.obtainRequiredObjectId("codRegistroLibro"));
        e.setNumRuc(generalValues.obtainRequiredString("numRuc"));
        e.setNomRazonSocial(generalValues.obtainRequiredString("nomRazonSocial"));
        e.setPerTributario(generalValues.obtainRequiredYearMonth("perTributario"));

        // Obtener campos principales
        e.setCodCar(rs.getString("codCar"));

        // The description is looked up by the document-type code of this row; a code missing from
        // the map leaves desTipoCDP null rather than failing.
        final Map<String, String> tipoCdpMap = generalValues.obtainRequiredMap("lisTipoCdp");
        e.setCodTipoCDP(rs.getString("codTipoCDP"));
        e.setDesTipoCDP(tipoCdpMap.get(e.getCodTipoCDP()));

        e.setNumSerieCDP(rs.getString("numSerieCDP"));
        e.setNumCDP(rs.getString("numCDP"));
        e.setCodTipoCarga(rs.getString("codTipoCarga"));
        // The book code is fixed whatever the row holds; toInconsistenciasLibros,
        // toRegistrosLibros, the summaries and the DAO keys use the same code, while
        // toNoDomiciliados uses its own.
        e.setCodLibro("080000"); // valor por default
        e.setCodSituacion(rs.getString("codSituacion"));
        e.setFecEmision(MapperUtil.toLocalDate(rs.getString("fecEmision")));
        e.setFecVencPag(MapperUtil.toLocalDate(rs.getString("fecVencPag")));
        e.setNumCDPRangoFinal(rs.getString("numCDPRangoFinal"));
        e.setCodTipoDocIdentidadProveedor(rs.getString("codTipoDocIdentidadProveedor"));
        e.setNumDocIdentidadProveedor(rs.getString("numDocIdentidadProveedor"));
        e.setNomRazonSocialProveedor(rs.getString("nomRazonSocialProveedor"));
        e.setCodMoneda(rs.getString("codMoneda"));
        e.setCodEstadoComprobante(rs.getString("codEstadoComprobante"));
        e.setIndOperGratuita(rs.getString("indOperGratuita"));
        e.setNumInconsistencias(MapperUtil.toInt(rs.getString("numInconsistencias")));
        e.setLiscodInconsistencia(MapperUtil.toStringList(rs.getString("liscodInconsistencia")));
        e.setIndEditable(rs.getString("indEditable"));

        // The rate is read as text so a null column can be told apart and leave porTasaIGV unset;
        // a non-numeric text makes the BigDecimal constructor throw NumberFormatException.
        final String tasa = rs.getString("porTasaIGV");
        if (tasa != null) {
            BigDecimal porTasaIGV = new BigDecimal(tasa);
            // Rates of 1 or more are taken as percentages and scaled to a fraction with two
            // decimals, HALF_UP: "18" becomes 0.18, and "10.5" gives 0.105, rounded to 0.11. A
            // rate below 1 such as "0.18" is kept as stored, with its own scale. At the boundary,
            // "1" itself is read as one percent and becomes 0.01.
            if (porTasaIGV.compareTo(BigDecimal.ONE) >= 0) {
                porTasaIGV = porTasaIGV.divide(CIEN, 2, RoundingMode.HALF_UP);
            }
            e.setPorTasaIGV(porTasaIGV);
        }
        e.setLisNumCasilla(MapperUtil.toStringList(rs.getString("lisNumCasilla")));
        e.setAnnCDP(rs.getString("annCDP"));
        e.setCodDepAduanera(rs.getString("codDepAduanera"));
        e.setCodBbss(rs.getString("codBbss"));
        e.setCodIdProyecto(rs.getString("codIdProyecto"));
        e.setPorParticipacion(MapperUtil.toBigDecimal(rs.getString("porParticipacion")));
        e.setIndDetraccion(rs.getString("indDetraccion"));
        e.setCodTipoMotivoNota(rs.getString("codTipoMotivoNota"));

        // -----------------
        // TipoCambio
        // -----------------
        final TipoCambio tipoCambio = new TipoCambio();
        // Exchange-rate data is grouped in its own object; each amount is parsed from the column
        // text by MapperUtil.toBigDecimal.
        tipoCambio.setIndCargaTipoCambio(rs.getString("indCargaTipoCambio"));
        tipoCambio.setMtoCambioMonedaExtranjera(MapperUtil.toBigDecimal(rs.getString("mtoCambioMonedaExtranjera")));
        tipoCambio.setMtoCambioMonedaDolares(MapperUtil.toBigDecimal(rs.getString("mtoCambioMonedaDolares")));
        tipoCambio.setMtoTipoCambio(MapperUtil.toBigDecimal(rs.getString("mtoTipoCambio")));
        e.setTipoCambio(tipoCambio);

        // -----------------
        // Montos
        // -----------------
        final MontosRCE montos = new MontosRCE();
        // Tax bases, IGV and the other amounts of the receipt are copied column by column into
        // MontosRCE, each parsed from text by MapperUtil.toBigDecimal.
        montos.setMtoBIGravadaDG(MapperUtil.toBigDecimal(rs.getString("mtoBIGravadaDG")));
        montos.setMtoIgvIpmDG(MapperUtil.toBigDecimal(rs.getString("mtoIgvIpmDG")));
        montos.setMtoBIGravadaDGNG(MapperUtil.toBigDecimal(rs.getString("mtoBIGravadaDGNG")));
        montos.setMtoIgvIpmDGNG(MapperUtil.toBigDecimal(rs.getString("mtoIgvIpmDGNG")));
        montos.setMtoBIGravadaDNG(MapperUtil.toBigDecimal(rs.getString("mtoBIGravadaDNG")));
        montos.setMtoIgvIpmDNG(MapperUtil.toBigDecimal(rs.getString("mtoIgvIpmDNG")));
        montos.setMtoValorAdqNG(MapperUtil.toBigDecimal(rs.getString("mtoValorAdqNG")));
        montos.setMtoISC(MapperUtil.toBigDecimal(rs.getString("mtoISC")));
        montos.setMtoIcbp(MapperUtil.toBigDecimal(rs.getString("mtoIcbp")));
        montos.setMtoOtrosTrib(MapperUtil.toBigDecimal(rs.getString("mtoOtrosTrib")));
        montos.setMtoTotalCp(MapperUtil.toBigDecimal(rs.getString("mtoTotalCp")));
        montos.setMtoIMB(MapperUtil.toBigDecimal(rs.getString("mtoIMB")));
        e.setMontos(montos);

        // -----------------
        // Documentos Modificados
        // -----------------
        final String val = rs.getString("lisDocumentosMod");
        // lisDocumentosMod packs the modified documents as entries separated by a pipe, each with
        // four hash-separated fields in this order: document type, series, number and issue date.
        // The pipe is escaped because split takes a regular expression, in which a bare pipe
        // matches the empty string and would split between every character. For example
        // "07#F001#45#d1|08#F002#9#d2" yields two DocumentoMod objects. A null column leaves the
        // list unset.
        if (val != null) {
            final List<DocumentoMod> lisDocumentosMod = new ArrayList<>();
            final String[] docsMod = val.split("\\|");
            String[] partes;
            DocumentoMod documentoMod;
            for (final String docMod : docsMod) {
                // Each entry needs at least four fields; fewer makes the indexing below throw
                // ArrayIndexOutOfBoundsException, and any fields after the fourth are ignored.
                partes = docMod.split("#");
                documentoMod = new DocumentoMod();
                documentoMod.setCodTipoCDPMod(partes[0]);
                documentoMod.setNumSerieCDPMod(partes[1]);
                documentoMod.setNumCDPMod(partes[2]);
                documentoMod.setFecEmisionMod(MapperUtil.toLocalDate(partes[3]));
                lisDocumentosMod.add(documentoMod);
            }
            e.setLisDocumentosMod(lisDocumentosMod);
        }

        // -----------------
        // Campos libres
        // -----------------
        final CamposLibres camposLibres = new CamposLibres();
        // All 39 free-text columns are copied as they are, null included; toNoDomiciliados instead
        // reads ten of them through obtainStringEmptyNull.
        camposLibres.setDesCampoLibre1(rs.getString("desCampoLibre1"));
        camposLibres.setDesCampoLibre2(rs.getString("desCampoLibre2"));
        camposLibres.setDesCampoLibre3(rs.getString("desCampoLibre3"));
        camposLibres.setDesCampoLibre4(rs.getString("desCampoLibre4"));
        camposLibres.setDesCampoLibre5(rs.getString("desCampoLibre5"));
        camposLibres.setDesCampoLibre6(rs.getString("desCampoLibre6"));
        camposLibres.setDesCampoLibre7(rs.getString("desCampoLibre7"));
        camposLibres.setDesCampoLibre8(rs.getString("desCampoLibre8"));
        camposLibres.setDesCampoLibre9(rs.getString("desCampoLibre9"));
        camposLibres.setDesCampoLibre10(rs.getString("desCampoLibre10"));
        camposLibres.setDesCampoLibre11(rs.getString("desCampoLibre11"));
        camposLibres.setDesCampoLibre12(rs.getString("desCampoLibre12"));
        camposLibres.setDesCampoLibre13(rs.getString("desCampoLibre13"));
        camposLibres.setDesCampoLibre14(rs.getString("desCampoLibre14"));
        camposLibres.setDesCampoLibre15(rs.getString("desCampoLibre15"));
        camposLibres.setDesCampoLibre16(rs.getString("desCampoLibre16"));
        camposLibres.setDesCampoLibre17(rs.getString("desCampoLibre17"));
        camposLibres.setDesCampoLibre18(rs.getString("desCampoLibre18"));
        camposLibres.setDesCampoLibre19(rs.getString("desCampoLibre19"));
        camposLibres.setDesCampoLibre20(rs.getString("desCampoLibre20"));
        camposLibres.setDesCampoLibre21(rs.getString("desCampoLibre21"));
        camposLibres.setDesCampoLibre22(rs.getString("desCampoLibre22"));
        camposLibres.setDesCampoLibre23(rs.getString("desCampoLibre23"));
        camposLibres.setDesCampoLibre24(rs.getString("desCampoLibre24"));
        camposLibres.setDesCampoLibre25(rs.getString("desCampoLibre25"));
        camposLibres.setDesCampoLibre26(rs.getString("desCampoLibre26"));
        camposLibres.setDesCampoLibre27(rs.getString("desCampoLibre27"));
        camposLibres.setDesCampoLibre28(rs.getString("desCampoLibre28"));
        camposLibres.setDesCampoLibre29(rs.getString("desCampoLibre29"));
        camposLibres.setDesCampoLibre30(rs.getString("desCampoLibre30"));
        camposLibres.setDesCampoLibre31(rs.getString("desCampoLibre31"));
        camposLibres.setDesCampoLibre32(rs.getString("desCampoLibre32"));
        camposLibres.setDesCampoLibre33(rs.getString("desCampoLibre33"));
        camposLibres.setDesCampoLibre34(rs.getString("desCampoLibre34"));
        camposLibres.setDesCampoLibre35(rs.getString("desCampoLibre35"));
        camposLibres.setDesCampoLibre36(rs.getString("desCampoLibre36"));
        camposLibres.setDesCampoLibre37(rs.getString("desCampoLibre37"));
        camposLibres.setDesCampoLibre38(rs.getString("desCampoLibre38"));
        camposLibres.setDesCampoLibre39(rs.getString("desCampoLibre39"));
        e.setCamposLibres(camposLibres);

        // -----------------
        // Auditoria
        // -----------------
        final Auditoria auditoria = new Auditoria();
        // User codes are copied and timestamps parsed from text, while the schema version is a
        // constant, the same in every mapper here.
        auditoria.setCodUsuRegis(rs.getString("codUsuRegis"));
        auditoria.setFecRegis(MapperUtil.toLocalDateTime(rs.getString("fecRegis")));
        auditoria.setCodUsuModif(rs.getString("codUsuModif"));
        auditoria.setFecModif(MapperUtil.toLocalDateTime(rs.getString("fecModif")));
        auditoria.setNumSchemaVersion("1.0");
        e.setAuditoria(auditoria);
        return e;
    }

    /**
     * Builds one inconsistency from the current row. It needs the values keys codRegistroLibro,
     * numRuc, nomRazonSocial, perTributario, inconsistenciaMap and tipoCdpMap. The document-type
     * map is read under tipoCdpMap here, not lisTipoCdp as in toComprobantesLibrosCompras, so
     * callers must fill the key each method expects. The receipt the inconsistency refers to is
     * copied into a nested ComprobanteRvieRce.
     */
    public static InconsistenciasLibros toInconsistenciasLibros(final ResultSet rs,
                                                                final Map<String, Object> values) throws Exception {
        final ParamUtil generalValues = new ParamUtil(values);
        final InconsistenciasLibros e = new InconsistenciasLibros();

        // Obtener campos generales
        e.setCodRegistroLibro(generalValues.obtainRequiredObjectId("codRegistroLibro"));
        e.setNumRuc(generalValues.obtainRequiredString("numRuc"));
        e.setNomRazonSocial(generalValues.obtainRequiredString("nomRazonSocial"));
        e.setPerTributario(generalValues.obtainRequiredYearMonth("perTributario"));

        e.setCodCar(rs.getString("codCar"));
        e.setNumTicket(rs.getString("numTicket"));
        e.setCodLibro("080000");
        // Numeric columns here go through toInteger, while toComprobantesLibrosCompras parses its
        // count with toInt.
        e.setNumOperacion(MapperUtil.toInteger(rs.getString("numOperacion")));
        e.setNumRegistro(MapperUtil.toInteger(rs.getString("numRegistro")));
        e.setCodTipoRegistro(rs.getString("codTipoRegistro"));
        e.setCodTipoInconsistencia(rs.getString("codTipoInconsistencia"));
        // The type description comes from the row, while desInconsistencia below comes from a map;
        // the two sources are independent of each other.
        e.setDesTipoInconsistencia(rs.getString("desTipoInconsistencia"));
        e.setCodInconsistencia(rs.getString("codInconsistencia"));

        // Lookup is keyed by the inconsistency code just read from the row; an unknown code gives
        // a null description.
        final Map<String, String> inconsistenciaMap = generalValues.obtainRequiredMap("inconsistenciaMap");
        e.setDesInconsistencia(inconsistenciaMap.get(e.getCodInconsistencia()));

        e.setMtoValInconsistencia(MapperUtil.toBigDecimal(rs.getString("mtoValInconsistencia")));
        e.setCodClase(rs.getString("codClase"));
        e.setCodEstado(rs.getString("codEstado"));
        e.setCodOrigen(rs.getString("codOrigen"));
        e.setNumAjustePosterior(rs.getString("numAjustePosterior"));
        e.setNumDocIdentidadClienteProveedor(rs.getString("numDocIdentidadClienteProveedor"));
        e.setCodTipoDocIdentidadClienteProveedor(rs.getString("codTipoDocIdentidadClienteProveedor"));
        e.setNomRazonSocialClienteProveedor(rs.getString("nomRazonSocialClienteProveedor"));
        e.setCodMoneda(rs.getString("codMoneda"));
        // Collections.emptyList() is immutable, so anything that later adds boxes must set a new
        // list first; add on this one throws UnsupportedOperationException.
        e.setLisCasillas(Collections.emptyList());

        final ComprobanteRvieRce comprobante = new ComprobanteRvieRce();
        comprobante.setCodTipoCDP(rs.getString("codTipoCDP"));


        final Map<String, String> tipoCdpMap = generalValues.obtainRequiredMap("tipoCdpMap");
        comprobante.setDesTipoCDP(tipoCdpMap.get(comprobante.getCodTipoCDP()));

        comprobante.setNumSerieCDP(rs.getString("numSerieCDP"));
        comprobante.setNumCDP(rs.getString("numCDP"));
        // Dates of the referenced receipt are parsed as LocalDateTime here, whereas
        // toComprobantesLibrosCompras and toNoDomiciliados parse the same columns as LocalDate.
        comprobante.setFecEmision(MapperUtil.toLocalDateTime(rs.getString("fecEmision")));
        comprobante.setFecVencPag(MapperUtil.toLocalDateTime(rs.getString("fecVencPag")));
        comprobante.setMtoBIGravadaDG(MapperUtil.toBigDecimal(rs.getString("mtoBIGravadaDG")));
        comprobante.setMtoIgvIpmDG(MapperUtil.toBigDecimal(rs.getString("mtoIgvIpmDG")));
        comprobante.setMtoBIGravadaDGNG(MapperUtil.toBigDecimal(rs.getString("mtoBIGravadaDGNG")));
        comprobante.setMtoIgvIpmDGNG(MapperUtil.toBigDecimal(rs.getString("mtoIgvIpmDGNG")));
        comprobante.setMtoBIGravadaDNG(MapperUtil.toBigDecimal(rs.getString("mtoBIGravadaDNG")));
        comprobante.setMtoIgvIpmDNG(MapperUtil.toBigDecimal(rs.getString("mtoIgvIpmDNG")));
        comprobante.setMtoValorAdqNG(MapperUtil.toBigDecimal(rs.getString("mtoValorAdqNG")));
        comprobante.setMtoTotalCP(MapperUtil.toBigDecimal(rs.getString("mtoTotalCP")));
        e.setComprobante(comprobante);

        final Auditoria auditoria = new Auditoria();
        auditoria.setCodUsuRegis(rs.getString("codUsuRegis"));
        auditoria.setFecRegis(MapperUtil.toLocalDateTime(rs.getString("fecRegis")));
        auditoria.setCodUsuModif(rs.getString("codUsuModif"));
        auditoria.setFecModif(MapperUtil.toLocalDateTime(rs.getString("fecModif")));
        auditoria.setNumSchemaVersion("1.0");
        e.setAuditoria(auditoria);
        return e;
    }

    /**
     * Builds one non-domiciled operation from the current row under book code "080500". Only
     * numRuc, nomRazonSocial and perTributario come from the values map, and no codRegistroLibro
     * is set. Several code columns are converted to Integer, and the receipt amounts are grouped
     * in a ComprobanteRCE.
     */
    public static NoDomiciliados toNoDomiciliados(final ResultSet rs,
                                                  final Map<String, Object> values) throws Exception {
        final ParamUtil generalValues = new ParamUtil(values);
        final NoDomiciliados e = new NoDomiciliados();
        e.setCodLibro("080500");
        e.setNumRuc(generalValues.obtainRequiredString("numRuc"));
        e.setNomRazonSocial(generalValues.obtainRequiredString("nomRazonSocial"));
        e.setPerTributario(generalValues.obtainRequiredYearMonth("perTributario"));
        e.setCodCar(rs.getString("codCar"));
        e.setNumTicket(rs.getString("numTicket"));
        // codTipoCarga and codEstado are Integer here, while toComprobantesLibrosCompras keeps
        // codTipoCarga as text.
        e.setCodTipoCarga(MapperUtil.toInteger(rs.getString("codTipoCarga")));
        e.setCodEstado(MapperUtil.toInteger(rs.getString("codEstado")));
        e.setCodTipoDocIdentidadProveedor(rs.getString("codTipoDocIdentidadProveedor"));
        e.setNumDocIdentidadProveedor(rs.getString("numDocIdentidadProveedor"));
        e.setNomRazonSocialProveedor(rs.getString("nomRazonSocialProveedor"));
        e.setAnio(MapperUtil.toInteger(rs.getString("anio")));
        e.setCodMoneda(rs.getString("codMoneda"));
        e.setCodPaisResidencia(rs.getString("codPaisResidencia"));
        e.setRazonSocialSujeto(rs.getString("razonSocialSujeto"));
        e.setDomicilio(rs.getString("domicilio"));
        e.setCodSujeto(rs.getString("codSujeto"));
        e.setCodBeneficiario(rs.getString("codBeneficiario"));
        e.setRazonSocialBeneficiario(rs.getString("razonSocialBeneficiario"));
        e.setCodPaisBeneficiario(rs.getString("codPaisBeneficiario"));
        e.setVinculo(rs.getString("vinculo"));
        e.setTasaRetencion(MapperUtil.toBigDecimal(rs.getString("tasaRetencion")));
        e.setConvenio(rs.getString("convenio"));
        e.setExoneracionAplic(MapperUtil.toInteger(rs.getString("exoneracionAplic")));
        e.setCodTipRenta(rs.getString("codTipRenta"));
        e.setModServ(MapperUtil.toInteger(rs.getString("modServ")));
        e.setCodArticulo(MapperUtil.toInteger(rs.getString("codArticulo")));
        e.setCarOrig(rs.getString("carOrig"));
        // The count comes from the row, while the code list is always an immutable empty list.
        e.setNumInconsistencias(MapperUtil.toInteger(rs.getString("numInconsistencias")));
        e.setLiscodInconsistencia(Collections.emptyList());
        // Taken as stored, without the percentage-to-fraction step used in
        // toComprobantesLibrosCompras.
        e.setPorTasaIGV(MapperUtil.toBigDecimal(rs.getString("porTasaIGV")));
        e.setIndInfoPreliminar(rs.getString("indInfoPreliminar"));
        // The description is fixed text whatever indInfoPreliminar holds.
        e.setDesInfoPreliminar("Registrado");


        final ComprobanteRCE comprobantes = new ComprobanteRCE();
        comprobantes.setCodTipoCDP(rs.getString("codTipoCDP"));
        comprobantes.setNumSerieCDP(rs.getString("numSerieCDP"));
        comprobantes.setNumCDP(rs.getString("numCDP"));
        comprobantes.setNumCDPRangoFinal(rs.getString("numCDPRangoFinal"));
        comprobantes.setFecEmision(MapperUtil.toLocalDate(rs.getString("fecEmision")));
        comprobantes.setFecVencPag(MapperUtil.toLocalDate(rs.getString("fecVencPag")));
        comprobantes.setCodTipoCPCF(rs.getString("codTipoCPCF"));
        comprobantes.setNumSerieCPCF(rs.getString("numSerieCPCF"));
        comprobantes.setNumCPFiscal(rs.getString("numCPFiscal"));
        // Money amounts are read straight from the ResultSet by obtainMontoNotNull, while the
        // exchange rate goes through toBigDecimal on the column text.
        comprobantes.setMtoRentaBruta(MapperUtil.obtainMontoNotNull(rs, "mtoRentaBruta"));
        comprobantes.setMtoDeducCosto(MapperUtil.obtainMontoNotNull(rs, "mtoDeducCosto"));
        comprobantes.setMtoRentaNeta(MapperUtil.obtainMontoNotNull(rs, "mtoRentaNeta"));
        comprobantes.setMtoImpuesto(MapperUtil.obtainMontoNotNull(rs, "mtoImpuesto"));
        comprobantes.setMtoRetencion(MapperUtil.obtainMontoNotNull(rs, "mtoRetencion"));
        comprobantes.setMtoTipoCambio(MapperUtil.toBigDecimal(rs.getString("mtoTipoCambio")));
        comprobantes.setMtoValAdquisiciones(MapperUtil.obtainMontoNotNull(rs, "mtoValAdquisiciones"));
        comprobantes.setMtoOtros(MapperUtil.obtainMontoNotNull(rs, "mtoOtros"));
        comprobantes.setMtoTotalCP(MapperUtil.obtainMontoNotNull(rs, "mtoTotalCP"));
        e.setComprobantes(comprobantes);

        final CamposLibres camposLibres = new CamposLibres();
        // Only the first ten free fields are read, each through obtainStringEmptyNull rather than
        // plain getString.
        camposLibres.setDesCampoLibre1(MapperUtil.obtainStringEmptyNull(rs, "desCampoLibre1"));
        camposLibres.setDesCampoLibre2(MapperUtil.obtainStringEmptyNull(rs, "desCampoLibre2"));
        camposLibres.setDesCampoLibre3(MapperUtil.obtainStringEmptyNull(rs, "desCampoLibre3"));
        camposLibres.setDesCampoLibre4(MapperUtil.obtainStringEmptyNull(rs, "desCampoLibre4"));
        camposLibres.setDesCampoLibre5(MapperUtil.obtainStringEmptyNull(rs, "desCampoLibre5"));
        camposLibres.setDesCampoLibre6(MapperUtil.obtainStringEmptyNull(rs, "desCampoLibre6"));
        camposLibres.setDesCampoLibre7(MapperUtil.obtainStringEmptyNull(rs, "desCampoLibre7"));
        camposLibres.setDesCampoLibre8(MapperUtil.obtainStringEmptyNull(rs, "desCampoLibre8"));
        camposLibres.setDesCampoLibre9(MapperUtil.obtainStringEmptyNull(rs, "desCampoLibre9"));
        camposLibres.setDesCampoLibre10(MapperUtil.obtainStringEmptyNull(rs, "desCampoLibre10"));
        e.setCamposLibres(camposLibres);

        final Auditoria auditoria = new Auditoria();
        auditoria.setCodUsuRegis(rs.getString("codUsuRegis"));
        auditoria.setFecRegis(MapperUtil.toLocalDateTime(rs.getString("fecRegis")));
        auditoria.setCodUsuModif(rs.getString("codUsuModif"));
        auditoria.setFecModif(MapperUtil.toLocalDateTime(rs.getString("fecModif")));
        auditoria.setNumSchemaVersion("1.0");
        e.setAuditoria(auditoria);
        return e;
    }

    /**
     * Builds the header document of the book for one taxpayer and period. Its id comes from the
     * values key registrosLibrosId. The row supplies states, indicators, operation counters,
     * consolidated totals and the FV621 data, each placed in its own nested object.
     */
    public static RegistrosLibros toRegistrosLibros(final ResultSet rs,
                                                    final Map<String, Object> values) throws Exception {
        final ParamUtil generalValues = new ParamUtil(values);
        final RegistrosLibros e = new RegistrosLibros();

        e.setId(generalValues.obtainRequiredObjectId("registrosLibrosId"));
        e.setNumRuc(generalValues.obtainRequiredString("numRuc"));
        e.setNomRazonSocial(generalValues.obtainRequiredString("nomRazonSocial"));
        e.setPerTributario(generalValues.obtainRequiredYearMonth("perTributario"));
        e.setCodTipoRegistro(rs.getString("codTipoRegistro"));
        e.setDesTipoRegistro(rs.getString("desTipoRegistro"));
        e.setCodLibro("080000"); // Valor por default
        e.setCodTipoPreliminar(rs.getString("codTipoPreliminar"));
        e.setCodEstadoRegistro(rs.getString("codEstadoRegistro"));
        e.setDesEstadoRegistro(rs.getString("desEstadoRegistro"));
        e.setIndInfoPreliminar(rs.getString("indInfoPreliminar"));
        e.setDesInfoPreliminar(rs.getString("desInfoPreliminar"));
        e.setNumAjustePosterior(rs.getString("numAjustePosterior"));
        e.setCodEstadoGeneracion(rs.getString("codEstadoGeneracion"));
        e.setDesEstadoGeneracion(rs.getString("desEstadoGeneracion"));
        e.setDesCorreoOpcional(rs.getString("desCorreoOpcional"));
        e.setIndActualizacion(rs.getString("indActualizacion"));
        e.setIndOperacion(rs.getString("indOperacion"));
        e.setIndContabilidad(rs.getString("indContabilidad"));

        final Operacion operacion = new Operacion();
        operacion.setCodAnotacion(rs.getString("codAnotacion"));
        operacion.setDesAnotacion(rs.getString("desAnotacion"));
        // Counters arrive as text and are parsed to Integer; the consolidated document count below
        // uses obtainInt on the ResultSet instead.
        operacion.setCntRegistros(MapperUtil.toInteger(rs.getString("cntRegistros")));
        operacion.setCntRegistrosRceRvie(MapperUtil.toInteger(rs.getString("cntRegistrosRceRvie")));
        operacion.setCntRegistrosND(MapperUtil.toInteger(rs.getString("cntRegistrosND")));
        e.setOperacion(operacion);

        final MontoTotalConsolidadoRCE montosConsolidadosTotalesRce = new MontoTotalConsolidadoRCE();
        montosConsolidadosTotalesRce.setCntTotalDocumentos(MapperUtil.obtainInt(rs, "cntTotalDocumentos"));

        // Every consolidated total goes through obtainMontoNotNull, the same helper the
        // non-domiciled amounts use.
        montosConsolidadosTotalesRce.setMtoTotalBIGravadaDG(MapperUtil.obtainMontoNotNull(rs, "mtoTotalBIGravadaDG"));
        montosConsolidadosTotalesRce.setMtoTotalIGVDG(MapperUtil.obtainMontoNotNull(rs, "mtoTotalIGVDG"));

        montosConsolidadosTotalesRce.setMtoTotalBIGravadaDGNG(MapperUtil.obtainMontoNotNull(rs, "mtoTotalBIGravadaDGNG"));
        montosConsolidadosTotalesRce.setMtoTotalIGVDGNG(MapperUtil.obtainMontoNotNull(rs, "mtoTotalIGVDGNG"));

        montosConsolidadosTotalesRce.setMtoTotalBIGravadaDNG(MapperUtil.obtainMontoNotNull(rs, "mtoTotalBIGravadaDNG"));
        montosConsolidadosTotalesRce.setMtoTotalIGVDNG(MapperUtil.obtainMontoNotNull(rs, "mtoTotalIGVDNG"));

        montosConsolidadosTotalesRce.setMtoTotalValorAdqNG(MapperUtil.obtainMontoNotNull(rs, "mtoTotalValorAdqNG"));
        montosConsolidadosTotalesRce.setMtoTotalISC(MapperUtil.obtainMontoNotNull(rs, "mtoTotalISC"));
        montosConsolidadosTotalesRce.setMtoTotalICPBP(MapperUtil.obtainMontoNotNull(rs, "mtoTotalICPBP"));
        montosConsolidadosTotalesRce.setMtoTotalOtrosTrib(MapperUtil.obtainMontoNotNull(rs, "mtoTotalOtrosTrib"));
        montosConsolidadosTotalesRce.setMtoSumTotalCP(MapperUtil.obtainMontoNotNull(rs, "mtoSumTotalCP"));
        montosConsolidadosTotalesRce.setMtoTotalIMB(MapperUtil.obtainMontoNotNull(rs, "mtoTotalIMB"));
        e.setMontosConsolidadosTotalesRce(montosConsolidadosTotalesRce);


        final DatosFV621 datosFV621 = new DatosFV621();
        // The FV621 values use obtainBigDecimal, not the NotNull helper applied to the totals
        // above.
        datosFV621.setFactProrrata(MapperUtil.obtainBigDecimal(rs, "factProrrata"));
        datosFV621.setValorRCF(MapperUtil.obtainBigDecimal(rs, "valorRCF"));
        datosFV621.setValorCFE(MapperUtil.obtainBigDecimal(rs, "valorCFE"));
        e.setDatosFV621(datosFV621);


        // Campos de auditoria
        final Auditoria auditoria = new Auditoria();
        auditoria.setCodUsuRegis(rs.getString("codUsuRegis"));
        // Timestamps are read through obtainLocalDateTime on the ResultSet, unlike the first three
        // mappers, which parse getString text with toLocalDateTime.
        auditoria.setFecRegis(MapperUtil.obtainLocalDateTime(rs, "fecRegis"));
        auditoria.setCodUsuModif(rs.getString("codUsuModif"));
        auditoria.setFecModif(MapperUtil.obtainLocalDateTime(rs, "fecModif"));
        auditoria.setNumSchemaVersion("1.0");
        e.setAuditoria(auditoria);

        return e;
    }

    /**
     * Builds the proposed-boxes document without a row. It reads the header, then the box details,
     * then for each box its auxiliary boxes and its inconsistencies, so with N boxes it makes 2 +
     * 2N DAO calls; three boxes mean 8 calls. The numRuc and perTributario arguments select the
     * data, while the fields stored on the document come from the values map, so both must name
     * the same taxpayer and period.
     */
    public static CasillasPropuestas toCasillasPropuestas(final String numRuc,
                                                          final String perTributario,
                                                          final Map<String, Object> values) throws Exception {
        final ParamUtil generalValues = new ParamUtil(values);

        // The key combines RUC, the fixed book code and the period, and is passed to every DAO
        // call below.
        final KeyUsu keyUsu = new KeyUsu(numRuc, "080000", perTributario);
        // A header is required here; a null result makes the getters below throw
        // NullPointerException.
        final CasillaPropRCE casillaPropRCE = propuestaCasillaRCEDAO.obtenerCabCasilla(keyUsu, numRuc, perTributario, "1");

        final CasillasPropuestas casillasPropuestas = new CasillasPropuestas();
        casillasPropuestas.setNumRuc(generalValues.obtainRequiredString("numRuc"));
        casillasPropuestas.setNomRazonSocial(generalValues.obtainRequiredString("nomRazonSocial"));
        casillasPropuestas.setPerTributario(generalValues.obtainRequiredYearMonth("perTributario"));

        casillasPropuestas.setCodPropuestaCasilla(casillaPropRCE.getCod_prop_casilla());
        // Descriptions in this block are fixed text; only the code, content indicator, currency,
        // return number and state come from the header.
        casillasPropuestas.setDesPropuestaCasilla("Casilla FV621");
        casillasPropuestas.setIndContenido(casillaPropRCE.getInd_contenido());
        casillasPropuestas.setDesContenido("Con Informaci\u00c3\u00b3n");
        casillasPropuestas.setCodMonedaContabilidad(casillaPropRCE.getCod_moneda_cont());
        casillasPropuestas.setNumDdjj(casillaPropRCE.getNum_ddjj());
        casillasPropuestas.setCodEstado(casillaPropRCE.getCod_estado());

        final Auditoria auditoria = new Auditoria();
        auditoria.setCodUsuRegis(casillaPropRCE.getCod_usuregis());
        // Header timestamps are converted with toLocalDateTime.
        auditoria.setFecRegis(MapperUtil.toLocalDateTime(casillaPropRCE.getFec_regis()));
        auditoria.setCodUsuModif(casillaPropRCE.getCod_usumodif());
        auditoria.setFecModif(MapperUtil.toLocalDateTime(casillaPropRCE.getFec_modif()));
        auditoria.setNumSchemaVersion("1.0");
        casillasPropuestas.setAuditoria(auditoria);

        // These maps turn box numbers and inconsistency codes into descriptions; unknown keys give
        // null descriptions.
        final Map<String, String> paramDesCasilla = generalValues.obtainRequiredMap("paramDesCasilla");
        final Map<String, String> paramDesInconsistencia = generalValues.obtainRequiredMap("paramDesInconsistencia");

        final List<CasPropDetRCE> lisCasPropDetRCE = propuestaCasillaRCEDAO.buscarDetCasilla(keyUsu, numRuc, perTributario);
        final List<Casilla> lisCasillas = new ArrayList<>();
        for (CasPropDetRCE det : lisCasPropDetRCE) {
            final Casilla casilla = new Casilla();
            casilla.setCodClaCasilla(det.getCod_clas_casilla());

            // A switch on a String throws NullPointerException when the value is null, so every
            // detail row needs a classification code.
            switch (casilla.getCodClaCasilla()) {
                case "BI":
                    casilla.setDesCasilla("Base imponible");
                    break;
                case "T":
                    casilla.setDesCasilla("Tributo");
                    break;
                default:
                    casilla.setDesCasilla("");
                    break;
            }

            casilla.setCodTipoCasilla(det.getCod_tipo_casilla());
            casilla.setDesTipoCasilla("Compras");
            casilla.setNumCasilla(det.getNum_casilla());
            // The box description is looked up by box number in paramDesCasilla.
            casilla.setDesCasilla(paramDesCasilla.get(casilla.getNumCasilla()));
            casilla.setValCasilla(det.getVal_casilla());
            casilla.setCodEstado(det.getCod_estado());
            casilla.setValCasillaPropuesta(det.getMto_casilla_prop());
            casilla.setMtoValInconsistencia(det.getMto_inconsistencia());
            casilla.setIndNivelCasilla(det.getInd_nivel_casilla());
            casilla.setNumDocumentos(det.getNum_documentos());
            casilla.setNumInconsistencias(det.getNum_inconsistencias());

            final List<CasillaAuxiliar> lisCasAuxiliar = new ArrayList<>();
            // Auxiliary boxes are fetched by box number, one query per detail row.
            final List<CasPropAuxRCE> lisCasPropAuxRCE = propuestaCasillaRCEDAO.buscarDetCasillaAux(keyUsu, numRuc, perTributario,
                    casilla.getNumCasilla());
            for (CasPropAuxRCE aux : lisCasPropAuxRCE) {
                final CasillaAuxiliar casillaAuxiliar = new CasillaAuxiliar();
                casillaAuxiliar.setNumCasilla(aux.getNum_casilla_aux());
                casillaAuxiliar.setValCasilla(aux.getVal_casilla_aux());
                lisCasAuxiliar.add(casillaAuxiliar);
            }
            casilla.setLisCasAuxiliar(lisCasAuxiliar);

            final List<CasillaInconsistencias> lisInconsistencias = new ArrayList<>();
            final List<CasProIncRCE> lisCasProIncRCE = propuestaCasillaRCEDAO.buscarDetCasillaInc(keyUsu, numRuc, perTributario,
                    casilla.getNumCasilla());
            // Each inconsistency copies receipt and supplier data; its description is looked up in
            // paramDesInconsistencia and its state is fixed to "1".
            for (CasProIncRCE inc : lisCasProIncRCE) {
                final CasillaInconsistencias casillaInconsistencias = new CasillaInconsistencias();
                casillaInconsistencias.setNumRuc(inc.getRuc_cliente_proveedor());
                casillaInconsistencias.setCodTipoCDP(inc.getCod_tipo_cdp());
                casillaInconsistencias.setNumSerieCDP(inc.getNum_serie_cdp());
                casillaInconsistencias.setNumCDP(inc.getNum_cdp());
                // The issue date is converted with MapperUtil.toDate, not the LocalDate helpers
                // used in the row mappers.
                casillaInconsistencias.setFecEmision(MapperUtil.toDate(inc.getFec_emision()));
                casillaInconsistencias.setMtoBase(inc.getMto_base());
                casillaInconsistencias.setCodInconsistencia(inc.getCod_inconsis());
                casillaInconsistencias.setDesInconsistencia(paramDesInconsistencia.get(casillaInconsistencias.getCodInconsistencia()));
                casillaInconsistencias.setCodEstado("1");
                lisInconsistencias.add(casillaInconsistencias);
            }
            casilla.setLisInconsistencias(lisInconsistencias);

            lisCasillas.add(casilla);
        }

        // Casillas
        casillasPropuestas.setLisCasillas(lisCasillas);
        return casillasPropuestas;
    }

    /**
     * Builds the receipt summary from three packed columns of hash-separated fields.
     * lisDetallesResumenCompras holds one pipe-separated entry per document type, and the two
     * consolidated columns hold one record each. A null or empty column leaves its part of the
     * ResumenComprobanteRCE unset.
     */
    public static ResumenesComprobantes toResumenesComprobantes(final ResultSet rs,
                                                                final Map<String, Object> values) throws Exception {

        final ParamUtil generalValues = new ParamUtil(values);
        final ResumenesComprobantes e = new ResumenesComprobantes();

        // Obtener campos generales
        e.setCodLibro("080000");
        e.setNumRuc(generalValues.obtainRequiredString("numRuc"));
        e.setNomRazonSocial(generalValues.obtainRequiredString("nomRazonSocial"));
        e.setPerTributario(generalValues.obtainRequiredYearMonth("perTributario"));
        e.setCodTipoResumen(rs.getString("codTipoResumen"));
        e.setDesTipoResumen(rs.getString("desTipoResumen"));

        final ResumenComprobanteRCE rce = new ResumenComprobanteRCE();

        // Document-type descriptions come from the paramTipoCdp key; each mapper reads this map
        // under its own key name.
        final Map<String, String> paramTipoCdp = generalValues.obtainRequiredMap("paramTipoCdp");
        final String detallesValues = rs.getString("lisDetallesResumenCompras");
        if (detallesValues != null && !detallesValues.isEmpty()) {
            final List<DetalleResumenCompra> lisDetallesResumenCompras = new ArrayList<>();

            // Each detail entry needs 14 fields: type code and document count, then twelve
            // amounts, with IMB at index 12 and the total at index 13. For example "01#2#100#18#…"
            // gives type "01" and a count of 2, with the next fields mapping to the amounts in the
            // order below.
            final String[] tipoCdpValues = detallesValues.split("\\|");
            for (String tipoCdpValue : tipoCdpValues) {
                // String.split drops trailing empty strings, so a record whose last fields are
                // empty comes back shorter and the indexing below throws
                // ArrayIndexOutOfBoundsException.
                final String[] stringValues = tipoCdpValue.split("#");

                final DetalleResumenCompra detalleResumenCompra = new DetalleResumenCompra();
                detalleResumenCompra.setCodTipoCDP(stringValues[0]);
                detalleResumenCompra.setDesCodTipoCDP(paramTipoCdp.get(detalleResumenCompra.getCodTipoCDP()));
                detalleResumenCompra.setCntDocumentos(MapperUtil.toInt(stringValues[1]));
                detalleResumenCompra.setMtoBIGravadaDG(MapperUtil.toMontoNotNull(stringValues[2]));
                detalleResumenCompra.setMtoIgvIpmDG(MapperUtil.toMontoNotNull(stringValues[3]));
                detalleResumenCompra.setMtoBiGravadaDGNG(MapperUtil.toMontoNotNull(stringValues[4]));
                detalleResumenCompra.setMtoIgvIpmDGNG(MapperUtil.toMontoNotNull(stringValues[5]));
                detalleResumenCompra.setMtoBiGravadaDNG(MapperUtil.toMontoNotNull(stringValues[6]));
                detalleResumenCompra.setMtoIgvIpmDNG(MapperUtil.toMontoNotNull(stringValues[7]));
                detalleResumenCompra.setMtoValorAdqNG(MapperUtil.toMontoNotNull(stringValues[8]));
                detalleResumenCompra.setMtoISC(MapperUtil.toMontoNotNull(stringValues[9]));
                detalleResumenCompra.setMtoIcbp(MapperUtil.toMontoNotNull(stringValues[10]));
                detalleResumenCompra.setMtoOtrosTrib(MapperUtil.toMontoNotNull(stringValues[11]));
                detalleResumenCompra.setMtoTotalIMB(MapperUtil.toMontoNotNull(stringValues[12]));
                detalleResumenCompra.setMtoTotalCp(MapperUtil.toMontoNotNull(stringValues[13]));

                lisDetallesResumenCompras.add(detalleResumenCompra);
            }
            rce.setLisDetallesResumenCompras(lisDetallesResumenCompras);
        }

        final String consolidadoValues = rs.getString("montosConsolidadosCompras");
        if (consolidadoValues != null && !consolidadoValues.isEmpty()) {
            final MontoConsolidadoCompra montosConsolidadosCompras = MontoConsolidadoCompra.build();

            // The consolidated record has 13 fields: the count first, then twelve amounts, with
            // IMB at index 11 and the total at index 12; this is one field shorter than a detail
            // entry, which also starts with a type code.
            final String[] stringValues = consolidadoValues.split("#");
            montosConsolidadosCompras.setCntTotalDocumentos(MapperUtil.toInt(stringValues[0]));
            montosConsolidadosCompras.setMtoBIGravadaDG(MapperUtil.toMontoNotNull(stringValues[1]));
            montosConsolidadosCompras.setMtoIgvIpmDG(MapperUtil.toMontoNotNull(stringValues[2]));
            montosConsolidadosCompras.setMtoBiGravadaDGNG(MapperUtil.toMontoNotNull(stringValues[3]));
            montosConsolidadosCompras.setMtoIgvIpmDGNG(MapperUtil.toMontoNotNull(stringValues[4]));
            montosConsolidadosCompras.setMtoBiGravadaDNG(MapperUtil.toMontoNotNull(stringValues[5]));
            montosConsolidadosCompras.setMtoIgvIpmDNG(MapperUtil.toMontoNotNull(stringValues[6]));
            montosConsolidadosCompras.setMtoValorAdqNG(MapperUtil.toMontoNotNull(stringValues[7]));
            montosConsolidadosCompras.setMtoIsc(MapperUtil.toMontoNotNull(stringValues[8]));
            montosConsolidadosCompras.setMtoIcbp(MapperUtil.toMontoNotNull(stringValues[9]));
            montosConsolidadosCompras.setMtoOtrosTrib(MapperUtil.toMontoNotNull(stringValues[10]));
            montosConsolidadosCompras.setMtoIMB(MapperUtil.toMontoNotNull(stringValues[11]));
            montosConsolidadosCompras.setMtoTotalCp(MapperUtil.toMontoNotNull(stringValues[12]));

            rce.setMontosConsolidadosCompras(montosConsolidadosCompras);
        }

        final String consolidadoNdValues = rs.getString("montosConsolidadosComprasND");
        if (consolidadoNdValues != null && !consolidadoNdValues.isEmpty()) {
            final MontoConsolidadoCompraND montosConsolidadosComprasND = MontoConsolidadoCompraND.build();

            // The non-domiciled record has 9 fields: the count, then mtoValAdquisiciones,
            // mtoOtros, mtoTotalCP, mtoRetencion, mtoRentaBruta, mtoDeducCosto, mtoRentaNeta and
            // mtoImpuesto, in that order.
            final String[] stringValues = consolidadoNdValues.split("#");
            montosConsolidadosComprasND.setCntTotalDocumentos(MapperUtil.toInt(stringValues[0]));
            montosConsolidadosComprasND.setMtoValAdquisiciones(MapperUtil.toMontoNotNull(stringValues[1]));
            montosConsolidadosComprasND.setMtoOtros(MapperUtil.toMontoNotNull(stringValues[2]));
            montosConsolidadosComprasND.setMtoTotalCP(MapperUtil.toMontoNotNull(stringValues[3]));
            montosConsolidadosComprasND.setMtoRetencion(MapperUtil.toMontoNotNull(stringValues[4]));
            montosConsolidadosComprasND.setMtoRentaBruta(MapperUtil.toMontoNotNull(stringValues[5]));
            montosConsolidadosComprasND.setMtoDeducCosto(MapperUtil.toMontoNotNull(stringValues[6]));
            montosConsolidadosComprasND.setMtoRentaNeta(MapperUtil.toMontoNotNull(stringValues[7]));
            montosConsolidadosComprasND.setMtoImpuesto(MapperUtil.toMontoNotNull(stringValues[8]));

            rce.setMontosConsolidadosComprasND(montosConsolidadosComprasND);
        }

        // rce is attached even when all three columns were null or empty, leaving an object with
        // none of its parts set.
        e.setRce(rce);

        // Campos de auditoria
        final Auditoria auditoria = new Auditoria();
        auditoria.setCodUsuRegis(rs.getString("codUsuRegis"));
        auditoria.setFecRegis(MapperUtil.obtainLocalDateTime(rs, "fecRegis"));
        auditoria.setCodUsuModif(rs.getString("codUsuModif"));
        auditoria.setFecModif(MapperUtil.obtainLocalDateTime(rs, "fecModif"));
        auditoria.setNumSchemaVersion("1.0");
        e.setAuditoria(auditoria);

        return e;
    }

    /**
     * Builds the inconsistency summary: counts and amounts split into RelFiscal, NoRelFiscal,
     * SinValidaciones and Total, plus a list of inconsistency codes with their counts. Its type
     * description is fixed text, not read from the row.
     */
    public static ResumenesInconsistencias toResumenesInconsistencias(final ResultSet rs,
                                                                      final Map<String, Object> values) throws Exception {

        final ParamUtil generalValues = new ParamUtil(values);
        final ResumenesInconsistencias e = new ResumenesInconsistencias();

        // Obtener campos generales
        e.setCodLibro("080000");
        e.setNumRuc(generalValues.obtainRequiredString("numRuc"));
        e.setPerTributario(generalValues.obtainRequiredYearMonth("perTributario"));
        e.setCodTipoResumen(rs.getString("codTipoResumen"));
        e.setDesTipoResumen("Resumen de preliminar registrado");

        final Cantidad cantidad = new Cantidad();
        // Counts use obtainInt and amounts use obtainMontoNotNull, both reading the ResultSet
        // directly.
        cantidad.setRelFiscal(MapperUtil.obtainInt(rs, "cantidadRelFiscal"));
        cantidad.setNoRelFiscal(MapperUtil.obtainInt(rs, "cantidadNoRelFiscal"));
        cantidad.setSinValidaciones(MapperUtil.obtainInt(rs, "cantidadSinValidaciones"));
        cantidad.setTotal(MapperUtil.obtainInt(rs, "cantidadTotal"));
        e.setCantidad(cantidad);

        final Monto monto = new Monto();
        monto.setRelFiscal(MapperUtil.obtainMontoNotNull(rs, "montoRelFiscal"));
        monto.setNoRelFiscal(MapperUtil.obtainMontoNotNull(rs, "montoNoRelFiscal"));
        monto.setSinValidaciones(MapperUtil.obtainMontoNotNull(rs, "montoSinValidaciones"));
        monto.setTotal(MapperUtil.obtainMontoNotNull(rs, "montoTotal"));
        e.setMonto(monto);

        final Map<String, String> paramDesInconsistencia = generalValues.obtainRequiredMap("paramDesInconsistencia");
        // The list is always set, empty when the column is null or empty, while
        // toResumenesComprobantes leaves its parts unset in that case.
        final List<TipoInconsistencia> lisDetTipInconsistencias = new ArrayList<>();
        final String detallesValues = rs.getString("lisDetTipInconsistencias");
        if (detallesValues != null && !detallesValues.isEmpty()) {
            // Entries are pipe-separated pairs of code and count joined by a hash: "X1#3|X2#5"
            // gives two entries, X1 with 3 and X2 with 5, each described through
            // paramDesInconsistencia. A pair without a count makes the access to index 1 throw.
            final String[] inconsValues = detallesValues.split("\\|");

            for (String inconValue : inconsValues) {
                final String[] stringValues = inconValue.split("#");
                final TipoInconsistencia tipoInconsistencia = new TipoInconsistencia();
                tipoInconsistencia.setCodInconsistencia(stringValues[0]); // codInconsistencia
                tipoInconsistencia.setDesInconsistencia(paramDesInconsistencia.get(tipoInconsistencia.getCodInconsistencia()));// desInconsistencia
                tipoInconsistencia.setCntInconsistencias(MapperUtil.toInt(stringValues[1]));

                lisDetTipInconsistencias.add(tipoInconsistencia);
            }
        }
        e.setLisDetTipInconsistencias(lisDetTipInconsistencias);

        // Campos de auditoria
        final Auditoria auditoria = new Auditoria();
        auditoria.setCodUsuRegis(rs.getString("codUsuRegis"));
        auditoria.setFecRegis(MapperUtil.obtainLocalDateTime(rs, "fecRegis"));
        auditoria.setCodUsuModif(rs.getString("codUsuModif"));
        auditoria.setFecModif(MapperUtil.obtainLocalDateTime(rs, "fecModif"));
        auditoria.setNumSchemaVersion("1.0");
        e.setAuditoria(auditoria);

        return e;
    }

    /**
     * Builds the statistics document as a tree of days, document types, CIIU codes and providers,
     * each level filled by one DAO query per parent node. With 2 days of 2 types each and 1 CIIU
     * per type, it runs 1 preliminar query, 1 day query, 2 type queries, 4 CIIU queries and 4
     * provider queries, 12 in all. RUC and period come from the arguments; only the company name
     * is taken from the values map.
     */
    public static ResumenesEstadisticos toResumenesEstadisticos(final String numRuc,
                                                                final String perTributario,
                                                                final Map<String, Object> values) throws Exception {
        final ParamUtil generalValues = new ParamUtil(values);
        final ResumenesEstadisticos resumen = new ResumenesEstadisticos();
        resumen.setCodLibro("080000");
        resumen.setNumRuc(numRuc);
        resumen.setNomRazonSocial(generalValues.obtainRequiredString("nomRazonSocial"));
        resumen.setPerTributario(perTributario);

        final KeyUsu keyUsu = new KeyUsu(numRuc, "080000", perTributario);

        // The preliminar totals become the presented data, which is attached to the result before
        // the days are added to it.
        final DatosPreliminar datosPreliminar = estadisticaRCEDAO.resumirDatosPreliminar(keyUsu);
        // convertir data preliminar => presentados
        final DatosPresentados datosPresentados = convertPreliminarToPresentados(datosPreliminar);
        resumen.setDatosPresentados(datosPresentados);

        // Days
        final List<Dias> lisDias = estadisticaRCEDAO.resumirDias(keyUsu);
        // Replaces the day list that convertPreliminarToPresentados copied from the preliminar
        // data with the one from resumirDias.
        datosPresentados.setLisDias(lisDias);

        // Each day's document types are queried by its emission date, each type's CIIU codes by
        // date and type, and the providers by date, type and CIIU code, so the query key narrows
        // one level at a time.
        for (Dias dia : lisDias) {
            // TipoDocumento
            final List<TipoDocumento> lisTipoDocumento = estadisticaRCEDAO.resumirTipoDocumento(keyUsu, dia.getFecEmision());
            dia.setLisTipoDocumento(lisTipoDocumento);
            for (TipoDocumento tipoDocumento : lisTipoDocumento) {
                // CIIU
                final List<CIIU> lisCIIU = estadisticaRCEDAO.resumirCIIU(keyUsu, dia.getFecEmision(), tipoDocumento.getCodTipoCDP());
                tipoDocumento.setLisCIIU(lisCIIU);
                for (CIIU ciiu : lisCIIU) {
                    // Proveedores
                    final List<Proveedores> lisProveedores = estadisticaRCEDAO.resumirProveedores(keyUsu, dia.getFecEmision(),
                            tipoDocumento.getCodTipoCDP(), ciiu.getCodCiiu());
                    ciiu.setLisProveedores(lisProveedores);
                }
            }
        }
        return resumen;
    }

    /**
     * Copies the provider count, the total sum and the day list from the preliminar data into a
     * new DatosPresentados; a null datosPreliminar throws NullPointerException at the first
     * getter.
     */
    private static DatosPresentados convertPreliminarToPresentados(final DatosPreliminar datosPreliminar) {
        final DatosPresentados datosPresentados = new DatosPresentados();
        datosPresentados.setCntProveedores(datosPreliminar.getCntProveedores());
        datosPresentados.setMtoSumTotalCP(datosPreliminar.getMtoSumTotalCP());
        datosPresentados.setLisDias(datosPreliminar.getLisDias());
        return datosPresentados;
    }
}
