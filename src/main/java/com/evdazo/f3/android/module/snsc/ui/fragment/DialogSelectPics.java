/*
 * Shows a list of FileTraversal entries in a dialog pinned to the bottom of the screen. The
 * constructor builds the view first and then attaches the click listener. Tapping an entry passes
 * its position to the hosting AlbumPhotosActivity, closes the dialog and stores the position as
 * the adapter's current directory.
 */
package com.evdazo.f3.android.module.snsc.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evdazo.f3.android.module.snsc.adapter.SnsDialogPicsSelectAdapter;
import com.evdazo.f3.android.module.snsc.entity.FileTraversal;
import com.evdazo.f3.android.module.snsc.ui.AlbumPhotosActivity;
import com.evdazo.f3.android.util.ScreenUtils;
import com.evdazo.f3.ec690096.android.R;

import java.util.List;

public class DialogSelectPics extends Dialog {
	ListView mListView;
	List<FileTraversal> mList;
	Context mContext;
	SnsDialogPicsSelectAdapter mAdapter;

	public DialogSelectPics(Context context, List<FileTraversal> list) {
		super(context, R.style.dialog);
		mList = list;
		mContext = context;
		initView();
		initListener();
	}

	private void initView() {
		setContentView(R.layout.dialog_snsc_select_pics);

		mListView = (ListView) this.findViewById(R.id.dialog_snsc_ls);
		mAdapter = new SnsDialogPicsSelectAdapter(mList, getContext());
		mListView.setAdapter(mAdapter);
		Window dialogWindow = getWindow();
		WindowManager windowManager = dialogWindow.getWindowManager();
		Display d = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The window spans the full screen width and 70% of the display height, so a 1920 px tall
		// display gives 1344 px.
		lp.width = ScreenUtils.getScreenWidth(getContext());
		lp.height = (int) (d.getHeight() * 0.7);
		lp.gravity = Gravity.BOTTOM;
		dialogWindow.setAttributes(lp);
		dialogWindow.setWindowAnimations(R.style.setNickNamedialogWindowAnim);// 设置窗口弹出动画

	}

	private void initListener() {
		mListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						((AlbumPhotosActivity) mContext).updataList(position);
						dismiss();
						// Set after dismissing and without a list refresh, so the new index
						// appears when the adapter next redraws its rows.
						mAdapter.currentDir = position;
					}
				});
	}

}
