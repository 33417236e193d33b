/*
 * Feeds a RecyclerView with one row per account model, binding each row through data binding to an
 * ItemChooseAccountViewModel that also holds the owning dialog, so a tap on a row can report its
 * position back. setData must run before the adapter is attached; until then the list is empty and
 * no rows show.
 */
package com.norrolin.lichviet.dialog.chooseaccountloginbyphone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.model.UserArray;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.ItemChooseAccountBinding;

import java.util.ArrayList;
import java.util.List;

public class ChooseAccountLoginByPhoneAdapter extends RecyclerView.Adapter<ChooseAccountLoginByPhoneAdapter.ViewHolderChooseAccountLoginByPhoneAdapter> {

    /**
     * Starts as an empty list so getItemCount returns 0 if the adapter is attached before setData.
     */
    private List<UserArray.UserModel> userModels = new ArrayList<>();
    private ChooseAccountLoginByPhoneDialog dialog;
    Context context;

    @Override
    public ViewHolderChooseAccountLoginByPhoneAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches row views itself.
        ItemChooseAccountBinding itemChooseAccountBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_choose_account, parent, false);
        return new ViewHolderChooseAccountLoginByPhoneAdapter(itemChooseAccountBinding);
    }

    /**
     * Replaces the list reference without notifying observers, which works because
     * ViewModelChooseAccountLoginByPhone calls this before setAdapter.
     */
    public void setData(ChooseAccountLoginByPhoneDialog dialog, List<UserArray.UserModel> userModels) {
        this.userModels = userModels;
        this.dialog = dialog;
    }

    @Override
    public void onBindViewHolder(ChooseAccountLoginByPhoneAdapter.ViewHolderChooseAccountLoginByPhoneAdapter holder, int position) {
        // Rows past the end of the list, or holding a null model, get no view model, so a recycled
        // holder does not keep its previous one.
        if (position < userModels.size() && userModels.get(position) != null) {
            UserArray.UserModel model = userModels.get(position);
            // A new view model per bind, carrying the adapter position that the dialog later uses
            // to index its own copy of the same list.
            holder.itemChooseAccountBinding.setViewmodel(new ItemChooseAccountViewModel(dialog, holder.itemChooseAccountBinding, model, position));
        } else {
            holder.itemChooseAccountBinding.setViewmodel(null);
        }
    }

    @Override
    public int getItemCount() {
        // The list can be null if setData was given null, so it counts as zero rows.
        if (userModels != null) {
            return userModels.size();
        }
        return 0;
    }

    class ViewHolderChooseAccountLoginByPhoneAdapter extends RecyclerView.ViewHolder {
        private ItemChooseAccountBinding itemChooseAccountBinding;

        public ViewHolderChooseAccountLoginByPhoneAdapter(ItemChooseAccountBinding binding) {
            // The row root is itemAccount, the same view id whose click ItemChooseAccountViewModel
            // handles.
            super(binding.itemAccount);
            itemChooseAccountBinding = binding;
        }
    }
}
