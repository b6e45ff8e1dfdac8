/*
 * Borderless dialog with two uses: a level picker or a static about or help screen. The picker
 * fills a grid from LevelGridViewAdapter and listens for taps. A tap on an unlocked cell closes
 * the dialog and passes the 1-based level to SecondScreen.ChoiceLevel. The second constructor
 * picks the layout from the ABOUT, HELP or HIGHSCORE constant.
 */
package com.talvovex.DStar.entity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.talvovex.DStar.R;
import com.talvovex.DStar.SecondScreen;

public class LevelDialog extends Dialog {
	private int selected_level = 0;
	int passed_level;
	Context context;

	public LevelDialog(Context context, int last_passed_level, int total_levels, final SecondScreen sc_Screen) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.level);
		// Saved before the listener is attached, because the click check compares positions with
		// this value.
		this.passed_level = last_passed_level;
		setCanceledOnTouchOutside(true);
		GridView level_list = findViewById(R.id.list_level);
		level_list.setAdapter(new LevelGridViewAdapter(
				context, total_levels, last_passed_level));
		level_list.setOnItemClickListener(new ItemClickListener(sc_Screen));
	}

	/**
	 * HIGHSCORE falls through without a content view, so that dialog opens with no layout set.
	 */
	public LevelDialog(Context context, int type) {
		super(context);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		switch (type) {
		case ABOUT:
			setContentView(R.layout.about);
			break;
		case HELP:
			setContentView(R.layout.help);
			break;
		case HIGHSCORE:
			break;

		}
		setCanceledOnTouchOutside(true);

	}

	private class ItemClickListener implements GridView.OnItemClickListener {
		private final SecondScreen sc_Screen;

		ItemClickListener(SecondScreen sc_Screen) {
			this.sc_Screen = sc_Screen;
		}

		public void onItemClick(AdapterView<?> arg0,
				View arg1,
				int position,
				long id) {
			// Only unlocked levels can be chosen
			if (position < passed_level) {
				// Grid positions start at 0 and levels at 1: with passed_level 3, positions 0 to 2
				// are clickable and give levels 1 to 3.
				selected_level = position + 1;
				(LevelDialog.this).dismiss();
				sc_Screen.ChoiceLevel(selected_level);
			}
		}

	};

	public static final int ABOUT = 0;

	public static final int HIGHSCORE = 2;

	public static final int HELP = 1;

}
