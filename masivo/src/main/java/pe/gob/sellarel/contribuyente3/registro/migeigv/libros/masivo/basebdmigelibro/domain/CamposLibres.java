/*
 * Carries forty-two optional free-text values, desCampoLibre1 to desCampoLibre42, as separate
 * string properties with plain getters and setters and no checks. Jackson reads and writes them by
 * name, and the class-level NON_NULL rule means only slots holding a value appear in JSON output.
 * Serializable lets the whole set be written with standard Java serialization.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

/**
 * Only null is dropped: a slot set to an empty string is still written as an empty JSON string.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CamposLibres implements Serializable  {

	/**
	 * Every slot starts as null, so a fresh instance serializes to an empty JSON object.
	 */
	private String desCampoLibre1;
	private String desCampoLibre2;
	private String desCampoLibre3;
	private String desCampoLibre4;
	private String desCampoLibre5;
	private String desCampoLibre6;
	private String desCampoLibre7;
	private String desCampoLibre8;
	private String desCampoLibre9;
	private String desCampoLibre10;
	private String desCampoLibre11;
	private String desCampoLibre12;
	private String desCampoLibre13;
	private String desCampoLibre14;
	private String desCampoLibre15;
	private String desCampoLibre16;
	private String desCampoLibre17;
	private String desCampoLibre18;
	private String desCampoLibre19;
	/**
	 * The numbers are part of the names, not indexes. There is no array behind them, so code that
	 * picks a slot by number must call the matching accessor explicitly.
	 */
	private String desCampoLibre20;
	private String desCampoLibre21;
	private String desCampoLibre22;
	private String desCampoLibre23;
	private String desCampoLibre24;
	private String desCampoLibre25;
	private String desCampoLibre26;
	private String desCampoLibre27;
	private String desCampoLibre28;
	private String desCampoLibre29;
	private String desCampoLibre30;
	private String desCampoLibre31;
	private String desCampoLibre32;
	private String desCampoLibre33;
	private String desCampoLibre34;
	private String desCampoLibre35;
	private String desCampoLibre36;
	private String desCampoLibre37;
	private String desCampoLibre38;
	private String desCampoLibre39;
	private String desCampoLibre40;
	private String desCampoLibre41;
	/**
	 * This is the highest slot; a JSON property such as desCampoLibre43 has no field or setter
	 * here to receive it.
	 */
	private String desCampoLibre42;

	/**
	 * Returns the stored reference as is, null until a setter has run.
	 */
	public String getDesCampoLibre1() {
		return desCampoLibre1;
	}

	/**
	 * Stores the argument unchanged; passing null clears the slot and removes it from JSON output
	 * again.
	 */
	public void setDesCampoLibre1(String desCampoLibre1) {
		this.desCampoLibre1 = desCampoLibre1;
	}

	public String getDesCampoLibre2() {
		return desCampoLibre2;
	}

	public void setDesCampoLibre2(String desCampoLibre2) {
		this.desCampoLibre2 = desCampoLibre2;
	}

	public String getDesCampoLibre3() {
		return desCampoLibre3;
	}

	public void setDesCampoLibre3(String desCampoLibre3) {
		this.desCampoLibre3 = desCampoLibre3;
	}

	public String getDesCampoLibre4() {
		return desCampoLibre4;
	}

	public void setDesCampoLibre4(String desCampoLibre4) {
		this.desCampoLibre4 = desCampoLibre4;
	}

	public String getDesCampoLibre5() {
		return desCampoLibre5;
	}

	public void setDesCampoLibre5(String desCampoLibre5) {
		this.desCampoLibre5 = desCampoLibre5;
	}

	public String getDesCampoLibre6() {
		return desCampoLibre6;
	}

	public void setDesCampoLibre6(String desCampoLibre6) {
		this.desCampoLibre6 = desCampoLibre6;
	}

	public String getDesCampoLibre7() {
		return desCampoLibre7;
	}

	public void setDesCampoLibre7(String desCampoLibre7) {
		this.desCampoLibre7 = desCampoLibre7;
	}

	public String getDesCampoLibre8() {
		return desCampoLibre8;
	}

	public void setDesCampoLibre8(String desCampoLibre8) {
		this.desCampoLibre8 = desCampoLibre8;
	}

	public String getDesCampoLibre9() {
		return desCampoLibre9;
	}

	public void setDesCampoLibre9(String desCampoLibre9) {
		this.desCampoLibre9 = desCampoLibre9;
	}

	/**
	 * Jackson derives the property name from the accessor by lowering the first letter after get,
	 * giving desCampoLibre10, the same as the field name.
	 */
	public String getDesCampoLibre10() {
		return desCampoLibre10;
	}

	public void setDesCampoLibre10(String desCampoLibre10) {
		this.desCampoLibre10 = desCampoLibre10;
	}

	/**
	 * When JSON keys are sorted as plain strings, desCampoLibre10 through desCampoLibre19 come
	 * before desCampoLibre2, since the character 1 sorts before 2.
	 */
	public String getDesCampoLibre11() {
		return desCampoLibre11;
	}

	public void setDesCampoLibre11(String desCampoLibre11) {
		this.desCampoLibre11 = desCampoLibre11;
	}

	public String getDesCampoLibre12() {
		return desCampoLibre12;
	}

	public void setDesCampoLibre12(String desCampoLibre12) {
		this.desCampoLibre12 = desCampoLibre12;
	}

	public String getDesCampoLibre13() {
		return desCampoLibre13;
	}

	public void setDesCampoLibre13(String desCampoLibre13) {
		this.desCampoLibre13 = desCampoLibre13;
	}

	public String getDesCampoLibre14() {
		return desCampoLibre14;
	}

	public void setDesCampoLibre14(String desCampoLibre14) {
		this.desCampoLibre14 = desCampoLibre14;
	}

	public String getDesCampoLibre15() {
		return desCampoLibre15;
	}

	public void setDesCampoLibre15(String desCampoLibre15) {
		this.desCampoLibre15 = desCampoLibre15;
	}

	public String getDesCampoLibre16() {
		return desCampoLibre16;
	}

	public void setDesCampoLibre16(String desCampoLibre16) {
		this.desCampoLibre16 = desCampoLibre16;
	}

	public String getDesCampoLibre17() {
		return desCampoLibre17;
	}

	public void setDesCampoLibre17(String desCampoLibre17) {
		this.desCampoLibre17 = desCampoLibre17;
	}

	public String getDesCampoLibre18() {
		return desCampoLibre18;
	}

	public void setDesCampoLibre18(String desCampoLibre18) {
		this.desCampoLibre18 = desCampoLibre18;
	}

	public String getDesCampoLibre19() {
		return desCampoLibre19;
	}

	public void setDesCampoLibre19(String desCampoLibre19) {
		this.desCampoLibre19 = desCampoLibre19;
	}

	/**
	 * No accessor copies or trims its value. Because equals and hashCode are not overridden, two
	 * instances holding identical values are still unequal.
	 */
	public String getDesCampoLibre20() {
		return desCampoLibre20;
	}

	public void setDesCampoLibre20(String desCampoLibre20) {
		this.desCampoLibre20 = desCampoLibre20;
	}

	public String getDesCampoLibre21() {
		return desCampoLibre21;
	}

	public void setDesCampoLibre21(String desCampoLibre21) {
		this.desCampoLibre21 = desCampoLibre21;
	}

	public String getDesCampoLibre22() {
		return desCampoLibre22;
	}

	public void setDesCampoLibre22(String desCampoLibre22) {
		this.desCampoLibre22 = desCampoLibre22;
	}

	public String getDesCampoLibre23() {
		return desCampoLibre23;
	}

	public void setDesCampoLibre23(String desCampoLibre23) {
		this.desCampoLibre23 = desCampoLibre23;
	}

	public String getDesCampoLibre24() {
		return desCampoLibre24;
	}

	public void setDesCampoLibre24(String desCampoLibre24) {
		this.desCampoLibre24 = desCampoLibre24;
	}

	public String getDesCampoLibre25() {
		return desCampoLibre25;
	}

	public void setDesCampoLibre25(String desCampoLibre25) {
		this.desCampoLibre25 = desCampoLibre25;
	}

	public String getDesCampoLibre26() {
		return desCampoLibre26;
	}

	public void setDesCampoLibre26(String desCampoLibre26) {
		this.desCampoLibre26 = desCampoLibre26;
	}

	public String getDesCampoLibre27() {
		return desCampoLibre27;
	}

	public void setDesCampoLibre27(String desCampoLibre27) {
		this.desCampoLibre27 = desCampoLibre27;
	}

	public String getDesCampoLibre28() {
		return desCampoLibre28;
	}

	public void setDesCampoLibre28(String desCampoLibre28) {
		this.desCampoLibre28 = desCampoLibre28;
	}

	public String getDesCampoLibre29() {
		return desCampoLibre29;
	}

	public void setDesCampoLibre29(String desCampoLibre29) {
		this.desCampoLibre29 = desCampoLibre29;
	}

	public String getDesCampoLibre30() {
		return desCampoLibre30;
	}

	public void setDesCampoLibre30(String desCampoLibre30) {
		this.desCampoLibre30 = desCampoLibre30;
	}

	public String getDesCampoLibre31() {
		return desCampoLibre31;
	}

	public void setDesCampoLibre31(String desCampoLibre31) {
		this.desCampoLibre31 = desCampoLibre31;
	}

	public String getDesCampoLibre32() {
		return desCampoLibre32;
	}

	public void setDesCampoLibre32(String desCampoLibre32) {
		this.desCampoLibre32 = desCampoLibre32;
	}

	public String getDesCampoLibre33() {
		return desCampoLibre33;
	}

	public void setDesCampoLibre33(String desCampoLibre33) {
		this.desCampoLibre33 = desCampoLibre33;
	}

	public String getDesCampoLibre34() {
		return desCampoLibre34;
	}

	public void setDesCampoLibre34(String desCampoLibre34) {
		this.desCampoLibre34 = desCampoLibre34;
	}

	public String getDesCampoLibre35() {
		return desCampoLibre35;
	}

	public void setDesCampoLibre35(String desCampoLibre35) {
		this.desCampoLibre35 = desCampoLibre35;
	}

	public String getDesCampoLibre36() {
		return desCampoLibre36;
	}

	public void setDesCampoLibre36(String desCampoLibre36) {
		this.desCampoLibre36 = desCampoLibre36;
	}

	public String getDesCampoLibre37() {
		return desCampoLibre37;
	}

	public void setDesCampoLibre37(String desCampoLibre37) {
		this.desCampoLibre37 = desCampoLibre37;
	}

	public String getDesCampoLibre38() {
		return desCampoLibre38;
	}

	public void setDesCampoLibre38(String desCampoLibre38) {
		this.desCampoLibre38 = desCampoLibre38;
	}

	public String getDesCampoLibre39() {
		return desCampoLibre39;
	}

	public void setDesCampoLibre39(String desCampoLibre39) {
		this.desCampoLibre39 = desCampoLibre39;
	}

	public String getDesCampoLibre40() {
		return desCampoLibre40;
	}

	public void setDesCampoLibre40(String desCampoLibre40) {
		this.desCampoLibre40 = desCampoLibre40;
	}

	public String getDesCampoLibre41() {
		return desCampoLibre41;
	}

	public void setDesCampoLibre41(String desCampoLibre41) {
		this.desCampoLibre41 = desCampoLibre41;
	}

	/**
	 * This is the last accessor pair; all forty-two pairs follow the same pattern with no side
	 * effects.
	 */
	public String getDesCampoLibre42() {
		return desCampoLibre42;
	}

	public void setDesCampoLibre42(String desCampoLibre42) {
		this.desCampoLibre42 = desCampoLibre42;
	}
}
