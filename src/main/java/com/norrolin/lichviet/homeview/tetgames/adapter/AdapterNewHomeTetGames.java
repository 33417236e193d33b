/*
 * Binds a list of TetGameModel entries to cards that show a banner image and an open or download
 * icon. setData only stores the list and does not notify the adapter of changes. Tapping a card
 * launches the game's app when its package is installed, or otherwise opens the game's link, and
 * then logs a tap event with the title. The context captured in onCreateViewHolder is reused by
 * binding, by the click handlers and by the holder's sizing.
 */
package com.norrolin.lichviet.homeview.tetgames.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.home.TetGameModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.List;

public class AdapterNewHomeTetGames extends RecyclerView.Adapter<AdapterNewHomeTetGames.ViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder before the holder is built, because the
     * ViewHolder constructor needs it for dp conversion.
     */
    private Context context;
    private List<TetGameModel> tetGameModels;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_home_tet_game, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Skips out-of-range positions and null entries; a recycled holder then keeps whatever it
        // showed before.
        if (position < tetGameModels.size() && tetGameModels.get(position) != null) {
            TetGameModel tetGameModel = tetGameModels.get(position);

            try {
                if (!TextUtils.isEmpty(tetGameModel.getBanner())) {
                    String url = tetGameModel.getBanner();
                    // A banner without "http" is treated as a relative path and gets a fixed host
                    // prefix.
                    if(!url.contains("http")){
                        url = "http://cdn.calendar-app.example" + url;
                    }
                    if (ImageLoader.getInstance() != null) {
                        ImageLoader.getInstance().displayImage(url, holder.coverGame, Utils.optionsCoverRelax);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Checked at bind time and captured by the click listener, so it reflects the install
            // state when the card was last bound.
            boolean isInstall = com.norrolin.vdframework_android.utils.Utils.appInstalledOrNot(context, tetGameModel.getAppid());

            if (isInstall) {
                holder.iconDownload.setImageResource(R.drawable.btn_open_app);
            } else {
                holder.iconDownload.setImageResource(R.drawable.btn_download_app);
            }

            // Only the first card gets a 12dp left margin; the margin is reset to 0 on other
            // positions because holders are reused across positions.
            if(position == 0){
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                params.leftMargin = Utils.convertDpToPixel(12,context);
                holder.itemView.setLayoutParams(params);
            }else{
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                params.leftMargin = 0;
                holder.itemView.setLayoutParams(params);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isInstall){
                        try{
                            if(!TextUtils.isEmpty(tetGameModel.getAppid())){
                                // Any exception from the launch, including one caused by a missing
                                // launch intent, is caught below and shown as the default error
                                // toast.
                                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(tetGameModel.getAppid());
                                context.startActivity(launchIntent);
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                            Toast.makeText(context, context.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        try{
                            if(!TextUtils.isEmpty(tetGameModel.getLink())){
                                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(tetGameModel.getLink()));
                                context.startActivity(intent);
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                            Toast.makeText(context, context.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Logged after either branch, whether or not the launch succeeded.
                    Utils.logEvent(context, "Tapped", "Game chơi Tết", tetGameModel.getTitle());
                }
            });
        }
    }

    public void setData(List<TetGameModel> tetGameModels){
        this.tetGameModels = tetGameModels;
    }

    @Override
    public int getItemCount() {
        // A null list, as before setData is called, yields no items.
        if(tetGameModels != null){
            return tetGameModels.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        ImageView coverGame;
        ImageView iconDownload;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Card width is the screen width minus 50dp, and the height keeps a 326:225 ratio; for
            // a width of 1030px, 1030 * 225 / 326 = 710px after integer division.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            params.width = (Global.screenWidth - Utils.convertDpToPixel(50, context));
            params.height = params.width * 225 / 326;
            itemView.setLayoutParams(params);

            coverGame = (ImageView) itemView.findViewById(R.id.id_cover_game);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) coverGame.getLayoutParams();
            layoutParams.width = (Global.screenWidth - Utils.convertDpToPixel(50, context));
            // Uses the card's computed width, so the cover image gets exactly the card's
            // dimensions.
            layoutParams.height = params.width * 225 / 326;
            coverGame.setLayoutParams(layoutParams);

            iconDownload = (ImageView) itemView.findViewById(R.id.id_icon_download);
        }
    }

}
