/*
 * Chooses travel directions for a day from its thienCan and diaChi numbers.
 * thongtinXuatHanhVoiThienCanNgay picks the Hỷ thần entry from the can alone, the Tài thần entry
 * from the can alone with a different grouping, and the Hắc thần entry from the can and chi
 * together. Direction words come from the four getNameHuong methods; a compound direction joins
 * two of them with one space. The class has no fields, and sharedInstance returns a new object
 * each time.
 */
package com.norrolin.lichviet.khamphaold.core.ngaytot;

import java.util.ArrayList;

public class HuongXuatHanh {

    public HuongXuatHanh(){

    }

    public static HuongXuatHanh sharedInstance(){
        return new HuongXuatHanh();
    }

    /*
     * 0: Hỷ thần
     * 1: Tài thần
     * 2: Hắc thần
     */
    public ArrayList<ItemXuatHanh> thongtinXuatHanhVoiThienCanNgay(Integer caiThienCanTrongNgay, Integer caiDiaChiTrongNgay){
        // The list always starts with Hỷ thần, then Tài thần; Hắc thần is added third only when a
        // can/chi pair below matches, so the list has two or three items. The arguments are
        // unboxed for each comparison, so a null throws NullPointerException.
        ArrayList<ItemXuatHanh> arrListItemXuatHanh = new ArrayList<>();

        ItemXuatHanh objItemXuatHanhHyThan = new ItemXuatHanh();
        objItemXuatHanhHyThan.setTypeHuong(ItemXuatHanh.TYPE_HUONGXUATHANH.HUONGXUATHANH_HYTHAN);
        // Hỷ thần repeats every five can values: 0 and 5 share Đông Bắc, 1 and 6 share Tây Bắc,
        // and so on. A can outside 0 to 9 matches nothing, and the entry is still added with a
        // null name.
        if (caiThienCanTrongNgay == 0 || caiThienCanTrongNgay == 5) {
            objItemXuatHanhHyThan.setTenHuong(getNameHuongDong() + " " + getNameHuongBac());
        } else if (caiThienCanTrongNgay == 1 || caiThienCanTrongNgay == 6) {
            objItemXuatHanhHyThan.setTenHuong(getNameHuongTay() + " " + getNameHuongBac());
        } else if (caiThienCanTrongNgay == 2 || caiThienCanTrongNgay == 7) {
            objItemXuatHanhHyThan.setTenHuong(getNameHuongTay() + " " + getNameHuongNam());
        } else if (caiThienCanTrongNgay == 3 || caiThienCanTrongNgay == 8) {
            objItemXuatHanhHyThan.setTenHuong(getNameHuongNam());
        } else if (caiThienCanTrongNgay == 4 || caiThienCanTrongNgay == 9) {
            objItemXuatHanhHyThan.setTenHuong(getNameHuongDong() + " " + getNameHuongNam());
        }
        arrListItemXuatHanh.add(objItemXuatHanhHyThan);

        ItemXuatHanh objItemXuatHanhTaiThan = new ItemXuatHanh();
        objItemXuatHanhTaiThan.setTypeHuong(ItemXuatHanh.TYPE_HUONGXUATHANH.HUONGXUATHANH_TAITHAN);
        // Tài thần uses its own grouping: pairs for 0/1, 2/3 and 6/7, and single values for 4, 5,
        // 8 and 9. Example: can 4 gets Hỷ thần Đông Nam and Tài thần Bắc.
        if (caiThienCanTrongNgay == 0 || caiThienCanTrongNgay == 1) {
            objItemXuatHanhTaiThan.setTenHuong(getNameHuongDong() + " " + getNameHuongNam());
        } else if (caiThienCanTrongNgay == 2 || caiThienCanTrongNgay == 3) {
            objItemXuatHanhTaiThan.setTenHuong(getNameHuongDong());
        } else if (caiThienCanTrongNgay == 4 ) {
            objItemXuatHanhTaiThan.setTenHuong(getNameHuongBac());
        } else if (caiThienCanTrongNgay == 5 ) {
            objItemXuatHanhTaiThan.setTenHuong(getNameHuongNam());
        } else if (caiThienCanTrongNgay == 6 || caiThienCanTrongNgay == 7) {
            objItemXuatHanhTaiThan.setTenHuong(getNameHuongTay() + " " + getNameHuongNam());
        } else if (caiThienCanTrongNgay == 8 ) {
            objItemXuatHanhTaiThan.setTenHuong(getNameHuongTay());
        } else if (caiThienCanTrongNgay == 9 ) {
            objItemXuatHanhTaiThan.setTenHuong(getNameHuongTay() + " " + getNameHuongBac());
        }
        arrListItemXuatHanh.add(objItemXuatHanhTaiThan);

        // Hắc thần chỉ có ở một số cặp can chi, các ngày khác không có
        ItemXuatHanh objItemXuatHanhHacThan = null;
        // Branches are tried in order and the first match wins. Can 1 with chi 1 fits both the
        // Đông Nam group and the later Nam group, and it gets Đông Nam.
        if ((  caiThienCanTrongNgay == 5 && caiDiaChiTrongNgay == 9) || 
            (caiThienCanTrongNgay == 6 && caiDiaChiTrongNgay == 10) || 
            (caiThienCanTrongNgay == 7 && caiDiaChiTrongNgay == 11) ||
            (caiThienCanTrongNgay == 8 && caiDiaChiTrongNgay == 0) ||
            (caiThienCanTrongNgay == 9 && caiDiaChiTrongNgay == 1) ||
            (caiThienCanTrongNgay == 0 && caiDiaChiTrongNgay == 2)) {

            // First group, Đông Bắc. Example: can 5 with chi 9 lands here, so that day lists Đông
            // Bắc for both Hỷ thần and Hắc thần.
            objItemXuatHanhHacThan = new ItemXuatHanh();
            objItemXuatHanhHacThan.setTypeHuong(ItemXuatHanh.TYPE_HUONGXUATHANH.HUONGXUATHANH_HACTHAN);
            objItemXuatHanhHacThan.setTenHuong(getNameHuongDong() + " " + getNameHuongBac());
        } else if (  (caiThienCanTrongNgay == 1 && caiDiaChiTrongNgay == 3) ||
                    (caiThienCanTrongNgay == 2 && caiDiaChiTrongNgay == 4) ||
                    (caiThienCanTrongNgay == 3 && caiDiaChiTrongNgay == 5) ||
                    (caiThienCanTrongNgay == 4 && caiDiaChiTrongNgay == 6) ||
                    (caiThienCanTrongNgay == 5 && caiDiaChiTrongNgay == 7) ) {
            objItemXuatHanhHacThan = new ItemXuatHanh();
            objItemXuatHanhHacThan.setTypeHuong(ItemXuatHanh.TYPE_HUONGXUATHANH.HUONGXUATHANH_HACTHAN);
            objItemXuatHanhHacThan.setTenHuong(getNameHuongDong());
        }  else if (caiThienCanTrongNgay == 6 && caiDiaChiTrongNgay == 8 ||
                    caiThienCanTrongNgay == 7 && caiDiaChiTrongNgay == 9 ||
                    caiThienCanTrongNgay == 8 && caiDiaChiTrongNgay == 10 ||
                    caiThienCanTrongNgay == 9 && caiDiaChiTrongNgay == 11 ||
                    caiThienCanTrongNgay == 0 && caiDiaChiTrongNgay == 0 ||
                    caiThienCanTrongNgay == 1 && caiDiaChiTrongNgay == 1 ){
            // In this and the later conditions, && binds tighter than ||. Each can/chi pair is
            // therefore tested as a unit, just as the parentheses make it in the first two groups.
            objItemXuatHanhHacThan = new ItemXuatHanh();
            objItemXuatHanhHacThan.setTypeHuong(ItemXuatHanh.TYPE_HUONGXUATHANH.HUONGXUATHANH_HACTHAN);
            objItemXuatHanhHacThan.setTenHuong(getNameHuongDong() + " " + getNameHuongNam());
        }  else if (caiThienCanTrongNgay == 2 && caiDiaChiTrongNgay == 2 ||
                    caiThienCanTrongNgay == 3 && caiDiaChiTrongNgay == 3 ||
                    caiThienCanTrongNgay == 4 && caiDiaChiTrongNgay == 4 ||
                    caiThienCanTrongNgay == 5 && caiDiaChiTrongNgay == 5 ||
                    caiThienCanTrongNgay == 6 && caiDiaChiTrongNgay == 6 ||
                    caiThienCanTrongNgay == 1 && caiDiaChiTrongNgay == 1 ){
            // Example: can 4 with chi 4 fails the three earlier groups and gets Nam here, while
            // its Hỷ thần is Đông Nam and its Tài thần is Bắc.
            objItemXuatHanhHacThan = new ItemXuatHanh();
            objItemXuatHanhHacThan.setTypeHuong(ItemXuatHanh.TYPE_HUONGXUATHANH.HUONGXUATHANH_HACTHAN);
            objItemXuatHanhHacThan.setTenHuong(getNameHuongNam());
        }  else if (caiThienCanTrongNgay == 7 && caiDiaChiTrongNgay == 7 ||
                    caiThienCanTrongNgay == 8 && caiDiaChiTrongNgay == 8 ||
                    caiThienCanTrongNgay == 9 && caiDiaChiTrongNgay == 9 ||
                    caiThienCanTrongNgay == 0 && caiDiaChiTrongNgay == 10 ||
                    caiThienCanTrongNgay == 2 && caiDiaChiTrongNgay == 0 ||
                    caiThienCanTrongNgay == 1 && caiDiaChiTrongNgay == 11 ){
            objItemXuatHanhHacThan = new ItemXuatHanh();
            objItemXuatHanhHacThan.setTypeHuong(ItemXuatHanh.TYPE_HUONGXUATHANH.HUONGXUATHANH_HACTHAN);
            objItemXuatHanhHacThan.setTenHuong(getNameHuongTay() + " " + getNameHuongNam());
        }  else if (caiThienCanTrongNgay == 3 && caiDiaChiTrongNgay == 1 ||
                    caiThienCanTrongNgay == 4 && caiDiaChiTrongNgay == 2 ||
                    caiThienCanTrongNgay == 5 && caiDiaChiTrongNgay == 3 ||
                    caiThienCanTrongNgay == 6 && caiDiaChiTrongNgay == 4 ||
                    caiThienCanTrongNgay == 7 && caiDiaChiTrongNgay == 5 ){
            // Example: can 6 with chi 4 matches none of the five earlier groups and gets Tây.
            objItemXuatHanhHacThan = new ItemXuatHanh();
            objItemXuatHanhHacThan.setTypeHuong(ItemXuatHanh.TYPE_HUONGXUATHANH.HUONGXUATHANH_HACTHAN);
            objItemXuatHanhHacThan.setTenHuong(getNameHuongTay());
        }  else if (caiThienCanTrongNgay == 8 && caiDiaChiTrongNgay == 6 ||
                    caiThienCanTrongNgay == 9 && caiDiaChiTrongNgay == 7 ||
                    caiThienCanTrongNgay == 0 && caiDiaChiTrongNgay == 8 ||
                    caiThienCanTrongNgay == 2 && caiDiaChiTrongNgay == 10 ||
                    caiThienCanTrongNgay == 1 && caiDiaChiTrongNgay == 9 ||
                    caiThienCanTrongNgay == 3 && caiDiaChiTrongNgay == 11 ){
            objItemXuatHanhHacThan = new ItemXuatHanh();
            objItemXuatHanhHacThan.setTypeHuong(ItemXuatHanh.TYPE_HUONGXUATHANH.HUONGXUATHANH_HACTHAN);
            objItemXuatHanhHacThan.setTenHuong(getNameHuongTay() + " " + getNameHuongBac());
        }  else if (caiThienCanTrongNgay == 4 && caiDiaChiTrongNgay == 0 ||
                    caiThienCanTrongNgay == 5 && caiDiaChiTrongNgay == 1 ||
                    caiThienCanTrongNgay == 6 && caiDiaChiTrongNgay == 2 ||
                    caiThienCanTrongNgay == 7 && caiDiaChiTrongNgay == 3 ||
                    caiThienCanTrongNgay == 8 && caiDiaChiTrongNgay == 4 ){
            // Last group, Bắc. A pair that matches no group, such as can 0 with chi 1, leaves
            // objItemXuatHanhHacThan null.
            objItemXuatHanhHacThan = new ItemXuatHanh();
            objItemXuatHanhHacThan.setTypeHuong(ItemXuatHanh.TYPE_HUONGXUATHANH.HUONGXUATHANH_HACTHAN);
            objItemXuatHanhHacThan.setTenHuong(getNameHuongBac());
        }
        // Only a matched pair creates an object, so this check keeps a null out of the list.
        if (objItemXuatHanhHacThan != null){
            arrListItemXuatHanh.add(objItemXuatHanhHacThan);
        }


        return  arrListItemXuatHanh;
    }

    /**
     * Returns a fixed word. The caller builds compound names such as Đông Nam by joining two of
     * these with one space.
     */
    public String getNameHuongDong(){
        return "Đông";
    }

    public String getNameHuongTay(){
        return "Tây";
    }

    public String getNameHuongNam(){
        return "Nam";
    }

    public String getNameHuongBac(){
        return "Bắc";
    }
}
