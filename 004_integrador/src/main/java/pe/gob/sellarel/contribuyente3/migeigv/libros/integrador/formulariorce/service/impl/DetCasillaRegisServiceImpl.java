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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaPropRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DatosFV621Facade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.InconsistenciaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DetCasillaRegisService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;

// Service that builds the casilla detail for the RCE form: it reads the proposal header and casilla rows,
// merges them with the sale and purchase templates, and returns the formatted lists.
public class DetCasillaRegisServiceImpl implements DetCasillaRegisService{

	final static Logger LOGGER = Logger.getLogger(DetCasillaRegisServiceImpl.class);
	IPropuestaCasillaRCEDAO propuestaCasillaRCEDAO = PersistenciaFactory.crearPropuestaCasillaRCEDAO();
	IParametroRCEDAO parametroDAO = PersistenciaFactory.crearParametroRCEDAO();
	IInconsistenciaRCEDAO inconsistenciaRCEDAO = PersistenciaFactory.crearInconsistenciaRCEDAO();
	private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();
	private GeneralService generalService = new GeneralServiceImpl();

	private DatosFV621Facade datosFV621Facade = DatosFV621Facade.getInstance();

	List<ListInconsisPorCPResponse> listInconsistencias = new ArrayList<>();

	private InconsistenciaFacade inconsistenciaFacade = InconsistenciaFacade.getInstance();

	private static String cabeceraExport = "SELECT 'COMPRAS','CASILLA','PRELIMINAR RCE CONTRIBUYENTE','INCONSISTENCIAS EN REGISTROS','PROPUESTA SUNAT' ";
	private static String campoDetCasilla ="DES_CASILLA, NUM_CASILLA, VAL_CASILLA, MTO_INCONSISTENCIA, MTO_INCONSISTENCIA ";

	private static String cabeceraExport2 = "SELECT 'TIPO CDP','SERIE','NUMERO','FECHA EMISION','RUC EMISOR', 'MONTO BASE' ";
	private static String campoDetCasilla2 ="CP.COD_TIPO_CDP ||' - ' || P.DES_PARAMETRO COD_TIPO_CDP, "
			+ "CP.NUM_SERIE_CDP,CP.NUM_CDP,CP.FEC_EMISION,CP.NUM_RUC, CP.MTO_BI_GRAVADA_DG ";

	private static String cabeceraInconsisCasilla = "SELECT 'TIPO CDP','SERIE','NUMERO','FECHA EMISION','RUC EMISOR', 'MONTO BASE', 'INCONSISTENCIA' ";
	private static String campoInconsisCasilla =
			"INC.COD_TIPO_CDP ||' - ' || PARAM_TIPO_CP.DES_PARAMETRO COD_TIPO_CDP, INC.NUM_SERIE_CDP, INC.NUM_CDP, INC.FEC_EMISION, "
					+ "INC.RUC_CLIENTE_PROVEEDOR, INC.MTO_BASE, PARAM_INC.DES_PARAMETRO COD_INCONSIS ";

	/**
	 * Regex-escaped separators, ready for String.split, where a bare "|" would split between every
	 * character.
	 */
	private static final String SEPARADOR_PALOTE = "\\|";
	private static final String SEPARADOR_NUMERAL = "\\#";
	private static final String SEPARADOR_DETALLE = "\\~";


	@Override
	public ListaPeriodosCasillasResponse consultarPeriodosCasillas(String numRuc, String perTributario,
			String codEstado) throws Exception {
		// Loads the proposal header and the stored casilla rows for one taxpayer and period, then
		// lays them over the fixed sale and purchase templates so every template casilla appears
		// in the response, with "0" amounts and the caller's status when no stored row matches.
		// Any exception is logged and rethrown unchanged.
		try {
			String codTipoCasilla = "2"; // 1:Ventas  2:Compras
			List<CasillaPropRCE> cabecera= null;
			List<CasPropDetRCE> detalleCasillas = null;
			List<CasPropDetRCE> detalleCasillasVentas = null;
			List<CasPropDetRCE> detalleCasillasCompras = null;
			List<DetalleCasilla> detalleVentas = new ArrayList<>();
			List<DetalleCasilla> detalleCompras = new ArrayList<>();
			List<DetCasilla> plantillaVentas = new ArrayList<>();
			List<DetCasilla> plantillaCompras = new ArrayList<>();
			// The header list must hold at least one row; an empty list makes get(0) throw
			// IndexOutOfBoundsException, which the catch block logs and rethrows. Only the first
			// row's proposal code, content flag, currency and declaration number are used.
			cabecera = propuestaCasillaRCEDAO.obtenerCabCasilla(numRuc,perTributario,codEstado);

			//inicializar
			String codPropuestaCasilla = cabecera.get(0).getCod_prop_casilla();
			String indContenido = cabecera.get(0).getInd_contenido();
			String codMonedaContabilidad = cabecera.get(0).getCod_moneda_cont();
			Integer numddjj = cabecera.get(0).getNum_ddjj();

			// Rows are fetched with type "2", yet the next two lines split the result by type "1"
			// and "2"; sale casillas are only filled in if that query returns type "1" rows as
			// well.
			detalleCasillas = propuestaCasillaRCEDAO.buscarDetCasilla(numRuc,perTributario,codTipoCasilla);
			// A row with a null type code makes equals throw NullPointerException here; the same
			// holds for a null casilla number in the template lookups below.
			detalleCasillasVentas = detalleCasillas.stream().filter(p-> p.getCod_tipo_casilla().equals("1")).collect(Collectors.toList());
			detalleCasillasCompras = detalleCasillas.stream().filter(p-> p.getCod_tipo_casilla().equals("2")).collect(Collectors.toList());

			plantillaVentas = ListarPlantillaVentas();
			for (DetCasilla plantilla:plantillaVentas) {
				// Matching is by exact casilla number string, so "102.1" and "102" are distinct.
				// If several rows share a number, only the first in query order is used.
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
					// Sale amounts are shown with grouping and no decimals, rounded half-up by
					// Formatter, e.g. 1234567.5 becomes "1,234,568" in a default English locale;
					// separators follow the default locale. A null amount from the row throws
					// NullPointerException.
					valCasilla = String.format("%,.0f",casillaVenta.getVal_casilla().doubleValue());
					casillaPropuestaSunat = String.format("%,.0f",casillaVenta.getMto_casilla_prop().doubleValue());
					montoInconsistencias = String.format("%,.0f",casillaVenta.getMto_inconsistencia().doubleValue());
					montodeclaradoDDJJ = String.format("%,.0f",casillaVenta.getMto_declarado_ddjj().doubleValue());
				}

				// One output row per template entry, in template order, so the response always has
				// 29 sale rows whatever the database returns.
				detalleVentas.add(DetalleCasilla.builder()
						.codTipoCasilla(codigoTipoCasilla)
						.codClaCasilla(codClaCasilla)
						.numCasilla(numCasilla)
						.valCasilla(valCasilla)
						.codEstado(codigoEstado)
						.casillaPropuestaSunat(casillaPropuestaSunat.toString())
						.MontoInconsistencias(montoInconsistencias.toString())
						.MontodeclaradoDDJJ(montodeclaradoDDJJ.toString())
						.build());
			}

			plantillaCompras = ListarPlantillaCompras();
			for (DetCasilla plantilla:plantillaCompras) {

				// Purchase rows default to type "2", matching the type filter used for purchases
				// above.
				String codigoTipoCasilla = codTipoCasilla;
				String codClaCasilla = "";
				String numCasilla = plantilla.getNumCasilla();
				String codigoEstado = codEstado;
				String valCasilla = "0";
				String casillaPropuestaSunat = "0";
				String montoInconsistencias = "0";
				String montodeclaradoDDJJ = "0";

				// Casilla 173 is the prorrata coefficient, a fraction rather than a currency
				// amount, so it is kept to four decimals; without a matching row its zeros become
				// "0.0000" instead of "0".
				if(numCasilla.equals("173")){

					valCasilla = String.format("%,.4f",new Double(valCasilla));
					casillaPropuestaSunat = String.format("%,.4f",new Double(casillaPropuestaSunat));
					montoInconsistencias = String.format("%,.4f",new Double(montoInconsistencias));
					montodeclaradoDDJJ = String.format("%,.4f",new Double(montodeclaradoDDJJ));

				}
				CasPropDetRCE casillaCompra = detalleCasillasCompras.stream().filter(p-> p.getNum_casilla().equals(plantilla.getNumCasilla())).findFirst().orElse(null);
				if (casillaCompra!= null) {
					codigoTipoCasilla=casillaCompra.getCod_tipo_casilla();
					codClaCasilla=casillaCompra.getCod_clas_casilla();
					numCasilla=casillaCompra.getNum_casilla();
					codigoEstado=casillaCompra.getCod_estado();
					// The check uses the number taken from the stored row, which equals the
					// template number because the lookup matched on it.
					if(numCasilla.equals("173")){

						// Four decimals keep the coefficient readable, e.g. 0.56789 becomes
						// "0.5679"; with "%,.0f" it would round to "1".
						valCasilla = String.format("%,.4f",casillaCompra.getVal_casilla().doubleValue());
						casillaPropuestaSunat = String.format("%,.4f",casillaCompra.getMto_casilla_prop().doubleValue());
						montoInconsistencias = String.format("%,.4f",casillaCompra.getMto_inconsistencia().doubleValue());
						montodeclaradoDDJJ = String.format("%,.4f",casillaCompra.getMto_declarado_ddjj().doubleValue());
					}else{

						// Every other purchase casilla is a whole amount with grouping, e.g.
						// 20500.49 becomes "20,500".
						valCasilla = String.format("%,.0f",casillaCompra.getVal_casilla().doubleValue());
						casillaPropuestaSunat = String.format("%,.0f",casillaCompra.getMto_casilla_prop().doubleValue());
						montoInconsistencias = String.format("%,.0f",casillaCompra.getMto_inconsistencia().doubleValue());
						montodeclaradoDDJJ = String.format("%,.0f",casillaCompra.getMto_declarado_ddjj().doubleValue());

					}

				}

				// Always 24 purchase rows, in template order, one per template entry.
				detalleCompras.add(DetalleCasilla.builder()
						.codTipoCasilla(codigoTipoCasilla)
						.codClaCasilla(codClaCasilla)
						.numCasilla(numCasilla)
						.valCasilla(valCasilla)
						.codEstado(codigoEstado)
						.casillaPropuestaSunat(casillaPropuestaSunat.toString())
						.MontoInconsistencias(montoInconsistencias.toString())
						.MontodeclaradoDDJJ(montodeclaradoDDJJ.toString())
						.build());

			}

			// Both the raw templates and the merged lists are returned, so the caller gets the
			// descriptions and flags of each casilla alongside its formatted values.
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
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Fixed template for the sale casillas. The second argument is the casilla number used to
	 * match stored rows, and the last is a display order from 1 to 29. Numbers with a decimal
	 * suffix such as "102.1" are sub-lines of the casilla before them, and those rows carry "0" in
	 * the third argument where their parents carry "1". Entry order here is the order of the
	 * output rows.
	 */
	private List<DetCasilla> ListarPlantillaVentas(){
		List<DetCasilla> lista = new ArrayList<>();
		lista.add(new DetCasilla("Ventas netas gravadas(Base imponible)","100","1","1","1","0","0","1"));
		lista.add(new DetCasilla("Ventas netas gravadas(Tributo)","101","1","0","0","1","1","2"));
		lista.add(new DetCasilla("Ventas netas gravadas Ley N° 31556(Base imponible)","154","1","1","1","0","0","3"));
		lista.add(new DetCasilla("Ventas netas Ley N° 31556(Tributo)","155","1","0","0","1","1","4"));
		lista.add(new DetCasilla("Descuentos concedidos y devolución de ventas(Base imponible)","102","1","0","1","0","0","5"));
		lista.add(new DetCasilla("Descuentos con tasa del 18%(Base imponible)","102.1","0","0","1","0","0","6"));
		lista.add(new DetCasilla("Descuentos con tasa del 10%(Base imponible)","102.2","0","0","1","0","0","7"));
		lista.add(new DetCasilla("Descuentos concedidos y devolución de ventas(Tributo)","103","1","0","0","1","1","8"));
		lista.add(new DetCasilla("Descuentos con tasa del 18%(Tributo)","103.1","0","0","0","1","1","9"));
		lista.add(new DetCasilla("Descuentos con tasa del 10%(Tributo)","103.2","0","0","0","1","1","10"));
		lista.add(new DetCasilla("Ventas Ley N° 27037 incisos(Base imponible)","160","1","0","1","0","0","11"));
		lista.add(new DetCasilla("Ventas Ley N° 27037 con tasa del 18%(Base imponible)","160.1","0","0","1","0","0","12"));
		lista.add(new DetCasilla("Ventas Ley N° 27037 con tasa del 10%(Base imponible)","160.2","0","0","1","0","0","13"));
		lista.add(new DetCasilla("Ventas Ley N° 27037 incisos(Tributos)","161","1","0","0","1","1","14"));
		lista.add(new DetCasilla("Ventas Ley N° 27037 con tasa del 18%(Tributos)","161.1","0","0","0","1","1","15"));
		lista.add(new DetCasilla("Ventas Ley N° 27037 con tasa del 10%(Tributos)","161.2","0","0","0","1","1","16"));
		lista.add(new DetCasilla("Descuentos y devoluciones Ley N°27037(Base imponible)","162","1","0","1","0","0","17"));
		lista.add(new DetCasilla("Descuentos con tasa del 18%(Base imponible)","162.1","0","0","1","0","0","18"));
		lista.add(new DetCasilla("Descuentos con tasa del 10%(Base imponible)","162.2","0","0","1","0","0","19"));
		lista.add(new DetCasilla("Descuentos y devoluciones Ley N°27037(Tributo)","163","1","0","0","1","1","20"));
		lista.add(new DetCasilla("Descuentos con tasa del 18%(Tributo)","163.1","0","0","0","1","1","21"));
		lista.add(new DetCasilla("Descuentos con tasa del 10%(Tributo)","163.2","0","0","0","1","1","22"));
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
	 * Fixed template for the purchase casillas, laid out the same way as the sale template, with
	 * display order 1 to 24. Entry "173" must keep that exact number for the four-decimal
	 * formatting above to apply.
	 */
	private List<DetCasilla> ListarPlantillaCompras(){
		List<DetCasilla> lista = new ArrayList<>();
		lista.add(new DetCasilla("Compras netas destinadas a ventas gravadas (Base imponible)","107","1","1","1","0","0","1"));
		lista.add(new DetCasilla("Compras netas gravadas (Tributo)","108","1","0","0","1","1","2"));
		lista.add(new DetCasilla("Compras netas destinadas a ventas gravadas Ley N° 31556 (Base imponible)","156","1","1","1","0","0","3"));
		lista.add(new DetCasilla("Compras netas destinadas a ventas gravadas Ley N° 31556 (Tributo)","157","1","0","0","1","1","4"));
		lista.add(new DetCasilla("Compras netas destinadas a ventas gravadas y no gravadas (Base imponible)","110","1","0","1","0","0","5"));
		lista.add(new DetCasilla("Compras con tasa del 18%(Base imponible)","110.1","0","0","1","0","0","6"));
		lista.add(new DetCasilla("Compras con tasa del 10%(Base imponible)","110.2","0","0","1","0","0","7"));
		lista.add(new DetCasilla("Compras netas destinadas a operaciones gravadas y no gravadas (Tributo)","111","1","0","0","1","1","8"));
		lista.add(new DetCasilla("Compras con tasa del 18%(Tributo)","111.1","0","0","0","1","1","9"));
		lista.add(new DetCasilla("Compras con tasa del 10%(Tributo)","111.2","0","0","0","1","1","10"));
		lista.add(new DetCasilla("Compras netas destinadas a ventas no gravadas (Base imponible)","113","1","0","1","0","0","11"));
		lista.add(new DetCasilla("Compras con tasa del 18%(Base imponible)","113.1","0","0","1","0","0","12"));
		lista.add(new DetCasilla("Compras con tasa del 10%(Base imponible)","113.2","0","0","1","0","0","13"));
		lista.add(new DetCasilla("Compras netas importadas destinadas a ventas gravadas exclusivamente (Base imponible)","114","1","0","1","0","0","14"));
		lista.add(new DetCasilla("Compras netas importadas destinadas a ventas gravadas exclusivamente (Tributo)","115","1","0","0","1","1","15"));
		lista.add(new DetCasilla("Compras netas importadas destinadas a ventas gravadas y no gravadas (Base imponible)","116","1","0","1","0","0","16"));
		lista.add(new DetCasilla("Compras netas importadas destinadas a ventas gravadas y no gravadas (Tributo)","117","1","0","0","1","1","17"));
		lista.add(new DetCasilla("Compras netas Importadas destinadas a ventas no gravadas","119","1","0","0","0","1","18"));
		lista.add(new DetCasilla("Compras netas internas no gravadas","120","1","0","0","0","1","19"));
		lista.add(new DetCasilla("Compras netas importadas no gravadas","122","1","0","0","0","1","20"));
		lista.add(new DetCasilla("Total (Tributo)","178","1","0","0","0","1","21"));
		lista.add(new DetCasilla("Credito fiscal especial","172","1","0","0","0","1","22"));
		lista.add(new DetCasilla("Coeficiente de prorrata","173","1","0","0","0","1","23"));
		lista.add(new DetCasilla("Impuesto resultante (Saldo a favor)","140","1","0","0","0","1","24"));
		return lista;

	}

}
