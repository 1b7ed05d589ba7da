/*
 * Shows a bundled drawable fullscreen in a zoomable GestureImageView. It reuses the layout of the
 * network image screen, with the progress bar hidden because nothing is downloaded.
 */
package es.aldatec.cdmaristasbadajoz;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.polites.android.GestureImageView;

public class Pantalla_InfoEquipo_ImageFull_FromResource extends Activity {
	/**
	 * Static fields, overwritten on every onCreate, so each instance sees the values from the
	 * latest one created.
	 */
	private static int resfoto;
	private static GestureImageView imagefull;
	private static ProgressBar progressimagefullscreen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.pantalla_infoequipo_imagefull);

		progressimagefullscreen=(ProgressBar)findViewById(R.id.progressimagefullscreen);
		imagefull=(GestureImageView)findViewById(R.id.imagefull);


		resfoto=getIntent().getExtras().getInt("es.aldatec.cdmaristasbadajoz.RESFOTO");

		// The resource loads at once, so the spinner from the shared layout is hidden immediately.
		progressimagefullscreen.setVisibility(View.GONE);

		imagefull.setVisibility(View.VISIBLE);
		imagefull.setImageResource(resfoto);
	}


}
