/*
 * Displays a quiz result received through intent extras and stores it. onCreate reads the counts,
 * grade, pass label, subject and Tipo, shows them, and colours the label green at 7 or above and
 * red otherwise. LlenarPuntuaciones then saves one score row through Conexion.guardarPuntos, dated
 * by getDatePhone. lanzarSalir closes the screen and lanzarVerNotas opens Ver_Notas.
 */
package com.pelvetro.prepaes.prueba;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvetro.prepaes.R;
import com.pelvetro.prepaes.database.Conexion;
import com.pelvetro.prepaes.notas.Ver_Notas;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Shows the counts and grade computed by Prueba, and saves a score row the first time onCreate
 * runs; a recreated screen (for example after a rotation) does not save it again.
 */
public class Resultado extends Activity{
	public static final int MY_COLOR = Color.rgb(255, 128, 0);
	int TotalPreguntas,Prueba,Tipo,carnet;
	int Alumno;
	String Materia;
	String Fecha,Aprobado;
    double correctas,incorrectas,nota,logro;
    String Nota;
    
    TextView TxtCorrectas;
    TextView TxtIncorrectas;
    TextView TxtNota;
    TextView TxtAprobado, TxtIndLogro;
    ArrayList<Integer>vector;
    Button BtnSalir,BtnEstudiar;
    
 	   public void onCreate(Bundle savedInstanceState) 
	   {
	    	super.onCreate(savedInstanceState);
	    	setContentView(R.layout.resultado);
	       	TxtCorrectas=(TextView)findViewById(R.id.correctasR);
	       	TxtIncorrectas=(TextView)findViewById(R.id.incorrectasR);
	       	TxtNota=(TextView)findViewById(R.id.notaR);
	       	TxtAprobado=(TextView)findViewById(R.id.aprobadoR);
	       	TxtIndLogro=(TextView)findViewById(R.id.notaIndL);
	       	BtnSalir=(Button)findViewById(R.id.SalirfinR);
	       	BtnEstudiar=(Button)findViewById(R.id.BtnEstudiarIncR);
	       	
	    	BtnSalir.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.DARKEN);
	    	BtnEstudiar.getBackground().setColorFilter(MY_COLOR, PorterDuff.Mode.DARKEN);

	        // A fixed '.' decimal separator lets Double.parseDouble read Nota back in any locale.
	        // The format keeps up to three decimals, so 6.66666 becomes "6.667" and 7.2 becomes
	        // "7.2". Grades from Prueba are at most 10, so no grouping comma appears.
	        DecimalFormatSymbols custom = new DecimalFormatSymbols();
	        custom.setDecimalSeparator('.');
	        custom.setGroupingSeparator(',');
	        DecimalFormat formatedConverter = new DecimalFormat("###,###.###", custom);
	       	
	       	vector=new ArrayList<Integer>();
	       	correctas   =getIntent().getExtras().getDouble ("Correctas");
	       	incorrectas =getIntent().getExtras().getDouble ("Incorrectas");
	       	nota        =getIntent().getExtras().getDouble ("Nota");
	       	Aprobado    =getIntent().getExtras().getString ("Aprobacion");
	       	vector      =getIntent().getExtras().getIntegerArrayList ("Vector");
	       	Materia     =getIntent().getExtras().getString ("Materia");
	       	Tipo        =getIntent().getExtras().getInt ("Tipo");

	       	// Both counts arrive as doubles and are cast to int for display.
	       	TxtCorrectas.setText("Correctas : "+String.valueOf((int)correctas));
	       	TxtIncorrectas.setText("Incorrectas : "+String.valueOf((int)incorrectas));
	       	TotalPreguntas=(int)correctas+(int)incorrectas;
	       	
	       	TxtNota.setText("Nota : "+formatedConverter.format(nota));
	       	TxtAprobado.setText(Aprobado);
	       	Nota=formatedConverter.format(nota);
	       	// This uses the same 7-point threshold that Prueba used to choose the pass label.
	       	if(nota >= 7)
	       	{
	       		TxtAprobado.setBackgroundColor(Color.GREEN);
	       		
	       	} 
	       	else
	       	{
	       		TxtAprobado.setBackgroundColor(Color.RED);
	       	}
	       	
	       	if (savedInstanceState == null) LlenarPuntuaciones();
		}
 	
 	public void lanzarSalir(View view) 
    {
        finish();
    }
 	
    public void lanzarVerNotas(View view) 
    {
	   Intent ii = new Intent(this, Ver_Notas.class );
 	   startActivity(ii);
    }

 	
    public void LlenarPuntuaciones()
    {
		Conexion db = new Conexion(getApplicationContext());
	    // Saves the grade rounded to three decimals by parsing the formatted Nota, along with the
	    // counts truncated to int.
	    db.guardarPuntos(getDatePhone(), Materia, (int)correctas, (int)incorrectas, Aprobado, Double.parseDouble(Nota));
    }
        			
    private String getDatePhone()
    {
       	Calendar currenttime = new GregorianCalendar();
    	Date date = currenttime.getTime();

    	// The date is a four-digit year, then a two-digit month and day separated by slashes,
    	// taken in the device's default time zone.
    	SimpleDateFormat sdf= new SimpleDateFormat("yyyy/MM/dd");
    	return sdf.format(date);
    }
}
