/*
 * Supplies images for Html.fromHtml by returning an empty placeholder drawable at once and filling
 * it in later. For each image source, an AsyncTask downloads the URL through a Firebase
 * Performance-instrumented HttpURLConnection and decodes it. It then sets bounds that fit the
 * image to the screen width minus 30dp, shifted down 45dp. On the main thread, onPostExecute
 * copies those bounds to the placeholder, swaps in the decoded drawable and invalidates the
 * container so that the text redraws. URLDrawable draws nothing until that swap.
 */
package com.norrolin.lichviet.homeview.feature_article.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.util.Utils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class URLImageParser implements Html.ImageGetter {
    View container;
    Context context;

    public URLImageParser(View container, Context context) {
        super();
        this.context = context;
        this.container = container;
    }

    @Override
    public Drawable getDrawable(String source) {

        // The placeholder has no bounds and no inner drawable until its task finishes.
        URLDrawable urlDrawable = new URLDrawable ();

        ImageGetterAsyncTask asyncTask =  new ImageGetterAsyncTask( urlDrawable);

        // One download task is started for each image tag in the HTML.
        asyncTask.execute(source);

        return urlDrawable;
    }

    public class ImageGetterAsyncTask extends AsyncTask<String, Void, Drawable> {

        URLDrawable urlDrawable;

        public ImageGetterAsyncTask(URLDrawable d) {
            this.urlDrawable = d;
        }

        @Override
        protected Drawable doInBackground(String... params) {
            // Only the first parameter is used, since getDrawable passes exactly one source.
            String source = params[0];
            return fetchDrawable(source);
        }

        /**
         * A null result leaves the placeholder empty and without bounds, but the container is
         * still invalidated. Otherwise the placeholder's right and bottom, which include the 45dp
         * offset, come from the result.
         */
        @Override
        protected void onPostExecute(Drawable result) {
            // set the correct bound according to the result from HTTP call
            if(result != null)
                urlDrawable.setBounds(0, 0, result.getBounds().right, result.getBounds().bottom);

            // change the reference of the current drawable to the result from the HTTP call
            urlDrawable.drawable = result;

            // redraw the image by invalidating the container
            URLImageParser.this.container.invalidate();
        }

        /***
         * Get the Drawable from URL
         */
        public Drawable fetchDrawable(String urlString) {
            // Declared outside the try block so that the finally block can close and disconnect
            // them.
            HttpURLConnection connection = null;
            InputStream input = null;
            try {
                URL url = new URL(urlString);

                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.setRequestMethod("GET");

                connection.setDoInput(true);
                connection.connect();
                input = connection.getInputStream();
                Drawable d = Drawable.createFromStream(input, "src");
                // The same 45dp offset is added to top and bottom, which leaves empty space above
                // each image.
                int marginTopBottom = Utils.convertDpToPixel(45f, context);
                if(d instanceof BitmapDrawable) {
                    try {

                        BitmapDrawable bitmapDrawable = (BitmapDrawable) d;

                        int heighBm = bitmapDrawable.getBitmap().getHeight();
                        int widthBm = bitmapDrawable.getBitmap().getWidth();

                        int widthScreen = Global.screenWidth - Utils.convertDpToPixel(30f, context);

                        // A narrow image is centred: with 990px available and a 600px bitmap, the
                        // margin is 390, so the bounds run from 195 to 795. A wider one is scaled:
                        // 1980x1000 becomes 990 wide and 1000*990/1980 = 500 tall.
                        if(widthBm < widthScreen){
                            int margin = widthScreen - widthBm;
                            d.setBounds(margin/2, marginTopBottom, margin/2 + widthBm, heighBm + marginTopBottom);
                        }else {
                            d.setBounds(0, marginTopBottom, widthScreen, (heighBm * widthScreen) /  widthBm + marginTopBottom);
                        }
                    }catch (Exception e){
                        // If the bitmap cannot be measured, the drawable's intrinsic size is used
                        // instead, at the same top offset.
                        e.printStackTrace();
                        d.setBounds(0, marginTopBottom, 0 + d.getIntrinsicWidth(), marginTopBottom + d.getIntrinsicHeight());
                    }

                }else{
                    d.setBounds(0, marginTopBottom, 0 + d.getIntrinsicWidth(), marginTopBottom + d.getIntrinsicHeight());

                }
                return d;
            } catch (Exception e) {
                return null;
            } finally {
                // Runs on every path, so the stream and connection are released whether or not
                // decoding succeeded.
                if (input != null) {
                    try {
                        input.close();
                    } catch (Exception ignored) {
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    /**
     * A placeholder handed to the TextView whose visible content is whatever drawable is later
     * assigned to its field.
     */
    public class URLDrawable extends BitmapDrawable {
        // the drawable that you need to set, you could set the initial drawing
        // with the loading image if you need to
        public Drawable drawable;

        @SuppressWarnings("deprecation")
        @Override
        public void draw(Canvas canvas) {
            // override the draw to facilitate refresh function later
            if(drawable != null) {
                // The inner drawable is drawn at its own bounds, not the placeholder's.
                drawable.draw(canvas);
            }
        }
    }

}
