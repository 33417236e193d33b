/*
 * Supplies one fragment per tab to a paging view, with five tabs, or six when setFirstItem turns
 * on the Xông đất tab. setFirstItem must run before the pager asks for getCount, because
 * numberOfTab starts at zero. getItem builds each fragment once, keeps it in a field and returns
 * that same instance on later calls, passing the stored banner height to most of them.
 * updateBannerView changes the stored height and also applies it to every fragment already built.
 * getPageTitle follows the same index layout as getItem, so each title matches its page.
 */
package com.norrolin.lichviet.khamphaold.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norrolin.lichviet.khamphaold.model.DictionaryDataXongDat;
import com.norrolin.lichviet.tuviboitoan.giaimong.GiaiMongDialog;
import com.norrolin.lichviet.tuviboitoan.ngaytot.view.NgayTotDialog;
import com.norrolin.lichviet.tuviboitoan.tinhduyen.view.TinhDuyenDialog;
import com.norrolin.lichviet.tuviboitoan.tuvinam.TuViDialog;
import com.norrolin.lichviet.tuviboitoan.xemsao.XemSaoDialog;
import com.norrolin.lichviet.tuviboitoan.xongdat.XongDatDialog;

public class TuViBoiToanAdapter extends FragmentStatePagerAdapter {
    private Activity act;
    /**
     * When true, index 1 is the Xông đất tab and every later tab moves up by one index.
     */
    private boolean xongdatIsShow = false;
    private FragmentManager fragmentManager;
    private int numberOfTab, heightBanner;
    /**
     * Passed to NgayTotDialog.setData only when that dialog is first created, so a later
     * setFirstItem call does not reach an existing instance.
     */
    private int currentDateGoodDay[];
    public TuViBoiToanAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }
    /**
     * True gives 6 tabs and false gives 5. The date array is kept for the next NgayTotDialog
     * creation.
     */
    public void setFirstItem(boolean xongdatIsShow,int currentDate[]){
        this.xongdatIsShow = xongdatIsShow;
        this.currentDateGoodDay = currentDate;
        if(this.xongdatIsShow){
            numberOfTab = 6;
        }else{
            numberOfTab = 5;
        }
    }
    /**
     * Stores the height for fragments built later and applies it now to each cached fragment that
     * is not null.
     */
    public void updateBannerView(int height) {
        this.heightBanner = height;
        if (ngayTotDialog != null)
            ngayTotDialog.addBottomBannerView(height);
        if (tuViDialog != null)
            tuViDialog.addBottomBannerView(height);
        if (tinhDuyenDialog != null)
            tinhDuyenDialog.addBottomBannerView(height);
        if (giaiMongDialog != null)
            giaiMongDialog.addBottomBannerView(height);
        if (fragmentXemSao != null)
            fragmentXemSao.addBottomBannerView(height);
        if (xongDatDialog != null)
            xongDatDialog.addBottomBannerView(height);
    }
    /**
     * With xongdatIsShow the indexes are 0 Ngày tốt, 1 Xông đất, 2 Tử vi, 3 Tình duyên, 4 Giải
     * mộng and 5 Xem sao. Without it, each tab from Tử vi on moves down one index and index 5 goes
     * unused, since getCount is 5. Index 5 yields XemSaoDialog whatever the flag, and any other
     * index yields null.
     */
    @Override
    public Fragment getItem(int i) {

        switch (i) {
            case 0:
                if (ngayTotDialog == null) {
                    ngayTotDialog = new NgayTotDialog();
                    // setData runs only on creation, using the fragment manager and the date array
                    // stored at that moment.
                    ngayTotDialog.setData(fragmentManager,currentDateGoodDay);
                }
                ngayTotDialog.addBottomBannerView(heightBanner);
                return ngayTotDialog;
            case 1:
            {
                if(xongdatIsShow){
                    // XongDatDialog and XemSaoDialog get no banner height here; only
                    // updateBannerView passes the height to them.
                    if(xongDatDialog == null){
                        xongDatDialog = new XongDatDialog();
                    }
                    return xongDatDialog;
                }
                else
                {
                    if (tuViDialog == null) {
                        tuViDialog = new TuViDialog();
                    }
                    tuViDialog.addBottomBannerView(heightBanner);
                    return tuViDialog;
                }
            }
            case 2:
            {
                if(xongdatIsShow){
                    if (tuViDialog == null) {
                        tuViDialog = new TuViDialog();
                    }
                    tuViDialog.addBottomBannerView(heightBanner);
                    return tuViDialog;
                }
                else
                {
                    if (tinhDuyenDialog == null) {
                        tinhDuyenDialog = new TinhDuyenDialog();
                    }
                    tinhDuyenDialog.addBottomBannerView(heightBanner);
                    return tinhDuyenDialog;
                }
            }
            case 3:
            {
                if(xongdatIsShow){
                    if (tinhDuyenDialog == null) {
                        tinhDuyenDialog = new TinhDuyenDialog();
                    }
                    tinhDuyenDialog.addBottomBannerView(heightBanner);
                    return tinhDuyenDialog;
                }
                else
                {
                    if (giaiMongDialog == null) {
                        giaiMongDialog = new GiaiMongDialog();
                    }
                    giaiMongDialog.addBottomBannerView(heightBanner);
                    return giaiMongDialog;
                }
            }
            case 4:
            {
                if(xongdatIsShow){
                    if (giaiMongDialog == null) {
                        giaiMongDialog = new GiaiMongDialog();
                    }
                    giaiMongDialog.addBottomBannerView(heightBanner);
                    return giaiMongDialog;
                }
                else
                {
                    if (fragmentXemSao == null) {
                        fragmentXemSao = new XemSaoDialog();
                    }
                    return fragmentXemSao;
                }
            }
            case 5:
            {
                if (fragmentXemSao == null) {
                    fragmentXemSao = new XemSaoDialog();
                }
                return fragmentXemSao;
            }
        }
        return null;
    }
    @Override
    public int getCount() {
        return numberOfTab;
    }
    /**
     * As a field initializer, this reads the year once when the adapter is built and reuses it in
     * every title that shows a year.
     */
    int currentYear = DictionaryDataXongDat.getYearTitle();
    @Override

    public CharSequence getPageTitle(int position) {
        // Every listed case overwrites this initial value, and any position outside 0 to 5 gets an
        // empty title.
        String result = "Giải mộng";
        switch (position) {
            case 0:
                result = "Ngày tốt";
                break;
            case 1:
                {
                    if (xongdatIsShow) {
                        result = "Xông đất "+currentYear;
                    } else {
                        result = "Tử vi "+currentYear;
                    }
                }
                break;
            case 2:
                {
                    if (xongdatIsShow) {
                        result = "Tử vi " + currentYear;
                    } else {
                        result = "Tình duyên";
                    }
                }
                break;
            case 3:
                {
                    if (xongdatIsShow) {
                        result = "Tình duyên";
                    } else {
                        result = "Giải mộng";
                    }
                }
                break;
            case 4:
                {
                    if (xongdatIsShow) {
                        result = "Giải mộng";
                    } else {
                        result = "Xem sao "+currentYear;
                    }
                }
                break;
            case 5: {
                result = "Xem sao "+currentYear;
            }
            break;
            default:
                result = "";
                break;
        }
        return result;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
    /**
     * Cached fragments stay null until getItem first builds them for their tab or a setter assigns
     * them, so the getters below can return null.
     */
    private TuViDialog tuViDialog;
    private XemSaoDialog fragmentXemSao;
    private NgayTotDialog ngayTotDialog;
    private TinhDuyenDialog tinhDuyenDialog;
    private GiaiMongDialog giaiMongDialog;
    private XongDatDialog xongDatDialog;
    /**
     * Replacing the cached instance makes the next getItem call for that tab return the given
     * fragment instead of creating a new one.
     */
    public void setFragmentXemSao (XemSaoDialog xemSaoDialog){
        this.fragmentXemSao = xemSaoDialog;
    }
    public XemSaoDialog getFragmentXemSao() {
        return fragmentXemSao;
    }

    public TuViDialog getFragmentTuVi() {
        return tuViDialog;
    }

    public XongDatDialog getFragmentXongDat(){
        return xongDatDialog;
    }
    public TinhDuyenDialog getTinhDuyenDialog() {
        return tinhDuyenDialog;
    }

    public void setTinhDuyenDialog(TinhDuyenDialog tinhDuyenDialog) {
        this.tinhDuyenDialog = tinhDuyenDialog;
    }

    public NgayTotDialog getNgayTotDialog() {
        return ngayTotDialog;
    }

    public void setNgayTotDialog(NgayTotDialog ngayTotDialog) {
        this.ngayTotDialog = ngayTotDialog;
    }

    public GiaiMongDialog getGiaiMongDialog() {
        return giaiMongDialog;
    }

    public void setGiaiMongDialog(GiaiMongDialog giaiMongDialog) {
        this.giaiMongDialog = giaiMongDialog;
    }

}
