/*
 * Maps a stem-branch pair to a hard-coded list of stem-branch pairs that conflict with it. The
 * stem is an index 0 to 9 and the branch an index 0 to 11, as listed in the dispatcher's comment.
 * danhsachTuoiXungVoiThienCan picks one of ten per-stem tables by stem index; that table branches
 * on the branch index and calls getItemObjectVoiThienCan for each pair, which fills a
 * TuoiXungModel with both indices and names from DictionaryDataXongDat. No state is kept, so calls
 * may come in any order and each returns a new list. In every table the first two entries share
 * branch (iDiaChi + 6) mod 12, followed by zero to two entries with one fixed stem.
 */
package com.norrolin.lichviet.khamphaold.core.ngaytot;

import com.norrolin.lichviet.khamphaold.model.DictionaryDataXongDat;

import java.util.ArrayList;

public class TuoiXung {
    /**
     * Despite the name, this builds a new instance on every call; since the class has no fields,
     * any instance gives the same results.
     */
    public static TuoiXung sharedInstance(){
        return new TuoiXung();
    }

    /**
     * Table for stem 0, with entries only for even branch indices; odd or out-of-range values
     * return an empty list. Branch 0 yields (4,6),(8,6), whose branch 6 is (0 + 6) mod 12, then
     * (6,2),(6,8). Branches 4 and 10 get three entries and the rest get four, and every entry
     * after the first two uses stem 6.
     */
    public ArrayList<TuoiXungModel> danhsachTuoiXungVoiThienCanGiap(int iDiaChi){
        ArrayList<TuoiXungModel> result = new ArrayList<TuoiXungModel>();
        if(iDiaChi==0){
            result.add(getItemObjectVoiThienCan(4,6));
            result.add(getItemObjectVoiThienCan(8,6));
            result.add(getItemObjectVoiThienCan(6,2));
            result.add(getItemObjectVoiThienCan(6,8));
        }
        else if(iDiaChi==10){
            result.add(getItemObjectVoiThienCan(8,4));
            result.add(getItemObjectVoiThienCan(6,4));
            result.add(getItemObjectVoiThienCan(6,10));
        }
        else if(iDiaChi==8){
            result.add(getItemObjectVoiThienCan(4,2));
            result.add(getItemObjectVoiThienCan(2,2));
            result.add(getItemObjectVoiThienCan(6,6));
            result.add(getItemObjectVoiThienCan(6,0));
        }
        else if(iDiaChi==6){
            result.add(getItemObjectVoiThienCan(4,0));
            result.add(getItemObjectVoiThienCan(8,0));
            result.add(getItemObjectVoiThienCan(6,2));
            result.add(getItemObjectVoiThienCan(6,8));
        }
        else if(iDiaChi==2) {
            result.add(getItemObjectVoiThienCan(4, 8));
            result.add(getItemObjectVoiThienCan(2, 8));
            result.add(getItemObjectVoiThienCan(6, 6));
            result.add(getItemObjectVoiThienCan(6, 0));
        }
        else if(iDiaChi==4){
            result.add(getItemObjectVoiThienCan(8,10));
            result.add(getItemObjectVoiThienCan(6,10));
            result.add(getItemObjectVoiThienCan(6,4));
        }
        // Reached with the list still empty when no branch matched, so callers get an empty list,
        // never null.
        return result;
    }

    /**
     * Odd-branch counterpart of the stem 0 table, for stem 1. The first two entries take branch
     * (iDiaChi + 6) mod 12, so branch 11 gives 5 in (9,5),(7,5), and later entries use stem 7.
     * Branches 5 and 11 yield three entries, other odd branches four, and even or out-of-range
     * ones none.
     */
    public ArrayList<TuoiXungModel> danhsachTuoiXungVoiThienCanAt(int iDiaChi){
        ArrayList<TuoiXungModel> result = new ArrayList<TuoiXungModel>();
        if(iDiaChi==1){
            result.add(getItemObjectVoiThienCan(5,7));
            result.add(getItemObjectVoiThienCan(9,7));
            result.add(getItemObjectVoiThienCan(7,3));
            result.add(getItemObjectVoiThienCan(7,9));
        }
        else if(iDiaChi==11){
            result.add(getItemObjectVoiThienCan(9,5));
            result.add(getItemObjectVoiThienCan(7,5));
            result.add(getItemObjectVoiThienCan(7,11));
        }
        else if(iDiaChi==9){
            result.add(getItemObjectVoiThienCan(5,3));
            result.add(getItemObjectVoiThienCan(3,3));
            result.add(getItemObjectVoiThienCan(7,7));
            result.add(getItemObjectVoiThienCan(7,1));
        }
        else if(iDiaChi==7){
            result.add(getItemObjectVoiThienCan(5,1));
            result.add(getItemObjectVoiThienCan(9,1));
            result.add(getItemObjectVoiThienCan(7,3));
            result.add(getItemObjectVoiThienCan(7,9));
        }
        else if(iDiaChi==5) {
            result.add(getItemObjectVoiThienCan(9, 11));
            result.add(getItemObjectVoiThienCan(7, 11));
            result.add(getItemObjectVoiThienCan(7, 5));
        }
        else if(iDiaChi==3){
            result.add(getItemObjectVoiThienCan(5,9));
            result.add(getItemObjectVoiThienCan(3,9));
            result.add(getItemObjectVoiThienCan(7,7));
            result.add(getItemObjectVoiThienCan(7,1));
        }
        return result;
    }
    /**
     * Stem 2 table over even branches. Branches 0 and 6 yield only the two opposite-branch
     * entries, so 0 gives (6,6),(4,6), while 2, 4, 8 and 10 add two more entries with stem 8.
     */
    public ArrayList<TuoiXungModel> danhsachTuoiXungVoiThienCanBinh(int iDiaChi){
        ArrayList<TuoiXungModel> result = new ArrayList<TuoiXungModel>();
        if(iDiaChi==2){
            result.add(getItemObjectVoiThienCan(0,8));
            result.add(getItemObjectVoiThienCan(8,8));
            result.add(getItemObjectVoiThienCan(8,10));
            result.add(getItemObjectVoiThienCan(8,4));
        }
        else if(iDiaChi==0){
            result.add(getItemObjectVoiThienCan(6,6));
            result.add(getItemObjectVoiThienCan(4,6));
        }
        else if(iDiaChi==10){
            result.add(getItemObjectVoiThienCan(4,4));
            result.add(getItemObjectVoiThienCan(8,4));
            result.add(getItemObjectVoiThienCan(8,6));
            result.add(getItemObjectVoiThienCan(8,0));
        }
        else if(iDiaChi==8){
            result.add(getItemObjectVoiThienCan(0,2));
            result.add(getItemObjectVoiThienCan(8,2));
            result.add(getItemObjectVoiThienCan(8,10));
            result.add(getItemObjectVoiThienCan(8,4));
        }
        else if(iDiaChi==6){
            result.add(getItemObjectVoiThienCan(4,0));
            result.add(getItemObjectVoiThienCan(6,0));
        }
        else if(iDiaChi==4) {
            result.add(getItemObjectVoiThienCan(4, 10));
            result.add(getItemObjectVoiThienCan(8, 10));
            result.add(getItemObjectVoiThienCan(8, 6));
            result.add(getItemObjectVoiThienCan(8, 0));
        }

        return result;
    }
    /**
     * Stem 3 table over odd branches. Branches 1 and 7 give two entries, so 7 gives (5,1),(7,1)
     * with branch (7 + 6) mod 12 = 1, while 3, 5, 9 and 11 add two entries with stem 9.
     */
    public ArrayList<TuoiXungModel> danhsachTuoiXungVoiThienCanDinh(int iDiaChi){
        ArrayList<TuoiXungModel> result = new ArrayList<TuoiXungModel>();
        if(iDiaChi==3){
            result.add(getItemObjectVoiThienCan(1,9));
            result.add(getItemObjectVoiThienCan(9,9));
            result.add(getItemObjectVoiThienCan(9,5));
            result.add(getItemObjectVoiThienCan(9,11));
        }
        else if(iDiaChi==1){
            result.add(getItemObjectVoiThienCan(7,7));
            result.add(getItemObjectVoiThienCan(5,7));
        }
        else if(iDiaChi==11){
            result.add(getItemObjectVoiThienCan(5,5));
            result.add(getItemObjectVoiThienCan(9,5));
            result.add(getItemObjectVoiThienCan(9,7));
            result.add(getItemObjectVoiThienCan(9,1));
        }
        else if(iDiaChi==9){
            result.add(getItemObjectVoiThienCan(1,3));
            result.add(getItemObjectVoiThienCan(9,3));
            result.add(getItemObjectVoiThienCan(9,5));
            result.add(getItemObjectVoiThienCan(9,11));
        }
        else if(iDiaChi==7){
            result.add(getItemObjectVoiThienCan(5,1));
            result.add(getItemObjectVoiThienCan(7,1));
        }
        else if(iDiaChi==5){
            result.add(getItemObjectVoiThienCan(5,11));
            result.add(getItemObjectVoiThienCan(9,11));
            result.add(getItemObjectVoiThienCan(9,1));
            result.add(getItemObjectVoiThienCan(9,7));
        }

        return result;
    }
    /**
     * Stem 4 table, where each even branch yields exactly two entries, both on branch (iDiaChi +
     * 6) mod 12. For branch 10 that is 16 mod 12 = 4, giving (6,4),(2,4).
     */
    public ArrayList<TuoiXungModel> danhsachTuoiXungVoiThienCanMau(int iDiaChi){
        ArrayList<TuoiXungModel> result = new ArrayList<TuoiXungModel>();
        if(iDiaChi==4){
            result.add(getItemObjectVoiThienCan(6,10));
            result.add(getItemObjectVoiThienCan(2,10));
        }
        else if(iDiaChi==2){
            result.add(getItemObjectVoiThienCan(6,8));
            result.add(getItemObjectVoiThienCan(0,8));
        }
        else if(iDiaChi==0){
            result.add(getItemObjectVoiThienCan(2,6));
            result.add(getItemObjectVoiThienCan(0,6));
        }
        else if(iDiaChi==10){
            result.add(getItemObjectVoiThienCan(6,4));
            result.add(getItemObjectVoiThienCan(2,4));
        }
        else if(iDiaChi==8){
            result.add(getItemObjectVoiThienCan(6,2));
            result.add(getItemObjectVoiThienCan(0,2));
        }
        else if(iDiaChi==6) {
            result.add(getItemObjectVoiThienCan(2, 0));
            result.add(getItemObjectVoiThienCan(0, 0));
        }
        return result;
    }
    /**
     * Stem 5 table, where each odd branch yields exactly two entries on the opposite branch.
     * Branch 9 gives (7,3),(1,3) since (9 + 6) mod 12 = 3.
     */
    public ArrayList<TuoiXungModel> danhsachTuoiXungVoiThienCanKy(int iDiaChi){
        ArrayList<TuoiXungModel> result = new ArrayList<TuoiXungModel>();
        if(iDiaChi==5){
            result.add(getItemObjectVoiThienCan(7,11));
            result.add(getItemObjectVoiThienCan(3,11));
        }
        else if(iDiaChi==3){
            result.add(getItemObjectVoiThienCan(7,9));
            result.add(getItemObjectVoiThienCan(1,9));
        }
        else if(iDiaChi==1){
            result.add(getItemObjectVoiThienCan(3,7));
            result.add(getItemObjectVoiThienCan(1,7));
        }
        else if(iDiaChi==11){
            result.add(getItemObjectVoiThienCan(7,5));
            result.add(getItemObjectVoiThienCan(3,5));
        }
        else if(iDiaChi==9){
            result.add(getItemObjectVoiThienCan(7,3));
            result.add(getItemObjectVoiThienCan(1,3));
        }
        else if(iDiaChi==7) {
            result.add(getItemObjectVoiThienCan(3, 1));
            result.add(getItemObjectVoiThienCan(1, 1));
        }
        return result;
    }
    /**
     * Stem 6 table over even branches: two entries on the opposite branch, then entries with stem
     * 0. Branches 4 and 10 add one such entry, so 4 gives (0,10),(4,10),(0,4), and the other
     * branches add two.
     */
    public ArrayList<TuoiXungModel> danhsachTuoiXungVoiThienCanCanh(int iDiaChi){
        ArrayList<TuoiXungModel> result = new ArrayList<TuoiXungModel>();
        if(iDiaChi==6){
            result.add(getItemObjectVoiThienCan(8,0));
            result.add(getItemObjectVoiThienCan(2,0));
            result.add(getItemObjectVoiThienCan(0,8));
            result.add(getItemObjectVoiThienCan(0,2));
        }
        else if(iDiaChi==4){
            result.add(getItemObjectVoiThienCan(0,10));
            result.add(getItemObjectVoiThienCan(4,10));
            result.add(getItemObjectVoiThienCan(0,4));
        }
        else if(iDiaChi==2){
            result.add(getItemObjectVoiThienCan(8,8));
            result.add(getItemObjectVoiThienCan(4,8));
            result.add(getItemObjectVoiThienCan(0,0));
            result.add(getItemObjectVoiThienCan(0,6));
        }
        else if(iDiaChi==0){
            result.add(getItemObjectVoiThienCan(8,6));
            result.add(getItemObjectVoiThienCan(2,6));
            result.add(getItemObjectVoiThienCan(0,8));
            result.add(getItemObjectVoiThienCan(0,2));
        }
        else if(iDiaChi==10){
            result.add(getItemObjectVoiThienCan(0,4));
            result.add(getItemObjectVoiThienCan(4,4));
            result.add(getItemObjectVoiThienCan(0,10));
        }
        else if(iDiaChi==8) {
            result.add(getItemObjectVoiThienCan(8, 2));
            result.add(getItemObjectVoiThienCan(4, 2));
            result.add(getItemObjectVoiThienCan(0, 0));
            result.add(getItemObjectVoiThienCan(0, 6));
        }
        return result;
    }
    /**
     * Stem 7 table over odd branches, shaped like the stem 6 one: the opposite-branch pair first,
     * then stem 1 entries. Branches 5 and 11 get one extra entry, and branches 1, 3, 7 and 9 get
     * two.
     */
    public ArrayList<TuoiXungModel> danhsachTuoiXungVoiThienCanTan(int iDiaChi){

        ArrayList<TuoiXungModel> result = new ArrayList<TuoiXungModel>();
        if(iDiaChi==7){
            result.add(getItemObjectVoiThienCan(9,1));
            result.add(getItemObjectVoiThienCan(3,1));
            result.add(getItemObjectVoiThienCan(1,9));
            result.add(getItemObjectVoiThienCan(1,3));
        }
        else if(iDiaChi==5){
            result.add(getItemObjectVoiThienCan(1,11));
            result.add(getItemObjectVoiThienCan(5,11));
            result.add(getItemObjectVoiThienCan(1,5));
        }
        else if(iDiaChi==3){
            result.add(getItemObjectVoiThienCan(9,9));
            result.add(getItemObjectVoiThienCan(5,9));
            result.add(getItemObjectVoiThienCan(1,1));
            result.add(getItemObjectVoiThienCan(1,7));
        }
        else if(iDiaChi==1){

            result.add(getItemObjectVoiThienCan(9,7));
            result.add(getItemObjectVoiThienCan(3,7));
            result.add(getItemObjectVoiThienCan(1,9));
            result.add(getItemObjectVoiThienCan(1,3));
        }
        else if(iDiaChi==11){
            result.add(getItemObjectVoiThienCan(1,5));
            result.add(getItemObjectVoiThienCan(5,5));
            result.add(getItemObjectVoiThienCan(1,11));
        }
        else if(iDiaChi==9) {
            result.add(getItemObjectVoiThienCan(9, 3));
            result.add(getItemObjectVoiThienCan(5, 3));
            result.add(getItemObjectVoiThienCan(1, 1));
            result.add(getItemObjectVoiThienCan(1, 7));
        }
        return result;
    }
    /**
     * Stem 8 table over even branches: the opposite-branch pair, then stem 2 entries. Branches 2,
     * 4 and 8 give three entries in total and 0, 6 and 10 give four, so 8 gives (2,2),(6,2),(2,8).
     */
    public ArrayList<TuoiXungModel> danhsachTuoiXungVoiThienCanNham(int iDiaChi){
        ArrayList<TuoiXungModel> result = new ArrayList<TuoiXungModel>();
        if(iDiaChi==8){
            result.add(getItemObjectVoiThienCan(2,2));
            result.add(getItemObjectVoiThienCan(6,2));
            result.add(getItemObjectVoiThienCan(2,8));
        }
        else if(iDiaChi==6){
            result.add(getItemObjectVoiThienCan(0,0));
            result.add(getItemObjectVoiThienCan(6,0));
            result.add(getItemObjectVoiThienCan(2,10));
            result.add(getItemObjectVoiThienCan(2,4));
        }
        else if(iDiaChi==4){
            result.add(getItemObjectVoiThienCan(2,10));
            result.add(getItemObjectVoiThienCan(0,10));
            result.add(getItemObjectVoiThienCan(2,2));
        }
        else if(iDiaChi==2){
            result.add(getItemObjectVoiThienCan(6,8));
            result.add(getItemObjectVoiThienCan(2,8));
            result.add(getItemObjectVoiThienCan(2,2));
        }
        else if(iDiaChi==0){
            result.add(getItemObjectVoiThienCan(0,6));
            result.add(getItemObjectVoiThienCan(6,6));
            result.add(getItemObjectVoiThienCan(2,10));
            result.add(getItemObjectVoiThienCan(2,4));
        }
        else if(iDiaChi==10) {
            result.add(getItemObjectVoiThienCan(2, 4));
            result.add(getItemObjectVoiThienCan(0, 4));
            result.add(getItemObjectVoiThienCan(2, 8));
            result.add(getItemObjectVoiThienCan(2, 2));
        }
        return result;
    }
    /**
     * Stem 9 table over odd branches: the opposite-branch pair, then stem 3 entries. Branches 3, 5
     * and 9 give three entries, and 1, 7 and 11 give four.
     */
    public ArrayList<TuoiXungModel> danhsachTuoiXungVoiThienCanQuy(int iDiaChi){
        ArrayList<TuoiXungModel> result = new ArrayList<TuoiXungModel>();
        if(iDiaChi==9){
            result.add(getItemObjectVoiThienCan(3,3));
            result.add(getItemObjectVoiThienCan(7,3));
            result.add(getItemObjectVoiThienCan(3,9));
        }
        else if(iDiaChi==7){
            result.add(getItemObjectVoiThienCan(1,1));
            result.add(getItemObjectVoiThienCan(7,1));
            result.add(getItemObjectVoiThienCan(3,11));
            result.add(getItemObjectVoiThienCan(3,5));
        }
        else if(iDiaChi==5){
            result.add(getItemObjectVoiThienCan(3,11));
            result.add(getItemObjectVoiThienCan(1,11));
            result.add(getItemObjectVoiThienCan(3,3));
        }
        else if(iDiaChi==3){
            result.add(getItemObjectVoiThienCan(7,9));
            result.add(getItemObjectVoiThienCan(3,9));
            result.add(getItemObjectVoiThienCan(3,3));
        }
        else if(iDiaChi==1){
            result.add(getItemObjectVoiThienCan(1,7));
            result.add(getItemObjectVoiThienCan(7,7));
            result.add(getItemObjectVoiThienCan(3,11));
            result.add(getItemObjectVoiThienCan(3,5));
        }
        else if(iDiaChi==11) {
            result.add(getItemObjectVoiThienCan(3, 5));
            result.add(getItemObjectVoiThienCan(1, 5));
            result.add(getItemObjectVoiThienCan(3, 3));
            result.add(getItemObjectVoiThienCan(3, 9));
        }
        return result;
    }
    /**
     * Builds one list entry. It stores both indices first, because the name lookups read them back
     * through the getters. It then sets aNameCanChi to the stem name, a space and the branch name,
     * and aNameNguHanh to the name of the element that getMenhNguHanhWithThienCan gives for the
     * pair. Indices are not range-checked here, and the tables only pass stems 0 to 9 and branches
     * 0 to 11.
     */
    public TuoiXungModel getItemObjectVoiThienCan(int iThienCan,int iDiachi){
        TuoiXungModel model = new TuoiXungModel();
        model.setiThienCan(iThienCan);
        model.setiDiachi(iDiachi);
        model.setaNameCanChi(String.format("%s %s",DictionaryDataXongDat.sharedInstance().getNameThienCan(model.getiThienCan())
                                            ,DictionaryDataXongDat.sharedInstance().getNameDiachi(model.getiDiachi())));

        DictionaryDataXongDat.MENH_NGUHANH menhNguHanhADLThienCan = DictionaryDataXongDat.sharedInstance().getMenhNguHanhWithThienCan(model.getiThienCan(),model.getiDiachi());
        DictionaryDataXongDat.sharedInstance();
        // getNameMenh is called statically with the enum's integer value rather than with the enum
        // itself.
        model.setaNameNguHanh(DictionaryDataXongDat.getNameMenh(menhNguHanhADLThienCan.getValue()));
        return model;
    }
    /**
     * Entry point: the stem index selects one of the ten tables, and the branch index is passed on
     * unchanged. A stem outside 0 to 9 returns the empty list created below. A branch whose parity
     * differs from the stem's gets an empty list from its table, so (0,1) returns nothing.
     */
    public ArrayList<TuoiXungModel> danhsachTuoiXungVoiThienCan(int iThienCan,int iDiachi){
        /*
        Thiên Can (0..9):
         Giáp
         Ất
         Bính
         Đinh
         Mậu
         Kỷ
         Canh
         Tân
         Nhâm
         Quý
        Địa Chi (0..11):
         Tý
         Sửu
         Dần
         Mão
         Thìn
         Tỵ
         Ngọ
         Mùi
         Thân
         Dậu
         Tuất
         Hợi
         */
        ArrayList<TuoiXungModel> danhSachTuoiXungVoiCanChiADL = new ArrayList<TuoiXungModel>();
        // When a stem matches, the initial empty list is replaced by the new list the table
        // builds.
        if(iThienCan==0){
            danhSachTuoiXungVoiCanChiADL = danhsachTuoiXungVoiThienCanGiap(iDiachi);
        }
        else if (iThienCan==1){
            danhSachTuoiXungVoiCanChiADL = danhsachTuoiXungVoiThienCanAt(iDiachi);
        }
        else if (iThienCan==2){
            danhSachTuoiXungVoiCanChiADL = danhsachTuoiXungVoiThienCanBinh(iDiachi);
        }
        else if (iThienCan==3){
            danhSachTuoiXungVoiCanChiADL = danhsachTuoiXungVoiThienCanDinh(iDiachi);
        }
        else if (iThienCan==4){
            danhSachTuoiXungVoiCanChiADL = danhsachTuoiXungVoiThienCanMau(iDiachi);
        }
        else if (iThienCan==5){
            danhSachTuoiXungVoiCanChiADL = danhsachTuoiXungVoiThienCanKy(iDiachi);
        }
        else if (iThienCan==6){
            danhSachTuoiXungVoiCanChiADL = danhsachTuoiXungVoiThienCanCanh(iDiachi);
        }
        else if (iThienCan==7){
            danhSachTuoiXungVoiCanChiADL = danhsachTuoiXungVoiThienCanTan(iDiachi);
        }
        else if (iThienCan==8){
            danhSachTuoiXungVoiCanChiADL = danhsachTuoiXungVoiThienCanNham(iDiachi);
        }
        else if (iThienCan==9){
            danhSachTuoiXungVoiCanChiADL = danhsachTuoiXungVoiThienCanQuy(iDiachi);
        }
        return danhSachTuoiXungVoiCanChiADL;
    }
}
