/*
 * Shows a sponsor's details taken from the Intent extras: a name, a logo, and one row each for
 * address, phone, email, website, Twitter, Facebook and an advertising text. Each row is filled
 * when its value is present and hidden otherwise. Taps on the address, Twitter and Facebook rows
 * open a map or a web page. The logo is read from a file in the cache directory named after the
 * sponsor id, so it appears only when that file already exists.
 */
package es.aldatec.cdmaristasbadajoz;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

public class Pantalla_Info_Patrocinador extends ActionBarActivity {

	private int idempresa;
	private String nombreempresa;
	private LinearLayout linearpatrocinadordireccion;
	private LinearLayout linearpatrocinadortelefono;
	private LinearLayout linearpatrocinadoremail;
	private LinearLayout linearpatrocinadorweb;
	private LinearLayout linearpatrocinadortwitter;
	private LinearLayout linearpatrocinadorfacebook;
	private LinearLayout lineartextopublicidad;
	private TextView textinfopatronombre;
	private TextView textinfopatrodireccion;
	private TextView textinfopatrotelefono;
	private TextView textinfopatroemail;
	private TextView textinfopatroweb;
	private TextView textinfopatrotwitter;
	private TextView textinfopatrofacebook;
	private ImageView imageinfopatrologo;
	private String direccionempresa;
	/**
	 * Kept as an int, where 0 stands for no phone and hides its row.
	 */
	private int telefonoempresa;
	private String emailempresa;
	private String webempresa;
	private String twitterempresa;
	private String facebookempresa;
	private String textopublicidad;
	private TextView texttextopublicidad;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pantalla_info_patrocinador);
		// Shows the up arrow in the action bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		lineartextopublicidad = (LinearLayout)findViewById(R.id.lineartextopublicidad);
		linearpatrocinadordireccion = (LinearLayout)findViewById(R.id.linearpatrocinadordireccion);
		linearpatrocinadortelefono = (LinearLayout)findViewById(R.id.linearpatrocinadortelefono);
		linearpatrocinadoremail = (LinearLayout)findViewById(R.id.linearpatrocinadoremail);
		linearpatrocinadorweb = (LinearLayout)findViewById(R.id.linearpatrocinadorweb);
		linearpatrocinadortwitter = (LinearLayout)findViewById(R.id.linearpatrocinadortwitter);
		linearpatrocinadorfacebook = (LinearLayout)findViewById(R.id.linearpatrocinadorfacebook);
		textinfopatronombre = (TextView)findViewById(R.id.textinfopatronombre);
		texttextopublicidad = (TextView)findViewById(R.id.texttextopublicidad);
		textinfopatrodireccion = (TextView)findViewById(R.id.textinfopatrodireccion);
		textinfopatrotelefono = (TextView)findViewById(R.id.textinfopatrotelefono);
		textinfopatroemail = (TextView)findViewById(R.id.textinfopatroemail);
		textinfopatroweb = (TextView)findViewById(R.id.textinfopatroweb);
		textinfopatrotwitter = (TextView)findViewById(R.id.textinfopatrotwitter);
		textinfopatrofacebook = (TextView)findViewById(R.id.textinfopatrofacebook);
		imageinfopatrologo = (ImageView)findViewById(R.id.imageinfopatrologo);

		// Each string extra is expected to be present, because the checks below call equals on it,
		// and a missing key reads as null.
		Bundle extra = getIntent().getExtras();
		idempresa = extra.getInt("es.aldatec.cdmaristasbadajoz.INFOPATROID");
		nombreempresa = extra.getString("es.aldatec.cdmaristasbadajoz.INFOPATRONOMBRE");
		direccionempresa = extra.getString("es.aldatec.cdmaristasbadajoz.INFOPATRODIRECCION");
		emailempresa = extra.getString("es.aldatec.cdmaristasbadajoz.INFOPATROEMAIL");
		webempresa = extra.getString("es.aldatec.cdmaristasbadajoz.INFOPATROWEB");
		twitterempresa = extra.getString("es.aldatec.cdmaristasbadajoz.INFOPATROTWITTER");
		facebookempresa = extra.getString("es.aldatec.cdmaristasbadajoz.INFOPATROFACEBOOK");
		telefonoempresa = extra.getInt("es.aldatec.cdmaristasbadajoz.INFOPATROTELEFONO");
		textopublicidad = extra.getString("es.aldatec.cdmaristasbadajoz.INFOTEXTOPUBLICIDAD");

		textinfopatronombre.setText(nombreempresa);

		// The logo path is the cache directory plus the sponsor id as the file name, so id 12
		// reads the file 12 inside the cache directory.
		File dir = new File(getCacheDir(),String.valueOf(idempresa));
		if (dir.exists()==true) {
			// decodeFile returns null when the file can't be decoded, and the view then shows no
			// image.
			Bitmap myBitmap = BitmapFactory.decodeFile(dir.getAbsolutePath());
			imageinfopatrologo.setImageBitmap(myBitmap);
		} else {
			// INVISIBLE keeps the logo's space in the layout, unlike the GONE used for the rows
			// below.
			imageinfopatrologo.setVisibility(View.INVISIBLE);
		}

		// An empty string means no value; the row is set to GONE so it takes no space and gets no
		// taps.
		if (direccionempresa.equals("")==false) {
			textinfopatrodireccion.setText(direccionempresa);
		}
		else {
			linearpatrocinadordireccion.setVisibility(View.GONE);
		}

		// The number is printed as its decimal digits, so 924000000 shows as 924000000.
		if (telefonoempresa != 0) {
			textinfopatrotelefono.setText(String.valueOf(telefonoempresa));
		}
		else {
			linearpatrocinadortelefono.setVisibility(View.GONE);
		}

		if (emailempresa.equals("")==false) {
			textinfopatroemail.setText(emailempresa);
		}
		else {
			linearpatrocinadoremail.setVisibility(View.GONE);
		}

		if (webempresa.equals("")==false) {
			textinfopatroweb.setText(webempresa);
		}
		else {
			linearpatrocinadorweb.setVisibility(View.GONE);
		}

		if (twitterempresa.equals("")==false) {
			// The handle is shown with an @ in front, while the link below appends it without one.
			textinfopatrotwitter.setText("@"+twitterempresa);
		}
		else {
			linearpatrocinadortwitter.setVisibility(View.GONE);
		}

		if (facebookempresa.equals("")==false) {
			textinfopatrofacebook.setText(facebookempresa);
		}
		else {
			linearpatrocinadorfacebook.setVisibility(View.GONE);
		}

		if (textopublicidad.equals("")==false) {
			texttextopublicidad.setText(textopublicidad);
		}
		else {
			lineartextopublicidad.setVisibility(View.GONE);
		}
		
		// Listeners are attached even to hidden rows, but a GONE row receives no taps, so an empty
		// value never reaches these handlers.
		linearpatrocinadordireccion.setOnClickListener(
				new OnClickListener() {
					public void onClick(View view) {
						//Crea uri y abre el mapa
						String uri = "geo:0,0?q="+direccionempresa;
						startActivity(new Intent(android.content.Intent.ACTION_VIEW,Uri.parse(uri)));
					}
				}
				);

		linearpatrocinadortwitter.setOnClickListener(
				new OnClickListener() {
					public void onClick(View view) {
						//Crea uri y abre el perfil de Twitter
						String twittertemp = "https://twitter.com/"+twitterempresa;
						Intent i = new Intent();
						i.setAction(Intent.ACTION_VIEW);
						i.setData(Uri.parse(twittertemp));
						startActivity(i);
					}
				}
				);

		linearpatrocinadorfacebook.setOnClickListener(
				new OnClickListener() {
					public void onClick(View view) {
						//Crea uri y abre el perfil de Facebook
						String facebooktemp = "https://www.facebook.com/"+facebookempresa;
						Intent i = new Intent();
						i.setAction(Intent.ACTION_VIEW);
						i.setData(Uri.parse(facebooktemp));
						startActivity(i);
					}
				}
				);

	}

}
