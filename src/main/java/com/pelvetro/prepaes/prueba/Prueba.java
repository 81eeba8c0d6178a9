/*
 * Runs a multiple-choice quiz for one subject. onCreate reads the Tipo and Materia extras: Tipo 1
 * gives 25 questions with no hints, any other value gives 10 questions with hints. It then loads
 * the subject's question ids from Conexion and shows a random first question. Each press of
 * Siguiente goes to onClick, which scores the checked answer against respCorrecta and records
 * wrong question ids. It then either draws another unused id through Aleatorio and mostrarDatos,
 * or hands the totals to Resultado through lanzarResultado. mostrarDatos fills the shared question
 * and answer fields and places the four answers in one of four fixed arrangements.
 */
package com.pelvetro.prepaes.prueba;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelvetro.prepaes.R;
import com.pelvetro.prepaes.database.Conexion;

import java.util.Vector;

import junit.framework.Assert;

public class Prueba extends Activity implements View.OnClickListener {
	
	Button Siguiente;
	ScrollView scv;
	ImageView imageView;
	TextView txtMateria;
	TextView txtPregunta1;
	
	TextView txtPregunta2;
	TextView Linea1;
	TextView Linea2;
	TextView Linea3;
	TextView Linea4;
	TextView Linea5;
	TextView Linea6;
	TextView Linea7;
	TextView Linea8;
	
	RadioGroup RDG;
	RadioButton rdgRespuesta1;
	RadioButton rdgRespuesta2;
	RadioButton rdgRespuesta3;
	RadioButton rdgRespuesta4;

	/**
	 * Materia and Tipo come from the launching intent. CantP is the number of questions in the
	 * run, mr is 1 when a wrong answer shows the correct one, and respCorrecta is the button (1 to
	 * 4) that holds the correct answer for the current question.
	 */
	int Materia, Tipo;
	int CantP, mr, respCorrecta;
	int _id;
	String mostrarToast;
	String materiaPrueba, tipo,imgrdb;
	/**
	 * vector holds the subject's question ids in database order, and draws index into it.
	 */
	Vector<Integer>vector;
	/**
	 * incorrectas collects the id of each question answered wrongly and is sent to Resultado; it
	 * stays empty when every answer is right.
	 */
	Vector<Integer>incorrectas;
	/**
	 * respuesta1 always holds the correct answer as loaded and respuesta2 to respuesta4 the wrong
	 * ones; only their placement on the buttons varies.
	 */
	String pregunta1,imagen,pregunta2,respuesta1,respuesta2,respuesta3,respuesta4;

	/**
	 * These are doubles so that lanzarResultado divides without integer truncation.
	 */
	double correcta,incorrecta;
	String materiaSQL;
    /**
     * contP stays 0 and Aleatorio ignores it. endCont is the exclusive upper bound of each draw.
     */
    int pregunt,idN,contP,endCont;	  
	double nota,indLogro;
	public static final int MY_COLOR = Color.rgb(255, 128, 0);
	/**
	 * Aleatorio's loop runs only while repe is true, so repe must be true on each entry; onClick
	 * resets it before each later draw.
	 */
	boolean repe=true;
	/**
	 * usados holds every index drawn so far, one slot per question shown, and slot contador
	 * belongs to the current question.
	 */
	int[] usados;
	int contador=0;
	int aleatorio;
	String aprobacion;

	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prueba);
				
		Siguiente   = (Button)findViewById(R.id.BtnSiguientePrueba);
		scv     	= (ScrollView)findViewById(R.id.scrollView1);
		imageView   = (ImageView)findViewById(R.id.imageViewPrueba);
		txtMateria  = (TextView)findViewById(R.id.TxtMateriaPrueba);
		txtPregunta1= (TextView)findViewById(R.id.TxtPregunta1Prueba);
		txtPregunta2= (TextView)findViewById(R.id.TxtPregunta2Prueba);

		Linea1= (TextView)findViewById(R.id.linea1P);
		Linea2= (TextView)findViewById(R.id.linea2P);
		Linea3= (TextView)findViewById(R.id.linea3P);
		Linea4= (TextView)findViewById(R.id.linea4P);
		Linea5= (TextView)findViewById(R.id.linea5P);
		Linea6= (TextView)findViewById(R.id.linea6P);
		Linea7= (TextView)findViewById(R.id.linea7P);
		Linea8= (TextView)findViewById(R.id.linea8P);
		
		RDG                   = (RadioGroup)findViewById(R.id.radioGroupPrueba);
		rdgRespuesta1         = (RadioButton)findViewById(R.id.rdRespuesta1);
		rdgRespuesta2         = (RadioButton)findViewById(R.id.rdRespuesta2);
		rdgRespuesta3         = (RadioButton)findViewById(R.id.rdRespuesta3);
		rdgRespuesta4         = (RadioButton)findViewById(R.id.rdRespuesta4);

	    AdView mAdView = (AdView) findViewById(R.id.adView3);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
		
		// getExtras must not be null here. A missing Tipo reads as 0 and so gives the 10-question
		// run with hints.
		Tipo    = getIntent().getExtras().getInt("Tipo");
		Materia = getIntent().getExtras().getInt("Materia");
		
		// Siguiente stays disabled until onRadioButtonClicked runs, so onClick normally sees a
		// checked answer.
		Siguiente.setEnabled(false);
		Siguiente.setOnClickListener(this);
		Siguiente.getBackground().setColorFilter(MY_COLOR, PorterDuff.Mode.DARKEN);
		switch(Tipo)
		{
		case 1:
		{
			CantP=25;
			mr=0;
			break;
		}
		default:
		{
			CantP=10;
			mr=1;
			break;
		}
		}
		// This switch has no default, so a Materia outside 1 to 4 leaves materiaSQL null when it
		// is passed to listaMateria.
		switch(Materia)
		{
		case 1:
		{
			materiaSQL="MATEMATICA";
			break;
		}
		case 2:
		{
			materiaSQL="SOCIALES";
			break;
		}
		case 3:
		{
			materiaSQL="CIENCIAS";
			break;
		}
		case 4:
		{
			materiaSQL="LENGUAJE";
			break;
		}
		}	
		vector = new Vector<Integer>();
		incorrectas = new Vector<Integer>();
		Conexion db =  new Conexion(this);
	    vector = db.listaMateria(materiaSQL);
	    // usados has one zero-filled slot per question id. Because Repetido treats any value still
	    // present as taken, 0 is never drawn while an unfilled slot remains.
	    usados = new int[vector.size()];

	    contP=0;
	    // Worked example with 40 ids: endCont is 41, draws fall in 0 to 40, and 0 is excluded, so
	    // idN lies in 1 to 40 and idN-1 is a valid index from 0 to 39.
	    endCont=vector.size()+1;
	    db.close();      
	    idN=Aleatorio(contP,endCont);
	    pregunt=vector.get(idN-1);
	    mostrarDatos(pregunt);
	}
	
	// Draws a random index below limite that is not yet in usados and records it
	public int Aleatorio(int inicio,int limite)
    {
		    while(repe)
		    {
		    	// Math.random() is in [0,1), so the floor gives an integer from 0 to limite-1.
		    	aleatorio = (int)Math.floor(Math.random() * limite);
		    	repe =Repetido(aleatorio);
		    }			
			// This stores the accepted draw in slot contador, which onClick increments before the
			// next call.
			usados[contador]=aleatorio;
			return aleatorio;
    }
	
	/**
	 * Scans the whole array, unfilled zero slots included, and returns true as soon as n appears.
	 */
	public boolean Repetido(int n)
	{
		boolean existe = false;
		    
		for (int i = 0; i < usados.length; i++)
		{
		    if (n == usados[i])
		    {
		       existe = true;
		       break;
		    }
		}
		    
		return existe;
	}
	@Override
	public void onClick(View v) {
        // The buttons are checked in order, and the RadioGroup lets only one of them be checked at
        // a time.
        if(rdgRespuesta1.isChecked())
         {
           if(respCorrecta==1)
             {
               correcta=correcta+1;
             }
           else
             {
               incorrecta=incorrecta+1;
               incorrectas.add(pregunt);
    		   // The hint appears only in mr 1 runs with text answers. The == matches because
    		   // mostrarToast is only ever assigned the literals "SI" and "NO", which Java
    		   // interns. respuesta1 is the correct answer's text whichever button shows it.
    		   if(mr == 1 && mostrarToast == ("SI"))
    		   {
         		 Toast.makeText(getApplicationContext(), "CORRECTA: "+(Html.fromHtml(respuesta1)), Toast.LENGTH_LONG).show();
    		   }
             }
         }
         else if(rdgRespuesta2.isChecked())
         {
           if(respCorrecta==2)
           {
             correcta=correcta+1;
           }
           else
           {
             incorrecta=incorrecta+1;
             incorrectas.add(pregunt);
  		     if(mr == 1 && mostrarToast == ("SI"))
		     {
       		   Toast.makeText(getApplicationContext(), "CORRECTA: "+(Html.fromHtml(respuesta1)), Toast.LENGTH_LONG).show();
		     }
           }
         }
         else if(rdgRespuesta3.isChecked())
         {
           if(respCorrecta==3)
           {
             correcta=correcta+1;
           }
           else
           {
             incorrecta=incorrecta+1;
             incorrectas.add(pregunt);
             if(mr == 1 && mostrarToast == ("SI"))
		     {
       		   Toast.makeText(getApplicationContext(), "CORRECTA: "+(Html.fromHtml(respuesta1)), Toast.LENGTH_LONG).show();
		     }
           }
         }
         else if(rdgRespuesta4.isChecked())
         {
           if(respCorrecta==4)
           {
             correcta=correcta+1;
           }
           else
           {
             incorrecta=incorrecta+1;
             incorrectas.add(pregunt);
             if(mr == 1 && mostrarToast == ("SI"))
		     {
       		   Toast.makeText(getApplicationContext(), "CORRECTA: "+(Html.fromHtml(respuesta1)), Toast.LENGTH_LONG).show();
		     }
           }
         }
         else
         {
            // This is reached only when no button is checked. The question still advances without
            // being counted.
            Toast.makeText(getApplicationContext(), "Debe seleccionar una respuesta", Toast.LENGTH_LONG).show();
         }
         // contador is the zero-based position of the current question. With CantP 10, the tenth
         // answer leaves contador at 9, and 9+1 equals 10, which ends the run.
         if (contador + 1 == CantP)
         {
           lanzarResultado();
           // finish removes the quiz, so going back from Resultado does not return to a finished
           // test.
           finish();
         }
         else
         {
      	   contador++;
      	   // repe is reset so that Aleatorio's loop runs again for the new draw.
      	   repe=true;
           idN =Aleatorio(contP,endCont);
           pregunt=vector.get(idN-1);
           mostrarDatos(pregunt);
           RDG.clearCheck();
         }
         // Siguiente is disabled again so the next question needs a fresh selection.
         Siguiente.setEnabled(false);
	}
	
	/**
	 * Loads question id from Conexion into the shared fields, shows or hides each part of the
	 * question, then places the answers and sets respCorrecta and mostrarToast for onClick.
	 */
	private void mostrarDatos(int id) 
	{
		scv.scrollTo(0, 0);
		RDG.clearCheck();
		
		 try 
	     {
		    Conexion db =  new Conexion(getApplicationContext());

		    // Each getter calls RecuperarPregunta(id) again, and every call reads the same record.
		    _id             =db.RecuperarPregunta(id).get_id();
		    materiaPrueba = db.RecuperarPregunta(id).getMateria();
		    tipo           =db.RecuperarPregunta(id).getTipo();
		    imgrdb          =db.RecuperarPregunta(id).getImgrdb();
		    indLogro          =db.RecuperarPregunta(id).getInd_logro();
	        pregunta1       = db.RecuperarPregunta(id).getPregunta1();  
	        imagen          = db.RecuperarPregunta(id).getImagen();
	        pregunta2       = db.RecuperarPregunta(id).getPregunta2();
	        respuesta1      = db.RecuperarPregunta(id).getResp_correcta();
	        respuesta2      = db.RecuperarPregunta(id).getResp_inc1(); 
	        respuesta3      = db.RecuperarPregunta(id).getResp_inc2(); 
	        respuesta4      = db.RecuperarPregunta(id).getResp_inc3(); 
	        db.close();
	     } 
	     
	     catch (Exception e)
	     {
		    // After a failure the fields keep the previous question's values, or their defaults
		    // before any load, and the code below still uses them.
		    Toast aviso = Toast.makeText(getApplicationContext(),"Se produjo un error -> "+e, Toast.LENGTH_LONG);
		    Log.w(Prueba.class.getName(),"Error el el log...");
		    aviso.show();
	     }
	
		txtMateria.setText(materiaPrueba);
		
		// A value of exactly two characters marks that part as absent, so it is hidden together
		// with its separator line; the same rule applies to imagen and pregunta2.
		if (pregunta1.length()==2)
		{
			txtPregunta1.setVisibility(View.GONE);
			Linea1.setVisibility(View.GONE);
		}
		else
		{
			txtPregunta1.setVisibility(View.VISIBLE);
			txtPregunta1.setText(Html.fromHtml(pregunta1));
			Linea1.setVisibility(View.VISIBLE);
		}
		if (imagen.length()==2)
		{
			imageView.setVisibility(View.GONE);
			Linea2.setVisibility(View.GONE);
		}
		else
		{
		    imageView.setVisibility(View.VISIBLE);
		    Linea2.setVisibility(View.VISIBLE);
		    // imagen is a drawable name, which getImageId resolves to a resource id.
		    imageView.setImageResource(getImageId(this, imagen));
		    imageView.setActivated(true);
		}
		if (pregunta2.length()==2)
		{
			txtPregunta2.setVisibility(View.GONE);
			Linea3.setVisibility(View.GONE);
		}
		else
		{
			txtPregunta2.setVisibility(View.VISIBLE);
			Linea3.setVisibility(View.VISIBLE);
			txtPregunta2.setText(Html.fromHtml(pregunta2));
		}
		
		// Random arrangement of the answers; respCorrecta keeps the position of the correct one
		int i = (int)(Math.random() * 4 + 1);
		// Math.random()*4+1 lies in [1,5), so the cast gives 1 to 4. In case 2, for example,
		// respuesta1 goes on button 4, so respCorrecta becomes 4.
		switch(i)
        {
       
        case 1: 
          {
           // When imgrdb is longer than three characters, the answers are drawable names. They are
           // drawn to the right of each button with the text cleared, and mostrarToast "NO"
           // suppresses the hint, which would only show the name.
           if(imgrdb.length()>3)
           {
              rdgRespuesta1.setText(null);
              rdgRespuesta2.setText(null);
              rdgRespuesta3.setText(null);
              rdgRespuesta4.setText(null);
              rdgRespuesta1.setCompoundDrawablesWithIntrinsicBounds(0, 0, getImageId(this, respuesta1), 0);
              rdgRespuesta2.setCompoundDrawablesWithIntrinsicBounds(0, 0, getImageId(this, respuesta2), 0);
              rdgRespuesta3.setCompoundDrawablesWithIntrinsicBounds(0, 0, getImageId(this, respuesta3), 0);
              rdgRespuesta4.setCompoundDrawablesWithIntrinsicBounds(0, 0, getImageId(this, respuesta4), 0);

              respCorrecta=1;
              mostrarToast="NO";
           }
           else
           {
	           // The text path clears any drawables left over from an earlier image question.
	           rdgRespuesta1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	           rdgRespuesta2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	           rdgRespuesta3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	           rdgRespuesta4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	           rdgRespuesta1.setText(Html.fromHtml(respuesta1));	
	           rdgRespuesta2.setText(Html.fromHtml(respuesta2)); 
	           rdgRespuesta3.setText(Html.fromHtml(respuesta3));
	           rdgRespuesta4.setText(Html.fromHtml(respuesta4));
	           respCorrecta=1;
	           mostrarToast="SI";
           }
      	   break;
          }
        case 2:
          {
            if(imgrdb.length()>3)
            {
               rdgRespuesta1.setText(null);
               rdgRespuesta2.setText(null);
               rdgRespuesta3.setText(null);
               rdgRespuesta4.setText(null);
               rdgRespuesta4.setCompoundDrawablesWithIntrinsicBounds(0, 0, getImageId(this, respuesta1), 0);
               rdgRespuesta3.setCompoundDrawablesWithIntrinsicBounds(0, 0, getImageId(this, respuesta2), 0);
               rdgRespuesta2.setCompoundDrawablesWithIntrinsicBounds(0, 0, getImageId(this, respuesta3), 0);
               rdgRespuesta1.setCompoundDrawablesWithIntrinsicBounds(0, 0, getImageId(this, respuesta4), 0);
               respCorrecta=4;
               mostrarToast="NO";
            }
            else
            { 
         	   rdgRespuesta1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	           rdgRespuesta2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
       	       rdgRespuesta3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	           rdgRespuesta4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	           rdgRespuesta4.setText(Html.fromHtml(respuesta1));;
	           rdgRespuesta3.setText(Html.fromHtml(respuesta2));;
       	       rdgRespuesta2.setText(Html.fromHtml(respuesta3));;
               rdgRespuesta1.setText(Html.fromHtml(respuesta4));;
               respCorrecta=4;
  		       mostrarToast="SI";
            }
            break;
          }
        case 3:
          {
            if(imgrdb.length()>3)
            {
               rdgRespuesta1.setText(null);
               rdgRespuesta2.setText(null);
               rdgRespuesta3.setText(null);
               rdgRespuesta4.setText(null);
               rdgRespuesta3.setCompoundDrawablesWithIntrinsicBounds(0, 0, getImageId(this, respuesta1), 0);
               rdgRespuesta4.setCompoundDrawablesWithIntrinsicBounds(0, 0, getImageId(this, respuesta2), 0);
               rdgRespuesta1.setCompoundDrawablesWithIntrinsicBounds(0, 0, getImageId(this, respuesta3), 0);
               rdgRespuesta2.setCompoundDrawablesWithIntrinsicBounds(0, 0, getImageId(this, respuesta4), 0);

               respCorrecta=3;
               mostrarToast="NO";
            }
            else
            { 
           	   rdgRespuesta1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	           rdgRespuesta2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
       	       rdgRespuesta3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
       	       rdgRespuesta4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
               rdgRespuesta3.setText(Html.fromHtml(respuesta1));;
       	       rdgRespuesta4.setText(Html.fromHtml(respuesta2));;
	           rdgRespuesta1.setText(Html.fromHtml(respuesta3));;
	           rdgRespuesta2.setText(Html.fromHtml(respuesta4));;
	           respCorrecta=3;
  		       mostrarToast="SI";
            }
            break;
          }
        case 4:
          {
            if(imgrdb.length()>3)
            {
               rdgRespuesta1.setText(null);
               rdgRespuesta2.setText(null);
               rdgRespuesta3.setText(null);
               rdgRespuesta4.setText(null);
               rdgRespuesta2.setCompoundDrawablesWithIntrinsicBounds(0, 0, getImageId(this, respuesta1), 0);
               rdgRespuesta1.setCompoundDrawablesWithIntrinsicBounds(0, 0, getImageId(this, respuesta2), 0);
               rdgRespuesta4.setCompoundDrawablesWithIntrinsicBounds(0, 0, getImageId(this, respuesta3), 0);
               rdgRespuesta3.setCompoundDrawablesWithIntrinsicBounds(0, 0, getImageId(this, respuesta4), 0);

               respCorrecta=2;
               mostrarToast="NO";
            }
            else
            { 
           	   rdgRespuesta1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	           rdgRespuesta2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
       	       rdgRespuesta3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
       	       rdgRespuesta4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
               rdgRespuesta2.setText(Html.fromHtml(respuesta1));;
	           rdgRespuesta1.setText(Html.fromHtml(respuesta2));;
       	       rdgRespuesta4.setText(Html.fromHtml(respuesta3));;
	           rdgRespuesta3.setText(Html.fromHtml(respuesta4));;
	           respCorrecta=2;
  		       mostrarToast="SI";
            }
            break;
          }
        }
	}
	

	public void onRadioButtonClicked(View v) 
	{
		Siguiente.setEnabled(true);
	}
	
	/**
	 * Assert.assertNotNull throws junit's AssertionFailedError on null. getIdentifier returns 0
	 * when no drawable has that name in this package.
	 */
	public static int getImageId(Context context, String imageName) 
	{
		Assert.assertNotNull(context);
	    Assert.assertNotNull(imageName);
        return context.getResources().getIdentifier("drawable/" + imageName, "drawable", context.getPackageName());
    }

	/**
	 * Builds the result intent with both counts, the grade on a 0 to 10 scale, a pass label, the
	 * wrong-answer ids, the subject and Tipo, then starts Resultado.
	 */
	public void lanzarResultado()
	{
       Intent i = new Intent(this, Resultado.class);
       i.putExtra("Correctas", correcta);
       i.putExtra("Incorrectas", incorrecta);
	   // Worked examples: 18 right out of 25 gives 18/25*10 = 7.2, which is 7 or more and so
	   // APROBADO; 6 right out of 10 gives 6.0, which is REPROBADO.
	   nota=(((correcta/CantP)*10));
	   if (nota>=7)
	   {
		   aprobacion=(" APROBADO ");
	   }
	   else
	   {
		   aprobacion=(" REPROBADO ");
	   }
	   i.putExtra("Nota", nota);

	   i.putExtra("Aprobacion", aprobacion);
	   i.putExtra("Vector", incorrectas);
       i.putExtra("Materia", materiaSQL);
       i.putExtra("Tipo", Tipo);
       startActivity(i);
    }
}
