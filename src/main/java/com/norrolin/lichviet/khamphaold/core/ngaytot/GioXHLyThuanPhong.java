/*
 * Maps a day's thienCan and diaChi numbers to six labelled pairs of two-hour ranges.
 * getListGioLyThuanPhong walks the six pairs in a fixed order and derives an index for each from
 * the sum of the two inputs. It gets the text for that index from getTitleGioLyThuanPhong and
 * getDescriptionGioLyThuanPhong, and marks indexes 1, 2 and 5 as good. The class has no fields, so
 * it always gives the same output for the same inputs.
 */
package com.norrolin.lichviet.khamphaold.core.ngaytot;

import java.util.ArrayList;

public class GioXHLyThuanPhong {
    public GioXHLyThuanPhong(){

    }


    /**
     * Returns a new instance on each call and caches nothing. With no fields, no state is shared
     * between instances.
     */
    public static GioXHLyThuanPhong sharedInstance(){
        return new GioXHLyThuanPhong();
    }


    /**
     * Builds six entries in the order Ngọ/Tý, Mùi/Sửu, Thân/Dần, Dậu/Mão, Tuất/Thìn, Hợi/Tỵ. The
     * k-th entry, for k from 1 to 6, uses index (thienCan + diaChi + k - 2) % 6, so the index
     * rises by one per entry and wraps after 5. Both arguments are unboxed, so a null throws
     * NullPointerException.
     */
    public ArrayList<GioLyThuanPhong> getListGioLyThuanPhong(Integer thienCan, Integer diaChi){
        ArrayList<GioLyThuanPhong> arrListGioLyThuanPhong = new ArrayList<>();
        String[] arrGioTu = {"11h-13h (Ngọ)","23h-01h (Tý)"};
        // Java's % keeps the sign of the dividend, so when thienCan + diaChi is 0 this index is
        // -1. That matches no case and gets the default title, description and typeGio -1, like
        // index 0. Example: thienCan 2 and diaChi 3 give 4 here (Xích khẩu, bad), then 5 for Mùi
        // (Tiểu cát, good), then 0 for Thân (Tuyệt hỷ, bad).
        Integer caiGioLyThuanPhongTu = (thienCan + diaChi + 1 - 2)%6;


        GioLyThuanPhong objGioLyThuanPhongTu = new GioLyThuanPhong(getTitleGioLyThuanPhong(caiGioLyThuanPhongTu),getDescriptionGioLyThuanPhong(caiGioLyThuanPhongTu),arrGioTu);
        // Indexes 1, 2 and 5 are good; 0, 3, 4 and any other value are bad. The five blocks below
        // repeat this test, so a change here must be copied to each of them.
        if (caiGioLyThuanPhongTu == 1 || caiGioLyThuanPhongTu == 2 || caiGioLyThuanPhongTu == 5){
            objGioLyThuanPhongTu.typeGio = 1;
        } else {
            objGioLyThuanPhongTu.typeGio = -1;
        }
        arrListGioLyThuanPhong.add(objGioLyThuanPhongTu);


        String[] arrGioTy = {"13h-15h (Mùi)","01h-03h (Sửu)"};
        Integer caiGioLyThuanPhongTy = (thienCan + diaChi + 2 - 2)%6;


        GioLyThuanPhong objGioLyThuanPhongTy = new GioLyThuanPhong(getTitleGioLyThuanPhong(caiGioLyThuanPhongTy),getDescriptionGioLyThuanPhong(caiGioLyThuanPhongTy),arrGioTy);
        if (caiGioLyThuanPhongTy == 1 || caiGioLyThuanPhongTy == 2 || caiGioLyThuanPhongTy == 5){
            objGioLyThuanPhongTy.typeGio = 1;
        } else {
            objGioLyThuanPhongTy.typeGio = -1;
        }
        arrListGioLyThuanPhong.add(objGioLyThuanPhongTy);


        String[] arrGioThan = {"15h-17h (Thân)","03h-05h (Dần)"};
        Integer caiGioLyThuanPhongThan = (thienCan + diaChi + 3 - 2)%6;


        GioLyThuanPhong objGioLyThuanPhongThan = new GioLyThuanPhong(getTitleGioLyThuanPhong(caiGioLyThuanPhongThan),getDescriptionGioLyThuanPhong(caiGioLyThuanPhongThan),arrGioThan);
        if (caiGioLyThuanPhongThan == 1 || caiGioLyThuanPhongThan == 2 || caiGioLyThuanPhongThan == 5){
            objGioLyThuanPhongThan.typeGio = 1;
        } else {
            objGioLyThuanPhongThan.typeGio = -1;
        }
        arrListGioLyThuanPhong.add(objGioLyThuanPhongThan);

        String[] arrGioDau = {"17h-19h (Dậu)","05h-07h (Mão)"};
        Integer caiGioLyThuanPhongDau = (thienCan + diaChi + 4 - 2)%6;


        GioLyThuanPhong objGioLyThuanPhongDau = new GioLyThuanPhong(getTitleGioLyThuanPhong(caiGioLyThuanPhongDau),getDescriptionGioLyThuanPhong(caiGioLyThuanPhongDau),arrGioDau);
        if (caiGioLyThuanPhongDau == 1 || caiGioLyThuanPhongDau == 2 || caiGioLyThuanPhongDau == 5){
            objGioLyThuanPhongDau.typeGio = 1;
        } else {
            objGioLyThuanPhongDau.typeGio = -1;
        }
        arrListGioLyThuanPhong.add(objGioLyThuanPhongDau);

        String[] arrGioTuat = {"19h-21h (Tuất)","07h-09h (Thìn)"};
        Integer caiGioLyThuanPhongTuat = (thienCan + diaChi + 5 - 2)%6;


        GioLyThuanPhong objGioLyThuanPhongTuat = new GioLyThuanPhong(getTitleGioLyThuanPhong(caiGioLyThuanPhongTuat),getDescriptionGioLyThuanPhong(caiGioLyThuanPhongTuat),arrGioTuat);
        if (caiGioLyThuanPhongTuat == 1 || caiGioLyThuanPhongTuat == 2 || caiGioLyThuanPhongTuat == 5){
            objGioLyThuanPhongTuat.typeGio = 1;
        } else {
            objGioLyThuanPhongTuat.typeGio = -1;
        }
        arrListGioLyThuanPhong.add(objGioLyThuanPhongTuat);

        String[] arrGioHoi = {"21h-23h (Hợi)","09h-11h (Tỵ)"};
        // The offset 6 - 2 = 4 makes this (thienCan + diaChi + 4) % 6, which for inputs 2 and 3 is
        // 9 % 6 = 3 (Lưu miền, bad).
        Integer caiGioLyThuanPhongHoi = (thienCan + diaChi + 6 - 2)%6;


        GioLyThuanPhong objGioLyThuanPhongHoi = new GioLyThuanPhong(getTitleGioLyThuanPhong(caiGioLyThuanPhongHoi),getDescriptionGioLyThuanPhong(caiGioLyThuanPhongHoi),arrGioHoi);
        if (caiGioLyThuanPhongHoi == 1 || caiGioLyThuanPhongHoi == 2 || caiGioLyThuanPhongHoi == 5){
            objGioLyThuanPhongHoi.typeGio = 1;
        } else {
            objGioLyThuanPhongHoi.typeGio = -1;
        }
        arrListGioLyThuanPhong.add(objGioLyThuanPhongHoi);

        return arrListGioLyThuanPhong;
    }

    /**
     * Index 0 and any value outside 1 to 5, negatives included, keep the initial title Tuyệt hỷ.
     */
    public String getTitleGioLyThuanPhong(Integer caiGioLyThuanPhong){
        String stringTitleGioLyThuanPhong = "Tuyệt hỷ";
        switch (caiGioLyThuanPhong){
            case 1:
                stringTitleGioLyThuanPhong = "Đại an";
                break;
            case 2:
                stringTitleGioLyThuanPhong = "Tốc hỷ";
                break;
            case 3:
                stringTitleGioLyThuanPhong = "Lưu miền";
                break;
            case 4:
                stringTitleGioLyThuanPhong = "Xích khẩu";
                break;
            case 5:
                stringTitleGioLyThuanPhong = "Tiểu cát";
                break;
            default:
                break;
        }
        return  stringTitleGioLyThuanPhong;
    }

    /**
     * Uses the same cases as getTitleGioLyThuanPhong, so an index's title and description always
     * belong together. Index 0 and out-of-range values keep the initial sentence.
     */
    public String getDescriptionGioLyThuanPhong(Integer caiGioLyThuanPhong){
        String stringDescriptionGioLyThuanPhong = "Cầu tài không có lợi hay bị trái ý, ra đi gặp hạn, việc quan phải đòn, gặp ma quỷ cũng lễ mới an.";
        switch (caiGioLyThuanPhong){
            case 1:
                stringDescriptionGioLyThuanPhong = "Mọi việc đều tốt, cầu tài đi hướng Tây, Nam. Nhà cửa yên lành, người xuất hành đều bình yên.";
                break;
            case 2:
                stringDescriptionGioLyThuanPhong = "Vui sắp tới. Cầu tài đi hướng Nam, đi việc quan nhiều may mắn. Người xuất hành đều bình yên. Chăn nuôi đều thuận lợi, người đi có tin vui về.";
                break;
            case 3:
                stringDescriptionGioLyThuanPhong = "Nghiệp khó thành, cầu tài mờ mịt, kiện cáo nên hoãn lại. Người đi chưa có tin về. Đi hướng Nam tìm nhanh mới thấy, nên phòng ngừa cãi cọ, miệng tiếng rất tầm thường. Việc làm chậm, lâu la nhưng việc gì cũng chắc chắn.";
                break;
            case 4:
                stringDescriptionGioLyThuanPhong = "Hay cãi cọ, gây chuyện đói kém, phải nên đề phòng, người đi nên hoãn lại, phòng người nguyền rủa, tránh lây bệnh.";
                break;
            case 5:
                stringDescriptionGioLyThuanPhong = "Rất tốt lành, đi thường gặp may mắn. Buôn bán có lời, phụ nữ báo tin vui mừng, người đi sắp về nhà, mọi việc đều hòa hợp, có bệnh cầu tài sẽ khỏi, người nhà đều mạnh khỏe.";
                break;
            default:
                break;
        }
        return  stringDescriptionGioLyThuanPhong;
    }
}
