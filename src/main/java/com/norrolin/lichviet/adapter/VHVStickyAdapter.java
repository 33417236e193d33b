/*
 * Feeds a sticky-header list of articles, where each row shows an article title and its content.
 * The list library asks for a header per row through getHeaderId and getHeaderView. Sections are
 * described by two parallel lists: the header texts, and the row position where each section
 * starts. The start positions must be ascending and match the texts one to one.
 */
package com.norrolin.lichviet.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.lichviet.model.ArticleModel;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class VHVStickyAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    ArrayList<String> listHeader;
    /**
     * The start row of each section, parallel to listHeader; getHeaderId assumes these values are
     * ascending.
     */
    ArrayList<Integer> listHeaderInt;
    ArrayList<ArticleModel> listArticle;

    public VHVStickyAdapter(ArrayList<String> listHeader,
                            ArrayList<Integer> listHeaderInt,
                            ArrayList<ArticleModel> listArticle) {
        this.listHeader = listHeader;
        this.listHeaderInt = listHeaderInt;
        this.listArticle = listArticle;
    }

    @Override
    public int getCount() {
        return listArticle.size();
    }

    @Override
    public Object getItem(int position) {
        return listArticle.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView tvTitle;
        TextView tvDescription;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when no recycled row is passed in; the holder caches both TextViews in the
        // tag so later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vhv_sticky, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvDescription = (TextView) convertView.findViewById(R.id.tv_description);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(listArticle.get(position).getTitle());
        String content = listArticle.get(position).getContent();
        if (!TextUtils.isEmpty(content)) {
            if (content.contains("\n")) {
                // Trong content có carriage return (\n), khi sử dụng hàm Html.fromHtml()
                // nó sẽ bỏ các ký tự đó đi, khiến content trở nên dính liên tiếp nhau
                // vì thế dùng hàm setText trực tiếp
                holder.tvDescription.setText(content);
            } else {
                // Nếu không chứa các ký tự \n, dùng hàm Html.fromHtml() như bth để tạo thẻ html
                holder.tvDescription.setText(Html.fromHtml(content), TextView.BufferType.SPANNABLE);
            }
        } else {
            // Cleared explicitly so a recycled row does not keep the previous article's
            // description.
            holder.tvDescription.setText("");
        }

        return convertView;
    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        TextView tv = convertView == null ? (TextView) LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_vhv_sticky_header, null)
                : (TextView) convertView;
        // The header id doubles as the index into listHeader, so the same value is both the
        // section key and the text to show.
        long headerId = (int) getHeaderId(position);
        tv.setText(listHeader.get((int) headerId));
        return tv;
    }

    @Override
    public long getHeaderId(int position) {
        // Returns the last section whose start is at or below position. With starts [0, 3, 7],
        // position 4 stops at index 2 (4 < 7) and gives 1, while position 8 never stops and keeps
        // the default 2.
        long headerId = listHeader.size() - 1;
        for (int index = 0; index < listHeader.size(); index++) {
            if (position < listHeaderInt.get(index)) {
                headerId = index - 1;
                break;
            }
        }

        return headerId;
    }
}
