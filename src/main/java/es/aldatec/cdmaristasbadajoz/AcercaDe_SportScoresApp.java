/*
 * Shows the app's about screen. onCreate fills in the installed version name and wires two taps:
 * one shares a plain-text link to this app's store page through a system chooser, and the other
 * opens the developer's about activity, AcercaDeBRG.
 */
package es.aldatec.cdmaristasbadajoz;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class AcercaDe_SportScoresApp extends ActionBarActivity {
	
	private ImageView imaiconocompartir;
	private TextView textnumversion;
	private Button botondesarrollador;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acercade_sportscoresapp);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		imaiconocompartir = (ImageView)  findViewById(R.id.imaiconocompartir);
		textnumversion = (TextView) findViewById(R.id.textnumversion);
		botondesarrollador = (Button) findViewById(R.id.botondesarrollador);
		
		imaiconocompartir.setOnClickListener(new View.OnClickListener() {	//Icono de compartir
			public void onClick(View v) { compartirapp(); }
		});

		botondesarrollador.setOnClickListener(new View.OnClickListener() {	//Boton de acerca de Desarrollador
			public void onClick(View v) {
				// This is an explicit intent that names AcercaDeBRG, so no chooser or intent
				// resolution is involved.
				Intent i1 = new Intent(getApplicationContext(), AcercaDeBRG.class);
				startActivity(i1);
			}
		});	
		
		// Reads the version name of this package itself. If the lookup fails, the stack trace is
		// printed and the text view keeps whatever the layout gave it.
		try {	//Pongo la version de esta aplicacion q la estoy utilizando
	 		PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
	 		String numversion = pInfo.versionName;	 
	 		textnumversion.setText(numversion);
		} catch (PackageManager.NameNotFoundException e) { e.printStackTrace(); }		
	}
	
	private void compartirapp() {
		
		// The share text is the app name, a colon, and the store details address with the runtime
		// package name after id=, so the link follows whatever package the build is installed as.
		String texto = getResources().getString(R.string.app_name)+": https://play.google.com/store/apps/details?id=" + getPackageName();		
		
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, texto);
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.compartirapp)));
	}
	
}
