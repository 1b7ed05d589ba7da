/*
 * Lists one team's results, identified by team id, name, sport and history flag from the launching
 * intent's extras, and refreshes them on request. cargarresultados loads the rows through
 * Definiciones into a Custom_Resultados_1Equipo adapter and registers a receiver for the
 * RESULTADOSNUEVOS broadcast. The menu item starts an update, and the receiver reloads the list
 * and date when the broadcast arrives. onDestroy unregisters that receiver. A banner ad is added
 * unless the test-mode resource reads "true".
 */
package es.aldatec.cdmaristasbadajoz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class Pantalla_Resultados_1Equipo extends ActionBarActivity implements AdapterView.OnItemClickListener {
	/**
	 * This field is static, so every instance of this screen shares one list, and whichever load
	 * ran last replaces it for all of them.
	 */
	private static List<Item_Resultados> rowItemsResultados;	
	private ListView listresultados;
	private String nombreequipo;
	private String actualizacionresultados;
	private TextView textactualizacionresultados;
	private int numdeporte;	
	private int idequipo;
	private boolean botonactualizando=false;
	ProgressActualizar2 rcv;	
	private int hayhistoricojornada;
	AdView adView;
	
	private TextView textvacio;
		
	public static final String MY_PUBLISHER_ID ="ca-app-pub-0000000000000000/0000000000";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pantalla_resultados_1equipo);
		//OBTENER EL INTENT LLAMADA
		Intent in=getIntent();
		Bundle extra= in.getExtras();
		idequipo=extra.getInt("es.aldatec.cdmaristasbadajoz.IDEQUIPO");
		nombreequipo=extra.getString("es.aldatec.cdmaristasbadajoz.NOMBREEQUIPO");
		numdeporte=extra.getInt("es.aldatec.cdmaristasbadajoz.NUMDEPORTE");		
		actualizacionresultados=extra.getString("es.aldatec.cdmaristasbadajoz.ACTUALIZACIONRESULTADOS");
		// This flag is passed to the loader to choose which rounds' results are listed.
		hayhistoricojornada=extra.getInt("es.aldatec.cdmaristasbadajoz.HAYHISTORICORESULTADOS");		
		
		listresultados = (ListView) findViewById(R.id.listresultados);		
		textactualizacionresultados=(TextView)findViewById(R.id.textactualizacionresultados);
		textvacio=(TextView)findViewById(R.id.textvacio);
		//poner la fecha de actualizacion
		if (!actualizacionresultados.equals("0")){
			textactualizacionresultados.setText(Definiciones.getFechaDiayMes(this, actualizacionresultados));
		}else{
			textactualizacionresultados.setText("--");
		}		
		// The window title is the "results" string followed by the team name.
		String tituloventana=getString(R.string.resultados) + " " + nombreequipo;
		setTitle(tituloventana);
		// This call also registers the receiver, so it must run only once per instance. A second
		// call would register another receiver and overwrite rcv, and onDestroy unregisters only
		// rcv.
		cargarresultados();
		
		// ***********ADS GOOGLE*******************************************
		//si no esta en modo de prueba se carga los adwords
		cargarpublicidad();
		//***********************************************************************	
				
	}

	private void cargarresultados() {		
		if (rowItemsResultados == null) {
			rowItemsResultados = new ArrayList<Item_Resultados>();
		}

		rowItemsResultados = Definiciones.getrowItemsResultadosPorEquipoJornadasOrdenadas(getApplicationContext(),idequipo,hayhistoricojornada);
		Custom_Resultados_1Equipo adapter = new Custom_Resultados_1Equipo(getApplicationContext(),R.layout.pantalla_resultados_1equipo, rowItemsResultados);
		listresultados.setAdapter(adapter);
		listresultados.setOnItemClickListener(this);
		
		// The empty-state text takes the list's place whenever the adapter has no rows.
		listresultados.setEmptyView(textvacio);
		
		//registramos las actualizaciones 
		registrarintent();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_actualizar, menu);
		return true;
	}
	
	
	  @Override
	  public boolean onOptionsItemSelected(MenuItem item) {
	        switch (item.getItemId()) {
	            case R.id.menu_actualizar:
	            	// botonactualizando is reset to false only by the receiver, so further taps
	            	// are ignored until the results broadcast arrives.
	            	if (botonactualizando==false){
	            		Toast.makeText(getApplicationContext(), this.getResources().getText(R.string.actualizando), Toast.LENGTH_SHORT).show();
	            		Definiciones.ejecutarasyncproxyresultados(this);
	            		botonactualizando=true;
	            	}
	                return true;
	            default:
	                return super.onOptionsItemSelected(item);
	            }
	    }
	  
	  private void registrarintent(){
			IntentFilter filter = new IntentFilter();
			filter.addAction("es.aldatec.cdmaristasbadajoz.intent.action.RESULTADOSNUEVOS");
			rcv = new ProgressActualizar2();
			registerReceiver(rcv ,filter);
		}
	  
	  public class ProgressActualizar2 extends BroadcastReceiver {
			@Override
			public void onReceive(Context context, Intent intent) {			
				String action = intent.getAction();
				if (action.equals("es.aldatec.cdmaristasbadajoz.intent.action.RESULTADOSNUEVOS")){	    				
					//actualizamos la pantalla
					rowItemsResultados = Definiciones.getrowItemsResultadosPorEquipoJornadasOrdenadas(getApplicationContext(),idequipo,hayhistoricojornada);						
					Custom_Resultados_1Equipo adapter = new Custom_Resultados_1Equipo(getApplicationContext(),R.layout.pantalla_resultados_1equipo, rowItemsResultados);
					listresultados.setAdapter(adapter);
					
					//poner la fecha de actualizacion
					actualizacionresultados=Definiciones.cargardeporteultimaactu(getApplicationContext(),false,numdeporte);
					if (!actualizacionresultados.equals("0")){
						textactualizacionresultados.setText(Definiciones.getFechaDiayMes(getApplicationContext(), actualizacionresultados));
					}else{
						textactualizacionresultados.setText("--");
					}				
					//permite volver a actualizar
					botonactualizando=false;
				}
				
			}
		}
	 
	  
	  // ********************ADS GOOGLE *********************************************
	    @Override
	  public void onPause() {
	    if (adView != null) {
	      adView.pause();
	    }
	    super.onPause();
	  }

	  /** Called when returning to the activity */
	  @Override
	  public void onResume() {
	    super.onResume();
	    if (adView != null) {
	      adView.resume();
	    }
		  		  
	  }

	  /** Called before the activity is destroyed */
	  @Override
	  public void onDestroy() {
	    // Destroy the AdView.
	    if (adView != null) {
	      adView.destroy();
	    }
	    // This matches the registration made in cargarresultados during onCreate, so rcv is set by
	    // the time this runs.
	    unregisterReceiver(rcv);
	    super.onDestroy();
	  }
	  
	  
	  private void cargarpublicidad() {
	    	//si no esta en modo de prueba se carga los adwords
	  		if (this.getString(R.string.mododepruebagoogleadmob).equals("true")){
	  			
	  		}else{
		  		// Create an ad.
	  			adView = new AdView(this);			
	  			adView.setAdSize(AdSize.SMART_BANNER);
			    adView.setAdUnitId(MY_PUBLISHER_ID);
			    LinearLayout layout = (LinearLayout)findViewById(R.id.mainAD3);
		
			    // Add the adView to it.
			    layout.addView(adView);
		
			    // Initiate a generic request to load it with an ad.
			    AdRequest adRequest = new AdRequest.Builder().build();
			    adView.loadAd(adRequest);
	    	}
	    }
}
