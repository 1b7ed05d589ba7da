package es.aldatec.cdmaristasbadajoz;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.polites.android.GestureImageView;

//Esta clase recibe el url, y busca la imagen del mismo, para ponerla a pantalla full
public class Pantalla_InfoEquipo_ImageFull extends Activity {
	/**
	 * These fields belong to this instance, and its AsyncTask reaches them.
	 */
	private String urlfotografia;
	private GestureImageView imagefull;
	private ProgressBar progressimagefullscreen;

	/**
	 * onPause clears this flag, and onPostExecute then leaves the views untouched; onResume
	 * downloads again if the result came while paused.
	 */
	private boolean pantallacargada=true;// si la pantalla esta cargada o no
	EjecutarAsyncDescargarImagenEquipo tareaasyncdescargarimagen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.pantalla_infoequipo_imagefull);

		progressimagefullscreen=(ProgressBar)findViewById(R.id.progressimagefullscreen);
		imagefull=(GestureImageView)findViewById(R.id.imagefull);

		urlfotografia=getIntent().getExtras().getString("es.aldatec.cdmaristasbadajoz.URLFOTOGRAFIA");
		ejecutarasyncdescarimagens();
	}

	@Override
	public void onPause(){
		super.onPause();
		pantallacargada=false;
	}

	@Override
	public void onResume(){
		super.onResume();
		pantallacargada=true;
		if(tareaasyncdescargarimagen.getStatus()==AsyncTask.Status.FINISHED && progressimagefullscreen.getVisibility()==View.VISIBLE){
			ejecutarasyncdescarimagens();
		}
	}

	private void ejecutarasyncdescarimagens(){
		tareaasyncdescargarimagen=new EjecutarAsyncDescargarImagenEquipo();
		tareaasyncdescargarimagen.execute();
	}

	/**
	 * Downloads urlfotografia off the main thread and shows the result in imagefull.
	 */
	private class EjecutarAsyncDescargarImagenEquipo extends AsyncTask<Void, Integer, Boolean>
	{
		Bitmap bitmap;

		@Override
		protected Boolean doInBackground(Void... params) {
			Bitmap bitmaptemp = Definiciones.getBitmapFromURL(urlfotografia);
			// A failed download leaves bitmap null, so onPostExecute shows img_noconexion.
			if(bitmaptemp!=null){
				bitmap=Definiciones.getResizedBitmap(bitmaptemp, 1200);
			}
			// Always true; failure is signalled only through a null bitmap.
			return true;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPreExecute() {
			progressimagefullscreen.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if(result){
				if(pantallacargada){//Si no hemos salido de la pantalla
					progressimagefullscreen.setVisibility(View.GONE);
					if(bitmap!=null){
						imagefull.setImageBitmap(bitmap);
					}else{
						imagefull.setImageResource(R.drawable.img_noconexion);
					}
				}
			}
		}

		@Override
		protected void onCancelled()
		{

		}

	}



}
