/*
 * Shows a full-screen list of choices with a tick icon per row, in one of three modes held in
 * type: one city, one category, or several cities. A caller first calls setListCate or setListCity
 * to load data and mode, then initData to build the adapter and tap handling. The single-choice
 * modes add a leading row that is ticked when no item is current. They report the tapped position
 * to OnChooseSettingDialog and close. Many-city mode shares selectedCities between setListCity,
 * the adapter and the tap handler, caps it at 10 entries, and passes it to IDelegateChooseCities
 * when the dialog is closed by back.
 */
package com.norrolin.lichviet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.model.CategoryModel;
import com.norrolin.lichviet.model.CityModel;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.weather.delegate.IDelegateChooseCities;
import com.minotro.lichvietnam.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ChooseSettingDialog extends Dialog implements View.OnClickListener {
    /**
     * Values for type. The adapter and tap handler treat every value other than 0 and 2 the way
     * they treat TYPE_CHOOSE_IDIOM, which reads listCate.
     */
    public static final int TYPE_CHOOSE_ONE_CITY = 0;
    public static final int TYPE_CHOOSE_IDIOM = 1;
    public static final int TYPE_CHOOSE_MANY_CITY = 2;
    public static final boolean TYPE_CHOOSE_CITY_FROM_INFO_USER = false;
    /**
     * Receives (type, position) from a tap in the single-choice modes. Position counts the leading
     * row.
     */
    OnChooseSettingDialog delegate;
    ListView listView;
    ArrayList<CategoryModel> listCate;
    ArrayList<CityModel> listCity;
    CategoryModel categoryModel;
    CityModel cityModel;
    /**
     * Starts at 0, which is TYPE_CHOOSE_ONE_CITY, until setListCate or setListCity changes it.
     */
    int type;
    /**
     * Picks the label of the leading row in one-city mode.
     */
    boolean isTypeChooseCityFromInfoUser = false;

    /**
     * Holds the many-city selection. The delegate is given this list object itself, and this
     * dialog goes on changing it on later taps.
     */
    ArrayList<CityModel> selectedCities = new ArrayList<>();

    /**
     * The back button notifies this delegate in every mode, but the back key notifies it only in
     * many-city mode.
     */
    private IDelegateChooseCities iDelegateChooseCities;

    /**
     * Cleared while a many-city tap is handled and set again when the handling ends.
     */
    private boolean enableClick = true;

    /**
     * The context must be a BaseActivity, or the cast passed to Utils below throws
     * ClassCastException.
     */
    public ChooseSettingDialog(Context context, int themeResId, final OnChooseSettingDialog delegate) {
        super(context, themeResId);
        this.delegate = delegate;
        // Lets the layout run under the status bar and makes the bar transparent. The status_bar
        // view is then handed to Utils for its padding.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.transparent));

        // Must come before every findViewById here, since the views exist only after the layout is
        // inflated.
        setContentView(R.layout.dialog_choose_setting);
        findViewById(R.id.btn_back).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.list_view);
        Utils.setPaddingStatusBarLin(findViewById(R.id.status_bar), (BaseActivity) context);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // In many-city mode, the back key hands selectedCities itself to the cities delegate
                // before the dialog closes. Returning false leaves the key event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    if (type != TYPE_CHOOSE_MANY_CITY){
                        dismiss();
                    }else{
                        if (iDelegateChooseCities != null){
                            iDelegateChooseCities.onDismissChooseCities(selectedCities);
                        }
                        dismiss();
                    }
                }
                return false;
            }
        });
    }
    /**
     * Sets the receiver of selectedCities when the dialog is closed by back.
     */
    public void setDelegate(IDelegateChooseCities iDelegateChooseCities){
        this.iDelegateChooseCities = iDelegateChooseCities;
    }

    /**
     * Works at any time after construction, because the constructor has already set the content
     * view.
     */
    public void setTitle(String title){
        ((TextView) findViewById(R.id.tv_header)).setText(title);
    }

    /**
     * Switches to category mode without copying the list. A null categoryModel makes the leading
     * "Tất cả" row the ticked one.
     */
    public void setListCate(ArrayList<CategoryModel> listCate, CategoryModel categoryModel) {
        this.listCate = listCate;
        this.categoryModel = categoryModel;
        type = TYPE_CHOOSE_IDIOM;
    }

    /**
     * This must be called before initData, because the adapter reads type, listCity and cityModel
     * when it draws rows. Repeated calls in many-city mode keep adding to selectedCities.
     */
    public void setListCity(ArrayList<CityModel> listCity, CityModel cityModel, int type, boolean isTypeChooseCityFromInfoUser) {
        this.listCity = listCity;
        this.cityModel = cityModel;
        this.type = type;
        this.isTypeChooseCityFromInfoUser = isTypeChooseCityFromInfoUser;
        // In many-city mode, selectedCities becomes the selection: the passed city first, then the
        // cities saved under "weather_cities". Each one is marked checked, and the check flag is
        // then copied onto listCity entries with the same id. Nothing is loaded when the saved
        // string is empty or there is no context.
        if(type == TYPE_CHOOSE_MANY_CITY){
            // The passed city is added with no check against the saved list. If that list holds
            // the same id too, both entries stay and both count toward the cap of 10.
            if(cityModel!=null){
                cityModel.setCheck(true);
                selectedCities.add(this.cityModel);
            }
            // The TypeToken keeps the generic element type so Gson can build CityModel objects
            // rather than plain maps.
            Type cityListType = new TypeToken<ArrayList<CityModel>>() {
            }.getType();
            if(getContext()!=null){
                String cities_data_json = Utils.getSharedPreferences(getContext()).getString("weather_cities","");
                if(!TextUtils.isEmpty(cities_data_json)){
                    // Gson throws JsonSyntaxException if the saved string is not valid JSON for
                    // this type.
                    ArrayList<CityModel> cityModels = new Gson().fromJson(cities_data_json,cityListType);
                    selectedCities.addAll(cityModels);
                    for(CityModel model:selectedCities){
                        model.setCheck(true);
                    }
                }
                // Mark the cities of the list that are already selected
                for (CityModel model : listCity){
                    for(CityModel model1:selectedCities){
                        if(model.getId() == model1.getId()){
                            model.setCheck(model1.isCheck());
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a new adapter on every call. The adapter reads the fields live, so a later setter
     * call shows up when rows are redrawn.
     */
    public void initData() {
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // One-city and category modes add one leading row. For example, 5 cities give 6
                // rows in one-city mode and 5 rows in many-city mode.
                if (type==TYPE_CHOOSE_ONE_CITY){
                    return listCity.size()+1;
                }else if (type==TYPE_CHOOSE_MANY_CITY){
                    return listCity.size();
                }else{
                    return listCate.size()+1;
                }
            }

            @Override
            public Object getItem(int i) {
                if (type==TYPE_CHOOSE_ONE_CITY){
                    // Row 0 maps to null, and every other row maps to list index i-1.
                    return i == 0 ? null : listCity.get(i-1);
                }else if (type==TYPE_CHOOSE_MANY_CITY){
                    return listCity.get(i);
                }else{
                    return i == 0 ? null : listCate.get(i-1);
                }
            }

            @Override
            public long getItemId(int i) {
                // The id is the position itself, so it carries the same offset of the leading row
                // as the position.
                return i;
            }

            @Override
            public View getView(final int i, View view, ViewGroup viewGroup) {
                ViewHolder viewHolder;
                // Inflates only when no recycled row is given. A recycled row brings its
                // ViewHolder back through its tag.
                if (view == null){
                    viewHolder = new ViewHolder();
                    if (getContext() != null){
                        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_listview_choose_loop,null);
                        viewHolder.imgIcon = view.findViewById(R.id.img_icon);
                        viewHolder.tvDescription = (TextView) view.findViewById(R.id.tv_description);
                        viewHolder.tvDetail = (TextView) view.findViewById(R.id.tv_detail);
                        view.setTag(viewHolder);
                    }
                }else{
                    viewHolder = (ViewHolder) view.getTag();
                }

                // The detail text is hidden in every mode.
                viewHolder.tvDetail.setVisibility(View.GONE);

                if (type==TYPE_CHOOSE_ONE_CITY){
                    // First row is the "automatic"/"foreign" option
                    if (i== 0){
                        if (isTypeChooseCityFromInfoUser){
                            viewHolder.tvDescription.setText("Ngoại quốc");
                        }else{
                            viewHolder.tvDescription.setText("Tự động");
                        }
                        // The leading row is ticked exactly when there is no current city.
                        if (cityModel==null){
                            viewHolder.imgIcon.setBackgroundResource(R.drawable.sukien_nhacnho_tick_blue);
                        }else{
                            viewHolder.imgIcon.setBackgroundResource(R.drawable.sukien_nhacnho_tick_white);
                        }

                    }else{
                        if (i-1<listCity.size() && !TextUtils.isEmpty(listCity.get(i-1).getName())){
                            viewHolder.tvDescription.setText(listCity.get(i-1).getName());
                        }
                        // The tick follows a matching id, so cityModel does not have to be the
                        // same object as the list entry.
                        if (cityModel!=null && cityModel.getId()==listCity.get(i-1).getId()){
                            viewHolder.imgIcon.setBackgroundResource(R.drawable.sukien_nhacnho_tick_blue);
                        }else{
                            viewHolder.imgIcon.setBackgroundResource(R.drawable.sukien_nhacnho_tick_white);
                        }
                    }
                }else if (type == TYPE_CHOOSE_MANY_CITY){
                    if(i<listCity.size() && !TextUtils.isEmpty(listCity.get(i).getName())){
                        viewHolder.tvDescription.setText(listCity.get(i).getName());
                    }
                    // In many-city mode, a row is ticked only when its id is in selectedCities. When
                    // selectedCities is empty, the row is shown unticked.
                    if(selectedCities==null || selectedCities.size()<=0){
                        viewHolder.imgIcon.setBackgroundResource(R.drawable.sukien_nhacnho_tick_white);
                        return view;
                    }
                    boolean check = false;
                    // Linear search by id. The loop variable shadows the cityModel field.
                    for (CityModel cityModel:selectedCities){
                        if(cityModel.getId() == listCity.get(i).getId()){
                            check = true;
                            break;
                        }
                    }
                    if(check){
                        viewHolder.imgIcon.setBackgroundResource(R.drawable.sukien_nhacnho_tick_blue);
                    }else{
                        viewHolder.imgIcon.setBackgroundResource(R.drawable.sukien_nhacnho_tick_white);
                    }
                }else{
                   // First row is the "all categories" option
                   if (i==0){
                       viewHolder.tvDescription.setText("Tất cả");
                       // The leading row is ticked exactly when there is no current category.
                       if (categoryModel==null){
                           viewHolder.imgIcon.setBackgroundResource(R.drawable.sukien_nhacnho_tick_blue);
                       }else{
                           viewHolder.imgIcon.setBackgroundResource(R.drawable.sukien_nhacnho_tick_white);
                       }

                   }else{
                       viewHolder.tvDescription.setText(listCate.get(i-1).getTitle());
                       // Rows are matched by category id, so the current category may be a
                       // different object from the list entry.
                       if (categoryModel!=null && categoryModel.getId() == listCate.get(i-1).getId()){
                           viewHolder.imgIcon.setBackgroundResource(R.drawable.sukien_nhacnho_tick_blue);
                       }else{
                           viewHolder.imgIcon.setBackgroundResource(R.drawable.sukien_nhacnho_tick_white);
                       }
                   }
                }

                return view;
            }

            class ViewHolder{
                View imgIcon;
                TextView tvDescription,tvDetail;
            }
        };

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The raw position is passed on, so the receiver must subtract 1 to index the
                // list. For example, tapping the third city in one-city mode gives position 3,
                // which is listCity index 2, while position 0 means the leading row.
                if(type!=TYPE_CHOOSE_MANY_CITY){
                    if (delegate!=null){
                        delegate.onChooseSetting(type,i);
                    }
                    dismiss();
                }else{
                    if(enableClick){
                        // Ignores taps on positions outside listCity. enableClick is left
                        // untouched in that case.
                        if(i<listCity.size()){
                            enableClick = false;
                            if(cityModel!=null){
                                // The current city cannot be toggled
                                if(listCity.get(i).getId()!=cityModel.getId()){
                                    // Unticking clears the flag on the list entry and removes the
                                    // first selectedCities entry with the same id. The break is
                                    // needed because removing during a for-each loop would throw
                                    // ConcurrentModificationException on the next step.
                                    if(listCity.get(i).isCheck()){
                                        listCity.get(i).setCheck(false);
                                        for (CityModel cityModel:selectedCities){
                                            if(listCity.get(i).getId() == cityModel.getId()){
                                                selectedCities.remove(cityModel);
                                                break;
                                            }
                                        }
                                        // Only the tapped row's icon is repainted, with no
                                        // notifyDataSetChanged. Other rows pick up changes when
                                        // they are next drawn.
                                        if(view != null){
                                            View icon = view.findViewById(R.id.img_icon);
                                            if(icon != null){
                                                icon.setBackgroundResource(R.drawable.sukien_nhacnho_tick_white);
                                            }
                                        }

                                    }else{
                                        // The cap counts every entry in selectedCities, including the
                                        // current city added by setListCity. For example, the
                                        // current city plus 9 others makes 10, and the next tap is
                                        // refused with a toast.
                                        if(selectedCities!=null && selectedCities.size()<10){
                                            // The list entry object itself is added, so its check
                                            // flag and the selection stay in step.
                                            listCity.get(i).setCheck(true);
                                            selectedCities.add(listCity.get(i));
                                            if(view != null){
                                                View icon = view.findViewById(R.id.img_icon);
                                                if(icon != null){
                                                    icon.setBackgroundResource(R.drawable.sukien_nhacnho_tick_blue);
                                                }
                                            }
                                        }else{
                                            if(getContext()!=null){
                                                Toast.makeText(getContext(),"Bạn chỉ được phép chọn tối đa 10 thành phố",Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                }
                            }else{
                                // With no current city, every row can be toggled. The cap of 10
                                // then counts only saved and tapped cities.
                                if(listCity.get(i).isCheck()){
                                    listCity.get(i).setCheck(false);
                                    for (CityModel cityModel:selectedCities){
                                        if(listCity.get(i).getId() == cityModel.getId()){
                                            selectedCities.remove(cityModel);
                                            break;
                                        }
                                    }
                                    if(view != null){
                                        View icon = view.findViewById(R.id.img_icon);
                                        if(icon != null){
                                            icon.setBackgroundResource(R.drawable.sukien_nhacnho_tick_white);
                                        }
                                    }

                                }else{
                                    if(selectedCities!=null && selectedCities.size()<10){
                                        listCity.get(i).setCheck(true);
                                        selectedCities.add(listCity.get(i));
                                        if(view != null){
                                            View icon = view.findViewById(R.id.img_icon);
                                            if(icon != null){
                                                icon.setBackgroundResource(R.drawable.sukien_nhacnho_tick_blue);
                                            }
                                        }
                                    }else{
                                        if(getContext()!=null){
                                            Toast.makeText(getContext(),"Bạn chỉ được phép chọn tối đa 10 thành phố",Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        }
                        // Runs after every handled tap, including a refused one, so the next tap
                        // is accepted.
                        enableClick = true;
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The back button reports selectedCities in every mode, not only in many-city mode, and
        // then closes the dialog.
        if (view.getId() == R.id.btn_back){
            if (iDelegateChooseCities != null){
                iDelegateChooseCities.onDismissChooseCities(selectedCities);
            }
            dismiss();
        }
    }

    /**
     * Implemented by callers of the single-choice modes. The position follows the adapter rows,
     * including the leading row.
     */
    public interface OnChooseSettingDialog{
        void onChooseSetting(int type,int position);
    }
}
