/*
 * Fills a film detail screen from a FilmModel: poster, title, genre, running time, IMDB score,
 * description, director, cast and a trailer button. setData may be called before or after the view
 * exists. The check flag records that onViewCreated has run, so whichever of the two happens last
 * calls initData, once views are bound and a model is present. The trailer button opens
 * YouTubePlayerActivity with a video id taken from the film's trailer link, or shows a toast when
 * no usable link exists.
 */
package com.norrolin.lichviet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.activity.YouTubePlayerActivity;
import com.norrolin.lichviet.model.FilmModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

public class DetailFilmFragment extends Fragment {

    @BindView(R.id.id_image)
    ImageView imageView;
    @BindView(R.id.txt_title)
    TextView title;
    @BindView(R.id.txt_genre)
    TextView genre;
    @BindView(R.id.txt_running_time)
    TextView runningTime;
    @BindView(R.id.id_bgr_imdb)
    View layoutImdb;
    @BindView(R.id.txt_imdb)
    TextView tvImdb;
    @BindView(R.id.txt_description)
    TextView description;
    @BindView(R.id.txt_director)
    TextView director;
    @BindView(R.id.txt_actor)
    TextView actor;
    @BindView(R.id.btn_trailer)
    ImageView trailer;

    private FilmModel filmModel;
    private ViewGroup rootLayout;

    /**
     * Becomes true once onViewCreated has run and the views are bound; until then setData only
     * stores the model.
     */
    private boolean check = false;

    public static DetailFilmFragment newInstance(){
        return new DetailFilmFragment();
    }

    public void setData(FilmModel filmModel){
        this.filmModel = filmModel;
        if(check){
            initData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The annotated fields are bound right after inflating, so initData finds them set.
        rootLayout = (ViewGroup) inflater.inflate(R.layout.layout_fragment_detail_film, container, false);
        ButterKnife.bind(this,rootLayout);
        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        check = true;
        if(filmModel != null){
            initData();
        }
    }

    private void initData() {

        String urlImage = filmModel.getThumb();

        // A thumb path without "http" gets a fixed host prefix put in front of it. An empty thumb
        // is passed on unchanged.
        if(!TextUtils.isEmpty(urlImage) && !urlImage.contains("http"))
            urlImage = "http://cdn.example/thumb/200" + urlImage;

        ImageLoader.getInstance().displayImage(urlImage, imageView, Utils.optionsFilm);

        String displayTitle = filmModel.getDisplayTitleFilm();
        // The display title is preferred and the plain title is the fallback; both are parsed as
        // HTML. With neither, the title view keeps whatever text it had.
        if (!TextUtils.isEmpty(displayTitle)) {
            title.setText(Html.fromHtml(displayTitle));
        } else {
            displayTitle = filmModel.getTitle();
            if (!TextUtils.isEmpty(displayTitle)) {
                title.setText(Html.fromHtml(displayTitle));
            }
        }

        String genreText = filmModel.getGenre();
        // Exactly one trailing comma is removed, so "Action, Drama," becomes "Action, Drama".
        if (genreText != null && genreText.length() > 0 && genreText.charAt(genreText.length() - 1) == ',') {
            genreText = genreText.substring(0, genreText.length() - 1);
        }

        genre.setText(genreText);

        if (!TextUtils.isEmpty(filmModel.getRunningTime())) {
            try {
                String runningTimeText = filmModel.getRunningTime();
                // Only the first whitespace-separated token is read as minutes. For example, "135
                // min" gives 135, which is 2 hours and 15 minutes.
                String[] strings = runningTimeText.split("\\s+");

                int runningTimeInt = Integer.parseInt(strings[0]);

                int hours = runningTimeInt / 60;
                int minutes = runningTimeInt - (hours * 60);

                // Zero parts are left out: 120 gives "2 giờ", 45 gives "45 phút", and 0 matches no
                // branch, so no text is set at all.
                if (hours > 0 && minutes > 0) {
                    runningTime.setText(hours + " giờ " + minutes + " phút");
                } else if (hours > 0) {
                    runningTime.setText(hours + " giờ");
                } else if (minutes > 0) {
                    runningTime.setText(minutes + " phút");
                }
            } catch (Exception ex) {
                // A first token that is not an integer makes parseInt throw, and the raw
                // running-time string is shown instead.
                runningTime.setText(filmModel.getRunningTime());
            }
        } else {
            runningTime.setText("0 phút");
        }

        String imdbScore = filmModel.getImdb();

        // The score row is hidden for an empty value, for "0", and for " 0.0" with its leading
        // space. Any other value is shown coloured, followed by "IMDB".
        if (!TextUtils.isEmpty(imdbScore) && !"0".equals(imdbScore) && !" 0.0".equals(imdbScore)) {
            layoutImdb.setVisibility(View.VISIBLE);

            String imdbText = "<font color='#06acac'>" + imdbScore + "</font> IMDB";
            tvImdb.setText(Html.fromHtml(imdbText), TextView.BufferType.SPANNABLE);
        } else {
            layoutImdb.setVisibility(View.GONE);
        }

        description.setText(filmModel.getDescription());

        director.setText(filmModel.getDirector());
        actor.setText(filmModel.getCast());

        // The listener reads filmModel at tap time, so a model passed to setData later decides
        // which trailer opens.
        trailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trailerUrl = filmModel.getTrailer();
                if(!TextUtils.isEmpty(trailerUrl)){
                    // The literal "None" is treated the same as an empty link.
                    if(!trailerUrl.equals("None")){
                        String idTrailer = com.norrolin.lichviet.util.Utils.getYoutubeVideoId(trailerUrl);
                        if(!TextUtils.isEmpty(idTrailer)){
                            Intent intent = new Intent(getContext(), YouTubePlayerActivity.class);
                            intent.putExtra("url_trailer",idTrailer);
                            // Because startActivityForResult is called on the fragment, the
                            // player's result comes back to this fragment with request code 13.
                            startActivityForResult(intent, 13);
                        }else{
                            Toast.makeText(getContext(),"trailer link error",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(getContext(),"link không tồn tại",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getContext(),"link không tồn tại",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
