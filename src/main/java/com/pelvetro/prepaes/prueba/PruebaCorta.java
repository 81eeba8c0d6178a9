/*
 * Lets the user pick one of four subjects for a test. onCreate reads Tipo from the launching
 * intent, each subject handler sets Materia to 1 through 4, and lanzarPrueba starts Prueba with
 * both values.
 */
package com.pelvetro.prepaes.prueba;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelvetro.prepaes.R;

public class PruebaCorta extends Activity{
	int Tipo,Materia;
	Button BTNMate,BTNSociales,BTNCc,BTNLenguaje;
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pruebacorta);
		
		BTNMate=(Button)findViewById(R.id.btnmatematicas);
		BTNSociales=(Button)findViewById(R.id.btnsociales);
		BTNCc=(Button)findViewById(R.id.btnciencias);
		BTNLenguaje=(Button)findViewById(R.id.btnlenguaje);

	    AdView mAdView = (AdView) findViewById(R.id.adView2);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
		
		// getExtras must not be null. Tipo is only forwarded, and Prueba decides from it the
		// question count and whether hints are shown.
		Tipo    = getIntent().getExtras().getInt("Tipo");		
	}

	/**
	 * The numbers 1 to 4 must match Prueba's switch: 1 MATEMATICA, 2 SOCIALES, 3 CIENCIAS, 4
	 * LENGUAJE.
	 */
	public void Matematicas(View v) 
    {
	   Materia=1;
	   lanzarPrueba(v);
	}
	
	public void Sociales(View v) 
	{
	   Materia=2;
	   lanzarPrueba(v);
	}
	public void Ciencias(View v) 
	{
	   Materia=3;
	   lanzarPrueba(v);
	}
	public void Lenguaje(View v) 
	{
	   Materia=4;
	   lanzarPrueba(v);
	}
	public void lanzarPrueba(View view) 
	{
	       Intent i = new Intent(this, Prueba.class);
	       i.putExtra("Tipo", Tipo);
	       i.putExtra("Materia", Materia);
	       startActivity(i);
    }
}
