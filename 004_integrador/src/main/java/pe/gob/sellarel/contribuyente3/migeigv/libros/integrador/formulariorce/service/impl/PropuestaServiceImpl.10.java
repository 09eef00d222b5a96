package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocuModLibRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PropuestaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.DataEstructuraPropuestaDatosComplementarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.DataEstructuraPropuestaNuevoCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.ValidacionesFuncionales;

public class PropuestaServiceImpl implements PropuestaService {

	/**
	 * Builds one modified-document record for the row, but only when the proposal's receipt type
	 * is 07, 08, 87 or 88; any other type adds nothing. It reads columns 27, 28, 29 and 31 of the
	 * row and skips 30. Any exception is caught here, so a failure leaves listaDocuMod unchanged
	 * and the caller carries on.
	 */
	private void addDocuModLib(String[] fila, List<DocuModLibRCE> listaDocuMod, CompLibroRCE propComp) {
        try {
            final List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");
            String cod_tipo_cdp = propComp.getCod_tipo_cdp();
            boolean condicion = listCP_1.contains(cod_tipo_cdp);
            if (condicion) {
                DocuModLibRCE docuModi = DocuModLibRCE.builder().build();
                // The emission date of the modified document comes as dd/MM/yyyy and is stored as
                // yyyy-MM-dd. For example, day 05 of month 03 arrives as 05/03/yyyy and is stored
                // as yyyy-03-05.
                String fechaEmision = Utilitario.convertFechaBD(fila[27], "dd/MM/yyyy", "yyyy-MM-dd");
                String tipocpModi = fila[28];
                String serieModifi = fila[29];
                String nroCpModifi = fila[31];
                // The number is fixed at 1, so each row produces at most one modified-document
                // record.
                int numDocMod = 1;

                docuModi.setNum_ruc(propComp.getNum_ruc());
                docuModi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
                docuModi.setCod_car(propComp.getCod_car());
                docuModi.setCod_tipo_regist("1");
                docuModi.setCod_libro("080400");
                docuModi.setNum_ajuste_posterior("");
                docuModi.setNum_docu_mod(numDocMod);
                docuModi.setFec_emision_mod(fechaEmision);
                docuModi.setCod_tipo_cdp_mod(tipocpModi);
                docuModi.setNum_serie_cdp_mod(serieModifi);
                docuModi.setNum_cdp_mod(nroCpModifi);
                docuModi.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                // The registration timestamp is taken when the record is built, not when the row
                // was read.
                docuModi.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                listaDocuMod.add(docuModi);

            }

        } catch (Exception e) {
            // Errors only print a stack trace and are not rethrown. A row with a bad date or a
            // missing column still counts as processed, just without its modified-document record.
            e.printStackTrace();
        }
    }
    
	/**
	 * Validates one row of a new-receipt proposal and records every problem in listErrores. Each
	 * check gets the 1-based column number (1..37) that is reported with its error. Rows with
	 * fewer than 37 columns get only error 453, and none of the field checks run.
	 */
	private void validaFila(List<PropCompAct> listaPropuesta, List<InconsistRCE> listaInconsistencia, String[] fila, int numFila, List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket) throws Exception {
        int totalDatos = fila.length;
        if (totalDatos >= 37) {
            int index = 37;
            // The validation configuration is loaded on every call, before any check that uses it.
            DataEstructuraPropuestaNuevoCP.cargarJsonValidaciones();

            String periodo = ConstantesFormulario.PERIODO;
            String fecVenc = fila[5];
            String tipoCP = fila[6];
            String BIGravadoDG = fila[14];
            String IGVIPMDG = fila[15];
            String BIGravadoDGNG = fila[16];
            String IGVIPMDGNG = fila[17];
            String BIGravadoDNG = fila[18];
            String IGVIPMDNG = fila[19];
            String mtoTotalCp = fila[24];
            String tdoc = fila[11];
            String ndoc = fila[12];
            String nroFinal = fila[10];
            String idProyecto = fila[33];
            String fechaEmisionMod = fila[27];
            //válidacion RUC declarante
            DataEstructuraPropuestaNuevoCP.validaRucDeclarante(numFila, 1, fila[0], listErrores);
            //válidacion ID razon social
            DataEstructuraPropuestaNuevoCP.validaIdRazonSocial(numFila, 2, fila[1], listErrores);
            //válidacion periodo
            DataEstructuraPropuestaNuevoCP.validaPeriodo(numFila, 3, fila[2], listErrores);
            //válidacion CAR
            DataEstructuraPropuestaNuevoCP.validaCAR(numFila, 4, fila[3], listErrores);
            //válidacion fecha emisión
            DataEstructuraPropuestaNuevoCP.validaFechaEmision(numFila, 5, fila[4], tipoCP, listErrores, fila[7]);
            //válidacion fecha vencimiento
            DataEstructuraPropuestaNuevoCP.validaFechaVencimiento(numFila, 6, fila[5], tipoCP, fila[14], fila[15], fila[16], fila[17], fila[18], fila[19], listErrores);
            //válidacion tipo comprobante
            DataEstructuraPropuestaNuevoCP.validaTipoComprobante(numFila, 7, tipoCP, listErrores);
            //válidacion numero de serie
            DataEstructuraPropuestaNuevoCP.validaNumSerie(numFila, 8, fila[7], tipoCP, listErrores, true);
            //válidacion año de emisión
            DataEstructuraPropuestaNuevoCP.validaAnioEmision(numFila, 9, fila[8], tipoCP, listErrores);
            //válidacion numero CP
            DataEstructuraPropuestaNuevoCP.validaNumCP(numFila, 10, fila[9], tipoCP, fila[7], listErrores);
            //valida Nro. CP final
            DataEstructuraPropuestaNuevoCP.validaNroFinal(numFila, 11, nroFinal, tipoCP, fila[9], BIGravadoDG, IGVIPMDG, BIGravadoDGNG, IGVIPMDGNG, BIGravadoDNG, IGVIPMDNG, mtoTotalCp, listErrores);
            //Válida tipo documento identidad
            DataEstructuraPropuestaNuevoCP.validaTipoDocIdentidad(numFila, 12, tdoc, tipoCP, nroFinal, listErrores);
            //Válida número documento identidad
            DataEstructuraPropuestaNuevoCP.validaNumDocIdentidad(numFila, 13, ndoc, tdoc, tipoCP, nroFinal, listErrores);
            //Válida razón social cliente
            DataEstructuraPropuestaNuevoCP.validaRazonSocialCliente(numFila, 14, fila[13], tdoc, nroFinal, tipoCP, listErrores);
            //válida Valor BI gravada DG
            DataEstructuraPropuestaNuevoCP.validaValorBIGravada(numFila, 15, fila[14], tipoCP, idProyecto, nroFinal, fila[5], listErrores);
            //válida Valor IGV/ IPM DG
            DataEstructuraPropuestaNuevoCP.validaValorIGVIPMDG(numFila, 16, fila[15], tipoCP, idProyecto, BIGravadoDG, nroFinal, fila[5], listErrores);
            //válida Valor BI gravada DGNG
            DataEstructuraPropuestaNuevoCP.validaValorBIGravadaDGNG(numFila, 17, fila[16], tipoCP, idProyecto, nroFinal, fila[5], listErrores);
            //válida Valor IGV/ IPM DGNG
            DataEstructuraPropuestaNuevoCP.validaValorIGVIPMDGNG(numFila, 18, fila[17], tipoCP, idProyecto, BIGravadoDGNG, nroFinal, fecVenc, periodo, listErrores);
            //válida Valor BI gravada DNG
            DataEstructuraPropuestaNuevoCP.validaValorBIGravadaDNG(numFila, 19, fila[18], tipoCP, idProyecto, nroFinal, fila[5], listErrores);
            //válida Valor IGV/ IPM DNG
            DataEstructuraPropuestaNuevoCP.validaValorIGVIPMDNG(numFila, 20, fila[19], tipoCP, idProyecto, BIGravadoDNG, nroFinal, fecVenc, periodo, listErrores);
            //válida valor adquisiciones NG
            DataEstructuraPropuestaNuevoCP.validaValorAdqNG(numFila, 21, fila[20], tipoCP, idProyecto, listErrores);
            //válida valor ISC
            DataEstructuraPropuestaNuevoCP.validaValorISC(numFila, 22, fila[21], tipoCP, idProyecto, listErrores);
            //válida valor ICBPER
            DataEstructuraPropuestaNuevoCP.validaValorICBPER(numFila, 23, fila[22], tipoCP, listErrores);
            //válida valor otros tributos
            DataEstructuraPropuestaNuevoCP.validaValorOtrosTrib(numFila, 24, fila[23], tipoCP, idProyecto, listErrores);
            //válida valor Total CP
            DataEstructuraPropuestaNuevoCP.validaValorTotalCP(numFila, 25, mtoTotalCp, tipoCP, idProyecto, listErrores);
            //válidación de moneda
            DataEstructuraPropuestaNuevoCP.validaMoneda(numFila, 26, fila[25], listErrores);
            //válidación de tipo de cambio
            DataEstructuraPropuestaNuevoCP.validaTipoCambio(numFila, 27, fila[26], fila[25], listErrores);
            //válidación de la fecha de emisión modificada
            DataEstructuraPropuestaNuevoCP.validaFechaEmisionMod(numFila, 28, fechaEmisionMod, tipoCP, listErrores);
            //validación de tipo de cp modificado
            DataEstructuraPropuestaNuevoCP.validaTipoCPMod(numFila, 29, fila[28], tipoCP, listErrores);
            //validación de la serie de cp modificado
            DataEstructuraPropuestaNuevoCP.validaNumSerieCPMod(numFila, 30, fila[29], tipoCP, fila[28], listErrores);

            //validación de codigo dam
            DataEstructuraPropuestaNuevoCP.validaCodDam(numFila, 31, fila[30], fila[28], listErrores);
            //validación de numero cp modificado
            DataEstructuraPropuestaNuevoCP.validaNumCPMod(numFila, 32, fila[31], tipoCP, listErrores);

            //validación de clasificación BSS/SSS
            DataEstructuraPropuestaNuevoCP.validaClasifBssSss(numFila, 33, fila[32], listErrores);

            //validación de id proyecto
            DataEstructuraPropuestaNuevoCP.validaIdProyecto(numFila, 34, idProyecto, tipoCP, listErrores);

            //Válidación de porcentaje de participación
            DataEstructuraPropuestaNuevoCP.validaPorcPart(numFila, 35, fila[34], idProyecto, tipoCP, listErrores);

            //Válidación de IMB
            DataEstructuraPropuestaNuevoCP.validaIMB(numFila, 36, fila[35], tipoCP, listErrores);
            //Validación de car asociado al cp que se pretende modificar
            DataEstructuraPropuestaNuevoCP.validaCAROrig(numFila, 37, fila[36], listErrores);
            //válida campos libres y util 1
            while (index + 1 <= totalDatos) {
                // index starts at 37 and is incremented before use, so the reported column is
                // always one more than the array position. For example, with 40 columns the free
                // fields are reported as columns 38, 39 and 40 and read from positions 37, 38 and
                // 39. The loop ends once index equals the row length, so it never reads past the
                // array.
                index++;
                // This runs only for columns beyond the 37 fixed ones. A row of exactly 37 columns
                // skips it.
                DataEstructuraPropuestaNuevoCP.validaCLU(numFila, index, fila[(index - 1)], listErrores);
            }

            //Condición que verifica que no haya errores previos.
            if (listErrores.isEmpty()) {
                //Verificación de duplicidad de fila en txt
                DataEstructuraPropuestaNuevoCP.validaDuplicidadPropuestaTXT(listaPropuesta, tipoCP, fila[7], fila[9], numFila, ndoc, 0, listErrores);
            }

            //Condición que verifica que no haya errores previos.
            if (listErrores.isEmpty()) {
                //Verificación de duplicidad de fila en BD
                DataEstructuraPropuestaNuevoCP.validaDuplicidadPropuestaBD(numFila, 10, tipoCP, fila[7], fila[9], ndoc, listErrores);

            }
            //Condición que verifica que no haya errores previos.
            if (listErrores.isEmpty()) {
                //válidacion 301
                ValidacionesFuncionales.validacionFuncional_301(numFila, 0, fila[4], fila[5], tipoCP, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, fila[20], listErrores);
                //válidacion 313
                ValidacionesFuncionales.validacionFuncional_313(numFila, 0, null, tipoCP, fila[4], fechaEmisionMod, fila[28], fila[29], fila[31], BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, ndoc, listErrores);
                //válidacion 325
                ValidacionesFuncionales.validacionFuncional_325(numFila, 0, mtoTotalCp, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, IGVIPMDG, IGVIPMDGNG, IGVIPMDNG, fila[20], fila[21], fila[22], fila[23], listErrores);
                //Validación 346
                ValidacionesFuncionales.validacionFuncional_346(numFila, 0, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, IGVIPMDG, IGVIPMDGNG, IGVIPMDNG, listErrores, false);
                //válidacion 349
                ValidacionesFuncionales.validacionFuncional_349(numFila, 0, tipoCP, fila[28], BIGravadoDG, IGVIPMDG, listErrores);
            }
        } else {
            // The row is too short to index the fixed columns. It is rejected as a whole, so the
            // array accesses above are never reached for it.
            DataEstructuraPropuestaNuevoCP.validaError453(numFila, 0, listErrores);
        }
    }
    
/**
 * Validates one row of complementary data for an existing proposal. It follows the same 37-column
 * layout as validaFila, with the same column numbering and the same 453 rejection for short rows.
 * It differs in three ways: the CAR check also gets the ticket and file name, rows that pass are
 * added to listaPropuestaTXT, and functional checks 320, 324, 326 and 327 also run.
 */
private void validaFilaDataComplementaria(List<PropCompAct> listaPropuestaTXT, List<InconsistRCE> listaInconsistencia, String[] fila, int numFila, List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket, String nombreArchivo) throws Exception {
        int totalDatos = fila.length;
        if (totalDatos >= 37) {
            String ndoc = fila[12];
            int index = 37;
            String codCar = fila[3];
            // The configuration is loaded before the structural checks, on every row.
            DataEstructuraPropuestaDatosComplementarios.cargarJsonValidaciones();
            String tipoCP = fila[6];
            String nroFinal = fila[10];
            String tdoc = fila[11];

            String BIGravadoDG = fila[14];
            String IGVIPMDG = fila[15];
            String BIGravadoDGNG = fila[16];
            String IGVIPMDGNG = fila[17];
            String BIGravadoDNG = fila[18];
            String IGVIPMDNG = fila[19];
            String mtoTotalCp = fila[24];
            String fechaEmisionMod = fila[27];
            String idProyecto = fila[33];
            DataEstructuraPropuestaDatosComplementarios.validaRuc(numFila, 1, fila[0], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaIdRazonSocial(numFila, 2, fila[1], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaPeriodo(numFila, 3, fila[2], listErrores);
            // This is the only structural check here that receives numTicket and nombreArchivo.
            DataEstructuraPropuestaDatosComplementarios.validaCAR(numFila, 4, codCar, listErrores, numTicket, nombreArchivo);
            DataEstructuraPropuestaDatosComplementarios.validaFechaEmision(numFila, 5, fila[4], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaFechaVencimiento(numFila, 6, fila[5], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaTipoCP(numFila, 7, tipoCP, listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaNumSerie(numFila, 8, fila[7], tipoCP, listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaAnio(numFila, 9, fila[8], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaNumCP(numFila, 10, fila[9], tipoCP, listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaNroFinal(numFila, 11, nroFinal, listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaTipoDocIdentidad(numFila, 12, tdoc, listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaNumDocIdentidad(numFila, 13, ndoc, listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaRazonSocial(numFila, 14, fila[13], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaValorBIGravadoDG(numFila, 15, fila[14], fila[16], fila[18], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaValorIGVIPMDG(numFila, 16, fila[15], fila[14], fila[17], fila[19], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaValorBIGravadaDGNG(numFila, 17, fila[16], fila[14], fila[18], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaValorIGVIPMDGNG(numFila, 18, fila[17], fila[16], fila[15], fila[19], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaValorBIGravadaDNG(numFila, 19, fila[18], fila[14], fila[16], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaValorIGVIPMDNG(numFila, 20, fila[19], fila[18], fila[15], fila[17], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaValorAdqNG(numFila, 21, fila[20], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaValorISC(numFila, 22, fila[21], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaValorICBPER(numFila, 23, fila[22], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaValorOtrosTrib(numFila, 24, fila[23], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaValorTotalCP(numFila, 25, mtoTotalCp, listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaMoneda(numFila, 26, fila[25], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaTipoCambio(numFila, 27, fila[26], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaFechaEmisionMod(numFila, 28, fechaEmisionMod, listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaTipoCPMod(numFila, 29, fila[28], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaNumSerieCPMod(numFila, 30, fila[29], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaCodDam(numFila, 31, fila[30], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaNumCPMod(numFila, 32, fila[31], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaClasifBssSss(numFila, 33, fila[32], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaIdProyecto(numFila, 34, idProyecto, tipoCP, listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaPorcPart(numFila, 35, fila[34], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaIMB(numFila, 36, fila[35], listErrores);
            DataEstructuraPropuestaDatosComplementarios.validaCAROrig(numFila, 37, fila[36], listErrores);

            //válida campos libres y util 1
            while (index + 1 <= totalDatos) {
                // The same offset rule as in validaFila applies: column number index is read from
                // position index - 1. For example, column 38 is read from position 37.
                index++;
                DataEstructuraPropuestaDatosComplementarios.validaCLU(numFila, index, fila[(index - 1)], listErrores);
            }

            //Condición que verifica que no haya errores previos.
            if (listErrores.isEmpty()) {
                //Verificación de duplicidad de fila en txt
                DataEstructuraPropuestaDatosComplementarios.validaDuplicidadPropuestaTXT(listaPropuestaTXT, codCar, numFila, 0, listErrores);
            }

            //Condición que verifica que no haya errores previos.
            if (listErrores.isEmpty()) {
                // prop is a static field of DataEstructuraPropuestaDatosComplementarios. It is
                // read right after the checks above and must not be moved away from them, or
                // another row's value could be added. It is added to listaPropuestaTXT only after
                // the in-file duplicate check has passed, so later rows are compared against it.
                // It is added before the functional checks run, so a row that then fails a
                // functional check is still in the list.
                if (DataEstructuraPropuestaDatosComplementarios.prop != null) {
                    listaPropuestaTXT.add(DataEstructuraPropuestaDatosComplementarios.prop);
                }
                //válidacion 301 fila
                ValidacionesFuncionales.validacionFuncional_301(numFila, 0, fila[4], fila[5], tipoCP, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, fila[20], listErrores);
                //válidacion 313
                ValidacionesFuncionales.validacionFuncional_313(numFila, 0, codCar, tipoCP, fila[4], fechaEmisionMod, fila[28], fila[29], fila[31], BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, ndoc, listErrores);
                //valida 320 fila
                ValidacionesFuncionales.validacionFuncional_320(numFila, 0, tipoCP, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, listErrores);
                //valida 324
                ValidacionesFuncionales.validacionFuncional_324(numFila, 0, mtoTotalCp, fila[3], listErrores);
                //válidacion 325
                ValidacionesFuncionales.validacionFuncional_325(numFila, 0, mtoTotalCp, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, IGVIPMDG, IGVIPMDGNG, IGVIPMDNG, fila[20], fila[21], fila[22], fila[23], listErrores);
                //Validación 326
                ValidacionesFuncionales.validacionFuncional_326(numFila, 0, fila[25], fila[3], listErrores);
                //Valida 327
                ValidacionesFuncionales.validacionFuncional_327(numFila, 0, fila[26], codCar, listErrores);
                //Válidacion 346
                ValidacionesFuncionales.validacionFuncional_346(numFila, 0, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, IGVIPMDG, IGVIPMDGNG, IGVIPMDNG, listErrores, false);
                //válidacion 349
                ValidacionesFuncionales.validacionFuncional_349(numFila, 0, tipoCP, fila[28], BIGravadoDG, IGVIPMDG, listErrores);
            }
        } else {
            // Short rows get only error 453; no structural, duplicate or functional check runs for
            // them.
            DataEstructuraPropuestaDatosComplementarios.validaError453(numFila, 0, listErrores);
        }
    }
}
