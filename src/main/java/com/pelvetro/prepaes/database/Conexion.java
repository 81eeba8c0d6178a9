package com.pelvetro.prepaes.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.pelvetro.prepaes.bean.BeanPreguntas;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.Vector;

/**
 * The goon_v2 file comes through SQLiteAssetHelper; of its tables, only puntuaciones is created in
 * this class.
 */
public class Conexion extends SQLiteAssetHelper {
	// aqui defino cual es mi basedatos
	private static final String DATABASE_NAME = "goon_v2";
	private static final int DATABASE_VERSION = 2;

	public Conexion(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// crear tabla
	String crearTabla = "CREATE TABLE IF NOT EXISTS `puntuaciones` ("
			+ "`_id`\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
			+ "`fecha`\tTEXT, " + "`materia`\tTEXT," + "`correctas`INTEGER, "
			+ "`incorrectas`INTEGER, " + "`estatus` TEXT, "
			+ "`nota` REAL )";

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// This only logs and makes no schema change, so raising DATABASE_VERSION does not alter
		// existing tables. SQLiteAssetHelper also sends downgrades here (its onDowngrade is final).
		Log.w(Conexion.class.getName(), "Actualizando la BD a la nueva version ");
	}


	public Vector<Integer> listaMateria(String materia) {
		// aqui voy a listar las preguntas dependiendo de su materia
		String[] campos = new String[] { "_id" };
		Vector<Integer> ids = new Vector<Integer>();
		// aqui SELECT _id FROM preguntas WHERE materia=?
		SQLiteDatabase bd = this.getReadableDatabase();
		Cursor cursor = bd.query("preguntas", campos, "materia=?",
				new String[] { materia }, null, null, null);

		if (cursor != null) {
			// muevo el puntero al primer registro
			cursor.moveToFirst();
		} else {
			Toast.makeText(null, "No hay datos...", Toast.LENGTH_LONG).show();
		}
		// ahora voy a agregar todos los id en un vector y los devuelvo (vacio si la materia no tiene filas)
		while (!cursor.isAfterLast()) {
			ids.add(cursor.getInt(0));
			cursor.moveToNext();
		}
		cursor.close();
		return ids;
	}

	public BeanPreguntas RecuperarPregunta(int id) {
		SQLiteDatabase bd = this.getReadableDatabase();
		// las columnas que voy a seleccionar
		String[] todo = new String[] { "_id", "materia", "tipo", "imgrdb",
				"ind_logro", "pregunta1", "imagen", "pregunta2",
				"resp_correcta", "resp_inc1", "resp_inc2", "resp_inc3" };
		// otra forma de selecccionar de mi tabla
		Cursor cursor = bd.query("preguntas", todo, "_id=" + id, null, null,
				null, null, null);
		if (cursor != null) {
			// muevo el puntero al primer registro
			cursor.moveToFirst();
		} else {
			Toast.makeText(null, "No hay datos", Toast.LENGTH_LONG).show();
		}
		BeanPreguntas pregunta = new BeanPreguntas(cursor.getInt(0),
				cursor.getString(1), cursor.getString(2), cursor.getString(3),
				cursor.getDouble(4), cursor.getString(5), cursor.getString(6),
				cursor.getString(7), cursor.getString(8), cursor.getString(9),
				cursor.getString(10), cursor.getString(11));
		cursor.close();

		return pregunta;
	}

	// ahora un metodo para guardar los puntos obtenidos
	public void guardarPuntos(String fecha, String materia, int correctas,
			int incorrectas, String estatus, double nota) {
		// puntuaciones is only created on the first save, and IF NOT EXISTS makes the repeated
		// CREATE on every save harmless.
		SQLiteDatabase bd = getWritableDatabase();
		// creo la tabla si no existe
		bd.execSQL(crearTabla);
		// query para insertar valores en sqlite dede android
		String Insert = "INSERT INTO puntuaciones VALUES (NULL, ?, ?, ?, ?, ?, ?)";
		// NULL lets AUTOINCREMENT assign _id. The six values bind by position to fecha, materia,
		// correctas, incorrectas, estatus and nota, so they must stay in that order.
		bd.execSQL(Insert, new Object[] { fecha, materia, correctas,
				incorrectas, estatus, nota });
		bd.close();
	}

	// ahora voy a devolver las notas obtenidas
	public Vector<String> listaNotas(int cantidad) {
		String[] columnas = new String[] { "fecha", "materia", "correctas",
				"incorrectas", "estatus", "nota" };

		Vector<String> todo = new Vector<String>();

		SQLiteDatabase bd = this.getReadableDatabase();
		Cursor cursor = null;
		// When no save has happened yet, puntuaciones does not exist, the query throws, and the
		// empty vector is returned.
		try {
			String cant = Integer.toString(cantidad);
			// Rows are sorted by fecha as text, ascending, and capped at cantidad; for example, 50
			// becomes LIMIT 50.
			cursor = bd.query("puntuaciones", columnas, null, null, null, null,
					"fecha", cant);

			if ((cursor != null) && (cursor.getCount() > 0)) {
				// A new cursor sits before the first row, so the first moveToNext reads row one.
				while (cursor.moveToNext()) {
					todo.add("  Fecha: " + cursor.getString(0) + "  "
							+ cursor.getString(1) + "   Correctas: "
							+ cursor.getInt(2) + "   Incorrectas: "
							+ cursor.getInt(3) + " " + cursor.getString(4)
							+ "   NOTA:  " + cursor.getDouble(5));
				}
				cursor.close();
			} else {
				todo.add(" NO HAY DATOS QUE MOSTRAR ");
			}

		}

		catch (Exception e) {
			// si falla la consulta se devuelve lo que se haya leido
		}

		finally {
			bd.close();
		}

		return todo;

	}
	
}
