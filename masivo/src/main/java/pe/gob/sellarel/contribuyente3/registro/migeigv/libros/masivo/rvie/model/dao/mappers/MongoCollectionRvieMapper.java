/*
 * Turns the current row of a JDBC ResultSet into sales-register objects: the comprobante proposal
 * DTO, the not-included record, an inconsistency record and a summary of comprobantes. Each public
 * mapper pairs the row with a values map of run-wide parameters read through ParamUtil, such as
 * numRuc, nomRazonSocial, numTicket, and code-to-description maps. Several columns hold packed
 * lists, with entries split on "|" and fields on "#", that are unpacked by position into child
 * objects. No mapper calls rs.next(), so the caller must position the cursor before each call.
 * Every result gets an audit block whose schema version is fixed at "1.0".
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.mappers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.ComprobanteRvieRce;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.inconsistencias.InconsistenciasLibros;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.propuesta.rvie.NoIncluidos;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.DetalleResumenVenta;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.MontoConsolidadoVenta;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.ResumenComprobanteRVIE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.ResumenesComprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.Auditoria;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.CamposLibres;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.dto.ComprobantesLibrosVentas;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.dto.DocumentoMod;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.dto.InconsistenciaData;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.dto.MontosRVIE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ParamUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.mappers.MapperUtil;

/**
 * Holds only static members, so callers use the mapping methods directly with no instance.
 */
public class MongoCollectionRvieMapper {

    /**
     * Has scale 2, but the division that uses it passes its own scale of 2 and HALF_UP rounding,
     * so the result's scale comes from that call.
     */
    public static final BigDecimal CIEN = new BigDecimal("100.00");
    
    /**
     * Blocks instantiation, since the class offers only static helpers.
     */
    private MongoCollectionRvieMapper() {
    	//constructor privado
    }

    /**
     * Builds a ComprobantesLibrosVentas from one row, with nested montos, modified documents, free
     * fields, audit data and inconsistencies. Any SQLException or parse failure from MapperUtil is
     * thrown to the caller, and no partial object is returned.
     */
    public static ComprobantesLibrosVentas mapPropuestaToComprobantesLibrosVentasDTO(ResultSet rs, Map<String, Object> values) throws Exception {
        // Wraps the shared values map; its obtainRequired* calls read the run-wide fields that are
        // the same for every row of the batch.
        ParamUtil generalValues = new ParamUtil(values);
        ComprobantesLibrosVentas e = new ComprobantesLibrosVentas();
        e.setCodRegistroLibro(generalValues.obtainRequiredObjectId("codRegistroLibro"));
        e.setNumRuc(generalValues.obtainRequiredString("numRuc"));
        e.setNomRazonSocial(generalValues.obtainRequiredString("nomRazonSocial"));
        // The period is copied as the raw row string here, while the inconsistency and summary
        // mappers read it as a YearMonth from the values map.
        e.setPerTributario(rs.getString("perTributario"));
        e.setCodCar(rs.getString("codCar"));

        // The description is looked up after the code is set, so the getter returns the row's
        // code; if the code is null or not a key, Map.get gives null and the description is left
        // null.
        Map<String, String> tipoCdpMap = generalValues.obtainRequiredMap("tipoCdpMap");
        e.setCodTipoCDP(rs.getString("codTipoCDP"));
        e.setDesTipoCDP(tipoCdpMap.get(e.getCodTipoCDP()));
        e.setNumSerieCDP(rs.getString("numSerieCDP"));
        e.setNumCDP(rs.getString("numCDP"));

        // The ticket comes from the values map, not the row, so every row mapped in one call
        // sequence carries the same ticket.
        e.setNumTicket(generalValues.obtainRequiredString("numTicket"));
        e.setNumOperacion(MapperUtil.toInteger(rs.getString("numOperacion")));
        e.setNumRegistro(MapperUtil.toInteger(rs.getString("numRegistro")));
        e.setCodTipoCarga(rs.getString("codTipoCarga"));
        e.setCodSituacion(rs.getString("codSituacion"));
        e.setFecEmision(MapperUtil.toLocalDate(rs.getString("fecEmision")));
        e.setFecVencPag(MapperUtil.toLocalDate(rs.getString("fecVencPag")));
        e.setNumCDPRangoFinal(rs.getString("numCDPRangoFinal"));
        e.setCodTipoDocIdentidad(rs.getString("codTipoDocIdentidad"));
        e.setNumDocIdentidad(rs.getString("numDocIdentidad"));
        e.setNomRazonSocialCliente(rs.getString("nomRazonSocialCliente"));
        e.setCodMoneda(rs.getString("codMoneda"));
        e.setCodIdProyecto(rs.getString("codIdProyecto"));
        e.setCodEstadoComprobante(rs.getString("codEstadoComprobante"));
        e.setIndOperGratuita(rs.getString("indOperGratuita"));
        e.setIndTipoOperacion(rs.getString("indTipoOperacion"));
        // Holds only the count column as stored; the list of inconsistencies further down is
        // parsed separately and is not checked against this number.
        e.setNumInconsistencias(MapperUtil.toInteger(rs.getString("numInconsistencias")));
        e.setNumCDPAsocDam(rs.getString("numCDPAsocDam"));
        e.setCodTipoMotivoNota(rs.getString("codTipoMotivoNota"));

        // Resolved the same way as the CDP description: a code that is missing from the map yields
        // a null description.
        Map<String, String> tipoMotivoNotaMap = generalValues.obtainRequiredMap("tipoMotivoNotaMap");
        e.setDesTipoMotivoNota(tipoMotivoNotaMap.get(e.getCodTipoMotivoNota()));
        e.setIndEditable(rs.getString("indEditable"));

        // A null rate column leaves porTasaIGV unset instead of defaulting it, and a non-numeric
        // string makes the BigDecimal constructor throw NumberFormatException.
        String tasa = rs.getString("porTasaIGV");
        if (tasa != null) {
            BigDecimal porTasaIGV = new BigDecimal(tasa);
            /**
             * Si la tasa viene como porcentaje (mayor o igual a 1), se divide entre 100
             */
            if (porTasaIGV.compareTo(BigDecimal.ONE) >= 0) {
                // Example: a stored "18" is at least 1, so it becomes 18 / 100.00 = 0.18 at scale
                // 2; a stored "0.18" is below 1 and is kept as it is.
                porTasaIGV = porTasaIGV.divide(CIEN, 2, RoundingMode.HALF_UP);
            }
            e.setPorTasaIGV(porTasaIGV);
        }

        /** Montos **/
        MontosRVIE montos = new MontosRVIE();
        // The amount columns go through obtainMontoNotNull with the column name, while the
        // percentage and exchange-rate columns further down are read as strings through
        // toBigDecimal.
        montos.setMtoValFactExpo(MapperUtil.obtainMontoNotNull(rs, "mtoValFactExpo"));
        montos.setMtoBIGravada(MapperUtil.obtainMontoNotNull(rs, "mtoBIGravada"));
        montos.setMtoDsctoBI(MapperUtil.obtainMontoNotNull(rs, "mtoDsctoBI"));
        montos.setMtoIGV(MapperUtil.obtainMontoNotNull(rs, "mtoIGV"));
        montos.setMtoDsctoIGV(MapperUtil.obtainMontoNotNull(rs, "mtoDsctoIGV"));
        montos.setMtoExonerado(MapperUtil.obtainMontoNotNull(rs, "mtoExonerado"));
        montos.setMtoInafecto(MapperUtil.obtainMontoNotNull(rs, "mtoInafecto"));
        montos.setMtoISC(MapperUtil.obtainMontoNotNull(rs, "mtoISC"));
        montos.setMtoBIIvap(MapperUtil.obtainMontoNotNull(rs, "mtoBIIvap"));
        montos.setMtoIvap(MapperUtil.obtainMontoNotNull(rs, "mtoIvap"));
        montos.setMtoIcbp(MapperUtil.obtainMontoNotNull(rs, "mtoIcbp"));
        montos.setMtoOtrosTrib(MapperUtil.obtainMontoNotNull(rs, "mtoOtrosTrib"));
        montos.setMtoTotalCP(MapperUtil.obtainMontoNotNull(rs, "mtoTotalCP"));
        montos.setMtoValorOpGratuitas(MapperUtil.obtainMontoNotNull(rs, "mtoValorOpGratuitas"));
        montos.setMtoValorFob(MapperUtil.obtainMontoNotNull(rs, "mtoValorFob"));
        montos.setMtoValorFobDolar(MapperUtil.obtainMontoNotNull(rs, "mtoValorFobDolar"));
        // Participation percentage and exchange rate use the plain toBigDecimal conversion, unlike
        // the amounts above.
        montos.setMtoPorcParticipacion(MapperUtil.toBigDecimal(rs.getString("mtoPorcParticipacion")));
        montos.setMtoTipoCambio(MapperUtil.toBigDecimal(rs.getString("mtoTipoCambio")));

        // The amounts object is attached only after all its fields are filled, so the DTO never
        // holds a half-built MontosRVIE from this method.
        e.setMontos(montos);

        /** Documentos modificados **/
        String valLisDocumentosMod = rs.getString("lisDocumentosMod");
        // A null column leaves lisDocumentosMod unset on the DTO instead of an empty list.
        if (valLisDocumentosMod != null) {
            List<DocumentoMod> lisDocumentosMod = new ArrayList<>();
            // The pipe is escaped because String.split takes a regex; each entry is expected as
            // codTipoCDP#serie#numero#fechaEmision.
            for (String docMod : valLisDocumentosMod.split("\\|")) {
                // String.split drops trailing empty fields, so an entry with an empty date, or
                // with fewer than four fields, gives a shorter array and the indexing below throws
                // ArrayIndexOutOfBoundsException.
                String[] partes  = docMod.split("#");
                DocumentoMod documentoMod = new DocumentoMod();
                documentoMod.setCodTipoCDPMod(partes[0]);
                documentoMod.setNumSerieCDPMod(partes[1]);
                documentoMod.setNumCDPMod(partes[2]);
                // The fourth field is parsed as a date only, with no time part.
                documentoMod.setFecEmisionMod(MapperUtil.toLocalDate(partes[3]));
                lisDocumentosMod.add(documentoMod);
            }
            e.setLisDocumentosMod(lisDocumentosMod);
        }

        /** Campos Libres **/
        CamposLibres camposLibres = new CamposLibres();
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
        e.setCamposLibres(camposLibres);

        /** Auditoria **/
        Auditoria auditoria = new Auditoria();
        auditoria.setCodUsuRegis(rs.getString("codUsuRegis"));
        // Registration and modification timestamps are parsed from their string form with a time
        // part, unlike the emission date above.
        auditoria.setFecRegis(MapperUtil.toLocalDateTime(rs.getString("fecRegis")));
        auditoria.setCodUsuModif(rs.getString("codUsuModif"));
        auditoria.setFecModif(MapperUtil.toLocalDateTime(rs.getString("fecModif")));
        // The schema version is a constant and is not read from the row.
        auditoria.setNumSchemaVersion("1.0");
        e.setAuditoria(auditoria);

        /**Inconsistencias**/
        String valInconsis = rs.getString("inconsis");
        // As with modified documents, a null column leaves both inconsis and liscodInconsistencia
        // unset.
        if (valInconsis != null) {
            List<InconsistenciaData> inconsis = new ArrayList<>();
            // Each entry is expected as code#amount; an entry without "#" has only one part, and
            // partes[1] throws ArrayIndexOutOfBoundsException.
            for (String dataIncon : valInconsis.split("\\|")) {
                String[] partes = dataIncon.split("#");
                InconsistenciaData data = new InconsistenciaData();
                data.setCodInconsis(partes[0]);
                data.setMtoValInconsis(MapperUtil.toBigDecimal(partes[1]));
                inconsis.add(data);
            }
            e.setInconsis(inconsis);

            // Builds a parallel list of codes only, in the same order as inconsis and keeping any
            // duplicates, so "A#1|A#2" yields codes [A, A].
            List<String> liscodInconsistencia = new ArrayList<>();
            for (InconsistenciaData dataIncon : inconsis) {
                liscodInconsistencia.add(dataIncon.getCodInconsis());
            }
            e.setLiscodInconsistencia(liscodInconsistencia);
        }
        return e;
    }

    /**
     * Builds a NoIncluidos from one row. Unlike the proposal mapper, it sets no codRegistroLibro,
     * CDP description, tax rate, free fields or inconsistencies, and it stores the amounts
     * directly on the entity instead of in a nested object.
     */
    public static NoIncluidos toNoIncluidos(ResultSet rs, Map<String, Object> values) throws Exception {
        ParamUtil generalValues = new ParamUtil(values);
        NoIncluidos e = new NoIncluidos();
        e.setNumRuc(generalValues.obtainRequiredString("numRuc"));
        e.setNomRazonSocial(generalValues.obtainRequiredString("nomRazonSocial"));
        e.setPerTributario(rs.getString("perTributario"));
        e.setCodCar(rs.getString("codCar"));
        e.setCodTipoCDP(rs.getString("codTipoCDP"));
        e.setNumSerieCDP(rs.getString("numSerieCDP"));
        e.setNumCDP(rs.getString("numCDP"));
        e.setNumTicket(generalValues.obtainRequiredString("numTicket"));
        e.setNumOperacion(MapperUtil.toInteger(rs.getString("numOperacion")));
        e.setNumRegistro(MapperUtil.toInteger(rs.getString("numRegistro")));
        e.setCodTipoCarga(rs.getString("codTipoCarga"));
        e.setCodSituacion(rs.getString("codSituacion"));
        e.setFecEmision(MapperUtil.toLocalDate(rs.getString("fecEmision")));
        e.setFecVencPag(MapperUtil.toLocalDate(rs.getString("fecVencPag")));
        e.setNumCDPRangoFinal(rs.getString("numCDPRangoFinal"));
        e.setCodTipoDocIdentidad(rs.getString("codTipoDocIdentidad"));
        e.setNumDocIdentidad(rs.getString("numDocIdentidad"));
        e.setNomRazonSocialCliente(rs.getString("nomRazonSocialCliente"));
        e.setCodMoneda(rs.getString("codMoneda"));
        e.setCodIdProyecto(rs.getString("codIdProyecto"));
        e.setCodEstadoComprobante(rs.getString("codEstadoComprobante"));
        e.setIndOperGratuita(rs.getString("indOperGratuita"));
        e.setIndTipoOperacion(rs.getString("indTipoOperacion"));
        e.setNumInconsistencias(MapperUtil.toInteger(rs.getString("numInconsistencias")));
        e.setNumCDPAsocDam(rs.getString("numCDPAsocDam"));
        e.setCodTipoMotivoNota(rs.getString("codTipoMotivoNota"));

        // tipoMotivoNotaMap is still required here, so a values map missing it makes this mapper
        // fail even though tipoCdpMap is never read.
        Map<String, String> tipoMotivoNotaMap = generalValues.obtainRequiredMap("tipoMotivoNotaMap");
        e.setDesTipoMotivoNota(tipoMotivoNotaMap.get(e.getCodTipoMotivoNota()));
        e.setIndEditable(rs.getString("indEditable"));

        /** Montos **/
        e.setMtoValFactExpo(MapperUtil.obtainMontoNotNull(rs, "mtoValFactExpo"));
        // The same amount columns as the proposal mapper, set as flat fields on the entity.
        e.setMtoBIGravada(MapperUtil.obtainMontoNotNull(rs, "mtoBIGravada"));
        e.setMtoDsctoBI(MapperUtil.obtainMontoNotNull(rs, "mtoDsctoBI"));
        e.setMtoIGV(MapperUtil.obtainMontoNotNull(rs, "mtoIGV"));
        e.setMtoDsctoIGV(MapperUtil.obtainMontoNotNull(rs, "mtoDsctoIGV"));
        e.setMtoExonerado(MapperUtil.obtainMontoNotNull(rs, "mtoExonerado"));
        e.setMtoInafecto(MapperUtil.obtainMontoNotNull(rs, "mtoInafecto"));
        e.setMtoISC(MapperUtil.obtainMontoNotNull(rs, "mtoISC"));
        e.setMtoBIIvap(MapperUtil.obtainMontoNotNull(rs, "mtoBIIvap"));
        e.setMtoIvap(MapperUtil.obtainMontoNotNull(rs, "mtoIvap"));
        e.setMtoIcbp(MapperUtil.obtainMontoNotNull(rs, "mtoIcbp"));
        e.setMtoOtrosTrib(MapperUtil.obtainMontoNotNull(rs, "mtoOtrosTrib"));
        e.setMtoTotalCP(MapperUtil.obtainMontoNotNull(rs, "mtoTotalCP"));
        e.setMtoValorOpGratuitas(MapperUtil.obtainMontoNotNull(rs, "mtoValorOpGratuitas"));
        e.setMtoValorFob(MapperUtil.obtainMontoNotNull(rs, "mtoValorFob"));
        e.setMtoValorFobDolar(MapperUtil.obtainMontoNotNull(rs, "mtoValorFobDolar"));
        e.setMtoPorcParticipacion(MapperUtil.toBigDecimal(rs.getString("mtoPorcParticipacion")));
        e.setMtoTipoCambio(MapperUtil.toBigDecimal(rs.getString("mtoTipoCambio")));

        /** Documentos modificados **/
        String valLisDocumentosMod = rs.getString("lisDocumentosMod");
        if (valLisDocumentosMod != null) {

            // Uses the domain DocumentoMod type instead of the DTO type imported for the first
            // mapper, because the target list belongs to the domain entity; the parsing of "|" and
            // "#" is the same.
            List<pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.DocumentoMod> lisDocumentosMod
                    = new ArrayList<>();
            for (String docMod : valLisDocumentosMod.split("\\|")) {
                String[] partes  = docMod.split("#");
                pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.DocumentoMod documentoMod
                        = new pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.DocumentoMod();
                documentoMod.setCodTipoCDPMod(partes[0]);
                documentoMod.setNumSerieCDPMod(partes[1]);
                documentoMod.setNumCDPMod(partes[2]);
                // The same four-field rule applies: a short or trailing-empty entry throws
                // ArrayIndexOutOfBoundsException.
                documentoMod.setFecEmisionMod(MapperUtil.toLocalDate(partes[3]));
                lisDocumentosMod.add(documentoMod);
            }
            e.setLisDocumentosMod(lisDocumentosMod);
        }

        /** Auditoria **/
        pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.Auditoria auditoria
                = new pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.Auditoria();
        auditoria.setCodUsuRegis(rs.getString("codUsuRegis"));
        auditoria.setFecRegis(MapperUtil.toLocalDateTime(rs.getString("fecRegis")));
        auditoria.setCodUsuModif(rs.getString("codUsuModif"));
        auditoria.setFecModif(MapperUtil.toLocalDateTime(rs.getString("fecModif")));
        // Fixed at "1.0", as in the other mappers.
        auditoria.setNumSchemaVersion("1.0");
        e.setAuditoria(auditoria);
        return e;
    }

    /**
     * Builds one InconsistenciasLibros per row. The inconsistency fields sit on the top-level
     * entity, and the affected comprobante's identifiers and amounts go into a nested
     * ComprobanteRvieRce.
     */
    public static InconsistenciasLibros mapPropuestaToInconsistenciasLibros(ResultSet rs,
                                                                            Map<String, Object> values) throws Exception {
        ParamUtil generalValues = new ParamUtil(values);
        InconsistenciasLibros e = new InconsistenciasLibros();
        e.setCodRegistroLibro(generalValues.obtainRequiredObjectId("codRegistroLibro"));
        e.setNumRuc(generalValues.obtainRequiredString("numRuc"));
        e.setNomRazonSocial(generalValues.obtainRequiredString("nomRazonSocial"));
        // The period comes from the values map as a YearMonth, so all rows in the call sequence
        // share it, and the row's own perTributario column is not read.
        e.setPerTributario(generalValues.obtainRequiredYearMonth("perTributario"));
        e.setCodCar(rs.getString("codCar"));
        e.setNumTicket(generalValues.obtainRequiredString("numTicket"));
        // The book code is a fixed literal, the same one the summary mapper assigns.
        e.setCodLibro("140000");
        e.setNumOperacion(MapperUtil.toInteger(rs.getString("numOperacion")));
        e.setNumRegistro(MapperUtil.toInteger(rs.getString("numRegistro")));
        e.setCodTipoRegistro(rs.getString("codTipoRegistro"));
        e.setCodTipoInconsistencia(rs.getString("codTipoInconsistencia"));
        e.setDesTipoInconsistencia(rs.getString("desTipoInconsistencia"));
        e.setCodInconsistencia(rs.getString("codInconsistencia"));

        Map<String, String> inconsistenciaMap = generalValues.obtainRequiredMap("inconsistenciaMap");
        // The description is not the raw map value; obtainDesInconsistencia picks one "|" segment
        // out of it.
        String desInconsistencia = obtainDesInconsistencia(e.getCodInconsistencia(), inconsistenciaMap);

        e.setDesInconsistencia(desInconsistencia);
        e.setMtoValInconsistencia(MapperUtil.obtainMontoNotNull(rs, "mtoValInconsistencia"));
        e.setCodClase(rs.getString("codClase"));
        e.setCodEstado(rs.getString("codEstado"));
        e.setCodOrigen(rs.getString("codOrigen"));
        e.setNumDocIdentidadClienteProveedor(rs.getString("numDocIdentidadClienteProveedor"));
        e.setCodTipoDocIdentidadClienteProveedor(rs.getString("codTipoDocIdentidadClienteProveedor"));
        e.setNomRazonSocialClienteProveedor(rs.getString("nomRazonSocialClienteProveedor"));
        e.setCodMoneda(rs.getString("codMoneda"));

        // Only a subset of the comprobante's amounts is copied here: there is no FOB dollar value
        // or participation percentage.
        ComprobanteRvieRce comprobante = new ComprobanteRvieRce();
        comprobante.setCodTipoCDP(rs.getString("codTipoCDP"));

        Map<String, String> tipoCdpMap = generalValues.obtainRequiredMap("tipoCdpMap");
        comprobante.setDesTipoCDP(tipoCdpMap.get(comprobante.getCodTipoCDP()));

        comprobante.setNumSerieCDP(rs.getString("numSerieCDP"));
        comprobante.setNumCDP(rs.getString("numCDP"));
        // Emission and due dates go through toLocalDateTime here, whereas the other two row
        // mappers read the same columns with toLocalDate.
        comprobante.setFecEmision(MapperUtil.toLocalDateTime(rs.getString("fecEmision")));
        comprobante.setFecVencPag(MapperUtil.toLocalDateTime(rs.getString("fecVencPag")));
        comprobante.setCodEstadoComprobante(rs.getString("codEstadoComprobante"));

        /** Montos **/
        comprobante.setMtoValFactExpo(MapperUtil.obtainMontoNotNull(rs, "mtoValFactExpo"));
        comprobante.setMtoBIGravada(MapperUtil.obtainMontoNotNull(rs, "mtoBIGravada"));
        comprobante.setMtoDsctoBI(MapperUtil.obtainMontoNotNull(rs, "mtoDsctoBI"));
        comprobante.setMtoIGV(MapperUtil.obtainMontoNotNull(rs, "mtoIGV"));
        comprobante.setMtoDsctoIGV(MapperUtil.obtainMontoNotNull(rs, "mtoDsctoIGV"));
        comprobante.setMtoExonerado(MapperUtil.obtainMontoNotNull(rs, "mtoExonerado"));
        comprobante.setMtoInafecto(MapperUtil.obtainMontoNotNull(rs, "mtoInafecto"));
        comprobante.setMtoISC(MapperUtil.obtainMontoNotNull(rs, "mtoISC"));
        comprobante.setMtoBIIvap(MapperUtil.obtainMontoNotNull(rs, "mtoBIIvap"));
        comprobante.setMtoIvap(MapperUtil.obtainMontoNotNull(rs, "mtoIvap"));
        comprobante.setMtoIcbp(MapperUtil.obtainMontoNotNull(rs, "mtoIcbp"));
        comprobante.setMtoOtrosTrib(MapperUtil.obtainMontoNotNull(rs, "mtoOtrosTrib"));
        comprobante.setMtoTotalCP(MapperUtil.obtainMontoNotNull(rs, "mtoTotalCP"));
        comprobante.setMtoValorOpGratuitas(MapperUtil.obtainMontoNotNull(rs, "mtoValorOpGratuitas"));
        comprobante.setMtoValorFob(MapperUtil.obtainMontoNotNull(rs, "mtoValorFob"));
        // The exchange rate uses plain toBigDecimal, unlike the amounts above.
        comprobante.setMtoTipoCambio(MapperUtil.toBigDecimal(rs.getString("mtoTipoCambio")));

        e.setComprobante(comprobante);
        /** Auditoria **/
        pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.Auditoria auditoria
                = new pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.Auditoria();
        // The audit block is built as in the other mappers, with the version fixed at "1.0".
        auditoria.setCodUsuRegis(rs.getString("codUsuRegis"));
        auditoria.setFecRegis(MapperUtil.toLocalDateTime(rs.getString("fecRegis")));
        auditoria.setCodUsuModif(rs.getString("codUsuModif"));
        auditoria.setFecModif(MapperUtil.toLocalDateTime(rs.getString("fecModif")));
        auditoria.setNumSchemaVersion("1.0");
        e.setAuditoria(auditoria);
        return e;
    }

    /**
     * Returns the third "|" segment of the mapped text, or the last segment when there are fewer
     * than three. Returns null when the code has no entry in the map.
     */
    private static String obtainDesInconsistencia(String codInconsistencia, Map<String, String> inconsistenciaMap) {
        String desInconsistencia = inconsistenciaMap.get(codInconsistencia);
        if (desInconsistencia == null) {
            return null;
        }
        String[] partes = desInconsistencia.split("\\|");
        // Example: "A|B|C|D" gives min(3,4)-1 = 2, so "C"; "A|B" gives min(3,2)-1 = 1, so "B"; "A"
        // gives index 0, so "A".
        int pos = Math.min(3, partes.length) - 1;
        return partes[pos];
    }

    /**
     * Builds the sales summary for the period from one row: per-CDP-type detail lines from one
     * packed column and consolidated totals from another, with the document count derived from the
     * details.
     */
    public static ResumenesComprobantes mapPropuestaToResumenesComprobantes(ResultSet rs, Map<String, Object> values)
            throws Exception {
        ParamUtil generalValues = new ParamUtil(values);
        ResumenesComprobantes e = new ResumenesComprobantes();
        e.setCodLibro("140000");
        e.setNumRuc(generalValues.obtainRequiredString("numRuc"));
        e.setNomRazonSocial(generalValues.obtainRequiredString("nomRazonSocial"));
        // The summary carries the period from the values map as a YearMonth, not from the row.
        e.setPerTributario(generalValues.obtainRequiredYearMonth("perTributario"));

        e.setCodTipoResumen(rs.getString("codTipoResumen"));
        e.setDesTipoResumen(rs.getString("desTipoResumen"));

        ResumenComprobanteRVIE rvie = new ResumenComprobanteRVIE();
        List<DetalleResumenVenta> lisDetallesResumenVentas = new ArrayList<>();
        // A null or empty column leaves the detail list empty but still attached.
        String detallesValues = rs.getString("lisDetallesResumenVentas");
        if (detallesValues != null && !detallesValues.isEmpty()){
            // tipoCdpMap is only required when there are details to describe, so a values map
            // without it does not fail for a row with no details.
            Map<String, String> tipoCdpMap = generalValues.obtainRequiredMap("tipoCdpMap");
            String[] tipoCdpValues = detallesValues.split("\\|");
            for (String tipoCdpValue : tipoCdpValues) {
                // Each detail entry is expected to hold at least 16 "#" fields, with the CDP type
                // at index 0, the document count at 1 and amounts from 2 to 15; fewer fields throw
                // ArrayIndexOutOfBoundsException.
                String[] stringValues = tipoCdpValue.split("#");
                DetalleResumenVenta detalle = new DetalleResumenVenta();
                detalle.setCodTipoCDP(stringValues[0]);
                detalle.setDesCodTipoCDP(tipoCdpMap.get(detalle.getCodTipoCDP()));
                // The document count is parsed with toInt, and the consolidated total further down
                // sums these values.
                detalle.setCntDocumentos(MapperUtil.toInt(stringValues[1]));
                detalle.setMtoValFactExpo(MapperUtil.toMontoNotNull(stringValues[2]));
                detalle.setMtoDsctoBI(MapperUtil.toMontoNotNull(stringValues[3]));
                detalle.setMtoDsctoIGV(MapperUtil.toMontoNotNull(stringValues[4]));
                detalle.setMtoExonerado(MapperUtil.toMontoNotNull(stringValues[5]));
                detalle.setMtoInafecto(MapperUtil.toMontoNotNull(stringValues[6]));
                detalle.setMtoBIGravada(MapperUtil.toMontoNotNull(stringValues[7]));
                detalle.setMtoIGV(MapperUtil.toMontoNotNull(stringValues[8]));
                detalle.setMtoISC(MapperUtil.toMontoNotNull(stringValues[9]));
                detalle.setMtoIGV(MapperUtil.toMontoNotNull(stringValues[10]));
                detalle.setMtoIcbper(MapperUtil.toMontoNotNull(stringValues[11]));
                detalle.setMtoOtrosTrib(MapperUtil.toMontoNotNull(stringValues[12]));
                detalle.setMtoTotalCP(MapperUtil.toMontoNotNull(stringValues[13]));
                detalle.setMtoBIIvap(MapperUtil.toMontoNotNull(stringValues[14]));
                detalle.setMtoIvap(MapperUtil.toMontoNotNull(stringValues[15]));
                lisDetallesResumenVentas.add(detalle);
            }
        }
        // Always set, even when empty, so callers get a non-null detail list from this mapper.
        rvie.setLisDetallesResumenVentas(lisDetallesResumenVentas);

        // Starts from the object's build() defaults; these stay in place when the consolidated
        // column is null or empty.
        MontoConsolidadoVenta consolidado = MontoConsolidadoVenta.build();
        String consolidadoValues = rs.getString("montosConsolidadosVentas");
        if (consolidadoValues != null && !consolidadoValues.isEmpty()){
            // The consolidated column is a single "#"-separated record with no "|" entries, and it
            // needs at least 15 fields.
            String[] stringValues = consolidadoValues.split("#");
            // The total count is not read from the consolidated column; it is the sum of the
            // detail counts. Example: details with counts 3 and 5 give 8. With an empty detail
            // list the sum is 0.
            Integer cntTotalDocumentos = lisDetallesResumenVentas.stream()
                    .collect(Collectors.summingInt(d -> d.getCntDocumentos()));
            consolidado.setCntTotalDocumentos(cntTotalDocumentos);
            // Field order in the consolidated record differs from the detail record: here index 1
            // is the taxable base, while in the details index 1 is the count.
            consolidado.setMtoTotalValFactExpo(MapperUtil.toMontoNotNull(stringValues[0]));
            consolidado.setMtoTotalBIGravada(MapperUtil.toMontoNotNull(stringValues[1]));
            consolidado.setMtoTotalDsctoBI(MapperUtil.toMontoNotNull(stringValues[2]));
            consolidado.setMtoTotalIGV(MapperUtil.toMontoNotNull(stringValues[3]));
            consolidado.setMtoTotalDsctoIGV(MapperUtil.toMontoNotNull(stringValues[4]));
            consolidado.setMtoTotalExonerado(MapperUtil.toMontoNotNull(stringValues[5]));
            consolidado.setMtoTotalInafecto(MapperUtil.toMontoNotNull(stringValues[6]));
            consolidado.setMtoTotalISC(MapperUtil.toMontoNotNull(stringValues[7]));
            consolidado.setMtoTotalBIIvap(MapperUtil.toMontoNotNull(stringValues[8]));
            consolidado.setMtoTotalIvap(MapperUtil.toMontoNotNull(stringValues[9]));
            consolidado.setMtoTotalIcbp(MapperUtil.toMontoNotNull(stringValues[10]));
            consolidado.setMtoTotalOtrosTrib(MapperUtil.toMontoNotNull(stringValues[11]));
            consolidado.setMtoSumTotalCP(MapperUtil.toMontoNotNull(stringValues[12]));
            consolidado.setMtoTotalValorFob(MapperUtil.toMontoNotNull(stringValues[13]));
            consolidado.setMtoTotalValorRefOperGratuitas(MapperUtil.toMontoNotNull(stringValues[14]));
        }
        // Attached in every case, whether the totals were parsed or left at their build()
        // defaults.
        rvie.setMontosConsolidadosVentas(consolidado);

        e.setRvie(rvie);

        pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.Auditoria auditoria
                = new pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.Auditoria();
        auditoria.setCodUsuRegis(rs.getString("codUsuRegis"));
        // Timestamps here are read with obtainLocalDateTime from the ResultSet and column name,
        // not by first fetching the string as the other mappers do.
        auditoria.setFecRegis(MapperUtil.obtainLocalDateTime(rs, "fecRegis"));
        auditoria.setCodUsuModif(rs.getString("codUsuModif"));
        auditoria.setFecModif(MapperUtil.obtainLocalDateTime(rs, "fecModif"));
        auditoria.setNumSchemaVersion("1.0");
        e.setAuditoria(auditoria);
        // Returns a summary whose rvie, detail list and consolidated totals are always set.
        return e;
    }
}
