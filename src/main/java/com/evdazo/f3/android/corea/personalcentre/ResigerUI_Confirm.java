/*
 * Collects a new password twice and sends it to the server, either to register an account or to
 * reset a password, depending on an operation type carried in the launching Intent. goRegist
 * builds that Intent, onCreate reads its extras, and initViews wires the two fields and the submit
 * button. Every edit to either field re-checks that both are non-empty and enables the button only
 * then. A click with matching trimmed passwords clears canRegisterClick and posts to one of two
 * server actions, whose JSON responses store the user id and phone in preferences and
 * Constants.userId before moving on; the flag is set back to true once the request ends.
 */
package com.evdazo.f3.android.corea.personalcentre;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.corea.manager.Engine;
import com.evdazo.f3.android.corea.ui.ProtocolUI;
import com.evdazo.f3.android.corea.ui.UI;
import com.evdazo.f3.android.util.LogManager;
import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.android.util.async_http.AsyncHttpResponseHandler;
import com.evdazo.f3.ec690096.android.R;

/**
 * The activity is its own TextWatcher, so one callback serves both password fields.
 */
public class ResigerUI_Confirm extends UI implements TextWatcher{
	
	/**
	 * Intent extra keys shared by goRegist and onCreate; the web-view flag uses the literal
	 * "isFromWebView" key on both sides instead.
	 */
	public static String CODE_EXTRA = "code_extra";
	public static String PHONE_EXTRA = "phone_extra";
	public static String OPERTYPE_EXTRA = "opertype_extra";
	public static String TITLE_EXTRA = "title_extra";
	private EditText psd;
	private EditText psd_again;
	
	public String codeTxt,phoneTxt,titleTxt;
	private Button registBtn;
	/**
	 * Set from OPERTYPE_EXTRA: 1 registers and 2 resets the password; the default 0 (extra
	 * missing) leaves the button text unchanged and makes a click do nothing past the match check.
	 */
	private int operType;
	private Handler handler = new Handler();
	private PreferencesManager manager;
	/**
	 * Blocks double submission: cleared just before a request is sent and set back in onFinish,
	 * onSuccess and onFailure.
	 */
	private boolean canRegisterClick = true;
	private CheckBox protocolCheck;
	private String tips;
	private boolean isFromWebView;
	
	/**
	 * 跳转进入注册页面（opertype 1：注册）
	 */
	public static void goRegist(Context context,String codeTxt,String phone){
		// Shortcut for plain registration: opertype 1, the register string as title, and not
		// opened from a web view.
		goRegist(context, codeTxt, phone, 1, context.getString(R.string.usercenre_login_reg), false);
	}
	
	/**
	 * 跳转进入注册页面
	 * @param opertype 1：注册  2：找回密码
	 * @param isFromWebView 是否是从H5进入此界面
	 */
	public static void goRegist(Context context,String codeTxt,String phone,int opertype,String title,boolean isFromWebView){
		Intent intent = new Intent(context,ResigerUI_Confirm.class);
		intent.putExtra(CODE_EXTRA, codeTxt);
		intent.putExtra(PHONE_EXTRA, phone);
		intent.putExtra(OPERTYPE_EXTRA, opertype);
		intent.putExtra("isFromWebView", isFromWebView);
		intent.putExtra(TITLE_EXTRA, title);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.framework_usercentre_regist_confirm);
		super.onCreate(savedInstanceState);
		manager = new PreferencesManager(this);
		codeTxt = getIntent().getStringExtra(CODE_EXTRA);
		phoneTxt = getIntent().getStringExtra(PHONE_EXTRA);
		operType = getIntent().getIntExtra(OPERTYPE_EXTRA, 0);
		titleTxt = getIntent().getStringExtra(TITLE_EXTRA);
		// Falls back to the field's own initial value, which is false on a fresh activity.
		isFromWebView = getIntent().getBooleanExtra("isFromWebView", isFromWebView);
		tbSetBarTitleText(titleTxt);
		// Registers with screenManager so the later popAllActivity call can close this screen with
		// the rest of the stack.
		screenManager.pushActivity(this);
		initViews();
	}
	
	
	/**
	 * 前往协议页面
	 */
	public void goProtocol(View v){
		ProtocolUI.goProtocolUI(this);
	}

	private void initViews(){
		tips = "《用户协议》";
		psd = (EditText) findViewById(R.id.psd);
		psd_again = (EditText) findViewById(R.id.psd_again);
		psd.addTextChangedListener(this);
		psd_again.addTextChangedListener(this);
		registBtn = (Button) findViewById(R.id.registBtn);
		// Must run after registBtn is found, because it calls methods on the button; with both
		// fields still empty the button starts disabled.
		checkFieldsForEmptyValues();
		protocolCheck = (CheckBox) findViewById(R.id.nextCheck);
		switch (operType) {
			case 1://注册
				registBtn.setText(R.string.usercenre_login_reg);
				break;
			case 2://找回密码
				registBtn.setText(R.string.usercenre_login_submit);
				break;

			default:
				break;
		}
		registBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(canRegisterClick){
					// Both values are trimmed before comparing, so "abc " and "abc" count as a
					// match and "abc" is sent.
					String psdTxt = psd.getText().toString().trim();
					String psdAgainTxt = psd_again.getText().toString().trim();
					if(psdTxt.equals(psdAgainTxt)){
						switch (operType) {
							case 1://注册
								canRegisterClick = false;
								regist(psdTxt);
								break;
							case 2://找回密码
								canRegisterClick = false;
								findPassword(psdTxt);
								break;
	
							default:
								break;
						}
					}
					else {
						// On mismatch the flag is untouched, so the user can correct the fields
						// and press again.
						showToast("密码不一致");
					}
				}
			}
		});
	}
	
	protected void findPassword(String psdTxt) {
		InGetPassword in = new InGetPassword();
		in.setECID("690096");
		in.setIMEI(Engine.getIMEI(this));
		in.setMsisdn(phoneTxt);
		in.setPassword(psdTxt);
		in.setVerificationCode(codeTxt);
		// onStart shows the loading indicator and onFinish hides it and re-enables clicks, around
		// whichever of onSuccess or onFailure runs.
		APIClient.post("app/app_terminal_login!updatePassword.action", in, new AsyncHttpResponseHandler(){
			@Override
			public void onStart() {
				super.onStart();
				showLoading();
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				hideLoading();
				canRegisterClick = true;
			}
			
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				try {
					OutFindPsd out = JSON.parseObject(content, OutFindPsd.class);
					if(out.isSuccess()){
						// titleTxt comes from an optional extra; if it is null this throws and the
						// catch below shows the data format error.
						if(titleTxt.contains("修改")||titleTxt.contains("重置")){
							showMsg(out.getNotice());
							handler.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									setResult(RESULT_OK);
									finish();
								}
							}, 2000);
						}else{
							showToast(out.getNotice());
							// The stored id comes from the response bean, while Constants.userId
							// is set to the phone number, not that id.
							manager.setUserNewId(out.getBean().getUserId());
							manager.setUserNewPhone(phoneTxt);
							Constants.userId = phoneTxt;
							goModuleEntre(ResigerUI_Confirm.this, 14);
							// Clears every activity registered with screenManager, this one
							// included, after starting the next screen.
							screenManager.popAllActivity();
						}
						
					}
					else {
						showToast(out.getNotice());
					}
				} catch (Exception e) {
					showToast(R.string.data_format_error);
					canRegisterClick = true;
				}
				canRegisterClick = true;
			}
			
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				showToast(R.string.loading_server_failure);
				canRegisterClick = true;
			}
		});
	}

	protected void regist(final String psdTxt) {
		InRegister in = new InRegister();
		in.setClientType("a");
		in.setECID("690096");
		in.setIMEI(Engine.getIMEI(this));
		in.setPassword(psdTxt);
		in.setPlatform(Constants.platform);
		in.setUA(Engine.getUa());
		in.setVerificationCode(codeTxt);
		in.setVersion(Engine.getVersionCode(this));
		in.setMsisdn(phoneTxt);
		LogManager.d("InRegister-->"+in.toString());
		APIClient.post("app/app_terminal_login!register.action", in, new AsyncHttpResponseHandler(){
			@Override
			public void onStart() {
				super.onStart();
				showLoading();
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				hideLoading();
				canRegisterClick = true;
			}
			
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
					try {
						OutRegister outBean = JSON.parseObject(content, OutRegister.class);
						// The server notice is shown before success is checked, so it appears on
						// both outcomes.
						showToast(outBean.getNotice());
						if(outBean.isSuccess()){
							manager.setUserNewId(outBean.getBean().getUserId());
							manager.setUserNewPhone(phoneTxt);
							Constants.userId = phoneTxt;
							// Normally goes to the next module; when opened from a web page it
							// instead broadcasts the finish action and closes, leaving that page
							// to react.
							if(!isFromWebView){
								goModuleEntre(ResigerUI_Confirm.this,14);
							}else{
								Intent intent = new Intent("com.evdazo.f3.register.finish");
								sendBroadcast(intent);
								finish();
							}
							
						}
					} catch (Exception e) {
						showToast(R.string.data_format_error);
					}
				canRegisterClick = true;
			}
			
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				canRegisterClick = true;
				showToast(R.string.loading_server_failure);
			}
		});
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every keystroke in either field, keeping the button state in step with both.
		checkFieldsForEmptyValues();
	}
	
	private void checkFieldsForEmptyValues(){
	    String psdText = psd.getText().toString();
	    String psdAgainText = psd_again.getText().toString();
	    // The emptiness test is untrimmed, so spaces alone enable the button even though a click
	    // would trim them to "".
	    if(psdText.equals("")||psdAgainText.equals("")){
	    	registBtn.setEnabled(false);
	    	registBtn.setBackgroundResource(R.drawable.framework_usercentre_getcode_unavalible);
	    }else{
	    	registBtn.setEnabled(true);
	    	registBtn.setBackgroundResource(R.drawable.framework_usercentre_login_custom_btn_bg);
	    }
	}
	
}
