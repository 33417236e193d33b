/*
 * Shows a payment help screen as a dialog fragment. onCreateDialog removes the title and sets the
 * window background, onCreateView inflates the layout, and onViewCreated then calls initUI. initUI
 * looks up the views, applies the shared header typeface and fills each section with fixed HTML
 * text. The fragment instance is kept across configuration changes, and onDestroyView detaches the
 * dialog's dismiss handling. Tapping the back icon is the only click handled, and it closes the
 * dialog.
 */
package com.norrolin.lichviet.inapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.norrolin.lichviet.khamphaold.global.Global;
import com.minotro.lichvietnam.R;

/**
 * Implements the click listener itself so that initUI can register this fragment directly on the
 * back icon.
 */
public class PayGuideDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Root of the inflated layout, assigned in onCreateView. It stays null until then, and initUI
     * reads it.
     */
    private View mainView;
    private ImageView imgBack;
    private TextView titlePayGuide, titleMasterCard, titleSimViettel, titleSimMobifone, titleQuestion;
    private TextView tvContentMasterCard, tvContentSimViettel, tvContentSimMobifone, tvContentQuestion;

    public PayGuideDialog(){
    }
    /**
     * Builds a fresh instance with no arguments bundle. All content is filled in later by initUI,
     * so nothing needs to be passed in.
     */
    public static PayGuideDialog newInstance(Context context) {
        PayGuideDialog f = new PayGuideDialog();
        return f;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // request a window without the title
        dialog.getWindow().setBackgroundDrawableResource(R.color.black_80);
        // A window feature must be requested before any content view is set. DialogFragment
        // attaches the fragment's view to the dialog only after this method returns, so the
        // request is made in time here.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance alive across configuration changes such as rotation. Because of
        // this, onDestroyView has to stop the dialog's dismissal from closing the retained
        // fragment.
        setRetainInstance(true);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Detach the dismiss listener and message so the retained dialog is not dismissed when its view is destroyed
    @Override
    public void onDestroyView() {
        // The listener is cleared only when the instance is retained. The dismiss message is
        // cleared whenever a dialog exists, and both are done before the superclass destroys the
        // view.
        if (getDialog() != null && getRetainInstance())
            getDialog().setOnDismissListener(null);
        if (getDialog() != null)
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI depends on mainView, which onCreateView has already set by the time this callback
        // runs.
        initUI();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to its
        // container itself. Attaching it here as well would add it twice.
        mainView = inflater
                .inflate(R.layout.layout_payguide, container, false);


        return mainView;
    }

    /**
     * Must run only after mainView is inflated. Title views are null-checked before styling, but
     * the four content views are used directly, so the layout has to contain those IDs.
     */
    private void initUI(){
        imgBack = mainView.findViewById(R.id.id_icon_back);
        imgBack.setOnClickListener(this);

        tvContentMasterCard = mainView.findViewById(R.id.id_content_visa_master_card);
        titlePayGuide = mainView.findViewById(R.id.id_txt_title_pay_guide);

        tvContentSimViettel = mainView.findViewById(R.id.id_content_sim_viettel);
        tvContentSimMobifone = mainView.findViewById(R.id.id_content_mobifone);

        tvContentQuestion = mainView.findViewById(R.id.id_content_answer);

        titleMasterCard = mainView.findViewById(R.id.id_title_visa_master_card);
        titleSimViettel = mainView.findViewById(R.id.id_title_sim_viettel);
        titleSimMobifone = mainView.findViewById(R.id.id_title_mobifone);

        titleQuestion = mainView.findViewById(R.id.id_title_question);



        // set font
        if(Global.tfHeader != null){
            // Each title gets the header typeface only when Global.tfHeader has been loaded.
            // Otherwise the layout's own font stays in place.
            if(titlePayGuide != null) titlePayGuide.setTypeface(Global.tfHeader);
            if(titleMasterCard != null) titleMasterCard.setTypeface(Global.tfHeader);
            if(titleSimViettel != null) titleSimViettel.setTypeface(Global.tfHeader);
            if(titleSimMobifone != null) titleSimMobifone.setTypeface(Global.tfHeader);
            if(titleQuestion != null) titleQuestion.setTypeface(Global.tfHeader);
        }


        // Each step ends in a <br> tag rather than a newline character, because Html.fromHtml
        // collapses plain newlines into spaces and only the tag produces a line break.
        String textContentMasterCard = "• Bước 1: Bạn đến gói cần mua và bấm vào nút [Mua], sau đó bạn chọn phương thức thanh toán \"Thêm thẻ tín dụng hoặc thẻ ghi nợ\"<br>" +
                "• Bước 2: Bạn điền Số thẻ (là dãy số nổi nằm ở mặt trước của thẻ visa/master card); ngày hết hạn thẻ; 3 số ở mặt sau của thẻ, bấm [Lưu].<br>" +
                "• Bước 3: Ngay sau khi bấm vào nút [Lưu], màn hình sẽ hiện ra gói bạn cần mua và bấm chọn [Mua] để tiến hành thanh toán.";

        String textContentSimViettel = "Nếu bạn không có thẻ Visa bạn hãy tắt Wifi và bật 3G để thanh toán bằng nhà mạng.<br>" +
                "Nếu trên điện thoại bạn đang dùng 2 sim khác nhau, bạn cần tắt bớt 1 sim và chỉ để lại 1 sim Viettel để tiến hành các thao tác thanh toán: (nếu vẫn không thấy phương thức thanh toán này, bạn cần khởi động lại điện thoại).<br>" +
                "• Bước 1: Bạn đến gói cần mua và bấm vào nút [Mua], màn hình sẽ hiển ra các phương thức thanh toán. Bạn chọn \" Sử dụng thanh toán qua Viettel Telecom\"<br>"+
                "• Bước 2: Bạn điền các thông tin bắt buộc vào mẫu đăng kí: Họ tên, địa chỉ, Mã bưu điện (không bắt buộc), và Số điện thoại của sim Viettel (đã mặc định sẵn). => Bấm [Lưu].<br>" +
                "• Bước 3: Ngay sau khi bấm [Lưu] màn hình sẽ hiện ra gói bạn cần mua và chỉ cần bấm vào [Mua] để thanh toán.<br>" +
                "Chú ý: Khi thanh toán ứng dụng bằng sim Viettel hoặc sim Mobifone bạn sẽ bị trừ thêm phí là 10% giá sản phẩm nhé. Vậy là hoàn tất hướng dẫn mua ứng dụng trên CH Play bằng sim Viettel.";

        String textContentSimMobifone = "Tương tự việc thanh toán qua sim Viettel như hướng dẫn bên trên.Chúc bạn thành công!<br>" +
                "Nếu bạn không thể thanh toán bằng 1 trong những cách trên thì bạn có thể liên hệ với chung tôi qua email: support@company.example của Example Studio để được hỗ trợ các hình thức thanh toán khác.<br>" +
                "------------------------------<br>";
        // Html.fromHtml turns the <br> tags into line breaks and the quoted text into plain
        // characters before the result is shown in each TextView.
        tvContentMasterCard.setText(Html.fromHtml(textContentMasterCard));
        tvContentSimViettel.setText(Html.fromHtml(textContentSimViettel));
        tvContentSimMobifone.setText(Html.fromHtml(textContentSimMobifone));


        // The five answers are built as separate strings and are only joined when they are set on
        // the single question TextView.
        String questionText1 = "1. Tôi muốn mua gói vip nhưng tôi không có thẻ visa hay master card thì làm sao để thanh toán?" + "<br>" +
                "- Bạn có thể thanh toán bằng sim Viettel hoặc sim Mobifone, tiền mua gói vip sẽ trừ thẳng vào tài khoản trên sim của bạn." + "<br>" +
                "Lưu ý: Sim phải được kích hoạt và hoạt động ít nhất 90 ngày, và trong tháng trước đó ít nhất phải phát sinh tổi thiểu 10.000 đồng cước phí cuộc gọi trong tài khoản chính.";
        String questionText2 = "2. Tôi đang sử dụng sim Viettel nhưng vẫn không thấy phương thức thanh toán bằng nhà mạng Viettel, vậy làm sao tôi có thể mua vip được?" + "<br>" +
                "- Bước 1: Bạn kiểm tra nếu trên điện thoại bạn đang sử dụng 2 sim thì bạn cần tắt bớt 1 sim đi nhé, và chỉ để lại 1 sim mà bạn muốn thanh toán." + "<br>" +
                "- Bước 2: Bạn khởi động lại máy và tiến hành thao tác [Mua] như hướng dẫn ở trên." + "<br>" +
                "Lưu ý: Nếu bạn vẫn không thấy phương thức thanh toán bằng nhà mạng, lúc này bạn tắt wifi đi, bật Dữ liệu di động lên, và thao tác lại.";

        String questionText3 = "3. Khi thanh toán bằng nhà mạng, tôi gặp \"Lỗi không thể gửi tin nhắn SMS xác minh tài khoản. Vui lòng thử lại\"" + "<br>" +
                "- Vì bạn xài điện thoại 2 sim nên hệ thống bị lỗi, bạn chỉ cần tắt bớt 1 sim và khởi động lại máy là được." + "<br>" +
                "- Nếu bạn cần được hỗ trợ thêm cách thiết lập thanh toán bằng nhà mạng thì hãy liên hệ trực tiếp với tổng đài hỗ trợ khách hàng của nhà mạng đó để được hướng dẫn thêm.";
        String questionText4 = "4. Lỗi không thể xác minh tài khoản. [OR-IMSA-34]" + "<br>" +
                "- Có thể do bạn đang cài đặt trên điện thoại hơn 1 tài khoản email, bạn hãy gỡ bớt ra khỏi điện thoại và chỉ để lại 1 email mà bạn muốn mua vip nhé." + "<br>" +
                "- Nếu bạn cần được hỗ trợ thêm cách thiết lập thanh toán bằng nhà mạng thì hãy liên hệ trực tiếp với tổng đài hỗ trợ khách hàng của nhà mạng đó để được hướng dẫn thêm.";

        String questionText5 = "5. Tôi đã bị trừ tiền mà mua không thành công?" + "<br>" +
                "Có thể mất đến 24 giờ để gói hàng trong ứng dụng được giao. Nếu bạn đã thực hiện mua gói hàng trong ứng dụng và không thấy mục đó được thêm vào, hãy đợi 24 giờ và kiểm tra lại." + "<br>" +
                "• Cách nhanh nhất là bạn gọi điện đến tổng đài chăm sóc khách hàng của nhà mạng Viettel hay Mobifone để được giải đáp." + "<br>" +
                "• Hoặc bạn thử các bước khắc phục sự cố bên dưới đây:" + "<br>" +
                "- Đảm bảo rằng ngày tháng và thời gian được cài đặt trong điện thoại là chính xác." + "<br>" +
                "- Khởi động lại thiết bị." + "<br>" +
                "- Cập nhật ứng dụng Cửa hàng Play.";

        // A single <br> goes between the answers, and none of them ends with one. Each question
        // therefore starts on its own line with no blank line in between; for example
        // questionText1 ends at its last sentence, then one break follows, then "2." begins.
        tvContentQuestion.setText(Html.fromHtml(
                questionText1 + "<br>" + questionText2 + "<br>" + questionText3 + "<br>" + questionText4 + "<br>" + questionText5));




    }


    @Override
    public void onClick(View view) {
        // Only the back icon is matched. Clicks from any other view fall through the switch and
        // are ignored. dismiss closes the dialog and removes this fragment.
        switch (view.getId()){
            case R.id.id_icon_back:
                dismiss();
                break;
        }
    }
}
