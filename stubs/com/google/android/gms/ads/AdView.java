/*
 * Stand-in for the ad banner of the mobile ads service, which is not rebuilt here. It is a plain
 * View that a layout can hold, takes no space and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVisibility(GONE);
	}

	public void loadAd(AdRequest peticion) {
		// no hay servicio de anuncios: no se carga nada
	}
}
