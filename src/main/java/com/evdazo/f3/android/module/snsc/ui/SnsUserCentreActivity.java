/*
 * Shows a user profile card, either the signed-in user's own editable profile (view_type 2) or
 * another user's read-only one (view_type 3), both chosen by intent extras. onCreate builds the
 * views, and setData fills them from cached preferences and then from getUserInfo, which also
 * decides the shown phone number and the call/SMS bar. Field edits go out to ChangeUserInfoUI
 * through startActivityForResult. onActivityResult turns the returned text into an
 * InUpdateUserInfo, and updateUserInfo posts it and refetches on success. The avatar path runs
 * action sheet, then camera or gallery, then crop into temp.jpg, then upload, then updateUserInfo
 * with the new icon; leaving reports loacalUserInfoChanged to the caller.
 */
package com.evdazo.f3.android.module.snsc.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.evdazo.f3.android.corea.entity.Response4Java;
import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.corea.manager.Engine;
import com.evdazo.f3.android.corea.manager.HttpManager;
import com.evdazo.f3.android.corea.personalcentre.APIClient;
import com.evdazo.f3.android.corea.personalcentre.BaseResponse;
import com.evdazo.f3.android.corea.personalcentre.ChangeUserInfoUI;
import com.evdazo.f3.android.corea.personalcentre.InUpdateUserInfo;
import com.evdazo.f3.android.corea.personalcentre.OutGetUserInfo;
import com.evdazo.f3.android.corea.personalcentre.OutUploadPic;
import com.evdazo.f3.android.corea.personalcentre.UserInfoUI;
import com.evdazo.f3.android.corea.ui.BaseFragmentActivity;
import com.evdazo.f3.android.util.EasyToast;
import com.evdazo.f3.android.util.LogManager;
import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.android.util.Task_finder;
import com.evdazo.f3.android.util.async_http.AsyncHttpResponseHandler;
import com.evdazo.f3.android.util.base.IntentUtils;
import com.evdazo.f3.android.util.imageutils.ImageLoaderOptions;
import com.evdazo.f3.android.util.udview.ActionSheet;
import com.evdazo.f3.android.util.udview.CircleImageView;
import com.evdazo.f3.android.util.udview.LoadingDialog;
import com.evdazo.f3.android.util.udview.textwidget.DrawableCenterTextView;
import com.evdazo.f3.ec690096.android.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** 
 * 个人中心ui
 */
public class SnsUserCentreActivity extends BaseFragmentActivity implements ActionSheet.ActionSheetListener{
	
	/**
	 * Intent extra key used both ways: it carries the field's current text to ChangeUserInfoUI and
	 * brings the edited text back to onActivityResult.
	 */
	public static final String EXTRA_STRING = "extra_string";
	/** 请求更新Signature码*/
	public static final int SIGNATURELAYOUT_UPDATE 	   = 1;
	/**
	 * These field codes double as startActivityForResult request codes, so they must stay distinct
	 * from 101, 103, 104 and 105 below.
	 */
	public static final int ADDRESSLAYOUT_UPDATE	   = 2;
	public static final int NICKNAMELAYOUT_UPDATE 	   = 3;
	public static final int COMPANYLAYOUT_UPDATE 	   = 7;
	public static final int CAREERLAYOUT_UPDATE 	   = 8;
	public static final int SCHOOLLAYOUT_UPDATE 	   = 9;
	public static final int HOMETOWNLAYOUT_UPDATE 	   = 10;
	
	/**
	 * Extra key that tells ChangeUserInfoUI which field code it is editing.
	 */
	public static final String REQUEST_CODE = "request_code";
	
	private static final String TAG = "SnsUserCentreActivity";
	/**
	 * Request code for UserInfoUI; a RESULT_OK return only triggers a refetch.
	 */
	private static final int USERINOFREQUEST = 101;
	private static final int SELECT_PIC_BY_TACK_PHOTO = 103; //拍照
	private static final int SELECT_PIC_BY_PICK_PHOTO = 104; //选择图片
	private static final int CROP_PHOTO = 105; //裁剪图片
	
	private CircleImageView civ_userLogo;
	private TextView signatureTv;
	
	private TextView nickNameTv;
	
	private RelativeLayout rl_career;
	private RelativeLayout rl_company;
	private RelativeLayout rl_school;
	private RelativeLayout rl_address;
	private RelativeLayout rl_hometown;

	private LinearLayout ll_info;
	private ImageView iv_login;
	
	/**
	 * 页面类型（2为自己的资料）
	 */
	private int type;
	
	private TextView mCareerTv;
	private TextView mCompanyTv;
	private TextView mSchoolTv;
	private TextView mAddressTv;
	private TextView mHomeTownTv;
	private TextView mPhoneTv;
	
	/** 当前用户名称*/
	private String mCurUserName;
	/** 当前选中用户手机*/
	private String mCurMobileNum;
	
	/** 偏好设置管理器*/
	private PreferencesManager mPreferenceManager;
	
	//修改用户头像的方式
	private Uri mUri; //裁剪的图片的路径
	private String mImgName; //图片名称
	private LoadingDialog mLoadingDialog;
	
	//用户Id
	private String userNewIdStr;
	
	/** 头像显示设置*/
	private DisplayImageOptions headerOptions;
	{
		// Instance initializer, so headerOptions is ready before onCreate runs and setUserLogoSize
		// can use it.
		headerOptions = ImageLoaderOptions.headerImageOptions();
	}
	
	/**
	 * Set when an avatar upload succeeds; with isChangeUname it gates the topic-list update in
	 * getUserInfo and is reset there.
	 */
	private boolean isChangePhoto = false;
	private boolean isChangeUname = false;
	private DisplayImageOptions options;

	private String FROM_TYPE;

	private LinearLayout ll_bottomBar;

	/**
	 * cid and uid come from intent extras (default -1) and are only forwarded to
	 * SnsTopicListManager.updateUserInfo.
	 */
	private int cid;
	private int uid;
	
	
	/**
	 * Shared by every clickable view; the edit rows, header block and avatar get it only on the
	 * own-profile page, while exit and the bottom bar always do.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.headPhoto:
				showActionSheet();
				break;
			case R.id.centre_btn_exit:
				backIntent();
				break;
			case R.id.login_iv:
			case R.id.info_ll:
				Intent userInfoIntent = new Intent(SnsUserCentreActivity.this,UserInfoUI.class);
				startActivityForResult(userInfoIntent,USERINOFREQUEST);
				break;
			case R.id.careerLayout: //职业信息
				// Each row hands its trimmed current text to the editor, and the request code
				// later picks which InUpdateUserInfo field receives the reply.
				updateUserInfoRequest(CAREERLAYOUT_UPDATE, mCareerTv.getText().toString().trim());
				break;
			case R.id.companyLayout: //公司信息
				updateUserInfoRequest(COMPANYLAYOUT_UPDATE, mCompanyTv.getText().toString().trim());
				break;
			case R.id.schoolLayout: //学校信息
				updateUserInfoRequest(SCHOOLLAYOUT_UPDATE, mSchoolTv.getText().toString().trim());
				break;
			case R.id.addressLayout: //地址信息
				updateUserInfoRequest(ADDRESSLAYOUT_UPDATE, mAddressTv.getText().toString().trim());
				break;
			case R.id.hometownLayout: //籍贯信息
				updateUserInfoRequest(HOMETOWNLAYOUT_UPDATE, mHomeTownTv.getText().toString().trim());
				break;
			case R.id.tv_make_phone_call:
				//拨打电话
				startActivity(IntentUtils.startDial(mCurMobileNum));
				break;
			case R.id.tv_send_msg:
				startActivity(IntentUtils.getSMS(mCurMobileNum,""));
				break;
			case R.id.tv_save_to_contact:
				startActivity(IntentUtils.getSaveContactIntent(mCurUserName, mCurMobileNum));
				break;
			default:
				break;
			}
		}
	};
	


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.module_snsc_user_centre);
		
		//头像显示设置
		options = new DisplayImageOptions.Builder()
						.showStubImage(R.drawable.default_user_logo)			//加载中的时候
						.showImageForEmptyUri(R.drawable.default_user_logo)	//连接地址为空的时候
						.showImageOnFail(R.drawable.default_user_logo)	// 有地址但是加载失败的时候
						.cacheInMemory(true) //在内存中缓存
						.cacheOnDisc(true) //在硬盘中缓存
						.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		// Must exist before initViews, because setData can call getUserInfo, whose onBefore shows
		// this dialog.
		mLoadingDialog = new LoadingDialog();
		
		findViewById(R.id.centre_btn_exit).setOnClickListener(mOnClickListener);
		
		//设置布局大小
		initLayoutSize();
		
		//初始化preferenceManager
		initPreferenceManager();
		
		// Preferences must be set up first; this id keys every cached value that setData and
		// getLocalData read.
		userNewIdStr = mPreferenceManager.getUserNewId();
		
		initViews();//初始化布局
		// initViews has already run by now, so code inside it reads getType() straight from the
		// intent instead of this field.
		type = getType();
		FROM_TYPE = getFromType();
		cid = getCid();
		uid = getUid();
	}
	
	private int getType() {
		// Returns -1 when the extra is missing, which sends setData to its failure toast.
		return getIntent().getIntExtra("view_type", -1);
	}

	private String getFromType() {
		return getIntent().getStringExtra("FROM_TYPE");
	}
	
	private int getCid(){
		return getIntent().getIntExtra("cid", -1);
	}
	
	private int getUid(){
		return getIntent().getIntExtra("uid", -1);
	}

	private String getMsisdnId(){
		// May be null if the caller did not pass "msisdn"; getUserInfo sends it as is.
		return getIntent().getStringExtra("msisdn");
	}

	/**
	 * 设置布局大小
	 */
	private void initLayoutSize(){
		RelativeLayout userInfoLayout = (RelativeLayout) findViewById(R.id.userInfoLayout);
		// Header height is 0.56 of screenWidth, e.g. 1080 gives (int) 604.8 = 604 px.
		RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (screenWidth * 0.56));
		userInfoLayout.setLayoutParams(headerLayoutParams);
	}
	
	private void initPreferenceManager() {
		mPreferenceManager = new PreferencesManager(this);
		mCurMobileNum = mPreferenceManager.getUserNewPhone();
	}
	
	private void initViews(){
		ll_info = (LinearLayout) findViewById(R.id.info_ll);
		iv_login = (ImageView) findViewById(R.id.login_iv);

		rl_career = (RelativeLayout) findViewById(R.id.careerLayout);
		rl_company = (RelativeLayout) findViewById(R.id.companyLayout);
		rl_school = (RelativeLayout) findViewById(R.id.schoolLayout);
		rl_address = (RelativeLayout) findViewById(R.id.addressLayout);
		rl_hometown = (RelativeLayout) findViewById(R.id.hometownLayout);
		
		mAddressTv = (TextView) findViewById(R.id.addressTv);
		mCareerTv = (TextView) findViewById(R.id.careerTv);
		mCompanyTv = (TextView) findViewById(R.id.companyTv);
		mSchoolTv = (TextView) findViewById(R.id.schoolTv);
		mHomeTownTv = (TextView) findViewById(R.id.hometownTv);
		mPhoneTv = (TextView) findViewById(R.id.tv_phone);
		
		
		// Edit entry points are only wired for the user's own profile.
		if(getType()==2){
			ll_info.setOnClickListener(mOnClickListener);
			iv_login.setOnClickListener(mOnClickListener);
			rl_career.setOnClickListener(mOnClickListener);
			rl_company.setOnClickListener(mOnClickListener);
			rl_school.setOnClickListener(mOnClickListener);
			rl_address.setOnClickListener(mOnClickListener);
			rl_hometown.setOnClickListener(mOnClickListener);
		}
		
		initVisibility();
		
		initBottomBar();
		setData();
	}
	/**
	 * 判断界面类型，调用接口设置数据
	 */
	private void setData() {
		// Type 2 paints the cached header and cached JSON at once, then refreshes from the server;
		// type 3 relies only on the server; any other value shows a toast and fetches nothing,
		// leaving the activity open.
		switch(getType()) {
			case 2:
				setHeaderData(mPreferenceManager.getUserCentreName(userNewIdStr),//设置基本信息
					mPreferenceManager.getUserSignature(userNewIdStr),//设置个性签名
					mPreferenceManager.getUserCentreSex(userNewIdStr),//设置性别
					mPreferenceManager.getUserHeadPhotourl(userNewIdStr));//设置头像
			
				OutGetUserInfo.OutGetUserInfoBean localData = getLocalData();
				if (localData != null) {
					setContentData(localData);
				}
				getUserInfo();
				break;
			case 3:
				getUserInfo();
				break;
			default:
				EasyToast.showShort(getString(R.string.sns_obtain_userinfo_failure));
				break;
		}
	}
	
	
	private void showActionSheet() {

		// Theme is switched before building the sheet; the choice comes back through
		// onOtherButtonClick, index 0 camera and 1 gallery.
		setTheme(R.style.ActionSheetStyleIOS7);
		ActionSheet.createBuilder(this, getSupportFragmentManager())
		.setCancelButtonTitle(getString(R.string.cancel))
		.setOtherButtonTitles(
			getString(R.string.personal_center_take_photo),
			getString(R.string.personal_center_pick_photo)
		)
		.setCancelableOnTouchOutside(true)
		.setListener(this)
		.show();

	}
	
	/**
	 * 从SP获取保存的JSON串，反序列化成Bean，返回
	 * @return 获取用户信息bean
	 */
	private OutGetUserInfo.OutGetUserInfoBean getLocalData(){
		OutGetUserInfo.OutGetUserInfoBean bean = null;
		try {
			String userInfo = mPreferenceManager.getPersonalInfo(userNewIdStr);
			// A null string would throw here too, and the catch then leaves bean null, so callers
			// only need a null check.
			if (userInfo.isEmpty()) {
				return null;	//SP里存储的JSON串为空，返回null
			}
            bean = new Gson().fromJson(userInfo, OutGetUserInfo.OutGetUserInfoBean.class);
        } catch (Exception e) {
            Log.e(TAG, e.getStackTrace().toString());
        }
		return bean;
	}
	
	
	/**
	 * 设置头部用户信息
	 * @param userName 用户名
	 * @param signature 用户签名
	 * @param sex 用户性别
	 * @param imgUrl 头像地址
	 */
	private void setHeaderData(String userName,String signature,int sex,String imgUrl){
		civ_userLogo = (CircleImageView) findViewById(R.id.headPhoto);
		// setHeaderData runs for both cached and fetched data, so the avatar click is registered
		// again on each call; only the own profile gets it.
		if (getType() == 2) {
			civ_userLogo.setOnClickListener(mOnClickListener);
		}
		
		TextView tv_signature = (TextView) findViewById(R.id.tv_signature);//用户签名
		tv_signature.setText(signature);
		
		setUserLogoSize(imgUrl);					//加载头像
    	
    	ImageView ivSex = (ImageView) findViewById(R.id.iv_gender);
    	// Only sex == 1 shows the male icon; every other value, including 0, shows the female one.
    	ivSex.setImageResource(sex==1?R.drawable.sign_name_male:R.drawable.sign_name_female);
    	//将用户名显示到页面顶部标题
    	((TextView)findViewById(R.id.userName)).setText(userName);
	}
	
	//设置头像大小
	private void setUserLogoSize(String imgUrl){
		/**
	     * 按屏幕宽度设置头像ImageView大小
	     */
        int headWidth =(int) (screenWidth*0.3);
        // Avatar is a square of 0.3 × screenWidth, e.g. 1080 gives 324×324.
        int headHeight =(int) (screenWidth*0.3); 
        // New params replace the XML ones entirely, so any layout rule other than horizontal
        // centering is dropped.
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(headWidth, headHeight);
        imageLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        civ_userLogo.setLayoutParams(imageLayoutParams);
        
		//设置头像
        ImageLoader.getInstance().displayImage(imgUrl, civ_userLogo, headerOptions);
	}
	
	/**
	 * 跳到修改用户信息界面更新用户信息
	 * @param requestCode 请求码
	 * @param key 当前显示的内容
	 */
	private void updateUserInfoRequest(int requestCode, String key) {
		Intent intent = new Intent(SnsUserCentreActivity.this,ChangeUserInfoUI.class);
		intent.putExtra(EXTRA_STRING, key);
		intent.putExtra(REQUEST_CODE, requestCode);
		// The field code is passed both as extra and as request code, so the reply returns to the
		// matching case in onActivityResult.
		startActivityForResult(intent,requestCode);
	}
	
	private void initVisibility(){
    	findViewById(R.id.rl_phone).setVisibility(View.VISIBLE);
    	findViewById(R.id.line).setVisibility(View.VISIBLE);
    	// The phone row is always shown but never gets an edit arrow, because no click handler
    	// edits it.
    	findViewById(R.id.phone_arrow_iv).setVisibility(View.GONE); //电话号码不允许修改
    	if(getType()==2){//如果是自己的详细资料，所有的箭头显示出来
    		findViewById(R.id.profession_arrow_iv).setVisibility(View.VISIBLE);
    		findViewById(R.id.company_arrow_iv).setVisibility(View.VISIBLE);
    		findViewById(R.id.school_arrow_iv).setVisibility(View.VISIBLE);
    		findViewById(R.id.area_arrow_iv).setVisibility(View.VISIBLE);
    		findViewById(R.id.more_arrow_iv).setVisibility(View.VISIBLE);
    		findViewById(R.id.iv_logo_edit).setVisibility(View.VISIBLE);//头像右下角编辑
    	}else{
    		findViewById(R.id.profession_arrow_iv).setVisibility(View.GONE);
    		findViewById(R.id.company_arrow_iv).setVisibility(View.GONE);
    		findViewById(R.id.school_arrow_iv).setVisibility(View.GONE);
    		findViewById(R.id.area_arrow_iv).setVisibility(View.GONE);
    		findViewById(R.id.more_arrow_iv).setVisibility(View.GONE);
    		findViewById(R.id.iv_logo_edit).setVisibility(View.GONE);
    	}
    }

    /**
     * 设置数据
     * @param entity bean
     */
    private void setContentData(OutGetUserInfo.OutGetUserInfoBean entity) {
    	// Others' numbers go through getSecurityMobileNum with their public flag; the own profile
    	// always shows the stored own number.
    	if(entity!=null){
    		mCareerTv.setText(entity.getOccupation());
    		mCompanyTv.setText(entity.getCompany());
    		mSchoolTv.setText(entity.getSchool());
    		mAddressTv.setText(entity.getAddress());
    		mHomeTownTv.setText(entity.getHometown());
    		//如果是自己的名片，默认显示出来，如果是别人的名片，如果不公开，显示*，如果公开，与数据库的一致
    		mPhoneTv.setText((getType()==2)?mCurMobileNum:entity.getSecurityMobileNum(entity.getPhonePublic().intValue() != 0));
    	}
	}   
    
    /**
     * 设置底部栏的拨打电话、发短信
     */
    private void initBottomBar(){
    	// Kept in a field because getUserInfo later shows or hides the bar from the phonePublic
    	// flag.
    	ll_bottomBar = (LinearLayout) findViewById(R.id.ll_call_bottom_bar);
    	
    	DrawableCenterTextView tv_makePhoneCall = (DrawableCenterTextView) findViewById(R.id.tv_make_phone_call);
    	DrawableCenterTextView tv_sendMsg = (DrawableCenterTextView) findViewById(R.id.tv_send_msg);
    	DrawableCenterTextView tv_saveInfoToContact = (DrawableCenterTextView) findViewById(R.id.tv_save_to_contact);
    	
    	tv_makePhoneCall.setOnClickListener(mOnClickListener);
    	tv_sendMsg.setOnClickListener(mOnClickListener);
    	tv_saveInfoToContact.setOnClickListener(mOnClickListener);
    }
    /**
     * 初始化UpdateUserInfo
     */
    protected InUpdateUserInfo initUpdateUserInfo(){
		// Fills only the identity fields every update needs; callers set exactly one profile field
		// before posting, so only that field changes.
		InUpdateUserInfo in = new InUpdateUserInfo();
		in.setECID("690096");
		in.setMsisdn(mPreferenceManager.getUserNewPhone());
		in.setUserId(userNewIdStr);
		in.setPlatform(Constants.platform);
		return in;
    }
    
	//截取图片
	public void startPhotoZoom(Uri uriInput) { 
		// Crops to a 1:1 square of 640×640; with return-data false the result is written to mUri
		// instead of coming back in the intent.
		Intent intent = new Intent("com.android.camera.action.CROP"); 
		intent.setDataAndType(uriInput, "image/*"); 
		// crop为true是设置在开启的intent中设置显示的view可以剪裁 
		intent.putExtra("crop", "true"); 

		// aspectX aspectY 是宽高的比例 
		intent.putExtra("aspectX", 1); 
		intent.putExtra("aspectY", 1); 

		// outputX outputY 是剪裁图片的宽高 
		intent.putExtra("outputX", 640); 
		intent.putExtra("outputY", 640); 
		intent.putExtra("scale", true); 
		intent.putExtra("return-data", false); 

		// mUri is overwritten here, replacing the camera file URI; upLoadeImg reads this same
		// temp.jpg path from disk.
		mUri = Uri.parse("file://"+ Constants.TT_DOWNLOAD_ROOT +"temp.jpg");//保存SD卡
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri); 
		startActivityForResult(intent, CROP_PHOTO); 
	}

	//选择图片
	private void pickPhoto(int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		// The chosen image's URI arrives as data.getData() in the SELECT_PIC_BY_PICK_PHOTO case.
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");//开启Pictures画面Type设定为image 
		startActivityForResult(intent, requestCode);//打开画框PICK
	} 

	//拍照
	private void takePhoto(int requestCode) {
		// Without an SD card nothing happens and the user gets no message.
		if (Engine.hasSDCard()) {
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			String strImgPath = Constants.TT_DOWNLOAD_ROOT;
			// Name is IMG_ plus date and time to the second, so photos taken in different seconds
			// get distinct files.
			mImgName = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss").format(new Date()) + ".jpg"; //得到文件的名称
			File out = new File(strImgPath);  
			if (!out.exists()) {
				out.mkdirs(); 
			}  
			File imageFile = new File(strImgPath, mImgName); //生成动态拍照后的图片
			// Remembered because the camera writes to this URI and returns no image;
			// onActivityResult crops from mUri.
			mUri = Uri.fromFile(imageFile);	
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri); //保存SD卡
			startActivityForResult(intent, requestCode); //打开相机拍照
		} 
	}
	//更新用户信息UpdateUserInfo
	protected void updateUserInfo(InUpdateUserInfo in){
		
		// onStart/onFinish bracket the request with the loading view; on success the profile is
		// refetched so the screen shows server state, otherwise the server notice is shown.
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
			public void onSuccess(int statusCode,
					String content) {
				try{
					BaseResponse response = JSON.parseObject(content, BaseResponse.class);
					if(response != null && response.isSuccess()){
						getUserInfo();
					}else if(response != null){
						showToast(response.getNotice());
					}
				}catch (Exception e) {
					showToast(R.string.data_format_error);
				}
			}
			
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				showToast(R.string.loading_server_failure);
			}
		});
	
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored. If data is null the exception is swallowed and
		// extra stays null; an empty value becomes the literal "empty".
		if(RESULT_OK == resultCode){ //原生带回的
			String extra = null;
			try {
				extra = data.getStringExtra(EXTRA_STRING);
				if(TextUtils.isEmpty(extra)) extra = "empty";
			}catch (Exception e) {
			}
			
			// Built for every request code, though only the field cases post it.
			InUpdateUserInfo in = initUpdateUserInfo();
			switch(requestCode){
			case USERINOFREQUEST://用户详细信息返回的
				getUserInfo();
				break;
			case CAREERLAYOUT_UPDATE://职业
				in.setOccupation(extra);
				updateUserInfo(in);
				break;
			case COMPANYLAYOUT_UPDATE://公司
				in.setCompany(extra);
				updateUserInfo(in);
				break;
			case SCHOOLLAYOUT_UPDATE://学校
				in.setSchool(extra);
				updateUserInfo(in);
				break;
			case ADDRESSLAYOUT_UPDATE://地址
				in.setAddress(extra);
				updateUserInfo(in);
				break;
			case HOMETOWNLAYOUT_UPDATE://籍贯
				in.setHometown(extra);
				updateUserInfo(in);
				break;
			case SELECT_PIC_BY_TACK_PHOTO://拍照
				startPhotoZoom(mUri);
				break;
			case SELECT_PIC_BY_PICK_PHOTO://相册
				// The gallery URI is cropped directly; the crop output still goes to temp.jpg.
				startPhotoZoom(data.getData());
				LogManager.d("-----userInfo----相册Uri-----------" + data.getData());
				break;
			case CROP_PHOTO: //上传图片
				// mUri is null only if neither takePhoto nor startPhotoZoom has set it in this
				// instance.
				if(mUri != null) { 
					Bitmap bmp = decodeUriAsBitmap(mUri);
					try{
						upLoadeImg(bmp);
					} catch (Exception e){
						e.printStackTrace();
						showToast("上传图片失败");
					}
				} else {
					showToast("上传图片失败");
				}
				break;
			}
		}
	}
	
	private void upLoadeImg(Bitmap bmp) {
		// Identity parameters are sent with the upload as a query-style string, in the same order
		// as initUpdateUserInfo's fields.
		String urlEnd = "ECID=690096&Msisdn=" + mPreferenceManager.getUserNewPhone()
				+ "&UserId=" + mPreferenceManager.getUserNewId()
				+ "&Platform=" + Constants.platform;
		
		// The file sent is temp.jpg written by the crop step, read from disk rather than from the
		// bitmap argument.
		Task_finder task = new Task_finder("http://app.example/app/upload!index.action?", urlEnd, new File(Constants.TT_DOWNLOAD_ROOT,"temp.jpg"), new AsyncHttpResponseHandler() {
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
			public void onSuccess(int statusCode,
					   String content) {
				super.onSuccess(statusCode, content);
				LogManager.d("UI--->Centre upLoadeImg onSuccess: " + content);
				
				try {
					// A null parse result or bean throws inside the try and ends in the
					// server-failure toast.
					OutUploadPic out = JSON.parseObject(content, OutUploadPic.class);
					if(out.isSuccess()){
						// Set even when the returned icon is empty, so a later name check can
						// still trigger the topic-list update.
						isChangePhoto = true;
						if (!TextUtils.isEmpty(out.getBean().getIcon())) {
							imageLoader.displayImage(out.getBean().getIcon(), civ_userLogo, options);//设置UI界面头像
							mPreferenceManager.setUserHeadPhotourl(mPreferenceManager.getUserNewId(), out.getBean().getIcon());//保存到SP
							
							showToast(getString(R.string.image_update_success));
							// The new icon is also saved to the profile, and that call's success
							// refetches user info.
							InUpdateUserInfo in = initUpdateUserInfo();
							in.setIcon(out.getBean().getIcon());
							updateUserInfo(in);
						}
					}else{
						showToast(out.getNotice());
					}
				} catch (Exception e) {
					showToast(R.string.loading_server_failure);
				}
			}
			
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				showToast(R.string.loading_server_failure);
			}
		});
		task.execute();
	}

	
	//在uri条件下生成bitmap
	private Bitmap decodeUriAsBitmap(Uri uri) { 
		Bitmap bitmap = null; 
		// try-with-resources closes the stream; an IOException yields null, and decodeStream
		// itself can return null for data it cannot decode.
		try (InputStream in = getContentResolver().openInputStream(uri)) { 
			bitmap = BitmapFactory.decodeStream(in); 
		} catch (IOException e) { 
			e.printStackTrace(); 
			return null; 
		} 
		return bitmap; 
	}

	/**
	 * 获取用户信息，并设置数据
	 */
	private void getUserInfo() {
		// User is chosen only by the intent's msisdn extra; UserId is sent empty, even for the own
		// profile.
		Map<String, String> params = new HashMap<String, String>();
		params.put("ECID", "690096");
		params.put("Msisdn", getMsisdnId());
		params.put("Platform", String.valueOf(Constants.platform));
		params.put("UserId", "");
		String jsonStr = new Gson().toJson(params);
		// onBefore shows the dialog and onAfter closes it, wrapping both the success and error
		// paths.
		HttpManager.postAsync("http://app.example/app/app_terminal_user!getUserInfo.action", jsonStr, new HttpManager.ResultCallback<Response4Java<OutGetUserInfo.OutGetUserInfoBean>>() {

			@Override
			public void onBefore(Request request) {
				mLoadingDialog.show(SnsUserCentreActivity.this);
			}

			@Override
			public void onError(Request request, Exception e) {
				EasyToast.showShort(getString(R.string.sns_obtain_userinfo_failure));
			}

			@Override
			public void onResponse(Response4Java<OutGetUserInfo.OutGetUserInfoBean> response) {
				if (response.success() && response.getData() != null) {
					OutGetUserInfo.OutGetUserInfoBean entity = response.getData();
					// A phonePublic of 0 hides the call/SMS/save bar; any other value shows it.
					ll_bottomBar.setVisibility(entity.getPhonePublic().intValue() == 0?View.GONE:View.VISIBLE);
					//【根据后台返回的关闭可见设置 决定是否显示底部通讯栏】
					String name = entity.getName();
					// Falls back to the raw msisdn when the name is empty or merely repeats the
					// number, masked or not, so contacts get a number rather than a duplicate
					// name.
					if(TextUtils.isEmpty(name)){
						mCurUserName = ""+entity.getMsisdn();
					}else if(name.equals(entity.getMsisdn()) || name.equals(entity.getSecurityMobileNum(false))){
						mCurUserName = ""+entity.getMsisdn();
					}else{
						mCurUserName = entity.getName();
					}
					// 根据是否公开决定显示真实号码或隐藏号码
					mCurMobileNum = entity.getSecurityMobileNum(entity.getPhonePublic().intValue() != 0);
					Log.d("getPhonuPUblic", "==>"+entity.getPhonePublic());
					Log.d("getPhonuPUblic", "isPublic==>"+(entity.getPhonePublic().intValue() != 0));
					//个人名片数据
					setHeaderData(mCurUserName,  //设置基本信息
							entity.getSignature(),//设置个性签名
							entity.getSex(),//设置性别
							entity.getIcon());//设置头像
					setContentData(entity);
					//下面保存数据（头像、名字，主题列表）
					if(type == 2){
					
						// Compares the cached name with the fetched one before the cache is
						// overwritten below; a match leaves isChangeUname as it was.
						if(!mPreferenceManager.getUserCentreName(userNewIdStr).equals(entity.getName()))
							isChangeUname = true;
						
						// Only a caller that passed FROM_TYPE "isFromTopicList" gets its topic
						// entries updated, and then both flags are reset.
						if((isChangePhoto || isChangeUname) && "isFromTopicList".equals(FROM_TYPE)){
							SnsTopicListManager.updateUserInfo(SnsUserCentreActivity.this,
									SnsUserCentreActivity.this.moduleType, //模块 [进入列表时定义的类型]
									uid, //用户id
									cid, //话题id
									entity.getIcon(), //要换成的头像地址
									name); //姓名
							
							// Reported to the caller by backIntent.
							loacalUserInfoChanged = true;
							isChangePhoto = false; //恢复
							isChangeUname = false;
						}
						// This JSON is what getLocalData parses on the next visit, so its shape
						// must match OutGetUserInfoBean.
						mPreferenceManager.setPersonalInfo(userNewIdStr, new Gson().toJson(entity));
						mPreferenceManager.saveUserCentreName(userNewIdStr, entity.getName());//保存名字
					}
				} else {
					EasyToast.showShort(getString(R.string.sns_obtain_userinfo_failure));
					// Any failed or empty response closes the page.
					finish();
				}
			}
			@Override
			public void onAfter() {
				mLoadingDialog.close();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Closed here too so the dialog is not left open when the activity goes away mid-request.
		mLoadingDialog.close();
		super.onDestroy();
	}
	@Override
	public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
	}
	@Override
	public void onOtherButtonClick(ActionSheet actionSheet, int index) {
		// Indices follow the order of setOtherButtonTitles in showActionSheet.
		switch (index) {
		case 0:
			takePhoto(SELECT_PIC_BY_TACK_PHOTO);
			break;
		case 1:
			pickPhoto(SELECT_PIC_BY_PICK_PHOTO);
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Set in getUserInfo after a topic-list update and returned as a result extra by backIntent.
	 */
	private boolean loacalUserInfoChanged = false;//本地数据改变与否
	
	private void backIntent(){
		// Only the own profile sets a result; other profiles just finish.
		if(type == 2){
			Intent intent = new Intent();
			intent.putExtra("loacalUserInfoChanged", loacalUserInfoChanged); //个人资料是否改变
			setResult(RESULT_OK, intent);
		}
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			backIntent();
			// super.onKeyDown is skipped for the back key, so closing goes only through backIntent
			// and its result.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
