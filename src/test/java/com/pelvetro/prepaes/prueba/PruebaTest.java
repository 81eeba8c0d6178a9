/*
 * A quiz is driven from the main menu through a subject button into Prueba. Each question on
 * screen is matched to its database row by comparing its rendered text with every question of the
 * shown subject. botonCorrecto then finds which radio button shows the right answer, and contestar
 * picks a wrong or a right button for it. contestar also checks the Next button state, the toasts
 * and the extras of the Resultado intent. ResultadoTest reuses these static helpers.
 */
package com.pelvetro.prepaes.prueba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelvetro.prepaes.MainActivity;
import com.pelvetro.prepaes.MenuPrincipalTest;
import com.pelvetro.prepaes.R;
import com.pelvetro.prepaes.bean.BeanPreguntas;
import com.pelvetro.prepaes.database.Conexion;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Trabajos 6 a 9: eleccion de materia, prueba de 25 preguntas, prueba corta y respuesta de cada
 * pregunta.
 */
@RunWith(RobolectricTestRunner.class)
public class PruebaTest {

	/**
	 * The array order defines button positions 0 to 3, which botonCorrecto returns and contestar
	 * uses as indexes.
	 */
	static final int[] RADIOS = { R.id.rdRespuesta1, R.id.rdRespuesta2, R.id.rdRespuesta3, R.id.rdRespuesta4 };

	/** Del menu principal a la prueba: boton del menu, luego boton de la materia. */
	static Prueba abrirPrueba(int botonMenu, int botonMateria) {
		MainActivity menu = MenuPrincipalTest.arrancar();
		// This drops the Entrada intent queued at creation, so the next intent popped belongs to
		// the menu button.
		shadowOf(menu).getNextStartedActivity();
		Intent elegir = MenuPrincipalTest.pulsar(menu, botonMenu);
		// PruebaCorta receives the menu's intent, which carries the Tipo extra.
		PruebaCorta materias = Robolectric.buildActivity(PruebaCorta.class, elegir).setup().get();
		Intent prueba = MenuPrincipalTest.pulsar(materias, botonMateria);
		assertEquals(Prueba.class.getName(), prueba.getComponent().getClassName());
		return Robolectric.buildActivity(Prueba.class, prueba).setup().get();
	}

	/** La pregunta en pantalla, leida de la base por su texto. */
	static BeanPreguntas preguntaEnPantalla(Prueba prueba) {
		Conexion db = new Conexion(prueba);
		// The search is keyed on the subject name shown on screen, so a question from another
		// subject ends in the AssertionError below.
		String texto = ((TextView) prueba.findViewById(R.id.TxtPregunta1Prueba)).getText().toString();
		for (int id : db.listaMateria(((TextView) prueba.findViewById(R.id.TxtMateriaPrueba)).getText().toString())) {
			BeanPreguntas p = db.RecuperarPregunta(id);
			// Stored questions hold HTML, and fromHtml drops the tags, so the rendered plain text
			// can be compared with the TextView.
			if (Html.fromHtml(p.getPregunta1()).toString().equals(texto)) {
				db.close();
				return p;
			}
		}
		throw new AssertionError("la pregunta en pantalla no es de su materia: " + texto);
	}

	/** Posicion (0 a 3) del boton que muestra la respuesta correcta, por su texto o su imagen. */
	static int botonCorrecto(Prueba prueba, BeanPreguntas p) {
		for (int i = 0; i < 4; i++) {
			RadioButton rb = (RadioButton) prueba.findViewById(RADIOS[i]);
			// getCompoundDrawables is ordered left, top, right, bottom, so index 2 is the
			// right-hand image.
			Drawable imagen = rb.getCompoundDrawables()[2];
			// When Imgrdb has more than 3 characters the answers are images, and the check
			// compares the resource the drawable came from with the id that getImageId gives for
			// resp_correcta. Otherwise it compares the plain text.
			boolean esta = p.getImgrdb().length() > 3
					? imagen != null && shadowOf(imagen).getCreatedFromResId() == Prueba.getImageId(prueba, p.getResp_correcta())
					: rb.getText().toString().equals(Html.fromHtml(p.getResp_correcta()).toString());
			if (esta) {
				return i;
			}
		}
		throw new AssertionError("ningun boton muestra la respuesta correcta");
	}

	/**
	 * Contesta cantidad preguntas, mal las primeras malas, y devuelve el intent del resultado. Con
	 * corrige, cada error muestra un toast con la respuesta correcta; sin corrige, ninguno.
	 */
	static Intent contestar(Prueba prueba, int cantidad, int malas, String materia, boolean corrige) {
		View siguiente = prueba.findViewById(R.id.BtnSiguientePrueba);
		// The set makes any repeated question within one run fail.
		Set<String> vistas = new HashSet<String>();
		for (int n = 0; n < cantidad; n++) {
			assertFalse(prueba.isFinishing());
			assertEquals(materia, ((TextView) prueba.findViewById(R.id.TxtMateriaPrueba)).getText().toString());
			BeanPreguntas p = preguntaEnPantalla(prueba);
			assertTrue("pregunta repetida", vistas.add(p.getPregunta1()));
			int correcto = botonCorrecto(prueba, p);
			// A wrong answer is the next button round the ring: if the correct one is 3, the
			// choice is (3 + 1) % 4 = 0.
			int elegido = n < malas ? (correcto + 1) % 4 : correcto;
			// Next stays disabled until an answer is checked.
			assertFalse(siguiente.isEnabled());
			assertTrue(prueba.findViewById(RADIOS[elegido]).performClick());
			assertTrue(siguiente.isEnabled());
			// After the last answer this click is expected to finish Prueba and start Resultado.
			siguiente.performClick();
			if (corrige && n < malas) {
				// Concatenating the Spanned uses its plain text, which matches the toast text.
				assertEquals("CORRECTA: " + Html.fromHtml(p.getResp_correcta()), ShadowToast.getTextOfLatestToast());
			}
			// The toast count adds up over the run, so with 4 wrong answers it reads 1, 2, 3, 4
			// and then stays at 4. Without corrige it must stay at 0.
			assertEquals(corrige ? Math.min(n + 1, malas) : 0, ShadowToast.shownToastCount());
		}
		assertTrue(prueba.isFinishing());
		Intent resultado = shadowOf(prueba).getNextStartedActivity();
		assertEquals(Resultado.class.getName(), resultado.getComponent().getClassName());
		assertEquals(materia, resultado.getStringExtra("Materia"));
		// The counts travel as doubles and are compared with a delta of 0.
		assertEquals(cantidad - malas, resultado.getDoubleExtra("Correctas", -1), 0);
		assertEquals(malas, resultado.getDoubleExtra("Incorrectas", -1), 0);
		// Vector holds one entry per wrong answer.
		assertEquals(malas, ((List<?>) resultado.getExtras().get("Vector")).size());
		return resultado;
	}

	@Test
	public void pruebaDe25PreguntasDistintasSinCorreccion() {
		Prueba prueba = abrirPrueba(R.id.btnprepaes, R.id.btnciencias);
		// 25 questions with 7 wrong leave 18 correct, so the grade is 18 / 25 × 10 = 7.2.
		Intent resultado = contestar(prueba, 25, 7, "CIENCIAS", false);
		assertEquals(7.2, resultado.getDoubleExtra("Nota", -1), 1e-9);
		// The expected result labels include a leading and a trailing space.
		assertEquals(" APROBADO ", resultado.getStringExtra("Aprobacion"));
		assertEquals(1, resultado.getIntExtra("Tipo", -1));
	}

	@Test
	public void pruebaCortaDe10MuestraLaCorrectaTrasUnError() {
		Prueba prueba = abrirPrueba(R.id.btnpruebacorta, R.id.btnlenguaje);
		// 10 questions with 4 wrong leave 6 correct, so the grade is 6.0 and falls below passing.
		Intent resultado = contestar(prueba, 10, 4, "LENGUAJE", true);
		assertEquals(6.0, resultado.getDoubleExtra("Nota", -1), 1e-9);
		assertEquals(" REPROBADO ", resultado.getStringExtra("Aprobacion"));
		assertEquals(0, resultado.getIntExtra("Tipo", -1));
	}

	@Test
	public void cadaMateriaSacaSoloSusPreguntas() {
		int[] botones = { R.id.btnmatematicas, R.id.btnsociales, R.id.btnciencias, R.id.btnlenguaje };
		// The names are listed in the same order as the buttons, and the Materia extra is the
		// position plus 1.
		String[] nombres = { "MATEMATICA", "SOCIALES", "CIENCIAS", "LENGUAJE" };
		for (int i = 0; i < 4; i++) {
			Prueba prueba = abrirPrueba(R.id.btnpruebacorta, botones[i]);
			assertEquals(i + 1, prueba.getIntent().getIntExtra("Materia", -1));
			assertEquals(nombres[i], ((TextView) prueba.findViewById(R.id.TxtMateriaPrueba)).getText().toString());
			// Called only for its check, which throws if the question shown is not from that
			// subject.
			preguntaEnPantalla(prueba);
		}
		// Una materia sin filas da una lista vacia, sin leer fuera del cursor.
		assertTrue(new Conexion(RuntimeEnvironment.getApplication()).listaMateria("INGLES").isEmpty());
	}

	@Test
	public void muestraImagenesYOcultaLosCamposVacios() throws Exception {
		Prueba prueba = abrirPrueba(R.id.btnpruebacorta, R.id.btnmatematicas);
		Conexion db = new Conexion(prueba);
		// The private mostrarDatos is called by reflection so that every MATEMATICA question gets
		// rendered, not only the one drawn at random.
		Method mostrarDatos = Prueba.class.getDeclaredMethod("mostrarDatos", int.class);
		mostrarDatos.setAccessible(true);
		boolean conImagen = false, respuestasImagen = false;
		for (int id : db.listaMateria("MATEMATICA")) {
			BeanPreguntas p = db.RecuperarPregunta(id);
			mostrarDatos.invoke(prueba, id);
			View imagen = prueba.findViewById(R.id.imageViewPrueba);
			TextView pregunta2 = (TextView) prueba.findViewById(R.id.TxtPregunta2Prueba);
			// A value of exactly two characters counts as no image, and both the image and its
			// line are hidden.
			if (p.getImagen().length() == 2) {
				assertEquals(View.GONE, imagen.getVisibility());
				assertEquals(View.GONE, prueba.findViewById(R.id.linea2P).getVisibility());
			} else {
				conImagen = true;
				assertEquals(View.VISIBLE, imagen.getVisibility());
				assertEquals(Prueba.getImageId(prueba, p.getImagen()),
						shadowOf(((ImageView) imagen).getDrawable()).getCreatedFromResId());
			}
			assertEquals(p.getPregunta2().length() == 2 ? View.GONE : View.VISIBLE, pregunta2.getVisibility());
			// linea3P must follow the visibility of the second question text.
			assertEquals(pregunta2.getVisibility(), prueba.findViewById(R.id.linea3P).getVisibility());
			boolean imagenes = p.getImgrdb().length() > 3;
			respuestasImagen |= imagenes;
			for (int rd : RADIOS) {
				RadioButton rb = (RadioButton) prueba.findViewById(rd);
				// With image answers every radio has empty text and a right-hand drawable, and
				// with text answers it has neither.
				assertEquals(imagenes, rb.getText().length() == 0);
				assertEquals(imagenes, rb.getCompoundDrawables()[2] != null);
			}
			botonCorrecto(prueba, p);
		}
		db.close();
		// Both flags must end up set, so the subject's data covers both branches and the checks
		// are not left empty.
		assertTrue(conImagen);
		assertTrue(respuestasImagen);
	}
}
