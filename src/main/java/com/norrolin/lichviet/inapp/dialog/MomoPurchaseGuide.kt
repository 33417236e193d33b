/*
 * Shows a full-screen dialog that renders a numbered four-step HTML guide and closes through a
 * back button. onCreate does all the work in order: it inflates the data-binding layout and sets
 * it as content, makes the window transparent, full-size and centred, and lets content draw under
 * a transparent status bar. It then fills tvContent with the guide markup, using the HTML parsing
 * overload that matches the API level. Finally it passes the statusBar view and the activity to a
 * Utils helper and wires btnBack to dismiss. The binding is only usable after onCreate has run,
 * which happens when the dialog is first shown.
 */
package com.norrolin.lichviet.inapp.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.norrolin.lichviet.util.Utils
import com.minotro.lichvietnam.R
import com.minotro.lichvietnam.databinding.DialogMomoPurchaseDialogBinding

/**
 * The Activity serves as the dialog's context and is kept for the status bar padding helper at the
 * end of onCreate.
 */
class MomoPurchaseGuide(private val activity: Activity) : Dialog(activity) {
    /**
     * This is lateinit and assigned only in onCreate. Touching it before the dialog is created
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: DialogMomoPurchaseDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater = LayoutInflater.from(context)
        // With a null root, the layout's own root params are not applied, so the window setLayout
        // call below decides the dialog size.
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_momo_purchase_dialog, null, false)
        setContentView(mBinding.root)
        // The local val shadows the Dialog's window getter so the null check below can smart-cast
        // it.
        val window = window
        if (window != null) {
            // A transparent background removes the default dialog frame, so the inflated layout
            // alone is visible.
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val wlp = window.attributes
            val metrics = DisplayMetrics()
            val wm = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(metrics)
            window.attributes = wlp
            // Gravity has little visible effect once the layout is MATCH_PARENT in both
            // directions, but it keeps content centred if the size is later reduced.
            window.setGravity(Gravity.CENTER)
        }

        // The !! throws if the dialog has no window. The FullScreenDialog style supplies the enter
        // and exit animations.
        window!!.setWindowAnimations(R.style.FullScreenDialog)
        // Draw behind a transparent status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, LIGHT_STATUS_BAR asks for dark status bar icons and
            // LAYOUT_FULLSCREEN lets the content extend beneath the status bar. Older levels lack
            // the light flag, so LAYOUT_STABLE is paired with fullscreen instead.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        // Clearing the translucent flag and enabling system bar background drawing are both needed
        // for the statusBarColor assignment below to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        if (context != null) {
            window.statusBarColor = ContextCompat.getColor(context, R.color.transparent)
        }

        // API 24 and above require a flags argument. FROM_HTML_MODE_COMPACT separates block
        // elements such as each p with a single line break instead of a blank line. Lower levels
        // use the single-argument overload with the same markup. trimIndent drops the blank first
        // and last lines of the literal, and the body lines have no indent to remove.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBinding.tvContent.text = (Html.fromHtml(
                    """
<p><span style=“color: #4E5665;“><font color='#B7247B'><strong>1 ∙</strong></font></span> Chọn gói <strong>Lịch Việt Pro</strong> muốn mua. Khi <strong>màn thông tin gói mua & thanh toán</strong> hiện lên, bấm vào <strong>tùy chọn thanh toán GPay</strong> để thêm/thay đổi phương thức thanh toán.</span></p>

<p><span style=“color: #4E5665;“><font color='#B7247B'><strong>2 ∙</strong></font></span> Tại màn hình <strong>Phương thức thanh toán (Payment methods),</strong> chọn <strong>Thêm Ví MoMo (Add MoMo e-wallet),</strong> rồi bấm <strong>Tiếp tục (Continue)</strong></span></p>

<p><span style=“color: #4E5665;“><font color='#B7247B'><strong>3 ∙</strong></font></span> Đăng nhập lại vào Ví MoMo, và chọn <strong>Xác nhận</strong> tại màn hình <strong>Cấp quyền truy cập</strong></span></p>

<p><span style=“color: #4E5665;“><font color='#B7247B'><strong>4 ∙</strong></font></span> Nếu liên kết thành công, bạn sẽ được đưa trở lại <strong>màn thông tin gói mua & thanh toán</strong> ban đầu với <strong>tùy chọn thanh toán GPay là Ví MoMo vừa mới thêm.</strong>  Sau đó bấm <strong>Mua với 1 nhấn (1-Tap Buy)</strong> và xác nhận mật khẩu/vân tay để hoàn tất giao dịch.</span></p>
            """.trimIndent(), Html.FROM_HTML_MODE_COMPACT))
        } else {
            mBinding.tvContent.text = (Html.fromHtml(
                    """
<p><span style=“color: #4E5665;“><font color='#B7247B'><strong>1 ∙</strong></font></span> Chọn gói <strong>Lịch Việt Pro</strong> muốn mua. Khi <strong>màn thông tin gói mua & thanh toán</strong> hiện lên, bấm vào <strong>tùy chọn thanh toán GPay</strong> để thêm/thay đổi phương thức thanh toán.</span></p>

<p><span style=“color: #4E5665;“><font color='#B7247B'><strong>2 ∙</strong></font></span> Tại màn hình <strong>Phương thức thanh toán (Payment methods),</strong> chọn <strong>Thêm Ví MoMo (Add MoMo e-wallet),</strong> rồi bấm <strong>Tiếp tục (Continue)</strong></span></p>

<p><span style=“color: #4E5665;“><font color='#B7247B'><strong>3 ∙</strong></font></span> Đăng nhập lại vào Ví MoMo, và chọn <strong>Xác nhận</strong> tại màn hình <strong>Cấp quyền truy cập</strong></span></p>

<p><span style=“color: #4E5665;“><font color='#B7247B'><strong>4 ∙</strong></font></span> Nếu liên kết thành công, bạn sẽ được đưa trở lại <strong>màn thông tin gói mua & thanh toán</strong> ban đầu với <strong>tùy chọn thanh toán GPay là Ví MoMo vừa mới thêm.</strong>  Sau đó bấm <strong>Mua với 1 nhấn (1-Tap Buy)</strong> và xác nhận mật khẩu/vân tay để hoàn tất giao dịch.</span></p>
            """.trimIndent()))
        }

        // Because the content now draws under the status bar, the layout's statusBar view is
        // handed with the activity to Utils.setPaddingStatusBarLin.
        Utils.setPaddingStatusBarLin(mBinding.statusBar, activity)
        // btnBack is the only close action wired here. Anything else that closes the dialog is
        // left to Dialog's own behaviour.
        mBinding.btnBack.setOnClickListener { dismiss() }
    }
}
