/*
 * Shows a list of DongDaoContent items as rows with a title and a short description preview. The
 * constructor starts a background thread that fills listDescription with trimmed previews. getView
 * shows a preview if it is ready; otherwise it blanks the field and calls setTextDescription,
 * which checks again every 200 ms while the row stays between firstVisibleItem and endVisibleItem.
 * The caller must keep those two public fields current, because they decide whether the retry loop
 * goes on or stops. setList swaps the backing list and grows the preview array to match.
 */
package com.norrolin.lichviet.khamphaold.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norrolin.lichviet.khamphaold.model.DongDaoContent;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Arrays;

public class SearchListViewAdapter extends ArrayAdapter<DongDaoContent> {

    private Activity activity;
    private ArrayList<DongDaoContent> list;
    private Context context;
    private int IDLayout;

    public String[] listDescription;

    public SearchListViewAdapter(Activity activity, Context context, ArrayList<DongDaoContent> list) {
        super(activity, R.layout.item_vhv_sticky, list);
        this.activity = activity;
        this.list = list;
        this.context = context;
        // Sized to the list so getView can index it before the thread replaces it. Slots start
        // null, and getView treats null the same as an empty preview.
        listDescription = new String[list.size()];

        // Prepare short previews (max 150 chars) of the first seven descriptions in the background
        new Thread(new Runnable() {
            @Override
            public void run() {
                listDescription = new String[SearchListViewAdapter.this.list.size()];

                for (int i = 0; i < SearchListViewAdapter.this.list.size(); i++) {
                    listDescription[i] = "";
                }

                for (int i = 0; i < SearchListViewAdapter.this.list.size(); i++) {
                    String description = SearchListViewAdapter.this.list.get(i).getDescription();
                    try {
                        // A 200-character description becomes its first 150 characters, while an
                        // 80-character one stays whole. If getDescription returns null, the
                        // exception is swallowed and the slot keeps the empty string set above.
                        listDescription[i] = description.substring(0, 150 > description.length() ? description.length() : 150);
                    } catch (Exception e) {

                    }
                    if (i == 6)
                        break;
                }
            }
        }).start();
    }

    /**
     * Stored as the row view's tag so a recycled row can skip findViewById. The position field is
     * set only when the row is first inflated, not on reuse.
     */
    static class ViewHolder {
        TextView title;
        TextView description;
        int position;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * The Handler is bound to the calling thread's Looper, so this must run on the UI thread, as
     * it does from getView. Each try waits 200 ms. If the preview is still empty and the position
     * lies in the visible range, the method schedules itself again, so the loop ends when the
     * preview arrives or the row scrolls out.
     */
    public void setTextDescription(final TextView textView, final int position) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (listDescription[position] != null && listDescription[position].length() > 0) {
                    textView.setText(listDescription[position]);
                    textView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
                } else {
                    if (position >= firstVisibleItem && position <= endVisibleItem) {
                        setTextDescription(textView, position);
                    }
                }
            }
        }, 200);


    }

    public void setList(ArrayList<DongDaoContent> list) {
        this.list = list;
        // The array only grows. Arrays.copyOf keeps the existing previews and pads new slots with
        // null, so going from 7 to 10 entries adds three nulls. A shorter list leaves the array
        // longer than the list.
        if (list.size() > listDescription.length)
            listDescription = Arrays.copyOf(listDescription, list.size());
    }

    /**
     * The visible row range, inclusive at both ends, is written from outside the adapter and read
     * again by setTextDescription on every retry.
     */
    public int firstVisibleItem, endVisibleItem;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;

        if (convertView == null) {
            final ViewHolder holder = new ViewHolder();
            holder.position = position;
            LayoutInflater inflater = activity.getLayoutInflater();

            view = inflater.inflate(R.layout.item_vhv_sticky, null);

            holder.title = (TextView) view.findViewById(R.id.tv_title);
            holder.description = (TextView) view.findViewById(R.id.tv_description);

            view.setTag(holder);

        } else {
            view = convertView;
        }

        ViewHolder holder = (ViewHolder) view.getTag();

        holder.title.setText(list.get(position).getTitle());

        if (listDescription[position] != null && listDescription[position].length() > 0) {
            holder.description.setText(listDescription[position]);
        } else {
            // Clears text left over from the recycled row before the delayed fill runs.
            holder.description.setText("");
            setTextDescription(holder.description, position);
        }

        return view;

    }
}
