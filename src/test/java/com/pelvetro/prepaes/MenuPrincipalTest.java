/*
 * Robolectric tests that start the app the way the launcher does and check the main menu. arrancar
 * resolves the manifest's launch intent and builds MainActivity through its full setup. pulsar
 * clicks a view and pops the next intent that the activity's shadow recorded. MainActivity queues
 * the Entrada intent as it is created, so every caller must consume that intent before its first
 * pulsar. The other test classes reuse these helpers.
 */
package com.pelvetro.prepaes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pelvetro.prepaes.notas.Ver_Notas;
import com.pelvetro.prepaes.prueba.PruebaCorta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/**
 * Trabajos 1 a 5: menu principal desde el lanzador, pantalla de entrada, menu de opciones,
 * acerca de y salir.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuPrincipalTest {

	/** Abre la app como el lanzador: la actividad MAIN/LAUNCHER del manifiesto. */
	public static MainActivity arrancar() {
		Context contexto = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage returns null when no activity is declared MAIN/LAUNCHER, so a
		// broken manifest fails on the next line with a NullPointerException rather than an
		// assertion.
		Intent lanzador = contexto.getPackageManager().getLaunchIntentForPackage(contexto.getPackageName());
		assertEquals(MainActivity.class.getName(), lanzador.getComponent().getClassName());
		// setup() runs create, start, resume and makes the activity visible, so its views and
		// click listeners are ready when this returns.
		return Robolectric.buildActivity(MainActivity.class, lanzador).setup().get();
	}

	/** Pulsa la vista y devuelve la actividad que se abrio. */
	public static Intent pulsar(Activity actividad, View vista) {
		// performClick returns true only when a click listener is attached, so a button that is
		// not wired fails here instead of silently starting nothing.
		assertTrue(vista.performClick());
		// Returns the oldest started intent that has not been read yet and removes it from the
		// queue, or null if there is none.
		return shadowOf(actividad).getNextStartedActivity();
	}

	public static Intent pulsar(Activity actividad, int id) {
		return pulsar(actividad, actividad.findViewById(id));
	}

	/** La vista raiz del layout de la actividad. */
	public static View raiz(Activity actividad) {
		// android.R.id.content is the frame that holds the setContentView layout, so child 0 is
		// the layout's own root.
		return ((ViewGroup) actividad.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void arrancaDesdeElLanzadorYCadaBotonAbreSuPantalla() {
		MainActivity menu = arrancar();
		// al crearse abre la pantalla de entrada encima
		assertEquals(Entrada.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		for (int id : new int[] { R.id.btnprepaes, R.id.btnpruebacorta, R.id.btnvernotas, R.id.btnacercade, R.id.btnsalir }) {
			assertFalse(((Button) menu.findViewById(id)).getText().toString().isEmpty());
		}
		Intent prepaes = pulsar(menu, R.id.btnprepaes);
		assertEquals(PruebaCorta.class.getName(), prepaes.getComponent().getClassName());
		// The default is -1, so a missing extra fails: Tipo 1 marks the full test and 0 the short
		// one.
		assertEquals(1, prepaes.getIntExtra("Tipo", -1));
		Intent corta = pulsar(menu, R.id.btnpruebacorta);
		assertEquals(PruebaCorta.class.getName(), corta.getComponent().getClassName());
		assertEquals(0, corta.getIntExtra("Tipo", -1));
		assertEquals(Ver_Notas.class.getName(), pulsar(menu, R.id.btnvernotas).getComponent().getClassName());
		// None of the three clicks may close the menu.
		assertFalse(menu.isFinishing());
	}

	@Test
	public void entradaSeCierraALosCincoSegundosYUnToqueAbreElMenu() throws InterruptedException {
		// Entrada is built on its own here, not through the launcher, so its timer starts right
		// away.
		Entrada entrada = Robolectric.buildActivity(Entrada.class).setup().get();
		// The tap goes to the layout root, so the whole screen opens the menu.
		Intent menu = pulsar(entrada, raiz(entrada));
		assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
		// These are wall-clock sleeps and Robolectric's looper is not advanced, so the test passes
		// only if the close follows real elapsed time.
		Thread.sleep(4000);
		assertFalse(entrada.isFinishing());
		// The test polls every 50 ms for up to 3 more seconds, so the close must fall between
		// about 4 and 7 seconds after creation.
		long limite = System.currentTimeMillis() + 3000;
		while (!entrada.isFinishing() && System.currentTimeMillis() < limite) {
			Thread.sleep(50);
		}
		assertTrue(entrada.isFinishing());
	}

	@Test
	public void laOpcionDelMenuSeConsumeSinHacerNada() {
		MainActivity menu = arrancar();
		assertNotNull(menu.getActionBar());
		RoboMenu opciones = new RoboMenu(menu);
		assertTrue(menu.onCreateOptionsMenu(opciones));
		// This drops the queued Entrada intent, so the null check after the tap proves the item
		// started nothing.
		shadowOf(menu).getNextStartedActivity();
		// A return of true means the item was consumed.
		assertTrue(menu.onOptionsItemSelected(opciones.findItem(R.id.action_settings)));
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void acercaDeMuestraElTextoDeLaApp() {
		MainActivity menu = arrancar();
		Intent acerca = pulsar(menu, R.id.btnacercade);
		assertEquals(AcercaDe.class.getName(), acerca.getComponent().getClassName());
		AcercaDe pantalla = Robolectric.buildActivity(AcercaDe.class, acerca).setup().get();
		// The layout root itself is the TextView that shows the about text.
		assertEquals(pantalla.getString(R.string.acercade_texto), ((TextView) raiz(pantalla)).getText().toString());
	}

	@Test
	public void salirCierraElMenu() {
		MainActivity menu = arrancar();
		pulsar(menu, R.id.btnsalir);
		// The intent returned by pulsar is ignored, because only the finish matters.
		assertTrue(menu.isFinishing());
	}
}
