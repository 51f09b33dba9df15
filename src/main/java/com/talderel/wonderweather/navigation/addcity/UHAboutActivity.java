/*
 * About screen. It sets the header title and app name from string resources, shows the installed
 * version of this app's own package, and finishes when the header back button is pressed.
 */
package com.talderel.wonderweather.navigation.addcity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.talderel.wonderweather.R;
import com.talderel.wonderweather.navigation.base.UHAcitivity;

public class UHAboutActivity extends UHAcitivity {

	private TextView mTitleText;
	private Button mBackButton;
	private TextView mAppNameText;
	private TextView mAppVersionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		initViews();
	}

	/**
	 * Must be called after setContentView because every view is looked up by id. The version text
	 * is read from the package manager once, at creation.
	 */
	private void initViews() {
		mTitleText = (TextView) findViewById(R.id.header_bar_text);
		mTitleText.setText(R.string.about_title);
		mBackButton = (Button) findViewById(R.id.header_bar_back);
		mBackButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		mAppNameText = (TextView) findViewById(R.id.about_name);
		mAppNameText.setText(R.string.about_appname);
		mAppVersionText = (TextView) findViewById(R.id.about_version);
		mAppVersionText.setText(getAppVersion());
	}

	/**
	 * Looks up this app's own package with flags 0 and returns its versionName. If the lookup
	 * throws NameNotFoundException, the stack trace is printed and the returned text stays empty.
	 */
	private String getAppVersion() {
		String version = "";
		try {
			PackageManager manager = getPackageManager();
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			version = info.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

}
