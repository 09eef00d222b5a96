package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;

import java.util.Arrays;
import java.util.List;

/**
 * Column layouts for the spreadsheet exports. Each CABECERA list holds column titles, and its
 * CAMPOS partner holds field names in the same order. Index i of one labels index i of the other,
 * so the two lists of a pair must be edited together, entry for entry.
 */
public class ConstantesFormulario {

    /**
     * Titles for the SIMPLI layout. There are 33 fixed columns, from "Periodo" through "Est.Comp",
     * then CLU1..CLU32, for 65 in all. Here CUO and Num.Asiento come right after Periodo, while
     * the SIM layout puts them just before the CLU block. Arrays.asList gives a fixed-size list,
     * so add or remove throws UnsupportedOperationException, but set still changes the one
     * instance every caller shares.
     */
    public static final List<String> EXPORTAR_CABECERA_AJUSTE_POSTERIOR_PERANT_SIMPLI = Arrays
            .asList("Periodo", "CUO", "Num.Asiento", "Fecha de emisiÃ³n", //Cabeceras excel datos fijos cabecera    
                    "Fecha Vcto/Pago", "Tipo CP/Doc.", "Serie del CDP", //Cabeceras excel datos fijos CDP
                    "Nro. Inicial(Rango)", "Nro. Final(Rango)", //Cabeceras excel datos fijos cantidad
                    "Tipo Doc. Identidad", "Nro. Doc. Identidad",//Cabeceras excel datos fijos identidad
                    "Apellidos Nombres / Razón Social", //Cabeceras excel datos fijos identidad
                    "BI Gravado DG", //Cabeceras excel datos fijos gravado
                    "IGV / IPM DG", //Cabeceras excel datos fijos gravado	
                    "Valor Adq. NG", "ICBPER", "Otros Trib/Cargos",//Cabeceras excel datos fijos NOGRAV
                    "Total CP","Moneda","Tipo de Cambio",//Cabeceras excel Datos fijos total
                    "Fecha Emisión Doc. Modificado", "Tipo CP Modificado", "Serie CP Modificado", "Nro CP Modificado",
                    "Fecha. Det", "Núm. Det", "CP.Reten", "Clasif de Bss y Sss",
                    "Error 1 TC", "Error 2 No Hab", "Error 3 Ren. Exon", "M. Pago", "Est.Comp",
                    "CLU1", "CLU2", "CLU3", "CLU4", "CLU5", "CLU6", "CLU7", "CLU8", "CLU9",//Cabeceras excel datos CLU
                    "CLU10", "CLU11", "CLU12", "CLU13", "CLU14", "CLU15", "CLU16", "CLU17", "CLU18",
                    "CLU19", "CLU20", "CLU21", "CLU22", "CLU23", "CLU24", "CLU25", "CLU26", "CLU27",
                    "CLU28", "CLU29", "CLU30", "CLU31", "CLU32");

    /**
     * Field names for the SIMPLI titles, in the same 65 positions. For example, position 3 is
     * "Fecha de emisión" → fecEmision and position 12 is "BI Gravado DG" → mtoBIGravadoDG.
     * desCampoLibre1..32 line up with CLU1..CLU32.
     */
    public static final List<String> EXPORTAR_CAMPOS_AJUSTE_POSTERIOR_PERANT_SIMPLI = Arrays
            .asList("perPeriTributa", "codCUO", "numAsiento",//Campos export excel datos fijos cabecera
                    "fecEmision",//Campos export excel datos fijos del CDP
                    "fecVencPag",
                    "codTipoCDP", "numSerieCDP",
                    "numCDPRangoInicial", "numCDPRangoFinal",
                    "codTipoDocIdentidadProveedor", "numDocIdentidadProveedor",//Campos export excel datos fijos identidad     
                    "nomRazSocialProveedor", "mtoBIGravadoDG",//Campos export excel datos fijos GRAVADO
                    "mtoIgvIpmDG", "mtoValorAdqNG", "mtoIcb",//Campos export excel datos fijos NOGRAV
                    "mtoOtrosTrib", "mtoTotalCP","codMoneda",//Campos export excel datos fijos TOTAL
                    "mtoTipoCambio", "fecEmisionMod",//Campos export excel datos fijos TOTAL
                    "codTipoCDPMod", "numSerieCDPMod", "numCDPMod",//Campos export excel datos fijos operadores
                    "fecDepDetraccion", "numDepDetraccion", "codCpReten",//Campos export excel datos fijos operadores
                    "codClasBienservc",//Campos export excel datos fijos operadores
                    "codError1tc", "codError2nohab", "codError3renexon", 
                    "codMedioPago", "codEstadoComp", //Campos export excel datos fijos operadores
                    "desCampoLibre1", "desCampoLibre2", "desCampoLibre3",
                    "desCampoLibre4", "desCampoLibre5", "desCampoLibre6",
                    "desCampoLibre7", "desCampoLibre8", "desCampoLibre9",
                    "desCampoLibre10", "desCampoLibre11", "desCampoLibre12",
                    "desCampoLibre13", "desCampoLibre14", "desCampoLibre15",
                    "desCampoLibre16", "desCampoLibre17", "desCampoLibre18",
                    "desCampoLibre19", "desCampoLibre20", "desCampoLibre21",
                    "desCampoLibre22", "desCampoLibre23", "desCampoLibre24",
                    "desCampoLibre25", "desCampoLibre26", "desCampoLibre27",
                    "desCampoLibre28", "desCampoLibre29", "desCampoLibre30",
                    "desCampoLibre31", "desCampoLibre32");  //Campos export Datos  Libres


    /**
     * Titles for the ND layout. There are 36 fixed columns, "Periodo" through "Estado Anot",
     * followed by CLU1..CLU36, for 72 in all. CUO and Num. Asiento sit in the second and third
     * positions here, unlike the NDOMI layout.
     */
    public static final List<String> EXPORTAR_CABECERA_AJUST_PERANT_ND = Arrays.asList("Periodo", "CUO",
            "Num. Asiento", "Fecha de emisión", "Tipo CP/Doc.", "Serie del CDP", "Nro CP o Doc.",
            "Val Adquisiciones", "Otros", "Total CP", "Tipo CP CF", "Serie CP CF", "Año", "Nro CP o Doc.CF",
            "Monto Ret", "Moneda", "Tipo de Cambio", "Pais", "Apellidos Nombres/Razón Social del sujeto",
            "Domicilio", "Id sujeto", "ID beneficiario", "Apellidos Nombres/Razón Social del beneficiario",
            "País beneficiario", "Vinculo", "Rta Bta", "Deduc/Costo", "Rta Neta", "Tasa", "Impto", "Convenio",
            "Exon.", "Tipo Rta", "Mod Serv", "Art.76", "Estado Anot", "CLU1", "CLU2", "CLU3", "CLU4", "CLU5", "CLU6",
            "CLU7", "CLU8", "CLU9", "CLU10", "CLU11", "CLU12", "CLU13", "CLU14", "CLU15", "CLU16", "CLU17", "CLU18",
            "CLU19", "CLU20", "CLU21", "CLU22", "CLU23", "CLU24", "CLU25", "CLU26", "CLU27", "CLU28", "CLU29", "CLU30",
            "CLU31", "CLU32", "CLU33", "CLU34", "CLU35", "CLU36");

    /**
     * Field names for the ND titles, in the same 72 positions. Some casing differs from the RCE
     * lists, as in codtipoCdp and numSerieCdp. The exact spelling is the lookup key, so it stays
     * as written.
     */
    public static final List<String> EXPORTAR_CAMPOS_AJUSTE_PERANT_ND = Arrays.asList("perPeriTributa", "numCUO",
            "numAsiento", "fecEmision", "codtipoCdp", "numSerieCdp", "numCdp", "numValorAdquisiciones", "mtoOtros",
            "mtoTotalCP", "codTipoCpCf", "numSerieCpCf", "annDamDua", "numCpDocCf", "mtoRetencionIGV", "codMoneda",
            "mtoTipoCambio", "codPaisResidencia", "desApeNomRazonSocialSujeto",
            "desDomicilio", "idSujeto", "idBeneficiario", "desApeNomRazonSocialBeneficiario", "codPaisBeneficiario",
            "desVinculo", "mtoRtaBta", "mtoDeducCosto", "mtoRtaNeta", "mtoTasaRetencion", "mtoImptoRetenido",
            "numConvenio", "mtoExoneracionAplicada", "codTipoRenta", "numModServ", "desArt76", "codEstadoAnot",
            "desCampoLibre1", "desCampoLibre2", "desCampoLibre3", "desCampoLibre4", "desCampoLibre5", "desCampoLibre6",
            "desCampoLibre7", "desCampoLibre8", "desCampoLibre9", "desCampoLibre10", "desCampoLibre11",
            "desCampoLibre12", "desCampoLibre13", "desCampoLibre14", "desCampoLibre15", "desCampoLibre16",
            "desCampoLibre17", "desCampoLibre18", "desCampoLibre19", "desCampoLibre20", "desCampoLibre21",
            "desCampoLibre22", "desCampoLibre23", "desCampoLibre24", "desCampoLibre25", "desCampoLibre26",
            "desCampoLibre27", "desCampoLibre28", "desCampoLibre29", "desCampoLibre30", "desCampoLibre31",
            "desCampoLibre32", "desCampoLibre33", "desCampoLibre34", "desCampoLibre35", "desCampoLibre36");

    /**
     * Titles for the RCE layout. There are 42 fixed columns, ending with "Est.Comp", "CUO" and
     * "Num.Asiento", then CLU1..CLU42, for 84 in all. This is the only layout here that also
     * carries the DGNG/DNG amounts, ISC, the year, the DUA/DSI code, the project id and the fourth
     * error column.
     */
    public static final List<String> EXPORTAR_CABECERA_AJUSTE_POSTERIOR_PERANT_RCE = Arrays
            .asList("Periodo", "Fecha de emisiÃ³n", "Fecha Vcto/Pago", "Tipo CP/Doc.", "Serie del CDP", "Año",
                    "Nro. Inicial(Rango)", "Nro. Final(Rango)", "Tipo Doc. Identidad", "Nro. Doc. Identidad",
                    "Apellidos Nombres / Razón Social", "BI Gravado DG", "IGV / IPM DG", "BI Gravado DGNG",
                    "IGV/IPM DGNG",
                    "BI Gravado DNG", "IGV/IPM DNG", "Valor Adq. NG", "ISC", "ICBPER", "Otros Trib/Cargos", "Total CP",
                    "Moneda", "Tipo de Cambio", "Fecha Emisión Doc. Modificado", "Tipo CP Modificado",
                    "Serie CP Modificado",
                    "COD. DUA O DSI", "Nro CP Modificado", "Fecha. Det", "Núm. Det", "CP.Reten",
                    "Clasif de Bss y Sss", "ID Propyecto Operadores", "Error 1 TC", "Error 2 No Hab", "Error 3 Ren. Exon",
                    "Error 4 Prov.RUC", "M. Pago", "Est.Comp", "CUO","Num.Asiento", "CLU1", "CLU2", "CLU3", "CLU4", "CLU5",
                    "CLU6",
                    "CLU7", "CLU8", "CLU9", "CLU10", "CLU11", "CLU12", "CLU13", "CLU14", "CLU15", "CLU16",
                    "CLU17", "CLU18", "CLU19", "CLU20", "CLU21", "CLU22", "CLU23", "CLU24", "CLU25", "CLU26", "CLU27",
                    "CLU28", "CLU29", "CLU30", "CLU31", "CLU32","CLU33","CLU34","CLU35","CLU36","CLU37","CLU38","CLU39","CLU40","CLU41","CLU42");

    /**
     * Field names for the RCE titles, in the same 84 positions. CUO maps to desCUO here, whereas
     * the SIMPLI and SIM lists use codCUO and the ND lists use numCUO. The free fields run
     * desCampoLibre1..42.
     */
    public static final List<String> EXPORTAR_CAMPOS_AJUSTE_POSTERIOR_PERANT_RCE = Arrays.
            asList("perPeriTributa", "fecEmision", "fecVencPag", "codTipoCDP", "numSerieCDP", "annCdp",
                    "numCDPRangoInicial",
                    "numCDPRangoFinal", "codTipoDocIdentidadProveedor",
                    "numDocIdentidadProveedor", "nomRazSocialProveedor", "mtoBIGravadoDG", "mtoIgvIpmDG", "mtoBiGravadoDGNG",
                    "mtoIgvIpmDGNG", "mtoBiGravadoDNG", "mtoIgvIpmDNG", "mtoValorAdqNG", "mtoISC", "mtoIcb",
                    "mtoOtrosTrib", "mtoTotalCP", "codMoneda", "mtoTipoCambio", "fecEmisionMod", "codTipoCDPMod",
                    "numSerieCDPMod", "annDuadsi", "numCDPMod", "fecDepDetraccion", "numDepDetraccion", "codCpReten",
                    "codClasBienservc", "codIdProyecto", "codError1tc", "codError2nohab", "codError3renexon",
                    "codError4provruc", "codMedioPago", "codEstadoComp", "desCUO","numAsiento","desCampoLibre1", "desCampoLibre2",
                    "desCampoLibre3", "desCampoLibre4", "desCampoLibre5",
                    "desCampoLibre6", "desCampoLibre7", "desCampoLibre8", "desCampoLibre9",
                    "desCampoLibre10", "desCampoLibre11", "desCampoLibre12", "desCampoLibre13", "desCampoLibre14",
                    "desCampoLibre15", "desCampoLibre16", "desCampoLibre17", "desCampoLibre18", "desCampoLibre19",
                    "desCampoLibre20", "desCampoLibre21", "desCampoLibre22", "desCampoLibre23", "desCampoLibre24",
                    "desCampoLibre25", "desCampoLibre26", "desCampoLibre27", "desCampoLibre28", "desCampoLibre29",
                    "desCampoLibre30", "desCampoLibre31", "desCampoLibre32", "desCampoLibre33", "desCampoLibre34",
                    "desCampoLibre35", "desCampoLibre36", "desCampoLibre37", "desCampoLibre38", "desCampoLibre39",
                    "desCampoLibre40", "desCampoLibre41", "desCampoLibre42");

    /**
     * Titles for the SIM layout. It has the same 33 fixed columns as SIMPLI, but CUO and
     * Num.Asiento are moved to just before CLU1, giving 33 + 32 = 65 columns.
     */
    public static final List<String> EXPORTAR_CABECERA_AJUSTE_POSTERIOR_PERANT_SIM = Arrays
            .asList("Periodo", "Fecha de emisiÃ³n", "Fecha Vcto/Pago", "Tipo CP/Doc.", "Serie del CDP", // Cabeceras excel datos fijos cabecera
                    "Nro. Inicial(Rango)", "Nro. Final(Rango)", // Cabeceras excel datos fijos cantidad
                    "Tipo Doc. Identidad", "Nro. Doc. Identidad", // Cabeceras excel datos fijos identidad
                    "Apellidos Nombres / Razón Social", "BI Gravado DG", "IGV / IPM DG", "Valor Adq. NG", "ICBPER",
                    "Otros Trib/Cargos", // Cabeceras excel datos fijos NOGRAV
                    "Total CP", "Moneda", "Tipo de Cambio", // Cabeceras excel Datos fijos total
                    "Fecha Emisión Doc. Modificado", "Tipo CP Modificado", "Serie CP Modificado", "Nro CP Modificado",
                    "Fecha. Det", "Núm. Det", "CP.Reten", "Clasif de Bss y Sss",
                    "Error 1 TC", "Error 2 No Hab", "Error 3 Ren. Exon", "M. Pago", "Est.Comp",
                    "CUO", "Num.Asiento",
                    "CLU1", "CLU2", "CLU3", "CLU4", "CLU5", "CLU6", "CLU7", "CLU8", "CLU9", // Cabeceras excel datos CLU
                    "CLU10", "CLU11", "CLU12", "CLU13", "CLU14", "CLU15", "CLU16", "CLU17", "CLU18",
                    "CLU19", "CLU20", "CLU21", "CLU22", "CLU23", "CLU24", "CLU25", "CLU26", "CLU27",
                    "CLU28", "CLU29", "CLU30", "CLU31", "CLU32");
    /**
     * Field names for the SIM titles. codCUO and numAsiento sit just before desCampoLibre1 to
     * match the header order, so moving one without the other shifts every later column.
     */
    public static final List<String> EXPORTAR_CAMPOS_AJUSTE_POSTERIOR_PERANT_SIM = Arrays.asList("perPeriTributa", // Campos export excel datos fijos cabecera
                    "fecEmision", // Campos export excel datos fijos del CDP
                    "fecVencPag",
                    "codTipoCDP", "numSerieCDP",
                    "numCDPRangoInicial", "numCDPRangoFinal",
                    "codTipoDocIdentidadProveedor", "numDocIdentidadProveedor", // Campos export excel datos fijos identidad
                    "nomRazSocialProveedor", "mtoBIGravadoDG", // Campos export excel datos fijos GRAVADO
                    "mtoIgvIpmDG", "mtoValorAdqNG", "mtoIcb", // Campos export excel datos fijos NOGRAV
                    "mtoOtrosTrib", "mtoTotalCP", "codMoneda", // Campos export excel datos fijos TOTAL
                    "mtoTipoCambio", "fecEmisionMod", // Campos export excel datos fijos TOTAL
                    "codTipoCDPMod", "numSerieCDPMod", "numCDPMod", // Campos export excel datos fijos operadores
                    "fecDepDetraccion", "numDepDetraccion", "codCpReten", // Campos export excel datos fijos operadores
                    "codClasBienservc", // Campos export excel datos fijos operadores
                    "codError1tc", "codError2nohab", "codError3renexon", "codMedioPago", "codEstadoComp", // Campos export excel datos fijos operadores
                    "codCUO", "numAsiento", "desCampoLibre1", "desCampoLibre2",
                    "desCampoLibre3", "desCampoLibre4", "desCampoLibre5",
                    "desCampoLibre6", "desCampoLibre7", "desCampoLibre8",
                    "desCampoLibre9", "desCampoLibre10", "desCampoLibre11",
                    "desCampoLibre12", "desCampoLibre13", "desCampoLibre14",
                    "desCampoLibre15", "desCampoLibre16", "desCampoLibre17",
                    "desCampoLibre18", "desCampoLibre19", "desCampoLibre20",
                    "desCampoLibre21", "desCampoLibre22", "desCampoLibre23",
                    "desCampoLibre24", "desCampoLibre25", "desCampoLibre26",
                    "desCampoLibre27", "desCampoLibre28", "desCampoLibre29",
                    "desCampoLibre30", "desCampoLibre31", "desCampoLibre32");

    /**
     * Titles for the NDOMI layout. It has the ND columns, with CUO and Num. Asiento placed after
     * "Estado Anot" instead of at the start. That is 36 fixed columns plus CLU1..CLU36, for 72 in
     * all.
     */
    public static final List<String> EXPORTAR_CABECERA_AJUST_PERANT_NDOMI = Arrays.asList(
            "Periodo", "Fecha de emisión", "Tipo CP/Doc.", "Serie del CDP", "Nro CP o Doc.",
            "Val Adquisiciones", "Otros", "Total CP", "Tipo CP CF", "Serie CP CF", "Año",
            "Nro CP o Doc.CF", "Monto Ret", "Moneda", "Tipo de Cambio", "Pais",
            "Apellidos Nombres/Razón Social del sujeto", "Domicilio", "Id sujeto", "ID beneficiario",
            "Apellidos Nombres/Razón Social del beneficiario", "País beneficiario", "Vinculo", "Rta Bta", "Deduc/Costo",
            "Rta Neta", "Tasa", "Impto", "Convenio", "Exon.", "Tipo Rta", "Mod Serv", "Art.76", "Estado Anot",
            "CUO", "Num. Asiento", "CLU1", "CLU2", "CLU3", "CLU4", "CLU5", "CLU6", "CLU7", "CLU8", "CLU9",
            "CLU10", "CLU11", "CLU12", "CLU13", "CLU14", "CLU15", "CLU16", "CLU17", "CLU18", "CLU19", "CLU20",
            "CLU21", "CLU22", "CLU23", "CLU24", "CLU25", "CLU26", "CLU27", "CLU28", "CLU29", "CLU30", "CLU31",
            "CLU32", "CLU33", "CLU34", "CLU35", "CLU36");

    /**
     * Field names for the NDOMI titles, in the same 72 positions, with numCUO and numAsiento right
     * before desCampoLibre1.
     */
    public static final List<String> EXPORTAR_CAMPOS_AJUSTE_PERANT_NDOMI = Arrays.asList("perPeriTributa", "fecEmision",
            "codtipoCdp", "numSerieCdp", "numCdp", "numValorAdquisiciones", "mtoOtros", "mtoTotalCP", "codTipoCpCf",
            "numSerieCpCf", "annDamDua", "numCpDocCf", "mtoRetencionIGV", "codMoneda", "mtoTipoCambio",
            "codPaisResidencia", "desApeNomRazonSocialSujeto", "desDomicilio", "idSujeto", "idBeneficiario",
            "desApeNomRazonSocialBeneficiario", "codPaisBeneficiario", "desVinculo", "mtoRtaBta", "mtoDeducCosto",
            "mtoRtaNeta", "mtoTasaRetencion", "mtoImptoRetenido", "numConvenio", "mtoExoneracionAplicada",
            "codTipoRenta", "numModServ", "desArt76", "codEstadoAnot", "numCUO", "numAsiento",
            "desCampoLibre1", "desCampoLibre2", "desCampoLibre3", "desCampoLibre4", "desCampoLibre5", "desCampoLibre6",
            "desCampoLibre7", "desCampoLibre8", "desCampoLibre9", "desCampoLibre10", "desCampoLibre11",
            "desCampoLibre12", "desCampoLibre13", "desCampoLibre14", "desCampoLibre15", "desCampoLibre16",
            "desCampoLibre17", "desCampoLibre18", "desCampoLibre19", "desCampoLibre20", "desCampoLibre21",
            "desCampoLibre22", "desCampoLibre23", "desCampoLibre24", "desCampoLibre25", "desCampoLibre26",
            "desCampoLibre27", "desCampoLibre28", "desCampoLibre29", "desCampoLibre30", "desCampoLibre31",
            "desCampoLibre32", "desCampoLibre33", "desCampoLibre34", "desCampoLibre35", "desCampoLibre36");

    /**
     * Field names for the INCLCOMP export. It starts with numInconsistencias, then the voucher,
     * provider, amount and modified-document fields, and ends with desCampoLibre1..39. Several
     * names differ from the RCE lists for the same concept, such as mtoBIGravadaDG versus
     * mtoBIGravadoDG and mtoIcbper versus mtoIcb. These strings are used as written, so they must
     * not be aligned with the other lists.
     */
    public static final List<String> EXPORTAR_CAMPOS_INCLCOMP = Arrays.asList(
            "numInconsistencias",
            "fecEmision", // Campos export excel datos fijos del CDP
            "fecVencPag",
            "codTipoCDP",
            "annCdp",
            "numCDPRangoInicial",
            "numCDPRangoFinal",
            "codTipoDocIdentidadProveedor", // Campos export excel datos fijos identidad
            "numDocIdentidadProveedor", // Campos export excel datos fijos identidad
            "nomRazSocialProveedor", "mtoBIGravadaDG", // Campos export excel datos fijos GRAVADO
            "mtoIgvDG", "mtoBiGravadaDGNG", "mtoIgvDGNG", "mtoBiGravadaDNG", "mtoIgvDNG", "mtoValorAdqNG", // Campos export excel datos fijos NOGRAV
            "mtoISC", "mtoIcbper", "mtoOtrosTribCargos", "mtoTotalCP", "codMoneda", // Campos export excel datos fijos TOTAL
            "mtoTipoCambio", "fecEmisionMod", "codTipoCDPMod", // Campos export excel datos fijos TOTAL
            "numSerieCDPMod", "codDamOdsi", "numCDPMod", // Campos export excel datos fijos operadores
            "classBssYserv", // Campos export excel datos fijos operadores
            "idProyectoOperadoresParticipes", "mtoPorcPart", "mtoImb", "carCpAmodifIndIE", "codDetraccion", "codTipoNota",
            "codEstComp", "numInconsistencias", "codCar", // Campos export excel datos fijos operadores
            "desCampoLibre1", "desCampoLibre2", "desCampoLibre3", "desCampoLibre4",
            "desCampoLibre5", "desCampoLibre6", "desCampoLibre7", "desCampoLibre8",
            "desCampoLibre9", "desCampoLibre10", "desCampoLibre11", "desCampoLibre12",
            "desCampoLibre13", "desCampoLibre14", "desCampoLibre15", "desCampoLibre16",
            "desCampoLibre17", "desCampoLibre18", "desCampoLibre19", "desCampoLibre20",
            "desCampoLibre21", "desCampoLibre22", "desCampoLibre23", "desCampoLibre24",
            "desCampoLibre25", "desCampoLibre26", "desCampoLibre27", "desCampoLibre28",
            "desCampoLibre29", "desCampoLibre30", "desCampoLibre31", "desCampoLibre32",
            "desCampoLibre33", "desCampoLibre34", "desCampoLibre35", "desCampoLibre36",
            "desCampoLibre37", "desCampoLibre38", "desCampoLibre39" // Campos export Datos Libres
    );

    /**
     * Column titles for the excluded-proposal export, ending with CLU1..CLU39. No field-name list
     * is declared alongside it in this class.
     */
    public static final List<String> EXPORTAR_CABECERA_PROPUESTA_EXCLUIDOS = Arrays.asList(
        "Inc",
        "Fecha de Emisión",
        "Fecha Vcto/Pago",
        "Tipo CP/Doc.",
        "Serie del CDP",
        "Año",
        "Nro CP o Doc. Nro. Inicial(Rango)",
        "Nro. Final(Rango)",
        "Tipo Doc. Identidad",
        "Nro. Doc. Identidad",
        "Apellidos Nombres / Razón Social",
        "BI Gravado DG",
        "BI Gravado DG",
        "IGV / IPM DG",
        "BI Gravado DGNG",
        "IGV/IPM DGNG",
        "BI Gravado DNG",
        "IGV/IPM DNG",
        "Valor Adq. NG",
        "ISC",
        "ICBPER",
        "Otros Trib/Cargos",
        "Total CP", 
        "Moneda", 
        "Tipo Cambio", 
        "Fecha Emisión Doc. Modificado", 
        "Tipo CP Modificado", 
        "Serie CP Modificado",
        "COD. DAM O DSI", 
        "Nro CP Modificado", 
        "Clasif de Bss y Sss", 
        "ID Propyecto Operadores/Partícipes", 
        "PorcPart", 
        "IMB", 
        "CAR Orig/Ind E o I",
        "Detracción", 
        "Tipo de Nota", 
        "Est. Comp",
        "Incal",
        "CAR SUNAT", 
        "CLU1", 
        "CLU2", 
        "CLU3", 
        "CLU4", 
        "CLU5",
        "CLU6", 
        "CLU7", 
        "CLU8", 
        "CLU9", 
        "CLU10", 
        "CLU11", 
        "CLU12", 
        "CLU13",
        "CLU14", 
        "CLU15", 
        "CLU16", 
        "CLU17", 
        "CLU18", 
        "CLU19", 
        "CLU20", 
        "CLU21", 
        "CLU22",
        "CLU23", 
        "CLU24", 
        "CLU25", 
        "CLU26", 
        "CLU27", 
        "CLU28", 
        "CLU29", 
        "CLU30", 
        "CLU31",
        "CLU32", 
        "CLU33", 
        "CLU34", 
        "CLU35", 
        "CLU36", 
        "CLU37", 
        "CLU38", 
        "CLU39"
    );
}
