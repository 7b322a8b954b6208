/*
 * Walks the whole external storage tree once at creation and collects every directory that
 * directly holds jpg, jpeg, png or gif files into folders, then shows one folder's image paths in
 * a grid. images is the grid adapter's backing list; updataList copies a folder's paths into it
 * and notifies the grid. The title bar's right button opens DialogSelectPics over the same folders
 * list. updataList is public and takes a position in folders.
 */
package com.evdazo.f3.android.module.snsc.ui;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.evdazo.f3.android.corea.ui.UI;
import com.evdazo.f3.android.module.snsc.entity.FileTraversal;
import com.evdazo.f3.android.module.snsc.ui.fragment.DialogSelectPics;
import com.evdazo.f3.ec690096.android.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The images of one folder of the external storage in a grid; the title bar's button picks the
 * folder.
 */
public class AlbumPhotosActivity extends UI {

	private final List<FileTraversal> folders = new ArrayList<FileTraversal>();
	private final List<String> images = new ArrayList<String>();
	private BaseAdapter gridAdapter;
	private DialogSelectPics selectDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.module_snsc_album_photos);
		super.onCreate(savedInstanceState);
		tbSetBarTitleText(R.string.snsc_album);
		tbSetButtonRightText(getString(R.string.snsc_album_folders));
		tbGetButtonRight().setOnClickListener(this);
		// Runs synchronously on the main thread before the grid is built, so on a large storage
		// the screen appears only after the whole walk ends.
		scan(Environment.getExternalStorageDirectory());
		gridAdapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return images.size();
			}

			@Override
			public Object getItem(int position) {
				return images.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView image = (ImageView) convertView;
				if (image == null) {
					image = new ImageView(AlbumPhotosActivity.this);
					image.setScaleType(ImageView.ScaleType.CENTER_CROP);
					// Every cell gets a height of one third of screenWidth; on a 1080px screen
					// that is 360px.
					image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth / 3));
				}
				imageLoader.displayImage("file://" + images.get(position), image);
				return image;
			}
		};
		((GridView) findViewById(R.id.gv_photos)).setAdapter(gridAdapter);
		// With no image found anywhere the grid stays empty and the title keeps the album text;
		// otherwise the first folder found is shown.
		if (!folders.isEmpty()) {
			updataList(0);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.btn_top_right) {
			// one dialog, so that it keeps marking the chosen folder
			if (selectDialog == null) {
				selectDialog = new DialogSelectPics(this, folders);
			}
			selectDialog.show();
		}
	}

	/**
	 * Shows the images of the folder at the position.
	 */
	public void updataList(int position) {
		FileTraversal folder = folders.get(position);
		tbSetBarTitleText(folder.filename);
		// images is final and the adapter reads it directly, so its contents are swapped in place
		// before the notify.
		images.clear();
		images.addAll(folder.filecontent);
		gridAdapter.notifyDataSetChanged();
	}

	/**
	 * Depth-first walk in sorted name order, with subdirectories scanned as they are met. A folder
	 * enters folders at its first image, so for a dir holding a.jpg and a subdir b, the dir comes
	 * before b; with b and z.jpg, b comes first.
	 */
	private void scan(File dir) {
		File[] files = dir.listFiles();
		// listFiles returns null for paths that are not readable directories, and those are
		// skipped.
		if (files == null) {
			return;
		}
		Arrays.sort(files);
		FileTraversal folder = null;
		for (File file : files) {
			if (file.isDirectory()) {
				scan(file);
			} else if (file.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png|gif)")) {
				// Created lazily, so directories without images never appear and filecontent is
				// never empty.
				if (folder == null) {
					folder = new FileTraversal();
					folder.filename = dir.getName();
					folders.add(folder);
				}
				folder.filecontent.add(file.getAbsolutePath());
			}
		}
	}
}
