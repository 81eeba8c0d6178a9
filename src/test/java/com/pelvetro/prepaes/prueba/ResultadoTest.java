/*
 * The Resultado screen is checked against an intent from a real short quiz, along with the single
 * score row it saves and the Ver_Notas list that shows the rows. abrirResultado answers 10
 * CIENCIAS questions with a chosen number wrong and builds Resultado from the intent it gets. It
 * returns the controller so that a test can recreate the screen. notas builds Ver_Notas and
 * returns its ListView, whose adapter items are the row strings.
 */
package com.pelvetro.prepaes.prueba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvetro.prepaes.MenuPrincipalTest;
import com.pelvetro.prepaes.R;
import com.pelvetro.prepaes.database.Conexion;
import com.pelvetro.prepaes.notas.Ver_Notas;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Trabajos 10 y 11: resultado de una prueba, que guarda la nota, y lista de notas guardadas.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultadoTest {

	static ActivityController<Resultado> abrirResultado(int malas) {
		Prueba prueba = PruebaTest.abrirPrueba(R.id.btnpruebacorta, R.id.btnciencias);
		// With corrige set, the toast checks in contestar also run on this path.
		Intent intent = PruebaTest.contestar(prueba, 10, malas, "CIENCIAS", true);
		return Robolectric.buildActivity(Resultado.class, intent).setup();
	}

	static String texto(Resultado resultado, int id) {
		return ((TextView) resultado.findViewById(id)).getText().toString();
	}

	static ListView notas(Intent intent) {
		Ver_Notas ver = Robolectric.buildActivity(Ver_Notas.class, intent).setup().get();
		return (ListView) ver.findViewById(R.id.list_notas);
	}

	@Test
	public void resultadoMuestraLaNotaLaGuardaYVerNotasLaLista() {
		// The list is empty before any result is shown, so the row counted later can only come
		// from Resultado.
		assertEquals(0, notas(new Intent()).getAdapter().getCount());
		Resultado resultado = abrirResultado(3).get();
		assertEquals("Correctas : 7", texto(resultado, R.id.correctasR));
		assertEquals("Incorrectas : 3", texto(resultado, R.id.incorrectasR));
		// 7 correct out of 10 shows as the whole number 7 on screen, while the saved row ends in
		// 7.0.
		assertEquals("Nota : 7", texto(resultado, R.id.notaR));
		assertEquals(" APROBADO ", texto(resultado, R.id.aprobadoR));
		assertEquals(Color.GREEN, ((ColorDrawable) resultado.findViewById(R.id.aprobadoR).getBackground()).getColor());

		// This button opens Ver_Notas.
		Intent ver = MenuPrincipalTest.pulsar(resultado, R.id.BtnEstudiarIncR);
		assertEquals(Ver_Notas.class.getName(), ver.getComponent().getClassName());
		ListView lista = notas(ver);
		assertEquals(1, lista.getAdapter().getCount());
		String fila = (String) lista.getAdapter().getItem(0);
		// The row starts with the date on which the test runs, formatted yyyy/MM/dd, followed by
		// the subject.
		assertTrue(fila, fila.startsWith("  Fecha: " + new SimpleDateFormat("yyyy/MM/dd").format(new Date()) + "  CIENCIAS"));
		assertTrue(fila, fila.endsWith("NOTA:  7.0"));

		MenuPrincipalTest.pulsar(resultado, R.id.SalirfinR);
		assertTrue(resultado.isFinishing());
	}

	@Test
	public void bajoSieteEsReprobadoEnRojoYGiraSinGuardarOtraVez() {
		ActivityController<Resultado> pantalla = abrirResultado(4);
		// recreate destroys the activity and builds it again, as a rotation does. The count that
		// follows proves the save is not repeated.
		pantalla.recreate();
		assertEquals(1, notas(new Intent()).getAdapter().getCount());
		Resultado resultado = pantalla.get();
		assertEquals("Nota : 6", texto(resultado, R.id.notaR));
		assertEquals(" REPROBADO ", texto(resultado, R.id.aprobadoR));
		// A failing grade is shown on a red ColorDrawable background, where a passing one uses
		// green.
		assertEquals(Color.RED, ((ColorDrawable) resultado.findViewById(R.id.aprobadoR).getBackground()).getColor());
	}

	@Test
	public void verNotasMuestraHasta50DeLaMasAntiguaALaMasNueva() {
		Conexion db = new Conexion(RuntimeEnvironment.getApplication());
		// This makes 56 rows, inserted from the latest day backwards, so the order checked below
		// has to come from the dates and not from insertion order.
		for (int dia = 28; dia >= 1; dia--) {
			db.guardarPuntos(String.format("2026/02/%02d", dia), "SOCIALES", 8, 2, " APROBADO ", 8);
			db.guardarPuntos(String.format("2026/01/%02d", dia), "LENGUAJE", 5, 5, " REPROBADO ", 5);
		}
		ListView lista = notas(new Intent());
		// The list is capped at 50 rows.
		assertEquals(50, lista.getAdapter().getCount());
		// Rows are sorted by ascending date: all 28 January rows, then the first 22 February days.
		// That is 28 + 22 = 50 rows, so the last six February days are left out.
		assertTrue(((String) lista.getAdapter().getItem(0)).startsWith("  Fecha: 2026/01/01  LENGUAJE"));
		assertTrue(((String) lista.getAdapter().getItem(49)).startsWith("  Fecha: 2026/02/22  SOCIALES"));
	}
}
