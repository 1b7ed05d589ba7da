/*
 * Shows one team's name, coach and photo, passed in by the launching Intent, and offers buttons
 * that open the standings and results screens for that team. onCreate reads the extras, starts a
 * background download of the photo and wires the taps. The AsyncTask fills the shared bitmap field
 * off the main thread, and cargarfoto puts it on screen when the task ends. pantallacargada and
 * estabapause link the task to the lifecycle: a download that finishes while paused leaves the
 * views untouched, and onResume calls cargarfoto again to show whatever bitmap exists by then. A
 * banner ad is added unless a string resource turns test mode on.
 */
package es.aldatec.cdmaristasbadajoz;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Pantalla_Info_Equipo extends ActionBarActivity {

	private String nombreequipo;
	private String urlfotografia;
	private String nombreentrenador;
	private int idequipo;
	private int numdeporte;
	EjecutarAsyncDescargarImagenEquipo tareaasyncdescargarimagen;
	/**
	 * Read as a flag: only the value 1 makes the standings button visible, and 0 or any other
	 * number hides it.
	 */
	private int hayclasificacion;
	private int haygoles;
	private String actualizacionclasificacion;
	/**
	 * Same rule as hayclasificacion, for the results button: 1 shows it and anything else hides
	 * it.
	 */
	private int hayresultados;
	private int hayhistoricojornada;
	private String actualizacionresultados;
	private ProgressBar progresscargarimagen;
	/**
	 * False while paused, and cargarfoto then leaves the views alone.
	 */
	private boolean pantallacargada = true;
	/**
	 * True only once a downloaded photo is shown; until then the photo and share taps do nothing.
	 */
	private boolean hayimagen = false;
	private LinearLayout linearbotonclasificacion;
	private LinearLayout linearbotonresultados;
	private ImageView imageequipo;
	private ImageView imagecompartirequipo;
	private TextView textnombreeq;
	private TextView textinfoentrenador;
	/**
	 * Written by the background task and read on the main thread by cargarfoto; it stays null when
	 * the download gives nothing.
	 */
	private Bitmap bitmap;
	/**
	 * Set in onPause and cleared in onResume after cargarfoto runs again, so the first onResume
	 * after onCreate does not repeat the load.
	 */
	private boolean estabapause=false;
	public static final String MY_PUBLISHER_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.pantalla_info_equipo);
	    
	    progresscargarimagen = (ProgressBar)findViewById(R.id.progresscargarimagen);
	    imageequipo = (ImageView)findViewById(R.id.imageequipo);
	    imagecompartirequipo = (ImageView)findViewById(R.id.imagecompartirequipo);
	    textnombreeq = (TextView)findViewById(R.id.textnombreeq);
	    textinfoentrenador = (TextView)findViewById(R.id.textinfoentrenador);
	    linearbotonclasificacion = (LinearLayout)findViewById(R.id.linearbotonclasificacion);
	    linearbotonresultados = (LinearLayout)findViewById(R.id.linearbotonresultados);
	    
	    // Missing int keys read as 0 and missing strings as null, so a missing HAYCLASIFICACION or
	    // HAYRESULTADOS hides its button.
	    Bundle extra = getIntent().getExtras();
	    nombreequipo = extra.getString("es.aldatec.cdmaristasbadajoz.NOMBREEQUIPO");
	    urlfotografia = extra.getString("es.aldatec.cdmaristasbadajoz.URLFOTOGRAFIA");
	    nombreentrenador = extra.getString("es.aldatec.cdmaristasbadajoz.NOMBREENTRENADOR");
	    idequipo = extra.getInt("es.aldatec.cdmaristasbadajoz.IDEQUIPO");
	    numdeporte = extra.getInt("es.aldatec.cdmaristasbadajoz.NUMDEPORTE");
	    hayclasificacion = extra.getInt("es.aldatec.cdmaristasbadajoz.HAYCLASIFICACION");
	    haygoles = extra.getInt("es.aldatec.cdmaristasbadajoz.HAYGOLES");
	    actualizacionclasificacion  = extra.getString("es.aldatec.cdmaristasbadajoz.ACTUALIZACIONCLASI");
	    hayresultados = extra.getInt("es.aldatec.cdmaristasbadajoz.HAYRESULTADOS");
	    actualizacionresultados  = extra.getString("es.aldatec.cdmaristasbadajoz.ACTUALIZACIONRESULTADOS");
	    hayhistoricojornada  = extra.getInt("es.aldatec.cdmaristasbadajoz.HAYHISTORICORESULTADOS");

	    textnombreeq.setText(nombreequipo);
	    textinfoentrenador.setText(nombreentrenador);

	    // Started after the text views are filled and before the listeners exist; taps that arrive
	    // before the download ends are ignored through hayimagen.
	    ejecutarasyncdescarimagens();

	    imageequipo.setOnClickListener(
				new OnClickListener() {
	    			public void onClick(View view) {
	    				// Passes only the URL to the full-size screen, not the bitmap already held
	    				// here.
	    				if (hayimagen==true) {
	    					Intent i = new Intent(getApplicationContext(), Pantalla_InfoEquipo_ImageFull.class);
	    					i.putExtra("es.aldatec.cdmaristasbadajoz.URLFOTOGRAFIA", urlfotografia);
	    					startActivity(i);
	    				}
	    			}
	    		}
			);
	    
	    imagecompartirequipo.setOnClickListener(
				new OnClickListener() {
	    			public void onClick(View view) {
	    				if (hayimagen==true) {
	    					compartirequipo();
	    				}
	    			}
	    		}
			);
	    
	    linearbotonclasificacion.setOnClickListener(
				new OnClickListener() {
	    			public void onClick(View view) {
	    				// Sends the team id, the goals flag and the last-update text that this
	    				// screen itself received.
	    				Intent i = new Intent(getApplicationContext(), Pantalla_Clasificacion.class);
						i.putExtra("es.aldatec.cdmaristasbadajoz.IDEQUIPO", idequipo);
						i.putExtra("es.aldatec.cdmaristasbadajoz.HAYGOLES", haygoles);
						i.putExtra("es.aldatec.cdmaristasbadajoz.ACTUALIZACIONCLASI",actualizacionclasificacion);
						startActivity(i);
	    			}
	    		}
			);
	    
	    linearbotonresultados.setOnClickListener(
				new OnClickListener() {
	    			public void onClick(View view) {
	    				Intent k = new Intent(getApplicationContext(), Pantalla_Resultados_1Equipo.class);
	    				k.putExtra("es.aldatec.cdmaristasbadajoz.IDEQUIPO", idequipo);
	    				k.putExtra("es.aldatec.cdmaristasbadajoz.NOMBREEQUIPO", nombreequipo);
	    				k.putExtra("es.aldatec.cdmaristasbadajoz.NUMDEPORTE", numdeporte);
	    				k.putExtra("es.aldatec.cdmaristasbadajoz.ACTUALIZACIONRESULTADOS",actualizacionresultados);
	    				k.putExtra("es.aldatec.cdmaristasbadajoz.HAYHISTORICORESULTADOS", hayhistoricojornada);
						startActivity(k);
	    			}
	    		}
			);

	    if (hayclasificacion==1) {
	    	linearbotonclasificacion.setVisibility(View.VISIBLE);
	    }
	    else {
	    	linearbotonclasificacion.setVisibility(View.GONE);
	    }

	    if (hayresultados==1) {
	    	linearbotonresultados.setVisibility(View.VISIBLE);
	    }
	    else {
	    	linearbotonresultados.setVisibility(View.GONE);
	    }

	    // Runs last, after every view and listener is set up.
	    cargarpublicidad();
	    
	}

	/**
	 * Builds a new task on each call, since an AsyncTask instance can be executed only once.
	 */
	public void ejecutarasyncdescarimagens() {
		tareaasyncdescargarimagen = new EjecutarAsyncDescargarImagenEquipo();
		tareaasyncdescargarimagen.execute();
	}
	
	
	/**
	 * Takes no parameters; it reads urlfotografia and writes bitmap as fields of the enclosing
	 * activity.
	 */
	private class EjecutarAsyncDescargarImagenEquipo extends AsyncTask<Void, Integer, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			Log.i("urlfotografia", urlfotografia);
			Bitmap bitmaptemp = Definiciones.getBitmapFromURL(urlfotografia);
			if (bitmaptemp != null) {
				// Resized to 400 through Definiciones.getResizedBitmap; when the download gives
				// null, bitmap keeps its earlier value, which is null on the first run.
				bitmap = Definiciones.getResizedBitmap(bitmaptemp, 400);
			}
			// Returns true in every case, so onPostExecute always calls cargarfoto and the null
			// check there decides what is shown.
			return true;
		}

		@Override
		protected void onCancelled() {

		}

		@Override
		protected void onPreExecute() {
			// Runs on the main thread before the download: it shows the spinner and blocks the
			// photo and share taps until a bitmap is on screen.
			hayimagen = false;
			progresscargarimagen.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result){
				cargarfoto();
			}
		}

	}
	
	private void cargarfoto() {
		// While paused nothing changes, and the spinner stays visible until onResume calls this
		// again.
		if (pantallacargada) {
			progresscargarimagen.setVisibility(View.GONE);
			if (bitmap != null) {
				hayimagen = true;
				imageequipo.setImageBitmap(bitmap);
				imagecompartirequipo.setVisibility(View.VISIBLE);
			}
			else {
				// With no bitmap, the placeholder is img_sinfoto when Definiciones.isOnline
				// reports a connection and img_noconexion otherwise; the share icon is not made
				// visible in this branch.
				if (Definiciones.isOnline(this)==true) {
					imageequipo.setImageResource(R.drawable.img_sinfoto);
				}
				else {
					imageequipo.setImageResource(R.drawable.img_noconexion);
				}
			}
		}
	}
	
	private void compartirequipo() {
		
		// Two string resources go around the team name, followed by the store address built from
		// this app's package name, so the text stays correct if the package changes.
		String textocompartir = getResources().getString(R.string.textocompartirequipo1)+" "+nombreequipo+" "+getString(R.string.textocompartirequipo2)+" https://play.google.com/store/apps/details?id="+getPackageName();
		
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, textocompartir);
		sendIntent.setType("text/plain");
		// The chooser asks the user to pick the target app each time, titled with the sendto
		// string.
		startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.sendto)));
		
	}

	public void onPause() {
		if (adView != null) adView.pause();
		// Cleared before super.onPause so that a task finishing from now on does not touch the
		// views.
		pantallacargada = false;
		estabapause = true;
		super.onPause();
	}

	public void onResume() {
		super.onResume();
		if (adView != null) adView.resume();
		// Only after a real pause: the first onResume after onCreate skips this and leaves the
		// photo to the task.
		if (estabapause==true) {
			pantallacargada = true;
			cargarfoto();
			estabapause = false;
		}
	}

	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	private void cargarpublicidad() {
		// Ads are skipped only when the mododepruebagoogleadmob string is exactly "true"; any
		// other value builds a smart banner inside mainAD4 and requests an ad.
		if (getString(R.string.mododepruebagoogleadmob).equals("true")==false) {
			adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(MY_PUBLISHER_ID);
			LinearLayout layout = (LinearLayout)findViewById(R.id.mainAD4);
			layout.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
	}

}
