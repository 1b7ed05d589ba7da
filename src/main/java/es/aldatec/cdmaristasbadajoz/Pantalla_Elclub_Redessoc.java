/*
 * Fullscreen page for one club contact channel. The CLUBREDSOC code picks an icon, the text to
 * show and the link string, all from resources. A tap anywhere on the outer layout opens the link
 * with ACTION_VIEW, so the link string decides which app handles it.
 */
package es.aldatec.cdmaristasbadajoz;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Pantalla_Elclub_Redessoc extends Activity {
	private LinearLayout linearredessoctodo;
	private ImageView imageelclubredesimage;
	private TextView imageelclubredestexto;

	private int numred;
	private String textomostrar;
	private String textoenlace;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.pantalla_elclub_redessoc);

		// Extras are required; the code is expected to be 1, 2 or 3.
		numred=getIntent().getExtras().getInt("es.aldatec.cdmaristasbadajoz.CLUBREDSOC");

		linearredessoctodo=(LinearLayout)findViewById(R.id.linearredessoctodo);
		imageelclubredesimage=(ImageView)findViewById(R.id.imageelclubredesimage);
		imageelclubredestexto=(TextView)findViewById(R.id.imageelclubredestexto);

		// The whole layout is the click target, not only the image or the text.
		linearredessoctodo.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				abrirredsocial();
			}
		});

		cargarredsocial();

	}

	private void cargarredsocial(){
		// Any other code sets neither string, leaving textomostrar and textoenlace null and the
		// image unchanged.
		switch(numred){
		case 1:
			imageelclubredesimage.setImageResource(R.drawable.ic_redessoc_club_twitter_blanco);
			textomostrar=getString(R.string.elclubtwitter1);
			textoenlace=getString(R.string.elclubtwitter2);
			break;
		case 2:
			imageelclubredesimage.setImageResource(R.drawable.ic_redessoc_club_facebook_blanco);
			textomostrar=getString(R.string.elclubfacebook1);
			textoenlace=getString(R.string.elclubfacebook2);
			break;
		case 3:
			imageelclubredesimage.setImageResource(R.drawable.ic_redessoc_club_email_blanco);
			textomostrar=getString(R.string.elclubemail1);
			textoenlace=getString(R.string.elclubemail2);
			break;

		}
		imageelclubredestexto.setText(textomostrar);
	}

	private void abrirredsocial(){
		Intent i = new Intent();
		i.setAction(Intent.ACTION_VIEW);
		// The link is parsed as given; its scheme decides whether a browser, a social app or a
		// mail app opens.
		i.setData(Uri.parse(textoenlace));
		startActivity(i);    	
	}



}
