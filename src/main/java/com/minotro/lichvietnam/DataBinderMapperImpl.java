package com.minotro.lichvietnam;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.minotro.lichvietnam.databinding.AnsaotuviFragmentBindingImpl;
import com.minotro.lichvietnam.databinding.CacvongsaoFragmentBindingImpl;
import com.minotro.lichvietnam.databinding.ChitietCungtuviFragmentBindingImpl;
import com.minotro.lichvietnam.databinding.ChitietSaoTuviFragmentBindingImpl;
import com.minotro.lichvietnam.databinding.ChooseBirthdayDialogBindingImpl;
import com.minotro.lichvietnam.databinding.ChooseHoursDialogBindingImpl;
import com.minotro.lichvietnam.databinding.CungTuviBindingImpl;
import com.minotro.lichvietnam.databinding.CunggiapFragmentBindingImpl;
import com.minotro.lichvietnam.databinding.FragmentLuanGiaiTuViBindingImpl;
import com.minotro.lichvietnam.databinding.FragmentStarInformationBindingImpl;
import com.minotro.lichvietnam.databinding.ItemListStarBindingImpl;
import com.minotro.lichvietnam.databinding.ItemZodiacTuviBindingImpl;
import com.minotro.lichvietnam.databinding.LasotuviFragmentBindingImpl;
import com.minotro.lichvietnam.databinding.ListpersonFragmentBindingImpl;
import com.minotro.lichvietnam.databinding.ListstarFragmentBindingImpl;
import com.minotro.lichvietnam.databinding.NhihopFragmentBindingImpl;
import com.minotro.lichvietnam.databinding.NhikhacFragmentBindingImpl;
import com.minotro.lichvietnam.databinding.TamhopFragmentBindingImpl;
import com.minotro.lichvietnam.databinding.VongsaoTuviBindingImpl;
import com.minotro.lichvietnam.databinding.XungchieuFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's 20 layouts to their generated binding classes. Unknown layouts yield null or
 * 0, so the mapper from collectDependencies can answer for them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for a missing key. A value of 0
   * therefore means the layout does not belong to this module.
   */
  private static final int LAYOUT_ANSAOTUVIFRAGMENT = 1;

  private static final int LAYOUT_CACVONGSAOFRAGMENT = 2;

  private static final int LAYOUT_CHITIETCUNGTUVIFRAGMENT = 3;

  private static final int LAYOUT_CHITIETSAOTUVIFRAGMENT = 4;

  private static final int LAYOUT_CHOOSEBIRTHDAYDIALOG = 5;

  private static final int LAYOUT_CHOOSEHOURSDIALOG = 6;

  private static final int LAYOUT_CUNGTUVI = 7;

  private static final int LAYOUT_CUNGGIAPFRAGMENT = 8;

  private static final int LAYOUT_FRAGMENTLUANGIAITUVI = 9;

  private static final int LAYOUT_FRAGMENTSTARINFORMATION = 10;

  private static final int LAYOUT_ITEMLISTSTAR = 11;

  private static final int LAYOUT_ITEMZODIACTUVI = 12;

  private static final int LAYOUT_LASOTUVIFRAGMENT = 13;

  private static final int LAYOUT_LISTPERSONFRAGMENT = 14;

  private static final int LAYOUT_LISTSTARFRAGMENT = 15;

  private static final int LAYOUT_NHIHOPFRAGMENT = 16;

  private static final int LAYOUT_NHIKHACFRAGMENT = 17;

  private static final int LAYOUT_TAMHOPFRAGMENT = 18;

  private static final int LAYOUT_VONGSAOTUVI = 19;

  private static final int LAYOUT_XUNGCHIEUFRAGMENT = 20;

  /**
   * Keys are R.layout values and values are the internal ids 1 to 20. Adding a layout means
   * updating the constant, this table, the switch in getDataBinder and InnerLayoutIdLookup
   * together.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.ansaotuvi_fragment, LAYOUT_ANSAOTUVIFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.cacvongsao_fragment, LAYOUT_CACVONGSAOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.chitiet_cungtuvi_fragment, LAYOUT_CHITIETCUNGTUVIFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.chitiet_sao_tuvi_fragment, LAYOUT_CHITIETSAOTUVIFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.choose_birthday_dialog, LAYOUT_CHOOSEBIRTHDAYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.choose_hours_dialog, LAYOUT_CHOOSEHOURSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.cung_tuvi, LAYOUT_CUNGTUVI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.cunggiap_fragment, LAYOUT_CUNGGIAPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.fragment_luan_giai_tu_vi, LAYOUT_FRAGMENTLUANGIAITUVI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.fragment_star_information, LAYOUT_FRAGMENTSTARINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.item_list_star, LAYOUT_ITEMLISTSTAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.item_zodiac_tuvi, LAYOUT_ITEMZODIACTUVI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.lasotuvi_fragment, LAYOUT_LASOTUVIFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.listperson_fragment, LAYOUT_LISTPERSONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.liststar_fragment, LAYOUT_LISTSTARFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.nhihop_fragment, LAYOUT_NHIHOPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.nhikhac_fragment, LAYOUT_NHIKHACFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.tamhop_fragment, LAYOUT_TAMHOPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.vongsao_tuvi, LAYOUT_VONGSAOTUVI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.xungchieu_fragment, LAYOUT_XUNGCHIEUFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layoutId not registered above gives 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout falls through to return null rather than throwing, so the caller can try
    // another mapper.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is treated as an error, not as "not mine".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ANSAOTUVIFRAGMENT: {
          // The tag must equal the exact string, for example "layout/ansaotuvi_fragment_0". A
          // matching layout id with any other tag throws.
          if ("layout/ansaotuvi_fragment_0".equals(tag)) {
            return new AnsaotuviFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ansaotuvi_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CACVONGSAOFRAGMENT: {
          if ("layout/cacvongsao_fragment_0".equals(tag)) {
            return new CacvongsaoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cacvongsao_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CHITIETCUNGTUVIFRAGMENT: {
          if ("layout/chitiet_cungtuvi_fragment_0".equals(tag)) {
            return new ChitietCungtuviFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chitiet_cungtuvi_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CHITIETSAOTUVIFRAGMENT: {
          if ("layout/chitiet_sao_tuvi_fragment_0".equals(tag)) {
            return new ChitietSaoTuviFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chitiet_sao_tuvi_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CHOOSEBIRTHDAYDIALOG: {
          if ("layout/choose_birthday_dialog_0".equals(tag)) {
            return new ChooseBirthdayDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for choose_birthday_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CHOOSEHOURSDIALOG: {
          if ("layout/choose_hours_dialog_0".equals(tag)) {
            return new ChooseHoursDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for choose_hours_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CUNGTUVI: {
          if ("layout/cung_tuvi_0".equals(tag)) {
            return new CungTuviBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cung_tuvi is invalid. Received: " + tag);
        }
        case  LAYOUT_CUNGGIAPFRAGMENT: {
          if ("layout/cunggiap_fragment_0".equals(tag)) {
            return new CunggiapFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cunggiap_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLUANGIAITUVI: {
          if ("layout/fragment_luan_giai_tu_vi_0".equals(tag)) {
            return new FragmentLuanGiaiTuViBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_luan_giai_tu_vi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTARINFORMATION: {
          if ("layout/fragment_star_information_0".equals(tag)) {
            return new FragmentStarInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_star_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTSTAR: {
          if ("layout/item_list_star_0".equals(tag)) {
            return new ItemListStarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_star is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMZODIACTUVI: {
          if ("layout/item_zodiac_tuvi_0".equals(tag)) {
            return new ItemZodiacTuviBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zodiac_tuvi is invalid. Received: " + tag);
        }
        case  LAYOUT_LASOTUVIFRAGMENT: {
          if ("layout/lasotuvi_fragment_0".equals(tag)) {
            return new LasotuviFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lasotuvi_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTPERSONFRAGMENT: {
          if ("layout/listperson_fragment_0".equals(tag)) {
            return new ListpersonFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listperson_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTSTARFRAGMENT: {
          if ("layout/liststar_fragment_0".equals(tag)) {
            return new ListstarFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for liststar_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NHIHOPFRAGMENT: {
          if ("layout/nhihop_fragment_0".equals(tag)) {
            return new NhihopFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nhihop_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NHIKHACFRAGMENT: {
          if ("layout/nhikhac_fragment_0".equals(tag)) {
            return new NhikhacFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nhikhac_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TAMHOPFRAGMENT: {
          if ("layout/tamhop_fragment_0".equals(tag)) {
            return new TamhopFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tamhop_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VONGSAOTUVI: {
          if ("layout/vongsao_tuvi_0".equals(tag)) {
            return new VongsaoTuviBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vongsao_tuvi is invalid. Received: " + tag);
        }
        case  LAYOUT_XUNGCHIEUFRAGMENT: {
          if ("layout/xungchieu_fragment_0".equals(tag)) {
            return new XungchieuFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xungchieu_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which keeps views[0] below in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other views in the array are not inspected here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // This is the reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the root tag string. 0 is safe as
    // "unknown" because Android resource ids are never 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, 1 or 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Layouts and BR ids that are not known here are resolved by the base adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder: its static block runs only on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is "_all". Ids 1 and 2 are the bindable property names used by the layouts.
      sKeys.put(0, "_all");
      sKeys.put(1, "title");
      sKeys.put(2, "viewmodel");
    }
  }

  /**
   * A nested holder, filled on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds the same 20 tags that the switch in getDataBinder compares against. Both must list
     * identical strings, or a view resolved here will fail the tag check there.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      sKeys.put("layout/ansaotuvi_fragment_0", com.minotro.lichvietnam.R.layout.ansaotuvi_fragment);
      sKeys.put("layout/cacvongsao_fragment_0", com.minotro.lichvietnam.R.layout.cacvongsao_fragment);
      sKeys.put("layout/chitiet_cungtuvi_fragment_0", com.minotro.lichvietnam.R.layout.chitiet_cungtuvi_fragment);
      sKeys.put("layout/chitiet_sao_tuvi_fragment_0", com.minotro.lichvietnam.R.layout.chitiet_sao_tuvi_fragment);
      sKeys.put("layout/choose_birthday_dialog_0", com.minotro.lichvietnam.R.layout.choose_birthday_dialog);
      sKeys.put("layout/choose_hours_dialog_0", com.minotro.lichvietnam.R.layout.choose_hours_dialog);
      sKeys.put("layout/cung_tuvi_0", com.minotro.lichvietnam.R.layout.cung_tuvi);
      sKeys.put("layout/cunggiap_fragment_0", com.minotro.lichvietnam.R.layout.cunggiap_fragment);
      sKeys.put("layout/fragment_luan_giai_tu_vi_0", com.minotro.lichvietnam.R.layout.fragment_luan_giai_tu_vi);
      sKeys.put("layout/fragment_star_information_0", com.minotro.lichvietnam.R.layout.fragment_star_information);
      sKeys.put("layout/item_list_star_0", com.minotro.lichvietnam.R.layout.item_list_star);
      sKeys.put("layout/item_zodiac_tuvi_0", com.minotro.lichvietnam.R.layout.item_zodiac_tuvi);
      sKeys.put("layout/lasotuvi_fragment_0", com.minotro.lichvietnam.R.layout.lasotuvi_fragment);
      sKeys.put("layout/listperson_fragment_0", com.minotro.lichvietnam.R.layout.listperson_fragment);
      sKeys.put("layout/liststar_fragment_0", com.minotro.lichvietnam.R.layout.liststar_fragment);
      sKeys.put("layout/nhihop_fragment_0", com.minotro.lichvietnam.R.layout.nhihop_fragment);
      sKeys.put("layout/nhikhac_fragment_0", com.minotro.lichvietnam.R.layout.nhikhac_fragment);
      sKeys.put("layout/tamhop_fragment_0", com.minotro.lichvietnam.R.layout.tamhop_fragment);
      sKeys.put("layout/vongsao_tuvi_0", com.minotro.lichvietnam.R.layout.vongsao_tuvi);
      sKeys.put("layout/xungchieu_fragment_0", com.minotro.lichvietnam.R.layout.xungchieu_fragment);
    }
  }
}
