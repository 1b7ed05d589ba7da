/*
 * Shows the club picture and three buttons. Each button opens Pantalla_Elclub_Redessoc with code 1
 * for Twitter, 2 for Facebook or 3 for email. Tapping the picture opens it fullscreen by passing
 * its drawable id.
 */
package es.aldatec.cdmaristasbadajoz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;

public class Pantalla_El_Club extends ActionBarActivity {
	private ImageView imageelclub;
	private ImageView imagebotontwitter;
	private ImageView imagebotonfacebook;
	private ImageView imagebotonemail;
	/**
	 * Drawable id shared between the image view and the fullscreen intent; it is set in onCreate,
	 * before any click can read it.
	 */
	private int resfoto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pantalla_el_club);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);//dibuixar icona al costat del titol

		imagebotontwitter=(ImageView)findViewById(R.id.imagebotontwitter);
		imagebotonfacebook=(ImageView)findViewById(R.id.imagebotonfacebook);
		imagebotonemail=(ImageView) findViewById(R.id.imagebotonemail);
		imageelclub=(ImageView) findViewById(R.id.imageelclub);

		imagebotontwitter.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				// The codes 1, 2 and 3 must match the cases in
				// Pantalla_Elclub_Redessoc.cargarredsocial.
				abrirredsocial(1);
			}
		});

		imagebotonfacebook.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				abrirredsocial(2);
			}
		});

		imagebotonemail.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				abrirredsocial(3);
			}
		});

		imageelclub.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				Intent intent=new Intent(getApplicationContext(),  Pantalla_InfoEquipo_ImageFull_FromResource.class);
				// Passes the drawable id, not a bitmap, so the next screen loads the same resource
				// itself.
				intent.putExtra("es.aldatec.cdmaristasbadajoz.RESFOTO",resfoto);
				startActivity(intent);
			}
		});

		resfoto=R.drawable.ima_el_club;
		imageelclub.setImageResource(resfoto);


	}


	private void abrirredsocial(int numred){
		Intent intent=new Intent(getApplicationContext(),  Pantalla_Elclub_Redessoc.class);
		intent.putExtra("es.aldatec.cdmaristasbadajoz.CLUBREDSOC",numred);
		startActivity(intent);
	}

}
