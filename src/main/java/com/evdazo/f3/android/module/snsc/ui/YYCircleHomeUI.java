/*
 * Runs a two-page home screen for a circle module: page 0 lists circles and page 1 shows history
 * messages. initUIResource sets the layout, then initUI opens the database, creates the module's
 * table, reads the intent into the title bar and finds the pager and tab strip, and only after
 * that does initViewPage build both fragments. The flag isShowHistoryMsg, set by the page-change
 * listener, decides what the title-bar icon does. On page 0 it offers to jump to history, and on
 * page 1 it asks to clear every stored message. The back key and the exit button both return from
 * page 1 to page 0.
 */
package com.evdazo.f3.android.module.snsc.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdazo.f3.android.corea.listener.DialogClickListener;
import com.evdazo.f3.android.corea.ui.BaseFragmentActivity;
import com.evdazo.f3.android.corea.ui.DialogCircleShowHistoryMsg;
import com.evdazo.f3.android.module.snsc.SnsMsgListManager;
import com.evdazo.f3.android.module.snsc.SnscDatabase;
import com.evdazo.f3.android.module.snsc.ui.fragment.SnsCircleListFragment;
import com.evdazo.f3.android.module.snsc.ui.fragment.SnsMyMessageFragment;
import com.evdazo.f3.android.util.DataBaseHelper;
import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.android.util.SNSPreferencesManager;
import com.evdazo.f3.android.util.ScreenUtils;
import com.evdazo.f3.ec690096.android.R;

import java.util.ArrayList;
import java.util.List;

public class YYCircleHomeUI extends BaseFragmentActivity {
	private PreferencesManager preferences = null;// 登录信息
	private Button headBtn = null;
	private boolean iconFlag = false;
	private PagerSlidingTabStrip tabs;
	/**
	 * This screen's own pager. The click and key handlers below rely on it holding exactly two pages.
	 */
	public ViewPager viewPager;
	private FragmentAdapter fragmentAdapter;
	private List<Fragment> fragmentList;
	private SNSPreferencesManager snsManager;
	public ImageView ivClearMyMsgData;
	private DialogCircleShowHistoryMsg mShowHistoryMsgDialog;
	private boolean isShowHistoryMsg = false;
	private String moduleName;
	private ImageButton btn_exit;

	@Override
	public void initUIResource() {
		super.initUIResource();

		setContentView(R.layout.module_snsc_circle_home);
		initUI();
		initViewPage();
	}

	private void initUI() {
		preferences = new PreferencesManager(this);
		snsManager = new SNSPreferencesManager(this);
		btn_exit = (ImageButton) this.findViewById(R.id.btn_exit);
		btn_exit.setVisibility(View.GONE);
		DataBaseHelper db = new DataBaseHelper(YYCircleHomeUI.this);
		// Creates the SNS table for this module type and the user's phone before the pager and its
		// fragments are built. The helper is closed right after this setup.
		SnscDatabase.createSNSTable(moduleType, preferences.getUserNewPhone(),
				db.getWritableDatabase());
		db.close();

		setTopBarAndAction();

		tabs = (PagerSlidingTabStrip) this.findViewById(R.id.tabs);
		viewPager = (ViewPager) this.findViewById(R.id.content_vp);

		btn_exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The exit button is visible only on page 1, so this always means going back to
				// the circle list.
				viewPager.setCurrentItem(0);
			}
		});
	}

	/**
	 * Needs moduleName, viewPager and tabs, so it must run after initUI. The fragments' positions
	 * fix what index 1 means to the dialogs and the back key.
	 */
	public void initViewPage() {

		SnsCircleListFragment myCircleListFragment = new SnsCircleListFragment();
		myCircleListFragment.setModuleType(moduleType);
		Bundle bundle = new Bundle();
		// Can be null when the intent had no "title" extra.
		bundle.putString("moduleName", moduleName);
		myCircleListFragment.setArguments(bundle);
		SnsMyMessageFragment myMessageFragment = new SnsMyMessageFragment();
		myMessageFragment.setModuleType(moduleType);
		fragmentList = new ArrayList<Fragment>();
		fragmentList.add(myCircleListFragment);
		fragmentList.add(myMessageFragment);
		fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),
				fragmentList);

		viewPager.setAdapter(fragmentAdapter);
		viewPager.setCurrentItem(0);
		// 类似BaseAdapter 默认设置第一个为选中项
		tabs.setViewPager(viewPager);
		// Page changes reach MyPageChangerListener through the tab strip, which is bound to the
		// pager on the line above.
		tabs.setOnPageChangeListener(new MyPageChangerListener());
	}

	/**
	 * The default title is used only when there is no intent at all. If the intent exists but has
	 * no "title" extra, getStringExtra returns null and moduleName stays null.
	 */
	public void setTopBarAndAction() {

		Intent intent = this.getIntent();
		if (intent != null) {
			if (intent.hasExtra("iconflag")) {
				// iconFlag becomes true only when the extra's value is exactly the string
				// "iconflag".
				if (intent.getStringExtra("iconflag").equals("iconflag")) {
					iconFlag = true;
				}
			}
			moduleName = intent.getStringExtra("title");
		} else {
			moduleName = "企业圈子";
		}

		tbSetBarTitleText(moduleName);
		tbGetButtonLeft().setVisibility(View.GONE);
		headBtn = (Button) findViewById(R.id.btn_top_right);
		ivClearMyMsgData = (ImageView) findViewById(R.id.iv_title_bar_right);
		ivClearMyMsgData.setVisibility(View.VISIBLE);
		ivClearMyMsgData
				.setImageResource(R.drawable.framework_webview_threepoint);

		ivClearMyMsgData.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same icon opens a different dialog depending on the current page.
				if (isShowHistoryMsg) {
					showDeleteDialog();
				} else {
					showHistoryMsgDialog();
				}
			}
		});

	}

	/**
	 * Cancel only closes the dialog. Show-history switches to page 1 first, and that fires
	 * onPageSelected, which changes the icon and title.
	 */
	private DialogClickListener mShowHistoryMsgClickListener = new DialogClickListener() {

		@Override
		public void onClick(int id) {
			switch (id) {
			case R.id.tv_cancel_close:
				mShowHistoryMsgDialog.dismiss();

				break;
			case R.id.tv_show_history_msg:
				viewPager.setCurrentItem(1);
				mShowHistoryMsgDialog.dismiss();
				break;
			}
		}
	};

	private void showHistoryMsgDialog() {
		// A new dialog is built on each click, and the field keeps the latest one so the listener
		// above dismisses the one on screen.
		mShowHistoryMsgDialog = new DialogCircleShowHistoryMsg(this);
		mShowHistoryMsgDialog
				.setCallBack(mShowHistoryMsgClickListener);
		mShowHistoryMsgDialog.showDialog();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Pressing back on page 1 returns true, which consumes the key so the activity stays open.
		boolean flag = true;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (viewPager.getCurrentItem() == 1) {
				viewPager.setCurrentItem(0);
			} else {
				flag = super.onKeyDown(keyCode, event);
			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;

	}

	private void showDeleteDialog() {
		final Dialog dialog = buildDialog(this, R.style.MyDialog);
		// Touching outside the dialog closes it without clearing anything.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Inflates the confirmation layout and sets its main panel to 80% of the screen width, so a
	 * 1080 px screen gives 864. OK and cancel share one listener that switches on the clicked
	 * view's id.
	 */
	Dialog buildDialog(Context context, int theme) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(
				R.layout.module_snsc_dialog_quit, null);

		LinearLayout mainLayout = (LinearLayout) view
				.findViewById(R.id.ll_main_layout);
		RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
		int screenWidth = ScreenUtils.getScreenWidth(this);
		rlParams.width = (int) (screenWidth * 0.8);
		mainLayout.setLayoutParams(rlParams);

		final Button ok = (Button) view.findViewById(R.id.dialog_button_ok);
		ok.setText("全部清空");
		final Button cancel = (Button) view
				.findViewById(R.id.dialog_button_cancle);

		TextView title = (TextView) view.findViewById(R.id.tv_remind_content);
		title.setText("确认清空所有消息？");

		final Dialog dialog = new Dialog(context, theme);
		dialog.setContentView(view);
		dialog.setCancelable(true);

		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
				case R.id.dialog_button_ok:
					// Removes this module's messages for the current UID from storage, then
					// empties the list already on screen.
					SnsMsgListManager.clearDataBase(YYCircleHomeUI.this,
							moduleType, snsManager.getUID());
					// The page as the FragmentManager holds it: once the screen is rebuilt, that is
					// the restored fragment, not the one created in initViewPage.
					SnsMyMessageFragment snsFragment = (SnsMyMessageFragment) getSupportFragmentManager()
							.findFragmentByTag("android:switcher:" + viewPager.getId() + ":1");
					// Runs before the dismiss, so the list is emptied while the dialog is still
					// open.
					snsFragment.clearListAndNotify();
					dialog.dismiss();
					break;
				case R.id.dialog_button_cancle:
					dialog.dismiss();
					break;
				default:
					break;
				}
			}
		};
		ok.setOnClickListener(listener);
		cancel.setOnClickListener(listener);
		return dialog;
	}

	/**
	 * Titles are looked up by page position, so the title array and the fragment list must both
	 * hold two entries in the same order.
	 */
	public class FragmentAdapter extends FragmentPagerAdapter {
		String title[] = new String[] { "我的圈子", "历史消息" };
		private List<Fragment> fragments = new ArrayList<Fragment>();

		public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			// Copies the references into the adapter's own list, so adding to or removing from
			// fragmentList later does not change the pages.
			this.fragments.addAll(fragments);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return title[position];
		}
	}

	/**
	 * Only onPageSelected does any work; the scroll callbacks are left empty.
	 */
	class MyPageChangerListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {

			switch (position) {
			case 0:
				ivClearMyMsgData.setVisibility(View.VISIBLE);
				ivClearMyMsgData
						.setImageResource(R.drawable.framework_webview_threepoint);
				// Page 0 puts back the menu icon and the module title and hides the exit button;
				// the false flag makes the icon open the history dialog.
				isShowHistoryMsg = false;
				tbSetBarTitleText(moduleName);
				btn_exit.setVisibility(View.GONE);
				break;
			case 1:
				// Page 1 switches to a delete icon, a fixed history title and a visible exit
				// button; the true flag makes the icon open the clear-all dialog.
				isShowHistoryMsg = true;
				ivClearMyMsgData.setVisibility(View.VISIBLE);
				ivClearMyMsgData.setImageResource(R.drawable.ic_sns_new_message_delete);
				tbSetBarTitleText("历史消息");
				btn_exit.setVisibility(View.VISIBLE);
				break;
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

}
