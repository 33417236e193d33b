/*
 * Rates a calendar day by building a list of named good and bad day markers from plain integer
 * inputs. Each ngay… factory method allocates a fresh ItemNgayTotXau with a fixed name and
 * description, usually with a LOAINGAY rating. Each is… predicate tests month, day, nam_can,
 * nam_chi, ngay_can or ngay_chi values against hard-coded tables. danhsachNgayTotXau ties the two
 * kinds together: it runs the predicates in a fixed order and appends the matching factory item,
 * so the order of the returned list follows the order of the checks. The class keeps no fields, so
 * calls share no state and may come in any order. Integer arguments are unboxed when compared, so
 * a null that a comparison reaches throws NullPointerException.
 */
package com.norrolin.lichviet.khamphaold.core.ngaytot;

import java.util.ArrayList;

/**
 * Holds no instance fields, so every method depends only on its arguments and one instance can
 * serve any number of calls, from any caller, in any order.
 */
public class NgayTotXau {

    /**
     * Returns a new instance on every call rather than a cached one. Since the class keeps no
     * state, the fresh object behaves exactly like any other instance, so callers may keep it or
     * ask again each time.
     */
    public static NgayTotXau sharedInstance() {
        return new NgayTotXau();
    }


    /**
     * Each factory below allocates a new ItemNgayTotXau on every call and fills its fields
     * directly, so a caller that edits the returned item does not change what later calls return.
     * This one is rated LOAINGAY_RATXAU and is appended by danhsachNgayTotXau when
     * isNgayKimThanThatSat matches nam_can and ngay_chi.
     */
    public ItemNgayTotXau ngayKimThanThatSat(){
        ItemNgayTotXau item = new ItemNgayTotXau();

               item.tenNgay = "Kim thần thất sát";
                item.mota = "Trăm sự nên tránh";
                item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_RATXAU;
        return item;
    }
    /**
     * Rated LOAINGAY_RATXAU; danhsachNgayTotXau appends it when isNgayThapAcDaiBai finds nam_can,
     * AmThang, ngay_can and ngay_chi together on its table.
     */
    public ItemNgayTotXau ngayThapAcDaiBai(){
        ItemNgayTotXau item = new ItemNgayTotXau();
           item.tenNgay = "Thập ác đại bại ";
            item.mota = "Trăm sự nên tránh";
            item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_RATXAU;


        return item;
    }




    /**
     * Appended when isNgayTuLy matches one of its four fixed DuongLich/DuongThang pairs; rated
     * LOAINGAY_RATXAU.
     */
    public ItemNgayTotXau ngayTuLy(){
        ItemNgayTotXau item = new ItemNgayTotXau();
        item.tenNgay = "Ngày tứ ly";
        item.mota = "Những ngày này khí vận suy kiệt, không nên dùng vào việc gì";
        item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_RATXAU;

        return item;
    }

    /**
     * Paired with isNgayTuTuyetVoiNgayDuong, which checks four fixed DuongLich/DuongThang pairs;
     * rated LOAINGAY_RATXAU.
     */
    public ItemNgayTotXau ngayTutuyet(){
        ItemNgayTotXau item = new ItemNgayTotXau();
        item.tenNgay = "Ngày tứ tuyệt";
        item.mota = "Dùng việc gì cũng không lợi";
        item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_RATXAU;
        return item;
    }

    /**
     * Paired with isNgayDuongCongkyNhat; danhsachNgayTotXau feeds that check AmLich and AmThang,
     * so this item follows those two values.
     */
    public ItemNgayTotXau ngayDuongcongkynhat(){
        ItemNgayTotXau item = new ItemNgayTotXau();
        item.tenNgay = "Ngày Dương công kỵ nhật";
        item.mota = "Ngày xấu nhất trong năm";
        item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_RATXAU;
        return item;
    }

    /**
     * First of the six items produced by the first else-if chain in danhsachNgayTotXau. Only this
     * one carries LOAINGAY_RATTOT; the other five in that chain carry LOAINGAY_TOT.
     */
    public ItemNgayTotXau ngayThanhLongHoangDao(){
        ItemNgayTotXau item = new ItemNgayTotXau();
        item.tenNgay = "Ngày Hoàng Đạo (Thanh Long)";
        item.mota = "Tốt cho mọi việc";
        item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_RATTOT;
        return item;
    }

    public ItemNgayTotXau ngayMinhDuongHoangDao(){
        ItemNgayTotXau item = new ItemNgayTotXau();
        item.tenNgay = "Ngày Hoàng Đạo (Minh Đường)";
        item.mota = "Có lợi cho việc gặp các vị đại nhân, cho việc thăng quan tiến chức";
        item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_TOT;
        return item;
    }

    public ItemNgayTotXau ngayKimQuyHoangDao(){
        ItemNgayTotXau item = new ItemNgayTotXau();
        item.tenNgay = "Ngày Hoàng Đạo (Kim Quỹ)";
        item.mota = "Tốt cho việc cưới hỏi";
        item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_TOT;
        return item;
    }

    /**
     * Produced when isNgayBaoquang matches; its stored label names Bảo Quang, so trace it through
     * that predicate rather than by this method's name.
     */
    public ItemNgayTotXau ngayThienDucHoangDao(){
        ItemNgayTotXau item = new ItemNgayTotXau();
        item.tenNgay = "Ngày Hoàng Đạo (Bảo Quang)";
        item.mota = "Hanh thông mọi việc";
        item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_TOT;
        return item;
    }

    public ItemNgayTotXau ngayNgocDuongHoangDao(){
        ItemNgayTotXau item = new ItemNgayTotXau();
        item.tenNgay = "Ngày Hoàng Đạo (Ngọc Đường)";
        item.mota = "Tốt cho mọi việc, trừ những việc liên quan đến bùn đất, bếp núc. Rất tốt cho việc giấy tờ, công văn, học hành khai bút";
        item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_TOT;
        return item;
    }

    public ItemNgayTotXau ngayTuMenhHoangDao(){
        ItemNgayTotXau item = new ItemNgayTotXau();
        item.tenNgay = "Ngày Hoàng Đạo (Tư Mệnh)";
        item.mota = "Mọi việc đều tốt";
        item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_TOT;
        return item;
    }

    /**
     * First of the six items produced by the second else-if chain in danhsachNgayTotXau; all six
     * of those are rated LOAINGAY_XAU.
     */
    public ItemNgayTotXau ngayThienHinhHacDao(){
        ItemNgayTotXau item = new ItemNgayTotXau();
        item.tenNgay = "Ngày Hắc đạo (Thiên Hình)";
        item.mota = "Rất kỵ kiện tụng";
        item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_XAU;
        return item;
    }

    public ItemNgayTotXau ngayBachHoHacDao(){
        ItemNgayTotXau item = new ItemNgayTotXau();
        item.tenNgay = "Ngày Hắc đạo (Bạch Hổ)";
        item.mota = "Kỵ mọi việc, trừ những việc săn bắn tế tự";
        item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_XAU;
        return item;
    }

    public ItemNgayTotXau ngayChutuocHacDao(){
        ItemNgayTotXau item = new ItemNgayTotXau();
        item.tenNgay = "Ngày Hắc đạo (Chu Tước)";
        item.mota = "Kỵ các viện tranh cãi, kiện tụng";
        item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_XAU;
        return item;
    }

    public ItemNgayTotXau ngayThienlaoHacDao(){
        ItemNgayTotXau item = new ItemNgayTotXau();
        item.tenNgay = "Ngày Hắc đạo (Thiên Lao)";
        item.mota = "Mọi việc bất lợi, trừ những việc trấn áp thần quỷ (trong tín ngưỡng, mê tín)";
        item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_XAU;
        return item;
    }

    public ItemNgayTotXau ngayHuyenVuHacDao(){
        ItemNgayTotXau item = new ItemNgayTotXau();
        item.tenNgay = "Ngày Hắc đạo (Huyền Vũ)";
        item.mota = "Kỵ kiện tụng, giao tiếp";
        item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_XAU;
        return item;
    }

    public ItemNgayTotXau ngayCauTranHacDao(){
        ItemNgayTotXau item = new ItemNgayTotXau();
        item.tenNgay = "Ngày Hắc đạo (Câu Trận)";
        item.mota = "Rất kỵ trong việc dời nhà, làm nhà, tang lễ";
        item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_XAU;
        return item;
    }


    /**
     * Picks the description from the month in three groups: 1, 4, 7 and 10 take the first text, 2,
     * 5, 8 and 11 the second, and every other value, including 3, 6, 9, 12 and anything outside 1
     * to 12, falls to the last. For example month 8 fails the first test and passes the second.
     * The name and the LOAINGAY_XAU rating never depend on the month.
     */
    public ItemNgayTotXau ngayNguyetky_thangam(Integer month){
        ItemNgayTotXau item = new ItemNgayTotXau();
        item.tenNgay = "Ngày nguyệt kỵ";
        // Each == compares the Integer against an int literal, so month is unboxed and compared by
        // value; a null month throws NullPointerException at this line.
        if(month == 1 || month == 4 || month == 7 || month == 10){
          item.mota = "Không nên khởi hành làm việc gì cả. Đại kỵ ngày mùng 5";
        }else {
            if(month == 2 || month == 5 || month == 8 || month == 11){
               item.mota = "Không nên khởi hành làm việc gì cả. Đại kỵ ngày mùng 14";
            }
            else{
                item.mota = "Không nên khởi hành làm việc gì cả. Đại kỵ ngày mùng 23";
            }

        }
        item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_XAU;
        return item;
    }

    /**
     * Appended when isNgayTamnuong matches AmLich; the day of the month alone decides it. Rated
     * LOAINGAY_XAU.
     */
    public ItemNgayTotXau ngayTamnuong(){
        ItemNgayTotXau item = new ItemNgayTotXau();
        item.tenNgay = "Ngày tam nương";
        item.mota = "Trăm sự đều kỵ, chánh kỵ xuất hành";
        item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_XAU;
        return item;
    }

    /**
     * Rated LOAINGAY_RATXAU; appended when isNgaySatchu finds ngay_chi in the row for AmThang.
     */
    public ItemNgayTotXau ngaySatchu(){
        ItemNgayTotXau item = new ItemNgayTotXau();
        item.tenNgay = "Ngày sát chủ";
        item.mota = "Kỵ xây cất, cưới gả";
        item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_RATXAU;
        return item;
    }

    /**
     * Rated LOAINGAY_RATXAU; appended only when isNgayThotu finds the one ngay_can/ngay_chi pair
     * listed for AmThang.
     */
    public ItemNgayTotXau ngayThotu(){
        ItemNgayTotXau item = new ItemNgayTotXau();
        item.tenNgay = "Ngày thọ tử";
        item.mota = "Tránh làm những việc lớn";
        item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_RATXAU;

        return item;
    }





    /**
     * Rated LOAINGAY_XAU; appended when isNgayVangvong matches the single ngay_chi listed for
     * AmThang.
     */
    public ItemNgayTotXau ngayVangvong(){
        ItemNgayTotXau item = new ItemNgayTotXau();
        item.tenNgay = "Ngày vãng vong";
        item.mota = "Trăm sự đều kỵ, chánh kỵ xuất hành";
        item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_XAU;
        return item;
    }

    /**
     * Rated LOAINGAY_RATXAU; appended when isNgayNguLy matches, which depends only on ngay_can and
     * ngay_chi.
     */
    public ItemNgayTotXau ngayNguLy(){
        ItemNgayTotXau item = new ItemNgayTotXau();
        item.tenNgay = "Ngày ngũ ly (đại hung)";
        item.mota = "Tránh làm những việc lớn";
        item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_RATXAU;
        return item;
    }

    /**
     * Rated LOAINGAY_RATXAU; appended when isNgayNiensat matches nam_chi against ngay_chi.
     */
    public ItemNgayTotXau ngayNiensat(){
        ItemNgayTotXau item = new ItemNgayTotXau();
        item.tenNgay = "Ngày Niên sát (đại hung)";
        item.mota = "Tránh làm những việc lớn";
        item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_RATXAU;

        return item;
    }

    /**
     * The four factories from here to ngayChiSinhCan describe how ngay_can and ngay_chi relate:
     * two are bad (LOAINGAY_RATXAU here, LOAINGAY_XAU next) and two are good (LOAINGAY_RATTOT,
     * LOAINGAY_TOT). Each has its own pair table further down, and danhsachNgayTotXau tests all
     * four independently.
     */
    public ItemNgayTotXau ngayChiKhacCan(){
        ItemNgayTotXau item = new ItemNgayTotXau();
        item.tenNgay = "Ngày chi khắc can - Phạt Nhật" ;
        item.mota = "Đại hung";
        item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_RATXAU;
        return item;
    }

    public ItemNgayTotXau ngayCanKhacChi(){
        ItemNgayTotXau item = new ItemNgayTotXau();
        item.tenNgay = "Ngày can khắc chi - Chế Nhật" ;
        item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_XAU;
        item.mota = "Tiểu hung";
        return item;
    }

    public ItemNgayTotXau ngayCanSinhChi(){
        ItemNgayTotXau item = new ItemNgayTotXau();
        item.tenNgay = "Ngày can sinh chi - Bảo Nhật" ;
        item.mota = "Đại cát. Có vai trò rất quan trọng khi tiến hành đại sự";
        item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_RATTOT;
        return item;
    }

    public ItemNgayTotXau ngayChiSinhCan(){
        ItemNgayTotXau item = new ItemNgayTotXau();
        item.tenNgay = "Ngày chi sinh can - Thoa Nhật" ;
        item.mota = "Tiểu cát";
        item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_TOT;
        return item;
    }

    /**
     * Appended when isNgayKhongPhong matches ngay_chi against the three-month group that AmThang
     * falls in.
     */
    public ItemNgayTotXau ngayKhongPhong(){
        ItemNgayTotXau item = new ItemNgayTotXau();
        item.tenNgay = "Ngày Không phòng" ;
        item.mota = "Kị cưới gả, làm nhà";

        return item;
    }

    /**
     * Rated LOAINGAY_XAU; appended when isNgayHoangVuTuQuy matches the one ngay_chi listed for the
     * quarter AmThang falls in.
     */
    public ItemNgayTotXau ngayHoangVuTuQuy(){
        ItemNgayTotXau item = new ItemNgayTotXau();
        item.tenNgay = "Ngày Hoang vu tứ quý" ;
        item.mota = "Kị cất nhà, hôn thú";
        item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_XAU;

        return item;
    }


    /**
     * Rated LOAINGAY_XAU; appended when isNgayThienTaiDiaHoa matches the ngay_chi listed for
     * AmThang's group.
     */
    public ItemNgayTotXau ngayThientaiDiahoa(){
        ItemNgayTotXau item = new ItemNgayTotXau();
        item.tenNgay = "Ngày Thiên tai địa hoạ" ;
        item.mota = "Kỵ cưới gả, xây cất";
        item.type = ItemNgayTotXau.LOAINGAY.LOAINGAY_XAU;

        return item;
    }

    /**
     * Matches four fixed DuongLich/DuongThang pairs: 20/3, 20/6, 22/9 and 21/12. The test reads
     * DuongLich and DuongThang; both must match together, so day 22 in month 9 sets the flag while
     * day 20 in month 9 does not.
     */
    public boolean isNgayTuLy(Integer DuongLich, Integer DuongThang, Integer DuongNam, Integer AmLich){

        // Boxed Boolean local that starts false and is only ever set to true, so it is never null
        // when it is unboxed on return.
        Boolean isNgayTuLy = false;
        if((DuongLich == 20 && DuongThang == 3) || (DuongLich == 20 && DuongThang == 6) || (DuongLich == 22 && DuongThang == 9) || (DuongLich == 21 && DuongThang == 12)){
            isNgayTuLy = true;
        }

        return isNgayTuLy;
    }

    /**
     * True for four fixed day/month pairs: 3/2, 5/5, 8/8 and 7/11. Day and month must match
     * together, so day 8 in month 5 returns false.
     */
    public boolean isNgayTuTuyetVoiNgayDuong(Integer DuongLich, Integer DuongThang){
        if((DuongLich == 3 && DuongThang == 2) || (DuongLich == 5 && DuongThang == 5) || (DuongLich == 8 && DuongThang == 8) || (DuongLich == 7 && DuongThang == 11)){
            return true;
        }
        else{
            return false;
        }
    }


    public ArrayList<Integer> danhsachngayTot(Integer can, Integer chi, Integer AmLich, Integer AmThang){


        ArrayList<Integer> listNgayTot = new ArrayList<Integer>();



        return listNgayTot;
    }


    /**
     * Builds the marker list for one day from AmLich, AmThang, DuongLich, DuongThang, nam_can,
     * nam_chi, ngay_can and ngay_chi. The tables below use months 1 to 12, can values 0 to 9 and
     * chi values 0 to 11. The list first gets at most one item from each of two else-if chains,
     * then one item for each independent check that matches, in the order written below. For
     * in-range input one chain always adds an item, so an empty list needs values outside those
     * ranges.
     */
    public ArrayList<ItemNgayTotXau> danhsachNgayTotXau(Integer AmLich, Integer AmThang, Integer DuongLich, Integer DuongThang, Integer nam_can,Integer nam_chi,Integer ngay_can ,Integer ngay_chi){

        ArrayList<ItemNgayTotXau> listNgayTotXau = new ArrayList<ItemNgayTotXau>();

        // For any AmThang 1 to 12 and ngay_chi 0 to 11, exactly one of the twelve predicates in
        // this chain and the next holds: each gives one ngay_chi per month pair, and together they
        // cover all twelve values. For AmThang 1 this chain takes ngay_chi 0, 1, 4, 5, 7 and 10
        // and the next chain the other six, so the else-if order never changes the result for
        // in-range input.
        if(isNgayThanhlong(AmThang, ngay_chi)){
           listNgayTotXau.add(ngayThanhLongHoangDao());
        }else if(isNgayMinhduong(AmThang, ngay_chi)){
            listNgayTotXau.add(ngayMinhDuongHoangDao());
        }else if(isNgayKimquy(AmThang, ngay_chi)){
            listNgayTotXau.add(ngayKimQuyHoangDao());
        }else if(isNgayBaoquang(AmThang, ngay_chi)){
            listNgayTotXau.add(ngayThienDucHoangDao());
        }else if(isNgayNgocduong(AmThang, ngay_chi)){
            listNgayTotXau.add(ngayNgocDuongHoangDao());
        }else if(isNgayTumenh(AmThang, ngay_chi)){
            listNgayTotXau.add(ngayTuMenhHoangDao());
        }

        // Runs whether or not the first chain matched; with in-range input only one of the two
        // chains adds an item. Example: AmThang 1 with ngay_chi 6 fails every test above and hits
        // isNgayBachHo here.
        if(isNgayBachHo(AmThang, ngay_chi)){
            listNgayTotXau.add(ngayBachHoHacDao());
        }else if(isNgayChutuoc(AmThang, ngay_chi)){
            listNgayTotXau.add(ngayChutuocHacDao());
        }else if(isNgayHuyenVu(AmThang, ngay_chi)){
            listNgayTotXau.add(ngayHuyenVuHacDao());
        }else if(isNgayThienLao(AmThang, ngay_chi)){
            listNgayTotXau.add(ngayThienlaoHacDao());
        }else if(isNgayCautran(AmThang, ngay_chi)){
            listNgayTotXau.add(ngayCauTranHacDao());
        }else if(isNgayThienHinh(AmThang, ngay_chi)){
            listNgayTotXau.add(ngayThienHinhHacDao());
        }


        // From here on each check stands alone, so several markers can be added for one day, and
        // their order in the list follows this sequence.
        if(isNgayTuLy(DuongLich, DuongThang, 1930, -1)){
            listNgayTotXau.add(ngayTuLy());
        }

        if(isNgayTuTuyetVoiNgayDuong(DuongLich,DuongThang)){
            listNgayTotXau.add(ngayTutuyet());
        }

        // isNgayDuongCongkyNhat receives AmLich and AmThang here, so its date table is matched
        // against those two values.
        if(isNgayDuongCongkyNhat(AmLich,AmThang)){
            listNgayTotXau.add(ngayDuongcongkynhat());
        }

        // Reads only nam_can and ngay_chi; every nam_can from 0 to 9 has a row in that table.
        if(isNgayKimThanThatSat(nam_can,ngay_chi)){
            listNgayTotXau.add(ngayKimThanThatSat());
        }

        // nam_can 3 and 8 have no rows in isNgayThapAcDaiBai, so for those values this item is
        // never added.
        if(isNgayThapAcDaiBai(nam_can, AmThang,ngay_can, ngay_chi)){
            listNgayTotXau.add(ngayThapAcDaiBai());
        }
        // ngay_can 0 with ngay_chi 8 matches both this test and isNgayChiKhacCan below, so such a
        // day gets both items.
        if(isNgayNguLy(ngay_can, ngay_chi)){
             listNgayTotXau.add(ngayNguLy());
         }

        // Uses nam_chi with ngay_chi; every nam_chi from 0 to 11 has three matching ngay_chi
        // values.
        if(isNgayNiensat(nam_chi, ngay_chi)){
            listNgayTotXau.add(ngayNiensat());
        }

        // The day test reads only AmLich, while AmThang is passed to the factory solely to choose
        // which description text the item carries.
        if(isNgayNguyetky(AmLich)){
            listNgayTotXau.add(ngayNguyetky_thangam(AmThang));
        }

        // isNgayTamnuong receives AmLich here, so days 3, 7, 13, 18, 22 and 27 match in every
        // month.
        if(isNgayTamnuong(AmLich)){
            listNgayTotXau.add(ngayTamnuong());
        }
        // isNgaySatchu returns on the first matching month row, and each month has its own row, so
        // at most one row can apply.
        if(isNgaySatchu(AmThang, ngay_chi)){
            listNgayTotXau.add(ngaySatchu());
        }

        if(isNgayThotu(AmThang, ngay_can,ngay_chi)){
            listNgayTotXau.add(ngayThotu());
        }

        if(isNgayVangvong(AmThang, ngay_chi)){
            listNgayTotXau.add(ngayVangvong());
        }


        if(isNgayKhongPhong(AmThang, ngay_chi)){
            listNgayTotXau.add(ngayKhongPhong());
        }


        if(isNgayHoangVuTuQuy(AmThang, ngay_chi)){
            listNgayTotXau.add(ngayHoangVuTuQuy());
        }


        if(isNgayThienTaiDiaHoa(AmThang, ngay_chi)){
            listNgayTotXau.add(ngayThientaiDiahoa());
        }

        // The four ngay_can/ngay_chi relation checks run last, and each consults its own pair
        // table, so each adds its item independently of the others.
        if(isNgayCanSinhChi(ngay_can, ngay_chi)){
            listNgayTotXau.add(ngayCanSinhChi());
        }

        if(isNgayChiSinhCan(ngay_can, ngay_chi)){
            listNgayTotXau.add(ngayChiSinhCan());
        }

        if(isNgayChiKhacCan(ngay_can, ngay_chi)){
            listNgayTotXau.add(ngayChiKhacCan());
        }

        if(isNgayCanKhacChi(ngay_can, ngay_chi)){
            listNgayTotXau.add(ngayCanKhacChi());
        }





        return listNgayTotXau;
    }

    /**
     * Although the parameter is named DuongLich, danhsachNgayTotXau passes AmLich. True for days
     * 3, 7, 13, 18, 22 and 27 of any month; no month is consulted.
     */
    public boolean isNgayTamnuong(Integer DuongLich){
        if(DuongLich == 3 || DuongLich == 7 || DuongLich == 13 || DuongLich == 18 || DuongLich == 22 || DuongLich == 27){
            return true;
        }

        return false;


    }

    /**
     * True for days 5, 14 and 23, the same three numbers that ngayNguyetky_thangam picks among by
     * month; the caller passes AmLich.
     */
    public boolean isNgayNguyetky(Integer DuongLich ){
        if(DuongLich == 5 || DuongLich == 14 || DuongLich == 23 ){
            return true;
        }

        return false;

    }

    /**
     * danhsachNgayTotXau calls this with AmLich and AmThang. Every month 1 to 12 has one matching
     * day except month 7, which has two, 8 and 29.
     */
    public  boolean isNgayDuongCongkyNhat(Integer DuongLich, Integer DuongThang){

        //13/1; 11/2; 9/3; 7/4; 5/5; 3/6; 8/7; 29/7; 27/8; 25/9; 23/10; 21/11; 19/12;
        if((DuongLich == 13 && DuongThang == 1) || (DuongLich == 11 && DuongThang == 2) || (DuongLich == 9 && DuongThang == 3) ||(DuongLich == 7 && DuongThang == 4) ||(DuongLich == 5 && DuongThang == 5) ||(DuongLich == 3 && DuongThang == 6)
                ||(DuongLich == 8 && DuongThang == 7) ||(DuongLich == 29 && DuongThang == 7) ||(DuongLich == 27 && DuongThang == 8)
                || (DuongLich == 25 && DuongThang == 9) || (DuongLich == 23 && DuongThang == 10) || (DuongLich == 21 && DuongThang == 11) || (DuongLich == 19 && DuongThang == 12)){
            return true;
        }
        return false;
    }

    /**
     * One row per AmThang with two or three ngay_chi values, month 12 listing two. Rows are
     * checked in turn and the first match returns; since each row names one month, at most one row
     * can apply. Example: AmThang 4 with ngay_chi 10 hits the fourth row. Months outside 1 to 12
     * fall through to false.
     */
    public boolean isNgaySatchu(Integer AmThang, Integer ngay_chi){
        if(AmThang == 1 && (ngay_chi == 0 || ngay_chi == 5)){
            return true;
        }if(AmThang == 2 && (ngay_chi == 0 || ngay_chi == 1|| ngay_chi == 3)){
            return true;
        }if(AmThang == 3 && (ngay_chi == 7 || ngay_chi == 1|| ngay_chi == 6)){
            return true;
        }if(AmThang == 4 && (ngay_chi == 3 || ngay_chi == 10|| ngay_chi == 9)){
            return true;
        }if(AmThang == 5 && (ngay_chi == 8 || ngay_chi == 4|| ngay_chi == 0)){
            return true;
        }if(AmThang == 6 && (ngay_chi == 10 || ngay_chi == 4|| ngay_chi == 9)){
            return true;
        }if(AmThang == 7 && (ngay_chi == 1 || ngay_chi == 6|| ngay_chi == 11)){
            return true;
        }if(AmThang == 8 && (ngay_chi == 3 || ngay_chi == 1|| ngay_chi == 4)){
            return true;
        }if(AmThang == 9 && (ngay_chi == 6 || ngay_chi == 0|| ngay_chi == 1)){
            return true;
        }if(AmThang == 10 && (ngay_chi == 9 || ngay_chi == 3|| ngay_chi == 4)){
            return true;
        }if(AmThang == 11 && (ngay_chi == 2 || ngay_chi == 6|| ngay_chi == 7)){
            return true;
        }if(AmThang == 12 && (ngay_chi == 4 || ngay_chi == 9)){
            return true;
        }

    return false;
    }

    /**
     * Each AmThang 1 to 12 has exactly one ngay_can/ngay_chi pair, and month, can and chi must all
     * match. Example: AmThang 5 needs ngay_can 4 and ngay_chi 0. Any other combination, or a month
     * outside 1 to 12, reaches the final false.
     */
    public boolean isNgayThotu(Integer AmThang, Integer ngay_can,Integer ngay_chi){
        if(AmThang == 1 && ngay_can == 2 && ngay_chi == 10){
            return true;
        }

        if(AmThang == 2 && ngay_can == 8 && ngay_chi ==4){
            return true;
        }

        if(AmThang == 3 && ngay_can == 7 && ngay_chi == 11){
            return true;
        }

        if(AmThang == 4 && ngay_can == 3 && ngay_chi == 5){
            return true;
        }

        if(AmThang == 5 && ngay_can == 4 && ngay_chi == 0){
            return true;
        }

        if(AmThang == 6 && ngay_can == 2 && ngay_chi == 6){
            return true;
        }


        if(AmThang == 7 && ngay_can == 1 && ngay_chi ==1){
            return true;
        }


        if(AmThang == 8 && ngay_can == 9 && ngay_chi == 7){
            return true;
        }

        if(AmThang == 9 && ngay_can == 0 && ngay_chi == 2){
            return true;
        }

        if(AmThang == 10 && ngay_can == 4 && ngay_chi == 8){
            return true;
        }

        if(AmThang == 11 && ngay_can == 7 && ngay_chi ==3){
            return true;
        }


        if(AmThang == 12 && ngay_can == 7 && ngay_chi == 9){
            return true;
        }

        return false;

    }

    /**
     * One ngay_chi per AmThang. Within months 1 to 4, 5 to 8 and 9 to 12 the value steps by 3: 2,
     * 5, 8, 11; then 3, 6, 9, 0; then 4, 7, 10, 1. Example: AmThang 10 matches only ngay_chi 7.
     */
    public boolean isNgayVangvong(Integer AmThang, Integer ngay_chi){
        if(AmThang == 1 && ngay_chi == 2){
            return true;
        }

        if(AmThang == 2 && ngay_chi == 5){
            return true;
        }

        if(AmThang == 3 && ngay_chi == 8){
            return true;
        }

        if(AmThang == 4 && ngay_chi == 11){
            return true;
        }

        if(AmThang == 5 && ngay_chi == 3){
            return true;
        }

        if(AmThang == 6 && ngay_chi == 6){
            return true;
        }

        if(AmThang == 7 && ngay_chi == 9){
            return true;
        }

        if(AmThang == 8 && ngay_chi == 0){
            return true;
        }

        if(AmThang == 9 && ngay_chi == 4){
            return true;
        }
        if(AmThang == 10 && ngay_chi == 7){
            return true;
        }
        if(AmThang == 11  && ngay_chi == 10){
            return true;
        }
        if(AmThang == 12 && ngay_chi == 1){
            return true;
        }
        return false;
    }

    /**
     * Matches ngay_chi 8 with ngay_can 0, 4 or 8, and ngay_chi 9 with ngay_can 1, 5 or 9; no month
     * or year value takes part.
     */
    public boolean isNgayNguLy(Integer ngay_can,Integer ngay_chi){

        if((ngay_can == 8 && ngay_chi == 8)||  (ngay_can == 9 && ngay_chi == 9) ||(ngay_can == 0 && ngay_chi ==8) || (ngay_can == 1 && ngay_chi == 9)
                || (ngay_can == 4 && ngay_chi ==8) || (ngay_can == 5 && ngay_chi == 9)){
            return true;
        }
        return false;
    }

    /**
     * Groups AmThang in steps of four: 1, 5 and 9 need ngay_chi 0; 2, 6 and 10 need 3; 3, 7 and 11
     * need 6; 4, 8 and 12 need 9. Example: AmThang 10 with ngay_chi 3 returns true.
     */
    public boolean isNgayThienTaiDiaHoa(Integer AmThang, Integer ngay_chi){
        if((AmThang == 1 || AmThang == 5 || AmThang == 9) && ngay_chi ==0){
            return true;
        }
        if((AmThang == 2 || AmThang == 6 || AmThang == 10) && ngay_chi ==3){
            return true;
        }
        if((AmThang == 3 || AmThang == 7 || AmThang == 11) && ngay_chi ==6){
            return true;
        }
        if((AmThang == 4 || AmThang == 8 || AmThang == 12) && ngay_chi ==9){
            return true;
        }
        return false;
    }

    /**
     * Groups AmThang in threes, each group with three ngay_chi values. The final else takes 10, 11
     * and 12 and also any value outside 1 to 9, so an out-of-range month is tested against
     * ngay_chi 8, 9 and 1 instead of being rejected.
     */
    public boolean isNgayKhongPhong(Integer AmThang, Integer ngay_chi){
        if(AmThang == 1 || AmThang == 2 || AmThang == 3){
           if(ngay_chi == 4 || ngay_chi == 5 || ngay_chi ==0){
               return true;
           }

        }else if(AmThang == 4 || AmThang == 5 || AmThang == 6){
            if(ngay_chi == 10 || ngay_chi == 11|| ngay_chi ==7){
                return true;
            }
        }else if(AmThang == 7 || AmThang == 8 || AmThang == 9){
            if(ngay_chi == 3 || ngay_chi == 2|| ngay_chi ==6){
                return true;
            }
        }else{
            if(ngay_chi == 8 || ngay_chi == 9|| ngay_chi ==1){
                return true;
            }
        }
        return false;
    }

    /**
     * Nine fixed ngay_can/ngay_chi pairs; a match makes danhsachNgayTotXau append the
     * LOAINGAY_RATXAU item from ngayChiKhacCan.
     */
    public boolean isNgayChiKhacCan(Integer ngay_can,Integer ngay_chi){
        if((ngay_can == 6 && ngay_chi == 6) || (ngay_can == 2 && ngay_chi == 0) ||(ngay_can == 4 && ngay_chi == 2) || (ngay_can == 7 && ngay_chi == 5)
            ||(ngay_can == 9 && ngay_chi == 7) || (ngay_can == 0 && ngay_chi ==8) || (ngay_can == 1 && ngay_chi ==9) || (ngay_can == 9 && ngay_chi == 1)
            || (ngay_can == 8 && ngay_chi ==10) ){
           return  true;
        }

        return false;
    }

    /**
     * Eleven fixed pairs; ngay_can 0 and 1 each appear twice with different ngay_chi. A match
     * appends the LOAINGAY_XAU item from ngayCanKhacChi.
     */
    public boolean isNgayCanKhacChi(Integer ngay_can,Integer ngay_chi){
        if ((ngay_can == 1 && ngay_chi ==1) || (ngay_can == 0 && ngay_chi ==10) || (ngay_can == 8 && ngay_chi ==6) || (ngay_can == 4 && ngay_chi ==0)
        || (ngay_can == 6 && ngay_chi ==2) || (ngay_can == 7 && ngay_chi ==3) || (ngay_can == 9 && ngay_chi ==5) || (ngay_can == 1 && ngay_chi == 7)
        || (ngay_can == 3 && ngay_chi ==9) || (ngay_can == 5 && ngay_chi == 11) || (ngay_can == 0 && ngay_chi == 4)){
            return true;
        }
        return false;
    }

    /**
     * Twelve fixed pairs; ngay_can 2 and 3 each appear twice. A match appends the LOAINGAY_RATTOT
     * item from ngayCanSinhChi.
     */
    public boolean isNgayCanSinhChi(Integer ngay_can,Integer ngay_chi){
        if ((ngay_can == 3 && ngay_chi ==1) || (ngay_can == 2 && ngay_chi ==10) || (ngay_can == 1 && ngay_chi ==5) || (ngay_can == 3 && ngay_chi ==7)
                || (ngay_can == 0 && ngay_chi ==6) || (ngay_can == 4 && ngay_chi ==8) || (ngay_can == 6 && ngay_chi ==0) || (ngay_can == 8 && ngay_chi == 2)
                || (ngay_can == 5 && ngay_chi ==9) || (ngay_can == 7 && ngay_chi == 11) || (ngay_can == 9 && ngay_chi == 3) || (ngay_can == 2 && ngay_chi ==4)){
            return true;
        }

        return false;
    }

    /**
     * Twelve fixed pairs, six of them with ngay_can equal to ngay_chi (0, 2, 3, 7, 8, 9). A match
     * appends the LOAINGAY_TOT item from ngayChiSinhCan.
     */
    public boolean isNgayChiSinhCan(Integer ngay_can, Integer ngay_chi){
        if((ngay_can == 0 && ngay_chi == 0) ||(ngay_can == 2 && ngay_chi == 2) ||(ngay_can == 3 && ngay_chi == 3) ||(ngay_can == 7 && ngay_chi == 7) || (ngay_can == 8 && ngay_chi == 8)
                ||(ngay_can == 9 && ngay_chi == 9) ||(ngay_can == 6 && ngay_chi ==4)|| (ngay_can ==7 && ngay_chi ==1) || (ngay_can == 6 && ngay_chi == 10)|| (ngay_can == 1 && ngay_chi ==11)
                || (ngay_can == 8 && ngay_chi ==0) || (ngay_can == 4 && ngay_chi ==6)){
            return true;
        }
        return false;
    }

    /**
     * A flat OR over 21 ngay_can/ngay_chi pairs with no month or year input. danhsachNgayTotXau
     * does not call it, so its result never enters that list.
     */
    public  boolean isDaiMinhNhat(Integer ngay_can,Integer ngay_chi){
        if((ngay_can == 7 && ngay_chi == 7) || (ngay_can == 8 && ngay_chi == 8) || (ngay_can == 9 && ngay_chi == 9) ||
                (ngay_can == 3 && ngay_chi == 1) || (ngay_can == 5 && ngay_chi ==3) || (ngay_can == 8 && ngay_chi ==6) ||
                (ngay_can == 0 && ngay_chi ==8) || (ngay_can ==3 && ngay_chi ==11) || (ngay_can == 8 && ngay_chi ==4) ||
                (ngay_can == 1 && ngay_chi ==7) || (ngay_can ==8 && ngay_chi == 2) || (ngay_can == 0 && ngay_chi ==4) ||
                (ngay_can ==1 && ngay_chi ==5) || (ngay_can ==2 && ngay_chi ==6) || (ngay_can == 5 && ngay_chi ==9) ||
                (ngay_can ==6 && ngay_chi ==10) || (ngay_can ==7 && ngay_chi ==11) || (ngay_can==2 && ngay_chi ==4) ||
                (ngay_can ==5 && ngay_chi ==7) || (ngay_can ==6 && ngay_chi ==8) || (ngay_can==7 && ngay_chi ==9)){
            return true;
        }
        return false;
    }

    /**
     * A flat OR over listed ngay_can/ngay_chi pairs, so the order of terms does not affect the
     * result and no month is read. Not consulted by danhsachNgayTotXau.
     */
    public boolean isTotchongayxuathanh(Integer ngay_can,Integer ngay_chi){
        if ((ngay_can ==0 && ngay_chi ==0) ||(ngay_can ==1 && ngay_chi ==1) ||(ngay_can ==2 && ngay_chi ==2) ||(ngay_can ==3 && ngay_chi ==3)
                || (ngay_can ==6 && ngay_chi ==6) || (ngay_can ==7 && ngay_chi ==7) ||(ngay_can ==0 && ngay_chi ==10) ||(ngay_can ==1 && ngay_chi ==11) ||
                (ngay_can ==3 && ngay_chi ==1) ||(ngay_can ==5 && ngay_chi ==3) ||(ngay_can ==0 && ngay_chi ==8) ||(ngay_can ==2 && ngay_chi ==10)
                || (ngay_can ==6 && ngay_chi ==2) ||(ngay_can ==7 && ngay_chi ==3) ||(ngay_can ==0 && ngay_chi ==6) ||
                (ngay_can ==6 && ngay_chi ==0) || (ngay_can ==7 && ngay_chi ==1) || (ngay_can ==8 && ngay_chi ==2) || (ngay_can ==9 && ngay_chi ==3) ||
                (ngay_can ==2 && ngay_chi ==6) || (ngay_can ==3 && ngay_chi ==7) || (ngay_can == 5 && ngay_chi ==9) ||
                (ngay_can ==9 && ngay_chi ==1) || (ngay_can ==0 && ngay_chi == 6) ||(ngay_can ==1 && ngay_chi ==3) || (ngay_can ==6 && ngay_chi ==8)){
            return true;
        }
        return false;
    }

    /**
     * Splits AmThang into quarters, each with one ngay_chi: 1 to 3 need 8, 4 to 6 need 2, 7 to 9
     * need 4, 10 to 12 need 0. A month outside 1 to 12 matches no quarter and returns false.
     */
    public boolean isNgayHoangVuTuQuy(Integer AmThang, Integer ngay_chi){
        if((AmThang == 1 || AmThang == 2 || AmThang ==3)&& ngay_chi ==8){
            return true;
        } if((AmThang == 4 || AmThang == 5 || AmThang ==6)&& ngay_chi ==2){
            return true;
        } if((AmThang == 7 || AmThang == 8 || AmThang ==9)&& ngay_chi ==4){
            return true;
        } if((AmThang == 10 || AmThang == 11 || AmThang ==12)&& ngay_chi ==0){
            return true;
        }
        return false;
    }

    /**
     * nam_chi groups {0,4,8}, {1,5,9}, {2,6,10} and {3,7,11} each map to three consecutive
     * ngay_chi values, covering every nam_chi 0 to 11. Example: nam_chi 4 matches ngay_chi 5, 6
     * and 7; for nam_chi 2 the run wraps from 11 to 0 and 1.
     */
    public boolean isNgayTamsat(Integer nam_chi, Integer ngay_chi){
        if((nam_chi ==0 || nam_chi ==4 || nam_chi ==8) && (ngay_chi ==5 || ngay_chi ==6 || ngay_chi ==7)){
            return true;
        } if((nam_chi ==1 || nam_chi ==9 || nam_chi ==5) && (ngay_chi ==2 || ngay_chi ==3 || ngay_chi ==4)){
            return true;
        } if((nam_chi ==2 || nam_chi ==6 || nam_chi ==10) && (ngay_chi ==11 || ngay_chi ==0 || ngay_chi ==1)){
            return true;
        } if((nam_chi ==3 || nam_chi ==7 || nam_chi ==11) && (ngay_chi ==8 || ngay_chi ==9 || ngay_chi ==10)){
            return true;
        }
        return false;
    }
    /**
     * Same grouping as isNgayTamsat, and this is the one danhsachNgayTotXau calls. Example:
     * nam_chi 9 with ngay_chi 3 falls in the second group and returns true.
     */
    public boolean isNgayNiensat(Integer nam_chi, Integer ngay_chi){
        if((nam_chi ==0 || nam_chi ==4 || nam_chi ==8) && (ngay_chi ==5 || ngay_chi ==6 || ngay_chi ==7)){
            return true;
        } if((nam_chi ==1 || nam_chi ==9 || nam_chi ==5) && (ngay_chi ==2 || ngay_chi ==3 || ngay_chi ==4)){
            return true;
        } if((nam_chi ==2 || nam_chi ==6 || nam_chi ==10) && (ngay_chi ==11 || ngay_chi ==0 || ngay_chi ==1)){
            return true;
        } if((nam_chi ==3 || nam_chi ==7 || nam_chi ==11) && (ngay_chi ==8 || ngay_chi ==9 || ngay_chi ==10)){
            return true;
        }
        return false;
    }

    /**
     * nam_can values pair up five apart (0 with 5, 1 with 6, and so on), and each pair has its own
     * ngay_chi set; the 2/7 pair lists four values, the rest two. Example: nam_can 7 with ngay_chi
     * 3 returns true.
     */
    public boolean isNgayKimThanThatSat(Integer nam_can,Integer ngay_chi){

        if((nam_can ==5 || nam_can ==0 )  && (ngay_chi == 6|| ngay_chi ==7)   ){
            return true;
        }if((nam_can ==1 || nam_can ==6 )  && (ngay_chi == 4|| ngay_chi ==5)   ){
            return true;
        }
        if((nam_can ==2 || nam_can ==7 )  && (ngay_chi == 0|| ngay_chi ==1||ngay_chi ==2 || ngay_chi ==3)   ){
            return true;
        }

        if((nam_can ==3 || nam_can ==8 )  && (ngay_chi == 10|| ngay_chi ==11)   ){
            return true;
        }
        if((nam_can ==4 || nam_can ==9 )  && (ngay_chi == 8|| ngay_chi ==9)   ){
            return true;
        }

        return false;
    }

    /**
     * The outer branch picks a table by nam_can pair, then each inner test needs AmThang, ngay_can
     * and ngay_chi to match one row. Example: nam_can 0, AmThang 3, ngay_can 4 and ngay_chi 10
     * returns true. nam_can 3 and 8 have no branch and always reach false.
     */
    public boolean isNgayThapAcDaiBai(Integer nam_can,Integer AmThang, Integer ngay_can,Integer ngay_chi){
        if(nam_can == 5 || nam_can ==0){
            if(AmThang ==3 && ngay_can ==4 && ngay_chi ==10){
                return true;
            }else if(AmThang ==7 && ngay_can ==9 && ngay_chi ==11){
                return true;
            }else if(AmThang ==10 && ngay_can ==2 && ngay_chi ==8){
                return true;
            }else if(AmThang ==11 && ngay_can ==3 && ngay_chi ==11){
                return true;
            }
        }else if(nam_can ==1 || nam_can ==6){
            if(AmThang ==4 && ngay_can ==8 && ngay_chi ==8){
                return true;
            }else if(AmThang ==9 && ngay_can ==1 && ngay_chi ==5){
                return true;
            }
        }else if(nam_can ==2 || nam_can ==7){
            if(AmThang ==3 && ngay_can ==7 && ngay_chi ==5){
                return true;
            }else if(AmThang ==9 && ngay_can ==6 && ngay_chi ==4){
                return true;
            }else if(AmThang ==10 && ngay_can ==0 && ngay_chi ==4){
                return true;
            }
        }
        else if(nam_can ==4 || nam_can ==9){
            if(AmThang ==6 && ngay_can ==5 && ngay_chi ==1){
                return true;
            }

        }


        return false;
    }

    /**
     * The twelve predicates from here to isNgayNgocduong share one shape: AmThang and AmThang plus
     * 6 share a row, and each later row moves ngay_chi forward by 2, wrapping after 11. Here the
     * start is 6, giving 6, 8, 10, 0, 2, 4. Months outside 1 to 12 match no row and return false.
     */
    public boolean isNgayBachHo(Integer AmThang, Integer ngay_chi){
        if((AmThang ==1 || AmThang ==7) && ngay_chi ==6){
            return true;
        }else if((AmThang ==2 || AmThang ==8) && ngay_chi ==8){
            return true;
        }else if((AmThang ==3 || AmThang ==9) && ngay_chi ==10){
            return true;
        }else if((AmThang ==4 || AmThang ==10) && ngay_chi ==0){
            return true;
        }else if((AmThang ==5 || AmThang ==11) && ngay_chi ==2){
            return true;
        }else if((AmThang ==6 || AmThang ==12) && ngay_chi ==4){
            return true;
        }

        return false;

    }

    /**
     * Same six-row shape, starting at ngay_chi 9: rows give 9, 11, 1, 3, 5, 7. Example: AmThang 9
     * with ngay_chi 1 returns true.
     */
    public boolean isNgayHuyenVu(Integer AmThang, Integer ngay_chi){
        if((AmThang ==1 || AmThang ==7) && ngay_chi ==9){
            return true;
        }else if((AmThang ==2 || AmThang ==8) && ngay_chi ==11){
            return true;
        }else if((AmThang ==3 || AmThang ==9) && ngay_chi ==1){
            return true;
        }else if((AmThang ==4 || AmThang ==10) && ngay_chi ==3){
            return true;
        }else if((AmThang ==5 || AmThang ==11) && ngay_chi ==5){
            return true;
        }else if((AmThang ==6 || AmThang ==12) && ngay_chi ==7){
            return true;
        }

        return false;
    }

    /**
     * Same six-row shape, starting at ngay_chi 3: rows give 3, 5, 7, 9, 11, 1.
     */
    public boolean isNgayChutuoc(Integer AmThang, Integer ngay_chi){
        if((AmThang ==1 || AmThang ==7) && ngay_chi ==3){
            return true;
        }else if((AmThang ==2 || AmThang ==8) && ngay_chi ==5){
            return true;
        }else if((AmThang ==3 || AmThang ==9) && ngay_chi ==7){
            return true;
        }else if((AmThang ==4 || AmThang ==10) && ngay_chi ==9){
            return true;
        }else if((AmThang ==5 || AmThang ==11) && ngay_chi ==11){
            return true;
        }else if((AmThang ==6 || AmThang ==12) && ngay_chi ==1){
            return true;
        }

        return false;

    }

    /**
     * Same six-row shape, starting at ngay_chi 11: rows give 11, 1, 3, 5, 7, 9.
     */
    public boolean isNgayCautran(Integer AmThang, Integer ngay_chi){
        if((AmThang ==1 || AmThang ==7) && ngay_chi ==11){
            return true;
        }else if((AmThang ==2 || AmThang ==8) && ngay_chi ==1){
            return true;
        }else if((AmThang ==3 || AmThang ==9) && ngay_chi ==3){
            return true;
        }else if((AmThang ==4 || AmThang ==10) && ngay_chi ==5){
            return true;
        }else if((AmThang ==5 || AmThang ==11) && ngay_chi ==7){
            return true;
        }else if((AmThang ==6 || AmThang ==12) && ngay_chi ==9){
            return true;
        }

        return false;

    }

    /**
     * Same six-row shape, starting at ngay_chi 8: rows give 8, 10, 0, 2, 4, 6.
     */
    public boolean isNgayThienLao(Integer AmThang, Integer ngay_chi){
        if((AmThang ==1 || AmThang ==7) && ngay_chi ==8){
            return true;
        }else if((AmThang ==2 || AmThang ==8) && ngay_chi ==10){
            return true;
        }else if((AmThang ==3 || AmThang ==9) && ngay_chi ==0){
            return true;
        }else if((AmThang ==4 || AmThang ==10) && ngay_chi ==2){
            return true;
        }else if((AmThang ==5 || AmThang ==11) && ngay_chi ==4){
            return true;
        }else if((AmThang ==6 || AmThang ==12) && ngay_chi ==6){
            return true;
        }

        return false;
    }

    /**
     * Same six-row shape, starting at ngay_chi 2: rows give 2, 4, 6, 8, 10, 0. It is last in its
     * else-if chain, so it is reached only after the five bad-day tests above it fail.
     */
    public boolean isNgayThienHinh(Integer AmThang, Integer ngay_chi){
        if((AmThang ==1 || AmThang ==7) && ngay_chi ==2){
            return true;
        }else if((AmThang ==2 || AmThang ==8) && ngay_chi ==4){
            return true;
        }else if((AmThang ==3 || AmThang ==9) && ngay_chi ==6){
            return true;
        }else if((AmThang ==4 || AmThang ==10) && ngay_chi ==8){
            return true;
        }else if((AmThang ==5 || AmThang ==11) && ngay_chi ==10){
            return true;
        }else if((AmThang ==6 || AmThang ==12) && ngay_chi ==0){
            return true;
        }

        return false;
    }

    /**
     * Same six-row shape, starting at ngay_chi 10: rows give 10, 0, 2, 4, 6, 8. It is last in the
     * first chain of danhsachNgayTotXau.
     */
    public boolean isNgayTumenh(Integer AmThang, Integer ngay_chi){
        if((AmThang ==1 || AmThang ==7) && ngay_chi ==10){
            return true;
        }else if((AmThang ==2 || AmThang ==8) && ngay_chi ==0){
            return true;
        }else if((AmThang ==3 || AmThang ==9) && ngay_chi ==2){
            return true;
        }else if((AmThang ==4 || AmThang ==10) && ngay_chi ==4){
            return true;
        }else if((AmThang ==5 || AmThang ==11) && ngay_chi ==6){
            return true;
        }else if((AmThang ==6 || AmThang ==12) && ngay_chi ==8){
            return true;
        }
        return false;
    }

    /**
     * Same six-row shape, starting at ngay_chi 0: rows give 0, 2, 4, 6, 8, 10. Tested first in its
     * chain, so a match here skips the other five good-day tests.
     */
    public  boolean isNgayThanhlong(Integer AmThang, Integer ngay_chi){
        if((AmThang ==1 || AmThang ==7) && ngay_chi ==0){
            return true;
        }else if((AmThang ==2 || AmThang ==8) && ngay_chi ==2){
            return true;
        }else if((AmThang ==3 || AmThang ==9) && ngay_chi ==4){
            return true;
        }else if((AmThang ==4 || AmThang ==10) && ngay_chi ==6){
            return true;
        }else if((AmThang ==5 || AmThang ==11) && ngay_chi ==8){
            return true;
        }else if((AmThang ==6 || AmThang ==12) && ngay_chi ==10){
            return true;
        }
        return false;
    }

    /**
     * Same six-row shape, starting at ngay_chi 1: rows give 1, 3, 5, 7, 9, 11.
     */
    public  boolean isNgayMinhduong(Integer AmThang, Integer ngay_chi){
        if((AmThang ==1 || AmThang ==7) && ngay_chi ==1){
            return true;
        }else if((AmThang ==2 || AmThang ==8) && ngay_chi ==3){
            return true;
        }else if((AmThang ==3 || AmThang ==9) && ngay_chi ==5){
            return true;
        }else if((AmThang ==4 || AmThang ==10) && ngay_chi ==7){
            return true;
        }else if((AmThang ==5 || AmThang ==11) && ngay_chi ==9){
            return true;
        }else if((AmThang ==6 || AmThang ==12) && ngay_chi ==11){
            return true;
        }
        return false;
    }

    /**
     * Same six-row shape, starting at ngay_chi 4: rows give 4, 6, 8, 10, 0, 2.
     */
    public  boolean isNgayKimquy(Integer AmThang, Integer ngay_chi){
        if((AmThang ==1 || AmThang ==7) && ngay_chi ==4){
            return true;
        }else if((AmThang ==2 || AmThang ==8) && ngay_chi ==6){
            return true;
        }else if((AmThang ==3 || AmThang ==9) && ngay_chi ==8){
            return true;
        }else if((AmThang ==4 || AmThang ==10) && ngay_chi ==10){
            return true;
        }else if((AmThang ==5 || AmThang ==11) && ngay_chi ==0){
            return true;
        }else if((AmThang ==6 || AmThang ==12) && ngay_chi ==2){
            return true;
        }
        return false;
    }

    /**
     * Same six-row shape, starting at ngay_chi 5: rows give 5, 7, 9, 11, 1, 3. A match yields the
     * item from ngayThienDucHoangDao.
     */
    public  boolean isNgayBaoquang(Integer AmThang, Integer ngay_chi){
        if((AmThang ==1 || AmThang ==7) && ngay_chi ==5){
            return true;
        }else if((AmThang ==2 || AmThang ==8) && ngay_chi ==7){
            return true;
        }else if((AmThang ==3 || AmThang ==9) && ngay_chi ==9){
            return true;
        }else if((AmThang ==4 || AmThang ==10) && ngay_chi ==11){
            return true;
        }else if((AmThang ==5 || AmThang ==11) && ngay_chi ==1){
            return true;
        }else if((AmThang ==6 || AmThang ==12) && ngay_chi ==3){
            return true;
        }
        return false;
    }

    /**
     * Same six-row shape, starting at ngay_chi 7: rows give 7, 9, 11, 1, 3, 5. Example: AmThang 4
     * with ngay_chi 1 returns true.
     */
    public  boolean isNgayNgocduong(Integer AmThang, Integer ngay_chi){
        if((AmThang ==1 || AmThang ==7) && ngay_chi ==7){
            return true;
        }else if((AmThang ==2 || AmThang ==8) && ngay_chi ==9){
            return true;
        }else if((AmThang ==3 || AmThang ==9) && ngay_chi ==11){
            return true;
        }else if((AmThang ==4 || AmThang ==10) && ngay_chi ==1){
            return true;
        }else if((AmThang ==5 || AmThang ==11) && ngay_chi ==3){
            return true;
        }else if((AmThang ==6 || AmThang ==12) && ngay_chi ==5){
            return true;
        }
        return false;
    }




    /**
     * A flat OR over 15 ngay_can/ngay_chi pairs with no month input; not consulted by
     * danhsachNgayTotXau.
     */
    public boolean isTotchongaydongtho(Integer ngay_can,Integer ngay_chi){
        if((ngay_can ==0 && ngay_chi ==0) || (ngay_can ==9 && ngay_chi ==9) ||
                (ngay_can ==4 && ngay_chi ==2) || (ngay_can ==5 && ngay_chi ==3)
                || (ngay_can ==6 && ngay_chi ==4) ||(ngay_can ==7 && ngay_chi ==5) || (ngay_can ==0 && ngay_chi ==8) ||
                (ngay_can ==2 && ngay_chi ==10) || (ngay_can ==0 && ngay_chi ==6) || (ngay_can ==2 && ngay_chi ==8) ||
                (ngay_can ==4 && ngay_chi ==10) || (ngay_can ==5 && ngay_chi ==11) || (ngay_can ==6 && ngay_chi ==0) ||
                (ngay_can ==0 && ngay_chi ==4) || (ngay_can ==9 && ngay_chi ==1)){
            return true;
        }else
            return false;
    }

    /**
     * A flat OR over 10 ngay_can/ngay_chi pairs; ngay_can 1 and 5 each appear three times with
     * different ngay_chi.
     */
    public boolean isTotchongaykhoicong(Integer ngay_can,Integer ngay_chi){
        if((ngay_can ==5 && ngay_chi ==5) || (ngay_can ==7 && ngay_chi ==7) || (ngay_can ==0 && ngay_chi ==10)
                || (ngay_can ==1 && ngay_chi == 11) || (ngay_can ==1 && ngay_chi ==9) || (ngay_can ==5 && ngay_chi ==9)
                || (ngay_can ==8 && ngay_chi ==0) || (ngay_can ==1 && ngay_chi ==3) || (ngay_can ==5 && ngay_chi ==7)
                || (ngay_can ==6 && ngay_chi ==8)){
            return true;
        }else
            return false;
    }

    /**
     * A flat OR over 23 ngay_can/ngay_chi pairs grouped loosely by ngay_can; the grouping has no
     * effect on the result.
     */
    public boolean isTotchongayDotran(Integer ngay_can,Integer ngay_chi){
        if((ngay_can ==0 &&  ngay_chi ==5) ||(ngay_can ==0 &&  ngay_chi ==8) || (ngay_can ==0 &&  ngay_chi ==2) || (ngay_can ==0 &&  ngay_chi ==4) ||
                (ngay_can ==1 &&  ngay_chi ==9) ||(ngay_can ==1 &&  ngay_chi ==7) ||(ngay_can ==1 &&  ngay_chi ==5) ||(ngay_can ==4 &&  ngay_chi ==4) ||
                (ngay_can ==4 &&  ngay_chi ==2) ||(ngay_can ==4 &&  ngay_chi ==0) ||(ngay_can ==4 &&  ngay_chi ==8) ||(ngay_can ==5 &&  ngay_chi ==3) ||
                (ngay_can ==5 &&  ngay_chi ==11) ||(ngay_can ==5 &&  ngay_chi ==9) ||(ngay_can ==5 &&  ngay_chi ==1) ||(ngay_can ==6 &&  ngay_chi ==2) ||
                (ngay_can ==7 &&  ngay_chi ==1) ||(ngay_can ==7 &&  ngay_chi ==11) ||(ngay_can ==8 &&  ngay_chi ==0) ||(ngay_can ==9 &&  ngay_chi ==9) ||
                (ngay_can ==9 &&  ngay_chi ==7) ||(ngay_can ==9 &&  ngay_chi ==5) ||(ngay_can ==9 &&  ngay_chi ==3)){
            return true;
        }
        return false;

    }

    /**
     * A flat OR over 20 ngay_can/ngay_chi pairs with no month or year input.
     */
    public boolean isTotchongayNhapTrach(Integer ngay_can,Integer ngay_chi){
        if((ngay_can ==0 &&  ngay_chi ==5) ||(ngay_can ==0 &&  ngay_chi ==4) || (ngay_can ==1 &&  ngay_chi ==9) || (ngay_can ==1 &&  ngay_chi ==7) ||
                (ngay_can ==1 &&  ngay_chi ==1) ||(ngay_can ==2 &&  ngay_chi ==2) || (ngay_can ==2 &&  ngay_chi ==6) || (ngay_can ==2 &&  ngay_chi ==4) ||
                (ngay_can ==3 &&  ngay_chi ==1) ||(ngay_can ==4 &&  ngay_chi ==4) ||(ngay_can ==4 &&  ngay_chi ==2) ||(ngay_can ==6 &&  ngay_chi ==2) ||
                (ngay_can ==6 &&  ngay_chi ==6) ||(ngay_can ==7 &&  ngay_chi ==11) ||(ngay_can ==8 &&  ngay_chi ==4) ||(ngay_can ==8 &&  ngay_chi ==2) ||
                (ngay_can ==8 &&  ngay_chi ==10) ||(ngay_can ==9 &&  ngay_chi ==5) ||(ngay_can ==9 &&  ngay_chi ==3) ||(ngay_can ==9 &&  ngay_chi ==1) ){
            return true;
        }
        return false;
    }

    /**
     * Six fixed pairs; the if has no braces, so only the single return true is conditional.
     */
    public boolean isTotchongayMuahangBanhang(Integer ngay_can,Integer ngay_chi){
        if((ngay_can ==0 &&  ngay_chi ==2) || (ngay_can ==2 &&  ngay_chi ==10) ||(ngay_can ==3 &&  ngay_chi ==7) || (ngay_can ==5 &&  ngay_chi ==3) || (ngay_can ==5 &&  ngay_chi ==9) || (ngay_can ==8 &&  ngay_chi ==2))
            return true;

        return false;
    }

    /**
     * Twelve pairs, none shared with isTotchongaymaitangDungduoc, so a given pair can satisfy at
     * most one of the two.
     */
    public boolean isTotchongaymaitangRatTot(Integer ngay_can,Integer ngay_chi){
        if(
                (ngay_can ==8  && ngay_chi ==8) ||  (ngay_can ==9  &&    ngay_chi ==9 )||
                (ngay_can ==8  &&    ngay_chi ==6) || (ngay_can ==0  &&   ngay_chi ==8) ||
                (ngay_can ==1   &&   ngay_chi ==9) || (ngay_can ==2  &&   ngay_chi ==8)
                || (ngay_can ==3 &&    ngay_chi ==9) || (ngay_can ==8  &&   ngay_chi ==2 )||
                (ngay_can ==2   &&   ngay_chi ==6) ||(ngay_can ==5 &&    ngay_chi ==9)||
                (ngay_can ==6 &&    ngay_chi ==8) || (ngay_can ==7   &&  ngay_chi ==9)
        ){
            return true;
        }

        return false;
    }

    /**
     * Seven pairs, none shared with isTotchongaymaitangRatTot.
     */
    public boolean isTotchongaymaitangDungduoc(Integer ngay_can,Integer ngay_chi){
        if(
            (ngay_can ==6 && ngay_chi ==6) ||
            (ngay_can ==0 && ngay_chi ==4) ||
            (ngay_can ==8 && ngay_chi ==4) ||
            (ngay_can ==5 && ngay_chi ==5) ||
            (ngay_can ==0 && ngay_chi ==2) ||
            (ngay_can ==2 && ngay_chi ==4) ||
            (ngay_can ==6 && ngay_chi ==2)
        ){
            return true;
        }

        return false;
    }

    /**
     * A flat OR over listed ngay_can/ngay_chi pairs; a pair listed more than once changes nothing.
     */
    public boolean isTotchongaykhaitruong(Integer ngay_can,Integer ngay_chi){
        if( (ngay_can ==0  &&ngay_chi ==0)  ||  (ngay_can ==1&&ngay_chi ==1)   ||  (ngay_can ==2&&ngay_chi ==2) ||  (ngay_can ==5&&ngay_chi ==5)
                ||  (ngay_can ==6&&ngay_chi ==6)  ||  (ngay_can ==7&&ngay_chi ==7) ||  (ngay_can ==0&&ngay_chi ==10) ||
                (ngay_can ==1&&ngay_chi ==11)  ||  (ngay_can ==2&&ngay_chi ==0)  ||  (ngay_can ==1&&ngay_chi ==3) ||
                (ngay_can ==8&&ngay_chi ==6)  ||  (ngay_can ==9&&ngay_chi ==7)  ||  (ngay_can ==0&&ngay_chi ==8) ||
                (ngay_can ==6&&ngay_chi ==2)  ||  (ngay_can ==7&&ngay_chi ==3)  ||  (ngay_can ==1&&ngay_chi ==7) ||
                (ngay_can ==5&&ngay_chi ==11)  ||  (ngay_can ==6&&ngay_chi ==0)  ||  (ngay_can ==9&&ngay_chi ==3) ||
                (ngay_can ==2&&ngay_chi ==6)  ||  (ngay_can ==8&&ngay_chi ==0)  ||  (ngay_can ==0&&ngay_chi ==2) ||
                (ngay_can ==1&&ngay_chi ==3)  ||  (ngay_can ==5&&ngay_chi ==7)  ||  (ngay_can ==6&&ngay_chi ==8) ||
                (ngay_can ==7&&ngay_chi ==9)
        ){
            return true;
        }


        return false;

    }

    /**
     * Ten fixed pairs; ngay_can 2 and 4 each match two ngay_chi values, 0 and 2.
     */
    public boolean isTotchongayCuoiHoi(Integer ngay_can,Integer ngay_chi){

        if ((ngay_can ==1 && ngay_chi ==5) ||    (ngay_can ==2 && ngay_chi ==2) || (ngay_can ==2 && ngay_chi ==0) ||
                (ngay_can ==3 && ngay_chi ==3) ||(ngay_can ==4 && ngay_chi ==2) || (ngay_can ==4 && ngay_chi ==0) ||
                (ngay_can ==5 && ngay_chi ==3) ||    (ngay_can ==6 && ngay_chi ==2)   ||  (ngay_can ==8 && ngay_chi ==2)
                || (ngay_can ==9 && ngay_chi ==3)){
            return true;
        }
        return false;
    }

    /**
     * Chooses a pair table by AmThang, then returns true if ngay_can and ngay_chi match any entry
     * in it. Tables differ in size per month. Example: AmThang 3 accepts only four pairs,
     * including ngay_can 5 with ngay_chi 5. A month outside 1 to 12 skips every branch and returns
     * false.
     */
    public boolean isNgayBatTuong(Integer AmThang, Integer ngay_can,Integer ngay_chi){
        if(AmThang ==1 ){
            if(    (ngay_can ==2 && ngay_chi ==2) || (ngay_can ==3 && ngay_chi ==3) ||
                    (ngay_can ==2 && ngay_chi ==0) || (ngay_can ==5 && ngay_chi ==3) ||
                    (ngay_can ==4 && ngay_chi ==0) || (ngay_can ==6 && ngay_chi ==2) ||
                    (ngay_can ==7 && ngay_chi ==3)){
                return true;
            }
        }else if(AmThang ==2){
            if(  (ngay_can ==1 && ngay_chi ==1) || (ngay_can ==2 && ngay_chi ==2)||
                    (ngay_can ==3 && ngay_chi ==1) ||
                    (ngay_can ==2 && ngay_chi ==10) || (ngay_can ==4 && ngay_chi ==2) ||
                    (ngay_can ==5 && ngay_chi ==1) || (ngay_can ==4 && ngay_chi ==10) ||
                    (ngay_can ==6 && ngay_chi ==10)){
                return true;
            }
        }else if(AmThang ==3){
            if( (ngay_can ==1 && ngay_chi ==1) || (ngay_can ==5 && ngay_chi ==5)
                    ||  (ngay_can ==3 && ngay_chi ==1) || (ngay_can ==3 && ngay_chi ==9)
            ){
                return true;
            }
        }else if(AmThang ==4){
            if(  (ngay_can ==0 && ngay_chi ==0) || (ngay_can ==0 && ngay_chi ==10)
                    ||  (ngay_can ==2 && ngay_chi ==0)||  (ngay_can ==1 && ngay_chi ==9)
                    || (ngay_can ==2 && ngay_chi ==10) ||
                    (ngay_can ==4 && ngay_chi ==0)||  (ngay_can ==2 && ngay_chi ==8)
                    || (ngay_can ==3 && ngay_chi ==9) || (ngay_can ==4 && ngay_chi ==10)
            ){
                return true;
            }
        }else if(AmThang ==5){
            if(  (ngay_can ==9 && ngay_chi ==9) || (ngay_can ==0&& ngay_chi==10)
                    ||  (ngay_can ==0&& ngay_chi ==8)||  (ngay_can ==1&& ngay_chi ==9)
                    || (ngay_can ==2&& ngay_chi ==10) ||
                    (ngay_can ==1&& ngay_chi ==7)||  (ngay_can ==2&& ngay_chi ==8)
                    || (ngay_can ==4&& ngay_chi ==8) || (ngay_can ==5&& ngay_chi ==7)
            ){
                return true;
            }
        }else if(AmThang ==6){
            if(  (ngay_can ==8 && ngay_chi ==8) || (ngay_can ==9&& ngay_chi ==9)
                    ||  (ngay_can ==0&& ngay_chi ==10)||  (ngay_can ==8&& ngay_chi ==6)
                    || (ngay_can ==9&& ngay_chi ==7) ||
                    (ngay_can ==0&& ngay_chi ==8)||  (ngay_can ==1&& ngay_chi ==9)
                    || (ngay_can ==0&& ngay_chi ==6) || (ngay_can ==1&& ngay_chi ==7)
                    || (ngay_can ==8&& ngay_chi ==10)
            ){
                return true;
            }
        }else if(AmThang ==7){
            if(  (ngay_can ==8 && ngay_chi ==8) || (ngay_can ==9&& ngay_chi ==9)
                    ||  (ngay_can ==8&& ngay_chi ==10)||  (ngay_can ==9&& ngay_chi ==7)
                    || (ngay_can ==0&& ngay_chi ==8) ||
                    (ngay_can ==1&& ngay_chi ==9)||  (ngay_can ==9&& ngay_chi ==5)
                    || (ngay_can ==0&& ngay_chi ==10) || (ngay_can ==1&& ngay_chi ==7)
                    || (ngay_can ==5&& ngay_chi ==7)
            ){
                return true;
            }

        }else if(AmThang ==8){
            if(  (ngay_can ==4 && ngay_chi ==4) || (ngay_can ==7&& ngay_chi ==7)
                    ||  (ngay_can ==0&& ngay_chi ==8)||  (ngay_can ==8&& ngay_chi ==4)
                    || (ngay_can ==9&& ngay_chi ==5) ||
                    (ngay_can ==0&& ngay_chi ==6)||  (ngay_can ==0&& ngay_chi ==4)
                    || (ngay_can ==4&& ngay_chi ==6) || (ngay_can ==7&& ngay_chi ==5)
                    || (ngay_can ==8&& ngay_chi ==6)|| (ngay_can ==9&& ngay_chi ==7)
            ){
                return true;
            }
        }else if(AmThang ==9){
            if(  (ngay_can ==5 && ngay_chi ==5) || (ngay_can ==6&& ngay_chi ==6)
                    ||  (ngay_can ==7&& ngay_chi ==7)||  (ngay_can ==1&& ngay_chi ==3)
                    || (ngay_can ==7&& ngay_chi ==5) ||
                    (ngay_can ==8&& ngay_chi ==6)||  (ngay_can ==9&& ngay_chi ==7)
                    || (ngay_can ==9&& ngay_chi ==5) || (ngay_can ==9&& ngay_chi ==3)
                    || (ngay_can ==4&& ngay_chi ==6)|| (ngay_can ==5&& ngay_chi ==7)
            ){
                return true;
            }
        }else if(AmThang ==10){
            if(  (ngay_can ==4 && ngay_chi ==4) || (ngay_can ==6&& ngay_chi ==6)
                    ||  (ngay_can ==6&& ngay_chi ==4)||  (ngay_can ==8&& ngay_chi ==6)
                    || (ngay_can ==6&& ngay_chi ==2) ||
                    (ngay_can ==7&& ngay_chi ==3)||  (ngay_can ==8&& ngay_chi ==4)
                    || (ngay_can ==8&& ngay_chi ==2) || (ngay_can ==9&& ngay_chi ==3)
                    || (ngay_can ==4&& ngay_chi ==6)
            ){
                return true;
            }
        }else if(AmThang ==11){
            if(  (ngay_can ==3 && ngay_chi ==3) || (ngay_can ==4&& ngay_chi ==4)
                    ||  (ngay_can ==5&& ngay_chi ==5)||  (ngay_can ==3&& ngay_chi ==1)
                    || (ngay_can ==5&& ngay_chi ==3) ||
                    (ngay_can ==6&& ngay_chi ==4)||  (ngay_can ==7&& ngay_chi ==5)
                    || (ngay_can ==8&& ngay_chi ==4) || (ngay_can ==7&& ngay_chi ==1)
                    || (ngay_can ==3&& ngay_chi ==5)
            ){
                return true;
            }
        }else if(AmThang ==12){
            if(  (ngay_can ==2 && ngay_chi ==2) || (ngay_can ==3&& ngay_chi ==3)
                    ||  (ngay_can ==4&& ngay_chi ==8)||  (ngay_can ==3&& ngay_chi ==1)
                    || (ngay_can ==4&& ngay_chi ==2) ||
                    (ngay_can ==5&& ngay_chi ==3)||  (ngay_can ==6&& ngay_chi ==4)
                    || (ngay_can ==1&& ngay_chi ==3) || (ngay_can ==6&& ngay_chi ==2)
                    || (ngay_can ==7&& ngay_chi ==3)|| (ngay_can ==7&& ngay_chi ==1)
                    || (ngay_can ==2&& ngay_chi ==4)
            ){
                return true;
            }
        }
        return false;
    }

}
