package com.pelvetro.prepaes.notas;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelvetro.prepaes.R;
import com.pelvetro.prepaes.database.Conexion;

public class Ver_Notas extends Activity{
	ListView listaNotas;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ver_notas);
		
		Conexion accesoBD = new Conexion(this);
		
		//aqui obtengo la lista de objetos de la vista
		listaNotas = (ListView)findViewById(R.id.list_notas);
		
		//aka un adaptador para meter los textos
		ArrayAdapter<String> miAdaptador = new ArrayAdapter<String>(
				this,
				android.R.layout.simple_list_item_1,accesoBD.listaNotas(50));
		// The notes are already read into a vector, so closing the connection afterwards leaves
		// the adapter intact. At most 50 rows are shown.
		listaNotas.setAdapter(miAdaptador);
		
		//ahora cierro la conexion
		accesoBD.close();
	}
	

}
