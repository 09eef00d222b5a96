package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.Validaciones.DocumentoIdentidad;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia;

/**
 * Static validation routines for the fields of a proposed new voucher record. Each routine
 * adds any inconsistency it finds to the supplied error list.
 */
public class DataEstructuraPropuestaNuevoCP {

    private static Validaciones validaciones = null;

    /**
     * Checks the customer's business name for one row and column. It adds 401 when a required name
     * is missing and 402 when the name is too long. It adds nothing when the voucher type is not
     * in the loaded catalog.
     */
    public static void validaRazonSocialCliente(int fila, int columna, String valor, String tipoDocIdentidad, String nroFinal, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        //Información del momento de emisión del comprobante de pago
        Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
        if(tipoComprobante!=null){
            List<String> tipoCP_1=Arrays.asList("03", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "18", "19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");
            // An empty name is allowed only for type "00", or for one of the listed types when
            // nroFinal is not empty.
            boolean condicion_a = tipoCP.equals("00");
            boolean condicion_b = (tipoCP_1.contains(tipoCP) && !nroFinal.isEmpty());

            if(Utilitario.isNullorEmptyString(valor)){
                // la razón social vacía solo se admite en los casos anteriores
                if(!(condicion_a||condicion_b)){
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                    return;
                }
            } else {
                // The 1500-character limit is checked only when the identity document type is
                // found in the catalog.
                DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream().filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
                if(docIdentiObj!=null){
                    if(valor.length()>1500){
                        errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    }
                }//Tipo documentos de identidad
            }


        }//Tipo documentos
        //Fin Información del momento de emisión del comprobante de pago
    }

    /**
     * Validates the taxable base amount. Only the first inconsistency found is added: 401 when
     * empty, 402 when too long, 403 for bad decimals, and 425 when the sign does not suit the
     * voucher type.
     */
    public static void validaValorBIGravada(int fila, int columna, String valor, String tipoCP, String idProyecto, String nroFinal, String fechaPago,List<ValidacionErrores.DetalleValidaciones> errores) {
        //Información de imputación del comprobante de pago a las operaciones realizadas.
        List<String> cpListTCExcepcional = Arrays.asList("50","52","53","54");
        BigDecimal mtoValor;
        if(Utilitario.isNullorEmptyString(valor)){
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }else{
            // A non-numeric value is treated as zero and so takes the non-negative branch, where
            // the length and decimal checks still run on the raw text.
            mtoValor= Utilitario.isNumericDecimal(valor)? new BigDecimal(valor):BigDecimal.ZERO;
        }
        if(mtoValor.signum()==-1){
            List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");
            // Negative amounts allow one more character than positive ones (16 against 15) to make
            // room for the minus sign. For example, "-123456789012.34" is 16 characters, while
            // "123456789012.34" is 15, matching 12 integer digits and 2 decimals.
            if(valor.length()>16){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            } else if(!Utilitario.validarDecimales(12, 2, valor, 2)){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            } else if(!listCP_1.contains(tipoCP)){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            } else if(tipoCP.equals("25")){
                // An empty project id counts as not starting with "1", so a negative amount on
                // type "25" is rejected.
                boolean condicion1 = idProyecto.isEmpty() ? false : idProyecto.substring(0, 1).equals("1");
                if(!condicion1){
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
            }
        }else{
            List<String> listCP_3 = Arrays.asList("07", "87", "25");
            // Positive amounts on types "07", "87" and "25" are rejected here, before any length
            // or format check.
            if (listCP_3.contains(tipoCP) && mtoValor.signum()==1) {
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }else
            if(valor.length()>15){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }else if(!Utilitario.validarDecimales(12, 2, valor, 3)){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }else if(tipoCP.equals("46")){
                return;
            }else{

                List<String> listCP_2 = Arrays.asList("07", "87");
                if(mtoValor.compareTo(BigDecimal.ZERO)>0){
                    if(listCP_2.contains(tipoCP)){
                        errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                        return;
                    } else if(tipoCP.equals("25")){
                        boolean condicion1 = idProyecto.substring(0, 1).equals("1");
                        if(condicion1){
                            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                                    CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                            return;
                        }
                    }
                }
            }
        }
        //Fin Información de imputación del comprobante de pago a las operaciones realizadas.
    }

    /**
     * Validates the IGV amount against the taxable base in BIGravada. Like the other routines, it
     * stops at the first inconsistency it adds.
     */
    public static void validaValorIGVIPMDG(int fila, int columna, String valor, String tipoCP, String idProyecto, String BIGravada, String nroFinal, String fechaPago, List<ValidacionErrores.DetalleValidaciones> errores) {

        //Información de imputación del comprobante de pago a las operaciones realizadas.
        List<String> cpListTCExcepcional = Arrays.asList("50","52","53","54");

        // An empty amount is always an error, even though a zero amount is accepted.
        if(Utilitario.isNullorEmptyString(valor)){
            errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }
        BigDecimal mtoBiGravada = Utilitario.isNumericDecimal(BIGravada)? new BigDecimal(BIGravada):BigDecimal.ZERO;
        BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)? new BigDecimal(valor):BigDecimal.ZERO;
        // un monto igual a cero no requiere más validación
        if(Utilitario.isNumericDecimal(valor) && new BigDecimal(valor).compareTo(BigDecimal.ZERO)==0){
            return;
        }
        // The branch is chosen by the sign of the taxable base (BIGravada), not by the sign of
        // this amount. A non-numeric base counts as zero and takes the non-negative branch.
        if(mtoBiGravada.signum()==-1){
            if(valor.length()>16){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            } else if(!Utilitario.validarDecimales(12, 2, valor, 2)&&mtoValor.compareTo(BigDecimal.ZERO)>0){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }else{//base imponible mayor o igual a cero
            // When nroFinal is present and the base is not negative, any numeric non-zero amount
            // is rejected. A non-numeric amount counts as zero here and carries on to the format
            // checks.
            if(!nroFinal.isEmpty() && mtoValor.compareTo(BigDecimal.ZERO)!=0){
                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_424.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_424.getDescripcion(), null));
                return;
            }
            List<String> listCP_2 = Arrays.asList("07", "87", "25");
            if(listCP_2.contains(tipoCP)){
                if(tipoCP.equals("25")){
                    // For type "25" with an empty project id, no further check is made.
                    if(!Util.isNullorEmptyString(idProyecto)){
                        // Project ids starting with "1" get the 16-character limit used for signed
                        // amounts. Other ids get the 15-character limit and the stricter decimal
                        // check.
                        if(idProyecto.substring(0, 1).equals("1")){
                            if(valor.length()>16){
                                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                                        CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                                return;
                            }else if(!Utilitario.validarDecimales(12, 2, valor, 2)&&mtoValor.compareTo(BigDecimal.ZERO)>0){
                                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                                return;
                            }
                        }else{
                            if(valor.length()>15){
                                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                                        CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                                return;
                            }else if(!Utilitario.validarDecimales(12, 2, valor, 3)){
                                errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                                return;
                            }
                        }
                    }
                }else{
                    if(valor.length()>16){
                        errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                        return;
                    } else if (!Utilitario.validarDecimales(12, 2, valor, 2)&&mtoValor.compareTo(BigDecimal.ZERO)>0){
                        errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                        return;
                    }
                }
            }else{
                if(valor.length()>15){
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                } else if(!Utilitario.validarDecimales(12, 2, valor, 3)){
                    errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
            }
        }
        //Fin Información de imputación del comprobante de pago a las operaciones realizadas.
    }
}
