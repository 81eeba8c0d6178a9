/*
 * Shows the entrada layout, then closes itself from a background thread after five seconds; its
 * button handler opens MainActivity on top.
 */
package com.pelvetro.prepaes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class Entrada extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.entrada);
		// hilo que cierra esta pantalla pasados 5 segundos
		Thread hilo = new Thread() {
			public void run() {
				try {

					sleep(5000);

				} catch (InterruptedException e) {
					e.printStackTrace();

				}

				finally {
					// Sits in finally so the screen still closes when the sleep is interrupted.
					finish();

				}

			}

		};

		hilo.start();

	}

	public void lanzarMainActivity(View view) {
		// aqui lanzo la nueva ventana
		Intent i = new Intent(this, MainActivity.class);
		startActivity(i);

	}
}
