/*
 * Runs one phone-number account screen in one of six modes, chosen by the integer "type_login"
 * extra. The same layout is reused in every mode: onCreate reads the launch extras, then shows or
 * hides views for the chosen mode. onClick checks the form fields before doing anything. A submit
 * then either calls LoginByPhoneViewModel, starts the FirebaseUI phone sign-in screen under
 * request code 99, or returns the entered values to the caller through setResult. When the OTP
 * screen returns, onActivityResult fetches a fresh Firebase ID token and passes it to register or
 * forgetPassword. typeLogin is the shared state that every handler branches on, and it can change
 * at runtime between modes 1 and 3.
 */
package com.norrolin.lichviet.login.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.firebase.ui.auth.AuthUI
import com.google.firebase.auth.FirebaseAuth
import com.norrolin.lichviet.activity.MainActivity
import com.norrolin.lichviet.dialog.webview.WebViewDialog
import com.norrolin.lichviet.khamphaold.global.Global
import com.norrolin.lichviet.login.viewmodel.CountryCode
import com.norrolin.lichviet.login.viewmodel.LoginByPhoneViewModel
import com.norrolin.lichviet.login.views.CountryCodeDialog
import com.norrolin.lichviet.util.Utils
import com.minotro.lichvietnam.R
import com.minotro.lichvietnam.databinding.ActivityLoginByPhoneBinding

/**
 * Both interfaces point back at this activity. Every registered view click goes through one
 * onClick switch keyed by view id, and CountryCodeDialog reports the picked country through
 * onChoose.
 */
class LoginByPhoneActivity : AppCompatActivity(), View.OnClickListener,
    CountryCodeDialog.IChooseCountryCode {

    private lateinit var mBinding:ActivityLoginByPhoneBinding
    private lateinit var viewmodel:LoginByPhoneViewModel
    /**
     * Mode from the launch intent. The default 0 matches no branch, so the layout stays as
     * inflated and the submit button does nothing. The forgot-password link changes it to 3, and
     * clickBack changes 3 back to 1.
     */
    private var typeLogin = 0
/**
 * Prefilled into edtPhoneNumber. In mode 3 it is joined to dialCode to form the OTP screen's
 * default number.
 */
private var phoneNumber = ""
    /**
     * Dial code from the intent. It is used by the mode 3 OTP number, forgetPassword and register.
     * The mode 2 OTP number uses MainActivity's dialCode instead.
     */
    private var dialCode = ""
    /**
     * When not empty, shown in tvPhoneNumberCode at startup. Picking a country later overwrites
     * that text but not this field.
     */
    private var countryCode = ""
    /**
     * Only read in mode 4 and by updatePassword. True shows the old-password field and one title,
     * false hides that field and shows the other title.
     */
    private var isChangePassword = false
    /**
     * If either this or isHasGoogleId is true, the forgot-password link shows an information
     * dialog instead of starting the reset flow.
     */
    private var isHasFbId = false
    private var isHasGoogleId = false
    /**
     * Only read in mode 6. When it is true, back and skip return RESULT_CANCELED with
     * "has_delegate" set to true, so the caller can tell this exit apart from a plain cancel.
     */
    private var isHasDelegateConfirmPhone = false
    /**
     * Holds at most one country picker. Each tap on the picker row dismisses and drops the
     * previous one before building a new one, and onChoose clears it after a pick.
     */
    private var countryCodeDialog:CountryCodeDialog?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_by_phone)
        // All later view access goes through this binding. The activity is also passed to the view
        // model so it can reach the same views.
        mBinding =
            DataBindingUtil.setContentView<ActivityLoginByPhoneBinding>(this, R.layout.activity_login_by_phone)


        // Lets the content draw under a transparent status bar. The statusBar view handed to
        // Utils.setPaddingStatusBarLin below is what accounts for that height.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this,R.color.transparent)


        Utils.setPaddingStatusBarLin(mBinding.statusBar, this)


        // All three password fields are masked, whichever mode is shown.
        mBinding.edtOldPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        mBinding.edtPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        mBinding.edtConfirmPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        // The view model is built after the binding exists, because it receives the binding.
        viewmodel = LoginByPhoneViewModel(mBinding, this)

        mBinding.tvLoginByPhone.setOnClickListener(this)
        mBinding.btnBack.setOnClickListener(this)
        mBinding.bgrSkip.setOnClickListener(this)
        mBinding.tvDieuKhoan.setOnClickListener(this)
        mBinding.tvForgetPassword.setOnClickListener(this)

        mBinding.tvLoginByPhone.typeface = Global.tfHeader
        // Each extra is read only if it is present, so a missing key keeps the field's default: 0,
        // an empty string or false.
        if(intent  !=null){
            if(intent.hasExtra("type_login"))
                this.typeLogin = intent.getIntExtra("type_login",0)

            if(intent.hasExtra("dial_code"))
                this.dialCode = intent.getStringExtra("dial_code")!!

            if(intent.hasExtra("phone_number"))
                this.phoneNumber = intent.getStringExtra("phone_number")!!


            if(intent.hasExtra("country_code"))
                this.countryCode = intent.getStringExtra("country_code")!!


            if(intent.hasExtra("is_change_password"))
                this.isChangePassword = intent.getBooleanExtra("is_change_password",false)

            if(intent.hasExtra("has_fb_id"))
                this.isHasFbId = intent.getBooleanExtra("has_fb_id",false)


            if(intent.hasExtra("has_google_id"))
                this.isHasGoogleId = intent.getBooleanExtra("has_google_id",false)

            if(intent.hasExtra("has_delegate"))
                this.isHasDelegateConfirmPhone = intent.getBooleanExtra("has_delegate",false)
        }

        // An empty phone number leaves the field as inflated.
        if (!TextUtils.isEmpty(this.phoneNumber))
            mBinding.edtPhoneNumber.setText(this.phoneNumber)

       // The phone number is read-only here. Only mode 6 enables it again so the user can type a
       // different number.
       mBinding.edtPhoneNumber.setEnabled(false)
        if(!TextUtils.isEmpty(this.countryCode))
            mBinding.tvPhoneNumberCode.setText(this.countryCode)

      // Sets views per mode. Each branch changes only the views it names, so anything it does not
      // touch keeps its layout XML state.
      when(typeLogin){
          // Mode 1 keeps just phone and password, with the password hint set. The submit button
          // and forgot-password link stay as inflated.
          1 ->{//dang nhap
              mBinding.layoutName.visibility = View.GONE
              mBinding.layoutOldPassword.visibility = View.GONE
              mBinding.layoutConfirmPassword.visibility = View.GONE

              mBinding.edtPassword.setHint("Mật khẩu")

          }
          // Mode 2 hides the password fields, the submit button and the forgot link, and shows
          // separate Google and Facebook buttons with a cover image and the registration message.
          // The visible actions here are those two buttons and back.
          2 ->{//dang ky
              mBinding.layoutOldPassword.visibility = View.GONE
              mBinding.layoutName.visibility = View.GONE
              mBinding.layoutConfirmPassword.visibility = View.GONE
              mBinding.layoutPassword.visibility = View.GONE
              mBinding.tvForgetPassword.visibility = View.GONE
              mBinding.idBgrLoginAccKit.visibility = View.GONE
              mBinding.layoutOr.visibility = View.GONE
              mBinding.tvLoginByPhone.visibility = View.GONE
              mBinding.btnLoginByFbGoogle.visibility = View.GONE
              mBinding.btnLoginGoogle.visibility = View.VISIBLE
              mBinding.btnLoginFacebook.visibility = View.VISIBLE
              mBinding.imgCover.visibility = View.VISIBLE
              mBinding.tvTitle.setText("Đăng nhập")
              mBinding.msgUpdateAccount.visibility = View.VISIBLE
              mBinding.msgUpdateAccount.setText(getString(R.string.msg_register))
          }
          // Mode 3 keeps the password and confirm fields for the new password and hides the other
          // login options. The submit button then goes to the OTP-verified reset in onClick.
          3 ->{//quen mat khau
              mBinding.layoutName.visibility = View.GONE

              mBinding.layoutOldPassword.visibility = View.GONE
              mBinding.tvForgetPassword.visibility = View.GONE
              mBinding.layoutOtherLogin.visibility = View.GONE


              mBinding.tvLoginByPhone.setText("Xác nhận")
              mBinding.tvTitle.setText("Quên mật khẩu")
              mBinding.edtPassword.setHint("Nhập mật khẩu mới")
              mBinding.edtConfirmPassword.setHint("Xác nhận lại mật khẩu mới")
          }
          // Mode 4 sets a password. The old-password field is shown only when isChangePassword is
          // true, so updatePassword receives an empty old password otherwise.
          4 ->{//doi mat khau
              mBinding.layoutName.visibility = View.GONE
              mBinding.idBgrLoginAccKit.visibility = View.GONE
              mBinding.tvForgetPassword.visibility = View.GONE
              mBinding.layoutOtherLogin.visibility = View.GONE

              if(isChangePassword){
                  mBinding.layoutOldPassword.visibility = View.VISIBLE
                  mBinding.tvTitle.setText("Đổi mật khẩu")
              }
              else{
                  mBinding.layoutOldPassword.visibility = View.GONE
                  mBinding.tvTitle.setText("Đặt mật khẩu")
              }



              mBinding.tvLoginByPhone.setText("Xác nhận")

              mBinding.edtPassword.setHint("Nhập mật khẩu mới")
              mBinding.edtConfirmPassword.setHint("Xác nhận lại mật khẩu mới")
          }

          // Mode 5 has the same layout as mode 2 apart from the title and message. The message is
          // appended with a trailing space rather than replaced, so any text the layout already
          // holds stays in front of it.
          5 -> {
              mBinding.layoutOldPassword.visibility = View.GONE
              mBinding.layoutName.visibility = View.GONE
              mBinding.layoutConfirmPassword.visibility = View.GONE
              mBinding.layoutPassword.visibility = View.GONE
              mBinding.tvForgetPassword.visibility = View.GONE
              mBinding.idBgrLoginAccKit.visibility = View.GONE
              mBinding.layoutOr.visibility = View.GONE
              mBinding.tvLoginByPhone.visibility = View.GONE
              mBinding.btnLoginByFbGoogle.visibility = View.GONE
              mBinding.btnLoginGoogle.visibility = View.VISIBLE
              mBinding.btnLoginFacebook.visibility = View.VISIBLE
              mBinding.imgCover.visibility = View.VISIBLE
              mBinding.tvTitle.setText("Cập nhật tài khoản")
              mBinding.msgUpdateAccount.visibility = View.VISIBLE
              // append keeps existing text, unlike the setText used in modes 2 and 6.
              mBinding.msgUpdateAccount.append(getString(R.string.msg_update_login_phone_number1)+" ")
          }
          // Mode 6 collects a phone number and password to hand back to the caller. The phone
          // field becomes editable, and the country-code row opens the picker.
          6 ->{
              mBinding.layoutName.visibility = View.GONE
              mBinding.layoutOldPassword.visibility = View.GONE
              mBinding.tvForgetPassword.visibility = View.GONE

              mBinding.tvLoginByPhone.setText("Xác nhận")
              mBinding.tvTitle.setText("Liên kết số điện thoại")
              mBinding.titleOr.visibility = View.GONE
              mBinding.btnLoginByFbGoogle.visibility = View.GONE
              mBinding.layoutOr.visibility = View.GONE
              mBinding.tvDieuKhoan.visibility = View.GONE

              mBinding.edtPhoneNumber.setEnabled(true)
              // Inside this lambda, this refers to the activity, which is passed as the
              // IChooseCountryCode listener. If MainActivity's list is empty, the country codes
              // are loaded through Utils first. The dialog is seeded with MainActivity's current
              // dial code.
              mBinding.layoutChooseCountrycode.setOnClickListener(View.OnClickListener { v ->
                  if(MainActivity.getInstance().listCountryCode.size == 0)
                      Utils.loadCountryCode(this@LoginByPhoneActivity)

                  // Replaces any older picker, so two dialogs never stack when the row is tapped
                  // twice.
                  if(countryCodeDialog !=null){
                      if(countryCodeDialog!!.isShowing)
                          countryCodeDialog!!.dismiss()
                      countryCodeDialog = null
                  }
                  countryCodeDialog =
                      CountryCodeDialog(this@LoginByPhoneActivity, R.style.BottomSheetDialog)

                  countryCodeDialog!!.setData(
                      MainActivity.getInstance().dialCode, MainActivity.getInstance().listCountryCode,
                      this
                  )
                  countryCodeDialog!!.show()
              })
              mBinding.edtPassword.setHint("Nhập mật khẩu")
              mBinding.edtConfirmPassword.setHint("Xác nhận lại mật khẩu")
              mBinding.msgUpdateAccount.visibility = View.VISIBLE
              mBinding.msgUpdateAccount.setText(getString(R.string.msg_update_phone_number))
              mBinding.msgUpdateAccount.visibility = View.VISIBLE
          }
      }

        // These listeners are registered in every mode. Visibility alone decides which buttons the
        // user can reach.
        mBinding.btnLoginFacebook.setOnClickListener(this)
        mBinding.btnLoginGoogle.setOnClickListener(this)
        mBinding.btnLoginByGoogle.setOnClickListener(this)
        mBinding.idBgrLoginByFacebook.setOnClickListener(this)


    }



    /**
     * A null pick is ignored. The chosen dial code is stored on the MainActivity instance, not in
     * this activity's dialCode field. So the mode 2 OTP number uses it, but register,
     * forgetPassword and the mode 3 OTP number still use the intent's dialCode.
     */
    override fun onChoose(countryCode: CountryCode?) {
        if(countryCode !=null){
            MainActivity.getInstance().dialCode = countryCode!!.dial_code

            if(countryCodeDialog !=null){
                if(countryCodeDialog!!.isShowing)
                    countryCodeDialog!!.dismiss()
                countryCodeDialog = null
            }

            // Shows the stored value. For example, picking a country whose dial_code is "+84"
            // makes the label read "+84".
            mBinding.tvPhoneNumberCode.setText(MainActivity.getInstance().dialCode)
        }
    }

    /**
     * Dispatches on the clicked view's id, and for the submit button on typeLogin. Each check
     * shows a toast and returns at the first failure, so later checks and any network call or
     * result are skipped.
     */
    override fun onClick(v: View?) {
      when(v?.id){
          R.id.tv_login_by_phone ->{
              when(typeLogin){
                  1 ->{//dang nhap
                       // Mode 1 only checks that the password is not empty. The phone number comes
                       // from the disabled, prefilled field and is not checked.
                       if(TextUtils.isEmpty(mBinding.edtPassword.text.toString())){
                          Toast.makeText(this@LoginByPhoneActivity,getString(R.string.msg_type_password),Toast.LENGTH_SHORT).show()
                           return
                      }
                      viewmodel.loginByPhone(this@LoginByPhoneActivity,mBinding.edtPhoneNumber.text.toString(),mBinding.edtPassword.text.toString(),typeLogin,dialCode)
                  }

                  // Order of checks: name, password, confirm, then equal passwords, then length of
                  // at least 6. For example, "abc12" typed twice passes the match check but fails
                  // on length 5.
                  2 ->{//dang ky
                      if(TextUtils.isEmpty(mBinding.edtName.text.toString())){
                          Toast.makeText(this@LoginByPhoneActivity,getString(R.string.msg_type_name),Toast.LENGTH_SHORT).show()
                          return
                      }

                      if(TextUtils.isEmpty(mBinding.edtPassword.text.toString())){
                          Toast.makeText(this@LoginByPhoneActivity,getString(R.string.msg_type_password),Toast.LENGTH_SHORT).show()
                          return
                      }

                      if(TextUtils.isEmpty(mBinding.edtConfirmPassword.text.toString())){
                          Toast.makeText(this@LoginByPhoneActivity,"",Toast.LENGTH_SHORT).show()
                          return
                      }

                      if(!TextUtils.isEmpty(mBinding.edtPassword.text.toString())  && !TextUtils.isEmpty(mBinding.edtConfirmPassword.text.toString() ) ){
                          if(mBinding.edtPassword.text.toString() !=mBinding.edtConfirmPassword.text.toString()){
                              Toast.makeText(this@LoginByPhoneActivity,getString(R.string.msg_not_match_password),Toast.LENGTH_SHORT).show()
                              return
                          }

                          if(mBinding.edtPassword.text.toString().length < 6){
                              Toast.makeText(this@LoginByPhoneActivity,getString(R.string.msg_min_password_length),Toast.LENGTH_SHORT).show()
                              return
                          }
                      }
                    // Request code 99 is what onActivityResult waits for. The default number is
                    // MainActivity's dial code followed by phoneNumber, e.g. "+84" and "912345678"
                    // give "+84912345678". Registration itself happens only after OTP succeeds.
                    startActivityForResult(
                        AuthUI.getInstance()
                            .createSignInIntentBuilder()
                            .setAvailableProviders(
                                listOf(
                                    AuthUI.IdpConfig.PhoneBuilder()
                                        .setDefaultNumber(MainActivity.getInstance().dialCode+phoneNumber
                                        ).build()
                                )
                            ).build(),99)


                  }
                  // Mode 3 runs the same password checks with new-password messages, then verifies
                  // the phone by OTP before forgetPassword runs from onActivityResult.
                  3 ->{//quen mat khau

                      if(TextUtils.isEmpty(mBinding.edtPassword.text.toString())){
                          Toast.makeText(this@LoginByPhoneActivity,getString(R.string.msg_type_new_password),Toast.LENGTH_SHORT).show()
                          return
                      }

                      if(TextUtils.isEmpty(mBinding.edtConfirmPassword.text.toString())){
                          Toast.makeText(this@LoginByPhoneActivity,getString(R.string.msg_type_confirm_new_password),Toast.LENGTH_SHORT).show()
                          return
                      }

                      if(!TextUtils.isEmpty(mBinding.edtPassword.text.toString())  && !TextUtils.isEmpty(mBinding.edtConfirmPassword.text.toString() ) ){
                          if(mBinding.edtPassword.text.toString() !=mBinding.edtConfirmPassword.text.toString()){
                              Toast.makeText(this@LoginByPhoneActivity,getString(R.string.msg_not_match_password),Toast.LENGTH_SHORT).show()
                              return
                          }

                          if(mBinding.edtPassword.text.toString().length < 6){
                              Toast.makeText(this@LoginByPhoneActivity,getString(R.string.msg_min_password_length),Toast.LENGTH_SHORT).show()
                              return
                          }
                      }
                      // The stop-OTP flag is read from the MainActivity instance when one exists,
                      // otherwise from PrepareActivity.stopVerifyPhoneOtp. A value of 1 blocks the
                      // OTP screen and shows a service error toast instead.
                      if(MainActivity.getInstance() !=null){
                          if(MainActivity.getInstance().getStopVerifyPhoneOtp() !=1){
                              // This default number uses the intent's dialCode, unlike mode 2,
                              // which uses MainActivity's.
                              startActivityForResult(
                                  AuthUI.getInstance()
                                      .createSignInIntentBuilder()
                                      .setAvailableProviders(
                                          listOf(
                                              AuthUI.IdpConfig.PhoneBuilder()
                                                  .setDefaultNumber(
                                                      dialCode+phoneNumber
                                                  ).build()
                                          )
                                      ).build(),99)
                          }
                          else
                              Toast.makeText(this@LoginByPhoneActivity,getString(R.string.msg_error_service),Toast.LENGTH_SHORT).show()
                      }
                      else{
                          if(PrepareActivity.stopVerifyPhoneOtp !=1){
                              startActivityForResult(
                                  AuthUI.getInstance()
                                      .createSignInIntentBuilder()
                                      .setAvailableProviders(
                                          listOf(
                                              AuthUI.IdpConfig.PhoneBuilder()
                                                  .setDefaultNumber(
                                                      dialCode+phoneNumber
                                                  ).build()
                                          )
                                      ).build(),99)
                          }
                          else
                              Toast.makeText(this@LoginByPhoneActivity,getString(R.string.msg_error_service),Toast.LENGTH_SHORT).show()
                      }
                  }

                  // Mode 4 checks only the new password and its confirmation. The old password is
                  // sent as typed, even when empty.
                  4 ->{//doi mat khau
                      if(TextUtils.isEmpty(mBinding.edtPassword.text.toString())){
                          Toast.makeText(this@LoginByPhoneActivity,getString(R.string.msg_type_new_password),Toast.LENGTH_SHORT).show()
                          return
                      }

                      if(TextUtils.isEmpty(mBinding.edtConfirmPassword.text.toString())){
                          Toast.makeText(this@LoginByPhoneActivity,getString(R.string.msg_type_confirm_password),Toast.LENGTH_SHORT).show()
                          return
                      }

                      if(!TextUtils.isEmpty(mBinding.edtPassword.text.toString())  && !TextUtils.isEmpty(mBinding.edtConfirmPassword.text.toString() ) ){
                          if(mBinding.edtPassword.text.toString() !=mBinding.edtConfirmPassword.text.toString()){
                              Toast.makeText(this@LoginByPhoneActivity,getString(R.string.msg_not_match_password),Toast.LENGTH_SHORT).show()
                              return
                          }

                          if(mBinding.edtPassword.text.toString().length < 6){
                              Toast.makeText(this@LoginByPhoneActivity,getString(R.string.msg_min_password_length),Toast.LENGTH_SHORT).show()
                              return
                          }
                      }


                      // The stored SECRET_KEY preference is the credential passed to
                      // updatePassword. If it is missing or empty, the click does nothing and
                      // shows no message.
                      val token = Utils.getSharedPreferences(this)!!.getString("SECRET_KEY","")
                      if(!token.isNullOrEmpty()){
                          viewmodel.updatePassword(this@LoginByPhoneActivity,mBinding.edtOldPassword.text.toString()
                              ,mBinding.edtPassword.text.toString()
                              ,mBinding.edtConfirmPassword.text.toString()
                              ,token,
                              typeLogin,
                              isChangePassword)
                      }
                  }

                  // Mode 5 runs the same checks as mode 4 but always sends an empty old password,
                  // since its layout hides that field.
                  5 ->{//update profile User
                      if(TextUtils.isEmpty(mBinding.edtPassword.text.toString())){
                          Toast.makeText(this@LoginByPhoneActivity,getString(R.string.msg_type_password),Toast.LENGTH_SHORT).show()
                          return
                      }

                      if(TextUtils.isEmpty(mBinding.edtConfirmPassword.text.toString())){
                          Toast.makeText(this@LoginByPhoneActivity,getString(R.string.msg_type_confirm_password),Toast.LENGTH_SHORT).show()
                          return
                      }

                      if(!TextUtils.isEmpty(mBinding.edtPassword.text.toString())  && !TextUtils.isEmpty(mBinding.edtConfirmPassword.text.toString() ) ){
                          if(mBinding.edtPassword.text.toString() !=mBinding.edtConfirmPassword.text.toString()){
                              Toast.makeText(this@LoginByPhoneActivity,getString(R.string.msg_not_match_password),Toast.LENGTH_SHORT).show()
                              return
                          }

                          if(mBinding.edtPassword.text.toString().length < 6){
                              Toast.makeText(this@LoginByPhoneActivity,getString(R.string.msg_min_password_length),Toast.LENGTH_SHORT).show()
                              return
                          }
                      }
                      val token = Utils.getSharedPreferences(this)!!.getString("SECRET_KEY","")
                      if(!token.isNullOrEmpty()){
                          viewmodel.updatePassword(this@LoginByPhoneActivity,"",mBinding.edtPassword.text.toString(),
                              mBinding.edtConfirmPassword.text.toString(),token,
                              typeLogin,
                              isChangePassword)
                      }
                  }
                  // Mode 6 returns to the caller without contacting any server here. The caller
                  // receives the typed phone number and password under RESULT_OK and does the
                  // linking itself.
                  6 ->{//link phone number

                      if(TextUtils.isEmpty(mBinding.edtPhoneNumber.text.toString())){
                          Toast.makeText(this@LoginByPhoneActivity,getString(R.string.msg_type_phone_number),Toast.LENGTH_SHORT).show()
                          return
                      }

                      if(TextUtils.isEmpty(mBinding.edtPassword.text.toString())){
                          Toast.makeText(this@LoginByPhoneActivity,getString(R.string.msg_type_password),Toast.LENGTH_SHORT).show()
                          return
                      }

                      if(TextUtils.isEmpty(mBinding.edtConfirmPassword.text.toString())){
                          Toast.makeText(this@LoginByPhoneActivity,getString(R.string.msg_type_confirm_password),Toast.LENGTH_SHORT).show()
                          return
                      }

                      // By this point both fields are known to be non-empty, so the match and
                      // minimum-length-6 checks always run.
                      if(!TextUtils.isEmpty(mBinding.edtPassword.text.toString())  && !TextUtils.isEmpty(mBinding.edtConfirmPassword.text.toString() ) ){
                          if(mBinding.edtPassword.text.toString() !=mBinding.edtConfirmPassword.text.toString()){
                              Toast.makeText(this@LoginByPhoneActivity,getString(R.string.msg_not_match_password),Toast.LENGTH_SHORT).show()
                              return
                          }

                          if(mBinding.edtPassword.text.toString().length < 6){
                              Toast.makeText(this@LoginByPhoneActivity,getString(R.string.msg_min_password_length),Toast.LENGTH_SHORT).show()
                              return
                          }
                      }


                      val os = Intent()
                      os.putExtra("phone_number",mBinding.edtPhoneNumber.text.toString())
                      os.putExtra("password",mBinding.edtPassword.text.toString())
                       setResult(RESULT_OK,os)
                      finish()
                  }

              }
          }
          // Shares its logic with the system back key through clickBack.
          R.id.btn_back -> {//btn bac

              clickBack()
          }


          // Skip always closes the screen. Only mode 6 with the delegate flag sets an explicit
          // result; otherwise the caller gets the activity's default RESULT_CANCELED with no data.
          R.id.bgr_skip -> {//skip
              if(typeLogin == 6 && isHasDelegateConfirmPhone){
                  val os = Intent()
                  os.putExtra("has_delegate",true)
                  setResult(RESULT_CANCELED,os)
              }
               finish()
          }

          // Opens WebViewDialog as its own activity, passing a terms URL and a title in the "url"
          // and "title" extras.
          R.id.tv_dieu_khoan -> {

              val intent = Intent(this, WebViewDialog::class.java)
              intent.putExtra("url", "http://terms.example")
              intent.putExtra("title","Điều khoản sử dụng")
              startActivity(intent)
          }

          // For accounts with a Facebook or Google id, this shows an information dialog and leaves
          // the mode unchanged.
          R.id.tv_forget_password -> {
              if(isHasFbId || isHasGoogleId){
                  val strTitle = getString(R.string.title_notification)
                  val strMessage = getString(R.string.msg_login_fb_gg)

                  showDialog(strTitle,strMessage)
                  return
              }
               // When OTP is allowed, switches to mode 3 in place instead of starting a new
               // screen. It shows the confirm field, hides the link and other logins, relabels the
               // button and clears any typed password. Back returns to mode 1 through clickBack.
               if(MainActivity.getInstance() !=null){
                   if(MainActivity.getInstance().getStopVerifyPhoneOtp() !=1){
                       this.typeLogin = 3

                       mBinding.layoutConfirmPassword.visibility = View.VISIBLE
                       mBinding.tvForgetPassword.visibility = View.GONE
                       mBinding.layoutOtherLogin.visibility = View.GONE


                       mBinding.tvLoginByPhone.setText("Xác nhận")
                       mBinding.tvTitle.setText("Quên mật khẩu")
                       mBinding.edtPassword.setHint("Nhập mật khẩu mới")
                       mBinding.edtConfirmPassword.setHint("Xác nhận lại mật khẩu mới")
                       mBinding.edtPassword.setText("")
                   }
                   else{
                       val strTitle = getString(R.string.title_notification)
                       val strMessage = getString(R.string.msg_error_service)

                       showDialog(strTitle,strMessage)

                   }
               }
               else{
                   // This branch does the same as the MainActivity branch, but reads
                   // PrepareActivity's flag because no MainActivity instance exists.
                   if(PrepareActivity.stopVerifyPhoneOtp !=1){
                       this.typeLogin = 3

                       mBinding.layoutConfirmPassword.visibility = View.VISIBLE
                       mBinding.tvForgetPassword.visibility = View.GONE
                       mBinding.layoutOtherLogin.visibility = View.GONE


                       mBinding.tvLoginByPhone.setText("Xác nhận")
                       mBinding.tvTitle.setText("Quên mật khẩu")
                       mBinding.edtPassword.setHint("Nhập mật khẩu mới")
                       mBinding.edtConfirmPassword.setHint("Xác nhận lại mật khẩu mới")
                       mBinding.edtPassword.setText("")
                   }
                   else{
                       val strTitle = getString(R.string.title_notification)
                       val strMessage = getString(R.string.msg_error_service)

                       showDialog(strTitle,strMessage)

                   }
               }
          }



          // Finishes with RESULT_CANCELED plus "type_other_login" set to facebook and the current
          // mode. Sign-in with that provider is left to the caller, which reads these extras.
          R.id.id_bgr_login_by_facebook ,R.id.btn_login_facebook ->{
              val os = Intent()
              os.putExtra("type_login",typeLogin)
              os.putExtra("type_other_login","facebook")
              setResult(RESULT_CANCELED,os)
              finish()
          }


          // Same as the Facebook branch, but with "google" as the provider.
          R.id.btn_login_by_google ,R.id.btn_login_google ->{
              val os = Intent()
              os.putExtra("type_login",typeLogin)
              os.putExtra("type_other_login","google")
              setResult(RESULT_CANCELED,os)
              finish()
          }

      }
    }

    /**
     * Shows a one-button information dialog. The button's handler is empty because AlertDialog
     * dismisses itself when a button is pressed.
     */
    fun showDialog(strTitle:String,strMessage:String){
        val builder = AlertDialog.Builder(this)
        builder.setTitle(strTitle)
        builder.setMessage(strMessage)
        builder.setPositiveButton("OK") { dialog, which ->
        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * In mode 3, this undoes the forgot-password switch in place: it returns to mode 1, restores
     * the link, the other logins and the labels, and clears the password, without finishing. This
     * happens even when the screen was launched directly in mode 3.
     */
    fun clickBack(){
        if(typeLogin == 3 ){
            this.typeLogin = 1

            mBinding.layoutConfirmPassword.visibility = View.GONE
            mBinding.tvForgetPassword.visibility = View.VISIBLE
            mBinding.layoutOtherLogin.visibility = View.VISIBLE


            mBinding.tvLoginByPhone.setText("Đăng nhập")
            mBinding.tvTitle.setText("Đăng nhập")
            mBinding.edtPassword.setHint("Mật khẩu")
            mBinding.edtPassword.setText("")
        }
        else {
            // Mode 1 tells the caller the user left without logging in, through "not_login" and
            // the mode.
            if(typeLogin ==1){
                val os = Intent()
                os.putExtra("type_login",typeLogin)
                os.putExtra("not_login",true)
                setResult(RESULT_CANCELED,os)
            }

            else if(typeLogin == 6 && isHasDelegateConfirmPhone){
                // The same delegate result as skip, so back and skip look identical to the caller
                // in this case.
                val os = Intent()
                os.putExtra("has_delegate",true)
                setResult(RESULT_CANCELED,os)
            }
            // Modes without a branch above finish with the default RESULT_CANCELED and no data.
            finish()
        }
    }

    /**
     * Handles the return from the phone sign-in screen started with request code 99 in modes 2 and
     * 3. It goes on only with RESULT_OK and non-null data, so a cancelled screen or one closed
     * without a result intent does nothing. The phone user is then read from FirebaseAuth's current user, not from the returned
     * intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 99 && resultCode == RESULT_OK && data !=null){
            val user = FirebaseAuth.getInstance().getCurrentUser()
            if(user !=null){
                // Passing true forces Firebase to refresh the ID token rather than reuse a cached
                // one, so the server receives a freshly issued token.
                val tokenTaskResult = user!!.getIdToken(true)
                if(tokenTaskResult ==null)
                    return
                tokenTaskResult!!.addOnCompleteListener {
                    if(it.isSuccessful){
                        val token = it.result?.token
                        // A failed task or a blank token ends with the same generic login error
                        // toast, and no result is set.
                        if (token.isNullOrBlank()) {

                            Toast.makeText(this, getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show()
                            return@addOnCompleteListener
                        } else {
                           // The mode is read when the token task completes, not when the OTP
                           // screen started. Modes without a branch here take no action.
                           when(typeLogin){
                               2->{
                                   // After a successful phone sign-in, the Firebase user carries
                                   // the verified number. That number, not the typed one, is sent
                                   // to the server, and the access token is passed as empty.
                                   val phoneNumberString = user.phoneNumber!!
                                   register(phoneNumberString,"",token!!)
                               }
                               3 ->{
                                   val phoneNumberString = user.phoneNumber!!
                                   forgetPassword(phoneNumberString,"",token!!)
                               }
                               // Returns only the typed password with RESULT_OK, without the phone
                               // number.
                               6 ->{
                                   val os = Intent()
                                   os.putExtra("password",mBinding.edtPassword.text.toString())
                                   setResult(RESULT_OK,os)
                                   finish()
                               }
                           }


                        }
                    }
                    else{
                        Toast.makeText(this, getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Forwards the new password and its confirmation from the form, the OTP-verified phone number,
     * the mode, the intent's dialCode and both tokens to the view model.
     */
    fun forgetPassword(phoneNumberString:String,accessToken:String,tokenFirebase:String){
        viewmodel.forgetPassword(this,mBinding.edtPassword.text.toString()
            ,mBinding.edtConfirmPassword.text.toString(),
            phoneNumberString,
            typeLogin,
            dialCode
            ,accessToken
            ,tokenFirebase)
    }

    /**
     * Public, so any object holding this activity can show an error message as a short toast.
     */
    fun showError(strError:String){

        Toast.makeText(this@LoginByPhoneActivity,strError,Toast.LENGTH_SHORT).show()
    }

    /**
     * Sends the name, verified phone number, password pair, mode, access token, the intent's
     * dialCode and the Firebase token to the view model. The name is read as it stands in edtName,
     * which mode 2's layout does not hide.
     */
    fun register(phoneNumberString:String,accessToken:String,tokenFirebase:String){

        viewmodel.registerLoginByPassword(this@LoginByPhoneActivity,mBinding.edtName.text.toString()
            ,phoneNumberString
            ,mBinding.edtPassword.text.toString()
            ,mBinding.edtConfirmPassword.text.toString(),typeLogin
            ,accessToken,dialCode,tokenFirebase)
    }

    /**
     * Routing system back through clickBack means back in mode 3 returns to mode 1 instead of
     * closing the screen.
     */
    override fun onBackPressed() {
        clickBack()
    }


}
