/*
 * Holds one compatibility result as plain mutable state: a title, paired Chong/Vo text fields
 * under the BatTrach and BatTu headings, two descriptions, a note, a float score and two flags.
 * Values go in through the full constructor or the setters and come back out unchanged through the
 * getters; nothing is computed, checked or copied. The nested enum maps eight constants to the
 * numbers 1 to 8.
 */
package com.norrolin.lichviet.khamphaold.core.tinhduyen;

/**
 * Fields have package access, so code in the same package can read and write them directly without
 * the setters. equals and hashCode are not overridden, so two instances holding the same values
 * are still unequal objects.
 */
public class BatTrachNhanDuyenModel {
    String title;
    String cungphiBatTrachChong;
    String chitietCungphiBatTrachChong;
    String cungphiBatTrachVo;
    String chitietCungphiBatTrachVo;
    String cungphiBatTuChong;
    String chitietCungphiBatTuChong;
    String cungphiBatTuVo;
    String chitietCungphiBatTuVo;
    String motaBatTrach;
    String motaBatTu;
    String chu_thich;
    /**
     * Stored as given with no range check; the no-arg constructor leaves it at 0.0f.
     */
    float diem;
    boolean dongTuMenhChong;
    boolean dongTuMenhVo;

    /**
     * Leaves every String field null, diem at 0.0f and both booleans false, so callers must fill
     * the fields through the setters before reading them.
     */
    public BatTrachNhanDuyenModel() {
    }

    /**
     * Assigns each argument to the field of the same name. Twelve of the parameters are Strings
     * and two are booleans, so swapping two of the same type still compiles and silently puts the
     * value in the wrong field.
     */
    public BatTrachNhanDuyenModel(String title, String cungphiBatTrachChong, String chitietCungphiBatTrachChong, String cungphiBatTrachVo,
                                  String chitietCungphiBatTrachVo, String cungphiBatTuChong, String chitietCungphiBatTuChong, String cungphiBatTuVo,
                                  String chitietCungphiBatTuVo, String motaBatTrach, String motaBatTu, String chu_thich, float diem,
                                  boolean dongTuMenhChong, boolean dongTuMenhVo) {
        this.title = title;
        this.cungphiBatTrachChong = cungphiBatTrachChong;
        this.chitietCungphiBatTrachChong = chitietCungphiBatTrachChong;
        this.cungphiBatTrachVo = cungphiBatTrachVo;
        this.chitietCungphiBatTrachVo = chitietCungphiBatTrachVo;
        this.cungphiBatTuChong = cungphiBatTuChong;
        this.chitietCungphiBatTuChong = chitietCungphiBatTuChong;
        this.cungphiBatTuVo = cungphiBatTuVo;
        this.chitietCungphiBatTuVo = chitietCungphiBatTuVo;
        this.motaBatTrach = motaBatTrach;
        this.motaBatTu = motaBatTu;
        this.chu_thich = chu_thich;
        this.diem = diem;
        this.dongTuMenhChong = dongTuMenhChong;
        this.dongTuMenhVo = dongTuMenhVo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCungphiBatTrachChong() {
        return cungphiBatTrachChong;
    }

    public void setCungphiBatTrachChong(String cungphiBatTrachChong) {
        this.cungphiBatTrachChong = cungphiBatTrachChong;
    }

    public String getChitietCungphiBatTrachChong() {
        return chitietCungphiBatTrachChong;
    }

    public void setChitietCungphiBatTrachChong(String chitietCungphiBatTrachChong) {
        this.chitietCungphiBatTrachChong = chitietCungphiBatTrachChong;
    }

    public String getCungphiBatTrachVo() {
        return cungphiBatTrachVo;
    }

    public void setCungphiBatTrachVo(String cungphiBatTrachVo) {
        this.cungphiBatTrachVo = cungphiBatTrachVo;
    }

    public String getChitietCungphiBatTrachVo() {
        return chitietCungphiBatTrachVo;
    }

    public void setChitietCungphiBatTrachVo(String chitietCungphiBatTrachVo) {
        this.chitietCungphiBatTrachVo = chitietCungphiBatTrachVo;
    }

    public String getCungphiBatTuChong() {
        return cungphiBatTuChong;
    }

    public void setCungphiBatTuChong(String cungphiBatTuChong) {
        this.cungphiBatTuChong = cungphiBatTuChong;
    }

    public String getChitietCungphiBatTuChong() {
        return chitietCungphiBatTuChong;
    }

    public void setChitietCungphiBatTuChong(String chitietCungphiBatTuChong) {
        this.chitietCungphiBatTuChong = chitietCungphiBatTuChong;
    }

    public String getCungphiBatTuVo() {
        return cungphiBatTuVo;
    }

    public void setCungphiBatTuVo(String cungphiBatTuVo) {
        this.cungphiBatTuVo = cungphiBatTuVo;
    }

    public String getChitietCungphiBatTuVo() {
        return chitietCungphiBatTuVo;
    }

    public void setChitietCungphiBatTuVo(String chitietCungphiBatTuVo) {
        this.chitietCungphiBatTuVo = chitietCungphiBatTuVo;
    }

    public String getMotaBatTrach() {
        return motaBatTrach;
    }

    public void setMotaBatTrach(String motaBatTrach) {
        this.motaBatTrach = motaBatTrach;
    }

    public String getMotaBatTu() {
        return motaBatTu;
    }

    public void setMotaBatTu(String motaBatTu) {
        this.motaBatTu = motaBatTu;
    }

    public String getChu_thich() {
        return chu_thich;
    }

    public void setChu_thich(String chu_thich) {
        this.chu_thich = chu_thich;
    }

    public float getDiem() {
        return diem;
    }

    public void setDiem(float diem) {
        this.diem = diem;
    }

    /**
     * The boolean accessors use the is prefix, so JavaBeans-style tools see these flags as the
     * properties dongTuMenhChong and dongTuMenhVo.
     */
    public boolean isDongTuMenhChong() {
        return dongTuMenhChong;
    }

    public void setDongTuMenhChong(boolean dongTuMenhChong) {
        this.dongTuMenhChong = dongTuMenhChong;
    }

    public boolean isDongTuMenhVo() {
        return dongTuMenhVo;
    }

    public void setDongTuMenhVo(boolean dongTuMenhVo) {
        this.dongTuMenhVo = dongTuMenhVo;
    }

    /**
     * Numbers the constants from 1 to 8 rather than from 0, unlike the ngaytot enums, so getValue
     * and ordinal differ by one: CUNGPHI_BATTRACH_KHAM has ordinal 0 but value 1, and
     * CUNGPHI_BATTRACH_CHAN has ordinal 7 but value 8. Turning a stored number back into a
     * constant means matching getValue, not indexing values() with it.
     */
    public enum CUNGPHI_BATTRACH {

        CUNGPHI_BATTRACH_KHAM(1),
        CUNGPHI_BATTRACH_LY(2),
        CUNGPHI_BATTRACH_CANS(3),
        CUNGPHI_BATTRACH_DOAI(4),
        CUNGPHI_BATTRACH_CANF(5),
        CUNGPHI_BATTRACH_KHON(6),
        CUNGPHI_BATTRACH_TON(7),
        CUNGPHI_BATTRACH_CHAN(8);

        private final int value;

        CUNGPHI_BATTRACH(int value) {
            this.value = value;
        }

        /**
         * Returns the fixed number from the constant's declaration, which stays the same if the
         * constants are reordered, whereas ordinal would change.
         */
        public int getValue() {
            return value;
        }
    }
}
