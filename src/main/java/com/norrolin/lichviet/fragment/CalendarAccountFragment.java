/*
 * Shows the user's linked Google and Facebook calendar accounts in two lists and lets the user add
 * or remove them. When the view is created, a local broadcast receiver is registered and
 * MainActivity is asked to refresh the signal list. When the broadcast arrives, the account list
 * is decoded from the "LIST_ACCOUNT_NAME" preference, filtered, de-duplicated, split by type and
 * bound to two AccountAdapter instances. Facebook entries first get their display names from
 * sequential network lookups, chained through OnGetFacebookNameSuccessImpl and the shared
 * facebookAccountIndex field. Deleting a row removes the signal on the server, clears locally
 * stored events and rewrites the preference JSON, while one ProgressDialog spans each loading or
 * deleting step.
 */
package com.norrolin.lichviet.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.activity.ManageCalendarActivity;
import com.norrolin.lichviet.database.DataController;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.database.ErrorDatabase;
import com.norrolin.lichviet.dialog.AddAccountDialog;
import com.norrolin.lichviet.interfaces.OnCompleteUpdateListener;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.FacebookCalendarListModel;
import com.norrolin.lichviet.model.FacebookCalendarModel;
import com.norrolin.lichviet.model.FacebookGetNameResult;
import com.norrolin.lichviet.model.GetAllSignalsResult;
import com.norrolin.lichviet.model.GetSignalListResult;
import com.norrolin.lichviet.model.SimpleResult;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.util.CalendarManager;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.minotro.lichvietnam.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks on the add-account row through View.OnClickListener. As an
 * AddAccountDialog.OnAccountChangeListener, it reloads both account lists after that dialog
 * reports a change.
 */
public class CalendarAccountFragment extends BaseFragment implements View.OnClickListener, AddAccountDialog.OnAccountChangeListener {
    RecyclerView recyclerViewGoogle;
    View layoutGoogleAccount;
    RecyclerView recyclerViewFacebook;
    View layoutFacebookAccount;

    /**
     * Holds every decoded signal entry, including unsynced ones and duplicates, not just the rows
     * on screen. Deletions edit this list and serialize it back to "LIST_ACCOUNT_NAME", so it has
     * to match what the preference holds.
     */
    ArrayList<GetSignalListResult.SignalModel> mListAccount;
    /**
     * Two adapters exist, one per section. Each owns its own filtered copy of the rows, built
     * fresh by initListAccountAdapter or by the Facebook name chain.
     */
    AccountAdapter adapterGoogleAccount;
    AccountAdapter adapterFacebookAccount;

    /**
     * Created lazily on first use and reused afterwards, so every show and dismiss call in this
     * class works on the same dialog instance.
     */
    ProgressDialog progressDialog;
    /**
     * Registered in onCreateView and unregistered in onDestroyView. The two calls must stay paired
     * across view recreation.
     */
    BroadcastReceiver receiverGetListSignalCompleted;
    /**
     * Kept as a field only so that onDestroy can dismiss a confirmation dialog that is still open.
     */
    AlertDialog dialogConfirm;
    /**
     * Passed on to AddAccountDialog when the add row is clicked. If setCallbackManager was not
     * called before then, the dialog receives null.
     */
    CallbackManager callbackManager;

    public void setCallbackManager(CallbackManager callbackManager) {
        this.callbackManager = callbackManager;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The receiver is registered before initView requests the signal-list refresh, so a
        // completion broadcast sent by that refresh already has a listener.
        View rootView = inflater.inflate(R.layout.fragment_calendar_account, container, false);
        registerListSignalReceiver();
        initView(rootView);
        return rootView;
    }

    private void registerListSignalReceiver() {
        // initListSignal returns true only while Facebook name lookups are still running. In that
        // case the progress dialog stays up and the end of the lookup chain dismisses it. Every
        // other outcome dismisses it here.
        receiverGetListSignalCompleted = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!initListSignal()) {
                    dismissProgressDialog();
                }
            }
        };

        // The action is the package name followed by ".listsignal". Any sender has to broadcast
        // exactly this action through LocalBroadcastManager, or the lists never load and the
        // progress dialog stays open.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                receiverGetListSignalCompleted,
                new IntentFilter(getActivity().getPackageName() + ".listsignal")
        );
    }

    private void initView(View rootView) {
        // Only this row gets the fragment as click listener, which is why onClick checks for this
        // single id.
        rootView.findViewById(R.id.layout_add_account).setOnClickListener(this);

        recyclerViewGoogle = rootView.findViewById(R.id.recycler_google_acc);
        layoutGoogleAccount = rootView.findViewById(R.id.layout_google_account);
        recyclerViewFacebook = rootView.findViewById(R.id.recycler_facebook_acc);
        layoutFacebookAccount = rootView.findViewById(R.id.layout_facebook_account);
        // Each RecyclerView needs a layout manager before an adapter is attached, or it lays out
        // nothing.
        recyclerViewGoogle.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewFacebook.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The dialog is shown before the refresh is requested and stays up until the broadcast
        // handler or the Facebook name chain dismisses it. If MainActivity already reports an
        // update in progress, no second request is made and the fragment waits for that update's
        // broadcast.
        showProgressDialog();
        if (!MainActivity.getInstance().isUpdatingSignalList()) {
            MainActivity.getInstance().updateSignalListImmediately(false, null);
        }
    }

    /**
     * Returns true only when Facebook name lookups were started and will finish later. A missing
     * key yields the empty default, which hides both sections and returns false.
     */
    private boolean initListSignal() {
        SharedPreferences sharedPreferences = Utils.getSharedPreferences(getActivity());
        String jsonAccountList = sharedPreferences.getString("LIST_ACCOUNT_NAME", "");
        if (!TextUtils.isEmpty(jsonAccountList)) {
            Type type = new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {
            }.getType();
            Gson g = new Gson();
            // Gson maps the JSON array to SignalModel objects through the reflected generic type.
            // A literal "null" payload gives null, which initListAccountAdapter handles by hiding
            // both sections.
            mListAccount = g.fromJson(jsonAccountList, type);
            return initListAccountAdapter();
        } else {
            layoutGoogleAccount.setVisibility(View.GONE);
            layoutFacebookAccount.setVisibility(View.GONE);
            return false;
        }
    }

    private boolean initListAccountAdapter() {
        ArrayList<GetSignalListResult.SignalModel> listFacebookAccount = new ArrayList<>();
        ArrayList<GetSignalListResult.SignalModel> listGoogleAccount = new ArrayList<>();

        if (mListAccount != null && mListAccount.size() > 0) {
            for (GetSignalListResult.SignalModel model : mListAccount) {
                // Entries whose type matches neither the Facebook nor the Google value pass this
                // test but are added to neither list, so they never appear.
                if (!TextUtils.isEmpty(model.getSignal()) && model.getSyncEvent() == 1) {
                    if (model.getType() == (GetAllSignalsResult.SignalType.SocialLoginTypeFB.getValue())) {
                        boolean isExisted = false;
                        // A linear scan of what has been collected so far keeps the first
                        // occurrence of each signal, compared ignoring case. Later duplicates are
                        // skipped.
                        for (GetSignalListResult.SignalModel item : listFacebookAccount) {
                            if (!TextUtils.isEmpty(item.getSignal()) && !TextUtils.isEmpty(model.getSignal())
                                    && item.getSignal().equalsIgnoreCase(model.getSignal())) {
                                isExisted = true;
                                break;
                            }
                        }
                        if (!isExisted) {
                            listFacebookAccount.add(model);
                        }
                    } else if (model.getType() == (GetAllSignalsResult.SignalType.SocialLoginTypeGG.getValue())) {
                        boolean isExisted = false;
                        for (GetSignalListResult.SignalModel item : listGoogleAccount) {
                            if (!TextUtils.isEmpty(item.getSignal()) && !TextUtils.isEmpty(model.getSignal())
                                    && item.getSignal().equalsIgnoreCase(model.getSignal())) {
                                isExisted = true;
                                break;
                            }
                        }
                        if (!isExisted) {
                            listGoogleAccount.add(model);
                        }
                    }
                }
            }
            // Google rows need no network data, so their adapter is bound at once with type 2. The
            // section layout is passed in so the adapter can hide it when its last row is deleted.
            if (listGoogleAccount.size() > 0) {
                adapterGoogleAccount = new AccountAdapter(listGoogleAccount, layoutGoogleAccount, 2);
                recyclerViewGoogle.setAdapter(adapterGoogleAccount);
                layoutGoogleAccount.setVisibility(View.VISIBLE);
            } else {
                layoutGoogleAccount.setVisibility(View.GONE);
            }
            if (listFacebookAccount.size() > 0) {
                // The dialog is shown again in case the broadcast handler already dismissed it.
                // The Facebook section becomes visible only when the name chain reaches its last
                // account.
                showProgressDialog();
                loadListFacebookAccountInformation(listFacebookAccount);
                return true;
            } else {
                // With no Facebook rows there is nothing asynchronous left to do, so false tells
                // the caller to dismiss the progress dialog.
                layoutFacebookAccount.setVisibility(View.GONE);
                return false;
            }
        } else {
            layoutGoogleAccount.setVisibility(View.GONE);
            layoutFacebookAccount.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Index of the Facebook account whose name request is currently pending. It is a fragment
     * field shared by every OnGetFacebookNameSuccessImpl chain and is reset to 0 each time a new
     * chain starts.
     */
    int facebookAccountIndex = 0;
    /**
     * Starts the chain with the first account. Later accounts are requested one at a time from the
     * callback, so only one lookup is in flight per chain.
     */
    private void loadListFacebookAccountInformation(ArrayList<GetSignalListResult.SignalModel> listFacebookAccount) {
        if (listFacebookAccount != null && listFacebookAccount.size() > 0) {
            facebookAccountIndex = 0;
            loadListFacebookAccountInformation(
                    listFacebookAccount.get(0),
                    new OnGetFacebookNameSuccessImpl(listFacebookAccount)
            );
        }
    }
    /**
     * Looks up one display name. The "facebook_" prefix is stripped from the signal to form the id
     * sent with the stored access token, so "facebook_12345" sends "12345". Every outcome,
     * including failures, calls the callback, which lets the chain move on.
     */
    private void loadListFacebookAccountInformation(GetSignalListResult.SignalModel model, OnGetFacebookNameSuccessListener callback) {
        UserController.getFacebookName(
                new Callback<FacebookGetNameResult>() {
                    @Override
                    public void onResponse(Call<FacebookGetNameResult> call, Response<FacebookGetNameResult> response) {
                        // Retrofit returns a null body for an unsuccessful HTTP response. In that
                        // case the name becomes an empty string instead of stopping the chain.
                        FacebookGetNameResult result = response.body();
                        if (callback != null) {
                            callback.onComplete(result != null ? result.name : "");
                        }
                    }

                    @Override
                    public void onFailure(Call<FacebookGetNameResult> call, Throwable t) {
                        if (callback != null) {
                            // Network or conversion failures also report an empty name, so one bad
                            // account does not stop the remaining lookups.
                            callback.onComplete("");
                        }
                    }
                },
                model.getSignal().replace("facebook_", ""),
                model.getAccessToken()
        );
    }

    /**
     * Callback for one name lookup. It receives an empty string when no name could be fetched.
     */
    interface OnGetFacebookNameSuccessListener {
        void onComplete(String name);
    }
    /**
     * Walks a Facebook list in order. Each completion stores the name at facebookAccountIndex and
     * then requests the next account, passing itself as the callback. With three accounts: index 0
     * finishes and index 1 is requested, index 1 finishes and index 2 is requested, and index 2
     * equals size-1, so the adapter is built.
     */
    class OnGetFacebookNameSuccessImpl implements OnGetFacebookNameSuccessListener {
        ArrayList<GetSignalListResult.SignalModel> listFacebookAccount;

        public OnGetFacebookNameSuccessImpl(ArrayList<GetSignalListResult.SignalModel> listFacebookAccount) {
            this.listFacebookAccount = listFacebookAccount;
        }

        @Override
        public void onComplete(String name) {
            // An empty name is stored as-is. onBindViewHolder then falls back to the text derived
            // from the signal.
            listFacebookAccount.get(facebookAccountIndex).setName(name);
            if (facebookAccountIndex < listFacebookAccount.size() - 1) {
                loadListFacebookAccountInformation(
                        listFacebookAccount.get(++facebookAccountIndex),
                        CalendarAccountFragment.OnGetFacebookNameSuccessImpl.this
                );
            } else if (recyclerViewFacebook != null) {
                // Runs after the last account's name is stored. The list is bound with type 1, and
                // only now is the Facebook section made visible.
                dismissProgressDialog();
                adapterFacebookAccount = new AccountAdapter(listFacebookAccount, layoutFacebookAccount, 1);
                recyclerViewFacebook.setAdapter(adapterFacebookAccount);
                layoutFacebookAccount.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_add_account) {
            // A new dialog is created on every click. It is styled without a frame on a Holo light
            // theme without an action bar.
            AddAccountDialog dialog = new AddAccountDialog();
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
            // Registering this fragment as listener is what makes onAccountChange run after the
            // dialog adds or changes an account.
            dialog.setAccountChangeListener(this);
            dialog.setCallbackManager(callbackManager);
            dialog.show(getActivity().getSupportFragmentManager(), AddAccountDialog.class.getSimpleName());
        }
    }

    /**
     * Reloads both sections from preferences one second after an account change and marks the host
     * ManageCalendarActivity as needing an update. The result of initListAccountAdapter is ignored
     * here, because any progress dialog it shows is dismissed by the Facebook name chain.
     */
    @Override
    public void onAccountChange() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may be detached during the delay. Returning early avoids reading
                // preferences with a null activity.
                if (getActivity() == null) {
                    return;
                }
                SharedPreferences sharedPreferences = Utils.getSharedPreferences(getActivity());
                String jsonAccountList = sharedPreferences.getString("LIST_ACCOUNT_NAME", "");
                if (!TextUtils.isEmpty(jsonAccountList)) {
                    Type type = new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {
                    }.getType();
                    Gson g = new Gson();
                    mListAccount = g.fromJson(jsonAccountList, type);
                    // This runs the same filtering, de-duplication and Facebook name lookup as the
                    // initial load, replacing both adapters.
                    initListAccountAdapter();
                } else {
                    layoutGoogleAccount.setVisibility(View.GONE);
                    layoutFacebookAccount.setVisibility(View.GONE);
                }
                ((ManageCalendarActivity) getActivity()).setNeedToUpdate(true);
            }
        }, 1000l);
    }

    /**
     * Binds one section's rows and handles their deletion. Type 1 marks Facebook rows (fetched
     * name, graph avatar) and type 2 marks Google rows (initial letter, optional photo).
     * listAccount is the filtered list this adapter edits on delete, and parentView is the section
     * hidden once that list is empty.
     */
    class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.ViewHolder> {
        ArrayList<GetSignalListResult.SignalModel> listAccount;
        int type;
        View parentView;

        public AccountAdapter(ArrayList<GetSignalListResult.SignalModel> listAccount, View parentView, int type) {
            this.listAccount = listAccount;
            this.parentView = parentView;
            this.type = type;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row uses the same item_account layout. The type field, not viewType, decides
            // how it is filled.
            return new ViewHolder(
                    LayoutInflater.from(getActivity()).inflate(R.layout.item_account, parent, false)
            );
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            GetSignalListResult.SignalModel user = listAccount.get(position);
            // The account name comes from the signal through Utils.getEmailFromSignal. It is
            // displayed, used as the Google removal key and used to select which stored events to
            // delete.
            String accountName = Utils.getEmailFromSignal(user.getSignal());
            // Facebook rows prefer the name fetched by the lookup chain and fall back to the
            // derived account name when that lookup stored an empty string.
            if (type == 1) {
                if (!TextUtils.isEmpty(user.getName()))
                    holder.tvAccountName.setText(user.getName());
                else
                    holder.tvAccountName.setText(accountName);
            } else {
                holder.tvAccountName.setText(accountName);
            }
            // A fresh listener is set on every bind, capturing this row's user and accountName.
            // Recycled views therefore never delete a previously bound account.
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogConfirm = new AlertDialog.Builder(getActivity())
                            .setMessage(getString(R.string.msg_delete_account))
                            .setTitle("Xác nhận")
                            .setPositiveButton("Có", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The progress dialog is shown before any branch starts. Each
                                    // branch below later calls dismissProgressDialog on at least
                                    // one of its paths.
                                    showProgressDialog();

                                    // Google removal first runs UpdateGoogleCalendarAsyncTask for
                                    // a one-element list holding only this signal, with the flag
                                    // set to true. The server-side removal is attempted only if
                                    // that task reports success.
                                    if (type == 2) {
                                        ArrayList<GetSignalListResult.SignalModel> lstSignal = new ArrayList<>();
                                        lstSignal.add(user);
                                        new DataController.UpdateGoogleCalendarAsyncTask(getActivity(), new OnCompleteUpdateListener() {
                                            @Override
                                            public void onComplete(boolean isSuccess) {
                                                if (isSuccess) {
                                                    // The secret key is read from preferences. When it
                                                    // is empty, no removal request is sent and no local
                                                    // data changes; the dialog is still dismissed below.
                                                    String secretKey = Utils.getSharedPreferences(getActivity()).getString("SECRET_KEY", "");
                                                    if (!TextUtils.isEmpty(secretKey)) {
                                                        UserController.removeSignal(new Callback<SimpleResult>() {
                                                                                        @Override
                                                                                        public void onResponse(
                                                                                                Call<SimpleResult> call,
                                                                                                Response<SimpleResult> response
                                                                                        ) {
                                                                                            // A null body, as Retrofit gives for an unsuccessful
                                                                                            // HTTP response, leaves every list unchanged and
                                                                                            // shows no message.
                                                                                            SimpleResult resultRemoveAccount = response.body();
                                                                                            if (resultRemoveAccount != null) {
                                                                                                ArrayList<String> error = resultRemoveAccount.getError();
                                                                                                // A status of "1" is treated as success. Any other
                                                                                                // value goes to the error branch below.
                                                                                                if ("1".equals(resultRemoveAccount.getStatus())) {
                                                                                                    // The row position is looked up again by object
                                                                                                    // instead of reusing the bind position, which
                                                                                                    // earlier removals may have shifted.
                                                                                                    int currentPosition = listAccount.indexOf(user);
                                                                                                    if (mListAccount != null) {
                                                                                                        // The loop runs backwards so removing an index does
                                                                                                        // not skip the next element. It drops every entry in
                                                                                                        // the full list whose signal equals this user's
                                                                                                        // signal exactly, unsynced duplicates included.
                                                                                                        for (int i = mListAccount.size() - 1; i >= 0; i--) {
                                                                                                            GetSignalListResult.SignalModel signalModel = mListAccount.get(i);
                                                                                                            if (currentPosition >= 0) {
                                                                                                                if (TextUtils.equals(user.getSignal(), signalModel.getSignal())) {
                                                                                                                    mListAccount.remove(i);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }

                                                                                                    if (currentPosition >= 0) {
                                                                                                        listAccount.remove(currentPosition);
                                                                                                        // notifyItemRemoved with the recomputed index
                                                                                                        // animates out just this row and keeps the positions
                                                                                                        // of the others correct.
                                                                                                        notifyItemRemoved(currentPosition);
                                                                                                    }
                                                                                                    // Once the last Google row is gone, the whole Google
                                                                                                    // section is hidden.
                                                                                                    if (listAccount.size() == 0) {
                                                                                                        if (parentView != null) {
                                                                                                            parentView.setVisibility(View.GONE);
                                                                                                        }
                                                                                                    }

                                                                                                    Type type = new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {
                                                                                                    }.getType();
                                                                                                    Gson g = new Gson();
                                                                                                    // The reduced full list is serialized so the next
                                                                                                    // load no longer shows this account.
                                                                                                    String json = g.toJson(mListAccount, type);

                                                                                                    // The preference write is skipped when the activity
                                                                                                    // is gone or finishing.
                                                                                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                                                                                        Utils.getSharedPreferences(getActivity()).edit().putString("LIST_ACCOUNT_NAME", json).apply();
                                                                                                    }

                                                                                                    Log.e(TAG, "==========> update gg calendar success");
                                                                                                    // Google events stored for this account are deleted
                                                                                                    // one by one through EventUtil.onDeleteEvent. After
                                                                                                    // that, the database rows for the account are
                                                                                                    // cleared in one call, even when no activity was
                                                                                                    // available for the per-event step.
                                                                                                    ArrayList<EventModel> eventList = DatabaseEventHelper.getGoogleCalendarEvent(accountName);
                                                                                                    if (eventList != null && getActivity() != null) {
                                                                                                        for (EventModel event : eventList) {
                                                                                                            EventUtil.onDeleteEvent(getActivity(), event);
                                                                                                        }
                                                                                                    }
                                                                                                    DatabaseEventHelper.deleteAllGoogleCalendarEvent(accountName);

                                                                                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                                                                                        // "GOOGLE_CALENDAR_LIST" holds CalendarListModel
                                                                                                        // entries. Those whose email equals accountName are
                                                                                                        // removed, and the rest are written back and passed
                                                                                                        // to Utils.loadCalendarListModel.
                                                                                                        String calendarJsonList = Utils.getSharedPreferences(getActivity())
                                                                                                                .getString("GOOGLE_CALENDAR_LIST", "");
                                                                                                        ArrayList<CalendarListModel> listEmailSync = null;
                                                                                                        Type type2 = new com.google.gson.reflect.TypeToken<ArrayList<CalendarListModel>>() {}.getType();
                                                                                                        if (!TextUtils.isEmpty(json)) {
                                                                                                            listEmailSync = g.fromJson(calendarJsonList, type2);
                                                                                                        }
                                                                                                        // Gson returns null for empty input, so a missing
                                                                                                        // list becomes an empty one before the loop.
                                                                                                        if (listEmailSync == null) {
                                                                                                            listEmailSync = new ArrayList<>();
                                                                                                        }
                                                                                                        // Backward iteration again lets entries be removed
                                                                                                        // by index without skipping any.
                                                                                                        for (int i = listEmailSync.size() - 1; i >= 0; i--) {
                                                                                                            CalendarListModel calendar = listEmailSync.get(i);
                                                                                                            if (TextUtils.equals(calendar.getEmail(), accountName)) {
                                                                                                                listEmailSync.remove(i);
                                                                                                            }
                                                                                                        }

                                                                                                        // The host activity is marked as needing an update
                                                                                                        // before the new calendar list is stored and loaded.
                                                                                                        String jsonCalList = g.toJson(listEmailSync, type2);
                                                                                                        ((ManageCalendarActivity) getActivity()).setNeedToUpdate(true);

                                                                                                        Utils.getSharedPreferences(getActivity()).edit().putString("GOOGLE_CALENDAR_LIST", jsonCalList).apply();
                                                                                                        Utils.loadCalendarListModel(listEmailSync);
                                                                                                    }
                                                                                                } else {
                                                                                                    // For a non-success status, the first error code is
                                                                                                    // mapped to a message through ErrorDatabase. The
                                                                                                    // default error string is used when that message is
                                                                                                    // empty or when no codes were returned.
                                                                                                    if (error != null && error.size() > 0) {
                                                                                                        String messError = ErrorDatabase.getInstance(getActivity()).getContentFromCode(error.get(0));
                                                                                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                                                                                            if (!TextUtils.isEmpty(messError)) {
                                                                                                                Toast.makeText(getActivity(), messError, Toast.LENGTH_SHORT).show();
                                                                                                            } else {
                                                                                                                Toast.makeText(getActivity(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                                                                                                            }
                                                                                                        }
                                                                                                    } else {
                                                                                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                                                                                            Toast.makeText(getActivity(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }

                                                                                        // On a transport failure the lists and preferences
                                                                                        // stay as they were. Only a log line and a default
                                                                                        // error toast are produced.
                                                                                        @Override
                                                                                        public void onFailure(
                                                                                                Call<SimpleResult> call,
                                                                                                Throwable t
                                                                                        ) {
                                                                                            Log.e(TAG, "===========> error while remove signal: " + t.getMessage());
                                                                                            if (getActivity() != null && !getActivity().isFinishing()) {
                                                                                                Toast.makeText(getActivity(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                                                                                            }
                                                                                        }
                                                                                    },
                                                                secretKey,
                                                                accountName
                                                        );
                                                    }
                                                } else {
                                                    // When the Google update task fails, no server
                                                    // removal is attempted and a connection message is
                                                    // shown instead.
                                                    Toast.makeText(getActivity(), getString(R.string.msg_connect_google), Toast.LENGTH_SHORT).show();
                                                }
                                                // This runs for both outcomes right after
                                                // removeSignal is enqueued, so the dialog closes
                                                // before the server has answered.
                                                dismissProgressDialog();
                                            }
                                        }, true, lstSignal).execute();
                                    } else if (type == 1) {
                                        // Facebook removal loads the stored
                                        // FacebookCalendarListModel list from
                                        // "FACEBOOK_CALENDAR_LIST_NEW". It picks the first model,
                                        // in stored order, whose id occurs anywhere in this user's
                                        // signal string.
                                        ArrayList<FacebookCalendarListModel> mListCalendarName = new ArrayList<>();
                                        Type type = new com.google.gson.reflect.TypeToken<ArrayList<FacebookCalendarListModel>>() {
                                        }.getType();
                                        Gson g = new Gson();
                                        String json = Utils.getSharedPreferences(getContext()).getString("FACEBOOK_CALENDAR_LIST_NEW", "");
                                        // The application context is captured here so the
                                        // background task below has a context that does not depend
                                        // on this activity.
                                        final android.content.Context context = getActivity().getApplicationContext();
                                        if (!TextUtils.isEmpty(json)) {
                                            mListCalendarName.addAll(g.fromJson(json, type));
                                            if (mListCalendarName.size() > 0) {
                                                FacebookCalendarListModel facebookModel = null;
                                                for (FacebookCalendarListModel calendar : mListCalendarName) {
                                                    if (user.getSignal().contains(calendar.getId())) {
                                                        facebookModel = calendar;
                                                        break;
                                                    }
                                                }
                                                if (facebookModel != null) {
                                                    // The removal request uses "facebook_" followed by
                                                    // the matched model's id, not the row's signal
                                                    // string.
                                                    String secretKey = Utils.getSharedPreferences(getActivity()).getString("SECRET_KEY", "");
                                                    final FacebookCalendarListModel facebookCalendarListModel = facebookModel;
                                                    UserController.removeSignal(new Callback<SimpleResult>() {
                                                        @Override
                                                        public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                                                            SimpleResult resultRemoveAccount = response.body();
                                                            if (resultRemoveAccount != null) {
                                                                ArrayList<String> error = resultRemoveAccount.getError();
                                                                if ("1".equals(resultRemoveAccount.getStatus())) {
                                                                    if (facebookCalendarListModel != null) {
                                                                        // Local cleanup runs off the main thread.
                                                                        // doInBackground deletes events and rewrites the
                                                                        // calendar list, and onPostExecute then updates the
                                                                        // adapter and the in-memory data on the UI thread.
                                                                        new AsyncTask<Void, Void, Void>() {
                                                                            @Override
                                                                            protected Void doInBackground(Void... voids) {
                                                                                // Each calendar in the matched model has its own
                                                                                // event type. For every type, all events of that
                                                                                // type are deleted through EventUtil and then
                                                                                // cleared from the database.
                                                                                ArrayList<FacebookCalendarModel> listCalendar = facebookCalendarListModel.getListCalendar();
                                                                                if (listCalendar != null) {
                                                                                    for (FacebookCalendarModel event : listCalendar) {
                                                                                        int type = event.getType();
                                                                                        ArrayList<EventModel> eventList = DatabaseEventHelper.getAllEventUserType(type);
                                                                                        if (eventList != null) {
                                                                                            for (EventModel evt : eventList) {
                                                                                                if (context != null)
                                                                                                    EventUtil.onDeleteEvent(context, evt);
                                                                                            }
                                                                                        }
                                                                                        DatabaseEventHelper.deleteAllFacebookEvent(type);
                                                                                    }
                                                                                }
                                                                                if (context != null) {
                                                                                    // The model being removed is the same instance found
                                                                                    // in this list earlier, so remove matches it even
                                                                                    // without a custom equals.
                                                                                    mListCalendarName.remove(facebookCalendarListModel);
                                                                                    Type type = new com.google.gson.reflect.TypeToken<ArrayList<FacebookCalendarListModel>>() {
                                                                                    }.getType();
                                                                                    String json = new Gson().toJson(mListCalendarName, type);
                                                                                    // The reduced list is written with MainActivity's
                                                                                    // instance as context.
                                                                                    Utils.getSharedPreferences(MainActivity.getInstance()).edit().putString("FACEBOOK_CALENDAR_LIST_NEW", json).apply();
                                                                                }
                                                                                return null;
                                                                            }

                                                                            @Override
                                                                            protected void onPostExecute(Void aVoid) {
                                                                                super.onPostExecute(aVoid);
                                                                                dismissProgressDialog();
                                                                                // As on the Google path, the position is looked up
                                                                                // again by object before the row is removed and
                                                                                // animated out.
                                                                                int currentPosition = listAccount.indexOf(user);
                                                                                if (currentPosition >= 0) {
                                                                                    listAccount.remove(currentPosition);
                                                                                    notifyItemRemoved(currentPosition);
                                                                                }
                                                                                if (listAccount.size() == 0) {
                                                                                    if (parentView != null) {
                                                                                        parentView.setVisibility(View.GONE);
                                                                                    }
                                                                                }
                                                                                // clearData runs before init so EventUtil is rebuilt
                                                                                // from the now-reduced database. After that,
                                                                                // CalendarManager, the Facebook calendar menu and
                                                                                // the event data are refreshed.
                                                                                if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                                                                                    EventUtil.clearData();
                                                                                    EventUtil.init(MainActivity.getInstance());
                                                                                    CalendarManager.init();

                                                                                    if (MainActivity.getInstance().getEventFragment() != null)
                                                                                        MainActivity.getInstance().getEventFragment().initFacebookCalendarMenu();
                                                                                    MainActivity.getInstance().updateEventData();

                                                                                    int j;
                                                                                    int size = mListAccount.size();
                                                                                    if (size > 0) {
                                                                                        // Stop syncing events for the removed Facebook account
                                                                                        for (j = size - 1; j >= 0; j--) {
                                                                                            GetSignalListResult.SignalModel model = mListAccount.get(j);
                                                                                            String signal = model.getSignal();
                                                                                            // Only entries with the "facebook_" prefix are
                                                                                            // compared, case-insensitively. The loop breaks at
                                                                                            // the first match counted from the end, so a single
                                                                                            // entry is changed.
                                                                                            if (!TextUtils.isEmpty(signal) && signal.startsWith("facebook_")) {
                                                                                                if (!TextUtils.isEmpty(user.getSignal()) && user.getSignal().equalsIgnoreCase(signal)) {
                                                                                                    model.setSyncEvent(0);
                                                                                                    mListAccount.set(j, model);
                                                                                                    break;
                                                                                                }
                                                                                            }
                                                                                        }

                                                                                        Type type = new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {
                                                                                        }.getType();
                                                                                        Gson g = new Gson();
                                                                                        String json = g.toJson(mListAccount, type);
                                                                                        // Persisting here lets the next decode of
                                                                                        // "LIST_ACCOUNT_NAME" see the cleared sync flag.
                                                                                        Utils.getSharedPreferences(MainActivity.getInstance()).edit().putString("LIST_ACCOUNT_NAME", json).apply();
                                                                                    }
                                                                                }
                                                                            }
                                                                        }.execute();
                                                                    } else {
                                                                        dismissProgressDialog();
                                                                    }
                                                                } else {
                                                                    // Same error handling as the Google path: the first
                                                                    // error code is mapped to a message, with the
                                                                    // default string as fallback. The dialog is
                                                                    // dismissed before the toast.
                                                                    if (error != null && error.size() > 0) {
                                                                        dismissProgressDialog();
                                                                        String messError = ErrorDatabase.getInstance(getActivity()).getContentFromCode(error.get(0));
                                                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                                                            if (!TextUtils.isEmpty(messError)) {
                                                                                Toast.makeText(getActivity(), messError, Toast.LENGTH_SHORT).show();
                                                                            } else {
                                                                                Toast.makeText(getActivity(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                                                                            }
                                                                        }
                                                                    } else {
                                                                        // When the server returns no error codes, the dialog
                                                                        // is dismissed and a toast shown only while the
                                                                        // activity is alive. Otherwise onDestroy dismisses
                                                                        // the dialog later.
                                                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                                                            dismissProgressDialog();
                                                                            Toast.makeText(getActivity(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                                                                        }
                                                                    }
                                                                }
                                                            } else {
                                                                // A null response body is handled like a generic
                                                                // failure: the dialog is dismissed and the default
                                                                // message shown while the activity is alive.
                                                                if (getActivity() != null && !getActivity().isFinishing()) {
                                                                    dismissProgressDialog();
                                                                    Toast.makeText(getActivity(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<SimpleResult> call, Throwable t) {
                                                            // On a transport failure nothing local is deleted.
                                                            // The dialog is dismissed and, if the activity is
                                                            // alive, a default error toast is shown.
                                                            Log.e(TAG, "=======> fail to edit signal facebook: " + t.getMessage());
                                                            dismissProgressDialog();
                                                            if (getActivity() != null && !getActivity().isFinishing()) {
                                                                Toast.makeText(getActivity(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    }, secretKey, "facebook_" + facebookModel.getId());
                                                } else {
                                                    // When no stored calendar model matches the signal,
                                                    // no request is sent and the row stays listed.
                                                    dismissProgressDialog();
                                                }
                                            } else {
                                                // An empty decoded calendar list also ends the
                                                // deletion without any change.
                                                dismissProgressDialog();
                                            }
                                        } else {
                                            // No stored Facebook calendar list at all means
                                            // nothing can be removed, so only the dialog is
                                            // closed.
                                            dismissProgressDialog();
                                        }
                                    }
                                }
                            })
                            .setNegativeButton("Không", new DialogInterface.OnClickListener() {
                                // The negative button only closes the confirmation. No progress
                                // dialog was shown, so none needs dismissing.
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            });

            // Facebook rows always show the image view and hide the letter badge. The picture is
            // loaded from the public Graph picture endpoint, using the value
            // Utils.getEmailFromSignal returns for this signal as the user id.
            if (type == 1) {
                holder.imgAvatar.setVisibility(View.VISIBLE);
                holder.tvAvatar.setVisibility(View.GONE);
                String userId = Utils.getEmailFromSignal(user.getSignal());
                // This branch uses the shared ImageLoader without the isInited check made in the
                // Google branch.
                ImageLoader.getInstance().displayImage("https://graph.facebook.com/" + userId + "/picture?type=large", holder.imgAvatar, Utils.displayImageOptions);
            } else if (type == 2) {
                // Google rows show a letter badge. When a photo URI exists, the photo is loaded
                // into the image view as well. Otherwise the image view is hidden and the badge
                // background is tinted with gg_background_color.
                holder.tvAvatar.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(accountName)) {
                    String avatarName = accountName.substring(0, 1);
                    holder.tvAvatar.setText(avatarName.toUpperCase());
                    Drawable drawable = holder.tvAvatar.getBackground();

                    if (!TextUtils.isEmpty(user.getPhotoUri())) {
                        holder.imgAvatar.setVisibility(View.VISIBLE);
                        ImageLoader imageLoader = ImageLoader.getInstance();
                        // ImageLoader throws if used before init, so a default configuration is
                        // created on first use.
                        if (!imageLoader.isInited()) {
                            imageLoader.init(ImageLoaderConfiguration.createDefault(getContext()));
                        }
                        ImageLoader.getInstance().displayImage(user.getPhotoUri(), holder.imgAvatar, Utils.displayImageOptions);
                    } else {
                        holder.imgAvatar.setVisibility(View.GONE);
                        // setColor exists only on GradientDrawable, so the tint applies only when
                        // the badge background is one.
                        if (drawable instanceof GradientDrawable) {
                            ((GradientDrawable) drawable).setColor(ContextCompat.getColor(getActivity(), R.color.gg_background_color));
                        }
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null list reports zero rows, so an adapter built without data still binds nothing
            // without crashing.
            return listAccount != null ? listAccount.size() : 0;
        }

        /**
         * Looks up the four row views once per inflated row so binding does not repeat
         * findViewById.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvAccountName;
            ImageView imgAvatar;
            ImageView imgDelete;
            TextView tvAvatar;

            public ViewHolder(View itemView) {
                super(itemView);
                imgAvatar = (ImageView) itemView.findViewById(R.id.img_avatar);
                tvAvatar = (TextView) itemView.findViewById(R.id.tv_avatar);
                tvAccountName = itemView.findViewById(R.id.tv_account_name);
                imgDelete = itemView.findViewById(R.id.img_delete);
            }
        }
    }

    /**
     * Reuses one dialog for the fragment's lifetime. It cannot be cancelled by touch or the back
     * key, so it stays until code dismisses it, and repeated calls just show the same instance
     * again.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Đang tải");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    /**
     * Does nothing if no dialog was ever created, so it can be called from any completion path.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the registration in onCreateView. A recreated view registers
        // a new receiver instead of stacking a second one.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiverGetListSignalCompleted);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The confirmation and progress dialogs are dismissed when the fragment is destroyed, so
        // neither stays attached to a window that is going away.
        if (dialogConfirm != null)
            dialogConfirm.dismiss();
        dismissProgressDialog();
    }
}
