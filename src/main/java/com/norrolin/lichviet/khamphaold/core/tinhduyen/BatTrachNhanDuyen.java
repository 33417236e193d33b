/*
 * Computes a compatibility reading for a husband and a wife from two integers, using only each
 * value's remainder modulo 9. getThongtinBatTrachNhanDuyen maps the husband's remainder to two
 * palace names and the wife's remainder to one name, which it stores in both of her fields. It
 * then looks up one relation description for each pairing in fixed eight-entry tables, and turns
 * the ordered pair of descriptions into a score and explanation text. The constant getters supply
 * both the displayed text and the keys that every lookup and comparison matches with equals, and
 * the method reads no instance field.
 */
package com.norrolin.lichviet.khamphaold.core.tinhduyen;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Every method here either returns a constant string or builds a new BatTrachNhanDuyenModel, and
 * none of them reads or writes the instance field, so one instance can serve any number of calls.
 */
public class BatTrachNhanDuyen {

    ArrayList<BatTrachNhanDuyenModel> arrMoTaBatTrach;

    /**
     * Builds a new instance on each call rather than returning a cached one; because the lookup
     * method keeps nothing between calls, results do not depend on which instance is used.
     */
    public static BatTrachNhanDuyen sharedInstance(){
        return new BatTrachNhanDuyen();
    }

    /**
     * Fills one model in four stages: husband palaces from chong % 9, the wife's palace from vo %
     * 9, a table lookup giving a bat trach description and a bat tu description, and a score
     * (diem) with explanation (chu_thich) chosen from the ordered pair of descriptions. Worked
     * example: chong = 19 and vo = 23 give remainders 1 and 5, so the husband is Khảm/Đoài and the
     * wife is Ly, the descriptions are Diên niên and Thiên y, and diem is 2. Non-negative inputs
     * that differ by a multiple of 9 give identical results.
     */
    public BatTrachNhanDuyenModel getThongtinBatTrachNhanDuyen(int chong, int vo){
        // A fresh model is built on each call, so nothing from an earlier pairing carries into
        // this one; every field the method sets is written only on this object.
        BatTrachNhanDuyenModel ketQua = new BatTrachNhanDuyenModel();
        // The heading is fixed and does not depend on either input.
        ketQua.title = "Bát trạch nhân duyên";
        // Defaults to false and is switched on only for remainders 1, 2, 7 and 8, which are
        // exactly the branches whose bat trach palace is Khảm, Ly, Tốn or Chấn; the wife's flag
        // below follows the same four palaces. Nothing later in this method reads the flag.
        ketQua.dongTuMenhChong = false;
        // Only the remainder matters, so 1, 10 and 19 all land in the same branch. Java's % keeps
        // the sign of the dividend, so a negative input yields a remainder from -8 to -1, matches
        // no branch, and leaves the husband's palace fields as the new model had them.
        int soConlai = chong%9;
        // Each remainder picks a bat trach palace and a separate bat tu palace for the husband,
        // and in every branch the two differ. Example: chong = 19 gives 19 % 9 = 1, so Khảm for
        // bat trach, Đoài for bat tu, and the flag set.
        if(soConlai == 1){
            ketQua.cungphiBatTrachChong = getNameCungPhiKham();
            ketQua.cungphiBatTuChong = getNameCungPhiDoai();
            ketQua.dongTuMenhChong = true;
        }else if(soConlai == 2){
            // Remainder 2 (for example chong = 11) gives Ly for bat trach and Càn for bat tu.
            // getNameCungPhiCanf returns Càn while getNameCungPhiCan returns Cấn, so swapping the
            // two calls silently changes every later lookup.
            ketQua.cungphiBatTrachChong = getNameCungPhiLy();
            ketQua.cungphiBatTuChong = getNameCungPhiCanf();
            ketQua.dongTuMenhChong = true;
        }else if(soConlai == 3){
            // Remainder 3 gives Cấn and Khôn with the flag left false; chong = 3 paired with vo =
            // 2 produces a description pair that the scoring chain does not list.
            ketQua.cungphiBatTrachChong = getNameCungPhiCan();
            ketQua.cungphiBatTuChong = getNameCungPhiKhon();
        }else if(soConlai == 4){
            ketQua.cungphiBatTrachChong = getNameCungPhiDoai();
            ketQua.cungphiBatTuChong = getNameCungPhiTon();
        }else if(soConlai == 5){
            // Remainder 5 (for example chong = 5 or 14) maps to Càn for bat trach and Chấn for bat
            // tu.
            ketQua.cungphiBatTrachChong = getNameCungPhiCanf();
            ketQua.cungphiBatTuChong = getNameCungPhiChan();
        }else if(soConlai == 6){
            // Remainder 6 and remainder 0 assign the same pair, Khôn then Cấn, so chong = 6 and
            // chong = 9 produce identical readings.
            ketQua.cungphiBatTrachChong = getNameCungPhiKhon();
            ketQua.cungphiBatTuChong = getNameCungPhiCan();
        }else if(soConlai == 7){
            // Remainder 7 gives Tốn and Khảm, one of the four branches that set the flag.
            ketQua.cungphiBatTrachChong = getNameCungPhiTon();
            ketQua.cungphiBatTuChong = getNameCungPhiKham();
            ketQua.dongTuMenhChong = true;
        }else if(soConlai == 8){
            ketQua.cungphiBatTrachChong = getNameCungPhiChan();
            ketQua.cungphiBatTuChong = getNameCungPhiLy();
            ketQua.dongTuMenhChong = true;
        }else if(soConlai == 0){
            // Remainder 0 covers multiples of 9 such as 9 or 18. It repeats the remainder 6 pair,
            // which makes Khôn the only bat trach palace reached by two remainders and Cấn the
            // only bat tu palace reached twice.
            ketQua.cungphiBatTrachChong = getNameCungPhiKhon();
            ketQua.cungphiBatTuChong = getNameCungPhiCan();
        }

        // Reusing the variable is possible because the husband's branches have already consumed
        // its earlier value; anything moved between here and the husband chain would see the
        // wife's remainder.
        soConlai = vo % 9;
        // Set before the branches so that remainders 1, 2, 3, 4 and 7 keep false; only the Ly,
        // Khảm, Chấn and Tốn branches turn it on.
        ketQua.dongTuMenhVo = false;
        // The wife gets a single palace, written into both her bat trach and bat tu fields, so
        // both lookups below key on the same name. Example: vo = 23 gives 23 % 9 = 5, so Ly goes
        // in both fields and the flag is set.
        if(soConlai == 1){
            // Remainder 1 (vo = 1, 10, 19 and so on) gives Cấn, the same palace as remainder 4.
            ketQua.cungphiBatTrachVo = getNameCungPhiCan();
            ketQua.cungphiBatTuVo = getNameCungPhiCan();
        }else if(soConlai == 2){
            // Remainder 2 gives Càn; with chong = 2 this yields Tuyệt mệnh for bat trach and Phục
            // vị for bat tu.
            ketQua.cungphiBatTrachVo = getNameCungPhiCanf();
            ketQua.cungphiBatTuVo = getNameCungPhiCanf();
        }else if(soConlai == 3){
            // Remainder 3 gives Đoài; paired with chong = 3, both descriptions come out as Diên
            // niên.
            ketQua.cungphiBatTrachVo = getNameCungPhiDoai();
            ketQua.cungphiBatTuVo = getNameCungPhiDoai();
        }else if(soConlai == 4){
            // Remainder 4 repeats remainder 1, so Cấn is the only wife palace reached by two
            // remainders.
            ketQua.cungphiBatTrachVo = getNameCungPhiCan();
            ketQua.cungphiBatTuVo = getNameCungPhiCan();
        }else if(soConlai == 5){
            // Remainder 5 gives Ly and sets the flag; this is the branch taken in the vo = 23
            // example.
            ketQua.cungphiBatTrachVo = getNameCungPhiLy();
            ketQua.cungphiBatTuVo = getNameCungPhiLy();
            ketQua.dongTuMenhVo = true;
        }else if(soConlai == 6){
            // Remainder 6 gives Khảm; with chong = 1 the bat trach pairing is Khảm with Khảm,
            // which reads Phục vị.
            ketQua.cungphiBatTrachVo = getNameCungPhiKham();
            ketQua.cungphiBatTuVo = getNameCungPhiKham();
            ketQua.dongTuMenhVo = true;
        }else if(soConlai == 7){
            // Remainder 7 gives Khôn with the flag left false.
            ketQua.cungphiBatTrachVo = getNameCungPhiKhon();
            ketQua.cungphiBatTuVo = getNameCungPhiKhon();
        }else if(soConlai == 8){
            // Remainder 8 gives Chấn and sets the flag.
            ketQua.cungphiBatTrachVo = getNameCungPhiChan();
            ketQua.cungphiBatTuVo = getNameCungPhiChan();
            ketQua.dongTuMenhVo = true;
        }else if(soConlai == 0){
            // Remainder 0 covers multiples of 9; here Tốn sets the flag, unlike the husband's
            // remainder 0 branch, which leaves his flag false.
            ketQua.cungphiBatTrachVo = getNameCungPhiTon();
            ketQua.cungphiBatTuVo = getNameCungPhiTon();
            ketQua.dongTuMenhVo = true;
        }

        // Built unconditionally from whatever the palace fields hold after the two branch chains;
        // these are display labels only, and none of the later steps reads them back.
        ketQua.chitietCungphiBatTrachChong = "Nam có cung bát trạch là: "+ketQua.cungphiBatTrachChong;
        ketQua.chitietCungphiBatTrachVo = "Nữ có cung bát trạch là: "+ketQua.cungphiBatTrachVo;
        ketQua.chitietCungphiBatTuChong = "Nam có cung bát tự là: "+ketQua.cungphiBatTuChong;
        ketQua.chitietCungphiBatTuVo = "Nữ có cung bát tự là: "+ketQua.cungphiBatTuVo;

        // Index order is the contract for every palace table below: entry i of a table is the wife
        // palace that produces description i. Index 7 is Phục vị, and each table ends with the
        // husband's own palace, so equal palaces always read Phục vị. The array is rebuilt on each
        // call from the same getters that the scoring chain compares against, which keeps the two
        // in step.
        String[] mTrachStates = {getMotaSinhkhi(),getMotaNguQuy(),getMotaDiennien(),getMotaLucSat(),getMotaHoahai(),getMotaThienY(),getMotaTuyetMenh(),getMotaPhucVi()};

        // TextUtils.isEmpty treats null and zero length alike, so this skips the bat trach lookup
        // when either palace was never assigned, as happens for a negative input, and motaBatTrach
        // then stays as the model created it.
        if(!TextUtils.isEmpty(ketQua.cungphiBatTrachChong) && !TextUtils.isEmpty(ketQua.cungphiBatTrachVo)){
            // Dispatches on the husband's bat trach palace; each of the eight branches holds a
            // table listing every palace name exactly once, so for any palace produced above
            // exactly one index matches.
            if(ketQua.cungphiBatTrachChong.equals(getNameCungPhiCanf())){

                // Càn
                String[] arrCungphi = {getNameCungPhiDoai(),getNameCungPhiChan(),getNameCungPhiKhon(),getNameCungPhiKham(),getNameCungPhiTon(),getNameCungPhiCan(),getNameCungPhiLy(),getNameCungPhiCanf()};

                // Linear search over the eight entries. The counter is a boxed Integer that is
                // unboxed for the comparison and for indexing, and the break stops at the single
                // match.
                for (Integer i =0; i<8; i++){
                    // Matching uses String.equals, so the wife's palace must equal one of the
                    // exact getter texts, diacritics included, for a description to be found.
                    if(ketQua.cungphiBatTrachVo.equals(arrCungphi[i])){
                        // The matched index selects the description from mTrachStates; index 0 is
                        // Sinh khí, so for a Càn husband an Đoài wife reads Sinh khí.
                        ketQua.motaBatTrach = mTrachStates[i];
                        break;
                    }
                }
            }else if(ketQua.cungphiBatTrachChong.equals(getNameCungPhiKham())){

                // Khảm
                String[] arrCungphi = {getNameCungPhiTon(),getNameCungPhiCan(),getNameCungPhiLy(),getNameCungPhiCanf(),getNameCungPhiDoai(),getNameCungPhiChan(),getNameCungPhiKhon(),getNameCungPhiKham()};

                // Worked case for the Khảm table: with chong = 19 and vo = 23 the wife is Ly,
                // found at index 2, which selects Diên niên.
                for (Integer i =0; i<8; i++){
                    if(ketQua.cungphiBatTrachVo.equals(arrCungphi[i])){
                        // For a Khảm husband and a Cấn wife (vo = 10), the match is at index 1,
                        // which gives Ngũ quỷ.
                        ketQua.motaBatTrach = mTrachStates[i];
                        break;
                    }
                }
            }else if(ketQua.cungphiBatTrachChong.equals(getNameCungPhiCan())){

                // Cấn
                String[] arrCungphi = {getNameCungPhiKhon(),getNameCungPhiKham(),getNameCungPhiDoai(),getNameCungPhiChan(),getNameCungPhiLy(),getNameCungPhiCanf(),getNameCungPhiTon(),getNameCungPhiCan()};

                // A Cấn husband comes from remainder 3; a Càn wife (vo = 2) matches at index 5,
                // Thiên y, and a Cấn wife matches at index 7, Phục vị.
                for (Integer i =0; i<8; i++){
                    if(ketQua.cungphiBatTrachVo.equals(arrCungphi[i])){
                        ketQua.motaBatTrach = mTrachStates[i];
                        break;
                    }
                }
            }else if(ketQua.cungphiBatTrachChong.equals(getNameCungPhiChan())){

                // Chấn
                String[] arrCungphi = {getNameCungPhiLy(),getNameCungPhiCanf(),getNameCungPhiTon(),getNameCungPhiCan(),getNameCungPhiKhon(),getNameCungPhiKham(),getNameCungPhiDoai(),getNameCungPhiChan()};

                // A Chấn husband comes from remainder 8; a Tốn wife (vo = 9) sits at index 2 of
                // this table and reads Diên niên.
                for (Integer i =0; i<8; i++){
                    if(ketQua.cungphiBatTrachVo.equals(arrCungphi[i])){
                        ketQua.motaBatTrach = mTrachStates[i];
                        break;
                    }
                }
            }else if(ketQua.cungphiBatTrachChong.equals(getNameCungPhiTon())){

                // Tốn
                String[] arrCungphi = {getNameCungPhiKham(),getNameCungPhiKhon(),getNameCungPhiChan(),getNameCungPhiDoai(),getNameCungPhiCanf(),getNameCungPhiLy(),getNameCungPhiCan(),getNameCungPhiTon()};

                // A Tốn husband comes from remainder 7; a Chấn wife (vo = 8) sits at index 2, so
                // Tốn with Chấn and Chấn with Tốn both read Diên niên.
                for (Integer i =0; i<8; i++){
                    if(ketQua.cungphiBatTrachVo.equals(arrCungphi[i])){
                        ketQua.motaBatTrach = mTrachStates[i];
                        break;
                    }
                }
            }else if(ketQua.cungphiBatTrachChong.equals(getNameCungPhiLy())){

                // Ly
                String[] arrCungphi = {getNameCungPhiChan(),getNameCungPhiDoai(),getNameCungPhiKham(),getNameCungPhiKhon(),getNameCungPhiCan(),getNameCungPhiTon(),getNameCungPhiCanf(),getNameCungPhiLy()};

                // A Ly husband comes from remainder 2; a Khảm wife (vo = 6) matches at index 2,
                // Diên niên, and a Càn wife (vo = 2) at index 6, Tuyệt mệnh.
                for (Integer i =0; i<8; i++){
                    if(ketQua.cungphiBatTrachVo.equals(arrCungphi[i])){
                        ketQua.motaBatTrach = mTrachStates[i];
                        break;
                    }
                }
            }else if(ketQua.cungphiBatTrachChong.equals(getNameCungPhiDoai())){

                // Đoài
                String[] arrCungphi = {getNameCungPhiCanf(),getNameCungPhiLy(),getNameCungPhiCan(),getNameCungPhiTon(),getNameCungPhiKham(),getNameCungPhiKhon(),getNameCungPhiChan(),getNameCungPhiDoai()};

                // A Đoài husband comes from remainder 4; a Càn wife sits at index 0 and reads Sinh
                // khí.
                for (Integer i =0; i<8; i++){
                    if(ketQua.cungphiBatTrachVo.equals(arrCungphi[i])){
                        ketQua.motaBatTrach = mTrachStates[i];
                        break;
                    }
                }
            }else if(ketQua.cungphiBatTrachChong.equals(getNameCungPhiKhon())){

                // Khôn
                String[] arrCungphi = {getNameCungPhiCan(),getNameCungPhiTon(),getNameCungPhiCanf(),getNameCungPhiLy(),getNameCungPhiChan(),getNameCungPhiDoai(),getNameCungPhiKham(),getNameCungPhiKhon()};

                // A Khôn husband comes from remainder 6 or 0; a Cấn wife (vo = 1 or 4) sits at
                // index 0 and reads Sinh khí.
                for (Integer i =0; i<8; i++){
                    if(ketQua.cungphiBatTrachVo.equals(arrCungphi[i])){
                        ketQua.motaBatTrach = mTrachStates[i];
                        break;
                    }
                }
            }
        }

        // Same guard and search shape as the bat trach step, but keyed on the husband's bat tu
        // palace and using a second set of tables. These differ from the bat trach tables of the
        // same palace in several positions, so one pair of palaces can read differently in the two
        // steps.
        if(!TextUtils.isEmpty(ketQua.cungphiBatTuChong) && !TextUtils.isEmpty(ketQua.cungphiBatTuVo)) {
            // Example of that difference: a Càn husband with a Tốn wife reads Hoạ hại in the bat
            // trach table (index 4) but Ngũ quỷ here (index 1). A Càn bat tu palace comes from
            // chong remainder 2.
            if(ketQua.cungphiBatTuChong.equals(getNameCungPhiCanf())){

                // Càn
                String[] arrCungphi = {getNameCungPhiDoai(), getNameCungPhiTon(), getNameCungPhiCan(), getNameCungPhiKham(), getNameCungPhiKhon(), getNameCungPhiChan(), getNameCungPhiLy(), getNameCungPhiCanf()};

                // The result goes to motaBatTu rather than motaBatTrach; both fields must be
                // filled before the scoring step runs.
                for (Integer i = 0; i < 8; i++) {
                    if (ketQua.cungphiBatTuVo.equals(arrCungphi[i])) {
                        ketQua.motaBatTu = mTrachStates[i];
                        break;
                    }
                }
            }else if(ketQua.cungphiBatTuChong.equals(getNameCungPhiKham())){

                // Khảm
                String[] arrCungphi = {getNameCungPhiTon(), getNameCungPhiDoai(), getNameCungPhiChan(), getNameCungPhiCanf(), getNameCungPhiLy(), getNameCungPhiCan(), getNameCungPhiKhon(), getNameCungPhiKham()};

                // A Khảm bat tu palace comes from remainder 7; a Tốn wife sits at index 0 here and
                // reads Sinh khí.
                for (Integer i = 0; i < 8; i++) {
                    if (ketQua.cungphiBatTuVo.equals(arrCungphi[i])) {
                        ketQua.motaBatTu = mTrachStates[i];
                        break;
                    }
                }
            }else if(ketQua.cungphiBatTuChong.equals(getNameCungPhiCan())){

                // Cấn
                String[] arrCungphi = {getNameCungPhiKhon(), getNameCungPhiLy(), getNameCungPhiCanf(), getNameCungPhiChan(), getNameCungPhiDoai(), getNameCungPhiKham(), getNameCungPhiTon(), getNameCungPhiCan()};

                // A Cấn bat tu palace comes from remainder 6 or 0; a Khôn wife (vo = 7) sits at
                // index 0 and reads Sinh khí.
                for (Integer i = 0; i < 8; i++) {
                    if (ketQua.cungphiBatTuVo.equals(arrCungphi[i])) {
                        ketQua.motaBatTu = mTrachStates[i];
                        break;
                    }
                }
            }else if(ketQua.cungphiBatTuChong.equals(getNameCungPhiChan())){

                // Chấn
                String[] arrCungphi = {getNameCungPhiLy(), getNameCungPhiKhon(), getNameCungPhiKham(), getNameCungPhiCan(), getNameCungPhiTon(), getNameCungPhiCanf(), getNameCungPhiDoai(), getNameCungPhiChan()};

                // A Chấn bat tu palace comes from remainder 5; a Ly wife (vo = 5) sits at index 0
                // and reads Sinh khí, while a Khôn wife sits at index 1 and reads Ngũ quỷ.
                for (Integer i = 0; i < 8; i++) {
                    if (ketQua.cungphiBatTuVo.equals(arrCungphi[i])) {
                        ketQua.motaBatTu = mTrachStates[i];
                        break;
                    }
                }
            }else if(ketQua.cungphiBatTuChong.equals(getNameCungPhiTon())){

                // Tốn
                String[] arrCungphi = {getNameCungPhiKham(), getNameCungPhiCanf(), getNameCungPhiLy(), getNameCungPhiDoai(), getNameCungPhiChan(), getNameCungPhiKhon(), getNameCungPhiCan(), getNameCungPhiTon()};

                // A Tốn bat tu palace comes from remainder 4; a Khảm wife (vo = 6) sits at index 0
                // and reads Sinh khí.
                for (Integer i = 0; i < 8; i++) {
                    if (ketQua.cungphiBatTuVo.equals(arrCungphi[i])) {
                        ketQua.motaBatTu = mTrachStates[i];
                        break;
                    }
                }
            }else if(ketQua.cungphiBatTuChong.equals(getNameCungPhiLy())){

                // Ly
                String[] arrCungphi = {getNameCungPhiChan(), getNameCungPhiCan(), getNameCungPhiTon(), getNameCungPhiKhon(), getNameCungPhiKham(), getNameCungPhiDoai(), getNameCungPhiCanf(), getNameCungPhiLy()};

                // A Ly bat tu palace comes from remainder 8; a Chấn wife (vo = 8) sits at index 0
                // and reads Sinh khí.
                for (Integer i = 0; i < 8; i++) {
                    if (ketQua.cungphiBatTuVo.equals(arrCungphi[i])) {
                        ketQua.motaBatTu = mTrachStates[i];
                        break;
                    }
                }
            }else if(ketQua.cungphiBatTuChong.equals(getNameCungPhiDoai())){

                // Đoài
                String[] arrCungphi = {getNameCungPhiCanf(), getNameCungPhiKham(), getNameCungPhiKhon(), getNameCungPhiTon(), getNameCungPhiCan(), getNameCungPhiLy(), getNameCungPhiChan(), getNameCungPhiDoai()};

                // A Đoài bat tu palace comes from remainder 1. Continuing the chong = 19, vo = 23
                // example, Ly is at index 5 and gives Thiên y, while a Cấn wife (vo = 10) is at
                // index 4 and gives Hoạ hại.
                for (Integer i = 0; i < 8; i++) {
                    if (ketQua.cungphiBatTuVo.equals(arrCungphi[i])) {
                        ketQua.motaBatTu = mTrachStates[i];
                        break;
                    }
                }
            }else if(ketQua.cungphiBatTuChong.equals(getNameCungPhiKhon())){

                // Khôn
                String[] arrCungphi = {getNameCungPhiCan(), getNameCungPhiChan(), getNameCungPhiDoai(), getNameCungPhiLy(), getNameCungPhiCanf(), getNameCungPhiTon(), getNameCungPhiKham(), getNameCungPhiKhon()};

                // A Khôn bat tu palace comes from remainder 3; a Cấn wife matches at index 0, Sinh
                // khí, and a Càn wife at index 4, Hoạ hại.
                for (Integer i = 0; i < 8; i++) {
                    if (ketQua.cungphiBatTuVo.equals(arrCungphi[i])) {
                        ketQua.motaBatTu = mTrachStates[i];
                        break;
                    }
                }
            }
        }
        // Scoring needs both descriptions; if either lookup was skipped, control goes to the outer
        // else, which sets diem to 0 and an empty explanation.
        if(!TextUtils.isEmpty(ketQua.motaBatTrach) && !TextUtils.isEmpty(ketQua.motaBatTu)){
            // The chain tests the ordered pair (bat trach description, bat tu description). It
            // lists 47 of the 64 possible pairs, each at most once, so branch order does not
            // change the outcome. The order inside a pair does matter: Diên niên then Hoạ hại
            // scores 1.5, but Hoạ hại then Diên niên scores 1.
            if(ketQua.motaBatTrach.equals(getMotaDiennien()) && ketQua.motaBatTu.equals(getMotaDiennien())){ // Diên niên kết hợp diên niên
                // The eight %s slots take, in order, the husband's and wife's bat trach palaces,
                // the bat trach description, the husband's and wife's bat tu palaces, the bat tu
                // description, and both descriptions again for the closing verdict. Every branch
                // below uses this argument order, and each \n starts a new line of the text.
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 10 phần tốt, thượng kiết ", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // diem takes one of five values, 2, 1.5, 1, 0.5 or 0, set by each branch on its
                // own rather than derived from the verdict text. chong = 3 with vo = 3 reaches
                // this branch, since Cấn with Đoài and Khôn with Đoài both read Diên niên.
                ketQua.diem = 2;
            }else if(ketQua.motaBatTrach.equals(getMotaDiennien()) && ketQua.motaBatTu.equals(getMotaThienY())){ // Diên niên kết hợp thiên y ======
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 10 phần tốt, thượng kiết ", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Reached by chong = 19 with vo = 23: Diên niên from the Khảm table and Thiên y
                // from the Đoài bat tu table give the top score of 2.
                ketQua.diem = 2;
            }else if(ketQua.motaBatTrach.equals(getMotaDiennien()) && ketQua.motaBatTu.equals(getMotaLucSat())){ // Diên niên kết hợp lục sát =====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 7 phần tốt, trung kiết", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Reached by chong = 2 with vo = 6 (Ly with Khảm at index 2, Càn with Khảm at
                // index 3); the verdict and the 1.5 score match the next branch.
                ketQua.diem = 1.5f;
            }else if(ketQua.motaBatTrach.equals(getMotaDiennien()) && ketQua.motaBatTu.equals(getMotaHoahai())){ // Diên niên kết hợp hoạ hại ======
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 7 phần tốt, trung kiết", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Same 1.5 and same verdict as the previous branch; the reversed pair, with Hoạ
                // hại first, lands on a branch scoring 1.
                ketQua.diem = 1.5f;
            }else if(ketQua.motaBatTrach.equals(getMotaDiennien()) && ketQua.motaBatTu.equals(getMotaNguQuy())){ // Diên niên kết hợp ngũ quỷ ======
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 7 phần tốt, trung kiết", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // The third 1.5 in a row for a Diên niên bat trach; among the listed pairs, only
                // Tuyệt mệnh pulls it lower.
                ketQua.diem = 1.5f;
            }else if(ketQua.motaBatTrach.equals(getMotaDiennien()) && ketQua.motaBatTu.equals(getMotaTuyetMenh())){ // Diên niên kết hợp tuyệt mệnh ======
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s =  được 4 phần tốt, hạ kiết", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // The lowest listed score for a Diên niên bat trach, paired with a verdict of 4
                // parts good.
                ketQua.diem = 0.5f;
            }else if(ketQua.motaBatTrach.equals(getMotaHoahai()) && ketQua.motaBatTu.equals(getMotaPhucVi())){ // Hoạ hại kết hợp phục vị =======
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s =  được 6 phần tốt, trung kiết", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Reached by chong = 1 with vo = 3: the Khảm table puts Đoài at index 4, Hoạ hại,
                // and the Đoài bat tu table puts Đoài at index 7, Phục vị.
                ketQua.diem = 1f;
            }else if(ketQua.motaBatTrach.equals(getMotaHoahai()) && ketQua.motaBatTu.equals(getMotaDiennien())){ // Hoạ hại kết hợp diên niên ====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s =  được 6 phần tốt, trung kiết", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Reached by chong = 2 with vo = 1 (Ly with Cấn at index 4, Càn with Cấn at index
                // 2); it scores 1 even though the reversed pair scores 1.5.
                ketQua.diem = 1f;
            }else if(ketQua.motaBatTrach.equals(getMotaHoahai()) && ketQua.motaBatTu.equals(getMotaSinhkhi())){ // Hoạ hại kết hợp sinh khí =====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s =  được 6 phần tốt, trung kiết", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Shares the 6-part verdict and the score of 1 with the two branches before it.
                ketQua.diem = 1f;
            }else if(ketQua.motaBatTrach.equals(getMotaHoahai()) && ketQua.motaBatTu.equals(getMotaLucSat())){ // Hoạ hại kết hợp lục sát =====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = không tốt không xấu. Hợp duyên với nhau thì chỉ được ở mức tầm thường, nếu muốn sống đời với nhau thì suốt năm suốt tháng phải hết sức nhường nhịn nhau, nhứt là trong những năm xung khắc với tuổi ", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Reached by chong = 3 with vo = 5 (Cấn with Ly at index 4, Khôn with Ly at index
                // 3). The neutral verdict text appears in five branches; four of them score 0.5,
                // and the Ngũ quỷ with Hoạ hại branch scores 0.
                ketQua.diem = 0.5f;
            }else if(ketQua.motaBatTrach.equals(getMotaHoahai()) && ketQua.motaBatTu.equals(getMotaHoahai())){ // Hoạ hại kết hợp hoạ hại =====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = không tốt không xấu. Hợp duyên với nhau thì chỉ được ở mức tầm thường, nếu muốn sống đời với nhau thì suốt năm suốt tháng phải hết sức nhường nhịn nhau, nhứt là trong những năm xung khắc với tuổi ", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Hoạ hại in both steps gives the same neutral text and 0.5 as the branch above.
                ketQua.diem = 0.5f;
            }else if(ketQua.motaBatTrach.equals(getMotaHoahai()) && ketQua.motaBatTu.equals(getMotaNguQuy())){ // Hoạ hại kết hợp ngũ quỷ =====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = bị thứ hung, xấu vừa", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // The first branch that scores 0 while still producing explanation text; the final
                // else also scores 0 but leaves the text empty, so a score of 0 alone does not
                // tell whether a pair was listed, and chu_thich does.
                ketQua.diem = 0;
            }else if(ketQua.motaBatTrach.equals(getMotaLucSat()) && ketQua.motaBatTu.equals(getMotaDiennien())){ // Lục sát kết hợp diên niên =====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 8 phần tốt, trung kiết", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // The verdict says 8 parts good, yet the score is the same 1.5 given to the 7-part
                // verdicts.
                ketQua.diem = 1.5f;
            }else if(ketQua.motaBatTrach.equals(getMotaLucSat()) && ketQua.motaBatTu.equals(getMotaSinhkhi())){ // Lục sát kết hợp sinh khí ======
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 7 phần tốt, trung kiết", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Reached by chong = 1 with vo = 2: Khảm with Càn is index 3, Lục sát, and Đoài
                // with Càn is index 0, Sinh khí.
                ketQua.diem = 1.5f;
            }else if(ketQua.motaBatTrach.equals(getMotaLucSat()) && ketQua.motaBatTu.equals(getMotaPhucVi())){ // Lục sát kết hợp phục vị =====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 5 phần tốt, hạ kiết", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Scores 1, one step below the two Lục sát branches before it.
                ketQua.diem = 1f;
            }else if(ketQua.motaBatTrach.equals(getMotaLucSat()) && ketQua.motaBatTu.equals(getMotaNguQuy())){ // Lục sát kết hợp ngũ quỷ =====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = thứ hung, xấu vừa", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Reached by chong = 3 with vo = 8 (Cấn with Chấn at index 3, Khôn with Chấn at
                // index 1).
                ketQua.diem = 0;
            }else if(ketQua.motaBatTrach.equals(getMotaLucSat()) && ketQua.motaBatTu.equals(getMotaHoahai())){ // Lục sát kết hợp hoạ hại =====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = không tốt không xấu. Hợp duyên với nhau thì chỉ được ở mức tầm thường, nếu muốn sống đời với nhau thì suốt năm suốt tháng phải hết sức nhường nhịn nhau, nhứt là trong những năm xung khắc với tuổi ", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Reached by chong = 2 with vo = 7 (Ly with Khôn at index 3, Càn with Khôn at
                // index 4).
                ketQua.diem = 0.5f;
            }else if(ketQua.motaBatTrach.equals(getMotaLucSat()) && ketQua.motaBatTu.equals(getMotaLucSat())){ // Lục sát kết hợp lục sát =====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = không tốt không xấu. Hợp duyên với nhau thì chỉ được ở mức tầm thường, nếu muốn sống đời với nhau thì suốt năm suốt tháng phải hết sức nhường nhịn nhau, nhứt là trong những năm xung khắc với tuổi ", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Lục sát in both steps gives the neutral verdict and 0.5.
                ketQua.diem = 0.5f;
            }else if(ketQua.motaBatTrach.equals(getMotaNguQuy()) && ketQua.motaBatTu.equals(getMotaDiennien())){ // Ngũ quý kết hợp diên niên =====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 6 phần tốt, trung kiết", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // For a Ngũ quỷ bat trach, the best listed scores are this branch and the next,
                // both 1; Ngũ quỷ followed by Ngũ quỷ or Lục sát has no branch.
                ketQua.diem = 1f;
            }else if(ketQua.motaBatTrach.equals(getMotaNguQuy()) && ketQua.motaBatTu.equals(getMotaThienY())){ // Ngũ quý kết hợp thiên y ====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 6 phần tốt, trung kiết", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Same 6-part verdict and the same score of 1 as the branch above.
                ketQua.diem = 1f;
            }else if(ketQua.motaBatTrach.equals(getMotaNguQuy()) && ketQua.motaBatTu.equals(getMotaSinhkhi())){ // Ngũ quý kết hợp sinh khí ======
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 5 phần tốt, hạ kiết", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Reached by chong = 2 with vo = 3 (Ly with Đoài at index 1, Càn with Đoài at
                // index 0).
                ketQua.diem = 1f;
            }else if(ketQua.motaBatTrach.equals(getMotaNguQuy()) && ketQua.motaBatTu.equals(getMotaPhucVi())){ // Ngũ quý kết hợp phục vị ======
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 5 phần tốt, hạ kiết", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // A 5-part verdict scored 1, whereas Sinh khí with Tuyệt mệnh also says 5 parts
                // but scores 0.5.
                ketQua.diem = 1f;
            }else if(ketQua.motaBatTrach.equals(getMotaNguQuy()) && ketQua.motaBatTu.equals(getMotaHoahai())){ // Ngũ quý kết hợp hoạ hại =====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = không tốt không xấu. Hợp duyên với nhau thì chỉ được ở mức tầm thường, nếu muốn sống đời với nhau thì suốt năm suốt tháng phải hết sức nhường nhịn nhau, nhứt là trong những năm xung khắc với tuổi ", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Reached by chong = 1 with vo = 1 (Khảm with Cấn at index 1, Đoài with Cấn at
                // index 4); it uses the neutral verdict text but, unlike the other neutral
                // branches, scores 0.
                ketQua.diem = 0;
            }else if(ketQua.motaBatTrach.equals(getMotaNguQuy()) && ketQua.motaBatTu.equals(getMotaTuyetMenh())){ // Ngũ quý kết hợp tuyệt mệnh =======
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = đại hung (rất xấu)", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Reached by chong = 3 with vo = 6 (Cấn with Khảm at index 1, Khôn with Khảm at
                // index 6).
                ketQua.diem = 0;
            }else if(ketQua.motaBatTrach.equals(getMotaPhucVi()) && ketQua.motaBatTu.equals(getMotaThienY())){ // Phục vị kết hợp thiên y ====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 9 phần tốt, thượng kiết ", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // A Phục vị bat trach means the wife's palace equals the husband's bat trach
                // palace; with Thiên y from the bat tu step the score is 2.
                ketQua.diem = 2f;
            }else if(ketQua.motaBatTrach.equals(getMotaPhucVi()) && ketQua.motaBatTu.equals(getMotaLucSat())){ // Phục vị kết hợp lục sát =====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 6 phần tốt, trung kiết ", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Scores 1 on a 6-part verdict.
                ketQua.diem = 1f;
            }else if(ketQua.motaBatTrach.equals(getMotaPhucVi()) && ketQua.motaBatTu.equals(getMotaNguQuy())){ // Phục vị kết hợp ngũ quỷ =====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 3 phần tốt, thứ hung", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Reached by chong = 1 with vo = 6: Khảm with Khảm is index 7, Phục vị, and Đoài
                // with Khảm is index 1, Ngũ quỷ.
                ketQua.diem = 0.5f;
            }else if(ketQua.motaBatTrach.equals(getMotaPhucVi()) && ketQua.motaBatTu.equals(getMotaTuyetMenh())){ // Phục vị kết hợp tuyệt mệnh =======
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = bị thứ hung, xấu vừa", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Reached by chong = 2 with vo = 5: Ly with Ly is Phục vị, and Càn with Ly is
                // index 6, Tuyệt mệnh.
                ketQua.diem = 0;
            }else if(ketQua.motaBatTrach.equals(getMotaPhucVi()) && ketQua.motaBatTu.equals(getMotaPhucVi())){ // Phục vị kết hợp phục vị =====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 7 phần tốt, trung kiết ", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Phục vị in both steps scores 1.5, below the 2 that Phục vị earns alongside Thiên
                // y or Sinh khí.
                ketQua.diem = 1.5f;
            }else if(ketQua.motaBatTrach.equals(getMotaPhucVi()) && ketQua.motaBatTu.equals(getMotaSinhkhi())){ // Phục vị kết hợp sinh khí =====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 9 phần tốt, thượng kiết ", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Reached by chong = 3 with vo = 1: Cấn with Cấn is Phục vị, and Khôn with Cấn is
                // index 0, Sinh khí.
                ketQua.diem = 2f;
            }else if(ketQua.motaBatTrach.equals(getMotaSinhkhi()) && ketQua.motaBatTu.equals(getMotaSinhkhi())){ // Sinh khí kết hợp sinh khí =====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 10 phần tốt, thượng kiết ", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Sinh khí in both steps gives the 10-part verdict and the top score.
                ketQua.diem = 2f;
            }else if(ketQua.motaBatTrach.equals(getMotaSinhkhi()) && ketQua.motaBatTu.equals(getMotaThienY())){ // Sinh khí kết hợp thiên y ====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 10 phần tốt, thượng kiết ", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Reached by chong = 2 with vo = 8 (Ly with Chấn at index 0, Càn with Chấn at
                // index 5).
                ketQua.diem = 2f;
            }else if(ketQua.motaBatTrach.equals(getMotaSinhkhi()) && ketQua.motaBatTu.equals(getMotaPhucVi())){ // Sinh khí kết hợp phục vị =====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 9 phần tốt, thượng kiết ", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Reached by chong = 3 with vo = 7 (Cấn with Khôn at index 0, Khôn with Khôn at
                // index 7).
                ketQua.diem = 2f;
            }else if(ketQua.motaBatTrach.equals(getMotaSinhkhi()) && ketQua.motaBatTu.equals(getMotaLucSat())){ // Sinh khí kết hợp lục sát =====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 7 phần tốt, trung kiết ", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Reached by chong = 1 with vo = 9: Khảm with Tốn is index 0, Sinh khí, and Đoài
                // with Tốn is index 3, Lục sát.
                ketQua.diem = 1.5f;
            }else if(ketQua.motaBatTrach.equals(getMotaSinhkhi()) && ketQua.motaBatTu.equals(getMotaTuyetMenh())){ // Sinh khí kết hợp tuyệt mệnh ======
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 5 phần tốt, hạ kiết ", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // A 5-part verdict scored 0.5 here, half of what the two 5-part Ngũ quỷ branches
                // give.
                ketQua.diem = 0.5f;
            }else if(ketQua.motaBatTrach.equals(getMotaSinhkhi()) && ketQua.motaBatTu.equals(getMotaNguQuy())){ // Sinh khí kết hợp ngũ quỷ =====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 7 phần tốt, trung kiết ", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Scores 1.5; Sinh khí followed by Diên niên or Hoạ hại has no branch and falls
                // through to the final else.
                ketQua.diem = 1.5f;
            }else if(ketQua.motaBatTrach.equals(getMotaThienY()) && ketQua.motaBatTu.equals(getMotaThienY())){ // Thiên y kết hợp thiên y =====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 10 phần tốt, thượng kiết ", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Thiên y in both steps scores 2.
                ketQua.diem = 2f;
            }else if(ketQua.motaBatTrach.equals(getMotaThienY()) && ketQua.motaBatTu.equals(getMotaDiennien())){ // Thiên y kết hợp diên niên ======
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 10 phần tốt, thượng kiết ", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Scores 2, the same as the reversed pair with Diên niên first.
                ketQua.diem = 2f;
            }else if(ketQua.motaBatTrach.equals(getMotaThienY()) && ketQua.motaBatTu.equals(getMotaLucSat())){ // Thiên y kết hợp lục sát =====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 7 phần tốt, trung kiết ", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Scores 1.5 on a 7-part verdict.
                ketQua.diem = 1.5f;
            }else if(ketQua.motaBatTrach.equals(getMotaThienY()) && ketQua.motaBatTu.equals(getMotaTuyetMenh())){ // Thiên y kết hợp tuyệt mệnh ====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 3 phần tốt, hạ kiết", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Reached by chong = 1 with vo = 8: Khảm with Chấn is index 5, Thiên y, and Đoài
                // with Chấn is index 6, Tuyệt mệnh.
                ketQua.diem = 0.5f;
            }else if(ketQua.motaBatTrach.equals(getMotaThienY()) && ketQua.motaBatTu.equals(getMotaNguQuy())){ // Thiên y kết hợp ngũ quỷ =====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 7 phần tốt, trung kiết ", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Reached by chong = 2 with vo = 9 (Ly with Tốn at index 5, Càn with Tốn at index
                // 1).
                ketQua.diem = 1.5f;
            }else if(ketQua.motaBatTrach.equals(getMotaTuyetMenh()) && ketQua.motaBatTu.equals(getMotaDiennien())){ // Tuyệt mệnh kết hợp diên niên ======
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 3 phần tốt, hạ kiết", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Reached by chong = 1 with vo = 7: Khảm with Khôn is index 6, Tuyệt mệnh, and
                // Đoài with Khôn is index 2, Diên niên.
                ketQua.diem = 0.5f;
            }else if(ketQua.motaBatTrach.equals(getMotaTuyetMenh()) && ketQua.motaBatTu.equals(getMotaThienY())){ // Tuyệt mệnh kết hợp thiên y ======
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 3 phần tốt, hạ kiết", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Reached by chong = 3 with vo = 9 (Cấn with Tốn at index 6, Khôn with Tốn at
                // index 5).
                ketQua.diem = 0.5f;
            }else if(ketQua.motaBatTrach.equals(getMotaTuyetMenh()) && ketQua.motaBatTu.equals(getMotaSinhkhi())){ // Tuyệt mệnh kết hợp sinh khí =====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = được 3 phần tốt, hạ kiết", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Repeats the 3-part verdict and the 0.5 of the two branches above.
                ketQua.diem = 0.5f;
            }else if(ketQua.motaBatTrach.equals(getMotaTuyetMenh()) && ketQua.motaBatTu.equals(getMotaPhucVi())){ // Tuyệt mệnh kết hợp phục vị =====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = bị thứ hung, xấu vừa", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // Reached by chong = 2 with vo = 2: Ly with Càn is index 6, Tuyệt mệnh, and Càn
                // with Càn is Phục vị.
                ketQua.diem = 0;
            }else if(ketQua.motaBatTrach.equals(getMotaTuyetMenh()) && ketQua.motaBatTu.equals(getMotaHoahai())){ // Tuyệt mệnh kết hợp hoạ hại =====
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = đại hung", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // This branch and the next share the same verdict text and both score 0.
                ketQua.diem = 0;
            }else if(ketQua.motaBatTrach.equals(getMotaTuyetMenh()) && ketQua.motaBatTu.equals(getMotaTuyetMenh())){ // Tuyệt mệnh kết hợp tuyệt mệnh =======
                ketQua.chu_thich = String.format("Cung bát trạch %s kết hợp cung bát trạch %s tạo nên: %s \n Cung bát tự %s kết hợp cung bát tự %s tạo nên: %s. \n %s:%s = đại hung", ketQua.cungphiBatTrachChong,
                        ketQua.cungphiBatTrachVo,
                        ketQua.motaBatTrach,
                        ketQua.cungphiBatTuChong,
                        ketQua.cungphiBatTuVo,
                        ketQua.motaBatTu,
                        ketQua.motaBatTrach,
                        ketQua.motaBatTu);
                // The last listed pair; anything not matched by now, including Tuyệt mệnh followed
                // by Lục sát or Ngũ quỷ, continues to the else below.
                ketQua.diem = 0;
            }else{
                // Pairs with no branch score 0 with an empty explanation, while motaBatTrach and
                // motaBatTu stay filled. Example: chong = 3 and vo = 2 give Thiên y from the Cấn
                // table and Hoạ hại from the Khôn bat tu table, and Thiên y then Hoạ hại is not in
                // the chain.
                ketQua.diem = 0;
                ketQua.chu_thich = "";
            }
        }
        else{
            // Reached when either description is missing, which here follows from a skipped palace
            // lookup; the result matches the unlisted-pair case, a score of 0 and empty text.
            ketQua.diem = 0;
            ketQua.chu_thich = "";
        }


        // Every path reaches this single return with the same model object filled above.
        return ketQua;
    }

    /**
     * Palace names serve both as display text and as equality keys for every table lookup;
     * getNameCungPhiCanf returns Càn and getNameCungPhiCan returns Cấn. The eight texts are
     * distinct, which the lookups depend on, because a duplicate would make two palaces
     * indistinguishable.
     */
    public String getNameCungPhiCan(){return "Cấn";}
    public String getNameCungPhiLy(){return "Ly";}
    public String getNameCungPhiDoai(){return "Đoài";}
    public String getNameCungPhiCanf(){return "Càn";}
    public String getNameCungPhiKham(){return "Khảm";}
    public String getNameCungPhiTon(){return "Tốn";}
    public String getNameCungPhiChan(){return "Chấn";}
    public String getNameCungPhiKhon(){return "Khôn";}

    /**
     * Relation descriptions are stored by index in mTrachStates and compared with equals in the
     * scoring chain. Both uses call these getters, so editing one text keeps them consistent, but
     * the eight texts must stay distinct for the chain to tell the relations apart.
     */
    public String getMotaSinhkhi(){return "Sinh khí, tốt";}
    public String getMotaNguQuy(){return "Ngũ quỷ, xấu";}
    public String getMotaLucSat(){return "Lục sát (du hồn), xấu";}
    public String getMotaDiennien(){return "Diên niên (phước đức), tốt";}
    public String getMotaHoahai(){return "Hoạ hại, xấu";}
    public String getMotaThienY(){return "Thiên y, tốt";}
    public String getMotaTuyetMenh(){return "Tuyệt mệnh, xấu";}
    public String getMotaPhucVi(){return "Phục vị (qui hồn), tốt";}

}
