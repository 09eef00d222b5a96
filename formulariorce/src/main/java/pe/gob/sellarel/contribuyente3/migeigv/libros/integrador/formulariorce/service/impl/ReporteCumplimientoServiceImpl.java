/*
 * Serves two operations over the taxpayer's omission records, both through DAOs created in the
 * constructor. consultaDetalleReporteCumpli reads omission records for one RUC and book over the
 * 72 months up to a given period, counts them per year by result codes "01", "02" and "03", and
 * lists each record as a numbered detail row. migrarOmisos parses delimited text rows into
 * omission records and their states and bulk-inserts both lists. Both operations read the
 * logged-in user from the static IntegradorDesktopApp.usuarioBean, which must be set before either
 * is called.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaDetalleReportCumpliResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IEstadosOmisosRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IOmisosRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.EstadosOmisosRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.OmisosRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ReporteCumplimientoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class ReporteCumplimientoServiceImpl implements ReporteCumplimientoService {

    private static final Logger LOGGER = Logger.getLogger(ReporteCumplimientoServiceImpl.class);
    /**
     * Reads the detail and summary lists for the report, and receives the bulk insert of omission
     * records.
     */
    private IOmisosRCEDAO omisosDAO;
    /**
     * Receives the bulk insert of omission states parsed in migrarOmisos.
     */
    private IEstadosOmisosRCEDAO estadosOmisosDAO;
    /**
     * String.split takes a regex, and a bare "|" is alternation that matches the empty string, so
     * the pipe is escaped to split on the literal character.
     */
    private static final String SEPARADOR_PALOTE = "\\|";
    /**
     * Separates the states inside the second column of each row in migrarOmisos.
     */
    private static final String SEPARADOR_NUMERAL = "\\#";

    public ReporteCumplimientoServiceImpl()
    {
        this.omisosDAO = PersistenciaFactory.crearOmisosRCEDAO();
        this.estadosOmisosDAO = PersistenciaFactory.crearEstadosOmisosRCEDAO();
    }

    /**
     * perObligado must be yyyyMM; parsing and both DAO reads run before the try, so a malformed
     * period or a DAO failure propagates without being logged here.
     */
    @Override
    public ListaDetalleReportCumpliResponse consultaDetalleReporteCumpli(final String numRuc, final String perObligado, final String codLibro) throws Exception {

        final YearMonth periodoFin = YearMonth.parse(perObligado, DateTimeFormatter.ofPattern("yyyyMM"));                 //Obtenemos el periodo obligado
        // Example: perObligado "202406" gives periodoFin 2024-06, and 72 months earlier gives
        // periodoInicio "201806".
        final String periodoInicio = periodoFin.minusMonths(72).format(DateTimeFormatter.ofPattern("yyyyMM"));    //A PARTIR DE 72 MESES ANTES DEL OBLIGADO

        // Both reads use the same RUC, range and book; lista feeds the detail rows and listResumen
        // feeds the yearly totals.
        List<OmisosRCE> lista = omisosDAO.listaReporteCumplimiento(numRuc, periodoInicio, perObligado, codLibro);
        List<OmisosRCE> listResumen = omisosDAO.listaResumenReporteCumplimiento(numRuc, periodoInicio, perObligado, codLibro);
        // The name shown on every row is the logged-in user's full name, not a value read from the
        // records.
        final String nomRazonSocialCliente = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
        final String perTributario = perObligado;
        final String fechaActual = FechasConversor.DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

        try {
            List<ListaDetalleReportCumpliResponse.DetallesResumen> detalle = new ArrayList<>();
            List<ListaDetalleReportCumpliResponse.Resumen> resumen = new ArrayList<>();

            // Groups the summary records by year; groupingBy does not promise any key order, so
            // the order of rows in resumen is not guaranteed to be chronological.
            Map<String, List<OmisosRCE>> porAnio = listResumen.stream().collect(Collectors.groupingBy(OmisosRCE::getPer_registro_omiso_anio));
            Set<String> keys = porAnio.keySet();

            for (String key : keys) {
                List<OmisosRCE> estados = porAnio.get(key);

                String periodo = key;

                Integer cntRegistrosPresentados= 0;
                // Takes only the first record with code "01" for the year; a missing code counts
                // as 0, and any later duplicate with the same code is ignored.
                OmisosRCE obj = estados.stream().filter(p -> p.getCod_resultadocump().equals("01")).findFirst().orElse(null);
                Integer cntRegistrosPresentadosDP = obj == null ? 0 : obj.getCantidad().intValue();

                obj = estados.stream().filter(p -> p.getCod_resultadocump().equals("02")).findFirst().orElse(null);
                Integer cntRegistrosPresentadosFP = obj == null ? 0 : obj.getCantidad().intValue();

                obj = estados.stream().filter(p -> p.getCod_resultadocump().equals("03")).findFirst().orElse(null);
                Integer cntRegistrosPresentadosNG = obj == null ? 0 : obj.getCantidad().intValue();


                // Records with codes other than the three are left out of the total; e.g. DP 3, FP
                // 1 and NG 2 give 6.
                cntRegistrosPresentados = cntRegistrosPresentadosDP + cntRegistrosPresentadosFP + cntRegistrosPresentadosNG;

                resumen.add(ListaDetalleReportCumpliResponse.Resumen.builder()
                        .numRuc(numRuc)
                        .nomRazonSocial(nomRazonSocialCliente)
                        .perTributario(periodo)
                        .cntRegistrosPresentados(cntRegistrosPresentados)
                        .cntRegistrosPresentadosDP(cntRegistrosPresentadosDP)
                        .cntRegistrosPresentadosFP(cntRegistrosPresentadosFP)
                        .cntRegistrosPresentadosNG(cntRegistrosPresentadosNG)
                        .build());

            }

            // Incremented before use, so correlativo numbers the rows 1, 2, 3… in the order of
            // lista.
            int contador = 0;
            for (OmisosRCE obj : lista) {
                String periodo = obj.getPer_registro_omiso();

                // Every detail row carries these same fixed registry name and constancia label;
                // only the PDF file name varies per record.
                String nomRegistro = "RCE";
                String constancia = "constancia";
                String nomArchivoConstanciaPdf = obj.getNom_arch_constapdf();

                // Dates arrive as yyyy-MM-dd and are shown as dd/MM/yyyy, e.g. "2024-05-17"
                // becomes "17/05/2024"; a null or empty date becomes "".
                String fechGeneracion = Util.isNullorEmptyString(obj.getFec_presentacion()) ? "" : Utilitario.convertFechaBD(obj.getFec_presentacion(), "yyyy-MM-dd", "dd/MM/yyyy");
                String fechVencimiento = Util.isNullorEmptyString(obj.getFec_vencimiento()) ? "" : Utilitario.convertFechaBD(obj.getFec_vencimiento(), "yyyy-MM-dd", "dd/MM/yyyy");
                String codEstadoGeneracion = obj.getCod_resultadocump();
                String desEstadoGeneracion = obj.getDes_resultadocump();

                detalle.add(ListaDetalleReportCumpliResponse.DetallesResumen.builder()
                        .correlativo(Integer.valueOf(++contador))
                        .numRuc(numRuc)
                        .nomRazonSocial(nomRazonSocialCliente)
                        .perTributario(periodo)
                        .nomRegistro(nomRegistro)
                        .constancia(constancia)
                        .nomArchivoConstanciaComprasPdf(nomArchivoConstanciaPdf)
                        .fechGeneracion(fechGeneracion)
                        .fechVencimiento(fechVencimiento)
                        .codEstadoGeneracion(codEstadoGeneracion)
                        .desEstadoGeneracion(desEstadoGeneracion)
                        .build());
            }

            return ListaDetalleReportCumpliResponse.builder()
                    .numRuc(numRuc)
                    .nomRazonSocialCliente(nomRazonSocialCliente)
                    .perTributario(perTributario)
                    .fechaActual(fechaActual)
                    .lisResumen(resumen)
                    .lisDetallesResumen(detalle)
                    .build();
        } catch (Exception e) {
            // Logs the message only and rethrows the same exception.
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    /**
     * Each element of INFO is one row: DATA[0] holds a record's fields separated by "|", and an
     * optional DATA[1] holds its states separated by "#". Records and states are collected into
     * two lists and inserted only after every row has parsed, so a parse error stops the method
     * before either insert.
     */
    @Override
    public boolean migrarOmisos(List<String[]> INFO) throws Exception{
        try {
            List <OmisosRCE> lista= new ArrayList<>();
            List <EstadosOmisosRCE> listaEstados= new ArrayList<>();

            if(!INFO.isEmpty()){
                for (String[] DATA : INFO) {
                    // The -1 limit keeps trailing empty fields, so a line ending in empty columns
                    // still yields every index; a line with fewer than 25 fields throws
                    // ArrayIndexOutOfBoundsException.
                    String[] item = DATA[0].split(SEPARADOR_PALOTE, -1);
                    String per_registro_omiso = item[0];
                    String fec_registro_omiso = item[1];
                    String num_ruc = item[2];
                    // The field at index 3 must be an integer, otherwise Integer.parseInt throws
                    // NumberFormatException and the whole migration stops.
                    Integer num_termino_ruc = Integer.parseInt(item[3]);
                    String cod_dependencia = item[4];
                    String cod_ubigeo = item[5];
                    String cod_tipo_obligado = item[6];
                    String fec_inicio_obligado = item[7];
                    // Optional columns turn empty text into null, while required columns such as
                    // item[11] and item[12] keep empty strings as they are.
                    String per_inioblig = Util.isNullorEmptyString(item[8]) ? null : item[8];
                    String cod_motivosusp = Util.isNullorEmptyString(item[9]) ? null : item[9];
                    String des_motivosusp = Util.isNullorEmptyString(item[10]) ? null : item[10];
                    String cod_estadoobliga = item[11];
                    String des_estadoobliga = item[12];
                    String ind_vencimientoespecial = Util.isNullorEmptyString(item[13]) ? null : item[13];
                    String fec_vencimiento = Util.isNullorEmptyString(item[14]) ? null : item[14];
                    String fec_vencimientocro = Util.isNullorEmptyString(item[15]) ? null : item[15];
                    String ind_buen_contribuyente = item[16];
                    String ind_origenregistro = item[17];
                    String des_origenregistro = item[18];
                    String cod_libro = Util.isNullorEmptyString(item[19]) ? null : item[19];
                    String des_libro = Util.isNullorEmptyString(item[20]) ? null : item[20];
                    // The registering user always comes from the session; the field at index 21 is
                    // not read.
                    String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    String fec_regis =  item[22];
                    // The modifying user is the session user only when the row's own modifier
                    // field is non-empty; otherwise it is null.
                    String cod_usumodif = Util.isNullorEmptyString(item[23]) ? null : IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    String fec_modif = Util.isNullorEmptyString(item[24]) ? null : item[24];

                    // Estados del omiso separados por '#', cada uno con campos separados por '|'
                    if(DATA.length>1){
                        // Each state has its own "|"-separated fields; es[0] is not read and es[1]
                        // to es[6] are used, so a state with fewer than 7 fields throws.
                        String[] ESTADOMI = DATA[1].split(SEPARADOR_NUMERAL, -1);

                        for(String estado: ESTADOMI){
                            String[] es = estado.split(SEPARADOR_PALOTE, -1);
                            String cod_resultadocump = Util.isNullorEmptyString(es[1]) ? null : es[1];
                            String des_resultadocump = Util.isNullorEmptyString(es[2])? null : es[2];
                            // Year and number are parsed only when present and stay null when
                            // empty; non-numeric text throws NumberFormatException.
                            Integer ann_preslibro = Util.isNullorEmptyString(es[3]) ? null: Integer.parseInt(es[3]);
                            Integer num_preslibro = Util.isNullorEmptyString(es[4]) ? null: Integer.parseInt(es[4]);
                            String fec_presentacion = Util.isNullorEmptyString(es[5])? null : es[5];
                            String nom_arch_constapdf = Util.isNullorEmptyString(es[6]) ? null : es[6];

                            // The states of all rows go into one flat list in input order; the
                            // built state object gets no field copied from its parent record.
                            listaEstados.add(EstadosOmisosRCE.builder()
                                    .cod_resultadocump(cod_resultadocump)
                                    .des_resultadocump(des_resultadocump)
                                    .ann_preslibro(ann_preslibro)
                                    .num_preslibro(num_preslibro)
                                    .fec_presentacion(fec_presentacion)
                                    .nom_arch_constapdf(nom_arch_constapdf)
                                    .build());
                        }
                    }

                    lista.add(OmisosRCE.builder()
                            .per_registro_omiso(per_registro_omiso)
                            .fec_registro_omiso(fec_registro_omiso)
                            .num_ruc(num_ruc)
                            .num_termino_Ruc(num_termino_ruc)
                            .cod_dependencia(cod_dependencia)
                            .cod_ubigeo(cod_ubigeo)
                            .cod_tipo_obligado(cod_tipo_obligado)
                            .fec_inicio_obligado(fec_inicio_obligado)
                            .per_inioblig(per_inioblig)
                            .cod_motivosusp(cod_motivosusp)
                            .des_motivosusp(des_motivosusp)
                            .cod_estadoobliga(cod_estadoobliga)
                            .des_estadoobliga(des_estadoobliga)
                            .ind_vencimientoespecial(ind_vencimientoespecial)
                            .fec_vencimiento(fec_vencimiento)
                            .fec_vencimientocro(fec_vencimientocro)
                            .ind_buen_contribuyente(ind_buen_contribuyente)
                            .ind_origenregistro(ind_origenregistro)
                            .des_origenregistro(des_origenregistro)
                            .cod_libro(cod_libro)
                            .des_libro(des_libro)
                            .cod_usuregis(cod_usuregis)
                            .fec_regis(fec_regis)
                            .cod_usumodif(cod_usumodif)
                            .fec_modif(fec_modif)
                            .build());
                }

                // Records are inserted before states, both with ConstantesFormulario.PERIODO; an
                // empty INFO skips both calls and still returns true.
                omisosDAO.agregarMasivoOmisos(lista, ConstantesFormulario.PERIODO);
                estadosOmisosDAO.agregarMasivoEstadosOmisos(listaEstados, ConstantesFormulario.PERIODO);
            }

            // A failure always ends in a thrown exception, so the method either returns true or
            // throws.
            return true;
        } catch (Exception e) {
            // Only prints the stack trace before rethrowing; nothing is sent to LOGGER on this
            // path.
            e.printStackTrace();
            throw e;
        }

    }

}
