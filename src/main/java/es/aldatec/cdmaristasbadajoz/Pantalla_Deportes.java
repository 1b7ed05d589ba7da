/*
 * Fills the content frame with one of two fragments chosen by the NUMDEPORTE extra: 0 gives the
 * all-sports fragment, and any other id gives the categories fragment with that id as its
 * argument.
 */
package es.aldatec.cdmaristasbadajoz;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;

public class Pantalla_Deportes extends ActionBarActivity {//Esta pantalla se utilizara con 2 fragments, el interior del deporte, y los que tienen varias categorias
	private int numdeporte=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pantalla_deportes);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);//dibuixar icona al costat del titol

		// Bundle.getInt returns 0 for a missing key, so an intent without this extra shows the
		// all-sports fragment.
		numdeporte=getIntent().getExtras().getInt("es.aldatec.cdmaristasbadajoz.NUMDEPORTE");
		asignarfragment(numdeporte);
	}

	private void asignarfragment(int numdeporte){
		Fragment fragment;

		if(numdeporte==0){
			fragment = new Fragment_Pantalla_Todos_Deportes();
		}else{
			fragment = new Fragment_Categorias_Deportes();

			Bundle args;
			args = new Bundle();
			// The fragment argument key is "NUMDEPORTE", without the package prefix used for the
			// intent extra.
			args.putInt("NUMDEPORTE",numdeporte);
			fragment.setArguments(args);

		}

		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentManager.beginTransaction().addToBackStack(null);
		fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit();
	}

}
