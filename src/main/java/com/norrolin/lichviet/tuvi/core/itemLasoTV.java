/*
 * Holds everything shown for one palace of a chart and lets it travel between Android components
 * as a Parcelable. Fixed fields keep the branch index, the palace name, four single-star slots and
 * short text labels. Each named minor star goes into one insertion-ordered map through a
 * getter/setter pair keyed by a fixed string. The two list methods collect the stars that have a
 * non-empty name, major stars from the two group slots and all others from the map and the two
 * remaining ring slots. The parcel constructor must read fields in exactly the order that
 * writeToParcel writes them.
 */
package com.norrolin.lichviet.tuvi.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * One palace of a tử vi chart: its branch, name, the ring stars that fall in it (Tử Vi and Thiên
 * Phủ groups, Tràng Sinh, Thái Tuế and Lộc Tồn rings), its major decade, the Tuần / Triệt marks,
 * whether it is the Thân palace, and the minor stars placed in it.
 */
public class itemLasoTV implements Parcelable {

    /**
     * Branch index of the palace; neither the setter nor the parcel code checks its range, so any
     * int is stored and round-trips unchanged.
     */
    private int iDiaChi;
    private String tenCung;
    private itemSaoTV tenSaoVongTuvi;
    private itemSaoTV tenSaoVongThienphu;
    private String tenVongTrangsinh;
    /**
     * False until set; in a parcel it is stored as a single byte, 1 for true and 0 for false.
     */
    private boolean bShowCungThan;
    private itemSaoTV vongSaoThaiTue;
    private itemSaoTV vongSaoLocTon;
    private String textDaihan;
    private String textTriet;
    private String textTuan;
    /** Minor stars by key, in the order they were placed. */
    private final LinkedHashMap<String, itemSaoTV> stars = new LinkedHashMap<>();

    /**
     * Leaves every object field null, the int 0, the flag false and the star map empty. Callers
     * fill the palace through the setters; a parcel goes through the protected constructor
     * instead.
     */
    public itemLasoTV() {
    }

    public int getiDiaChi() {
        return iDiaChi;
    }

    public void setiDiaChi(int iDiaChi) {
        this.iDiaChi = iDiaChi;
    }

    public String getTenCung() {
        return tenCung;
    }

    public void setTenCung(String tenCung) {
        this.tenCung = tenCung;
    }

    public itemSaoTV getTenSaoVongTuvi() {
        return tenSaoVongTuvi;
    }

    public void setTenSaoVongTuvi(itemSaoTV tenSaoVongTuvi) {
        this.tenSaoVongTuvi = tenSaoVongTuvi;
    }

    public itemSaoTV getTenSaoVongThienphu() {
        return tenSaoVongThienphu;
    }

    public void setTenSaoVongThienphu(itemSaoTV tenSaoVongThienphu) {
        this.tenSaoVongThienphu = tenSaoVongThienphu;
    }

    public String getTenVongTrangsinh() {
        return tenVongTrangsinh;
    }

    public void setTenVongTrangsinh(String tenVongTrangsinh) {
        this.tenVongTrangsinh = tenVongTrangsinh;
    }

    public boolean isbShowCungThan() {
        return bShowCungThan;
    }

    public void setbShowCungThan(boolean bShowCungThan) {
        this.bShowCungThan = bShowCungThan;
    }

    public itemSaoTV getVongSaoThaiTue() {
        return vongSaoThaiTue;
    }

    public void setVongSaoThaiTue(itemSaoTV vongSaoThaiTue) {
        this.vongSaoThaiTue = vongSaoThaiTue;
    }

    public itemSaoTV getVongSaoLocTon() {
        return vongSaoLocTon;
    }

    public void setVongSaoLocTon(itemSaoTV vongSaoLocTon) {
        this.vongSaoLocTon = vongSaoLocTon;
    }

    public String getTextDaihan() {
        return textDaihan;
    }

    public void setTextDaihan(String textDaihan) {
        this.textDaihan = textDaihan;
    }

    public String getTextTriet() {
        return textTriet;
    }

    public void setTextTriet(String textTriet) {
        this.textTriet = textTriet;
    }

    public String getTextTuan() {
        return textTuan;
    }

    public void setTextTuan(String textTuan) {
        this.textTuan = textTuan;
    }

    /** The major stars of the palace (Tử Vi and Thiên Phủ groups) that are present. */
    public ArrayList<itemSaoTV> getListChinhTinh() {
        // Builds a fresh list on each call, so callers may add to or remove from it without
        // touching the palace, though the star objects in it are the same instances the palace
        // holds. The Tử Vi group star always comes before the Thiên Phủ group star; if one slot is
        // empty or unnamed the list has one element, and with both empty it is an empty list,
        // never null.
        ArrayList<itemSaoTV> list = new ArrayList<>();
        addIfNamed(list, tenSaoVongTuvi);
        addIfNamed(list, tenSaoVongThienphu);
        return list;
    }

    /** Every other star of the palace: minor stars, then the Lộc Tồn and Thái Tuế ring stars. */
    public ArrayList<itemSaoTV> getListPhuTinh() {
        ArrayList<itemSaoTV> list = new ArrayList<>();
        // The map yields stars in the order their keys were first put. Putting an existing key
        // again replaces the value but keeps its place: setSaoHoaLoc, then setSaoAnQuang, then
        // setSaoHoaLoc again still lists HoaLoc first. Entries stored as null are dropped by
        // addIfNamed.
        for (itemSaoTV sao : stars.values()) {
            addIfNamed(list, sao);
        }
        // These two ring stars are appended after all map stars, Lộc Tồn before Thái Tuế, no
        // matter when their setters were called.
        addIfNamed(list, vongSaoLocTon);
        addIfNamed(list, vongSaoThaiTue);
        return list;
    }

    /**
     * Shared filter for both lists: a star is added only when it is non-null and its name is both
     * non-null and non-empty. A star object with an empty name therefore counts as absent even
     * though a slot or map entry holds it.
     */
    private static void addIfNamed(ArrayList<itemSaoTV> list, itemSaoTV sao) {
        if (sao != null && sao.getTenSao() != null && !sao.getTenSao().isEmpty()) {
            list.add(sao);
        }
    }

    /**
     * Every minor-star accessor pair below follows this pattern, keyed by a string literal. The
     * getter returns null when its key was never set. The getter and setter literals must match
     * character for character; if one differs, the getter never sees what the setter stored.
     */
    public itemSaoTV getSaoAnQuang() {
        return stars.get("AnQuang");
    }

    /**
     * Passing null still creates or overwrites the entry. It then counts toward the size written
     * to a parcel, while the star lists skip it.
     */
    public void setSaoAnQuang(itemSaoTV sao) {
        stars.put("AnQuang", sao);
    }

    public itemSaoTV getSaoBacSi() {
        return stars.get("BacSi");
    }

    public void setSaoBacSi(itemSaoTV sao) {
        stars.put("BacSi", sao);
    }

    public itemSaoTV getSaoBatToa() {
        return stars.get("BatToa");
    }

    public void setSaoBatToa(itemSaoTV sao) {
        stars.put("BatToa", sao);
    }

    public itemSaoTV getSaoCoThan() {
        return stars.get("CoThan");
    }

    public void setSaoCoThan(itemSaoTV sao) {
        stars.put("CoThan", sao);
    }

    public itemSaoTV getSaoDala() {
        return stars.get("Dala");
    }

    public void setSaoDala(itemSaoTV sao) {
        stars.put("Dala", sao);
    }

    public itemSaoTV getSaoDaoHoa() {
        return stars.get("DaoHoa");
    }

    public void setSaoDaoHoa(itemSaoTV sao) {
        stars.put("DaoHoa", sao);
    }

    public itemSaoTV getSaoDauQuan() {
        return stars.get("DauQuan");
    }

    public void setSaoDauQuan(itemSaoTV sao) {
        stars.put("DauQuan", sao);
    }

    public itemSaoTV getSaoDiaGiai() {
        return stars.get("DiaGiai");
    }

    public void setSaoDiaGiai(itemSaoTV sao) {
        stars.put("DiaGiai", sao);
    }

    public itemSaoTV getSaoDiaKhong() {
        return stars.get("DiaKhong");
    }

    public void setSaoDiaKhong(itemSaoTV sao) {
        stars.put("DiaKhong", sao);
    }

    public itemSaoTV getSaoDiaKiep() {
        return stars.get("DiaKiep");
    }

    public void setSaoDiaKiep(itemSaoTV sao) {
        stars.put("DiaKiep", sao);
    }

    public itemSaoTV getSaoDiaVong() {
        return stars.get("DiaVong");
    }

    public void setSaoDiaVong(itemSaoTV sao) {
        stars.put("DiaVong", sao);
    }

    public itemSaoTV getSaoDuongPhu() {
        return stars.get("DuongPhu");
    }

    public void setSaoDuongPhu(itemSaoTV sao) {
        stars.put("DuongPhu", sao);
    }

    public itemSaoTV getSaoGiaiThan() {
        return stars.get("GiaiThan");
    }

    public void setSaoGiaiThan(itemSaoTV sao) {
        stars.put("GiaiThan", sao);
    }

    public itemSaoTV getSaoHoaCai() {
        return stars.get("HoaCai");
    }

    public void setSaoHoaCai(itemSaoTV sao) {
        stars.put("HoaCai", sao);
    }

    public itemSaoTV getSaoHoaKhoa() {
        return stars.get("HoaKhoa");
    }

    public void setSaoHoaKhoa(itemSaoTV sao) {
        stars.put("HoaKhoa", sao);
    }

    public itemSaoTV getSaoHoaKy() {
        return stars.get("HoaKy");
    }

    public void setSaoHoaKy(itemSaoTV sao) {
        stars.put("HoaKy", sao);
    }

    public itemSaoTV getSaoHoaLoc() {
        return stars.get("HoaLoc");
    }

    public void setSaoHoaLoc(itemSaoTV sao) {
        stars.put("HoaLoc", sao);
    }

    public itemSaoTV getSaoHoaQuyen() {
        return stars.get("HoaQuyen");
    }

    public void setSaoHoaQuyen(itemSaoTV sao) {
        stars.put("HoaQuyen", sao);
    }

    public itemSaoTV getSaoHoaTinh() {
        return stars.get("HoaTinh");
    }

    public void setSaoHoaTinh(itemSaoTV sao) {
        stars.put("HoaTinh", sao);
    }

    public itemSaoTV getSaoHongLoan() {
        return stars.get("HongLoan");
    }

    public void setSaoHongLoan(itemSaoTV sao) {
        stars.put("HongLoan", sao);
    }

    public itemSaoTV getSaoHuuBat() {
        return stars.get("HuuBat");
    }

    public void setSaoHuuBat(itemSaoTV sao) {
        stars.put("HuuBat", sao);
    }

    public itemSaoTV getSaoKiepSat() {
        return stars.get("KiepSat");
    }

    public void setSaoKiepSat(itemSaoTV sao) {
        stars.put("KiepSat", sao);
    }

    public itemSaoTV getSaoKinhDuong() {
        return stars.get("KinhDuong");
    }

    public void setSaoKinhDuong(itemSaoTV sao) {
        stars.put("KinhDuong", sao);
    }

    public itemSaoTV getSaoLinhTinh() {
        return stars.get("LinhTinh");
    }

    public void setSaoLinhTinh(itemSaoTV sao) {
        stars.put("LinhTinh", sao);
    }

    public itemSaoTV getSaoLongTri() {
        return stars.get("LongTri");
    }

    public void setSaoLongTri(itemSaoTV sao) {
        stars.put("LongTri", sao);
    }

    public itemSaoTV getSaoLuuHa() {
        return stars.get("LuuHa");
    }

    public void setSaoLuuHa(itemSaoTV sao) {
        stars.put("LuuHa", sao);
    }

    public itemSaoTV getSaoNguyetDuc() {
        return stars.get("NguyetDuc");
    }

    public void setSaoNguyetDuc(itemSaoTV sao) {
        stars.put("NguyetDuc", sao);
    }

    public itemSaoTV getSaoPhaToai() {
        return stars.get("PhaToai");
    }

    public void setSaoPhaToai(itemSaoTV sao) {
        stars.put("PhaToai", sao);
    }

    public itemSaoTV getSaoPhongCao() {
        return stars.get("PhongCao");
    }

    public void setSaoPhongCao(itemSaoTV sao) {
        stars.put("PhongCao", sao);
    }

    public itemSaoTV getSaoPhuongCac() {
        return stars.get("PhuongCac");
    }

    public void setSaoPhuongCac(itemSaoTV sao) {
        stars.put("PhuongCac", sao);
    }

    public itemSaoTV getSaoQuaTu() {
        return stars.get("QuaTu");
    }

    public void setSaoQuaTu(itemSaoTV sao) {
        stars.put("QuaTu", sao);
    }

    public itemSaoTV getSaoQuocAn() {
        return stars.get("QuocAn");
    }

    public void setSaoQuocAn(itemSaoTV sao) {
        stars.put("QuocAn", sao);
    }

    public itemSaoTV getSaoTaPhu() {
        return stars.get("TaPhu");
    }

    public void setSaoTaPhu(itemSaoTV sao) {
        stars.put("TaPhu", sao);
    }

    public itemSaoTV getSaoTamThai() {
        return stars.get("TamThai");
    }

    public void setSaoTamThai(itemSaoTV sao) {
        stars.put("TamThai", sao);
    }

    public itemSaoTV getSaoThaiPhu() {
        return stars.get("ThaiPhu");
    }

    public void setSaoThaiPhu(itemSaoTV sao) {
        stars.put("ThaiPhu", sao);
    }

    public itemSaoTV getSaoThienDuc() {
        return stars.get("ThienDuc");
    }

    public void setSaoThienDuc(itemSaoTV sao) {
        stars.put("ThienDuc", sao);
    }

    public itemSaoTV getSaoThienGiai() {
        return stars.get("ThienGiai");
    }

    public void setSaoThienGiai(itemSaoTV sao) {
        stars.put("ThienGiai", sao);
    }

    public itemSaoTV getSaoThienHinh() {
        return stars.get("ThienHinh");
    }

    public void setSaoThienHinh(itemSaoTV sao) {
        stars.put("ThienHinh", sao);
    }

    public itemSaoTV getSaoThienHu() {
        return stars.get("ThienHu");
    }

    public void setSaoThienHu(itemSaoTV sao) {
        stars.put("ThienHu", sao);
    }

    public itemSaoTV getSaoThienHy() {
        return stars.get("ThienHy");
    }

    public void setSaoThienHy(itemSaoTV sao) {
        stars.put("ThienHy", sao);
    }

    public itemSaoTV getSaoThienKhoc() {
        return stars.get("ThienKhoc");
    }

    public void setSaoThienKhoc(itemSaoTV sao) {
        stars.put("ThienKhoc", sao);
    }

    public itemSaoTV getSaoThienKhoi() {
        return stars.get("ThienKhoi");
    }

    public void setSaoThienKhoi(itemSaoTV sao) {
        stars.put("ThienKhoi", sao);
    }

    public itemSaoTV getSaoThienKhong() {
        return stars.get("ThienKhong");
    }

    public void setSaoThienKhong(itemSaoTV sao) {
        stars.put("ThienKhong", sao);
    }

    public itemSaoTV getSaoThienLa() {
        return stars.get("ThienLa");
    }

    public void setSaoThienLa(itemSaoTV sao) {
        stars.put("ThienLa", sao);
    }

    public itemSaoTV getSaoThienMa() {
        return stars.get("ThienMa");
    }

    public void setSaoThienMa(itemSaoTV sao) {
        stars.put("ThienMa", sao);
    }

    public itemSaoTV getSaoThienPhuc() {
        return stars.get("ThienPhuc");
    }

    public void setSaoThienPhuc(itemSaoTV sao) {
        stars.put("ThienPhuc", sao);
    }

    public itemSaoTV getSaoThienQuan() {
        return stars.get("ThienQuan");
    }

    public void setSaoThienQuan(itemSaoTV sao) {
        stars.put("ThienQuan", sao);
    }

    public itemSaoTV getSaoThienQuy() {
        return stars.get("ThienQuy");
    }

    public void setSaoThienQuy(itemSaoTV sao) {
        stars.put("ThienQuy", sao);
    }

    public itemSaoTV getSaoThienRieu() {
        return stars.get("ThienRieu");
    }

    public void setSaoThienRieu(itemSaoTV sao) {
        stars.put("ThienRieu", sao);
    }

    public itemSaoTV getSaoThienSu() {
        return stars.get("ThienSu");
    }

    public void setSaoThienSu(itemSaoTV sao) {
        stars.put("ThienSu", sao);
    }

    public itemSaoTV getSaoThienTai() {
        return stars.get("ThienTai");
    }

    public void setSaoThienTai(itemSaoTV sao) {
        stars.put("ThienTai", sao);
    }

    public itemSaoTV getSaoThienTho() {
        return stars.get("ThienTho");
    }

    public void setSaoThienTho(itemSaoTV sao) {
        stars.put("ThienTho", sao);
    }

    public itemSaoTV getSaoThienThuong() {
        return stars.get("ThienThuong");
    }

    public void setSaoThienThuong(itemSaoTV sao) {
        stars.put("ThienThuong", sao);
    }

    public itemSaoTV getSaoThienTru() {
        return stars.get("ThienTru");
    }

    public void setSaoThienTru(itemSaoTV sao) {
        stars.put("ThienTru", sao);
    }

    public itemSaoTV getSaoThienViet() {
        return stars.get("ThienViet");
    }

    public void setSaoThienViet(itemSaoTV sao) {
        stars.put("ThienViet", sao);
    }

    public itemSaoTV getSaoThienY() {
        return stars.get("ThienY");
    }

    public void setSaoThienY(itemSaoTV sao) {
        stars.put("ThienY", sao);
    }

    public itemSaoTV getSaoVanKhuc() {
        return stars.get("VanKhuc");
    }

    public void setSaoVanKhuc(itemSaoTV sao) {
        stars.put("VanKhuc", sao);
    }

    public itemSaoTV getSaoVanTinh() {
        return stars.get("VanTinh");
    }

    public void setSaoVanTinh(itemSaoTV sao) {
        stars.put("VanTinh", sao);
    }

    public itemSaoTV getSaoVanXuong() {
        return stars.get("VanXuong");
    }

    public void setSaoVanXuong(itemSaoTV sao) {
        stars.put("VanXuong", sao);
    }

    /**
     * Reads fields in the same sequence writeToParcel writes them: int, name, two group stars,
     * Tràng Sinh text, Thân flag byte, Thái Tuế and Lộc Tồn stars, three labels, then the star
     * map. Swapping any two reads would shift every later value. The itemSaoTV class loader is
     * passed so the nested star objects can be instantiated.
     */
    protected itemLasoTV(Parcel in) {
        iDiaChi = in.readInt();
        tenCung = in.readString();
        tenSaoVongTuvi = in.readParcelable(itemSaoTV.class.getClassLoader());
        tenSaoVongThienphu = in.readParcelable(itemSaoTV.class.getClassLoader());
        tenVongTrangsinh = in.readString();
        // Any non-zero byte decodes as true, matching the 1 or 0 that writeToParcel emits.
        bShowCungThan = in.readByte() != 0;
        vongSaoThaiTue = in.readParcelable(itemSaoTV.class.getClassLoader());
        vongSaoLocTon = in.readParcelable(itemSaoTV.class.getClassLoader());
        textDaihan = in.readString();
        textTriet = in.readString();
        textTuan = in.readString();
        // The count tells how many key and star pairs follow. Putting them in read order rebuilds
        // the map with the same insertion order, so getListPhuTinh lists stars in the same order
        // after the round trip.
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            // Key is read before its star, mirroring the write loop. A star written as null comes
            // back as null, so the entry survives with a null value.
            stars.put(in.readString(), (itemSaoTV) in.readParcelable(itemSaoTV.class.getClassLoader()));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nullable strings and stars are written as they are: writeString and writeParcelable both
        // accept null and the matching reads return null, so an unset palace field stays unset
        // after a round trip.
        dest.writeInt(iDiaChi);
        dest.writeString(tenCung);
        dest.writeParcelable(tenSaoVongTuvi, flags);
        dest.writeParcelable(tenSaoVongThienphu, flags);
        dest.writeString(tenVongTrangsinh);
        dest.writeByte((byte) (bShowCungThan ? 1 : 0));
        dest.writeParcelable(vongSaoThaiTue, flags);
        dest.writeParcelable(vongSaoLocTon, flags);
        dest.writeString(textDaihan);
        dest.writeString(textTriet);
        dest.writeString(textTuan);
        // Writing the size first lets the reader know when to stop. With three stars the parcel
        // holds the int 3 followed by three key and star pairs, in map iteration order.
        dest.writeInt(stars.size());
        // Iterates entries rather than keys so each key and its value are written together, in the
        // same insertion order the constructor rebuilds.
        for (java.util.Map.Entry<String, itemSaoTV> entry : stars.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
    }

    @Override
    public int describeContents() {
        // Zero marks that the flattened form contains no file descriptors or other special
        // objects.
        return 0;
    }

    /**
     * Android's Parcelable contract needs this public static CREATOR field to rebuild the palace
     * from a parcel. createFromParcel hands the parcel to the protected constructor, which does
     * all the reading.
     */
    public static final Creator<itemLasoTV> CREATOR = new Creator<itemLasoTV>() {
        @Override
        public itemLasoTV createFromParcel(Parcel in) {
            return new itemLasoTV(in);
        }

        @Override
        public itemLasoTV[] newArray(int size) {
            // Gives back an array of the requested size with every element null; Parcel uses it
            // when reading an array of palaces.
            return new itemLasoTV[size];
        }
    };
}
