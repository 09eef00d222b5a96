/*
 * Builds, recalculates, imports and exports the box (casilla) figures of a purchase and sales form
 * for a RUC and period, most of which come from application globals. Query methods read header and
 * box rows through the DAOs and merge them with fixed sales and purchase templates into
 * comma-formatted string rows. The calculation methods add per-document amounts into box rows,
 * append the derived boxes 178, 172, 173 and 140, and fill in proposal values. The migration
 * methods split delimited strings into rows and bulk-insert them, using the listadupli field to
 * skip repeated box numbers. Export methods write TXT, XLS or PDF files to the user's Downloads
 * folder, or start background jobs identified by a ticket.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListInconsisPorCPResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPeriodosCasillasResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPeriodosCasillasResponse.DetCasilla;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPeriodosCasillasResponse.DetalleCasilla;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IParametroRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaCasillaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasPropDetRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasillaPropRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DatosFV621Facade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.InconsistenciaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DetCasillaRegisService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleInconsistenciaCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleInconsistenciaCasillaResponse.Registros;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarCasillaResponse.Comprobante;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarCasillaResponse.Registro;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasProIncRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.MontoCasilla;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.calculoCasillas.CalculoPropuestaCasillas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.TablasParametria;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.Datos621Response;
import java.util.Date;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasPropAuxRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaComprobantesRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListAuxRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListInconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoCasillas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Objects;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaIncon;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasillaInconsLibro;
import java.time.LocalDateTime;
import java.util.Optional;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.ss.usermodel.Font;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExcelUtilXls;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.Comparator;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.CasillasPropuestasDescargaResponseVO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ComprasCasillasVO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DesCasillaPdfVO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.VentasCasillasVO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorOpcionCompra;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.StringUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DetCasillaRegisFacade;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;

// Service that builds the casilla detail for the RCE form: it reads the proposal header and casilla rows,
// merges them with the sale and purchase templates, and returns the formatted lists.
public class DetCasillaRegisServiceImpl implements DetCasillaRegisService{

	final static Logger LOGGER = Logger.getLogger(DetCasillaRegisServiceImpl.class);
	/**
	 * Each service instance gets its own DAO objects from PersistenciaFactory when it is
	 * constructed. Most reads, deletes and bulk inserts go through propuestaCasillaRCEDAO.
	 * parametroDAO supplies the page limits for the detail views, and procesoMasivoDAO records the
	 * final state of the ticket exports.
	 */
	IPropuestaCasillaRCEDAO propuestaCasillaRCEDAO = PersistenciaFactory.crearPropuestaCasillaRCEDAO();
	IParametroRCEDAO parametroDAO = PersistenciaFactory.crearParametroRCEDAO();
	IInconsistenciaRCEDAO inconsistenciaRCEDAO = PersistenciaFactory.crearInconsistenciaRCEDAO();
	private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();
	/**
	 * Created directly rather than through a factory. In the shown code it is only used by the two
	 * ticket exports, to get the next ticket number before their background thread starts.
	 */
	private GeneralService generalService = new GeneralServiceImpl();

	/**
	 * Shared singleton. Both agregarCasillasCalculadas variants call busqueda on it to read the
	 * two values that become boxes 172 and 173.
	 */
	private DatosFV621Facade datosFV621Facade = DatosFV621Facade.getInstance();

	List<ListInconsisPorCPResponse> listInconsistencias = new ArrayList<>();

	private InconsistenciaFacade inconsistenciaFacade = InconsistenciaFacade.getInstance();

	private static String cabeceraExport = "SELECT 'COMPRAS','CASILLA','PRELIMINAR RCE CONTRIBUYENTE','INCONSISTENCIAS EN REGISTROS','PROPUESTA SUNAT' ";
	private static String campoDetCasilla ="DES_CASILLA, NUM_CASILLA, VAL_CASILLA, MTO_INCONSISTENCIA, MTO_INCONSISTENCIA ";

	/**
	 * Header branch of the comparative-view ticket export. Its six literal columns match the six
	 * expressions in campoDetCasilla2, because every SELECT joined by UNION ALL must return the
	 * same number of columns. Changing one list without the other makes the assembled query
	 * invalid.
	 */
	private static String cabeceraExport2 = "SELECT 'TIPO CDP','SERIE','NUMERO','FECHA EMISION','RUC EMISOR', 'MONTO BASE' ";
	/**
	 * Column list that replaces the #{campos} marker in the SQL text returned by the DAO. The
	 * first expression joins the document type code and its parameter description with the SQL ||
	 * operator, so code 01 with description X is exported as "01 - X". The remaining five columns
	 * are series, number, issue date, RUC and taxable base.
	 */
	private static String campoDetCasilla2 ="CP.COD_TIPO_CDP ||' - ' || P.DES_PARAMETRO COD_TIPO_CDP, "
			+ "CP.NUM_SERIE_CDP,CP.NUM_CDP,CP.FEC_EMISION,CP.NUM_RUC, CP.MTO_BI_GRAVADA_DG ";

	/**
	 * Seven-column header for the inconsistency ticket export. It must stay aligned with the seven
	 * expressions in campoInconsisCasilla, since the two are joined with UNION ALL.
	 */
	private static String cabeceraInconsisCasilla = "SELECT 'TIPO CDP','SERIE','NUMERO','FECHA EMISION','RUC EMISOR', 'MONTO BASE', 'INCONSISTENCIA' ";
	/**
	 * Replaces the #{campos} marker in the inconsistency query. Besides the document columns, it
	 * exports the description of the inconsistency code, taken from a second parameter join, as
	 * the seventh column.
	 */
	private static String campoInconsisCasilla =
			"INC.COD_TIPO_CDP ||' - ' || PARAM_TIPO_CP.DES_PARAMETRO COD_TIPO_CDP, INC.NUM_SERIE_CDP, INC.NUM_CDP, INC.FEC_EMISION, "
					+ "INC.RUC_CLIENTE_PROVEEDOR, INC.MTO_BASE, PARAM_INC.DES_PARAMETRO COD_INCONSIS ";

	/**
	 * Written in regex-escaped form so they can be passed straight to String.split. The parsing
	 * methods below use the same patterns as inline literals instead of these constants.
	 */
	private static final String SEPARADOR_PALOTE = "\\|";
	private static final String SEPARADOR_NUMERAL = "\\#";
	private static final String SEPARADOR_DETALLE = "\\~";


	/**
	 * Loads the header and box rows for the RUC, period and state code, then produces one display
	 * row for every template entry, whether or not the database has a value for it. Amounts become
	 * grouped strings (four decimals for box 173, none otherwise), and each row carries the
	 * proposal minus the DDJJ amount. Sales rows default to type "1" and purchase rows to type
	 * "2". Because of these defaults, the TXT writer's type-filtered lookups find a match for
	 * every template entry.
	 */
	@Override
	public ListaPeriodosCasillasResponse consultarPeriodosCasillas(String numRuc, String perTributario,
			String codEstado) throws Exception {
		try {
			// This single value is passed to buscarDetCasilla and is also the default type for
			// purchase rows with no stored value. The result is still split locally by
			// cod_tipo_casilla "1" and "2", so whatever the query returns for both types is used.
			String codTipoCasilla = "2"; // 1:Ventas  2:Compras
			List<CasillaPropRCE> cabecera= null;
			List<CasPropDetRCE> detalleCasillas = null;
			List<CasPropDetRCE> detalleCasillasVentas = null;
			List<CasPropDetRCE> detalleCasillasCompras = null;
			List<DetalleCasilla> detalleVentas = new ArrayList<>();
			List<DetalleCasilla> detalleCompras = new ArrayList<>();
			List<DetCasilla> plantillaVentas = new ArrayList<>();
			List<DetCasilla> plantillaCompras = new ArrayList<>();
			// Only the first header row is read. An empty result makes get(0) throw
			// IndexOutOfBoundsException, which the catch below logs and rethrows to the caller.
			cabecera = propuestaCasillaRCEDAO.obtenerCabCasilla(numRuc,perTributario,codEstado);

			//inicializar
			String codPropuestaCasilla = cabecera.get(0).getCod_prop_casilla();
			String indContenido = cabecera.get(0).getInd_contenido();
			String codMonedaContabilidad = cabecera.get(0).getCod_moneda_cont();
			Integer numddjj = cabecera.get(0).getNum_ddjj();

			detalleCasillas = propuestaCasillaRCEDAO.buscarDetCasilla(numRuc,perTributario,codTipoCasilla);
			// The stream keeps the query's order. When two rows share a box number, the lookups
			// below only see the first one, because they use findFirst.
			detalleCasillasVentas = detalleCasillas.stream().filter(p-> p.getCod_tipo_casilla().equals("1")).collect(Collectors.toList());
			detalleCasillasCompras = detalleCasillas.stream().filter(p-> p.getCod_tipo_casilla().equals("2")).collect(Collectors.toList());

			// Each sales template entry yields exactly one DetalleCasilla, in template order.
			// Entries with no stored row keep the defaults below: state taken from the request,
			// empty class code, and "0" for every amount.
			plantillaVentas = ListarPlantillaVentas();
			for (DetCasilla plantilla:plantillaVentas) {
				// Matched on the exact box number string, so "102.1" and "102.10" would be
				// different boxes.
				CasPropDetRCE casillaVenta = detalleCasillasVentas.stream().filter(p-> p.getNum_casilla().equals(plantilla.getNumCasilla())).findFirst().orElse(null);


				String codigoTipoCasilla = "1";
				String codClaCasilla = "";
				String numCasilla = plantilla.getNumCasilla();
				String codigoEstado = codEstado;
				String valCasilla = "0";
				String casillaPropuestaSunat = "0";
				String montoInconsistencias = "0";
				String montodeclaradoDDJJ = "0";

				if (casillaVenta!= null) {
					codigoTipoCasilla= casillaVenta.getCod_tipo_casilla();
					codClaCasilla= casillaVenta.getCod_clas_casilla();
					numCasilla= casillaVenta.getNum_casilla();
					codigoEstado= casillaVenta.getCod_estado();
					// %,.0f rounds half-up to a whole number and inserts the default locale's
					// grouping separator, so 1234.56 becomes "1,235" under a comma-grouping
					// locale. A null amount from the DAO throws NullPointerException here, which
					// is logged and rethrown.
					valCasilla = String.format("%,.0f",casillaVenta.getVal_casilla().doubleValue());
					casillaPropuestaSunat = String.format("%,.0f",casillaVenta.getMto_casilla_prop().doubleValue());
					montoInconsistencias = String.format("%,.0f",casillaVenta.getMto_inconsistencia().doubleValue());
					montodeclaradoDDJJ = String.format("%,.0f",casillaVenta.getMto_declarado_ddjj().doubleValue());
				}

				// The difference is worked out from the already rounded strings after removing
				// commas. A proposal of "1,235" and a DDJJ amount of "1,000" give "235". If the
				// default locale groups with another character, BigDecimal cannot parse the string
				// and the call fails.
				detalleVentas.add(DetalleCasilla.builder()
						.codTipoCasilla(codigoTipoCasilla)
						.codClaCasilla(codClaCasilla)
						.numCasilla(numCasilla)
						.valCasilla(valCasilla)
						.codEstado(codigoEstado)
						.casillaPropuestaSunat(casillaPropuestaSunat.toString())
						.MontoInconsistencias(montoInconsistencias.toString())
						.MontodeclaradoDDJJ(montodeclaradoDDJJ.toString())
						.difPropuestaDecla(new BigDecimal(casillaPropuestaSunat.replace(",", "")).subtract(new BigDecimal(montodeclaradoDDJJ.replace(",", ""))).toString())
						.build());
			}

			// The purchase rows follow the same pattern as the sales rows, with a special case for
			// box 173, which is shown to four decimals.
			plantillaCompras = ListarPlantillaCompras();
			for (DetCasilla plantilla:plantillaCompras) {

				String codigoTipoCasilla = codTipoCasilla;
				String codClaCasilla = "";
				String numCasilla = plantilla.getNumCasilla();
				String codigoEstado = codEstado;
				String valCasilla = "0";
				String casillaPropuestaSunat = "0";
				String montoInconsistencias = "0";
				String montodeclaradoDDJJ = "0";

				// This runs before the lookup so that box 173 shows "0.0000" instead of "0" even
				// when no stored row exists. A stored row then overwrites these values below.
				if(numCasilla.equals("173")){

					valCasilla = String.format("%,.4f",new Double(valCasilla));
					casillaPropuestaSunat = String.format("%,.4f",new Double(casillaPropuestaSunat));
					montoInconsistencias = String.format("%,.4f",new Double(montoInconsistencias));
					montodeclaradoDDJJ = String.format("%,.4f",new Double(montodeclaradoDDJJ));

				}
				// The lookup matches on the template's number, not on numCasilla, because
				// numCasilla may already have been reassigned inside the loop.
				CasPropDetRCE casillaCompra = detalleCasillasCompras.stream().filter(p-> p.getNum_casilla().equals(plantilla.getNumCasilla())).findFirst().orElse(null);
				if (casillaCompra!= null) {
					codigoTipoCasilla=casillaCompra.getCod_tipo_casilla();
					codClaCasilla=casillaCompra.getCod_clas_casilla();
					numCasilla=casillaCompra.getNum_casilla();
					codigoEstado=casillaCompra.getCod_estado();
					// Box 173 keeps four decimals, so 0.65432 becomes "0.6543". Every other
					// purchase box is rounded to a whole number, exactly as the sales rows are.
					if(numCasilla.equals("173")){

						valCasilla = String.format("%,.4f",casillaCompra.getVal_casilla().doubleValue());
						casillaPropuestaSunat = String.format("%,.4f",casillaCompra.getMto_casilla_prop().doubleValue());
						montoInconsistencias = String.format("%,.4f",casillaCompra.getMto_inconsistencia().doubleValue());
						montodeclaradoDDJJ = String.format("%,.4f",casillaCompra.getMto_declarado_ddjj().doubleValue());
					}else{

						valCasilla = String.format("%,.0f",casillaCompra.getVal_casilla().doubleValue());
						casillaPropuestaSunat = String.format("%,.0f",casillaCompra.getMto_casilla_prop().doubleValue());
						montoInconsistencias = String.format("%,.0f",casillaCompra.getMto_inconsistencia().doubleValue());
						montodeclaradoDDJJ = String.format("%,.0f",casillaCompra.getMto_declarado_ddjj().doubleValue());

					}

				}

				// The difference uses whatever scale the strings carry. For box 173, "0.6543"
				// minus "0.5000" gives "0.1543", while whole-number boxes give results like "235".
				detalleCompras.add(DetalleCasilla.builder()
						.codTipoCasilla(codigoTipoCasilla)
						.codClaCasilla(codClaCasilla)
						.numCasilla(numCasilla)
						.valCasilla(valCasilla)
						.codEstado(codigoEstado)
						.casillaPropuestaSunat(casillaPropuestaSunat.toString())
						.MontoInconsistencias(montoInconsistencias.toString())
						.MontodeclaradoDDJJ(montodeclaradoDDJJ.toString())
						.difPropuestaDecla(new BigDecimal(casillaPropuestaSunat.replace(",", "")).subtract(new BigDecimal(montodeclaradoDDJJ.replace(",", ""))).toString())
						.build());

			}

			// The template lists go into the response as the same list objects used above.
			// generarCasillasPDF later sorts these lists in place, so the response's template
			// order can change after a PDF export.
			ListaPeriodosCasillasResponse response = ListaPeriodosCasillasResponse.builder()
					.numRuc(numRuc)
					.perPeriodoTributario(perTributario)
					.codPropuestaCasilla(codPropuestaCasilla)
					.indContenido(indContenido)
					.codMonedaContabilidad(codMonedaContabilidad)
					.numddjj(numddjj)
					.plantillaCompras(plantillaCompras)
					.plantillaVentas(plantillaVentas)
					.lisCasillasVentas(detalleVentas)
					.lisCasillasCompras(detalleCompras)
					.build();

			return response;

		}catch(Exception e) {
			// Every public method in this class follows the same pattern for failures: the message
			// is logged, the stack trace is printed to standard error, and the same exception is
			// rethrown unchanged.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Twenty-nine fixed sales entries. Insertion order is the order in which every exporter prints
	 * the rows. The last argument counts from 1 to 29 in that same order. Numbers containing a dot
	 * mark sub-boxes, which the exporters print with a blank box number, or indented in the PDF.
	 */
	private List<DetCasilla> ListarPlantillaVentas(){
		List<DetCasilla> lista = new ArrayList<>();
		lista.add(new DetCasilla("Ventas netas gravadas(Base imponible)","100","1","1","1","0","0","1"));
		lista.add(new DetCasilla("Ventas netas gravadas(Tributo)","101","1","0","0","0","1","2"));
		lista.add(new DetCasilla("Ventas netas gravadas Ley N° 31556(Base imponible)","154","1","1","1","0","0","3"));
		lista.add(new DetCasilla("Ventas netas Ley N° 31556(Tributo)","155","1","0","0","0","1","4"));
		lista.add(new DetCasilla("Descuentos concedidos y devolución de ventas(Base imponible)","102","1","0","1","0","0","5"));
		lista.add(new DetCasilla("Descuentos con tasa del 18%(Base imponible)","102.1","0","0","1","0","0","6"));
		lista.add(new DetCasilla("Descuentos con tasa del 10%(Base imponible)","102.2","0","0","1","0","0","7"));
		lista.add(new DetCasilla("Descuentos concedidos y devolución de ventas(Tributo)","103","1","0","0","0","1","8"));
		lista.add(new DetCasilla("Descuentos con tasa del 18%(Tributo)","103.1","0","0","0","0","1","9"));
		lista.add(new DetCasilla("Descuentos con tasa del 10%(Tributo)","103.2","0","0","0","0","1","10"));
		lista.add(new DetCasilla("Ventas Ley N° 27037 incisos(Base imponible)","160","1","0","1","0","0","11"));
		lista.add(new DetCasilla("Ventas Ley N° 27037 con tasa del 18%(Base imponible)","160.1","0","0","1","0","0","12"));
		lista.add(new DetCasilla("Ventas Ley N° 27037 con tasa del 10%(Base imponible)","160.2","0","0","1","0","0","13"));
		lista.add(new DetCasilla("Ventas Ley N° 27037 incisos(Tributos)","161","1","0","0","0","1","14"));
		lista.add(new DetCasilla("Ventas Ley N° 27037 con tasa del 18%(Tributos)","161.1","0","0","0","0","1","15"));
		lista.add(new DetCasilla("Ventas Ley N° 27037 con tasa del 10%(Tributos)","161.2","0","0","0","0","1","16"));
		lista.add(new DetCasilla("Descuentos y devoluciones Ley N°27037(Base imponible)","162","1","0","1","0","0","17"));
		lista.add(new DetCasilla("Descuentos con tasa del 18%(Base imponible)","162.1","0","0","1","0","0","18"));
		lista.add(new DetCasilla("Descuentos con tasa del 10%(Base imponible)","162.2","0","0","1","0","0","19"));
		lista.add(new DetCasilla("Descuentos y devoluciones Ley N°27037(Tributo)","163","1","0","0","0","1","20"));
		lista.add(new DetCasilla("Descuentos con tasa del 18%(Tributo)","163.1","0","0","0","0","1","21"));
		lista.add(new DetCasilla("Descuentos con tasa del 10%(Tributo)","163.2","0","0","0","0","1","22"));
		lista.add(new DetCasilla("Exportacion es facturadas en el periodo","106","1","0","0","0","1","23"));
		lista.add(new DetCasilla("Exportacion es embarcadas en el periodo","127","1","0","0","0","1","24"));
		lista.add(new DetCasilla("Ventas no gravadas(sin considerar exportaciones)","105","1","0","0","0","1","25"));
		lista.add(new DetCasilla("Ventas no gravadas sin efecto en ratio","109","1","0","0","0","1","26"));
		lista.add(new DetCasilla("Otras ventas(inciso ii, numeral 6.2 del artículo 6° del Reglamento)","112","1","0","0","0","1","27"));
		lista.add(new DetCasilla("Ventas netas IVAP (Base imponible)","340","1","0","0","0","1","28"));
		lista.add(new DetCasilla("Total(Tributo)","131","1","0","0","0","1","29"));
		return lista;
	}

	/**
	 * Twenty-four fixed purchase entries. Unlike the sales list, it ends with the derived boxes
	 * 178, 172, 173 and 140, whose values come from agregarCasillasCalculadas and
	 * calculoPropuestaFinal rather than directly from documents.
	 */
	private List<DetCasilla> ListarPlantillaCompras(){
		List<DetCasilla> lista = new ArrayList<>();
		lista.add(new DetCasilla("Compras netas destinadas a ventas gravadas (Base imponible)","107","1","1","1","0","0","1"));
		lista.add(new DetCasilla("Compras netas gravadas (Tributo)","108","1","0","0","0","1","2"));
		lista.add(new DetCasilla("Compras netas destinadas a ventas gravadas Ley N° 31556 (Base imponible)","156","1","1","1","0","0","3"));
		lista.add(new DetCasilla("Compras netas destinadas a ventas gravadas Ley N° 31556 (Tributo)","157","1","0","0","0","1","4"));
		lista.add(new DetCasilla("Compras netas destinadas a ventas gravadas y no gravadas (Base imponible)","110","1","0","1","0","0","5"));
		lista.add(new DetCasilla("Compras con tasa del 18%(Base imponible)","110.1","0","0","1","0","0","6"));
		lista.add(new DetCasilla("Compras con tasa del 10%(Base imponible)","110.2","0","0","1","0","0","7"));
		lista.add(new DetCasilla("Compras netas destinadas a operaciones gravadas y no gravadas (Tributo)","111","1","0","0","0","1","8"));
		lista.add(new DetCasilla("Compras con tasa del 18%(Tributo)","111.1","0","0","0","0","1","9"));
		lista.add(new DetCasilla("Compras con tasa del 10%(Tributo)","111.2","0","0","0","0","1","10"));
		lista.add(new DetCasilla("Compras netas destinadas a ventas no gravadas (Base imponible)","113","1","0","1","0","0","11"));
		lista.add(new DetCasilla("Compras con tasa del 18%(Base imponible)","113.1","0","0","1","0","0","12"));
		lista.add(new DetCasilla("Compras con tasa del 10%(Base imponible)","113.2","0","0","1","0","0","13"));
		lista.add(new DetCasilla("Compras netas importadas destinadas a ventas gravadas exclusivamente (Base imponible)","114","1","0","1","0","0","14"));
		lista.add(new DetCasilla("Compras netas importadas destinadas a ventas gravadas exclusivamente (Tributo)","115","1","0","0","0","1","15"));
		lista.add(new DetCasilla("Compras netas importadas destinadas a ventas gravadas y no gravadas (Base imponible)","116","1","0","1","0","0","16"));
		lista.add(new DetCasilla("Compras netas importadas destinadas a ventas gravadas y no gravadas (Tributo)","117","1","0","0","0","1","17"));
		lista.add(new DetCasilla("Compras netas Importadas destinadas a ventas no gravadas","119","1","0","0","0","1","18"));
		lista.add(new DetCasilla("Compras netas internas no gravadas","120","1","0","0","0","1","19"));
		lista.add(new DetCasilla("Compras netas importadas no gravadas","122","1","0","0","0","1","20"));
		lista.add(new DetCasilla("Total (Tributo)","178","1","0","0","0","1","21"));
		lista.add(new DetCasilla("Credito fiscal especial","172","1","0","0","0","1","22"));
		lista.add(new DetCasilla("Coeficiente de prorrata","173","1","0","0","0","1","23"));
		lista.add(new DetCasilla("Impuesto resultante (Saldo a favor)","140","1","0","0","0","1","24"));
		return lista;

	}


	/**
	 * Builds the preliminary detail for one box as two sections. One section holds the rows
	 * returned without a type filter, the other the rows returned with type "07", which become
	 * notasCredito. Both queries use the same page limit. The limit is null when called from the
	 * comparative XLS export.
	 */
	private DetallePreliminarCasillaResponse detallePreliminarCasillaVistaExportar(String numRuc, String perTributario,
			String numCasilla, String maxPageInconxcasilla) throws Exception {

		try {
			// The same DAO method is called twice, first with a null type and then with "07". It
			// is the DAO, not this method, that decides how the null type filter behaves.
			List<CompLibroRCE> listCasilla = propuestaCasillaRCEDAO.buscarCasillaDet(numRuc, perTributario, numCasilla,
					null, maxPageInconxcasilla);
			List<CompLibroRCE> listNota = propuestaCasillaRCEDAO.buscarCasillaDet(numRuc, perTributario, numCasilla,
					"07", maxPageInconxcasilla);
			// The count query does not take the page limit. cntRegistros can therefore be larger
			// than the number of rows actually returned.
			Integer listCasillaTotal = propuestaCasillaRCEDAO.totalRegistroXcasilla(numRuc, perTributario, numCasilla);

			// Propiedades Comprobantes
			List<Registro> registro = new ArrayList<>();
			List<Registro> registroNota = new ArrayList<>();
			// Summing starts from BigDecimal.ZERO, so an empty page gives "0". Rows with 100.50
			// and 20.00 give "120.50", because BigDecimal addition keeps the larger scale.
			String mtoTotalComprobante = listCasilla.stream().map(CompLibroRCE::getMto_bi_gravada_dg)
					.reduce(BigDecimal.ZERO, BigDecimal::add).toString();
			String mtoTotalNota = listNota.stream().map(CompLibroRCE::getMto_bi_gravada_dg).reduce(BigDecimal.ZERO,
					BigDecimal::add).toString();
			// valCasilla in the response is the fixed string "100". It is not derived from the
			// rows read above.
			String valCasillas = "100";
			for (CompLibroRCE obj : listCasilla) {
				String codTipoCDP = obj.getCod_tipo_cdp();
				String desTipoCDP = obj.getDes_tipo_cdp();
				String numSerieCDP = obj.getNum_serie_cdp();
				String numCDP = obj.getNum_cdp();
				String fecEmision = obj.getFec_emision();
				String numDocIdentidadProveedor = obj.getNum_doc_identidad_proveedor();
				String mtoBIGravadoDG = obj.getMto_bi_gravada_dg().toString();

				registro.add(Registro.builder().codTipoCDP(codTipoCDP).desTipoCDP(desTipoCDP).numSerieCDP(numSerieCDP)
						.numCDP(numCDP).fecEmision(fecEmision).numRuc(numDocIdentidadProveedor).mtoBase(mtoBIGravadoDG)
						.build());

			}
			for (CompLibroRCE obj : listNota) {
				String codTipoCDP = obj.getCod_tipo_cdp();
				String desTipoCDP = obj.getDes_tipo_cdp();
				String numSerieCDP = obj.getNum_serie_cdp();
				String numCDP = obj.getNum_cdp();
				String fecEmision = obj.getFec_emision();
				String numDocIdentidadProveedor = obj.getNum_doc_identidad_proveedor();
				String mtoBIGravadoDG = obj.getMto_bi_gravada_dg().toString();

				registroNota.add(Registro.builder().codTipoCDP(codTipoCDP).desTipoCDP(desTipoCDP)
						.numSerieCDP(numSerieCDP).numCDP(numCDP).fecEmision(fecEmision).numRuc(numDocIdentidadProveedor)
						.mtoBase(mtoBIGravadoDG).build());

			}

			// The two Comprobante objects keep the DAO's row order. The XLS summary export
			// re-sorts them in place by base amount before printing.
			Comprobante comprobante = Comprobante.builder().mtoTotal(mtoTotalComprobante).registros(registro).build();

			Comprobante notaCredito = Comprobante.builder().mtoTotal(mtoTotalNota).registros(registroNota).build();

			DetallePreliminarCasillaResponse response = DetallePreliminarCasillaResponse.builder()
					.numCasilla(numCasilla).valCasilla(valCasillas).cntRegistros(listCasillaTotal.toString())
					.comprobantes(comprobante).notasCredito(notaCredito).build();

			return response;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}


	@Override
	public DetallePreliminarCasillaResponse detallePreliminarCasilla(String numRuc, String perTributario,
			String numCasilla) throws Exception {
		try {
			// The page limit comes from a parameter table looked up by period, table name and code
			// "01". Its toString is the limit passed on, so a null result throws
			// NullPointerException before any detail query runs.
			String desTabla = TablasParametria.INDICADOR_MAX_DETALLE_CASILLA_PRELIMINAR.getTabla();
			String codParametro = "01";
			String maxPageInconxcasilla = parametroDAO.indMaxDetalle(perTributario, desTabla, codParametro).toString();
			return detallePreliminarCasillaVistaExportar(numRuc, perTributario, numCasilla, maxPageInconxcasilla);

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}


	@Override
	public List<DetalleInconsistenciaCasillaResponse> detalleInconsistenciaGeneral(String numRuc,
			String perTributario, String maxPageInconxcasilla) throws Exception {
		try {

			List<DetalleInconsistenciaCasillaResponse> detalleList = new ArrayList<>();
			// The ten boxes are checked in this fixed order, and the returned list has one entry
			// per box in the same order, even when a box has no inconsistencies.
			List<String> listaCasillaIncons = Arrays.asList("107", "156", "110", "110.1", "110.2", "113", "113.1",
					"113.2", "114", "116");

			for (String numCas : listaCasillaIncons) {
				// Each box costs two queries: one paged by maxPageInconxcasilla and one unpaged
				// count. The ten boxes therefore add up to twenty round trips.
				List<CasProIncRCE> listaCasillaIncon = propuestaCasillaRCEDAO.buscarCasillaIncon(numRuc, perTributario,
						numCas, maxPageInconxcasilla);
				Integer listCasillaTotal = propuestaCasillaRCEDAO.totalRegistroXcasillaInconsis(numRuc, perTributario,
						numCas);

				// Propiedades Comprobantes
				List<Registros> lista = new ArrayList<>();
				// The total only covers the rows on the fetched page, while cntCasilla counts all
				// rows. With a limit of 20 and 35 stored rows, mtoTotal sums 20 amounts but
				// cntCasilla reports 35.
				String mtoTotalComprobante = listaCasillaIncon.stream().map(CasProIncRCE::getMto_base)
						.reduce(BigDecimal.ZERO, BigDecimal::add).toString();
				String valCasillas = mtoTotalComprobante;
				for (CasProIncRCE obj : listaCasillaIncon) {
					String codTipoCDP = obj.getCod_tipo_cdp();
					String desTipoCDP = obj.getDes_tipo_cdp();
					String numSerieCDP = obj.getNum_serie_cdp();
					String numCDP = obj.getNum_cdp();
					// Dates come from the database as yyyy-MM-dd and are turned into dd/MM/yyyy. A
					// null or empty date becomes an empty string, so the conversion is never
					// called with it.
					String fecEmision = Util.isNullorEmptyString(obj.getFec_emision()) ? ""
							: Utilitario.convertFechaBD(obj.getFec_emision(), "yyyy-MM-dd", "dd/MM/yyyy");
					String numRuc1 = obj.getRuc_cliente_proveedor();
					String mtoValInconsistencia = obj.getMto_base().toString();
					String codInconsistencia = obj.getCod_inconsis().toString();
					String desInconsistencia = obj.getDes_inconsis();

					lista.add(Registros.builder().codTipoCDP(codTipoCDP).desTipoCDP(desTipoCDP).numCDP(numCDP)
							.numSerieCDP(numSerieCDP).fecEmision(fecEmision).numRuc(numRuc1)
							.mtoValInconsistencia(mtoValInconsistencia).codInconsistencia(codInconsistencia)
							.desInconsistencia(desInconsistencia).build());
				}

				DetalleInconsistenciaCasillaResponse detalle = new DetalleInconsistenciaCasillaResponse();

				// valCasilla and mtoTotal carry the same sum string. The object created on the
				// line above is discarded and replaced by the builder's result.
				detalle = DetalleInconsistenciaCasillaResponse.builder().numCasilla(numCas).valCasilla(valCasillas)
						.cntCasilla(listCasillaTotal.toString()).mtoTotal(mtoTotalComprobante).registros(lista).build();

				detalleList.add(detalle);
			}
			return detalleList;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}


	@Override
	public DetalleInconsistenciaCasillaResponse detalleInconsistenciaCasilla(String numRuc, String perTributario,
			String numCasilla, String limite) throws Exception {

		try {
			List<Registros> registros = new ArrayList<>();

			// Only document type, series, number and date are copied into each record, and the
			// built records are attached to the result along with the box number and the unpaged
			// total count.
			List<CasProIncRCE> detalleCasillasInc = propuestaCasillaRCEDAO.buscarDetCasillaInc(numRuc, perTributario,
					numCasilla, limite);
			// The count comes from a different DAO method than the paged query and does not take
			// limite, so cntCasilla may be larger than the number of records returned.
			int totalRegistros = propuestaCasillaRCEDAO.obtenerCantidadDetCasillaInc(numRuc, perTributario, numCasilla);

			for (CasProIncRCE obj : detalleCasillasInc) {
				String codTipoCDP = obj.getCod_tipo_cdp();
				String numSerieCDP = obj.getNum_serie_cdp();
				String numCDP = obj.getNum_cdp();
				obj.getCod_inconsis();
				obj.getMto_base();
				obj.getRuc_cliente_proveedor();
				String fecEmision = obj.getFec_emision();
				registros.add(Registros.builder().codTipoCDP(codTipoCDP).numSerieCDP(numSerieCDP).numCDP(numCDP)
						.fecEmision(fecEmision).build());

			}
			DetalleInconsistenciaCasillaResponse result = DetalleInconsistenciaCasillaResponse.builder()
					.numCasilla(numCasilla).cntCasilla(String.valueOf(totalRegistros)).registros(registros).build();
			return result;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}


	/**
	 * Works out the purchase box amounts for one proposal document and adds each nonzero amount
	 * into listaCasillaBD. It returns only the rows it touched, in a fixed box order, and those
	 * rows are the same objects that remain in listaCasillaBD. Operation type "2" subtracts the
	 * document instead of adding it.
	 */
	@Override
	public List<CasillaListRCE> CasillaDeclaradaPropuesta(String tipoOperacion, PropCompAct prop,
			List<CasillaListRCE> listaCasillaBD) throws Exception {
		try {
			BigDecimal factor = BigDecimal.ONE;
			CalculoPropuestaCasillas calculo = new CalculoPropuestaCasillas();
			// The rate is rounded half-up to two decimals before it is passed on as a string, so
			// 18.005 becomes "18.01". A null rate throws NullPointerException, which is logged and
			// rethrown.
			BigDecimal porTasaIgv = prop.getPor_tasa_igv().setScale(2, RoundingMode.HALF_UP);
			// The arguments are positional and must stay in the order calculoCasillaCompras
			// declares. The returned MontoCasilla holds one amount per box, including the .1 and
			// .2 sub-boxes used below.
			MontoCasilla montoCas = calculo.calculoCasillaCompras(prop.getCod_tipo_cdp(), prop.getMto_bi_gravada_dng(),
					prop.getMto_bi_gravada_dg(), prop.getMto_bi_gravada_dgng(), prop.getCod_estado_comprobante(),
					prop.getFec_venc_pag(), prop.getFec_emision(), prop.getCod_tipo_nota(), prop.getMto_igv_dng(),
					prop.getCod_id_proyecto(), prop.getMto_valor_adq_ng(), prop.getMto_igv_dg(), prop.getMto_igv_dgng(),
					porTasaIgv.toString(), prop.getNum_ruc(), prop.getPer_peri_tributa());

			// Any tipoOperacion other than "2" keeps the factor at one. A null tipoOperacion
			// throws NullPointerException, because equals is called on it.
			if (tipoOperacion.equals("2")) {
				factor = BigDecimal.ONE.negate();
			}

			// Only boxes whose computed amount is nonzero end up in this list. A document that
			// affects no box returns an empty list and leaves listaCasillaBD unchanged.
			List<CasillaListRCE> listaCasilla = new ArrayList<>();
			// compareTo is used instead of equals so that zeros of any scale count as zero.
			// BigDecimal("0.00").equals(ZERO) is false, but compareTo returns 0.
			if (montoCas.getMtoCas107().compareTo(BigDecimal.ZERO) != 0) {// 107
				// When the box is not in the list yet, obj stays null and
				// registrarCasillaPropuesta creates a new row from the box catalog. Otherwise the
				// existing row accumulates the amount.
				CasillaListRCE obj = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("107")).findFirst()
						.orElse(null);
				// The returned object is also left in listaCasillaBD, moved to its end. Adding it
				// to listaCasilla as well means both lists share the same instance.
				obj = registrarCasillaPropuesta(obj, montoCas.getMtoCas107().multiply(factor), "107", listaCasillaBD);
				listaCasilla.add(obj);
			}

			if (montoCas.getMtoCas108().compareTo(BigDecimal.ZERO) != 0) {// 108
				CasillaListRCE obj = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("108")).findFirst()
						.orElse(null);
				obj = registrarCasillaPropuesta(obj, montoCas.getMtoCas108().multiply(factor), "108", listaCasillaBD);
				listaCasilla.add(obj);
			}

			if (montoCas.getMtoCas156().compareTo(BigDecimal.ZERO) != 0) {// 156
				CasillaListRCE obj = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("156")).findFirst()
						.orElse(null);
				obj = registrarCasillaPropuesta(obj, montoCas.getMtoCas156().multiply(factor), "156", listaCasillaBD);
				listaCasilla.add(obj);
			}

			if (montoCas.getMtoCas157().compareTo(BigDecimal.ZERO) != 0) {// 157
				CasillaListRCE obj = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("157")).findFirst()
						.orElse(null);
				obj = registrarCasillaPropuesta(obj, montoCas.getMtoCas157().multiply(factor), "157", listaCasillaBD);
				listaCasilla.add(obj);
			}

			if (montoCas.getMtoCas110().compareTo(BigDecimal.ZERO) != 0) {// 110
				CasillaListRCE obj = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("110")).findFirst()
						.orElse(null);
				obj = registrarCasillaPropuesta(obj, montoCas.getMtoCas110().multiply(factor), "110", listaCasillaBD);
				listaCasilla.add(obj);

				// The sub-boxes 110.1 and 110.2 are only proposed when box 110 itself is non-zero,
				// and their amounts are multiplied by the same factor, so under tipoOperacion "2"
				// they are negated along with 110. Example: 110 = 500, 110.1 = 200 gives -500 and
				// -200.
				if (montoCas.getMtoCas110_1().compareTo(BigDecimal.ZERO) != 0) {// 110.1
					CasillaListRCE subCasilla1 = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("110.1"))
							.findFirst().orElse(null);
					subCasilla1 = registrarCasillaPropuesta(subCasilla1, montoCas.getMtoCas110_1().multiply(factor), "110.1", listaCasillaBD);
					listaCasilla.add(subCasilla1);
				}
				if (montoCas.getMtoCas110_2().compareTo(BigDecimal.ZERO) != 0) {// 110.2
					CasillaListRCE subCasilla2 = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("110.2"))
							.findFirst().orElse(null);
					subCasilla2 = registrarCasillaPropuesta(subCasilla2, montoCas.getMtoCas110_2().multiply(factor), "110.2", listaCasillaBD);
					listaCasilla.add(subCasilla2);
				}
			}

			if (montoCas.getMtoCas111().compareTo(BigDecimal.ZERO) != 0) {// 111
				CasillaListRCE obj = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("111")).findFirst()
						.orElse(null);
				obj = registrarCasillaPropuesta(obj, montoCas.getMtoCas111().multiply(factor), "111", listaCasillaBD);
				listaCasilla.add(obj);

				// Same rule as 110: 111.1 and 111.2 depend on 111 being non-zero and are
				// multiplied by the same factor.
				if (montoCas.getMtoCas111_1().compareTo(BigDecimal.ZERO) != 0) {// 111.1
					CasillaListRCE subCasilla1 = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("111.1"))
							.findFirst().orElse(null);
					subCasilla1 = registrarCasillaPropuesta(subCasilla1, montoCas.getMtoCas111_1().multiply(factor), "111.1", listaCasillaBD);
					listaCasilla.add(subCasilla1);
				}

				if (montoCas.getMtoCas111_2().compareTo(BigDecimal.ZERO) != 0) {// 111.2
					CasillaListRCE subCasilla2 = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("111.2"))
							.findFirst().orElse(null);
					subCasilla2 = registrarCasillaPropuesta(subCasilla2, montoCas.getMtoCas111_2().multiply(factor), "111.2", listaCasillaBD);
					listaCasilla.add(subCasilla2);
				}
			}

			if (montoCas.getMtoCas113().compareTo(BigDecimal.ZERO) != 0) {// 113
				CasillaListRCE obj = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("113")).findFirst()
						.orElse(null);
				obj = registrarCasillaPropuesta(obj, montoCas.getMtoCas113().multiply(factor), "113", listaCasillaBD);
				listaCasilla.add(obj);

				// Same rule as 110: 113.1 and 113.2 depend on 113 being non-zero and are
				// multiplied by the same factor.
				if (montoCas.getMtoCas113_1().compareTo(BigDecimal.ZERO) != 0) {// 113.1
					CasillaListRCE subCasilla1 = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("113.1"))
							.findFirst().orElse(null);
					subCasilla1 = registrarCasillaPropuesta(subCasilla1, montoCas.getMtoCas113_1().multiply(factor), "113.1", listaCasillaBD);
					listaCasilla.add(subCasilla1);
				}

				if (montoCas.getMtoCas113_2().compareTo(BigDecimal.ZERO) != 0) {// 113.2
					CasillaListRCE subCasilla2 = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("113.2"))
							.findFirst().orElse(null);
					subCasilla2 = registrarCasillaPropuesta(subCasilla2, montoCas.getMtoCas113_2().multiply(factor), "113.2", listaCasillaBD);
					listaCasilla.add(subCasilla2);
				}
			}

			// Boxes 114 through 122 have no sub-boxes and follow the plain rule: look up the row,
			// add the signed amount, and record the row as touched.
			if (montoCas.getMtoCas114().compareTo(BigDecimal.ZERO) != 0) {// 114
				CasillaListRCE obj = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("114")).findFirst()
						.orElse(null);
				obj = registrarCasillaPropuesta(obj, montoCas.getMtoCas114().multiply(factor), "114", listaCasillaBD);
				listaCasilla.add(obj);
			}

			if (montoCas.getMtoCas115().compareTo(BigDecimal.ZERO) != 0) {// 115
				CasillaListRCE obj = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("115")).findFirst()
						.orElse(null);
				obj = registrarCasillaPropuesta(obj, montoCas.getMtoCas115().multiply(factor), "115", listaCasillaBD);
				listaCasilla.add(obj);
			}

			if (montoCas.getMtoCas116().compareTo(BigDecimal.ZERO) != 0) {// 116
				CasillaListRCE obj = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("116")).findFirst()
						.orElse(null);
				obj = registrarCasillaPropuesta(obj, montoCas.getMtoCas116().multiply(factor), "116", listaCasillaBD);
				listaCasilla.add(obj);
			}

			if (montoCas.getMtoCas117().compareTo(BigDecimal.ZERO) != 0) {// 117
				CasillaListRCE obj = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("117")).findFirst()
						.orElse(null);
				obj = registrarCasillaPropuesta(obj, montoCas.getMtoCas117().multiply(factor), "117", listaCasillaBD);
				listaCasilla.add(obj);
			}

			if (montoCas.getMtoCas119().compareTo(BigDecimal.ZERO) != 0) {// 119
				CasillaListRCE obj = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("119")).findFirst()
						.orElse(null);
				obj = registrarCasillaPropuesta(obj, montoCas.getMtoCas119().multiply(factor), "119", listaCasillaBD);
				listaCasilla.add(obj);
			}

			if (montoCas.getMtoCas120().compareTo(BigDecimal.ZERO) != 0) {// 120
				CasillaListRCE obj = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("120")).findFirst()
						.orElse(null);
				obj = registrarCasillaPropuesta(obj, montoCas.getMtoCas120().multiply(factor), "120", listaCasillaBD);
				listaCasilla.add(obj);
			}

			if (montoCas.getMtoCas122().compareTo(BigDecimal.ZERO) != 0) {// 122
				CasillaListRCE obj = listaCasillaBD.stream().filter(p -> p.getNum_casilla().equals("122")).findFirst()
						.orElse(null);
				obj = registrarCasillaPropuesta(obj, montoCas.getMtoCas122().multiply(factor), "122", listaCasillaBD);
				listaCasilla.add(obj);
			}
			// The order of the returned list follows these checks, not the order of
			// listaCasillaBD.
			return listaCasilla;

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	
	
	/**
	 * Appends the derived boxes 178, 172, 173 and 140 to the proposal list. 178 is the sum of
	 * boxes 108, 111, 115, 117 and 157 read from that list. 172 and 173 come from the FV621
	 * lookup. 140 is then derived from 178 and 172. Each derived box is registered as a new row,
	 * whatever is already in the list.
	 */
	@Override
	public void agregarCasillasCalculadas(String tipoOperacion,List<CasillaListRCE> listaCasillaBD,String numRuc,String periodo) throws Exception{
		try{
			// The factor is never changed in this method, so tipoOperacion does not affect the
			// sign of the derived boxes.
			BigDecimal factor = BigDecimal.ONE;
			BigDecimal mtoCas178 = BigDecimal.ZERO;
			BigDecimal mtoCas172 = BigDecimal.ZERO;
			BigDecimal mtoCas173 = BigDecimal.ZERO;
			BigDecimal mtoCas140 = BigDecimal.ZERO;
			
			BigDecimal mtoCas108=BigDecimal.ZERO;
			BigDecimal mtoCas111=BigDecimal.ZERO;
			BigDecimal mtoCas115 = BigDecimal.ZERO;
			BigDecimal mtoCas117 = BigDecimal.ZERO;
			BigDecimal mtoCas157 = BigDecimal.ZERO;
			
			BigDecimal mtoCas131 = BigDecimal.ZERO;
			
			
			
			// Only the first row with each number is read. A missing box contributes zero to the
			// sum.
			CasillaListRCE obj108 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("108")).findFirst().orElse(null);
			if(obj108!=null){
				mtoCas108 =  obj108.getVal_casilla();
			}
			CasillaListRCE obj111 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("111")).findFirst().orElse(null);
			if(obj111!=null){
				mtoCas111 =  obj111.getVal_casilla();
			}
			CasillaListRCE obj115 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("115")).findFirst().orElse(null);
			if(obj115!=null){
				mtoCas115 =  obj115.getVal_casilla();
			}
			CasillaListRCE obj117 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("117")).findFirst().orElse(null);
			if(obj117!=null){
				mtoCas117 =  obj117.getVal_casilla();
			}
			CasillaListRCE obj157 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("157")).findFirst().orElse(null);
			if(obj157!=null){
				mtoCas157 =  obj157.getVal_casilla();
			}
			
			// Boxes 108 = 180, 111 = 50, 115 = 0, 117 = 20 and 157 = 10 give 178 = 260.
			mtoCas178=mtoCas108.add(mtoCas111).add(mtoCas115).add(mtoCas117).add(mtoCas157);
			// A null result leaves 172 and 173 at zero. A non-null result whose getRegistros() is
			// null throws NullPointerException.
			Datos621Response datoFV621 = datosFV621Facade.busqueda(numRuc, periodo);
			if(datoFV621!=null){
				// Null or empty strings become zero. Any other text must parse as a BigDecimal, or
				// NumberFormatException is logged and rethrown.
				mtoCas172=Utilitario.isNullorEmptyString(datoFV621.getRegistros().getValorCFE())?BigDecimal.ZERO:new BigDecimal(datoFV621.getRegistros().getValorCFE());
				mtoCas173=Utilitario.isNullorEmptyString(datoFV621.getRegistros().getFactProrrata())?BigDecimal.ZERO:new BigDecimal(datoFV621.getRegistros().getFactProrrata());
			}
			// mtoCas131 starts at zero and is not changed in this method, so 140 equals minus the
			// sum of 178 and 172. For example, 178 = 260 and 172 = 40 give 140 = -300.
			mtoCas140=mtoCas131.subtract(mtoCas178).subtract(mtoCas172);

			// Passing null as the row makes registrarCasillaPropuesta build and append a new row
			// every time. Calling this method twice on the same list leaves two rows each for 178,
			// 172, 173 and 140.
			registrarCasillaPropuesta(null, mtoCas178.multiply(factor), "178",listaCasillaBD);
			registrarCasillaPropuesta(null, mtoCas172.multiply(factor), "172",listaCasillaBD);
			registrarCasillaPropuesta(null, mtoCas173.multiply(factor), "173",listaCasillaBD);
			registrarCasillaPropuesta(null, mtoCas140.multiply(factor), "140",listaCasillaBD);
			
		
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	
	
	/**
	 * Preliminary counterpart of agregarCasillasCalculadas, working on CasPropDetRCE rows and
	 * registering them through registrarCasillaPreliminar. The lookups, the FV621 values and the
	 * derivation of 140 are the same.
	 */
	@Override
	public void agregarCasillasCalculadasPreliminar(String tipoOperacion,List<CasPropDetRCE> listaCasillaBD,String numRuc,String periodo) throws Exception{
		
		try{
			BigDecimal factor = BigDecimal.ONE;
			BigDecimal mtoCas178 = BigDecimal.ZERO;
			BigDecimal mtoCas172 = BigDecimal.ZERO;
			BigDecimal mtoCas173 = BigDecimal.ZERO;
			BigDecimal mtoCas140 = BigDecimal.ZERO;
			
			BigDecimal mtoCas108=BigDecimal.ZERO;
			BigDecimal mtoCas111=BigDecimal.ZERO;
			BigDecimal mtoCas115 = BigDecimal.ZERO;
			BigDecimal mtoCas117 = BigDecimal.ZERO;
			BigDecimal mtoCas157 = BigDecimal.ZERO;
			BigDecimal mtoCas131 = BigDecimal.ZERO;
			
			CasPropDetRCE obj108 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("108")).findFirst().orElse(null);
			if(obj108!=null){
				mtoCas108 =  obj108.getVal_casilla();
			}
			CasPropDetRCE obj111 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("111")).findFirst().orElse(null);
			if(obj111!=null){
				mtoCas111 =  obj111.getVal_casilla();
			}
			CasPropDetRCE obj115 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("115")).findFirst().orElse(null);
			if(obj115!=null){
				mtoCas115 =  obj115.getVal_casilla();
			}
			CasPropDetRCE obj157 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("157")).findFirst().orElse(null);
			if(obj157!=null){
				mtoCas157 =  obj157.getVal_casilla();
			}
			CasPropDetRCE obj117 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("117")).findFirst().orElse(null);
			if(obj117!=null){
				mtoCas117 =  obj117.getVal_casilla();
			}
			
			// As in the proposal version, box 178 here is 108 + 111 + 115 + 117 + 157.
			mtoCas178=mtoCas108.add(mtoCas111).add(mtoCas115).add(mtoCas117).add(mtoCas157);
			// The same FV621 lookup as the proposal version. 172 and 173 stay zero when it returns
			// null.
			Datos621Response datoFV621 = datosFV621Facade.busqueda(numRuc, periodo);
			if(datoFV621!=null){
				mtoCas172=Utilitario.isNullorEmptyString(datoFV621.getRegistros().getValorCFE())?BigDecimal.ZERO:new BigDecimal(datoFV621.getRegistros().getValorCFE());
				mtoCas173=Utilitario.isNullorEmptyString(datoFV621.getRegistros().getFactProrrata())?BigDecimal.ZERO:new BigDecimal(datoFV621.getRegistros().getFactProrrata());
			}
			
			// With 131 held at zero, 178 = 260 and 172 = 40 give 140 = -300, just as in the
			// proposal version.
			mtoCas140=mtoCas131.subtract(mtoCas178).subtract(mtoCas172);
			
			// Each call appends a new row because the row argument is null, even if a row with the
			// same number is already in the list.
			registrarCasillaPreliminar(null, mtoCas178.multiply(factor), "178",listaCasillaBD);
			registrarCasillaPreliminar(null, mtoCas172.multiply(factor), "172",listaCasillaBD);
			registrarCasillaPreliminar(null, mtoCas173.multiply(factor), "173",listaCasillaBD);
			registrarCasillaPreliminar(null, mtoCas140.multiply(factor), "140",listaCasillaBD);
			

		
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	
	/**
	 * Same flow as CasillaDeclaradaPropuesta, applied to a preliminary book document. The box
	 * amounts are computed, the sign is flipped when the operation type is "2", and every nonzero
	 * amount is added into listaCasillaBD. The rows touched are returned in a fixed box order.
	 */
	@Override
	public List<CasPropDetRCE> CasillaDeclaradaPreliminar(String tipoOperacion,CompLibroRCE prel,List<CasPropDetRCE> listaCasillaBD) throws Exception{
		try{
			BigDecimal factor = BigDecimal.ONE;
			CalculoPropuestaCasillas calculo=new CalculoPropuestaCasillas();
			// Rounded half-up to two decimals before being passed as a string, so 18.005 becomes
			// "18.01".
			BigDecimal porTasaIgv=prel.getPor_tasa_igv().setScale(2, RoundingMode.HALF_UP);
			MontoCasilla montoCas = calculo.calculoCasillaCompras(prel.getCod_tipo_cdp(),
			prel.getMto_bi_gravada_dng(),prel.getMto_bi_gravada_dg(),
			prel.getMto_bi_gravada_dgng(),prel.getCod_estado_comprobante(), prel.getFec_venc_pag(), prel.getFec_emision(),
			prel.getCod_tipo_nota(), prel.getMto_igv_dng(),
			prel.getCod_id_proyecto(),prel.getMto_valor_adq_ng(),
			prel.getMto_igv_dg(),prel.getMto_igv_dgng(), porTasaIgv.toString(),
			prel.getNum_ruc(), prel.getPer_peri_tributa());
			
			
			// operation type "2" registers the amounts with negative sign
			if(tipoOperacion.equals("2")){
				factor = BigDecimal.ONE.negate();
			}
			
			// Holds the rows changed by this document. They are the same instances that
			// registrarCasillaPreliminar leaves in listaCasillaBD.
			List<CasPropDetRCE> listaCasilla=new ArrayList<CasPropDetRCE>();
			
			// A zero test done with compareTo, so an amount of 0.00 is treated as absent and the
			// box is not touched.
			if(montoCas.getMtoCas107().compareTo(BigDecimal.ZERO)!=0){
				CasPropDetRCE obj = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("107")).findFirst().orElse(null);
				obj=registrarCasillaPreliminar(obj,montoCas.getMtoCas107().multiply(factor), "107", listaCasillaBD); 
				listaCasilla.add(obj);
			}
			
			if(montoCas.getMtoCas108().compareTo(BigDecimal.ZERO)!=0){
				CasPropDetRCE obj = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("108")).findFirst().orElse(null);
				obj=registrarCasillaPreliminar(obj,montoCas.getMtoCas108().multiply(factor), "108", listaCasillaBD); 
				listaCasilla.add(obj);
			}
			
			if(montoCas.getMtoCas156().compareTo(BigDecimal.ZERO)!=0){
				CasPropDetRCE obj = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("156")).findFirst().orElse(null);
				obj=registrarCasillaPreliminar(obj,montoCas.getMtoCas156().multiply(factor), "156", listaCasillaBD);
				listaCasilla.add(obj);
			}
			
			if(montoCas.getMtoCas157().compareTo(BigDecimal.ZERO)!=0){
				CasPropDetRCE obj = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("157")).findFirst().orElse(null);
				obj=registrarCasillaPreliminar(obj,montoCas.getMtoCas157().multiply(factor), "157", listaCasillaBD); 
				listaCasilla.add(obj);
			}
			
			if(montoCas.getMtoCas110().compareTo(BigDecimal.ZERO)!=0){
				CasPropDetRCE obj = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("110")).findFirst().orElse(null);
				obj=registrarCasillaPreliminar(obj,montoCas.getMtoCas110().multiply(factor), "110", listaCasillaBD);
				listaCasilla.add(obj);
				

				// The sub-boxes 110.1 and 110.2 are only looked at when box 110 is non-zero. Their
				// amounts are registered with the same sign factor.
				if(montoCas.getMtoCas110_1().compareTo(BigDecimal.ZERO)!=0){
					CasPropDetRCE subCasilla1 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("110.1")).findFirst().orElse(null);
					subCasilla1=registrarCasillaPreliminar(subCasilla1, montoCas.getMtoCas110_1().multiply(factor), "110.1", listaCasillaBD);
					listaCasilla.add(subCasilla1);
				}
				
				if(montoCas.getMtoCas110_2().compareTo(BigDecimal.ZERO)!=0){
					CasPropDetRCE subCasilla2 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("110.2")).findFirst().orElse(null);
					subCasilla2=registrarCasillaPreliminar(subCasilla2, montoCas.getMtoCas110_2().multiply(factor), "110.2", listaCasillaBD);
					listaCasilla.add(subCasilla2);
				}
			}
			
			if(montoCas.getMtoCas111().compareTo(BigDecimal.ZERO)!=0){
				CasPropDetRCE obj = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("111")).findFirst().orElse(null);
				obj=registrarCasillaPreliminar(obj,montoCas.getMtoCas111().multiply(factor), "111", listaCasillaBD);
				listaCasilla.add(obj);
				
				// Sub-boxes 111.1 and 111.2 follow the same rule as those under 110. They depend
				// on box 111 being non-zero and are multiplied by the same factor.
				if(montoCas.getMtoCas111_1().compareTo(BigDecimal.ZERO)!=0){
					CasPropDetRCE subCasilla1 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("111.1")).findFirst().orElse(null);
					subCasilla1=registrarCasillaPreliminar(subCasilla1, montoCas.getMtoCas111_1().multiply(factor), "111.1", listaCasillaBD);
					listaCasilla.add(subCasilla1);
				}
				
				if(montoCas.getMtoCas111_2().compareTo(BigDecimal.ZERO)!=0){
					CasPropDetRCE subCasilla2 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("111.2")).findFirst().orElse(null);
					subCasilla2=registrarCasillaPreliminar(subCasilla2, montoCas.getMtoCas111_2().multiply(factor), "111.2", listaCasillaBD);
					listaCasilla.add(subCasilla2);
				}
				
			}
			
			if(montoCas.getMtoCas113().compareTo(BigDecimal.ZERO)!=0){
				CasPropDetRCE obj = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("113")).findFirst().orElse(null);
				obj=registrarCasillaPreliminar(obj,montoCas.getMtoCas113().multiply(factor), "113", listaCasillaBD);
				listaCasilla.add(obj);

				// Sub-boxes 113.1 and 113.2 follow the same rule. They depend on box 113 being
				// non-zero and are multiplied by the same factor.
				if(montoCas.getMtoCas113_1().compareTo(BigDecimal.ZERO)!=0){
					CasPropDetRCE subCasilla1 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("113.1")).findFirst().orElse(null);
					subCasilla1=registrarCasillaPreliminar(subCasilla1, montoCas.getMtoCas113_1().multiply(factor), "113.1", listaCasillaBD);
					listaCasilla.add(subCasilla1);
				}
				
				if(montoCas.getMtoCas113_2().compareTo(BigDecimal.ZERO)!=0){
					CasPropDetRCE subCasilla2 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("113.2")).findFirst().orElse(null);
					subCasilla2=registrarCasillaPreliminar(subCasilla2, montoCas.getMtoCas113_2().multiply(factor), "113.2", listaCasillaBD);
					listaCasilla.add(subCasilla2);
				}
			}
			
			if(montoCas.getMtoCas114().compareTo(BigDecimal.ZERO)!=0){
				CasPropDetRCE obj = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("114")).findFirst().orElse(null);
				obj=registrarCasillaPreliminar(obj,montoCas.getMtoCas114().multiply(factor), "114", listaCasillaBD); 
				listaCasilla.add(obj);
			}
			
			if(montoCas.getMtoCas115().compareTo(BigDecimal.ZERO)!=0){
				CasPropDetRCE obj = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("115")).findFirst().orElse(null);
				obj=registrarCasillaPreliminar(obj,montoCas.getMtoCas115().multiply(factor), "115", listaCasillaBD); 
				listaCasilla.add(obj);
			}
			
			if(montoCas.getMtoCas116().compareTo(BigDecimal.ZERO)!=0){
				CasPropDetRCE obj = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("116")).findFirst().orElse(null);
				obj=registrarCasillaPreliminar(obj,montoCas.getMtoCas116().multiply(factor), "116", listaCasillaBD); 
				listaCasilla.add(obj);
			}
			if(montoCas.getMtoCas117().compareTo(BigDecimal.ZERO)!=0){
				CasPropDetRCE obj = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("117")).findFirst().orElse(null);
				obj=registrarCasillaPreliminar(obj,montoCas.getMtoCas117().multiply(factor), "117", listaCasillaBD); 
				listaCasilla.add(obj);
			}
			if(montoCas.getMtoCas119().compareTo(BigDecimal.ZERO)!=0){
				CasPropDetRCE obj = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("119")).findFirst().orElse(null);
				obj=registrarCasillaPreliminar(obj,montoCas.getMtoCas119().multiply(factor), "119", listaCasillaBD); 
				listaCasilla.add(obj);
			}
			if(montoCas.getMtoCas120().compareTo(BigDecimal.ZERO)!=0){
				CasPropDetRCE obj = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("120")).findFirst().orElse(null);
				obj=registrarCasillaPreliminar(obj,montoCas.getMtoCas120().multiply(factor), "120", listaCasillaBD);
				listaCasilla.add(obj);
			}
			if(montoCas.getMtoCas122().compareTo(BigDecimal.ZERO)!=0){
				CasPropDetRCE obj = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("122")).findFirst().orElse(null);
				obj=registrarCasillaPreliminar(obj,montoCas.getMtoCas122().multiply(factor),"122", listaCasillaBD); 
				listaCasilla.add(obj);
			}
			return listaCasilla;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	
	/**
	 * Joins the box numbers into a comma-separated string. Rows with "107" and "110.1" give
	 * "107,110.1", and an empty list gives an empty string because the trailing comma is only
	 * removed when something was appended.
	 */
	String obtenerListNumCasillaPorComaPropuesta(List<CasillaListRCE> actionObjects) {
		StringBuffer sb = new StringBuffer();
		for (CasillaListRCE actionObject : actionObjects) {
			sb.append(actionObject.getNum_casilla()).append(",");
		}
		if(!sb.toString().isEmpty()){
			sb.deleteCharAt(sb.lastIndexOf(","));
		}
		return sb.toString();
	}

	
	/**
	 * Same joining as the proposal variant, for preliminary rows. A null box number is appended as
	 * the text "null".
	 */
	String obtenerListNumCasillaPorComaPreliminar(List<CasPropDetRCE> actionObjects) {
		StringBuffer sb = new StringBuffer();
		for (CasPropDetRCE actionObject : actionObjects) {
			sb.append(actionObject.getNum_casilla()).append(",");
		}
		if(!sb.toString().isEmpty()){
			sb.deleteCharAt(sb.lastIndexOf(","));
		}
		return sb.toString();
	}

	/**
	 * Registrar casilla propuesta.
	 *
	 * @param obj the obj
	 * @param monto the monto
	 * @param numCasilla the num casilla
	 * @param listaCasillaBD the lista casilla BD
	 * @return the casilla list RCE
	 */
	public CasillaListRCE registrarCasillaPropuesta(CasillaListRCE obj, BigDecimal monto,
			String numCasilla, List<CasillaListRCE> listaCasillaBD) {	
		
		// A null row means the box is new. It is built from the CatalogoCasillas entry, stamped
		// with the session user and the current time, and appended to the list without any
		// duplicate check.
		if(obj==null) {

			// The catalog constant name is derived from the box number by replacing dots with
			// underscores, so "110.1" looks up CASILLA_110_1. A number with no matching constant
			// makes valueOf throw IllegalArgumentException.
			String casilla="CASILLA_"+String.valueOf(numCasilla).replace(".", "_");
			// The RUC and period come from application globals, not from the document being
			// processed. The new row therefore always belongs to the currently selected RUC and
			// period.
			String num_ruc=IntegradorDesktopApp.numRuc;
			String per_peri_tributa=ConstantesFormulario.PERIODO;
			String cod_clas_casilla=CatalogoCasillas.valueOf(casilla).getCodClaseCasilla();
			String cod_tipo_casilla=CatalogoCasillas.valueOf(casilla).getCodTipoCasilla();
			String des_clas_casilla=CatalogoCasillas.valueOf(casilla).getDesClaseCasilla();
			String ind_nivel_casilla=CatalogoCasillas.valueOf(casilla).getIndNivelCasilla();
			String num_casilla=numCasilla;
			String des_casilla=CatalogoCasillas.valueOf(casilla).getDescripcion();
			BigDecimal val_casilla=monto;
			// A new row starts with a zero proposal, state "1", one document and no
			// inconsistencies. Its value is the signed amount passed in.
			BigDecimal val_casilla_propuesta=BigDecimal.ZERO;
			String cod_estado="1";
			BigDecimal mto_inconsistencia= BigDecimal.ZERO;
			Integer num_documentos=1;
			Integer num_inconsistencias=0;
			String cod_usuregis=IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
			// The registration timestamp is the current time, formatted with the converter named
			// for a year-month-day, 24-hour pattern.
			String fec_regis= FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

			obj=CasillaListRCE.builder()
					.num_ruc(num_ruc)
					.per_peri_tributa(per_peri_tributa)
					.cod_clas_casilla(cod_clas_casilla)
					.cod_tipo_casilla(cod_tipo_casilla)
					.des_clas_casilla(des_clas_casilla)
					.num_casilla(num_casilla)
					.des_casilla(des_casilla)
					.val_casilla(val_casilla)
					.val_casilla_propuesta(val_casilla_propuesta)
					.cod_estado(cod_estado)
					.mto_inconsistencia(mto_inconsistencia)
					.ind_nivel_casilla(ind_nivel_casilla)
					.num_documentos(num_documentos)
					.num_inconsistencias(num_inconsistencias)
					.cod_usuregis(cod_usuregis)
					.fec_regis(fec_regis)
					.build();
		}else{
			// The amount is added to the stored value, so 1000 plus -200 gives 800. A null stored
			// value throws NullPointerException.
			BigDecimal val_casilla = obj.getVal_casilla().add(monto);
			obj.setVal_casilla(val_casilla);
			// Each accumulation counts as one more document, so a row built with one document
			// shows three after two further calls.
			obj.setNum_documentos(obj.getNum_documentos() + 1);
			obj.setNum_inconsistencias(obj.getNum_inconsistencias());
			obj.setMto_inconsistencia(obj.getMto_inconsistencia());
			// The modification fields are copied from the registration fields rather than set to
			// the current user and time.
			obj.setCod_usumodif(obj.getCod_usuregis());
			obj.setFec_modif(obj.getFec_regis());
			// Every row with this number is removed, including obj itself, and obj is then
			// appended once. The list is left with a single row for the box, positioned at the
			// end.
			listaCasillaBD.removeIf(p -> p.getNum_casilla().equals(numCasilla));	

		}

		// For a new row this is a plain append. Existing rows with the same number, if any, stay
		// in the list.
		listaCasillaBD.add(obj);
		
		return obj;
	}

	
	/**
	 * Registrar casilla preliminar.
	 *
	 * @param obj the obj
	 * @param monto the monto
	 * @param numCasilla the num casilla
	 * @param listaCasillaBD the lista casilla BD
	 * @return the cas prop det RCE
	 */
	public CasPropDetRCE registrarCasillaPreliminar(CasPropDetRCE obj, BigDecimal monto, 
			String numCasilla, List<CasPropDetRCE> listaCasillaBD) {	
		
		// Preliminary counterpart of registrarCasillaPropuesta. It uses the same catalog lookup,
		// accumulation and list handling, but builds CasPropDetRCE rows.
		Integer num_doc=1;

		// Same rule as the proposal variant: null means the box is built from CatalogoCasillas and
		// appended without checking for existing rows.
		if(obj==null) {

			String casilla="CASILLA_"+String.valueOf(numCasilla).replace(".", "_");
			String num_ruc=IntegradorDesktopApp.numRuc;
			String per_peri_tributa=ConstantesFormulario.PERIODO;
			String cod_clas_casilla=CatalogoCasillas.valueOf(casilla).getCodClaseCasilla();
			String cod_tipo_casilla=CatalogoCasillas.valueOf(casilla).getCodTipoCasilla();
			String ind_nivel_casilla=CatalogoCasillas.valueOf(casilla).getIndNivelCasilla();
			String num_casilla=numCasilla;
			BigDecimal val_casilla=monto;
			BigDecimal val_casilla_propuesta=BigDecimal.ZERO;
			String cod_estado="1";
			BigDecimal mto_inconsistencia= BigDecimal.ZERO;
			Integer num_documentos=num_doc;
			Integer num_inconsistencias=0;
			String cod_usuregis=IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
			String fec_regis= FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

			// Unlike the proposal row, this row carries no class or box description, and its zero
			// proposal is stored in mto_casilla_prop.
			obj=CasPropDetRCE.builder()
					.num_ruc(num_ruc)
					.per_peri_tributa(per_peri_tributa)
					.cod_clas_casilla(cod_clas_casilla)
					.cod_tipo_casilla(cod_tipo_casilla)
					.num_casilla(num_casilla)
					.val_casilla(val_casilla)
					.mto_casilla_prop(val_casilla_propuesta)
					.cod_estado(cod_estado)
					.mto_inconsistencia(mto_inconsistencia)
					.ind_nivel_casilla(ind_nivel_casilla)
					.num_documentos(num_documentos)
					.num_inconsistencias(num_inconsistencias)
					.cod_usuregis(cod_usuregis)
					.fec_regis(fec_regis)
					.build();
		}else{
			// The value accumulates as in the proposal variant: 500 plus 75 gives 575, and the
			// document count rises by one.
			BigDecimal val_casilla = obj.getVal_casilla().add(monto);
			obj.setVal_casilla(val_casilla);
			obj.setNum_documentos(obj.getNum_documentos() + 1);
			obj.setNum_inconsistencias(obj.getNum_inconsistencias());
			obj.setMto_inconsistencia(obj.getMto_inconsistencia());
			obj.setCod_usumodif(obj.getCod_usuregis());
			obj.setFec_modif(obj.getFec_regis());
			// All rows with this number are removed before obj is appended again, so one row
			// remains for the box, now at the end of the list.
			listaCasillaBD.removeIf(p -> p.getNum_casilla().equals(numCasilla));	

		}

		listaCasillaBD.add(obj);
		
		return obj;
	}

	
	/** lista para guardar los codigos casilla para verificar si existen otros que sean iguales y no serán agregados. */
	private List<String> listadupli=new ArrayList<String>();

	/**
	 * Returns false the first time a value is seen in listadupli, recording it, and true on every
	 * later occurrence. Before the list is cleared, the sequence "107", "108", "107" gives false,
	 * false, true. Each call scans the whole list, and the state lasts until
	 * migrarCasillaPropuesta clears it.
	 */
	private boolean encontrarDuplicados(String valor) {
		boolean duplicado=false;
		// The empty-list branch behaves like the loop below finding no match: the value is
		// recorded and false is returned.
		if(listadupli.size()==0) {
			listadupli.add(valor);
			duplicado=false;
		}else {
			for(String str: listadupli){
				if(valor.equals(str)) {
					duplicado=true;
					break;
				}else {
					duplicado=false;
				}	
			}
			if(duplicado==false) {
				listadupli.add(valor);
			}
		}
		return duplicado;
	}

	/**
	 * 
	 * {@inheritDoc}
	 *
	 * @see pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DetCasillaRegisService#migrarCasillaPropuesta(java.util.List)
	 */
	@Override
	public boolean migrarCasillaPropuesta(List<String[]> INFO) throws Exception {
		
		// Replaces the proposal stored for the session RUC and period with the contents of INFO.
		// The previous data is deleted first, then each DATA array is parsed and box, auxiliary
		// and inconsistency rows are bulk-inserted. When INFO is empty, the result is deleted data
		// and a return value of true.
		boolean duplicado=false;
		// Clearing the shared list first makes duplicate detection start fresh for each migration.
		// Repeated box numbers are still detected across every DATA array within one migration.
		listadupli.clear();
		try {
			CasillaPropRCE cabCasilla=null;
			/** lista de casillas propuesta **/
			List<CasPropDetRCE> listaCasilla = new ArrayList<>();
			/** lista de casillas auxiliares de la propuesta **/
			List<CasPropAuxRCE> listaCasillaAuxi = new ArrayList<>();
			/** lista con las inconsistencias de la propuesta **/
			List<CasProIncRCE> listaCasillaInco = new ArrayList<>();

			/** eliminamos los datos previos de la propuesta del periodo **/
			String numRuc=IntegradorDesktopApp.numRuc;
			String periodoTributario=ConstantesFormulario.PERIODO;

			// Four deletes run before any parsing, using the globals rather than the RUC carried
			// in INFO. "1" and "2" are passed to the header and detail deletes as given.
			propuestaCasillaRCEDAO.eliminarCabCasilla(numRuc, periodoTributario,"1");
			propuestaCasillaRCEDAO.eliminarDetCasilla(numRuc, periodoTributario,"2");
			propuestaCasillaRCEDAO.eliminarDetCasillaInc(numRuc, periodoTributario);
			propuestaCasillaRCEDAO.eliminarDetCasillaAux(numRuc, periodoTributario);
			
			// DATA[0] is the header, DATA[1] holds the boxes, DATA[2] the auxiliary entries and
			// DATA[3] the inconsistencies. Each optional segment is read only when the array is
			// long enough.
			if(!INFO.isEmpty()) {
				for(String[] DATA:INFO) {			
					/**([0] casilla propuesta) [0]num_ruc|[1]per_peri_tributa|[2]cod_prop_casilla|[3]ind_contenido|[4]cod_moneda_cont|[5]num_ddjj|[6]cod_estado **/
					
					String[] item = DATA[0].split("\\|", -1);
					
					String num_ruc=item[0];
					String per_peri_tributa=item[1];
					String cod_prop_casilla=item[2];
					String ind_contenido=item[3];
					String cod_moneda_cont=item[4];
					// The header line must have at least eleven pipe-separated fields, because
					// indices up to 10 are read. The -1 limit keeps trailing empty fields, so
					// "a|b||" still splits into four. num_ddjj must be an integer, or
					// NumberFormatException propagates.
					Integer num_ddjj=Integer.parseInt(item[5]);
					String cod_estado=item[6];
					String cod_usuregis=item[7];
					// Fields 8 to 10 only decide whether an audit value is set. The value stored
					// is the current time, or the session user for cod_usumodif, not the text
					// received.
					String fec_regis=Util.isNullorEmptyString(item[8])?null:FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
					String cod_usumodif=Util.isNullorEmptyString(item[9])?null:IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
					String fec_modif=Util.isNullorEmptyString(item[10])?null:FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());		

					// Box entries are separated by "~". Each entry must have at least eleven
					// pipe-separated fields, and field 0 is not read.
					if(DATA.length>1) {
						String[] LISCASILLA = DATA[1].split("\\~", -1);
						for(String lisCasilla:LISCASILLA) {
							/** casilla detalle ddjj **/
							String[] cas = lisCasilla.split("\\|", -1);
							String cas_cod_clas_casilla=cas[1];
							String cas_cod_tipo_casilla=cas[2];
							String cas_num_casilla=cas[3];
							// The check runs before the amounts are parsed. A repeated box number
							// still goes through the parsing below, but none of its rows are
							// added.
							duplicado=encontrarDuplicados(cas_num_casilla);
							BigDecimal cas_val_casilla=new BigDecimal(cas[4]);
							String cod_estado_cas=cas[5];
							BigDecimal mto_casilla_prop=new BigDecimal(cas[6]);
							BigDecimal mto_inconsistencia=new BigDecimal(cas[7]);
							BigDecimal mto_declarado_ddjj;
							// An empty DDJJ field becomes zero. Any other text must parse as a
							// BigDecimal, or the migration stops with NumberFormatException.
							if(cas[8].isEmpty()) {
								mto_declarado_ddjj=new BigDecimal(0.00);
							}else {
								mto_declarado_ddjj=new BigDecimal(cas[8]);
							}
							
							String ind_nivel_casilla=cas[9];
							Integer num_documentos=Integer.parseInt(cas[10]);

							// Only the first occurrence of each box number across the whole
							// migration produces a detail row.
							if(!duplicado) {
								listaCasilla.add(CasPropDetRCE.builder().num_ruc(num_ruc).per_peri_tributa(per_peri_tributa)
										.num_casilla(cas_num_casilla).cod_tipo_casilla(cas_cod_tipo_casilla).cod_clas_casilla(cas_cod_clas_casilla).val_casilla(cas_val_casilla).cod_estado(cod_estado_cas)
										.mto_casilla_prop(mto_casilla_prop).mto_inconsistencia(mto_inconsistencia).mto_declarado_ddjj(mto_declarado_ddjj)
										.ind_nivel_casilla(ind_nivel_casilla).num_documentos(num_documentos).cod_usumodif(cod_usumodif)
										.fec_modif(fec_modif).cod_usuregis(cod_usuregis).fec_regis(fec_regis).build());
							}
							
							// This parsing sits inside the box loop. Every auxiliary entry is
							// therefore added once for each non-duplicate box and tagged with that
							// box's number. Two boxes and three auxiliary entries give six rows.
							if(DATA.length>2) {
								String[] CASAUX = DATA[2].split("\\~", -1);
								for(String casAUX:CASAUX) {
									// Empty pieces, such as the one left by a trailing "~", are
									// skipped. Every other piece needs at least three fields, with
									// a numeric value in field 2.
									if(casAUX.isEmpty()) continue;
									String[] aux=casAUX.split("\\|", -1);
									String num_casilla=aux[1];
									BigDecimal val_casilla_aux=new BigDecimal(aux[2]);
									if(!duplicado) {
										listaCasillaAuxi.add(CasPropAuxRCE.builder().num_ruc(num_ruc).per_peri_tributa(per_peri_tributa)
												.num_casilla(cas_num_casilla).num_casilla_aux(num_casilla).val_casilla_aux(val_casilla_aux)
												.cod_usumodif(cod_usumodif).fec_modif(fec_modif).cod_usuregis(cod_usuregis).fec_regis(fec_regis).build());
									}
								}
							}
							// Inconsistency entries are handled the same way as auxiliary entries:
							// each is repeated for every non-duplicate box and tagged with its
							// number. They need at least eight fields, and field 6 must be
							// numeric.
							if(DATA.length>3) {
								String[] INC = DATA[3].split("\\~", -1);
								for(String incon:INC) {
									if(incon.isEmpty()) continue;
									String[] inc=incon.split("\\|", -1);
									String cod_tipo_cdp=inc[0];
									String num_serie_cdp=inc[1];
									String num_cdp=inc[2];
									String cod_inconsis_inc=inc[3];
									String fec_emision=inc[4];
									String ruc_cliente_proveedor=inc[5];
									BigDecimal mto_base=new BigDecimal(inc[6]);
									String num_ruc_inc=inc[7];
									if(!duplicado) {
										listaCasillaInco.add(CasProIncRCE.builder().num_ruc(num_ruc).per_peri_tributa(per_peri_tributa)
												.cod_tipo_cdp(cod_tipo_cdp).num_serie_cdp(num_serie_cdp).num_cdp(num_cdp).fec_emision(fec_emision)
												.mto_base(mto_base).cod_inconsis(cod_inconsis_inc).num_casilla(cas_num_casilla)
												.ruc_cliente_proveedor(ruc_cliente_proveedor)
												.cod_usumodif(cod_usumodif).fec_modif(fec_modif)
												.cod_usuregis(cod_usuregis).fec_regis(fec_regis).build());
									}
								}
							}
						}
					}

					// The header is rebuilt for every DATA array, so when INFO holds several
					// arrays only the last header is inserted.
					cabCasilla=CasillaPropRCE.builder().num_ruc(num_ruc).per_peri_tributa(per_peri_tributa).cod_prop_casilla(cod_prop_casilla)
							.ind_contenido(ind_contenido).cod_moneda_cont(cod_moneda_cont).num_ddjj(num_ddjj).cod_estado(cod_estado)
							.cod_usuregis(cod_usuregis).fec_regis(fec_regis).cod_usumodif(cod_usumodif).fec_modif(fec_modif).build();
				}
				// All inserts receive the global period. Header, detail and auxiliary inserts
				// always run, even when their lists are empty, while the inconsistency insert is
				// skipped when its list is empty.
				propuestaCasillaRCEDAO.insertarCabCasilla(cabCasilla,ConstantesFormulario.PERIODO);
				propuestaCasillaRCEDAO.insertarDetCasillaMasivo(listaCasilla,ConstantesFormulario.PERIODO);
				propuestaCasillaRCEDAO.insertarDetCasillaAuxMasivo(listaCasillaAuxi,ConstantesFormulario.PERIODO);
				// The inconsistency insert only runs when at least one inconsistency row was
				// collected.
				if(listaCasillaInco.size()!=0) {
					propuestaCasillaRCEDAO.insertarDetCasillaIncMasivo(listaCasillaInco,ConstantesFormulario.PERIODO);
				}
				
			}
			// Returns true whenever no exception was thrown, including when INFO was empty and
			// only the deletes ran.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	
	  /**
   * 
   * {@inheritDoc}
   *
   * @see pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DetCasillaRegisService#migrarCasillasComprobantes(java.util.List)
   */
  @Override
  public boolean migrarCasillasComprobantes(List<String[]> INFO) throws Exception {
    // Splits each DATA array into a header object and lists of box, auxiliary and inconsistency
    // objects. All three lists are read from the DATA[1] segment, with entries separated by "#".
    // The lists exist only inside this method, and it returns true if parsing finishes.
    try {
      /** listas de objetos leidos de la informacion **/
      List<CasillaComprobantesRCE> lista = new ArrayList<>();
      List<CasillaListRCE> listaCasilla = new ArrayList<>();
      List<CasillaListAuxRCE> listaCasillaAuxi = new ArrayList<>();
      List<CasillaListInconsistRCE> listaCasillaInco = new ArrayList<>();
      // An empty INFO skips all parsing, and the method returns true.
      if (!INFO.isEmpty()) {
        /**
        * informacion recibida
        * ([0] casilla comprobantes)
        * [0]num_ruc|[1]per_peri_tributa|[2]cod_prop_casilla|[3]ind_contenido|[4]cod_moneda_cont|[5]cod_estado
        * [6]cod_usuregis|[7]fec_regis|[8]cod_usumodif|[9]fec_modif
        *
        * ([1] det casilla de comprobantes)
        * [0]cod_clas_casilla|[1]cod_tipo_casilla|[2]num_casilla|[3]val_casilla|[4]cod_estado|[5]mto_inconsistencia|
        * [6]ind_nivel_casilla|[7]num_documentos|[8]num_inconsistencias
        *
        * ([1] det casilla auxiliar)
        * [0]num_casilla_aux|[1]val_casilla_aux
        *
        * ([1] det inconsistencia casilla)
        * [0]cod_tipo_cdp|[1]num_serie_cdp|[2]num_cdp|[3]fec_emision|[4]num_ruc|[5]mto_base|[6]cod_inconsis
        * */
        for (String[] DATA:INFO) {
          /** ([0] casilla comprobantes) **/
          String[] item = DATA[0].split("\\|", -1);
          String num_ruc=item[0];
          String per_peri_tributa=item[1];
          String cod_prop_casilla=item[2];
          String ind_contenido=item[3];
          String cod_moneda_cont=item[4];
          String cod_estado=item[5];
          String cod_usuregis=item[6];
          // The registration time is always the current time. Field 7 of the header is not read.
          String fec_regis=FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
          // Fields 8 and 9 only decide whether the modification user and time are filled in. When
          // they are, the values come from the session user and the current time.
          String cod_usumodif=Util.isNullorEmptyString(item[8])?null:IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
          String fec_modif=Util.isNullorEmptyString(item[9])?null:FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());       
          if (DATA.length>1) {
            /** ([1] det casilla de comprobantes) **/
            String[] LISCASILLA = DATA[1].split("\\#", -1);
            for (String lisCasilla:LISCASILLA) {
              String[] casilla=lisCasilla.split("\\|", -1);
              String cod_clas_casilla=casilla[0];
              String cod_tipo_casilla=casilla[1];
              String num_casilla=casilla[2];
              BigDecimal val_casilla = new BigDecimal(casilla[3]);
              String cod_estados=casilla[4];
              BigDecimal mto_inconsistencia=new BigDecimal(casilla[5]);
              String ind_nivel_casilla=casilla[6];
              Integer num_documentos=Integer.parseInt(casilla[7]);
              Integer num_inconsistencias=Integer.parseInt(casilla[8]);
              listaCasilla.add(CasillaListRCE.builder().cod_clas_casilla(cod_clas_casilla)
                  .cod_tipo_casilla(cod_tipo_casilla)
                  .num_casilla(num_casilla)
                  .val_casilla(val_casilla)
                  .cod_estado(cod_estados)
                  .mto_inconsistencia(mto_inconsistencia)
                  .ind_nivel_casilla(ind_nivel_casilla)
                  .num_documentos(num_documentos)
                  .num_inconsistencias(num_inconsistencias)
                  .build());
            }
          }

          /**
           * CASILLAS AUXILIARES
           * info casillas auxiliares
           */
          if (DATA.length>1) {
            /** ([1] det casilla auxiliar) **/
            String[] LISCASILLAUX = DATA[1].split("\\#", -1);
            // The same DATA[1] segment is split again. Here field 0 of each entry is the auxiliary
            // box number and field 1 its value.
            for (String lisCasiAux:LISCASILLAUX) {
              String[] casiAux=lisCasiAux.split("\\|", -1);
              String num_casilla_aux=casiAux[0];
              // Entries whose first field is empty add no auxiliary row. For all other entries,
              // field 1 must parse as a BigDecimal.
              if(!num_casilla_aux.isEmpty()) {
                BigDecimal val_casilla_aux = new BigDecimal(casiAux[1]);
                listaCasillaAuxi.add(CasillaListAuxRCE.builder()
                    .num_casilla_aux(num_casilla_aux)
                    .val_casilla_aux(val_casilla_aux)
                    .build());
              }

            }
          }

          /**
           * CASILLAS INCONSISTENCIAS
           * info inconsistencias de casillas
           */
          if (DATA.length>1) {
            /** ([1] det inconsistencia casilla) **/
            String[] LISCASILLAINCO = DATA[1].split("\\#", -1);
            // A third pass over DATA[1] reads each entry as an inconsistency: document type,
            // series, number, date, counterpart RUC, base amount and code, in fields 0 to 6.
            for (String lisCasInco:LISCASILLAINCO) {
              String[] casInco=lisCasInco.split("\\|", -1);
              String cod_tipo_cdp=casInco[0];
              // An empty series is stored as null, not as an empty string.
              String num_serie_cdp=Util.isNullorEmptyString(casInco[1]) ? null : casInco[1];
              String num_cdp=casInco[2];
              String fec_emision=casInco[3];
              String num_ruc_cliente_proveedor=casInco[4];
              BigDecimal mto_base = new BigDecimal(casInco[5]);
              String cod_inconsis=casInco[6];
              listaCasillaInco.add(CasillaListInconsistRCE.builder()
                  .cod_tipo_cdp(cod_tipo_cdp).num_serie_cdp(num_serie_cdp)
                  .num_cdp(num_cdp).fec_emision(fec_emision)
                  .num_ruc(num_ruc_cliente_proveedor)
                  .mto_base(mto_base).cod_inconsis(cod_inconsis).build());

            }
          }

          // One header object is kept for every DATA array, unlike migrarCasillaPropuesta, which
          // keeps only the last header.
          lista.add(CasillaComprobantesRCE.builder().num_ruc(num_ruc)
              .per_peri_tributa(per_peri_tributa)
              .cod_prop_casilla(cod_prop_casilla)
              .ind_contenido(ind_contenido).cod_moneda_cont(cod_moneda_cont)
              .cod_estado(cod_estado).cod_usuregis(cod_usuregis)
              .fec_regis(fec_regis).cod_usumodif(cod_usumodif)
              .fec_modif(fec_modif).build());

        }
      }

      // The return value only signals that parsing finished. Any parsing exception is printed and
      // rethrown.
      return true;

    } catch (Exception e) {
      e.printStackTrace();
      throw e;
    }
  }


	/**
	 * Creates or updates a box row for an inconsistency amount. A new row gets a zero value, the
	 * given inconsistency amount and ind_nivel_casilla "0". An existing row has the amount added
	 * to its current inconsistency and gets the session user and current time as modifier. Unlike
	 * registrarCasillaPropuesta, it does not touch any list, so the caller must store the result.
	 */
	public CasillaListRCE registrarInconsistenciaCasilla(CasillaListRCE obj, BigDecimal montoInconsistencias, String numCasilla){

		// Si no existe la casilla, se crea con el monto de inconsistencia enviado
		if(obj == null) {
			// The catalog constant name is built from the box number with dots replaced by
			// underscores, as in registrarCasillaPropuesta. An unknown box throws
			// IllegalArgumentException.
			String casilla = "CASILLA_"+String.valueOf(numCasilla).replace(".", "_");
			// clave
			String num_ruc = IntegradorDesktopApp.numRuc;
			String per_peri_tributa = ConstantesFormulario.PERIODO;
			String cod_clas_casilla = CatalogoCasillas.valueOf(casilla).getCodClaseCasilla();
			String cod_tipo_casilla = CatalogoCasillas.valueOf(casilla).getCodTipoCasilla() ;
			String des_clas_casilla = CatalogoCasillas.valueOf(casilla).getDesClaseCasilla();
			String num_casilla = numCasilla;
			String des_casilla = CatalogoCasillas.valueOf(casilla).getDescripcion();
			BigDecimal val_casilla = BigDecimal.ZERO;
			BigDecimal val_casilla_propuesta = BigDecimal.ZERO;
			String cod_estado = "1";
			BigDecimal mto_inconsistencia = montoInconsistencias;
			String ind_nivel_casilla = "0";
			Integer num_documentos = 1;
			Integer num_inconsistencias = 0;
			String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
			String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			obj = CasillaListRCE.builder()			
					.num_ruc(num_ruc)	
					.per_peri_tributa(per_peri_tributa)	
					.cod_clas_casilla(cod_clas_casilla)	
					.cod_tipo_casilla(cod_tipo_casilla)	
					.des_clas_casilla(des_clas_casilla)	
					.num_casilla(num_casilla)	
					.des_casilla(des_casilla)	
					.val_casilla(val_casilla)	
					.val_casilla_propuesta(val_casilla_propuesta)	
					.cod_estado(cod_estado)	
					.mto_inconsistencia(mto_inconsistencia)	
					.ind_nivel_casilla(ind_nivel_casilla)	
					.num_documentos(num_documentos)	
					.num_inconsistencias(num_inconsistencias)	
					.cod_usuregis(cod_usuregis)
					.fec_regis(fec_regis)	
					.build();

		//Registros diferentes de nulo
		}else{
			//actualizamos la inconsistencia con el monto que se envia
			BigDecimal mto_inconsistencia = obj.getMto_inconsistencia().add(montoInconsistencias);
			// An inconsistency of 100 plus 25 becomes 125. Only the amount and the modification
			// fields change.
			String cod_usumodif = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
			String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			obj.setMto_inconsistencia(mto_inconsistencia);
			obj.setCod_usumodif(cod_usumodif);
			obj.setFec_modif(fec_modif);

		}
		return obj;
	}



	/**
	 * Updates every row with the given number, not just the first. Each one has the amount added
	 * to its inconsistency total and its inconsistency count increased by one, so a total of 100
	 * and a count of 2 become 125 and 3. Exceptions are printed and swallowed, so callers get no
	 * sign of failure.
	 */
	public void actualizaInconsistenciaPropuesta(BigDecimal montoInconsistencias, String numCasilla, List<CasillaListRCE> listaCasillaBD){
		try {
			listaCasillaBD
					.stream()
					.filter(p->p.getNum_casilla().equals(numCasilla))
					.forEach(obj -> {

						//actualizamos la inconsistencia con el monto que se envia
						obj.setMto_inconsistencia(obj.getMto_inconsistencia().add(montoInconsistencias));
						//actualizamos el numeral de operacion inconsistente
						obj.setNum_inconsistencias(obj.getNum_inconsistencias()+1);
						//auditoria
						obj.setCod_usumodif(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL());
						obj.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

					});

		}catch (Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * Builds, but does not store, one inconsistency record for a proposal document. The RUC,
	 * period and cod_car come from the document. The ticket is empty, operation and record numbers
	 * are zero, and the origin is "1". Any exception, such as a missing session user, is logged
	 * and null is returned.
	 */
	@Override
	public CasillaIncon actualizaPeriodoInconsistenciasPropuesta(BigDecimal montoInconsistencias, String numCasilla, PropCompAct prop, String codInconsistencia) {
		try {
						//objeto 2
						String num_ruc = prop.getNum_ruc();
						String per_peri_tributa = prop.getPer_peri_tributa();
						String cod_car = prop.getCod_car();
						// The inconsistency code is taken from the caller as given.
						String cod_inconsis = codInconsistencia; //mapear inconsistencia
						String num_ticket = "";
						Integer num_operacion = 0;
						Integer num_registro = 0;
						String cod_origen = "1"; 
						String num_casilla = numCasilla;
						BigDecimal mto_val_inconsis = montoInconsistencias;
						String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
						String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());			
						CasillaIncon subCasilla1 = CasillaIncon.builder()
										.num_ruc(num_ruc)
										.per_peri_tributa(per_peri_tributa)
										.cod_car(cod_car)
										.cod_inconsis(cod_inconsis)
										.num_ticket(num_ticket)
										.num_operacion(num_operacion)
										.num_registro(num_registro)
										.cod_origen(cod_origen)
										.num_casilla(num_casilla)
										.mto_val_inconsis(mto_val_inconsis)
										.cod_usuregis(cod_usuregis)
										.fec_regis(fec_regis)
										.build();
						return subCasilla1;
				
		} catch (Exception e) {
							LOGGER.error(e.getMessage());
							e.printStackTrace();
					}
		// Reached only when building the record failed, so callers must handle a null result.
		return null;
	}


	/**
	 * Builds, but does not store, a book-level inconsistency record for a preliminary document. It
	 * uses fixed codes: inconsistency "1", book "080400" and record type "1", with an empty
	 * later-adjustment number. Failures are logged and null is returned.
	 */
	@Override
	public CasillaInconsLibro actualizaPeriodoInconsistenciasPreliminar(BigDecimal montoInconsistencias, String numCasilla, CompLibroRCE prel) {
		try {
						//objeto 1
						String num_ruc = prel.getNum_ruc();
						String per_peri_tributa = prel.getPer_peri_tributa();
						String cod_car = prel.getCod_car();
						String cod_inconsis = "1"; // mapeo de inconsistencia
						// The book code is a fixed value here, so every record built by this
						// method carries the same code.
						String cod_libro = "080400";
						String num_casilla = numCasilla;
						BigDecimal mto_val_inconsis = montoInconsistencias;
						String codTipoRegist="1";
						String numAjustePosterior="";
						String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
						String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
						
						CasillaInconsLibro subCasilla1 = CasillaInconsLibro.builder()
								.num_ruc(num_ruc)
								.per_peri_tributa(per_peri_tributa)
								.cod_car(cod_car)
								.cod_libro(cod_libro)
								.cod_tipo_regist(codTipoRegist)
								.cod_inconsis(cod_inconsis)
								.num_ajuste_posterior(numAjustePosterior)
								.num_casilla(num_casilla)
								.mto_val_inconsis(mto_val_inconsis)
								.cod_usuregis(cod_usuregis)
								.fec_regis(fec_regis)
								.build();
						return subCasilla1;
				} catch (Exception e) {
					LOGGER.error(e.getMessage());
					e.printStackTrace();
				}
		return null;
	}


	/**
	 * Builds, but does not store, a per-document inconsistency row for a preliminary document. It
	 * copies type, series, number and issue date, stores the provider's identity document in
	 * ruc_cliente_proveedor and stores the given amount as the base. The inconsistency code is
	 * fixed at "1". Failures give null.
	 */
	@Override
	public CasProIncRCE actualizaListaInconsistenciasPreliminar(BigDecimal montoInconsistencias, String numCasilla, CompLibroRCE prel) {
		try {
						//objeto 3
						String num_ruc = prel.getNum_ruc();
						String per_peri_tributa = prel.getPer_peri_tributa();
						
						String cod_inconsis = "1"; // mapeo de inconsistencia


						String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
						String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
						
						// The given inconsistency amount, not the document's own base, is stored
						// as mto_base.
						CasProIncRCE subCasilla2 = CasProIncRCE.builder()
								.num_ruc(num_ruc)
								.per_peri_tributa(per_peri_tributa)
								.num_casilla(numCasilla)
								.cod_tipo_cdp(prel.getCod_tipo_cdp())
								.num_serie_cdp(prel.getNum_serie_cdp())
								.num_cdp(prel.getNum_cdp())
								.fec_emision(prel.getFec_emision())
								.ruc_cliente_proveedor(prel.getNum_doc_identidad_proveedor())
								.mto_base(montoInconsistencias)
								.cod_inconsis(cod_inconsis)
								.cod_usuregis(cod_usuregis)
								.fec_regis(fec_regis)
								.build();
						return subCasilla2;
				
		} catch (Exception e) {
					LOGGER.error(e.getMessage());
					e.printStackTrace();
				}
		return null;
	}



	/**
	 * Proposal counterpart of actualizaListaInconsistenciasPreliminar. It copies the same document
	 * fields from a PropCompAct, but takes the inconsistency code from the caller instead of
	 * fixing it at "1". Failures are logged and null is returned.
	 */
	@Override
	public CasillaListInconsistRCE actualizaListaInconsistenciasPropuesta(BigDecimal montoInconsistencias, String numCasilla, PropCompAct prop, String codInconsistencia) {
		try {
				//objeto 3
				String num_ruc = prop.getNum_ruc();
				String per_peri_tributa = prop.getPer_peri_tributa();
				String cod_inconsis = codInconsistencia; // mapeo de inconsistencia
				String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
				String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
				CasillaListInconsistRCE subCasilla2 = CasillaListInconsistRCE.builder()
								.num_ruc(num_ruc)
								.per_peri_tributa(per_peri_tributa)
								.num_casilla(numCasilla)
								.cod_tipo_cdp(prop.getCod_tipo_cdp())
								.num_serie_cdp(prop.getNum_serie_cdp())
								.num_cdp(prop.getNum_cdp())
								.fec_emision(prop.getFec_emision())
								.ruc_cliente_proveedor(prop.getNum_doc_identidad_proveedor())
								.mto_base(montoInconsistencias)
								.cod_inconsis(cod_inconsis)
								.cod_usuregis(cod_usuregis)
								.fec_regis(fec_regis)
								.build();
				return subCasilla2;
		
	} catch (Exception e) {
				LOGGER.error(e.getMessage());
				e.printStackTrace();
			}
	return null;
	}

	

	/**
	 * Preliminary counterpart of actualizaInconsistenciaPropuesta. Every row with the number gets
	 * the amount added and its inconsistency count increased by one. Exceptions are printed and
	 * not rethrown.
	 */
	public void actualizaInconsistenciaPreliminar(BigDecimal montoInconsistencias, String numCasilla, List<CasPropDetRCE> listaCasillaBD){
		try {
			listaCasillaBD
					.stream()
			.filter(p->p.getNum_casilla().equals(numCasilla))
			.forEach(obj -> {
				//actualizamos la inconsistencia con el monto que se envia
				obj.setMto_inconsistencia(obj.getMto_inconsistencia().add(montoInconsistencias));
				//actualizamos el numeral de operacion inconsistente
				obj.setNum_inconsistencias(obj.getNum_inconsistencias()+1);
				//auditoria
				obj.setCod_usumodif(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL());
				obj.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
						
			});

		}catch (Exception e){
			e.printStackTrace();
		}
	}

	
	

	/**
	 * Loads the box summary for the session RUC and the given period, then writes it as TXT (0),
	 * XLS (1) or PDF (2) to the Downloads folder. Any other code is only logged. The writers catch
	 * their own I/O failures, so those do not reach the caller.
	 */
	@Override
	public void exportarDetCasilla(int codTipoArchivo, String periodo, String tipoReporte) throws Exception {
		ListaPeriodosCasillasResponse detalleResponse = null;
		try {
			String numRuc = IntegradorDesktopApp.numRuc;
			// tipoReporte is passed as the state code for the header query, and then chooses
			// between the preliminary ("1") and comparative layouts in each writer.
			detalleResponse = consultarPeriodosCasillas(numRuc, periodo, tipoReporte);
			
			LOGGER.info("<<EXPORTAR PRINCIPAL DETCASILLAS>> INICIA");
			switch (codTipoArchivo) {
			case 0:
				//Generar exportacion TXT			
				exportaDetalleCasillaTxt(detalleResponse, tipoReporte);				
				break;
			case 1:
				// GENERA LA EXPORTACION XLS
				exportaDetalleCasillaXls(detalleResponse, tipoReporte);
				break;
			case 2:
				// GENERA LA EXPORTACION PDF
				exportaDetalleCasillaPDF(detalleResponse, tipoReporte);
				break;
				
			default:
				LOGGER.error("TIPO DE ARCHIVO NO IDENTIFICADO");
				break;
			}
			LOGGER.info("<<EXPORTAR PRINCIPAL DETCASILLAS>> FIN");
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}		
		
	}


	private void exportaDetalleCasillaTxt(ListaPeriodosCasillasResponse detalleResponse, String tipoReporte) {
		try {
			// The target folder is the Downloads directory under the user's home. If it does not
			// exist, Files.write throws an IOException, which the catch below swallows.
			String fileFullPath = System.getProperty( "user.home" ) +"/Downloads/";
			String nombre = "";
			
			// "1" selects the preliminary file, with five columns per row. Any other value writes
			// the comparative file, which adds the DDJJ and difference columns.
			if (tipoReporte.equals("1")) {
				nombre = Utilitario.nombreArchivoReporteCasillaVistaPreliminar().concat(".txt");
				byte[] archivo = generaArchivoCasillaTxt(detalleResponse);
				Files.write(Paths.get(fileFullPath+nombre), archivo);
			}else {	
				nombre = Utilitario.nombreArchivoReporteCasillaVistaComparada().concat(".txt");
				byte[] archivo = generaArchivoCasillaTxtDDJJ(detalleResponse);
				Files.write(Paths.get(fileFullPath+nombre), archivo);
				
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	
		
	}


	/**
	 * Builds the comparative text report as pipe-separated UTF-8 lines. The sales section is
	 * followed by the purchase section, each starting with a header line and a dashed rule. Rows
	 * follow the template order. Box numbers are printed only for entries whose level indicator is
	 * "1", and amount columns are blanked when the template's empty indicators are not "0".
	 */
	private byte[] generaArchivoCasillaTxtDDJJ(ListaPeriodosCasillasResponse casillasPropuesta) {
		int format = 0;
		String ceroFormateado = "0.00";

		ListaPeriodosCasillasResponse.DetalleCasilla casillaVacia = ListaPeriodosCasillasResponse.DetalleCasilla.builder().build();
		casillaVacia.setValCasilla(BigDecimal.ZERO.toString());

		StringBuilder stb = new StringBuilder();
		
		// The sales header names seven columns: description, box, contributor figure,
		// inconsistencies, proposal, DDJJ and difference.
		stb.append("Ventas|Casillas|RVIE Contribuyente|Inconsistencias en Registros|Propuesta SUNAT|DDJJ N°0|Diferencia Propuesta vs DDJJ\n");
		stb.append("----------------------------------------------------------------------------------------------------------------------------------------------------------------\n");	
		for (ListaPeriodosCasillasResponse.DetCasilla casillaVentas : casillasPropuesta.getPlantillaVentas()) {

							// A row only matches when both the box number and type "1" agree. Rows
							// built by consultarPeriodosCasillas carry type "1" for every sales
							// template entry, so each template entry finds its row.
							ListaPeriodosCasillasResponse.DetalleCasilla casilla =
							casillasPropuesta
							.getLisCasillasVentas()
							.stream()
							.filter(t -> {
								return casillaVentas.getNumCasilla().equals(t.getNumCasilla())
								&& "1".equals(t.getCodTipoCasilla());
							})
							.findFirst()
							.orElse(null);
						

					String indVacioPreliminar = casillaVentas.getIndVacioPreliminar();
					String indVacioInconsistencia = casillaVentas.getIndVacioInconsistencia();
					String indNivelCasilla = casillaVentas.getIndNivelCasilla();
					
					String monto1 = BigDecimal.ZERO.toString();
					String monto2 = BigDecimal.ZERO.toString();
					String monto3 = BigDecimal.ZERO.toString();
					String monto4 = BigDecimal.ZERO.toString();
					
					// Without a matching row, all four amounts stay "0".
					if(casilla != null){

						 monto1 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getValCasilla(), "%,.0f");
						 monto2 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getMontoInconsistencias(), "%,.0f");
						 monto3 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getCasillaPropuestaSunat(), "%,.0f");
						 monto4 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getMontodeclaradoDDJJ(), "%,.0f");
						
					}
					
					// The difference is computed from the amounts as received, with grouping
					// commas removed; without a matching detail both amounts are zero.
					BigDecimal montoCasPro  = casilla != null ? new BigDecimal(casilla.getCasillaPropuestaSunat().replace(",", "")) : BigDecimal.ZERO;
					// Grouping commas are stripped before parsing, so "1,500" minus "1,200" gives
					// 300.
					BigDecimal montoDeclDJ = casilla != null ? new BigDecimal(casilla.getMontodeclaradoDDJJ().replace(",", "")) : BigDecimal.ZERO;
					BigDecimal monto5 = montoCasPro.subtract(montoDeclDJ);

					// When a row exists and has a proposal, the last part of the line carries the
					// proposal, the unformatted DDJJ string and the difference, separated by
					// pipes.
					stb.append(casillaVentas.getDesCasilla()  +"|"
							+( indNivelCasilla.equalsIgnoreCase("1")?casillaVentas.getNumCasilla():"")  +"|" 
							+( indVacioPreliminar.equalsIgnoreCase("0")?monto1:"")  +"|" 
							+( indVacioInconsistencia.equalsIgnoreCase("0")?monto2:"")  +"|" 
							+ (!Objects.<ListaPeriodosCasillasResponse.DetalleCasilla>nonNull(casilla) ? 
									
									Utilitario.compareZero(ceroFormateado)
									: (casilla.getCasillaPropuestaSunat() != null ? 
											
											Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getCasillaPropuestaSunat(), "%,.0f") +"|"  
											+ casilla.getMontodeclaradoDDJJ()+"|" 
											+ monto5  : "0"))
							);			
					
					stb.append("\n");
		}
		
		stb.append("\n");
		stb.append("\n");
		stb.append("Compras|Casillas|RCE Contribuyente|Inconsistencias en Registros|Propuesta SUNAT|DDJJ N°0|Diferencia Propuesta vs DDJJ\n");
		stb.append("-------------------------------------------------------------------------------------------------------------------------------------------------------\n");	
		

		// The purchase section mirrors the sales section but always prints every amount column.
		// Box 173 is printed with four decimals.
		for (ListaPeriodosCasillasResponse.DetCasilla casillaCompras : casillasPropuesta.getPlantillaCompras()) {

			// The match requires type "2". consultarPeriodosCasillas uses "2" as the default type
			// for purchase rows, so each purchase template entry finds its row. The lines below
			// dereference casilla without a null check.
			ListaPeriodosCasillasResponse.DetalleCasilla casilla =
					casillasPropuesta
							.getLisCasillasCompras()
							.stream()
							.filter(t -> {
								return casillaCompras.getNumCasilla().equals(t.getNumCasilla())
										&& "2".equals(t.getCodTipoCasilla());
							})
							.findFirst()
							.orElse(null);


			String indVacioPreliminar = casillaCompras.getIndVacioPreliminar();
			String indVacioInconsistencia = casillaCompras.getIndVacioInconsistencia();
			String indNivelCasilla = casillaCompras.getIndNivelCasilla();

			String monto3 = "";
			String monto4 = "";
			String monto5 = "";
			String monto6 = "";
			String monto7 = "";

				// la casilla 173 se muestra con 4 decimales
				if (casillaCompras.getNumCasilla().equals("173")) {
					 monto3 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getValCasilla(), "%,.4f");
					 monto4 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getMontoInconsistencias(), "%,.4f");
					 monto5 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getCasillaPropuestaSunat(), "%,.4f");
					 monto6 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getMontodeclaradoDDJJ(), "%,.4f");
					 monto7 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getDifPropuestaDecla(), "%,.4f");
				}else {
					 monto3 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getValCasilla(), "%,.0f");
					 monto4 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getMontoInconsistencias(), "%,.0f");
					 monto5 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getCasillaPropuestaSunat(), "%,.0f");
					 monto6 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getMontodeclaradoDDJJ(), "%,.0f");
					 monto7 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getDifPropuestaDecla(), "%,.0f");
				}


			// Blanking is applied after formatting, so an empty indicator other than "0" hides the
			// contributor and inconsistency amounts but leaves the proposal and DDJJ visible.
			monto3 = ((indVacioPreliminar.equalsIgnoreCase("0")? monto3 : ""));
			monto4 = ((indVacioInconsistencia.equalsIgnoreCase("0")? monto4 : ""));
			// The difference printed in the last column is recomputed from the raw strings rather
			// than taken from monto7. For box 173, "0.6543" minus "0.5000" gives 0.1543.
			BigDecimal montoCasPro  = new BigDecimal(casilla.getCasillaPropuestaSunat().replace(",", ""));
			BigDecimal montoDeclDJ = new BigDecimal(casilla.getMontodeclaradoDDJJ().replace(",", ""));
			BigDecimal montoDif = montoCasPro.subtract(montoDeclDJ);

			// Seven fields per line, matching the purchase header. The DDJJ column uses the
			// formatted value and the difference uses the recomputed BigDecimal.
			stb.append(casillaCompras.getDesCasilla() +"|" 
					+( indNivelCasilla.equalsIgnoreCase("1")?casillaCompras.getNumCasilla():"")    +"|" 
									+ monto3     +"|" 
									+ monto4     +"|" 
									+ monto5	 +"|" 
									+ monto6	 +"|" 
									+ montoDif);

			stb.append("\n");

		}

		// The text is encoded as UTF-8, so the accented header characters come out as multibyte
		// sequences.
		return stb.toString().getBytes(StandardCharsets.UTF_8);
	}


	/**
	 * Replaces a negative value with "0" unless the box number is one of the catalog codes for
	 * boxes 131, 140, 172, 173 or 178, which keep their sign. So -50 for a document box becomes
	 * "0", while -50 for box 140 stays "-50". Zero and positive values are returned through
	 * BigDecimal.toString.
	 */
	public String convertirNegativoAZero(BigDecimal valor, String numCasilla){
    	
			// The check needs both a negative value and a box outside the five catalog codes. A
			// null value throws NullPointerException.
			if((valor.compareTo(BigDecimal.ZERO)< 0) && 
					!Arrays.asList(
							 CatalogoCasillas.CASILLA_131.getCodigo(),   
							 CatalogoCasillas.CASILLA_140.getCodigo()  
							,CatalogoCasillas.CASILLA_172.getCodigo() 
							,CatalogoCasillas.CASILLA_173.getCodigo()  
							,CatalogoCasillas.CASILLA_178.getCodigo() 
							
							)
					.contains(numCasilla)){
				return  BigDecimal.ZERO.toString();
			}else{
				return valor.toString();
			}
		}

	
	
	/**
	 * Parses the string and rounds half-up to the requested number of decimals, so "12.345" with
	 * format 2 gives 12.35. Text that is not numeric throws NumberFormatException.
	 */
	public BigDecimal stringToBigdecimelFormater(String mto, int format) throws IOException {
		return new BigDecimal(mto).setScale(format, RoundingMode.HALF_UP);
	}




    /**
     * Builds the preliminary text report: for each template entry, the description, box number,
     * contributor figure, inconsistency amount and proposal, separated by pipes. The sales and
     * purchase sections are separated by two blank lines.
     */
    private byte[] generaArchivoCasillaTxt(ListaPeriodosCasillasResponse casillasPropuesta) throws IOException {
        ListaPeriodosCasillasResponse.DetalleCasilla casillaVacia = ListaPeriodosCasillasResponse.DetalleCasilla.builder()
                .build();
        casillaVacia.setValCasilla(BigDecimal.ZERO.toString());
        int format = 0;
        String ceroFormateado = "0.00";

        String indVacioPreliminar;
        String indVacioInconsistencia;
        String indNivelCasilla;
        String monto1;
        String monto2;
        String monto3;
        String monto4;
        String monto5;

        // The same StringBuilder holds both sections. Each line ends with "\n", and the result is
        // encoded as UTF-8.
        StringBuilder stb = new StringBuilder();
        stb.append("Ventas|Casilla|Preliminar RVIE Contribuyente|Inconsistencias en registros|Propuesta SUNAT"+"\n");
        stb.append("----------------------------------------------------------------------------------------------------------------------------------------------------------------"+"\n");

        for (ListaPeriodosCasillasResponse.DetCasilla casillaVentas : casillasPropuesta.getPlantillaVentas()) {

            // A row matches only when the box number agrees and the type is "1". Without a match
            // the amounts stay "0", and the proposal column comes from Utilitario.compareZero.
            ListaPeriodosCasillasResponse.DetalleCasilla casilla = casillasPropuesta.getLisCasillasVentas().stream()
                .filter(t -> casillaVentas.getNumCasilla().equals(t.getNumCasilla()) && "1".equals(t.getCodTipoCasilla()))
                .findFirst()
                .orElse(null);

            indVacioPreliminar = casillaVentas.getIndVacioPreliminar();
            indVacioInconsistencia = casillaVentas.getIndVacioInconsistencia();
            indNivelCasilla = casillaVentas.getIndNivelCasilla();

            monto1 = BigDecimal.ZERO.toString();
            monto2 = BigDecimal.ZERO.toString();

            if (casilla != null) {
                monto1 = Utilitario.cambiarMtoNegativoParentesisCasilla(casilla.getValCasilla(), "%,.0f");
                monto2 = Utilitario.cambiarMtoNegativoParentesisCasilla(casilla.getMontoInconsistencias(), "%,.0f");
            }

            // Five fields per sales line. Box numbers appear only for level "1" entries, and the
            // contributor and inconsistency amounts are blanked when the matching empty indicator
            // is not "0".
            stb.append(casillaVentas.getDesCasilla() + "|" +
                    (indNivelCasilla.equalsIgnoreCase("1") ? casillaVentas.getNumCasilla() : "") + "|" +
                    (indVacioPreliminar.equalsIgnoreCase("0") ? monto1 : "") + "|" +
                    (indVacioInconsistencia.equalsIgnoreCase("0") ? monto2 : "") + "|" +
                    (!Objects.nonNull(casilla) ? Utilitario.compareZero(ceroFormateado) :
                            (Objects.nonNull(casilla.getCasillaPropuestaSunat()) ?
                                    Utilitario.cambiarMtoNegativoParentesisCasilla(casilla.getCasillaPropuestaSunat(), "%,.0f") : "0")));
            stb.append("\n");
        }

        stb.append("\n");
        stb.append("\n");

        stb.append("Compras|Casilla|Preliminar RCE contribuyente|Inconsistencias en registros|Propuesta SUNAT"+"\n");
        stb.append("-------------------------------------------------------------------------------------------------------------------------------------------------------"+"\n");

        for (ListaPeriodosCasillasResponse.DetCasilla casillaCompras : casillasPropuesta.getPlantillaCompras()) {

            ListaPeriodosCasillasResponse.DetalleCasilla casilla = casillasPropuesta.getLisCasillasCompras().stream()
                .filter(t -> casillaCompras.getNumCasilla().equals(t.getNumCasilla()) && "2".equals(t.getCodTipoCasilla()))
                .findFirst()
                .orElse(null);

            indVacioPreliminar = casillaCompras.getIndVacioPreliminar();
            indVacioInconsistencia = casillaCompras.getIndVacioInconsistencia();
            indNivelCasilla = casillaCompras.getIndNivelCasilla();

            monto3 = "";
            monto4 = "";
            monto5 = "";

            // Box 173 is printed with four decimals and every other purchase box with none. The
            // purchase rows are dereferenced without a null check, and rows from
            // consultarPeriodosCasillas always match.
            if (casillaCompras.getNumCasilla().equals("173")) {
                monto3 = Utilitario.cambiarMtoNegativoParentesisCasilla(casilla.getValCasilla(), "%,.4f");
                monto4 = Utilitario.cambiarMtoNegativoParentesisCasilla(casilla.getMontoInconsistencias(), "%,.4f");
                monto5 = Utilitario.cambiarMtoNegativoParentesisCasilla(casilla.getCasillaPropuestaSunat(), "%,.4f");
            } else {
                monto3 = Utilitario.cambiarMtoNegativoParentesisCasilla(casilla.getValCasilla(), "%,.0f");
                monto4 = Utilitario.cambiarMtoNegativoParentesisCasilla(casilla.getMontoInconsistencias(), "%,.0f");
                monto5 = Utilitario.cambiarMtoNegativoParentesisCasilla(casilla.getCasillaPropuestaSunat(), "%,.0f");
            }

            // Blanking happens after formatting, as in the comparative report. The proposal column
            // is never blanked.
            monto3 = indVacioPreliminar.equalsIgnoreCase("0") ? monto3 : "";
            monto4 = indVacioInconsistencia.equalsIgnoreCase("0") ? monto4 : "";

            stb.append(casillaCompras.getDesCasilla() + "|" +
                    (indNivelCasilla.equalsIgnoreCase("1") ? casillaCompras.getNumCasilla() : "") + "|" +
                    monto3 + "|" +
                    monto4 + "|" +
                    monto5);
            stb.append("\n");
        }

        // The bytes are written by exportaDetalleCasillaTxt, which replaces any existing file of
        // the same name.
        return stb.toString().getBytes(StandardCharsets.UTF_8);
    }


    /**
     * Rounds half-up to a whole number and adds grouping, so "1234.5" becomes "1,235" under a
     * comma-grouping locale.
     */
    private String sinDecimales(String valor){
        BigDecimal bd = new BigDecimal(valor);
        bd = bd.setScale(0, RoundingMode.HALF_UP);
        return String.format("%,.0f", bd);
    }


    /**
     * Formats to four decimals with grouping, without explicit rounding before the format, so
     * "0.65" becomes "0.6500".
     */
    private String con4Decimales(String valor){
        BigDecimal bd = new BigDecimal(valor);
        return String.format("%,.4f", bd);
    }


    private void exportaDetalleCasillaXls(ListaPeriodosCasillasResponse detalleResponse,String tipoReporte){
        try {
            // Same Downloads target as the text export. I/O failures are printed and not rethrown.
            String fileFullPath = System.getProperty("user.home") + "/Downloads/";
            String nombre = "";
            if (tipoReporte.equals("1")){

                nombre = Utilitario.nombreArchivoReporteCasillaVistaPreliminar().concat(".xls");
                byte[] archivo = generaArchivoPreliminarXls(detalleResponse,tipoReporte);
                Files.write(Paths.get(fileFullPath + nombre), archivo);

            }else{

                nombre = Utilitario.nombreArchivoReporteCasillaVistaComparada().concat(".xls");
                byte[] archivo = generaArchivoPreliminarXlsDDJJ(detalleResponse,tipoReporte);
                Files.write(Paths.get(fileFullPath + nombre), archivo);

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the comparative XLS workbook in memory. It contains a logo, a title chosen by
     * tipoReporte, the RUC, company name, date, period and time, and then a sales table and a
     * purchase table with six merged columns each. The purchase table formats amounts with four
     * decimals for box 173. The workbook is returned as bytes.
     */
    private byte[] generaArchivoPreliminarXlsDDJJ(ListaPeriodosCasillasResponse casillasPropuestasResponseVO, String tipoReporte) throws IOException {
        try {
            // The date is the part before the first space of the formatted timestamp. The time
            // comes from a separate helper.
            String localDateTime = Utilitario.localDateTimeToString(LocalDateTime.now(), "dd/MM/yyyy HH:mm:ss");
            String fechaActual = "Fecha: " + localDateTime.split(" ")[0];
            String horaActual = "Hora: " + Utilitario.horaFormatAM_PM();

            ExcelUtilXls documento = new ExcelUtilXls();
            documento.xlsCrearHoja("Hoja 1");
            short fontSize = 11;

            HSSFCellStyle hssfCellStyleParametro = documento.xlsGetWbLibro().createCellStyle();
            Font font = documento.xlsGetWbLibro().createFont();
            // POI font heights are in twentieths of a point, so 11 × 20 = 220 gives an 11-point
            // font.
            font.setFontHeight((short) (fontSize * 20));
            font.setBold(true);
            hssfCellStyleParametro.setFont(font);
            hssfCellStyleParametro.setAlignment(HorizontalAlignment.RIGHT);

            Font fontValor = documento.xlsGetWbLibro().createFont();
            fontValor.setFontHeight((short) (fontSize * 20));
            HSSFCellStyle hssfCellStyleParametroValor = documento.xlsGetWbLibro().createCellStyle();
            hssfCellStyleParametroValor.setFont(fontValor);
            hssfCellStyleParametroValor.setAlignment(HorizontalAlignment.LEFT);

            HSSFCellStyle hssfCellStyleParametroValorRight = documento.xlsGetWbLibro().createCellStyle();
            hssfCellStyleParametroValorRight.setFont(fontValor);
            hssfCellStyleParametroValorRight.setAlignment(HorizontalAlignment.RIGHT);

            // The logo is anchored over the first two columns and rows, and is left out when the
            // resource is missing.
            agregarImagenSunat(documento);

            documento.xlsRow(0);
            documento.xlsRow(0);
            documento.xlsRowAutoSize(0);
            // The title row is merged across columns 0 to 10.
            documento.unirColumnas(0,10,(short)0);

            if (tipoReporte.equals("1")){
                documento.xlsCell(0,"PROPUESTA DE CASILLAS según Preliminar Registrado ", documento.getTituloStyle());
            }else{
                documento.xlsCell(0,"PROPUESTA DE CASILLAS - Vista comparada ", documento.getTituloStyle());
            }

            documento.xlsRow(0);
            documento.xlsRow(0);

            documento.xlsRowAutoSize(0);
            HSSFRichTextString richStringRuc = new HSSFRichTextString("RUC: "+Utilitario.toBlank(casillasPropuestasResponseVO.getNumRuc()));
            // applyFont takes a start index and an exclusive end index, so (0, 4) bolds "RUC:" and
            // leaves the number in the normal font.
            richStringRuc.applyFont(0, 4, font);
            documento.xlsCell(0,richStringRuc, hssfCellStyleParametroValor);

            documento.xlsRowAutoSize(0);
            HSSFRichTextString richStringRznSocial = new HSSFRichTextString("Razon Social: "+Utilitario.toBlank(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()));
            // "Razon Social:" is thirteen characters long, so only the label is bolded.
            richStringRznSocial.applyFont(0, 13, font);
            documento.xlsCell(0, richStringRznSocial, hssfCellStyleParametroValor);

            documento.unirColumnas(1, 5, (short) 0);
            HSSFRichTextString richStringFechaActual= new HSSFRichTextString(fechaActual);
            // (0, 5) bolds "Fecha" without its colon. (0, 4) on the time bolds "Hora" the same
            // way.
            richStringFechaActual.applyFont(0, 5, font);
            documento.xlsCell(7, richStringFechaActual, hssfCellStyleParametroValorRight);

            documento.xlsRowAutoSize(0);
            // Hyphens are removed from the period string before it is printed. A null period
            // throws NullPointerException here.
            HSSFRichTextString richStringPeriodo = new HSSFRichTextString("Periodo: "+casillasPropuestasResponseVO.getPerPeriodoTributario().toString().replace("-", ""));
            richStringPeriodo.applyFont(0, 8, font);
            documento.xlsCell(0, richStringPeriodo, hssfCellStyleParametroValor);

            HSSFRichTextString richStringHoraActual= new HSSFRichTextString(horaActual);
            richStringHoraActual.applyFont(0, 4, font);
            documento.xlsCell(7, richStringHoraActual, hssfCellStyleParametroValorRight);

            documento.xlsRow(0);
            documento.xlsRowAutoSize(500);

            documento.xlsCell(0, "Ventas", documento.getCabeceraTablaStyle());
            documento.xlsCell(1, "Casillas", documento.getCabeceraTablaStyle());
            // Every data column after the box number takes two merged spreadsheet columns, so the
            // table spans columns 0 to 11.
            documento.unirColumnas(2,3,(short)1);
            documento.xlsCell(2, "RVIE Contribuyente", documento.getCabeceraTablaStyle());
            documento.unirColumnas(4,5,(short)1);
            documento.xlsCell(4, "Inconsistencias en Registros", documento.getCabeceraTablaStyle());
            documento.unirColumnas(6,7,(short)1);
            documento.xlsCell(6, "Propuesta SUNAT", documento.getCabeceraTablaStyle());
            documento.unirColumnas(8,9,(short)1);
            // The DDJJ column header is a fixed text and does not include the response's numddjj.
            documento.xlsCell(8, "DDJJ N\u00b00000000", documento.getCabeceraTablaStyle());
            documento.unirColumnas(10,11,(short)1);
            documento.xlsCell(10, "Diferencia Propuesta vs DDJJ", documento.getCabeceraTablaStyle());

            documento.getContenidoTablaStyle();

            for (ListaPeriodosCasillasResponse.DetCasilla elementPlantillaVentas : casillasPropuestasResponseVO.getPlantillaVentas()) {

                documento.xlsRowAutoSize(0);
                documento.xlsCell(0, elementPlantillaVentas.getDesCasilla() , documento.getContenidoTablaStyle2());

                // Sub-boxes, whose numbers contain a dot, show an empty box cell, so only
                // top-level boxes display their number.
                if(!String.valueOf(elementPlantillaVentas.getNumCasilla()).contains(".")){
                    documento.xlsCell(1,String.valueOf(elementPlantillaVentas.getNumCasilla()),documento.getContenidoTablaStyle());
                }else {
                    documento.xlsCell(1,"",documento.getContenidoTablaStyle());
                }

                // Unlike the text export, this lookup matches on box number alone, without
                // checking the type.
                Optional<ListaPeriodosCasillasResponse.DetalleCasilla> casillaVOOptional =
                        casillasPropuestasResponseVO.getLisCasillasVentas().stream()
                                .filter(e1 -> e1.getNumCasilla().equals(elementPlantillaVentas.getNumCasilla().toString()))
                                .findFirst();

                ListaPeriodosCasillasResponse.DetalleCasilla casillaVO = null;
                if (casillaVOOptional.isPresent()) {
                    casillaVO = casillaVOOptional.get();
                }else{
                    // The fallback row only gets zero strings for the value, inconsistency and
                    // proposal fields.
                    casillaVO = ListaPeriodosCasillasResponse.DetalleCasilla.builder().build();
                    casillaVO.setValCasilla(new BigDecimal(0).toString());
                    casillaVO.setMontoInconsistencias(new BigDecimal(0).toString());
                    casillaVO.setCasillaPropuestaSunat(new BigDecimal(0).toString());
                }

                documento.unirColumnas(2,3,(short)1);
                // Sales amounts are written as received, already formatted by
                // consultarPeriodosCasillas, with no further formatting.
                documento.xlsCell(2, elementPlantillaVentas.getIndVacioPreliminar().equals("0") ? casillaVO.getValCasilla() : "",documento.getContenidoTablaStyle3());

                documento.unirColumnas(4,5,(short)1);
                documento.xlsCell(4, elementPlantillaVentas.getIndVacioInconsistencia().equals("0") ? casillaVO.getMontoInconsistencias() : "",documento.getContenidoTablaStyle3());

                // The difference column is Propuesta SUNAT minus the amount declared in the DDJJ,
                // for example 1500 minus 1200 gives 300; grouping commas are removed before
                // BigDecimal parses both strings.
                BigDecimal montoCasPro = new BigDecimal(casillaVO.getCasillaPropuestaSunat().replace(",", ""));
                // No default is set for the DDJJ amount on the fallback casilla built above, so
                // when the plantilla row has no matching casilla this line receives
                // whatever the builder leaves in that field.
                BigDecimal montoDeclDJ = new BigDecimal(casillaVO.getMontodeclaradoDDJJ().replace(",", ""));
                BigDecimal monto = montoCasPro.subtract(montoDeclDJ);


                documento.unirColumnas(6,7,(short)1);
                // The proposal and DDJJ cells always show their values. The difference cell shows
                // the BigDecimal computed above.
                documento.xlsCell(6,casillaVO.getCasillaPropuestaSunat(),documento.getContenidoTablaStyle3());

                documento.unirColumnas(8,9,(short)1);
                documento.xlsCell(8,casillaVO.getMontodeclaradoDDJJ(),documento.getContenidoTablaStyle3());

                documento.unirColumnas(10,11,(short)1);
                documento.xlsCell(10, monto.toString(), documento.getContenidoTablaStyle3());

            }
            // The purchase table starts after one more row, with the same merged header layout as
            // the sales table.
            documento.xlsRow(0);
            documento.xlsRowAutoSize(500);

            documento.xlsCell(0, "Compras", documento.getCabeceraTablaStyle());
            documento.xlsCell(1, "Casillas", documento.getCabeceraTablaStyle());
            documento.unirColumnas(2,3,(short)1);
            documento.xlsCell(2, "RCE contribuyente", documento.getCabeceraTablaStyle());
            documento.unirColumnas(4,5,(short)1);
            documento.xlsCell(4, "Inconsistencias en registros", documento.getCabeceraTablaStyle());
            documento.unirColumnas(6,7,(short)1);
            documento.xlsCell(6, "Propuesta SUNAT", documento.getCabeceraTablaStyle());
            documento.unirColumnas(8,9,(short)1);
            documento.xlsCell(8, "DDJJ N\u00b00000000", documento.getCabeceraTablaStyle());
            documento.unirColumnas(10,11,(short)1);
            documento.xlsCell(10, "Diferencia Propuesta vs DDJJ", documento.getCabeceraTablaStyle());

            documento.getContenidoTablaStyle();

            for (ListaPeriodosCasillasResponse.DetCasilla elementPlantillaCompras : casillasPropuestasResponseVO.getPlantillaCompras()) {

                documento.xlsRowAutoSize(0);
                documento.xlsCell(0, elementPlantillaCompras.getDesCasilla() , documento.getContenidoTablaStyle2());

                if(!String.valueOf(elementPlantillaCompras.getNumCasilla()).contains(".")){
                    documento.xlsCell(1,String.valueOf(elementPlantillaCompras.getNumCasilla()),documento.getContenidoTablaStyle());
                }else {
                    documento.xlsCell(1,"",documento.getContenidoTablaStyle());
                }

                // The purchase lookup also matches on box number alone. Rows without a match get
                // the same three zero fields.
                Optional<ListaPeriodosCasillasResponse.DetalleCasilla> casillaVOOptional =
                        casillasPropuestasResponseVO.getLisCasillasCompras().stream()
                                .filter(e1 -> e1.getNumCasilla().equals(elementPlantillaCompras.getNumCasilla().toString()))
                                .findFirst();

                ListaPeriodosCasillasResponse.DetalleCasilla casillaVO = null;
                if (casillaVOOptional.isPresent()) {
                    casillaVO = casillaVOOptional.get();
                }else{
                    casillaVO = ListaPeriodosCasillasResponse.DetalleCasilla.builder().build();
                    casillaVO.setValCasilla(new BigDecimal(0).toString());
                    casillaVO.setMontoInconsistencias(new BigDecimal(0).toString());
                    casillaVO.setCasillaPropuestaSunat(new BigDecimal(0).toString());
                }

                String monto3 = "";
                String monto4 = "";
                String monto5 = "";
                String monto6 = "";
                String monto7 = "";
                // Box 173 is formatted with four decimals, everything else with none, through
                // Utilitario's conversion.
                if (elementPlantillaCompras.getNumCasilla().equals("173")){

                    monto3 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getValCasilla(),"%,.4f");
                    monto4 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getMontoInconsistencias(),"%,.4f");
                    monto5 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getCasillaPropuestaSunat(),"%,.4f");
                    monto6 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getMontodeclaradoDDJJ(),"%,.4f");
                    monto7 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getDifPropuestaDecla(),"%,.4f");

                }else {

                    monto3 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getValCasilla(),"%,.0f");
                    monto4 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getMontoInconsistencias(),"%,.0f");
                    monto5 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getCasillaPropuestaSunat(),"%,.0f");
                    monto6 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getMontodeclaradoDDJJ(),"%,.0f");
                    monto7 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getDifPropuestaDecla(),"%,.0f");

                }


                documento.unirColumnas(2,3,(short)1);
                // The contributor and inconsistency cells are blanked when the template's empty
                // indicators are not "0". The proposal and DDJJ cells never are.
                documento.xlsCell(2, elementPlantillaCompras.getIndVacioPreliminar().equals("0") ? monto3 : "",documento.getContenidoTablaStyle3());

                documento.unirColumnas(4,5,(short)1);
                documento.xlsCell(4, elementPlantillaCompras.getIndVacioInconsistencia().equals("0") ? monto4 : "",documento.getContenidoTablaStyle3());

                // The difference is taken from the amounts as received (a negative one is shown
                // in parentheses above).
                BigDecimal montoCasPro = new BigDecimal(casillaVO.getCasillaPropuestaSunat().replace(",", ""));
                BigDecimal montoDeclDJ = new BigDecimal(casillaVO.getMontodeclaradoDDJJ().replace(",", ""));
                BigDecimal monto8 = montoCasPro.subtract(montoDeclDJ);


                documento.unirColumnas(6,7,(short)1);
                // The proposal and DDJJ cells show the formatted strings, while the difference
                // cell shows the raw BigDecimal computed from the unformatted strings.
                documento.xlsCell(6,String.valueOf(monto5),documento.getContenidoTablaStyle3());

                documento.unirColumnas(8,9,(short)1);
                documento.xlsCell(8,String.valueOf(monto6),documento.getContenidoTablaStyle3());

                documento.unirColumnas(10,11,(short)1);
                documento.xlsCell(10, monto8.toString(), documento.getContenidoTablaStyle3());

            }


            // The workbook is serialised into a byte array. The caller writes it to disk.
            return leeArhivoXlsxBytes(documento);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }


    /**
     * Builds the preliminary XLS workbook. It has the same heading block as the comparative
     * version, but its sales and purchase tables have only the box, contributor figure,
     * inconsistency and proposal columns. Purchase amounts go through Utilitario's formatting,
     * with four decimals for box 173.
     */
    public byte[] generaArchivoPreliminarXls(ListaPeriodosCasillasResponse casillasPropuestasResponseVO, String tipoReporte) throws IOException {
        try {
            String localDateTime = Utilitario.localDateTimeToString(LocalDateTime.now(), "dd/MM/yyyy HH:mm:ss");
            String fechaActual = "Fecha: " + localDateTime.split(" ")[0];

            String horaActual = "Hora: " + Utilitario.horaFormatAM_PM();
            ExcelUtilXls documento = new ExcelUtilXls();
            documento.xlsCrearHoja("Hoja 1");
            short fontSize = 11;

            //********************************** STYLOS *****************************
            HSSFCellStyle hssfCellStyleParametro = documento.xlsGetWbLibro().createCellStyle();
            Font font = documento.xlsGetWbLibro().createFont();
            font.setFontHeight((short) (fontSize * 20));
            font.setBold(true);
            hssfCellStyleParametro.setFont(font);
            hssfCellStyleParametro.setAlignment(HorizontalAlignment.RIGHT);

            Font fontValor = documento.xlsGetWbLibro().createFont();
            fontValor.setFontHeight((short) (fontSize * 20));

            HSSFCellStyle hssfCellStyleParametroValor = documento.xlsGetWbLibro().createCellStyle();
            hssfCellStyleParametroValor.setFont(fontValor);
            hssfCellStyleParametroValor.setAlignment(HorizontalAlignment.LEFT);

            HSSFCellStyle hssfCellStyleParametroValorRight = documento.xlsGetWbLibro().createCellStyle();
            hssfCellStyleParametroValorRight.setFont(fontValor);
            hssfCellStyleParametroValorRight.setAlignment(HorizontalAlignment.RIGHT);
            //******************************************************************************

            this.agregarImagenSunat(documento);

            // Adicionando en cabecera Hoja 1
            documento.xlsRow(0);
            documento.xlsRow(0);
            documento.xlsRowAutoSize(0);
            // The title row is merged across columns 0 to 10, and its text depends on tipoReporte.
            documento.unirColumnas(0, 10, (short) 0);
            // Texto Principal
            if(tipoReporte.equals("1")){
                documento.xlsCell(0, "PROPUESTA DE CASILLAS según Preliminar Registrado ", documento.getTituloStyle());
            } else {
                documento.xlsCell(0, "PROPUESTA DE CASILLAS - Vista comparada ", documento.getTituloStyle());
            }

            // Adicionando en cabecera Hoja 1
            documento.xlsRow(0);
            documento.xlsRow(0);
            documento.xlsRowAutoSize(0);
            HSSFRichTextString richStringRuc = new HSSFRichTextString("RUC: " + Utilitario.toBlank(casillasPropuestasResponseVO.getNumRuc()));
            richStringRuc.applyFont(0, 4, font);
            documento.xlsCell(0, richStringRuc, hssfCellStyleParametroValor);
            documento.xlsRowAutoSize(0);
            HSSFRichTextString richStringRznSocial = new HSSFRichTextString("Razon Social: " + Utilitario.toBlank(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()));
            richStringRznSocial.applyFont(0, 13, font);
            documento.xlsCell(0, richStringRznSocial, hssfCellStyleParametroValor);
            documento.unirColumnas(1, 5, (short) 0);
            HSSFRichTextString richStringFechaActual = new HSSFRichTextString(fechaActual);
            richStringFechaActual.applyFont(0, 5, font);
            documento.xlsCell(7, richStringFechaActual, hssfCellStyleParametroValorRight);
            documento.xlsRowAutoSize(0);
            HSSFRichTextString richStringPeriodo = new HSSFRichTextString("Periodo: " + casillasPropuestasResponseVO.getPerPeriodoTributario().toString().replace("-", ""));
            richStringPeriodo.applyFont(0, 8, font);
            documento.xlsCell(0, richStringPeriodo, hssfCellStyleParametroValor);
            HSSFRichTextString richStringHoraActual = new HSSFRichTextString(horaActual);
            richStringHoraActual.applyFont(0, 4, font);
            documento.xlsCell(7, richStringHoraActual, hssfCellStyleParametroValorRight);

            documento.xlsRow(0);
            documento.xlsRowAutoSize(500);
            documento.xlsCell(0, "Ventas", documento.getCabeceraTablaStyle());
            documento.xlsCell(1, "Casillas", documento.getCabeceraTablaStyle());
            documento.unirColumnas(2, 3, (short) 1);
            documento.xlsCell(2, "Preliminar RVIE contribuyente", documento.getCabeceraTablaStyle());
            documento.unirColumnas(4, 5, (short) 1);
            documento.xlsCell(4, "Inconsistencias en registros", documento.getCabeceraTablaStyle());
            documento.unirColumnas(6, 7, (short) 1);
            documento.xlsCell(6, "Propuesta SUNAT", documento.getCabeceraTablaStyle());

            documento.getContenidoTablaStyle();
            for (ListaPeriodosCasillasResponse.DetCasilla elementPlantillaVentas : casillasPropuestasResponseVO.getPlantillaVentas()) {
                documento.xlsRowAutoSize(0);
                documento.xlsCell(0, elementPlantillaVentas.getDesCasilla(), documento.getContenidoTablaStyle2());

                if(!String.valueOf(elementPlantillaVentas.getNumCasilla()).contains(".")) {
                    documento.xlsCell(1, String.valueOf(elementPlantillaVentas.getNumCasilla()), documento.getContenidoTablaStyle());
                } else {
                    documento.xlsCell(1, "", documento.getContenidoTablaStyle());
                }

                // Matched by box number alone. A missing row is replaced by a row with zero
                // strings for the three amounts this table shows.
                Optional<ListaPeriodosCasillasResponse.DetalleCasilla> casillaVOOptional = casillasPropuestasResponseVO.getLisCasillasVentas()
                        .stream().filter(e -> {
                            return e.getNumCasilla().equals(elementPlantillaVentas.getNumCasilla().toString());
                        }).findFirst();
                ListaPeriodosCasillasResponse.DetalleCasilla casillaVO = null;
                if(casillaVOOptional.isPresent()) {
                    casillaVO = casillaVOOptional.get();
                } else {
                    casillaVO = ListaPeriodosCasillasResponse.DetalleCasilla.builder().build();
                    casillaVO.setValCasilla(BigDecimal.ZERO.toString());
                    casillaVO.setMontoInconsistencias(BigDecimal.ZERO.toString());
                    casillaVO.setCasillaPropuestaSunat(BigDecimal.ZERO.toString());
                }

                documento.unirColumnas(2, 3, (short) 1);
                // Sales amounts are written as received, and blanked when the template's empty
                // indicator is not "0".
                documento.xlsCell(2, ((elementPlantillaVentas.getIndVacioPreliminar()).equals("0")) ? casillaVO.getValCasilla() : "", documento.getContenidoTablaStyle3());
                documento.unirColumnas(4, 5, (short) 1);
                documento.xlsCell(4, ((elementPlantillaVentas.getIndVacioInconsistencia()).equals("0")) ? casillaVO.getMontoInconsistencias() : "", documento.getContenidoTablaStyle3());
                documento.unirColumnas(6, 7, (short) 1);
                documento.xlsCell(6, casillaVO.getCasillaPropuestaSunat(), documento.getContenidoTablaStyle3());
            }

            documento.xlsRow(0);
            documento.xlsRowAutoSize(500);
            documento.xlsCell(0, "Compras", documento.getCabeceraTablaStyle());
            documento.xlsCell(1, "Casillas", documento.getCabeceraTablaStyle());
            documento.unirColumnas(2, 3, (short) 1);
            documento.xlsCell(2, "Preliminar RCE contribuyente", documento.getCabeceraTablaStyle());
            documento.unirColumnas(4, 5, (short) 1);
            documento.xlsCell(4, "Inconsistencias en registros", documento.getCabeceraTablaStyle());
            documento.unirColumnas(6, 7, (short) 1);
            documento.xlsCell(6, "Propuesta SUNAT", documento.getCabeceraTablaStyle());

            documento.getContenidoTablaStyle();
            for (ListaPeriodosCasillasResponse.DetCasilla elementPlantillaCompras : casillasPropuestasResponseVO.getPlantillaCompras()) {
                documento.xlsRowAutoSize(0);
                documento.xlsCell(0, elementPlantillaCompras.getDesCasilla(), documento.getContenidoTablaStyle2());

                if(!String.valueOf(elementPlantillaCompras.getNumCasilla()).contains(".")) {
                    documento.xlsCell(1, String.valueOf(elementPlantillaCompras.getNumCasilla()), documento.getContenidoTablaStyle());
                } else {
                    documento.xlsCell(1, "", documento.getContenidoTablaStyle());
                }

                Optional<ListaPeriodosCasillasResponse.DetalleCasilla> casillaVOOptional = casillasPropuestasResponseVO.getLisCasillasCompras()
                        .stream().filter(e -> {
                            return e.getNumCasilla().equals(elementPlantillaCompras.getNumCasilla().toString());
                        }).findFirst();
                ListaPeriodosCasillasResponse.DetalleCasilla casillaVO = null;
                if(casillaVOOptional.isPresent()) {
                    casillaVO = casillaVOOptional.get();
                } else {
                    casillaVO = ListaPeriodosCasillasResponse.DetalleCasilla.builder().build();
                    casillaVO.setValCasilla(BigDecimal.ZERO.toString());
                    casillaVO.setMontoInconsistencias(BigDecimal.ZERO.toString());
                    casillaVO.setCasillaPropuestaSunat(BigDecimal.ZERO.toString());
                }
                String monto3 = "";
                String monto4 = "";
                String MONTO5 = "";
                // Purchase box 173 is printed with four decimals. Every other purchase box is
                // printed with none.
                if(elementPlantillaCompras.getNumCasilla().equals("173")){
                    monto3 = Utilitario.cambiarMtoNegativoParentesisCasilla(casillaVO.getValCasilla(), "%,.4f");
                    monto4 = Utilitario.cambiarMtoNegativoParentesisCasilla(casillaVO.getMontoInconsistencias(), "%,.4f");
                    MONTO5 = Utilitario.cambiarMtoNegativoParentesisCasilla(casillaVO.getCasillaPropuestaSunat(), "%,.4f");
                }else{
                    monto3 = Utilitario.cambiarMtoNegativoParentesisCasilla(casillaVO.getValCasilla(), "%,.0f");
                    monto4 = Utilitario.cambiarMtoNegativoParentesisCasilla(casillaVO.getMontoInconsistencias(), "%,.0f");
                    MONTO5 = Utilitario.cambiarMtoNegativoParentesisCasilla(casillaVO.getCasillaPropuestaSunat(), "%,.0f");
                }

                documento.unirColumnas(2, 3, (short) 1);
                // As in the sales table, the contributor and inconsistency cells are blanked by
                // the template indicators, while the proposal cell is always written.
                documento.xlsCell(2, ((elementPlantillaCompras.getIndVacioPreliminar()).equals("0")) ? monto3 : "", documento.getContenidoTablaStyle3());
                documento.unirColumnas(4, 5, (short) 1);
                documento.xlsCell(4, ((elementPlantillaCompras.getIndVacioInconsistencia()).equals("0")) ? monto4 : "", documento.getContenidoTablaStyle3());
                documento.unirColumnas(6, 7, (short) 1);
                documento.xlsCell(6, String.valueOf(MONTO5), documento.getContenidoTablaStyle3());
            }

            // Serialises the workbook through leeArhivoXlsxBytes.
            return leeArhivoXlsxBytes(documento);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }


    /**
     * Writes the workbook into an in-memory stream and returns its bytes. The ExcelUtilXls
     * workbook is built with POI's HSSF classes, so the bytes are the binary .xls format that the
     * callers' file names use.
     */
    public byte[] leeArhivoXlsxBytes(ExcelUtilXls documento) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        documento.xlsGetWbLibro().write(out);
        return out.toByteArray();
    }


    /**
     * Builds the two-section detail of one box, with no page limit passed, and writes it as an
     * .xls file in Downloads under a name derived from the box number. Every exception is printed
     * and swallowed, so callers are never told when the export fails.
     */
    @Override
    public void exportarDetalleCasillaVistaComparada(final String numRuc, final String periodo, final String numCasilla, final String tipVista) throws Exception {
        try {
            LOGGER.info("<<EXPORTAR DETCASILLAS>> INICIA DESCARGA ARCHIVO");
            // null is passed as the page limit, so how many rows come back depends on how
            // buscarCasillaDet treats a null limit.
            DetallePreliminarCasillaResponse response = this.detallePreliminarCasillaVistaExportar(numRuc, periodo, numCasilla, null);
            String fileFullPath = System.getProperty("user.home") + "/Downloads/";
            String nombre = Utilitario.nombreArchivoDetalleCasilla(numCasilla).concat(".xls");
            // The company name comes from the session user. The credit-note section is the part of
            // the detail queried with type "07".
            byte[] archivo = generaArchivoResumenGeneralXlsx(
                    numCasilla,
                    IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto(),
                    periodo,
                    tipVista,
                    response.getComprobantes(),
                    response.getNotasCredito(),
                    numRuc);

            // Se escribe el archivo en la ruta especificada
            Files.write(Paths.get(fileFullPath + nombre), archivo);

            LOGGER.info("<<EXPORTAR DETCASILLAS>> FINALIZA DESCARGA ARCHIVO");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Lays out one box's document detail as an .xls workbook. The heading block holds RUC, company
     * name, period and box, with date and time on the right. Then come a payment-document table
     * and a credit-note table, each sorted by descending base amount and closed by a total row, or
     * replaced by a "No existen registros" line. Any exception is printed and null is returned.
     */
    private byte[] generaArchivoResumenGeneralXlsx(String numCasilla, String razonSocial, String periodo,
            String tipVista, DetallePreliminarCasillaResponse.Comprobante comprobantes,
            DetallePreliminarCasillaResponse.Comprobante notasCredito, String numRuc)
            throws IOException {
        
        try {
            // The timestamp is formatted with the 12-hour converter and split on spaces. Element 0
            // is used as the date and element 1 as the time.
            String localDateTime = FechasConversor.DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_12HORAS
                    .convertirFechaToString(new Date());
            String fechaActual = "Fecha: " + localDateTime.split(" ")[0];
            String horaActual = "Hora: " + localDateTime.split(" ")[1];

            ExcelUtilXls documento = new ExcelUtilXls();

            documento.xlsCrearHoja("Hoja 1");

            short fontSize = 11;

            HSSFCellStyle hssfCellStyleParametro = documento.xlsGetWbLibro().createCellStyle();

            Font font = documento.xlsGetWbLibro().createFont();
            font.setFontHeight((short) (fontSize * 20));
            font.setBold(true);
            hssfCellStyleParametro.setFont(font);
            hssfCellStyleParametro.setAlignment(HorizontalAlignment.LEFT);

            org.apache.poi.ss.usermodel.Font fontValor = documento.xlsGetWbLibro().createFont();
            fontValor.setFontHeight((short) (fontSize * 20));

            HSSFCellStyle hssfCellStyleParametroValor = documento.xlsGetWbLibro().createCellStyle();
            hssfCellStyleParametroValor.setFont(fontValor);
            hssfCellStyleParametroValor.setAlignment(HorizontalAlignment.LEFT);

            HSSFCellStyle hssfCellStyleParametroValorRight = documento.xlsGetWbLibro().createCellStyle();
            hssfCellStyleParametroValorRight.setFont(fontValor);
            hssfCellStyleParametroValorRight.setAlignment(HorizontalAlignment.RIGHT);

            // ENCABEZADO
            documento.unirColumnas(0, 10, (short) 0);
            String subTitulo = "";
            // "1" gives the preliminary subtitle. Any other value gives the comparative one.
            if (tipVista.equals("1"))
                subTitulo = "VISTA PRELIMINAR";
            else
                subTitulo = "VISTA COMPARADA";
            documento.xlsCell(0, "DETALLE CASILLA - " + subTitulo, documento.getTituloStyle());

            documento.xlsRow(0); // BLANK
            documento.xlsRow(0); // BLANK
            documento.xlsRowAutoSize(0);
            documento.xlsCell(0, "RUC:", hssfCellStyleParametro);
            documento.xlsCell(1, numRuc, hssfCellStyleParametroValor);
            documento.xlsRowAutoSize(0);
            documento.unirColumnas(1, 5, (short) 0);
            documento.xlsCell(0, "Razón Social:", hssfCellStyleParametro);
            documento.xlsCell(1, razonSocial, hssfCellStyleParametroValor);
            documento.xlsRowAutoSize(0);
            documento.xlsCell(0, "Periodo:", hssfCellStyleParametro);
            documento.xlsCell(1, periodo, hssfCellStyleParametroValor);
            HSSFRichTextString richStringFechaActual = new HSSFRichTextString(fechaActual);
            richStringFechaActual.applyFont(0, 5, font);
            documento.xlsCell(10, richStringFechaActual, hssfCellStyleParametroValorRight);
            documento.xlsRowAutoSize(0);
            documento.xlsCell(0, "Casilla:", hssfCellStyleParametro);
            documento.xlsCell(1, numCasilla, hssfCellStyleParametroValor);
            HSSFRichTextString richStringHoraActual = new HSSFRichTextString(horaActual);
            richStringHoraActual.applyFont(0, 4, font);
            documento.xlsCell(10, richStringHoraActual, hssfCellStyleParametroValorRight);

            documento.xlsRowAutoSize(0);
            documento.xlsRow(0); // BLANK
            documento.xlsRow(0); // BLANK

            // CUERPO
            documento.xlsCell(0, "COMPROBANTES DE PAGO", hssfCellStyleParametro);
            // A null or empty registros list prints the "No existen registros" line instead of the
            // table.
            if (comprobantes.getRegistros() != null && !comprobantes.getRegistros().isEmpty()) {
                documento.xlsRow(0);
                documento.xlsRowAutoSize(500);
                documento.xlsCell(0, "Tipo CDP", documento.getCabeceraTablaStyle());
                documento.unirColumnas(1, 2, (short) 1);
                documento.xlsCell(1, "Serie", documento.getCabeceraTablaStyle());
                documento.unirColumnas(3, 4, (short) 1);
                documento.xlsCell(3, "Número", documento.getCabeceraTablaStyle());
                documento.unirColumnas(5, 6, (short) 1);
                documento.xlsCell(5, "Fecha de Emisión", documento.getCabeceraTablaStyle());
                documento.unirColumnas(7, 8, (short) 1);
                documento.xlsCell(7, "RUC", documento.getCabeceraTablaStyle());
                documento.unirColumnas(9, 10, (short) 1);
                documento.xlsCell(9, "Monto Base", documento.getCabeceraTablaStyle());
                documento.getContenidoTablaStyle();

                // This sorts the caller's list in place, in descending order of the getMtoBase
                // amount. The caller sees the new order after this method returns.
                Collections.sort(comprobantes.getRegistros(), new Comparator<DetallePreliminarCasillaResponse.Registro>() {
                    @Override
                    public int compare(DetallePreliminarCasillaResponse.Registro o1,
                            DetallePreliminarCasillaResponse.Registro o2) {
                        return Double.valueOf(o2.getMtoBase()).compareTo(Double.valueOf(o1.getMtoBase()));
                    }
                });

                // Rows are written after the in-place sort above, so the largest base amount comes
                // first.
                for (DetallePreliminarCasillaResponse.Registro regComprobantes : comprobantes.getRegistros()) {
                    documento.xlsRowAutoSize(0);
                    documento.xlsCell(0, regComprobantes.getCodTipoCDP() + " - " + regComprobantes.getDesTipoCDP(),
                            documento.getContenidoTablaStyle2());
                    documento.unirColumnas(1, 2, (short) 1);
                    documento.xlsCell(1, regComprobantes.getNumSerieCDP(), documento.getContenidoTablaStyle());
                    documento.unirColumnas(3, 4, (short) 1);
                    documento.xlsCell(3, regComprobantes.getNumCDP(), documento.getContenidoTablaStyle());
                    documento.unirColumnas(5, 6, (short) 1);
                    documento.xlsCell(5, Utilitario.convertFechaBD(regComprobantes.getFecEmision(), "yyyy-MM-dd", "dd/MM/yyyy"),
                            documento.getContenidoTablaStyle());
                    documento.unirColumnas(7, 8, (short) 1);
                    documento.xlsCell(7, regComprobantes.getNumRuc(), documento.getContenidoTablaStyle());
                    documento.unirColumnas(9, 10, (short) 1);
                    // The base amount string is parsed as a Double and printed with two decimals
                    // and grouping, so "1234.5" becomes "1,234.50".
                    documento.xlsCell(9, String.format("%,.2f", new Double(regComprobantes.getMtoBase())),
                            documento.getContenidoTablaStyle3());
                }

                documento.xlsRowAutoSize(0);
                documento.unirColumnas(7, 8, (short) 1);
                documento.xlsCell(7, "Total ajuste:", documento.getContenidoTablaStyle());
                documento.unirColumnas(9, 10, (short) 1);
                // The total is the sum computed by detallePreliminarCasillaVistaExportar,
                // formatted the same way. It covers only the fetched rows.
                documento.xlsCell(9, String.format("%,.2f", new Double(comprobantes.getMtoTotal())),
                        documento.getContenidoTablaStyle3());
            } else {
                // Without credit notes or documents, a single merged row carries the "No existen
                // registros" text.
                documento.xlsRow(0);
                documento.xlsRowAutoSize(500);
                documento.unirColumnas(0, 10, (short) 1);
                documento.xlsCell(0, "No existen registros", documento.getContenidoTablaStyle());
            }

            documento.xlsRow(0); // BLANK
            documento.xlsRow(0); // BLANK
            documento.xlsCell(0, "NOTAS DE CREDITO", hssfCellStyleParametro);
            if (notasCredito.getRegistros() != null && !notasCredito.getRegistros().isEmpty()) {
                documento.xlsRow(0);
                documento.xlsRowAutoSize(500);
                documento.xlsCell(0, "Tipo CDP", documento.getCabeceraTablaStyle());
                documento.unirColumnas(1, 2, (short) 1);
                documento.xlsCell(1, "Serie", documento.getCabeceraTablaStyle());
                documento.unirColumnas(3, 4, (short) 1);
                documento.xlsCell(3, "Número", documento.getCabeceraTablaStyle());
                documento.unirColumnas(5, 6, (short) 1);
                documento.xlsCell(5, "Fecha de Emisión", documento.getCabeceraTablaStyle());
                documento.unirColumnas(7, 8, (short) 1);
                documento.xlsCell(7, "RUC", documento.getCabeceraTablaStyle());
                documento.unirColumnas(9, 10, (short) 1);
                documento.xlsCell(9, "Monto Base", documento.getCabeceraTablaStyle());
                documento.getContenidoTablaStyle();

                // The credit-note list is sorted in place in descending base-amount order, using
                // the same comparator as the payment documents.
                Collections.sort(notasCredito.getRegistros(), new Comparator<DetallePreliminarCasillaResponse.Registro>() {
                    @Override
                    public int compare(DetallePreliminarCasillaResponse.Registro o1,
                            DetallePreliminarCasillaResponse.Registro o2) {
                        return Double.valueOf(o2.getMtoBase()).compareTo(Double.valueOf(o1.getMtoBase()));
                    }
                });

                for (DetallePreliminarCasillaResponse.Registro regNotasCredito : notasCredito.getRegistros()) {
                    documento.xlsRowAutoSize(0);
                    documento.xlsCell(0, regNotasCredito.getCodTipoCDP() + " - " + regNotasCredito.getDesTipoCDP(),
                            documento.getContenidoTablaStyle2());
                    documento.unirColumnas(1, 2, (short) 1);
                    documento.xlsCell(1, regNotasCredito.getNumSerieCDP(), documento.getContenidoTablaStyle());
                    documento.unirColumnas(3, 4, (short) 1);
                    documento.xlsCell(3, regNotasCredito.getNumCDP(), documento.getContenidoTablaStyle());
                    documento.unirColumnas(5, 6, (short) 1);
                    documento.xlsCell(5, Utilitario.convertFechaBD(regNotasCredito.getFecEmision(), "yyyy-MM-dd", "dd/MM/yyyy"),
                            documento.getContenidoTablaStyle());
                    documento.unirColumnas(7, 8, (short) 1);
                    documento.xlsCell(7, regNotasCredito.getNumRuc(), documento.getContenidoTablaStyle());
                    documento.unirColumnas(9, 10, (short) 1);
                    documento.xlsCell(9, String.format("%,.2f", new Double(regNotasCredito.getMtoBase())),
                            documento.getContenidoTablaStyle3());
                }

                documento.xlsRowAutoSize(0);
                documento.unirColumnas(7, 8, (short) 1);
                documento.xlsCell(7, "Total ajuste:", documento.getContenidoTablaStyle());
                documento.unirColumnas(9, 10, (short) 1);
                documento.xlsCell(9, String.format("%,.2f", new Double(notasCredito.getMtoTotal())),
                        documento.getContenidoTablaStyle3());
            } else {
                documento.xlsRow(0);
                documento.xlsRowAutoSize(500);
                documento.unirColumnas(0, 10, (short) 1);
                documento.xlsCell(0, "No existen registros", documento.getContenidoTablaStyle());
            }

            documento.xlsRowAutoSize(0);
            documento.xlsRowAutoSize(500);

            // Any exception in the layout is printed and swallowed, and null is returned instead
            // of bytes.
            return leeArhivoXlsxBytes(documento);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    
    /**
     * Exports one box's inconsistency detail. Code 1 writes an .xls file. Code 0 does nothing, and
     * any other code is only logged.
     */
    @Override
    public void exportarDetalleInconsistenciasPorCasilla(String numRuc, String periodo, String numCasilla, int codTipoArchivo)
            throws Exception {
        try {

            LOGGER.info("<<EXPORTAR INCONSISTENCIAS>> INICIA");
            // This returns a list with exactly one element, so the get(0) below always finds an
            // entry.
            List<DetalleInconsistenciaCasillaResponse> response = detalleInconsistenciaPorCasilla(numRuc,
                    periodo, numCasilla);

            // The formatted value is not kept. The call only runs the conversion on the box total.
            Utilitario.cambiarMtoNegativoParentesisCasilla(response.get(0).getValCasilla(), "%,.2f");

            LOGGER.info("<<EXPORTAR INCONSISTENCIA POR CASILLA>> INICIA");
            switch (codTipoArchivo) {
            // Code 0 reaches the break without writing anything.
            case 0:
                break;
            case 1:
                generarExportarInconsistenciasPorCasillaXls(response, numCasilla, periodo);
                break;
            default:
                LOGGER.error("TIPO DE ARCHIVO NO IDENTIFICADO");
                break;
            }
            LOGGER.info("<<EXPORTAR INCONSISTENCIA POR CASILLA>> FIN");
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Writes the inconsistency workbook to Downloads under a name built from the box, RUC and
     * period. Exceptions are printed and not rethrown.
     */
    private void generarExportarInconsistenciasPorCasillaXls(List<DetalleInconsistenciaCasillaResponse> response, String numCasilla, String periodo)
            throws Exception {
        try {
            LOGGER.info("<<EXPORTAR DETINCONSLIBRO>> INICIA");
            String numRuc;
            String nombre;
            numRuc = IntegradorDesktopApp.numRuc;
            String fileFullPath = System.getProperty("user.home") + "/Downloads/";
            nombre = Utilitario.nombreArchivoInconsistenciaPorCasilla(numCasilla,numRuc,periodo).concat(".xls");
            byte[] archivo = exportarArchivoInconsistenciasPorCasillaXls(response, numCasilla);
            Files.write(Paths.get(fileFullPath + nombre), archivo);
            LOGGER.info("<<EXPORTAR DETINCONSLIBRO>> FINALIZA DESCARGA ARCHIVO");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays out an inconsistency report for each response entry. Each entry gets a seven-column
     * header, one row per record and a total row, under a heading block that uses the global RUC
     * and period rather than the caller's. The returned bytes are a binary .xls workbook.
     */
    private byte[] exportarArchivoInconsistenciasPorCasillaXls(
            List<DetalleInconsistenciaCasillaResponse> detalleResponse, String numCasilla
    ) throws IOException {
        DetalleInconsistenciaCasillaResponse.Registros vacio = DetalleInconsistenciaCasillaResponse.Registros.builder()
                .build();
        String localDateTime = Utilitario.localDateTimeToString(LocalDateTime.now(),
                "dd/MM/yyyy HH:mm:ss");
        String fechaActual = "Fecha: " + localDateTime.split(" ")[0];
        String horaActual = "Hora: " + Utilitario.horaFormatAM_PM();
        // The empty record built above is given a zero code but is never written to the sheet.
        vacio.setCodInconsistencia(BigDecimal.ZERO.toString());

        ExcelUtilXls documento = new ExcelUtilXls();
        documento.xlsCrearHoja("Hoja 1");

        short fontSize = 11;

        HSSFCellStyle hssfCellStyleParametro = documento.xlsGetWbLibro().createCellStyle();
        Font font = documento.xlsGetWbLibro().createFont();
        font.setFontHeight((short) (fontSize * 20));
        font.setBold(true);
        hssfCellStyleParametro.setFont(font);
        hssfCellStyleParametro.setAlignment(HorizontalAlignment.LEFT);

        org.apache.poi.ss.usermodel.Font fontValor = documento.xlsGetWbLibro().createFont();
        fontValor.setFontHeight((short) (fontSize * 20));
        HSSFCellStyle hssfCellStyleParametroValor = documento.xlsGetWbLibro().createCellStyle();
        hssfCellStyleParametroValor.setFont(fontValor);
        hssfCellStyleParametroValor.setAlignment(HorizontalAlignment.LEFT);
        
        HSSFCellStyle hssfCellStyleParametroValorRight = documento.xlsGetWbLibro().createCellStyle();
        hssfCellStyleParametroValorRight.setFont(fontValor);
        hssfCellStyleParametroValorRight.setAlignment(HorizontalAlignment.RIGHT);

        agregarImagenSunat(documento);

        documento.xlsRow(0); // BLANK
        documento.xlsRow(0); // BLANK
        documento.xlsRowAutoSize(0);
        // The title row is merged across columns 0 to 6, the width of the table below.
        documento.unirColumnas(0, 6, (short) 0);
        documento.xlsCell(0, "REPORTE DE INCONSISTENCIA CASILLA " + numCasilla, documento.getTituloStyle());
        documento.xlsRow(0); // BLANK
        documento.xlsRow(0); // BLANK
        documento.xlsRowAutoSize(0);
        HSSFRichTextString richStringRuc = new HSSFRichTextString(
                "RUC: " + Utilitario.toBlank(IntegradorDesktopApp.numRuc));
        richStringRuc.applyFont(0, 4, font);

        documento.xlsCell(0, richStringRuc, hssfCellStyleParametroValor);
        documento.xlsRowAutoSize(0);
        HSSFRichTextString richStringRznSocial = new HSSFRichTextString("Razon Social: "
                + Utilitario.toBlank(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()));
        richStringRznSocial.applyFont(0, 13, font);

        documento.xlsCell(0, richStringRznSocial, hssfCellStyleParametroValor);
        
        documento.unirColumnas(1, 5, (short) 0);
        HSSFRichTextString richStringFechaActual = new HSSFRichTextString(fechaActual);
        richStringFechaActual.applyFont(0, 5, font);
        documento.xlsCell(6, richStringFechaActual, hssfCellStyleParametroValorRight);
        documento.xlsRowAutoSize(0);
        HSSFRichTextString richStringPeriodo = new HSSFRichTextString(
                "Periodo: " + ConstantesFormulario.PERIODO);

        richStringPeriodo.applyFont(0, 8, font);
        documento.xlsCell(0, richStringPeriodo, hssfCellStyleParametroValor);
        HSSFRichTextString richStringHoraActual = new HSSFRichTextString(horaActual);
        richStringHoraActual.applyFont(0, 4, font);
        documento.xlsCell(6, richStringHoraActual, hssfCellStyleParametroValorRight);
        documento.xlsRow(0); // BLANK
        List<DetalleInconsistenciaCasillaResponse> registros = detalleResponse;
        // Each response entry repeats the column header, so with several entries the sheet holds
        // one table after another.
        for (DetalleInconsistenciaCasillaResponse item : registros) {
            documento.xlsRowAutoSize(0);
            documento.xlsCell(0, "Tipo CDP", documento.getCabeceraTablaStyle());
            documento.xlsCell(1, "Serie", documento.getCabeceraTablaStyle());
            documento.xlsCell(2, "Número", documento.getCabeceraTablaStyle());
            documento.xlsCell(3, "Fecha Emisión", documento.getCabeceraTablaStyle());
            documento.xlsCell(4, "RUC", documento.getCabeceraTablaStyle());
            documento.xlsCell(5, "Monto de Inconsistencia", documento.getCabeceraTablaStyle());
            documento.xlsCell(6, "Descripción de Inconsistencia", documento.getCabeceraTablaStyle());

            for (DetalleInconsistenciaCasillaResponse.Registros item2 : item.getRegistros()) {
                documento.xlsRowAutoSize(0);
                documento.xlsCell(0, item2.getCodTipoCDP() + "-" + item2.getDesTipoCDP(),
                        documento.getContenidoTablaStyle());
                documento.xlsCell(1, item2.getNumSerieCDP(), documento.getContenidoTablaStyle());
                documento.xlsCell(2, item2.getNumCDP(), documento.getContenidoTablaStyle());
                documento.xlsCell(3, item2.getFecEmision(), documento.getContenidoTablaStyle());
                documento.xlsCell(4, item2.getNumRuc(), documento.getContenidoTablaStyle());
                // The amount string is parsed as a Double. A null value throws
                // NullPointerException and stops the export.
                documento.xlsCell(5, String.format("%,.2f", new Double(item2.getMtoValInconsistencia())),
                        documento.getContenidoTablaStyle3());

                documento.xlsCell(6, item2.getDesInconsistencia(), documento.getContenidoTablaStyle2());
            }

            // The total row is skipped only when the total string is exactly "0", as it is for an
            // empty page. A sum written as "0.00" still produces a total row.
            if (!item.getMtoTotal().equals("0")) {
                documento.xlsRowAutoSize(0);
                documento.xlsCell(4, "Total ajuste:", documento.getContenidoTablaStyle());
                documento.xlsCell(5, String.format("%,.2f", new Double(item.getMtoTotal())),
                        documento.getContenidoTablaStyle3());
            }
            documento.xlsRowAutoSize(0);
        }

        documento.xlsRowAutoSize(0);
        documento.xlsRowAutoSize(500);
        return leeArhivoXlsxBytes(documento);
    }


		/**
		 * Reserves a ticket number, returns it at once and does the export on a new thread. The
		 * thread assembles a UNION ALL query with the payment-document and credit-note sections of
		 * one box, hands it to ExportarUtil, and then marks the process record for the ticket as
		 * state "06". Failures inside the thread are only printed, so callers find out the outcome
		 * through the ticket.
		 */
		@Override
		public Ticket exportarDetalleCasillaVistaComparadaTicket(String numRuc, String periodo,
				String numCasilla, int codTipoArchivo) throws Exception {
			try {
				// The ticket number is obtained before the thread starts, so the returned ticket
				// always carries it. A failure here is logged and rethrown.
				String numTicket = generalService.obtenerActualCorrelativo(null,
						"03", 91,
						"05", periodo);
				Ticket ticket = new Ticket();
				ticket.setNumTicket(numTicket);

				// The thread reads only effectively final values captured from the call, plus
				// globals and this instance's DAOs.
				new Thread(() -> {
					try {
						LOGGER.info("<<EXPORTAR DETCASILLAS>> INICIA DESCARGA VISTA COMPARADA TICKET");

						List<ListaPeriodosCasillasResponse.DetalleCasilla> listIncluido = new ArrayList<>();
						Archivo archivo = new Archivo();
						archivo.setTicket(numTicket);

						// Code 0 produces a text file with a regex-escaped pipe separator. Every
						// other code produces a comma-separated file.
						if (0 == codTipoArchivo) {
							archivo.setTipoArchivo("Txt");
							archivo.setSeparador("\\|");
						} else {
							archivo.setTipoArchivo("Csv");
							archivo.setSeparador(",");
						}

						// The file name is derived from the box number alone, without the RUC or
						// period.
						archivo.setNombreArchivo(Utilitario.nombreArchivoDetalleCasilla(numCasilla));
						archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_PROPUESTA);
						archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_INCLCOMP);

						// Marcador de la consulta que se sustituye por la lista de campos
						String REPLACE_CAMPOS = "#{campos}";

						// The DAO returns SQL text containing the #{campos} marker, not data. The
						// marker is replaced with campoDetCasilla2 so that the branch returns six
						// columns.
						String registrosComprobantes = propuestaCasillaRCEDAO.exportarVistaComparadaComprobantes(
								numRuc, periodo, numCasilla);
						
						registrosComprobantes = registrosComprobantes.replace(REPLACE_CAMPOS, campoDetCasilla2);

						// The credit-note query receives the type code "7", while
						// detallePreliminarCasillaVistaExportar uses "07".
						String codTipoCdp = "7";

						String registrosNotasCredito = propuestaCasillaRCEDAO.exportarVistaComparadaNotasCredito(
								numRuc, periodo, numCasilla, codTipoCdp);
						
						registrosNotasCredito = registrosNotasCredito.replace(REPLACE_CAMPOS, campoDetCasilla2);

						String titulo1 = "SELECT 'COMPROBANTES DE PAGO', '', '', '', '', '' ";
						String titulo2 = "SELECT 'NOTAS DE CRÉDITO Y OTROS DOCUMENTOS QUE REDUCEN EL CRÉDITO FISCAL','','','','', '' ";
						String saltoLinea = "SELECT '', '', '', '', '', '' ";

						// The query order is title, header, payment documents, blank row, second
						// title, header and credit notes. Every branch has six columns, as UNION
						// ALL requires.
						String query = titulo1 + " UNION ALL " + cabeceraExport2 + " UNION ALL "
								+ registrosComprobantes + " UNION ALL " + saltoLinea + " UNION ALL " + titulo2
								+ " UNION ALL " + cabeceraExport2 + " UNION ALL " + registrosNotasCredito;

						// The full SQL text is printed to standard output before the export runs.
						System.out.println("------------------------------------------>" + query);

						archivo.setListaElementos(new ArrayList<>(listIncluido));
						LOGGER.info("<<EXPORTAR DETCASILLAS>> INICIA DESCARGA ARCHIVO");
						ExportarUtil.descargarArchivoPorCMD(archivo, query, VariablesGlobales.periodo);
						LOGGER.info("<<EXPORTAR DETCASILLAS>> FINALIZA DESCARGA ARCHIVO");

						// The process record is only updated after the download call returns
						// without throwing. A failure in the download leaves the record untouched.
						ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();
						procesoMasi.setCod_libro("080500");
						procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
						procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
						procesoMasi.setNum_ticket(numTicket);
						// The stored file name is the base name plus the Archivo's extension in
						// lower case.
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

				// The ticket is returned before the background export has finished.
				return ticket;
			} catch (Exception e) {
				LOGGER.error(e.getMessage());
				e.printStackTrace();
				throw e;
			}
		}


		/**
		 * Same ticket flow as the comparative export, for one box's inconsistencies. The ticket
		 * number comes from the same correlative service with different arguments. The query is
		 * the seven-column inconsistency header joined by UNION ALL with the DAO's query, and the
		 * process record is updated to state "06" when the export succeeds.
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

						// The file name combines RUC, period and box number, unlike the
						// comparative export, which uses the box number alone.
						archivo.setNombreArchivo(Utilitario.nombreArchivoInconsistenciaCasilla(numRuc, periodo, numCasilla));
						archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_PROPUESTA);
						archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_INCLCOMP);

						// Marcador de la consulta que se sustituye por la lista de campos
						String REPLACE_CAMPOS = "#{campos}";

						// The DAO returns SQL text, and the marker is replaced with the
						// seven-column campoInconsisCasilla list.
						String registros = propuestaCasillaRCEDAO.exportarInconsistenciasCasillas(numRuc, periodo, numCasilla);
						
						registros = registros.replace(REPLACE_CAMPOS, campoInconsisCasilla);

						// Two branches: the literal header row, then the data rows. Both must
						// return seven columns.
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
		 * Writes into the user's Downloads folder. An existing file with the same name is
		 * overwritten.
		 */
		public void exportaDetalleCasillaPDF(ListaPeriodosCasillasResponse response, String tipoReporte) {
			// The PDF's file name depends on the layout, preliminary for "1" and comparative for
			// anything else.
			String fileFullPath = System.getProperty("user.home") + "/Downloads/";
			String nombre = "";
			try {
				if(tipoReporte.equals("1")) {
					nombre = Utilitario.nombreArchivoReporteCasillaVistaPreliminar().concat(".pdf");
				}else {
					nombre = Utilitario.nombreArchivoReporteCasillaVistaComparada().concat(".pdf");
				}
				
				// generarReporte returns an empty array when the report fails, and that case is
				// turned into the exception below.
				byte[] body = generarReporte(response, tipoReporte);
				
				 // An empty or null body is reported through the IOException handler, so only a
				 // message is printed to standard error.
				 if (body == null || body.length == 0) {
		             throw new IOException("El reporte generado está vacío.");
		         }
				 
				// The file is opened with a FileOutputStream, which replaces any existing content.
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
				// Other failures are printed and not rethrown, so callers cannot tell whether the
				// PDF was written.
				ex.printStackTrace();
				// Manejo de otros errores inesperados
				System.err.println("Ocurrió un error inesperado: " + ex.getMessage());
			}
		}

		
		/**
		 * Returns a single-element list with one box's inconsistencies. The page limit comes from
		 * a parameter table, the records are converted to display form, and the entry carries the
		 * sum of their base amounts and the unpaged count.
		 */
		@Override
		public List<DetalleInconsistenciaCasillaResponse> detalleInconsistenciaPorCasilla(String numRuc, String perTributario,
				String numCas) throws Exception {
	
			try {
				// The limit is read from a different parameter table than the preliminary detail
				// uses, again with code "01".
				String desTabla = TablasParametria.INDICADOR_MAX_DETALLE_CASILLA_INCONSISTENCIA.getTabla();
				String codParametro = "01";
				
				String maxPageInconxcasilla = this.parametroDAO.indMaxDetalle(perTributario, desTabla,codParametro).toString();
				List<CasProIncRCE> listaCasillaIncon= this.propuestaCasillaRCEDAO.buscarCasillaIncon(numRuc, perTributario, numCas, maxPageInconxcasilla);
				Integer listCasillaTotal= this.propuestaCasillaRCEDAO.totalRegistroXcasillaInconsis(numRuc, perTributario, numCas);
	
				List<DetalleInconsistenciaCasillaResponse.Registros> lista = new ArrayList<>();
				 // The sum only covers the fetched page. An empty page gives "0", which makes the
				 // exporters skip their total row.
				 String mtoTotalComprobante = listaCasillaIncon.stream()
				        .map(CasProIncRCE::getMto_base)
				        .reduce(BigDecimal.ZERO, BigDecimal::add)
				        .toString();

				String valCasillas = mtoTotalComprobante;
				
				for(CasProIncRCE obj : listaCasillaIncon) {
				
					 String codTipoCDP = obj.getCod_tipo_cdp();
					 String desTipoCDP = obj.getDes_tipo_cdp();
					 String numSerieCDP = obj.getNum_serie_cdp();
					 String numCDP = obj.getNum_cdp();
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
				 
				 
				// Exporters that call get(0) depend on this single-element list.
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
		 * Turns a box summary into PDF bytes. The heading values come from
		 * generarEstructuraCasilla, the sales and purchase rows are built by generarCasillasPDF,
		 * and the PDF is made by grabarCasillasPdfNuevo. Any failure after the structure is built
		 * is printed, and an empty array is returned.
		 */
		public byte[] generarReporte(ListaPeriodosCasillasResponse casillasPropuestaResponse, String tipoReporte) {
	        byte[] response = new byte[0];
	        // This call sits outside the try, so its exceptions reach the caller instead of
	        // producing an empty array.
	        CasillasPropuestasDescargaResponseVO casillasPropuesta = generarEstructuraCasilla(casillasPropuestaResponse);
	        try {
	            // The date is the part before the first space of the formatted timestamp. The time
	            // comes from the AM/PM helper, as in the XLS exports.
	            String localDateTime = Utilitario.localDateTimeToString(LocalDateTime.now(), "dd/MM/yyyy HH:mm:ss");
	            String fecha = localDateTime.split(" ")[0];
	            String hora = Utilitario.horaFormatAM_PM();
	            
	            //Generar PDF
	            response = grabarCasillasPdfNuevo(casillasPropuesta.getNumRuc(), casillasPropuesta.getNomrazonSocial(),
	            		casillasPropuesta.getPerTributario(), fecha, hora, generarCasillasPDF(casillasPropuestaResponse.getLisCasillasVentas(), casillasPropuestaResponse.getPlantillaVentas(), casillasPropuestaResponse.getNumddjj()), generarCasillasPDF(casillasPropuestaResponse.getLisCasillasCompras(), casillasPropuestaResponse.getPlantillaCompras(), casillasPropuestaResponse.getNumddjj()), tipoReporte);
	            // When the report succeeds, the bytes returned are the ones exported by
	            // JasperReports.
	            return response;
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        return response;
	    }


    /**
     * Turns a box list into PDF row beans, one per template entry in ordenCasilla order. A matched
     * row brings formatted amounts and a recomputed difference. An unmatched row gets zero
     * strings, except where the template's empty indicators blank the contributor and
     * inconsistency columns. Sub-boxes get an indented description and a blank box number.
     */
    private List<DesCasillaPdfVO> generarCasillasPDF(List<DetalleCasilla> listCasillas, List<DetCasilla> listPlantilla, int numDdjj)  {

        List<DesCasillaPdfVO> listCasillaPdfVOs = new ArrayList<>();
        // The order value is parsed as an int, so text that is not numeric throws
        // NumberFormatException.
        Comparator<DetCasilla> c = Comparator.comparingInt(s -> Integer.parseInt(s.getOrdenCasilla()));

        // The sort is done in place on the caller's template list. The response from
        // consultarPeriodosCasillas shares this list, so its template order changes with it.
        Collections.sort(listPlantilla,c);

        for (DetCasilla elementPlantilla : listPlantilla) {
            DesCasillaPdfVO desCasillaPdfVO = new DesCasillaPdfVO();
            // Every indicator is parsed from the template's string form into an int on the bean.
            desCasillaPdfVO.setIndNivelCasilla(Integer.parseInt(elementPlantilla.getIndNivelCasilla()));
            desCasillaPdfVO.setIndLinkPreliminar(Integer.parseInt(elementPlantilla.getIndLinkPreliminar()));
            desCasillaPdfVO.setIndLinkInconsistencia(Integer.parseInt(elementPlantilla.getIndLinkInconsistencia()));
            desCasillaPdfVO.setIndVacioPreliminar(Integer.parseInt(elementPlantilla.getIndVacioPreliminar()));
            desCasillaPdfVO.setIndVacioInconsistencia(Integer.parseInt(elementPlantilla.getIndVacioInconsistencia()));
            desCasillaPdfVO.setOrdenCasilla(Integer.parseInt(elementPlantilla.getOrdenCasilla()));

            // Matched on box number alone, without checking the type.
            Optional<DetalleCasilla> casillaVOOptional = listCasillas
                    .stream()
                    .filter(
                            e -> e.getNumCasilla().equals(elementPlantilla.getNumCasilla().toString())
                    ).findFirst();
            String monto3 = "";
            String monto4 = "";
            String monto5 = "";
            String monto6 = "";
            String monto7 = "";
            // The difference starts at "0" so that a parsing failure below still leaves a value.
            String monto8 = "0";
            BigDecimal montoCasPro;
            BigDecimal montoDeclDJ;

            if (casillaVOOptional.isPresent()) {

                final DetalleCasilla casillaVO = casillaVOOptional.get();

                // For box 173, only the contributor, inconsistency and proposal amounts are
                // formatted with four decimals. The DDJJ and difference amounts are formatted with
                // none.
                if (elementPlantilla.getNumCasilla().equals("173")) {
                    monto3 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getValCasilla(),"%,.4f");
                    monto4 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getMontoInconsistencias(),"%,.4f");
                    monto5 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getCasillaPropuestaSunat(),"%,.4f");
                    monto6 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getMontodeclaradoDDJJ(),"%,.0f");
                    monto7 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getDifPropuestaDecla(),"%,.0f");

                } else {
                    monto3 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getValCasilla(),"%,.0f");
                    monto4 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getMontoInconsistencias(),"%,.0f");
                    monto5 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getCasillaPropuestaSunat(),"%,.0f");
                    monto6 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getMontodeclaradoDDJJ(),"%,.0f");
                    monto7 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casillaVO.getDifPropuestaDecla(),"%,.0f");
                }
                // Number parsing failures set the difference back to "0". Any other exception is
                // printed and leaves the difference as it was before the try.
                try {

                    // The amounts as received are parsed with their grouping commas removed, so
                    // "1,234" becomes 1234 and a negative value keeps its minus sign.
                    montoCasPro = new BigDecimal(casillaVO.getCasillaPropuestaSunat().replace(",", ""));
                    // Grouping commas are stripped before parsing, so a proposal of "1,500" and a
                    // DDJJ amount of "1,200" give a difference of 300.
                    montoDeclDJ = new BigDecimal(casillaVO.getMontodeclaradoDDJJ().replace(",", ""));

                    monto8 = (montoCasPro.subtract(montoDeclDJ)).toString();
                } catch (NumberFormatException eNf) {
                    // A NumberFormatException prints a message to standard error, and the
                    // difference is set to "0".
                    System.err.println("Error al convertir a BigDecimal: " + eNf.getMessage());
                    monto8 = "0";
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                // The contributor and inconsistency columns are blanked when the template's empty
                // indicators are not "0".
                desCasillaPdfVO.setValCasilla(
                        elementPlantilla.getIndVacioPreliminar().equals("0") ? monto3 : "");

                desCasillaPdfVO.setMonto_inconsistencias(
                        elementPlantilla.getIndVacioInconsistencia().equals("0") ? monto4 : "");

                desCasillaPdfVO.setCasillaPropuestaSunat(
                        monto5);
                // The DDJJ amount goes into the bean as received, not as the formatted monto6.
                desCasillaPdfVO.setMontodeclaradoDDJJ(casillaVO.getMontodeclaradoDDJJ());

                desCasillaPdfVO.setDifPropuestaDecla(monto8);
            } else {

                // A template entry without a matching row still prints zeros, unless its empty
                // indicators blank those columns.
                desCasillaPdfVO.setValCasilla(
                        elementPlantilla.getIndVacioPreliminar().equals("0") ? "0" : "");

                desCasillaPdfVO.setMonto_inconsistencias(
                        elementPlantilla.getIndVacioInconsistencia().equals("0") ? "0" : "");

                desCasillaPdfVO.setCasillaPropuestaSunat(
                        "0");
                desCasillaPdfVO.setMontodeclaradoDDJJ("0");
                desCasillaPdfVO.setDifPropuestaDecla("0");
            }

            // Sub-boxes are recognised by a dot in their number, and their description is prefixed
            // with a tab character.
            desCasillaPdfVO.setDes_casilla(
                    elementPlantilla.getNumCasilla().toString().contains(".")
                            ? "\t".concat(elementPlantilla.getDesCasilla())
                            : elementPlantilla.getDesCasilla());
            // Sub-boxes show no number. Top-level boxes show their number as given in the
            // template.
            desCasillaPdfVO.setNum_casilla(
                    elementPlantilla.getNumCasilla().toString().contains(".")
                            ? ""
                            : elementPlantilla.getNumCasilla().toString());
            // Every row carries the same DDJJ label. A null numddjj in the response fails earlier,
            // when the Integer is unboxed for this method's int parameter.
            desCasillaPdfVO.setNumDDJJ("DDJJ N° " + numDdjj);

            listCasillaPdfVOs.add(desCasillaPdfVO);
        }

        return listCasillaPdfVOs;

    }


    /**
     * Returns "" for null and toString() for everything else.
     */
    private String isNullToEmpty(Object object){
        if (object == null) {
            return "";
        }
        return object.toString();
    }



    /**
     * Copies the summary's header values and converts each box row into a sales or purchase value
     * object with whole-number amounts. Each amount has its grouping commas removed, goes through
     * Utilitario.compareZero and is rounded half-up to zero decimals. Empty strings become zero,
     * and only the first row of each list gets the "DDJJ" label.
     */
    private CasillasPropuestasDescargaResponseVO generarEstructuraCasilla(ListaPeriodosCasillasResponse casillaPropuesta){

        CasillasPropuestasDescargaResponseVO response = new CasillasPropuestasDescargaResponseVO();
        response.setNumRuc(casillaPropuesta.getNumRuc());

        // The company name is read from the session user, not from the response.
        response.setNomrazonSocial(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto());
        response.setPerTributario(casillaPropuesta.getPerPeriodoTributario());
        response.setCodPropuestaCasilla(isNullToEmpty(casillaPropuesta.getCodPropuestaCasilla()));
        response.setDesPropuestaCasilla(isNullToEmpty(casillaPropuesta.getDesPropuestaCasilla()));
        response.setIndContenido(isNullToEmpty(casillaPropuesta.getIndContenido()));
        response.setDesContenido(isNullToEmpty(casillaPropuesta.getDesContenido()));
        response.setCodEstado(isNullToEmpty(casillaPropuesta.getCodEstado()));
        response.setCodMonedaContabilidad(isNullToEmpty(casillaPropuesta.getCodMonedaContabilidad()));

        List<VentasCasillasVO> lsventas = new ArrayList<>();
        List<ComprasCasillasVO> lsCompras = new ArrayList<>();
        // Shared zero for every amount whose string is empty.
        BigDecimal valorCero = new BigDecimal("0");
        Integer countVentas = 1;
        Integer countCompras = 1;

        //Ventas
        for (DetalleCasilla item : casillaPropuesta.getLisCasillasVentas()) {
            // Amounts are rounded half-up to whole numbers, so 1234.5 becomes 1235 before any
            // subtraction.
            BigDecimal valdeclaradoDDJJ = StringUtil.isEmpty(item.getMontodeclaradoDDJJ()) ? valorCero : new BigDecimal(Utilitario.compareZero(item.getMontodeclaradoDDJJ().replace(",", ""))).setScale(0, RoundingMode.HALF_UP);
            BigDecimal valCasillaPropuesta = StringUtil.isEmpty(item.getCasillaPropuestaSunat()) ? valorCero : new BigDecimal(Utilitario.compareZero(item.getCasillaPropuestaSunat().replace(",", ""))).setScale(0, RoundingMode.HALF_UP);
            VentasCasillasVO ventasCasillaVO = new VentasCasillasVO();
            ventasCasillaVO.setCodTipoCasilla("V");
            ventasCasillaVO.setDesTipoCasilla(isNullToEmpty(item.getDesTipoCasilla()));
            ventasCasillaVO.setCodClaCasilla(isNullToEmpty(item.getCodClaCasilla()));
            ventasCasillaVO.setDes_casilla_venta(item.getDesCasilla());
            ventasCasillaVO.setNum_casilla_venta(isNullToEmpty(item.getNumCasilla()));
            // The contributor value is treated the same way as the other amounts: commas stripped,
            // compareZero applied, then rounded half-up to a whole number.
            ventasCasillaVO.setRvie_contribuyente(StringUtil.isEmpty(item.getValCasilla()) ? valorCero : new BigDecimal(Utilitario.compareZero(item.getValCasilla().replace(",", ""))).setScale(0, RoundingMode.HALF_UP));
            ventasCasillaVO.setPropuesta_sunat(valCasillaPropuesta);
            ventasCasillaVO.setInconsistencias_registros(StringUtil.isEmpty(item.getMontoInconsistencias()) ? valorCero : new BigDecimal(Utilitario.compareZero(item.getMontoInconsistencias().replace(",", ""))).setScale(0, RoundingMode.HALF_UP));
            ventasCasillaVO.setMonto_declarado_ddjj(valdeclaradoDDJJ);
            // The difference uses the rounded values. A proposal of 1235 and a DDJJ amount of 1000
            // give 235.
            ventasCasillaVO.setDiferencia_propuesta(valCasillaPropuesta.subtract(valdeclaradoDDJJ));
            ventasCasillaVO.setAjustes_posteriores("0");
            // The label is set only on the first sales row. The counter has no other use.
            if (countVentas == 1){
                ventasCasillaVO.setNumDDJJ("DDJJ");
            }

            lsventas.add(ventasCasillaVO);
            countVentas++;
        };

        //Compras
        for (DetalleCasilla item : casillaPropuesta.getLisCasillasCompras()) {
            // The purchase rows follow the same conversion, including for box 173, whose four
            // decimals are rounded away here.
            BigDecimal valdeclaradoDDJJ = StringUtil.isEmpty(item.getMontodeclaradoDDJJ()) ? valorCero : new BigDecimal(Utilitario.compareZero(item.getMontodeclaradoDDJJ().replace(",", ""))).setScale(0, RoundingMode.HALF_UP);
            BigDecimal valCasillaPropuesta = StringUtil.isEmpty(item.getCasillaPropuestaSunat()) ? valorCero : new BigDecimal(Utilitario.compareZero(item.getCasillaPropuestaSunat().replace(",", ""))).setScale(0, RoundingMode.HALF_UP);
            ComprasCasillasVO comprasCasillasVO = new ComprasCasillasVO();
            comprasCasillasVO.setCodTipoCasilla("C");
            comprasCasillasVO.setDesTipoCasilla(isNullToEmpty(item.getDesTipoCasilla()));
            comprasCasillasVO.setCodClaCasilla(isNullToEmpty(item.getCodClaCasilla()));
            comprasCasillasVO.setDes_casilla_compra(item.getDesCasilla());
            comprasCasillasVO.setNum_casilla_compra(isNullToEmpty(item.getNumCasilla()));
            comprasCasillasVO.setRce_contribuyente(StringUtil.isEmpty(item.getValCasilla()) ? valorCero : new BigDecimal(Utilitario.compareZero(item.getValCasilla().replace(",", ""))).setScale(0, RoundingMode.HALF_UP));
            comprasCasillasVO.setPropuesta_sunat_compra(valCasillaPropuesta);
            comprasCasillasVO.setInconsistencias_registros_compra(StringUtil.isEmpty(item.getMontoInconsistencias()) ? valorCero : new BigDecimal(Utilitario.compareZero(item.getMontoInconsistencias().replace(",", ""))).setScale(0, RoundingMode.HALF_UP));
            comprasCasillasVO.setMonto_declarado_compra(valdeclaradoDDJJ);
            comprasCasillasVO.setDiferencia_propuesta_compra(valCasillaPropuesta.subtract(valdeclaradoDDJJ));

            if (countCompras == 1){
                comprasCasillasVO.setNumDDJJ("DDJJ");
            }

            lsCompras.add(comprasCasillasVO);
            countCompras++;
        };


        //Casilla Venta/Compra
        response.setLsVentasCasillasV0s(lsventas);
        response.setLsComprasCasillasVOs(lsCompras);

        return response;
    }


    /**
     * Wraps the PDF generation with start and end log entries and returns its bytes unchanged.
     * Exceptions from loading or compiling the template propagate to the caller.
     */
    public byte[] grabarCasillasPdfNuevo(String numRuc, String razonSocial , String periodo, String fecha, String hora, List<DesCasillaPdfVO> lsventas,List<DesCasillaPdfVO> lsCompras, String tipoReporte) throws Exception {

        LOGGER.info("INICIO ==> grabarCasillaReportePDF");

        // The result is null when filling or exporting the report fails inside generarPDFNuevo.
        byte[]reportePDF = generarPDFNuevo(numRuc,razonSocial, periodo,fecha,hora, lsventas,lsCompras,tipoReporte);

        LOGGER.info("FIN ==> grabarCasillaReportePDF");

        return reportePDF;
    }


    /**
     * Loads the .jrxml template for the layout from the classpath and compiles it on every call.
     * The report is filled with the heading values and the two row lists as parameters, and the
     * result is exported to PDF. Load and compile failures propagate, while fill and export
     * failures are logged and give null.
     */
    private byte[] generarPDFNuevo(String numRuc,String razonSocial , String periodo, String fecha, String hora, List<DesCasillaPdfVO> lsventas, List<DesCasillaPdfVO> lsCompras, String tipoReporte) throws Exception {

        byte[] exportReportToPdf = null;
        JasperPrint objJasperPrint = null;

        // The rows are passed as bean-collection data sources inside the parameters, not as the
        // main data source. Each call builds new ones because a data source can only be read once.
        JRBeanCollectionDataSource ventaDataSource = new JRBeanCollectionDataSource(lsventas);
        JRBeanCollectionDataSource compraDataSource = new JRBeanCollectionDataSource(lsCompras);

        // The parameter names must match those declared in the .jrxml templates.
        Map<String, Object> parametrs = new HashMap<String, Object>();
        parametrs.put("numRuc", numRuc);
        parametrs.put("periodoTributario", periodo);
        parametrs.put("razonSocial", razonSocial);
        parametrs.put("fecha", fecha);
        parametrs.put("hora", hora);
        parametrs.put("CollectionBeanVentasParam", ventaDataSource);
        parametrs.put("CollectionBeanComprasParam", compraDataSource);

        String nombreJasper;

        // "1" chooses the preliminary template. Any other value chooses the comparative template.
        if (tipoReporte.equals("1")){
            nombreJasper = "/jasper/reporte_casillas_preliminar.jrxml";
        }else {
            nombreJasper = "/jasper/reporte_casillas_comparada.jrxml";
        }

        // The resource is looked up relative to ControladorOpcionCompra's class loader. An absent
        // template yields a null stream, which fails in the loader before the try below.
        final InputStream inputStream = ControladorOpcionCompra.class.getResourceAsStream(nombreJasper);
        final JasperDesign design = JRXmlLoader.load(inputStream);
        // Compiling on every export costs a full report compilation each time.
        final JasperReport report = JasperCompileManager.compileReport(design);

        try {
            // JREmptyDataSource with no arguments supplies a single empty record, so the main
            // report body is filled once. The rows come from the collection parameters.
            objJasperPrint = JasperFillManager.fillReport(report, parametrs, new JREmptyDataSource());
            exportReportToPdf = JasperExportManager.exportReportToPdf(objJasperPrint);
        } catch (JRException e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
        return exportReportToPdf;
    }

	
	/**
	 * Fills in the proposal value of every purchase box in casillas, working from a snapshot so
	 * the list can be reordered during the loop. The document boxes are handled first, then 108
	 * and 157 are derived from 107 and 156. The totals 110, 113 and 178 are summed from the
	 * computed parts, 172 and 173 copy their own values, and 140 is derived. Every box handled is
	 * moved to the end of the list.
	 */
	@Override
	public void calculoPropuestaFinal(List<CasillaListRCE> casillas) throws Exception{
		// Running total for 178. It collects 111.1, 111.2, 117 and 115 in the loop, and 108 and
		// 157 afterwards.
		BigDecimal valCasillaPropuesta178 = BigDecimal.ZERO;
		// Boxes 173 and 172 must already be in the list, because get() throws
		// NoSuchElementException otherwise. Their stored values, not their proposals, drive the
		// calculation below.
		BigDecimal valCasilla173 = casillas.stream().filter(p -> p.getNum_casilla().equals("173")).findFirst().get().getVal_casilla();
		BigDecimal valCasilla172 = casillas.stream().filter(p -> p.getNum_casilla().equals("172")).findFirst().get().getVal_casilla();
		BigDecimal valCasillaPropuesta107 = BigDecimal.ZERO;
		BigDecimal valCasillaPropuesta156 = BigDecimal.ZERO;
		
		// Iterating over a copy allows removeIf and add on casillas inside the loop without a
		// ConcurrentModificationException. Both lists hold the same objects, so changes are
		// visible through either.
		List<CasillaListRCE> casillasClone = new ArrayList<>(casillas);
		for(CasillaListRCE e : casillasClone) {
			// Box 122's proposal is its value as is, negatives included.
			if(e.getNum_casilla().equals("122")) {
				e.setVal_casilla_propuesta(e.getVal_casilla());
			}
			// 107's proposal is its value minus its inconsistencies, floored at zero. 1000 with
			// 300 inconsistencies gives 700, and 1000 with 1200 gives 0.
			if(Arrays.asList("107").contains(e.getNum_casilla())) {
				valCasillaPropuesta107=e.getVal_casilla().subtract(e.getMto_inconsistencia());
				e.setVal_casilla_propuesta(valCasillaPropuesta107.compareTo(BigDecimal.ZERO)==-1?BigDecimal.ZERO:valCasillaPropuesta107);
			}
			if(Arrays.asList("156").contains(e.getNum_casilla())) {
				valCasillaPropuesta156=e.getVal_casilla().subtract(e.getMto_inconsistencia());
				e.setVal_casilla_propuesta(valCasillaPropuesta156.compareTo(BigDecimal.ZERO)==-1?BigDecimal.ZERO:valCasillaPropuesta156);
			}
			// The sub-boxes of 110 use the same rule: value minus inconsistencies, floored at
			// zero. Box 110 itself is rebuilt from them after the loop.
			if(Arrays.asList("110.1","110.2").contains(e.getNum_casilla())) {
				BigDecimal valCasillaPropuesta=e.getVal_casilla().subtract(e.getMto_inconsistencia());
				e.setVal_casilla_propuesta(valCasillaPropuesta.compareTo(BigDecimal.ZERO)==-1?BigDecimal.ZERO:valCasillaPropuesta);
			}
			// When box 173 is nonzero, these boxes are scaled by it and rounded half-up to two
			// decimals, so a value of 500 with 173 = 0.6500 gives 325.00. With 173 at zero, the
			// value is kept. Either way the result is added to the 178 total.
			if(Arrays.asList("111.1","111.2","117").contains(e.getNum_casilla())) {
				if(valCasilla173.compareTo(BigDecimal.ZERO)!=0) {
					e.setVal_casilla_propuesta(e.getVal_casilla().multiply(valCasilla173).setScale(2, RoundingMode.HALF_UP));
				}else {
					e.setVal_casilla_propuesta(e.getVal_casilla());
				}
				valCasillaPropuesta178=valCasillaPropuesta178.add(e.getVal_casilla_propuesta());
			}
			// Box 111 is scaled the same way but is not added to 178.
			if(Arrays.asList("111").contains(e.getNum_casilla())) {
				if(valCasilla173.compareTo(BigDecimal.ZERO)!=0) {
					e.setVal_casilla_propuesta(e.getVal_casilla().multiply(valCasilla173).setScale(2, RoundingMode.HALF_UP));
				}else {
					e.setVal_casilla_propuesta(e.getVal_casilla());
				}
			}
			// 119 and 120 are floored at zero. Box 120 also matches the rule further down, which
			// sets it to its raw value, so 120 ends with its raw value even when negative.
			if(Arrays.asList("119","120").contains(e.getNum_casilla())) {
				BigDecimal valCasillaPropuesta=e.getVal_casilla();
				e.setVal_casilla_propuesta(valCasillaPropuesta.compareTo(BigDecimal.ZERO)==-1?BigDecimal.ZERO:valCasillaPropuesta);
			}			
			// The sub-boxes of 113 follow the value-minus-inconsistencies rule floored at zero,
			// like those of 110.
			if(Arrays.asList("113.1","113.2").contains(e.getNum_casilla())) {
				BigDecimal valCasillaPropuesta=e.getVal_casilla().subtract(e.getMto_inconsistencia());
				e.setVal_casilla_propuesta(valCasillaPropuesta.compareTo(BigDecimal.ZERO)==-1?BigDecimal.ZERO:valCasillaPropuesta);
			}
			if(Arrays.asList("114","116").contains(e.getNum_casilla())) {
				BigDecimal valCasillaPropuesta=e.getVal_casilla().subtract(e.getMto_inconsistencia());
				e.setVal_casilla_propuesta(valCasillaPropuesta.compareTo(BigDecimal.ZERO)==-1?BigDecimal.ZERO:valCasillaPropuesta);
			}
			
			// Box 115 is copied as is and counted in 178 without scaling.
			if(Arrays.asList("115").contains(e.getNum_casilla())) {
				e.setVal_casilla_propuesta(e.getVal_casilla());
				valCasillaPropuesta178= valCasillaPropuesta178.add(e.getVal_casilla_propuesta());
			}
			if(Arrays.asList("120").contains(e.getNum_casilla())) {
				e.setVal_casilla_propuesta(e.getVal_casilla());
			}
			// Removing every row with this number and then appending the snapshot element leaves
			// one row per number. If two rows share a number, only the one iterated last survives.
			casillas.removeIf(x -> x.getNum_casilla().equals(e.getNum_casilla()));
			casillas.add(e);
		}
		// 108's proposal is 18 percent of 107's proposal, and is only set when both boxes are
		// present. A 107 proposal of 700 gives 126.00, which is added to 178.
		CasillaListRCE casilla107 = casillas.stream().filter((x ) -> x.getNum_casilla().equals("107")).findFirst().orElse(null);
		if(casilla107!=null) {
			CasillaListRCE casilla108 = casillas.stream().filter((x ) -> x.getNum_casilla().equals("108")).findFirst().orElse(null);
			if(casilla108!=null) {
				// The result keeps the scale of the multiplication. A whole-number 107 times 0.18
				// gives two decimals.
				casilla108.setVal_casilla_propuesta(casilla107.getVal_casilla_propuesta().multiply(new BigDecimal("0.18")));
				valCasillaPropuesta178=valCasillaPropuesta178.add(casilla108.getVal_casilla_propuesta());
				casillas.removeIf(x -> x.getNum_casilla().equals("108"));
				casillas.add(casilla108);
			}
		}
		// 157's proposal is 10 percent of 156's, so a 156 proposal of 400 gives 40.00, also added
		// to 178.
		CasillaListRCE casilla156 = casillas.stream().filter((x ) -> x.getNum_casilla().equals("156")).findFirst().orElse(null);
		if(casilla156!=null) {
			CasillaListRCE casilla157 = casillas.stream().filter((x ) -> x.getNum_casilla().equals("157")).findFirst().orElse(null);
			if(casilla157!=null) {	
				// When 156 is absent, 157 keeps whatever proposal it already had and adds nothing
				// to 178.
				casilla157.setVal_casilla_propuesta(casilla156.getVal_casilla_propuesta().multiply(new BigDecimal( "0.10" )));
				valCasillaPropuesta178=valCasillaPropuesta178.add(casilla157.getVal_casilla_propuesta());				
				casillas.removeIf(x -> x.getNum_casilla().equals("157"));
				casillas.add(casilla157);
			}
		}
		// 110's proposal is the sum of the proposals of 110.1 and 110.2, with a missing part
		// counting as zero. 300 and 50 give 350.
		CasillaListRCE casilla110 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("110")).findFirst().orElse(null);
		if(casilla110!=null) {
			CasillaListRCE casilla110_1 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("110.1")).findFirst().orElse(null);
			CasillaListRCE casilla110_2 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("110.2")).findFirst().orElse(null);	
			BigDecimal valCasilla110_1 = casilla110_1==null?BigDecimal.ZERO:casilla110_1.getVal_casilla_propuesta();
			BigDecimal valCasilla110_2 = casilla110_2==null?BigDecimal.ZERO:casilla110_2.getVal_casilla_propuesta();
			// The parts' proposals were set in the loop above, and the snapshot holds the same
			// objects, so the new values are read.
			casilla110.setVal_casilla_propuesta(valCasilla110_1.add(valCasilla110_2));
			casillas.removeIf(x -> x.getNum_casilla().equals("110"));
			casillas.add(casilla110);
		}
		CasillaListRCE casilla113 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("113")).findFirst().orElse(null);
		if(casilla113!=null) {
			CasillaListRCE casilla113_1 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("113.1")).findFirst().orElse(null);
			CasillaListRCE casilla113_2 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("113.2")).findFirst().orElse(null);	
			BigDecimal valCasilla113_1 = casilla113_1==null?BigDecimal.ZERO:casilla113_1.getVal_casilla_propuesta();
			BigDecimal valCasilla113_2 = casilla113_2==null?BigDecimal.ZERO:casilla113_2.getVal_casilla_propuesta();
			casilla113.setVal_casilla_propuesta(valCasilla113_1.add(valCasilla113_2));	
			casillas.removeIf(x -> x.getNum_casilla().equals("113"));
			casillas.add(casilla113);
		}
		// With 111.1 = 325.00, 115 = 40 and 108 = 126.00 as the only contributions, 178's proposal
		// becomes 491.00.
		CasillaListRCE casilla178 = casillasClone.stream().filter(x -> x.getNum_casilla().equals("178")).findFirst().orElse(null);
		if(casilla178!=null) {
			casilla178.setVal_casilla_propuesta(valCasillaPropuesta178);
			casillas.removeIf(x -> x.getNum_casilla().equals("178"));
			casillas.add(casilla178);
		}		
		// 172 and 173 take their own stored values as their proposals.
		CasillaListRCE casilla172 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("172")).findFirst().orElse(null);
		if(casilla172!=null) {
			casilla172.setVal_casilla_propuesta(valCasilla172);
			casillas.removeIf(x -> x.getNum_casilla().equals("172"));
			casillas.add(casilla172);
		}
		CasillaListRCE casilla173 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("173")).findFirst().orElse(null);
		if(casilla173!=null) {
			casilla173.setVal_casilla_propuesta(valCasilla173);
			casillas.removeIf(x -> x.getNum_casilla().equals("173"));
			casillas.add(casilla173);
		}
		// 131 is fixed at zero here, so 140's proposal is minus the sum of 178 and 172. 178 =
		// 491.00 and 172 = 50 give -541.00.
		CasillaListRCE casilla140 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("140")).findFirst().orElse(null);
		if(casilla140!=null) {
			BigDecimal valCasillaPropuesta131 = BigDecimal.ZERO;
			// The 178 total used here includes the 108 and 157 amounts added after the loop.
			casilla140.setVal_casilla_propuesta(valCasillaPropuesta131
					.subtract(valCasillaPropuesta178)
					.subtract(valCasilla172)
					);
			casillas.removeIf(x -> x.getNum_casilla().equals("140"));
			casillas.add(casilla140);
		}	
	}


	/**
	 * Preliminary counterpart of calculoPropuestaFinal, writing to mto_casilla_prop. It differs in
	 * that 108 and 157 take their own values and add them to 178 inside the loop, instead of being
	 * derived from 107 and 156. The handling of 110, 113, 172, 173 and 140 is the same.
	 */
	@Override
	public void calculoPropuestaFinalPreliminar(List<CasPropDetRCE> casillas) throws Exception {
		BigDecimal valCasillaPropuesta178 = BigDecimal.ZERO;
		// Boxes 173 and 172 must already be in the list, because get() fails otherwise.
		// agregarCasillasCalculadasPreliminar is what adds them.
		BigDecimal valCasilla173 = casillas.stream().filter(p -> p.getNum_casilla().equals("173")).findFirst().get().getVal_casilla();
		BigDecimal valCasilla172 = casillas.stream().filter(p -> p.getNum_casilla().equals("172")).findFirst().get().getVal_casilla();
		
		List<CasPropDetRCE> casillasClone = new ArrayList<>(casillas);
		for(CasPropDetRCE e : casillasClone) {
			if(e.getNum_casilla().equals("122")) {
				e.setMto_casilla_prop(e.getVal_casilla());
			}
			
			// 107 and 156 share the value-minus-inconsistencies rule floored at zero. 900 with 100
			// inconsistencies gives 800.
			if(Arrays.asList("107","156").contains(e.getNum_casilla())) {
				BigDecimal valCasillaPropuesta=e.getVal_casilla().subtract(e.getMto_inconsistencia());
				e.setMto_casilla_prop(valCasillaPropuesta.compareTo(BigDecimal.ZERO)==-1?BigDecimal.ZERO:valCasillaPropuesta);
			}
			// In this variant 108 and 157 keep their stored values and count directly toward 178.
			// 108 = 180 adds 180.
			if(Arrays.asList("108","157").contains(e.getNum_casilla())) {
				e.setMto_casilla_prop(e.getVal_casilla());
				valCasillaPropuesta178= valCasillaPropuesta178.add(e.getMto_casilla_prop());
			}
			if(Arrays.asList("110.1","110.2").contains(e.getNum_casilla())) {
				BigDecimal valCasillaPropuesta=e.getVal_casilla().subtract(e.getMto_inconsistencia());
				e.setMto_casilla_prop(valCasillaPropuesta.compareTo(BigDecimal.ZERO)==-1?BigDecimal.ZERO:valCasillaPropuesta);
			}
			// The same 173 scaling as the proposal variant. With 173 = 0.5000, a value of 200
			// gives 100.00, which is added to 178.
			if(Arrays.asList("111.1","111.2","117").contains(e.getNum_casilla())) {
				if(valCasilla173.compareTo(BigDecimal.ZERO)!=0) {
					e.setMto_casilla_prop(e.getVal_casilla().multiply(valCasilla173).setScale(2, RoundingMode.HALF_UP));
				}else {
					e.setMto_casilla_prop(e.getVal_casilla());
				}
				valCasillaPropuesta178=valCasillaPropuesta178.add(e.getMto_casilla_prop());
			}
			// 111 is scaled but not counted in 178, as in the proposal variant.
			if(Arrays.asList("111").contains(e.getNum_casilla())) {
				if(valCasilla173.compareTo(BigDecimal.ZERO)!=0) {
					e.setMto_casilla_prop(e.getVal_casilla().multiply(valCasilla173).setScale(2, RoundingMode.HALF_UP));
				}else {
					e.setMto_casilla_prop(e.getVal_casilla());
				}
			}
			if(Arrays.asList("119","120").contains(e.getNum_casilla())) {
				BigDecimal valCasillaPropuesta=e.getVal_casilla();
				e.setMto_casilla_prop(valCasillaPropuesta.compareTo(BigDecimal.ZERO)==-1?BigDecimal.ZERO:valCasillaPropuesta);
			}			
			if(Arrays.asList("113.1","113.2").contains(e.getNum_casilla())) {
				BigDecimal valCasillaPropuesta=e.getVal_casilla().subtract(e.getMto_inconsistencia());
				e.setMto_casilla_prop(valCasillaPropuesta.compareTo(BigDecimal.ZERO)==-1?BigDecimal.ZERO:valCasillaPropuesta);
			}
			if(Arrays.asList("114","116").contains(e.getNum_casilla())) {
				BigDecimal valCasillaPropuesta=e.getVal_casilla().subtract(e.getMto_inconsistencia());
				e.setMto_casilla_prop(valCasillaPropuesta.compareTo(BigDecimal.ZERO)==-1?BigDecimal.ZERO:valCasillaPropuesta);
			}
			
			if(Arrays.asList("115").contains(e.getNum_casilla())) {
				e.setMto_casilla_prop(e.getVal_casilla());
				valCasillaPropuesta178= valCasillaPropuesta178.add(e.getMto_casilla_prop());
			}
			// This rule comes after the 119/120 floor, so 120 ends up with its raw value.
			if(Arrays.asList("120").contains(e.getNum_casilla())) {
				e.setMto_casilla_prop(e.getVal_casilla());
			}
			// One row survives per number, moved to the end of the list, as in the proposal
			// variant.
			casillas.removeIf(x -> x.getNum_casilla().equals(e.getNum_casilla()));
			casillas.add(e);
		}
		// 110 and 113 are rebuilt from their parts' proposals, with a missing part counting as
		// zero.
		CasPropDetRCE casilla110 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("110")).findFirst().orElse(null);
		if(casilla110!=null) {
			CasPropDetRCE casilla110_1 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("110.1")).findFirst().orElse(null);
			CasPropDetRCE casilla110_2 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("110.2")).findFirst().orElse(null);
			BigDecimal valCasilla110_1 = casilla110_1==null?BigDecimal.ZERO:casilla110_1.getMto_casilla_prop();
			BigDecimal valCasilla110_2 = casilla110_2==null?BigDecimal.ZERO:casilla110_2.getMto_casilla_prop();
			casilla110.setMto_casilla_prop(valCasilla110_1.add(valCasilla110_2));
			casillas.removeIf(x -> x.getNum_casilla().equals("110"));
			casillas.add(casilla110);
		}
		CasPropDetRCE casilla113 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("113")).findFirst().orElse(null);
		if(casilla113!=null) {
			CasPropDetRCE casilla113_1 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("113.1")).findFirst().orElse(null);
			CasPropDetRCE casilla113_2 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("113.2")).findFirst().orElse(null);
			BigDecimal valCasilla113_1 = casilla113_1==null?BigDecimal.ZERO:casilla113_1.getMto_casilla_prop();
			BigDecimal valCasilla113_2 = casilla113_2==null?BigDecimal.ZERO:casilla113_2.getMto_casilla_prop();
			casilla113.setMto_casilla_prop(valCasilla113_1.add(valCasilla113_2));	
			casillas.removeIf(x -> x.getNum_casilla().equals("113"));
			casillas.add(casilla113);
		}
		// 178 receives 108, 157, 111.1, 111.2, 117 and 115 as accumulated in the loop.
		CasPropDetRCE casilla178 = casillasClone.stream().filter(x -> x.getNum_casilla().equals("178")).findFirst().orElse(null);
		if(casilla178!=null) {
			casilla178.setMto_casilla_prop(valCasillaPropuesta178);
			casillas.removeIf(x -> x.getNum_casilla().equals("178"));
			casillas.add(casilla178);
		}
		
		CasPropDetRCE casilla172 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("172")).findFirst().orElse(null);
		if(casilla172!=null) {
			casilla172.setMto_casilla_prop(valCasilla172);
			casillas.removeIf(x -> x.getNum_casilla().equals("172"));
			casillas.add(casilla172);
		}
		CasPropDetRCE casilla173 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("173")).findFirst().orElse(null);
		if(casilla173!=null) {
			casilla173.setMto_casilla_prop(valCasilla173);
			casillas.removeIf(x -> x.getNum_casilla().equals("173"));
			casillas.add(casilla173);
		}
		// With 131 at zero, 178 = 300 and 172 = 20 give 140 = -320.
		CasPropDetRCE casilla140 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("140")).findFirst().orElse(null);
		if(casilla140!=null) {
			BigDecimal valCasillaPropuesta131 = BigDecimal.ZERO;
			casilla140.setMto_casilla_prop(valCasillaPropuesta131
					.subtract(valCasillaPropuesta178)
					.subtract(valCasilla172)
					);
			casillas.removeIf(x -> x.getNum_casilla().equals("140"));
			casillas.add(casilla140);
		}
		
	}

	
	/**
	 * Exports the general inconsistency detail as TXT (0) or XLS (1). Other codes are only logged.
	 */
	@Override
	public void exportarDetalleInconsistenciasLibro(int codTipoArchivo, String perPeriodoTributario, String tipoReporte) throws Exception {
		// The facade, not this instance, runs the queries, and the writers below each get it
		// again.
		DetCasillaRegisFacade detCasillaRegisFacade = DetCasillaRegisFacade.getInstance();
		try {
				String numRuc = IntegradorDesktopApp.numRuc;		
				// A fixed limit of 20 rows per box replaces the limit from the parameter table.
				String maxPageInconxcasilla="20";
				
				// The response is passed to the writers, but each writer queries again through the
				// facade, using the global period rather than perPeriodoTributario.
				List<DetalleInconsistenciaCasillaResponse> response = detCasillaRegisFacade.detalleInconsistenciaGeneral(numRuc, perPeriodoTributario, maxPageInconxcasilla);

				LOGGER.info("<<EXPORTAR DETCASILLAS>> INICIA");
				// Code 0 writes text, code 1 writes a workbook. Both write into Downloads.
				switch (codTipoArchivo) {
					case 0:
						generarExportarInconsLibroTxt(response);
						break;
					case 1:
						exportaDetalleInconsLibroXls(response);
						break;	
					default:
						LOGGER.error("TIPO DE ARCHIVO NO IDENTIFICADO");
						break;
				}
					
				LOGGER.info("<<EXPORTAR DETCASILLAS>> FIN");	
				
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}


	/**
	 * Queries the general inconsistency detail again, with the global RUC, the global period and a
	 * 20-row limit, and writes it as an .xls file in Downloads. The response argument is not used.
	 * Exceptions are printed and not rethrown.
	 */
	private void exportaDetalleInconsLibroXls(List<DetalleInconsistenciaCasillaResponse> response) throws Exception {
		DetCasillaRegisFacade detCasillaRegisFacade = DetCasillaRegisFacade.getInstance();
		try {
			LOGGER.info("<<EXPORTAR DETINCONSLIBRO>> INICIA");
			String numRuc = IntegradorDesktopApp.numRuc;
			String periodo = ConstantesFormulario.PERIODO;
			String maxPageInconxcasilla="20";
			
			// The period here is ConstantesFormulario.PERIODO, whatever period the caller asked
			// for.
			List<DetalleInconsistenciaCasillaResponse> detalleResponse  = detCasillaRegisFacade.detalleInconsistenciaGeneral(numRuc, periodo, maxPageInconxcasilla);

			String fileFullPath =  System.getProperty("user.home") + "/Downloads/";
			// The file name comes from a helper with no arguments, so repeated exports can
			// overwrite the same file.
			String nombre = Utilitario.nombreArchivoCasillaDetallaIncons().concat(".xls");
			
	        byte[] archivo = exportarArchivoInconsLibroXls(detalleResponse);
	        Files.write(Paths.get(fileFullPath+nombre),archivo);
	        
	        LOGGER.info("<<EXPORTAR DETINCONSLIBRO>> FINALIZA DESCARGA ARCHIVO");
	      
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


    /**
     * Lays out the inconsistency detail for every box in the response. Each box gets a box-number
     * row, a seven-column header, one row per record with the amount to two decimals, and a total
     * row unless the total string is exactly "0".
     */
    private byte[] exportarArchivoInconsLibroXls(List<DetalleInconsistenciaCasillaResponse> detalleResponse) throws IOException {
        DetalleInconsistenciaCasillaResponse.Registros vacio = DetalleInconsistenciaCasillaResponse.Registros.builder().build();
        String localDateTime = Utilitario.localDateTimeToString(LocalDateTime.now(), "dd/MM/yyyy HH:mm:ss");
        String fechaActual = "Fecha: " + localDateTime.split(" ")[0];
        String horaActual = "Hora: " + Utilitario.horaFormatAM_PM();
        vacio.setCodInconsistencia(BigDecimal.ZERO.toString());

        ExcelUtilXls documento = new ExcelUtilXls();
        documento.xlsCrearHoja("Hoja 1");

        short fontSize = 11;
        HSSFCellStyle hssfCellStyleParametro = documento.xlsGetWbLibro().createCellStyle();
        Font font = documento.xlsGetWbLibro().createFont();
        font.setFontHeight((short) (fontSize * 20));
        font.setBold(true);
        hssfCellStyleParametro.setFont(font);
        // HorizontalAlignment.forInt indexes the enum in declaration order, so 1 means LEFT and 3
        // means RIGHT.
        hssfCellStyleParametro.setAlignment(HorizontalAlignment.forInt(1));//horizontal
        Font fontValor = documento.xlsGetWbLibro().createFont();
        fontValor.setFontHeight((short) (fontSize * 20));
        HSSFCellStyle hssfCellStyleParametroValor = documento.xlsGetWbLibro().createCellStyle();
        hssfCellStyleParametroValor.setFont(fontValor);
        hssfCellStyleParametroValor.setAlignment(HorizontalAlignment.forInt(1));//horizontal

        HSSFCellStyle hssfCellStyleParametroValorRight = documento.xlsGetWbLibro().createCellStyle();
        hssfCellStyleParametroValorRight.setFont(fontValor);
        // Right-aligned style for the date and time cells in column 6.
        hssfCellStyleParametroValorRight.setAlignment(HorizontalAlignment.forInt(3));//horizontal
        agregarImagenSunat(documento);
        documento.xlsRow(0);
        documento.xlsRow(0);
        documento.xlsRowAutoSize(0);

        // The title is merged over columns 0 to 6, the width of each table.
        documento.unirColumnas(0, 6, (short) 0);
        documento.xlsCell(0, "DETALLE DE INCONSISTENCIAS ", documento.getTituloStyle());

        documento.xlsRow(0);
        documento.xlsRow(0);
        documento.xlsRowAutoSize(0);

        HSSFRichTextString richStringRuc = new HSSFRichTextString("RUC: " + Utilitario.toBlank(IntegradorDesktopApp.numRuc));
        richStringRuc.applyFont(0, 4, font);
        documento.xlsCell(0, richStringRuc, hssfCellStyleParametroValor);
        documento.xlsRowAutoSize(0);

        HSSFRichTextString richStringRznSocial;
        richStringRznSocial = new HSSFRichTextString("Razon Social: " + Utilitario.toBlank(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()));
        richStringRznSocial.applyFont(0, 13, font);
        documento.xlsCell(0, richStringRznSocial, hssfCellStyleParametroValor);

        // FECHA
        documento.unirColumnas(1, 5, (short) 0);
        HSSFRichTextString richStringFechaActual;
        richStringFechaActual = new HSSFRichTextString(fechaActual);
        richStringFechaActual.applyFont(0, 5, font);
        documento.xlsCell(6, richStringFechaActual, hssfCellStyleParametroValorRight);

        documento.xlsRowAutoSize(0);
        HSSFRichTextString richStringPeriodo;
        richStringPeriodo = new HSSFRichTextString("Periodo: " + ConstantesFormulario.PERIODO);
        richStringPeriodo.applyFont(0, 8, font);
        documento.xlsCell(0, richStringPeriodo, hssfCellStyleParametroValor);

        // HORA
        HSSFRichTextString richStringHoraActual;
        richStringHoraActual = new HSSFRichTextString(horaActual);
        richStringHoraActual.applyFont(0, 4, font);
        documento.xlsCell(6, richStringHoraActual, hssfCellStyleParametroValorRight);

        documento.xlsRow(0);
        List<DetalleInconsistenciaCasillaResponse> registros = detalleResponse;

        // Boxes are printed in response order, which for detalleInconsistenciaGeneral is its fixed
        // ten-box order.
        for (DetalleInconsistenciaCasillaResponse item : registros) {
            documento.xlsRowAutoSize(0);
            documento.xlsCell(0, "Nº Casilla:", documento.getContenidoTablaStyle2());
            documento.xlsCell(1, item.getNumCasilla(), documento.getContenidoTablaStyle2());

            documento.xlsRowAutoSize(0);
            //cabecera tabla
            documento.xlsCell(0, "Tipo CDP", documento.getCabeceraTablaStyle());
            documento.xlsCell(1, "Serie", documento.getCabeceraTablaStyle());
            documento.xlsCell(2, "Número", documento.getCabeceraTablaStyle());
            documento.xlsCell(3, "Fecha Emisión", documento.getCabeceraTablaStyle());
            documento.xlsCell(4, "RUC", documento.getCabeceraTablaStyle());
            documento.xlsCell(5, "Monto Base", documento.getCabeceraTablaStyle());
            documento.xlsCell(6, "Inconsistencia", documento.getCabeceraTablaStyle());

            // A box with no records still prints its number row and header.
            for (DetalleInconsistenciaCasillaResponse.Registros item2 : item.getRegistros()) {
                documento.xlsRowAutoSize(0);
                documento.xlsCell(0, item2.getCodTipoCDP() + "-" + item2.getDesTipoCDP(), documento.getContenidoTablaStyle());
                documento.xlsCell(1, item2.getNumSerieCDP(), documento.getContenidoTablaStyle());
                documento.xlsCell(2, item2.getNumCDP(), documento.getContenidoTablaStyle());
                documento.xlsCell(3, item2.getFecEmision(), documento.getContenidoTablaStyle());
                documento.xlsCell(4, item2.getNumRuc(), documento.getContenidoTablaStyle());
                documento.xlsCell(5, String.format("%,.2f", new Double(item2.getMtoValInconsistencia())), documento.getContenidoTablaStyle3());
                documento.xlsCell(6, item2.getDesInconsistencia(), documento.getContenidoTablaStyle2());
            }

            // An empty box's total is "0" from the empty reduce, so its total row is skipped.
            if (!item.getMtoTotal().equals("0")) {
                documento.xlsRowAutoSize(0);
                documento.xlsCell(4, "Total ajuste:", documento.getContenidoTablaStyle());
                documento.xlsCell(5, String.format("%,.2f", new Double(item.getMtoTotal())), documento.getContenidoTablaStyle3());
            }
            documento.xlsRowAutoSize(0);
        }

        documento.xlsRowAutoSize(0);
        documento.xlsRowAutoSize(500);

        return leeArhivoXlsxBytes(documento);
    }


    /**
     * Queries the general inconsistency detail again with the global RUC, the global period and a
     * 20-row limit, and writes it as a pipe-separated text file in Downloads. The response
     * argument is not used. Only IOException is caught here, so other failures propagate.
     */
    private void generarExportarInconsLibroTxt(List<DetalleInconsistenciaCasillaResponse> response) throws Exception {

        DetCasillaRegisFacade detCasillaRegisFacade = DetCasillaRegisFacade.getInstance();
        try {
            String numRuc = IntegradorDesktopApp.numRuc;
            String periodo = ConstantesFormulario.PERIODO;
            String maxPageInconxcasilla = "20";
            // The query uses ConstantesFormulario.PERIODO, not the period of the original request.
            List<DetalleInconsistenciaCasillaResponse> detalleResponse = detCasillaRegisFacade.detalleInconsistenciaGeneral(numRuc, periodo, maxPageInconxcasilla);

            String fileFullPath = System.getProperty("user.home") + "/Downloads/";
            String nombre = Utilitario.nombreArchivoCasillaDetallaIncons().concat(".txt");

            // Files.write replaces any existing file with the same name.
            byte[] archivo = exportaDetalleInconsiasLibroTxt(detalleResponse);
            Files.write(Paths.get(fileFullPath + nombre), archivo);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the text inconsistency report: three heading lines with RUC, company name and period,
     * then a header line and a rule. Each record is written as one line with its box number first,
     * and a total line follows each box whose total string is not exactly "0". The result is UTF-8
     * bytes.
     */
    private byte[] exportaDetalleInconsiasLibroTxt(List<DetalleInconsistenciaCasillaResponse> response) {

        DetalleInconsistenciaCasillaResponse.Registros vacio = DetalleInconsistenciaCasillaResponse.Registros.builder().build();
        vacio.setCodInconsistencia(BigDecimal.ZERO.toString());

        StringBuilder stb = new StringBuilder();
        // The heading uses the globals, not the values in the response.
        stb.append("RUC Generador: " + IntegradorDesktopApp.numRuc);
        stb.append("\n");
        stb.append("Razón Social: " + IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto());
        stb.append("\n");
        stb.append("Periodo: " + ConstantesFormulario.PERIODO);
        stb.append("\n");
        stb.append("\n");

        //cabeceras headers
        stb.append("Casilla|Tipo CDP|Serie|Número|Fecha Emisión|RUC|Monto Base|Inconsistencia\n");
        // The rule under the header is decoration only. Parsers need to skip it along with the
        // heading lines.
        stb.append("----------------------------------------------------------------------------------------------------------------------------------------------------------------\n");

        //Datos
        List<DetalleInconsistenciaCasillaResponse> registros = response;

        // Records are grouped by box in response order, and every line repeats the box number in
        // its first field.
        for (DetalleInconsistenciaCasillaResponse item : registros) {
            for (DetalleInconsistenciaCasillaResponse.Registros item2 : item.getRegistros()) {

                String tipoCdp = item2.getCodTipoCDP() + "-" + item2.getDesTipoCDP();
                String serie = item2.getNumSerieCDP();
                String numero = item2.getNumCDP();
                String fecEmision = item2.getFecEmision();
                String ruc = item2.getNumRuc();
                // The amount goes through Utilitario's formatting with two decimals.
                String montoBase = Utilitario.cambiarMtoNegativoParentesisCasilla(item2.getMtoValInconsistencia(), "%,.2f");
                String descripcion = item2.getDesInconsistencia();
                stb.append(item.getNumCasilla() + "|" + tipoCdp + "|" + serie + "|" + numero + "|" + fecEmision + "|" + ruc + "|" + montoBase + "|" + descripcion);
                stb.append("\n");

            }

            // The total line has the same eight fields as the header, with the unformatted total
            // string in the sixth field and dashes elsewhere.
            if (!item.getMtoTotal().equals("0")) {
                stb.append("Total ajuste" + "|" + "-" + "|" + "-" + "|" + "-" + "|" + "-" + "|" + item.getMtoTotal() + "|" + "-" + "|" + "-");
                stb.append("\n");
            }
        }

        return stb.toString().getBytes(StandardCharsets.UTF_8);
    }


    /**
     * DDJJ variant of exportarDetalleInconsistenciasPorCasilla. Code 1 writes a six-column
     * workbook without the description column, code 0 does nothing and any other code is only
     * logged.
     */
    @Override
    public void exportarDetalleInconsistenciasPorCasillaDDJJ(String numRuc, String periodo, String numCasilla, int codTipoArchivo) throws Exception {
        try {
            LOGGER.info("<<EXPORTAR INCONSISTENCIAS>> INICIA");

            // A single-element list, so response.get(0) always has an entry.
            List<DetalleInconsistenciaCasillaResponse> response = detalleInconsistenciaPorCasilla(numRuc, periodo, numCasilla);

            // The formatted value is discarded.
            Utilitario.cambiarMtoNegativoParentesisCasilla(response.get(0).getValCasilla(), "%,.2f");

            LOGGER.info("<<EXPORTAR INCONSISTENCIA POR CASILLA>> INICIA");
            // The default branch has no break, but being last it simply ends the switch.
            switch (codTipoArchivo) {

                case 0:
                    break;

                case 1:
                    generarExportarInconsistenciasPorCasillaXlsDDJJ(response, numCasilla, periodo);
                    break;

                default:
                    LOGGER.error("TIPO DE ARCHIVO NO IDENTIFICADO");

            }
            LOGGER.info("<<EXPORTAR INCONSISTENCIA POR CASILLA>> FIN");
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }


    /**
     * Writes the DDJJ inconsistency workbook to Downloads under a name built from box, RUC and
     * period. Failures are printed and swallowed.
     */
    private void generarExportarInconsistenciasPorCasillaXlsDDJJ(List<DetalleInconsistenciaCasillaResponse> response, String numCasilla, String periodo) {
        try {
            LOGGER.info("<<EXPORTAR DETINCONSLIBRO>> INICIA");
            String numRuc = IntegradorDesktopApp.numRuc;
            String fileFullPath = System.getProperty("user.home") + "/Downloads/";
            // Uses the same file-name helper as the non-DDJJ export, so the two variants write to
            // the same file name.
            String nombre = Utilitario.nombreArchivoInconsistenciaPorCasilla(numCasilla, numRuc, periodo).concat(".xls");

            byte[] archivo = exportarArchivoInconsistenciasPorCasillaXlsDDJJ(response, numCasilla);

            Files.write(Paths.get(fileFullPath + nombre), archivo);

            LOGGER.info("<<EXPORTAR DETINCONSLIBRO>> FINALIZA DESCARGA ARCHIVO");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same layout as the other per-box inconsistency workbook, but with six columns: the
     * inconsistency description is left out and the total row is labelled "Total:".
     */
    private byte[] exportarArchivoInconsistenciasPorCasillaXlsDDJJ(List<DetalleInconsistenciaCasillaResponse> detalleResponse, String numCasilla) throws IOException {
        DetalleInconsistenciaCasillaResponse.Registros vacio = DetalleInconsistenciaCasillaResponse.Registros.builder().build();
        String localDateTime = Utilitario.localDateTimeToString(LocalDateTime.now(), "dd/MM/yyyy HH:mm:ss");
        String fechaActual = "Fecha: " + localDateTime.split(" ")[0];
        String horaActual = "Hora: " + Utilitario.horaFormatAM_PM();
        vacio.setCodInconsistencia(BigDecimal.ZERO.toString());

        ExcelUtilXls documento = new ExcelUtilXls();
        documento.xlsCrearHoja("Hoja 1");

        short fontSize = 11;
        HSSFCellStyle hssfCellStyleParametro = documento.xlsGetWbLibro().createCellStyle();
        Font font = documento.xlsGetWbLibro().createFont();
        font.setFontHeight((short) (fontSize * 20));
        font.setBold(true);
        hssfCellStyleParametro.setFont(font);
        hssfCellStyleParametro.setAlignment(HorizontalAlignment.forInt(1));//horizontal
        Font fontValor = documento.xlsGetWbLibro().createFont();
        fontValor.setFontHeight((short) (fontSize * 20));
        HSSFCellStyle hssfCellStyleParametroValor = documento.xlsGetWbLibro().createCellStyle();
        hssfCellStyleParametroValor.setFont(fontValor);
        hssfCellStyleParametroValor.setAlignment(HorizontalAlignment.forInt(1));//horizontal

        HSSFCellStyle hssfCellStyleParametroValorRight = documento.xlsGetWbLibro().createCellStyle();
        hssfCellStyleParametroValorRight.setFont(fontValor);
        hssfCellStyleParametroValorRight.setAlignment(HorizontalAlignment.forInt(3));//horizontal

        agregarImagenSunat(documento);
        documento.xlsRow(0);
        documento.xlsRow(0);
        documento.xlsRowAutoSize(0);

        documento.unirColumnas(0, 6, (short) 0);
        documento.xlsCell(0, "REPORTE DE INCONSISTENCIA CASILLA " + numCasilla, documento.getTituloStyle());

        documento.xlsRow(0);
        documento.xlsRow(0);
        documento.xlsRowAutoSize(0);

        HSSFRichTextString richStringRuc = new HSSFRichTextString("RUC: " + Utilitario.toBlank(IntegradorDesktopApp.numRuc));
        richStringRuc.applyFont(0, 4, font);
        documento.xlsCell(0, richStringRuc, hssfCellStyleParametroValor);
        documento.xlsRowAutoSize(0);

        HSSFRichTextString richStringRznSocial;
        richStringRznSocial = new HSSFRichTextString("Razon Social: " + Utilitario.toBlank(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()));
        richStringRznSocial.applyFont(0, 13, font);
        documento.xlsCell(0, richStringRznSocial, hssfCellStyleParametroValor);

        // FECHA
        documento.unirColumnas(1, 5, (short) 0);
        HSSFRichTextString richStringFechaActual;
        richStringFechaActual = new HSSFRichTextString(fechaActual);
        richStringFechaActual.applyFont(0, 5, font);
        documento.xlsCell(6, richStringFechaActual, hssfCellStyleParametroValorRight);

        documento.xlsRowAutoSize(0);
        HSSFRichTextString richStringPeriodo;
        richStringPeriodo = new HSSFRichTextString("Periodo: " + ConstantesFormulario.PERIODO);
        richStringPeriodo.applyFont(0, 8, font);
        documento.xlsCell(0, richStringPeriodo, hssfCellStyleParametroValor);

        // HORA
        HSSFRichTextString richStringHoraActual;
        richStringHoraActual = new HSSFRichTextString(horaActual);
        richStringHoraActual.applyFont(0, 4, font);
        documento.xlsCell(6, richStringHoraActual, hssfCellStyleParametroValorRight);

        documento.xlsRow(0);
        List<DetalleInconsistenciaCasillaResponse> registros = detalleResponse;

        for (DetalleInconsistenciaCasillaResponse item : registros) {
            //cabecera tabla
            documento.xlsRowAutoSize(0);
            documento.xlsCell(0, "Tipo CDP", documento.getCabeceraTablaStyle());
            documento.xlsCell(1, "Serie", documento.getCabeceraTablaStyle());
            documento.xlsCell(2, "Número", documento.getCabeceraTablaStyle());
            documento.xlsCell(3, "Fecha Emisión", documento.getCabeceraTablaStyle());
            // This variant labels the RUC column "RUC del Emisor".
            documento.xlsCell(4, "RUC del Emisor", documento.getCabeceraTablaStyle());
            documento.xlsCell(5, "Monto base", documento.getCabeceraTablaStyle());

            for (DetalleInconsistenciaCasillaResponse.Registros item2 : item.getRegistros()) {
                documento.xlsRowAutoSize(0);
                documento.xlsCell(0, item2.getCodTipoCDP() + "-" + item2.getDesTipoCDP(), documento.getContenidoTablaStyle());
                documento.xlsCell(1, item2.getNumSerieCDP(), documento.getContenidoTablaStyle());
                documento.xlsCell(2, item2.getNumCDP(), documento.getContenidoTablaStyle());
                documento.xlsCell(3, item2.getFecEmision(), documento.getContenidoTablaStyle());
                documento.xlsCell(4, item2.getNumRuc(), documento.getContenidoTablaStyle());
                // The amount is parsed as a Double and printed with two decimals and grouping.
                documento.xlsCell(5, String.format("%,.2f", new Double(item2.getMtoValInconsistencia())), documento.getContenidoTablaStyle3());
            }

            // The total row appears unless the total string is exactly "0".
            if (!item.getMtoTotal().equals("0")) {
                documento.xlsRowAutoSize(0);
                documento.xlsCell(4, "Total:", documento.getContenidoTablaStyle());
                documento.xlsCell(5, String.format("%,.2f", new Double(item.getMtoTotal())), documento.getContenidoTablaStyle3());
            }
            documento.xlsRowAutoSize(0);
        }

        documento.xlsRowAutoSize(0);
        documento.xlsRowAutoSize(500);

        return leeArhivoXlsxBytes(documento);
    }

    /**
     * Pone el logo /img/logo_sunat.png en la esquina superior izquierda de la hoja; si no esta
     * en el classpath la hoja queda sin imagen.
     */
    private void agregarImagenSunat(ExcelUtilXls documento) {
        // try-with-resources closes the stream on every path, including the early return.
        try (InputStream imagen = getClass().getResourceAsStream("/img/logo_sunat.png")) {
            // A null stream means the resource is not on the classpath. The method then returns
            // without error.
            if (imagen == null) {
                return;
            }
            // readAllBytes loads the whole image, and addPicture registers it with the workbook as
            // PNG, returning the index used below.
            int indice = documento.xlsGetWbLibro().addPicture(imagen.readAllBytes(), Workbook.PICTURE_TYPE_PNG);
            // The anchor runs from the top-left of cell A1 to the top-left of cell C3, so the
            // picture is stretched over the first two columns and rows.
            documento.xlsGetWbHoja().createDrawingPatriarch()
                    .createPicture(new HSSFClientAnchor(0, 0, 0, 0, (short) 0, 0, (short) 2, 2), indice);
        } catch (IOException e) {
            // Read failures are logged, and the report is produced without the logo.
            LOGGER.error("No se pudo agregar el logo al reporte: " + e.getMessage());
        }
    }
}
