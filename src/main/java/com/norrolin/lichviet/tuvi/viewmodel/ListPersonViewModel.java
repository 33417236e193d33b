/*
 * Lists the saved people from HoroscopeDatabaseHandler and routes the list's actions. The
 * constructor installs an adapter that reads the persons field on every call. reload then replaces
 * that field from the database and refreshes the list and its empty view; a confirmed delete
 * reloads the same way. Choosing a person hands them to the chart fragment found by tag and closes
 * the list, while the add and back buttons go through BackStackViewModel.
 */
package com.norrolin.lichviet.tuvi.viewmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.tuvi.database.HoroscopeDatabaseHandler;
import com.norrolin.lichviet.tuvi.model.PersonModel;
import com.norrolin.lichviet.tuvi.view.fragment.AnSaoTuViFragment;
import com.norrolin.lichviet.tuvi.view.fragment.LaSoTuViFragment;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.ListpersonFragmentBinding;

import java.util.ArrayList;

/**
 * View model of the saved charts: tapping a person shows their chart, holding asks to delete it,
 * the add button opens an empty birth-data form.
 */
public class ListPersonViewModel extends BackStackViewModel {

    private final ListpersonFragmentBinding binding;
    private final HoroscopeDatabaseHandler database;
    /**
     * Replaced wholesale by reload rather than edited in place, so the adapter must keep reading
     * this field instead of holding its own copy.
     */
    private ArrayList<PersonModel> persons = new ArrayList<>();

    public ListPersonViewModel(ListpersonFragmentBinding binding, Activity activity) {
        super(activity);
        this.binding = binding;
        this.database = new HoroscopeDatabaseHandler(activity);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerview.setAdapter(new RecyclerView.Adapter<Holder>() {
            @Override
            public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person_tuvi, parent, false));
            }

            @Override
            public void onBindViewHolder(final Holder holder, int position) {
                PersonModel person = persons.get(position);
                holder.tvName.setText(person.getName());
                holder.tvInfo.setText(person.getGender() + " - " + person.getBirthday() + " - " + person.getHours());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition gives the row's position when tapped, which after a
                        // reload can differ from the one it was bound at.
                        showLaSo(persons.get(holder.getAdapterPosition()));
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        confirmDelete(persons.get(holder.getAdapterPosition()));
                        // Returning true consumes the long press, so the tap listener does not
                        // also open the chart.
                        return true;
                    }
                });
            }

            @Override
            public int getItemCount() {
                return persons.size();
            }
        });
        // Must run after the adapter is set, since reload calls
        // getAdapter().notifyDataSetChanged().
        reload();
    }

    private void reload() {
        persons = database.getAllPerson();
        binding.recyclerview.getAdapter().notifyDataSetChanged();
        // The no-data view shows only when the database returned no one.
        binding.viewNoData.setVisibility(persons.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The chart underneath shows person; this list closes. */
    private void showLaSo(PersonModel person) {
        // Found by simple class name, the tag show() gives every screen it stacks. If no chart is
        // found, the person is not shown and the list still closes.
        Fragment laSo = ((BaseActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(LaSoTuViFragment.class.getSimpleName());
        if (laSo != null) {
            ((LaSoTuViFragment) laSo).setData(person);
        }
        back();
    }

    private void confirmDelete(final PersonModel person) {
        // Nothing is deleted until OK; cancel has no listener and only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.tuvi_xoa_la_so, person.getName()))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        database.deletePerson(person);
                        reload();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void onClick(View view) {
        // The add button stacks the birth-data form with has_button_back set to true; every other
        // clicked view is treated as back.
        if (view.getId() == R.id.btn_add_list) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("has_button_back", true);
            show(new AnSaoTuViFragment(), bundle);
        } else {
            back();
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvInfo;

        Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvInfo = itemView.findViewById(R.id.tv_info);
        }
    }
}
