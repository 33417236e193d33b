/*
 * Robolectric UI tests drive the app's social event features from the events tab: favouriting and
 * sharing from an event's detail, the cover shown when sharing an anniversary, inviting a friend,
 * the notifications list, the friends list, and linking outside calendars. Each test sets up users
 * and events on the server first, awaiting each controller callback so it is done before the next
 * step. It then logs in, waits with settle for the app to sync, clicks real views and asserts on
 * dialogs, started intents, toasts or the local database. Activities that the app starts are never
 * launched by Robolectric, so the tests read the started intent and build the next activity from
 * it, or return results to the caller by hand. The helpers shows and invitedRow search rendered
 * views for text, and AddressBook supplies fake contacts to the content resolver.
 */
package com.norrolin.lichviet;

import static com.norrolin.lichviet.AppStartTest.settle;
import static com.norrolin.lichviet.EventJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.InviteFriendsDialogBinding;
import com.minotro.lichvietnam.databinding.ListFriendsDialogBinding;
import com.minotro.lichvietnam.databinding.NotifyDialogBinding;
import com.norrolin.lichviet.activity.CreateEventActivity;
import com.norrolin.lichviet.activity.EventDetailActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.activity.ManageCalendarActivity;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.dialog.DialogShareHomeEvent;
import com.norrolin.lichviet.dialog.UpgradeProDialog;
import com.norrolin.lichviet.fragment.event.model.ResponseEventShareModel;
import com.norrolin.lichviet.fragment.event.view.NotifyDialog;
import com.norrolin.lichviet.inapp.PremiumJobsTest;
import com.norrolin.lichviet.inapp.activity.BuyInAppActivity;
import com.norrolin.lichviet.login.AccountJobsTest;
import com.norrolin.lichviet.login.viewmodel.ResponseLoginByPassword;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.ItemEventModel;
import com.norrolin.lichviet.model.UploadListEventResult;
import com.norrolin.lichviet.model.UserResult;
import com.norrolin.lichviet.network.ServerJobsTest;
import com.norrolin.lichviet.network.EventController;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;


/** The social jobs of an event: favourite and share from its detail, friends, notifications, linked calendars. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EventSocialTest {

    @Before
    public void startOnEventsTab() {
        // Calls EventJobsTest's setup on a new instance so every test here starts from the same
        // prepared state; a @Before method in that class would not run for this one.
        new EventJobsTest().startOnEventsTab();
    }

    @Test
    public void favouritesAndSharesAnEventFromItsDetail() throws Exception {
        MainActivity main = AppStartTest.launch(R.id.tab_event);
        ResponseLoginByPassword user = register();
        // The event exists only on the server at this point, so it can reach the events list only
        // through the sync that follows login; the settle gives that sync time to finish.
        serverEvent(user.getSecretKey(), "Đám cưới Nam");
        login(main, user);
        settle(4000);
        EventDetailActivity detail = openFromList(main, "Đám cưới Nam");
        topBar(detail, R.id.btn_favourite).performClick();
        // A favourite is recorded in the local database, keyed by the event's local id rather than
        // its server id.
        assertTrue(DatabaseEventHelper.isEventFavouriteExist(userEvent("Đám cưới Nam").getLocalId()));

        // Storage permissions are granted before the share click so the share path runs without
        // stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.getFragmentEventDetail().getView().findViewById(R.id.share_action).performClick();
        settle(1000);
        // Scans every attached fragment and keeps the last share dialog it finds; if none is
        // shown, share stays null and the next line fails the test with a NullPointerException.
        DialogShareHomeEvent share = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogShareHomeEvent) {
                share = (DialogShareHomeEvent) f;
            }
        }
        AppStartTest.save(share.getDialog().getWindow().getDecorView(), "event-share");
        assertEquals("Đám cưới Nam", ((TextView) share.getView().findViewById(R.id.tv_event_title)).getText().toString());
        share.getView().findViewById(R.id.btn_more).performClick();
        settle(500);
        // More hands the share to the system chooser, and the intent wrapped inside that chooser
        // must carry a stream extra for the content being shared.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertNotNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theShareOfAnAnniversaryShowsItsDefaultCover() throws Exception {
        MainActivity main = AppStartTest.launch(R.id.tab_event);
        ResponseLoginByPassword user = register();
        // the cover the create form gives an anniversary (type 568) is a full address on its own host
        String cover = "http://cdn.calendar.example/upload/app/2017/03/24/photo/image_url/1490346702_kmKOm.jpg";
        EventModel event = new EventModel();
        event.setTitle("Kỉ niệm ngày cưới");
        // The cover URL set above is the default the create form gives type 568, so the share
        // dialog is expected to load exactly that address.
        event.setTypeId(568);
        event.setImageUrl(cover);
        event.setCategoryId(1);
        event.setStatus(1);
        // Now plus 86400000 ms (24 h), written with a fixed 09:00:00 time, so the event is always
        // upcoming; the date part uses dashes and can never contain "09:00", so the replace only
        // changes the time and makes the event run 09:00 to 10:00.
        String tomorrow = TimeUtils.convertDateToString(new java.util.Date(System.currentTimeMillis() + 86400000L), "yyyy-MM-dd 09:00:00");
        event.setStartDate(tomorrow);
        event.setEndDate(tomorrow.replace("09:00", "10:00"));
        ArrayList<EventModel> events = new ArrayList<>();
        events.add(event);
        // ServerJobsTest.await blocks until the upload callback fires, so the event exists on the
        // server before login starts the sync.
        ServerJobsTest.<UploadListEventResult>await(cb -> EventController.uploadListEvent(cb, user.getSecretKey(), events));
        login(main, user);
        settle(4000);
        EventDetailActivity detail = openFromList(main, "Kỉ niệm ngày cưới");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.getFragmentEventDetail().getView().findViewById(R.id.share_action).performClick();
        settle(1000);
        DialogShareHomeEvent share = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogShareHomeEvent) {
                share = (DialogShareHomeEvent) f;
            }
        }
        // ImageLoader reports the URI it is loading into the cover view; startsWith accepts any
        // suffix added to the address, and the assertion message shows the actual URI when it
        // fails.
        String loading = ImageLoader.getInstance().getLoadingUriForView((ImageView) share.getView().findViewById(R.id.img_cover_event));
        assertTrue(loading, loading.startsWith(cover));
    }

    @Test
    public void invitesAFriendAndSeesWhoIsInvited() throws Exception {
        MainActivity main = AppStartTest.launch(R.id.tab_event);
        ResponseLoginByPassword owner = register();
        ResponseLoginByPassword friend = register();
        ServerJobsTest.<UserResult>await(cb -> UserController.updateUserInformation(cb, friend.getSecretKey(), friend.getData().getId(),
                "", "Anh Tuấn", "", "", "", 1, "", "", "", "", 2, "", ""));
        // Ids go to the controllers as strings. Sharing an earlier event with the friend before
        // login is what the later click at adapter position 0 depends on, since that click must
        // pick this friend in the invite dialog.
        String earlier = "" + serverEvent(owner.getSecretKey(), "Họp nhóm").getId();
        ServerJobsTest.<ResponseEventShareModel>await(cb -> UserController.eventShare(cb, "YOUR_APP_KEY", owner.getSecretKey(), earlier,
                "" + friend.getData().getId()));
        String picnic = "" + serverEvent(owner.getSecretKey(), "Đi picnic").getId();
        login(main, owner);
        settle(4000);
        EventDetailActivity detail = openFromList(main, "Đi picnic");
        topBar(detail, R.id.btn_edit).performClick();
        // The detail's edit button only records a start intent; the edit form is built from that
        // intent so it receives the same extras.
        CreateEventActivity form = Robolectric.buildActivity(CreateEventActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The invite dialog is opened only after contacts permission is granted, so it can list
        // contacts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        form.findViewById(R.id.layout_invite_friend).performClick();
        settle(1500);
        DialogFragment invite = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("InviteFriendsDialog");
        InviteFriendsDialogBinding friends = DataBindingUtil.getBinding(invite.getView());
        AppStartTest.save(invite.getDialog().getWindow().getDecorView(), "event-invite");
        // Selects the first friend and confirms the dialog; the menu's done item then saves the
        // edited event, and that save is what sends the invitation to the server.
        friends.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        friends.tvDone.performClick();
        settle(300);
        shadowOf(form).clickMenuItem(R.id.btn_done);
        // a friend newly invited while editing has a pending invitation ("0")
        until(() -> "0".equals(shareOf(owner.getSecretKey(), picnic, friend.getData().getId())));

        // A result intent on the form means the save has finished. Delivering RESULT_OK (-1) to
        // main against the detail's intent is meant to make main refresh the list before the
        // detail is opened again.
        until(() -> shadowOf(form).getResultIntent() != null);
        shadowOf(main).receiveResult(detail.getIntent(), -1, new Intent());
        settle(3000);
        // Reopened from the refreshed list so the detail reflects the saved invitation.
        detail = openFromList(main, "Đi picnic");
        detail.getFragmentEventDetail().getView().findViewById(R.id.tv_more_invite_friend).performClick();
        settle(1000);
        // The dialog is found by its tag, and its view tree must contain the friend's display name
        // set at the start of the test.
        DialogFragment invited = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("DetailFriendsDialog");
        AppStartTest.save(invited.getDialog().getWindow().getDecorView(), "event-friends");
        assertTrue(shows(invited.getView(), "Anh Tuấn"));

        // the owner logs out (the logout clears his events and the sync time), the friend logs in:
        // his row of the event reads "<sender> mời bạn"
        DatabaseEventHelper.deleteAllEventByUserId(owner.getData().getId());
        Utils.getSharedPreferences(main).edit().putString("LAST_UPDATE_EVENT_USER_TIME", "").apply();
        login(main, friend);
        settle(4000);
        // until keeps polling because the friend's events arrive only after his own login sync.
        until(() -> invitedRow(main, "Đi picnic", "Lan mời bạn"));
    }

    /** Whether the events tab's row of the event titled title shows text. */
    static boolean invitedRow(MainActivity main, String title, String text) {
        // Walks the adapter, not the visible children, so rows that have scrolled out of view are
        // still checked.
        ListView list = main.findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows without an event model are skipped; the first row whose title matches decides
            // the answer, and its view is built fresh with a null convertView before being
            // searched.
            EventModel event = ((ItemEventModel) list.getAdapter().getItem(i)).getEventModel();
            if (event != null && title.equals(event.getTitle())) {
                return shows(list.getAdapter().getView(i, null, list), text);
            }
        }
        // No row carries that title, so the answer is false and until keeps waiting.
        return false;
    }

    @Test
    public void theNotificationsListOpensAnInvitation() throws Exception {
        MainActivity main = AppStartTest.launch(R.id.tab_event);
        ResponseLoginByPassword owner = register();
        ServerJobsTest.<UserResult>await(cb -> UserController.updateUserInformation(cb, owner.getSecretKey(), owner.getData().getId(),
                "", "Chị Hoa", "", "", "/avatar/hoa.png", 1, "", "", "", "", 2, "", ""));
        String party = "" + serverEvent(owner.getSecretKey(), "Sinh nhật Bo").getId();
        ResponseLoginByPassword guest = register();
        // The owner shares the party with the guest before the guest logs in, so the invitation is
        // already waiting when the guest's sync runs.
        ServerJobsTest.<ResponseEventShareModel>await(cb -> UserController.eventShare(cb, "YOUR_APP_KEY", owner.getSecretKey(), party,
                "" + guest.getData().getId()));
        login(main, guest);
        settle(4000);
        main.findViewById(R.id.btn_notify).performClick();
        settle(1000);
        // The dialog is taken from the event fragment rather than by tag, and its data binding
        // gives direct access to the list.
        NotifyDialog notify = main.getEventFragment().getNotifyDialog();
        AppStartTest.save(notify.getDialog().getWindow().getDecorView(), "event-notifications");
        NotifyDialogBinding list = DataBindingUtil.getBinding(notify.getView());
        assertTrue(shows(list.recyclerView, "Sinh nhật Bo"));
        // Tapping the first notification starts an activity whose "data" extra holds the event as
        // JSON, which Gson turns back into an EventModel so its title can be checked.
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("Sinh nhật Bo", new Gson().fromJson(open.getStringExtra("data"), EventModel.class).getTitle());
    }

    @Test
    public void listsFriendsFromTheServerAndContacts() throws Exception {
        MainActivity main = AppStartTest.launch(R.id.tab_event);
        ResponseLoginByPassword me = register();
        ResponseLoginByPassword friend = register();
        ServerJobsTest.<UserResult>await(cb -> UserController.updateUserInformation(cb, friend.getSecretKey(), friend.getData().getId(),
                "", "Anh Tuấn", "", "", "", 1, "", "", "", "", 2, "", ""));
        String trip = "" + serverEvent(me.getSecretKey(), "Du lịch").getId();
        ServerJobsTest.<ResponseEventShareModel>await(cb -> UserController.eventShare(cb, "YOUR_APP_KEY", me.getSecretKey(), trip,
                "" + friend.getData().getId()));
        login(main, me);
        settle(4000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The cursor has only a display name and a phone number column, and its one row gives a
        // contact the friend's registered phone number.
        MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
        contacts.addRow(new Object[]{"Tuấn Nguyễn", friend.getData().getPhone()});
        // Registering under the contacts authority sends every ContactsContract query from the app
        // to AddressBook instead of the device's contact store.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new AddressBook(contacts));
        main.findViewById(R.id.btn_add_friend).performClick();
        settle(3000);
        DialogFragment friends = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ListFriendsDialog");
        AppStartTest.save(friends.getDialog().getWindow().getDecorView(), "event-list-friends");
        // The dialog's first view must list the server friend together with the app-user label.
        assertTrue(shows(friends.getView(), "Anh Tuấn") && shows(friends.getView(), "Đang dùng Lịch Việt"));
        ListFriendsDialogBinding list = DataBindingUtil.getBinding(friends.getView());
        // tvAll switches to the list that includes address-book entries, where the contact's own
        // name must appear.
        list.tvAll.performClick();
        settle(300);
        assertTrue(shows(list.recyclerView, "Tuấn Nguyễn"));
    }

    @Test
    public void linkingACalendarIsForPremiumOrAWatchedAd() throws Exception {
        MainActivity main = AppStartTest.launch(R.id.tab_event);
        login(main);
        settle(3000);
        main.findViewById(R.id.btn_navigation).performClick();
        settle(300);
        main.findViewById(R.id.id_bgr_add_account).performClick();
        settle(1000);
        DialogFragment add = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AddAccountDialog");
        AppStartTest.save(add.getDialog().getWindow().getDecorView(), "add-account");
        add.getView().findViewById(R.id.layout_google).performClick();
        settle(300);
        // Without premium, the Google option opens the upgrade dialog and starts no activity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpgradeProDialog);
        assertNull(shadowOf(main).getNextStartedActivity());

        // "Nâng cấp": an approved purchase in the store, then back to the drawer's dialog
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_upgrade).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        // The purchase token is approved on the server before buying, so the purchase is accepted
        // and premium can be granted.
        ApiServer.approvePurchase("token-calendar");
        BuyInAppActivity buy = PremiumJobsTest.buy(PremiumJobsTest.openPackages(store), "token-calendar");
        // Waits until premium is active before passing the store's result back to main, so the
        // next Google click passes the premium check.
        AccountJobsTest.await(MainActivity::isPremiumUser);
        shadowOf(main).receiveResult(store, shadowOf(buy).getResultCode(), shadowOf(buy).getResultIntent());
        add.getView().findViewById(R.id.layout_google).performClick();
        // Once premium is active, the same click opens the account picker instead of the upgrade
        // dialog.
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertNotNull(picker);
        // Returning an account name makes main continue to Google sign-in.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "lan@gmail.com"));
        Intent signIn = shadowOf(main).getNextStartedActivity();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.getAction());
        // the sign-in stand-in signs nobody in: no account is linked and nothing is imported
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        // An empty sign-in result intent leads to the error toast checked here.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Tài khoản Google của bạn hiện không thể đăng nhập"));
        add.getView().findViewById(R.id.layout_facebook).performClick();
        // Facebook needs no premium step here, and the click starts the Facebook SDK's own
        // activity directly.
        assertEquals("com.facebook.FacebookActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        add.dismiss();

        main.findViewById(R.id.btn_navigation).performClick();
        settle(300);
        main.findViewById(R.id.layout_manage_calendar).performClick();
        // Built from main's started intent, like the edit form earlier, because Robolectric does
        // not launch it.
        ManageCalendarActivity manage = Robolectric.buildActivity(ManageCalendarActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle(500);
        AppStartTest.save(manage.getWindow().getDecorView(), "manage-calendars");
        // With no Google account linked, its section stays hidden.
        assertEquals(View.GONE, manage.findViewById(R.id.layout_google_account).getVisibility());
        manage.findViewById(R.id.layout_add_account).performClick();
        settle(300);
        // The manage screen opens the same add-account dialog, under the same tag, as the drawer
        // does.
        assertNotNull(manage.getSupportFragmentManager().findFragmentByTag("AddAccountDialog"));
    }

    /** Whether some TextView under root shows text. */
    static boolean shows(View root, String text) {
        // The whole text must match exactly; a TextView holding text as part of a longer string
        // does not count.
        if (root instanceof TextView) {
            return text.equals(((TextView) root).getText().toString());
        }
        // Depth-first over views that are currently attached, so a list is searched only in the
        // rows it has laid out.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // Also the answer for any leaf view that is not a TextView.
        return false;
    }

    /** The phone's address book: its numbers, and no one found by a number lookup. */
    static class AddressBook extends ContentProvider {
        /**
         * The cursor is returned by every phone query, so all queries share the same instance.
         */
        final Cursor numbers;

        AddressBook(Cursor numbers) {
            this.numbers = numbers;
        }

        /**
         * Only the phone-number URI gets the cursor; any other URI, such as a lookup by number,
         * gets null and so finds no one.
         */
        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI) ? numbers : null;
        }

        /**
         * Returning true marks the provider as loaded; the remaining methods are stubs that store
         * nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
