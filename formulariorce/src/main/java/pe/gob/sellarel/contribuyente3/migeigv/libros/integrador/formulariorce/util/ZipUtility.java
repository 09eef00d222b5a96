/*
 * Packs files and folder trees into zip archives, joins the decompressed entries of several zip
 * archives into one flat file, and rewrites pipe-delimited records into the column layouts of
 * proposal, modified-document, original, inconsistency and comparison files. Each convertirLinea
 * method deletes its output files, writes through append-mode writers, and reads the input line by
 * line. For each line it splits the text (mostly on "#|" first, then on "|", plainly or with the
 * quote-aware split), puts the fields into a fixed array and writes it joined with "|". Two
 * converters keep a register header looked up through the static preliminarRCEDAO, and some take
 * the registering user from IntegradorDesktopApp.usuarioBean. The zip methods pass I/O errors to
 * the caller; the merge and conversion methods catch them, print them and return normally, but
 * parsing errors such as missing fields are not caught.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.GeneralServiceImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * This utility compresses files and directories into zip files, merges the
 * contents of zip files and converts the RCE text files.
 * 
 */
public class ZipUtility {
	
	/**
     * Size of the buffer to read/write data
     */
    private static final int BUFFER_SIZE = 4096;
	
    /**
     * Built once in the static initializer when the class is first used; an exception from the
     * GeneralServiceImpl constructor would surface as ExceptionInInitializerError and make every
     * static method of this class unusable.
     */
    private static GeneralService generalService = new GeneralServiceImpl();
      
    /**
     * Compresses a list of files to a destination zip file
     * @param listFiles A collection of files and directories
     * @param destZipFile The path of the destination zip file
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static void zip(List<File> listFiles, String destZipFile) throws FileNotFoundException, IOException {
        // Opening the FileOutputStream creates destZipFile or truncates an existing file, so the
        // archive holds only what this call adds; the folder of destZipFile must already exist.
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(destZipFile));
        // Folders keep their tree under their own name, while plain files go to the archive root
        // under their bare name. Two inputs with the same file name from different folders
        // therefore produce a duplicate entry name, which ZipOutputStream.putNextEntry rejects
        // with a ZipException.
        for (File file : listFiles) {
            if (file.isDirectory()) {
                // The folder's own name becomes the root prefix: a folder out holding a.txt and
                // sub/b.txt yields the entries out/a.txt and out/sub/b.txt.
                zipDirectory(file, file.getName(), zos);
            } else {
                zipFile(file, zos);
            }
        }
        // close() writes the central directory that ends the archive, so the file is not a
        // readable zip until this line runs; the flush before it pushes out buffered entry data.
        zos.flush();
        zos.close();
    }
     
    /**
     * Compresses files represented in an array of paths
     * @param files a String array containing file paths
     * @param destZipFile The path of the destination zip file
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static void zip(String[] files, String destZipFile) throws FileNotFoundException, IOException {
        List<File> listFiles = new ArrayList<File>();
        // Paths that do not exist are dropped without notice, so {"a.txt", "missing.txt"} archives
        // only a.txt, and an all-missing array hands an empty list to the overload below.
        for (int i = 0; i < files.length; i++){
        	File exist = new File(files[i]);
        	if(exist.exists()) {
        		listFiles.add(exist);
        	}
        	
        }
        // Delegates to the List overload, which decides between folder and plain file for each
        // path that survived the check.
        zip(listFiles, destZipFile);
    }
    
    /**
     * Compresses a folder
     * @param folder
     * @param parentFolder
     * @param zos
     * @throws FileNotFoundException
     * @throws IOException
     */
    private static void zipDirectory(File folder, String parentFolder, ZipOutputStream zos) throws FileNotFoundException, IOException {
        // folder must be a directory that can be listed: listFiles() returns null otherwise, and
        // the for-each then throws NullPointerException out through zip().
        for (File file : folder.listFiles()) {
            if (file.isDirectory()) {
                // Each level of recursion appends one folder name to the prefix; an empty
                // subfolder adds no entry at all, since only plain files call putNextEntry.
                zipDirectory(file, parentFolder + "/" + file.getName(), zos);
                continue;
            }
             
            // Entry names are joined with '/' rather than File.separator, since '/' is the
            // separator the zip format uses for paths inside an archive.
            zos.putNextEntry(new ZipEntry(parentFolder + "/" + file.getName()));
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
            long bytesRead = 0;
            byte[] bytesIn = new byte[BUFFER_SIZE];
            int read = 0;
            // read returns how many bytes it actually filled, at most BUFFER_SIZE, and only that
            // many are written, so a short final chunk is copied without leftover bytes from the
            // previous pass.
            while ((read = bis.read(bytesIn)) != -1) {
                zos.write(bytesIn, 0, read);
                bytesRead += read;
            }
            // The source stream is closed per file so open handles do not pile up across a large
            // folder, and closeEntry completes this entry before the loop starts the next one.
            bis.close();
            zos.closeEntry();
        }
    }
     
    /**
     * Compresses a single file
     * @param file
     * @param zos
     * @throws FileNotFoundException
     * @throws IOException
     */
    private static void zipFile(File file, ZipOutputStream zos) throws FileNotFoundException, IOException {
        // Only the bare file name is kept, so the entry sits at the archive root whatever folder
        // the file came from; this is why equal names from different folders collide.
        zos.putNextEntry(new ZipEntry(file.getName()));
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
        long bytesRead = 0;
        byte[] bytesIn = new byte[BUFFER_SIZE];
        int read = 0;
        // Same chunked copy as in zipDirectory: only the count returned by each read is written.
        while ((read = bis.read(bytesIn)) != -1) {
            zos.write(bytesIn, 0, read);
            bytesRead += read;
        }
        bis.close();
        zos.closeEntry();
    }

    /**
     * lista de todos los archivos en un folder
     * @param folder
     */
    public static String[] listFilesForFolder(final File folder, String ruta) {
        // Names are built by plain concatenation of ruta and the file name, with no separator
        // added, so ruta should end with one: ruta "out/" and file x.txt give "out/x.txt".
        List<String> files = new ArrayList<String>();
        for (final File fileEntry : folder.listFiles()) {
            if (fileEntry.isDirectory()) {
                listFilesForFolder(fileEntry, ruta);
            } else {
                files.add(ruta + fileEntry.getName());
            }
        }
        // Copies the list into an array of exactly its size, in the order listFiles() returned the
        // entries, which is not guaranteed to be sorted.
        String[] myFiles = new String[files.size()];
        int i=0;
        for (String item : files) {
        	myFiles[i]=item;
        	i++;
        }
        return myFiles;
    }
    
    /**
     * Concatenates the decompressed bytes of every non-directory entry of each archive in archivos
     * into the single file destinoFile, archive by archive in array order. No separator is written
     * between entries. When the result is read as lines, each entry must therefore end with a line
     * break, or its last line runs into the first line of the next entry.
     */
    public static void uniArchivosZip(File[] archivos, File destinoFile, boolean isRemove){
    	try {
    		// Si el archivo ya existe se borra
            destinoFile.delete();
            // This local value of 2048 shadows the class constant BUFFER_SIZE of 4096 for the rest
            // of the method.
            int BUFFER_SIZE = 2048;
            // Se escribirá el archivo de texto
            BufferedOutputStream bufferedOutput = new BufferedOutputStream(new FileOutputStream(destinoFile, true));

            // The output stream above is opened in append mode, but the delete before it means the
            // merged file holds only this call's data; this one byte buffer is reused for every
            // entry.
            byte[] array = new byte[BUFFER_SIZE];
            BufferedInputStream bufIS = null;
            
            // Each archive is opened read-only and walked in the order ZipFile.entries() returns,
            // which follows the archive's central directory.
            for (File archivoZip : archivos) {
                // Creamos el objeto ZipFile
                ZipFile zipFile = new ZipFile(archivoZip, ZipFile.OPEN_READ);
                // Obtenemos un Enumeration con los elementos del zip
                @SuppressWarnings("unchecked")
				Enumeration<ZipEntry> zipFileEntries = (Enumeration<ZipEntry>) zipFile.entries();
                // Recorremos todos los elementos
                while (zipFileEntries.hasMoreElements()) {
                    // Obtenemos el elemento
                    ZipEntry entry = zipFileEntries.nextElement();
                    // Si no es un directorio agregamos el contenido al archivo de texto
                    if (!entry.isDirectory()) {
                        // getInputStream yields the entry's decompressed content, so compressed
                        // text entries are merged as plain text.
                        bufIS = new BufferedInputStream(zipFile.getInputStream(entry));
                        int currentByte;
                        // Leemos el archivo actual
                        while ((currentByte = bufIS.read(array, 0, BUFFER_SIZE)) != -1) {
                            // currentByte holds a byte count, not a byte: only the part of the
                            // buffer filled by this read is appended.
                            bufferedOutput.write(array, 0, currentByte);
                        }
                        bufIS.close();
                    }
                }
                // Each entry stream is closed after it is read, and the archive once all its
                // entries are copied.
                zipFile.close();
			}
            
            // Cerramos los archivos
            bufferedOutput.flush();
            bufferedOutput.close();
		} catch (Exception e) {
			// Any failure, such as a missing or corrupt archive, is printed here and the method
			// returns normally, so the caller cannot tell a complete merged file from a partial
			// one.
			e.printStackTrace();
		}
    }
    
    // Separa la cadena por el delimitador respetando los campos entre comillas
    public static String[] split(String cad, String cs){
    	// Only the first character of cs is used as the delimiter, so cs must be non-empty; "|"
    	// splits on the pipe.
    	char ch = cs.charAt(0);
        int off = 0;
        int next = 0;
        // With limit fixed at -1, limited is always false, so the size check inside the loop never
        // stops the split and every delimiter is processed.
        final int limit = -1;
        final boolean limited = limit > 0;
        // Start offset of a quoted field whose text spans one or more delimiters, or -1 while no
        // such field is open.
        int iniComilla = -1;
        ArrayList<String> list = new ArrayList<>();
        String c = "";
        // Each pass takes the segment between off and the next delimiter and decides from its
        // quotes whether to emit it, start a quoted span, close one, or skip it.
        while ((next = cad.indexOf(ch, off)) != -1) {
            if (!limited || list.size() < limit - 1) {
            	c = cad.substring(off, next);
            	// The segment opens a quote without closing it, so nothing is added yet: its start
            	// is remembered and scanning continues after the delimiter.
            	if(c.startsWith("\"") && !c.endsWith("\"")) {
            		iniComilla = off;
            		off = next + 1;
            	}else if(c.endsWith("\"") && iniComilla > -1) {
            		list.add(cad.substring(iniComilla, next));
            		off = next + 1;
            		iniComilla = -1;
            	}else if(c.startsWith("\"") && c.endsWith("\"")) {
            		// A segment that is just one quote character passes both startsWith and
            		// endsWith, so it is treated as the opening quote of a span rather than as a
            		// complete value.
            		if(off == next - 1) {
            			iniComilla = off;
            			off = next + 1;
            		}else {
            			// Strips one outer pair of quotes to detect doubled quoting: a segment
            			// ""abc"" is added as "abc", while "abc" is added unchanged with its
            			// quotes, and a bare "" is added as it is.
            			c = cad.substring(off + 1, next - 1);
            			if(c.startsWith("\"") && c.endsWith("\"")) {
            				list.add(c);
            			}else {
            				list.add(cad.substring(off, next));
            			}
            			iniComilla = -1;
            			off = next + 1;
            		}
            	}else {
            		// A plain segment is added only when no quote is open; inside an open quote it
            		// is skipped, because the closing branch later adds the whole span.
            		if(iniComilla== -1) {
            			list.add(cad.substring(off, next));
            		}
            		
                	off = next + 1;
            	}
            	
            }
        }
        
        // Add remaining segment
        if (cad.length() >= off) {
            // off never exceeds the length, so this always runs, and a trailing delimiter yields a
            // final empty field: a|b| gives a, b and an empty string, matching String.split with
            // limit -1 as used elsewhere in this class.
            list.add(cad.substring(off, cad.length()));
        }

        // Construct result
        final String[] miarray = new String[list.size()];
        // toArray fills the presized array and returns it, so the result has exactly one element
        // per field found.
        return list.toArray(miarray);
    }
    
    /**
     * Reads rutaInicial, where each line holds an original part and a current part separated by
     * "#|", and writes three files. propuestaAct gets every line's current record in the output
     * layout. rutaPropMod gets a short row when the record references a modified document, and
     * propuestaOri gets a row in the same layout for lines whose load type is "1". Returns how
     * many rows went to propuestaAct, which is also the count reached when an I/O error ends the
     * loop early.
     */
    public static int convertirLineaPropuesta(String rutaInicial, File propuestaAct, File propuestaOri, File rutaPropMod) {
    	int numeroPropuestas = 0;
    	try {
    		// Si el archivo ya existe se borra
            propuestaAct.delete();
            // The three outputs are deleted first so the append-mode writers below start from
            // empty files; delete simply returns false for a file that is absent.
            rutaPropMod.delete();
            propuestaOri.delete();
            int BUFFER_SIZE = 2048;
            // Se escribirá el archivo de texto
            PrintWriter pr = new PrintWriter(new FileOutputStream(propuestaAct, true));
            PrintWriter prModProp = new PrintWriter(new FileOutputStream(rutaPropMod, true));
            PrintWriter prOri = new PrintWriter(new FileOutputStream(propuestaOri, true));
            
            // FileReader decodes with the platform default charset, so the input must be in that
            // encoding for names and descriptions to come through intact.
            BufferedReader reader = new BufferedReader(new FileReader(rutaInicial));
        	// Obtenemos la primera línea
            String line = reader.readLine();
            while (line != null) {
            	// Limit -1 keeps trailing empty fields. Each line must contain "#|": without it
            	// lineas has one element, and the ArrayIndexOutOfBoundsException on lineas[1] is
            	// not an IOException, so it propagates out of this method.
            	String[] lineas = line.split("#\\|", -1);
            	// The current part goes through the quote-aware split, so a quoted name containing
            	// "|" stays one field; at least 103 fields are needed because indexes up to 102
            	// are read below.
            	String[] cp = split(lineas[1], "|");
            	String num_ruc = cp[0];
            	String cod_libro = cp[1];
            	String cod_car = cp[2];
            	String cod_tipo_cdp = cp[3];
            	String num_serie_cdp = cp[4];
            	String num_cdp = cp[5];
            	String fec_emision = cp[6];
            	String fec_venc_pag = cp[7];
            	String num_cpd_rang_final = cp[8];
            	
            	String cod_tipo_doc_ident_proveedor = cp[9];
            	String num_doc_identidad_proveedor = cp[10];
            	String nom_razsocial_proveedor = cp[11];
            	String cod_tipo_carga = cp[12];
            	String cod_situacion = cp[13];
            	String cod_moneda = cp[14];
            	String cod_estado_comprobante = cp[15];
            	String ind_oper_gratuita = cp[16];
            	String cod_tipo_nota = cp[17];
            	String ind_editable = cp[18];
            	String per_peri_tributa = cp[19];
            		
            	// An empty inconsistency count is written as "0" rather than left blank.
            	String num_inconsistencias =  Util.isNullorEmptyString(cp[20]) ? "0" : cp[20];
            	String ind_inf_incompleta = cp[21];
            	String ind_modificado_contribuyente = cp[22];
            	String plazo_visualizacion = cp[23];
            	String ind_detraccion = cp[24];
            	
            	// cod_ciiu, des_ciiu and the three list columns below are output columns with no
            	// input counterpart, so they are written empty.
            	String cod_ciiu = "";
            	String des_ciiu = "";
            	String ind_inclu_exclu_car = cp[25];
            	String porc_participacion = cp[26];
            	String cod_bbss = cp[27];
            	String cod_id_proyecto = cp[28];
            	String ann_cdp = cp[29];
            	String cod_dep_aduanera = cp[30];
            	String ind_fuente_cp = cp[31];
            	
            	String list_cod_inconsistencias = "";
            	String lis_num_casilla = "";
            	String por_tasa_retencion = "";
            	
            	String num_ticket = cp[33];
            	String num_operacion = cp[34];
            	String num_registro = cp[35];
            	String nom_archivo = cp[36];
            	String des_mensaje = cp[37];
            	
            	String ind_carga_tipo_cambio = cp[38];
            	String mto_cambio_moneda_extranjera = cp[39];
            	String mto_cambio_moneda_dolares = cp[40];
            	String mto_tipo_cambio = cp[41];
            	
            	String mto_bi_gravada_dg = cp[42];
            	String mto_igv_dg = cp[43];
            	String mto_bi_gravada_dgng = cp[44];
            	String mto_igv_dgng = cp[45];
            	String mto_bi_gravada_dng = cp[46];
            	String mto_igv_dng = cp[47];
            	String mto_valor_adq_ng = cp[48];
            	String mto_icbp = cp[49];
            	String mto_otros_trib = cp[50];
            	String mto_total_cp = cp[51];
            	String mto_isc = cp[52];
            	String mto_imb = cp[53];
            	
            	String des_mensaje_original = "";
            	
            	String num_correlativo = cp[54];
            	// The input holds the rate as a fraction; it is scaled by 100 and rounded half-up
            	// to a whole number, so 0.18 gives 18 and 0.185 gives 19. A non-numeric value
            	// throws NumberFormatException, which is not caught here.
            	String por_tasa_igv = Util.isNullorEmptyString(cp[55]) ? "" : new BigDecimal(cp[55]).multiply(new BigDecimal("100")).setScale(0, RoundingMode.HALF_UP).toString();
            	
            	String des_campo_libre_1 = cp[56];
            	String des_campo_libre_2 = cp[57];
            	String des_campo_libre_3 = cp[58];
            	String des_campo_libre_4 = cp[59];
            	String des_campo_libre_5 = cp[60];
            	String des_campo_libre_6 = cp[61];
            	String des_campo_libre_7 = cp[62];
            	String des_campo_libre_8 = cp[63];
            	String des_campo_libre_9 = cp[64];
            	String des_campo_libre_10 = cp[65];
            	String des_campo_libre_11 = cp[66];
            	String des_campo_libre_12 = cp[67];
            	String des_campo_libre_13 = cp[68];
            	String des_campo_libre_14 = cp[69];
            	String des_campo_libre_15 = cp[70];
            	String des_campo_libre_16 = cp[71];
            	String des_campo_libre_17 = cp[72];
            	String des_campo_libre_18 = cp[73];
            	String des_campo_libre_19 = cp[74];
            	String des_campo_libre_20 = cp[75];
            	String des_campo_libre_21 = cp[76];
            	String des_campo_libre_22 = cp[77];
            	String des_campo_libre_23 = cp[78];
            	String des_campo_libre_24 = cp[79];
            	String des_campo_libre_25 = cp[80];
            	String des_campo_libre_26 = cp[81];
            	String des_campo_libre_27 = cp[82];
            	String des_campo_libre_28 = cp[83];
            	String des_campo_libre_29 = cp[84];
            	String des_campo_libre_30 = cp[85];
            	String des_campo_libre_31 = cp[86];
            	String des_campo_libre_32 = cp[87];
            	String des_campo_libre_33 = cp[88];
            	String des_campo_libre_34 = cp[89];
            	String des_campo_libre_35 = cp[90];
            	String des_campo_libre_36 = cp[91];
            	String des_campo_libre_37 = cp[92];
            	String des_campo_libre_38 = cp[93];
            	String des_campo_libre_39 = cp[94];
            	
            	// The registering user comes from the session user returned by getUsuarioSOL
            	// rather than from the file, so IntegradorDesktopApp.usuarioBean must be populated
            	// before this runs.
            	String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
            	String fec_regis = cp[96];
            	String cod_usumodif = Util.isNullorEmptyString(cp[97]) ? cp[97]:IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
            	String fec_modif = cp[98];
            	
            	
            	// datos del documento modificado asociado a la propuesta, si lo tiene
            	String num_docu_mod = "1";
	        	// Indexes 99 to 102 describe the document this voucher modifies; num_docu_mod
	        	// above is always "1", so each row references at most one such document.
	        	String fec_emision_mod = cp[99];
	        	String cod_tipo_cdp_mod = cp[100];
	        	String num_serie_cdp_mod = cp[101];
	        	String num_cdp_mod = cp[102];
            	
            	// This array sets the output column order, which differs from cp: cod_ciiu and
            	// des_ciiu are inserted after ind_detraccion, three empty list columns follow
            	// ind_fuente_cp, and des_mensaje_original comes before num_correlativo.
            	String[] comp = {num_ruc,cod_libro,cod_car,cod_tipo_cdp,num_serie_cdp,num_cdp,fec_emision,fec_venc_pag,num_cpd_rang_final,
            			cod_tipo_doc_ident_proveedor,num_doc_identidad_proveedor,nom_razsocial_proveedor,cod_tipo_carga,cod_situacion,cod_moneda,
            			cod_estado_comprobante,ind_oper_gratuita,cod_tipo_nota,ind_editable,per_peri_tributa,num_inconsistencias,ind_inf_incompleta,ind_modificado_contribuyente,plazo_visualizacion,
            			ind_detraccion,cod_ciiu,des_ciiu,ind_inclu_exclu_car,porc_participacion,cod_bbss,cod_id_proyecto,ann_cdp,cod_dep_aduanera,ind_fuente_cp,
            			list_cod_inconsistencias,lis_num_casilla,por_tasa_retencion,num_ticket,num_operacion,num_registro,nom_archivo,des_mensaje,ind_carga_tipo_cambio,
            			mto_cambio_moneda_extranjera,mto_cambio_moneda_dolares,mto_tipo_cambio,mto_bi_gravada_dg,mto_igv_dg,mto_bi_gravada_dgng,
            			mto_igv_dgng,mto_bi_gravada_dng,mto_igv_dng,mto_valor_adq_ng,mto_icbp,mto_otros_trib,mto_total_cp,mto_isc,mto_imb,
            			des_mensaje_original,num_correlativo,por_tasa_igv,
            			des_campo_libre_1,des_campo_libre_2,des_campo_libre_3,des_campo_libre_4,des_campo_libre_5,des_campo_libre_6,des_campo_libre_7,des_campo_libre_8,des_campo_libre_9,des_campo_libre_10,
            			des_campo_libre_11,des_campo_libre_12,des_campo_libre_13,des_campo_libre_14,des_campo_libre_15,des_campo_libre_16,des_campo_libre_17,des_campo_libre_18,des_campo_libre_19,des_campo_libre_20,
            			des_campo_libre_21,des_campo_libre_22,des_campo_libre_23,des_campo_libre_24,des_campo_libre_25,des_campo_libre_26,des_campo_libre_27,des_campo_libre_28,des_campo_libre_29,des_campo_libre_30,
            			des_campo_libre_31,des_campo_libre_32,des_campo_libre_33,des_campo_libre_34,des_campo_libre_35,des_campo_libre_36,des_campo_libre_37,des_campo_libre_38,des_campo_libre_39,cod_usuregis,
            			fec_regis,cod_usumodif,fec_modif};
            	
            	
            	// A modified-document row is written when at least one of the four reference
            	// fields is non-empty; a line with all four empty writes nothing to rutaPropMod.
            	// split returns no null elements, so isEmpty always has a string to test.
            	if(!fec_emision_mod.isEmpty()||!cod_tipo_cdp_mod.isEmpty()||!num_serie_cdp_mod.isEmpty()||!num_cdp_mod.isEmpty()) {
	            	String[] docMod = {num_ruc,cod_libro,cod_car,per_peri_tributa,num_docu_mod,fec_emision_mod,cod_tipo_cdp_mod,num_serie_cdp_mod,num_cdp_mod,
	            			cod_usuregis,fec_regis,cod_usumodif,fec_modif};
	            	// The 13-column row carries the voucher's RUC, book, cod_car and period ahead
	            	// of the reference fields and the user and date columns.
	            	String str = String.join("|", docMod);
	            	prModProp.println(str);
            	}

            	// Every input line produces exactly one row here and one increment of the count,
            	// whether or not it also produced a modified-document row or an original row.
            	String str = String.join("|", comp);
            	pr.println(str);
            	numeroPropuestas++;
            	
            	// Only load type "1" gets a row in propuestaOri; every other line writes nothing
            	// there. The cod_car printed to standard output traces which lines took this path.
            	if(cod_tipo_carga.equals("1")) {
            		System.out.print(cod_car+ " - ");
            		// lineas[0] must contain the marker "msgOriginal#". The text after it is the
            		// original record, split on plain "|" without quote handling, and data[1]
            		// throws ArrayIndexOutOfBoundsException when the marker is absent.
            		String[] data = lineas[0].split("msgOriginal#", -1);
	            	String[] cpOriData = data[1].split("\\|", -1);
	            	// With fewer than 101 original fields, the current row is copied unchanged to
	            	// the original file instead.
	            	if(cpOriData.length >= 101) {
		            	// The original record uses another field order, for example the first two
		            	// amounts at indexes 0 and 1, the RUC at 2 and the period at 4; these
		            	// assignments map it onto the same output columns that comp uses. The book
		            	// code is forced to "080400" whatever the original holds.
		            	num_ruc = cpOriData[2];
		            	cod_libro = "080400";
		            	cod_car = cpOriData[5];
		            	cod_tipo_cdp = cpOriData[8];
		            	num_serie_cdp = cpOriData[10];
		            	num_cdp = cpOriData[12];
		            	fec_emision = cpOriData[6];
		            	fec_venc_pag = cpOriData[7];
		            	num_cpd_rang_final = cpOriData[13];
		            	
		            	cod_tipo_doc_ident_proveedor = cpOriData[14];
		            	num_doc_identidad_proveedor = cpOriData[15];
		            	nom_razsocial_proveedor = cpOriData[16];
		            	cod_tipo_carga = cpOriData[31];
		            	cod_situacion = cpOriData[32];
		            	cod_moneda = cpOriData[17];
		            	cod_estado_comprobante = cpOriData[27];
		            	ind_oper_gratuita = cpOriData[33];
		            	cod_tipo_nota = cpOriData[25];
		            	ind_editable = cpOriData[34];
		            	per_peri_tributa = cpOriData[4];
		            		
		            	num_inconsistencias = cpOriData[29];
		            	ind_inf_incompleta = cpOriData[35];
		            	ind_modificado_contribuyente = cpOriData[36];
		            	plazo_visualizacion = cpOriData[38];
		            	ind_detraccion = cpOriData[24];
		            	
		            	cod_ciiu = "";
		            	des_ciiu = "";
		            	ind_inclu_exclu_car = cpOriData[23];
		            	porc_participacion = cpOriData[21];
		            	cod_bbss = cpOriData[19];
		            	cod_id_proyecto = cpOriData[20];
		            	ann_cdp = cpOriData[11];
		            	cod_dep_aduanera = cpOriData[18];
		            	ind_fuente_cp = cpOriData[37];
		            	
		            	list_cod_inconsistencias = "";
		            	lis_num_casilla = "";
		            	por_tasa_retencion = "";
		            	
		            	// Ticket, operation, register, file name and message columns are cleared
		            	// for the original row instead of being taken from the current one.
		            	num_ticket = "";
		            	num_operacion = "";
		            	num_registro = "";
		            	nom_archivo = "";
		            	des_mensaje = "";
		            	
		            	ind_carga_tipo_cambio = cpOriData[43];
		            	mto_cambio_moneda_extranjera = cpOriData[44];
		            	mto_cambio_moneda_dolares = cpOriData[45];
		            	mto_tipo_cambio = cpOriData[42];
		            	
		            	mto_bi_gravada_dg = cpOriData[0];
		            	mto_igv_dg = cpOriData[1];
		            	mto_bi_gravada_dgng = cpOriData[46];
		            	mto_igv_dgng = cpOriData[47];
		            	mto_bi_gravada_dng = cpOriData[48];
		            	mto_igv_dng = cpOriData[49];
		            	mto_valor_adq_ng = cpOriData[50];
		            	mto_icbp = cpOriData[52];
		            	mto_otros_trib = cpOriData[53];
		            	mto_total_cp = cpOriData[54];
		            	mto_isc = cpOriData[51];
		            	mto_imb = cpOriData[55];
		            	
		            	des_mensaje_original = "";
		            	
		            	num_correlativo = cpOriData[40];
		            	// Same fraction-to-percent scaling as for the current record: index 41
		            	// holding 0.18 becomes 18.
		            	por_tasa_igv = Util.isNullorEmptyString(cpOriData[41]) ? "" : new BigDecimal(cpOriData[41]).multiply(new BigDecimal("100")).setScale(0, RoundingMode.HALF_UP).toString();
		            	
		            	des_campo_libre_1 = cpOriData[60];
		            	des_campo_libre_2 = cpOriData[61];
		            	des_campo_libre_3 = cpOriData[62];
		            	des_campo_libre_4 = cpOriData[63];
		            	des_campo_libre_5 = cpOriData[64];
		            	des_campo_libre_6 = cpOriData[65];
		            	des_campo_libre_7 = cpOriData[66];
		            	des_campo_libre_8 = cpOriData[67];
		            	des_campo_libre_9 = cpOriData[68];
		            	des_campo_libre_10 = cpOriData[69];
		            	des_campo_libre_11 = cpOriData[70];
		            	des_campo_libre_12 = cpOriData[71];
		            	des_campo_libre_13 = cpOriData[72];
		            	des_campo_libre_14 = cpOriData[73];
		            	des_campo_libre_15 = cpOriData[74];
		            	des_campo_libre_16 = cpOriData[75];
		            	des_campo_libre_17 = cpOriData[76];
		            	des_campo_libre_18 = cpOriData[77];
		            	des_campo_libre_19 = cpOriData[78];
		            	des_campo_libre_20 = cpOriData[79];
		            	des_campo_libre_21 = cpOriData[80];
		            	des_campo_libre_22 = cpOriData[81];
		            	des_campo_libre_23 = cpOriData[82];
		            	des_campo_libre_24 = cpOriData[83];
		            	des_campo_libre_25 = cpOriData[84];
		            	des_campo_libre_26 = cpOriData[85];
		            	des_campo_libre_27 = cpOriData[86];
		            	des_campo_libre_28 = cpOriData[87];
		            	des_campo_libre_29 = cpOriData[88];
		            	des_campo_libre_30 = cpOriData[89];
		            	des_campo_libre_31 = cpOriData[90];
		            	des_campo_libre_32 = cpOriData[91];
		            	des_campo_libre_33 = cpOriData[92];
		            	des_campo_libre_34 = cpOriData[93];
		            	des_campo_libre_35 = cpOriData[94];
		            	des_campo_libre_36 = cpOriData[95];
		            	des_campo_libre_37 = cpOriData[96];
		            	des_campo_libre_38 = cpOriData[97];
		            	des_campo_libre_39= cpOriData[98];
		            	
		            	
		            	// Registration data come from the original record and modification data
		            	// are emptied, unlike the current row, which takes the registering user
		            	// from the session.
		            	cod_usuregis = cpOriData[99];
		            	fec_regis = cpOriData[100];
		            	cod_usumodif = "";
		            	fec_modif = "";
		            	
		            	
		            	// compOri repeats comp's column list element for element, so propuestaAct
		            	// and propuestaOri share one layout and their rows line up column by
		            	// column.
		            	String[] compOri = {num_ruc,cod_libro,cod_car,cod_tipo_cdp,num_serie_cdp,num_cdp,fec_emision,fec_venc_pag,num_cpd_rang_final,
		            			cod_tipo_doc_ident_proveedor,num_doc_identidad_proveedor,nom_razsocial_proveedor,cod_tipo_carga,cod_situacion,cod_moneda,
		            			cod_estado_comprobante,ind_oper_gratuita,cod_tipo_nota,ind_editable,per_peri_tributa,num_inconsistencias,ind_inf_incompleta,ind_modificado_contribuyente,plazo_visualizacion,
		            			ind_detraccion,cod_ciiu,des_ciiu,ind_inclu_exclu_car,porc_participacion,cod_bbss,cod_id_proyecto,ann_cdp,cod_dep_aduanera,ind_fuente_cp,
		            			list_cod_inconsistencias,lis_num_casilla,por_tasa_retencion,num_ticket,num_operacion,num_registro,nom_archivo,des_mensaje,ind_carga_tipo_cambio,
		            			mto_cambio_moneda_extranjera,mto_cambio_moneda_dolares,mto_tipo_cambio,mto_bi_gravada_dg,mto_igv_dg,mto_bi_gravada_dgng,
		            			mto_igv_dgng,mto_bi_gravada_dng,mto_igv_dng,mto_valor_adq_ng,mto_icbp,mto_otros_trib,mto_total_cp,mto_isc,mto_imb,
		            			des_mensaje_original,num_correlativo,por_tasa_igv,
		            			des_campo_libre_1,des_campo_libre_2,des_campo_libre_3,des_campo_libre_4,des_campo_libre_5,des_campo_libre_6,des_campo_libre_7,des_campo_libre_8,des_campo_libre_9,des_campo_libre_10,
		            			des_campo_libre_11,des_campo_libre_12,des_campo_libre_13,des_campo_libre_14,des_campo_libre_15,des_campo_libre_16,des_campo_libre_17,des_campo_libre_18,des_campo_libre_19,des_campo_libre_20,
		            			des_campo_libre_21,des_campo_libre_22,des_campo_libre_23,des_campo_libre_24,des_campo_libre_25,des_campo_libre_26,des_campo_libre_27,des_campo_libre_28,des_campo_libre_29,des_campo_libre_30,
		            			des_campo_libre_31,des_campo_libre_32,des_campo_libre_33,des_campo_libre_34,des_campo_libre_35,des_campo_libre_36,des_campo_libre_37,des_campo_libre_38,des_campo_libre_39,cod_usuregis,
		            			fec_regis,cod_usumodif,fec_modif};
		            	
		            	String strOri = String.join("|", compOri);
		            	prOri.println(strOri);
	            	}else {
	            		//no tiene original
	            		prOri.println(str);
	            	}
            	}
            	
            	// Leemos la siguiente línea
            	line = reader.readLine();
            }

            // Cerramos los archivos
            
            reader.close();
            // Closing the writers flushes them. PrintWriter never throws on write: a write failure
            // is only recorded for checkError, so it does not reach the IOException handler below.
            pr.close();
            prModProp.close();
            prOri.close();
		} catch (IOException e) {
		e.printStackTrace();
		}
    	// Returned even after a caught I/O error, so a partial run reports the rows written so
    	// far.
    	return numeroPropuestas;
    	
    }
    
    /**
     * Rewrites the part before "#|" of each line into inconsistencia, keeping the 38 input columns
     * in the same positions. Only column 6 is replaced, by the fixed book code "080400"; dates are
     * cut to ten characters and empty amounts become "0".
     */
    public static void convertirLineaInconsistencia(String rutaInicial, File inconsistencia, File inconscasilla) {
    	try {
    		// Si el archivo ya existe se borra
    		inconsistencia.delete();
    		inconscasilla.delete();
            int BUFFER_SIZE = 2048;
            // Se escribirá el archivo de texto
            PrintWriter inc = new PrintWriter(new FileOutputStream(inconsistencia, true));
            // inconscasilla is deleted above and recreated here but receives no rows, so after the
            // call it exists as an empty file.
            PrintWriter inconsCasilla = new PrintWriter(new FileOutputStream(inconscasilla, true));
            BufferedReader reader = new BufferedReader(new FileReader(rutaInicial));
    		// Obtenemos la primera línea
            String line = reader.readLine();
            while (line != null) {
            	String[] lineas = line.split("#\\|", -1);
            	// A line without "#|" is taken whole, since split then returns the line itself as
            	// lineas[0]. The quote-aware split is used, and 38 fields, indexes 0 to 37, are
            	// read.
            	String[] incons = split(lineas[0], "|");
            	
            	String num_ruc = incons[0];
            	String per_peri_tributa = incons[1];
            	String cod_car = incons[2];
            	String cod_moneda = incons[3];
            	String num_ticket = incons[4];
            	String cod_tipo_registro = incons[5];
            	// Input column 6 is not read; the book code is always written as "080400".
            	String cod_libro =  "080400";
            	String num_operacion = incons[7];
            	String num_registro = incons[8];
            	String cod_tipo_inconsis = incons[9];
            	String cod_inconsis = incons[10];
            	String mto_val_inconsis = incons[11];
            	String cod_clase = incons[12];
            	String cod_estado = incons[13];
            	String cod_origen = incons[14];
            	String fec_envio_ticket = Util.isNullorEmptyString(incons[15]) ? "" : incons[15];
            	String nom_archivo = Util.isNullorEmptyString(incons[16]) ? "" : incons[16];
            	String cod_tipo_doc_ident_proveedor = Util.isNullorEmptyString(incons[17]) ? "" : incons[17];
            	String num_doc_ident_proveedor = Util.isNullorEmptyString(incons[18]) ? "" : incons[18];
            	String nom_razsocial_proveedor = Util.isNullorEmptyString(incons[19]) ? "" : incons[19];
            	
            	String cod_tipo_cdp = incons[20];
            	String num_serie_cdp = Util.isNullorEmptyString(incons[21]) ? "" : incons[21];
            	String num_cdp = Util.isNullorEmptyString(incons[22]) ? "" : incons[22];
            	// Keeps the first ten characters, dropping any time part after the date; a
            	// non-empty value shorter than ten characters throws
            	// StringIndexOutOfBoundsException.
            	String fec_emision = Util.isNullorEmptyString(incons[23]) ? "" : incons[23].substring(0, 10);
            	String fec_venc_pag = Util.isNullorEmptyString(incons[24]) ? "" : incons[24].substring(0, 10);
            	
            	// Empty amounts become "0", the text of BigDecimal.ZERO, so every amount column
            	// holds a number.
            	String mto_total_cp = Util.isNullorEmptyString(incons[25]) ? BigDecimal.ZERO.toString() : incons[25];
            	String mto_bi_gravada_dg = Util.isNullorEmptyString(incons[26]) ? BigDecimal.ZERO.toString() : incons[26];
            	String mto_igv_dg = Util.isNullorEmptyString(incons[27]) ? BigDecimal.ZERO.toString() : incons[27];
            	String mto_bi_gravada_dgng = Util.isNullorEmptyString(incons[28]) ? BigDecimal.ZERO.toString() : incons[28];
            	String mto_igv_dgng = Util.isNullorEmptyString(incons[29]) ? BigDecimal.ZERO.toString() : incons[29];
            	String mto_bi_gravada_dng = Util.isNullorEmptyString(incons[30]) ? BigDecimal.ZERO.toString() : incons[30];
            	String mto_igv_dng = Util.isNullorEmptyString(incons[31]) ? BigDecimal.ZERO.toString() : incons[31];
            	String mto_valor_adq_ng = Util.isNullorEmptyString(incons[32]) ? BigDecimal.ZERO.toString() : incons[32];
            	
            	String cod_estado_comprobante = incons[33];
            	String cod_usuregis = incons[34];
            	String fec_regis = incons[35];
            	String cod_usu_modif = incons[36];
            	String fec_modif = Util.isNullorEmptyString(incons[37]) ? "" : incons[37];
            	
            	String[] inconsis = {num_ruc,per_peri_tributa,cod_car,cod_moneda,num_ticket,cod_tipo_registro,cod_libro,num_operacion,
            			num_registro,cod_tipo_inconsis,cod_inconsis,mto_val_inconsis,cod_clase,cod_estado,cod_origen,fec_envio_ticket,
            			nom_archivo,cod_tipo_doc_ident_proveedor,num_doc_ident_proveedor,nom_razsocial_proveedor,
            			cod_tipo_cdp,num_serie_cdp,num_cdp,fec_emision,fec_venc_pag,mto_total_cp,mto_bi_gravada_dg,mto_igv_dg,
            			mto_bi_gravada_dgng,mto_igv_dgng,mto_bi_gravada_dng,mto_igv_dng,mto_valor_adq_ng,cod_estado_comprobante,cod_usuregis,fec_regis,cod_usu_modif,fec_modif};
            	// Written in input order, so output column k matches input column k.
            	String str = String.join("|", inconsis);
            	inc.println(str);
            	
            	// Leemos la siguiente línea
            	line = reader.readLine();
            }
            
            // Cerramos los archivos
            reader.close();
            inc.close();
            inconsCasilla.close();
		} catch (IOException e) {
		e.printStackTrace();
		}
    }
    
    /**
     * Converts each line of rutaInicial into a 36-column row of inconsistenciaLibros. Unlike the
     * other converters, the whole line is split on plain "|", with no "#|" part and no quote
     * handling. inconscasillaLibro is deleted and not recreated, so it no longer exists after the
     * call.
     */
    public static void convertirLineaInconsistenciaLibro(String rutaInicial, File inconsistenciaLibros, File inconscasillaLibro) {
    	try {
    		// Si el archivo ya existe se borra
            inconsistenciaLibros.delete();
            inconscasillaLibro.delete();
            int BUFFER_SIZE = 2048;
            // Se escribirá el archivo de texto
            PrintWriter inconsLibros = new PrintWriter(new FileOutputStream(inconsistenciaLibros, true));
            
            BufferedReader reader = new BufferedReader(new FileReader(rutaInicial));
        	// Obtenemos la primera línea
            String line = reader.readLine();
            CabRegLbroRCE cabRegistro = null;
            while (line != null) {
            	// The register header is looked up once for the session RUC and period and then
            	// reused. If the lookup fails, the error is only printed and cabRegistro stays
            	// null, and the register type is "2", as the masivo import of these lines gives.
            	if(cabRegistro == null) {
            		// The RUC is the application's session RUC and the period is the form
            		// constant, not values taken from the line.
            		String numRuc = IntegradorDesktopApp.numRuc;
	            	String periodo = ConstantesFormulario.PERIODO;
	            	try {
	            		// The header is requested with book code "080000", while the rows below
	            		// are written with "080400".
	            		cabRegistro = preliminarRCEDAO.obtenerCabRegLbro(numRuc, null, "080000", "", periodo);
					} catch (Exception e) {
						e.printStackTrace();
					}
            	}
            	// At least 37 fields are needed because indexes up to 36 are read. Input column 0
            	// is not read, so output column k comes from input column k+1, except where a
            	// fixed or session value takes its place.
            	String[] inconsLib = line.split("\\|", -1);
            	String num_ruc = inconsLib[1];
            	String per_peri_tributa = inconsLib[2];
            	String cod_car = inconsLib[3];
            	String num_ticket = Util.isNullorEmptyString(inconsLib[4]) ? "" : inconsLib[4];
            	String cod_libro = "080400";
            	String num_operacion = inconsLib[6];
            	String num_registro = inconsLib[7];
            	// Unlike convertirLineaCompLibros, a header whose register type is empty is
            	// written as it is, without falling back to "2".
            	String cod_tipo_registro = cabRegistro == null ? "2" : cabRegistro.getCod_tipo_regist();
            			
            	String cod_tipo_inconsis = inconsLib[9];
            	String cod_inconsis = inconsLib[10];
            	String mto_val_inconsis = inconsLib[11];
            	String cod_clase = inconsLib[12];
            	String cod_estado = inconsLib[13];
            	
            	String cod_origen = inconsLib[14];
				
				
				String num_ajuste_posterior = "";//columa 15
            	String cod_tipo_doc_ident = inconsLib[16];
            	String ruc_cliente_proveedor = inconsLib[17];

            	String nom_razsocial_clien = inconsLib[18];
            	String cod_moneda = inconsLib[19];
            	String cod_tipo_cdp = inconsLib[20];
            	String num_serie_cdp = Util.isNullorEmptyString(inconsLib[21]) ? "" : inconsLib[21];
            	String num_cdp = inconsLib[22];
            	// Same ten-character date cut as in convertirLineaInconsistencia.
            	String fec_emision = Util.isNullorEmptyString(inconsLib[23]) ? "" : inconsLib[23].substring(0, 10);
            	String fec_venc_pag = Util.isNullorEmptyString(inconsLib[24]) ? "" : inconsLib[24].substring(0, 10);
            	
            	// Amounts are copied exactly as read; here an empty amount stays empty instead of
            	// becoming "0".
            	String mto_total_cp = inconsLib[25];
            	String mto_bi_gravada_dg = inconsLib[26];
            	String mto_igv_dg  = inconsLib[27];
            	String mto_bi_gravada_dgng  = inconsLib[28];
            	String mto_igv_dgng  = inconsLib[29];
            	String mto_bi_gravada_dng  = inconsLib[30];
            	String mto_igv_dng  = inconsLib[31];
            	String mto_valor_adq_ng  = inconsLib[32];
            	
            	// As in convertirLineaPropuesta, the registering user comes from the session;
            	// input column 33 is not read.
            	String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
            	String fec_regis = inconsLib[34];
            	String cod_usu_modif = Util.isNullorEmptyString(inconsLib[35]) ? (inconsLib[35]):IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
            	String fec_modif = inconsLib[36];
            	
            	String[] inconsisLibro = {num_ruc,per_peri_tributa,cod_car,num_ticket,cod_libro,num_operacion,
            			num_registro,cod_tipo_registro,cod_tipo_inconsis,cod_inconsis,mto_val_inconsis,cod_clase,cod_estado,
            			cod_origen,num_ajuste_posterior,cod_tipo_doc_ident,ruc_cliente_proveedor,nom_razsocial_clien,
            			cod_moneda,cod_tipo_cdp,num_serie_cdp,num_cdp,fec_emision,fec_venc_pag,mto_total_cp,mto_bi_gravada_dg,
            			mto_igv_dg,mto_bi_gravada_dgng,mto_igv_dgng,mto_bi_gravada_dng,mto_igv_dng,mto_valor_adq_ng,cod_usuregis,fec_regis,cod_usu_modif,fec_modif};
            	
            	String str = String.join("|", inconsisLibro);
            	inconsLibros.println(str);
            	
            	// Leemos la siguiente línea
            	line = reader.readLine();
            }
            
            // Cerramos los archivos
            
            reader.close();
            inconsLibros.close();
            
		} catch (IOException e) {
		e.printStackTrace();
		}
    
    }
    
    /**
     * Sorts each line's part before "#|" by inconsistency type. Rows whose type equals
     * ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL go to inconsistenciaFuncional in the
     * 38-column layout of convertirLineaInconsistencia; every other row is parsed into an
     * InconsistRCE and added to the caller's list.
     */
    public static void convertirLineaInconsistenciaValidar(String rutaInicial, File inconsistenciaFuncional, List<InconsistRCE> inconsistenciaCalculada) {
    	try {
    		// Si el archivo ya existe se borra
    		inconsistenciaFuncional.delete();
			// The caller's list is emptied before anything is read, so after a failure it holds
			// only the rows parsed so far, and nothing if the files could not be opened.
			inconsistenciaCalculada.clear();
            int BUFFER_SIZE = 2048;
            // Se escribirá el archivo de texto
            PrintWriter inconsFuncional = new PrintWriter(new FileOutputStream(inconsistenciaFuncional, true));
            BufferedReader reader = new BufferedReader(new FileReader(rutaInicial));
    		// Obtenemos la primera línea
            String line = reader.readLine();
            while (line != null) {
            	String[] lineas = line.split("#\\|", -1);
            	// Plain split without quote handling, unlike convertirLineaInconsistencia, so a
            	// "|" inside a quoted value shifts every following column.
            	String[] incons = lineas[0].split("\\|", -1);
            	String num_ruc = incons[0];
            	String per_peri_tributa = incons[1];
            	String cod_car = incons[2];
            	String cod_moneda = incons[3];
            	String num_ticket = incons[4];
            	String cod_tipo_registro = incons[5];
            	String cod_libro =  "080400";
            	String num_operacion = incons[7];
            	String num_registro = incons[8];
            	String cod_tipo_inconsis = incons[9];
            	String cod_inconsis = incons[10];
            	String mto_val_inconsis = incons[11];
            	String cod_clase = incons[12];
            	String cod_estado = incons[13];
            	
            	String cod_origen = incons[14];
            	String fec_envio_ticket = Util.isNullorEmptyString(incons[15]) ? "" : incons[15];
            	String nom_archivo = Util.isNullorEmptyString(incons[16]) ? "" : incons[16];
            	String cod_tipo_doc_ident_proveedor = Util.isNullorEmptyString(incons[17]) ? "" : incons[17];
            	String num_doc_ident_proveedor = Util.isNullorEmptyString(incons[18]) ? "" : incons[18];
            	
            	String nom_razsocial_proveedor = Util.isNullorEmptyString(incons[19]) ? "" : incons[19];
            	String cod_tipo_cdp = incons[20];
            	String num_serie_cdp = Util.isNullorEmptyString(incons[21]) ? "" : incons[21];
            	String num_cdp = Util.isNullorEmptyString(incons[22]) ? "" : incons[22];
            	String fec_emision = Util.isNullorEmptyString(incons[23]) ? "" : incons[23].substring(0, 10);
            	String fec_venc_pag = Util.isNullorEmptyString(incons[24]) ? "" : incons[24].substring(0, 10);
            	
            	// The "0" defaults give the BigDecimal constructors below a number to parse when
            	// an amount is empty.
            	String mto_total_cp = Util.isNullorEmptyString(incons[25]) ? BigDecimal.ZERO.toString() : incons[25];
            	String mto_bi_gravada_dg = Util.isNullorEmptyString(incons[26]) ? BigDecimal.ZERO.toString() : incons[26];
            	String mto_igv_dg = Util.isNullorEmptyString(incons[27]) ? BigDecimal.ZERO.toString() : incons[27];
            	String mto_bi_gravada_dgng = Util.isNullorEmptyString(incons[28]) ? BigDecimal.ZERO.toString() : incons[28];
            	String mto_igv_dgng = Util.isNullorEmptyString(incons[29]) ? BigDecimal.ZERO.toString() : incons[29];
            	String mto_bi_gravada_dng = Util.isNullorEmptyString(incons[30]) ? BigDecimal.ZERO.toString() : incons[30];
            	String mto_igv_dng = Util.isNullorEmptyString(incons[31]) ? BigDecimal.ZERO.toString() : incons[31];
            	String mto_valor_adq_ng = Util.isNullorEmptyString(incons[32]) ? BigDecimal.ZERO.toString() : incons[32];
            	
            	String cod_estado_comprobante = incons[33];
            	String cod_usuregis = incons[34];
            	String fec_regis = incons[35];
            	String cod_usu_modif = incons[36];
            	String fec_modif = Util.isNullorEmptyString(incons[37]) ? "" : incons[37];
            	
            	String[] inconsis = {num_ruc,per_peri_tributa,cod_car,cod_moneda,num_ticket,cod_tipo_registro,cod_libro,num_operacion,
            			num_registro,cod_tipo_inconsis,cod_inconsis,mto_val_inconsis,cod_clase,cod_estado,cod_origen,fec_envio_ticket,
            			nom_archivo,cod_tipo_doc_ident_proveedor,num_doc_ident_proveedor,nom_razsocial_proveedor,
            			cod_tipo_cdp,num_serie_cdp,num_cdp,fec_emision,fec_venc_pag,mto_total_cp,mto_bi_gravada_dg,mto_igv_dg,
            			mto_bi_gravada_dgng,mto_igv_dgng,mto_bi_gravada_dng,mto_igv_dng,mto_valor_adq_ng,cod_estado_comprobante,cod_usuregis,fec_regis,cod_usu_modif,fec_modif};
            	String str = String.join("|", inconsis);
            	// Each row goes to exactly one destination: the file for the functional type, the
            	// list for all other types.
            	if(cod_tipo_inconsis.equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL)) {
            		inconsFuncional.println(str);
            	}else {
            		// num_operacion and num_registro go through Integer.parseInt, and
            		// mto_val_inconsis through new BigDecimal with no default. An empty or
            		// non-numeric value there throws NumberFormatException, which is not an
            		// IOException, so it leaves the method with the list partly filled.
            		inconsistenciaCalculada.add(
            				InconsistRCE.builder()
            				.num_ruc(num_ruc)
            				.per_peri_tributa(per_peri_tributa)
            				.cod_car(cod_car)
            				.cod_moneda(cod_moneda)
            				.num_ticket(num_ticket)
            				.cod_tipo_registro(cod_tipo_registro)
            				.cod_libro(cod_libro)
            				.num_operacion(Integer.parseInt(num_operacion))
            				.num_registro(Integer.parseInt(num_registro))
            				.cod_tipo_inconsis(cod_tipo_inconsis)
            				.cod_inconsis(cod_inconsis)
            				.mto_val_inconsis(new BigDecimal(mto_val_inconsis))
            				.cod_clase(cod_clase)
            				.cod_estado(cod_estado)
            				.cod_origen(cod_origen)
            				.fec_envio_ticket(fec_envio_ticket)
            				.nom_archivo(nom_archivo)
            				.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
            				.num_doc_ident_proveedor(num_doc_ident_proveedor)
            				.nom_razsocial_proveedor(nom_razsocial_proveedor)
            				.cod_tipo_cdp(cod_tipo_cdp)
            				.num_serie_cdp(num_serie_cdp)
            				.num_cdp(num_cdp)
            				.fec_emision(fec_emision)
            				.fec_venc_pag(fec_venc_pag)
            				.mto_total_cp(new BigDecimal(mto_total_cp))
            				.mto_bi_gravada_dg(new BigDecimal(mto_bi_gravada_dg))
            				.mto_igv_dg(new BigDecimal(mto_igv_dg))
            				.mto_bi_gravada_dgng(new BigDecimal(mto_bi_gravada_dgng))
            				.mto_igv_dgng(new BigDecimal(mto_igv_dgng))
            				.mto_bi_gravada_dng(new BigDecimal(mto_bi_gravada_dng))
            				.mto_igv_dng(new BigDecimal(mto_igv_dng))
            				.mto_valor_adq_ng(new BigDecimal(mto_valor_adq_ng))
            				.cod_usuregis(cod_usuregis)
            				.cod_usumodif(cod_usu_modif)
            				.fec_regis(fec_regis)
            				.fec_modif(fec_modif)
            				.cod_estado_comprobante(cod_estado_comprobante)
            				.build());
            		
            	}
            	// Leemos la siguiente línea
            	line = reader.readLine();
            }
            
            // Cerramos los archivos
            reader.close();
            // Closing flushes the functional rows; the other rows are already in the caller's
            // list.
            inconsFuncional.close();
            
		} catch (IOException e) {
		e.printStackTrace();
		}
    }
	
	/**
	 * Created by PersistenciaFactory when the class loads. Static fields initialise in textual
	 * order, but all of them before any static method runs, so the converters above can use this
	 * field although it is declared after them.
	 */
	private static IPreliminarRCEDAO preliminarRCEDAO = PersistenciaFactory.crearPreliminarRCEDAO();
    
    /**
     * Converts the part before "#|" of each line into a row of compLibrosAct and, when the voucher
     * references a modified document, a 15-column row of rutaCompLibrosMod. Fields come from plain
     * "|"-split columns, and the register type comes from a header looked up for the call.
     */
    public static void convertirLineaCompLibros(String rutaInicial, File compLibrosAct, File rutaCompLibrosMod) {
    	try {
    		// Si el archivo ya existe se borra
            compLibrosAct.delete();
            rutaCompLibrosMod.delete();
            int BUFFER_SIZE = 2048;
            // Se escribirá el archivo de texto
            PrintWriter comp = new PrintWriter(new FileOutputStream(compLibrosAct, true));
            PrintWriter compModLibros = new PrintWriter(new FileOutputStream(rutaCompLibrosMod, true));
            BufferedReader reader = new BufferedReader(new FileReader(rutaInicial));
    		// Obtenemos la primera línea
            String line = reader.readLine();
            CabRegLbroRCE cabRegistro = null;
            while (line != null) {
				String[] lineas = line.split("#\\|", -1);
				// Plain split with limit -1; at least 87 fields are needed since indexes up to 86
				// are read.
				String[] cp = lineas[0].split("\\|", -1);
				
            	// cabRegistro lives only for this call, so each call fetches the header on its
            	// first line. When the lookup throws or returns null, cabRegistro stays null and
            	// the lookup is tried again on every following line.
            	if(cabRegistro == null) {
            		String numRuc = IntegradorDesktopApp.numRuc;
	            	String periodo = ConstantesFormulario.PERIODO;
	            	try {
	            		cabRegistro = preliminarRCEDAO.obtenerCabRegLbro(numRuc, null, "080000", "", periodo);
					} catch (Exception e) {
						e.printStackTrace();
					}
            	}
            	
            	String num_ruc = cp[1];
            	// When there is no header, or it has no register type, "2" is used.
            	String cod_tipo_regist = cabRegistro == null || Util.isNullorEmptyString(cabRegistro.getCod_tipo_regist()) ? "2" : cabRegistro.getCod_tipo_regist();
            	String cod_libro = "080400";
            	String num_ajuste_posterior = "";
            	
            	String cod_car = cp[3];
            	String cod_tipo_cdp = cp[6];
            	String num_serie_cdp = cp[7];
            	String num_cdp = cp[8];
            	String fec_emision = cp[4];
            	String fec_venc_pag = cp[5];
            	
            	String num_cdp_rango_final = cp[9];
            	String cod_tipo_doc_identidad_proveedor = cp[10];
            	String num_doc_identidad_proveedor = cp[11];
            	String nom_razon_social_proveedor = cp[12];
            	String cod_tipo_carga = cp[15];
            	String cod_situacion = cp[16];
            	String cod_moneda = cp[13];
            	String cod_estado_comprobante = cp[14];
            	String ind_oper_gratuita = cp[17];
            	// Several columns have no input counterpart in this format and are written empty:
            	// cod_tipo_nota here, and the indicator, CIIU, project and processing columns
            	// below.
            	String cod_tipo_nota = "";
            	String ind_editable = cp[18];
            	String per_tributario = cp[2];
            	String num_inconsistencias =  Util.isNullorEmptyString(cp[20]) ? "0" : cp[20];
            	String ind_inf_incompleta = "";
            	String ind_modificado_contribuyente = "";
            	String plazo_visualizacion = "";
            	String ind_detraccion = "";
            	
            	String cod_ciiu = "";
            	String des_ciiu = "";
            	String porc_participacion = "";
            	String cod_bbss = "";
            	String cod_id_proyecto = "";
            	String ann_cdp = "";
            	String cod_dep_aduanera = "";
            	
            	String ind_fuente_cp = "";
            	String lis_cod_inconsistencia = "";
            	String lis_num_casilla = "";
            	String por_tasa_retencion = "";
            	String num_ticket = "";
            	String num_operacion = "";
            	String num_registro = "";
            	String nom_archivo = "";
            	String des_mensaje = "";
            	String ind_carga_tipo_cambio = cp[25];
            	String mto_cambio_moneda_extranjera = cp[26];
            	String mto_cambio_moneda_dolares = cp[27];
            	String mto_tipo_cambio = cp[24];
            	// Amounts default to "0" when empty; input and output orders differ, for example
            	// mto_isc comes from index 35, before mto_icbp at 36, and mto_imb comes from 39.
            	String mto_bi_gravada_dg = Util.isNullorEmptyString(cp[28]) ? BigDecimal.ZERO.toString() : cp[28];
            	String mto_igv_ipm_dg = Util.isNullorEmptyString(cp[29]) ? BigDecimal.ZERO.toString() : cp[29];
            	String mto_bi_gravada_dgng = Util.isNullorEmptyString(cp[30]) ? BigDecimal.ZERO.toString() : cp[30];
            	String mto_igv_ipm_dgng = Util.isNullorEmptyString(cp[31]) ? BigDecimal.ZERO.toString() : cp[31];
            	String mto_bi_gravada_dng = Util.isNullorEmptyString(cp[32]) ? BigDecimal.ZERO.toString() : cp[32];
            	String mto_igv_ipm_dng = Util.isNullorEmptyString(cp[33]) ? BigDecimal.ZERO.toString() : cp[33];
            	String mto_valor_adq_ng = Util.isNullorEmptyString(cp[34]) ? BigDecimal.ZERO.toString() : cp[34];
            	String mto_icbp = Util.isNullorEmptyString(cp[36]) ? BigDecimal.ZERO.toString() : cp[36];
            	String mto_otros_trib = Util.isNullorEmptyString(cp[37]) ? BigDecimal.ZERO.toString() : cp[37];
            	String mto_total_cp = Util.isNullorEmptyString(cp[38]) ? BigDecimal.ZERO.toString() : cp[38];
            	String mto_isc = Util.isNullorEmptyString(cp[35]) ? BigDecimal.ZERO.toString() : cp[35];
            	String mto_imb = Util.isNullorEmptyString(cp[39]) ? BigDecimal.ZERO.toString() : cp[39];
            	// The IGV rate is copied as given, or "0" when empty, without the scaling by 100
            	// that convertirLineaPropuesta applies: an input of 18 stays 18 and 0.18 stays
            	// 0.18.
            	String por_tasa_igv = Util.isNullorEmptyString(cp[22]) ? BigDecimal.ZERO.toString() : cp[22];
            	
            	//campos libres
            	String des_campo_libre1 = cp[40];
            	String des_campo_libre2 = cp[41];
            	String des_campo_libre3 = cp[42];
            	String des_campo_libre4 = cp[43];
            	String des_campo_libre5 = cp[44];
            	String des_campo_libre6 = cp[45];
            	String des_campo_libre7 = cp[46];
            	String des_campo_libre8 = cp[47];
            	String des_campo_libre9 = cp[48];
            	String des_campo_libre10 = cp[49];
            	String des_campo_libre11 = cp[50];
            	String des_campo_libre12 = cp[51];
            	String des_campo_libre13 = cp[52];
            	String des_campo_libre14 = cp[53];
            	String des_campo_libre15 = cp[54];
            	String des_campo_libre16 = cp[55];
            	String des_campo_libre17 = cp[56];
            	String des_campo_libre18 = cp[57];
            	String des_campo_libre19 = cp[58];
            	String des_campo_libre20 = cp[59];
            	String des_campo_libre21 = cp[60];
            	String des_campo_libre22 = cp[61];
            	String des_campo_libre23 = cp[62];
            	String des_campo_libre24 = cp[63];
            	String des_campo_libre25 = cp[64];
            	String des_campo_libre26 = cp[65];
            	String des_campo_libre27 = cp[66];
            	String des_campo_libre28 = cp[67];
            	String des_campo_libre29 = cp[68];
            	String des_campo_libre30 = cp[69];
            	String des_campo_libre31 = cp[70];
            	String des_campo_libre32 = cp[71];
            	String des_campo_libre33 = cp[72];
            	String des_campo_libre34 = cp[73];
            	String des_campo_libre35 = cp[74];
            	String des_campo_libre36 = cp[75];
            	String des_campo_libre37 = cp[76];
            	String des_campo_libre38 = cp[77];
            	String des_campo_libre39 = cp[78];
            	
            	// Registration and modification data are taken from the file as they are, unlike
            	// the proposal converter, which takes the registering user from the session.
            	String cod_usu_regis = cp[79];
            	String fec_regis = cp[80];
            	String cod_usu_modif = cp[81];
            	String fec_modif = cp[82];
            	
            	String num_docu_mod = "1";
            	// Indexes 83 to 86 hold the modified-document reference; num_docu_mod is always
            	// "1".
            	String fec_emision_mod = cp[83];
            	String cod_tipo_cdp_mod = cp[84];
            	String num_serie_cdp_mod = cp[85];
            	String num_cdp_mod = cp[86];
            	            	
				// num_ruc, cod_tipo_regist, cod_libro and num_ajuste_posterior lead this layout,
				// and por_tasa_igv comes right after mto_imb with no des_mensaje_original or
				// num_correlativo column, so these rows do not line up with the proposal files.
				String[] compLibros = {num_ruc,cod_tipo_regist,cod_libro,num_ajuste_posterior,cod_car,cod_tipo_cdp,num_serie_cdp,num_cdp,fec_emision,
						fec_venc_pag,num_cdp_rango_final,cod_tipo_doc_identidad_proveedor,num_doc_identidad_proveedor,nom_razon_social_proveedor,cod_tipo_carga,
						cod_situacion,cod_moneda,cod_estado_comprobante,ind_oper_gratuita,cod_tipo_nota,ind_editable,per_tributario,num_inconsistencias,ind_inf_incompleta,ind_modificado_contribuyente,
						plazo_visualizacion,ind_detraccion,cod_ciiu,des_ciiu,porc_participacion,cod_bbss,cod_id_proyecto,ann_cdp,cod_dep_aduanera,ind_fuente_cp,
						lis_cod_inconsistencia,lis_num_casilla,por_tasa_retencion,num_ticket,num_operacion,num_registro,nom_archivo,des_mensaje,ind_carga_tipo_cambio,
						mto_cambio_moneda_extranjera,mto_cambio_moneda_dolares,mto_tipo_cambio,mto_bi_gravada_dg,mto_igv_ipm_dg,mto_bi_gravada_dgng,mto_igv_ipm_dgng,
						mto_bi_gravada_dng,mto_igv_ipm_dng,mto_valor_adq_ng,mto_icbp,mto_otros_trib,mto_total_cp,mto_isc,mto_imb,por_tasa_igv,
						des_campo_libre1,des_campo_libre2,des_campo_libre3,des_campo_libre4,des_campo_libre5,des_campo_libre6,des_campo_libre7,des_campo_libre8,des_campo_libre9,des_campo_libre10,
						des_campo_libre11,des_campo_libre12,des_campo_libre13,des_campo_libre14,des_campo_libre15,des_campo_libre16,des_campo_libre17,des_campo_libre18,des_campo_libre19,des_campo_libre20,
						des_campo_libre21,des_campo_libre22,des_campo_libre23,des_campo_libre24,des_campo_libre25,des_campo_libre26,des_campo_libre27,des_campo_libre28,des_campo_libre29,des_campo_libre30,
						des_campo_libre31,des_campo_libre32,des_campo_libre33,des_campo_libre34,des_campo_libre35,des_campo_libre36,des_campo_libre37,des_campo_libre38,des_campo_libre39,
            			cod_usu_regis,fec_regis,cod_usu_modif,fec_modif};
            	
            	// Same rule as in the proposal converter: one non-empty reference field is enough
            	// to write the row.
            	if(!fec_emision_mod.isEmpty()||!cod_tipo_cdp_mod.isEmpty()||!num_serie_cdp_mod.isEmpty()||!num_cdp_mod.isEmpty()) {
	            	// Unlike the proposal version, this row also carries cod_tipo_regist and
	            	// num_ajuste_posterior, giving 15 columns.
	            	String[] docMod = {num_ruc,cod_tipo_regist,cod_libro,num_ajuste_posterior,cod_car,per_tributario,
	            			num_docu_mod,fec_emision_mod,cod_tipo_cdp_mod,num_serie_cdp_mod,num_cdp_mod,
	            			cod_usu_regis,fec_regis,cod_usu_modif,fec_modif};
	            	String str = String.join("|", docMod);
	            	compModLibros.println(str);
            	}

            	String str = String.join("|", compLibros);
            	comp.println(str);
            	// Leemos la siguiente línea
            	line = reader.readLine();
            }
            
            // Cerramos los archivos
            
            reader.close();
            comp.close();
            compModLibros.close();
            
		} catch (IOException e) {
		e.printStackTrace();
		}
    }
    
    /**
     * Copies the lines of rutaInicial whose 1-based numbers appear in lineas, a "|"-separated list
     * such as "2|5", to rutaInicial plus ".inc". Returns the third "|" field of each copied line
     * in single quotes, joined by commas, such as 'A','B'. The .inc file is opened in append mode
     * and not deleted here, so repeated calls add to it.
     */
    public static String bajarLineaPropuesta(String rutaInicial, String lineas) {
    	List<String> lineaArr = new ArrayList<String>();
    	int totalEncontrado = 0;
    	
    	List<String> lineasDupli = Arrays.asList(lineas.split("\\|"));
    	
    	try {
            PrintWriter pr = new PrintWriter(new FileOutputStream(rutaInicial+".inc", true));
            
			int linea = 0;
			BufferedReader reader = new BufferedReader(new FileReader(rutaInicial));
        	// Obtenemos la primera línea
            String line = reader.readLine();
            while (line != null) {
            	linea++;
            	// Each file line is checked once, so a number repeated in lineas still matches its
            	// line only once.
            	if(lineasDupli.contains(String.valueOf(linea))) {
            		totalEncontrado++;
            		// split without a limit drops trailing empty fields, and index 2 must exist: a
            		// matched line with fewer than three fields throws
            		// ArrayIndexOutOfBoundsException, which is not caught.
            		lineaArr.add("'"+line.split("\\|")[2]+"'");
            		pr.println(line);
            	}
            	// Reading stops as soon as the match count equals the number of requested entries.
            	// A repeated number, as in "3|3", keeps that count out of reach, so the whole file
            	// is read.
            	if(totalEncontrado == lineasDupli.size()) {
        			break;
        		}
            	// Leemos la siguiente línea
            	line = reader.readLine();
            }
            reader.close();
            pr.close();
            
    	}catch (IOException e) {
			e.printStackTrace();
		}
    	
    	// With no match the list is empty and the result is the empty string.
    	return String.join(",", lineaArr);
    }
}
