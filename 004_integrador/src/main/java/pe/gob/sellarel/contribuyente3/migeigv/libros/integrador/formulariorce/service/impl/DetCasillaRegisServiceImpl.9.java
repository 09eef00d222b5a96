package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.CasillasPropuestasDescargaResponseVO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleInconsistenciaCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPeriodosCasillasResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IParametroRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaCasillaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasProIncRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DetCasillaRegisService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.TablasParametria;

/**
 * Exports a box's comparative view and inconsistency detail to Txt/Csv in the background, builds
 * the inconsistency detail list, and writes the box report as a PDF.
 */
public class DetCasillaRegisServiceImpl implements DetCasillaRegisService {
	

	final static Logger LOGGER = Logger.getLogger(DetCasillaRegisServiceImpl.class);

	IPropuestaCasillaRCEDAO propuestaCasillaRCEDAO = PersistenciaFactory.crearPropuestaCasillaRCEDAO();
	IParametroRCEDAO parametroDAO = PersistenciaFactory.crearParametroRCEDAO();
	
	private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();
	
	private GeneralService generalService = new GeneralServiceImpl();

	/**
	 * Literal column titles that become the header row of each block. Each SELECT joined by UNION
	 * ALL must keep the same six columns as campoDetCasilla2.
	 */
	private static String cabeceraExport2 = "SELECT 'TIPO CDP',"
			+ "'SERIE','NUMERO','FECHA EMISION','RUC EMISOR', 'MONTO BASE' ";

	/**
	 * Six output columns that replace the "#{campos}" marker in the DAO query. The CDP type code
	 * and its parameter description are joined into one column.
	 */
	private static String campoDetCasilla2 = "CP.COD_TIPO_CDP ||' - ' || P.DES_PARAMETRO COD_TIPO_CDP, "
			+ "CP.NUM_SERIE_CDP," + "CP.NUM_CDP," + "CP.FEC_EMISION," + "CP.NUM_RUC, "
			+ "CP.MTO_BI_GRAVADA_DG ";

	/**
	 * Header row for the inconsistency export. It has seven columns, so the fields that replace
	 * its marker must also give seven.
	 */
	private static String cabeceraInconsisCasilla = "SELECT 'TIPO CDP',"
			+ "'SERIE','NUMERO','FECHA EMISION','RUC EMISOR', 'MONTO BASE', 'INCONSISTENCIA' ";

		/**
		 * Returns the ticket at once and builds the file on a separate thread. The caller only
		 * learns the outcome from the process row updated at the end.
		 */
		@Override
		public Ticket exportarDetalleCasillaVistaComparadaTicket(String numRuc, String periodo,
				String numCasilla, int codTipoArchivo) throws Exception {
			try {
				// The ticket number is reserved before the thread starts, so the file and the
				// process row share it even if generation later fails.
				String numTicket = generalService.obtenerActualCorrelativo(null,
						"03", 91,
						"05", periodo);
				Ticket ticket = new Ticket();
				ticket.setNumTicket(numTicket);

				// Any exception inside this thread is only printed. The process row is then never
				// updated, and the caller's ticket stays unresolved.
				new Thread(() -> {
					try {
						LOGGER.info("<<EXPORTAR DETCASILLAS>> INICIA DESCARGA VISTA COMPARADA TICKET");

						List<ListaPeriodosCasillasResponse.DetalleCasilla> listIncluido = new ArrayList<>();
						Archivo archivo = new Archivo();
						archivo.setTicket(numTicket);

						// 0 selects Txt; any other value, including an unknown code, produces Csv.
						if (0 == codTipoArchivo) {
							archivo.setTipoArchivo("Txt");
							// The pipe is escaped, so the separator is written in
							// regular-expression form.
							archivo.setSeparador("\\|");
						} else {
							archivo.setTipoArchivo("Csv");
							archivo.setSeparador(",");
						}

						archivo.setNombreArchivo(Utilitario.nombreArchivoDetalleCasilla(numCasilla));
						archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_PROPUESTA);
						archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_INCLCOMP);

						// Marcador de la consulta que se sustituye por la lista de campos
						String REPLACE_CAMPOS = "#{campos}";

						// The DAO returns SQL text with a "#{campos}" marker, not rows. Replacing
						// the marker makes it a SELECT that UNION ALL can combine.
						String registrosComprobantes = propuestaCasillaRCEDAO.exportarVistaComparadaComprobantes(
								numRuc, periodo, numCasilla);
						
						registrosComprobantes = registrosComprobantes.replace(REPLACE_CAMPOS, campoDetCasilla2);

						// This type code is passed to select the notes-of-credit block of the
						// comparative view.
						String codTipoCdp = "7";

						String registrosNotasCredito = propuestaCasillaRCEDAO.exportarVistaComparadaNotasCredito(
								numRuc, periodo, numCasilla, codTipoCdp);
						
						registrosNotasCredito = registrosNotasCredito.replace(REPLACE_CAMPOS, campoDetCasilla2);

						// Title, blank and header rows are single-row SELECTs with six literal
						// columns, so the final query prints as two titled sections. Example:
						// title, header, receipts, blank row, title, header, notes.
						String titulo1 = "SELECT 'COMPROBANTES DE PAGO', '', '', '', '', '' ";
						String titulo2 = "SELECT 'NOTAS DE CRÉDITO Y OTROS DOCUMENTOS QUE REDUCEN EL CRÉDITO FISCAL','','','','', '' ";
						String saltoLinea = "SELECT '', '', '', '', '', '' ";

						// The order of the UNION ALL pieces is the row order in the file.
						// Reordering them moves the titles away from their data.
						String query = titulo1 + " UNION ALL " + cabeceraExport2 + " UNION ALL "
								+ registrosComprobantes + " UNION ALL " + saltoLinea + " UNION ALL " + titulo2
								+ " UNION ALL " + cabeceraExport2 + " UNION ALL " + registrosNotasCredito;

						System.out.println("------------------------------------------>" + query);

						// listIncluido is always empty here, so the file content comes only from
						// the query.
						archivo.setListaElementos(new ArrayList<>(listIncluido));
						LOGGER.info("<<EXPORTAR DETCASILLAS>> INICIA DESCARGA ARCHIVO");
						ExportarUtil.descargarArchivoPorCMD(archivo, query, VariablesGlobales.periodo);
						LOGGER.info("<<EXPORTAR DETCASILLAS>> FINALIZA DESCARGA ARCHIVO");

						// The process row is updated only after the download returns, with the
						// file name plus the lowercased extension as recorded.
						ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();
						procesoMasi.setCod_libro("080500");
						procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
						procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
						procesoMasi.setNum_ticket(numTicket);
						procesoMasi.setNom_arch_impor(archivo.getNombreArchivo()+"."+archivo.getExtension().toLowerCase());
						procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
						procesoMasi.setCod_esta_proceso("06");
						procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
						procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
						procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}).start();

				return ticket;
			} catch (Exception e) {
				LOGGER.error(e.getMessage());
				e.printStackTrace();
				throw e;
			}
		}

		/**
		 * Same flow as the comparative export, but with one section and its own correlative
		 * sequence.
		 */
		@Override
		public Ticket exportarDetalleInconsistenciasPorCasillaTicket(String numRuc, String periodo, String numCasilla,
				int codTipoArchivo) throws Exception {
			try {
				String numTicket = generalService.obtenerActualCorrelativo(null,
						"03", 92,
						"05", periodo);
				Ticket ticket = new Ticket();
				ticket.setNumTicket(numTicket);

				new Thread(() -> {
					try {
						LOGGER.info("<<EXPORTAR INCONSISTENCIAS>> INICIA");

						List<ListaPeriodosCasillasResponse.DetalleCasilla> listIncluido = new ArrayList<>();
						Archivo archivo = new Archivo();
						archivo.setTicket(numTicket);

						if (0 == codTipoArchivo) {
							archivo.setTipoArchivo("Txt");
							archivo.setSeparador("\\|");
						} else {
							archivo.setTipoArchivo("Csv");
							archivo.setSeparador(",");
						}

						archivo.setNombreArchivo(Utilitario.nombreArchivoInconsistenciaCasilla(numRuc, periodo, numCasilla));
						archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_PROPUESTA);
						archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_INCLCOMP);

						// Marcador de la consulta que se sustituye por la lista de campos
						String REPLACE_CAMPOS = "#{campos}";

						String registros = propuestaCasillaRCEDAO.exportarInconsistenciasCasillas(numRuc, periodo, numCasilla);
						
						// The replacement fields must match the seven columns of
						// cabeceraInconsisCasilla.
						registros = registros.replace(REPLACE_CAMPOS, campoInconsisCasilla);

						String query = cabeceraInconsisCasilla + " UNION ALL " + registros;

						System.out.println("------------------------------------------>" + query);

						archivo.setListaElementos(new ArrayList<>(listIncluido));
						LOGGER.info("<<EXPORTAR INCONSISTENCIAS>> INICIA DESCARGA ARCHIVO");
						ExportarUtil.descargarArchivoPorCMD(archivo, query, VariablesGlobales.periodo);
						LOGGER.info("<<EXPORTAR INCONSISTENCIAS>> FINALIZA DESCARGA ARCHIVO");

						ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();
						procesoMasi.setCod_libro("080500");
						procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
						procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
						procesoMasi.setNum_ticket(numTicket);
						procesoMasi.setNom_arch_impor(archivo.getNombreArchivo()+"."+archivo.getExtension().toLowerCase());
						procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
						procesoMasi.setCod_esta_proceso("06");
						procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
						procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
						procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}).start();

				return ticket;
			} catch (Exception e) {
				LOGGER.error(e.getMessage());
				e.printStackTrace();
				throw e;
			}
		}
		
		/**
		 * Writes into the user's Downloads folder using a Windows-style separator. An existing
		 * file with the same name is overwritten.
		 */
		public void exportaDetalleCasillaPDF(ListaPeriodosCasillasResponse response, String tipoReporte) {
			String fileFullPath = System.getProperty("user.home") + "\\Downloads\\";
			String nombre = "";
			try {
				// "1" selects the preliminary-view file name; any other value selects the
				// comparative-view name. A null tipoReporte ends in the NullPointerException
				// branch.
				if(tipoReporte.equals("1")) {
					nombre = Utilitario.nombreArchivoReporteCasillaVistaPreliminar().concat(".pdf");
				}else {
					nombre = Utilitario.nombreArchivoReporteCasillaVistaComparada().concat(".pdf");
				}
				
				byte[] body = generarReporte(response, tipoReporte);
				
				 // An empty report is turned into an IOException so that no zero-byte PDF is left
				 // on disk.
				 if (body == null || body.length == 0) {
		             throw new IOException("El reporte generado está vacío.");
		         }
				 
				File ruta = new File(fileFullPath + nombre);

				// Uso de try-with-resources para cerrar automáticamente el OutputStream
				try (OutputStream out = new FileOutputStream(ruta)) {
					// Escribe el reporte en el archivo
					out.write(body);
				}
			} catch (IOException e) {
		    	// Maneja el error en caso de problemas con el archivo
		        System.err.println("Error de entrada/salida al generar el reporte: " + e.getMessage());
			}catch (NullPointerException e) {
				// Maneja el caso donde algún parámetro sea nulo
		        System.err.println("Uno de los parámetros es null: " + e.getMessage());
			}
			catch (Exception ex) {
				ex.printStackTrace();
				// Manejo de otros errores inesperados
				System.err.println("Ocurrió un error inesperado: " + ex.getMessage());
			}
		}
		
		/**
		 * Always returns a list with exactly one summary element.
		 */
		@Override
		public List<DetalleInconsistenciaCasillaResponse> detalleInconsistenciaPorCasilla(String numRuc, String perTributario,
				String numCas) throws Exception {
	
			try {
				String desTabla = TablasParametria.INDICADOR_MAX_DETALLE_CASILLA_INCONSISTENCIA.getTabla();
				String codParametro = "01";
				
				// The configured maximum limits how many inconsistency rows are fetched.
				String maxPageInconxcasilla = this.parametroDAO.indMaxDetalle(perTributario, desTabla,codParametro).toString();
				// The rows come from the limited fetch, while listCasillaTotal counts every row.
				// The count can therefore exceed the number of rows listed.
				List<CasProIncRCE> listaCasillaIncon= this.propuestaCasillaRCEDAO.buscarCasillaIncon(numRuc, perTributario, numCas, maxPageInconxcasilla);
				Integer listCasillaTotal= this.propuestaCasillaRCEDAO.totalRegistroXcasillaInconsis(numRuc, perTributario, numCas);
	
				List<DetalleInconsistenciaCasillaResponse.Registros> lista = new ArrayList<>();
				 // The sum covers only the fetched rows, so it can be lower than the full box
				 // total. An empty list gives "0", and a null amount stops the reduce with an
				 // exception.
				 String mtoTotalComprobante = listaCasillaIncon.stream()
				        .map(CasProIncRCE::getMto_base)
				        .reduce(BigDecimal.ZERO, BigDecimal::add)
				        .toString();

				// The box value is reported as the same sum as mtoTotal.
				String valCasillas = mtoTotalComprobante;
				
				for(CasProIncRCE obj : listaCasillaIncon) {
				
					 String codTipoCDP = obj.getCod_tipo_cdp();
					 String desTipoCDP = obj.getDes_tipo_cdp();
					 String numSerieCDP = obj.getNum_serie_cdp();
					 String numCDP = obj.getNum_cdp();
					 // Dates stored as yyyy-MM-dd are shown as dd/MM/yyyy, for example 2024-03-05
					 // becomes 05/03/2024. A null or empty date gives "".
					 String fecEmision = Util.isNullorEmptyString(obj.getFec_emision())?"":Utilitario.convertFechaBD(obj.getFec_emision(), "yyyy-MM-dd", "dd/MM/yyyy");
					 String numRuc1 = obj.getRuc_cliente_proveedor();
					 String mtoValInconsistencia = obj.getMto_base().toString();
					 String codInconsistencia = obj.getCod_inconsis().toString();
					 String desInconsistencia = obj.getDes_inconsis();
							
					lista.add(DetalleInconsistenciaCasillaResponse.Registros.builder()
							.codTipoCDP(codTipoCDP)
							.desTipoCDP(desTipoCDP)
							.numCDP(numCDP)
							.numSerieCDP(numSerieCDP)
							.fecEmision(fecEmision)
							.numRuc(numRuc1)
							.mtoValInconsistencia(mtoValInconsistencia)
							.codInconsistencia(codInconsistencia)
							.desInconsistencia(desInconsistencia)
							.build());
					
				}
				
				 DetalleInconsistenciaCasillaResponse detalle = new DetalleInconsistenciaCasillaResponse();
				 detalle = DetalleInconsistenciaCasillaResponse.builder().numCasilla(numCas)
						 .valCasilla(valCasillas)
						 .cntCasilla(listCasillaTotal.toString())
						 .mtoTotal(mtoTotalComprobante)
						 .registros(lista)
						 .build();
				 
				 
				List<DetalleInconsistenciaCasillaResponse> detalleList = new ArrayList<>();
				detalleList.add(detalle);
				
				return detalleList;
			} catch (Exception e) {
				LOGGER.error(e.getMessage());
				e.printStackTrace();
				throw e;
			}

		}
		
		
		/**
		 * On any failure inside the try, the error is printed and an empty array is returned,
		 * which the PDF export then rejects. Errors from generarEstructuraCasilla are outside the
		 * try and propagate.
		 */
		public byte[] generarReporte(ListaPeriodosCasillasResponse casillasPropuestaResponse, String tipoReporte) {
	        byte[] response = new byte[0];
	        CasillasPropuestasDescargaResponseVO casillasPropuesta = generarEstructuraCasilla(casillasPropuestaResponse);
	        try {
	            String localDateTime = Utilitario.localDateTimeToString(LocalDateTime.now(), "dd/MM/yyyy HH:mm:ss");
	            // Takes the date part of "dd/MM/yyyy HH:mm:ss". The time is formatted separately
	            // in AM/PM form.
	            String fecha = localDateTime.split(" ")[0];
	            String hora = Utilitario.horaFormatAM_PM();
	            
	            //Generar PDF
	            response = grabarCasillasPdfNuevo(casillasPropuesta.getNumRuc(), casillasPropuesta.getNomrazonSocial(),
	            		casillasPropuesta.getPerTributario(), fecha, hora, generarCasillasPDF(casillasPropuestaResponse.getLisCasillasVentas(), casillasPropuestaResponse.getPlantillaVentas(), casillasPropuestaResponse.getNumddjj()), generarCasillasPDF(casillasPropuestaResponse.getLisCasillasCompras(), casillasPropuestaResponse.getPlantillaCompras(), casillasPropuestaResponse.getNumddjj()), tipoReporte);
	            return response;
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        return response;
	    }
}
