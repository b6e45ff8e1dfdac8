// Stand-in for the ad SDK's banner view (com.google.ads, served by no registry): it shows no ad
// and calls no network.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(final Context pContext, final AttributeSet pAttributeSet) {
		super(pContext, pAttributeSet);
	}

	/** Asks for no ad. */
	public void loadAd(final AdRequest pAdRequest) {
	}
}
