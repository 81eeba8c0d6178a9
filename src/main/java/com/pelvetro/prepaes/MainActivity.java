package com.pelvetro.prepaes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelvetro.prepaes.notas.Ver_Notas;
import com.pelvetro.prepaes.prueba.PruebaCorta;

public class MainActivity extends Activity {

	Button BTNPrePaes;
	Button BTNPruebaCorta;
	Button BTNVerNotas;
	Button BTNAcercaDe;
	Button BTNSalir;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// inicio los botones
		BTNPrePaes = (Button) findViewById(R.id.btnprepaes);
		BTNPruebaCorta = (Button) findViewById(R.id.btnpruebacorta);
		BTNVerNotas = (Button) findViewById(R.id.btnvernotas);
		BTNAcercaDe = (Button) findViewById(R.id.btnacercade);
		BTNSalir = (Button) findViewById(R.id.btnsalir);
		/*
		 * Para poder insertar un anuncio de admob
		 */
		final AdView anuncio = (AdView) this.findViewById(R.id.adView1);
		// This is a default request with no extra options, and the ad loads into adView1 without
		// blocking onCreate.
		AdRequest peticion = new AdRequest.Builder().build();
		anuncio.loadAd(peticion);
		// Opens Entrada on top every time this activity is created. The View argument is unused,
		// so null is passed.
		lanzarEntrada(null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	public void lanzarEntrada(View view) {

		Intent i = new Intent(this, Entrada.class);
		startActivity(i);
	}

	public void lanzarAcercaDe(View view) {

		Intent i = new Intent(this, AcercaDe.class);
		startActivity(i);
	}

	/**
	 * Same target screen as lanzarPruebaCorta. Only the Tipo extra differs, 1 here and 0 there.
	 */
	public void lanzarPrePaes(View view) {
		Intent i = new Intent(this, PruebaCorta.class);
		// agrego un valor a Tipo y lo mando, esto me sirve ara indicar que
		// tipo de prueba debe ser la que debo mostrar
		i.putExtra("Tipo", 1);
		startActivity(i);
	}

	public void lanzarPruebaCorta(View view) {
		Intent i = new Intent(this, PruebaCorta.class);
		// The key "Tipo" must be spelled the same in both launchers, or the value sent will not
		// match what is read.
		i.putExtra("Tipo", 0);
		startActivity(i);
	}

	public void lanzarVerNotas(View view) {

		Intent i = new Intent(this, Ver_Notas.class);
		startActivity(i);
	}

	public void lanzarsalir(View view) {

		// Closes only this activity; other activities in the task are left as they are.
		this.finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed without doing anything.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
