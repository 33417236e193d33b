/*
 * Lists the users on the biorhythm edit screen, one row per User, with name and birthday. Edit and
 * delete taps are passed back to BioRhmthyEditFragment with the row's current position; the
 * fragment looks up and changes the user. swapData replaces the whole list and redraws every row.
 */
package com.norrolin.lichviet.khamphaold.nhipsinhhoc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.khamphaold.nhipsinhhoc.fragment.BioRhmthyEditFragment;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.User;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

/**
 * The people followed on the biorhythm screen, each with edit and delete buttons (hidden for the
 * user's own entry, which is not editable).
 */
public class RecycleViewBioRhmthyEditAdapter extends RecyclerView.Adapter<RecycleViewBioRhmthyEditAdapter.ViewHolder> {

    private ArrayList<User> listUser;
    private final Context context;
    private final BioRhmthyEditFragment fragment;

    public RecycleViewBioRhmthyEditAdapter(ArrayList<User> listUser, Context context, BioRhmthyEditFragment fragment) {
        this.listUser = listUser;
        this.context = context;
        this.fragment = fragment;
    }

    public void swapData(ArrayList<User> listUser) {
        // Keeps its own copy, so later changes to the caller's list do not reach the adapter until
        // swapData is called again.
        this.listUser = new ArrayList<>(listUser);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_edit_user_bio, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        User user = listUser.get(position);
        holder.tvName.setText(user.getName());
        holder.tvBirthday.setText(user.getBirthDay());
        // Visibility is set in both directions because holders are recycled; a row reused from an
        // editable user would otherwise keep its buttons.
        int visibility = user.isEditable() ? View.VISIBLE : View.GONE;
        holder.btnEdit.setVisibility(visibility);
        holder.btnDelete.setVisibility(visibility);
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, so it stays
                // correct after rows above are added or removed.
                fragment.editUser(holder.getAdapterPosition());
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.showDialogDelete(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the list held at the moment, the one the constructor or the last
        // swapData gave.
        return listUser.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvBirthday;
        View btnEdit;
        View btnDelete;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvBirthday = itemView.findViewById(R.id.tvDate);
            btnEdit = itemView.findViewById(R.id.btn_edit);
            btnDelete = itemView.findViewById(R.id.btn_delete);
        }
    }
}
