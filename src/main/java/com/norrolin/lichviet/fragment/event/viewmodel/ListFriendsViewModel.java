/*
 * Drives a friends dialog with two tabs: phone contacts read from the device, and friends returned
 * by a server, plus a 700 ms debounced search over whichever tab is active. loadData reads the
 * device contacts on a background task and sends the numbers of the first batch to a server check;
 * a non-empty reply marks matching contacts and switches to the friend tab. The friend tab fetches
 * the friend list from the server once per view model when a secret key and network are present,
 * and caches it as JSON in app storage; otherwise it reads that cache. Both tabs display
 * tmpContactModels through one shared adapter, and search, tab switches and the add-contact flow
 * all refill that list before refreshing the adapter and the empty-state views.
 */
package com.norrolin.lichviet.fragment.event.viewmodel;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ObservableField;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrolin.lichviet.fragment.event.model.ContactModel;
import com.norrolin.lichviet.fragment.event.model.FriendModel;
import com.norrolin.lichviet.fragment.event.model.GetListCheckUserInstalledApp;
import com.norrolin.lichviet.fragment.event.model.ResponseGetFriendList;
import com.norrolin.lichviet.fragment.event.model.StatusInstallApp;
import com.norrolin.lichviet.fragment.event.view.AddNewContactDialog;
import com.norrolin.lichviet.fragment.event.view.ListFriendsDialog;
import com.norrolin.lichviet.fragment.event.view.adapter.ListFriendsAdapter;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.viewmodel.BaseViewModel;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.ListFriendsDialogBinding;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ListFriendsViewModel extends BaseViewModel implements AddNewContactDialog.IDismissAddNewContactDialog {
    /**
     * Device contacts. The All tab and its search read from this list, and showData inserts newly
     * added contacts at its head so they stay for later searches and tab switches.
     */
    private ArrayList<ContactModel> contactModels = new ArrayList<>();
    /**
     * Friends from the server or the cache file. Fetched friends are built with status 1. The
     * friend tab and its search read this list, and showData copies statuses from it by phone
     * number.
     */
    private ArrayList<ContactModel> contactLVModels = new ArrayList<>();
    /**
     * The list the adapter displays. Every mode refills this list in place, or replaces it and
     * passes it to the adapter again, before notifying the adapter.
     */
    private ArrayList<ContactModel> tmpContactModels = new ArrayList<>();
    /**
     * Filled by getContact on the background thread while the view model's lock is held, then
     * copied into GetContactsAsync's result.
     */
    private ArrayList<ContactModel> readContactModels = new ArrayList<>();
    private ListFriendsAdapter listFriendsAdapter;
    /**
     * Batch size. GetContactsAsync puts at most this many numbers, starting at startIndex, into
     * one server check.
     */
    private int count = 20; // number item to get
    /**
     * Reset to 0 by loadData and used as the first index of the batch and of the adapter range
     * refresh.
     */
    private int startIndex = 0;
    /**
     * True for the All tab, false for the friend tab. It selects the source list for the search,
     * showData and resetDataListView.
     */
    private boolean isTypeAll = true;
    /**
     * Set only when the installed-app check returns status -2, just before the dialog is
     * dismissed.
     */
    private boolean isSecretKeyExpired = false;

    /**
     * The current search text. The watcher stores each edit here, and onClickButtonClear empties
     * it.
     */
    public ObservableField<String> name = new ObservableField<>("");

    /**
     * Debounce timer. It is cancelled and replaced on every keystroke, so only the last edit
     * within 700 ms runs a search.
     */
    private CountDownTimer countDownTimer;
    /**
     * Non-null while an add-contact dialog is open. showDialogAddNewContact opens nothing while it
     * is set, and onDismissAddNewContactDialog clears it.
     */
    private AddNewContactDialog addNewContactDialog;
    /**
     * Text handed to askForContactPermission. It is kept so checkNewContactInstallApp can still
     * use it after a permission request returns.
     */
    private String currentNewContact;

    private ListFriendsDialogBinding listFriendsDialogBinding;
    private ProgressDialog progressDialog;
    private ListFriendsDialog dialog;
    /**
     * Guards the one-time server fetch in showLVContacts. Every switch to the friend tab after the
     * first reads the cache file instead.
     */
    private boolean isTheFirst = false;

    /**
     * Each text change stores the text in name, shows the clear button only for non-empty text,
     * and restarts the debounce timer whose onFinish does the filtering.
     */
    public TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            name.set(charSequence.toString());

            if (!TextUtils.isEmpty(name.get())) {
                listFriendsDialogBinding.btnClear.setVisibility(View.VISIBLE);
            } else {
                listFriendsDialogBinding.btnClear.setVisibility(View.GONE);
            }

            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // The interval and the total are both 700 ms, so only onFinish does work. Typing "n",
            // "ng" and "ngu" within 700 ms runs one search, for "ngu".
            countDownTimer = new CountDownTimer(700, 700) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    // onFinish reads name when the timer fires, not the text from the keystroke
                    // that started it, so it always searches the latest input.
                    if (name.get() != null) {
                        final String strInput = name.get().toString();
                        String strNeedSearch = strInput;
                        if (!TextUtils.isEmpty(strNeedSearch)) {
                            // The query is converted, double spaces are collapsed, and every
                            // character except letters, digits, '+' and space is removed. If the
                            // converted text were "An  (Ba)", the loop gives "An (Ba)" and the
                            // regex gives "An Ba".
                            strNeedSearch = Utils.convertStringUTF8(strNeedSearch);
                            while (strNeedSearch.contains("  ")) {
                                strNeedSearch = strNeedSearch.replaceAll("  ", " ");
                            }
                            strNeedSearch = strNeedSearch.replaceAll("[^a-zA-Z0-9+ ]+", "");

                            // Cleared in place and refilled below; the adapter is notified once
                            // after the loop.
                            tmpContactModels.clear();

                            // The All tab filters device contacts and the friend tab filters
                            // friends. Both loops apply the same matching rule.
                            if (isTypeAll) {
                                for (int i = 0; i < contactModels.size(); i++) {
                                    String contactName = contactModels.get(i).getName();
                                    String phoneNumber = contactModels.get(i).getPhoneNumber();

                                    // Rows with neither a name nor a number are skipped. A row
                                    // matches when either of its converted fields contains the
                                    // cleaned query.
                                    if (!TextUtils.isEmpty(contactName) || !TextUtils.isEmpty(phoneNumber)) {
                                        String contactNameUTF8 = null;
                                        if (!TextUtils.isEmpty(contactName)) {
                                            contactNameUTF8 = Utils.convertStringUTF8(contactName);
                                        }

                                        String phoneNumberUTF8 = null;
                                        if (!TextUtils.isEmpty(phoneNumber)) {
                                            phoneNumberUTF8 = Utils.convertStringUTF8(phoneNumber);
                                        }

                                        // Substring match on converted values. For example, the
                                        // query "090" matches the number "0901234567" whatever the
                                        // name is.
                                        if ((!TextUtils.isEmpty(contactNameUTF8) && contactNameUTF8.contains(strNeedSearch))
                                                || (!TextUtils.isEmpty(phoneNumberUTF8) && phoneNumberUTF8.contains(strNeedSearch))) {
                                            tmpContactModels.add(contactModels.get(i));
                                        }
                                    }
                                }
                            } else {
                                for (int i = 0; i < contactLVModels.size(); i++) {
                                    String contactName = contactLVModels.get(i).getName();
                                    String phoneNumber = contactLVModels.get(i).getPhoneNumber();

                                    if (!TextUtils.isEmpty(contactName) || !TextUtils.isEmpty(phoneNumber)) {
                                        String contactNameUTF8 = null;
                                        if (!TextUtils.isEmpty(contactName)) {
                                            contactNameUTF8 = Utils.convertStringUTF8(contactName);
                                        }

                                        String phoneNumberUTF8 = null;
                                        if (!TextUtils.isEmpty(phoneNumber)) {
                                            phoneNumberUTF8 = Utils.convertStringUTF8(phoneNumber);
                                        }

                                        // Same rule as the All-tab loop, applied to the friend
                                        // list.
                                        if ((!TextUtils.isEmpty(contactNameUTF8) && contactNameUTF8.contains(strNeedSearch))
                                                || (!TextUtils.isEmpty(phoneNumberUTF8) && phoneNumberUTF8.contains(strNeedSearch))) {
                                            tmpContactModels.add(contactLVModels.get(i));
                                        }
                                    }
                                }
                            }

                            if (listFriendsAdapter != null) {
                                listFriendsAdapter.notifyDataSetChanged();
                            }

                            // The "no result" banner, which offers to add the input as a contact,
                            // appears only when nothing matched and the raw input is all digits.
                            // "0901234567" with no match shows it; "An" with no match leaves it
                            // hidden.
                            if (tmpContactModels.isEmpty() && (strInput.matches("[0-9]+"))) {
                                if (listFriendsDialogBinding != null && listFriendsDialogBinding.bgrNoResultSearch != null) {
                                    listFriendsDialogBinding.bgrNoResultSearch.setVisibility(View.VISIBLE);
                                    listFriendsDialogBinding.layoutNoData.setVisibility(View.GONE);
                                }
                            } else {
                                if (listFriendsDialogBinding != null && listFriendsDialogBinding.bgrNoResultSearch != null) {
                                    listFriendsDialogBinding.bgrNoResultSearch.setVisibility(View.GONE);
                                }
                            }
                        } else if (strNeedSearch.equals("")) {
                            resetDataListView();
                        }
                    }
                }
            };
            countDownTimer.start();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Only wires the layout manager with the dialog's activity. No data is loaded until loadData
     * is called.
     */
    public ListFriendsViewModel(ListFriendsDialogBinding listFriendsDialogBinding, ListFriendsDialog dialog) {
        this.listFriendsDialogBinding = listFriendsDialogBinding;
        this.dialog = dialog;

        this.listFriendsDialogBinding.recyclerView.setLayoutManager(new LinearLayoutManager(dialog.getActivity()));
    }

    /**
     * Lets the dialog learn, after it is dismissed, whether the server reported an expired key.
     */
    public boolean isSecretKeyExpired() {
        return isSecretKeyExpired;
    }

    /**
     * Highlights the All tab without changing isTypeAll. The first call creates the adapter over
     * tmpContactModels; later calls only refresh items index to index+size-1. checkInstalledApp
     * uses it when the server marks nothing.
     */
    public void showListContacts(int index, int size) {
        if (listFriendsDialogBinding != null) {
            listFriendsDialogBinding.tvAll.setBackgroundResource(R.drawable.bgr_lichviet_tag_right_focus);
            listFriendsDialogBinding.tvLichviet.setBackgroundResource(R.drawable.bgr_lichviet_tag_left);
        }
        if (listFriendsAdapter == null) {
            // Returns without creating an adapter when the binding or the dialog is missing.
            if (listFriendsDialogBinding == null || dialog == null) {
                return;
            }
            listFriendsAdapter = new ListFriendsAdapter();
            listFriendsAdapter.setData(tmpContactModels, dialog.getContext());
            listFriendsDialogBinding.recyclerView.setAdapter(listFriendsAdapter);
        } else {
            listFriendsAdapter.notifyItemRangeChanged(index, size);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case R.id.btn_clear:
                onClickButtonClear();
                break;
            case R.id.btn_add:
                // An empty name sends checkNewContactInstallApp down its empty-text branch, which
                // opens a blank add-contact dialog without a server check.
                askForContactPermission("");
                if (dialog != null && dialog.getActivity() != null && !dialog.getActivity().isFinishing()) {
                    Utils.logEvent(dialog.getActivity(), "Tapped", "Danh bạ", "Button Thêm");
                }
                break;
            case R.id.tv_all:
                // Tab switches act only on a real change, so tapping the active tab does nothing.
                if (!isTypeAll) {
                    isTypeAll = true;

                    if (listFriendsDialogBinding != null) {
                        listFriendsDialogBinding.tvAll.setBackgroundResource(R.drawable.bgr_lichviet_tag_right_focus);
                        listFriendsDialogBinding.tvLichviet.setBackgroundResource(R.drawable.bgr_lichviet_tag_left);
                    }

                    // showData(null) repaints the All tab from contactModels with no contact
                    // added.
                    showData(null);
                }
                break;
            case R.id.tv_lichviet:
                if (isTypeAll) {
                    isTypeAll = false;

                    if (listFriendsDialogBinding != null) {
                        listFriendsDialogBinding.tvLichviet.setBackgroundResource(R.drawable.bgr_lichviet_tag_left_focus);
                        listFriendsDialogBinding.tvAll.setBackgroundResource(R.drawable.bgr_lichviet_tag_right);
                    }

                    // With isTypeAll false, showData delegates to showLVContacts, which fetches
                    // from the server or reads the cache.
                    showData(null);
                }
                break;
            case R.id.bgr_no_result_search:
                if (dialog != null && dialog.getActivity() != null && !dialog.getActivity().isFinishing()) {
                    // Asks before adding the typed text as a contact; "Có" continues to the
                    // permission check and the server lookup for that text.
                    if (name != null && !TextUtils.isEmpty(name.get().toString())) {
                        final String contactName = name.get();
                        new AlertDialog.Builder(dialog.getActivity())
                                .setTitle("Lịch Việt")
                                .setMessage("Bạn có muốn thêm \"" + contactName + "\" vào danh bạ?")
                                .setPositiveButton("Có", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                        askForContactPermission(contactName);
                                    }
                                })
                                .setNegativeButton("Không", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }

                }
                break;
        }
    }

    /**
     * Hides the "no result" banner and empties the search text. The list itself is rebuilt only by
     * the watcher's empty-text branch or by the caller.
     */
    private void onClickButtonClear() {
        if (listFriendsDialogBinding != null && listFriendsDialogBinding.bgrNoResultSearch != null) {
            if (listFriendsDialogBinding.bgrNoResultSearch.getVisibility() == View.VISIBLE) {
                listFriendsDialogBinding.bgrNoResultSearch.setVisibility(View.GONE);
            }
        }

        if (name != null) {
            name.set("");
        }
    }

    /**
     * Rebuilds the active tab's displayed list, optionally putting a newly added contact first. On
     * the friend tab it only delegates.
     */
    private void showData(ContactModel newAddContact) {
        if (isTypeAll) {
            // With no device contacts and no new contact this does nothing; the adapter and
            // empty-state views stay as they were.
            if (contactModels != null && (!contactModels.isEmpty() || newAddContact != null)) {
                // An empty list is replaced by a new object instead of cleared. The adapter
                // therefore receives the list again through setData below.
                if (tmpContactModels == null || tmpContactModels.isEmpty()) {
                    tmpContactModels = new ArrayList<>();
                } else {
                    tmpContactModels.clear();
                }

                if (newAddContact != null) {
                    contactModels.add(0, newAddContact);
                }

                // ArrayList.clone is shallow, so the displayed entries are the same objects as in
                // contactModels. The status copy below changes both lists.
                tmpContactModels.addAll((ArrayList<ContactModel>) contactModels.clone());

                // For each displayed contact, the first friend with an equal phone number gives it
                // its status. A friend "0901234567" with status 1 marks the device contact
                // "0901234567" with status 1.
                if (tmpContactModels != null && tmpContactModels.size() > 0 && contactLVModels != null && contactLVModels.size() > 0) {
                    for (ContactModel tmp : tmpContactModels) {
                        for (ContactModel aa : contactLVModels) {
                            if (aa.getPhoneNumber().equals(tmp.getPhoneNumber())) {
                                tmp.setStatus(aa.getStatus());
                                break;
                            }
                        }
                    }
                }
                // Passes the list again because tmpContactModels may have been replaced above.
                if (listFriendsAdapter != null) {
                    listFriendsAdapter.setData(tmpContactModels, dialog.getContext());
                    listFriendsAdapter.notifyDataSetChanged();
                } else {
                    listFriendsAdapter = new ListFriendsAdapter();
                    listFriendsAdapter.setData(tmpContactModels, dialog.getContext());
                    listFriendsDialogBinding.recyclerView.setAdapter(listFriendsAdapter);
                }

                // With zero items, the banner shows only when there is search text; otherwise
                // layoutNoData shows. With items, both are hidden.
                if (listFriendsAdapter != null && listFriendsAdapter.getItemCount() == 0) {
                    listFriendsDialogBinding.bgrNoResultSearch.setVisibility(tmpContactModels.isEmpty() && name != null && !TextUtils.isEmpty(name.get()) ? View.VISIBLE : View.GONE);
                    if (listFriendsDialogBinding.bgrNoResultSearch.getVisibility() == View.VISIBLE){
                        listFriendsDialogBinding.layoutNoData.setVisibility(View.GONE);
                    } else {
                        if (listFriendsAdapter != null && listFriendsAdapter.getItemCount() == 0){
                            listFriendsDialogBinding.layoutNoData.setVisibility(View.VISIBLE);
                        } else {
                            listFriendsDialogBinding.layoutNoData.setVisibility(View.GONE);
                        }
                    }
                } else {
                    listFriendsDialogBinding.layoutNoData.setVisibility(View.GONE);
                    listFriendsDialogBinding.bgrNoResultSearch.setVisibility(View.GONE);
                }
            }
        } else {
            showLVContacts(newAddContact);
        }
    }

    /**
     * The first call fetches from the server when a secret key exists and the network is up,
     * otherwise it reads the cache. Every later call reads the cache.
     */
    private void showLVContacts(ContactModel newAddContact) {
        if (!isTheFirst) {
            isTheFirst = true;

            String secretKey = Utils.getSharedPreferences(dialog.getActivity()).getString("SECRET_KEY", "");
            if (!TextUtils.isEmpty(secretKey) && NetworkController.isNetworkConnected(dialog.getActivity())) {
                String path = dialog.getActivity().getFilesDir().getAbsolutePath() + File.separator + "listcontactlichviet";
                File file = new File(path, "listcontactlichviet.txt");
                // The progress dialog appears only when there is no cache yet. When a cache
                // exists, the fetch updates the list without blocking the screen.
                if (!file.exists()) {
                    showProgressDialog();
                }

                Call<ResponseGetFriendList> call = UserController.getListFriends(new retrofit2.Callback<ResponseGetFriendList>() {
                    @Override
                    public void onResponse(Call<ResponseGetFriendList> call, Response<ResponseGetFriendList> response) {
                        // A cancelled call changes nothing, so no dialog or list is touched after
                        // cancellation.
                        if (call.isCanceled()) {
                            return;
                        }
                        ResponseGetFriendList result = response.body();
                        dismissProgressDialog();
                        // Comparing through String.valueOf accepts status 1 whether getStatus
                        // returns a number or a string.
                        if (result != null && "1".equals(String.valueOf(result.getStatus()))) {
                            ArrayList<FriendModel> arrData = result.getData() != null ? result.getData() : new ArrayList<FriendModel>();

                            if (tmpContactModels == null) {
                                tmpContactModels = new ArrayList<>();
                            } else {
                                tmpContactModels.clear();
                            }
                            if (contactLVModels == null || contactLVModels.isEmpty()) {
                                contactLVModels = new ArrayList<>();
                            } else {
                                contactLVModels.clear();
                            }

                            // Only friends with a phone number are kept. Utils.getFriendName
                            // replaces the server name when it returns a non-empty value, and
                            // every kept friend gets status 1.
                            for (FriendModel friend : arrData) {
                                if (!TextUtils.isEmpty(friend.getPhone())) {
                                    String name = Utils.getFriendName(friend.getPhone(), friend.getEmail(), friend.getName());
                                    if (!TextUtils.isEmpty(name)){
                                        friend.setName(name);
                                    }
                                    ContactModel contactModel = new ContactModel(friend.getName(), friend.getPhone(), 1, friend.getAvatar(), friend.getEmail());
                                    contactLVModels.add(contactModel);
                                    // The same ContactModel object is added to both lists.
                                    tmpContactModels.add(contactModel);
                                }
                            }

                            // The list is shown first, then contactLVModels is written to the
                            // cache file on the thread pool for later tab switches and offline
                            // use.
                            updateContactLichViet();
                            new WriteFileContactLichViet().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, contactLVModels);
                        } else {
                            // On a failed status the previous lists stay and only a toast is
                            // shown.
                            Toast.makeText(dialog.getActivity(), R.string.msg_can_not_get_list_friends, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseGetFriendList> call, Throwable t) {
                        if (call.isCanceled()) {
                            return;
                        }
                        dismissProgressDialog();
                        Log.e(ListFriendsDialog.class.getSimpleName(), "=======> error while checkInstalledApp: " + t.getMessage());
                        // On network failure the lists stay as they were; the progress dialog is
                        // dismissed before the toast.
                        Toast.makeText(dialog.getActivity(), R.string.msg_can_not_get_list_friends, Toast.LENGTH_SHORT).show();
                    }
                }, "YOUR_API_TOKEN", secretKey);
                // Kept in the inherited listCall together with the other server calls.
                listCall.add(call);
            } else {
                // Without a key or a network connection, the cache file is the only source of
                // friends.
                new ReadFileListContactLichVietAsyn().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else {
            // Later visits to the friend tab always read the cache, which the first successful
            // fetch wrote.
            new ReadFileListContactLichVietAsyn().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Refreshes or creates the adapter over tmpContactModels, then sets the empty-state views by
     * the same rules as showData. The cache reader and resetDataListView use it for the friend
     * tab.
     */
    private void updateContactLichViet() {
        if (listFriendsAdapter != null) {
            listFriendsAdapter.notifyDataSetChanged();
        } else {
            listFriendsAdapter = new ListFriendsAdapter();
            listFriendsAdapter.setData(tmpContactModels, dialog.getContext());
            listFriendsDialogBinding.recyclerView.setAdapter(listFriendsAdapter);
        }
        // Zero items with search text shows the "no result" banner; zero items without search text
        // shows layoutNoData.
        if (listFriendsAdapter != null && listFriendsAdapter.getItemCount() == 0) {
            listFriendsDialogBinding.bgrNoResultSearch.setVisibility(tmpContactModels.isEmpty() && name != null && !TextUtils.isEmpty(name.get()) ? View.VISIBLE : View.GONE);
            if (listFriendsDialogBinding.bgrNoResultSearch.getVisibility() == View.VISIBLE){
                listFriendsDialogBinding.layoutNoData.setVisibility(View.GONE);
            } else {
                if (listFriendsAdapter != null && listFriendsAdapter.getItemCount() == 0){
                    listFriendsDialogBinding.layoutNoData.setVisibility(View.VISIBLE);
                } else {
                    listFriendsDialogBinding.layoutNoData.setVisibility(View.GONE);
                }
            }
        } else {
            listFriendsDialogBinding.layoutNoData.setVisibility(View.GONE);
            listFriendsDialogBinding.bgrNoResultSearch.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the name for checkNewContactInstallApp. When WRITE_CONTACTS is missing on API 23 or
     * later, the flow stops here and the reply reaches the dialog fragment under request code
     * 1003.
     */
    private void askForContactPermission(String currentContactName) {
        currentNewContact = currentContactName;
        if (dialog != null) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (dialog.getActivity().checkSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    dialog.requestPermissions(new String[]{Manifest.permission.WRITE_CONTACTS},
                            1003);
                } else {
                    checkNewContactInstallApp();
                }
            } else {
                checkNewContactInstallApp();
            }
        }
    }

    /**
     * With non-empty text, asks the server about that text before opening the add dialog. With
     * empty text, opens a blank add dialog. Without a secret key, nothing opens.
     */
    public void checkNewContactInstallApp() {
        if (dialog != null && dialog.getActivity() != null && !dialog.getActivity().isFinishing()) {
            if (!TextUtils.isEmpty(currentNewContact)) {
                String secretKey = Utils.getSharedPreferences(dialog.getActivity()).getString("SECRET_KEY", "");
                if (!TextUtils.isEmpty(secretKey)) {
                    Call<GetListCheckUserInstalledApp> call = UserController.checkUserInstalledApp(new retrofit2.Callback<GetListCheckUserInstalledApp>() {
                        @Override
                        public void onResponse(Call<GetListCheckUserInstalledApp> call, Response<GetListCheckUserInstalledApp> response) {
                            GetListCheckUserInstalledApp result = response.body();
                            if (result != null && result.getData() != null) {
                                List<StatusInstallApp> arrData = result.getData();
                                if (!arrData.isEmpty()) {
                                    // The first entry decides the flags. Status 0 passes
                                    // isInstalledApp true with the server name and avatar; any
                                    // other status passes false with them.
                                    if (arrData.get(0).getStatus() == 0) {
                                        showDialogAddNewContact(true, false, currentNewContact, arrData.get(0).getName(), arrData.get(0).getAvatar());
                                    } else {
                                        showDialogAddNewContact(false, false, currentNewContact, arrData.get(0).getName(), arrData.get(0).getAvatar());
                                    }
                                } else {
                                    // An empty reply, a missing body or missing data opens the
                                    // dialog with isInstalledApp true and blank name and avatar.
                                    showDialogAddNewContact(true, false, currentNewContact, "", "");
                                }
                            } else {
                                showDialogAddNewContact(true, false, currentNewContact, "", "");
                            }
                        }

                        @Override
                        public void onFailure(Call<GetListCheckUserInstalledApp> call, Throwable t) {
                            Log.e(ListFriendsDialog.class.getSimpleName(), "=======> error while checkInstalledApp: " + t.getMessage());
                            // A network failure still opens the dialog, with isInstalledApp false
                            // and blanks, so the user can add the contact anyway.
                            showDialogAddNewContact(false, false, currentNewContact, "", "");
                        }
                    }, "YOUR_API_TOKEN", secretKey, currentNewContact);
                    listCall.add(call);
                }
            } else {
                showDialogAddNewContact(false, true, currentNewContact, "", "");
            }
        }
    }

    /**
     * Opens at most one add dialog at a time; a request while one is open is dropped. This view
     * model is passed in and receives the dismiss callback.
     */
    private void showDialogAddNewContact(boolean isInstalledApp, boolean isNewContact, String currentContactName, String name, String avatar) {
        if (addNewContactDialog == null) {
            addNewContactDialog = new AddNewContactDialog();
            addNewContactDialog.setData(this, currentContactName, isInstalledApp, name, avatar, isNewContact);
            addNewContactDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
            addNewContactDialog.show(dialog.getActivity().getSupportFragmentManager(), AddNewContactDialog.class.getSimpleName());
        }
    }

    /**
     * Clears the dialog reference so the next add can open. When an update happened and a contact
     * came back, showData inserts it at the head of the device list.
     */
    @Override
    public void onDismissAddNewContactDialog(boolean isNeedUpdate, final ContactModel newContact) {
        if (addNewContactDialog != null) {
            addNewContactDialog = null;
        }
        if (isNeedUpdate) {
            if (listFriendsDialogBinding != null && listFriendsDialogBinding.bgrNoResultSearch != null) {
                listFriendsDialogBinding.bgrNoResultSearch.setVisibility(View.GONE);
            }

            if (newContact != null) {
                // With search text present, the text is cleared first and showData waits 800 ms.
                // That is longer than the watcher's 700 ms debounce, so a reset from the cleared
                // text runs before the contact is added.
                if (!TextUtils.isEmpty(name.get())) {
                    onClickButtonClear();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showData(newContact);
                        }
                    }, 800);
                } else {
                    showData(newContact);
                }
            }
        }
    }

    /**
     * Entry point for loading. It clears the device contacts and drops the adapter so the next
     * display creates a new one. With contactModels empty, GetContactsAsync's snapshot is empty
     * and it rereads the device.
     */
    public void loadData() {
        showProgressDialog();
        if (contactModels != null) {
            contactModels.clear();
        }
        if (listFriendsAdapter != null) {
            listFriendsAdapter.notifyDataSetChanged();
            listFriendsAdapter = null;
        }
        startIndex = 0;
        new GetContactsAsync(startIndex).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Sends the comma-separated numbers to the server. Status -2 sets the expired flag and closes
     * the dialog without showing a list. Otherwise, contacts whose number equals a returned phone,
     * ignoring case, get its avatar and status, but only when that status is 0.
     */
    private void checkInstalledApp(String phones, final int from) {
        if (dialog != null && dialog.getActivity() != null && !dialog.getActivity().isFinishing()) {
            String secretKey = Utils.getSharedPreferences(dialog.getActivity()).getString("SECRET_KEY", "");
            if (!TextUtils.isEmpty(secretKey)) {
                Call<GetListCheckUserInstalledApp> call = UserController.checkUserInstalledApp(new retrofit2.Callback<GetListCheckUserInstalledApp>() {
                    @Override
                    public void onResponse(Call<GetListCheckUserInstalledApp> call, Response<GetListCheckUserInstalledApp> response) {
                        GetListCheckUserInstalledApp result = response.body();
                        dismissProgressDialog();
                        if (result != null && String.valueOf(result.getStatus()).equalsIgnoreCase("-2")) {
                            isSecretKeyExpired = true;
                            if (dialog != null) {
                                // dismissAllowingStateLoss closes the dialog even when this reply
                                // arrives after its state has been saved.
                                dialog.dismissAllowingStateLoss();
                            }
                            return;
                        }
                        if (result != null && result.getData() != null) {
                            List<StatusInstallApp> arrData = result.getData();
                            if (arrData != null && !arrData.isEmpty()) {
                                // If there are no device contacts, a non-empty reply changes
                                // nothing and shows nothing.
                                if (!contactModels.isEmpty()) {
                                    for (StatusInstallApp date : arrData) {
                                        for (ContactModel model : contactModels) {
                                            if (!TextUtils.isEmpty(model.getPhoneNumber()) && !TextUtils.isEmpty(date.getPhone()) && model.getPhoneNumber().equalsIgnoreCase(date.getPhone())) {
                                                if (date.getStatus() == 0) {
                                                    model.setAvatar(date.getAvatar());
                                                    model.setStatus(date.getStatus());
                                                }
                                            }
                                        }
                                    }

                                    // Any non-empty reply switches to the friend view through
                                    // showData, and the Lịch Việt tab is highlighted to match.
                                    isTypeAll = false;
                                    listFriendsDialogBinding.tvLichviet.setBackgroundResource(R.drawable.bgr_lichviet_tag_left_focus);
                                    listFriendsDialogBinding.tvAll.setBackgroundResource(R.drawable.bgr_lichviet_tag_right);
                                    showData(null);
                                }
                            } else {
                                // With no data or a missing body, the device contacts are shown on
                                // the All tab.
                                showListContacts(startIndex, contactModels.size());
                            }
                        } else {
                            showListContacts(startIndex, contactModels.size());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetListCheckUserInstalledApp> call, Throwable t) {
                        Log.e(ListFriendsDialog.class.getSimpleName(), "=======> error while checkInstalledApp: " + t.getMessage());
                        dismissProgressDialog();
                        // On network failure the progress dialog is dismissed and the device
                        // contacts are shown without marks.
                        showListContacts(startIndex, contactModels.size());
                    }
                }, "YOUR_API_TOKEN", secretKey, phones);
                listCall.add(call);
            }
        }
    }

    /**
     * Queries every phone row, so a contact with two numbers gives two entries. Numbers keep only
     * letters, digits and '+': "+84 (90) 123-4567" becomes "+84901234567".
     */
    private void getContact(ContentResolver cr) {
        Cursor phones;
        try {
            phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
            if (phones != null) {
                while (phones.moveToNext()) {
                    ContactModel item = new ContactModel();
                    boolean enable = false;
                    String name = phones.getString(phones.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    if (!TextUtils.isEmpty(name)) {
                        item.setName(name);
                        enable = true;
                    }

                    if (!TextUtils.isEmpty(phoneNumber)) {
                        phoneNumber = phoneNumber.replaceAll("[^a-zA-Z0-9+]+", "");
                        item.setPhoneNumber(phoneNumber);
                        enable = true;
                    }

                    // A row is kept when it has a name or a number; it goes into
                    // readContactModels, which GetContactsAsync copies on the main thread.
                    if (enable) {
                        readContactModels.add(item);
                    }
                }
                phones.close();
            }
        } catch (Exception e) {
            // Any exception is printed, and the rows read before it stay in readContactModels.
            e.printStackTrace();
        }
    }

    /**
     * Creates the dialog once and reuses it. Each call shows the same non-cancellable spinner.
     */
    private void showProgressDialog() {
        if (progressDialog == null && dialog != null && dialog.getActivity() != null && !dialog.getActivity().isFinishing()) {
            progressDialog = new ProgressDialog(dialog.getActivity());
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Đang xử lý, vui lòng chờ.");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    /**
     * Dismisses only a dialog that is showing, so calling it twice or before any show is harmless.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * On a worker thread, reads the device when the snapshot is empty and builds a comma list of
     * the numbers in one batch. On the main thread it publishes the contacts, then runs the server
     * check, or dismisses the progress dialog when there are no numbers.
     */
    class GetContactsAsync extends AsyncTask<Void, Void, Void> {

        private int start = 0;
        private StringBuilder strPhones = new StringBuilder();
        private ArrayList<ContactModel> models;
        private ArrayList<ContactModel> loaded;

        public GetContactsAsync(int from) {
            this.start = from;
            // The snapshot is copied in the constructor on the main thread, so the worker thread
            // never reads contactModels.
            this.models = new ArrayList<>(contactModels);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // loaded is non-null only when the device was read, and both lists receive it on the
            // main thread before the server check.
            if (loaded != null) {
                contactModels.clear();
                contactModels.addAll(loaded);
                tmpContactModels.clear();
                tmpContactModels.addAll(loaded);
            }
            if (!TextUtils.isEmpty(strPhones.toString())) {
                checkInstalledApp(strPhones.toString(), start);
            } else {
                dismissProgressDialog();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (dialog != null && dialog.getActivity() != null && !dialog.getActivity().isFinishing()) {
                if (models.isEmpty()) {
                    // Holding the view model's lock keeps readContactModels from being cleared by
                    // another run while it is filled and copied.
                    synchronized (ListFriendsViewModel.this) {
                        readContactModels.clear();
                        getContact(dialog.getActivity().getContentResolver());
                        loaded = new ArrayList<>(readContactModels);
                    }
                    models = loaded;
                }

                // With 45 contacts and start 0, the batch is indices 0 to 19. With start 40, 40+20
                // reaches 45, so size becomes 5 and the batch is 40 to 44.
                int size = count;

                if (start + count >= models.size()) {
                    size = models.size() - start;
                }

                for (int i = start; i < start + size; i++) {
                    // Only contacts with a name add their number, and commas go between numbers:
                    // "0901" and "0902" give "0901,0902".
                    if (!TextUtils.isEmpty(models.get(i).getName())) {
                        if (!TextUtils.isEmpty(strPhones.toString())) {
                            strPhones.append(",");
                        }
                        strPhones.append(models.get(i).getPhoneNumber());
                    }
                }
            }
            return null;
        }
    }

    public ObservableField<String> getName() {
        return name;
    }

    /**
     * Rebuilds the display from the active tab's full list with a new layout manager and adapter,
     * and sets the view cache size to 0. updateContactLichViet then refreshes the adapter and the
     * empty-state views.
     */
    private void resetDataListView() {
        listFriendsAdapter = null;
        if (listFriendsDialogBinding != null && dialog != null) {
            if (tmpContactModels != null) {
                tmpContactModels.clear();
                if (isTypeAll) {
                    tmpContactModels.addAll((ArrayList<ContactModel>) contactModels.clone());
                } else {
                    tmpContactModels.addAll((ArrayList<ContactModel>) contactLVModels.clone());
                }
            }

            listFriendsDialogBinding.recyclerView.setLayoutManager(new LinearLayoutManager(dialog.getActivity()));

            listFriendsAdapter = new ListFriendsAdapter();
            listFriendsAdapter.setData(tmpContactModels, dialog.getContext());
            listFriendsDialogBinding.recyclerView.setAdapter(listFriendsAdapter);
            listFriendsDialogBinding.recyclerView.setItemViewCacheSize(0);

            updateContactLichViet();
        }
    }

    /**
     * Writes the friend list as Gson JSON to listcontactlichviet/listcontactlichviet.txt under the
     * app files directory. An empty or null list writes nothing, so any older cache stays.
     */
    public class WriteFileContactLichViet extends AsyncTask<ArrayList<ContactModel>, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(ArrayList<ContactModel>... params) {
            FileOutputStream fileOutputStream = null;
            try {
                if (dialog != null && dialog.getActivity() != null && !dialog.getActivity().isFinishing()) {
                    Type listType = new TypeToken<ArrayList<ContactModel>>() {
                    }.getType();
                    if (params[0] != null && params[0].size() > 0) {
                        String response = new Gson().toJson(params[0], listType);
                        String path = dialog.getActivity().getFilesDir().getAbsolutePath() + File.separator + "listcontactlichviet";
                        File folderFile = new File(path);
                        // Creates the folder on first use; the file cannot be created without it.
                        if (!folderFile.exists()) {
                            folderFile.mkdirs();
                        }
                        File file = new File(path, "listcontactlichviet.txt");
                        // The old file is deleted so createNewFile succeeds and the write starts
                        // from an empty file.
                        if (file.exists()) {
                            file.delete();
                        }
                        if (file.createNewFile()) {
                            fileOutputStream = new FileOutputStream(file);
                            fileOutputStream.write(response.getBytes());
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Reads the whole cache file into a buffer sized to the file length, decodes it with the
     * platform default charset and parses it as a contact list. A missing file or an I/O error
     * gives null, which leaves the friend list empty.
     */
    class ReadFileListContactLichVietAsyn extends AsyncTask<Void, Void, ArrayList<ContactModel>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<ContactModel> doInBackground(Void... params) {
            ArrayList<ContactModel> contacts = null;

            String path = dialog.getActivity().getFilesDir().getAbsolutePath() + File.separator + "listcontactlichviet";
            File file = new File(path, "listcontactlichviet.txt");
            if (file.exists()) {
                byte[] data = new byte[(int) file.length()];
                FileInputStream fileInputStream = null;
                try {
                    fileInputStream = new FileInputStream(file);
                    fileInputStream.read(data);
                    String response = new String(data);
                    if (!TextUtils.isEmpty(response)) {
                        Type listType = new TypeToken<ArrayList<ContactModel>>() {
                        }.getType();
                        if (listType != null) {
                            Gson gson = new Gson();
                            contacts = gson.fromJson(response, listType);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
            return contacts;
        }

        @Override
        protected void onPostExecute(ArrayList<ContactModel> contacts) {
            super.onPostExecute(contacts);
            if (tmpContactModels == null) {
                tmpContactModels = new ArrayList<>();
            } else {
                tmpContactModels.clear();
            }
            // An empty list is replaced by a new object and a non-empty one is cleared. Either way
            // the friend list ends up holding only the cache contents.
            if (contactLVModels == null || contactLVModels.isEmpty()) {
                contactLVModels = new ArrayList<>();
            } else {
                contactLVModels.clear();
            }
            // contactLVModels receives the parsed objects, while tmpContactModels receives
            // model.clone() of each, not the same objects.
            if (contacts != null && contacts.size() > 0) {
                contactLVModels.addAll(contacts);
                for (ContactModel model : contacts) {
                    tmpContactModels.add(model.clone());
                }
            }
            // Runs even when nothing was read, so an empty cache shows the no-data or no-result
            // view.
            updateContactLichViet();
        }
    }

}
