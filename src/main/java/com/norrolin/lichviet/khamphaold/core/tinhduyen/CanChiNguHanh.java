/*
 * Scores how well a man and a woman match from their two birth years, and builds the Vietnamese
 * sentences shown with each verdict. tinhthongtinNguHanh is the entry point. It turns each year
 * into a stem index and a branch index through DictionaryDataXongDat, derives each person's
 * element from them, and fills one CanChiNguHanhModel with titles, descriptions, verdict labels
 * and a score for each aspect. It hands the stem pairing to tinhtoanThienCan and the branch
 * pairing to tinhtoanDiaChi; each returns a fresh model, and only that model's few relevant fields
 * are copied across. The remaining methods format fixed sentences or map an index to its name, and
 * the class keeps no state between calls.
 */
package com.norrolin.lichviet.khamphaold.core.tinhduyen;

import com.norrolin.lichviet.khamphaold.model.DictionaryDataXongDat;

/**
 * Holds no fields, so every result depends only on the arguments and on what DictionaryDataXongDat
 * returns. All three aspect scores use the same 0 to 2 scale, with 1 as the neutral Bình value.
 */
public class CanChiNguHanh {

    /**
     * Builds a new instance on every call instead of caching one; since the class carries no
     * state, any two instances behave identically.
     */
    public static CanChiNguHanh sharedInstance(){
        return new CanChiNguHanh();
    }

    /**
     * Neutral branch sentence. Every fallback branch of tinhtoanDiaChi returns it together with
     * the Bình verdict and a score of 1, whatever the man's branch is.
     */
    public String getTextBinhDiaChi(){
        return "Địa chi của nữ và địa chi của nam không xung không hợp nhau";
    }
    /**
     * Neutral stem sentence, returned by the fallback branch of each stem group in
     * tinhtoanThienCan, always with the Bình verdict and a score of 1.
     */
    public String getTextBinhThienCan(){
        return "Thiên can của nữ bình hòa với thiên can của nam";
    }
    /**
     * Neutral element sentence. tinhthongtinNguHanh uses it for exactly the five pairs where both
     * people share one element, each scored 1.
     */
    public String getTextNguHanhBinh(){
        return "Niên mệnh nữ và niên mệnh nam không sinh không khắc với nhau";
    }
    /**
     * Man-generates-woman case, with the man's element name printed first, so names A and B read
     * "... vì A sinh B ...". tinhthongtinNguHanh uses it for the five directed pairs it rates Tiểu
     * cát at 1.5.
     */
    public String getTextNguHanhSinhChongVo(String nguHanhNam, String nguHanhNu){
        return "Niên mệnh nam tương sinh với niên mệnh nữ vì "+nguHanhNam +" sinh "+ nguHanhNu+". Quan hệ tương sinh là sinh xuất, mệnh nam làm lợi cho mệnh nữ.";
    }
    /**
     * Woman-generates-man case. The text prints the woman's element before the man's, although the
     * parameters are declared man first. It goes with Đại cát and 2, the highest element score.
     */
    public String getTextNguHanhSinhVoChong(String nguHanhNam, String nguHanhNu){
        return "Niên mệnh nữ tương sinh với niên mệnh nam vì "+nguHanhNu +" sinh "+ nguHanhNam+". Quan hệ tương sinh là sinh nhập, mệnh nữ tốt cho mệnh nam.";
    }
    /**
     * Man-overcomes-woman case, with the man's element printed first. It is rated Tiểu hung at
     * 0.5, which is milder than the reverse direction.
     */
    public String getTextNguHanhKhacChongVo(String nguHanhNam, String nguHanhNu){
        return "Niên mệnh nam tương khắc với niên mệnh nữ vì "+nguHanhNam +" khắc "+ nguHanhNu+". Mệnh nam không tốt cho mệnh nữ.";
    }
    /**
     * Woman-overcomes-man case, again printing the woman's element name first. It carries the Đại
     * hung verdict and the lowest element score, 0.
     */
    public String getTextNguHanhKhacVoChong(String nguHanhNam, String nguHanhNu){
        return "Niên mệnh nữ tương khắc với niên mệnh nam vì "+nguHanhNu +" khắc "+ nguHanhNam+". Mệnh nữ không tốt cho mệnh nam.";
    }
    /**
     * Takes stem names rather than indices and prints the woman's stem before the man's. For
     * example, a man named A and a woman named B give "... vì B khắc A."
     */
    public String getTextKhacThienCan(String thienCanNam, String thienCanNu){
        return "Thiên can của nữ trực xung với thiên can của nam vì "+thienCanNu +" khắc "+ thienCanNam+".";
    }
    /**
     * Same argument order as the clash helper above: the woman's stem comes first in the sentence,
     * and the verb is "hợp".
     */
    public String getTextSinhThienCan(String thienCanNam, String thienCanNu){
        return "Thiên can của nữ sinh thiên can của nam vì "+thienCanNu +" hợp "+ thienCanNam+".";
    }
    /**
     * Converts both branch indices through getNameDiaChi and keeps the man's name first. For
     * example, 9 and 10 give "(Dậu hại Tuất)". In tinhtoanDiaChi only the Dậu man with a Tuất
     * woman builds its sentence this way; the other Lục Hại cases are written as literals.
     */
    public String getTextPhamLucHai(int diaChiNam,int diaChiNu){
        return "Địa chi của nam và địa chi của nữ phạm Lục Hại ("+getNameDiaChi(diaChiNam) +" hại "+ getNameDiaChi(diaChiNu)+")";
    }

    /**
     * Maps a branch index to its name: 0 Tý, 1 Sửu, 2 Dần, 3 Mão, 4 Thìn, 5 Tị, 6 Ngọ, 7 Mùi, 9
     * Dậu, 10 Tuất, 11 Hợi. This is the numbering that tinhtoanDiaChi's comparisons assume.
     */
    public String getNameDiaChi(int dia_chi){
        if(dia_chi == 9){
            return "Dậu";
        }else if (dia_chi == 10){
            return "Tuất";
        }else if (dia_chi == 11){
            return "Hợi";
        }else if (dia_chi == 0){
            return "Tý";
        }else if (dia_chi == 1){
            return "Sửu";
        }else if (dia_chi == 2){
            return "Dần";
        }else if (dia_chi == 3){
            return "Mão";
        }else if (dia_chi == 4){
            return "Thìn";
        }else if (dia_chi == 5){
            return "Tị";
        }else if (dia_chi == 6){
            return "Ngọ";
        }else if (dia_chi == 7){
            return "Mùi";
        }else{
            // Reached for index 8, which has no test of its own, and also for any index not tested
            // above, negative values included, so all of them print Thân.
            return "Thân";
        }
    }
    /**
     * Maps a stem index to its name: 0 Giáp, 1 Ất, 2 Bính, 3 Đinh, 4 Mậu, 5 Kỷ, 6 Canh, 7 Tân, 8
     * Nhâm, 9 Quý. tinhtoanThienCan's offset arithmetic depends on exactly this 0 to 9 order.
     */
    public String getTextThienCan(int thienCan){
        if(thienCan == 1){
            return "Ất";
        }else if (thienCan == 2){
            return "Bính";
        }else if (thienCan == 3){
            return "Đinh";
        }else if (thienCan == 4){
            return "Mậu";
        }else if (thienCan == 5){
            return "Kỷ";
        }else if (thienCan == 6){
            return "Canh";
        }else if (thienCan == 7){
            return "Tân";
        }else if (thienCan == 8){
            return "Nhâm";
        }else if (thienCan == 9){
            return "Quý";
        }if (thienCan ==0){
            return "Giáp";
        }else{
            // Any index outside 0 to 9 ends up here and is printed as Bính.
            return "Bính";
        }
    }
    /**
     * Fixed sentence for the Tý - Ngọ - Mão - Dậu group. tinhtoanDiaChi returns it only for a Dậu
     * man paired with a Tý or Ngọ woman, scored 0.5.
     */
    public String getTextTuHanhXung1(){
        return "Địa chi của nữ và địa chi của nam phạm Tứ Hành Xung (Tý - Ngọ - Mão - Dậu)";
    }
    /**
     * Fixed Tỵ - Dậu - Sửu sentence, used for a Dậu man with a Sửu or Tỵ woman at 1.5. The Sửu and
     * Tỵ men's groups write the same relation as their own literals.
     */
    public String getTextTamHop1(){
        return "Địa chi của nữ và địa chi của nam đạt Tam Hợp (Tỵ - Dậu - Sửu).";
    }
    /**
     * Prints the woman's stem before the man's. tinhtoanThienCan passes names from
     * getTextThienCan, so a Tân man (7) with a Bính woman (2) reads "... vì Bính hợp Tân."
     */
    public String getTextHopThienCan(String thienCanNam, String thienCanNu){
        return "Thiên can của nữ tương hợp với thiên can của nam vì "+thienCanNu +" hợp "+ thienCanNam+".";
    }

    /**
     * Prefixes the element verdict. The argument passed is one of the five labels Bình, Tiểu cát,
     * Đại cát, Tiểu hung or Đại hung.
     */
    public String getTextDanhGiaNguHanh(String thongTinDanhGiaNguHanh){
        return "Đánh giá Ngũ hành sinh khắc: "+thongTinDanhGiaNguHanh;
    }
    /**
     * Prefixes the branch verdict. tinhtoanDiaChi passes only Cát, Hung or Bình, with Hung
     * covering both the 0 and 0.5 scores.
     */
    public String getTextDanhGiaDiaChi(String thongTinDanhGiaDiaChi){
        return "Đánh giá Địa chi xung hợp: "+thongTinDanhGiaDiaChi;
    }
    /**
     * Prefixes the stem verdict. tinhtoanThienCan passes Cát for 2, Hung for 0 and Bình for 1.
     */
    public String getTextDanhGiaThienCan(String thongTinDanhGiaThienCan){
        return "Đánh giá Thiên can sinh khắc: "+thongTinDanhGiaThienCan;
    }

    /**
     * Entry point that returns one populated model for a man's and a woman's birth years. Each
     * year goes through getLunarYear with two zero arguments to obtain a stem and a branch, then
     * through the dictionary's element lookup. The element codes drive the 25-case table below,
     * while the raw stem and branch indices go to tinhtoanThienCan and tinhtoanDiaChi. The three
     * scores stay separate in diem, diemThienCan and diemDiaChi and are not combined here.
     */
    public CanChiNguHanhModel tinhthongtinNguHanh(int namSinhNam, int namSinhNu){
        CanChiNguHanhModel canChiNguHanhModel = new CanChiNguHanhModel ();
        // The section titles are set first and unconditionally, so they are present even when a
        // later lookup matches no case.
        canChiNguHanhModel.titleNguHanh = "Xung hợp niên mệnh theo ngũ hành";
        canChiNguHanhModel.titleThienCan = "Thiên can xung hợp";
        canChiNguHanhModel.titleDiachi = "Địa chi xung hợp";
        // Fetched once and reused for both people. getLunarYear is called on the instance, while
        // the element lookup and naming helpers are called statically.
        DictionaryDataXongDat dictionaryDataXongDat = DictionaryDataXongDat.sharedInstance();

        // [0] = thien can, [1] = dia chi
        int [] soliNamSinh = dictionaryDataXongDat.getLunarYear(namSinhNam,0,0);
        int canNam = soliNamSinh[0];
        int chiNam = soliNamSinh[1];

        // The element code is derived from the stem and branch together, not from the year. It is
        // compared below against the MENH_NGUHANH values through getValue().
        int codeNhuNamSinh = DictionaryDataXongDat.getMenhNguHanhGiaChuWithThienCanDiaChi(canNam, chiNam);
        canChiNguHanhModel.nguhanhNam = DictionaryDataXongDat.getNameMenh(codeNhuNamSinh);
        // The description is built straight from the element name, so it is filled in even when
        // the element table below matches no branch.
        canChiNguHanhModel.motaNguhanhNam = "Niên mệnh Nam là "+canChiNguHanhModel.nguhanhNam;

        // The same lookup for the woman. The two computations share nothing, so the order in which
        // they run does not matter.
        int [] soliNuSinh = dictionaryDataXongDat.getLunarYear(namSinhNu,0,0);
        int canNu = soliNuSinh[0];
        int chiNu = soliNuSinh[1];

        int codeNhuNuSinh = DictionaryDataXongDat.getMenhNguHanhGiaChuWithThienCanDiaChi(canNu, chiNu);
        canChiNguHanhModel.nguhanhNu = DictionaryDataXongDat.getNameMenh(codeNhuNuSinh);
        canChiNguHanhModel.motaNguhanhNu = "Niên mệnh Nữ là "+canChiNguHanhModel.nguhanhNu;
        // Stem names come from this class's own mapping, so getLunarYear's stem index must follow
        // the Giáp = 0 numbering to print correctly.
        canChiNguHanhModel.thiencanNam = getTextThienCan(canNam);
        canChiNguHanhModel.motathiencanNam = "Thiên can Nam là: "+canChiNguHanhModel.thiencanNam;
        canChiNguHanhModel.thiencanNu = getTextThienCan(canNu);
        canChiNguHanhModel.motathiencanNu = "Thiên can Nữ là: "+canChiNguHanhModel.thiencanNu;
        // The stem comparison runs on a throwaway model and only its three stem fields are copied.
        // Its titles and element fields are never set and are ignored.
        CanChiNguHanhModel canChiThienCan = tinhtoanThienCan(canNam,canNu);
        canChiNguHanhModel.kethopThienCan = canChiThienCan.kethopThienCan;
        canChiNguHanhModel.danhgiaThienCan = canChiThienCan.danhgiaThienCan;
        canChiNguHanhModel.diemThienCan = canChiThienCan.diemThienCan;

        // The same pattern for branches: tinhtoanDiaChi writes only kethopDiaChi, danhgiaDiaChi
        // and diemDiaChi, and each is copied across by hand.
        CanChiNguHanhModel canChiDiaChi = tinhtoanDiaChi(chiNam,chiNu);
        canChiNguHanhModel.kethopDiaChi = canChiDiaChi.kethopDiaChi;
        canChiNguHanhModel.danhgiaDiaChi = canChiDiaChi.danhgiaDiaChi;
        canChiNguHanhModel.diemDiaChi = canChiDiaChi.diemDiaChi;
        // The branch descriptions are set after the comparison, whereas the stem descriptions come
        // before it. The order has no effect because the calls share no state.
        canChiNguHanhModel.motadiaChiNam = "Địa chi của Nam là: "+getNameDiaChi(chiNam);
        canChiNguHanhModel.motadiachiNu = "Địa chi của Nữ là: "+getNameDiaChi(chiNu);



        // Element table: the outer test picks the man's element and the inner test the woman's.
        // Every pair follows one rule. Same element is Bình 1. Man's element generating the
        // woman's is Tiểu cát 1.5, and the reverse is Đại cát 2. Man's overcoming the woman's is
        // Tiểu hung 0.5, and the reverse is Đại hung 0. A code matching none of the five values
        // leaves mota, danhgia and diem as the constructor set them.
        if (codeNhuNamSinh == DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_HOA.getValue()) {


            // Inside the Hỏa group the inner tests run Hỏa, Thổ, Kim, Thủy, Mộc; the other groups
            // list their woman's elements in different orders.
            if (codeNhuNuSinh == DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_HOA.getValue()){

                // nam Hoa nu Hoa
                canChiNguHanhModel.motaKetHopNguHanh = "Hai Hoả giúp nhau, nhiều khi hưng vượng, con cháu đầy đàn";
                // Identical elements neither generate nor overcome each other, hence the neutral
                // sentence and the middle score.
                canChiNguHanhModel.mota                = getTextNguHanhBinh();
                canChiNguHanhModel.danhgia         = getTextDanhGiaNguHanh("Bình");
                canChiNguHanhModel.diem                    = 1;
            }else if(codeNhuNuSinh ==  DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_THO.getValue()){

                // nam Hoa nu THo
                canChiNguHanhModel.motaKetHopNguHanh = "Hoả Thổ hữu duyên, tài lộc sung túc. Con thảo cháu hiền";
                // Hỏa generates Thổ, so the man's element feeds the woman's: generating text with
                // the man first, Tiểu cát, 1.5.
                canChiNguHanhModel.mota                = getTextNguHanhSinhChongVo(canChiNguHanhModel.nguhanhNam,canChiNguHanhModel.nguhanhNu);
                canChiNguHanhModel.danhgia         = getTextDanhGiaNguHanh("Tiểu cát");
                canChiNguHanhModel.diem                    = 1.5F;
            }else if(codeNhuNuSinh == DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_KIM.getValue()){

                //Nam HOa Nu Kim
                canChiNguHanhModel.motaKetHopNguHanh = "Hoả, Kim khắc nhau, hay cãi nhau và kiện tụng. Gia đình không yên";
                // Hỏa overcomes Kim, the man acting on the woman, which is the milder of the two
                // clash directions at 0.5.
                canChiNguHanhModel.mota                = getTextNguHanhKhacChongVo(canChiNguHanhModel.nguhanhNam,canChiNguHanhModel.nguhanhNu);
                canChiNguHanhModel.danhgia         = getTextDanhGiaNguHanh("Tiểu hung");
                canChiNguHanhModel.diem                    = 0.5F;
            }else if(codeNhuNuSinh == DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_THUY.getValue()){

                // nam hoa nu thuy
                canChiNguHanhModel.motaKetHopNguHanh = "Thuỷ Hoả tương khắc, vợ chồng phân ly, con cháu bất lợi, gia đạo gian nguy";
                // Thủy overcomes Hỏa, so the woman's element acts on the man's. This is the worst
                // case, scored 0.
                canChiNguHanhModel.mota                = getTextNguHanhKhacVoChong(canChiNguHanhModel.nguhanhNam,canChiNguHanhModel.nguhanhNu);
                canChiNguHanhModel.danhgia         = getTextDanhGiaNguHanh("Đại hung");
                canChiNguHanhModel.diem                    = 0;
            }else if (codeNhuNuSinh == DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_MOC.getValue()){
                // nam Hoa nu Moc
                canChiNguHanhModel.motaKetHopNguHanh = "Hoả, Mộc hợp duyên, Thất gia hoà hợp, phúc lập kiêm toàn";
                // Mộc generates Hỏa, the woman feeding the man, which the table rates highest at
                // 2.
                canChiNguHanhModel.mota                = getTextNguHanhSinhVoChong(canChiNguHanhModel.nguhanhNam,canChiNguHanhModel.nguhanhNu);
                canChiNguHanhModel.danhgia         = getTextDanhGiaNguHanh("Đại cát");
                canChiNguHanhModel.diem                    = 2;
            }

        }

        else if (codeNhuNamSinh == DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_MOC.getValue()) {

            // Mộc group. Its verse texts differ from the score logic; the score still follows only
            // the generate and overcome direction.
            if (codeNhuNuSinh == DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_MOC.getValue()){

                // nam MOc nu MOc
                canChiNguHanhModel.motaKetHopNguHanh = "Song Mộc vợ chồng khó tương hợp, có nhiều tiền tài cũng khắc con, vốn do hai Mộc mà khắc hại, tai nạn bệnh tật ngày càng tăng";
                // The verse above describes trouble, but the pair shares one element, so the rule
                // still gives the neutral Bình 1.
                canChiNguHanhModel.mota                = getTextNguHanhBinh();
                canChiNguHanhModel.danhgia         = getTextDanhGiaNguHanh("Bình");
                canChiNguHanhModel.diem                    = 1;
            }else if(codeNhuNuSinh ==  DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_THO.getValue()){

                // nam moc nu tho
                canChiNguHanhModel.motaKetHopNguHanh = "Thổ Mộc vợ chồng vốn không nên, tai nạn bệnh tật đến triền miên, hai cái tương khắc hợp lại mà phân tán, một đời cô đơn khóc đêm ngày.";
                // Mộc overcomes Thổ, with the man acting on the woman, giving 0.5.
                canChiNguHanhModel.mota                = getTextNguHanhKhacChongVo(canChiNguHanhModel.nguhanhNam,canChiNguHanhModel.nguhanhNu);
                canChiNguHanhModel.danhgia         = getTextDanhGiaNguHanh("Tiểu hung");
                canChiNguHanhModel.diem                    = 0.5F;
            }else if(codeNhuNuSinh == DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_KIM.getValue()){

                //nam MOc nu Kim
                canChiNguHanhModel.motaKetHopNguHanh = "Mộc Kim vợ chồng không bao năm, cả ngày tranh cãi khóc liên liên, bởi di hai mệnh nên có họa, nữa đời hương phấn nát còn đâu";
                // Kim overcomes Mộc from the woman's side, giving 0.
                canChiNguHanhModel.mota                = getTextNguHanhKhacVoChong(canChiNguHanhModel.nguhanhNam,canChiNguHanhModel.nguhanhNu);
                canChiNguHanhModel.danhgia         = getTextDanhGiaNguHanh("Đại hung");
                canChiNguHanhModel.diem                    = 0;
            }else if (codeNhuNuSinh == DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_THUY.getValue()){
                // nam Moc nu Thuy
                canChiNguHanhModel.motaKetHopNguHanh = "Nam mộc Nữ thủy rất cát lợi, trong nhà tài vận thường tiến bảo, thường là của báu đầy như non, sinh trai sinh gái chẳng ít đâu";
                // Thủy generates Mộc, the woman feeding the man, giving 2.
                canChiNguHanhModel.mota                = getTextNguHanhSinhVoChong(canChiNguHanhModel.nguhanhNam,canChiNguHanhModel.nguhanhNu);
                canChiNguHanhModel.danhgia         = getTextDanhGiaNguHanh("Đại cát");
                canChiNguHanhModel.diem                    = 2;
            }else if (codeNhuNuSinh == DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_HOA.getValue()){
                // nam MOc nu HOa
                canChiNguHanhModel.motaKetHopNguHanh = "Mộc Hỏa vợ chồng đại cát lợi, ấy bởi trời định nhân duyên tốt, lục súc người làm đông chật nhà, con cái thông minh phúc tự cao";
                // Mộc generates Hỏa, the man feeding the woman, giving 1.5 although the verse
                // calls the pair đại cát.
                canChiNguHanhModel.mota                = getTextNguHanhSinhChongVo(canChiNguHanhModel.nguhanhNam,canChiNguHanhModel.nguhanhNu);
                canChiNguHanhModel.danhgia         = getTextDanhGiaNguHanh("Tiểu cát");
                canChiNguHanhModel.diem                    = 1.5F;
            }

        }

        else if (codeNhuNamSinh == DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_THUY.getValue()) {

            // Thủy group. It follows the same five-way rule; for example, a Thủy man with a Kim
            // woman lands on Đại cát and 2.
            if (codeNhuNuSinh == DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_THUY.getValue()){

                // nam Thuy, nu Thuy
                canChiNguHanhModel.motaKetHopNguHanh = "Hai Thủy vợ chồng vui hân hoan, con cháu thông minh nhà hưng vượng, nhân duyên mỹ mãn phúc song toàn, đầy kho tài sản rất phong quang";
                // Same element on both sides: neutral text, Bình, 1.
                canChiNguHanhModel.mota                = getTextNguHanhBinh();
                canChiNguHanhModel.danhgia         = getTextDanhGiaNguHanh("Bình");
                canChiNguHanhModel.diem                    = 1;
            }else if(codeNhuNuSinh ==  DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_HOA.getValue()){

                // nam Thuy  nu HOa
                canChiNguHanhModel.motaKetHopNguHanh = "Thủy Hỏa phu thê khó tương phối, ăn cơm ở nhà ra ngoài ngủ, Nguyên do hai mệnh cùng tương khắc, nữa đời nhân duyên nữa đời sầu.";
                // Thủy overcomes Hỏa, with the man acting on the woman, giving 0.5.
                canChiNguHanhModel.mota                = getTextNguHanhKhacChongVo(canChiNguHanhModel.nguhanhNam,canChiNguHanhModel.nguhanhNu);
                canChiNguHanhModel.danhgia         = getTextDanhGiaNguHanh("Tiểu hung");
                canChiNguHanhModel.diem                    = 0.5F;
            }else if(codeNhuNuSinh == DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_KIM.getValue()){

                //nam Thuy nu Kim
                canChiNguHanhModel.motaKetHopNguHanh = "Kim Thủy vợ chồng rất là giàu, tiền tài tích tụ trăm năm dài, hôn nhân hòa hợp rạng huy hoàng, thóc lúa ruộng vườn nhà phúc thọ trường";
                // Kim generates Thủy, the woman feeding the man, giving 2.
                canChiNguHanhModel.mota                = getTextNguHanhSinhVoChong(canChiNguHanhModel.nguhanhNam,canChiNguHanhModel.nguhanhNu);
                canChiNguHanhModel.danhgia         = getTextDanhGiaNguHanh("Đại cát");
                canChiNguHanhModel.diem                    = 2;
            }else if(codeNhuNuSinh == DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_THO.getValue()){

                //nam Thuy nu Tho
                canChiNguHanhModel.motaKetHopNguHanh = "Thủy Thổ vợ chồng chẳng dài lâu, nỗi buồn như thể gặp Ôn Vương, hai mệnh tương khắc cũng khó qua, biệt xứ tha hương giá biệt khắc";
                // Thổ overcomes Thủy from the woman's side, giving 0.
                canChiNguHanhModel.mota                = getTextNguHanhKhacVoChong(canChiNguHanhModel.nguhanhNam,canChiNguHanhModel.nguhanhNu);
                canChiNguHanhModel.danhgia         = getTextDanhGiaNguHanh("Đại hung");
                canChiNguHanhModel.diem                    = 0;
            }else if (codeNhuNuSinh == DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_MOC.getValue()){
                // nam Thuy nu MOc
                canChiNguHanhModel.motaKetHopNguHanh = "Vợ chồng Mộc Thủy nhân duyên tốt, tài bảo phú quý vượng cháu con, Trâu Ngựa lúa ngô đầy khắp nhà, con cái đoan chính học văn chương";
                // Thủy generates Mộc, the man feeding the woman, giving 1.5.
                canChiNguHanhModel.mota                = getTextNguHanhSinhChongVo(canChiNguHanhModel.nguhanhNam,canChiNguHanhModel.nguhanhNu);
                canChiNguHanhModel.danhgia         = getTextDanhGiaNguHanh("Tiểu cát");
                canChiNguHanhModel.diem                    = 1.5F;
            }

        }

        else if (codeNhuNamSinh == DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_KIM.getValue()) {

            // Kim group. Its inner tests list Kim, Mộc, Thủy, Hỏa, Thổ.
            if (codeNhuNuSinh == DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_KIM.getValue()){

                // nam KIm  nu Kim
                canChiNguHanhModel.motaKetHopNguHanh = "Lưỡng Kim vợ chồng cứng đụng cứng, có nữ không nam giữ phòng không, ngày đem cãi cọ lời chẳng hợp, mỗi người mỗi ý mỗi cách nhìn";
                // Same element on both sides: neutral text, Bình, 1.
                canChiNguHanhModel.mota                = getTextNguHanhBinh();
                canChiNguHanhModel.danhgia         = getTextDanhGiaNguHanh("Bình");
                canChiNguHanhModel.diem                    = 1;
            }else if(codeNhuNuSinh ==  DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_MOC.getValue()){

                // nam Kim nu Moc
                canChiNguHanhModel.motaKetHopNguHanh = "Kim Mộc vợ chồng không bao năm, cả ngày tranh cãi khóc liên liên, bởi di hai mệnh nên có họa, nữa đời hương phấn nát còn đâu";
                // Kim overcomes Mộc, with the man acting on the woman, giving 0.5. The verse is
                // the one used for the Mộc man with a Kim woman, with the elements swapped.
                canChiNguHanhModel.mota                = getTextNguHanhKhacChongVo(canChiNguHanhModel.nguhanhNam,canChiNguHanhModel.nguhanhNu);
                canChiNguHanhModel.danhgia         = getTextDanhGiaNguHanh("Tiểu hung");
                canChiNguHanhModel.diem                    = 0.5F;
            }else if(codeNhuNuSinh == DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_THUY.getValue()){

                //nam Kim nu Thuy
                canChiNguHanhModel.motaKetHopNguHanh = "Thủy Kim chồng vợ ngồi nhà cao, tiền tài tích tụ như biển rộng, trai gái đều sinh đoan chính chính, mỗi mỗi thông minh học văn chương.";
                // Kim generates Thủy, the man feeding the woman, giving 1.5.
                canChiNguHanhModel.mota                = getTextNguHanhSinhChongVo(canChiNguHanhModel.nguhanhNam,canChiNguHanhModel.nguhanhNu);
                canChiNguHanhModel.danhgia         = getTextDanhGiaNguHanh("Tiểu cát");
                canChiNguHanhModel.diem                    = 1.5F;
            }else if (codeNhuNuSinh == DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_HOA.getValue()){
                // nam KIm nu HOA
                canChiNguHanhModel.motaKetHopNguHanh = "Không có nhân duyên loạn thành hôn, cưới được vợ về là lúc nghèo, lại là không con gia tài tán, vốn do bản mệnh kim hỏa hại";
                // Hỏa overcomes Kim from the woman's side, giving 0.
                canChiNguHanhModel.mota                = getTextNguHanhKhacVoChong(canChiNguHanhModel.nguhanhNam,canChiNguHanhModel.nguhanhNu);
                canChiNguHanhModel.danhgia         = getTextDanhGiaNguHanh("Đại hung");
                canChiNguHanhModel.diem                    = 0;
            }else if (codeNhuNuSinh == DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_THO.getValue()){
                // nam Kim nu THo
                canChiNguHanhModel.motaKetHopNguHanh = "Kim Thổ vợ chồng hảo phu thê, vốn chẳng sầu lo phúc tự đến, con cháu hưng vượng nhà phú quý, phúc lộc song toàn vạn vạn năm.";
                // Thổ generates Kim, the woman feeding the man, giving 2.
                canChiNguHanhModel.mota                = getTextNguHanhSinhVoChong(canChiNguHanhModel.nguhanhNam,canChiNguHanhModel.nguhanhNu);
                canChiNguHanhModel.danhgia         = getTextDanhGiaNguHanh("Đại cát");
                canChiNguHanhModel.diem                    = 2;
            }

        }

        else if (codeNhuNamSinh == DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_THO.getValue()) {

            // Thổ group. It is the only group that tests the same-element case last.
            if (codeNhuNuSinh == DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_KIM.getValue()){

                // nam THo nu Kim
                canChiNguHanhModel.motaKetHopNguHanh = "Thổ Kim vợ chồng nhân duyên tốt, hai lời tương ái đến trăm năm, trong nhà bình an lục súc phúc, sinh được gái trai cũng trọn vẹn.";
                // Thổ generates Kim, the man feeding the woman, giving 1.5.
                canChiNguHanhModel.mota                = getTextNguHanhSinhChongVo(canChiNguHanhModel.nguhanhNam,canChiNguHanhModel.nguhanhNu);
                canChiNguHanhModel.danhgia         = getTextDanhGiaNguHanh("Tiểu cát");
                canChiNguHanhModel.diem                    = 1.5F;
            }else if(codeNhuNuSinh ==  DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_MOC.getValue()){

                // nam Tho nu Moc
                canChiNguHanhModel.motaKetHopNguHanh = "Vợ chồng Thổ Mộc ý bất đồng, trái mắt vô tình tương khác xung, có ăn không con khắc phu chủ, nữa đời nhân duyên gia tài không";
                // Mộc overcomes Thổ from the woman's side, giving 0.
                canChiNguHanhModel.mota                = getTextNguHanhKhacVoChong(canChiNguHanhModel.nguhanhNam,canChiNguHanhModel.nguhanhNu);
                canChiNguHanhModel.danhgia         = getTextDanhGiaNguHanh("Đại hung");
                canChiNguHanhModel.diem                    = 0;
            }else if(codeNhuNuSinh == DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_THUY.getValue()){

                //nam THO nu Thuy
                canChiNguHanhModel.motaKetHopNguHanh = "Thổ Thủy phu thê định có thú, liên tiếp đến nhà nên có họa, vợ xa con lạc ở đông tây, trong nhà lạnh lẽo tiền không đến";
                // Thổ overcomes Thủy, with the man acting on the woman, giving 0.5.
                canChiNguHanhModel.mota                = getTextNguHanhKhacChongVo(canChiNguHanhModel.nguhanhNam,canChiNguHanhModel.nguhanhNu);
                canChiNguHanhModel.danhgia         = getTextDanhGiaNguHanh("Tiểu hung");
                canChiNguHanhModel.diem                    = 0.5F;
            }else if (codeNhuNuSinh == DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_HOA.getValue()){
                // nam THO nu HOa
                canChiNguHanhModel.motaKetHopNguHanh = "Thổ Hỏa vợ chồng đại cát xương, tiền tài chẳng buồn phúc thọ trường, cháu con thông minh lại đoan chính, phú quý vinh hoa tốt vô cùng.";
                // Hỏa generates Thổ, the woman feeding the man, giving 2.
                canChiNguHanhModel.mota                = getTextNguHanhSinhVoChong(canChiNguHanhModel.nguhanhNam,canChiNguHanhModel.nguhanhNu);
                canChiNguHanhModel.danhgia         = getTextDanhGiaNguHanh("Đại cát");
                canChiNguHanhModel.diem                    = 2;
            }else if (codeNhuNuSinh == DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_THO.getValue()){
                // nam THO nu THO
                canChiNguHanhModel.motaKetHopNguHanh = "Song Thổ vợ chồng nhân duyên hảo, cũng vui một đời phúc thọ đa, cháu con hưng vượng lại thông minh, phú quý vinh hoa nhà của rộng";
                // Same element on both sides: neutral text, Bình, 1.
                canChiNguHanhModel.mota                = getTextNguHanhBinh();
                canChiNguHanhModel.danhgia         = getTextDanhGiaNguHanh("Bình");
                canChiNguHanhModel.diem                    = 1;
            }

        }

        // Returns the one model that carries all three aspects together.
        return canChiNguHanhModel ;
    }

    /**
     * Rates two stems by how far the woman's stem sits ahead of the man's, counted modulo 10. Four
     * ahead is a clash where the man's stem overcomes hers, and six ahead a clash where hers
     * overcomes his; both are Hung 0. Five ahead is the combining pair, Cát 2. Any other distance,
     * the same stem included, is Bình 1. Example: an Nhâm man (8) with a Bính woman (2): (2 - 8 +
     * 10) mod 10 = 4, so the first Hung case applies.
     */
    public CanChiNguHanhModel tinhtoanThienCan(int canNam, int canNu){
        //Kt ket qua thien can
        CanChiNguHanhModel canChiNguHanhModel = new CanChiNguHanhModel ();
        // Tân is 7. Ất 1 is four ahead (7 + 4 = 11, which wraps to 1), Đinh 3 is six ahead (13
        // wraps to 3), and Bính 2 is five ahead (12 wraps to 2).
        if(canNam==7){
            //tan
             if(canNu==1){
                 //at
                 canChiNguHanhModel.kethopThienCan = "Thiên can của nữ trực xung với thiên can của nam và thiên can của nam khắc với thiên can của nữ";
                 canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Hung");
                 canChiNguHanhModel.diemThienCan                    = 0;
             }else if(canNu==3){
                 //dinh
                 canChiNguHanhModel.kethopThienCan = "Thiên can của nữ khắc với thiên can của nam và thiên can của nam trực xung với thiên can của nữ";
                 canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Hung");
                 canChiNguHanhModel.diemThienCan                    = 0;
             }else if(canNu==2) {
                 //binh
                 canChiNguHanhModel.kethopThienCan = getTextHopThienCan(getTextThienCan(canNam), getTextThienCan(canNu));
                 // The combining pair is the only case in this group rated Cát; the sentence comes
                 // from getTextHopThienCan with names mapped from the two indices.
                 canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Cát");
                 canChiNguHanhModel.diemThienCan                    = 2;
             }else{
                 //chefac
                 canChiNguHanhModel.kethopThienCan = getTextBinhThienCan();
                 canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Bình");
                 canChiNguHanhModel.diemThienCan                    = 1;
             }
         }
         else if(canNam==8){
            //nham
            if(canNu==2){
                //binh
                canChiNguHanhModel.kethopThienCan = "Thiên can của nữ trực xung với thiên can của nam và thiên can của nam khắc với thiên can của nữ";
                // Nhâm 8 with Bính 2: 8 + 4 = 12 wraps to 2, the man-overcomes clash, Hung 0. Mậu
                // 4 (8 + 6 = 14) is the reverse clash tested next.
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Hung");
                canChiNguHanhModel.diemThienCan                    = 0;
            }else if(canNu==4){
                //mau
                canChiNguHanhModel.kethopThienCan = "Thiên can của nữ khắc với thiên can của nam và thiên can của nam trực xung với thiên can của nữ";
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Hung");
                canChiNguHanhModel.diemThienCan                    = 0;
            }else if(canNu==3){
                //dinh
                canChiNguHanhModel.kethopThienCan = getTextHopThienCan(getTextThienCan(canNam), getTextThienCan(canNu));
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Cát");
                canChiNguHanhModel.diemThienCan                    = 2;
            }
            else{
                //chefac
                canChiNguHanhModel.kethopThienCan = getTextBinhThienCan();
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Bình");
                canChiNguHanhModel.diemThienCan                    = 1;
            }
        }

        else if(canNam==9){
            //quy
            if(canNu==3){
                //dinh
                canChiNguHanhModel.kethopThienCan = "Thiên can của nữ trực xung với thiên can của nam và thiên can của nam khắc với thiên can của nữ";
                // Quý 9 with Đinh 3: 9 + 4 = 13 wraps to 3, scored 0. Kỷ 5 (9 + 6 = 15) is the
                // reverse clash, and Mậu 4 (14) is the combining pair.
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Hung");
                canChiNguHanhModel.diemThienCan                    = 0;
            }else if(canNu==5){
                //ky
                canChiNguHanhModel.kethopThienCan = "Thiên can của nữ khắc với thiên can của nam và thiên can của nam trực xung với thiên can của nữ";
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Hung");
                canChiNguHanhModel.diemThienCan                    = 0;
            }else if(canNu==4){
                //mau
                canChiNguHanhModel.kethopThienCan = getTextHopThienCan(getTextThienCan(canNam), getTextThienCan(canNu));
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Cát");
                canChiNguHanhModel.diemThienCan                    = 2;
            }else{
                //chefac
                canChiNguHanhModel.kethopThienCan = getTextBinhThienCan();
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Bình");
                canChiNguHanhModel.diemThienCan                    = 1;
            }
        }

        else if(canNam==0){
           //giap
            if(canNu==4){
                //mau
                canChiNguHanhModel.kethopThienCan = "Thiên can của nữ trực xung với thiên can của nam và thiên can của nam khắc với thiên can của nữ";
                // Giáp 0 is the one group where the offsets need no wrap: Mậu 4 and Canh 6 clash
                // at 0, and Kỷ 5 combines at 2.
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Hung");
                canChiNguHanhModel.diemThienCan                    = 0;
            }else if(canNu==6){
                //canh
                canChiNguHanhModel.kethopThienCan = "Thiên can của nữ khắc với thiên can của nam và thiên can của nam trực xung với thiên can của nữ";
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Hung");
                canChiNguHanhModel.diemThienCan                    = 0;
            }else if(canNu==5){
                //ky
                canChiNguHanhModel.kethopThienCan = getTextHopThienCan(getTextThienCan(canNam), getTextThienCan(canNu));
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Cát");
                canChiNguHanhModel.diemThienCan                    = 2;
            }else{
                //chefac
                canChiNguHanhModel.kethopThienCan = getTextBinhThienCan();
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Bình");
                canChiNguHanhModel.diemThienCan                    = 1;
            }

        }

        else if(canNam==1){
           //at
            if(canNu==5){
                //ky
                canChiNguHanhModel.kethopThienCan = "Thiên can của nữ trực xung với thiên can của nam và thiên can của nam khắc với thiên can của nữ";
                // Ất 1 with Kỷ 5 (1 + 4) is the man-overcomes clash. Tân 7 (1 + 6) follows as the
                // reverse, and Canh 6 (1 + 5) is the combining pair.
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Hung");
                canChiNguHanhModel.diemThienCan                    = 0;
            }else if(canNu==7){
                //tan
                canChiNguHanhModel.kethopThienCan = "Thiên can của nữ khắc với thiên can của nam và thiên can của nam trực xung với thiên can của nữ";
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Hung");
                canChiNguHanhModel.diemThienCan                    = 0;
            }else if(canNu==6){
                //canh
                canChiNguHanhModel.kethopThienCan = getTextHopThienCan(getTextThienCan(canNam), getTextThienCan(canNu));
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Cát");
                canChiNguHanhModel.diemThienCan                    = 2;
            }else{
                //chefac
                canChiNguHanhModel.kethopThienCan = getTextBinhThienCan();
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Bình");
                canChiNguHanhModel.diemThienCan                    = 1;
            }
        }

        else if(canNam==2){
            //binh
            if(canNu==6){
                //canh
                canChiNguHanhModel.kethopThienCan = "Thiên can của nữ trực xung với thiên can của nam và thiên can của nam khắc với thiên can của nữ";
                // Bính 2 with Canh 6 (2 + 4) scores 0, as does Nhâm 8 (2 + 6); Tân 7 (2 + 5)
                // combines at 2.
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Hung");
                canChiNguHanhModel.diemThienCan                    = 0;
            }else if(canNu==8){
                //nham
                canChiNguHanhModel.kethopThienCan = "Thiên can của nữ khắc với thiên can của nam và thiên can của nam trực xung với thiên can của nữ";
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Hung");
                canChiNguHanhModel.diemThienCan                    = 0;
            }else if(canNu==7){
                //tan
                canChiNguHanhModel.kethopThienCan = getTextHopThienCan(getTextThienCan(canNam), getTextThienCan(canNu));
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Cát");
                canChiNguHanhModel.diemThienCan                    = 2;
            }else{
                //chefac
                canChiNguHanhModel.kethopThienCan = getTextBinhThienCan();
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Bình");
                canChiNguHanhModel.diemThienCan                    = 1;
            }
        }

        else if(canNam==3){
           //dinh
            if(canNu==7){
                //tan
                canChiNguHanhModel.kethopThienCan = "Thiên can của nữ trực xung với thiên can của nam và thiên can của nam khắc với thiên can của nữ";
                // Đinh 3 with Tân 7 (3 + 4) scores 0, as does Quý 9 (3 + 6); Nhâm 8 (3 + 5)
                // combines at 2.
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Hung");
                canChiNguHanhModel.diemThienCan                    = 0;
            }else if(canNu==9){
                //quy
                canChiNguHanhModel.kethopThienCan = "Thiên can của nữ khắc với thiên can của nam và thiên can của nam trực xung với thiên can của nữ";
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Hung");
                canChiNguHanhModel.diemThienCan                    = 0;
            }else if(canNu==8){
                //nham
                canChiNguHanhModel.kethopThienCan = getTextHopThienCan(getTextThienCan(canNam), getTextThienCan(canNu));
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Cát");
                canChiNguHanhModel.diemThienCan                    = 2;
            }else{
                //chefac
                canChiNguHanhModel.kethopThienCan = getTextBinhThienCan();
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Bình");
                canChiNguHanhModel.diemThienCan                    = 1;
            }
        }

        else if(canNam==4){
           //mau
            if(canNu==8){
                //nham
                canChiNguHanhModel.kethopThienCan = "Thiên can của nữ trực xung với thiên can của nam và thiên can của nam khắc với thiên can của nữ";
                // Mậu 4 with Nhâm 8 (4 + 4) scores 0. Giáp 0 (4 + 6 = 10, which wraps to 0) also
                // scores 0, and Quý 9 (4 + 5) combines.
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Hung");
                canChiNguHanhModel.diemThienCan                    = 0;
            }else if(canNu==0){
                //giap
                canChiNguHanhModel.kethopThienCan = "Thiên can của nữ khắc với thiên can của nam và thiên can của nam trực xung với thiên can của nữ";
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Hung");
                canChiNguHanhModel.diemThienCan                    = 0;
            }else if(canNu==9){
                //quy
                canChiNguHanhModel.kethopThienCan = getTextHopThienCan(getTextThienCan(canNam), getTextThienCan(canNu));
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Cát");
                canChiNguHanhModel.diemThienCan                    = 2;
            }else{
                //chefac
                canChiNguHanhModel.kethopThienCan = getTextBinhThienCan();
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Bình");
                canChiNguHanhModel.diemThienCan                    = 1;
            }
        }

        else if(canNam==5){
           //ky
            if(canNu==9){
                //quy
                canChiNguHanhModel.kethopThienCan = "Thiên can của nữ trực xung với thiên can của nam và thiên can của nam khắc với thiên can của nữ";
                // Kỷ 5 with Quý 9 (5 + 4) scores 0. Ất 1 (5 + 6 = 11, which wraps to 1) also
                // scores 0, and Giáp 0 (5 + 5 = 10, which wraps to 0) combines.
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Hung");
                canChiNguHanhModel.diemThienCan                    = 0;
            }else if(canNu==1){
                //at
                canChiNguHanhModel.kethopThienCan = "Thiên can của nữ khắc với thiên can của nam và thiên can của nam trực xung với thiên can của nữ";
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Hung");
                canChiNguHanhModel.diemThienCan                    = 0;
            }else if(canNu==0){
                //giap
                canChiNguHanhModel.kethopThienCan = getTextHopThienCan(getTextThienCan(canNam), getTextThienCan(canNu));
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Cát");
                canChiNguHanhModel.diemThienCan                    = 2;
            }else{
                //chefac
                canChiNguHanhModel.kethopThienCan = getTextBinhThienCan();
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Bình");
                canChiNguHanhModel.diemThienCan                    = 1;
            }
        }

        else if(canNam==6){
          //canh
            if(canNu==0){
                //giap
                canChiNguHanhModel.kethopThienCan = "Thiên can của nữ trực xung với thiên can của nam và thiên can của nam khắc với thiên can của nữ";
                // Canh 6 with Giáp 0 (6 + 4 = 10, which wraps to 0) scores 0. Bính 2 (12) also
                // scores 0, and Ất 1 (11) combines at 2.
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Hung");
                canChiNguHanhModel.diemThienCan                    = 0;
            }else if(canNu==2){
                //binh
                canChiNguHanhModel.kethopThienCan = "Thiên can của nữ khắc với thiên can của nam và thiên can của nam trực xung với thiên can của nữ";
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Hung");
                canChiNguHanhModel.diemThienCan                    = 0;
            }else if(canNu==1){
                //at
                canChiNguHanhModel.kethopThienCan = getTextHopThienCan(getTextThienCan(canNam), getTextThienCan(canNu));
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Cát");
                canChiNguHanhModel.diemThienCan                    = 2;
            }else{
                //chefac
                canChiNguHanhModel.kethopThienCan = getTextBinhThienCan();
                canChiNguHanhModel.danhgiaThienCan = getTextDanhGiaThienCan("Bình");
                canChiNguHanhModel.diemThienCan                    = 1;
            }
        }

      // A man's stem outside 0 to 9 matches no group, so the stem fields come back as the model's
      // constructor left them.
      return  canChiNguHanhModel;

    }

    /**
     * Rates the two branches with a hand-written table keyed by the man's branch, then the
     * woman's. Lục Hợp scores 2 and Tam Hợp 1.5, both Cát; a Lục Hợp offset by xung or hình is
     * Bình 1. A lone Lục Hại, Tứ Hành Xung or same-branch Tương hình mostly scores 0.5, and
     * stacked relations score 0, all labelled Hung; unlisted pairs get Bình 1. The result depends
     * on who holds which branch: man Dậu with woman Tuất scores 0, but man Tuất with woman Dậu
     * scores 0.5.
     */
    public CanChiNguHanhModel tinhtoanDiaChi(int chiNam, int chiNu){
        // A fresh model per call; only the three branch fields are written, and the caller copies
        // exactly those.
        CanChiNguHanhModel canChiNguHanhModel = new CanChiNguHanhModel ();
        // Dậu 9 as the man's branch: Tuất 0, Tý and Ngọ 0.5, Mão 0, Sửu and Tỵ 1.5, Thìn 2, Dậu
        // itself 0.5, and all others 1.
        if (chiNam==9){
            //dau
            if(chiNu==10){
                //Tuat
                canChiNguHanhModel.kethopDiaChi = getTextPhamLucHai(chiNam,chiNu);
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0;
            }else if(chiNu==0||chiNu==6){
                ///ty,ngo
                canChiNguHanhModel.kethopDiaChi = getTextTuHanhXung1();
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0.5F;
            }else if(chiNu==3){
                //mao
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Lục Xung (Mão xung Dậu) và phạm Tứ Hành Xung (Tý - Ngọ - Mão - Dậu).";
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0;
            }else if(chiNu==1||chiNu==5){
                //suu ti
                canChiNguHanhModel.kethopDiaChi = getTextTamHop1();
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Cát");
                canChiNguHanhModel.diemDiaChi                    = 1.5F;
            }else if(chiNu==4){
                //thin
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam đạt Lục Hợp (Thìn hợp Dậu)";
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Cát");
                canChiNguHanhModel.diemDiaChi                    = 2;
            }else if (chiNu==9){
                //dau
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Tương hình (Dậu chống Dậu)";
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0.5F;
            }else{
                //chefac
                canChiNguHanhModel.kethopDiaChi = getTextBinhDiaChi();
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Bình");
                canChiNguHanhModel.diemDiaChi                    = 1;
            }
    }

        else if (chiNam==10){
            //tuat
            if(chiNu==9){
                //dau
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Lục Hại (Dậu hại Tuất).";
                // Tuất 10 with Dậu 9 scores 0.5 here, whereas the mirrored Dậu man with a Tuất
                // woman above scores 0.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0.5F;
            }else if(chiNu==1){
                ///suu
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Tứ Hành Xung (Thìn - Tuất - Sửu - Mùi) và phạm Tương hình (Sửu - Mùi - Tuất chống nhau).";
                // Sửu stacks Tứ Hành Xung with Tương hình, so the score drops to 0.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0;
            }else if(chiNu==2||chiNu==6){
                //ngo
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam đạt Tam Hợp (Dần - Ngọ - Tuất)";
                 // Dần 2 and Ngọ 6 complete the Dần - Ngọ - Tuất triad with Tuất, giving 1.5.
                 canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Cát");
                 canChiNguHanhModel.diemDiaChi                    = 1.5F;
            }else if(chiNu==3){
                //mao
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam đạt Lục Hợp (Mão hợp Tuất).";
                // Mão is Tuất's Lục Hợp partner, giving the top score of 2.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Cát");
                canChiNguHanhModel.diemDiaChi                    = 2;
            }else if (chiNu==4){
                //thin
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Lục Xung (Thìn xung Tuất) và phạm Tứ Hành Xung (Thìn - Tuất - Sửu - Mùi).";
                // Thìn stacks Lục Xung and Tứ Hành Xung, giving 0.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0;
            }else if (chiNu==7){
                //mui
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Tứ Hành Xung (Thìn - Tuất - Sửu - Mùi) và phạm Tương hình (Sửu - Tuất - Mùi chống nhau).";
                // Mùi stacks Tứ Hành Xung and Tương hình, giving 0.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0;
            }else{
                //chefac
                canChiNguHanhModel.kethopDiaChi = getTextBinhDiaChi();
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Bình");
                canChiNguHanhModel.diemDiaChi                    = 1;
            }
        }

        else if (chiNam==11) {
            //hoi
            if(chiNu==2){
                //an
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam đạt Lục Hợp (Dần hợp Hợi), cát nhưng lại phạm Tứ Hành Xung (Dần - Thân - Tỵ - Hợi), hung. Nên Cát - hung trung hòa.";
                // With Dần, the combination and the clash cancel out, so the verdict is Bình and
                // the score 1, the same as the fallback but with its own sentence. A Dần man with
                // a Hợi woman gets the same result.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Bình");
                canChiNguHanhModel.diemDiaChi                    = 1;
            }else if(chiNu==3||chiNu==7){
                //mao, mui
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam đạt Tam Hợp (Hợi - Mão - Mùi)";
                // Mão 3 and Mùi 7 complete the Hợi - Mão - Mùi triad, giving 1.5.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Cát");
                canChiNguHanhModel.diemDiaChi                    = 1.5F;
            }else if(chiNu==5){
                //ti
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Lục Xung (Tỵ xung Hợi) và phạm Tứ Hành Xung (Dần - Thân - Tỵ - Hợi).";
                // Tỵ stacks Lục Xung and Tứ Hành Xung, giving 0.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0;
            }else if(chiNu==8){
                //than
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Lục Hại (Thân hại Hợi) và phạm Tứ Hành Xung (Dần - Thân - Tỵ - Hợi).";
                // Thân stacks Lục Hại and Tứ Hành Xung, giving 0, matching the Thân man with a Hợi
                // woman.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0;
            }else if (chiNu==11){
            //hoi
            canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Tương hình (Hợi chống Hợi)";
            // Two Hợi branches form a same-branch Tương hình, scored 0.5.
            canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
            canChiNguHanhModel.diemDiaChi                    = 0.5F;
        }else{
                //chefac
                canChiNguHanhModel.kethopDiaChi = getTextBinhDiaChi();
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Bình");
                canChiNguHanhModel.diemDiaChi                    = 1;
            }
        }

        else if (chiNam==0) {
            //ty
            if(chiNu==1){
                //suu
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nam và địa chi của nữ đạt Lục Hợp (Tý hợp Sửu).";
                // Sửu is Tý's Lục Hợp partner, giving 2; the Sửu man with a Tý woman also gets 2.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Cát");
                canChiNguHanhModel.diemDiaChi                    = 2;
            }else if(chiNu==3){
                // Mão stacks Tứ Hành Xung and Tương hình, giving 0.
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam vừa phạm Tứ Hành Xung (Tý - Ngọ - Mão - Dậu), vừa phạm Tương hình (Tý chống Mão).";
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0;
            }else if(chiNu==9){
                ///dau
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Tứ Hành Xung (Tý - Ngọ - Mão - Dậu).";
                // With a Tý man, a Dậu woman scores 0 though the sentence names only Tứ Hành Xung;
                // a Dậu man with a Tý woman scores 0.5.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0;
            }else if(chiNu==4||chiNu==8){
                ///thin, than
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam đạt Tam Hợp (Thân - Tý - Thìn).";
                // Thìn 4 and Thân 8 complete the Thân - Tý - Thìn triad, giving 1.5.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Cát");
                canChiNguHanhModel.diemDiaChi                    = 1.5F;
            }else if(chiNu == 6){
                // ngo
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Lục Xung (Tý xung Ngọ) và phạm Tứ Hành Xung (Tý - Ngọ - Mão - Dậu).";
                // Ngọ stacks Lục Xung and Tứ Hành Xung, giving 0.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0;
            }else if(chiNu==7){
                //mui
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nam và địa chi của nữ phạm Lục Hại (Tý hại Mùi)";
                // Mùi is a lone Lục Hại with Tý, giving 0.5.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0.5F;
            }else{
                //chefac
                canChiNguHanhModel.kethopDiaChi = getTextBinhDiaChi();
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Bình");
                canChiNguHanhModel.diemDiaChi                    = 1;
            }
        }

        else if (chiNam==1) {
            //suu
            if(chiNu==4){
                //thin
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Tứ Hành Xung (Thìn - Tuất - Sửu - Mùi).";
                // Man Sửu. Thìn 4 and Ngọ 6 each score 0.5. Tỵ 5 and Dậu 9 are Tam Hợp at
                // 1.5, and Tý 0 is Lục Hợp at 2. Mùi 7 and Tuất 10 carry stacked relations and score 0.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0.5F;
            }else if(chiNu==6){
                //ngo
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nam và địa chi của nữ phạm Lục Hại (Sửu hại Ngọ).";
                // Ngọ is Sửu's Lục Hại partner. The sentence names the man's side first, unlike
                // most literals in this table.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0.5F;
            }else if(chiNu==7){
                //mui
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Lục Xung (Sửu xung Mùi), phạm Tứ Hành Xung (Thìn - Tuất - Sửu - Mùi) và phạm Tương hình (Sửu - Mùi - Tuất chống nhau).";
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0;
            }else if(chiNu==5||chiNu==9){
                ///ty, dau
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam đạt Tam Hợp (Tỵ - Dậu - Sửu)";
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Cát");
                canChiNguHanhModel.diemDiaChi                    = 1.5F;
            }else if (chiNu==0){
                //ty
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam đạt Lục Hợp (Tý hợp Sửu).";
                // This mirrors the Tý man with a Sửu woman, and both directions score 2.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Cát");
                canChiNguHanhModel.diemDiaChi                    = 2;
        }else if (chiNu==10){
            //tuat
            canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam vừa phạm Tứ Hành Xung (Thìn - Tuất - Sửu - Mùi) vừa phạm phạm Tương hình (Sửu - Mùi - Tuất chống nhau).";
            canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
            canChiNguHanhModel.diemDiaChi                    = 0;
        }else{
            //chefac
            canChiNguHanhModel.kethopDiaChi = getTextBinhDiaChi();
            canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Bình");
            canChiNguHanhModel.diemDiaChi                    = 1;
        }
    }

        else if (chiNam==2) {
            //an
            if(chiNu==11){
                //hoi
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam đạt Lục Hợp (Dần hợp Hợi) - Cát nhưng lại phạm Tứ Hành Xung (Dần - Thân - Tỵ - Hợi) - Hung nên Cát - Hung trung hòa.";
                // Hợi combines with Dần but also clashes with it, so they balance out to Bình 1.
                // The Hợi man with a Dần woman is rated the same way.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Bình");
                canChiNguHanhModel.diemDiaChi                    = 1;
            }else if(chiNu==5){
                //ti
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Lục Hại (Dần hại Tỵ), phạm Tứ Hành Xung (Dần - Thân - Tỵ - Hợi), lại phạm Tương hình (Dần - Tỵ - Thân chống nhau)";
                // Tỵ stacks Lục Hại, Tứ Hành Xung and Tương hình, giving 0.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0;
            }else if(chiNu==8){
                //than
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam vừa phạm Lục Xung (Dần xung Thân), phạm Tứ Hành Xung (Dần - Thân - Tỵ - Hợi), lại vừa phạm Tương hình (Dần - Tỵ - Thân chống nhau).";
                // Thân stacks Lục Xung, Tứ Hành Xung and Tương hình, giving 0.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0;
            }else if(chiNu==6||chiNu==10){
                //ngo, tuat
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam đạt Tam Hợp (Dần - Ngọ - Tuất)";
                // Ngọ 6 and Tuất 10 complete the Dần - Ngọ - Tuất triad, giving 1.5.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Cát");
                canChiNguHanhModel.diemDiaChi                    = 1.5F;
            }else{
                //chefac
                canChiNguHanhModel.kethopDiaChi = getTextBinhDiaChi();
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Bình");
                canChiNguHanhModel.diemDiaChi                    = 1;
            }
        }

        else if (chiNam==3) {
            //mao
            if(chiNu==4){
                //thin
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nam và địa chi của nữ phạm Lục Hại (Mão hại Thìn).";
                // Thìn is a lone Lục Hại with Mão, giving 0.5; the Thìn man with a Mão woman also
                // scores 0.5.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0.5F;
            }else if(chiNu==6){
                //ngo
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Tứ Hành Xung (Tý - Ngọ - Mão - Dậu).";
                // Ngọ is a lone Tứ Hành Xung, giving 0.5, whereas Tý and Dậu below add a second
                // relation and drop to 0.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0.5F;
            }else if(chiNu==7||chiNu==11){
                ///mui, hoi
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam đạt Tam Hợp (Hợi - Mão - Mùi)";
                // Mùi 7 and Hợi 11 complete the Hợi - Mão - Mùi triad, giving 1.5.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Cát");
                canChiNguHanhModel.diemDiaChi                    = 1.5F;
            }else if (chiNu==9){
                //dau
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Lục Xung (Mão xung Dậu) và phạm Tứ Hành Xung (Tý - Ngọ - Mão - Dậu).";
                // Dậu stacks Lục Xung and Tứ Hành Xung, giving 0.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0;
            }else if (chiNu==10){
                //tuat
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam đạt Lục Hợp (Mão hợp Tuất).";
                // Tuất is Mão's Lục Hợp partner, giving 2.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Cát");
                canChiNguHanhModel.diemDiaChi                    = 2;
            }else if (chiNu==0){
                //ty
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm vừa Tứ Hành Xung (Tý - Ngọ - Mão - Dậu) vừa phạm phạm Tương hình (Tý chống Mão).";
                // Tý stacks Tứ Hành Xung and Tương hình, giving 0.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0;
            }else{
                //chefac
                canChiNguHanhModel.kethopDiaChi = getTextBinhDiaChi();
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Bình");
                canChiNguHanhModel.diemDiaChi                    = 1;
            }
        }

        else if (chiNam==4) {
            //thin
            if(chiNu==7||chiNu==1){
                //mui, su
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Tứ Hành Xung (Thìn - Tuất - Sửu - Mùi).";
                // Mùi 7 and Sửu 1 are each a lone Tứ Hành Xung with Thìn, giving 0.5.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0.5F;
            }else if(chiNu==8||chiNu==0){
                //than, ty
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam đạt Tam Hợp (Thân - Tý - Thìn)";
                // Thân 8 and Tý 0 complete the Thân - Tý - Thìn triad, giving 1.5.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Cát");
                canChiNguHanhModel.diemDiaChi                    = 1.5F;
            }else if(chiNu==9){
                //dau
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam đạt Lục Hợp (Thìn hợp Dậu)";
                // Dậu is Thìn's Lục Hợp partner, giving 2.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Cát");
                canChiNguHanhModel.diemDiaChi                    = 2;
            }else if (chiNu==10){
                //tuat
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Lục Xung (Thìn xung Tuất) vừa phạm phạm Tứ Hành Xung (Thìn - Tuất - Sửu - Mùi).";
                // Tuất stacks Lục Xung and Tứ Hành Xung, giving 0.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0;
            }else if (chiNu==3){
                //mao
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Lục Hại (Mão hại Thìn).";
                // Mão is a lone Lục Hại, giving 0.5.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0.5F;
            }else if (chiNu==4){
                //thin
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Tương hình (Thìn chống Thìn)";
                // Two Thìn branches form a same-branch Tương hình, giving 0.5.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0.5F;
            }else{
                //chefac
                canChiNguHanhModel.kethopDiaChi = getTextBinhDiaChi();
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Bình");
                canChiNguHanhModel.diemDiaChi                    = 1;
            }
        }

        else if (chiNam==5) {
           //ti
            if(chiNu==8){
                //than
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam đạt Lục Hợp (Tỵ hợp Thân), cát nhưng lại phạm Tứ Hành Xung (Dần - Thân - Tỵ - Hợi) và phạm Tương hình (Dần - Tỵ - Thân chống nhau), xấu. Nên Cát - hung trung hòa";
                // Thân is Tỵ's Lục Hợp partner but also clashes with it, so the verdict is Bình
                // and the score 1, as for the Thân man with a Tỵ woman.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Bình");
                canChiNguHanhModel.diemDiaChi                    = 1;
            }else if(chiNu==9||chiNu==1){
                //dau,su
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam đạt Tam Hợp (Tỵ - Dậu - Sửu)";
                // Dậu 9 and Sửu 1 complete the Tỵ - Dậu - Sửu triad, giving 1.5.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Cát");
                canChiNguHanhModel.diemDiaChi                    = 1.5F;
            }else if(chiNu==11){
                // hoi
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Lục Xung (Tỵ xung Hợi) và phạm Tứ Hành Xung (Dần - Thân - Tỵ - Hợi).";
                // Hợi stacks Lục Xung and Tứ Hành Xung, giving 0.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0;
            }else if(chiNu==2){
                //an
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Lục Hại (Dần hại Tỵ), phạm Tứ Hành Xung (Dần - Thân - Tỵ - Hợi) lại phạm Tương hình (Dần - Tỵ - Thân).";
                // Dần stacks Lục Hại, Tứ Hành Xung and Tương hình, giving 0.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0;
            }else{
                //chefac
                canChiNguHanhModel.kethopDiaChi = getTextBinhDiaChi();
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Bình");
                canChiNguHanhModel.diemDiaChi                    = 1;
            }
        }

        else if (chiNam==6) {
            //ngo
            if(chiNu==7){
                //mui
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam đạt Lục Hợp (Ngọ hợp Mùi)";
                // Mùi is Ngọ's Lục Hợp partner, giving 2.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Cát");
                canChiNguHanhModel.diemDiaChi                    = 2;
            }else if(chiNu==9||chiNu==3){
                ///dau, mao
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Tứ Hành Xung (Tý - Ngọ - Mão - Dậu).";
                // Dậu 9 and Mão 3 are each a lone Tứ Hành Xung, giving 0.5.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0.5F;
            }else if(chiNu==10||chiNu==2){
                //tuat,an
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam đạt Tam Hợp (Dần - Ngọ - Tuất).";
                // Tuất 10 and Dần 2 complete the Dần - Ngọ - Tuất triad, giving 1.5.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Cát");
                canChiNguHanhModel.diemDiaChi                    = 1.5F;
            }else if (chiNu==1){
                //suu
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Lục Hại (Sửu hại Ngọ).";
                // Sửu is a lone Lục Hại, giving 0.5.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0.5F;
            }else if (chiNu==0){
                //ty
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Lục Xung (Tý xung Ngọ) và phạm Tứ Hành Xung (Tý - Ngọ - Mão - Dậu).";
                // Tý stacks Lục Xung and Tứ Hành Xung, giving 0.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0;
            }else if (chiNu==6){
                //ngo
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Tương hình (Ngọ chống Ngọ)";
                // Two Ngọ branches form a same-branch Tương hình, giving 0.5.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0.5F;
            }else{
                //chefac
                canChiNguHanhModel.kethopDiaChi = getTextBinhDiaChi();
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Bình");
                canChiNguHanhModel.diemDiaChi                    = 1;
            }
        }

        else if (chiNam==7) {
            //mui
            if(chiNu==10){
                ///tuat
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam vừa phạm Tứ Hành Xung (Thìn - Tuất - Sửu - Mùi) vừa phạm Tương hình (Sửu - Mùi - Tuất chống nhau)";
                // Tuất stacks Tứ Hành Xung and Tương hình, giving 0.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0;
            }else if(chiNu==11||chiNu==3){
                ///hoi,mao
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam đạt Tam Hợp (Hợi - Mão - Mùi)";
                // Hợi 11 and Mão 3 complete the Hợi - Mão - Mùi triad, giving 1.5.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Cát");
                canChiNguHanhModel.diemDiaChi                    = 1.5F;
            }else if(chiNu==0){
                //ty
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Lục Hại (Tý hại Mùi).";
                // Tý is a lone Lục Hại with Mùi, giving 0.5, the same as the Tý man with a Mùi
                // woman.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0.5F;
            }else if (chiNu==1){
                //su
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Lục Xung (Sửu xung Mùi), phạm Tứ Hành Xung (Thìn - Tuất - Sửu - Mùi) và phạm Tương hình (Sửu - Mùi - Tuất chống nhau).";
                // Sửu stacks Lục Xung, Tứ Hành Xung and Tương hình, giving 0.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0;
            }else if (chiNu==4){
                //thin
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Tứ Hành Xung (Thìn - Tuất - Sửu - Mùi).";
                // Thìn is a lone Tứ Hành Xung, giving 0.5.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0.5F;
            }else if (chiNu==6){
                //ngo
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam đạt Lục Hợp (Ngọ hợp Mùi).";
                // Ngọ is Mùi's Lục Hợp partner, giving 2.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Cát");
                canChiNguHanhModel.diemDiaChi                    = 2;
            }else{
                //chefac
                canChiNguHanhModel.kethopDiaChi = getTextBinhDiaChi();
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Bình");
                canChiNguHanhModel.diemDiaChi                    = 1;
            }
        }

        else if (chiNam==8) {
            //than
            if(chiNu==11){
                //hoi
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Lục Hại (Thân hại Hợi) và phạm Tứ Hành Xung (Dần - Thân - Tỵ - Hợi).";
                // Man Thân. Hợi 11 and Dần 2 carry stacked relations and score 0. Tý 0 and Thìn 4
                // are Tam Hợp at 1.5. Tỵ 5 is a Lục Hợp offset by xung and hình, so it is rated Bình at 1.
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0;
            }else if(chiNu==0||chiNu==4){
                //ty, thin
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam đạt Tam Hợp (Thân - Tý - Thìn)";
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Cát");
                canChiNguHanhModel.diemDiaChi                    = 1.5F;
            }else if(chiNu==2){
                //an
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam phạm Lục Xung (Dần xung Thân), phạm Tứ Hành Xung (Dần - Thân - Tỵ - Hợi) và phạm Tương hình (Dần - Tỵ - Thân chống nhau).";
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Hung");
                canChiNguHanhModel.diemDiaChi                    = 0;
            }else if (chiNu==5){
                //ti
                canChiNguHanhModel.kethopDiaChi = "Địa chi của nữ và địa chi của nam đạt Lục Hợp (Tỵ hợp Thân), cát nhưng lại phạm Tứ Hành Xung (Dần - Thân - Tỵ - Hợi) và phạm Tương hình (Dần - Tỵ - Thân chống nhau), hung. Nên Cát - hung trung hòa.";
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Bình");
                canChiNguHanhModel.diemDiaChi                    = 1;
            }else{
                //chefac
                canChiNguHanhModel.kethopDiaChi = getTextBinhDiaChi();
                canChiNguHanhModel.danhgiaDiaChi = getTextDanhGiaDiaChi("Bình");
                canChiNguHanhModel.diemDiaChi                    = 1;
            }
        }
        // A man's branch outside 0 to 11 matches no group, so the branch fields come back as the
        // constructor left them, and tinhthongtinNguHanh copies them anyway.
        return  canChiNguHanhModel;

    }
}
