/*
 * Shows a list of Join entries as an expandable list in which each Join is one group with exactly
 * one child. The group row shows an avatar, name, grade, time and a section label. The child row
 * shows the Join's mobile value and an exit button. The button carries its Join as a tag and
 * shares the constructor's clickListener. The listener therefore finds the entry through the tag,
 * since getGroup and getChild both return null.
 */
package com.example.scoolmate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.bean.Join;
import com.example.scoolmate.util.ViewFinder;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class ExpandableJoinAdapter extends BaseExpandableListAdapter {
	private LayoutInflater inflater;
	private List<Join> joins;
	private View.OnClickListener clickListener;
	private Context context;
	private BitmapUtils bitmapUtils;
	
	public ExpandableJoinAdapter(Context context, BitmapUtils bitmapUtils,List<Join> joins, View.OnClickListener
			clickListener) {
		this.context=context;
		this.bitmapUtils=bitmapUtils;
		inflater = LayoutInflater.from(context);
		this.joins = joins;
		this.clickListener = clickListener;
	}

	/**
	 * Swaps in a new list and calls notifyDataSetChanged so groups and children are rebuilt from
	 * it.
	 */
	public void setJoins(List<Join> joins) {
		this.joins = joins;
		this.notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean
			isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_my_fabu_baoming_item,
					null);
		}
		TextView timeText = ViewFinder.findViewCached(convertView, R.id
				.item_fabu_baoming_time);
		Button exitButton = ViewFinder.findViewCached(convertView, R.id
				.item_fabu_baoming_exit);
		// The child reads from the group's Join because each group has exactly one child, so
		// childPosition is not needed.
		Join join= joins.get(groupPosition);
		timeText.setText(join.getMobile());
		
		// The tag is set on every bind so a recycled button always points at the current row's
		// Join.
		exitButton.setTag(join);
		exitButton.setOnClickListener(clickListener);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// There is always one child per group; the group count comes from joins.size().
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		return joins.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View
			convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_my_fabu_baoming,
					null);
		}
		ImageView imageView = ViewFinder.findViewCached(convertView, R.id
				.item_fabu_baoming_image);
		TextView nameText = ViewFinder.findViewCached(convertView, R.id
				.item_fabu_baoming_name);
		TextView gradeText = ViewFinder.findViewCached(convertView, R.id
				.item_fabu_baoming_grade);
		TextView timeText = ViewFinder.findViewCached(convertView, R.id
				.item_fabu_baoming_time);
		TextView labelText = ViewFinder.findViewCached(convertView, R.id
				.item_fabu_baoming_label);
		Join join= joins.get(groupPosition);
		
		// An empty or null image path falls back to the bundled default icon. Otherwise
		// bitmapUtils loads the path into the view with the shared display callback.
		if(!TextUtils.isEmpty(join.getImagepath())){
			bitmapUtils.display(imageView,join.getImagepath(), new ViewPagerAdapter.ImageDisplayCallback());
		}else{
			imageView.setImageResource(R.drawable.my_icon_information);
		}
		nameText.setText(join.getUsername());
		String grade=join.getGrade();
		// INVISIBLE rather than GONE keeps the grade's space, so the row layout does not shift.
		// Both branches set visibility because rows are recycled.
		if(grade==null||TextUtils.isEmpty(grade)){
			gradeText.setVisibility(View.INVISIBLE);
		}else{
			gradeText.setText("("+join.getGrade()+"届)");
			gradeText.setVisibility(View.VISIBLE);
			
		}
		timeText.setText(join.getCreatetime());
		// The label shows on a type "2" entry that directly follows a type "1" entry, marking
		// where one kind ends and the other begins. Group 0 never shows it.
		if (groupPosition - 1 >= 0) {
			Join oldJoin = joins.get(groupPosition - 1);
			if (oldJoin.getType().equals("1") && join.getType().equals("2")) {
				labelText.setVisibility(View.VISIBLE);
			} else {
				labelText.setVisibility(View.GONE);
			}
		} else {
			labelText.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, which move when the list changes, so they are not stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are not selectable; the exit button handles its own clicks.
		return false;
	}
}
