package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IDatosFV621RCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IRegConSolComRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IRegOperacionRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DatosFV621;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.RegConsolCom;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.RegOperacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PreliminarRCEService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class PreliminarRCEServiceImpl implements PreliminarRCEService {
    private IPreliminarRCEDAO preliminarDAO = PersistenciaFactory.crearPreliminarRCEDAO();
    private IDatosFV621RCEDAO datoFV621Dao = PersistenciaFactory.crearDatosFV621RCEDAO();
    private IRegConSolComRCEDAO regConSolCom = PersistenciaFactory.crearRegConSolComRCEDAO();
    private IRegOperacionRCEDAO regOperacionRCEDAO = PersistenciaFactory.crearRegOperacionRCEDAO();

    @Override
    public boolean migrarRegistrosLibros(List<String[]> INFO) throws Exception {
        try {
            List<CabRegLbroRCE> lista = new ArrayList<>();
            List<RegOperacionRCE> listaOperacion = new ArrayList<>();
            List<RegConsolCom> regConsolCom = new ArrayList<>();
            DatosFV621 dtos_fv621 = null;

            // With an empty INFO nothing is deleted or inserted and the method still returns true.
            if (!INFO.isEmpty()) {
                /**Delete primero*/
                String perPeriTributa = ConstantesFormulario.PERIODO;
                String codLibro = "080400";
                String numRuc = IntegradorDesktopApp.numRuc;

                // All four tables are cleared for the current period before any insert, so a rerun
                // replaces the migrated data instead of duplicating it; the period comes from
                // ConstantesFormulario.PERIODO, not from the rows being loaded.
                datoFV621Dao.eliminarPorMigra(numRuc, perPeriTributa, codLibro);
                // The deletes and the later inserts are separate DAO calls, so a failure partway
                // through leaves the period already cleared with some tables empty.
                preliminarDAO.eliminarCabRegLbroMigra(ConstantesFormulario.PERIODO);
                regConSolCom.eliminarMigra(ConstantesFormulario.PERIODO);
                regOperacionRCEDAO.eliminarMigra(ConstantesFormulario.PERIODO);

                for (String[] DATA : INFO) {
                    // The -1 limit keeps trailing empty fields, so a row ending in "|" still has
                    // every index; rows with fewer than 47 fields throw
                    // ArrayIndexOutOfBoundsException, and indexes 38, 39 and 44 are read by
                    // nothing here.
                    String[] item = DATA[0].split("\\|", -1);

                    String id = item[0];
                    String num_ruc = item[1];
                    String per_peri_tributa = item[2];
                    String cod_tipo_regist = item[3];
                    String cod_libro = item[4];
                    String cod_tipo_prelimin = item[5];
                    String cod_estado_regist = item[6];
                    String ind_info_preliminar = item[7];
                    String num_ajuste_posterior = item[8];
                    String cod_estado_genera = item[9];
                    String des_correo_opcional = Util.isNullorEmptyString(item[10]) ? null : item[10];
                    String ind_actualizacion = item[11];
                    String cod_anotacion = item[12];
                    // Integer.parseInt and new BigDecimal throw NumberFormatException on empty or
                    // non-numeric text, which aborts the whole migration after the deletes have
                    // already run.
                    Integer cnt_registros = Integer.parseInt(item[13]);
                    String num_operacion = item[14];
                    String fec_transaccion = item[15];
                    String nom_arch_rvie_rce = item[16];
                    String nom_arch_inconsis = item[17];
                    String nom_arch_exportado = item[18];
                    String nom_arch_casillas = item[19];
                    String nom_arch_constaxml = item[20];
                    String nom_arch_constapdf = item[21];
                    String des_hash_arch_rvie_rce = item[22];
                    String des_hash_arch_inco = item[23];
                    String des_hash_arch_expo = item[24];
                    Integer cnt_total_documentos = Integer.parseInt(item[25]);
                    BigDecimal mto_total_bi_gravada_dg = new BigDecimal(item[26]);
                    BigDecimal mto_total_igv_dg = new BigDecimal(item[27]);
                    BigDecimal mto_total_bi_gravada_dgng = new BigDecimal(item[28]);
                    BigDecimal mto_total_igv_dgng = new BigDecimal(item[29]);
                    BigDecimal mto_total_bi_gravada_dng = new BigDecimal(item[30]);
                    BigDecimal mto_total_igv_dng = new BigDecimal(item[31]);
                    BigDecimal mto_total_valor_adq_ng = new BigDecimal(item[32]);
                    BigDecimal mto_total_isc = new BigDecimal(item[33]);
                    BigDecimal mto_total_icb_per = new BigDecimal(item[34]);
                    BigDecimal mto_total_otros_trib = new BigDecimal(item[35]);
                    BigDecimal mto_sum_total_cp = new BigDecimal(item[36]);
                    BigDecimal mto_total_imb = new BigDecimal(item[37]);

                    BigDecimal fact_prorrata = new BigDecimal(item[40]);
                    BigDecimal val_rcf = new BigDecimal(item[41]);
                    BigDecimal val_cfe = new BigDecimal(item[42]);
                    String cod_usuregis = item[43];

                    // The registration time is the moment of migration in yyyy-MM-dd HH:mm:ss
                    // form, not any date carried in the file.
                    String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(
                            new Date());

                    // A non-empty item[45] only marks the row as modified; the stored user is the
                    // current session's SOL user, not the value in the file.
                    String cod_usumodif = Util.isNullorEmptyString(item[45]) ? null :
                            IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    // As with cod_usumodif, item[46] only decides presence, and the timestamp is
                    // the moment of migration.
                    String fec_modif = Util.isNullorEmptyString(item[46]) ? null :
                            FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(
                            new Date());

                    lista.add(
                            CabRegLbroRCE.builder()
                                    .id(id)
                                    .num_ruc(num_ruc)
                                    .per_peri_tributa(per_peri_tributa)
                                    .cod_tipo_regist(cod_tipo_regist)
                                    .cod_libro(cod_libro)
                                    .cod_tipo_prelimin(cod_tipo_prelimin)
                                    .cod_estado_regist(cod_estado_regist)
                                    .ind_info_preliminar(ind_info_preliminar)
                                    .num_ajuste_posterior(num_ajuste_posterior)
                                    .cod_estado_genera(cod_estado_genera)
                                    .des_correo_opcional(des_correo_opcional)
                                    .ind_actualizacion(ind_actualizacion)
                                    .cod_usuregis(cod_usuregis)
                                    .fec_regis(fec_regis)
                                    .cod_usumodif(cod_usumodif)
                                    .fec_modif(fec_modif)
                                    .num_ajuste_posterior(num_ajuste_posterior)
                                    .build()
                    );

                    listaOperacion.add(
                            RegOperacionRCE.builder()
                                    .cod_anotacion(cod_anotacion)
                                    .cnt_registros(cnt_registros)
                                    .num_operacion(num_operacion)
                                    .fec_transaccion(fec_transaccion)
                                    .nom_arch_rvie_rce(nom_arch_rvie_rce)
                                    .nom_arch_inconsis(nom_arch_inconsis)
                                    .num_ajuste_posterior(num_ajuste_posterior)
                                    .nom_arch_exportado(nom_arch_exportado)
                                    .nom_arch_casillas(nom_arch_casillas)
                                    .nom_arch_constaxml(nom_arch_constaxml)
                                    .nom_arch_constapdf(nom_arch_constapdf)
                                    .des_hash_arch_rvie_rce(des_hash_arch_rvie_rce)
                                    .des_hash_arch_inco(des_hash_arch_inco)
                                    .des_hash_arch_expo(des_hash_arch_expo)
                                    .num_ruc(num_ruc)
                                    .per_peri_tributa(per_peri_tributa)
                                    .cod_tipo_regist(cod_tipo_regist)
                                    .cod_libro(cod_libro)
                                    .build()
                    );

                    regConsolCom.add(
                            RegConsolCom.builder()
                                    .cnt_total_documentos(cnt_total_documentos)
                                    .mto_total_bi_gravada_dg(mto_total_bi_gravada_dg)
                                    .mto_total_igv_dg(mto_total_igv_dg)
                                    .num_ajuste_posterior(num_ajuste_posterior)
                                    .mto_total_bi_gravada_dgng(mto_total_bi_gravada_dgng)
                                    .mto_total_igv_dgng(mto_total_igv_dgng)
                                    .mto_total_bi_gravada_dng(mto_total_bi_gravada_dng)
                                    .mto_total_igv_dng(mto_total_igv_dng)
                                    .mto_total_valor_adq_ng(mto_total_valor_adq_ng)
                                    .mto_total_isc(mto_total_isc)
                                    .mto_total_icb_per(mto_total_icb_per)
                                    .mto_total_otros_trib(mto_total_otros_trib)
                                    .mto_sum_total_cp(mto_sum_total_cp)
                                    .mto_total_imb(mto_total_imb)
                                    .num_ruc(num_ruc)
                                    .per_peri_tributa(per_peri_tributa)
                                    .cod_tipo_regist(cod_tipo_regist)
                                    .cod_libro(cod_libro)
                                    .build()
                    );

                    // Only the last row's values survive, because this object is overwritten on
                    // every pass and a single instance is saved after the loop; it takes the fixed
                    // codLibro rather than the row's cod_libro.
                    dtos_fv621 = DatosFV621.builder()
                            .fact_prorrata(fact_prorrata)
                            .val_rcf(val_rcf)
                            .val_cfe(val_cfe)
                            .num_ruc(num_ruc)
                            .per_peri_tributa(per_peri_tributa)
                            .cod_libro(codLibro)
                            .build();
                }
                // The shared static list is replaced before the inserts, so other code reading it
                // sees the new headers even if an insert below fails.
                ConstantesFormulario.LIST_CAB_REG_LIBRO_RCE = lista;
                // If INFO has rows, dtos_fv621 is non-null here, since the loop runs at least
                // once.
                datoFV621Dao.agregarDatosFV621(dtos_fv621, perPeriTributa);
                // Every insert uses the period from ConstantesFormulario, while each built record
                // carries the per_peri_tributa read from its own row.
                preliminarDAO.agregarCabRegLbroMasivo(lista, perPeriTributa);
                regOperacionRCEDAO.insertarMasivo(listaOperacion, perPeriTributa);
                regConSolCom.insertarMigra(regConsolCom, perPeriTributa);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

}
