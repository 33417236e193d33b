/*
 * Holds one record of three String fields and a TYPEGOODBAD_TRUC tag, built either empty or from
 * all four values, with plain getters and setters. It also declares a second enum, TYPE_TRUC,
 * whose constants no field here stores.
 */
package com.norrolin.lichviet.khamphaold.core.ngaytot;

public class ThapNhiKienTruModel {
    String tenTruc;
    String nenLam;
    String khongNenLam;
    TYPEGOODBAD_TRUC typeTruc;

    /**
     * Twelve constants numbered 0 to 11 in declaration order; TYPE_TRUC_KHAI, for example, is 10.
     */
    public enum TYPE_TRUC{
        TYPE_TRUC_KIEN(0),
        TYPE_TRUC_TRU(1),
        TYPE_TRUC_MAN(2),
        TYPE_TRUC_BINH(3),
        TYPE_TRUC_DINH(4),
        TYPE_TRUC_CHAP(5),
        TYPE_TRUC_PHA(6),
        TYPE_TRUC_NGUY(7),
        TYPE_TRUC_THANH(8),
        TYPE_TRUC_THU(9),
        TYPE_TRUC_KHAI(10),
        TYPE_TRUC_BE(11);

        private final int value;
        private TYPE_TRUC(int value){
            this.value = value;
        }
        public int getValue() {
            return this.value;
        }
    }

    /**
     * Three constants numbered 0 to 2; the field typeTruc takes its values from this enum.
     */
    public enum TYPEGOODBAD_TRUC{
        TYPEGOODBAD_TRUC_NORMAL(0), TYPEGOODBAD_TRUC_GOOD(1), TYPEGOODBAD_TRUC_BAD(2);
        private final int value;
        private TYPEGOODBAD_TRUC(int value){
            this.value = value;
        }
        public int getValue() {
            return this.value;
        }

    }

    /**
     * Leaves every field null until the setters are called.
     */
    public ThapNhiKienTruModel() {

    }

    /**
     * Stores all four arguments as given, with no null checks.
     */
    public ThapNhiKienTruModel(String tenTruc, String nenLam, String khongNenLam, TYPEGOODBAD_TRUC typeTruc) {
        this.tenTruc = tenTruc;
        this.nenLam = nenLam;
        this.khongNenLam = khongNenLam;
        this.typeTruc = typeTruc;
    }

    public String getTenTruc() {
        return tenTruc;
    }

    public void setTenTruc(String tenTruc) {
        this.tenTruc = tenTruc;
    }

    public String getNenLam() {
        return nenLam;
    }

    public void setNenLam(String nenLam) {
        this.nenLam = nenLam;
    }

    public String getKhongNenLam() {
        return khongNenLam;
    }

    public void setKhongNenLam(String khongNenLam) {
        this.khongNenLam = khongNenLam;
    }

    /**
     * Returns null if the no-arg constructor was used and setTypeTruc was never called.
     */
    public TYPEGOODBAD_TRUC getTypeTruc() {
        return typeTruc;
    }

    public void setTypeTruc(TYPEGOODBAD_TRUC typeTruc) {
        this.typeTruc = typeTruc;
    }
}
