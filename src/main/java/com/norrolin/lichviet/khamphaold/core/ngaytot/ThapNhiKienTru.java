/*
 * Gives the twelve handled TYPE_TRUC values their Vietnamese display names in full, short and
 * upper-case forms. It also builds, for each of them, a ThapNhiKienTruModel holding a
 * good/normal/bad rating and text lists of activities to do and to avoid. The same model comes
 * back through a single type-driven lookup. To find the type for a solar date, getThapNhiKienTru
 * calls getIndexKientrunhithapkhach, which first loads the date into the static LVNCore and then
 * reads a 1-based index from it. That index is turned into a TYPE_TRUC ordinal, so LVNCore's
 * shared date state must be set just before the index is read.
 */
package com.norrolin.lichviet.khamphaold.core.ngaytot;

import com.catviet.lichviet.core.LVNCore;

/**
 * Description: Class handle business case about ThapNhiKienTru
 */

public class ThapNhiKienTru {

    /**
     * Builds a new instance on every call rather than reusing one. The class has no fields, so any
     * two instances behave the same and creating extra ones costs nothing but the allocation.
     */
    public static ThapNhiKienTru sharedInstance() {
        return new ThapNhiKienTru();

    }

    /**
     * Get name of Thập Nhị Kiến Trừ from TYPE_TRUC
     * @param type_truc
     * @return String
     */
    public String getNameThapNhiKienTru(ThapNhiKienTruModel.TYPE_TRUC type_truc){
        // The initial empty string is always overwritten, because every path through the switch,
        // the default included, assigns name.
        String name = "";
        // Precondition: type_truc must be non-null, since a Java switch on a null enum reference
        // throws NullPointerException. Callers holding a possibly-null result of getThapNhiKienTru
        // should check it first, or use getShortNameThapNhiKienTru, which guards for null.
        switch (type_truc){
            case TYPE_TRUC_KIEN:
                name ="Trực Kiến";
            break;

            case TYPE_TRUC_TRU:
                name ="Trực Trừ";
            break;

            case TYPE_TRUC_MAN:
                name ="Trực Mãn";
            break;

            case TYPE_TRUC_BINH:
                name ="Trực Bình";
            break;

            case TYPE_TRUC_DINH:
                name ="Trực Định";
            break;

            case TYPE_TRUC_CHAP:
                name ="Trực Chấp";
            break;

            case TYPE_TRUC_PHA:
                name ="Trực Phá";
            break;

            case TYPE_TRUC_NGUY:
                name ="Trực Nguy";
            break;

            case TYPE_TRUC_THANH:
                name ="Trực Thành";
            break;


            case TYPE_TRUC_THU:
                name ="Trực Thu";
            break;

            case TYPE_TRUC_BE:
                name ="Trực Bế";
            break;
            case TYPE_TRUC_KHAI:
                name ="Trực Khai";
            break;
            default:
                // Reached only by an enum constant outside the twelve listed cases; it yields a
                // single space rather than an empty string.
                name = " ";
                break;


        }
        return name;

    }


    /**
     * Same mapping as getNameThapNhiKienTru without the "Trực" prefix, for example TYPE_TRUC_KIEN
     * gives "Kiến". A null type skips the switch and returns the empty string, while an unlisted
     * constant returns a single space, so the two cases can be told apart.
     */
    public String getShortNameThapNhiKienTru(ThapNhiKienTruModel.TYPE_TRUC type_truc){
        String name = "";
        if(type_truc !=null){
            switch (type_truc){
                case TYPE_TRUC_KIEN:
                    name ="Kiến";
                    break;

                case TYPE_TRUC_TRU:
                    name ="Trừ";
                    break;

                case TYPE_TRUC_MAN:
                    name ="Mãn";
                    break;

                case TYPE_TRUC_BINH:
                    name ="Bình";
                    break;

                case TYPE_TRUC_DINH:
                    name ="Định";
                    break;

                case TYPE_TRUC_CHAP:
                    name ="Chấp";
                    break;

                case TYPE_TRUC_PHA:
                    name ="Phá";
                    break;

                case TYPE_TRUC_NGUY:
                    name ="Nguy";
                    break;

                case TYPE_TRUC_THANH:
                    name ="Thành";
                    break;


                case TYPE_TRUC_THU:
                    name ="Thu";
                    break;

                case TYPE_TRUC_BE:
                    name ="Bế";
                    break;
                case TYPE_TRUC_KHAI:
                    name ="Khai";
                    break;
                default:
                    name = " ";
                    break;


            }
        }
        return name;

    }
    /**
     * Upper-case form of getNameThapNhiKienTru, e.g. TYPE_TRUC_DINH gives "TRỰC ĐỊNH". Like that
     * method it has no null guard, so a null argument throws NullPointerException at the switch.
     */
    public String getNameThapNhiKienTruUpcase(ThapNhiKienTruModel.TYPE_TRUC type_truc){
        String name = "";
        switch (type_truc){
            case TYPE_TRUC_KIEN:
                name ="TRỰC KIẾN";
                break;

            case TYPE_TRUC_TRU:
                name ="TRỰC TRỪ";
                break;

            case TYPE_TRUC_MAN:
                name ="TRỰC MÃN";
                break;

            case TYPE_TRUC_BINH:
                name ="TRỰC BÌNH";
                break;

            case TYPE_TRUC_DINH:
                name ="TRỰC ĐỊNH";
                break;

            case TYPE_TRUC_CHAP:
                name ="TRỰC CHẤP";
                break;

            case TYPE_TRUC_PHA:
                name ="TRỰC PHÁ";
                break;

            case TYPE_TRUC_NGUY:
                name ="TRỰC NGUY";
                break;

            case TYPE_TRUC_THANH:
                name ="TRỰC THÀNH";
                break;


            case TYPE_TRUC_THU:
                name ="TRỰC THU";
                break;

            case TYPE_TRUC_BE:
                name ="TRỰC BẾ";
                break;
            case TYPE_TRUC_KHAI:
                name ="TRỰC KHAI";
                break;
            default:
                // As in the other name methods, an unlisted constant gives a single space.
                name = " ";
                break;


        }
        return name;

    }

    /**
     * Each builder returns a freshly allocated model, so a caller can change its fields without
     * affecting later lookups. Its tenTruc uses a lower-case second word ("Trực kiến"), so it does
     * not equal the string from getNameThapNhiKienTru and should not be compared with it.
     */
    public ThapNhiKienTruModel trucKien(){

        ThapNhiKienTruModel trucKien = new ThapNhiKienTruModel();
        trucKien.tenTruc       = "Trực kiến";
        // Across the builders the ratings are GOOD for trừ, thành, thu and khai, BAD for phá, nguy
        // and bế, and NORMAL for kiến, mãn, bình, định and chấp.
        trucKien.typeTruc      = ThapNhiKienTruModel.TYPEGOODBAD_TRUC.TYPEGOODBAD_TRUC_NORMAL;
        trucKien.nenLam        = "Xuất hành đặng lợi, sanh con rất tốt";
        trucKien.khongNenLam   = "Động đất ban nền, đắp nền, lót giường, vẽ họa chụp ảnh, lên quan nhậm chức, nạp lễ cầu thân, vào làm hành chánh, dâng nạp đơn sớ, mở kho vựa, đóng thọ dưỡng sanh";
        return  trucKien;

    }

    public ThapNhiKienTruModel tructru(){

        ThapNhiKienTruModel tructru = new ThapNhiKienTruModel();
        tructru.tenTruc       = "Trực trừ";
        // Rated GOOD even though khongNenLam still lists cautions; the rating and the two text
        // lists are set independently of each other.
        tructru.typeTruc      = ThapNhiKienTruModel.TYPEGOODBAD_TRUC.TYPEGOODBAD_TRUC_GOOD;
        tructru.nenLam        = "Động đất, ban nền đắp nền, thờ cúng Táo Thần, cầu thầy chữa bệnh bằng cách mổ xẻ hay châm cứu, hốt thuốc, xả tang, khởi công làm lò nhuộm lò gốm, nữ nhân khởi đầu uống thuốc";
        tructru.khongNenLam   = "Đẻ con nhằm Trực trừ khó nuôi, nên làm Âm đức cho nó, nam nhân kỵ khời đầu uống thuốc";
        return  tructru;

    }

    public ThapNhiKienTruModel trucman(){

        ThapNhiKienTruModel trucman = new ThapNhiKienTruModel();
        trucman.tenTruc       = "Trực mãn";
        trucman.typeTruc      = ThapNhiKienTruModel.TYPEGOODBAD_TRUC.TYPEGOODBAD_TRUC_NORMAL;
        trucman.nenLam        = "Xuất hành, đi thuyền, cho vay, thâu nợ, mua hàng, bán hàng, đem ngũ cốc vào kho, đặt táng kê gác, gác đòn đông, sửa chữa kho vựa, đặt yên chỗ máy dệt, nạp nô tỳ, vào học kỹ nghệ, làm chuồng gà ngỗng vịt";
        trucman.khongNenLam   = "Lên quan lãnh chức, uống thuốc, vào làm hành chánh, dâng nạp đơn sớ";
        return  trucman;

    }

    public ThapNhiKienTruModel trucbinh(){

        ThapNhiKienTruModel trucbinh = new ThapNhiKienTruModel();
        trucbinh.tenTruc       = "Trực bình";
        trucbinh.typeTruc      = ThapNhiKienTruModel.TYPEGOODBAD_TRUC.TYPEGOODBAD_TRUC_NORMAL;
        trucbinh.nenLam        = "Đem ngũ cốc vào kho, đặt táng, gắn cửa, kê gác, gác đòn đông, đặt yên chỗ máy dệt, sửa hay làm thuyền chèo, đẩy thuyền mới xuống nước, các vụ bồi đắp thêm ( như bồi bùn, đắp đất, lót đá, xây bờ kè...)";
        trucbinh.khongNenLam   = "Lót giường đóng giường, thừa kế tước phong hay thừa kế sự nghiệp, các vụ làm cho khuyết thủng (như đào mương, móc giếng, xả nước...)";
        return  trucbinh;

    }

    public ThapNhiKienTruModel trucdinh(){

        ThapNhiKienTruModel trucdinh = new ThapNhiKienTruModel();
        trucdinh.tenTruc       = "Trực định";
        trucdinh.typeTruc      = ThapNhiKienTruModel.TYPEGOODBAD_TRUC.TYPEGOODBAD_TRUC_NORMAL;
        trucdinh.nenLam        = "Động đất, ban nền đắp nền, làm hay sửa phòng Bếp, đặt yên chỗ máy dệt ( hay các loại máy ), nhập học, nạp lễ cầu thân, nạp đơn dâng sớ, sửa hay làm thuyền chèo, đẩy thuyền mới xuống nước, khởi công làm lò nhuộm lò gốm";
        trucdinh.khongNenLam   = "Mua nuôi thêm súc vật";
        return  trucdinh;

    }

    public ThapNhiKienTruModel trucchap(){

        ThapNhiKienTruModel trucchap = new ThapNhiKienTruModel();
        trucchap.tenTruc       = "Trực chấp";
        trucchap.typeTruc      = ThapNhiKienTruModel.TYPEGOODBAD_TRUC.TYPEGOODBAD_TRUC_NORMAL;
        trucchap.nenLam        = "Lập khế ước, giao dịch, động đất ban nền, cầu thầy chữa bệnh, đi săn thú cá, tìm bắt trộm cướp";
        trucchap.khongNenLam   = "Xây đắp nền-tường";
        return  trucchap;

    }

    public ThapNhiKienTruModel trucpha(){

        ThapNhiKienTruModel trucpha = new ThapNhiKienTruModel();
        trucpha.tenTruc       = "Trực phá";
        // One of the three BAD ratings, yet nenLam is still filled in, so a BAD entry does not
        // mean an empty recommended list.
        trucpha.typeTruc      = ThapNhiKienTruModel.TYPEGOODBAD_TRUC.TYPEGOODBAD_TRUC_BAD;
        trucpha.nenLam        = "Hốt thuốc, uống thuốc";
        trucpha.khongNenLam   = "Lót giường đóng giường, cho vay, động thổ, ban nền đắp nền, vẽ họa chụp ảnh, lên quan nhậm chức, thừ kế chức tước hay sự nghiệp, nhập học, học kỹ nghệ, nạp lễ cầu thân, vào làm hành chánh, nạp đơn dâng sớ, đóng thọ dưỡng sanh";
        return  trucpha;

    }

    public ThapNhiKienTruModel trucnguy(){

        ThapNhiKienTruModel trucnguy = new ThapNhiKienTruModel();
        trucnguy.tenTruc       = "Trực nguy";
        trucnguy.typeTruc      = ThapNhiKienTruModel.TYPEGOODBAD_TRUC.TYPEGOODBAD_TRUC_BAD;
        trucnguy.nenLam        = "Lót giường đóng giường, đi săn thú cá, khởi công làm lò nhuộm lò gốm";
        trucnguy.khongNenLam   = "Xuất hành đường thủy";
        return  trucnguy;

    }

    public ThapNhiKienTruModel tructhanh(){

        ThapNhiKienTruModel tructhanh = new ThapNhiKienTruModel();
        tructhanh.tenTruc       = "Trực thành";
        tructhanh.typeTruc      = ThapNhiKienTruModel.TYPEGOODBAD_TRUC.TYPEGOODBAD_TRUC_GOOD;
        // The longest nenLam list of all entries; these are plain comma-separated strings, and
        // nothing here splits them into items.
        tructhanh.nenLam        = "Lập khế ước, giao dịch, cho vay, thâu nợ, mua hàng, bán hàng, xuất hành, đi thuyền, đem ngũ cốc vào kho, khởi tạo, động Thổ, ban nền đắp nền, gắn cửa, đặt táng, kê gác, gác đòn đông, dựng xây kho vựa, làm hay sửa chữa phòng Bếp, thờ phụng Táo Thần, đặt yên chỗ máy dệt ( hay các loại máy ), gặt lúa, đào ao giếng, tháo nước, cầu thầy chữa bệnh, mua trâu ngựa, các việc trong vụ nuôi tằm, làm chuồng gà ngỗng vịt, nhập học, nạp lễ cầu thân, cưới gã, kết hôn, nạp nô tỳ, nạp đơn dâng sớ, học kỹ nghệ, khởi công làm lò nhuộm lò gốm, làm hoặc sửa thuyền chèo, đẩy thuyền mới xuống nước, vẽ tranh, bó cây để chiết nhánh";
        tructhanh.khongNenLam   = "Kiện tụng, phân tranh";
        return  tructhanh;

    }

    public ThapNhiKienTruModel tructhu(){

        ThapNhiKienTruModel tructhu = new ThapNhiKienTruModel();
        tructhu.tenTruc       = "Trực thu";
        tructhu.typeTruc      = ThapNhiKienTruModel.TYPEGOODBAD_TRUC.TYPEGOODBAD_TRUC_GOOD;
        tructhu.nenLam        = "Đem ngũ cốc vào kho, cấy lúa gặt lúa, mua trâu, nuôi tằm, đi săn thú cá, bó cây để chiết nhánh";
        tructhu.khongNenLam   = "Lót giường đóng giường, động đất, ban nền đắp nền, nữ nhân khởi ngày uống thuốc, lên quan lãnh chức, thừa kế chức tước hay sự nghiệp, vào làm hành chánh, nạp đơn dâng sớ, mưu sự khuất lấp";
        return  tructhu;

    }

    public ThapNhiKienTruModel truckhai(){

        ThapNhiKienTruModel truckhai = new ThapNhiKienTruModel();
        truckhai.tenTruc       = "Trực khai";
        truckhai.typeTruc      = ThapNhiKienTruModel.TYPEGOODBAD_TRUC.TYPEGOODBAD_TRUC_GOOD;
        truckhai.nenLam        = "Xuất hành, đi thuyền, khởi tạo, động thổ, ban nền đắp nền, dựng xây kho vựa, làm hay sửa phòng Bếp, thờ cúng Táo Thần, đóng giường lót giường, may áo, đặt yên chỗ máy dệt hay các loại máy, cấy lúa gặt lúa, đào ao giếng, tháo nước, các việc trong vụ nuôi tằm, mở thông hào rảnh, cấu thầy chữa bệnh, hốt thuốc, uống thuốc, mua trâu, làm rượu, nhập học, học kỹ nghệ, vẽ tranh, khởi công làm lò nhuộm lò gốm, làm chuồng gà ngỗng vịt, bó cây để chiết nhánh.";
        // Rated GOOD with a single discouraged activity, the reverse of most NORMAL entries, which
        // carry longer khongNenLam lists.
        truckhai.khongNenLam   = "Chôn cất";
        return  truckhai;

    }

    public ThapNhiKienTruModel trucbe(){

        ThapNhiKienTruModel trucbe = new ThapNhiKienTruModel();
        trucbe.tenTruc       = "Trực bế";
        trucbe.typeTruc      = ThapNhiKienTruModel.TYPEGOODBAD_TRUC.TYPEGOODBAD_TRUC_BAD;
        // Rated BAD; its nenLam mixes a caution in parentheses into the recommended text, so
        // displayed text must be shown as written rather than parsed.
        trucbe.nenLam        = "Xây đắp tường, đặt táng, gắn cửa, kê gác, gác đòn đông, làm cầu tiêu. khởi công lò nhuộm lò gốm, uống thuốc, trị bệnh (nhưng chớ trị bệnh mắt), bó cây để chiết nhánh";
        trucbe.khongNenLam   = "Lên quan lãnh chức, thừa kế chức tước hay sự nghiệp, nhập học, chữa bệnh mắt, các việc trong vụ nuôi tằm";
        return  trucbe;

    }

    /**
     * Get object ThapNhiKienTru by type
     * @param type
     * @return object ThapNhiKienTruModel
     */

    public ThapNhiKienTruModel getObjectThapNhiKienTru(ThapNhiKienTruModel.TYPE_TRUC type){

        // Starts from an empty model so that a null type, or a constant outside the twelve cases,
        // returns a blank model instead of null. Callers must therefore handle a model whose
        // tenTruc, typeTruc and text fields were never set.
        ThapNhiKienTruModel truc = new ThapNhiKienTruModel();
        if(type != null){

            switch (type){

                // Each case delegates to the matching builder, so data for one entry is edited in
                // one place and reaches both direct builder calls and this lookup.
                case TYPE_TRUC_KIEN:
                    truc = trucKien();
                    break;

                case TYPE_TRUC_TRU:
                    truc = tructru();
                    break;

                case TYPE_TRUC_MAN:
                    truc = trucman();
                    break;

                case TYPE_TRUC_BINH:
                    truc = trucbinh();
                    break;

                case TYPE_TRUC_DINH:
                    truc = trucdinh();
                    break;

                case TYPE_TRUC_CHAP:
                    truc = trucchap();
                    break;

                case TYPE_TRUC_PHA:
                    truc = trucpha();
                    break;

                case TYPE_TRUC_NGUY:
                    truc = trucnguy();
                    break;

                case TYPE_TRUC_THANH:
                    truc = tructhanh();
                    break;


                case TYPE_TRUC_THU:
                    truc = tructhu();
                    break;

                case TYPE_TRUC_BE:
                    truc = trucbe();
                    break;
                case TYPE_TRUC_KHAI:
                    truc = truckhai();
                    break;
                // Leaves the blank model from above in place for unlisted constants.
                default:break;

            }

        }

        return truc;

    }


    /**
     * Get TYPE_TRUC
     * @param solar date
     * @return TYPE_TRUC
     */
    public ThapNhiKienTruModel.TYPE_TRUC getThapNhiKienTru(int []solar){
        // Stays null when the core index falls outside the enum's range, so callers of this method
        // must check for null before passing the result to getNameThapNhiKienTru or
        // getNameThapNhiKienTruUpcase.
        ThapNhiKienTruModel.TYPE_TRUC type_truc = null;
        // The core index is 1-based, so one is subtracted and the long is narrowed to int to get
        // an array position. Example: a core value of 1 gives index 0, the first declared
        // TYPE_TRUC constant; a core value of 0 gives -1 and the method returns null.
        int index =(int) getIndexKientrunhithapkhach(solar)-1;

        // Bounds check on both ends keeps values()[index] from throwing
        // ArrayIndexOutOfBoundsException for an out-of-range core value. This mapping relies on
        // the declaration order of TYPE_TRUC matching the core's numbering, so reordering the enum
        // constants changes every result.
        if (index<ThapNhiKienTruModel.TYPE_TRUC.values().length && index >=0)
            type_truc = ThapNhiKienTruModel.TYPE_TRUC.values()[index];

        return type_truc;

    }

    /**
     * @param dates solar date
     * @return index long
     */
    public long getIndexKientrunhithapkhach(int dates[]) {

        // Needs an array of at least three elements, passed in the order LVNCore.setSolarDate
        // expects, with the three trailing arguments fixed at zero. The call changes LVNCore's
        // static date, which any other code reading LVNCore afterwards will also see.
        LVNCore.setSolarDate(dates[0], dates[1], dates[2], 0, 0, 0); // tinh lai theo ngay-thang-nam duong lich
        // Must come after setSolarDate, because the index is read for the date just set on LVNCore
        // rather than computed from the dates argument directly.
        return  LVNCore.getIndexKientrunhithapkhach();
    }



}
