/*
 * Resolves data-binding objects for this app's layouts. A layout resource ID from R.layout is
 * first turned into a small private integer through INTERNAL_LAYOUT_ID_LOOKUP. The switch in
 * getDataBinder then picks the matching generated binding class after checking the root view's
 * tag, and getLayoutId runs the reverse path from tag string back to resource ID. Three static
 * tables back these lookups: the resource-to-local map filled in the class initializer, the
 * tag-to-resource map in InnerLayoutIdLookup, and the binding-variable names in InnerBrLookup.
 * Each layout must line up across its R.layout entry, its local constant, its switch case and its
 * "layout/<name>_0" tag, or lookups end in null, 0 or an exception.
 */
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
import com.minotro.lichvietnam.databinding.ActivityLoginByPhoneBindingImpl;
import com.minotro.lichvietnam.databinding.ChooseAccountLoginByPhoneBindingImpl;
import com.minotro.lichvietnam.databinding.DialogMomoPurchaseDialogBindingImpl;
import com.minotro.lichvietnam.databinding.ItemChooseAccountBindingImpl;
import com.minotro.lichvietnam.databinding.AddNewContactBindingImpl;
import com.minotro.lichvietnam.databinding.CancelEventDialogBindingImpl;
import com.minotro.lichvietnam.databinding.FriendsFragmentBindingImpl;
import com.minotro.lichvietnam.databinding.InviteFriendsDialogBindingImpl;
import com.minotro.lichvietnam.databinding.ItemChildCommentBindingImpl;
import com.minotro.lichvietnam.databinding.ItemCommentBindingImpl;
import com.minotro.lichvietnam.databinding.ItemFriendBindingImpl;
import com.minotro.lichvietnam.databinding.ItemFriendInItemEventBindingImpl;
import com.minotro.lichvietnam.databinding.ItemFriendInvitedBindingImpl;
import com.minotro.lichvietnam.databinding.ItemInviteFriendBindingImpl;
import com.minotro.lichvietnam.databinding.ItemNotifyBindingImpl;
import com.minotro.lichvietnam.databinding.ItemReplyCommentBindingImpl;
import com.minotro.lichvietnam.databinding.ItemResponseEventBindingImpl;
import com.minotro.lichvietnam.databinding.LayoutAddFriendsMoreBindingImpl;
import com.minotro.lichvietnam.databinding.LayoutCommentBindingImpl;
import com.minotro.lichvietnam.databinding.LayoutDetailFriendsBindingImpl;
import com.minotro.lichvietnam.databinding.LayoutReplyCommentBindingImpl;
import com.minotro.lichvietnam.databinding.ListFriendsDialogBindingImpl;
import com.minotro.lichvietnam.databinding.NotifyDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state lives in static tables filled once at class initialization, so instances hold no
 * fields and any number of them share the same lookups; the overrides below are what the
 * DataBinderMapper contract exposes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local IDs matter only as switch labels and lookup values, so they must be distinct and greater
   * than zero: SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as a
   * layout this mapper does not handle. This first block runs 1 to 20 with no gaps.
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
   * A second block starts at 101 and a third at 201. The jumps are harmless because only
   * distinctness and positivity are relied on, so a new layout can take any unused positive value
   * as long as its put and its switch case use the same constant.
   */
  private static final int LAYOUT_ACTIVITYLOGINBYPHONE = 101;

  private static final int LAYOUT_CHOOSEACCOUNTLOGINBYPHONE = 102;

  private static final int LAYOUT_DIALOGMOMOPURCHASEDIALOG = 103;

  private static final int LAYOUT_ITEMCHOOSEACCOUNT = 104;

  private static final int LAYOUT_ADDNEWCONTACT = 201;

  private static final int LAYOUT_CANCELEVENTDIALOG = 202;

  private static final int LAYOUT_FRIENDSFRAGMENT = 203;

  private static final int LAYOUT_INVITEFRIENDSDIALOG = 204;

  private static final int LAYOUT_ITEMCHILDCOMMENT = 205;

  private static final int LAYOUT_ITEMCOMMENT = 206;

  private static final int LAYOUT_ITEMFRIEND = 207;

  private static final int LAYOUT_ITEMFRIENDINITEMEVENT = 208;

  private static final int LAYOUT_ITEMFRIENDINVITED = 209;

  private static final int LAYOUT_ITEMINVITEFRIEND = 210;

  private static final int LAYOUT_ITEMNOTIFY = 211;

  private static final int LAYOUT_ITEMREPLYCOMMENT = 212;

  private static final int LAYOUT_ITEMRESPONSEEVENT = 213;

  private static final int LAYOUT_LAYOUTADDFRIENDSMORE = 214;

  private static final int LAYOUT_LAYOUTCOMMENT = 215;

  private static final int LAYOUT_LAYOUTDETAILFRIENDS = 216;

  private static final int LAYOUT_LAYOUTREPLYCOMMENT = 217;

  private static final int LAYOUT_LISTFRIENDSDIALOG = 218;

  private static final int LAYOUT_NOTIFYDIALOG = 219;

  /**
   * Maps an R.layout resource ID to one of the local constants above. The argument 20 is only the
   * starting capacity; the static block stores 43 pairs and the array grows to hold them.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Filled once when the class is initialised, before any getDataBinder call can read it. A
    // layout left out here makes both getDataBinder overloads return null for it, even if a switch
    // case exists.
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
    // The same pattern continues for the 101 to 104 and 201 to 219 groups. The order of puts does
    // not matter, because SparseIntArray keeps its keys sorted and finds them by binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.activity_login_by_phone, LAYOUT_ACTIVITYLOGINBYPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.choose_account_login_by_phone, LAYOUT_CHOOSEACCOUNTLOGINBYPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.dialog_momo_purchase_dialog, LAYOUT_DIALOGMOMOPURCHASEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.item_choose_account, LAYOUT_ITEMCHOOSEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.add_new_contact, LAYOUT_ADDNEWCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.cancel_event_dialog, LAYOUT_CANCELEVENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.friends_fragment, LAYOUT_FRIENDSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.invite_friends_dialog, LAYOUT_INVITEFRIENDSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.item_child_comment, LAYOUT_ITEMCHILDCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.item_friend, LAYOUT_ITEMFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.item_friend_in_item_event, LAYOUT_ITEMFRIENDINITEMEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.item_friend_invited, LAYOUT_ITEMFRIENDINVITED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.item_invite_friend, LAYOUT_ITEMINVITEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.item_notify, LAYOUT_ITEMNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.item_reply_comment, LAYOUT_ITEMREPLYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.item_response_event, LAYOUT_ITEMRESPONSEEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.layout_add_friends_more, LAYOUT_LAYOUTADDFRIENDSMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.layout_comment, LAYOUT_LAYOUTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.layout_detail_friends, LAYOUT_LAYOUTDETAILFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.layout_reply_comment, LAYOUT_LAYOUTREPLYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.list_friends_dialog, LAYOUT_LISTFRIENDSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.minotro.lichvietnam.R.layout.notify_dialog, LAYOUT_NOTIFYDIALOG);
  }

  /**
   * Turns a single inflated root view into its binding. Example: layoutId R.layout.cung_tuvi maps
   * to local 7, the tag must equal "layout/cung_tuvi_0", and a new CungTuviBindingImpl is built
   * over the view. A layoutId not registered here returns null without the view being read at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered resource ID comes back as 0, which fails the > 0 test, so the method skips
    // straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for registered layouts, so views of other layouts never need a tag.
      final Object tag = view.getTag();
      // A registered layout whose root has no tag throws a RuntimeException instead of returning
      // null. This keeps an untagged root distinct from an unknown layout, which quietly gets
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on a string literal. A tag that is not a String, or is a String
      // with any other text, gets false from equals, and the case then throws
      // IllegalArgumentException with the received tag in the message.
      switch(localizedLayoutId) {
        // Example: for R.layout.ansaotuvi_fragment, a root tagged "layout/ansaotuvi_fragment_0"
        // yields an AnsaotuviFragmentBindingImpl. The same view tagged
        // "layout/ansaotuvi_fragment_1" reaches the throw below.
        case  LAYOUT_ANSAOTUVIFRAGMENT: {
          if ("layout/ansaotuvi_fragment_0".equals(tag)) {
            return new AnsaotuviFragmentBindingImpl(component, view);
          }
          // Every case ends in a return or a throw, so no case can fall through into the next one
          // even though there are no break statements.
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
        // This layout has no _fragment suffix. The expected tag follows the layout file name,
        // cung_tuvi, not the binding class name CungTuviBindingImpl.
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
        // This name starts with fragment_ while most names in this block end with _fragment. The
        // tag must match the resource name exactly, word order included.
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
        // The 101 to 104 cases follow the same rule. For example, R.layout.activity_login_by_phone
        // maps to 101, and its root needs the tag "layout/activity_login_by_phone_0".
        case  LAYOUT_ACTIVITYLOGINBYPHONE: {
          if ("layout/activity_login_by_phone_0".equals(tag)) {
            return new ActivityLoginByPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_by_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_CHOOSEACCOUNTLOGINBYPHONE: {
          if ("layout/choose_account_login_by_phone_0".equals(tag)) {
            return new ChooseAccountLoginByPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for choose_account_login_by_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMOMOPURCHASEDIALOG: {
          if ("layout/dialog_momo_purchase_dialog_0".equals(tag)) {
            return new DialogMomoPurchaseDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_momo_purchase_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOOSEACCOUNT: {
          if ("layout/item_choose_account_0".equals(tag)) {
            return new ItemChooseAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_account is invalid. Received: " + tag);
        }
        // The 201 to 219 group starts here. R.layout.add_new_contact resolves to 201, and its root
        // must carry "layout/add_new_contact_0" before an AddNewContactBindingImpl is created.
        case  LAYOUT_ADDNEWCONTACT: {
          if ("layout/add_new_contact_0".equals(tag)) {
            return new AddNewContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_new_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_CANCELEVENTDIALOG: {
          if ("layout/cancel_event_dialog_0".equals(tag)) {
            return new CancelEventDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cancel_event_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRIENDSFRAGMENT: {
          if ("layout/friends_fragment_0".equals(tag)) {
            return new FriendsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for friends_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_INVITEFRIENDSDIALOG: {
          if ("layout/invite_friends_dialog_0".equals(tag)) {
            return new InviteFriendsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for invite_friends_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHILDCOMMENT: {
          if ("layout/item_child_comment_0".equals(tag)) {
            return new ItemChildCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_child_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENT: {
          if ("layout/item_comment_0".equals(tag)) {
            return new ItemCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRIEND: {
          if ("layout/item_friend_0".equals(tag)) {
            return new ItemFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRIENDINITEMEVENT: {
          if ("layout/item_friend_in_item_event_0".equals(tag)) {
            return new ItemFriendInItemEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_friend_in_item_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRIENDINVITED: {
          if ("layout/item_friend_invited_0".equals(tag)) {
            return new ItemFriendInvitedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_friend_invited is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINVITEFRIEND: {
          if ("layout/item_invite_friend_0".equals(tag)) {
            return new ItemInviteFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_invite_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTIFY: {
          if ("layout/item_notify_0".equals(tag)) {
            return new ItemNotifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notify is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPLYCOMMENT: {
          if ("layout/item_reply_comment_0".equals(tag)) {
            return new ItemReplyCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reply_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRESPONSEEVENT: {
          if ("layout/item_response_event_0".equals(tag)) {
            return new ItemResponseEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_response_event is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDFRIENDSMORE: {
          if ("layout/layout_add_friends_more_0".equals(tag)) {
            return new LayoutAddFriendsMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_add_friends_more is invalid. Received: " + tag);
        }
        // Resource names that begin with layout_ keep that prefix after the "layout/" part. This
        // case therefore expects "layout/layout_comment_0", with the word repeated.
        case  LAYOUT_LAYOUTCOMMENT: {
          if ("layout/layout_comment_0".equals(tag)) {
            return new LayoutCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDETAILFRIENDS: {
          if ("layout/layout_detail_friends_0".equals(tag)) {
            return new LayoutDetailFriendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_detail_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREPLYCOMMENT: {
          if ("layout/layout_reply_comment_0".equals(tag)) {
            return new LayoutReplyCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_reply_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTFRIENDSDIALOG: {
          if ("layout/list_friends_dialog_0".equals(tag)) {
            return new ListFriendsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_friends_dialog is invalid. Received: " + tag);
        }
        // Last case. Adding a layout means adding a constant, a put in the static block, a case
        // here with its tag string, and the same tag as a key in InnerLayoutIdLookup.
        case  LAYOUT_NOTIFYDIALOG: {
          if ("layout/notify_dialog_0".equals(tag)) {
            return new NotifyDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notify_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout is not in INTERNAL_LAYOUT_ID_LOOKUP. Each of the 43 registered
    // local IDs has a case that either returns or throws.
    return null;
  }

  /**
   * Overload for bindings built over several root views, where views[0] supplies the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-local lookup as the single-view overload, with the same meaning for 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not checked here.
      final Object tag = views[0].getTag();
      // As in the single-view overload, a registered layout with an untagged first view throws.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. After the tag check, this method returns null for every layoutId,
      // registered ones included.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the getDataBinder path: it turns a tag string into an R.layout resource ID, with 0
   * meaning not found.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // First access to InnerLayoutIdLookup runs its static block, so the HashMap is built on the
    // first call and reused afterwards. Example: "layout/item_friend_0" returns
    // R.layout.item_friend, while "layout/item_friend_1" is absent and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the missing-key case is tested
    // before the value is returned as an int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable ID to its name. IDs 0, 1 and 2 give "_all", "title" and "viewmodel",
   * and any other ID gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns further mappers that the data-binding runtime is to consult alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on every call; the list is not cached.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built only when convertBrIdToString first touches it, following
   * Java's rule that a class is initialised on first active use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // ID 0 holds "_all", and IDs 1 and 2 hold the two named variables. Callers get these names
      // only through convertBrIdToString.
      sKeys.put(0, "_all");
      sKeys.put(1, "title");
      sKeys.put(2, "viewmodel");
    }
  }

  /**
   * Holder for the tag-to-resource map used by getLayoutId; like InnerBrLookup, it is filled on
   * first use. With a starting capacity of 20 and 43 entries, the HashMap resizes while the static
   * block runs, which affects only the cost of that first call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Keys must match the tags tested in getDataBinder character for character. A key here whose
      // layout is missing from INTERNAL_LAYOUT_ID_LOOKUP lets getLayoutId succeed while
      // getDataBinder returns null for the same layout.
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
      // Entries for the 101 and 201 groups follow. A HashMap does not care about insertion order,
      // so they may sit anywhere in this block.
      sKeys.put("layout/activity_login_by_phone_0", com.minotro.lichvietnam.R.layout.activity_login_by_phone);
      sKeys.put("layout/choose_account_login_by_phone_0", com.minotro.lichvietnam.R.layout.choose_account_login_by_phone);
      sKeys.put("layout/dialog_momo_purchase_dialog_0", com.minotro.lichvietnam.R.layout.dialog_momo_purchase_dialog);
      sKeys.put("layout/item_choose_account_0", com.minotro.lichvietnam.R.layout.item_choose_account);
      sKeys.put("layout/add_new_contact_0", com.minotro.lichvietnam.R.layout.add_new_contact);
      sKeys.put("layout/cancel_event_dialog_0", com.minotro.lichvietnam.R.layout.cancel_event_dialog);
      sKeys.put("layout/friends_fragment_0", com.minotro.lichvietnam.R.layout.friends_fragment);
      sKeys.put("layout/invite_friends_dialog_0", com.minotro.lichvietnam.R.layout.invite_friends_dialog);
      sKeys.put("layout/item_child_comment_0", com.minotro.lichvietnam.R.layout.item_child_comment);
      sKeys.put("layout/item_comment_0", com.minotro.lichvietnam.R.layout.item_comment);
      sKeys.put("layout/item_friend_0", com.minotro.lichvietnam.R.layout.item_friend);
      sKeys.put("layout/item_friend_in_item_event_0", com.minotro.lichvietnam.R.layout.item_friend_in_item_event);
      sKeys.put("layout/item_friend_invited_0", com.minotro.lichvietnam.R.layout.item_friend_invited);
      sKeys.put("layout/item_invite_friend_0", com.minotro.lichvietnam.R.layout.item_invite_friend);
      sKeys.put("layout/item_notify_0", com.minotro.lichvietnam.R.layout.item_notify);
      sKeys.put("layout/item_reply_comment_0", com.minotro.lichvietnam.R.layout.item_reply_comment);
      sKeys.put("layout/item_response_event_0", com.minotro.lichvietnam.R.layout.item_response_event);
      sKeys.put("layout/layout_add_friends_more_0", com.minotro.lichvietnam.R.layout.layout_add_friends_more);
      sKeys.put("layout/layout_comment_0", com.minotro.lichvietnam.R.layout.layout_comment);
      sKeys.put("layout/layout_detail_friends_0", com.minotro.lichvietnam.R.layout.layout_detail_friends);
      sKeys.put("layout/layout_reply_comment_0", com.minotro.lichvietnam.R.layout.layout_reply_comment);
      sKeys.put("layout/list_friends_dialog_0", com.minotro.lichvietnam.R.layout.list_friends_dialog);
      sKeys.put("layout/notify_dialog_0", com.minotro.lichvietnam.R.layout.notify_dialog);
    }
  }
}
