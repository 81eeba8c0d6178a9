/*
 * Shows the acercade layout as a screen with no behaviour of its own.
 */
package com.pelvetro.prepaes;

import android.app.Activity;
import android.os.Bundle;

public class AcercaDe extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acercade);
		
	}
}
