/*
 * Feeds a list of image folders to an AdapterView, one row per FileTraversal, showing the folder
 * name, a count of its image paths and its first image loaded through the shared ImageLoader
 * instance. The row whose position equals currentDir shows the selection mark. The adapter never
 * refreshes itself, so a caller that changes currentDir must notify the list for the mark to move.
 */
package com.evdazo.f3.android.module.snsc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdazo.f3.android.module.snsc.entity.FileTraversal;
import com.evdazo.f3.ec690096.android.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * A row per image folder: its first image, name and image count; currentDir is marked.
 */
public class SnsDialogPicsSelectAdapter extends BaseAdapter {

	/**
	 * Position of the marked row; it starts at 0, so the first folder is marked until a caller
	 * changes it.
	 */
	public int currentDir;

	private final List<FileTraversal> list;
	private final Context context;

	public SnsDialogPicsSelectAdapter(List<FileTraversal> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with attachToRoot false leaves it to the list to add the row; a recycled
			// convertView skips inflation.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_snsc_select_pics, parent, false);
		}
		FileTraversal folder = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_dir_name)).setText(folder.filename);
		((TextView) convertView.findViewById(R.id.tv_dir_count)).setText(context.getString(R.string.snsc_album_count, folder.filecontent.size()));
		// Reads filecontent.get(0), so every folder handed in needs at least one path; scan in
		// AlbumPhotosActivity creates a folder only when it adds a first image.
		ImageLoader.getInstance().displayImage("file://" + folder.filecontent.get(0), (ImageView) convertView.findViewById(R.id.iv_dir_first));
		// Both states are set because a recycled row may still carry the mark of its previous
		// position.
		convertView.findViewById(R.id.iv_dir_selected).setVisibility(position == currentDir ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
