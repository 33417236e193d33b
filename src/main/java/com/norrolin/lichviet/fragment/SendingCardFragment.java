/*
 * Shows a dialog for paging through greeting-card images, typing sender and receiver text, and
 * then sharing, saving or posting the current card with that text drawn on it. Call setUrlDownload
 * and setListCard before the view is created, in that order, because setListCard copies the
 * current urlDownload into each page fragment it builds. A click on the share, download or
 * Facebook control stores the chosen mode in typeShare, checks storage permissions and calls
 * downloadImage. downloadImage fetches the encrypted card file on a background task, rebuilds the
 * image bytes with decryptPicture and overlays the greeting with drawText. On the main thread it
 * then acts on the bitmap according to typeShare, while isLoadingImage keeps a second download
 * from starting.
 */
package com.norrolin.lichviet.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.FacebookException;
import com.facebook.internal.WebDialog;
import com.padma.wallpaper.rncryptor.LVNRNCryptor;
import com.norrolin.lichviet.activity.GreetingCardActivity;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.interfaces.KeyboardVisibilityEventListener;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.tinhngay.util.Static;
import com.norrolin.lichviet.khamphaold.util.ConnectionUtils;
import com.norrolin.lichviet.khamphaold.util.ShareManager;
import com.norrolin.lichviet.model.GetListPhotoGreetingCard;
import com.norrolin.lichviet.model.qua_tang.GetListPhanThuongResult;
import com.norrolin.lichviet.reward.qua_tang.OnAddMissionSuccess;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.view.KeyboardVisibilityEvent;
import com.norrolin.vdframework_android.utils.Utils;
import com.minotro.lichvietnam.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import tgio.rncryptor.RNCryptorNative;

public class SendingCardFragment extends DialogFragment implements TextWatcher, View.OnClickListener {
    View rootView;
    RelativeLayout layoutMainGuiLoiChuc;
    ViewPager viewpagerContent;
    /**
     * Page fragments that setListCard fills, in the same order as listCard, so pager position i
     * uses element i of both lists. New fragments are appended rather than replacing old ones, so
     * a second setListCard call adds to the entries from the first, while listCard itself is
     * replaced.
     */
    ArrayList<GreetingCardImageFragment> listFragment = new ArrayList<>();
    NestedScrollView scrollView;
    private TextView textViewClose;
    private EditText editTextSender;
    private EditText editTextReceiver;
    private LinearLayout layoutShare;
    private LinearLayout layoutDownload;
    private LinearLayout layoutFacebook;
    private ImageView imageViewClearTextSend, imageViewClearTextReceive;
    Activity mActivity;
    ArrayList<GetListPhotoGreetingCard.GreatingCardPhoToModel> listCard;
    /**
     * Base prefix that downloadImage joins with the photo id, the same id again and a width to
     * form the file address.
     */
    String urlDownload = "";
    /**
     * Page to open when initData runs; downloadImage overwrites it with the pager's current item,
     * and the background task reads it later to fetch that page's text.
     */
    int currentPosition = 0;
    /**
     * Set at the start of a download and cleared when it ends or when there is no connection, so
     * clicks made in between are ignored.
     */
    boolean isLoadingImage = false;
    /**
     * Read only in onPostExecute; a value outside 0 to 2 skips every share branch but still runs
     * the mission and cleanup steps.
     */
    int typeShare = 0; //0 = share link, 1 = download, 2 = share facebook
    public SendingCardFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity is captured before initUI because initUI registers the keyboard listener
        // against it.
        mActivity = getActivity();
        rootView = inflater.inflate(R.layout.layout_guiloichuc, container, false);
        initUI(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so initUI has already bound the pager and edit texts that the
        // adapter reads.
        initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window exists by this callback, so its enter and exit animations are set
        // here.
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // After dismissal viewpagerContent is null, so any code that reads it must run only while
        // the dialog is shown.
        if (viewpagerContent != null) {
            viewpagerContent.removeAllViews();
            viewpagerContent = null;
        }
    }

    public void setListCard(ArrayList<GetListPhotoGreetingCard.GreatingCardPhoToModel> list) {
        // ArrayList.clone is a shallow copy: the list is new but the card models are shared with
        // the caller. A null list gives an empty list and no page fragments.
        if (list != null) {
            listCard = (ArrayList<GetListPhotoGreetingCard.GreatingCardPhoToModel>) list.clone();
        } else {
            listCard = new ArrayList<>();
        }
        for (int i = 0; i < listCard.size(); i++) {
            GreetingCardImageFragment fragment = new GreetingCardImageFragment();
            fragment.setPhoToModel(listCard.get(i));
            // The value of urlDownload at this moment is handed to the fragment, so a later
            // setUrlDownload call does not reach fragments that already exist.
            fragment.setUrlDownload(urlDownload);
            listFragment.add(fragment);
        }
    }

    public void setUrlDownload(String urlDownload) {
        this.urlDownload = urlDownload;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    private void initUI(View view) {
        scrollView = view.findViewById(R.id.id_scrollview);
        layoutMainGuiLoiChuc = view.findViewById(R.id.layout_main_guiloichuc);
        textViewClose = view.findViewById(R.id.text_close_send_rev_thiep);
        viewpagerContent = view.findViewById(R.id.viewpager_content);
        editTextSender = view.findViewById(R.id.edittextsender);
        editTextSender.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        editTextReceiver = view.findViewById(R.id.edittextreceiver);
        editTextReceiver.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        layoutShare = view.findViewById(R.id.layout_share_content);
        layoutDownload = view.findViewById(R.id.layout_download_content);
        layoutFacebook = view.findViewById(R.id.layout_share_facebook);
        imageViewClearTextSend = view.findViewById(R.id.imageview_icon_delete_text_send);
        imageViewClearTextReceive = view.findViewById(R.id.imageview_icon_delete_text_receive);
        imageViewClearTextSend.setOnClickListener(this);
        imageViewClearTextReceive.setOnClickListener(this);
        layoutShare.setOnClickListener(this);
        layoutDownload.setOnClickListener(this);
        layoutFacebook.setOnClickListener(this);
        textViewClose.setOnClickListener(this);
        editTextSender.addTextChangedListener(this);
        editTextReceiver.addTextChangedListener(this);
        // While the keyboard is open, the scroll view gets bottom padding equal to the keyboard
        // height, so the fields can still be scrolled above it; for example, a keyboard 800 px
        // high gives 800 px of padding, and closing it resets the padding to 0.
        KeyboardVisibilityEvent.setEventListener(mActivity, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isKeyboardVisible, int height) {
                if(isKeyboardVisible){
                    scrollView.setPadding(0, 0, 0, height);
                }else{
                    scrollView.setPadding(0, 0, 0, 0);
                }
            }
        });
    }

    /**
     * Scrolls down so that child's bottom lines up with mainView's bottom. For example, with
     * mainView's bottom at 1200 and child's bottom at 900, targetDy is 300. If a nested parent
     * consumes 100 of that in the pre-scroll, the view itself scrolls the remaining 200. A zero or
     * negative distance, meaning the child already reaches mainView's bottom, does nothing.
     */
    public static void nestedScrollToView(final NestedScrollView scrollView, final View mainView, final View child) {
        scrollView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
        int consume[] = new int[2];
        int childBottomOnscreen = getBottomOnScreen(child);
        int mainBottomOnscreen = getBottomOnScreen(mainView);
        final int targetDy = mainBottomOnscreen - childBottomOnscreen;
        if (targetDy > 0) {
            if (scrollView.dispatchNestedPreScroll(0, targetDy, consume, null)) {
                scrollView.dispatchNestedScroll(0, 0, 0, targetDy, null);
            }
            scrollView.scrollBy(0, targetDy - consume[1]);
        }
    }

    /**
     * Returns the view's bottom edge in screen coordinates: its top y on screen plus its height;
     * for example, a top of 300 and a height of 120 give 420.
     */
    public static int getBottomOnScreen(View view) {
        int coordinate[] = new int[2];
        view.getLocationOnScreen(coordinate);

        return coordinate[1] + view.getHeight();
    }

    private void initData() {
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (listFragment != null) {
                    if (listFragment.get(position) != null) {
                        // The current sender and receiver text is pushed into each page as the
                        // pager requests it, so pages created after typing still show the latest
                        // text.
                        listFragment.get(position).setString(editTextSender.getText().toString(), editTextReceiver.getText().toString());
                    }
                }
                // Returns the prebuilt instance for that position rather than a new one, so text
                // set on it through afterTextChanged carries over.
                return listFragment.get(position);
            }

            @Override
            public int getCount() {
                // The count comes from listCard, which matches listFragment's size as long as
                // setListCard has run once.
                return listCard != null ? listCard.size() : 0;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Clears the page's cover image before the adapter destroys the page, so the view
                // stops holding the drawable.
                listFragment.get(position).imgCover.setImageResource(0);
                super.destroyItem(container, position, object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE marks every item as changed, so a data-set change rebuilds all
                // pages instead of keeping existing ones.
                return POSITION_NONE;
            }
        };

        viewpagerContent.setAdapter(adapter);
        // false jumps straight to the starting page without a scroll animation.
        viewpagerContent.setCurrentItem(currentPosition, false);
    }

    /**
     * Because super is not called, nothing is saved for this fragment or its child fragments.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Do Nothing!!!
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An edit in either field sends both current strings to every page fragment, so all pages,
        // not just the visible one, carry the same greeting.
        for (int i = 0; i < listFragment.size(); i++) {
            listFragment.get(i).setString(editTextSender.getText().toString(), editTextReceiver.getText().toString());
        }
        // Each clear icon is shown only while its field has text; GONE also removes it from the
        // layout.
        if (TextUtils.isEmpty(editTextSender.getText().toString())) {
            imageViewClearTextSend.setVisibility(View.GONE);
        } else {
            imageViewClearTextSend.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(editTextReceiver.getText().toString())) {
            imageViewClearTextReceive.setVisibility(View.GONE);
        } else {
            imageViewClearTextReceive.setVisibility(View.VISIBLE);
        }

    }

    private void downloadImage() {
        // A null listCard or a download already running makes the call do nothing.
        if (!isLoadingImage && listCard != null) {
            isLoadingImage = true;
            Toast.makeText(mActivity, "Đang tải dữ liệu...", Toast.LENGTH_LONG).show();
            if (Utils.checkInternetConnection(mActivity)) {


                // The pager index is also the listCard index, so this picks the model of the card
                // the user is looking at.
                currentPosition = viewpagerContent.getCurrentItem();
                final GetListPhotoGreetingCard.GreatingCardPhoToModel model = listCard.get(currentPosition);
                // The 1080 variant is chosen when the computed image width is above 640, and 640
                // otherwise; for example, a computed width of 720 selects 1080, and 600 selects
                // 640.
                int wd = GreetingCardActivity.getSizeWidthImage(Global.screenWidth) > 640 ? 1080 : 640;
                // For a photo id "abc" and width 640, this gives urlDownload followed by
                // "abc/abc_640.data".
                final String url = urlDownload + model.getPhotoId() + "/" + model.getPhotoId() + "_" + wd + ".data";
                new AsyncTask<Void, Void, Bitmap>() {

                    @Override
                    protected Bitmap doInBackground(Void... params) {
                        byte[] arrDataEncrypt = ConnectionUtils.downloadFile(url);
                        byte[] arrData = null;
                        if (arrDataEncrypt != null) {
                            arrData = decryptPicture(arrDataEncrypt);
                            BitmapFactory.Options option = new BitmapFactory.Options();
                            option.inJustDecodeBounds = true;
                            option.inDither = true;
                            option.inSampleSize = 1;

                            // The text is read on the background thread from the page fragment at
                            // currentPosition, the same index used to pick the model.
                            String greetingText = listFragment.get(currentPosition).getString();
                            if (arrData != null) {
                                // drawText returns null if the decrypted bytes do not decode as an
                                // image, so every failure path ends in a null bitmap for
                                // onPostExecute.
                                return drawText(greetingText, arrData);
                            }
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        super.onPostExecute(bitmap);
                        switch (typeShare) {
                            case 0:// share link
                                if (bitmap != null) {
                                    com.norrolin.lichviet.util.Utils.logEventShare(getContext(), "Thiệp chúc mừng", "");

                                    // The image is written to a file first so the share intent can
                                    // attach it as a stream.
                                    String pathSaved = SendingCardFragment.saveImagePNG(mActivity, bitmap, model);
                                    String greetingText = listFragment.get(currentPosition).getString();
                                    // Spaces in the greeting text become underscores in the link,
                                    // for example "x y" becomes "x_y", and the rest is URL-encoded.
                                    String uri = "http://postcard.greetings.example/?id=" + model.getPhotoId() + "&t=" + Uri.encode(greetingText.replace(" ", "_"));
                                    sharePhoto(mActivity, uri, pathSaved);
                                } else {
                                    Toast.makeText(mActivity, "Không thể tải ảnh này!", Toast.LENGTH_LONG).show();
                                }
                                break;
                            case 1:// download
                                if (bitmap != null) {
                                    // saveImagePNG returns the intended path even when writing
                                    // failed, so this toast and the MediaStore entry do not
                                    // confirm that the file exists.
                                    String path = SendingCardFragment.saveImagePNG(mActivity, bitmap, model);
                                    Toast.makeText(mActivity, "Tải về thành công!\nẢnh được lưu tại: !" + path, Toast.LENGTH_LONG).show();
                                    ContentValues image = new ContentValues();
                                    // A MediaStore row is inserted with the file path so gallery
                                    // apps can list the saved card; the MIME type matches the JPEG
                                    // format that saveImagePNG writes.
                                    image.put(MediaStore.Images.Media.DATA, path);
                                    image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                                    mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
                                } else {
                                    Toast.makeText(mActivity, "Tải ảnh không thành công!", Toast.LENGTH_LONG).show();
                                }
                                break;
                            case 2:// share facebook
                                if (bitmap != null) {
                                    com.norrolin.lichviet.util.Utils.logEventShare(getContext(), "Thiệp chúc mừng", "");

                                    // When ShareManager reports that the share did not happen, the
                                    // user is told and the Facebook SDK web dialog is opened
                                    // instead.
                                    boolean isShared = ShareManager.shareFacebookPhotoCard(mActivity, bitmap);
                                    if (!isShared) {
                                        Toast.makeText(mActivity, "Máy bạn không cài ứng dụng facebook.", Toast.LENGTH_SHORT).show();
                                        // share from web dialog
                                        shareFacebookWithoutApp(mActivity, model);
                                    }
                                } else {
                                    Toast.makeText(mActivity, "Chia sẻ bị lỗi!", Toast.LENGTH_SHORT).show();
                                }
                                break;
                        }

                        // The mission code 31 is reported whenever a bitmap was produced, whatever
                        // typeShare was. The callback looks up the reward for the returned code
                        // and shows a toast only if a matching reward model exists.
                        if (bitmap != null) {
                            QuaTangUtils.addMission(mActivity, 31, new OnAddMissionSuccess() {
                                @Override
                                public void onAddMissionSuccess(int missionCode) {
                                    GetListPhanThuongResult.PhanThuongModel phanThuongModel = QuaTangUtils.getPhanThuongWithId(missionCode);
                                    if (phanThuongModel == null) {
                                        return;
                                    }
                                    Toast.makeText(mActivity, String.format("Bạn được tặng %s xu vì đã hoàn thành nhiệm vụ %s", phanThuongModel.getReward(), phanThuongModel.getTitle()), Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onAddMissionError(int i) {

                                }
                            });
                        }


                        // The bitmap is released after every branch has used it; saveImagePNG may
                        // already have recycled it on its own success path.
                        if (bitmap != null) {
                            bitmap.recycle();
                            bitmap = null;
                            System.gc();
                        }
                        // Cleared only after the whole result has been handled, so clicks during
                        // sharing are still blocked.
                        isLoadingImage = false;
                    }
                }.execute();
            } else {

                // The flag is reset right away when offline, so the user can retry once a
                // connection is back.
                Toast.makeText(getActivity(), getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
                isLoadingImage = false;

            }
        }
    }

    /**
     * Expects the layout [header of lengthData bytes][image tail][4 ASCII hex digits giving
     * lengthData]. The header is text decrypted with RNCryptorNative using LVNRNCryptor's
     * password, then Base64-decoded; the result replaces the header in front of the tail. For
     * example, a 1000-byte input ending in "0100" gives lengthData 256, header bytes 0–255, and
     * tail bytes 256–995. Any failure returns null.
     */
    private static byte[] decryptPicture(byte[] arrData) {
        byte[] arrDecrypted = null;
        // Fewer than 4 bytes cannot hold the length suffix.
        if (arrData == null || arrData.length < 4) {
            return null;
        }
        // the last 4 bytes hold the hex length of the encrypted header
        byte[] arrLength = Arrays.copyOfRange(arrData, arrData.length - 4, arrData.length);
        String lengthHex = new String(arrLength);
        int lengthData;
        try {
            // Radix 16 reads "00ff" as 255; non-hex text throws and returns null, and a signed
            // value such as "-0ff" parses as negative and is rejected by the range check below.
            lengthData = Integer.parseInt(lengthHex, 16);
        } catch (NumberFormatException e) {
            return null;
        }
        // The header must fit before the suffix; lengthData equal to length minus 4 is allowed and
        // leaves an empty image tail.
        if (lengthData < 0 || lengthData > arrData.length - 4) {
            return null;
        }
        byte[] arrDecrypt = Arrays.copyOfRange(arrData, 0, lengthData);

        String key = null;
        try {
            // UTF-8 is a charset every Java platform must support, so this catch does not run in
            // practice.
            key = new String(arrDecrypt, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String passwordCard = LVNRNCryptor.password();
        RNCryptorNative rnCryptorNative = new RNCryptorNative();
        // A null or empty decryption result leaves arrDecrypted null, which returns null below.
        String keyDecode = rnCryptorNative.decrypt(key, passwordCard);
        if (keyDecode != null && !keyDecode.isEmpty()) {
            try {
                // Base64.decode throws IllegalArgumentException on malformed input, which is
                // turned into a null result.
                arrDecrypted = Base64.decode(keyDecode, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        if (arrDecrypted == null) {
            return null;
        }
        // The tail starts right after the header and stops before the 4-byte suffix.
        byte[] imgs = Arrays.copyOfRange(arrData, arrDecrypt.length, arrData.length - 4);
        // The buffer is sized exactly to the two parts and filled completely, so the backing array
        // is the joined bytes with no spare room.
        ByteBuffer buffer = ByteBuffer.allocate(arrDecrypted.length + imgs.length);
        buffer.put(arrDecrypted);
        buffer.put(imgs);
        byte[] arr = buffer.array();
        return arr;
    }

    /**
     * Decodes the image, copies it onto a new mutable bitmap and, for non-empty text, draws a
     * translucent dark pill near the top with the text in white inside it. The decoded source is
     * recycled and the copy is returned; a null result means the bytes were not an image.
     */
    private static Bitmap drawText(String text, byte[] arrData) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel and has no alpha channel, half the memory of ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeByteArray(arrData, 0, arrData.length, options);
        if (bitmap == null) {
            return null;
        }

        Bitmap.Config bitmapConfig = bitmap.getConfig();
        // set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.RGB_565;
        }
        // decoded bitmaps are immutable, so draw onto a new mutable one
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmapConfig);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0, 0, null);

        // draw text to the Canvas center
        Paint paint = new Paint();
        Paint.FontMetrics fm = new Paint.FontMetrics();
        // #66000000 is black with alpha 0x66, about 40% opacity, used for the pill behind the
        // text.
        paint.setColor(Color.parseColor("#66000000"));
        paint.setAntiAlias(true);
        paint.getFontMetrics(fm);
        // Text longer than 40 characters uses size 25 so it fits better; for example, a
        // 45-character greeting is drawn at 25 and a 30-character one at 29.
        if (text.length() > 40) {
            int sizeWidth = 25;
            paint.setTextSize(sizeWidth);
        } else {
            int sizeWidth = 29;
            paint.setTextSize(sizeWidth);
        }


        Rect textBound = new Rect();
        paint.getTextBounds(text, 0, text.length(), textBound);
        float widthOfText = paint.measureText(text);
        float heightOfText = (float)textBound.height();

        // Empty text draws nothing, so the result is a plain copy of the card.
        if(!text.equals("")){
            // The pill spans the measured text width plus 20 px on each side, centred
            // horizontally, from y 20 to 80 with corner radius 40. For example, a 640-wide image
            // and a 300-wide text give left 150 and right 490.
            canvas.drawRoundRect(new RectF((bitmap.getWidth() - widthOfText) / 2 - 20, 20, bitmap.getWidth() - (bitmap.getWidth() - widthOfText) / 2 + 20, 80), 40, 40, paint);
            paint.setColor(Color.WHITE);
            // The baseline is half the text bound height plus 45; for a 20 px high bound it is 55,
            // inside the 20 to 80 band.
            canvas.drawText(text, result.getWidth() / 2.0f - textBound.width() / 2, heightOfText/2+45, paint);
        }

        if (bitmap != null) {
            // Only the decoded source is recycled; result is a separate bitmap that stays valid
            // for the caller.
            bitmap.recycle();
            System.gc();
        }

        return result;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into a card_photo folder under the external
     * storage root. The file is named from the photo name, an underscore and the string from
     * Static.toStringDate(), with a .jpg ending. On success the caller's bitmap is recycled, so
     * callers must not draw it afterwards. The path is returned in every case.
     */
    public static String saveImagePNG(Context mContext, Bitmap bitmap, GetListPhotoGreetingCard.GreatingCardPhoToModel model) {
        Bitmap bmp = null;
        String name = Static.toStringDate();
        String extStorageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
        String pathCardPhoto = extStorageDirectory + "/card_photo/";
        File myNewFolder = new File(pathCardPhoto);
        // mkdirs also creates any missing parent folders.
        if (!myNewFolder.exists()) {
            myNewFolder.mkdirs();
        }
        String path = pathCardPhoto + model.getPhotoName() + "_" + name + ".jpg";
        File file = new File(path);
        // A failure here is only logged; FileOutputStream below then either creates the file or
        // throws FileNotFoundException.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            FileOutputStream out = new FileOutputStream(file);
            // The image is copied onto a new RGB_565 bitmap of the same size, and that copy is
            // what gets compressed.
            bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
            Paint paint = new Paint();
            paint.setColor(Color.TRANSPARENT);
            paint.setAntiAlias(true);
            Canvas canvas = new Canvas(bmp);
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawRect(rect, paint);
            rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawBitmap(bitmap, rect, rect, null);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
                System.gc();
            }

        } catch (NullPointerException | FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(mContext, "Lỗi tải file.", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The temporary copy is released on both success and failure paths.
        if (bmp != null) {
            bmp.recycle();
            bmp = null;
            System.gc();
        }
        return path;
    }

    /**
     * Builds the share extras: a text line with the card link and the saved file as a stream, with
     * its Uri obtained from Utils.getUriFromFile.
     */
    private static void sharePhoto(Context context, String link, String pathSaved) {
        File file = new File(pathSaved);
        Intent intent = new Intent();
        String shareBody = "Xem thiệp tại : " + link;
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        intent.putExtra(Intent.EXTRA_STREAM, com.norrolin.lichviet.util.Utils.getUriFromFile(context, file));

        // An empty title makes shareInApp fall back to its default chooser title.
        shareInApp(context, intent, "image/*", "");
    }

    public static void shareInApp(Context mContext, Intent intent, String type, String textTitle) {
        // Only the extras of the given intent are copied into a new ACTION_SEND intent, so any
        // action or data set on it is not used.
        Intent intentChooer = new Intent(Intent.ACTION_SEND);
        intentChooer.putExtras(intent.getExtras());
        intentChooer.setType(type);
        textTitle = textTitle.equals("") ? "Chọn hình thức chia sẻ" : textTitle;
        mContext.startActivity(Intent.createChooser(intentChooer, textTitle));
    }

    /**
     * Builds a WebDialog for the "dialog/" action with the app id and fixed text fields, and
     * leaves its completion listener without any handling.
     */
    private void shareFacebookWithoutApp(Context context, final GetListPhotoGreetingCard.GreatingCardPhoToModel model) {
        Bundle params = new Bundle();
        params.putString("app_id", context.getString(R.string.facebook_app_id));
        params.putString("name", "This is name!");
        params.putString("caption", "This is a caption!");
        params.putString("description", "This is description!");
        params.putString("link", "");
        params.putString("picture", "");
        params.putString("actions", "Post");

        WebDialog shareFacebookDialog = (new WebDialog.Builder(context, "dialog/", params)).build();
        shareFacebookDialog.setOnCompleteListener(new WebDialog.OnCompleteListener() {
            public void onComplete(Bundle bundle, FacebookException error) {
            }
        });

        // The dialog is shown only while the host activity is present and not finishing, as a
        // dialog cannot be attached to a finishing activity's window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        } else {
            shareFacebookDialog.show();
        }
    }

    /**
     * The three share controls follow the same path and differ only in typeShare. Clicks while a
     * download runs are ignored. Both storage permissions must already be granted to start at
     * once; otherwise both are requested, and typeShare stays set so the permission result starts
     * the chosen action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_share_content:
                if (!isLoadingImage) {
                    typeShare = 0;
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        downloadImage();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue());
                    }
                }

                break;
            case R.id.layout_download_content:
                if (!isLoadingImage) {
                    typeShare = 1;
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        downloadImage();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue());
                    }
                }
                break;
            case R.id.layout_share_facebook:
                if (!isLoadingImage) {
                    typeShare = 2;
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        downloadImage();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue());
                    }

                }
                break;
            case R.id.text_close_send_rev_thiep:
                // dismissAllowingStateLoss still closes the dialog after the activity has saved
                // its state, where a plain dismiss would throw.
                dismissAllowingStateLoss();
                break;
            case R.id.imageview_icon_delete_text_send:
                // Clearing the text fires afterTextChanged, which hides this icon and sends the
                // empty string to every page.
                editTextSender.setText("");
                break;
            case R.id.imageview_icon_delete_text_receive:
                editTextReceiver.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Only the first result, read storage, is checked; a grant starts downloadImage with the
     * typeShare set by the click that asked for it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue()) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadImage();
            }
        }
    }
}
