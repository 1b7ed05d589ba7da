/*
 * Shows the standings for one team, whose id comes in the intent. Rows load from Definiciones only
 * when a connection exists; otherwise the list stays empty and the empty view says there is no
 * connection. It also shows the standings update date, or "--", and hides the goals-for and
 * goals-against headers when the team's data has no goals.
 */
package es.aldatec.cdmaristasbadajoz;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Pantalla_Clasificacion extends ActionBarActivity implements AdapterView.OnItemClickListener {
	/**
	 * Static, so it holds the value from the most recent onCreate. gethaygoles exposes it to code
	 * that lacks this instance.
	 */
	private static int haygoles;
	private int idequipo;
	private ListView listView;
	private String actualizacionclasificacion;
	private TextView textactualizacionresultados;
	private TextView textnombreequipoclas;
	private TextView textvacio;
	private TextView textclasgf;
	private TextView textclasgc;

	/**
	 * Static and replaced by a new list on every onCreate.
	 */
	private static List<Item_Clasificacion> rowItemsClasificacion;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pantalla_clasificacion);


		// The intent must carry extras; all three keys are read here.
		Bundle extra=getIntent().getExtras();
		idequipo=extra.getInt("es.aldatec.cdmaristasbadajoz.IDEQUIPO");
		haygoles=extra.getInt("es.aldatec.cdmaristasbadajoz.HAYGOLES");
		// The date string must be present: it is compared with "0" below, and "0" means no update
		// date.
		actualizacionclasificacion=extra.getString("es.aldatec.cdmaristasbadajoz.ACTUALIZACIONCLASI");

		listView = (ListView) findViewById(R.id.listclasificacion);
		textvacio = (TextView) findViewById(R.id.textvacio);

		textactualizacionresultados=(TextView)findViewById(R.id.textactualizacionclasificacion);
		textnombreequipoclas=(TextView) findViewById(R.id.textnombreequipoclas);
		textclasgf=(TextView) findViewById(R.id.textclasgf);
		textclasgc=(TextView) findViewById(R.id.textclasgc);


		// Starts empty so the adapter gets a non-null list when offline.
		rowItemsClasificacion = new ArrayList<Item_Clasificacion>();

		if(Definiciones.isOnline(this)){//Si hay conexión a internet las clasificaciones se cargan de la bd

			rowItemsClasificacion=Definiciones.getrowItemsClasificacionPorEquipo(this, idequipo);

		}else{//Si no hay conexion a internet
			textvacio.setText(R.string.nohayconexion);
		}


		// Built after the branch, so it receives either the loaded rows or the empty list.
		Custom_Clasificacion adapter = new Custom_Clasificacion(this, R.layout.pantalla_clasificacion, rowItemsClasificacion);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(this);
		// Shown whenever the list has no rows: the no-connection text when offline, or the
		// layout's own text when the team has no standings.
		listView.setEmptyView(textvacio);


		// Example: "0" shows "--"; any other value is formatted by Definiciones.getFechaDiayMes.
		if(!actualizacionclasificacion.equals("0")){
			textactualizacionresultados.setText(Definiciones.getFechaDiayMes(getApplicationContext(),actualizacionclasificacion));
		}else{
			textactualizacionresultados.setText("--");
		}

		// With haygoles 0 both goal headers are removed from the layout, not just made invisible.
		if(haygoles==0){
			textclasgf.setVisibility(View.GONE);
			textclasgc.setVisibility(View.GONE);
		}

	}
	/**
	 * List taps are accepted but trigger nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	public static int gethaygoles(){
		return haygoles;
	}


}
