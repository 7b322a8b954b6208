/*
 * Adapter that turns a list of YYCircle into rows of the circle list. getView reuses a given row
 * view, then sets the name, unread badge, audit label and book button on every call, so nothing
 * from a recycled row survives. The row and its book button both get the position as tag and share
 * the listener from setOnCLick. That listener tells them apart by view id and finds the circle by
 * tag.
 */
package com.evdazo.f3.android.module.snsc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdazo.f3.ec690096.android.R;

import java.util.LinkedList;

/**
 * Rows of the circle list. The row (R.id.ll) and its book button (R.id.btn_book) carry the row's
 * position as their tag and report to the listeners the list hands in.
 */
public class SNSCircleListAdapter extends BaseAdapter {

	private final Context context;
	private LinkedList<YYCircle> itemList = new LinkedList<YYCircle>();
	private View.OnClickListener onClickListener;
	private View.OnLongClickListener onLongClickListener;
	/**
	 * True by default, so unread counts show until setNotLookMsgVisible(false).
	 */
	private boolean notLookMsgVisible = true;

	public SNSCircleListAdapter(Context context) {
		this.context = context;
	}

	public SNSCircleListAdapter(Context context, LinkedList<YYCircle> itemList, int moduleType, int userState) {
		this.context = context;
		this.itemList = itemList;
	}

	public void setOnCLick(View.OnClickListener listener) {
		onClickListener = listener;
	}

	public void setOnLongClick(View.OnLongClickListener listener) {
		onLongClickListener = listener;
	}

	public void setItemList(LinkedList<YYCircle> itemList) {
		// Replaces the reference only; the list redraws only after notifyDataSetChanged.
		this.itemList = itemList;
	}

	/**
	 * Whether the unread counts are shown; counts stored with an old list are not.
	 */
	public void setNotLookMsgVisible(boolean visible) {
		notLookMsgVisible = visible;
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The circle id serves as the item id.
		return itemList.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.module_snsc_circle_item, parent, false);
		}
		YYCircle circle = itemList.get(position);
		((TextView) convertView.findViewById(R.id.tv_circle_name)).setText(circle.getCname());
		TextView noRead = (TextView) convertView.findViewById(R.id.tv_no_read);
		noRead.setText(String.valueOf(circle.getNoReadCount()));
		// The badge shows only when counts are enabled and above zero: a count of 3 shows, 0
		// hides.
		noRead.setVisibility(notLookMsgVisible && circle.getNoReadCount() > 0 ? View.VISIBLE : View.GONE);
		// The audit label is hidden once the circle is approved (status 1) or is a default circle;
		// status 0 with default 0 shows it.
		convertView.findViewById(R.id.tv_audit).setVisibility(circle.getAuditStatus() == 1 || circle.getDefaultCircle() == 1 ? View.GONE : View.VISIBLE);
		View book = convertView.findViewById(R.id.btn_book);
		// The book button appears only for non-default circles, where default_circle is 0.
		book.setVisibility(circle.getDefaultCircle() == 0 ? View.VISIBLE : View.GONE);
		// Tags are reset on every bind, because a recycled view still carries its old position.
		book.setTag(position);
		book.setOnClickListener(onClickListener);
		View row = convertView.findViewById(R.id.ll);
		row.setTag(position);
		row.setOnClickListener(onClickListener);
		row.setOnLongClickListener(onLongClickListener);
		return convertView;
	}
}
