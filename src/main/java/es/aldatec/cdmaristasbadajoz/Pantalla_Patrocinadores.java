/*
 * Shows the sponsors from Definiciones in a grid and opens a detail screen for the tapped one.
 * onCreate loads the list into a static field, hands that same list to a Custom_Patrocinadores
 * adapter and registers this activity as the click listener. onItemClick reads the tapped entry by
 * position and copies its fields into the Intent extras.
 */
package es.aldatec.cdmaristasbadajoz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Pantalla_Patrocinadores extends ActionBarActivity implements AdapterView.OnItemClickListener{
	private static List<Item_Publicidad> rowItemsPublicidad;
	private GridView gridViewPatrocinadores;
	private TextView textvacio;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pantalla_patrocinadores);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		gridViewPatrocinadores = (GridView)findViewById(R.id.gridViewPatrocinadores);
		textvacio = (TextView)findViewById(R.id.textvacio);
		// The empty list made here is replaced at once by the list that Definiciones returns,
		// which also becomes the adapter's data.
		if(rowItemsPublicidad == null){
			rowItemsPublicidad = new ArrayList<Item_Publicidad>();
		}
		rowItemsPublicidad = Definiciones.getrowItemsPublicidad(this);
		Custom_Patrocinadores adapter = new Custom_Patrocinadores(this, R.layout.pantalla_patrocinadores, rowItemsPublicidad);
		gridViewPatrocinadores.setAdapter(adapter);
		gridViewPatrocinadores.setOnItemClickListener(this);
		// textvacio is shown instead of the grid while the adapter has no items.
		gridViewPatrocinadores.setEmptyView(textvacio);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the same list that the adapter shows, so the tapped grid cell and the
		// entry read here match. Each extra key carries the package name as a prefix, and the
		// receiving screen must read the extras under exactly these strings.
		Intent intent = new Intent(getApplicationContext(),Pantalla_Info_Patrocinador.class);
		intent.putExtra("es.aldatec.cdmaristasbadajoz.INFOPATROID", rowItemsPublicidad.get(position).getidpublicidadlist());
		intent.putExtra("es.aldatec.cdmaristasbadajoz.INFOPATRONOMBRE", rowItemsPublicidad.get(position).getnombreempresalist());
		intent.putExtra("es.aldatec.cdmaristasbadajoz.INFOPATRODIRECCION", rowItemsPublicidad.get(position).getdireccionempresalist());
		intent.putExtra("es.aldatec.cdmaristasbadajoz.INFOPATROEMAIL", rowItemsPublicidad.get(position).getemailempresalist());
		intent.putExtra("es.aldatec.cdmaristasbadajoz.INFOPATROWEB", rowItemsPublicidad.get(position).getwebempresalist());
		intent.putExtra("es.aldatec.cdmaristasbadajoz.INFOPATROTWITTER", rowItemsPublicidad.get(position).gettwitterempresalist());
		intent.putExtra("es.aldatec.cdmaristasbadajoz.INFOPATROFACEBOOK", rowItemsPublicidad.get(position).getfacebookempresalist());
		intent.putExtra("es.aldatec.cdmaristasbadajoz.INFOPATROTELEFONO", rowItemsPublicidad.get(position).gettelefonoempresalist());
		intent.putExtra("es.aldatec.cdmaristasbadajoz.INFOTEXTOPUBLICIDAD", rowItemsPublicidad.get(position).gettextopublicidadlist());
		startActivity(intent);
	}
}
