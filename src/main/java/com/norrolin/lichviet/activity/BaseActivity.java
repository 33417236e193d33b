/*
 * Base screen that sets up the shared image loader and tracks whether the screen is in the
 * foreground. onCreate configures the ImageLoader singleton, and onResume and onPause flip the
 * resumed flag that isShowOnScreen reports. onResume also registers the activity with the
 * application object and clears any stored notification parameters.
 */
package com.norrolin.lichviet.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.norrolin.ppclinkads.sample.android.application.MyApplication;
import com.norrolin.lichviet.callback.OnDialogCreateAccount;
import com.norrolin.lichviet.dialog.CreateAccountDialog;
import com.norrolin.lichviet.util.Utils;

public class BaseActivity extends AppCompatActivity {
	protected String		tag				= getClass().getSimpleName();
	protected boolean		resumed			= false;

	public boolean isShowOnScreen() {
		return resumed;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayImageOptions options;
		ImageLoaderConfiguration config;
		// Images fade in over 300 ms and are cached on disk only, not in memory; these become the
		// defaults for display calls that pass no options of their own.
		options = new DisplayImageOptions.Builder()
				.displayer(new FadeInBitmapDisplayer(300))
				.cacheInMemory(false).cacheOnDisk(true).build();
		config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.defaultDisplayImageOptions(options).build();
		ImageLoader.getInstance().init(config);
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;

	}

	@Override
	protected void onResume() {
		super.onResume();

		resumed = true;

		((MyApplication) getApplication()).setActivity(this);

		String params = Utils.getSharedPreferences(getApplicationContext()).getString(
				"NOTIFICATION_DATA_PARAMS", "");
		// The stored notification parameters are consumed once: a non-empty value is reset to
		// empty here, so a later resume does not see it again.
		if (!TextUtils.isEmpty(params)) {
			Utils.getSharedPreferences(getApplicationContext()).edit().putString("NOTIFICATION_DATA_PARAMS", "")
					.commit();
		}

	}

	// show dialog tao tai khoan
	public void showDialogCreateAccount(OnDialogCreateAccount onDialogCreateAccount) {
		CreateAccountDialog createAccount = new CreateAccountDialog(this, onDialogCreateAccount);
		createAccount.show();

	}

}
