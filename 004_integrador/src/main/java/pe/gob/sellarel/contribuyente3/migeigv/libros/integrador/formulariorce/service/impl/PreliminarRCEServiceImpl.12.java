package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarNoDomDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPresenLibroRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PresenLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PreliminarRCEService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ZipUtility;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class PreliminarRCEServiceImpl implements PreliminarRCEService {

    private IPreliminarRCEDAO preliminarDAO = PersistenciaFactory.crearPreliminarRCEDAO();
    private static final Logger LOGGER = Logger.getLogger(PreliminarRCEServiceImpl.class);
    private GeneralService generalService = new GeneralServiceImpl();
    private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();
    private IPresenLibroRCEDAO presenLibroRCEDAO = PersistenciaFactory.crearPresenLibroRCEDAO();
    private IPreliminarNoDomDAO preliminarNoDomDao = PersistenciaFactory.crearPreliminarNoDomDAO();

    @Override
    public String validar_PreliminarInfoCP(String numRuc, String perPeriodoTributario, String codOrigenEnvio, File archivo, String codProceso, String num_Ticket) throws Exception {
        try {
            //Metodo para consultar que el NUMRUC no tenga el proceso bloqueado.
            ResponseData response_scco = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaContribuyenteBloqueado_CODE();
            // Both the status flag and HTTP 200 are required before any file is written or the
            // local service is called.
            if(response_scco.isStatus() && response_scco.getCode() == 200) {
                String file = numRuc.concat("-").concat("VALIDARPREL").concat("-").concat(perPeriodoTributario);
                String extension = ".txt";
                String ticket = "";
                // The export runs before the process list is read and before params.prop is
                // written, so the data file exists in the ticket folder by the time the local
                // service is invoked.
                Ticket ticket1 = this.exportarValidarPrelCPTxt(numRuc, perPeriodoTributario, num_Ticket, 0);
                ticket = ticket1.getNumTicket();

                String name = (file + extension);
                String[] correlativo = file.split("-");
                // Takes the third dash-separated token of file, which is perPeriodoTributario. It
                // must be numeric or parseInt throws, and it must contain no dash itself or a
                // different token is read.
                int numCorrelativo = Integer.parseInt(correlativo[2]);

                List<ProcMasivoRCE> lista = procesoMasivoDAO.obtenerPorProceso(numRuc, perPeriodoTributario, codProceso);
                // Matches on the name without extension, compared case-insensitively against the
                // stored import file name. A null stored name would throw here.
                ProcMasivoRCE procesoMasivo = lista.stream().filter(p -> p.getNom_arch_impor().equalsIgnoreCase(file)).findFirst().orElse(null);
                // True when the correlative parsed from the file name is not exactly one past the
                // number of existing processes; despite the name, true means the sequence does not
                // line up. With 2 stored processes, only a correlative of 3 gives false.
                final boolean isCorrCorrecto = lista.size() + 1 != numCorrelativo;
                final boolean isFileExist = procesoMasivo != null || isCorrCorrecto;

                final StringBuilder sb = new StringBuilder();
                sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
                sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).append("\n");
                sb.append("COD_TIPO_CDP_NOTA_CREDITO=").append("07").append("\n");
                sb.append("USUARIO_SOL=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL()).append("\n");
                sb.append("RUCS_BLOQUEADOS=").append(ConstantesFormulario.LIST_CONTRIBUYENTES_BLOQUEADOS).append("\n");
                // An empty UIT is replaced with "0" in the shared constant itself, so the change
                // persists for later callers; a null UIT would throw here instead.
                if (ConstantesFormulario.UIT.equals("")) {
                    ConstantesFormulario.UIT = "0";
                }
                sb.append("UIT=").append(ConstantesFormulario.UIT).append("\n");

                String rutaCarpeta = ExportarUtil.crearDirectorioTicket(ticket);
                // params.prop is written with the platform default charset. The folder path
                // returned is concatenated directly with file names, so it must already end with a
                // separator.
                Files.write(Paths.get(rutaCarpeta + "params.prop"), sb.toString().getBytes());

                String rutaArchivo = rutaCarpeta + file + extension;

                // The RUC and period sent here come from the session utilities, not from the
                // numRuc and perPeriodoTributario parameters.
                ResponseData response = ClienteRestLocal.getInstance().botonValidarPreliminarCP(Utilitario.obtenerUsuarioBean().getNumRUC(), "080000", Utilitario.obtenerPeriodo(), ticket, rutaArchivo);
                System.out.println("response.isStatus() -> " + response.isStatus());
                System.out.println("response.getCode() -> " + response.getCode());
                // Only an unsuccessful 503 counts as no local service and returns "-1"; every
                // other outcome, including other failures, returns the ticket as if the local run
                // started.
                if (!response.isStatus() && response.getCode() == 503) { //No hay servicio local
                    LOGGER.info("<<<<<NO HAY SERVICIO LOCAL>>>>>>>");
                    return "-1";
                } else { //Hay servicio local
                    LOGGER.info("<<<<<EJECUTAR POR SERVICIO LOCAL>>>>>>>");
                    return ticket;
                }
            }else{
                LOGGER.info("<<<<<NO HAY SERVIO SSCO>>>>>>>");
                // "-2" signals that the blocked-contributor check did not return a successful 200,
                // so no export or local call happens.
                return "-2";
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    //******************* BOTON VALIDAR/EXPORTAR - PRELIMINAR C&P/ND ******************************
    public Ticket exportarValidarPrelCPTxt(String numRuc, String periodo, String carpeta, int tipoArchivo) throws Exception {
        try {
            Ticket response = new Ticket();
            List<ListaPreliminarResponse.ComprobantesLibrosCompras> listIncluido = new ArrayList<>();
            Archivo archivo = new Archivo();
            int preliminar = 0;

            // Only type 0 sets the format and separator; any other value leaves them as the
            // Archivo defaults.
            if (0 == tipoArchivo) {
                archivo.setTipoArchivo("Txt");
                archivo.setSeparador("\\|");
            }
            archivo.setTicket(carpeta);
            archivo.setNombreArchivo(Utilitario.nombreArchivoPreliminarValidar(preliminar));
            archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_PRELIMINAR);
            String registros = preliminarDAO.exportarValidarPreliminaRCE(numRuc, periodo);
            // Placeholders are replaced in order: field list first, then the accounting constant,
            // then the quoted business name.
            registros = registros.replace("#{campos}", validarPreliminarRce);
            registros = registros.replace("[CONTABILIDAD]", ConstantesFormulario.CONTABILIDAD);
            String query = registros;
            String razonSocial = literalSql(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto());
            // The placeholder is replaced by a quoted SQL literal with its single quotes doubled,
            // so a name such as O'Neil becomes 'O''Neil'.
            query = query.replace("'s%'", razonSocial);
            // The element list is always empty; the rows come from the query, not from this list.
            archivo.setListaElementos(new ArrayList<>(listIncluido));
            LOGGER.info("<<EXPORTAR ARCHIVO - BOTON VALIDAR - PRELIMINAR RCE>> INICIA DESCARGA DE ARCHIVO");
            ExportarUtil.descargarArchivoPorCMD(archivo, query, VariablesGlobales.periodo);
            LOGGER.info("<<EXPORTAR ARCHIVO - BOTON VALIDAR - PRELIMINAR RCE>> FINALIZA DESCARGA ARCHIVO");
            response.setNumTicket(carpeta);
            return response;

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Same flow as the C&P export but for the non-domiciled preliminar; it returns nothing, so
     * callers keep their own ticket.
     */
    public void exportarValidarPrelNDTxt(String numRuc, String periodo, String carpeta, int tipoArchivo) throws Exception {
        try {
            LOGGER.info("<<EXPORTAR - VALIDARPRELIMINARND>> INICIA");

            List<ListaPreliminarResponse.ComprobantesLibrosCompras> listIncluido = new ArrayList<>();
            Archivo archivo = new Archivo();

            int preliminar = 0;

            if (0 == tipoArchivo) {
                archivo.setTipoArchivo("Txt");
                archivo.setSeparador("\\|");
            }
            archivo.setTicket(carpeta);
            archivo.setNombreArchivo(Utilitario.nombreArchivoPreliminarNDValidar(preliminar));
            archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_PRELIMINAR);

            String registros = preliminarNoDomDao.exportarValidarND(numRuc, periodo);

            registros = registros.replace("#{campos}", ConstantesFormulario.validarND);

            registros = registros.replace("[CONTABILIDAD]", ConstantesFormulario.CONTABILIDAD);

            String query = registros;
            String razonSocial = literalSql(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto());
            query = query.replace("'s%'", razonSocial);
            System.out.println("------------------------------------------>" + query);

            archivo.setListaElementos(new ArrayList<>(listIncluido));
            LOGGER.info("<<EXPORTAR - VALIDARPRELIMINAND>> INICIA DESCARGA ARCHIVO");

            ExportarUtil.descargarArchivoPorCMD(archivo, query, VariablesGlobales.periodo);
            LOGGER.info("<<EXPORTAR - VALIDARPRELIMINAND>> FINALIZA DESCARGA ARCHIVO");
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Wraps the value in single quotes and doubles embedded ones. A null value becomes the literal
     * 'null' because of String.valueOf.
     */
    private static String literalSql(String valor) {
        return "'" + String.valueOf(valor).replace("'", "''") + "'";
    }

    /**
     * Reads the stream to its end in 1024-byte chunks and returns all bytes. The stream is not
     * closed here.
     */
    public static byte[] toByteArray(InputStream in) throws Exception {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;

        // read bytes from the input stream and store them in buffer
        while ((len = in.read(buffer)) != -1) {
            // write bytes from the buffer into output stream
            os.write(buffer, 0, len);
        }

        return os.toByteArray();
    }

    //**************************** Registro de Libros TXT ***************************************
    @Override
    public boolean migrarPresentacionesLibros(List<String[]> data) throws Exception {
        try {

                List<PresenLibroRCE> lista = new ArrayList<>();
                String numRuc = IntegradorDesktopApp.numRuc;
                // Deleting before inserting keeps a repeated migration from duplicating rows; if
                // the insert later fails, the deleted rows are not restored here.
                presenLibroRCEDAO.eliminarPorMigra(numRuc, ConstantesFormulario.PERIODO);
                if(!data.isEmpty()) {
                    // Each row must have at least 25 columns, and columns 1, 2 and 9 must be
                    // integers, or the whole migration throws after the delete.
                    for(String[] item : data) {
                        String num_ruc = item[0];
                        Integer ann_pres_libro = Integer.parseInt(item[1]);
                        Integer num_pres_libro = Integer.parseInt(item[2]);
                        String cod_libro = item[3];
                        String num_version_libro = item[4];
                        String per_anio_pres_lib = item[5];
                        String per_mes_pres_lib = item[6];
                        String per_dia_pres_lib = item[7];
                        String fec_presentacion = item[8];
                        Integer cod_origen = Integer.parseInt(item[9]);
                        String ind_operacion = item[10];
                        String fec_recepcion = item[11];
                        String ind_estado_pres_lib = item[12];
                        String ann_archivo_res = item[13];
                        String num_archivo_res = item[14];
                        String ind_rectificatoria = item[15];
                        String ind_tipo_envio = item[16];
                        String ind_confirmacion = item[17];
                        String ind_moneda = item[18];
                        String cod_oportunidad = item[19];
                        String ind_atraso = item[20];
                        String ind_tipo_atraso = item[21];
                        String fec_atraso = item[22];
                        String num_version_ple = item[23];
                        String ind_simplificado = item[24];
                        String cod_usu_regis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                        // Registration and modification stamps are taken separately per row, so
                        // they can differ by a second at a boundary.
                        String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
                        String cod_usu_modif = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                        String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
                        lista.add(
                                PresenLibroRCE.builder()
                                        .num_ruc(num_ruc)
                                        .ann_pres_libro(ann_pres_libro)
                                        .num_pres_libro(num_pres_libro)
                                        .cod_libro(cod_libro)
                                        .num_version_libro(num_version_libro)
                                        .per_anio_pres_lib(per_anio_pres_lib)
                                        .per_mes_pres_lib(per_mes_pres_lib)
                                        .per_dia_pres_lib(per_dia_pres_lib)
                                        .fec_presentacion(fec_presentacion)
                                        .cod_origen(cod_origen)
                                        .ind_operacion(ind_operacion)
                                        .fec_recepcion(fec_recepcion)
                                        .ind_estado_pres_lib(ind_estado_pres_lib)
                                        .ann_archivo_res(ann_archivo_res)
                                        .num_archivo_res(num_archivo_res)
                                        .ind_rectificatoria(ind_rectificatoria)
                                        .ind_tipo_envio(ind_tipo_envio)
                                        .ind_confirmacion(ind_confirmacion)
                                        .ind_moneda(ind_moneda)
                                        .cod_oportunidad(cod_oportunidad)
                                        .ind_atraso(ind_atraso)
                                        .ind_tipo_atraso(ind_tipo_atraso)
                                        .fec_atraso(fec_atraso)
                                        .num_version_ple(num_version_ple)
                                        .ind_simplificado(ind_simplificado)
                                        .cod_usu_regis(cod_usu_regis)
                                        .fec_regis(fec_regis)
                                        .cod_usu_modif(cod_usu_modif)
                                        .fec_modif(fec_modif)
                                        .build()
                        );
                    }
                    preliminarDAO.agregarCPMasivoPresenLibroRCE(lista, ConstantesFormulario.PERIODO);
                }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public boolean migrarCompLibrosCMD(String rutaArchivo, String ticket, String tipoDelta) throws Exception {

        try {
            LOGGER.info("migrarComprobantesLibros..." + rutaArchivo);
            // All three tables are cleared for the period before the folder is read, so if no zip
            // is found the tables remain empty.
            preliminarDAO.eliminarTodoCOMPLIBRO(ConstantesFormulario.PERIODO);
            preliminarDAO.eliminarTodoDOCUMODLIB(ConstantesFormulario.PERIODO);
            preliminarDAO.eliminarTodoCasillaCP(ConstantesFormulario.PERIODO);

            File carpeta = new File(rutaArchivo);
            // listFiles returns null when the path is not a readable directory, which would throw
            // at the length check.
            File[] names = carpeta.listFiles(new FilenameFilter() {

                @Override
                public boolean accept(File dir, String name) {
                    return name.contains("comprobantesLibros") && name.endsWith(".zip");
                }
            });

            if (names.length > 0) {
                //Convertir zip a un solo archivo.txt
                ZipUtility.uniArchivosZip(names, new File(rutaArchivo + "comprobanteLibro.txt"), false); //En realidad puede venir más de un zip

                // The merged text is split into two files, one for the book vouchers and one for
                // the modified documents, each loaded into its own table.
                ZipUtility.convertirLineaCompLibros(rutaArchivo + "comprobanteLibro.txt", new File(rutaArchivo + "compLibrosAct.txt"), new File(rutaArchivo + "compLibrosMod.txt"));

                // Both loads use the same import script; only the target table differs.
                ExportarUtil.cargarArchivoPorCMD(rutaArchivo + "compLibrosAct.txt", ticket, "COMPLIBRO", "/properties/importCSV.sql");
                ExportarUtil.cargarArchivoPorCMD(rutaArchivo + "compLibrosMod.txt", ticket, "DOCUMODLIB", "/properties/importCSV.sql");
            }
        } catch (Exception e) {
            LOGGER.error("<migrarComprobantesLibros> : " + e.getMessage());
            e.printStackTrace();
            throw e;

        }
        return true;
    }

    @Override
    public boolean migrarRegistrosLibrosCMD(String fileFullPath, String num_ticket, String ind_tipo_delta) throws Exception {
        try {
            LOGGER.info("migrarRegistrosLibros..." + fileFullPath);

            //EXTRAER REGISTROS A LISTA
            File carpeta = new File(fileFullPath);
            File[] names = carpeta.listFiles(new FilenameFilter() {

                @Override
                public boolean accept(File dir, String name) {
                    return name.contains("registrosLibros") && name.endsWith(".zip");
                }
            });

            if (names.length > 0) {
                //Convertir zip a un solo archivo.txt
                ZipUtility.uniArchivosZip(names, new File(fileFullPath + "registrosLibros.txt"), false); //En realidad puede venir más de un zip
                List<String[]> data = Utilitario.txtToListPersonalizado(fileFullPath + "registrosLibros.txt", "\\~");
                migrarRegistrosLibros(data);
            }

        } catch (Exception e) {
            // The log tag names the vouchers method although this is the records migration.
            LOGGER.error("<migrarComprobantesLibros> : " + e.getMessage());
            e.printStackTrace();
            throw e;
        }
        return true;
    }

    @Override
    public boolean validaPreliminarRCEOffline(String numRuc, String periodo) throws Exception {
        try {
            String codProcesoRCE = String.valueOf(78);
            String codLibro = "080400";
            String faseActual = generalService.obtenerFaseActiva(numRuc, periodo, codLibro);
            ProcMasivoRCE procesoRCE = procesoMasivoDAO.obtenerProcesoPersonalizado(codLibro, numRuc, periodo, codProcesoRCE);
            // A null phase would throw here.
            if (faseActual.equals("3")) {
                if (procesoRCE == null) return false;
                if (!"06".equals(procesoRCE.getCod_esta_proceso())) return false;

                LocalDateTime fechaActual = LocalDateTime.now();
                // The registration date must be in ISO local format, such as 2020-01-01T10:00:00;
                // a space instead of T fails parsing.
                LocalDateTime fecReg = LocalDateTime.parse(procesoRCE.getFec_regis());
                // HOURS.between truncates, so 12 hours 59 minutes still counts as 12 and passes.
                long diferenciaEnHoras = ChronoUnit.HOURS.between(fecReg, fechaActual);
                if (diferenciaEnHoras > 12L)
                    return false;
                return true;
            } else if (faseActual.equals("4")) {
                if (procesoRCE == null) return false;
                if (!"06".equals(procesoRCE.getCod_esta_proceso())) return false;

                LocalDateTime fechaActual = LocalDateTime.now();
                LocalDateTime fecReg = LocalDateTime.parse(procesoRCE.getFec_regis());
                long diferenciaEnHoras = ChronoUnit.HOURS.between(fecReg, fechaActual);
                if (diferenciaEnHoras > 12L)
                    return false;
                return true;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
