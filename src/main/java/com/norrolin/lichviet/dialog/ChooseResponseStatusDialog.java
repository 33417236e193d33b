/*
 * Shows a list of response-status labels, marks the one equal to currentStatus with a blue tick,
 * and sends the chosen status to the delegate. A tap on a row converts its label through
 * EventUtil.getResponseStatus, calls the delegate if one is set, and closes the dialog. There is
 * no separate confirm step.
 */
package com.norrolin.lichviet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.norrolin.lichviet.util.EventUtil;
import com.minotro.lichvietnam.R;

import java.util.List;

public class ChooseResponseStatusDialog extends Dialog implements View.OnClickListener {

    List<String> listStatus;
    OnChooseResponseStatus delegate;
    /**
     * Compared with each label by equals; while it is null, no row gets the blue tick.
     */
    String currentStatus;
    Context context;

    public ChooseResponseStatusDialog(Context context, List<String> list, OnChooseResponseStatus delegate, int themeResId) {
        super(context, themeResId);
        // The layout is set before setListener and initUI, because both look up views in it.
        setContentView(R.layout.dialog_event_choose_loop);
        this.delegate = delegate;
        this.listStatus = list;
        this.context = context;
        setListener();
        initUI();
    }

    private void setListener() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_header)).setText("Tham gia");
        // The done button is hidden because a tap on a row both chooses and closes.
        findViewById(R.id.tv_done).setVisibility(View.GONE);
    }

    private void initUI() {
        ListView lvResponse = (ListView) findViewById(R.id.list_view);
        lvResponse.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return listStatus != null ? listStatus.size() : 0;
            }

            @Override
            public Object getItem(int position) {
                return listStatus.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup viewGroup) {
                // A fresh row is inflated on every call; the view offered for reuse is ignored.
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_listview_choose_loop, viewGroup, false);
                View viewIcon = view.findViewById(R.id.img_icon);
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_description);
                // getView reads currentStatus each time a row is drawn. A status set before the
                // rows are drawn is shown, but a later change only appears when the list redraws.
                if (listStatus.get(position).equals(currentStatus)) {
                    viewIcon.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.sukien_nhacnho_tick_blue, null));
                } else {
                    viewIcon.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.sukien_nhacnho_tick_white, null));
                }
                tvTitle.setText(listStatus.get(position));
                return view;
            }
        });
        lvResponse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                if (delegate != null) {
                    // The delegate gets the value EventUtil maps from the label, not the label
                    // itself. The dialog closes even when no delegate is set.
                    delegate.onChoose(EventUtil.getResponseStatus(context, listStatus.get(index)));
                }
                dismiss();
            }
        });
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                dismiss();
                break;
        }
    }


    // callback
    public interface OnChooseResponseStatus {
        /**
         * Receives the converted status string from EventUtil.getResponseStatus.
         */
        void onChoose(String t);
    }
}
