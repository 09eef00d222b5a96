package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarCPPreliminarRceRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IParametroDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PreliminarRCEService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ResumenService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.ValidacionesFuncionales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Service for the preliminary RCE purchase record. It deletes receipts by CAR, rebuilds
 * inconsistencies and summaries, and marks the RCE data as changed. The DAOs and services are
 * created once per instance.
 */
public class PreliminarRCEServiceImpl implements PreliminarRCEService {
     private IPreliminarRCEDAO preliminarDAO = PersistenciaFactory.crearPreliminarRCEDAO();
    private static final Logger LOGGER = Logger.getLogger(PreliminarRCEServiceImpl.class);
    private GeneralService generalService = new GeneralServiceImpl();
    private ResumenService resumenService = new ResumenServiceImpl();
    private IInconsistenciaRCEDAO inconsistenciaRCEDAO = PersistenciaFactory.crearInconsistenciaRCEDAO();
    private IPropuestaRCEDAO propuestaDao = PersistenciaFactory.crearPropuestaRCEDAO();
    private IParametroDao parametroDAO = PersistenciaFactory.crearParametrooDAO();

    /**
     * Builds one InconsistRCE per validation error of a raw file row and appends it to
     * listInconsist without saving it. Any exception is printed and swallowed, so the list may
     * keep only the errors handled before the failure. An empty listErrores adds nothing.
     */
    private void addInconsistenciasPreliminar(String[] fila, List<InconsistRCE> listInconsist, List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket, String nombreArchivo) {
        try {
            if (!listErrores.isEmpty()) {
                InconsistRCE error = null;
                // If any error of the row is parametric, no record for that row gets the receipt
                // amounts, dates, currency or cod_car. Only the four key fields read below are
                // kept.
                List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream().filter(e1 -> e1.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA).collect(Collectors.toList());

                for (ValidacionErrores.DetalleValidaciones itemError : listErrores) {
                    // The timestamp is taken once per error, so records of the same row can differ
                    // by a second. It is used for both fec_envio_ticket and fec_regis.
                    String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
                    //Parseo de datos global
                    String cod_car = "";
                    String cod_moneda = null;
                    BigDecimal mto_val_inconsis = null;
                    String cod_clase = null;
                    String cod_tipo_doc_ident_proveedor = null;
                    String num_doc_ident_proveedor = null;
                    String nom_razsocial_proveedor = null;
                    String cod_tipo_cdp = null;
                    String num_serie_cdp = null;
                    String num_cdp = null;
                    String fec_emision = null;
                    String fec_venc_pag = null;
                    BigDecimal mto_total_cp = null;
                    BigDecimal mto_bi_gravada_dg = null;
                    BigDecimal mto_igv_dg = null;
                    BigDecimal mto_bi_gravada_dgng = null;
                    BigDecimal mto_igv_dgng = null;
                    BigDecimal mto_bi_gravada_dng = null;
                    BigDecimal mto_igv_dng = null;
                    BigDecimal mto_valor_adq_ng = null;
                    String num_ruc = IntegradorDesktopApp.numRuc;
                    String per_peri_tributa = ConstantesFormulario.PERIODO;
                    String num_ticket = numTicket;
                    String cod_tipo_registro = String.valueOf(2);
                    String cod_libro = "080400";
                    // The error's row becomes num_operacion and its column becomes num_registro.
                    Integer num_operacion = itemError.getFila();
                    Integer num_registro = itemError.getColumna();
                    String cod_tipo_inconsis = String.valueOf(itemError.getTipoInconsistencia());
                    String cod_inconsis = itemError.getCod_error();
                    String cod_estado = String.valueOf(1);
                    String cod_origen = "3";
                    String fec_envio_ticket = fechaActual;
                    String nom_archivo = nombreArchivo;
                    String cod_estado_comprobante = "1";
                    String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    String fec_regis = fechaActual;
                    //Aqui se obtienen desde el archivo los datos del comprobante; filas incompletas quedan vacias
                    num_doc_ident_proveedor = fila.length < 37 ? "" : fila[12];
                    cod_tipo_cdp = fila.length < 37 ? "" : fila[6];
                    num_serie_cdp = fila.length < 37 ? "" : fila[7];
                    num_cdp = fila.length < 37 ? "" : fila[9];

                    if (listErroresParametricas.isEmpty()) {
                        num_doc_ident_proveedor = fila[12];
                        cod_tipo_cdp = fila[6];
                        num_serie_cdp = fila[7];
                        num_cdp = fila[9];
                        // cod_car is derived from the supplier document, the CDP type, the series
                        // and the number. It stays "" whenever a parametric error exists.
                        cod_car = generalService.generarCodCar(num_doc_ident_proveedor, cod_tipo_cdp, num_serie_cdp, num_cdp);
                        cod_moneda = fila[25];
                        mto_val_inconsis = itemError.getValorMontoInc();
                        cod_clase = itemError.getCodClase();
                        cod_tipo_doc_ident_proveedor = fila[11];
                        nom_razsocial_proveedor = fila[13];
                        // Dates go from file format to database format, for example 05/03/2024
                        // becomes 2024-03-05.
                        fec_emision = Utilitario.convertFechaBD(fila[4], "dd/MM/yyyy", "yyyy-MM-dd");
                        fec_venc_pag = Utilitario.convertFechaBD(fila[5], "dd/MM/yyyy", "yyyy-MM-dd");
                        // Blank amount cells become zero. Text that is not numeric makes
                        // BigDecimal throw, and the catch below then ends the loop for the
                        // remaining errors.
                        mto_total_cp = Util.isNullorEmptyString(fila[24]) ? BigDecimal.ZERO : new BigDecimal(fila[24]);
                        mto_bi_gravada_dg = Util.isNullorEmptyString(fila[14]) ? BigDecimal.ZERO : new BigDecimal(fila[14]);
                        mto_igv_dg = Util.isNullorEmptyString(fila[15]) ? BigDecimal.ZERO : new BigDecimal(fila[15]);
                        mto_bi_gravada_dgng = Util.isNullorEmptyString(fila[16]) ? BigDecimal.ZERO : new BigDecimal(fila[16]);
                        mto_igv_dgng = Util.isNullorEmptyString(fila[17]) ? BigDecimal.ZERO : new BigDecimal(fila[17]);
                        mto_bi_gravada_dng = Util.isNullorEmptyString(fila[18]) ? BigDecimal.ZERO : new BigDecimal(fila[18]);
                        mto_igv_dng = Util.isNullorEmptyString(fila[19]) ? BigDecimal.ZERO : new BigDecimal(fila[19]);
                        mto_valor_adq_ng = Util.isNullorEmptyString(fila[20]) ? BigDecimal.ZERO : new BigDecimal(fila[20]);
                    }

                    error = InconsistRCE.builder()
                            .num_ruc(num_ruc).per_peri_tributa(per_peri_tributa).cod_car(cod_car)
                            .cod_moneda(cod_moneda).num_ticket(num_ticket).cod_tipo_registro(cod_tipo_registro)
                            .cod_libro(cod_libro).num_operacion(num_operacion).num_registro(num_registro)
                            .cod_tipo_inconsis(cod_tipo_inconsis).cod_inconsis(cod_inconsis)
                            .mto_val_inconsis(mto_val_inconsis).cod_clase(cod_clase)
                            .cod_estado(cod_estado).cod_origen(cod_origen).fec_envio_ticket(fec_envio_ticket)
                            .nom_archivo(nom_archivo).cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
                            .num_doc_ident_proveedor(num_doc_ident_proveedor).nom_razsocial_proveedor(nom_razsocial_proveedor)
                            .cod_tipo_cdp(cod_tipo_cdp).num_serie_cdp(num_serie_cdp).num_cdp(num_cdp)
                            .fec_emision(fec_emision).fec_venc_pag(fec_venc_pag)
                            .mto_total_cp(mto_total_cp).mto_bi_gravada_dg(mto_bi_gravada_dg)
                            .mto_igv_dg(mto_igv_dg).mto_bi_gravada_dgng(mto_bi_gravada_dgng)
                            .mto_igv_dgng(mto_igv_dgng).mto_bi_gravada_dng(mto_bi_gravada_dng)
                            .mto_igv_dng(mto_igv_dng).mto_valor_adq_ng(mto_valor_adq_ng)
                            .cod_estado_comprobante(cod_estado_comprobante)
                            .cod_usuregis(cod_usuregis).fec_regis(fec_regis)
                            .build();
                    listInconsist.add(error);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same mapping as the raw-row version, but it takes values from an already parsed
     * CompLibroRCE. Ticket and file name come from that object and are left null when a parametric
     * error exists. Unlike the raw-row version, it saves the list itself and sets no
     * cod_estado_comprobante.
     */
    private void addInconsistenciasPreliminarValidacionesFunc(CompLibroRCE obj, List<InconsistRCE> listInconsist, List<ValidacionErrores.DetalleValidaciones> listErrores) {
        // The storage period comes from VariablesGlobales, while per_peri_tributa in each record
        // uses ConstantesFormulario.PERIODO.
        String periodo = VariablesGlobales.periodo;
        try {
            if (!listErrores.isEmpty()) {
                InconsistRCE error = null;
                List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream().filter(e1 -> e1.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA).collect(Collectors.toList());

                for (ValidacionErrores.DetalleValidaciones itemError : listErrores) {
                    String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
                    String cod_car = "";
                    String cod_moneda = null;
                    BigDecimal mto_val_inconsis = null;
                    String cod_clase = null;
                    String cod_tipo_doc_ident_proveedor = null;
                    String num_doc_ident_proveedor = null;
                    String nom_razsocial_proveedor = null;
                    String cod_tipo_cdp = null;
                    String num_serie_cdp = null;
                    String num_cdp = null;
                    String fec_emision = null;
                    String fec_venc_pag = null;
                    String num_ticket = null;
                    String nom_archivo = null;
                    BigDecimal mto_total_cp = null;
                    BigDecimal mto_bi_gravada_dg = null;
                    BigDecimal mto_igv_dg = null;
                    BigDecimal mto_bi_gravada_dgng = null;
                    BigDecimal mto_igv_dgng = null;
                    BigDecimal mto_bi_gravada_dng = null;
                    BigDecimal mto_igv_dng = null;
                    BigDecimal mto_valor_adq_ng = null;
                    String num_ruc = IntegradorDesktopApp.numRuc;
                    String per_peri_tributa = ConstantesFormulario.PERIODO;
                    String cod_tipo_registro = String.valueOf(2);
                    String cod_libro = "080400";
                    Integer num_operacion = itemError.getFila();
                    Integer num_registro = itemError.getColumna();
                    String cod_tipo_inconsis = String.valueOf(itemError.getTipoInconsistencia());
                    String cod_inconsis = itemError.getCod_error();
                    String cod_estado = String.valueOf(1);
                    String cod_origen = "3";
                    String fec_envio_ticket = fechaActual;
                    String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    String fec_regis = fechaActual;

                    if (listErroresParametricas.isEmpty()) {
                        num_doc_ident_proveedor = obj.getNum_doc_identidad_proveedor(); // Validar sino hay etiqueta
                        num_ticket = obj.getNum_ticket(); // Validar sino hay etiqueta
                        nom_archivo = obj.getNom_archivo();// Validar sino hay etiqueta
                        cod_tipo_cdp = obj.getCod_tipo_cdp();
                        num_serie_cdp = obj.getNum_serie_cdp();
                        num_cdp = obj.getNum_cdp();
                        cod_car = generalService.generarCodCar(num_doc_ident_proveedor, cod_tipo_cdp, num_serie_cdp, num_cdp);
                        cod_moneda = obj.getCod_moneda();
                        mto_val_inconsis = itemError.getValorMontoInc();
                        cod_clase = itemError.getCodClase();
                        cod_tipo_doc_ident_proveedor = obj.getCod_tipo_doc_ident_proveedor();
                        nom_razsocial_proveedor = obj.getNom_razsocial_proveedor();
                        fec_emision = obj.getFec_emision();
                        fec_venc_pag = obj.getFec_venc_pag();
                        // Amounts already in the object are kept as they are. Only a value whose
                        // text is empty becomes zero.
                        mto_total_cp = Util.isNullorEmptyString(obj.getMto_total_cp().toString()) ? BigDecimal.ZERO : obj.getMto_total_cp();
                        mto_bi_gravada_dg = Util.isNullorEmptyString(obj.getMto_bi_gravada_dg().toString()) ? BigDecimal.ZERO : obj.getMto_bi_gravada_dg();
                        mto_igv_dg = Util.isNullorEmptyString(obj.getMto_igv_dg().toString()) ? BigDecimal.ZERO : obj.getMto_igv_dg();
                        mto_bi_gravada_dgng = Util.isNullorEmptyString(obj.getMto_bi_gravada_dgng().toString()) ? BigDecimal.ZERO : obj.getMto_bi_gravada_dgng();
                        mto_igv_dgng = Util.isNullorEmptyString(obj.getMto_igv_dgng().toString()) ? BigDecimal.ZERO : obj.getMto_igv_dgng();
                        mto_bi_gravada_dng = Util.isNullorEmptyString(obj.getMto_bi_gravada_dng().toString()) ? BigDecimal.ZERO : obj.getMto_bi_gravada_dng();
                        mto_igv_dng = Util.isNullorEmptyString(obj.getMto_igv_dng().toString()) ? BigDecimal.ZERO : obj.getMto_igv_dng();
                        mto_valor_adq_ng = Util.isNullorEmptyString(obj.getMto_valor_adq_ng().toString()) ? BigDecimal.ZERO : obj.getMto_valor_adq_ng();
                    }

                    error = InconsistRCE.builder()
                            .num_ruc(num_ruc).per_peri_tributa(per_peri_tributa).cod_car(cod_car)
                            .cod_moneda(cod_moneda).num_ticket(num_ticket).cod_tipo_registro(cod_tipo_registro)
                            .cod_libro(cod_libro).num_operacion(num_operacion).num_registro(num_registro)
                            .cod_tipo_inconsis(cod_tipo_inconsis).cod_inconsis(cod_inconsis)
                            .mto_val_inconsis(mto_val_inconsis).cod_clase(cod_clase)
                            .cod_estado(cod_estado).cod_origen(cod_origen).fec_envio_ticket(fec_envio_ticket)
                            .nom_archivo(nom_archivo).cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
                            .num_doc_ident_proveedor(num_doc_ident_proveedor).nom_razsocial_proveedor(nom_razsocial_proveedor)
                            .cod_tipo_cdp(cod_tipo_cdp).num_serie_cdp(num_serie_cdp).num_cdp(num_cdp)
                            .fec_emision(fec_emision).fec_venc_pag(fec_venc_pag)
                            .mto_total_cp(mto_total_cp).mto_bi_gravada_dg(mto_bi_gravada_dg)
                            .mto_igv_dg(mto_igv_dg).mto_bi_gravada_dgng(mto_bi_gravada_dgng)
                            .mto_igv_dgng(mto_igv_dgng).mto_bi_gravada_dng(mto_bi_gravada_dng)
                            .mto_igv_dng(mto_igv_dng).mto_valor_adq_ng(mto_valor_adq_ng)
                            .cod_usuregis(cod_usuregis).fec_regis(fec_regis)
                            .build();
                    listInconsist.add(error);
                }

                // The whole list is saved, including entries the caller added before this call,
                // not only the ones built here.
                inconsistenciaRCEDAO.agregarMasivo(listInconsist, periodo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Updates the header for book "080000" of the current period. It marks the header as holding
     * preliminary information and sets the registration type passed in. The change flag is set
     * only after the update succeeds. Any failure is printed and swallowed.
     */
    private void updateACabRegLbro(String ruc, String codTipoRegistro, String indContenido) {
        try {
            String indContabilidad = "";
            String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

            // Accounting in PEN is stored as "1", and any other currency as "2".
            if (ConstantesFormulario.CONTABILIDAD.equals("PEN")) {
                indContabilidad = "1";
            } else {
                indContabilidad = "2";
            }

            CabRegLbroRCE cabRegLbro = preliminarDAO.obtenerCabRegLbro(ruc, "", "080000", "", ConstantesFormulario.PERIODO);

            cabRegLbro.setCod_tipo_regist(codTipoRegistro);
            cabRegLbro.setCod_estado_regist("3");
            cabRegLbro.setInd_info_preliminar("1");
            cabRegLbro.setCod_estado_genera("1");
            cabRegLbro.setInd_actualizacion("1");
            cabRegLbro.setInd_operacion("1");
            cabRegLbro.setInd_contabilidad(indContabilidad);
            cabRegLbro.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
            cabRegLbro.setFec_modif(fecha);
            preliminarDAO.update(cabRegLbro, ConstantesFormulario.PERIODO);
            // Raises the "RCE" change flag so that other parts of the program reading this
            // parameter see the modified data.
            parametroDAO.actualizarParametroCambioBD("1", "RCE");

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Deletes the given receipts of the period and then rebuilds what depends on them. Order
     * matters: dependent documents go before the receipts, and their inconsistencies are removed
     * before the summaries are rebuilt. Returns true on success and otherwise rethrows. Deletions
     * already done before a failure are not undone here.
     */
    @Override
    public boolean eliminarCP(String numRuc, String perPeriodoTributario, List<EliminarCPPreliminarRceRequest.Comprobanteslibroscompras> cps) throws Exception  {
        String periodo = ConstantesFormulario.PERIODO;
        String faseActual = generalService.obtenerFaseActiva(numRuc, periodo, "080000");
        // Active phase "4" selects registration type "2", and every other phase selects "1". The
        // 331/334 differences below use the same mapping.
        String codTipoRegis = faseActual.equals("4") ? "2" : "1";
        String codTipoRegist = faseActual.equals("4") ? "2" : "1";
        String codLibro = "080400";
        String numAjustePosterior = "";
        try {
            // All CARs go into one quoted, comma-separated list, so every delete call below
            // affects the same set of receipts.
            String listCars = obteneInconsSeparadoPor(",",cps);
            // Modified-document rows referring to these CARs are removed before the receipts
            // themselves.
            preliminarDAO.eliminarDocModporCar(numRuc, codTipoRegis, codLibro, numAjustePosterior, perPeriodoTributario, listCars);
            preliminarDAO.eliminarCpPorCar(numRuc, codTipoRegis, codLibro, numAjustePosterior, perPeriodoTributario, listCars);
            
            // Only inconsistencies of origin "3" for these CARs are removed, which is the origin
            // the builders above assign.
            inconsistenciaRCEDAO.eliminarInconsitenciaPorCar(numRuc, perPeriodoTributario, listCars, "3");

            // The summary is regenerated after the deletion and again after the 331/334
            // inconsistencies are recalculated.
            resumenService.generarAgregarResumenComprobante("2");
            String cod_inconsistencia = "'331', '334'";
            // All existing 331 and 334 inconsistencies of the period are cleared first, so the
            // recalculation below does not leave stale or duplicate entries.
            inconsistenciaRCEDAO.eliminarInconsitenciaPorCodInconsistencia(numRuc, perPeriodoTributario, "", cod_inconsistencia, "", "3");
            String ticket = "";
            String NomArchivo = "";
            List<InconsistRCE> listInconsist = new ArrayList<>();
            Integer diferencia331 = propuestaDao.diferenciaPropuestaInconsistencia331(numRuc, perPeriodoTributario, codTipoRegist, codLibro, numAjustePosterior);
            // The empty ticket and file name mean these inconsistencies are tied to no uploaded
            // file.
            ValidacionesFuncionales.validacionFuncional_331(diferencia331, listInconsist, ticket, true, NomArchivo);
            BigDecimal diferencia334 = propuestaDao.diferenciaPropuestaInconsistencia334(numRuc, perPeriodoTributario, codTipoRegist, codLibro, numAjustePosterior);
            ValidacionesFuncionales.validacionFuncional_334(diferencia334, listInconsist, ticket, true, NomArchivo);
            // The list may be empty when neither difference produces an inconsistency.
            inconsistenciaRCEDAO.agregarMasivo(listInconsist, perPeriodoTributario);
            resumenService.generarAgregarResumenComprobante("2");
            // The inconsistency summary is registered with the period from ConstantesFormulario,
            // while the deletions use perPeriodoTributario.
            resumenService.registrarInconsistenciaResumen(numRuc, periodo, "2");
            parametroDAO.actualizarParametroCambioBD("1", "RCE");
            return true;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            // The exception is logged and rethrown so that the caller sees the failure.
            throw e;
        }
    }
    
    // Arma la lista de CAR entre comillas simples para la sentencia SQL; las comillas internas se duplican
    private String obteneInconsSeparadoPor(String token,List<EliminarCPPreliminarRceRequest.Comprobanteslibroscompras> cps) {
        StringBuilder sBuil = new StringBuilder();
        for (int i = 0; i < cps.size(); i++) {
            // A null CAR becomes the text null through String.valueOf.
            String codCar = String.valueOf(cps.get(i).getCodCar()).replace("'", "''");
            if (i == 0) {
                sBuil.append("'" + codCar + "'");
            } else {
                sBuil.append(token + "'" + codCar + "'");
            }
        }
        String Incon = sBuil.toString();
        return Incon;
    }
    
}
