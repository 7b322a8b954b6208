/*
 * Lets the user edit one text field of their profile and hands the new value back to the screen
 * that opened it. The field's current value arrives in the "extra_string" extra and its kind in
 * "request_code", which picks the title, hint and length limit. Pressing the right toolbar button
 * returns the trimmed text under the same "extra_string" key with RESULT_OK and closes the screen.
 * Helpers also build an update request from the stored phone and user id and post it to the
 * server, showing a loading indicator and toasts.
 */
package com.evdazo.f3.android.corea.personalcentre;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.corea.ui.UI;
import com.evdazo.f3.android.module.snsc.ui.SnsUserCentreActivity;
import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.android.util.async_http.AsyncHttpResponseHandler;
import com.evdazo.f3.ec690096.android.R;

public class ChangeUserInfoUI extends UI {
	private EditText updateEdt;
	private String extra_string;
	/**
	 * Which profile field is edited, read from the intent with a default of 100; a value matching
	 * no case leaves the title, hint and length limit unset.
	 */
	private int requestCode;
	private int request_code;
	/**
	 * Read only by initUpdateUserInfo, for the stored phone and user id.
	 */
	private PreferencesManager manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.framework_usercentre_userinfo_change_userinfo);
		super.onCreate(savedInstanceState);
		tbSetButtonRightText(getString(R.string.save));
		tbGetButtonRight().setOnClickListener(this);
		manager = new PreferencesManager(this);
		// initViews calls equals on this value, so the caller must supply this extra.
		extra_string = getIntent().getStringExtra("extra_string");
		requestCode = getIntent().getIntExtra("request_code", 100);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refocuses the field each time the screen returns to the foreground, not only on first
		// creation.
		updateEdt.requestFocus();
	}

	private void initViews() {
		updateEdt = (EditText) findViewById(R.id.updateEdt);
		// "未填写" is the placeholder shown for an empty field
		updateEdt.setText(extra_string.equals("未填写") ? "" : extra_string);
		// Each case sets the title, hint and maximum length; the signature allows 66 characters
		// and every other field allows 16.
		switch (requestCode) {
		case SnsUserCentreActivity.NICKNAMELAYOUT_UPDATE:
			tbSetBarTitleText(R.string.usercenre_userinfo_nickname);
			updateEdt.setHint("请在此填入您的昵称(限16个字以内)");
			updateEdt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
			break;
		case SnsUserCentreActivity.SIGNATURELAYOUT_UPDATE:
			tbSetBarTitleText(R.string.usercenre_userinfo_signature);
			updateEdt.setHint("请在此填入您的签名(限66个字以内)");
			updateEdt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(66) });
			if ("未填写".equals(extra_string)) {
				updateEdt.setText("");
			}
			break;
		case SnsUserCentreActivity.ADDRESSLAYOUT_UPDATE:
			tbSetBarTitleText(R.string.usercenre_userinfo_address);
			updateEdt.setHint("请在此填入您的所在地(限16个字以内)");
			updateEdt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
			if ("未填写".equals(extra_string)) {
				updateEdt.setText("");
			}
			break;
		case SnsUserCentreActivity.COMPANYLAYOUT_UPDATE:
			tbSetBarTitleText("公司");
			updateEdt.setHint("请在此填入您所在的公司(限16个字以内)");
			updateEdt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
			break;
		case SnsUserCentreActivity.CAREERLAYOUT_UPDATE:
			tbSetBarTitleText("职业");
			updateEdt.setHint("请在此填入您的职业(限16个字以内)");
			updateEdt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
			break;
		case SnsUserCentreActivity.SCHOOLLAYOUT_UPDATE:
			tbSetBarTitleText("学校");
			updateEdt.setHint("请在此填入您所在的学校(限16个字以内)");
			updateEdt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
			break;
		case SnsUserCentreActivity.HOMETOWNLAYOUT_UPDATE:
			tbSetBarTitleText("家乡");
			updateEdt.setHint("请在此填入您的家乡(限16个字以内)");
			updateEdt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
			break;
		default:
			break;
		}
		// Puts the cursor after any prefilled text; for "Tom" the selection is set to 3.
		updateEdt.setSelection(updateEdt.getText().toString().length());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_top_right:
			// Trimming first means whitespace-only input such as "   " counts as empty, so the
			// toast appears and the screen stays open.
			if (TextUtils.isEmpty(updateEdt.getText().toString().trim())) {
				showToast("内容不能为空!");
			} else {
				setResult(updateEdt.getText().toString().trim());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The two-argument call below resolves to the framework's setResult(int, Intent), not back to
	 * this overload.
	 */
	private void setResult(String content) {
		Intent returnIntent = new Intent();
		returnIntent.putExtra("extra_string", content);
		this.setResult(RESULT_OK, returnIntent);
		finish();
	}

	/**
	 * Only the signature kind builds and posts a request; every other code falls to default and
	 * sends nothing.
	 */
	private void upDateUserInfo(String updateInfo) {
		InUpdateUserInfo in = initUpdateUserInfo();
		switch (request_code) {
		case SnsUserCentreActivity.SIGNATURELAYOUT_UPDATE:
			in.setSignature(updateInfo);
			updateUserInfo(in);
			break;
		default:
			break;
		}
	}

	/**
	 * Fills the identity fields shared by every update, taking the phone and user id from
	 * preferences.
	 */
	protected InUpdateUserInfo initUpdateUserInfo() {
		InUpdateUserInfo in = new InUpdateUserInfo();

		in.setECID("690096");
		in.setMsisdn(manager.getUserNewPhone());
		in.setUserId(manager.getUserNewId());
		in.setPlatform(Constants.platform);

		return in;
	}

	protected void updateUserInfo(InUpdateUserInfo in) {
		// The loading indicator appears in onStart and is hidden in onFinish.
		APIClient.post("app/app_terminal_user!updateUserInfo.action", in, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
				showLoading();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				hideLoading();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				try {
					// A response that cannot be parsed into BaseResponse is caught below and
					// reported as a data format error.
					BaseResponse response = JSON.parseObject(content, BaseResponse.class);
					showToast(response.getNotice());
					response.isSuccess();
				} catch (Exception e) {
					showToast(R.string.data_format_error);
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				// Transport or server errors get a generic failure toast.
				showToast(R.string.loading_server_failure);
			}
		});
	}
}
