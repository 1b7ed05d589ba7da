package es.aldatec.cdmaristasbadajoz;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * About screen for the developer. Each row fires an implicit ACTION_VIEW intent, so which app
 * opens depends on what is installed. startActivity throws ActivityNotFoundException when nothing
 * can handle the URI; the store row catches it.
 */
public class AcercaDeBRG extends Activity {

	private LinearLayout linearemail,lineartwitter,linearfacebook;
	private ImageView botonbrggoogleplayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acercade_brg);

		linearemail = (LinearLayout) findViewById(R.id.linearemail);
		lineartwitter = (LinearLayout) findViewById(R.id.lineartwitter);
		linearfacebook = (LinearLayout) findViewById(R.id.linearfacebook);
		botonbrggoogleplayer = (ImageView) findViewById(R.id.botonbrggoogleplayer);

		linearemail.setOnClickListener(new View.OnClickListener() {			//Email
			public void onClick(View v) {	mandaremail(); }
		});

		lineartwitter.setOnClickListener(new View.OnClickListener() {		//Twitter
			public void onClick(View v) {	seguirtwitter(); }
		});

		linearfacebook.setOnClickListener(new View.OnClickListener() {		//Facebook
			public void onClick(View v) {	seguirfacebook(); }
		});

		botonbrggoogleplayer.setOnClickListener(new View.OnClickListener() {// Boton aplicaciones en Google Play
			public void onClick(View v) { aplicacionesbrg();	}
		});

	}

	/**
	 * A mailto: URI with ACTION_VIEW lets the system offer the installed mail clients.
	 */
	private void mandaremail() {
		Intent i = new Intent();
		i.setAction(Intent.ACTION_VIEW);
		i.setData(Uri.parse("mailto:contacto@demopublisher.example"));
		startActivity(i);
	}

	private void seguirtwitter() {
		Intent i = new Intent();
		i.setAction(Intent.ACTION_VIEW);
		i.setData(Uri.parse("https://twitter.com/demopublisher"));
		startActivity(i);
	}

	private void seguirfacebook() {
		Intent i = new Intent();
		i.setAction(Intent.ACTION_VIEW);
		i.setData(Uri.parse("https://www.facebook.com/demopublisher"));
		startActivity(i);
	}


	/**
	 * The market: scheme runs a store search by publisher. It only resolves where a store app is
	 * registered for that scheme; elsewhere the tap does nothing.
	 */
	private void aplicacionesbrg(){
		Intent i = new Intent();
		i.setAction(Intent.ACTION_VIEW);
		i.setData(Uri.parse("market://search?q=pub:Demo+Publisher"));
		try {
			startActivity(i);
		} catch (ActivityNotFoundException e) {
		}
	}
}
