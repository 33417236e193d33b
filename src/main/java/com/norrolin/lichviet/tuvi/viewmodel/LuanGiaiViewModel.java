/*
 * Turns one palace and its three partners into a list of titled paragraphs for the reading screen.
 * The constructor runs read once when a palace is given, then installs an adapter that shows each
 * section's title and text in order; with no palace the list stays empty. read adds sections in a
 * fixed order: major stars, auspicious, harmful, verdict, Tuần/Triệt and decade. It skips any with
 * nothing to say, except the verdict, which is added whenever read runs.
 */
package com.norrolin.lichviet.tuvi.viewmodel;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.tuvi.core.itemLasoTV;
import com.norrolin.lichviet.tuvi.core.itemSaoTV;
import com.norrolin.lichviet.tuvi.model.PersonModel;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.FragmentLuanGiaiTuViBinding;

import java.util.ArrayList;

/**
 * View model of a palace's reading: its major stars (or those borrowed from the opposite palace
 * when it has none), its auspicious and harmful stars, the balance of good and bad stars over the
 * palace, its two tam hợp palaces and the opposite one, the Tuần / Triệt marks and its decade.
 */
public class LuanGiaiViewModel extends BackStackViewModel {

    /**
     * Each entry is {title, text}; the adapter reads index 0 and index 1.
     */
    private final ArrayList<String[]> sections = new ArrayList<>();

    public LuanGiaiViewModel(FragmentLuanGiaiTuViBinding binding, Activity activity, String title, PersonModel person,
                             itemLasoTV laso, itemLasoTV tamHop1, itemLasoTV tamHop2, itemLasoTV xungChieu) {
        super(activity);
        if (laso != null) {
            read(title, person, laso, tamHop1, tamHop2, xungChieu);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<Holder>() {
            @Override
            public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_lifetime_content, parent, false));
            }

            @Override
            public void onBindViewHolder(Holder holder, int position) {
                holder.title.setText(sections.get(position)[0]);
                holder.description.setText(sections.get(position)[1]);
            }

            @Override
            public int getItemCount() {
                return sections.size();
            }
        });
    }

    private void read(String title, PersonModel person, itemLasoTV laso, itemLasoTV tamHop1, itemLasoTV tamHop2, itemLasoTV xungChieu) {
        // The screen title names the palace when given, else the palace's own name is used.
        String cung = title != null ? title : laso.getTenCung();
        ArrayList<itemSaoTV> chinhTinh = laso.getListChinhTinh();
        // With no major stars of its own, the palace borrows the opposite palace's; if that palace
        // has none either, no major-star section is written.
        if (!chinhTinh.isEmpty()) {
            sections.add(new String[]{"Chính tinh", "Cung " + cung + " có " + names(chinhTinh) + " tọa thủ."});
        } else if (xungChieu != null && !xungChieu.getListChinhTinh().isEmpty()) {
            sections.add(new String[]{"Chính tinh", "Cung " + cung + " vô chính diệu, mượn " + names(xungChieu.getListChinhTinh())
                    + " ở cung xung chiếu " + xungChieu.getTenCung() + " để luận."});
        }
        ArrayList<itemSaoTV> cat = new ArrayList<>();
        ArrayList<itemSaoTV> sat = new ArrayList<>();
        // cat and sat first receive only this palace's minor stars, so the two sections below list
        // its own stars alone.
        split(laso, cat, sat);
        if (!cat.isEmpty()) {
            sections.add(new String[]{"Cát tinh", names(cat) + " đem lại điều tốt lành cho cung " + cung + "."});
        }
        if (!sat.isEmpty()) {
            sections.add(new String[]{"Sát tinh", names(sat) + " gây trở ngại cho cung " + cung + ", cần thận trọng."});
        }
        // The same lists then take the minor stars of the two tam hợp palaces and the opposite
        // one, skipping null ones, so the verdict counts four palaces together.
        for (itemLasoTV other : new itemLasoTV[]{tamHop1, tamHop2, xungChieu}) {
            if (other != null) split(other, cat, sat);
        }
        String verdict;
        // E.g. the palace's 2 cát and 1 sát, plus 3 cát and 4 sát from the others, give 5 against
        // 5, which takes the balanced branch.
        if (cat.size() > sat.size()) {
            verdict = "Tam phương tứ chính hội nhiều cát tinh (" + cat.size() + " cát, " + sat.size() + " sát): mọi việc thuộc cung "
                    + cung + " phần nhiều hanh thông, thuận lợi.";
        } else if (cat.size() < sat.size()) {
            verdict = "Tam phương tứ chính hội nhiều sát tinh (" + cat.size() + " cát, " + sat.size() + " sát): việc thuộc cung "
                    + cung + " hay gặp trắc trở, nên giữ mình, làm việc chắc chắn.";
        } else {
            verdict = "Tam phương tứ chính cát hung ngang nhau (" + cat.size() + " cát, " + sat.size() + " sát): việc thuộc cung "
                    + cung + " lúc thuận lúc nghịch, thành bại tùy ở sự cố gắng.";
        }
        sections.add(new String[]{"Tam phương tứ chính", verdict});
        // A mark counts only when its text is exactly "1". Both give "Tuần, Triệt", Tuần alone
        // gives "Tuần", and Triệt alone gives "Triệt".
        if ("1".equals(laso.getTextTuan()) || "1".equals(laso.getTextTriet())) {
            sections.add(new String[]{"Tuần, Triệt", "Cung gặp " + ("1".equals(laso.getTextTuan())
                    ? ("1".equals(laso.getTextTriet()) ? "Tuần, Triệt" : "Tuần") : "Triệt")
                    + ": cát tinh giảm tốt, hung tinh giảm xấu."});
        }
        if (!TextUtils.isEmpty(laso.getTextDaihan())) {
            // Falls back to "đương số" when no person or no name is given.
            String ten = person != null && !TextUtils.isEmpty(person.getName()) ? person.getName() : "đương số";
            sections.add(new String[]{"Đại hạn", "Đại hạn mười năm của " + ten + " ở cung này bắt đầu từ năm " + laso.getTextDaihan() + " tuổi."});
        }
    }

    /**
     * Sorts minor stars only; any kind other than LOAI_CAT_TINH goes to sat, and both lists are
     * appended to, never cleared.
     */
    private static void split(itemLasoTV laso, ArrayList<itemSaoTV> cat, ArrayList<itemSaoTV> sat) {
        for (itemSaoTV sao : laso.getListPhuTinh()) {
            (sao.getLoaiSao() == itemSaoTV.LOAI_CAT_TINH ? cat : sat).add(sao);
        }
    }

    /**
     * Joins star names with ", "; an empty list gives an empty string.
     */
    private static String names(ArrayList<itemSaoTV> stars) {
        StringBuilder builder = new StringBuilder();
        for (itemSaoTV sao : stars) {
            if (builder.length() > 0) builder.append(", ");
            builder.append(sao.getTenSao());
        }
        return builder.toString();
    }

    public void onClick(View view) {
        back();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView description;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.id_title);
            description = itemView.findViewById(R.id.id_description);
        }
    }
}
