package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPPERComprasProperty;

/**
 * Controller for the prior-period adjustments. The static helpers below take a
 * table row and return an observable value for one purchase column.
 */
public class ControladorAjustesPosterioresPerAntSireRCyNODomic extends ControladorFormularioMIGE_RCE {

	private static ObservableValue _lambda$configureColumnsCompras$100(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre84());
	}

	private static ObservableValue _lambda$configureColumnsCompras$99(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre83());
	}

	private static ObservableValue _lambda$configureColumnsCompras$98(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre82());
	}

	private static ObservableValue _lambda$configureColumnsCompras$97(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre81());
	}

	private static ObservableValue _lambda$configureColumnsCompras$96(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre80());
	}

	private static ObservableValue _lambda$configureColumnsCompras$95(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre79());
	}

	private static ObservableValue _lambda$configureColumnsCompras$94(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre78());
	}

	private static ObservableValue _lambda$configureColumnsCompras$93(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre77());
	}

	private static ObservableValue _lambda$configureColumnsCompras$92(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre76());
	}

	private static ObservableValue _lambda$configureColumnsCompras$91(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre75());
	}

	private static ObservableValue _lambda$configureColumnsCompras$90(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre74());
	}

	private static ObservableValue _lambda$configureColumnsCompras$89(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre73());
	}

	private static ObservableValue _lambda$configureColumnsCompras$88(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre72());
	}

	private static ObservableValue _lambda$configureColumnsCompras$87(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre71());
	}

	private static ObservableValue _lambda$configureColumnsCompras$86(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre70());
	}

	private static ObservableValue _lambda$configureColumnsCompras$85(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre69());
	}

	private static ObservableValue _lambda$configureColumnsCompras$84(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre68());
	}

	private static ObservableValue _lambda$configureColumnsCompras$83(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre67());
	}

	private static ObservableValue _lambda$configureColumnsCompras$82(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre66());
	}

	private static ObservableValue _lambda$configureColumnsCompras$81(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre65());
	}

	private static ObservableValue _lambda$configureColumnsCompras$80(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre64());
	}

	private static ObservableValue _lambda$configureColumnsCompras$79(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre63());
	}

	private static ObservableValue _lambda$configureColumnsCompras$78(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre62());
	}

	private static ObservableValue _lambda$configureColumnsCompras$77(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre61());
	}

	private static ObservableValue _lambda$configureColumnsCompras$76(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre60());
	}

	private static ObservableValue _lambda$configureColumnsCompras$75(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre59());
	}

	private static ObservableValue _lambda$configureColumnsCompras$74(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre58());
	}

	private static ObservableValue _lambda$configureColumnsCompras$73(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre57());
	}

	private static ObservableValue _lambda$configureColumnsCompras$72(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre56());
	}

	private static ObservableValue _lambda$configureColumnsCompras$71(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre55());
	}

	private static ObservableValue _lambda$configureColumnsCompras$70(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre54());
	}

	private static ObservableValue _lambda$configureColumnsCompras$69(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre53());
	}

	private static ObservableValue _lambda$configureColumnsCompras$68(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre52());
	}

	private static ObservableValue _lambda$configureColumnsCompras$67(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre51());
	}

	private static ObservableValue _lambda$configureColumnsCompras$66(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre50());
	}

	private static ObservableValue _lambda$configureColumnsCompras$65(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre49());
	}

	private static ObservableValue _lambda$configureColumnsCompras$64(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre48());
	}

	private static ObservableValue _lambda$configureColumnsCompras$63(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre47());
	}

	private static ObservableValue _lambda$configureColumnsCompras$62(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre46());
	}

	private static ObservableValue _lambda$configureColumnsCompras$61(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre45());
	}

	private static ObservableValue _lambda$configureColumnsCompras$60(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre44());
	}

	private static ObservableValue _lambda$configureColumnsCompras$59(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getDesCampoLibre43());
	}

	private static ObservableValue _lambda$configureColumnsCompras$58(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<Object>((Object) param.getValue().getColNumAsientoCompras());
	}

	private static ObservableValue _lambda$configureColumnsCompras$57(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColCUOCompras());
	}

	private static ObservableValue _lambda$configureColumnsCompras$56(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColEstCompCompras());
	}

	private static ObservableValue _lambda$configureColumnsCompras$55(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<>((Object) param.getValue().getColMPagoCompras());
	}

	private static ObservableValue _lambda$configureColumnsCompras$54(
			TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColError4ProvRucCompras());
	}

	private static ObservableValue _lambda$configureColumnsCompras$53(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColError3RenExonCompras());
	}

	private static ObservableValue _lambda$configureColumnsCompras$52(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColError2NoHabCompras());
	}

	private static ObservableValue _lambda$configureColumnsCompras$51(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColError1TCCompras());
	}

	private static ObservableValue _lambda$configureColumnsCompras$50(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColIdProyOperCompras());
	}

	private static ObservableValue _lambda$configureColumnsCompras$49(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<>((Object) param.getValue().getColClasifBssSssCompras());
	}

	private static ObservableValue _lambda$configureColumnsCompras$48(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<>((Object) param.getValue().getColCPRetenCompras());
	}

	private static ObservableValue _lambda$configureColumnsCompras$47(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<>((Object) param.getValue().getColNumDetCompras());
	}

	private static ObservableValue _lambda$configureColumnsCompras$46(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<>((Object) param.getValue().getColFecDetCompras());
	}

	private static ObservableValue _lambda$configureColumnsCompras$45(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<>((Object) param.getValue().getColNroCPModifCompras());
	}

	private static ObservableValue _lambda$configureColumnsCompras$44(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<>((Object) param.getValue().getColCodDuaDsiCompras());
	}

	private static ObservableValue _lambda$configureColumnsCompras$43(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {
		return new SimpleObjectProperty<>((Object) param.getValue().getColSerieCPModifCompras());
	}

	private static ObservableValue _lambda$configureColumnsCompras$42(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColTipoCPModifCompras());
	}

	private static ObservableValue _lambda$configureColumnsCompras$41(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColFecEmisionDocModifCompras());
	}

	private static ObservableValue _lambda$configureColumnsCompras$40(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColTipoCambioCompras());
	}

	private static ObservableValue _lambda$configureColumnsCompras$39(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColMonedaCompras());
	}

	private static ObservableValue _lambda$configureColumnsCompras$38(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColTotalCPCompras());
	}

	private static ObservableValue _lambda$configureColumnsCompras$37(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColOtrosTribCargosCompras());
	}

	private static ObservableValue _lambda$configureColumnsCompras$36(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColICBPERCompras());
	}

	private static ObservableValue _lambda$configureColumnsCompras$35(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColISCCompras());
	}

	private static ObservableValue _lambda$configureColumnsCompras$34(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColValorAdqNGCompras());
	}

	private static ObservableValue _lambda$configureColumnsCompras$33(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColIgvIpmDNGCompras());
	}

	private static ObservableValue _lambda$configureColumnsCompras$32(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColBIGravadoDNGCompras());
	}

	private static ObservableValue _lambda$configureColumnsCompras$31(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColIgvIpmDGNGCompras());
	}

	private static ObservableValue _lambda$configureColumnsCompras$30(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) param.getValue().getColBIGravadoDGNGCompras());
	}

	/**
	 * Formats the amount with two decimals and spaces as thousands separators;
	 * an empty value stays empty.
	 */
	private static ObservableValue _lambda$configureColumnsCompras$29(TableColumn.CellDataFeatures<AjustesPosterioresAPPERComprasProperty, Object> param) {

		return new SimpleObjectProperty<>((Object) (!param.getValue().getColIgvIpmDgCompras().isEmpty()
				? String.format("%,.2f", new Double(param.getValue().getColIgvIpmDgCompras())).replace(",", " ") : ""));
	}

}
