/*
 * Holds one record as five String fields, an enum tag and nine int fields, with no constructor or
 * accessors, so code in the same package reads and writes the package-private fields directly. The
 * nested enum attaches a fixed int to each of its 28 constants.
 */
package com.norrolin.lichviet.khamphaold.core.ngaytot;

public class NhiThapBatTuModel {
    String tenSao;
    String thoVinh;
    String binhSao;
    String ngoaile;
    String nenLam;
    String kiengcu;
    /**
     * Stays null until assigned, since no constructor sets it.
     */
    TYPE_SAONHITHAPBATTU typeSaoNhiThapBatTu;
    /**
     * These nine ints start at 0, so a field never assigned reads the same as one set to 0.
     */
    int diemXuathanh;
    int diemKhoiCong;
    int diemDoTran;
    int diemKhaiTruong;
    int diemDongTho;
    int diemMuaNha;
    int diemMuaOtoXemay;
    int diemNhapTrach;
    int diemCuoiHoi;

    /**
     * Values run 0 to 27 in declaration order, so getValue() matches ordinal(); for example
     * TYPE_SAONHITHAPBATTU_NGUU is 8.
     */
    public enum TYPE_SAONHITHAPBATTU{
        TYPE_SAONHITHAPBATTU_GIAC(0),
        TYPE_SAONHITHAPBATTU_CANG(1),
        TYPE_SAONHITHAPBATTU_DE(2),
        TYPE_SAONHITHAPBATTU_PHONG(3),
        TYPE_SAONHITHAPBATTU_TAM(4),
        TYPE_SAONHITHAPBATTU_VI(5),
        TYPE_SAONHITHAPBATTU_CO(6),
        TYPE_SAONHITHAPBATTU_DAU(7),
        TYPE_SAONHITHAPBATTU_NGUU(8),
        TYPE_SAONHITHAPBATTU_NU(9),
        TYPE_SAONHITHAPBATTU_HU(10),
        TYPE_SAONHITHAPBATTU_NGUY(11),
        TYPE_SAONHITHAPBATTU_THAT(12),
        TYPE_SAONHITHAPBATTU_BICH(13),
        TYPE_SAONHITHAPBATTU_KHUE(14),
        TYPE_SAONHITHAPBATTU_LAU(15),
        TYPE_SAONHITHAPBATTU_VIJ(16),
        TYPE_SAONHITHAPBATTU_MAO(17),
        TYPE_SAONHITHAPBATTU_TAT(18),
        TYPE_SAONHITHAPBATTU_CHUY(19),
        TYPE_SAONHITHAPBATTU_SAM(20),
        TYPE_SAONHITHAPBATTU_TINHR(21),
        TYPE_SAONHITHAPBATTU_QUY(22),
        TYPE_SAONHITHAPBATTU_LIEU(23),
        TYPE_SAONHITHAPBATTU_TINH(24),
        TYPE_SAONHITHAPBATTU_TRUONG(25),
        TYPE_SAONHITHAPBATTU_DUC(26),
        TYPE_SAONHITHAPBATTU_CHUAN(27);

    private final int value;
    private TYPE_SAONHITHAPBATTU(int value){
        this.value = value;
    }
    public int getValue() {
        return value;
    }}
}
