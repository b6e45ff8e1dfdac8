/*
 * Adapter that gives the level grid one text cell per level, numbered from 1. Cells below the
 * passed count get the bright background and the rest get the plain one. Views are reused when the
 * grid hands one back, so every property is set again on each call.
 */
package com.talvovex.DStar.entity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvovex.DStar.R;

public class LevelGridViewAdapter extends BaseAdapter {

	private LayoutInflater mInflater;

	private int totalLevels;

	private int levelPassed;

	public LevelGridViewAdapter(Context context, int total_levels,
			int last_passed_level) {
		mInflater = LayoutInflater.from(context);
		this.totalLevels = total_levels;
		this.levelPassed = last_passed_level;
	}

	public int getCount() {
		return totalLevels;
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View MyView = convertView;

		if (convertView == null) {
			MyView = mInflater.inflate(R.layout.itemview, null);
		}
		// A recycled cell is bound again, so it shows this position's level and lock state.
		TextView level_btn = MyView
				.findViewById(R.id.itemview);
		level_btn.setText("Item " + position);
		// With levelPassed 2, positions 0 and 1 are bright, which matches the cells LevelDialog
		// lets the player tap.
		if (position < levelPassed) {
			level_btn
					.setBackgroundResource(R.drawable.bttlevel_itembright);
		} else {
			level_btn.setBackgroundResource(R.drawable.bttlevel_item);
		}
		level_btn.setTextColor(MyView.getContext().getResources()
				.getColor(R.color.violet));
		// Java adds the two numbers before joining the empty string, so position 4 shows "5", not
		// "41".
		level_btn.setText(position + 1 + "");

		return MyView;
	}
}
